// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): the set-up
// check of the speech engine. With no engine there is nothing to check, so it reports nothing.
package tdx.com.tdxbdrecord.ui;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class AutoCheck {
    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
    }

    public void checkAsr(Map<String, Object> params) {
    }
}
