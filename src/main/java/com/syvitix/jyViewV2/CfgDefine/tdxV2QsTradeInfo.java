/*
 * Holds one broker's trading configuration parsed from a JSON object: identifiers, a site id per
 * trading kind, a few flags, the account-length limit and the login modes the broker offers. The
 * constructor fills the scalar fields, and login modes are added later through
 * LoadTdxLoginModeByJsonString. That method makes the first loaded mode the current one unless
 * SetCurLoginMode picks another. The static host-type constants select both a label and a site id.
 */
package com.syvitix.jyViewV2.CfgDefine;

import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxV2QsTradeInfo {
    public String mstrClassificationName = "";//券商名称
    public String mstrQsTag = "";//券商编码
    public int mQsId = 0;//券商ID
    public String mstrQsjc = "";//券商简称
    public int mHqSite = 0;//行情主站Id
    public int mPtjyStie = 0;//普通交易站点ID
    public int mXyjySite = 0;//信用交易站点ID
    public int mQhjySite = 0;//期货交易站点ID
    public int mOtcjySite = 0;//场外交易站点ID
    public int mQqjySite = 0;//期权交易站点ID
    public int mMustTXMM = 0;
    public int mMustDTKL = 0;
    public int mZJZHMaxLen = 0;//资金账号最大长度
    /**
     * Only grows; loading modes again appends to the entries already present.
     */
    public ArrayList<tdxLoginMode> mListLoginMode = new ArrayList<>();
    public tdxLoginMode mCurLoginMode = new tdxLoginMode();//当前使用的登录模式

    public static final String KEY_CLASSIFICATIONNAME = "szClassificationName";//券商名称
    public static final String KEY_QSTAG = "szQsTag";//券商编码
    public static final String KEY_QSID = "nQsId";//券商ID
    public static final String KEY_QSJC = "szQsJc";//券商简称
    public static final String KEY_HQSite = "nHQSite";//行情主站Id
    public static final String KEY_PTJYSITE = "nPtjySite";//普通交易站点ID
    public static final String KEY_XYJYSITE = "nXyjySite";//信用交易站点ID
    public static final String KEY_QQJYSITE = "nQqjySite";//期权交易站点ID
    public static final String KEY_QHJYSITE = "nQhjySite";//期货交易站点ID
    public static final String KEY_OTCJYSITE = "nOtcjySite";//场外交易站点ID
    public static final String KEY_MUSTTXMM = "nMustTXMM";
    public static final String KEY_MUSTDTKL = "nMustDTKL";
    public static final String KEY_ZHZGNAXLEN = "nZJZHMaxLen";//资金账号最大长度

    public static final int HOSTYPE_PT = 0;//普通交易
    public static final int HOSTYPE_XY = 1;//信用交易
    public static final int HOSTYPE_QH = 2;//期货交易
    public static final int HOSTYPE_GG = 3;//港股交易
    public static final int HOSTYPE_QQ = 4;//期权交易
    public static final int HOSTYPE_MNJY = 99;//模拟交易


    public tdxV2QsTradeInfo(String szJson) {
        // The initial current mode gets type 9 before parsing. It stays current until the first
        // login mode is loaded or SetCurLoginMode replaces it.
        mCurLoginMode.mType = 9;
        try {
            // A missing key keeps its default of "" or 0. Malformed JSON prints a stack trace and
            // leaves every field at its default.
            tdxJSONObject theJson = new tdxJSONObject(szJson);
            mstrClassificationName = theJson.optString(KEY_CLASSIFICATIONNAME, "");
            mstrQsTag = theJson.optString(KEY_QSTAG, "");
            mQsId = theJson.optInt(KEY_QSID, 0);
            mstrQsjc = theJson.optString(KEY_QSJC, "");
            mHqSite = theJson.optInt(KEY_HQSite, 0);
            mPtjyStie = theJson.optInt(KEY_PTJYSITE, 0);
            mXyjySite = theJson.optInt(KEY_XYJYSITE, 0);
            mQqjySite = theJson.optInt(KEY_QQJYSITE, 0);
            mQhjySite = theJson.optInt(KEY_QHJYSITE, 0);
            mOtcjySite = theJson.optInt(KEY_OTCJYSITE, 0);
            mMustDTKL = theJson.optInt(KEY_MUSTDTKL, 0);
            mMustTXMM = theJson.optInt(KEY_MUSTTXMM, 0);
            mZJZHMaxLen = theJson.optInt(KEY_ZHZGNAXLEN, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class tdxLoginMode {
        public int mType = 0;
        public String mstrZhDes = "";
        public int mHosttypeMask = 0;

        public tdxLoginMode() {

        }

        public tdxLoginMode(JSONArray theJsonArray) {
            LoadByJsonArray(theJsonArray);
        }

        /**
         * Reads the array as [type, description, host-type mask]. Missing positions give 0 or "",
         * and a null array leaves the current values unchanged.
         */
        public void LoadByJsonArray(JSONArray theJsonArray) {
            if (null != theJsonArray) {
                mType = theJsonArray.optInt(0, 0);
                mstrZhDes = theJsonArray.optString(1, "");
                mHosttypeMask = theJsonArray.optInt(2, 0);
            }
        }
    }

    /**
     * Only codes 0 to 4 have a label; HOSTYPE_MNJY (99) and any other value give an empty string.
     */
    public static String GetHosttypeJylxStr(int nHostType) {
        return (nHostType == HOSTYPE_PT) ? "普通交易" :
                (nHostType == HOSTYPE_XY) ? "信用交易" :
                        (nHostType == HOSTYPE_QH) ? "期货交易" :
                                (nHostType == HOSTYPE_GG) ? "港股交易" :
                                        (nHostType == HOSTYPE_QQ) ? "期权交易" : "";
    }

    public int GetCurJySiteIDByHostType(int nHostType) {
        int nRet = 0;
        // Hong Kong and every unlisted type, including 99, use the normal trading site; mOtcjySite
        // is never returned here.
        switch (nHostType) {
            case HOSTYPE_PT:
                nRet = mPtjyStie;
                break;
            case HOSTYPE_QH:
                nRet = mQhjySite;
                break;
            case HOSTYPE_QQ:
                nRet = mQqjySite;
                break;
            case HOSTYPE_XY:
                nRet = mXyjySite;
                break;
            case HOSTYPE_GG:
                nRet = mPtjyStie;
                break;
            default:
                nRet = mPtjyStie;
                break;
        }
        return nRet;
    }

    protected tdxLoginMode GetTdxLoginMode() {
        tdxLoginMode theLoginMode = new tdxLoginMode();
        // Only the first mode added to an empty list replaces the initial current mode; later
        // additions leave the current mode alone.
        if (mListLoginMode.size() == 0) {
            mCurLoginMode = theLoginMode;
        }
        mListLoginMode.add(theLoginMode);
        return theLoginMode;
    }

    public void LoadTdxLoginModeByJsonString(String strJsonInfo) {
        try {
            JSONArray theJsonArray = new JSONArray(strJsonInfo);
            int nNum = theJsonArray.length();
            for (int i = 0; i < nNum; i++) {
                // The mode is appended before its item is read. If item i is not an array, the
                // exception ends the loop and leaves that mode in the list with its defaults,
                // while earlier modes are kept.
                tdxLoginMode theLoginMode = GetTdxLoginMode();
                JSONArray theJsonItem = theJsonArray.getJSONArray(i);
                theLoginMode.LoadByJsonArray(theJsonItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void SetCurLoginMode(tdxLoginMode loginMode) {
        // A null argument is ignored, so the existing current mode stays usable.
        if (loginMode != null) {
            mCurLoginMode = loginMode;
        }
    }

}
