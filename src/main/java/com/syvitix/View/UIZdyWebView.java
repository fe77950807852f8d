/*
 * Hosts a tdxWebView that shows either a network page or a local page under the user path's
 * webApp/app folder, and bridges calls between that page's JavaScript and the native app.
 * setBundleData reads run parameters and bundle values into flags, and InitView reads those flags,
 * so the flags only take effect when setBundleData runs first. A page request for a file goes out
 * as an MPFILEREQ request through the session manager. The reply arrives in OnHqRec, and
 * SetViewInfo passes it to the page callback named in the attach array. Activation, deactivation,
 * reconnects and the back key run JavaScript functions in the page, and an optional global layout
 * listener shrinks the layout while the soft keyboard covers it.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Only the view-level callbacks do work; the load, progress and resize callbacks of the web view
 * listener are left empty.
 */
public class UIZdyWebView extends UIViewBase implements tdxWebView.tdxWebViewListener
{
	/**
	 * Created in InitView and null before that, which is why most methods check it.
	 */
	private tdxWebView				mTdxWebView = null;

	/**
	 * Set only when setBundleData gets a non-null bundle; InitView uses its presence to decide
	 * whether to pass the code and market to the web view.
	 */
	private Bundle					mData = null;

	/**
	 * The URLPARAM bundle value, which AddUrlParameter appends as a query string to each loaded
	 * page URL.
	 */
	private String					mstrParam = "";

	/**
	 * True when the AutoRefresh run parameter parses to a positive integer, for example "2"; "0"
	 * or unparsable text leaves it false.
	 */
	private boolean					mbAotuRefresh = false;

	private int						mPullMode = 0;

	private boolean					mbUseWebTitle = false;

	/**
	 * The page ID, function name and callback are joined with "|" in front of the result when an
	 * SDX callback is forwarded to the creator listener.
	 */
	private String					mstrPageID = "";

	private String					mstrFuncName = "";

	private String					mstrCallBack = "";

	/**
	 * Taken from "zqdm", or from ZQCODE inside the "zqinfo" JSON when "zqdm" is empty.
	 */
	private String					mCode = "";

	private String					mszName = "";

	private int						mSetCode = 0;

	/**
	 * Passed as the wanted length of every file request, which always starts at position 0.
	 */
	private static final int		MAX_FILELEN		= 30720;

	/**
	 * Obtained once in the constructor; ReqFile sends every file request through it.
	 */
	private tdxSessionMgrProtocol	mtdxSessionMgrProtocol = null;

	/**
	 * Visible height seen by the last layout pass; the layout listener only resizes when a new
	 * pass reports a different value.
	 */
	private int			usableHeightPrevious = 0 ;

	/**
	 * Kept so that ExitView can detach the same listener instance.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;

	/**
	 * Set to 1 by the RedrawView run parameter; it enables the keyboard resize listener and hiding
	 * the keyboard on deactivation.
	 */
	private int			mIsRedrawView = 0 ;

	private LinearLayout	mLayout = null;

	/**
	 * When 1 (HqConnectedRefresh), onHqRefresh no longer reloads the page.
	 */
	private int			mHqConnectedFlag = 0;

	/**
	 * Name of a page JavaScript function that the back key runs; it comes from the BackFunc run
	 * parameter or a SetWebBackFunc message, and it may be null.
	 */
	private String		mBackFunc = "";

	private int			mProgressWebView = 0;

	/**
	 * Red is used when the color set has no ProgressWebViewColor entry.
	 */
	private int			mProgressWebViewColor = 0xffff0000;

	/**
	 * A value of 0 leaves the web view's default background.
	 */
	private int			mBackColor = 0;

	/**
	 * Assigned only to local-file pages, in InitView and ResetColorSet.
	 */
	private static final int	UIHQVIEW_WEBID = 4097;

	private static final int JAMSG_SETGNINFO = 1 ;

	public UIZdyWebView(Context context)
	{
		super(context) ;
		mNativeClass = "CUIHqWebView";
		mPhoneTobBarTxt = "";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2" ;
		mPhoneTopbarType = 14 ;

		if(mtdxSessionMgrProtocol == null)
		{
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol() ;
		}

		// Reads colors here so that InitView and ResetColorSet can apply them.
		mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("WebBackColor");

		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");

		// A value of 0 is treated as not configured.
		if(mProgressWebViewColor == 0)
		{
			mProgressWebViewColor = 0xffff0000;
		}
	}
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		// The factory may return null, in which case the plain constructor is used with the same
		// arguments.
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context, this, nNativeViewPtr, 0);
		if(mTdxWebView == null) {
			mTdxWebView = new tdxWebView(mHandler, context, this, nNativeViewPtr, 0);
		}

		if(mProgressWebView >= 1 && mTdxWebView != null)
		{
			mTdxWebView.addProgressWebview(mProgressWebViewColor, 3);
		}

		if(mPullMode > 0)
		{
			mTdxWebView.SetPullToRefresh();
			mTdxWebView.requestFocusFromTouch();
		}

		// The bundle carries the security code and market, which are handed to the web view for
		// the page to use.
		if(mData != null)
		{
			mTdxWebView.SetCurGgxInfo(mSetCode, mCode);

		}

		// The wrapper layout is what the keyboard listener resizes and what ExitView restores.
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);

		if(mBackColor != 0)
			mTdxWebView.SetBackColor(mBackColor);

		if(null != mTdxBaseItemInfo) {
			// Network URLs are loaded as given plus parameters; only local pages get the fixed id
			// and this view as listener.
			if(mTdxBaseItemInfo.IsNetUrl()) {
				mTdxWebView.loadUrl(AddUrlParameter(mTdxBaseItemInfo.mstrRunTag));
			}else{
				mTdxWebView.setId(UIHQVIEW_WEBID);
				mTdxWebView.SetTdxWebViewListener(this);

				String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/"
						+ mTdxBaseItemInfo.mstrRunTag;

				mTdxWebView.loadUrl(AddUrlParameter(szXwUrl));
			}
		}

		if(mbUseWebTitle)
		{
			mTdxWebView.SetUseWebTitleFlag(true);
		}

		LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mTdxWebView.GetShowView(), LP_WEB);

		mLayout = layout ;

		if(mIsRedrawView == 1)
		{
			addLayoutListener(layout);
		}

		return layout;
	}

	/**
	 * Casting the layout params to RelativeLayout.LayoutParams requires the layout's parent to be
	 * a RelativeLayout. For example, a root height of 2000 and a visible height of 1200 hide 800,
	 * which is more than 2000/4 = 500. That pass is treated as the keyboard showing, and the
	 * layout shrinks to the visible height.
	 */
	private void addLayoutListener(final View main) {

		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if(main != null)
				{
					RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) main.getLayoutParams();
					Rect r = new Rect();
					main.getWindowVisibleDisplayFrame(r);
					int visiView = r.bottom - r.top ;
					// Without a top bar and with a translucent status bar, the content starts at
					// the screen top, so r.bottom is used instead of the frame height.
					if(mTdxBaseItemInfo!= null&&!mTdxBaseItemInfo.HasTopBar()&&(tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1))
					{
						visiView = r.bottom;
					}
					if (visiView != usableHeightPrevious) {
						int screenHeight = main.getRootView().getHeight();
						int mainInvisibleHeight = screenHeight - visiView;
						if (mainInvisibleHeight > screenHeight / 4) {
							// keyboard probably just became visible
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
								if(mTdxBaseItemInfo!=null&&!mTdxBaseItemInfo.HasTopBar()) {
									frameLayoutParams.height = visiView;
								}else{
									frameLayoutParams.height = visiView - tdxAppFuncs.getInstance().GetTopBarHeight();
								}
							} else {
								if(mTdxBaseItemInfo!=null&&!mTdxBaseItemInfo.HasTopBar()) {
									if(tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
										frameLayoutParams.height = visiView;
									}else {
										frameLayoutParams.height = visiView - StatusBarUtil.getStatusBarHeight(mContext);
									}
								}else{
									frameLayoutParams.height = visiView -tdxAppFuncs.getInstance().GetTopBarHeight()- StatusBarUtil.getStatusBarHeight(mContext);
								}
							}
						} else {
							// keyboard probably just became hidden
							frameLayoutParams.height = visiView;
						}
						main.requestLayout();

						// Recording the height makes later layout passes with the same visible
						// frame do nothing, so requestLayout does not retrigger a resize.
						usableHeightPrevious = visiView ;
					}
				}
			}
		};

		main.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}

	@Override
	public void setBundleData(Bundle data)
	{
	    super.setBundleData(data);
		if (mTdxBaseItemInfo != null) {

			String szFlag = mTdxBaseItemInfo.getRunParamValue("AutoRefresh");
			// Only the run parameters set to "1" turn flags on; missing or other values leave the
			// defaults.
			if(szFlag != null && szFlag.isEmpty()==false) {
				try{
					int nFlag = Integer.parseInt(szFlag);
					if (nFlag > 0) {
						mbAotuRefresh = true;
					}
				}
				catch (Exception e)
				{
					//解析数值错误
				}
			}

			String szPullMode = mTdxBaseItemInfo.getRunParamValue("PullMode");
			if (szPullMode!= null && szPullMode.equals("1")) {
				mPullMode = 1;
			} 
			
			String szUseWebTitle = mTdxBaseItemInfo.getRunParamValue("UseWebTitle");
			if (szUseWebTitle!= null && szUseWebTitle.equals("1")) {
				mbUseWebTitle = true;
			} 

			String szRedrawView = mTdxBaseItemInfo.getRunParamValue("RedrawView");
			if(szRedrawView!= null && szRedrawView.equals("1"))
			{
				mIsRedrawView = 1 ;
			}

			String szHqConnectedFlag = mTdxBaseItemInfo.getRunParamValue("HqConnectedRefresh");
			if(szHqConnectedFlag!=null &&szHqConnectedFlag.equals("1"))
			{
				mHqConnectedFlag = 1;
			}

			// Stored as returned, so a missing parameter leaves null here.
			mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");

			String szProgressWebView = mTdxBaseItemInfo.getRunParamValue("ProgressWebView");
			if(szProgressWebView != null && szProgressWebView.equals("1"))
			{
				mProgressWebView = 1 ;
			}
		}

		if (data != null) {
			mData = data;
			mstrParam = mData.getString("URLPARAM");
			mstrPageID = mData.getString("tdxPageID");
			mstrFuncName = mData.getString("tdxFuncName");
			mstrCallBack = mData.getString("tdxCallBack");
			mCode = data.getString("zqdm");
			mSetCode = data.getInt("domain", 0);
			// zqinfo is only parsed when zqdm is empty. Malformed JSON is logged, and the code and
			// market read before it stay as they were.
			if (data != null && data.containsKey("zqinfo") && TextUtils.isEmpty(mCode)) {
				String szInfo = data.getString("zqinfo", "");
				JSONObject jsInfo;
				try {
					jsInfo = new JSONObject(szInfo);
					mCode = jsInfo.optString("ZQCODE", "");
					mszName = jsInfo.optString("ZQNAME", "");
					mSetCode = jsInfo.optInt("ZQSETCODE", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns "" for null or empty input. For example, "a.html?x=1" with URLPARAM "p=2" becomes
	 * "a.html?x=1&p=2", and "a.html" becomes "a.html?p=2"; javascript: URLs never get parameters.
	 */
	public String AddUrlParameter(String szUrl)
	{
		String szResult = "" ;
		if(szUrl != null && !szUrl.isEmpty())
		{
			if(szUrl.contains("#STATUSHEIGHT#"))
			{
				// The placeholder is replaced by the status title height before the query is
				// appended.
				szUrl = szUrl.replace("#STATUSHEIGHT#","" + tdxAppFuncs.getInstance().GetStateTitleHeight());
			}

			if(mstrParam != null && !mstrParam.isEmpty())
			{
				if(!szUrl.contains("javascript:"))
				{
					if (!szUrl.contains("?"))
					{
						szUrl += "?" + mstrParam;
					}
					else
					{
						szUrl += "&" + mstrParam;
					}
				}
			}
			szResult = szUrl ;
		}
		return szResult ;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID) {
		// After a quote reconnect, the page's tdxActivity function is run.
		case HandleMessage.TDXMSG_ROOTVIEW_HQRECONN:
		{
			if(mTdxWebView != null){
				String szJsFunc = "javascript:tdxActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		break;
		case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL:
		{
				// Parameters 0 to 3 are the request id, function name, JSON data and callback
				// name.
				String szID = param.getParamByNo(0);
				String szFuncName = param.getParamByNo(1);
				String szData = param.getParamByNo(2);
				String szCallBack = param.getParamByNo(3);
				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);

				String szFileName = "";
				try {
					// The filetype value is read but discarded. If either read throws, the method
					// returns 0 without calling super.onNotify.
					tmpJsonObj.GetString("filetype");
					szFileName = tmpJsonObj.GetString("filename");
				} catch (JSONException e) {
					e.printStackTrace();
					ToastTs("解析文件名出错.");
					return 0;
				}

				// The order id, function name, file name, callback matters, because SetViewInfo
				// reads the echoed array back by index 0, 1 and 3.
				JSONArray theJsonArray=new JSONArray();
				theJsonArray.put(szID);
				theJsonArray.put(szFuncName);
				theJsonArray.put(szFileName);
				theJsonArray.put(szCallBack);

				String tdxAttach =theJsonArray.toString();

				ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
		}
		break;
		case HandleMessage.TDXWEBVIEWMSG_SDX_CALLBACK:
		{
			if(null != mCreatorListener)
			{
				String szResult = param.getParamByNo(0);
				String szResultData = param.getParamByNo(1);
				String szParam = mstrPageID + "|" + mstrFuncName + "|" + mstrCallBack + "|" + szResult;
				mCreatorListener.OnNotifyCreator(szParam, szResultData);
			}
		}
		break;
		}

		// Every case, except the filename failure, still reaches the base handler.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		try {
			String szMsgType = jsonMsg.getString("MSGTYPE");
			if(szMsgType.equalsIgnoreCase("WebZdyBtnClick")) {
				// The named function is called with no arguments.
				String szCallBack = jsonMsg.getString("PARAM0");
				if(szCallBack != null && !szCallBack.isEmpty() && mTdxWebView != null)
				{
					String szJsFunc = "javascript:" + szCallBack + "()";
					mTdxWebView.loadUrl(szJsFunc);
				}
			}
			else if(szMsgType.equalsIgnoreCase("SetWebBackFunc")){
				// optString gives "" when PARAM0 is missing, which turns off the back-key
				// function.
				mBackFunc = jsonMsg.optString("PARAM0");
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return super.onCallBackMsgNotify(jsonMsg);
	}

	/**
	 * Builds the JSON request. If building fails it shows a toast and sends nothing. On success it
	 * registers this view as receiver, so the reply comes back through OnHqRec.
	 */
	public void ReqFile(String fileName,long flag, long pos, long wantlen,String tdxAttach) {
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("filename", fileName);
			theJson.put("flag",flag);
			theJson.put("pos",pos);
			theJson.put("wantlen",wantlen);
			theJson.put("tdx_attach",tdxAttach);
		} catch (JSONException  e) {
			e.printStackTrace();
			tdxAppFuncs.getInstance().ToastTs("发送请求失败.");
			return;
		}
		// 发送请求
		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
	}
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
		// A flag of 0 means success; the reply JSON is handed to SetViewInfo.
		if (nErrFlag == 0) {
			SetViewInfo("MPFILEREQ",szJsonResult);
		} else {
			ToastTs("返回数据出错.");
		}
	}

	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		// The page is reloaded on quote refresh unless HqConnectedRefresh was set.
		if((mTdxWebView !=null && mHqConnectedFlag<1))
		{
			mTdxWebView.Refresh();
		}
	}

	/**
	 * Only MPFILEREQ replies are handled, and 0 is always returned. The buffer text and the echoed
	 * attach array are pulled from the reply, and then the page callback is called as callback(id,
	 * funcName, 0, content).
	 */
	public int SetViewInfo(String strType,String szJsonResult){
		if(strType.equals("MPFILEREQ"))
		{
			JSONObject theResult;
			String szCont = "";
			String tdxAttach = "";
			try {
				theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(szCont != null) {
				// Escaped "\r\n" is removed before escaped "\n"; otherwise an escaped "\r" would
				// be left behind. Real newlines are stripped too, so the content sits on one line
				// of the javascript: URL.
				szCont = szCont.replace("\\r\\n", "");
				szCont = szCont.replace("\r\n", "");
				szCont = szCont.replace("\\n", "");
				szCont = szCont.replace("\n", "");

				String szFuncName = "";
				String szID = "";
				String szCallBack = "";
				try {
					JSONArray jsArr = new JSONArray(tdxAttach);
					szFuncName = jsArr.getString(1);
					szID = jsArr.getString(0);
					szCallBack = jsArr.getString(3);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastTs("解析返回数据出错.");
					szID = "";
					szCallBack = "";
					szFuncName = "";
				}

				String szJsFunc = "javascript:" + szCallBack + "("
						+ JSONObject.quote(szID) + ","
						+ JSONObject.quote(szFuncName) + ","
						+ 0 + ","
						+ JSONObject.quote(szCont)
						+ ")";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}

	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet(); 
		// No null check here, so mTdxBaseItemInfo and the web view must already exist. The page is
		// reloaded exactly as in InitView, and the background color is reapplied.
		if(mTdxBaseItemInfo.IsNetUrl()) {
			mTdxWebView.loadUrl(AddUrlParameter(mTdxBaseItemInfo.mstrRunTag));
		}else{
			mTdxWebView.setId(UIHQVIEW_WEBID);
			mTdxWebView.SetTdxWebViewListener(this);

			String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/"
					+ mTdxBaseItemInfo.mstrRunTag;

			mTdxWebView.loadUrl(AddUrlParameter(szXwUrl));
		}
		if(mBackColor != 0)
			mTdxWebView.SetBackColor(mBackColor);
	}


	/**
	 * Nothing is sent when the callback name is empty or the content is null. Windows line breaks
	 * in the content become "<br />" before it is quoted as the fourth argument.
	 */
	@Override
	public int JsTpAns(int tdxWebId, String id, int nResult, String szName, String SzCont, String szCallback) {

		if (szCallback != null && szCallback.length() != 0) {
			if(SzCont != null) {

				String szJsFunc = "javascript:" + szCallback + "("
						+ JSONObject.quote(id) + ","
						+ JSONObject.quote(szName) + ","
						+ nResult + ","
						+ JSONObject.quote(SzCont.replace("\r\n", "<br />"))
						+ ")";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}

	@Override
	public void tdxActivity()
	{
		// The work only runs while mViewActivityFlag is false. It reloads the page if AutoRefresh
		// is set, tells the page it is active, and switches the WebView to a hardware layer.
		if(!mViewActivityFlag) {
			if (mbAotuRefresh && mTdxWebView != null) {
				mTdxWebView.Refresh();
			}

			if (mTdxWebView != null) {
				String szJsFunc = "javascript:tdxActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}

			if (mTdxBaseItemInfo != null && !mTdxBaseItemInfo.HasTopBar() && (tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1)) {
					TdxFunctionUtil.setStatusBarState(mContext, 0);
			}

			if (mTdxWebView != null && mTdxWebView.GetWebView() != null) {
				mTdxWebView.GetWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

		}

		super.tdxActivity();
	}

	@Override
	public void tdxUnActivity()
	{
		// Mirrors tdxActivity: it resets the status bar color, tells the page it is inactive, and
		// drops to a software layer.
		if(mViewActivityFlag) {
			if(tdxAppFuncs.getInstance().getIsTranslucentStatus()==1) {
				StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity(), tdxFWRootView.getInstance().GetSlidingMenu(),
						tdxColorSetV2.getInstance().GetTopBarColor("BackColor"),0);
			}
			if (mTdxWebView != null) {
				String szJsFunc = "javascript:tdxUnActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}

			if (mTdxWebView != null && mTdxWebView.GetWebView() != null) {
				mTdxWebView.GetWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			// In redraw mode the keyboard is hidden so that it does not stay over the next view.
			if (mIsRedrawView == 1) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// 隐藏虚拟键盘
					imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
				}
			}

			if (mTdxWebView != null) {
				String szJsFunc = "javascript:tdxUnActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		super.tdxUnActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bHandled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(mBackFunc != null && !mBackFunc.isEmpty() && mTdxWebView != null)
			{
				// This configuration flag chooses the checked back path, which needs
				// evaluateJavascript and so KitKat or later.
				final int nUseV2ZdyBackFlag =  tdxAppFuncs.getInstance().GetQsCfgIntFrame("WEBVIEWUSEZDYBACKV2",0);

				final String szJsFunc = "javascript:" + mBackFunc + "()";
				String szTestFunc = String.format("javascript:typeof window.%s", mBackFunc);
				if(nUseV2ZdyBackFlag != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// The check runs asynchronously, so the key is reported as handled at once.
					// The callback then runs the page function if typeof reports "function".
					// Otherwise it goes back in WebView history, or, with no history, posts
					// TDXMSG_SOFTBACK with arg1 = 1 to the app handler.
					bHandled = true;

					if (mTdxWebView.GetWebView() != null) {
						mTdxWebView.GetWebView().evaluateJavascript(szTestFunc,
								new ValueCallback<String>() {
									@Override
									public void onReceiveValue(String value) {
										if (value != null && value.contains("function")) {
											mTdxWebView.loadUrl(szJsFunc);
										} else {
											WebView webView = mTdxWebView.GetWebView();
											if (webView != null && webView.canGoBack()) {
												webView.goBack();
											} else {
												Message msg = new Message();
												msg.what = HandleMessage.TDXMSG_SOFTBACK;
												msg.arg1 = 1;
												tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
											}
										}
									}
								});
					}
				}
				else {
					// Without the checked path, the function is called without checking that it
					// exists.
					mTdxWebView.loadUrl(szJsFunc);
					bHandled = true;
				}
			}
			else if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mstrTool.contains("Close") && event != null && mTdxWebView != null) {
				WebView webView = mTdxWebView.GetWebView();
				if(webView != null && webView.canGoBack()){
					webView.goBack();
					bHandled = true;
				}
			}
		}

		if(!bHandled)
			return super.onKeyDown(keyCode, event);

		return bHandled;
	}

	@Override
	protected String GetCientOperaInfoParam() {
		String szResult = "";
		if(mTdxWebView != null) {
			String szUrl = mTdxWebView.getUrl(); //当前的显示的url可能被修改
			// Falls back to the run parameter when the WebView has no current URL.
			if (szUrl == null && mTdxBaseItemInfo != null) {
				szUrl = mTdxBaseItemInfo.mstrRunParam;
			}
			if (szUrl == null) {
				szUrl = "";
			}

			szResult = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl, "clickindex");
			if (szResult == null || szResult.isEmpty()) {
				szResult = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl, "id");
			}

			if (szResult == null || szResult.isEmpty()) {
				// split always yields at least one element, so index 0 is the part before any "?".
				String szPath = szUrl.split("\\?")[0];
				//过滤到只剩 url地址
				if (szPath != null && !szPath.isEmpty()) {
					//网络页面不修改
					if (szPath.startsWith("http")) {
						return szPath;
					}
					String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
					String szRealUrl = szPath.replace(szFixUrl, "");
					if (szRealUrl.startsWith("file://")) {
						szResult = szRealUrl.replaceFirst("file://", "");
					}
				}
			}
		}
		else{
			szResult = super.GetCientOperaInfoParam();
		}

		return szResult;
	}

	/**
	 * Strips the same prefixes as GetCientOperaInfoParam but keeps the query string. It returns
	 * the result as {"file": url}, or the base value when there is no web view.
	 */
	@Override
	protected String GetCientOperaInfoOtherParam() {
		String szResult = "";
		if(mTdxWebView != null) {

			String szUrl = mTdxWebView.getUrl(); //当前的显示的url可能被修改
			if (szUrl == null && mTdxBaseItemInfo != null) {
				szUrl = mTdxBaseItemInfo.mstrRunParam;
			}

			if (szUrl == null) {
				szUrl = "";
			}

			String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
			szUrl = szUrl.replace(szFixUrl, "");
			if(szUrl.startsWith("file://")) {
				szUrl = szUrl.replaceFirst("file://", "");
			}

			JSONObject theJson = new JSONObject();
			try {
				theJson.put("file", szUrl);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			szResult = theJson.toString();
		}
		else
		{
			szResult = super.GetCientOperaInfoOtherParam();
		}
		return szResult;
	}

	@Override
	public void ExitView()
	{
		// Runs only once, guarded by mbViewExitFlag.
		if(!mbViewExitFlag) {
			super.ExitView();
			if (mIsRedrawView == 1 && mOnGlobalLayoutListener != null) {
				RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
				if (frameLayoutParams != null) {
					// The layout height is restored to the full root height before the listener is
					// removed, so a keyboard-shrunk height does not stay behind.
					frameLayoutParams.height = mLayout.getRootView().getHeight();
				}
				mLayout.requestLayout();
				mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			}

			if (mTdxWebView != null) {
				mTdxWebView.destroy();
			}
		}
	}
	@Override
	public void beginLoadUrl(int nWebId) {

	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {

	}

	@Override
	public void LoadFinished(int nWebId) {

	}

	@Override
	public void onResetSize(int nWebId, float nHeight) {

	}

	@Override
	public void tdxReStartActivity()
	{
		// Restarting the activity always tells the page it is active, without the
		// mViewActivityFlag check that tdxActivity uses.
		if(mTdxWebView != null){
			String szJsFunc = "javascript:tdxActivity()";
			mTdxWebView.loadUrl(szJsFunc);
		}

		super.tdxReStartActivity();
	}

}
