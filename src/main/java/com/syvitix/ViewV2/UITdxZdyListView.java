/*
 * Shows a configurable list built from the screen's tdxItemInfo and handles its notifications. For
 * a ranking open, it opens one of two views directly. When mOemListener is set, it sends a
 * tdxCallBackMsg instead. Block info messages are passed on only to that listener. A calendar
 * click goes either to a configured item or to a view opened through the handler. Keyboard enter
 * hides a visible keyboard. Every other message goes to the list view. Lifecycle and refresh calls
 * are forwarded to the list view after the base class handles them.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyView;
import com.syvitix.javaControlV2.tdxZdyListView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UITdxZdyListView extends UITdxZdyView {
    protected tdxZdyListView mTdxZdyListView = null;
    protected LinearLayout   mLayout = null;

    public UITdxZdyListView(Context context) {
        super(context);
        // The top bar is named by its fully qualified class name.
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mTdxZdyListView = new tdxZdyListView(mContext, mAppCoreInterface, this);
        mLayout = new LinearLayout(context);
        // This is the default background; it is replaced by the item's configured colour when item
        // info exists.
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
        SetShowView(mLayout);
        if (mTdxBaseItemInfo != null){
            mPhoneTobBarTxt = tdxAppFuncs.getInstance().ConvertJT2FT(mTdxBaseItemInfo.mstrTitle);
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTdxColorSet(mTdxBaseItemInfo.mViewLayoutParam.mCLR_ViewBkg));
        }
        // The list view is initialised even when mTdxBaseItemInfo is null.
        mTdxZdyListView.initViewByTdxItemInfo(mTdxBaseItemInfo,null);
        LinearLayout.LayoutParams LP_ZdyList = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(mTdxZdyListView.GetShowView(), LP_ZdyList);
        return mLayout;
    }

    @Override
    public void ResetColorSet(){
        super.ResetColorSet();
        if (mLayout != null) {
            mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
        }
        if (mTdxZdyListView != null) {
            // The list's colours can be reset only when item info exists.
            if (mTdxBaseItemInfo != null){
                mTdxZdyListView.ResetColorSet(mTdxBaseItemInfo);
            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_HQBASE_OPENFLPH:
                // param 1 holds "domain|hosttype|sortcolid|sorttype|coltype"
                String szCont = param.getParamByNo(1);
                // split takes a regex, so the pipe is escaped. At least five fields are required,
                // and the first three must be integers, or an exception is thrown. For
                // "12|1|5|A|B": domain 12, host type 1, sort column 5, sort type "A", column type
                // "B".
                String[] szParam = szCont.split("\\|");
                int nDomain = Integer.parseInt(szParam[0]);
                int nHostType = Integer.parseInt(szParam[1]);
                int nSortColId = Integer.parseInt(szParam[2]);
                String szSortType = szParam[3];
                String szFlphColType = szParam[4];
                String szName = param.getParamByNo(0);

                if (mOemListener == null) {
                    Bundle aData = new Bundle();
                    aData.putInt("domain", nDomain);
                    aData.putString("name", szName);
                    // The host type is passed under the key "target".
                    aData.putInt("target", nHostType);
                    aData.putString("sorttype", szSortType);

                    aData.putString("coltype", szFlphColType);
                    aData.putInt("sortcolid", nSortColId);

                    // IsUseFlhq for the domain decides which of the two ranking views opens; the
                    // same test picks the callback type below.
                    if (tdxProcessHq.getInstance().IsUseFlhq(nDomain)) {
                        tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM,2,aData);
                    } else {
                        tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB,2,aData);
                    }
                } else {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();

                    if (tdxProcessHq.getInstance().IsUseFlhq(nDomain)){
                        theCallBackMsg.SetMsgType("SHPMVIEW");
                    }
                    else{
                        theCallBackMsg.SetMsgType("BKPMVIEW");
                    }
                    // The callback order (name, domain, sort column, sort type, host type, column
                    // type) differs from the incoming string, so receivers must follow this order.
                    theCallBackMsg.SetParam(szName);
                    theCallBackMsg.SetParam(nDomain);
                    theCallBackMsg.SetParam(nSortColId);
                    theCallBackMsg.SetParam(szSortType);
                    theCallBackMsg.SetParam(nHostType);
                    theCallBackMsg.SetParam(szFlphColType);
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                 }
                break;
            case HandleMessage.TDXMSG_HQBASE_LZBKXX:
            case HandleMessage.TDXMSG_HQBASE_LZBKXXZHANGSU:
                // Both block messages share this code; only the last callback field differs, 0 for
                // LZBKXX and 1 for LZBKXXZHANGSU. Without an OEM listener, nothing happens for
                // these messages.
                int nBlockType = Integer.parseInt(param.getParamByNo(0));
                String szBKName = param.getParamByNo(1);
                String szBlockName = param.getParamByNo(2);
                if (mOemListener != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
                    theCallBackMsg.SetParam(nBlockType);
                    theCallBackMsg.SetParam(szBKName);
                    theCallBackMsg.SetParam(szBlockName);
                    if (nMsgID == HandleMessage.TDXMSG_HQBASE_LZBKXX){
                        theCallBackMsg.SetParam(0);
                    }
                    else{
                        theCallBackMsg.SetParam(1);
                    }
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }

                break;
            case HandleMessage.TDXMSG_HQBASE_XGRLCLICK:
                 String szFlphColType1 = param.getParamByNo(1);
                 String szMoreUIID = param.getParamByNo(2);
                 // When param 2 names a configured item, that item's click process handles it. The
                 // break then leaves the switch and skips opening the calendar view below.
                 if ((szMoreUIID != null) && (!szMoreUIID.isEmpty())){
                     tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreUIID);
                     if (theItemInfo != null){
                         tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
                         theProcess.onClickZdyListItem(theItemInfo);
                         break;
                     }
                 }

                Bundle data = new Bundle();
                data.putString("xgrl", szFlphColType1);
                // Otherwise the calendar view is opened through the handler, with column type
                // param 1 under "xgrl".
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
                break;
            case HandleMessage.TDMMSG_KEYBOARDENTER:
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null)
                {
                    // The toast and hide happen only when the keyboard exists and is showing.
                    if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
                        ToastTs("操作完成!");
                        tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                    }
                }
                break;
            default:
                // Unhandled messages go to the list view, which exists only after InitView.
                mTdxZdyListView.onNotify(nMsgID, param, nCtrlPtr);
                break;
        }

        // Every message, handled above or not, also reaches the base onNotify, and its result is
        // returned.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // The list view is activated after the base class.
        mTdxZdyListView.ViewActivity();
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // The list view exits after the base class.
        mTdxZdyListView.ExitView();
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        // The quote refresh is passed to the list view after the base refresh.
        mTdxZdyListView.onHqRefresh();
    }
}
