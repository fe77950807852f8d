/*
 * Top bar showing four page-indicator images side by side in a RelativeLayout, centered across the
 * screen width. The constructor builds the four tdxImageButton flags with transparent backgrounds
 * and the img_pagenum image, then sizes them and chains them together with layout params. InitView
 * creates the layout and adds the flags, so it must run after construction. SetCurFlagNum switches
 * one flag's image to img_curpage, chosen by a zero-based index.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxImageButton;

public class UIFlagBar extends UITopBar  {

	//页码标签图片
	private static final int FLAG_A=0x01;
	private static final int FLAG_B=0x02;
	private static final int FLAG_C=0x03;
	private static final int FLAG_D=0x04;
	/**
	 * Base flag width, which the constructor multiplies by GetHRate to get pixels.
	 */
	private int TOOLBAR_FLAG_WIDTH=16;
	protected ImageView mFlagA=null,mFlagB=null,mFlagC=null,mFlagD=null;
	protected RelativeLayout.LayoutParams LP_A=null,LP_B=null,LP_C=null,LP_D=null;
	protected boolean bAddZxg=true;  //是否添加自选股
	
	public UIFlagBar(Context context, Handler aHandler) {
		super(context, aHandler);
		
		mFlagA=new tdxImageButton(context);
		// The ids must be distinct because LP_B to LP_D refer to the previous flag through getId()
		// in their RIGHT_OF rules.
		mFlagA.setId(FLAG_A);
		mFlagA.getBackground().setAlpha(0);
		mFlagA.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_pagenum"));
		
		mFlagB=new tdxImageButton(context);
		mFlagB.setId(FLAG_B);
		mFlagB.getBackground().setAlpha(0);
		mFlagB.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_pagenum"));
		
		mFlagC=new tdxImageButton(context);
		mFlagC.setId(FLAG_C);
		mFlagC.getBackground().setAlpha(0);
		mFlagC.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_pagenum"));
		
		mFlagD=new tdxImageButton(context);
		mFlagD.setId(FLAG_D);
		mFlagD.getBackground().setAlpha(0);
		mFlagD.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_pagenum"));
		
		int Width=(int)(tdxAppFuncs.getInstance().GetHRate()*TOOLBAR_FLAG_WIDTH);
		// The left margin centers the row of four flags: with GetHRate 2.0 and a 1080-pixel width,
		// Width is 32 and margin is (1080 - 128) / 2 = 476.
		int margin=(tdxAppFuncs.getInstance().GetWidth()-Width*4)/2;
        // This gives a negative bottom margin, and the cast truncates toward zero, so a GetVRate
        // of 1.5 gives -6.5 and then -6.
        int margin2=(int)(-4*tdxAppFuncs.getInstance().GetVRate()-0.5);
		LP_A=new RelativeLayout.LayoutParams(Width, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_A.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_A.setMargins(margin, 0, 0, margin2);
		
		LP_B=new RelativeLayout.LayoutParams(Width, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Only flag A has a left margin; B, C and D follow it with no gap.
		LP_B.addRule(RelativeLayout.RIGHT_OF, mFlagA.getId());
		LP_B.setMargins(0, 0, 0,margin2);
		
		LP_C=new RelativeLayout.LayoutParams(Width, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_C.addRule(RelativeLayout.RIGHT_OF, mFlagB.getId());
		LP_C.setMargins(0, 0, 0, margin2);
		
		LP_D=new RelativeLayout.LayoutParams(Width, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_D.addRule(RelativeLayout.RIGHT_OF, mFlagC.getId());
		LP_D.setMargins(0, 0, 0, margin2);
		
		mFlagA.setLayoutParams(LP_A);
		mFlagB.setLayoutParams(LP_B);
		mFlagC.setLayoutParams(LP_C);
		mFlagD.setLayoutParams(LP_D);
		
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
		mHandler=ahandler;
		mlayout = new RelativeLayout(context);
		SetShowView(mlayout);

		//Views Add---->Start
		mlayout.addView(mFlagA);
		mlayout.addView(mFlagB);
		mlayout.addView(mFlagC);
		mlayout.addView(mFlagD);
		//Views Add---->End
		return mlayout;
	}
	
    //设置页面的页码标签，便面 0 1 2 3 
	public void SetCurFlagNum(int nCurNo)
	{
		
		// Only the selected flag's image is changed; the other flags keep whatever image they
		// already have, and any value outside 0 to 3 changes nothing.
		switch (nCurNo)
		{
			
		case 0:
			if (mFlagA!=null)
			{
				mFlagA.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_curpage"));
			}
			break;
		case 1:
			if (mFlagB!=null)
			{
				mFlagB.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_curpage"));
			}
			break;
		case 2:
			if (mFlagC!=null)
			{
				mFlagC.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_curpage"));
			}
			break;
		case 3:
			if (mFlagD!=null)
			{
				mFlagD.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_curpage"));
			}
			break;
			default:
				break;	
		}
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

}
