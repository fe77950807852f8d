package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo sign-in (三方登录, ATYPE 320), started like QQAuthActivity with an optional
 * "SFDLCallBackKey". Stand-in: the Weibo SDK (io.github.sinaweibosdk:core) is not served and a
 * sign-in service is not rebuilt here, so no authorisation takes place: the screen reports the
 * sign-in as unavailable (to the waiting web caller, if any) and closes, and mAccessToken and
 * mWBUserInfo stay null.
 */
public class WBAuthActivity extends Activity {
	public static AccessToken mAccessToken = null;
	public static WBUserInfo mWBUserInfo = null;

	public static class AccessToken {
		private String mUid = "";

		public String getUid() {
			return mUid;
		}
	}

	public static class WBUserInfo {
		public String userName = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are cleared on every start, so a caller never reads a token or user left from an
		// earlier sign-in.
		mAccessToken = null;
		mWBUserInfo = null;
		String szKey = getIntent().getStringExtra("SFDLCallBackKey");
		// The key is JSON naming the cached web caller (szCallBackKey) and its page, function and
		// callback. Malformed JSON, or a caller no longer in the weak cache, leaves the caller
		// without an answer.
		if (!TextUtils.isEmpty(szKey)) {
			try {
				JSONObject jsonObject = new JSONObject(szKey);
				Object theCallBackObj = tdxAppFuncs.getInstance().GetWeakRefCache(jsonObject.optString("szCallBackKey", ""));
				if (theCallBackObj instanceof tdxModuleInterface.tdxModeuleWebCallListener)
					((tdxModuleInterface.tdxModeuleWebCallListener) theCallBackObj).onCallBackListener(
							jsonObject.optString("tdxPageID", ""), jsonObject.optString("tdxFuncName", ""),
							jsonObject.optString("tdxCallBack", ""), -1, "Weibo sign-in unavailable", "RESULT");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The toast and finish run whether or not a web caller was told.
		tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("微博登录不可用。"));
		finish();
	}
}
