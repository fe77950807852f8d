/*
 * Runs a trade login without user input. It reuses the base trade view with the login controller,
 * and supplies the account, password field and host type from a Bundle through GetCtrlStrById. It
 * presses the controller's OK action once the view is built or when LoginJy is called. Login state
 * strings arriving in SetViewInfo show or cancel an optional loading dialog and become JSON
 * results for the result listener. When GetSDKMode() returns 3, no dialog is created and messages
 * appear as Toasts.
 */
package com.syvitix.DialogViewV2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyLoginViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONException;
import org.json.JSONObject;

//V2JyLoginView继承JyBaseView增加登录无界面调用功能
public class V2JyLoginSilence  extends V2JyBaseView {
	/**
	 * Created only for an Activity context when the SDK mode is not 3; every use checks for null.
	 */
	private tdxLoadingDialog mTdxSsggLoginDialog = null;
	private String mszYhm = "";
	private String mszYhmm = "";
	private int mHostType = 0;
	/**
	 * Defaults to true, so InitView starts the login unless SetInitOnclikcFlag(false) is called
	 * before it.
	 */
	private boolean mbInitedClick = true; //初始化后是否主动调用下登录
	public V2JyLoginSilence(Context context)
	{
		super(context);
		SetJyViewCtroller("V2JyLoginViewCtroller");
		if (context!=null && context instanceof Activity)
		{
			if (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()!=3)
			{
				mTdxSsggLoginDialog = new tdxLoadingDialog(context);
				mTdxSsggLoginDialog.SetCheckKeyBoard(false);
			}
		}
		
	}
	
	@Override
	public View InitView(Handler mainHandle,Context context){
		View v =  super.InitView(mainHandle, context);
		// The press happens only when the controller set in the constructor is a
		// V2JyLoginViewCtroller.
		if (mV2JyViewCtroller!=null && mV2JyViewCtroller instanceof V2JyLoginViewCtroller)
		{
			if (mbInitedClick)	//主动触发下登录,单独做一个标志是配合initview触发时是否启动登录
				mV2JyViewCtroller.onBtnOkClick();//初始化后主动调用一下登录按钮	
		}
		return v;
	}
	
	/**设置InitView后是否主动触发下登录，标志变量*/
	public void SetInitOnclikcFlag(boolean bFlag)
	{
		mbInitedClick = bFlag;
	}
	
	/**主动触发登录*/
	public void LoginJy()
	{
		if (mV2JyViewCtroller!=null && mV2JyViewCtroller instanceof V2JyLoginViewCtroller)
			mV2JyViewCtroller.onBtnOkClick();//主动调用登录
	}

	@Override
	public String GetCtrlStrById(int nId){
		String szCtrlStr = "";
		switch (nId) {
		case 8194:
			szCtrlStr = mszYhm;
			break;
		case 8195:
			szCtrlStr = mszYhmm;
			break;
		case 8197:
			szCtrlStr = "TRUE";
			break; 
		default:
			szCtrlStr = super.GetCtrlStrById(nId);
			break;
		}
		return szCtrlStr;
	}
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // Forwards an empty error text, so a log_err sent through this form reports an empty
        // ErrInfo.
        return  SetViewInfo(strType,"",theJIXComm);
	}
	@Override
	public int SetViewInfo(String strType,String strErrInfo, JIXCommon theJIXComm) {
		int nRet = 0;
		if (strType==null)
			return nRet;
		
		// Failures report code -1 to OnLoginResult and success reports 0; both add the account and
		// host type.
		if (strType.equals("log_err")){

			if (mTdxSsggLoginDialog!=null)
				mTdxSsggLoginDialog.cancel();
			if(null != this.mLoginSilenceResultListener)
			{
				JSONObject theErrMsgJson = new JSONObject();
				try {
					theErrMsgJson.put("ErrInfo", strErrInfo);
					theErrMsgJson.put("ErrCode", -1);
					theErrMsgJson.put("yhxxdlzh", mszYhm);
					theErrMsgJson.put("yhxxdlfs", mHostType);
					mLoginSilenceResultListener.OnLoginResult(-1, theErrMsgJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		else if (TextUtils.equals(strType, "log_errEx"))
		{
			if (mTdxSsggLoginDialog!=null)
				mTdxSsggLoginDialog.cancel();
			if(null != this.mLoginSilenceResultListener)
			{
				try {
					// Here strErrInfo must itself be a JSON object; if it fails to parse, the
					// exception is printed and the listener is not called.
					JSONObject theErrMsgJson = new JSONObject(strErrInfo);
					theErrMsgJson.put("yhxxdlzh", mszYhm);
					theErrMsgJson.put("yhxxdlfs", mHostType);
					mLoginSilenceResultListener.OnLoginResult(-1, theErrMsgJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
		else if (strType.equals("log_ing"))
		{

			if (mTdxSsggLoginDialog!=null)
				mTdxSsggLoginDialog.show();

		}
		else if (strType.equals("log_suc"))
		{
			if (mTdxSsggLoginDialog!=null)
				mTdxSsggLoginDialog.cancel();
			if(null != this.mLoginSilenceResultListener)
			{
				JSONObject theResultMsgJson = new JSONObject();
				try {
					theResultMsgJson.put("yhxxdlzh", mszYhm);
					theResultMsgJson.put("yhxxdlfs", mHostType);
					theResultMsgJson.put("SessionName",tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
					mLoginSilenceResultListener.OnLoginResult(0, theResultMsgJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			//登录成功，获取一次
			tdxProcessHq.getInstance().GetHqggJyData().LoadBsDataByWeb(true);
		}
		// Every type, known or not, then goes to the base class's two-argument form, which does
		// not receive strErrInfo.
		nRet = super.SetViewInfo(strType, theJIXComm);
		return nRet;
	}
	@Override
	public void setBundleData(Bundle data) {
		if (data != null)
		{
			// Missing keys give empty strings and 0. A null Bundle leaves the earlier values in
			// place but is still passed to the base.
			mszYhm = data.getString("yhxxdlzh","");
			mszYhmm = data.getString("yhxxdlmm","");
			mHostType = data.getInt("yhxxdlfs",0);
		}
		super.setBundleData(data);
	}
	@Override
	public void tdxMessageBox(String szCont){
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()==3)
			Toast.makeText(mContext, szCont, Toast.LENGTH_LONG).show();
		else
			super.tdxMessageBox(szCont);
	}
}
