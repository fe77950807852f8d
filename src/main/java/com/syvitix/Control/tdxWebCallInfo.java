/*
 * Loads the web-call list from the JSON in syscfg/api.js under the user path and exposes it as a
 * JSON string through a process-wide instance. InitInstance must run before getInstance, which
 * otherwise returns null. LoadTdxWebCallInfo parses the file into tdxWebCallItem entries. After
 * that, GetWebCallInfo returns the list's JSON text.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：WEB对外接口
 * 功        能：加载syscfg/api.js中的WEB调用接口列表
 */
public class tdxWebCallInfo
{
    private Context mContext = null;
    
    private String mstrWebCallInfo = "";
    
    private ArrayList<tdxWebCallItem> mWebCallItemList = null;
    
    private static tdxWebCallInfo singleInstance;  

    /**
     * It returns null until InitInstance has been called.
     */
    public static tdxWebCallInfo getInstance()
    {
        return singleInstance;
    }
    
    public static void InitInstance(Context context)
    {
    	// Later calls keep the first instance and ignore their context.
    	if(singleInstance == null)
    	{
    		singleInstance = new tdxWebCallInfo(context);
    	}
    }
    
    public tdxWebCallInfo(Context context)
    {
        mContext = context;
        
        mWebCallItemList = new ArrayList<tdxWebCallItem>();
    }
    
    public void LoadTdxWebCallInfo()
    {
    	// It loads only while the string is empty. A missing file leaves it empty, so the next
    	// call tries again.
    	if(mstrWebCallInfo != null && mstrWebCallInfo.isEmpty())
    	{
	    	String szFileName = "syscfg/api.js";
	    	File f = new File(tdxAndroidCore.GetUserPath() + szFileName);
	    	if(f.exists())
	    	{
		        try {  
		            FileInputStream   fin = new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);  
		            int   length = fin.available();     
		            // The buffer is sized from available() and filled by a single read.
		            byte   [] buffer = new byte[length];     
		            fin.read(buffer);        
		            mstrWebCallInfo = EncodingUtils.getString(buffer, "UTF-8");   
		            fin.close();        
		        } catch (FileNotFoundException e) {  
		        	e.printStackTrace();  
		        } catch (IOException e) {  
		        	e.printStackTrace();  
		        }  
		        
		        if(mstrWebCallInfo == null || mstrWebCallInfo.isEmpty())
		        	return;
		        
		        mWebCallItemList.clear();
		        
		        try {
					// 文件内容以"export default"开头，其后为JSON对象
					String theJsonStr = mstrWebCallInfo.substring("export default".length());
					JSONObject theJsonObject = new JSONObject(theJsonStr);
					JSONArray theWebCallInfoArray = theJsonObject.getJSONArray("list");
					// On success the cached text becomes just the list array's JSON. If parsing
					// throws, the raw file text stays cached and is non-empty, so no later call
					// reloads it.
					mstrWebCallInfo = theWebCallInfoArray.toString();
					
					int nNum = theWebCallInfoArray.length();
					for(int i=0; i<nNum; ++i)
					{
						JSONObject theWebCallItemJson = theWebCallInfoArray.getJSONObject(i);
						tdxWebCallItem theWebCallItem = new tdxWebCallItem(theWebCallItemJson);
						mWebCallItemList.add(theWebCallItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    	}
    	}
    }
    
    public String GetWebCallInfo()
    {
    	return mstrWebCallInfo;
    }
    
    public class tdxWebCallItem
    {
    	public String mstrName = "";
    	public String mstrFuncDes = "";
    	public String mstrFuncID = "";
    	public String mstrParamDemo = "";
    	
    	public tdxWebCallItem(JSONObject theJsonInfo)
    	{
    		// optString yields an empty string for a missing key. Note that mstrFuncDes is filled
    		// from "ParamDes".
    		mstrName = theJsonInfo.optString("FuncName");
    		mstrFuncDes = theJsonInfo.optString("ParamDes");
    		mstrFuncID = theJsonInfo.optString("FuncID");
    		mstrParamDemo = theJsonInfo.optString("ParamDemo");
    	}
    }
}
