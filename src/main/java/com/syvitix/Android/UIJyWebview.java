/*
 * Hosts a trading web page inside a native view and bridges the page and the native frame.
 * InitView builds a tdxWebView, preferring the V2 class loaded by reflection, and wraps it in a
 * WebLayout. The web view loads an index URL that setBundleData assembles from bundle extras,
 * frame run parameters and a JSON parameter string, so setBundleData must run before InitView for
 * its values to take effect. Native code reaches the page only through loadUrl with "javascript:"
 * strings that call Ret_Query, Ret_back, tdxActivity or callbacks the page names. Page requests
 * arrive in onNotify keyed by resource ids, and dialog and choice callbacks wait in fields and
 * mDlgIdMap until the user answers. Activation, deactivation and ExitView drive deferred loading,
 * keyboard resizing cleanup and web view teardown.
 */
package com.syvitix.Android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxframework.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import android.view.Gravity;

/*********************交易百宝箱**************************/
public class UIJyWebview extends UIViewBase implements tdxWebView.tdxWebViewListener{
	/**
	 * Receives action and parameter pairs forwarded from the TDXWEBVIEW_ONCLICK_CHOICE_CALLBACK
	 * case of onNotify; only one listener is held, set through SetClickWebBtnListener.
	 */
	public interface ClickWebBtnListener
	{
		public void onClickWebBtn(String szAction,String szParam);
	}
	private ClickWebBtnListener mWebBtnListener = null;
	
	/**
	 * Passed as the last constructor argument on both web view creation paths in InitView.
	 */
	private static final int UIJYWEBVIEW_TDXWEBVIEW = 1;
	protected tdxWebView mTdxWebView = null ;
	private int mPreviousHeight;
	private int mScrollY;
	private int mTouchPos;

	/**
	 * Message ids handed to OnViewNotify; onNotify here sends MSG_TXMSM for TDXWEBVIEW_SEND_SM and
	 * MSG_SENDFILE for TDXWEBVIEW_SEND_TP.
	 */
	public static final int MSG_TXMSM  = 1;
	public static final int MSG_TXPHOTO  = 2;
	public static final int MSG_STAT  = 3;
	public static final int MSG_SENDFILE  = 4;
	public static final int MSG_GETIMGCONFIG  = 5;
	public static final int MSG_GETMESSAGECONFIG  = 6;
	public static final int MSG_REGESITSUC  = 7;
	
	public static final String TITLE_BAR_TYPE = "TITLE_BAR_TYPE";
	public static final String TITLE_BAR_LIST_ITEM_EVENT = "TITLE_BAR_LIST_ITEM_EVENT";
	public static final String SHOW_LEFT_BAR  = "SHOW_LEFT_BAR";
	public static final String LEFT_BAR_TYPE = "LEFT_BAR_TYPE";
	public static final String LEFT_BAR_TITLE = "LEFT_BAR_TITLE";
	public static final String LEFT_BAR_EVENT = "LEFT_BAR_EVENT";
	public static final String TITLE_BAR_TITLE = "TITLE_BAR_TITLE";
	public static final String TITLE_BAR_EVENT = "TITLE_BAR_EVENT";
	public static final String RIGHT_BAR_TYPE = "RIGHT_BAR_TYPE";
	public static final String RIGHT_BAR_TITLE = "RIGHT_BAR_TITLE";
	public static final String RIGHT_BAR_EVENT = "RIGHT_BAR_EVENT";
	public static final String SHOW_RIGHT_BAR = "SHOW_RIGHT_BAR";
	public static final String SHOW_TITLE_BAR  = "SHOW_TITLE_BAR";
	public static final String TITLE_BAR_UPPAGE  = "TITLE_BAR_UPPAGE";
	public static final String FUNCID = "funcid";
	public static final String FUNCDATA = "data";
	public static final String NDKPTR = "ndkPtr";
	public static final String CALLBACK = "callback";
	public static final String ID = "id";
	public static final String FUNCNAME = "name";
	
	/**
	 * Root view returned by InitView; being non-null also marks the view as built, so a second
	 * InitView call only sets mbNeedReload instead of rebuilding.
	 */
	protected WebLayout mlayout = null;
	protected String mCurCatalog = "";
	/**
	 * When true, ExitView skips super.ExitView and keeps the web view alive so the same instance
	 * can be shown again; SetUnStatic clears it.
	 */
	private boolean mbStaticObject = false;
	/**
	 * Built by setBundleData or SetUrl; loaded either by InitView through SetIndexUrl or, when
	 * loading is deferred, by the first tdxActivity.
	 */
	private String mszIndexUrl = "";
	private boolean mbNeedReload = false;
	/**
	 * JavaScript function name called on TDXWEBVIEW_ONCLICK_TITLE_CALLBACK; it starts empty, so
	 * that notification does nothing until it is set.
	 */
	private String mszTitleCallBack = "";
	/**
	 * Back-key fallback: when it is neither empty nor "NULLANCHOR", onKeyDown calls Ret_back with
	 * it.
	 */
	private String mszUpAnchor = "";
	/**
	 * Set each time a choice popup opens and called with the zero-based index of the row the user
	 * picks.
	 */
	private String mszChoiceCallBack = "";
	private String mszRightBtnCallBack = "";
	/**
	 * Maps a dialog id from the page to its button callbacks; the entry is added when the dialog
	 * opens and removed when either button is reported, so each dialog answers the page once.
	 */
	private Map<Integer,Object> mDlgIdMap = new HashMap<Integer,Object>();
	/**
	 * Either callback may be null; a button report then removes the map entry without calling any
	 * JavaScript.
	 */
	private class WebDlgCallBack
	{
		public String mszWebDlgBtn1CallBack = null;
		public String mszWebDlgBtn2CallBack = null;
	}
	private AlertDialog mWebDialog = null;
	private boolean bActivity = false;
	/**
	 * Replaces a dialog's CONT when CONT is exactly "RiskContent", prefixed with "|".
	 */
	private String mRiskContent="";
	private String Title = "";
	/**
	 * Set before InitView to skip SetIndexUrl there, so the first tdxActivity loads the page;
	 * mbHasLoadUrl records that first load so later activations only refresh.
	 */
	private boolean mbLoadUrlLater = false;
	private boolean mbHasLoadUrl = false;
	
	public void SetLoadUrlLaterFlag(boolean bFlag)
	{
		mbLoadUrlLater = bFlag;
	}
	
	private boolean mbInHqgg = false;
	/**
	 * When set, InitView's FrameLayout branch collapses the refresh button's layout size to 0 by
	 * 0.
	 */
	public void SetbInHqgg(boolean bInHqgg)
	{
		mbInHqgg = bInHqgg;
	}
	/**
	 * WebLayout.onLayout consumes it to call SetWebViewStr once on the first changed layout; the
	 * deferred-load path of tdxActivity clears it first, so that call is skipped there.
	 */
	private boolean mFirstTimeLoad = true;
	public static final String KEY_ACTION = "action";
	public static final String KEY_ACTIONPARAM = "actionparam";
	public static final String KEY_TITLE = "TITLE";
	public static final String KEY_TITLECLICK = "CLICKABLE";
	public static final String KEY_TITLECALLBACK = "ONCLICK";
	public static final String KEY_INDEXURL = "indexurl";
	public static final String KEY_UPANCHOR = "UPANCHOR";
	public static final String KEY_MBID = "ID";
	public static final String KEY_MBTILE = "TITLE";
	public static final String KEY_MBCONT = "CONT";
	public static final String KEY_MBBTNTXT = "BTNTXT";
	public static final String KEY_BACKBTNFLAG = "BACKBTN";
	public static final String KEY_MBCB1 = "CALLBACK1";
	public static final String KEY_MBCB2 = "CALLBACK2";
	public static final String KEY_CHOICEITEM = "ITEM";
	public static final String KEY_CHOICECALLBACK = "ONCALLBACK";
	
	/**
	 * These values are copied from the bundle; PageID, FuncName and CallBack form the first three
	 * "|"-separated fields sent back on TDXWEBVIEW_SDX_REGIST, and OriPageID replaces "#PAGEID#"
	 * in the URL.
	 */
	private String mstrPageID = "";
	private String mstrFuncName = "";
	private String mstrCallBack = "";
	private String mstrOriPageId = "";
	private String mstrSdxRemark = "";
	private String mstrSdxParam = "";
	
	/**
	 * JavaScript function name the back key calls; it comes from the BackFunc run parameter or a
	 * SetWebBackFunc message.
	 */
	private String mBackFunc="";
	/**
	 * The value "1" suppresses the Ret_Query refresh on repeated activations of a deferred-load
	 * page.
	 */
	private String mIsRefresh = "0";
	
	/**
	 * The value 1 is treated like having no top bar when the keyboard listener sizes the layout.
	 */
	private int mNoTopBarFlag = 0;
	private int usableHeightPrevious = 0;
	/**
	 * When 1, InitView attaches the keyboard layout listener and ExitView restores the height and
	 * removes it; the bundle or the RedrawView run parameter sets it.
	 */
	private int mRedrawView = 0;  //是否刷新视图  0不刷新 1刷新
	PopupWindow mPopupView = null;//弹出式菜单
	/**
	 * When at least 1, InitView adds a progress bar to the web view in mProgressWebViewColor; the
	 * bundle or the ProgressWebView run parameter sets it.
	 */
	private int mProgressWebView = 0;
	private int mProgressWebViewColor = Color.RED;   //默认进度条颜色
	
	/**
	 * bStatic decides whether ExitView keeps the web view alive; otherwise this matches the
	 * one-argument constructor, and the JYWEBVIEW item info is looked up only when the frame
	 * config singleton exists.
	 */
	public UIJyWebview(Context context, boolean bStatic){
		super(context);
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 22;
		mbStaticObject = bStatic;
		mbUseZdyTitle = true;
		mNativeClass = "CUIJyWebView"; 
		if (tdxFrameCfgV3.getInstance() != null)
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("JYWEBVIEW");
		}
	
		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
		// A theme lookup of 0 is taken as no configured color, so red is kept.
		if(mProgressWebViewColor == 0)
		{
			mProgressWebViewColor = Color.RED;
		}
	}
	
	/**
	 * Builds a non-static view, so ExitView tears down the web view unless SetUnStatic's opposite
	 * is never needed here.
	 */
	public UIJyWebview(Context context) {
		super(context);
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = 22;
		mbStaticObject = false;
		mbUseZdyTitle = true;
		mNativeClass = "CUIJyWebView"; 
		if (tdxFrameCfgV3.getInstance() != null)
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("JYWEBVIEW");
		}
	
		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
		if(mProgressWebViewColor == 0)
		{
			mProgressWebViewColor = Color.RED;
		}
	}
	
	/**
	 * Builds the view tree once, in this order: base init, web view creation and settings, root
	 * layout, page layout chosen by URL, then the URL. Later calls keep the existing layout and
	 * only set mbNeedReload.
	 */
	@SuppressLint("NewApi")
	@Override
	public View InitView(Handler ahandler,Context context) {
		if(mlayout == null)
		{
			super.InitView(ahandler, context);
			
			Class<?> tdxClass = null; 
			Constructor<?> aPreConstr = null;
			try {
				// The V2 class is looked up by name; any reflection failure is printed and leaves
				// mTdxWebView null, so the base tdxWebView is created below instead.
				tdxClass = Class.forName("com.syvitix.webviewV2.tdxWebViewV2");
				aPreConstr = tdxClass.getConstructor(new Class[]{Handler.class,Context.class,UIViewBase.class,long.class,int.class});
				mTdxWebView = (tdxWebView)aPreConstr.newInstance(new Object[]{ahandler,context,this,nNativeViewPtr,UIJYWEBVIEW_TDXWEBVIEW});	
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
			
			if (mTdxWebView == null)
			{
				mTdxWebView = new tdxWebView(ahandler, context,this,nNativeViewPtr,UIJYWEBVIEW_TDXWEBVIEW);
			}
			
			// mProgressWebView comes from setBundleData, which is why that call has to come first.
			if(mProgressWebView >= 1 && mTdxWebView != null)
			{
				mTdxWebView.addProgressWebview(mProgressWebViewColor, 3);
			}
			if(mTdxWebView.GetWebView() != null)
			{
				// Disables the WebView cache, so each load fetches the page again.
				mTdxWebView.GetWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
			mTdxWebView.SetDisablePullToRefresh();
			mTdxWebView.SetTdxWebViewListener(this);
			// The JYWEBCOLOR frame setting, empty by default, becomes the web view's default
			// color.
			String szDefaultColor = tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYWEBCOLOR", "");
			mTdxWebView.SetDefaultColor(szDefaultColor);
			mHandler = ahandler;
			
			
			mlayout = new WebLayout(context);
			mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
			mlayout.setOrientation(LinearLayout.VERTICAL);
			// Registers mlayout as the view the base class shows.
			SetShowView(mlayout);
			
			//加载网页
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			LP_FF.setMargins(0, 0, 0, 0);
			
			// URLs containing "cd.html" or "web=cd" get the web area stacked above a fixed bottom
			// button bar; every other URL gets a FrameLayout holding only the web view.
			if(mszIndexUrl.contains("cd.html") || mszIndexUrl.contains("web=cd")){
				//添加底部button
				RelativeLayout aRelativeLayout = new RelativeLayout(context);
				RelativeLayout aRelativeWebView = new RelativeLayout(context);
				aRelativeWebView.setId(View.generateViewId());
				RelativeLayout aRelativeBottomBtn = new RelativeLayout(context);
				aRelativeBottomBtn.setId(View.generateViewId());
				
				// The bar is 110 units tall, scaled by the vertical rate, for example 220 pixels
				// at a rate of 2.0.
				RelativeLayout.LayoutParams LP_BottomBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(110*tdxAppFuncs.getInstance().GetVRate()));
				
				RelativeLayout.LayoutParams LP_WebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				LP_WebView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				// The ABOVE rule keeps the web area from overlapping the bar and relies on the
				// bar's generated id being set just before.
				LP_WebView.addRule(RelativeLayout.ABOVE, aRelativeBottomBtn.getId());
				LP_BottomBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				aRelativeLayout.addView(aRelativeWebView, LP_WebView);
				aRelativeLayout.addView(aRelativeBottomBtn, LP_BottomBtn);
				
				aRelativeWebView.addView(mTdxWebView.GetShowView(), LP_FF);
				
				//刷新
				tdxButton aFreshBtn = new tdxButton(context);
				aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
				aFreshBtn.setId(View.generateViewId());
				// View.setAlpha needs API level 11, hence the version check.
				if (tdxAppFuncs.getInstance().GetSdkVersion() >= 11) {
					aFreshBtn.setAlpha((float) 0.9);
				}
				aFreshBtn.setOnClickListener(new View.OnClickListener()
				{					
					@Override
					public void onClick(View v)
					{
						// Each button only tells the page an action name through Ret_Query; the
						// page's own script does the work.
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				tdxButton aCdBtn = new tdxButton(context);
				if( tdxAppFuncs.getInstance().IsFtVersion() ){
					if( tdxPicManage.getInstance().IsExistPic("btn_jywebcd_ft") ){
						aCdBtn.SetResName("btn_jywebcd_ft", "btn_jywebcd_ft");
					} else {
						aCdBtn.SetResName("btn_jywebcd", "btn_jywebcd");
					}
				} else {
					aCdBtn.SetResName("btn_jywebcd", "btn_jywebcd");
				}
				
				aCdBtn.setId(View.generateViewId());
				aCdBtn.setAlpha(0.9f);
				aCdBtn.setOnClickListener(new View.OnClickListener()
				{					
					@Override
					public void onClick(View v)
					{
						String szJsFunc = "javascript:Ret_Query('Checked','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				//全部选中
				tdxButton aCdAllBtn = new tdxButton(context);
				if( tdxAppFuncs.getInstance().IsFtVersion() ){
					if( tdxPicManage.getInstance().IsExistPic("btn_jywebcdall_ft") ){
						aCdAllBtn.SetResName("btn_jywebcdall_ft", "btn_jywebcdall_ft");
					} else {
						aCdAllBtn.SetResName("btn_jywebcdall", "btn_jywebcdall");
					}
				} else {
					aCdAllBtn.SetResName("btn_jywebcdall", "btn_jywebcdall");
				}
				
				aCdAllBtn.setId(View.generateViewId());
				if(tdxAppFuncs.getInstance().GetSdkVersion()>=11)
				{
					aCdAllBtn.setAlpha((float)0.9);
				}
				aCdAllBtn.setOnClickListener(new View.OnClickListener()
				{					
					@Override
					public void onClick(View v)
					{
						String szJsFunc = "javascript:Ret_Query('Checkall','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});

				// All three buttons are 75 units scaled by the horizontal rate in both directions,
				// so they stay square.
				RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()),(int)(75*tdxAppFuncs.getInstance().GetHRate()));
				RelativeLayout.LayoutParams LP_BtnCd = new RelativeLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()),(int)(75*tdxAppFuncs.getInstance().GetHRate()));
				RelativeLayout.LayoutParams LP_BtnCdAll = new RelativeLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()),(int)(75*tdxAppFuncs.getInstance().GetHRate()));
				LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				LP_BtnCdAll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				// The cancel-all button anchors the right edge and the single-cancel button sits
				// to its left; both get 15 units of top margin and 20 units of right margin.
				LP_BtnCd.addRule(RelativeLayout.LEFT_OF, aCdAllBtn.getId());
				LP_BtnFresh.setMargins((int)(20*tdxAppFuncs.getInstance().GetHRate()),(int)(15*tdxAppFuncs.getInstance().GetVRate()),0, 0);
				LP_BtnCd.setMargins(0, (int)(15*tdxAppFuncs.getInstance().GetVRate()), (int)(20*tdxAppFuncs.getInstance().GetHRate()), 0);
				LP_BtnCdAll.setMargins(0, (int)(15*tdxAppFuncs.getInstance().GetVRate()), (int)(20*tdxAppFuncs.getInstance().GetHRate()), 0);
				aRelativeBottomBtn.addView(aCdAllBtn,LP_BtnCdAll);
				aRelativeBottomBtn.addView(aCdBtn,LP_BtnCd);
				
				mlayout.addView(aRelativeLayout,LP_FF);
				
			}else{
				// Default layout: the web view fills a FrameLayout that fills the root.
				FrameLayout aFrameLayout = new FrameLayout(context);
		    	FrameLayout.LayoutParams LP_BtnFresh = new FrameLayout.LayoutParams((int)(75*tdxAppFuncs.getInstance().GetHRate()),(int)(75*tdxAppFuncs.getInstance().GetHRate()));
		    	FrameLayout.LayoutParams LP_WebView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		    	// The refresh button's parameters place it at the bottom left, 10 units in and 15
		    	// units up.
		    	LP_BtnFresh.gravity = Gravity.BOTTOM;
		    	LP_BtnFresh.setMargins((int)(10*tdxAppFuncs.getInstance().GetHRate()),0, 0,(int)(15*tdxAppFuncs.getInstance().GetHRate()));
		    	if( mbInHqgg ){
		    		LP_BtnFresh.height = 0;
		    		LP_BtnFresh.width = 0;
		    	}
		    	//刷新按钮
				tdxButton aFreshBtn = new tdxButton(context);
				if(tdxAppFuncs.getInstance().GetSdkVersion()>=11)
				{
					aFreshBtn.setAlpha((float)0.9);
				}

				aFreshBtn.setOnClickListener(new View.OnClickListener()
				{					
					@Override
					public void onClick(View v)
					{
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
				
				aFrameLayout.addView(mTdxWebView.GetShowView(), LP_WebView);
				mlayout.addView(aFrameLayout,LP_FF);
			}
						
			//判断是否需要延迟加载网页
			if(!mbLoadUrlLater)
			{
			    // Hands the URL to the web view now; in the deferred case tdxActivity loads it
			    // instead.
			    mTdxWebView.SetIndexUrl(mszIndexUrl);
			}
		}
		else
		{
			// Re-entry keeps the existing views and only records that a reload is wanted.
			mbNeedReload = true;
		}
		
		// This check runs on the first call and on later calls alike.
		if (mRedrawView == 1)
		{
			addLayoutListener(mlayout);
		}
		return mlayout;
	}

	/**
	 * 监听软键盘的显示与隐藏
	 */
	private void addLayoutListener(final View main) {

		// Shrinks main to the visible window area while the soft keyboard is up and restores it
		// when the keyboard hides, so inputs stay visible.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
				public void onGlobalLayout() {
					// 判断窗口可见区域大小
					if(main != null)
					{
						// Assumes main's parent hands it RelativeLayout parameters; any other
						// parameter type throws ClassCastException here.
						RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) main.getLayoutParams();
						Rect rect = new Rect();
						//获取屏幕的可用高度
						main.getWindowVisibleDisplayFrame(rect);
						// Visible height of the window; with a translucent status bar and no top
						// bar, rect.bottom is used so the area under the status bar counts too.
						int visiView = rect.bottom - rect.top;
						if(mTdxBaseItemInfo != null && (!mTdxBaseItemInfo.HasTopBar() || mNoTopBarFlag == 1) && tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1){
							visiView = rect.bottom;
						}

						// Returns early on an unchanged height, because requestLayout below
						// triggers another global layout pass.
						if (visiView == usableHeightPrevious) {
							return;
						} else {
							int usableHeightSansKeyboard = main.getRootView().getHeight();
							int usableHeightDiff = usableHeightSansKeyboard - visiView;
							// The keyboard counts as shown when more than a quarter of the root
							// height is hidden: root 2000 and visible 1200 give a difference of
							// 800, above 500, so it counts as shown; visible 1900 gives 100, so
							// the height becomes 1900.
							if (usableHeightDiff > (usableHeightSansKeyboard / 4)) {
								// Above KitKat only the top bar height is subtracted when a top
								// bar exists; at KitKat and below the status bar height is also
								// subtracted unless the status bar is translucent.
								if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
								{
									if(mTdxBaseItemInfo != null && (!mTdxBaseItemInfo.HasTopBar() || mNoTopBarFlag == 1)){
										frameLayoutParams.height = visiView;
									}
									else if(mNoTopBarFlag == 1)
									{
										// Reached only when the item info is null and
										// mNoTopBarFlag is 1, since a non-null info with the flag
										// set already matched the first branch.
										frameLayoutParams.height = visiView;
									}
									else{
										frameLayoutParams.height = visiView
												- tdxAppFuncs.getInstance().GetTopBarHeight();
									}
								}
								else
								{
									if(mTdxBaseItemInfo != null && (!mTdxBaseItemInfo.HasTopBar() || mNoTopBarFlag == 1)){
										if(tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1){
											frameLayoutParams.height = visiView;
										}else{
											frameLayoutParams.height = visiView - StatusBarUtil.getStatusBarHeight(mContext);//未全屏，需要减去状态栏高度
										}
									}
									else{
										frameLayoutParams.height = visiView
											- tdxAppFuncs.getInstance().GetTopBarHeight() - StatusBarUtil.getStatusBarHeight(mContext);
									}
								}
							} else {
								// keyboard probably just became hidden 软键盘隐藏
								frameLayoutParams.height = visiView;
							}
							// Applies the new height, then records it so the next pass with the
							// same height returns early.
							main.requestLayout();
							usableHeightPrevious = visiView;
						}
					}
				}
			};

		// ExitView detaches this same listener through mOnGlobalLayoutListener.
		main.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}

	/**
	 * Holds the most recently attached keyboard listener so ExitView can remove it.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
	
	public void SetUnStatic()
	{
		mbStaticObject = false;
	}

	/**
	 * Dispatches page requests by resource id; every case falls through to super.onNotify and
	 * returns its result, so handling here never stops the base class from processing the message.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID)
		{
		case R.id.TDXWEBVIEW_INITOK:
		{
			mTdxWebView.SetWebViewStr();
		}
			break;
		case R.id.TDXWEBVIEW_REFRESH:
		{
			mTdxWebView.Refresh();
		}
			break;
		case R.id.TDXWEBVIEW_BACK://webview返回
		{
			mTdxWebView.GoBack();
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_BTNALERT:
		{
			// The dialog id is parsed from the first parameter; a non-numeric value throws
			// NumberFormatException, which is not caught here.
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			// An unknown or already answered id finds no entry and is ignored.
			WebDlgCallBack callback = (WebDlgCallBack)mDlgIdMap.get(nDlgID);
			if(callback != null)
			{
				if (callback.mszWebDlgBtn1CallBack != null)
				{
					// Builds a call with no arguments, for example a callback "onOk" becomes
					// "javascript:onOk()".
					String szJsFunc = "javascript:"+callback.mszWebDlgBtn1CallBack+"()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				// Removed even when this button had no callback, so the dialog's other callback is
				// dropped as well.
				mDlgIdMap.remove(nDlgID);
			}
		}
			break;
		// Second-button twin of the case above, using mszWebDlgBtn2CallBack.
		case R.id.TDXWEBVIEW_ONCLICK_BTNALERT1:
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			WebDlgCallBack callback = (WebDlgCallBack)mDlgIdMap.get(nDlgID);
			if(callback != null)
			{
				if (callback.mszWebDlgBtn2CallBack != null)
				{
					String szJsFunc = "javascript:"+callback.mszWebDlgBtn2CallBack+"()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				mDlgIdMap.remove(nDlgID);
			}
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_CHOICE_CALLBACK:
			// The action and parameter are forwarded only when a listener has been set.
			if(mWebBtnListener != null){
				String szAction = param.getParamByNo(0);
				String szParam = param.getParamByNo(1);
				mWebBtnListener.onClickWebBtn(szAction, szParam);
			}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_CHOICE:
		{
			//弹出式单列选择列表
			String szAction = param.getParamByNo(0);
			String szCallback = param.getParamByNo(1);
			String szData = param.getParamByNo(2);
			String szId = param.getParamByNo(3);
			if(szData != null)
			{
				// The third parameter is JSON with ITEM, a "|"-separated label list, and
				// ONCALLBACK; for example ITEM "A|B|C" shows three rows, and picking B calls the
				// callback with 1.
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(szData,true);
				try {
					String ItemStrings = tmpIXComm.GetString(KEY_CHOICEITEM);
					String [] Items = ItemStrings.split("\\|");
					mszChoiceCallBack = tmpIXComm.GetString(KEY_CHOICECALLBACK);
					// An x of -1 makes showPopupWindow center the popup horizontally.
					showPopupWindow(Items, -1, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_TITLE_CALLBACK:
		{
			// Skipped while no title callback has been set.
			if (mszTitleCallBack.length() > 0)
			{
				 String szJsFunc = "javascript:"+mszTitleCallBack+"()";
				 mTdxWebView.loadUrl(szJsFunc);
			}
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_SHOWWEBDLG:
		{
			String szAction = param.getParamByNo(0);
			String szCallback = param.getParamByNo(1);
			String szData = param.getParamByNo(2);
			String szId = param.getParamByNo(3);
			if(szData != null)
			{
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(szData,true);
				try {
					// A JSONException raised while reading the fields is printed and then neither
					// registers callbacks nor opens the dialog, since the map entry is added after
					// every field is read.
					int nDlgID = tmpIXComm.GetInt(KEY_MBID);
					String szTitle = tmpIXComm.GetString(KEY_MBTILE);
					String szCont = tmpIXComm.GetString(KEY_MBCONT);
					if (szCont.equals("RiskContent")) {
						szCont="|"+mRiskContent;
					}
					String szBtnTxt = tmpIXComm.GetString(KEY_MBBTNTXT);
					// One or two "|"-separated labels are passed on as button texts, for example
					// "OK|Cancel" gives two buttons; any other count opens the dialog with no
					// button texts.
					String [] BtnItems = szBtnTxt.split("\\|");
					WebDlgCallBack aWebCallBack = new WebDlgCallBack();
					aWebCallBack.mszWebDlgBtn1CallBack = tmpIXComm.GetString(KEY_MBCB1);
					aWebCallBack.mszWebDlgBtn2CallBack = tmpIXComm.GetString(KEY_MBCB2);
					// Registered before the dialog opens so the button notifications find their
					// callbacks.
					mDlgIdMap.put(nDlgID, aWebCallBack);
					// HTML line breaks become CRLF for the native text view.
					szCont = szCont.replaceAll("<br>", "\r\n");
					int nBtnNum = BtnItems.length;
					if(nBtnNum == 1)
					{
						OpenDialog(nDlgID, szTitle, szCont, BtnItems[0], null, null);
					}else if(nBtnNum == 2)
					{
						OpenDialog(nDlgID, szTitle, szCont, BtnItems[0], BtnItems[1], null);
					}
					else
					{
						OpenDialog(nDlgID, szTitle, szCont, null, null, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_CLOSEWEBDLG: //webdlg关闭
			
			int nDlgId = Integer.parseInt(param.getParamByNo(0));
			break;
		case R.id.TDXWEBVIEW_ONCLICK_GETIMGCONFIG:
		{
			String szId = param.getParamByNo(0);
			String szName = param.getParamByNo(1);
			String szCallback = param.getParamByNo(3);
			// Reads syscfg/webpic.json, removes CRLF pairs and every backslash (a\"b becomes a"b),
			// then returns the text through JsTpAns with result 0 using parameters 0, 1 and 3.
			String str = tdxAppFuncs.getInstance().GetRootView().GetLocalFile("syscfg/webpic.json", "0");
			String s = str.replaceAll("\r\n","");
			String ss = s.replaceAll("\\\\","");
			JsTpAns(szId,0,szName,ss,szCallback);
		}
			break;
		case R.id.TDXWEBVIEW_ONCLICK_GETMESSAGECONFIG:
		{
			String szId = param.getParamByNo(0);
			String szName = param.getParamByNo(1);
			String szCallback = param.getParamByNo(3);
			// Same flow as the image config case, reading syscfg/webmesage.json instead.
			String str = tdxAppFuncs.getInstance().GetRootView().GetLocalFile("syscfg/webmesage.json", "0");
			String s = str.replaceAll("\r\n","");
			String ss = s.replaceAll("\\\\","");
			JsTpAns(szId,0,szName,ss,szCallback);
		}
			break;
		case R.id.TDXWEBVIEW_SEND_SM:
		{
			// The code and the fixed function name "PUL:sm" go to OnViewNotify as two type-3
			// string parameters under MSG_TXMSM.
			String code = param.getParamByNo(0);
			String funName = "PUL:sm";
			tdxParam Param = new tdxParam();
			Param.setTdxParam(0,3,code);
			Param.setTdxParam(1,3,funName);
			OnViewNotify(MSG_TXMSM, Param);
		}
			break;
		case R.id.TDXWEBVIEW_SEND_TP:
		{
			String photonames = param.getParamByNo(0);
			// Drops the first character of the user path and appends xckh/images/<name>.png; for
			// example user path "/data/u/" and name "id1" give "data/u/xckh/images/id1.png".
			String url =tdxAndroidCore.GetUserPath().substring(1,tdxAndroidCore.GetUserPath().length())+"xckh/images/"+photonames+".png";
			String funName = photonames+".png";
			tdxParam params = new tdxParam();
			params.setTdxParam(0,3,funName);
			params.setTdxParam(1,3,url);
			OnViewNotify(MSG_SENDFILE, params);
		}
			break;
		case R.id.TDXWEBVIEW_TITLE_OPENPE:
		{
			String id = param.getParamByNo(0);
			String name = param.getParamByNo(1);
			String callback = param.getParamByNo(3);
			// OpenPEDialog is an empty hook here, so this case has effect only in subclasses that
			// override it.
			OpenPEDialog(id, name, callback);
		}
			break;
		case R.id.TDXWEBVIEW_SDX_REGIST:
		{
			if(mCreatorListener != null)
			{
				String szResult = param.getParamByNo(0);
				String szResultData = param.getParamByNo(1);
				// Joins the reply with "|": page "p1", function "f", callback "cb" and result "0"
				// give "p1|f|cb|0", with the result data passed separately.
				String szParam = mstrPageID+"|"+mstrFuncName+"|"+mstrCallBack+"|"+szResult;
				mCreatorListener.OnNotifyCreator(szParam,szResultData);
			}
		}
			break;
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * A null URL is ignored; setBundleData overwrites this value whenever it resolves a non-null
	 * page.
	 */
	public void SetUrl(String szUrl)
	{
		if(szUrl != null){
			mszIndexUrl = szUrl;
		}
	}
	
	/**
	 * Reads the bundle and builds mszIndexUrl in stages: resolve the page path, append the
	 * URLParam run parameter, replace #PAGEID#, then append the SdxParam fields.
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		// The app's current web page is the default; a non-null bundle replaces it with its
		// "webpage" value, or "" when that key is missing.
		String szCont = tdxAppFuncs.getInstance().GetWebPage();
		if(data != null){
			boolean bFromWo = data.getBoolean("fromwo");
			if(bFromWo){
				mViewType = UIViewManage.UIViewDef.UIVIEW_WEBVIEW_WO;
			}
			mPhoneTobBarTxt = data.getString("name");
			szCont = data.getString("webpage", "");
			mstrPageID = data.getString("tdxPageID","");
			mstrFuncName = data.getString("tdxFuncName","");
			mstrCallBack = data.getString("tdxCallBack","");
			mstrOriPageId = data.getString("OriPageID","");
			mstrSdxRemark = data.getString("SdxReMark","");
			mstrSdxParam = data.getString("SdxParam","");
			mIsRefresh = data.getString("IsRefresh","0");
			mNoTopBarFlag = data.getInt("NoTopBarFlag",0);
			mRedrawView = data.getInt("RedrawView",0);
			mProgressWebView = data.getInt("ProgressWebView",0);
		}
		
		if(mPhoneTobBarTxt == null || mPhoneTobBarTxt.isEmpty())
		{
			if(mTdxBaseItemInfo != null ){
				mPhoneTobBarTxt = mTdxBaseItemInfo.mstrTitle;
			}
		}
		
		if(szCont != null){
			if(!szCont.contains("file://")){
				if( tdxAppFuncs.getInstance().IsUseFrameV3() ){
					if( szCont.contains("http") ){
						mszIndexUrl = szCont;
					} else {
						mszIndexUrl = "file://"+tdxAndroidCore.GetUserPath()+"webApp/app/"+szCont;
					}
				} else {
					mszIndexUrl = "file://"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/"+szCont;
				}
			} else {
				mszIndexUrl = szCont;
			}
			
			if(mTdxBaseItemInfo != null)
			{
				String szParam = mTdxBaseItemInfo.getRunParamValue("URLParam");
				mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");
				String szRedrawView = mTdxBaseItemInfo.getRunParamValue("RedrawView");
				// Run parameters can only turn RedrawView and ProgressWebView on; they never clear
				// a value the bundle set.
				if(szRedrawView != null && szRedrawView.equals("1"))
				{
					mRedrawView = 1;
				}
				String szProgressWebView = mTdxBaseItemInfo.getRunParamValue("ProgressWebView");
				if(szProgressWebView != null && szProgressWebView.equals("1"))
				{
					mProgressWebView = 1;
				}
				// Joins with "?" or "&": "x.html" plus "k=1" gives "x.html?k=1", while
				// "x.html?a=2" gives "x.html?a=2&k=1".
				if(szParam != null && !szParam.isEmpty())
				{
					if (!mszIndexUrl.contains("?")) {
						mszIndexUrl+="?"+szParam;
					}else{
						mszIndexUrl+="&"+szParam;
					}
				}
			}
			if(mszIndexUrl.contains("#PAGEID#"))
			{
				mszIndexUrl = mszIndexUrl.replace("#PAGEID#",mstrOriPageId);
			}
			
			// Each non-empty key of the SdxParam JSON object gets an "F" prefix unless it already
			// contains F, and is appended as "&key=value", for example {"120":"abc"} adds
			// "&F120=abc"; key F362 instead replaces the PageID value when the URL contains
			// "PageID". A parse failure is printed and leaves the URL as built so far.
			if(mstrSdxParam != null && !mstrSdxParam.isEmpty())
			{
				JSONObject obj;
				try {
					obj = new JSONObject(mstrSdxParam);
					if (obj != null && obj.length() > 0) {
						Iterator<?> it =obj.keys();
						while (it.hasNext()) {
			                String key = it.next().toString();
			                String vault = obj.optString(key);
			                if(key != null && !key.isEmpty())
			                {
			                	if(!key.contains("F")) {
			                		key = "F"+key;
								}
			                	if(key.equals("F362") && mszIndexUrl.contains("PageID")){
			                		mszIndexUrl = tdxAppFuncs.getInstance().getReplaceUrlValueByNameEx(mszIndexUrl, "PageID", vault);
			                	}else{
			                		mszIndexUrl+="&"+key+"="+vault;
			                	}
			                }
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
		
	}

	/**
	 * Re-lays out the root after each page load.
	 */
	@Override
	public void LoadFinished(int nWebId) {
		mlayout.requestLayout();
	}

	/**
	 * Calls the page callback only when the name is non-empty and the content non-null, and
	 * returns 0 on every path. Single quotes become double quotes to keep the string literal
	 * intact: id "1", name "n" and content it's give "javascript:cb('1','n',0,'it"s')".
	 */
	@Override
	public int JsTpAns(String id, int nResult, String szName, String SzCont,
			String szCallback) {
		if (szCallback != null && szCallback.length() != 0)
		{
			if (SzCont != null) {
				System.out.println("szCont"+SzCont);
				String szTmp = SzCont.replaceAll("'", "\"");
				String szJsFunc = "javascript:"+szCallback+"('"+id+"','"+szName+"',"+nResult+",'"+szTmp+"')";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		return 0;
	}

	@Override
	public void beginLoadUrl(int nWebId) {
	}
	
	//弹窗按钮响应
	protected void OpenPEDialog(String id ,String name,String callback)
	{

	}

	/**
	 * Decodes buff with the platform default charset, parses it as a JSON array and passes it raw:
	 * funcId 5, type 0 gives "javascript:cb('id','FuncID:5',0,[...])". Both type branches build
	 * the same call, and 1 is returned whenever a callback is named, even if parsing fails.
	 */
	@Override
	public int JsJyAns(String id, int funcId, int type, byte[] buff,
			String szCallback) {
		int nReturn = 0;
		if (szCallback != null && szCallback.length() != 0)
		{
			if (type == 0)
			{
				String szCont = new String(buff);
				try {
					JSONArray jsonObjs = new JSONArray(szCont);
					String szJsFunc = "javascript:"+szCallback+"('"+id+"','FuncID:"+funcId+"',"+type+","+jsonObjs+")";
					mTdxWebView.loadUrl(szJsFunc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			else
			{
				String szCont = new String(buff);
				try {
					JSONArray jsonObjs = new JSONArray(szCont);
					String szJsFunc = "javascript:"+szCallback+"('"+id+"','FuncID:"+funcId+"',"+type+","+jsonObjs+")";
					mTdxWebView.loadUrl(szJsFunc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			nReturn = 1;
		}
		return nReturn;
	}

	// 用于重置webview内容高度
	@Override
	public void onResetSize(int nWebId,float nHeight){
	
	}

	/**
	 * After the base refresh, asks the page to refresh itself through Ret_Query.
	 */
	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
		mTdxWebView.loadUrl(szJsFunc);
	}

	/**
	 * Page-side cleanup runs only while the view is active: the pad-portrait orientation message,
	 * hiding the keyboard when mRedrawView is 1, and calling the page's tdxUnActivity(); the base
	 * method runs in every case.
	 */
	@Override
	public void tdxUnActivity() {
		if( mViewActivityFlag ){
			bActivity = false;
			if(tdxAppFuncs.getInstance().isPortait() && tdxAppFuncs.getInstance().IsPadStyle())
			{
				Message msg2 = new Message();
				msg2.what = HandleMessage.TDXMSG_SETORIENTATION;
				msg2.arg1 = 11;
				mHandler.sendMessage(msg2);
			}
			if (mRedrawView == 1) {
				// The keyboard is hidden against mlayout's window token only when the input method
				// manager reports it active.
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()){
					imm.hideSoftInputFromWindow(mlayout.getWindowToken(), 0);
				}
			}
			
			if(mTdxWebView != null)
			{
				String szJsFunc = "javascript:tdxUnActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}
		
		super.tdxUnActivity();
	}
	
	@Override
	public void tdxReActivity() {
		System.out.println("mszIndexUrl"+mszIndexUrl);
		super.tdxActivity();
	}

	@Override
	public void tdxActivity() {
		tdxActivity(true);
	}

	/**
	 * Page-side steps run only when the view is not yet active. A deferred page loads on the first
	 * activation and is refreshed on later ones unless mIsRefresh is "1"; the page's tdxActivity()
	 * is then called before the web view's own activation and the base method.
	 */
	@Override
	public void tdxActivity(boolean bSetTopBar) {
		if( !mViewActivityFlag ){
			if( mbLoadUrlLater && !mbHasLoadUrl ){
				mFirstTimeLoad = false;
				mbHasLoadUrl = true;
				// Clearing mFirstTimeLoad keeps WebLayout.onLayout from also calling SetWebViewStr
				// on this path.
				mTdxWebView.loadUrl(mszIndexUrl);
			} else if( mbHasLoadUrl && mbLoadUrlLater ){
				if( mIsRefresh != null && !mIsRefresh.equals("1") ){
					String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
					mTdxWebView.loadUrl(szJsFunc);
				}
			}
			
			if(mTdxWebView != null)
			{
				String szJsFunc = "javascript:tdxActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}
			
			// Item ids containing "Trade.MNJY" register this view for the set_curjyzhinfo module
			// action.
			if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mstrID.contains("Trade.MNJY"))
			{
				tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "99", this);
			}
			mTdxWebView.WebViewActivity();
		}

		super.tdxActivity(bSetTopBar);
	}

	/**
	 * A static view skips the base exit and the web view destroy, but the SDX notification and the
	 * keyboard listener cleanup still run.
	 */
	@Override
	public void ExitView() {
		if( !mbStaticObject ){
			super.ExitView();
		}
		
		bActivity = false;
		// A LOGIN_SDX_322 remark makes the creator receive "LoginSdxExit" on exit.
		if (mstrSdxRemark != null && mstrSdxRemark.equals("LOGIN_SDX_322"))
		{
			if(mCreatorListener != null)
			{
				mCreatorListener.OnNotifyCreator("LoginSdxExit","");
			}
		}
		if (mRedrawView == 1) {
			if (mOnGlobalLayoutListener != null ) {
				// Restores the root height before detaching the listener so the layout is not left
				// at a keyboard-reduced height.
				RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) mlayout.getLayoutParams();
				//根据当前的rootview( 即RootLayout )大小来设置 weblayout大小
				frameLayoutParams.height = mlayout.getRootView().getHeight();
				mlayout.requestLayout();
				mlayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			}
		}
		
		if(mTdxWebView != null && !mbStaticObject)
		{
			mTdxWebView.destroy();
		}
	}

	// 给出将要转化格式的图片，获得转化完成的字符串
	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect; Base64.DEFAULT wraps the
		// output with line breaks.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	/**
	 * Passes the flag to the web view when it exists; a positive flag also switches the top and
	 * bottom bar classes to the Df variants, while zero or below leaves them unchanged.
	 */
	public void SetOemFlag(int nFlag) {
		if(mTdxWebView != null)
		{
			mTdxWebView.SetOemFlag(nFlag);
		}
		if(nFlag > 0)
		{
			mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarDf";
			mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarDf";
		}
	}

	/**
	 * Shows Items in a popup sized to two thirds of the screen width and one third of its height,
	 * anchored under the top bar. An x of -1 centers it: a width of 1080 gives a popup width of
	 * 720 and x = 180.
	 */
	public void showPopupWindow(String []Items,int x, int y)
	{
		LinearLayout layout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		ListView listView = new ListView(mContext);
		layout.addView(listView, LP_Listview);
		WebChoiceListAdapter aAdapter = new WebChoiceListAdapter();
		aAdapter.SetItems(Items);
		listView.setAdapter(aAdapter);
		
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
       
		mPopupView = new PopupWindow(mContext);
		mPopupView.setAnimationStyle(R.style.PopupWindowAnimation);
        //点back键和其他地方时使其消失,设置了这个才能触发OnDismisslistener 
		mPopupView.setBackgroundDrawable(new BitmapDrawable());  
		
		int nWidth = tdxAppFuncs.getInstance().GetWidth()*2/3;
		int nHeight = tdxAppFuncs.getInstance().GetHeight()/3;
		mPopupView.setWidth(nWidth);
		mPopupView.setHeight(nHeight);
		mPopupView.setOutsideTouchable(true);
		mPopupView.setFocusable(true);
		mPopupView.setContentView(layout);
        // This second background replaces the BitmapDrawable set above; keeping a non-null
        // background preserves dismissal by outside touches and the back key.
        mPopupView.setBackgroundDrawable(dw);
        
        if (x == -1) {
        	x = (tdxAppFuncs.getInstance().GetWidth()-nWidth)/2;
		}
        // Needs GetUITopBar() to return a top bar, since the popup is anchored to its view.
        mPopupView.showAsDropDown(GetUITopBar().GetShowView(), x, y);
        // A pick calls mszChoiceCallBack with the row index, then dismisses the popup and clears
        // mPopupView; the null check ignores taps that arrive after dismissal.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
        	@Override
        	public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
            {
        		if(mPopupView != null)
        		{
        			if(mszChoiceCallBack != null)
                    {
                    	String szJsFunc = "javascript:"+mszChoiceCallBack+"("+position+")";
                    	mTdxWebView.loadUrl(szJsFunc);
                    }
	        		mPopupView.dismiss();
	            	mPopupView = null;
                }
            }
        });
        mPopupView.update();
	}
	
	public void SetClickWebBtnListener(ClickWebBtnListener l){
		mWebBtnListener = l;
	}
	
	/**
	 * Serves plain text rows; getItem returns null and getItemId returns 0 because the click
	 * handler uses only the position.
	 */
	private class WebChoiceListAdapter extends BaseAdapter
	{
		private String [] mItems = null;
		private int mCount = 0;
		void SetItems(String[] Items)
		{
			mItems = Items;
			// Items must be non-null, since its length is read here.
			mCount = mItems.length;
		}
		@Override
		public int getCount()
		{
			return mCount;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		/**
		 * Builds a new row on every call without reusing convertView; the text goes through
		 * ConvertJT2FT, uses the frame's control height, and the row's id is its position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView aTextView = new tdxTextView(mContext,1);
			ImageView aImg = new ImageView(mContext);
			aTextView.setId(View.generateViewId());
			aTextView.setTextColor(Color.BLACK);
			aTextView.setBackgroundColor(Color.WHITE);
			aTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mItems[position]));
			aTextView.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
			
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

			aTextView.setLayoutParams(LP_childlayout);
			layout.addView(aTextView);

			layout.setId(position);
			return layout;
		}
		
	}
	
	public  static boolean flag=false;


	/**
	 * WebZdyBtnClick calls the JavaScript function named in PARAM0; SetWebBackFunc replaces
	 * mBackFunc, and optString yields "" when PARAM0 is missing, which turns the custom back path
	 * off. A JSONException is printed, and the base handler runs in every case.
	 */
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		try {
			String szMsgType = jsonMsg.getString("MSGTYPE");
			if(szMsgType.equalsIgnoreCase("WebZdyBtnClick")){
				String szCallBack = jsonMsg.getString("PARAM0");
				if( szCallBack != null && !szCallBack.isEmpty() ){
					if( mTdxWebView != null ){
						String szJsFunc = "javascript:"+szCallBack+"()";
						mTdxWebView.loadUrl(szJsFunc);
					}
				}
			}
			else if(szMsgType.equalsIgnoreCase("SetWebBackFunc")){
				mBackFunc = jsonMsg.optString("PARAM0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return super.onCallBackMsgNotify(jsonMsg);
	}

	/**
	 * Back is consumed when mBackFunc is set or an anchor is stored; otherwise it returns false.
	 * Other keys go to the base handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bConsum = false;
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			if( mBackFunc != null && !mBackFunc.isEmpty() && mTdxWebView != null ){
				int nUseV2ZdyBackFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("WEBVIEWUSEZDYBACKV2", 0);
				
				String szJsFunc = "javascript:"+mBackFunc+"()";
				// evaluateJavascript returns typeof as a JSON-quoted string such as
				// "\"function\"", hence the contains check below.
				String szTestFunc = String.format( "javascript:typeof window.%s", mBackFunc );
				
				// With the WEBVIEWUSEZDYBACKV2 setting on KitKat or later, the page function is
				// called only if it exists; otherwise the web view goes back in history, or a
				// TDXMSG_SOFTBACK message is sent when there is no history.
				if( nUseV2ZdyBackFlag != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ){
					if( mTdxWebView.GetWebView() != null ){
						mTdxWebView.GetWebView().evaluateJavascript( szTestFunc, new ValueCallback<String>() {

							@Override
							public void onReceiveValue(String value) {
								if( value != null && value.contains("function") ){
									mTdxWebView.loadUrl(szJsFunc);
								} else {
									WebView aTmpWebView = mTdxWebView.GetWebView(); 
									if( aTmpWebView != null && aTmpWebView.canGoBack() ){
										aTmpWebView.goBack();
									} else {
										Message  msg2 = new Message();
										msg2.what = HandleMessage.TDXMSG_SOFTBACK;
										msg2.arg1 = 1;
										tdxAppFuncs.getInstance().GetHandler().sendMessage(msg2);
									}
								}
							}
						} );
					}
				} else {
					mTdxWebView.loadUrl(szJsFunc);
				}
				// The key counts as consumed at once, even though the asynchronous check decides
				// the action later.
				bConsum = true;
			} 
			//锚点
			else if( !mszUpAnchor.equals("NULLANCHOR") && mszUpAnchor.length() != 0){
				String szJsFunc = "javascript:Ret_back('"+mszUpAnchor+"')";
				mTdxWebView.loadUrl(szJsFunc);
				bConsum = true;
			}
		} else {
			bConsum = super.onKeyDown(keyCode, event);
		}
		
		return bConsum;
	}
	
	/**
	 * Calls SetWebViewStr once, on the first layout pass that reports a change while
	 * mFirstTimeLoad is still set; touch handling is left to LinearLayout.
	 */
	private class WebLayout extends LinearLayout
	{
		public WebLayout(Context context)
		{
			super(context);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			super.onLayout(changed, l, t, r, b);
			if( mFirstTimeLoad && changed && mTdxWebView != null ){
				mTdxWebView.SetWebViewStr();
				
				mFirstTimeLoad = false;
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			return super.onTouchEvent(event);
		}
	}
	
	@Override
	protected String GetCientOperaInfoOtherParam() {
		String tmpResult = "";
		
		if( mTdxWebView != null ){
			String szUrl = mTdxWebView.getUrl();
			if( szUrl == null )  szUrl = mszIndexUrl;
			if( szUrl == null )
				return tmpResult;
			String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath()+"webApp/app/";
			szUrl = szUrl.replace(szFixUrl, "");
			
			if( szUrl.startsWith("file://")){
				szUrl = szUrl.replaceFirst("file://", "");
			}
			
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("file", szUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tmpResult = theJson.toString();
		} else {
			tmpResult = super.GetCientOperaInfoOtherParam();
		}
		
		return tmpResult;
	}

}
