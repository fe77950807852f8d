/*
 * Builds the phone top bar as a RelativeLayout holding a logo, a back button, two custom text
 * buttons, a centered title with a clickable image beside it, and a right-hand group of find,
 * message, refresh and font-size buttons. The constructor scales sizes through initCtrlSize,
 * creates every control and attaches LayoutParams objects whose widths are mostly 0, so most
 * controls start collapsed. InitView must run next to create the layout and add the controls.
 * SetGridheaderType and SetTopBarType later change those same LayoutParams objects to show or hide
 * controls. Clicks leave as Messages on mHandler or as direct root-view notifications, while
 * onNotify handles incoming messages, including a lazily built popup bar.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxGridHeader;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.RootView;

//
// 标题栏（顶部）
//

public class UIPhoneTopBar extends UITopBar{
	static final public String KEY_TOPBARTXT = "topbartxt";
	//
	private final static int TOOLBAR_ICON  = 1;
	/**
	 * These values become the views' ids, and the RIGHT_OF/LEFT_OF rules in the constructor refer
	 * to them, so each must stay distinct within the bar.
	 */
	private final static int TOOLBAR_TEXT  = 2;
	private final static int TOOLBAR_FINDBTN = 3;//放大镜
	private final static int TOOLBAR_BACKBTN = 4;
	private final static int TOOLBAR_ZXGBTN = 5;
	private final static int TOOLBAR_MSGBTN  = 6; //消息
	private final static int TOOLBAR_JYCXFRESHBTN = 8;//刷新
	private final static int TOOLBAR_FONTSIZEBTN = 9;//字体设置
	private final static int TOOLBAR_IMGCLICK = 10; //可点击图片
	//
	public final static int TOOLBAR_CANCEL = 13; //取消按钮 
	//可定制按钮
	public final static int TOOLBAR_ZDYBTN1 = 11; 
	/**
	 * The custom buttons send their view id as arg1 of TDXMSG_TOPBAR_ZDYBTNCLICK, so a handler can
	 * compare arg1 with these two public values.
	 */
	public final static int TOOLBAR_ZDYBTN2 = 12; 
	//
	//
	private int TOOLBAR_ICON_WIDTH = 100;
	/**
	 * Base widths in unscaled units; initCtrlSize overwrites them with scaled pixel values.
	 */
	private int TOOLBAR_TEXT_WIDTH = 125;
	private int TOOLBAR_BTN_WIDTH  = 57;
	private int TOOLBAR_MIDBTN_WIDTH  = 40;
	private int TOOLBAR_ZDYBTN_WIDTH  = 50;
	private int TOOLBAR_IMG_WIDTH  = 0;
	private int TOOLBAR_BTNFONTSIZE_WIDTH = 85;
	//
	private int MARGIN_RIGHT = 0; 
	/**
	 * Both margins stay 0 until initCtrlSize scales them.
	 */
	private int MARGIN_LEFT = 0;
	//
	
	protected tdxButton mLogo = null;
	protected tdxGridHeader mTextView = null;
	protected tdxImageButton mImageFind = null;
	protected tdxImageButton mBackBtn = null;
	protected tdxTextView mZdyBtn1 = null;
	protected tdxTextView mZdyBtn2 = null;
	//
	protected tdxImageButton mMsgBtn = null;
	protected tdxImageButton mJycxFreshBtn = null;//交易刷新按钮
	protected tdxImageButton mFontSizeBtn = null;
	//
	protected ImageView mClickableImg = null;
	//
	protected RelativeLayout.LayoutParams LP_ICON =null ;
	/**
	 * Each control keeps one LayoutParams object for its whole life; the type-setting methods
	 * change width and margins on these objects rather than building new ones.
	 */
	protected RelativeLayout.LayoutParams LP_TEXT=null  ;
	protected RelativeLayout.LayoutParams LP_FINDBTN=null;
	protected RelativeLayout.LayoutParams LP_BACKBTN=null;
	protected RelativeLayout.LayoutParams LP_ZDYBTN1=null;
	protected RelativeLayout.LayoutParams LP_ZDYBTN2=null;
	protected RelativeLayout.LayoutParams LP_MSGBTN=null;
	protected RelativeLayout.LayoutParams LP_JYCXFRESHBTN=null;
	protected RelativeLayout.LayoutParams LP_FONTSIZEBTN=null;
	protected RelativeLayout.LayoutParams LP_CLICKABELIMG=null;
	//
	protected boolean bAddZxg = true;
	protected boolean bNeedSetText = true;
	protected JyFuncManage mJyManage = null;
	//
	private PopupWindow mZxgSynPW = null;
	/**
	 * The bar and its popup are created together on the first show request and reused afterwards.
	 */
	private UIPhoneZxgSynToolBar mZxgSynBar = null;
	
	// 构造函数
	public UIPhoneTopBar(Context context,Handler aHandler) {
		// initCtrlSize runs before any LayoutParams below is built, because those read the scaled
		// widths.
		super(context,aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBar";
		//
		UIViewBase.SetUITopBar(this);
		//
		initCtrlSize();
		//logo
		mLogo = new tdxButton(context);
		// Ids are set right after each control is created, since the layout rules further down
		// read getId() from these controls.
		mLogo.setId(TOOLBAR_ICON);
		mLogo.setText(tdxAppFuncs.getInstance().ConvertJT2FT("星海财经"));
		mLogo.SetFakeBoldText(false);
		mLogo.SetTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mLogo.setTextSize((int)tdxAppFuncs.getInstance().GetNormalSize());
		mLogo.SetResName("bkg_topbar", "bkg_topbar");
		//返回按钮
		mBackBtn = new tdxImageButton(context);
		mBackBtn.setId(TOOLBAR_BACKBTN);
		mBackBtn.getBackground().setAlpha(0); // 透明底色，仅仅显示按钮
		mBackBtn.SetResName("btn_topbar_back", "btn_topbar_back_p");
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// mHandler is read when the click happens, so after InitView replaces it the new
				// handler receives TDXMSG_SOFTBACK.
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SOFTBACK;
				mHandler.sendMessage(msg);
			}
		});
		//
		// 自定义按钮1
		mZdyBtn1 = new tdxTextView(context,1);
		mZdyBtn1.setId(TOOLBAR_ZDYBTN1);
		mZdyBtn1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
		mZdyBtn1.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mZdyBtn1.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mZdyBtn1.SetCommboxFlag(true);
		mZdyBtn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK;
				// arg1 carries the clicked view's id, here TOOLBAR_ZDYBTN1 (11).
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});
		//
		// 自定义按钮2
		mZdyBtn2 = new tdxTextView(context,1);
		mZdyBtn2.setId(TOOLBAR_ZDYBTN2);
		mZdyBtn2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("同步"));
		mZdyBtn2.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mZdyBtn2.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mZdyBtn2.SetCommboxFlag(true);
		
		mZdyBtn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});
		//
		// 标题
		mTextView = new tdxGridHeader(context,this);
		mTextView.setId(TOOLBAR_TEXT); 
		// The title starts at 1.2 times the normal size; the first SetToolBarText call resets it
		// to 1.0 or 0.9 times.
		mTextView.setTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize()*1.2));
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText("");
		//
		// 可点击图片
		mClickableImg = new ImageView(context);
		// The image keeps a zero-width LayoutParams until SetGridheaderType is called with type 2.
		mClickableImg.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_scxz"));
		mClickableImg.setId(TOOLBAR_IMGCLICK);
		//
		// 搜索按钮
		mImageFind = new tdxImageButton(context);
		mImageFind.setId(TOOLBAR_FINDBTN);
		mImageFind.getBackground().setAlpha(0); // 透明底色，仅仅显示按钮
		mImageFind.SetResName("btn_topbar_find", "btn_topbar_find_p");
		mImageFind.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		//
		mMsgBtn =  new tdxImageButton(context);
		mMsgBtn.setId(TOOLBAR_MSGBTN);
		mMsgBtn.getBackground().setAlpha(0); // 透明底色，仅仅显示按钮
		mMsgBtn.SetResName("btn_topbar_msg", "btn_topbar_msg_p");
		mMsgBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				// Opens the UIVIEW_VIEW_MSG view through the handler; arg2 is passed on unchanged
				// as 2.
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSG;	
				msg.arg2 = 2;
				mHandler.sendMessage(msg);
			}
		});
		//
		mJycxFreshBtn =  new tdxImageButton(context);
		mJycxFreshBtn.setId(TOOLBAR_JYCXFRESHBTN);
		mJycxFreshBtn.getBackground().setAlpha(0); 
		mJycxFreshBtn.SetResName("btn_topbar_fresh", "btn_topbar_fresh_p");
		mJycxFreshBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//
				tdxParam param = new tdxParam();
				// Refresh goes straight to the root view in the click call itself, with an empty
				// tdxParam, not through mHandler.
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_REFRESHJYCX, param);
			}
		});
		//
		mFontSizeBtn =  new tdxImageButton(context);
		mFontSizeBtn.setId(TOOLBAR_FONTSIZEBTN);
		mFontSizeBtn.getBackground().setAlpha(0); // 透明底色，仅仅显示按钮
		int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
		
		// A stored state of 1 shows the small-font icon; any other value shows the big-font icon.
		if(nZxFontType == 1)
		{
			mFontSizeBtn.SetResName("btn_zxfont_small", "btn_zxfont_small");
		}
		else{
			mFontSizeBtn.SetResName("btn_zxfont_big", "btn_zxfont_big");
		}
		mFontSizeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The state is read again at click time, so a change made elsewhere is respected.
				int nZxFontType = tdxAppFuncs.getInstance().GetRootView().GetXtState(9);
				
				// 在小字体与大字体之间切换
				if(nZxFontType == 1)
				{
					nZxFontType = 2;
					mFontSizeBtn.SetResName("btn_zxfont_big", "btn_zxfont_big");
					
				}
				else{
					// Any value other than 1, including 0, becomes 1.
					nZxFontType = 1;
					mFontSizeBtn.SetResName("btn_zxfont_small", "btn_zxfont_small");
				}
				tdxParam param = new tdxParam();
				// The new type travels as text in the third parameter, for example "2" when
				// switching from 1.
				param.setTdxParam(0, 0, ""+nZxFontType);
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_SETZXFONTTYPE, param);
				// The root view is notified first, then the handler gets TDXMSG_SETZXFONTTYPE with
				// the same value in arg1.
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SETZXFONTTYPE;
				msg.arg1 = nZxFontType;
				mHandler.sendMessage(msg);
			}
		});
		//
		LP_ICON = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,LayoutParams.MATCH_PARENT);
		// LayoutParams.MATCH_PARENT equals RelativeLayout.TRUE (-1), so passing it as the anchor
		// enables parent-anchored rules such as this one.
		LP_ICON.addRule(RelativeLayout.ALIGN_PARENT_LEFT,LayoutParams.MATCH_PARENT);
		//
		LP_BACKBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,TOOLBAR_BTN_WIDTH);
		LP_BACKBTN.addRule(RelativeLayout.RIGHT_OF,mLogo.getId());
		LP_BACKBTN.addRule(RelativeLayout.CENTER_VERTICAL,LayoutParams.MATCH_PARENT);
		LP_BACKBTN.setMargins(MARGIN_LEFT,0,0,0);
		// Width is forced to 0, so the back button stays hidden until SetTopBarType gives it a
		// width; its height stays TOOLBAR_BTN_WIDTH.
		LP_BACKBTN.width = 0;
		//
		LP_ZDYBTN1 = new RelativeLayout.LayoutParams(TOOLBAR_ZDYBTN_WIDTH,LayoutParams.MATCH_PARENT);
		// Left chain: logo, back, custom 1, custom 2; a zero-width link keeps later links next to
		// the earlier ones.
		LP_ZDYBTN1.addRule(RelativeLayout.RIGHT_OF,mBackBtn.getId());
		LP_ZDYBTN1.width = 0;
		LP_ZDYBTN1.setMargins(MARGIN_LEFT,0,0,0);
		//
		LP_ZDYBTN2 = new RelativeLayout.LayoutParams(TOOLBAR_ZDYBTN_WIDTH,LayoutParams.MATCH_PARENT);
		LP_ZDYBTN2.addRule(RelativeLayout.RIGHT_OF,mZdyBtn1.getId());
		LP_ZDYBTN2.width = 0;
		LP_ZDYBTN2.setMargins(MARGIN_LEFT,0,0,0);
		//
		LP_TEXT = new RelativeLayout.LayoutParams(TOOLBAR_TEXT_WIDTH,LayoutParams.MATCH_PARENT);
		// The title is centered in the parent independently of both chains, so its width alone
		// decides whether it overlaps them.
		LP_TEXT.addRule(RelativeLayout.CENTER_IN_PARENT,LayoutParams.MATCH_PARENT);
		LP_CLICKABELIMG = new RelativeLayout.LayoutParams(TOOLBAR_IMG_WIDTH,LayoutParams.MATCH_PARENT);
		LP_CLICKABELIMG.addRule(RelativeLayout.RIGHT_OF,mTextView.getId());
		LP_CLICKABELIMG.width = 0;
		//
		//
		LP_MSGBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,LayoutParams.MATCH_PARENT);
		// Right chain: font-size at the parent's right edge, refresh left of it, find left of
		// refresh, message left of find.
		LP_MSGBTN.addRule(RelativeLayout.LEFT_OF,mImageFind.getId());
		LP_MSGBTN.width = 0;
		LP_MSGBTN.setMargins(((int)(tdxAppFuncs.getInstance().GetHRate()*0)),0,MARGIN_RIGHT,0);
		//
		LP_FINDBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH,TOOLBAR_BTN_WIDTH);
		LP_FINDBTN.addRule(RelativeLayout.LEFT_OF,mJycxFreshBtn.getId());
		LP_FINDBTN.addRule(RelativeLayout.CENTER_VERTICAL,LayoutParams.MATCH_PARENT);
		LP_FINDBTN.setMargins(((int)(tdxAppFuncs.getInstance().GetHRate()*0)),0,MARGIN_RIGHT,0);
		
		//
		LP_JYCXFRESHBTN = new RelativeLayout.LayoutParams(TOOLBAR_MIDBTN_WIDTH,TOOLBAR_BTN_WIDTH);
		LP_JYCXFRESHBTN.addRule(RelativeLayout.LEFT_OF,mFontSizeBtn.getId());
		LP_JYCXFRESHBTN.width = 0;
		LP_JYCXFRESHBTN.addRule(RelativeLayout.CENTER_VERTICAL,LayoutParams.MATCH_PARENT);
		LP_JYCXFRESHBTN.setMargins(((int)(tdxAppFuncs.getInstance().GetHRate()*0)),0,MARGIN_RIGHT,0);
		//
		LP_FONTSIZEBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTNFONTSIZE_WIDTH,LayoutParams.MATCH_PARENT);
		LP_FONTSIZEBTN.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,LayoutParams.MATCH_PARENT);
		LP_FONTSIZEBTN.width = (0);
		LP_FONTSIZEBTN.setMargins(((int)(tdxAppFuncs.getInstance().GetHRate()*0)),0,MARGIN_RIGHT,0);
		
		//
		mLogo.setLayoutParams(LP_ICON);
		mBackBtn.setLayoutParams(LP_BACKBTN);
		mZdyBtn1.setLayoutParams(LP_ZDYBTN1);
		mZdyBtn2.setLayoutParams(LP_ZDYBTN2);
		mTextView.setLayoutParams(LP_TEXT);
		mMsgBtn.setLayoutParams(LP_MSGBTN);
		mImageFind.setLayoutParams(LP_FINDBTN);
		mJycxFreshBtn.setLayoutParams(LP_JYCXFRESHBTN);
		mFontSizeBtn.setLayoutParams(LP_FONTSIZEBTN);
		//
		mClickableImg.setLayoutParams(LP_CLICKABELIMG);

		
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 功能:窗口控件大小初始化
	//
    protected void initCtrlSize(){
		// Scales the fields in place, so it must run once per instance; with GetHRate() of 1.5,
		// 125 becomes 187 and 85 becomes 127, while TOOLBAR_IMG_WIDTH starts at 0 and stays 0.
		TOOLBAR_ICON_WIDTH = (int) (TOOLBAR_ICON_WIDTH * tdxAppFuncs.getInstance().GetHRate());
		TOOLBAR_TEXT_WIDTH = (int) (TOOLBAR_TEXT_WIDTH * tdxAppFuncs.getInstance().GetHRate());
		TOOLBAR_IMG_WIDTH = (int) (TOOLBAR_IMG_WIDTH * tdxAppFuncs.getInstance().GetHRate());
		//
		TOOLBAR_BTN_WIDTH  = (int) (55 * tdxAppFuncs.getInstance().GetHRate());
		TOOLBAR_MIDBTN_WIDTH  = (int) (40 * tdxAppFuncs.getInstance().GetHRate());
		TOOLBAR_ZDYBTN_WIDTH  = (int) (70 * tdxAppFuncs.getInstance().GetHRate());
		TOOLBAR_BTNFONTSIZE_WIDTH = (int) (TOOLBAR_BTNFONTSIZE_WIDTH * tdxAppFuncs.getInstance().GetHRate());
		//
		MARGIN_RIGHT = (int) (12 * tdxAppFuncs.getInstance().GetHRate());
		MARGIN_LEFT = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
    }
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:初始化View
	// 入参:ahandler, context
	// 返回:View
	//
	public View InitView(Handler ahandler, Context context){
		// Each call builds a new RelativeLayout and adds the controls made by the constructor.
		super.InitView(ahandler, context);
		//
		mHandler = ahandler;
		//
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		SetShowView(mlayout);
		// 添加元素
		mlayout.addView(mLogo);
		mlayout.addView(mBackBtn);
		mlayout.addView(mZdyBtn1);
		mlayout.addView(mZdyBtn2);
		// The title enters the layout through GetShowView() rather than as mTextView itself.
		mlayout.addView(mTextView.GetShowView());
		mlayout.addView(mImageFind);
		mlayout.addView(mMsgBtn);
		mlayout.addView(mJycxFreshBtn);
		mlayout.addView(mFontSizeBtn);
		mlayout.addView(mClickableImg);
		//
		return mlayout;
	}
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:刷新
	// 入参:无
	// 返回:无
	//
	public void ResetView(){
		super.ResetView();
		// mlayout only exists after InitView, so earlier calls only run the superclass reset.
		if( mlayout != null )
			mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
	}
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:设置标题栏标题
	// 入参:String
	// 返回:无
	//
    public void SetToolBarText(String str){
		// Does nothing when bNeedSetText is false or the text is null.
		if(mTextView != null && str != null && bNeedSetText){
			// Measures at the normal size, not at the title's current size.
			Paint aPaint = getTextPaint(tdxAppFuncs.getInstance().GetNormalSize()*1f);
			float tWidth= aPaint.measureText(str);
			// 标题过长时缩小字号
			if(tWidth > TOOLBAR_TEXT_WIDTH){
				mTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.9f);
			}else{
				mTextView.setTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize()*1.0f));
			}
			mTextView.setText(str);
		}
	}
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:设置标题栏类型
	// 入参:int, int
	// 返回:无
	//
    public void SetToolbarType(int nViewType, int nLayoutStype){
		
    }
    public void SetGridheaderType(int nType,long nNativePtr){
    	if(nType == 2){
    		// The negative left margin pulls the image back over the title's right edge, and the
    		// title width returns to TOOLBAR_TEXT_WIDTH.
    		LP_CLICKABELIMG.width = TOOLBAR_IMG_WIDTH;
    		LP_CLICKABELIMG.leftMargin = -TOOLBAR_IMG_WIDTH;
    		LP_TEXT.width = TOOLBAR_TEXT_WIDTH;
    	}
    	else
    	{
    		LP_CLICKABELIMG.width = 0;
    		LP_CLICKABELIMG.rightMargin = 0;
    	}
    	// SetTopBarType reads this type through GetType(), so call this first when the title width
    	// should follow the visible buttons.
    	mTextView.SetType(nType,nNativePtr);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:设置可定制标题栏类型
	// 入参:int
	// 返回:无
	//
    public void SetTopBarType(int nType){
		//
		LP_ICON.width = 0;
		// Every button is collapsed first so only the chosen case's buttons show; LP_TEXT is not
		// reset, and LP_ICON is never given a width here, so the logo stays hidden.
		LP_BACKBTN.width = 0;
		LP_BACKBTN.leftMargin = 0;
		LP_ZDYBTN1.width = 0;
		LP_ZDYBTN1.leftMargin = 0;
		LP_ZDYBTN2.width = 0;
		LP_ZDYBTN2.leftMargin = 0;
		LP_FINDBTN.width = 0;
		LP_FINDBTN.rightMargin = 0;
		LP_MSGBTN.width = 0;
		LP_MSGBTN.rightMargin = 0;
		
		//
		LP_JYCXFRESHBTN.width = 0;
		LP_JYCXFRESHBTN.rightMargin = 0;
		//
		LP_FONTSIZEBTN.width = (0);
		LP_FONTSIZEBTN.rightMargin = 0;
		//
		switch(nType)
		{
			// Type 2 also restores both custom labels, so text changed by type 16 stays until a
			// type 2 call.
			case 2:
				mZdyBtn1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
				mZdyBtn2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("同步"));
				LP_ZDYBTN1.width = TOOLBAR_ZDYBTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 3:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 4:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 5:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FONTSIZEBTN.width = TOOLBAR_BTNFONTSIZE_WIDTH;
				break;
			case 6:
			case 7:
			case 10:
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 8:
			case 9:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 11:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 12:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FONTSIZEBTN.width = TOOLBAR_BTNFONTSIZE_WIDTH;
				break;
			case 13:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 14:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 15:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 16:
				// Relabels only the second custom button and shows it alone on the left chain.
				mZdyBtn2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("完成"));
				LP_ZDYBTN2.width = TOOLBAR_ZDYBTN_WIDTH;
				break;
			case 22:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 24:
			case 32:
				LP_BACKBTN.width = 0;
				break;
			case 33:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 34:
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case 38:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			// Types not listed leave every button hidden.
			default:
				break;
		}
		
		// Whatever width the case assigned, the refresh button ends hidden.
		LP_JYCXFRESHBTN.width = 0;
		
		// Margins are applied only to visible buttons, so hidden ones add no gap to their chain.
		if(LP_BACKBTN.width != 0)
		{
			LP_BACKBTN.leftMargin = MARGIN_LEFT;
		}
		if(LP_ZDYBTN1.width != 0)
		{
			LP_ZDYBTN1.leftMargin = MARGIN_LEFT;
		}
		if(LP_ZDYBTN2.width != 0)
		{
			LP_ZDYBTN2.leftMargin = MARGIN_LEFT;
		}
		if(LP_FINDBTN.width != 0)
		{
			LP_FINDBTN.rightMargin = MARGIN_RIGHT;
		}
		if(LP_MSGBTN.width != 0)
		{
			LP_MSGBTN.rightMargin = MARGIN_RIGHT;
		}
		//
		if(LP_JYCXFRESHBTN.width != 0)
		{
			LP_JYCXFRESHBTN.rightMargin = MARGIN_RIGHT;
		}
		//
		if(LP_FONTSIZEBTN.width != 0)
		{
			LP_FONTSIZEBTN.rightMargin = MARGIN_RIGHT;
		}
		// Example with width 720, rate 1, type 3: one side sums 0 + 55 + 0 + 0, the other 0 + 55 +
		// 0 + 0, the larger is 55, and the title gets 720 - 110 = 610; margins are not counted.
		if(mTextView.GetType() == 1)
		{
			int LeftWidth = LP_MSGBTN.width + LP_FINDBTN.width + LP_JYCXFRESHBTN.width + LP_FONTSIZEBTN.width;
			int RightWith = LP_ICON.width + LP_BACKBTN.width + LP_ZDYBTN1.width + LP_ZDYBTN2.width;
			int nOtherWidth = LeftWidth>RightWith?LeftWidth:RightWith;
			LP_TEXT.width = (tdxAppFuncs.getInstance().GetWidth() - nOtherWidth*2);
		}
    }
    //
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//功能:处理通知消息
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr) {
		switch(nMsgID){
		// Needs exactly two parameters, an int-typed (type 0) first and a type-3 second; otherwise
		// returns 0 and skips the superclass.
		case HandleMessage.TDXMSG_SETSLEJSON:
			if(param.getParamNum() != 2
				|| param.getParamTypeByNo(0) != 0
				|| param.getParamTypeByNo(1) != 3){
				return 0;
			}
			
			// Throws NumberFormatException when the first value is not numeric; the parsed number
			// is discarded.
			Integer.parseInt(param.getParamByNo(0));
			String szJson = param.getParamByNo(1);
			if( szJson == null ){
				// A null JSON string returns 0; otherwise control falls through to the superclass.
				return 0;
			}
			//
			break;
		case HandleMessage.TDXMSG_GHONCLICK:
			if(param.getParamNum() != 2 
					|| param.getParamTypeByNo(0) != 0	|| param.getParamTypeByNo(1) != 0){
					return 0;
				}
			
			// Both values must parse as ints or an exception is thrown; the results are not kept.
			Integer.parseInt(param.getParamByNo(0));
			Integer.parseInt(param.getParamByNo(1));
			break;
		case HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR:
			if(param.getParamNum() != 2
				|| param.getParamTypeByNo(0) != 0){
					return 0;
			}
			
			// A flag above 0 shows the popup; 0 or less hides it.
			int nShowFlag = Integer.parseInt(param.getParamByNo(0));
			if(nShowFlag > 0)
			{
				// Bar and popup are built only on the first show request and then reused.
				if(mZxgSynBar == null)
				{
					mZxgSynBar = new UIPhoneZxgSynToolBar(mContext);
					mZxgSynBar.mViewType = UIViewManage.UIViewDef.UIVIEW_ZXGSYNBAR;
					View tmpView = mZxgSynBar.InitView(mHandler, mContext);
					//
					if( mZxgSynPW == null ){
						// The popup is sized to the main view width by the top bar height and is
						// created focusable.
						mZxgSynPW = new PopupWindow(tmpView,tdxAppFuncs.getInstance().GetMainViewWidth(),tdxAppFuncs.getInstance().GetTopBarHeight(),true);
						mZxgSynPW.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_secmenu"));
						//
						mZxgSynPW.setOnDismissListener(new OnDismissListener() {
							public void onDismiss() {
							}
						});
					}
					
					mZxgSynPW.setContentView(tmpView);
				}
				
				// Shows below mlayout, so InitView must have run first; a popup already showing is
				// left alone.
				if( ! mZxgSynPW.isShowing() ){
					mZxgSynPW.showAsDropDown(mlayout);
					mZxgSynPW.update();
				}
			}
			else{
				// A hide request before any show finds mZxgSynPW null and does nothing.
				if(mZxgSynPW != null && mZxgSynPW.isShowing()) 
				{
					mZxgSynPW.dismiss();
				}
			}
			
			break;
		default:
			break;
		}
		
		// Every case that does not return early, and every other message, ends here with the
		// superclass result.
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}
}
