package com.syvitix.tdxJyTcReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys are stored as JSON strings, so the int key 5 and the string key "5" are the same field. A
 * later set replaces an earlier one.
 */
public class tdxCommonV2ReqParam {

	private JSONObject mJsonParam = new JSONObject();

	/**
	 * 设置字段内容.
	 * 
	 * @param nKey
	 *            字段号
	 * @param nValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */

	public int SetParam(int nKey, int nValue) {
		try {
			mJsonParam.put(nKey + "", nValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param nKey
	 *            字段号
	 * @param nValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(int nKey, Integer nValue) {
		// A null value is skipped but still returns 0, so the field is left out instead of being
		// set to null.
		if (nValue != null) {
			try {
				mJsonParam.put(nKey + "", nValue);

			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;

	}

	/**
	 * 设置字段内容.
	 * 
	 * @param nKey
	 *            字段号
	 * @param dValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(int nKey, double dValue) {
		// The JSONObject put method throws for NaN or infinite values, so those return -1.
		try {
			mJsonParam.put(nKey + "", dValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param nKey
	 *            字段号
	 * @param szValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(int nKey, String szValue) {
		try {
			mJsonParam.put(nKey + "", szValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param nKey
	 *            字段号
	 * @param nValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(int nKey, long nValue) {
		try {
			mJsonParam.put(nKey + "", nValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param szKey
	 *            字段名
	 * @param nValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(String szKey, int nValue) {
		try {
			mJsonParam.put(szKey, nValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param szKey
	 *            字段名
	 * @param dValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(String szKey, double dValue) {
		try {
			mJsonParam.put(szKey, dValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param szKey
	 *            字段名
	 * @param szValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(String szKey, String szValue) {
		try {
			mJsonParam.put(szKey, szValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 设置字段内容.
	 * 
	 * @param szKey
	 *            字段名
	 * @param nValue
	 *            字段内容
	 * @return 返回 0表示成功，否则失败。
	 */
	public int SetParam(String szKey, long nValue) {
		try {
			mJsonParam.put(szKey, nValue);
			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 删除字段内容.
	 * 
	 * @param nKey
	 *            字段ID
	 * @return 返回 0表示成功，否则失败。
	 */
	public int RemoveParam(int nKey) {
		// Only int keys can be removed. Removing a key that is not present still returns 0.
		mJsonParam.remove(nKey + "");
		return 0;

	}

	/**
	 * 获取json对象.
	 * 
	 * @return 返回json
	 */
	public JSONObject GetParamObj() {
		// This returns the live object, not a copy. Changes made through it affect later sends.
		return mJsonParam;
	}
}
