/*
 * Carries account connection fields and converts them to and from a JSON string with the keys
 * QSID, DLZH, ZHLB, JYLX and LOGINYYB; keys missing from the input keep the defaults of 0 or "".
 */
package com.syvitix.tdxUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhConnectSID
{
	public String mszDLZH = "";
	public int mQSID = 0;
	public int mZHLB = 0;
	public int mJYLX = 0;
	public int mLoginYyb = 0;

	public ZhConnectSID() {

	}
	public ZhConnectSID(String szSID) {
		// Malformed JSON is only printed, so the object keeps its default field values.
		try {
			JSONObject jsSID = new JSONObject(szSID);
			this.mQSID = jsSID.optInt("QSID",0);
			this.mszDLZH = jsSID.optString("DLZH", "");
			this.mZHLB = jsSID.optInt("ZHLB",0);
			this.mJYLX = jsSID.optInt("JYLX",0);
			this.mLoginYyb = jsSID.optInt("LOGINYYB", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Writes the same keys the parsing constructor reads, so its output can be passed back into
	 * that constructor.
	 */
	public String GetZhConnectSID() {
		JSONObject jsSID = new JSONObject();
		try {
			jsSID.put("QSID", this.mQSID);
			jsSID.put("DLZH",this.mszDLZH);
			jsSID.put("ZHLB",this.mZHLB);
			jsSID.put("JYLX",this.mJYLX);
			jsSID.put("LOGINYYB",this.mLoginYyb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsSID.toString();
	}
}
