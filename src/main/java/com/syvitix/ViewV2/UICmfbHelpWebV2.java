/*
 * Shows a local HTML help page inside a full-screen dialog. ShowDialog builds the content through
 * GetInitView, which wraps the layout that InitView creates around a tdxWebView. Dismissing the
 * dialog by any route runs ExitView. Script in the page can call TdxWebCall with "tdxCloseView" to
 * dismiss the dialog. Quote refreshes reach the web view through onHqRefresh once InitView has
 * created it.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

/**分布图帮助说明界面*/
public class UICmfbHelpWebV2 extends UIViewBase {
	private Dialog mDialog;
	private tdxWebView mTdxWebView = null;
	public UICmfbHelpWebV2(Context context) {
		super(context);
		mPhoneTobBarTxt ="筹码分布帮助";
		mPhoneTopbarType = 23;
	}
	private String GetWebUrl(){
		return "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/cmfbhelp/tips.html";
	}
	/**
	 * 初始化界面函数
	 */
	@Override
	public View InitView(Handler ahandler,Context context)
	{	
	   super.InitView(ahandler, context);

	   LinearLayout layout = new LinearLayout(context);

	   SetShowView(layout);
	   
	   // The web view receives this view as its owner, together with the handler and the native
	   // view pointer held by the base class.
	   mTdxWebView = new tdxWebView(mHandler, context, this,nNativeViewPtr, 0);
	   
	   mTdxWebView.loadUrl(GetWebUrl());
	  
	   LinearLayout.LayoutParams Lp_web = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//自适应
		
	   layout.addView(mTdxWebView.GetShowView(), Lp_web);
	   return layout;

	}
	@Override
	public int onNotify(int nMsgId, tdxParam Param, long nWinId) // 消息通知
	{
		return 0;
	}
	
	
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 提供的js管理函数
	@Override
	public void TdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID) {

		// Only the close request is acted on; a null name or any other function name falls through
		// and does nothing.
		if (tdxFuncName != null) {
			// 关闭本界面
			if (tdxFuncName.contentEquals("tdxCloseView")) {
				CloseDialog();
				return;
			}

			
		}
	}
	
	@Override
    public void onHqRefresh()
    {
        super.onHqRefresh();
        
        // The web view exists only after InitView has run, so a refresh that arrives earlier is
        // skipped.
        if(mTdxWebView != null)
        {
        	mTdxWebView.Refresh();
        }
    }
	@Override
	public void ExitView() {
		super.ExitView();
	}
	public View GetInitView() {
		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_web;
		LP_web = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		// InitView builds a new layout and web view on each call, so each call replaces
		// mTdxWebView.
		layout.addView(this.InitView(mHandler, mContext),LP_web);
		
		return layout;
	}
	
	/** 显示Dialog窗口 */
	@SuppressWarnings("deprecation")
	public void ShowDialog() {
		// A new dialog is created on every ShowDialog call, and mDialog then points only to the
		// latest one.
		mDialog = new Dialog(mContext, android.R.style.Theme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(GetInitView());

		mDialog.setCanceledOnTouchOutside(true);
		// Any dismissal runs ExitView, whether it comes from an outside touch, the back key or
		// CloseDialog.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				ExitView();

			}
		});
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);

		mDialog.show();
	}

	/** 关闭Dialog窗口 */
	public void CloseDialog() {
		// Does nothing if ShowDialog has never been called.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
