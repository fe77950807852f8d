/*
 * Holds one parsed tabular result: a status header (error code, message, row count, cookie,
 * position), per-field metadata, an ordered list of field keys that fixes column positions, and
 * rows of string cells. Callers fill it with AddResultInfo, AddFieldInfo, AddFieldID and
 * AddFieldCont, each of which reads one JSON array. GetReturnItem then finds a key's index in the
 * key list and returns the cell at that index in the requested row. Once filled, the key list and
 * each row ignore later fills, so column indexes cannot shift.
 */
package com.syvitix.AndroidCore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxT2EEReuslt {
	/**
	 * Every constant's value equals its name without the KEY_ prefix, and each is a String that
	 * can be passed to GetReturnItem as szFieldKey.
	 */
	public static class tdxT2EEKey {
        public static final String KEY_KHH = "KHH";
		public static final String KEY_PAGE = "PAGE";
		public static final String KEY_LIMIT = "LIMIT";
		public static final String KEY_SEX = "SEX";
		public static final String KEY_LAST_DATE = "LAST_DATE";
		public static final String KEY_LAST_TIME = "LAST_TIME";
		public static final String KEY_UP_DATE = "UP_DATE";
		public static final String KEY_UP_TIME = "UP_TIME";
		public static final String KEY_TDXID = "TDXID";
		public static final String KEY_GDDM = "GDDM";
		public static final String KEY_CUST_ID = "CUST_ID";
		public static final String KEY_ZHZT = "ZHZT";
		public static final String KEY_PROV = "PROV";
		public static final String KEY_CITY = "CITY";
		public static final String KEY_REAL = "REAL";
		public static final String KEY_NAME = "NAME";
		public static final String KEY_IP = "IP";
		public static final String KEY_ATYPE = "ATYPE";
		public static final String KEY_AID = "AID";
		public static final String KEY_ATZJZH = "ATZJZH";
		public static final String KEY_BTYPE = "BTYPE";
        public static final String KEY_BFLAG = "BFLAG";
        public static final String KEY_BTZJZH = "BTZJZH";
		public static final String KEY_ACCOUNT = "ACCOUNT";
		public static final String KEY_SID = "SID";
		public static final String KEY_FUN = "FUN";
		public static final String KEY_TYPE = "TYPE";
        public static final String KEY_LOGIN = "LOGIN";
        public static final String KEY_GTRYYB = "GTRYYB";
        public static final String KEY_GTLYYB = "GTLYYB";
        public static final String KEY_REALYYB = "REALYYB";
        public static final String KEY_LOGINYYB = "LOGINYYB";
		public static final String KEY_NICK = "NICK";
        public static final String KEY_OPT = "OPT";
        public static final String KEY_FLOGIN = "FLOGIN";
        public static final String KEY_APASD = "APASD";
        public static final String KEY_RISK_EVAL_ST = "RISK_EVAL_ST";
        public static final String KEY_RISK_EVAL_ST_NAME = "RISK_EVAL_ST_NAME";
        public static final String KEY_CP_RISK_LEVEL = "CP_RISK_LEVEL";
        public static final String KEY_KH_RISK_LEVEL = "KH_RISK_LEVEL";
        public static final String KEY_ADDR = "ADDR";
        public static final String KEY_POST = "POST";
        public static final String KEY_PHONE = "PHONE";
        public static final String KEY_CPHONE = "CPHONE";
        public static final String KEY_EMAIL = "EMAIL";
        public static final String KEY_XGFS = "XGFS";
        public static final String KEY_RGON = "RGON";
        public static final String KEY_DEMO = "DEMO";
        public static final String KEY_OAID = "OAID";
        public static final String KEY_NAID = "NAID";
        public static final String KEY_CTY = "CTY";
        public static final String KEY_MFRS = "MFRS";
        public static final String KEY_LOCAL = "LOCAL";
        public static final String KEY_OP_MFRS = "OP_MFRS";
        public static final String KEY_OP_MAC = "OP_MAC";
        public static final String KEY_OP_IP = "OP_IP";
        public static final String KEY_OP_ACC = "OP_ACC";
        public static final String KEY_GTZJZH = "GTZJZH";
        public static final String KEY_TXPWD = "TXPWD";
        public static final String KEY_GUID = "GUID";
        public static final String KEY_NATION = "NATION";
        public static final String KEY_EDU = "EDU";
        public static final String KEY_ASK = "ASK";
        public static final String KEY_ANS = "ANS";
        public static final String KEY_PNUM = "PNUM";
        public static final String KEY_CPDM = "CPDM";
        public static final String KEY_BD_CPHONE = "BD_CPHONE";
        public static final String KEY_BD_EMAIL = "BD_EMAIL";
        public static final String KEY_L2ID = "L2ID";
        public static final String KEY_DATE = "DATE";
        public static final String KEY_TIME = "TIME";
        public static final String KEY_MONTH = "MONTH";
        public static final String KEY_UPDAY = "UPDAY";
        public static final String KEY_SDATE = "SDATE";
        public static final String KEY_EDATE = "EDATE";
        public static final String KEY_YZM = "YZM";
        public static final String KEY_RELATION = "RELATION";
        public static final String KEY_UPPWD = "UPPWD";
        public static final String KEY_STATUS = "STATUS";
        public static final String KEY_OPWD = "OPWD";
        public static final String KEY_NPWD = "NPWD";
        public static final String KEY_TDX_ATYPE = "TDX_ATYPE";
        public static final String KEY_TDX_BTYPE = "TDX_BTYPE";
        public static final String KEY_TERMOS = "TERMOS";
        public static final String KEY_TERMPROG = "TERMPROG";
        public static final String KEY_TERMTYPE = "TERMTYPE";
        public static final String KEY_ZJHM = "ZJHM";
        public static final String KEY_ZJLX = "ZJLX";
        public static final String KEY_ZJMC = "ZJMC";
        public static final String KEY_ADDRENG = "ADDRENG";
        public static final String KEY_MARKET_CODE = "MARKET_CODE";
        public static final String KEY_SOURCE = "SOURCE";
        public static final String KEY_ZH_AID = "ZH_AID";
    }
    /**
     * Stays -1 until AddResultInfo reads the first header element.
     */
    public int mErrorCode = -1;
    public String mErrorInfo = "";
    /**
     * Copied from header element 2 and never compared with mFieldContList.size(), which is what
     * GetReturnItem uses as its row bound.
     */
    public int mReturnNum = 0;
    public String mCookie = "";
    public String mPos = "";
    /**
     * Keyed by each field's key, so a duplicate key replaces the earlier entry. GetReturnItem does
     * not read this map.
     */
    public HashMap<String, tdxFieldInfo> mFieldInfoMap = new HashMap<String, tdxFieldInfo>();
    /**
     * A key's position in this list is the cell index used for that field in every row.
     */
    public ArrayList<String> mFieldKeyList = new ArrayList<String>();
    /**
     * Rows in the order AddFieldCont appended them.
     */
    public ArrayList<tdxFieldItem> mFieldContList = new ArrayList<tdxFieldItem>();
    /**
     * Reads row 0, which suits single-row results.
     */
    public String GetReturnItem(String szFieldKey)
    {
        return GetReturnItem(szFieldKey, 0);
    }
    /**
     * Example: keys ["KHH","NAME"] and rows [["1","A"],["2","B"]] give GetReturnItem("NAME",1)
     * column 1 of row 1, which is "B". A null key, a row past the end, an unknown key, a null row
     * or a row too short for the column all give "".
     */
    public String GetReturnItem(String szFieldKey, int nRow)
    {
        if((szFieldKey == null) || (nRow >= mFieldContList.size()))
            return "";
        // indexOf compares with equals, so if a key appears twice the first position wins.
        int nCol = mFieldKeyList.indexOf(szFieldKey);
        if(nCol == -1)
            return "";
        tdxFieldItem aFieldItem = mFieldContList.get(nRow);
        if(aFieldItem == null)
            return "";
        return aFieldItem.GetFieldItem(nCol);
    }
    /**
     * Expects [errorCode, errorInfo, returnNum, cookie, pos]. The fields are set in that order, so
     * a missing or unreadable element stops the sequence there: earlier fields hold the new values
     * and later fields keep their old ones.
     */
    public void AddResultInfo(JSONArray aJsonArray)
    {
        try {
            mErrorCode =  aJsonArray.getInt(0);
            mErrorInfo =  aJsonArray.getString(1);
            mReturnNum =  aJsonArray.getInt(2);
            mCookie =  aJsonArray.getString(3);
            mPos =  aJsonArray.getString(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes an array of field-info arrays. A failing entry is skipped on its own, and the others
     * are still stored by their key.
     */
    public void AddFieldInfo(JSONArray aJsonArray)
    {
        int nInfoNum = aJsonArray.length();
        for(int i = 0; i < nInfoNum; i++)
        {
            try {
                JSONArray aJsonFieldInfo = aJsonArray.getJSONArray(i);
                tdxFieldInfo aFileInfo = new tdxFieldInfo(aJsonFieldInfo);
                mFieldInfoMap.put(aFileInfo.mFieldKey, aFileInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Does nothing once any key is stored, so a repeated call cannot append columns. If the first
     * array was empty, the list stays empty and a later call can still fill it.
     */
    public void AddFieldID(JSONArray aJsonArray)
    {
        if(mFieldKeyList.size() > 0)
            return;
        int nNum =  aJsonArray.length();
        for(int i = 0; i < nNum; i++)
        {
            try {
                mFieldKeyList.add(aJsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Appends one row per call. If reading a cell throws, the constructor fails before add, so the
     * whole row is dropped rather than stored partly.
     */
    public void AddFieldCont(JSONArray aJsonArray)
    {
        try {
            tdxFieldItem aFieldItem = new tdxFieldItem(aJsonArray);
            mFieldContList.add(aFieldItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A non-static inner class, so each instance belongs to an enclosing result. It reads [id,
     * key, name, dataType, align, width, hideFlag, catheFlag] by position.
     */
    public class tdxFieldInfo
    {
        public int mFieldID = 0;
        public String mFieldKey = "";
        public String mFieldName = "";
        public int mDataType = 0;
        public int mAlign = 0;
        public int mWidth = 0;
        public int mHideFlag = 0;
        public int mCatheFlag = 0;
        public tdxFieldInfo(JSONArray aJsonArray) throws JSONException
        {
            // optInt and optString return 0 or "" for missing or mismatched elements. None of
            // these reads throws, so a short array gives default values.
            mFieldID = aJsonArray.optInt(0);
            mFieldKey = aJsonArray.optString(1);
            mFieldName = aJsonArray.optString(2);
            mDataType = aJsonArray.optInt(3);
            mAlign = aJsonArray.optInt(4);
            mWidth = aJsonArray.optInt(5);
            mHideFlag = aJsonArray.optInt(6);
            mCatheFlag = aJsonArray.optInt(7);
        }
    }
    /**
     * One row of cells, each stored as a string and addressed by its column position in
     * mFieldKeyList.
     */
    public class tdxFieldItem
    {
        private ArrayList<String> mFieldItemList = new ArrayList<String>();
        public tdxFieldItem()
        {

        }
        public tdxFieldItem(JSONArray aJsonArray) throws JSONException
        {
            AddFieldItem(aJsonArray);
        }
        /**
         * Returns "" past the end, so a row shorter than the key list reads as blank cells.
         */
        public String GetFieldItem(int nIndex)
        {
            if(nIndex >= mFieldItemList.size())
                return "";
            return mFieldItemList.get(nIndex);
        }
        /**
         * Fills only an empty row, so a second call cannot append cells and move columns.
         */
        public void AddFieldItem(JSONArray aJsonArray) throws JSONException
        {
            if(mFieldItemList.size() > 0)
                return;
            int nNum = aJsonArray.length();
            for(int i = 0;i < nNum; i++)
            {
                // If getString throws partway through, the cells already added stay and the
                // exception reaches the caller.
                mFieldItemList.add(aJsonArray.getString(i));
            }
        }
    }
};
