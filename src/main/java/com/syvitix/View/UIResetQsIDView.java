/*
 * Full-screen splash that hides the top and bottom bars and shows the "welcome" drawable. Three
 * seconds after InitView, if setBundleData parsed a numeric "qsid", it applies that id, reloads
 * the UI configuration and installs a new bottom bar. Either way it then clicks the first
 * configured item on the bottom bar. ExitView shows the bars again.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

public class UIResetQsIDView extends UIViewBase {
	private LinearLayout mLayout;

	/**
	 * Used only when mbCorrect is true, and mbCorrect is set only after "qsid" parses.
	 */
	private int mNewQsId = 999;
	private boolean mbCorrect = false;

	public UIResetQsIDView(Context context) {
		super(context);
		tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar(false);
		tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(false);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("welcome"));
		// setBundleData must run before this 3000 ms timer fires, or the id is not applied.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mbCorrect) {
					// 先给com注入，再操作view
					tdxAppFuncs.getInstance().SetCurQsID(mNewQsId);
					tdxAppFuncs.getInstance().SetModuleActions("QuitTrade", "", this);
					tdxFrameCfgV3.getInstance().ReLoadUIConfig();

					// The bar is built after ReLoadUIConfig, so it reflects the reloaded
					// configuration.
					UIPhoneBottomBarV3 theBottomBar = new UIPhoneBottomBarV3(mContext);
					View theView = theBottomBar.InitView(mHandler, mContext);
					tdxAppFuncs.getInstance().GetViewManage().SetBottomBar(theBottomBar);
					tdxAppFuncs.getInstance().GetUILayoutManage().SetBottomBar(theView);
				}
				// The cast below needs the registered bottom bar to be a UIPhoneBottomBarV3.
				UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
				tdxItemInfo theFirstItemInfo = tdxFrameCfgV3.getInstance().GetFisrtItem();
				((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn(theFirstItemInfo.mstrID, true);
			}
		}, 3000);
		return mLayout;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (null == data)
			return;
		if (data.containsKey("qsid")) {
			String szQsid = data.getString("qsid");
			if (null == szQsid || szQsid.isEmpty())
				return;
			try {
				// Text such as "abc" throws here, which is swallowed, so mbCorrect stays false and
				// only the first-item click happens.
				mNewQsId = Integer.parseInt(szQsid);
				mbCorrect = true;
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar(true);
		tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(true);
	}
}
