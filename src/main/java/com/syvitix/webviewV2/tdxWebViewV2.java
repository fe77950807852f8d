/*
 * Bridges trade requests from page JavaScript to the native session layer, and sends answers back
 * by loading "javascript:" URLs that call the page's callback. Requests come in as handler
 * messages or through OnSendJyData. Those marked "QQ" are built into a JIXCommon record and sent
 * with SendTqlDataByJIXComm, using a send mark made of SENDMARK_WEBVIEWQQ, the page id and the
 * callback. Other requests go through tdxJyTCFullReq.SendWebViewX5Data. OnRecTqlData turns each
 * reply into a header, field and row array for the callback. For the QQ mark it parses the mark as
 * text, and for any other mark as a JSON object with webid and callback keys.
 */
package com.syvitix.webviewV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebView;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxframework.tdxFrameworkInterface;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * WebView subclass that handles trade messages itself and passes every other message to
 * tdxWebView.
 */
public class tdxWebViewV2 extends tdxWebView {
	public static final String KEY_WEBID = "webid";
	public static final String KEY_CALLBACK = "callback";
	/**
	 * OnRecTqlData checks replies for this prefix to choose text parsing of the mark; the full
	 * mark is "<prefix>_<id>_<callback>".
	 */
	public static final String SENDMARK_WEBVIEWQQ = "##TdxWebViewQqMark##";
	/**
	 * Read once at construction; only the value 1 makes the message path add a password item to
	 * the QQ record.
	 */
	private int mSendPasswordFlag = 0;

	public tdxWebViewV2(Handler aHandler, Context context, UIViewBase ViewOwener, long nViewPtr, int nWebId) {
		super(aHandler, context, ViewOwener, nViewPtr, nWebId);
		// The key "QQSENDDATAPW" is read with 0 passed as the second argument.
		mSendPasswordFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QQSENDDATAPW",0);
	}

	/**
	 * 处理WebView的交易相关消息
	 * */
	@Override
	protected int tdxWebViewHandleMessage(Message msg) {
		// Each handled case leaves 1, except the QQ send, which returns the session call's result,
		// and the default case, which returns the parent's value.
		int result =  1;
		switch (msg.what) {

		case 11: //打开交易面板
			// Builds a new JyFuncManage for each message and runs the "TM_TCJY" action with no
			// further arguments.
			JyFuncManage LocalJyFuncManage = new JyFuncManage(mContext);
			LocalJyFuncManage.ProcessJyAction(
					    "TM_TCJY", null, null );
			
			result = 1;
			break;
			
		case HandleMessage.TDXMSG_SENDJYJSREQ:
			String szId = msg.getData().getString("id");
			// funcid arrives as an int and is passed on as its decimal string.
			int funcid = msg.getData().getInt("funcid");
			int ndkPtr = msg.getData().getInt("ndkPtr");
			String szCont = msg.getData().getString("data");
			String szCallBack = msg.getData().getString("callback");
			// Uses the CreateFixInfoReqParam overload without a session name, unlike the non-QQ
			// branch of OnSendJyData, which passes one.
			tdxJyTCFullReq.SendWebViewX5Data(this, 
					tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(mContext,mOwnerView), 
					szId, ""+funcid, szCont, szCallBack);
			result = 1;
			break;
			
			case HandleMessage.TDXMSG_SENDUINFOREQ: //获取交易信息
				szId = msg.getData().getString("id");
				int nOemFlag = msg.getData().getInt("oemflag");
				szCallBack = msg.getData().getString("callback");
				// The answer is written straight to the page by JyUninInfoAns, so no network reply
				// is awaited.
				JyUninInfoAns(szId, nOemFlag, szCallBack);
				result = 1;
				break;
				
				//tdxqq的处理
				case HandleMessage.TDXMSG_SENDJYQQDATA:
					String szId1 = msg.getData().getString("id");
					String szFuncName = msg.getData().getString("funcid");
					szCont = msg.getData().getString("data");
					szCallBack = msg.getData().getString("callback");
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					// With no current user nothing is sent and the method returns 1.
					if (theV2JyUserInfo == null)
						break;
					String szQsjc = theV2JyUserInfo.mCurQsTradeInfo.mstrQsjc;
					
					// Each "tdxqq" in the function name becomes the current user's mstrQsjc, so
					// "tdxqq_x" with mstrQsjc "ab" gives "ab_x".
					szFuncName = szFuncName.replace("tdxqq", szQsjc);
					tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
					JIXCommon JIXComm = V2JyGgqqUtil.getGgqqIXComm(theV2JyUserInfo, mContext);
				
					//进行加密码操作
					if (mSendPasswordFlag == 1) {
						// The password item is set before the page's items, so a page item named
						// "password" would later overwrite it.
						JIXComm.SetItemValue("password", theV2JyUserInfo.GetJymm(mContext));
				   }
					
					//转换成json对象
					try {
						JSONArray jsonObjs = new JSONArray(szCont);
						for (int i = 0; i < jsonObjs.length(); i++) {
							JSONObject tmpObj = jsonObjs.getJSONObject(i);
							// Only the first key of each object is used here; OnSendJyData
							// iterates over all keys of each object.
							String szKey = tmpObj.keys().next();
							String szValue = tmpObj.getString(szKey);
							JIXComm.SetItemValue(szKey, szValue);
						}
					} catch (JSONException e) {
						System.out.println("Jsons parse error !");
						e.printStackTrace();
					}
					
					// AddEOL and then SetEOR close the record before its pointer is handed to the
					// session call.
					JIXComm.AddEOL();
					JIXComm.SetEOR();
				
						// For id "p1" and callback "cb" the mark is "##TdxWebViewQqMark##_p1_cb",
						// which OnRecTqlData splits apart again.
						String szSendMark = 
								String.format("%s_%s_%s", SENDMARK_WEBVIEWQQ, szId1, szCallBack);	
				// Always sent on the current session, since a message carries no session name.
				result = theTdxSessionMgrProtocol.SendTqlDataByJIXComm(
					tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
					szFuncName, JIXComm.GetIXCommonPtr(), 
					szSendMark, this);
				break;
		
		default:
			// Message codes not handled here go to tdxWebView.
			result = super.tdxWebViewHandleMessage(msg);
		} // end switch

		return result;
	}

	/**
	 * H5交易发送交易数据
	 * 
	 * @param strFuncName
	 *            :功能号,可带"FuncID:"前缀
	 * @param strFuncData
	 *            :json格式字符串
	 * @param strOptParam
	 *            :json格式字符串,JYTtype为"QQ"时按期权交易发送
	 * @param strCallBack
	 *            :回调函数
	 * @param tdxPageID
	 *            : 附属信息,TDXPageID
	 * @param szSessionID
	 *            : 会话ID,可为空或CurrentPT/CurrentXY/CurentQQ
	 */
	@Override
	public void OnSendJyData(String strFuncName, String strFuncData,
			String strOptParam, String strCallBack, String tdxPageID,
			String szSessionID) {
		// A null in any argument but the session id returns silently, with no callback to the
		// page.
		if (strFuncName == null || strFuncData == null || strOptParam == null
				|| strCallBack == null || tdxPageID == null) {
			return;
		}

		// Errors are reported through the controller, so without one the request is dropped.
		if (mTdxWebViewCtroller == null) {
			return;
		}
		JSONObject theOptParam;
	
		// A null session id is treated the same as an empty one.
		if(szSessionID==null)
			szSessionID="";
		// An empty id means the current session, checked with login type -1. "CurrentPT",
		// "CurrentXY" and "CurentQQ" map to types 0, 1 and 4. Any other value is used as a literal
		// session name. A login state of "0" answers an error and stops.
		if(szSessionID.isEmpty())
		{
			if( tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(-1).equals("0") )
			{
				//未登录错误
				mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName,
						strCallBack, "当前交易未登录!");
				return;
			}
			szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
		}
		else if(szSessionID.equals("CurrentPT")){
			if( tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0).equals("0") )
			{
				//未登录错误
				mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName,
						strCallBack, "当前普通交易未登录!");
				return;
			}
			szSessionID =tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(0);
		}
		else if(szSessionID.equals("CurrentXY")){
			if( tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(1).equals("0") )
			{
				//未登录错误
				mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName,
						strCallBack, "当前信用交易未登录!");
				return;
			}
			szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(1);
		}
		else if(szSessionID.equals("CurentQQ")){
			if( tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(4).equals("0") )
			{
				//未登录错误
				mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName,
						strCallBack, "当前期权交易未登录!");
				return;
			}
			szSessionID = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(4);
		}
		// Whatever name was chosen, it has to resolve to a user info, or the page gets a "does not
		// exist" error.
		tdxV2JyUserInfo theJysUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionID);
		if( theJysUserInfo == null )
		{
			//会话不存在错误
			mTdxWebViewCtroller.AnsJsParamErr(tdxPageID, strFuncName,
					strCallBack, String.format("sessionID(%s)不存在",szSessionID));
			return;
		}
		String szJyType = "";
		// If the option JSON fails to parse, szJyType stays empty and the non-QQ branch is taken.
		try {
			theOptParam = new JSONObject(strOptParam);
			szJyType = theOptParam.optString("JYTtype");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    if( TextUtils.equals(szJyType, "QQ") ){
	    	String szId1 = tdxPageID;
			String szCallBack = strCallBack;
			String szCont = strFuncData;
			String szFuncName = strFuncName;
			String szQsjc = theJysUserInfo.mCurQsTradeInfo.mstrQsjc;
			// The replacement uses the user of the chosen session, not the current user as the
			// message path does.
			szFuncName = szFuncName.replace("tdxqq", szQsjc);
			tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
			JIXCommon JIXComm = V2JyGgqqUtil.getGgqqIXComm(theJysUserInfo, mContext);
					
			//转换成json对象
			try {
				JSONArray jsonObjs = new JSONArray(szCont);
				int nJsonObjsLen = jsonObjs.length();
				for( int i=0; i<nJsonObjsLen; i++){
					JSONObject tmpObj = jsonObjs.getJSONObject(i);
					Iterator<String> keys = tmpObj.keys();
					// Every key of each object is set, and each value first passes through
					// ProcessWeexPWDKEY.
					for (; keys.hasNext();) { //支持多个key,值经过密码处理
						String szKey = keys.next();
						String szValue = tmpObj.getString(szKey); 	
						szValue = tdxStaticFuns.ProcessWeexPWDKEY(szValue);
						JIXComm.SetItemValue(szKey, szValue);	
					}
				}
			} catch (JSONException e) {
				System.out.println("Jsons parse error !");
				e.printStackTrace();
			}
					
			JIXComm.AddEOL();
			JIXComm.SetEOR();
					
			String szSendMark = String.format("%s_%s_%s", SENDMARK_WEBVIEWQQ, szId1, szCallBack);	
			// A result below 1 is reported to the page as a send failure; on success the reply
			// arrives later through OnRecTqlData.
			int rc= theTdxSessionMgrProtocol.SendTqlDataByJIXComm(
				szSessionID, 
						szFuncName, JIXComm.GetIXCommonPtr(), 
						szSendMark, this);
					
			if( rc < 1 ){
				mTdxWebViewCtroller.AnsJsParamErr(tdxPageID,  strFuncName,
						strCallBack, String.format("发送数据失败", szSessionID));
				return;
			}
		}
		else{
		    String szId = tdxPageID;
		    String szCallBack = strCallBack;
		    // parseJsonMulti turns the array of objects into [[keys],[values]].
		    String szCont = parseJsonMulti(strFuncData);
		    //去掉"FuncID:"前缀
		    String szFuncID = strFuncName.contains("FuncID") ? strFuncName.substring("FuncID:".length()) : strFuncName;

		
		   tdxJyTCFullReq.SendWebViewX5Data(this,  
		    szSessionID,
			tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(szSessionID,mContext,mOwnerView),
	    	szId, szFuncID, szCont, szCallBack);
		}
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, 
			String szResult, String szSendMark, JIXCommon theJIXComm) {	
		if( szSendMark.contains(SENDMARK_WEBVIEWQQ) ){
			// Skips the prefix and the underscore after it. For "##TdxWebViewQqMark##_p1_cb" the
			// body is "p1_cb". The split at the last '_' (index 2) gives web id "p1" and callback
			// "cb". The id may contain underscores, and the callback is everything after the last
			// one.
			String strMarkBody = szSendMark.substring(szSendMark.indexOf(SENDMARK_WEBVIEWQQ) + SENDMARK_WEBVIEWQQ.length() + 1);
			int nSepPos = strMarkBody.lastIndexOf('_');
			String strWebId = strMarkBody.substring(0, nSepPos);
			String strCallBack = strMarkBody.substring(nSepPos + 1);
		

            // Three reply shapes follow. A transport error gives a "-1" header with szResult.
            // Return number 0 gives the full table. Any other number gives a header with that
            // number, the message, the cookies and the next page id. Each header is followed by
            // three empty arrays.
            if( nErrFlag!=0 ){
				String theResult = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szResult);		
				theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
				// Line breaks become "<br>" so the callback text carries no raw newlines inside
				// the javascript: URL.
				theResult = theResult.replace("\r\n", "<br>").replace("\n", "<br>");

				String szJsFunc;
				// A web id containing "_Base64" gets the encoded result quoted as a string
				// literal; otherwise it is inlined as a JavaScript array.
				if(strWebId.contains("_Base64")){
					szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
							+"',0,'"+theResult+"')";
				}
				else{
					szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
							+"',0,"+theResult+")";
				}
				loadUrl(szJsFunc);
			}else if(theJIXComm.GetReturnNo()==0){
				try {
					// This path builds its table with tdxStaticFuns.GetWebT2EEFromJIXComm_QQ, not
					// this class's GetWebT2EEFromJIXComm.
					JSONArray theResult = tdxStaticFuns.GetWebT2EEFromJIXComm_QQ(theJIXComm);
					String thestrResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult.toString());
					String szJsFunc;
					if(strWebId.contains("_Base64")){
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',"+nErrFlag+",'"+thestrResult+"')";
					}else{
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',"+nErrFlag+","+thestrResult+")";
					}
					
					szJsFunc = szJsFunc.replace("\r\n", "<br>").replace("\n", "<br>");
					loadUrl(szJsFunc);
					tdxLog.e("OnRecTqlData", theResult.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}else{
				// Unlike the non-QQ error branch, this header also carries the cookies and the
				// next page id.
				String theResult = String.format("[[\"%d\",\"%s\",\"0\",\"%s\",\"%s\"],[],[],[]]",
						theJIXComm.GetReturnNo(),theJIXComm.GetErrmsg(),theJIXComm.GetCookies(),theJIXComm.GetNextPageId());
				theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
				String szJsFunc;
				if(strWebId.contains("_Base64")){
					szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
							+"',0,'"+theResult+"')";
				}else{
					szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
							+"',0,"+theResult+")";
				}
				szJsFunc = szJsFunc.replace("\r\n", "<br>").replace("\n", "<br>");
				loadUrl(szJsFunc);
			}
		}
		else{
			// Here the mark has to be a JSON object with webid and callback keys; if parsing
			// fails, the page gets no callback.
			if( nErrFlag!=0 ){
				try {
					JSONObject theWebInfo = new JSONObject(szSendMark);
					String strWebId = theWebInfo.getString(KEY_WEBID);
					String strCallBack = theWebInfo.getString(KEY_CALLBACK);
					String theResult = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szResult);
					theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
					theResult = theResult.replace("\r\n", "<br>").replace("\n", "<br>");
					String szJsFunc;
					if(strWebId.contains("_Base64")){
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',0,'"+theResult+"')";
					}
					else{
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',0,"+theResult+")";
					}
					loadUrl(szJsFunc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				

				} else if (theJIXComm.GetReturnNo() == 0) {
				try {
					// The table is built before the mark is parsed, so a field-info parse error
					// also ends the branch without a callback.
					JSONArray theResult = GetWebT2EEFromJIXComm(theJIXComm);
				     JSONObject theWebInfo = new JSONObject(szSendMark);
				     String strWebId = theWebInfo.getString(KEY_WEBID);
				     String strCallBack = theWebInfo.getString(KEY_CALLBACK);
				     String thestrResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult.toString());
				     String szJsFunc;
					if(strWebId.contains("_Base64")){
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',"+nErrFlag+",'"+thestrResult+"')";
					}
					else{
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',"+nErrFlag+","+thestrResult+")";
					}
				    loadUrl(szJsFunc);
				    tdxLog.e("OnRecTqlData",theResult.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The header carries the return number and the error message, and leaves the
				// cookie and next-page slots empty.
				String theResult = String.format("[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", theJIXComm
						.GetReturnNo(), theJIXComm.GetErrmsg());
				try{
					JSONObject theWebInfo = new JSONObject(szSendMark);
					String strWebId = theWebInfo.getString(KEY_WEBID);
					String strCallBack = theWebInfo.getString(KEY_CALLBACK);
					theResult = tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
					String szJsFunc;
					if(strWebId.contains("_Base64")){
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',0,'"+theResult+"')";
					}
					else{
						szJsFunc = "javascript:"+strCallBack+"('"+strWebId+"','FuncID:"+szTqlName
								+"',0,"+theResult+")";
					}
					loadUrl(szJsFunc);
				}catch(JSONException e){
					e.printStackTrace();
				}
				
				}
		}
	}
	@Override
	protected String parseJsonMulti(String strResult) {
		String szJsonResult;
		try {
			JSONArray  JsonResultArray = new JSONArray();
			JSONArray JsonArrayKey = new JSONArray();
			JSONArray jsonArrayValue = new JSONArray();
		     JSONArray jsonObjs = new JSONArray(strResult);
		     int nJsonObjsLen = jsonObjs.length();
		     for( int i=0; i<nJsonObjsLen; i++){
					JSONObject tmpObj = jsonObjs.getJSONObject(i);
					Iterator<String> keys = tmpObj.keys(); 
					for (; keys.hasNext();) { //支持多个key
						String szKey = keys.next();
						String szValue = tmpObj.getString(szKey); 	
						// A leading "F" is dropped, so "F120" becomes "120"; other keys stay as
						// they are.
						if(szKey.startsWith("F")){
							String szNewKey= szKey.substring(1);
							JsonArrayKey.put(szNewKey);
						}else{
							JsonArrayKey.put(szKey);
						}
						//进行加密码操作
						   if(szValue.equals("passwordstr"))
						   {
							   if(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjypwddialogflag", "").equals("0"))
							   {
					         	   String szNewValue = tdxFrameworkInterface.mszJyPassword;
					         	   jsonArrayValue.put(szNewValue);  	   
							   }
							   else{
								   jsonArrayValue.put("");
							   }
					         	   
						   }
						   else if(szValue.contains("#KHH#")){
							   tdxV2JyUserInfo jyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
							   if(jyUserInfo != null){
								   szValue = szValue.replace("#KHH#", jyUserInfo.mstrTdxId);
								   jsonArrayValue.put(szValue);
								  
							   }
						   }
						   else{
					         	 jsonArrayValue.put(szValue);
						   }	
				
					}
			}
		     JsonResultArray.put(JsonArrayKey);
		    JsonResultArray.put(jsonArrayValue);
		    szJsonResult = JsonResultArray.toString();
		} catch (JSONException e) {
				 System.out.println("Jsons parse error !");
				 e.printStackTrace();
				 szJsonResult = "[[],[]]";
			}
			return szJsonResult;
		}

	
	/**
	 * 从JIXCommon获取适用于网上交易的T2EE反回数据格式
	 * @param theJIXComm
	 * @return
	 * @throws JSONException
	 */
	protected JSONArray GetWebT2EEFromJIXComm(JIXCommon theJIXComm)
			throws JSONException {
		// Row 0 is a header ["0", message, total, cookies, extra]. Row 1 holds the field ids
		// prefixed "F". Row 2 holds one descriptor per field. Then comes one row per record.
		int nColNum = theJIXComm.GetFieldNum();
		int nTotalNum = theJIXComm.GetTotalReturn();
		JSONArray theResult = new JSONArray();
		JSONArray theReturnInfo = new JSONArray();
		theReturnInfo.put("0");
		// The error message fills slot 1 only when no rows came back.
		if (nTotalNum == 0) {
			theReturnInfo.put(theJIXComm.GetErrmsg());
		} else {
			theReturnInfo.put("");
		}
		theReturnInfo.put("" + nTotalNum);
		theReturnInfo.put(theJIXComm.GetCookies());
		// The last header slot takes the next page id when there are no rows or no message;
		// otherwise it repeats the error message.
		if( nTotalNum == 0 ){
			theReturnInfo.put(theJIXComm.GetNextPageId());
		}else if( !TextUtils.isEmpty(theJIXComm.GetErrmsg()) ){
			theReturnInfo.put(theJIXComm.GetErrmsg());
		}else{
			theReturnInfo.put(theJIXComm.GetNextPageId());
		}
		theResult.put(theReturnInfo);
		
		JSONArray theFileJson = new JSONArray();
		JSONArray theFileJsonEx = new JSONArray();
		for (int i = 0; i < nColNum; i++) {
			theFileJson.put("F" + theJIXComm.GetFieldIDAt(i));
			String szFiledInfo = theJIXComm.GetFieldInfoAt(i);
			// Each field info is a JSON array string with at least seven entries. The descriptor
			// reorders them as [0], "F"+[0], [4], [1], [2], "", [5], [6].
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

		for (int i = 0; i < nTotalNum; i++) {
			// Record lines are addressed from 1, so row i is read after moving to line i+1.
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
	 * 查询获取上下文信息
	 * @param strCallBack
	 */
	protected void JyUninInfoAns(String strId, int OemFlag, String strCallBack)
	{
		// UseFT and UseZLDH are always set. The user fields are added only when a current user
		// exists, so without one the page receives just the two flags.
		JSONObject  theJsonResult  = new JSONObject();
		try {
			if( tdxAppFuncs.getInstance().IsFtVersion() )
				theJsonResult.put("UseFT",  "1");
			else
				theJsonResult.put("UseFT",  "0");
			
			if( tdxAppFuncs.getInstance().IsUseZLDHVersion() )
				theJsonResult.put("UseZLDH",  "1");
			else
				theJsonResult.put("UseZLDH",  "0");
			
			 tdxV2JyUserInfo theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			 if( theCurJyUserInfo != null ){
				 if( theCurJyUserInfo.mCurZjzhInfo != null ){
					 // zjzh falls back to mstrTdxId when the user has no current fund account
					 // info.
					 theJsonResult.put("zjzh", theCurJyUserInfo.mCurZjzhInfo.szZjzh);
				 }else{
					 theJsonResult.put("zjzh", theCurJyUserInfo.mstrTdxId);
				 }
				 theJsonResult.put("khh", theCurJyUserInfo.mstrTdxId); //还是返回mstrTdxId
				 theJsonResult.put("gddm", theCurJyUserInfo.GetWebGddmInfo());
				 theJsonResult.put("wtfs", theCurJyUserInfo.mstrWtfs);
				 theJsonResult.put("qsid", theCurJyUserInfo.mQsid);
				 theJsonResult.put("fzdm", theCurJyUserInfo.mFzdm);
				 theJsonResult.put("khdm",theCurJyUserInfo.mstrAttachInfo);
				 //XG模式下交易类型返回3
				 if (tdxAppFuncs.getInstance().IsXGMode()) {
					 // XG mode reports 3 in place of the user's mHostType.
					 theJsonResult.put("jylx",  3);
				 }else{
					 theJsonResult.put("jylx",  theCurJyUserInfo.mHostType);
				 }
				 
				 //返回银行信息
				 ArrayList<tdxV2JyUserInfo.QQYhInfo> qqYhInfos = theCurJyUserInfo.mListQqYhInfo;
				 JSONArray yhJsonArr = new JSONArray();
				 // A null bank list still yields an empty yhinfo array.
				 if( qqYhInfos != null ){
					 for (tdxV2JyUserInfo.QQYhInfo info : qqYhInfos) {
						 JSONObject yhJsObj = new JSONObject();
						 yhJsObj.put("account_id", info.mstrAccId);
						 yhJsObj.put("bank_name", info.mstrBankName);
						 yhJsObj.put("bank_id", info.mstrBankId);
						 yhJsonArr.put(yhJsObj);
					 }
				 }
				 theJsonResult.put("yhinfo",yhJsonArr);
			 }
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure returns without calling back the page.
			return;
		}
		
        String szCont = theJsonResult.toString();	
        // The callback receives the id, the tag 'uinfo', 0 and the JSON text in single quotes.
        String szJsFunc = "javascript:"+strCallBack+"('"+strId+"','uinfo',0,'"+szCont+"')";
        loadUrl(szJsFunc);
	}


}
