// Stand-in for Apache Cordova's CordovaInterfaceImpl (org.apache.cordova:framework, not served):
// the host activity side of a hybrid page. The stand-in runs no plugins, so activity and
// permission results have no plugin to go to.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;

public class CordovaInterfaceImpl {
    protected Activity activity;
    protected PluginManager pluginManager;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /** False: no plugin waits for an activity result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
    }
}
