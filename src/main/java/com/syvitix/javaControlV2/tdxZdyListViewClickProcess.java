/*
 * Routes a tap on a configured list item to its action. The main click method first runs gate
 * checks: a trade or account login precondition in `processPreIf`, a suitability check in
 * `processSDXCheck`, and a forced password-change prompt. It then fills a `Bundle` and picks a
 * view id from the item's type. The id is either posted as a `TDXMSG_OPENVIEW` message or, when a
 * one-shot OEM listener is set, handed to that listener to build the view. Command items go to
 * `ProcessCommand` instead, which launches activities, dialogs or module actions by `mstrRunTag`.
 * Several gates finish asynchronously and then re-enter the click method with the same item,
 * carrying flags in the bundle so the gate passes the second time.
 */
package com.syvitix.javaControlV2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import com.karics.library.zxing.android.CaptureActivity;
import com.syvitix.AndroidCore.ITdxItemClickInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxJsonJx;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxT2EEReuslt;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxClearCacheDir;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 自定义显示列表项单击处理类
 */
public class tdxZdyListViewClickProcess implements ITdxItemClickInterface{

    /**
     * Context used for toasts, for starting activities and for the trade-function helpers created
     * on demand.
     */
    protected Context mContext;
    /**
     * Tokens compared by exact string equality against `mstrPreIf` in `processPreIf`. The five
     * trade-login tokens share one branch and differ only in the host type they check and forward.
     */
    public final static String PREIF_YHTLOGIN = "#IFYhtLogin#";
    public final static String PREIF_QQJYLOGIN = "#IFQqJyLogin#";
    public final static String PREIF_PTJYLOGIN = "#IFPtJyLogin#";//平台交易
    public final static String PREIF_QHJYLOGIN = "#IFQhJyLogin#";//期货交易
    public final static String PREIF_XYJYLOGIN = "#IFXyJyLogin#";//信用交易
    public final static String PREIF_LOGIN = "#IFJyLogin#";
    public final static String PREIF_CANUSEZNKF = "#IFCanUseZnkf#";//是否可以查看智能客服
    public final static String PREIF_CANUSEWDTG = "#IFCanUseWdtg#";
    /**
     * Result codes for the click methods. Callers of `processPreIf` and `processSDXCheck` stop the
     * click only on a value greater than zero, so only `RESULT_OK` halts there.
     */
    public final static int RESULT_OK = 1;
    public final static int RESULT_FAILED = -1;
    public final static int RESULT_NOPROECESS = 0;//未处理
    /**
     * One-shot: the click method clears it right after it creates a view, so each
     * `SetOnOemCreateViewListener` call serves at most one click.
     */
    protected OnOemCreateViewListener mOemCreateViewListener = null;
    /**
     * Filled only through the OEM listener path and read back by `onOemClickZdyListItem`.
     */
    protected UIViewBase mOemViewBase;

    //画面与功能id映射
    protected static HashMap<String, Integer> mMapMainBarFuncId;
    /**
     * Each construction re-points the static map at `tdxFrameCfg`'s map, so every instance looks
     * up native functions in the same table, keyed by `mstrRunTag`.
     */
    public tdxZdyListViewClickProcess(Context ct)
    {
        mContext = ct;
        mMapMainBarFuncId = tdxFrameCfg.mMapMainBarFuncId;
    }

    /**
     * Convenience form with no default data and no creator listener.
     */
    public int onClickZdyListItem(tdxItemInfo theItemInfo)
    {
        return  onClickZdyListItem(theItemInfo, null, null);
    }

    //直接返回一个view的方式
    @Override
    public UIViewBase onOemClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData)
    {
        // Reset first, so a view from an earlier click is never returned. The result stays null
        // unless an OEM listener was set and the click reached view creation without being stopped
        // by a gate or a redirect.
        mOemViewBase = null;
        onClickZdyListItem(theItemInfo, theDefultData, null);
        return mOemViewBase;
    }

    /**
     * Used by the recursive re-entries (trade tab, tool, password prompt), which therefore drop
     * any creator listener the first call had.
     */
    @Override
    public int onClickZdyListItem(tdxItemInfo theItemInfo, Bundle theDefultData)
    {
        return  onClickZdyListItem(theItemInfo, theDefultData, null);
    }

    /**
     * 自定义列表项单击的处理
     *
     * @param theItemInfo 自定义列表项
     */
    @Override
    public int onClickZdyListItem(final tdxItemInfo theItemInfo, Bundle theDefultData, ITdxUIViewBase.tdxCreatorListener theListener) {
        // Null item gives 0 (`RESULT_NOPROECESS`).
        if (theItemInfo == null)
            return 0;

        // Stays 0 for branches that set no view, for example a mutex tab item whose id is not
        // `Trade`, which then posts an open message with `arg1` 0.
        int nViewId = 0;

        // Edit and note items carry no action; they count as handled.
        if (theItemInfo.IsEditType()) {
            return RESULT_OK;
        }

        if (theItemInfo.IsNoteType()) {
            return RESULT_OK;
        }

        // `processPreIf` may already have opened a login screen or unlock flow. The unlock flow
        // clicks the item again on success.
        if (processPreIf(theItemInfo, theDefultData) > 0)
            return RESULT_FAILED;

        // A positive result means a suitability check is running or already failed. On success its
        // callback re-enters with `SDXCheckSUC` set so this check passes.
        if (processSDXCheck(theItemInfo, theDefultData, theListener) > 0)
            return RESULT_FAILED;

        // Forced password change applies to trade-type items other than `Trade` itself and
        // `GG.xgmm`, and only when the module reports flag `"1"`. Excluding `GG.xgmm` lets the
        // password screen open without hitting this prompt again.
        if (!theItemInfo.mstrID.equals("Trade") && theItemInfo.IsJyType() && !theItemInfo.mstrID.equals("GG.xgmm") && tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyqzxgmmflag", "").equals("1")) {
            // Falls back to a fixed prompt when the module supplies no text.
            String szXgmmTs = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyqzxgmmts", "");
            if (szXgmmTs == null || szXgmmTs.isEmpty())
                szXgmmTs = "请先修改密码";
            // Any button press opens the `GG.xgmm` item, so the user cannot dismiss the prompt and
            // proceed to the original item.
            tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0, "提示", szXgmmTs, "确定", null, new UIDialogBase.tdxDialogClickListener(){
                @Override
                public void OnClickBtn(int nBtnId) {
                    Message msg = new Message();
                    Bundle msgData = new Bundle();
                    // Marks the password screen as opened by this forced prompt. The local
                    // `theItemInfo` below shadows the clicked item.
                    msgData.putInt("FromQzxgmm", 1);
                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("GG.xgmm");
                    onClickZdyListItem(theItemInfo, msgData);
                }
            });
            return RESULT_FAILED;
        }

        // The caller's bundle is used directly, not copied, so keys added below are visible to the
        // caller afterwards.
        Bundle msgData = theDefultData;
        if (msgData == null)
            msgData = new Bundle();

        //添加默认参数
        if(mGetPreParamListener != null){
            // When set, the listener replaces `AddDefaultParam` entirely, so the
            // `#UrlYhtLoginStat#` handling runs only if the listener does it itself.
            mGetPreParamListener.onGetPreParam(theItemInfo, msgData);
        }else {
            AddDefaultParam(theItemInfo, msgData);
        }

        //传递webpage参数
        if (theItemInfo.IsLocalUrl() || theItemInfo.IsJyUrl() || theItemInfo.IsGGUrl() || theItemInfo.IsNetUrl() || theItemInfo.IsWeexType() || theItemInfo.IsCordovaType())
            msgData.putString("webpage", theItemInfo.mstrRunTag);

        // For URL, Weex and Cordova items the `webpage` key already carries `mstrRunTag`. The
        // branch chain below tests item types in order and the first match wins, so reordering
        // changes which view an item with several type flags opens.
        Message msg = new Message();
        // `arg1` gets the view id and `arg2` the open mode just before dispatch.
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        if (theItemInfo.IsZdyViewLayoutView()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        } else if(theItemInfo.IsMutextTabView()){
            // `Trade` resolves to a concrete trade item by account type. `"1"` gives
            // `Trade.Credit`; empty, `"0"` or any other value keeps the initial `Stock`, so `"2"`
            // also yields `Trade.Stock`.
            if(theItemInfo.mstrID.equals("Trade")){
                String szCurType = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjytype", "");
                String szHz = "Stock";
                if(szCurType == null || szCurType.isEmpty() || szCurType.equals("0")) {
                    szHz = "Stock";
                }
                else if(szCurType.equals("1")) {
                    szHz = "Credit";
                }
                String szJyID = "Trade." + szHz;
                tdxItemInfo theJyItemInfo = tdxFrameCfgV3.getInstance().FindTradeItemInfoByID(szJyID);
                // Missing trade item ends the click quietly as handled.
                if(theJyItemInfo == null){//资格未通过的.也不进行跳转
                    return RESULT_OK;
                }

                // Re-entry reuses `msgData`, which already holds the default parameters, so they
                // are added a second time onto the same bundle.
                return onClickZdyListItem(theJyItemInfo, msgData);
            }
        }
        else if(theItemInfo.IsZdyTool()){//工具
            // A tool item names its target item in `mstrRunTag`. The target inherits the trade
            // flag and records the tool as its parent, which the tab branch reads to pick the
            // first tab and `Funid`.
            tdxItemInfo theToolItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(theItemInfo.mstrRunTag);
            if(theToolItemInfo == null)
                return RESULT_OK;

            if(theItemInfo.IsJyType())
                theToolItemInfo.SetJyFlag(true);

            theToolItemInfo.mParantItemInfo = theItemInfo;
            return onClickZdyListItem(theToolItemInfo, msgData);
        }
        else if(theItemInfo.IsZdyTabView()){//TAB
            // A trade tab view is chosen if either the tab itself or the item is trade-typed.
            if (theItemInfo.IsJyTab() || theItemInfo.IsJyType())
                nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW_JY;
            else
                nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW;
            // Only a tool parent supplies tab hints. Its `FirstItem` run parameter wins; otherwise
            // the tool's index in its own parent's child list is used, e.g. third child gives
            // `"2"`, and a tool missing from that list gives -1, clamped to `"0"`.
            tdxItemInfo theParantItemInfo = theItemInfo.mParantItemInfo;
            if(theParantItemInfo != null){//查找最近的一级的运行参数
                if(theParantItemInfo.IsZdyTool()){
                    String szNo = theParantItemInfo.getRunParamValue("FirstItem");
                    if(szNo != null && !szNo.isEmpty()){
                        msgData.putString("TabFirstNo", szNo);
                    }
                    else if(theParantItemInfo.mParantItemInfo != null && theParantItemInfo.mParantItemInfo.mChildList != null){
                        int nNo = theParantItemInfo.mParantItemInfo.mChildList.indexOf(theParantItemInfo);
                        if(nNo < 0)
                            nNo = 0;
                        msgData.putString("TabFirstNo", ""+nNo);
                    }

                    // `Funid` is stored even when the parameter is absent.
                    String szFunid = theParantItemInfo.getRunParamValue("Funid");
                    msgData.putString("Funid", szFunid);
                }

            }
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
            // When the current view's item reports this tab as an ancestor, the existing view
            // receives the new bundle and a `JYTabReopenFirstItem` callback instead of a second
            // trade tab view being opened.
            if (nViewId == UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW_JY){//如果当前就是,视为切页.
                UIViewBase theViewBase = tdxAppFuncs.getInstance().GetCurView();
                if (theViewBase != null) {
                    tdxItemInfo theCurViewItemInfo = theViewBase.GetBaseItemInfo();
                    if (theCurViewItemInfo != null && theCurViewItemInfo.IsAncientItem(theItemInfo)) {
                        theViewBase.setBundleData(msgData);
                        theViewBase.SendCallBackMsg(new tdxCallBackMsg("JYTabReopenFirstItem").GetMsgObj());
                        return RESULT_OK;
                    }
                }
            }
        }
        else if (theItemInfo.IsZdyHqZonesView() && !tdxAppFuncs.getInstance().IsOemMode()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCZONEVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsFrameSecView()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYFRAMESECVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsX5WebView()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_X5Webview;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsJyUrl()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsSegmentType()) {
            // Segment items open nothing.
            return RESULT_OK;
        }
        else if(theItemInfo.IsWeexType()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_WEEXVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsCordovaType()) {
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_DF_CORDOVA_WEBVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsFlutterType()){
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_FLUTTERVIEW;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else if(theItemInfo.IsCommand()) {
            // Commands return `ProcessCommand`'s code directly and never reach message dispatch.
            return ProcessCommand(theItemInfo,msgData);
        }else if(theItemInfo.IsOemCommand()){
            // The OEM notification carries the item id then its run parameter, in that order.
            tdxCallBackMsg theOemCallBackMsg = new tdxCallBackMsg("OemCommand");
            theOemCallBackMsg.SetParam(theItemInfo.mstrID);
            theOemCallBackMsg.SetParam(theItemInfo.mstrRunParam);
            tdxAppFuncs.getInstance().GetRootView().SendOemNotify(theOemCallBackMsg.GetMsgObj());
            return RESULT_OK;
        }
        else if(theItemInfo.IsNativeFunc()) {
            // Native functions need an entry for `mstrRunTag` in the shared map; an unregistered
            // one shows a toast naming the item and returns -1.
            Integer theViewId = mMapMainBarFuncId.get(theItemInfo.mstrRunTag);
            if (theViewId == null)
            {
                Toast.makeText(mContext,"功能:" + theItemInfo.mstrTitle + "(" + theItemInfo.mstrID + ")未注册.",Toast.LENGTH_SHORT).show();
                return -1;
            }
            nViewId = theViewId;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }
        else{
            // Any item matching none of the types opens the framework web view.
            nViewId = UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB;
            msgData.putString("tdxItemInfo", theItemInfo.mstrID);
        }

        // Without an OEM listener, the open request goes through the activity message observer;
        // with one, the view is built synchronously here.
        if(mOemCreateViewListener == null) {
            msg.arg1 = nViewId;
            // `arg2` is 4 for frame items, 1 when `ViewOpenType` parses to 1, and 2 otherwise. For
            // example `"1"` gives 1, while `"0"` or no key gives 2.
            if(theItemInfo.IsFrameItem())
                msg.arg2 = 4;
            else if (msgData != null)//是新界面切换
            {
                String szViewOpenType = msgData.getString("ViewOpenType");
                if(szViewOpenType != null && !szViewOpenType.isEmpty() && tdxTransfersDataTypeUtil.GetParseInt(szViewOpenType) == 1)
                {
                    msg.arg2 = 1;
                }

                else
                    msg.arg2 = 2;
            } else
                msg.arg2 = 2;
            msg.setData(msgData);
            // The creator listener travels in `msg.obj` so the opened view can report back to the
            // caller.
            msg.obj = theListener;
            tdxAppFuncs.getInstance().GetTdxMsgHandleObserver().NotifyActivityMsgHandle(msg);
        }
        else{
            // The listener is cleared after one use; its view is what `onOemClickZdyListItem`
            // returns.
            mOemViewBase = mOemCreateViewListener.onCreateView(nViewId, msgData);
            mOemCreateViewListener = null;
        }
        return RESULT_OK;
    }

    //添加默认的附加信息参数
    protected void AddDefaultParam(tdxItemInfo theItemInfo, Bundle theData){
        // Only the `#UrlYhtLoginStat#` pre-parameter is handled. It writes `URLPARAM` as
        // `LoginStat=1` when the message service exists, has a sender and reports login, otherwise
        // `LoginStat=0`, replacing any `URLPARAM` already in the bundle.
        if(theItemInfo != null && theItemInfo.mstrPreParam != null && theData != null){
            if(theItemInfo.mstrPreParam.equals("#UrlYhtLoginStat#")){
                if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()){
                    theData.putString("URLPARAM", "LoginStat=1");
                }else {
                    theData.putString("URLPARAM", "LoginStat=0");
                }
            }
        }
    }

    /**
     * 处理PreIf判断
     * @return 返回>0,结束操作
     */
    protected int processPreIf(final tdxItemInfo theItemInfo,final  Bundle theDefultData){
        // The main click method already rejects null, so this guard only matters for direct
        // callers. -1 is not greater than zero and does not stop a click.
        if(theItemInfo == null)
            return RESULT_FAILED;

        // No precondition lets the click continue.
        if(theItemInfo.mstrPreIf == null || theItemInfo.mstrPreIf.isEmpty())
            return RESULT_NOPROECESS;

        // Trade-login preconditions. Host types used below: PT 0, XY 1, QH 2, QQ 4, and -1 for the
        // generic login.
        if(theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN) || theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN)
                || theItemInfo.mstrPreIf.equals(PREIF_QQJYLOGIN)
                || theItemInfo.mstrPreIf.equals(PREIF_QHJYLOGIN) || theItemInfo.mstrPreIf.equals(PREIF_LOGIN)){
            // A locked trade session is unlocked first. On `UnLockJySuc` the original item and
            // data are clicked again; returning 1 stops the current attempt meanwhile.
            if(tdxProcessJy.getInstance().IsTradeLock())
            {//锁定后应该先解锁,在处理
                JyFuncManage jyManage = new JyFuncManage(mContext);
                jyManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {
                    @Override
                    public void OnNotifyCreator(String szMsgId, String strMsg) {
                        if (szMsgId.equals("UnLockJySuc"))
                            onClickZdyListItem(theItemInfo, theDefultData);//解锁后重新处理
                    }
                });
                return RESULT_OK;
            }

            // Each token is paired with its own host check (`&&` binds tighter than `||`), so a PT
            // token passes only on `IsJyLogin(0)`.
            if(theItemInfo.mstrPreIf.equals(PREIF_LOGIN) && tdxAppFuncs.getInstance().IsJyLogin(-1) || theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN) && tdxAppFuncs.getInstance().IsJyLogin(0)
            || theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN) && tdxAppFuncs.getInstance().IsJyLogin(1) || theItemInfo.mstrPreIf.equals(PREIF_QHJYLOGIN) && tdxAppFuncs.getInstance().IsJyLogin(2)
            || theItemInfo.mstrPreIf.equals(PREIF_QQJYLOGIN) && tdxAppFuncs.getInstance().IsJyLogin(4)) {
                // When `JYIFLOGINJUMP` is positive, the logged-in account of the matching type
                // becomes current. The generic token keeps `nHostType` at -1 and changes nothing.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYIFLOGINJUMP", 0) > 0) {
                    int nHostType = -1;
                    if (theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN)) {
                        nHostType = 0;
                    } else if (theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN)) {
                        nHostType = 1;
                    } else if (theItemInfo.mstrPreIf.equals(PREIF_QQJYLOGIN)) {
                        nHostType = 4;
                    } else if (theItemInfo.mstrPreIf.equals(PREIF_QHJYLOGIN)) {
                        nHostType = 2;
                    }

                    if (nHostType >= 0) {
                        tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "" + nHostType, null);
                    }
                }
                // Already logged in: the click proceeds.
                return RESULT_NOPROECESS;
            }

            //未登录交易
            Bundle msgData = new Bundle();
            // Works on a copy, so the login payload does not alter the caller's bundle.
            if(theDefultData != null)
                msgData.putAll(theDefultData);
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
            // Only non-frame items pass their id as `tdxItemInfo` to the login request.
            if(theItemInfo.IsFrameItem())
                msg.arg2 = 4;
            else {
                msg.arg2 = 2;
                msgData.putString("tdxItemInfo", theItemInfo.mstrID);
            }

            // `yhxxdlfs` repeats the host type numbers; the generic token adds none.
            if(theItemInfo.mstrPreIf.equals(PREIF_XYJYLOGIN))
                msgData.putInt("yhxxdlfs", 1);
            else if(theItemInfo.mstrPreIf.equals(PREIF_QQJYLOGIN))
                msgData.putInt("yhxxdlfs", 4);
            else if(theItemInfo.mstrPreIf.equals(PREIF_QHJYLOGIN))
                msgData.putInt("yhxxdlfs", 2);
            else if(theItemInfo.mstrPreIf.equals(PREIF_PTJYLOGIN))
                msgData.putInt("yhxxdlfs", 0);
            // The clicked item's id is sent with the login request under the action tag `jymenu`.
            msgData.putString("jyloginedaction","jymenu");//自定义菜单
            msgData.putString("jyloginedparam",theItemInfo.mstrID);

            // A security code from the caller's data is forwarded only if non-empty.
            String szZqdm = null;
            if(theDefultData != null){
                szZqdm = theDefultData.getString("zqdm");
                if(szZqdm != null && !szZqdm.isEmpty())
                    msgData.putString("zqdm",szZqdm);
            }

            msg.setData(msgData);
            JyFuncManage jyManage = new JyFuncManage(mContext);
            ITdxUIViewBase.tdxCreatorListener theCreatorListener = null;
            // The login action receives `msgData` and no creator listener.
            jyManage.ProcessJyActionEx("TM_LOGINJY", msgData, theCreatorListener);

            // Closes the sliding menu 15 ms later, and only if it is showing at that moment.
            tdxAppFuncs.getInstance().
                    GetHandler().
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭侧边栏
                            if(tdxFWRootView.getInstance().GetSlidingMenu() != null &&
                                    tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing())
                                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                        }
                    }, 15);

            // Returning 1 stops the click while the login flow runs.
            return RESULT_OK;

        }
        else if(theItemInfo.mstrPreIf.equals(PREIF_YHTLOGIN)){
            // Account login counts as missing when the message service, its sender, or its login
            // flag is absent. A logged-in user falls through to continue the click.
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() == null || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null
                    || !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                //关闭侧边栏
                if(tdxFWRootView.getInstance().GetSlidingMenu() != null &&
                        tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing())
                    tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                //一户通未登录
                if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0) == 2){//基于新一户通验证
                    // With `PHONECHECKNEW` 2 the `ZDYFIRSTREG` item is opened through the app's
                    // registered click processor. If that item is not configured, a toast is shown
                    // and 0 lets the original click proceed anyway.
                    final tdxItemInfo regTheItemInfo  = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                    if(regTheItemInfo == null){
                        tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                        return RESULT_NOPROECESS;
                    }else{
                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(regTheItemInfo,null);
                        return RESULT_OK;
                    }
                }
                // Otherwise the account login view is opened and the click stops.
                tdxAppFuncs.getInstance().jumpYhtLoginView(null);
                return RESULT_OK;
            }
        }
        else if(theItemInfo.mstrPreIf.equals(PREIF_CANUSEZNKF)){

        }
        else if(theItemInfo.mstrPreIf.equals(PREIF_CANUSEWDTG)){
            // Same login test as the account branch, but a toast is shown first. This branch then
            // opens its own login screen.
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() == null || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null
                    || !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()){
                tdxAppFuncs.getInstance().ToastTs("一户通未登录.");
                //一户通未登录
                if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0) == 2){//基于新一户通验证
                    final tdxItemInfo regTheItemInfo  = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                    if(regTheItemInfo == null){
                        tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                        return RESULT_NOPROECESS;
                    }else{
                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(regTheItemInfo,null);
                        return RESULT_OK;
                    }

                }else {
                    // Without the new verification, a login view is posted straight to the app
                    // handler rather than through the activity observer. `LOGINVIEWMODE` 2 selects
                    // the phone-check view with item `GRZL`; otherwise the service login view is
                    // used with `GRZLYHTDL`.
                    Message msg = new Message();
                    Bundle theData = new Bundle();
                    theData.putString("tdxItemInfo", "GRZLYHTDL");
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {//是否新的登录界面模式
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                        theData.putString("tdxItemInfo", "GRZL");
                    } else {
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                    }
                    msg.arg2 = 2;
                    // Flags the opened view to toggle the sliding menu; it is also closed here if
                    // showing.
                    theData.putBoolean("SlidingMenuToggle", true);
                    msg.setData(theData);
                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                    //关闭侧边栏
                    if (tdxFWRootView.getInstance().GetSlidingMenu() != null &&
                            tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing())
                        tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                    return RESULT_OK;
                }

            }
        }
        // Unmatched tokens and satisfied preconditions continue the click.
        return RESULT_NOPROECESS;
    }


    //处理按钮事件
    public int ProcessCommand(final tdxItemInfo theItemInfo,Bundle theData){
        // -1 is returned only for a null item; every command branch assigns or returns its own
        // code.
        int result = -1;
        if(theItemInfo == null)
            return result;

        // Every command records its id, run tag and run parameter as client operation info before
        // it executes.
        tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo(theItemInfo.mstrID, theItemInfo.mstrRunTag,"", tdxKEY.KEY_XWTJ_CMD,theItemInfo.mstrRunParam,"");

        // Cache clearing asks for confirmation; button 1 starts the asynchronous clear, and its
        // callback toasts completion without checking `resultCode`. Returns -1 immediately, before
        // the user answers.
        if (theItemInfo.mstrRunTag.equals("QCHC")) {//清除缓存
            tdxAppFuncs.getInstance().GetRootView().tdxMessageBox(0,"提示", "确定清除缓存数据?", "确定", "取消", new UIDialogBase.tdxDialogClickListener(){
                @Override
                public void OnClickBtn(int nBtnId) {
                    if (nBtnId == 1)//确定
                    {
                        tdxClearCacheDir theClearCacheDir = new tdxClearCacheDir(mContext, new tdxClearCacheDir.tdxClearCacheCallBackListener() {
                            @Override
                            public void ontdxClearCacheCallBack(int resultCode, String errorInfo) {
                                Toast.makeText(mContext, "缓存内容已经清空！", Toast.LENGTH_LONG).show();
                            }
                        });
                        theClearCacheDir.execute();
                    }
                }
            });
            return RESULT_FAILED;
        }
        else if (theItemInfo.mstrRunTag.equals("LockTrade")) {//锁定交易
            // Only reports trade state by toast; this branch locks nothing.
            if (!tdxAppFuncs.getInstance().IsJyLogin(-1))
                Toast.makeText(mContext, "交易未登陆！", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(mContext, "交易已经锁定!", Toast.LENGTH_LONG).show();

            result = RESULT_OK;
        }
        else if (theItemInfo.mstrRunTag.equals("OEMZXKF")) {//在线客服
            // `OEMZXKFTYPE` 0 shows a not-configured toast and 1 launches a class. Other values do
            // nothing but still return 1.
            int nType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("OEMZXKFTYPE", 0);
            if(nType == 0){//(0:无,1:直接跳转)
                tdxAppFuncs.getInstance().ToastTs("在线客服参数未配置");
            }
            else if(nType == 1) {//使用直接跳转
                String szParamStr = tdxAppFuncs.getInstance().GetQsCfgStringFrame("OEMZXKFPARAM", "");
                if (szParamStr == null || szParamStr.isEmpty()) {
                    tdxAppFuncs.getInstance().ToastTs("在线客服参数错误");
                    return RESULT_OK;
                }
                // `OEMZXKFPARAM` is split at the first `|`: `a.b.C|x=1|y` starts class `a.b.C`
                // with `URLPARAM` `x=1|y`. An empty class name returns 0; an unknown class shows a
                // toast.
                String[] szParam = szParamStr.split("\\|",2);
                Intent intent = new Intent();
                if (szParam.length > 1 && szParam[1] != null)
                    intent.putExtra("URLPARAM", szParam[1]);
                try {
                    String className = szParam[0];
                    if (className == null || className.length() < 1) {
                        return RESULT_NOPROECESS;
                    } else { //设置要启动的class
                        Class<?> c = Class.forName(className);
                        intent.setClass(mContext, c);
                        mContext.startActivity(intent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    tdxAppFuncs.getInstance().ToastTs("打开在线客服功能错误");
                }
            }

            result = RESULT_OK;
        }
        else if (theItemInfo.mstrRunTag.equals("ZSKH")) {//开户
            // `ZSKHFLAG` 1 launches `KHCLASSNAME` directly with fixed type and channel extras. Any
            // other value uses the configured external package, or its URL when that package is
            // missing.
            int nKHZSKHFLAG = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSKHFLAG", 0);
            if (nKHZSKHFLAG == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("channel", "thskrT");
                if (!theItemInfo.mstrRunParam.isEmpty()) {
                    // Each run parameter is split at its first colon, so `a:b:c` becomes extra `a`
                    // = `b:c`. Entries without a colon are skipped.
                    String []paramStr = theItemInfo.mRunParams;
                    for (int i = 0; i < paramStr.length; i++) {
                        String []strKeyValParam = paramStr[i].split(":",2);
                        if (strKeyValParam != null && strKeyValParam.length == 2) {
                            intent.putExtra(strKeyValParam[0], strKeyValParam[1]);
                        }
                    }
                }
                try {
                    String className = tdxAppFuncs.getInstance().GetQsCfgStringFrame("KHCLASSNAME", "");
                    // A missing class name shows a toast and returns 1. An unknown class is only
                    // logged, and the branch still returns 1.
                    if(className == null || className.length() <1){
                        Toast.makeText(mContext,"开户无法跳转(类名未知)",Toast.LENGTH_SHORT).show();
                        return RESULT_OK;
                    }
                    else{  //设置要启动的class
                        final Class<?> c = Class.forName(className);
                        intent.setClass(mContext, c);
                        mContext.startActivity(intent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                result = RESULT_OK;
            }
            else{
                // Launches `PACKAGENAME`/`KHCLASSNAME` as a new task when installed; otherwise
                // shows a toast and opens `URLNAME` in a viewer.
                if (tdxStaticFuns.isPkgInstalled(mContext,tdxAppFuncs.getInstance().GetQsCfgStringFrame("PACKAGENAME", ""))) {
                    //if正常启动,else跳转到指定的地址
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(tdxAppFuncs.getInstance().GetQsCfgStringFrame("PACKAGENAME", ""),tdxAppFuncs.getInstance().GetQsCfgStringFrame("KHCLASSNAME", ""));
                    mContext.startActivity(intent);
                }
                else {
                    Toast.makeText(mContext, "未安装开户应用", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse(tdxAppFuncs.getInstance().GetQsCfgStringFrame("URLNAME",""));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity( intent ) ;
                }
                result = RESULT_OK;
            }
        }
        else if (theItemInfo.mstrRunTag.equals("OEMCOMMAND")) {//自定义事件
            // Passed through to the module action handler with the item's bundle.
            tdxAppFuncs.getInstance().SetModuleActionsEx(tdxAppFuncs.getInstance().getMainActivity(), theItemInfo.mstrRunTag, theItemInfo.mstrRunParam, theData,null);
            result = RESULT_NOPROECESS;
        }  else if (theItemInfo.mstrRunTag.equals("ZXING")) {//扫一扫
            // Scanning starts only after camera permission is granted. The scan result arrives in
            // the main activity under request code 17; a denial shows a toast.
            String shouldShowToast = "相机";
            String szPermission = Manifest.permission.CAMERA;

            tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
            mtdxPerMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener() {
                @Override
                public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                    if(bApplyResult)
                    {
                        Intent intent = new Intent(tdxAppFuncs.getInstance().getMainActivity(), CaptureActivity.class);
                        tdxAppFuncs.getInstance().getMainActivity().startActivityForResult(intent, 17);
                    }
                    else{
                        tdxAppFuncs.getInstance().ToastTs("相机权限申请失败.");
                    }
                }
            },shouldShowToast);
            result = RESULT_NOPROECESS;
        } else if(theItemInfo.mstrRunTag.startsWith("http")){

            // In the FT build, an `FTItem` run parameter naming a configured item opens that
            // item's title and URL instead of this one's.
            if(tdxAppFuncs.getInstance().IsFtVersion()){
                String szFTItemID = theItemInfo.getRunParamValue("FTItem");
                tdxItemInfo theFTItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szFTItemID);
                if(theFTItem != null){
                    JSONObject jsobj = new JSONObject();
                    try {
                        jsobj.put("OpenName", theFTItem.mstrTitle)
                                .put("OpenUrl", theFTItem.mstrRunTag)
                                .put("OpenType", "browser");
                        tdxAppFuncs.getInstance().tdxFuncCall("","tdxOpenUrl",jsobj.toString(),null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return RESULT_NOPROECESS;
                }
            }

            // URLs open through the `tdxOpenUrl` call with a JSON of name, URL and `browser` type;
            // a JSON failure is only logged.
            JSONObject jsobj = new JSONObject();
            try {
                jsobj.put("OpenName", theItemInfo.mstrTitle)
                        .put("OpenUrl", theItemInfo.mstrRunTag)
                        .put("OpenType", "browser");
                tdxAppFuncs.getInstance().tdxFuncCall("","tdxOpenUrl",jsobj.toString(),null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT_NOPROECESS;

        }
        else if(theItemInfo.mstrRunTag.equals("OpenZSKH")) {
            // Delegated to the module action `OpenZSKH` with the raw run parameter.
            tdxAppFuncs.getInstance().SetModuleActions("OpenZSKH",theItemInfo.mstrRunParam, null);
            return RESULT_OK;
        }else if(theItemInfo.mstrRunTag.equals("ScanCode")) {//扫一扫识别图片中的二维码

            // Image picking uses `ACTION_GET_CONTENT` below KitKat and `ACTION_PICK` from KitKat
            // on.
            Intent innerIntent = new Intent();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                innerIntent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                innerIntent.setAction(Intent.ACTION_PICK);
            }

            // The images' content address goes in as a path, which FileProvider8 gives back as that address.
            FileProvider8.setIntentDataAndType(mContext,
                    innerIntent, "image/*",
                    new File(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()), true);

            Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");

            // The chosen image comes back to the main activity under request code 34.
            tdxAppFuncs.getInstance().getMainActivity().startActivityForResult(wrapperIntent,34);
            result = RESULT_NOPROECESS;
        } else if(theItemInfo.mstrRunTag.equals("OpenUIID")) {//OpenUIID(OpenID:);自动打开另外一个界面
            // Opens the item named by the `OpenID` run parameter through the one-argument click;
            // an unknown id does nothing.
            String strItemID = theItemInfo.getRunParamValue("OpenID");
            tdxItemInfo theOpenItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(strItemID);
            if(theOpenItemInfo != null)
            {
                onClickZdyListItem(theOpenItemInfo);
            }
            result = RESULT_NOPROECESS;
        } else {
            // Any other run tag becomes a module action with the item id added to the bundle. The
            // bundle must be non-null here; from the click method it always is.
            theData.putString("tdxItemInfo", theItemInfo.mstrID);
            tdxAppFuncs.getInstance().SetModuleActionsEx(tdxAppFuncs.getInstance().getMainActivity(), theItemInfo.mstrRunTag, theItemInfo.mstrRunParam, theData,null);
            result = RESULT_NOPROECESS;
        }
        return result;
    }

    /**
     * Returns 1 to stop the click whenever a check is started, and also for a null item.
     */
    protected int processSDXCheck(final tdxItemInfo theItemInfo, final Bundle theDefultData, final ITdxUIViewBase.tdxCreatorListener theListener)
    {
        if(theItemInfo!=null){
            // A missing, empty or `"0"` `SDXCheck` parameter means no check.
            String szSDXCheck=theItemInfo.getRunParamValue("SDXCheck");
            if(szSDXCheck==null||szSDXCheck.isEmpty()||szSDXCheck.equals("0"))
                return RESULT_NOPROECESS;

            if (theDefultData != null) {
                // Set by this method's own success callback, so the re-entered click skips the
                // check.
                boolean bSDXCheckSuc = theDefultData.getBoolean("SDXCheckSUC");
                if (bSDXCheckSuc)
                    return RESULT_NOPROECESS;
            }

            JSONObject theJsonParam = new JSONObject();
            try {
                theJsonParam.put("362", theItemInfo.GetSDXPageID());
                theJsonParam.put("1217", "SDX.CHECK_RISK_ACCOUNT,");//指定检查
                // The check runs asynchronously under the item's suitability page id. Error code 0
                // re-clicks with a copy of the data plus `SDXCheckSUC` and the original listener.
                // A null parse result shows a generic toast, and other errors show their message
                // if one is present.
                tdxAppFuncs.getInstance().tdxFuncCall(theItemInfo.GetSDXPageID(), "tdxSdxCheckUp", theJsonParam.toString(), new tdxWebViewCtroller.tdxWebCallListener() {
                    @Override
                    public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                        tdxT2EEReuslt theResult = tdxJsonJx.ProecessT2EEResult(tdxResult);
                        if (theResult == null) {
                            tdxAppFuncs.getInstance().ToastTs("适当性检测错误");
                        } else if (theResult.mErrorCode == 0) {//成功
                            Bundle theData = new Bundle();
                            if (theDefultData != null)
                                theData.putAll(theDefultData);
                            theData.putBoolean("SDXCheckSUC", true);//不需要在检查了
                            onClickZdyListItem(theItemInfo, theData, theListener);
                        } else if (theResult.mErrorInfo != null && !theResult.mErrorInfo.isEmpty()) {
                            tdxAppFuncs.getInstance().ToastTs(theResult.mErrorInfo);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Also returned after a JSON failure, when no check was sent, so the click stops
            // without feedback.
            return RESULT_OK;
        }
        return RESULT_OK;
    }
    /**
     * Optional hook that fills the bundle before dispatch in place of `AddDefaultParam`; it stays
     * set until replaced.
     */
    protected OnGetPreParamListener mGetPreParamListener = null;

    public void SetOnGetPreParamListener(OnGetPreParamListener l){
        mGetPreParamListener = l;
    }

    /**
     * Called with the clicked item and the bundle that will be sent to the opened view.
     */
    public interface OnGetPreParamListener{
        void onGetPreParam(tdxItemInfo theItemInfo, Bundle theData);
    }

    /**
     * Arms view creation for the next click only; `onOemClickZdyListItem` returns the view it
     * builds.
     */
    @Override
    public void SetOnOemCreateViewListener(OnOemCreateViewListener l) {
        mOemCreateViewListener = l;
    }
}
