/*
 * Shows a local HTML page from the user directory's webApp/app/mainhtml folder in a tdxWebView
 * that fills the view, and answers page requests by calling a named JavaScript callback.
 * setBundleData must run before InitView. InitView sends the stock code, set code and action it
 * stored to the native side and builds the URL from the stored page name.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;

public class UIHqWebView extends UIViewBase implements tdxWebView.tdxWebViewListener {
	private final static int JAMSG_SETGNINFO =1;
	private final static int JAMSG_SETSTKINFO =2;
	private final static int UIHQVIEW_WEBID = 4097;
	private tdxWebView mTdxWebView = null;
	private Bundle   mData = null;
	private int      mCurSetCode = 0;
	private String   mCurCode="";
	
	
	public UIHqWebView(Context context){
		super(context);
		mNativeClass = "CUIHqWebView";
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 14;
	}

	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		// Falls back to the plain constructor when CreateTdxWebViewV2 returns null.
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, nNativeViewPtr, 0);
		if(mTdxWebView == null)
		   mTdxWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, 0);
		
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
        
		// Stock info is sent only when a zqdm code came in the bundle, as the set code and the
		// code.
		if(mCurCode!=null && !mCurCode.isEmpty()){
        	tdxParam aParam = new tdxParam();
            aParam.setTdxParam(0, 0, ""+mCurSetCode);
            aParam.setTdxParam(1, 3, mCurCode);
            OnViewNotify(JAMSG_SETSTKINFO,aParam);
        }
		
        String szWebPage = "";
        if(mData!=null){
        	mPhoneTobBarTxt = mData.getString("name");
        	szWebPage = mData.getString("webpage");
        	String szId = mData.getString("action");
        	
        	tdxParam aParam = new tdxParam();
        	// An action ID, when present, is sent with JAMSG_SETGNINFO together with the fixed
        	// second value 999.
        	if(szId!=null && szId.length()>0){
        		aParam.setTdxParam(0, 3, szId);
        		aParam.setTdxParam(1, 3, "999");
        		OnViewNotify(JAMSG_SETGNINFO,aParam);
        	}
        }
		mTdxWebView.setId(UIHQVIEW_WEBID);
        mTdxWebView.SetTdxWebViewListener(this);
		// With no bundle, szWebPage stays empty and the URL ends at the mainhtml folder.
		String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath()+"webApp/app/mainhtml/"+szWebPage;
        mTdxWebView.loadUrl(szXwUrl);
        
        LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
    			android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(mTdxWebView.GetShowView(), LP_WEB);
		return layout;
    }
	
	public void setBundleData(Bundle data){
    	super.setBundleData(data);
		if(data != null){
			mData = data;
			mCurCode = data.getString("zqdm");
			mCurSetCode = data.getInt("setcode");
		}
	}
	
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// 调用父类函数
		return super.onNotify(nMsgID, param, nCtrlPtr) ;
	}
	
	public void SetHqStkInfo(int aNativePtr, int nNo)
	{
	}

	/**
	 * Builds a javascript: URL that calls szCallback(id, request, statuscode, answer), with each
	 * string single-quoted and escaped; CRLF in the answer becomes <br /> before escaping. For id
	 * a'b the argument becomes 'a\'b'. Nothing is sent when the callback name is empty or the
	 * answer is null, and the result is 0 either way.
	 */
	public int JsTpAns(int tdxWebId, String id, int statuscode, String request, String szAns, String szCallback ) {
		if(szCallback == null || szCallback.length()==0)
			return 0;
		if (szAns!=null) {
			String OK = "javascript:" + szCallback + "('" + escapeJsString(id) + "','" + escapeJsString(request) + "'," + statuscode + ",'" + escapeJsString(szAns.replace("\r\n", "<br />")) + "')";
			mTdxWebView.loadUrl(OK);
		}
		return 0;
	}

	/**
	 * Escapes a string for a single-quoted JavaScript literal inside a javascript: URL.
	 * Backslashes and quotes get a backslash prefix, CR and LF become \r and \n, U+2028 and U+2029
	 * are written as escapes because older JavaScript treats them as line ends, and % becomes \x25
	 * so URL percent-decoding cannot alter the text. Null returns the letters null, which the
	 * caller wraps in quotes as a string.
	 */
	private static String escapeJsString(String s) {
		if (s == null)
			return "null";
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			case '%': sb.append("\\x25"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void onProgressChanged(int tdxWebId, int newProgress) {
		
	}

	@Override
	public void onResetSize(int tdxWebId, float nHeight) {
		
	}

	@Override
	public void beginLoadUrl(int tdxWebId) {
		
	}

	@Override
	public void LoadFinished(int tdxWebId) {
		
	}

	public void tdxActivity() {
		super.tdxActivity();
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}
}
