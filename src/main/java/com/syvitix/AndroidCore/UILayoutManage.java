/*
 * Holds the main layout containers and their layout params, and shows or hides the top bar, bottom
 * bar and PMD area. It also manages a floating toggle button added through WindowManager. Nothing
 * in this class assigns the containers or params, so the setters that use them directly need them
 * set first. tdxRelativeLayoutOld resets the trading lock time on every intercepted touch and,
 * when marked as the main view, records its size in the static MAINVIEW fields that
 * GetCurViewHeight returns. The PMD state is read from the app in the constructor and written back
 * by SetShowPmd. A separate one-time-hide flag collapses and restores the PMD without touching
 * that saved state.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class UILayoutManage {

    /**
     * Seven ids, one for each container field below, in the same order.
     */
    protected static final int mMainlayoutId  = 1;           //主布局id
    protected static final int mTopBarLayoutId = 2;         //顶部Bar布局id
    protected static final int mViewLayoutId = 3;       //行情view布局id
    protected static final int mMainViewLayoutId = 4;   //MainView布局id
    protected static final int mSubViewLayouttId = 5;    //SubView布局id
    protected static final int mBottomBarLayoutId = 6;  //BottomBar布局id
    protected static final int mPmdLayoutId = 7;  //PMD布局id

    /*** 主要的几个布局   ****/
    protected  tdxRelativeLayoutOld mMainlayout = null;       //主布局
    /**
     * The three tdxRelativeLayoutOld containers get the touch and size handling of the inner
     * class; all containers stay null until assigned.
     */
    protected RelativeLayout mTopBarLayout = null;       //菜单顶bar布局
    protected tdxRelativeLayoutOld mViewLayout = null;        //行情view 布局
    protected tdxRelativeLayoutOld mMainViewLayout = null;    //MainView布局
    protected tdxRelativeLayoutOld mSubViewLayout = null;    //SubView布局
    protected RelativeLayout mBottomBarLayout = null;          //菜单底bar布局
    protected RelativeLayout mPmdLayout = null;               //PMD布局

    /**
     * SetTopBarHeight writes LP_TopBar.height directly, so LP_TopBar must be non-null before that
     * call.
     */
    protected RelativeLayout.LayoutParams LP_TopBar = null;
    protected RelativeLayout.LayoutParams   LP_View = null;
    protected RelativeLayout.LayoutParams LP_MainView  = null;
    protected RelativeLayout.LayoutParams LP_SubView = null;
    protected RelativeLayout.LayoutParams LP_BottomBar = null;
    protected RelativeLayout.LayoutParams LP_Pmd = null;
    /**
     * LP_Page, LP_BottomLayout and LP_TopBarCont are the params used when SetPmdView, SetBottomBar
     * and SetTopBar add their replacement views.
     */
    protected RelativeLayout.LayoutParams LP_Page = null;   //PMD LinearLayout参数
    protected RelativeLayout.LayoutParams LP_BottomLayout = null; //底部菜单
    protected RelativeLayout.LayoutParams LP_TopBarCont = null;  //TopBar内容

    /**
     * Only stored by SetHandler; nothing else here reads it.
     */
    protected Handler   mHandler = null;
    /**
     * The true default is replaced in the constructor by the app's saved PMD state. The float
     * button click and SetHidePmdOneTime read this field.
     */
    protected boolean   mbPmdShow = true;
    /**
     * Set only when SetHidePmdOneTime collapses a PMD that is showing; cleared by
     * ResetHidePmdOneTime.
     */
    protected boolean   mbHidePmdOneTime = false;      //是否暂时隐藏PMD

    /**
     * Static, so all instances share one size. Only a main-view-marked layout writes it, in
     * onLayout, and it stays 0 until that layout's first change.
     */
    public  static  int MAINVIEW_HIGH = 0;
    public  static  int MAINVIEW_WIDTH = 0;

    /**
     * tdxRelativeLayoutOld
     * 基于RelativeLayout修改：触摸时重置交易锁定时间，主View布局变化时记录其尺寸
     */
    public class tdxRelativeLayoutOld extends RelativeLayout {

        /**
         * Off by default; nothing here turns it off again once SetMainViewFlag sets it.
         */
        private boolean mMainViewFlag = false;

        public tdxRelativeLayoutOld(Context context)
        {
            super(context);
        }

        public void SetMainViewFlag()
        {
            mMainViewFlag = true;
        }

        /**
         * Every touch that passes through this layout refreshes the trading lock timer first. The
         * superclass's decision is returned, so interception itself is unchanged.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            //重置交易锁定时间
            if (tdxAppFuncs.getInstance() != null)
                tdxAppFuncs.getInstance().SetModuleActions("tdxFlushJYLockTime", "", null);
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            // Updates the size only when the bounds changed and this is the main view. For example
            // l=0, t=100, r=1080, b=1700 gives MAINVIEW_HIGH 1600 and MAINVIEW_WIDTH 1080.
            if(changed && mMainViewFlag)
            {
                int nOldWidth = MAINVIEW_WIDTH;
                int nOldHigh = MAINVIEW_HIGH;
                MAINVIEW_HIGH = b - t;
                MAINVIEW_WIDTH = r - l;
            }
        }
    }

    //图形对象
    private Context mContext = null;
    /**
     * wm stays null until initFloatView runs, which makes HideFloatView and ResetFloatView do
     * nothing before then.
     */
    private WindowManager wm = null;
    private WindowManager.LayoutParams wmParams = null;
    private ImageView leftbtn = null;
    private ImageView rightbtn = null;
    /**
     * True while leftbtn is attached to the window manager; it pairs every addView with at most
     * one removeView.
     */
    private boolean mbHasFloatBtn = false;

    /**
     * Builds a non-focusable, non-touch-modal window params set, so touches outside the button
     * reach other windows, then hands it to createLeftFloatView, which adds the button.
     */
    private void initFloatView() {
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        // 设置window type
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // 设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 以屏幕左上角为原点，设置x、y初始值
        wmParams.x = 0;
        // createLeftFloatView replaces both coordinates.
        wmParams.y = 0;
        // A base width of 50 scaled by the horizontal rate and truncated; a rate of 2.0 gives 100.
        wmParams.width = (int)(50 * tdxAppFuncs.getInstance().GetHRate());
        wmParams.height = -4;
        createLeftFloatView();

    }

    /**
     * Creates the arrow button, wires its PMD toggle, positions it and attaches it to the window
     * manager.
     */
    private void createLeftFloatView() {
        // 创建浮动按钮
        leftbtn = new ImageView(mContext);
        // 设置背景图片
        leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_down"));
        // Each click flips the PMD through SetShowPmd and swaps the arrow image.
        // ImageView.setAlpha(int) uses a 0 to 255 scale, so 50 and 100 are both partly
        // transparent.
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换PMD显示状态
                if (mbPmdShow) {
                    leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_up"));
                    leftbtn.setAlpha(50);
                    SetShowPmd(false);
                    // SetShowPmd only changes the layout params height, so a layout pass must be
                    // requested for the change to take effect.
                    mMainlayout.requestLayout();
                } else {
                    leftbtn.setImageResource(tdxResourceUtil.getDrawableId(mContext, "arrowhead_down"));
                    leftbtn.setAlpha(100);
                    SetShowPmd(true);
                    mMainlayout.requestLayout();
                }
            }
        });
        // With bottom gravity, y is measured up from the bottom edge; a bottom bar 120 px high
        // puts the button at y = 122, just above the bar.
        wmParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmParams.x = 2;
        wmParams.y = tdxAppFuncs.getInstance().GetBottomBarHeight() + 2;

        // In phone style the button is placed at the origin with zero width and height, but it is
        // still added and counted as attached.
        if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
            wmParams.x = 0;
            wmParams.y = 0;
            wmParams.width = 0;
            wmParams.height = 0;
        }
        wm.addView(leftbtn, wmParams);
        mbHasFloatBtn = true;
    }

    /**
     * Removes the button only while it is attached, so repeated calls are harmless.
     */
    public void HideFloatView() {
        if (wm != null) {
            if (mbHasFloatBtn) {
                wm.removeView(leftbtn);
                mbHasFloatBtn = false;
            }
        }
    }

    /**
     * Re-attaches the button after HideFloatView; does nothing if wm was never created or the
     * button is already attached.
     */
    public void ResetFloatView() {
        if (wm != null) {
            if ((leftbtn != null || wmParams != null) && !mbHasFloatBtn) {
                wm.addView(leftbtn, wmParams);
                mbHasFloatBtn = true;
            }
        }
    }
    /****************************************************************************
     * 函数介绍: 构造函数
     * 入口参数: 见下面说明
     * 出口参数: 见下面说明
     * 算法说明: 无
     ****************************************************************************/
    public UILayoutManage(Context context) {
        // Starts the PMD state from the app's saved value, which SetShowPmd later writes back.
        mbPmdShow = tdxAppFuncs.getInstance().GetPmdState();
        mContext = context;
    }

    /****************************************************************************
     * 函数介绍: 获取和数据处理的全局Handler
     * 入口参数: 见下面说明
     * 出口参数: 见下面说明
     * 算法说明: 无
     ****************************************************************************/
    public void  SetHandler(Handler aHandler)
    {
        mHandler = aHandler;
    }

    /****************************************************************************
     * 函数介绍: 获取布局元素
     * 入口参数: 见下面说明
     * 出口参数: 见下面说明
     * 算法说明: 无
     ****************************************************************************/
    public View   GetMainLayout()
    {
        // May return null, since this class never assigns mMainlayout.
        return   mMainlayout;
    }

    /****************************************************************************
     * 函数介绍: 添加默认Layout
     * 入口参数: 无
     * 出口参数: 无
     * 算法说明: 无
     ****************************************************************************/
    public void  LoadDefaultLayout()
    {
    }

    /****************************************************************************
     * 函数介绍: 添加主View
     * 入口参数: 无
     * 出口参数: 无
     * 算法说明: 无
     ****************************************************************************/
    public void   AddMainView(UIViewBase aViewBase)
    {
    }

    /****************************************************************************
     * 函数介绍: 添加从View
     * 入口参数: 无
     * 出口参数: 无
     * 算法说明: 无
     ****************************************************************************/
    public void  AddSubView(View aView)
    {
    }

    /****************************************************************************
     * 函数介绍: 添加全屏View
     * 入口参数: 无
     * 出口参数: 无
     * 算法说明: 无
     ****************************************************************************/
    public void  AddFullView(View aView)
    {
    }

    /****************************************************************************
     * 函数介绍: 设置顶部Bar高度
     * 入口参数: 无
     * 出口参数: 无
     * 算法说明: 无
     ****************************************************************************/
    public void  SetTopBarHeight(int  TopBarHeight)
    {
        // Changes the params only; no layout pass is requested here.
        LP_TopBar.height = TopBarHeight;
    }

    public void SetShowTopBar(boolean bFlag)
    {
        // A null container is ignored. GONE also frees the bar's space in the layout, unlike
        // INVISIBLE.
        if(mTopBarLayout != null)
        {
            if(bFlag)
                mTopBarLayout.setVisibility(View.VISIBLE);
            else
                mTopBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility handling as SetShowTopBar, applied to the bottom bar.
     */
    public void SetShowBottomBar(boolean bFlag)
    {
        if(mBottomBarLayout != null)
        {
            if(bFlag)
                mBottomBarLayout.setVisibility(View.VISIBLE);
            else
                mBottomBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does not clear mbHidePmdOneTime and does not request a layout; the float button's click
     * handler requests it after calling here.
     */
    public void SetShowPmd(boolean bFlag)
    {
        // The new state is saved in the application before the layout is changed. The PMD layout
        // wraps its content when shown and has a height of 0 when hidden.
        tdxAppFuncs.getInstance().SetPmdState(bFlag);
        if(bFlag)
        {
            mPmdLayout.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mbPmdShow = true;
        }
        else {
            mPmdLayout.getLayoutParams().height = 0;
            mbPmdShow = false;
        }
    }

    public void SetPmdView(View aview)
    {
        // A null view leaves the current content; otherwise all children are replaced by this one
        // view.
        if (aview != null){
            mPmdLayout.removeAllViews();
            mPmdLayout.addView(aview, LP_Page);
        }

    }
    /*****************************************************************
     * 函数介绍: 替换topbar布局
     * 出口参数: 无
     * 算法说明:
     ****************************************************************/
    public void SetTopBar(View aview)
    {
        if (aview != null)
        {
           // Clears the top bar before adding, so only one content view remains.
           mTopBarLayout.removeAllViews();
            mTopBarLayout.addView(aview, LP_TopBarCont);
            mMainlayout.requestLayout();
        }
    }

    /*****************************************************************
     * 函数介绍:  替换BottomBar布局
     * 出口参数: 无
     * 算法说明:
     ****************************************************************/
    public void SetBottomBar(View aview)
    {
        if (aview != null)
        {
            mBottomBarLayout.removeAllViews();
            // Uses LP_BottomLayout, so that field must be set before this call.
            mBottomBarLayout.addView(aview, LP_BottomLayout);

            //需要强制重新布局才能生效
            mMainlayout.requestLayout();
        }
    }

    /*****************************************************************
     * 函数介绍:  AddInitView
     * 出口参数: 无
     * 算法说明: 添加默认的界面
     ****************************************************************/
    public void AddInitView(View ainitview)
    {
    }

    /**--------------------------------------------------------------
     * 函数介绍: 设置PMD暂时隐藏
     * 入口参数:
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public   void   SetHidePmdOneTime()
    {
        // Acts only while the PMD is shown. mbPmdShow and the app's saved state are left
        // unchanged, so a PMD the user hid stays hidden and the later reset does nothing.
        if(mbPmdShow)
        {
            mbHidePmdOneTime = true;
            mPmdLayout.getLayoutParams().height = 0;
        }
    }

    /**--------------------------------------------------------------
     * 函数介绍: 取消PMD暂时隐藏
     * 入口参数:
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public   void    ResetHidePmdOneTime()
    {
        // Restores wrap-content height only after a one-time hide; neither method requests a
        // layout.
        if(mbHidePmdOneTime)
        {
            mbHidePmdOneTime = false;
            mPmdLayout.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    /**--------------------------------------------------------------
     * 函数介绍: 获取当前布局风格
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/

    public  int   GetLayoutStyle()
    {

        return  0;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 设置MainView全屏
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void  SetFullMainView()
    {

    }
    /**--------------------------------------------------------------
     * 函数介绍: 设置SubView全屏
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void   SetFullSubView()
    {

    }
    /**--------------------------------------------------------------
     * 函数介绍: 恢复界面大小和位置
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void  SetRestoreView()
    {

    }

    /**--------------------------------------------------------------
     * 函数介绍: 更新subview 和mainview 位置和大小
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  int   ChgSubViewStat()
    {
        return  0;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 切换布局大小,横屏/竖屏
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  int   ChgMainViewStat(boolean bFullMainView)
    {

            return 0;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 设置屏幕横竖屏
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void  SetLayoutOrient(int nOrient)
    {
        // Only forwards the orientation to the app; this class keeps no orientation state.
        tdxAppFuncs.getInstance().SetLayoutOrientation(nOrient);
    }
    /**--------------------------------------------------------------
     * 函数介绍: 切换到临时全屏布局
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public void SetTmpFullMainView()
    {
    }
    /**--------------------------------------------------------------
     * 函数介绍: 恢复布局状态
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void  SetRestoreLayout()
    {
    }

    /**--------------------------------------------------------------
     * 函数介绍: 获取当前视图高度
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public   int   GetCurViewHeight()
    {
        // Returns the shared static height recorded by the main view layout, or 0 before its first
        // layout change.
        return  MAINVIEW_HIGH;
    }

    public void initPadPmdBtn()
    {

    }

    /***********************************************************************
     * 函数介绍:设置背景颜色
     * 出口参数:无
     ************************************************************************/
    public void   SetBackColor(int nColor)
    {
    }

    /***********************************************************************
     * 函数介绍: 重置MainView,SubView背景颜色
     * 出口参数,无
     ************************************************************************/
    public void  ResetColor()
    {
    }

    /**
     * IsOboccupiedKeyDown
     * @return
     * 软键盘是否按下
     */
    public boolean IsOboccupiedKeyDown()
    {
        return  false;
    }

    /**
     * addGuideImage
     * @param szGuideImageName
     * @param nTopMargin
     * @param l
     * 增加引导图片动画
     */
    public  void  addGuideImage(String szGuideImageName, int nTopMargin, tdxGuideImageClickListener l){
    }

    public interface tdxGuideImageClickListener{
        /**
         * Called with the guide image's name when that image is clicked.
         */
        public String     onGuideImageClick(String szName);
        /**
         * Lets the listener supply a new top margin for the named guide image.
         */
        public int  ResetTopMargin(String szName);
    }
}
