/*
 * Builds the K-line chart screen with the same layout as the intraday screen: a chart control
 * fills the view, and in phone style only a quote bar sits on top and a bottom flag bar is marked
 * as entry 1. Native notifications pass through onNotify, which reposts one sub-view state change
 * to the handler and then always defers to the base class. In phone style, swipes switch the root
 * view to the XXPK screen or back to the intraday screen.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqFxtView extends UIViewBase {
	// K线控件ID
	private static final int UIHQFXTVIEW_FXT = 1;
	private mobileFxt mhqfxt = null;

	public UIHqFxtView(Context context) {
		super(context);
		mNativeClass = "CUIHqFxtView";
		mPhoneTobBarTxt = "K线图";
		mPhoneTopbarType = 11;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		LinearLayout.LayoutParams LP_fxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mhqfxt = new mobileFxt(context);
		// As in the intraday screen, the native control ID is the view type plus 1.
		mhqfxt.InitControl(mViewType + UIHQFXTVIEW_FXT, nNativeViewPtr, ahandler, context, this);
		mhqfxt.setId(UIHQFXTVIEW_FXT);
		mhqfxt.setLayoutParams(LP_fxt);
		// 1、顶部行情栏
		LinearLayout.LayoutParams LP_AddZxg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_AddZxg.bottomMargin = 2;
		UIPhoneHqBar theHqBar = new UIPhoneHqBar(context, ahandler);
		if (tdxAppFuncs.getInstance().IsPhoneStyle())
			layout.addView(theHqBar.InitView(ahandler, context), LP_AddZxg);

		RelativeLayout layoutOverlap = new RelativeLayout(context);
		layoutOverlap.addView(mhqfxt, LP_fxt);
		// 15 units times the vertical rate, aligned to the parent bottom so the bar sits over the
		// chart's lower edge.
		RelativeLayout.LayoutParams LP_flag = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (15 * tdxAppFuncs.getInstance().GetVRate()));
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		UIFlagBar flagBar = new UIFlagBar(context, ahandler);
		// Entry 1 marks the K-line screen; the intraday screen sets 0.
		flagBar.SetCurFlagNum(1);
		if (tdxAppFuncs.getInstance().IsPhoneStyle())
			layoutOverlap.addView(flagBar.InitView(ahandler, context), LP_flag);
		layout.addView(layoutOverlap, LP_fxt);

		// Unlike the intraday screen, no background colour is set here.
		return layout;
	}

	public void ResetCurStk() {
		// 清除游标恢复默认状态.
		mhqfxt.ResetCurStk();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		// The change is reposted as a handler message so it is handled on the handler's thread
		// rather than inside this callback; the message carries no arguments.
		case HandleMessage.TDXMSG_HQBASE_CHGSUBVIEWSTAT: // 转交给消息处理线程
		{
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_CHGSUBVIEWSTAT;
			mHandler.sendMessage(msg);
			break;
		}

		default:
			break;
		}

		// Every message, including the reposted one, also reaches the base implementation.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	// 手滑手势消息
	@Override
	protected void OnFlingGesture(int nDirect) {
		super.OnFlingGesture(nDirect);
		if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
			switch (nDirect) {
			// Direction 1 opens the XXPK view and direction 2 returns to the intraday view.
			case 1: {
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_XXPK, 1, 0);
				break;
			}
			case 2: {
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_HQFST, 1, 0);
				break;
			}
			}
		}
	}

}
