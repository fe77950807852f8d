/*
 * Shows a web page inside a dialog that is bound to a native view object, and passes the page's
 * script callbacks and the native side's notifications through that page. InitView creates the
 * native object once, prefers the tdxWebViewV2 control loaded by reflection, falls back to
 * tdxWebView, and lays it out with or without a title bar. onNotify records a parsed result and a
 * flag for two confirmation messages and closes the dialog. ExitView then reports the recorded
 * result to the owner view. JsTpAns and JsJyAns turn native replies into "javascript:" URLs that
 * the web control loads.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class WebViewDialog extends UIDialogBase implements tdxWebView.tdxWebViewListener
{
	/**
	 * Control id passed to both web control constructors; the native side uses it to address this
	 * web control.
	 */
	private static final int UIJYWEBVIEW_TDXWEBVIEW = 1;
	protected tdxWebView mTdxWebView = null;
	protected tdxTextView mTxtTitle = null;
	protected int mDailogStyle = 1;//0..表示有标题栏的dialog 1..表示没有标题栏的dialog
	/**
	 * Set to 1 only by onNotify; ExitView uses these two flags to decide which confirmations to
	 * forward to the owner.
	 */
	private int mSjktFlag = 0;
	private int mDzhyktFlag = 0;
	/**
	 * Starts at 1, so for dialog id 7168 ExitView reports 1 even when no confirmation message
	 * arrived.
	 */
	private int mResult = 1;

	public WebViewDialog(Context context) {
		super(context);
		mNativeClass = "CUIJyWebView";
		mTxtTitle = new tdxTextView(context, 1);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		mHandler = ahandler;
		// Create the native peer only once, so a repeated InitView reuses the pointer that the web
		// control is built with.
		if( nNativeViewPtr == 0 )
		{
			nNativeViewPtr = nativeInitViewByName(mNativeClass,this);
		}
		mHandler = ahandler;
		// Only dialog id 7424 gets style 0, which is the layout that holds mTxtTitle, so SetTitle
		// has a visible effect only for that id.
		if(mDialogId == 7424){
			mDailogStyle = 0;
		}else{
			mDailogStyle = 1;
		}

		// 优先使用V2版本的网页控件，不存在时下面改用tdxWebView
		try {
			// Every failure here is only logged and leaves mTdxWebView null; both layout branches
			// then build a plain tdxWebView. The cast assumes the V2 class extends tdxWebView.
			Class<?> c = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
			Constructor<?> constructor  = c.getConstructor(Handler.class, Context.class, UIViewBase.class, long.class, int.class);
			mTdxWebView = (tdxWebView) constructor.newInstance(ahandler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		ViewGroup layout;
		if(mDailogStyle == 0){
			layout = new LinearLayout(context);
			((LinearLayout)layout).setOrientation(LinearLayout.VERTICAL);
			this.SetShowView(layout);
			// The title row is 50 units scaled by the vertical rate, e.g. 75 px when GetVRate()
			// returns 1.5; the web view takes the rest of the height.
			LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(50*tdxAppFuncs.getInstance().GetVRate()));
			if( mTdxWebView == null )
				mTdxWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW);

			mTdxWebView.SetTdxWebViewListener(this);
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			((LinearLayout)layout).addView(mTxtTitle, LP_Top);
			((LinearLayout)layout).addView(mTdxWebView.GetShowView(), LP_FF);
			layout.setBackgroundColor(mClrBackGroud);
		}else{
			layout = new RelativeLayout(context);
			//增加关闭按钮
			tdxButton aBtnClose = new tdxButton(context);
			aBtnClose.SetResName("btn_webdialogclose", "btn_webdialogclose");
			// The close button only cancels the dialog; results are forwarded later by ExitView.
			aBtnClose.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if( mDialog != null )
						mDialog.cancel();
				}
			});

			if( mTdxWebView == null )
				mTdxWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW);
			mTdxWebView.SetTdxWebViewListener(this);
			// The close button is a square 40 units on each side, scaled by the horizontal rate.
			// It is added after the web view, so it is drawn over the web view's top-right corner.
			RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams((int)(40*tdxAppFuncs.getInstance().GetHRate()), (int)(40*tdxAppFuncs.getInstance().GetHRate()));
			android.widget.RelativeLayout.LayoutParams LP_webView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			LP_Close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			LP_Close.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);

			LP_webView.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			LP_webView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

			// Both 3-unit margins use the horizontal rate.
			LP_webView.topMargin = (int)(3*tdxAppFuncs.getInstance().GetHRate());
			LP_webView.rightMargin =(int)(3*tdxAppFuncs.getInstance().GetHRate());
			((RelativeLayout)layout).addView(mTdxWebView.GetShowView(), LP_webView);
			mTdxWebView.SetBackColor(Color.WHITE);
			((RelativeLayout)layout).addView(aBtnClose, LP_Close);
		}
		return layout;
	}

	@Override
	public void LoadFinished( int nWebId) {
	}

	@Override
	public void beginLoadUrl(int nWebId) {
	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
	}

	@Override
	public void onResetSize( int nWebId, float nHeight) {
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// Each case still reaches super.onNotify after closing the dialog, so the base class sees
		// every message.
		switch(nMsgID)
		{
			case HandleMessage.TDXMSG_SJWTKTQR:
			{
				// The first parameter must be an integer string; "0" gives mResult 0, which
				// ExitView then forwards instead of the default 1.
				mResult = Integer.parseInt(param.getParamByNo(0));
				mSjktFlag = 1;
				mDialog.cancel();

			}break;

			case HandleMessage.TDXMSG_DZQMYDSQR:
			{
				mResult = Integer.parseInt(param.getParamByNo(0));
				mDzhyktFlag = 1;
				mDialog.cancel();

			}break;

			case HandleMessage.TDXMSG_WEBRETURNCLICK:
			{
				mDialog.cancel();
			}break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		if( mOwnerView != null )
		{
			// For dialog 7168 a result of 1 is always sent as the first confirmation message. Any
			// other result or dialog falls through to the flags; when both flags are set, two
			// notifications are sent.
			if(mDialogId == 7168 && mResult == 1){
				mOwnerView.SendNotify(HandleMessage.TDXMSG_SJWTKTQR, mResult, 0, 0);
			}else{
				if(mSjktFlag == 1){
					mOwnerView.SendNotify(HandleMessage.TDXMSG_SJWTKTQR, mResult, 0, 0);
				}
				if(mDzhyktFlag == 1){
					mOwnerView.SendNotify(HandleMessage.TDXMSG_DZQMYDSQR, mResult, 0, 0);
				}
			}
		}
	}

	@Override
	public int JsTpAns(String id, int nResult, String szName, String SzCont,
					   String szCallback) {

			// Returns 0 on every path, including when the script is loaded.
			if(szCallback==null || szCallback.length()==0 || (SzCont == null ) )
				return 0;
			System.out.println("szCont"+SzCont);
			// Example: content {'k':1} becomes {"k":1}. It is then quoted again, so the callback
			// receives it as a string and not as an object.
			String szTmp = SzCont.replaceAll("'", "\"");

			// The callback name is inserted unquoted as a function name. Example:
			// cb("a","n",2,"{\"k\":1}").
			String szFinal = "javascript:"+szCallback+"("+jsString(id)+","+jsString(szName)+","+nResult+","+jsString(szTmp)+")";
			mTdxWebView.loadUrl(szFinal);

		return 0;
	}

	@Override
	public int JsJyAns(String id, int funcId, int type, byte[] buff,
					   String szCallback) {
		boolean bRet = false;
		// A missing callback returns 0. Once a callback is present the method returns 1, even when
		// the buffer is not a JSON array and nothing is loaded.
		if( szCallback == null || szCallback.length() == 0 )
			return 0;
		JSONArray jsonObjs;
		if(type == 0)
		{
			// Decodes the bytes with the platform default charset. A JSONException only logs and
			// skips the loadUrl call.
			String szCont = new String(buff);
			try {
				jsonObjs = new JSONArray(szCont);

				// The array is inserted as a JSON literal. Example: funcId 5, type 0 and buffer
				// [1,2] give cb("id",'FuncID:5',0,[1,2]).
				String szFinal = "javascript:"+szCallback+"("+jsString(id)+",'"+"FuncID:"+funcId+"',"+type+","+jsonObjs+")";
				mTdxWebView.loadUrl(szFinal);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else
		{
			String szCont = new String(buff);
			try {
				jsonObjs = new JSONArray(szCont);

				String szFinal = "javascript:"+szCallback+"("+jsString(id)+",'"+"FuncID:"+funcId+"',"+type+","+jsonObjs+")";
				mTdxWebView.loadUrl(szFinal);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		bRet = true;
		return bRet?1:0;
	}

	private static String jsString(String s) {
		// String.valueOf turns null into the text null, so a null id reaches the script as the
		// string "null". JSONObject.quote escapes quotes, backslashes and control characters.
		return JSONObject.quote(String.valueOf(s));
	}

	@Override
	// @brief 加载指定URL 网页界面
	public void SetLoadUrl(String szUrl) {
		// A null URL, or a call made before InitView has created the web control, is ignored.
		if( szUrl != null )
		{
			if( mTdxWebView != null )
			{
				mTdxWebView.loadUrl(szUrl);
			}
		}
	}

	@Override
	//@brief 设置标题栏文字
	public void SetTitle(String szTitle) {
		if( szTitle != null )
		{
			if(mTxtTitle != null )
			{
				// The text passes through ConvertJT2FT before it is shown.
				mTxtTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
			}
		}
	}

}
