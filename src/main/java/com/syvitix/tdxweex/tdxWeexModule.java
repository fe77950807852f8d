/*
 * Connects the Weex page engine to the host app core. Init registers this object under a module
 * key and registers the Weex view class. String-keyed actions then start the SDK, start the image
 * loader, launch a barcode scan, and open, close or feed one shared trading popup. Web calls from
 * Weex pages subscribe views to notifications, open extra popups, pass messages, resize the shared
 * popup or reload the engine. Both dispatchers return "#ProcessED#" or "#NoProcess#" to the
 * caller, and callbacks report status codes of 0 or -1. tdxModuleInit has to run first, because
 * every other path relies on the two fields it sets.
 */
package com.syvitix.tdxweex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitix.AndroidCore.ITdxActivityResultIn;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxMainActivity;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UIWeexView;
import com.syvitix.View.UIWeexViewManager;
import com.syvitix.View.WeexPoupuWindow;
import com.syvitix.extend.InterceptWXHttpAdapter;
import com.syvitix.javaControl.TdxEditComponent;
import com.syvitix.javaControl.TdxHqCtrlComponent;
import com.syvitix.javaControl.tdxQqTxBjComponent;
import com.syvitix.javaControlV2.ITdxSdjyShowStateListener;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.weex.ImageAdapter;
import com.syvitix.weex.module.TdxWebCallModule;

import org.apache.weex.InitConfig;
import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.apache.weex.utils.WXLogUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWeexModule implements tdxModuleInterface{
    /**
     * Begins as the context passed to tdxModuleInit. APPCREATED casts it to Application, and
     * CopyFileFinish may swap it for the main activity. So APPCREATED must come before
     * CopyFileFinish, or that cast throws ClassCastException. Toasts, popups and the scan handler
     * use whatever context is current.
     */
    private Context mContext;
    /**
     * Host core, kept so later actions can look up the current main activity.
     */
    private ITdxAppCoreInterface mTdxAppCoreIn;

    /**
     * The most recent popup opened by tdxOpenWeexSdjy, and null until the first open. Close, price
     * and resize act only on this reference, so each new open replaces what they reach.
     */
    private WeexPoupuWindow mSDJYWeexPoupuWin;

    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context)
    {
        mContext = context;
        mTdxAppCoreIn = theAppCoreIn;
        // Registers this instance under the key "tdxWeexMODULE", so the app core can route actions
        // and web calls here.
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxWeexMODULE",this);

        // The view manager is set up before any Weex view can be created through the class
        // registered next, since web calls later find views in it by instance id.
        UIWeexViewManager.InitInstance(context);
        //注册weex视图类型
        UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_VIEW_WEEXVIEW, UIWeexView.class);
    }

    @Override
    public void tdxModuleExit(Context context)
    {

    }

    @Override
    public String tdxQueryModuleInfo(Context context,String szKey, String szParam,Object objParam)
    {
        // Answers no queries. Callers read "#NoProcess#" as meaning not handled.
        return "#NoProcess#";
    }

    @Override
    public String tdxSetModuleActions(Context context, String szKey, String szParam, Object objParam, tdxActionResultListener listener)
    {
        // A null or empty key is never handled. This also keeps the equals calls below from
        // running on null.
        if(szKey==null || szKey.isEmpty())
            return "#NoProcess#";
        if(szKey.equals("APPCREATED")) {
            //Weex封装加入
            WXSDKEngine.addCustomOptions("appName", "WXSample");
            WXSDKEngine.addCustomOptions("appGroup", "WXApp");
            //自定义Adapter，适用于项目个性化集成
            InitConfig.Builder builder = new InitConfig.Builder()
                    .setImgAdapter(new ImageAdapter())
                    .setHttpAdapter(new InterceptWXHttpAdapter());

            // The cast works only while mContext is still the Application passed at init. Module
            // and component registration comes after initialize, so pages can use "webcall" and
            // the three custom tags.
            WXSDKEngine.initialize((Application) mContext, builder.build());
            try {
                WXSDKEngine.registerModule("webcall", TdxWebCallModule.class);

                WXSDKEngine.registerComponent("tdxEditTextV2", TdxEditComponent.class);
                WXSDKEngine.registerComponent("tdxZdyView", TdxHqCtrlComponent.class);
                WXSDKEngine.registerComponent("QQTXBJ", tdxQqTxBjComponent.class);
            }
            catch (WXException e) {
                // If a registration fails, it is only logged. Later registrations in the block are
                // skipped, and the branch still falls through to "#NoProcess#".
                e.printStackTrace();
            }
        }
        else if(szKey.equalsIgnoreCase("CopyFileFinish"))
        {
            // Switches to the main activity when one exists, so the image loader is configured
            // with it rather than the init context.
            if(mTdxAppCoreIn.getMainActivity()!=null)
                mContext = mTdxAppCoreIn.getMainActivity();
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
            ImageLoader.getInstance().init(configuration);
        }
        else if(szKey != null && szKey.equals("WeexScan"))
        {
            //启动扫码
            Activity theActivity = mTdxAppCoreIn.getMainActivity();
            // Without a main activity no scan can start, so "-1" is returned instead of a status
            // string.
            if(theActivity == null)
                return "-1";
            IntentIntegrator integrator = new IntentIntegrator(theActivity);
            integrator.setPrompt("Scan a barcode");
            integrator.setBeepEnabled(true);
            integrator.setOrientationLocked(false);
            integrator.setBarcodeImageEnabled(true);
            // How the scan result comes back depends on the activity type. A tdxMainActivity takes
            // a listener tied to the scanner request code. An ITdxActivityResultIn takes one
            // general listener. Any other activity gets no listener here, although the scan is
            // still launched.
            if(theActivity instanceof tdxMainActivity) {
                ((tdxMainActivity)theActivity).RegisterTdxActivityResultListener(
                        IntentIntegrator.REQUEST_CODE, new tdxMainActivity.tdxOnActivityRequstListener() {
                            @Override
                            public void tdxOnActivityRequstListener(int requestCode, int resultCode, Intent data) {
                                // parseActivityResult returns null for request codes other than
                                // the scanner's, so unrelated results are ignored. Null contents
                                // mean the user cancelled.
                                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                                if (result != null) {
                                    if (result.getContents() == null) {
                                        Toast.makeText(mContext, "Cancelled", Toast.LENGTH_LONG).show();
                                    } else {
                                        // Scanned text is acted on only in debuggable builds.
                                        // Otherwise a successful scan does nothing.
                                        if (WXEnvironment.isApkDebugable()) {
                                            handleDecodeInternally(result.getContents());
                                        }
                                    }
                                }
                            }
            });
            }
            else if(theActivity instanceof ITdxActivityResultIn) {
                    //mainActivity未继承tdxMainActivity时的兼容处理
                    ((ITdxActivityResultIn) theActivity).SetTdxActivityResultListener(new ITdxActivityResultIn.ITdxActivityResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            // This listener gets every activity result, and parseActivityResult
                            // filters out those not from the scanner before the same cancel and
                            // debug checks as above.
                            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                            if (result != null) {
                                WXLogUtils.d("WeexScan", String.format("==result:%s=====", result.getContents()));
                                if (result.getContents() == null) {
                                    Toast.makeText(mContext, "Cancelled", Toast.LENGTH_LONG).show();
                                } else {
                                    WXLogUtils.d("WeexScan", String.format("==result:%s==isApkDebugable:===", result.getContents()) + WXEnvironment.isApkDebugable());
                                    if (WXEnvironment.isApkDebugable()) {
                                        WXLogUtils.d("WeexScan", String.format("==result:%s===0==", result.getContents()));
                                        handleDecodeInternally(result.getContents());
                                    }
                                }
                            }
                        }
                    });
            }
        // Starts the scan once the listener is in place, so the result cannot arrive before
        // anything is there to handle it.
        integrator.initiateScan();

        return "#ProcessED#";
        }
        else if(szKey.equalsIgnoreCase("tdxOpenWeexSdjy")) {
            //szParam 为策略的其它参数
            String szWeexOtherParam = "";
            String szWeexOtherParamJson = "";

            // szParam is JSON whose WeexOtherParam value is itself a JSON string. For example,
            // WeexOtherParam holding {"ZQCODE":"00700"} yields ZQCODE "00700". If either parse
            // fails, the values read so far stay and the rest stay empty.
            try{
                JSONObject theJson = new JSONObject(szParam);
                szWeexOtherParam = theJson.optString("WeexOtherParam");
                JSONObject theWeexParamJson = new JSONObject(szWeexOtherParam);
                szWeexOtherParamJson = theWeexParamJson.optString("ZQCODE");
            }
            catch (JSONException e) {
               e.printStackTrace();
            }

            // With a 5-character code such as "00700", the second config key is used. A
            // 6-character code or an empty one keeps the default key. If the chosen key has no
            // entry, nothing opens, though the call is still reported as processed.
            tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("tdxWeexSdjyView");
            //证券代码为5位时使用港股通的配置
            if(!TextUtils.isEmpty(szWeexOtherParamJson)  && szWeexOtherParamJson.length()==5)
                theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("tdxWeexGgtSdjyView");
            if(theItemInfo == null)
                return "#ProcessED#";
            String szWeexUrl = theItemInfo.mstrRunTag;

            //开始加载weex页面
            mSDJYWeexPoupuWin = new WeexPoupuWindow(mContext,null);
            View theAnchor = tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout();
            // When the caller passes a show-state listener as objParam, each popup state change is
            // forwarded to it unchanged.
            if(objParam instanceof ITdxSdjyShowStateListener) {
                final ITdxSdjyShowStateListener theListener = (ITdxSdjyShowStateListener)objParam;
                mSDJYWeexPoupuWin.SetPoupuWindowShowListener(new WeexPoupuWindow.tdxWeexPoupuWindowShowListener() {
                    @Override
                    public void onShowStateChanged(int nState) {
                        theListener.onSdjyShowStateChg(nState);
                    }
                });
            }
            // The popup height is 500 run through the app's vertical scaling helper, so the pixel
            // height depends on the screen.
            mSDJYWeexPoupuWin.ShowPoupuWindow(szWeexUrl,"",szWeexOtherParam, tdxAppFuncs.getInstance().GetValueByVRate(500+0f),theAnchor);
            return "#ProcessED#";
        }
        else if(szKey.equalsIgnoreCase("tdxCloseWeexSdjy")) {
            // Closing before any open, or closing twice, is harmless. The reference is kept after
            // dismissal, so the price and resize actions still reach it.
            if(mSDJYWeexPoupuWin==null)
                return "#ProcessED#";

            mSDJYWeexPoupuWin.DismissPoupuWin();
            return "#ProcessED#";
        }
        else if(szKey.equalsIgnoreCase("tdxSetWeexSdjyWtPrice")) {
            if(mSDJYWeexPoupuWin==null || mSDJYWeexPoupuWin.GetWeexView()==null)
                return "#ProcessED#";
            // The price in szParam is fired to the popup's Weex page as a "tdxSetSDJYWTPrice"
            // event.
            mSDJYWeexPoupuWin.GetWeexView().FiredEvent("tdxSetSDJYWTPrice",szParam);
            return "#NoProcess#";
        }

        return "#NoProcess#";
    }

    @Override
    public String tdxSetModuleWebCall(Context context, String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModeuleWebCallListener listener) {
        if(tdxFuncName == null || tdxFuncName.isEmpty())
            return "#NoProcess#";

        // tdxFuncParam needs NotificationName, OperCallBack and InstanceId, plus GlobalFlag set to
        // "1" for app-wide registration. optString turns a missing field into an empty string, so
        // a missing InstanceId fails the view lookup and reports -1.
        if(tdxFuncName.equalsIgnoreCase("tdxRegNotificationWeex")) {
            try{
                JSONObject theJsonObjParam = new JSONObject(tdxFuncParam);
                String szNotificationName = theJsonObjParam.optString("NotificationName");
                String szCallBackName = theJsonObjParam.optString("OperCallBack");
                String szInstanceId = theJsonObjParam.optString("InstanceId");
                String szGlobalFalg = theJsonObjParam.optString("GlobalFlag");
                //1.查找该weex view是否存在
                UIWeexView theWeexView = UIWeexViewManager.getInstance().GetUIWeexViewByInstancId(szInstanceId);
                if(theWeexView==null) {
                    if(listener!=null)
                        listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"???????",null);
                    return "#ProcessED#";
                }

                //3.保存该weex的回调参数
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SetTdxWeexSubscribeInfo");
                theCallBackMsg.SetParam(szNotificationName);
                theCallBackMsg.SetParam(szCallBackName);
                theWeexView.SendCallBackMsg(theCallBackMsg.GetMsgObj());
                     //2.判断是否是全局注册,全局注册时交给注册管理器
                if(szGlobalFalg!=null && szGlobalFalg.equals("1")) {
                    if(!tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(theWeexView, szNotificationName, szCallBackName)) {
                        if(listener!=null)
                            listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"??????",null);
                    }

                }

                // On success the listener receives code 0 and the call returns before the failure
                // callback after the try.
                if(listener!=null)
                    listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"?????",null);
                return "#ProcessED#";
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached only when the JSON could not be parsed.
            if(listener!=null)
                listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"??????",null);
            return "#ProcessED#";
        }
        //打开一个weex 弹出窗口
        else if(tdxFuncName.equalsIgnoreCase("tdxOpenWeexPoupuWind")) {
            tdxLogOut.testRunTime("tdxOpenWeexPoupuWind===start==");
            try{
                //OpenUrl, OpenParam, OpenHeight, InstanceId
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szUrl = theJsonParam.optString("OpenUrl");
                String szOpenParam = theJsonParam.optString("OpenParam");
                int nHeight = theJsonParam.optInt("OpenHeight");
                String strInstanceId = theJsonParam.optString("InstanceId");

                View theAnchor = tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout();
                //1.查找该weex view是否存在
                UIWeexView theWeexView = UIWeexViewManager.getInstance().GetUIWeexViewByInstancId(strInstanceId);
                // When the instance id matches a live view, the popup anchors to that view and is
                // owned by it. Otherwise it anchors to the main layout with no owner. This popup
                // is not stored, so the close, price and resize paths never reach it.
                if(theWeexView!=null)
                    theAnchor = theWeexView.GetShowView();
                //开始加载weex页面
                WeexPoupuWindow theWeexPoupuWin = new WeexPoupuWindow(mContext,theWeexView);
                theWeexPoupuWin.ShowPoupuWindow(szUrl,szOpenParam,"",nHeight,theAnchor);

                if(listener!=null)
                    listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"?????????",null);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //发送一个消息给weex
        else if(tdxFuncName.equalsIgnoreCase("tdxSendWeexViewMsg")) {
            try{
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String strMsgType = theJsonParam.optString("MsgType");
                // An empty MsgType is reported with -1, but handling still continues. The view is
                // then sent a message of that empty type.
                if((strMsgType==null||strMsgType.isEmpty()) && listener!=null)
                    listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"??????????",null);
                String strMsgParam = theJsonParam.optString("MsgParam");
                if(strMsgParam==null)
                    strMsgParam = "";
                String strInstanceId = theJsonParam.optString("InstanceId");
                //1.查找该weex view是否存在
                UIWeexView theWeexView = UIWeexViewManager.getInstance().GetUIWeexViewByInstancId(strInstanceId);
                if(theWeexView!=null) {
                    // The message is built with MsgType as its name and MsgParam as its single
                    // parameter, then handed to the matching view.
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(strMsgType);
                    theCallBackMsg.SetParam(strMsgParam);
                    theWeexView.SendCallBackMsg(theCallBackMsg.GetMsgObj());
                    if(listener!=null)
                        listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"??????????",null);
                    return "#NoProcess#";
                }

                // This runs only when the view was not found, since the success path returns
                // above.
                if(listener!=null)
                    listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"???weex???????",null);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            if(listener!=null)
                listener.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"??????????",null);
        }
        //修改策略的高度
        else if(tdxFuncName.equalsIgnoreCase("tdxWeexContainerResize")) {
            // Resizing acts only on the shared trading popup, and only once its Weex view exists.
            // Calls from other popups have no effect.
            if(mSDJYWeexPoupuWin==null || mSDJYWeexPoupuWin.GetWeexView()==null)
                return "#ProcessED#";
            try
            {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // getInt throws when "height" is missing or not numeric, so no resize happens in
                // that case.
                int height = theJsonParam.getInt("height");
                mSDJYWeexPoupuWin.Update(height);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        //全局刷新weex
        else if(tdxFuncName.equalsIgnoreCase("tdxWXSDKEngineReload"))
        {
             // Reloads every Weex instance, for example after debug settings change.
             WXSDKEngine.reload();
        }

            // Branches that do not return early end here, so the caller sees "#NoProcess#" even
            // when work was done.
            return "#NoProcess#";
    }

    @Override
    public Object QueryModuleInterface() {
        // Exposes no extra interface to the app core.
        return null;
    }

    private void initDebugEnvironment(String host) {
    }
    /**
     * Acts on scanned text in three ways. A bundle parameter switches the SDK's dynamic-page
     * settings. A _wx_devtool parameter turns on remote debugging. Any other text is opened as a
     * URL inside this app.
     */
    private void handleDecodeInternally(String code) {
        if (TextUtils.isEmpty(code))
            return;
        Uri uri = Uri.parse(code);
        // getQueryParameterNames throws UnsupportedOperationException on opaque URIs. Scanned text
        // of the form scheme-colon-value with no slash does not reach any branch.
        if (uri.getQueryParameterNames().contains("bundle")) {
            // For a query like ?bundle=a.js&debug=true, dynamic mode turns on with URL "a.js". If
            // debug is absent it defaults to false, which switches back to normal mode.
            WXEnvironment.sDynamicMode = uri.getBooleanQueryParameter("debug", false);
            WXEnvironment.sDynamicUrl = uri.getQueryParameter("bundle");
            String hint = WXEnvironment.sDynamicMode? "Has switched to Dynamic Mode" : "Has switched to Normal Mode";
            Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
        } else if (uri.getQueryParameterNames().contains("_wx_devtool")) {
            // The proxy URL and both flags are set before the reload, so the reloaded instances
            // pick up remote debugging.
            WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
            WXEnvironment.sDebugServerConnectable = true;
            WXEnvironment.sRemoteDebugMode = true;
            WXSDKEngine.reload();
            Toast.makeText(mContext, "devtool", Toast.LENGTH_SHORT).show();
        } else if (code.contains("_wx_debug")) {
            Uri.parse(code).getQueryParameter("_wx_debug");
        } else {
            //Every time you get a QR code string, it will be called back in this method.
            Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
            // Limiting the intent to this app's own package means only this app's handler for the
            // Weex open-URL action can receive the scanned URL.
            Intent intent = new Intent("com.alibaba.weex.protocol.openurl");
            intent.setPackage(mContext.getPackageName());
            intent.setData(Uri.parse(code));
            mContext.startActivity(intent);
        }
    }
}
