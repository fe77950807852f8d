/*
 * Builds a tablet top toolbar on a RelativeLayout and rearranges one fixed set of views for each
 * screen type. The constructor creates the logo and every button once, and each button's listener
 * forwards to ProcessBtnClick, which branches on the view id. InitView must run before
 * SetToolbarType, initNormalStyle or SetTopBarPortrait, because they all use mlayout and the sub
 * and main title layouts that InitView creates. The normal style splits the bar into a left sub
 * area and a right main area; the other styles place buttons straight into mlayout. Clicks become
 * Handler messages or a trade action, and the title button's effect depends on a static action
 * mode that SetTitleBtnInfo sets.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIPadTopBar extends UITopBar{
	
	// 元素的ID.
	private static final int TOOLBAR_ICON = 1;
	/**
	 * Besides being the keys of the ProcessBtnClick switch, these ids are the anchors that the
	 * LEFT_OF rules name, so two views placed in the same container need different ids.
	 */
	private static final int TOOLBAR_FRESH = 2;
	private static final int TOOLBAR_F10		= 3;
	private static final int TOOLBAR_SDJY		= 4;
	private static final int TOOLBAR_SUBMAX	= 5;
	private static final int TOOLBAR_TITLEBTN	= 6;
	private static final int TOOLBAR_PYXG		= 7;
	private static final int TOOLBAR_MAINMAX	= 8;
	private static final int TOOLBAR_SUBLAYOUT	= 9;
	private static final int TOOLBAR_MAINLAYOUT	= 10;
	private static final int TOOLBAR_RESTORE	= 11;
	private static final int TOOLBAR_FORWARD	= 12;
	private static final int TOOLBAR_BACK		= 13;
	private static final int TOOLBAR_WEBFRESH	= 14;
	private static final int TOOLBAR_SCREEN	= 161;
	private static final int TOOLBAR_XGZX		= 162;	//相关资讯.
	private static final int TOOLBAR_WEBCLOSE	= 163;	//关闭按钮
	
	// 元素宽度.
	private static int LOGO_WIDTH		= 150;
	/**
	 * Widths are design values that AutoAdjust scales once, in place, because the fields are
	 * static and not final; with a horizontal rate of 1.5, FRESH_WIDTH 70 becomes 105. XGZX_WIDTH
	 * starts at 0 and stays 0 under any rate.
	 */
	private static int FRESH_WIDTH		= 70;
	private static int F10_WIDTH			= 70;
	private static int SDJY_WIDTH			= 100;
	private static int XGZX_WIDTH			= 0;
	private static int SUBMAX_WIDTH		= 45;
	private static int TITLEBTN_WIDTH		= 90;
	private static int PYXG_WIDTH			= 125;
	private static int MAINMAX_WIDTH		= 45;
	private static int RESTORE_WIDTH		= 45;
	private static int FORWARD_WIDTH		= 70;
	private static int BACK_WIDTH			= 70;
	private static int WEBFRESH_WIDTH	= 70;
	private static int SCREEN_WIDTH		= 70;
	private static int WEBCLOSE_WIDTH	= 70;
	// 宽度是否已按比例调整.
	private static boolean mWidthAdjusted = false;
	
	// 间距.
	private static final int MARGIN_LEFT	= 5;
	/**
	 * Margins are raw pixel values and AutoAdjust does not scale them; text buttons get them,
	 * while the logo and the max and restore buttons are placed without margins.
	 */
	private static final int MARGIN_RIGHT	= 5;
	private static final int MARGIN_TOP	= 2;
	private static final int MARGIN_BOTTOM	= 2;
	
	/**
	 * Modes for the title button. SetTitleBtnInfo turns any value outside 2 to 5 into NONE, and no
	 * ProcessBtnClick branch handles NONE, so in that mode a tap does nothing.
	 */
	public static final int UITOPBAR_TITLEBTNACTION_NONE 		= 1;
	public static final int UITOPBAR_TITLEBTNACTION_SELSC 	= 2;
	public static final int UITOPBAR_TITLEBTNACTION_ROLLSCREEN = 3;
	public static final int UITOPBAR_TITLEBTNACTION_ZXGEDIT	= 4;
	public static final int UITOPBAR_TITLEBTNACTION_ZXG		= 5;
	
	/**
	 * Static, so every instance shares one mode. The start value ZXGEDIT matches the button's
	 * first label "编辑" set in the constructor.
	 */
	private static int mTitleBtnAction = UITOPBAR_TITLEBTNACTION_ZXGEDIT;
	
	protected ImageView 	mImageIcon 			= null;
	protected tdxButton	 mImageFresh		= null;
	protected tdxButton	 mImageF10			= null;
	protected tdxButton	 mImageSdjy			= null;
	protected tdxButton	 mImageXgzx			= null;
	protected tdxButton	 mImageSubMax		= null;
	protected tdxButton	 mImageTitleBtn		= null;
	protected tdxButton	 mImagePyxg			= null;
	protected tdxButton	 mImageMainMax		= null;
	protected tdxButton	 mImageRestore		= null;
	protected tdxButton	 mImageForward		= null;
	protected tdxButton	 mImageBack			= null;
	protected tdxButton	 mImageWebFresh		= null;
	protected tdxButton	 mImageScreen		= null;
	protected tdxButton 	mImageWebClose		= null;
	/**
	 * The max buttons set this to true and the restore button sets it to false.
	 */
	private boolean 		mMaxStat			=false;
	
	/**
	 * InitView builds LP_Sub and LP_Main and attaches them to the two title layouts.
	 */
	protected LayoutParams LP_Sub = null;
	protected LayoutParams LP_Main = null;
	protected LayoutParams LP_Full = null;
	
	/**
	 * These two layouts hold children only in the normal style; every other style empties them and
	 * puts the buttons straight into mlayout.
	 */
	protected RelativeLayout mSubTitleLayout = null;
	protected RelativeLayout mMainTitleLayout = null;
	protected RelativeLayout mFullTitleLayout = null;

	private PopupWindow popupWindow;
	/**
	 * Creates every view up front but attaches none of them; InitView and the layout methods
	 * attach them later. Later layouts move these same objects between containers and never create
	 * new ones.
	 */
	public UIPadTopBar(Context context, Handler aHandler) {
		super (context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPadTopBar";

	

		// Scales the shared width fields before any layout reads them; after the first instance
		// the guard makes this call return at once.
		AutoAdjust();
		//logo图标
		mImageIcon = new ImageView(context);
		mImageIcon.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("top_logo"));
		mImageIcon.setId(TOOLBAR_ICON);
		
		//转屏
		mImageScreen = new tdxButton(context);
		mImageScreen.setId(TOOLBAR_SCREEN);
		// Only this label goes through ConvertJT2FT; the other labels are set exactly as written.
		mImageScreen.setText(tdxAppFuncs.getInstance().ConvertJT2FT("转屏"));
		// Hides the default button background by setting its alpha to 0; SetResName then gives the
		// normal and pressed resource names used for this button.
		mImageScreen.getBackground().setAlpha(0);
		mImageScreen.SetResName("textbutton",
				"textbutton_p");
		// Each listener only forwards the view, so the id set just above is what decides the click
		// behaviour.
		mImageScreen.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);
			}
			
		});
		//刷新
		mImageFresh = new tdxButton(context);
		mImageFresh.setId(TOOLBAR_FRESH);
		mImageFresh.setText("刷新");
		mImageFresh.getBackground().setAlpha(0);
		mImageFresh.SetResName("textbutton",
				"textbutton_p");
		mImageFresh.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);
			}
			
		});
		
		mImageF10 = new tdxButton(context);
		mImageF10.setId(TOOLBAR_F10);
		mImageF10.setText("F10");
		mImageF10.getBackground().setAlpha(0);
		mImageF10.SetResName("textbutton",
				"textbutton_p");
		mImageF10.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageSdjy = new tdxButton(context);
		mImageSdjy.setId(TOOLBAR_SDJY);
		mImageSdjy.setText("闪电交易");
		mImageSdjy.getBackground().setAlpha(0);
		mImageSdjy.SetResName("textbutton",
				"textbutton_p");
		mImageSdjy.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageXgzx = new tdxButton(context);
		mImageXgzx.setId(TOOLBAR_XGZX);
		mImageXgzx.setText("相关资讯");
		mImageXgzx.getBackground().setAlpha(0);
		mImageXgzx.SetResName("textbutton",
				"textbutton_p");
		mImageXgzx.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageSubMax = new tdxButton(context);
		mImageSubMax.setId(TOOLBAR_SUBMAX);
		mImageSubMax.getBackground().setAlpha(0);
		// No text; the normal and pressed image resources are the only thing this max button
		// shows.
		mImageSubMax.SetResName("pad_large_normal",
				"pad_large_pressed");
		mImageSubMax.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);
			}	
		});
		
		mImageTitleBtn	= new tdxButton(context);
		mImageTitleBtn.setId(TOOLBAR_TITLEBTN);
		// The label "编辑" goes with the start mode ZXGEDIT; the ZXGEDIT and ZXG click branches
		// change label and mode together so the two stay in step.
		mImageTitleBtn.setText("编辑");
		mImageTitleBtn.getBackground().setAlpha(0);
		mImageTitleBtn.SetResName("textbutton",
				"textbutton_p");
		mImageTitleBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImagePyxg = new tdxButton(context);
		mImagePyxg.setId(TOOLBAR_PYXG);
		// The escaped backslash puts a single backslash character into the label.
		mImagePyxg.setText("拼音\\代码");
		mImagePyxg.getBackground().setAlpha(0);
		mImagePyxg.SetResName("pad_find_normal",
				"pad_find_pressed");
		mImagePyxg.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageMainMax = new tdxButton(context);
		mImageMainMax.setId(TOOLBAR_MAINMAX);
		mImageMainMax.getBackground().setAlpha(0);
		mImageMainMax.SetResName("pad_large_normal",
				"pad_large_pressed");
		mImageMainMax.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);
			}	
		});
		
		mImageRestore = new tdxButton(context);
		mImageRestore.setId(TOOLBAR_RESTORE);
		mImageRestore.getBackground().setAlpha(0);
		// The restore button uses the small image pair, while the two max buttons share the large
		// pair.
		mImageRestore.SetResName("pad_small_normal","pad_small_pressed");
		mImageRestore.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);
			}	
		});
		
		mImageForward = new tdxButton(context);
		mImageForward.setId(TOOLBAR_FORWARD);
		mImageForward.setText("前进 ");
		mImageForward.getBackground().setAlpha(0);
		mImageForward.SetResName("textbutton",
				"textbutton_p");
		mImageForward.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageBack = new tdxButton(context);
		mImageBack.setId(TOOLBAR_BACK);
		mImageBack.setText("后退");
		mImageBack.getBackground().setAlpha(0);
		mImageBack.SetResName("textbutton",
				"textbutton_p");
		mImageBack.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		mImageWebFresh = new tdxButton(context);
		mImageWebFresh.setId(TOOLBAR_WEBFRESH);
		mImageWebFresh.setText("刷新");
		mImageWebFresh.getBackground().setAlpha(0);
		mImageWebFresh.SetResName("textbutton",
				"textbutton_p");
		mImageWebFresh.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
		
		//关闭
		mImageWebClose = new tdxButton(context);
		mImageWebClose.setId(TOOLBAR_WEBCLOSE);
		mImageWebClose.setText("关闭");
		mImageWebClose.getBackground().setAlpha(0);
		mImageWebClose.SetResName("textbutton",
				"textbutton_p");
		mImageWebClose.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ProcessBtnClick(v);				
			}			
		} );
	}
	
	/**
	 * Scales each width by the horizontal rate, and the int cast truncates: 45 × 1.33 = 59.85
	 * gives 59. The static flag limits this to one run per process. Without it, each new toolbar
	 * would scale the already scaled values again, so 70 at rate 1.5 would become 105 and then
	 * 157.
	 */
	protected void AutoAdjust(){
		if (mWidthAdjusted) {
			return;
		}
		mWidthAdjusted = true;
		tdxAppFuncs.getInstance().GetVRate();
        float fHRate = tdxAppFuncs.getInstance().GetHRate();
        LOGO_WIDTH = (int)(LOGO_WIDTH * fHRate);
        FRESH_WIDTH = (int)(FRESH_WIDTH * fHRate);
        F10_WIDTH = (int)(F10_WIDTH * fHRate);
        SDJY_WIDTH = (int)(SDJY_WIDTH * fHRate);
        XGZX_WIDTH = (int)(XGZX_WIDTH * fHRate);
        SUBMAX_WIDTH= (int)(SUBMAX_WIDTH	* fHRate);
        TITLEBTN_WIDTH= (int)(TITLEBTN_WIDTH	* fHRate);
        PYXG_WIDTH= (int)(PYXG_WIDTH	* fHRate);
        MAINMAX_WIDTH= (int)(MAINMAX_WIDTH	* fHRate);
        RESTORE_WIDTH= (int)(RESTORE_WIDTH	* fHRate);
        FORWARD_WIDTH= (int)(FORWARD_WIDTH	* fHRate);
        BACK_WIDTH= (int)(BACK_WIDTH	* fHRate);
        WEBFRESH_WIDTH= (int)(WEBFRESH_WIDTH	* fHRate);
        SCREEN_WIDTH= (int)(SCREEN_WIDTH	* fHRate);
        WEBCLOSE_WIDTH= (int)(WEBCLOSE_WIDTH	* fHRate);
     
	}

	/**
	 * Each call makes a new mlayout, registers it through SetShowView and rebuilds the sub and
	 * main containers before applying the normal style, so views from an earlier call are not
	 * reused.
	 */
	@Override
	public View InitView(Handler ahandler,Context context) {

		super.InitView(ahandler,context);
		mHandler = ahandler;
		mlayout = new RelativeLayout(context);
		SetShowView(mlayout);
		
		mSubTitleLayout = new RelativeLayout(context);
		mSubTitleLayout.setId(TOOLBAR_SUBLAYOUT);
		mMainTitleLayout = new RelativeLayout(context);
		mMainTitleLayout.setId(TOOLBAR_MAINLAYOUT);
		// The sub area asks for MATCH_PARENT width, but ALIGN_PARENT_LEFT plus LEFT_OF the main
		// area limits it to the space left of the main area. For a 1280 px bar with a main width
		// of 800, the sub area gets 480.
		LP_Sub = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		LP_Sub.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_Sub.addRule(RelativeLayout.LEFT_OF,mMainTitleLayout.getId());
		
		// The main area's width comes from GetMainViewWidth and it is pinned to the right edge, so
		// it lines up with the main view under it.
		LP_Main = new LayoutParams(tdxAppFuncs.getInstance().GetMainViewWidth(),LayoutParams.MATCH_PARENT);
		LP_Main.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		mSubTitleLayout.setLayoutParams(LP_Sub);
		mMainTitleLayout.setLayoutParams(LP_Main);
		// Needs both title layouts created above; called before they exist, it would hit null
		// references.
		initNormalStyle();
		return mlayout;
	}

	/**
	 * With nLayoutStype 1 the bar goes back to the split normal style, except for HQZX, which
	 * always gets its own layout. Every other combination picks a flat layout by view type. Each
	 * branch clears all three containers before adding, because the same button objects move
	 * between parents.
	 */
	@Override
	public void SetToolbarType(int nViewType,int nLayoutStype) {
		
		super.SetToolbarType(nViewType,nLayoutStype);

		// Declared outside the switch but assigned only in the ZXSY path of the web branch.
		LayoutParams LP_WebClose = null;
		if(  nLayoutStype == 1 && nViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX)
		{
			initNormalStyle();
		}
		else
		{
			switch( nViewType )
			{
			// Builds a chain from the right: Restore sits at the right edge, Pyxg left of Restore,
			// Xgzx left of Pyxg, Sdjy left of Xgzx, F10 left of Sdjy and Fresh left of F10; the
			// logo sits at the left edge.
			case UIViewManage.UIViewDef.UIVIEW_VIEW_PADRCIHHQ:
			{
				LayoutParams LP_Logo 		= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				
				LayoutParams LP_Fresh 	= new LayoutParams(FRESH_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Fresh.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Fresh.addRule(RelativeLayout.LEFT_OF,mImageF10.getId());
				
				LayoutParams LP_F10	= new LayoutParams(F10_WIDTH,LayoutParams.MATCH_PARENT);
				LP_F10.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_F10.addRule(RelativeLayout.LEFT_OF,mImageSdjy.getId());
				
				LayoutParams LP_Sdjy	= new LayoutParams(SDJY_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Sdjy.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Sdjy.addRule(RelativeLayout.LEFT_OF,mImageXgzx.getId());
				
				LayoutParams LP_Xgzx	= new LayoutParams(XGZX_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Xgzx.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Xgzx.addRule(RelativeLayout.LEFT_OF,mImagePyxg.getId());
				
				LayoutParams LP_Pyxg	= new LayoutParams(PYXG_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Pyxg.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Pyxg.addRule(RelativeLayout.LEFT_OF,mImageRestore.getId());
				
				LayoutParams LP_Restore = new LayoutParams(RESTORE_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Restore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				
				// The buttons must leave their old parents before they are added here; Android's
				// addView throws IllegalStateException for a view that already has a parent.
				mSubTitleLayout.removeAllViews();
				mMainTitleLayout.removeAllViews();
				mlayout.removeAllViews();
				mlayout.addView(mImageIcon,LP_Logo);
				mlayout.addView(mImageFresh,LP_Fresh);
				mlayout.addView(mImageF10,LP_F10);
				mlayout.addView(mImageSdjy,LP_Sdjy);
				mlayout.addView(mImageXgzx,LP_Xgzx);
				mlayout.addView(mImagePyxg,LP_Pyxg);
				mlayout.addView(mImageRestore,LP_Restore);
				mlayout.requestLayout();
				// Flat layouts use the full background, while the split normal style uses
				// pad_topbar_bkg.
				mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg_full"));
			}
			break;
			
			// Web style: Forward sits left of Back and Back sits left of WebFresh. WebFresh is
			// either at the right edge or, for ZXSY, just left of a close button pinned to the
			// right edge.
			case UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY:
			case UIViewManage.UIViewDef.UIVIEW_VIEW_ZSSERWEB:
			case UIViewManage.UIViewDef.UIVIEW_VIEW_ZSCFJHWEB:
			{
				LayoutParams LP_Logo = new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				
				LayoutParams LP_Forword	= new LayoutParams(FORWARD_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Forword.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Forword.addRule(RelativeLayout.LEFT_OF,mImageBack.getId());
				
				LayoutParams LP_Back = new LayoutParams(BACK_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Back.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Back.addRule(RelativeLayout.LEFT_OF,mImageWebFresh.getId());
				
				// bXgzx is true exactly when the type is ZXSY, so both later checks come down to
				// nViewType being ZXSY; for the two web types the refresh button ends the row.
				boolean bXgzx = false;
				if( nViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY )
				{
					bXgzx = true;
				}
				
				LayoutParams LP_WebFresh = null;
				if(nViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY && bXgzx )
				{
					LP_WebFresh	= new LayoutParams(WEBFRESH_WIDTH,LayoutParams.MATCH_PARENT);
					LP_WebFresh.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
					LP_WebFresh.addRule(RelativeLayout.LEFT_OF,mImageWebClose.getId());
					
					LP_WebClose	= new LayoutParams(WEBFRESH_WIDTH,LayoutParams.MATCH_PARENT);
					LP_WebClose.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
					LP_WebClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				}
				else
				{
					LP_WebFresh	= new LayoutParams(WEBFRESH_WIDTH,LayoutParams.MATCH_PARENT);
					LP_WebFresh.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
					LP_WebFresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				}
				
				mSubTitleLayout.removeAllViews();
				mMainTitleLayout.removeAllViews();
				mlayout.removeAllViews();
				mlayout.addView(mImageIcon,LP_Logo);
				mlayout.addView(mImageForward,LP_Forword);
				mlayout.addView(mImageBack,LP_Back);
				mlayout.addView(mImageWebFresh,LP_WebFresh);
				// Only ZXSY adds the close button, matching the layout params built for it above.
				if(nViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY && bXgzx )
				{
					mlayout.addView(mImageWebClose,LP_WebClose);
				}

				mlayout.requestLayout();
				mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg_full"));
				
			}
			break;

			// Trade style: the logo and the restore button for both types; the title button,
			// placed left of restore, appears only for JYWEBVIEW.
			case UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW:
			case UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYCX:
			{
				//TOP布局
				//-----------------------------------------------------------------------------------------------
				LayoutParams LP_Logo 		= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				
				LayoutParams LP_TitleBtn 	= new LayoutParams(TITLEBTN_WIDTH,LayoutParams.MATCH_PARENT);
				LP_TitleBtn.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_TitleBtn.addRule(RelativeLayout.LEFT_OF,mImageRestore.getId());
				
				LayoutParams LP_Restore = new LayoutParams(RESTORE_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Restore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				
				mSubTitleLayout.removeAllViews();
				mMainTitleLayout.removeAllViews();
				mlayout.removeAllViews();
				mlayout.addView(mImageIcon, LP_Logo);
				if (nViewType == UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW ) {
					mlayout.addView(mImageTitleBtn,LP_TitleBtn);
				}
				mlayout.addView(mImageRestore,LP_Restore);
				mlayout.requestLayout();
				mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg_full"));
			}
			break;
				
			// Also reached when nLayoutStype is 1, because of the exclusion in the first check. It
			// shows only the logo and the search button at the right edge.
			case UIViewManage.UIViewDef.UIVIEW_VIEW_HQZX:
			{
				LayoutParams LP_Logo 	= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				
				LayoutParams LP_Pyxg	= new LayoutParams(PYXG_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Pyxg.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Pyxg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
				
				mSubTitleLayout.removeAllViews();
				mMainTitleLayout.removeAllViews();
				mlayout.removeAllViews();
				mlayout.addView(mImageIcon, LP_Logo);
				mlayout.addView(mImagePyxg, LP_Pyxg);
				mlayout.requestLayout();
				mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg_full"));
			}
			break;

			// Every other view type gets the same right-to-left chain as PADRCIHHQ but without the
			// Fresh button, so F10 is the leftmost button of the chain.
			default:
			{
				//TOP布局
				//-----------------------------------------------------------------------------------------------
				LayoutParams LP_Logo 		= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				
				LayoutParams LP_F10	= new LayoutParams(F10_WIDTH,LayoutParams.MATCH_PARENT);
				LP_F10.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_F10.addRule(RelativeLayout.LEFT_OF,mImageSdjy.getId());
				
				LayoutParams LP_Sdjy	= new LayoutParams(SDJY_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Sdjy.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Sdjy.addRule(RelativeLayout.LEFT_OF,mImageXgzx.getId());
				
				LayoutParams LP_Xgzx	= new LayoutParams(XGZX_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Xgzx.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Xgzx.addRule(RelativeLayout.LEFT_OF,mImagePyxg.getId());
				
				LayoutParams LP_Pyxg	= new LayoutParams(PYXG_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Pyxg.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
				LP_Pyxg.addRule(RelativeLayout.LEFT_OF,mImageRestore.getId());
				
				LayoutParams LP_Restore = new LayoutParams(RESTORE_WIDTH,LayoutParams.MATCH_PARENT);
				LP_Restore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				
				mSubTitleLayout.removeAllViews();
				mMainTitleLayout.removeAllViews();
				mlayout.removeAllViews();
				mlayout.addView(mImageIcon,LP_Logo);
				mlayout.addView(mImageF10,LP_F10);
				mlayout.addView(mImageSdjy,LP_Sdjy);
				mlayout.addView(mImageXgzx,LP_Xgzx);
				mlayout.addView(mImagePyxg,LP_Pyxg);
				mlayout.addView(mImageRestore,LP_Restore);
				mlayout.requestLayout();
				mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg_full"));
				
			}
			break;
			}
		}
	}
	
	/**
	 * Split style. The sub area holds the logo on the left and a chain from the right: SubMax,
	 * then Xgzx, Sdjy, F10 and Fresh. The main area holds the title button on its left and MainMax
	 * on its right, with Pyxg left of MainMax.
	 */
	protected void initNormalStyle(){
		//LOGO.
		LayoutParams LP_Logo 		= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		
		// 转屏.
		LayoutParams LP_Screen 	= new LayoutParams(SCREEN_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Screen.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_Screen.addRule(RelativeLayout.LEFT_OF,mImageFresh.getId());
		
		//刷新.
		LayoutParams LP_Fresh 	= new LayoutParams(FRESH_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Fresh.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_Fresh.addRule(RelativeLayout.LEFT_OF,mImageF10.getId());
		
		//F10
		LayoutParams LP_F10	= new LayoutParams(F10_WIDTH,LayoutParams.MATCH_PARENT);
		LP_F10.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_F10.addRule(RelativeLayout.LEFT_OF,mImageSdjy.getId());
		
		//闪电交易.
		LayoutParams LP_Sdjy	= new LayoutParams(SDJY_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Sdjy.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_Sdjy.addRule(RelativeLayout.LEFT_OF,mImageXgzx.getId());
		
		//相关资讯.
		LayoutParams LP_Xgzx	= new LayoutParams(XGZX_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Xgzx.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_Xgzx.addRule(RelativeLayout.LEFT_OF,mImageSubMax.getId());
		
		//最大化.
		LayoutParams LP_SubMax 	= new LayoutParams(SUBMAX_WIDTH,LayoutParams.MATCH_PARENT);
		LP_SubMax.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		//左按钮.
		LayoutParams LP_TitleBtn 	= new LayoutParams(TITLEBTN_WIDTH,LayoutParams.MATCH_PARENT);
		LP_TitleBtn.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_TitleBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		
		//拼音选股.
		LayoutParams LP_Pyxg	= new LayoutParams(PYXG_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Pyxg.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_Pyxg.addRule(RelativeLayout.LEFT_OF,mImageMainMax.getId());

		//最大化.
		LayoutParams LP_MainMax = new LayoutParams(MAINMAX_WIDTH,LayoutParams.MATCH_PARENT);
		LP_MainMax.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		// Clears all three containers first so that views left in mlayout by a flat style can be
		// added to the title layouts without a parent clash.
		mSubTitleLayout.removeAllViews();
		mMainTitleLayout.removeAllViews();
		mlayout.removeAllViews();
		mSubTitleLayout.addView(mImageIcon,LP_Logo);
		mSubTitleLayout.addView(mImageFresh,LP_Fresh);
		mSubTitleLayout.addView(mImageF10,LP_F10);
		mSubTitleLayout.addView(mImageSdjy,LP_Sdjy);
		mSubTitleLayout.addView(mImageXgzx,LP_Xgzx);
		mSubTitleLayout.addView(mImageSubMax,LP_SubMax);
		mMainTitleLayout.addView(mImageTitleBtn,LP_TitleBtn);
		mMainTitleLayout.addView(mImagePyxg,LP_Pyxg);
		mMainTitleLayout.addView(mImageMainMax,LP_MainMax);
		// Added without params, so addView keeps the LayoutParams that InitView already set on the
		// two layouts, which holds the left and right split.
		mlayout.addView(mSubTitleLayout);
		mlayout.addView(mMainTitleLayout);
		mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("pad_topbar_bkg"));
	}
	
	/**
	 * Portrait keeps only the logo on the left and the title button on the right. The background
	 * is not set here, so the last one applied stays.
	 */
	private void initPortraitType(){
		//TOP布局
		//-----------------------------------------------------------------------------------------------
		LayoutParams LP_Logo 		= new LayoutParams(LOGO_WIDTH,LayoutParams.MATCH_PARENT);
		LP_Logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		
		LayoutParams LP_TitleBtn 	= new LayoutParams(TITLEBTN_WIDTH,LayoutParams.MATCH_PARENT);
		LP_TitleBtn.setMargins(MARGIN_LEFT,MARGIN_TOP,MARGIN_RIGHT,MARGIN_BOTTOM);
		LP_TitleBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		
		mSubTitleLayout.removeAllViews();
		mMainTitleLayout.removeAllViews();
		mlayout.removeAllViews();
		mlayout.addView(mImageIcon, LP_Logo);
		mlayout.addView(mImageTitleBtn, LP_TitleBtn);
		mlayout.requestLayout();
	}

	@Override
	public void SetTopBarPortrait() {
		initPortraitType();
	}
	
	/**
	 * Reuses one Message, amsg, for the branches that send a single message. Branches that send
	 * more than one create their own, since a Message can be queued only once at a time.
	 */
	private void ProcessBtnClick( View v )
	{
		Message amsg = new Message();
		switch(v.getId())
    	{
       	case TOOLBAR_SUBMAX:
       	{
       		// Records the maximized state before asking the handler to maximize the sub view;
       		// restore clears it again.
       		mMaxStat=true;
        	amsg.what = HandleMessage.TDXMSG_MAXSUBVIEW;
       		mHandler.sendMessage(amsg);
        	
       	}
       	break;
       	
       	case TOOLBAR_SDJY:
       	{
       		// If no trade login exists (IsJyLogin(-1)), it runs only the login action. Otherwise
       		// it runs the buy order action with the "sdjy" flag set in the same Bundle.
       		JyFuncManage jyManage = new JyFuncManage(mContext);
			Bundle data = new Bundle();
			// 登陆
			if(!tdxAppFuncs.getInstance().IsJyLogin(-1)) {
				jyManage.ProcessJyAction("TM_LOGIN", null, data);
			}
			else {
				// 默认买入.
				data.putBoolean("sdjy", true);
				jyManage.ProcessJyAction("TM_MRWT", null, data);
			}
       	}
       	break;
       	
       	case TOOLBAR_SCREEN:
       	{
        	amsg.what = HandleMessage.TDXMSG_SETORIENTATION;
        	amsg.arg1 = 12;
       		mHandler.sendMessage(amsg);
       	}
       	break;
       	
       	case TOOLBAR_XGZX:
       	{
    		// Sends two messages in order to the same handler: first clear the bottom bar focus,
    		// then open the ZXSY view with arg2 2. The handler queue delivers them in that order.
    		Message msg1 = new Message();
    		msg1.what = HandleMessage.TDXMSG_UNSETBOTTOMBARFOCUSBTN;
    		mHandler.sendMessage(msg1);
    		Message msg2 = new Message();
    		msg2.what = HandleMessage.TDXMSG_OPENVIEW;
    		msg2.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXSY;
    		msg2.arg2 = 2;
    		mHandler.sendMessage(msg2);
       	}
       	break;
       	
       	case TOOLBAR_TITLEBTN:
       	{
       		// SELSC has an empty branch, so a tap does nothing in that mode.
       		if (mTitleBtnAction == UITOPBAR_TITLEBTNACTION_SELSC) {
       			
       		} else if(mTitleBtnAction == UITOPBAR_TITLEBTNACTION_ROLLSCREEN) {
       			// 横屏、竖屏
       			amsg.what = HandleMessage.TDXMSG_SETORIENTATION;
       			// The orientation value sent depends on whether the screen is in landscape now, so
       			// repeated taps alternate between the two values.
       			int orientation = tdxAppFuncs.getInstance().isLandscape() ? 10 : 11;
       			amsg.arg1 = orientation;
       			mHandler.sendMessage(amsg);
       		} else if(mTitleBtnAction == UITOPBAR_TITLEBTNACTION_ZXGEDIT) {
       			// ZXGEDIT and ZXG toggle each other. Each restores the layout, opens PADPMMAX with
       			// arg2 4 and a "hqmode" extra (3 from edit, 1 from watchlist), then swaps the
       			// label and mode. Two taps bring the button back to "编辑".
       			Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_RESTORELAYOUT;
				mHandler.sendMessage(msg);
				
				msg = new Message();
	    		msg.what = HandleMessage.TDXMSG_OPENVIEW;
	    		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PADPMMAX;
	    		msg.arg2 = 4;
	    		Bundle data = new Bundle();
				data.putInt("hqmode", 3);
				msg.setData(data);
	       		mHandler.sendMessage(msg);
				
	       		// Updating the mode after sending means the next tap takes the opposite branch.
	       		SetTitleBtnInfo("自选股", UITOPBAR_TITLEBTNACTION_ZXG);
       		} else if(mTitleBtnAction == UITOPBAR_TITLEBTNACTION_ZXG) {
       			Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_RESTORELAYOUT;
				mHandler.sendMessage(msg);
				
				msg = new Message();
	    		msg.what = HandleMessage.TDXMSG_OPENVIEW;
	    		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PADPMMAX;
	    		msg.arg2 = 4;
	    		Bundle data = new Bundle();
				data.putInt("hqmode", 1);
				msg.setData(data);
	       		mHandler.sendMessage(msg);
	       		
	       		SetTitleBtnInfo("编辑", UITOPBAR_TITLEBTNACTION_ZXGEDIT);
       		}
       	}
       	break;
      
       	case TOOLBAR_MAINMAX:
       	{
       		mMaxStat=true;
        	amsg.what = HandleMessage.TDXMSG_MAXMAINVIEW;
       		mHandler.sendMessage(amsg);	
       	}
       	break;
       		
       	case TOOLBAR_RESTORE:
       	{

       		mMaxStat=false;
        	amsg.what = HandleMessage.TDXMSG_RESTORELAYOUT;
       		mHandler.sendMessage(amsg);	
       	}
       	break;
       	
       	case TOOLBAR_BACK:
       	{
       		// Back, forward and refresh all send TDXMSG_OPSYWEBVIEW; arg1 picks the action: back
       		// 2, forward 1, refresh 3.
       		amsg.what = HandleMessage.TDXMSG_OPSYWEBVIEW;
       		amsg.arg1 = 2;
       		mHandler.sendMessage(amsg);	
       	}
       	break;
       	
       	case TOOLBAR_FORWARD:
       	{
       		amsg.what = HandleMessage.TDXMSG_OPSYWEBVIEW;
       		amsg.arg1 = 1;
       		mHandler.sendMessage(amsg);	
       	}
       	break;
		case TOOLBAR_WEBFRESH:
		{
			amsg.what = HandleMessage.TDXMSG_OPSYWEBVIEW;
			amsg.arg1 = 3;
			mHandler.sendMessage(amsg);	
		}
		break;
		case TOOLBAR_WEBCLOSE:
       	{
       		// The close button asks the handler for a soft back step and does not close a view
       		// directly.
       		amsg.what = HandleMessage.TDXMSG_SOFTBACK;
       		mHandler.sendMessage(amsg);
       	}
       	break;
       	
       	case TOOLBAR_PYXG:
       	{
       	    // 弹出拼音选股框.
       		 if(popupWindow != null && !popupWindow.isShowing()){
				 // Shows the search popup only when one is set and not already on screen. The
				 // button label is cleared before the popup drops down 5 px below it and is not
				 // set back in this method.
				 mImagePyxg.setText("");
 	            popupWindow.showAsDropDown(mImagePyxg, 0, 5);
 	            popupWindow.update();
 	        }
       	}
       	break;
       	
       	default:
       		break;
    	}
	}

	/**
	 * A null text keeps the current label and changes only the mode. Because mTitleBtnAction is
	 * static, the new mode applies to the title button of every instance.
	 */
	@Override
	public void SetTitleBtnInfo( String szText ,int nAction )
	{
		if( szText != null )
		{
			mImageTitleBtn.setText(szText);
		}
		switch(nAction)
		{
			case UITOPBAR_TITLEBTNACTION_SELSC:
			{
				mTitleBtnAction = UITOPBAR_TITLEBTNACTION_SELSC;
			}
			break;
			
			case UITOPBAR_TITLEBTNACTION_ROLLSCREEN:
			{
				mTitleBtnAction = UITOPBAR_TITLEBTNACTION_ROLLSCREEN;
			}
			break;
			
			case UITOPBAR_TITLEBTNACTION_ZXGEDIT:
			{
				mTitleBtnAction = UITOPBAR_TITLEBTNACTION_ZXGEDIT;
			}
			break;
			
			case UITOPBAR_TITLEBTNACTION_ZXG:
			{
				mTitleBtnAction = UITOPBAR_TITLEBTNACTION_ZXG;
			}
			break;
			
			default:
			{
				mTitleBtnAction = UITOPBAR_TITLEBTNACTION_NONE;
			}
			break;
		}
	}
	
	/**
	 * Adds nothing of its own to exit; all cleanup is left to the base class.
	 */
	@Override
	public void ExitView()
	{
		super.ExitView();

	}

}
