/*
 * Builds a bar that holds two text views, one pinned to the left edge and one to the right, both
 * centered vertically in a RelativeLayout. Colors come from the GgPopUI color set, and each setter
 * forwards to one side or to both. The caller adds the view returned by GetShowView to its own
 * hierarchy.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V3LRTextCtrl {
	private Context mContext=null;
	private RelativeLayout mLayout=null;
	private tdxZdyTextView mRightText = null;
	private tdxZdyTextView mLeftText = null;
	
	public V3LRTextCtrl(Context context) {
		mContext = context;
		mLayout =new RelativeLayout(mContext);
		int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopTxtColor");
		RelativeLayout.LayoutParams LP_left =
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
		LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0
				, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
		RelativeLayout.LayoutParams LP_Right =
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);
		LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
		mLeftText = new tdxZdyTextView(mContext);
		mLeftText.SetPadding(0,0);
		mLeftText.setTextColor(nTxtColor);
		mLeftText.setText("");
		// Both sides start with the same font size, GetFontSize1080_ASCII(27.0f); SetTxtSize
		// changes both together.
		mLeftText.setTextSize(tdxAppFuncs.getInstance().
		GetFontSize1080_ASCII(27.0f));
		mLeftText.setTextAlign(257);
		mLeftText.setLayoutParams(LP_left);
		mRightText = new tdxZdyTextView(mContext);
		mRightText.SetPadding(0,0);
		mRightText.setTextColor(nTxtColor);
		mRightText.setText("");
		mRightText.setTextSize(tdxAppFuncs.getInstance().
		GetFontSize1080_ASCII(27.0f));
		mRightText.setTextAlign(272);
		mRightText.setLayoutParams(LP_Right);
		// The rules are added to the same LayoutParams objects the views already hold, so they
		// still take effect when the layout is measured.
		LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
		mLayout.addView(mLeftText);
		mLayout.addView(mRightText);

		// Background and text colors come from "PopBackColor" and "PopTxtColor";
		// SetBackgroundColor can replace the background later.
		mLayout.setBackgroundColor(nBackColor);
	}
	
	public void SetBackgroundColor(int nColor){
		if (mLayout!=null) {
			mLayout.setBackgroundColor(nColor);
		}
	}
	
	public void SetTxtSize(float fSize){
		SetLeftTextSize(fSize);
		SetRightTextSize(fSize);
	}
	
	public void SetLeftTextSize(float fSize){
		if (mLeftText!=null) {
			mLeftText.setTextSize(fSize);
		}
	}
	public void SetLeftText(String szText){
		if (mLeftText!=null) {
			mLeftText.setText(szText);
		}
	}

	/**
	 * tdxZdyTextView's SetPadding takes only two values, which are passed through unchanged.
	 */
	public void SetLeftPadding(int l,int t){
		if (mLeftText!=null) {
			mLeftText.SetPadding(l,t);
		}
	}
	
	public void SetLeftTextColor(int nColor){
		if (mLeftText!=null) {
			mLeftText.setTextColor(nColor);
		}
	}

	public void SetRightTextSize(float fSize){
		if (mRightText!=null) {
			mRightText.setTextSize(fSize);
		}
	}

	public void SetRightText(String szText){
		if (mRightText!=null) {
			mRightText.setText(szText);
		}
	}

	public void SetRightPadding(int l,int t){
		if (mRightText!=null) {
			mRightText.SetPadding(l,t);
		}
	}
	
	public void SetRightTextColor(int nColor){
		if (mRightText!=null) {
			mRightText.setTextColor(nColor);
		}
	}
	
	public View GetShowView(){
		return mLayout;
	}
	
}
