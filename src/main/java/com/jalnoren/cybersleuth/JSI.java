/*
 * Object that page scripts reach as JSI; setToken saves the API token, then reruns push
 * registration.
 */
package com.jalnoren.cybersleuth;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JSI {
    AppView appView;

    public JSI(AppView appView) {
        this.appView = appView;
    }

    // Pages call this as JSI.setToken(token) once they hold the API token.
    @JavascriptInterface
    public void setToken(String token) {
        // commit() writes synchronously, so registerGCM below already finds the token.
        this.appView.getSharedPreferences("NETSTARCYBERSLEUTH", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        Utils.registerGCM(this.appView);
    }
}
