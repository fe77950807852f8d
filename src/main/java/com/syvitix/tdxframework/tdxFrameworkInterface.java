/*
 * Routes string-keyed requests from the app core and from web pages to framework features such as
 * skins, the privacy prompt, trade login and lock, sharing, permissions, system settings, phone
 * registration and WeChat login. tdxModuleInit registers this object, the view manager and the web
 * managers. After that, tdxQueryModuleInfo answers synchronous queries, tdxSetModuleActions
 * carries out action keys and reports through a tdxActionResultListener, and tdxSetModuleWebCall
 * serves web calls and reports through a tdxModeuleWebCallListener, echoing page ID, function name
 * and callback name. Each entry point returns "#ProcessED#" or "#NoProcess#", and a few keys
 * return data or "" instead. Several keys depend on state that an earlier key sets up: mContext
 * becomes the main activity on "CopyFileFinish" or "ShowPrivacyPolicyFlag", the version controller
 * exists only after "CopyFileFinish", and a pending WeChat request links tdxGetWeChatInfo to the
 * later "KEY_WXSTATE" action.
 */
package com.syvitix.tdxframework;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.syvitix.Android.tdxMsgNoticeController;
import com.syvitix.Android.tdxPrivacyPolicyController;
import com.syvitix.Android.tdxPrivacyPolicyDialog;
import com.syvitix.Android.tdxVersionController;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIFrameworkIn;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.RootViewFramework;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManageReal;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxIntentProcess;
import com.syvitix.AndroidCore.tdxMainActivity;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxMsgProcess;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessHqgg;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxRadioWebManager;
import com.syvitix.AndroidCore.tdxRegWebManager;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.CalendarReminderUtils;
import com.syvitix.Control.tdxXtSetting;
import com.syvitix.DialogView.JyPasswordDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.PadPart.UIPadLayoutManage;
import com.syvitix.PhonePart.UIPhoneLayoutManage;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxDialogUtil.tdxWebViewDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxQsTrade.tdxQsTradeManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.PackagingImagePhoneUtil;
import com.syvitix.tdxUtil.RecordUtil;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.TdxScreenShot;
import com.syvitix.tdxUtil.tdxBDRecordUtil;
import com.syvitix.tdxUtil.tdxCompressFileTask;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxPushMsgProcessUtil;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxUtil.tdxUploadPic;
import com.syvitix.tdxUtil.tdxYhtTxCxUtil;
import com.syvitix.tdxUtil.tdxZcInterfaceUtil;
import com.syvitix.toolbar.UITopBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tdx.com.tdxbdrecord.ui.MessageStatusRecogListener;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Module entry object that tdxModuleInit registers under "tdxFrameworkModule"; the core then
 * routes framework keys to its query, action and web-call methods.
 */
public class tdxFrameworkInterface  implements tdxModuleInterface {
    /**
     * Starts as the context passed to tdxModuleInit and is replaced by the main activity when
     * "ShowPrivacyPolicyFlag" or "CopyFileFinish" arrives; activity starts, toasts, dialogs and
     * preference reads all use whichever value is current.
     */
    private Context mContext;
    private Bitmap mWXBitmap;
    private String mState;
    /**
     * Pending WeChat authorization requests keyed by the state string sent with them, such as
     * "noneTest1". tdxGetWeChatInfo fills it and the "KEY_WXSTATE" action consumes it; it stays
     * null until the first request that has to contact WeChat.
     */
    private Map<String, WxTest> mOnSaveMap;
    static{
        // Runs once when the class loads, so RootViewFramework is set as the root view class
        // before any instance is created or initialized.
        tdxAndroidCore.SetRootViewName(RootViewFramework.class);
    }
    /**
     * Preference wrapper that holds the "WxCode" value. It is created in tdxGetWeChatInfo, so
     * "KEY_WXSTATE" and tdxRemoveWeChatInfo depend on that call having run first.
     */
    private tdxSharedReferences mWxSp;
    /**
     * Created only on "CopyFileFinish"; every branch that uses it checks for null, so version
     * checks and update callbacks do nothing before that key arrives.
     */
    private tdxVersionController mTdxVersionController;
    /**
     * Built on "CopyFileFinish" and installed as the app-wide item click processor through
     * SetItemInfoClickProcess.
     */
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;
    /**
     * App core handle from tdxModuleInit, used to fetch the main activity that replaces mContext.
     */
    private ITdxAppCoreInterface mTheAppCoreIn;
    /**
     * Guards "CopyFileFinish" so the full startup sequence runs once per instance; a repeated key
     * returns "#NoProcess#" without doing anything.
     */
    private boolean mbInited = false;
    /**
     * Shared by the code-request, first-registration and password-login web calls. tdxFirstReg
     * uses it only if one of the other two already created it, and each call replaces its
     * listener, so only the latest caller receives results.
     */
    private tdxZcInterfaceUtil mtdxZcInterfaceUtil=null;
    /**
     * Lazily created helper that QueryModuleInterface hands to other modules; tdxModuleInit and
     * QueryModuleInterface both create it only when it is still null, so there is one per
     * instance.
     */
    private tdxUIFrameworkIn mFrameworkIn;
    /**
     * Replaced each time a privacy check is started; the tdxPrivacyAgree web call acts on the most
     * recent one.
     */
    private tdxPrivacyPolicyController mtdxPrivacyPolicyController;
    /**
     * Base64 text of picked images keyed by file path, filled by encodeBitmap when tdxOpenPictures
     * runs with a nonzero type and read in slices by tdxGetPicBase64; the whole map is cleared
     * once a slice reaches the end of a string.
     */
    private Map<String,String> encodeBitmapMap = null;
    /**
     * Main-looper handler created on the first "tdxQueryUpdateProcess", so its polling runnable
     * always runs on the UI thread.
     */
    private Handler mQueryUpdateHandle = null;
    /**
     * Count of polls done by the current "tdxQueryUpdateProcess" loop; reset when a new poll
     * starts and whenever a module update is seen to be in progress.
     */
    private int mQueryUpdateTime = 0;
    /**
     * With one poll every 500 ms, 16 polls give about 8 seconds before the loop gives up; resets
     * during a module update stretch this further.
     */
    private final int MAX_QUERYUPDATETIME = 16;  //最多查询8S
    /**
     * True for 2 seconds after each accepted tdxLoginYhtByPhoneNo call; calls arriving inside that
     * window get "操作过于频繁" and are not sent.
     */
    private boolean mbInLoginPhoneNo = false;
    /**
     * Increased once for each tdxGetWeChatInfo that contacts WeChat, giving state strings
     * "noneTest1", "noneTest2" and so on.
     */
    int  numState = 0;     //用来区分多次同时进行[微信登录]
    private boolean mInitTdxFrameWorkFlag = false;
    /** Trade password from the password dialog (tdxOpenPwdDialog), held in memory only for the "passwordstr" value of the request that follows. */
    public static String mszJyPassword = "";

    /**
     * Helper exposed to other modules through QueryModuleInterface; it looks up item configuration
     * and starts speech recording for a view.
     */
    protected class tdxUIFrameworkIn implements ITdxUIFrameworkIn
    {
        public ITdxUIViewBase creatTdxView(String strKey, Bundle theData){
            return null;
        }

        /**
         * Delegates to the tdxFrameCfgV3 singleton, so lookups only work after InitTdxFrameWork
         * has created and loaded it.
         */
        public tdxItemInfo FindItemInfo(String strKey){
            return tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(strKey);
        }

        public void SetKeyBoardEdit(EditText edit, View theKeyBoardView){
        }

        /**
         * Starts speech recognition and delivers the first recognized text through the view's
         * activity-result hook; with a null listener nothing starts, and with a null view no
         * result path is installed.
         */
        public void tdxStartBDRecord(ITdxUIViewBase theUIViewBase, final tdxActionResultListener l){
            if(l == null){
                return;
            }
            // The listener passed here ignores its result; the recognized text comes back instead
            // through the onActivityResult handler installed below.
            tdxBDRecordUtil.getInstance().start(tdxAppFuncs.getInstance().getMainActivity(), new tdxBDRecordUtil.ResultListener() {
                @Override
                public void onResult(int errcode, String text) {
                }
            });
            //回调
            if(theUIViewBase != null){
                // Installs the handler on the view that started the recording, so the recognizer's
                // activity result is routed to this listener.
                theUIViewBase.SetTdxUIViewBaseActivityResultListener(new ITdxUIViewBase.tdxUIViewBaseActivityResultListener() {
                    @Override
                    public int onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Only request code 15 is claimed, returning 0; any other code returns 1
                        // and is left to other handlers.
                        if(requestCode == 15) {
                            if (resultCode == Activity.RESULT_OK) {
                                // Reads the "results" string list and reports only its first entry
                                // with code "0"; a cancelled or empty result produces no callback.
                                ArrayList<String> results = data.getStringArrayListExtra("results");
                                if (results != null && results.size() > 0) {
                                    // 取第一个结果
                                    String o = results.get(0);
                                    if (l != null) {
                                        l.actionResult("0", o, "", null);
                                    }
                                }
                            }
                            // Stops the recognizer for every outcome of request 15, whether or not
                            // text was found.
                            tdxBDRecordUtil.getInstance().stopBDyuyin();
                            return 0;
                        }
                        return 1;
                    }
                });
            }
        }
    }
    /**
     * Only clears the init flag; the real setup happens in tdxModuleInit and in the
     * "CopyFileFinish" action.
     */
    public tdxFrameworkInterface()
    {
        mbInited = false;
    }

    public void tdxModuleExit(Context context)
    {
    }

    /**
     * Must run before any other entry point: it stores the context and core, installs the real
     * view manager, registers this module by name, and registers the web and radio web managers.
     */
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context)
    {
        mContext = context;
        mTheAppCoreIn  = theAppCoreIn;
        // The view manager has to be set before RegisterClass and before any view is opened
        // through tdxAppFuncs.
        tdxAppFuncs.getInstance().SetViewManage(new UIViewManageReal(mContext));
        // After this registration the core routes "tdxFrameworkModule" queries and actions to this
        // instance.
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxFrameworkModule",this);
        UIViewManageReal.RegisterClass();
        ///延迟创建逻辑
        if(mFrameworkIn == null){
            // Created here if QueryModuleInterface has not already done so, so both paths share
            // one helper.
            mFrameworkIn = new tdxUIFrameworkIn();
        }
        //注册H5管理模块
        tdxAppFuncs.getInstance().RegiseterWebManager(new tdxRegWebManager(mContext,theAppCoreIn));
        // Radio web manager registered alongside the regular web manager, both bound to the same
        // context and core.
        tdxAppFuncs.getInstance().RegiseterRadioWebManager(new tdxRadioWebManager(mContext,theAppCoreIn));
    }

    /**
     * Answers synchronous queries; null, empty and unknown keys all return "#NoProcess#". Only
     * "GetSDKSkin" is matched without regard to case.
     */
    public String tdxQueryModuleInfo(Context context, String szkey, String szParam,Object objParam)
    {
        String szResult = "#NoProcess#";
        if((szkey==null)||(szkey.isEmpty()))
            return szResult;
        if(szkey.equalsIgnoreCase("GetSDKSkin"))
        {
            // Returns the current skin directory name, or "black" when no skin is set.
            tdxSkinMan.tdxSkinInfo theCurSkinInfo = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo();
            if(theCurSkinInfo != null)
                szResult = theCurSkinInfo.GetSkinDir();
            else
                szResult = "black";
            return szResult;
        }
        // Returns the bound phone number from the trade process singleton; the
        // "tdxGetTradeMarkInfo" action returns the same value.
        if (szkey.equals("tdxGetRegTel")){//获取绑定手机号码
            return  tdxProcessJy.getInstance().GetBindPhone();
        }
        if(szkey.equals("GetStateTitleHegiht")){
            // Status bar height in pixels formatted as a decimal string, for example 72 becomes
            // "72".
            int nHeight = 0;
            nHeight = StatusBarUtil.getStatusBarHeight(mContext);
            szResult = String.format("%d", nHeight);
            return szResult;
        }
        if(szkey.equals("GetLevel2Limits"))
        {
            // Starts from "" and appends the number so the result is plain decimal text, for
            // example 2 becomes "2".
            szResult = "";
            int level2Limits = TdxFunctionUtil.getLevel2Limits();
            szResult += level2Limits;
            return szResult;
        }
        return szResult;
    }

    /**
     * Dispatches one action key and returns "#ProcessED#", "#NoProcess#", "" or a data string. The
     * privacy, copy-finished, WeChat-state, trade-lock and calendar branches have no return of
     * their own and reach the final return, so they report "#NoProcess#" even after acting. Most
     * results reach the caller asynchronously through l.
     */
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam,tdxModuleInterface.tdxActionResultListener l)
    {
        String sRet = "#NoProcess#";
        if ((szkey == null) || (szkey.isEmpty())) {
            return sRet;
        }
        // Switches to the main activity context, then runs framework setup without the
        // data-loading steps (flag false) before showing the privacy page, so configuration and
        // skin are ready for the prompt.
        if(szkey.equalsIgnoreCase("ShowPrivacyPolicyFlag")) //隐私政策弹窗
        {
            if (this.mTheAppCoreIn.getMainActivity() != null)
                mContext = this.mTheAppCoreIn.getMainActivity();
            InitTdxFrameWork(mContext,false);
            mtdxPrivacyPolicyController = new tdxPrivacyPolicyController(mContext);
            mtdxPrivacyPolicyController.setLoadUrl("ysmb/index.html");
            mtdxPrivacyPolicyController.checkPrivacyFlag(true,false);
        }
        else if(szkey.equalsIgnoreCase("CopyFileFinish"))
        {
            // Startup runs once; a second "CopyFileFinish" returns "#NoProcess#" right away.
            if(mbInited)
                return  sRet;
            mbInited = true;
            // Switches to the main activity because InitTdxFrameWork may show an AlertDialog,
            // which needs an activity context.
            if (this.mTheAppCoreIn.getMainActivity() != null)
                mContext = this.mTheAppCoreIn.getMainActivity();
            //
            InitTdxFrameWork(mContext,true);
            // Created after framework setup so that the version check and notice controller can
            // use the loaded configuration.
            mTdxVersionController = new tdxVersionController(mContext);
            mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
            // Installs the custom list click processor for the whole app.
            tdxAppFuncs.getInstance().SetItemInfoClickProcess(mTdxZdyListViewClickProcess);
            tdxFWRootView.InitInstance(mContext);
            tdxProcessJy.InitInstance(mContext);
            //初始化证券信息类
            tdxQsTradeManager.getTdxQsTradeManage(mContext);
            //
            if(!tdxAppFuncs.getInstance().IsOemMode()){
                // Only outside OEM mode is the root view asked to start the login listener.
                tdxAppFuncs.getInstance().GetRootView().SendCallBackMsg(
                        new tdxCallBackMsg("StartFWLoginListener").GetMsgObj());
            }
            //

            int privacyPolicyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PrivacyPolicy",0);
            // A "PrivacyPolicy" config value of 1 forces the privacy page. Otherwise, storage
            // permission is requested only when the privacy policy is not in use or was already
            // agreed to, and only when SD card use is on.
            if(privacyPolicyFlag ==  1){
                mtdxPrivacyPolicyController = new tdxPrivacyPolicyController(mContext);
                mtdxPrivacyPolicyController.setLoadUrl("ysmb/index.html");
                mtdxPrivacyPolicyController.checkPrivacyFlag(true,false);
            }else if(!tdxAppFuncs.getInstance().GetUsePrivacyPolicyFlag() ||
                    tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext)){
                // Denying storage exits the whole application; granting it resets the SD card path
                // so later file access uses external storage.
                if(tdxAppFuncs.getInstance().IsUseSDCardFlag()){
                    String shouldShowToast  ="存储";
                    String szPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
                    mtdxPerMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener()
                    {
                        @Override
                        public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                            if (!bApplyResult)
                            {
                                // The application object is cast to App so the app can be shut
                                // down from here.
                                App theApp = (App) mContext.getApplicationContext();
                                theApp.ExitApplication();
                            }else{
                                // Runs only after the permission is granted, so the reset path is
                                // usable at once.
                                tdxAppFuncs.getInstance().GetTdxAndroidCore().ResetSDCardPath();
                            }
                        }
                    },shouldShowToast);
                }
            }
        }
        else if(szkey.equalsIgnoreCase("SetSDKSkin"))
        {
            //当前是关于皮肤的逻辑
            //1.设置当前皮肤
            String strSkinType = szResult;
            //同步皮肤数据,使用的是否是夜间模式
            if(tdxFrameCfgV3.getInstance() != null){
                // szResult is the skin type. The chosen skin directory is saved under "curskin",
                // which InitTdxFrameWork reads on the next start to restore the same skin.
                tdxFrameCfgV3.getInstance().GetTdxSkinMan().SetCurSkinInfo(strSkinType);
                tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                theSharedReference.putValue("curskin",tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());

            }
            //通知NDK上的模块，当前是否使用的夜间模式
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16898,strSkinType);
            //加载资源图片列表
            tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();
            //进行缓存图片重新刷新
            tdxFileOp.getInstance().ReFreshCacheFile("bindinfo.xml");
            // Returns "" instead of "#ProcessED#" after the skin switch, the resource reload and
            // the cache refresh.
            return "";
        }else if (szkey.equals("KEY_WXSTATE")){
            // Stores the raw szResult as "WxCode" before parsing, so later tdxGetWeChatInfo calls
            // return it directly even if parsing fails.
            mWxSp.putValue("WxCode",szResult);
            //接收微信传递的Code 懒加载
            try {
                // The payload's "state" must match a key saved by tdxGetWeChatInfo; the matching
                // request gets one callback with the stored code and is then removed, and an
                // unknown state is ignored.
                JSONObject JsObj = new JSONObject(szResult);
                String state = JsObj.optString("state","");
                WxTest wxTest = mOnSaveMap.get(state);
                if(wxTest!=null)
                {
                    wxTest.l.onCallBackListener(wxTest.tdxPageID,wxTest.tdxFuncName,wxTest.tdxCallBack,0,mWxSp.getStringValue("WxCode"),"[RESULT]");
                    mOnSaveMap.remove(state);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (szkey.equalsIgnoreCase("IntentProcessBack")){
            // Forwards a back-key press to the intent processor if one exists, and returns "".
            if (tdxIntentProcess.getTdxIntentProcess(null) != null){
                tdxIntentProcess.getTdxIntentProcess(null).processKeyBack();
            }
            return "";
        }
        else if (szkey.equals("tdxStartRecording")){    //语音搜索
            // "AUDIOMODE" defaults to 1. Mode 0 uses the plain recorder, mode 1 reads JSON
            // commands, and any other value starts nothing but still returns "#ProcessED#".
            int mAUDIOMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("AUDIOMODE",1);
            if (mAUDIOMODE == 0){
                // Each result is passed to l with the error code as text and the recognized text
                // as the second argument.
                RecordUtil.getInstance().start(tdxAppFuncs.getInstance().getMainActivity(), new RecordUtil.ResultListener() {
                    @Override
                    public void onResult(int errcode, String text) {
                        //在主线程
                        if (l!=null){
                            if(errcode == 0){
                                l.actionResult(""+errcode, text,"",null);
                            }else {
                                l.actionResult(""+errcode, text, "", null);
                            }
                        }
                    }
                });
            }else if (mAUDIOMODE ==1){
                try {
                    JSONObject jsonObject = new JSONObject(szResult);
                    // "StartWithNoView" equal to "1" starts recognition with no assistant window;
                    // "StopRecord" equal to "1" only stops it; if neither is set nothing happens.
                    String mStartWithNoView =  jsonObject.optString("StartWithNoView");  //1 是不显示语音助手
                    String mStopRecord = jsonObject.optString("StopRecord");//点击或者离开语音关闭

                    if (mStartWithNoView.equals("1")){//
                            // Whichever listener fires first reports and stops the recognizer, so
                            // one session can yield at most one report from each listener.
                            MessageStatusRecogListener.tdxRecordResultListener theRecordResultListener =
                                    new MessageStatusRecogListener.tdxRecordResultListener() {
                                public void OnRecordResult(int nErrFlag, String szErrMsg) {
                                    if (l!=null){
                                        l.actionResult(nErrFlag+"", szErrMsg, "",null);
                                    }
                                    tdxBDRecordUtil.getInstance().stopBDyuyin();
                                }
                            };
                            // Two listeners are passed: one for recognition status and one for the
                            // final text; both forward to l.
                            tdxBDRecordUtil.getInstance().startBDWithoutWindow(mContext,theRecordResultListener, new tdxBDRecordUtil.ResultListener() {
                            @Override
                            public void onResult(int errcode, String text) {
                                //在主线程
                                if (l!=null){//
                                    l.actionResult(""+errcode, text, "",null);
                                }
                                tdxBDRecordUtil.getInstance().stopBDyuyin();
                            }
                        });
                    }else if (mStopRecord.equals("1")){
                        // Stop-only request: the recognizer is stopped and no result is reported.
                        tdxBDRecordUtil.getInstance().stopBDyuyin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "#ProcessED#";
        } else if (szkey.equals("SetStatusBarState")){    //设置设置状态栏显示隐藏
            // "ShowFlag" 1 shows the status bar. Any other value, including a missing one, takes
            // the other path, which colors it to match the drawer layout.
            try {
                JSONObject jsobj = new JSONObject(szResult);
                int showHideFlag = jsobj.optInt("ShowFlag");    //显示隐藏程序
                if (showHideFlag == 1)  //显示
                    TdxFunctionUtil.setStatusBarState(mContext, 0);
                else {   //隐藏
                    // Color rules: an empty value uses the top bar "BackColor", a value with "#"
                    // such as "#FF0000" goes through Color.parseColor, and other text is read as a
                    // decimal int where 0 also falls back to the top bar color.
                    String strColor = jsobj.optString("Color");
                    int color;
                    if(TextUtils.isEmpty(strColor)){
                        color = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
                    }else {
                        if(strColor.contains("#")){
                            color = Color.parseColor(strColor);
                        }else {
                            color = Integer.parseInt(strColor);
                            if(color==0){
                                color = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
                            }
                        }
                    }
                    // Applies the color to the main activity around the sliding menu, with the
                    // last argument 0.
                    StatusBarUtil.setColorForDrawerLayout(tdxAppFuncs.getInstance().getMainActivity(),
                            tdxFWRootView.getInstance().GetSlidingMenu(), color,0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (szkey.equals("StartScan")) {   //调用扫一扫
            // Opens the scanner from the main activity.
            TdxFunctionUtil.startScan(tdxAppFuncs.getInstance().getMainActivity());
            return "#ProcessED#";
        } else if (szkey.equals("tdxGotoAccountCenter")) {   //进入个人中心
            // The account center opens only if the side menu is hidden: the menu content is filled
            // first and the menu is then toggled open.
            if (!tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing()) {
                TdxFunctionUtil.setSlidingMenuView(mContext, tdxAppFuncs.getInstance().GetHandler());
                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxManipulateData")) {    //操作资讯数据
            // "option" selects the operation from the codes listed below; a missing option gives
            // -1, and any unlisted value does nothing.
            try {
                JSONObject jsobj = new JSONObject(szResult);
                String szAccount = jsobj.optString("account", "");
                int  optionType = jsobj.optInt("option", -1); //-1.错误 0.复制 1.存为联系人 2.拨号 3.获取粘贴板
                if (optionType == 0) {
                    // Copies "account" to the clipboard under the label "account" and confirms
                    // with a toast.
                    ClipboardManager clipManager = (ClipboardManager) mContext.
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("account", szAccount);
                    clipManager.setPrimaryClip(data);
                    Toast.makeText(mContext, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                } else if (optionType == 1) {
                    //添加联系人Uri
                    String szName = jsobj.optString("contactName", "");
                    // Opens the system insert-contact screen with the name and the account as
                    // phone.
                    Intent intent = new Intent(Intent.ACTION_INSERT,
                            Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.putExtra("name", szName);
                    intent.putExtra("phone", szAccount);
                    //认为是邮箱地址
                    if(!TextUtils.isDigitsOnly(szAccount) ){
                        intent.putExtra("email", szAccount);
                    }
                    //调起添加联系人界面
                    mContext.startActivity(intent);
                } else if (optionType == 2){
                    // Opens the dialer with the number filled in but not dialed; NEW_TASK lets the
                    // start work even when mContext is not an activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + szAccount));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (optionType == 3){//获取粘贴板
                    ClipboardManager clipboardManager = (ClipboardManager)mContext.
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    // An empty clipboard shows a toast and returns "" instead of "#ProcessED#".
                    ClipData data = clipboardManager.getPrimaryClip();
                    if (data == null) {//没有数据
                        tdxAppFuncs.getInstance().ToastTs("系统剪贴板内容为空");
                        return "";
                    }
                    // Only the first clip item is read; text is sent with code "1", and an item
                    // with no text only shows a toast.
                    ClipData.Item item = data.getItemAt(0);
                    if (item == null || item.getText() == null || item.getText().toString().isEmpty()){//
                        tdxAppFuncs.getInstance().ToastTs("系统剪贴板内容为空");
                    } else {
                        if(l != null) {
                            l.actionResult("1", item.getText().toString(), "", null);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }
        else if (szkey.equals("tdxIsTradeLocked"))  //判断是否交易被锁定
        {
            // When the trade is locked, l gets "1" at once and the unlock flow starts; a later
            // "UnLockJySuc" sends "0", so the same listener can be called twice. When it is not
            // locked, l gets "0" once.
            boolean nlock = tdxProcessJy.getInstance().IsTradeLock();
            if (nlock) {
                if(l!=null){
                    l.actionResult("1", "", "", null);
                }
                JyFuncManage jyFuncManage = new JyFuncManage(mContext);
                jyFuncManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {
                    @Override
                    public void OnNotifyCreator(String szMsgId, String strMsg) {
                        if(szMsgId.equals("UnLockJySuc")){
                            if (l!=null){//解锁成功
                                l.actionResult("0","","",null);
                            }
                        }
                    }
                });
            }else {
                if(l!=null){
                    l.actionResult("0", "", "", null);
                }
            }
        }
        else if( szkey.equals("tdxFlushJYLockTime"))	//刷新交易锁屏时间
        {
			// Restarts the trade lock timer.
			tdxProcessJy.getInstance().InitLockJyTime();
			return "#ProcessED#";
		}
        else if(szkey.equals("tdxOpenJyFunc"))  //打开交易功能
        {
            // The action payload goes in as the function parameter; name, callback and page ID are
            // empty because no web callback is needed.
            DoOpenJyFunc("",szResult,"","");
            return "#ProcessED#";
        }
        else if (szkey.equals("tdxAddCalendarEvent")) //添加到日历
        {
            // READ_CALENDAR is requested first, and the JSON is parsed only inside the permission
            // callback. Every field is read with getString, so a missing key throws and the outer
            // catch ends the request silently.
            String shouldShowToast  ="日历";
            String szPermission = Manifest.permission.READ_CALENDAR;
            tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(tdxAppFuncs.getInstance().getMainActivity());
            mtdxPerMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener()
            {
                @Override
                public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults)
                {
                    if (bApplyResult)
                    {
                        try{
                            // Both times are parsed as yyyyMMddHHmm after stripping whitespace,
                            // dashes and colons, so input in the form "yyyy-MM-dd HH:mm" becomes
                            // yyyyMMddHHmm.
                            SimpleDateFormat sdfStart = new SimpleDateFormat("yyyyMMddHHmm");
                            SimpleDateFormat sdfEnd = new SimpleDateFormat("yyyyMMddHHmm");
                            JSONObject jsObj = new JSONObject(szResult);
                            String mTitle = jsObj.getString("title");
                            String mDescription = jsObj.getString("description");
                            String mReminderTime = jsObj.getString("reminderTime");
                            String mEndTime = jsObj.getString("endTime");
                            int type = jsObj.getInt("type");
                            String zqCode = jsObj.getString("zqCode");

                            tdxLogOut.e("tdxCalendarEvent",szResult);

                            long startTime = sdfStart.parse(mReminderTime.replaceAll("[[\\s-:punct:]]", "")).getTime();
                            long endTime = sdfEnd.parse(mEndTime.replaceAll("[[\\s-:punct:]]", "")).getTime();

                            // Type 0 adds the event, and addCalendarEvent returns 1 on success;
                            // any other type searches existing events by title.
                            if(type == 0){
                                int addflag = CalendarReminderUtils.addCalendarEvent(mContext, mTitle, mDescription, startTime, endTime, 0);
                                if(addflag == 1){
                                    tdxAppFuncs.getInstance().GetRootView().
                                            tdxMessageBox(0, "提醒", "已添加提醒到您的手机日历，在申购日当天将会提醒您进行新股申购", "好的", "查看日历",
                                                    new UIDialogBase.tdxDialogClickListener() {
                                                        @Override
                                                        public void OnClickBtn(int nBtnId) {
                                                            // Every button except id 1 opens the calendar app in
                                                            // a fresh task.
                                                            if (nBtnId != 1) {
                                                                Intent t_intent = new Intent(Intent.ACTION_VIEW);
                                                                t_intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                                t_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                                                                FileProvider8.setIntentDataAndType(mContext, t_intent, "time/epoch", new File("content://com.android.calendar/"), true);
                                                                mContext.startActivity(t_intent);
                                                            }
                                                        }
                                                    });
                                    // Success reports "0","RESULT","1" and failure reports
                                    // "0","RESULT","0"; the message box is shown before the
                                    // callback fires.
                                    if(l!=null)
                                        l.actionResult("0","RESULT","1",null);
                                }else{
                                    Toast.makeText(mContext, "添加日程失败", Toast.LENGTH_SHORT).show();
                                    if(l!=null){
                                        l.actionResult("0","RESULT","0",null);
                                    }
                                }
                            }else{
                                // Queries events not marked deleted and sends "1" once for each
                                // event whose title equals the request title. When none match, no
                                // callback is sent.
                                String selection = " deleted != 1";
                                Cursor eventCursor = mContext.getContentResolver().query(Uri.parse("content://com.android.calendar/events"),
                                                                                                null, selection, null, null);
                                if (eventCursor == null){
                                    if (eventCursor != null) {
                                        eventCursor.close();
                                    }
                                    // A null cursor ends the search with no callback.
                                    return;
                                }
                                try {
                                    if (eventCursor.getCount() > 0) {
                                        // 遍历所有事件，找到title跟需要查询的title一样的项
                                        for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                                            String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                                            if (!TextUtils.isEmpty(mTitle) && mTitle.equals(eventTitle)) {
                                                int eventId = eventCursor.getInt(eventCursor.getColumnIndex("_id"));
                                                if(l!=null){
                                                    l.actionResult("0","RESULT","1",null);
                                                }
                                            }
                                        }
                                    }
                                }finally {
                                    // The finally block closes the cursor whether the loop
                                    // finishes or throws.
                                    if (eventCursor != null) {
                                        eventCursor.close();
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        // Denial only shows a toast; l is not called.
                        Toast.makeText(tdxAppFuncs.getInstance().getMainActivity(),
                                "请开启日历权限", Toast.LENGTH_SHORT).show();
                    }
                }
            },shouldShowToast);
        }
        else if (szkey.equals("tdxLoginTrade")) //交易登录逻辑
        {
            // Copies login options from the JSON into the bundle for the TM_LOGINJY action;
            // missing ints become 0 and missing strings become "".
            try {
                JSONObject jsObj = new JSONObject(szResult);
                int nHosttype = jsObj.optInt("yhxxdlfs");
                int nJyLoginSwitchFlag = jsObj.optInt("SwitchFlag");
                Bundle data = new Bundle();
                String szFundAccount = jsObj.optString("FundAccount","");
                String szAccount = jsObj.optString("yhxxdlzh","");
                // "FundAccount" and its "ReplaceViewFlag" are passed only together, and only when
                // an account is given.
                if(!TextUtils.isEmpty(szFundAccount)){
                    data.putString("FundAccount",szFundAccount);
                    data.putInt("ReplaceViewFlag",jsObj.optInt("ReplaceViewFlag",0));
                }
                if (!TextUtils.isEmpty(szAccount)){
                    data.putString("yhxxdlzh",szAccount);
                }
                data.putInt("JudgeLoginStat",jsObj.optInt("JudgeLoginStat",0));
                data.putInt("JyLoginSwitchFlag",nJyLoginSwitchFlag);
                data.putInt("yhxxdlfs",nHosttype);
                // "NeedCallBack", "jyloginedaction" and "jyloginedparam" tell the login flow
                // whether to call back and which action and parameter to run after success.
                data.putInt("NeedCallBack",jsObj.optInt("NeedCallBack"));  //是否需要回调
                data.putString("jyloginedaction",jsObj.optString("jyloginedaction")); //成功回调改动作
                data.putString("jyloginedparam",jsObj.optString("jyloginedparam"));  //成功回调传入参数
                JyFuncManage jyManage = new JyFuncManage(mContext);
                // Every notification from the login flow goes to l with its message id and text,
                // so one login can produce several callbacks.
                jyManage.ProcessJyActionEx("TM_LOGINJY", data, new ITdxUIViewBase.tdxCreatorListener() {
                    @Override
                    public void OnNotifyCreator(String szMsgId, String strMsg) {
                        if (l!=null){
                            l.actionResult(szMsgId, strMsg, "",null);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxLockJy")) {
            // Starts the trade lock action with no data and no listener.
            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOCKJY", null, null);
            return "#ProcessED#";
        } else if (szkey.equals("tdxJumpQsTrade")) {    //跳转券商app的交易界面
            // Checks that a current trade app is chosen, that its package and activity names are
            // set and that the package is installed; each failure shows its own toast and still
            // returns "#ProcessED#".
            tdxQsTradeManager theQsTradeManager = tdxQsTradeManager.getTdxQsTradeManage(mContext);
            //验证当前券商信息是否有效
            if (theQsTradeManager.mCurQsTradeInfo == null)
            {
                tdxAppFuncs.getInstance().ToastTs("请选择券商");
                return "#ProcessED#";
            }
            if (theQsTradeManager.GetCurQsTradeInfo().mstrQsPackName ==null
                || theQsTradeManager.GetCurQsTradeInfo().mstrQsPackName.isEmpty() ||
                theQsTradeManager.GetCurQsTradeInfo().mstrQsActivityName == null
                || theQsTradeManager.GetCurQsTradeInfo().mstrQsActivityName.isEmpty())
            {
                tdxAppFuncs.getInstance().ToastTs("配置错误");
                return "#ProcessED#";
            }
            //查询当前需要跳转包名是否安装
            if(!tdxStaticFuns.isPkgInstalled(mContext,theQsTradeManager.GetCurQsTradeInfo().mstrQsPackName))
            {
                tdxAppFuncs.getInstance().ToastTs(String.format
                        ("应用:%s 未安装,请先安装应用",theQsTradeManager.GetCurQsTradeInfo()
                                .mStrQsName));
                return "#ProcessED#";
            }
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(theQsTradeManager
                    .GetCurQsTradeInfo().mstrQsPackName,
                    theQsTradeManager.GetCurQsTradeInfo().mstrQsActivityName);
            JSONObject theJsonInfo = new JSONObject();
            try {
                // The intent carries one extra, "tdxIntentParam": a JSON object with the mapped
                // "tdxUIID" and the passed "tdxTradeInfo".
                JSONObject theJsonParam = new JSONObject(szResult);
                //进行参数转换,并且带入参进行使用,
                //添加跳转类型解析标识符
                String strJumpUIID = theJsonParam.optString("tdxUIID");
                //进行映射转换
                theJsonInfo.put("tdxUIID",tdxQsTradeManager.getTdxQsTradeManage
                        (mContext).GetQsUIID(strJumpUIID));
                theJsonInfo.put("tdxTradeInfo",theJsonParam.optString("tdxTradeInfo"));
                Bundle bundle = new Bundle();
                bundle.putString("tdxIntentParam",theJsonInfo.toString());
                intent.putExtras(bundle);
                intent.setComponent(componentName);
                // Starts the configured component directly, using mContext as the launcher.
                mContext.startActivity(intent);
            }catch (JSONException e){
                e.printStackTrace();
            }catch (ActivityNotFoundException ex){
                tdxAppFuncs.getInstance().ToastTs("应用未安装");
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxOpenShare")) {
            // If the JSON does not parse, GGType and JointMode stay 0 and the plain "WebMore"
            // popup is used; GGType 1 opens the extended popup with the join mode.
            int ggType = 0;
            int nJointMode = 0;
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                ggType = theJsonParam.optInt("GGType");
                nJointMode = theJsonParam.optInt("JointMode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tdxSfShare sfShare = new tdxSfShare(mContext);
            if (ggType == 1){
                sfShare.ShowPopViewFromBottom("WebMore",true,null,nJointMode);
            }else {
                sfShare.ShowPopViewFromBottom("WebMore");
            }
            // The full action payload is passed as the share info, after the popup has been shown.
            sfShare.getShareInfo(szResult);
            // Each share result goes to l with the error code as text and the error info.
            sfShare.setOnShareResultListener(new tdxSfShare.OnShareResultListener() {
                @Override
                public void shareResult(int type, int errCode, String szErrorInfo) {
                    if(l != null){
                        l.actionResult(""+errCode,szErrorInfo,"",null);
                    }
                }
            });
            return "#ProcessED#";
        } else if (szkey.equals("tdxOpenPwdDialog")) { //显示交易密码输入框
            // If setParam returns true, the dialog is driven by the listener passed to it, which
            // sends the typed content directly, and this branch ends there.
            JyPasswordDialog dialog = new JyPasswordDialog(tdxAppFuncs.getInstance().getMainActivity());
            if (dialog.setParam(szResult, new JyPasswordDialog.OnClickButtonListener() {
                @Override
                public void click(int type, String content) {
                    if (type == 0) { //点击了按钮
                        if (l!=null){
                            // Here the password goes back to the caller as the third argument, not
                            // through mszJyPassword.
                            l.actionResult(""+type,"content",content,null);
                        }
                    } else {
                        if (l!= null){
                            l.actionResult("-1","操作取消","",null);
                        }
                    }
                }
            })) {
                return "#ProcessED#";
            }
			/*添加当前交易界面是否存在逻辑*/
            String szDialogFlag = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjypwddialogflag", "");
            // Flag "0" shows this dialog for input. Any other flag skips it and reports the
            // placeholder at once, so mszJyPassword keeps whatever an earlier dialog stored.
            if (szDialogFlag.equals("0")) {
                dialog.show();
                dialog.setInputType(0);
                dialog.setOnClickButtonListener(new JyPasswordDialog.OnClickButtonListener() {
                    @Override
                    public void click(int type, String content) {
                        if (type == 0) { //点击了按钮
                            // An empty entry shows a toast and sends no callback.
                            if (content.length() < 1){
                                tdxAppFuncs.getInstance().ToastTs("请输入当前账号交易密码");
                            } else {
                                // The password is kept in the static field, and the caller gets
                                // only the "password" and "passwordstr" placeholders; it reads the
                                // value from mszJyPassword.
                                mszJyPassword = content;
                                if (l != null){
                                    l.actionResult("0","password","passwordstr",null);
                                }
                            }
                        } else {
                            if (l != null){
                                l.actionResult("-1","操作取消","",null);
                            }
                        }
                    }
                });
            } else {
                if (l != null){
                    l.actionResult("0","password","passwordstr",null);
                }
            }
            return "#ProcessED#";
        } else if (szkey.equals("SetNotice")) { //设置公告按钮显示隐藏
            try {
                // Passes "BtnType" to the notice controller; it does nothing before
                // "CopyFileFinish" creates the version controller.
                JSONObject jsobj = new JSONObject(szResult);
                int nBtnType = jsobj.optInt("BtnType");
                if (mTdxVersionController != null)
                {
                    tdxMsgNoticeController noticeController = mTdxVersionController.getNoticeController();
                    if (noticeController != null)
                        noticeController.SetNoticeBtn(nBtnType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (szkey.equals("ToggleSlidingMenu")){   //关闭侧边栏
            // Closes the side menu only when it is showing, and only then reports "0".
            if(tdxFWRootView.getInstance() != null && tdxFWRootView.getInstance().GetSlidingMenu() != null
                    && tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing()){
                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                if (l != null)
                {
                    l.actionResult("0","","",null);
                }
            }
            return "#ProcessED#";
        } else if (szkey.equals("ExitViewToggleSLidingMenu")){ //退出界面并且关闭侧边栏
            // Toggles the side menu when its menu view is a ViewGroup with children or any
            // non-group view; an empty group or a missing view leaves it alone.
            if (tdxFWRootView.getInstance().GetSlidingMenu() != null)
            {
                View view = tdxFWRootView.getInstance().GetSlidingMenu().getMenu();
                if (view instanceof ViewGroup)
                {
                    ViewGroup mViewGroup = (ViewGroup) view;
                    if (mViewGroup != null)
                    {
                        if (mViewGroup.getChildCount() > 0)
                            tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                    }
                }else if (view != null){
                    tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                }
            }
            return "#ProcessED#";
        } else if (szkey.equals("OPENDIALOG")) {    //桥接自定义效果
            try {
                // Expects a JSON array and uses only its first object; "buttons" is passed on as
                // raw text for the dialog to read.
                JSONArray jsonArray = new JSONArray(szResult);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String szTitle = jsonObject.optString("title");
                String szContent = jsonObject.optString("content");
                String jsonArr_btn = jsonObject.optString("buttons");
                tdxWebViewDialog webDialog = tdxWebViewDialog.getWebViewDialogInstance();
                webDialog.showWebViewDialog(tdxAppFuncs.getInstance().getMainActivity(), szTitle, szContent, jsonArr_btn);
                // The clicked button's function name is sent as the first argument of the
                // callback.
                webDialog.SetTdxWebViewDialogListener(new tdxWebViewDialog.tdxWebViewDialogListener() {
                    @Override
                    public void onTdxWebViewDialogListener(String szFunc) {
                        if(l != null) {
                            l.actionResult(szFunc,"","",null);
                        }
                    }
                });
            } catch (JSONException e) {
                // Malformed JSON only shows a toast.
                tdxAppFuncs.getInstance().ToastTs("参数传递错误");
            }
            return "#ProcessED#";
        }
        else if (szkey.equals("TdxCheckVersion"))
        {
            // Any szResult other than "0", including null, marks the check as coming from the
            // version-info page before it runs.
            if(mTdxVersionController != null){
                if (!TextUtils.equals(szResult, "0")){
                    mTdxVersionController.setFromBbxx(true);
                }
                mTdxVersionController.CheckVersion();
            }
            return "#ProcessED#";
        }
        else if (szkey.equals("UpdateCallBack"))
        {
            // Passes the dialog id and the user's choice to the version controller; missing values
            // are 0.
            if (mTdxVersionController != null)
            {
                try {
                    JSONObject theparam = new JSONObject(szResult);
                    int nDialogID = theparam.optInt("nDialogID");;
                    int nChoiceFlag = theparam.optInt("nChoiceFlag");
                    mTdxVersionController.UpdateDlgCallBack(nDialogID, nChoiceFlag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "#ProcessED#";
        }
        else if(szkey.equals("ProcessZxgInfo"))
        {
                // Returns the processed list as JSON text, and any failure, including bad input,
                // returns "[]".
                String strResult = "[]";
                JSONArray jsArray = null;
                try {
                    jsArray = new JSONArray(szResult);
                    return tdxProcessHq.ProcessZxgInfo(jsArray).toString();
                } catch (Exception e) {
                    return  "[]";
                }
        } else if(szkey.equals("#GetColorSet#")){
            // Maps a skin directory name back to its skin name.
            return tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinNameBySkinDir(szResult);
        } else if (szkey.equals("tdxGetTradeMarkInfo")){
            return tdxProcessJy.getInstance().GetBindPhone();
        }
        else if(szkey.equals("tdxGetXTSet"))
        {
            // Reads one system setting named by "SetType" and reports it through l in result-info
            // format; unknown keys report "(key)不支持" as an error.
            try {
                //{"SetType":"#GetXTSet#","CurNo":"0"}
                JSONObject jsObj = new JSONObject(szResult);
                String szKey = jsObj.optString("SetType");
                if (szKey == null)
                {
                    if (l != null) {
                        l.actionResult(tdxResultInfoUtil.getErrorRetunInfo(-1,
                                "key为NULL"), "", "",null);
                    }
                }
                else if (szKey.equals("HqRefreshTime") || szKey.equals("#GetHqRefreshTime#"))//获取行情刷新时间
                {
                    // The same refresh time is reported under the key "value" for "HqRefreshTime"
                    // and under an empty key for "#GetHqRefreshTime#".
                    String szTime = tdxAppFuncs.getInstance().GetRootView()
                            .GetViewStringInfo(16593);
                    String szResultKey = "";
                    if (szKey.equals("HqRefreshTime")) {
                        szResultKey = "value";
                    }
                    if (l != null) {
                        l.actionResult
                                (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                        "", 1, "", 0,
                                        szResultKey, szTime),
                                        "", "", null);
                    }
                }
                else if(szKey.equals("#GetJYLockTime#"))//获得锁屏时间
                {
                    // The stored value is divided by 60 with integer division, so 300 is reported
                    // as "5".
                    int nTime = tdxProcessJy.getInstance().GetOutoLockJyTime();
                    if (l != null) {
                        l.actionResult
                                (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                        "", 1, "", 0,
                                        "RESULT",String.format("%d",nTime/60)),
                                        "", "", null);
                    }
                }
                else {
                    // Other keys go to tdxXtSetting; only a non-empty value counts as supported.
                    String szResultValue = tdxXtSetting.getInstance().GetXtSettingOption(szKey);
                    if (szResultValue != null && !szResultValue.isEmpty()) {
                        if (l != null) {
                            l.actionResult
                                    (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                            "", 1, "", 0,
                                            "RESULT", szResultValue),
                                            "", "", null);
                        }
                        return "#ProcessED#";
                    }
                    if (l != null)
                        l.actionResult
                                (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                        String.format("(%s)不支持",szKey)), "", "",null);
                }
            } catch (JSONException e) {
                // Bad JSON reports "(payload)异常" with the full payload text.
                if (l != null)
                    l.actionResult
                            (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                    String.format("(%s)异常",szResult)), "", "",null);
            }
            return "#ProcessED#";
        }//"{\"SetType\":\"MSET\",\"CurNo\":\"%d\"}
        else if(szkey.equals("tdxSetXTSet"))//tdxSetXTSet
        {
            // Writes one setting named by "SetType"; every outcome is reported through l, and the
            // method returns "#ProcessED#" in all cases.
            try {
                //{"SetType":"#GetXTSet#","CurNo":"0"}
                JSONObject jsObj = new JSONObject(szResult);
                String szKey = jsObj.optString("SetType");
                if (szKey != null && !szKey.isEmpty()){
                    if (szKey.equals("HqRefreshTime") || szKey.equals("#GetHqRefreshTime#"))//刷新时间
                    {
					    // A non-integer "SetValue" reports an error and stops. Values below 2
					    // become 2 with a toast, so "1" is sent as 2 seconds.
					    String s = jsObj.optString("SetValue");
                        int nSetValue = 0;
                        try{
                            nSetValue = Integer.parseInt(s);
                        }catch (Exception exDb)//设置值错误!
                        {
                            if (l != null) {
                                l.actionResult
                                        (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                                String.format("(%s)获取设置值异常",szResult)),"","",null);
                            }
                            return "#ProcessED#";
                        }
                        if (nSetValue < 2)
                        {
                            nSetValue = 2;
                            tdxAppFuncs.getInstance().ToastTs("行情刷新时间最少2秒！");
                        }
                        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(
                                16593,""+nSetValue);
                        if (l != null) {
                            l.actionResult
                                    (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                            "", 1, "",0, "",
                                            String.format("(%s)设置成功",szKey)),"","",null);
                        }
                        return "#ProcessED#";
                    }
                    else if(szKey.equals("#GetJYLockTime#")) //交易锁屏时间
                    {
                        // The lock time is in minutes and values below 1 become 1, so "0" is sent
                        // as 1 minute.
                        String s = jsObj.optString("SetValue");
                        int nSetValue = 0;
                        try{
                            nSetValue = Integer.parseInt(s);
                        }catch (Exception ex)//设置值错误!
                        {
                            if (l != null) {
                                l.actionResult
                                        (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                                String.format("(%s)获取设置值异常",szResult)),"","",null);
                            }
                            return "#ProcessED#";
                        }
                        if (nSetValue < 1) //最少1分钟
                        {
                            nSetValue = 1;
                            tdxAppFuncs.getInstance().ToastTs("交易锁屏时间最少1分钟！");
                        }
                        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(
                                16595,""+nSetValue);
                        if (l != null) {
                            l.actionResult
                                    (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                            "", 1, "",0, "",
                                            String.format("(%s)设置成功",szKey)),"","",null);
                        }
                        return "#ProcessED#";
                    }
                    else{
                        // Other keys store the "CurNo" index through SetXtSetting, where a result
                        // above 0 means success.
                        int nNo = jsObj.optInt("CurNo");
                        if (tdxXtSetting.getInstance().SetXtSetting(szKey,nNo) > 0) {
                            if (l != null) {
                                l.actionResult
                                        (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                                "", 1, "",0, "",
                                                String.format("(%s)设置成功",szKey)),"","",null);
                            }
                            return "#ProcessED#";
                        }
                        if (l != null) {
                            l.actionResult
                                    (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                            String.format("(%s)设置失败",szKey)),"","",null);
                        }
                    }
                }else{
                    // An empty "SetType" reports "key为空".
                    if (l != null) {
                        l.actionResult
                                (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                        "key为空"),"","",null);
                    }
                }
            } catch (JSONException e) {
                if(l != null){
                    l.actionResult
                            (tdxResultInfoUtil.getErrorRetunInfo(-1,
                                    String.format("(%s)异常",szResult)),"","",null);
                }
            }
            return "#ProcessED#";
        } else if(szkey.equals("tdxGetYhtTx")){
            // With the message service logged in, the avatar is fetched asynchronously; otherwise
            // the bundled "yht_tx" image is returned at once as Base64 under the "YhtTx" key.
            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()){
                tdxYhtTxCxUtil util = new tdxYhtTxCxUtil(mContext);
                util.setOnRecTxImgListener(new tdxYhtTxCxUtil.OnRecTxImgListener() {
                    @Override
                    public void getResult(String result) {
                        if (l != null) {
                            l.actionResult
                                    (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                            "", 1, "",0, "YhtTx",
                                            result),"","",null);
                        }
                    }
                });
                util.getGrzlTx();
            } else {
                // Assumes the bundled resource is a BitmapDrawable so its bitmap can be encoded.
                BitmapDrawable drawable = (BitmapDrawable) tdxAppFuncs.getInstance().GetResDrawable("yht_tx");
                if (l != null) {
                    l.actionResult
                            (tdxResultInfoUtil.getCorrectReturnInfo(0,
                                    "", 1, "",0, "YhtTx",
                                    TdxFunctionUtil.bitmapToBase64(drawable.getBitmap())),"","",null);
                }
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxSetCustomNavIcon")){//设置自定义导航栏的按钮的图片资源,{"ItemID","Image"}
            try {
                // Finds the top bar view whose tag equals "ItemID" and, only if it is a
                // tdxImageButton, sets both of its resource names to "Image".
                JSONObject jsonObject = new JSONObject(szResult);
                String id = jsonObject.optString("ItemID");
                String image = jsonObject.optString("Image");
                UITopBar tmpTopBar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
                if (tmpTopBar != null){
                    View topbarLayout = tmpTopBar.GetShowView();
                    if (topbarLayout != null){
                        View view = topbarLayout.findViewWithTag(id);
                        if (view instanceof tdxImageButton){
                            view = (tdxImageButton) view;
                            ((tdxImageButton)view).SetResName(image, image);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxGetZxgFzInfo")){
            // Returns the group ID held in the static GROUP_INFO.
            tdxProcessHq.GroupInfo info = tdxProcessHq.GROUP_INFO;
            return info.mszGroupID;
        }else if (szkey.equals("tdxChangeSkin")){ // 用户切换皮肤
            // Reapplies the visible status bar state after a skin change.
            TdxFunctionUtil.setStatusBarState(mContext, 0);
            return "#ProcessED#";
	}else if (szkey.equalsIgnoreCase("tdxGetQrqmInfo")){ //监管条   获取实时请求码
            // Asks the root view for the "QueryPulByTime" JSON and discards the returned value;
            // the key is matched without regard to case.
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfoByParam("QueryPulByTime");
            return "#ProcessED#";
        }else if(szkey.equals("tdxGetPicBase64")){
            // Reads the cached Base64 text in slices from "start" to "end". For a 10000-character
            // string the caller might ask for 0-4096, then 4096-8192, then 8192-10000, and the
            // last read, whose end equals the length, clears the whole cache.
            String strUrlParam = "";
            int start = 0;
            int end  = 0;
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                strUrlParam = theJsonParam.optString("url");
                start = theJsonParam.optInt("start");
                end = theJsonParam.optInt("end");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (encodeBitmapMap != null) {
                String base64 = encodeBitmapMap.get(strUrlParam);
                // A missing entry or an end past the length reports "-1"; a start greater than end
                // would make substring throw.
                if (TextUtils.isEmpty(base64) || base64.length() < end){
                    l.actionResult("-1",String.format("数据取值异常"), "",null);
                    return  "#ProcessED#";
                } else {
                    String newString = base64.substring(start, end);
                    l.actionResult("1", newString, "",null);
                    if (base64.length() == end){
                        if (encodeBitmapMap != null){
                            encodeBitmapMap.clear();
                        }
                    }
                }
            } else {
                // Reports "-1" when no image has been cached yet.
                l.actionResult("-1",String.format("暂未数据"), "",null);
            }
            return "#ProcessED#";
        } else if (szkey.equals("tdxOpenPictures")) {
            // Type 0 picks an image and uploads it to "url" after the user confirms. Any other
            // type caches the image as Base64 and reports its length and path so the page can read
            // it through tdxGetPicBase64.
            String strUrlParam = "";
            int type = 0;
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                strUrlParam = theJsonParam.optString("url");
                type = theJsonParam.optInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only type 0 needs the upload URL; without one, l gets an error and the method
            // returns "#NoProcess#".
            if((strUrlParam == null ||strUrlParam.isEmpty()) && type == 0){
                l.actionResult("-1",String.format("上传地址错误."), "",null);
                return "#NoProcess#";
            }
            final int resultType = type;
            final String strUpLoadUrl = strUrlParam;
            PackagingImagePhoneUtil mPackagingImagePhoneUtil = PackagingImagePhoneUtil.getInstance();
            // The listener is installed before the picker starts, with mode argument 1.
            mPackagingImagePhoneUtil.SetPackagingImageListener(new PackagingImagePhoneUtil.PackagingImagePhoneUtilListener() {
                @Override
                public void PackagingImageUtilRefreshView(String originalContentPath, int flag) {
                }

                @Override
                public void PackagingImageUtilResult(int result, final String originalContentPath, String newContentPath, int flag) {

                    if (resultType != 0) {
                        JSONObject obj = new JSONObject();
                        try {
                            // encodeBitmap caches the Base64 under the original path, and the
                            // returned length tells the page how many characters tdxGetPicBase64
                            // can serve.
                            obj.put("count", encodeBitmap(originalContentPath));
                            obj.put("url", originalContentPath);
                            l.actionResult("1", obj.toString(), "",null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For uploads, a successful compression asks the user to upload or cancel;
                        // any other result reports "未知错误.".
                        if (result == tdxCompressFileTask.SUCCEE){
                            AlertDialog.Builder alter =
                                    new AlertDialog.Builder(tdxAppFuncs.getInstance().getMainActivity())
                                            .setPositiveButton("上传", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    File file = new File(originalContentPath);
                                                    // The server file name has the form
                                                    // yyyyMMdd_HHmmss_<GUID>.jpg, built from the current
                                                    // time and the core's GUID.
                                                    String StrServerName =
                                                            new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                                                                    +"_" + tdxAppFuncs.getInstance().GetTdxAndroidCore()
                                                                    .GetGUID()+ ".jpg";
                                                    tdxUploadPic
                                                            theUpLoadPic = new tdxUploadPic(file,StrServerName,mContext);
                                                    theUpLoadPic.SetUpLoadPicResultListener(new tdxUploadPic
                                                            .tdxUploadPicResultListener() {
                                                        @Override
                                                        public void onUpLoadPicResutlListener(int nErrNo,
                                                                                              String szErrMsg) {
                                                            // Error 0 passes the server message with code "1";
                                                            // any other error reports "-1".
                                                            if (nErrNo == 0)
                                                                l.actionResult("1",szErrMsg,"",null);
                                                            else {
                                                                l.actionResult("-1",String.format("上传图片失败")
                                                                        ,"",null);
                                                            }
                                                        }
                                                    });
                                                    // The upload starts in the background toward the URL
                                                    // captured from the request.
                                                    theUpLoadPic.execute(strUpLoadUrl);
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    l.actionResult("-1",String.format("上传操作取消")
                                                            ,"",null);
                                                }
                                            });
                            AlertDialog dialog = alter.create();
                            dialog.show();
                        } else {
                            l.actionResult("-1", String.format("未知错误."), "",null);
                        }
                    }
                }
            },1);
            // Images are staged under /Android/<package>/tmp/ on external storage.
            String path = Environment.getExternalStorageDirectory()
                    + "/Android/" + mContext.getPackageName()+ "/tmp/";
            mPackagingImagePhoneUtil.PackagingImagePhoto(mContext,path);//路径

            return "#ProcessED#";
        }
        else if(szkey.equalsIgnoreCase("tdxGetQrqmInfo")){ //监管条   获取实时请求码
            tdxAppFuncs.getInstance().GetRootView().GetJsonInfoByParam("QueryPulByTime");
            return "#ProcessED#";
        }  else if(szkey.equals("SZYLevel2StatusChg")){ //两融交易界面 获取Level2的状态
            // The change is posted to the app handler. Payload "1" turns the level on with the
            // current account's TdxId when one is available, and anything else turns it off with
            // an empty ID.
            tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                @Override
                public void run() {
                    String szTdxId = "";
                    if (!TextUtils.isEmpty(szResult) && szResult.equals("1")){
                        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null &&
                                tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null){
                            szTdxId = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
                        }
                        tdxAppFuncs.getInstance().GetRootView().ChgHqLevel2Stat(1, 1, 1,szTdxId);
                    }else {
                        tdxAppFuncs.getInstance().GetRootView().ChgHqLevel2Stat(0,1, 1,"");
                    }
                }
            });
            return "#ProcessED#";
        } else if(szkey.equals("tdxDealWithDjdl")){
            // Passes message type, id, title and abstract to the main activity, but only when it
            // is a tdxMainActivity.
            try {
                JSONObject theJsonParam = new JSONObject(szResult);
                String szMsgType = theJsonParam.optString("MsgType");
                String szMsgId = theJsonParam.optString("MsgId");
                String szTitle = theJsonParam.optString("Title");
                String szAbstarct = theJsonParam.optString("Abstarct");
                if(tdxAppFuncs.getInstance().getMainActivity() !=null && tdxAppFuncs.getInstance().getMainActivity() instanceof tdxMainActivity){
                    ((tdxMainActivity)tdxAppFuncs.getInstance().getMainActivity()).DealWithDjdl(mContext,szMsgType,szMsgId,szTitle,szAbstarct);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (szkey.equalsIgnoreCase("tdxQueryUpdateProcess")){//js来执行查询更新状态函数return
            // Polls every 500 ms on the main thread until the version check is done and idle, or
            // until the poll limit runs out; both cases end with the same empty callback.
            if(mQueryUpdateHandle == null)
            {
                mQueryUpdateHandle = new Handler(Looper.getMainLooper());
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // The count is compared before it is increased, so there are at most 16 checks
                    // before the timeout report, unless an active module update resets the count.
                    if((mQueryUpdateTime++ < MAX_QUERYUPDATETIME)){
                        if(mTdxVersionController != null &&
                                mTdxVersionController.IsCheckedVersion() &&
                                !mTdxVersionController.IsWorking())
                            l.actionResult("","","",null);
                        else{
                            //查询当前状态
                            if (mTdxVersionController != null && mTdxVersionController.IsInMoudleUpdate()) {
                                mQueryUpdateTime = 0;
                            }
                            mQueryUpdateHandle.postDelayed(this,500);
                        }
                    }else {
                        l.actionResult("", "", "", null);
                    }
                }
            };
            // post only queues the runnable, so on the main thread the reset below runs before the
            // first poll.
            mQueryUpdateHandle.post(runnable);
            mQueryUpdateTime = 0;
            return "#ProcessED#";
        } else if (szkey.equals("tdxSetPushMsg")){//设置推送消息
            // Hands the push message JSON to the push utility.
            tdxPushMsgProcessUtil.getInstance().SetPushMsgInfo(szResult);
            return "#ProcessED#";
        }
        return sRet;
    }
    ///添加外部WEB请求模块接口处理
    public String tdxSetModuleWebCall(Context context, String tdxFuncName,
                                      String tdxFuncParam,String tdxCallBack,String tdxPageID,tdxModeuleWebCallListener l)
    {
        // Dispatches a web call by function name and reports through l with the page, function and
        // callback names. An empty or unknown name returns "#NoProcess#", and some handled
        // branches also end at that final return.
        if((tdxFuncName==null)||(tdxFuncName.isEmpty()))
            return  "#NoProcess#";
        // The session protocol is fetched for every call, although only tdxCheckVersion uses it.
        tdxSessionMgrProtocol thSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        if (tdxFuncName.equals("tdxCheckVersion")){
            // Sends the version check with an empty JSON object. The reply is formatted without
            // quotes as "[flag,info,url]"; for example UpdateFlag 1, UpdateInfo abc and UpdateUrl
            // u give "[1,abc,u]".
            int rc = thSessionMgrProtocol.SendHqReq("MPCHECKVERSION", new JSONObject().toString(),
                    new ITdxHqRecCallBack() {
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName,
                                            String szJsonResult, String szSendMark) {
                            try {
                                JSONObject theJsonResult = new JSONObject(szJsonResult);
                                String strResult  = String.format("[%s,%s,%s]",
                                        theJsonResult.get("UpdateFlag"),theJsonResult.get("UpdateInfo"),
                                        theJsonResult.get("UpdateUrl"));
                                if (l != null) {
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack,
                                            0, strResult, "[RESULT,INFO,URL]");
                                }
                            } catch (JSONException e) {
                                if (l != null)
                                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack,
                                            -1, "应答结果处理异常", "");
                            }
                        }
                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            if (l != null)
                                l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack,
                                        -1, "请求应答失败", "");
                        }
                    });
            // A negative return means the request was never sent, so the failure is reported at
            // once.
            if (rc < 0) {
                if (l != null)
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack,
                            -1, "发送请求失败", "");
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxUpdateApk")){ //信息公告界面直接更新
            // Forces a version check as if it came from the version-info page.
            if (mTdxVersionController!=null) {
                mTdxVersionController.setFromBbxx(true);
                mTdxVersionController.CheckVersion();
            }
            return "#ProcessED#";
        }  else if (tdxFuncName.equals("tdxShareToWeChat")){
            try {
                // "ImageData" is a data URL; the text after its first comma is decoded as Base64,
                // so "data:image/png;base64,AAAA" yields "AAAA".
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String imageURL = jsObj.getString("ImageData");
                byte[] decode = Base64.decode(imageURL.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                tdxSfShare tdxSfShare = new tdxSfShare(mContext);
                tdxSfShare.shareToWeChat(bitmap);
                // Success reports "0" and a JSON error reports "1", both with flag 0; l is assumed
                // non-null here.
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","RESULT");
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"1","RESULT");
            }
        } else if(tdxFuncName.equals("tdxGetWeChatInfo")){
            // An already stored "WxCode" is returned at once. Otherwise a new authorization starts
            // with a unique state, and its reply comes back later through the "KEY_WXSTATE"
            // action.
            mWxSp = new tdxSharedReferences(mContext);
            /**第一次需要传递收验  就是获取WxCode字段是否有值
             * 调用微信要进行区分,不然收到的信息是一次性的,
             *  比如一次调用[微信绑定]两次调用[微信登录]
             * 只会获取第一条.
             * */
            if (mWxSp.getStringValue("WxCode") != null &&
                    !mWxSp.getStringValue("WxCode").equals("")){
                //这种是第一种:但是只能回调一次,还有一种,需要分数据的,判断信息来源再返回数据
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,
                        0,mWxSp.getStringValue("WxCode"),"RESULT");
            }else {
                tdxSfShare tdxSfShare = new tdxSfShare(mContext);
                String state = "noneTest";
                // The counter makes each state unique, so the first new request uses "noneTest1".
                numState++;
                state = state+numState;
                tdxSfShare.GetWeChatInfo(state);
                WxTest mWxTest = new WxTest();
                mWxTest.tdxFuncParam = tdxFuncParam;
                mWxTest.tdxFuncName = tdxFuncName;
                mWxTest.tdxCallBack = tdxCallBack;
                mWxTest.tdxPageID = tdxPageID;
                mWxTest.l = l;
                // The map is created anew for each request, so only the latest pending request can
                // be matched.
                mOnSaveMap = new HashMap<>();
                mOnSaveMap.put(state,mWxTest);
            }
        } else if(tdxFuncName.equals("tdxAddImageToAlbum")){
            try {
                // Decodes the "imageStr" data URL the same way as the share path and saves it to
                // the gallery.
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String imageURL = jsObj.getString("imageStr");
                byte[] decode = Base64.decode(imageURL.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                tdxSfShare tdxSfShare = new tdxSfShare(mContext);
                tdxSfShare.saveImageToGallery(mContext,bitmap);
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","[RESULT]");
                Toast.makeText(mContext,"成功保存到本地相册", Toast.LENGTH_SHORT).show();
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"1","[RESULT]");
            }
        }else if(tdxFuncName.equals("tdxRemoveWeChatInfo")){
            // Clears the stored code only if mWxSp exists, that is, after tdxGetWeChatInfo has run
            // in this instance; otherwise no callback is sent.
            if (mWxSp!=null){
                mWxSp.putValue("WxCode","");
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","[RESULT]");
                Toast.makeText(mContext, "绑定解除", Toast.LENGTH_SHORT).show();
            }
        } else if (tdxFuncName.equals("tdxShareToWeChatPYQ")){ //朋友圈分享
            try {
                // Same decoding as the friend share, but sent to the timeline.
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String imageURL = jsObj.getString("ImageData");
                byte[] decode = Base64.decode(imageURL.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                tdxSfShare tdxSfShare = new tdxSfShare(mContext);
                tdxSfShare.shareToWeChatPYQ(bitmap);
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","[RESULT]");
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"1","[RESULT]");
            }
        }
        else if (tdxFuncName.equals("tdxGetZcYzm")) //用户手机注册获取验证码
        {
            try {
                // Requests a verification code for "Phone"; "YzmType" is converted to an int by
                // the shared parse helper.
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szPhone = jsonObject.optString("Phone");
                String szYzmType = jsonObject.optString("YzmType");
                if (mtdxZcInterfaceUtil == null)
                {
                    mtdxZcInterfaceUtil = new tdxZcInterfaceUtil(mContext);
                }
                mtdxZcInterfaceUtil.SetTdxZcInterfaceUtilListener(new tdxZcInterfaceUtil.OnTdxZcInterfaceUtilListener() {
                    @Override
                    public void OnTdxZcInterfaceUtil(int nErrFlag, String tdxResult, Object object) {
                        if (l != null)
                            l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,nErrFlag,tdxResult,"RESULT");
                    }
                });
                mtdxZcInterfaceUtil.getPhoneYzm(szPhone, tdxTransfersDataTypeUtil.GetParseInt(szYzmType));
            }catch (JSONException ex)
            {
                ex.printStackTrace();
            }
            return "#ProcessED#";
        }
        else if(tdxFuncName.equals("tdxFirstReg")) //带入完整的信息进行注册
        {//调用的是tdxZcInterfaceUtil 第一次注册入口
            try {
                // Completes registration with "YZM" on the util created by an earlier code request
                // or login. Without it, nothing is sent and no callback fires.
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szYzm = jsonObject.optString("YZM");
                if (mtdxZcInterfaceUtil != null)
                {
                    mtdxZcInterfaceUtil.SetTdxZcInterfaceUtilListener(new tdxZcInterfaceUtil.OnTdxZcInterfaceUtilListener() {
                        @Override
                        public void OnTdxZcInterfaceUtil(int nErrFlag, String tdxResult, Object object) {
                            if (l != null)
                                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,nErrFlag,tdxResult,"RESULT");
                            // On success, a TDXMSG_SOFTBACK message is sent to the app handler so
                            // the interface reloads.
                            if (nErrFlag == 0) //刷新页面加载subapp
                            {
                                //发送刷新界面动作
                                Message msg=new Message();
                                msg.what= HandleMessage.TDXMSG_SOFTBACK;
                                if (tdxAppFuncs.getInstance().GetHandler() != null)
                                    tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                            }
                        }
                    });
                    mtdxZcInterfaceUtil.ProcessZc(szYzm);
                }
            }catch (JSONException ex)
            {
                ex.printStackTrace();
            }
            return "#ProcessED#";
        }
        else if(tdxFuncName.equals("tdxYhtMmLogin")) //账号密码登录
        {
            try {
                // Logs in with phone, password and "InputZhlb", creating the shared util if
                // needed.
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szPhone = jsonObject.optString("Phone");
                String szPhoneMm = jsonObject.optString("PhoneMm");
                String szInputZhlb = jsonObject.optString("InputZhlb");
                if (mtdxZcInterfaceUtil == null)
                    mtdxZcInterfaceUtil = new tdxZcInterfaceUtil(mContext);
                mtdxZcInterfaceUtil.SetTdxZcInterfaceUtilListener(new tdxZcInterfaceUtil.OnTdxZcInterfaceUtilListener() {
                    @Override
                    public void OnTdxZcInterfaceUtil(int nErrFlag, String tdxResult, Object object) {
                        if (l != null)
                            l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,nErrFlag,tdxResult,"RESULT");
                    }
                });
                mtdxZcInterfaceUtil.ProcessYhtMmLogin(szPhone, szPhoneMm, szInputZhlb);
            }catch (JSONException ex)
            {
                ex.printStackTrace();
            }
            return "#ProcessED#";
        } else if(tdxFuncName.equals("tdxGetCfgIni")) {
            /*{
                "CFGFLAG": "QsCfg/TradeCfg/, "
                "CFGREGION": "Frame/HQ/IM",
                "CFGKEY": "#NOCFGXX",
                "CFGKEYDEF": "0"
            }*/

            try {
                // Reads configuration values. For QsCfg/Frame and TradeCfg/TradeBase, "CFGKEY"
                // holds a JSON array of {CFGKEY, CFGKEYDEF} pairs; for HQ and IM it is a single
                // key with "CFGKEYDEF" as its default.
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szCfgFlag = theJsonParam.optString("CFGFLAG");
                String szCfgRegion = theJsonParam.optString("CFGREGION");
                String szCfgKey = theJsonParam.optString("CFGKEY");
                String szCfgKeyDef = theJsonParam.optString("CFGKEYDEF");
                //QsCfg
                if (!TextUtils.isEmpty(szCfgFlag) && szCfgFlag.equals("QsCfg")) {
                    if (!TextUtils.isEmpty(szCfgRegion) && szCfgRegion.equals("Frame")) {
                        JSONObject object = new JSONObject();
                        // Builds an object mapping each key to its value or default;
                        // [{"CFGKEY":"A","CFGKEYDEF":"0"}] gives {"A":"<value of A, or 0>"}.
                        JSONArray array = new JSONArray(szCfgKey);
                        for(int i =0;i<array.length();i++){
                            JSONObject object1 = array.getJSONObject(i);
                            String item = object1.getString("CFGKEY");
                            String vaule = object1.getString("CFGKEYDEF");
                            String szFrame = tdxAppFuncs.getInstance().GetQsCfgStringFrame(item, vaule);
                            object.put(item,szFrame);
                        }

                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, object.toString(), "RESULT");
                    } else if (!TextUtils.isEmpty(szCfgRegion) && szCfgRegion.equals("HQ")) {
                        // HQ and IM return the value itself as the result, not wrapped in an
                        // object.
                        String szHQ = tdxAppFuncs.getInstance().GetQsCfgStringHQ(szCfgKey, szCfgKeyDef);
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szHQ, "RESULT");
                    } else if (!TextUtils.isEmpty(szCfgRegion) && szCfgRegion.equals("IM")) {
                        String szIM = tdxAppFuncs.getInstance().GetQsCfgStringIM(szCfgKey, szCfgKeyDef);
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szIM, "RESULT");
                    } else {
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "CFGREGION 入参错误", "RESULT");
                    }
                    return "#ProcessED#";
                } else if (!TextUtils.isEmpty(szCfgFlag) && szCfgFlag.equals("TradeCfg")){
                    if (!TextUtils.isEmpty(szCfgRegion) && szCfgRegion.equals("TradeBase")) {
                        JSONObject object = new JSONObject();
                        // Trade values are looked up for the current Qs ID.
                        JSONArray array = new JSONArray(szCfgKey);
                        for(int i =0;i<array.length();i++){
                            JSONObject object1 = array.getJSONObject(i);
                            String item = object1.getString("CFGKEY");
                            String vaule = object1.getString("CFGKEYDEF");
                            String szTradeBase = tdxAppFuncs.getInstance()
                                    .GetTradeCfgStringTradeBase(tdxAppFuncs.getInstance().GetCurQsID(),item,vaule);
                            object.put(item,szTradeBase);
                        }
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, object.toString(), "RESULT");
                    }else{
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "CFGREGION 入参错误", "RESULT");
                    }
                }else {
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "CFGFLAG 入参错误", "RESULT");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Bad JSON, including a malformed key array, reports -1.
                l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "tdxFuncParam 解析异常", "RESULT");
            }
            return "#ProcessED#";
        }
        else if(tdxFuncName.equals("tdxXtTs")) //系统弹窗
        {
            try {
                // Shows "Content" as a long toast, and only when it is non-empty.
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String szTsCont = jsObj.optString("Content");
                if(!TextUtils.isEmpty(szTsCont)){
                    Toast.makeText(mContext,szTsCont, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }
        else if(tdxFuncName.equals("tdxL2PaySuccess")) //Level-2 开通成功
        {
            // Logs out the current session, clears the saved login in "SHARED_YHTINFO", then
            // restarts the service manager after one second so it logs in again with the new
            // access.
            Toast.makeText(mContext, "开通Level-2成功,正在尝试登陆Level-2行情!", Toast.LENGTH_SHORT).show();
            //先登出易会通Level-2
    		tdxAppFuncs.getInstance().GetMsgServiceManager().QuiteSmYht(tdxAppFuncs.getInstance()
    				.GetMsgServiceManager().GetCurSessionName());
                //2.清理易会通登录信息
                SharedPreferences.Editor editor = mContext.getSharedPreferences("SHARED_YHTINFO",
                        Context.MODE_PRIVATE).edit();
                editor.putString("YhtLoginInfoValue","");
                editor.putString("YhtLoginInfoKey","");
                // commit writes at once, so the cleared values are in place before the delayed
                // restart runs.
                editor.commit();

                //3.重新初始化
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the app handler 1000 ms after the logout.
                        tdxAppFuncs.getInstance().InitServiceManager();
                    }
                }, 1000);
            return "#ProcessED#";
        }
        else if (tdxFuncName.equals("tdxgetLevel2Station")){
            if(l != null){
                // Reports "0" when IsLevel2Login returns 0 and "1" for any other value.
                if(tdxAppFuncs.getInstance().IsLevel2Login() == 0){//if当前level2登陆么
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","");
                }  else {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"1","");
                }
            }
            return "#ProcessED#";
        } else if (tdxFuncName.equals("tdxClickAdvMessage")){
            // Opens "AdvClickUrl" in a viewer app; an empty value does nothing.
            String szUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("AdvClickUrl", "");
            if (!TextUtils.isEmpty(szUrl)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(szUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tdxAppFuncs.getInstance().getMainActivity().startActivity(intent);
            }
            return "#ProcessED#";
        } else if (tdxFuncName.equals("tdxGetZXGFontSize")){//TopBarAa
            // A missing "TopBarAa" value is saved as "0" on first read, so later reads return the
            // same default.
            tdxSharedReferences mSharedPref = new tdxSharedReferences(mContext);
            String topBarAa = mSharedPref.getStringValue("TopBarAa");
            if (TextUtils.isEmpty(topBarAa)){
                mSharedPref.putValue("TopBarAa","0");
                topBarAa = "0";
            }
            if (l !=null ){
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,topBarAa,"RESULT");
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxSetZXGFontSize")){//{"Size":0/1/2}
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                // "Size" is stored as text; a missing value stores "", which the next read turns
                // back into "0".
                String mSize  = jsObj.optString("Size","");
                tdxSharedReferences mSharedPref = new tdxSharedReferences(mContext);
                mSharedPref.putValue("TopBarAa",mSize);
                if (l !=null ){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"","RESULT");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxZXGEditDelete")){
            // Sends the delete notice to the current view.
            tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(
                    HandleMessage.TDXMSG_ZXGEDITDEL,"delet","0",0L);
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxPrivacyExitApp")){
            // The privacy flag is cleared before the app exits.
            tdxAppFuncs.getInstance().SetPrivacyPolicyFlag(false);
            App theApp = (App) mContext.getApplicationContext();
            theApp.ExitApplication();
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxPrivacyAgree")){
            // Agrees on the controller from the most recent privacy check; if no check has run,
            // nothing happens.
            if(mtdxPrivacyPolicyController != null){
                mtdxPrivacyPolicyController.privacyAgree();
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxPrivacyShowDialog")){
            // Shows the privacy dialog with the raw parameter and ends at the final "#NoProcess#".
            tdxPrivacyPolicyDialog tdxPrivacyPolicyDialog = new tdxPrivacyPolicyDialog(mContext);
            tdxPrivacyPolicyDialog.ShowDialog(tdxFuncParam);
        }else if (tdxFuncName.equals("tdxLoginYhtByPhoneNo")) {    //通过电话号码登陆易会通

            // Throttle: a call within 2 seconds of an accepted one is refused. new Handler() binds
            // to the calling thread's Looper, so this must be called on a Looper thread.
            if(mbInLoginPhoneNo){   //太频繁了
                if (l !=null ){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"操作过于频繁","");
                }
                return "#ProcessED#";
            }
            mbInLoginPhoneNo = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mbInLoginPhoneNo  = false;
                }
            },2000);
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // A missing "PhoneNo" throws, skips the callback and ends at "#NoProcess#". The
                // change flag is 0 when the number equals the last successful one and 1 otherwise,
                // and it is written before the empty check.
                final String strPhoneNo = theJsonParam.getString("PhoneNo");
                tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
                String theLastPhoneNo = theShareRef.getStringValue("OENYHTPHONENO");
                if(TextUtils.equals(strPhoneNo,theLastPhoneNo)) //电话号码没有进行修改的话,标识为0 否则为1
                    theShareRef.putValue("OEMCHGPHONENOFLAG",0);
                else
                    theShareRef.putValue("OEMCHGPHONENOFLAG",1);

                // An empty number reports -1 only after the change flag has been written.
                if (TextUtils.isEmpty(strPhoneNo)) {
                    if (l !=null ){
                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"电话号码为空","");
                    }
                    return "#ProcessED#";
                }

                //注册回调,如果登陆成功的话
                tdxAppFuncs.getInstance().GetMsgServiceManager().
                        SetOemLoginResultListener(new MsgServiceManager.OemLoginResultListener() {
                            @Override
                            public void OnLoginResult(int nErrFlag, String szErrInfo, int nLoginType,
                                                      String szSessionName, JIXCommon theJIXComm) {
                                // Only results for sessions whose names contain "yht_session_sm"
                                // are forwarded. A transport error is passed as it is; otherwise a
                                // nonzero server return number is passed with its message, and a
                                // zero one saves the number and reports 0.
                                tdxLogOut.e("zzy",szErrInfo);
                                if (l!=null){
                                    if(szSessionName!=null && szSessionName.contains("yht_session_sm")){
                                        if(nErrFlag != 0)
                                            l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,nErrFlag,szErrInfo,"");
                                        else{
                                            int nErrNo = theJIXComm.GetReturnNo();
                                            if (nErrNo != 0)
                                                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,nErrNo,theJIXComm.GetErrmsg(),"");
                                            else{
                                                tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
                                                theShareRef.putValue("OENYHTPHONENO",strPhoneNo);
                                                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,szErrInfo,"");
                                            }
                                        }
                                    }

                                }
                            }
                        });
                // A negative return means the login request was not sent.
                if (tdxAppFuncs.getInstance().GetMsgServiceManager().
                        LoginYhtByPhoneNo(strPhoneNo)<0){
                    if (l!=null){
                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"登录请求失败","");
                    }
                }
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equals("tdxSfShareFunction")){
            //分享请求 {{"ShareType","Title","Summary","Url"}
            if (TextUtils.isEmpty(tdxFuncParam)){
                // An empty parameter reports "入参错误" and returns "#NoProcess#".
                if (l != null){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"入参错误","");
                }
                return "#NoProcess#";
            }
            //进行微信初始化,分享
            Tencent mTencent = null;
            IWXAPI wxApi = null;
            // Creates both SDK clients with IDs from config. If the SDK classes are absent, the
            // NoClassDefFoundError leaves mTencent null and the branch reports "分享初始化失败".
            try{
                mTencent = Tencent.createInstance(tdxAppFuncs
                        .getInstance().GetQsCfgStringFrame("APPIDQQ","YOUR_QQ_APP_ID"), mContext);
                wxApi = WXAPIFactory.createWXAPI(mContext, tdxAppFuncs
                        .getInstance().GetQsCfgStringFrame("APPIDWX","YOUR_WX_APP_ID"), false);
            }catch (NoClassDefFoundError ex){
                mTencent = null;
            }

            if (mTencent != null && wxApi != null) {
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    /**=1,qq;
                     * 2:qq空间;
                     * 3:小程序;
                     * 4:朋友圈;
                     */
                    int type = theJsonParam.optInt("ShareType");
                    // The share type codes are listed above. Title, summary, URL, icon URL and
                    // stock fields come from the request, and the mini-program ID, URL and path
                    // come from config.
                    String mTitle = theJsonParam.optString("Title");
                    String mSummary = theJsonParam.optString("Summary");
                    String mUrl = theJsonParam.optString("Url");
                    int mbGGShareType = theJsonParam.optInt("GGShareType");
                    String mImageUrl = theJsonParam.optString("ImageUrl"); /*分享图标*/
                    String mMiniID = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIID","");//原始id
                    String mMiniUrl = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIWEBURL", "");//低版本
                    String mMiniPath = tdxAppFuncs.getInstance().GetQsCfgStringFrame("MINIPATH", "");//分享路径
                    int strCurStkSetcode = theJsonParam.optInt("CurStkSetcode");//市场
                    String strCurStkCode = theJsonParam.optString("CurStkCode");//代码
                    String strCurStkName = theJsonParam.optString("CurStkName");//名字
                    String mPicPath = "";
                    Bitmap mScreenShotBitmap = null;

                    // GGShareType 1 takes a screenshot and saves it under a temp path named with
                    // the current milliseconds; mContext must be an activity for the capture.
                    if (mbGGShareType == 1) { /*直接截图类型*/
                        mPicPath = tdxAppFuncs.getInstance().GetSdcardTmpPath() + System.currentTimeMillis() + "tdx.png";
                        mScreenShotBitmap = TdxScreenShot.takeScreenShot((Activity) mContext);
                        TdxScreenShot.savePic(mScreenShotBitmap, mPicPath);
                    }
                    /*开始分享*/
                    switch (type) {
                        // QQ with GGShareType 1 sends the local screenshot (req_type 5). Otherwise
                        // it sends a link (req_type 1) with an icon only when "ImageUrl" starts
                        // with "http".
                        case 1://QQ分享
                            Bundle QQbundle = new Bundle();
                            if (mbGGShareType == 1){  /*直接图片分享*/
                                QQbundle.putString("imageLocalUrl", mPicPath);
                                QQbundle.putInt("req_type", 5);
                            }else {
                                QQbundle.putInt("req_type", 1);
                                if (mImageUrl.startsWith("http"))
                                    QQbundle.putString("imageUrl", mImageUrl);
                                QQbundle.putString("title", mTitle);
                                QQbundle.putString("targetUrl", mUrl);
                                QQbundle.putString("summary", mSummary);
                            }
                            // The listener reports the outcome and deletes the screenshot file
                            // whatever the result.
                            mTencent.shareToQQ(tdxAppFuncs.getInstance().getMainActivity(), QQbundle,
                                    new QQFrameworkListener(l, tdxPageID, tdxFuncName, tdxCallBack, mPicPath));
                            break;
                        case 2://QQ空间分享
                            Bundle QQZbundle = new Bundle();
                            if (mbGGShareType == 0) {
                                QQZbundle.putString("imageLocalUrl", mPicPath);
                                QQZbundle.putInt("req_type", 5);
                                QQZbundle.putInt("cflag", 1);
                            } else {
                                QQZbundle.putInt("req_type", 1);
                                QQZbundle.putString("title", mTitle);/*分享标题*/
                                if (mImageUrl.startsWith("http"))
                                    QQZbundle.putString("imageUrl", mImageUrl); /*分享图片*/
                                QQZbundle.putString("summary", mSummary);
                                QQZbundle.putString("targetUrl", mUrl);
                                QQZbundle.putInt("cflag", 1); //分享的打开方式
                            }
                            break;
                        // Without full mini-program config, or for a market code other than 0 or
                        // 1, the mini-program share falls back to shareToWX with type 3, which
                        // sends to a chat.
                        case 3://微信小程序
                            if (mMiniPath.isEmpty() || mMiniUrl.isEmpty() || mMiniID.isEmpty() ||(strCurStkSetcode != 1 && strCurStkSetcode != 0)){
                                /*未配置小程序或者市场代码不支持,按普通微信分享*/
                                shareToWX(type, mbGGShareType, mScreenShotBitmap, mUrl, mTitle, mSummary, mPicPath, wxApi);
                                break;
                            }
                            mPicPath = tdxAppFuncs.getInstance().GetSdcardTmpPath() + System.currentTimeMillis() + "tdx.png";
                            mScreenShotBitmap = TdxScreenShot.takeScreenShot((Activity) mContext);
                            TdxScreenShot.savePic(mScreenShotBitmap, mPicPath);
                            // The configured path is split at "?". The page part comes first, then
                            // the stock code, the exchange and the remaining query; "pages/a?x=1"
                            // with market 1 and code "123456" becomes
                            // "pages/a?stockcode=123456&exchange=sh&x=1".
                            String[] split = mMiniPath.split("\\?");
                            String s1 = split[0];
                            String s11 = split[1];
                            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                            miniProgram.webpageUrl = mMiniUrl; // 兼容低版本的网页链接
                            miniProgram.userName = mMiniID; // 小程序原始id
                            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                            if (strCurStkSetcode == 1){/*上证*/
                                miniProgram.path = s1 + "?stockcode=" + strCurStkCode + "&exchange=sh&" + s11; // 带参数路径
                            }else {
                                miniProgram.path = s1 + "?stockcode=" + strCurStkCode + "&exchange=sz&" + s11;     // 带参数路径
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            WXMediaMessage msg = new WXMediaMessage(miniProgram);
                            // The title is the stock name followed by its code, and the
                            // description is the request summary.
                            msg.title =  strCurStkName + strCurStkCode;     // 小程序消息title
                            msg.description = mSummary;               // 小程序消息desc
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            //这里可以截个图
                            int nH = mScreenShotBitmap.getHeight();
                            // Crops the top-left square whose side is the shorter edge, so
                            // 1080x2340 becomes 1080x1080, then scales it to a 300x300 thumbnail.
                            int nW = mScreenShotBitmap.getWidth();
                            mScreenShotBitmap = Bitmap.createBitmap(mScreenShotBitmap, 0, 0, Math.min(nW, nH), Math.min(nW, nH), null, false);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(mScreenShotBitmap, 300, 300, true);
                            if (thumbBmp != null){
                                msg.setThumbImage(thumbBmp); // 设置缩略图
                            }
                            req.transaction = "webpage" + System.currentTimeMillis();
                            req.message = msg;
                            // The send result is only logged; the support check below runs after
                            // the request has already gone out.
                            boolean rc = wxApi.sendReq(req);
                            tdxLogOut.e("sendReq",""+rc);
                            // The screenshot bitmap and its temp file are released once the
                            // request is built and sent.
                            if (mScreenShotBitmap!=null && !mScreenShotBitmap.isRecycled())
                                mScreenShotBitmap.recycle();
                            delScreenShot(mPicPath);
                            if(!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 553713665){
                                tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
                                if (l != null){
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,
                                            "您还没安装微信或者版本太低不支持分享",""); }
                                return "#NoProcess#";
                            }
                            break;
                        case 4://朋友圈
                            // The timeline share uses the same helper, with the app icon as its
                            // thumbnail.
                            shareToWX(type, mbGGShareType, mScreenShotBitmap, mUrl, mTitle, mSummary, mPicPath, wxApi);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Client setup failed, so l gets -1 and the call returns "#NoProcess#".
                if (l != null) {
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "分享初始化失败", "");
                }
                return "#NoProcess#";
            }
        }
        else if (tdxFuncName.equals("tdxScreenshotSet")){ /*截图设置*/
            // opflag -1 or a missing value reports "参数错误" but still continues. Any value above 0
            // is sent as 1, and other values are passed through unchanged to the current view.
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                int nOpFlag = theJsonParam.optInt("opflag",-1);
                if (nOpFlag == -1 && l!=null){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,
                            "参数错误","");
                }
                UIViewBase theCurView =  tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                if (theCurView!=null) {
                    if (nOpFlag > 0) {
                        nOpFlag = 1;
                    }
                    theCurView.SendNotify(HandleMessage.TDXMSG_SetActivitySECURE, nOpFlag, 0L, 0L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (tdxFuncName.equalsIgnoreCase("tdxCheckPermission")){//标识是否有权限{"permission",""}

            try {
                // Storage uses the dedicated storage check; any other permission is checked by
                // name with "permissionName" as its display text. Grant reports 0 and denial
                // reports 1.
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szPermission = theJsonParam.optString("permission");
                String szPermissionName = theJsonParam.optString("permissionName");
                if (TextUtils.isEmpty(szPermission))
                {
                    if(l != null)
                    {
                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,
                                "权限名称不能为空","");
                    }
                    return "#ProcessED#";
                }
                tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(szPermission)){
                    mtdxPerMissionFunction.CheckStoragePermission(new tdxPermissionListener()
                    {
                        @Override
                        public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                            if (bApplyResult)
                            {
                                if (l!=null){
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"用户通过权限","");
                                }
                            } else {
                                if (l!=null){
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,1,"用户拒绝权限","");
                                }
                            }
                        }
                    });
                } else {
                    mtdxPerMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener()
                    {
                        @Override
                        public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                            if (bApplyResult)
                            {
                                if (l!=null){
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"用户通过权限","");
                                }
                            } else {
                                if (l!=null){
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,1,"用户拒绝权限","");
                                }
                            }
                        }
                    },szPermissionName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "#ProcessED#";
        } else if (tdxFuncName.equalsIgnoreCase("tdxLogSet")) {/*日志接口模块 {"LogSetFlag":0或者1)*/
            // Storage permission is required first. After it is granted, "LogSetFlag" 0 sets level
            // 0 and 1 sets level 4, both saved to syscfg.json and applied at runtime; other values
            // change nothing but still report "设置完成".
            final String thefinalParam = tdxFuncParam;
            tdxPerMissionFunction mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
            mtdxPerMissionFunction.CheckStoragePermission(new tdxPermissionListener()
            {
                @Override
                public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                    if (!bApplyResult)
                    {
                        String szTips = "该功能必须使用外部存储权限来保存数据，您已拒绝授权将无法享受此功能";
                        tdxAppFuncs.getInstance().GetRootView()
                                .tdxMessageBox(szTips);
                        if (l!=null){
                            l.onCallBackListener(tdxPageID,
                                    tdxFuncName,tdxCallBack,-1,"用户拒绝权限",null);
                        }
                    }else{
                        try {
                            int logSetFlag = tdxTransfersDataTypeUtil.GetParseInt
                                    (new JSONObject(thefinalParam).optString("LogSetFlag"));
                            if (logSetFlag == 0){//关闭日志
                                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0"
                                        ,"Public","LogLevel",0);
                                tdxAppFuncs.getInstance().setTdxLogLevel(0);
                            }else if (logSetFlag == 1){//打开日志 等级4
                                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0",
                                        "Public","LogLevel",4);
                                tdxAppFuncs.getInstance().setTdxLogLevel(4);
                            }
                            if (l!=null){
                                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"设置完成",null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (l!=null){
                                l.onCallBackListener(tdxPageID,
                                        tdxFuncName,tdxCallBack,-2,"解析参数异常",null);
                            }
                        }
                    }
                }
            });
            return "#ProcessED#";
        } else if (tdxFuncName.equalsIgnoreCase("tdxLogGet")) {//获取日志信息
            // Returns the saved level as {"LogLevel": value} from syscfg.json.
            String szLogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0",
                    "Public","LogLevel");
            JSONObject object = new JSONObject();
            try {
                object.put("LogLevel",szLogLevel);
                if (l!=null){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,object.toString(),null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (l!=null){
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"权限检测失败",null);
                }
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("SetStatusBarFontColor")) { //SetStatusBarFontColor设置状态栏文字颜色
            // Needs API 23 or higher. It switches between exactly two flag sets, adding or
            // removing LIGHT_STATUS_BAR, which turns the status bar icons dark; any other
            // combination of flags is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (tdxAppFuncs.getInstance().getWindow().getDecorView().getSystemUiVisibility()
                        == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                    tdxAppFuncs.getInstance().getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (tdxAppFuncs.getInstance().getWindow().getDecorView().getSystemUiVisibility()
                        == (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)) {
                    tdxAppFuncs.getInstance().getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
            return "#ProcessED#";
        }
        // No branch matched, or a handled branch ended without its own return.
        return "#NoProcess#";
    }
    ///添加其他需要外部获取信息的接口,比如当前模块有的任务数据
    public Object QueryModuleInterface()
    {
        // Returns the same helper that tdxModuleInit creates, building it first if this is called
        // earlier.
        if(mFrameworkIn == null){
            mFrameworkIn = new tdxUIFrameworkIn();
        }
        return mFrameworkIn;
    }

    //打开交易相关功能,未登录时先进行交易登录
    protected void DoOpenJyFunc(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID)
    {
        // Opens a trade function named by "OpenID". "OpenParam" must be JSON text; when it is
        // missing, parsing "" throws and nothing opens. "HostType" defaults to -1.
        Bundle data = new Bundle();
        data.putBoolean("fromwebv2",true);
        if((tdxFuncParam==null)||(tdxFuncParam.isEmpty()))
            return;
        try {
            JSONObject jsObj = new JSONObject(tdxFuncParam);
            String theModuleId = jsObj.optString("OpenID");
            if ((theModuleId == null) || (theModuleId.isEmpty()))
                return;
            String theOpenParam = jsObj.optString("OpenParam");
            JSONObject theJsonParam = new JSONObject(theOpenParam);
            int nHostType = theJsonParam.optInt("HostType",-1);
            // A locked trade shows the lock screen and stops; the function is not opened after
            // unlocking.
            if (tdxProcessJy.getInstance().IsTradeLock())
            {
                JyFuncManage jyFuncManage = new JyFuncManage(mContext);
                jyFuncManage.ProcessJyActionEx("TM_LOCKJY", null, null);
                return;
            }
            // When not logged in for this host type, login starts with "yhxxdlfs" set to the host
            // type, or 0 for -1, and the requested function is not opened afterwards.
            boolean bLogin = tdxAppFuncs.getInstance().IsJyLogin(nHostType);
            if (!bLogin) {
                data = new Bundle();
                if (nHostType != -1)
                    data.putInt("yhxxdlfs", nHostType);
                else
                    data.putInt("yhxxdlfs", 0);

                JyFuncManage jyManage = new JyFuncManage(mContext);
                jyManage.ProcessJyActionEx("TM_LOGINJY", data, null);
                return;
            }

            //设置经纪人数据
            if (theModuleId.equalsIgnoreCase("tdxJycc")) {
                //设置经纪人数据,类型需要分别处理
                tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "" + nHostType,
                        this);
                // Only "tdxJycc" is handled. Host type 1 uses "HQGGCC_XY" and any other uses
                // "HQGGCC_PT", both defaulting to the same page.
                String webPageUrl;
                if(nHostType == 1) { //信用交易操作
                    webPageUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ("HQGGCC_XY", "jyhtml/works/stock/ggcc.html");
                }else {
					webPageUrl = tdxAppFuncs.getInstance().GetQsCfgStringHQ
                            ("HQGGCC_PT", "jyhtml/works/stock/ggcc.html");
                }
                tdxAppFuncs.getInstance().SetWebPage(webPageUrl);
                data = new Bundle();
                data.putString("name", "持仓查询");
                data.putString("webpage", webPageUrl);
                //切换到持仓查询页面
                Message msg = new Message();
                // Asks the app handler to open the trade web view with the chosen page named
                // "持仓查询".
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
                msg.arg2 = 2;
                msg.setData(data);
                tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the framework singletons from mContext, restores the saved skin, and picks the pad
     * or phone layout; the context parameter is used only for the error dialog. bCopyFinishFlag
     * adds data loading and local user settings.
     */
    private void InitTdxFrameWork(Context context,boolean bCopyFinishFlag){
        tdxXtSetting.InitInstance(mContext);
        tdxFrameCfgV3.InitInstance(mContext);
        tdxFrameCfgV3.getInstance().LoadUIConfig();
        tdxProcessHqgg.InitInstance(mContext);
        tdxProcessHq.InitInstance(mContext);
        if (bCopyFinishFlag){
            // These loads run only after "CopyFileFinish", since they need the copied data files.
            tdxProcessHq.getInstance().__initData();
            tdxProcessHq.getInstance().LoadCfgInfo();
            tdxProcessHq.getInstance().GetTdxZsBarCfg().LoadTdxZsToolbarCfg();
            tdxProcessHq.getInstance().GetTdxZljkSetCfg().LoadTdxZljkSetCfg();
        }

        tdxFWRootView.InitInstance(mContext);
        tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
        // Restores the skin saved by "SetSDKSkin"; if no valid skin results, setup stops with an
        // error dialog.
        String strCurSkin = theSharedReference.getStringValue("curskin");
        tdxFrameCfgV3.getInstance().GetTdxSkinMan().SetCurSkinInfo(strCurSkin);
        // Without a skin, the configuration is treated as damaged: a message listener is
        // registered, the error dialog is shown and TdxPad.bj under the user path is deleted.
        if(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo() == null){
            tdxAppFuncs.getInstance().AddMsgProcessListener(new tdxMsgProcess(mContext));
            Dialog alertDialog = new AlertDialog.Builder(context).
                    setTitle("错误提示").
                    setMessage("配置文件损坏，请重新安装APP！").
                    create();
            alertDialog.show();
            String strTdxBjFile = tdxAppFuncs.getInstance().GetTdxAndroidCore().GetUserPath()+"/TdxPad.bj";
            tdxStaticFuns.DeleteFile(strTdxBjFile);
        }
        else
        {
            // Tells the native root the active skin flag before picture resources are loaded.
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16898,
                    tdxAppFuncs.getInstance().GetSkinFlag());
            tdxAppFuncs.getInstance().GetTdxAndroidCore().LoadSdcardResPicInfo();
            // The layout manager depends on the pad style and receives the app handler so it can
            // post UI messages.
            if (tdxAppFuncs.getInstance().IsPadStyle()) {
                tdxAppFuncs.getInstance().SetUILayoutManage(new UIPadLayoutManage(mContext));
            }
            else {
                tdxAppFuncs.getInstance().SetUILayoutManage(new UIPhoneLayoutManage(mContext));
            }
            tdxAppFuncs.getInstance().GetUILayoutManage().SetHandler(tdxAppFuncs.getInstance().GetHandler());
            if (bCopyFinishFlag) {  //文件拷贝完成后加载本地用户设置
                // Local user settings are applied only after the copy has finished.
                LocalUserSet();
            }
        }
    }

    /**
     * Reads three GphoneCfg values from syscfg.json, and any number above 0 turns the option on.
     * One parse failure stops the rest: a bad "UseFt" sets none of them, while a bad "UseZLDH"
     * still sets the first one.
     */
    public void LocalUserSet(){
        String strUseFt = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","GphoneCfg","UseFt");
        String strZldhColor =  tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","GphoneCfg","UseZLDH");
        String strUseDomainCol2 = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","GphoneCfg","UseDomainCol2");

        /**开启繁体模式*/
        try{
            int nUseFt = Integer.parseInt(strUseFt);
            if(nUseFt > 0)
                tdxAppFuncs.getInstance().SetFtVersion(true);
            else
                tdxAppFuncs.getInstance().SetFtVersion(false);
            /**自动配色 1:自动获取涨红跌绿  0:固有颜色*/
            int nZldhColor = Integer.parseInt(strZldhColor);
            if(nZldhColor > 0)
                tdxAppFuncs.getInstance().SetZLDHVersion(true);
            else
                tdxAppFuncs.getInstance().SetZLDHVersion(false);
            /**域名设置*/
            int nUseDomainCol2 = Integer.parseInt(strUseDomainCol2);
            if(nUseDomainCol2 > 0)
                tdxAppFuncs.getInstance().SetUseDomainCol2(true);
            else
                tdxAppFuncs.getInstance().SetUseDomainCol2(false);
        }catch (Exception ex)
        {
            //格式错误....
        }
    }

    /**
     * Turns QQ share outcomes into web callbacks, 0 for success, -1 for cancel and -2 for error,
     * and deletes the screenshot file in each case.
     */
    private class QQFrameworkListener implements IUiListener
    {
        private tdxModeuleWebCallListener mtdxModeuleWebCallListener = null;
        /**
         * Holds the page, function and callback names of the call that started the share, plus the
         * screenshot path to delete.
         */
        private String mtdxPageID = "", mtdxFuncName = "", mtdxCallBack = "", mszPicPath = "";
        public QQFrameworkListener(tdxModeuleWebCallListener l, String tdxPageID,
                                   String tdxFuncName, String tdxCallBack,String szPicPath) {
            mtdxModeuleWebCallListener = l;
            mtdxPageID = tdxPageID;
            mtdxFuncName = tdxFuncName;
            mtdxCallBack = tdxCallBack;
            mszPicPath = szPicPath;
        }

        @Override
        public void onCancel() {
            // Cancel shows a toast, removes the screenshot and reports -1.
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            delScreenShot(mszPicPath);
            if(mtdxModeuleWebCallListener != null){
                mtdxModeuleWebCallListener.onCallBackListener(mtdxPageID,mtdxFuncName,mtdxCallBack,-1,"分享取消","");
            }
        }

        @Override
        public void onComplete(Object arg0) {
            // Success shows a toast, removes the screenshot and reports 0.
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            delScreenShot(mszPicPath);
            if(mtdxModeuleWebCallListener != null){
                mtdxModeuleWebCallListener.onCallBackListener(mtdxPageID,mtdxFuncName,mtdxCallBack,0,"分享成功","");
            }
        }

        @Override
        public void onError(UiError arg0) {
            // Errors show the SDK message in a toast and report -2 with a fixed text.
            Toast.makeText(mContext, "分享失败" + arg0.errorMessage, Toast.LENGTH_SHORT).show();
            delScreenShot(mszPicPath);
            if(mtdxModeuleWebCallListener != null){
                mtdxModeuleWebCallListener.onCallBackListener(mtdxPageID,mtdxFuncName,mtdxCallBack,-2,"分享失败","");
            }
        }

        public void onWarning(int i) {
        }

    }

    /**
     * Pending WeChat request saved until "KEY_WXSTATE" brings back the matching state; it keeps
     * everything needed to call the page back.
     */
    public class WxTest{
        String tdxFuncParam;
        String tdxPageID;
        String tdxCallBack;
        String tdxFuncName;
        tdxModeuleWebCallListener l;
    }

    /**
     * 图片base64
     * @param path
     * @return
     */
    private int encodeBitmap(String path) {
        // Encodes the image at path as Base64 PNG, caches it under that path and returns its
        // length. PNG is lossless, so the quality 50 is ignored.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
        // DEFAULT flags insert line breaks into the Base64 text; they count toward the returned
        // length and appear in the slices tdxGetPicBase64 serves.
        byte[] encode = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
        String encodeString = new String(encode);
        if (encodeBitmapMap == null){
            encodeBitmapMap = new HashMap<>();
        }
        encodeBitmapMap.put(path,encodeString);
        return encodeString.length();
    }

    /**
     * 分享到微信好友/朋友圈
     */
    private void shareToWX(int type,int ggShareType, Bitmap mScreenShotBitmap,String mUrl,String mTitle,
                           String mSummary,String mPicPath,IWXAPI wxApi) {
        //图标
        BitmapDrawable bd = (BitmapDrawable) tdxAppFuncs.getInstance().GetResDrawable("icon");
        // The app icon is used as the thumbnail, but only for timeline shares.
        Bitmap bitmap = bd.getBitmap();
        WXMediaMessage msg = new WXMediaMessage();

        // ggShareType 1 shares the screenshot bitmap; otherwise a link card is built with URL,
        // title and summary.
        if (ggShareType == 1) /*直接图片分享*/
            msg.mediaObject = new WXImageObject(mScreenShotBitmap);
        else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            msg.mediaObject = webpage;
            msg.title = mTitle;
            msg.description = mSummary;
        }

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current milliseconds serve as the request's transaction ID.
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        // Type 4 goes to the timeline and type 3 to a chat; other types leave the scene unset.
        if (type == 4) {//朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
            if (bitmap != null){
                msg.setThumbImage(bitmap);//设置缩略图
            }
        } else if (type == 3){
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信
        }
        req.message = msg;
        // Sends only when the app is installed and its supported API level is at least the given
        // value, then frees the screenshot and deletes its file; otherwise only a toast is shown.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 553713665){
            wxApi.sendReq(req);
            //删除图片
            if (mScreenShotBitmap!=null && !mScreenShotBitmap.isRecycled())
                mScreenShotBitmap.recycle();
            delScreenShot(mPicPath);
        }else{
            tdxAppFuncs.getInstance().ToastTs("您还没安装微信或者版本太低不支持分享");
        }
    }

    //删除截屏
    private void delScreenShot(String picPath) {
        // Empty paths and missing files are ignored, and the delete result is not checked.
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(picPath);
            if (file.exists())
                file.delete();
        }
    }
}
