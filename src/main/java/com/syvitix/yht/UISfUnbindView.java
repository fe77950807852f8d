/*
 * Shows a screen with two tappable rows, one for users who already have an account and one for
 * users who do not. The account type comes in through setBundleData under "atype" and is kept in
 * mAType. Either tap copies mAType into the static UNBIND_ATYPE and leaves the screen with
 * ExitByGoBack. The second row also posts an open-view message through mHandler so that the
 * registration view opens with the same atype.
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
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UISfUnbindView extends UIViewBase{
	/**
	 * Static, so the value is still readable after this view has exited. Each new instance resets
	 * it to 0, and a tap on either row sets it to mAType.
	 */
	public static int UNBIND_ATYPE = 0;
	private LinearLayout mLayout = null;
	private int mOpenViewId = 0;

	private int mAType = 0;
	public UISfUnbindView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "绑定" ;
		mPhoneTopbarType = 23;
		UNBIND_ATYPE = 0;
	}
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// Scaling 0.0f gives a margin of 0 whatever GetHRate returns, so both rows span the full
		// width.
		int nHMargin = (int)(0.0f*tdxAppFuncs.getInstance().GetHRate());

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		// The first row gets a 30-unit top margin, scaled by the vertical rate, to set it apart
		// from the top bar. Later rows use 1 unit.
		LP_Firstchildlayout.setMargins(nHMargin, (int) (30.0f * tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1.0f * (tdxAppFuncs.getInstance().GetVRate())));

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetCtrlHeight() * 1.0F));
		LP_childlayout.setMargins(nHMargin, (int) (1.0f *  tdxAppFuncs.getInstance().GetVRate()), nHMargin, (int) (1.0f *  tdxAppFuncs.getInstance().GetVRate()));

		//有一户通登录
		tdxIndicate yzhIndicate = new tdxIndicate(context, this);
		yzhIndicate.SetText("有一户通账号");
		yzhIndicate.SetTextSm("登陆绑定");
		yzhIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			@Override
			public void OnClick(View view) {
				//登录返回

				UISfUnbindView.UNBIND_ATYPE = mAType;
				ExitByGoBack();
			}
		});
		mLayout.addView(yzhIndicate.GetShowView(), LP_Firstchildlayout);

		//无一户通登录
		tdxIndicate wzhIndicate = new tdxIndicate(context, this);
		wzhIndicate.SetText("无一户通账号");
		wzhIndicate.SetTextSm("注册绑定");
		wzhIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			@Override
			public void OnClick(View view) {
				//跳转注册
				UNBIND_ATYPE = mAType;
				// Exit is requested first. sendMessage only queues the open request, so it is
				// handled after this click returns.
				ExitByGoBack();
				Bundle btData = new Bundle();
				btData.putBoolean("SlidingMenuToggle", false);
				// The atype travels both in this bundle and in UNBIND_ATYPE.
				btData.putInt("atype", mAType);
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
				msg.arg2 = 2;
				msg.setData(btData);
				mHandler.sendMessage(msg);
			}
		});
		mLayout.addView(wzhIndicate.GetShowView(), LP_childlayout);

		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));

		return mLayout;
	}

	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// A null or empty bundle keeps the earlier values, which start at 0. A missing key also
		// gives 0.
		if(data != null && !data.isEmpty()){
			mOpenViewId = data.getInt("key_openviewid", 0);
			mAType = data.getInt("atype", 0);
		}
	}

	public void ExitView(){
		super.ExitView();
	}
}
