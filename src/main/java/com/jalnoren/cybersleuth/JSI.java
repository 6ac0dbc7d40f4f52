package com.jalnoren.cybersleuth;

import android.webkit.JavascriptInterface;

public class JSI {
    AppView appView;

    public JSI(AppView appView) {
        this.appView = appView;
    }

    // Pages call this as JSI.setToken(token) once they hold the API token.
    @JavascriptInterface
    public void setToken(String token) {
        this.appView.getSharedPreferences("NETSTARCYBERSLEUTH", 0).edit().putString("token", token).commit();
        Utils.registerGCM(this.appView);
    }
}
