/*
 * Sends a trading request from a web page to a trading session and delivers the reply to one
 * registered listener as a JSON array string. SendJyData first resolves the session: an empty name
 * means the current login, and "CurrentPT", "CurrentXY" or "CurentQQ" mean the current session of
 * type 0, 1 or 4. It then looks up that session's user info and branches on the JYTtype option.
 * For "QQ" it fills a JIXCommon and sends through the session manager with an inline callback;
 * otherwise it flattens the fields with parseJsonMulti and hands them to tdxJyTCFullReq together
 * with this object, whose OnRecTqlData override formats replies. The listener must be set before
 * sending, since every result and error is dropped when it is null.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxIXCallback;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxframework.tdxFrameworkInterface;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both send paths share mGetJyDataListener, so whichever listener is set when a reply arrives
 * receives it.
 */
public class tdxV2JySendData extends tdxTxInterface {

    //得到交易数据的回调接口
    private OnGetJyDataListaner mGetJyDataListener;
    /**
     * Used to build the JIXCommon on the QQ path and the fix-info request parameter on the other
     * path.
     */
    private Context mContext;
    public tdxV2JySendData(Context context){
        mContext=context;
    }
    /*功能:发送数据
     *strFuncName 功能号
     *strFuncData 发送数据 [{"F2315":"value1"},{"F2312":"value2"},{"F1503":"value3"}]
     *strOptParam 选项参数 {"JYTtype":"QQ"}/{"JYTtype":"PT"}
     *strCallBack 回调方法名
     *tdxPageID 页面id
     *szSessionID 指定交易sessionid 如果传空或"" 使用当前交易的session,未登录则返回错误;
     *            "CurrentPT"/"CurrentXY"/"CurentQQ" 分别取当前普通/信用/期权交易的session
     */
    public void SendJyData(String strFuncName,String strFuncData,String strOptParam,String strCallBack,String tdxPageID,String szSessionID)
    {
        // A null session ID is allowed, but any other null argument returns silently without
        // notifying the listener.
        if (strFuncName == null
                || strFuncData == null
                || strOptParam == null
                || strCallBack == null
                || tdxPageID == null
                ) {
            return;
        }
        String sessionID = szSessionID;
        // A null session ID is handled exactly like an empty one, that is, as the current session.
        if(sessionID == null){
            sessionID = "";
        }
        if (sessionID.isEmpty()) {
            // A "0" from QueryCurLoginStat is reported as not logged in. The format yields a
            // two-string array such as ["-1","message"], whereas the callback paths put a numeric
            // code first.
            if(tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(-1).equals("0")){
                if (mGetJyDataListener != null){
                    mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, "当前交易未登录!"), null);
                }
                return;
            }
            else {
                sessionID = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            }
        }
        else if(sessionID.equals("CurrentPT")){
            if(tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0).equals("0")){
                if (mGetJyDataListener != null){
                    mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, "当前普通交易未登录!"), null);
                }
                return;
            }
            else {
                sessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(0);
            }
        }
        else if(sessionID.equals("CurrentXY")){
            if(tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(1).equals("0")){
                if (mGetJyDataListener != null){
                    mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, "当前信用交易未登录!"), null);
                }
                return;
            }
            else {
                sessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(1);
            }
        }
        else if(sessionID.equals("CurentQQ")){
            if(tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(4).equals("0")){
                if (mGetJyDataListener != null){
                    mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, "当前期权交易未登录!"), null);
                }
                return;
            }
            else {
                sessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(4);
            }
        }


        // A literal session name that matches no user info ends here, with the name embedded in
        // the error message.
        tdxV2JyUserInfo theJysUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(sessionID);
        //防错
        if (theJysUserInfo == null) {
            //提示错误
            if (mGetJyDataListener != null){
                mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, String.format("sessionID(%s)不存在",sessionID)), null);
            }
            return;
        }

        // szJyType stays "" when strOptParam is not valid JSON or lacks the key, which routes the
        // request to the non-QQ branch.
        String szJyType = "";
        try{
            JSONObject theOptParam = new JSONObject(strOptParam);
            szJyType = theOptParam.optString("JYTtype");
        }catch(JSONException e1){
            e1.printStackTrace();
        }

        if (TextUtils.equals(szJyType, "QQ")) {
            // 当前券商简称
            String szQsjc=theJysUserInfo.mCurQsTradeInfo.mstrQsjc;

            // 把功能ID中的tdxqq标签替换成券商简称
            strFuncName=strFuncName.replace("tdxqq",szQsjc);

            // 获取sessionMgr的接口
            tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

            // Built fresh for each call, so item values from earlier requests do not carry over.
            JIXCommon JIXComm=V2JyGgqqUtil.getGgqqIXComm(theJysUserInfo,mContext);

            // A parse error stops filling items partway, but AddEOL, SetEOR and the send still run
            // after the catch, using whatever items were already set.
            try {
                JSONArray jsonObjs = new JSONArray(strFuncData);
                int nJsonObjsLen=jsonObjs.length();
                for (int i=0;i<nJsonObjsLen;i++){
                    JSONObject tmpObj=jsonObjs.getJSONObject(i);

                    Iterator it = tmpObj.keys();
                    while(it.hasNext()) {
                        String szKey = (String) it.next();
                        String szValue = tmpObj.getString(szKey);
                        //特殊处理加密密码
                        szValue = tdxStaticFuns.ProcessWeexPWDKEY(szValue);
                        if (TextUtils.equals("#PASSWORD#", szValue)) {
                            szValue = tdxAppFuncs.getInstance().GetEncrptPasswd(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession", ""), 1);
                        }
                        JIXComm.SetItemValue(szKey,szValue);
                    }
                }
            } catch (JSONException e) {
                System.out.println("Jsons parse error !");
                e.printStackTrace();
            }
            // Closes the line and then the record, so the filled JIXCommon is complete before its
            // pointer is sent.
            JIXComm.AddEOL();
            JIXComm.SetEOR();


            //在回传里返回webid,和回调函数
            final String szSendMark = String.format("%s_%s_%s", "##TdxWebViewQqMark##", tdxPageID, strCallBack);

            // rc below 1 counts as an immediate send failure. Otherwise the reply comes later
            // through onCallBack or exception.
            int rc=theTdxSessionMgrProtocol.SendTqlDataByJIXComm(sessionID, strFuncName,  JIXComm.GetIXCommonPtr(),szSendMark, new ITdxIXCallback() {
                @Override
                public void onCallBack(Object theRecObj, JIXCommon theIXCommon) {
                    // JSON 数组相应错误码和数据
                    JSONArray jsonArr = new JSONArray();
                    // The limit of 3 keeps any underscores in the callback name inside element 2.
                    // The page ID passed to CallBackUrlEncode comes from tdxPageID, not from this
                    // split.
                    String[] SendMarkArray = szSendMark.split("_", 3);
                    // 取出webid
                    String strWebId = tdxPageID;
                    String s1 = SendMarkArray[2];
                    // On success the array is [0, encoded table], where the table is converted by
                    // GetWebT2EEFromJIXComm_QQ and URL-encoded against the page ID.
                    if (theIXCommon.GetReturnNo() == 0) {
                        jsonArr.put(0);
                        try {
                            // 从返回的EEX转换格式
                            JSONArray theResult = tdxStaticFuns.GetWebT2EEFromJIXComm_QQ(theIXCommon);
                            // 编码data部分
                            String thestrResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult.toString());
                            // If the conversion throws, the listener is not called for this reply.
                            jsonArr.put(thestrResult);

                            if (mGetJyDataListener != null){
                                mGetJyDataListener.getResultData(jsonArr.toString(), theIXCommon);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The error table imitates the success header: code, message, row count
                        // "0" and two empty slots, followed by three empty sections.
                        jsonArr.put(theIXCommon.GetReturnNo());
                        // 从返回的EEX转换格式
                        String theResult1 = String.format("[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", theIXCommon.GetReturnNo(), theIXCommon.GetErrmsg());
                        // 编码data部分
                        String theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult1);
                        jsonArr.put(theResult);
                        if (mGetJyDataListener != null){
                            mGetJyDataListener.getResultData(jsonArr.toString(), theIXCommon);
                        }
                    }
                }

                // Transport-level failure: the header code is fixed at "-1", the outer first
                // element is nErrCode, and the listener gets null instead of a JIXCommon.
                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    String[] SendMarkArray = szSendMark.split("_", 3);
                    // 取出webid
                    String strWebId = tdxPageID;
                    String s1 = SendMarkArray[2];
                    // 从返回的EEX转换格式
                    String theResult1 = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szErrMsg);
                    // 编码data部分
                    String theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult1);

                    // JSON 数组相应错误码和数据
                    JSONArray jsonArr = new JSONArray();
                    jsonArr.put(nErrCode);
                    jsonArr.put(theResult);

                    if (mGetJyDataListener != null){
                        mGetJyDataListener.getResultData(jsonArr.toString(), null);
                    }
                }
            });

            if (rc < 1) { // 发送失败
                if (mGetJyDataListener != null){
                    mGetJyDataListener.getResultData(String.format("[\"%d\",\"%s\"]", -1, "发送数据失败!"), null);
                }
            }
        } else {
            // Non-QQ path: the fields become a parallel key/value array and the request goes out
            // through tdxJyTCFullReq.
            String szSendData=parseJsonMulti(strFuncData);
            String szTcpSendData;
            // 去掉funcid
            if (strFuncName.contains("FuncID")) {
                szTcpSendData = strFuncName.substring("FuncID:".length());
            } else {
                szTcpSendData = strFuncName;
            }

            // The fix-info parameter is built from the session and the current view. Passing this
            // object lets the reply reach OnRecTqlData.
            tdxJyTCFullReq.SendWebViewX5Data(this, sessionID, tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(sessionID,mContext,tdxAppFuncs.getInstance().GetViewManage().GetCurView()), tdxPageID, szTcpSendData, szSendData, strCallBack);
        }
    }


    //解析strRquestFuncData多个json数据
    private String parseJsonMulti(String strResult)
    {
        // Turns [{"F2315":"v1"},{"F2312":"v2"}] into [["2315","2312"],["v1","v2"]]. Because every
        // key appends exactly one value, the two arrays stay index-aligned. Any parse error
        // discards everything and returns "[[],[]]".
        String theResultString;

        try {
            JSONArray JsonResultArray = new JSONArray();
            JSONArray JsonArrayKey = new JSONArray();
            JSONArray jsonArrayValue = new JSONArray();
            JSONArray jsonObjs = new JSONArray(strResult);
            int nJsonObjsLen=jsonObjs.length();
            for (int i=0;i<nJsonObjsLen;i++){
                JSONObject tmpObj=jsonObjs.getJSONObject(i);

                Iterator it = tmpObj.keys();
                while(it.hasNext()) {
                    String szKey = (String) it.next();
                    String szValue = tmpObj.getString(szKey);

                    //处理key值
                    if (szKey.startsWith("F")){
                        String szNewKey = szKey.substring(1);
                        JsonArrayKey.put(szNewKey);
                    }else {
                        JsonArrayKey.put(szKey);
                    }

                    //处理value值
                    // 如果是密码的标志就取密码
                    if (szValue.equals("passwordstr")) {
                        // The exact value "passwordstr" becomes the stored password only when
                        // query_curjypwddialogflag returns "0". Otherwise it becomes an empty
                        // string, which keeps the arrays aligned.
                        if (tdxAppFuncs.getInstance().QueryModuleInfo("query_curjypwddialogflag", "").equals("0")) {
                            String szNewValue = tdxFrameworkInterface.mszJyPassword;
                            jsonArrayValue.put(szNewValue);
                        }else{
                            jsonArrayValue.put("");
                        }
                    }else if (szValue.contains("#KHH#")){
                        tdxV2JyUserInfo jyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                        if (jyUserInfo != null){
                            // Every "#KHH#" is replaced with the current user's mstrTdxId, or
                            // removed when no current user exists.
                            String szNewValue = szValue.replace("#KHH#",jyUserInfo.mstrTdxId);
                            jsonArrayValue.put(szNewValue);
                        }else{
                            jsonArrayValue.put(szValue.replace("#KHH#",""));
                        }
                    }
                    else{
                        jsonArrayValue.put(szValue);
                    }
                }
            }

            JsonResultArray.put(JsonArrayKey);
            JsonResultArray.put(jsonArrayValue);

            theResultString= JsonResultArray.toString();

        } catch (JSONException e) {
            System.out.println("Jsons parse error !");
            e.printStackTrace();
            theResultString="[[],[]]";
        }

        return theResultString;
    }


    // 返回数据
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
        // With no listener set, nothing is built at all.
        if (mGetJyDataListener != null){
            // JSON 数组相应错误码和数据
            JSONArray jsonArr = new JSONArray();
            // A nonzero nErrFlag puts the raw szResult second, without touching theJIXComm. Unlike
            // the QQ path, none of these results are URL-encoded.
            jsonArr.put(nErrFlag);
            if (nErrFlag != 0) {
                jsonArr.put(szResult);
            } else if (theJIXComm.GetReturnNo() == 0) {
                JSONArray theResult = null;
                try {
                    // 从返回的EEX转换格式
                    theResult = GetWebT2EEFromJIXComm(theJIXComm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArr.put(theResult);
            } else {
                // 从返回的EEX转换格式
                String theResult = String.format(
                        "[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]",
                        theJIXComm.GetReturnNo(), theJIXComm.GetErrmsg());
                jsonArr.put(theResult);
            }
            mGetJyDataListener.getResultData(jsonArr.toString(), theJIXComm);
        }
    }

    // 从JIXCommon中返回Web返回的格式
    private JSONArray GetWebT2EEFromJIXComm(JIXCommon theJIXComm)
            throws JSONException {

        // Builds [header, field IDs, field details, row1, row2, ...]. The header is ["0", message,
        // row count, cookies, marker]. The message is filled only when there are no rows.
        int nColNum = theJIXComm.GetFieldNum();
        int nTotalNum = theJIXComm.GetTotalReturn();

        JSONArray theResult = new JSONArray();
        // 返回成功
        JSONArray theReturnInfo = new JSONArray();
        theReturnInfo.put("0");
        // 返回错误信息
        if (nTotalNum == 0) {
            theReturnInfo.put(theJIXComm.GetErrmsg());
        } else {
            theReturnInfo.put(""); // 没有返回错误提示
        }

        theReturnInfo.put("" + nTotalNum);
        theReturnInfo.put(theJIXComm.GetCookies());

        // 返回下一会话标识
        if (nTotalNum == 0) {
            theReturnInfo.put(theJIXComm.GetNextPageId());
        } else if (!TextUtils.isEmpty(theJIXComm.GetErrmsg())) {
            theReturnInfo.put(theJIXComm.GetErrmsg());
        } else {
            theReturnInfo.put(theJIXComm.GetNextPageId());
        }
        theResult.put(theReturnInfo);

        // 字段信息
        JSONArray theFileJson = new JSONArray();
        JSONArray theFileJsonEx = new JSONArray();
        for (int i = 0; i < nColNum; i++) {
            theFileJson.put("F" + theJIXComm.GetFieldIDAt(i));
            String szFiledInfo = theJIXComm.GetFieldInfoAt(i);

            // Each field-info string must parse to an array of at least 7 entries. Entries
            // [a,b,c,d,e,f,g] are reordered to [a,"F"+a,e,b,c,"",f,g], and entry 3 is dropped.
            JSONArray theJsonFiledInfo = new JSONArray(szFiledInfo);
            JSONArray theFileJsonExLine = new JSONArray();
            theFileJsonExLine.put(theJsonFiledInfo.get(0));
            theFileJsonExLine.put("F" + theJsonFiledInfo.get(0));
            theFileJsonExLine.put(theJsonFiledInfo.get(4));
            theFileJsonExLine.put(theJsonFiledInfo.get(1));
            theFileJsonExLine.put(theJsonFiledInfo.get(2));
            theFileJsonExLine.put("");
            theFileJsonExLine.put(theJsonFiledInfo.get(5));
            theFileJsonExLine.put(theJsonFiledInfo.get(6));

            theFileJsonEx.put(theFileJsonExLine);
        }
        theResult.put(theFileJson);
        theResult.put(theFileJsonEx);

        // 字段数据
        for (int i = 0; i < nTotalNum; i++) {
            theJIXComm.MoveToLine(i + 1);
            JSONArray theContJson = new JSONArray();
            for (int j = 0; j < nColNum; j++) {
                theContJson.put(theJIXComm.GetItemValue(j));
            }
            theResult.put(theContJson);
        }
        return theResult;
    }

    /**
     * Replaces any earlier listener, and passing null silences all results.
     */
    public void setOnGetJyDataListaner(OnGetJyDataListaner l){
        mGetJyDataListener = l;
    }

    public interface OnGetJyDataListaner {
        /**
         * szResult is always a JSON array string. obj is the reply's JIXCommon, or null for local
         * errors and transport exceptions.
         */
        void getResultData(String szResult, Object obj);
    }
}
