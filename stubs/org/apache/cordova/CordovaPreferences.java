// Stand-in for Apache Cordova's CordovaPreferences (org.apache.cordova:framework, not served):
// the <preference> values of config.xml, looked up by name without regard to case.
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;

public class CordovaPreferences {
    private final HashMap<String, String> prefs = new HashMap<String, String>();

    public void set(String name, String value) {
        if (name != null)
            prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String name, String defaultValue) {
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value != null ? value : defaultValue;
    }
}
