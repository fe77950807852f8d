/*
 * Parses a T2EE answer string into a tdxT2EEReuslt: element 0 goes in as result info, element 1 as
 * field IDs, element 2 as field info, and each later element as one data row.
 */
package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**********************************************
 Description: 解析T2EE应答: [[错误号,错误信息,返回行数,cookie,pos],[字段ID...],[[字段信息]...],[行1],[行2]...]
 */

public class tdxJsonJx {

	/**
	 * 串无效(如空串)时得到空结果, 已解析出的部分保留
	 */
	public static tdxT2EEReuslt ProecessT2EEResult(String szResult) {
		tdxT2EEReuslt theResult = new tdxT2EEReuslt();
		try {
			JSONArray theJsonArray = new JSONArray(szResult);
			theResult.AddResultInfo(theJsonArray.getJSONArray(0));
			if (theJsonArray.length() > 1)
				theResult.AddFieldID(theJsonArray.getJSONArray(1));
			if (theJsonArray.length() > 2)
				theResult.AddFieldInfo(theJsonArray.getJSONArray(2));
			// Rows start at index 3, so an answer of five elements gives two AddFieldCont calls.
			for (int i = 3; i < theJsonArray.length(); i++)
				theResult.AddFieldCont(theJsonArray.getJSONArray(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theResult;
	}
}
