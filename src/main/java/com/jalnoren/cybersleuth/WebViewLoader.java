/*
 * Builds WebViews that show pages from the app's www asset folder, with a JSI bridge, JavaScript,
 * DOM storage and geolocation turned on. load can reuse views through two parallel lists in
 * Config: webStackIndex holds the URIs and webStack holds the views at the same positions. load
 * stores appView before calling create, because create uses it as the context.
 */
package com.jalnoren.cybersleuth;

import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewLoader {
    static final String TAG = "WebViewLoader";
    AppView appView;
    JSI jsi;
    WebView wb;

    /**
     * With caching, a URI matched by equals returns the stored view unchanged, along with its
     * loaded page and the JSI made for the activity that first created it. Without caching, every
     * call builds a new view.
     */
    public WebView load(String uri, AppView av, boolean useCache) {
        this.appView = av;
        if (useCache) {
            int index = Config.webStackIndex.indexOf(uri);
            Log.e(TAG, uri + " HAS CACHE INDEX : " + index);
            if (index < 0) {
                Log.e(TAG, "CACHING " + uri);
                // Using the current size as the index appends to both lists at the same position;
                // with two cached entries, the new pair goes at index 2, keeping the lists
                // aligned.
                int idx = Config.webStackIndex.size();
                this.wb = create(uri);
                Config.webStackIndex.add(idx, uri);
                Config.webStack.add(idx, this.wb);
            } else {
                Log.e(TAG, "LOADING " + uri + " FROM CACHE");
                this.wb = Config.webStack.get(index);
            }
        } else {
            this.wb = create(uri);
        }
        return this.wb;
    }

    /**
     * Any exception is only logged, and whatever this.wb then holds is returned. That can be a
     * partly set-up view, or the earlier view if the constructor itself threw.
     */
    private WebView create(String uri) {
        try {
            this.wb = new WebView(this.appView);
            this.jsi = new JSI(this.appView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Display disp = this.appView.getWindowManager().getDefaultDisplay();
            // The size is read from the display once, at creation; cached views keep it.
            lp.width = disp.getWidth();
            lp.height = disp.getHeight();
            lp.alpha = 1.0f;
            // Page JavaScript reaches the JSI object under the global name "JSI".
            this.wb.addJavascriptInterface(this.jsi, "JSI");
            this.wb.getSettings().setJavaScriptEnabled(true);
            this.wb.getSettings().setAllowFileAccess(true);
            this.wb.getSettings().setDomStorageEnabled(true);
            this.wb.getSettings().setGeolocationEnabled(true);
            this.wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Fully transparent, so the activity behind shows through.
            this.wb.setBackgroundColor(Color.TRANSPARENT);
            this.wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            this.wb.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                    // Page console output goes to logcat at debug level.
                    Log.d("<--[JSI.ERROR]-->", message + " -- From line " + lineNumber + " of " + sourceID);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    boolean allow = origin != null && origin.startsWith("file://");
                    callback.invoke(origin, allow, false);
                }
            });
            this.wb.setVerticalScrollBarEnabled(false);
            this.wb.loadUrl("file:///android_asset/www/" + uri);
            this.wb.setLayoutParams(lp);
        } catch (Exception e) {
            Utils.xLog("showBox", "Exception While Loading View : " + e.getMessage());
        }
        return this.wb;
    }
}
