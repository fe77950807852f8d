/*
 * Lays out four custom text views side by side in one horizontal row, sharing its width by weight
 * (0.24, 0.18, 0.25 and 0.33, which sum to 1). Per-column setters change text, size, colour,
 * padding and visibility. Callers fill the columns through these setters and add the row from
 * GetShowView to their own parent.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V3ZljkTextCtrl
{
	private Context mContext 				   = null;
	
	private LinearLayout                   mLayout = null;
	private tdxZdyTextView                   mText1 = null;
	private tdxZdyTextView                   mText2 = null;
	private tdxZdyTextView                   mText3 = null;
	private tdxZdyTextView                   mText4 = null;
	
	/**
	 * Kept as fields so SetWeight and SetLayoutParams2 can change them after the views are added;
	 * a width of 0 lets the weight alone decide each column's width.
	 */
	private LinearLayout.LayoutParams  mLP_1  = null;
	private LinearLayout.LayoutParams  mLP_2  = null;
	private LinearLayout.LayoutParams  mLP_3  = null;
	private LinearLayout.LayoutParams  mLP_4  = null;
	
	public V3ZljkTextCtrl(Context context)
	{
		mContext = context;
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		int nBackColor = tdxColorSetV2.getInstance().GetHqYdldColor("BackColor");
		int nTxtColor  = tdxColorSetV2.getInstance().GetHqYdldColor("Level");
				
		mLP_1  = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_2  = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_3  = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_4  = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Only the second column gets top and bottom margins, 11.5 scaled units each, which inset
		// it vertically within the row; SetLayoutParams2 replaces them.
		mLP_2.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(11.5f),0,tdxAppFuncs.getInstance().GetValueByVRate(11.5f));
		
		mLP_1.weight = 0.24f;
		mLP_2.weight = 0.18f;
		mLP_3.weight = 0.25f;
		// Example: a 1000-pixel row gives the columns 240, 180, 250 and 330 pixels, since each
		// width is 0 and the weights sum to 1.
		mLP_4.weight = 0.33f;
		
		mText1 = new tdxZdyTextView(mContext);
		mText1.SetPadding(0, 0);
		mText1.setTextColor(nTxtColor);		
		mText1.setText("");
		mText1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
		// Columns 1 and 3 share one alignment code, while columns 2 and 4 use different ones; the
		// values are passed to tdxZdyTextView as they stand.
		mText1.setTextAlign(257);
		
		mText2 = new tdxZdyTextView(mContext);
		mText2.SetPadding(0, 0);
		mText2.setTextColor(nTxtColor);	
		mText2.setText("");
		mText2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
		mText2.setTextAlign(4352);
		
		mText3 = new tdxZdyTextView(mContext);
		mText3.SetPadding(0, 0);
		mText3.setTextColor(nTxtColor);	
		mText3.setText("");
		mText3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
		mText3.setTextAlign(257);
		
		mText4 = new tdxZdyTextView(mContext);
		mText4.SetPadding(0, 0);
		mText4.setTextColor(nTxtColor);	
		mText4.setText("");
		mText4.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
		mText4.setTextAlign(272);
		
		mLayout.addView(mText1,mLP_1);
		mLayout.addView(mText2,mLP_2);
		mLayout.addView(mText3,mLP_3);
		mLayout.addView(mText4,mLP_4);
		mLayout.setBackgroundColor(nBackColor);
	}
	
	public void SetBackgroundColor(int nColor)
	{
		if(mLayout!=null)
		{
			mLayout.setBackgroundColor(nColor);
		}
	}
	
	/**
	 * Writes into the LayoutParams already attached to the views; the new weights apply at the
	 * row's next layout pass, which this method does not request.
	 */
	public void SetWeight(float w1,float w2,float w3,float w4)
	{
		if(mLP_1!=null)
		{
			mLP_1.weight = w1;
		}
		
		if(mLP_2!=null)
		{
			mLP_2.weight = w2;
		}
		
		if(mLP_3!=null)
		{
			mLP_3.weight = w3;
		}
		
		if(mLP_4!=null)
		{
			mLP_4.weight = w4;
		}
	}
	
	
	/**
	 * Applies one size to all four columns, replacing the sizes set in the constructor.
	 */
	public void SetTxtSize(float fSize)
	{
		SetTextSize1(fSize);
		SetTextSize2(fSize);
		SetTextSize3(fSize);
		SetTextSize4(fSize);
	}
	
	public void SetTextSize1(float fSize)
	{
		if(mText1!=null)
		{
			mText1.setTextSize(fSize);
		}
	}

	public void SetText1(String szText)
	{
		if(mText1!=null)
		{
			mText1.setText(szText);
		}
	}
	
	/**
	 * Sets only horizontal padding; top and bottom are passed as 0.
	 */
	public void SetPadding1(int left,int right)
	{
		if(mText1!=null)
		{
			mText1.SetPadding(left, 0, right, 0);
		}
	}
	
	public void SetTextColor1(int nColor)
	{
		if(mText1!=null)
		{
			mText1.setTextColor(nColor);
		}
	}
	
	
	
	public void SetTextSize2(float fSize)
	{
		if(mText2!=null)
		{
			mText2.setTextSize(fSize);
		}
	}

	public void SetText2(String szText)
	{
		if(mText2!=null)
		{
			mText2.setText(szText);
		}
	}
		
	public void SetPadding2(int left,int right)
	{
		if(mText2!=null)
		{
			mText2.SetPadding(left, 0, right, 0);
		}
	}
		
	public void SetTextColor2(int nColor)
	{
		if(mText2!=null)
		{
			mText2.setTextColor(nColor);
		}
	}
	
	/**
	 * Alpha 55 of 255 makes the background about 22% opaque, and it is set on the passed drawable
	 * object itself; a null drawable is passed through and clears the background.
	 */
	public void SetBackgroundDrawable2(Drawable background)
	{
		if(background!=null)
		{
			background.setAlpha(55);
		}
		
		if(mText2!=null)
		{
			mText2.setBackgroundDrawable(background);
		}
	}
	
	public void SetVisibility2(int visibility)
	{
		if(mText2!=null)
		{
			mText2.setVisibility(visibility);
		}
	}
	
	/**
	 * Converts nMarginsTB through GetValueByVRate and uses it for both the top and bottom margin
	 * of column 2, replacing the 11.5 default; like SetWeight, it relies on a later layout pass.
	 */
	public void SetLayoutParams2(int nMarginsTB)
	{
		if(mLP_2!=null)
		{
			mLP_2.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(nMarginsTB),0,tdxAppFuncs.getInstance().GetValueByVRate(nMarginsTB));
		}	
	}
	
	public void SetTextSize3(float fSize)
	{
		if(mText3!=null)
		{
			mText3.setTextSize(fSize);
		}
	}

	public void SetText3(String szText)
	{
		if(mText3!=null)
		{
			mText3.setText(szText);
		}
	}
		
	public void SetPadding3(int left,int right)
	{
		if(mText3!=null)
		{
			mText3.SetPadding(left, 0, right, 0);
		}
	}
		
	public void SetTextColor3(int nColor)
	{
		if(mText3!=null)
		{
			mText3.setTextColor(nColor);
		}
	}
	
	public void SetVisibility3(int visibility)
	{
		if(mText3!=null)
		{
			mText3.setVisibility(visibility);
		}
	}
	
	public void SetTextSize4(float fSize)
	{
		if(mText4!=null)
		{
			mText4.setTextSize(fSize);
		}
	}

	public void SetText4(String szText)
	{
		if(mText4!=null)
		{
			mText4.setText(szText);
		}
	}
		
	public void SetPadding4(int left,int right)
	{
		if(mText4!=null)
		{
			mText4.SetPadding(left, 0, right, 0);
		}
	}
		
	public void SetTextColor4(int nColor)
	{
		if(mText4!=null)
		{
			mText4.setTextColor(nColor);
		}
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	
}
