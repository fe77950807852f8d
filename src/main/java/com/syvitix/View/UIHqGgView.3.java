package com.syvitix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileGgTipBar;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticClass;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;
import java.util.ArrayList;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {
    //右侧区块添加显示控件
    protected ViewRcZone[] mRcZoneArray = null;//右侧区块数组
    private int UIHQGG_RCNUM = 5;
    protected tdxHqggRelativeLayout mShowLayout = null;
    protected LinearLayout mlayout = null;
    protected LinearLayout mTopLayout = null;
    protected LinearLayout mGGExBarInfoLayout = null;
    private LinearLayout mExtraLayout;
    private LinearLayout.LayoutParams mLP_ExtraView;
    protected LinearLayout.LayoutParams mLP_TopLayout;
    private RelativeLayout.LayoutParams mLP_ZsBar;
    protected LinearLayout.LayoutParams mlP_MorePzxxHint;//展开配置信息界面提示层参数
    private tdxZdyTextView mCtrlMorePzxxHint = null;
    // 主图部分
    private mobileHqGg mHqGg = null;
    private UIHqGgFxtAreaView mHqfxtArea = null;

    //行情底部工具条
    private HqBottomTool mToolBarEx = null;
    private UIZsToolAreaV3 mZsToolView = null;

    private tdxLabTextView mFxtLab = null;
    private tdxLabTextView[] mCwLab = null;
    //公告行情滚动提示条
    private mobileGgTipBar mGgTipBar = null;

    private V3tdxGgJyToolbar mToolBarOld = null;

    private int HQGG_ZSBAR_HEIGHT = 50;
    private int HQGG_TOOLBAR_HEIGHT = 0;
    private int HQGG_RCTOP_HEIGHT = 0;
    private int HQGG_RCGGFX_HEIGHT= 0;
    private int HQGG_ZSRCTOP_HEIGHT = 0;
    private String mCurFxNodeAction = "";//当前行情界面显示的分析图
    //是否是初始化完布局才标记为true
    private boolean mbInitCtolFlag = false;
    //行情公告界面区块配置
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    //存储传入的股票Code信息等
    private tdxGgxxUtil mTdxGgxx = null;
    private boolean mbShowZsBar = true;
    //1 默认是简缩
    private int mPzxxContShortMode = 1;
    private int mZsToolNewStyle = 0;
    private tdxTextView mHkYsTextView = null;
    private boolean mbNewBottomToolStyle = false;//是否显示新的底部工具栏样式
    //记录页面是否在显示
    private boolean mbTdxGgViewActivityFlag = false;

    /**
     * Builds the layout at most once; later calls are no-ops because mbInitCtolFlag is set before
     * initLayout runs, so a re-entrant call during layout cannot add the views a second time.
     */
    public void iniViewtLater() {
        if(!mbInitCtolFlag) {
            mbInitCtolFlag = true;
            //初始化布局字段
            initLayout(mContext);
            // 设置当前股票
            if (mTdxGgxx != null) {
                if (mToolBarEx != null) {
                    mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
                }
                if (mToolBarOld != null) {
                    mToolBarOld.SetCurCode(mTdxGgxx.mszZqdm , mTdxGgxx.mSetCode);
                }
            }
        }
    }

    /**
     * Dispatches string messages from the bottom toolbar; a null or empty type is ignored, and an
     * unknown type falls through with no effect.
     */
    private void ProcessToolBarMsg(String msgType, String szParam) {
        if (msgType == null || msgType.isEmpty())
            return;
        if (msgType.equals("JyWtPoupuWinStateChanged")) {
            // Only the exact parameter "1" counts as the popup opening; null or any other value
            // sends the closing notification.
            if (szParam!= null && szParam.equals("1")) {//弹出窗口
                SendNotify(1342177437, 0, 0L, 0L);
            } else {
                SendNotify(1342177439, 0, 0L, 0L);
            }
        }
        else if (msgType.contentEquals("FXTCMFB")) {
            ProcessFxtCmfb();
        }
        else if (msgType.contentEquals("FXTQJTJ")) { //区间统计
            ProcessFxtQjtj();
        }
        else if (msgType.contentEquals("ShowHideZs")) {
            ProcessShowHideZs(szParam);
        }
    }


    /**
     * Switches the analysis label to "日K" only when that name is in the label list and the switch
     * succeeds, and records the choice so later resets restore the same chart.
     */
    private void OpenHqFxtToRK() {
        if (mFxtLab != null) {
            if (mFxtLab.IsInNameList("日K")) {
                if (mFxtLab.SetCurMenuNameAndCallBack("日K")) {
                    tdxStaticClass.tdxLabelInfo rkLabelInfo = new tdxStaticClass.tdxLabelInfo(0, "FxNodes", "日K", false, false);
                    SetHqggFxChooseLabelInfo(rkLabelInfo);
                }
            }
        }
    }
    //处理区间统计按钮,切换到[日K分析图]
    private void ProcessFxtQjtj() {
        // Ignored while the page is not marked as showing, so a toolbar message cannot change the
        // chart of a hidden view.
        if (mbTdxGgViewActivityFlag) {
            // When the current analysis node is not a chart view, it first switches to daily K so
            // the range statistics have a K line to act on.
            if (!mobileFxt.IsShowFxt(mCurFxNodeAction))
                OpenHqFxtToRK();
            if (mHqfxtArea != null) {
                mHqfxtArea.SetShowFxtQjtj(true);
            }
            else {
                tdxAppFuncs.getInstance().ToastTs("请在K线界面使用该功能");
            }
        }
    }

    //处理[区间统计按钮显示]
    private void ProcessFxtQjtjShowState(String szAction) {
        // Turns off range statistics only when the analysis action really changes; the same
        // action, or a null on either side, keeps the current state.
        if (mCurFxNodeAction != null && szAction != null && !mCurFxNodeAction.contentEquals(szAction)) {
            if (mHqfxtArea != null)
                mHqfxtArea.SetShowFxtQjtj(false);
        }
    }

    /**
     * A parameter that does not parse as JSON hides the index panel instead of failing; a valid
     * object opens the entry given by "index", which defaults to 0.
     */
    private void ProcessShowHideZs(String szParam) {
        if (szParam != null && mZsToolView != null) {
            JSONObject jsObjZsInfo = null;
            try {
                jsObjZsInfo = new JSONObject(szParam);
            } catch (Exception e) {}

            if (jsObjZsInfo != null)
                mZsToolView.ProcessZsClick(jsObjZsInfo.optInt("index", 0), jsObjZsInfo);
            else
                mZsToolView.HideZsToolView();
        }
    }

    //处理FXTCMFB按钮
    private void ProcessFxtCmfb() {
        if (mbTdxGgViewActivityFlag) {
            if (!mobileFxt.IsShowFxt(mCurFxNodeAction))
                OpenHqFxtToRK();
            if (mHqfxtArea != null) {
                mHqfxtArea.SetShowFxtCmfb(true);
            }
            else {
                tdxAppFuncs.getInstance().ToastTs("请在K线界面使用该功能");
            }
        }
    }

    /**
     * Bottom space kept free for the index bar and toolbar; in OEM mode it is always 0. Example:
     * with the index bar shown and a toolbar present, the result is 50 + HQGG_TOOLBAR_HEIGHT.
     */
    private int GetScrollBottomMargin() {
        int nBottomMargin = 0;
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            return nBottomMargin;
        }

        if (mbShowZsBar)
            nBottomMargin += HQGG_ZSBAR_HEIGHT;
        if (IsHasHqggToolBar()) {
            nBottomMargin += HQGG_TOOLBAR_HEIGHT;
        }
        return nBottomMargin;
    }

    /**
     * Child views are added to mlayout in a fixed top-to-bottom order: top area, settings hint,
     * extension buttons, optional notice bar, extra area, then the zones. Changing the order of
     * the addView calls changes the screen order.
     */
    private void initLayout(Context context) {
        // The top area uses the normal height unless OEM mode is on or the USEZSHQGGMODE setting
        // is non-zero, in which case the index-mode height is used.
        if (!tdxAppFuncs.getInstance().IsOemMode()
            && tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0) ==0) {
            mLP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_RCTOP_HEIGHT);
        }
        else {
            mLP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_ZSRCTOP_HEIGHT);
        }
        //添加顶部布局
        mTopLayout = new LinearLayout(context);
        mTopLayout.setOrientation(LinearLayout.VERTICAL);
        mTopLayout.setId(View.generateViewId());
        mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
        mlayout.addView(mTopLayout, mLP_TopLayout);

        //添加更多配置信息提示层
        mlP_MorePzxxHint = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mCtrlMorePzxxHint = new tdxZdyTextView(context);
        mCtrlMorePzxxHint.SetCommboxFlag(true);
        DrawMorePzxxHint(mCtrlMorePzxxHint);
        mlayout.addView(mCtrlMorePzxxHint, mlP_MorePzxxHint);
        //添加扩展按键区
        mGGExBarInfoLayout = new LinearLayout(context);
        mGGExBarInfoLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet("GGAH", "BackColor"));
        mlayout.addView(mGGExBarInfoLayout);
        //添加公告滚动提示条
        if (tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGDSTX", 0) == 1) {
            mGgTipBar = new mobileGgTipBar(context);
            mGgTipBar.InitView();
            LinearLayout.LayoutParams LP_GgTip = new LinearLayout.LayoutParams(-1, tdxAppFuncs.getInstance().GetValueByVRate(35));
            mlayout.addView(mGgTipBar.GetShowView(), LP_GgTip);
        }

        //添加扩展区域
        mLP_ExtraView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // The extra area also starts at height 0; its layout params are kept in a field so its
        // height can be changed later.
        mlayout.addView(mExtraLayout, mLP_ExtraView);

        //添加右侧区块区域
        for (int i = 0; i < UIHQGG_RCNUM; i++) {
            mRcZoneArray[i] = new ViewRcZone(context);
            if (i == 0) {
                LinearLayout.LayoutParams LP_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HQGG_RCGGFX_HEIGHT);
                mlayout.addView(mRcZoneArray[i].GetShowView(), LP_A);
                //添加港股延时文本
                LinearLayout.LayoutParams LP_HkYsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0 * tdxAppFuncs.getInstance().GetHRate()));
                mHkYsTextView.SetCommboxFlag(true);
                mHkYsTextView.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("TxtColor")); //设置默认字体颜色
                mHkYsTextView.setGravity(Gravity.CENTER);
                mHkYsTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(33));
                mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
                mHkYsTextView.setVisibility(View.GONE);
                mlayout.addView(mHkYsTextView, LP_HkYsLayout);
            } else {
                LinearLayout.LayoutParams LP_RC = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mlayout.addView(mRcZoneArray[i].GetShowView(), LP_B);
            }
        }
        initControl(context);

        //创建指数条
        if (mbShowZsBar) {
            // The height of the opened popup includes the bar itself, so the panel area gets
            // nZsPopHeight minus HQGG_ZSBAR_HEIGHT.
            final int nZsPopHeight = tdxAppFuncs.getInstance().GetValueByVRate(242);
            mZsToolView = new UIZsToolAreaV3(mHandler, context, !mbNewBottomToolStyle);
            mZsToolView.SetID(View.generateViewId());
            mZsToolView.SetZsBarHeight(HQGG_ZSBAR_HEIGHT, nZsPopHeight - HQGG_ZSBAR_HEIGHT);
            mZsToolView.SetOnZsBtnClickListener(new UIZsToolAreaV3.OnZsBtnClickListener() {
                @Override
                public void OnZsBtnClick(boolean bShowPop) {
                    if (bShowPop) { //点开
                        mLP_ZsBar.height = nZsPopHeight;
                        // In the new bottom style with mode 1, the opened bar fills the parent (-1
                        // is MATCH_PARENT) instead of using the fixed popup height.
                        if (mbNewBottomToolStyle && mZsToolNewStyle == 1)
                            mLP_ZsBar.height = -1;
                    }
                    else
                        mLP_ZsBar.height = HQGG_ZSBAR_HEIGHT;

                    mShowLayout.requestLayout();
                    if (mToolBarEx != null)
                        mToolBarEx.NotifyAllToolMsg("ShowHideZs", ""+bShowPop);
                }
            });
            mZsToolView.SetOnDataRefreshListener(new UIZsToolAreaV3.OnDataRefreshListener() {
                @Override
                public void OnDataRefresh(JSONObject zsInfo) {
                    if (mToolBarEx != null)
                        mToolBarEx.NotifyAllToolMsg("RefZsData", zsInfo == null? "" : zsInfo.toString());
                }
            });
            mZsToolView.SetOnTimerListener(new UIZsToolAreaV3.OnTimerListener() {
                @Override
                public void OnTimer(int nHqRefreshTime) {
                    // Timer ticks are forwarded only while the view is active.
                    if (mToolBarEx != null && mViewActivityFlag)
                        mToolBarEx.NotifyAllToolMsg("OnTimer", ""+nHqRefreshTime);
                }
            });
            //指数条 加指数按钮列表
            mShowLayout.addView(mZsToolView.GetShowView(), mLP_ZsBar);
        }
    }
    //绘制更多配置信息提示层
    private void DrawMorePzxxHint(final tdxZdyTextView zdyText) {
        if (zdyText != null) {
            zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {
                @Override
                public void OnDraw(Canvas canvas) {
                    // Sizes are read on every draw, so the icon follows the current view size.
                    // Example: with height 40 and nOff 5, the square icon is 30 wide and centred
                    // horizontally.
                    int nHeight = zdyText.getHeight();
                    int nWidth = zdyText.getWidth();
                    //画背景
                    Rect rcTemp = new Rect(0, 0, nWidth, nHeight);
                    Paint paintFlag = new Paint();
                    paintFlag.setAntiAlias(true);
                    paintFlag.setAlpha(0xff);
                    paintFlag.setStyle(Paint.Style.FILL);
                    paintFlag.setColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
                    canvas.drawRect(rcTemp, paintFlag);

                    Bitmap bitmap = null;
                    // Any mode other than 0 (collapsed, the default 1) shows the down arrow; 0
                    // shows the up arrow.
                    if (mPzxxContShortMode != 0)
                        bitmap = tdxAppFuncs.getInstance().GetCachePic("gg_pzxx_down");
                    else
                        bitmap = tdxAppFuncs.getInstance().GetCachePic("gg_pzxx_up");

                    int nOff = tdxAppFuncs.getInstance().GetValueByVRate(5);
                    int nBtnW = nHeight - (nOff*2);
                    Rect rcIcon = new Rect(nWidth / 2 - nBtnW / 2, nOff,
                            nWidth / 2 + nBtnW / 2, nHeight - nOff);
                    if (bitmap != null)
                        canvas.drawBitmap(bitmap, null, rcIcon, paintFlag);
                }
            });

            zdyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHqGg != null)
                        mHqGg.OnCtrlNotify(268488799, null);
                }
            });
        }
    }

    /**
     * Parameter 0 controls visibility (1 means shown) and parameter 1 sets the collapse mode. A
     * value that is not a number throws, and the catch then skips the remaining steps, so a bad
     * show flag also leaves the height unchanged.
     */
    private void SetMorePzxxHint(tdxParam param) {
        String szShow = param.getParamByNo(0);
        String szFlag = param.getParamByNo(1);
        int nShow = 0;
        try {
            if (szShow != null && !szShow.isEmpty())
                nShow = Integer.parseInt(szShow);

            if (szFlag != null && !szFlag.isEmpty()) {
                mPzxxContShortMode = Integer.parseInt(szFlag);
            }

            if (mCtrlMorePzxxHint != null)
                mCtrlMorePzxxHint.invalidate();

            if (mlP_MorePzxxHint != null) {
                if (nShow == 1)
                    mlP_MorePzxxHint.height = tdxAppFuncs.getInstance().GetValueByVRate(25);
                else
                    mlP_MorePzxxHint.height = 0;
            }
        } catch (Exception e) { }
    }

    /**
     * Returns the first exact match, or -1 when the list is null, empty or has no match. A null
     * entry in the list would throw.
     */
    private int GetDesIndex(ArrayList<String> theList, String strDes) {
        if (theList == null || theList.size() == 0) return -1;
        for (int i = 0; i < theList.size(); i++) {
            if (theList.get(i).equals(strDes)) return i;
        }
        return -1;
    }
    //从异动来源进入时,延迟切换到异动标签
    public  void AutoResetCwYdLab() {
        // Applies only when the page was entered from the "FROMYDLD" source and the "异动" menu
        // exists both in the config and in the first label list.
        if (mstrBeFrom != null  && mstrBeFrom.contentEquals("FROMYDLD") && mCwLab[0] != null && mBreedLabelCfg != null) {
            final tdxStaticClass.tdxLabelInfo labelGgyd = new tdxStaticClass.tdxLabelInfo(0, "Cw1Nodes", "异动", false, false);
            tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(labelGgyd.mszNodeName, labelGgyd.mszMenuName);
            if (theLbMenu != null && mCwLab[0].IsInNameList(labelGgyd.mszMenuName)) {
                // The switch is delayed by 850 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCwLab[0].SetCurMenuNameAndCallBack(labelGgyd.mszMenuName);
                    }
                }, 850);
            }
        }
    }

    //重置分析图按钮
    public void AutoResetFxtLab() {
        if (mFxtLab != null && mBreedLabelCfg != null) {
            tdxStaticClass.tdxLabelInfo fxChooseLabelInfo = GetCurFxChooseLabelInfo();
            // With no recorded choice, or one no longer in the config or the label list, the label
            // goes back to its initial state.
            if (fxChooseLabelInfo == null) {
                mFxtLab.initStat(true);
            }
            else {
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(fxChooseLabelInfo.mszNodeName, fxChooseLabelInfo.mszMenuName);
                if (theLbMenu != null) {
                    if (!ResetFxtLabFromPop(theLbMenu, fxChooseLabelInfo)) {
                        if (mFxtLab.IsInNameList(fxChooseLabelInfo.mszMenuName)) {
                            mFxtLab.SetCurMenuNameAndCallBack(fxChooseLabelInfo.mszMenuName);
                        }
                        else {
                            mFxtLab.initStat(true);
                        }
                    }
                }
                else
                    mFxtLab.initStat(true);
            }
        }
    }

    //标签来自弹出菜单时,在弹出菜单中选中并处理,已处理则返回true
    private boolean ResetFxtLabFromPop(tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu, tdxStaticClass.tdxLabelInfo fxChooseLabelInfo) {
        if (theLbMenu != null && fxChooseLabelInfo != null) {
            if (fxChooseLabelInfo.mbByPop && mBreedLabelCfg.mListNode != null) {
                // Only node 0's items with show type 2 count as popup entries.
                ArrayList<String> listPopMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameListByMenuShowType(2);//获取具体的Item
                if (listPopMenuName != null) {
                    String szFlagName =  mFxtLab.GetPopMenuFlagName();
                    int nIndex = GetDesIndex(listPopMenuName, fxChooseLabelInfo.mszMenuName);
                    if (-1 < nIndex) {
                        // Avoids calling the click handler again when the popup flag already names
                        // this menu, but still returns true so the caller does not reset the
                        // label.
                        if (!szFlagName.equals(fxChooseLabelInfo.mszMenuName)) {
                            mFxtLab.SetPopMenuFlagName(fxChooseLabelInfo.mszMenuName);
                            onProcessLBClick(fxChooseLabelInfo.mZoneNo, fxChooseLabelInfo.mszNodeName,
                                    theLbMenu, false);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }


    //非初始化时记录当前分析图标签信息
    private void SetFxChooseLabelInfo(int nNo, String szNodeName, String szMenuName,
                                      boolean bInit, boolean bPop) {
        // Selections made during initialisation are not recorded, so only user choices are
        // restored later.
        if (!bInit) {
            tdxStaticClass.tdxLabelInfo fxChooseLabelInfo = new tdxStaticClass.tdxLabelInfo(nNo, szNodeName, szMenuName, bInit, bPop);
            SetHqggFxChooseLabelInfo(fxChooseLabelInfo);
        }
    }
}
