/*
 * Hosts a web page in a screen and connects it to the app's native side. setBundleData must run
 * before InitView, because InitView reads the URL, flags and share state that setBundleData fills
 * in. InitView builds the web view and loads the URL with the current font appended. It may also
 * add a bottom bar with collect and share buttons, and a listener that resizes the layout when the
 * soft keyboard appears. Page scripts ask for files through onNotify, and each request goes out
 * through the session manager. OnHqRec and SetViewInfo route the reply back to a named script
 * callback. Activation, deactivation, reconnect and the back key are passed to the page as
 * javascript: calls.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControlV2.tdxLeftImageText;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UINetZxWebViewV2 extends UIViewBase {
	private static final int ID_BOTTOM = 0x10;
	/**
	 * Want-length sent with each file request a page makes. 30720 is 30 × 1024. Only one request
	 * is sent, at position 0.
	 */
	private static final int MAX_FILELEN = 30720;
	private tdxWebView mTdxWebView = null;
	/**
	 * Taken from the bundle's "webpage" value with the current skin colour parameter removed. The
	 * font parameter is added at load time. GetCientOperaInfoParam falls back to this value when
	 * the web view has no URL.
	 */
	private String mLoadUrl = "";
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	/**
	 * A null or empty value makes the back key use web history or the base class. Scripts can
	 * replace it through a SetWebBackFunc message.
	 */
	private String mBackFunc = "";//网络资讯后退按钮操作方法
	private RelativeLayout mLayout;
	private tdxSfShare mSfShare;
	private SharedPreferences sp;
	/**
	 * Set when the bundle's ShareInfo is missing, empty or "{}". While set, InitView does not
	 * build the bottom bar.
	 */
	private boolean mbNullShareInfo;
	/**
	 * DisableShare value from the ShareInfo JSON. A value of 1 keeps the bottom bar out and skips
	 * storing the share fields.
	 */
	private int mDisShareFlag;
	/**
	 * First parameter of TDXMSG_TOOLSHARE. The exact text "NoBottomTool" builds the bar hidden
	 * (GONE).
	 */
	private String mNoBottomTool;
	/**
	 * Starts at 0, so the first layout pass with a nonzero visible height always sets the height.
	 */
	private int usableHeightPrevious = 0;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
	/**
	 * A value of 1 turns on the keyboard resize listener, the height restore in ExitView and
	 * hiding the soft keyboard on deactivation.
	 */
	private int mRedrawView = 0;
	/**
	 * While below 1, onHqRefresh reloads the web view. A bundle value of 1 or more stops that
	 * reload.
	 */
	private int mHqConnectedFlag = 0;
	/**
	 * Any positive value turns on pull-to-refresh and asks for touch focus.
	 */
	private int mPullMode = 0;
	private int mNoTopBarFlag = 0;	//隐藏标题栏
	private int mProgressWebView = 0;	//载入Url时的进度条
	/**
	 * Opaque red (alpha ff, red ff). The constructor replaces it with the skin's
	 * ProgressWebViewColor unless the skin returns 0.
	 */
	private int mProgressWebViewColor = 0xffFF0000;	//载入Url时的进度条的颜色
	private String mstrXwtjTitle = ""; //新闻统计的标题

	/**
	 * Sets the default top bar text, class and type that apply until setBundleData changes them.
	 * Opens the SHARE_CONTENT preferences that setBundleData writes share fields into.
	 */
	public UINetZxWebViewV2(Context context) {
		super(context);
		mbUseZdyTitle = true;
		mPhoneTobBarTxt = "详细内容";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 41;
		sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
		if(mtdxSessionMgrProtocol == null){
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		}
		mProgressWebViewColor = tdxColorSetV2.getInstance().GetDefaultColor("ProgressWebViewColor");
		// A 0 from the colour set counts as "not configured", so the red default comes back.
		if(mProgressWebViewColor == 0){
			mProgressWebViewColor = 0xffFF0000;
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler,context);
		mHandler = ahandler;
		// The factory is tried first. Direct construction with the same arguments is used only
		// when the factory returns null.
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, context,this, nNativeViewPtr, 0);
		if(mTdxWebView==null)
			mTdxWebView = new tdxWebView(mHandler, context, this, nNativeViewPtr , 0);
		// Adds a loading progress bar of height 3 in the colour chosen in the constructor, only
		// when the bundle's ProgressWebView was 1 or more.
		if(mProgressWebView >= 1 && mTdxWebView != null){
			mTdxWebView.addProgressWebview(mProgressWebViewColor, 3);
		}
		if(mPullMode>0)
		{
			mTdxWebView.SetPullToRefresh();
			mTdxWebView.requestFocusFromTouch();
		}
		mTdxWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() {
			
			@Override
			public void onResetSize(int nWebId, float nHeight) {
				
			}
			
			@Override
			public void onProgressChanged(int nWebId, int newProgress) {
			}

			@Override
			public void beginLoadUrl(int nWebId) {
			}

			// After each finished load, sends system state 9 to the page through changeFontSize.
			// This matches the font= value AddUrlParameter put in the URL.
			@Override
			public void LoadFinished(int nWebId) {
				// 9: 资讯字体状态
				int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
				UINetZxWebViewV2.this.SetNetZxFont(nZxFontType);
			}
		});
		
		mLayout=new RelativeLayout(context);
		SetShowView(mLayout);
		if(mTdxBaseItemInfo!=null)
		{
			// Only the exact value "1" makes the web view take its title from the page.
			String szUseWebTitle = mTdxBaseItemInfo.getRunParamValue("UseWebTitle");
			if(szUseWebTitle!=null&&szUseWebTitle.equals("1"))
				mTdxWebView.SetUseWebTitleFlag(true);
		}
		// AddUrlParameter returns "" for a null or empty URL, so a bundle without "webpage" loads
		// an empty string.
		mTdxWebView.loadUrl(AddUrlParameter(mLoadUrl));
		RelativeLayout.LayoutParams LP_WEB=new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The bar is built only when SHOWZXFOOTTOOLBAR is 1, share is not disabled and share info
		// exists. The ABOVE rule points at id 0x10, which initBottomLayout gives to the bar's
		// wrapper. Without the bar, the web view fills the whole layout.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("SHOWZXFOOTTOOLBAR",0)==1 && mDisShareFlag == 0
				&&!mbNullShareInfo)
		{
			LP_WEB.addRule(RelativeLayout.ABOVE, 0x10);
			initBottomLayout();
		}
		mLayout.addView(mTdxWebView.GetShowView(), LP_WEB);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		if(mRedrawView == 1){
			addLayoutListener(mLayout);
		}
		return mLayout;
	}
	@Override
	public void ExitView()
	{
		super.ExitView();
		// Puts the layout back to the full root height before removing the listener, so a height
		// shrunk for the keyboard does not stay in place.
		if(mRedrawView == 1 && mOnGlobalLayoutListener != null){
			RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams)mLayout.getLayoutParams();  
			frameLayoutParams.height = mLayout.getRootView().getHeight();  
			mLayout.requestLayout();
			
			mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
		}
		if(mTdxWebView!=null)
		{
			// The web view is destroyed last, after the base exit and the listener removal.
			mTdxWebView.destroy();
		}
	}
	// 软键盘弹出/收起时调整布局高度
	private void addLayoutListener(final View main) {
		
		// Runs on every global layout pass. It sets the layout height to the visible window area,
		// less any bars that are still drawn inside it. usableHeightPrevious keeps the work to
		// passes where that area changed.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
			
			@Override
			public void onGlobalLayout() {
				 if(main != null){
					ViewGroup.LayoutParams frameLayoutParams = main.getLayoutParams();  
					Rect r = new Rect();
					main.getWindowVisibleDisplayFrame(r);
					// The visible window frame. Its height drops by about the keyboard's height
					// while the keyboard is shown.
					int visiView = r.bottom - r.top;
					// With no top bar shown and a translucent status bar, the content reaches up
					// under the status bar. So r.bottom is used, not the frame height.
					if (mTdxBaseItemInfo != null && 
							(!mTdxBaseItemInfo.HasTopBar()||mNoTopBarFlag==1)
							&&tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
						visiView = r.bottom;
					}	    
				    if (visiView != usableHeightPrevious) {  
				        int screenHeight = main.getRootView().getHeight();  
				        int heightDifference = (screenHeight - visiView);
				        // A drop of more than a quarter of the screen counts as the keyboard being
				        // shown. Example: screen 1920 and visible 1000 gives a difference of 920,
				        // which is over 480, so the keyboard branch runs. Visible 1850 gives 70,
				        // so the height becomes 1850.
				        if (heightDifference > (screenHeight/4)) {
				        	// Above KitKat only the top bar height is subtracted, and only when a
				        	// top bar is shown. Without one, the full visible height is used.
				        	if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
					        {
				        		if (mTdxBaseItemInfo != null && 
				        				(!mTdxBaseItemInfo.HasTopBar()||mNoTopBarFlag==1)){
					                frameLayoutParams.height = visiView;
					            } else if (mNoTopBarFlag==1) {
					            	frameLayoutParams.height = visiView;
					            }else {
					                frameLayoutParams.height = visiView - tdxAppFuncs.getInstance().GetTopBarHeight();  
					            }
					        }else{
					        	// On KitKat and below the status bar height is also taken off,
					        	// unless the top bar is hidden and the status bar is translucent.
					        	if (mTdxBaseItemInfo != null && 
					        			(!mTdxBaseItemInfo.HasTopBar()||mNoTopBarFlag==1)){
						        	if(tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
						        		frameLayoutParams.height = visiView;
						        	}else{
						        		frameLayoutParams.height = visiView - StatusBarUtil.getStatusBarHeight(mContext);
						        	}				        	 						        
				                } else {
				                	frameLayoutParams.height = visiView - tdxAppFuncs.getInstance().GetTopBarHeight() 
				                			- StatusBarUtil.getStatusBarHeight(mContext);  
				                }
					        }
				        } else {  
				            // keyboard probably just became hidden  	
				        	frameLayoutParams.height = visiView;
				        }  
				        // The new height takes effect only after requestLayout. Storing the height
				        // afterwards stops the next pass from doing the same work again.
				        main.requestLayout();  
				        usableHeightPrevious = visiView;  
				    } 
				 }
			}
		};
			  
		main.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}
	@Override
	public void tdxUnActivity()
	{
		// Repaints the status bar in the top bar colour when it is translucent, then hides the
		// soft keyboard if resizing is on. It then tells the page through its tdxUnActivity
		// function and broadcasts tdxStopSpeak.
		super.tdxUnActivity();
		if(tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
			StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity()
					, tdxFWRootView.getInstance().GetSlidingMenu(), tdxColorSetV2.getInstance().GetTopBarColor("BackColor"), 0);
        }
		if(mRedrawView == 1){
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm.isActive()){
				 imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
			} 
		}
		if (mTdxWebView != null) {
			String szJsFunc = "javascript:tdxUnActivity()";
			mTdxWebView.loadUrl(szJsFunc);
		}
		tdxAppFuncs.getInstance().SendSubscribeNotification("tdxStopSpeak", "");
	}
	private void initBottomLayout(){
		// Builds the bottom bar: a wrapper filled with UplineColor, holding an inner bar whose top
		// margin is 1. That leaves a one-pixel line of UplineColor showing above the buttons. A
		// collect button sits on the left and a share button on the right.
		int nBackColor = tdxColorSetV2.getInstance().GetNewsWindowColor("BackColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetNewsWindowColor("TxtColor");
		float txtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetNewsWindowFontInfo("Font"));
		
		int nLRMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetNewsWindowEdge("Edge"));
		
		// If the share class fails to load fully (NoClassDefFoundError), the two-argument
		// constructor is used instead, without the WebMore open id.
		try{
			mSfShare = new tdxSfShare(mContext);
			mSfShare.SetOpenId("WebMore");
			mSfShare.getShareInfoFromPref();
		}catch(java.lang.NoClassDefFoundError e){
			mSfShare = new tdxSfShare(mContext, true);
			mSfShare.getShareInfoFromPref();
		}
		RelativeLayout wrapLayout = new RelativeLayout(mContext);
		wrapLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetNewsWindowColor("UplineColor"));
		RelativeLayout.LayoutParams lp_bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);lp_bottom.topMargin = 1;
		RelativeLayout bottomLayout = new RelativeLayout(mContext);
		int nDrawableSize = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetNewsWindowEdge("IconX"));
		// The collect button is left out when HIDEFAVZXFOOTTOOLBAR is nonzero.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEFAVZXFOOTTOOLBAR",0)==0){
			final tdxLeftImageText collImageText = new tdxLeftImageText(mContext);
			collImageText.GetShowView().setBackgroundColor(nBackColor);
			collImageText.GetLeftImageLayoutParams().leftMargin=0;
			collImageText.SetLeftImage("img_zx_collect");
			collImageText.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("收藏"));
			collImageText.SetTextColor(nTxtColor);
			collImageText.SetTextSize(txtSize);
			collImageText.SetIconSize(nDrawableSize, nDrawableSize);
			collImageText.SetOntdxLeftImageTextListener(new tdxLeftImageText.OntdxLeftImageTextListener()
			{
				@Override
				public void onLeftImageTextClick(View view) {
					if(mSfShare != null){
						mSfShare.processClickCollect();
					}
				}
			
			});
			if(mSfShare != null){
				// The query result swaps the icon and label between the collect and cancel-collect
				// states. queryCollected then starts the query for the current content.
				mSfShare.setOnQueryCollectedListener(new tdxSfShare.OnQueryCollectedListener(){
					@Override
					public void result(boolean isCollected) {
						if(isCollected){
							collImageText.SetLeftImage("img_zx_collect_p");
							collImageText.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("取消收藏"));
						}else{
							collImageText.SetLeftImage("img_zx_collect");
							collImageText.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("收藏"));
						}
					}});
				mSfShare.queryCollected();
			}
			RelativeLayout.LayoutParams lp_coll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp_coll.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp_coll.addRule(RelativeLayout.CENTER_VERTICAL);
			lp_coll.leftMargin = nLRMargin;
			bottomLayout.addView(collImageText.GetShowView(), lp_coll);
		}
		tdxLeftImageText  shareImageText = new tdxLeftImageText(mContext);
		shareImageText.GetShowView().setBackgroundColor(nBackColor);
		shareImageText.GetLeftImageLayoutParams().leftMargin = 0;
		shareImageText.SetTextColor(nTxtColor);
		shareImageText.SetLeftImage("img_zx_share");
		shareImageText.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("分享"));
		shareImageText.SetTextSize(txtSize);
		shareImageText.SetIconSize(nDrawableSize, nDrawableSize);
		shareImageText.SetOntdxLeftImageTextListener(new tdxLeftImageText.OntdxLeftImageTextListener(){

			@Override
			public void onLeftImageTextClick(View view) {
				if(mSfShare != null){
					// Opens the WebMore share panel from the bottom in a 5-column grid.
					mSfShare.setGridColumNum(5);
					mSfShare.ShowPopViewFromBottom("WebMore");
				}
			}});
		RelativeLayout.LayoutParams lp_share = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_share.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_share.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_share.rightMargin = nLRMargin;
		bottomLayout.addView(shareImageText.GetShowView(), lp_share);
		
		bottomLayout.setBackgroundColor(nBackColor);
		// Elevation and translationZ exist only from Lollipop on, so older devices get a flat bar.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			bottomLayout.setElevation(10);
			bottomLayout.setTranslationZ(10);
		}
		
		wrapLayout.setId(0x10);
		wrapLayout.addView(bottomLayout, lp_bottom);
		// The wrapper height is GetValueByVRate(60), and the wrapper is pinned to the parent's
		// bottom edge.
		RelativeLayout.LayoutParams lp_wrap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().
				GetValueByVRate(60));
		lp_wrap.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		wrapLayout.setVisibility(View.VISIBLE);
		// The bar is still built and added when hidden, so its id stays there for the web view's
		// ABOVE rule.
		if(!TextUtils.isEmpty(mNoBottomTool)){
			if(TextUtils.equals(mNoBottomTool, "NoBottomTool")){
				wrapLayout.setVisibility(View.GONE);
			}
		}
		mLayout.addView(wrapLayout, lp_wrap);
	}
	
	/**
	 * Appends font=<system state 9> unless the URL is a javascript: call or already holds font=.
	 * Example with state 2: "page.html" becomes "page.html?font=2", and "page.html?x=1" becomes
	 * "page.html?x=1&font=2". A null or empty input gives "".
	 */
	public String AddUrlParameter(String szUrl)
	{
		String szResult = "";
		if(szUrl!=null && szUrl.length()>=1)
		{
			int nZxFontType  = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
			if(!szUrl.contains("javascript:")&&!szUrl.contains("font="))
			{
				if(!szUrl.contains("?"))
					szUrl = szUrl+"?font="+nZxFontType;
				else
					szUrl = szUrl+"&font="+nZxFontType;
			}
			szResult = szUrl;
		}
		return szResult;
	}
	
	@Override 
	public void setBundleData(Bundle tdxBundle)
	{
		super.setBundleData(tdxBundle);
		String szShareInfo = "";
		// A null or empty bundle returns early and leaves every flag at its default, so no bottom
		// bar and an empty URL.
		if(tdxBundle==null||tdxBundle.isEmpty())
			return;
		// The item key starts as the bundle's tdxItemInfo, or "ZXNR" if absent. It can be looked
		// up again below when share info is missing or share is disabled; a later lookup replaces
		// the earlier item info.
		String szItemKey = tdxBundle.getString("tdxItemInfo","ZXNR");
		mRedrawView = tdxBundle.getInt("RedrawView", 0);
		mHqConnectedFlag = tdxBundle.getInt("HqConnectedRefresh", 0);
		mPullMode = tdxBundle.getInt("PullMode", 0);
		mNoTopBarFlag = tdxBundle.getInt("NoTopBarFlag", 0);
		mProgressWebView = tdxBundle.getInt("ProgressWebView", 0);
		int nDisableZXMore = tdxBundle.getInt("DisableZXMore");
		
		if(nDisableZXMore == 1){
			szItemKey = "Deafult";
		}
		if(tdxFrameCfgV3.getInstance()!=null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemKey);	
		mBackFunc = tdxBundle.getString("backfunc");
		
		mLoadUrl = tdxBundle.getString("webpage");
		// 处理重复的color
		if (mLoadUrl != null) {
			// Only the "&color=<current web colour>" form is removed, every time it occurs. A
			// "?color=" at the start of the query stays.
			mLoadUrl = mLoadUrl.replace("&color="
					+ tdxFrameCfgV3.getInstance().GetTdxSkinMan().
					GetCurSkinInfo().GetWebColor(), "");
		}
		String szTitle = tdxBundle.getString("name");
		if(szTitle != null && !szTitle.isEmpty()){
			mPhoneTobBarTxt = szTitle;
		}
		// The custom title flag is set whenever the key is present, even if its value is empty. In
		// that case the title stays "详细内容".
		if(tdxBundle.containsKey("name")){
			mbUseZdyTitle = true;
		}
		
		szShareInfo = tdxBundle.getString("ShareInfo");
		if(szShareInfo==null||szShareInfo.isEmpty()||szShareInfo.equals("{}"))
		{
			mbNullShareInfo = true;
			szItemKey = "ZXNR_NULLSHARE";
			if(nDisableZXMore == 1){
				szItemKey = "Default";
			}
			if(tdxFrameCfgV3.getInstance()!=null)
				mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemKey);	
		}
		else
		{
			try {
				JSONObject jsObjShare = new JSONObject(szShareInfo);
				String mTitle = jsObjShare.optString("Title", "");
				
				String mDescription = jsObjShare.optString("Abstract", "");
				String mImageUrl = jsObjShare.optString("ImageUrl", "");
				String mTime = jsObjShare.optString("Time", "");
				String mShareUrl = jsObjShare.optString("ShareUrl", "");
				String szMsgId = jsObjShare.optString("MsgId", ""); 
				
				mstrXwtjTitle = mTitle;
				// Any % not followed by two hex digits becomes %25, so decoding does not fail on
				// it. Example: "50%off" becomes "50%25off", which decodes back to "50%off".
				if (!TextUtils.isEmpty(mstrXwtjTitle)) {
					mstrXwtjTitle = java.net.URLDecoder.decode(mstrXwtjTitle.replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
				}
				
				mDisShareFlag = jsObjShare.optInt("DisableShare", 0);
				if(mDisShareFlag == 1){
					szItemKey = "Deafult";
					if(tdxFrameCfgV3.getInstance()!=null)
						mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szItemKey);
				}else{
					// A decode failure is logged. Fields decoded before it keep their decoded
					// text, and the rest stay raw. The share URL is never decoded.
					try {
						mTitle = java.net.URLDecoder.decode(mTitle.replaceAll(" %(?![0-9a-fA-F]{2})", "%25"), "utf-8");
						mDescription = java.net.URLDecoder.decode(mDescription.replaceAll(" %(?![0-9a-fA-F]{2})", "%25"), "utf-8");
						mImageUrl = java.net.URLDecoder.decode(mImageUrl.replaceAll(" %(?![0-9a-fA-F]{2})", "%25"), "utf-8");
						mTime = java.net.URLDecoder.decode(mTime.replaceAll(" %(?![0-9a-fA-F]{2})", "%25"), "utf-8");
						
						szMsgId = java.net.URLDecoder.decode(szMsgId.replaceAll(" %(?![0-9a-fA-F]{2})", "%25"), "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// commit writes synchronously and overwrites the previous share content under
					// the same keys, with share_type false.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("share_url", mShareUrl);
					editor.putString("title", mTitle);
					editor.putString("summary", mDescription);
					editor.putString("imageurl", mImageUrl);
					editor.putString("time", mTime);
					editor.putBoolean("share_type", false);
					editor.putString("msgzx_msgid", szMsgId);
					editor.commit();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		
	}

	@Override
	public int onNotify(int nMsgID,tdxParam theTdxParam,long nCtrlPtr) {

		switch (nMsgID) {
		// After a reconnect the page's tdxActivity function is called again.
		case HandleMessage.TDXMSG_ROOTVIEW_HQRECONN:
			if (mTdxWebView != null) {
				String szJsFunc = "javascript:tdxActivity()";
				mTdxWebView.loadUrl(szJsFunc);
			}
			break;
		case HandleMessage.TDXMSG_SETZXFONTTYPE:{//设置资讯字体
			// A parameter of 1 selects font 1, and any other number selects 2. A non-numeric
			// parameter throws NumberFormatException.
			int Scene = Integer.parseInt(theTdxParam.getParamByNo(0)) ;
			if(Scene==1){
				SetNetZxFont(1);
			}else{
				SetNetZxFont(2);
			}
		}break;
		case HandleMessage.TDXMSG_TOOLSHARE:{ //资讯更多图标显示
			// Builds the bottom bar with the given parameter, then opens the share panel at once.
			mNoBottomTool = theTdxParam.getParamByNo(0);
			initBottomLayout();
			if(mSfShare != null){
				mSfShare.setGridColumNum(5);
				mSfShare.ShowPopViewFromBottom("WebMore");
			}
		}break;
		// A page asks for a file. The filename comes from the JSON in parameter 2. Id, function
		// name, filename and callback are packed into a JSON array as tdx_attach so that
		// SetViewInfo can route the reply. A bad filename shows a toast and returns 0 without
		// calling the base class.
		case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL:{//请求文件
				String szID = theTdxParam.getParamByNo(0);
				String szFuncName = theTdxParam.getParamByNo(1);
				String szData = theTdxParam.getParamByNo(2);
				String szCallBack = theTdxParam.getParamByNo(3);
				String szFileName;
				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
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
				ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
			}
				break;
		default:break;
		}
		// The base class also sees every message, including the ones handled above.
		return super.onNotify(nMsgID, theTdxParam, nCtrlPtr);
	}
	// 网络资讯 设置资讯的字体
	protected void SetNetZxFont(int nFont) {
		// Requires InitView to have created the web view. The page must define changeFontSize for
		// this to do anything.
		String strSetFont = "javascript:changeFontSize("+nFont+")";
		mTdxWebView.loadUrl(strSetFont);
	}

	//文件请求
	public void ReqFile(String fileName,long flag,long pos,long wantlen,String tdxAttach){
		// Sends one MPFILEREQ through the session manager with this view as the receiver, so the
		// reply arrives in OnHqRec. pos and wantlen come from the caller, here 0 and MAX_FILELEN.
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("filename", fileName);
			theJson.put("flag", flag);
			theJson.put("pos", pos);
			theJson.put("wantlen", wantlen);
			theJson.put("tdx_attach", tdxAttach);
		} catch (JSONException e) {
			e.printStackTrace();
			tdxAppFuncs.getInstance().ToastTs("发送请求失败.");
			return;
		}
		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ",theJson.toString(), this);
	}
	//文件请求的应答
	@Override
	public void OnHqRec(int nErrFlag,String szFuncName,String szJsonResult,String szSendMark ,Object objRec){
		// Only an error flag of 0 is passed on. Any other value shows a toast, and the page
		// callback is not called.
		if(nErrFlag==0)
		{	
			SetViewInfo("MPFILEREQ",szJsonResult);
		}else{
			ToastTs("返回数据出错.");
		}
	}
	public int SetViewInfo(String strType, String szJsonResult){
		if (strType.equals("MPFILEREQ")) {
			// Reads the reply's buf and tdx_attach. Both kinds of line break, escaped and literal,
			// are removed from the content. Index 0 of the attach array is the id, 1 the function
			// and 3 the callback. The page gets javascript:callback("id","func",0,"content"), with
			// every string escaped by JSONObject.quote.
			String szCont = "";
			String tdxAttach = "";
			try {
				JSONObject theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(szCont!=null){
				szCont=szCont.replace("\\r\\n","").replace("\r\n","").replace("\\n","").replace("\n","");
				String szFuncName,szID,szCallBack;
				try {
					JSONArray jsArr = new JSONArray(tdxAttach);
					szFuncName = jsArr.getString(1);
					szID = jsArr.getString(0);
					szCallBack = jsArr.getString(3);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastTs("解析返回数据出错.");
					// After a parse failure the callback is "". isJsFuncName rejects it, so no
					// script runs.
					szFuncName = szID = szCallBack = "";
				}
				if(isJsFuncName(szCallBack)){
					String szJsFunc = "javascript:"+szCallBack+"(" + JSONObject.quote(szID) + "," + JSONObject.quote(szFuncName) + ",0,"+JSONObject.quote(szCont)+")";
					mTdxWebView.loadUrl(szJsFunc);
				}
			}
		}
		return 0;
	}

	/**
	 * Accepts only an identifier or a dotted chain of identifiers, because the name is placed
	 * straight into a javascript: URL. Example: "app.onFile" passes, and "alert(1)" fails on the
	 * parentheses.
	 */
	private static boolean isJsFuncName(String szName){
		return szName != null && szName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
	
	@Override
	public int JsTpAns(int tdxWebId,String id,int nResult,String szName,String SzCont,String szCallback){
		// Needs a valid callback name and non-null content. CRLF in the content becomes <br />
		// before quoting, and nResult is passed as a bare number.
		if (szCallback!=null&& szCallback.length()!= 0 &&SzCont!=null && isJsFuncName(szCallback)) {
			String szJsFunc = "javascript:"+szCallback+"(" + JSONObject.quote(id) + "," + JSONObject.quote(szName) + "," + nResult+ "," + JSONObject.quote(SzCont.replace("\r\n", "<br />")) + ")";
			mTdxWebView.loadUrl(szJsFunc);
		}
		return 0;
	}
	@Override
	public void tdxActivity()
	{
		// Without an argument the top bar is set as well.
		tdxActivity(true);
	}
	@Override
	public void tdxActivity(boolean bSetTopBar)
	{
		// Tells the page through its tdxActivity function. With NoTopBarFlag 1, it sets the top
		// bar height to 0 and, under a translucent status bar, makes the status bar visible.
		super.tdxActivity(bSetTopBar);
		if (mTdxWebView != null){
			String szJsFunc = "javascript:tdxActivity()";
			mTdxWebView.loadUrl(szJsFunc);
		}
		if(mNoTopBarFlag == 1) {
			tdxAppFuncs.getInstance().GetUILayoutManage().SetTopBarHeight(0);
		}
		if(mNoTopBarFlag == 1 && tdxAppFuncs.getInstance().getIsTranslucentStatus()==1){
			TdxFunctionUtil.setStatusBarState(mContext, View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the page's back function when one is set. Otherwise, when the
		// item's tools contain "Close", it goes to web history. All other keys go to the base
		// class. The back-function path always reports the key as handled.
		boolean bResult = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(mBackFunc != null && !(mBackFunc.isEmpty()) && mTdxWebView != null ){
				int nUseV2ZdyBackFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("WEBVIEWUSEZDYBACKV2", 0);
				final String szJsFunc = "javascript:"+mBackFunc+"()";
				final String szTestFunc = String.format("javascript:typeof window.%s",mBackFunc);
				// evaluateJavascript needs KitKat or later. So on older devices, or when
				// WEBVIEWUSEZDYBACKV2 is 0, the back function is called without checking that it
				// exists.
				if(nUseV2ZdyBackFlag == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
					mTdxWebView.loadUrl(szJsFunc);
				}else{
					mTdxWebView.GetWebView().evaluateJavascript(szTestFunc,new ValueCallback<String>(){
						@Override
						public void onReceiveValue(String value){
							// The callback gets the result as a JSON string, for example
							// "\"function\"". If the function is missing, web history is used
							// first. With no history, TDXMSG_SOFTBACK with arg1 1 goes to the app
							// handler.
							if(value != null && value.contains("function")){
								mTdxWebView.loadUrl(szJsFunc);
							}else{
								WebView webView = mTdxWebView.GetWebView();
								if(webView != null && webView.canGoBack()){
									webView.goBack();
								}else{
									Message msg = new Message();
				      			  	msg.what = HandleMessage.TDXMSG_SOFTBACK;
				      			  	msg.arg1 = 1;
									tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
								}
							}
						}
					});
				}
			
			}else if (mTdxBaseItemInfo != null
					&& mTdxBaseItemInfo.mstrTool.contains("Close")//网络资讯 添加返回功能
					&& event != null && mTdxWebView != null) {
				WebView webView = mTdxWebView.GetWebView();
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					bResult = super.onKeyDown(keyCode, event);
				}
			}else{
				bResult = super.onKeyDown(keyCode, event);
			}
		}else{
			bResult = super.onKeyDown(keyCode, event);
		}
		return bResult;
	}
	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// A HqConnectedRefresh of 1 or more in the bundle stops this reload.
		if(mTdxWebView!=null&&mHqConnectedFlag<1)
			mTdxWebView.Refresh();
	}
	 @Override
	 protected int onCallBackMsgNotify(JSONObject jsonMsg){
		 try {
			 String szMsgType = jsonMsg.getString("MSGTYPE");
			 if(szMsgType.equalsIgnoreCase("WebZdyBtnClick")){
		        String szCallBack = jsonMsg.getString("PARAM0");
		        if(szCallBack != null && !szCallBack.isEmpty() &&  mTdxWebView != null){
					String szJsFunc = "javascript:" + szCallBack + "()";
					mTdxWebView.loadUrl(szJsFunc);
		        }
			}else if(szMsgType.equalsIgnoreCase("SetWebBackFunc")){
				mBackFunc = jsonMsg.optString("PARAM0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 return super.onCallBackMsgNotify(jsonMsg);
	 }
	 
	 @Override
	protected String GetCientOperaInfoParam(){
		 String szParam = "";
		if(mTdxWebView != null){
			String szUrl = mTdxWebView.getUrl();
			if (szUrl == null) {
				szUrl = mLoadUrl;
			}
			if (szUrl == null) {
				szUrl = "";
			}
			String szType = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl, "clickindex");
			if (szType == null || szType.isEmpty()) {
				szType = tdxAppFuncs.getInstance().getUrlValueByNameEx(szUrl,"id");
			}
			if ((szType == null || szType.isEmpty())) {
				String szPath = szUrl.split("\\?")[0];
				if(szPath != null && !szPath.isEmpty()){
					if(szPath.startsWith("http")){
						szType = szPath;
					}else{
						String szFixUrl = mAppCoreInterface.GetUserDataPath() + "webApp/app/";
						String szRealUrl = szPath.replace(szFixUrl, "");
						if(szRealUrl.startsWith("file://")){
							szType = szRealUrl.replaceFirst("file://", "");
						}
					}
				}
			}
			szParam = szType;
		}else{
			szParam = super.GetCientOperaInfoParam();
		}
		return szParam;
	 }
	 @Override
	protected String GetCientOperaInfoOtherParam(){
		String szParam = "";
		if(mTdxWebView != null){
			String szUrl = mTdxWebView.getUrl();
			if (szUrl == null) {
				szUrl = mLoadUrl;
			}
			if (szUrl == null) {
				szUrl = "";
			}
			String szFile = "";
			String szFixUrl = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/";
			szFile = szUrl.replace(szFixUrl, "");
			if(szFile.startsWith("file://")){
				szFile = szFile.replaceFirst("file://", "");
			}
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("file", szFile);
				if(!TextUtils.isEmpty(mstrXwtjTitle)){
					theJson.put("title", mstrXwtjTitle);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			szParam = theJson.toString();
		}else{
			szParam = super.GetCientOperaInfoOtherParam();
		}
		return szParam;
	 }
}
