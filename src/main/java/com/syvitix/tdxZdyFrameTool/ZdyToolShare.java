/*
 * Opens a share popup for the current security when its button is pressed. Every non-empty toolbar
 * message, whatever its name, is parsed as JSON for zqdm, setcode and zqname. Those values are
 * handed to the popup on the next click.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxSfShare;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolShare extends tdxZdyFrameToolBase {

	/**
	 * These fields are filled by OnToolBarMsgCallBack and stay null or 0 until a message arrives.
	 * Missing JSON keys give an empty string or 0.
	 */
	private String mSzZqdm;
	private int mSetCode;
	private String mCurStkName;

	public ZdyToolShare(Context context) {
		super(context);
	}

	@Override
	protected void OnBtnClicked() {
		if (isFastClick()) {
			return;
		}
		tdxSfShare share = new tdxSfShare(mContext);
		share.setCurStkInfo(mSzZqdm, mSetCode, mCurStkName);
		if (mItemInfo != null) {
			String val = mItemInfo.getRunParamValue("ColNum");
			if (!TextUtils.isEmpty(val) && TextUtils.isDigitsOnly(val)) {
				share.setGridColumNum(Integer.parseInt(val));
			}
			share.ShowPopViewFromBottom(mItemInfo.mstrID, true, null);
		}
	}

	@Override
	public void InitFrameTool(tdxItemInfo theItem) {
		super.InitFrameTool(theItem);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam) {
		// The message name is not checked here; a payload that fails to parse leaves the previous
		// values in place.
		try {
			if (szParam == null || szParam.isEmpty())
				return null;
			JSONObject jsonObject = new JSONObject(szParam);
			mSzZqdm = jsonObject.optString("zqdm");
			mSetCode = jsonObject.optInt("setcode");
			mCurStkName = jsonObject.optString("zqname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
