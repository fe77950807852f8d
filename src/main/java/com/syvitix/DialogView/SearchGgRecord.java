/*
 * Keeps a most-recent-first search history in SharedPreferences, in the preferences file named by
 * mRecordName. It stores one string holding all entries joined together, plus an entry count.
 * onNotify adds an entry when it gets the record message with a two-parameter string payload.
 * GetJavaViewInfo reads back the count for info type 9225 or the string for 9226.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

public class SearchGgRecord {
	private Context mContext=null;
	public static final String SEARCH_RECORD = "SEARCH_RECORD";
	public static final String RECORD_NUM    = "RECORD_NUM";
	public static final String RECORD_TXT    = "RECORD_TXT";
	private String mRecordName = SEARCH_RECORD;
	/**
	 * Count limit checked in onNotify after each add; the stored string is also held to at most
	 * 512 characters there.
	 */
	private int mMaxRecord = 8;
	
	public SearchGgRecord(Context context) {
		mContext = context;
	}
	public SearchGgRecord(Context context,String dbName) {
		mContext = context;
		mRecordName = dbName;
	}
	public void SetMaxRecordNum(int nNum)
	{
		mMaxRecord = nNum;
	}
	
	public void onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		switch (nMsgID) {
		case HandleMessage.TDXMSG_ROOTVIEW_SEARCHGGRECORD:
			if(param.getParamNum() == 2){
				// parameter 0 must be a string
				if(param.getParamTypeByNo(0)==3){
					String strCont = param.getParamByNo(0);
					if(strCont != null){
						String szTXT;
						String newTXTArr;
						SharedPreferences sharedPrefs;
						SharedPreferences.Editor editor;
						
						sharedPrefs = mContext.getSharedPreferences(mRecordName,
								Context.MODE_PRIVATE);
						szTXT = sharedPrefs.getString(RECORD_TXT, "");
						int nNum = sharedPrefs.getInt(RECORD_NUM, 0);
						// A match anywhere in the stored string counts as existing; that entry
						// then moves to the front, replace drops every occurrence of it, and nNum
						// is left unchanged.
						int nIndex = szTXT.lastIndexOf(strCont);
						
						editor = sharedPrefs.edit();
						if(nIndex == -1){
							nNum++;
							newTXTArr = strCont + szTXT;
						}else{
							szTXT = szTXT.replace(strCont, "");
							newTXTArr = strCont + szTXT;
						}
						// Trimming cuts at the last ';' three times, e.g. "C;B;A;" becomes
						// "C;B;A", then "C;B", then "C", while nNum drops by one.
						if(mMaxRecord < nNum || 512<newTXTArr.length()){
							String strTemp =newTXTArr;
							for(int i = 0;i<3;i++ ){
								int nMark = strTemp.lastIndexOf(";");
								if(nMark!=-1){
									strTemp = strTemp.substring(0, nMark);
								}
							}
							newTXTArr = strTemp;
							nNum = nNum -1;
						}
						editor.putInt(RECORD_NUM, nNum);
						editor.putString(RECORD_TXT, newTXTArr);
						// commit writes synchronously on the calling thread before the method
						// returns.
						editor.commit();
					}
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	public String GetJavaViewInfo(int nInfoType){
		SharedPreferences sharedPrefs = null;
		String szTXT = "";

		switch (nInfoType) {
		case 9225:
			sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
			int nNum = sharedPrefs.getInt(RECORD_NUM, 0);
			// The count comes back as decimal text; any other info type returns an empty string.
			szTXT = nNum + "";
			break;

		case 9226:
			sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
			szTXT = sharedPrefs.getString(RECORD_TXT, "");
			break;
		default:
			break;
		}
		return szTXT;
	}
	
}
