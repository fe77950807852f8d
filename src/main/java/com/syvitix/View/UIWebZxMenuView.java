/*
 * Shows a web page inside a full-screen RelativeLayout and passes messages between the page's
 * JavaScript and native code. InitView picks a page, either a default path or the item's "WebUrl"
 * run parameter, and creates and loads the web view only once. onNotify receives JS-to-local
 * messages and sends requests flagged "tdx_ZxgZxInfo" out as their own notification; every other
 * message goes to ProcessJsLocalComm, which serves local files, forwards info requests, or unpacks
 * a title list. Replies go back by loading a "javascript:" URL that calls the page's callback.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIWebZxMenuView extends UIViewBase {
	/**
	 * Id handed to tdxWebView to tag this control.
	 */
	private static final int UIWEBZXMENUVIEW_WEBVIEW = 1;
	private static final int JAMSG_REQINFO = 1;// js消息请求信息
	private static final int JAMSG_PRESETTITLE = 2;
	private static final int JAMSG_ADDTITLEINFO = 3;
	/**
	 * Ids sent through OnViewNotify: REQINFO forwards the raw request, PRESETTITLE comes once
	 * before a run of ADDTITLEINFO, and REQZXGZXINFO carries parsed paging fields.
	 */
	private static final int JAMSG_REQZXGZXINFO = 4;
	private tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	/**
	 * Set from "CurIndex" by the last zx_content message and sent with the open-content notify.
	 */
	private int mCurIndex = 0;
	private Bundle mData = null;

	public UIWebZxMenuView(Context context) {
		super(context);
		mNativeClass = "CUIWebZxMenuView";
		// 手机专用属性
		mPhoneTobBarTxt = "资     讯";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 5;
	}

	@Override
	public View InitView(Handler hand, Context con) {
		super.InitView(hand, con);
		mPhoneTobBarTxt = "资   讯";
		String szWebPage = "oldzx/mainhtml/zxinfo/zxinfo.html"; // 加载本地用
		if (mTdxBaseItemInfo != null) {
			String szUrl = mTdxBaseItemInfo.getRunParamValue("WebUrl");
			// A missing or empty WebUrl keeps the default page.
			if (szUrl != null && !szUrl.isEmpty())
 
				szWebPage = szUrl;
		}
		// A later InitView reuses the existing web view without loading it again.
		if (null == mWebView) {
			mWebView = new tdxWebView(hand, con, this,
					0L,
					UIWEBZXMENUVIEW_WEBVIEW);
			// 加载对应界面web
			String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath()
					+ "webApp/app/" + szWebPage;
			mWebView.loadUrl(szXwUrl);// 加载本地主页
		}
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A new layout is made on each call and the same web view is added to it, so it must first
		// be free of any earlier layout, which ExitView does.
		mLayout = new RelativeLayout(con);
		SetShowView(mLayout);
		mLayout.addView(mWebView.GetShowView(), LP);
		return mLayout;

	}

	// 保存传入的数据
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			mData = data;
		}
	}

	// 关联本地信息
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		String data = null;
		String callback = null;
		String szID = null;
		String szFuncName = null;
		switch (nMsgID) {
		case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL:
			szID = param.getParamByNo(0);
			szFuncName = param.getParamByNo(1);
			data = param.getParamByNo(2);
			// 获取回调代码
			callback = param.getParamByNo(3);
			try {
				// Data that is not JSON throws JSONException, which is printed, and the message
				// then goes on to ProcessJsLocalComm.
				JSONObject theJson = new JSONObject(data);
				String strZxgUrl = theJson.optString("fl_str");
				// GetLocalFile calls never take this branch, even when they carry the flag.
				if (!szFuncName.equals("GetLocalFile")
						&& strZxgUrl.equalsIgnoreCase("tdx_ZxgZxInfo")) {
					String strFromOrder = theJson.optString("from_order");
					String strWantnum = theJson.optString("wantnum");
					String strType_id = theJson.optString("type_id");
					tdxParam theParam = new tdxParam();
					theParam.setTdxParam(0, 3, szID);
					theParam.setTdxParam(1, 3, szFuncName);
					theParam.setTdxParam(2, 3,strFromOrder);
					theParam.setTdxParam(3, 3, strWantnum);
					theParam.setTdxParam(4, 3, strType_id);
					theParam.setTdxParam(5, 3, callback);
					OnViewNotify(JAMSG_REQZXGZXINFO, theParam);
					// Leaving the switch here keeps the request from also reaching
					// ProcessJsLocalComm.
					break;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			try {
				ProcessJsLocalComm(szID, szFuncName, data, callback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Every message, handled or not, also goes to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	// 处理JS中本地通讯
	private void ProcessJsLocalComm(String id, String szFuncName, String szData,
			String SzCallbackFunc) throws JSONException {
		// If any argument is null, the call does nothing.
		if (id != null && szFuncName != null && szData != null
				&& SzCallbackFunc != null) {
			if (szFuncName.equals("GetLocalFile")) {
				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
				String szFile = tmpJsonObj.GetString("filename");
				String szType = tmpJsonObj.GetString("filetype");
				String szCont = tdxAppFuncs.getInstance().GetRootView()
						.GetLocalFile(szFile, szType);
				// A null result sends no callback, so the page gets no reply.
				if (szCont != null)// 成功返回才回调
				{
					LocalWebAns(id, 0, szFuncName, szCont, SzCallbackFunc);
				}
			} else if (szFuncName.equals("mp_infotitle_req")
					|| szFuncName.equals("mp_file_req")) {
				tdxParam oParam = new tdxParam();
				oParam.setTdxParam(0, 3, id);
				oParam.setTdxParam(1, 3, szFuncName);
				oParam.setTdxParam(2, 3, szData);
				oParam.setTdxParam(3, 3, SzCallbackFunc);
				OnViewNotify(JAMSG_REQINFO, oParam);
			} else if (szFuncName.equals("zx_content")) {
				tdxJsonIXComm jsonIXComm = new tdxJsonIXComm(szData);
				mCurIndex = jsonIXComm.GetInt("CurIndex");
				JSONArray jsonArray = jsonIXComm.GetJosnArray("TitleList");
				if (jsonArray != null) {
					int nLen = jsonArray.length();
					// If TitleList is missing, no title notifications and no open-content notify
					// are sent.
					OnViewNotify(JAMSG_PRESETTITLE, null);
					for (int i = 0; i < nLen; i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						int time_ymd = jsonObj.optInt("time_ymd");
						int time_hms = jsonObj.optInt("time_hms");
						String title = jsonObj.optString("title");
						String info_url = jsonObj.optString("info_url");
						tdxParam param = new tdxParam();
						// Date and time are passed as decimal strings; a missing field becomes "0"
						// through optInt.
						param.setTdxParam(0, 0, "" + time_ymd);
						param.setTdxParam(1, 0, "" + time_hms);
						param.setTdxParam(2, 3, title);
						param.setTdxParam(3, 3, info_url);
						OnViewNotify(JAMSG_ADDTITLEINFO, param);
					}
					// Sent after all titles, with the current index and this view's native
					// pointer.
					tdxAppFuncs
							.getInstance()
							.GetRootView()
							.SendNotify(
									HandleMessage.TDXMSG_ROOTVIEW_OPENSCROLLHQZXCONT,
									mCurIndex, nNativeViewPtr, 0L);
				}
			}
			
		}
	}

	// 本地异步回调给前台信息,这里是回调给上一级浏览器,读取本地文件发送使用
	public int LocalWebAns(String id, int nResult, String szName,
			String SzCont, String SzCallback) {
		// 判断有没有调callback代码,若没有就不回调
		if (SzCallback != null && SzCallback.length() != 0) {
			if (SzCont != null) {
				// CRLF pairs are removed and each string argument is quoted, so callback "cb", id
				// "7", name "f", result 0 and content a"b give javascript:cb("7","f",0,"a\"b").
				String szTmp = SzCont.replace("\r\n", "");
				String szJsFunc = "javascript:" + SzCallback + "(" + JSONObject.quote(id)
						+ "," + JSONObject.quote(szName) + "," + nResult + "," + JSONObject.quote(szTmp)
						+ ")";
				mWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}

	// 通讯异步回调给前台信息
	@Override
	public int JsTpAns(String id, int nResult, String szName, String SzCont,
			String SzCallback) {
		// 判断有没有调callback代码,若没有就不回调
		if (SzCallback != null && SzCallback.length() != 0) {
			if (SzCont != null) {
				String szTmp = SzCont.replace("\r\n", "");
				// Literal backslash-r-backslash-n text becomes <br> before ConvertJT2FT runs.
				szTmp = szTmp.replace("\\r\\n", "<br>");
				szTmp = tdxAppFuncs.getInstance().ConvertJT2FT(szTmp);
				String szJsFunc = "javascript:" + SzCallback + "(" + JSONObject.quote(id) + ","
						+ JSONObject.quote(szName) + "," + nResult + "," + JSONObject.quote(szTmp) + ")";
				mWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// 清空所有子view，防止重新创建时，加载指针异常
		mLayout.removeAllViews();
	}
}
