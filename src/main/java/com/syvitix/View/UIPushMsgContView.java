/*
 * Shows one pushed message (title, subtitle and body) in a full-screen web view on a black
 * background. setBundleData stores the three strings from the bundle, and InitView builds the
 * layout and web view. Each time a page finishes loading, the view client applies the font setting
 * through a JavaScript call and then writes the stored strings into the page. Strings stored after
 * that point do not appear until the page loads again.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxZxWebView;

public class UIPushMsgContView extends UIViewBase{

	public static final String KEY_MSGTITLE="msgtitle";
	public static final String KEY_MSGSUBTITLE="msgsubtitle";
	public static final String KEY_MSGCONT="msgcont";
	private RelativeLayout mlayoutCont=null;
	private int mFontType=1;
	protected tdxZxWebView webView = null;
	private String mszTitle=null;
	private String mszSubTitle=null;
	private String mszCont=null;
	public UIPushMsgContView(Context context) {
		super(context);
		mPhoneTobBarTxt="消息中心";
		mPhoneTopbarType=12;
	}
	public View InitView(Handler handler,Context context)
	{
		super.InitView(handler, context);
		mHandler=handler;
		mlayoutCont = new RelativeLayout(context);
		SetShowView(mlayoutCont);

		RelativeLayout.LayoutParams LP_ZxCont=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_ZxCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		// The font setting is read only once here, while onPageFinished reuses it on every page
		// load.
		mFontType=tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
		webView = new tdxZxWebView(context);
		webView.setBackgroundColor(Color.BLACK);

		// Fill in the page content once the page template has loaded
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				SetZxFontType(mFontType);
				// Null fields are skipped, so the page keeps its template text for any part not
				// supplied.
				if(mszTitle!=null) {
					webView.SetZxTitle(mszTitle);
				}
				if(mszSubTitle!=null) {
					webView.SetZxSubTitle(mszSubTitle);
				}
				if(mszCont!=null) {
					webView.SetZxCont(mszCont);
				}else {
					webView.SetZxCont("正在请求数据...<br /><br /><br /><br /><br /><br />"
							+ "<br /><br /><br /><br /><br /><br /><br /><br /><br /><br />"
							+ "<br /><br /><br /><br />");
				}
			}

		});
		webView.setLayoutParams(LP_ZxCont);
		mlayoutCont.addView(webView, LP_ZxCont);

		return mlayoutCont;

	}

	public void setBundleData(Bundle bundle){
		super.setBundleData(bundle);

		// A null bundle leaves the earlier values in place.
		if(bundle!=null){
			mszTitle=bundle.getString(KEY_MSGTITLE);
			mszSubTitle=bundle.getString(KEY_MSGSUBTITLE);
			mszCont=bundle.getString(KEY_MSGCONT);
		}
	}
	/**
	 * Builds a javascript: URL, so type 1 gives "javascript:setFontSize(1)", which runs the page's
	 * own setFontSize function.
	 */
	public void SetZxFontType(int nType)
	{
		String szJsString="javascript:";
		szJsString=szJsString+"setFontSize";
		szJsString=szJsString+"("+nType+")";
		webView.loadUrl(szJsString);
	}

}
