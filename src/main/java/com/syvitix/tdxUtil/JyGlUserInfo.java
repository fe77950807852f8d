/*
 * Holds one trading account row, filled by position from a JSON array; display strings are derived
 * from its numeric codes. GetStrByIndex supplies the columns for a list, and compareTo sorts
 * accounts by trading type.
 */
package com.syvitix.tdxUtil;

import org.json.JSONArray;

public class JyGlUserInfo implements Comparable {

    public int mJylx = 0;
    public int mOnLineFlag = 0;
    public String mszQsmc = "";
    public String mszJylxSm = "";
    public String mszDlzh = "";
    public String mszBind = "";

    public int mQsid = 0;
    public int mYybid = 0;
    public int mZhlb = 0;
    public String mszKhh = "";
    public String mszAType = "";

    public JyGlUserInfo() {
        super();
    }

    /**
     * Array layout: 0 online flag, 1 trading type, 2 name, 3 login account, 4 binding, 5 broker
     * id, 6 branch id, 7 account category, 8 customer number. Missing or mistyped entries fall
     * back to 0 or "".
     */
    public JyGlUserInfo(JSONArray aJsonArray) {
        super();
        mOnLineFlag = aJsonArray.optInt(0, 0);
        mJylx = aJsonArray.optInt(1, 0);
        mszQsmc = aJsonArray.optString(2, "");
        mszDlzh = aJsonArray.optString(3, "");
        mszBind = aJsonArray.optString(4, "");
        mQsid = aJsonArray.optInt(5, 0);
        mYybid = aJsonArray.optInt(6, 0);
        mZhlb = aJsonArray.optInt(7, 0);
        mszKhh = aJsonArray.optString(8, "");
        mszJylxSm = GetJyLxSmByJylx(mJylx);
        // Replaces the name read from index 2 with the lookup of the broker id in QsID.
        mszQsmc = QsID.GetQsNameById(mQsid);
        mszAType = GetAtypeByZhlb(mZhlb);
    }

    /**
     * Codes 0–3 map to their labels; any other code gives "".
     */
    public static String GetJyLxSmByJylx(final int aJylx) {
        String Ret = "";
        switch (aJylx) {
            case 0:
                Ret = "普通";
                break;
            case 1:
                Ret = "信用";
                break;
            case 2:
                Ret = "期货";
                break;
            case 3:
                Ret = "港股";
                break;
            default:
                break;
        }
        return Ret;
    }

    /**
     * Column indexes 0–3 give the type label, broker name, login account and binding; any other
     * index gives "".
     */
    public String GetStrByIndex(int index) {
        String Ret = "";
        switch (index) {
            case 0:
                Ret = mszJylxSm;
                break;
            case 1:
                Ret = mszQsmc;
                break;
            case 2:
                Ret = mszDlzh;
                break;
            case 3:
                Ret = mszBind;
                break;
            default:
                break;
        }
        return Ret;
    }

    @Override
    public int compareTo(Object another) {
        JyGlUserInfo gdInfo = (JyGlUserInfo) another;
        return this.mJylx - gdInfo.mJylx;
    }

    /**
     * Categories 0, 1 and 2 map to fixed codes; every other value gives "".
     */
    public static String GetAtypeByZhlb(int zhlb) {
        String Ret = "";
        if (zhlb == 0) {
            Ret = "1020";
        } else if (zhlb == 1) {
            Ret = "1120";
        } else if (zhlb == 2) {
            Ret = "1220";
        }
        return Ret;
    }

}
