// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served). There is no
// speech engine here: start() reports to the listener, on the main thread, that recognition is
// not available, and never a recognised text.
package tdx.com.tdxbdrecord.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MyRecognizer {
    private IRecogListener mListener;

    public MyRecognizer(Context context, IRecogListener listener) {
        mListener = listener;
    }

    public void start(Map<String, Object> params) {
        final IRecogListener listener = mListener;
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAsrFinishError("speech recognition is not available");
            }
        });
    }

    public void stop() {
    }

    public void release() {
        mListener = null;
    }
}
