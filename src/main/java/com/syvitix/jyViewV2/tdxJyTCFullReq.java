/*
 * Builds and sends trade requests through JIXCommon, with helpers that fill a tdxV2ReqParam first.
 * ReqZqxx_1124 writes its arguments under fixed field tags and sends function 1124.
 * SendWebViewX5Data turns a web page's key and value arrays into parameters and wraps the callback
 * and id into the send mark. Both end in SendReq, which packs an envelope, writes each value
 * through ProcessWeexPWDKEY into a JIXCommon buffer, and sends it on the session's own route;
 * every path returns -1 on failure.
 */
package com.syvitix.jyViewV2;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxJyTCFullReq {

    /**
     * 发送1124请求
     * @param szSessionName JIXCommon的会话号
     * @return 发送结果，参数为空时返回-1
     */
    public static int ReqZqxx_1124(Object objRec, String szSessionName, String strSendMark
            , tdxV2ReqParam theFixReqParam, Integer nMmflag, String strCode, String strHydm, Integer nZqxxyxbz, Integer nCheckRiskFlag , String strFunctionVersion , Integer nCpbz, Integer Ydxh,Integer nWtfs){
        if(theFixReqParam==null){
            return -1;
        }
        // The fields are written into the caller's object, so they stay set on it after the call.
        theFixReqParam.SetParam(130,nMmflag);
        theFixReqParam.SetParam(140,strCode);
        theFixReqParam.SetParam(510,strHydm);
        theFixReqParam.SetParam(959,nZqxxyxbz);
        theFixReqParam.SetParam(1223,nCheckRiskFlag);
        theFixReqParam.SetParam(1299,strFunctionVersion);
        theFixReqParam.SetParam(397,nCpbz);
        theFixReqParam.SetParam(241,Ydxh);
        theFixReqParam.SetParam(166,nWtfs);

        return SendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);
    }

    /**
     *
     * @param theFixReqParam
     * @param objRec
     * @param strId 回调id
     * @param strFuncName 功能号
     * @param strCont 参数
     * @param strCallBack 网页回调
     * @return 发送结果，失败返回-1
     */
    public static  int SendWebViewX5Data(Object objRec ,tdxV2ReqParam theFixReqParam,String strId , String strFuncName
            , String strCont,String strCallBack) {
        // An empty session name makes the full overload use the current session.
        return SendWebViewX5Data(objRec,"",theFixReqParam,strId,strFuncName,strCont,strCallBack);
    }


    /**
     *
     * @param theFixReqParam
     * @param objRec
     * @param strId 回调id
     * @param strFuncName 功能号
     * @param strCont 参数
     * @param strCallBack 网页回调
     * @return 发送结果，失败返回-1
     */
    public static  int SendWebViewX5Data(Object objRec ,String szSessionName,tdxV2ReqParam theFixReqParam,String strId , String strFuncName
            , String strCont,String strCallBack) {
        if(theFixReqParam==null){
            return -1;
        }
        // strFuncName must pass CheckTextIsNum before parseInt; otherwise -1 is returned and
        // nothing is sent.
        if(tdxStaticFuns.CheckTextIsNum(strFuncName) == false){
            return -1;
        }
        int nFuncId = Integer.parseInt(strFuncName);
        try {
            int nNum,nKey;
            // strCont must be a JSON array holding a key array and then a value array, paired by
            // index. For example, [[140,"x",130],["600000","a","1"]] sets 140 to "600000", skips
            // "x" because it is not an integer, and sets 130 to "1".
            JSONArray theJsonCont = new JSONArray(strCont);
            JSONArray JsonArrayKey = theJsonCont.getJSONArray(0);
            JSONArray JsonArrayValue = theJsonCont.getJSONArray(1);
            nNum = JsonArrayKey.length();
            for (int index=0;index<nNum;index++){
                try {
                    nKey = JsonArrayKey.getInt(index);
                }catch (Exception e){
                    continue;
                }

                // A value array shorter than the key array throws here, and the catch below
                // returns -1, while the fields already set stay in theFixReqParam.
                theFixReqParam.SetParam(nKey,JsonArrayValue.getString(index));
            }

            // The mark sent with the request is a JSON string holding the callback and the webid,
            // such as {"callback":"cb","webid":"7"}.
            JSONObject theSendMarkJson = new JSONObject();
            theSendMarkJson.put("callback", strCallBack);
            theSendMarkJson.put("webid", strId);
            return SendReq(objRec, TextUtils.isEmpty(szSessionName)?tdxJyInfo.mTdxJyInfoMan.GetCurSessionName():szSessionName, nFuncId, theSendMarkJson.toString(), theFixReqParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static int SendReq(Object objRec,String szSessionName,int nFuncId,String szSendMark
            ,tdxV2ReqParam reqParam){
        int nRet;
        try{
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname",szSessionName);
            theJson.put("funcid",nFuncId);
            theJson.put("flagmark",szSendMark);
            theJson.put("sendparam",reqParam.GetParamObj());
            nRet = SendReq(objRec,theJson);
        }catch (JSONException e){
            e.printStackTrace();
            nRet = -1;
        }
        return nRet;
    }

    protected static int SendReq(Object objRec,tdxJSONObject theJson) {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if(theSendJson == null)
            return -1;
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        if(theJIXCommon.CreateStructToNodeWrite(nFuncId)){
            theJIXCommon.InitBuffer();
            Iterator it = theSendJson.keys();
            while (it.hasNext()) {
                String key = (String)it.next();
                try {
                    String value = theSendJson.getString(key);
                    // Unlike tdxJySendJSON, each value passes through ProcessWeexPWDKEY before it
                    // is written.
                    value = tdxStaticFuns.ProcessWeexPWDKEY(value);
                    int nKey = Integer.parseInt(key);
                    theJIXCommon.SetItemValue(nKey, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -1;
                }catch (Exception ex) {
                    ex.printStackTrace();
                    return -1;
                }
            }
            theJIXCommon.AddEOL();
            theJIXCommon.SetEOR();

            // The route prefix comes from the session itself, with the function id appended.
            int nRet = theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,theTdxSessionMgrProtocol.GetRouteStrBySessionName(szSessionName) +nFuncId ,
                    theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);
            // A zero or negative result skips the reload, and other function ids never trigger it.
            if (nRet > 0 && (nFuncId == 202 || nFuncId == 1384)) {
                //发送成功则重新加载买卖数据
                tdxProcessHq.getInstance().GetHqggJyData().LoadBsDataByWeb(false);
            }
            return nRet;
        }
        else
            return -1;
    }
}
