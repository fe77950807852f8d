/*
 * Shows a stock-search screen for trading, either as an embedded view or inside a full-screen
 * dialog. The screen has a title bar, a code input with an enter button, and a list that holds
 * either saved search history or live search results. Each text change reported to onNotify clears
 * the shared mGpxxList and sends one of two queries: a quote-server symbol lookup through
 * QueryHqGpdm, answered in OnHqRec, or a trading-session query for outside markets through
 * QueryOtherOutside, answered in OnRecTqlData. mbSearchResult tells the adapter which of the two
 * the list holds, and in history mode the adapter adds one trailing row that clears the records. A
 * chosen row or the enter button checks the code against the trade type in mViewFlag, taken from
 * the PARAM bundle's TYPE, so setBundleData or setWeexParam should run before the user types.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.SearchGgRecord;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxWebJySearchGgView extends JySearchGgBaseView
{
	/**
	 * View ids for the layout blocks that InitView builds.
	 */
	private static final int DIALOG_TOP			=		0x1001;		
	private static final int DIALOG_VIEW		=		0x1002;		
	private static final int DIALOG_DM			=		0x1003;		//输入代码框
	private static final int DIALOG_TITLE		=		0x1004;		
	private static final int DIALOG_LIST		=		0x1005;		

	private static final int ID_TITLE			=		0x2000;		//标题
	
	/**
	 * Send mark passed with QueryOtherOutside; OnRecTqlData reads rows only from replies that
	 * carry this mark.
	 */
	private static final String FLAG_OUTSIDE_SCCX			= "outside_sccx_102";
	
	/**
	 * True when mGpxxList holds search results and false when it holds history. onNotify sets it
	 * from whether the input is empty, and the adapter uses it to pick its row count and row
	 * views.
	 */
	private boolean mbSearchResult					= false;
	
    /**
     * Rows behind the list. getSearchHistoryRecords fills it from saved records, and each reply in
     * OnHqRec or OnRecTqlData replaces its contents.
     */
    private ArrayList<XGgpxx> mGpxxList;

	private WebPyxgListAdapter mPyxgListAdapter;
	/**
	 * Block under the search row. It is hidden while a search is active and shown again when the
	 * input is emptied.
	 */
	private LinearLayout mLayoutTjxgZone;
	
	private float mTitleFont					=			0;
	private int mTitleBarHeight 				=			0;
	private int mTitleBarIconWidth 				=			0;
	private int mTitleBarIconHeight 			=			0;
	private int mTitleBarEdge 					= 			0;
	private int mRightImgWidth 					=			0;
	private boolean mbAutoJumpFlag 				= 	false;	
	
	private int mEdge_RL						=			0;	//左右侧小边距
	private int mSearchHeight 					=			0;	
	private float mSearchFont 					=			0;

	private int mSearch_HistoryHeight			=			0;	
	private float mSearch_HistoryFont			=			0;	
	private float mGpNameFont,mGpCodeFont,mGpMarketFont,mGpAddedFont;

	private int mSearch_textColor_sel 			; 		
	private int mSearch_textColor_unsel 		; 		

	private int mBackColor_sel					;
	private int mBackColor 						;
	private int mGpNameColor 					;	
	private int mGpCodeColor  				    ;
	private int mGpMarketColor 					;
	private int mAddedTxtColor		            ;	
	
	private LinearLayout.LayoutParams mLP_TS 	= null;    
	private LinearLayout.LayoutParams mLP_DEL 	= null;	
	private LinearLayout.LayoutParams mLP_LSIT	= null;
	
	private int mListHeight 					= 0;
	private int mRowHeight						= 0;
	private int mDELHeight						= 0;
	
	private int mRecordNum 						=0;
	private tdxEditText mEditDM 				= null; 
	
	private Dialog mDialog 						= null;

	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	
	private tdxTextView mPreviousCheckedBtn 	= null;	
	
	private boolean mbChecked 					= false;
	/**
	 * Market flags, each 1 or 0. QueryHqGpdm rewrites all five at the start of every call, so
	 * these starting values never reach a request.
	 */
	private int		mCfgSearchQH				= 1;				//支持类型默认全支持
	private int		mCfgSearchMG				= 1;
	private int		mCfgSearchSH				= 1;
	private int		mCfgSearchGG				= 1;
	private int		mCfgSearchOther				= 1;
	
	/**
	 * Raw PARAM JSON from setBundleData or setWeexParam; QueryHqGpdm may copy its keys into the
	 * symbol request. mViewFlag holds its TYPE value and stays empty until a PARAM is parsed.
	 */
	private String  mParam 	= "";
	private String	mViewFlag= ""; 
	
	private String  mJySearchDialogHintTxt = " 请输入股票代码/首字母";
	
	/**
	 * Alternate TYPE values, accepted alongside the matching TM_ flags in CheckGpdmView,
	 * QueryHqGpdm and the enter-button handler.
	 */
	private String mgbuy	="mgbuy";			//美股买
	private String ggbuy	="ggbuy";			//港股买
	private String hgtbuy	="hgtbuy";			//港股通买
	private String sgtbuy	="sgtbuy";			//深股通买
	private String bgbuy	="bgbuy";			//B股买
	private String tgbuy	="tgbuy";			//台股买
	
	/**
	 * Read from config SYSKEYBOARD. ShowEditKeyBoard opens the app keyboard when this is 0 and the
	 * system keyboard for any other value.
	 */
	private int mSYSKEYBOARD = 0;
	
	/**
	 * When true, rows drop the AddZxg button column and the remaining three columns each take a
	 * third of the width.
	 */
	private boolean mHideZxgBtnFlag = true;		//隐藏添加自选股按钮
	private SearchGgRecord mSearchGgRecord;
	
    public tdxWebJySearchGgView(Context context)
	{
		// Sizes and colours are loaded here so that InitView and the row builders can read them
		// later.
		super(context);
		LoadXtFontAndEdgeSet();
		LoadXtColorSet();
		mSearchGgRecord = new SearchGgRecord(context);
        if(mtdxSessionMgrProtocol == null)
        {
            // Session protocol that QueryHqGpdm uses to send the symbol lookup.
            mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        }
        mGpxxList = new ArrayList<>();	
		// Runs before InitView creates the adapter, so getSearchHistoryRecords skips the adapter
		// refresh while the adapter is still null.
		getSearchHistoryRecords();
		// Any nonzero value of this config key hides the AddZxg column.
		mHideZxgBtnFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("TRADESEARCHHIDEZXGBTN", 0) != 0;
	}

	/**
	 * Heights are scaled by GetVRate, and widths and margins by GetHRate; font sizes go through
	 * GetFontSize1080.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mTitleFont 						= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));
		mTitleBarHeight 				= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Height")*tdxAppFuncs.getInstance().GetVRate());								
		mTitleBarIconWidth 				= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());
		mTitleBarIconHeight 			= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconY")*tdxAppFuncs.getInstance().GetVRate());
		mTitleBarEdge 					= (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
         	
		mSearchHeight    				= (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		mSearchFont      				= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearchEdge("Font"));
		mEdge_RL      					= (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		
		mSearch_HistoryHeight  			= (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height1")*tdxAppFuncs.getInstance().GetVRate());
		mSearch_HistoryFont   			= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font1"));
		mGpNameFont						= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font2"));
		mGpCodeFont						= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("FontCode1"));
		mGpMarketFont					= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("FontType"));	

		mGpAddedFont					= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("FontAdded"));	
		
		mJySearchDialogHintTxt 			=tdxAppFuncs.getInstance().GetQsCfgStringFrame("JYSEARCHHINTTXT"," 请输入股票代码/首字母");
		
		mSYSKEYBOARD 					= tdxAppFuncs.getInstance().GetQsCfgIntFrame("SYSKEYBOARD",0);
		mRightImgWidth					= tdxAppFuncs.getInstance().GetValueByVRate(25.f);
	}
	
	protected void LoadXtColorSet()
	{          
		mSearch_textColor_sel 			= tdxColorSetV2.getInstance().GetSearchColor("QuickTxtColor2");
		mSearch_textColor_unsel 		= tdxColorSetV2.getInstance().GetSearchColor("QuickTxtColor1");
		
		mBackColor_sel					= tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor_Sel"); 
		mAddedTxtColor  				= tdxColorSetV2.getInstance().GetSearch_HistoryColor("AddedTxtColor"); 
		mGpNameColor 					= tdxColorSetV2.getInstance().GetSearch_HistoryColor("TxtColor");	
		mGpCodeColor 					= tdxColorSetV2.getInstance().GetSearch_HistoryColor("SubTxtColor");
		mGpMarketColor 					= tdxColorSetV2.getInstance().GetSearch_HistoryColor("TypeTxtColor");
		mBackColor  					= tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor"); 
		
	}

	/**
	 * 创建视图
	 * @param handler
	 * @param context 
	 * @return
	 */
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);

		// The root is a vertical stack: title bar, search row, note zone, then the list, which
		// fills the remaining height.
		LinearLayout theLayout  = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		int backColor			= tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor");
		theLayout.setBackgroundColor(backColor);
		SetShowView(theLayout);
		//内部视图：头部，搜索框，中间列表，退出控件
		LinearLayout layoutTitle  	= new LinearLayout(context); 	
		LinearLayout layoutTop  	= new LinearLayout(context);  //搜索框
		mLayoutTjxgZone	= new LinearLayout(context);
		LinearLayout LayoutList  	= new LinearLayout(context);  //列表框
	
		LinearLayout.LayoutParams LP_Titile	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleBarHeight);
		
		// The search row is 1.1 times the app's standard dialog top height.
		LinearLayout.LayoutParams LP_Top		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (tdxAppFuncs.getInstance().GetDlgTopHeight()*1.1f));
		 
		LinearLayout.LayoutParams LP_TjxgZone		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams LP_List	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		LinearLayout.LayoutParams LP_GG  	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSearchHeight); 
		LP_GG.setMargins(mEdge_RL, 0, mEdge_RL, 0);
		LP_GG.gravity									=Gravity.CENTER_VERTICAL;     
		
        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);		    
        layoutTitle.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        layoutTitle.setId(DIALOG_TITLE);   
        layoutTitle.setLayoutParams(LP_Titile);
        
        layoutTop.setBackgroundColor(tdxColorSetV2.getInstance().GetSearchColor("BackColor"));
        layoutTop.setId(DIALOG_TOP);  
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding((int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0, (int) (1 * tdxAppFuncs.getInstance().GetVRate()), 0);
        
        mLayoutTjxgZone.setOrientation(LinearLayout.VERTICAL);
        mLayoutTjxgZone.setId(DIALOG_VIEW);
        mLayoutTjxgZone.setBackgroundColor(mBackColor) ;
        mLayoutTjxgZone.setLayoutParams(LP_TjxgZone);
        
        LayoutList.setId(DIALOG_LIST);
        LayoutList.setLayoutParams(LP_List);
        
		theLayout.addView(layoutTitle);
		theLayout.addView(layoutTop);
		theLayout.addView(mLayoutTjxgZone);
        theLayout.addView(LayoutList);
        
        //退出按键
        LinearLayout.LayoutParams LP_Back = new LinearLayout.LayoutParams(mTitleBarIconWidth,mTitleBarIconHeight);
        LP_Back.leftMargin = mTitleBarEdge;
        LP_Back.gravity 	= Gravity.CENTER_VERTICAL ;
        
        tdxImageButton imgBack  = new  tdxImageButton(mContext);
        imgBack.SetResName("img_back", "img_back");
        imgBack.setImgPadding((int)(0*tdxAppFuncs.getInstance().GetHRate()), (int)(20*tdxAppFuncs.getInstance().GetHRate()),(int)(20*tdxAppFuncs.getInstance().GetHRate()),(int)(20*tdxAppFuncs.getInstance().GetHRate()));
		layoutTitle.addView(imgBack,LP_Back);
		// Back only notifies mSelGgListener through onBackBtn; nothing happens when no listener is
		// set.
		imgBack.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
			{
		    	if(mSelGgListener != null)
		    	{
					mSelGgListener.onBackBtn();
		    	}
		    }			  		
		});
		
		//创建输入框控件
		RelativeLayout mDmLayout =new RelativeLayout(context);
		LinearLayout.LayoutParams LP_mDMLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSearchHeight);
		LP_mDMLayout.setMargins((int)(10*tdxAppFuncs.getInstance().GetHRate()),(int)(0*tdxAppFuncs.getInstance().GetHRate()), (int)(10*tdxAppFuncs.getInstance().GetHRate()), 0);
		mDmLayout.setLayoutParams(LP_mDMLayout);

		//创建跳转按钮
		RelativeLayout layoutImageBtn = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mSearchHeight);
		LP_Imagebtn.setMargins(0, 0, 0, 0);
		LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);	
		layoutImageBtn.setLayoutParams(LP_Imagebtn);
		layoutImageBtn.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		TextView mImageBtnOkBig = new TextView(mContext);
		// Sorts the typed code by trade type. The JP, AU, UK, SG and MY flags pass the raw text
		// straight to onSelGg. A numeric code of 5 or 6 digits that is not all zeros goes to
		// CheckGpdmView, where the TM_PTMR group requires 6 digits and the TM_GGTMR group requires
		// 5. Numeric codes of other lengths are forwarded only for the TG flags, or padded for HK
		// in XG mode. Non-numeric text passes only in XG mode.
		layoutImageBtn.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	// mEditDM is assigned further down in InitView, before the button can be clicked.
		    	String szInput = mEditDM.getText().toString().trim();
				if (mViewFlag != null && mEditDM != null && ( mViewFlag.equals("TM_JPMR") || mViewFlag.equals("TM_AUMR") || mViewFlag.equals("TM_UKMR") || mViewFlag.equals("TM_SGMR") || mViewFlag.equals("TM_MYMR"))) {
					if (mEditDM.getText().toString().length() == 0) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
					} else if (mSelGgListener != null) {
						mSelGgListener.onSelGg(-1, mEditDM.getText().toString().trim(), "");
					}
				} else if (tdxStaticFuns.CheckTextIsNum(szInput)) {
					if (mEditDM != null && (szInput.length() == 6 || szInput.length() == 5)) {
		    			// All-zero codes are rejected and the input is cleared.
		    			if(szInput.equals("000000")||szInput.equals("00000")){
		    				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不存在，请重新输入"));
							mEditDM.setText("");
		    			}else{
		    				if (!TextUtils.isEmpty(mViewFlag) && (mViewFlag.equals("TM_PTMR") || mViewFlag.equals("TM_RZMR") || mViewFlag.equals("TM_ZXRZMR") || mViewFlag.equals("TM_DBPMR"))) {
		    					if (szInput.length() == 6) {
		    						CheckGpdmView(-1, mEditDM.getText().toString().trim(), "");
		    					} else {
		    						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(只支持沪深市场)"));
		    						mEditDM.setText("");
		    					}
		    				} else if (!TextUtils.isEmpty(mViewFlag) &&(mViewFlag.equals("TM_GGTMR") || mViewFlag.equals("TM_ASGTMR") || mViewFlag.equals("TM_GHGTMR"))) {
		    					if (szInput.length() == 5) {
		    						CheckGpdmView(-1, mEditDM.getText().toString().trim(), "");
		    					} else {
		    						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对港股通)"));
		    						mEditDM.setText("");
		    					}
		    				} else {
		    					CheckGpdmView(-1, mEditDM.getText().toString().trim(), "");
		    				}
		    			}
					} else if(mViewFlag != null && (mViewFlag.equals("TM_TGMR")||mViewFlag.equals(tgbuy)) && mEditDM != null){
						if (mSelGgListener != null) {
							mSelGgListener.onSelGg(-1, mEditDM.getText().toString().trim(), "");
						}
					} else if(tdxAppFuncs.getInstance().IsXGMode()&&(mViewFlag.equals("TM_GGMR") || mViewFlag.equals(ggbuy))){			//输入港股数字代码
				        String szGpdm = CoverGgdm(szInput);
				        CheckGpdmView(-1, szGpdm, "");
				    }  else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
						mEditDM.setText("");
					}
				} else if (mEditDM != null && mEditDM.getText().toString().length() != 0) {
					if(tdxAppFuncs.getInstance().IsXGMode()){
						CheckGpdmView(-1, mEditDM.getText().toString().trim(), "");
					}else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("只能输入股票代码"));
					}
				} else  if (mEditDM.getText().toString().length() == 0){
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
				}
		    }			  		
		});
		
		mImageBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("进入"));
		mImageBtnOkBig.setTextColor(Color.WHITE);
		mImageBtnOkBig.setGravity(Gravity.CENTER);
		
		layoutImageBtn.addView(mImageBtnOkBig,LP_ImageBtn);
		layoutImageBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gpss_button"));
		
		//交易标题
		LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-(int)(100*tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		LP_DM.setMargins(layoutTitle.getWidth()-imgBack.getWidth()-mTitleBarEdge, 0, 0, 0);

		tdxTextView title = new tdxTextView(context,1);
		title.setId(ID_TITLE);
		title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("股票查询"));
		title.setTextSize(mTitleFont);
		title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		title.setLayoutParams(LP_DM);
		layoutTitle.addView(title,LP_DM);

		//设置搜索框
		mEditDM = new tdxEditText(context, this, mHandler);	
		mEditDM.SetIsKbBottom(false);
		
		mEditDM.setId(DIALOG_DM);
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(tdxColorSetV2.getInstance().GetSearchColor("TxtColor"));
		mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
		
		mEditDM.setPadding((int)(60*tdxAppFuncs.getInstance().GetHRate()),0,0,0);
		mEditDM.setTextSize(mSearchFont);
	    mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(mJySearchDialogHintTxt));
		mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetSearchColor("NoteTxtColor"));
		mEditDM.SetTdxLen(11);
		mEditDM.SetNoBackGround(); 
		mEditDM.SetTdxType(0);		 
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_GG); 
		mEditDM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					mEditDM.setTextIsSelectable(true);
			}
		});

		mDmLayout.addView(mEditDM);
		mDmLayout.addView(layoutImageBtn);
		layoutTop.addView(mDmLayout);

		//查询历史记录列表控件
        ListView theListViwe = new ListView(mContext);
        mPyxgListAdapter = new WebPyxgListAdapter();
		
		theListViwe.setVerticalFadingEdgeEnabled(false); 
		theListViwe.setVerticalScrollBarEnabled(false);
		
		// Each row handles its own clicks in CreateListItemView, so the shift in ListView
		// positions caused by this header does not affect the indexes passed to onClickItem.
		theListViwe.addHeaderView(new ViewStub(mContext)); 
		theListViwe.setAdapter(mPyxgListAdapter);
		theListViwe.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetSearch_HistoryColor("DivideColor"))); //分割线色
		theListViwe.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(1.f));               				//分割线宽度
        
        LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutList.addView(theListViwe,LP_Listview); 
        theListViwe.setBackgroundColor(backColor);
		
		return theLayout;
	}

	//添加弹出窗
	public void showDialog()
	{
		if(mDialog == null){	
			String strDialogType = "dialog_jylogin";
			mDialog = new Dialog(tdxAppFuncs.getInstance().getMainActivity(), tdxResourceUtil.getStyleId(mContext,strDialogType));
			mDialog.setContentView(InitView(tdxAppFuncs.getInstance().GetHandler(), tdxAppFuncs.getInstance().getMainActivity()));
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener ()
			{
				@Override
				public void onDismiss(DialogInterface dialog) 
				{
					ExitView();
				}
				
			});
			
			Window dialogWindow = mDialog.getWindow();
	        // The window spans the full width and the app's full height, fully opaque.
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	        lp.height = tdxAppFuncs.getInstance().GetHeight();
	        lp.alpha = 1.0f;   
	        dialogWindow.setAttributes(lp);
		}
        if(!mDialog.isShowing())
        	mDialog.show();
	}
	
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if (nErrFlag != 0) {
            tdxMessageBox(szResult);
            return;
        }
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo < 0) {
            tdxMessageBox(theJIXComm.GetErrmsg());
        } else {
            if (szSendMark.equals(FLAG_OUTSIDE_SCCX)) {
                int nNum = theJIXComm.GetTotalReturn() ;
                theJIXComm.MoveToFirst();
                mGpxxList.clear();
                for (int i = 1; i <= nNum; i++) {
                    theJIXComm.MoveToLine(i);
                    String szDm = theJIXComm.GetItemValueFromID(140);
                    String szMc = theJIXComm.GetItemValueFromID(141);
                    int nScflag = theJIXComm.GetItemLongValueFromID(100);
                    XGgpxx gpxx = new XGgpxx();
                    gpxx.nSetCode = nScflag;
                    gpxx.mStrCode = szDm;
                    gpxx.mStrName = szMc;
					if (!tdxStaticFuns.IsZs(gpxx.mStrCode, gpxx.nSetCode)) {
						mGpxxList.add(gpxx);
					}
                }
                // The list is cleared before the rows are read, so each reply replaces the rows
                // of any earlier one.
                mPyxgListAdapter.notifyDataSetChanged();
            }
        }
    }

	/**
	 * Handles HQREQ_MPFINDSYMBOL replies (sent by QueryHqGpdm) and HQREQ_FPPHREQ replies. The
	 * payload is a JSON array whose elements are themselves JSON arrays given as strings and read
	 * as set code, code and name; for example, [0,"123456","Name"] becomes one row. super.OnHqRec
	 * runs for every reply, whether or not it matched.
	 */
	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec)
	{
		if (nErrFlag == 0 && (szFuncName.equals("HQREQ_FPPHREQ")|| szFuncName.equals("HQREQ_MPFINDSYMBOL")))
		{
			try 
			{
				JSONArray jsonArr = new JSONArray(szJsonResult);
				mGpxxList.clear();
				for(int i=0;i<jsonArr.length();i++) {
					JSONArray jsArr = new JSONArray(jsonArr.getString(i));
					XGgpxx gpxx     = new XGgpxx();
					gpxx.nSetCode  	=jsArr.getInt(0);
					gpxx.mStrCode	=jsArr.getString(1);
					gpxx.mStrName	=jsArr.getString(2);
					mGpxxList.add(gpxx);
				}
				mPyxgListAdapter.notifyDataSetChanged();	
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
	}

   
	/**
	 * Rebuilds mGpxxList from the saved records. Info 9226 is a string split on ';', and info 9225
	 * is the record count. Record i takes its set code, code and name from elements 3i+1, 3i+2 and
	 * 3i+3, so record 1 uses elements 4, 5 and 6, and element 0 is never read. A set code that
	 * fails to parse stays 0.
	 */
	protected void getSearchHistoryRecords(){	
		String[] recordArr = mSearchGgRecord.GetJavaViewInfo(9226).split(";");
		int nRecordNum = Integer.parseInt(mSearchGgRecord.GetJavaViewInfo(9225));
		mGpxxList.clear();
		for (int i = 0; i < nRecordNum;i++){
			XGgpxx gpxx     = new XGgpxx();
			gpxx.mStrName	= recordArr[i * 3 + 3];
			gpxx.mStrCode	= recordArr[i * 3 + 2];
			try {
				gpxx.nSetCode = Integer.parseInt(recordArr[i * 3 + 1]);
			} catch (Exception ex){

			}
			mGpxxList.add(gpxx);
		}
		if (mPyxgListAdapter!=null)
			mPyxgListAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a single note row, 45 units high after GetValueByVRate scaling.
	 */
	protected View CreateTitleView()
	{
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setBackgroundColor(mBackColor) ;
		
		tdxZdyTextView theTitle = new tdxZdyTextView(mContext);
		theTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("以下为历史记录"));
		theTitle.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("NoteTxtColor")) ;
		theTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)) ;
		theTitle.setTextAlign(257) ;

		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(45));
		theLayout.addView(theTitle,LP_Title);
		
		return theLayout;
	}

    //历史记录控件
	protected View CreateListItemView(View convertView,final int nNo)
	{
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setBackgroundColor(mBackColor) ;
		theLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Child views cannot take focus, so a tap on the row reaches the row's own listener, which
		// calls onClickItem with this row's index.
		theLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		theLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickItem(nNo);			
			}
		});
		int width = (tdxAppFuncs.getInstance().GetWidth());
		if (!TextUtils.isEmpty(mViewFlag)&&(mViewFlag.equals("TM_JPMR")
				|| mViewFlag.equals("TM_AUMR")
				|| mViewFlag.equals("TM_UKMR")
				|| mViewFlag.equals("TM_SGMR"))){
			 LinearLayout.LayoutParams lp_item1 = new LinearLayout.LayoutParams(width/5 *3, (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2")*tdxAppFuncs.getInstance().GetVRate()));
			 LinearLayout.LayoutParams lp_item2 = new LinearLayout.LayoutParams(width/5 *1, (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2")*tdxAppFuncs.getInstance().GetVRate()));
			 for (int i = 0; i < 4; i++) {
				 tdxTextView itemTV = new tdxTextView(mContext, 1);
				 itemTV.SetPadding(0, 0, 0, 0);
				 XGgpxx gpxx = mGpxxList.get(nNo);
				 switch(i){
				 case 0:	
					 itemTV.setText(gpxx.mStrName);
					 itemTV.setGravity(Gravity.LEFT);
					 itemTV.setTextSize(mGpNameFont);
					 itemTV.setTextColor(mGpNameColor);
					 theLayout.addView(itemTV, lp_item1);
					 break;
				 case 1:
					 itemTV.setText(gpxx.mStrCode);
					 itemTV.setTextSize(mGpCodeFont);
					 itemTV.setTextColor(mGpCodeColor);
					 theLayout.addView(itemTV, lp_item2);
					 break;
				 case 2:
					 // convertOutside supplies the two-letter tag for this set code, or an empty
					 // string for set codes it does not map.
					 itemTV.setText(convertOutside(gpxx.nSetCode));
					 itemTV.setTextSize(mGpCodeFont);
					 itemTV.setTextColor(mGpCodeColor);
					 theLayout.addView(itemTV, lp_item2);
					 break;
				 }
			 }
		}else{
			 LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(width/4, (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height2")*tdxAppFuncs.getInstance().GetVRate()));
			 if(mHideZxgBtnFlag)
				 lp_item.width = width / 3;
			 for (int i = 0; i < 4; i++) {
				 tdxTextView itemTV = new tdxTextView(mContext, 1);
				 itemTV.SetPadding(0, 0, 0, 0);
				 XGgpxx gpxx = mGpxxList.get(nNo);
				 switch(i){
				 case 0:	//股票名称
					 itemTV.setText(gpxx.mStrName);
					 itemTV.setGravity(Gravity.LEFT);
					 itemTV.setTextSize(mGpNameFont);
					 itemTV.setTextColor(mGpNameColor);
					 theLayout.addView(itemTV, lp_item);
					 break;
				 case 1:
					 itemTV.setText(gpxx.mStrCode);
					 itemTV.setTextSize(mGpCodeFont);
					 itemTV.setTextColor(mGpCodeColor);
					 theLayout.addView(itemTV, lp_item);
					 break;
				 case 2:
					 itemTV.setText(tdxStaticFuns.GetKeyGuyTypeStr(gpxx.nSetCode,gpxx.mStrCode));
					 itemTV.setTextSize(mGpMarketFont);
					 itemTV.setTextColor(mGpMarketColor);
					 theLayout.addView(itemTV, lp_item);
					 break;
				 case 3:
					 if(!mHideZxgBtnFlag) {
						 LinearLayout layoutAdd = new LinearLayout(mContext);	//需要一层布局，不然会装不下
						 LinearLayout.LayoutParams lp_itemtv = new LinearLayout.LayoutParams(
								 (int) (60 * tdxAppFuncs.getInstance().GetHRate()),
								 (int) (60 * tdxAppFuncs.getInstance().GetVRate()));
						 lp_itemtv.gravity = Gravity.CENTER_VERTICAL;
						 lp_itemtv.leftMargin = (int) (50 * tdxAppFuncs.getInstance().GetHRate());
						 // A code that is already added shows text instead of the add image.
						 if (tdxAppFuncs.getInstance().IsInZxg(gpxx.mStrCode, gpxx.nSetCode)) {
							 itemTV.setText(tdxAppFuncs.getInstance().ConvertJT2FT("已添加"));
							 itemTV.setTextColor(mAddedTxtColor);
							 itemTV.setTextSize(mGpAddedFont);
						 } else {
							 itemTV.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("addbtn_normal"));
						 }
						 itemTV.SetCommboxFlag(true);
						 itemTV.setFocusable(false);
						 itemTV.setOnClickListener(new View.OnClickListener() {
							 @Override
							 public void onClick(View v) {
								 // Checked again at tap time, so a second tap on the same row does
								 // not add the code twice.
								 if (!tdxAppFuncs.getInstance().IsInZxg(gpxx.mStrCode, gpxx.nSetCode)) {
									 tdxAppFuncs.getInstance().AddZxg(gpxx.mStrCode, gpxx.nSetCode);
									 ((tdxTextView) v).setText(tdxAppFuncs.getInstance().ConvertJT2FT("已添加"));
									 ((tdxTextView) v).setTextColor(mAddedTxtColor);
									 ((tdxTextView) v).setTextSize(mGpAddedFont);
									 v.setBackgroundDrawable(null);
								 }
							 }
						 });
						 layoutAdd.addView(itemTV, lp_itemtv);
						 theLayout.addView(layoutAdd, lp_item);
					 }
					 break;
				 }
			 }
		}
		return theLayout;
	}


	/**
	 * Maps set codes 60, 67, 62 and 63 to JP, AU, UK and SG; any other value gives an empty
	 * string.
	 */
	private String convertOutside(int nSetcode){
		return nSetcode==60?"JP":(nSetcode==67?"AU":(nSetcode==62?"UK":(nSetcode==63?"SG":"")));
	}

	/**
	 * Trailing row in history mode. A tap clears the stored records through tdxAppFuncs, then
	 * reloads the list, which also refreshes the adapter.
	 */
	protected View CreateClearView()
	{
		RelativeLayout theLayout  = new RelativeLayout(mContext);	//将“点击清除历史查询记录”单独装进一个布局中
		theLayout.setBackgroundColor(mBackColor) ;
		theLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxAppFuncs.getInstance().ClearSearchRecord();
				getSearchHistoryRecords();	
			}
		});
		
		RelativeLayout.LayoutParams lp_clearTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(tdxSizeSetV2.getInstance().GetSearch_historyEdge("Height3")*tdxAppFuncs.getInstance().GetVRate()));
		lp_clearTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
		tdxTextView clearText = new tdxTextView(mContext,1);
		clearText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("点击清除历史查询记录"));
		clearText.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("CtrlTxtColor"));
		clearText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearch_HistoryFontInfo("Font3")));
		theLayout.addView(clearText,lp_clearTxt);
		
		return theLayout;
	}
	
	/**
	 * Sends the chosen row through CheckGpdmView, schedules the dialog to close 300 ms later, and
	 * stores the row as a search record right away, before the close runs. An empty list shows a
	 * toast and returns.
	 */
	protected void onClickItem(int pos)
	{
		if(mGpxxList!=null&&mGpxxList.size()<1){
			tdxAppFuncs.getInstance().ToastTs("搜索数据异常");
			return;
		}
		XGgpxx gpxx = mGpxxList.get(pos);
		if(gpxx != null)
		{
			CheckGpdmView(gpxx.nSetCode, gpxx.mStrCode, gpxx.mStrName);	//执行业务操作			
			mHandler.postDelayed(new Runnable() {
								
				@Override
				public void run() {
					//关闭对话框
					if(mDialog != null){
						// cancel also dismisses the dialog, which runs ExitView through the
						// dismiss listener set in showDialog.
						mDialog.cancel();
					}
				}
			}, 300);
			mSearchGgRecord.AddRecord(gpxx.nSetCode, gpxx.mStrCode, gpxx.mStrName);
		}
	}
	
	//代码检测 业务注明  视图跳转
	private void CheckGpdmView(int nSetCode,String gpdm,String gpmc)
	{
		if(mSelGgListener != null)
		{
			// In XG mode each flag checks its own form. TM_GGMR needs 5 digits, TM_BGMR 6
			// characters starting with 9 or 2, TM_HGTMR 6 starting with 6, and TM_SGTMR 6 not
			// starting with 2, 9 or 6 (so "000001" passes). TM_MGMR needs a leading letter and
			// TM_TGMR needs set code 4. Any other flag passes without a check.
			if(tdxAppFuncs.getInstance().IsXGMode())
			{
				if (mViewFlag.equals("TM_GGMR") || mViewFlag.equals(ggbuy)) {
					if (gpdm != null && gpdm.length() == 5 && tdxStaticFuns.CheckTextIsNum(gpdm)) {
						mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易港股"));
					}
				} else if (mViewFlag.equals("TM_BGMR") || mViewFlag.equals(bgbuy)) {
					if (gpdm != null && gpdm.length() == 6) {
						if (gpdm.charAt(0) == '9' || gpdm.charAt(0) == '2') {	//9和2开头的为B股
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
						}
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易B股"));
					}
				} else if (mViewFlag.equals("TM_HGTMR") || mViewFlag.equals(hgtbuy)) {
					if (gpdm != null && gpdm.length() == 6) {
						if (gpdm.charAt(0) == '6') {							//6开头为沪股
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
						}
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易沪股"));
					}
				} else if (mViewFlag.equals("TM_SGTMR") || mViewFlag.equals(sgtbuy)) {
					if (gpdm != null && gpdm.length() == 6) {
						if (gpdm.charAt(0) == '2'||gpdm.charAt(0) == '9'||gpdm.charAt(0) == '6')
							{			//2,9，6开头的不是深股
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
						} else {
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						}
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易深股"));
					}
				} else if (mViewFlag.equals("TM_MGMR") || mViewFlag.equals(mgbuy)) {
					if (gpdm != null && gpdm.length() > 0) {
						if (CheckMg(gpdm.charAt(0))) {
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
						}
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易美股"));
					}
				} else if (mViewFlag.equals("TM_TGMR") || mViewFlag.equals(tgbuy)) {
					if (nSetCode == 4) {
						mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
					} else {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码错误,只能交易台股"));
					}
				} else {
					mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
				}
			}
			else
			{
				//数字
				if (tdxStaticFuns.CheckTextIsNum(gpdm)) {
					if (!TextUtils.isEmpty(mViewFlag) && (mViewFlag.equals("TM_PTMR") || mViewFlag.equals("TM_RZMR") || mViewFlag.equals("TM_ZXRZMR") || mViewFlag.equals("TM_DBPMR"))) {
						if (gpdm.length() == 6) {
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(只支持沪深市场)"));
							mEditDM.setText("");
						}
					} else if (!TextUtils.isEmpty(mViewFlag) && (mViewFlag.equals("TM_GGTMR") || mViewFlag.equals("TM_ASGTMR") || mViewFlag.equals("TM_GHGTMR"))) {
						if (gpdm.length() == 5) {
							mSelGgListener.onSelGg(nSetCode, gpdm, gpmc);
						} else {
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对港股通)"));
							mEditDM.setText("");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Enter on the keyboard picks the first row, if there is one. A text change first clears the
	 * list and refreshes the adapter, so stale rows disappear while the new query is pending.
	 * Non-empty text then starts a search; empty text restores history and the note zone. The base
	 * onNotify runs for every message.
	 */
	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr)
	{
		switch(nMsgID)
		{
			case HandleMessage.TDMMSG_KEYBOARDENTER:	//确认键，选中第一条
				{
					if(mGpxxList!=null&&mGpxxList.size()>=1)
						onClickItem(0);
				}
				break;
			case HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED:	//输入内容变化
				{
					if (mEditDM != null) {
						String szDm = mEditDM.getText().toString().trim();
						if(mGpxxList != null){							
							mGpxxList.clear();
							if (mPyxgListAdapter!=null)
								mPyxgListAdapter.notifyDataSetChanged();
						}
						if (!szDm.isEmpty()) {
							// In search mode getCount uses mGpxxList.size, which stays 0 until a
							// reply arrives.
							mbSearchResult = true;
							mLayoutTjxgZone.setVisibility(View.GONE);

								String szGpdm = szDm;
								// For the HK flags a 1-4 character code is padded by CoverGgdm,
								// for example "5" to "00005"; other flags send the text as typed.
								if( mViewFlag.equals("TM_GGMR")|| mViewFlag.equals(ggbuy))		//输入港股数字代码
								{
									szGpdm = CoverGgdm(szDm);
								}
								if (!TextUtils.isEmpty(mViewFlag)) {
									// Outside-market flags query the trading session with their
									// own set-code string and do not use the quote server.
									if (mViewFlag.equals("TM_JPMR")) {
										QueryOtherOutside(szDm, "60");
									}else if(mViewFlag.equals("TM_AUMR")){
										QueryOtherOutside(szDm, "67");
									}else if(mViewFlag.equals("TM_UKMR")){
										QueryOtherOutside(szDm, "62");
									}else if(mViewFlag.equals("TM_SGMR")){
										QueryOtherOutside(szDm, "63");
									}else if(mViewFlag.equals("TM_MYMR")){
										QueryOtherOutside(szDm, "64");
									}else {
										QueryHqGpdm(szGpdm);
									}
								}else {
									QueryHqGpdm(szGpdm);
								}
						} else {		//代码被删空后
							// Input emptied: switch back to history mode; getSearchHistoryRecords
							// refills mGpxxList and refreshes the adapter.
							mbSearchResult = false;
							mLayoutTjxgZone.setVisibility(View.VISIBLE);
							mbChecked = false;
							getSearchHistoryRecords();
							if(mPreviousCheckedBtn != null)
							{
								mPreviousCheckedBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_unsel"));
								mPreviousCheckedBtn.setTextColor(mSearch_textColor_unsel);
							}
						}
					}
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Sends a trading request with the code in field 140 and, when given, the set code in field
	 * 100, plus fixed values in fields 113 and 1217. It carries FLAG_OUTSIDE_SCCX so that
	 * OnRecTqlData handles the reply. Returns -1 when there is no current trading user or no
	 * request parameter; otherwise returns SendReq's result.
	 */
	public int QueryOtherOutside(String code, String szSetCode){
		int nResult = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

		if (theV2JyUserInfo != null) {
			tdxV2ReqParam reqParam = tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(mContext, this);
			if (reqParam != null) {
				reqParam.SetParam(113, "5");
				reqParam.SetParam(140, code);
				if (szSetCode != null && !szSetCode.isEmpty()) {
					reqParam.SetParam(100, szSetCode);
				}
				reqParam.SetParam(1217, "20");
				nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 102, FLAG_OUTSIDE_SCCX, reqParam);
			}
		}
		return nResult;
	}

	/**
	 * Sends an HQREQ_MPFINDSYMBOL lookup for up to 30 matches from offset 0; OnHqRec handles the
	 * reply. Market flags depend on the app mode and mViewFlag. XG mode searches HK for TM_GGMR;
	 * SH for the B, HGT, SGT and XG_AGUNITY_MR flags; US for MG; nothing for TG; and SH, HK and US
	 * for any other flag. AB mode searches SH, or HK for the TM_GGTMR group. QH mode searches
	 * futures only. Any other mode searches everything except "other". Returns 0 if building the
	 * JSON throws.
	 */
	public int QueryHqGpdm(String szCode)//获取查询代码内容
	{
		int nResault = 0;

		mCfgSearchSH = 1;
		mCfgSearchQH = 0;
		mCfgSearchGG = 0;
		mCfgSearchMG = 0;
		mCfgSearchOther=0;
		String mStrOptionLableArr;
		boolean bSupZhtFlag = false;
		mStrOptionLableArr=tdxAppFuncs.getInstance().GetQsCfgStringFrame("SEARCHMARKETTITLE","全部:-1,沪深:1,港股:2,美股:4,期货:8,其他:16");
		// The flag is set when the market-title config contains "32"; the default title string
		// does not contain it.
		if(!TextUtils.isEmpty(mStrOptionLableArr) && mStrOptionLableArr.contains("32")){
			bSupZhtFlag = true;
		}
		if(tdxAppFuncs.getInstance().IsXGMode())
		{
			mCfgSearchSH = 0;
			mCfgSearchQH = 0;
			mCfgSearchGG = 1;
			mCfgSearchMG = 0;
			mCfgSearchOther=0;

			if(mViewFlag.equals("TM_BGMR") || mViewFlag.equals("TM_HGTMR") || mViewFlag.equals("TM_SGTMR") ||
					mViewFlag.equals("XG_AGUNITY_MR") || mViewFlag.equals(hgtbuy) || mViewFlag.equals(sgtbuy)||
					mViewFlag.equals(bgbuy)){
				mCfgSearchSH = 1;
				mCfgSearchGG = 0;
				mCfgSearchMG = 0;
			}else if(mViewFlag.equals("TM_MGMR") || mViewFlag.equals(mgbuy)){
				mCfgSearchGG = 0;
				mCfgSearchMG = 1;
			}else if(mViewFlag.equals("TM_TGMR") || mViewFlag.equals(tgbuy))
			{
				mCfgSearchSH = 0;
				mCfgSearchGG = 0;
				mCfgSearchMG = 0;
			}else if(mViewFlag.equals("TM_GGMR") || mViewFlag.equals(ggbuy)){
				mCfgSearchSH = 0;
				mCfgSearchGG = 1;
				mCfgSearchMG = 0;
			}else {
				mCfgSearchSH = 1;
				mCfgSearchGG = 1;
				mCfgSearchMG = 1;
			}
		}
		else if(tdxAppFuncs.getInstance().IsABMode())
		{
			mCfgSearchSH = 1;
			mCfgSearchQH = 0;
			mCfgSearchGG = 0;
			mCfgSearchMG = 0;
			mCfgSearchOther=0;

			if(mViewFlag.equals("TM_GGTMR") || mViewFlag.equals("TM_ASGTMR") || mViewFlag.equals("TM_GHGTMR"))
			{
				mCfgSearchSH = 0;
				mCfgSearchGG = 1;
				mCfgSearchOther=0;
			}
		}
		else if(tdxAppFuncs.getInstance().IsQHMode()){
			mCfgSearchSH = 0;
			mCfgSearchQH = 1;
			mCfgSearchGG = 0;
			mCfgSearchMG = 0;
			mCfgSearchOther=0;
		}
		else 
		{
			mCfgSearchSH = 1;
			mCfgSearchQH = 1;
			mCfgSearchGG = 1;
			mCfgSearchMG = 1;
			mCfgSearchOther=0;
		}
		
		JSONObject theJson = new JSONObject();
		try 
		{
			theJson.put("m_szCode", szCode);
			theJson.put("m_nOffset", "0");
			theJson.put("m_cWantCount", "30");
			theJson.put("m_bRestrict", "0");
			theJson.put("m_bFindByClass", "1");
			// m_bFindSHSZ set here is always replaced below; FindZHT stays unless PARAM carries
			// that key.
			if (bSupZhtFlag){
				theJson.put("m_bFindSHSZ", 1);
				theJson.put("FindZHT", 1);
			}
			
			if ( mParam !=null && !mParam.isEmpty() ) {
				//取当前交易码内容				
				JSONObject obj1 = new JSONObject(mParam);
				// PARAM overrides the computed flags only when it holds all four m_bFind keys; in
				// that case every PARAM key, TYPE included, is copied as a string. If any of the
				// four is missing, the computed flags are used. A PARAM that is not valid JSON
				// throws, and no request is sent.
				if( obj1 == null || obj1.length()<= 0 || 
					obj1.isNull("m_bFindSHSZ") || obj1.isNull("m_bFindQH") ||
					obj1.isNull("m_bFindHK") || obj1.isNull("m_bFindMG") )
				{
					theJson.put("m_bFindSHSZ", mCfgSearchSH);
					theJson.put("m_bFindQH", mCfgSearchQH);
					theJson.put("m_bFindHK", mCfgSearchGG);
					theJson.put("m_bFindMG", mCfgSearchMG);
					theJson.put("m_bFindALLOTHER", mCfgSearchOther);
				}else{
					//在设置 查询市场范围时候
					for (Iterator iterator = obj1.keys(); iterator.hasNext();) {
						String key = iterator.next().toString();
						String vault = obj1.optString(key);
						theJson.put(key, vault);
					}
				}
			}else{
				theJson.put("m_bFindSHSZ", mCfgSearchSH);
				theJson.put("m_bFindQH", mCfgSearchQH);
				theJson.put("m_bFindHK", mCfgSearchGG);
				theJson.put("m_bFindMG", mCfgSearchMG);
				theJson.put("m_bFindALLOTHER", mCfgSearchOther);
			}
			nResault = mtdxSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL", theJson.toString(), this);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return nResault;
	}

	@Override
	public void ResetLscxInfo()
	{
		
	}
	
	/**
	 * Empties the input. If the app keyboard is not showing, waits 300 ms, then focuses the field
	 * and opens a keyboard. With SYSKEYBOARD set to 0 it opens the app keyboard, first checking
	 * again that the keyboard did not appear during the wait; with any other value it opens the
	 * system keyboard.
	 */
	@Override
	public void ShowEditKeyBoard() 
	{
		if (mEditDM != null ) 
			mEditDM.setText("");
		if (!tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) 
		{
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
				public void run() 
				{
					if( mSYSKEYBOARD == 0 )
					{
						if ( !tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) 
						{
							mEditDM.requestFocus();
							mEditDM.ShowKeyBoard(false);
						}
					}
					else
					{
						mEditDM.setSysKeyBoardFlag(true);
						mEditDM.requestFocus();
						mEditDM.ShowSysKeyBoard(true);
					}
				}
			}, 300);
		}
	}

	

	/**
	 * 设置参数
	 * @param data
	 */
	@Override
	public void setBundleData(Bundle data){
		super.setBundleData(data);
		if(data!=null){
			mParam	= data.getString("PARAM");
			if(mParam!=null){
				try {
					mViewFlag = new JSONObject(mParam).optString("TYPE","");
				} catch (JSONException e) {
					e.printStackTrace();
					mViewFlag = "";
				}
			}
		}

	}
	
	/**
	 * Parses PARAM the same way as setBundleData, but calls super afterwards; optString without a
	 * default also returns an empty string when TYPE is missing.
	 */
	@Override
	public void setWeexParam(Bundle bundle){
		if(bundle!=null){
			mParam	= bundle.getString("PARAM");
            if(mParam!=null){
            	try {
					mViewFlag = new JSONObject(mParam).optString("TYPE");
				} catch (JSONException e) {
					e.printStackTrace();
					mViewFlag = "";
				}
            }
		}
		super.setWeexParam(bundle);
	}

	//美股特殊处理 
	private boolean CheckMg(char txt) {
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(String.valueOf(txt));
        return m.matches();
    }

	//港股业务 通 行情只支持5位 需要特殊处理
	public String CoverGgdm(String gpdm){

		if(gpdm.length() ==1 ){
			if(!gpdm.equals("0"))
				gpdm = "0000"+gpdm;
		}else if(gpdm.length() ==2 ){
			if(!gpdm.equals("00"))
				gpdm = "000"+gpdm;
		}else if(gpdm.length() ==3 ){
			if(!gpdm.equals("000"))
				gpdm = "00"+gpdm;
		}else if(gpdm.length() ==4 ){
			if(!gpdm.equals("0000"))
				gpdm = "0"+gpdm;
		}
		return gpdm;
	}



	//历史记录 数据结构
	public class XGgpxx{
		public String	mStrCode;
		public String	mStrName;
		public int nSetCode;
	}
	
	//历史记录 适配
	protected class WebPyxgListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			int nNum=0;
			try
			{
				// A missing or unparsable count leaves nNum at 0, so history mode then reports a
				// single row.
				nNum = Integer.parseInt(mSearchGgRecord.GetJavaViewInfo(9225));
			}
			catch (Exception ex){

			}
			if(mbSearchResult){
				nNum = mGpxxList.size();
			}else{
				nNum += 1;
			}
			
			return nNum;
		}

		/**
		 * Rows handle their own clicks, so the adapter provides no item object or id.
		 */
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			if(mbSearchResult){
				return CreateListItemView(convertView,position);
			}else{
				// Positions past the last mGpxxList entry get the clear row; for example, with 3
				// entries, position 3 is the clear row.
				if (  position <= mGpxxList.size()-1) 
				{
					return CreateListItemView(convertView,position);
				}
				return CreateClearView();	//清除历史记录控件 
			}
		}
	}

    
}
