package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.ITdxItemClickInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxMsgZx.MsgServiceManager;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 账户中心 (the personal centre, 1661272064), shown in the sliding menu and under the top bar's
 * Grzx button. It is built from the LeftSide items of the frame config: GrzxHead (the account
 * line), the entries of GrzxCenter (one row each) and those of GrzxBottom (a row of buttons);
 * a tap runs the item through the app's item click process.
 */
public class UIYhtGrzxViewV2 extends UIViewBase {
	private tdxTextView mHeadTxt = null;
	/**
	 * Scaled by GetHRate. The head takes two rows and the bottom bar one.
	 */
	private int ROW_HEIGHT = 0;

	public UIYhtGrzxViewV2(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "账户中心";
		mPhoneTopbarType = 23;
		ROW_HEIGHT = (int) (50 * tdxAppFuncs.getInstance().GetHRate());
	}

	@Override
	public View InitView(Handler theHandler, Context context) {
		super.InitView(theHandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
		SetShowView(layout);

		// Clicks use the head item read here; UpdateHead reads the head item again each time it
		// runs.
		final tdxItemInfo theHead = tdxFrameCfgV3.getInstance().GetTradeHead();
		mHeadTxt = NewItemText(context, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mHeadTxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ProcessItem(theHead);
			}
		});
		// mHeadTxt must be assigned first, or UpdateHead returns without setting text.
		UpdateHead();
		layout.addView(mHeadTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2 * ROW_HEIGHT));

		ScrollView theScroll = new ScrollView(context);
		LinearLayout theCenter = new LinearLayout(context);
		theCenter.setOrientation(LinearLayout.VERTICAL);
		theScroll.addView(theCenter);
		AddItems(context, theCenter, tdxFrameCfgV3.getInstance().GetTradeCenter(), Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Height 0 with weight 1 makes the scroll take the space left between the head and the
		// bottom bar.
		layout.addView(theScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		LinearLayout theBottom = new LinearLayout(context);
		theBottom.setOrientation(LinearLayout.HORIZONTAL);
		AddItems(context, theBottom, tdxFrameCfgV3.getInstance().GetTradeBottom(), Gravity.CENTER);
		layout.addView(theBottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
		return layout;
	}

	private tdxTextView NewItemText(Context context, int nGravity) {
		tdxTextView theText = new tdxTextView(context, tdxTextView.NO_PADDING);
		theText.SetCommboxFlag(true);
		theText.setGravity(nGravity);
		// The left padding is 15 scaled, e.g. 30 px at rate 2.0.
		theText.setPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		theText.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
		theText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		theText.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("LabelColor"));
		return theText;
	}

	// One text per child item of theParent: a row each in a vertical layout, an equal share in a
	// horizontal one.
	private void AddItems(Context context, LinearLayout theLayout, tdxItemInfo theParent, int nGravity) {
		// A null parent or child list adds nothing, leaving that section empty.
		if (theParent == null || theParent.mChildList == null)
			return;
		boolean bVertical = theLayout.getOrientation() == LinearLayout.VERTICAL;
		for (final tdxItemInfo theItem : theParent.mChildList) {
			// Hidden items take neither a row nor a share of the bottom bar.
			if (theItem.IsHideItem())
				continue;
			tdxTextView theText = NewItemText(context, nGravity);
			theText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theItem.mstrTitle));
			theText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ProcessItem(theItem);
				}
			});
			LinearLayout.LayoutParams LP_Item = bVertical
					? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT)
					: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
			// The 1 px top gap, plus a right gap in the bottom bar, lets the BackColor background
			// show between LabelColor items as separator lines.
			LP_Item.setMargins(0, 1, bVertical ? 0 : 1, 0);
			theLayout.addView(theText, LP_Item);
		}
	}

	// From the open side menu, as tdxGrtxView does: the menu closes over the screen that the item opens,
	// and opens again when that screen is left (SlidingMenuToggle).
	private void ProcessItem(tdxItemInfo theItem) {
		ITdxItemClickInterface theProcess = tdxAppFuncs.getInstance().GetItemInfoClickProcess();
		if (theItem == null || theProcess == null)
			return;
		SlidingMenu theMenu = tdxFWRootView.getInstance().GetSlidingMenu();
		// True only while this view is the menu content and the menu is showing.
		boolean bInMenu = theMenu != null && theMenu.getMenu() == GetShowView() && theMenu.isMenuShowing();
		Bundle data = new Bundle();
		data.putBoolean("SlidingMenuToggle", bInMenu);
		theProcess.onClickZdyListItem(theItem, data);
		// The menu is closed only after the item process call has returned.
		if (bInMenu)
			theMenu.closeDrawer(Gravity.START);
	}

	// The account line: the logged-in 一户通 account's name (or account), else the head item's title.
	private void UpdateHead() {
		if (mHeadTxt == null)
			return;
		String szName = "未登录";
		MsgServiceManager theMsgMan = tdxAppFuncs.getInstance().GetMsgServiceManager();
		if (theMsgMan != null && theMsgMan.IsLoginOk() && theMsgMan.GetYhtZhInfo() != null) {
			MsgServiceManager.YhtZhInfo theZhInfo = theMsgMan.GetYhtZhInfo();
			// An empty or null name falls back to the 一户通 account.
			szName = (theZhInfo.mszZhmc != null && theZhInfo.mszZhmc.length() > 0) ? theZhInfo.mszZhmc : theZhInfo.mszYhtZh;
		} else {
			tdxItemInfo theHead = tdxFrameCfgV3.getInstance().GetTradeHead();
			// theHead.mstrTitle must not be null here.
			if (theHead != null && theHead.mstrTitle.length() > 0)
				szName = theHead.mstrTitle;
		}
		mHeadTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szName));
	}

	// 1342177430: the side menu has opened (tdxMainActivity); the account may have logged in since.
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		if (nMsgID == HandleMessage.TDXMSG_SLIDINGMENUOPEN)
			UpdateHead();
		// The message is still passed to super after the update.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		// optString gives "" for a missing MSGTYPE. Returning 1 marks the message handled, and
		// super is not called.
		if (jsonMsg.optString("MSGTYPE").equalsIgnoreCase("refreshExitYhtView")) {
			UpdateHead();
			return 1;
		}
		return super.onCallBackMsgNotify(jsonMsg);
	}
}
