/*
 * Feeds push messages into a hidden web page and manages the popup that one kind of pushed message
 * opens. SetPushMsgInfo hops to the main thread, creates the hidden tdxWebView on first use,
 * queues messages until its page reports LoadFinished, and then hands each one to SendMsgToWeb,
 * which calls setPushMessage in the page. The page answers through PushMsgWebcallLListenr:
 * "tdxRecvTJDPushMsg" opens a tdxVersionUpdateMsgBox dialog, and "tdxCancelTJDWT" or
 * "tdxOpenTJDWT" close it. All of these, plus the back key, set or clear mbInTJDWTFlag, which
 * callers read through isInTJDWT. A subscribed "tdxCloseDialog" operation arriving in onSendOper
 * can also close the dialog.
 */
package com.syvitix.tdxUtil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;

import com.syvitix.Android.tdxVersionUpdateMsgBox;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxPushMsgProcessUtil implements IRegWebInterface
{

    /**
     * ViewID placed in the dialog page URL and compared in onSendOper, so that only close requests
     * naming this dialog cancel it.
     */
    private static final int V_DLGTJDPUSH = 99999998;
    /**
     * Message code that mLocalHandler handles by clearing mbInTJDWTFlag after the timed delay.
     */
    private static final int MSG_RESETINTJDWTFLAG = 4097;
    private Handler mMainhandler;

    /**
     * Subscribing to "tdxCloseDialog" is what routes those operations to onSendOper.
     */
    public tdxPushMsgProcessUtil(){
        //注册
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCloseDialog","");
    }

    private static tdxPushMsgProcessUtil singleInstance;

    /**
     * Created on the first call and the same object is returned afterwards, so the queue, flags
     * and dialog are shared by every caller.
     */
    public static  tdxPushMsgProcessUtil getInstance()
    {
        if (singleInstance==null){
            singleInstance = new tdxPushMsgProcessUtil();
        }
        return  singleInstance;
    }

    private tdxVersionUpdateMsgBox mTheMsgBox;

    private tdxWebView mWebView;
    private PushMsgWebcallLListenr pushMsgWebcallLListenr;


    /**
     * Becomes true only in LoadFinished; until then SetPushMsgInfo queues messages in mMsgList
     * instead of sending them.
     */
    private boolean mbWebViewReadyFlag = false;
    private ArrayList<String> mMsgList = null;
    /**
     * Read by isInTJDWT; set by received pushes and "tdxOpenTJDWT", and cleared by the timer,
     * "tdxCancelTJDWT", the back key and __resetInTJDWTFlag.
     */
    private boolean mbInTJDWTFlag = false;
    //条件单委托标志的延时复位
    private Handler mLocalHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_RESETINTJDWTFLAG:
                {
                    mbInTJDWTFlag = false;
                }
                break;
                default:break;
            }
        }
    };


    /**
     * Null or empty messages are ignored. Everything else is posted to the main looper, so web
     * view creation and the queue are only touched there.
     */
    public void SetPushMsgInfo(String szMsg){

        if (!TextUtils.isEmpty(szMsg)){
            if (mMainhandler==null){
                mMainhandler = new Handler(Looper.getMainLooper());
            }
            mMainhandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mWebView==null){
                        // The hidden web view is built only once, on the first message, and then
                        // loads connect.html from the user path.
                        mWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), tdxAppFuncs.getInstance().getMainActivity(),null,0,0);
                        mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener() {
                            @Override
                            public void onProgressChanged(int nWebId, int newProgress) {

                            }

                            @Override
                            public void beginLoadUrl(int nWebId) {

                            }

                            @Override
                            public void LoadFinished(int nWebId) {
                                // Queued messages are sent in arrival order once the page has
                                // loaded.
                                mbWebViewReadyFlag = true;
                                if (mMsgList!=null&&mMsgList.size()>0)
                                {

                                    for (int i = 0; i < mMsgList.size(); i++) {
                                        String theMsg = mMsgList.get(i);
                                        SendMsgToWeb(theMsg);
                                    }
                                }
                            }

                            @Override
                            public void onResetSize(int nWebId, float nHeight) {

                            }
                        });
                        pushMsgWebcallLListenr = new PushMsgWebcallLListenr();
                        mWebView.SetTdxWebCallListener(pushMsgWebcallLListenr);
                        String szUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/messageCenter/connect.html";

                        mWebView.loadUrl(szUrl);
                    }
                    // Two messages that arrive before the page finishes loading are both held
                    // here, then sent first and second when LoadFinished runs.
                    if (!mbWebViewReadyFlag){
                        if (mMsgList==null)
                        {
                            mMsgList = new ArrayList<>();
                        }
                        mMsgList.add(szMsg);
                    }else {
                        SendMsgToWeb(szMsg);
                    }
                }
            });

        }

    }


    /**
     * Does nothing until the page is ready or when the message is empty.
     */
    private void SendMsgToWeb(String szMsg)
    {
        if (mbWebViewReadyFlag&& !TextUtils.isEmpty(szMsg)){

            // NO_WRAP keeps the Base64 text on one line, so it fits inside the single-quoted
            // JavaScript string literal; getBytes uses the platform default charset.
            String szBase64Msg = Base64.encodeToString(szMsg.getBytes(), Base64.NO_WRAP);
            String szJsFunc = "javascript:setPushMessage('"+szBase64Msg+"')";

            mWebView.loadUrl(szJsFunc);

        }
    }


    public void __startProcessTJDWTMsg(){
        mbInTJDWTFlag = true;
        // Schedules the automatic reset 10 000 ms later, unless __resetInTJDWTFlag removes it
        // first.
        mLocalHandler.sendEmptyMessageDelayed(MSG_RESETINTJDWTFLAG,1000*10);
    }

    public void __resetInTJDWTFlag(){
        mbInTJDWTFlag = false;
        // Removing the pending reset stops an older timer from clearing a flag that is set again
        // later.
        mLocalHandler.removeMessages(MSG_RESETINTJDWTFLAG);
    }

    public boolean isInTJDWT(){
        return mbInTJDWTFlag;
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {

        if (strOperType!=null&&!strOperType.isEmpty()){
            if (strOperType.equals("tdxCloseDialog")){
                if (mTheMsgBox!=null&&mTheMsgBox.getDialog()!=null&&mTheMsgBox.getDialog().isShowing()){
                    try {
                        JSONObject theParamInfoJs = new JSONObject(strParam);
                        String strViewID = theParamInfoJs.optString("ViewID");
                        if (TextUtils.equals(strViewID,String.format("%d", V_DLGTJDPUSH))){
                            if (mTheMsgBox!=null){
                                mTheMsgBox.CanceDialog();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                }
            }
        }
    }

    /**
     * Serves calls from both the hidden page and the dialog's own page. It returns "#ProcessED#"
     * for receive and cancel calls, and null for "tdxOpenTJDWT" and for unknown names.
     */
    public class PushMsgWebcallLListenr implements tdxWebView.tdxWebCallListener
    {
        @Override
        public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener webCallListener) {

            String strResult = null;
            if (TextUtils.equals(tdxFuncName,"tdxRecvTJDPushMsg")){
                //收到推送返回
                __resetInTJDWTFlag();

                // The reset just above cancels any pending timer, and no new timer is set here, so
                // the flag stays true until a cancel, the back key or another reset clears it.
                mbInTJDWTFlag = true;
                String szSetTjdInfo = "javascript:tdxSetTJDInfo";
                // Any dialog already open is cancelled first. The box object is created and
                // configured only once and then reused for later pushes.
                if (mTheMsgBox!=null){
                    mTheMsgBox.CanceDialog();
                }
                if (mTheMsgBox==null){
                    mTheMsgBox = new tdxVersionUpdateMsgBox(tdxAppFuncs.getInstance().getMainActivity());
                    // %s turns the int ViewID into "99999998", the same text onSendOper compares
                    // against.
                    mTheMsgBox.SetOpenUrl(String.format("messageCenter/new-alert.html?ViewID=%s",V_DLGTJDPUSH));
                    mTheMsgBox.SetHideBtnFlag(true);
                    mTheMsgBox.SetShowInHPFlag(true);
                    mTheMsgBox.SetLoadJs(szSetTjdInfo);
                }
                mTheMsgBox.ShowViewDialog(tdxFuncParam, new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {
                    @Override
                    public void onClickBtn(int nBtnId) {

                    }
                });
                if (mTheMsgBox.getDialog()!=null){
                    // The back key clears the flag and cancels the dialog; other keys return false
                    // and are left to the dialog.
                    mTheMsgBox.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            boolean bHandled = false;
                            if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                                //返回键关闭弹框并清除标志
                                mbInTJDWTFlag = false;
                                mTheMsgBox.getDialog().cancel();
                                bHandled = true;
                            }
                            return bHandled;
                        }
                    });
                }
                if (mTheMsgBox.getmWebView()!=null){
                    // Giving the dialog's web view the same listener lets its page send
                    // "tdxCancelTJDWT" or "tdxOpenTJDWT" back here.
                    mTheMsgBox.getmWebView().SetTdxWebCallListener(pushMsgWebcallLListenr);
                }

                strResult = "#ProcessED#";
            }
            else if (TextUtils.equals(tdxFuncName,"tdxCancelTJDWT")){
                //取消条件单委托
                __resetInTJDWTFlag();
                if (mTheMsgBox!=null)
                {
                    mTheMsgBox.CanceDialog();
                }

                strResult = "#ProcessED#";
            }
            else if (TextUtils.equals(tdxFuncName,"tdxOpenTJDWT")){
                //打开条件单委托
                mbInTJDWTFlag = true;
                if (mTheMsgBox!=null)
                {
                    mTheMsgBox.CanceDialog();
                }

                // The flag is set with no timed reset. Only in landscape does the code force
                // portrait and click the "Trade" bottom-bar button; in portrait it only closes the
                // dialog.
                if (!tdxAppFuncs.getInstance().IsPortrait()){
                    Activity theActivity  = tdxAppFuncs.getInstance().getMainActivity();
                    theActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    //切到竖屏后打开交易
                    tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().onClickImgBtn("Trade",true);
                }
            }

            return strResult;
        }
    }

}
