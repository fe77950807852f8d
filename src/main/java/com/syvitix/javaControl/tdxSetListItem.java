/*
 * Builds one settings-list row as a RelativeLayout holding a left image, a title above a subtitle,
 * and a right image, and hands that layout out through GetShowView. The constructor scales every
 * base size once by GetHRate or GetVRate, gives each child a fixed ID, and wires the relative
 * rules against those IDs so the two text lines fill the gap between the images. Later setters
 * change text, colors or the LayoutParams objects already attached to the children; SetShowLeft
 * and SetShowRight then call requestLayout.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxSetListItem {
	/**
	 * These IDs must stay distinct within mLayout, because the RIGHT_OF, LEFT_OF and BELOW rules
	 * find their sibling views by them.
	 */
	private static final int TDXSETLISTITEM_LEFTIMG = 1;
	private static final int TDXSETLISTITEM_TITLE = 2;
	private static final int TDXSETLISTITEM_SUBTITLE = 3;

	private static final int TDXSETLISTITEM_RIGHTIMG = 4;

	// 基本-----------------------------------------------------
	private Context mContext = null;
	private RelativeLayout mLayout = null;

	// 布局------------------------------------------------------
	private tdxImageView mLeftImg = null; // 左图
	private tdxTextView mTitleTxt = null; // 标题
	private tdxTextView mSubTitleTxt = null; // 线2
	private tdxImageView mRightImg = null; // 右图；

	// 布局参数-------------------------------------------------
	private LayoutParams LP_LeftImg = null;
	private LayoutParams LP_Title = null;
	private LayoutParams LP_SubTitle = null;
	private LayoutParams LP_RightImg = null;

	// 图片面积定义
	private int nLeftImg_Width = 55; // 左图宽度
	/**
	 * Starts at 0, so after scaling it is still 0 and the right image takes no width, even after
	 * SetShowRight(true).
	 */
	private int nRightImg_width = 0; // 右图宽度
	private int nSubTitle_high = 40; // 线2高度
	private int mTitle_high = 55; // 标题高度

	public tdxSetListItem(Context context, int position) {
		mContext = context;

		// Sizes are scaled only here, and later code such as SetShowLeft reuses the scaled value;
		// for example, a base of 55 with GetHRate at 2.0 gives 110.
		nLeftImg_Width = (int) (nLeftImg_Width * tdxAppFuncs.getInstance()
				.GetHRate());
		nRightImg_width = (int) (nRightImg_width * tdxAppFuncs.getInstance()
				.GetHRate());
		nSubTitle_high = (int) (nSubTitle_high * tdxAppFuncs.getInstance()
				.GetVRate());
		mTitle_high = (int) (mTitle_high * tdxAppFuncs.getInstance()
						.GetVRate());

		mLayout = new RelativeLayout(context);

		// 左图初始化------------------------------------------------------------------
		mLeftImg = new tdxImageView(context);
		mLeftImg.setId(TDXSETLISTITEM_LEFTIMG);

		// 标题初始化------------------------------------------------------------------
		mTitleTxt = new tdxTextView(context, 1);
		mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTitleTxt.setId(TDXSETLISTITEM_TITLE);
		mTitleTxt.setTextColor(tdxColorSetV2.getInstance().GetGridColor(
				"TxtColor")); // 默认颜色
		
		// 线2初始化------------------------------------------------------------------
		mSubTitleTxt = new tdxTextView(context, 1);
		mSubTitleTxt.setGravity(Gravity.LEFT);
		// The subtitle uses 80 percent of GetNormalSize, cut to an int; a normal size of 30 gives
		// 24, which tdxTextView.setTextSize then divides by scaledDensity.
		mSubTitleTxt.setTextSize((int)(tdxAppFuncs.getInstance().GetNormalSize()*0.8));
		mSubTitleTxt.setId(TDXSETLISTITEM_SUBTITLE);
		mSubTitleTxt.setTextColor(tdxColorSetV2.getInstance().GetGridColor(
				"TxtColor")); // 默认颜色

		
		// 右图初始化-------------------------------------------------------------------
		mRightImg = new tdxImageView(context);
		mRightImg.setId(TDXSETLISTITEM_RIGHTIMG);

		// 左图布局-------------------------------------------------------------------
		LP_LeftImg = new LayoutParams(nLeftImg_Width,
				LayoutParams.MATCH_PARENT);
		LP_LeftImg.setMargins(
				(int) (10 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0,
				(int) (8 * tdxAppFuncs.getInstance().GetHRate()));
		mLeftImg.setLayoutParams(LP_LeftImg);

		// 标题布局-------------------------------------------------------------------
		LP_Title = new LayoutParams(LayoutParams.MATCH_PARENT,
				mTitle_high);
		mTitleTxt.setLayoutParams(LP_Title);
		mTitleTxt.setText("");

		// 线2布局------------------------------------------------------------------
		LP_SubTitle = new LayoutParams(LayoutParams.MATCH_PARENT,
				nSubTitle_high);
		mSubTitleTxt.setLayoutParams(LP_SubTitle);
		mSubTitleTxt.setText("");

		// 右图布局-------------------------------------------------------------------
		LP_RightImg = new LayoutParams(nRightImg_width,
				LayoutParams.MATCH_PARENT);
		mRightImg.setLayoutParams(LP_RightImg);

		// 布局关系-------------------------------------------------------------------
		// 左图默认最左，
		LP_LeftImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// 右图固定宽度，默认最右
		LP_RightImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// 主标题固定高度，默认靠上
		LP_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// 副标题固定高度，默认靠下
		LP_SubTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// 主标题的位置,在左图的右边，在右图的左边
		LP_Title.addRule(RelativeLayout.RIGHT_OF, mLeftImg.getId());
		LP_Title.addRule(RelativeLayout.LEFT_OF, mRightImg.getId());
		// 副标题的位置,主标题的下边，在左图的右边，在右图的左边
		LP_SubTitle.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
		LP_SubTitle.addRule(RelativeLayout.RIGHT_OF, mLeftImg.getId());
		LP_SubTitle.addRule(RelativeLayout.LEFT_OF, mRightImg.getId());

		// 组装
		mLayout.addView(mLeftImg);
		mLayout.addView(mTitleTxt);
		mLayout.addView(mSubTitleTxt);
		mLayout.addView(mRightImg);

		// 背景色
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor(
				"BackColor"));
	}

	/**
	 * Returns the RelativeLayout rather than this object, because this class is not itself a View;
	 * the caller must add the returned view.
	 */
	public View GetShowView() {
		return mLayout;
	}

	/**
	 * Edits the width on the LayoutParams object already attached to mLeftImg, so only
	 * requestLayout is needed; passing true restores the width scaled in the constructor.
	 */
	public void SetShowLeft(boolean bflag) {
		if (bflag) // 显示左边
			LP_LeftImg.width = nLeftImg_Width;
		else
			// 隐藏左边
			LP_LeftImg.width = 0;
		mLayout.requestLayout();
	}

	public void SetShowRight(boolean bflag) {
		if (bflag) // 显示右边
			LP_RightImg.width = nRightImg_width;
		else
			// 隐藏右边
			LP_RightImg.width = 0;
		mLayout.requestLayout();
	}

	public void SetTitle(String szTxt) {
		mTitleTxt.setText(szTxt);
	}

	public void SetSubTitle(String szTxt) {
		mSubTitleTxt.setText(szTxt);
	}
	
	public  void SetSubTitleGravity(int nGravity){
		mSubTitleTxt.setGravity(nGravity);
	}
	
	/**
	 * Takes an unscaled height and applies GetVRate here; for example, 40 at a rate of 1.5 becomes
	 * 60. The change is made in place on the attached LayoutParams.
	 */
	public void SetSubTitleHeight(int nSubTitleHigh)
	{
		LP_SubTitle.height = (int) (nSubTitleHigh * tdxAppFuncs.getInstance()
				.GetVRate());
	}

	public void setTextColor(int color) {
		mTitleTxt.setTextColor(color);
		mSubTitleTxt.setTextColor(color);
	}

	/**
	 * A null name, or one shorter than three characters, collapses the left image to zero width
	 * with a small left margin and also sets the subtitle height to 0, which leaves a title-only
	 * row. Any other name is passed as both arguments of SetResName.
	 */
	public void SetLeftImg(String szLeftImg) {
		if (szLeftImg == null || szLeftImg.length() < 3) {
			LP_LeftImg.width = 0;
			LP_LeftImg
					.setMargins(
							(int) (3 * tdxAppFuncs.getInstance().GetHRate()),
							(int) (10 * tdxAppFuncs.getInstance().GetHRate()),
							0,
							(int) (0 * tdxAppFuncs.getInstance().GetHRate()));
			LP_SubTitle.height = 0;

		} else
			mLeftImg.SetResName(szLeftImg, szLeftImg);
	}
}
