/*
 * Builds a two-row settings screen that chooses how rises and falls are colored, driven by the
 * shared flag read through IsUseZLDHVersion. The constructor captures sizes and theme colors, and
 * InitView must run before ResetView, which uses the views it creates. Tapping the row that is not
 * current sets the flag, saves UseZLDH as 0 or 1 in syscfg.json, and sends message 16899 to the
 * root view. It then calls ResetView, which recolors the views, moves the check mark, refreshes
 * the bars and exits, and finally resets the frame cache view.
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

public class SetZdysDialog extends UIDialogBase{
	/**
	 * Rows and labels: A is the rise-red/fall-green choice, B the rise-green/fall-red choice.
	 */
	private RelativeLayout mLayoutHorA;  //涨红跌绿
	private RelativeLayout mLayoutHorB;  //涨绿跌红
	
	
	private tdxTextView mTxtA=null;  //涨红跌绿
	private tdxTextView mTxtB=null;  //涨绿跌红
	
	/**
	 * Check icons; after any update one shows img_check for the active scheme and the other is
	 * empty.
	 */
	private ImageView mTxtAClick=null;
	private ImageView mTxtBClick=null;
	
	/**
	 * Line views under each row, painted in mFgxColor.
	 */
	private tdxTextView mFgxA=null;
	private tdxTextView mFgxB=null;

	/**
	 * Root layout, kept so ResetView can repaint it.
	 */
	private LinearLayout mShowLayout=null;
	
	//样式
	private int mBkgColor=0; 				//面板底色
	private int mRowBkgColor=0;				//行背景色
	private int mFgxColor=0;				//分割线颜色
	private int mTextColor=0;				//文字颜色
	/**
	 * Row height in pixels: the Height setting times the vertical rate, truncated; e.g. 50 × 1.8
	 * gives 90.
	 */
	private int mRowHeight=0;			    //单行高
	private int mRowBkgColor_Sel=0;			//单行背景色 选中色
	
	private tdxSizeSetV2.tdxFontInfo mTextSize;
	
	public SetZdysDialog(Context context) {
		super(context);
		// Title for the top bar class set on the next line.
		mPhoneTobBarTxt="涨跌颜色";
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";//加载头条的文件
		mPhoneTopbarType=23;
		
		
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
        SetShowView(layout);
        
        LinearLayout.LayoutParams LP_RowFirst = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets this top gap, which is why it has its own params object.
        LP_RowFirst.topMargin=(int)(tdxSizeSetV2.getInstance().GetSettingEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
		
        //按钮A
        mLayoutHorA=new RelativeLayout(context);
        mLayoutHorA.setBackgroundColor(mRowBkgColor);
    	
        mLayoutHorB=new RelativeLayout(context);
        mLayoutHorB.setBackgroundColor(mRowBkgColor);
        		
		RelativeLayout.LayoutParams LP_BtnL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, mRowHeight);
		LP_BtnL.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		// The left margin is the Edge setting scaled horizontally.
		LP_BtnL.leftMargin=(int) ((tdxSizeSetV2.getInstance().GetSettingEdge("Edge")-0)*tdxAppFuncs.getInstance().GetHRate());		
		
		// Icon side is 25 scaled by the horizontal rate, truncated; e.g. 2.0 gives 50.
		int nIconWidth=(int) (25*tdxAppFuncs.getInstance().GetHRate());
		RelativeLayout.LayoutParams LP_BtnR = new RelativeLayout.LayoutParams(
				nIconWidth, nIconWidth);
		LP_BtnR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_BtnR.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		LP_BtnR.rightMargin=(int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());		

        //设置界面文字居中
		mLayoutHorA.setGravity(Gravity.CENTER);
		mLayoutHorB.setGravity(Gravity.CENTER);
        //涨红跌绿
		mTxtA=new tdxTextView(context,1);
		mTxtA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
		mTxtA.setPadding(0, 0, 0, 0);
		// The label goes through ConvertJT2FT, so its script follows the language setting.
		mTxtA.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨红跌绿"));
		mTxtA.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtA.setTextColor(mTextColor);
		
		mTxtAClick=new ImageView(context);
		//标记勾
		if(!tdxAppFuncs.getInstance().IsUseZLDHVersion())
		{
			mTxtAClick.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_check"));
		}
		mLayoutHorA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Acts only when the flag is on, so tapping the current choice does nothing.
				if (tdxAppFuncs.getInstance().IsUseZLDHVersion())//当前为涨绿跌红 才能改
				{
					tdxAppFuncs.getInstance().SetZLDHVersion(false);
					// Saves 0 under GphoneCfg/UseZLDH before the root view is notified.
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH",0);
					tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16899, "");
					ResetView();
					// Runs after ResetView has already called ExitByGoBack.
					tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
				}

			}
		});
		mLayoutHorA.addView(mTxtA, LP_BtnL);
		mLayoutHorA.addView(mTxtAClick, LP_BtnR);
		
		// This state drawable replaces the plain row color set when the row was created.
		mLayoutHorA.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
        //涨绿跌红
        mTxtB=new tdxTextView(context,1);
        mTxtB.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mTextSize));
        mTxtB.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨绿跌红"));
        mTxtB.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTxtB.setTextColor(mTextColor);
        mTxtB.setPadding(0, 0, 0, 0);

        mTxtBClick=new ImageView(context);
		//标记勾
		if(tdxAppFuncs.getInstance().IsUseZLDHVersion())
		{
			mTxtBClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
		}
		mLayoutHorB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Acts only when the flag is off; then it follows the same steps as row A, saving
				// 1.
				if (tdxAppFuncs.getInstance().IsUseZLDHVersion()==false)//当前为涨红跌绿 才能改
				{
					tdxAppFuncs.getInstance().SetZLDHVersion(true);
					tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH",1);
					tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16899, "");
					ResetView();
					tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
				}

			}
		});
        mLayoutHorB.addView(mTxtB, LP_BtnL);
        mLayoutHorB.addView(mTxtBClick, LP_BtnR);

        mLayoutHorB.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mRowBkgColor, mRowBkgColor_Sel));
		//分割线
		LinearLayout.LayoutParams LP_BtnFgx = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// The scaled height given here is overridden by LP_BtnFgx, which sets a height of 1.
		mFgxA=new tdxTextView(context,(int)(1f*tdxAppFuncs.getInstance().GetVRate()));
		mFgxA.setBackgroundColor(mFgxColor);
		
		mFgxB=new tdxTextView(context,(int)(1f*tdxAppFuncs.getInstance().GetVRate()));
		mFgxB.setBackgroundColor(mFgxColor);
		
		// Rows and lines are stacked in order: A, line, B, line.
		layout.addView(mLayoutHorA, LP_RowFirst);
 		layout.addView(mFgxA, LP_BtnFgx);
		layout.addView(mLayoutHorB, LP_Row);
		layout.addView(mFgxB, LP_BtnFgx);
		
		return layout;
		
		
	}
	/**
	 * Needs the views from InitView; called from both row click handlers after the flag changes.
	 */
	public void ResetView()//重新加载资源
	{
		mBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor");
		mFgxColor=tdxColorSetV2.getInstance().GetSettingColor("DivideColor");
		mTextColor=tdxColorSetV2.getInstance().GetSettingColor("TxtColor");
		mRowBkgColor=tdxColorSetV2.getInstance().GetSettingColor("BackColor1");

		//标记勾
		if(!tdxAppFuncs.getInstance().IsUseZLDHVersion())
		{
			mTxtAClick.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_check"));
			mTxtBClick.setImageBitmap(null);
		}
		if(tdxAppFuncs.getInstance().IsUseZLDHVersion())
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
    	// A bar is refreshed only when the view manager returns one.
    	if(topbar!=null)
    	{
    		topbar.ResetView();
    	}
		UIBottomBar botbar=tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		if(botbar!=null)
		{
			botbar.ResetView();
		}
		// Closes the dialog; unlike the language dialog, this method neither clears search records
		// nor resets the frame cache, which the click handlers do after it returns.
		ExitByGoBack();
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// Passes messages to the base class unchanged.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	@Override
	public void ExitView()
    {
		super.ExitView();
	}

}
