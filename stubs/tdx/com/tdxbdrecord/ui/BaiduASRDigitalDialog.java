// Stand-in for the voice module tdxbdrecord's recognizer dialog (Baidu speech recognition, not
// served). There is no speech engine here: the activity returns RESULT_CANCELED with no
// "results" at once, and lets go of its input.
package tdx.com.tdxbdrecord.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaiduASRDigitalDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogInputUtils.sInput = null;
        setResult(RESULT_CANCELED);
        finish();
    }
}
