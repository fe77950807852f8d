/*
 * Builds and toggles a bottom-anchored popup of trade entries for the current stock: a tab row
 * over a pager whose pages are list views built from the child items of a tdxItemInfo, followed by
 * a divider and a label that dismisses it. ShowTradeView builds the layout once through
 * initViewpage, then either shows the popup or dismisses it if it is already shown. On show it
 * dims the window, activates the current page and, after a delay, selects the first tab whose
 * HostType matches the app's host type. mCurNo is the shared selected index that the tab click
 * handlers, the pager listener, SetScrollPos and GetBkgName all read and write. Item clicks inside
 * a page dismiss the popup and forward the item's OpID to the V3tdxGgJyToolbar, which also
 * receives the stock code from SetStkInfo.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControl.tdxViewPager;
import com.syvitix.javaControlV2.tdxZdyListView;
import com.syvitix.javaControlV3.LoopViewPager;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

/**
 * Package-private helper owned by a tdxZdyFrameToolBase; one instance keeps its popup, layout and
 * pages across repeated show and hide calls.
 */
class GGTradePopWindow {

    /**
     * Null until initViewpage succeeds; once it is non-null the layout is never rebuilt, and
     * ShowTradeView does nothing further while it stays null.
     */
    private LinearLayout mLayout; //容器
    private Context mContext;

    private PopupWindow mPopupWindow;

    private tdxViewPager mViewPager;
    private tdxItemInfo mItemInfo;
    /**
     * Tab labels indexed like the child items: filled for every child in mode 0, but in mode 1
     * only when there is more than one child, so it can be empty.
     */
    private ArrayList<tdxTextView> mTabTxtList;

    private V3tdxGgJyToolbar mGgJyToolBar;

    /**
     * Set on show and cleared both on the toggle-off path and in the dismiss listener, so
     * dismissals from outside taps, the bottom label or item clicks also let the next call show
     * again.
     */
    private boolean mbIsPopupWindowShow = false;
    /**
     * Selected tab and page index; starts at 0, so the first tab is styled as selected when the
     * layout is built.
     */
    private int mCurNo = 0;
    /**
     * Stock set code and code, -1 and empty until SetStkInfo runs; both are handed to the toolbar.
     */
    private int mSetcode = -1;
    private String mstrCode = "";

    private tdxZdyFrameToolBase mOwnerTool;
    private int mTopSelTxtColor = Color.BLACK, mTopUnSelTxtColor = Color.BLACK;
    /**
     * One entry per instantiated pager page, stored at its page position, with null in any gap.
     */
    private ArrayList<tdxZdyListView> mZdyList;

    /**
     * Computed on every ShowTradeView call, but only the first value reaches the popup; in mode 1
     * it is also passed to each page.
     */
    private int mGGTradePopWindowWidth = 0;


    /**
     * Resource names GetBkgName chooses from for the left, middle and right tab in selected and
     * unselected state (mode 1 tabs only).
     */
    private String BKG_MidSel = "bkg_Jy_MidSel",BKG_MidUnSel="bkg_Jy_MidUnSel",
            BKG_RightSel="bkg_Jy_RightSel.9",BKG_RightUnSel="bkg_Jy_RightUnSel.9",
            BKG_LeftSel="bkg_Jy_LeftSel.9",BKG_LeftUnSel="bkg_Jy_LeftUnSel.9";
    /**
     * Mode 1 tab text colours; initViewpage replaces them from the colour set and falls back to
     * these same values when the set returns 0.
     */
    private int mTxtColLbSel = 0xffffffff,mTxtColLbUnSel = 0xffff0000;

    /**
     * Value 1 selects segmented tabs, an inset popup width and a framed top block; any other value
     * gives a plain coloured tab strip.
     */
    private int mGGTradePopMode = 0;

    GGTradePopWindow(Context context, tdxZdyFrameToolBase theTool) {
        mContext = context;
        mOwnerTool = theTool;
        mZdyList = new ArrayList<tdxZdyListView>();
        // Read once per instance from the configuration, with 0 passed as the fallback.
        mGGTradePopMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("GGTRADEMODE",0);
    }

    /**
     * Toggles the popup; a null item does nothing, and a second call while the popup is shown
     * dismisses it.
     */
    void ShowTradeView(View theParentView,tdxItemInfo theItemInfo) {
        if (theItemInfo!=null) {
            // The toolbar is created on first use and kept, so its state survives across shows.
            if (mGgJyToolBar==null) {
                mGgJyToolBar = new V3tdxGgJyToolbar(mContext,null,tdxAppFuncs.getInstance().GetHandler());
            }
            // Pushed on every show so the toolbar has the latest code even if SetStkInfo ran
            // before the toolbar existed.
            mGgJyToolBar.SetCurCode(mstrCode,mSetcode);
            // The listener is replaced on each call; it passes the state to the owner tool as a
            // string under the "JyWtPoupuWinStateChanged" key.
            mGgJyToolBar.SetJyWtPoupuWindowStateChangedListener(new V3tdxGgJyToolbar.JyWtPoupuWindowStateChangedListener() {
                @Override
                public void onPoupuWindowStateChanged(int nState) {
                    mOwnerTool.SendToolBarListener("JyWtPoupuWinStateChanged",nState+"");
                }
            });
            mGGTradePopWindowWidth = tdxAppFuncs.getInstance().GetWidth();
            if (mGGTradePopMode == 1) {
                // Mode 1 insets the popup by the LREdge size on both sides, e.g. a width of 1080
                // with LREdge 30 gives 1080 - 60 = 1020.
                mGGTradePopWindowWidth = tdxAppFuncs.getInstance().GetWidth() - (int)tdxSizeSetV2.getInstance().GetTradeGrid("LREdge")*2;
            }
            mItemInfo = theItemInfo;
            // Builds the layout only on the first call with a non-empty child list; later calls
            // return at once.
            initViewpage(theItemInfo);
            if (mLayout != null) {
                // Configured once, so width, animation and touch behaviour are fixed from the
                // first show.
                if (mPopupWindow==null) {
                    mPopupWindow = new PopupWindow(mContext);
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mbIsPopupWindowShow = false;
                            // get a handler that can be used to post to the main thread
                            Handler mainHandler = new Handler();
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    TdxFunctionUtil.setWindowAlpha(mContext, 1f);
                                }
                            };
                            // Restores full window opacity 20 ms after the dismiss, undoing the
                            // 0.5 dim applied on show.
                            mainHandler.postDelayed(myRunnable, 20);
                        }
                    });
                    mPopupWindow.setContentView(mLayout);
                    mPopupWindow.setOutsideTouchable(true);
                    // A background drawable is set so that outside touches, enabled just above,
                    // can dismiss the popup.
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mPopupWindow.setAnimationStyle(tdxResourceUtil.getStyleId(mContext,"BottomPopAnimation"));
                    mPopupWindow.setWidth(mGGTradePopWindowWidth);
                    mPopupWindow.setFocusable(true);
                    // Height wraps content, so the popup grows with the tab bar, the pager height
                    // and the bottom row.
                    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (mbIsPopupWindowShow==false) {
                    mbIsPopupWindowShow = true;
                    mPopupWindow.showAtLocation(theParentView, Gravity.BOTTOM,0,0);
                    // Pages may not be instantiated yet on the first show, so the index is
                    // bounds-checked and an empty list is skipped.
                    if (mCurNo < mZdyList.size() && mZdyList.get(mCurNo) != null) {
                        mZdyList.get(mCurNo).ViewActivity();
                    }
                    // Dims the window 100 ms after showing, once the show has been posted.
                    mLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TdxFunctionUtil.setWindowAlpha(mContext, 0.5f);
                        }
                    }, 100);
                    // select the tab whose HostType matches the current host type
                    int nHostType = tdxAppFuncs.getInstance().GetCurHostType();
                    // Only host types 0, 99 and 1 trigger automatic selection; any other value
                    // keeps mCurNo as it is. Each case stops at the first matching child.
                    switch (nHostType) {
                        case 0:
                        case 99: {
                            int nNum = mItemInfo.mChildList.size();
                            for (int i=0;i<nNum;i++) {
                                if (SetCurGGTradeTab(i,nHostType)) {
                                    break;
                                }
                            }
                            break;
                        }
                        case 1: {
                            int nNum = mItemInfo.mChildList.size();
                            for (int i=0;i<nNum;i++) {
                                if (SetCurGGTradeTab(i,nHostType)) {
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                else {
                    // The dismiss listener also runs here and restores the window alpha.
                    mbIsPopupWindowShow = false;
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Returns true when child i's HostType run parameter parses to hosttype, e.g. children with
     * "0" and "1" and host type 1 match at i = 1; the page switch itself runs 500 ms later on the
     * layout's queue.
     */
    private boolean SetCurGGTradeTab(int i,int hosttype) {
        boolean hasbreak = false;
        tdxItemInfo theChiledItemInfo = mItemInfo.mChildList.get(i);
        String curhosttype = theChiledItemInfo.getRunParamValue("HostType");
        int type = tdxTransfersDataTypeUtil.GetParseInt(curhosttype);
        if (type == hosttype) {
            final int curNo = i;
            mLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGGTradePopMode == 1) {
                        // SetScrollPos must run before mCurNo changes, because it restyles the old
                        // tab from mCurNo; setting mCurNo before setCurrentItem turns the
                        // SetScrollPos call in onPageSelected into a no-op.
                        SetScrollPos(curNo);
                    }
                    mCurNo = curNo;
                    mViewPager.setCurrentItem(curNo);
                }
            },500);
            hasbreak = true;
        }
        return hasbreak;
    }

    /**
     * Closes only the toolbar's own popup; dismissGGTradePop closes this window.
     */
    public void CloseGgTrade() {
        if (mGgJyToolBar!=null) {
            mGgJyToolBar.ClosePopWindow();
        }
    }

    /**
     * Builds the whole popup content once: the tab bar, the pager and its adapter, a divider and
     * the bottom label. It requires a non-empty child list, and mItemInfo must already be set
     * because the tab and page code read it.
     */
    private void initViewpage(tdxItemInfo theItemInfo) {
        if (mLayout == null && theItemInfo != null && theItemInfo.mChildList != null && theItemInfo.mChildList.size()!=0) {
            int mTopBackGroudColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BtnbackColor");
            mTopUnSelTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BtnTxtColor");
            mTopSelTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BtnTxtColor_Sel");
            int divideColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "UnderlineColor2");
            int titleBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");
            mTxtColLbSel = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtSelColor");
            mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtUnSelColor");
            // A colour of 0 from the colour set is treated as unset.
            if (mTxtColLbSel == 0) {
                mTxtColLbSel = 0xffffffff;
            }
            if (mTxtColLbUnSel == 0) {
                mTxtColLbUnSel = 0xffff0000;
            }

            LinearLayout topLayout = null;
            // In mode 1 the tab bar and pager share a vertical wrapper that later gets its own
            // background drawable, separate from the divider and bottom label.
            if (mGGTradePopMode == 1) {
                topLayout = new LinearLayout(mContext);
                topLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams LP_topLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                topLayout.setLayoutParams(LP_topLayout);
            }

            mLayout = new LinearLayout(mContext);
            mLayout.setOrientation(LinearLayout.VERTICAL);

            mTabTxtList = new ArrayList<tdxTextView>();
            LinearLayout theTopLayout = new LinearLayout(mContext);
            theTopLayout.setGravity(Gravity.CENTER);
            int TopH = (int)tdxSizeSetV2.getInstance().GetTradeGrid("TopH");
            // A configured height of 0 means unset and falls back to 50 before vertical scaling.
            if (TopH==0) {
                TopH = 50;
            }
            LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(TopH));
            if (mGGTradePopMode == 1) {
                mLayout.addView(topLayout);
                topLayout.addView(theTopLayout, LP_top);
            }
            else {
                mLayout.addView(theTopLayout, LP_top);
            }
            LinearLayout.LayoutParams LP_ChildCont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Equal weights on MATCH_PARENT cells in the horizontal tab bar give every tab cell
            // the same width.
            LP_ChildCont.weight = 1.0f;
            // Leaves a 1-pixel strip of the tab bar's background below each cell; in mode 0 that
            // background is the underline colour.
            LP_ChildCont.bottomMargin = 1;
            LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            if (mGGTradePopMode == 1) {
                theTopLayout.setBackgroundColor(titleBackColor);
            }
            else {
                theTopLayout.setBackgroundColor(divideColor);
            }

            // Same list as theItemInfo's, since ShowTradeView assigns mItemInfo before this call.
            int nNum = mItemInfo.mChildList.size();
            if (mGGTradePopMode == 1) {
                // Mode 1 puts one segmented tab group, 200 units scaled by the horizontal rate, at
                // the bottom centre of the bar.
                LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams((int) (200 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.WRAP_CONTENT);
                LP_Text.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                View theView = GetSdjyTopFrameSec(theItemInfo);
                theView.setLayoutParams(LP_Text);
                theTopLayout.addView(theView);
            }
            else {
                for (int i=0;i<nNum;i++) {
                    tdxItemInfo theChiledItemInfo = theItemInfo.mChildList.get(i);
                    tdxTextView theTxt = new tdxTextView(mContext,1);
                    mTabTxtList.add(theTxt);
                    theTxt.setText(theChiledItemInfo.mstrTitle);
                    theTxt.SetCommboxFlag(true);
                    // The tag carries the child index that the click handler reads back.
                    theTxt.setTag(i);
                    theTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int nNo = (Integer)v.getTag();
                            mCurNo = nNo;
                            // Sets mCurNo before changing the page, then recolours every tab;
                            // onPageSelected repeats the recolouring and also sets the selected
                            // state.
                            mViewPager.setCurrentItem(nNo);
                            int nNum = mItemInfo.mChildList.size();
                            for (int i=0;i<nNum;i++) {
                                tdxTextView theTxt = mTabTxtList.get(i);
                                if (mCurNo == i) {
                                    theTxt.setTextColor(mTopSelTxtColor);
                                }
                                else {
                                    theTxt.setTextColor(mTopUnSelTxtColor);
                                }
                            }
                        }
                    });
                    theTxt.setBackgroundDrawable(getDrawable(nNum));
                    if (mCurNo == i ) {
                        theTxt.setTextColor(mTopSelTxtColor);
                        theTxt.setSelected(true);
                    }
                    else {
                        theTxt.setTextColor(mTopUnSelTxtColor);
                        theTxt.setSelected(false);
                    }
                    theTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
                    theTxt.SetCommboxFlag(true);
                    theTxt.setGravity(Gravity.CENTER);
                    LinearLayout theContLayout = new LinearLayout(mContext);
                    theContLayout.setGravity(Gravity.CENTER);
                    // The same LP_Child object is reused for every cell; the gravity assignment
                    // just repeats.
                    LP_Child.gravity = Gravity.CENTER;
                    theContLayout.addView(theTxt,LP_Child);
                    if (mGGTradePopMode != 1) {
                        theContLayout.setBackgroundColor(mTopBackGroudColor);
                    }
                    theTopLayout.addView(theContLayout,LP_ChildCont);
                }
            }

            mViewPager = new tdxViewPager(mContext);
            mViewPager.setTabHUpdate(true);
            mViewPager.setCustomMeasure(false);
            mViewPager.addOnPageChangeListener(new LoopViewPager.OnPageChangeListenerEx() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resizes the pager to the height recorded for the new page in
                    // instantiateItem.
                    mViewPager.resetHeight(position);
                    if (mGGTradePopMode == 1) {
                        // Runs before mCurNo is reassigned so SetScrollPos can still find and
                        // restyle the previously selected tab.
                        SetScrollPos(position);
                    }
                    mCurNo = position;
                    int nNum = mItemInfo.mChildList.size();
                    // Mode 1 tabs are restyled by SetScrollPos; only mode 0 recolours here.
                    if (mGGTradePopMode != 1) {
                        for (int i=0;i<nNum;i++) {
                            tdxTextView theTxt = mTabTxtList.get(i);
                            if (mCurNo == i) {
                                theTxt.setTextColor(mTopSelTxtColor);
                                theTxt.setSelected(true);
                            }
                            else {
                                theTxt.setSelected(false);
                                theTxt.setTextColor(mTopUnSelTxtColor);
                            }
                        }
                    }
                    tdxItemInfo theChiledItemInfo = mItemInfo.mChildList.get(mCurNo);
                    String hosttype = theChiledItemInfo.getRunParamValue("HostType");
                    if (mGgJyToolBar != null) {
                        // The toolbar is told the host type of the selected page's child item.
                        mGgJyToolBar.ProcessZdyToolSwitch(tdxTransfersDataTypeUtil.GetParseInt(hosttype));
                    }
                    // Looks pages up by position, which relies on instantiateItem storing each
                    // page at its position in mZdyList.
                    mZdyList.get(position).ViewActivity();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelectedEx(int realposition, int position) {

                }


            });

            // Sets the height for page 0 before the adapter creates any page.
            mViewPager.resetHeight(0);
            GgTradePageAdapter theAdapter = new GgTradePageAdapter();
            mViewPager.setAdapter(theAdapter);
            // getItemPosition returns POSITION_NONE, so each notify rebuilds the pages through
            // instantiateItem.
            theAdapter.notifyDataSetChanged();

            // The pager goes inside the mode 1 wrapper or straight into mLayout; the divider and
            // bottom label are added to mLayout in both modes.
            LinearLayout.LayoutParams LP_ViewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mGGTradePopMode == 1) {
                topLayout.addView(mViewPager,LP_ViewPager);
                topLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("TradePopTopBackColor"));

            }
            else {
                mLayout.addView(mViewPager,LP_ViewPager);
            }

            LinearLayout.LayoutParams lp_cancel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetShareWindowEdge("Height2")));
            if (mGGTradePopMode == 1) {
                float topMarge = tdxSizeSetV2.getInstance().GetTradeGrid("CancelEdge");
                // A configured margin below 0.1, such as an unset 0, falls back to 15 before
                // scaling.
                if (topMarge < 0.1){
                    topMarge = 15;
                }
                lp_cancel.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(topMarge), 0, tdxAppFuncs.getInstance().GetValueByVRate(topMarge));
            }

            tdxZdyTextView cancelText = new tdxZdyTextView(mContext);
            cancelText.setText("取 消");
            cancelText.SetCommboxFlag(true);
            cancelText.setTextAlign(4352);
            if (mGGTradePopMode == 1) {
                cancelText.SetCommBoxBkg("TradePopBtmBackColor", "TradePopBtmBackColor");
                cancelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getTradeGrid_FontInfo("CancelFont")));
                cancelText.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "CancelTxtColor"));
            }
            else {
                cancelText.setBackgroundColor(mTopBackGroudColor);
                cancelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetShareWindowFontInfo("Font2")));
                cancelText.setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor"));
            }

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also runs the dismiss listener, which clears the shown flag and
                    // restores opacity.
                    mPopupWindow.dismiss();
                }
            });

            // Adds a 1-pixel divider above the bottom label in both modes.
            View view = new View(mContext);
            view.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain,"DivideColor"));
            LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            mLayout.addView(view, lp_divider);
            mLayout.addView(cancelText, lp_cancel);
        }
    }

    V3tdxGgJyToolbar GetGgJyToolBar() {
        return mGgJyToolBar;
    }

    /**
     * Stores the code for later shows and pushes it at once if the toolbar already exists.
     */
    void SetStkInfo(int nsetcode,String strCode) {
        mSetcode = nsetcode;
        mstrCode = strCode;
        if (mGgJyToolBar!=null) {
            mGgJyToolBar.SetCurCode(mstrCode, mSetcode);
        }
    }

    /**
     * Ignores num; each call returns a new transparent drawable, so no tab shares a drawable
     * instance.
     */
    private Drawable getDrawable(int num){
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Builds the mode 1 tab group. A single child becomes a plain title label that is not added to
     * mTabTxtList and has no click handler; several children become segmented, clickable tabs.
     */
    private View GetSdjyTopFrameSec(tdxItemInfo theItemInfo) {
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        int nChildNum = theItemInfo.mChildList.size();
        int TopBtnH = (int)tdxSizeSetV2.getInstance().GetTradeGrid("TopBtnH");
        if (TopBtnH==0) {
            // A configured height of 0 means unset and falls back to 40 before vertical scaling.
            TopBtnH = 40;
        }
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                (int)(TopBtnH*tdxAppFuncs.getInstance().GetVRate()));
        LP_Child.weight = 1.0f;
        LP_Child.gravity = Gravity.CENTER_VERTICAL;
        if (nChildNum == 1) {
            tdxItemInfo theChildItem = theItemInfo.mChildList.get(0);

            tdxTextView theTextView = new tdxTextView(mContext,1);
            theTextView.SetCommboxFlag(true);
            String szTitle = theChildItem.mstrTitle;
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font")));
            theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
            theTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));

            topLayout.addView(theTextView,LP_Child);
        }
        else {
            for (int i =0;i<nChildNum;i++) {
                tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);

                tdxTextView theTextView = new tdxTextView(mContext,1);
                // The view id holds the child index that the click handler reads back.
                theTextView.setId(i);
                theTextView.SetCommboxFlag(true);
                theTextView.setTextSize((int)tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("FontEdit")));
                theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle));
                if (i==mCurNo) {
                    theTextView.setTextColor(mTxtColLbSel);
                }
                else {
                    theTextView.setTextColor(mTxtColLbUnSel);
                }
                theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(i,nChildNum)));
                theTextView.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int nNo = v.getId();
                        // SetScrollPos restyles first and sets mCurNo, so the pager's
                        // onPageSelected finds mCurNo already equal to the index and skips
                        // restyling.
                        SetScrollPos(nNo);
                        mCurNo = nNo;
                        mViewPager.setCurrentItem(nNo);
                    }
                });
                mTabTxtList.add(theTextView);
                topLayout.addView(theTextView,LP_Child);
            }
        }
        return topLayout;
    }


    /**
     * Moves the mode 1 selection: it restyles the old tab as unselected and the new one as
     * selected. Out-of-range indexes, an empty tab list and the current index are ignored.
     */
    private void SetScrollPos(int nPos) {
        int nNum = mTabTxtList.size();
        if (nPos>=0&&nPos<nNum && mCurNo != nPos) {
            tdxTextView theCurTextView = mTabTxtList.get(mCurNo);
            theCurTextView.setTextColor(mTxtColLbUnSel);

            int nOldPos = mCurNo;
            // mCurNo must change before the old tab's background is chosen, because GetBkgName
            // decides selected or unselected by comparing with mCurNo.
            mCurNo = nPos;

            theCurTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(nOldPos, nNum)));

            theCurTextView = mTabTxtList.get(mCurNo);
            theCurTextView.setTextColor(mTxtColLbSel);
            // Example with 3 tabs, mCurNo 0 and nPos 2: tab 0 gets BKG_LeftUnSel and tab 2 gets
            // BKG_RightSel.
            theCurTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(mCurNo, nNum)));

        }
    }

    /**
     * Chooses by position and selection: with nMax 3, index 0 gives a Left name, 1 a Mid name and
     * 2 a Right name. A single tab takes the Left name because that check comes first, and an
     * index outside 0..nMax-1 returns an empty name.
     */
    private String GetBkgName(int nNo,int nMax) {
        if (nNo>=0&&nNo<nMax) {
            if (nNo==0) {
                return nNo==mCurNo?BKG_LeftSel:BKG_LeftUnSel;
            }
            else if (nNo==nMax-1) {
                return nNo==mCurNo?BKG_RightSel:BKG_RightUnSel;
            }
            else {
                return nNo==mCurNo?BKG_MidSel:BKG_MidUnSel;
            }
        }

        return "";
    }

    /**
     * Closes this popup if it exists; the dismiss listener then resets the flag and alpha.
     */
    public void dismissGGTradePop() {
        if (mPopupWindow!=null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Supplies one list-view page per child item and records each page's measured height for the
     * pager.
     */
    protected class GgTradePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Falls back to a count of 1 only when there are no child items; the adapter is
            // attached only after initViewpage checks for a non-empty child list.
            return mItemInfo!=null&&mItemInfo.mChildList!=null?mItemInfo.mChildList.size():1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a new page view, so a page is rebuilt each time the pager
            // instantiates it.
            tdxZdyListView mTdxZdyListView = new tdxZdyListView(mContext, null, null);
            if (mGGTradePopMode == 1) {
                // Mode 1 pages get the popup width computed in ShowTradeView.
                mTdxZdyListView.SetSdjyJggWidth(mGGTradePopWindowWidth);
            }
            // Every created page is stored at its position, and onPageSelected and ShowTradeView
            // index this list by position.
            while (mZdyList.size() <= position) {
                mZdyList.add(null);
            }
            mZdyList.set(position, mTdxZdyListView);
            mTdxZdyListView.SetItemClickListener(new tdxZdyListView.tdxItemClickedListener() {
                @Override
                public void OnItemClickedListener(tdxItemInfo theItemInfo) {
                    // Dismisses first, so the popup closes even when the OpID below cannot be
                    // used.
                    if (mPopupWindow!=null) {
                        mPopupWindow.dismiss();
                    }
                    // A missing or non-numeric OpID makes the parse throw, and the catch drops the
                    // click silently; mLayout is passed to the toolbar as the click's view.
                    String szOpId = theItemInfo.getRunParamValue("OpID");
                    try {
                        int nId = Integer.parseInt(szOpId);
                        mGgJyToolBar.ProcessClick(mLayout, nId, theItemInfo.mstrRunTag);
                    } catch (Exception e) {
                    }
                }
            });

            mTdxZdyListView.initViewByTdxItemInfo(mItemInfo.mChildList.get(position), null);
            container.addView(mTdxZdyListView.GetShowView());
            // An AT_MOST spec with the largest size a MeasureSpec can hold lets the page measure
            // to its natural height without a parent limit.
            int measureWidth = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int measureHeight = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            mTdxZdyListView.GetShowView().measure(measureWidth, measureHeight);

            int height = mTdxZdyListView.GetShowView().getMeasuredHeight();
            // Records this page's natural height under its position; resetHeight later uses it to
            // size the pager.
            mViewPager.addHeight(position, height);
            return mTdxZdyListView.GetShowView();
        }
    }

}
