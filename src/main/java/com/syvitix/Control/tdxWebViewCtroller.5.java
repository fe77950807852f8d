package com.syvitix.Control;
import android.text.TextUtils;
import android.util.Base64;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxStaticFuns;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface{
    private HashMap<String,tdxSendCallBackListener> mListenerMap;
    private HashMap<String,tdxWebCallListener> mWebCallListenerMap;
    private ITdxWebViewInterface mtdxWebView = null;
    private WeexCallBackEvent mWeexCallbackEvent;
    private tdxSessionMgrProtocol mTheSessionMgrProtocol;
    public interface tdxSendCallBackListener
    {
        void onRecData(String theTdxSendMark, String szTqlName, int nErrFlag, String szResult);
    }
    public interface tdxWebCallListener{
        void onCallBackListener(String tdxMark, String szTqlName, int nErrFlag, String szResult);
    }
    /**
     * @param strFuncName   （协议名）
     * @param strFuncData    （协议参数，其中#PASSWORD#，#LEVEL2SSO#将被替代）
     * @param strOptParam    （协议发送选项）strOptParam 为json参数，字段如下：
     *                       SendSession 发送信息类型，HQSession 行情会话，JYSession 交资会话，FWSession 服务会话
     *                       SessionID 交易登录异步调用时需要
     *                       PasswordSessionID 替换交易协议密码处理使用（旧tdxAppFuncs.GetEncrptPasswd(tdxAppFuncs.QueryModuleInfo("query_curjysession",""))）
     *                       UseIXMode 是否用新的解析数据集方式
     *                       OemProtocol 是否用新的oem协议处理发送，1是0否
     *                       OemProtocolCode oem发送协议编码，默认UTF-8
     * @param strCallBack    （协议请求回调js函数名）
     * @param tdxPageID      （协议请求关联标识，用来标识发送协议所对应的页面ID，通过tdxPageID区分不同页面）
     * @param l              使用新的处理方式
     */
    public void TdxSendData(String strFuncName, String strFuncData, String strOptParam,
                            String strCallBack, String tdxPageID, tdxSendCallBackListener l)
    {
        if(null!=l) {
            tdxPageID=GenTdxSendMark(tdxPageID);
            mListenerMap.put(tdxPageID,l);
        }

        if(null==strFuncName||null==strFuncData||null==strOptParam||null==strCallBack||null==tdxPageID)
        {
            return;
        }
        String strSendSession;
        String strSessionID;
        String strSessionPwd;
        String strUseIXMode;
        String strTQLType;
        String strOemProtocol;
        String strOemProtocolCode;
        try {
            JSONObject theOptParam = new JSONObject(strOptParam);
            strSendSession = theOptParam.optString("SendSession");
            strSessionID = theOptParam.optString("SessionID");
            strSessionPwd = theOptParam.optString("PasswordSessionID");
            strUseIXMode = theOptParam.optString("UseIXMode");
            strTQLType = theOptParam.optString("TQLType");
            strOemProtocol=theOptParam.optString("OemProtocol","0");
            strOemProtocolCode=theOptParam.optString("OemProtocolCode","UTF-8");
            if(strSendSession==null || strSendSession.isEmpty()) {
                //解析SendSession参数失败
                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "SendSession参数为空");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //解析SendSession参数失败
            AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "theOptParam参数格式错误");
            return;
        }

        if (strSendSession.equals("HQSession"))
        {//发送行情数据
            if (strSessionPwd!=null && !strSessionPwd.isEmpty())
            {
                if(strSessionPwd.equals("CurSession"))
                {
                    String szPwd=tdxAppFuncs.getInstance().GetEncrptPasswd(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession",""),0);
                    strFuncData=strFuncData.replace("#PASSWORD#",szPwd);
                }
                else
                {
                    String szPwd=tdxAppFuncs.getInstance().GetEncrptPasswd(strSessionPwd,0);
                    strFuncData=strFuncData.replace("#PASSWORD#",szPwd);
                }
            }
            if (strFuncData.contains("#LEVEL2SSO#"))
            {
                strFuncData=strFuncData.replace("#LEVEL2SSO#",tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4132));
            }
            if(strUseIXMode!=null&&strUseIXMode.equals("1")) {
                SendTqlDataByIXMode("HQSession", strFuncName, strFuncData, strCallBack, tdxPageID);
            }else if(!TextUtils.isEmpty(strTQLType)&&strTQLType.equals("ProtocolMp"))
            {
                byte[] arrayData = Base64.decode(strFuncData, Base64.NO_WRAP);
                String strWebId=tdxPageID;
                final  String strWebId1=strWebId;
                int rc = SendProcotolBuffData("HQSession", strFuncName, arrayData, new ITdxArrayByteCallBack() {
                    @Override
                    public void onCallBack(Object o, byte[] bytes) {
                        String theStrResult = Base64.encodeToString(bytes,Base64.NO_WRAP);
                        processProtocolMpResult("0",theStrResult,strCallBack,strFuncName,strWebId1);
                    }

                    @Override
                    public void exception(int i, String s) {
                        // 发送数据异常
                        processProtocolMpResult("-1",s,strCallBack,strFuncName,strWebId1);
                    }
                });
                if(rc<0){
                    strWebId=tdxPageID;
                    // 数据发送失败
                    processProtocolMpResult("-1","发送数据错误",strCallBack,strFuncName,strWebId);
                }
            }else if(!TextUtils.isEmpty(strTQLType)&&strTQLType.equals("UseHqsession"))
            {
                SendHqTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
            }else
            {
                if(tdxAppFuncs.getInstance().IsUseZxSession())
                {
                    SendZxTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
                }else {
                    SendHqTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
                }
            }
        }
        else if (strSendSession.equals("JYSession")){
            // 发送交易数据
            if (mtdxWebView != null && (mtdxWebView.GetOwnerView() == null || mtdxWebView.GetOwnerView().GetViewID() != 1670512640)) {
                mtdxWebView.OnSendJyData(strFuncName, strFuncData, strOptParam, strCallBack, tdxPageID, strSessionID);
            } else {
                final String strWebId=tdxPageID;
                final String finalStrFuncName = strFuncName;
                final JSONArray jsonArray= new JSONArray();
                jsonArray.put(strFuncName);
                jsonArray.put(strFuncData);
                jsonArray.put(strOptParam);
                jsonArray.put(strCallBack);
                jsonArray.put(tdxPageID);
                jsonArray.put(strSessionID);
                tdxAppFuncs.getInstance().SetModuleActions("SendJyData",jsonArray.toString(), new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        try {
                            JSONArray jsonarr=new JSONArray(szResult);
                            if(l!=null) {
                                l.onRecData(GetRawSendMark(jsonArray.getString(4)),finalStrFuncName, jsonarr.getInt(0),jsonarr.getString(1));
                            }else
                            {
                                if(jsonarr.getInt(0)!=0)
                                {
                                    String theResult=String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]",jsonarr.getString(1));
                                    theResult=tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
                                    theResult = theResult.replace("\r\n", "<br>");
                                    theResult = theResult.replace("\n", "<br>");
                                    processProtocolMpResult(""+jsonarr.getInt(0),theResult,strCallBack,finalStrFuncName,strWebId);
                                }else {
                                    processProtocolMpResult(""+jsonarr.getInt(0),jsonarr.getString(1),strCallBack,finalStrFuncName,strWebId);
                                }
                            }
                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else if (strSendSession.equals("FWSession")) {
            // 服务数据
            if (tdxAppFuncs.getInstance().GetMsgServiceManager()!=null) {
                if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null) {
                    JSONObject JsonMark = new JSONObject();
                    try {
                        JsonMark.put("PageId", tdxPageID);
                        JsonMark.put("CallBack", strCallBack);
                        if (strSessionPwd != null && !strSessionPwd.isEmpty()) {
                            if (strSessionPwd.equals("CurSession")) {
                                String szPwd = tdxAppFuncs.getInstance().GetEncrptPasswd(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession", ""), 0);
                                strFuncData = strFuncData.replace("#PASSWORD#", szPwd);
                            } else {
                                String szPwd = tdxAppFuncs.getInstance().GetEncrptPasswd(strSessionPwd, 0);
                                strFuncData = strFuncData.replace("#PASSWORD#", szPwd);
                            }
                        }
                        if(TextUtils.equals(strOemProtocol,"1")) {
                            JsonMark.put("OemProtocolCode",strOemProtocolCode);
                            final JSONObject theFinalJsonMark = JsonMark;
                            final String szCurFwSession = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
                            int rc = mTheSessionMgrProtocol.SendTqlData(szCurFwSession, strFuncName, strFuncData.getBytes(strOemProtocolCode), new ITdxArrayByteCallBack() {
                                @Override
                                public void onCallBack(Object o, byte[] bytes) {
                                    String theProtocolCode=theFinalJsonMark.optString("OemProtocolCode","UTF-8");
                                    String tdxPageId = theFinalJsonMark.optString("PageId");
                                    String tdxCallBack = theFinalJsonMark.optString("CallBack");
                                    try {
                                        String strResult=new String(bytes,theProtocolCode);
                                        strResult = CallBackUrlEncode(tdxPageId, strResult);
                                        if (!IsOemSendAns(tdxPageId)) {
                                            String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageId + "','" + strFuncName + "'," + 0 + ",'" + strResult + "')";
                                            mtdxWebView.loadUrl(szJsFunc);
                                            mtdxWebView.OnRefreshComplete();
                                        } else {
                                            String tdxMark = GetRawSendMark(tdxPageId);
                                            tdxSendCallBackListener l = mListenerMap.get(tdxPageId);
                                            if (null != l) {
                                                l.onRecData(tdxMark, strFuncName, 0, strResult);
                                                mListenerMap.remove(tdxPageId);
                                            }
                                        }
                                    }catch (UnsupportedEncodingException e){
                                     e.printStackTrace();
                                    }
                                }

                                @Override
                                public void exception(int i, String s) {
                                    OnRecTqlData(szCurFwSession,strFuncName,i,s,theFinalJsonMark.toString(),null);
                                }
                            });
                            if(rc!=1)
                            {
                                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("(%d)发送数据失败！",rc));
                            }
                        }else {
                            int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData(strFuncName, strFuncData, JsonMark.toString(), tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
                            if (rc != 1) {
                                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("(%d)发送数据失败！", rc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }else {
                    AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "服务未开启,请检测配置");
                }
            }else {
                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "服务未开启,请检测配置");
            }
        }
        else
        {
            //不支持的发送类型
            AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("SendSession(%s)参数类型不支持", strSendSession));
        }
    }

    public static  String toURLEncoded(String paramString) {
        if ((paramString == null) || (paramString.equals(""))) {
            return "";
        }
        try {
            String szEncoded = URLEncoder.encode(paramString, "UTF-8");

            szEncoded = szEncoded.replaceAll("\\+", "%20");
            return szEncoded;
        } catch (Exception e) {
        }
        return "";
    }

    /*
     *  服务返回接口
     */
    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo)
    {
        if (szTaapiServiceName.equals("tdxGetServFile") && objServiceInfo instanceof ITdxWebViewInterface) {
            try {
                JSONObject theJsonParam = new JSONObject(szSendJsonParam);
                String szCallBack = theJsonParam.optString("tdxCallBack", "");
                String szTdxPageId = theJsonParam.optString("tdxPageId", "");
                String szFileName = theJsonParam.optString("fileName", "");
                AnsJsResult(szTdxPageId, szFileName, szCallBack, nErrFlag, CallBackUrlEncode(szTdxPageId, szAnsCont),null);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /*
     *  tdxWeb发送数据回调,消息处理
     */
    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
        if (szFuncName!=null) {
            if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
                try {
                    JSONObject theJsonReuslt = new JSONObject(szJsonResult);
                    String szTqlName = theJsonReuslt.optString("tqlname");
                    String szTqlData = theJsonReuslt.optString("tqldata");
                    String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                    String szWebId = theJsonReuslt.optString("WEBID");
                    szTqlData=CallBackUrlEncode(szWebId,szTqlData);
                    if(mWeexCallbackEvent!=null)
                    {
                        mWeexCallbackEvent.call(szWebId,szTqlName,szJsCallBack,nErrFlag,szTqlData);
                    }else {
                        if (!IsOemSendAns(szWebId)) {
                            if (szJsCallBack != null && !szJsCallBack.isEmpty()) {
                                String szJsFunc = "javascript:" + szJsCallBack + "('" + szWebId + "','" + szTqlName + "'," + nErrFlag + ",'" + szTqlData + "')";
                                mtdxWebView.loadUrl(szJsFunc);
                                mtdxWebView.OnRefreshComplete();
                            }
                        } else {
                            String tdxMark = GetRawSendMark(szWebId);
                            tdxSendCallBackListener l = mListenerMap.get(szWebId);
                            if (null != l) {
                                l.onRecData(tdxMark, szTqlName, nErrFlag, szTqlData);
                                mListenerMap.remove(szWebId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (szFuncName.equals("XGSLREQ") ||szFuncName.equals("HQREQ_XMLBLOCK") )
            {
                try {
                    JSONObject theJsonReuslt = new JSONObject(szSendMark);
                    String szTqlName = theJsonReuslt.optString("tqlname");
                    String szTqlData = theJsonReuslt.optString("tqldata");
                    String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                    String szWebId = theJsonReuslt.optString("WEBID");
                    if (szFuncName.equals("HQREQ_XMLBLOCK"))
                    {
                        szJsonResult=ProcessBufToJsonByFlag(szFuncName, szTqlData, szJsonResult);
                    }
                    szJsonResult = CallBackUrlEncode(szWebId, szJsonResult);
                    if(!IsOemSendAns(szWebId)) {
                        if (szJsCallBack != null && !szJsCallBack.isEmpty()) {
                            String szJsFunc = "javascript:" + szJsCallBack + "('" + szWebId + "','" + szTqlName + "'," + nErrFlag + ",'" + szJsonResult + "')";
                            mtdxWebView.loadUrl(szJsFunc);
                        }
                    }else {
                        String  tdxMark=GetRawSendMark(szWebId);
                        tdxWebCallListener l=mWebCallListenerMap.get(szWebId);
                        if(null!=l){
                            l.onCallBackListener(tdxMark,szTqlName,nErrFlag,szJsonResult);
                            mListenerMap.remove(szWebId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /*
     *  OpenParam中buftojs非0时，将结果中的buf字符串转为JSON数组
     */
    private String ProcessBufToJsonByFlag(String szFuncName, String szTqlData, String szJsonResult)
    {
        if(null!=szFuncName&&szFuncName.equals("HQREQ_XMLBLOCK")) {
            if (null != szTqlData) {
                try {
                    JSONObject theTqlJsonObj = new JSONObject(szTqlData);
                    String szOpenParam = theTqlJsonObj.optString("OpenParam", "");
                    if (null != szOpenParam && !szOpenParam.isEmpty()) {
                        JSONObject theOpenParamObj = new JSONObject(szOpenParam);
                        int nBufToJs = theOpenParamObj.optInt("buftojs", 0);
                        if (0 != nBufToJs) {
                            JSONObject objResult = new JSONObject(szJsonResult);
                            String szBuf = objResult.optString("buf", "");
                            if (null != szBuf && !szBuf.isEmpty()) {
                                JSONArray jsArr = new JSONArray(szBuf);
                                objResult.put("buf", jsArr);
                                szJsonResult = objResult.toString();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return szJsonResult;
    }
    /*
     *  TQL协议数据返回接口
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
        if(szTqlName!=null&&szTqlName!=null&& szSendMark!=null) {
            try {
                JSONObject theJsonMark = new JSONObject(szSendMark);
                String tdxPageId = theJsonMark.optString("PageId");
                String tdxCallBack =theJsonMark.optString("CallBack");
                String szUseIXMode=theJsonMark.optString("UseIXMode");
                if (szUseIXMode != null && szUseIXMode.equals("1")) {
                    if (nErrFlag != 0) {
                        szResult = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szResult);
                    } else if (theJIXComm.GetReturnNo() != 0) {
                        szResult = String.format("[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", theJIXComm.GetReturnNo(), theJIXComm.GetErrmsg());
                    } else {
                        szResult = tdxResultInfoUtil.getResultJsonFromIX(theJIXComm);
                    }
                }
                szResult = CallBackUrlEncode(tdxPageId, szResult);
                if (!IsOemSendAns(tdxPageId)) {
                    String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageId + "','" + szTqlName + "'," + nErrFlag + ",'" + szResult + "')";
                    mtdxWebView.loadUrl(szJsFunc);
                    mtdxWebView.OnRefreshComplete();
                } else {
                    String tdxMark = GetRawSendMark(tdxPageId);
                    tdxSendCallBackListener l = mListenerMap.get(tdxPageId);
                    if (null != l) {
                        l.onRecData(tdxMark, szTqlName, nErrFlag, szResult);
                        mListenerMap.remove(tdxPageId);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

}
