/*
 * Lays out one horizontal row of four V2LRTextCtrl cells, each a left label and a right value, and
 * routes indexed calls (0 to 3) to the matching cell's left or right side. Column widths are
 * computed once in the constructor from the app width. Columns 3 and 4 share one LayoutParams,
 * whose left margin SetLPLeftNoMargins and SetLPLeftHasMargins toggle.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.ArrayList;

//通用弹出十字光标信息Ctrl类,由4个(V2LRTextCtrl)组成(供部分界面使用)
public class V2ShowCrossDataCtrl {

	private ArrayList<V2LRTextCtrl> mLRTextList = null;
	private V2LRTextCtrl mLRText1 = null;
	private V2LRTextCtrl mLRText2 = null;
	private V2LRTextCtrl mLRText3 = null;
	private V2LRTextCtrl mLRText4 = null;
	private LinearLayout mLayout = null;
	private Context mContext = null;
	private LinearLayout.LayoutParams mLP_left = null;
	private LinearLayout.LayoutParams mLP_left1 = null;
	private LinearLayout.LayoutParams mLP_left2 = null;
	private int mMargins = 0;
	private int mWidth = 0;
	
	public V2ShowCrossDataCtrl(Context context)
	{
		mContext = context;
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
		int nLeftMargins = tdxAppFuncs.getInstance().GetValueByVRate(15);
		mMargins = tdxAppFuncs.getInstance().GetValueByVRate(20);
		// Splits the width left after two side margins and three gaps into four equal columns,
		// truncated; for example, width 1080, side margin 15 and gap 20 give (1080-(30+60))/4 =
		// 247.
		mWidth = (tdxAppFuncs.getInstance().GetWidth()-(nLeftMargins * 2 + mMargins * 3))/4;
		// Column 1 takes in the left side margin and the first gap, so with the numbers above it
		// is 247+15+20 = 282 wide.
		mLP_left1 = new LinearLayout.LayoutParams(mWidth+nLeftMargins+mMargins, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_left1.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(0),0);
		mLP_left2 = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mLP_left2.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(0),0);
		mLP_left = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// Columns 3 and 4 each have a gap on the left, and the remaining side margin stays empty
		// at the right end.
		mLP_left.setMargins(mMargins,0,0,0);
		mLRText1 = new V2LRTextCtrl(mContext);
		mLRText2 = new V2LRTextCtrl(mContext);
		mLRText3 = new V2LRTextCtrl(mContext);
		mLRText4 = new V2LRTextCtrl(mContext);
		mLayout.addView(mLRText1.GetShowView(), mLP_left1);
		mLayout.addView(mLRText2.GetShowView(), mLP_left2);
		mLayout.addView(mLRText3.GetShowView(), mLP_left);
		// The same params instance serves both views, so any change to mLP_left affects columns 3
		// and 4 together.
		mLayout.addView(mLRText4.GetShowView(), mLP_left);

		// List order matches the indexes the setters take: 0 is the first cell and 3 the last.
		mLRTextList = new ArrayList<V2LRTextCtrl> (0);
		mLRTextList.add(mLRText1);
		mLRTextList.add(mLRText2);
		mLRTextList.add(mLRText3);
		mLRTextList.add(mLRText4);
		mLayout.setBackgroundColor(nBackColor);
	}

	//设置背景色
	public void SetBackgroundColor(int nColor){
		if(mLayout!=null){
			mLayout.setBackgroundColor(nColor);
		}
	}

	/**
	 * Trades the left gap for width (for example, 247+20 = 267) so longer values fit, keeping the
	 * row's total width unchanged.
	 */
	public void SetLPLeftNoMargins()
	{
		if(mLP_left != null)
		{
			mLP_left.setMargins(0,0,0,0);
			mLP_left.width = mWidth+mMargins;
		}
	}

	public void SetLPLeftHasMargins()
	{
		if(mLP_left != null)
		{
			mLP_left.setMargins(mMargins,0,0,0);
			mLP_left.width = mWidth;
		}
	}

	public void SetPadding(int nIndex, boolean bLeft, int l, int t)
	{
		// Indexes outside 0 to 3 are ignored without error, as in the other indexed setters.
		if ((nIndex >= 0) && (mLRTextList.size() > nIndex) && (mLRTextList.get(nIndex) != null))
		{
			if(bLeft)
			{
				mLRTextList.get(nIndex).SetLeftPadding(l, t);
			}
			else
			{
				mLRTextList.get(nIndex).SetRightPadding(l, t);
			}
		}
	}

	public void SetText(int nIndex, boolean bLeft, String szTxt)
	{
		if ((nIndex >= 0) && (mLRTextList.size() > nIndex) && (mLRTextList.get(nIndex) != null))
		{
			if(bLeft)
			{
				mLRTextList.get(nIndex).SetLeftText(szTxt);
			}
			else
			{
				mLRTextList.get(nIndex).SetRightText(szTxt);
			}
		}
	}

	public void SetTextColor(int nIndex, boolean bLeft, int nColor)
	{
		if ((nIndex >= 0) && (mLRTextList.size() > nIndex) && (mLRTextList.get(nIndex) != null))
		{
			if(bLeft)
			{
				mLRTextList.get(nIndex).SetLeftTextColor(nColor);
			}
			else
			{
				mLRTextList.get(nIndex).SetRightTextColor(nColor);
			}
		}
	}

	public void SetTextSiez(int nIndex, boolean bLeft, float fSize)
	{
		if ((nIndex >= 0) && (mLRTextList.size() > nIndex) && (mLRTextList.get(nIndex) != null))
		{
			if(bLeft)
			{
				mLRTextList.get(nIndex).SetLeftTextSize(fSize);
			}
			else
			{
				mLRTextList.get(nIndex).SetRightTextSize(fSize);
			}
		}
	}

	/**
	 * Applies one size to both sides of every cell, overriding any per-cell sizes set earlier.
	 */
	public void InitTextSiez(float fSize)
	{
		if(mLRTextList != null)
		{
			for (int i = 0; i < mLRTextList.size(); i++)
			{
				if (mLRTextList.get(i) != null)
				{
					mLRTextList.get(i).SetLeftTextSize(fSize);
					mLRTextList.get(i).SetRightTextSize(fSize);
				}
			}
		}
	}

	public View GetShowView()
	{
		return mLayout;
	}
}
