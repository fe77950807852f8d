/*
 * Shows a row of configured tabs, each backed by a child UIViewBase page inside a tdxGuideViewEx
 * pager, and passes lifecycle calls and messages on to whichever page is current. setBundleData
 * has to run first: it stores the launch bundle and the starting tab index. InitView then builds
 * the tab list in LoadZdyItemInfo, applies any requested tab ID in ResetFirstItemNo, hooks up the
 * pager's adapter callbacks and fills in the titles. Pages are built lazily in
 * OnCreateViewPagerItem and cached by index in mCahceViewBaseList, so replaced pages and, later,
 * all remaining pages can be exited. mCurNo and mbFirstRun are shared by setBundleData, scroll
 * changes and page creation to decide which newly built page is told it is the current one.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UITdxZdyGuideView extends UITdxZdyView implements IRegWebInterface {

    /**
     * Pager and tab strip that owns the pages; most lifecycle and message calls are forwarded to
     * the page it reports as current.
     */
    protected tdxGuideViewEx mZdyGuideView = null;
    /**
     * Visible tabs in display order: head items, then normal items, then tail items. An index into
     * this list is the page number used everywhere else in the class.
     */
    protected ArrayList<tdxItemInfo> mShowItemList;
    /**
     * Page index to show. It is set from the "TabFirstNo" bundle entry, from a matching
     * "InitItemID", or by a scroll to a page that has not been built yet.
     */
    protected int mCurNo = 0;
    /**
     * Stays true until the page at mCurNo is created while this view is active; only that creation
     * passes the page its own index as nCurrentNo.
     */
    protected boolean mbFirstRun = true;
    protected int mFirstItemNo = 0;
    protected String mFunId = "";
    /**
     * Items for the fixed button and the more button, looked up from the "FixID" and "MoreID" run
     * parameters of the guide item.
     */
    protected tdxItemInfo mFixBtnItemInfo;
    protected tdxItemInfo mMoreBtnItemInfo;
    protected tdxItemInfo mGuideItemInfo;
    /**
     * Launch bundle as passed to setBundleData. Each page gets its own copy, and ResetFirstItemNo
     * reads and then removes its "InitItemID" key.
     */
    protected Bundle mInitBundleData;
    tdxSharedReferences mSharedReference;
    /**
     * Child pages keyed by page number. Entries are added or replaced in OnCreateViewPagerItem and
     * exited in ExitView.
     */
    protected SparseArray<UIViewBase> mCahceViewBaseList = null;
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;



    public UITdxZdyGuideView(Context context) {
        super(context);
        mbManageChildViewAuto = false;
        mZdyGuideView = new tdxGuideViewEx(mContext);
        mShowItemList = new ArrayList<>();
        mSharedReference = new tdxSharedReferences(context);
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        // Subscribes to tab-edit notifications, which arrive through onSendOper and are
        // unsubscribed in ExitView.
        mCahceViewBaseList = new SparseArray<>();

        //注册系统消息通知接收
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "ZDYTABEDIT", "");
    }

    //初始化界面
    @Override
    public View InitView(Handler aHandler, Context aContext) {
        super.InitView(aHandler, aContext);
        //根据“HIDEZHTINFO”注册资金账号登录/退出通知
        if (mTdxBaseItemInfo != null && mTdxBaseItemInfo.FindChildItemNo("SC_HGT") != -1
                && tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEZHTINFO", 0) == 1) {
            // Account login and exit notifications are subscribed only when the configuration has
            // an "SC_HGT" child and HIDEZHTINFO is 1. ExitView unsubscribes based on HIDEZHTINFO
            // alone.
            tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitAllZJZH", "");
            tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxLoginZJZH", "");
            tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "TdxExitZJZH", "");
        }
        //加载自定义选项卡动态配置
        LoadZdyItemInfo();
        //初始化指定ID的选项卡
        ResetFirstItemNo();
        //选项卡属性配置
        if (mGuideItemInfo != null) {
            // Any non-empty value other than "0" disables touch scrolling, so both "1" and "true"
            // turn it off.
            String szString = mGuideItemInfo.getRunParamValue("NoScroll");
            if (szString != null && !szString.isEmpty() && !szString.equals("0")) {
                mZdyGuideView.setCanTouchScroll(false);
            }
            if (mGuideItemInfo.getRunParamValue("UseColorDomain").equals("1")) {
                mZdyGuideView.SetUseColorDomain(mGuideItemInfo.mColorDomain, mGuideItemInfo.mSizeDomain);
            }
            if (mGuideItemInfo.getRunParamValue("GMGFlag").equals("1")) {
                mZdyGuideView.setGMGFlag(true);
            }
        }
        //设置 更多 相关
        if (mMoreBtnItemInfo == null && mFixBtnItemInfo == null) {
            // With neither button configured, no more button is shown. A fixed button sets the
            // fixed type and text, and the more button's text is still set below if MoreID is also
            // present.
            mZdyGuideView.SetNoMoreBtn();
        } else if (mFixBtnItemInfo != null) {
            mZdyGuideView.SetFixBtnType();
            mZdyGuideView.SetFixBtnText(mFixBtnItemInfo.mstrTitle);
        }

        if (mMoreBtnItemInfo != null) {
            mZdyGuideView.SetMoreBtnText(mMoreBtnItemInfo.mstrTitle);
        }
        mZdyGuideView.SetOwner(this);
        //TdxGuideView滑动监听器
        mZdyGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener() {
            //创建一个滑动项
            @Override
            public View onInstantiateItem(int nNo) {
                Bundle theBundle = null;
                if (mInitBundleData!=null) {
                    // Each page receives its own copy, so keys a page adds to its bundle do not
                    // reach mInitBundleData.
                    theBundle = new Bundle(mInitBundleData);
                }
                return OnCreateViewPagerItem(nNo, theBundle);
            }
            //销毁一个滑动项
            @Override
            public void onDestroyItem(Object theView) {
                // Exits or releases the page's view when the pager drops it.
                DestroyViewPagerItem(theView);//必须实现否者mView无法释放
            }
            //由tdxGuideView调用 准备开始显示
            @Override
            public void onStart(View theView) {
            }
            //由tdxGuideView调用 停止显示
            @Override
            public void onPause(View theView) {
            }
            //滚动事件
            @Override
            public void onScollChanged(int nNo) {
                //滚动切换事件
                OnGuideScrollChanged(nNo);
            }

            @Override
            public int onGetItemPosition(Object object) {
                return 0;
            }
        });


        // The pager's root view becomes this view's displayed content and is also what InitView
        // returns.
        SetShowView(mZdyGuideView.GetShowView());
        // Both title lists are cleared before refilling so that a repeated init does not duplicate
        // titles. onSendOper rebuilds them the same way.
        mZdyGuideView.CleanGdTitleList();
        mZdyGuideView.CleanDynTitleList();

        if (mShowItemList != null && mShowItemList.size() != 0) {
            for (int i = 0; i < mShowItemList.size(); i++) {
                mZdyGuideView.AddGdTitle(mShowItemList.get(i).mstrTitle);
                mZdyGuideView.AddGdTitleImage(mShowItemList.get(i).mstrImage);
            }
        }
        //初始化指定选项卡
        if (mCurNo != 0) {
            // The call is skipped when mCurNo is 0.
            mZdyGuideView.SetCurrentItem(mCurNo);
        }
        mZdyGuideView.NotifyDataSetChanged();
        return mZdyGuideView.GetShowView();
    }


    /**
     * Returns to page 0 unless a stored "InitItemID" names another tab. Setting mbFirstRun again
     * lets the start page be marked current when it is next created.
     */
    public void InitState() {
        super.InitState();
        mCurNo = 0;
        ResetFirstItemNo();
        mZdyGuideView.SetCurrentItem(mCurNo);
        mbFirstRun = true;
        mZdyGuideView.NotifyDataSetChanged();
    }


    public void ResetColorSet() {
        super.ResetColorSet();
        mZdyGuideView.ResetColorSet();
    }

    //首次创建一个滑动项
    protected View OnCreateViewPagerItem(int nNo, Bundle theDefaultData) {
        // nCurrentNo stays -1 unless this is the first creation of page mCurNo while the view is
        // active. Example: with mCurNo 2, the pager may build pages 1, 2 and 3, but only page 2
        // gets nCurrentNo 2, and a later rebuild of page 2 gets -1 because mbFirstRun is now
        // false.
        int nCurrentNo = -1;
        if (mViewActivityFlag && nNo == mCurNo && mbFirstRun) {
            mbFirstRun = false;
            nCurrentNo = mCurNo;
        }
        //构建控件View
        View theView = CreateZdyView(this, mContext, mGuideItemInfo, mShowItemList, nNo, nCurrentNo, theDefaultData);
        if (theView != null) {
            Object aViewBase = theView.getTag();
            if (aViewBase instanceof UIViewBase) {
                // A tab whose "NoSetTitle" is "1" tells its page not to set the phone top bar
                // text.
                if (TextUtils.equals(mShowItemList.get(nNo).getRunParamValue("NoSetTitle"),"1")){
                    ((UIViewBase) aViewBase).SetNotSetPhoneTopBarTxtFlag();
                }
                UIViewBase theOldViewBase = mCahceViewBaseList.get(nNo);
                // If this index was rebuilt as a different object, the old page is exited before
                // the cache is overwritten, so each index holds at most one live page. Resident
                // views get vitualExitView and all others get ExitView.
                if (theOldViewBase != null && !theOldViewBase.equals(aViewBase)) {
                    //释放被替换的旧View
                    if (tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theOldViewBase)) {
                        theOldViewBase.vitualExitView();
                    } else {
                        theOldViewBase.ExitView();
                    }
                }
                mCahceViewBaseList.put(nNo, (UIViewBase) aViewBase);
            }
        }
        return theView;
    }

    //滚动切换事件
    protected void OnGuideScrollChanged(int nNo) {
        // The page the pager still reports as current is deactivated before the new page is
        // activated, so only one page is active at a time.
        UIViewBase theViewBaseOldld = mZdyGuideView.GetCurViewBase();
        if (theViewBaseOldld != null)
            theViewBaseOldld.tdxUnActivity();
        UIViewBase theUiViewBase = mZdyGuideView.GetViewBase(nNo);
        if (theUiViewBase != null) {
            theUiViewBase.ResetFirstActivityFlag();
            theUiViewBase.tdxActivity();
            //TODO tab界面切换时发送通知消息
            if (mOemListener != null) {
                tdxItemInfo theItem = theUiViewBase.GetBaseItemInfo();
                if (theItem != null) {
                    // Tells the OEM listener which tab became visible, identified by the tab
                    // item's ID.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("TABCHANGED");
                    theCallBackMsg.SetParam(theItem.mstrID);
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }
            }
        } else {
            // The target page does not exist yet, so it is remembered. When OnCreateViewPagerItem
            // later builds page nNo, that page receives its index as nCurrentNo.
            mbFirstRun = true;
            mCurNo = nNo;
        }
    }

    /**
     * 加载动态自定义选项卡
     */
    protected void LoadZdyItemInfo() {
        // Empties the list before rebuilding. mMoreBtnItemInfo and mFixBtnItemInfo are only
        // assigned when their IDs are present, so on a reload without those IDs the earlier values
        // remain.
        mShowItemList.removeAll(mShowItemList);
        mGuideItemInfo = mTdxBaseItemInfo;

        if (mGuideItemInfo != null && mGuideItemInfo.mChildList != null && mGuideItemInfo.mChildList.size() != 0) {
            //下面对动态的选项卡展示做处理
            //-1定位在第一个的选项卡
            //1：定位在最后的界面部分
            //0: 正常的位置
            ArrayList<tdxItemInfo> mHeadItemList = new ArrayList<tdxItemInfo>();
            ArrayList<tdxItemInfo> mTailItemList = new ArrayList<tdxItemInfo>();
            ArrayList<tdxItemInfo> mContItemList = new ArrayList<tdxItemInfo>();
            String szMoreBtnID = mGuideItemInfo.getRunParamValue("MoreID");
            if (szMoreBtnID != null && !szMoreBtnID.isEmpty())
                mMoreBtnItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreBtnID);
            String szFixBtnID = mGuideItemInfo.getRunParamValue("FixID");
            if (szFixBtnID != null && !szFixBtnID.isEmpty())
                mFixBtnItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szFixBtnID);

            int nNum;
            int i;
            // 获取上次保存的选项卡配置
            String szJsonInfo = mSharedReference.getStringValue(mGuideItemInfo.GetTabEditID());
            if (szJsonInfo != null && !szJsonInfo.isEmpty()) {
                try {
                    JSONArray theJsonArray = new JSONArray(szJsonInfo);
                    nNum = theJsonArray.length();
                    for (i = 0; i < nNum; i++) {
                        JSONObject theJson = theJsonArray.getJSONObject(i);
                        int nHideFlag;

                        String szID = theJson.optString("ID");
                        nHideFlag = theJson.optInt("HideFlag");
                        tdxItemInfo theItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                        theItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                        if (theItem != null) {
                            theItem.SetHideFlag(nHideFlag);
                            if (theItem.getRunParamValue("HoldPlace").equals("-1")) {
                                mHeadItemList.add(theItem);
                            } else if (theItem.getRunParamValue("HoldPlace").equals("1")) {
                                mTailItemList.add(theItem);
                            } else if (nHideFlag == 0) {
                                mContItemList.add(theItem);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If the JSON is malformed, items parsed before the error stay in place and
                    // the configuration pass below supplies the rest.
                    e.printStackTrace();
                }
            }

            // Configuration children not already placed are added after the saved ones, and normal
            // children are added only when they are not hidden. Example: children A, B, C and a
            // saved layout [C:0, A:0] give C, A, and then B is appended if it is not hidden.
            nNum = mGuideItemInfo.mChildList.size();
            tdxItemInfo theItem;
            for (i = 0; i < nNum; i++) {
                theItem = mGuideItemInfo.mChildList.get(i);

                if (theItem.getRunParamValue("HoldPlace").equals("-1") && !mHeadItemList.contains(theItem)) {
                    mHeadItemList.add(theItem);
                } else if (theItem.getRunParamValue("HoldPlace").equals("1") && !mTailItemList.contains(theItem)) {
                    mTailItemList.add(theItem);
                } else if (!theItem.IsHideItem() && !mContItemList.contains(theItem)) {
                    mContItemList.add(theItem);
                }
            }

            // The final order is head items, then normal items, then tail items.
            mShowItemList.addAll(mHeadItemList);
            mShowItemList.addAll(mContItemList);
            mShowItemList.addAll(mTailItemList);
            if (mMoreBtnItemInfo != null) {
                // The more button's item is taken out of the tabs so that it appears only as the
                // button.
                mShowItemList.remove(mMoreBtnItemInfo);
            }
        }
    }



    @Override
    public int onNotify(int nMsgID, tdxParam Param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_MSGMORECLICK: {
                // The more click opens the more item through the list click handler. With a fixed
                // button, it also jumps to the last tab.
                if (mMoreBtnItemInfo != null) {
                    theZdyListViewClickProcess.onClickZdyListItem(mMoreBtnItemInfo);
                }
                if (mFixBtnItemInfo != null) {
                    mZdyGuideView.SetCurrentItem(mShowItemList.size() - 1);
                }
                break;
            }
            case HandleMessage.TDXMSG_TDXGUIDEVIEWCHG:
                break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: {
                try {
                    // The first parameter is read as a button number. A non-numeric value throws,
                    // the exception is swallowed, and nothing happens.
                    int nID = Integer.parseInt(Param.getParamByNo(0));
                    switch (nID) {
                        case 1:
                            Bundle bundle = new Bundle();
                            // Button 1 opens the UIVIEW_VIEW_YHTDYTX view with item "DYHTX". Every
                            // other button number is handed on to the current page.
                            bundle.putString("tdxItemInfo", "DYHTX");
                            Message msgFirst = new Message();
                            msgFirst.what = HandleMessage.TDXMSG_OPENVIEW;
                            msgFirst.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDYTX;
                            msgFirst.arg2 = 2;
                            msgFirst.setData(bundle);
                            mHandler.sendMessage(msgFirst);
                            break;
                        default:
                            UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
                            if (theViewBase != null) {
                                theViewBase.onNotify(nMsgID, Param, nCtrlPtr);
                            }
                            break;
                    }
                } catch (Exception e) {
                }
                break;
            }
            case HandleMessage.TDXMSG_RESETGUIDEVIEWINITITEM: {
                //记录初始显示的选项卡ID
                String szItemID = Param.getParamByNo(0);
                // Stores the tab ID to use the next time ResetFirstItemNo runs, for example from
                // InitState. Nothing is stored if there is no launch bundle.
                if (!TextUtils.isEmpty(szItemID) && mInitBundleData != null){
                    mInitBundleData.putString("InitItemID",szItemID);
                }
                break;
            }
            //必须添加 通知透传到当前选项卡中
            default: {
                // Any other message is passed on to the current page. Every case then falls
                // through to super.onNotify, whose result is returned.
                UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
                if (theViewBase != null) {
                    theViewBase.onNotify(nMsgID, Param, nCtrlPtr);
                }
                break;
            }
        }
        return super.onNotify(nMsgID, Param, nCtrlPtr);
    }



    @Override
    protected int onCallBackMsgNotify(JSONObject jsonObj) {
        String szMsgType = jsonObj.optString("MSGTYPE");
        if (TextUtils.isEmpty(szMsgType)) {
            return -1;
        }
        //处理消息类型:
        if (TextUtils.equals(szMsgType, "SetSCSelTab")) {
            // "SetSCSelTab" selects the first tab whose ID equals PARAM0. An unknown ID changes
            // nothing, and an empty ID returns 0 without calling super.
            String szSelItemID = jsonObj.optString("PARAM0");
            if (TextUtils.isEmpty(szSelItemID)) {
                return 0;
            }
            if (mShowItemList != null && mShowItemList.size() > 0) {
                for (int i = 0; i < mShowItemList.size(); i++) {
                    if (TextUtils.equals(mShowItemList.get(i).mstrID, szSelItemID)) {
                        mZdyGuideView.SetCurrentItem(i);
                        break;
                    }
                }
            }
        }

        return super.onCallBackMsgNotify(jsonObj);
    }

    @Override
    public int OnParentNotify(Message mess) {
        // Returns 1 only when the current page handles the message; otherwise 0. The superclass is
        // not consulted.
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            if (theViewBase.OnParentNotify(mess) == 1) {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            theViewBase.onHqRefresh();
        }
    }


    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // Activation, reactivation and deactivation reach only the current page, never the other
        // cached pages.
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            theViewBase.tdxActivity();
        }
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            theViewBase.tdxReActivity();
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            theViewBase.tdxUnActivity();
        }
    }

    @Override
    public int SendCallBackMsg(JSONObject anParam) {
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if (theViewBase != null) {
            // The current page's result is ignored; only the superclass result is returned.
            theViewBase.SendCallBackMsg(anParam);
        }
        return super.SendCallBackMsg(anParam);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "ZDYTABEDIT");
        // Each cached page is exited: resident views through vitualExitView, the others through
        // ExitView.
        mZdyGuideView.CleanFragment();
        //---->释放所有View
        if (mCahceViewBaseList != null) {
            for (int i = 0; i < mCahceViewBaseList.size(); i++) {
                UIViewBase theViewBase = mCahceViewBaseList.valueAt(i);
                if (theViewBase != null) {
                    if (tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theViewBase)) {
                        theViewBase.vitualExitView();
                    } else {
                        theViewBase.ExitView();
                    }
                }
            }
        }
        //根据“HIDEZHTINFO”注销资金账号登录/退出通知
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEZHTINFO", 0) == 1) {
            // Unsubscription depends only on HIDEZHTINFO, unlike the subscription in InitView.
            tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitAllZJZH");
            tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxLoginZJZH");
            tdxAppFuncs.getInstance().UnRegisterSubscribeObj(this, "TdxExitZJZH");
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        // The bundle is kept by reference, so later edits such as "InitItemID" are made on this
        // same object.
        mInitBundleData = data;
        if (data != null) {

            String strFirstItemNo = data.getString("TabFirstNo");

            if (strFirstItemNo != null && !strFirstItemNo.isEmpty()) {
                try {
                    // "TabFirstNo" such as "2" selects page 2. A non-numeric value leaves mCurNo
                    // unchanged, and mFirstItemNo copies mCurNo in both cases.
                    mCurNo = Integer.parseInt(strFirstItemNo);
                } catch (Exception e) {
                }
            }
            mFirstItemNo = mCurNo;
            mFunId = data.getString("Funid");
        }

    }

    /**
     * 重置当前显示的选项卡页
     */
    protected void ResetFirstItemNo(){
        // Reads mInitBundleData without a null check, so setBundleData must have supplied a bundle
        // first. A matching "InitItemID" overrides "TabFirstNo", and removing it makes it apply
        // only once.
        if (mInitBundleData.containsKey("InitItemID")) {
            //1.判断是否记录了选项卡的ID
            String szInitItemID = mInitBundleData.getString("InitItemID");
            if (!TextUtils.isEmpty(szInitItemID) && mShowItemList != null && mShowItemList.size() > 0) {
                for (int i = 0; i < mShowItemList.size(); i++) {
                    if (TextUtils.equals(mShowItemList.get(i).mstrID, szInitItemID)) {
                        mCurNo = i;
                        mFirstItemNo = i;
                        break;
                    }
                }
            }
        }
        //移除初始化参数
        mInitBundleData.remove("InitItemID");
    }

    @Override
    public void ResetFirstActivityFlag() {
        // Resets the first-activation flag on every cached page, not only the current one.
        super.ResetFirstActivityFlag();
        if (mCahceViewBaseList != null) {
            for (int i = 0; i < mCahceViewBaseList.size(); i++) {
                UIViewBase theViewBase = mCahceViewBaseList.valueAt(i);
                if (theViewBase != null) {
                    theViewBase.ResetFirstActivityFlag();
                }
            }
        }
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (!TextUtils.isEmpty(strOperType)){
            //处理 自定义选项卡编辑时的通知
            switch (strOperType){
                case "ZDYTABEDIT":
                    // Acts only when the edit concerns this guide's tab set. It reloads the tab
                    // list and rebuilds the titles without images, then jumps to the last tab.
                    if(TextUtils.equals(mGuideItemInfo.GetTabEditID(),strParam)){
                        //1.自定义tab发生 变化
                        LoadZdyItemInfo();
                        mZdyGuideView.CleanGdTitleList();
                        mZdyGuideView.CleanDynTitleList();
                        if (mShowItemList != null && mShowItemList.size() != 0) {
                            for (int i = 0; i < mShowItemList.size(); i++) {
                                mZdyGuideView.AddGdTitle(mShowItemList.get(i).mstrTitle);
                            }
                        }
                        mZdyGuideView.NotifyDataSetChanged();
                        //TODO 默认切换到最后一个选项卡展示
                        mZdyGuideView.SetCurrentItem(mShowItemList.size()-1);
                    }
                default:
                    break;
            }
            //资金账号登录/退出通知
            switch (strOperType){
                case "TdxExitAllZJZH":
                case "TdxLoginZJZH":
                case "TdxExitZJZH":
                    // After an account login or exit, the pager is refreshed. 500 ms later the
                    // view is activated again, but only if it has not exited and is still active.
                    mZdyGuideView.NotifyDataSetChanged();
                    //延迟后重新激活当前界面
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mbViewExitFlag && mViewActivityFlag) {
                                tdxActivity();
                            }
                        }
                    }, 500);
                    break;
            }
        }
    }

}
