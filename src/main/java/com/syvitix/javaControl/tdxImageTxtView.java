/*
 * Builds, without being a View itself, a vertical LinearLayout that holds a centred image row
 * above a centred text row, sized as a bottom-bar cell. The icon size and margins come from
 * tdxSizeSetV2 bottom-bar values scaled by GetHRate and GetVRate, and the text cell takes an equal
 * share of the screen width. Callers place the view returned by GetImageTxtView or getLayout.
 * SetTextParam stores the label size that SetImageParam enlarges when no image names are given, so
 * SetTextParam should be called first.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

public class tdxImageTxtView{
	private tdxImageButton mImageButton = null;
	private TextView mTextView = null;
	/**
	 * LP_IBTN and LA_IBTN are the same objects set on the image button and the text view, so the
	 * size setters below change them in place.
	 */
	protected LinearLayout.LayoutParams LP_IBTN = null;
	protected LinearLayout.LayoutParams LA_IBTN = null;
	
	protected LinearLayout layout = null;
	
	//文字大小
	private float mLab_Size = 0;
	
	public tdxImageTxtView(Context mContext)
	{
		layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		float fIconX = tdxSizeSetV2.getInstance().GetBottomBar2Edge("IconX");
		float fIconY = tdxSizeSetV2.getInstance().GetBottomBar2Edge("IconY");
		float fSpace =tdxSizeSetV2.getInstance().GetBottomBar2Edge("Space");
		float fSpaceTop =tdxSizeSetV2.getInstance().GetBottomBar2Edge("SpaceTop");
		
		LP_IBTN = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetHRate()*fIconX),
				(int)(tdxAppFuncs.getInstance().GetHRate()*fIconY));
		//设置底部button的平均大小
		int nNum = tdxFrameCfgV3.getInstance().GetFrameBtnNum();
		// Integer division: a 1080-pixel width with 5 frame buttons gives 216 pixels per cell, and
		// GetFrameBtnNum must not return 0. The height is one third of the bottom bar height.
		LA_IBTN = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / nNum, tdxAppFuncs.getInstance().GetBottomBarHeight()*1/3);
		// The rate is multiplied by 0, so the text cell's top margin is always 0 here.
		LA_IBTN.topMargin=(int) (tdxAppFuncs.getInstance().GetVRate()*0);
		LP_IBTN.topMargin=(int)(tdxAppFuncs.getInstance().GetVRate() * fSpaceTop);
		LP_IBTN.bottomMargin=(int)(tdxAppFuncs.getInstance().GetVRate() * fSpace);
		LinearLayout layoutImg = new LinearLayout(mContext);
		layoutImg.setOrientation(LinearLayout.HORIZONTAL);
		layoutImg.setGravity(Gravity.CENTER);
		LinearLayout layoutTxt = new LinearLayout(mContext);
		layoutTxt.setOrientation(LinearLayout.HORIZONTAL);
		layoutTxt.setGravity(Gravity.CENTER);
		
		mImageButton = new tdxImageButton(mContext);
		
		mImageButton.setLayoutParams(LP_IBTN);
		mImageButton.setClickable(false);
		// Clears the default padding set by the button constructor, so the icon fills LP_IBTN.
		mImageButton.setPadding(0, 0, 0, 0);
		layoutImg.addView(mImageButton);
		
		mTextView = new TextView(mContext);
		mTextView.setLayoutParams(LA_IBTN);
		layoutTxt.addView(mTextView);
		
		layout.addView(layoutImg);
		layout.addView(layoutTxt);
		
	}
	public void setId(int id)
	{
		layout.setId(id);
	}
	
	public int getId()
	{
		return layout.getId();
	}
	
	public View GetImageTxtView(){
		return layout;
	}
	
	public void SetTextParam(String content, float mLab_Size)
	{
		this.mLab_Size = mLab_Size;
		mTextView.setText(content);
		mTextView.setGravity(Gravity.CENTER);
		// When the image row is hidden, the label gets 1.5 times the size before
		// GetFontSize1080_JZ converts it; for example, 20 becomes 30.
		if(mImageButton != null && mImageButton.getVisibility() == View.GONE){
			mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ((float)(mLab_Size * 1.5)));
		}else{
			mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mLab_Size));
		}

		mTextView.setLayoutParams(LA_IBTN);
	}
	
	public void SetImageParam(String szNormalResName,String szPressResName)
	{
		// A null or empty name for either state hides the image and gives the text cell the whole
		// bottom bar height instead of a third.
		if(TextUtils.isEmpty(szNormalResName) ||  TextUtils.isEmpty(szPressResName)){
			mImageButton.setVisibility(View.GONE);
			LA_IBTN.height = tdxAppFuncs.getInstance().GetBottomBarHeight();
			// Uses mLab_Size from an earlier SetTextParam; if none has run yet, it is 0. A later
			// SetTextParam applies the 1.5 factor again, because the image is then GONE.
			mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ((float)(mLab_Size * 1.5)));
		}else {
			mImageButton.SetResName(szNormalResName, szPressResName);
			mImageButton.setLayoutParams(LP_IBTN);
			// Hides the background colour the button set in its constructor, so only the selector
			// image shows.
			mImageButton.getBackground().setAlpha(0);
		}
	}
	
	public void SetColor(int color)
	{
		mTextView.setTextColor(color);
	}
	
	public void SetNormalResName(String ResourceName){
		mImageButton.SetNormalResName(ResourceName);
	}
	
	public void SetImageHeight(int nHeight)
	{
		// Edits LP_IBTN in place; no relayout is requested here.
		if(LP_IBTN != null){
			LP_IBTN.height = nHeight;
		}
	}
	
	public void SetImageWidth(int width)
	{
		if(LP_IBTN != null){
			LP_IBTN.width = width;
		}
	}
	
	public void SetImageSpace(int nSpace)
	{
		if(LP_IBTN != null){
			// The same value is applied above and below the icon.
			LP_IBTN.topMargin = nSpace;
			LP_IBTN.bottomMargin = nSpace;
		}
	}
	
	public void SetTextHeight(int nHeight){
		if(LA_IBTN != null){
			LA_IBTN.height = nHeight;
		}
	}
	
	public void SetTextSpace(int nSpace){
		if(LA_IBTN != null){
			LA_IBTN.topMargin = nSpace;
			LA_IBTN.bottomMargin = nSpace;
		}
	}
	
	public void SetText(String szText)
	{
		if(mTextView != null){
			mTextView.setText(szText);
		}
	}
	
	public void setTextSize(float size){
		if(mTextView != null){
			mTextView.setTextSize(size);
		}
	}
	
	/**
	 * Returns the same view as GetImageTxtView.
	 */
	public View getLayout(){
		return layout;
	}
}
