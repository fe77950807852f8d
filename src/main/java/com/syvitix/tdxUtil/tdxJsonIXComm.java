/*
 * Wraps one JSONObject that callers either fill with Add or parse from text, then read by key or
 * serialize as a bare object or a one-element array.
 */
package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************
 Description: 组装/解析通讯用的JSON参数(一个JSONObject),
 TQL请求以只含该对象的数组形式([{...}])发送
 */

public class tdxJsonIXComm {
	private JSONObject mJsonObj = null;

	public tdxJsonIXComm() {
		mJsonObj = new JSONObject();
	}

	/**
	 * 解析JSON对象串; 串无效时得到空对象
	 */
	public tdxJsonIXComm(String szJson) {
		this(szJson, false);
	}

	/**
	 * bArray为true时, szJson可为GetArrayString()的数组形式, 取其第一个对象
	 */
	public tdxJsonIXComm(String szJson, boolean bArray) {
		try {
			String szTrim = (szJson == null) ? "" : szJson.trim();
			if (bArray && szTrim.startsWith("[")) {
				// Only the first element is kept; an empty array or a non-object first element
				// throws and leaves an empty object.
				mJsonObj = new JSONArray(szTrim).getJSONObject(0);
			} else {
				mJsonObj = new JSONObject(szTrim);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mJsonObj = new JSONObject();
		}
	}

	public void Add(String szKey, Object value) throws JSONException {
		mJsonObj.put(szKey, value);
	}

	public JSONObject GetJosnObj() {
		return mJsonObj;
	}

	public String GetString() {
		return mJsonObj.toString();
	}

	public String GetArrayString() {
		return new JSONArray().put(mJsonObj).toString();
	}

	/**
	 * GetString and GetInt throw when the key is missing, while GetJosnArray returns null.
	 */
	public String GetString(String szKey) throws JSONException {
		return mJsonObj.getString(szKey);
	}

	public int GetInt(String szKey) throws JSONException {
		return mJsonObj.getInt(szKey);
	}

	public JSONArray GetJosnArray(String szKey) {
		return mJsonObj.optJSONArray(szKey);
	}
}
