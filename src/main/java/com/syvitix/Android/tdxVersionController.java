/*
 * Checks the server for a newer app version, then leads the user through an optional or forced
 * upgrade. CheckVersion sends an MPCHECKVERSION request, and every reply comes back through
 * OnHqRec. The reply's UpdateFlag chooses one of three paths: a silent module update, an optional
 * APK prompt, or a forced APK prompt. Prompt choices return through UpdateDlgCallBack or web-box
 * listeners and end in DownloadFile. DownloadFile opens a browser, binds DownloadService, or sends
 * a DOWNLOADSERVICE request. Shared flags (mbWorking, mbDownFrameFlag, mChoiceFlag, mUpdateFlag)
 * pass state between these asynchronous callbacks, and CheckVersion must run first because it sets
 * the session protocol that DownloadFile uses.
 */
package com.syvitix.Android;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.DownloadService;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Extends tdxTxInterface to receive asynchronous request replies in OnHqRec, and implements
 * IRegWebInterface so that onSendOper receives the tdxCloseDialog operation it subscribes to.
 */
public class tdxVersionController extends tdxTxInterface
        implements IRegWebInterface{
    private Context mContext;
    private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
    /**
     * Server-reported update kind: above 4 means a module update with no prompt, 3 means an
     * optional APK update, and any other value means a forced update. The forced path overwrites
     * it with FLAG_APKUPDATE.
     */
    private int mUpdateFlag = 0;
    /**
     * DownloadFile modes: 0 requests a module download, 1 runs a foreground APK download through
     * DownloadService, and 2 sends the APK request in the background without binding the service.
     */
    private static final int FLAG_MODULEUPDATE = 0;
    private static final int FLAG_APKUPDATE = 1;
    private static final int FLAG_APKUPDATBKG = 2;
    private String mstrUpdateFile = "";
    /**
     * Holds the last dialog choice from UpdateDlgCallBack. DOWNLOADPROCESS also sets it to 1 at
     * 100 percent, and the DOWNLOADSERVICE handler then pushes the final progress to the binder.
     */
    private int mChoiceFlag = 0;
    /**
     * True after DownloadFile sent an APK request (mode 1 or 2), false after a module request.
     * DOWNLOADSTART and DOWNLOADSERVICE branch on it.
     */
    private boolean mbDownFrameFlag = false;
    private tdxSharedReferences mSharedPreference;
    private tdxMsgNoticeController mMsgNoticeController = null;
    /**
     * Null until onServiceConnected runs, so every use checks it first.
     */
    private DownloadService.DownloadBinder mBinder = null;
    /**
     * Passed to mBinder.start. True means the URL travels in the DOWNLOADSERVICE request. False
     * means the binder is given mstrUpdateFile and downloads it itself.
     */
    private boolean mUpgradeVersionWay = false;
    /**
     * Records a DOWNLOADSERVICEERR that arrives before the service is bound, so that
     * onServiceConnected reports the failure instead of starting a download.
     */
    private boolean mDownloadFailue = false;
    private ProgressDialog m_pDialog;
    /**
     * Guards CheckVersion against overlapping checks. It is cleared by error replies, by the end
     * states of DOWNLOADSERVICE, and by setFromBbxx.
     */
    private boolean mbWorking = false;
    private boolean mbFromVersionInfo = false;
    private boolean mbUseWebUpddateTip = false;
    private boolean mbInMoudleUpdate = false;
    /**
     * Set once a module download reports AllDone, which stops DOWNLOADSTART from opening the
     * module update box again.
     */
    private boolean mbDownAllFlag = false;
    private tdxVersionUpdateMsgBox mModuleUpdateMsgBox = null;
    private boolean mbCheckedVersion = false;
    /**
     * View ID placed in the module update page URL and matched again in onSendOper to recognise
     * that box's close request.
     */
    private static final int V_DLGUPDATEMODULE	= 999999;
    private boolean mbUseBrowserDownLoad = true;

    public tdxVersionController(Context theContext) {
        mContext = theContext;
        mMsgNoticeController = new tdxMsgNoticeController(mContext);
        mSharedPreference = new tdxSharedReferences(mContext);
        // GetQsCfgIntFrame is given a default of 0, so a missing UseBrowserDownLoad entry turns
        // browser download off; any nonzero value leaves it on.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("UseBrowserDownLoad",0)==0)
            mbUseBrowserDownLoad = false;
        // Subscribing here is what routes tdxCloseDialog operations to onSendOper.
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxCloseDialog", "");
    }

    /**
     * Returns -1 when the check is skipped or a check is already running, returns SendHqReq's
     * value when that is below 1 (with mbWorking reset), and returns 1 once the request is sent.
     * For example, SendHqReq returning 0 yields 0 and allows a retry.
     */
    public int CheckVersion() {
        int rc = -1;
        int privacyPolicyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PrivacyPolicy",0);
        // No check is sent while a required privacy policy is not yet agreed, or when
        // IsUseAssetsFlag is set.
        if ((tdxAppFuncs.getInstance().GetUsePrivacyPolicyFlag()
                && privacyPolicyFlag > 0
                && !tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext))
                || tdxAppFuncs.getInstance().IsUseAssetsFlag()
        ){
            return  rc;
        }
        mbUseWebUpddateTip = (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEWEBUPDATETIP",0)==1);
        if (!mbWorking) {
            mbWorking = true;
            // Fetched lazily here; DownloadFile reads this same field, so it depends on a
            // CheckVersion call having set it.
            if (mtdxSessionMgrProtocol == null)
                mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine
                        .GetSessionMgrProtocol();
            JSONObject theJson = new JSONObject();
            String strCbName = "MPCHECKVERSION";
            rc = mtdxSessionMgrProtocol.SendHqReq(strCbName,
                    theJson.toString(), this);
            if (rc < 1) {
                mbWorking = false;
            } else {
                // A running service download is stopped before a new check starts, so two
                // downloads don't run at once.
                if (mBinder != null) {
                    mBinder.cancel();
                    mBinder.cancelNotification();
                }
                mbCheckedVersion = true;
                rc = 1;
            }
        }
        return rc;
    }

    public boolean IsCheckedVersion(){
        return  mbCheckedVersion;
    }

    public boolean IsWorking() {
        return mbWorking;
    }

    public boolean IsInMoudleUpdate(){
        return mbInMoudleUpdate;
    }

    public void DownloadFile(int forceDownFrame) {
        // Requiring more than 5 characters keeps substring(0, 4) in range.
        if (mstrUpdateFile != null && mstrUpdateFile.length()>5){
            String strHttpStyle = "http";
            int nLen = strHttpStyle.length();
            String szHead = mstrUpdateFile.substring(0,nLen);
            if (szHead.equalsIgnoreCase(strHttpStyle)){
                if (forceDownFrame == 1){
                    if (mbUseBrowserDownLoad) openBrowser(mContext,mstrUpdateFile);
                    else {
                        // False makes onServiceConnected hand mstrUpdateFile to the binder,
                        // because no session request carries it on this path.
                        mUpgradeVersionWay = false;
                        Intent it = new Intent(mContext, DownloadService.class);
                        mContext.startService(it);
                        mContext.bindService(it, conn, Context.BIND_AUTO_CREATE);
                    }
                    return;
                }
                else if (forceDownFrame == 2){
                    return ;
                }
            }
        }

        try {
            JSONObject theJson = new JSONObject();
            if (forceDownFrame == FLAG_MODULEUPDATE) {
                // Clearing both flags lets the DOWNLOADSTART reply open the module update box for
                // this request.
                mbDownFrameFlag = false;
                mbDownAllFlag = false;
                theJson.put("UpdateFlag", 0);
            } else if (forceDownFrame == FLAG_APKUPDATE
                    || forceDownFrame == FLAG_APKUPDATBKG) {
                mbDownFrameFlag = true;
                theJson.put("UpdateFlag", 1);
                if (forceDownFrame == FLAG_APKUPDATE) {
					
                    // Only mode 1 binds the service; mode 2 leaves the download to the session
                    // request alone.
                    mUpgradeVersionWay = true;
                    Intent it = new Intent(mContext, DownloadService.class);
                    mContext.startService(it);
                    mContext.bindService(it, conn, Context.BIND_AUTO_CREATE);
                }

            }
            theJson.put("UpdateUrl", mstrUpdateFile);
            String strCbName = "DOWNLOADSERVICE";
            mtdxSessionMgrProtocol.SendHqReq(strCbName, theJson.toString(),
                    this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches replies by szFuncName. A nonzero nErrFlag only clears mbWorking, so a failed
     * request of any kind unblocks CheckVersion.
     */
    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult,
                        String szSendMark, Object objRec) {
        if (nErrFlag == 0) {
            if (szFuncName.equals("MPCHECKVERSION")) {
                JSONObject theResult = new JSONObject();
                try {
                    theResult = new JSONObject(szJsonResult);
                    // optInt gives 0 for a missing key, and 0 falls through to the forced-update
                    // branch below.
                    mUpdateFlag = theResult.optInt("UpdateFlag");
                    String szUpdateInfo = theResult.optString("UpdateInfo");
                    mstrUpdateFile = theResult.optString("UpdateUrl");
                    // UpdateUrl may be a JSON object holding one URL per region
                    if (mstrUpdateFile!=null&&mstrUpdateFile.startsWith("{")){
                        try {
                            JSONObject theJsonInfo = new JSONObject(mstrUpdateFile);
                            // GetXtState(24) above 0 picks the "CN" entry, otherwise "HK". If that
                            // key is missing, getString throws, the catch ignores it, and
                            // mstrUpdateFile keeps the raw JSON text.
                            if (tdxAppFuncs.getInstance().GetRootView().GetXtState(24) > 0) {
                                mstrUpdateFile = theJsonInfo.getString("CN");
                            } else {
                                mstrUpdateFile = theJsonInfo.getString("HK");
                            }
                        }catch (Exception e){

                        }
                    }

                    tdxAppFuncs.getInstance().setUpdateFlag(mUpdateFlag);
                    // Module-only updates show no prompt and go straight to the download request.
                    if (this.mUpdateFlag > 4) {
                        if(mMsgNoticeController!=null)
                            mMsgNoticeController.CheckNotice();
                        DownloadFile(FLAG_MODULEUPDATE);
                    } else if (this.mUpdateFlag == 3) {
                        if(mMsgNoticeController!=null)
                            mMsgNoticeController.CheckNotice();
                        String strUpdate = "        检测到新版本，点击确定自动下载新版本，如果下载失败，请到网站下载新版本，谢谢！\r\n\r\n"
                                + "        点击确定将自动下载，点击取消将进入程序。\r\n" + "\r\n ";
                        // UpdateNotice holds the yyyyMMdd date of the last dismissal, so outside
                        // the version-info screen the optional prompt appears at most once per
                        // day.
                        String szDate = mSharedPreference
                                .getStringValue("UpdateNotice");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String szCurDate = sdf.format(new Date());
                        String szCancelTxt = "";
                        // Opened from version info, the prompt always shows with a plain cancel
                        // button and dismissing it records no date.
                        if (this.mbFromVersionInfo) {
                            szCancelTxt = "取消";
                            if (!mbUseWebUpddateTip)
                                tdxAppFuncs
                                        .getInstance()
                                        .GetRootView()
                                        .tdxMessageBox(8967, "升级提示", strUpdate,
                                                "确定", "取消");
                        } else if (!TextUtils.equals(szCurDate, szDate)) {
                            if (!mbUseWebUpddateTip)
                                tdxAppFuncs
                                        .getInstance()
                                        .GetRootView()
                                        .tdxMessageBox(8967, "升级提示", strUpdate,
                                                "确定", "今日不再提醒");
                            szCancelTxt = "今日不再提醒";
                        }

                        // An empty szCancelTxt means the prompt was already dismissed today, so
                        // the module download starts with no prompt.
                        if (!szCancelTxt.isEmpty()) {
                            // When the web tip is used, the native message boxes above were
                            // skipped and this box replaces them.
                            if (mbUseWebUpddateTip) {
                                tdxVersionUpdateMsgBox theMsgBox = new tdxVersionUpdateMsgBox(
                                        mContext);
                                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame(
                                        "WEBUPDATETIPHASBTN", 0) > 0) {
                                    // A WEBUPDATETIPHASBTN value above 0 hides the box's own
                                    // buttons.
                                    theMsgBox.SetHideBtnFlag(true);
                                }
                                theMsgBox.SetCancelBtnTxt(szCancelTxt);
                                theMsgBox
                                        .ShowViewDialog(
                                                szUpdateInfo,
                                                new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {
                                                    @Override
                                                    public void onClickBtn(int nBtnId) {
                                                        // Button 1 confirms and checks the network: Wi-Fi
                                                        // downloads at once, mobile asks for confirmation in
                                                        // dialog 8969, and no network does nothing. Any
                                                        // other button records today's date (outside version
                                                        // info) and falls back to the module download.
                                                        if (nBtnId == 1) {
                                                            int state = apkUpdataCheckNetworkInfo();
                                                            if (state == 1) {
                                                                DownloadFile(FLAG_APKUPDATE);
                                                            } else if (state == 2) {
                                                                tdxAppFuncs.getInstance().GetRootView()
                                                                        .tdxMessageBox(8969, "升级网络提示", "您目前处于移动网络状态下,请确认继续升级.", "确定", "取消");
                                                            }
                                                        } else {
                                                            if (!mbFromVersionInfo)
                                                                mSharedPreference
                                                                .putValue(
                                                                        "UpdateNotice",
                                                                        new SimpleDateFormat(
                                                                                "yyyyMMdd")
                                                                .format(new Date()));
                                                            DownloadFile(FLAG_MODULEUPDATE);
                                                        }
                                                    }
                                                });
                            }
                        } else
                            DownloadFile(FLAG_MODULEUPDATE);
                    } else {
                        // Setting 1 here keeps the DOWNLOADSERVICE branches that test for 3 and 5
                        // from matching on the forced path.
                        mUpdateFlag = FLAG_APKUPDATE;
                        if (mbUseWebUpddateTip) {
                            tdxVersionUpdateMsgBox theMsgBox = new tdxVersionUpdateMsgBox(
                                    mContext);
                            theMsgBox.SetCancelBtnTxt("点击退出程序");
                            theMsgBox
                                    .ShowViewDialog(
                                            szUpdateInfo,
                                            new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {
                                                @Override
                                                public void onClickBtn(int nBtnId) {
                                                    if (nBtnId == 1) {
                                                        int state = apkUpdataCheckNetworkInfo();
                                                        if (state == 1){
                                                            DownloadFile(FLAG_APKUPDATE);
                                                            // The progress dialog opens after the request so
                                                            // that DOWNLOADPROCESS and the service listener have
                                                            // a dialog to update.
                                                            OpenProcessDialog();
                                                        } else if (state == 2){
                                                            tdxAppFuncs.getInstance().GetRootView()
                                                                    .tdxMessageBox(8976, "升级网络提示", "您目前处于移动网络状态下,请确认继续升级.", "确定", "取消");
                                                        }
                                                    } else {
                                                        // Declining a forced update exits the app.
                                                        tdxAppFuncs
                                                                .getInstance()
                                                                .GetHandler()
                                                                .sendEmptyMessage(
                                                                        HandleMessage.TDXMSG_EXITAPP);
                                                    }
                                                }
                                            });
                        } else {
                            String strUpdate = "         您的版本必须更新，点击确定自动下载新版本，如果下载失败，请到网站下载新版本，谢谢！\r\n\r\n"
                                    + "        点击确定将自动下载，点击取消将退出程序。\r\n" + "\r\n ";
                            tdxAppFuncs.getInstance().GetRootView()
                                    .tdxMessageBox(8966, "升级提示", strUpdate, "确定", "取消");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (szFuncName.equalsIgnoreCase("DOWNLOADSTART")) {
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEMODULEUPDATE",0) > 0
                && !mbDownFrameFlag && !mbInMoudleUpdate && !mbDownAllFlag){
                    mbInMoudleUpdate = true;
                    if (mModuleUpdateMsgBox == null ){
                        mModuleUpdateMsgBox = new tdxVersionUpdateMsgBox(mContext);
                        mModuleUpdateMsgBox.SetHeight(280);
                        mModuleUpdateMsgBox.SetHideBtnFlag(true);
                        String szFormat = "tdx-module-update/index.html?ViewID=%s";
                        // With V_DLGUPDATEMODULE this URL ends in ViewID=999999, the same ID
                        // onSendOper compares against.
                        mModuleUpdateMsgBox.SetOpenUrl(String.format(szFormat,V_DLGUPDATEMODULE));
                        mModuleUpdateMsgBox.ShowViewDialog("",new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {
                            @Override
                            public void onClickBtn(int nBtnId) {

                            }
                        });
                    }
                }
            }
            else if (szFuncName.equals("DOWNLOADSERVICE")) {
                // Decides whether the download work is over. A confirmed APK download pushes 100
                // percent with the returned and stored URLs joined. An optional update that
                // finished its module step starts the background APK request when checkNetworkInfo
                // returns 2, keeping mbWorking set. Otherwise mbWorking is cleared.
                if (mbDownFrameFlag && mChoiceFlag == 1) {
                    try {
                        JSONObject theResult = new JSONObject(szJsonResult);
                        final String szUpdateFile=theResult.optString("UpdateUrl");

                        if (mBinder != null)
                            mBinder.SetProgress(100,szUpdateFile+mstrUpdateFile);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mbWorking = false;
                } else if (!mbDownFrameFlag && mUpdateFlag == 3) {
                    if (tdxAppFuncs.getInstance().GetTdxAndroidCore()
                            .checkNetworkInfo() == 2)
                        DownloadFile(FLAG_APKUPDATBKG);
                    else
                        mbWorking = false;
                } else if (!mbDownFrameFlag && mUpdateFlag == 5) {
                    mbWorking = false;
                } else if (mbDownFrameFlag) {
                    mbWorking = false;
                }

                // Package results are read only when work is over and the request was a module
                // download, or an APK download with update flag 3. PkgList is broadcast as
                // tdxDownloadZipDone, and AllDone above 0 closes out the module update.
                if (!mbWorking && (!mbDownFrameFlag || 
						(mbDownFrameFlag&&mUpdateFlag == 3))){
                    try {
                        JSONObject theJsonResult = new JSONObject(szJsonResult);
                        String strContent = theJsonResult.optString("Content");
                        if (!TextUtils.isEmpty(strContent)){
                            JSONObject theJsonContent = new JSONObject(strContent);
                            String strPkgList = theJsonContent.optString("PkgList");
                            int nAllDoneFlag = theJsonContent.optInt("AllDone",0);
                            if (!TextUtils.isEmpty(strPkgList)){
                                JSONObject theJson = new JSONObject();
                                try {
                                    theJson.put("PkgList", strPkgList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                tdxAppFuncs.getInstance().SendSubscribeNotification("tdxDownloadZipDone", theJson.toString());
                                if (nAllDoneFlag > 0){
                                    mbInMoudleUpdate = false;
                                    mbDownAllFlag = true;
                                    if (mModuleUpdateMsgBox != null ){
                                        // Copied into a final local for the Runnable; inside this
                                        // nErrFlag == 0 branch it is always 0, so the page
                                        // receives tdxMoudleUpdateResult(0,'').
                                        final int theErrFlag = nErrFlag;
                                        // The one-second delay runs the frame cache reset and the
                                        // page callback on the app handler after this reply
                                        // returns.
                                        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
                                                String szJsFunc = "javascript:tdxMoudleUpdateResult("+theErrFlag+",'')";
                                                mModuleUpdateMsgBox.LoadUrl(szJsFunc);
                                            }
                                        },1000);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (szFuncName.equals("DOWNLOADSERVICEERR")) {
                // If the binder exists, the failure is reported now; otherwise mDownloadFailue
                // stays set and onServiceConnected reports it once the service binds.
                mDownloadFailue = true;
                if (mBinder != null) {
                    mBinder.DownloadResult(0);
                    mDownloadFailue = false;
                }
                mbWorking = false;
            } else if (szFuncName.equals("DOWNLOADPROCESS")) {
                JSONObject theResult = null;
                try {
                    theResult = new JSONObject(szJsonResult);
                    int theRspCode = theResult.optInt("ErrorCode");
                    if (theRspCode == 0) {
                        String theStrConten = theResult.optString("Content");
                        if (theStrConten != null) {
                            JSONObject theContenJsonObj = new JSONObject(theStrConten);
                            int nFileSize = theContenJsonObj.optInt("FSize");
                            int nDownLoadSize = theContenJsonObj.optInt("AlreadDownLen");
                            theContenJsonObj.optString("FName");
                            int nProces = (int) (nDownLoadSize * 1.0f / nFileSize * 100);
                            if (mBinder != null) {
                                // Reaching 100 sets mChoiceFlag to 1 so the following
                                // DOWNLOADSERVICE reply takes its confirmed-APK branch.
                                if (nProces == 100)
                                    mChoiceFlag = 1;
                                mBinder.SetProgress(nProces, "");
                            }
                            if (m_pDialog != null)
                                m_pDialog.setProgress(nProces);
                        }
                    } else {
                        String strErrorInfo = theResult.optString("ErrorInfo");
                        // A nonzero ErrorCode is only logged, and the progress shown stays as it
                        // was.
                        tdxLogOut.e("DOWNLOADPROCESS",strErrorInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            mbWorking = false;
        }
    }

    /**
     * Left empty: this controller does not use replies of this kind.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

    }

    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
                                  String szSendJsonParam, String szAnsCont, Object objServiceInfo) {

    }

    /**
     * Returns 1 when Wi-Fi is connected or connecting, 2 when only mobile data is, and 0 otherwise
     * or without a ConnectivityManager. Wi-Fi is tested first, so a device with both reports 1.
     */
    public int apkUpdataCheckNetworkInfo() {

        int state = 0;
        ConnectivityManager conMan = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo.State mobile = null;
            // Checked for null because a device without mobile networking returns no mobile
            // NetworkInfo.
            if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
                mobile = conMan.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE).getState();
            }
            NetworkInfo.State wifi = conMan.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();

            if (wifi == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTING) {
                state = 1;
            } else if (mobile == NetworkInfo.State.CONNECTED
                    || mobile == NetworkInfo.State.CONNECTING) {
                state = 2;
            } else{
                state = 0;
            }
        }

        return state;
    }

    /**
     * Receives choices from the native message boxes by dialog ID; IDs not listed are ignored. In
     * 8967 and 8966 a choice of 0 is the dismiss button, while in the mobile-network confirmations
     * 8976 and 8969 a choice of 1 continues. The stored mChoiceFlag is later read by the
     * DOWNLOADSERVICE handler.
     */
    public void UpdateDlgCallBack(int nDialogID, int nChoiceFlag) {
        mChoiceFlag = nChoiceFlag;
        switch (nDialogID) {
            case 8967:
                if (nChoiceFlag == 0) {
                    if (!mbFromVersionInfo)
                        mSharedPreference.putValue("UpdateNotice",
                                new SimpleDateFormat("yyyyMMdd")
                                        .format(new Date()));
                    DownloadFile(FLAG_MODULEUPDATE);
                }  else {
                    int state = apkUpdataCheckNetworkInfo();
                    if (state == 1) {
                        DownloadFile(FLAG_APKUPDATE);
                    } else if (state == 2) {
                        tdxAppFuncs.getInstance().GetRootView()
                                .tdxMessageBox(8969, "升级网络提示", "您目前处于移动网络状态下,请确认继续升级.", "确定", "取消");
                    }
                }
                break;
            case 8966:
                // Declining the forced update (8966) exits the app.
                if (nChoiceFlag == 0)
                    tdxAppFuncs.getInstance().GetHandler()
                            .sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);
                else {
                    int state = apkUpdataCheckNetworkInfo();
                    if (state == 1) {
                        DownloadFile(FLAG_APKUPDATE);
                        // A browser download leaves the app, so the forced dialog is shown again
                        // instead of a progress dialog that would get no updates.
                        if (mbUseBrowserDownLoad) OpenFORCEUpdateDialog();
                        else OpenProcessDialog();
                    } else if (state == 2) {
                        tdxAppFuncs.getInstance().GetRootView()
                                .tdxMessageBox(8976, "升级网络提示", "您目前处于移动网络状态下,请确认继续升级.", "确定", "取消");
                    }
                }
                break;
            case 8976:
                if (nChoiceFlag == 1) {
                    DownloadFile(FLAG_APKUPDATE);
                    if (mbUseBrowserDownLoad) OpenFORCEUpdateDialog();
                    else OpenProcessDialog();
                } else
                    tdxAppFuncs.getInstance().GetHandler()
                            .sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);
                break;
            case 8969:
                if (nChoiceFlag == 1) {
                    // For the optional update (8969), declining leaves the app running without
                    // downloading.
                    DownloadFile(FLAG_APKUPDATE);
                }
                break;
        }
    }

    /**
     * Bound by DownloadFile. When it connects, it either reports an earlier failure or starts the
     * binder in the mode that mUpgradeVersionWay selects.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (DownloadService.DownloadBinder) service;
            if (mBinder != null) {
                tdxLogOut.d("XXF","======服务启动======"+mstrUpdateFile+"   "+ mUpgradeVersionWay);
                if (!mDownloadFailue) {
                    // In this mode the URL was already sent in the DOWNLOADSERVICE request, so the
                    // binder is started without one.
                    if (mUpgradeVersionWay){
                        mBinder.start(mUpgradeVersionWay);
                    }else {
                        mBinder.SetUrl(mstrUpdateFile);
                        mBinder.start(mUpgradeVersionWay);
                        // The progress listener is attached only if a progress dialog existed
                        // before the service connected.
                        if(m_pDialog!=null){
                            m_pDialog.setMax(100);
                            mBinder.setDownLoadListener(new DownloadService.DownLoadListener() {
                                @Override
                                public void onDownLoading(int progress) {
                                    m_pDialog.setProgress(progress);
                                }
								
								@Override
								public void onComplete(){
								    m_pDialog.setProgress(m_pDialog.getMax());
									m_pDialog.setMessage("下载完成！");
									Button negBtn = m_pDialog. getButton(DialogInterface.BUTTON_NEGATIVE);
									LinearLayout.LayoutParams lp_group = (LinearLayout.LayoutParams) negBtn.getLayoutParams();
									lp_group.weight = 1f;
									lp_group.setMargins(0, 0, 0, 0);
									negBtn.setLayoutParams(lp_group);
									m_pDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
								}
										
                            });
                        }
                    }
                } else {
                    mBinder.DownloadResult(0);
                    mDownloadFailue = false;
                }
            }
        }
    };

    /**
     * Builds a non-cancelable horizontal progress dialog. Cancel stops the binder's download and
     * notification and exits the app. Install stays hidden until the listener's onComplete shows
     * it.
     */
    protected void OpenProcessDialog() {
        m_pDialog = new ProgressDialog(mContext);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_pDialog.setTitle("提示");
        m_pDialog.setMessage("正在下载升级文件，点击取消退出程序");
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(false);
        m_pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBinder != null){
                            mBinder.cancelNotification();
                            mBinder.cancel();
                        }
                        tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);
                        dialog.cancel();
                    }
                }
        );
        m_pDialog.setButton(DialogInterface.BUTTON_POSITIVE, "安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );
        m_pDialog.show();
        // These button tweaks follow show() because AlertDialog returns no buttons before the
        // dialog is shown.
        Button negBtn = m_pDialog. getButton(DialogInterface.BUTTON_NEGATIVE);  
		LinearLayout.LayoutParams lp_group = (LinearLayout.LayoutParams) negBtn.getLayoutParams();
		lp_group.weight = 0.5f;
		// Side margins are scaled through GetValueByVRate so the half-width cancel button stays
		// centred.
		lp_group.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(100f), 0, tdxAppFuncs.getInstance().GetValueByVRate(100f), 0);
		negBtn.setLayoutParams(lp_group);
		m_pDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        // Setting the View listener after show() replaces the dialog's own handler, so pressing
        // install does not dismiss the dialog. The APK is installed only while DownloadState()
        // returns 2.
        m_pDialog
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBinder != null
                                && mBinder.DownloadState() == 2)
                            mBinder.SetinstallApk();
                    }
                });
    }

    /**
     * Opens url through a chooser limited to browsable VIEW handlers. When nothing can handle it,
     * a toast is shown instead.
     */
    public static void openBrowser(Context context, final String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.addCategory("android.intent.category.BROWSABLE");
        if (intent.resolveActivity(context.getPackageManager()) != null){
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else{
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clearing mbWorking lets the next CheckVersion send a fresh request even if an earlier check
     * is still marked as running.
     */
    public void setFromBbxx(boolean fromVersionInfo){
        this.mbWorking = false;
        this.mbFromVersionInfo = fromVersionInfo;
    }

    public tdxMsgNoticeController getNoticeController(){
        return  mMsgNoticeController;
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    /**
     * Acts only on tdxCloseDialog operations whose ViewID equals "999999". For example,
     * {"ViewID":"999999"} or {"ViewID":999999} closes the module update box, exits the view
     * manager's current view and reselects the first bottom-bar item, while any other ID is
     * ignored.
     */
    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (strOperType != null && !strOperType.isEmpty() && strOperType.equals("tdxCloseDialog")) {
            try {
                JSONObject theJson = new JSONObject(strParam);
                String strViewID = theJson.optString("ViewID");
                if (TextUtils.equals(strViewID,String.format("%d",V_DLGUPDATEMODULE))){
                    if (mModuleUpdateMsgBox != null){
                        mModuleUpdateMsgBox.CanceDialog();
                    }
                    if(tdxAppFuncs.getInstance().GetViewManage()!=null)
                        tdxAppFuncs.getInstance().GetViewManage().Exit();
                    UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                    if(theBottomBar != null){
                        tdxItemInfo theFirstItemInfo = tdxFrameCfgV3.getInstance().GetFisrtItem();
                        ((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn(theFirstItemInfo.mstrID,true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows message box 8977 with its own listener. Confirming re-sends the APK download and calls
     * this method again, so the dialog reappears after every browser launch; any other button
     * exits the app.
     */
    protected void OpenFORCEUpdateDialog() {
			String strUpdate = "         您的版本必须更新，点击确定自动下载新版本，如果下载失败，请到网站下载新版本，谢谢！\r\n\r\n"
                                    + "        点击确定将自动下载，点击取消将退出程序。\r\n" + "\r\n ";
            tdxAppFuncs.getInstance().GetRootView()
                                    .tdxMessageBox(8977, "提示", strUpdate, "确定",
                                            "取消", new UIDialogBase.tdxDialogClickListener() {
			@Override
			public void OnClickBtn(int nBtnId){	
				if (nBtnId == 1) {
				DownloadFile(FLAG_APKUPDATE);
				OpenFORCEUpdateDialog();
				}
				else 
				tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);	
			}
			});
    }
	
}
