/*
 * Settings screen with a three-tab bar above a mobileSetSystem control. A tab selection is passed
 * to the control as TDXMSG_HQBASE_SETHQZXLIST. A dialog OK carrying a numeric dialog id either
 * posts TDXMSG_TCJY to the handler or asks the control to run JAMSG_CLEANJYZH.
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
import com.syvitix.hqControl.mobileSetSystem;
import com.syvitix.javaControl.tdxDycyTab;
import com.syvitix.AndroidCore.HandleMessage;

public class UISetSystemView extends UIViewBase {
	private static final int UIHQPMVIEW_SYS = 1;
	private static final int DIALOG_EXIT = 12290;	
	private static final int DIALOG_CLEANJYZH = 12291;
	private static final int JAMSG_CLEANJYZH = 12336;
	private tdxDycyTab mTabCtrl = null;
	private mobileSetSystem mSys = null;
	
	public UISetSystemView(Context context) {
		super(context);
		mNativeClass = "CUISetSystemView";
		mPhoneTobBarTxt = "系统设置";
		mTopBarClass   = com.syvitix.toolbar.UIPhoneTopBarV2.class.getName();
        mPhoneTopbarType = 23;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		// Tab labels are set by index 0 to 2, which matches SetTabNum(3).
		mTabCtrl = new tdxDycyTab(context,this);
		mTabCtrl.SetTabNum(3);
		LinearLayout.LayoutParams LP_Tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		(int)(70*tdxAppFuncs.getInstance().GetHRate()));
		mTabCtrl.SetTabText("功能选项", 0);
		mTabCtrl.SetTabText("交易选项", 1);
		mTabCtrl.SetTabText("用户帮助", 2);
		mSys = new mobileSetSystem(context);
		mSys.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);		
		LinearLayout .LayoutParams LP_FF = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(mTabCtrl.GetView(),LP_Tab);
		layout.addView(mSys,LP_FF);
		
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_TABSELECTED:
			mSys.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQZXLIST, param);
			break;
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			// Only two-parameter messages whose first parameter has type 0 are handled, and that
			// first parameter is parsed as the dialog id.
			if (param.getParamNum() == 2 && 0 == param.getParamTypeByNo(0))
			{
				int nDialogId = Integer.parseInt(param.getParamByNo(0));
				switch (nDialogId) {
				case DIALOG_EXIT:
					// Exit dialog: arg1 = 1 goes to the handler along with the TDXMSG_TCJY code.
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_TCJY;
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
					break;
				case DIALOG_CLEANJYZH:
					tdxParam jJparam = new tdxParam();
					jJparam.setTdxParam(0, 3, "");
					// The cleanup request is sent only if the control exists.
					if (mSys != null)
					{
						mSys.OnCtrlNotify(JAMSG_CLEANJYZH, jJparam);
					}
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
