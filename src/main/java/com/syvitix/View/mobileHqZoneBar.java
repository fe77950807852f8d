/*
 * Builds a tappable header bar for a quote zone. The bar is a RelativeLayout with an
 * expand/collapse icon on the left, a title beside it and a more icon on the right, and
 * GetShowView hands it to the caller to place. Taps on the bar itself, the title and the left icon
 * all go to OnClickZkHbBtn, while the right icon goes to OnClickMoreBtn. The listener is read at
 * tap time, so it can be set after construction. Sizes come from tdxSizeSetV2 scaled by GetHRate,
 * colors come from tdxColorSetV2, and SetTitleText and SetZoneNoMoreBtnFlag change the bar after
 * it is built.
 */
package com.syvitix.View;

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

public class mobileHqZoneBar {
    private Context mContext;

    // 控件定义
    private RelativeLayout mToolBarLayout;

    protected tdxImageButton mImageZkhb = null;

    private tdxHqZoneBarClickListener mHqZoneBarClickListener;

    private tdxTextView mTitleTxt;	//标题

    private ImageView mBtnMore;

    /**
     * Kept as a field so that SetZoneNoMoreBtnFlag can later shrink the more icon by editing these
     * parameters in place.
     */
    private RelativeLayout.LayoutParams mLP_BtnMore = null;

    //字体大小定义
    private tdxSizeSetV2.tdxFontInfo mFont_Title;     //标题字体大小；

    public mobileHqZoneBar(Context context) {
        mContext = context;

        // Must run before the title is sized below, because that step reads mFont_Title. A
        // subclass overriding LoadXtFontAndEdgeSet has to set that field, or construction throws
        // NullPointerException.
        LoadXtFontAndEdgeSet();

        mToolBarLayout = new RelativeLayout(context);
        mToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickZkHbBtn();
            }
        });

        //////////////////////////////////////////////////
        //当前板块标题
        mTitleTxt = new tdxTextView(context, 1);
        mTitleTxt.setId(View.generateViewId());
        mTitleTxt.setTextColor(tdxColorSetV2.getInstance().GetScLabelColor("TxtColor"));
        mTitleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Title.m_fSize));
        mTitleTxt.SetCommboxFlag(true);
        mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTitleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickZkHbBtn();
            }
        });

        //右侧更多
        mBtnMore = new ImageView(context);
        mBtnMore.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hqscbar_more"));
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickMoreBtn();
            }
        });

        //左侧，显示展开按钮
        mImageZkhb = new tdxImageButton(context);
        // The generated id lets the title's RIGHT_OF rule refer to this button.
        mImageZkhb.setId(View.generateViewId());
        // Alpha 0 hides the button's own background so that only the icon shows. This requires
        // getBackground to return a drawable at this point.
        mImageZkhb.getBackground().setAlpha(0);

        mImageZkhb.SetResName("img_zk", "img_zk");
        mImageZkhb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickZkHbBtn();
            }
        });

        // Every pixel size is multiplied by GetHRate and truncated by the int cast. With a rate of
        // 1.5, this padding is 9, the 4.7 right margin of the more icon becomes 7, and the -17
        // title margin becomes -25.
        int nTemp1 = (int) (6 * tdxAppFuncs.getInstance().GetHRate());
        int nLeft = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        int nRight = (int)(tdxSizeSetV2.getInstance().GetScLabelEdge("Space") * tdxAppFuncs.getInstance().GetHRate());
        mImageZkhb.setPadding(nLeft, nTemp1, nRight, nTemp1);

        //////////////////////////////////////////////////
        //控件布局添加到主布局
        //////////////////////////////////////////////////
        //左侧，展开，合并按钮
        int nTemp = (int) (tdxSizeSetV2.getInstance().GetScLabelEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        RelativeLayout.LayoutParams LP_TitleFlag = new RelativeLayout.LayoutParams(nTemp, nTemp);
        LP_TitleFlag.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_TitleFlag.setMargins((int) (4 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
        LP_TitleFlag.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mToolBarLayout.addView(mImageZkhb,LP_TitleFlag);

        //中间，板块名字
        RelativeLayout.LayoutParams LP_TitleTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_TitleTxt.addRule(RelativeLayout.RIGHT_OF, mImageZkhb.getId());
        // The negative left margin pulls the title leftward so that it overlaps the right edge of
        // the icon's square box.
        LP_TitleTxt.setMargins((int)(-17*tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
        mToolBarLayout.addView(mTitleTxt, LP_TitleTxt);

        //右侧，更多按钮
        mLP_BtnMore = new RelativeLayout.LayoutParams((int)(60*tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
        mLP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLP_BtnMore.setMargins(0, 0, (int) (4.7 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mToolBarLayout.addView(mBtnMore,mLP_BtnMore);

        mToolBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetScLabelColor("BackColor"));
    }

    public View GetShowView()
    {
        return  mToolBarLayout;
    }

    //////////////////////////////////////////////////////////////////////////////
    //加载设置
    protected void LoadXtFontAndEdgeSet() {
        mFont_Title = tdxSizeSetV2.getInstance().GetScLabelFontInfo("Font");
    }

    public void SetTitleText(String szTitle, boolean bOpenFlag){
        if(szTitle!= null){
            mTitleTxt.setText(szTitle);
        }
        // The flag only chooses the icon: true shows img_zk, which is also the constructor's
        // starting image, and false shows img_hb. A null title keeps the previous text.
        if(bOpenFlag){
            mImageZkhb.SetResName("img_zk", "img_zk");
        }else{
            mImageZkhb.SetResName("img_hb", "img_hb");
        }
    }

    // 设置zone不显示 更多 按钮
    public void SetZoneNoMoreBtnFlag(int nFlag){
        // Only a positive flag acts: it sets the more icon's height to 0 and requests a new
        // layout. Zero or a negative value leaves the bar unchanged, and nothing in this class
        // restores the height.
        if(nFlag >0){
            mLP_BtnMore.height = 0;
            mToolBarLayout.requestLayout();
        }
    }

    // 设置列表按钮点击事件
    public void SetHqZoneBarClickListener(tdxHqZoneBarClickListener l){
        mHqZoneBarClickListener = l;
    }

    /**
     * Tap callbacks. The bar never flips its own icon on a tap, so the receiver has to call
     * SetTitleText to show the new expanded or collapsed state.
     */
    public interface tdxHqZoneBarClickListener{
        //// 展开、合并按钮点击时调用的方法
        public void OnClickZkHbBtn();
        // 更多按钮点击时调用的方法
        public void OnClickMoreBtn();
    }
}
