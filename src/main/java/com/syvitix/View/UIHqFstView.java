/*
 * Builds the intraday chart screen and moves to neighbouring screens on swipes. InitView creates
 * the chart control. In phone style only, it also stacks a quote bar above the chart and lays a
 * flag bar, marked as entry 0, over the chart's bottom edge; on other styles the chart fills the
 * layout alone. Swipe handling runs the base behaviour first and then, in phone style, asks the
 * root view to switch to the K-line screen or the F10 screen.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqFstView extends UIViewBase {
	// 分时控件ID
	private static final int UIHQFSTVIEW_FST = 1;
	private mobileFst mHqfst = null;

	public UIHqFstView(Context context) {
		super(context);
		mNativeClass = "CUIHqFstView";
		mPhoneTobBarTxt = "分时图";
		mPhoneTopbarType = 11;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The layout is registered as the shown view before any child is added.
		SetShowView(layout);
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mHqfst = new mobileFst(context);
		// The control ID given to the native side is the view type plus 1, while setId uses the
		// bare 1.
		mHqfst.InitControl(mViewType + UIHQFSTVIEW_FST, nNativeViewPtr, ahandler, context, this);
		mHqfst.setId(UIHQFSTVIEW_FST);
		mHqfst.setLayoutParams(LP_fst);
		// 1、顶部行情栏
		LinearLayout.LayoutParams LP_AddZxg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
		LP_AddZxg.bottomMargin = 2;
		UIPhoneHqBar theHqBar = new UIPhoneHqBar(context, ahandler);
		if (tdxAppFuncs.getInstance().IsPhoneStyle())
			layout.addView(theHqBar.InitView(ahandler, context), LP_AddZxg);

		RelativeLayout layoutOverlap = new RelativeLayout(context);
		layoutOverlap.addView(mHqfst, LP_fst);
		// Flag bar height is 15 units scaled by the vertical rate, so a rate of 2.0 gives 30
		// pixels; the rule pins the bar to the bottom so it overlays the chart.
		RelativeLayout.LayoutParams LP_flag = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (15 * tdxAppFuncs.getInstance().GetVRate()));
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		UIFlagBar flagBar = new UIFlagBar(context, ahandler);
		// Entry 0 marks this screen in the flag bar; the K-line screen uses 1.
		flagBar.SetCurFlagNum(0);
		if (tdxAppFuncs.getInstance().IsPhoneStyle())
			layoutOverlap.addView(flagBar.InitView(ahandler, context), LP_flag);
		layout.addView(layoutOverlap, LP_fst);

		layout.setBackgroundColor(0xFF000000);
		return layout;
	}

	public void ResetCurStk() {
		// 清除游标恢复默认状态.
		mHqfst.ResetCurStk();
	}

	// 手滑手势消息
	@Override
	protected void OnFlingGesture(int nDirect) {
		super.OnFlingGesture(nDirect);
		if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
			switch (nDirect) {
			// Direction 1 goes to the K-line view and direction 2 to F10; other directions do
			// nothing here.
			case 1: {
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_HQFXT, 1, 0);
				break;
			}
			case 2: {
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_F10, 1, 0);
				break;
			}
			}
		}
	}

}
