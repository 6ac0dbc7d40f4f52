/*
 * Main activity: shows index.html, loaded by WebViewLoader with caching on, as the screen, then
 * calls Utils.registerGCM only when Utils.isConnected is true.
 */
package com.jalnoren.cybersleuth;

import android.app.Activity;
import android.os.Bundle;

public class AppView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebViewLoader().load("index.html", this, true));
        if (Utils.isConnected(this)) {
            Utils.registerGCM(this);
        }
    }
}
