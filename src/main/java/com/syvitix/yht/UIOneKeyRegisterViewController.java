/*
 * Drives a one-key register/verify flow: it asks the server for an SN, texts that SN from a SIM on
 * the phone to a configured number, then polls the server once a second until it reports the
 * binding and supplies a code for logging in. PULapplySN starts the chain. The SN reply arrives in
 * OnHqRec or OnRecTqlData, depending on the route, and ensureImsi and startMessage then send the
 * SMS. The SMS sent-status receiver starts the TRY_BIND loop in mTryBindHandler, and a poll reply
 * with result "2" or "4" goes to ResolverTryBind, which logs in through either the message service
 * or the OKR session; the matching login callback toasts, posts TDXMSG_SOFTBACK and closes the
 * dialog. mmTryBindCheck, mTryBindNum and mStrSN are shared across these callbacks, and
 * remeveMessage must run once at teardown to stop polling and unregister what the constructor
 * registered.
 */
package com.syvitix.yht;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Base64;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.CTelephoneInfo;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIOneKeyRegisterViewController extends tdxTxInterface implements tdxTxInterface.tdxJyLoginResultListener, tdxTxInterface.tdxTxOnConnListener {
    /**
     * Callback mark for the SN request; replies carrying it as JSCALLBACK or as send mark are
     * routed to the SN branch.
     */
    private final String APPLY_SN = "APPLY_SN";
    /**
     * Session name for the direct login in ResolverTryBind; onTdxJyLoginResult ignores any other
     * session and QuiteOkrSession closes this one.
     */
    private static final String OKR_SSSESSION="Okrsssession";
    /**
     * Message code for the once-a-second poll posted to mTryBindHandler.
     */
    private final int TRY_BIND = 1;
    /**
     * Callback mark for poll (try-bind) requests, so their replies are told apart from SN replies.
     */
    private final String CONFIRM_BIND_JSON = "CONFIRM_BIND_JSON";
    /**
     * Send mark for the user image request; OnRecTqlData decodes and saves the image when a reply
     * carries it.
     */
    public static final String SM_OKRTX = "SM_OKRTX";
    /**
     * Number of poll requests sent after a successful SMS before the flow times out.
     */
    public static final int TRYBIND_NUM=15;
    private OneKeyRegisterTypeListener mOneKeyRegisterTypeListener;
    /**
     * Set from the SN reply before the SMS is sent; it is the SMS body and the PHONEID or SN in
     * every poll.
     */
    private String mStrSN = "";    //绑定SN
    /**
     * When true, a pending poll stops at its next tick; success, failure, timeout and teardown set
     * it, and a new SN clears it.
     */
    private boolean mmTryBindCheck = false;
    private String mPhoneNum = "";
    private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    private String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    protected tdxLoadingDialog mTdxOneKeyRegisterDialog = null;
    /**
     * Read from the YHT config in the constructor, default 1. With 1, requests go through the
     * message service when its send manager exists, and 0 always uses the Hq proxy; other values
     * send nothing. In ResolverTryBind, 1 logs in through the message service and any other value
     * through the OKR session.
     */
    private int mYhtFlag=0;
    /**
     * Polls left; the sent receiver resets it to TRYBIND_NUM and each tick decrements it.
     */
    private int mTryBindNum=0;
    private App myApp;
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
    private String mOneKeyRegisterDialogMessage="一键注册中,请稍后";
    private CTelephoneInfo mTelephonyInfo = null;
    private OnDoubleSimListener mOnDoubleSimListener = null;

    /**
     * Poll loop. Handler() binds to the Looper of the thread that constructs the controller, so
     * that thread needs one. With mTryBindNum at 15, the ticks at 1 s through 15 s each send one
     * confirm request and count down to 0. The tick at about 16 s finds 0 and times out, so 15
     * requests go out in all.
     */
    private Handler mTryBindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRY_BIND:
                    // Once the flag is set, the tick does nothing and does not reschedule, which
                    // ends the loop.
                    if (!mmTryBindCheck) {
                        if (mTryBindNum >= 0) {
                            tdxLogOut.d("XXF", "=====发送TryBind 检查上行SN====");
                            // Zero means every poll went unanswered: stop the loop, close the
                            // dialog and show the timeout toast.
                            if(mTryBindNum==0){
                                mmTryBindCheck = true;
                                if (mTryBindHandler != null){
                                    mTryBindHandler.removeMessages(TRY_BIND);
                                }
                                if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                                    mTdxOneKeyRegisterDialog.dismiss();
                                }

                                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务超时,请重新操作"));
                                break;
                            }
                            PULconfirmBindJson();
                            mTryBindNum--;
                            // Rescheduled after sending, so the next request goes out a second
                            // after this one.
                            mTryBindHandler.sendEmptyMessageDelayed(TRY_BIND, 1000);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Receives the result of the send PendingIntent. RESULT_OK starts polling a second later; any
     * other code only closes the dialog. The poll budget is reset in either case.
     */
    private BroadcastReceiver sendMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = getResultCode();
            mTryBindNum=TRYBIND_NUM;
            switch (result) {
                case Activity.RESULT_OK:
                    Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
                    mTryBindHandler.sendEmptyMessageDelayed(TRY_BIND, 1000);
                    break;
                default:
                    Toast.makeText(context, "发送失败", Toast.LENGTH_LONG).show();
                    if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                        mTdxOneKeyRegisterDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Delivery-report receiver; DELIVERED_SMS_ACTION broadcasts reach it, but it takes no action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Registers both SMS receivers on the application context, which remeveMessage later
     * unregisters. It also reads the YHT flag and builds the progress dialog with the message text
     * the field holds at this point.
     */
    public UIOneKeyRegisterViewController(Context context) {
        myApp = (App) context.getApplicationContext();
        myApp.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));
        myApp.registerReceiver(receiver, new IntentFilter(DELIVERED_SMS_ACTION));
        mYhtFlag= tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT",1);
        mTdxSessionMgrProtocol=tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        mTdxOneKeyRegisterDialog=new tdxLoadingDialog(context,mOneKeyRegisterDialogMessage);
        mTelephonyInfo = CTelephoneInfo.getInstance(context);
    }

    /**
     * With flag 1 and a send manager, type 1 uses the Hq proxy and other types use the message
     * service; the type listener must already be set, and anything thrown is caught and printed.
     * Flag 0 always uses the Hq proxy.
     */
    public void PULapplySN() {   //发送获取SN请求
        if(mYhtFlag==1&&tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null){
            try {
                if(mOneKeyRegisterTypeListener.OneKeyRegisterType()==1){
                    SendApplySnHq();
                }else{
                    tdxAppFuncs.getInstance().GetMsgServiceManager().PULapplySN(APPLY_SN,tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(mYhtFlag==0){
            SendApplySnHq();
        }
    }
    /**
     * Sends PUL.apply_sn with no fields added through the Hq proxy, marked APPLY_SN so that
     * OnHqRec routes the reply.
     */
    private void SendApplySnHq() {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        try {
            mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.apply_sn",aJosnIXComm.GetArrayString(), APPLY_SN, ""),this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
        if (szFuncName == null) {
            return;
        }
        // Only proxy replies are parsed; other function names go straight to the base class.
        if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
            try {
                JSONObject theJsonReuslt = new JSONObject(szJsonResult);
                String szTqlName = theJsonReuslt.optString("tqlname");
                String szTqlData = theJsonReuslt.optString("tqldata");
                String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                String szWebId = theJsonReuslt.optString("WEBID");
                // The error branches below return early and so skip the base-class call at the
                // end.
                if (szJsCallBack.equals(APPLY_SN)) {
                    if(nErrFlag != 0){
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册失败"));
                        return;
                    }
                    String szHeadInfo = new JSONArray(szTqlData).optString(0,"");
                    JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
                    // A missing error number defaults to -1 and counts as failure.
                    int nErrNo = jsHeadInfo.optInt(0,-1);
                    String szErrInfo = jsHeadInfo.optString(1,"");
                    if(nErrNo != 0){
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册失败:"+szErrInfo));
                        return;
                    }
                    // Stores the new SN, re-arms polling, and moves on to picking a SIM and
                    // sending the SMS.
                    mStrSN= new JSONArray(szTqlData).getJSONArray(3).getString(0);
                    mmTryBindCheck = false;
                    ensureImsi(0);
                } else if (szJsCallBack.equals(CONFIRM_BIND_JSON)) {
                    if(nErrFlag != 0){
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册失败"));
                        return;
                    }
                    String szHeadInfo = new JSONArray(szTqlData).optString(0,"");
                    JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
                    int nErrNo = jsHeadInfo.optInt(0,-1);
                    String szErrInfo = jsHeadInfo.optString(1,"");
                    if(nErrNo != 0){
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册失败:"+szErrInfo));
                        return;
                    }
                    // Only results "2" and "4" lead to login; any other value leaves the loop
                    // running, so the next tick asks again.
                    String result= new JSONArray(szTqlData).getJSONArray(3).getString(0);
                    // Anything thrown while starting the login is caught and ignored here.
                    try {
                        if(result.equals("2")||result.equals("4")){
                            ResolverTryBind(szTqlData);
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached after successful handling, after a non-matching callback, or after a JSON parse
        // error.
        super.OnHqRec(nErrFlag,szFuncName,szJsonResult,szSendMark,objRec);
    }

    /**
     * One poll, asking whether the server has seen the SMS carrying mStrSN. Routing follows the
     * same flag and type rules as PULapplySN; the message-service call passes the SN, the device
     * id and "0".
     */
    public void PULconfirmBindJson() {  //发送之前的SN给返回说已经绑定
        if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null && mYhtFlag==1){
            try {
                if(mOneKeyRegisterTypeListener.OneKeyRegisterType()==1){
                    SendTryBindHq();
                }else{
                    tdxAppFuncs.getInstance().GetMsgServiceManager().PULComfirmBindJson(CONFIRM_BIND_JSON, mStrSN,tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId(), "0",tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(mYhtFlag==0){
            SendTryBindHq();
        }
    }
    /**
     * Sends PUL.try_bind with PHONEID set to the SN, MACHINEID set to the device id and BUSITYPE
     * 1, marked CONFIRM_BIND_JSON.
     */
    private void SendTryBindHq() {
        tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
        try {
            theJsonIXComm.Add("PHONEID", mStrSN);
            theJsonIXComm.Add("MACHINEID", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
            theJsonIXComm.Add("BUSITYPE", 1);
            mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("PUL.try_bind",theJsonIXComm.GetArrayString(), CONFIRM_BIND_JSON, ""),this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void OnRecTqlData(String SessionName, String TqlName, int nErrFlag,String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(SessionName, TqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        // A transport error toasts for any mark but ends the poll loop only for poll replies.
        if (nErrFlag != 0) {
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("注册失败:" + szResult));
            if (szSendMark.equals(CONFIRM_BIND_JSON)) {
                mmTryBindCheck = true;
                if (mTryBindHandler != null){
                    mTryBindHandler.removeMessages(TRY_BIND);
                }
                if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                    mTdxOneKeyRegisterDialog.dismiss();
                }
            }
        }else if (szSendMark.equals(APPLY_SN)) {
            try {

                // Here the error number comes from theJIXComm rather than from the result string;
                // the SN is the first item of element 3.
                int nErrNo = theJIXComm.GetReturnNo();
                if (nErrNo  == 0) {
                    mStrSN= new JSONArray(szResult).getJSONArray(3).getString(0);
                    mmTryBindCheck = false;
                    ensureImsi(0);
                }else{
                    String szErr = theJIXComm.GetErrmsg();
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (szSendMark.equals(CONFIRM_BIND_JSON)) {
            try {
                int nErrNo = theJIXComm.GetReturnNo();
                if (nErrNo  == 0) {
                    // Same rule as the Hq path: only "2" or "4" starts the login.
                    String result= new JSONArray(szResult).getJSONArray(3).getString(0);
                    try {
                        if(result.equals("2")||result.equals("4")){
                            ResolverTryBind(szResult);
                        }
                    } catch (Exception e) {

                    }
                }else{
                    // A server-side error on a poll also ends the loop and closes the dialog.
                    String szErr = theJIXComm.GetErrmsg();
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                    if (szSendMark.equals(CONFIRM_BIND_JSON)) {
                        mmTryBindCheck = true;
                        if (mTryBindHandler != null){
                            mTryBindHandler.removeMessages(TRY_BIND);
                        }
                        if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                            mTdxOneKeyRegisterDialog.dismiss();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (szSendMark.equals(SM_OKRTX)) {
            try {
                // The image is base64 text, the first item of the array string in element 3; an
                // empty string saves nothing.
                JSONArray jsonArray = new JSONArray(szResult);
                String szImageInfo = new JSONArray(jsonArray.getString(3)).getString(0);
                if (szImageInfo.length() > 0) {
                    // Saved as <TDXID>.jpg, the same path that SetLoginReusltListener checks
                    // before requesting the image.
                    saveBitmap(StringToBitmap(szImageInfo), tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes base64 with DEFAULT flags; BitmapFactory returns null for bytes it cannot decode.
     */
    private Bitmap StringToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes into yhtimage/ under GetNewImFile() and creates the folder if needed. An existing
     * file with the same name is left as it is. JPEG quality is 100.
     */
    private void saveBitmap(Bitmap bm, String fileName) throws IOException {
        String szUserImagePath = tdxAppFuncs.getInstance().GetNewImFile() + "yhtimage/";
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
     * Starts the login once a poll reports the binding. Both branches read the code from item 3 of
     * element 0 and the phone number from item 1 of element 3, and keep the number in mPhoneNum.
     * Polling stops at the end, whether or not the login could be started.
     */
    public void ResolverTryBind(String result) {
        if(mYhtFlag==1){
            // The result listener is registered before the login call, so that the result is
            // caught.
            SetLoginReusltListener();
            try {
                final JSONArray jsonArray = new JSONArray(result);
                JSONObject theJson = new JSONObject();
                String yzm = jsonArray.getJSONArray(0).getString(3);
                String PhoneNum = jsonArray.getJSONArray(3).getString(1);
                mPhoneNum = PhoneNum;
                // The phone number is kept in mPhoneNum, which the login callbacks later use.
                theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo("", PhoneNum));
                tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(PhoneNum, yzm, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Registers for session login results, which onTdxJyLoginResult handles only for
                // OKR_SSSESSION.
                tdxTx.mtdxTxEngine.RegistListenJyLogin(this);
                final JSONArray jsonArray = new JSONArray(result);
                String yzm = jsonArray.getJSONArray(0).getString(3);
                String PhoneNum = jsonArray.getJSONArray(3).getString(1);
                mPhoneNum = PhoneNum;
                tdxJsonIXComm aJosnIXComm=new tdxJsonIXComm();
                String strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo("", PhoneNum);
                // OID saved by an earlier message-service login; empty if none was stored.
                String strOid = ((App) myApp.getApplicationContext()).getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE).getString("KEY_OID", "");
                tdxJsonIXComm AttachIXComm=new tdxJsonIXComm();
                AttachIXComm.Add("PTYPE","3");
                AttachIXComm.Add("OID",strOid);
                AttachIXComm.Add("PTOKEN","-1");
                AttachIXComm.Add("CHANNEL", "2");   //渠道类型
                AttachIXComm.Add("LoginType", "3");
                aJosnIXComm.Add("Token",yzm);
                aJosnIXComm.Add("SSOMode","2");
                aJosnIXComm.Add("InputZH",PhoneNum);
                aJosnIXComm.Add("InputZHLB","340");
                aJosnIXComm.Add("MobileMachineInfo",strMachineInfo);
                // The attach fields are nested as a JSON string inside the login parameters.
                aJosnIXComm.Add("tdx_attach",String.valueOf(AttachIXComm.GetJosnObj().toString()));
                // Only a return of 1 is logged as success; any other code is logged as a failure,
                // with its value.
                int rc = mTdxSessionMgrProtocol.LoginServer(200,OKR_SSSESSION ,aJosnIXComm.GetString());
                if (rc == 1) {
                    tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
                } else {
                    tdxLogOut.e("mTdxSessionMgrProtocol", "Conn  Faile:"+rc);
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after either branch, even when parsing threw, so no further poll is sent.
        mmTryBindCheck=true;
        if (mTryBindHandler != null){
            mTryBindHandler.removeMessages(TRY_BIND);
        }
    }
    /**
     * Registers a new message-service login callback only when a send manager exists; it returns
     * true either way.
     */
    public boolean SetLoginReusltListener() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
            MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener() {
                @SuppressWarnings("static-access")
                @Override
                public void OnLoginReuslt(int nErrFlag,String szErrInfo, int nLoginType, String szSessionName,JIXCommon theJIXComm) {
                    // On success, marks the session as logged in, builds the account record from
                    // the reply items and makes it the current record.
                    if (nErrFlag == 0) {
                        JIXCommon theJIXCommon = theJIXComm;
                        int nErrNo = theJIXCommon.GetReturnNo();
                        if (nErrNo == 0) {
                            tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
                            MsgServiceManager.YhtZhInfo info =tdxAppFuncs.getInstance().GetMsgServiceManager().GenYhtZhInfo(mPhoneNum, "");
                            String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
                            String szZh = theJIXCommon.GetItemValueFromKey("ZH");
                            String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
                            String szToken = theJIXCommon.GetItemValueFromKey("Token");
                            String szOid = theJIXCommon.GetItemValueFromKey("OID");
                            int nHavePwd = theJIXCommon.GetItemFlagValueFromKey("HavePWD");
                            String szRightEx = theJIXCommon.GetItemValueFromKey("RightEx");
                            info.mszTdxId = szTdxId;
                            info.mszToken = szToken;
                            info.mszZhmc = szZhmc;
                            info.mszSessionName = szSessionName;
                            info.mHavePwd = nHavePwd;
                            info.mszRightEx = szRightEx;
                            info.SetZHAtype(theJIXCommon.GetItemValueFromKey("Remark"));
                            tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);
                            // Requests the account image only when <TDXID>.jpg is not yet on disk.
                            if(!tdxStaticFuns.isExist(tdxAppFuncs.getInstance().GetNewImFile()+"yhtimage/"
                                    +tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg")){
                                GetSmGrzlTx();
                            }
                            // Stores TDXID, login account, OID and the password flag. The token is
                            // written only when it is non-empty, so an earlier token survives an
                            // empty one. commit writes synchronously.
                            SharedPreferences sharedPrefs =myApp.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString("KEY_SMTDXID", szTdxId);
                            editor.putString("KEY_SMDLZH", szZh);
                            editor.putString("KEY_OID", szOid);
                            editor.putInt("KEY_SMHAVEPWD", nHavePwd);
                            if(szToken!=null&&szToken.length()>0){
                                editor.putString("KEY_SMTOKEN",szToken);
                            }
                            editor.commit();
                            // Records the phone, device MAC and TDXID as bind info, then toasts by
                            // type: type 1 gets the verification text, other types the
                            // registration text.
                            tdxProcessJy.getInstance().SetPhoneBindInfo(mPhoneNum, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),szTdxId);
                            if(mOneKeyRegisterTypeListener.OneKeyRegisterType()==1){
                                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("一键验证成功,请前往登录交易"));
                            }else{
                                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("一键注册成功"));
                            }


                            // After success, posts TDXMSG_SOFTBACK to the app handler.
                            Message msg = new Message();
                            msg.what = HandleMessage.TDXMSG_SOFTBACK;
                            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                            if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                                mTdxOneKeyRegisterDialog.dismiss();
                            }
                        }else{
                            // This failure and the transport failure below both toast the reason
                            // and close the dialog; neither re-arms polling.
                            String szErr = theJIXCommon.GetErrmsg();
                            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                            if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                                mTdxOneKeyRegisterDialog.dismiss();
                            }
                        }
                    }else{
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                        if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                            mTdxOneKeyRegisterDialog.dismiss();
                        }
                    }
                }
            };
            tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
        }
        return true;
    }

    /**
     * Asks the message service for the user image with mark SM_OKRTX, and OnRecTqlData saves the
     * reply. Nothing is sent without a send manager.
     */
    private void GetSmGrzlTx() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            try {
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(), SM_OKRTX,tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Closes the OKR_SSSESSION session opened by the session login.
     */
    public void QuiteOkrSession() {
        if(mTdxSessionMgrProtocol!=null){
            mTdxSessionMgrProtocol.QuiteSession(OKR_SSSESSION);
        }
    }
    /**
     * Teardown: stops polling, closes the dialog, unregisters both SMS receivers and the login
     * listener, and quits the session. Call it once per instance, because Android's
     * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
     * registered.
     */
    public void remeveMessage() {
        mmTryBindCheck=true;
        if (mTryBindHandler != null){
            mTryBindHandler.removeMessages(TRY_BIND);
        }
        if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
            mTdxOneKeyRegisterDialog.dismiss();
        }
        myApp.unregisterReceiver(sendMessage);
        myApp.unregisterReceiver(receiver);
        tdxTx.mtdxTxEngine.UnRegistListenJyLogin(this);
        QuiteOkrSession();
    }
    /**
     * true makes the next poll tick end the loop; false on its own schedules nothing.
     */
    public void SetTryBindCheck(boolean check) {
        mmTryBindCheck=check;
    }

    @Override
    public void OnTdxTxConn(String szSessionName, int nReconnFlag) {

    }

    @Override
    public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,int nLoginType, String szSessionName,JIXCommon theJIXComm) {
        if (szSessionName != null && !szSessionName.isEmpty()) {
            if(szSessionName.equals(OKR_SSSESSION)){
                if (nErrFlag == 0) {
                    JIXCommon theJIXCommon = theJIXComm;
                    int nErrNo = theJIXCommon.GetReturnNo();
                    if (nErrNo == 0) {
                        String szTdxId = theJIXCommon.GetItemValueFromKey("TDXID");
                        tdxProcessJy.getInstance().SetPhoneBindInfo(mPhoneNum, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(),szTdxId);
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("一键验证成功,请前往登录交易"));
                        Message msg = new Message();
                        msg.what = HandleMessage.TDXMSG_SOFTBACK;
                        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                        if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                            mTdxOneKeyRegisterDialog.dismiss();
                        }
                    }else{
                        String szErr = theJIXCommon.GetErrmsg();
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                        if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                            mTdxOneKeyRegisterDialog.dismiss();
                        }
                    }
                }else{
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
                    if(mTdxOneKeyRegisterDialog !=null && mTdxOneKeyRegisterDialog.isShowing()){
                        mTdxOneKeyRegisterDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Supplies the flow type: 1 selects the Hq proxy under YHT flag 1 and the verification
     * wording.
     */
    public interface OneKeyRegisterTypeListener {
        public int OneKeyRegisterType();
    }
    /**
     * Called instead of sending when both SIMs are ready.
     */
    public interface OnDoubleSimListener {
        public void DoubleSim();
    }
    /**
     * With SIM 0 the method chooses the card itself; with 1 or 2 it sends using that card's value,
     * and other values do nothing. With both cards ready it calls the double-SIM listener and
     * sends nothing, so a caller can then pick a card with ensureImsi(1) or ensureImsi(2).
     */
    public void ensureImsi(int SIM){
        if(mTelephonyInfo != null){
            if(SIM == 0){
                String imsi = "";
                // Refreshes SIM state before the ready checks.
                mTelephonyInfo.setCTelephoneInfo();
                if(mTelephonyInfo.isSIM1Ready() && mTelephonyInfo.isSIM2Ready()){
                	// The double-SIM listener must be set before this point.
                	mOnDoubleSimListener.DoubleSim();
                }
                else{
                    if(mTelephonyInfo.isSIM1Ready()){                //sim1
                        imsi = mTelephonyInfo.getINumeric1();
                    }
                    else if(mTelephonyInfo.isSIM2Ready()){	         //sim2
                        imsi = mTelephonyInfo.getINumeric2();
                    }
                    // With no ready card the value stays empty, so the method stops here instead
                    // of sending.
                    if(!mTelephonyInfo.isSIM1Ready() && !mTelephonyInfo.isSIM2Ready()){
                    	tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("号码未知,无法完成一键验证"));
                        return;
                    }
                    startMessage(imsi);
                }
            }
            else if(SIM == 1){
                startMessage(mTelephonyInfo.getINumeric1());
            }
            else if(SIM == 2){
                startMessage(mTelephonyInfo.getINumeric2());
            }
        }
    }

    /**
     * Picks the destination number from config by the value's leading digits: three prefix lists
     * map to three config keys, and any other value uses the same key as the third list. A null
     * value or an empty configured number gives a toast and sends nothing.
     */
    private void startMessage(String imsi) {
        if(imsi!=null){
            String urlString;
            //中国移动
            if(imsi.startsWith("46000")||imsi.startsWith("46002")||imsi.startsWith("46007")||imsi.startsWith("46020")){
                urlString=tdxAppFuncs.getInstance().GetQsCfgStringFrame("ONEKEYRGSMOBILE","");
            }else if(imsi.startsWith("46001")||imsi.startsWith("46006")){//中国联通
                urlString=tdxAppFuncs.getInstance().GetQsCfgStringFrame("ONEKEYRGSUNICOM","");
            }else if(imsi.startsWith("46003")||imsi.startsWith("46005")||imsi.startsWith("46011")){//中国电信
                urlString=tdxAppFuncs.getInstance().GetQsCfgStringFrame("ONEKEYRGSTELECOM","");
            }else{
                urlString=tdxAppFuncs.getInstance().GetQsCfgStringFrame("ONEKEYRGSTELECOM","");
            }
            if(urlString.length()<1){
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("发送号码未配置,无法完成一键验证"));
            }else{
                if (mTdxOneKeyRegisterDialog!=null) {
                    // The dialog stays up until the send fails, the poll times out, or a login
                    // result or poll error closes it.
                    mTdxOneKeyRegisterDialog.show();
                }
                sendSMS(urlString, mStrSN);
            }
        }else{
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("号码未知,无法完成一键验证"));
        }
    }

    /**
     * Both PendingIntents use request code 0 and no flags, and their actions match the receivers
     * registered in the constructor; the SN goes out as one text message.
     */
    private void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager.getDefault();
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        PendingIntent sentPI = PendingIntent.getBroadcast(myApp, 0, sentIntent, 0);
        Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
        PendingIntent deliverPI = PendingIntent.getBroadcast(myApp, 0, deliverIntent, 0);
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliverPI);
    }
    /**
     * Calls the listener at once, so it must be non-null; type 1 switches the dialog text field to
     * the verification wording.
     */
    public void SetOneKeyRegisterTypeListener(OneKeyRegisterTypeListener l) {
        mOneKeyRegisterTypeListener=l;
        if(mOneKeyRegisterTypeListener.OneKeyRegisterType()==1){
            mOneKeyRegisterDialogMessage="验证中,请稍后...";
        }
    }

    /**
     * Must be set before ensureImsi(0) can find two ready cards.
     */
    public void SetOnDoubleSimListener(OnDoubleSimListener l) {
    	mOnDoubleSimListener=l;
    }
}
