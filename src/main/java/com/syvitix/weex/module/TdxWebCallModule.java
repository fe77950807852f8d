/*
 * Weex module whose two JS methods forward page calls to a tdxWebViewCtroller in Weex mode. That
 * controller is built on the first call from the module's SDK instance context and the app
 * handler, then reused by the same module object. Each call hands the controller a listener that
 * wraps the JS callback. When the controller answers, WebCallBackEvent packs form id, function
 * name, error number as a string and data into a map and invokes the JS callback with it.
 */
package com.syvitix.weex.module;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.HashMap;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;
import org.apache.weex.utils.WXLogUtils;

public class TdxWebCallModule extends WXModule {
    @JSMethod
    public void TdxWebCall(String formid,String function_name,String params,String is_ios,final JSCallback jsCallback) {
        tdxLogOut.testRunTime("tdxOpenWeexPoupuWind===0==");
        final String callback = params;
        // The call only goes ahead when a controller is ready; otherwise the JS callback is never
        // invoked.
        if(!initWebViewCtroller()) {
            // The listener receives the raw params string as its strCallBack argument.
            webViewCtroller.TdxWebCall(formid, function_name, params, is_ios,new tdxWebViewCtroller.tdxWebCallListener() {
             @Override
             public void onCallBackListener(String formid_db, String fun_name_db, int err_code_db, String content_db) {
                 WebCallBackEvent theWebCallEvent = new WebCallBackEvent(jsCallback);
                 theWebCallEvent.call(formid_db,fun_name_db, callback,err_code_db, content_db);
             }
         });
            tdxLogOut.testRunTime("tdxOpenWeexPoupuWind===1==");
        }

    }

    @JSMethod
    public void TdxSendData(String FormId,final String strFuncName,String strContent,String callid ,String strTimeOut, final JSCallback jsCallback){
        // Here callid, not the content, becomes the strCallBack argument.
        final String strCallBack = callid;
        if(!initWebViewCtroller()) {
            webViewCtroller.TdxSendData(FormId,strFuncName,strContent,callid,strTimeOut, new tdxWebViewCtroller.tdxSendCallBackListener() {
                @Override
                public void onRecData(String strFormID, String strFuncName, int nErrInfo, String strData) {
                    WebCallBackEvent theWebCallEvent = new WebCallBackEvent(jsCallback);
                    theWebCallEvent.call(strFormID, strFuncName, strCallBack,nErrInfo, strData);
                }
            });
        }
    }

    private tdxWebViewCtroller webViewCtroller;
    /**
     * Returns true only when no controller exists and the module has no SDK instance to build one
     * from. It returns false both when a controller already exists and when one was just created,
     * so false means ready.
     */
    private boolean initWebViewCtroller() {
        boolean bReturn = false;
        if (webViewCtroller != null) {
            bReturn = false;
        } else {
            if (mWXSDKInstance != null) {
                webViewCtroller = new tdxWebViewCtroller(mWXSDKInstance.getContext(), tdxAppFuncs.getInstance().GetHandler(), null);
                webViewCtroller.setWeexModule(true);
            } else
                bReturn = true;
        }
        return bReturn;
    }

    private static class WebCallBackEvent implements tdxWebViewCtroller.WeexCallBackEvent {

        private JSCallback mJsCallBack = null;
        WebCallBackEvent(JSCallback thejsCallback){ mJsCallBack = thejsCallback; }

        @Override
        public void call(String strFormID, String strFuncName, String strCallBack, int nErrInfo, String strData) {
            if(mJsCallBack!=null){
                HashMap result = new HashMap();
                result.put("formid", strFormID);
                result.put("strFuncName", strFuncName);
                result.put("strErrNo", ""+nErrInfo);
                result.put("strResultCont", strData);
                mJsCallBack.invoke(result);
                WXLogUtils.d("WebCallBackEvent",String.format("==tdxPageID:%s===strFuncName:%s==",strFormID,strFuncName));
            }
        }
    }
}
