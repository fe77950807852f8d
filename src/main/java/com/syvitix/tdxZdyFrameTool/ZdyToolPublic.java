/*
 * Forwards its own configured item to ZdyToolUtil.processItemClick on click, using the JSON from
 * the latest "SetStkInfo" message; an item whose ID is "ToolNull" is ignored.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolPublic extends tdxZdyFrameToolBase {

	private JSONObject mZqinfoJson;

	public ZdyToolPublic(Context context) {
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam) {
		if ("SetStkInfo".equals(szMsg)) {
			try {
				mZqinfoJson = new JSONObject(szParam);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void OnBtnClicked() {
		super.OnBtnClicked();
		if (isFastClick()) {
			return;
		}
		if (mItemInfo != null) {
			if ("ToolNull".equals(mItemInfo.mstrID)) {
				return;
			}
		}

		// A null mItemInfo still gets here, but processItemClick returns without action for it, as
		// it does for a click before any SetStkInfo message.
		ZdyToolUtil.processItemClick(mContext, mItemInfo, ZdyToolPublic.this, mZqinfoJson);
	}

}
