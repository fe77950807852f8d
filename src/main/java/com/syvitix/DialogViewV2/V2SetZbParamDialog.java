/*
 * Hosts the parameter panel either as a full-screen view or inside a dialog. setBundleData takes
 * the indicator code and view type from the caller, and InitView passes them to a new
 * V2SetZbParam. Bundle data therefore has to be set before InitView runs. When the panel asks to
 * close, the host dismisses its dialog if ShowDialog created one, and otherwise leaves the view by
 * going back.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

public class V2SetZbParamDialog extends UIViewBase {

	private String mSzAcCode="";
	private String mSzViewType="FXT";
	
	private LinearLayout mLayout;

	private Dialog mDialog;
	public V2SetZbParamDialog(Context context) 
	{
		super(context);
		mHandler = tdxAppFuncs.getInstance().GetHandler();
		mContext = context;
		mLayout=new LinearLayout(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		SetShowView(mLayout);
	
		LinearLayout.LayoutParams LP_View=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.removeAllViews();
		
		// A new panel is created on every InitView call, and InitControl runs before InitView so
		// the info request is sent before the layout is built.
		V2SetZbParam setZbParam=new V2SetZbParam(mContext,mSzAcCode,mSzViewType);
		setZbParam.InitControl(0, nNativeViewPtr, mHandler, mContext, this);
		setZbParam.SetOnListener(new V2SetZbParam.OnListener() {
			@Override
			public void OnClose() {
				if( mDialog != null )
					CloseDialog();
				else
					ExitByGoBack();
			}
		});
		mLayout.addView(setZbParam.InitView(mHandler, mContext), LP_View);
		return mLayout;
	}
	
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		return 0;
	}
	
	@Override
    public void tdxActivity() {
        super.tdxActivity();
    }
    
    @Override
    public void ExitView() {
        super.ExitView();
    }
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if( data == null )
			return;
		
		//获取指标代码
		String strAcCode = data.getString("ZBACCODE", "");
		
		//获取视图类型（FXT  DRZST  FST 等）
		String strViewType = data.getString("VIEWTYPE", "");
		
		// Empty or missing values keep the field defaults, "" for the code and "FXT" for the view
		// type.
		if( strAcCode!=null && strAcCode.isEmpty() == false )
			mSzAcCode = strAcCode;

		if( strViewType!=null && strViewType.isEmpty() == false )
			mSzViewType = strViewType;
	}
	
	/**
	 * 显示Dialog
	 */
	public void ShowDialog(){
		//获取Dialog
		mDialog = new Dialog(mContext,android.R.style.Theme);
		// The content comes from InitView, so mDialog is already set when the panel's close
		// callback checks it.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(InitView(mHandler, mContext));
		mDialog.setCanceledOnTouchOutside(true);
		// Every dismissal, whether from an outside touch or from CloseDialog, ends in ExitView.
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
	
	/**
	 * 关闭Dialog
	 */
	public void CloseDialog(){
		// The soft keyboard, which may be open on a parameter edit, is hidden before the dialog
		// goes away.
		tdxAppFuncs.getInstance().HideSystemKeyboard(null);
		if( mDialog != null )
			mDialog.dismiss();
	}
}
