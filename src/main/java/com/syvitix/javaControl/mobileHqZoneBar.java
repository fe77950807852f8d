/*
 * Builds a section title bar for display through GetShowView. The bar shows an expand/collapse
 * icon on the left, a title that overlaps it, and a "more" icon on the right, all on a themed
 * background. Taps on the bar, the title or the left icon all call OnClickZkHbBtn, and the right
 * icon calls OnClickMoreBtn. The listener is read only at tap time, so it can be set after
 * construction. SetTitleText swaps the left icon's image, and SetZoneNoMoreBtnFlag collapses the
 * right icon.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

public class mobileHqZoneBar {
	private Context mContext = null;
	private RelativeLayout mToolBarLayout = null;
	private tdxTextView mTitleTxt = null;
	private ImageView mBtnMore = null;
	protected tdxImageButton mImageZkhb = null;
	private RelativeLayout.LayoutParams mLP_BtnMore = null;
	//----字体---
	private tdxSizeSetV2.tdxFontInfo mFont_Title=null;

	public mobileHqZoneBar(Context context) {
		mContext = context;

		// This must run before the title is sized, because the size is read from mFont_Title.
		LoadXtFontAndEdgeSet();

		//标题层
		mToolBarLayout = new RelativeLayout(context);
		// Every handler checks for a null listener, so taps before SetHqZoneBarClickListener are
		// ignored.
		mToolBarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mHqZoneBarClickListener != null){
					mHqZoneBarClickListener.OnClickZkHbBtn();
				}
			}
		});

		mTitleTxt = new tdxTextView(context,1);
		mTitleTxt.setId(View.generateViewId());
		mTitleTxt.setTextColor(tdxColorSetV2.getInstance().GetScLabelColor("TxtColor"));
		mTitleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Title.m_fSize));
		mTitleTxt.SetCommboxFlag(true);
		mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTitleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHqZoneBarClickListener != null){
					mHqZoneBarClickListener.OnClickZkHbBtn();
				}
			}
		});


		//更多按钮
		mBtnMore = new ImageView(context);
		mBtnMore.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hqscbar_more"));
		mBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHqZoneBarClickListener != null){
					mHqZoneBarClickListener.OnClickMoreBtn();
				}
			}
		});

		//展开和合并标识图片
		mImageZkhb = new tdxImageButton(context);
		mImageZkhb.setId(View.generateViewId());
		// The background alpha is set to 0 so that only the image is visible.
		mImageZkhb.getBackground().setAlpha(0); //设置完全透明
		mImageZkhb.SetResName("img_zk" ,"img_zk");
		mImageZkhb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHqZoneBarClickListener != null){
					mHqZoneBarClickListener.OnClickZkHbBtn();
				}
			}
		});
		// Padding values are scaled by GetHRate; at a rate of 1.5, the value 6 becomes 9 pixels,
		// and the int cast drops fractions.
		int nPadding = (int)(6 * tdxAppFuncs.getInstance().GetHRate());
		int nPaddingLeft = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
		int nPaddingRight = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("Space") * tdxAppFuncs.getInstance().GetHRate());
		mImageZkhb.setPadding(nPaddingLeft, nPadding, nPaddingRight, nPadding); //设置图片自定义的偏移比例
		// The icon is a square whose side is the configured IconX value scaled by GetHRate.
		int nIconWidth = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());

		RelativeLayout.LayoutParams LP_TitleFlag = new RelativeLayout.LayoutParams(nIconWidth,nIconWidth);
		LP_TitleFlag.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_TitleFlag.setMargins((int)(4 * tdxAppFuncs.getInstance().GetHRate()),0,0,0);
		LP_TitleFlag.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		mToolBarLayout.addView(mImageZkhb, LP_TitleFlag);

		RelativeLayout.LayoutParams LP_TitleTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_TitleTxt.addRule(RelativeLayout.RIGHT_OF,mImageZkhb.getId());
		// The negative margin pulls the title 17 scaled units back over the icon's right-hand
		// padding.
		LP_TitleTxt.setMargins((int)(-17 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		mToolBarLayout.addView(mTitleTxt,LP_TitleTxt);

		// These params are kept in a field so that SetZoneNoMoreBtnFlag can change their height
		// later.
		mLP_BtnMore = new RelativeLayout.LayoutParams((int)(60 * tdxAppFuncs.getInstance().GetHRate()),RelativeLayout.LayoutParams.MATCH_PARENT);
		mLP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mLP_BtnMore.setMargins(0,0,(int)(4.7*tdxAppFuncs.getInstance().GetHRate()),0);//右侧更多按钮的间距
		mToolBarLayout.addView(mBtnMore,mLP_BtnMore);

		mToolBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetScLabelColor("BackColor"));


	}

	public View GetShowView() {
		return mToolBarLayout;
	}

	protected void LoadXtFontAndEdgeSet() {
		mFont_Title = tdxSizeSetV2.getInstance().GetScLabelFontInfo("Font");
	}

	/**
	 * A null title keeps the current text; an open flag selects img_zk, and a closed one selects
	 * img_hb.
	 */
	public void SetTitleText(String szTitle, boolean bOpenFlag) {
		if (szTitle != null) {
			mTitleTxt.setText(szTitle);
		}

		//合盟展开时
		if (bOpenFlag) {
			mImageZkhb.SetResName("img_zk" ,"img_zk");
		}
		else {
			mImageZkhb.SetResName("img_hb" ,"img_hb");
		}
	}

    /*
        nFlag:0代表都显示  1：不显示“更多”按钮
     */
	public void SetZoneNoMoreBtnFlag(int nFlag) {
		// Any positive flag sets the height to 0 and forces a relayout; a value of 0 or less
		// leaves the button as it is, and nothing here restores it.
		if (nFlag > 0) {
			mLP_BtnMore.height = 0;
			mToolBarLayout.requestLayout();
		}
	}

	private tdxHqZoneBarClickListener mHqZoneBarClickListener;
	public void SetHqZoneBarClickListener(tdxHqZoneBarClickListener l){
		mHqZoneBarClickListener = l;
	}

	/**
	 * Both callbacks must be implemented, because three different tap targets share
	 * OnClickZkHbBtn.
	 */
	public interface tdxHqZoneBarClickListener {
		void OnClickZkHbBtn();
		void OnClickMoreBtn();
	}
}
