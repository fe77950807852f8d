package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

import java.util.LinkedHashMap;
import java.util.Map;

import tdx.com.tdxbdrecord.ui.AutoCheck;
import tdx.com.tdxbdrecord.ui.BaiduASRDigitalDialog;
import tdx.com.tdxbdrecord.ui.ChainRecogListener;
import tdx.com.tdxbdrecord.ui.CommonRecogParams;
import tdx.com.tdxbdrecord.ui.DialogInputUtils;
import tdx.com.tdxbdrecord.ui.DigitalDialogInput;
import tdx.com.tdxbdrecord.ui.MessageStatusRecogListener;
import tdx.com.tdxbdrecord.ui.MyRecognizer;
import tdx.com.tdxbdrecord.ui.online.OnlineRecogParams;

/**
 * Wraps speech recognition as a singleton. start checks the microphone permission and then opens a
 * recognition dialog activity, while startBDWithoutWindow starts the recognizer directly and
 * reports through the listener it is given. Starting again releases the current recognizer and
 * sends ERR_CANCEL to the old ResultListener; stopBDyuyin stops and releases it. A denied
 * permission is reported as ERRCODE_FAILED.
 */
public class tdxBDRecordUtil {
    private static tdxBDRecordUtil mTdxBDRecordUtil;

    private final static int ERRCODE_FAILED = -1;//操作失败
    public final static int ERRCODE_SUC = 0;//成功
    public final static int ERR_CANCEL = -2;//取消

    private MyRecognizer myRecognizer;
    private ResultListener mResultListenr;
    private Context mContext;
    private ChainRecogListener mListener;
    private DigitalDialogInput input;

    protected CommonRecogParams mApiParams;
    /**
     * Set to true when the dialog activity is launched.
     */
    protected boolean running = false;

    public static tdxBDRecordUtil getInstance() {

        if (mTdxBDRecordUtil == null) {
            mTdxBDRecordUtil = new tdxBDRecordUtil();
        }
        return mTdxBDRecordUtil;
    }

    protected CommonRecogParams getApiParams() {
        // Built from the main activity rather than from the context passed to start.
        return new OnlineRecogParams(tdxAppFuncs.getInstance().getMainActivity());
    }

    //启动引擎
    public void start(Context context,ResultListener l) {
        // The old listener gets ERR_CANCEL before it is replaced, so each caller is told when its
        // task has been superseded.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
            if (mResultListenr != null) {
                mResultListenr.onResult(ERR_CANCEL, "新开启了一个任务");
            }
        }

        this.mResultListenr = l;
        this.mContext = context;

        // This chain listener is passed both to the recognizer and to the dialog input, so both
        // report to the same listeners.
        mListener = new ChainRecogListener(); // 可以按照这个逻辑添加不同的listener
        mListener.addListener(new MessageStatusRecogListener(null));

        myRecognizer = new MyRecognizer(mContext, mListener);

        mApiParams = getApiParams();

        String szTipsName = "麦克风";
        String szPermission = android.Manifest.permission.RECORD_AUDIO;
        tdxPerMissionFunction permissionFunction = new tdxPerMissionFunction(tdxAppFuncs.getInstance().getMainActivity());
        // Recognition starts only from this permission callback; on denial the recognizer built
        // above is kept and the caller receives ERRCODE_FAILED.
        permissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener() {
            @Override
            public void OnPermissionListener(boolean bApplyResult,int requestCode,String[] permissions,int[] grantResults) {
                if(bApplyResult){
                    startBDyuyin();
                }else{
                    if (mResultListenr != null) {
                        mResultListenr.onResult(ERRCODE_FAILED, "请开启麦克风权限");
                    }
                }
            }
        }, szTipsName);
    }

    /**
     * Fetches parameters from default shared preferences, runs AutoCheck on them, and then starts
     * the recognizer directly without the dialog.
     */
    private void startBD() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        Map<String, Object> params = this.mApiParams.fetch(sp);

        // 复制此段可以自动检测常规错误
        (new AutoCheck(mContext, new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                    }
                }
            }
        }, false)).checkAsr(params);

        this.myRecognizer.start(params);
    }


    /**
     * Unlike start, the recognizer is created only after permission is granted, with its own
     * status listener that forwards results to theRecorResultListner.
     */
    public void startBDWithoutWindow(Context context, MessageStatusRecogListener.tdxRecordResultListener theRecorResultListner, ResultListener l) {
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
            if (mResultListenr != null) {
                mResultListenr.onResult(ERR_CANCEL, "新开启了一个任务");
            }
        }

        this.mResultListenr = l;
        this.mContext = context;

        String szTipsName = "麦克风";
        String szPermission = android.Manifest.permission.RECORD_AUDIO;
        tdxPerMissionFunction permissionFunction = new tdxPerMissionFunction(tdxAppFuncs.getInstance().getMainActivity());
        permissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener() {
            @Override
            public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                if (bApplyResult) {

                    Map<String, Object> params = new LinkedHashMap<>();
                    // The only parameter passed turns off the audio volume callback; nothing is
                    // read from preferences on this path.
                    params.put("accept-audio-volume", false);
                    MessageStatusRecogListener listener = new MessageStatusRecogListener(null);
                    listener.SettdxRecordResultListener(theRecorResultListner);
                    myRecognizer = new MyRecognizer(mContext, listener);
                    myRecognizer.start(params);
                } else {
                    if (mResultListenr != null) {
                        mResultListenr.onResult(ERRCODE_FAILED, "请开启麦克风权限");
                    }
                }
            }
        }, szTipsName);

    }

    private void startBDyuyin() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // mApiParams and myRecognizer must already be set by start, which is the only shown
        // caller.
        Map<String, Object> params = this.mApiParams.fetch(sp);

        // BaiduASRDigitalDialog的输入参数
        input = new DigitalDialogInput(myRecognizer, mListener, params);
        Intent intent = new Intent(mContext, BaiduASRDigitalDialog.class);

        // The dialog activity cannot receive these objects through the Intent, so they are placed
        // in DialogInputUtils before it is launched.
        DialogInputUtils.setDigitalDialogInput(input);


        running = true;
        // The result comes back to the main activity's onActivityResult under request code 15.
        tdxAppFuncs.getInstance().getMainActivity().startActivityForResult(intent, 15);
    }


    public void stopBDyuyin() {
        if (myRecognizer != null) {
            myRecognizer.stop();
            myRecognizer.release();
        }
        myRecognizer = null;
        // Clearing both fields means a later start skips the release-and-cancel step and sends
        // nothing to this listener.
        mResultListenr = null;
    }

    public interface ResultListener {
        /**
         * errorCode is ERRCODE_SUC, ERR_CANCEL or -1, with errorMsg giving the reason as text.
         */
        void onResult(int errorCode, String errorMsg);
    }

}
