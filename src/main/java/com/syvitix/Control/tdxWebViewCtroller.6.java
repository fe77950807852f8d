package com.syvitix.Control;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.AndroidCore.ITdxSJSL2In;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxJsonCallBack;
import com.syvitix.tdxTxInterface.ITdxProtobufCallBack;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface{
	private ITdxWebViewInterface mtdxWebView = null; // webview控件接口
	private Context mContext = null;
	private Handler mHandler = null;
	private tdxSessionMgrProtocol mTheSessionMgrProtocol; // 会话管理对象
	private OnOpenNativeModuleListener mOnOpenNativeModuleListener = null;
	private OnSubModuleViewMsgListener mOnSubModuleViewMsgListener = null;
	private HashMap<String, tdxSendCallBackListener> mListenerMap; // 接口对象
	private HashMap<String, tdxWebCallListener> mWebCallListenerMap;

	private boolean mLoadByWeex = false;

	private WeexCallBackEvent mWeexCallbackEvent;

	//注册发送协议OEM回调函数
	public interface tdxSendCallBackListener{
		//mark 委托请求时设置的标志
		//card 协议类型
		//errId 错误类型，0为成功
		//value 返回的数据，或错误描述
		void onRecData(String mark, String card, int errId, String value);
	}

	//注册返回数据的回调函数
	public interface tdxWebCallListener{
		//mark 委托请求时设置的标志
		//card 协议类型
		//errId 错误类型，0为成功
		//value 返回的数据
		void onCallBackListener(String mark, String card, int errId, String value);
	}

	public interface OnOpenNativeModuleListener {
		//objName    模块OBJNAME
		void OnOpenNativeModule(String objName, String szTdxPageID, String szTdxJsCallBack, String szTdxParam);

	}

	public interface OnSubModuleViewMsgListener {
		//objName    模块OBJNAME
		//szMsgName  消息名
		void OnSubModuleViewMsg(String objName, String szMsgName, String szTdxJsCallBack, String szTdxParam);

	}

	public interface WeexCallBackEvent {
		void call(String szTdxPageID, String szQryJsCard,String szQryJsCallBack, int errId, String value);
	}

	private String CallBackUrlEncode(String strTdxPageId, String strResult) {

		String szResult = strResult;
		String szTemp = "";

		if (szResult == null || strTdxPageId == null) {
			return "";
		}

		if(strTdxPageId.contains("_Base64")) {
			szTemp = Base64.encodeToString(szResult.getBytes(), Base64.NO_WRAP);
			return szTemp;
		}

		if (strTdxPageId.contains("_UrlEncode")) {
			szResult = szResult.replace(" ", "&nbsp;");
			ApplicationInfo appInfo = mContext.getApplicationInfo();
			int targetSDKVer = appInfo.targetSdkVersion;
			if (targetSDKVer >= 19 && Build.VERSION.SDK_INT >= 19) {
				// 目标版本与系统版本都不低于19时，urlEncode两次
				szResult = toURLEncoded(toURLEncoded(szResult));
			} else {
				//版本小于这个值，urlEncode一次
				szResult = toURLEncoded(szResult);
			}
		}

		return szResult;
	}

	// 返回数据到JavaScript
	public void AnsJsResult(String tdxPageID, String strFuncName, String strCallBack, int nErrFlag, String strContInfo, final tdxWebCallListener l) {
		if (mWeexCallbackEvent != null) {
			mWeexCallbackEvent.call(tdxPageID, strFuncName, strCallBack, nErrFlag, strContInfo);
		}
		else {
			if (l == null) {
				String szJsFunc = "";
				if (strCallBack == null || strCallBack.isEmpty()) {
					return;
				}
				if (tdxPageID != null && tdxPageID.contains("_UrlEncode")) {
					szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "'," + nErrFlag + ",'" + strContInfo + "')";
				}
				else {
					szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "'," + nErrFlag + "," + strContInfo + ")";
				}
				mtdxWebView.loadUrl(szJsFunc);
			} else {
				l.onCallBackListener(tdxPageID, strFuncName, nErrFlag, strContInfo);
			}
		}
	}

	// 参数出错返回给JavaScript
	public void AnsJsParamErr(final String tdxPageID, final String strFuncName, final String strCallBack, final String strErrInfo) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mWeexCallbackEvent != null) {
					mWeexCallbackEvent.call(tdxPageID, strFuncName, strCallBack, -999999, strErrInfo);
				}
				else {
					if (!IsOemSendAns(tdxPageID)) {
						if (strCallBack == null || strCallBack.isEmpty()) {
							return;
						}
						String szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "',-999999,'" + strErrInfo + "')";
						mtdxWebView.loadUrl(szJsFunc);
					} else {
						String tdxMark = GetRawSendMark(tdxPageID);
						tdxSendCallBackListener l = mListenerMap.get(tdxPageID);
						if (l == null) {
							return;
						}

						l.onRecData(tdxMark, strFuncName, -999999, strErrInfo);

						//删除信息
						mListenerMap.remove(tdxPageID);
					}
				}
			}
		}, 100);

	}

	// 获取本地资源的路径,去掉问号和井号
	private String GetLocalHtmlFileName(String szUrl) {
		String szFileName = szUrl.substring("file:".length()); // 去掉 "file:"

		int nPos = szFileName.indexOf("?");
		if (nPos >= 0) {
			szFileName = szFileName.substring(0, szFileName.indexOf("?"));
		}
		nPos = szFileName.indexOf("#");
		if (nPos >= 0) {
			szFileName = szFileName.substring(0, szFileName.indexOf("#"));
		}
		return szFileName;
	}

	public void SetOnOpenNativeModuleListener(OnOpenNativeModuleListener theOnOpenNativeModuleListener){
		mOnOpenNativeModuleListener = theOnOpenNativeModuleListener;
	}

	public void SetOnSubModuleViewMsgListener(OnSubModuleViewMsgListener theOnSubModuleViewMsgListener) {
		mOnSubModuleViewMsgListener = theOnSubModuleViewMsgListener;
	}

	public void setWeexModule(boolean isWeexModule) {
		mLoadByWeex = isWeexModule;
	}

	public void setCallBackEvent(WeexCallBackEvent callBackEvent) {
		mWeexCallbackEvent = callBackEvent;
	}

	private class LoginTradeListener implements  ITdxUIViewBase.tdxCreatorListener {
		private String mszPageID;
		private String mszFuncName;
		private ITdxWebViewInterface mWebViewIn;
		private tdxWebCallListener mListener;

		LoginTradeListener(String szPageID, String szFuncName, tdxWebCallListener l) {
			mszPageID = szPageID;
			mszFuncName = szFuncName;
			mListener = l;
		}

		@Override
		public void OnNotifyCreator(String szMsgId, String strMsg) {
			switch (szMsgId) {
				case "LoginCallBack":
				case "UnLockJySuc":
				case "UnLockJyCancel":
				case "RegCallBack":
					try {
						JSONObject jsonObject = new JSONObject(strMsg);
						String retInfo = jsonObject.optString("retInfo");
						String callback = jsonObject.optString("callback");

						//通知页面登录结果
						if(mtdxWebView != null) {
							mtdxWebView.loadUrl("javascript:" + callback + "(" + retInfo + ")");
						}
						if (mListener != null && !callback.equals("OnTdxTradeLoginOK") ) {
							//构造登录失败信息
							int errCode = jsonObject.optInt("state");
							mListener.onCallBackListener(mszPageID, mszFuncName, 0, tdxResultInfoUtil.getErrorRetunInfo(errCode, retInfo));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	//===============================================================Weex调用函数==================================================================

	private void SendHqTqlData(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		try {
			String szSendParam = CreateHqTqlJsonParam(strFuncName, strFuncData, strCallBack, tdxPageID);
			int rc = mTheSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", szSendParam, this);
			if (rc != 1) {
				String strErrInfo = String.format("App发送数据失败:%d", rc);
				AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			String strErrInfo = String.format("JSON异常(参数拼装错误)");
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}

	}

	private void SendZxTqlData(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		int rc = 0;
		try {
			CreateHqTqlJsonParam(strFuncName, strFuncData, strCallBack, tdxPageID);
			rc = mTheSessionMgrProtocol.SendTqlData("__zxsession", strFuncName, strFuncData, strCallBack, new ITdxJsonCallBack() {
				@Override
				public void onCallBack(Object theRecObj, String theResultJsonIX) {
					String szJsonResult = CallBackUrlEncode(tdxPageID, theResultJsonIX);
					if (!IsOemSendAns(tdxPageID)) {
						if (strCallBack == null || strCallBack.isEmpty()) {
							return;
						}
						String szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "',0,'" + szJsonResult + "')";
						mtdxWebView.loadUrl(szJsFunc);
					} else {
						String tdxMark = GetRawSendMark(tdxPageID);
						tdxWebCallListener l = (tdxWebCallListener) mWebCallListenerMap.get(tdxPageID);
						if (l == null) {
							return;
						}

						l.onCallBackListener(tdxMark, strFuncName, 0, szJsonResult);

						//删除信息
						mListenerMap.remove(tdxPageID);
					}
				}

				@Override
				public void exception(int nErrCode, String szErrMsg) {

				}
			});

			if (rc != 1) {
				String strErrInfo = String.format("App发送数据失败:%d", rc);
				AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			String strErrInfo = String.format("JSON异常(参数拼装错误)");
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}

	}

	//根据IXMode发送请求
	private void SendTqlDataByIXMode(final String szSessionName, final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		int rc = -1;
		try {
			JSONObject JsonMark = new JSONObject();
			JsonMark.put("PageId", tdxPageID);
			JsonMark.put("CallBack", strCallBack);
			JsonMark.put("UseIXMode", "1");

			JSONObject theSendJson = new JSONObject(strFuncData);

			JIXCommon theJIXCommon = new JIXCommon();
			tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
			long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
			theJIXCommon.SetCache(nPtr);

			if (theJIXCommon.CreateStructToNodeWrite(strFuncName)) {
				theJIXCommon.InitBuffer();
				Iterator<?> it = theSendJson.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = theSendJson.getString(key); // 得到每个key多对用value的值
					theJIXCommon.SetItemValue(key, value);
				}
				theJIXCommon.AddEOL();
				theJIXCommon.SetEOR();
			}

			rc = mTheSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, strFuncName, theJIXCommon.GetIXCommonPtr(), JsonMark.toString(), this);
		} catch (JSONException e) {

		}

		if (rc != 1) {
			String strErrInfo = String.format("App发送数据失败:%d", rc);
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}
	}


	//拼装HQTQLproxy 发送数据
	private String CreateHqTqlJsonParam(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) throws JSONException {
		JSONObject theJsonParam = new JSONObject();
		theJsonParam.put("tqlname", strFuncName);
		theJsonParam.put("tqldata", strFuncData);
		theJsonParam.put("JSCALLBACK", strCallBack);
		theJsonParam.put("WEBID", tdxPageID);
		return theJsonParam.toString();
	}

	private void processProtocolMpResult(String szResult, String szRecData, String szCallBack, String szTqlName, String szPageId) {

		if (!TextUtils.isEmpty(szResult) && szResult.equals("0")) {

			if (mWeexCallbackEvent != null) {
				mWeexCallbackEvent.call(szPageId, szTqlName, szCallBack, 0, szRecData);
				return;
			}

			if (!IsOemSendAns(szPageId)) {

				if (szCallBack == null || szCallBack.isEmpty()) {
					return;
				}
				String szJsFunc = "javascript:" + szCallBack + "('" + szPageId + "','" + szTqlName + "',0,'" + szRecData + "')";
				mtdxWebView.loadUrl(szJsFunc);
				mtdxWebView.OnRefreshComplete();
			} else {
				String tdxMark = GetRawSendMark(szPageId);
				tdxSendCallBackListener l = mListenerMap.get(szPageId);
				if (l == null) {
					return;
				}

				l.onRecData(tdxMark, szTqlName, 0, szRecData);

				//删除信息
				mListenerMap.remove(szPageId);
			}

		} else {

			if (mWeexCallbackEvent != null) {
				mWeexCallbackEvent.call(szPageId, szTqlName, szCallBack, -1, szRecData);
				return;
			}

			if (!IsOemSendAns(szPageId)) {

				if (szCallBack == null || szCallBack.isEmpty()) {
					return;
				}


				String szJsFunc = "javascript:" + szCallBack + "('" + szPageId + "','" + szTqlName + "',-1,'" + szRecData + "')";
				mtdxWebView.loadUrl(szJsFunc);
				mtdxWebView.OnRefreshComplete();
			} else {
				String tdxMark = GetRawSendMark(szPageId);
				tdxSendCallBackListener l = mListenerMap.get(szPageId);
				if (l == null) {
					return;
				}

				l.onRecData(tdxMark, szTqlName, -1, szRecData);

				//删除信息
				mListenerMap.remove(szPageId);
			}

		}
	}

	public int SendProcotolBuffData(String szSessionName, String szTqlName, byte[] theArraySendData, final ITdxArrayByteCallBack theCallBack){

		if(theArraySendData == null || TextUtils.isEmpty(szTqlName)){
			return -1;
		}

		int rc;
		tdxModuleInterface theSjsMoudleIn  = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");

		if(theSjsMoudleIn!=null){
			ITdxSJSL2In theSJSL2In  = (ITdxSJSL2In)theSjsMoudleIn.QueryModuleInterface();
			rc =theSJSL2In.SendSJSL2Req(szTqlName, theArraySendData, null, new ITdxProtobufCallBack() {
				@Override
				public void onCallBack(Object theRecObj, GeneratedMessageV3 theResult) {
					theCallBack.onCallBack(theCallBack, theResult.toByteArray());
				}

				@Override
				public void exception(int nErrCode, String szErrMsg) {
					theCallBack.exception(nErrCode, szErrMsg);
				}
			});

			if(rc!=-9999){
				return rc;
			}

		}

		// 获取会话管理对象
		tdxSessionMgrProtocol theSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		rc = theSessionMgrProtocol.SendTqlData(szSessionName, szTqlName, theArraySendData, theCallBack);

		return rc;
	}

	public void chooserQQSendLog(String szFilePath) {

		if (tdxAppFuncs.getInstance().getMainActivity() == null) {
			return ;
		}

		boolean mchooserQQOpen = false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		FileProvider8.setIntentDataAndType(mContext, intent, "text/plain", new File(szFilePath), true);
		List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(intent, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.contains("com.tencent.mobileqq")) {
					intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
					Intent chooserIntent = Intent.createChooser(intent, "send tdx log or tapi");
					tdxAppFuncs.getInstance().getMainActivity().startActivity(chooserIntent);
					mchooserQQOpen = true;
					break;
				}
			}

		}

		if (!mchooserQQOpen) {
			Intent intent1 = new Intent(Intent.ACTION_VIEW); // 未找到QQ时交由系统选择打开方式
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			FileProvider8.setIntentDataAndType(mContext, intent1, "text/plain", new File(szFilePath), true);
			tdxAppFuncs.getInstance().getMainActivity().startActivity(intent1);
		}
	}
}
