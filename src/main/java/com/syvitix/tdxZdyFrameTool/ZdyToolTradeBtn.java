/*
 * Drives a bottom trade button (buy, sell or cancel) that delegates its actions to a
 * V3tdxGgJyToolbar. The button works in one of two modes held in mTradeToolFlag. The mode is read
 * from tdxAppFuncs at construction and changed by BOTTOM_SWITCH_TRADE_MSG. In mode 1 the item is
 * swapped for its "_XY" config entry, otherwise for the plain one. Other toolbar messages forward
 * login results, the current security, a clicked price and exit requests to the trade toolbar.
 * InitFrameTool installs the click listener, so it must run before clicks do anything.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolTradeBtn extends tdxZdyFrameToolBase {
	/**
	 * These are the ID prefixes of the three trade buttons; appending "_XY" to them gives the key
	 * of the alternate config entry.
	 */
	public static final String BOTTOM_BUY = "BOTTOM_BUY";
	public static final String BOTTOM_SELL = "BOTTOM_SELL";
	public static final String BOTTOM_CANCEL = "BOTTOM_CANCEL";
	public static final String GGMORE_SWITCH_TRADE = "GGMORE_SWITCH_TRADE";
	/**
	 * ZdyToolMore sends this message with "1" or "0" to switch the trade mode.
	 */
	public static final String BOTTOM_SWITCH_TRADE_MSG = "BOTTOM_SWITCH_TRADE_MSG";

	/**
	 * Holds the current trade mode: 1 selects the "_XY" items, and any other value selects the
	 * plain ones.
	 */
	private int mTradeToolFlag = 0;

	private V3tdxGgJyToolbar mGgJyToolBar = null;

	public ZdyToolTradeBtn(Context context) {
		super(context);
		mGgJyToolBar = new V3tdxGgJyToolbar(context, null, tdxAppFuncs
				.getInstance().GetHandler());
		mTradeToolFlag = tdxAppFuncs.getInstance().getBottomSwitchTradeFlag();
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam) {
		// Every message, including an empty or null name, gets an empty string back.
		if (szMsg == null || szMsg.isEmpty())
			return "";
		if (szMsg.equals("LoginSuc")) {
			if (mGgJyToolBar != null) {
				if (!TextUtils.isEmpty(szParam) && mItemInfo != null) {
					// The action list is applied only when the login payload contains this
					// button's run parameter text.
					if (szParam.contains(mItemInfo.mstrRunParam)) {
						mGgJyToolBar.SetWtActions(szParam);
					}
				}
			}
		} else if (szMsg.equals("SetStkInfo")) {
			if (szParam != null) {
				try {
					JSONObject theJson = new JSONObject(szParam);
					// getString throws when zqdm is absent, so the toolbar code is not updated in
					// that case; setcode defaults to 0 when missing.
					String mstrCode = theJson.getString("zqdm");
					int mSetcode = theJson.optInt("setcode");
					mGgJyToolBar.SetCurCode(mstrCode, mSetcode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}	else if (szMsg.equals("ClickPrice")) {
			if (szParam != null) {
				try {
					JSONObject theJson = new JSONObject(szParam);
					String szPrice = theJson.getString("Price");
					mGgJyToolBar.SetJyWtPrice(szPrice);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (szMsg.equals("HqggExitGgTrade")) {
			if (mGgJyToolBar != null) {
				mGgJyToolBar.ClosePopWindow();
			}

		}else if (szMsg.equals(ZdyToolTradeBtn.BOTTOM_SWITCH_TRADE_MSG)) {
			// The toolbar is told only when the parsed mode differs from the current one, so
			// repeating the same value does nothing.
			if (mTradeToolFlag != tdxTransfersDataTypeUtil.GetParseInt(szParam)) {			
				mTradeToolFlag = tdxTransfersDataTypeUtil.GetParseInt(szParam);
				if(mGgJyToolBar!=null){
					mGgJyToolBar.ProcessZdyToolSwitch(mTradeToolFlag);
				}
			}
		}
		return "";
	}

	@Override
	public void ResetToolBtn() {
		if (mItemInfo != null && mToolBtn != null) {
			// IDs are matched by prefix, so an ID that already ends in "_XY" maps to the entry the
			// mode requires. For example, BOTTOM_BUY_XY in mode 0 becomes BOTTOM_BUY.
			if (mTradeToolFlag == 1) {
				if (mItemInfo.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_BUY)) {
					mItemInfo = tdxFrameCfgV3
							.getInstance()
							.FindTdxItemInfoByKey(
									ZdyToolTradeBtn.BOTTOM_BUY + "_XY");
				} else if (mItemInfo
						.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_SELL)) {
					mItemInfo = tdxFrameCfgV3
							.getInstance()
							.FindTdxItemInfoByKey(
									ZdyToolTradeBtn.BOTTOM_SELL + "_XY");
				} else if (mItemInfo.mstrID
						.startsWith(ZdyToolTradeBtn.BOTTOM_CANCEL)) {
					mItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_CANCEL + "_XY");
				}
			} else {
				if (mItemInfo.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_BUY)) {
					mItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_BUY);
				} else if (mItemInfo.mstrID
						.startsWith(ZdyToolTradeBtn.BOTTOM_SELL)) {
					mItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_SELL);
				} else if (mItemInfo.mstrID
						.startsWith(ZdyToolTradeBtn.BOTTOM_CANCEL)) {
					mItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_CANCEL);
				}
			}
			// Title and image are refreshed from the swapped item; the pressed image name is the
			// normal one plus "_p".
			mToolBtn.SetTextParam(appfuncs.ConvertJT2FT(mItemInfo.mstrTitle),
					mFontSize);
			mToolBtn.SetImageParam(mItemInfo.mstrImage, mItemInfo.mstrImage
					+ "_p");
		}
	}

	@Override
	protected void OnBtnClicked() {
		super.OnBtnClicked();
	}

	@Override
	public void InitFrameTool(tdxItemInfo item) {
		if (item != null) {
			// Unlike ResetToolBtn, only mode 1 rewrites the item here; in other modes the
			// configured item is kept as given.
			if (mTradeToolFlag == 1) {
				if (item.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_BUY)) {
					item = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_BUY + "_XY");
				} else if (item.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_SELL)) {
					item = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_SELL + "_XY");
				} else if (item.mstrID.startsWith(ZdyToolTradeBtn.BOTTOM_CANCEL)) {
					item = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(
							ZdyToolTradeBtn.BOTTOM_CANCEL + "_XY");
				}
			}
			mItemInfo = item;

			// Syncs the trade toolbar with the mode read at construction.
			if (mGgJyToolBar != null) {
				mGgJyToolBar.ProcessZdyToolSwitch(mTradeToolFlag);
			}

			mToolBtn.SetTextParam(appfuncs.ConvertJT2FT(mItemInfo.mstrTitle),
					mFontSize);
			mToolBtn.SetImageParam(mItemInfo.mstrImage, mItemInfo.mstrImage
					+ "_p");
			mToolBtn.GetImageTxtView().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The OpID run parameter selects the toolbar action. A missing or
							// non-numeric value makes parseInt throw, and the click is then
							// ignored.
							String szOpId = mItemInfo.getRunParamValue("OpID");
							try {
								int nId = Integer.parseInt(szOpId);
								mGgJyToolBar.ProcessClick(mToolBtn.getLayout(),
										nId, mItemInfo.mstrRunTag);
							} catch (Exception e) {
							}
						}
					});
		}
	}

}
