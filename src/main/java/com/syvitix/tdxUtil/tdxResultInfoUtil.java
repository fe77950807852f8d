/*
 * Builds JSON array replies in one layout: a head row [errCode, errInfo, count, cookie, pos], then
 * a key row, then an empty array, then any value rows. getResultJsonFromIX fills that layout from
 * a JIXCommon cursor, using the JSONArray overload of getCorrectReturnInfo so it can append rows.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;

/**********************************************
 Description: 构造返回JSON数据的工具类
 */

public class tdxResultInfoUtil {
    private static String errorHeadFormat="[[%d,\"%s\",%d,\"%s\",%d],[],[]]";
    /**
     * valueArr is appended as one fourth element. For example, keys ["A"] and values ["x"] give
     * [[0,"",1,"",0],["A"],[],["x"]].
     */
    public static String getCorrectReturnInfo( int nErrCode, String szErrInfo, int num, String szCookie,int pos,JSONArray keyArr,JSONArray valueArr){
        return getCorrectReturnInfo(nErrCode,szErrInfo,num,szCookie,pos,keyArr).put(valueArr).toString();
    }
    /**
     * Returns the array itself, not text, so callers can append value rows after the empty third
     * element.
     */
    public static JSONArray getCorrectReturnInfo( int nErrCode, String szErrInfo, int num, String szCookie,int pos,JSONArray keyArr){
        JSONArray jsonArr=new JSONArray();
        jsonArr.put(getHeadInfo(nErrCode,szErrInfo,num,szCookie,pos));
        jsonArr.put(keyArr);
        jsonArr.put( new JSONArray());
        return jsonArr;
    }
    /**
     * An empty key becomes "RESULT" and an empty or null value becomes "". For example, ("", null)
     * gives [[head],["RESULT"],[],[""]].
     */
    public static String getCorrectReturnInfo( int nErrCode, String szErrInfo, int num, String szCookie,int pos,String szKey,String szValue){
        JSONArray jsonArr=new JSONArray();
        String strKey=TextUtils.isEmpty(szKey)?"RESULT":szKey;
        String strValue=TextUtils.isEmpty(szValue)?"":szValue;
        jsonArr.put(getHeadInfo(nErrCode,szErrInfo,num,szCookie,pos));
        jsonArr.put(  new JSONArray().put(strKey));
        jsonArr.put( new JSONArray());
        jsonArr.put(  new JSONArray().put(strValue) );
        return jsonArr.toString();
    }
    /**
     * Error reply with zero count, empty cookie, zero position and no key or value rows.
     */
    public static String getErrorRetunInfo(int nErrCode, String szErrorInfo) {
            JSONArray theErrInfo = new JSONArray();

            JSONArray theFirstRow = new JSONArray();

            theFirstRow.put(nErrCode);
            theFirstRow.put(szErrorInfo);
            theFirstRow.put(0);
            theFirstRow.put("");
            theFirstRow.put(0);

            theErrInfo.put(theFirstRow);
            theErrInfo.put(new JSONArray());
            theErrInfo.put(new JSONArray());
            return theErrInfo.toString();
    }
    private static JSONArray getHeadInfo(int nErrCode, String szErrInfo, int num, String szCookie,int pos){
        JSONArray headJson=new JSONArray();
        headJson.put(nErrCode);
        headJson.put(szErrInfo);
        headJson.put(num);
        headJson.put(szCookie);
        headJson.put(pos);
        return headJson;
    }

    /**
     * Rewinds the cursor first, so rows are always read from the start. The head count is
     * GetTotalReturn, and each row takes GetFieldNum values before MoveNext advances.
     */
    public static String getResultJsonFromIX(JIXCommon theJIXCommon)
    {
        theJIXCommon.MoveToFirst();
        int fieldNum = theJIXCommon.GetFieldNum();
        JSONArray keyJsonArray = new JSONArray();
        //加入键值
        for (int i = 0; i < fieldNum; i++) {
            keyJsonArray.put(theJIXCommon.GetFieldKeyAt(i));
        }

        int retNo = theJIXCommon.GetTotalReturn();
        JSONArray resultJson = getCorrectReturnInfo(0, "", retNo, "", 0, keyJsonArray);
        //加入数据
        for (int i = 0; i < retNo; i++) {
            JSONArray valueJson = new JSONArray();
            for (int j = 0; j < fieldNum; j++) {
                valueJson.put(theJIXCommon.GetItemValue(j));
            }
            resultJson.put(valueJson);
            theJIXCommon.MoveNext();
        }
        return resultJson.toString();
    }
}
