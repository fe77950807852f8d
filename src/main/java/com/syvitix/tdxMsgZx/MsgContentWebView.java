/*
 * setBundleData must run before InitView, as it chooses the mode and stores the fields. InitView
 * builds the web view and then either shows the bundle's fields, sends a content request for the
 * message id with a waiting text, or shows a no-content text. The reply comes back through
 * OnRecTqlData, matched by its send mark; ResolverContent fills the fields and redraws, and only
 * then is the message flagged read. ShowContent rebuilds the whole page from the four fields each
 * time.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 资讯页面 (the message and news content page, 1670381568): shows one message in a web view. With
 * "msgzx_msgid" it asks the message service for the content and marks it read; with
 * "msgcontentweb_type" false it shows the title, source, time and content that the bundle
 * carries (a notice or a collected item).
 */
public class MsgContentWebView extends UIViewBase {
	public final static String SM_MSGCONTENTWEBVIEW_CONTENT = "SM_MSGCONTENTWEBVIEW_CONTENT";
	public final static String SM_SETREADFLAG_MSGCONTENTWEBVIEW = "SM_SETREADFLAG_MSGCONTENTWEBVIEW";
	private WebView mWebView = null;
	private String mSzMsgID = "";
	/**
	 * True by default, so a bundle without the flag requests content; if the id is also missing,
	 * the no-content text is shown.
	 */
	private boolean mbReqContent = true;
	private String mTitle = "";
	private String mSource = "";
	private String mTime = "";
	/**
	 * Placed in the page as HTML, so it may carry markup; title, time and source are escaped.
	 */
	private String mContent = "";

	public MsgContentWebView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "详细内容";
		mPhoneTopbarType = 41;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		mWebView = new WebView(context);
		mWebView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		layout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		if (!mbReqContent) {
			ShowContent();
		} else if (!TextUtils.isEmpty(mSzMsgID) && tdxAppFuncs.getInstance().GetMsgServiceManager() != null
				&& tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
			mContent = "正在请求数据,请稍后...";
			ShowContent();
			// If sending throws, the trace is printed and the waiting text stays.
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSClientPMContent(SM_MSGCONTENTWEBVIEW_CONTENT, mSzMsgID, GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mContent = "暂无内容...";
			ShowContent();
		}
		return layout;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		// Other replies, including the read-flag one, are left to the base class.
		if (!SM_MSGCONTENTWEBVIEW_CONTENT.equals(szSendMark))
			return;
		if (nErrFlag != 0) {
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
			return;
		}
		// The read flag is sent only after the content was parsed and shown.
		if (ResolverContent(szResult)) {
			try {
				tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSetReadFlag(SM_SETREADFLAG_MSGCONTENTWEBVIEW, mSzMsgID, "1", GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// The reply's element 3 holds the message: id, title, source, abstract, content, images,
	// signature, -, time (the same layout that MsgClickContentView reads).
	private boolean ResolverContent(String szResult) {
		try {
			JSONArray jsArray = new JSONArray(szResult);
			JSONArray jsHeadInfo = new JSONArray(jsArray.optString(0, ""));
			// Element 0 is a header: item 0 is the status (0 means success, otherwise item 1 is
			// shown as the error) and item 2 is the row count, so a header of [0,"",0] ends in the
			// no-data toast.
			if (jsHeadInfo.optInt(0, -1) != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(jsHeadInfo.optString(1, "")));
				return false;
			}
			if (jsHeadInfo.optInt(2, 0) == 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("暂无数据."));
				return false;
			}
			JSONArray jsMsg = new JSONArray(jsArray.optString(3, ""));
			mTitle = jsMsg.optString(1, "");
			mSource = jsMsg.optString(2, "");
			mContent = jsMsg.optString(4, "");
			String szMsgSign = jsMsg.optString(6, "");
			// A signature is escaped and appended after a line break with a -- prefix.
			if (szMsgSign.length() > 0)
				mContent += "<br/>--" + TextUtils.htmlEncode(szMsgSign);
			mTime = jsMsg.optString(8, "");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		ShowContent();
		return true;
	}

	private void ShowContent() {
		// Before InitView or after ExitView nothing is drawn; the fields are kept and shown when
		// InitView runs.
		if (mWebView == null)
			return;
		String szHtml = "<html><head><meta charset=\"utf-8\"/></head><body><h3>"
				+ TextUtils.htmlEncode(tdxAppFuncs.getInstance().ConvertJT2FT(mTitle)) + "</h3><p><small>"
				+ TextUtils.htmlEncode(mTime + "   " + mSource) + "</small></p><hr/>"
				+ tdxAppFuncs.getInstance().ConvertJT2FT(mContent) + "</body></html>";
		mWebView.loadDataWithBaseURL(null, szHtml, "text/html", "utf-8", null);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data == null)
			return;
		mSzMsgID = data.getString("msgzx_msgid", "");
		mbReqContent = data.getBoolean("msgcontentweb_type", true);
		// The four fields are read only when no request will be made.
		if (!mbReqContent) {
			mTitle = data.getString("title", "");
			mSource = data.getString("source", "");
			mTime = data.getString("time", "");
			mContent = data.getString("content", "");
		}
	}

	@Override
	public void ExitView() {
		if (mWebView != null) {
			mWebView.destroy();
			// Cleared so that a late ShowContent returns early instead of using the destroyed
			// view.
			mWebView = null;
		}
		super.ExitView();
	}
}
