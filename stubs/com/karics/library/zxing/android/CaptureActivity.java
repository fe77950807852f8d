// Stand-in for the camera QR scanner com.karics zxing CaptureActivity (not served). There is no
// camera scanner here: the activity returns RESULT_CANCELED with no scanned content at once.
package com.karics.library.zxing.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
