/*
 * Builds a tab-paged editor with one page per self-selected stock group, using the group list from
 * tdxProcessHq. LoadZdyItemInfo rebuilds the tab item list and records the index of the currently
 * selected group. OnCreateViewPagerItem builds an edit view for each page and activates only the
 * current group's page, once. It also exits any instance cached earlier at the same position. A
 * "tdxZxgFzInfoChanged" message rebuilds the items and the tab titles, and ExitView drops that
 * subscription.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyGuideView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机自选股编辑
 */
public class UITdxZdyGuideView_ZxgEdit extends UITdxZdyGuideView implements IRegWebInterface {

    public UITdxZdyGuideView_ZxgEdit(Context context) {
        super(context);
        mPhoneTopbarType = 16;
        if(tdxFrameCfgV3.getInstance()!=null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXGEDIT");
        }
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxZxgFzInfoChanged", "");
        //tab菜单长度
        mZdyGuideView.GetTabPageIndicator().SetZdyTabBtnMaxWidth(tdxAppFuncs.getInstance().GetValueByVRate(160.0f));
    }

    @Override
    protected void LoadZdyItemInfo() {
        tdxItemInfo theItemInfo;
        // The list is cleared even when GetAllZxgFzInfo returns null, which leaves no tabs.
        mShowItemList.clear();
        //获取所有的自选分组信息
        JSONArray theZxgFxInfoJsonArray = tdxProcessHq.getInstance().GetAllZxgFzInfo(false);
        if (theZxgFxInfoJsonArray != null) {
            int nNum = theZxgFxInfoJsonArray.length();
            // Re-arming this flag lets OnCreateViewPagerItem activate the current page once more
            // after each reload.
            mbFirstRun = true;

            for (int i = 0; i < nNum; i++) {
                try {
                    JSONObject theFzInfo = theZxgFxInfoJsonArray.getJSONObject(i);
                    theItemInfo = new tdxItemInfo();
                    theItemInfo.mstrID = theFzInfo.getString("GroupName");
                    theItemInfo.mstrTitle = theFzInfo.getString("Name");

                    // The group whose real file ID is "zxg" always gets the fixed title, whatever
                    // its Name field says.
                    if (TextUtils.equals(tdxProcessHq.GetZxgRealFileGroupID(theItemInfo.mstrID), "zxg")) {
                        theItemInfo.mstrTitle = "我的自选";
                    }
                    //默认展示的自选分组

                    String s = tdxProcessHq.GetZxgRealFileGroupID(theItemInfo.mstrID);
                    // The return value is discarded. The comparison on the next line reads
                    // tdxProcessHq.GroupInfo.mszGroupID right after this call. If no group
                    // matches, mCurNo keeps its earlier value.
                    tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                    if (TextUtils.equals(s, tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GroupInfo.mszGroupID))) {
                        mCurNo = i;
                    }
                    mShowItemList.add(theItemInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected View OnCreateViewPagerItem(int nNo, Bundle theDefaultData) {
        int nCurNo =-1;
        // viewpager的item
        if (mViewActivityFlag) {
            // Only the first creation of page mCurNo activates it. For example, with mCurNo 2,
            // page 2 is activated when first built, but not when rebuilt later, because mbFirstRun
            // is false by then.
            if (nNo == mCurNo && mbFirstRun) {//mbFirstRun避免重复调用
                mbFirstRun = false;
                nCurNo = mCurNo ;
            }
        }

        UIZsHqZxgEditViewV2 theZxgEditView = new UIZsHqZxgEditViewV2(mContext);
        // The page's group ID and title come from mShowItemList at the same index, so nNo must be
        // within that list.
        theZxgEditView.SetCurGroupId(mShowItemList.get(nNo).mstrID, mShowItemList.get(nNo).mstrTitle);
        View theView = null;
        if (!theZxgEditView.IsInitialized()) {//如果没初始化过就调用初始化
            theView = theZxgEditView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
            // The view is tagged with its edit view, so the cache step below can recover it from
            // the View.
            theView.setTag(theZxgEditView);
        } else {
            theZxgEditView.InitState();
        }
        if (theView == null)
            theView = theZxgEditView.GetShowView();

        if (nCurNo == nNo) {
            if (mViewActivityFlag)
                theZxgEditView.tdxActivity();//第一次打开激活
        }

        //替换缓存中的旧实例
        if (theView != null) {
            Object aViewBase = theView.getTag();
            if (aViewBase instanceof UIViewBase) {
                UIViewBase theOldViewBase = mCahceViewBaseList.get(nNo);
                // When a different instance was cached at this position, it is exited first.
                // Resident views use vitualExitView and others use ExitView.
                if (theOldViewBase != null && !theOldViewBase.equals(aViewBase)) {
                    //前一个实例退出
                    if (tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theOldViewBase))
                        theOldViewBase.vitualExitView();
                    else
                        theOldViewBase.ExitView();
                }
                //添加新的到缓存
                mCahceViewBaseList.put(nNo, (UIViewBase) aViewBase);
            }
        }
        return theView;
    }

    @Override
    protected void OnGuideScrollChanged(int nNo) {
        // The old page is deactivated before the new one is activated. The new page is activated
        // only while the guide view itself is active.
        UIViewBase theViewBaseOldld = mZdyGuideView.GetCurViewBase();
        if (theViewBaseOldld != null) {
            theViewBaseOldld.tdxUnActivity();
        }
        UIViewBase theUiViewBase = mZdyGuideView.GetViewBase(nNo);
        if (theUiViewBase != null) {
            if (mViewActivityFlag) {
                theUiViewBase.tdxActivity();
            }
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // Unsubscribing mirrors the registration in the constructor, so no group-change messages
        // reach this view after it exits.
        mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxZxgFzInfoChanged");
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (TextUtils.isEmpty(strOperType))
            return;

        if (TextUtils.equals(strOperType, "tdxZxgFzInfoChanged")) {//自选分组发生变化的回调
            LoadZdyItemInfo();
            // Both title lists are cleared before the titles are re-added in list order. This
            // keeps the tabs aligned one-to-one with mShowItemList indices.
            mZdyGuideView.CleanGdTitleList();
            mZdyGuideView.CleanDynTitleList();
            if (mShowItemList != null && mShowItemList.size() != 0) {
                for (int i = 0; i < mShowItemList.size(); i++) {
                    mZdyGuideView.AddGdTitle(mShowItemList.get(i).mstrTitle);
                }
            }
            mZdyGuideView.NotifyDataSetChanged();
        }
    }
}
