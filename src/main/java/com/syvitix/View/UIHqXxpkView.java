/*
 * Builds a screen around one mobileXxpk control and routes that screen's notifications. InitView
 * adds a shared quote bar on top, in phone style only, then a RelativeLayout in which a flag bar,
 * also phone style only, is pinned over the bottom edge of the control. onNotify starts
 * JyFuncManage actions for two fixed message IDs and passes dialog confirmation 8193 to the
 * control. Every message then goes on to UIViewBase. In phone style, flings switch the root view
 * to one of two other screens.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

//主页_行情详细盘口
public class UIHqXxpkView extends UIViewBase{

	/**
	 * Created in InitView, so ResetCurStk and the dialog case in onNotify need InitView to have
	 * run first.
	 */
	private mobileXxpk mhqXxpk=null;
	
	/**
	 * Added to mViewType to form the control ID passed to InitControl. It is also used as the
	 * Android view ID.
	 */
	private final static int UIHQXXPKVIEW_XXPK=1;
	
	public UIHqXxpkView(Context context) {
		super(context);
		mNativeClass = "CUIHqXxpkView";
		mPhoneTobBarTxt="详细盘口";
		mPhoneTopbarType=11;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler=ahandler;
		LinearLayout layout=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mhqXxpk = new mobileXxpk(context);
		mhqXxpk.InitControl(mViewType+UIHQXXPKVIEW_XXPK, nNativeViewPtr, ahandler, context, this);
		mhqXxpk.setId(UIHQXXPKVIEW_XXPK);
		mhqXxpk.setLayoutParams(LP_xxpk);
		LinearLayout.LayoutParams LP_AddZxg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_AddZxg.bottomMargin=2;
		UIPhoneHqBar theHqBar=new UIPhoneHqBar(context, ahandler);
		// The quote bar is added only in phone style; otherwise the overlap layout is the layout's
		// only child. The bar's height comes from GetCtrlHeight, with 2 px kept below it.
		if (tdxAppFuncs.getInstance().IsPhoneStyle())//手机
			layout.addView(theHqBar.InitView(ahandler, context), LP_AddZxg);//行情共有的
		RelativeLayout layoutOverlap=new RelativeLayout(context);
		layoutOverlap.addView(mhqXxpk, LP_xxpk);
		// The flag bar height scales with the vertical rate, so 15 at a rate of 2.0 gives 30 px.
		// ALIGN_PARENT_BOTTOM lays the bar over the lower edge of the control instead of below it.
		RelativeLayout.LayoutParams LP_flag = new RelativeLayout.LayoutParams(LP_xxpk.MATCH_PARENT,(int)(15*tdxAppFuncs.getInstance().GetVRate()));
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		UIFlagBar flagBar=new UIFlagBar(context, ahandler);
		flagBar.SetCurFlagNum(2);
		if (tdxAppFuncs.getInstance().IsPhoneStyle())//手机
			layoutOverlap.addView(flagBar.InitView(ahandler, context), LP_flag);//行情共有的
		layout.addView(layoutOverlap, LP_xxpk);
		//放到界面
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam nParam, long nCtrlPtr) {
		switch (nMsgID) {
		case 4097:
			// Starts the TM_LOGIN action with loginaction set to 1 and no second argument.
			JyFuncManage jyManaege=new JyFuncManage(mContext);
			Bundle bundle=new Bundle();
			bundle.putInt("loginaction",1);//默认的交易
			jyManaege.ProcessJyAction("TM_LOGIN", null,bundle);
			break;
		case 4098://点击了资金图标
			JyFuncManage jyManage=new JyFuncManage(mContext);//委托查询
			Bundle bundlezj=new Bundle();
			// Pad style adds the sdjy flag; both styles set hasInfo before opening TM_MRWT.
			if (tdxAppFuncs.getInstance().IsPadStyle())
				bundlezj.putBoolean("sdjy",true);
			bundlezj.putBoolean("hasInfo",true);
			//进入委托查询界面
			jyManage.ProcessJyAction("TM_MRWT", null,bundlezj);
			break;
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			// Only a two-parameter message whose first parameter has type 0 is read. That
			// parameter is parsed as the dialog ID, and only ID 8193 acts.
			if (nParam.getParamNum()==2 && nParam.getParamTypeByNo(0) == 0)
			{
				int nDialogId = Integer.parseInt(nParam.getParamByNo(0));
				switch (nDialogId)
				{
				case 8193:
					mhqXxpk.ZxgCzQr();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		// Every case, handled or not, still reaches the base class.
		return super.onNotify(nMsgID, nParam, nCtrlPtr);
	}

	public void ResetCurStk()
	{
		mhqXxpk.ResetCurStk();
	}

	@Override
	protected void OnFlingGesture(int nDirect)
	{
		super.OnFlingGesture(nDirect);
		// Fling navigation applies only in phone style. Direction 1 opens F10, 2 opens HQFXT, and
		// any other direction gets only the base handling.
		if(!tdxAppFuncs.getInstance().IsPhoneStyle())
			return ; 
		switch (nDirect) 
		{
		case 1:
			tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_F10, 1, 0);
			break;
		case 2:
			tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_HQFXT, 1, 0);
			break;
		}
	}
}
