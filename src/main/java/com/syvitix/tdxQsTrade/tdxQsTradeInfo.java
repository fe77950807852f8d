/*
 * Holds the strings that describe one entry, turns them into a JSON object string and back using
 * the field names as keys, and gives entries a sort order. GetQsTradeInfoString and
 * LoadQsTradeInfoFromString must use the same keys so a saved string loads back. compareTo orders
 * by mStrIndex, then by mStrQsjc.
 */
package com.syvitix.tdxQsTrade;

import org.json.JSONException;
import org.json.JSONObject;

// 这个类实现了排序接口
public class tdxQsTradeInfo implements Comparable
{
	// 是一个拼音首字母，用这个来排序
	public String mStrIndex = "";
	// 券商名字
	public String mStrQsName = "";
	// LOGO名字
	public String mStrPicName = "";
	public String mStrQsjc = "";
	public String mStrRes= "";
	public String mStrQsid = "";
	// 券商启动的时候，调用的包名
	public String mstrQsPackName = "";
	// 券商启动的activity名字
	public String mstrQsActivityName = "";
	// 下载地址
	public String mstrDownloadPath = "";
	
	// 将所有的券商信息装化为字符串
	public String GetQsTradeInfoString()
	{
		// If any put throws, the method returns this empty string instead of partial JSON.
		String strRet = "";
		JSONObject theJsonObj;
		try 
		{
			theJsonObj = new JSONObject();
			theJsonObj.put("mStrIndex", mStrIndex);
			theJsonObj.put("mStrQsName", mStrQsName);
			theJsonObj.put("mStrPicName", mStrPicName);
			theJsonObj.put("mStrQsjc", mStrQsjc);
			theJsonObj.put("mStrRes", mStrRes);
			theJsonObj.put("mStrQsid", mStrQsid);
			theJsonObj.put("mstrQsPackName", mstrQsPackName);
			theJsonObj.put("mstrQsActivityName", mstrQsActivityName);
			theJsonObj.put("mstrDownloadPath", mstrDownloadPath);
			
			strRet = theJsonObj.toString();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return strRet;
	}
	
	// string2TdxQsTradeInfo
	public boolean LoadQsTradeInfoFromString(String strTradeInfo)
	{
		boolean bRet = false;
		// Null or empty input returns false and leaves every field unchanged.
		if ((strTradeInfo == null) || (strTradeInfo.isEmpty()))
			return bRet;
		
		try 
		{
			JSONObject theJsonObj = new JSONObject(strTradeInfo);
			// getString throws if a key is missing, which jumps to the catch and returns false.
			// Fields assigned before the missing key keep their new values, and later fields keep
			// their old ones.
			mStrIndex = theJsonObj.getString("mStrIndex");
			mStrQsName = theJsonObj.getString("mStrQsName");
			mStrPicName = theJsonObj.getString("mStrPicName");
			mStrQsjc = theJsonObj.getString("mStrQsjc");
			// optString yields an empty string when the key is absent, so strings saved without
			// mStrRes still load.
			mStrRes = theJsonObj.optString("mStrRes");
			mStrQsid = theJsonObj.getString("mStrQsid");
			mstrQsPackName = theJsonObj.getString("mstrQsPackName");
			mstrQsActivityName = theJsonObj.getString("mstrQsActivityName");
			mstrDownloadPath = theJsonObj.getString("mstrDownloadPath");
			bRet = true;
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return bRet;
	}

	public int compareTo(Object another) 
	{
		// The cast throws ClassCastException when the argument is not this type.
		tdxQsTradeInfo itemInfo = (tdxQsTradeInfo)another;
		
		// For example, index "A" against "B" returns a negative value; with equal indexes the
		// order falls to mStrQsjc.
		if (!mStrIndex.equals(itemInfo.mStrIndex))
			return mStrIndex.compareTo(itemInfo.mStrIndex);
		else
		{
			return mStrQsjc.compareTo(itemInfo.mStrQsjc);
		}
	}

}
