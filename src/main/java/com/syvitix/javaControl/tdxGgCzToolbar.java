/*
 * Builds a row of image buttons inside a RelativeLayout that an owner view places on screen
 * through GetShowView. Buttons report taps by calling the owner's SendNotify with
 * TDXMSG_ONCLICKGGTB and a button constant. SetCurCode sets the current code, picks the add or
 * delete image for mBtnOpZxg from tdxAppFuncs.IsInZxg, and shows mBtnXd only when
 * tdxStaticFuns.IsZs returns false. Tapping mBtnXd swaps the row for Qx, Mr, Mc and Cd, and
 * tapping Qx brings back Xd and OpZxg. ShowZdWeb opens a full-screen popup WebView for the current
 * code; that popup and WebView are static and shared by every instance.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;

@SuppressLint("NewApi")
public class tdxGgCzToolbar 
{
	/**
	 * OPZXG and ZD are also used as view ids; OPZXG, MR, MC and CD are sent as the second argument
	 * of SendNotify.
	 */
	public static final int TDXGGCZTOOLBAR_OPZXG = 1;
	public static final int TDXGGCZTOOLBAR_TXTSM = 2;
	public static final int TDXGGCZTOOLBAR_MORE  = 3;
	public static final int TDXGGCZTOOLBAR_MR    = 4;
	public static final int TDXGGCZTOOLBAR_MC    = 5;
	public static final int TDXGGCZTOOLBAR_CD    = 6;
	public static final int TDXGGCZTOOLBAR_ZD    = 7;
	
	protected Context mContext;
	/**
	 * Static, so every toolbar instance reuses one popup and one WebView; ShowZdWeb drops both
	 * when the WebView was built with a different Context.
	 */
	protected static PopupWindow mPopupWindow = null;
	protected static WebView httpWebView = null;
	
	/**
	 * Base sizes before scaling; the constructor multiplies them once by GetHRate, so a rate of
	 * 1.5 gives 114 and 33.
	 */
	private int BTN_WIDTH = 76,BTN_GAP = 22;//按钮尺寸
	protected RelativeLayout mlayout = null;
	protected tdxImageButton    mBtnOpZxg=null;//自选操作
	protected tdxImageButton     mBtnXd=null;//下单按钮
	protected tdxImageButton     mBtnQx=null;//撤销按钮
	protected tdxImageButton     mBtnMr=null;//买入按钮
	protected tdxImageButton     mBtnMc=null;//卖出按钮
	protected tdxImageButton     mBtnCd=null;//撤单按钮
	protected tdxImageButton     mBtnZd=null;//诊断按钮
	

	protected UIViewBase mOwnerView = null;
	/**
	 * True means the next OpZxg tap adds; SetCurCode, SetZxgStat and the click handler keep it in
	 * step with the button image.
	 */
	protected boolean bAddZxg = true;//自选股操作
	
	private String mszCode = "";//当前代码商品
	/**
	 * Set only by SetCurCode, and read by the Qx handler to decide whether Xd comes back.
	 */
	private boolean mbCanXd = false;
	private int mSetcode = 0;
	
	private int mToolbarHeight = 0;

	public tdxGgCzToolbar(Context context,UIViewBase OwnerView,Handler ahandler)
	{
		mContext = context;
		mOwnerView = OwnerView;
		
		mlayout = new RelativeLayout(context);
		
		// The cast truncates, so a rate of 1.33 turns 76.0 * 1.33 = 101.08 into 101.
		BTN_WIDTH = (int)(BTN_WIDTH * tdxAppFuncs.getInstance().GetHRate());
		BTN_GAP   = (int)(BTN_GAP * tdxAppFuncs.getInstance().GetHRate());

		//------------自选操作----------------
		mBtnOpZxg = new tdxImageButton(context);
		mBtnOpZxg.setId(TDXGGCZTOOLBAR_OPZXG);
    	mBtnOpZxg.setPadding(0, 0, 0, 0);
    	mBtnOpZxg.setAlpha(0.90f);
    	mBtnOpZxg.setOnClickListener(new View.OnClickListener()
		    {
		 	     @Override
		 	     public void onClick(View v) 
		 	     {
		 	    	if( mOwnerView != null )
		 	    	{
		 	    		// Sends the state before the toggle below: 1 when this tap is an add, 0
		 	    		// when it is a delete.
		 	    		int nAddZxg = 0;
		 	            if( bAddZxg )nAddZxg = 1;
		 	    		
		 	    		mOwnerView.SendNotify(HandleMessage.TDXMSG_ONCLICKGGTB,
		 	    							  TDXGGCZTOOLBAR_OPZXG,
		 	    							  nAddZxg,
		 	    							  0);
		 	    	}
		 	    	
		 	    	// The flag and image flip right after notifying, without waiting for the owner
		 	    	// to report a result.
		 	    	if( bAddZxg )
		 	    	{
		 	    		bAddZxg = false;
		 	    		mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");
		 	    	}
		 	    	else
		 	    	{
		 	    		bAddZxg = true;
		 	    		mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");
		 	    	}
		 	     }
		 	});
    	RelativeLayout.LayoutParams LP_OpBtn = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
    	LP_OpBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    	LP_OpBtn.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
    	// With unscaled sizes this is 154 + 228 = 382, the same slot as Cd; the two never share
    	// the row, because the Xd handler removes OpZxg before adding Cd.
    	LP_OpBtn.setMargins(BTN_GAP*7+BTN_WIDTH*3, 0, 0, 0);
    	mBtnOpZxg.setLayoutParams(LP_OpBtn);
		//------------下单操作----------------
		mBtnXd = new tdxImageButton(context);
		mBtnXd.SetResName("btn_gg_xd", "btn_gg_xd");
		mBtnXd.setPadding(0, 0, 0, 0);
		mBtnXd.setAlpha(0.90f);
		mBtnXd.setOnClickListener(new View.OnClickListener()
	    {
	 	     @Override
	 	     public void onClick(View v) 
	 	     {
	 	    	// Clears the whole row, OpZxg included, then lays out four buttons. Unscaled,
	 	    	// their left margins are 22, 142, 262 and 382.
	 	    	mlayout.removeAllViews();
	 	    	
	 	    	mlayout.addView(mBtnQx);
	 	    	mlayout.addView(mBtnMr);
	 	    	mlayout.addView(mBtnMc);
	 	    	mlayout.addView(mBtnCd);
	 	     }
	 	});
		RelativeLayout.LayoutParams LP_Xd = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
		LP_Xd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Xd.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_Xd.setMargins(BTN_GAP, 0, 0, 0);
		mBtnXd.setLayoutParams(LP_Xd);
		
		//------------撤销操作----------------
		mBtnQx = new tdxImageButton(context);
		mBtnQx.SetResName("btn_gg_qx", "btn_gg_qx");
		mBtnQx.setPadding(0, 0, 0, 0);
		mBtnQx.setAlpha(0.90f);
		mBtnQx.setOnClickListener(new View.OnClickListener()
	    {
	 	     @Override
	 	     public void onClick(View v) 
	 	     {
	 	    	// Rebuilds the default row; InitLayout adds OpZxg after Xd.
	 	    	mlayout.removeAllViews();
	 	    	if( mbCanXd )
	 	    	   mlayout.addView(mBtnXd);
	 	    	InitLayout();
	 	     }
	 	});
		RelativeLayout.LayoutParams LP_Qx = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
		LP_Qx.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Qx.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_Qx.setMargins(BTN_GAP, 0, 0, 0);
		mBtnQx.setLayoutParams(LP_Qx);
		//------------买入----------------
		mBtnMr = new tdxImageButton(context);
    	mBtnMr.setPadding(0, 0, 0, 0);
    	mBtnMr.setAlpha(0.90f);
    	mBtnMr.SetResName("btn_gg_mr", "btn_gg_mr");
    	mBtnMr.setOnClickListener(new View.OnClickListener()
		    {
		 	     @Override
		 	     public void onClick(View v) 
		 	     {
		 	    	// Sends MR with zero extra arguments, and the owner decides what follows.
		 	    	mOwnerView.SendNotify(HandleMessage.TDXMSG_ONCLICKGGTB,
		 	    						  TDXGGCZTOOLBAR_MR,
		 	    						  0,
		 	    						  0);
		 	     }
		 	});
    	RelativeLayout.LayoutParams LP_Mr = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
    	LP_Mr.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    	LP_Mr.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
    	LP_Mr.setMargins(BTN_WIDTH+BTN_GAP*3, 0, 0, 0);
    	mBtnMr.setLayoutParams(LP_Mr);
		//------------卖出----------------
		mBtnMc = new tdxImageButton(context);
    	mBtnMc.setPadding(0, 0, 0, 0);
    	mBtnMc.setAlpha(0.90f);
    	mBtnMc.SetResName("btn_gg_mc", "btn_gg_mc");
    	mBtnMc.setOnClickListener(new View.OnClickListener()
		    {
		 	     @Override
		 	     public void onClick(View v) 
		 	     {
		 	    	mOwnerView.SendNotify(HandleMessage.TDXMSG_ONCLICKGGTB,
		 	    						  TDXGGCZTOOLBAR_MC,
		 	    						  0,
		 	    						  0);
		 	     }
		 	});
    	RelativeLayout.LayoutParams LP_Mc = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
    	LP_Mc.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    	LP_Mc.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
    	LP_Mc.setMargins(BTN_WIDTH*2+BTN_GAP*5, 0, 0, 0);
    	mBtnMc.setLayoutParams(LP_Mc);
		//------------撤单----------------
		mBtnCd = new tdxImageButton(context);
    	mBtnCd.setPadding(0, 0, 0, 0);
    	mBtnCd.setAlpha(0.90f);
    	mBtnCd.SetResName("btn_gg_cd", "btn_gg_cd");
    	mBtnCd.setOnClickListener(new View.OnClickListener()
		    {
		 	     @Override
		 	     public void onClick(View v) 
		 	     {
		 	    	mOwnerView.SendNotify(HandleMessage.TDXMSG_ONCLICKGGTB,
		 	    						  TDXGGCZTOOLBAR_CD,
		 	    						  0,
		 	    						  0);
		 	     }
		 	});
    	RelativeLayout.LayoutParams LP_Cd = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
    	LP_Cd.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
    	LP_Cd.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
    	LP_Cd.setMargins(BTN_WIDTH*3+BTN_GAP*7, 0, 0, 0);
    	mBtnCd.setLayoutParams(LP_Cd);
        
  		//------------诊断----------------
		mBtnZd = new tdxImageButton(context);
		// Gets a view id like OpZxg, unlike the row buttons Xd, Qx, Mr, Mc and Cd.
		mBtnZd.setId(TDXGGCZTOOLBAR_ZD);
		mBtnZd.SetResName("btn_gg_zd", "btn_gg_zd");
  		mBtnZd.setPadding(0, 0, 0, 0);
  		mBtnZd.setAlpha(0.90f);
  	    mBtnZd.setOnClickListener(new View.OnClickListener()
  	    {
  	    	@Override
  	    	public void onClick(View v) 
  	    	{
  	    		ShowZdWeb();
  	    	}
  	    });
  	    RelativeLayout.LayoutParams LP_ZD = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
  	    LP_ZD.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
  	    LP_ZD.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
  	    LP_ZD.setMargins(BTN_WIDTH*2+BTN_GAP*5, 0, 0, 0);
  	    mBtnZd.setLayoutParams(LP_ZD);
		
		// Only OpZxg is added here; Xd joins the row when SetCurCode finds that the code passes
		// the IsZs check.
		InitLayout();
	}
	
	/**
	 * Adds OpZxg only. Adding a view that already has a parent throws IllegalStateException, so
	 * callers clear the layout first, as the Qx handler does.
	 */
	public void InitLayout()
	{
		if( mlayout != null )
		{
			mlayout.addView(mBtnOpZxg);
		}
	}
	
	public void ShowZdWeb()
	{
		// A WebView tied to another Context, for example an earlier Activity, is discarded, and
		// the popup with it, so both are rebuilt for this one.
		if( httpWebView != null && httpWebView.getContext() != mContext )
		{
			mPopupWindow = null;
			httpWebView = null;
		}
		if( httpWebView == null )
		{
	        LinearLayout.LayoutParams LP_httpWebView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
			httpWebView = new WebView(mContext);
			WebSettings httpWebSettings = httpWebView.getSettings();
			httpWebSettings.setJavaScriptEnabled(true);
			// LOAD_NO_CACHE makes each open fetch the page again instead of showing a cached copy.
			httpWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			httpWebSettings.setSavePassword(false);
			httpWebView.setBackgroundColor(0xFFCCCCCC);  //灰色
			httpWebView.setVerticalScrollBarEnabled(false);
			httpWebView.setHorizontalScrollBarEnabled(false);
			httpWebView.setLayoutParams(LP_httpWebView);
			
	        httpWebView.setWebViewClient(new WebViewClient() 
	        {
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) 
	            {
	            	// Blanks the old page before a link loads; returning the super result lets the
	            	// WebView follow the link itself.
	            	httpWebView.clearView();
	                return super.shouldOverrideUrlLoading(view, url);
	            } 

	            @Override
	            public void onPageFinished(WebView view, String url) 
	            {
	            	super.onPageFinished(view, url);
	            }
	        });
		}
		// Runs on every open, for a reused WebView too, so the previous code's page does not flash
		// before the new one loads.
		httpWebView.clearView();
		// mszCode is appended as the tradingcode value; mSetcode is not part of the request.
		String szUrl = "http://page.vendor.example/zdweb/mobileweb/ggzs/ggzdindex.htm?tradingcode="+mszCode;
		httpWebView.loadUrl(szUrl);
		
		if( mPopupWindow == null )
		{
			// Sized to the full app width and height from tdxAppFuncs; the focusable flag lets the
			// popup take key events such as Back.
			mPopupWindow = new PopupWindow(httpWebView,
								   tdxAppFuncs.getInstance().GetWidth(),
								   tdxAppFuncs.getInstance().GetHeight(),
								   true);
			
			mPopupWindow.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_secmenu"));
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() 
		    	{
		     			@Override
		     			public void onDismiss() 
		     			{
		     				// Navigates away when the popup closes, so the page stops running
		     				// while hidden.
		     				if( httpWebView != null )
		     					httpWebView.loadUrl("blank.html");
		     			}
		    	});
		}
		// mlayout supplies only the window token, so the toolbar must be attached to a window
		// before this call.
		mPopupWindow.showAtLocation(mlayout,Gravity.BOTTOM, 0, 0);
	}

	public void SetCurCode(String szCode,int nSetcode)
	{
		// A null code keeps the previous one, but the set code is still replaced.
		if( szCode != null )
			mszCode = szCode;
		mSetcode = nSetcode;
		// A code already found by IsInZxg gets the delete image and a false flag, so the next tap
		// sends 0.
		if( tdxAppFuncs.getInstance().IsInZxg(mszCode,mSetcode ) )
    	   bAddZxg = false;
    	else
    		bAddZxg = true;
		
		if( bAddZxg  )
  	    	mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");
  	    else
  	    	mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");
		
		mbCanXd = false;
        // Removing first keeps repeated calls from adding Xd twice; removeView does nothing when
        // Xd is not in the row.
        mlayout.removeView(mBtnXd);
		// Codes for which IsZs is true get no Xd button, and Qx will not restore it.
		if( !tdxStaticFuns.IsZs(mszCode,mSetcode) )
		{
			mbCanXd = true;
	        mlayout.addView(mBtnXd);
		}
	}
	
	public void SetToolbarHeight(int nHeight)
    {
        mToolbarHeight = nHeight;
    }
	
	/**
	 * The id goes on the layout, so the owner can place other views relative to the toolbar.
	 */
	public void setId(int id)	
	{
		mlayout.setId(id);
	}
	
	public int getId()
	{
		return mlayout.getId();
	}
	
	public View GetShowView()
	{
		return mlayout;
	}
	
	/**
	 * Positive means the code is already present, so the next tap deletes; zero or negative means
	 * add. Only the flag changes here, and the image is set by SetCurCode and the click handler.
	 */
	public void SetZxgStat(int nStat)
	{
		if( nStat > 0 )
			bAddZxg = false;
		else
			bAddZxg = true;
	}
}
