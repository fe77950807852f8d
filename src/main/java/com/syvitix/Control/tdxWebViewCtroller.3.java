package com.syvitix.Control;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxStaticFuns;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxWebViewCtroller extends tdxTxInterface implements  IRegWebInterface {
    private ITdxWebViewInterface        mtdxWebView = null;
    private Context                     mContext = null;
    private Handler                     mHandler = null;
    private ITdxAppCoreInterface        mAppCoreIn;
    private HashMap<String, tdxWebCallListener> mWebCallListenerMap;//回调标记为key

    /**
     * 回调函数类
     */
    public interface tdxWebCallListener {
        /**
         * 回调消息
         * @param szPageId 回调的htmlpageid
         * @param szFuncName 回调的方法名
         * @param nErrFlag 回调的错误标志
         * @param strContInfo 主回调信息内容
         */
        void onCallBackListener(String szPageId,String szFuncName,int nErrFlag,String strContInfo);
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度经dip2px换算后的值
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int StateH = context.getResources().getDimensionPixelSize(resourceId);
        // The pixel size from the system resource goes through dip2px, so the value returned is
        // that size divided by the screen density, not the raw pixel count.
        return dip2px(context,StateH);
    }

    private int dip2px(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and rounds half up. Example: 72 at density 3.0 gives 72 / 3 + 0.5 =
        // 24.5, truncated to 24.
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * 切换交易账号
     * @param nHostType 主机类型
     * @param tdxFuncName 交易函数名
     * @param tdxCallBack 回调函数值
     * @param tdxPageID 回调函数打包ID
     * @param l 回调信息
     */
    private void OpenJySwitchAcc(int nHostType, String tdxFuncName, String tdxCallBack, String tdxPageID, tdxWebCallListener l) {
        tdxAppFuncs.getInstance().SetModuleActionsEx(mContext, "ZJZHChangeInfo", "" + nHostType, null, new tdxModuleInterface.tdxActionResultListener() {
            @Override
            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                try {
                    JSONObject jsonObject =  new JSONObject(szResult);
                    // When Login is false, the page gets the switch notice as its answer instead
                    // of a login. If the result is not valid JSON, the error is only logged and no
                    // answer is sent.
                    if (jsonObject.optBoolean("Login")) {
                        Bundle data = new Bundle();
                        data.putString("yhxxdlzh",jsonObject.optString("yhxxdlzh"));
                        data.putInt("yhxxdlfs",jsonObject.optInt("yhxxdlfs"));
                        data.putInt("yhxxqsid",jsonObject.optInt("yhxxqsid"));
                        data.putInt("yhxxyybid",jsonObject.optInt("yhxxyybid"));
                        data.putInt("yhxxdllx",jsonObject.optInt("yhxxdllx"));
                        data.putInt("loginaction",jsonObject.optInt("loginaction"));
                        loginJy(data, tdxFuncName, tdxCallBack, tdxPageID, l);
                    } else {
                        AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "",
                                String.format("切换操作通知")),l);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录交易
     * @param data 传参内容
     * @param tdxFuncName 交易函数名
     * @param tdxCallBack 回调函数值
     * @param tdxPageID 回调函数打包ID
     * @param l 回调信息
     */
    private void loginJy(@NonNull Bundle data, String tdxFuncName, String tdxCallBack, String tdxPageID, tdxWebCallListener l){
        // These entries mark the login as a trade-menu login and ask for a login-state check.
        data.putString("jyloginedaction","jymenu");
        data.putInt("JudgeLoginStat",1);
        tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxJyFramingModule");
        // When the framing module is not found, no answer is sent to the page.
        if (theModuleIn != null){
            theModuleIn.tdxSetModuleActions(mContext, "tdxOpenJySwitchAcc",tdxStaticFuns.Bundle2Json(data).toString(),null, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0, szResult, l);
                }
            });
        }
    }

    /**
     * 适当性检查结果处理
     * @param tdxFuncName 交易函数名
     * @param tdxCallBack 回调函数值
     * @param tdxPageID 回调函数打包ID
     * @param l 回调信息
     */
    private void SdxCheckUpResult(String tdxFuncName,String tdxCallBack,String tdxPageID,tdxWebCallListener l,String szResult,String szParam1,String szParam2)
    {
        // "1" opens the configured check page, "0" answers with cached data, and any other value
        // answers at once with the fixed success array.
        if(szResult.equals("1" ))
        {
            tdxItemInfo theViewItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("SDXCHECK");
            if(theViewItemInfo == null)
            {
                tdxAppFuncs.getInstance().ToastTs("适当性检查跳转错误,原因:home.html未配置或id错误");
            }
            else if(theViewItemInfo != null)
            {
                ITdxUIViewBase.tdxCreatorListener theCreatorListener = new ITdxUIViewBase.tdxCreatorListener() {
                    @Override
                    public void OnNotifyCreator(String szMsgId,String strMsg) {
                        // An exit from the check page answers the original caller with the literal
                        // "LoginSdxExit".
                        if(szMsgId.equals("LoginSdxExit"))
                        {
                            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,"LoginSdxExit",l);
                        }
                        else
                        {
                            String strNResult = strMsg;
                            // The -1 limit keeps trailing empty fields, so "p|f|c|" still yields
                            // four elements with an empty result field. The message id is expected
                            // as pageId|funcName|callBack|result.
                            String[] szResultData = szMsgId.split("\\|",-1);
                            // A message id with fewer than four fields sends no answer at all.
                            if(szResultData != null &&szResultData.length >= 4)
                            {
                                // These locals shadow the method parameters, so the answer goes to
                                // the page and callback named in the message id, not to the
                                // original caller.
                                String tdxPageID = szResultData[0];
                                String tdxFuncName = szResultData[1];
                                String tdxCallBack = szResultData[2];
                                String tdxResult =szResultData[3];
                                // A result of "1" replaces the text sent by the creator with the
                                // fixed success array. Any other result forwards strMsg unchanged.
                                if(tdxResult != null && tdxResult.equals("1"))
                                {
                                    String strResult = String.format("[[1,\"\",0,\"\",1,\"\"],[],[]]" );
                                    strNResult = strResult;
                                }
                                AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,strNResult,l);
                            }
                        }

                    }
                };
                Bundle data = new Bundle();
                data.putString("tdxPageID",tdxPageID);
                data.putString("tdxFuncName",tdxFuncName);
                data.putString("tdxCallBack",tdxCallBack);
                // Defaults to the caller's page id and is overwritten below by the owning view's
                // SDX page id when that item info exists.
                data.putString("OriPageID",tdxPageID);
                if(mtdxWebView != null)
                {
                    tdxItemInfo theItemInfo = mtdxWebView.GetOwnerView().GetBaseItemInfo();
                    if(theItemInfo != null)
                    {
                        String szOriPageID = theItemInfo.GetSDXPageID();
                        data.putString("OriPageID",szOriPageID);
                    }
                }
                // The remark is passed only for this exact marker. Null or other values add
                // nothing.
                if(szParam1 != null && szParam1.equals("LOGIN_SDX_322"))
                {
                    data.putString("SdxReMark","LOGIN_SDX_322");
                }
                if(szParam2 !=null && szParam2.isEmpty() == false)
                {
                    data.putString("SdxParam",szParam2);
                }
                tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theViewItemInfo, data, theCreatorListener);
            }
        }
        else if(szResult.equals("0" ))
        {
            // The cache entry may be absent, in which case null is passed as the result content.
            String nCacheDate = (String)tdxAppFuncs.getInstance().GetWebCacheDataMap().get("sdx_cache");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,nCacheDate,l);
        }
        else
        {
            String strResult = String.format("[[1,\"\",0,\"\",1,\"\"],[],[]]" );
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,strResult,l);
        }
    }
    private  void openDialog(String tdxFuncParam, tdxWebCallListener l){
        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "OPENDIALOG", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
            @Override
            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                // The module's result is used as the name of a JavaScript function that is called
                // with no arguments.
                String szJsFunc = "javascript:"+szResult + "()";
                if(mtdxWebView != null)
                    mtdxWebView.loadUrl(szJsFunc);
            }
        });
    }

    @Override
    public void OnWebCallBack(int nType,String szParam, String szAnsCont){
        String szWebCallKey;
        String szFuncName;
        String szParamCall;
        String szTdxPageId;
        try {
            // Unparsable parameters are only logged. Missing keys read as empty strings.
            JSONObject theParamJson = new JSONObject(szParam);
            szWebCallKey =  theParamJson.optString("param0");
            szFuncName = theParamJson.optString("param1");
            szParamCall = theParamJson.optString("param2");
            szTdxPageId = theParamJson.optString("param3");
            switch (nType)
            {
                // Type 0 is accepted and ignored. Only type 1 reaches a listener.
                case 0:
                    break;
                case 1:
                    tdxWebCallListener l = mWebCallListenerMap.get(szWebCallKey);
                    if(l != null)
                        l.onCallBackListener(szTdxPageId,szFuncName,0,szAnsCont);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 生成回调参数json串
     * @param szWebCallKey 回调标记
     * @param szFuncName 方法
     * @param szCallBack 回调函数
     * @param szTdxPageId 页面ID
     */
    protected String CreateWebCallJsonParam(String szWebCallKey,String szFuncName,String szCallBack,String szTdxPageId)
    {
        // Produces the param0 to param3 keys that OnWebCallBack reads back. Values are inserted as
        // given, without escaping.
        return String.format("{\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\"}",
                "param0", szWebCallKey, "param1", szFuncName, "param2", szCallBack, "param3", szTdxPageId);
    }

    /**
     * 打开url页面
     * @param tdxFuncName 函数名
     * @param tdxFuncParam 函数参数
     * @param tdxCallBack 回调函数
     * @param tdxPageID 函数生成ID
     * @param l 关闭页面时的回调
     */
    protected void DoTdxOpenUrl(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxWebCallListener l)
    {
        String OpenName = "";
        String OpenTool="";
        String OpenType = "";
        String OpenUrl = "";
        String ShareInfo = "";
        String szWebViewType = "";
        String szBackFunc = "";
        int nReplaceViewFlag=0;
        String szClosed="";
        int closeCallBack = 0;
        int nRedrawView = 0;
        int nDisableZXMore = 0;
        int PullMode = 0;
        int NoTopBarFlag = 0;
        int PinWebTopBar = 0;
        int mProgressWebViewFlag = 0;
        String IsRefresh = "0";
        String szWeexRunParam = "";
        boolean nSlidingMenuToggle=false;
        try {
            JSONObject jsObj = new JSONObject(tdxFuncParam);
            OpenName = jsObj.optString("OpenName","");
            OpenTool = jsObj.optString("OpenTool","");
            OpenType = jsObj.optString("OpenType","");
            OpenUrl = jsObj.optString("OpenUrl","");
            String OpenParam = jsObj.optString("OpenParam","");
            ShareInfo = jsObj.optString("ShareInfo","");
            // optString with a default never returns null, so this block always runs. An empty
            // OpenParam makes the JSONObject constructor throw. The remaining fields then keep
            // their defaults, URL type handling is skipped, and the dispatch below still runs with
            // the values read so far.
            if (OpenParam != null)
            {
                JSONObject theJsonParam = new JSONObject(OpenParam);
                String strUrlType =theJsonParam.optString("UrlType");
                szWebViewType =theJsonParam.optString("WebViewType","");
                szBackFunc = theJsonParam.optString("BackFunc","");
                nReplaceViewFlag = theJsonParam.optInt("ReplaceViewFlag",0);
                szClosed = theJsonParam.optString("CloseModel","");
                String strEncryptType = theJsonParam.optString("EncryptType","");
                // Decoding happens before the relative or absolute prefix is added, so only the
                // URL given by the page is encoded. The bytes are turned into text with the
                // platform default charset.
                if(strEncryptType.equals("Base64"))
                {
                    byte[] decode = Base64.decode(OpenUrl, Base64.DEFAULT);
                    OpenUrl = new String(decode);
                }
                closeCallBack = theJsonParam.optInt("CloseCallBack");
                nRedrawView = theJsonParam.optInt("RedrawView",0);
                nDisableZXMore = theJsonParam.optInt("DisableZXMore");
                PullMode = theJsonParam.optInt("PullMode");
                NoTopBarFlag = theJsonParam.optInt("NoTopBarFlag",0);
                PinWebTopBar =theJsonParam.optInt("PinWebTopBar",0);
                IsRefresh = theJsonParam.optString("IsRefresh","0");
                szWeexRunParam = theJsonParam.optString("WeexRunParam","");
                mProgressWebViewFlag = theJsonParam.optInt("ProgressWebView",0);
                if(theJsonParam.optInt("SlidingMenuToggle",0) == 1){
                    nSlidingMenuToggle=true;
                }else{
                    nSlidingMenuToggle=false;
                }
                if(strUrlType != null)
                {
                    if(strUrlType.equals("Relative"))
                    {
                        // 相对路径：拼接到当前页面url所在目录
                        String szUrl = mtdxWebView.getUrl();
                        if(szUrl != null)
                        {
                            int nIndex = szUrl.lastIndexOf("/");
                            int nIndexWh = szUrl.indexOf("?");
                            if(nIndexWh != -1)
                            {
                                String szSubUrl = szUrl.substring(0,nIndexWh);
                                nIndex = szSubUrl.lastIndexOf("/");
                            }
                            // With no slash, nIndex is -1 and the path is empty, so OpenUrl is
                            // left unchanged.
                            String szPath = szUrl.substring(0,nIndex+1);
                            if(szPath != null && !szPath.isEmpty())
                                OpenUrl = szPath+OpenUrl;
                        }
                    }
                    else if(strUrlType.equals("Absolute"))
                    {
                        // The URL is taken as relative to the webApp/app folder under the user
                        // data path.
                        OpenUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + OpenUrl;
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
            // An empty OpenType is handled the same as native.
            if(OpenType.equalsIgnoreCase("native") ||
                    OpenType.equalsIgnoreCase("X5Webview") ||
                    TextUtils.isEmpty(OpenType)) {
                Bundle aData = new Bundle();
                aData.putString("webpage", OpenUrl);
                aData.putString("name", OpenName);
                aData.putString("ZdyTool", OpenTool);
                aData.putString("ShareInfo",ShareInfo);
                aData.putString("backfunc",szBackFunc);
                aData.putInt("DisableZXMore",nDisableZXMore);
                aData.putInt("PullMode",PullMode);
                aData.putInt("NoTopBarFlag",NoTopBarFlag);
                aData.putInt("PinWebTopBar",PinWebTopBar);
                aData.putInt("ProgressWebView",mProgressWebViewFlag);

                if(closeCallBack == 1)
                {
                    // The key is stored with the listener. When the page closes, OnWebCallBack
                    // type 1 finds the listener by the param0 value and calls it.
                    String szKey = 	GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szKey, l);
                    aData.putString("CloseCallBack",szKey);
                }

                aData.putBoolean("SlidingMenuToggle",nSlidingMenuToggle);
                aData.putInt("RedrawView",nRedrawView);
                aData.putString("IsRefresh",IsRefresh);

                Message msg = new Message();
                msg.setData(aData);
                msg.obj = mContext;
                msg.what = 1342177281;

                // OpenType X5Webview is checked first, so it takes precedence over any
                // WebViewType.
                if(OpenType.equalsIgnoreCase("X5Webview"))
                {
                    msg.arg1 = 839516160;
                }
                else if(szWebViewType.equals("JyURL"))
                {
                    msg.arg1 = 839254016;

                }
                else if(szWebViewType.equals("Cordova"))
                {
                    // With no CloseModel, the default item info is used and the URL and run
                    // parameter are passed along. Otherwise only the CloseModel value is sent.
                    if(szClosed.isEmpty())
                    {
                        aData.putString("tdxItemInfo","Deafult");
                        aData.putString("WeexRunTag",OpenUrl );
                        aData.putString("WeexRunParam",szWeexRunParam );
                    }
                    else
                        aData.putString("tdxItemInfo",szClosed );
                    msg.arg1 = 1670512640;
                }
                else if(szWebViewType.equals("OpenZdyWeb")) {
                    if (szClosed.isEmpty()) {
                        aData.putString("tdxItemInfo", "Deafult");
                        aData.putString("WeexRunTag", OpenUrl);
                        aData.putString("WeexRunParam", szWeexRunParam);
                    } else
                        aData.putString("tdxItemInfo", szClosed);
                    msg.arg1 = 1670447104;
                }
                else if(!TextUtils.isEmpty(szWebViewType) && szWebViewType.equals("Weex"))
                {
                    if(szClosed.isEmpty())
                    {
                        aData.putString("tdxItemInfo","Deafult");
                        aData.putString("WeexRunTag",OpenUrl );
                        aData.putString("WeexRunParam",szWeexRunParam );
                    }
                    else
                        aData.putString("tdxItemInfo",szClosed );
                    msg.arg1 = 839319552;
                }
                else
                {
                    // In the default branch, item info is set only for http or https URLs. Other
                    // URLs carry none.
                    if(OpenUrl.contains("http://") || OpenUrl.contains("https://")){
                        if(szClosed.isEmpty())
                            aData.putString("tdxItemInfo","Deafult");
                        else
                            aData.putString("tdxItemInfo",szClosed );
                    }
                    msg.arg1 = 838991872;

                }
                // arg2 is 1 only when ReplaceViewFlag is 1. Every other value, including a missing
                // flag, gives 2.
                if(nReplaceViewFlag == 1)
                    msg.arg2 =1;
                else
                    msg.arg2 =2;
                mHandler.sendMessage(msg);
            }
            else if(OpenType.equalsIgnoreCase("browser"))
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!(OpenUrl.startsWith("http") || OpenUrl.startsWith("market:"))) {
                    OpenUrl = "http://" + OpenUrl;
                }

                Uri content_url = Uri.parse(OpenUrl);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }
        }
}
