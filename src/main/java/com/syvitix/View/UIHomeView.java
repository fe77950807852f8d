package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Home screen view that shows one web page filling the whole layout, loaded from the app's local
 * web folder unless the page path is a full web address.
 */
public class UIHomeView extends UIViewBase {
	private static final int UIHOMEVIEW_WEBVIEW = 0x1;
	/**
	 * Static; InitView creates and loads it when none exists and adds it to its own layout, and
	 * ExitView removes and drops it so the next instance creates its own.
	 */
	private static tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	private String mstrUrl = "";
	
	public UIHomeView(Context contextNow) {
		super(contextNow);
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "首   页";
		mPhoneTopbarType = 1;
		// Default page, relative to the user path; setBundleData can replace it before InitView
		// runs.
		mstrUrl = "jyhtml/sy/home.html";
	}

	@Override
	public View InitView(Handler handler, Context contextNow) {
		super.InitView(handler, contextNow);
		mHandler=  handler;
		
		mLayout = new RelativeLayout(contextNow);
		SetShowView(mLayout);
		mLayout.setBackgroundDrawable(
				tdxAppFuncs.getInstance().GetResDrawable("bkg_defualt"));
		
		RelativeLayout.LayoutParams LP_SyMenu =
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		// the web view is only created and loaded when none exists
		if(mWebView==null)
		{
			mWebView = tdxWebView.CreateTdxWebViewV2(mHandler, contextNow, this, 0, 1);
			if(mWebView==null)
				mWebView = new tdxWebView(handler, contextNow, this, 0, 1);
			
			// The page path is only read while the shared web view is still null.
			String szXwUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/" + mstrUrl;
			// An absolute http or https address is loaded as given, with no local prefix.
			if(mstrUrl.contains("http://")||mstrUrl.contains("https://"))
				szXwUrl = mstrUrl;
			mWebView.loadUrl(szXwUrl);
		}

		mLayout.addView(mWebView.GetShowView(),LP_SyMenu);
		
		return mLayout;
	}

	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data!=null)
		{
			// A bundle without "webpage" keeps the current path.
			mstrUrl = data.getString("webpage", mstrUrl);  
			
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity(); 
	}
	@Override
	public int onNotify(int nMsgID, tdxParam InParam, long nCtrlPtr) {
		switch(nMsgID)
		{
		// trade login required
		case HandleMessage.TDXMSG_SYJYNOLOGIN:
			OpenDialog(8192, "提示", "请先登陆交易！", "确定", null);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, InParam, nCtrlPtr);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Removing the views frees the shared web view from this layout, and dropping it lets the
		// next instance create its own.
		mLayout.removeAllViews();
		mWebView = null;
	}
	
	
	
}
