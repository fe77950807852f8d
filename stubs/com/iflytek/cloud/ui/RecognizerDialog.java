// Stand-in for iFlytek MSC's speech recognizer dialog (iFlytek speech SDK, not served). There is
// no speech engine here: show() reports an error to the listener, on the main thread, and never
// a recognised text.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;

public class RecognizerDialog {
    private final HashMap<String, String> mParams = new HashMap<String, String>();
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
    }

    /**
     * Kept but never read here; the SDK applies them to recognition.
     */
    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final RecognizerDialogListener listener = mListener;
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onError(new SpeechError("speech recognition is not available"));
            }
        });
    }
}
