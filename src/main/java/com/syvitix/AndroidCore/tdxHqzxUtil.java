package com.syvitix.AndroidCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情资讯条目: one news title item (JSON with title, info_url, time_ymd and time_hms) handed to a
 * news content page.
 */
public class tdxHqzxUtil {
	public String mszTitle = "";
	public String mszInfourl = "";
	public int mTimeYmd = 0;
	public int mTimeHms = 0;

	public tdxHqzxUtil(String szScrollDataInfo) {
		// null or empty input leaves the defaults: "" and 0.
		if (szScrollDataInfo == null || szScrollDataInfo.isEmpty())
			return;
		try {
			JSONObject jsonObj = new JSONObject(szScrollDataInfo);
			// Missing keys give "" or 0. Malformed JSON throws before any field is set, so all
			// fields keep their defaults.
			mszTitle = jsonObj.optString("title");
			mszInfourl = jsonObj.optString("info_url");
			mTimeYmd = jsonObj.optInt("time_ymd");
			mTimeHms = jsonObj.optInt("time_hms");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
