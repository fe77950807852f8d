/*
 * Module entry point for the Cordova web view. On init it registers tdxCordovaWebview under the
 * Cordova web view id in UIViewManage, so the view manager can create that class. The other hooks
 * return null, and the web call hook returns "#NoProcess#" for every function name.
 */
package com.syvitix.tdxCordovaLibModule;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxModuleInterface;

public class tdxCordovaModuInterface implements tdxModuleInterface {

    private App   myApp;
    private Context mContext;


    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
        // The cast needs the application context to be an App instance; otherwise it throws
        // ClassCastException.
        myApp = (App) context.getApplicationContext();
        mContext = context;
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_DF_CORDOVA_WEBVIEW, tdxCordovaWebview.class);
    }

    @Override
    public void tdxModuleExit(Context context) {
    }

    @Override
    public String tdxQueryModuleInfo(Context context, String strFunckeyWord, String strParamID, Object obj) {
        return null;
    }

    @Override
    public String tdxSetModuleActions(Context context, String strFunckeyWord, String strParamID, Object obj, tdxActionResultListener tdxResultListener) {
        return null;
    }

    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModeuleWebCallListener tdxWebResultListener) {
        if (tdxFuncName.equals("CordovaWeb")) {

        }

        // Returned for every name, including "CordovaWeb", whose branch is empty.
        return "#NoProcess#";
    }

    @Override
    public Object QueryModuleInterface() {
        return null;
    }
}
