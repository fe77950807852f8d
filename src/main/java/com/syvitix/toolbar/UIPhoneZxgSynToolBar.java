/*
 * Shows two text buttons side by side, built in the constructor and laid out by InitView. Both
 * listeners route through onClickBtn, which tells the buttons apart by view id. Each click posts
 * RootView.MSG_SYNZXG to the root view with a tdxParam whose string is "0" for UIPHONEZXGSYN_SC or
 * "1" for UIPHONEZXGSYN_XZ. It then sends TDXMSG_OPENZXGSYNTOOLBAR to the owning top bar when
 * there is one.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.RootView;

public class UIPhoneZxgSynToolBar extends UIViewBase {
	/**
	 * These values double as the buttons' view ids, which onClickBtn switches on, so they must
	 * stay distinct.
	 */
	private static final int UIPHONEZXGSYN_SC = 1;//上传
	private static final int UIPHONEZXGSYN_XZ = 2;//下载
	
	protected LinearLayout mLayout = null;
	protected tdxButton mScBtn = null;
	protected tdxButton mXzBtn = null;
	
	public UIPhoneZxgSynToolBar(Context context) {
		super(context);
		
		{
			mScBtn = new tdxButton(context);
			mScBtn.setId(UIPHONEZXGSYN_SC);
			mScBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("上传"));
			mScBtn.SetTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
			mScBtn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mScBtn.SetResName("bkg_topbar","bkg_topbar");
			mScBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onClickBtn(v);
				}
			});
			
			mXzBtn = new tdxButton(context);
			mXzBtn.setId(UIPHONEZXGSYN_XZ);
			mXzBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("下载"));
			mXzBtn.SetTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
			mXzBtn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			mXzBtn.SetResName("bkg_topbar","bkg_topbar");
			mXzBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onClickBtn(v);
				}
			});
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mLayout = new LinearLayout(context);
		
		// One params object, 75 horizontally scaled units wide and full height, is shared by both
		// buttons; at HRate 1.0 each button is 75 px wide.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()),LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mScBtn,LP_Btn);
		mLayout.addView(mXzBtn,LP_Btn);
		
		SetShowView(mLayout);
		
		return mLayout;
	}

	private void onClickBtn(View v)
	{
		// A null view, or an id other than the two button ids, results in nothing being sent.
		if(v != null)
		{
			int nId = v.getId();
			switch(nId)
			{
			case UIPHONEZXGSYN_SC:
			{
				tdxParam theParam = new tdxParam();
				// The string "0" here, against "1" in the other case, is the only difference
				// between the two messages sent to the root view.
				theParam.setTdxParam(0,0,"0");
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SYNZXG,theParam);
				// The root-view notification above is sent even when no top bar is returned here.
				if(GetUITopBar() != null)
				{
					GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR,0, 0L, 0L);
				}
			}
			break;
			case UIPHONEZXGSYN_XZ:
			{
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0,0,"1");
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SYNZXG,theParam);
				if(GetUITopBar() != null)
				{
					GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR,0, 0L, 0L);
				}
			}
			break;
			default://其他按钮
				break;
			}
		}
	}
}
