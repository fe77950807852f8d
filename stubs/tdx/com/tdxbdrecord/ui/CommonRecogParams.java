// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): the engine
// settings kept in preferences. The stand-in engine takes no settings, so none are read.
package tdx.com.tdxbdrecord.ui;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonRecogParams {
    public Map<String, Object> fetch(SharedPreferences sp) {
        return new LinkedHashMap<String, Object>();
    }
}
