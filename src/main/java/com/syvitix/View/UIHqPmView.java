/*
 * Shows a sorted quote list by hosting a list control and telling it what to display. The
 * constructor looks up the HQPM item from the frame configuration. setBundleData fills the entry
 * parameters from a bundle, and when that item carries a complete set of run parameters, those
 * override them. InitView then uses those fields and the view type to pick one of four ways to
 * configure the control, and records a page flag that GetCachePageID appends to the item ID.
 * Because InitView reads these fields, setBundleData must run before it for its values to apply.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.hqControl.mobileHq;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqPmView extends UIViewBase {
	// hqpmid
	private static final int UIHQPMVIEW_HQPM = 1;
	private static final int UIHQPM_SETTOPBARTXT = 2;
	private static final int UIHQPM_SETWEBMENUTYPE = 3;
	private mobileHq mHqzxg = null;
	/**
	 * Set only when setBundleData receives a non-null bundle; it steers InitView away from the
	 * plain market-type setup and stops tdxReActivity from resending the type.
	 */
	private boolean mBFromWebMenu = false;
	// 入口函数参数
	private String mStrName = "";
	private String mSubcode = "";
	private int mDomain = 0;
	private int mTarget = 0;
	private int mSortColId = 0;
	private String mStrColType = "";
	private String szSortType = "";
	/**
	 * Built in InitView; becomes the suffix of the cache page ID.
	 */
	private String mstrPageFlag = "";

	public UIHqPmView(Context context) {
		super(context);
		mNativeClass = "CUIHqPmView";
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 3;
		// 配置工作台兼容
		if (tdxFrameCfgV3.getInstance() != null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
		mbUseZdyTitle = true;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		// Replaces the top bar type 3 set in the constructor once the view is built.
		mPhoneTopbarType = 14;
		mHqzxg = new mobileHq(context);
		mHqzxg.InitControl(mViewType + UIHQPMVIEW_HQPM, nNativeViewPtr, ahandler, context, this);
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mHqzxg.GetAddView(), LP_FF);
		if (!mBFromWebMenu && mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_XGHQ) {
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(mViewType));
			// The plain path sends only the view type, and the page flag is that number as text.
			mstrPageFlag = "" + mViewType; // 记录一下pageflag
			mHqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETSCLX, param);
		} else if (mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_XGHQ) {
			mstrPageFlag = "11006_14_";
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "11006");
			param.setTdxParam(1, 3, "次新股");
			param.setTdxParam(2, 0, "0");
			param.setTdxParam(3, 3, "AB");
			// szSortType starts as the empty string, so it is null only after a bundle without a
			// sorttype key. In that case the sort flag is -1 and the page flag reads 11006_14_-1;
			// otherwise it reads 11006_14_1.
			if (szSortType == null) {
				param.setTdxParam(4, 0, "-1");
				mstrPageFlag += "-1";
			} else {
				param.setTdxParam(4, 0, "1");
				mstrPageFlag += "1";
			}

			param.setTdxParam(5, 0, "14");
			mHqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE, param);
		} else if (mViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS) {
			mstrPageFlag = "11004_14_";

			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "11004");
			param.setTdxParam(1, 3, "大盘指数");
			param.setTdxParam(2, 0, "0");
			param.setTdxParam(3, 3, "AB");
			if (szSortType == null) {
				param.setTdxParam(4, 0, "-1");
				mstrPageFlag += "-1";
			} else {
				param.setTdxParam(4, 0, "1");
				mstrPageFlag += "1";
			}
			param.setTdxParam(5, 0, "14");
			mHqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE, param);
		} else {
			// The page flag is built from the entry fields: domain 5, column type AB and sort
			// column 14 give 5_AB_14_, with any non-null subcode appended.
			mstrPageFlag = mDomain + "_" + mStrColType + "_" + mSortColId + "_";
			// 网页过来
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "" + mDomain);
			param.setTdxParam(1, 3, mStrName);
			param.setTdxParam(2, 0, "" + mTarget);
			param.setTdxParam(3, 3, mStrColType);
			if (szSortType == null) {
				param.setTdxParam(4, 0, "-1");
			} else {
				param.setTdxParam(4, 0, szSortType);
			}
			param.setTdxParam(5, 0, "" + mSortColId);
			if (mSubcode == null) {
				param.setTdxParam(6, 3, "");
			} else {
				param.setTdxParam(6, 3, mSubcode);
				mstrPageFlag += mSubcode;
			}
			mHqzxg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETWEBMENUTYPE, param);
		}
		return layout;
	}

	@Override
	public String GetCachePageID() {
		// Without the configured item the base cache ID is used and the page flag is ignored.
		if (mTdxBaseItemInfo != null)
			return mTdxBaseItemInfo.mstrID + "_" + mstrPageFlag;
		return super.GetCachePageID();
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
		// Only views opened without a bundle resend their market type, and the type goes through
		// OnViewNotify rather than straight to the control.
		if (!mBFromWebMenu) {
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(mViewType));
			OnViewNotify(HandleMessage.TDXMSG_HQBASE_SETSCLX, param);
		}
	}

	public void SetHqMaxState(boolean bMaxFlag) {
		mHqzxg.SetHqMaxState(bMaxFlag);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			mBFromWebMenu = true;
			mDomain = data.getInt("domain");
			mStrName = data.getString("name");
			mTarget = data.getInt("target");
			mStrColType = data.getString("coltype");
			szSortType = data.getString("sorttype");
			mSortColId = data.getInt("sortcolid");
			mSubcode = data.getString("subcode");
			mPhoneTobBarTxt = mStrName;
		}
		// 配置工作台兼容
		if (mTdxBaseItemInfo != null) {
			if (mTdxBaseItemInfo.mstrRunParam != null && !mTdxBaseItemInfo.mstrRunParam.isEmpty()) {
				String strDomain = mTdxBaseItemInfo.getRunParamValue("Domain");
				String strHostType = mTdxBaseItemInfo.getRunParamValue("HostType");
				String strSortColID = mTdxBaseItemInfo.getRunParamValue("SortColID");
				String strSortType = mTdxBaseItemInfo.getRunParamValue("SortType");
				// The run parameters replace the bundle values only when all four are non-empty;
				// HostType feeds mTarget and SortType feeds mStrColType.
				if (!strDomain.isEmpty() && !strHostType.isEmpty() && !strSortColID.isEmpty() && !strSortType.isEmpty()) {
					mDomain = tdxTransfersDataTypeUtil.GetParseInt(strDomain);
					mTarget = tdxTransfersDataTypeUtil.GetParseInt(strHostType);
					mStrColType = strSortType;
					mSortColId = tdxTransfersDataTypeUtil.GetParseInt(strSortColID);
					mSubcode = mTdxBaseItemInfo.getRunParamValue("SubCode");
					mStrName = mTdxBaseItemInfo.mstrTitle;
					mPhoneTobBarTxt = mStrName;
				}
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		// The literal 2 equals UIHQPM_SETTOPBARTXT.
		case 2:
		{// 使用刷新标题栏
			if (GetUITopBar() != null) {
				int nParamNum = param.getParamNum();
				// Only a two-parameter message typed 0 then 3 is handled; Integer.parseInt throws
				// if the first parameter is not a decimal integer.
				if (nParamNum == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
					// 切换项更改顶部栏标题
					int nType = Integer.parseInt(param.getParamByNo(0));
					String szTxt = param.getParamByNo(1);
					if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBar) {
						UIPhoneTopBar aTopBar = (UIPhoneTopBar) GetUITopBar();
						// A positive type switches the top bar's grid header to type 2, while type
						// 0 stores the text as this view's title.
						if (nType > 0)
							aTopBar.SetGridheaderType(2, nNativeViewPtr);
						if (szTxt != null)
							aTopBar.SetToolBarText(szTxt);
					}
					if (nType == 0)
						mPhoneTobBarTxt = szTxt;
					GetShowView().invalidate();
				}
			}
			break;
		}

		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// The control is refreshed first, and the selection is then reset to the first item.
		mHqzxg.RefreshCtrl();
		// 恢复默认第一选中.
		mHqzxg.ResetHqPos();
	}

}
