/*
 * Loads a list of entries from a JSON file and answers substring searches over it. The file and
 * the field list depend on a trade type and on the current user's qsid. InitData must run first:
 * it takes the path and a comma-separated field list from trade config and keeps the third and
 * fourth field ids. ParsingRzjsondata then reads the file through ResolveTxtFile, parses it with
 * tdxJsonJx.ProecessT2EEResult and refills the shared list with one entry per returned row.
 * GetSearchGpdm, GetSearchGpdmmc and GetInitGpdm return the entries as "F140|F141|item3|item4"
 * strings: the first two filter them, the last returns them all.
 */
package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxGpInfoToPing;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

//融资融券可融资标的信息
public class tdxRzRqGpdmUtil {
    /**
     * Only handed to each entry's constructor, which ignores it.
     */
    private Context mContext = null;
    /**
     * Comma-separated field ids taken from trade config; only the third and fourth items are kept,
     * in mFunc3 and mFunc4.
     */
    private String mRzrqFunc = "";
    private String mFunc1 = "";
    private String mFunc2 = "";
    private String mFunc3 = "";
    private String mFunc4 = "";
    /**
     * Shared by the parser and every search method. InitData creates it lazily, and each parse
     * clears and refills it.
     */
    private ArrayList<tdxRzBuyGpdmInfo> mtdxRzRqGpdmInfoList;
    public tdxRzRqGpdmUtil(Context context) {
        mContext = context;
    }

    /**
     * Only "TM_RZMR" and "TM_DBPMR" select a file. Any other value leaves filePath empty, so
     * nothing is parsed and the list keeps what an earlier call loaded. szRqrzType must not be
     * null, because equals is called on it.
     */
    public void InitData(String szRqrzType) {
        tdxLogOut.d("XXF","=tdxRzRqGpdmUtil=nRqrzType=="+szRqrzType);
        if (mtdxRzRqGpdmInfoList == null) {
            mtdxRzRqGpdmInfoList = new ArrayList<>();
        }

        String filePath = "";

        if (szRqrzType.equals("TM_RZMR")) {
            // The relative path is "webApp/app/jydata/data" + qsid + "/" + the configured name,
            // under the user data path. For example, qsid 999 with no config entry gives
            // webApp/app/jydata/data999/xyjyptcx.json.
            String szPath = "webApp/app/jydata/data" + GetCurJyQsID() + "/" + tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZBUYSEARPATH", "xyjyptcx.json");
            if (!szPath.isEmpty()) {
                filePath = tdxAppFuncs.getInstance().GetUserDataPath() + szPath;
            } else {
                filePath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/xyjyptcx.json";
            }
            // Default field list when config has none; GetCurJyQsID is queried again for each
            // lookup.
            mRzrqFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZBUYSEARFUNC", "F140,F141,F546,F5550");
        } else if (szRqrzType.equals("TM_DBPMR")) {
            String szPath = "webApp/app/jydata/data" + GetCurJyQsID() + "/" + tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPBUYSEARFPATH", "xyjydbpcx.json");
            if (!szPath.isEmpty()) {
                filePath = tdxAppFuncs.getInstance().GetUserDataPath() + szPath;
            } else {
                filePath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/xyjydbpcx.json";
            }
            mRzrqFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPBUYSEARFUNC", "F140,F141,F1187,F101");
        }

        // The -1 limit keeps trailing empty fields. "F140,F141,F546,F5550" gives mFunc3 "F546" and
        // mFunc4 "F5550". A value with no comma leaves both as they were before.
        if (mRzrqFunc.contains(",")) {
            String[] func = mRzrqFunc.split(",", -1);
            mFunc3 = func[2];
            mFunc4 = func[3];
        }

        // An empty path means an unknown type, so parsing is skipped.
        if (filePath.length() > 0) {
            ParsingRzjsondata(filePath);
        }
    }


    /**
     * Case-sensitive substring match of name against each entry's code. An empty name matches
     * every entry, because indexOf("") returns 0. Before InitData has run, it returns an empty
     * array.
     */
    public String[] GetSearchGpdm(String name) {
        if (mtdxRzRqGpdmInfoList == null) {
            return new String[0];
        }

        ArrayList<String> mGpdmInfoList = new ArrayList<>();

        for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
            tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
            //判断模糊查询的股票代码是不是满足条件
            if (nGpdmInfo.mGpdm.indexOf(name) != -1) {
                // Fields are joined by "|" in the order code, name, item3, item4; callers split on
                // that separator.
                mGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
            }
        }

        return mGpdmInfoList.toArray(new String[mGpdmInfoList.size()]);
    }

    //按股票名称的拼音首字母查询
    public String[] GetSearchGpdmmc(String name) {
        if (mtdxRzRqGpdmInfoList == null) {
            return new String[0];
        }

        ArrayList<String> mGpdmInfoList = new ArrayList<>();

        for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
            tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
            //判断模糊查询的股票名称是不是满足条件
            String szGpName = tdxGpInfoToPing.getPinYinHeadChar(nGpdmInfo.mGpName);
            // If no pinyin initials come back, the entry is skipped.
            if (szGpName == null) {
                continue;
            }
            // Both sides are lowercased, so the match ignores case. Initials "XYZ" become "xyz",
            // so the query "Yz" matches.
            szGpName = szGpName.toLowerCase();

            if (szGpName.indexOf(name.toLowerCase()) != -1) {
                mGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
            }
        }

        return mGpdmInfoList.toArray(new String[mGpdmInfoList.size()]);
    }

    /**
     * Returns every entry unfiltered, in file order. The list must already exist, so InitData has
     * to be called first.
     */
    public String[] GetInitGpdm() {
        ArrayList<String> mInitGpdmInfoList = new ArrayList<>();
        for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
            tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
            mInitGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
        }

        return mInitGpdmInfoList.toArray(new String[mInitGpdmInfoList.size()]);
    }

    /**
     * The row count comes from mReturnNum. Columns F140 and F141 are fixed, while the other two
     * columns come from config through mFunc3 and mFunc4. Any exception is only printed. Because
     * the list is cleared before the loop, a failure partway through leaves the rows added so far.
     */
    private void ParsingRzjsondata(String jsonPath) {
        try {
            tdxT2EEReuslt aTdxT2EEResult = tdxJsonJx.ProecessT2EEResult(ResolveTxtFile(jsonPath));

            ArrayList<tdxT2EEReuslt.tdxFieldItem> mFieldContList = aTdxT2EEResult.mFieldContList;

            if (mtdxRzRqGpdmInfoList != null) {
                // Clearing first makes repeated InitData calls replace entries rather than append
                // them.
                mtdxRzRqGpdmInfoList.clear();
            }
            for (int i = 0; i < aTdxT2EEResult.mReturnNum; i++) {
                tdxLogOut.d("XXF","==gpdminfo.mGpdm==" + aTdxT2EEResult.GetReturnItem("F140", i) + "===gpdminfo.mGpName====" + aTdxT2EEResult.GetReturnItem("F141", i));
                tdxRzBuyGpdmInfo gpdminfo = new tdxRzBuyGpdmInfo(mContext);
                gpdminfo.mGpdm = aTdxT2EEResult.GetReturnItem("F140", i);
                gpdminfo.mGpName = aTdxT2EEResult.GetReturnItem("F141", i);
                gpdminfo.mFuncItem3 = aTdxT2EEResult.GetReturnItem(mFunc3, i);
                gpdminfo.mFuncItem4 = aTdxT2EEResult.GetReturnItem(mFunc4, i);
                mtdxRzRqGpdmInfoList.add(gpdminfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    //读取txt文件
    public String ResolveTxtFile(String txtPath) {
        try {
            String encoding = "UTF-8";      //定义编码方式
            File f = new File(txtPath);
            if (f == null) {
                return "";
            }
            InputStream is = new FileInputStream(f);
            InputStreamReader inputStreamReader = new InputStreamReader(is, encoding);
            BufferedReader reader = new BufferedReader(inputStreamReader);   //用缓冲器读取文件

            StringBuffer sb = new StringBuffer("");
            String str = null;
            while ((str = reader.readLine()) != null) {     //一行一行地读取文件
                sb.append(str);
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns mQsid of the current trading user, or 999 when there is none. InitData builds both
     * the path and the config lookups from this value.
     */
    public int GetCurJyQsID()
    {
        int nCurQsid = 999 ;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo() ;
        if(theV2JyUserInfo == null)
        {
            return nCurQsid ;
        }
        else
        {
            nCurQsid = theV2JyUserInfo.mQsid ;
            return nCurQsid ;
        }

    }

    /**
     * One parsed row: four strings filled directly by ParsingRzjsondata. The constructor argument
     * is unused.
     */
    class tdxRzBuyGpdmInfo {
        private String mGpdm = "";
        private String mGpName = "";
        private String mFuncItem3 = "";
        private String mFuncItem4 = "";

        public tdxRzBuyGpdmInfo(Context context) {

        }
    }
}
