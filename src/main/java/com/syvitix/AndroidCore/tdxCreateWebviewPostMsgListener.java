package com.syvitix.AndroidCore;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页创建时的回调: set through tdxAppFuncs.SetWebViewPostMsgListener, called when a web view and
 * its chrome client are made, before the client is set on the view.
 */
public interface tdxCreateWebviewPostMsgListener {
	/**
	 * Changes made to webChromeClient here are in place before the web view is given it.
	 */
	void onCreateWebviewPostMsg(Context context, WebView webView, WebChromeClient webChromeClient);
}
