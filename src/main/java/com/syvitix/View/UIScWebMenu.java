/*
 * Market menu screen that loads a local HTML page from the user path into a tdxWebView inside a
 * RelativeLayout. On TDXMSG_HQPZ it passes an "HQSCEDIT" callback carrying the stored pointer to
 * the OEM listener, then posts a message to open the HQSCEDIT view with that same pointer in its
 * Bundle. The pointer comes from setBundleData.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIScWebMenu extends UIViewBase {
	private static final int UISCWEBMENU_WEBVIEW = 1;
	private tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	/**
	 * Static, so it is shared by all instances; the most recent setBundleData wins.
	 */
	private static int mHqscScrollViewPtr = 0;	
	
	public UIScWebMenu(Context context) {
		super(context);
		mNativeClass = "";
		mPhoneTobBarTxt = "市    场";
		mPhoneTopbarType = 33;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// WebView
		if (mWebView == null)
		{
			// The web view is created and loaded only once. A later InitView reuses it and
			// attaches it to the new layout.
			mWebView = new tdxWebView(ahandler, context, this,0,UISCWEBMENU_WEBVIEW);
			String szXwUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/mainhtml/market.html";
			mWebView.SetTdxViewOemListener(mOemListener);
			mWebView.loadUrl(szXwUrl);
		}
		RelativeLayout.LayoutParams LP = 
		 new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		mLayout.addView(mWebView.GetShowView(),LP);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_defualt"));
		return mLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_HQPZ:
			{
				if (mOemListener != null)
				{
					tdxCallBackMsg theCallBack = new tdxCallBackMsg("HQSCEDIT");
					theCallBack.SetParam(mHqscScrollViewPtr);
					mOemListener.onOemNotify(theCallBack.GetMsgObj());
				}
				
				Bundle data = new Bundle();
				// The edit view receives the pointer under the same "hqscnativeptr" key that
				// setBundleData reads.
				data.putInt("hqscnativeptr", mHqscScrollViewPtr);
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCEDIT;
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
				break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null)
		{
			// getInt yields 0 when the key is absent, which overwrites any earlier pointer.
			mHqscScrollViewPtr = data.getInt("hqscnativeptr");
		}
	}

	@Override
	public void SetTdxViewOemListener(tdxViewOemListener l) {
		super.SetTdxViewOemListener(l);
		// Needs InitView to have run first, since mWebView is created there.
		mWebView.SetTdxViewOemListener(mOemListener);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Detaching the web view from this layout allows a later InitView to add it to a fresh
		// layout.
		mLayout.removeAllViews();
	}
	
}
