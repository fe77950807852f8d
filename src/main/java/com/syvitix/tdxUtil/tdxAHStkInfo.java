/*
 * Keeps a lookup of paired stocks, each pair being two (setcode, code) entries, that the root view
 * supplies as JSON when asked with the message "GetAHStkInfo". Both entries of a pair are stored
 * in one map, keyed as "setcode#@#code", for membership tests, and a second map links each entry's
 * key to its partner's key. getInstance builds the singleton on first use and keeps retrying the
 * load on every call until one load succeeds.
 */
package com.syvitix.tdxUtil;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxAHStkInfo
{
	protected static tdxAHStkInfo mtdxAHStkInfo = null;
	protected boolean mbLoadAHStkInfo = false;

	protected Context mContext;
	
	/**
	 * Holds both entries of each pair, so IsAHStk is true for either side.
	 */
	protected HashMap<String, AHStkInfo> mAHStkInfoMap; //A股在A/B/H股信息，方便与判断股票是否属于该结构
	protected HashMap<String, String> mAHRelativeStkInfoMap; //A/B/H股时判断相关的关联B/H股，H股获取A股
	
	public class AHStkInfo
	{
		public int setcode;
		public String code;
	}
	
	public tdxAHStkInfo(Context context) 
	{
		mContext = context;
		mAHStkInfoMap = new HashMap<String, AHStkInfo>();
		mAHRelativeStkInfoMap = new HashMap<String, String>();
		mbLoadAHStkInfo = false;
	}
	
	public boolean IsAHStk(int setcode, String code)
	{
		return mAHStkInfoMap.containsKey(GetHashKey(setcode, code));
	}
	
	protected int LoadAHStkInfo()
	{
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAHStkInfo");
		String szAHStkInfoJson = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		// An empty reply returns 0 and leaves the existing maps and flag untouched.
		if(szAHStkInfoJson == null || szAHStkInfoJson.isEmpty())
			return 0;
		
		// The maps are cleared and the flag dropped before parsing, so a parse error partway
		// through leaves a partial map with the flag false, and the next getInstance loads again.
		mAHStkInfoMap.clear();
		mAHRelativeStkInfoMap.clear();
		mbLoadAHStkInfo = false;
		try 
		{
			JSONArray theAHStkInfoArray = new JSONArray(szAHStkInfoJson);
			int num = theAHStkInfoArray.length();
			for(int index=0;index<num;index++)
			{
				// Each element must be a four-item array laid out as [setcode, code, setcode,
				// code]; [0,"X",1,"Y"] yields the keys "0#@#X" and "1#@#Y", each linked to the
				// other.
				JSONArray theAHArray = theAHStkInfoArray.getJSONArray(index);
				
				AHStkInfo theAStkInfo = new AHStkInfo();
				AHStkInfo theHStkInfo = new AHStkInfo();
				
				theAStkInfo.setcode = theAHArray.getInt(0);
				theAStkInfo.code = theAHArray.getString(1);
				
				theHStkInfo.setcode = theAHArray.getInt(2);				
				theHStkInfo.code = theAHArray.getString(3);
				
				mAHStkInfoMap.put(GetHashKey(theAStkInfo), theAStkInfo);
				mAHStkInfoMap.put(GetHashKey(theHStkInfo), theHStkInfo);
				
				mAHRelativeStkInfoMap.put(GetHashKey(theAStkInfo), GetHashKey(theHStkInfo));
				mAHRelativeStkInfoMap.put(GetHashKey(theHStkInfo), GetHashKey(theAStkInfo));
			}
			
			mbLoadAHStkInfo = true;			
			return 1;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return 0;
	}
	
	protected String GetHashKey(int setcode, String code)
	{
		// For setcode 1 and code "600000" the key is "1#@#600000"; both overloads must build the
		// same format or lookups miss.
		return setcode + "#@#" + code;
	}
	
	protected String GetHashKey(AHStkInfo theAHStkInfo)
	{
		return theAHStkInfo.setcode + "#@#" + theAHStkInfo.code;
	}
	
	public static tdxAHStkInfo getInstance(Context context)
	{
		if(mtdxAHStkInfo == null)
		{
			mtdxAHStkInfo = new tdxAHStkInfo(context);
		}
		
		// Loading is retried on each call while no load has yet succeeded.
		if(!mtdxAHStkInfo.mbLoadAHStkInfo)
		{
			mtdxAHStkInfo.LoadAHStkInfo();
		}
		
		return mtdxAHStkInfo;
	}
}
