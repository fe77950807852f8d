/*
 * Builds one grid cell from a tdxItemInfo: a RelativeLayout padded at the top by the SpaceY size,
 * with an icon button centered in it, a bottom-aligned vertical column holding a title and an
 * optional subtitle, and an optional divider on the left edge. When the item's LeftImg run
 * parameter is "1", a small icon sits beside the title in a horizontally centered row and the
 * large icon button is hidden. SetTitleHeight and SetHasDivider must run before initGridItem,
 * which reads them once; the text and padding setters reach only views that already exist. Clicks
 * on the icon or the cell report the stored item to the listener current at click time.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageButton;

public class tdxGridItemXC {

    private Context mContext = null;
    /**
     * The item from the last initGridItem call; both click handlers report this object.
     */
    private tdxItemInfo mTheItemInfo;
    protected RelativeLayout mLayout;
    protected tdxImageButton mImageView;
    protected tdxZdyTextView mTitleView;
    protected tdxZdyTextView mSubTitleView;
    protected LinearLayout mLayoutTitle;
    /**
     * Title row height in pixels, scaled by the vertical rate; initGridItem sizes the title and
     * subtitle rows from it, and icon-only mode sets it to 0 for the rest of this instance.
     */
    protected int mTitleHeight = 0;
    /**
     * Parsed ItemStyle run parameter: 1 drops the icon button and paints the item image behind the
     * title, while any other value keeps the icon.
     */
    private int mItemStyle = 0;
    /**
     * Set only through SetHasDivider and read during initGridItem, so turning it on afterwards has
     * no effect.
     */
    private boolean mbHasDivider = false;
    private int mDividerVPadding = 0;
    private tdxListItem.tdxListItemClickListener mTheListItemClickListener;

    public tdxGridItemXC(Context context) {
        mContext = context;
        // 初始化边距
        initEdge();
    }

    /**
     * 初始化
     */
    public void initGridItem(tdxItemInfo theItemInfo) {
        mLayout = new RelativeLayout(mContext);
        float spaceY = tdxSizeSetV2.getInstance().getZXGZSZX("SpaceY");
        // Top padding is the SpaceY size scaled by the vertical rate, and it is applied even when
        // theItemInfo turns out to be null.
        mLayout.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(spaceY), 0, 0);
        mLayoutTitle = new LinearLayout(mContext);
        // Id 2 is the anchor for the icon's ABOVE rule, so it must differ from the icon button's
        // id 1.
        mLayoutTitle.setId(2);
        mLayoutTitle.setOrientation(LinearLayout.VERTICAL);
        if(theItemInfo != null)
        {
            mTheItemInfo = theItemInfo;
            float fTextSize = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Font");
            tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconSpaceY");
            // Scaled below and used as the title column's bottom margin, not as a top margin.
            float titleTopMag = tdxSizeSetV2.getInstance().getZXGZSZX("TitleTopMag");
            RelativeLayout.LayoutParams LP_Image = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The icon keeps its own height and is centered in the cell; the ABOVE rule added
            // later also applies to it.
            LP_Image.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            String szStyle = theItemInfo.getRunParamValue("ItemStyle");
            // Reset here so a style from an earlier initGridItem call does not survive a missing
            // or empty parameter.
            mItemStyle = 0;
            if(szStyle != null)
            {
                // 无法解析的样式值按默认样式处理
                try
                {
                    if(!szStyle.isEmpty()) {
                        mItemStyle = Integer.parseInt(szStyle);
                    }

                } catch (Exception e)
                {

                }
            }
            // 图片
            if(mItemStyle != 1) {
                mImageView = new tdxImageButton(mContext);
                mImageView.setId(1);
                mImageView.SetImgPadding(4);
                // Top padding is the scaled value of 12; SetImagePadding can replace it after this
                // method returns.
                mImageView.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(12), 0, 0);
                // With a Font edge of 1 or more the name and the name plus "_p" go to SetResName;
                // otherwise the same pair becomes the button background.
                if (fTextSize >= 1) {
                    mImageView.SetResName(theItemInfo.mstrImage, theItemInfo.mstrImage + "_p");
                } else {
                    mImageView.setBackgroundDrawable(theItemInfo.mstrImage, theItemInfo.mstrImage + "_p");
                    // 只显示Image的话不展示标题栏位置
                    mTitleHeight = 0;
                }
                // The listener field is read when the click happens, so a listener set after
                // initGridItem still receives the item.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTheListItemClickListener != null) {
                            mTheListItemClickListener.onListItemClick(mTheItemInfo);
                        }
                    }
                });
            }

            // 标题
            if((theItemInfo.mstrTitle != null && !theItemInfo.mstrTitle.isEmpty()) ||
                    (theItemInfo.mstrTipInfo != null && !theItemInfo.mstrTipInfo.isEmpty()))
            {
                // 若有主标题则主标题为主;若无主标题则仅仅显示tipinfo的内容
                mTitleView = new tdxZdyTextView(mContext);
                // This block runs only when the title or the tip is non-empty, and this test is
                // true whenever the title is non-empty, so the else branch handles only an empty
                // title with a tip, e.g. title "" and tip "x".
                if((theItemInfo.mstrTitle != null && !theItemInfo.mstrTitle.isEmpty()) ||
                        theItemInfo.mstrTipInfo == null || theItemInfo.mstrTipInfo.isEmpty()) {
                    mTitleView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theItemInfo.mstrTitle));
                } else {
                    // The returned string is shown at once; when the callback fires, text of 8 or
                    // more characters drops to 0.7 of the normal size before it is shown.
                    String szSubTitle = theItemInfo.GetTipsCont(mContext, null, new tdxItemInfo.tdxTipInfoContListener() {
                        @Override
                        public void onRealTipInfo(String strID, String szTipCont) {
                            if (szTipCont != null) {
                                if (szTipCont.length() > 7) {
                                    mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
                                }
                            }
                            mTitleView.setText(szTipCont);
                        }
                    });
                    mTitleView.setText(szSubTitle);
                }
                // Runs after either branch, so the title starts at 0.8 of the normal size.
                mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);

                RelativeLayout.LayoutParams LP_TitleCont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Lifts the whole title column off the cell's bottom edge by the scaled
                // TitleTopMag value.
                LP_TitleCont.setMargins(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(titleTopMag));
                // Row height is mTitleHeight at this moment, e.g. 28 px at a vertical rate of 1.0,
                // or 0 in icon-only mode.
                LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
                LP_Image.addRule(RelativeLayout.ABOVE, mLayoutTitle.getId());
                LP_TitleCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // 若为第二种样式则要稍稍改变下样式
                if(mItemStyle == 1) {
                    LP_TitleCont.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    // The chained assignment stores the scaled 5 in leftMargin and rightMargin and
                    // then passes it as both the left and right margin.
                    LP_Title.setMargins(LP_Title.rightMargin = LP_Title.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(5), 0, LP_Title.leftMargin, 0);
                    // Style 1 rows are half again as tall, e.g. 28 px becomes 42 px.
                    LP_Title.height = (int) (mTitleHeight * 1.5f);
                    mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);
                    // Style 1 has no icon button, so the item image is drawn as the title's
                    // background.
                    mTitleView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(theItemInfo.mstrImage));
                }
                // Every titled item gets alignment 69632 and zero padding here, whether or not a
                // divider is added.
                mTitleView.setTextAlign(69632);
                mTitleView.SetPadding(0, 0);

                // TextUtils.equals treats a missing parameter as unequal, so only the exact value
                // "1" builds the icon row.
                if(TextUtils.equals(theItemInfo.getRunParamValue("LeftImg"), "1")) {
                    // A new LinearLayout is horizontal by default, so the icon and title sit side
                    // by side.
                    LinearLayout theWrapLayout = new LinearLayout(mContext); // 创建要一起放到居中布局的布局，用于内部布局
                    // The small icon is a square of scaled 15, e.g. 15 px at a vertical rate of
                    // 1.0, taken from the picture cache by the item image name.
                    LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(15),
                            tdxAppFuncs.getInstance().GetValueByVRate(15));
                    LP_Img1.gravity = Gravity.CENTER_VERTICAL;
                    ImageView img1 = new ImageView(mContext);
                    img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(theItemInfo.mstrImage));
                    theWrapLayout.addView(img1, LP_Img1); // 将图标放入到内部居中布局中
                    // 图标已在文本左侧，调整文本对齐方式
                    mTitleView.setTextAlign(65537);
                    // The title reuses LP_Title, so the row keeps the style 1 height and margins
                    // when they were set.
                    theWrapLayout.addView(mTitleView, LP_Title); // 将文本放入居中布局中
                    LinearLayout.LayoutParams LP_WrapLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Both params objects are already attached to their views, so these left
                    // margins still apply at the first layout pass.
                    LP_Title.leftMargin = LP_Img1.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(5); // 每个view的边距保持一致
                    // Centers the icon-and-title row inside the full-width title column.
                    LP_WrapLayout.gravity = Gravity.CENTER_HORIZONTAL;
                    mLayoutTitle.addView(theWrapLayout, LP_WrapLayout); // 将内部居中布局放到主题布局中
                    if(mImageView != null)
                    {
                        // INVISIBLE hides the large icon but keeps its space in the layout; in
                        // style 1 it is null and is skipped.
                        mImageView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mLayoutTitle.addView(mTitleView, LP_Title);
                }

                mLayout.addView(mLayoutTitle, LP_TitleCont);

                // 如果有分隔线
                if(mbHasDivider)
                {
                    // The divider is 2 units of the horizontal rate wide and spans the cell height
                    // minus mDividerVPadding at top and bottom; it is added only when a title or
                    // tip exists.
                    RelativeLayout.LayoutParams LP_Img1 = new RelativeLayout.LayoutParams( (int)(2 * tdxAppFuncs.getInstance().GetHRate()),
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    LP_Img1.topMargin = mDividerVPadding;
                    LP_Img1.bottomMargin = mDividerVPadding;
                    LP_Img1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ImageView img1 = new ImageView(mContext);
                    img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
                    mLayout.addView(img1, LP_Img1);
                }
            } else {
                // With neither title nor tip, the empty column is still added at the bottom so the
                // icon's ABOVE rule has an anchor.
                LP_Image.addRule(RelativeLayout.ABOVE, mLayoutTitle.getId());
                RelativeLayout.LayoutParams LP_TitleCont = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                LP_Image.addRule(RelativeLayout.ABOVE, mLayoutTitle.getId());
                LP_TitleCont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                mLayout.addView(mLayoutTitle, LP_TitleCont);
            }
            // 如果主标题和提示区的信息都有则需要创建次标题
            if(theItemInfo.mstrTitle != null && !theItemInfo.mstrTitle.isEmpty() &&
                    theItemInfo.mstrTipInfo != null && !theItemInfo.mstrTipInfo.isEmpty()) {
                // Created only when both title and tip are non-empty; it sits below the title, and
                // its text and size follow the same rules as the tip-only title.
                mSubTitleView = new tdxZdyTextView(mContext);
                String szSubTitle = theItemInfo.GetTipsCont(mContext, null, new tdxItemInfo.tdxTipInfoContListener() {
                    @Override
                    public void onRealTipInfo(String strID, String szTipCont) {
                        if(szTipCont != null) {
                            if (szTipCont.length() > 7) {
                                mSubTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
                            }
                        }
                        mSubTitleView.setText(szTipCont);
                    }
                });
                mSubTitleView.setText(szSubTitle);
                mSubTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);
                LinearLayout.LayoutParams LP_SubTitle = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (mTitleHeight * 0.9f));
                mLayoutTitle.addView(mSubTitleView, LP_SubTitle);
            }
            // 整体点击事件
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cell uses the same rule as the icon handler; a null listener makes the
                    // click do nothing.
                    if (mTheListItemClickListener != null) {
                        mTheListItemClickListener.onListItemClick(mTheItemInfo);
                    }
                }
            });
            // 增加ImageView
            if(mItemStyle != 1) {
                // The icon is added last, so it draws over the title column and divider; in style
                // 1 mImageView is null and this step is skipped.
                mLayout.addView(mImageView, LP_Image);
            }
        }
    }

    public int GetItemStyle(){
        return mItemStyle;
    }

    /**
     * Only the title and subtitle views that already exist change color; before initGridItem both
     * are null and nothing happens.
     */
    public void SetTextColor(int nColor)
    {
        if(mTitleView != null) {
            mTitleView.setTextColor(nColor);
        }
        if(mSubTitleView != null) {
            mSubTitleView.setTextColor(nColor);
        }
    }

    /**
     * Changes only the main title; the subtitle keeps its 0.75 or 0.7 size.
     */
    public void SetTextSize(float fSize) {
        if(mTitleView != null) {
            mTitleView.setTextSize(fSize);
        }
    }

    public View GetShowView(){
        // Null until initGridItem has run.
        return mLayout;
    }

    private void initEdge() {
        // Default title row height, e.g. 28 px at a vertical rate of 1.0.
        mTitleHeight = (int) (28 * tdxAppFuncs.getInstance().GetVRate());
    }

    public void SetTitleHeight(float nHeight) {
        // Scales the given height by the vertical rate; call this before initGridItem, and note
        // that icon-only mode still resets the height to 0.
        mTitleHeight = (int) (tdxAppFuncs.getInstance().GetVRate() * nHeight);
    }

    public void SetTitleMargin(int l, int h)
    {
        if(mTitleView != null) {
            // Forwards both values to the title view; with LeftImg "1" this overrides the zero
            // padding set during building.
            mTitleView.SetPadding(l, h);
        }
    }

    public void SetImagePadding(int l, int t, int r, int b) {
        if(mImageView != null) {
            // Replaces all padding set by initGridItem, including its scaled top of 12; does
            // nothing in style 1 or before the cell is built.
            mImageView.setPadding(l, t, r, b);
        }
    }

    // 设置listView的监听事件
    public void SetTdxListItemClickListener(tdxListItem.tdxListItemClickListener l){
        mTheListItemClickListener = l;
    }

    public void SetHasDivider(int nVPadding) {
        // Must be called before initGridItem; here it only adds the divider image, since title
        // alignment is already set for every titled item.
        mbHasDivider = true;
        mDividerVPadding = nVPadding;
    }
}
