/*
 * Builds list queries for a trading screen, sends them, and turns each reply into row maps that it
 * hands to listeners. ReqXyPTQuery fills a fixed request with fields chosen by the view type, such
 * as category, password flag, paging and page id, and tags the request "QUERY:<func>".
 * ReqGgqqCCQuery sends an options position query tagged GGQQ_CCCX. OnRecTqlData uses that tag to
 * pick a parser, reads each row by the ids or keys in mLabelFuncStr, and passes the resulting list
 * to OnQueryGPSuccessListener. setLabelFuncStr and setNeedFilterAndViewType must run before a
 * reply arrives, because parsing reads mLabelFuncStr and mPattern directly.
 */
package com.syvitix.JyViewV3;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class UITdxXyJyListViewController extends V2JyBaseViewCtroller{
    /**
     * Prefix of the send mark for ordinary queries. The reply handler tests for it with contains
     * and takes the text after ":" as the function number.
     */
    private static final String FLAG_QUERY = "QUERY";
    /**
     * Function number of the last ReqXyPTQuery call. 1114 switches which extra fields each parsed
     * row stores.
     */
    private int mQueryFunc = 0;
    /**
     * When true, replies append to dataList instead of replacing it, and requests carry the paging
     * fields 1288, 1287 and 1286.
     */
    private boolean mbCanPullLoad=false;
    /**
     * Enables row filtering on field 140 of two-part labels against mPattern.
     */
    private boolean mbNeedFilter=false;
    private String mStrViewType = "";
    /**
     * Per-row keep flag. A filter break leaves it false so the row is dropped, and it is set back
     * to true after each row on the storing path.
     */
    private boolean mbNotJump=true;             //非下钻跳过标志

    /**
     * Colon-separated config value. Part 0 becomes field 130 for TM_RZMR, and part 1 becomes field
     * 130 for TM_RQMC.
     */
    private String mStrCfgRzrqBdcxMmbz = "";
    /**
     * When 1, queries 3204 and 3246 set field 130 to 75 for TM_XJHK or to 76 for TM_MQHK.
     */
    private int mStrCfgMmbz3204 = 0;
    /**
     * Extra field id that TM_MQHK rows store, but only when the config value differs from 759.
     */
    private int mStrCfgMqhkHybh = 759;

    private OnQueryGPSuccessListener mGpSuccessListener;
    private OnGetDataNumListener mGetDataNumListener;
    /**
     * Each entry is "id" or "up:down". Ordinary replies parse the parts with Integer.parseInt, so
     * a non-numeric part throws. Options replies use the parts as keys.
     */
    private String[] mLabelFuncStr;
    /**
     * Position string read after MoveToFirst on a successful reply and sent back as field 1286 on
     * the next paged request.
     */
    private String mlastPosStr;
    private int mStartPos;

    /**
     * Page id sent as field 362 when it is not empty.
     */
    private String mCurViewPage = "";

    //编译正则
    private Pattern mPattern;

    /**
     * 期权持仓查询标识
     */
    private final static String GGQQ_CCCX = "GGQQ_CCCX";
    /**
     * The same list object is passed to onQueryGPSuccess on every reply. Later replies or
     * clearData then clear or extend it in place.
     */
    private List<ArrayMap<Integer,String>> dataList = new ArrayList<>();
    /**
     * Field id read into every row outside the 1114 path, taken from the HYBHFUNC config for the
     * current Qs id with 759 as the default. It is read once, when the object is created.
     */
    private int mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "HYBHFUNC", 759);
    private List<HashMap<String, String>> ggqqDataList;
    /**
     * Captured once in the constructor and used by ReqGgqqCCQuery, while ReqXyPTQuery fetches the
     * current user info on each call.
     */
    private tdxV2JyUserInfo mv2JyUserInfo;

    /**
     * All config keys are read here once, so config changes after construction are not seen.
     */
    public UITdxXyJyListViewController(Context context) {
        super(context);
        mStrCfgRzrqBdcxMmbz = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "RZRQBDCXMMBZ", "");
        mStrCfgMmbz3204 = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "RZRQ3204MMBZ", 0);
        ggqqDataList = new ArrayList<>();
        mv2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        mStrCfgMqhkHybh = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "MQHKHYBH", 759);
    }

    /**
     * Handles both reply kinds. Errors produce a toast and onLoadError with no list callback.
     * Success is dispatched on the send mark.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // A nonzero transport flag means szResult holds the message to show.
        if (nErrFlag != 0) {
            tdxAppFuncs.getInstance().ToastTs(szResult);
            if (mGetDataNumListener != null) {
                mGetDataNumListener.onLoadError();
            }
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            // The transport succeeded but the server returned an error code, so its message is
            // shown instead.
            if (nReturnNo != 0) {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
                if (mGetDataNumListener != null) {
                    mGetDataNumListener.onLoadError();
                }
            } else {
                if (szSendMark.contains(FLAG_QUERY)) {
                    int ngpNum = theJIXComm.GetTotalReturn();
                    String szQuerFuc = "";
                    if (szSendMark.contains(":")) {
                        // The limit of -1 keeps empty trailing parts. For example, "QUERY:1114"
                        // splits into ["QUERY","1114"], so "1114" reaches onGetDataNum.
                        String[] nSendMark = szSendMark.split(":", -1);
                        if (nSendMark != null && nSendMark.length >= 2) {
                            szQuerFuc = nSendMark[1];
                        }
                    }
                    if (mGetDataNumListener != null) {
                        mGetDataNumListener.onGetDataNum(ngpNum, szQuerFuc);
                    }
                    // Without paging each reply replaces the list; with paging a new page is added
                    // after the earlier rows.
                    if (!mbCanPullLoad) {
                        dataList.clear();
                    }
                    theJIXComm.MoveToFirst();
                    mlastPosStr = theJIXComm.GetErrmsg();
                    for (int i = 1; i < ngpNum + 1; i++) {
                        theJIXComm.MoveToLine(i);
                        //证券类别
                        int nZhlb = theJIXComm.GetItemLongValueFromID(125);
                        ArrayMap<Integer, String> dataMap = new ArrayMap<>();
                        for (int j = 0; j < mLabelFuncStr.length; j++) {
                            // A split with no limit: "142" gives one part and "142:140" gives two.
                            // An entry with three or more parts is skipped.
                            String[] labelStr = mLabelFuncStr[j].split(":");
                            if (labelStr.length == 1) {
                                int id = Integer.parseInt(labelStr[0]);
                                String itemTxt = setDataStyle(id, theJIXComm.GetItemValueFromID(id));
                                dataMap.put(id, itemTxt);
                            } else if (labelStr.length == 2) {
                                int idUp = Integer.parseInt(labelStr[0]);
                                String upTxt = setDataStyle(idUp, theJIXComm.GetItemValueFromID(idUp));
                                int idDown = Integer.parseInt(labelStr[1]);
                                String downTxt = setDataStyle(idDown, theJIXComm.GetItemValueFromID(idDown));
                                // Filters only on a lower id of 140 whose formatted text fails a
                                // full match. With TM_HGTMR ("[6][0-9]{5}"), "600000" passes,
                                // while "000001" fails, breaks out of the label loop and leaves
                                // the flag false, so the row is dropped.
                                if (mbNeedFilter && idDown == 140 && !mPattern.matcher(downTxt).matches()) {
                                    mbNotJump = false;
                                    // For these views a failing row is kept only when field 100
                                    // equals 4.
                                    if (mStrViewType.equals("TM_TGMR") || mStrViewType.equals("TM_TGMC")) {
                                        int nScFlag = theJIXComm.GetItemLongValueFromID(100);
                                        if (nScFlag != 4) {
                                            break;
                                        }
                                        mbNotJump = true;
                                    } else if (mStrViewType.equals("TM_OTHER_WTMR") || mStrViewType.equals("TM_OTHER_WTMC")) {
                                        // For these views a failing row is kept only for
                                        // categories 60, 67, 62 or 63.
                                        if (nZhlb == 60 || nZhlb == 67
                                                || nZhlb == 62 || nZhlb == 63) {
                                            mbNotJump = true;
                                        } else {
                                            break;// 不符合的证券类别不添加,直接退出
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // Reached only when the pair passes the filter or an exception
                                // above keeps it.
                                dataMap.put(idUp, upTxt);
                                dataMap.put(idDown, downTxt);
                            }
                        }
                        // Rows in these views with one of these categories take this branch, which
                        // never calls dataList.add, so they are left out of the list.
                        if ((mStrViewType.equals("TM_MGMR") || mStrViewType.equals("TM_MGMC")) &&
                                (nZhlb == 60 || nZhlb == 67
                                        || nZhlb == 62 || nZhlb == 63)) {
                            mbNotJump = true;
                        } else {
                            // These views also store the raw category text under 125 for the
                            // caller.
                            if (mStrViewType.equals("TM_GHGTMR") || mStrViewType.equals("TM_GHGTMC") || mStrViewType.equals("TM_OTHER_WTMR") || mStrViewType.equals("TM_OTHER_WTMC")) {
                                String zhlb = theJIXComm.GetItemValueFromID(125);
                                dataMap.put(125, zhlb);
                            }
                            // Query 1114 stores category, field 201 shown as a whole number, and
                            // the account field. The other queries store the configured field, the
                            // code and the account instead.
                            if (mQueryFunc == 1114) {
                                // 证券类别
                                String zhlb = theJIXComm.GetItemValueFromID(125);
                                dataMap.put(125, zhlb);
                                String kmsl = setDataStyle(201, theJIXComm.GetItemValueFromID(201));
                                dataMap.put(201, kmsl);
                                // 股东账户
                                String jysc = theJIXComm.GetItemValueFromID(123);
                                dataMap.put(123, jysc);
                                theJIXComm.GetItemValueFromID(100);
                            } else {
                                String strHybh = theJIXComm.GetItemValueFromID(mCfgHybhFunc);
                                dataMap.put(mCfgHybhFunc, strHybh);

                                // The extra MQHK field is read only when its config differs from
                                // the default 759.
                                if (mStrViewType.equals("TM_MQHK") && mStrCfgMqhkHybh != 759) {
                                    String szHybh = theJIXComm.GetItemValueFromID(mStrCfgMqhkHybh);
                                    dataMap.put(mStrCfgMqhkHybh, szHybh);
                                }
                                // 证券代码
                                String zqdm = theJIXComm.GetItemValueFromID(142);
                                dataMap.put(142, zqdm);
                                // 股东账户
                                String gddm = theJIXComm.GetItemValueFromID(123);
                                dataMap.put(123, gddm);
                            }
                            if (mbNotJump) {
                                dataList.add(dataMap);
                            }
                            // Resets the flag so a break in this row does not drop the next one.
                            mbNotJump = true;
                        }
                    }
                    // Called even when no rows were read, so the listener also sees an empty
                    // result.
                    if (mGpSuccessListener != null) {
                        mGpSuccessListener.onQueryGPSuccess(dataList);
                    }
                }
                // Options replies always clear the list without paging. They read by key rather
                // than numeric id, store values without setDataStyle, and skip rows whose
                // current_position is 0.
                if (szSendMark.equals(GGQQ_CCCX)) {
                    int nRetNo = theJIXComm.GetTotalReturn();
                    theJIXComm.MoveToFirst();
                    ggqqDataList.clear();
                    for (int i = 1; i < nRetNo + 1; i++) {
                        theJIXComm.MoveToLine(i);
                        HashMap<String, String> ggqqDataMap = new HashMap<>();
                        if (theJIXComm.GetItemLongValueFromKey("current_position") != 0) {
                            for (int j = 0; j < mLabelFuncStr.length; j++) {
                                String[] labelStr = mLabelFuncStr[j].split(":");
                                if (labelStr.length == 1) {
                                    ggqqDataMap.put(labelStr[0], theJIXComm.GetItemValueFromKey(labelStr[0]));
                                } else if (labelStr.length == 2) {
                                    ggqqDataMap.put(labelStr[0], theJIXComm.GetItemValueFromKey(labelStr[0]));
                                    ggqqDataMap.put(labelStr[1], theJIXComm.GetItemValueFromKey(labelStr[1]));
                                }
                            }
                            // 买卖类别
                            String bsFlag = theJIXComm.GetItemValueFromKey("bs_flag");
                            ggqqDataMap.put("bs_flag", bsFlag);
                            // 证券代码
                            String secuCode = theJIXComm.GetItemValueFromKey("secu_code");
                            ggqqDataMap.put("secu_code", secuCode);
                            ggqqDataList.add(ggqqDataMap);
                        }
                    }
                    if (mGpSuccessListener != null) {
                        mGpSuccessListener.onQueryGGQQCCSuccess(ggqqDataList);
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when the fixed request or the current user info is missing; otherwise it returns
     * the send result.
     */
    public int ReqXyPTQuery(int nQueryFunc) {
        mQueryFunc = nQueryFunc;
        tdxV2ReqParam theFixReqParam = CreateFixInfoReqParam();
        if (theFixReqParam == null) {
            return -1;
        }
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null) {
            return -1;
        }

        //IN  125  证券类别
        if (mStrViewType.equals("TM_GGTMR") || mStrViewType.equals("TM_GGTMC")) {
            theFixReqParam.SetParam(125, 40);
            tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(40);
            if (gdInfo == null) {// 无对应股东账户
                theFixReqParam.SetParam(123, "");
            }
        } else if (mStrViewType.equals("TM_ASGTMR") || mStrViewType.equals("TM_ASGTMC")) {
            theFixReqParam.SetParam(125, 41);
            tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(41);
            if (gdInfo == null) {// 无对应股东账户
                theFixReqParam.SetParam(123, "");
            }
        } else if (mStrViewType.equals("TM_GHGTMR") || mStrViewType.equals("TM_GHGTMC")) {
            theFixReqParam.SetParam(125, "");
            theFixReqParam.SetParam(123, "");
        }

        //IN  130  密码标志
        if (!mStrCfgRzrqBdcxMmbz.isEmpty()) {
            String[] szMmbz = mStrCfgRzrqBdcxMmbz.split(":");
            if (mStrViewType.equals("TM_RZMR")) {
                theFixReqParam.SetParam(130, szMmbz[0]);
            } else if (mStrViewType.equals("TM_RQMC") && szMmbz.length > 1) {
                theFixReqParam.SetParam(130, szMmbz[1]);
            }
        }

        //IN  1288  定义数据请求条数
        //IN  1287  定义获取查询位置
        //IN  1286  上一次请求返回的定位串
        if (mbCanPullLoad) {
            // Each paged request asks for 20 rows starting at mStartPos, after the position string
            // from the last reply.
            theFixReqParam.SetParam(1288, 20);
            theFixReqParam.SetParam(1287, mStartPos);
            theFixReqParam.SetParam(1286, mlastPosStr);
        }
        if (mStrCfgMmbz3204 == 1 && (nQueryFunc == 3204 || nQueryFunc == 3246)) {
            if (mStrViewType.equals("TM_XJHK")) {
                // 现金还款
                theFixReqParam.SetParam(130, 75);
            } else if (mStrViewType.equals("TM_MQHK")) {
                // 卖券还款
                theFixReqParam.SetParam(130, 76);
            }
        }

        // TextUtils.isEmpty also covers null, so a cleared page id is simply not sent.
        if(!TextUtils.isEmpty(mCurViewPage)){
            theFixReqParam.SetParam(362,mCurViewPage);
        }

        // Send mark such as "QUERY:3204", which OnRecTqlData splits to report the function number.
        return ReqXyPTQueryView(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_QUERY+":"+ nQueryFunc,theFixReqParam,nQueryFunc);
    }

    private int ReqXyPTQueryView(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,int queryFunc){
        if (theFixReqParam == null)
            return -1;

        // For query 1114, the CCCXCZBZ config value 1 adds field 113 set to "9". The config is
        // reread on every call.
        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "CCCXCZBZ", 0) == 1
                && queryFunc==1114){
            theFixReqParam.SetParam(113, "9");
        }
        return tdxJySendJSON.sendReq(objRec, szSessionName, queryFunc, strSendMark, theFixReqParam);
    }

    /**
     * 查询期权持仓
     * */
    public void ReqGgqqCCQuery(String szFuncName) {
        // Nothing is sent when the user info or the session manager is null, and the caller gets
        // no sign of it.
        if (mv2JyUserInfo != null) {
            JIXCommon IXComm = V2JyGgqqUtil.getGgqqIXComm(mv2JyUserInfo, mContext);
            IXComm.SetItemValue("query_type", "0");
            IXComm.AddEOL();
            IXComm.SetEOR();
            // Route such as "option_<mstrQsjc>:<szFuncName>", built from the abbreviation of the
            // captured user info.
            String strRouteStr = String.format("option_%s:" + szFuncName, mv2JyUserInfo.mCurQsTradeInfo.mstrQsjc);
            if (mtdxSessionMgrProtocol != null) {
                // The mark GGQQ_CCCX matches the equals test in OnRecTqlData, which routes the
                // reply to the options parser.
                mtdxSessionMgrProtocol.SendTqlDataByJIXComm(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), strRouteStr, IXComm.GetIXCommonPtr(), GGQQ_CCCX, this);
            }
        }
    }

    /**
     * Receives the parsed lists: numeric-id rows from ordinary queries and key-based rows from
     * options position queries.
     */
    public interface OnQueryGPSuccessListener {
        void onQueryGPSuccess(List<ArrayMap<Integer, String>> dataList);

        void onQueryGGQQCCSuccess(List<HashMap<String, String>> ggqqDataList);
    }

    /**
     * Receives the row count and function number of each successful ordinary query, or an error
     * signal for a failed one.
     */
    public interface OnGetDataNumListener {
        void onGetDataNum(int num, String queryFunc);

        void onLoadError();
    }

    public void setOnQueryGPSuccessListener(OnQueryGPSuccessListener l) {
        mGpSuccessListener = l;
    }

    public void setLabelFuncStr(String[] labelFunStrArr) {
        mLabelFuncStr = labelFunStrArr;
    }

    /**
     * 数据格式化
     */
    private String setDataStyle(int func, String data) {
        // Truncates toward zero: "123.9" becomes "123" and "-1.5" becomes "-1". Empty or
        // unparsable input becomes "0".
        if (func == 200 || func == 201 || func == 5538 || func == 5551) {//取整显示
            if (TextUtils.isEmpty(data)) {
                data = "0";
            }
            try {
                double dData = Double.parseDouble(data);
                long nData = (long) dData;
                data = nData + "";
            } catch (Exception e) {
                data = "0";
            }
        }
        // Formats as a percentage without multiplying: "5" becomes "5.00%" and "0.5" becomes
        // "0.50%". Unparsable input becomes "0.00%".
        if (func == 230) {//占比
            if (TextUtils.isEmpty(data)) {
                data = "0";
            }
            try {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                data = decimalFormat.format(Double.parseDouble(data)) + "%";
            } catch (Exception e) {
                data = "0.00%";
            }
        }
        // Empty or null results become a single space. An empty value therefore fails a filter
        // pattern such as "[0-9]{5}".
        if (data == null || data.isEmpty()) {
            data = " ";
        }
        return data;
    }
    /**
     * Start position sent as field 1287 on paged requests.
     */
    public void setQryPosition(int startPos) {
        this.mStartPos = startPos;
    }

    public void setCanPullLoad(boolean canPullLoad) {
        this.mbCanPullLoad = canPullLoad;
    }

    public void setOnGetDataNumListener(OnGetDataNumListener l) {
        this.mGetDataNumListener = l;
    }

    /**
     * 设置是否过滤及界面类型
     */
    public void setNeedFilterAndViewType(boolean bNeedFilter, String szType) {
        // A view type not listed in getRegStr yields the pattern "", which never matches the
        // formatted text. With filtering on, every row with a 140 label then goes to the
        // view-specific fallback checks.
        this.mbNeedFilter = bNeedFilter;
        this.mStrViewType = szType;
        mPattern = Pattern.compile(getRegStr(mStrViewType));
    }

    /**
     * Patterns are applied with matches(), so each must cover the whole code. "[^269][0-9]{5}"
     * accepts six digits not starting with 2, 6 or 9, and ".*[a-zA-Z]+.*" accepts any code with a
     * letter.
     */
    public String getRegStr(String viewFlag) {
        String szRegStr="";
        if(viewFlag.equals("TM_GGMR")||viewFlag.equals("TM_GGMC")){
            szRegStr="[0-9]{5}";
        }else if(viewFlag.equals("TM_HGTMR")||viewFlag.equals("TM_HGTMC")){
            //沪股通
            szRegStr="[6][0-9]{5}";
        }else if(viewFlag.equals("TM_SGTMR")||viewFlag.equals("TM_SGTMC")){
            //深股通
            szRegStr="[^269][0-9]{5}";
        }else if(viewFlag.equals("TM_BGMR")||viewFlag.equals("TM_BGMC")){
            //B股
            szRegStr="[29][0-9]{5}";
        }else if(viewFlag.equals("TM_MGMR")||viewFlag.equals("TM_MGMC")){
            szRegStr=".*[a-zA-Z]+.*";
        }else if(viewFlag.equals("TM_TGMR")||viewFlag.equals("TM_TGMC")){
            szRegStr="[0-9]{4}";
        }else if(viewFlag.equals("XG_AGUNITY_MR")||viewFlag.equals("XG_AGUNITY_MC")){
            szRegStr="[0-9]{6}";
        }
        return szRegStr;
    }

    /**
     * Needed before reloading in paging mode, because paged replies never clear dataList
     * themselves.
     */
    public void clearData() {
        dataList.clear();
    }

    /**
     * Sets the page id that later requests send as field 362.
     */
    public void setXyJyListControllerPage(String szPageID){
        this.mCurViewPage = szPageID;
    }
}
