/*
 * Builds a section header bar for the quote screen as a RelativeLayout holding an expand/collapse
 * icon, a title and a "more" button. The caller adds the bar through GetShowView and reacts
 * through one listener. Taps on the bar, the title or the icon all call OnClickZkHbBtn, and the
 * more button calls OnClickMoreBtn. SetTitleText changes the title and swaps the icon between its
 * open and closed images, and SetZoneNoMoreBtnFlag can collapse the more button. Sizes and margins
 * are scaled by the app's height rate.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class mobileHqZoneBar{

    private Context mContext;
    private RelativeLayout mToolBarLayout;
    private ImageView mBtnMore;
    /**
     * Kept so SetZoneNoMoreBtnFlag can change the more button's height after layout.
     */
    private RelativeLayout.LayoutParams mLP_BtnMore = null;
    private tdxTextView mTitleTxt;
    private tdxSizeSetV2.tdxFontInfo mFont_Title;
    /**
     * Expand/collapse icon; its id 2 is what the title is placed to the right of.
     */
    protected tdxImageButton mImageZkhb = null;

    public mobileHqZoneBar(Context context) {
        mContext = context;
        // Must run before the title is built, since the title size comes from mFont_Title.
        LoadXtFontAndEdgeSet();

        mToolBarLayout = new RelativeLayout(context);
        // A tap anywhere on the bar counts as an expand/collapse tap; taps before a listener is
        // set do nothing.
        mToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickZkHbBtn();
            }
        });

        mTitleTxt = new tdxTextView(context, 1);
        // The id lets the view be found within the layout; the icon uses a different id.
        mTitleTxt.setId(1);
        mTitleTxt.setTextColor(tdxColorSetV2.getInstance().GetScLabelColor("TxtColor"));
        mTitleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Title.m_fSize));
        mTitleTxt.SetCommboxFlag(true);
        mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTitleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHqZoneBarClickListener != null) {
                    mHqZoneBarClickListener.OnClickZkHbBtn();
                }
            }
        });

        mBtnMore = new ImageView(context);
        mBtnMore.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hqscbar_more"));
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHqZoneBarClickListener!=null)
                {
                    mHqZoneBarClickListener.OnClickMoreBtn();
                }
            }
        });

        mImageZkhb = new tdxImageButton(context);
        mImageZkhb.setId(2);
        // A fully transparent background, so only the icon image shows.
        mImageZkhb.getBackground().setAlpha(0);
        mImageZkhb.SetResName("img_zk", "img_zk");
        mImageZkhb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHqZoneBarClickListener != null) {
                    mHqZoneBarClickListener.OnClickZkHbBtn();
                }
            }
        });
        // Vertical padding is 6 scaled by the height rate; the side paddings come from the label
        // edge and space sizes.
        int nPadding = (int)(6 * tdxAppFuncs.getInstance().GetHRate());
        int nPaddingLeft = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        int nPaddingRight = (int) (tdxSizeSetV2.getInstance().GetScLabelEdge("Space") * tdxAppFuncs.getInstance().GetHRate());

        mImageZkhb.setPadding(nPaddingLeft, nPadding, nPaddingRight, nPadding );
        int nIconWidth = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        // The icon is square, with each side set by the IconX size times the height rate.
        RelativeLayout.LayoutParams LP_TitleFlag = new RelativeLayout.LayoutParams(nIconWidth, nIconWidth);
        LP_TitleFlag.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        LP_TitleFlag.setMargins((int)(4*tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		LP_TitleFlag.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mToolBarLayout.addView(mImageZkhb, LP_TitleFlag);

        RelativeLayout.LayoutParams LP_TitleTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placed right of the icon by its id, so the icon must be set up with its id before this
        // rule is added.
        LP_TitleTxt.addRule(RelativeLayout.RIGHT_OF, mImageZkhb.getId());
		// The negative left margin pulls the title 17 scaled pixels back toward the icon.
		LP_TitleTxt.setMargins((int)(-17 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
        mToolBarLayout.addView(mTitleTxt, LP_TitleTxt);

        // The more button is 60 scaled pixels wide, fills the bar's height and sits at the right
        // edge, inset by 4.7 scaled pixels.
        mLP_BtnMore = new RelativeLayout.LayoutParams((int)(60* tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
        mLP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLP_BtnMore.setMargins(0, 0, (int)(4.7 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mToolBarLayout.addView(mBtnMore, mLP_BtnMore);

        mToolBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetScLabelColor("BackColor"));
    }

    public View GetShowView()
    {
        return  mToolBarLayout;
    }

    protected void LoadXtFontAndEdgeSet()
    {
        mFont_Title = tdxSizeSetV2.getInstance().GetScLabelFontInfo("Font");
    }

    public void SetTitleText(String szTitle, boolean bOpen)
    {
        // A null title keeps the current text, but the icon is still updated.
        if(szTitle != null)
            mTitleTxt.setText(szTitle);

        // Open shows the img_zk image and closed shows img_hb.
        if(bOpen) {
            mImageZkhb.SetResName("img_zk", "img_zk");
        }else{
            mImageZkhb.SetResName("img_hb","img_hb");
        }
    }

    /**
     * 设置是否隐藏更多按钮
     * @param nFlag 大于0时隐藏更多按钮
     */
    public void SetZoneNoMoreBtnFlag(int nFlag)
    {
        if(nFlag>0)
        {
            // Setting the height to 0 and asking for a new layout collapses the button; a flag of
            // 0 or less leaves the button as it is.
            mLP_BtnMore.height=0;
            mToolBarLayout.requestLayout();
        }
    }

    public interface tdxHqZoneBarClickListener
    {
        void OnClickMoreBtn();
        void OnClickZkHbBtn();
    }

    /**
     * Null until SetHqZoneBarClickListener is called; every click handler checks it first.
     */
    private tdxHqZoneBarClickListener mHqZoneBarClickListener;
    public void SetHqZoneBarClickListener(tdxHqZoneBarClickListener l)
    {
        mHqZoneBarClickListener = l;
    }

}
