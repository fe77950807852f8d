package com.syvitix.jyViewV2.CfgDefine;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 证券市场信息: the static trade data of the security on an order screen, read from the JSON array
 * that the view answers to "SCINFO2" (V2JyBaseViewCtroller.GetScinfo2, "[]" without a code), or
 * filled by the screen from the 102 reply. Array positions: 0 市场, 1 账户类别, 2 小数位数,
 * 3 股份挂账标志, 4 币种, 5 数量单位, 6 计量单位.
 */
public class tdxScinfo2 {
    public int mSc = -1;        //市场
    public int mZhlb = -1;      //账户类别
    public int mXs = 2;         //价格小数位数
    public int mGzbz = -1;      //股份挂账标志, 不小于0时按"张"计
    public int mBz = -1;        //币种
    public int mXsdw = 100;     //委托数量单位
    public String mstrJldw = "股";//计量单位
    private boolean mbValidate = false;

    /**
     * Loads the SCINFO2 reply. An empty array or a reply that does not parse leaves the info
     * invalid; a missing position keeps its current value.
     */
    public void LoadScInfo2(String szJson) {
        // Cleared first, so an empty or unparsable reply reports invalid even after an earlier
        // good load. The fields keep their earlier values.
        mbValidate = false;
        try {
            JSONArray theJson = new JSONArray(szJson);
            // Returns before any field changes.
            if (theJson.length() == 0)
                return;
            mSc = theJson.optInt(0, mSc);
            mZhlb = theJson.optInt(1, mZhlb);
            mXs = theJson.optInt(2, mXs);
            mGzbz = theJson.optInt(3, mGzbz);
            mBz = theJson.optInt(4, mBz);
            mXsdw = theJson.optInt(5, mXsdw);
            // Uses the mGzbz just read from position 3, so it must stay after that read. A missing
            // position 6 gives "张" when mGzbz >= 0, otherwise "股".
            mstrJldw = theJson.optString(6, mGzbz >= 0 ? "张" : "股");
            mbValidate = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isValidate() {
        return mbValidate;
    }

    public void SetIsValidate(boolean bValidate) {
        mbValidate = bValidate;
    }
}
