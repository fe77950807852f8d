// Stand-in for Apache Weex's WXSDKInstance (org.apache.weex:sdk, not served). No script engine
// runs here: render and renderByUrl draw nothing, so no render
// callback fires. Each instance gets its own id, as the real one does.
package org.apache.weex;

import android.content.Context;

import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Context mContext;
    private final String mInstanceId;
    private IWXRenderListener mRenderListener;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setTrackComponent(boolean track) {
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
    }

    public void reloadPage(boolean reloadThis) {
    }

    /** Null: nothing is rendered, so there is no root component. */
    public WXComponent getRootComponent() {
        return null;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
        mRenderListener = null;
    }
}
