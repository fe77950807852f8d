/*
 * Holds one column's display settings: name, id, width and visibility. They are filled from a JSON
 * object with keys Name, ColId, Width and an optional ShowFlag (default true), or from a JSON
 * array of name, id and width. In both loaders a nonzero nColWidth replaces the parsed width.
 * Fields are assigned one by one, so a failed parse can leave some of them already overwritten.
 */
package com.syvitix.HqTxbj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HqqqColInfo {
	public String   mstrColName;
	public int      mColId;
	public int      mColWidth;
	public boolean  mbShow;

	public HqqqColInfo()
	{
		mstrColName = "";
		mColId = 0;
		mbShow = true;
	}

	public boolean LoadColInfoFromJsonStr(String szColInfo, int nColWidth)
	{
		if (szColInfo == null || szColInfo.isEmpty())
			return false;

		try {
			JSONObject theJson = new JSONObject(szColInfo);
			mstrColName = theJson.getString("Name");
			mColId = theJson.getInt("ColId");
			mColWidth = theJson.getInt("Width");
			mbShow = theJson.optBoolean("ShowFlag", true);
			if (nColWidth != 0)
				mColWidth = nColWidth;

			// A complete parse still returns false when the id is 1. For example,
			// {"Name":"x","ColId":1,"Width":80} fills every field but yields false.
			if(mColId != 1)
				return true;

			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean LoadColInfoFromJsonArrayStr(String szColInfo, int nColWidth)
	{
		if(szColInfo == null || szColInfo.isEmpty())
			return false;

		try {
			JSONArray theJsonArray = new JSONArray(szColInfo);
			mstrColName =  theJsonArray.getString(0);
			mColId = theJsonArray.getInt(1);
			mColWidth = theJsonArray.getInt(2);
			if (nColWidth != 0)
				mColWidth = nColWidth;

			if(mColId != 1)
				return true;

			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
}
