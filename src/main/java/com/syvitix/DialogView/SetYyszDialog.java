/*
 * Builds a two-row settings screen for choosing between simplified and traditional Chinese
 * display, driven by the shared flag read through IsFtVersion. The constructor captures sizes and
 * theme colors. InitView must run next, since it creates every view that ResetView later touches.
 * Tapping the row that is not already current flips the flag, writes UseFt as 0 or 1 to
 * syscfg.json through the root view, and calls ResetView. ResetView clears search records,
 * re-reads colors, moves the check mark, refreshes the top bar, bottom bar and frame cache, then
 * leaves through ExitByGoBack.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

public class SetYyszDialog extends UIDialogBase{
	/**
	 * Clickable rows, each holding a label on the left and a check icon on the right.
	 */
	private RelativeLayout mLayoutHorA;
	private RelativeLayout mLayoutHorB;
	
	
	private tdxTextView mTxtA=null;
	private tdxTextView mTxtB=null;
	
	/**
	 * Check icons; at any time one shows img_check to match the current mode and the other is
	 * empty.
	 */
	private ImageView mTxtAClick=null;
	private ImageView mTxtBClick=null;
	
	/**
	 * Line views painted in mFgxColor and placed under each row.
	 */
	private tdxTextView mFgxA=null;
	private tdxTextView mFgxB=null;
		
	/**
	 * Root layout, kept so ResetView can repaint its background.
	 */
	private LinearLayout mShowLayout=null;
	
	//样式
	private int mBkgColor=0; 				//面板底色
	private int mRowBkgColor=0;				//行背景色
	private int mFgxColor=0;				//分割线颜色
	private int mTextColor=0;				//文字颜色
	/**
	 * Pixel height of a row: the Height setting times the vertical rate, truncated; e.g. 45 × 2.0
	 * gives 90.
	 */
	private int mRowHeight=0;			    //单行高
	private int mRowBkgColor_Sel=0;			//单行背景色 选中色
	
	private tdxSizeSetV2.tdxFontInfo mTextSize;
	
	public SetYyszDialog(Context context) {
		super(context);
		
		// Title text for the top bar class named on the next line.
		mPhoneTobBarTxt="语言设置";
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";//加载头条的文件
		mPhoneTopbarType=23;
		
		
		// Computed once here, so later scale changes only take effect when the dialog is built
		// again.
		mRowHeight=(int) (tdxSizeSetV2.getInstance().GetSettingEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		mTextSize=tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc");
		
		//颜色获取
		mBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor=tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor=tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor1");
		mRowBkgColor_Sel=tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel");
		
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler, context);
		mHandler=ahandler;
		    
        LinearLayout layout=new LinearLayout(context);
		mShowLayout=layout;
		
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mBkgColor);
        // The layout is registered as the dialog content before its rows are added; children added
        // later still appear.
        SetShowView(layout);
        
        // Two separate params objects are needed so the top margin set below applies only to the
        // first row.
        LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gap above the first row: the Space setting scaled by the vertical rate.
        LP_RowFirst.topMargin=(int)(tdxSizeSetV2.getInstance().GetSettingEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
		
        //按钮A
        mLayoutHorA=new RelativeLayout(context);
        mLayoutHorA.setBackgroundColor(mRowBkgColor);
    	
        mLayoutHorB=new RelativeLayout(context);
        mLayoutHorB.setBackgroundColor(mRowBkgColor);
        		
		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_BtnL.leftMargin=(int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());		
		
		// Square icon side: 25 scaled by the horizontal rate, truncated; e.g. a rate of 1.5 gives
		// 37.
		int nIconWidth=(int) (25*tdxAppFuncs.getInstance().GetHRate());
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(
				nIconWidth, nIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_BtnR.rightMargin=(int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());		

        
		mTxtA=new tdxTextView(context,1);
		mTxtA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		// The label is passed through ConvertJT2FT, so its script follows the current mode.
		mTxtA.setText(tdxAppFuncs.getInstance().ConvertJT2FT("简体"));
		mTxtA.setTextColor(mTextColor);
		mTxtA.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtA.setTextColor(mTextColor);
		mTxtA.setPadding(0, 0, 0, 0);
		
		
		mTxtAClick=new ImageView(context);
		//标记勾
		if(!tdxAppFuncs.getInstance().IsFtVersion())
		{
			mTxtAClick.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
		}
		mLayoutHorA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Acts only when traditional mode is on, so tapping the already-selected row does
				// nothing. The in-memory flag is set before the value is saved.
				if (tdxAppFuncs.getInstance().IsFtVersion()==true)//繁体版 才能改
				{
					tdxAppFuncs.getInstance().SetFtVersion(false);
					// Persists 0 under GphoneCfg/UseFt in syscfg.json; ResetView then redraws and
					// closes the dialog.
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt",0);
					ResetView();
				}

			}
		});
		mLayoutHorA.addView(mTxtA, LP_BtnL);
		mLayoutHorA.addView(mTxtAClick, LP_BtnR);
		
		// Replaces the plain color set earlier with a drawable built from the normal and pressed
		// colors.
		mLayoutHorA.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
        //按钮B
        mTxtB=new tdxTextView(context,1);
        mTxtB.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
        mTxtB.setText(tdxAppFuncs.getInstance().ConvertJT2FT("繁体"));
        mTxtB.setTextColor(mTextColor);
        mTxtB.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTxtB.setTextColor(mTextColor);
        mTxtB.setPadding(0, 0, 0, 0);

        mTxtBClick=new ImageView(context);
		//标记勾
		if(tdxAppFuncs.getInstance().IsFtVersion()==true)
		{
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
		}
		mLayoutHorB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirror of row A: acts only when traditional mode is off, then saves 1.
				if (tdxAppFuncs.getInstance().IsFtVersion()==false)//非繁体版 才能改
				{
					tdxAppFuncs.getInstance().SetFtVersion(true);
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt",1);
					ResetView();
				}

			}
		});
        mLayoutHorB.addView(mTxtB, LP_BtnL);
        mLayoutHorB.addView(mTxtBClick, LP_BtnR);
        
        mLayoutHorB.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		//分割线
		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// Height passed is 1 scaled by the vertical rate, but LP_BtnFgx sets the on-screen height
		// to 1.
		mFgxA=new tdxTextView(context,(int)(1f*tdxAppFuncs.getInstance().GetVRate()));
		mFgxA.setBackgroundColor(mFgxColor);
		
		mFgxB=new tdxTextView(context,(int)(1f*tdxAppFuncs.getInstance().GetVRate()));
		mFgxB.setBackgroundColor(mFgxColor);
		
		// Final order: row A with its top margin, line, row B, line.
		layout.addView(mLayoutHorA, LP_RowFirst);
 		layout.addView(mFgxA, LP_BtnFgx);
		layout.addView(mLayoutHorB, LP_Row);
		layout.addView(mFgxB, LP_BtnFgx);
		
		return layout;
		
		
	}
	/**
	 * Requires InitView to have run, since every view field it touches is created there; otherwise
	 * they are still null.
	 */
	public void ResetView()//重新加载资源
	{
		// Search records are cleared on every language switch.
		tdxAppFuncs.getInstance().ClearSearchRecord();//清空搜索记录
		
		mBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor=tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor=tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor1");

		//标记勾
		if(!tdxAppFuncs.getInstance().IsFtVersion())
		{
			mTxtAClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
		}
		else
		{
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtAClick.setImageBitmap(null);
		}
		mFgxA.setBackgroundColor(mFgxColor);
		mFgxB.setBackgroundColor(mFgxColor);

		mShowLayout.setBackgroundColor(mBkgColor);
		// Sets a plain color on both rows.
		mLayoutHorA.setBackgroundColor(mRowBkgColor);
		mLayoutHorB.setBackgroundColor(mRowBkgColor);

		//刷新顶部条和底部条
		UITopBar topbar=tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
    	if(topbar!=null)
    	{
    		topbar.ResetView();
    	}
		UIBottomBar botbar=tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		if(botbar!=null)
		{
			botbar.ResetView();
		}
		// The frame cache is reset before ExitByGoBack closes this dialog.
		tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
		ExitByGoBack();
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// Passes every message to the base class unchanged.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	@Override
	public void ExitView()
    {
		super.ExitView();
	}

}
