/*
 * Sends a trade request built from a session name, a numeric function id, a mark string and a
 * parameter object. The first sendReq packs these into a tdxJSONObject envelope. The second
 * unpacks the envelope, fills a JIXCommon buffer bound to the session's cache with one item per
 * numeric key, and hands it to the session manager under the route "ts_newonex." plus the function
 * id. Failures return -1; otherwise the session manager's result is returned as is.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxJySendJSON {

    public static int sendReq(Object objRec,String szSessionName,int nFuncId,String szSendMark
    		,tdxV2ReqParam reqParam){
        int nRet;
        try{
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname",szSessionName);
            theJson.put("funcid",nFuncId);
            theJson.put("flagmark",szSendMark);
            theJson.put("sendparam",reqParam.GetParamObj());
            // The envelope is built only to be read back by the overload below, so both entry
            // points share one send path.
            nRet = sendReq(objRec,theJson);
        }catch (JSONException e){
            e.printStackTrace();
            nRet = -1;
        }
        return nRet;
    }

    public static int sendReq(Object objRec,tdxJSONObject theJson) {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        // With no parameter object there is nothing to send.
        if(theSendJson == null)
            return -1;
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        // The steps run in a fixed order: bind the cache, create the struct for the function id,
        // init the buffer, set the items, then the end-of-line and end-of-record marks.
        if(theJIXCommon.CreateStructToNodeWrite(nFuncId)){
            theJIXCommon.InitBuffer();
            Iterator it = theSendJson.keys();
            while (it.hasNext()) {
                String key = (String)it.next();
                try {
	                String value = theSendJson.getString(key);
	                // Keys must be numeric strings such as "140". A key like "code" makes parseInt
	                // throw, and the request is dropped with -1 even though earlier items were
	                // already written.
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
            
            // For function 1124 the route is "ts_newonex.1124".
            return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,"ts_newonex."+nFuncId ,
            		theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);
        }
        else
            return -1;
    }
}
