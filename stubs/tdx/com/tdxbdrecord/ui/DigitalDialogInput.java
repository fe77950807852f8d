// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): what the
// recognizer dialog is started with.
package tdx.com.tdxbdrecord.ui;

import java.util.Map;

public class DigitalDialogInput {
    final MyRecognizer recognizer;
    final ChainRecogListener listener;
    final Map<String, Object> params;

    public DigitalDialogInput(MyRecognizer recognizer, ChainRecogListener listener, Map<String, Object> params) {
        this.recognizer = recognizer;
        this.listener = listener;
        this.params = params;
    }
}
