/*
 * Builds a fixed-height strip with three labels, each followed by a count in red, and a ">" marker
 * pinned to the right edge. Every width is a design size times GetHRate; e.g. at a rate of 1.5 the
 * first label is 180 px, the other labels 120 px, and each count 60 px. The chain of RIGHT_OF
 * rules places each view after the previous one. SetXgxx is the only way to change the counts
 * after construction.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxBar 
{
	private int mBkgColor          = Color.WHITE;	
	private int mTxtColor          = Color.RED;
	
	private Context mContext;
	private RelativeLayout mLayout;
	
	private tdxTextView mTxtLabel1 = null;
	private tdxTextView mTxtLabel2 = null;
	private tdxTextView mTxtLabel3 = null;
	private tdxTextView mTxtCont1  = null;
	private tdxTextView mTxtCont2  = null;
	private tdxTextView mTxtCont3  = null;
	private tdxTextView mTxtFlag   = null;
	
	public mobileXgxxBar(Context ctx)
	{
		mContext = ctx;
		
		mLayout = new RelativeLayout(ctx);
		mLayout.setBackgroundColor(mBkgColor);
		
		mTxtLabel1 = new tdxTextView(ctx,1);
		mTxtLabel1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日新股"));
		// IDs 1 to 7 must stay distinct inside this layout, and each must be set before its
		// getId() is read by the RIGHT_OF rules below.
		mTxtLabel1.setId(1);
		
		mTxtLabel2 = new tdxTextView(ctx,1);
		mTxtLabel2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("申购"));
		mTxtLabel2.setId(2);
		mTxtLabel2.setGravity(Gravity.RIGHT|Gravity.CENTER);
		
		mTxtLabel3 = new tdxTextView(ctx,1);
		mTxtLabel3.setText(tdxAppFuncs.getInstance().ConvertJT2FT("中签"));
		mTxtLabel3.setId(3);
		mTxtLabel3.setGravity(Gravity.RIGHT|Gravity.CENTER);
		
		mTxtCont1 = new tdxTextView(ctx,1);
		mTxtCont1.setId(4);
		mTxtCont1.setTextColor(mTxtColor);
		mTxtCont1.setGravity(Gravity.LEFT|Gravity.CENTER);
		// Counts are drawn at 70% of the app's normal text size, smaller than the labels.
		mTxtCont1.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
		
		mTxtCont2 = new tdxTextView(ctx,1);
		mTxtCont2.setId(5);
		mTxtCont2.setGravity(Gravity.LEFT|Gravity.CENTER);
		mTxtCont2.setTextColor(mTxtColor);
		mTxtCont2.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
		
		mTxtCont3 = new tdxTextView(ctx,1);
		mTxtCont3.setId(6);
		mTxtCont3.setTextColor(mTxtColor);
		mTxtCont3.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
		mTxtCont3.setGravity(Gravity.LEFT|Gravity.CENTER);
		
		mTxtFlag = new tdxTextView(ctx,1);
		mTxtFlag.setText(">");
		mTxtFlag.setId(7);
		mTxtFlag.setGravity(Gravity.RIGHT|Gravity.CENTER);
		
		RelativeLayout.LayoutParams LP_Label1 = new RelativeLayout.LayoutParams((int)(120*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Label2 = new RelativeLayout.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Label3 = new RelativeLayout.LayoutParams((int)(80*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Cont1  = new RelativeLayout.LayoutParams((int)(40*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Cont2  = new RelativeLayout.LayoutParams((int)(40*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Cont3  = new RelativeLayout.LayoutParams((int)(40*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Flag   = new RelativeLayout.LayoutParams((int)(40*tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// Only the first label is anchored to the parent; moving or resizing any earlier view
		// shifts everything after it in the chain.
		LP_Label1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_Cont1.addRule(RelativeLayout.RIGHT_OF, mTxtLabel1.getId());
		LP_Label2.addRule(RelativeLayout.RIGHT_OF, mTxtCont1.getId());
		LP_Cont2.addRule(RelativeLayout.RIGHT_OF, mTxtLabel2.getId());
		LP_Label3.addRule(RelativeLayout.RIGHT_OF, mTxtCont2.getId());
		LP_Cont3.addRule(RelativeLayout.RIGHT_OF, mTxtLabel3.getId());
		
		
		
		// The marker is anchored to the right edge on its own, outside the left-to-right chain.
		LP_Flag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		mLayout.addView(mTxtLabel1, LP_Label1);
		mLayout.addView(mTxtCont1, LP_Cont1);
		mLayout.addView(mTxtLabel2, LP_Label2);
		mLayout.addView(mTxtCont2, LP_Cont2);
		mLayout.addView(mTxtLabel3, LP_Label3);		
		mLayout.addView(mTxtCont3, LP_Cont3);
		mLayout.addView(mTxtFlag,  LP_Flag);
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	public void SetXgxx(int nSggs,int nXggs,int nZqgs)
	{
		// Counts are shown in parentheses in the order sggs, xggs, zqgs; e.g. SetXgxx(3, 2, 1)
		// shows "(3)", "(2)" and "(1)".
		mTxtCont1.setText("("+nSggs+")");
		mTxtCont2.setText("("+nXggs+")");
		mTxtCont3.setText("("+nZqgs+")");
	}
}
