/*
 * Shows a mobileZxg list that serves more than one view type, chosen by mViewType. InitView gives
 * the ZJLL and DPZS types their own top bar title and type, then tells the control which type it
 * serves. Reactivation and TDXMSG_RELOADZXG both ask the control to refresh for that same type.
 * Top bar button 11 opens the edit view, and button 12 notifies the top bar.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZxg;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

// 主页_行情自选股
public class UIHqZxgView extends UIViewBase {
	private mobileZxg mhqzxg = null;

	private final static int UIHQZXGVIEW_ZXG = 1;

	public UIHqZxgView(Context context) {
		super(context);
		mNativeClass = "CUIHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// 最近浏览
		if (mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL) {
			// This runs after super.InitView. The ZJLL and DPZS types replace the constructor's
			// title and set top bar type 3, while any other type keeps the constructor values.
			mPhoneTobBarTxt = "最近浏览";
			mPhoneTopbarType = 3;
		} else if (mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS) {
			mPhoneTobBarTxt = "大盘指数";
			mPhoneTopbarType = 3;
		}
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		mhqzxg = new mobileZxg(context);
		mhqzxg.InitControl(mViewType + UIHQZXGVIEW_ZXG, nNativeViewPtr, ahandler, context, this);
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mhqzxg.GetAddView(), LP_FF);
		// 发送自身
		tdxParam nParam = new tdxParam();
		// The control learns its list type from mViewType, sent as text parameter 0.
		nParam.setTdxParam(0, 0, mViewType + "");
		mhqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETZXGLX, nParam);
		return layout;
	}

	public void SetHqMaxState(boolean bMaxFlag) {
		mhqzxg.SetHqMaxState(bMaxFlag);
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		if (mhqzxg != null) {
			// The view type is sent again with each refresh. The refresh is skipped if InitView
			// never created the control.
			tdxParam nParam = new tdxParam();
			nParam.setTdxParam(0, 0, mViewType + "");
			mhqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_REFRESH, nParam);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam nParam, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_RELOADZXG:
			if (mhqzxg != null) {
				tdxParam pParam = new tdxParam();
				pParam.setTdxParam(0, 0, mViewType + "");
				mhqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_REFRESH, pParam);
			}
			break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			// The button ID is the type 0 first parameter of a two-parameter message.
			if (nParam.getParamNum() == 2 && nParam.getParamTypeByNo(0) == 0) {
				int nClickId = Integer.parseInt(nParam.getParamByNo(0));
				switch (nClickId) {
				case 11:
					// Opens UIVIEW_VIEW_ZXGEDIT through the handler with arg2 4.
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_OPENVIEW;
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGEDIT;
					msg.arg2 = 4;
					mHandler.sendMessage(msg);
					break;
				case 12:// 点击了编辑
					// TDXMSG_OPENZXGSYNTOOLBAR is sent only when a top bar exists.
					if (GetUITopBar() != null) {
						GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR,
								1, 0, 0);
					}
					break;
				}
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, nParam, nCtrlPtr);
	}
}
