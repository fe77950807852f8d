/*
 * Builds and sends request 908, passing only the bz argument as request data. ReqZZYhCx stores bz
 * under field 132 and calls the first sendReqZZYhCx overload. That overload wraps the session
 * name, function ID, send mark and parameter object in a JSON envelope. The second overload
 * unpacks the envelope, binds the session's cache to a JIXCommon write node, copies every
 * parameter into it and sends it. Each failure returns -1; otherwise the caller gets whatever
 * SendX5BridgeData returns.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxJyXxyhReq
{
    /**
     * 发送908请求,目前只使用委托帐号代码参数
     * @param objRec:请求回调的对象
     * @param szSessionName:会话名称
     * @param strSendMark:请求标识
     * @param theFixReqParam:该请求的参数
     * @param bz:委托帐号代码
     * @return 为空参数时返回-1
     */
    public static int ReqZZYhCx(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam, Integer nMmflag, String  strCode, String bz, String yhdm, String zzfx, String zzfs, String zzqd, String czbz, int qsxh)
    {
        //初始化返回结果
        int  theRslt = -1;
        // A null parameter object returns -1 at once, so nothing is set or sent.
        if (null == theFixReqParam)
        {
            return theRslt;
        }
        theFixReqParam.SetParam(132, bz);//委托帐号代码

        // The function ID is fixed at 908 here, and the send result is returned unchanged.
        return sendReqZZYhCx(objRec, szSessionName, 908, strSendMark, theFixReqParam);
    }

    /**
     * 按功能号把请求参数打包成JSON后发送
     * @return 出错时返回-1
     */
    public static int sendReqZZYhCx(Object objRec, String szSessionName, int nFuncId,
                                    String szSendMark, tdxV2ReqParam reqParam)
    {
        try
        {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            // The parameters are nested under "sendparam", which the other overload reads back
            // with getJSONObject; their keys are numeric field IDs kept as strings.
            theJson.put("sendparam", reqParam.GetParamObj());
            return sendReqZZYhCx(objRec, theJson);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Reached only when building the envelope throws a JSONException.
        return -1;
    }
    /**
     * 将JSON中的参数写入JIXCommon并发送
     * @return 出错时返回-1
     */
    public static int sendReqZZYhCx(Object objRec, tdxJSONObject theJson)
    {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        // A missing "sendparam" object returns -1 before any native node is created.
        if (theSendJson == null)
        {
            return -1;
        }
        //初始化JIXCommon
        JIXCommon theJIXCommon = new JIXCommon();


        //初始化SessionMgrProtocol
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        //创建Struct2Node
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        // The session's cache pointer is attached before the write node for nFuncId is created; if
        // creation fails, the method returns -1 and nothing is sent.
        theJIXCommon.SetCache(nPtr);
        boolean bret = theJIXCommon.CreateStructToNodeWrite(nFuncId);
        if (!bret)
        {
            return -1;
        }
        //初始化buffer
        theJIXCommon.InitBuffer();
        // Every key must parse as an int field ID; for example "132" becomes 132 with the bz
        // value. A non-numeric key throws NumberFormatException, which the generic catch turns
        // into -1, so the partly filled node is never sent.
        Iterator<?> iter = theSendJson.keys();
        while(iter.hasNext())
        {
            String key=(String) iter.next();
            try
            {
                String value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return -1;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return -1;
            }

        }
        // The line and record are closed only after all items are written, which is why these
        // calls follow the loop.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        // The target name is "ts_newonex." plus the function ID, for example "ts_newonex.908". The
        // native buffer pointer, the send mark and the callback object all go to the session
        // protocol.
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."+nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
    }
}
