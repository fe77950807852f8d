package com.syvitix.View;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.syvitix.AndroidCore.UILayoutManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.UMobileHqggZx;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3DpydCtrlArea;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {
    /**
     * This is the zone count. Zone 0 holds the chart, and zones 1..4 hold the label content.
     */
    private int UIHQGG_RCNUM = 5;//有5个分区
    protected tdxHqggRelativeLayout mShowLayout=null;
    protected tdxScollView mScrollayout=null;
    protected LinearLayout mTopLayout = null;
    protected ViewRcZone[] mRcZoneArray = null;

    private tdxGgxxUtil mTdxGgxx;//基本股票信息

    private mobileHqGg mHqGg = null;//行情个股手机接口
    //行情个股分区
    private UIHqGgFstAreaView mHqfstArea = null;//行情个股分时分区
    private UIHqGgDrFstAreaView mHqDrFstArea = null;//行情个股多日分时分区
    private UIHqGgFxtAreaView mHqfxtArea = null;//行情个股分析图分区
    //行情个股控件管理器
    private tdxWebView[] mTdxWebView = null;//个股信息网页控件管理器
    private UMobileHqggZx[] mHqggZx = null;//个股资讯控件管理器
    private mobileGgBkzsSub[] mGgBkzsSubCtr = null; //个股指数板块管理器
    //行情个股附加单元
    private OnViewScrollFlagListener mOnViewScrollFlagListener;
    private HashMap<String, View> mMapZdyViews = null;
    private HashMap<String, Integer> mMapZdyViewsMenuName = null;

    private int HQGG_TOPBAR_HEIGHT = 50;//topbar高度
    private int HQGG_RCGGFX_HEIGHT = 0;//个股分析地区最小高度
    private int HQGG_MINWEBVIEW_HEIGHT = 0;//个股资讯地区最小高度
    private String mCurFxNodeAction = "";//当前显示的分析界面图类型
    private String mCurViewPoint = "";//当前视点

    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;

    private HashMap<String, tdxLabTextView> mMapLBInfo;//用于存储所有标签控件

//处理标签点击事件
    private void onProcessLBClick(final int nZoneNo, String szNodeName, tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu, boolean bInitFlag)
    {
        int nTypeId = theLbMenu.mTypeId;
        String szAction = theLbMenu.mstrAction;
        String szWebpage = theLbMenu.mstrWebPage;
        String szOemAction = theLbMenu.mstrOemAction;
        // This is copied into its own local so the delayed Runnable below can capture it. It is
        // stored per Oem action in mMapZdyViewsMenuName.
        int szMenuNo = nZoneNo;

        if(szNodeName.equals("FxNodes"))
        {
            if(mViewActivityFlag) {
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("Action", theLbMenu.mstrAction);
                    theJsonParam.put("Webpage", theLbMenu.mstrWebPage);
                    theJsonParam.put("OemAction", theLbMenu.mstrOemAction);

                    tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("HQGGCLICK", "\u884c\u60c5\u4e2a\u80a1\u70b9\u51fb", "",
                            tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //首先切换分区显示状态
            ProcessFxtQjtjShowState(szAction);
            mCurFxNodeAction = szAction;
            //同步信息到个股服务
            if(mTdxGgxx!=null)
            {
                if(mHqGg!=null)
                {
                    // Slot 0 carries the market code as a string, and slot 1 carries the security
                    // code, before notify 1 is sent to the quote control.
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0, 0, ""+ mTdxGgxx.mSetCode);
                    param.setTdxParam(1, 3, mTdxGgxx.mszZqdm);
                    mHqGg.OnCtrlNotify(1, param);
                }
                SetFxCtrlZqInfo();
            }
            SetTdxHpClickHintFlag();
            CreateFxUnit(szAction);
            // Zone 0 always holds exactly one chart view. It is cleared, and the view matching the
            // action is added.
            if(szAction.contentEquals("LAB_ZST"))
            {
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfstArea.GetAddView());
            }
            else if(mobileFxt.IsShowFxt(szAction))
            {
                mHqfxtArea.ResetZq(szAction);
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfxtArea.GetAddView());
                //处理引导多个个股类型
                if(tdxProcessHq.getInstance().IsNeedGgGuideFlag())
                {
                    tdxAppFuncs.getInstance().GetUILayoutManage().addGuideImage("gg_guide1", 0, new UILayoutManage.tdxGuideImageClickListener() {
                        @Override
                        public String onGuideImageClick(String szGuideImageName) {
                            // Tapping gg_guide1 moves on to gg_guide2. Returning null for any
                            // other image ends the guide.
                            if(szGuideImageName.equals("gg_guide1"))
                                return "gg_guide2";
                            return null;
                        }

                        @Override
                        public int ResetTopMargin(String szGuieImageName) {
                            return 0;
                        }
                    });
                    tdxProcessHq.getInstance().SetGgGuideFlag(true);
                }
            }
            else if(szAction.contentEquals("LAB_QQ_BD"))
            {//期权保单复用分析图的控件
                mHqfxtArea.ResetZq("LAB_FXT");
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqfxtArea.GetAddView());
            }
            else if(szAction.contentEquals("LAB_ZST_DR"))
            {
                mRcZoneArray[0].mRcCont.removeAllViews();
                mRcZoneArray[0].mRcCont.addView(mHqDrFstArea.GetAddView());
            }
            // The zone-0 height is recomputed for the new action before layout is requested.
            ResetRcGgfxHeight(szAction);
            mRcZoneArray[0].mRcCont.requestLayout();
        }
        else {
            tdxLabTextView theLbView = mMapLBInfo.get(szNodeName);
            if (theLbView != null) {
                int nNo = theLbView.GetZoneNo();//获取信息所在的分区
                // Only zone numbers 0 to UIHQGG_RCNUM-2 (0..3 with five zones) are accepted,
                // because the content goes into mRcZoneArray[nNo + 1], and zone 0 is kept for the
                // chart. Any other value makes the click do nothing.
                if (nNo < 0 || nNo >= UIHQGG_RCNUM - 1) {
                    return;
                }
                {
                    if (null != szOemAction && !szOemAction.isEmpty()
                    ) {//当自定义了Oem Action时认为是自定义界面
                        if (mHqggZdyViewListener != null) {
                            if(bInitFlag)
                            {
                                // On the initial pass the custom view is requested 800 ms later
                                // rather than at once. nNativeViewPtr is checked again when the
                                // task runs, so nothing is built if the native side is gone by
                                // then.
                                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(nNativeViewPtr!=0) {
                                            tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGNODESVIEW");
                                            theMsg.SetParam(szOemAction);
                                            theMsg.SetParam(mTdxGgxx.mSetCode);
                                            theMsg.SetParam(mTdxGgxx.mszZqdm);
                                            theMsg.SetParam(mTdxGgxx.mszZqmc);
                                            theMsg.SetParam(szMenuNo);
                                            theMsg.SetParam(mCurViewPoint);
                                            // The view built earlier for this Oem action is handed
                                            // back to the listener, so it can return the same
                                            // instance or a new one. Only a non-null result
                                            // replaces the zone content and the cached entry.
                                            View LastView = mMapZdyViews.get(szOemAction);
                                            View ZdyView = mHqggZdyViewListener.tdxGetHqggNodesView(LastView, theMsg.GetMsgObj(), new WeakReference<UIViewBase>(UIHqGgView.this));
                                            if (ZdyView != null) {
                                                mMapZdyViews.put(szOemAction, ZdyView);
                                                mMapZdyViewsMenuName.put(szOemAction, szMenuNo);

                                                LinearLayout.LayoutParams LP_Zdyview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                                                // Custom views get the same minimum height as the
                                                // analysis area, HQGG_RCGGFX_HEIGHT.
                                                mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
                                                mRcZoneArray[nNo + 1].mRcCont.addView(ZdyView, LP_Zdyview);
                                                mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                                            }
                                        }
                                    }
                                },800);
                            }
                            else {
                                tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGNODESVIEW");
                                theMsg.SetParam(szOemAction);
                                theMsg.SetParam(mTdxGgxx.mSetCode);
                                theMsg.SetParam(mTdxGgxx.mszZqdm);
                                theMsg.SetParam(mTdxGgxx.mszZqmc);
                                theMsg.SetParam(szMenuNo);
                                theMsg.SetParam(mCurViewPoint);
                                View LastView = mMapZdyViews.get(szOemAction);
                                View ZdyView = mHqggZdyViewListener.tdxGetHqggNodesView(LastView, theMsg.GetMsgObj(), new WeakReference<UIViewBase>(UIHqGgView.this));
                                // Here the returned view is attached only when it has no parent
                                // yet. ViewGroup.addView throws IllegalStateException for a view
                                // that is still attached elsewhere.
                                if (ZdyView != null && ZdyView.getParent() == null) {
                                    mMapZdyViews.put(szOemAction, ZdyView);
                                    mMapZdyViewsMenuName.put(szOemAction, szMenuNo);

                                    LinearLayout.LayoutParams LP_Zdyview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                                    mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
                                    mRcZoneArray[nNo + 1].mRcCont.addView(ZdyView, LP_Zdyview);
                                    mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                                }
                            }
                        }
                    }
                    //板块指数、所属板块
                    else if (szAction != null && (szAction.contentEquals("LAB_CFG_ZFB") || szAction.contentEquals("LAB_CFG_DFB")
                            || szAction.contentEquals("LAB_CFG_HSLB"))) {
                        // One board/index control is created per zone and mounted once. Later
                        // clicks on the same zone reuse it and only reload its data below.
                        if (mGgBkzsSubCtr[nZoneNo] == null) {
                            mGgBkzsSubCtr[nZoneNo] = new mobileGgBkzsSub(mContext);
                            mGgBkzsSubCtr[nZoneNo].InitControl(nZoneNo, nNativeViewPtr, mHandler, mContext, this);
                            mGgBkzsSubCtr[nZoneNo].SetBkggFlag();
                            LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mGgBkzsSubCtr[nZoneNo].GetViewHeight());
                            mGgBkzsSubCtr[nZoneNo].setLayoutParams(LP_GgBkzsSubCtr);

                            mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                            mRcZoneArray[nNo + 1].mRcCont.addView(mGgBkzsSubCtr[nZoneNo]);
                            mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                        }
                        final String strFinalAction = szAction;
                        final int nFinalZoneNo = nZoneNo;
                        final int nReqNum = theLbMenu.mReqNum;
                        // The data request runs 100 ms later, after the control has been added. It
                        // defaults to sort type 1 and column 14. LAB_CFG_DFB switches the sort
                        // type to 2, and LAB_CFG_HSLB switches the column to 36.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(nNativeViewPtr!=0) {
                                    int nSortType = 1;
                                    int nColType = 14;
                                    if(strFinalAction.contentEquals("LAB_CFG_DFB"))
                                        nSortType = 2;
                                    if(strFinalAction.contentEquals("LAB_CFG_HSLB"))
                                        nColType = 36;
                                    mGgBkzsSubCtr[nFinalZoneNo].SetBkZsInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc, nReqNum,
                                            nSortType, nColType, strFinalAction, nFinalZoneNo);
                                }
                            }
                        },100);
                    }
                    else if (szAction != null && szAction.contentEquals("LAB_DPYD")) {
                        // Coming from the DPYD bar, the page scrolls past the top bar and the
                        // chart zone so this zone sits at the top. For example, a top height of
                        // 100 plus a zone-0 height of 600 scrolls to y=700. The 500 ms delay lets
                        // layout settle first.
                        if(mstrBeFrom!=null && mstrBeFrom.contentEquals("DPYDBAR"))
                        {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int nScrollY = 0;
                                    if(mTopLayout!=null)
                                        nScrollY += mTopLayout.getLayoutParams().height;
                                    if(mRcZoneArray[0] != null)
                                        nScrollY += mRcZoneArray[0].GetShowView().getLayoutParams().height;
                                    if(mScrollayout!=null)
                                        mScrollayout.smoothScrollTo(0, nScrollY);
                                }
                            }, 500);

                        }
                        V3DpydCtrlArea dpydArea = new V3DpydCtrlArea(0, nNativeViewPtr, mHandler, mContext, this, null);
                        dpydArea.SetDrawAllPosFlag(true);
                        dpydArea.SetZqInfoEx(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
                        LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        dpydArea.GetAddView().setLayoutParams(LP_GgBkzsSubCtr);
                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(dpydArea.GetAddView());
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                    } else if (szAction != null && szAction.contentEquals("LAB_GGYD")) {
                        UIZljkViewHqgg hqggYd = new UIZljkViewHqgg(mContext);
                        hqggYd.InitControl(3, nNativeViewPtr, mHandler, mContext, this);
                        hqggYd.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
                        LinearLayout.LayoutParams LP_GgBkzsSubCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        hqggYd.GetAddView().setLayoutParams(LP_GgBkzsSubCtr);

                        LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        ScrollView scrollView = new ScrollView(mContext);
                        scrollView.setVerticalScrollBarEnabled(false);
                        scrollView.setHorizontalFadingEdgeEnabled(false);
                        scrollView.setBackgroundColor((tdxColorSetV2.getInstance().GetHqYdldColor("BackColor")));
                        scrollView.addView(hqggYd.GetAddView(), LP_scroll);

                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(scrollView);
                        if (mBreedLabelCfg.mbF10Mode) {
                            // In F10 mode the zone fills the visible area: main height minus the
                            // top bar minus the bottom margin. A second top bar height is
                            // subtracted when the zone's sub-top bar is visible. For example,
                            // 1800-50-100=1650, or 1600 with the sub-top bar.
                            mRcZoneArray[nNo + 1].mLP_Cont.height = mShowLayout.MAINVIEW_HIGH - HQGG_TOPBAR_HEIGHT - GetScrollBottomMargin();
                            if (mRcZoneArray[nNo + 1].mRcSubTop.getVisibility() == View.VISIBLE) {
                                mRcZoneArray[nNo + 1].mLP_Cont.height -= HQGG_TOPBAR_HEIGHT;
                            }
                            mRcZoneArray[nNo + 1].bAutoChangeFlag = true;
                            mTdxWebView[nNo].getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            // Scrolling the inner ScrollView moves the outer scroll layout along
                            // with it.
                            mScrollayout.setRelativeView(scrollView);//滑动内容带动scrollview(wrapcontent)滑动
                        }
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                    }
                    else if (szWebpage != null) {
                        //切换到webview
                        CreateCwView(nZoneNo, true);
                        if (szWebpage != null && szWebpage.contains(".htm")) {
                            mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_MINWEBVIEW_HEIGHT);
                            String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/mainhtml/" + szWebpage;
                            String sztypeid = "";
                            // typeid starts the query with "?" unless the page already has one, in
                            // which case it is appended with "&".
                            if (szWebpage.contains("?") == false) {
                                sztypeid = "?typeid=" + nTypeId;
                            } else {
                                sztypeid = "&typeid=" + nTypeId;
                            }
                            String szcode = "&code=" + mTdxGgxx.mszZqdm;
                            String szsetcode = "&setcode=" + mTdxGgxx.mSetCode;
                            String szshownum = "&shownum=5";
                            String szdigest = "&digest=1";
                            String szData = sztypeid + szcode + szsetcode + szshownum + szdigest;
                            if (!szWebpage.startsWith("http"))//说明是本地文件
                            {
                                szXwUrl += szData;
                            } else {
                                szXwUrl = szWebpage + szData;
                            }
                            // The skin colour is added with "?" or "&" depending on whether the
                            // URL already carries a query.
                            if (szXwUrl.contains("?") == false) {
                                szXwUrl += "?color=" + tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetGgWebColor();
                            } else {
                                szXwUrl += "&color=" + tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetGgWebColor();
                            }
                            mTdxWebView[nNo].clearCache(true);
                            mTdxWebView[nNo].loadUrl(szXwUrl);
                            mTdxWebView[nNo].setId(View.generateViewId());
                            // Only zone 0 forces the inner WebView to exist when none was created
                            // by loadUrl.
                            if (nNo == 0 && mTdxWebView[nNo].GetWebView() == null) {
                                mTdxWebView[nNo].ForceCreateWebView();
                            }

                            mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                            mRcZoneArray[nNo + 1].mRcCont.addView(mTdxWebView[nNo].GetShowView());

                            if (mBreedLabelCfg.mbF10Mode) {
                                // This is the same F10 full-height rule as for the LAB_GGYD
                                // branch, here with the WebView driving the outer scroll.
                                mRcZoneArray[nNo + 1].mLP_Cont.height = mShowLayout.MAINVIEW_HIGH - HQGG_TOPBAR_HEIGHT - GetScrollBottomMargin();
                                if (mRcZoneArray[nNo + 1].mRcSubTop.getVisibility() == View.VISIBLE) {
                                    mRcZoneArray[nNo + 1].mLP_Cont.height -= HQGG_TOPBAR_HEIGHT;
                                }
                                mRcZoneArray[nNo + 1].bAutoChangeFlag = true;
                                mTdxWebView[nNo].getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                mScrollayout.setRelativeView(mTdxWebView[nNo].GetWebView());//滑动webview带动scrollview(wrapcontent)滑动
                            } else if (szWebpage.contains("stock_zjlx.html")) {//定制页面，特殊处理设置高度
                                // This page gets a fixed height of 650 scaled by the vertical
                                // rate. For example, a rate of 1.5 gives 975.
                                mTdxWebView[nNo].getLayoutParams().height = (int) (650 * tdxAppFuncs.getInstance().GetVRate());
                            } else {//非F10其他类型网页使用自适应高度
                                // Other non-F10 pages size to their content.
                                mTdxWebView[nNo].SetWrapMode();
                                mTdxWebView[nNo].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            if (mViewActivityFlag) {
                                // The user data path prefix is removed, so the report holds the
                                // URL relative to webApp/app/.
                                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGZXLAB", "GGZXLAB", "", tdxKEY.KEY_XWTJ_CMD, "", szXwUrl.replace(tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/", ""));
                            }
                        }
                    }
                    //资金流向、主力、龙虎榜、公司资料、大事提醒、新闻资讯、研究报告
                    else {
                        // Every label without an Oem action, a known LAB_ action or a web page
                        // falls through to the native news control for this zone, selected by type
                        // id.
                        CreateCwView(nZoneNo, false);
                        mRcZoneArray[nNo + 1].mRcCont.removeAllViews();
                        mRcZoneArray[nNo + 1].mRcCont.addView(mHqggZx[nNo]);
                        mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                        mHqggZx[nNo].SetTypeId(nTypeId);
                    }
                    mRcZoneArray[nNo + 1].mRcCont.requestLayout();
                }
            }
        }
    }
    /**
     * Handles the SetGGScrollState message. PARAM0 equal to 0 enables view scrolling, and any
     * other value disables it. A missing or non-numeric PARAM0 parses as 0 and therefore enables
     * scrolling. This message returns 1, and all other types go to the base class.
     */
    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg)
    {
        int nResult = 1;
        if (jsonMsg.optString("MSGTYPE").equalsIgnoreCase("SetGGScrollState")) {
            int nFlag = tdxTransfersDataTypeUtil.GetParseInt(jsonMsg.optString("PARAM0"), 0);
            if (nFlag==0) {
                if (mOnViewScrollFlagListener != null)
                    mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
            } else {
                if (mOnViewScrollFlagListener != null)
                    mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
            }
        }
        else
            nResult = super.onCallBackMsgNotify(jsonMsg);
        return nResult;
    }

}
