/*
 * Hosts a web page in a tdxWebView and bridges it to the native side. setBundleData picks the
 * page, security code and optional second-factor session, falling back to the menu item's run tag
 * and parameters, and InitView or InitState turns that into a URL and loads it. Page calls reach
 * the view two ways: direct web calls handled in the listener, and JS-to-local requests in
 * onNotify, which forwards title or file requests to the controller with a JSON array of caller
 * ID, function name and callback. SetViewInfo later reads that array back to call the page's
 * callback with the result. Activation, reconnection and custom-button events are forwarded to
 * named JavaScript functions, and second-factor events go to the creator listener.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqFindView extends UIViewBase {

	/**
	 * 1024 * 30 = 30720, the length limit passed with every file request.
	 */
	private static final int MAX_FILELEN = (1024 * 30);
	private static final int UIFIND_VIEW = 0xA001;
	private UIHqFindViewController mFindViewController = null;
	private tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	private String mstrUrl = "";
	private int mPullMode = 0;//下拉模式
	private String msz2FASesionName = "";
	private String mCode = "";
	private String mszName = "";
	private boolean mNoTopBarFlag = false;
	private int mSetCode = 0;
	private int mProgressWebView = 0;
	private int mProgressWebViewColor = 0xFFFF0000;
	public UIHqFindView(Context context) {
		super(context);
		mPhoneTobBarTxt = "发  现";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 40;
		mstrUrl = "mainhtml/find/find.html";
		
		mFindViewController = new UIHqFindViewController(context, this);

		// A configured color of 0 counts as unset and falls back to opaque red.
		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
		if(mProgressWebViewColor == 0){
			mProgressWebViewColor = 0xFFFF0000;
		}
	}

	@Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        mLayout = new RelativeLayout(context);
        SetShowView(mLayout);
        RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Entering is announced only when a second-factor session name was supplied; ExitView
        // sends the matching quit notice.
        if(msz2FASesionName != null && !msz2FASesionName.isEmpty()&&mCreatorListener != null){
        	mCreatorListener.OnNotifyCreator("Enter2FaAuthView", msz2FASesionName);
        }
        // The web view is built only once, so the call listener below is attached once even if
        // InitView runs again.
        if (mWebView == null) {
			mWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, 0L, UIFIND_VIEW);
			// If the factory returns null, the web view is built directly with its constructor.
			if(mWebView == null) mWebView = new tdxWebView(ahandler, context, this, 0L, UIFIND_VIEW);	//初始化出问题用系统自带的
			if(mProgressWebView >= 1 && mWebView != null){
				mWebView.addProgressWebview(mProgressWebViewColor, 3);
			}
			if(mPullMode > 0){
				mWebView.SetPullToRefresh();
				mWebView.requestFocusFromTouch();
			}
            // The security code is handed to the page before the URL loads.
            mWebView.SetCurGgxInfo(mSetCode,mCode);//发送代码到网页
            String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl;
            // Absolute http URLs are used unchanged; other values resolve under the user path's
            // webApp/app folder.
            if(!TextUtils.isEmpty(mstrUrl)&&mstrUrl.startsWith("http")){
                szXwUrl = mstrUrl;
            }
            // The alert setup page gets the code in its query: with setcode 1 and code X it ends
            // "stockalert/set.html?setcode=1&code=X".
            if(!TextUtils.isEmpty(mstrUrl)&&mstrUrl.equals("stockalert/set.html")){
                String code = mCode;
                szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl+"?setcode="+mSetCode+"&code="+code;
            }
            if (mTdxBaseItemInfo != null) {
                String szUseWebTitle = mTdxBaseItemInfo.getRunParamValue("UseWebTitle");
                if (szUseWebTitle != null && szUseWebTitle.equals("1"))
                    mWebView.SetUseWebTitleFlag(true);
            }
			mWebView.loadUrl(szXwUrl);
			mWebView.SetTdxViewOemListener(mOemListener);
			// The listener returns "#ProcessED#" for the two names it handles, even after a parse
			// error, and "#NoProcess#" for any other name.
			mWebView.SetTdxWebCallListener(new tdxWebView.tdxWebCallListener() {
				@Override
				public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener pExitCall) {
					if(TextUtils.equals(tdxFuncName, "tdxXGT2fainform")){//前面咨讯特有的告知鉴权信息函数
						try {
							JSONObject jsParam = new JSONObject(tdxFuncParam);
							int authFlag = jsParam.optInt("flag", 0);
							// Only flag 1 posts the session to the creator, with empty auth info;
							// any other value, including a missing flag read as 0, sends a
							// soft-back message.
							if(authFlag == 1){
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										if(mCreatorListener != null){
											JSONObject theJsonInfo = new JSONObject();
											try {
												theJsonInfo.put("authinfo", "");
												theJsonInfo.put("session", msz2FASesionName);
												mCreatorListener.OnNotifyCreator("Set2FAAuthInfo", theJsonInfo.toString());
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}
								});

							}else{
								mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return "#ProcessED#";
					}
					else if(TextUtils.equals(tdxFuncName, "tdxWebTouch")){
						try {
							JSONObject jsParam = new JSONObject(tdxFuncParam);
							String szEvent = jsParam.optString("Event");
							// Events without a name are acknowledged but produce no notification.
							if(TextUtils.isEmpty(szEvent))
								return "#ProcessED#";
							Message theMsg = new Message();
							theMsg.what = HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG;
							tdxParam theParam = new tdxParam();
							// DOWN and MOVE_X ask the parent to stop scrolling, and every other
							// event asks it to start again.
							if(TextUtils.equals(szEvent, "DOWN") || TextUtils.equals(szEvent, "MOVE_X")){
								theParam.setTdxParam(0, 3, "STOP");
							}
							else{
								theParam.setTdxParam(0, 3, "START");
							}
							theMsg.obj = theParam;
							SendParentNotify(theMsg);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						return "#ProcessED#";
					}

					return "#NoProcess#";
				}
			});

        }
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        mLayout.addView(mWebView.GetShowView(), LP_SyMenu);


        return mLayout;  
	}
	
	@Override
	public void InitState() {		
		super.InitState();
		if(mWebView != null){
            mWebView.SetCurGgxInfo(mSetCode, mCode);
            String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl;
            if(!TextUtils.isEmpty(mstrUrl)&&mstrUrl.startsWith("http")){
                szXwUrl = mstrUrl;
            }
            if(!TextUtils.isEmpty(mstrUrl)&&mstrUrl.equals("stockalert/set.html")){
                String code = mCode;
                szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl+"?setcode="+mSetCode+"&code="+code;
            }
            if (mTdxBaseItemInfo != null) {
                String szUseWebTitle = mTdxBaseItemInfo.getRunParamValue("UseWebTitle");
                if (szUseWebTitle != null && szUseWebTitle.equals("1"))
                    mWebView.SetUseWebTitleFlag(true);
            }
            mWebView.loadUrl(szXwUrl);
            mWebView.SetTdxViewOemListener(mOemListener);
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null)
		{
			// A missing "webpage" key leaves mstrUrl null, which sends it to the menu-item
			// fallback below.
			mstrUrl = data.getString("webpage");
			msz2FASesionName = data.getString("2FASession");
            mCode = data.getString("zqdm");
            mSetCode = data.getInt("domain",0);
            // The "zqinfo" JSON is read only when "zqdm" gave no code, and its ZQSETCODE then
            // overrides the domain.
            if(data.containsKey("zqinfo") && TextUtils.isEmpty(mCode)){
                String szInfo = data.getString("zqinfo", "");
                JSONObject jsInfo;
                try {
                    jsInfo = new JSONObject(szInfo);
                    mCode = jsInfo.optString("ZQCODE", "");
                    mszName = jsInfo.optString("ZQNAME", "");
                    mSetCode = jsInfo.optInt("ZQSETCODE",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
			// A second-factor session changes the title (default used when "2FATitle" is missing
			// or empty), the item info and the custom-title flag, and may hide the top bar.
			if (msz2FASesionName != null && !msz2FASesionName.isEmpty()) {
				mPhoneTobBarTxt = data.getString("2FATitle");
				if (mPhoneTobBarTxt == null || mPhoneTobBarTxt.isEmpty()) {
					mPhoneTobBarTxt = "交易验证";
				}
				if (tdxFrameCfgV3.getInstance() != null) {
					mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQDeafult");
				}
				mbUseZdyTitle = true;
				int nFlag = data.getInt("2FANoTopBarFlag",0);
				if(nFlag > 0){
					mNoTopBarFlag = true;
				}
			}
		}

		// Pull mode and the progress bar are read only on this path, when the bundle supplied no
		// page and item info exists.
		if ((mstrUrl == null || mstrUrl.isEmpty())&&mTdxBaseItemInfo != null) {
			mstrUrl = mTdxBaseItemInfo.mstrRunTag;
			String szPullMode = mTdxBaseItemInfo.getRunParamValue("PullMode");
			if(szPullMode != null && szPullMode.equals("1"))
				mPullMode = 1;
			String szProgressWebView = mTdxBaseItemInfo.getRunParamValue("ProgressWebView");//加载网页加下载条
			if(szProgressWebView != null && szProgressWebView.equals("1"))
				mProgressWebView = 1;
		}
	}
	@Override
	public View GetScrollView() {
		return mWebView.GetWebView();
	}

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        if(mTdxBaseItemInfo != null && mWebView != null){
            // The WebRefresh parameter names the JavaScript function run on activation; with none
            // set the call is "javascript:tdxActivity()".
            String szWebRefreshFunc = mTdxBaseItemInfo.getRunParamValue("WebRefresh");
            if(TextUtils.isEmpty(szWebRefreshFunc))
            	szWebRefreshFunc = "tdxActivity";
            if (szWebRefreshFunc != null && !szWebRefreshFunc.isEmpty()) {
                String szJsFunc = "javascript:" + szWebRefreshFunc + "()";
                mWebView.loadUrl(szJsFunc);
            }
        }
    }

    @Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		if(mWebView != null){
			String szJsFunc = "javascript:tdxUnActivity()";
			mWebView.loadUrl(szJsFunc);
		}
	}



	public int SetViewInfo(String strType, String szJsonResult){
		// A file reply: the content has escaped and literal line breaks removed, and the callback
		// comes from attach entries 0, 1 and 3, matching the four-entry array built in onNotify.
		if(strType.equals("MPFILEREQ")){//出现文件下载回执
			String szCont = "";
			String tdxAttach = "";
			String strFuncName = "";
			String strID = "";
			String strCallBack = "";
			try {
				JSONObject theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(szCont != null) {
				szCont = szCont.replace("\\r\\n", "");
				szCont = szCont.replace("\r\n", "");
				szCont = szCont.replace("\\n", "");
				szCont = szCont.replace("\n", "");
				try {
					JSONArray jsArr = new JSONArray(tdxAttach);
					strFuncName = jsArr.getString(1);
					strID = jsArr.getString(0);
					strCallBack = jsArr.getString(3);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastTs("解析返回数据出错.");
					strID = "";
					strCallBack = "";
					strFuncName = "";
				}
				// The page callback receives caller ID, function name, result 0 and the content,
				// each quoted as a JavaScript string.
				String szJsFunc = "javascript:" + strCallBack + "(" + JSONObject.quote(strID) + ","+ JSONObject.quote(strFuncName) +"," + 0 + "," + JSONObject.quote(szCont) + ")";
				mWebView.loadUrl(szJsFunc);
			}
		}
		else if(strType.equals("InfoTitleReq")){//资讯标题回执
			String tdxAttach = "";
			String strFuncName = "";
			String strID = "";
			String strCallBack = "";
			try {
				JSONObject theResult = new JSONObject(szJsonResult);
				tdxAttach = theResult.optString("tdx_attach");
				// tdx_attach is removed so the callback gets only the reply fields, with attach
				// entries 0, 1 and 2 from the three-entry title array.
				theResult.remove("tdx_attach");
				JSONArray jsArr = new JSONArray(tdxAttach);
				strFuncName = jsArr.getString(1);
				strID = jsArr.getString(0);
				strCallBack = jsArr.getString(2);
				String szJsFunc = "javascript:" + strCallBack + "(" + JSONObject.quote(strID) + ","+ JSONObject.quote(strFuncName) +"," + 0 + "," + JSONObject.quote(theResult.toString()) + ")";
				mWebView.loadUrl(szJsFunc);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return 0;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		// After a market reconnection the page's activation function is run again.
		case HandleMessage.TDXMSG_ROOTVIEW_HQRECONN:{
			if(mWebView != null){
				String szJsFunc = "javascript:tdxActivity()";
				mWebView.loadUrl(szJsFunc);
			}
			break;
		}
		case HandleMessage.TDXMSG_HQPZ:{
			if(mOemListener != null){
				tdxCallBackMsg theCallBack = new tdxCallBackMsg("HQSCEDIT");
				mOemListener.onOemNotify(theCallBack.GetMsgObj());
			}
			break;
		}
		case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL: {
			// Parameter slots 0 to 3 hold caller ID, function name, request data and callback
			// name.
			String szID = param.getParamByNo(0);
			String szFuncName = param.getParamByNo(1);
			String szData = param.getParamByNo(2);
			String szCallBack = param.getParamByNo(3);
			// Title requests carry the attach array as a string field inside the request JSON;
			// every other function name is treated as a file download.
			if (szFuncName.equals("mp_infotitle_req")) {
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szID);
				theJsonArray.put(szFuncName);
				theJsonArray.put(szCallBack);
				String tdxAttach = theJsonArray.toString();
				JSONObject theReqJson;
				try {
					theReqJson = new JSONObject(szData);
					theReqJson.put("tdx_attach", tdxAttach);
					mFindViewController.ReqInfoTitle(theReqJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {//下载文件
				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
				String szFileName = "";
				try {
					tmpJsonObj.GetString("filetype");
					szFileName = tmpJsonObj.GetString("filename");
				} catch (JSONException e) {
					e.printStackTrace();
					ToastTs("解析文件名出错.");
					return 0;
				}
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szID);
				theJsonArray.put(szFuncName);
				theJsonArray.put(szFileName);
				theJsonArray.put(szCallBack);
				String tdxAttach = theJsonArray.toString();
				mFindViewController.ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
			}
			break;
		}
		default:
            break;
		}

		// Every message reaches the base handler except a file request whose name could not be
		// read.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public int JsTpAns(int tdxWebId, String id, int nResult, String szName,
			String SzCont, String szCallback) { // 当前窗口JS请求的结果返回
		// Replies are skipped when the callback name is empty or the content is null; CRLF pairs
		// become HTML line breaks before quoting.
		if (szCallback != null && szCallback.length() != 0 && SzCont != null){
			String szJsFunc = "javascript:" + szCallback + "(" + JSONObject.quote(id) + ","+ JSONObject.quote(szName) +"," + nResult + "," + JSONObject.quote(SzCont.replace("\r\n", "<br />")) + ")";
			mWebView.loadUrl(szJsFunc);
		}
		return 0;
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Views are detached and the session quit is announced before the web view is destroyed.
		mLayout.removeAllViews();
		if(msz2FASesionName != null && !msz2FASesionName.isEmpty() && mCreatorListener != null){
			mCreatorListener.OnNotifyCreator("Quit2FaAuthView", msz2FASesionName);
		}
		if(mWebView != null){
			mWebView.destroy();
		}
	}

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        if(mWebView != null)
        	mWebView.Refresh();
    }

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
    	try {
    		String szMsgType = jsonMsg.getString("MSGTYPE");
			// Known message types are forwarded first, and every message, including one that fails
			// to parse, then reaches the base handler.
			if (szMsgType.equalsIgnoreCase("Set2FAAuthInfo")) {
				if(mCreatorListener != null){
					String szAuthInfo =jsonMsg.getString("PARAM0");
					JSONObject theJsonInfo = new JSONObject();
					theJsonInfo.put("authinfo", szAuthInfo);
					theJsonInfo.put("session", msz2FASesionName);
					mCreatorListener.OnNotifyCreator(szMsgType, theJsonInfo.toString());			
				}
			}
			else if(szMsgType.equalsIgnoreCase("Set2FAAuthMode")){
				if(mCreatorListener != null){
					String szAuthInfo =jsonMsg.getString("PARAM0");
					String szAuthMode = jsonMsg.getString("PARAM1");
					// Splitting with limit 3 keeps at most three parts; "a#b#c" yields phoneno
					// "b", while "a#b" adds no phoneno.
					String[] sourceStrArray = szAuthInfo.split("#", 3);
					JSONObject theJsonInfo = new JSONObject();
					theJsonInfo.put("authinfo", szAuthInfo);
					theJsonInfo.put("authmode", szAuthMode);
					theJsonInfo.put("session", msz2FASesionName);
					if(sourceStrArray.length > 2){	
						theJsonInfo.put("phoneno", sourceStrArray[1]);
					}
					mCreatorListener.OnNotifyCreator(szMsgType, theJsonInfo.toString());			
				}
			}
			else if(szMsgType.equalsIgnoreCase("WebZdyBtnClick")){//网页点击了自定义按钮
				// The custom button's callback is run as a JavaScript function with no arguments.
				String szCallBack =jsonMsg.getString("PARAM0");
				if(szCallBack != null && !szCallBack.isEmpty()) {
					if (mWebView != null) {
						String szJsFunc = "javascript:" + szCallBack + "()";
						mWebView.loadUrl(szJsFunc);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.onCallBackMsgNotify(jsonMsg);
	}

	@Override
	protected String GetCientOperaInfoParam() { //取客户运营信息中的param参数（function自定义操作信息中取）
		if(mWebView != null){
			// The URL comes from the web view, then mstrUrl, then an empty string.
			String szUrl = mWebView.getUrl();
			if(szUrl == null)
				szUrl = mstrUrl;
			if(szUrl == null)
				szUrl = "";
			String szClickIndex =  tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl, "clickindex");
			if (szClickIndex == null || szClickIndex.isEmpty()) {
				//对于配置文件 param存了数值的情况
				szClickIndex = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl, "id");
			}
			if(szClickIndex == null || szClickIndex.isEmpty()) {
				//对于直接在配置文件 param存了url地址的情况
				String szInfo[] = szUrl.split("\\?");
				String szPropertyUrl = szInfo[0];
				if(szPropertyUrl != null && !szPropertyUrl.isEmpty()){
					if(szPropertyUrl.startsWith("http")){
						return szPropertyUrl;
					}
					else{
						String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
						String sznewUrl = szPropertyUrl.replace(szFixUrl,"");
						if (sznewUrl.startsWith("file://")) {
							return sznewUrl.replaceFirst("file://", "");
						}
					}
				}
			}
			// Reached when a value was found, or when no branch above returned, and then it holds
			// whatever the id lookup gave.
			return szClickIndex;
		}
		return  super.GetCientOperaInfoParam();
	}

	@Override
	protected String GetCientOperaInfoOtherParam() { //取客户运营信息中的其他参数（function自定义操作信息中取）
		if(mWebView != null){
			String szUrl = mWebView.getUrl();
			if(szUrl == null)
				szUrl = mstrUrl;
			if(szUrl == null)
				szUrl = "";
			String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
			szUrl = szUrl.replace(szFixUrl,"");
			if (szUrl.startsWith("file://")) {
				szUrl = szUrl.replaceFirst("file://", "");
			}
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("file", szUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return theJson.toString();
		}
		return  super.GetCientOperaInfoOtherParam();
	}

	@Override
	public boolean IsHaveTopBar() {
		// The bundle's 2FANoTopBarFlag, set only together with a second-factor session, overrides
		// the base top-bar decision.
		if(mNoTopBarFlag){
			return false;
		}else {
			return super.IsHaveTopBar();
		}
	}
}
