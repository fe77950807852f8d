// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): settings for
// online recognition.
package tdx.com.tdxbdrecord.ui.online;

import android.app.Activity;

import tdx.com.tdxbdrecord.ui.CommonRecogParams;

public class OnlineRecogParams extends CommonRecogParams {
    public OnlineRecogParams(Activity activity) {
    }
}
