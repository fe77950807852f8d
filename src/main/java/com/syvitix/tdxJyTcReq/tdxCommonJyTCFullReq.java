/*
 * Turns a trade request into a call on the native session layer. SendWebViewX5Data unpacks a web
 * view's key and value arrays into a tdxCommonV2ReqParam. SendReq packs the session name, function
 * number, send mark and parameters into one tdxJSONObject, and the protected SendReq writes those
 * parameters into a JIXCommon buffer bound to the session's cache before handing it to
 * tdxSessionMgrProtocol. Each failure returns -1; otherwise the result is what SendX5BridgeData
 * returns.
 */
package com.syvitix.tdxJyTcReq;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxCommonJyTCFullReq {

	// sessionname 会话名称
	private static final String KEY_SESSIONNAME = "sessionname";
	// funcid 功能号
	private static final String KEY_FUNCID = "funcid";
	// flagmark 标识
	private static final String KEY_FLAGMARK = "flagmark";
	// callback html回调函数
	private static final String KEY_CALLBACK = "callback";
	// webid 调用js传来的标识
	private static final String KEY_WEBID = "webid";
	// sendparam 请求参数
	private static final String KEY_SENDPARAM = "sendparam";

	/**
	 * 发送X5内核浏览器给本地的数据
	 * 
	 * @param objRec 数据回来的内核浏览器对象指针
	 * @param theFixReqParam 参数key Jsonobj
	 * @param strId id
	 * @param strFuncName  功能号
	 * @param strCont  数据json参数
	 * @param strCallBack  回调标志
	 * @param szSessionName 会话标识
	 */
	public static int SendWebViewX5Data(Object objRec, tdxCommonV2ReqParam theFixReqParam, String strId,
			String strFuncName, String strCont, String strCallBack, String szSessionName) {
		if(theFixReqParam == null)
			return -1;
		try {
		    // strFuncName must be decimal; the NumberFormatException from parseInt is not caught
		    // here and reaches the caller.
		    int nFuncId = Integer.parseInt(strFuncName);
			// strCont holds two parallel arrays, e.g. [[100,101],["a","b"]] sets field 100 to a
			// and field 101 to b. A value array shorter than the key array throws JSONException
			// and returns -1, with the fields already set left in theFixReqParam.
			JSONArray theJsonCont = new JSONArray(strCont);
			JSONArray JsonArrayKey = theJsonCont.getJSONArray(0);
			JSONArray JsonArrayValue = theJsonCont.getJSONArray(1);
			int nNum = JsonArrayKey.length();
			for (int i = 0; i < nNum; i++) {
				theFixReqParam.SetParam(JsonArrayKey.getInt(i), JsonArrayValue.getString(i));
			}
			// The callback name and web id become the send mark string, which SendX5BridgeData
			// receives together with objRec.
			JSONObject theSendMarkJson = new JSONObject();
			theSendMarkJson.put(KEY_CALLBACK, strCallBack);
			theSendMarkJson.put(KEY_WEBID, strId);
			return SendReq(objRec, szSessionName, nFuncId, theSendMarkJson.toString(), theFixReqParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 发送交易数据
	 * @param objRec 接收对象
	 * @param szSessionName  会话名字，唯一标识
	 * @param nFuncId  请求交易的功能号
	 * @param szSendMark  发送标识，唯一标识
	 * @param reqParam   参数，使用setParam设置参数即可
	 */
	public static int SendReq(Object objRec, String szSessionName, int nFuncId, String szSendMark,
			tdxCommonV2ReqParam reqParam) {
		try {
			tdxJSONObject theJson = new tdxJSONObject();
			theJson.put(KEY_SESSIONNAME, szSessionName);
			theJson.put(KEY_FUNCID, nFuncId);
			theJson.put(KEY_FLAGMARK, szSendMark);
			theJson.put(KEY_SENDPARAM, reqParam.GetParamObj());
			return SendReq(objRec, theJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 真正的发送交易数据的函数
	 */
	protected  static int SendReq(Object objRec, tdxJSONObject theJson) {
		String szSessionName = theJson.getString(KEY_SESSIONNAME);
		int nFuncId = theJson.getInt(KEY_FUNCID);
		String szSendMak = theJson.getString(KEY_FLAGMARK);
		JSONObject theSendJson = theJson.getJSONObject(KEY_SENDPARAM);
		if (null == theSendJson)
			return -1;
		// The order is needed: set the session cache pointer, create the structure for nFuncId,
		// initialise the buffer, write the fields, then close the record with AddEOL and SetEOR
		// before its pointer is sent.
		JIXCommon theJIXCommon = new JIXCommon();
		tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
		theJIXCommon.SetCache(nPtr);
		if (!theJIXCommon.CreateStructToNodeWrite(nFuncId)) {
			return -1;
		}
		theJIXCommon.InitBuffer();
		Iterator<?> it = theSendJson.keys();
		while (it.hasNext()) {
			// Each key must be a decimal field number, as the int-keyed SetParam overloads write
			// it; a name key fails parseInt and stops the send with -1, so nothing is sent.
			String key = (String) it.next();
			try {
				String value = theSendJson.getString(key);
				int nKey = Integer.parseInt(key);
				theJIXCommon.SetItemValue(nKey, value);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		theJIXCommon.AddEOL();
		theJIXCommon.SetEOR();
		// The target is the session's route string with the function number appended as text, e.g.
		// function 1200 adds the characters 1200.
		return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,
				theTdxSessionMgrProtocol.GetRouteStrBySessionName(szSessionName) + nFuncId,
				theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);

	}
}
