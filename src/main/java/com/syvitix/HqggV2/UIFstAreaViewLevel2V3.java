/*
 * Builds a two-column Level-2 quote area. The left column holds a mobileFst chart above a
 * tdxLabTextView tab strip, which switches a sub area between a mobileBSQueue and a mobileZbLevel2
 * indicator view. The right column holds three buttons that switch between a UIXxpkView, a
 * UITickView and a UIZhuBiView; it can also show a button that opens a separate view or a
 * mobileGgxxV2 panel, depending on the style flag. setBundleData parses the security and sizes,
 * and must run before InitView, which reads those fields to build and fit both columns. After
 * that, SetZqInfo pushes each new security to every sub-view and decides whether the right column
 * is shown, OnParentNotify routes data-update messages to the matching sub-view, and onNotify
 * forwards child events to the listener and the parent.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.View.UIZhuBiView;
import com.syvitix.View.mobileFst;
import com.syvitix.View.mobileZbLevel2;
import com.syvitix.ViewV2.UIFstAreaViewV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileBSQueue;
import com.syvitix.hqControl.mobileGgxxV2;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Owns every sub-view it creates; the sub-views are created once, and the Fit methods only
 * re-parent them into fresh layout params.
 */
public class UIFstAreaViewLevel2V3 extends UIHqggChildViewBase {
    /**
     * One entry of the indicator tab strip: the label shown in the strip and the id passed to
     * mobileZbLevel2.SetL2Zb, where an empty id marks the queue entry.
     */
    public class L2ZbInfo{
        public String mZbName = ""; //The Name
        public String mZbJcID = ""; //The id

        public L2ZbInfo(String szName,String szZbjcID){
            mZbName = szName;
            mZbJcID = szZbjcID;
        }
    }
    /**
     * Ids accepted by ShowViewByBtnID; any other value changes nothing.
     */
    private static final int BTNID_DW = 0;

    private static final int BTNID_MX = 1;

    private static final int BTNID_ZHUBI = 2;

    /**
     * Left column width in pixels; stays -1 until SetHeight runs, and RequestLayoutRightLeft uses
     * it as the fixed left width.
     */
    private int mFstWidth = -1;

    /**
     * Total height of the area in pixels, never negative after SetHeight; the chart, depth and
     * info heights are fractions of it.
     */
    private int mFstAreaHeight = 0;

    /**
     * Read from config key HQGGZBBTN; zero or less gives the tick-by-tick button zero weight, so
     * it takes no width. HK securities force it to 0.
     */
    private int mZhuBiFlag = 1;

    /**
     * 1 hides the button row in portrait (mBtnHeight becomes 0), and the depth and tick views then
     * switch to each other on click.
     */
    private int mHideSwitchBtn=0;

    private boolean mbViewHP = false;

    /**
     * True selects the layout where depth, ticks and the info panel are shown together with no
     * button row; set from setBundleData or SetShowStyle.
     */
    private boolean mbLevel2GgfxStyleZK = false;


    private LinearLayout mlayout = null;

    private LinearLayout mLeftLayout = null;

    private LinearLayout mRightLayout = null;

    private LinearLayout mBtnLayout = null;

    private LinearLayout mSubViewLayout = null;


    /**
     * Container under the tab strip that holds either mBSQueue or mZbLevel2, swapped by
     * ProcessLabClick.
     */
    private LinearLayout mSubL2ZbLayout = null;

    private mobileFst mHqfst = null;

    private String mszCode = "";

    private String mszZqmc = "";

    private int mSetcode = 0;

    private tdxLabTextView mLevel2ZbLab;

    private UIXxpkView mDwView = null;

    private UITickView mTickView = null;

    private UIZhuBiView mZhuBiView = null;

    private tdxZdyTextView mBtnDw = null;

    private tdxZdyTextView mBtnMx = null;

    private tdxZdyTextView mBtnZhuBi = null;

    private tdxZdyTextView mBtnCkqd = null;

    /**
     * Set by SetOnPriceListener or by the TDXMSG_SHOWSDJY message, and cleared by TDXMSG_HIDESDJY;
     * when set it takes every depth-view price click.
     */
    private OnPriceListener mOnPriceListener = null;

    private OnNotifyListener mOnNotifyListener = null;

    private mobileBSQueue mBSQueue = null;

    /**
     * Height of the tab button row: the value scaled from 30 normally, from 45 in landscape, and 0
     * in portrait when mHideSwitchBtn is 1.
     */
    private int mBtnHeight = 0;

    private mobileGgxxV2 mGgxxView = null;

    private mobileZbLevel2 mZbLevel2 = null;


    /**
     * Built by InitListName; it holds 5 entries, or 6 when the queue entry is included, and the
     * strip labels come from it in the same order.
     */
    private ArrayList<L2ZbInfo> mL2ZbInfoList = null;

    /**
     * Mirrors the last value given to RequestLayoutRightLeft while the layouts exist.
     */
    private boolean mbHideRight = false;


    /**
     * Kept so that CreateLeftSubView can pass the same bundle to the mobileZbLevel2 constructor.
     */
    private Bundle mBundleData = null;

    /**
     * Non-zero leaves out the queue entry and the mBSQueue view; config key HIDEZSTBSQUEUE, forced
     * to 1 for HK securities.
     */
    private int mHideZstBsQueueFlag = 0;

    /**
     * 1 gives the chart the whole left height and shrinks the tab strip and sub area to zero; set
     * only for HK securities.
     */
    private int mHideL2ZBFlag = 0;

    /**
     * Reads three config switches. The tick-by-tick tab needs the button row, so when mZhuBiFlag
     * is positive the hide-switch-button setting is overridden to 0.
     */
    public UIFstAreaViewLevel2V3(Context context) {
        super(context);
        mHideZstBsQueueFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HIDEZSTBSQUEUE", 0);
        mZhuBiFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGZBBTN", 1);
        mHideSwitchBtn=tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQPKHIDESWITCHBTN",0);
        if (mZhuBiFlag > 0){
            mHideSwitchBtn = 0;
        }
    }



    /**
     * Fills the tab list. The queue entry comes first when it is enabled, followed by one of two
     * five-entry indicator sets chosen by IsUseQsL2. Without the queue, index 0 is "BY" when
     * IsUseQsL2 is true and "QDL" otherwise, which is what InitZbLevel2DataByDelayed applies
     * first.
     */
    private void InitListName(Bundle data){
        mBundleData =data;
        mL2ZbInfoList = new ArrayList<>();
        if (mHideZstBsQueueFlag==0){
            mL2ZbInfoList.add(new L2ZbInfo("队列",""));
        }
        if (tdxProcessHq.getInstance().IsUseQsL2(data)){
            mL2ZbInfoList.add(new L2ZbInfo("博弈","BY"));
            mL2ZbInfoList.add(new L2ZbInfo("BBD","BBD"));
            mL2ZbInfoList.add(new L2ZbInfo("DDX","DDX"));
            mL2ZbInfoList.add(new L2ZbInfo("DDY","DDY"));
            mL2ZbInfoList.add(new L2ZbInfo("DDZ","DDZ"));
        }else{
            mL2ZbInfoList.add(new L2ZbInfo("驱动力","QDL"));
            mL2ZbInfoList.add(new L2ZbInfo("博弈","BY"));
            mL2ZbInfoList.add(new L2ZbInfo("DDX","DDX"));
            mL2ZbInfoList.add(new L2ZbInfo("DDY","DDY"));
            mL2ZbInfoList.add(new L2ZbInfo("DDZ","DDZ"));
        }
    }

    /**
     * Returns the labels in list order, or an empty list if InitListName never ran.
     */
    private ArrayList<String> GetNameList(){
        ArrayList<String> nameList = new ArrayList<>();
        if (mL2ZbInfoList != null){
            for (int i = 0; i < mL2ZbInfoList.size(); i++) {
                nameList.add(mL2ZbInfoList.get(i).mZbName);
            }
        }
        return nameList;
    }

    /**
     * Creates both columns before mlayout exists, then adds them. Both get MATCH_PARENT widths
     * here; the fixed left width mFstWidth is applied only when RequestLayoutRightLeft rebuilds
     * mlayout.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler,context);

        CreateLeftSubView(ahandler,context);
        CreateRightSubView(ahandler,context);


        mHandler = ahandler;
        mlayout = new LinearLayout(context);
        SetShowView(mlayout);
        mlayout.setOrientation(LinearLayout.HORIZONTAL);
        mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps a right margin, scaled from 8, between the right column and the screen edge;
        // RequestLayoutRightLeft uses the same margin.
        LP_right.setMargins(0,0, tdxAppFuncs.getInstance().GetValueByVRate(8),0);

        mlayout.addView(FitLeftView(ahandler,context),LP_left);
        mlayout.addView(FitRightView(ahandler,context),LP_right);
        return mlayout;
    }

    /**
     * Resizes the chart for the current style. With a 1000 px area the chart gets 625 px in the
     * combined style and 700 px otherwise; when the L2 strip is hidden it gets the full 1000.
     * Returns null if CreateLeftSubView has not run.
     */
    private View FitLeftView(Handler ahandler, Context context) {
        View left = null;
        if (mLeftLayout != null){
            if (mbLevel2GgfxStyleZK) {
                mHqfst.getLayoutParams().height = (int) (mFstAreaHeight * 0.625);
            } else {
                mHqfst.getLayoutParams().height = (int) (mFstAreaHeight * 0.70);
            }
            if (mHideL2ZBFlag ==1){
                mHqfst.getLayoutParams().height = mFstAreaHeight;
            }
            left = mLeftLayout;
        }
        return left;
    }

    /**
     * Builds the left column once; later calls return the existing layout. The chart starts at 70
     * % of the area height, the tab strip at a height scaled from 26, and the sub area fills the
     * rest.
     */
    private View CreateLeftSubView(Handler ahandler,Context context){
        if (mLeftLayout != null){
            return  mLeftLayout;
        }
        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(LinearLayout.VERTICAL);
        mLeftLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        mSubL2ZbLayout = new LinearLayout(context);
        mSubL2ZbLayout.setOrientation(LinearLayout.VERTICAL);
        mSubL2ZbLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        mHqfst = new mobileFst(context);
        mHqfst.InitControl(1,nNativeViewPtr,ahandler,context,this);
        mHqfst.SetSupL2UI();
        mHqfst.SetL2UIStyle(0);
        // The combined style shows three records and uses UI style 1; otherwise the chart keeps
        // style 0.
        if (mbLevel2GgfxStyleZK) {
            mHqfst.SetShowRcNum(3);
            mHqfst.SetL2UIStyle(1);
        }
        LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(mFstAreaHeight * 0.70));

        LinearLayout.LayoutParams LP_lab = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(26));
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLevel2ZbLab = new tdxLabTextView(context,null);
        mLevel2ZbLab.SetBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        mLevel2ZbLab.SetLbTxtColor(tdxColorSetV2.getInstance().GetLevel2Bar("BtnTxtColor_Sel"),tdxColorSetV2.getInstance().GetLevel2Bar("BtnTxtColor"));
        mLevel2ZbLab.SetLbImg("lt_lab_unsel","lt_lab_sel","lt_lab_unsel","lt_lab_unsel");
        mLevel2ZbLab.SetLbWidth(mFstWidth - tdxAppFuncs.getInstance().GetValueByVRate(0));
        mLevel2ZbLab.SetFontSize(tdxAppFuncs.getInstance().GetFontSize1080(30));
        mLevel2ZbLab.SetMenuNameList(GetNameList());
        mLevel2ZbLab.InitView(mHandler,context);
        mLevel2ZbLab.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
            @Override
            public void onLabTextClick(int nNo, String szNodeName, String mMenuName,boolean bInit) {
                 // Only the menu name is used; the tab index and the init flag are ignored.
                 ProcessLabClick(mMenuName);
            }

            @Override
            public void onPopMenuClick() {

            }

            @Override
            public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                return null;
            }
        });
        // The queue view exists only when the queue tab is enabled, which matches the first entry
        // InitListName adds.
        if (mHideZstBsQueueFlag==0){
            mBSQueue = new mobileBSQueue(context);
            mBSQueue.InitControl(1,nNativeViewPtr,ahandler,context,this);
        }

        // A height of 0 for the strip and sub area, combined with MATCH_PARENT for the chart,
        // hands the chart the whole column.
        if (mHideL2ZBFlag ==1){
            LP_fst.height = ViewGroup.LayoutParams.MATCH_PARENT;
            LP_lab.height = 0;
            LP_view.height = 0;
        }
        mZbLevel2 = new mobileZbLevel2(context,mBundleData);
        mZbLevel2.InitControl(2,nNativeViewPtr,ahandler,context,this);

        // With a queue the first tab is the queue, so it is shown first. Without one the indicator
        // view is shown, and its first indicator is set after a delay.
        if (mBSQueue != null){
            mSubL2ZbLayout.addView(mBSQueue);
        }else{
            mSubL2ZbLayout.addView(mZbLevel2);
            InitZbLevel2DataByDelayed();
        }
        mLeftLayout.addView(mHqfst,LP_fst);
        mLeftLayout.addView(mLevel2ZbLab.GetShowView(),LP_lab);
        mLeftLayout.addView(mSubL2ZbLayout,LP_view);

        return mLeftLayout;
    }

    /**
     * Returns 0 both when the name is not found and when the list is null, the same result as a
     * match on the first entry.
     */
    private int GetIndexNoByName(String szName){
        if (mL2ZbInfoList != null){
            for (int i = 0; i < mL2ZbInfoList.size(); i++) {
                if (mL2ZbInfoList.get(i).mZbName.contentEquals(szName)){
                    return i;
                }
            }
            return 0;
        }else{
            return 0;
        }
    }


    /**
     * Returns "" for an unknown name or a null list, so ProcessLabClick treats that like the queue
     * entry.
     */
    private String GetZbJcIDByName(String szName){
        if (mL2ZbInfoList != null){
            for (int i = 0; i < mL2ZbInfoList.size(); i++) {
                if (mL2ZbInfoList.get(i).mZbName.contentEquals(szName)){
                    return  mL2ZbInfoList.get(i).mZbJcID;
                }
            }
            return "";
        }else{
            return "";
        }
    }

    // An empty indicator id selects the buy/sell queue, otherwise the L2 indicator view
    private void ProcessLabClick(String mMenuName){
        if (mSubL2ZbLayout != null){
            String szZbJc = GetZbJcIDByName(mMenuName);
            mSubL2ZbLayout.removeAllViews();
            // The queue view is added only if it exists. If it doesn't, the sub area is left
            // empty.
            if (szZbJc.length() == 0 || szZbJc.isEmpty()){
                if (mBSQueue != null){
                    mSubL2ZbLayout.addView(mBSQueue);
                }
            }else{
                if (mZbLevel2 != null){
                    mSubL2ZbLayout.addView(mZbLevel2);
                }
            }
            // The indicator view is always told the new id, including "" when the queue is
            // selected.
            if (mZbLevel2 != null){
                mZbLevel2.SetL2Zb(szZbJc);
            }
        }
    }

    /**
     * Waits 150 ms and then applies the first tab's indicator id, but only if the indicator view
     * still has no type. That way a tab picked within that time is not overwritten. Nothing is
     * scheduled without a handler or a tab list.
     */
    private void InitZbLevel2DataByDelayed(){
        if ((mHandler != null) && (mL2ZbInfoList != null)){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String szZbJc = mL2ZbInfoList.get(0).mZbJcID;
                    if (mZbLevel2 != null){
                        if (mZbLevel2.IsZBTypeEmpty()){
                            if (szZbJc != null){
                                mZbLevel2.SetL2Zb(szZbJc);
                            }
                        }
                    }
                }
            },150);
        }
    }

    /**
     * Rebuilds the right column from the existing sub-views, and can run repeatedly, because all
     * three containers are emptied first. The depth view's height is the area height minus the
     * button row and the reserved button room. For example, a 1000 px area with scaled values of
     * 60 and 50 leaves 890 px. In the combined style it is 58 % of the area instead, so 580 px.
     */
    private View FitRightView(Handler ahandler, Context context) {
        View right =null;
        if (mRightLayout != null){
            mRightLayout.removeAllViews();
            mBtnLayout.removeAllViews();
            mSubViewLayout.removeAllViews();

            int nCkqdHeight = tdxAppFuncs.getInstance().GetValueByVRate(25);

            // Securities with setcode 1 or an HK domain reserve no room for the open-more button;
            // with no code the room stays reserved.
            if (mszCode != null && (!mszCode.isEmpty())){
                if (mSetcode == 1 || tdxStaticFuns.IsHKStockDomain(mSetcode)) {
                    nCkqdHeight = 0;
                }
            }

            int nPkHeight = mFstAreaHeight - mBtnHeight - nCkqdHeight;
            int i = tdxAppFuncs.getInstance().GetWidth() - mFstWidth - tdxAppFuncs.getInstance().GetValueByVRate(10);
            LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBtnHeight);
            LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nPkHeight);
            LinearLayout.LayoutParams LP_tick = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_zhubi = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_tap = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_tapZb = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_ckqd = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams LP_ggxx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.125*mFstAreaHeight));
            // The combined style drops the button row and shows depth with 9 ticks together, so
            // the tick-by-tick view is hidden; otherwise the tick list shows 20 rows.
            if (mbLevel2GgfxStyleZK) {
                LP_btn.height = 0;
                LP_pk.height = (int) (mFstAreaHeight * 0.58);
                mTickView.SetShowTickNum(9);
                mTickView.setVisibility(View.VISIBLE);
                mDwView.setVisibility(View.VISIBLE);
                mZhuBiView.setVisibility(View.GONE);
            } else {
                mTickView.SetShowTickNum(20);
            }


            // Both regular buttons share LP_tap with weight 1, so they split the row equally. The
            // tick-by-tick button gets an equal share, or nothing when its weight is set to 0.
            LP_tap.weight = 1.0f;
            LP_tapZb.weight = 1.0f;

            if (mZhuBiFlag <= 0){
                LP_tapZb.weight = 0.0f;
            }

            mBtnLayout.addView(mBtnDw, LP_tap);
            mBtnLayout.addView(mBtnMx, LP_tap);
            mBtnLayout.addView(mBtnZhuBi,LP_tapZb);
            mSubViewLayout.addView(mDwView, LP_pk);
            if (mbLevel2GgfxStyleZK){
                // The info panel takes 12.5 % of the area height, 125 px for a 1000 px area, in
                // place of the open-more button.
                mSubViewLayout.addView(mGgxxView,LP_ggxx);
            }else{
                mSubViewLayout.addView(mBtnCkqd, LP_ckqd);
            }
            // All panels are added every time; ShowViewByBtnID and the style branch above decide
            // which are visible.
            mSubViewLayout.addView(mTickView.GetAddView(), LP_tick);
            mSubViewLayout.addView(mZhuBiView.GetAddView(),LP_zhubi);

            mRightLayout.addView(mBtnLayout, LP_btn);
            mRightLayout.addView(mSubViewLayout, LP_view);

            right = mRightLayout;
        }
        return right;
    }

    /**
     * Creates the right-column views once, guarded by mRightLayout being null; their order in the
     * column is set later by FitRightView.
     */
    private void CreateRightSubView(Handler ahandler,Context context){
        if (mRightLayout == null){
            mRightLayout = new LinearLayout(context);
            mRightLayout.setOrientation(LinearLayout.VERTICAL);
            mRightLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
            mBtnLayout = new LinearLayout(context);
            mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
            mBtnLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
            mSubViewLayout = new LinearLayout(context);
            mSubViewLayout.setOrientation(LinearLayout.VERTICAL);
            mSubViewLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
            mDwView = new UIXxpkView(context,10);
            mDwView.InitControl(1,nNativeViewPtr,ahandler,context,this);
            // A registered price listener always takes the click. Without one, and when the switch
            // buttons are hidden, the click switches to the detail tab instead.
            mDwView.SetOnPkClickListener(new ITdxHQIn.OnPkClickListener() {
                @Override
                public void OnClick(String szPrice, String szZQDIR) {
                    if (mOnPriceListener != null)
                        mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
                    else if(mHideSwitchBtn==1)
                        ShowViewByBtnID(BTNID_MX);
                }
            });


            ///tick
            mTickView = new UITickView(context);
            // Hidden at start because the depth tab is the default, except in the combined style,
            // where ticks are always shown.
            mTickView.setVisibility(View.GONE);
            if (mbLevel2GgfxStyleZK){
                mTickView.setVisibility(View.VISIBLE);
            }
            mTickView.SetFullTick(false);
            mTickView.SetViewHP(mbViewHP);
            mTickView.SetHasTickTitle(false);
            if (mHideSwitchBtn ==1) {
                if (!mbViewHP) {
                    mTickView.SetHasMoreBtn(1);
                }
            }
            // Mirrors the depth-view click: with switch buttons hidden, tapping the ticks returns
            // to the depth tab.
            mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
                @Override
                public void OnClick(int nItem) {
                    if (mHideSwitchBtn==1)
                        ShowViewByBtnID(BTNID_DW);
                }
            });

            mTickView.InitControl(2,nNativeViewPtr,ahandler,context,this);


            mZhuBiView = new UIZhuBiView(context);
            mZhuBiView.setVisibility(View.GONE);
            mZhuBiView.InitControl(3,nNativeViewPtr,ahandler,context,this);

            // Starts in the selected colours because the depth tab is the initial selection; the
            // other two buttons start unselected.
            mBtnDw = new tdxZdyTextView(mContext);
            mBtnDw.setTextAlign(4352);
            mBtnDw.SetCommboxFlag(true);
            mBtnDw.setText(tdxAppFuncs.getInstance().ConvertJT2FT("十档"));
            mBtnDw.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
            mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel"));
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnDw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowViewByBtnID(BTNID_DW);
                }
            });
            mBtnMx = new tdxZdyTextView(mContext);
            mBtnMx.setTextAlign(4352);
            mBtnMx.SetCommboxFlag(true);
            mBtnMx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("明细"));
            mBtnMx.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
            mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnMx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowViewByBtnID(BTNID_MX);
                }
            });
            mBtnZhuBi = new tdxZdyTextView(mContext);
            mBtnZhuBi.setTextAlign(4352);
            mBtnZhuBi.SetCommboxFlag(true);
            mBtnZhuBi.setText(tdxAppFuncs.getInstance().ConvertJT2FT("逐笔"));
            mBtnZhuBi.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
            mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
            mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnZhuBi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowViewByBtnID(BTNID_ZHUBI);
                }
            });

            mBtnCkqd = new tdxZdyTextView(mContext);
            mBtnCkqd.setTextAlign(4352);
            mBtnCkqd.SetCommboxFlag(true);
            mBtnCkqd.setText(tdxAppFuncs.getInstance().ConvertJT2FT("查看千档"));
            mBtnCkqd.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
            mBtnCkqd.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
            mBtnCkqd.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            // For setcode 1 a toast is shown instead of opening the view.
            mBtnCkqd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mSetcode == 1) {
                        tdxAppFuncs.getInstance().ToastTs("沪股无千档盘口.");
                    } else {
                        OpenQdLevel2();
                    }
                }
            });

            mGgxxView = new mobileGgxxV2(mContext);
            mGgxxView.InitControl(3,nNativeViewPtr,ahandler,context,this);
        }

    }
    /**
     * Packs the current security as JSON with keys ZQCODE, ZQNAME and ZQSETCODE. These differ from
     * the zqdm, zqname and domain keys that AnalyZqInfo reads. If a put throws, the fields added
     * so far are still returned.
     */
    private String GetJsZqInfoStr(){
        JSONObject jsZqInfo = new JSONObject();
        try {
            jsZqInfo.put("ZQCODE",mszCode);
            jsZqInfo.put("ZQNAME",mszZqmc);
            jsZqInfo.put("ZQSETCODE",mSetcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsZqInfo.toString();
    }

    /**
     * Tries three targets in order: the tab item when QDPKINTAB is configured, then the OEM
     * listener when in OEM mode, and otherwise a main view opened with the security JSON under
     * "zqinfo".
     */
    public void OpenQdLevel2() {
        if(!OpenQdpkInTab())
        {
            if (tdxAppFuncs.getInstance().IsOemMode()&&mOemListener!=null)
            {
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("QDLEVLE2VIEW");
                theCallBackMsg.SetParam(GetJsZqInfoStr());
                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
            }else
            {
                Bundle aData = new Bundle();
                aData.putString("zqinfo", GetJsZqInfoStr());
                tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_QDLEVEL2, 2, aData);
            }
        }
    }

    /**
     * Returns false without doing anything when config QDPKINTAB is 0 or absent; otherwise opens
     * item HQ_L2_PKXX and reports it as handled.
     */
    private boolean OpenQdpkInTab(){
        int nQdpkInTab =tdxAppFuncs.getInstance().GetQsCfgIntHQ("QDPKINTAB",0);
        if (nQdpkInTab==0){
            return  false;
        }
        Bundle aData = new Bundle();
        aData.putString("zqinfo", GetJsZqInfoStr());
        tdxProcessHq.getInstance().OpenUIItemByID("HQ_L2_PKXX",aData);
        return true;
    }


    /**
     * Each of these four methods passes the data-maintain notification, with a null param, to one
     * sub-view, and does nothing if that view was never created.
     */
    public void GetZSTUpdate() {
        if (mHqfst != null)
            mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);
    }

    public void GetTickUpdate() {
        if (mTickView != null)
            mTickView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);
    }

    public void GetXxpkUpdate() {
        if (mDwView != null)
            mDwView.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);
    }

    public void GetBSUpdate(){
        if (mBSQueue != null)
            mBSQueue.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify,null);
    }

    /**
     * Does nothing in the combined style, where all panels are shown together. Otherwise it first
     * resets all three buttons to unselected and hides every panel, including the open-more
     * button, so that exactly the chosen tab ends up visible.
     */
    private void ShowViewByBtnID(int nID) {
        if (mbLevel2GgfxStyleZK) return;
        if (nID ==BTNID_DW || nID == BTNID_MX || nID == BTNID_ZHUBI) {
            mBtnCkqd.setVisibility(View.GONE);
            mDwView.setVisibility(View.GONE);
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
            mTickView.setVisibility(View.GONE);
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
            mZhuBiView.setVisibility(View.GONE);
            mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_unsel"));
            mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor"));
        }

        // The open-more button is visible only alongside the depth panel.
        if (nID == BTNID_DW) {
            mBtnCkqd.setVisibility(View.VISIBLE);
            mDwView.setVisibility(View.VISIBLE);
            mBtnDw.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnDw.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel"));

            mlayout.requestLayout();
        } else if (nID == BTNID_MX) {
            mTickView.setVisibility(View.VISIBLE);
            mBtnMx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnMx.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel"));
            mlayout.requestLayout();
        } else if (nID == BTNID_ZHUBI) {
            mZhuBiView.setVisibility(View.VISIBLE);
            mBtnZhuBi.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_pk_sel"));
            mBtnZhuBi.setTextColor(tdxColorSetV2.getInstance().GetGgTabColor("BtnTxtColor_Sel"));
            mlayout.requestLayout();
            // The tick-by-tick view requests data only when its tab is opened.
            mZhuBiView.ReqData();
        }
    }

    /**
     * Sets the column split and button height. For a 1080 px wide screen the left column is 702 px
     * in portrait and 810 px in landscape; a negative area height is stored as 0.
     */
    private void SetHeight(boolean bViewHp, int height) {
        mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(30);
        mFstAreaHeight = (height < 0) ? 0 : height;

        if (bViewHp) {
            mFstWidth = (int) (0.75 * tdxAppFuncs.getInstance().GetWidth());
            mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(45);
        } else
        {
            mFstWidth = (int) (0.65 * tdxAppFuncs.getInstance().GetWidth());
            if (mHideSwitchBtn==1){
                mBtnHeight=0;
            }
        }
    }

    public void invalidateEx(int nIntervarl){
        if (mHqfst != null)
            mHqfst.invalidateEx(nIntervarl);
    }

    /**
     * Returns -1 when there is no chart; otherwise returns the chart's own result.
     */
    public int  OnCtrlNotify(int nMsgId, tdxParam param) {
        if (mHqfst == null) {
            return -1;
        }

        return mHqfst.OnCtrlNotify(nMsgId, param);
    }

    /**
     * The tick and depth views only request new data while they are on screen, so hidden tabs cost
     * no requests.
     */
    public void RefreshCtrl() {
        if (mHqfst != null)
            mHqfst.RefreshCtrl();

        if (mTickView != null && mTickView.isShown())
            mTickView.ReqTick();

        if (mDwView != null && mDwView.isShown()) {
            mDwView.ReqXxpk();
            mDwView.Refresh();
        }
    }

    /**
     * Resets the timers of the base class, the chart, the tick view and the depth view.
     */
    @Override
    public void ResetRefreshTimer() {
        super.ResetRefreshTimer();
        if (mHqfst != null)
            mHqfst.ResetRefreshTimer();

        if (mTickView != null)
            mTickView.ResetRefreshTimer();

        if (mDwView != null)
            mDwView.ResetRefreshTimer();
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;
        if (mHqfst != null)
            mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);

        if (mDwView != null)
            mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);

        if (mTickView != null)
            mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);

        if (mZhuBiView != null)
            mZhuBiView.SetZqInfo(mSetcode,mszCode,mszZqmc);

        if (mBSQueue != null)
            mBSQueue.SetHqCtrlStkInfoEx(mszCode,mszZqmc,mSetcode);

        if (mGgxxView != null)
            mGgxxView.SetHqCtrlStkInfoEx(mszCode,mszZqmc,mSetcode);

        if (mZbLevel2 != null)
            mZbLevel2.SetHqCtrlStkInfoEx(mszCode,mszZqmc,mSetcode);

        // mbHideRight follows the current security, so an index hides the right side and a later
        // security without that restriction shows it again.
        if (IsHideRight(mszCode, mSetcode)) {
            mbHideRight = true;
        } else {
            mbHideRight = false;
        }
        RequestLayoutRightLeft(mbHideRight);
    }

    /**
     * Rebuilds mlayout's children. When hidden, the left column fills the width; otherwise it gets
     * mFstWidth and the right column takes the rest, minus its margin. Nothing happens before
     * InitView has built the layouts.
     */
    private void RequestLayoutRightLeft(boolean bHideRight) {
        if (mlayout != null && mRightLayout != null) {
            mbHideRight = bHideRight;
            if(bHideRight){
                LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mlayout.removeAllViews();
                mlayout.addView(mLeftLayout, LP_fst);
                mlayout.requestLayout();
            }else{
                LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(mFstWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LP_right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0);
                mlayout.removeAllViews();
                mlayout.addView(mLeftLayout, LP_fst);
                mlayout.addView(mRightLayout, LP_right);
                mlayout.requestLayout();
            }
        }

    }

    /**
     * Besides deciding visibility, this sets the chart's flag to 0 when the right column is hidden
     * and to 2 when it is shown. The check reads the fields mszCode and mSetcode.
     */
    private boolean IsHideRight(String code, int setcode) {
        boolean bHide = false;
        if (UIFstAreaViewV2.IsZsNoXxpk(mszCode, mSetcode)) {
            if (mHqfst != null)
                mHqfst.SetHsXxpkFlag(0);

            bHide = true;

        } else {
            if (mHqfst != null)
                mHqfst.SetHsXxpkFlag(2);
        }
        return bHide;
    }

    /**
     * A later SetZqInfo recomputes visibility from the security, replacing the value set here.
     */
    public void HideRightView(boolean bHide)
    {
        RequestLayoutRightLeft(bHide);
    }

    /**
     * The external listener sees every message first. Then four view-state messages are forwarded
     * upward, callback messages are routed, and the base class always handles the message last.
     */
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        if (mOnNotifyListener != null)
            mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);

        switch (nMsgID) {
            case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
            case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
            case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
            case HandleMessage.TDXMSG_HQBASE_HQGGSWITCHTAP:
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param;
                SendParentNotify(theMsg);
                break;
            // The control is looked up by its native pointer. If CallBackMsgToParent builds a
            // message, it goes to the parent; otherwise the callback is sent back to the control
            // itself, when one was found.
            case HandleMessage.TDXMSG_CALLBACKMSG: {
                baseContrlView theContrl = null;
                theContrl = mControlMap.get(nCtrlPtr);
                Message msgToParent =UIFstAreaViewV3.CallBackMsgToParent(param,nCtrlPtr,theContrl);

                if (msgToParent != null){
                    SendParentNotify(msgToParent);
                }else{
                    if (theContrl!=null){
                        theContrl.SendTdxCtrlMsg(HandleMessage.TDXMSG_CALLBACKMSG, param);
                    }
                }

                break;
            }
            default:
                break;

        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    /**
     * The two trading-bar messages return 1 straight away and skip the base class; every other
     * message also reaches the base class.
     */
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify: {
                ProcessHQDataMaintainNotify(msg);
                break;
            }
            case HandleMessage.TDXMSG_SHOWSDJY:
                ProcessShowSdJY(msg);
                return  1;
            case HandleMessage.TDXMSG_HIDESDJY:
                ProcessHideSdJY(msg);
                return 1;
            case HandleMessage.TDXMSG_HQGGINVALIDATEEX:
                invalidateEx(0);
                break;
            case HandleMessage.TDXMSG_HQGGFIXZBDIFFERENCE:
                FixZbDifference();
                break;
            case HandleMessage.TDXMSG_HQGGCHECKUSERSET:
                CheckUserSet();
                break;
            case HandleMessage.TDXMSG_HIDEXXPK:
                // Any non-zero arg1 hides the right column, and 0 shows it.
                HideRightView(msg.arg1 != 0);
                break;
            case HandleMessage.TDXMSG_HQBASE_TDXHPCLICKHINTFLAG:
                ProcessTdxHpClickHintFlag(msg);
                break;
            default:
                break;
        }
        return super.OnParentNotify(msg);
    }
    /**
     * Clearing the listener makes depth clicks fall back to tab switching, or to nothing.
     */
    private void ProcessHideSdJY(Message msg) {
        mOnPriceListener = null;
    }

    /**
     * Replaces any listener set through SetOnPriceListener. The new one forwards only the price,
     * as {"Price": ...}, to every tool of the bottom bar under "ClickPrice"; the direction
     * argument is dropped. Nothing changes if obj is not a HqBottomTool.
     */
    private void ProcessShowSdJY(Message msg) {

        if (msg != null)
            if (msg.obj != null)
                if (msg.obj instanceof HqBottomTool) {
                    final HqBottomTool toolBarEx = (HqBottomTool) msg.obj;
                    mOnPriceListener = new OnPriceListener() {

                        @Override
                        public void OnPriceClick(String szPrice, String szZQDIR) {
                            if (toolBarEx != null) {
                                JSONObject theJson = new JSONObject();
                                try {
                                    theJson.put("Price", szPrice);
                                    toolBarEx.NotifyAllToolMsg("ClickPrice", theJson.toString());
                                } catch (JSONException e) {
                                }

                            }
                        }
                    };
                }

    }

    /**
     * The chart receives the message id carried in arg1, not msg.what; messages without a tdxParam
     * in obj are ignored.
     */
    private void ProcessTdxHpClickHintFlag(Message msg){
        if (msg != null) {
            if (msg.obj != null && msg.obj instanceof tdxParam) {
                tdxParam theParam = (tdxParam)msg.obj;
                if (mHqfst != null) {
                    mHqfst.OnCtrlNotify(msg.arg1,theParam);
                }
            }
        }
    }

    /**
     * Only a String in obj is handled. "ZSTUpdate", "HQINFOUpdate", "TickUpdate" and "QueueUpdate"
     * each refresh one sub-view; any other text does nothing.
     */
    private void ProcessHQDataMaintainNotify(Message msg) {
        if (msg == null)
            return;

        if (msg.obj == null)
            return;

        Object theStrObj = msg.obj;
        if (!(theStrObj instanceof String))
            return;

        String szOperType = (String) theStrObj;
        if (szOperType.equals("ZSTUpdate")) {

            GetZSTUpdate();
        } else if (szOperType.equals("HQINFOUpdate")) {
            GetXxpkUpdate();
        } else if (szOperType.equals("TickUpdate")) {
            GetTickUpdate();
        }else if (szOperType.equals("QueueUpdate")){
            GetBSUpdate();
        }
    }


    /**
     * Parses the security before building the tab list, because the HK check in AnalyZqInfo can
     * turn off the queue entry that InitListName reads. With a null or empty bundle, no size is
     * set, so mFstAreaHeight stays 0 and mFstWidth stays -1.
     */
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
        AnalyZqInfo(data);
        InitListName(data);
        if (data != null && !data.isEmpty()) {
            mbViewHP = data.getBoolean("viewhp", false);
            int nAreaHeight = GetAreaHeightBySizeDomain();
            SetHeight(mbViewHP, nAreaHeight);
            //get the style of fx, 1 means zk
            if (tdxProcessHq.getInstance().GetHqggLevel2FxStyle() == 1){
                mbLevel2GgfxStyleZK = true;
            }
        }
    }

    /**
     * If the JSON is malformed, the previous code, name and setcode are kept. The HK check still
     * runs, using whatever setcode is then stored.
     */
    public void AnalyZqInfo(Bundle data) {
        if (data != null && !data.isEmpty()) {
            String szJson = data.getString("zqinfo");
            if (szJson != null && (!szJson.isEmpty())) {
                try {
                    JSONObject jsObj = new JSONObject(szJson);
                    mszCode = jsObj.optString("zqdm", "");
                    mszZqmc = jsObj.optString("zqname", "");
                    mSetcode = jsObj.optInt("domain", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // HK stocks have no tick-by-tick, queue or L2 indicators
                if (tdxStaticFuns.IsHKStockDomain(mSetcode)){
                    mZhuBiFlag = 0;
                    mHideZstBsQueueFlag = 1;
                    mHideL2ZBFlag = 1;
                }
            }
        }
    }

    /**
     * Same as RefreshCtrl, except that the chart is refreshed through CtrlRefresh.
     */
    public void onHqRefresh() {
        if (mHqfst != null)
            mHqfst.CtrlRefresh();

        if (mTickView != null && mTickView.isShown())
            mTickView.ReqTick();

        if (mDwView != null && mDwView.isShown()) {
            mDwView.ReqXxpk();
            mDwView.Refresh();
        }
    }

    /**
     * This and the following one-line methods pass their arguments straight to the chart and do
     * nothing when it has not been created.
     */
    public void XzZbClick(int nZbAssit, String szAcCode)
    {
        if (mHqfst != null)
            mHqfst.SetZbAcCode(nZbAssit, szAcCode);
    }


    public void CheckDjZq()
    {
        if (mHqfst != null)
            mHqfst.CheckDjZq();
    }

    public void CheckUserSet()
    {
        if (mHqfst != null)
            mHqfst.CheckUserSet();
    }

    /**
     * Empty: key-based user settings are not applied here.
     */
    public void CheckUserSetByKey(String szKey, String szValue)
    {
    }

    public void SetJyCccbx(String szCbxInfo)
    {
        if (mHqfst != null)
            mHqfst.SetJyCccbx(szCbxInfo);
    }

    public void SetJyBSTData(String szBSTData){
        if (mHqfst != null)
            mHqfst.SetJyBSTData(szBSTData);
    }

    public void FixZbDifference()
    {
        if (mHqfst != null)
            mHqfst.FixZbDifference();
    }

    public void SetCheckZb()
    {
        if (mHqfst != null)
            mHqfst.SetCheckZb();
    }

    public void ReCalcZb(int nAssit){
        if (mHqfst != null)
            mHqfst.ReCalcZb(nAssit);
    }

    /**
     * A positive flag turns the only-one mode off, and zero or a negative flag turns it on.
     */
    public void SetXxpkShowOnlyOneFlag(int nFlag)
    {
        if (mDwView != null)
            if(nFlag>0)
                mDwView.SetShowOnlyOneFlag(false);
            else
                mDwView.SetShowOnlyOneFlag(true);
    }

    public void SetSupNdkDoubleTouch(boolean bSet) {
        if (mHqfst != null) {
            mHqfst.SetSupNdkDoubleTouch(bSet);
        }
    }

    /**
     * Any non-zero style selects the combined layout. The queue then shows 10 rows against 5
     * instead of 5 against 5, and the chart shows three records instead of two. The normal style
     * also returns to the depth tab before both columns are re-fitted.
     */
    public void SetShowStyle(int nStyle) {
        mbLevel2GgfxStyleZK = (nStyle == 0) ? false : true;

        if (mBSQueue != null){
            if (mbLevel2GgfxStyleZK)
                mBSQueue.SetHLNum(10, 5);
            else
                mBSQueue.SetHLNum(5, 5);
        }

        if (mHqfst != null) {
            mHqfst.SetL2UIStyle(nStyle);
            if (mbLevel2GgfxStyleZK) {
                mHqfst.SetShowRcNum(3);
            } else {
                mHqfst.SetShowRcNum(2);
            }
        }

        if(mbLevel2GgfxStyleZK==false){
            ShowViewByBtnID(BTNID_DW);
        }

        RequestLayoutTopBottom();
    }

    /**
     * Re-fits both columns from the current flags and heights; it does nothing before InitView has
     * created mlayout.
     */
    public void RequestLayoutTopBottom() {
        if (mlayout != null) {
            FitLeftView(mHandler,mContext);
            FitRightView(mHandler,mContext);
            mlayout.requestLayout();
        }
    }
    public void SetOnPriceListener(OnPriceListener l) {
        this.mOnPriceListener = l;
    }

    public void SetOnNotifyListener(OnNotifyListener l) {
        this.mOnNotifyListener = l;
    }

    /**
     * Asks the chart to redraw after 100 only when it reports that it needs drawing.
     */
    protected void onInvalidate() {
        super.onInvalidate();
        if (mHqfst != null){
            if (mHqfst.IsNeedDraw())
                mHqfst.invalidateEx(100);
        }
    }

    /**
     * Receives the price and direction strings from a depth-view click.
     */
    public interface OnPriceListener {
        void OnPriceClick(String szPrice, String szZQDIR);
    }

    /**
     * Called with every message onNotify receives, before this view handles it.
     */
    public interface OnNotifyListener {
        /**
         * @param nMsgID
         * @param param
         * @param nCtrlPtr
         */
        void OnNotify(int nMsgID, tdxParam param, long nCtrlPtr);
    }
}
