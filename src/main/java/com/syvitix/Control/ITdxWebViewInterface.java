package com.syvitix.Control;

import android.webkit.WebView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxModuleInterface;

/**
 * A web page host (tdxWebView, the Cordova page) as its tdxWebViewCtroller sees it.
 */
public interface ITdxWebViewInterface {
	/** Lets the caller decide on a URL before the page loads it. */
	interface OntdxWebViewClientListener {
		boolean shouldOverrideUrlLoading(WebView view, String url);
	}

	/**
	 * This is the page the host sits in.
	 */
	UIViewBase GetOwnerView();

	/**
	 * The page's call goes to the host, and the result comes back through l for tdxCallBack on
	 * tdxPageID.
	 */
	String SetWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l);

	void OnRefreshComplete();

	void loadUrl(String szUrl);

	String getUrl();

	/**
	 * The listener sees each URL before the page loads it.
	 */
	void setOntdxWebViewClientListener(OntdxWebViewClientListener l);

	/** Hands a trading request of the page to the host. */
	void OnSendJyData(String strFuncName, String strFuncData, String strOptParam, String strCallBack, String tdxPageID, String szSessionID);
}
