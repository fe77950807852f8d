/*
 * Lays out a vertical screen with a tab strip on top, a mobileHqzx list below it and a zero-height
 * CTRLMenuBar at the bottom. onNotify sets the tab count and labels from native messages and
 * passes tab selection to the list control. When an item is opened, it sends a handler message
 * that opens UIVIEW_VIEW_TEST4. Every message then reaches the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLMenuBar;
import com.syvitix.hqControl.mobileHqzx;
import com.syvitix.javaControl.tdxDycyTab;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqZxView extends UIViewBase {

	private mobileHqzx mMobileHqzx = null; // 表格控件
	/**
	 * Starts with two tabs; the count and labels are changed later through onNotify.
	 */
	private tdxDycyTab mTabCtrl=null;

	/**
	 * These offsets are added to mViewType to give each control its ID, and are also used as
	 * Android view IDs.
	 */
	private final static int UIHQZXVIEW_HQZX = 1;
	private final static int UIHQZXVIEW_MENUBAR = 2;
	private final static int UIHQZXVIEW_TAB = 3;
	
	public UIHqZxView(Context context) {
		super(context);
		mNativeClass = "CUIHqZxView";
		mPhoneTobBarTxt="资讯";
		mPhoneTopbarType=5;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);

		// 表格布局
		LinearLayout.LayoutParams Lp_Tab = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int)(70*tdxAppFuncs.getInstance().GetVRate()));
		LinearLayout.LayoutParams LP_Hqzx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Zero height keeps the menu bar in the layout, initialised, without taking up screen
		// space.
		LinearLayout.LayoutParams LP_MenuBar = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		
		mTabCtrl=new tdxDycyTab(context, this);
		mTabCtrl.setId(UIHQZXVIEW_TAB);
		mTabCtrl.SetTabNum(2);
		mMobileHqzx = new mobileHqzx(context);
		mMobileHqzx.InitControl(mViewType + UIHQZXVIEW_HQZX, nNativeViewPtr, ahandler,context, this);
		mMobileHqzx.setId(UIHQZXVIEW_HQZX);
		
		mMobileHqzx.setLayoutParams(LP_Hqzx);
		CTRLMenuBar aCTRLMenuBar = new CTRLMenuBar(context);
		aCTRLMenuBar.InitControl(mViewType + UIHQZXVIEW_MENUBAR, nNativeViewPtr,
				ahandler, context, this);
		aCTRLMenuBar.setId(UIHQZXVIEW_MENUBAR);
		aCTRLMenuBar.setLayoutParams(LP_MenuBar);
		// The tab strip height scales with the vertical rate, so 70 at a rate of 1.5 gives 105 px,
		// with this 1 px margin below it.
		Lp_Tab.bottomMargin=1;
		layout.addView(mTabCtrl.GetView(),Lp_Tab);
		// Added without parameters, so the list uses LP_Hqzx, set above, and fills the height left
		// over.
		layout.addView(mMobileHqzx);
		layout.addView(aCTRLMenuBar);
		//放到界面
		return layout;
		 
	}

	// 通讯数据
	@Override
	public int onNotify(int nMsgID, tdxParam nParam, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_HQZX_OPENCONT:
			Message msg = new Message();
			// Phone style opens the view as a full view with arg2 2; other styles open it as a
			// subview with arg2 5.
			if(tdxAppFuncs.getInstance().IsPhoneStyle()){
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_TEST4;
				msg.arg2 = 2;
			}else{
				msg.what = HandleMessage.TDXMSG_OPENSUBVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_TEST4;
				msg.arg2 = 5;
			}
			mHandler.sendMessage(msg);
			break;
		case HandleMessage.TDXMSG_HQBASE_SETHQZXTABNUM:
			// Only a two-parameter message with a type 0 first parameter is applied; any other
			// shape leaves the tabs unchanged.
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0){
				int nNum=Integer.parseInt(nParam.getParamByNo(0));
				mTabCtrl.SetTabNum(nNum);
			}
			else{
				break;
			}
			break;
		case HandleMessage.TDXMSG_HQBASE_SETHQZXTABTXT:
			// Label messages need parameter 0 of type 0 as the tab index and parameter 1 of type 3
			// as the text.
			if(nParam.getParamNum()==2&&nParam.getParamTypeByNo(0)==0&&nParam.getParamTypeByNo(1)==3){
				int nNo=Integer.parseInt(nParam.getParamByNo(0));
				String szTxt=nParam.getParamByNo(1);
				mTabCtrl.SetTabText(szTxt, nNo);
			}
			else{
				break;
			}
			break;
		case HandleMessage.TDXMSG_TABSELECTED:
			// The tab selection parameters go to the list unchanged, under
			// TDXMSG_HQBASE_SETHQZXLIST.
			mMobileHqzx.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQZXLIST, nParam);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, nParam, nCtrlPtr);
	}

}
