/*
 * Builds a password form whose fields depend on a flag, checks the input on button press, and
 * sends a password request tagged with a send mark. The flag comes from setBundleData and is read
 * in InitView and on each click, so it must be set before InitView for the layout and hints to
 * match. The reply comes back through OnRecTqlData, which clears the shared lock and routes by
 * send mark to one of two resolvers. Each resolver parses a nested JSON array and either toasts
 * the error or, on success, quits the session, clears the login flag and moves to another view.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxEditLabel;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import org.json.JSONArray;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIYhtXgmmView extends UIViewBase {
	/**
	 * Each request carries one of these marks so OnRecTqlData can tell which resolver should parse
	 * its reply.
	 */
	public static final String SM_UIYHTXGMMVIEW_XGMM = "SM_UIYHTXGMMVIEW_XGMM";
	public static final String SM_UIYHTXGMMVIEW_CSMM = "SM_UIYHTXGMMVIEW_CSMM";
	private LinearLayout mLayout;
	/**
	 * Set true just before a request is sent and cleared when any reply arrives; while true,
	 * button clicks do nothing, so a second tap cannot send a second request.
	 */
	private boolean mbLock = false;

	private tdxEditLabel mEditLabelMm  = null;
	private tdxEditLabel mEditLabelQrMm = null;
	private tdxEditLabel mEditLabelXMm = null;

	/**
	 * Set from the bundle key "XGMMFLAG"; 1 selects the flow that also sends the old password, and
	 * any value other than 0 or 1 only shows an error toast on click.
	 */
	private int mOpenViewFlag = 0;//如果是0,表示设置初始密码;

	/**
	 * The top bar text set here is replaced in InitView when the flag is 0.
	 */
	public UIYhtXgmmView(Context context) {
		super(context);

		mbUseZdyTitle = true;
		mDoToggle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "修改密码";
		mPhoneTopbarType = 23;
	}

	public void OnRecTqlData(String aszSessionName, String szTqlName,
							 int anErrorCode, String szResult, String aszSendMark, JIXCommon theJIXComm) {
		// The lock is cleared before the error check, so even a failed reply makes the button
		// usable again.
		mbLock = false;
		// A nonzero error code returns early, so the base class never sees that reply.
		if (anErrorCode != 0) {
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			return;
		}

		// A send mark that matches neither constant skips both resolvers and only reaches the base
		// class.
		if (aszSendMark.equals(SM_UIYHTXGMMVIEW_XGMM)) {
			ResolverXgmm(aszSessionName,szResult);
		}else if (aszSendMark.equals(SM_UIYHTXGMMVIEW_CSMM)){
			ResolverCsmm(aszSessionName,szResult);
		}

		super.OnRecTqlData(aszSessionName, szTqlName, anErrorCode, szResult, aszSendMark, theJIXComm);
	}

	//设初始密码
	//返回[[0,"错误信息"]]
	public void ResolverCsmm(String aszSessionName,String result)
	{
		// Element 0 is read as text and parsed again: for [[0,"msg"]] the head becomes [0,"msg"],
		// giving nErrNo 0. If the outer array is empty, the head is "", the second parse throws,
		// and the catch only prints the trace with no toast.
		try {
			JSONArray jsDataArray = new JSONArray(result);
			String szHeadInfo = jsDataArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// Defaults to -1 when the first element is missing or not numeric, which counts as a
			// failure.
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");

			if (nErrNo != 0) {
				if (szErrInfo.length() > 0) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("未知错误,设置初始密码失败"));
				}
			} else {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("设置初始密码成功！"));

				// The session is quit and the login flag cleared before the next view opens.
				tdxAppFuncs.getInstance().GetMsgServiceManager().QuiteSmYht(aszSessionName);
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(false, "");

				// The message goes through mHandler and asks for view UIVIEW_VIEW_SERVICEYHTDL
				// with arg2 1, with UIVIEW_VIEW_ZXGSCSCROLL passed in the bundle as VIEWID.
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
				msg.arg2 = 1;
				Bundle data = new Bundle();
				data.putInt("VIEWID", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL);
				msg.setData(data);
				this.mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//返回[[0,"错误信息"]]
	public void ResolverXgmm(String aszSessionName,String result)
	{
		try {
			// Parses the reply the same way as ResolverCsmm; only the failure text and the success
			// action differ.
			JSONArray jsDataArray = new JSONArray(result);
			String szHeadInfo = jsDataArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");

			if (nErrNo != 0) {
				if (szErrInfo.length() > 0) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
				} else {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("未知错误,修改密码失败"));
				}
			} else {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("修改密码成功！"));

				tdxAppFuncs.getInstance().GetMsgServiceManager().QuiteSmYht(aszSessionName);
				tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(false, "");

				Message msg = new Message();
				// On success it goes to the first configured bottom-bar item by simulating a click
				// on it. The cast needs a UIPhoneBottomBarV3; any other bar type throws, and the
				// catch below only prints the trace.
				UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
				tdxItemInfo theFirstItemInfo = tdxFrameCfgV3.getInstance().GetFisrtItem();
				((UIPhoneBottomBarV3) theBottomBar).onClickImgBtn(theFirstItemInfo.mstrID, true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		// When the flag is 0, the default title is replaced by the initial-password title.
		if(mOpenViewFlag == 0){
			mPhoneTobBarTxt = "设置初始密码";
		}

		tdxAppFuncs theApp = tdxAppFuncs.getInstance();
		theApp.GetNormalSize();
		int nVSpace = (int)(80* theApp.GetHRate());
		int nHMargin = (int)(15 * theApp.GetHRate());

		int color = tdxColorSetV2.getInstance().GetMiscColor("BackColor");
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		// All three row params use the control height; they differ only in top margin, which is 30
		// scaled for the first row, 0 for the middle rows and 25 for the button.
		LinearLayout.LayoutParams LP_FirstLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_FirstLayout.setMargins(nHMargin, theApp.GetValueByVRate(30),nHMargin , (int)(0 * theApp.GetVRate()));
		LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_childLayout.setMargins(nHMargin, (int)(0 * theApp.GetVRate()),nHMargin , (int)(0 * theApp.GetVRate()));
		LinearLayout.LayoutParams LP_BtnLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0f));
		LP_BtnLayout.setMargins(nHMargin, theApp.GetValueByVRate(25),nHMargin , 0);

		// The old-password field is always created but added to the layout only when the flag is
		// nonzero, so in the initial-password flow it stays off screen and is never read.
		mEditLabelMm = new tdxEditLabel(ahandler,context,this);
		mEditLabelMm.SetImage("yht_icon_mm");
		mEditLabelMm.SetEditTypePassword();
		mEditLabelMm.SetEditHint(theApp.ConvertJT2FT(" 请输入原密码"));
		if(mOpenViewFlag != 0){
			mLayout.addView(mEditLabelMm.GetShowView(),LP_FirstLayout);
		}
		mEditLabelMm.SetDivideColor(tdxColorSetV2.getInstance().GetTradeLoginColor("DivideColor"));
		mEditLabelMm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		mEditLabelMm.SetEditHintTextColor(tdxColorSetV2.getInstance().GetSettingColor("SubTxtColor"));
		mEditLabelMm.SetEditTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));

		mEditLabelXMm = new tdxEditLabel(ahandler,context,this);
		mEditLabelXMm.SetImage("yht_icon_mm");
		mEditLabelXMm.SetEditTypePassword();

		// The hint for the new field follows the flag: the initial-password wording for 0 and the
		// new-password wording otherwise.
		if(mOpenViewFlag == 0){
			mEditLabelXMm.SetEditHint(theApp.ConvertJT2FT(" 请输入初始密码"));
		}else{
			mEditLabelXMm.SetEditHint(theApp.ConvertJT2FT(" 请输入新密码"));
		}
		mLayout.addView(mEditLabelXMm.GetShowView(),LP_childLayout);
		mEditLabelXMm.SetDivideColor(tdxColorSetV2.getInstance().GetTradeLoginColor("DivideColor"));
		mEditLabelXMm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		mEditLabelXMm.SetEditTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mEditLabelXMm.SetEditHintTextColor(tdxColorSetV2.getInstance().GetSettingColor("SubTxtColor"));

		mEditLabelQrMm = new tdxEditLabel(ahandler,context,this);
		mEditLabelQrMm.SetImage("yht_icon_mm");
		mEditLabelQrMm.SetEditTypePassword();
		// The confirm field takes the same wording as the field above, so both prompts match the
		// flow.
		if(mOpenViewFlag == 0){
			mEditLabelQrMm.SetEditHint(theApp.ConvertJT2FT(" 请再次输入初始密码"));
		}else{
			mEditLabelQrMm.SetEditHint(theApp.ConvertJT2FT(" 请再次输入新密码"));
		}
		mLayout.addView(mEditLabelQrMm.GetShowView(),LP_childLayout);
		mEditLabelQrMm.SetLayoutBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
		mEditLabelQrMm.SetDivideColor(tdxColorSetV2.getInstance().GetTradeLoginColor("DivideColor"));
		mEditLabelQrMm.SetEditTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mEditLabelQrMm.SetEditHintTextColor(tdxColorSetV2.getInstance().GetSettingColor("SubTxtColor"));

		//提交btn
		tdxButton theBtnOk = new tdxButton(context);
		theBtnOk.setText("确   定");
		theBtnOk.SetResName("yht_button", "yht_button_press");
		theBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is read at click time, so the action follows its current value.
				if (mbLock == false) {
					if(mOpenViewFlag == 0){
						ProcessSzcsmm();
					}else if(mOpenViewFlag == 1){
						ProcessXgmm();
					}else{
						tdxAppFuncs.getInstance().ToastTs(String.format("密码标识错误:%d",mOpenViewFlag));
					}
				}
			}
		});

		mLayout.addView(theBtnOk,LP_BtnLayout);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

		return mLayout;
	}

	//设置初始密码
	public void ProcessSzcsmm(){
		tdxAppFuncs theApp = tdxAppFuncs.getInstance();
		// Both the send manager and the account info must be present; if either is null, only a
		// generic error toast is shown.
		MsgServiceManager.YhtZhInfo pInfo = theApp.GetMsgServiceManager().GetYhtZhInfo();
		if(theApp.GetMsgServiceManager().GetSendDataManager() != null &&
				pInfo != null){
			String szXmm = mEditLabelXMm.GetEditText();
			String szQrMm = mEditLabelQrMm.GetEditText();

			// Checks run in order: an empty entry is rejected first, then a mismatch, so "abc" and
			// "abd" give the mismatch toast and nothing is sent.
			if(szXmm.length() < 1){
				ToastTs(theApp.ConvertJT2FT("请输入初始密码！"));
			}else if(!szQrMm.equals(szXmm)){
				ToastTs(theApp.ConvertJT2FT("确认密码和初始密码不一致！"));
			}else{
				if (theApp.GetMsgServiceManager().GetSendDataManager() != null)
				{
					try
					{
						mbLock = true;
						// The old-password argument is empty because this flow has no old-password
						// field; the reply is later matched by the CSMM mark.
						theApp.GetMsgServiceManager().PULchangePassword(SM_UIYHTXGMMVIEW_CSMM,
								pInfo.mszYhtZh,"",szXmm,"0","","",GenServiceSendID());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}else{
			ToastTs(theApp.ConvertJT2FT("信息错误"));
		}
	}

	//修改密码
	public void ProcessXgmm(){
		tdxAppFuncs theApp = tdxAppFuncs.getInstance();
		MsgServiceManager.YhtZhInfo pInfo = theApp.GetMsgServiceManager().GetYhtZhInfo();
		if(theApp.GetMsgServiceManager().GetSendDataManager() != null &&
				pInfo != null){
			// The old password is passed exactly as typed; only the new and confirm fields are
			// checked.
			String szMm = mEditLabelMm.GetEditText();
			String szXmm = mEditLabelXMm.GetEditText();
			String szQrMm = mEditLabelQrMm.GetEditText();

			if(szXmm.length() < 1){
				ToastTs(theApp.ConvertJT2FT("请输入新密码！"));
			}else if(!szQrMm.equals(szXmm)){
				ToastTs(theApp.ConvertJT2FT("确认密码和新密码不一致！"));
			}else{
				if (theApp.GetMsgServiceManager().GetSendDataManager() != null)
				{
					try
					{
						mbLock = true;
						// Same call as the initial-password flow, except for the XGMM mark and the
						// typed old password.
						theApp.GetMsgServiceManager().PULchangePassword(SM_UIYHTXGMMVIEW_XGMM,
								pInfo.mszYhtZh,szMm,szXmm,"0","","",GenServiceSendID());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}else{
			ToastTs(theApp.ConvertJT2FT("信息错误"));
		}
	}

	@Override
	public void setBundleData(Bundle abundleData) {
		super.setBundleData(abundleData);
		// A null bundle leaves the flag at its current value; a bundle without the key sets it to
		// 0.
		if(abundleData != null){
			mOpenViewFlag = abundleData.getInt("XGMMFLAG", 0);
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}
}
