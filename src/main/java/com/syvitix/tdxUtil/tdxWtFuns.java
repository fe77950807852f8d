/*
 * Formats numbers for display in units of 万 (10^4) and 亿 (10^8). It also reshapes a JIXCommon
 * result set into a nested JSONArray: a status row, a field-ID row, a field-description row, then
 * one row per record. The formatters are independent static functions. The converter reads the
 * column count and row count first, then walks the fields and moves the record cursor line by
 * line.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxWtFuns {

    public static final String N_A = "N/A";

    /**
     这个函数用来字符化整型
     @param  ltmp 整型数据
     @return 字符化的数量 如果是一般的数值就原样输出，> 1万就以xx万为单位输出，>亿则以xx亿为单位，超过以上范围返回N/A
     */
    public static String MakeLong(long ltmp)
    {
        String szRet = N_A;

        // Both extremes return N/A. Excluding Long.MIN_VALUE also stops Math.abs from overflowing
        // to a negative number.
        if( (Long.MAX_VALUE > ltmp) && ( ltmp > Long.MIN_VALUE) )
        {
            if( Math.abs(ltmp) < 10000 ){
                szRet = ltmp+"";
            }else if( Math.abs(ltmp) < 1000000 ) {
                // Examples: 12345 becomes "1.2万", 1234567 becomes "123万" and 123456789 becomes
                // "1.2亿". Negative values keep their sign, so -9999 becomes "-9999".
                szRet = String.format("%.1f万",(ltmp/10000.0));
            }else if( Math.abs(ltmp)< 100000000 ){
                szRet = String.format("%.0f万",(ltmp/10000.0));
            }else{
                szRet = String.format("%.1f亿",(ltmp/10000.0/10000.0));
            }
        }

        return szRet;
    }

    /**
     这个函数用来字符化浮点
     @param  dtmp 浮点型数据
    @return 字符化的数值，超出范围返回N/A
     */
    public static String MakeDouble(double dtmp)
    {
        String szRet = N_A;

        // Positive and negative infinity, and ±Double.MAX_VALUE itself, give N/A.
        if( (!(Double.MAX_VALUE <= dtmp )) && (!(dtmp <= -Double.MAX_VALUE) ) )
        {
            // Examples: 123.456 gives "123.46", 5678.9 gives "5679", 12345 gives "1.2万", 123456789
            // gives "1.23亿" and 1234567890 gives "12.3亿".
            if( Math.abs(dtmp) < 1000 ){
                szRet = String.format("%.2f",dtmp);
            }else if( Math.abs(dtmp) < 10000 ){
                szRet = String.format("%.0f",dtmp);
            }else if( Math.abs(dtmp) < 1000000 ){
                szRet = String.format("%.1f万",dtmp/10000);
            }else if( Math.abs(dtmp)< 100000000 ) {
                szRet = String.format("%.0f万",dtmp/10000);
            }else if(Math.abs(dtmp)< 1000000000) {
                szRet = String.format("%.2f亿",dtmp/10000/10000);
            }else if(Math.abs(dtmp)< 10000000000D) {
                szRet = String.format("%.1f亿",dtmp/10000/10000);
            }else{
                szRet = String.format("%.0f亿",dtmp/10000/10000);
            }
        }

        return szRet;
    }

    /**
     用来将JIXCommon中的委托数据转换为WEBT2EE的形式
     @param  theJIXComm 数据源
     @return Json 目标数据
     */
    public static JSONArray GetWebT2EEFromJIXComm(JIXCommon theJIXComm) throws JSONException {
        //先初始化一下变量
        int nColNum = theJIXComm.GetFieldNum();	//列数
        int nTotalNum = theJIXComm.GetTotalReturn();	//返回的行数

        //构造返回结果
        JSONArray theResult = new JSONArray();

        //第零行
        JSONArray theReturnInfo = new JSONArray();
        theReturnInfo.put("0");	//return0
        // Row 0 holds, in order: "0"; the error message, but only when no rows came back; the row
        // count as text; the cookies; then either the next page ID or, when rows exist and an
        // error message is present, that message.
        if( 0 == nTotalNum ){
            theReturnInfo.put(theJIXComm.GetErrmsg());
        }else{
            theReturnInfo.put("");
        }
        theReturnInfo.put(nTotalNum+"");	//return2
        theReturnInfo.put(theJIXComm.GetCookies());	//return3
        if( 0 == nTotalNum ){
            theReturnInfo.put(theJIXComm.GetNextPageId());	//return4  //没有返回时 放nextID
        }else{
            if( !TextUtils.isEmpty(theJIXComm.GetErrmsg()) ){
                theReturnInfo.put(theJIXComm.GetErrmsg());	//有ErrMsg返回,直接放回即可
            }else{
                theReturnInfo.put(theJIXComm.GetNextPageId());	//return4
            }
        }

        theResult.put( theReturnInfo );

        //第1行
        JSONArray theFileJson = new JSONArray();

        //第2行
        JSONArray theFileJsonEx = new JSONArray();

        for(int i = 0;i < nColNum;i++){
            theFileJson.put("F"+theJIXComm.GetFieldIDAt(i));

            String szFiledInfo = theJIXComm.GetFieldInfoAt(i);
            // Each field info string must parse as a JSON array of at least seven elements. It is
            // reordered as element 0, element 0 prefixed with "F", then elements 4, 1 and 2, an
            // empty string, and elements 5 and 6. A shorter or malformed entry throws
            // JSONException to the caller.
            JSONArray theJsonFiledInfo = new JSONArray(szFiledInfo);
            JSONArray theFileJsonExLine = new JSONArray();
            theFileJsonExLine.put(theJsonFiledInfo.get(0));
            theFileJsonExLine.put("F"+theJsonFiledInfo.get(0));
            theFileJsonExLine.put(theJsonFiledInfo.get(4));
            theFileJsonExLine.put(theJsonFiledInfo.get(1));
            theFileJsonExLine.put(theJsonFiledInfo.get(2));
            theFileJsonExLine.put("");
            theFileJsonExLine.put(theJsonFiledInfo.get(5));
            theFileJsonExLine.put(theJsonFiledInfo.get(6));

            theFileJsonEx.put(theFileJsonExLine);
        }

        theResult.put( theFileJson );
        theResult.put( theFileJsonEx );

        for(int i = 0;i < nTotalNum;i++)
        {
            // Data lines are numbered from 1, so record i is read after moving to line i + 1.
            theJIXComm.MoveToLine( i + 1 );
            JSONArray theContJson = new JSONArray();
            for(int j = 0;j < nColNum;j++){
                theContJson.put( theJIXComm.GetItemValue(j) );
            }

            theResult.put(theContJson);
        }

        return theResult;
    }

}
