/*
 * Methods exposed to page JavaScript under the name tdx_java. Page calls arrive on a WebView
 * background thread. TdxWebCall and TdxSendData post their work to the app handler with a 5 ms
 * delay and then forward the arguments to the web view controller.
 */
package com.syvitix.tdxCordovaLibModule;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.tdxWebViewCtroller;

public class tdxSystemExJsApi {
	private  tdxWebViewCtroller mTdxWebViewCtroller = null;
	private WebView mWebView = null;
    public tdxSystemExJsApi(tdxWebViewCtroller Ctroller, WebView webView) {
    	mTdxWebViewCtroller = Ctroller;
    	mWebView = webView;
    }

    @JavascriptInterface
    public void resize(final float height) {
        tdxAppFuncs.getInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void TdxWebCall(final String tdxFuncName, final String tdxFuncParam, final String tdxCallBack, final String tdxPageID) {
    	// Posting moves the call onto the handler's thread. The call is dropped if no controller
    	// was supplied.
    	tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {

	  			@Override
	  			public void run() {
	  				if (mTdxWebViewCtroller != null) {			
	  					// The result listener is always null for calls coming from the page.
	  					mTdxWebViewCtroller.TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, null);
	  				}
	  			}
  		}, 5L);
    	
    }
    
    @JavascriptInterface
    public void TdxSendData(final String strFuncName, final String strFuncData, final String strOptParam, final String strCallBack, final String tdxPageID) {
    	tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {

	  			@Override
	  			public void run() {
	  				if (mTdxWebViewCtroller != null) {			
	  					// Forwards the same five arguments and a null listener.
	  					mTdxWebViewCtroller.TdxSendData(strFuncName, strFuncData, strOptParam, strCallBack, tdxPageID, null);
	  				}
	  			}
  		}, 5L);
    }
}
