/*
 * Shows a grid popup of configured items when the tool button is pressed, and routes each chosen
 * item either to a trade-mode switch or to ZdyToolUtil.processItemClick. The security info used
 * for routing arrives earlier as a "SetStkInfo" message, whose JSON payload is kept in
 * mZqInfoJson. A click before that message passes null, and processItemClick then does nothing for
 * any item.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.tdxGridPopWindow;
import com.syvitix.tdxUtil.TdxFunctionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolMore extends tdxZdyFrameToolBase {
	/**
	 * Holds the last successfully parsed "SetStkInfo" payload; a payload that fails to parse
	 * leaves the previous value in place.
	 */
	private JSONObject mZqInfoJson;

	public ZdyToolMore(Context context) {
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam) {
		if (szMsg != null) {
			if (szMsg.contentEquals("SetStkInfo")) {
				try {
					mZqInfoJson = new JSONObject(szParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public void OnBtnClicked() {
		super.OnBtnClicked();

		if (isFastClick()) {
			return;
		}

		tdxGridPopWindow gridPopWindow = new tdxGridPopWindow(mContext);
		if (mItemInfo != null) {
			String val = mItemInfo.getRunParamValue("ColNum");
			// isDigitsOnly accepts only digit characters, so "4" sets four columns, while "-1" or
			// an empty value leaves the popup's own column count.
			if (!TextUtils.isEmpty(val) && TextUtils.isDigitsOnly(val)) {
				gridPopWindow.setGridColNum(Integer.parseInt(val));
			}
			gridPopWindow.showView(mItemInfo.mstrID, null, true);
		}
		gridPopWindow.setPopWindowListener(new tdxGridPopWindow.PopWindowListener() {

			@Override
			public void onItemClick(tdxItemInfo theItemInfo) {
				// IDs with the GGMORE_SWITCH_TRADE prefix toggle the trade mode: the plain ID
				// sends "1" and the _XY variant sends "0". The same value is stored app-wide, and
				// ZdyToolTradeBtn reads it when constructed. A prefixed ID matching neither does
				// nothing.
				if (theItemInfo != null && theItemInfo.mstrID.startsWith("GGMORE_SWITCH_TRADE")) {
					if (theItemInfo.mstrID.equals("GGMORE_SWITCH_TRADE")) {
						SendToolBarListener(ZdyToolTradeBtn.BOTTOM_SWITCH_TRADE_MSG, "1");
						tdxAppFuncs.getInstance().setBottomSwitchTradeFlag(1);
					} else if (theItemInfo.mstrID.equals("GGMORE_SWITCH_TRADE_XY")) {
						SendToolBarListener(ZdyToolTradeBtn.BOTTOM_SWITCH_TRADE_MSG, "0");
						tdxAppFuncs.getInstance().setBottomSwitchTradeFlag(0);
					}
				} else {
					ZdyToolUtil.processItemClick(mContext, theItemInfo, ZdyToolMore.this, mZqInfoJson);
				}
			}

			@Override
			public void onDismiss() {
				// Restores full window opacity 20 ms after the popup closes.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						TdxFunctionUtil.setWindowAlpha(mContext, 1f);
					}
				}, 20);
			}
		});
	}
}
