/*
 * Keeps one shared instance that remembers the selected entry across runs by saving its JSON
 * string under a fixed preferences domain and key. On each restore or change it loads an ID remap
 * table for that entry. The constructor restores the saved entry and its table, and
 * SetCurQsTradeInfo saves a new entry and reloads the table. GetQsUIID maps an ID through the
 * table and falls back to the input, while IniReader replaces the table from any properties file.
 */
package com.syvitix.tdxQsTrade;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class tdxQsTradeManager {

	// 所有券商的信息
	protected ArrayList<tdxQsTradeInfo> mListQsTradeInfo;
	// 当前选中的券商信息
	public tdxQsTradeInfo mCurQsTradeInfo;

	
	private static final String KEY_DOMAIN = "QsTradeManager";
	private static final String KEY_CurQSTradeInfo = "CurQSTradeInfo";
	protected Context mContext;
	protected Properties mQsTradeIdMap;

	
	public tdxQsTradeManager(Context context) 
	{
		mContext = context;
		mListQsTradeInfo = new ArrayList<tdxQsTradeInfo>();
		tdxSharedReferences theSaveRef = new tdxSharedReferences(mContext, KEY_DOMAIN);
		String strCurQsTradeInfo = theSaveRef.getStringValue(KEY_CurQSTradeInfo);
		
		tdxQsTradeInfo theQsTradeInfo = new tdxQsTradeInfo();
		// If the stored string is absent or malformed, no current entry is set and no table is
		// loaded.
		if (theQsTradeInfo.LoadQsTradeInfoFromString(strCurQsTradeInfo))
		{
			mCurQsTradeInfo = theQsTradeInfo;
			LoadQSTradeIDMap();
		}
	}
	
	// 获取当前的券商信息
	public tdxQsTradeInfo GetCurQsTradeInfo()
	{
		return mCurQsTradeInfo;
	}
	
	// 设置当前选中的券商信息 	
	public void SetCurQsTradeInfo(tdxQsTradeInfo theQsTradeInfo)
	{
		mCurQsTradeInfo = theQsTradeInfo;
		tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext, KEY_DOMAIN);
		// theQsTradeInfo must be non-null, since it is serialized here right after being assigned.
		theSharedReference.putValue(KEY_CurQSTradeInfo, mCurQsTradeInfo.GetQsTradeInfoString());
		LoadQSTradeIDMap();
	}

	
	public static tdxQsTradeManager mtheQsTradeManager = null;
	public static tdxQsTradeManager getTdxQsTradeManage(Context context )
	{
		// Double-checked locking builds the instance once. context is used only on that first
		// call; a null context then returns null and creates nothing.
		if (mtheQsTradeManager == null)
		{
			synchronized (tdxQsTradeManager.class) 
			{
				if (mtheQsTradeManager == null)
				{
					if (context == null)
					{
						return null;
					}
					mtheQsTradeManager = new tdxQsTradeManager(context);
				}
			}
		}
		return mtheQsTradeManager;
	}
	
	// 加载特殊的券商id对应表
	protected void LoadQSTradeIDMap()
	{
		if (mCurQsTradeInfo != null)
		{	
			String fileName = tdxAppFuncs.getInstance().GetUserDataPath();
			// The path pieces are joined with no added separator; for example, mStrQsid "12" gives
			// user data path + "syscfg/qs12/tradeidmap.ini".
			fileName = fileName + String.format("syscfg/qs%s/tradeidmap.ini", mCurQsTradeInfo.mStrQsid);
			try 
			{
				tdxIniLoad theIni = new tdxIniLoad(fileName);
				mQsTradeIdMap = theIni.GetHashMap("TradeID");
			} catch (IOException e) 
			{
				e.printStackTrace();
				// Clearing the table makes GetQsUIID return every ID unchanged.
				mQsTradeIdMap = null;
			}
		}
	}
	
	public void IniReader(String fileName) 
	{
		try 
		{
			// The old table is replaced before the file is opened, so a failed open leaves it null
			// rather than stale.
			mQsTradeIdMap = new Properties();
			FileInputStream fis = new FileInputStream(fileName);
			mQsTradeIdMap.load(fis);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			mQsTradeIdMap = null;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			mQsTradeIdMap = null;
		}
	}

	public String GetQsUIID(String strUIID)
	{
		if (mQsTradeIdMap != null)
		{
			if (mQsTradeIdMap.containsKey(strUIID))
			{
				return (String) mQsTradeIdMap.get(strUIID);
			}
		}
		
		// With no table or no matching key, the input comes back as is; for example, "x" returns
		// "x".
		return strUIID;
	}
}
