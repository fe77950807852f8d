/*
 * Builds and drives a stock detail screen. It picks a label tree from the instrument's breed type,
 * lays it out through a scrolling tdxZdyListViewV2, and can wrap it with a bottom tool bar and a
 * collapsible index bar. The current instrument lives in mTdxGgxx; setBundleData or SetScrollInfo
 * replace it, so they must run before InitView reads it. Child views and controls receive the
 * instrument when they register. Messages from the parent, from children and from web operations
 * are routed through OnParentNotify, onNotify, CallBackMsg and onSendOper. These open and resize
 * overlays such as the cross-date hint, the history intraday panel and the interval statistics
 * bar, and keep push subscriptions in mGgOtherStkInfoList in step with activation.
 */
package com.syvitix.HqggV2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogView.HqggGlDialog;
import com.syvitix.DialogViewV2.V2FxtQjtjPop;
import com.syvitix.DialogViewV2.V2HqggMoreByWeb;
import com.syvitix.DialogViewV2.V2ShowCrossData;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.mobileFxt;
import com.syvitix.View.tdxNativeHqContrlBase;
import com.syvitix.ViewV2.tdxZdyFixTabViewV2;
import com.syvitix.ViewV2.tdxZdyListViewV2;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3KcbPhZstPop;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxStaticHqFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxUtil.tdxXwtjUtil;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import android.os.Build;

/**
 * The screen container itself. It listens to scroll-view changes, breed-board changes, push data,
 * web operation callbacks and L1/L2 switch queries, and owns every overlay that is added on top of
 * mShowLayout.
 */
public class UIHqggViewV2 extends UIViewBase implements UIHqScrollView.IHqScrollViewChgInterface,
        tdxGgBkChgInterface, ITdxHQPushInterface
        ,IRegWebInterface, UIHqScrollView.INeedChgL1L2Interface
{

    /**
     * Data flag used both in getJobDataStr and in onHqPushDataRec, so a push job string built here
     * can be matched back to this subscription.
     */
    public static final int PUSHDATA_GGOTHERSTK = 1;
    /*=====历史分时变量=====*/
    private tdxGgxxUtil mTdxGgxx;
    /**
     * Created lazily by the first HISZST message with SHOW > 0. Afterwards it is only shown or
     * hidden by changing mLP_HisZstBar.height.
     */
    private V3HisFstCtrl mHistoryZst;
    /**
     * Height 0 means the history panel is collapsed. ProcessHisZst reloads data only when it finds
     * this height at 0.
     */
    private RelativeLayout.LayoutParams mLP_HisZstBar;// 历史分时view
    /*=====分析图联动提示views=====*/
    private V2ShowCrossData mShowCrossData;
    /**
     * Layout of the cross-date overlay. Its top margin follows the scroll offset so the overlay
     * stays pinned under the header area.
     */
    private RelativeLayout.LayoutParams mLP_TopCross;

    private V2FxtQjtjPop mFxtQjtjPop;
    /**
     * Starts at height 0 when first created. SetFxtQjtjData toggles it between 0 and the header
     * height according to the "hide" field.
     */
    private RelativeLayout.LayoutParams mLP_FxtQjtjBar;

    /**
     * Height 0 keeps the index bar collapsed. The index tool's click callback switches it to the
     * pop height or to MATCH_PARENT.
     */
    private RelativeLayout.LayoutParams mLP_ZsBar;

    private tdxZdyListViewV2 mTdxZdyListView;

    /**
     * Last scroll offset reported by the list view. ShowCrossDate uses it to place a freshly
     * opened overlay at the same offset that ResetCrossDataViewMargins would apply.
     */
    private int mScrollY = 0;
    /*==AH开关行情中转数据=*/
    private String mszAHDataToWeb = "";

    /**
     * Created on the first SHOWHIDEPHPOP message and kept until ExitView dismisses it.
     */
    private V3KcbPhZstPop mKcbPhZstPop = null;

    /**
     * Static, so it is shared by every instance. ProcessTdxActivity overwrites it with the
     * instrument of whichever screen was activated last, and PzxxRechqData compares pushed quotes
     * against it before touching the top bar.
     */
    private static tdxGgxxUtil mCurActivityTdxGgxx;

    private boolean mbFromWeb = false;

    /**
     * Tracks whether the header is still visible. ResetTopBarByScroll flips it with the scroll
     * position, and ResetUITopBar and the OEM activity message read it.
     */
    private boolean mbShowTopView = true;

    /**
     * Root layout returned by InitView. All overlays are added to it, and the account login and
     * exit handling swaps its children.
     */
    private RelativeLayout mShowLayout;
    /**
     * The list view, possibly wrapped with the tool bar, kept so onSendOper can put it back after
     * the login web view was shown.
     */
    private View mContView;
    /**
     * Read from the HQ config key ZSTOOLTYPE. A value of 1 makes the expanded index bar fill the
     * parent instead of using the fixed pop height.
     */
    private int mZsToolNewStyle = 0;
    private UIZsToolAreaV3 mZsToolView = null;

    /*记录当前品种词条信息*/
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private tdxBreedLabelUtil mBreedLabelUtil;
    private HqBottomTool mToolBarEx;
    private OnCurrentItemViewListener mOnCurrentItemViewListener;
    /**
     * Set the first time ProcessTdxActivity sends ggviewactivity and cleared in tdxUnActivity, so
     * the OEM listener gets one activity message per activation.
     */
    private boolean mbOemGgViewActivityFlag = false;
    /**
     * Last index-bar message built by SetOemZsTapArr. It is replayed to the OEM listener on
     * activation if it arrived while the screen was inactive.
     */
    private JSONObject mOemZdyZsBarJsObj = null;

    private int mbLevel2Login = 0;
    /**
     * Computed by InitL2StyleFlag when the label config is loaded. It is passed to children as
     * L2GGMODE and compared in IsNeedChangeL1L2 to detect that a switch is needed.
     */
    private boolean mbLevel2Flag = false;
    private UIHqScrollView.OnViewScrollFlagListener mOnViewScrollFlagListener = null;
    private boolean mbShowZsBar = true;

    private UIHqGgView.OnViewScrollFlagListener mOnGGViewScrollFlagListener;


    /**
     * Static, so one web pop is reused by all instances. Its listeners are replaced every time a
     * screen shows it.
     */
    private static V2HqggMoreByWeb mPzMoreByWeb;

    public static final int FIRSTREQ4650_ZST = 0;
    public static final int FIRSTREQ4650_DRFST = 1;
    public static final int FIRSTREQ4650_FXT = 2;

    /**
     * Bundle key read in setBundleData. When present, the stored key selects a label item that
     * replaces the default root of the list view.
     */
    protected static final String KEY_SETTDITEMKEY = "SETTRDITEMKEY";
    //设置UI加载的itemKey
    private String mSettedItemKey = "";
    private UIHqGgView.ClickBkggStkInfoListener mClickBkggInfoListener;
    /**
     * Accumulates the extra instruments to subscribe to: the AH counterpart, the index bar entries
     * and the overlay stocks reported by controls. tdxActivity subscribes the whole list.
     */
    private ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> mGgOtherStkInfoList;
    /**
     * Becomes true at the end of InitView. RegistChildView sends its one-time page setup messages
     * only while it is still false.
     */
    private boolean mbIsInited = false;
    private boolean testFlag = false;
    private tdxWebView mZhtTdxWebView;

    /**
     * Message listeners are registered before anything else. mTdxGgxx starts as an empty
     * instrument until setBundleData or SetScrollInfo fill it in.
     */
    public UIHqggViewV2(Context context) {
        super(context);

        RegisterMsgListener();
        LoadTdxCfgParam();

        mNativeClass = "CUIHqGgView";
        mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQGG");

        // Only the first instance creates the shared activity cache. Later instances reuse it.
        if(mCurActivityTdxGgxx == null){
            mCurActivityTdxGgxx = new tdxGgxxUtil();
        }
        mbTopViewFlag = true;
        mTdxGgxx = new tdxGgxxUtil();
        mBreedLabelUtil = tdxBreedLabelUtil.getInstance();
        mGgOtherStkInfoList = new ArrayList<>();
    }

    /**
     * Snapshot of login and config state taken once at construction. Changes made afterwards are
     * not seen through these fields.
     */
    private void LoadTdxCfgParam(){
        mbLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
        mbShowZsBar = tdxProcessHq.getInstance().IsShowZsBar();
        mZsToolNewStyle = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZSTOOLTYPE", 0);
    }


    /**
     * The fix-tab selection is stored on the owning UIHqScrollView, not on this view. Without such
     * an owner this returns null and nothing is restored.
     */
    private tdxItemInfo GetClickTdxItemInfoFixTab(int index){
        tdxItemInfo info = null;
        UIViewBase pView = GetOwnerViewBase();
        if(pView != null && pView instanceof UIHqScrollView) {

            UIHqScrollView pHqScrollView = (UIHqScrollView) pView;

            info = pHqScrollView.GetClickTdxItemInfoFixTab(index);
        }
        return info;
    }

    /**
     * Has no effect unless the owner view is a UIHqScrollView.
     */
    private void SetClickTdxItemInfoFixTab(int index, tdxItemInfo info){
        UIViewBase pView = GetOwnerViewBase();
        if(pView != null && pView instanceof UIHqScrollView) {

            UIHqScrollView pHqScrollView = (UIHqScrollView) pView;

            pHqScrollView.SetClickTdxItemInfoFixTab(index, info);
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        // Called after setBundleData or SetScrollInfo, because every step below reads mTdxGgxx.
        super.InitView(ahandler, context);
        mHandler = ahandler;

        // Must run first: it sets mbLevel2Flag and mBreedLabelCfg, and both are used to build the
        // bundle and to pick the root item below.
        InitBreedLabelCfg();

        /*加载个股词条页面*/
        Bundle theBundle = new Bundle();
        // The bundle carries the instrument and the L2 mode down to every child built from the
        // label tree.
        theBundle.putInt("domain", mTdxGgxx.mSetCode);
        theBundle.putString("zqdm", mTdxGgxx.mszZqdm);
        theBundle.putBoolean("L2GGMODE", mbLevel2Flag);
        /*记录当前的品种信息json字符串*/
        theBundle.putString("zqinfo",
                tdxStaticHqFuns.GetJsZqInfoStr(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc));

        //加载fixtab item
        ArrayList<tdxItemInfo> initFixTabTdxItemInfoList = new ArrayList<>();
        {
            // Only index 0 is restored, so just the first fix tab regains its previous selection.
            tdxItemInfo theTdxItemInfo0 = GetClickTdxItemInfoFixTab(0);
            if(theTdxItemInfo0 != null){
                initFixTabTdxItemInfoList.add(theTdxItemInfo0);
            }
        }

        //获取AH信息
        GetAHInfo();

        // On every scroll, the cross-date overlay and the header state are updated before the
        // parent is asked to redraw.
        mTdxZdyListView = new tdxZdyListViewV2(mContext, mAppCoreInterface, this);
        mTdxZdyListView.SetTdxZdyListViewScrollListener(new tdxZdyListViewV2.tdxZdyListViewScrollListener() {
            @Override
            public void OnScrollListener(int nScrollY) {
                /*=====分析图联动提示滑动设置=====*/
                ResetCrossDataViewMargins(nScrollY);
                ResetTopBarByScroll(nScrollY);

                SendParentNotify(HandleMessage.TDXMSG_HQBASE_INVALIDATE);
            }

            @Override
            public void onSCrollViewTouchDown(int nScrollY) {

            }

            @Override
            public void onScrollStoped() {

            }
        });

        // Clicking a fix tab hides the cross-date overlay and the history panel, closes interval
        // statistics, and stores the choice on the owner so ProcessFixTabUpdateSel can restore it
        // later.
        mTdxZdyListView.SetTdxFixTabClickListener(new tdxZdyListViewV2.tdxFixTabClickListener() {
            @Override
            public void OnFixTabClick(int index, tdxItemInfo theItemInfo, Bundle theData) {
                ColosShowCrossDate();

                OnParentNotifyToQjtj(false);

                //保存fixtab item
                SetClickTdxItemInfoFixTab(index, theItemInfo);
                /*点击埋点*/
                if(theItemInfo.IsHqggItem()){
                    tdxXwtjUtil.getInstance().AddGGClick2Info(theItemInfo.mstrTitle,
                            mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                }
            }
        });

        // A change of the fix tab's current child may need a different height, which
        // ProcessFixTabViewHeight recalculates.
        mTdxZdyListView.SetTdxSubFixTabChangedListener(new tdxZdyListViewV2.tdxSubFixTabChangedListener() {
            @Override
            public void onSubFixTabChanged(tdxZdyFixTabViewV2 theFixTabView, boolean bFromClick) {
                ProcessFixTabViewHeight();
            }
        });

        // The configured key wins over the default root. If FindTdxItemByID finds nothing, the
        // root item becomes null and the tool-bar check below is skipped.
        tdxItemInfo theRootItemInfo = mBreedLabelCfg.mGgV2RootItem;
        if(!TextUtils.isEmpty(mSettedItemKey)){
            theRootItemInfo = mBreedLabelCfg.FindTdxItemByID(mSettedItemKey);

        }
        mTdxZdyListView.SetInitFixTabTdxItemInfoList(initFixTabTdxItemInfoList);
        mTdxZdyListView.initViewByTdxItemInfo(theRootItemInfo, theBundle, null);
        mTdxZdyListView.SetViewBackColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        View theLayout = mTdxZdyListView.GetShowView();
        // The bottom tool bar and the index bar are wrapped around the list only when the root
        // item's run parameter HQGGTool equals "1".
        if(theRootItemInfo != null && TextUtils.equals(theRootItemInfo.getRunParamValue("HQGGTool"), "1"))
        {
            theLayout = AddGGTool(theLayout);
        }
        // Kept before any swap so the account login handlers can restore this exact view.
        mContView = theLayout;


        mShowLayout = new RelativeLayout(mContext);
        mShowLayout.addView(theLayout);
        mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        //HIDEZHTINFO 未登录时隐藏顶部信息，登录后展示
        if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEZHTINFO", 0) == 1){
            if( mTdxGgxx.mSetCode <= 1) {
                createZhtView();
                RelativeLayout.LayoutParams lp_zhtWebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                //未登录
                if (!tdxProcessHq.getInstance().isCanShowZHTInfo()) {

                    mShowLayout.removeAllViews();
                    mShowLayout.addView(mZhtTdxWebView.GetShowView(), lp_zhtWebView);
                }

            }
        }

        SetShowView(mShowLayout);

        // Runs after the view tree exists so the native side can bind the instrument to the
        // controls that were just created.
        SetNativeStkInfo();

        // From here on, RegistChildView no longer sends its first-request page setup.
        mbIsInited = true;
        return mShowLayout;
    }

    /**
     * Param slots: 0 holds the code, 1 the name and 2 the setcode, with the type codes 3, 3 and 0
     * that AddBaseControlView and RegistChildView also use.
     */
    private void SetNativeStkInfo(){
        if(mTdxGgxx != null){
            int nMsgId = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, ""+mTdxGgxx.mszZqdm);
            param.setTdxParam(1, 3, ""+mTdxGgxx.mszZqmc);
            param.setTdxParam(2, 0, ""+mTdxGgxx.mSetCode);
            OnViewNotify(nMsgId, param);
        }
    }

    /**
     * Asks the root view for GetAHStkOpperInfo with the current setcode and code. An empty answer
     * adds nothing, and malformed JSON is only logged.
     */
    private void GetAHInfo(){
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAHStkOpperInfo");
        theMsg.SetParam(mTdxGgxx.mSetCode);
        theMsg.SetParam(mTdxGgxx.mszZqdm);
        String szOpperStkInfo = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
        if(!TextUtils.isEmpty(szOpperStkInfo)){
            try {
                JSONObject theJsonOpperStkInfo = new JSONObject(szOpperStkInfo);
                // optInt and optString give 0 and "" when the keys are missing, and those values
                // are still added to the list.
                int nOpperSetcode = theJsonOpperStkInfo.optInt("OpperSetcode");
                String szOpperCode = theJsonOpperStkInfo.optString("OpperCode");
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(mGgOtherStkInfoList, nOpperSetcode, szOpperCode, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Changes state only when the scroll crosses the threshold, so the top bar is not rebuilt on
     * every scroll event. Nothing happens without an OEM listener, even outside OEM mode.
     */
    private void ResetTopBarByScroll(int nScrollY){
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if(pViewBase != null && pViewBase.GetShowView() != null && mOemListener != null){
            // Threshold is the header height minus 54 scaled by GetVRate. With a 300 px header and
            // a rate of 1.0 it is 246: a scroll of 250 hides the header, 200 shows it again, and
            // exactly 246 keeps the current state.
            int nTopViewHeight = (int) (pViewBase.GetShowView().getHeight() - 54*tdxAppFuncs.getInstance().GetVRate());
            if(nScrollY > nTopViewHeight){
                if(mbShowTopView == true)
                {
                    mbShowTopView = false;
                    // In OEM mode the host app is told the new state through ggviewchgstat, with 0
                    // for hidden and 1 for shown. Otherwise the top bar is redrawn here.
                    if(tdxAppFuncs.getInstance().IsOemMode()){
                        tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
                        theCallMsg.SetParam(0);
                        this.mOemListener.onOemNotify(theCallMsg.GetMsgObj());
                    }else{
                        ResetUITopBar();
                    }

                }
            }else if(nScrollY < nTopViewHeight){
                if(mbShowTopView == false){
                    mbShowTopView = true;
                    if(tdxAppFuncs.getInstance().IsOemMode()){
                        tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
                        theCallMsg.SetParam(1);
                        this.mOemListener.onOemNotify(theCallMsg.GetMsgObj());
                    }else{
                        ResetUITopBar();
                    }
                }
            }
        }
    }

    /**
     * Sets mbLevel2Flag first, then loads the breed label config once. Later calls keep the loaded
     * config even if the instrument has changed.
     */
    private void InitBreedLabelCfg(){
        InitL2StyleFlag();
        String strBreedType = "AGG";//默认沪深京个股
        if(mTdxGgxx != null){
            strBreedType = tdxProcessHq.getInstance().GetBreedTypeStr(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
        }
        // A null or empty breed type from tdxProcessHq falls back to AGG.
        if(strBreedType == null || strBreedType.isEmpty()){
            strBreedType = "AGG";//默认沪深京个股
        }
        if(mBreedLabelCfg == null){
            mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);//解析不同品种的词条
        }

        // Second fallback when the requested breed config cannot be loaded: a 6-character code
        // with setcode -1 gets AGG, and anything else gets HKGG.
        if(mBreedLabelCfg == null){
            if(mTdxGgxx.mszZqdm.length() == 6 && mTdxGgxx.mSetCode == -1){
                mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("AGG");

            }else{
                mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("HKGG");
            }
        }

    }

    protected void InitL2StyleFlag(){
        mbLevel2Flag = false;
        if(mTdxGgxx != null){
            mbLevel2Flag = IsSupportL2(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
        }
    }
    /**根据市场和个股判断是否支持L2**/
    public static boolean IsSupportL2(int setcode, String code,String name)
    {
        boolean bKickOutFlag;
        int nLevel2LoginFlag;
        boolean bSupSwitch,bLevel2Flag;
        bLevel2Flag = false;
        bKickOutFlag = false;
        nLevel2LoginFlag = tdxAppFuncs.getInstance().IsLevel2Login();

        if(TextUtils.isEmpty(code)){
            return bLevel2Flag;
        }

        // The per-stock support switch. It is required on every branch that can return true.
        bSupSwitch = tdxProcessHq.getInstance().GetHqggSupL2Flag(name, code, setcode);
        if(tdxStaticFuns.IsHKStockDomain(setcode))
        {
            if(tdxAppFuncs.getInstance().IsSSGGLogin() && bSupSwitch)
                bLevel2Flag = true;
        }
        else if(tdxStaticFuns.IsMgStockDomain(setcode)){
            if(tdxAppFuncs.getInstance().IsSSMGLogin() && bSupSwitch){
                bLevel2Flag = true;
            }
        }
        else
        {
            // When GetGGViewStyle is -1, no further view-style check applies.
            if(tdxAppFuncs.getInstance().GetGGViewStyle() == -1)
            {
                if(tdxAppFuncs.getInstance().GetRootView().GetXtState(25) == 1)
                    bKickOutFlag = true;
                if(!bKickOutFlag && nLevel2LoginFlag == 1 && bSupSwitch){
                    bLevel2Flag = true;
                }
                else if(!bKickOutFlag && nLevel2LoginFlag == 2 && bSupSwitch && setcode == 0){
                    bLevel2Flag = true;
                }
            }
            else
            {
                if(tdxAppFuncs.getInstance().GetRootView().GetXtState(25) == 1)
                    bKickOutFlag = true;
                // && binds tighter than ||, so this reads as flag 1, or flag 2 with setcode 0. It
                // also requires GetGGViewStyle to be 1. For example, flag 2 with setcode 1 gives
                // false.
                if(!bKickOutFlag && (nLevel2LoginFlag == 1 || nLevel2LoginFlag == 2 && setcode == 0)
                        && tdxAppFuncs.getInstance().GetGGViewStyle() == 1 && bSupSwitch){
                    bLevel2Flag = true;
                }
            }
        }

        return bLevel2Flag;

    }


    /**
     * Stacks the given view above a bottom tool bar 70 scaled high, and optionally an index bar
     * just above the tool bar. Ids are generated because the RelativeLayout ABOVE rules refer to
     * them.
     */
    protected RelativeLayout AddGGTool(View theGGView){
        theGGView.setId(View.generateViewId());
        RelativeLayout theLayout = new RelativeLayout(mContext);

        mToolBarEx = new HqBottomTool(mContext, this);
        /*底部工具条*/
        String szNewBottomToolParam = tdxProcessHq.getInstance().GetHqBottomTool(mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
        View theShowView = mToolBarEx.InitBottomTool(szNewBottomToolParam);
        theShowView.setId(View.generateViewId());
        /*设置当前个股信息*/
        mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
        // Tool bar events go through ProcessToolBarMsg, which handles the trade pop state,
        // FXTCMFB, FXTQJTJ and ShowHideZs.
        mToolBarEx.setBottomToolListener(new HqBottomTool.BottomToolListener() {
            @Override
            public void onToolListener(String msgType, String szParam) {
                ProcessToolBarMsg(msgType, szParam);
            }
        });

        RelativeLayout.LayoutParams LP_GGView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_GGBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(70));
        LP_GGView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP_GGView.addRule(RelativeLayout.ABOVE, theShowView.getId());
        LP_GGBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        theLayout.addView(theGGView, LP_GGView);
        theLayout.addView(theShowView, LP_GGBar);

        // mbShowZsBar is read once in LoadTdxCfgParam. When it is false, mZsToolView stays null
        // and every index-bar path later skips on that null check.
        if(mbShowZsBar){
            //个股详情底部工具条上方添加指数条
            mLP_ZsBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            mLP_ZsBar.addRule(RelativeLayout.ABOVE, theShowView.getId());
            // Final, so the click callback below can reuse the same pop height.
            final int nZsPopHeight = tdxAppFuncs.getInstance().GetValueByVRate(242);
            mZsToolView = new UIZsToolAreaV3(mHandler, mContext, false);
            mZsToolView.SetID(View.generateViewId());
            mZsToolView.SetZsBarHeight(0, 0+nZsPopHeight);
            mZsToolView.SetOnZsBtnClickListener(new UIZsToolAreaV3.OnZsBtnClickListener() {
                @Override
                public void OnZsBtnClick(boolean bShowPop) {
                    // Open sets the height to the pop height, or to MATCH_PARENT when ZSTOOLTYPE
                    // is 1. Close sets it to 0. The tool bar hears the new state as "true" or
                    // "false" text.
                    if(bShowPop){
                        mLP_ZsBar.height = nZsPopHeight;
                        if(mZsToolNewStyle == 1){
                            //新版
                            mLP_ZsBar.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        }
                    }else{
                        mLP_ZsBar.height = 0;
                    }
                    theLayout.requestLayout();
                    /*通知底部工具条更新*/
                    if(mToolBarEx != null){
                        mToolBarEx.NotifyAllToolMsg("ShowHideZs", bShowPop+"");
                    }
                }
            });
            // Index refreshes are forwarded to the tool bar as RefZsData, with "" when no data
            // came.
            mZsToolView.SetOnDataRefreshListener(new UIZsToolAreaV3.OnDataRefreshListener() {
                @Override
                public void OnDataRefresh(JSONObject zsInfo) {
                    if(mToolBarEx != null){
                        mToolBarEx.NotifyAllToolMsg("RefZsData",
                                zsInfo == null ? "" : zsInfo.toString());
                    }
                }
            });
            // Timer ticks reach the tool bar only while the screen is active.
            mZsToolView.SetOnTimerListener(new UIZsToolAreaV3.OnTimerListener() {
                @Override
                public void OnTimer(int nHqRefreshTime) {
                    if(mToolBarEx != null && mViewActivityFlag){
                        mToolBarEx.NotifyAllToolMsg("OnTimer",
                                String.valueOf(nHqRefreshTime));
                    }
                }
            });
            theLayout.addView(mZsToolView.GetShowView(), mLP_ZsBar);

        }
        return theLayout;
    }

    @Override
    public void AddBaseControlView(baseContrlView theContrl) {
        super.AddBaseControlView(theContrl);
        if(theContrl != null){
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, mTdxGgxx.mszZqdm);
            param.setTdxParam(1, 3, mTdxGgxx.mszZqmc);
            param.setTdxParam(2, 0, ""+mTdxGgxx.mSetCode);

            theContrl.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX, param);
        }
    }

    /*=== 处理父窗口消息 =====*/
    private tdxParam GetMsgTdxParam(Message msg){
        /*解析msg中的tdxParam*/
        tdxParam param = null;
        if(msg != null){
            Object theObjParam = msg.obj;
            if(theObjParam != null && theObjParam instanceof tdxParam){
                param = (tdxParam)theObjParam;
            }
        }
        return param;
    }

    /**
     * Slot 0 equal to "STOP" freezes scrolling, and any other value releases it. Only one listener
     * is told: the scroll-view listener when set, otherwise the GG-view listener. The inner scroll
     * view is switched as well.
     */
    public void SetScrollFlag(tdxParam param){
        if (param.getParamByNo(0).contentEquals("STOP")){
            if(mOnViewScrollFlagListener != null) {
                mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
            }
            else if(mOnGGViewScrollFlagListener != null)
                mOnGGViewScrollFlagListener.OnSetViewScrollFlag(false);

            /*屏蔽scrollview的滑动*/
            if (mTdxZdyListView.mTheScollView != null) {
                mTdxZdyListView.mTheScollView.setScanScroll(false);
            }

        }else{
            if(mOnViewScrollFlagListener != null) {
                mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
            }
            else if(mOnGGViewScrollFlagListener != null){
                mOnGGViewScrollFlagListener.OnSetViewScrollFlag(true);
            }
            /*恢复scrollview的滑动*/
            if (mTdxZdyListView.mTheScollView != null) {
                mTdxZdyListView.mTheScollView.setScanScroll(true);
            }
        }

    }


    /**
     * Handles HISZST. The panel is created and added on the first show. Data is reloaded only when
     * the panel was collapsed, so repeated SHOW messages while it is open just reset the height.
     */
    private void ProcessHisZst(JSONObject theJsonParam, JSONObject msgObj) {
        if(theJsonParam != null){
            mobileFxt theFxt = null;
            if(msgObj != null){
                // The sending chart control, if it is a mobileFxt, becomes the panel's related
                // chart so that switching and closing can reach it.
                Object theBase = msgObj.opt("baseContrl");
                if(theBase != null && theBase instanceof mobileFxt){
                    theFxt = (mobileFxt)theBase;
                }
            }

            String szName = theJsonParam.optString("ZQNAME", "");
            String szZqdm = theJsonParam.optString("ZQCODE", "");
            int nSetCode = theJsonParam.optInt("ZQSETCODE", 0);
            int nShowFlag = theJsonParam.optInt("SHOW", 0);
            int nOffset = theJsonParam.optInt("OFFSET", 0);
            int i = tdxAppFuncs.getInstance().GetTopBarHeight()*3+nOffset;
            if(nShowFlag > 0){
                /*展示历史分时*/
                if(mLP_HisZstBar == null){
                    mLP_HisZstBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                    mLP_HisZstBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                // The instrument and related chart are set here and again in the reload block
                // below, because a freshly created panel also has height 0.
                if (mHistoryZst == null) {
                    mHistoryZst = new V3HisFstCtrl(1, nNativeViewPtr, mHandler,
                            mContext, this, null);
                    mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
                    mHistoryZst.SetRelationFxt(theFxt);
                    mShowLayout.addView(mHistoryZst.GetAddView(), mLP_HisZstBar);
                }
                /*重新加载历史分时数据*/
                if (mHistoryZst != null && mLP_HisZstBar.height == 0) {
                    mHistoryZst.ResetCurStk();
                    mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
                    mHistoryZst.SetRelationFxt(theFxt);
                    mHistoryZst.CtrlRefresh();
                }
                /*设置历史分时显示控件高度*/
                mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight()/2 -
                        tdxAppFuncs.getInstance().GetValueByVRate(80);
            }else{
                mLP_HisZstBar.height = 0;
            }
            mShowLayout.requestLayout();
        }

    }

    /**
     * Does nothing if the panel was never created. Otherwise it scrolls back to the top, collapses
     * the panel and tells the related chart to close its history mode.
     */
    private void CloseHisZst() {
        if(mLP_HisZstBar != null){
            if(mTdxZdyListView.mTheScollView != null){
                mTdxZdyListView.mTheScollView.smoothScrollTo(0, 0);
            }
            mLP_HisZstBar.height = 0;
            mShowLayout.requestLayout();
            if(mHistoryZst != null){
                if(mHistoryZst.GetRelationFxt() != null){
                    mHistoryZst.GetRelationFxt().CloseHisZst();
                }
            }
        }
    }

    /**
     * Messages from the parent carry a JSONObject whose "tdxParam" entry holds the real param. The
     * whole JSONObject goes along so handlers can reach extras such as "baseContrl".
     */
    private void ProcessCallBackMsg(Message msg) {
        /*解析msg中包含的tdxParam*/
        if(msg != null){
            tdxParam param = null;
            JSONObject msgObj = null;
            Object theObjJs = msg.obj;
            if(theObjJs != null && theObjJs instanceof JSONObject){
                msgObj = (JSONObject)theObjJs;
            }
            if(msgObj != null){
                Object theObjParam = msgObj.opt("tdxParam");
                if(theObjParam != null && theObjParam instanceof tdxParam){
                    param = (tdxParam)theObjParam;
                }
            }
            if (param != null) {
                CallBackMsg(param, msgObj);
            }
        }
    }

    /**
     *   处理子view|控件传递来的消息
     * **/
    private void CallBackMsg(tdxParam param, JSONObject msgObj){
        /*解析param中的json数据*/
        if(param != null){
            try {
                String szJsonParam = param.getParamByNo(1);
                JSONObject theJsonObj = new JSONObject(szJsonParam);
                if(theJsonObj != null){
                    String szMsgType = theJsonObj.getString("MSGTYPE");
                    if(!TextUtils.isEmpty(szMsgType)){
                        String theParam;
                        JSONObject theJsonParam;
                        if(szMsgType.equals("HISZST")){
                            theParam = theJsonObj.optString("PARAM0");
                            theJsonParam = new JSONObject(theParam);
                            ProcessHisZst(theJsonParam, msgObj);

                        }else if(szMsgType.equals("CLOSEHISZST")){
                            CloseHisZst();
                        }
                        else if(szMsgType.equals("SWITCHHISZST")){
                            /*切换历史分时*/
                            theParam = theJsonObj.optString("PARAM0");
                            theJsonParam = new JSONObject(theParam);
                            SwitchHisZst(theJsonParam);
                        }
                        else if(szMsgType.equals("REFRESHHISZST"))
                        {
                            theParam = theJsonObj.optString("PARAM0");
                            theJsonParam = new JSONObject(theParam);
                            RefreshHisZst(theJsonParam);
                        }
                        else if(szMsgType.contentEquals("HQFXTQJTJDATA")){
                            theParam = theJsonObj.optString("PARAM0");
                            theJsonParam = new JSONObject(theParam);
                            SetFxtQjtjData(theJsonParam);
                        }else if(szMsgType.equals("HQGGJYBSDATA")){
                            SetJyBSData(theJsonObj);
                        }
                        else if(szMsgType.equals("AnswerRawPzxxInfo")){
                            ProcessAnswerRawPzxxInfo(theJsonObj);

                        }else if(szMsgType.equals("QQBARSTKINFO")){
                            SetQQBarInfo(theJsonObj);

                        }else if(szMsgType.equals("HKQZBARSTKINFO")){

                            SetHKQZBarInfo(theJsonObj);

                        }else if(szMsgType.equals("SETHKJYTIPBARINFO")){

                            theParam = theJsonObj.optString("PARAM0");
                            theJsonParam = new JSONObject(theParam);
                            SetHkJyTipBarInfo(theJsonParam);

                        }
                        else if(szMsgType.equals("SHOWHIDEPHPOP")){

                            ProcessKcbPhPop(theJsonObj);

                        }
                        else if(szMsgType.equals("HQGGREFRESHFLAG"))
                        {
                            ProcessRefreshFlag(theJsonObj);
                        }

                    }
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Posts the refresh on a new Handler bound to the current thread. The runnable refreshes only
     * when the history panel exists and is expanded.
     */
    private void RefreshHisZst(JSONObject theJsonParam) {
        if(theJsonParam != null){
            int nTime = 0;
            theJsonParam.optInt("DONOW", 0);

            Handler handler = new Handler();
            handler.postDelayed(runnable, nTime);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mHistoryZst != null && mLP_HisZstBar.height > 0) {
                mHistoryZst.CtrlRefresh();
            }
        }
    };


    /**
     * Ignored while inactive. A PARAM0 that fails to parse returns early, SHOW 1 shows the shared
     * refresh animation over mShowLayout, and any other value dismisses it.
     */
    private void ProcessRefreshFlag(JSONObject theJsonObj){
        if(mViewActivityFlag && theJsonObj != null){
            int nShowFlag;
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                nShowFlag = theJsonParam.optInt("SHOW", 0);
            } catch (Exception e) {
                return;
            }

            if(nShowFlag == 1) {

                tdxProcessHq.getInstance().GetRefreshAnimationPop().ShowPop(mShowLayout);
            }else{
                tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();
            }
        }
    }

    /**
     * Ignored while inactive. The pop is created once, but it gets the current instrument before
     * every show or hide. POPFLAG 1 shows it and any other value dismisses it.
     */
    private void ProcessKcbPhPop(JSONObject theJsonObj){
        //显示或关闭pop
        if(mViewActivityFlag && theJsonObj != null){
            int nShowFlag;
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                nShowFlag = theJsonParam.optInt("POPFLAG", 0);

            } catch (Exception e) {
                return;
            }

            if(mKcbPhZstPop == null){
                mKcbPhZstPop = new V3KcbPhZstPop(1, nNativeViewPtr, mHandler,
                        mContext, this, null);
            }

            if(mTdxGgxx != null){
                mKcbPhZstPop.SetZqInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
            }

            if(nShowFlag == 1){
                mKcbPhZstPop.ShowPop(mShowLayout);
            }
            else{
                mKcbPhZstPop.PopDismiss();
            }
        }
    }

    /**
     * The bar info is forwarded unchanged through OnParentNotify with the TDXMSG_TDXHQGGQQBARINFO
     * id, which falls to the default case and goes to the base class.
     */
    private void SetQQBarInfo(JSONObject theJsonObj){
        if(theJsonObj != null){
            Message theMsg = new Message();
            theMsg.what = HandleMessage.TDXMSG_TDXHQGGQQBARINFO;
            theMsg.obj = theJsonObj;
            this.OnParentNotify(theMsg);
        }
    }

    /**
     * Same forwarding as SetQQBarInfo, with the HK bar message id.
     */
    private void SetHKQZBarInfo(JSONObject theJsonObj){
        if (theJsonObj != null) {
            Message theMsg = new Message();
            theMsg.what = HandleMessage.TDXMSG_TDXHQGGHKQZBARINFO;
            theMsg.obj = theJsonObj;
            this.OnParentNotify(theMsg);
        }
    }

    /**
     * Same forwarding again, but only the nested PARAM0 object is passed on.
     */
    private void SetHkJyTipBarInfo(JSONObject theJsonObj){
        if (theJsonObj != null) {
            Message theMsg = new Message();
            theMsg.what = HandleMessage.TDXMSG_SetHkJyTipBarInfo;
            theMsg.obj = theJsonObj;
            this.OnParentNotify(theMsg);
        }
    }

    /**
     * Parse errors leave the defaults, and those defaults then fail the guard below. Only data
     * with FROM "ZST", a positive DATE and an existing history panel gets through.
     */
    private void SetJyBSData(JSONObject theJsonObj){
        if(theJsonObj != null){
            int nDate = 0, nSetcode = 0, nSupCccbx = 0, nSupJyBST = 0;
            String szCode = "", szFrom = "";
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                szFrom = theJsonParam.optString("FROM", "");
                nDate = theJsonParam.optInt("DATE", 0);
                nSetcode = theJsonParam.optInt("ZQSETCODE", 0);
                szCode = theJsonParam.optString("ZQCODE", "");
                theJsonParam.optInt("LEVEL", 0);
                nSupCccbx = theJsonParam.optInt("CCCBX", 0);
                nSupJyBST = theJsonParam.optInt("JYBST", 0);
            } catch (Exception e) {
            }

            if(TextUtils.isEmpty(szFrom) || !szFrom.contentEquals("ZST") || nDate <= 0 || mHistoryZst == null){
                return;
            }

            // Outside OEM mode both data sets are read straight from the shared HQ trade data. In
            // OEM mode they are requested from the host interface, and each result arrives later
            // through its listener.
            if(!tdxAppFuncs.getInstance().IsOemMode()){
                mHistoryZst.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(szCode, nSetcode));
                mHistoryZst.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode, nSetcode, nDate));
            }else{
                /*OEM版*/
                ITdxGetJYBSInfoInterface jyBSInfoInterface = tdxProcessHq.getInstance().GetJYBSInfoINterface();
                if(jyBSInfoInterface != null){
                    try {
                        JSONObject objStk = new JSONObject();
                        objStk.put("code", szCode);
                        objStk.put("setcode", nSetcode);
                        objStk.put("date", nDate);
                        // CCCBX and JYBST each gate their own request, so the host is only asked
                        // for the data the chart supports.
                        if(nSupCccbx > 0){
                            jyBSInfoInterface.GetCccbxByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetCccbxListener() {
                                @Override
                                public void onGetCccbxData(JSONObject theData) {
                                    mHistoryZst.SetJyCccbx(theData.toString());
                                }
                            });
                        }
                        if(nSupJyBST > 0){
                            jyBSInfoInterface.GetZstBSDataByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetZstBSDataListener() {
                                @Override
                                public void onGetZstBSData(JSONObject theData) {
                                    mHistoryZst.SetJyBSTData(theData.toString());
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Unwraps PARAM0 and passes it to the base class's OnParentNotify directly, skipping this
     * class's switch.
     */
    private void ProcessAnswerRawPzxxInfo(JSONObject theJsonObj){
        if(theJsonObj != null){
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                Message theMsg = new Message();
                theMsg.what = HandleMessage.TDXMSG_ANSWERRAW_PZXXINFO;
                theMsg.obj = theJsonParam;
                super.OnParentNotify(theMsg);
            } catch (Exception e) {
            }
        }
    }

    /***
     * 设置分析图区间统计数据
     * @param theJsonObj
     */
    private void SetFxtQjtjData(JSONObject theJsonObj) {
        // "hide" > 0 collapses the bar. Otherwise it opens to the header height plus 4.5 scaled.
        // The height changes only on a real state change, which avoids needless layout passes,
        // while SetData runs every time.
        if(theJsonObj != null){
            int nHeight = 0, nCloseFlag = theJsonObj.optInt("hide", 0);
            UIViewBase pViewBase = GetViewBaseTopPzxx();
            if(pViewBase != null && pViewBase.GetShowView() != null){
                // With a 400 px header and GetValueByVRate(4.5f) at 7, the open height is 407 px.
                // Without a header view it is 0, so the bar stays invisible.
                nHeight = pViewBase.GetShowView().getHeight() + tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
            }
            if(mFxtQjtjPop == null){
                mLP_FxtQjtjBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                mLP_FxtQjtjBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                mFxtQjtjPop = new V2FxtQjtjPop(mContext);
                mShowLayout.addView(mFxtQjtjPop.InitView(mContext), mLP_FxtQjtjBar);
            }

            if(mFxtQjtjPop != null){
                mFxtQjtjPop.SetData(theJsonObj);
                if(nCloseFlag > 0 && mLP_FxtQjtjBar.height > 0){
                    mLP_FxtQjtjBar.height = 0;
                    mShowLayout.requestLayout();
                }
                if(nCloseFlag <= 0 && mLP_FxtQjtjBar.height <= 0 ){
                    mLP_FxtQjtjBar.height = nHeight;
                    mShowLayout.requestLayout();
                }
            }
        }

    }

    /**
     * GOTO is passed as-is to the related chart's MoveCross. Nothing happens if no history panel
     * or related chart exists.
     */
    private void SwitchHisZst(JSONObject theJsonParam) {
        if(theJsonParam != null){
            int nGoTo = theJsonParam.optInt("GOTO", 0);
            if(mHistoryZst != null){
                if(mHistoryZst.GetRelationFxt() != null){
                    mHistoryZst.GetRelationFxt().MoveCross(nGoTo);
                }
            }
        }
    }
    /*------FixTab高度------*/
    private int GetFixTabBarHeight(){
        /*根据词条查找Native fixtab*/
        FindItemInfoByTemplate(mBreedLabelCfg.mGgV2RootItem, "Native", "FixTab");
        // The height is 42 scaled by GetValueByVRate.
        return tdxAppFuncs.getInstance().GetValueByVRate(42);
    }

    /**
     * Depth-first, pre-order search for the first item whose type and template both match.
     * Children are visited in list order, so an earlier branch wins. A null or empty template, or
     * a null type, returns null.
     */
    private tdxItemInfo FindItemInfoByTemplate(tdxItemInfo theItemInfo, String szType, String strTemplate){
        if(szType == null || TextUtils.isEmpty(strTemplate)){
            return null;
        }
        if(theItemInfo == null){
            return null;
        }
        if(!TextUtils.equals(theItemInfo.mstrType, szType) || !TextUtils.equals(theItemInfo.mstrTemplate, strTemplate)){
            if(theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0){
                return null;
            }
            for(int i=0; i < theItemInfo.mChildList.size(); i++)
            {
                tdxItemInfo theChildItemInfo = theItemInfo.mChildList.get(i);
                tdxItemInfo theResultItemInfo = FindItemInfoByTemplate(theChildItemInfo, szType, strTemplate);
                if(theResultItemInfo != null){
                    return theResultItemInfo;
                }
            }
            return null;
        }
        return theItemInfo;
    }

    /*=====展示日期联动提示=====*/
    private void ShowCrossDate(tdxParam param) {
        // The overlay layout is created once with the fix-tab bar height. On every call, its
        // height and top margin are recalculated for the current style before the overlay is
        // shown.
        if(param != null){
            if(mLP_TopCross == null){
                mLP_TopCross = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.GetFixTabBarHeight());
                mLP_TopCross.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            boolean bZstCtrl = true;
            // In style FG2 only a ZST sender gets the short bar: 27 scaled plus the spacer view
            // height. Any other sender is flagged so that the overlay covers the header area
            // instead.
            if(tdxProcessHq.getInstance().IsHqggStyleFG2()){
                String szFalg = param.getParamByNo(0);
                if(!TextUtils.isEmpty(szFalg) && szFalg.contentEquals("ZST")){

                    int nSpaceHeight = 0;
                    UIViewBase pSpaceView = GetViewBaseTopSpaceView();
                    if(pSpaceView != null && pSpaceView.GetShowView() != null){
                        nSpaceHeight = pSpaceView.GetShowView().getHeight();
                    }
                    mLP_TopCross.height = tdxAppFuncs.getInstance().GetValueByVRate(27) + nSpaceHeight;
                }else{
                    bZstCtrl = false;
                }
            }

            UIViewBase pViewBase = GetViewBaseTopPzxx();
            if(pViewBase != null && pViewBase.GetShowView() != null){
                // The top margin is where the header ends on screen. Outside FG2 the first fix
                // tab's top is used instead. With a 400 px header and mScrollY at 150 the margin
                // is 250, and any negative result is clamped to 0 so the overlay never leaves the
                // top.
                int nOffTop = pViewBase.GetShowView().getHeight() - mScrollY;
                if(!tdxProcessHq.getInstance().IsHqggStyleFG2()){
                    tdxZdyFixTabViewV2 zdyFixTabV2 = mTdxZdyListView.GetTdxZdyFixTabViewV2(0);
                    if(zdyFixTabV2 != null && zdyFixTabV2.GetShowView() != null){
                        nOffTop = zdyFixTabV2.GetShowView().getTop() - mScrollY;
                    }

                }
                if(nOffTop <= 0){
                    nOffTop = 0;
                }
                mLP_TopCross.setMargins(0, nOffTop, 0, 0);
                // For non-ZST senders in FG2 style the overlay sits at the very top and takes the
                // full header height.
                if(!bZstCtrl && tdxProcessHq.getInstance().IsHqggStyleFG2()){
                    mLP_TopCross.setMargins(0, 0, 0, 0);
                    mLP_TopCross.height = pViewBase.GetShowView().getHeight();
                }
            }
            // Created and added only once. Later calls reuse the view and update its height and
            // content.
            if(mShowCrossData == null){
                mShowCrossData = new V2ShowCrossData(mContext);
                mShowLayout.addView(mShowCrossData.GetAddView(), mLP_TopCross);
            }
            mShowCrossData.SetHeight(mLP_TopCross.height, param);
            mShowCrossData.InitView(mContext);
            mShowCrossData.SetCrossDate(param);
            mShowCrossData.GetAddView().setVisibility(View.VISIBLE);
            mShowLayout.requestLayout();
        }
    }

    /**
     * Also collapses the history panel, so tab switches and close messages hide both overlays
     * together.
     */
    private void ColosShowCrossDate(){
        if(mShowCrossData != null){
            mShowCrossData.GetAddView().setVisibility(View.GONE);
        }
        if(mLP_HisZstBar != null){
            mLP_HisZstBar.height = 0;
        }
        mShowLayout.requestLayout();
    }

    /**
     * mScrollY is saved even when there is no overlay to move, so a later ShowCrossDate starts
     * from the real offset. Uses the same margin rule as ShowCrossDate.
     */
    private void ResetCrossDataViewMargins(int nScrollY){
        mScrollY = nScrollY;
        if(mLP_TopCross == null || mShowCrossData == null){
            return;
        }
        // A hidden overlay keeps its old margin. ShowCrossDate recalculates it when the overlay is
        // shown again.
        if(mShowCrossData.GetAddView().isShown() == false){
            return;
        }
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if(pViewBase == null || pViewBase.GetShowView() == null){
            return;
        }
        int nOffTop = pViewBase.GetShowView().getHeight() - nScrollY;
        if(!tdxProcessHq.getInstance().IsHqggStyleFG2()){
            tdxZdyFixTabViewV2 zdyFixTabV2 = mTdxZdyListView.GetTdxZdyFixTabViewV2(0);
            if(zdyFixTabV2 != null && zdyFixTabV2.GetShowView() != null){
                nOffTop = zdyFixTabV2.GetShowView().getTop() - nScrollY;
            }
        }
        if(nOffTop <= 0){
            nOffTop = 0;
        }
        mLP_TopCross.setMargins(0, nOffTop, 0, 0);
        mShowLayout.requestLayout();
    }

    //显示或刷新个股全景pop
    private void SetPopGgMoreByWeb(tdxParam param){
        // Param slot 0 is the action and slot 1 is JSON data. "SHOW" opens the shared pop for the
        // given setcode and code. Any other action only feeds data to an existing pop, and only
        // when the data or the cached AH data matches the instrument the pop is set to.
        if(param != null){

            // Needs the header child view, because the pop is anchored to it and told when it
            // closes. Without that view the whole message is ignored.
            UIPzxxAreaViewV3 pViewBase = GetViewBaseTopPzxx();
            if(pViewBase != null){
                int nSetcode = 0;
                String szCode = "", szShowFlag = "";
                String szData = param.getParamByNo(1);
                try {
                    szShowFlag = param.getParamByNo(0);
                    if(szData != null){
                        JSONObject jsObj = new JSONObject(szData);
                        nSetcode = jsObj.optInt("setcode", 0);
                        szCode = jsObj.optString("code", "");
                    }
                } catch (Exception e) {

                }

                if(szShowFlag != null && szShowFlag.contentEquals("SHOW")){
                    if(mPzMoreByWeb == null){
                        mPzMoreByWeb = new V2HqggMoreByWeb(mContext);
                    }
                    /*个股全景关闭的监听*/
                    mPzMoreByWeb.SetOnClosePopListener(new V2HqggMoreByWeb.OnClosePopListener() {
                        @Override
                        public void ClosePop() {
                            if(pViewBase != null){
                                pViewBase.CanShowMoreFlag();
                            }

                        }
                    });

                    /*打开模块*/
                    mPzMoreByWeb.SetOnOpenModuleListener(new V2HqggMoreByWeb.OnOpenModuleListener() {
                        @Override
                        public void OnOpenModule(int nsetcode, String strCode, String strName) {
                            if(mClickBkggInfoListener != null)
                                mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode, strName);
                        }
                    });

                    mPzMoreByWeb.ResetSkinColor();
                    // Clears old data before the new instrument is set, so data from the previous
                    // stock never shows in the pop.
                    SetPzMoreByWebActivityZqInfo(nSetcode, szCode);
                    mPzMoreByWeb.ShowPopWindow(pViewBase.GetShowView(), false);
                }else if(mPzMoreByWeb != null){
                    if(mPzMoreByWeb.IsForCurActivityZqInfo(szData)){
                        mPzMoreByWeb.SetHqggData(szData);
                    }
                    if(mPzMoreByWeb.IsAHDataForCurActivityZqInfo(mszAHDataToWeb)){
                        mPzMoreByWeb.SetAHData(mszAHDataToWeb);
                    }
                }

            }

        }
    }
    /*重置个股全景的证券信息*/
    private void SetPzMoreByWebActivityZqInfo(int nSetcode, String szCode) {
        if(mPzMoreByWeb != null){
            mPzMoreByWeb.ClearData();
            mPzMoreByWeb.SetZqInfo(nSetcode, szCode, "");
        }
    }


    /**
     * Linear scan of the child views that returns the first UIPzxxAreaViewV3, or null when there
     * is none or no list. The three getters below follow the same rule for their own types.
     */
    private UIPzxxAreaViewV3 GetViewBaseTopPzxx(){
        if(mChildViewList != null){
            int nViewNum = mChildViewList.size();
            for(int i=0; i<nViewNum; i++)
            {
                UIViewBase theVBase = mChildViewList.get(i);
                if(theVBase != null && theVBase instanceof UIPzxxAreaViewV3){
                    return (UIPzxxAreaViewV3)theVBase;
                }
            }
            return null;
        }
        return null;
    }
    //获取分时view
    private UIFstAreaViewV3 GetViewBaseFstAreaViewV3(){
        if(mChildViewList != null){
            int nViewNum = mChildViewList.size();
            for(int i=0; i<nViewNum; i++)
            {
                UIViewBase theVBase = mChildViewList.get(i);
                if(theVBase != null && theVBase instanceof UIFstAreaViewV3){
                    return (UIFstAreaViewV3)theVBase;
                }
            }
            return null;
        }
        return null;
    }
    //获取分析图view
    private UIFxtAreaViewV3 GetViewBaseFxtAreaViewV3(){
        if(mChildViewList != null){
            int nViewNum = mChildViewList.size();
            for(int i=0; i<nViewNum; i++)
            {
                UIViewBase theVBase = mChildViewList.get(i);
                if(theVBase != null && theVBase instanceof UIFxtAreaViewV3){
                    return (UIFxtAreaViewV3)theVBase;
                }
            }
            return null;
        }
        return null;
    }

    private UISpaceViewV3 GetViewBaseTopSpaceView() {
        if(mChildViewList != null){
            int nViewNum = mChildViewList.size();
            for(int i=0; i<nViewNum; i++)
            {
                UIViewBase theVBase = mChildViewList.get(i);
                if(theVBase != null && theVBase instanceof UISpaceViewV3){
                    return (UISpaceViewV3)theVBase;
                }
            }
            return null;
        }
        return null;
    }

    /*AH切换个股*/
    private void AHstkChg(tdxParam param){
        // Slots 0 to 2 hold setcode, code and name. OEM mode opens a new detail view through
        // tdxProcessHq, otherwise the click listener switches the stock. An empty code does
        // nothing.
        if(param != null){
            int nsetcode=	Integer.parseInt(param.getParamByNo(0));
            String strCode = param.getParamByNo(1);
            String strName = param.getParamByNo(2);
            if(tdxAppFuncs.getInstance().IsOemMode() && (!TextUtils.isEmpty(strCode))){
                tdxProcessHq.getInstance().OpenHqGgView(strCode, strName, nsetcode, "");
            }else if(mClickBkggInfoListener != null && !TextUtils.isEmpty(strCode)){
                mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode, strName);
            }
        }
    }

    /*AH数据*/
    private void SetPopAHByWeb(tdxParam param){
        // The AH data is always cached so a pop opened later can still receive it. It is pushed
        // right away only when it matches the pop's current instrument.
        if(param != null){
            String szData = param.getParamByNo(1);
            mszAHDataToWeb = szData;
            if(mPzMoreByWeb != null && mPzMoreByWeb.IsAHDataForCurActivityZqInfo(szData)){
                mPzMoreByWeb.SetAHData(szData);
            }
        }
    }

    private void SetPzxxDate(tdxParam param){
        if(param != null){
            // Slot 1 must hold a JSON object. Otherwise the exception is swallowed and the index
            // bar is left unchanged.
            String szJsParam = param.getParamByNo(1);
            try {
                JSONObject objJson = new JSONObject(szJsParam);
                this.SetBelongHy(objJson);
            } catch (Exception e) {

            }

        }
    }
    //设置指数bar
    private void SetBelongHy(JSONObject objInfo){
        // Builds the index bar list for the breed type, defaulting to AGG. The configured DYHYZS
        // entry is replaced by the stock's own industry index when Belonghy > 0, and dropped when
        // there is no industry code. All other entries are copied unchanged.
        if(objInfo == null)
            return;
        int nBelonghy = objInfo.optInt("Belonghy", 0);
        String szTypeID = objInfo.optString("BreedType", "AGG");

        String szCode = "";
        String szName = "";
        // Without an industry, the code stays "", so the DYHYZS entry is skipped by the length
        // check below.
        int nSetCode = 1;//默认上海
        if(nBelonghy > 0){
            nSetCode = objInfo.optInt("HySetCode", 1);
            szCode = objInfo.optString("HyCode", "");
            szName = objInfo.optString("HyName", "");
        }

        JSONArray jsZsTap = new JSONArray();// 不同品种的指数条
        //拿到指数的arr
        JSONArray jsZsArr = tdxProcessHq.getInstance().GetTdxZsBarCfg().GetZsJsArrByTypeID(szTypeID);
        //把所属行业指数添加进去
        if(jsZsArr != null){
            for (int i = 0; i < jsZsArr.length(); i++) {
                try {
                    JSONObject obj = jsZsArr.optJSONObject(i);
                    if(obj != null){
                        if(obj.optString("code", "").contentEquals("DYHYZS")){
                            if(szCode == null || szCode.length() < 1){
                                continue;
                            }
                            String szHyJc = obj.optString("jc", "");
                            // The display abbreviation falls back to the industry name when the
                            // config gives none.
                            if(szHyJc == null||szHyJc.isEmpty()){
                                szHyJc = szName;
                            }
                            JSONObject objHy = new JSONObject();
                            objHy.put("code", szCode);
                            objHy.put("name", szName);
                            objHy.put("jc", szHyJc);
                            objHy.put("setcode", nSetCode);
                            jsZsTap.put(objHy);

                        }
                        else{
                            jsZsTap.put(obj);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        /*设置当前指数条*/
        int nDefIndex = GetZsTapDefIndex(jsZsTap, szTypeID);
        if(tdxAppFuncs.getInstance().IsOemMode()){
            SetOemZsTapArr(jsZsTap, nDefIndex);
        }else{
            if (mZsToolView != null) {
                mZsToolView.SetZsTapArr(jsZsTap, nDefIndex);

                //订阅相关指数的推送信息
                JSONObject theJsonInfo = mZsToolView.GetRelatedInfo();
                if(theJsonInfo != null){
                    JSONArray theSktInfoArray = theJsonInfo.optJSONArray("ZsArr");
                    if(theSktInfoArray != null){
                        for (int i = 0; i < theSktInfoArray.length(); i++) {
                            try {
                                JSONObject theStkJson = theSktInfoArray.getJSONObject(i);
                                int nZsSetcode = theStkJson.optInt("setcode");
                                String szZsCode = theStkJson.optString("code");
                                tdxHqPushUtil.getInstance().AddSubibeStkInfo(mGgOtherStkInfoList, nZsSetcode, szZsCode, 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if(mViewActivityFlag){
                            tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, mGgOtherStkInfoList);
                        }
                    }
                }

            }
        }


    }
    /**
     * Returns the position of the preferred index in the bar list. SBGG breed and stocks typed 创业板
     * prefer 399006 with setcode 0, setcode 0 stocks prefer 399001 with setcode 0, and all others
     * prefer 999999 with setcode 1. A missing match returns 0, the first entry.
     */
    private int GetZsTapDefIndex(JSONArray jsZsTap, String szTypeID){
        if(mTdxGgxx == null || jsZsTap == null || szTypeID == null){
            return 0;
        }
        String szCode = "999999";
        int nSetcode = 1;
        String szKeyGuyStr = tdxStaticFuns.GetKeyGuyTypeStr(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);

        if(szTypeID.contentEquals("SBGG")){
            szCode = "399006";
            nSetcode = 0;
        }else if(szKeyGuyStr != null && szKeyGuyStr.contentEquals("创业板")){
            szCode = "399006";
            nSetcode = 0;
        }else if(mTdxGgxx.mSetCode == 0){
            szCode = "399001";
            nSetcode = 0;
        }
        for (int i = 0; i < jsZsTap.length(); i++) {
            JSONObject obj = jsZsTap.optJSONObject(i);
            // Both code and setcode must match. An entry without setcode counts as setcode 1.
            if(obj != null && obj.optString("code", "").contentEquals(szCode) && nSetcode == obj.optInt("setcode", 1)){
                return i;
            }
        }
        return 0;
    }
    /**
     * The ZDYZSBAR message has the list in slot 0, the selected index in slot 1, then code and
     * setcode. It is always cached, but it is sent at once only while the OEM screen is active.
     * ProcessTdxActivity replays it later.
     */
    private void SetOemZsTapArr(JSONArray jsZsTap, int nCurIndex){
        if(tdxAppFuncs.getInstance().IsOemMode()){
            tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ZDYZSBAR");
            theCallMsg.SetParam(jsZsTap);//0
            theCallMsg.SetParam(nCurIndex);//1
            if(mTdxGgxx != null){
                theCallMsg.SetParam(mTdxGgxx.mszZqdm);
                theCallMsg.SetParam(mTdxGgxx.mSetCode);
            }

            mOemZdyZsBarJsObj = theCallMsg.GetMsgObj();
            //缓存数据，页面激活时再回调
            if(this.mOemListener != null
                    && mbOemGgViewActivityFlag){
                this.mOemListener.onOemNotify(theCallMsg.GetMsgObj());
            }
        }

    }

    /*个股关联*/
    private void ClickPzxxGl(){
        // Opens the related-stocks dialog for the current instrument. Choosing a stock there goes
        // through the board click listener, and the open is recorded with the GGGLBK operation
        // info.
        if(mTdxGgxx != null){
            HqggGlDialog webDialog = new HqggGlDialog(mContext);
            webDialog.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
            webDialog.SetOnOpenModuleListener(new HqggGlDialog.OnOpenModuleListener() {
                @Override
                public void OnOpenModule(int nsetcode, String strCode, String strName) {
                    if(mClickBkggInfoListener != null){
                        mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode,strName);
                    }
                }
            });

            webDialog.showDialog();
            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGGLBK", "GGGLBK", "",
                    tdxKEY.KEY_XWTJ_CMD, "", "");
        }
    }

    /**
     * 功能 : 打开个股所属板块指数列表
     * */
    private void OpenBkzsSubView(String szBkmc, String szDomain, int setCode, int nTarget)
    {
        // All values go in as strings. setcode 0 or 1 gets the AB column set and anything higher
        // gets HK.
        Bundle aData = new Bundle();
        aData.putString("name", szBkmc);
        aData.putString("domain", szDomain);
        aData.putString("setcode", ""+setCode);
        aData.putString("sorttype", "1");
        aData.putString("target", ""+nTarget);
        if(setCode<=1){
            aData.putString("ColName", "AB");
        }else{
            aData.putString("ColName", "HK");
        }
        tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB, 2, aData);

    }

    //点击所属行业板块
    private void ClickPzxxHyZone(tdxParam param){
        // Slot 0 is the industry id and slot 1 the setcode. The board code and name are looked up
        // from tdxBreedconstUtil, and nothing happens when no board code exists.
        if(param != null){
            int nBelonghy = Integer.parseInt(param.getParamByNo(0));
            int nSetcode = Integer.parseInt(param.getParamByNo(1));
            tdxBreedconstUtil nTdxBreedconst = new tdxBreedconstUtil();
            String strBkCode = nTdxBreedconst.GetBkCodeByID(nBelonghy, nSetcode);
            int nTarget = 0;//默认沪深京
            int nBkSetcode = 1;//默认上海
            // HK and US-domain stocks use target 1 and board setcode 70. All others keep target 0
            // and setcode 1.
            if(tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode)){
                nTarget = 1;
                nBkSetcode = 70;

            }
            if(strBkCode != null && strBkCode.length() > 0){
                String strName = nTdxBreedconst.GetHyByID(nBelonghy, nSetcode);
                // Three routes: in OEM mode with a listener, the host gets BKZSSUB. For other
                // markets, the board scroll view opens directly, or the click listener handles it
                // when one is set. HK and US-domain boards open the board index list.
                if(tdxAppFuncs.getInstance().IsOemMode()
                        && mOemListener != null)
                {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("BKZSSUB");
                    theCallBackMsg.SetParam(strName);
                    theCallBackMsg.SetParam(strBkCode);
                    theCallBackMsg.SetParam(nBkSetcode);
                    theCallBackMsg.SetParam(nTarget);
                    theCallBackMsg.SetParam("1");
                    if(nBkSetcode <= 1){
                        theCallBackMsg.SetParam("AB");
                    }else{
                        theCallBackMsg.SetParam("HK");
                    }
                    this.mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());

                }
                else if( !tdxStaticFuns.IsHKStockDomain(nSetcode) && !tdxStaticFuns.IsMgStockDomain(nSetcode))
                {
                    if(mClickBkggInfoListener == null){
                        JSONObject theJson = new JSONObject();
                        try {
                            theJson.put("zqdm", strBkCode);
                            theJson.put("ZQNAME", strName);
                            theJson.put("setcode", nBkSetcode);
                            theJson.put("target", nTarget);
                            Bundle theData = new Bundle();
                            theData.putString("ggbkparam", theJson.toString());
                            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_GGBKSCROLLVIEW, 2, theData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        mClickBkggInfoListener.onClickBkggStkInfo(nBkSetcode, strBkCode, strName);
                    }
                }
                else
                {
                    OpenBkzsSubView(strName, strBkCode, nBkSetcode, nTarget);
                }

            }
        }
    }

    /**
     * 功能 : 更新个股行情数据及顶部TopBar
     * 参数为JSON数组:
     * 0.市场代码 1.证券代码 2.证券名称 3.最新价 4.涨幅 5.涨速
     * 6.标志 7.所属行业 8.特殊标识 9.行情日期 10.行情时间 11.图标标志 12.延迟分钟数
     * */
    private void PzxxRechqData(tdxParam param) {
        if(param != null){
            int nSetCode = 0, nFlag = 0, nBelongHy = 0, nSpecType = 0, nHqDate = 0, nHqTime = 0, nIconFlag = 0,nDelayMin = 0;
            String szZqdm = "", szZqmc = "", szZjcj = "", szZaf = "", szQrsd = "";
            try {
                String szJsonParam = param.getParamByNo(1);
                JSONArray theJsonInfo = new JSONArray(szJsonParam);
                nSetCode = theJsonInfo.optInt(0);
                szZqdm = theJsonInfo.optString(1);
                szZqmc = theJsonInfo.optString(2);
                szZjcj = theJsonInfo.optString(3);
                szZaf = theJsonInfo.optString(4);
                szQrsd = theJsonInfo.optString(5);
                nFlag = theJsonInfo.optInt(6, 0);
                nBelongHy = theJsonInfo.optInt(7, 0);
                nSpecType = theJsonInfo.optInt(8, 0);
                nHqDate = theJsonInfo.optInt(9, 0);
                nHqTime = theJsonInfo.optInt(10, 0);
                nIconFlag = theJsonInfo.optInt(11, 0);
                nDelayMin = theJsonInfo.optInt(12, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Applies a pushed quote only when it is for this screen's instrument. Setcodes 71 and
            // 31 count as equal, so a quote for code X on 31 updates a screen opened with X on 71.
            if(!TextUtils.isEmpty(mTdxGgxx.mszZqdm) && !TextUtils.isEmpty(szZqdm)){
                //市场71与31视为同一市场
                int nTempSetCodeSrc = mTdxGgxx.mSetCode;
                if(nTempSetCodeSrc == 71) nTempSetCodeSrc = 31;
                int nTempSetCodeBack = nSetCode;
                if(nTempSetCodeBack == 71) nTempSetCodeBack = 31;

                if(mTdxGgxx.mszZqdm.contentEquals(szZqdm) && nTempSetCodeSrc == nTempSetCodeBack){
                    mTdxGgxx.mszZqmc = szZqmc;
                    mTdxGgxx.mszXj = szZjcj;
                    mTdxGgxx.mszZaf = szZaf;
                    mTdxGgxx.mszQrsd = szQrsd;
                    mTdxGgxx.mFlag = nFlag;
                    mTdxGgxx.mBelongHy = nBelongHy;
                    mTdxGgxx.mSpecType = nSpecType;
                    mTdxGgxx.mHqDate = nHqDate;
                    mTdxGgxx.mHqTime = nHqTime;
                    mTdxGgxx.mIconFlag = nIconFlag;
                    mTdxGgxx.mDelayMin = nDelayMin;
                    HqyDelaySm(nDelayMin);

                    //更新工具条
                    if(mToolBarEx != null){
                        mToolBarEx.SetStkInfoEx(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode, mTdxGgxx.mFlag);
                    }
                    // The top bar is shared, so it changes only when the quote is for the
                    // instrument cached by the most recent activation.
                    if(mCurActivityTdxGgxx.mszZqdm != null && szZqdm.equals(mCurActivityTdxGgxx.mszZqdm)){
                        if(tdxAppFuncs.getInstance().IsOemMode()){
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
                            theCallBackMsg.SetParam(nSetCode);
                            theCallBackMsg.SetParam(szZqdm);
                            theCallBackMsg.SetParam(szZqmc);
                            theCallBackMsg.SetParam(szZjcj);
                            theCallBackMsg.SetParam(szZaf);
                            theCallBackMsg.SetParam(szQrsd);
                            theCallBackMsg.SetParam(nBelongHy);
                            theCallBackMsg.SetParam(nFlag);
                            if(mOemListener != null){
                                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                            }
                        }else{
                            /*更新topbar*/
                            ResetUITopBar();
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns 0 when there is no top bar or the header is still visible, in which case the bar
     * shows name and code. It returns 1 when the header has scrolled away and the bar shows the
     * price line.
     */
    private int ResetUITopBar() {

        if(mTdxGgxx == null || GetUITopBar() == null){
            return 0;
        }
        JSONObject objInfo = new JSONObject();
        try {
            objInfo.put("SetCode", mTdxGgxx.mSetCode);
            objInfo.put("Zqdm", mTdxGgxx.mszZqdm);
            objInfo.put("Zqmc", mTdxGgxx.mszZqmc);
            objInfo.put("Xj", mTdxGgxx.mszXj);
            objInfo.put("Zaf", mTdxGgxx.mszZaf);
            objInfo.put("Qrsd", mTdxGgxx.mszQrsd);
            objInfo.put("Flag", mTdxGgxx.mFlag);
            objInfo.put("SpecType", mTdxGgxx.mSpecType);
            // Txt joins price, the mszQrsd value and the mszZaf value with spaces, for example
            // "10.50 0.12 1.35".
            objInfo.put("Txt", String.format("%s %s %s", mTdxGgxx.mszXj, mTdxGgxx.mszQrsd, mTdxGgxx.mszZaf));
            objInfo.put("HqDate", mTdxGgxx.mHqDate);
            objInfo.put("HqTime", mTdxGgxx.mHqTime);
            objInfo.put("IconFlag", mTdxGgxx.mIconFlag);

        } catch (Exception e) {

        }

        if(!mbShowTopView){
            /*证券名称
             *最新价 涨速 涨幅
             */
            String szTitle = String.format("%s\r\ngpxx:%s %s %s",
                    mTdxGgxx.mszZqmc,
                    mTdxGgxx.mszXj,
                    mTdxGgxx.mszQrsd,
                    mTdxGgxx.mszZaf);
            GetUITopBar().SetToolBarText(szTitle);
            GetUITopBar().SetGgHqInfo(0, objInfo);
        }else{
            String szTitle = String.format("%s\r\n%s",
                    mTdxGgxx.mszZqmc, mTdxGgxx.mszZqdm);
            GetUITopBar().SetToolBarText(szTitle);
            GetUITopBar().SetGgHqInfo(1, objInfo);
            return 0;
        }
        return 1;
    }

    public void HqyDelaySm(int nDelayMin){

    }

    /**
     * A JSON argument selects an index by "index", defaulting to 0. Text that is not JSON hides
     * the index tool. A null argument, or no index tool, does nothing.
     */
    private void ProcessShowHideZs(String szParam){
        if(szParam != null){
            if(mZsToolView != null){
                JSONObject jsObjZsInfo = null;
                try {
                    jsObjZsInfo = new JSONObject(szParam);
                } catch (Exception e) {

                }
                if(jsObjZsInfo != null){
                    mZsToolView.ProcessZsClick(jsObjZsInfo.optInt("index", 0), jsObjZsInfo);
                }else{
                    mZsToolView.HideZsToolView();
                }
            }
        }
    }

    /**
     * 功能 : 切换到分析图并显示筹码分布
     * */
    private void ProcessFxtCmfb(){
        // Only while active: switch to the chart tab first, then tell the parent to show the
        // distribution view on it.
        if(mViewActivityFlag){
            OpenHqggFxt("FXTCMFB");
            OnParentNotifyToCmfb();
        }
    }

    public void OnParentNotifyToCmfb(){
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_TDXFXTCMFB;
        this.OnParentNotify(theMsg);
    }

    /**
     * 功能 : 切换到分析图并显示区间统计
     * */
    private void ProcessFxtQjtj(){

        if(mViewActivityFlag){
            OpenHqggFxt("FXTQJTJ");

            OnParentNotifyToQjtj(true);

        }
    }

    /**
     * arg1 carries 1 to open and 0 to close. The fix-tab click handler sends 0 so statistics do
     * not stay open across tab changes.
     */
    public void OnParentNotifyToQjtj(boolean bShow){
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_TDXFXTQJTJ;
        theMsg.arg1 = bShow?1:0;
        this.OnParentNotify(theMsg);
    }

    /**
     * 功能 : 底部工具条的点击消息
     * */
    private void ProcessToolBarMsg(String msgType, String szParam){
        // JyWtPoupuWinStateChanged with "1" expands the trade area, and any other value collapses
        // it. The other types open chart modes or toggle the index bar.
        if(msgType == null || msgType.isEmpty()){
            return;
        }
        if(msgType.equals("JyWtPoupuWinStateChanged")){
            if(szParam != null && szParam.equals("1")){
                SendNotify(HandleMessage.TDXMSG_SHOWSDJY, 0, 0L, 0L);
            }else{
                SendNotify(HandleMessage.TDXMSG_HIDESDJY, 0, 0L, 0L);
            }
        }
        else if(msgType.contentEquals("FXTCMFB")){
            ProcessFxtCmfb();
        }else if(msgType.contentEquals("FXTQJTJ")){
            ProcessFxtQjtj();
        }else if(msgType.contentEquals("ShowHideZs")){
            //更新指数条
            ProcessShowHideZs(szParam);
        }
    }

    /**
     * TOZST and TOFXT both hide the overlays first, then switch the first fix tab. Other values
     * are ignored.
     */
    private void ProcessHqggSwitchTap(tdxParam param) {
        if(param == null){
            return;
        }
        String szToFlag = param.getParamByNo(0);
        if(TextUtils.isEmpty(szToFlag)){
            return;
        }

        if(szToFlag.contentEquals("TOZST")){
            ColosShowCrossDate();
            OpenHqggFst();
        }else if(szToFlag.contentEquals("TOFXT")){
            ColosShowCrossDate();
            OpenHqggFxt("");
        }
    }

    /*切换fixtab到分时*/
    private void OpenHqggFst() {
        // Switches tab 0 to the fix-tab child that contains a Native item with run tag GGFST. If
        // the label tree has none, nothing changes.
        tdxItemInfo theItemInfo = FindFixTabSubItem("Native", "GGFST");
        if(theItemInfo != null)
        {
            mTdxZdyListView.SetFixTabItem(0, theItemInfo, false);
        }
    }

    /**
     * 功能 : 切换到分析图
     * */
    private void OpenHqggFxt(String szFlag) {
        // In FG2 style the switch is delegated to the item-view listener with type 1 and the flag.
        // Otherwise tab 0 is switched only if it is not already on GGFXT, which avoids reloading
        // the chart.
        if(tdxProcessHq.getInstance().IsHqggStyleFG2()){
            if(mOnCurrentItemViewListener != null){
                mOnCurrentItemViewListener.OnCurrentItemView(1, szFlag);
            }
        }
        else{
            tdxItemInfo curItemInfo = GetClickTdxItemInfoFixTab(0);
            if(curItemInfo == null
                    || curItemInfo.mstrRunTag == null
                    || !curItemInfo.mstrRunTag.contentEquals("GGFXT")){
                tdxItemInfo theItemInfo = FindFixTabSubItem("Native", "GGFXT");
                if(theItemInfo != null)
                {
                    mTdxZdyListView.SetFixTabItem(0, theItemInfo, false);
                }
            }
        }
    }

    /**
     * Same depth-first search as FindItemInfoByTemplate, but it matches on run tag instead of
     * template.
     */
    protected  tdxItemInfo FindItemInfo(tdxItemInfo theItemInfo, String szType, String strRunTag){
        if(szType == null || TextUtils.isEmpty(strRunTag)){
            return null;
        }
        if(theItemInfo == null){
            return null;
        }
        if(!TextUtils.equals(theItemInfo.mstrType, szType) || !TextUtils.equals(theItemInfo.mstrRunTag, strRunTag)){
            if(theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0){
                return null;
            }
            for(int i=0; i < theItemInfo.mChildList.size(); i++)
            {
                tdxItemInfo theChildItemInfo = theItemInfo.mChildList.get(i);
                tdxItemInfo theResultItemInfo = FindItemInfo(theChildItemInfo, szType, strRunTag);
                if(theResultItemInfo != null){
                    return theResultItemInfo;
                }
            }
            return null;
        }
        return theItemInfo;
    }

    /*根据词条框架查找Item词条*/
    private tdxItemInfo FindFixTabSubItem(String szType, String strRunTag){
        if(TextUtils.isEmpty(szType) || TextUtils.isEmpty(strRunTag)){
            return null;
        }
        tdxItemInfo fixTabItem = FindItemInfoByTemplate(mBreedLabelCfg.mGgV2RootItem, "Native", "FixTab");
        if(fixTabItem == null){
            return null;
        }
        if(fixTabItem.mChildList == null || fixTabItem.mChildList.size() < 1){
            return null;
        }
        for(int i=0; i < fixTabItem.mChildList.size(); i++){
            tdxItemInfo theItemInfo = fixTabItem.mChildList.get(i);
            tdxItemInfo theResultItemInfo = FindItemInfo(theItemInfo, szType, strRunTag);
            if(theResultItemInfo != null){
                return theItemInfo;
            }
        }
        return null;
    }

    /**
     * Scrolls back to the top before asking the parent to hide the trade area. The tool bar goes
     * along as msg.obj.
     */
    private void HideSdjy(){
        /*隐藏交易*/
        if(mTdxZdyListView.mTheScollView != null){
            mTdxZdyListView.mTheScollView.smoothScrollTo(0, 0);
        }

        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_HIDESDJY;
        theMsg.obj = mToolBarEx;
        OnParentNotify(theMsg);


    }

    /**
     * Scrolls the list by the header height so the fix tab reaches the top. Then it asks the
     * parent to show the trade area and switches to the intraday tab.
     */
    private void ShowSdjy() {
        int nOff = 0;
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if(pViewBase != null && pViewBase.GetShowView() != null){
            nOff = pViewBase.GetShowView().getHeight();
        }
        if(mTdxZdyListView.mTheScollView != null){
            mTdxZdyListView.mTheScollView.smoothScrollTo(0, nOff);
        }

        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_SHOWSDJY;
        theMsg.obj = mToolBarEx;
        OnParentNotify(theMsg);

        OpenHqggFst();
    }


    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // These cases react locally and then still fall through to the base class, so the base
        // handling always runs as well.
        switch (nMsgID){
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
                HQDataMaintainNotify(param);
                break;

            case HandleMessage.TDXMSG_ROOTVIEW_HQDataForceRefresh:
                HQDataForceRefresh();
                break;

            case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
                SetScrollFlag(param);
                break;

            case HandleMessage.TDXMSG_CALLBACKMSG:
                CallBackMsg(param, null);
                break;

            case HandleMessage.TDXMSG_SHOWSDJY://展开交易
                ShowSdjy();
                break;

            case HandleMessage.TDXMSG_HIDESDJY://隐藏交易
                HideSdjy();
                break;

            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        int nRet = 1;
        // Handled cases return 1 and do not reach the base class. Only the pushed quote case is
        // both handled here and forwarded, and unknown ids go straight to the base class.
        switch (msg.what){

            case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
                //显示联动提示
                ShowCrossDate(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
                ColosShowCrossDate();
                break;

            case HandleMessage.TDXMSG_BQBASE_CLICKPZXXHYZONE:
                //点击所属板块
                ClickPzxxHyZone(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_PZXXRECHQDATA:
                //更新个股行情数据，并继续传递
                PzxxRechqData(GetMsgTdxParam(msg));
                nRet = super.OnParentNotify(msg);
                break;

            case HandleMessage.TDXMSG_BQBASE_CLICKPZXXGL:
                //点击个股关联
                ClickPzxxGl();
                break;

            case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
                SetScrollFlag(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_SETPZXXDATA:
                //设置pzxx数据
                SetPzxxDate(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_AHSTKCHG:
                //AH切换个股
                AHstkChg(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_HIDESHOWGGBYWEB:
                SetPopGgMoreByWeb(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_HIDESHOWAHBYWEB:
                //更新AH数据
                SetPopAHByWeb(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_HQBASE_HQGGSWITCHTAP:
                ProcessHqggSwitchTap(GetMsgTdxParam(msg));
                break;

            case HandleMessage.TDXMSG_CALLBACKMSG:
                ProcessCallBackMsg(msg);
                break;

            case HandleMessage.TDXMSG_CHECKDJZQINFO:
                ProcessCheckDjZqInfo(msg);
                break;

            default:
                nRet = super.OnParentNotify(msg);
                break;

        }
        return nRet;
    }

    /**
     * Sends the hint flag to the children through this class's own OnParentNotify. The id has no
     * case in the switch, so it reaches the base class.
     */
    private void SetTdxHpClickHintFlag() {
        int nMsgId = HandleMessage.TDXMSG_HQBASE_TDXHPCLICKHINTFLAG;
        tdxParam param = new tdxParam();
        if(param != null){
            if(tdxAppFuncs.getInstance().GetTdxHpClickHintFlag()){
                param.setTdxParam(0, 0, "1");// 1 打开; 0 关闭
            }else {
                param.setTdxParam(0, 0, "0");
            }
            SendChildViewMsg(nMsgId, param);
        }
    }

    /*获取控件关联的叠加证券信息并订阅推送*/
    private void ProcessCheckDjZqInfo(Message msg) {
        // The control is asked for CTRL_GETRELATEDINFO. Its PARAM0 JSON gives the overlay
        // instrument, which is added to the subscription list and subscribed at once while active.
        if(msg != null){
            if(msg.obj != null){
                Object obj = msg.obj;
                if(obj != null && obj instanceof tdxNativeHqContrlBase){
                    tdxNativeHqContrlBase theControl = (tdxNativeHqContrlBase)obj;
                    /*主动获取控件相关信息*/
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CTRL_GETRELATEDINFO");
                    JSONObject objJs = theControl.GetCtrlJsonInfo(theCallBackMsg.GetMsgObj());
                    String theParam0 = objJs.optString("PARAM0");
                    if(!TextUtils.isEmpty(theParam0)){
                        try {
                            JSONObject theJsonobj = new JSONObject(theParam0);
                            int nDjSetCode = theJsonobj.optInt("DjSetcode");
                            String szDjCode = theJsonobj.optString("DjCode");
                            tdxHqPushUtil.getInstance().AddSubibeStkInfo(mGgOtherStkInfoList, nDjSetCode, szDjCode, 0);
                            if(mViewActivityFlag){
                                tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, mGgOtherStkInfoList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    private void HQDataMaintainNotify(tdxParam param)
    {
        // Acts only when all three slots are present and the setcode and code match this
        // instrument. An unparsable setcode stays -10.
        if(param != null){
            //三个参数 setCode,code,OperType
            String szSetCode = param.getParamByNo(0);
            String szCode = param.getParamByNo(1);
            String szOperType = param.getParamByNo(2);
            if(szSetCode != null && szCode != null && szOperType != null){
                int nSetCode = -10;
                try {
                    nSetCode = Integer.parseInt(szSetCode);
                } catch (Exception e) {

                }

                if(nSetCode == mTdxGgxx.mSetCode && szCode.equals(mTdxGgxx.mszZqdm)){
                    JSONObject JsonParam = new JSONObject();
                    try {
                        JsonParam.put("OperType", szOperType);
                        // The notification key has the form tdxHqGgMaintain_<setcode>#<code>, for
                        // example tdxHqGgMaintain_1#600000 for setcode 1 and code 600000.
                        String strMsg = String.format("%s%d#%s", "tdxHqGgMaintain_", mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
                        tdxAppFuncs.getInstance().SendSubscribeNotification(strMsg, JsonParam.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SendParentNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, 0, 0, szOperType);
                }
            }
        }
    }

    private void  HQDataForceRefresh()
    {
    }

    /**
     * Wraps the real id in arg1 under TDXMSG_SENDTDXPROXYMSG. SendChildViewMsg below uses the id
     * itself as what. A null param becomes an empty tdxParam in both.
     */
    protected void SendChildViewMsgProxy(int nMsgId, tdxParam theParam)
    {
        if(theParam == null){
            theParam = new tdxParam();
        }
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_SENDTDXPROXYMSG;
        theMsg.arg1 = nMsgId;
        theMsg.obj = theParam;
        OnParentNotify(theMsg);
    }

    private void SendChildViewMsg(int nMsgId, tdxParam theParam)
    {
        if(theParam == null){
            theParam = new tdxParam();
        }
        Message theMsg = new Message();
        theMsg.what = nMsgId;
        theMsg.arg1 = nMsgId;
        theMsg.obj = theParam;
        OnParentNotify(theMsg);
    }

    /**
     *   向所有控件发送消息
     * **/
    protected void SendCtrlNotify(int nMsgId, tdxParam param){
        if(mControlList != null && mControlList.size() != 0){
            for(int i=0; i<mControlList.size(); i++){
                baseContrlView theContrlView = mControlList.get(i);
                if(theContrlView != null){
                    theContrlView.OnCtrlNotify(nMsgId, param);
                }
            }
        }
    }

    @Override
    public void RegistChildView(UIViewBase theChildView) {

        if(theChildView != null){
            Message theStkMsg = new Message();
            theStkMsg.what = HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX;

            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, mTdxGgxx.mszZqdm);
            param.setTdxParam(1, 3, mTdxGgxx.mszZqmc);
            param.setTdxParam(2, 0, ""+mTdxGgxx.mSetCode);

            theStkMsg.obj = param;

            theChildView.OnParentNotify(theStkMsg);
            theChildView.SetNotSetPhoneTopBarTxtFlag();

            /*告诉child view品种词条配置*/
            Message theBreedLabelMsg = new Message();
            theBreedLabelMsg.what = HandleMessage.TDXMSG_HQBASE_SETTDXBREEDLABEL;
            theBreedLabelMsg.obj = mBreedLabelCfg;
            theChildView.OnParentNotify(theBreedLabelMsg);

            SetSupNdkDoubleTouchToHP(theChildView);

            if(tdxAppFuncs.getInstance().IsOemMode() && theChildView != null && theChildView instanceof UIFstAreaViewV3){
                SetXxpkPriceListener((UIFstAreaViewV3) theChildView);
            }

            if(theChildView instanceof UIHqggChildViewBase){
                JSONArray theJsonInfo = ((UIHqggChildViewBase)theChildView).GetGgViewBaseInfo();
                // A child without base info gets an empty list, so the DPYDBAR scroll and the base
                // registration still run.
                if(theJsonInfo == null){
                    theJsonInfo = new JSONArray();
                }
                for (int i = 0; i < theJsonInfo.length(); i++) {
                    try {
                        JSONObject theViewJsonInfo = theJsonInfo.getJSONObject(i);
                        if(theViewJsonInfo != null){
                            String szType =  theViewJsonInfo.optString("From");
                            // From values: ZST and FXT add their overlay instrument to the push
                            // list. Together with DRZST they also send view message 15 with
                            // PageType 0, 2 or 1, but only before InitView has finished.
                            switch (szType) {
                                case "ZST": {
                                    int nDjSetCode = theViewJsonInfo.optInt("DjSetcode");
                                    String szDjCode = theViewJsonInfo.optString("DjCode");
                                    tdxHqPushUtil.getInstance().AddSubibeStkInfo(mGgOtherStkInfoList, nDjSetCode, szDjCode, 0);
                                    if(mViewActivityFlag){
                                        tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, mGgOtherStkInfoList);
                                    }
                                    if(!mbIsInited){
                                        JSONObject theJsonSubscribe = new JSONObject();
                                        theJsonSubscribe.put("PageType", 0);
                                        theJsonSubscribe.put("zst_gzhgtime", theViewJsonInfo.optInt("HasGzhgTime"));
                                        theJsonSubscribe.put("has_auction", theViewJsonInfo.optInt("AuctionFlag"));
                                        theJsonSubscribe.put("acution_close", theViewJsonInfo.optInt("HasCloseAuc"));

                                        // The intraday first request asks for 20 ticks.
                                        int nNeedNum = 20;
                                        theJsonSubscribe.put("tick_want", nNeedNum);

                                        tdxParam theParam = new tdxParam();
                                        theParam.setTdxParam(0, 3, theJsonSubscribe.toString());
                                        OnViewNotify(15, theParam);
                                    }

                                    break;
                                }
                                case "DRZST": {
                                    if(!mbIsInited){
                                        JSONObject theJsonSubscribe = new JSONObject();
                                        theJsonSubscribe.put("PageType", 1);
                                        theJsonSubscribe.put("zst5_recentnum", theViewJsonInfo.optInt("ReqNum"));

                                        tdxParam theParam = new tdxParam();
                                        theParam.setTdxParam(0, 3, theJsonSubscribe.toString());
                                        OnViewNotify(15, theParam);
                                    }

                                    break;
                                }
                                case "FXT": {
                                    int nDjSetCode = theViewJsonInfo.optInt("DjSetcode");
                                    String szDjCode = theViewJsonInfo.optString("DjCode");
                                    tdxHqPushUtil.getInstance().AddSubibeStkInfo(mGgOtherStkInfoList, nDjSetCode, szDjCode, 0);
                                    if(mViewActivityFlag){
                                        tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, mGgOtherStkInfoList);
                                    }
                                    if(!mbIsInited){
                                        JSONObject theJsonSubscribe = new JSONObject();
                                        theJsonSubscribe.put("PageType", 2);
                                        theJsonSubscribe.put("fxt_linetype", theViewJsonInfo.optInt("Period"));
                                        theJsonSubscribe.put("fxt_mulnum", theViewJsonInfo.optInt("ZqMulnum"));
                                        theJsonSubscribe.put("fxt_wantnum", theViewJsonInfo.optInt("ReqNum"));
                                        theJsonSubscribe.put("fxt_TQFlag", theViewJsonInfo.optInt("FqMark"));
                                        theJsonSubscribe.put("fxt_floatvolume", theViewJsonInfo.optInt("FloatVolume"));
                                        theJsonSubscribe.put("fxt_bVolTQ", theViewJsonInfo.optInt("VolTQ"));
                                        theJsonSubscribe.put("fxt_has_ltgb", theViewJsonInfo.optInt("HasLtgb"));

                                        tdxParam theParam = new tdxParam();
                                        theParam.setTdxParam(0, 3, theJsonSubscribe.toString());
                                        OnViewNotify(15, theParam);
                                    }

                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs for every child, but it scrolls only when a UIHqggBkydViewV3 registers on a screen
        // opened from DPYDBAR.
        ProcessFromDpydBar(theChildView);
        super.RegistChildView(theChildView);
    }

    private void CheckUserSet() {
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_HQGGCHECKUSERSET;
        OnParentNotify(theMsg);
    }

    private void CheckDjZqInfo() {
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_HQGGCHECKDJZQINFO;
        OnParentNotify(theMsg);
    }

    private void InvalidateByActivity(){
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_HQGGINVALIDATEEX;
        OnParentNotify(theMsg);
    }

    private void FixZbDifference(){
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_HQGGFIXZBDIFFERENCE;
        OnParentNotify(theMsg);
    }

    private void FixDrFstDayNum(){
        Message theMsg = new Message();
        theMsg.what = HandleMessage.TDXMSG_TDXFIXDRFSTDAYNUM;
        OnParentNotify(theMsg);
    }

    private void RefOemFxtZb() {
    }

    private void AutoResetFxLab() {
    }

    private void ProcessFromDpydBar(UIViewBase theChildView) {
        if(theChildView != null
                && theChildView instanceof UIHqggBkydViewV3
                && mstrBeFrom != null
                && mstrBeFrom.contentEquals("DPYDBAR")){
            //延时滚动到fixtab位置
            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int nScrollY = 0;
                    if(mTdxZdyListView != null){
                        tdxZdyFixTabViewV2 zdyFixTabV2 = mTdxZdyListView.GetTdxZdyFixTabViewV2(0);
                        if(zdyFixTabV2 != null && zdyFixTabV2.GetShowView() != null){
                            if(tdxProcessHq.getInstance().IsHqggStyleFG2()){
                                nScrollY = zdyFixTabV2.GetShowView().getTop();
                            }else{
                                nScrollY = zdyFixTabV2.GetShowView().getBottom();
                            }

                        }
                    }
                    if(mTdxZdyListView.mTheScollView != null){
                        mTdxZdyListView.mTheScollView.smoothScrollTo(0, nScrollY);
                    }
                }
            }, 100);
        }
    }

    /*根据副图数量调整fixtab当前子view的高度*/
    private void ProcessFixTabViewHeight(){
        if(!tdxProcessHq.getInstance().IsHqggStyleFG0() || mTdxZdyListView == null){
            return;
        }
        tdxZdyFixTabViewV2 zdyFixTabV2 = mTdxZdyListView.GetTdxZdyFixTabViewV2(0);
        if(zdyFixTabV2 == null || zdyFixTabV2.GetShowView() == null){
            return;
        }
        tdxZdyFixTabViewV2.CurChildViewHolder curChildViewHolder = zdyFixTabV2.GetCurChildViewHolder();
        if(curChildViewHolder == null || curChildViewHolder.curChildView == null){
            return;
        }

        tdxItemInfo curItemInfo = curChildViewHolder.curItemInfo;
        if(curItemInfo != null && !TextUtils.isEmpty(curItemInfo.mstrRunTag) && !TextUtils.isEmpty(curItemInfo.mSizeDomain)){
            if(curChildViewHolder.curChildView.getLayoutParams() == null){
                return;
            }
            float fDomainHeight = tdxSizeSetV2.getInstance().GetTdxEdge(curItemInfo.mSizeDomain, "Height");
            int nHeight = tdxAppFuncs.getInstance().GetCtrlRealHeightByAvalue(fDomainHeight);
            int nResetHeight = nHeight;
            if(TextUtils.equals("GGFXT", curItemInfo.mstrRunTag)){
                // For GGFXT the height grows by 19.5% per sub-chart beyond two. With a base height
                // of 1000 and GetFxtCkNum at 5, nFtNum is 4, so the height is 2*195 + 1000 = 1390.
                int nFtNum = tdxProcessHq.getInstance().GetFxtCkNum()-1;
                if(2 < nFtNum){
                    nResetHeight = (int) ((nFtNum-2)*(0.195*nHeight)) + nHeight;
                }

            }else if(TextUtils.equals("GGFST", curItemInfo.mstrRunTag) && !mbLevel2Flag){
                // For GGFST outside L2 mode the height grows by a flat 17.5% once there are more
                // than two sub-charts: 1175 for a base of 1000, whatever the count.
                int nFtNum = tdxProcessHq.getInstance().GetZstCkNum()-1;
                if(2 < nFtNum){
                    nResetHeight = (int) (1.0*(nHeight*0.175)) + nHeight;
                }
            }else if(TextUtils.equals("GGDRFST", curItemInfo.mstrRunTag)){
                int nFtNum = tdxProcessHq.getInstance().GetDrZstCkNum()-1;
                // For GGDRFST it is 17.5% per extra sub-chart. With a count of 5 on a base of 1000
                // the height is 2*175 + 1000 = 1350.
                if(2 < nFtNum){
                    nResetHeight = (int) ((nFtNum-2)*(nHeight*0.175)) + nHeight;
                }
            }else{
                return;
            }
            curChildViewHolder.curChildView.getLayoutParams().height = nResetHeight;
            curChildViewHolder.curChildView.requestLayout();
        }

    }

    //每次进入个股，重新设置当前个股信息
    @Override
    public void tdxActivity() {
        // Order of work on activation: base activation and the broadcasts to children, then the
        // shared state in ProcessTdxActivity. The fix-tab height and selection follow, then the
        // push subscription and the action log.
        super.tdxActivity();
        SetTdxHpClickHintFlag();

        AutoResetFxLab();

        CheckUserSet();
        FixZbDifference();
        RefOemFxtZb();
        CheckDjZqInfo();

        FixDrFstDayNum();
        InvalidateByActivity();

        ProcessTdxActivity();

        ProcessFixTabViewHeight();

        ProcessFixTabUpdateSel();

        /*订阅个股*/
        tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, mGgOtherStkInfoList);

        /*记录行为*/
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("setcode", mTdxGgxx.mSetCode);
            theJson.put("zqdm", mTdxGgxx.mszZqdm);
            theJson.put("ZQNAME", mTdxGgxx.mszZqmc);

            tdxAppFuncs.getInstance().SetModuleActionsEx(mContext,
                    "GGVIEWACTIVITY", theJson.toString(), null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the tools, then copies the instrument into the static cache that PzxxRechqData
     * checks. The OEM host is told about activation once per activation.
     */
    private void ProcessTdxActivity(){

        if(mZsToolView != null){
            mZsToolView.tdxActivity(false);
        }

        if(mToolBarEx != null){
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }

        /*更新当前个股*/
        if(GetUITopBar() != null && mTdxGgxx != null){
            GetUITopBar().SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc);
        }

        // In FG2 style the top bar is rebuilt only after a quote date has arrived, so it never
        // shows an empty price line.
        if(tdxProcessHq.getInstance().IsHqggStyleFG2()
                && mTdxGgxx != null
                && mTdxGgxx.mHqDate > 0){
            ResetUITopBar();
        }

        /*缓存当前激活的个股信息*/
        if(mTdxGgxx != null){
            mCurActivityTdxGgxx.mSetCode = mTdxGgxx.mSetCode;
            mCurActivityTdxGgxx.mszZqdm = mTdxGgxx.mszZqdm;
            mCurActivityTdxGgxx.mszZqmc = mTdxGgxx.mszZqmc;

            SetPzMoreByWebActivityZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);

            tdxProcessHq.getInstance().AddZjllHqgg(mCurActivityTdxGgxx.mszZqdm, mCurActivityTdxGgxx.mSetCode);
        }

        // The activity message carries the header state, 1 for shown and 0 for hidden. Any index
        // bar cached while inactive is replayed right after it.
        if(this.mOemListener != null && mTdxGgxx != null
                && !mbOemGgViewActivityFlag){
            mbOemGgViewActivityFlag = true;
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewactivity");
            theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
            if(mbShowTopView){
                theCallBackMsg.SetParam(1);
            }else{
                theCallBackMsg.SetParam(0);
            }
            this.mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
            //回调缓存的指数条数据
            if(mOemZdyZsBarJsObj != null){
                this.mOemListener.onOemNotify(mOemZdyZsBarJsObj);
            }
        }

    }

    //延时设置fixtab选中项
    private void ProcessFixTabUpdateSel(){
        // The 20 ms delay lets the list finish its current layout before the saved tab 0 selection
        // is applied again.
        if(tdxAppFuncs.getInstance().GetHandler() == null){
            return;
        }
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tdxItemInfo theTdxItemInfo0 = GetClickTdxItemInfoFixTab(0);
                if(theTdxItemInfo0 != null){
                    mTdxZdyListView.SetFixTabItem(0, theTdxItemInfo0, false);
                }
            }
        }, 20);
    }

    @Override
    public void tdxUnActivity() {
        // Clearing the flag makes the next activation send ggviewactivity again. Subscribing an
        // empty array drops this screen's extra instruments.
        super.tdxUnActivity();
        mbOemGgViewActivityFlag = false;
        if(mZsToolView != null){
            mZsToolView.tdxUnActivity();
        }

        if(mToolBarEx != null){
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
        /*取消订阅相关个股*/
        tdxHqPushUtil.getInstance().SetHqSubcribe(this, PUSHDATA_GGOTHERSTK, new JSONArray());

        /*记录行为*/
        JSONObject theJson = new JSONObject();
        try {
            theJson.put("setcode", mTdxGgxx.mSetCode);
            theJson.put("zqdm", mTdxGgxx.mszZqdm);
            theJson.put("ZQNAME", mTdxGgxx.mszZqmc);
            tdxAppFuncs.getInstance().SetModuleActionsEx(mContext, "GGVIEWUNACTIVITY", theJson.toString(), null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ExitView() {
        // Unregisters the web and subscription listeners added in the constructor, then shuts down
        // the index tool, the pop and the tool bar.
        super.ExitView();

        UnRegisterMsgListener();

        if(mZsToolView != null){
            mZsToolView.ExitView();
        }
        if(mKcbPhZstPop != null){
            mKcbPhZstPop.PopDismiss();
        }

        if(mToolBarEx != null){
            mToolBarEx.onExit();
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void setBundleData(Bundle data) {
        // Must run before InitView, because mSettedItemKey and mTdxGgxx are read there. Bundles
        // without either web flag leave the instrument unchanged.
        super.setBundleData(data);
        if(data != null){

            mSettedItemKey = data.getString(KEY_SETTDITEMKEY, "");


            mbFromWeb = data.getBoolean("fromweb");
            // fromweb bundles use param1, param2 and name, while fromwebv2 uses ZQSETCODE, ZQCODE
            // and ZQNAME. A missing or non-numeric setcode becomes 0 through GetParseInt.
            if(mbFromWeb){
                //市场
                String szSetCode = data.getString("param1");
                //证券代码
                String szCode = data.getString("param2");
                data.getString("param3");
                String szName = data.getString("name", "");
                mTdxGgxx = new tdxGgxxUtil();
                mTdxGgxx.mSetCode = tdxTransfersDataTypeUtil.GetParseInt(szSetCode, 0);
                mTdxGgxx.mszZqdm = szCode;
                mTdxGgxx.mszZqmc = szName;
            }else{
                mbFromWeb = data.getBoolean("fromwebv2");
                if(mbFromWeb){
                    //市场
                    String szSetCode = data.getString("ZQSETCODE");
                    //证券代码
                    String szCode = data.getString("ZQCODE");
                    data.getString("param3");
                    String szName = data.getString("ZQNAME", "");
                    mTdxGgxx = new tdxGgxxUtil();
                    mTdxGgxx.mSetCode = tdxTransfersDataTypeUtil.GetParseInt(szSetCode, 0);
                    mTdxGgxx.mszZqdm = szCode;
                    mTdxGgxx.mszZqmc = szName;
                }
            }

        }
    }

    /**
     * OEM模式下分时价格点击回调委托交易
     * */
    private void SetXxpkPriceListener(UIFstAreaViewV3 fstArea){
        // Only in OEM mode: a price click on the intraday chart becomes a GGWTJY host message with
        // code, name, setcode, price and direction.
        if(fstArea == null || !tdxAppFuncs.getInstance().IsOemMode()){
            return;
        }
        fstArea.SetOnPriceListener(new UIFstAreaViewV3.OnPriceListener() {
            @Override
            public void OnPriceClick(String szPrice, String szZQDIR) {
                if(mOemListener != null && mTdxGgxx != null){
                    JSONObject theJsonInfo = new JSONObject();
                    try {
                        theJsonInfo.put("ZQCODE", mTdxGgxx.mszZqdm);
                        theJsonInfo.put("ZQNAME", mTdxGgxx.mszZqmc);
                        theJsonInfo.put("ZQSETCODE", mTdxGgxx.mSetCode);
                        theJsonInfo.put("ZQPRICE", szPrice);
                        theJsonInfo.put("ZQDIR", szZQDIR);
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("GGWTJY");
                        theCallBackMsg.SetParam(theJsonInfo.toString());
                        mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only in OEM mode: double touch is enabled on chart, intraday and multi-day intraday
     * children, each checked separately.
     */
    private void SetSupNdkDoubleTouchToHP(UIViewBase theChildView){
        if(theChildView == null || !tdxAppFuncs.getInstance().IsOemMode()){
            return;
        }
        if(theChildView instanceof  UIFxtAreaViewV3){
            UIFxtAreaViewV3 fxtView = (UIFxtAreaViewV3) theChildView;
            fxtView.SetSupNdkDoubleTouch(true);
        }
        if(theChildView instanceof  UIFstAreaViewV3){
            UIFstAreaViewV3 fstView = (UIFstAreaViewV3) theChildView;
            fstView.SetSupNdkDoubleTouch(true);
        }
        if (theChildView instanceof UIDrFstAreaViewV3) {
            UIDrFstAreaViewV3 drFstAreaViewV3 = (UIDrFstAreaViewV3) theChildView;
            drFstAreaViewV3.SetSupNdkDoubleTouch(true);
        }

    }

    /**
     * The web operations are routed to onSendOper. The three account topics switch between the
     * login web view and the content.
     */
    private void RegisterMsgListener() {
        /*分时、分析图副图数变更*/
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklineftsl", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setzstftsl", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklineqksl", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setzstssbtnstate", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklinefqstate", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "openfxtqjtj", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "openfxtcmfb", "");

        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setklinestyle", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setcbxsupstate", "");

        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setfxtjybssupstate", "");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "setzstjybssupstate", "");

        /*资金账户的登录，退出*/
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitAllZJZH", "");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxLoginZJZH", "");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitZJZH", "");

    }


    /**
     * Mirrors RegisterMsgListener key for key and runs during ExitView.
     */
    private void UnRegisterMsgListener() {
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setklineftsl");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setzstftsl");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setklineqksl");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setzstssbtnstate");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setklinefqstate");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "openfxtqjtj");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "openfxtcmfb");

        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setklinestyle");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setcbxsupstate");

        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setfxtjybssupstate");
        this.mAppCoreInterface.UnRegisterSubscribeObj(this, "setzstjybssupstate");

        /*资金账户的登录，退出*/
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitAllZJZH");
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxLoginZJZH");
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitZJZH");

    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType,
                           String strParam) {
        // After exit every operation is ignored, so late callbacks cannot touch views that are
        // gone.
        if(strOperType == null || mbViewExitFlag){
            return;
        }
        /*分析图副图数*/
        if(strOperType.contentEquals("setklineftsl")){
            UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
            if(fxtArea != null){
                fxtArea.CheckUserSetByKey("setklineftsl", "");
            }
        }
        /*分时副图数*/
        else if(strOperType.contentEquals("setzstftsl")){
            UIFstAreaViewV3 fstArea = GetViewBaseFstAreaViewV3();
            if(fstArea != null){
                fstArea.CheckUserSetByKey("setzstftsl", "");
            }
        }
        else if(strOperType.contentEquals("setzstjybssupstate")){
            UIFstAreaViewV3 fstArea = GetViewBaseFstAreaViewV3();
            if(fstArea != null){
                fstArea.CheckUserSetByKey("setzstjybssupstate", "");
            }
        }
        else if(strOperType.contentEquals("setklineqksl")){
            UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
            if(fxtArea != null){
                fxtArea.CheckUserSetByKey("setklineqksl", "");
            }
        }else if(strOperType.contentEquals("setzstssbtnstate")){
            UIFstAreaViewV3 fstArea = GetViewBaseFstAreaViewV3();
            if(fstArea != null){
                fstArea.CheckUserSetByKey("setzstssbtnstate", "");
            }
        }else if(strOperType.contentEquals("setklinefqstate")){
            // A non-numeric argument falls back to 0 before it is passed to ResetFq.
            if(strParam != null){
                int nFqFlag=0;
                try {
                    nFqFlag = Integer.parseInt(strParam);
                } catch (Exception e) {

                }
                UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
                if(fxtArea != null){
                    fxtArea.ResetFq(nFqFlag);
                }
            }


        }else if(strOperType.contentEquals("openfxtqjtj")){
            ProcessFxtQjtj();

        }else if(strOperType.contentEquals("openfxtcmfb")){
            ProcessFxtCmfb();
        }
        else if(strOperType.contentEquals("setklinestyle")){
            UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
            if(fxtArea != null){
                fxtArea.CheckUserSetByKey("setklinestyle", "");
            }

        }
        else if(strOperType.contentEquals("setcbxsupstate")){
            UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
            if(fxtArea != null){
                fxtArea.CheckUserSetByKey("setcbxsupstate", "");
            }
        }
        else if(strOperType.contentEquals("setfxtjybssupstate")){
            UIFxtAreaViewV3 fxtArea = GetViewBaseFxtAreaViewV3();
            if(fxtArea != null){
                fxtArea.CheckUserSetByKey("setfxtjybssupstate", "");
            }
        }
        else if(TextUtils.equals(strOperType, "TdxExitAllZJZH") || TextUtils.equals(strOperType, "TdxLoginZJZH")
                || TextUtils.equals(strOperType, "TdxExitZJZH")){
            if(mZhtTdxWebView != null)
            {
                if(tdxProcessHq.getInstance().isCanShowZHTInfo())
                {
                    mShowLayout.removeAllViews();
                    mShowLayout.addView(mContView);
                }else {
                    mShowLayout.removeAllViews();
                    mShowLayout.addView(mZhtTdxWebView.GetShowView());
                }
            }

        }
    }


    @Override
    public void SetScrollInfo(String szScrollDataInfo) {
        super.SetScrollInfo(szScrollDataInfo);
        mTdxGgxx = new tdxGgxxUtil(szScrollDataInfo);
        //更新来源
        mstrBeFrom = mTdxGgxx.mszbFrom;
    }


    @Override
    public boolean IsNeedChangeL1L2(){
        boolean bNeedChgL1L2 = false;
        if(mTdxGgxx != null) {
            if(tdxAppFuncs.getInstance().IsOemMode()) {
                bNeedChgL1L2 = true;
            } else {
                boolean bSuppotL2 = IsSupportL2(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                if (bSuppotL2 == mbLevel2Flag) {
                    bNeedChgL1L2 = false;
                } else {
                    bNeedChgL1L2 = true;
                }
            }
        }
        return bNeedChgL1L2;
    }

    public void SetOnCurrentItemViewListener(OnCurrentItemViewListener l){
        mOnCurrentItemViewListener = l;
    }
    public interface OnCurrentItemViewListener{
        void OnCurrentItemView(int nType, String szFlag);
    }

    @Override
    public void SetOnViewScrollFlagListener(UIHqScrollView.OnViewScrollFlagListener l) {
        mOnViewScrollFlagListener = l;
    }

    /**
     * 设置点击板块个股的监听
     * @param l ClickBkggStkInfoListener
     */
    @Override
    public void SetClickBkggStkInfo(UIHqGgView.ClickBkggStkInfoListener l){
        mClickBkggInfoListener = l;
    }

    @Override
    public void SetOnViewScrollFlagListener(UIHqGgView.OnViewScrollFlagListener l) {
        mOnGGViewScrollFlagListener = l;
    }

    @Override
    public String getJobDataStr(int nDataFlag) {
        String strJobData = "";
        switch (nDataFlag) {
            case PUSHDATA_GGOTHERSTK:
                strJobData = String.format("GGVIEW_%d:%d", hashCode(), nDataFlag);
                break;
            default:
                break;
        }
        return strJobData;
    }

    @Override
    public boolean IsObjActivity() {

        return GetViewActivityFlag();
    }

    @Override
    public void onHqPushDataRec(String strJobData, int nDataType, Object objPushData) {
        if(!TextUtils.isEmpty(strJobData) && objPushData != null)
        {
            String[] theJobDataInfo = strJobData.split(":");
            if(theJobDataInfo.length == 2)
            {
                int theHashCode = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[0], 0);
                int nDataFlag = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[1], 0);
                if(theHashCode == hashCode())
                {
                    switch (nDataFlag) {
                        case PUSHDATA_GGOTHERSTK:
                            if(objPushData != null && objPushData instanceof tdxHqPushUtil.tdxHQPushDataInfo){
                                tdxHqPushUtil.tdxHQPushDataInfo info = (tdxHqPushUtil.tdxHQPushDataInfo)objPushData;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }
    @Override
    protected  String GetCientOperaInfoParam()
    {
        // Joins setcode, code and name with '#', for example 1#600000#name.
        return  mTdxGgxx.mSetCode + "#" + mTdxGgxx.mszZqdm + "#" + mTdxGgxx.mszZqmc;
    }

    /**
     * The V2 factory is tried first, with the plain constructor as a fallback. The page loads from
     * a local file path under the user directory.
     */
    private View createZhtView(){
        mZhtTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, mContext, this, this.nNativeViewPtr, 0);
        if(mZhtTdxWebView == null){
            mZhtTdxWebView = new tdxWebView(mHandler, mContext, this, this.nNativeViewPtr, 0);
        }

        String szUrl = "zhtjydl/callUpLogin.html";
        String szXwUrl = "file:///"+ tdxAndroidCore.GetUserPath()+"webApp/app/"+szUrl;
        mZhtTdxWebView.loadUrl(szXwUrl);
        return  mZhtTdxWebView.GetWebView();


    }

}
