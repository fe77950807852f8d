/*
 * Acts as the trading module plugged into the app core. tdxModuleInit registers this object, trade
 * view classes and top-bar functions, and reads the cluster ids that later calls use. After that,
 * three string-keyed entry points do the work: tdxQueryModuleInfo answers read-only questions
 * about logged-in sessions, tdxSetModuleActions performs actions, and tdxSetModuleWebCall serves
 * page calls and replies through a listener. Nearly all account state lives in the shared
 * tdxJyInfo.mTdxJyInfoMan manager. Unknown keys return "#NoProcess#", and handled ones mostly
 * return "#ProcessED#".
 */
package com.syvitix.tdxJyFramingModule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxJsonJx;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxT2EEReuslt;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.DialogView.JyWtQrMsgDialog;
import com.syvitix.DialogView.WebViewDialog;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.DialogViewV2.V2JyLoginSilence;
import com.syvitix.DialogViewV2.V2LockJyDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.JyGgqqView.UIGgqqViewJy;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.JyHqViewV2.JyMobileFst;
import com.syvitix.JyViewV3.ChooseQSView;
import com.syvitix.JyViewV3.JyUISearchGgView;
import com.syvitix.JyViewV3.UIJymxView;
import com.syvitix.JyViewV3.UITdxZdyGuideViewJy;
import com.syvitix.JyViewV3.UITdxZdyListViewJy;
import com.syvitix.JyViewV3.V2JySdxCtroller;
import com.syvitix.JyViewV3.V3JyLJSZGhView;
import com.syvitix.JyViewV3.V3JyModifyPasswordView;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.View.UIXySearchGgView;
import com.syvitix.View.tdxWebJySearchGgSellView;
import com.syvitix.View.tdxWebJySearchGgView;
import com.syvitix.View.tdxWebKeyBoardDialog;
import com.syvitix.View.tdxWebKeyBoardSellDialog;
import com.syvitix.javaControl.JyDropListPopupWindow;
import com.syvitix.javaControlV3.JyLx;
import com.syvitix.jyView.AccountManageUtil;
import com.syvitix.jyView.UIJyDlzhglViewEx;
import com.syvitix.jyView.UIJyMcDmSearchView;
import com.syvitix.jyView.UIJySwitchAccPopWindow;
import com.syvitix.jyView.UIJyXzqsView;
import com.syvitix.jyView.UIJyXzyybView;
import com.syvitix.jyView.UIJyzhglGjglView;
import com.syvitix.jyView.UIJyzhglViewEx;
import com.syvitix.jyView.UiJyHkSwitchAccPopWindow;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.V2JyDfxgmmView;
import com.syvitix.jyViewV2.V2JyLoginViewCtroller;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.jyViewV2.V2JyXgmmView;
import com.syvitix.jyViewV2.tdxV2JyGdInfoReq;
import com.syvitix.jyViewV2.tdxV2JySendData;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2JyUtil;
import com.syvitix.jyViewV2.tdxV2LJSZView;
import com.syvitix.jyViewV2.tdxV2LJSZViewEx;
import com.syvitix.jyViewV2.tdxV2SelQsInfo;
import com.syvitix.jyViewV2.tdxZTMFAYZView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.TradeAccountProtection;
import com.syvitix.tdxUtil.ZhConnectSID;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Besides the module contract, this class receives two engine callbacks. Login results arrive in
 * onTdxJyLoginResult. Connection events arrive in OnTdxTxConn, but only after SetTaapiBalance or
 * SetSessionPolicy has called RegistSessionConn(this), which is guarded by the null check on
 * mTdxSessionMgrProtocol so it runs only once.
 */
public class tdxJyFramingModuleInterface implements tdxModuleInterface, tdxTxInterface.tdxJyLoginResultListener, 
tdxTxInterface.tdxTxOnConnListener
{
    /**
     * Set in tdxModuleInit to the context the core passes in. On "CopyFileFinish" it is replaced
     * by the main activity when one exists, so later dialogs and popups built from it get an
     * Activity context.
     */
    private Context mContext;
    private ITdxAppCoreInterface 	mTdxAppCoreIn;
    /**
     * Keyboard dialogs are created on first use and then reused. Their GetLockDialogState is
     * checked before every show.
     */
    private tdxWebKeyBoardDialog tdxWebDialog = null;
    private tdxWebKeyBoardSellDialog tdxWebSellDialog = null;
    /**
     * Stays null until initV3WeexJyViewBase runs; every web call that uses it calls that method
     * first.
     */
    private V3WeexJyViewBase mV3WeexJyViewBase = null;
    /**
     * Two separate user-record holders. mtdxUserRecord is built once in tdxModuleInit and used by
     * tdxSetUserRecored. mTdxUserRecored is created lazily by tdxDelUserRecored and
     * tdxGetUserRecored. Each one calls LoadTdxUserRecored before use, so neither relies on data
     * cached from an earlier call.
     */
    private tdxUserRecored mtdxUserRecord = null;
    private tdxUserRecored mTdxUserRecored = null;
    private tdxTaapiCfgProcess mTdxTaapiCfgProcess = null;
    /**
     * HQ cluster id used when building taapi host lists and balance requests. GetTaapiXML and
     * SetTaapiBalance switch it to "400" once IsLevel2Login() returns more than zero. No shown
     * code sets it back to "100".
     */
    private String mstrHqCulsterID = "100";
    /**
     * Filled in tdxModuleInit by appending "1" or "2" to the QSID config value. For example, QSID
     * 25 gives "251" and "252".
     */
    private String mPtClusterId = "";
    private String mXyClusterId = "";
    /**
     * Fetched lazily from tdxTx.mtdxTxEngine the first time a balance or session-policy call, or
     * ResetZZBalance, needs it.
     */
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
    /**
     * Only one pending HQ connection listener is held. Each SetSessionPolicy for an HQ cluster
     * replaces it, and it is never cleared, so every later HQSession connect event still reaches
     * the last one set.
     */
    private tdxZzszTxOnConnListener mtdxZzszTxOnConnListener = null;
    /**
     * Both are set only on "CopyFileFinish" when the SetJYSessionLazyBackground config is above
     * zero. While they are unset, the pause and resume actions do nothing.
     */
    private boolean mSetSessionLazyBackGroundFlag = false;
    private Handler mJySessionHandler = null;
    /**
     * Maps a session name to the millisecond time its silent login started. It is guarded by the
     * synchronized IsInLoginning and RemoveLoginingFlag.
     */
    private HashMap<String, Long> mInLoginingSessionMap;
    private static final int JAMSG_BASE = 0x1000;
    private static final int JAMSG_DELJYZH = 0x1001;

    /**
     * Message code for the delayed step that sets the trade session connection option to 0. It is
     * posted on pause, removed on resume, and handled only by mJySessionHandler.
     */
    private static final int MSG_SETJYLAZYCON       	              = 0x1001;
    /**
     * Registration must happen here, before any query or action arrives, because the view ids and
     * "TM_*" names below are how other parts of the app open these screens. The module is
     * registered under the name "tdxJyFramingModule" so tdxAppFuncs can route calls back to this
     * object.
     */
    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
        mContext = context;
        mTdxAppCoreIn = theAppCoreIn;

        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxJyFramingModule", this);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_LOCKJY, V2LockJyDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_WEBVIEW, WebViewDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_JYWTQR, JyWtQrMsgDialog.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN, V2JyLoginDialog.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XZQSINFO, UIJyXzqsView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XZYYB, UIJyXzyybView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_MCCX, UIJyMcDmSearchView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX, V2JyMcCxView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL, UIJyzhglViewEx.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DLJYZHGL, UIJyDlzhglViewEx.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZZLJSZ, tdxV2LJSZView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGLGJGL, UIJyzhglGjglView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW_JY, UITdxZdyListViewJy.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST, JyMobileFst.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGMM, V2JyXgmmView.class);
        // Some view ids are given as raw integers rather than UIViewDef constants. The same
        // integers reappear in the RegisterMainBarNativeFunc calls below; for example, 1397751808
        // is both UIJymxView and "TM_JYMX". A change on one side must be matched on the other.
        UIViewManage.RegisterClass(1396965376, UIXySearchGgView.class);
        UIViewManage.RegisterClass(1397227520, UIGgqqViewJy.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG, JyUISearchGgView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_LOGINSILENCE, V2JyLoginSilence.class);
        UIViewManage.RegisterClass(1397751808, UIJymxView.class);
        UIViewManage.RegisterClass(1397817344, tdxWebJySearchGgView.class);
        UIViewManage.RegisterClass(1398145024, tdxWebJySearchGgSellView.class);

        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_CHOOSEQS,ChooseQSView.class);
        // Two ids map to the same V3JyModifyPasswordView class. "TM_XGMM2" points at the first and
        // "TM_XGZJMM2" at the second, so the view can tell the two cases apart by its view id.
        UIViewManage.RegisterClass(1397948416, V3JyModifyPasswordView.class);
        UIViewManage.RegisterClass(1398013952, V3JyModifyPasswordView.class);
        UIViewManage.RegisterClass(1398079488, tdxZTMFAYZView.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW_JY, UITdxZdyGuideViewJy.class);
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_DFXGMM, V2JyDfxgmmView.class);
        UIViewManage.RegisterClass(1398210560, V3JyLJSZGhView.class);

        tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGMM",UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGMM);
        tdxFrameCfg.RegisterMainBarNativeFunc("TM_JYMX",1397751808);
        tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGMM2", 1397948416);
        tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGZJMM2", 1398013952);
        tdxFrameCfg.RegisterMainBarNativeFunc("TM_DFXGMM", UIViewManage.UIViewDef.UIVIEW_JYVIEW_DFXGMM);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZZSZGH", 1398210560);
        // The shared tdxJyInfo manager is initialized here. Every later mTdxJyInfoMan access in
        // this class depends on this call having run.
        tdxJyInfo.initTdxJyInfoMan(context);

        mtdxUserRecord = new tdxUserRecored();
        mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(context);

        // GetQsCfgIntFrame returns an int, and string concatenation appends a digit to it. With
        // QSID 0 (the default) the ids become "01" and "02". GetTaapiXML and the balance code look
        // up clusters by these exact strings.
        mPtClusterId =tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0)+"1";
        mXyClusterId =tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID", 0)+"2";
        //为防止重复登录而使用
        mInLoginingSessionMap = new HashMap<>();

    }

    /**
     * On module exit, every logged-in trade account is logged out through the shared manager.
     */
    @Override
    public void tdxModuleExit(Context context) {

        tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
    }

    /**
     * Read-only query dispatcher keyed by szKey; most keys read the current user from
     * mTdxJyInfoMan. The result starts as "#NoProcess#" and stays that way for unknown keys, and
     * also for a few known keys whose data is missing. Callers must therefore tell "#NoProcess#"
     * apart from an empty answer.
     */
    @Override
    public String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam) {

        String szDlzh = "#NoProcess#";

        if( szKey == null ){
            szDlzh = "#NoProcess#";
        }else if( szKey.equals("query_curjytype") ){

            szDlzh = "";
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if( theV2JyUserInfo == null ){
                szDlzh = "";
            }else{
                szDlzh = "" + theV2JyUserInfo.mHostType;
            }
        }else if( szKey.equals("query_jylogin") ){

            szDlzh = "";
            try{
                // A non-numeric or null szParam throws inside the try block. The exception is
                // swallowed and the caller gets "".
                int nType = Integer.parseInt(szParam);
                szDlzh = tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(nType);
            }catch( Exception  e ){
            }
        }else if( szKey.equals("query_curjyzhinfofortitle") ){

            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if( theV2JyUserInfo == null ){
                szDlzh = tdxJyInfo.mTdxJyInfoMan.GetCurJyTypeName();
            }else{
                if( theV2JyUserInfo.mHostType == 0 ){

                    szDlzh = "   \r\n" + theV2JyUserInfo.GetJyTopBarSubTitle();
                }else if(theV2JyUserInfo.mHostType == 1 ){
                    szDlzh = "   \r\n" + theV2JyUserInfo.GetJyTopBarSubTitle();
                }else if( theV2JyUserInfo.mHostType == 4 ){
                    szDlzh = "   \r\n" + theV2JyUserInfo.GetJyTopBarSubTitle();
                }
            }
        }else if( szKey.equals("query_zxgsynczh") ){
            {
                szDlzh = tdxJyInfo.mTdxJyInfoMan.GetZxgSyncZh();
            }
        }else if( szKey.equals("query_enumtradeacc") ){
            {
                szDlzh = tdxJyInfo.mTdxJyInfoMan.GetWebEnumTradeAcc();
            }
        }else if( szKey.equals("query_curjysession") ){
            {
                szDlzh = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            }
        }else if( szKey.equals("query_curptjysession") ){
            tdxV2JyUserInfo theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if(theCurJyUserInfo!= null && theCurJyUserInfo.mHostType == 0 ){
                szDlzh = theCurJyUserInfo.mstrSessionName;
            }else{
                theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurPTJyInfo();
                if( theCurJyUserInfo != null ){
                    szDlzh = theCurJyUserInfo.mstrSessionName;
                }else{
                    szDlzh = "";
                }
            }
        }else if( szKey.equals("query_curxyjysession") ){
            tdxV2JyUserInfo theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if(theCurJyUserInfo!= null && theCurJyUserInfo.mHostType == 1 ){
                szDlzh = theCurJyUserInfo.mstrSessionName;
            }else{
                theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurXYJyInfo();
                if( theCurJyUserInfo != null ){
                    szDlzh = theCurJyUserInfo.mstrSessionName;
                }else{
                    szDlzh = "";
                }
            }
        }else if( szKey.equals("query_curjydroptitle") ){
            {
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (v2JyUserInfo != null) {
                    //同步当前页面的交易类型选择
                    changJysylx(v2JyUserInfo.mHostType);
                    szDlzh = getAccountWithStar(v2JyUserInfo) + "\r\n" + tdxV2QsTradeInfo.GetHosttypeJylxStr(v2JyUserInfo.mHostType) + "账号";
                }else{
                    if( tdxJyInfo.mTdxJyInfoMan.getCurJylxStr().isEmpty()){
                        if( szParam.isEmpty() ){
                            //取当前交易类型列表的第一项
                            szDlzh = tdxV2QsTradeInfo.GetHosttypeJylxStr(tdxFWRootView.getInstance().GetCurJyLxInfo().get(0).mKey);
                        }else{
                            szDlzh = szParam;
                        }
                    }
                    else{
                        szDlzh = tdxJyInfo.mTdxJyInfoMan.getCurJylxStr();
                    }
                }
            }
        }else if( szKey.equals("query_curjypwddialogflag") ){
            {
                // This key and query_curjyqzxgmmflag return "#NoProcess#" when no user is current,
                // while query_curjyqzxgmmts returns "". ResetCURJYPWDDIALOGFLAG writes "0" into
                // mPasswordFlag, the field that query_curjyqzxgmmflag reads.
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if( v2JyUserInfo != null ){
                    szDlzh = "" + v2JyUserInfo.mNeedYzzmmFlag;
                }
            }
        }else if( szKey.equals("query_curjyqzxgmmflag") ){
            {
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if( v2JyUserInfo != null ){
                    szDlzh = "" + v2JyUserInfo.mPasswordFlag;
                }
            }
        }else if( szKey.equals("query_curjyqzxgmmts") ){
            {
                szDlzh = "";
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if( v2JyUserInfo != null ){
                    szDlzh = "" + v2JyUserInfo.mstrPasswordTS;
                }
            }
        }else if( szKey.equals("query_jysessionbytype")){
            szDlzh = "";
            try{
                int nType = Integer.parseInt(szParam);
                szDlzh = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(nType);
            }catch( Exception e ){
            }
        }else if( szKey.equals("query_curjyzjzhbysession")){
            // Returns "" when the session is unknown or has no current zjzh info.
            // tdxLoginJySilence relies on this: a non-empty result means the session is already
            // logged in. In XG mode the login account mstrDlzh is returned instead of szZjzh.
            String szSession = szParam;
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSession);
            if( v2JyUserInfo == null ){
                return "";
            }
            tdxV2JyUserInfo.JyZjzhInfo zjzhInfo = v2JyUserInfo.mCurZjzhInfo;
            if( zjzhInfo == null ){
                return "";
            }
            if(tdxAppFuncs.getInstance().IsXGMode()){
                szDlzh = v2JyUserInfo.mstrDlzh;
            }else {
                szDlzh =  zjzhInfo.szZjzh;
            }
        }else if( szKey.equals("query_tradeuserrecords")){
            szDlzh = "";
            {
                // The JYACCOUNTREMAIND config chooses the source. When it is 0, saved user records
                // are matched on nDlfs; otherwise the root view's JyGl list is matched on mJylx.
                // The first match wins. This branch has no catch, so a non-numeric szParam throws
                // NumberFormatException out of the method.
                if( tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCOUNTREMAIND", 0) == 0 ){
                    tdxUserRecored mtdxUserRecord = new tdxUserRecored();
                    mtdxUserRecord.LoadTdxUserRecored();
                    ArrayList<tdxUserRecored.UserInfo> userRecords = mtdxUserRecord.GetUserRecoredList();
                    if( userRecords != null && userRecords.size() != 0 ){
                        for( tdxUserRecored.UserInfo tInfo : userRecords ){
                            if (tInfo.nDlfs == Integer.parseInt(szParam)) {
                                szDlzh = tInfo.szDlzh;
                                break;
                            }
                        }
                    }
                }else{
                    ArrayList<JyGlUserInfo> userInfos = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
                    if( userInfos != null ){
                        for( JyGlUserInfo tInfo : userInfos ){
                            if( tInfo.mJylx == Integer.parseInt(szParam)){
                                szDlzh = tInfo.mszDlzh;
                                break;
                            }
                        }
                    }
                }
            }

            // If neither source matched, the manager's logged-in accounts of that type are used.
            // The loop breaks after its first element, so the result is the first listed account,
            // or "" if the list is empty.
            if(szDlzh.isEmpty()){
                ArrayList<tdxV2JyUserInfo> userList = tdxJyInfo.mTdxJyInfoMan.GetJyDlzhList(Integer.parseInt(szParam));
                if(userList != null ){
                    //取第一个已登录账号
                    for( tdxV2JyUserInfo tUserInfo : userList ){
                        szDlzh = tUserInfo.mstrDlzh;
                        break;
                    }
                }
            }
        }else if( szKey.equals("query_tradeusername")){
            //szParam  dlzh:dlfs
            String[] params =  szParam.split(":");
            String szSession = tdxJyInfo.mTdxJyInfoMan.GetCurJySessionByType(Integer.parseInt(params[1]));
            if(szSession.isEmpty()){
                //没有对应的登录session 直接返回传入的账号
                return params[0];
            }else{
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSession);
                if(v2JyUserInfo != null){
                    //找到用户
                    return v2JyUserInfo.mstrKhmc;
                }
            }

        }else if(szKey.equals("query_jyzhonline")){
            // "1" when a user object exists for the session name in szParam, otherwise "0".
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szParam);
            szDlzh = v2JyUserInfo != null ? "1" : "0";
        }else if(szKey.equals("CurLogin_UserInfo")) {
            // Joins session name, mstrTdxId and the GetJymm value with '|'. The result is "" when
            // no user belongs to the current session.
            String szCurSessionName = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szCurSessionName);
            if (theV2JyUserInfo != null) {
                szDlzh = szCurSessionName + "|" + theV2JyUserInfo.mstrTdxId + "|" + theV2JyUserInfo.GetJymm(mContext);
            }else{
                szDlzh = "";
            }
        }else if(szKey.equals("query_tradeUserInfo")){
            // Builds {"dlzh","yybid"} from the first source that has data. The current user comes
            // first; then the first saved record, regardless of szParam, when JYACCOUNTREMAIND is
            // 0; otherwise the JyGl entry whose mJylx equals szParam. If nothing matches, "{}" is
            // returned.
            JSONObject theUserInfoJson = new JSONObject();
            try{
                tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if(v2JyUserInfo != null){
                    theUserInfoJson.put("dlzh",v2JyUserInfo.mstrDlzh);
                    theUserInfoJson.put("yybid",""+v2JyUserInfo.mVirtualYybId);
                    return theUserInfoJson.toString();
                }
                if( tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCOUNTREMAIND", 0) == 0 ){
                    tdxUserRecored mtdxUserRecord = new tdxUserRecored();
                    mtdxUserRecord.LoadTdxUserRecored();
                    ArrayList<tdxUserRecored.UserInfo> userRecords = mtdxUserRecord.GetUserRecoredList();
                    if( userRecords != null && userRecords.size() != 0 ){
                        // The loop returns on its first iteration, so only the first saved record
                        // is ever used.
                        for( tdxUserRecored.UserInfo tInfo : userRecords ){
                            theUserInfoJson.put("dlzh",tInfo.szDlzh);
                            theUserInfoJson.put("yybid",""+tInfo.nDlyybid);
                            return theUserInfoJson.toString();
                        }
                    }
                }else{
                    ArrayList<JyGlUserInfo> userInfos = tdxAppFuncs.getInstance().GetRootView().GetJyGlUserList();
                    if( userInfos != null ){
                        for( JyGlUserInfo tInfo : userInfos ){
                            if( tInfo.mJylx == Integer.parseInt(szParam)){
                                theUserInfoJson.put("dlzh",tInfo.mszDlzh);
                                theUserInfoJson.put("yybid",""+tInfo.mYybid);
                                return theUserInfoJson.toString();
                            }
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            return theUserInfoJson.toString();
        }else if(szKey.equals("CurLogin_LoginInfo")){
            // Example result: "0|25|zjlb|acc|3" for host type 0, qsid 25 and virtual branch id 3.
            // It is "" with no current user.
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if(v2JyUserInfo != null ){
                //格式hosttype|qsid|zjlb|dlzh|yybid
                szDlzh = "" + v2JyUserInfo.mHostType+"|"+v2JyUserInfo.mQsid+"|"+v2JyUserInfo.mstrZjlb+"|"+v2JyUserInfo.mstrDlzh+"|"+v2JyUserInfo.mVirtualYybId;
            }else{
                szDlzh = "";
            }
        }else if( szKey.equals("Is_Khh_Login") ){
            // Scans every entry in the manager's user map and returns "1" as soon as a user's
            // mstrTdxId equals szParam. It returns "0" for an empty map, a null szParam or no
            // match.
            HashMap<String,tdxV2JyUserInfo> v2JyUserInfoMap = tdxJyInfo.mTdxJyInfoMan.GetUserInfoMap();
            if( v2JyUserInfoMap.isEmpty() ){
                return "0";
            }
            Iterator<Map.Entry<String, tdxV2JyUserInfo>> iter = v2JyUserInfoMap
                    .entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, tdxV2JyUserInfo> entry = iter.next();
                Object val = entry.getValue();
                if (val instanceof tdxV2JyUserInfo) {
                    tdxV2JyUserInfo theUserInfo = (tdxV2JyUserInfo) val;
                    if(theUserInfo !=  null && szParam != null && (theUserInfo.mstrTdxId != null)){
                        if(theUserInfo.mstrTdxId.equals(szParam)){
                            return "1";
                        }
                    }
                }
            }
            return "0";
        }else{

            szDlzh = "#NoProcess#";
        }

        return szDlzh;
    }

    /**
     * Passes the user's mstrTdxId through getProtectedAccount. When a current zjzh exists and is
     * non-empty, its protected form is appended in parentheses, giving "X(Y)"; otherwise only "X"
     * is returned.
     */
    private String getAccountWithStar(tdxV2JyUserInfo v2JyUserInfo) {
        TradeAccountProtection protection = TradeAccountProtection.getInstance(mContext);
        String starAcc = protection.getProtectedAccount(v2JyUserInfo.mstrTdxId);

        if (v2JyUserInfo.mCurZjzhInfo != null && !v2JyUserInfo.mCurZjzhInfo.szZjzh.isEmpty()) {
            starAcc += "(" + protection.getProtectedAccount(v2JyUserInfo.mCurZjzhInfo.szZjzh) + ")";
        }
        return starAcc;
    }

    /**
     * Converts a host type into a frame section index: 0 to 0, 1 to 1, 2 to 3 and 4 to 2. Any
     * other type stays -1 and is still sent.
     */
    private void changJysylx(int hostType){
        int nCurNo = -1;
        switch (hostType) {
            case 0://普通交易
                nCurNo = 0;
                break;
            case 1://信用交易
                nCurNo = 1;
                break;
            case 2://期货交易
                nCurNo = 3;
                break;
            case 4://期权交易
                nCurNo = 2;
                break;
            default:
                break;
        }
        // The notify goes out only when the current view is a UITdxFrameSecView, so on any other
        // screen this method has no effect.
        UIViewBase theView = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
        if (theView != null && theView instanceof UITdxFrameSecView ){
            theView.SendNotify(HandleMessage.TDXMSG_SETFRAMESECNO,nCurNo,0,0);
        }
    }
    /**
     * Action dispatcher keyed by szkey. Several branches deliver their result later through l
     * rather than through the return value. A null key returns "#NoProcess#" at once.
     */
    @Override
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam,tdxActionResultListener l) {

        if (szkey == null ){
            return  "#NoProcess#";
        }

        // Runs setup that needs the main activity and the config files. The steps are: switch
        // mContext to the activity, optionally reset the fastest-host setting, read the option
        // default-field flag, and build the lazy-session handler. "#NoProcess#" is still returned,
        // so other modules see this action too.
        if( szkey.equalsIgnoreCase("CopyFileFinish")){
            {
                if( mTdxAppCoreIn.getMainActivity() != null ){
                    mContext = mTdxAppCoreIn.getMainActivity();
                }

                ResetZZBalance();

                V2JyGgqqUtil.GetQQAddDefaultFieldFlag();

                //用于判断行情和普通交易切换后台时间差
                int nSetJySessionLazyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("SetJYSessionLazyBackground", 0);

                if(nSetJySessionLazyFlag > 0){
                    mSetSessionLazyBackGroundFlag = true;
                    // The no-argument Handler constructor binds to the Looper of the calling
                    // thread, so this action must be delivered on a thread that has one, such as
                    // the main thread. Only MSG_SETJYLAZYCON is acted on.
                    mJySessionHandler = new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case MSG_SETJYLAZYCON:
                                    tdxJyInfo.mTdxJyInfoMan.setJySessionConnOption(0);
                                    break;
                            }
                        }
                    };
                }
            }

            return  "#NoProcess#";
        }else if( szkey.equals("tdxMainActivityOnPause") ){
            {
                //设置交易连接的时间
                if( mSetSessionLazyBackGroundFlag ){
                    if(mJySessionHandler != null){
                        mJySessionHandler.sendEmptyMessageDelayed(MSG_SETJYLAZYCON,10*1000);
                    }
                }
            }

            return  "#NoProcess#";
        }else if( szkey.equals("tdxMainActivityOnResume") ){
            {
                //设置交易连接的时间
                if( mSetSessionLazyBackGroundFlag ){
                    if(mJySessionHandler != null){
                        mJySessionHandler.removeMessages(MSG_SETJYLAZYCON);
                    }
                    tdxJyInfo.mTdxJyInfoMan.setJySessionConnOption(1);
                }
            }

            return  "#NoProcess#";
        }else if( szkey.equals("set_curjyzhinfo") ){

            // Maps szResult to a trade type: "0" normal, "1" XyJy, "2" QhJy, "4" QqJy, "99" MnJy.
            // "3" changes nothing, and any other value falls back to PtJy. szResult must be
            // non-null.
            if( szResult.equals("0") )
            {
                tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();
            }
            else if( szResult.equals("1"))
            {
                tdxJyInfo.mTdxJyInfoMan.SwitchToXyJy();
            }else if(szResult.equals("3")){

            }else if(szResult.equals("2") ){
                tdxJyInfo.mTdxJyInfoMan.SwitchToQhJy();
            }else if(szResult.equals("4")){
                tdxJyInfo.mTdxJyInfoMan.SwitchToQqJy();
            }
            else if(szResult.equals("99")){
                tdxJyInfo.mTdxJyInfoMan.SwitchToMnJy();
            }else{
                tdxJyInfo.mTdxJyInfoMan.SwitchToPtJy();
            }

            // The top-bar title is refreshed only when the "Trade" item uses the "FrameSec2"
            // template. This assumes the item exists and that the top bar is a UIPhoneTopBarV2,
            // because of the cast.
            if( tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("Trade").mstrTemplate.equals("FrameSec2")){
                ((UIPhoneTopBarV2)tdxAppFuncs.getInstance().GetViewManage().GetTopBar()).SetDropTileText(tdxQueryModuleInfo(mContext, "query_curjydroptitle", "", null));
            }
            return  "#ProcessED#";
        }else if( szkey.equals("jy_processaction") ){
            return  "#NoProcess#";
        }else if( szkey.equals("openjydroplist")){
        {
            // Shows the drop list anchored under the top bar. On API 23 and later, the view two
            // levels above the popup content gets a translucent dark ColorDrawable as its
            // background. Both parent lookups are type-checked, so a different window structure
            // skips the tint.
            JyDropListPopupWindow theDropListPoupWindow = new JyDropListPopupWindow(mContext);
            theDropListPoupWindow.CreateSelectZdPopupWindow();
            theDropListPoupWindow.showAsDropDown(tdxAppFuncs.getInstance().GetViewManage().GetTopBar().GetShowView());
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&(theDropListPoupWindow.getContentView().getParent() instanceof View)) {
                View view=(View)theDropListPoupWindow.getContentView().getParent();
                View pView=null;
                if(view!=null&&(view.getParent() instanceof View)) {
                    pView=(View)view.getParent();
                }
                if(pView!=null){
                    pView.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                }
            }
         }
            return  ("#ProcessED#");
        }else if( szkey.equals("QuitTrade") ){

            // szResult may be JSON with "SessionID" and "ReloginTrade". For example,
            // {"SessionID":"s1","ReloginTrade":0} quits s1 and then re-enters this method with
            // "tdxLoginJy" and {"yhxxdlfs":0}. With no SessionID, every account is logged out.
            // Malformed JSON only prints the stack trace, so nothing is quit, but the title below
            // is still refreshed.
            if(!TextUtils.isEmpty(szResult)){
                try {
                    JSONObject jsonObj = new JSONObject(szResult);
                    String szSession = jsonObj.optString("SessionID","");
                    int nReloginTrade = jsonObj.optInt("ReloginTrade",-1);
                    if(!TextUtils.isEmpty(szSession)){
                        tdxSetModuleActions(mContext, "QuitTradeSession", szSession, null, null);
                    }else{
                        //关闭所有交易登录
                        tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
                    }
                    if(nReloginTrade != -1){
                        JSONObject object = new JSONObject();
                        object.put("yhxxdlfs",nReloginTrade);
                        tdxSetModuleActions(mContext,"tdxLoginJy",object.toString(),null,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                //关闭所有交易登录
                tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
            }

            //刷新topbar
            ((UIPhoneTopBarV2)tdxAppFuncs.getInstance().GetViewManage().GetTopBar()).SetDropTileText(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjydroptitle", tdxJyInfo.mTdxJyInfoMan.getCurJylxStr()));

            return "#ProcessED#";
        }else if( szkey.equals("QuitTradeSession") ){
            //退出指定的SessionName的用户
            tdxJyInfo.mTdxJyInfoMan.QuitSession(szResult);
            return "#ProcessED#";
        }else if( szkey.equals("CurZhInfo") ){
            // Makes szResult the current session name. tdxLoginJySilence calls this for a session
            // that is already logged in.
            tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(szResult);

            return "#ProcessED#";
        }else if( szkey.equals("WEBKEYBOAEDELVES")){

            //处理fwexJS调用
            if(tdxWebDialog == null ){
                tdxWebDialog = new tdxWebKeyBoardDialog();
            }
            if(  tdxWebDialog.GetLockDialogState()){
                tdxAppFuncs.getInstance().ToastTs("调用错误:点击太快");
                return "";
            }

            if (szResult != null ){
                //szResult 为Web调用的参数 前面weex传过来的参数
                String[] szResultData = szResult.split("\\|", -1);
                if( szResultData != null && szResultData.length >= 2 ){
                    String szCurParam  = szResultData[0];
                    String szPageId = szResultData[1];

                    tdxWebDialog.ShowViewDialog(tdxAppFuncs.getInstance().getMainActivity(), szCurParam, szPageId,
                            new tdxWebKeyBoardDialog.tdxWebKeyResultListener() {
                                @Override
                                public void KeyboardElvesResult(int nSetCode, String szCode, String szName, String szPageId,tdxActionResultListener szLinster) {
                                    if( szLinster != null ){
                                        String szRes = nSetCode + "|" + szCode +"|"+ szPageId+"|"+szName;
                                        szLinster.actionResult(szRes,"","", null);
                                    }
                                }
                            },l);
                }else {
                    tdxAppFuncs.getInstance().ToastTs("入参错误:" + szResult);
                }
            }

            // 结果通过回调返回
            return "";
        }else if( szkey.equals("WEBKEYBOAEDELVESSELL")){

            //处理fwexJS调用
            if(tdxWebSellDialog == null ){
                tdxWebSellDialog = new tdxWebKeyBoardSellDialog();
            }
            if(  tdxWebSellDialog.GetLockDialogState()){
                tdxAppFuncs.getInstance().ToastTs("调用错误:点击太快");
                return "";
            }

            if (szResult != null ){
                //szResult 为Web调用的参数 前面weex传过来的参数
                String[] szResultData = szResult.split("\\|", -1);
                if( szResultData != null && szResultData.length >= 2 ){
                    String szCurParam  = szResultData[0];
                    String szPageId = szResultData[1];
                    String szJyPageID  = szResultData.length > 2 ? szResultData[2] : "";

                    tdxWebSellDialog.ShowViewDialog(tdxAppFuncs.getInstance().getMainActivity(), szCurParam, szPageId,
                            new tdxWebKeyBoardSellDialog.tdxWebKeySellResultListener() {
                                @Override
                                public void KeyboardElvesSellResult(String szGddm, String szCode, String szGpmc, int nSetCode,String szPageId,tdxActionResultListener szLinster) {
                                    if( szLinster != null ){
                                        String szRes = szGddm + "|" + szCode +"|"+ szGpmc+"|"+nSetCode+"|"+szPageId;
                                        szLinster.actionResult(szRes,"","", null);
                                    }
                                }
                            },l,szJyPageID);
                }else {
                    tdxAppFuncs.getInstance().ToastTs("入参错误:" + szResult);
                }
            }

            // 结果通过回调返回
            return "";
        }else if( szkey.equals("ReFetchGDDM")){
            // szResult is handed to reqGdInfo, and the result string is later forwarded unchanged
            // through l when l is non-null.
            tdxV2JyGdInfoReq gdInfoReq = new tdxV2JyGdInfoReq(mContext);
            gdInfoReq.reqGdInfo(szResult);
            final tdxActionResultListener listner = l;
            gdInfoReq.SetOnGetResultListener(new tdxV2JyGdInfoReq.OnGetResultListener() {
                @Override
                public void getResult(String szResult) {
                    if( listner != null ){
                        listner.actionResult(szResult,"","",null);
                    }
                }
            });
            return ("#ProcessED#");
        }else if(szkey.equals("ZJZHChangeInfo")){
            // When checkPhoneBind returns false, a verification screen may already have been
            // queued, and no popup is shown. An already-open switch popup also stops a second one
            // from being created. Both cases still report "#ProcessED#".
            if (!checkPhoneBind(new Bundle())){
                //未绑定手机时直接返回
                return ("#ProcessED#");
            }

            if (UIJySwitchAccPopWindow.isOpened()){
                //切换弹框已打开
                return ("#ProcessED#");
            }

            // An Activity passed in by the caller is preferred over the main activity. szResult
            // must be an integer string, or parseInt throws out of this method. XG mode picks the
            // UiJyHkSwitchAccPopWindow variant.
            Context theUseContext = tdxAppFuncs.getInstance().getMainActivity();
            if (context instanceof  Activity){
                theUseContext = context;
            }
            UIJySwitchAccPopWindow popWindow;
            if(tdxAppFuncs.getInstance().IsXGMode()){
                popWindow = new UiJyHkSwitchAccPopWindow(theUseContext, Integer.parseInt(szResult));
            }else {
                popWindow = new UIJySwitchAccPopWindow(theUseContext, Integer.parseInt(szResult));
            }
            popWindow.showPopWindow();
            popWindow.setSwitchPopDismissListener(new UIJySwitchAccPopWindow.SwitchPopDismissListener() {
                @Override
                public void onDismiss(String szJson) {
                    if(l!=null)  l.actionResult(szJson,"","", null);
                }
            });
            return ("#ProcessED#");
        }
        else if (szkey.equals("SendJyData")){

            // szResult must be a JSON array with at least six string elements, which are passed to
            // SendJyData in order. A shorter or malformed array throws JSONException, which is
            // printed. This branch always ends at the final "#NoProcess#" return, even when data
            // was sent.
            tdxV2JySendData v2JySendData = new tdxV2JySendData(mContext);
            try {
                JSONArray jsonArray = new JSONArray(szResult);

                v2JySendData.setOnGetJyDataListaner(new tdxV2JySendData.OnGetJyDataListaner() {
                    @Override
                    public void getResultData(String szData, Object objParam) {
                        if (l != null ){
                            l.actionResult(szData,"","",objParam);

                        }
                    }
                });
                v2JySendData.SendJyData(jsonArray.getString(0),jsonArray.getString(1),jsonArray.getString(2),jsonArray.getString(3),jsonArray.getString(4),jsonArray.getString(5));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (szkey.equals("sdx_checkup")) {
            // The numeric check result is sent to l as a decimal string, followed by the send mark
            // and the parameter string from the controller.
            V2JySdxCtroller sdxCtroller = new V2JySdxCtroller(tdxAppFuncs.getInstance().getMainActivity());

            sdxCtroller.SetTdxSdxCheckUpListener(new V2JySdxCtroller.OnTdxSdxCheckUpListener() {
                @Override
                public void OnTdxSdxCheckUp(String szSendMark, int tdxResult, String tdxParam) {
                    if(l != null){
                        l.actionResult(""+tdxResult, szSendMark, tdxParam,null);
                    }
                }
            });
            sdxCtroller.ReqSdx198("", szResult);
            return ("#ProcessED#");
        }  else if (szkey.equals("sdx_login_checkup")) {
            {
                // Same listener wiring as sdx_checkup. The login check request is posted to the
                // app handler with a 40 ms delay instead of being sent directly, so the listener
                // is always set before the request goes out.
                V2JySdxCtroller sdxCtroller = new V2JySdxCtroller(tdxAppFuncs.getInstance().getMainActivity());

                sdxCtroller.SetTdxSdxCheckUpListener(new V2JySdxCtroller.OnTdxSdxCheckUpListener() {
                    @Override
                    public void OnTdxSdxCheckUp(String szSendMark, int tdxResult, String tdxParam) {
                        if(l != null){
                            l.actionResult(""+tdxResult, szSendMark, tdxParam,null);
                        }
                    }
                });
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sdxCtroller.ReqLoginCheckSdx322(szResult);
                    }
                },40);

                return ("#ProcessED#");
            }
        } else if (szkey.equals("tdxOpenJySwitchAcc")) {
            // szResult 为登录参数Json格式
            try {
                Bundle theData = tdxStaticFuns.Json2Bundle(new JSONObject(szResult));
                JyFuncManage jyManage = new JyFuncManage(mContext);

                jyManage.ProcessJyActionEx("TM_LOGINJY", theData, new ITdxUIViewBase.tdxCreatorListener() {
                    @Override
                    public void OnNotifyCreator(String szMsgId, String strMsg) {
                        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE", 0) == 1 &&
                                TextUtils.equals(szMsgId, "LoginCallBack")) {
                            l.actionResult(tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("切换操作通知")), null, null, null);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ("#ProcessED#");
        }else if (szkey.equals("tdxLoginJy")) {
            //szResult 为Json 包含交易的qsid以及hostType 以及登录方式
            Bundle data = new Bundle();
            try {
                data = (tdxStaticFuns.Json2Bundle(new JSONObject(szResult)));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOGINJY", data, null);
            return  ("#ProcessED#");
        }else if( szkey.equals("ResetCURJYPWDDIALOGFLAG") ){
            tdxV2JyUserInfo v2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
            if( v2JyUserInfo != null ){
                v2JyUserInfo.mPasswordFlag = "0";
            }
            
            return ("#ProcessED#");
        }else if(szkey.equals("tdxDelHistTradeAcc")){
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                String  strQsid  = theJsonParam.optString("qsid");
                String strAccount = theJsonParam.optString("account");
                String strHosttpye = theJsonParam.optString("hosttpye");
                String strVirtualbranchid = theJsonParam.optString("virtualbranchid");
                //是否清空所有 0 不清空 1清空
                String strClearalll = theJsonParam.optString("clearalll");
                if(!TextUtils.isEmpty(strClearalll)){
                    if(strClearalll.equals("0") && !TextUtils.isEmpty(strAccount)){
                        String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(strAccount,tdxTransfersDataTypeUtil.GetParseInt(strQsid),
                                tdxTransfersDataTypeUtil.GetParseInt(strVirtualbranchid),tdxTransfersDataTypeUtil.GetParseInt(strHosttpye));

                        {
                            tdxParam aParam = new tdxParam();
                            aParam.setTdxParam(0, 3, strUseSession);
                            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(4097, aParam);
                        }
                    }else if(strClearalll.equals("1")){
                        delHistJyUserList();
                    }

                    if(l!=null)  l.actionResult("0","删除成功.","", null);
                    return ("#ProcessED#");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(l!=null)  l.actionResult("-1","删除失败.","", null);
                return ("#NoProcess#");
            }
        }
        return ("#NoProcess#");
    }

    /**
     * Page-call dispatcher. Results go to l.onCallBackListener with code 0 for success or -1 for
     * failure, usually under the key "RESULT". Several branches dereference l without a null
     * check, and exceptions inside a branch often mean no callback at all.
     */
    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName,
                                      String tdxFuncParam, String tdxCallBack, String tdxPageID,
                                      tdxModeuleWebCallListener l) {
        if (tdxFuncName != null && !tdxFuncName.isEmpty()) {

            // Reads CODE, SETCODE and NAME from the JSON parameter. Any exception, including a
            // null l, is swallowed, and the call returns "#NoProcess#" without a callback.
            if (tdxFuncName.equals("tdxGetScinfo")){
                initV3WeexJyViewBase();
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String szCode 	= jsObj.optString("CODE");
                    int nSetcode = jsObj.optInt("SETCODE");
                    String szZqmc 	= jsObj.optString("NAME");

                    String szJsonParam = mV3WeexJyViewBase.GetScinfo2(szZqmc,szCode,nSetcode);

                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonParam, "RESULT");

                    return ("#ProcessED#");
                } catch (Exception e) {
                }

                return ("#NoProcess#");
            }
            else if (tdxFuncName.equals("tdxGetZdtf")) {
                initV3WeexJyViewBase();
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String szCode 	= jsObj.optString("CODE");
                    int nSetcode = jsObj.optInt("SETCODE");
                    String szZqmc 	= jsObj.optString("NAME");
                    String nstrClose = jsObj.optString("ClosePrice");
                    String nstrNewPrice = jsObj.optString("NewPrice");
                    int strXs = jsObj.optInt("XSWS");

                    // Calls GetTPPrice twice, with flag 1 for the ZTJG value and flag 0 for DTJG.
                    // Both use the same close price and the XSWS integer. GetZf compares NewPrice
                    // with the close price. All three strings are returned together in one JSON
                    // object.
                    String mszZtjg = mV3WeexJyViewBase.GetTPPrice(szZqmc,szCode,nSetcode,
                            nstrClose, 1, strXs);
                    String mszDtjg = mV3WeexJyViewBase.GetTPPrice(szZqmc,szCode,nSetcode,
                            nstrClose, 0, strXs);
                    String mszZf = mV3WeexJyViewBase.GetZf(nstrNewPrice,
                            nstrClose, strXs);

                    JSONObject obj = new JSONObject();
                    obj.put("ZTJG", mszZtjg);
                    obj.put("DTJG", mszDtjg);
                    obj.put("ZDF", mszZf);
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, obj.toString(), "RESULT");

                    return ("#ProcessED#");
                } catch (Exception e) {
                }

                return ("#NoProcess#");
            }else if( tdxFuncName.equals("tdxSetGddm")){
                try{
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    int strZhlb = jsObj.optInt("ZHLB",-1);
                    String strGddm = jsObj.optString("GDDM");
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    if( theV2JyUserInfo != null ){
                        if(TextUtils.isEmpty(strGddm)){
                            if( strZhlb != -1 ){
                                //按账号类别匹配 只要有一条能匹配上即可
                                tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(strZhlb);
                                if( gdInfo != null ){
                                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, gdInfo.GetWeexGdxx(), "RESULT");
                                }else{
                                    tdxAppFuncs.getInstance().ToastTs("没有相应的股东代码信息,查询数据失败,可能导致交易无法成功!");
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                }
                            }
                        }else{
                            if( strZhlb != -1 ){
                                tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(strGddm, strZhlb);
                                if( gdInfo != null ){
                                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, gdInfo.GetWeexGdxx(), "RESULT");
                                }else{
                                    tdxAppFuncs.getInstance().ToastTs("未匹配到相应的股东代码信息可能导致交易无法成功!");
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                }
                            }else{
                                tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(strGddm);
                                if( gdInfo != null ){
                                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, gdInfo.GetWeexGdxx(), "RESULT");
                                }else{
                                    tdxAppFuncs.getInstance().ToastTs("未匹配到相应的股东代码信息可能导致交易无法成功!");
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                }
                            }
                        }
                    }else{
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "账户信息不存在", "RESULT");
                    }


                    return ("#ProcessED#");
                }catch (Exception e) {
                }
                return ("#NoProcess#");
            } else if (tdxFuncName.equals("tdxWeexSdxCheckUp")) {
                try{
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String strPageid 	= jsObj.optString("PageId");
                    // Forwards the whole parameter to the page named by "PageId" as
                    // "tdxSdxCheckUp", and converts that page's reply here. An unparsable reply
                    // gives -1. A non-zero error with an empty message sends no callback. The
                    // branch returns "#NoProcess#".
                    tdxAppFuncs.getInstance().tdxFuncCall(strPageid, "tdxSdxCheckUp",
                            tdxFuncParam,new tdxWebViewCtroller.tdxWebCallListener() {

                                @Override
                                public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                                    tdxT2EEReuslt theResult = tdxJsonJx.ProecessT2EEResult(tdxResult);
                                    if( theResult == null ){
                                        tdxAppFuncs.getInstance().ToastTs("适当性检测错误");
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "适当性检测错误", "RESULT");
                                    }else if(theResult.mErrorCode ==0 ){
                                        JSONObject theJsonParam = new JSONObject();
                                        String remark = "";
                                        String messageTitle = "";
                                        // The remark "SDX.ORDER," and the F1284 item are filled
                                        // only when the reply has at least one row. With zero
                                        // rows, both JSON values stay "".
                                        if (theResult != null && theResult.mReturnNum > 0) {
                                            remark = "SDX.ORDER,";
                                            messageTitle = theResult.GetReturnItem("F1284");//结果
                                        }
                                        try {
                                            theJsonParam.put("1217", remark);//提醒
                                            theJsonParam.put("1284", messageTitle);//结果
                                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, theJsonParam.toString(), "RESULT");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else if( theResult.mErrorInfo != null && !theResult.mErrorInfo.isEmpty() ){
                                        tdxAppFuncs.getInstance().ToastTs(theResult.mErrorInfo);
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, theResult.mErrorInfo, "RESULT");
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if( tdxFuncName.equals("XGMMQD") ){
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String strJym = jsObj.optString("Jym");

                    //加密密码
                    String strYsmm = tdxAppFuncs.getInstance().GetEncrptPasswd(strJym, 1);
                    String result = CheckMmStrength(strYsmm);
                    if (l != null){
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, result, "RESULT");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (tdxFuncName.equals("tdxSsmgState")){
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    // FLAG selects what is queried: 1 for the gstate login, 2 for the mstate
                    // login, 3 for both. A state that was not queried stays -1. For example, FLAG
                    // 2 with the mstate logged in returns {"GgState":-1,"MgState":1}.
                    int nFlag = jsObj.optInt("FLAG");
                    int gstate = -1;
                    int mstate = -1;
                    if (nFlag == 1){//查询gstate
                        if (tdxAppFuncs.getInstance().IsSSGGLogin()){
                            gstate = 1;
                        }else {
                            gstate = 0;
                        }
                    }else if (nFlag == 2){//查询mstate
                        if (tdxAppFuncs.getInstance().IsSSMGLogin()){
                            mstate = 1;
                        }else {
                            mstate = 0;
                        }
                    }else if (nFlag == 3){//查询gstate和mstate
                        if (tdxAppFuncs.getInstance().IsSSGGLogin()){
                            gstate = 1;
                        }else {
                            gstate = 0;
                        }
                        if (tdxAppFuncs.getInstance().IsSSMGLogin()){
                            mstate = 1;
                        }else {
                            mstate = 0;
                        }
                    }

                    JSONObject obj = new JSONObject();
                    obj.put("GgState", gstate);
                    obj.put("MgState", mstate);
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, obj.toString(), "RESULT");
                    return ("#ProcessED#");
                }catch (Exception e){
                }
                return ("#NoProcess#");
            }else if (tdxFuncName.equals("tdxSetUserRecored")){
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String dllx 	= jsObj.optString("DLLX");
                    String dlzh 	= jsObj.optString("DLZH");
                    int dlfs = jsObj.optInt("DLFS");
                    int qsid    = jsObj.optInt("QSID");
                    String aqfs      = jsObj.optString("AQFS");
                    String dlyybid    = jsObj.optString("DLYYBID");
                    String khh   = jsObj.optString("KHH");
                    // All five string fields must be non-empty. Before adding, the saved records
                    // for the current qs id and DLFS are reloaded. An entry with the same DLZH,
                    // QSID and DLFS counts as already present, and the call answers code -1 with
                    // the text "添加成功." without adding a duplicate.
                    if( TextUtils.isEmpty(dllx) || TextUtils.isEmpty(dlzh) || TextUtils.isEmpty(aqfs) ||
                            TextUtils.isEmpty(dlyybid) || TextUtils.isEmpty(khh) ){
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "入参错误.", "RESULT");
                    }else{
                        boolean RecordedUser = false;
                        mtdxUserRecord.LoadTdxUserRecored();
                        ArrayList<tdxUserRecored.UserInfo> userRecords = mtdxUserRecord.GetUserRecoredListByHostType(tdxAppFuncs.getInstance().GetCurQsID(),dlfs);
                        if(userRecords != null ){
                            for( tdxUserRecored.UserInfo  userInfo : userRecords ){
                                if( userInfo.szDlzh.equals(dlzh) && userInfo.nQsid == qsid && userInfo.nDlfs == dlfs ){
                                    RecordedUser = true;
                                    break;
                                }
                            }
                        }

                        if(RecordedUser)
                        {
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "添加成功.", "RESULT");
                            return ("#ProcessED#");
                        }

                        // Slots 0 through 8 carry, in order: the current session name, DLLX, DLZH,
                        // the host-type mask from ConverHosttypeMask(DLFS), AQFS, DLYYBID, the
                        // current qs id, KHH and "0". The view base handles JA_ADDJYZH, and a
                        // return value of 1 means the account was added.
                        tdxParam  param = new tdxParam();
                        param.setTdxParam(0,3, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
                        param.setTdxParam(1,0, ""+dllx );
                        param.setTdxParam(2, 3, dlzh);

                        param.setTdxParam(3, 0,""+V2JyLoginViewCtroller.ConverHosttypeMask(dlfs));
                        param.setTdxParam(4, 0, aqfs);
                        param.setTdxParam(5, 0, dlyybid);
                        param.setTdxParam(6, 0, ""+tdxAppFuncs.getInstance().GetCurQsID());
                        param.setTdxParam(7, 3, khh);
                        param.setTdxParam(8, 0, "0");

                        initV3WeexJyViewBase();
                        int result =mV3WeexJyViewBase.OnViewNotify(JA_ADDJYZH, param);
                        String toast = "添加成功.";
                        if(result != 1){
                            toast = "添加失败.";
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, toast, "RESULT");
                        }else{
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, toast, "RESULT");
                        }

                        return  ("#ProcessED#");
                    }

                    return  ("#ProcessED#");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return  ("#ProcessED#");
            } else if (tdxFuncName.equals("tdxDelUserRecored")) {
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String dllx 	= jsObj.optString("DLLX");
                    String dlzh 	= jsObj.optString("DLZH");
                    int dlfs = jsObj.optInt("DLFS");
                    int qsid    = jsObj.optInt("QSID");
                    String dlyybid    = jsObj.optString("DLYYBID");
                    String khh   = jsObj.optString("KHH");

                    // Whichever branch runs, the record list is reloaded from storage before
                    // DeleteDlzh. The delete result alone decides the callback code.
                    if( mTdxUserRecored == null ){
                        mTdxUserRecored = new tdxUserRecored();
                        mTdxUserRecored.LoadTdxUserRecored();
                    }else{
                        mTdxUserRecored.LoadTdxUserRecored();
                    }

                    if( mTdxUserRecored != null ){

                        if(mTdxUserRecored.DeleteDlzh(dlzh,dlfs,
                                tdxTransfersDataTypeUtil.GetParseInt(dllx),khh,qsid ) ) {
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "删除成功.", "RESULT");
                        } else {
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "删除失败.", "RESULT");
                        }
                    }
                    // When GLDLZHDEL is 1, an unbind request for the same account is also sent
                    // through UntieJyZh. This happens whether or not the local delete succeeded.
                    if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("GLDLZHDEL",0) == 1){
                        tdxUserRecored.UserInfo info = new tdxUserRecored.UserInfo();
                        info.szDlzh = dlzh;
                        info.nDlyybid = tdxTransfersDataTypeUtil.GetParseInt(dlyybid) ;
                        info.nQsid = qsid;
                        info.szKhh = khh;
                        info.nDlfs = dlfs;
                        info.nDllx = tdxTransfersDataTypeUtil.GetParseInt(dllx);
                        UntieJyZh(info);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return  ("#ProcessED#");
            } else if (tdxFuncName.equals("tdxGetUserRecored")) {

                if( mTdxUserRecored == null ){
                    mTdxUserRecored = new tdxUserRecored();
                    mTdxUserRecored.LoadTdxUserRecored();
                }else{
                    mTdxUserRecored.LoadTdxUserRecored();
                }

                // Each record becomes an object with the DLLX, DLZH, DLFS, QSID, AQFS, DLYYBID and
                // KHH fields, plus QSMC resolved from the qs id.
                ArrayList<tdxUserRecored.UserInfo> userInfoList =  AccountManageUtil.getAllUserRecoredList(mTdxUserRecored);

                JSONArray json = new JSONArray();
                try{
                    for(tdxUserRecored.UserInfo szUserRecored : userInfoList)
                    {

                        JSONObject jo = new JSONObject();
                        jo.put("DLLX", szUserRecored.nDllx);
                        jo.put("DLZH", szUserRecored.szDlzh);
                        jo.put("DLFS", szUserRecored.nDlfs);
                        jo.put("QSID", szUserRecored.nQsid);
                        jo.put("AQFS", szUserRecored.nAqfs);
                        jo.put("DLYYBID", szUserRecored.nDlyybid);
                        jo.put("KHH", szUserRecored.szKhh);
                        jo.put("QSMC", QsID.GetQsNameById(szUserRecored.nQsid));
                        json.put(jo);
                    }

                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, json.toString(), "RESULT");
                    return  ("#ProcessED#");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return  ("#ProcessED#");
                }
            }else if (tdxFuncName.equals("tdxChooseQsLoginTrade")){
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    //dlzh 登录账号 dlfs表示登录方式或HostType
                    int dllx 	= jsObj.optInt("DLLX");
                    String dlzh 	= jsObj.optString("DLZH");
                    int dlfs = jsObj.optInt("DLFS");
                    int qsid    = jsObj.optInt("QSID");
                    int nYybid = jsObj.optInt("DLYYBID");
                    //登录完成后要执行的方法如果有
                    String mstrLoginedAction = jsObj.optString("jyloginedaction");
                    String mstrLoginedParam = jsObj.optString("jyloginedparam");
                    int mNeedCallBack = jsObj.optInt("NeedCallBack");
                    JyFuncManage jyManage = new JyFuncManage(mContext);

                    // The Bundle keys follow the yhxx* names that TM_LOGINJY reads, and the
                    // optional "jyloginedaction" and "jyloginedparam" are passed through. "跳转成功"
                    // is sent as soon as the login flow is dispatched, not when the login
                    // finishes.
                    Bundle data = new Bundle();
                    data.putString("yhxxdlzh", dlzh);
                    data.putInt("yhxxdlfs", dlfs);
                    data.putString("jyloginedaction", mstrLoginedAction);
                    data.putString("jyloginedparam", mstrLoginedParam);
                    data.putInt("NeedCallBack", mNeedCallBack);
                    data.putInt("yhxxqsid", qsid);
                    data.putInt("yhxxdllx", dllx);
                    data.putInt("yhxxyybid", nYybid);
                    jyManage.ProcessJyActionEx("TM_LOGINJY", data, new ITdxUIViewBase.tdxCreatorListener() {
                        @Override
                        public void OnNotifyCreator(String szMsgId, String strMsg) {
                            if (l != null) {
                            }
                        }
                    });

                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "跳转成功", "RESULT");
                    return ("#ProcessED#");
                } catch (Exception e) {
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "跳转失败", "RESULT");
                    e.printStackTrace();
                }

            }else if (tdxFuncName.equals("GetTaapiXML")) {
                // The taapi config is reloaded on every call. Each cluster is compared with four
                // ids: the HQ id, mPtClusterId, mXyClusterId and "200". Each cluster that matches
                // adds its hosts to the corresponding array. A cluster that matches more than one
                // id fills every matching array.
                if( mTdxTaapiCfgProcess == null ){

                    mTdxTaapiCfgProcess = new tdxTaapiCfgProcess(context);
                }

                mTdxTaapiCfgProcess.LoadTaapiCfg();
                if(tdxAppFuncs.getInstance().IsLevel2Login()>0) {
                    mstrHqCulsterID = "400";
                }
                JSONObject object = new JSONObject();
                JSONArray hqArray = new JSONArray();
                JSONArray ptArray = new JSONArray();
                JSONArray xyArray = new JSONArray();
                JSONArray fwArray = new JSONArray();
                for (int i = 0; i < mTdxTaapiCfgProcess.GetTaapiCluster().size(); i++) {
                    if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mstrHqCulsterID)) {
                        for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size(); j++) {
                            JSONObject hqObj = new JSONObject();
                            try {
                                hqObj.put("id", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
                                hqObj.put("addr", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
                                hqObj.put("name", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                                hqArray.put(hqObj);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mPtClusterId)) {
                        for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size(); j++) {
                            JSONObject ptObj = new JSONObject();
                            try {
                                ptObj.put("id", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
                                ptObj.put("addr", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
                                ptObj.put("name", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                                ptArray.put(ptObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals(mXyClusterId)) {
                        for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size(); j++) {
                            JSONObject xyObj = new JSONObject();
                            try {
                                xyObj.put("id", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
                                xyObj.put("addr", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
                                xyObj.put("name", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                                xyArray.put(xyObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mstrID.equals("200")) {
                        for (int j = 0; j < mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.size(); j++) {
                            JSONObject fwObj = new JSONObject();
                            try {
                                fwObj.put("id", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrID);
                                fwObj.put("addr", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrAddr);
                                fwObj.put("name", mTdxTaapiCfgProcess.GetTaapiCluster().get(i).mHostList.get(j).mstrName);
                                fwArray.put(fwObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {

                    // Each array is stored as a JSON string value, so a reader must parse twice.
                    // With QSID 25 and no level-2 login, the keys are "100", "251", "252" and
                    // "200".
                    object.put(mstrHqCulsterID, hqArray.toString());
                    object.put(mPtClusterId, ptArray.toString());
                    object.put(mXyClusterId, xyArray.toString());
                    object.put("200", fwArray.toString());
                    String result = object.toString();
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, result, "RESULT");

                    return ("#ProcessED#");
                } catch (JSONException e) {
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "获取失败", "RESULT");
                    e.printStackTrace();
                }

            }else if(tdxFuncName.equals("SetTaapiBalance")){

                if( mTdxSessionMgrProtocol == null ){
                    mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
                    //连接回调
                    tdxTx.mtdxTxEngine.RegistSessionConn(this);
                }
                try{

                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    int nUserFlag = jsObj.optInt("Balance");
                    // Balance 0 sends SetDefConParam with HostId "1" and UseBalance "1" for the
                    // HQ, Pt and Xy clusters. The Pt and Xy settings use an empty session name.
                    // Any other value reports the current HQSession and "yht_session_sm"
                    // connections instead.
                    if(nUserFlag == 0 ){
                        JSONObject theJson = new JSONObject();
                        theJson.put("ClusterId", mstrHqCulsterID);
                        theJson.put("HostId", "1");//使用默认的主站
                        theJson.put("UseBalance", "1");
                        mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString());

                        JSONObject theJsonPt = new JSONObject();
                        theJsonPt.put("ClusterId", mPtClusterId);
                        theJsonPt.put("HostId", "1");//使用默认的主站
                        theJsonPt.put("UseBalance", "1");
                        mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonPt.toString());

                        JSONObject theJsonXy = new JSONObject();
                        theJsonXy.put("ClusterId", mXyClusterId);
                        theJsonXy.put("HostId", "1");//使用默认的主站
                        theJsonXy.put("UseBalance", "1");
                        mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonXy.toString());

                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "最快主站功能关闭成功", "RESULT");
                    }
                    else{
                        //取当前行情主站和服务主站的连接信息
                        String strResult = this.mTdxSessionMgrProtocol.GetSessionOpt("HQSession", "CurrentConnectInfoEx");
                        String strFwzzResult = this.mTdxSessionMgrProtocol.GetSessionOpt("yht_session_sm", "CurrentConnectInfoEx");

                        try {
                            // getString throws when a field is missing. The inner catch then only
                            // prints it, no callback is sent, and "#ProcessED#" is still returned.
                            // Each output object uses the key "HostId " with a trailing space, so
                            // readers must match that exact key.
                            JSONObject theJsonObj = new JSONObject(strResult);
                            String mDzHqzzIp = theJsonObj.getString("IP");
                            String mDzHqzzPort = theJsonObj.getString("Port");
                            String mDzHqzzHostId = theJsonObj.getString("HostId");
                            String mDzHqzzName = theJsonObj.getString("HostName");
                            JSONObject hqObject = new JSONObject();
                            hqObject.put("Ip",mDzHqzzIp);
                            hqObject.put("Port",mDzHqzzPort);
                            hqObject.put("HostId ",mDzHqzzHostId);
                            hqObject.put("Name",mDzHqzzName);
                            //解析 服务主站数据 对象
                            JSONObject fwJsonObj = new JSONObject(strFwzzResult);
                            String mDzFwzzIp = fwJsonObj.getString("IP");
                            String mDzFwzzPort = fwJsonObj.getString("Port");
                            String mDzFwzzHostId = fwJsonObj.getString("HostId");
                            String mDzFwzzName = fwJsonObj.getString("HostName");
                            JSONObject fwObject = new JSONObject();
                            fwObject.put("Ip",mDzFwzzIp);
                            fwObject.put("Port",mDzFwzzPort);
                            fwObject.put("HostId ",mDzFwzzHostId);
                            fwObject.put("Name",mDzFwzzName);
                            if(tdxAppFuncs.getInstance().IsLevel2Login()>0) {
                                mstrHqCulsterID = "400";
                            }
                            JSONObject hqFwObject = new JSONObject();
                            hqFwObject.put(mstrHqCulsterID, hqObject.toString());
                            hqFwObject.put("200",fwObject.toString());
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0,hqFwObject.toString(),"RESULT");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    return  ("#ProcessED#");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(tdxFuncName.equals("SetSessionPolicy")){
                if( this.mTdxSessionMgrProtocol == null ){
                    this.mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
                    //连接回调
                    tdxTx.mtdxTxEngine.RegistSessionConn(this);
                }
                try{
                    JSONObject theJsonObj = new JSONObject(tdxFuncParam);
                    String szClusterId = theJsonObj.optString("ClusterId");
                    String szHostId = theJsonObj.optString("HostId");
                    JSONObject theJson = new JSONObject();
                    theJson.put("ClusterId", szClusterId);
                    theJson.put("HostId", szHostId);
                    theJson.put("UseBalance", "0");

                    String strSessionName = "";
                    // Cluster "100" or "400" targets HQSession, and the reply waits for
                    // OnTdxTxConn: nReconnFlag 0 means success and any other value means failure.
                    // A SetSessionOpt result of 0 or less fails at once. Any other cluster uses an
                    // empty session name and replies right away.
                    if(!TextUtils.isEmpty(szClusterId) && (szClusterId.equals("100") || szClusterId.equals("400"))){
                        strSessionName = "HQSession";
                        int nResult = this.mTdxSessionMgrProtocol.SetSessionOpt(strSessionName, "SetDefConParam", theJson.toString());
                        if(nResult <= 0){
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "设置失败", "RESULT");
                        }else{
                            //等待行情连接结果再回调
                            setTdxZzszTxOnConnListener(new tdxZzszTxOnConnListener() {
                                @Override
                                public void OnTdxZzszTxConn(String szSessionName, int nReconnFlag) {
                                    if(nReconnFlag == -1){
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "设置失败", "RESULT");
                                    }else if(nReconnFlag == 0){
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "设置成功", "RESULT");
                                    }else{
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "设置失败", "RESULT");
                                    }
                                }
                            });
                        }
                    }else{//交易
                        int nResult = this.mTdxSessionMgrProtocol.SetSessionOpt(strSessionName, "SetDefConParam", theJson.toString());
                        if(nResult > 0)
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "设置成功", "RESULT");
                        else
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "设置失败", "RESULT");
                    }
                    return  ("#ProcessED#");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (tdxFuncName.equals("tdxLoginJySilence")) {
                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String szDlzh = jsObj.optString("yhxxdlzh");
                    int nHosttype = jsObj.optInt("yhxxdlfs");
                    if (context == null) {
                        context = mContext;
                    }
                    V2JyLoginSilence theLoginSilenceView = new V2JyLoginSilence(context);
                    theLoginSilenceView.SetInitOnclikcFlag(false);
                    theLoginSilenceView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
                    // The broker info is looked up for the current qs id and dereferenced below
                    // without a check, so the lookup must succeed for this host type.
                    tdxV2SelQsInfo theTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByQsId(theLoginSilenceView,
                            nHosttype, tdxAppFuncs.getInstance().GetCurQsID());
                    Bundle data = new Bundle();
                    data.putString("yhxxdlzh", szDlzh);
                    data.putString("yhxxdlmm",jsObj.optString("yhxxdlmm",""));
                    data.putInt("yhxxdlfs", nHosttype);
                    data.putInt("yhxxqsid", theTdxCurSelQsInfo.mQsid);
                    data.putInt("yhxxyybid", theTdxCurSelQsInfo.mYybid);
                    data.putInt("yhxxdllx", jsObj.optInt("yhxxdllx"));
                    data.putBoolean("useSilenceLogin", true);//标记为 silence登录 目的在于返回时传递回去 方便处理
                    // The session name is built as "dlzh_qsid_yybid_hosttype". For example,
                    // account "A", qsid 25, branch 3 and type 0 give "A_25_3_0". This must match
                    // the form the manager uses, because the name is looked up through
                    // query_curjyzjzhbysession.
                    String szSession = szDlzh + "_" + theTdxCurSelQsInfo.mQsid + "_" + theTdxCurSelQsInfo.mYybid + "_" + nHosttype;
                    if (!tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyzjzhbysession", szSession).isEmpty()) {
                        //已经登录，关联session到当前页面
                        tdxAppFuncs.getInstance().SetModuleActions("CurZhInfo", szSession, this);
                        JSONArray jsonArrayKeys = new JSONArray();
                        JSONArray jsonArrayValues = new JSONArray();
                        jsonArrayKeys.put("yhxxdlzh");
                        jsonArrayKeys.put("yhxxdlfs");
                        jsonArrayKeys.put("SessionName");
                        jsonArrayValues.put(szDlzh);
                        jsonArrayValues.put(nHosttype);
                        jsonArrayValues.put(szSession);
                        // Keys and values are sent as two parallel JSON arrays: values as the
                        // result, keys in the last argument. The successful silent-login callback
                        // below uses the same layout.
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, jsonArrayValues.toString(), jsonArrayKeys.toString());
                        return ("#ProcessED#");
                    } else {
                        //判断是否正在登录
                        if (IsInLoginning(szSession)) {
                            String tip = String.format("账号(%s)正在登录 请稍后再尝试登陆",szDlzh);
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1,tip,"");
                            return "#ProcessED#";
                        }

                        theLoginSilenceView.setBundleData(data);
                        theLoginSilenceView.SettdxLoginSilenceResultListener(new UIViewBase.tdxLoginSilenceResultListener() {
                            @Override
                            public void OnLoginResult(int nErrFlag, String szErrMsg) {
                                if (nErrFlag != 0) {
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szErrMsg, "");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(szErrMsg);
                                        Iterator<String> iterator = jsonObject.keys();
                                        JSONArray jsonArrayKeys = new JSONArray();
                                        JSONArray jsonArrayValues = new JSONArray();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            String value = jsonObject.getString(key);
                                            jsonArrayKeys.put(key);
                                            jsonArrayValues.put(value);
                                        }
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, jsonArrayValues.toString(), jsonArrayKeys.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                theLoginSilenceView.ExitView();

                                //移除登录标记
                                RemoveLoginingFlag(szSession);
                            }
                        });
                        theLoginSilenceView.LoginJy();
                        return ("#ProcessED#");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (tdxFuncName.equals("tdxLoadBSDataByWeb")) {

                boolean bImmediateFlag = false;
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);

                    // Immediate 1 means load now; anything else, or malformed JSON, means false.
                    // No callback is made, and the branch ends at "#NoProcess#".
                    int nImmediateFlag = theJsonParam.optInt("Immediate", 0);

                    if (nImmediateFlag == 1) {
                        bImmediateFlag = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                tdxProcessHq.getInstance().GetHqggJyData().LoadBsDataByWeb(bImmediateFlag);
            }else if( tdxFuncName.equals("tdxXgmmYsmmjy")){

                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String szXgmmYsmm = theJsonParam.optString("XgmmYsmm", "");
                    if( TextUtils.isEmpty(szXgmmYsmm) ){
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "校验失败:原始密码不能是空", "RESULT");
                    }else{
                        // The input is processed with the same GetEncrptPasswd(..., 1) call used
                        // by XGMMQD and compared as a string with the current user's GetJymm
                        // value. With no current user, the check fails.
                        String szEncrptPasswd = tdxAppFuncs.getInstance().GetEncrptPasswd(szXgmmYsmm, 1);
                        tdxV2JyUserInfo theCurJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                        if( szEncrptPasswd != null && theCurJyUserInfo != null && szEncrptPasswd.equals(theCurJyUserInfo.GetJymm(mContext))){
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "校验成功", "RESULT");
                        }else{
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "校验失败:原始密码错误", "RESULT");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return ("#ProcessED#");
            }else if(tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfo")||tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfoAll")){
                try{
                    if(tdxFuncParam==null||tdxFuncParam.isEmpty()){
                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"参数错误", "RESULT");
                        return "#NoProcess#";
                    }
                    String szMark="";
                    // The mark "NEED_ALL" comes back as szSendMark and turns off filtering.
                    // Without it, each element must be a string holding a JSON array. An element
                    // is kept only if IsZs is false for element [1] with element [0], and element
                    // [0] is 0 or 1. For example, an element whose [0] is 2 is dropped. The branch
                    // returns "#NoProcess#" even after a successful send.
                    if(tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfoAll")){
                        szMark="NEED_ALL";
                    }
                    int nErr=tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQREQ_MPFINDSYMBOL",tdxFuncParam,szMark, new ITdxHqRecCallBack() {
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                            if( nErrFlag != 0 || szFuncName ==null ){
                                l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szJsonResult, "RESULT");
                            }else{
                                boolean bNeedAll=false;
                                if(szSendMark!=null&&szSendMark.equalsIgnoreCase("NEED_ALL")){
                                    bNeedAll=true;
                                }
                                try{
                                    JSONArray jsonResult=new JSONArray(szJsonResult);
                                    if(jsonResult==null||jsonResult.length()==0){
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                    }else{
                                        JSONArray array=new JSONArray();
                                        for(int i=0;i<jsonResult.length();i++){
                                            String itemArray=(String)jsonResult.get(i);
                                            JSONArray itemResult=new JSONArray(itemArray);
                                            if(bNeedAll||!tdxStaticFuns.IsZs(itemResult.getString(1),itemResult.getInt(0))){
                                                if(bNeedAll||(itemResult.getInt(0)==0||itemResult.getInt(0)==1)){
                                                    array.put(itemResult);
                                                }
                                            }
                                        }
                                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, array.toString(), "RESULT");
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "", "RESULT");
                                }
                            }
                        }
                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, szErrMsg, "RESULT");
                        }
                    });
                    if(nErr<0){
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "协议发送失败", "RESULT");
                    }
                    return "#NoProcess#";
                }catch (Exception e){
                    e.printStackTrace();
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "处理异常", "RESULT");
                    return "#ProcessED#";
                }
            } else if (tdxFuncName.equals("tdxHQGGXXPKREQ")) {
                // The received JSON is forwarded with code 0 whatever nErrFlag says. Only the
                // exception callback reports -1.
                tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQGGXXPKREQ",tdxFuncParam,new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        if( l != null ){
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult, "");
                        }
                    }
                    @Override
                    public void exception(int nErrCode, String szErrMsg){
                        if( l != null ){
                            l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                        }
                    }
                });
                return ("#ProcessED#");
            }
            else if (TextUtils.equals(tdxFuncName, "DANGWEI")) {

                // Without a listener nothing is done. A missing "codeExchange" sends -1 but still
                // forwards the request, so l can be called twice. The other module's answer is
                // expected as a String in objParam, and any other type reports -1.
                if( l == null ){
                    return ("#ProcessED#");
                }
                String codeExchange = "";
                try {
                    JSONObject jsonParam = new JSONObject(tdxFuncParam);
                    codeExchange = jsonParam.getString("codeExchange");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if( TextUtils.isEmpty(codeExchange ) ){
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "codeExchange为空", "");
                }

                tdxAppFuncs.getInstance().SetModuleActionsEx(mContext, "DANGWEI", tdxFuncParam, null,
                        new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                if( objParam != null && objParam instanceof String ){
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, (String)objParam, "");
                                }else{
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "返回结果异常", "");
                                }
                            }
                        });

                return  "#ProcessED#";
            }
        }

        return ("#NoProcess#");
    }

    @Override
    public Object QueryModuleInterface() {
        return null;
    }

    /**
     * Notify code passed to the view base's OnViewNotify in tdxSetUserRecored; a return value of 1
     * means the account was added.
     */
    private static final int JA_ADDJYZH = 0x4001;
    /**
     * Acts only on failures with nLoginType other than 2, and only for a session whose user is
     * marked logged in. For -3, -4 and -5, the session being handled is compared with the current
     * session name, or the last user's if there is none. A match is quit and logged in again with
     * loginaction 16 and the stored account fields. Any other session is only quit. Other error
     * codes just show szErrInfo.
     */
    @Override
    public void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, 	String szSessionName,JIXCommon theJIXComm)
    {
        //处理登录超时情况
        if( nLoginType!=2&&nErrFlag != 0 ){
            tdxV2JyUserInfo theUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
            if(theUserInfo!=null&&theUserInfo.mbLogined){
                if(nErrFlag== -3||nErrFlag== -4||nErrFlag== -5){
                    String szCurSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
                    if( szCurSession == null || szCurSession.isEmpty() ){
                        szCurSession = tdxJyInfo.mTdxJyInfoMan.GetLastJyUserSessionName();
                    }
                    //只有当前session超时才重新登录 其他session直接退出
                    if( szCurSession != null && !szCurSession.isEmpty() ){
                        if( szCurSession.equals(szSessionName)){
                            tdxJyInfo.mTdxJyInfoMan.QuitSession(szSessionName);
                            // Clearing mbLogined means a repeat failure callback for this same
                            // user object fails the check above and does not trigger a second
                            // re-login.
                            theUserInfo.mbLogined = false;
                            Bundle data = new Bundle();
                            data.putInt("yhxxdlfs", theUserInfo.mHostType);
                            data.putString("yhxxdlzh", theUserInfo.mstrDlzh);
                            data.putInt("loginaction", 16);
                            data.putInt("yhxxqsid", theUserInfo.mQsid);
                            data.putInt("yhxxyybid", theUserInfo.mVirtualYybId);
                            if(theUserInfo.mCurQsTradeInfo != null &&
                                    theUserInfo.mCurQsTradeInfo.mCurLoginMode != null ){
                                data.putInt("yhxxdllx", theUserInfo.mCurQsTradeInfo.mCurLoginMode.mType);

                            }

                            JyFuncManage jyManage = new JyFuncManage(mContext);

                            jyManage.ProcessJyActionEx("TM_LOGINJY", data, null);
                        }else{
                            tdxJyInfo.mTdxJyInfoMan.QuitSession(szSessionName);
                        }
                    }
                }else{
                    tdxAppFuncs.getInstance().ToastTs(szErrInfo);
                }
            }
        }
    }

    /**
     * Creates the view base once, with mContext and the app handler, and reuses it afterward.
     * Because of this, the context captured at first use stays in effect even if mContext changes
     * later.
     */
    private void initV3WeexJyViewBase() {
        if (mV3WeexJyViewBase == null) {

            mV3WeexJyViewBase = new V3WeexJyViewBase(mContext);
            mV3WeexJyViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
        }
    }

    /**
     * For each saved record, the same 4097 notify used for single deletes is sent, with the
     * session name built from account, qs id, branch id and type. An absent list does nothing.
     */
    private void delHistJyUserList() {
        tdxUserRecored userRecored = new tdxUserRecored();
        userRecored.LoadTdxUserRecored();
        ArrayList<tdxUserRecored.UserInfo> userInfoList = userRecored.GetUserRecoredList();
        if (null == userInfoList)
            return;
        for (int i = 0; i < userInfoList.size(); i++) {
            {
                tdxUserRecored.UserInfo userInfo = userInfoList.get(i);
                String strUseSession = tdxJyInfo.mTdxJyInfoMan.CreateSessionName(userInfo.szDlzh, userInfo.nQsid,
                        userInfo.nDlyybid, userInfo.nDlfs);

                {
                    tdxParam aParam = new tdxParam();
                    aParam.setTdxParam(0, 3, strUseSession);
                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(4097, aParam);
                }
            }
        }
    }
    //根据密码判断密码强度
    private String CheckMmStrength(String szMm) {
        // 校验密码 连续递增4位(如:0123，1234等)或连续递减4位(如:9876、8765等)
        String pattern = "(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){3,}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){3,})\\d";
        // Grades a password string as "0" (weak), "1" (medium) or "2" (strong). The four-character
        // checks run before the three-character ones, so "1234" returns "0" rather than "1". Other
        // examples: "aaab" returns "1", "aaaa" returns "0", and "1357" returns "2".
        Pattern pattern1 = Pattern.compile(pattern);
        // 直接返回密码强度太弱
        if (pattern1.matcher(szMm).find()) {
            return "0";
        }
        // 校验密码 4位相同(如:0000、1111等)
        pattern = "^.*(.)\\1{3,}+.*$";
        // matches() with .* on both sides means any character repeated four or more times anywhere
        // in the string counts, letters included.
        if (Pattern.compile(pattern).matcher(szMm).matches()) {
            return "0";
        }
        // 校验密码 连续递增3位(如:012，123等)或连续递减3位(如:987、876等)
        pattern = "(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){2}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){2})\\d";
        // The lookahead chain needs exactly two steps followed by a digit. For example, "x123"
        // finds "123".
        if (Pattern.compile(pattern).matcher(szMm).find()) {
            return "1";
        }
        // 校验密码 3位相同(如:000、111等)
        pattern = "^.*(.)\\1{2}+.*$";
        if (Pattern.compile(pattern).matcher(szMm).matches()) {
            return "1";
        }
        return "2";
    }

    /**
     * Returns true when DXZC is not 1 or the phone-bind flag is 1. Otherwise it returns false,
     * after possibly queueing a verification screen chosen by VERIFY01. "UP" opens the one-key
     * register view. "DOWN" uses PHONECHECKNEW: 2 opens the custom ZDYFIRSTREG item, 1 opens the
     * GH phone check, and anything else opens the YHTZC view. Any other VERIFY01 value opens
     * nothing.
     */
    private boolean  checkPhoneBind(Bundle dataParam) {
        if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZC",1) == 1 && tdxProcessJy.getInstance().GetPhoneBindFlag() != 1 ){
            if(tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("UP")){
                //没绑定手机跳转个人信息身份验证
                if( tdxAppFuncs.getInstance().GetViewManage().GetCurView() == null ||
                        tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER){

                    if(dataParam == null ){
                        dataParam = new Bundle();
                    }
                    dataParam.putString("tdxItemInfo", "GRZL");
                    dataParam.putInt("fromtoyhtlogin", 1);
                    // Views are opened by posting TDXMSG_OPENVIEW with the view id in arg1 and 2
                    // in arg2, carrying "tdxItemInfo"="GRZL" and "fromtoyhtlogin"=1. If that view
                    // is already current, nothing is posted.
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;
                    msg.arg2 = 2;
                    msg.setData( dataParam);
                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                }

            }else if(tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01", "").equals("DOWN")){
                int nPhoneCheckMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW",0);
                //0  旧手机验证界面  1 UP手机验证界面(与UP的手机验证界面一致)  2:自定义手机验证界面
                if (nPhoneCheckMode == 2)
                {
                    //从UIConfig里的Key为ZDYFIRSTREG的参数配置自定义验证界面信息
                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                    if (theItemInfo == null)
                    {
                        tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                    }
                    else{
                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo,null);
                    }
                }
                else{
                    if( tdxAppFuncs.getInstance().GetViewManage().GetCurView() == null ||
                            tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC){

                        if(dataParam == null ){
                            dataParam = new Bundle();
                        }
                        dataParam.putString("tdxItemInfo", "GRZL");
                        dataParam.putInt("fromtoyhtlogin", 1);
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        if (nPhoneCheckMode == 1)
                        {
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                        }
                        else{
                            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
                        }
                        msg.arg2 = 2;
                        msg.setData( dataParam);
                        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                    }
                }

            }
            return false;
        }else{
            return true;
        }
    }

    //UntieJyAccount
    private void UntieJyZh(tdxUserRecored.UserInfo userInfo){
        // Builds the connection id from the record's type, qs id, category, account and branch,
        // then calls QueryJyZhBd with the "SM_UIJYZHGLVIEW_OFF_CONNECT" send mark and a fresh
        // service send id. Any exception is only printed.
        try {
            String szSendMark = "SM_UIJYZHGLVIEW_OFF_CONNECT";
            ZhConnectSID zhSID = new ZhConnectSID();
            zhSID.mJYLX = userInfo.nDlfs;
            zhSID.mQSID = userInfo.nQsid;
            zhSID.mZHLB = userInfo.nDllx;
            zhSID.mszDLZH = userInfo.szDlzh;
            zhSID.mLoginYyb = userInfo.nDlyybid;
            tdxAppFuncs.getInstance().GetRootView().QueryJyZhBd(AccountManageUtil.getAtypeByZhlb(userInfo.nDlfs), userInfo.szKhh, "" + userInfo.nQsid,
                    "" + userInfo.nDlyybid, zhSID.GetZhConnectSID(), "", "", "0", szSendMark, tdxAppFuncs.getInstance().GetRootView().GenServiceSendID());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only "HQSession" events are passed to the pending listener. szSessionName must be non-null,
     * because equals is called on it.
     */
    @Override
    public void OnTdxTxConn(String szSessionName, int nReconnFlag) {
        if(szSessionName.equals("HQSession") && mtdxZzszTxOnConnListener != null){
            mtdxZzszTxOnConnListener.OnTdxZzszTxConn(szSessionName, nReconnFlag);
        }
    }
    private interface tdxZzszTxOnConnListener {
        void OnTdxZzszTxConn(String szSessionName, int nReconnFlag);
    }

    private void setTdxZzszTxOnConnListener(tdxZzszTxOnConnListener connListener){
        mtdxZzszTxOnConnListener = connListener;
    }

    /**
     * Returns false, meaning a login may start, on first use, or when more than 30*1000 ms have
     * passed, and records the current time. For example, a start at t=0 s and a retry at 10 s give
     * true, while 31 s gives false and resets the entry. An empty name always returns true.
     */
    private synchronized  boolean IsInLoginning(String szSessionName){
        boolean bRet = true;
        if(!TextUtils.isEmpty(szSessionName)){
            if(!mInLoginingSessionMap.containsKey(szSessionName)){
                //如果没有包含，说明第一次正在登录
                mInLoginingSessionMap.put(szSessionName,System.currentTimeMillis());
                bRet = false;
            }else{
                //说明存在有该用户 判断下登录时间
                Long nLastLoginTime = mInLoginingSessionMap.get(szSessionName);
                Long nCurrentTime  = System.currentTimeMillis();
                //30s
                if( nCurrentTime - nLastLoginTime > 30*1000 ){
                    mInLoginingSessionMap.put(szSessionName,nCurrentTime);
                    bRet = false;
                }
            }
        }
        return bRet;
    }

    /**
     * Shares the instance lock with IsInLoginning, so a removal and a check for the same name
     * cannot interleave. An empty name is ignored.
     */
    private synchronized void RemoveLoginingFlag(String szSessionName){
        if(!TextUtils.isEmpty(szSessionName)){
            mInLoginingSessionMap.remove(szSessionName);
        }
    }

    /**
     * Runs only when RESETZZBALANCE is non-zero. In that case the ZZLJSZ view id is also mapped to
     * tdxV2LJSZViewEx, the same id that tdxModuleInit mapped to tdxV2LJSZView.
     */
    private void ResetZZBalance(){
        //最快主站功能关闭超过一天后重新打开
        int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("RESETZZBALANCE",0);
        if(nFlag != 0){
            UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_ZZLJSZ, tdxV2LJSZViewEx.class);
            tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
            // A value of -1 means no close time is recorded, and nothing is reset.
            long theSetTime = theSharedRef.getLongValue("BalanceCLoseTime", -1);
            if( theSetTime != -1 ){
                long curTime = System.currentTimeMillis();
                //最新一次设置的时间精确到秒 判断是否超过1天
                if ((curTime - theSetTime) / 1000 >= 24 * 60 * 60) {
                    if( mTdxSessionMgrProtocol == null ){
                        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
                    }

                    //先判断是开启还是关闭
                    final String ZDLJSTATE= "ZZSZ_ISZDLJ";
                    final String ZDLJVALUE = "ZZSZ_ZDLJVAULE";

                    SharedPreferences sp = mContext.getSharedPreferences(ZDLJSTATE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    int  nBalanceFlag = sp.getInt(ZDLJVALUE, 0);
                    // A non-zero ZZSZ_ZDLJVAULE value turns balancing back on. The same JSON
                    // object is reused, with ClusterId changed from 100 to 400, to send HQ twice.
                    // The Pt and Xy clusters follow. Only after every send is the time set back to
                    // -1 and the flag to 0, with a synchronous commit. If the JSON fails, both
                    // records are kept and the next start retries.
                    if(nBalanceFlag != 0){
                        try {
                            JSONObject theJson = new JSONObject();
                            theJson.put("ClusterId", 100);
                            theJson.put("HostId", "1");//使用默认的主站
                            theJson.put("UseBalance", "1");
                            mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString());
                            theJson.put("ClusterId", 400);
                            mTdxSessionMgrProtocol.SetSessionOpt("HQSession", "SetDefConParam", theJson.toString());

                            JSONObject theJsonPt = new JSONObject();
                            theJsonPt.put("ClusterId", mPtClusterId);
                            theJsonPt.put("HostId", "1");//使用默认的主站
                            theJsonPt.put("UseBalance", "1");
                            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonPt.toString());

                            JSONObject theJsonXy = new JSONObject();
                            theJsonXy.put("ClusterId", mXyClusterId);
                            theJsonXy.put("HostId", "1");//使用默认的主站
                            theJsonXy.put("UseBalance", "1");
                            mTdxSessionMgrProtocol.SetSessionOpt("", "SetDefConParam", theJsonXy.toString());

                            //移除最快主站记录
                            theSharedRef.putLongValue("BalanceCLoseTime",-1 );
                            editor.putInt(ZDLJVALUE, 0);
                            editor.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
