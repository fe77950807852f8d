/*
 * Builds a horizontal menu bar as a RelativeLayout holding two slip buttons and left and right
 * image buttons. GetView returns that layout and not this View, so callers must insert the
 * returned layout. The left and right buttons report clicks by sending TDXMSG_PMTB_BTNAR to the
 * owning view, with 0 or 1 as the first argument. SetBtnStat sets the slip buttons' states from
 * integer flags.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public  class tdxHqMenuBar  extends View
{	
	//* view ids
	public static final int TDXHQMENUBAR_SBTNXS=0XF01;
	public static final int TDXHQMENUBAR_SBTNBW=0XF02;
	public static final int TDXHQMENUBAR_BTNLEFT=0XF03;
	public static final int TDXHQMENUBAR_BTNRIGHT=0XF04;

	protected slipButton mSBtnXS=null;
	protected slipButton mSBtnBW=null;
	protected tdxImageButton mBtnLeft=null;
	protected tdxImageButton mBtnRight=null;
	
	protected RelativeLayout.LayoutParams LP_SBtnXS=null;
	protected RelativeLayout.LayoutParams LP_SBtnBW=null;
	protected RelativeLayout.LayoutParams LP_BtnLeft=null;	
	protected RelativeLayout.LayoutParams LP_BtnRight=null;
	
	//* signal notify of parent
	protected UIViewBase mViewOwner=null;
	protected RelativeLayout mlayout=null;

	public tdxHqMenuBar(Context context, UIViewBase OwnerVIew)
	{
		super(context);
		mViewOwner=OwnerVIew;
		//* Slip Button
		mSBtnXS=new slipButton(OwnerVIew,context);
		mSBtnXS.setId(TDXHQMENUBAR_SBTNXS);
		mSBtnXS.SetSlibBtnStr("\u5206\u65f6","K\u7ebf");
		mSBtnXS.SetTxtCol(0xffffffff, 0xffffffff);
		mSBtnXS.SetSlibBtnBackResName("slibbutton_bkg","slibbutton_sel","slibbutton_sel");

		mSBtnBW=new slipButton(OwnerVIew,context);
		mSBtnBW.setId(TDXHQMENUBAR_SBTNBW);
		mSBtnBW.SetSlibBtnStr("\u62a5\u4ef7","\u8d22\u52a1");
		mSBtnBW.SetTxtCol(0xffffffff, 0xffffffff);
		mSBtnBW.SetSlibBtnBackResName("slibbutton_bkg","slibbutton_sel","slibbutton_sel");

		//* button left and right
		mBtnLeft=new tdxImageButton(context);
		mBtnLeft.setId(TDXHQMENUBAR_BTNLEFT);
		mBtnLeft.SetResName("left_normal","left_pressed");
		mBtnLeft.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// A first argument of 0 marks the left button.
				mViewOwner.SendNotify(HandleMessage.TDXMSG_PMTB_BTNAR, 0, 0, 0);
			}
		});
		
		mBtnRight=new tdxImageButton(context);
		mBtnRight.setId(TDXHQMENUBAR_BTNRIGHT);
		mBtnRight.SetResName("right_normal","right_pressed");
		mBtnRight.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// A first argument of 1 marks the right button, on the same message as the left
				// one.
				mViewOwner.SendNotify(HandleMessage.TDXMSG_PMTB_BTNAR, 1, 0, 0);
			}
		});
		
		//* small button
		LP_SBtnXS=new RelativeLayout.LayoutParams((int)(120*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SBtnXS.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SBtnXS.setMargins(100, 5, 0, 5);
		mSBtnXS.setLayoutParams(LP_SBtnXS);
		
		LP_SBtnBW=new RelativeLayout.LayoutParams((int)(120*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SBtnBW.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_SBtnBW.setMargins(0, 5, 30, 5);
		mSBtnBW.setLayoutParams(LP_SBtnBW);

		LP_BtnLeft=new RelativeLayout.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		// The left button is centred in the parent and the right button sits just to its right, 20
		// px away.
		LP_BtnLeft.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		LP_BtnLeft.setMargins(30, 5, 0, 5);
		mBtnLeft.setLayoutParams(LP_BtnLeft);

		LP_BtnRight=new RelativeLayout.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_BtnRight.addRule(RelativeLayout.RIGHT_OF,mBtnLeft.getId());
		LP_BtnRight.setMargins(20, 5, 0, 5);
		mBtnRight.setLayoutParams(LP_BtnRight);	

		//* add btn in layout of head
		mlayout= new RelativeLayout(context);
		mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_menu_bar"));
		mlayout.addView(mSBtnXS);
		mlayout.addView(mBtnLeft);
		mlayout.addView(mBtnRight);
		// The BW button is created and configured in every case but is added to the layout only
		// when GetXtState(4) returns 0.
		if(tdxAppFuncs.getInstance().GetRootView().GetXtState(4)==0)
		{
			mlayout.addView(mSBtnBW);
		}
		
	}
	
	/**
	 * A value of 0 maps to SetSlipState(true) and any other value to false; SetBtnStat(0, 2) sets
	 * XS to true and BW to false, even when BW is not in the layout.
	 */
	public void SetBtnStat(int nXSState,int nBWState)
	{
		if(nXSState==0)
		{
			mSBtnXS.SetSlipState(true);
		}
		else
		{
			mSBtnXS.SetSlipState(false);
		}
		
		if(nBWState==0)
		{
			mSBtnBW.SetSlipState(true);
		}
		else
		{
			mSBtnBW.SetSlipState(false);
		}
	}
	
	public View GetView()
	{
		return mlayout;
	}
}
