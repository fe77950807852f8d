/*
 * Overrides the throwing getters to delegate to the opt variants, which return "", 0 or null
 * instead of throwing JSONException.
 */
package com.syvitix.tdxUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************
 Description: 宽松取值的JSONObject, 取不到或类型不符时返回缺省值而不抛异常
 */

public class tdxJSONObject extends JSONObject {

	public tdxJSONObject() {
		super();
	}

	public tdxJSONObject(String szJson) throws JSONException {
		super(szJson);
	}

	@Override
	public String getString(String szKey) {
		return optString(szKey);
	}

	public String getString(String szKey, String szDefault) {
		return optString(szKey, szDefault);
	}

	@Override
	public int getInt(String szKey) {
		return optInt(szKey);
	}

	@Override
	public JSONObject getJSONObject(String szKey) {
		return optJSONObject(szKey);
	}
}
