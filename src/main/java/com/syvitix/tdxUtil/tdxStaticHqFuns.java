/*
 * Static helpers for quote display: a colour from comparing two numeric strings, blanking of zero
 * values, and a JSON text describing a security with its code, market number and name.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 一些行情相关的静态方法
 *
 */
public class tdxStaticHqFuns {

    /*
       比较字串的大小, 返回对应颜色
     */
    public static int GetCmpColor(String szCmpBase, String szValue){
        // Empty input gives the "Level" colour. A parse failure sets both values to 0, and a new
        // value below 0.00001 (zero or negative) also gives "Level". Otherwise "Up" means the
        // value is above the base and "Down" means below it; for example base "10.5" with value
        // "10.8" gives "Up", and equal values stay "Level".
        double xold = 0.0,xnew = 0.0;
        int nLevelColor = tdxColorSetV2.getInstance().GetDefaultColor("Level");
        if (TextUtils.isEmpty(szCmpBase)||TextUtils.isEmpty(szValue)){
            return nLevelColor;
        }

        try {
            xnew = Double.parseDouble(szValue);
            xold = Double.parseDouble(szCmpBase);
        } catch (Exception e) {
            e.printStackTrace();
            xnew = 0.0;
            xold = 0.0;
        }
        
        if (xnew < 0.00001) {
            return nLevelColor;
        }
        
        if (xold < xnew){
            nLevelColor = tdxColorSetV2.getInstance().GetDefaultColor("Up");
        }else if (xnew < xold){
            nLevelColor = tdxColorSetV2.getInstance().GetDefaultColor("Down");
        }

        return nLevelColor;
    }

    //内部静态方法，转换0 为空格
    public static String ZeroToSpace(String szValue){
        // "0.00" and negative numbers such as "-3" become "". Text that does not parse, such as
        // "abc", is returned unchanged after the exception is logged.
        String szResult = szValue;

        if (TextUtils.isEmpty(szResult)){
            return "";
        }
        try{
            if (Double.parseDouble(szResult) < 0.00001) {
                szResult = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return szResult;
    }

    /**
     * 获取标准的 JS 字串
     * */
    public static String GetJsZqInfoStr(String code, int setcode, String name){
        // Null code or name becomes "". Each value is written under two key sets, so ("000001", 1,
        // "X") yields ZQCODE and zqdm "000001", ZQNAME and zqname "X", and ZQSETCODE and domain 1.
        if (code == null){
            code = "";
        }
        if (name == null){
            name = "";
        }
        JSONObject jsZqInfo = new JSONObject();
        try {
            jsZqInfo.put("ZQCODE", code);
            jsZqInfo.put("ZQNAME", name);
            jsZqInfo.put("ZQSETCODE", setcode);
            jsZqInfo.put("zqdm", code);
            jsZqInfo.put("zqname", name);
            jsZqInfo.put("domain", setcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsZqInfo.toString();
    }
}
