// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): hands a
// recognizer's outcome to the app's tdxRecordResultListener, -1 with the message on a failure.
package tdx.com.tdxbdrecord.ui;

import android.os.Handler;

public class MessageStatusRecogListener implements IRecogListener {
    public interface tdxRecordResultListener {
        void OnRecordResult(int nErrFlag, String szErrMsg);
    }

    private tdxRecordResultListener mResultListener;

    /** The handler would get the engine's status messages; the stand-in engine sends none. */
    public MessageStatusRecogListener(Handler handler) {
    }

    public void SettdxRecordResultListener(tdxRecordResultListener listener) {
        mResultListener = listener;
    }

    @Override
    public void onAsrFinishError(String errorMessage) {
        if (mResultListener != null)
            mResultListener.OnRecordResult(-1, errorMessage);
    }
}
