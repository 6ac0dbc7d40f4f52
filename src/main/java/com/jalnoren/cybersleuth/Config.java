/*
 * Process-wide static page cache filled by WebViewLoader; tests clear both lists because they
 * outlive each test.
 */
package com.jalnoren.cybersleuth;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class Config {
    // Page names and their WebViews, kept at the same index by WebViewLoader.
    public static List<String> webStackIndex = new ArrayList<String>();
    public static List<WebView> webStack = new ArrayList<WebView>();
}
