// Stand-in for Apache Cordova's web view engine (org.apache.cordova:framework, not served): a
// plain android.webkit.WebView with JavaScript on, and no Cordova bridge or plugins.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebViewEngine {
    final WebView webView;

    CordovaWebViewEngine(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
