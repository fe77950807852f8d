/*
 * Reads one column definition, either from a JSON object (Name, ColId, Width, optional ShowFlag)
 * or from a JSON array [name, id, width]. A non-zero nDftWidth replaces the parsed width. Both
 * methods return true only when parsing succeeds and the column ID is not 1. A parse error is
 * logged, but fields read before the error keep their new values.
 */
package com.syvitix.zxgListViewZS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZxgV2ColInfo 
{
	public int    mColWidth   = 0;
	public String mstrColName = "";
	public int    mColId      = 0;
	public boolean mbShow     = true;  //默认显示，配置为false时不显示
	public boolean LoadColInfoFromJsonStr(String szColInfo,int nDftWidth)
	{
		boolean bRet = false;
		if(szColInfo==null||szColInfo.isEmpty())
		{
			return bRet;
		}
		try {
			JSONObject theJson = new JSONObject(szColInfo);
			mstrColName = theJson.getString("Name");
			mColId      = theJson.getInt("ColId");
			mColWidth   = theJson.getInt("Width");
			// A missing ShowFlag leaves the column shown; the array form never changes mbShow.
			mbShow      = theJson.optBoolean("ShowFlag",true);
			if(nDftWidth!=0)
			{
				mColWidth = nDftWidth;
			}
			if(mColId!=1)
			{
				bRet = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bRet;
	}
	
	public boolean LoadColInfoFromJsonArrayStr(String szColInfo,int nDftWidth)
	{
		boolean bRet = false;
		if(szColInfo==null||szColInfo.isEmpty())
		{
			return bRet;
		}
		try {
			JSONArray theJsonArray = new JSONArray(szColInfo);
			mstrColName = theJsonArray.getString(0);
			mColId      = theJsonArray.getInt(1);
			mColWidth   = theJsonArray.getInt(2);
			if(nDftWidth!=0)
			{
				mColWidth = nDftWidth;
			}
			
			if(mColId!=1)
			{
				bRet = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bRet;		
	}
}
