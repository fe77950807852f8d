package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.syvitix.hqControl.mobieAHInfoBar;
import com.syvitix.hqControl.mobieQQInfoBar;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {
    private int UIHQGG_RCNUM = 5;
    //当前UI是否定制要关闭topview
    private boolean mbShowTopView = true;
    //是否展示指数行走
    private boolean mbShowZsBar = true;
    private int mHqggPzxxMode = 0;
    protected LinearLayout mTopLayout = null;
    protected LinearLayout mGGExBarInfoLayout = null;
    protected ViewRcZone[] mRcZoneArray = null;
    private mobileHqGg mHqGg = null;
    private tdxLabTextView mFxtLab = null;
    private tdxLabTextView[] mCwLab = null;
    private tdxWebView[] mTdxWebView = null;
    private mobieAHInfoBar mAHInfoBar = null;
    private mobieQQInfoBar mQQInfoBar = null;
    //用来计算PopwindowHeight
    private int HQGG_ZSBAR_HEIGHT = 50;

    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private RelativeLayout.LayoutParams mLP_GgToolbar;
    private tdxGgxxUtil mTdxGgxx;
    public RelativeLayout.LayoutParams mLP_TopCont = null;
    private HashMap<String, tdxLabTextView> mMapLBInfo;

    private boolean mbFromWeb = false; //是否是从网页里请求数据
    private String mszSetCode = ""; //品种编码
    private String mszCode = ""; //品种代码
    private String mszHz = ""; //品种后缀
    private String mszName = ""; //品种名称

    protected void initControl(Context context) {
        // 记录一下品种
        if (mbFromWeb) {
            // When the view is opened from a web page, the market, code, suffix and name are
            // passed up as four string params (type 3) before any control is built.
            tdxParam aParam = new tdxParam();
            aParam.setTdxParam(0, 3, mszSetCode);
            aParam.setTdxParam(1, 3, mszCode);
            aParam.setTdxParam(2, 3, mszHz);
            aParam.setTdxParam(3, 3, mszName);
            //发送请求
            OnViewNotify(3, aParam);
        }
        //初始化各个控件
        mFxtLab = new tdxLabTextView(context, this);
        mFxtLab.SetBackgroundColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor"));
        mFxtLab.SetLbTxtColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor_Sel"),
                tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor"));
        mFxtLab.SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel",
                "gg_lab_right");
        //查询分析图表label名字
        ArrayList<String> theListFxtMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameList(1);
        ArrayList<String> theListFxtMenuAction = mBreedLabelCfg.mListNode.get(0).GetItemMenuActionList(1);
        // 将主图菜单设置给主图label
        mFxtLab.SetMenuNameList(theListFxtMenuName);
        //图表label弹出菜单标识
        mFxtLab.SetPopMenuFlagNo(GetDesIndex(theListFxtMenuAction, "LAB_POPMENU"));
        // Label views are indexed by node name, so a node name used twice would leave only the
        // last view reachable.
        mMapLBInfo.put(mBreedLabelCfg.mListNode.get(0).mstrNodeName, mFxtLab);
        //初始化标签
        mFxtLab.InitView(mHandler, context);
        mFxtLab.SetNodeName(mBreedLabelCfg.mListNode.get(0).mstrNodeName);
        //标签点击接口
        mFxtLab.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
            @Override
            public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                if (theLbMenu != null) {
                    // The chart label click handler does four things in order: it records the
                    // choice, refreshes the zone, tells the time-sharing callback, and scrolls the
                    // zone back to the top. Unknown menu names are ignored.
                    SetFxChooseLabelInfo(nNo, szNodeName, szMenuName, bInit, false);
                    //刷新相应的试图
                    onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                    fenshiCallBack(szMenuName);
                    if (mRcZoneArray[nNo] != null) {
                        mRcZoneArray[nNo].onScrollToTop();
                    }
                }
            }
            @Override
            public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                return null;
            }

            @Override
            public void onPopMenuClick() {
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("Action", "LAB_POPMENU");
                    theJsonParam.put("Webpage", "");
                    theJsonParam.put("OemAction", "");
                    tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("HQGGCLICK", "行情个股点击", "", tdxKEY.KEY_XWTJ_CMD, "", theJsonParam.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //获取弹出标签的名字
                ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(0).GetItemMenuNameListByMenuShowType(2);
                if (theListMenuName == null || theListMenuName.size() == 0) {
                    return;
                }

                // The popup may span the chart area plus the toolbar, and also the index bar when
                // that bar is shown, so its height budget tracks what is actually on screen.
                int nPopHeight = GetFxAreaHeight() + mLP_GgToolbar.height;
                if (mbShowZsBar) {
                    nPopHeight += HQGG_ZSBAR_HEIGHT;
                }
                
                // Each popup row gets an equal share of the available height, minus a 3-unit
                // margin, but never more than 55 units. For example, with an available height of
                // 400, a margin of 3, a cap of 55 and 4 items, the share is 397 / 4 = 99, so each
                // row is 55. With 10 items it is 39. The list was checked non-empty above, so the
                // division never sees zero.
                int nItemHeight = MIN((nPopHeight - tdxAppFuncs.getInstance().GetValueByVRate(3.0F)) / theListMenuName.size(), tdxAppFuncs.getInstance().GetValueByVRate(55.0F));

                tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, nItemHeight, false);
                popupWindow.SetMenuNameList(theListMenuName);
                popupWindow.SetNodeName(mBreedLabelCfg.mListNode.get(0).mstrNodeName);
                popupWindow.setWidth((int) (tdxAppFuncs.getInstance().GetWidth() * 0.25));
                // The window is sized to the rows it holds plus a small 5-unit padding, not to the
                // full budget, so short menus stay compact.
                popupWindow.setHeight(theListMenuName.size() * nItemHeight + tdxAppFuncs.getInstance().GetValueByVRate(5.0F));
                // The x offset of one full screen width pushes the dropdown toward the right edge.
                // Android clamps a popup that would run off screen.
                popupWindow.showAsDropDown(mFxtLab.GetShowView(), tdxAppFuncs.getInstance().GetWidth(), 0);
                popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }

                    @Override
                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        if (theLbMenu != null) {
                            // A choice made from the popup is flagged as coming from the popup
                            // menu and is never an initial selection. The chart label also shows
                            // its name as the current pop flag.
                            SetFxChooseLabelInfo(nNo, szNodeName, szMenuName, false, true);
                            mFxtLab.SetPopMenuFlagName(szMenuName);
                            //刷新相应的试图
                            onProcessLBClick(nNo, szNodeName, theLbMenu, false);
                            fenshiCallBack(szMenuName);
                            if (mRcZoneArray[nNo] != null) {
                                mRcZoneArray[nNo].onScrollToTop();
                            }
                        }
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
        //初始化标签
        if (mBreedLabelCfg != null) {
            // The first label node belongs to the chart label, so the remaining UIHQGG_RCNUM - 1
            // zones use nodes 1 through UIHQGG_RCNUM - 1. The config must hold at least
            // UIHQGG_RCNUM nodes, and mCwLab and mRcZoneArray must already be sized to match.
            // Otherwise get(i + 1) or the array index throws.
            for (int i = 0; i < UIHQGG_RCNUM - 1; i++) {
                mCwLab[i] = new tdxLabTextView(context, this);
                mCwLab[i].SetBackgroundColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor"));
                mCwLab[i].SetLbTxtColor(tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor_Sel"),
                        tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor"));
                mCwLab[i].SetLbImg("gg_lab_left", "gg_lab_sel", "gg_lab_unsel",
                        "gg_lab_right");
                //获取Item列表
                ArrayList<String> theListMenuName = mBreedLabelCfg.mListNode.get(i + 1).GetItemMenuNameList(1);
                mMapLBInfo.put(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName, mCwLab[i]);
                mCwLab[i].SetMenuNameList(theListMenuName);
                //初始化标签
                mCwLab[i].InitView(mHandler, context);
                mCwLab[i].SetZoneNo(i);
                mCwLab[i].SetNodeName(mBreedLabelCfg.mListNode.get(i + 1).mstrNodeName);
                //设置标签配置
                mCwLab[i].SetBreedLabelCfg(mBreedLabelCfg);
                mCwLab[i].SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
                    @Override
                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        //如果点击的label存在
                        if (theLbMenu != null) {
                            //刷新相应的试图
                            onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                            //如果不是初始化标签，就去发送请求
                            if (!bInit) {
                                String szWebpage = theLbMenu.mstrWebPage;
                                String szOemAction = theLbMenu.mstrOemAction;
                                //如果存在对应的webview，那么我们就去发送请求
                                if (szOemAction == null && szWebpage != null && mTdxWebView[nNo] != null) {
                                    mTdxWebView[nNo].ForceCreateWebView();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPopMenuClick() {

                    }

                    @Override
                    public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                        tdxBreedLabelUtil.tdxBreedLabelNodes theLbNodes = mBreedLabelCfg.GetLbNodes(szNodeName);
                        View theView = null;
                        if (theLbMenu != null && theLbNodes != null) {
                            tdxLabTextView theLabTextView = null;
                            // A secondary menu lab is built only when the caller has no cached
                            // view. Its creation also registers it in mMapLBInfo under the menu
                            // name, so a repeated menu name replaces the earlier entry.
                            if (theCacheView == null) {
                                //创建二级菜单
                                theLabTextView = new tdxLabTextView(mContext, UIHqGgView.this);
                                theLabTextView.SetSecMenuFlag();
                                ArrayList<String> theListSecMenuName = theLbMenu.GetItemMenuNameList(1);
                                mMapLBInfo.put(theLbMenu.mstrMenuName, theLabTextView);
                                theLabTextView.SetMenuNameList(theListSecMenuName);
                                //初始化标签
                                theLabTextView.InitView(mHandler, mContext);
                                theLabTextView.SetZoneNo(nNo);
                                theLabTextView.SetNodeName(theLbNodes.mstrNodeName);
                                theLabTextView.SetTdxLabTextClickListener(new tdxLabTextView.tdxLabTextClickListener() {
                                    @Override
                                    public void onLabTextClick(int nNo, String szNodeName, String szMenuName, boolean bInit) {
                                        tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
                                        //如果点击的label存在
                                        if (theLbMenu != null) {
                                            //刷新相应的试图
                                            onProcessLBClick(nNo, szNodeName, theLbMenu, bInit);
                                            //如果不是初始化标签，就去发送请求
                                            if (!bInit) {
                                                String szWebpage = theLbMenu.mstrWebPage;
                                                String szOemAction = theLbMenu.mstrOemAction;
                                                //如果存在对应的webview，那么我们就去发送请求
                                                if (szOemAction == null && szWebpage != null && mTdxWebView[nNo] != null) {
                                                    mTdxWebView[nNo].ForceCreateWebView();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPopMenuClick() {

                                    }

                                    @Override
                                    public View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
                                        return null;
                                    }
                                });
                                theCacheView = theLabTextView.GetShowView();
                            }
                            if (theCacheView != null) {
                                // 将二级菜单创建到topview上
                                mRcZoneArray[nNo + 1].mRcSubTop.removeAllViews();
                                mRcZoneArray[nNo + 1].mRcSubTop.addView(theCacheView, mLP_TopCont);
                                mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.VISIBLE);
                                // theLabTextView is only set when the view was built on this call.
                                // When a cached view is passed in, it stays null here and this
                                // line would throw.
                                if (mBreedLabelCfg.mbF10Mode) {
                                    theLabTextView.initStat(true);
                                } else {
                                    theLabTextView.initStat();
                                }
                            } else {
                                //隐藏二级菜单
                                mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.GONE);
                            }
                            theView = theCacheView;
                        } else {
                            //隐藏二级菜单
                            mRcZoneArray[nNo + 1].mRcSubTop.setVisibility(View.GONE);
                        }
                        return theView;
                    }
                });
                //存在二级菜单
                if (theListMenuName.size() > 1) {
                    mRcZoneArray[i + 1].AddTopView(mCwLab[i].GetShowView(), mLP_TopCont);
                } else {
                    mRcZoneArray[i + 1].SetTopVisibility(View.GONE);
                }
            }
            //第一个模块要添加主图label
            mRcZoneArray[0].AddTopView(mFxtLab.GetShowView(), mLP_TopCont);

            LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            //开启行情个股页面
            if (!tdxAppFuncs.getInstance().IsOemMode() && tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0) == 0) {
                if (mHqggPzxxMode == 1) {
                    mHqGg = new mobileHqGg(context, "CMobilePzxxV2");
                } else {
                    mHqGg = new mobileHqGg(context);
                }
                mHqGg.InitControl(mViewType + 4101, nNativeViewPtr, mHandler, context, this);
                mHqGg.setId(View.generateViewId());
                mHqGg.setLayoutParams(LP);
                mTopLayout.addView(mHqGg);
                //根据个股类型添加信息栏
                if (mTdxGgxx == null || !tdxStaticFuns.IsQQStockDomain(mTdxGgxx.mSetCode)) {//非QQ股票域
                    mAHInfoBar = new mobieAHInfoBar(context);
                    mAHInfoBar.InitControl(mViewType + 4106, nNativeViewPtr, mHandler, context, this);
                    // The info bars start at height 0, so they take no space until their own code
                    // resizes them.
                    LinearLayout.LayoutParams LP_AHInfoBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    mAHInfoBar.setId(View.generateViewId());
                    mAHInfoBar.setLayoutParams(LP_AHInfoBar);
                    if (mTdxGgxx != null) {
                        mAHInfoBar.SetCopperStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
                    }
                    mGGExBarInfoLayout.addView(mAHInfoBar);
                } else {//QQ股票域，显示QQ信息栏
                    mQQInfoBar = new mobieQQInfoBar(context);
                    mQQInfoBar.InitControl(mViewType + 4107, nNativeViewPtr, mHandler, context, this);
                    LinearLayout.LayoutParams LP_QQInfoBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    mQQInfoBar.setId(View.generateViewId());
                    mQQInfoBar.setLayoutParams(LP_QQInfoBar);
                    mGGExBarInfoLayout.addView(mQQInfoBar);
                    ShowQQInfoBar();
                }
            } else {
                mHqGg = new mobileHqGg(context, "CMobilePzxxZsEx");
                mHqGg.InitControl(mViewType + 4101, nNativeViewPtr, mHandler, context, this);
                mHqGg.setId(View.generateViewId());
                mHqGg.setLayoutParams(LP);
                mTopLayout.addView(mHqGg);
            }
            // 向mHQGG发送命令，初始化个股行情
            int nMsgId = 0;
            tdxParam param = null;
            if (mTdxGgxx != null) {
                nMsgId = 268488757;
                param = new tdxParam();
                param.setTdxParam(0, 3, "" + mTdxGgxx.mszZqdm);
                param.setTdxParam(1, 3, "" + mTdxGgxx.mszZqmc);
                param.setTdxParam(2, 0, "" + mTdxGgxx.mSetCode);
            }
            //发送消息初始化个股数据
            if (param != null) {
                if (mHqGg != null) {
                    mHqGg.OnCtrlNotify(nMsgId, param);
                }
                OnViewNotify(nMsgId, param);
            }
            //重置分析图表
            AutoResetFxtLab();
            //重置财务要点
            AutoResetCwYdLab();
        }
    }

    @Override
    public int SetTopbarText() {
        // 监听是否需要定制头文件
        if (!mbShowTopView) {
            // When the top view is turned off for this screen, the custom top bar result replaces
            // the default one.
            return ResetUITopBar();
        }
        return super.SetTopbarText();
    }

    @Override
    public void setBundleData(Bundle data) {
        if (data != null) {

            // The "fromweb" bundle key uses param1 to param3 and name, while "fromwebv2" uses the
            // ZQ* keys. The second is read only when the first is false. In both cases the stock
            // info is rebuilt from the strings.
            mbFromWeb = data.getBoolean("fromweb");
            if (mbFromWeb) {
                mszSetCode = data.getString("param1");
                mszCode = data.getString("param2");
                mszHz = data.getString("param3");
                mszName = data.getString("name");
                //重新定义个股
                mTdxGgxx = new tdxGgxxUtil();
                try {
                    // A market code that is missing or not numeric falls back to 0 rather than
                    // failing the view.
                    mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
                } catch (Exception e) {
                    mTdxGgxx.mSetCode = 0;
                }
                mTdxGgxx.mszZqdm = mszCode;
                mTdxGgxx.mszZqmc = mszName;
            } else {
                mbFromWeb = data.getBoolean("fromwebv2");
                if (mbFromWeb) {
                    mszSetCode = data.getString("ZQSETCODE");
                    mszCode = data.getString("ZQCODE");
                    mszHz = data.getString("param3");
                    mszName = data.getString("ZQNAME");
                    //重新定义个股
                    mTdxGgxx = new tdxGgxxUtil();
                    try {
                        mTdxGgxx.mSetCode = Integer.parseInt(mszSetCode);
                    } catch (Exception e) {
                        mTdxGgxx.mSetCode = 0;
                    }
                    mTdxGgxx.mszZqdm = mszCode;
                    mTdxGgxx.mszZqmc = mszName;
                }
            }
        }
    }

    //打开资讯空间
    private void OpneZxCont(tdxParam param) {
        // This method acts only on exactly two integer params (type 0): a parent pointer and a
        // selected index. Anything else is ignored. Non-numeric text would still throw from
        // parseInt.
        if (param != null && param.getParamNum() == 2) {
            if (param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0) {
                int nPtr = Integer.parseInt(param.getParamByNo(0));
                int nSelNo = Integer.parseInt(param.getParamByNo(1));

                // The request goes through mHandler as a message, so the content view is opened on
                // the handler's thread and not inside this call.
                Message msg = new Message();
                msg.what = 1342177281;
                msg.arg1 = 788856832;

                msg.arg2 = 2;

                Bundle aData = new Bundle();
                aData.putInt("parantPtr", nPtr);
                aData.putInt("selno", nSelNo);
                msg.setData(aData);
                mHandler.sendMessage(msg);
            }
        }
    }
}
