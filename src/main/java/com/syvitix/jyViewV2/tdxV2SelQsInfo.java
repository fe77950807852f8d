package com.syvitix.jyViewV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选中的券商信息: the broker and branch (营业部) chosen for a trade login, built by hand or read
 * from the JSON that the view answers to "gettdxqsinfobyqsid" and "gettdxqsinfobyindex"
 * (see tdxV2JyUtil). The JSON keys follow the naming of tdxV2QsTradeInfo.
 */
public class tdxV2SelQsInfo {
    /**
     * These keys must match the JSON the view answers, or the fields silently fall back to their
     * defaults.
     */
    public static final String KEY_QSID = "nQsId";//券商ID
    public static final String KEY_QSMC = "szQsmc";//券商名称
    public static final String KEY_YYBID = "nYybId";//营业部ID
    public static final String KEY_YYBMC = "szYybmc";//营业部名称
    public static final String KEY_HOSTTYPE = "nHostType";//交易类型
    public static final String KEY_YYBHOSTTYPE = "nYybHostType";//营业部交易类型
    public static final String KEY_BRANCHNUM = "nBranchNum";//营业部个数

    public int mQsid = 0;
    public String mstrQsmc = "";
    public int mYybid = 0;
    public String mstrYybmc = "";
    public int mHostType = 0;
    public int mYybHostType = 0;
    public int mBranchNum = 0;

    /**
     * Used when building the info by hand. Each field stays 0 or "" until set.
     */
    public tdxV2SelQsInfo() {
    }

    public tdxV2SelQsInfo(String szJson) {
        // A reply that does not parse leaves the defaults, so mQsid stays 0 (no broker).
        if (szJson == null || szJson.isEmpty())
            return;
        try {
            // Only this parse can throw, because optInt and optString never do. So either every
            // field is read or none is, and a missing key gives the same 0 or "" as the defaults.
            JSONObject theJson = new JSONObject(szJson);
            mQsid = theJson.optInt(KEY_QSID, 0);
            mstrQsmc = theJson.optString(KEY_QSMC, "");
            mYybid = theJson.optInt(KEY_YYBID, 0);
            mstrYybmc = theJson.optString(KEY_YYBMC, "");
            mHostType = theJson.optInt(KEY_HOSTTYPE, 0);
            mYybHostType = theJson.optInt(KEY_YYBHOSTTYPE, 0);
            mBranchNum = theJson.optInt(KEY_BRANCHNUM, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
