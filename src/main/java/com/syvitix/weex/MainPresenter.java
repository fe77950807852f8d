/*
 * Wraps one Weex SDK instance that the constructor creates and starts, with this object registered
 * as its render listener. It passes the host's resume, pause and destroy calls on to that
 * instance. Pages render under the name "WebCall" with asynchronous append, either from bundle
 * text read here from disk or assets, or from a URL. View-created and exception callbacks go to
 * one optional listener, which must be set before rendering to receive them. Once a page is
 * rendered, FiredPageEvent can send events to its root component.
 */
package com.syvitix.weex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXRenderStrategy;
import org.apache.weex.utils.WXFileUtils;
import org.apache.weex.utils.WXLogUtils;

public class MainPresenter implements IWXRenderListener {

    /**
     * Shared by every render, lifecycle and event method; both constructors set it.
     */
    private WXSDKInstance mWXSDKInstance;

    private OnCreatedListener mListener;

    /**
     * Builds the instance on the app's main activity and runs create, listener registration and
     * start in that order, so the instance is started and reporting to this object before any
     * render call.
     */
    public MainPresenter() {
        if (mWXSDKInstance == null) {
            mWXSDKInstance = new WXSDKInstance(tdxAppFuncs.getInstance().getMainActivity());
            mWXSDKInstance.onActivityCreate();
            mWXSDKInstance.registerRenderListener(this);
            mWXSDKInstance.onActivityStart();
        }
    }

    public MainPresenter(Context context){
        if (mWXSDKInstance == null) {
            mWXSDKInstance = new WXSDKInstance(context);
            mWXSDKInstance.onActivityCreate();
            mWXSDKInstance.registerRenderListener(this);
            mWXSDKInstance.onActivityStart();
        }
    }

    public void onCreate() {
    }

    @SuppressWarnings("unused")
    /**
     * strPath 基于用户数据目录 webApp/app/ 下的weex文件路径
     */
    public void render(Context context, String strPath, Map<String, Object> options) {
        // With a user data path "/data/u/" and strPath "a/b.js", this gives
        // "/data/u/webApp/app/a/b.js".
        String strFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + strPath;
        if(tdxAppFuncs.getInstance().IsUseAssetsFlag()){
            // In assets mode the path is cut back to its last "webApp/" part and prefixed with
            // "tdxCfg/", giving "tdxCfg/webApp/app/a/b.js". loadFileOrAsset looks that up as an
            // asset when no file exists at that relative path.
            int nPos = strFileName.lastIndexOf("webApp/");
            if(nPos>=0){
                strFileName = strFileName.substring(nPos);
                strFileName = "tdxCfg/" + strFileName;
            }
        }
        mWXSDKInstance.setTrackComponent(true);
        mWXSDKInstance.render("WebCall", loadFileOrAsset(strFileName, context), options, null, WXRenderStrategy.APPEND_ASYNC);

    }
    /**
     * Returns "" for a null or empty path. If a file exists at the path, it returns the file's
     * text; otherwise it returns whatever WXFileUtils.loadAsset gives for the same string.
     */
    public static String loadFileOrAsset(String path, Context context) {
        String content= "";
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                content = WXFileUtils.loadAsset(path, context);
            }else{
                InputStream inputStream;
                try {
                    inputStream = new FileInputStream(file);
                    content = readStreamToString(inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * Reads the stream to its end in 4096-char chunks, decoded with InputStreamReader's default
     * charset. It returns "" on a read error instead of throwing, and the finally block closes
     * both the reader and the stream in every case.
     */
    private static String readStreamToString(InputStream in) {
        StringBuilder sb = null;
        BufferedReader r = null;
        try {
            sb = new StringBuilder(in.available() + 10);
            r = new BufferedReader(new InputStreamReader(in));
            char[] buf = new char[4096];
            int len;
            while ((len = r.read(buf)) > 0) {
                sb.append(buf, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            WXLogUtils.e("", e);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    WXLogUtils.e("WXFileUtils loadAsset: ", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    WXLogUtils.e("WXFileUtils loadAsset: ", e);
                }
            }
        }
        return "";
    }

    public void renderByUrl(Context context, String url, Map<String, Object> options) {
        if (mWXSDKInstance == null) {
            mWXSDKInstance = new WXSDKInstance(tdxAppFuncs.getInstance().getMainActivity());
            mWXSDKInstance.onActivityCreate();
            mWXSDKInstance.registerRenderListener(this);
            mWXSDKInstance.onActivityStart();
        }
        mWXSDKInstance.renderByUrl("WebCall", url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        if(mListener!=null){
            mListener.onViewcreated(wxsdkInstance,view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int i, int i1) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int i, int i1) {

    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String s, String s1) {
        if(mListener!=null){
            mListener.onException(wxsdkInstance,s,s1);
        }
    }

    public void onResume() {
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    public void onDestroy() {
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    public void onPause() {
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    public WXSDKInstance GetWXSDKInstance(){ return mWXSDKInstance; }

    /**
     * Returns -1 for a null or empty event name, -2 with no SDK instance, and -3 while no root
     * component exists. Otherwise it fires the event with mapData at the root and returns 1.
     */
    public int FiredPageEvent(String strEventName, Map<String,Object> mapData){
        if(strEventName==null || strEventName.isEmpty())
            return -1;
        if(mWXSDKInstance==null)
            return -2;
        if(mWXSDKInstance.getRootComponent()==null)
            return -3;
        mWXSDKInstance.getRootComponent().fireEvent(strEventName,mapData);
        return 1;
    }

    public void setOnCreatedListener(OnCreatedListener listener) {
        this.mListener = listener;
    }

    public interface OnCreatedListener{
        void onViewcreated(WXSDKInstance wxsdkInstance, View view);

        void onException(WXSDKInstance wxsdkInstance, String s, String s1);
    }
}
