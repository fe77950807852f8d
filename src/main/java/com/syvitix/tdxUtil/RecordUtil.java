/*
 * Runs one round of speech input: start first asks for the microphone permission through
 * tdxPerMissionFunction, and only when it is granted does startRecord open an iFlytek
 * RecognizerDialog set for Mandarin Chinese. Each partial result from the dialog is parsed from
 * JSON and appended to one buffer, and the whole text goes to the caller's ResultListener with
 * ERRCODE_SUC once the dialog marks the last result. A denied permission or a recognizer error
 * reaches the same listener with ERRCODE_FAILED and a message.
 */
package com.syvitix.tdxUtil;

import android.Manifest;
import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RecordUtil {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static RecordUtil mRecordUtil;
    /**
     * Overwritten by each start call; the recording path uses the context argument it is handed,
     * not this field.
     */
    private Context mContext;
    public static final int ERRCODE_SUC = 0;
    private static final int ERRCODE_FAILED = -1;


    /**
     * code is ERRCODE_SUC (0) with the recognized text, or ERRCODE_FAILED (-1) with a message to
     * show.
     */
    public interface ResultListener{
        void onResult(final int code, final String content);
    }

    public static RecordUtil getInstance() {
        if (mRecordUtil == null) {
            mRecordUtil = new RecordUtil();
        }
        return mRecordUtil;
    }

    public void start(Context context, final ResultListener listener) {
        this.mContext = context;
        final String szPermiss = Manifest.permission.RECORD_AUDIO;
        final String shouldShowToast = "麦克风";
        tdxPerMissionFunction perMissionFunction = new tdxPerMissionFunction(context);
        perMissionFunction.checkTdxPerMission(szPermiss, new tdxPermissionListener() {
            @Override
            public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                // Recording starts only after the permission callback reports success, so no
                // dialog opens without microphone access.
                if (bApplyResult){
                    startRecord(context, listener);
                }else{
                    if (listener!=null){
                        listener.onResult(ERRCODE_FAILED, "请开启麦克风权限");
                    }
                }

            }
        },shouldShowToast);
    }

    private void startRecord(Context context, final ResultListener listener){
        // 1. 创建RecognizerDialog对象
        RecognizerDialog mRecDialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
            }
        });
        // 2. 设置accent、language等参数
        mRecDialog.setParameter("language", "zh_cn");
        mRecDialog.setParameter("accent", "mandarin");
        // 3.设置回调接口
        mRecDialog.setParameter("asr_ptt", "0");
        mRecDialog.setParameter("vad_bos", "4000");
        mRecDialog.setParameter("vad_eos", "1000");
        // A new buffer is made on each startRecord call, so text from an earlier session never
        // mixes into this one.
        final StringBuilder resultText = new StringBuilder();
        mRecDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                String  text = parseIatResult(recognizerResult.getResultString());
                resultText.append(text);
                // b is true only on the final chunk, so the listener fires once per session with
                // the joined text, e.g. chunks 你 then 好 give 你好.
                if(b && listener!=null){
                    listener.onResult(ERRCODE_SUC, resultText.toString());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                if(listener!=null){
                    listener.onResult(ERRCODE_FAILED, speechError.getErrorDescription());
                }
            }
        });
        // 4. 显示dialog，接收语音输入
        mRecDialog.show();
        Toast.makeText(context,tdxAppFuncs.getInstance().ConvertJT2FT("开始说话"),Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the first candidate w in each cw list of the ws array, so
     * {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} becomes 你好; on a parse error it returns
     * whatever was appended before the failure, possibly empty.
     */
    private static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 默认取第一的结果
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }


}
