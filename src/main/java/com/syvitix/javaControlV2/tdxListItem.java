/*
 * Builds one row of a settings-style list as nested RelativeLayouts: a left icon, a title zone
 * holding a title above a subtitle, a tip column and a right icon, laid out left to right inside
 * the root layout that GetShowView returns. The constructor reads scaled sizes and builds the
 * empty containers. initViewByItemInfo then takes a tdxItemInfo and creates the text, edit,
 * segment and image views that the item describes. ViewActivity refreshes the texts from that same
 * item info. EixtView reads the numeric edit box back, clamps it and reports a changed value to
 * the native layer, while clicks go to a tdxListItemClickListener behind a throttle flag that
 * every instance shares.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.V3Segment;

public class tdxListItem {

    /**
     * The ids 1 to 6 only need to be unique inside one item, because RelativeLayout rules such as
     * RIGHT_OF and ABOVE look up siblings within the same parent.
     */
    private static final int ID_LEFTIMG = 1; //左图片对应的id,方便布局到其他控件位置
    private static final int ID_TITLE = 2; //标题对应的id，方便布局到子标题位置
    private static final int ID_SUBTITLE = 3; //子标题对应的id，方便布局到其他控件位置
    private static final int ID_Tip = 4; //提示对应的id，方便布局到其他控件位置
    private static final int ID_RIGHTIMG = 5; //右图标对应的id,方便布局到其他控件位置
    private static final int ID_TITLEZONE = 6; //标题区域对应的id，方便布局到其他控件位置

    /**
     * Static, so it is shared by every tdxListItem: a throttled click on one row blocks throttled
     * clicks on all rows until the 200 ms reset posted in the click listener runs.
     */
    protected static boolean mbClicking = false;//控制快速多次点击

    private Context mContext; //上下文

    private RelativeLayout mLayout; //整个项目的布局

    private RelativeLayout mLayout_LeftImg; //左图标
    private RelativeLayout mLayout_TitleZone; //标题，间距
    private RelativeLayout mLayout_Title; //标题
    private RelativeLayout mLayout_SubTitle; //子标题
    private RelativeLayout mLayout_Tip; //提示
    private RelativeLayout mLayout_RightImg; //右图标

    /**
     * The four column params are kept as fields because initViewByItemInfo changes their heights,
     * the left right margin and the tip width after initLayout has attached them.
     */
    private RelativeLayout.LayoutParams LP_LeftImg;
    private RelativeLayout.LayoutParams LP_TitleZone;
    private RelativeLayout.LayoutParams LP_Tip;
    private RelativeLayout.LayoutParams LP_RightImg;

    private RelativeLayout.LayoutParams mLP_Title; //标题布局
    private RelativeLayout.LayoutParams mLP_SubTitle; //子标题布局

    protected tdxTextView mTitleTextView; //标题
    protected tdxTextView mSubTextView; //子标题
    protected tdxTextView mTipTextView; //提示
    protected tdxEditText mTipEditView; //提示编辑框

    /**
     * Created only for segment-type items; ViewActivity resets it when it is present.
     */
    protected V3Segment mtheV3Segment;

    private tdxItemInfo mTheItemInfo; //本项目的数据结构
    private tdxListItemClickListener mTheListItemClickListener;

    protected UIViewBase mOwnerView; //所属于那个UI视图

    //颜色相关
    private int mClr_Bkg = 0xFFFFFFFF; //背景色
    /**
     * Shown while a finger is down; 0 is a fully transparent ARGB value, so until
     * SetBackGroudColorSel is called the pressed state clears the background.
     */
    private int mClr_Bkg_Sel = 0;//选中背景色

    //尺寸相关
    private int mCellHeight = 0; //整个项目的高度
    private int mLeftImgWidth = 20; //左图标宽度
    private int mRightImgWidth = 20; //右图标宽度
    /**
     * Width of the tip column (LP_Tip), not of the title; initEdge replaces the 150 with 200
     * scaled by the horizontal rate.
     */
    private int mTitleWidth = 150; //提示区域的宽度
    private tdxSizeSetV2.tdxFontInfo mFont_SubTitle;
    private tdxSizeSetV2.tdxFontInfo mFont_Tip;

    /**
     * Holds the text first put in the tip edit box, so that EixtView can skip notifying when the
     * value has not changed.
     */
    protected String mstrDefaultTipEdit = "";//默认编辑框的内容

    private tdxImageView mTheImgView = null; //左图标
    private tdxImageView mTheRightImgView = null; //右图标
    /**
     * Upper limit in minutes for the lock-time entry, read once from the frame config key
     * JYLOCKTIME with a default of 0; EixtView applies it only when it is above 1.
     */
    private int mJyLockTime = 0; //交易锁屏时间

    /**
     * initEdge must run before initLayout, because the column params built there take their height
     * from mCellHeight and the tip width from mTitleWidth.
     */
    public tdxListItem(Context context, UIViewBase theOwnerView) {
        super();
        mContext = context;
        mOwnerView = theOwnerView;
        mJyLockTime = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOCKTIME", 0);
        initEdge(); //初始化尺寸
        initLayout(); //初始化布局
    }

    /***
     * function: 设置背景色
     */
    public void SetBackGroudColor(int nColor) {
        // Stored as well as applied, so the touch listener can restore it when the press ends.
        mClr_Bkg = nColor;
        mLayout.setBackgroundColor(nColor);
    }

    /***
     * function: 设置选中背景色
     */
    public void SetBackGroudColorSel(int nColor) {
        // Only stored here; it takes effect on the next ACTION_DOWN.
        mClr_Bkg_Sel = nColor;
    }

    /***
     * function: 设置标题颜色
     */
    public void SetTitleColor(int nColor) {
        // The text views exist only after initViewByItemInfo has found a non-empty title, subtitle
        // or tip, so these setters do nothing before that call or for parts the item does not
        // have.
        if (null != mTitleTextView) {
            mTitleTextView.setTextColor(nColor);
        }
    }

    /***
     * function: 设置子标题颜色
     */
    public void SetSubTitleColor(int nColor) {
        if (null != mSubTextView) {
            mSubTextView.setTextColor(nColor);
        }
    }

    /***
     * function: 设置提示颜色
     */
    public void SetTipColor(int nColor) {
        if (null != mTipTextView) {
            mTipTextView.setTextColor(nColor);
        }
    }

    /***
     * function: 获取项目加载到其他控件上的实例
     */
    public View GetShowView() {
        // The root layout is created in the constructor and is non-null from then on; a parent
        // adds it to show the row.
        return mLayout;
    }

    /***
     * function: 设置本项目背景色
     * param: nColor背景色
     */
    public void SetItemBackGroudColor(int nColor) {
        // Unlike SetBackGroudColor, this does not update mClr_Bkg, so the next touch release puts
        // the stored background back.
        mLayout.setBackgroundColor(nColor);
    }

    /***
     * function: 获取本项目的数据结构
     */
    public tdxItemInfo GetItemInfo() {
        // Null until initViewByItemInfo has been called with a non-null item.
        return mTheItemInfo;
    }

    /***
     * function: 初始化项目的尺寸
     */
    private void initEdge() {
        //高度，左图标宽度，右图标宽度
        mCellHeight = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        // Each setting is scaled by the screen rate and truncated by the int cast; for example an
        // IconWidth of 20 at a horizontal rate of 1.5 gives 30 pixels.
        mLeftImgWidth = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("IconWidth") * tdxAppFuncs.getInstance().GetHRate());
        mRightImgWidth = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X") * tdxAppFuncs.getInstance().GetHRate());
        //提示区域宽度
        mTitleWidth = (int) (200 * tdxAppFuncs.getInstance().GetHRate());
        //子标题字体和提示字体
        mFont_SubTitle = tdxSizeSetV2.getInstance().GetSetting2FontInfo("FontFuncSub");
        // The subtitle font comes from the 2X settings while the tip font comes from the
        // single-height settings; a size domain in initViewByItemInfo can replace both.
        mFont_Tip = tdxSizeSetV2.getInstance().GetSettingFontInfo("FontDes");
    }

    /***
     * function: 初始化项目的布局
     */
    private void initLayout() {
        //整个项目的布局
        mLayout = new RelativeLayout(mContext);
        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLayout.setBackgroundColor(mClr_Bkg_Sel); //按下显示选中背景色
                    mLayout.invalidate();
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mLayout.setBackgroundColor(mClr_Bkg); //松开显示背景色
                    mLayout.invalidate();
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires after the pressed colour has been shown.
                return false;
            }
        });
        //项目点击事件
        mLayout.setOnClickListener(new View.OnClickListener() {
            // Reads mTheItemInfo, so it needs initViewByItemInfo to have run first; edit-type rows
            // only focus the edit box and never reach the throttle or the listener.
            @Override
            public void onClick(View v) {
                //若为编辑类型的话，让提示的编辑框请求焦点
                if (mTheItemInfo.IsEditType()) {
                    mTipEditView.requestFocus();
                } else {
                    if (!mbClicking) { //防止快速多次点击
                        // The flag is set before the reset is posted, so a second tap within 200
                        // ms, on this row or any other, is ignored; the app handler clears it
                        // whatever the listener does.
                        mbClicking = true;
                        //使用 Handler的postDelayed 在0.2秒后恢复点击状态
                        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mbClicking = false;
                            }
                        }, 200); //间隔200ms
                        //点击事件
                        if (mTheListItemClickListener != null) {
                            mTheListItemClickListener.onListItemClick(mTheItemInfo);
                        }
                    }
                }
            }
        });

        //左图标布局
        mLayout_LeftImg = new RelativeLayout(mContext);
        mLayout_LeftImg.setId(ID_LEFTIMG);
        //标题，间距布局
        mLayout_TitleZone = new RelativeLayout(mContext);
        mLayout_TitleZone.setId(ID_TITLEZONE);
        //提示布局
        mLayout_Tip = new RelativeLayout(mContext);
        mLayout_Tip.setId(ID_Tip);
        //右图标布局
        mLayout_RightImg = new RelativeLayout(mContext);
        mLayout_RightImg.setId(ID_RIGHTIMG);

        //设置宽高
        //LayoutParams(width, height)
        //-2:WRAP_CONTENT 此选项表示View的尺寸大小会根据所包含的子View的实际大小进行调整
        LP_LeftImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mCellHeight);
        // The title zone is MATCH_PARENT, but its RIGHT_OF and LEFT_OF rules below clamp it to the
        // space between the left icon and the tip column, so it takes whatever width remains.
        LP_TitleZone = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mCellHeight);
        // The tip column gets a fixed width from mTitleWidth; the segment branch in
        // initViewByItemInfo overrides it.
        LP_Tip = new RelativeLayout.LayoutParams(mTitleWidth, mCellHeight);
        LP_RightImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mCellHeight);

        //设置相关属性
        //左图标的左边距 = 边界宽度
        LP_LeftImg.leftMargin = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        LP_LeftImg.rightMargin = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("SpaceIcon") * tdxAppFuncs.getInstance().GetHRate());
        //右图标的右边距 = 边界宽度 - 4
        LP_RightImg.rightMargin = (int) ((tdxSizeSetV2.getInstance().GetSettingEdge("Edge") - 4) * tdxAppFuncs.getInstance().GetHRate());
        LP_RightImg.leftMargin = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("SpaceArrow") * tdxAppFuncs.getInstance().GetHRate());
        //插入 容器 并且设置插入的 容器  宽高
        mLayout_LeftImg.setLayoutParams(LP_LeftImg);
        mLayout_TitleZone.setLayoutParams(LP_TitleZone);
        mLayout_Tip.setLayoutParams(LP_Tip);
        mLayout_RightImg.setLayoutParams(LP_RightImg);

        // The rules are added after setLayoutParams and still apply, because each container holds
        // the same params object that is changed here, and layout reads it later.
        LP_LeftImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); //左图标靠左
        LP_TitleZone.addRule(RelativeLayout.RIGHT_OF, mLayout_LeftImg.getId()); //标题，间距在左图标右边
        LP_TitleZone.addRule(RelativeLayout.LEFT_OF, mLayout_Tip.getId()); //标题，间距在提示左边
        LP_Tip.addRule(RelativeLayout.LEFT_OF, mLayout_RightImg.getId()); //提示在右图标左边
        LP_RightImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); //右图标靠右

        // The order of addView does not decide horizontal position; the rules above do.
        mLayout.addView(mLayout_LeftImg);
        mLayout.addView(mLayout_TitleZone);
        mLayout.addView(mLayout_Tip);
        mLayout.addView(mLayout_RightImg);

        //标题、子标题布局
        //设置宽高
        //-2:WRAP_CONTENT 此选项表示View的尺寸大小会根据所包含的子View的实际大小进行调整
        mLP_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The title fills the zone height left over by the subtitle, because it is pinned to the
        // top and placed above the subtitle, which sits at the bottom at its content height.
        mLP_SubTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //标题布局
        mLayout_Title = new RelativeLayout(mContext);
        mLayout_Title.setId(ID_TITLE);
        mLayout_Title.setLayoutParams(mLP_Title);
        //子标题布局
        mLayout_SubTitle = new RelativeLayout(mContext);
        mLayout_SubTitle.setId(ID_SUBTITLE);
        mLayout_SubTitle.setLayoutParams(mLP_SubTitle);

        //设置相关属性
        mLP_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); //标题靠上
        mLP_Title.addRule(RelativeLayout.ABOVE, mLayout_SubTitle.getId()); //子标题在标题下面
        mLP_SubTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//子标题靠下
        //插入 容器
        mLayout_TitleZone.addView(mLayout_Title);
        mLayout_TitleZone.addView(mLayout_SubTitle);
    }

    /***
     * function: 重新载入左右图标资源
     */
    public void ResetColorSet() {
        // Reloads bitmaps from the picture cache for the icon views that initViewByItemInfo
        // created; nothing happens before an item is set.
        if (null != mTheItemInfo) {
            //重新载入左图标
            if (null != mTheImgView && null != mTheItemInfo.mstrImage && !mTheItemInfo.mstrImage.isEmpty()) {
                if (mTheItemInfo.mstrImage.isEmpty()) { //若左图标名称为空，显示默认图标
                    mTheImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("yht_tx"));
                } else {
                    mTheImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(mTheItemInfo.mstrImage));
                }
            }

            //重新载入右图标
            if (null != mTheRightImgView) {
                // The right icon is reloaded whenever its view exists, which holds for every item
                // that is neither a segment nor a note type.
                mTheRightImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(mTheItemInfo.mstrImageRight));
            }
        }
    }

    /***
     * function: 将数据结构显示到布局上
     * param: theItemInfo要加载的数据结构
     */
    public void initViewByItemInfo(tdxItemInfo theItemInfo) {
        // A null item leaves the row empty and mTheItemInfo unchanged.
        if (null == theItemInfo) {
            return;
        }

        // Each call adds new child views to the containers without removing earlier ones;
        // mstrSubTitle, mstrImage and mstrTitle are read with isEmpty and must be non-null.
        mTheItemInfo = theItemInfo;

        if (!theItemInfo.mstrSubTitle.isEmpty()) {
            //配置了子标题时使用2X高度
            mCellHeight = (int) (tdxSizeSetV2.getInstance().GetSetting2Edge("Height") * tdxAppFuncs.getInstance().GetVRate());
            LP_LeftImg.height = mCellHeight;
            LP_TitleZone.height = mCellHeight;
            LP_Tip.height = mCellHeight;
            LP_RightImg.height = mCellHeight;
        }

        //重新按域名修改
        if (theItemInfo.HasSizeDomain()) {
            //高度，左图标宽度，右图标宽度
            mCellHeight = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Height") * tdxAppFuncs.getInstance().GetVRate());
            // The size domain is checked after the subtitle, so its Height replaces the 2X height
            // even when a subtitle exists; the icon widths and both fonts are also taken from the
            // domain.
            mLeftImgWidth = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconWidth") * tdxAppFuncs.getInstance().GetHRate());
            mRightImgWidth = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Icon2X") * tdxAppFuncs.getInstance().GetHRate());
            //子标题字体和提示字体
            mFont_SubTitle = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontFuncSub");
            mFont_Tip = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontDes");
            LP_LeftImg.height = mCellHeight;
            LP_TitleZone.height = mCellHeight;
            LP_Tip.height = mCellHeight;
            LP_RightImg.height = mCellHeight;
        }

        if (!theItemInfo.mstrImage.isEmpty()) { //配置了左图标
            //设置图标资源
            mTheImgView = new tdxImageView(mContext);
            //获取图标资源
            if (theItemInfo.mstrImage.isEmpty()) { //若左图标名称为空，显示默认图标
                mTheImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("yht_tx"));
            } else {
                mTheImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(theItemInfo.mstrImage));
            }
            //设置图标布局
            RelativeLayout.LayoutParams LP_Img = new RelativeLayout.LayoutParams(mLeftImgWidth, mLeftImgWidth);
            LP_Img.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); //图标居中显示
            mLayout_LeftImg.addView(mTheImgView, LP_Img);
        } else { //未配置左图标
            // Without an icon the container has no content width, and removing its right margin
            // lets the title start straight after the left edge margin.
            LP_LeftImg.rightMargin = 0; //将左图标布局右间距改为0
        }

        if (!theItemInfo.mstrTitle.isEmpty()) { //配置了标题
            //设置标题
            mTitleTextView = new tdxTextView(mContext, 1);
            mTitleTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theItemInfo.mstrTitle));
            mTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT); //左对齐
            mTitleTextView.setPadding(0, 0, 0, 0); //内边距
            // The font comes from the 2X settings when a subtitle shares the row and from the
            // single settings otherwise, matching the height chosen above.
            if (!theItemInfo.mstrSubTitle.isEmpty()) {
                //有子标题的字体大小，配置FontFunc
                mTitleTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSetting2FontInfo("FontFunc")));
            } else {
                //无子标题的字体大小，配置FontFunc
                mTitleTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc")));
            }
            //设置标题布局
            RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (theItemInfo.IsEditType()) { //若为编辑类型，标题布局的宽为WRAP_CONTENT
                LP_Title.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mLayout_Title.addView(mTitleTextView, LP_Title);
        }

        if (!theItemInfo.mstrSubTitle.isEmpty()) { //配置了子标题
            //设置子标题
            mSubTextView = new tdxTextView(mContext, 1);
            mSubTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theItemInfo.mstrSubTitle));
            mSubTextView.setGravity(Gravity.TOP | Gravity.LEFT); //顶部，左对齐
            mSubTextView.setPadding(0, 0, 0, 0); //内边距
            mSubTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_SubTitle)); //字体大小
            //设置子标题布局
            //子标题的高度为主布局的45%
            RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (0.45 * mCellHeight));
            if (theItemInfo.IsEditType()) {//若为编辑类型，子标题布局的宽为WRAP_CONTENT
                LP_Title.width = RelativeLayout.LayoutParams.WRAP_CONTENT; //WRAP_CONTENT 此选项表示View的尺寸大小会根据所包含的子View的实际大小进行调整
            }
            mLayout_SubTitle.addView(mSubTextView, LP_Title);
            // With a subtitle below, the title is pushed to the bottom of its area so the two
            // lines sit together; this replaces the centred gravity set earlier.
            if (null != mTitleTextView) {
                //底部居左
                mTitleTextView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            }
        }

        // The item info computes the tip text from the context and owner view, and the result may
        // be null; both the edit box and the plain tip view below use this value.
        String strTipInfo = theItemInfo.GetTipsCont(mContext, mOwnerView);//获取提示的内容
        if (theItemInfo.IsEditType()) { //若为编辑类型，显示提示编辑框
            //设置提示编辑框
            mTipEditView = new tdxEditText(mContext, mOwnerView, tdxAppFuncs.getInstance().GetHandler());
            if (null != strTipInfo) {
                mTipEditView.setText(strTipInfo);
                mstrDefaultTipEdit = strTipInfo; //记录默认编辑框的内容
            }
            //设置字体大小，背景图，文字颜色，文字位置，
            mTipEditView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Tip));
            mTipEditView.setBackgroundDrawable(null);
            mTipEditView.SetNoBackGround();
            mTipEditView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
            mTipEditView.setGravity(Gravity.CENTER);
            // The suffix of the raw configured tip, not the computed text, decides whether the box
            // gets these length and type settings; EixtView checks the same two suffixes.
            if (mTheItemInfo.mstrTipInfo.endsWith("#GetHqRefreshTime#") ||
                    mTheItemInfo.mstrTipInfo.endsWith("#GetJYLockTime#")) {
                //根据提示内容设置编辑框长度和类型
                mTipEditView.SetTdxLen(6);
                mTipEditView.SetTdxType(1);
            }
            //设置提示内容布局
            RelativeLayout.LayoutParams LP_Tips = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LP_Tips.rightMargin = 0;
            //将提示内容编辑框加载到提示布局上
            mLayout_Tip.addView(mTipEditView, LP_Tips);
        }

        // Segment rows get neither a tip text nor a right icon. The tip column is widened to the
        // segment's total width, aligned right, and given top and bottom margins of 10 scaled by
        // the vertical rate.
        if (theItemInfo.IsSegmentType()) { //若为分段选择类型
            mtheV3Segment = new V3Segment(mContext);
            mtheV3Segment.SetItemID(theItemInfo.mstrID);
            RelativeLayout.LayoutParams LP_Tips = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LP_Tips.rightMargin = 0; //提示图标右边距
            LP_Tips.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10); //上边距
            LP_Tips.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10); //下边距
            LP_Tip.width = mtheV3Segment.GetTotalWidth();
            mLayout_Tip.setGravity(Gravity.RIGHT); //居右
            mLayout_Tip.addView(mtheV3Segment.GetShowView(), LP_Tips);
        } else {
            if (null != strTipInfo && !strTipInfo.isEmpty()) { //若提示内容不为空，显示提示标题
                //设置提示内容标题
                mTipTextView = new tdxTextView(mContext, 1);
                mTipTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTipInfo));
                mTipTextView.setPadding(0, 0, 0, 0); //内边距
                mTipTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_Tip)); //字体大小
                //设置提示布局值
                RelativeLayout.LayoutParams LP_Tips = null;
                // For the ids XXZX and XXZX_NEW, the tip column is set to a width of 120 scaled
                // and the text sits in a fixed-size background chosen by its length. Since
                // strTipInfo is non-empty here, one of the three length branches always assigns
                // LP_Tips. For example "7" gives a 30 by 30 badge, "12" a 35 by 30 one, and "123"
                // is shown as "99+" in a 40 by 30 badge.
                if ((mTheItemInfo.mstrID.equals("XXZX")) || (mTheItemInfo.mstrID.equals("XXZX_NEW"))) { //若是消息中心类型
                    // 重新设置提示布局的宽
                    ViewGroup.LayoutParams lp = this.mLayout_Tip.getLayoutParams();
                    lp.width = (int) (120 * tdxAppFuncs.getInstance().GetVRate());
                    if (strTipInfo.length() == 1) { //若提示字段为1位
                        //重新设置提示布局的宽高
                        LP_Tips = new RelativeLayout.LayoutParams(
                                (int) (30 * tdxAppFuncs.getInstance().GetHRate()),
                                (int) (30 * tdxAppFuncs.getInstance().GetVRate()));
                        //设置提示内容标题的背景图
                        mTipTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("xxzx_one_num"));
                    } else if (strTipInfo.length() == 2) { //若提示字段为2位
                        //重新设置提示布局的宽高
                        LP_Tips = new RelativeLayout.LayoutParams(
                                (int) (35 * tdxAppFuncs.getInstance().GetHRate()),
                                (int) (30 * tdxAppFuncs.getInstance().GetVRate()));
                        //设置提示内容标题的背景图
                        mTipTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("xxzx_two_num"));
                    } else if (strTipInfo.length() >= 3) { //若提示字段大于等于3位
                        //重新设置提示布局的宽高
                        LP_Tips = new RelativeLayout.LayoutParams(
                                (int) (40 * tdxAppFuncs.getInstance().GetHRate()),
                                (int) (30 * tdxAppFuncs.getInstance().GetVRate()));
                        //设置提示内容
                        mTipTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("99+"));
                        //设置提示内容标题的背景图
                        mTipTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("xxzx_more_num"));
                    }
                    mTipTextView.setGravity(Gravity.CENTER); //居中显示
                    //重新设置布局
                    LP_Tips.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE); //在其父容器中垂直居中
                    LP_Tips.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); //在其父容器中靠右
                } else {
                    //重新设置提示字段的gravity
                    mTipTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); //居右，垂直居中
                    //重新设置提示布局尺寸
                    LP_Tips = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                LP_Tips.rightMargin = 0; //提示图标右边距
                //将提示内容显示到提示布局上
                mLayout_Tip.addView(mTipTextView, LP_Tips);
                // Visibility is set in both branches, so the tip column shows only when there is
                // tip text and is GONE when the text is null or empty.
                mLayout_Tip.setVisibility(View.VISIBLE);
            } else { //提示内容为空
                //隐藏提示布局
                mLayout_Tip.setVisibility(View.GONE);
            }
            // Note-type items get no right icon; for all others the icon is a square of
            // mRightImgWidth, vertically centred in a container whose width wraps it.
            if (!theItemInfo.IsNoteType()) { //若不为备注类型
                //设置右图标图标实例
                mTheRightImgView = new tdxImageView(mContext);
                //获取右图标资源
                mTheRightImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(theItemInfo.mstrImageRight));
                //设置右图标布局
                RelativeLayout.LayoutParams LP_Img = new RelativeLayout.LayoutParams(mRightImgWidth, mRightImgWidth);
                LP_Img.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE); //在其父容器中垂直居中
                LP_Img.rightMargin = 0;
                //将右图标显示到右图标布局
                mLayout_RightImg.addView(mTheRightImgView, LP_Img);
            }
        }

        //重新布局
        mLayout.requestLayout();
    }

    /***
     * function: 活动时调用
     */
    public void ViewActivity() {
        // Relies on mTheItemInfo having been set. A null or empty tip keeps the text already shown
        // rather than clearing it, and a non-empty tip goes to the edit box and to the text view
        // when each exists.
        String strTipInfo = mTheItemInfo.GetTipsCont(mContext, mOwnerView);
        if ((null != strTipInfo) && (!strTipInfo.isEmpty())) {
            if (null != mTipEditView) {
                mTipEditView.setText(strTipInfo);
            }
            if (null != mTipTextView) {
                mTipTextView.setText(strTipInfo);
            }
        }

        if (null != mTitleTextView) {
            // Title and subtitle are read again from the item info, so changes made to its strings
            // after initViewByItemInfo show up here.
            mTitleTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mTheItemInfo.mstrTitle));
        }
        if (null != mSubTextView) {
            mSubTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mTheItemInfo.mstrSubTitle));
        }

        if (null != mtheV3Segment) {
            mtheV3Segment.ResetView();
        }
    }

    /***
     * function: 退出时调用
     */
    public void EixtView() {
        // Only edit-type rows that have an edit box hold a value to save; every other row returns
        // at once.
        if (!mTheItemInfo.IsEditType()) { //若不为编辑类型，不处理
            return;
        }

        if (mTheItemInfo.mstrTipInfo == null || mTipEditView == null) { //提示信息为空，或提示编辑框实例为空
            return;
        }

        String szResult = mTipEditView.getText().toString(); //获取提示编辑框内容
        // An empty box counts as "0", and text that Integer.parseInt rejects leaves nResult at 0,
        // so both fall to the minimum below.
        if (null == szResult || szResult.isEmpty()) {
            szResult = "0";
        }
        int nResult = 0;
        try {
            //将提示编辑框内容转化为数值
            nResult = Integer.parseInt(szResult);
        } catch (Exception e) {

        }

        //行情刷新时间配置项
        if (mTheItemInfo.mstrTipInfo.endsWith("#GetHqRefreshTime#")) {

            // For example an entry of 1 becomes 2 and shows a toast, so the value reported here is
            // always at least 2.
            if (nResult < 2) { //小于2s的值会被重置为2s
                nResult = 2;
                tdxAppFuncs.getInstance().ToastTs("行情刷新时间最少2秒！");
            }

            // The comparison is on text; if the box started at "5" and still parses to 5, nothing
            // is sent.
            if (!mstrDefaultTipEdit.equals("" + nResult)) { //若和默认值不同，则重新设置配置项
                //发送给NDK层
                tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16593, "" + nResult);
            }
        } else if (mTheItemInfo.mstrTipInfo.endsWith("#GetJYLockTime#")) { //交易锁屏时间配置项
            // For example "abc" fails to parse, stays 0 and is reported as 1.
            if (nResult < 1) { //小于1分钟的值会被重置为1分钟
                nResult = 1;
                tdxAppFuncs.getInstance().ToastTs("交易锁屏时间最少1分钟！");
            }
            // The upper cap applies only when JYLOCKTIME was configured above 1. With 30, an entry
            // of 45 is cut to 30 with a toast; with the default 0, any value of 1 or more is
            // accepted.
            if (mJyLockTime > 1) {
                if (nResult > mJyLockTime) {//如果配置了最长锁屏时间
                    nResult = mJyLockTime;
                    tdxAppFuncs.getInstance().ToastTs("交易锁屏时间最多" + mJyLockTime + "分钟！");
                }
            }

            // As above, only a value that differs from mstrDefaultTipEdit is sent, and each
            // configurable entry has its own message code.
            if (!mstrDefaultTipEdit.equals("" + nResult)) { //若和默认值不同，则重新设置配置项
                //发送给NDK层
                tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16595, "" + nResult);
            }
        }
    }

    /***
     * function: 设置项目点击监听器
     */
    public void SetTdxListItemClickListener(tdxListItemClickListener listener) {
        // Holds a single listener: a later call replaces it, and null stops clicks from being
        // forwarded.
        this.mTheListItemClickListener = listener;
    }

    /***
     * function: tdxListItem点击事件监听器
     */
    public interface tdxListItemClickListener {
        /**
         * Called with the row's item info when a non-edit row gets a click that passes the
         * throttle.
         */
        public void onListItemClick(tdxItemInfo theItemInfo);
    }
}
