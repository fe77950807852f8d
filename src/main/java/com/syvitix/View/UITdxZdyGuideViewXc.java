/*
 * Builds a swipeable tab view whose pages come from the child items of the configured item info.
 * The order comes first from a saved JSON tab-edit list and then from the configured children,
 * grouped by the "HoldPlace" run parameter into head, middle and tail. Pages are created on demand
 * through the adapter listener, and each page's UIViewBase is cached by index so that a replaced
 * or finished page is exited. Lifecycle, refresh, notify and callback calls go to whichever page
 * the widget reports as current. The view subscribes to "ZDYTABEDIT" when built and unsubscribes
 * in ExitView; a matching edit reloads the tabs.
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
import com.syvitix.tdxMsgZx.tdxGuideViewExXC;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UITdxZdyGuideViewXc  extends UITdxZdyView implements IRegWebInterface {

    /**
     * Created in the constructor, so every later method can use it without a null check.
     */
    protected tdxGuideViewExXC mZdyGuideView = null;
    protected tdxItemInfo mGuideItemInfo;
    protected tdxItemInfo mFixBtnItemInfo;
    protected tdxItemInfo mMoreBtnItemInfo;
    protected ArrayList<tdxItemInfo> mShowItemList;
    tdxSharedReferences mSharedReference;
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
    /**
     * Index of the tab to show and load first; it is set by setBundleData and reset to 0 by
     * InitState.
     */
    protected int mCurNo = 0;
    /**
     * Stays true until the page at mCurNo is first created while this view is active; only that
     * creation gets an initial-load position.
     */
    protected boolean mbFirstRun = true;
    protected int mFirstItemNo = 0;
    protected String mFunId = "";

    /**
     * Keyed by page index, with the last UIViewBase created for that index; used to exit replaced
     * pages and every page in ExitView.
     */
    protected SparseArray<UIViewBase> mCahceViewBaseList = null;

    public UITdxZdyGuideViewXc(Context context) {
        super(context);
        mbManageChildViewAuto = false;
        mZdyGuideView = new tdxGuideViewExXC(mContext);
        mShowItemList =  new ArrayList<>();
        mSharedReference = new tdxSharedReferences(context);
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
        mCahceViewBaseList = new SparseArray<>();
        // Operations of this type arrive in onSendOper; ExitView removes the registration.
        tdxAppFuncs.getInstance().RegisterSubscribeObj(
                this,"ZDYTABEDIT","");
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        // Must run before the title loop below, because it fills mShowItemList and the more and
        // fix button infos that the following checks read.
        LoadZdyItemInfo();
        if(mGuideItemInfo != null) {
            //0 可以滑动
            //1 不可以滑动
            String szNoScroll = mGuideItemInfo.getRunParamValue("NoScroll");
            // Any non-empty value other than "0" turns swiping off, so "1" disables it while a
            // missing value or "0" keeps it on.
            if(szNoScroll != null && !szNoScroll.isEmpty()
                    && !szNoScroll.equals("0")) {
                mZdyGuideView.setCanTouchScroll(false);
            }
        }

        // With neither button configured the widget has no button; with a fix button it switches
        // to fix-button mode with that title. The more-button text is set separately, so
        // configuring both gives fix mode plus the more text.
        if(mMoreBtnItemInfo == null
          && mFixBtnItemInfo == null) {
            mZdyGuideView.SetNoMoreBtn();
        }else if(mFixBtnItemInfo != null) {
            mZdyGuideView.SetFixBtnType();
            mZdyGuideView.SetFixBtnText(mFixBtnItemInfo.mstrTitle);
        }

        if(mMoreBtnItemInfo != null) {
            mZdyGuideView.SetMoreBtnText(mMoreBtnItemInfo.mstrTitle);
        }

        mZdyGuideView.SetOwner(this);
        mZdyGuideView.SetTdxGuideViewAdpterListener(
                new tdxGuideViewExXC.tdxGuideViewAdpterListener() {
            @Override
            public int onGetItemPosition(Object obj) {
                return 0;
            }

            @Override
            public View onInstantiateItem(int nNo) {
                return OnCreateViewPagerItem(nNo,null);
            }

            @Override
            public void onDestroyItem(Object obj) {
                DestroyViewPagerItem(obj);
            }

            @Override
            public void onStart(View theView) {

            }

            @Override
            public void onPause(View theView) {

            }

            @Override
            public void onScollChanged(int curNo) {
                OnGuideScrollChanged(curNo);
            }
        });
        SetShowView(mZdyGuideView.GetShowView());
        // Both title lists are cleared before being refilled, so calling InitView again does not
        // duplicate the tabs.
        mZdyGuideView.CleanGdTitleList();
        mZdyGuideView.CleanDynTitleList();
        if (mShowItemList != null && mShowItemList.size() != 0) {
            for (int i = 0; i < mShowItemList.size(); i++) {
                mZdyGuideView.AddGdTitle(
                        mShowItemList.get(i).mstrTitle);
                mZdyGuideView.AddGdTitleImage(
                        mShowItemList.get(i).mstrImage);
            }
        }
        // A non-zero start index is applied before the data-set notification; index 0 is left to
        // the widget's own starting position.
        if (mCurNo != 0) {
            mZdyGuideView.SetCurrentItem(mCurNo);
        }
        mZdyGuideView.NotifyDataSetChanged();
        return mZdyGuideView.GetShowView();
    }

    @Override
    public void InitState() {
        super.InitState();
        // Going back to the first tab and re-arming mbFirstRun lets the next active creation of
        // page 0 get its initial load again.
        mCurNo = 0;
        mZdyGuideView.SetCurrentItem(mCurNo);
        mbFirstRun = true;
    }

    @Override
    public void ResetColorSet() {
        super.ResetColorSet();
        mZdyGuideView.ResetColorSet();
    }

    /**
     * Returns the page view for index no. initLoadpos stays -1 except on the first creation of the
     * current tab while the view is active. For example, with mCurNo 2, the first call for no 2
     * passes 2 and clears mbFirstRun, and every later call passes -1.
     */
    protected View OnCreateViewPagerItem(int no, Bundle theDefaultData) {
        int initLoadpos = -1;
        if(mViewActivityFlag) {
            if(no == mCurNo && mbFirstRun) {
                mbFirstRun = false;
                initLoadpos = mCurNo;
            }
        }
        View theView =  CreateZdyView(this, mContext, mGuideItemInfo, mShowItemList, no, initLoadpos,theDefaultData);
        if(theView !=null) {
            Object aViewBase = theView.getTag();
            if(aViewBase instanceof UIViewBase) {
                // If a different view base was cached for this index, it is exited before being
                // replaced. Resident views get vitualExitView and all others get ExitView.
                UIViewBase theOldViewBase = mCahceViewBaseList.get(no);
                if(theOldViewBase != null
                        && !theOldViewBase.equals(aViewBase)) {
                    //自动创建的界面要自动销毁
                    if(tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theOldViewBase)) {
                        theOldViewBase.vitualExitView();
                    }
                    else {
                        theOldViewBase.ExitView();
                    }
                }
                mCahceViewBaseList.put(no,(UIViewBase)aViewBase);
            }
        }
        return theView;
    }

    protected void OnGuideScrollChanged(int No) {
        // The page the widget still reports as current is deactivated before the page at No is
        // activated, so two pages are never active at once from this path.
        UIViewBase theViewBaseOldld = mZdyGuideView.GetCurViewBase();
        if(theViewBaseOldld != null)
            theViewBaseOldld.tdxUnActivity();
        UIViewBase theUiViewBase = mZdyGuideView.GetViewBase(No);
        if(theUiViewBase != null) {
            theUiViewBase.tdxActivity();

            // Tells the OEM listener about the switch with a "TABCHANGED" message whose parameter
            // is the new page's item ID.
            if(mOemListener != null) {
                tdxItemInfo theItem = theUiViewBase.GetBaseItemInfo();
                if(theItem != null) {
                    tdxCallBackMsg theCallBackMsg  =
                            new tdxCallBackMsg("TABCHANGED");
                    theCallBackMsg.SetParam(theItem.mstrID);
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }
            }
        }
    }

    /**
     * Rebuilds mShowItemList as head items, then middle items, then tail items. Saved order goes
     * first and configured children are added after it when missing. For example, with children A
     * (HoldPlace -1), B, C and D (HoldPlace 1), and a saved list of C and B both with HideFlag 0,
     * the result is A, C, B, D.
     */
    protected void LoadZdyItemInfo() {
        mShowItemList.removeAll(mShowItemList);
        mGuideItemInfo = mTdxBaseItemInfo;
        if (mGuideItemInfo == null || mGuideItemInfo.mChildList == null || mGuideItemInfo.mChildList.size() == 0)
            return;
        String szMoreBtnID = mGuideItemInfo.getRunParamValue("MoreID");
        if(szMoreBtnID != null && !szMoreBtnID.isEmpty()) {
            mMoreBtnItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreBtnID);
        }

        String szFixBtnID = mGuideItemInfo.getRunParamValue("FixID");
        if(szFixBtnID != null && !szFixBtnID.isEmpty()) {
            mFixBtnItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szFixBtnID);
        }

        ArrayList<tdxItemInfo> mHeadItemList = new ArrayList<>();
        ArrayList<tdxItemInfo> mTailItemList = new ArrayList<>();
        ArrayList<tdxItemInfo> mContItemList = new ArrayList<>();
        tdxItemInfo theChildItem;
        // The saved value is a JSON array of objects with "ID" and "HideFlag", stored under this
        // item's tab-edit ID.
        String szJsonInfo = mSharedReference.getStringValue(
                mGuideItemInfo.GetTabEditID());
        if (szJsonInfo != null && !szJsonInfo.isEmpty()) {
            try {
                JSONArray theJsonArray = new JSONArray(szJsonInfo);
                int nNum = theJsonArray.length();
                for(int i = 0; i < nNum; i++)
                {
                    JSONObject theJson = theJsonArray.getJSONObject(i);
                    String szID = theJson.optString("ID");
                    // optInt gives 0 when the key is missing, so an entry without "HideFlag"
                    // counts as shown.
                    int nHideFlag = theJson.optInt("HideFlag");
                    tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                    theChildItem =
                            tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                    if(theChildItem != null) {
                        theChildItem.SetHideFlag(nHideFlag);
                        //判断是否在头部固定的
                        if (theChildItem.getRunParamValue("HoldPlace").equals("-1")) {
                            mHeadItemList.add(theChildItem);
                        //判断是否在尾部固定的
                        } else if (theChildItem.getRunParamValue("HoldPlace").equals("1")) {
                            mTailItemList.add(theChildItem);
                        //其它不隐藏的
                        } else if(nHideFlag == 0){
                            mContItemList.add(theChildItem);
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON, the entries read before the error stay, and the configuration
                // pass below still runs.
                e.printStackTrace();
            }
        }
        {
            // The contains checks skip items already placed by the saved order, so the saved order
            // wins and any new configured children are appended within their group.
            int nTotalNum = mGuideItemInfo.mChildList.size();
            for(int i = 0; i < nTotalNum; i++) {
                theChildItem = mGuideItemInfo.mChildList.get(i);
                // 判断是否在头部固定的
                if (theChildItem.getRunParamValue("HoldPlace").equals("-1")) {
                    if (!mHeadItemList.contains(theChildItem)) {
                        mHeadItemList.add(theChildItem);
                    }
                }// 判断是否在尾部固定的
                else if (theChildItem.getRunParamValue("HoldPlace")
                        .equals("1")) {
                    if (!mTailItemList.contains(theChildItem)) {
                        mTailItemList.add(theChildItem);
                    }
                }
                // 其它
                else {
                    if(!theChildItem.IsHideItem()) {
                        if (!mContItemList.contains(theChildItem)) {
                            mContItemList.add(theChildItem);
                        }
                    }
                }
            }
            mShowItemList.addAll(mHeadItemList);
            mShowItemList.addAll(mContItemList);
            mShowItemList.addAll(mTailItemList);
            // The more-button item acts as a button, so it is not shown as a tab.
            if(mMoreBtnItemInfo != null)
                mShowItemList.remove(mMoreBtnItemInfo);
        }
    }

    @Override
    public int onNotify(int msgid, tdxParam param, long nCtrlPtr) {
        int nDlgID;
        Message msg;
        switch (msgid) {
            case HandleMessage.TDXMSG_TDXGUIDEVIEWCHG:
                break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: {
                try {
                    // Parameter 0 is the button ID. ID 1 posts an open-view request for the
                    // "DYHTX" item through mHandler, and other IDs go to the current page. A parse
                    // failure is swallowed, so the message then only reaches the base class.
                    nDlgID = Integer.parseInt(param.getParamByNo(0));
                    switch (nDlgID){
                        case 1:
                            Bundle data = new Bundle();
                            data.putString("tdxItemInfo", "DYHTX");
                            msg = new Message();
                            msg.what = HandleMessage.TDXMSG_OPENVIEW;
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDYTX;
                            msg.arg2 = 2;
                            msg.setData(data);
                            mHandler.sendMessage(msg);
                            break;
                        default:
                            UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
                            if (theViewBase != null) {
                                theViewBase.onNotify(msgid, param, nCtrlPtr);
                            }
                            break;
                    }
                } catch (Exception e) {
                }
                break;
            }
            case HandleMessage.TDXMSG_MSGMORECLICK: {
                // Runs the more item's configured click action, and with a fix button also moves
                // to the last tab.
                if(mMoreBtnItemInfo != null)
                    theZdyListViewClickProcess.onClickZdyListItem(mMoreBtnItemInfo);
                if(mFixBtnItemInfo != null) {

                    mZdyGuideView.SetCurrentItem(mShowItemList.size() - 1);
                }
                break;
            }
            default: {
                UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
                if (theViewBase != null) {
                    theViewBase.onNotify(msgid, param, nCtrlPtr);
                }
                break;
            }
        }
        return super.onNotify(msgid, param, nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        // Returns 1 only when the current page reports that it handled the message; otherwise it
        // returns 0, including when there is no current page.
        int nRet = 0;
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            int nDealRet = theViewBase.OnParentNotify(msg);
            if(nDealRet == 1)
                nRet = 1;
        }
        return nRet;
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            theViewBase.onHqRefresh();
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            theViewBase.tdxActivity();
        }
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            theViewBase.tdxReActivity();
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            theViewBase.tdxUnActivity();
        }
    }

    @Override
    public int SendCallBackMsg(JSONObject msg) {
        // The current page sees the callback first, but the return value always comes from the
        // base class.
        UIViewBase theViewBase = mZdyGuideView.GetCurViewBase();
        if(theViewBase != null) {
            {
                theViewBase.SendCallBackMsg(msg);
            }
        }
        return super.SendCallBackMsg(msg);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // Unsubscribes before the cached pages are exited, so a late tab-edit operation does not
        // reload a closing view.
        tdxAppFuncs.getInstance().UnRegisterSubscribeObj
                (this, "ZDYTABEDIT");
        mZdyGuideView.CleanFragment();
        if(mCahceViewBaseList != null) {
           // Every cached page is exited, resident views only virtually, so that pages the widget
           // has already dropped are released too.
           for(int nIndex = 0; nIndex < mCahceViewBaseList.size(); nIndex++) {
                UIViewBase theViewBase = mCahceViewBaseList.valueAt(nIndex);
                if(theViewBase!=null){
                    if(tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theViewBase)) {
                        theViewBase.vitualExitView();
                    }
                    else {
                        theViewBase.ExitView();
                    }
                }
            }
        }
    }

    @Override
    public void setBundleData(Bundle data) {
        // "TabFirstNo" sets the start tab when it parses as an int, and bad text keeps the earlier
        // value. "InitItemID" then overrides it with the position of the matching ID in the
        // configured child list.
        super.setBundleData(data);
        if(data != null) {
            String strFirstItemNo = data.getString("TabFirstNo");
            if(strFirstItemNo != null && !strFirstItemNo.isEmpty()) {
                try {
                    mCurNo = Integer.parseInt(strFirstItemNo);
                }catch (Exception e) {

                }
            }
            // Copied after parsing, so a failed parse leaves mFirstItemNo equal to the previous
            // mCurNo.
            mFirstItemNo = mCurNo;

            mFunId = data.getString("Funid");

            if (data.containsKey("InitItemID")) {
                String szInitItemID = data.getString("InitItemID");
                if (!TextUtils.isEmpty(szInitItemID)
                        && mTdxBaseItemInfo != null
                        && mTdxBaseItemInfo.mChildList != null) {
                    for (int i = 0; i < mTdxBaseItemInfo.mChildList.size(); i++) {
                        if (TextUtils.equals(mTdxBaseItemInfo.mChildList.get(i).mstrID, szInitItemID)) {
                            mCurNo = i;
                            mFirstItemNo = i;
                            break;
                        }
                    }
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
        // Reacts only when the operation is "ZDYTABEDIT" and its parameter equals this view's
        // tab-edit ID. It then reloads the item list, rebuilds the title text, notifies the widget
        // and moves to the last tab.
        if(!TextUtils.isEmpty(strOperType) && TextUtils.equals(strOperType, "ZDYTABEDIT")){
            String aid = mGuideItemInfo.GetTabEditID();
            if(TextUtils.equals(aid, strParam)) {
                LoadZdyItemInfo();
                mZdyGuideView.CleanGdTitleList();
                mZdyGuideView.CleanDynTitleList();
                if (mShowItemList != null && mShowItemList.size() != 0) {
                    for (int i = 0; i < mShowItemList.size(); i++) {
                        mZdyGuideView.AddGdTitle(
                                mShowItemList.get(i).mstrTitle);
                    }
                }
                mZdyGuideView.NotifyDataSetChanged();
                mZdyGuideView.SetCurrentItem(mShowItemList.size() - 1);
            }
        }
    }
}
