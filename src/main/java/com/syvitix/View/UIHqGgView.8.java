package com.syvitix.View;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogViewV2.V2HqggMoreByWeb;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3KcbPhZstPop;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.CallBackEvent;
import com.syvitix.tdxZdyFrameTool.FenShiEventManager;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {
    private static tdxGgxxUtil mCurTdxGgxx;
    private tdxGgxxUtil mTdxGgxx = null;
    private CallBackEvent mEvent;
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private int UIHQGG_RCNUM = 5;
    protected ViewRcZone[] mRcZoneArray = null;
    private boolean mbOemGgViewActivityFlag = false;
    private boolean mbTdxGgViewActivityFlag = false;
    private JSONObject mOemZdyZsBarJsObj = null;

    private V3KcbPhZstPop mKcbPhZstPop = null;
    private V3HisFstCtrl mHistoryZst = null;
    private mobileHqGg mHqGg = null;
    private UIHqGgFstAreaView mHqfstArea = null;
    private UIHqGgDrFstAreaView mHqDrFstArea = null;
    private UIHqGgFxtAreaView mHqfxtArea = null;
    private HqBottomTool mToolBarEx = null;
    private UIZsToolAreaV3 mZsToolView = null;
    private tdxLabTextView mFxtLab = null;
    private tdxLabTextView[] mCwLab = null;
    private tdxWebView[] mTdxWebView = null;
    private HashMap<String, View> mMapZdyViews = null;
    private V3tdxGgJyToolbar mToolBarOld = null;
    private V2HqggMoreByWeb mPzMoreByWeb = null;
    private HashMap<String, Integer> mMapZdyViewsMenuName = null;
    private int HQGG_RCGGFX_HEIGHT = 0;
    private String mszHqySm = "";
    private boolean mbShowTopView = true;
    private tdxTextView mHkYsTextView = null;
    private String mCurViewPoint = "";

    private void SetOemZsTapArr(JSONArray jsZsTap, int nCurIndex) {
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ZDYZSBAR");
            theCallMsg.SetParam(jsZsTap);
            theCallMsg.SetParam(nCurIndex);
            if (mTdxGgxx != null) {
                theCallMsg.SetParam(mTdxGgxx.mszZqdm);
                theCallMsg.SetParam(mTdxGgxx.mSetCode);
            }
            mOemZdyZsBarJsObj = theCallMsg.GetMsgObj();
            if (mOemListener != null && mbOemGgViewActivityFlag) {
                mOemListener.onOemNotify(theCallMsg.GetMsgObj());
            }
        }
    }
    private void ResetSecondLab() {
    }
    @Override
    public void SetScrollInfo(long nInfoPtr, int nNo) {
        super.SetScrollInfo(nInfoPtr, nNo);
    }
    @Override
    public void SetScrollInfo(String szScrollDataInfo) {
        super.SetScrollInfo(szScrollDataInfo);
        mTdxGgxx = new tdxGgxxUtil(szScrollDataInfo);
        mstrBeFrom = mTdxGgxx.mszbFrom;
    }

    public void SetGgInfo(int nSetcode, String strCode, String strName) {
        mTdxGgxx = new tdxGgxxUtil();
        mTdxGgxx.mSetCode = nSetcode;
        mTdxGgxx.mszZqdm = strCode;
        mTdxGgxx.mszZqmc = strName;
    }
    @Override
    public int JsTpAns(int tdxWebId, String id, int nResult, String szName, String SzCont, String szCallback) {
        if (szCallback == null || szCallback.length() == 0 || SzCont == null) {
            return 0;
        }
        String szJsFunc = "javascript:" + szCallback + "('" + id + "','" + szName + "'," + nResult + ",'"
                + SzCont + "')";

        int nNo = tdxWebId - 8192;
        if ((nNo >= 0) && (nNo < (UIHQGG_RCNUM - 1)) && (mTdxWebView[nNo] != null)) {
            mTdxWebView[nNo].loadUrl(szJsFunc);
            mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCGGFX_HEIGHT);
        }
        return 0;
    }

    public void HqyDelaySm(int nDelayMin) {
        if (mTdxGgxx == null || mHkYsTextView == null) {
            return;
        }
        if (tdxStaticFuns.IsABStock(mTdxGgxx.mSetCode)) {
            mHkYsTextView.setText("");
            mHkYsTextView.setVisibility(View.GONE);
        } else {
            String szDes = "";
            if (mszHqySm != null && mszHqySm.length() > 0) {
                if (nDelayMin > 0 && nDelayMin < 1440) {
                    szDes = "(" + mszHqySm + ")";
                } else {
                    szDes = mszHqySm;
                }
            }

            if (nDelayMin > 0 && nDelayMin < 1440) {
                LinearLayout.LayoutParams LP_YsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (tdxAppFuncs.getInstance().GetHRate() * 28));
                mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("行情数据延时"
                        + nDelayMin + "分钟 " + szDes));
                mHkYsTextView.setLayoutParams(LP_YsLayout);
                mHkYsTextView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams LP_YsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ((int) (tdxAppFuncs.getInstance().GetHRate() * 28)));
                mHkYsTextView.setLayoutParams(LP_YsLayout);
                if (szDes.length() > 0) {
                    mHkYsTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szDes));
                    mHkYsTextView.setVisibility(View.VISIBLE);
                } else {
                    LP_YsLayout.height = 0;
                    mHkYsTextView.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void SetViewActivityFlag(boolean bflag) {
        super.SetViewActivityFlag(bflag);
        // 关闭Pop窗口
        if (mToolBarOld != null) {
            mToolBarOld.ClosePopWindow();
        }
        // 通知工具栏退出个股交易
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        mbOemGgViewActivityFlag = false;
        mbTdxGgViewActivityFlag = false;

        if (mZsToolView != null) {
            mZsToolView.tdxUnActivity();
        }
    }

    private void InvalidateByActivity() {
        if (mHqDrFstArea != null) {
            mHqDrFstArea.invalidateEx(0);
        }
        if (mHqfstArea != null) {
            mHqfstArea.invalidateEx(0);
        }
        if (mHqfxtArea != null) {
            mHqfxtArea.invalidateEx(0);
        }
    }
    private void FixZbDifference() {
        if (mHqfxtArea != null) {
            mHqfxtArea.FixZbDifference();
        }
        if (mHqDrFstArea != null) {
            mHqDrFstArea.FixZbDifference();
        }
        if (mHqfstArea != null) {
            mHqfstArea.FixZbDifference();
        }
    }
    private void CheckUserSet() {
        if (mHqfxtArea != null) {
            mHqfxtArea.CheckUserSet();
        }
        if (mHqfstArea != null) {
            mHqfstArea.CheckUserSet();
        }
        if (mHqDrFstArea != null) {
            mHqDrFstArea.CheckUserSet();
        }
    }
    private void CheckDjZqInfo() {
        if (mHqfxtArea != null) {
            mHqfxtArea.CheckDjZq();
        }
        if (mHqfstArea != null) {
            mHqfstArea.CheckDjZq();
        }
    }
    private void FixDrFstDayNum() {
        if(mHqDrFstArea != null) {
            mHqDrFstArea.FixDayNum();
        }

    }
    private void ProcessTapBSInfo(JSONObject theJsonObj) {
        if (theJsonObj == null) {
            return ;
        }
        if (tdxAppFuncs.getInstance().IsOemMode() && mOemListener != null) {
            mOemListener.onOemNotify(theJsonObj);
        }
        return ;
    }
    private void RefOemFxtZb() {
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            if (mHqfxtArea != null) {
                mHqfxtArea.ReCalcZb(0);
            }
        }
    }
    private void SetJyBSData(JSONObject theJsonObj) {
        if (mTdxGgxx == null) {
            return ;
        }
        boolean bSetZst = false;
        boolean bSetFxt = false;
        int nDate = 0;
        int nFxtLevle = 0;
        int nCccbxFlag = 0;
        int nJyBSTFlag = 0;
        if (theJsonObj != null) {
            try {
                JSONObject theJsonParam;
                String theParam = theJsonObj.optString("PARAM0");
                theJsonParam = new JSONObject(theParam);
                String szFrom = theJsonParam.optString("FROM", "");
                nDate = theJsonParam.optInt("DATE", 0);
                nFxtLevle = theJsonParam.optInt("LEVEL", 0);
                nCccbxFlag = theJsonParam.optInt("CCCBX", 0); // 0 不需要 1 需要
                nJyBSTFlag = theJsonParam.optInt("JYBST", 0); // 0 不需要 1 需要
                if (szFrom != null && szFrom.contentEquals("ZST")) { // date大于0是历史走势的数据
                    bSetZst = true;
                }
                if (szFrom != null && szFrom.contentEquals("FXT")) {
                    bSetFxt = true;
                }
            } catch (Exception e) {
            }
        } else {
            bSetZst = true;
            bSetFxt = true;
        }
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            if (bSetFxt) {
                if (mHqfxtArea != null) {
                    mHqfxtArea.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHqfxtArea.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetFxtJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                }
            }
            if (bSetZst && nDate <= 0) {
                if (mHqfstArea != null) {
                    mHqfstArea.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHqfstArea.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetFstJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, 0));
                }
            }
            else if (bSetZst && nDate > 0 ) { // 走势 历史走势
                if (mHistoryZst != null) {
                    mHistoryZst.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData()
                            .GetCccbxInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode));
                    mHistoryZst.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData()
                                    .GetFstJyBSTData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, nDate));
                }
            }
        } else {
            if (bSetFxt) {
                if (mHqfxtArea != null) {
                    ITdxGetJYBSInfoInterface jyBSInfoInterface
                            = tdxProcessHq.getInstance().GetJYBSInfoINterface();
                    if (jyBSInfoInterface != null) {
                        try {
                            JSONObject objStk = new JSONObject();
                            objStk.put("code", mTdxGgxx.mszZqdm);
                            objStk.put("setcode", mTdxGgxx.mSetCode);
                            objStk.put("level", nFxtLevle);
                            if (nCccbxFlag > 0) {
                                jyBSInfoInterface.GetCccbxByStkInfo(objStk,
                                        new ITdxGetJYBSInfoInterface.tdxGetCccbxListener() {
                                            @Override
                                            public void onGetCccbxData(JSONObject theData) {
                                                if (mHqfxtArea != null && theData != null) {
                                                    mHqfxtArea.SetJyCccbx(theData.toString());
                                                }
                                            }
                                        });
                            }
                            if (nJyBSTFlag > 0) {
                                jyBSInfoInterface.GetFxtBSDataByStkInfo(objStk,
                                        new ITdxGetJYBSInfoInterface.tdxGetFxtBSDataListener() {
                                            @Override
                                            public void onGetFxtBSData(JSONObject theData) {
                                                if (mHqfxtArea != null && theData != null) {
                                                    mHqfxtArea.SetJyBSTData(theData.toString());
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void tdxActivity() {
        iniViewtLater();
        super.tdxActivity();
        mbTdxGgViewActivityFlag = true;
        SetTdxHpClickHintFlag();
        AutoResetFxtLab();
        CheckUserSet();
        FixZbDifference();
        RefOemFxtZb();
        CheckDjZqInfo();
        FixDrFstDayNum();
        InvalidateByActivity();
        // 切换ZSTOOLBAR
        if (mZsToolView != null) {
            mZsToolView.tdxActivity(false);
        }
        if (mToolBarOld != null && mTdxGgxx != null) {
            mToolBarOld.SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
            mToolBarOld.ClosePopWindow();
        }
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
        if (GetUITopBar() != null && mTdxGgxx != null) {
            GetUITopBar().SetCurCode(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszZqmc);
        }
        if (mTdxGgxx != null) {
            mCurTdxGgxx.mSetCode = mTdxGgxx.mSetCode;
            mCurTdxGgxx.mszZqdm = mTdxGgxx.mszZqdm;
            mCurTdxGgxx.mszZqmc = mTdxGgxx.mszZqmc;
            tdxProcessHq.getInstance().AddZjllHqgg(mCurTdxGgxx.mszZqdm, mCurTdxGgxx.mSetCode);
        }

        if (mOemListener != null && mTdxGgxx != null && !mbOemGgViewActivityFlag) {
            mbOemGgViewActivityFlag = true;
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewactivity");
            theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
            theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
            if (mbShowTopView) {
                theCallBackMsg.SetParam(1);
            } else {
                theCallBackMsg.SetParam(0);
                mHqGg.SetForceAutoRefreshFlag(0);
            }
            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
            if (mOemZdyZsBarJsObj != null) {
                mOemListener.onOemNotify(mOemZdyZsBarJsObj);
            }
        }
        if (mTdxGgxx != null && mTdxGgxx.mSetCode >= 0) {
            for (int i = 0; i < UIHQGG_RCNUM - 1; i++) {
                if (i == 0) {
                    mCwLab[i].initStat(true);
                }
            }
        }

        FenShiEventManager eventManager = FenShiEventManager.getInstance();
        eventManager.sendBackEvent(mTdxGgxx.mszZqmc, new CallBackEvent() {
            @Override
            public void onEvent(String param) {
                String szNodeName = mBreedLabelCfg.mListNode.get(0).mstrNodeName;
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, param);
                if (theLbMenu.mShowType == 2) {
                    mFxtLab.SetPopMenuFlagName(theLbMenu.mstrMenuName);
                    onProcessLBClick(0, szNodeName, theLbMenu, false);
                } else {
                    mFxtLab.SetCurMenuNameAndCallBack(theLbMenu.mstrMenuName);
                }
            }
        });
        eventManager.setBreedCfg(mTdxGgxx.mszZqmc,mBreedLabelCfg);
    }

    private void fenshiCallBack(String param) {
        if (mEvent != null) {
            mEvent.onEvent(param);
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
        ColosShowCrossDate();
        //将刷新按钮动画关闭
        tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();

        if (mKcbPhZstPop != null) {
            mKcbPhZstPop.PopDismiss();
        }
        if (mToolBarOld != null) {
            mToolBarOld.ClosePopWindow();
        }

        if (mZsToolView != null) {
            mZsToolView.ExitView();
        }
        if (mToolBarEx != null) {
            mToolBarEx.onExit();
        }



        if(mPzMoreByWeb != null){
            mPzMoreByWeb.ExitView();
        }

        for (int i = 0; i < mRcZoneArray.length; i++) {
            if (mRcZoneArray[i] == null || mRcZoneArray[i].mLayout == null)
                continue;
            mRcZoneArray[i].mRcCont.removeAllViews();
        }

        //通知监听者销毁自定义节点视图
        if(mHqggZdyViewListener != null){
            tdxCallBackMsg theMsg = new tdxCallBackMsg("DELHQGGNODESVIEW");
            theMsg.SetParam(mCurViewPoint);
            for (Iterator<String> iter = mMapZdyViews.keySet().iterator();
                 iter.hasNext(); ) {
                String szOemAction = iter.next();
                View theZdyView = mMapZdyViews.get(szOemAction);
                if (theZdyView != null
                        && theZdyView.getParent() != null
                        && theZdyView.getParent() instanceof ViewGroup)
                {
                    ((ViewGroup)theZdyView.getParent()).removeAllViews();
                }
                mHqggZdyViewListener.tdxDesHqggNodeView(theZdyView, theMsg.GetMsgObj());
            }
        }
        if (mMapZdyViews != null) {
            mMapZdyViews.clear();
        }
        if (mMapZdyViewsMenuName != null) {
            mMapZdyViewsMenuName.clear();
        }
        for(int i = 0; i < UIHQGG_RCNUM - 1; i++) {
            if (mTdxWebView[i] != null) {
                mTdxWebView[i].destroy();
                mTdxWebView[i] = null;
            }
        }
        FenShiEventManager eventManager = FenShiEventManager.getInstance();
        eventManager.removeForwardEvent(mTdxGgxx.mszZqmc);
        eventManager.removeBreedCfg(mTdxGgxx.mszZqmc);
        eventManager.removeBackEvent(mTdxGgxx.mszZqmc);

        //退出当前页面 通知工具栏退出个股交易
        if (mToolBarEx != null) {
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade", "");
        }
        UnRegisterMsgListener();
    }
    @Override
    public void onProgressChanged(int nWebId, int newProgress) {

    }
    @Override
    public void LoadFinished(int nWebId) {

    }
    @Override
    public void beginLoadUrl(int nWebId) {

    }
    @Override
    public void onResetSize(int nWebId,float nHeight){
        if (mBreedLabelCfg.mbF10Mode) {
            return;
        }
        for (int i = 0; i < mTdxWebView.length; i++) {
            if (mTdxWebView[i] != null && mTdxWebView[i].getId() == nWebId) {
                if ((i+1 < mRcZoneArray.length) &&
                        mRcZoneArray[i + 1] != null && mRcZoneArray[i + 1].mRcCont != null) {
                    mRcZoneArray[i + 1].mRcCont.setMinimumHeight(tdxAppFuncs.getInstance().GetHeightByWebPX((int) nHeight));
                }
            }
        }
    }


}
