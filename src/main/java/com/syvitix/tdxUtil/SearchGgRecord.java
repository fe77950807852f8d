/*
 * Keeps a short history of search entries in a private SharedPreferences file named by
 * mRecordName: RECORD_TXT holds all entries joined newest first, each as ;setcode;code;name, and
 * RECORD_NUM holds how many there are. AddRecord builds an entry from its parts and onNotify takes
 * a ready-made one from a message; both pass it to ProcessRecord, which moves or prepends it,
 * trims the oldest entry when a limit is passed, and writes both keys. GetJavaViewInfo reads the
 * count or the text back for a given info type.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

public class SearchGgRecord {
    public static final String SEARCH_RECORD = "SEARCH_RECORD";
    public static final String RECORD_NUM = "RECORD_NUM";
    public static final String RECORD_TXT = "RECORD_TXT";

    private Context mContext = null;
    private String mRecordName = SEARCH_RECORD;
    private int mMaxRecord = 8;
    private int mRecordnum = 0;
    public SearchGgRecord(Context context)
    {
        mContext = context;

        SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
        String szNum = "" + sharedPrefs.getInt(RECORD_NUM, 0);
        try{
            mRecordnum = Integer.parseInt(szNum);
        }
        catch (Exception e)
        {
            mRecordnum = 0;
        }
    }

    /**
     * Does not read the stored count, so GetCurRecordNum reports 0 until ProcessRecord first loads
     * it.
     */
    public SearchGgRecord(Context context, String szRecordName)
    {
        mContext = context;
        mRecordName = szRecordName;

    }

    public void SetMaxRecordNum(int nNum)
    {
        mMaxRecord = nNum;
    }

    public int GetCurRecordNum()
    {
        return mRecordnum;
    }

    public void AddRecord(int nSetCode, String szCode, String szName)
    {
        if(szCode==null||szCode.isEmpty())return;
        if(szName==null||szName.isEmpty()) szName = " ";
        // AddRecord(1, "600000", "") yields ;1;600000; followed by a space, keeping three fields
        // per entry so trimming by semicolons stays aligned.
        String szRecordInfo = String.format(";%d;%s;%s", nSetCode, szCode, szName);
        ProcessRecord(szRecordInfo);
    }

    public void onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
        if (nMsgID == HandleMessage.TDXMSG_ROOTVIEW_SEARCHGGRECORD){
            if(param.getParamNum()!=2|| param.getParamTypeByNo(0) != 3)return;
            String szCont = param.getParamByNo(0);
            ProcessRecord(szCont);
        }
    }

    protected void ProcessRecord(String szRecord)
    {
        if(szRecord==null||szRecord.isEmpty())return;

        SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
        String szOldTXTArr = sharedPrefs.getString(RECORD_TXT, "");
        mRecordnum = sharedPrefs.getInt(RECORD_NUM, 0);
        String szTXTArr = szOldTXTArr;
        int nValue = szOldTXTArr.lastIndexOf(szRecord);//  判断是否存在记录。
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if(nValue == -1)//无记录
        {
            mRecordnum++;
            szTXTArr  = szRecord + szOldTXTArr;
        } else{
            //将szRecord 替换原 记录
            szRecord = szRecord.replaceAll("\\(", "<");
            szRecord = szRecord.replaceAll("\\)", ">");

            String szTXT = szOldTXTArr.replaceAll("\\(", "<");
            szTXT = szTXT.replaceAll("\\)", ">");

            szTXT = szTXT.replace(szRecord, "");

            szTXT = szRecord + szTXT;
            szTXTArr = szTXT.replaceAll("<", "\\(");
            szTXTArr = szTXTArr.replaceAll(">", "\\)");
        }
        // Cutting at the last three semicolons drops the oldest entry, only one per call: with the
        // default maximum of 8, a ninth new entry brings the count back to eight.
        if(mMaxRecord<mRecordnum||1024<szTXTArr.length()) {//如果超过最大记录值 需要裁剪记录：值最大1024
            String strTemp = szTXTArr;
            for (int i =0 ; i< 3;i++) {
                int nMark = strTemp.lastIndexOf(";");
                if(nMark!=-1)
                    strTemp = strTemp.substring(0,nMark);
            }
            szTXTArr = strTemp;
            mRecordnum--;
        }
        editor.putInt(RECORD_NUM, mRecordnum);
        editor.putString(RECORD_TXT, szTXTArr);
        editor.commit();
    }

    /**
     * 9225 returns the stored count as text, 9226 the raw entry string newest first, and any other
     * type returns an empty string.
     */
    public String GetJavaViewInfo(int nInfoType)
    {
        String szTXT = "";
        switch (nInfoType)
        {
            case 9225://获取输入搜索记录条数
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
                szTXT = "" + sharedPrefs.getInt(RECORD_NUM, 0);
                break;
            case 9226://输入搜索记录 从最后一次记录向前记录。读取是需要。
                sharedPrefs = mContext.getSharedPreferences(mRecordName, Context.MODE_PRIVATE);
                szTXT = sharedPrefs.getString(RECORD_TXT, "");
                break;
        }
        return szTXT;
    }
}
