/*
 * Adds sync, phone-number and network-state handling to the root view. onNotify answers queries by
 * message ID, with one set of cases outside OEM mode and another inside it, and then passes every
 * ID to the parent. Sync requests go from SetSyncOper, or directly from the auto-sync paths, into
 * SetSyncOperOnly. That method packs the request into a tdxParam, sends MSG_SETSYNCOPER and stores
 * the listener under its toString key; MSG_ZXGSYNCOVER later returns that key and the stored
 * listener is called. mbYhtLoginState, set by OnYhtStateChange, gates sync feedback and
 * last-sync-time queries. checkNetworkInfo reports either the wifi BSSID or a carrier label to the
 * core through SetNetStateInfo.
 */
package com.syvitix.AndroidCore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.AESUtil;
import com.syvitix.tdxUtil.CTelephoneInfo;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RootViewFramework extends RootView {

    /**
     * Pending sync listeners keyed by l.toString(); created lazily by SetSyncOperOnly. An entry is
     * removed only when MSG_ZXGSYNCOVER comes back with its key, so a request that never gets a
     * reply keeps its listener here. Two listeners with the same toString overwrite each other.
     */
    private HashMap<String,TdxSelfStockSyncListener> mSelfStockSyncListenerMap;
    /**
     * Created on the first successful non-OEM SetSyncOper and reused after that.
     * TDXMSG_ROOTVIEW_SYNCFINISH cancels it and TDXMSG_ROOTVIEW_SYNCTIPINFO changes its message;
     * both do nothing while it is still null.
     */
    private tdxLoadingDialog mSyncLoadingDialog;

    /**
     * Starts false, so outside OEM mode SetSyncOper returns -2 and GetZxgLastSyncTime returns ""
     * until OnYhtStateChange reports a login.
     */
    private boolean mbYhtLoginState = false;

    /**
     * Returns the app's current root view only when it is this subclass, otherwise null, so
     * callers must check for null.
     */
    public static RootViewFramework getInstance() {
        RootView theView = tdxAppFuncs.getInstance().GetRootView();
        if (theView != null && theView instanceof RootViewFramework) {
            theView = (RootViewFramework) theView;
        } else {
            theView = null;
        }
        return (RootViewFramework) theView;
    }

    //运营商
    public static final int YYY_ViaWWAN = 2; // 其他流量
    /**
     * Carrier codes returned by CheckYYS; YYY_ViaWWAN (2) is the fallback for an empty or
     * unmatched IMSI and the starting value in checkNetworkInfo.
     */
    public static final int YYS_ChinaMobile = 3; // 移动
    public static final int YYS_ChinaUnicom = 4; // 联通

    public static final int YYS_ChinaTelecom = 5; // 电信


    public RootViewFramework(Context context) {
        super(context);
    }



    /**
     * Each handled case replies through OnViewNotify with a new tdxParam and leaves TheParam
     * unchanged. After the switch, every ID, handled or not, also goes to super.onNotify, whose
     * return value is the result.
     */
    @Override
    public int onNotify(int ID, tdxParam TheParam, long CtrlPtr) {

        if(!tdxAppFuncs.getInstance().IsOemMode()){
            switch (ID) {
                // Replies with the current session name as a type-3 value at index 0.
                case MSG_SETCURFWSESSIONNAME: {
                    //获取当前zh
                    tdxParam theParam = new tdxParam();
                    String szSessionName = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
                    theParam.setTdxParam(0, 3, szSessionName);
                    OnViewNotify(MSG_SETCURFWSESSIONNAME, theParam);
                }
                break;

                // Replies with the installed APK path from ApplicationInfo.sourceDir; if the
                // package lookup throws, the reply carries "".
                case MSG_GetAPKFilePath: {
                    //获取apk路径
                    tdxParam theParam = new tdxParam();
                    String szApkPath = "";
                    try {
                        szApkPath = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0).sourceDir;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    theParam.setTdxParam(0, 3, szApkPath);
                    OnViewNotify(MSG_GetAPKFilePath, theParam);

                }
                break;

                case MSG_GETPHONENOINFO:{
                    // Input layout: param 0 is the mode (0 means decrypt, anything else means
                    // encrypt), param 1 is the number, and param 2 is the AES key.
                    int nType = tdxTransfersDataTypeUtil.GetParseInt(TheParam.getParamByNo(0));
                    String szPhoneNo=TheParam.getParamByNo(1);
                    String KEY_TMPPHONENO=TheParam.getParamByNo(2);
                    // Decrypt mode: a plain phone number is returned unchanged. Anything else is
                    // decrypted only when CheckIsAESPhoneNo accepts it; otherwise the reply is "".
                    if(nType==0) {//解密
                        tdxParam theParam = new tdxParam();
                            if (tdxStaticFuns.isPhone(szPhoneNo)) {
                                theParam.setTdxParam(0, 3, szPhoneNo);
                            } else {
                                String theRawPhoneNo = "";
                                if (CheckIsAESPhoneNo(szPhoneNo, KEY_TMPPHONENO)) {
                                    AESUtil theAESUtil = new AESUtil(KEY_TMPPHONENO);
                                    theRawPhoneNo = theAESUtil.decrypt(szPhoneNo);
                                }
                                theParam.setTdxParam(0, 3, theRawPhoneNo);
                            }
                            OnViewNotify(MSG_GETPHONENOINFO, theParam);
                    }else {
                        // Encrypt mode: a plain number is encrypted with the key. A string that
                        // already decrypts to a valid number is returned as it is, so encrypting
                        // twice does not wrap it again. Anything else yields "".
                        tdxParam theParam = new tdxParam();
                        if (tdxStaticFuns.isPhone(szPhoneNo)) {
                            AESUtil theAESUtil = new AESUtil(KEY_TMPPHONENO);
                            String theEncryptPhoneNo = theAESUtil.encrypt(szPhoneNo);
                            theParam.setTdxParam(0, 3, theEncryptPhoneNo);
                        } else {
                            String theEncryptPhoneNo = "";
                            if (CheckIsAESPhoneNo(szPhoneNo, KEY_TMPPHONENO)) {
                                theEncryptPhoneNo = szPhoneNo;
                            }
                            theParam.setTdxParam(0, 3, theEncryptPhoneNo);
                        }
                        OnViewNotify(MSG_GETPHONENOINFO, theParam);
                    }
                }
                break;
                case MSG_ISSHOWZHTINFO:{
                    // Replies "1" or "0" as a type-0 value, depending on isCanShowZHTInfo.
                    tdxParam theParam = new tdxParam();
                    if(tdxProcessHq.getInstance().isCanShowZHTInfo()) {
                        theParam.setTdxParam(0, 0, "1");
                    }else
                    {
                        theParam.setTdxParam(0, 0, "0");
                    }
                    OnViewNotify(MSG_ISSHOWZHTINFO, theParam);
                }
                break;
                case HandleMessage.TDXMSG_ROOTVIEW_SYNCFINISH:{
                    // The dialog is cancelled 1000 ms after the finish message, on the view's
                    // handler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mSyncLoadingDialog!=null) {
                                mSyncLoadingDialog.cancel();
                            }
                        }
                    },1000);
                }
                break;
                case HandleMessage.TDXMSG_ROOTVIEW_SYNCTIPINFO:{
                    // The tip text is taken from param 1. Null or empty text, or a tip that
                    // arrives before any dialog exists, is ignored.
                    String szTipInfo = TheParam.getParamByNo(1);
                    if(szTipInfo != null && !szTipInfo.isEmpty() && mSyncLoadingDialog != null) {
                        mSyncLoadingDialog.setMessage(szTipInfo);
                    }
                }
                break;

                case HandleMessage.TDXMSG_ROOTVIEW_GGVIEWCHG://发送消息中心的广告状态
                {
                    // The flag comes from param 0, with 0 as the default, and goes directly to
                    // SetGgViewStyle.
                    int nFlag = TheParam.getIntParamByNo(0, 0);
                    tdxAppFuncs.getInstance().SetGgViewStyle(nFlag);
                }
                break;
            }
        }
        else {//OEM
            switch (ID) {
                case MSG_ZXGSYNCOVER:
                {//自选股同步结果回调
                    // Result layout: param 0 is the error number (default 0), param 1 the message
                    // and param 2 the listener key set by SetSyncOperOnly. The listener is called
                    // once and then removed; unknown keys are ignored.
                    int nErrNo = tdxTransfersDataTypeUtil.GetParseInt(TheParam.getParamByNo(0),0);
                    String szErrMsg = TheParam.getParamByNo(1);
                    String szListenerKey = TheParam.getParamByNo(2);
                    if(mSelfStockSyncListenerMap != null && mSelfStockSyncListenerMap.containsKey(szListenerKey)){
                        TdxSelfStockSyncListener theListener =  mSelfStockSyncListenerMap.get(szListenerKey);
                        if(theListener != null) {
                            theListener.OnSelfStockSyncListener(nErrNo,szErrMsg);
                            mSelfStockSyncListenerMap.remove(szListenerKey);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
        return super.onNotify(ID, TheParam, CtrlPtr);
    }


    /**
     * Null or empty input returns true without decrypting. Otherwise the text is decrypted with
     * the key, and the result counts only if it is a valid phone number. On failure,
     * MSG_CLEANERRBINDPHONENO is posted 10 ms later with a null param, so it runs after the
     * current notification finishes. Every rejected value, in either mode of MSG_GETPHONENOINFO,
     * triggers that post.
     */
    private boolean CheckIsAESPhoneNo(String strAESPhoneNo, String KEY_TMPPHONENO){
        if(!TextUtils.isEmpty(strAESPhoneNo)){
            //判断字符串是否有正确的电话号码
            AESUtil theAESUtil = new AESUtil(KEY_TMPPHONENO);
            String theRawPhoneNo = theAESUtil.decrypt(strAESPhoneNo);
            if(TextUtils.isEmpty(theRawPhoneNo) || !tdxStaticFuns.isPhone(theRawPhoneNo)){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OnViewNotify(MSG_CLEANERRBINDPHONENO, null);
                    }
                },10);
                return false;
            }
        }
        return true;
    }

    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {

        // For StartFWLoginListener outside OEM mode, registers a session-login listener and then
        // goes on to the parent. In OEM mode it returns -1 and does not call the parent. Other
        // message types go straight to the parent.
        if(jsonMsg.optString("MSGTYPE").equals("StartFWLoginListener")){
            // session登录成功后回调
            if(tdxAppFuncs.getInstance().IsOemMode()){
                return -1;
            }
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetServerSessionLoginSucListener(new tdxSessionMgrProtocol.tdxServerSessionLoginSucListener() {
                @Override
                public void OnLoginSuc(String szSessionName) {
                    // A download starts only for sessions whose name contains "yht_session_sm",
                    // which report a non-empty GetFwSessionLoginType, while the auto-sync flag is
                    // non-zero.
                    if(szSessionName != null && szSessionName.contains("yht_session_sm")) {
                        String fwLogingType = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetSessionOpt(szSessionName,"GetFwSessionLoginType");

                        if(fwLogingType != null && !fwLogingType.isEmpty()) {
                            int nAutoSyncFlag = tdxAppFuncs.getInstance().GetRootView().GetCurAutoSyncFlag();
                            if(nAutoSyncFlag != 0) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //开启自动同步 yes
                                        tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
                                        int nChgFlag = theShareRef.getIntValue("OEMCHGPHONENOFLAG");
                                        String theLastPhoneNo = theShareRef.getStringValue("OENYHTPHONENO");
                                        int nMergeFlag=0;
                                        // Merge flag for the ZXG DownAllDataEx 300 ms after login.
                                        // With a stored phone number: FIRSTZXGSYNCTYPE > 0 gives
                                        // 2; FIRSTZXGSYNCTYPE <= 0 with OEMCHGPHONENOFLAG non-zero
                                        // gives 1; both zero gives 0. Without a stored number:
                                        // login type "2" gives 0, and any other type gives 1.
                                        if(!TextUtils.isEmpty(theLastPhoneNo)){
                                            int nFirstZxgSyncType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("FIRSTZXGSYNCTYPE", 0);//首次同步合并
                                            if (nFirstZxgSyncType > 0) {
                                                nMergeFlag=2;
                                            }
                                            if (nFirstZxgSyncType <= 0 && nChgFlag != 0) {
                                                SetSyncOperOnly("DownAllDataEx", "ZXG", 1, null);
                                            } else {
                                                SetSyncOperOnly("DownAllDataEx", "ZXG", nMergeFlag, null);
                                            }
                                        }else {
                                            if(fwLogingType.equals("2")){
                                                SetSyncOperOnly("DownAllDataEx", "ZXG", nMergeFlag, null);
                                            }else {
                                                SetSyncOperOnly("DownAllDataEx", "ZXG", 1, null);
                                            }
                                        }
                                    }
                                },300);
                                // After 1000 ms the current flag is written again through
                                // SetAutoSyncFlag. Because this path only runs with a non-zero
                                // flag, that call schedules one more ZXG DownAllDataEx with merge
                                // flag 1 whenever mbYhtLoginState is true.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SetAutoSyncFlag(GetCurAutoSyncFlag());
                                    }
                                },1000);
                            }
                        }
                    }
                }
            });
        }
        return super.onCallBackMsgNotify(jsonMsg);
    }

    @Override
    public void OnYhtStateChangeSimple(boolean bLoginState, String szSessionName)
    {
        // Reply layout: 0 is "1" or "0", 1 is the session name and 2 is the auto-sync flag. Index
        // 3 holds the sync identity only when YhtZhInfo exists; ZXGSYNCIDTYPE 0 selects mszTdxId,
        // any other value selects mszYhtPhone. mbYhtLoginState is not changed here.
        tdxParam theParam=new tdxParam();
        if(bLoginState)
        {
            theParam.setTdxParam(0,0,"1");
        }
        else{
            theParam.setTdxParam(0,0,"0");
        }
        theParam.setTdxParam(1,3,szSessionName);
        theParam.setTdxParam(2, 0, GetCurAutoSyncFlag() + "");
        MsgServiceManager.YhtZhInfo theYhtInfo=tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo();
        if(theYhtInfo!=null){
            int nSyncIdType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCIDTYPE", 0);
            if(nSyncIdType == 0){
                theParam.setTdxParam(3, 3, theYhtInfo.mszTdxId);
            }else{
                theParam.setTdxParam(3, 3, theYhtInfo.mszYhtPhone);
            }
        }
        OnViewNotify(MSG_SETYHTLOGINSTATSIMPLE, theParam);
    }

    //一体化登录状态变化
    @Override
    public void OnYhtStateChange(boolean bLoginState, String szRightEx, String szToken, String szParam) {
        // The login state is stored before the SUPPORTSSHQ check, so sync gating follows logins
        // even when real-time quotes are off and the method returns early.
        mbYhtLoginState = bLoginState;
        int nSupportSsHq = tdxAppFuncs.getInstance().GetQsCfgIntHQ("SUPPORTSSHQ", 0);
        if (nSupportSsHq == 0) {//不支持实时行情
            return;
        }
        if (szRightEx == null) {
            // A null rights string becomes "" so the contains checks at the end can run.
            szRightEx = "";
        }
        tdxParam theParam = new tdxParam();
        if (bLoginState) {
            theParam.setTdxParam(0, 0, "1");
        } else {
            theParam.setTdxParam(0, 0, "0");
        }
        theParam.setTdxParam(1, 3, szRightEx);
        theParam.setTdxParam(2, 3, szToken);
        theParam.setTdxParam(3, 3, szParam);
        // The sync identity falls back to "" when theYhtInfo is not loaded, so that params 5 and 6
        // keep their numbers (setTdxParam refuses a gap).
        MsgServiceManager.YhtZhInfo theYhtInfo = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo();
        int nSyncIdType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCIDTYPE", 0);
        if (theYhtInfo != null) {
            if (nSyncIdType == 0) {
                theParam.setTdxParam(4, 3, theYhtInfo.mszTdxId);
            } else {
                theParam.setTdxParam(4, 3, theYhtInfo.mszYhtPhone);
            }
        } else {
            theParam.setTdxParam(4, 3, "");
        }
        // Index 5 carries the auto-sync flag and index 6 the current L2 selection from
        // tdxProcessHq.
        int nCurAutoSyncFlag = GetCurAutoSyncFlag();
        theParam.setTdxParam(5, 0, nCurAutoSyncFlag + "");
        theParam.setTdxParam(6, 0, tdxProcessHq.getInstance().GetL2StatSelect() + "");
        OnViewNotify(MSG_SETYHTLOGINSTAT, theParam);
        //登录深证l2
        if(szRightEx.contains("S")){
            // An "S" in the rights string starts the L2 module login. For example, "SZ" triggers
            // both this and LoginZxSession.
            tdxAppFuncs.getInstance().SetModuleActions("tdxLoginSzyL2","", null);
        }
        //登录资讯session
        if(szRightEx.contains("S") || szRightEx.contains("Z")) {
            // Either "S" or "Z" starts the info session login, so "Z" alone triggers only
            // LoginZxSession.
            LoginZxSession();
        }
    }

    /**
     * 设置自动同步开关
     *
     * @param nFlag 非0：打开 0：关闭      谨慎使用，会更改保存在本地Xml的数据
     */
    @Override
    public void SetAutoSyncFlag(int nFlag) {
        //保存状态到xml
        tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
        // Any non-zero flag is stored as 1 under tdxAutoSync; for example, 5 is saved as 1. The
        // local value is saved even when not logged in.
        if (nFlag == 0) {
            theSharedRef.putValue("tdxAutoSync", 0);
        } else {
            theSharedRef.putValue("tdxAutoSync", 1);
        }

        // The daemon feedback, the toast and the follow-up download all need a login. The toast is
        // skipped when IsDisableLoginAlert is true. Enabling sync schedules a ZXG DownAllDataEx
        // with merge flag 1 after 100 ms.
        if(mbYhtLoginState) {
            //反馈给deamon
            tdxParam theParam = new tdxParam();
            if (nFlag == 0) {
                theParam.setTdxParam(0, 0, "0");
                if(!tdxAppFuncs.getInstance().IsDisableLoginAlert()) {
                    tdxAppFuncs.getInstance().ToastTs("自动同步功能已关闭");
                }
            } else {
                theParam.setTdxParam(0, 0, "1");
                if(!tdxAppFuncs.getInstance().IsDisableLoginAlert()) {
                    tdxAppFuncs.getInstance().ToastTs("自动同步功能已开启");
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SetSyncOperOnly("DownAllDataEx", "ZXG", 1, null);
                    }
                },100);
            }
            OnViewNotify(MSG_SETSYNCDATAFLAG, theParam);
        }
    }

    @Override
    public int SetSyncOper(String strOperType, String strOperKind, TdxSelfStockSyncListener l) {
        // The short overload always sends merge flag 0.
        return SetSyncOper(strOperType,strOperKind,0, l);
    }

    @Override
    public int SetSyncOper(String strOperType, String strOperKind, int nMergeFlag,TdxSelfStockSyncListener l) {
        // Returns -1 for an empty operation type. Outside OEM mode it returns -2 when not logged
        // in; otherwise it returns what SetSyncOperOnly gets from OnViewNotify. OEM mode skips the
        // login check.
        if(strOperType == null || strOperType.isEmpty()){
            return -1;//参数错误
        }
        if(strOperKind == null){
            strOperKind = "";
        }
        if(!mbYhtLoginState && !tdxAppFuncs.getInstance().IsOemMode()){
            return -2;//没有登录
        }
        int rc=SetSyncOperOnly(strOperType,strOperKind,nMergeFlag,l);
        // The loading dialog is shown for 3000 ms only when the send returned a positive value and
        // the app is not in OEM mode.
        if(rc > 0 && !tdxAppFuncs.getInstance().IsOemMode()){//非OEM模式
            if(mSyncLoadingDialog == null){
                mSyncLoadingDialog = new tdxLoadingDialog(mContext,"正在同步数据,请稍后...");
            }
            mSyncLoadingDialog.setText("正在同步数据,请稍后...");
            if (strOperType.equals("DownAllData")) {
                mSyncLoadingDialog.showTime(3000);
            }else{
                mSyncLoadingDialog.showTime(3000);
            }
        }

        return rc;
    }

    /**
     * Skips the argument and login checks, so the auto-sync paths can call it directly. The
     * listener is stored before the request goes out, so its key in param 3 already maps to it.
     * Layout: 0 type, 1 kind, 2 session name, 3 listener key, 4 OID, 5 merge flag.
     */
    private int SetSyncOperOnly(String strOperType,String strOperKind, int nMergeFlag,TdxSelfStockSyncListener l){
        if(l != null) {
            if (mSelfStockSyncListenerMap == null) {
                mSelfStockSyncListenerMap = new HashMap<>();
            }
            mSelfStockSyncListenerMap.put(l.toString(), l);
        }
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0,3,strOperType);//放入操作类型
        theParam.setTdxParam(1,3,strOperKind);//放入操作种类
        // The session name and the OID fall back to "" without a message manager.
        if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
            theParam.setTdxParam(2, 3, tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName());//放入当前session名
        }
        else{
            theParam.setTdxParam(2, 3, "");
        }

        if(l != null) {
            // This key comes back as param 2 of MSG_ZXGSYNCOVER; "" means no listener will be
            // called.
            theParam.setTdxParam(3, 3, l.toString());
        }
        else{
            theParam.setTdxParam(3, 3, "");
        }

        if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
            theParam.setTdxParam(4, 3, tdxAppFuncs.getInstance().GetMsgServiceManager().GetOid());
        }
        else{
            theParam.setTdxParam(4, 3, "");
        }
        // The merge flag is sent as a type-0 value: 0 from the short SetSyncOper, and 1 or 2 from
        // the auto-sync paths.
        theParam.setTdxParam(5, 0, nMergeFlag+"");

        return OnViewNotify(MSG_SETSYNCOPER,theParam);
    }

    @Override
    public String GetZxgLastSyncTime(){
        // Returns "" whenever not logged in, OEM mode included. Otherwise it asks the root view
        // for the JSON info of a GetLastSyncTime message.
        if(!mbYhtLoginState){
            return "";
        }

        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetLastSyncTime");
        return tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
    }


    @Override
    public void ResolverQueryMsgCount(JIXCommon jixComm){
        // Runs only when the return code is 0; any other code leaves the stored counts unchanged.
        // Rows are visited from 1 to nNum through MoveToLine. Each row's unread_count is added to
        // the total and recorded with its col_id. For example, rows with counts 3 and 2 give a
        // total of 5 and two list entries. The total and list are then stored, the current view
        // gets TDXMSG_YHT_MSG_UPDATE, and the total is passed as a string to Push_Notification.
        int nReturnNo=jixComm.GetReturnNo();
        int nNum=jixComm.GetTotalReturn();
        if(nReturnNo==0){
            jixComm.MoveToFirst();
            int nUnReadCount=0;
            ArrayList<tdxAppFuncs.LmTabNReadInfo> theList=new ArrayList<>();
            for(int i=1;i<=nNum;i++){
                jixComm.MoveToLine(i);
                int curLmCount=jixComm.GetItemFlagValueFromKey("unread_count");
                String colid=jixComm.GetItemValueFromKey("col_id");
                theList.add(new tdxAppFuncs.LmTabNReadInfo(colid,curLmCount));
                nUnReadCount+=curLmCount;
            }
            tdxAppFuncs.getInstance().SetYhtMsgNum(nUnReadCount);
            tdxAppFuncs.getInstance().SetMsgIdNreadList(theList);
            //设置一次数字则红点刷新一次
            if(tdxAppFuncs.getInstance().GetViewManage() != null && tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null) {
                tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_YHT_MSG_UPDATE,0,0L,0L);
            }
            //通知推送模块未读数
            tdxAppFuncs.getInstance().SetModuleActions("Push_Notification",nUnReadCount + "",this);
        }
    }

    @Override
    public void QueryMsgCount() {
        // Asks tdxXXZXModule to run QueryMsgCount; does nothing when the core interface or that
        // module is missing.
        if(mAppCoreInterface != null){
            tdxModuleInterface theXXZXModule = mAppCoreInterface.FindModuleInterfaceByName("tdxXXZXModule");
            if(theXXZXModule != null){
                theXXZXModule.tdxSetModuleActions(mContext,"QueryMsgCount","",null, null);
            }
        }
    }

    @Override
    protected  void ChangeToolBarGrzxStat(){
        // Sends refreshExitYhtView to mGrzxViewBase when it exists; the cast requires the top bar
        // to be a UIPhoneTopBarV2.
        if(GetUITopBar() != null && ((UIPhoneTopBarV2)GetUITopBar()).mGrzxViewBase != null){
            tdxCallBackMsg theMsg = new tdxCallBackMsg("refreshExitYhtView");
            ((UIPhoneTopBarV2)GetUITopBar()).mGrzxViewBase.SendCallBackMsg(theMsg.GetMsgObj());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void checkNetworkInfo() {
        // The parent check runs first. Without the read-phone-state permission nothing further is
        // reported. Network types 0 and 1 are the mobile and wifi types of ConnectivityManager.
        // Wifi is checked first, so it wins when both are up. If neither is connected or
        // connecting, the state becomes "tdxNone:UNKNOWN".
        super.checkNetworkInfo();

        if(tdxStaticFuns.hasReadPhoneStatePermission(mContext)) {
            ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo.State mobile = null;
                if (conMan.getNetworkInfo(0) != null) {
                    mobile = conMan.getNetworkInfo(0).getState(); // 移动网络信息可能为空
                }
                NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();
                if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                    DealWithWifiInfo();
                } else if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    // 默认的运营商索引
                    int nYYSID = YYY_ViaWWAN;

                    // 获取当前电话卡的运营商
                    int id = getDefaultDataSubId(mContext);
                    if(id >= 0)
                    {
                        String imsi = CTelephoneInfo.getSubscriberId(id , mContext);
                        if (imsi == null)
                            imsi = "";
                        nYYSID = CheckYYS(imsi);
                        if (nYYSID == YYS_ChinaMobile) {
                            tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxMobile:ChinaMobile");
                        } else if (nYYSID == YYS_ChinaUnicom) {
                            tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxMobile:ChinaUnicom");
                        } else if (nYYSID == YYS_ChinaTelecom) {
                            tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxMobile:ChinaTelecom");
                        }
                    }
                    if (nYYSID == YYY_ViaWWAN){
                        tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxMobile:MONET");
                    }
                    TelephonyManager theTm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if(theTm != null){
                        int theSimState = theTm.getSimState();
                        if(theSimState == TelephonyManager.SIM_STATE_READY){
                            theTm.getSimOperator();

                        }
                    }
                }else {
                    tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxNone:UNKNOWN");
                }
            }
        }
    }

    /**
     * Matches the start of the IMSI against fixed prefixes. For example, "46001…" returns
     * YYS_ChinaUnicom (4), and "46009…" or "" returns YYY_ViaWWAN (2).
     */
    private int CheckYYS(String imsi) {
        if (TextUtils.isEmpty(imsi) == false) {
            // 中国移动IMSI号前5位, 46000 46002 46007 46020
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")
                    || imsi.startsWith("46020")) {
                return YYS_ChinaMobile;
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                return YYS_ChinaUnicom;
            } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                return YYS_ChinaTelecom;
            }
        }
        return YYY_ViaWWAN;
    }

    /**
     * Looks up the default data subscription by reflection. It tries getDefaultDataSubId first,
     * then getDefaultDataSubscriptionId when that method is missing, then getDefaultDataPhoneId.
     * The first method found supplies the id. Below API 22, or when every attempt fails or throws,
     * it returns -1.
     */
    public Integer getDefaultDataSubId(Context context) {
        Integer id =-1;
        SubscriptionManager sm;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                sm = SubscriptionManager.from(context.getApplicationContext());
                Method getSubId = sm.getClass().getMethod("getDefaultDataSubId");
                if (getSubId != null){
                    id = (int) getSubId.invoke(sm);
                }

            }
        }catch (NoSuchMethodException e) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    sm = SubscriptionManager.from(context.getApplicationContext());
                    Method getSubId = sm.getClass().getMethod("getDefaultDataSubscriptionId");
                    if (getSubId != null){
                        id = (int) getSubId.invoke(sm);
                    }

                }
            }catch (NoSuchMethodException e1) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sm = SubscriptionManager.from(context.getApplicationContext());
                        Method getSubId = sm.getClass().getMethod("getDefaultDataPhoneId");
                        if (getSubId != null){
                            id = (int) getSubId.invoke(sm);
                        }

                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e2) {
                    e.printStackTrace();
                }
            }catch (IllegalAccessException | InvocationTargetException e1) {
                e.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Reports "tdxWifi:" followed by the BSSID. Any exception, including one from a null
     * WifiManager or connection info, is swallowed, and then no wifi state is set.
     */
    private void DealWithWifiInfo()
    {
        // 获取BSSID
        WifiManager theWifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo wifiInfo = theWifi.getConnectionInfo();
            String szBssId = wifiInfo.getBSSID();
            tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo("tdxWifi:" + szBssId);
        }catch (Exception e){
        }
    }

}
