/*
 * Robolectric tests of AppView start-up and of device registration against a local
 * MobilityApiServer. Each test gets a fresh server and an empty page cache, and the app is pointed
 * at that server through its preferences. @After stops the server. The tests then check the
 * WebView shown on screen, what the server received and what was written to the log.
 */
package com.jalnoren.cybersleuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import mobility.MobilityApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppViewTest {
    MobilityApiServer api;

    @Before
    public void pointAppAtStandIn() throws Exception {
        // Config lists are static and survive across tests in one JVM, so without clearing them
        // load would hand back a WebView cached by an earlier test.
        Config.webStackIndex.clear();
        Config.webStack.clear();
        // Port 0 lets the OS pick a free port; base() then reports the port actually bound.
        api = new MobilityApiServer(0);
        // Stores the server's base URL under "api" in the same preferences file that JSI writes
        // the token to.
        RuntimeEnvironment.getApplication().getSharedPreferences("NETSTARCYBERSLEUTH", Context.MODE_PRIVATE).edit()
                .putString("api", api.base()).commit();
    }

    @After
    public void stopStandIn() {
        api.stop();
    }

    static WebView shown(AppView av) {
        // The first child of the content frame is the view that was given to setContentView.
        return (WebView) ((ViewGroup) av.findViewById(android.R.id.content)).getChildAt(0);
    }

    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void startShowsIndexPageWithBridge() {
        WebView wb = shown(Robolectric.setupActivity(AppView.class));
        System.out.println("AppView shows " + shadowOf(wb).getLastLoadedUrl() + " with JSI " + shadowOf(wb).getJavascriptInterface("JSI"));
        assertEquals("file:///android_asset/www/index.html", shadowOf(wb).getLastLoadedUrl());
        assertTrue(shadowOf(wb).getJavascriptInterface("JSI") instanceof JSI);
    }

    @Test
    public void tokenFromPageRegistersDeviceWithApi() throws Exception {
        AppView av = Robolectric.setupActivity(AppView.class);
        ((JSI) shadowOf(shown(av)).getJavascriptInterface("JSI")).setToken("tok1");
        // setToken above already sent one registration, so this call makes the second one, which
        // must reuse the same GUID.
        Utils.registerGCM(av);
        // Both calls run through APICallTask. Idling the main looper lets onPostExecute log each
        // answer, and the wait ends once the server reports two registrations or after 10 s.
        for (long end = System.currentTimeMillis() + 10000; !logged("\"registrations\":2}") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, api.registrations.size());
        String[] first = api.registrations.get(0);
        String[] second = api.registrations.get(1);
        assertEquals("tok1", first[0]);
        // The GCMRegistrar stub has no stored regId here, so the push id sent is "".
        assertEquals("", first[2]);
        assertEquals(first[1], second[1]);
        assertTrue(logged("API ANSWERED : {\"guid\":\"" + first[1] + "\",\"registrations\":2}"));
    }

    @Test
    public void withoutTokenNothingIsSent() {
        Robolectric.setupActivity(AppView.class);
        // With no token in preferences, registration stops and logs instead of calling the server.
        assertTrue(logged("TOKEN NOT SET"));
        assertFalse(logged("Sending registration ID"));
        assertTrue(api.registrations.isEmpty());
    }
}
