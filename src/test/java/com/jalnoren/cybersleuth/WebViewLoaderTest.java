/*
 * Robolectric tests of how WebViewLoader caches views in the static Config lists and how it sets
 * up each WebView: its settings, its background, and a chrome client that logs console messages
 * and answers geolocation prompts. AppView only serves as the Context here.
 */
package com.jalnoren.cybersleuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewLoaderTest {
    AppView av;

    @Before
    public void start() {
        Config.webStackIndex.clear();
        Config.webStack.clear();
        av = Robolectric.setupActivity(AppView.class);
        // Starting AppView loads and caches index.html, so the lists are cleared again so that
        // they hold only what each test loads.
        Config.webStackIndex.clear();
        Config.webStack.clear();
    }

    @Test
    public void cachesOneViewPerPage() {
        WebView a = new WebViewLoader().load("a.html", av, true);
        // With caching on, a page name already loaded returns the same instance, and the lists
        // keep the order of first loads.
        assertSame(a, new WebViewLoader().load("a.html", av, true));
        WebView b = new WebViewLoader().load("b.html", av, true);
        assertNotSame(a, b);
        assertEquals(Arrays.asList("a.html", "b.html"), Config.webStackIndex);
        assertEquals(Arrays.asList(a, b), Config.webStack);
        // With caching off, every call builds a new view and leaves the lists alone, even for a
        // name that is already cached, so the size stays 2.
        WebView c = new WebViewLoader().load("a.html", av, false);
        assertNotSame(a, c);
        assertNotSame(c, new WebViewLoader().load("a.html", av, false));
        assertEquals(2, Config.webStack.size());
    }

    @Test
    public void setsUpPage() {
        WebView wb = new WebViewLoader().load("p.html", av, false);
        WebSettings s = wb.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getAllowFileAccess() && s.getDomStorageEnabled() && ((RoboWebSettings) s).getGeolocationEnabled());
        // A background colour of 0 means fully transparent.
        assertEquals(0, shadowOf(wb).getBackgroundColor());
        assertFalse(wb.isVerticalScrollBarEnabled());
        WebChromeClient chrome = shadowOf(wb).getWebChromeClient();
        // Console messages reach the log as "message -- From line N of source".
        chrome.onConsoleMessage("boom", 7, "file:///android_asset/www/p.js");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("boom -- From line 7 of file:///android_asset/www/p.js")));
        final List<String> granted = new ArrayList<String>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(origin + "=" + allow);
            }
        };
        // Only the local asset origin is granted; a web origin is refused, and the callback
        // records only the allow flag.
        chrome.onGeolocationPermissionsShowPrompt("file:///android_asset/www/p.html", callback);
        chrome.onGeolocationPermissionsShowPrompt("http://example.org", callback);
        // A null origin must not throw and is refused.
        chrome.onGeolocationPermissionsShowPrompt(null, callback);
        assertEquals(Arrays.asList("file:///android_asset/www/p.html=true", "http://example.org=false", "null=false"), granted);
    }
}
