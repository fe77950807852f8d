/*
 * Builds a quote area with an intraday chart on the left and, on the right, an order-book view and
 * a trade-tick view under two toggle buttons. The constructor reads configuration and bundle data
 * before any child view exists, because those values decide how the children are built. SetZqInfo
 * sends the security to all three children, decides whether the right panel is shown, and rebuilds
 * both layouts. In up/down style the order book and ticks are stacked; in left/right style one is
 * shown at a time and the buttons switch between them. Refresh, timer and notify calls are passed
 * on to the children.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.mobileFst;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIFstAreaViewV2 extends baseContrlView
{

    /**
     * Set only from the bundle's "viewhp" flag; when true it forces left/right style and changes
     * button height, tick counts and the chart/panel split.
     */
    private boolean         mbViewHP        = false;

    /**
     * Starts from the quote setting, then is cleared by OEM mode or by mbViewHP; ShowDW and ShowMX
     * do nothing while it is true.
     */
    private boolean         mbUpDownStyle   = true;                     // 上下布局

    private int             mBackColor;                                 // 背景色

    private LinearLayout    mlayout         = null;                     // 主布局

    private LinearLayout    mRightLayout    = null;                     // 右侧布局

    private LinearLayout    mViewLayout     = null;					    // 数据块布局

    private LinearLayout    mBtnLayout      = null;					    // 按钮布局

    private mobileFst		mHqfst          = null;					    // 分时控件

    private String			mszCode         = "";					    // 证券代码

    private String			mszZqmc         = "";					    // 证券名称

    /**
     * Used only as the text of the order-book button; the constructor replaces it with the
     * configured value.
     */
    private String          mszDwFlag       = "五档";					            // 五档盘口标志

    /**
     * Market code read by ResetRightLayout and IsHideRight to choose weights, row counts and panel
     * visibility.
     */
    private int             mSetcode        = 0;					    // 证券市场

    private UIXxpkView		mDwView         = null;					            // 盘口

    private UITickView		mTickView       = null;					            // 分时成交

    private tdxZdyTextView	mBtnDw          = null;

    private tdxZdyTextView	mBtnMx          = null;

    private int             mBtnTxtColor    ;                           // 按钮字体颜色

    private int             mBtnTxtColor_Sel;                           // 选中按钮字体颜色

    private OnPriceListener mOnPriceListener      = null;                 // 价格点击事件

    private OnNotifyListener mOnNotifyListener	  = null;   			  // 通知事件

    /**
     * Saved by InitControl before InitView runs, so each child's InitControl receives the native
     * parent pointer rather than zero.
     */
    private long            mNativeParentViewPtr = 0;
    private UIViewBase      mOwnerView = null;

    /**
     * Set only when configuration enables it and GetHqggSupL2Flag returns true; CreateRightView
     * reads it, so it must be set before InitControl.
     */
    private boolean			mbHasBuyL2Btn	 = false;					 // 是否有直接买入L2行情

    private int				mSpLRStyleTickNum  = 9;						 // 左右布局时成交明细显示条数

    /**
     * When it equals 1 and the view is not in HP mode, ResetRightLayout gives the button row zero
     * height.
     */
    private int				mHideSwitchBtn = 0;						     // 隐藏买卖盘切换按钮标识

    /**
     * When true, Hong Kong securities keep the right panel even in the non-OEM, not-logged-in case
     * that would otherwise hide it.
     */
    private boolean         mHKXxpkDefShow = false;

    /**
     * Order matters here: style flags, the L2 flag, colors and bundle data must all be set before
     * InitControl, because CreateRightView and InitView read them while building the children.
     */
    public UIFstAreaViewV2(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase, Bundle data)
    {
        super(context);

        mbUpDownStyle = tdxProcessHq.getInstance().IsWdMxUpDownStyle();

        // OEM mode always uses left/right style, whatever the quote setting says.
        if ( tdxAppFuncs.getInstance().IsOemMode() )
        {
            mbUpDownStyle = false;
        }
        //是否默认展开港股盘口
        mHKXxpkDefShow = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HKXXPKDEFSHOW", 0) == 1;

        // 是否隐藏切换按钮
        mHideSwitchBtn = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQPKHIDESWITCHBTN", 0);

        // 左右布局时成交明细显示条数
        mSpLRStyleTickNum = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQSPLRTICKNUM", 9);

        // 盘口默认显示值
        mszDwFlag = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGWDPK", "五档");

        // 是否显示购买L2行情
        boolean bShowLTLevel2 = (tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGBUYLT", 0) == 1);
        // GetHqggSupL2Flag reads the bundle directly, so it works here even though setBundleData
        // has not yet run.
        if ( bShowLTLevel2 && GetHqggSupL2Flag(data) )  // 支持直接购买L2
        {
            mbHasBuyL2Btn = true;
        }

        InitColor();

        // May override mbUpDownStyle and fills code, name and market from the bundle's JSON.
        setBundleData(data);

        InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
    }

    private void InitColor()
    {
        mBackColor = tdxColorSetV2.getInstance().GetGGKColor("BackColor");

        mBtnTxtColor = tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor");

        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel");
    }

    /**
     * Returns false at once if the account rights string contains "Z". Otherwise it asks the quote
     * layer using the bundle's "zqdm" and "domain", and returns false if the bundle is null or has
     * no code.
     */
    private boolean GetHqggSupL2Flag(Bundle data)
    {
        boolean bSupLevel2Flag = false;

        // 判断权限是否已含Level2
        if ( (tdxAppFuncs.getInstance().GetMsgServiceManager() != null )
                && (tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null))
        {
            String szRightEx = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszRightEx;

            if ( !TextUtils.isEmpty(szRightEx) )
            {
                if (szRightEx.contains("Z"))
                {
                    return bSupLevel2Flag;
                }
            }
        }

        String szZQDM = "";
        int nSetCode = 0;
        // A null bundle leaves an empty code, so the quote layer is not queried.
        if ( data != null )
        {
            nSetCode = data.getInt("domain", 0);
            szZQDM = data.getString("zqdm", "");
        }

        if ( szZQDM != null && !szZQDM.isEmpty() )
        {
            bSupLevel2Flag = tdxProcessHq.getInstance().GetHqggSupL2Flag("", szZQDM, nSetCode);
        }

        return bSupLevel2Flag;
    }

    /**
     * Calls the base InitControl first, then stores the owner and native pointer that InitView
     * passes to each child.
     */
    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase)
    {
        int nRet = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);

        mOwnerView = aViewBase;
        mNativeParentViewPtr = aNativeParentViewPtr;

        InitView(ahandler, context);

        return nRet;
    }

    @Override
    public View GetAddView()
    {
        return mlayout;
    }

    /**
     * Returns the existing layout if it was already built. The right panel is created first
     * because it is added as the second child here.
     */
    private View InitView(Handler ahandler, Context context)
    {
        if( mlayout != null )
            return mlayout;

        /***************** 创建右侧盘口图 ******************/
        CreateRightView(ahandler, context);

        /***************** 创建主布局 *********************/
        mHandler = ahandler;
        mlayout  = new LinearLayout(context);
        mlayout.setOrientation(LinearLayout.HORIZONTAL);
        mlayout.setBackgroundColor(mBackColor);
        // Until SetZqInfo calls RequestLayout, both children use MATCH_PARENT with no weights;
        // RequestLayout replaces these params.
        LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0);

        /***********创建左侧分时区***********/
        mHqfst = new mobileFst(context);
        // The chart gets child ID 1, the same ID the order-book view gets; the tick view gets 2.
        mHqfst.InitControl(1, mNativeParentViewPtr, ahandler, context, mOwnerView);

        mlayout.addView(mHqfst, LP_fst);
        mlayout.addView(mRightLayout, LP_right);

        return mlayout;
    }

    /**
     * Builds the right panel's containers, children and buttons but does not add them to each
     * other; ResetRightLayout does that with parameters that depend on the market and the style.
     */
    private void CreateRightView(Handler ahandler, Context context)
    {
        if( mRightLayout != null )
            return;

        //创建主布局
        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.VERTICAL);
        mRightLayout.setBackgroundColor(mBackColor);

        mViewLayout = new LinearLayout(mContext);
        mViewLayout.setOrientation(LinearLayout.VERTICAL);
        mViewLayout.setBackgroundColor(mBackColor);

        mBtnLayout = new LinearLayout(mContext);
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBtnLayout.setBackgroundColor(mBackColor);

        /***********创建盘口控件**********/
        mDwView = new UIXxpkView(context);
        // HP mode must be set before InitControl so the child is built with it.
        mDwView.SetViewHP(mbViewHP);
        mDwView.InitControl(1, mNativeParentViewPtr, ahandler, context, mOwnerView);
        // Tapping a price goes to the external listener when one is set; otherwise it switches to
        // the tick view, which has an effect only in left/right style.
        mDwView.SetOnPkClickListener(new ITdxHQIn.OnPkClickListener() {
            @Override
            public void OnClick(String szPrice, String szZQDIR)
            {
                if ( mOnPriceListener != null )
                    mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
                else
                    ShowMX();
            }
        });

        /******************** 创建分笔控件 *******************/
        mTickView = new UITickView(context);
        // Hidden at first so left/right style opens on the order book; ResetRightLayout makes it
        // visible in up/down style.
        mTickView.setVisibility(View.GONE);
        mTickView.SetFullTick(false);
        mTickView.SetViewHP(mbViewHP);

        // The "more" button type is 1 in left/right style outside HP mode, 2 in up/down style
        // outside HP mode when L2 buying is on, and left at its default otherwise.
        if ( !mbUpDownStyle && !mbViewHP )
        {
            mTickView.SetHasMoreBtn(1);
        }
        else if ( mbUpDownStyle && !mbViewHP && mbHasBuyL2Btn )
        {
            mTickView.SetHasMoreBtn(2);
        }

        if ( mbUpDownStyle && !mbViewHP )
        {
            mTickView.SetHasTickTitle(false);
        }

        // Tapping a tick switches back to the order book in left/right style.
        mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
            @Override
            public void OnClick(int nItem) {
                ShowDW();
            }
        });
        mTickView.InitControl(2, mNativeParentViewPtr, ahandler, context, mOwnerView);

        /********** 创建盘口/分笔切换按钮 ***********/
        mBtnDw = new tdxZdyTextView(mContext);
        // The order-book button starts in the selected colors and background and the detail button
        // in the unselected ones, matching the tick view starting hidden.
        mBtnDw.setTextAlign(4352);
        mBtnDw.SetCommboxFlag(true);
        mBtnDw.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszDwFlag));
        mBtnDw.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
        mBtnDw.setTextColor(mBtnTxtColor_Sel);
        mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
        mBtnDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                ShowDW();
            }
        });

        mBtnMx = new tdxZdyTextView(mContext);
        mBtnMx.setTextAlign(4352);
        mBtnMx.SetCommboxFlag(true);
        mBtnMx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("明细"));
        mBtnMx.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
        mBtnMx.setTextColor(mBtnTxtColor);
        mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
        mBtnMx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                ShowMX();
            }
        });
    }

    /**
     * Empties and refills the button row, the data area and the right panel, so it can run again
     * on each SetZqInfo. Removing views first matters because Android throws when adding a view
     * that still has a parent.
     */
    private View ResetRightLayout()
    {
        if ( mRightLayout == null )
            return null;

        // Button row height in scaled units is 28, or 32 in HP mode, or 0 when the hide flag is 1
        // outside HP mode.
        int nBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(28);

        if ( mbViewHP )
        {
            nBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(32);
        }

        if ( !mbViewHP && mHideSwitchBtn == 1 )
            nBtnHeight = 0;

        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nBtnHeight);

        LinearLayout.LayoutParams LP_pk   = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_tick = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Zero width with 0.5 weight each splits the row into two equal halves.
        LinearLayout.LayoutParams LP_dw = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_mx = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_btn.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(4);
        LP_dw.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(2);
        LP_mx.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(2);
        LP_dw.weight = 0.5f;
        LP_mx.weight = 0.5f;

        //盘口和成交分区流程
        if ( mbUpDownStyle )
        {
            // In up/down style the button row gets zero height with no weight, so it takes no
            // space. The two views get zero height and share the data area by weight, 55 to 45;
            // with a 400-pixel area that is 220 for the order book and 180 for ticks.
            LP_btn.height = 0;

            LP_pk.height = 0;
            LP_tick.height = 0;

            LP_pk.weight = 0.55f;
            LP_tick.weight = 0.45f;

            // Five levels on each side of the book, and nine tick rows (twelve in HP mode).
            mDwView.SetShowBspNum(5);

            mTickView.setVisibility(View.VISIBLE);
            mTickView.SetShowTickNum(9);
            if ( mbViewHP )
            {
                mTickView.SetShowTickNum(12);
            }

            // Futures, futures-index and US markets give the book 14% and the ticks 86% (for
            // example 56 and 344 of 400 pixels), with one book level, 16 tick rows and no tick
            // title.
            if ( tdxStaticFuns.IsQhStockDomain(mSetcode)       // 期货
                    || tdxStaticFuns.IsQhZs(mSetcode)
                    || tdxStaticFuns.IsMgStockDomain(mSetcode ) )  // 美股
            {
                LP_pk.weight = 0.14f;
                LP_tick.weight = 0.86f;

                mDwView.SetShowBspNum(1);
                mTickView.SetShowTickNum(16);

                mTickView.SetHasTickTitle(false);
            }
        }
        else
        {
            // In left/right style both views are MATCH_PARENT and only one is visible at a time;
            // outside HP mode the tick count comes from configuration, nine by default.
            if ( !mbViewHP )
            {
                mTickView.SetShowTickNum(mSpLRStyleTickNum);
            }
        }

        mBtnLayout.removeAllViews();
        mBtnLayout.addView(mBtnDw, LP_dw);
        mBtnLayout.addView(mBtnMx, LP_mx);

        mViewLayout.removeAllViews();
        mViewLayout.addView(mDwView, LP_pk);
        mViewLayout.addView(mTickView.GetAddView(), LP_tick);

        mRightLayout.removeAllViews();
        mRightLayout.addView(mBtnLayout, LP_btn);
        mRightLayout.addView(mViewLayout, LP_view);

        return mRightLayout;
    }

    /**
     * Has an effect only in HP mode. Above five book levels the ticks get 16 rows and the buttons
     * are hidden; otherwise 12 rows with buttons shown. For example 10 gives 16 rows and no
     * buttons, and 5 gives 12 rows.
     */
    public void SetBspNum(int nBSNum)
    {
        if(mbViewHP){
            if ( mDwView != null )
                mDwView.SetShowBspNum(nBSNum);

            if ( mTickView != null )
            {
                if ( 5 < nBSNum )
                {
                    mTickView.SetShowTickNum(16);

                    // Assumes the right panel was built; mBtnLayout is created along with the tick
                    // view in CreateRightView.
                    mBtnLayout.setVisibility(View.GONE);
                }
                else
                {
                    mTickView.SetShowTickNum(12);

                    mBtnLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Redraws only the order book without requesting new data.
     */
    public void XxpkInvalidate()
    {
        if ( mDwView != null )
            mDwView.invalidate();
    }

    public void OpenFullTick()
    {
        if ( mTickView != null )
            mTickView.OpenFullTick();
    }

    /**
     * The next three methods each send the data-maintain notify message to just one child: chart,
     * ticks or order book.
     */
    public void GetZSTUpdate()
    {
        if(mHqfst!=null)
            mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
    }

    public void GetTickUpdate()
    {
        if ( mTickView != null )
            mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
    }

    public void GetXxpkUpdate()
    {
        if ( mDwView != null )
            mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
    }

    /**
     * Sends the data-maintain flag message to all three children.
     */
    public void SetHQDataMaintainFlag()
    {
        if (mHqfst!=null)
            mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);

        if (mTickView != null)
            mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);

        if (mDwView != null)
            mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainFlag, null);
    }

    /**
     * Shows the order book and hides the ticks, and swaps the two buttons' backgrounds and colors.
     * It does nothing in up/down style, where both views stay visible.
     */
    public void ShowDW()
    {
        if ( !mbUpDownStyle )
        {
            mDwView.setVisibility(View.VISIBLE);
            mDwView.RefreshCtrl();

            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnDw.setTextColor(mBtnTxtColor_Sel);

            mTickView.setVisibility(View.GONE);
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnMx.setTextColor(mBtnTxtColor);

            mlayout.requestLayout();
        }
    }

    /**
     * Does the reverse of ShowDW: ticks visible, order book gone, and the detail button styled as
     * selected; it also does nothing in up/down style.
     */
    public void ShowMX()
    {
        if ( !mbUpDownStyle )
        {
            mDwView.setVisibility(View.GONE);
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnDw.setTextColor(mBtnTxtColor);

            mTickView.setVisibility(View.VISIBLE);
            mTickView.RefreshCtrl();

            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnMx.setTextColor(mBtnTxtColor_Sel);

            mlayout.requestLayout();
        }
    }

    /**
     * Only the chart receives child invalidation.
     */
    @Override
    public void invalidateEx(int nCtrlChildID)
    {
        if ( mHqfst != null )
            mHqfst.invalidateEx(nCtrlChildID);

    }

    /**
     * Passes every control message to the chart; returns -1 if the chart has not been built.
     */
    @Override
    public int OnCtrlNotify(int nMsgID, tdxParam param)
    {
        if ( mHqfst == null )
            return -1;

        return mHqfst.OnCtrlNotify(nMsgID, param);
    }

    /**
     * Asks the tick and order-book views for fresh data before redrawing them; the chart only gets
     * RefreshCtrl.
     */
    @Override
    public void RefreshCtrl()
    {
        if ( mHqfst != null )
            mHqfst.RefreshCtrl();

        if ( mTickView != null )
        {
            mTickView.ReqTick();
            mTickView.RefreshCtrl();
        }

        if ( mDwView != null )
        {
            mDwView.ReqXxpk();
            mDwView.RefreshCtrl();
        }
    }

    /**
     * Resets this control's timer first, then each child's.
     */
    @Override
    public void ResetRefreshTimer()
    {
        super.ResetRefreshTimer();

        if ( mHqfst != null )
        {
            mHqfst.ResetRefreshTimer();
        }

        if ( mTickView != null )
        {
            mTickView.ResetRefreshTimer();
        }

        if( mDwView != null )
        {
            mDwView.ResetRefreshTimer();
        }
    }

    /**
     * Only the chart receives the HP message; the right panel's HP setting is fixed at build time.
     */
    public void SetFstAreaHP()
    {
        if ( mHqfst != null )
        {
            mHqfst.OnCtrlNotify( HandleMessage.TDXMSG_HQBASE_HP, null);
        }
    }

    /**
     * Null code or name becomes an empty string before being passed on. The children are updated
     * first; then IsHideRight sets the chart's order-book flag, and the right panel is rebuilt
     * before the main row is laid out.
     */
    public void SetZqInfo(int nSetCode, String szZqdm, String szZqmc)
    {
        mSetcode = nSetCode;
        mszCode  = szZqdm == null ? "" : szZqdm;
        mszZqmc  = szZqmc == null ? "" : szZqmc;

        if ( mHqfst != null )
        {
            mHqfst.SetHqCtrlStkInfoEx(mszCode,mszZqmc,mSetcode);
        }

        if ( mDwView != null )
        {
            mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
        }

        if ( mTickView != null )
        {
            mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
        }

        boolean bHideRight = IsHideRight(mszCode, mSetcode);
        ResetRightLayout();

        RequestLayout(bHideRight);
    }

    /**
     * Does nothing before InitView has built both layouts. When hidden, the chart alone fills the
     * row.
     */
    private void RequestLayout(boolean bHideRight)
    {
        if ( mlayout == null || mRightLayout == null )
            return;

        if ( bHideRight )
        {
            LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            mlayout.removeAllViews();
            mlayout.addView(mHqfst, LP_fst);

            mlayout.requestLayout();
        }
        else
        {
            // With zero widths the weights split the space left after the right margin: 66/34, or
            // 75/25 in HP mode. On a 1000-pixel row with an 8-pixel margin, 992 pixels split 66/34
            // give about 655 for the chart and 337 for the panel.
            LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            LP_right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0);

            if ( mbViewHP )
            {
                LP_fst.weight = 0.75f;
                LP_right.weight = 0.25f;
            }
            else
            {
                LP_fst.weight = 0.66f;
                LP_right.weight = 0.34f;
            }

            mlayout.removeAllViews();
            mlayout.addView(mHqfst, LP_fst);
            mlayout.addView(mRightLayout, LP_right);

            mlayout.requestLayout();
        }
    }

    /**
     * True for index codes except in market 42, where an index still gets an order book.
     */
    public static boolean IsZsNoXxpk(String szZqdm, int nSetCode)
    {
        return tdxStaticFuns.IsZs(szZqdm, nSetCode) && nSetCode != 42;
    }

    /**
     * Decides from the stored mszCode and mSetcode. Only the last branch shows the panel and sets
     * the chart flag to 2; the other branches hide it and set 0, 0 or 1.
     */
    private boolean IsHideRight(String szZqdm, int nSetCode)
    {
        boolean bHide = true;

        if ( IsZsNoXxpk(mszCode, mSetcode) )            // 不支持盘口的指数
        {
            if ( mHqfst != null )
            {
                mHqfst.SetHsXxpkFlag(0);
            }
        }
        else if(tdxAppFuncs.getInstance().IsOemMode() && tdxStaticFuns.IsMgStockDomain(mSetcode))// 美股
        {
            if ( mHqfst != null )
            {
                mHqfst.SetHsXxpkFlag( 0 );
            }
        }
        else if ( !tdxAppFuncs.getInstance().IsOemMode() && tdxStaticFuns.IsHKStockDomain(mSetcode)// 港股盘口图
                  && !tdxAppFuncs.getInstance().IsSSGGLogin() && !mHKXxpkDefShow)
        {
            // 港股右边不默认显示盘口图
            if ( mHqfst != null )
            {
                mHqfst.SetHsXxpkFlag(1);
            }
        }
        else
        {
            bHide = false;

            if ( mHqfst != null )
            {
                mHqfst.SetHsXxpkFlag(2);
            }
        }

        return bHide;
    }

    /**
     * Changes only the main row; it does not touch the chart's order-book flag set by IsHideRight.
     */
    public void HideRightView(boolean bHide)
    {
        RequestLayout(bHide);
    }

    /**
     * Passes child notifications to the listener if one is set, and always returns 1.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
    {
        if ( mOnNotifyListener != null )
            mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);

        return 1;
    }

    /**
     * A null or empty bundle leaves mbViewHP false and the fields at their defaults.
     */
    private void setBundleData(Bundle data)
    {
        if (data == null || data.isEmpty())
            return;

        mbViewHP = data.getBoolean("viewhp", false);
        // The value is read and then discarded.
        data.getInt("viewheight", 0);

        String szJson = data.getString("zqinfo");
        AnalyZqInfo(szJson);

        // HP mode always forces left/right style, overriding the quote setting.
        if ( mbViewHP )
            mbUpDownStyle = false;
    }

    /**
     * Empty or missing JSON leaves the fields as they are. Malformed JSON also changes nothing,
     * because the JSONObject constructor throws before any field is assigned. Missing keys give an
     * empty code or name and market 0.
     */
    public void AnalyZqInfo(String szJson)
    {
        if(szJson == null || szJson.isEmpty())
            return;

        try
        {
            JSONObject jsObj;
            jsObj = new JSONObject(szJson);
            mszCode  = jsObj.optString("zqdm", "");
            mszZqmc  = jsObj.optString("zqname", "");
            mSetcode = jsObj.optInt("domain", 0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as RefreshCtrl except that the chart is refreshed through CtrlRefresh instead of
     * RefreshCtrl.
     */
    public void onHqRefresh()
    {
        if ( mHqfst != null )
            mHqfst.CtrlRefresh();

        if ( mTickView != null )
        {
            mTickView.ReqTick();
            mTickView.RefreshCtrl();
        }

        if ( mDwView != null )
        {
            mDwView.ReqXxpk();
            mDwView.RefreshCtrl();
        }

    }

    // 均线指标按钮点击
    public void XzZbClick(int nZbAssit, String szAcCode)
    {
        if( mHqfst != null )
            mHqfst.SetZbAcCode(nZbAssit, szAcCode);
    }

    public void CheckDjZq()
    {
        if ( mHqfst != null )
            mHqfst.CheckDjZq();
    }

    public void CheckUserSet()
    {
        if ( mHqfst != null )
            mHqfst.CheckUserSet();
    }

    public void CheckUserSetByKey(String szKeyWord, String szMsgContent)
    {
        if (mHqfst != null)
            mHqfst.CheckUserSetByKey(szKeyWord, szMsgContent);
    }

    public void SetJyCccbx(String szCbxInfo)
    {
        if ( mHqfst != null )
            mHqfst.SetJyCccbx(szCbxInfo);
    }

    public void SetJyBSTData(String szBSTData)
    {
        if ( mHqfst != null )
            mHqfst.SetJyBSTData(szBSTData);
    }

    public void FixZbDifference()
    {
        if ( mHqfst != null )
            mHqfst.FixZbDifference();
    }

    public void SetCheckZb()
    {
        if ( mHqfst != null )
            mHqfst.SetCheckZb();
    }

    public void ReCalcZb(int nIndex)
    {
        if ( mHqfst != null )
            mHqfst.ReCalcZb(nIndex);
    }

    /**
     * The flag is inverted: a positive value sets the book's show-only-one option to false, and
     * zero or a negative value sets it to true.
     */
    public void SetXxpkShowOnlyOneFlag(int nShowOnlyOneFlag )
    {
        if ( mDwView != null )
        {
            if ( nShowOnlyOneFlag > 0 )
                mDwView.SetShowOnlyOneFlag(false);
            else
                mDwView.SetShowOnlyOneFlag(true);
        }
    }

    /**
     * Reloads colors and repaints each container. It works out which button is selected from the
     * tick view's visibility, so in up/down style, where the ticks are visible, the detail button
     * shows as selected.
     */
    public void RetSkin()
    {
        InitColor();

        if ( mlayout != null )
            mlayout.setBackgroundColor(mBackColor);

        if ( mRightLayout != null )
            mRightLayout.setBackgroundColor(mBackColor);

        if ( mViewLayout != null )
            mViewLayout.setBackgroundColor(mBackColor);

        if ( mBtnLayout != null )
            mBtnLayout.setBackgroundColor(mBackColor);

        // Stops before the button step if the right panel was never built; the container
        // backgrounds above are still updated.
        if ( mTickView == null || mBtnDw == null || mBtnMx == null )
            return;

        if ( mTickView.getVisibility() != View.VISIBLE )
        {
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnDw.setTextColor(mBtnTxtColor_Sel);

            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnMx.setTextColor(mBtnTxtColor);
        }
        else
        {
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnMx.setTextColor(mBtnTxtColor_Sel);

            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnDw.setTextColor(mBtnTxtColor);
        }

        mTickView.RetSkin();
    }

    /**
     * Only the chart receives the native double-touch setting.
     */
    @Override
    public void SetSupNdkDoubleTouch(boolean bSupNdkDoubleTouch)
    {
        if ( mHqfst != null )
            mHqfst.SetSupNdkDoubleTouch(bSupNdkDoubleTouch);
    }

    /**
     * While this listener is null, order-book taps switch to the tick view.
     */
    public void SetOnPriceListener(OnPriceListener l)
    {
        mOnPriceListener = l;
    }

    public interface OnPriceListener
    {
        void OnPriceClick(String szPrice, String szZQDIR);
    }

    /**
     * Receives every notification that reaches onNotify, together with the sending control's
     * pointer.
     */
    public void SetOnNotifyListener(OnNotifyListener l)
    {
        mOnNotifyListener = l;
    }

    public interface OnNotifyListener
    {
        void OnNotify(int nMsgID, tdxParam tdxparam, long nCtrlPtr);
    }

}
