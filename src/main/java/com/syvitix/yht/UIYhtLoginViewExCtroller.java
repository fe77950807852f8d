/*
 * Drives account login for a messaging service: password, token and SMS-code login requests go out
 * through the shared MsgServiceManager, and one registered result listener turns the reply into
 * stored account info, saved preferences and LOGIN_* callbacks to the UI. Replies to other
 * requests (third-party app id lookups, account binding, avatar download, SMS send) come back
 * through OnRecTqlData and are routed by their send-mark string. The mbLock flag keeps a second
 * login from starting until a result or a send failure clears it. A Timer counting mCount down
 * from MAX_TIME paces SMS-code requests and reports each second to a caller-supplied Handler.
 * After a successful login, BindSfzh may send a third-party account binding request, in which case
 * LOGIN_OK is reported from ResolverBind instead of the listener.
 */
package com.syvitix.yht;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidNew.wxapi.QQAuthActivity;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.AndroidNew.wxapi.WXEntryActivity;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxConvertEmojiWithStr;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constant strings below are send marks passed with each request and matched in OnRecTqlData
 * to route the reply to its handler.
 */
public class UIYhtLoginViewExCtroller extends tdxTxInterface {
    public static final String SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT ="SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT";
    public static final String SM_THDLOGINLOGINSMGRTX="SM_THDLOGINLOGINSMGRTX";
    public static final String SM_THDLOGINLOGINDEFAULTGRTX="SM_THDLOGINLOGINDEFAULTGRTX";
    public static final String SM_THDLOGINLOGINREDIRECTJSON_WX = "SM_THDLOGINLOGINREDIRECTJSON_WX";
    public static final String SM_THDLOGINLOGINREDIRECTJSON_XLWB = "SM_THDLOGINLOGINREDIRECTJSON_XLWB";
    public static final String SM_THDLOGINLOGINREDIRECTJSON_QQ = "SM_THDLOGINLOGINREDIRECTJSON_QQ";
    public static final String SM_UIYHTLOGINVIEW_SENDYZM = "SM_UIYHTLOGINVIEW_SENDYZM";
    /**
     * True from the moment a login request is about to be sent until the login result listener
     * runs or the send returns a negative code; while true, the password, token and SMS-code login
     * methods only show a "logging in" toast.
     */
    private boolean mbLock = false;
    public static final int LOGIN_ING  = 1;
    public static final int LOGIN_BACK = 2;
    public static final int LOGIN_OK   = 3;
    public static final int LOGIN_FAIL = 4;
    /**
     * The callback types sent through it here are LOGIN_ING when a password or SMS login is sent,
     * LOGIN_BACK whenever an attempt ends (result or send failure), and LOGIN_OK after a
     * successful login once any binding step is done.
     */
    private MsgCallBackListener mCallBackListener = null;
    /**
     * Last account and password given to a login call; the result listener reads them to build the
     * stored account info, and LoginByYzm reuses the mszYhtZh set earlier by YzmOnClick.
     */
    private String mszYhtMm = "";
    private String mszYhtZh = "";
    private String mszYhtYzm = "";
    private Context mContext = null;
    private IWXAPI mWxApi = null;
    private String mSzAppid_WX;
    private Handler mHandler = null;
    private Timer mTimer = null;
    public int MAX_TIME = 0; // 最长等待时间（秒）
    /**
     * mCount equal to MAX_TIME means no SMS countdown is running; any other value blocks
     * YzmOnClick until TimerCancel resets it.
     */
    private int mCount  = 0; // 时间计数器
    public final int HANDLER_TIMER  = 1; // 倒计时
    public final int HANDLER_OVER   = 2; // 超时
    private tdxAndroidCore mtdxAndroidCore = null;
    private OnTimerCancelListener mOnTimerCancelListener;
    //分辨不同登录方式，（快速开户的登录和普通登录的不同使用不同的登录后续接口）
    private boolean mQuFenLoginType = false;

    /**
     * Notified by TimerCancel after the countdown has been stopped and mCount reset.
     */
    public  interface           OnTimerCancelListener
    {
        void timerCancel();
    }
    /**
     * strCallbackText is an empty string in every call this class makes.
     */
    public  interface           MsgCallBackListener {
        void CallBack(int nCallbackType, String strCallbackText);
    }
    private  LoginTypeListener mLoginTypeListener;
    public  interface           LoginTypeListener {
        public int LoginType();
    }
    // 构造函数
    public UIYhtLoginViewExCtroller(Context pContext) {
        // Reads the WeChat app id and the SMS wait time from configuration and creates the WeChat
        // API object up front. A configured wait of 0 or less falls back to 120 seconds, and
        // mCount starts at MAX_TIME so the first YzmOnClick is allowed.
        mContext = pContext;
        mtdxAndroidCore = tdxAppFuncs.getInstance().GetTdxAndroidCore();
        mHandler = tdxAppFuncs.getInstance().GetHandler();
        mSzAppid_WX = tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDWX", "WX_APP_ID_PLACEHOLDER");
        mWxApi = WXAPIFactory.createWXAPI(mContext,mSzAppid_WX, true);
        MAX_TIME = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZCSJ", 120); // 等待时间
        if (MAX_TIME < 1) {
            MAX_TIME = 120; // 默认为120
		}
        mCount = MAX_TIME;
    }

    /**
     * Returns a request id from the service manager for this object, or -1 when the manager does
     * not exist yet; each outgoing request here, and the auth state in WxLogin(), takes a fresh
     * id.
     */
    public int GenServiceSendID() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null) {
            return -1;
        }
        return tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this);
    }

    // 获取三方登录 APPID
    public void GetAppID(String szSendMark,String szFlat) {
        // Asks the server for the third-party login configuration of one platform; szSendMark tags
        // the request so OnRecTqlData hands the reply to ResolverAppId. Does nothing when the
        // service manager or its sender is not ready.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return;
        }
        try {
            tdxAppFuncs.getInstance().GetMsgServiceManager().ThdLoginLoginRedirectJSON(szSendMark,szFlat,GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Entry point for every server reply: a nonzero nErrFlag shows a generic error toast and stops
     * before routing, otherwise the reply is dispatched by szSendMark. Replies share one layout, a
     * JSON array whose element 0 is a header array [errNo, errInfo] and whose element 3 holds the
     * content array.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        if (nErrFlag != 0) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
        } else if (szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_QQ)
                || szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_WX)
                || szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_XLWB)) {
            ResolverAppId(szSendMark, szResult);
        } else if (szSendMark.equals(SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT)){
            ResolverBind(szResult);
        }else if (szSendMark.equals(SM_THDLOGINLOGINSMGRTX)){
            // 解析头像的base64数据并保存到本地
            try {
                // Element 3 is itself a JSON array string whose first entry is the base64 avatar;
                // it is saved as <TdxId>.jpg, the same name the login listener checks before
                // requesting the avatar, so once stored no further download is asked for that
                // account.
                JSONArray jsArray = new JSONArray(szResult);
                JSONArray theJsImageInfo = new JSONArray(jsArray.getString(3));
                String szImageInfo = theJsImageInfo.getString(0);
                if (szImageInfo.length() > 0 && tdxAppFuncs.getInstance().GetMsgServiceManager() != null)
                    saveBitmap(StringToBitmap(szImageInfo), tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (szSendMark.equals(SM_THDLOGINLOGINDEFAULTGRTX)){
        }else if (szSendMark.equals(SM_UIYHTLOGINVIEW_SENDYZM)){
            if(nErrFlag!=0) {
                TimerCancel();
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误。"));
            }
            else {
                ResolverSendYzm(szResult);
            }
        }
    }
    /**
     * Decodes the base64 text with default flags into bytes and lets BitmapFactory build the
     * image; BitmapFactory returns null for bytes it cannot decode.
     */
    private Bitmap StringToBitmap(String szBaseStr) {
        byte[] nBytes = Base64.decode(szBaseStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(nBytes, 0, nBytes.length);
    }
    /**
     * Writes the image as JPEG at quality 100 into the yhtimage folder under GetNewImFile(),
     * creating the folder first. An existing file with the same name is left untouched, so the
     * first avatar saved for an id is kept.
     */
    private void saveBitmap(Bitmap bm, String fileName) throws IOException {
        String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile() +"yhtimage/";
        File dirFile = new File(szUserImagePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(szUserImagePath + fileName);
        if (!myCaptureFile.exists()) {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        }
    }
    /**
     * Handles the binding reply to BindSfzh. A header errNo other than 0, including the -1 default
     * when the header lacks it, shows a toast and withholds LOGIN_OK; a header of [0,""] reports
     * LOGIN_OK. A reply that fails to parse throws JSONException, which is caught and also ends in
     * LOGIN_OK.
     */
    public void ResolverBind(String szResult){
        try
        {
            JSONArray theJsonArraySub = new JSONArray(szResult);
            String szHeadInfo = theJsonArraySub.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);
            String szErrInfo = jsHeadInfo.optString(1, "");

            if (nErrNo != 0) {
                tdxAppFuncs.getInstance().ToastTs("登陆成功,但绑定三方账号失败.");
                return;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        CallBack(LOGIN_OK, "");
    }
    /**
     * A nonzero errNo shows the server's message as a toast; otherwise the first entry of the
     * content array at element 3 is read as the app id and the send mark is compared to pick the
     * platform.
     */
    public void ResolverAppId(String szSendMark,String szResult){
        try
        {
            JSONArray theJsonArraySub = new JSONArray(szResult);
            String szHeadInfo = theJsonArraySub.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);
            String szErrInfo = jsHeadInfo.optString(1, "");
            if (nErrNo != 0) {
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            } else {
                String szContent = theJsonArraySub.optString(3, "");
                JSONArray jsContent = new JSONArray(szContent);
                String szAppId = jsContent.optString(0,"");
                if(szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_QQ)){//QQ APPID
                }else if(szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_XLWB)){//Weibo APPID
                }else if(szSendMark.equals(SM_THDLOGINLOGINREDIRECTJSON_WX)){//wx APPID
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Handles the SMS send reply. On a nonzero errNo TimerCancel stops the countdown and resets
     * mCount, so a new code can be requested at once, and the server message is shown; on success
     * only a "sent" toast appears and the countdown keeps running.
     */
    public void ResolverSendYzm(String szResult){
        try
        {
            JSONArray theJsonArraySub = new JSONArray(szResult);
            String szHeadInfo = theJsonArraySub.optString(0, "");
            JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
            int nErrNo = jsHeadInfo.optInt(0, -1);
            String szErrInfo = jsHeadInfo.optString(1, "");

            if (nErrNo != 0) {
                TimerCancel();
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                return;
            } else {
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("短信已发送，请注意查收！"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    // 函数名：CreateWxInstance
    // 功能描述：创建微信登录接口对象
    // 参数：szAppId 微信 APPID
    // 返回值：空
    public void CreateWxInstance(String szAppId){
        // Creates the API object only when none exists, so a later call with another app id has no
        // effect while one is in place. The cast requires mContext to be an Activity.
        if (mWxApi==null ) {
            mWxApi = WXAPIFactory.createWXAPI((Activity) mContext, szAppId, true);
        }
    }
    // 函数名：WxLogin
    // 功能描述：微信登录按钮单击动作
    // 参数：空
    // 返回值：空
    public void WxLogin(){
        // With an API object, checks that the app is installed and that its supported API level is
        // at least the SDK's Build.SDK_INT before sending an auth request with scope
        // snsapi_userinfo and a new request id as state. Without one, the app id is requested from
        // the server instead.
        if (mWxApi != null) {
            // 判断是否安装了微信
            if (!mWxApi.isWXAppInstalled()) {
                tdxAppFuncs.getInstance().ToastTs("请先安装微信应用");
            }
            // 如果支持微信登录，则发送关于获取Access Token的请求
            else if (mWxApi.getWXAppSupportAPI() >= Build.SDK_INT) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = ""+GenServiceSendID();
                mWxApi.sendReq(req);
            } else {
                tdxAppFuncs.getInstance().ToastTs("请先登录微信应用");
            }
        }
        else{
            GetAppID(SM_THDLOGINLOGINREDIRECTJSON_WX,"wx");
        }
    }
    /**
     * Same flow as WxLogin(), but the auth state is the caller's strState instead of a new request
     * id.
     */
    public void WxLogin(String strState){
        if (mWxApi != null) {
            // 判断是否安装了微信
            if (!mWxApi.isWXAppInstalled()) {
                tdxAppFuncs.getInstance().ToastTs("请先安装微信应用");
            }
            // 如果支持微信登录，则发送关于获取Access Token的请求
            else if (mWxApi.getWXAppSupportAPI() >= Build.SDK_INT) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = strState;
                mWxApi.sendReq(req);
            } else {
                tdxAppFuncs.getInstance().ToastTs("请先登录微信应用");
            }
        }
        else{
            GetAppID(SM_THDLOGINLOGINREDIRECTJSON_WX,"wx");
        }
    }
    // 函数名：OnLoginClick
    // 功能描述：登录按钮单击动作
    // 参数：szYhtZh 账号，szYhtMm 密码
    // 返回值：空
    public void OnLoginClick(String szYhtZh,String szYhtMm) {
        // Null input returns silently; an empty account, an empty password, a login in progress,
        // or a service manager that is not ready each stop with a toast, checked in that order.
        if (szYhtZh == null || szYhtMm == null) {
            return;
        }
        mszYhtZh = szYhtZh;
        mszYhtMm = szYhtMm;
        if (mszYhtZh.length()==0) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入账号！"));
        }
        else if (mszYhtMm.length()==0) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入密码！"));
        }
        else if (mbLock) {// 判断是否正在登录中
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("正在登录..."));
        }
        else if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {// 判断请求服务器是否初始化完成
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("服务器初始化，请稍后再试。"));
        }
        else {
            // The listener is registered before the send so it is in place when the result comes
            // back.
            SetLoginReusltListener();
            mbLock = true;
            CallBack(LOGIN_ING, "");
            try {
                JSONObject theJson = new JSONObject();
                // The machine info is built from the account and password and sent as JSON under
                // MobileMachineInfo. A negative return code means the request was not sent, so the
                // lock is released and LOGIN_BACK reported here, as the listener is the only other
                // place that clears it.
                theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(szYhtZh, mszYhtMm));
                int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZx(mszYhtZh, mszYhtMm, theJson.toString(), mtdxAndroidCore.getDevId());
                if (rc < 0) {
                    mbLock = false;
                    CallBack(LOGIN_BACK, "");
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("登陆请求发送失败。"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Logs in with a saved token instead of a password. Unlike OnLoginClick it sends no LOGIN_ING,
     * keeps the previous mszYhtZh when strZh is null, and passes an empty account to the service
     * manager alongside the token.
     */
    public void LoginMsgZxByToken(String strZh, String szToken) {
        if (mbLock) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("正在登录..."));
        }
        else if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {// 判断请求服务器是否初始化完成
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("服务器初始化，请稍后再试。"));
        }
        else {
            SetLoginReusltListener();
            mbLock = true;
            try {
            	if (strZh != null) {
            		mszYhtZh = strZh;
				}
                JSONObject theJson = new JSONObject();
                theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(mszYhtZh, szToken));
                int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByToken("", szToken, theJson.toString(), mtdxAndroidCore.getDevId());
                if (rc < 0) {
                    mbLock = false;
                    CallBack(LOGIN_BACK, "");
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("登陆请求发送失败。"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The return value is true on both paths, including when nothing is registered because the
     * service manager or its sender is not ready.
     */
    public boolean SetLoginReusltListener() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return true;
        }
        // A new listener is registered on every login attempt. This single callback clears mbLock
        // and reports LOGIN_BACK whatever the outcome, so apart from a failed send, the login
        // buttons unlock only when a result arrives.
        MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener() {
            @Override
            public void OnLoginReuslt(final int nErrFlag, final String szErrInfo, final int nLoginType, final String szSessionName, final JIXCommon theJIXComm) {
            	mbLock = false;
                CallBack(LOGIN_BACK, "");
                // A nonzero nErrFlag shows szErrInfo; when it is 0, the return number inside
                // theJIXComm decides success, and a nonzero one shows the server's error message.
                if (nErrFlag == 0) {
                	final JIXCommon theJIXCommon = theJIXComm;
                    int nErrNo = theJIXCommon.GetReturnNo();
                    if (nErrNo == 0) {
                        // On success the account info is built from the account and password held
                        // here, filled from reply fields such as TDXID, Token, HavePWD and
                        // RightEx, and stored in the service manager before the avatar check reads
                        // its TdxId.
                        tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
                        MsgServiceManager.YhtZhInfo theYhtZhInfo = tdxAppFuncs.getInstance().GetMsgServiceManager().GenYhtZhInfo(mszYhtZh, mszYhtMm);
                        final String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
                        String szZh = theJIXCommon.GetItemValueFromKey("ZH");
                        String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
                        final String szToken = theJIXCommon.GetItemValueFromKey("Token");
                        final String szOid = theJIXCommon.GetItemValueFromKey("OID");
                        final int nHavePwd = theJIXCommon.GetItemFlagValueFromKey("HavePWD");
                        final String szRightEx = theJIXCommon.GetItemValueFromKey("RightEx");
                        theYhtZhInfo.mszTdxId = szTdxId;
                        theYhtZhInfo.mszToken= szToken;
                        theYhtZhInfo.mszZhmc = szZhmc;
						theYhtZhInfo.mszSessionName = szSessionName;
						theYhtZhInfo.mHavePwd = nHavePwd;
						theYhtZhInfo.mszRightEx = szRightEx;
						theYhtZhInfo.SetZHAtype(theJIXCommon.GetItemValueFromKey("Remark"));
                        tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(theYhtZhInfo);
                        if (!tdxStaticFuns.isExist(tdxAppFuncs.getInstance().GetNewImFile() +  "yhtimage/" +
                                tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg")){
                            GetSmGrzlTx();
                        }

                        // Only SMS-code logins, flagged by LoginByYzm through mQuFenLoginType,
                        // record the phone binding with the device MAC.
                        SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                        if(mQuFenLoginType)
                            tdxProcessJy.getInstance().SetPhoneBindInfo(mszYhtZh, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
                        // All reply fields are saved as two JSON arrays of equal length with key
                        // and value at the same index, so the pair for field i is keys[i] and
                        // values[i].
                        JSONArray keyJsonArr = new JSONArray();
                        JSONArray valueJsonArr = new JSONArray();
                        for(int i=0; i<theJIXComm.GetFieldNum(); i++) {
                            keyJsonArr.put(theJIXComm.GetFieldKeyAt(i));
                            valueJsonArr.put(theJIXComm.GetItemValue(i));
                        }
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        editor.putString("KEY_SMTDXID", szTdxId);
                        editor.putString("KEY_SMDLZH", szZh);
                        editor.putString("KEY_OID", szOid);
                        editor.putInt("KEY_SMHAVEPWD", nHavePwd);
                        editor.putString("YhtLoginInfoKey", keyJsonArr.toString());
                        editor.putString("YhtLoginInfoValue",  valueJsonArr.toString());
                        // An empty or missing token leaves any previously saved KEY_SMTOKEN in
                        // place.
                        if (szToken != null && szToken.length() > 0)
                        {
                            editor.putString("KEY_SMTOKEN", szToken);
                        }
                        // commit writes synchronously before the binding check; when BindSfzh
                        // sends a binding request, LOGIN_OK comes later from ResolverBind instead
                        // of here.
                        editor.commit();
                        //查看该账号是否身份绑定
                        if(!BindSfzh())
                            CallBack(LOGIN_OK, "");
                    } else {
                        String szErr = theJIXCommon.GetErrmsg();
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                    }
                } else {
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                }
                // Reset on every outcome so a later password or token login is not treated as an
                // SMS-code login.
                mQuFenLoginType = false;
            }
        };
        tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
        return true;
    }

    /**
     * Requests the logged-in user's avatar; the reply comes back under SM_THDLOGINLOGINSMGRTX and
     * is saved by OnRecTqlData.
     */
    private void GetSmGrzlTx(){
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return;
        }
        tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
        try {
            tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_user_image",theJsonIXComm.GetArrayString(),SM_THDLOGINLOGINSMGRTX,GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests the default avatar set; its reply mark reaches an empty branch in OnRecTqlData.
     */
    private void GetDefaultGrzlTx(){
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return;
        }
        tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
        try {
            tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_default_images",theJsonIXComm.GetArrayString(),SM_THDLOGINLOGINDEFAULTGRTX,GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //查看该账号是否身份绑定
    public boolean BindSfzh(){
        //进行身份绑定，
        String szAID="",szQsID="",szSID="";
        // The type comes from UISfUnbindView.UNBIND_ATYPE: for 310, 320 and 311 the account id and
        // display name are read from the static data of WXEntryActivity, WBAuthActivity and
        // QQAuthActivity respectively, and any other value returns false at once.
        int aType=UISfUnbindView.UNBIND_ATYPE;
        if(aType==310) {
            if (WXEntryActivity.mUserInfo != null) {
                szAID = WXEntryActivity.mUserInfo.unionid;
                szSID = WXEntryActivity.mUserInfo.nickname;
            }
        }else if(aType==320) {
            if (WBAuthActivity.mAccessToken != null) {
                szAID = WBAuthActivity.mAccessToken.getUid();
                szSID = WBAuthActivity.mWBUserInfo.userName;
            }
        }else if(aType==311){
            if (QQAuthActivity.mQQuserInfo != null) {
                szAID = QQAuthActivity.mQQuserInfo.openid;
                szSID = QQAuthActivity.mPersonalInfo.nickname;
            }
        }else return false;
		// True only when a binding request was attempted, which leaves the final LOGIN_OK to
		// ResolverBind; false (no manager or sender, or no account id) lets the login listener
		// report LOGIN_OK itself. The name is passed both as given and through getEmojiStr.
		boolean tbflag = false;
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null
                || szAID==null || szAID.length()<=0) {
        	tbflag = false;
        }
        else {
			tbflag = true;
			try {
                tdxAppFuncs.getInstance().GetMsgServiceManager().PULconnectAccount(SM_UIYHTLOGINVIEWEX_CONNECTACCOUNT, szQsID, ""+szSID,""+aType,
                        szAID,"","","","1", tdxConvertEmojiWithStr.getEmojiStr(szSID),"",GenServiceSendID());
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
        return tbflag;
    }

    // 函数名：LoginByYzm
    // 功能描述：通过短信验证码登录
    // 参数：szYzm 验证码
    // 返回值：空
    public void LoginByYzm(String szYzm) {
        // Uses mszYhtZh left by YzmOnClick as the phone number, for both arguments of
        // genMachineInfo. mQuFenLoginType is set before sending and cleared again if the send
        // fails, so only a sent SMS login reaches the phone-binding step.
        mszYhtYzm = szYzm;
        if (mszYhtYzm.length()==0) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入验证码！"));
        } else if (mbLock) {// 判断是否正在登录中
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("正在登录..."));
        } else if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {// 判断请求服务器是否初始化完成
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("服务器初始化，请稍后再试。"));
        } else {
            SetLoginReusltListener();
            mbLock = true;
            CallBack(LOGIN_ING, "");
            try {
                mQuFenLoginType = true;
                JSONObject theJson = new JSONObject();
                theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(mszYhtZh,mszYhtZh));
                int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(mszYhtZh,	mszYhtYzm, theJson.toString(), mtdxAndroidCore.getDevId());
                if (rc < 0) {
                    mbLock = false;
                    mQuFenLoginType = false;
                    CallBack(LOGIN_BACK, "");
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("登陆请求发送失败。"));
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
    /**
     * Starts a MAX_TIME-second countdown and requests an SMS code. A press while mCount differs
     * from MAX_TIME only shows a wait toast, and a number shorter than 11 characters is rejected
     * before any timer starts.
     */
    public void YzmOnClick(final Handler handler,String szYhtzh) {
        mszYhtZh = szYhtzh;
        if (mCount != MAX_TIME) { // 提示
            // 验证码发送了
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请耐心等待!"));
            return;
        }
        if (mszYhtZh.length() < 11 ) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码！"));
            return;
        }


        // Runs on the Timer thread once per second after a one-second delay and posts to the
        // caller's handler: with MAX_TIME 120 the first tick sends HANDLER_TIMER with arg1 119 and
        // the 120th sends HANDLER_OVER. The task keeps running and decrementing after that, and
        // the countdown is reset only through TimerCancel.
        TimerTask theTimerTask = new TimerTask() { // 初始化任务
            @Override
            public void run() {
                mCount--;
                tdxStaticFuns.Log("", "==MSGT==" + mCount);
                if (mCount <= 0) {
                    Message msg = new Message();
                    msg.what = HANDLER_OVER;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = HANDLER_TIMER;
                    msg.arg1 = mCount;
                    handler.sendMessage(msg);
                }
            }
        };
        // Any earlier timer is cancelled so only one task decrements mCount.
        if (mTimer != null) { // 取消定时器
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(theTimerTask, 1000, 1000);

        // The countdown is already running here, so it continues even when the service manager is
        // not ready and no request is sent.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null
                || tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() == null) {
            return;
        }
        try {
            tdxAppFuncs.getInstance().GetMsgServiceManager().SMSSendYZM(SM_UIYHTLOGINVIEW_SENDYZM, mszYhtZh, Integer.valueOf(GenServiceSendID()),  "PUL.login_by_yzm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the countdown and sets mCount back to MAX_TIME, which is what lets YzmOnClick send
     * again, then notifies the registered cancel listener.
     */
    public void TimerCancel() {
        if (mTimer!=null)
            mTimer.cancel();
        mCount = MAX_TIME;
        if (mOnTimerCancelListener!=null)
            mOnTimerCancelListener.timerCancel();
    }
    /**
     * Forwards login progress to the registered listener, or does nothing when none is set.
     */
    public void CallBack(int nCallbackType, String strCallbackText) {
        if (mCallBackListener != null) {
            mCallBackListener.CallBack(nCallbackType, strCallbackText);
        }
    }
    public void SetMsgCallBackListener(MsgCallBackListener _MsgCallBackListener) {
        mCallBackListener = _MsgCallBackListener;
    }
    public void setOnTimerCancelListener(OnTimerCancelListener l) {
        this.mOnTimerCancelListener = l;
    }
    public void SetLoginTypeListener(LoginTypeListener _LoginTypeListener){
        this.mLoginTypeListener = _LoginTypeListener;
    }
}
