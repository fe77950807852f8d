/*
 * Bridges a hosted web page and the native app. TdxWebCall dispatches each named page call to a
 * native action, module, view message or data request. AnsJsResult, AnsJsParamErr and
 * processProtocolMpResult send results back in one of three ways: as a javascript: URL loaded into
 * the ITdxWebViewInterface, through a per-call listener, or through an installed
 * WeexCallBackEvent, which wins over both. TdxSendData routes raw protocol requests to quote,
 * trade or service sessions, and their replies return through OnHqRec, OnRecTqlData and
 * OnTaapiServiceRec. Native callers are told apart from pages by marks made in GenTdxSendMark, and
 * their listeners wait in mListenerMap or mWebCallListenerMap until a reply arrives.
 */
package com.syvitix.Control;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;
import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxSJSL2In;
import com.syvitix.AndroidCore.ITdxUIFrameworkIn;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.ProxyActivity;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxTxInterface.ITdxJsonCallBack;
import com.syvitix.tdxTxInterface.ITdxProtobufCallBack;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.UTFFileHandler;
import com.syvitix.tdxUtil.ZipUtil;
import com.syvitix.tdxUtil.tdxClearCacheDir;
import com.syvitix.tdxUtil.tdxDownloadManager;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxResultInfoUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Extends tdxTxInterface so that the session manager can call its OnHqRec, OnRecTqlData and
 * OnTaapiServiceRec overrides. It does so whenever this object is passed as the receiver to
 * SendHqReq, SendTqlDataByJIXComm, SendTaapiServiceReq or the message service, which is how every
 * asynchronous data reply in this class gets back here.
 */
public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface{
	/**
	 * Same text as the prefix that GenTdxSendMark writes and IsOemSendAns tests for. Those methods
	 * use a literal of the same text rather than this constant, so any change has to be made in
	 * all three places.
	 */
	public static final String KEY_FIXOEMMARK = "__@@tdxOemSend@@";//协议验证标识码
	/**
	 * Names of fields in the strOptParam JSON that TdxSendData reads. TdxSendData uses literals
	 * with the same text, so these constants only document the names.
	 */
	public static final String KEY_OEMPROTOCOL = "OemProtocol";
	public static final String KEY_OEMPROTOCOLCODE = "OemProtocolCode";
	public static final String KEY_SESSIONID = "SessionID";
	public static final String KEY_SENDSESSION = "SendSession";
	public static final String KEY_USEIXMODE = "UseIXMode";
	public static final String KEY_HQTARGET = "Target";
	public static final String KEY_TQLTYPE = "TQLType";
	public static final String KEY_JYTYPE = "JYTtype";
	public static final String KEY_SESSIONIDPWD = "PasswordSessionID";
	public static final String VALUE_QQ = "QQ";
	/**
	 * Placeholders that TdxSendData replaces inside request data before sending. #PASSWORD#
	 * becomes the encrypted password of a session, and #LEVEL2SSO# becomes a string taken from the
	 * root view.
	 */
	public static final String VALUE_LEVLE2SSO = "#LEVEL2SSO#";
	public static final String VALUE_PASSWD = "#PASSWORD#";
	/**
	 * TQLType values that TdxSendData branches on to choose how a quote-session request is sent.
	 */
	public static final String VALUE_USEHQSESSION = "UseHqsession";
	public static final String VALUE_PROTOCOLMP = "ProtocolMp";
	
	/**
	 * Replacement reply channel. Once setCallBackEvent installs one, AnsJsResult, AnsJsParamErr,
	 * processProtocolMpResult and the proxy branch of OnHqRec hand it page ID, function name,
	 * callback, error flag and content. They do this instead of loading JavaScript or calling a
	 * listener.
	 */
	public interface WeexCallBackEvent{
		public void call(String p0, String p1, String p2, int p3, String p4);
	}
	
	/**
	 * TdxWebCall passes its function name, parameter JSON, callback name and page ID into the four
	 * arguments, in that order.
	 */
	public interface OnOpenNativeModuleListener{
		public void	OnOpenNativeModule(String szModuleId,String szSubModuleId,String szParam0,String szCallBackReq);
	}
	
	/**
	 * When set, tdxOpenNativeModule calls go here and DoOpenNativeModule is skipped. No reply is
	 * sent from TdxWebCall in that case.
	 */
	private OnOpenNativeModuleListener mOnOpenNativeModuleListener = null;
	
	
	/**
	 * Receives tdxSubModuleViewMsg calls with the same four values, in the same order as
	 * OnOpenNativeModule.
	 */
	public interface OnSubModuleViewMsgListener{
		public void	OnSubModuleViewMsg(String szModuleId,String szViewId,String szFuncName,String szParam);
	}
	/**
	 * When this is null, tdxSubModuleViewMsg calls are dropped without any reply.
	 */
	private OnSubModuleViewMsgListener mOnSubModuleViewMsgListener = null;
	
	/**
	 * Page this controller answers into. Most replies become javascript: URLs loaded here, and the
	 * trade-data path hands requests to it directly.
	 */
	private ITdxWebViewInterface mtdxWebView=null;
	private Context mContext=null;
	/**
	 * Handler that receives the TDXMSG_OPENVIEW messages sent by DoTdxOpenUrl, tdxQsSwicth and
	 * tdxGotoTradeMark. It also runs the AnsJsParamErr replies, each after a 100 ms delay.
	 */
	private Handler mHandler=null;
	

	
	/**
	 * URL of the last PDF download started by DoDownloadAndOpenPDF. A repeat request for the same
	 * URL does not start a second download, and onFailed clears this so a retry downloads again.
	 */
	private String mszCurUrl="";
	/**
	 * onSuc opens the file only when the finished download's ID equals this value. An older
	 * download that finishes later therefore does not open a viewer over a newer request.
	 */
	private long mCurDownLoadId = -1;//标识当前正在下载PDF资讯的id
	private boolean mLoadByWeex = false;
	/**
	 * Created lazily by DoDownloadAndOpenPDF. The code keys it by the cache file path, not by the
	 * URL. It is tested to show a busy toast when a cache file exists but the final copy does not.
	 */
	private HashMap<String,Long> mPDFDownloadMap = null;		//存放PDF资讯的下载列表,<地址URL,ID>
	/**
	 * Overwritten from the JYWDCCFZTITLE setting each time tdxGetZxgFzInfo runs, so this starting
	 * value is only seen before the first such call.
	 */
	private String mJyCcFzTitle = "\u6211\u7684\u6301\u4ed3";
	/**
	 * Guard for tdxGetHostSpeedTest. It is set when a test starts and cleared when the test
	 * session reports a connect result. A second request made in between returns at once with no
	 * reply.
	 */
	private boolean mbInHostSpeedTest = false;
	
	/**
	 * Set through setCallBackEvent; a non-null value redirects every reply path that checks it.
	 */
	private WeexCallBackEvent mWeexCallbackEvent;
	/**
	 * View that was current when the latest PDF download began. onSuc compares it with the current
	 * view so the file only opens if the user has not moved on.
	 */
	private UIViewBase mcurView;
	
	/**
	 * App core interface, taken from tdxAppFuncs at construction. It is used to look up named
	 * modules such as tdxFrameworkModule and tdxJyFramingModule.
	 */
	private ITdxAppCoreInterface mAppCoreIn;
	
	/**
	 * Session manager taken from the shared tx engine at construction. Quote, TQL, IX and service
	 * requests from this class all go through it.
	 */
	private tdxSessionMgrProtocol mTheSessionMgrProtocol;
	
	/**
	 * Listeners for TdxSendData callers, keyed by the mark from GenTdxSendMark. Each reply path
	 * removes an entry after delivering to it once, so a listener receives one answer per request.
	 */
	private HashMap<String,tdxSendCallBackListener> mListenerMap;
	/**
	 * Listeners for TdxWebCall callers, keyed by generated marks. OnWebCallBack, OnHqRec and
	 * SendZxTqlData look entries up here, and in this class only RemoveCallBackListenerByKey takes
	 * them out.
	 */
	private HashMap<String,tdxWebCallListener> mWebCallListenerMap;
	/**
	 * Connection listener for the host speed test. It is registered before ConnSession is called
	 * and unregistered on the first event that names the test session.
	 */
	private tdxTxOnConnListener mConnListener;
	/**
	 * Session type names. tdxGetSessionInfo compares the page's SessionType against literals with
	 * the same text.
	 */
	public static final String SESSIONTYPE_HQ="HQSession";
	public static final String SESSIONTYPE_HQ2="HQ2Session";
	public static final String SESSIONTYPE_JY="JYSession";
	public static final String SESSIONTYPE_JYXY="XYSession";
	public static final String SESSIONTYPE_JYPT="PTSession";
	public static final String SESSIONTYPE_FW="FWSession";
	/**
	 * Field names written by CreateWebCallJsonParam and read back by OnWebCallBack. Both methods
	 * use literals of the same text rather than these constants.
	 */
	public static final String KEY_PARAM0 = "param0";
	

	private static final String KEY_PARAM1 = "param1";
	private static final String KEY_PARAM2 = "param2";
	private static final String KEY_PARAM3 = "param3";
	private static final String KEY_PARAM4 = "param4";
	
    /**
     * Static map shared by every instance and created by the first constructor call. tdxLoginTrade
     * stores this controller under the login callback JSON, so code that holds only that JSON text
     * can find the controller again. Entries stay until RemoveWEbViewCtrollerByKey removes them.
     */
    private static HashMap<String,tdxWebViewCtroller> mWebViewCtrollerMap;
    
    /**
     * Returns null before any controller has been built, for a null key, and for keys that were
     * never stored.
     */
    public static tdxWebViewCtroller GetWebViewCtrollerByKey(String szKey)
    {
    	if(mWebViewCtrollerMap == null || szKey == null)
    	{
    		return null;
    	}
    	return mWebViewCtrollerMap.get(szKey);
    }
    
    /**
     * Does nothing when the map was never created or the key is null.
     */
    public static void RemoveWEbViewCtrollerByKey(String szKey)
    {
    	if(mWebViewCtrollerMap != null && szKey != null)
    	{
    		mWebViewCtrollerMap.remove(szKey);
    	}
    }
    
    /**
     * Removes a TdxWebCall listener. OnWebCallBack leaves entries in place, so this is the only
     * way a finished listener leaves mWebCallListenerMap.
     */
    public void RemoveCallBackListenerByKey(String szKey)
    {
    	mWebCallListenerMap.remove(szKey);
    }
	   /**
    特殊功能返回响应接口
     */
    public interface  tdxSendCallBackListener{
        /**
         Web返回数据
         @param jsData 数据
         @param lParam [用于附加字段]
         @param error 标识码
         @param errMsg 错误信息
         */
        public void onRecData(String jsData, String lParam, int error, String errMsg);
    }
    
    public interface tdxWebCallListener
    {
    	/**
    	 * 回调
    	 * @param tdxFuncName 功能函数名称
    	 * @param result 返回结果
    	 * @param error 标识码
    	 * @param szKey 标识
    	 */
    	public void onCallBackListener(String tdxFuncName, String result, int error, String szKey);
    	
    }
    /**
     * Loads the web call catalog and reads the session manager from the static tx engine, which
     * has to exist before a controller is built. The static controller map is created here on
     * first use. Both listener maps start empty and belong to this instance.
     */
    public tdxWebViewCtroller(Context context, Handler handler, ITdxWebViewInterface theWebView){
    	if(mWebViewCtrollerMap == null) mWebViewCtrollerMap = new HashMap<String,tdxWebViewCtroller>();
    	
    	mAppCoreIn = tdxAppFuncs.getAppCoreInInstance();
    	
    	mContext = context;
    	tdxWebCallInfo.InitInstance(mContext);
    	tdxWebCallInfo.getInstance().LoadTdxWebCallInfo();
    	mHandler = handler;
    	mtdxWebView = theWebView;
    	mTheSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
    	mListenerMap = new HashMap<String,tdxSendCallBackListener>();
    	mWebCallListenerMap = new HashMap<String,tdxWebCallListener>();
        
    } 
    public Context getContext(){
    	return mContext;
    }
    public void setContext(Context context){
    	mContext = context;
    }
    public ITdxWebViewInterface GetTdxWebViewIn(){
    	return mtdxWebView;
    }
    
    
    //////////////////////////////////////////////////////////////////////////
    /////////////// 以下代码用于供外部网页调用 /////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    @Override
    public int GetRegWebType(){
    	return 1;
    }
    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam)
    {
    	// Acts only when a web view exists and a callback name is given. A null strParam becomes
    	// the text null through String.valueOf.
    	if (mtdxWebView!=null && strCallBack != null && !strCallBack.isEmpty())
    	{
    		// 转义参数，避免破坏单引号包裹的JS字符串
    		String strEscParam = String.valueOf(strParam).replace("\\", "\\\\").replace("'", "\\'")
    				.replace("\n", "\\n").replace("\r", "\\r");
    		// For example, callback onOp with parameter a'b gives javascript:onOp('a\'b').
    		String strCallBackJs = "javascript:"+strCallBack+"('"+strEscParam+"')";
    		this.mtdxWebView.loadUrl(strCallBackJs);
    	}
    }

    /**
     * 用于传递key-value数据
     * @param tdxMark 识别码[标识数据]
     * @param tdxFuncName 功能名称 --json协议名
     * @param tdxFuncParam 请求体参数 json数据体---包括json[" "]
     * @param l 监听对象
     */
    public void TdxFuncCall(String tdxMark,String tdxFuncName,String tdxFuncParam,tdxWebCallListener l){
        // Native entry point. The mark becomes the page ID and the callback name is empty, so
        // replies reach the listener l. If l is null, AnsJsResult drops every reply, because there
        // is no callback to call.
        TdxWebCall(tdxFuncName, tdxFuncParam, "", tdxMark, l);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 当网页调用JS函数 tdxFuncCall(tdxMark, tdxFuncName, tdxFuncParam, tdxCallBack) 时会调用到此函数
     * 此函数用于方法网页调用的参数并将结果返回。
     * @param tdxFuncName 功能名
     * @param tdxFuncParam 功能参数
     * @param tdxCallBack 网页回调JS
     * 当业务处理后请执行 AnsJsResult 将结果返回给网页调用。
     * @param tdxPageID JS发送页面的ID
     * @param l 结果回调监听，可为空
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void TdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, final tdxWebCallListener l){
        // An empty or null function name is ignored without any reply.
        if(TextUtils.isEmpty(tdxFuncName)) return;
        if (mtdxWebView != null) {
            // The web view component gets the first chance at every call. Its listener wraps a
            // success as a key/value result and a failure as an error result. The return text
            // #ProcessED# means it took the call, and the table below is then skipped.
            String strResult = mtdxWebView.SetWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, new tdxModuleInterface.tdxModeuleWebCallListener() {
                @Override
                public void onCallBackListener(String tdxPageID, String tdxFuncName, String tdxCallBack, int nErrFlag, String tdxResult, String tdxResultKEY){
                    if(nErrFlag == 0)
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,tdxResultKEY,tdxResult), l);
                    else
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag,tdxResult), l);
                }
            });
            //功能已由网页组件处理则直接返回
            if(TextUtils.equals(strResult, "#ProcessED#")){
                return ;
            }
        }

        // Reloads the catalog so the reply reflects the current file. This name is matched
        // case-sensitively, while most names further down use equalsIgnoreCase.
        if(tdxFuncName.equals("tdxEnumWebCallFuncs")){
            tdxWebCallInfo.getInstance().LoadTdxWebCallInfo();
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"WebcallInfo",tdxWebCallInfo.getInstance().GetWebCallInfo()), l);
        }else if (tdxFuncName.equalsIgnoreCase("tdxOpenUrl")) {
            DoTdxOpenUrl(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID, l);
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenNativeModule")) {
            // A registered listener replaces the built-in module opening entirely, and no reply is
            // sent from this method.
            if (mOnOpenNativeModuleListener != null)
                mOnOpenNativeModuleListener.OnOpenNativeModule(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
            else DoOpenNativeModule(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxSubModuleViewMsg")){
            if(mOnSubModuleViewMsgListener != null)
                mOnSubModuleViewMsgListener.OnSubModuleViewMsg(tdxFuncName, tdxFuncParam, tdxCallBack,tdxPageID);
        } else if(tdxFuncName.equalsIgnoreCase("tdxEnumTradeAcc")) {
            // The module answers synchronously, and its text is passed to the page unchanged.
            String szResult = tdxAppFuncs.getInstance().QueryModuleInfo("query_enumtradeacc", null);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxCalendarEvent")){
            // Only a result of "0" is answered; any other result leaves the page without a reply.
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","tdxAddCalendarEvent", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if (szResult != null && szResult.equals("0")) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, szParam1, szParam2), l);
                    }
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxLoginTrade")) {
            // Builds a Bundle of login options from the page JSON. FundAccount also carries
            // ReplaceViewFlag, Account is stored as yhxxdlzh, and NeedCallBack and JudgeLoginStat
            // are copied with 0 as the default.
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                int nHosttype = jsObj.optInt("HostType");
                int nJyLoginSwitchFlag = jsObj.optInt("SwitchFlag");
                Bundle data = new Bundle();
                String szFundAccount = jsObj.optString("FundAccount","");
                String szAccount = jsObj.optString("Account","");

                if(!TextUtils.isEmpty(szFundAccount)) {
                    data.putString("FundAccount", szFundAccount);
                    data.putInt("ReplaceViewFlag", jsObj.optInt("ReplaceViewFlag", 0));
                }

                if (!TextUtils.isEmpty(szAccount)) {
                    data.putString("yhxxdlzh", szAccount);
                }
                data.putInt("NeedCallBack", jsObj.optInt("NeedCallBack"));
                data.putInt("JudgeLoginStat", jsObj.optInt("JudgeLoginStat", 0));

                // Runs after JudgeLoginStat has been set, so a non-zero AddAccount forces it to 1
                // whatever the page sent.
                if(jsObj.optInt("AddAccount",0) != 0)
                    data.putInt("JudgeLoginStat",1);

                data.putInt("JyLoginSwitchFlag", nJyLoginSwitchFlag);
                data.putInt("yhxxdlfs", nHosttype);
                // A fresh mark names this request. The JSON built from it carries mark, function,
                // callback and page ID, so whoever finishes the login can route the result back.
                String szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                String szParam = CreateWebCallJsonParam(szWebViewCtrollerKey, tdxFuncName, tdxCallBack, tdxPageID);

                // Stores this controller in the static map under the whole JSON text, so
                // GetWebViewCtrollerByKey with that same text returns it.
                mWebViewCtrollerMap.put(szParam, this);
                // With a listener the action is oemlogin and the listener is stored under the
                // mark. Without one the action is weblogin and results reach the page through
                // JavaScript. Both the Bundle and the page JSON carry the action and the JSON.
                if (l != null) {
                    data.putString("jyloginedaction", "oemlogin");
                    data.putString("jyloginedparam", szParam);
                    jsObj.put("jyloginedaction", "oemlogin");
                    jsObj.put("jyloginedparam", szParam);
                    
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                } else {
                    data.putString("jyloginedaction", "weblogin");
                    data.putString("jyloginedparam", szParam);
                    jsObj.put("jyloginedaction", "weblogin");
                    jsObj.put("jyloginedparam", szParam);
                }

                // Login type 99 is tested on the yhxxdlfs field of the page JSON, and its fields
                // yhxxdlzh, yhxxqsid, yhxxyybid and yhxxdllx overwrite the Bundle values set
                // above.
                if(jsObj.optInt("yhxxdlfs") == 99) {
                    String szDlzh = jsObj.optString("yhxxdlzh");
                    int nQsid = jsObj.optInt("yhxxqsid");
                    int nYybid = jsObj.optInt("yhxxyybid");
                    nHosttype = jsObj.optInt("yhxxdlfs");

                    data.putString("yhxxdlzh", szDlzh);
                    data.putInt("yhxxdlfs", nHosttype);
                    data.putInt("yhxxqsid", nQsid);
                    data.putInt("yhxxyybid", nYybid);
                    data.putInt("yhxxdllx", jsObj.optInt("yhxxdllx"));

                    // The session key joins the four values with underscores, so A1, 10, 3 and 99
                    // give A1_10_3_99.
                    final String szSession = szDlzh + "_" + nQsid + "_" + nYybid + "_" + nHosttype;
                    // If a type-99 login is already active and an account exists for this key, the
                    // code switches to that account and answers at once with code 0 and the text
                    // Already login.
                    if(tdxAppFuncs.getInstance().QueryModuleInfo("query_jylogin","99").equals("1") &&
                            !tdxAppFuncs.getInstance().QueryModuleInfo("query_curjyzjzhbysession", szSession).isEmpty())
                    {
                        tdxAppFuncs.getInstance().SetModuleActions("CurZhInfo",szSession, this);
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,"Already login"), l);
                    }else {
                        // Otherwise a silent login view is created and initialised with the same
                        // Bundle. Its listener answers -1 on failure and 0 otherwise, then closes
                        // the view. If the view cannot be created, no reply is sent.
                        final UIViewBase loginSilenceView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_LOGINSILENCE, data);
                        if (loginSilenceView != null)
                        {
                            loginSilenceView.setBundleData(data);
                            loginSilenceView.InitView(mHandler, mContext);
                            loginSilenceView.SettdxLoginSilenceResultListener(new UIViewBase.tdxLoginSilenceResultListener() {
                                @Override
                                public void OnLoginResult(int nErrFlag, String szErrMsg) {
                                    if(nErrFlag == -1)
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, -1, tdxResultInfoUtil.getErrorRetunInfo(-1,szErrMsg), l);
                                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,szErrMsg), l);
                                    loginSilenceView.ExitView();
                                }
                            });
                        }
                    }
                } else {
                    // Other login types go to the framework module as JSON. Only the four result
                    // kinds below are handled, and each carries JSON with retInfo and callback
                    // fields.
                    tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxLoginTrade", tdxStaticFuns.Bundle2Json(data).toString(), new tdxModuleInterface.tdxActionResultListener() {
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            switch (szResult) {
                                case "UnLockJySuc":
                                case "UnLockJyCancel":
                                case "LoginCallBack":
                                case "RegCallBack":
                                    try {
                                        JSONObject jsonObject = new JSONObject(szParam1);
                                        String retInfo = jsonObject.optString("retInfo");
                                        String callback = jsonObject.optString("callback");
                                        // The page callback named in the result is called with
                                        // retInfo inserted raw as its JavaScript argument.
                                        if (mtdxWebView != null)
                                            mtdxWebView.loadUrl("javascript:" + callback + "(" + retInfo + ")");
                                        // The listener gets an error-format result built from
                                        // state and retInfo, unless the callback is
                                        // OnTdxTradeLoginOK. That case reaches only the page.
                                        if (l != null && !callback.equals("OnTdxTradeLoginOK")) {
                                            int errCode = jsonObject.optInt("state");
                                            l.onCallBackListener(tdxPageID, tdxFuncName, 0, tdxResultInfoUtil.getErrorRetunInfo(errCode, retInfo));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxBjzb")) {
            // Forwarded to the owning view, if there is one, which handles the call and any reply
            // itself. Without an owner view the call is dropped.
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        } else if (tdxFuncName.equalsIgnoreCase("tdxCloseView")) {
            // Same forwarding to the owner view as tdxBjzb.
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        } else if (tdxFuncName.equalsIgnoreCase("tdxToolSendData") || tdxFuncName.equalsIgnoreCase("tdxDatePickerInit")){
            if(mtdxWebView.GetOwnerView() != null)
                mtdxWebView.GetOwnerView().TdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
        }else if (tdxFuncName.equalsIgnoreCase("tdxSetHqggJyBsData")) {
            tdxAppFuncs.getInstance().SetHqggJyBSData(tdxFuncParam);
        } else if (tdxFuncName.equalsIgnoreCase("tdxCallTel")) {
            // The cast requires the application object to be an App. The main activity is passed
            // as the context for the phone call.
            App theApp = (App) mContext.getApplicationContext();
            theApp.tdxWebInvokingJavaFunction(tdxAppFuncs.getInstance().getMainActivity(),tdxFuncName,tdxFuncParam);
        }
        else if (tdxFuncName.equalsIgnoreCase("tdxGetLocation")) {
            App theApp = (App) mContext.getApplicationContext();
            // An empty location string shows a toast instead of replying, so the page hears
            // nothing when location fails.
            String szLocationResult= theApp.tdxWebInvokingJavaFunction(mContext,tdxFuncName,tdxFuncParam);
            if(szLocationResult.isEmpty()){
                tdxAppFuncs.getInstance().ToastTs("获取地址位置失败(请确认GPS是否已开启)");
            }else {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szLocationResult, l);
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxJumpPage")) {
            // Switches the bottom bar to a configured item. A frame item opens directly. A child
            // of a frame item opens its parent with firstgn set to its own index. A grandchild
            // opens its grandparent with firstgn set to its parent's index. Deeper items and
            // unknown IDs do nothing, and no reply is sent in any case.
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String strItemID = jsObj.optString("JumpPageID","");
                if(strItemID != null && !strItemID.isEmpty()){
                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(strItemID);
                    if(theItemInfo != null){
                        if(theItemInfo.IsFrameItem()
                                || (theItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.IsFrameItem())){//一级按钮
                            if(theItemInfo.IsFrameItem()){
                                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                                theBottomBar.onClickImgBtn(theItemInfo.mstrID,true);//切换菜单到一级决定页
                            }else {
                                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                                Bundle thedata = new Bundle();
                                // indexOf gives the position among the siblings, so the third
                                // child gives 2. A child missing from the list gives -1.
                                int nFirstNo = theItemInfo.mParantItemInfo.mChildList.indexOf(theItemInfo);
                                thedata.putInt("firstgn",nFirstNo);//二级栏目对应
                                thedata.putString("InitItemID",theItemInfo.mstrID);//初始加载页面ID
                                theBottomBar.onClickImgBtn(theItemInfo.mParantItemInfo.mstrID,thedata,true);//切换到二级菜单页
                            }
                        }
                        else if(theItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.mParantItemInfo != null
                                && theItemInfo.mParantItemInfo.mParantItemInfo.IsFrameItem()){//二级按钮
                            UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                            Bundle thedata = new Bundle();
                            int nFirstNo = theItemInfo.mParantItemInfo.mParantItemInfo.mChildList.indexOf(theItemInfo.mParantItemInfo);
                            thedata.putInt("firstgn",nFirstNo);
                            thedata.putString("InitItemID",theItemInfo.mstrID);//初始加载页面ID
                            theBottomBar.onClickImgBtn(theItemInfo.mParantItemInfo.mParantItemInfo.mstrID,thedata,true);//切换到二级菜单页
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenJyFunc")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxOpenJyFunc", tdxFuncParam, null);
        } else if (tdxFuncName.equalsIgnoreCase("tdxHideTopBar")) {
            tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(false);
        } else if (tdxFuncName.equalsIgnoreCase("tdxQuitTrade")) {
            tdxAppFuncs.getInstance().SetModuleActions("QuitTrade", tdxFuncParam,this);
        } else if (tdxFuncName.equalsIgnoreCase("tdxOpenPwdDialog")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxOpenPwdDialog", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult != null && szResult.equals("0")){
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,szParam1,szParam2), l);
                    }else {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,szParam1,szParam2), l);
                    }
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxIsTradeLocked")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxIsTradeLocked", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                  // Whatever the result string is, it is returned as the value of the key Locked.
                  AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "1", 1, "", 0,"Locked", szResult), l);
                }
            });
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetPulTdxID")) {
            // Answers the TDXID only when the message service is logged in and its account has a
            // non-empty ID. Otherwise the reply is built with a row count of 0 and only the key
            // TDXID.
            MsgServiceManager.YhtZhInfo yhtZhInfo = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo();
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() && yhtZhInfo!=null && !yhtZhInfo.mszTdxId.isEmpty()) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "TDXID", yhtZhInfo.mszTdxId), l);
            } else {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",0,"",0,new JSONArray().put("TDXID")).toString(), l);
            }
       } else if (tdxFuncName.equalsIgnoreCase("tdxBottomBarVisibility")) {
            try {
                JSONObject jsonObj = new JSONObject(tdxFuncParam);
                // VisibilityFlag 1 shows the bottom bar. Any other value, including a missing one
                // read as 0, hides it. No reply is sent.
                int nVisibility = jsonObj.optInt("VisibilityFlag");
                if(nVisibility == 1)
                    tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar( true);
                else  tdxAppFuncs.getInstance().GetUILayoutManage().SetShowBottomBar( false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("ReturnToSuperior")) {
            // Asks the app handler to go back one level, with arg1 set to 1 on the soft-back
            // message.
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_SOFTBACK;
            msg.arg1 = 1;
            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
        }
        else if (tdxFuncName.equalsIgnoreCase("tdxGetZxgList")) {
            // GetZxgInfo must return a JSON array of row arrays. The header is built for that many
            // rows with the keys ZQSETCODE, ZQCODE and ZQNAME. A parse failure leaves the page
            // without a reply.
            String szZxgInfo =  tdxAppFuncs.getInstance().GetZxgInfo();

            try {
                JSONArray zxgJsonArr = new JSONArray(szZxgInfo);
                JSONArray keyJson = new JSONArray();
                keyJson.put("ZQSETCODE");
                keyJson.put("ZQCODE");
                keyJson.put("ZQNAME");

                JSONArray resultJsonArr = tdxResultInfoUtil.getCorrectReturnInfo(0,"",zxgJsonArr.length(),"",0,keyJson);

                for(int i=0;i<zxgJsonArr.length();i++)
                {
                    // Each row gets one extra empty field. put returns the same row array, so the
                    // extended row is what gets added to the result.
                    resultJsonArr.put(zxgJsonArr.getJSONArray(i).put(""));//每行末尾追加一个空字段
                }

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, resultJsonArr.toString(), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetRegTel")) {
            // REGTEL comes from a module query, and YHTTEL from the message service account, or
            // empty if there is none. YHTLOGINFLAG is 1 only when the message service exists and
            // is logged in.
            String szBindPhone=tdxAppFuncs.getInstance().QueryModuleInfo("tdxGetRegTel", "");
            String szYhtPhone = "";
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() !=null) {
                    szYhtPhone = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone;
            }

            JSONArray jsonKey = new JSONArray();
            jsonKey.put("REGTEL");
            jsonKey.put("YHTTEL");
            jsonKey.put("YHTLOGINFLAG");

            JSONArray jsonValue = new JSONArray();
            jsonValue.put(szBindPhone);
            jsonValue.put(szYhtPhone);
            jsonValue.put((tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                    && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())?1:0);

            String result = tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, jsonKey, jsonValue);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, result, l);
        } else if (tdxFuncName.equalsIgnoreCase("tdxYhtLogin")) {
            // YHTLOGINMODE 1 clicks the configured YHTLOGIN item. Any other value asks the app
            // handler to open the login view with item GRZLYHTDL. No reply is sent in either case.
            int yhtLoginMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTLOGINMODE", 0);
            if (yhtLoginMode == 1) {//使用跳转模式
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("YHTLOGIN");
                tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
            } else {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZLYHTDL");
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL;
                msg.arg2 = 2;
                msg.setData(data);
                tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxYhtQuit")){
            // Logs the device out first. On code 0 it clears two flags, notifies the root view
            // with a "0" parameter and replies with szCont under the key result. Any other code
            // replies with that error.
            tdxAppFuncs.getInstance().GetRootView().ExitDeviceOffline(new RootView.tdxExitDeviceOfflineListener() {
                @Override
                public void OnExitDeviceOffline(int nErrNo, String szCont) {
                    if(nErrNo == 0)
                    {
                        tdxAppFuncs.getInstance().SetSSGGFlag(false);
                        tdxAppFuncs.getInstance().SetSSMGFlag(false);

                        tdxParam param = new tdxParam();
                        param.setTdxParam(0,0,"0");
                        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_LOGINSSGG,param);
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"1",1,"",0,"result",szCont), l);
                    }
                    else {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrNo,szCont), l);
                    }
                }
            });

            // Runs right after the logout request, without waiting for its result. CleanZxgInfo 1
            // also resets the root view's state and clears the saved list, and the clear result is
            // only logged.
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                int nCleanZxgInfoFlag = theJsonParam.optInt("CleanZxgInfo");
                if(nCleanZxgInfoFlag == 1) {
                    //清空自选股信息
                    tdxAppFuncs.getInstance().GetRootView().OnYhtStateChangeSimple(false,"");

                    tdxAppFuncs.getInstance().tdxFuncCall(mContext, "", "tdxCleanZxgInfo", "", new tdxWebCallListener() {
                        @Override
                        public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                            tdxLogOut.e("zzy",tdxResult);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxFlushJYLockTime")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFlushJYLockTime", "", null);
        } else if(tdxFuncName.equalsIgnoreCase("tdxXgslReq")){
            // Without a listener the page ID itself becomes WEBID, so OnHqRec answers the page.
            // With one, a generated mark is used, so OnHqRec sees the prefix and calls the
            // listener instead.
            String szWebViewCtrollerKey = tdxPageID;
            try {
                if(l != null) {
                    szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                }
                String szSendMark = CreateHqTqlJsonParam(tdxFuncName,tdxFuncParam,tdxCallBack,szWebViewCtrollerKey);
                // The reply arrives in OnHqRec as XGSLREQ, which reads WEBID, JSCALLBACK and
                // tqlname back from the send mark built here.
                mTheSessionMgrProtocol.SendHqReq("XGSLREQ", tdxFuncParam, szSendMark, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetYhtZhInfo")) {
            // Key and value arrays were saved as JSON text under SHARED_YHTINFO. The Level2 limit
            // from the framework module is appended as one more key/value pair.
            SharedPreferences sharedPref = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            String szKeyJson = sharedPref.getString("YhtLoginInfoKey","");
            String szValueJson = sharedPref.getString("YhtLoginInfoValue","");

            String jsCont = "";
            try {
                JSONArray keyJson = new JSONArray(szKeyJson);
                JSONArray valueJson = new JSONArray(szValueJson);

                keyJson.put("Level2LimitsDays");
                String strL2Limits = mAppCoreIn.FindModuleInterfaceByName("tdxFrameworkModule").tdxQueryModuleInfo(mContext,"GetLevel2Limits","",null);
                valueJson.put(strL2Limits);

                jsCont = tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, keyJson, valueJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int nErrFlag = 0;
            // With no stored keys, new JSONArray("") throws and leaves jsCont empty. This step
            // then replaces it with an error result and sets the flag to -10001.
            if(szKeyJson.isEmpty()) {
                jsCont = tdxResultInfoUtil.getErrorRetunInfo(-1, "");
                nErrFlag = -10001;
            }

            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, nErrFlag, jsCont, l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxOpenDialog"))
        {
            // The reply is a call to the JavaScript function named by the action result, not an
            // AnsJsResult reply.
            openDialog(tdxFuncParam, l);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxChangeMainAccType")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int hostType = jsobj.optInt("HostType");
                // HostType is passed as text, so 2 becomes "2". Bad JSON shows a toast and sends
                // no reply.
                tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo",hostType+"",this);
            } catch (JSONException e) {
                tdxAppFuncs.getInstance().ToastTs("参数格式有误！");
            }
        }
        else if((tdxFuncName.equalsIgnoreCase("tdxChangeCurAcc"))){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szSession = jsobj.optString("SessionID");
                // Switches to the given session and replies with code 0 at once, without waiting
                // for the switch to finish.
                tdxAppFuncs.getInstance().SetModuleActions("CurZhInfo",szSession,this);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,""),l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if( tdxFuncName.equalsIgnoreCase("tdxConfirmPay")){
            tdxAppFuncs.getInstance().SetModuleActions("tdxConfirmPay",tdxFuncParam,null);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxReFetchGDDM")){
            JSONObject jsobj = null;
            try {
                jsobj = new JSONObject(tdxFuncParam);
                String szSession = jsobj.optString("SessionID","");

                // The action result is JSON with errCode and result fields. errCode 0 answers a
                // plain success, and any other value answers -10001 with the result text. A
                // missing errCode counts as -1.
                tdxAppFuncs.getInstance().SetModuleActions("ReFetchGDDM", szSession, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(szResult);
                            int flag = jsonObject.optInt("errCode",-1);
                            String szErrorInfo = jsonObject.optString("result","");
                            if(flag == 0)
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, flag, tdxResultInfoUtil.getErrorRetunInfo(0,""), l);
                            else
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-10001,szErrorInfo), l);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxManipulateData")){
            tdxAppFuncs.getInstance().SetModuleActions("tdxManipulateData",tdxFuncParam,new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    // Only a result of "1" is answered, with szParam1 as RESULT.
                    if(szResult.equals("1"))
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"1", 1, "", 0, "RESULT", szParam1), l);
                }
            });
        }
        else if(tdxFuncName.equals("tdxWebKeyboardElves")){
            // The page ID is appended after a bar, so the answer can name the page the request
            // came from.
            String szParam = tdxFuncParam + "|" +tdxPageID;
            tdxAppFuncs.getInstance().SetModuleActions("WEBKEYBOAEDELVES",szParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    String szSetCode;
                    String szCode;
                    String szName = "";
                    String szPageId ;
                    // The answer is SETCODE|CODE|PAGEID with an optional NAME as a fourth field.
                    // The -1 limit keeps trailing empty fields, so a|b|p| gives four parts with an
                    // empty name. Fewer than three parts gives no reply.
                    String[] szData = szResult.split("\\|", -1);
                    if(szData != null && szData.length >= 3) {
                        szSetCode = szData[0];
                        szCode = szData[1];
                        szPageId = szData[2];
                        if (szData.length >= 4)
                            szName = szData[3];

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("SETCODE", szSetCode);
                            obj.put("CODE", szCode);
                            obj.put("NAME", szName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Replies to the page ID carried in the answer, not the one this call
                        // arrived with.
                        AnsJsResult(szPageId, tdxFuncName, tdxCallBack, 0, obj.toString(),l);
                    }
                }

            });
        }
        else if(tdxFuncName.equals("tdxWebKeyboardElvesSell")){
            // getString requires TYPE and then JyPageID. A missing field leaves it, and any field
            // read after it, empty, but the action is still sent.
            String type = "";
            String szJyPageID = "";
            try {
                JSONObject obj = new JSONObject(tdxFuncParam);
                type = obj.getString("TYPE");
                szJyPageID = obj.getString("JyPageID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, TYPE 1, page p1 and JyPageID j2 give 1|p1|j2.
            String szParam = type + "|" + tdxPageID + "|" + szJyPageID;

            tdxAppFuncs.getInstance().SetModuleActions("WEBKEYBOAEDELVESSELL",szParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    String szGddm;
                    String szCode;
                    String szGpmc;
                    String szSetCode;
                    String szPageId ;
                    // The answer order is GDDM|CODE|NAME|SETCODE|PAGEID. Fewer than five parts
                    // gives no reply.
                    String[] szData = szResult.split("\\|", -1);
                    if(szData != null && szData.length >= 5) {
                        szGddm = szData[0];
                        szCode = szData[1];
                        szGpmc = szData[2];
                        szSetCode = szData[3];
                        szPageId = szData[4];

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("GDDM", szGddm);
                            obj.put("SETCODE", szSetCode);
                            obj.put("NAME", szGpmc);
                            obj.put("CODE", szCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AnsJsResult(szPageId, tdxFuncName, tdxCallBack, 0, obj.toString(),l);
                    }
                }
            });

        }
        else if(tdxFuncName.equals("tdxShareInstall"))
        {
            // getString checks that id and data exist before the action runs. A missing field goes
            // to the catch and skips the action, with no reply.
            if(tdxFuncParam != null) {
                try {
                    final JSONObject obj = new JSONObject(tdxFuncParam.toString());
                    obj.getString("id");//模板ID
                    obj.getString("data");//Json字符串
                    obj.optInt("StorageType");
                    tdxAppFuncs.getInstance().SetModuleActions("Zxing_Zb_Share", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult.toString(), l);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(tdxFuncName.equals("tdxQueryZbIsInstall"))
        {
            if(tdxFuncParam != null){
                tdxAppFuncs.getInstance().SetModuleActions("zb_is_install", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult.toString(), l);
                    }
                });
            }
        }
        else if(tdxFuncName.equals("tdxOpenPDF"))
        {
            // UsePDFJS 1 opens the PDF in the bundled viewer page, with the file URL passed as an
            // encoded query parameter. Otherwise storage permission is checked and the file is
            // downloaded first.
            int nUsePDFJSFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("UsePDFJS", 0);
            if(nUsePDFJSFlag == 1){
                try {
                    JSONObject jsonObject = new JSONObject(tdxFuncParam);
                    JSONObject paramObj = jsonObject.optJSONObject("OpenParam");
                    if(paramObj != null){
                        String szUrl = paramObj.optString("File");
                        if(!TextUtils.isEmpty(szUrl)){
                            String szOpenName = jsonObject.optString("OpenName");
                            JSONObject jsobj = new JSONObject();
                            try {
                                String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/tdx-pdfjs/web/viewer.html?file=" + toURLEncoded(szUrl);

                                jsobj.put("OpenName", szOpenName).put("OpenUrl", szXwUrl);
                                // The viewer opens with OpenType X5WebView when a module of that
                                // name exists, and natively otherwise. It goes through tdxOpenUrl,
                                // so no reply reaches this caller.
                                if(tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxX5Webview") != null)
                                    jsobj.put("OpenType", "X5WebView");
                                else
                                    jsobj.put("OpenType", "native");
                                tdxAppFuncs.getInstance().tdxFuncCall("","tdxOpenUrl",jsobj.toString(),null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("permission","android.permission.WRITE_EXTERNAL_STORAGE");
                    theJsonParam.put("permissionName","存储");
                    // The download starts only when the permission check answers 0. Otherwise
                    // nothing is sent back to the page.
                    tdxAppFuncs.getInstance().tdxFuncCall(mContext,"","tdxCheckPermission",theJsonParam.toString(), new tdxWebCallListener() {
                        @Override
                        public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
                            if(nErrFlag == 0)
                                DoDownloadAndOpenPDF(tdxFuncParam, tdxCallBack,tdxPageID, l);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(tdxFuncName.equals("tdxOpenShare"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxOpenShare", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                   // A non-numeric result becomes -1 through GetParseInt, and szParam1 carries the
                   // message.
                   if(szResult != null && szResult.equals("0")){
                       AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,""), l);
                   }else {
                       AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo((tdxTransfersDataTypeUtil.GetParseInt(szResult, -1)),szParam1), l);
                   }
                }
            });
        }
        else if(tdxFuncName.equals("tdxJymxClickItem"))
        {
            // Passes the raw parameter to the current view as a TDXMSG_JYMX_CLICKITEM
            // notification. No reply is sent.
            tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_JYMX_CLICKITEM, tdxFuncParam,"",0L);
        }
        else if(tdxFuncName.equals("tdxLevel2ForFree"))
        {
            // Stores L2Account in the message service account only when that account has no Level2
            // account yet. The switch below runs whether or not this happened.
            if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null){
                String szLevel2Acc =  tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH;
                try {
                    JSONObject jsonObj = new JSONObject(tdxFuncParam);
                    String szU_no = jsonObj.optString("L2Account");
                    if(szLevel2Acc.isEmpty() && !szU_no.isEmpty() ){
                        tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH = szU_no;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            String strToken = sharedPrefs.getString("KEY_SMTOKEN","");

            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0,3,strToken);
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SWITCHTOL2HQ, theParam);


        }else if (tdxFuncName.equals("tdxGetServFile")) {
            try {
                // The callback and page ID ride along inside the request JSON, so
                // OnTaapiServiceRec can read them back when the service answers.
                JSONObject theParamJson = new JSONObject(tdxFuncParam);
                theParamJson.put("tdxCallBack",tdxCallBack);
                theParamJson.put("tdxPageId",tdxPageID);
                mTheSessionMgrProtocol.SendTaapiServiceReq("HQSession","tdxGetServFile", theParamJson.toString(), this, mtdxWebView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxJumpQsTrade"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxJumpQsTrade",tdxFuncParam,null);
        }
        else if(tdxFuncName.equals("tdxQsSwicth")) {
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_CHOOSEQS;
            msg.arg2 = 2;

            // The chooser view reports ChooseQSResult with JSON holding tradeqsname, and the reply
            // is a hand-built four-part array. Other message IDs and empty IDs are ignored.
            ITdxUIViewBase.tdxCreatorListener theCreatorListener = new ITdxUIViewBase.tdxCreatorListener() {
                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if(szMsgId == null || szMsgId.isEmpty())
                        return;
                    try {
                        String szQsName = new JSONObject(strMsg).optString("tradeqsname","");

                        if(szMsgId.equals("ChooseQSResult")){
                            // For example, the name X gives
                            // [[0,"",0,"",1,""],["tradeqsname"],[],["X"]]. The reply is sent with
                            // no listener.
                            String strResult = String.format("[[0,\"\",0,\"\",1,\"\"],[\"%s\"],[],[\"%s\"]]", "tradeqsname", szQsName);
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, strResult,null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            msg.obj = theCreatorListener;
            Bundle data = new Bundle();
            data.putString("tdxItemInfo", "Deafult");
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
        else if(tdxFuncName.equals("tdxSdxCheckUp")) {
            tdxAppFuncs.getInstance().SetModuleActions("sdx_checkup", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {

                    SdxCheckUpResult(tdxFuncName, tdxCallBack, tdxPageID, l, szResult, szParam1, szParam2);
                }
            });
        }
        else if(tdxFuncName.equals("tdxWebGetCacheData"))
        {
            JSONObject jsObj = null;
            try {
                jsObj = new JSONObject(tdxFuncParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reads the in-memory map shared through tdxAppFuncs. A missing or empty value answers
            // "[]".
            String key = jsObj.optString("WebCacheKey", "");
            String szCacheDate = tdxAppFuncs.getInstance().GetWebCacheDataMap().get(key);

            if(szCacheDate != null && !szCacheDate.isEmpty()){
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,szCacheDate.toString(), l);
            }else{
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"[]", l);
            }

        }else if(tdxFuncName.equals("tdxWebSetCacheData"))
        {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String key = jsObj.optString("WebCacheKey","");
                String value = jsObj.optString("WebCacheValue","");
                // Stores into the same in-memory map that tdxWebGetCacheData reads. It replies "1"
                // on success and "0" when the parameter is not JSON.
                tdxAppFuncs.getInstance().SetWebCacheDataMap(key,value);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"1", l);
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"0", l);
            }
        }
        else if(tdxFuncName.equals("tdxSdxCheckUpResult")) {
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                // checkSdxResult and return198 are handed to the owner view on the app handler.
                // When isBack is 1, the back message is queued first, so it runs before the notify
                // runnable.
                final String result = jsObj.optString("checkSdxResult", "");
                final String resultData = jsObj.optString("return198", "");
                int isBack = jsObj.optInt("isBack");
                if (isBack == 1){
                    tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
                }
                tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                            mtdxWebView.GetOwnerView().SendNotify(HandleMessage.TDXWEBVIEWMSG_SDX_CALLBACK,result,resultData,0L);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,"0", l);
            }
        }
        else if(tdxFuncName.equals("tdxLoginSdxCheckUp"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("sdx_login_checkup", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    SdxCheckUpResult(tdxFuncName,tdxCallBack,tdxPageID,l,szResult,szParam1,szParam2);
                }
            });
        }
        else if(tdxFuncName.equals("tdxSetTopbarTitle")) {
            if(tdxAppFuncs.getInstance().GetViewManage() != null && tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null){
                try {
                    JSONObject jsobj = new JSONObject(tdxFuncParam);
                    String szTitle = jsobj.optString("Title","");
                    String szSubTitle =  jsobj.optString("SubTitle","");

                    tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetToolBarText(szTitle);
                    if(szSubTitle != null && !szSubTitle.isEmpty()){
                        // With a subtitle, a title of seven or more characters is cut to six plus
                        // ..., so ABCDEFGH becomes ABCDEF.... The subtitle then goes on a second
                        // line.
                        if(szTitle != null && !szTitle.isEmpty() && szTitle.length() >= 7){
                            szTitle = szTitle.substring(0,6) + "...";
                        }
                        tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetSubToolBarText(szTitle +"\r\n"+ szSubTitle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(tdxFuncName.equals("tdxSetTopbarJyTitle")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szTitle =  jsobj.optString("Title","");
                tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SetJyTitleV2(szTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxChangeSkin")){
            String szSkinDir = "";
            boolean fromWeb = false;
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                szSkinDir = jsonObject.optString("SkinDir");
                fromWeb = jsonObject.optBoolean("FromWeb", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The order matters. The skin name is saved and flagged, the native root is told, and
            // pictures are reloaded; then the bars, the layout and the view colours are reset so
            // they use the new skin. An empty SkinDir does nothing and sends no reply.
            if(!TextUtils.isEmpty(szSkinDir)) {
                tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
                theSharedReference.putValue("curskin", szSkinDir);
                tdxAppFuncs.getInstance().SetSkinFlag(szSkinDir);

                tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16898, szSkinDir);

                tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();

                UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
                if (topbar != null)
                    topbar.ResetView();

                UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                if (botbar != null)
                    botbar.ResetView();

                tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();

                tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();

                // FromWeb true also tells the framework module about the change, after the local
                // reset.
                if (fromWeb) {
                    tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxChangeSkin", "", null);
                }

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "切换成功"), l);
            }
        }else if(tdxFuncName.equals("tdxOpenAutoSync")){
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                int nFLag = jsonObject.optInt("OpenFlag");
                tdxAppFuncs.getInstance().GetRootView().SetAutoSyncFlag(nFLag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSyncData")){
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                String szOperType = jsonObject.optString("OperType");
                String szOperkind = jsonObject.optString("OperKind");
                String szMergeFlag = jsonObject.optString("MergeFlag");
                int nMergeFlag = tdxTransfersDataTypeUtil.GetParseInt(szMergeFlag,0);
                // SetSyncOper returns at once. A positive code means the request went out and the
                // listener answers later.
                int rc = tdxAppFuncs.getInstance().GetRootView().SetSyncOper(szOperType, szOperkind, nMergeFlag,new RootView.TdxSelfStockSyncListener() {
                    @Override
                    public void OnSelfStockSyncListener(int nErrNo, String szErrMsg) {
                        if(nErrNo == 0)
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0,"操作成功"), l);
                        else AnsJsParamErr(tdxPageID,tdxFuncName,tdxCallBack, String.format("操作失败"));
                    }
                });
                // 0 or -1 mean an unsupported OperType, and -2 means the account is not logged in.
                // Other non-positive codes reply with an empty message.
                if(rc <= 0){
                    String szErrorInfo = "";
                    if((rc == 0) ||  (rc == -1)){
                        szErrorInfo = String.format("操作符(%s)不支持", szOperType);
                    }else if(rc == -2){
                        szErrorInfo = String.format("请先登录一户通");
                    }

                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,szErrorInfo), l);
                }else {
                    Toast.makeText(mContext, "请求发送成功", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxBackUpData")){
            // Backups are kept at Android/<package>/backup/backup.zip on external storage, and the
            // folder is created if missing. Paths inside the zip are relative to the user data
            // path.
            String szPubPath = tdxAppFuncs.getInstance().GetUserDataPath();
            // Get path for the file on external storage.  If external
            // storage is not currently mounted this will fail.
            String szBackUpPath = Environment.getExternalStorageDirectory() + "/Android/" +
                    mContext.getPackageName() + "/backup/";
            File file = new File(szBackUpPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int type = jsobj.optInt("OperType");
                // OperType 0 zips two fixed relative paths. Any other value, including a missing
                // one, restores instead.
                if(type == 0){
                    //备份文件
                    String[] szPathArr = new String[2];
                    szPathArr[0] = "syscfg/PriGS.dat";
                    szPathArr[1] = "user/user_guest";

                    long flag = tdxFileOp.fileToZip(szPathArr, new File(szPubPath).getPath() + File.separator, szBackUpPath + "backup.zip");
                    // fileToZip returns -1 when nothing could be zipped. The toast and the reply
                    // both report it.
                    if(flag == -1L){
                        Toast.makeText(mContext, "备份失败,没找到需要备份的文件", Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(-1, "备份失败");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID, tdxFuncName, szPubPath, 0, errorRetunInfo, l);
                    } else {
                        Toast.makeText(mContext, "备份成功，文件存放于" + file.getAbsolutePath() + "目录下", Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(0, "备份成功");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID,tdxFuncName, szPubPath, 0,errorRetunInfo,l);
                    }

                }else{
                    // Restore asks first. On confirm, the zip is unpacked over the user data path,
                    // and a result of 0 makes the root view reload local data. Cancel sends no
                    // reply.
                    final File backFile = new File(szBackUpPath + "backup.zip");
                    if(!backFile.exists()){
                        Toast.makeText(mContext,"您还没有备份哦！",Toast.LENGTH_SHORT).show();
                        String errorRetunInfo = tdxResultInfoUtil.getErrorRetunInfo(-1, "没有备份文件");
                        szPubPath = tdxCallBack;
                        AnsJsResult(tdxPageID, tdxFuncName, szPubPath, 0, errorRetunInfo, l);
                    }else {
                        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                        dialog.setMessage("从本地恢复将会覆盖当前数据，您确定要恢复？");
                        final String s = szPubPath;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // s is the user data path, copied into a final variable so the
                                // click listener can use it.
                                int flag = tdxFileOp.deCompress(backFile.getAbsolutePath(), s);
                                if(flag == 0) {
                                    Toast.makeText(mContext, "恢复成功！", Toast.LENGTH_SHORT).show();
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "恢复成功"), l);
                                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RELOADLOCALDATA,null);
                                } else{
                                    Toast.makeText(mContext, "恢复失败！", Toast.LENGTH_SHORT).show();
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(0, "恢复失败"), l);
                                }
                            }
                        });
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.show();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equals("tdxGetEncryptAcc")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String encryptString = jsobj.optString("EncryptString");
                int type = jsobj.optInt("EncryptType");
                // An empty encrypted string counts as a failure and answers -1.
                String encryptedString = tdxStaticFuns.getEncryptedString(type, encryptString);

                if(TextUtils.isEmpty(encryptedString))
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取失败"), l);
                else  AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "EncryptedString", encryptedString), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxGetUIConfigInfo"))
        {
            String szSdxZdyId = "";
            try {
                JSONObject jsonObject = new JSONObject(tdxFuncParam);
                szSdxZdyId = jsonObject.optString("ItemID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Replies with six configured fields of the item. An unknown or empty ItemID shows a
            // toast and sends no reply.
            if(szSdxZdyId != null && !szSdxZdyId.isEmpty()){
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szSdxZdyId);
                if (theItemInfo != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("ID", theItemInfo.mstrID);
                        object.put("Title", theItemInfo.mstrTitle);
                        object.put("Type", theItemInfo.mstrType);
                        object.put("RunTag", theItemInfo.mstrRunTag);
                        object.put("RunParam", theItemInfo.mstrRunParam);
                        object.put("PreIf", theItemInfo.mstrPreIf);

                        String theJsonParam = object.toString();
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, theJsonParam, l);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    tdxAppFuncs.getInstance().ToastTs("ID未知");
                }
            }else
                tdxAppFuncs.getInstance().ToastTs("ItemID入参错误（null）");
        }
        else  if(tdxFuncName.equals("tdxAddZXG"))
        {
            try {
                JSONObject jsonObject= new JSONObject(tdxFuncParam);
                // StkInfo is required, because getJSONArray throws when it is absent and nothing
                // is added. GroupName ZXG_ALL, or no group at all, means the default group, sent
                // as an empty string.
                JSONArray theStkInfo = jsonObject.getJSONArray("StkInfo");//[["17","38","50572"]];
                String szGroupFz = jsonObject.optString("GroupName");//分组ID

                if(szGroupFz == null || szGroupFz.equals("ZXG_ALL"))//默认
                    szGroupFz = "";

                tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZxgArr");
                theMsg.SetParam(szGroupFz);
                theMsg.SetParam(theStkInfo);
                // The call message is handed to the root view as JSON text. No reply is sent to
                // the page.
                tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxGetZxgFzInfo")){
            JSONObject theJsonResult = new JSONObject();

            // Index of the current group in the reply list. It stays 0 when the current group ID
            // matches no entry.
            int nCurIndex = 0;//默认当前页面为 第一页
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
            String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

            JSONArray theJsonFzArray = new JSONArray();
            JSONObject theAllFzJson = new JSONObject();

            JSONObject theAllFzJson1 = new JSONObject();//增加交易持仓分组

            mJyCcFzTitle = tdxAppFuncs.getInstance().GetQsCfgStringHQ("JYWDCCFZTITLE","我的持仓");
            // JYWDCCFZ 1 adds a holdings group named by JYWDCCFZTITLE right after the all group.
            // It defaults to 0, so by default the group is not added.
            int mSupJyCcfzFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("JYWDCCFZ",0);//默认不支持
            try {
                theAllFzJson.put("Name","全部");
                theAllFzJson.put("GroupName","ZXG_ALL");

                if(mSupJyCcfzFlag == 1) {
                    theAllFzJson1.put("Name", mJyCcFzTitle);
                    theAllFzJson1.put("GroupName", "JY_WDCC");
                }
            } catch (JSONException e) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
                return;
            }
            try {
                //组合自选股分组信息
                JSONArray theZdyFzArray = new JSONArray();
                // List order: the all entry with GroupName ZXG_ALL, then the optional JY_WDCC
                // entry, then the groups returned by GetAllGroup. An empty GetAllGroup result is
                // read as an empty array.
                theZdyFzArray.put(theAllFzJson);
                if(mSupJyCcfzFlag == 1) {
                    theZdyFzArray.put(theAllFzJson1);
                }
                if (szJs.isEmpty()) {
                    szJs = "[]";
                }
                JSONArray theszJsArray = new JSONArray(szJs);
                for(int a = 0;a < theszJsArray.length();a++) {
                    JSONObject theszJsStr = theszJsArray.optJSONObject(a);
                    theZdyFzArray.put(theszJsStr);
                }

                int nNum = theZdyFzArray.length();

                String szCurGroupID = "";
                tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxFrameworkModule");
                if(theModuleIn != null)
                {
                    // The framework module returns the current group's ID as the action's string
                    // result.
                    szCurGroupID = theModuleIn.tdxSetModuleActions(mContext, "tdxGetZxgFzInfo", "", null,null);
                }

                for (int i1 = 0; i1 < nNum; i1++) {
                    JSONObject theFzJson =  (JSONObject) theZdyFzArray.get(i1);
                    String szGroupId = theFzJson.optString("GroupName","");

                    // For example, if the current ID equals the GroupName of the third list entry,
                    // CurNo becomes 2.
                    if(TextUtils.equals(szGroupId, szCurGroupID))//寻找当前自选股分组ID
                        nCurIndex = i1;

                    theJsonFzArray.put(theFzJson);
                }
            }catch (Exception e){ //因特殊原因信息获取不到异常处理
                // On any failure while the list is built, the reply holds the groups copied so
                // far, with CurNo 0.
                try {
                    theJsonResult.put("tdxZxgFz",theJsonFzArray);//自选股分组信息
                    theJsonResult.put("CurNo",0);//当前组，

                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"Result",theJsonResult.toString()), l);
                } catch (JSONException e2) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
                }
            }

            try {
                theJsonResult.put("tdxZxgFz",theJsonFzArray);//自选股分组信息
                theJsonResult.put("CurNo",nCurIndex);//当前组，

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"Result",theJsonResult.toString()), l);
            } catch (JSONException e) {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"获取自选股分组信息异常"), l);
            }
        } else  if(tdxFuncName.equals("tdxOpenSearchDialog")) {
            tdxAppFuncs.getInstance().SetModuleActions("openpyxgdialog", "", this);
        } else  if(tdxFuncName.equals("tdxStartRecording")) {
            // AUDIOMODE defaults to 1. Modes 0 and 2 send the start to a module and answer its
            // result, and other values do nothing.
            final int AUDIOMODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("AUDIOMODE", 1);
            if(AUDIOMODE == 1){
                try {
                    JSONObject jsonObject = new JSONObject(tdxFuncParam);
                    // In mode 1, StartWithNoView 1 starts recording through the framework module
                    // and answers its result. StopRecord 1 is sent without a reply. Any other
                    // combination starts recording on the owner view through the framework
                    // interface.
                    String mStartWithNoView = jsonObject.optString("StartWithNoView");
                    String mStopRecord = jsonObject.optString("StopRecord");
                    if(mStartWithNoView.trim().isEmpty() && mStartWithNoView == null
                            && mStopRecord.trim().isEmpty() && mStopRecord == null){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam, null);
                    }else if(mStartWithNoView.equals("1")){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,
                                new tdxModuleInterface.tdxActionResultListener() {
                                    @Override
                                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                    // A non-numeric result counts as -1. Only 0 is answered as
                                    // success, with szParam1 as the value.
                                    int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                    if(nErrCode == 0)
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "", szParam1), l);
                                    else
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                                 }
                                });
                    }else if(mStopRecord.equals("1")){
                        tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,null);
                    }else{
                        if(mAppCoreIn != null) {
                            tdxModuleInterface iTdxUIFrameworkIn = mAppCoreIn.FindModuleInterfaceByName("tdxFrameworkModule");
                            if (iTdxUIFrameworkIn != null) {
                                ITdxUIFrameworkIn theItdxUiFrameIn = (ITdxUIFrameworkIn) iTdxUIFrameworkIn.QueryModuleInterface();
                                theItdxUiFrameIn.tdxStartBDRecord(mtdxWebView.GetOwnerView(), new tdxModuleInterface.tdxActionResultListener() {
                                    @Override
                                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                        int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                        if(nErrCode == 0)
                                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                        else
                                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(AUDIOMODE == 0){
                tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "tdxStartRecording", tdxFuncParam,
                        new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                if(nErrCode == 0)
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                else
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                            }
                        });
            }else if(AUDIOMODE == 2){
                // Mode 2 sends the same request to a separate recording module instead of the
                // framework module.
                tdxAppFuncs.getInstance().SetModuleActions("tdxAliRecordMODULE", "tdxStartRecording", tdxFuncParam,
                        new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                                int nErrCode = tdxTransfersDataTypeUtil.GetParseInt(szResult,-1);
                                if(nErrCode == 0)
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(nErrCode, "", 1, "", 0, "Result", szParam1), l);
                                else
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szParam1), l);
                            }
                        });
            }
        } else  if(tdxFuncName.equals("SetStatusBarState")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","SetStatusBarState",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("SetNotice")) { //设置通知(通用)
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","SetNotice",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("StartScan")) { //启动扫码(通用)
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule","StartScan",tdxFuncParam,null);
        } else  if(tdxFuncName.equals("tdxGotoAccountCenter")) { //进入客户中心
            tdxAppFuncs.getInstance().SetModuleActions("tdxGotoAccountCenter",tdxFuncParam,null);
        } else if (tdxFuncName.equals("tdxGotoTradeMark")){
            // PHONECHECKNEW 2 clicks the configured ZDYFIRSTREG item, or shows a toast if it is
            // not defined. Otherwise a registration view opens with a LoginTradeListener, which
            // reports the outcome to the page and the listener.
            final int nPhoneCheckMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW", 0);
            if(nPhoneCheckMode == 2) {
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                if (theItemInfo == null)
                    tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                else
                    tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
            }else {
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "GRZL");
                data.putInt("fromtoyhtlogin",1);

                Message msg = new Message();
                msg.obj = new LoginTradeListener(tdxPageID, tdxFuncName, l);
                msg.what = HandleMessage.TDXMSG_OPENVIEW;

                // LOGINVIEWMODE 2 selects the phone-check view, and any other value the
                // registration view. arg2 is 2 in both cases.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                    data.putString("tdxItemInfo", "GRZL");
                } else
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;

                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        } else if (tdxFuncName.equals("tdxGetTradeMarkInfo")){
            tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxFrameworkModule");
            // The framework module's string result is passed to genMachineInfo, and the combined
            // value is answered as RESULT.
            String szBindPoneNo = theModuleIn.tdxSetModuleActions(mContext, "tdxGetTradeMarkInfo", null, null,null);
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",tdxAppFuncs.getInstance().genMachineInfo("",szBindPoneNo)), l);
        } else if (tdxFuncName.equals("tdxOperateWebData")){
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                // SaveGetFlag 0 stores Value under Key in the WebViewData preferences without
                // replying. Any other value answers the stored value under that key.
                int saveFlag = jsObj.optInt("SaveGetFlag");//保存或获取标志
                String szKey = jsObj.optString("Key");
                String szValue = jsObj.optString("Value");

                tdxSharedReferences sharedPref = new tdxSharedReferences(mContext, "WebViewData");

                if (saveFlag == 0)
                {// 保存
                    sharedPref.putValue(szKey, szValue);
                }
                else
                {//获取
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0, "",1, "", 0,szKey,sharedPref.getStringValue(szKey)), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equals("tdxGetXTSet")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxGetXTSet", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if  (tdxFuncName.equals("tdxSetXTSet"))
        {
            tdxAppFuncs.getInstance().SetModuleActions("tdxSetXTSet",tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if  (tdxFuncName.equals("tdxGetYhtTx")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxGetYhtTx", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
                }
            });
        } else if (tdxFuncName.equals("tdxSetCustomNavIcon")){ // 设置个性化导航
            tdxAppFuncs.getInstance().SetModuleActions("tdxSetCustomNavIcon", tdxFuncParam, null);
        }
        else if(tdxFuncName.equals("tdxXmlBlockInfo")){
            // rc starts at -1, so a bad parameter also reports a send failure. Only a result of 1
            // counts as sent.
            int rc = -1;
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                String theOpenParam = jsObj.optString("OpenParam");//打开参数

                String szWebViewCtrollerKey = tdxPageID;
                if(l != null){
                    szWebViewCtrollerKey = GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szWebViewCtrollerKey, l);
                }
                String szSendMark = CreateHqTqlJsonParam(tdxFuncName,tdxFuncParam,tdxCallBack,szWebViewCtrollerKey);
                rc = mTheSessionMgrProtocol.SendHqReq("HQREQ_XMLBLOCK", theOpenParam, szSendMark, this);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(rc != 1){
                AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, "发送请求失败");
            }
        }else if(tdxFuncName.equals("tdxQCHC")){
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("清除成功")), l);
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxOpenJySwitchAcc")) {
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int nHostType = jsobj.optInt("HostType");
                OpenJySwitchAcc(nHostType, tdxFuncName, tdxCallBack,tdxPageID, l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSet2FAAuthinfo")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String AuthInfo = jsobj.optString("AuthInfo");

                // AuthInfo is handed to the owner view as a Set2FAAuthInfo callback message. No
                // reply is sent.
                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("Set2FAAuthInfo");
                    theMsg.SetParam(AuthInfo);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("tdxSet2FAAuthMode")){
            try {
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                String szAuthInfo = jsobj.optString("AuthInfo");
                String szAuthMode = jsobj.optString("AuthMode");

                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("Set2FAAuthMode");
                    theMsg.SetParam(szAuthInfo);
                    theMsg.SetParam(szAuthMode);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equals("OpenZSKH")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName,null,null);
        }else if(tdxFuncName.equals("tdxRegRadioWeb")){
            // Success replies and returns at once. A missing radio manager, bad JSON or a refused
            // registration all fall through to the failure reply below.
            IRadioWebManageInterface theRadioManageIn =  tdxAppFuncs.getInstance().GetRadioWebManager();
            if(theRadioManageIn != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String strOperCallBack = theJsonParam.optString("OperCallBack");

                    if(theRadioManageIn.RegisterRadioweb(this, strOperCallBack)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("注册成功")), l);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("注册失败"));
        }else if(tdxFuncName.equals("tdxRadioOper")){
            IRadioWebManageInterface theRadioManageIn =  tdxAppFuncs.getInstance().GetRadioWebManager();
            if(theRadioManageIn != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String szOperType = theJsonParam.optString("OperType");//操作字
                    String szOperParam = theJsonParam.optString("OperParam");//操作参数

                    // Same pattern as registration: only a true result from SendRadioWebOper skips
                    // the failure reply.
                    if(theRadioManageIn.SendRadioWebOper(this, szOperType, szOperParam)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("操作成功")), l);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("操作失败"));
        }else if(tdxFuncName.equals("tdxDownloadHelper")){//启动外部下载过程

                // The helper's szParam1 is answered as RESULT whatever szResult is.
                tdxAppFuncs.getInstance().SetModuleActions("download_helper", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                    }
                });

        }else if(tdxFuncName.equals("tdxDownloadHelperProgress")){//查询外部下载组件
            tdxAppFuncs.getInstance().SetModuleActions("download_helper_progress", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                }
            });
        }else if(tdxFuncName.equals("tdxDownloadHelperProgress")){
            tdxAppFuncs.getInstance().SetModuleActions("download_helper_progress", tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "" , 1, "", 0, "RESULT",szParam1), l);
                }
            });
        } else if(tdxFuncName.equalsIgnoreCase("tdxGetPicBase64")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName,tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    // A result of "1" answers szParam1 as RESULT. Anything else answers with row
                    // count -1 and szParam1 as the value.
                    if(szResult!= null && szResult.equals("1"))
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    }else
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", -1, "", 0, "", szParam1), l);
                    }
                }
            });
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxOpenPictures"))
        {
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    if(szResult!= null && szResult.equals("1"))
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    }else
                    {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", -1, "", 0, "", String.format("未知错误.")), l);
                    }
                }
            });
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxMemorySize"))
        {
            // MemoryFlag 1 swaps total memory for available memory. A parameter that does not
            // parse still gets a reply, carrying an error text.
            String result = tdxAppFuncs.getInstance().getTotalMemory();
            try{
                JSONObject jsobj = new JSONObject(tdxFuncParam);
                int nMemoryFlag = jsobj.optInt("MemoryFlag");
                if(nMemoryFlag == 1)//可用内存
                   result = tdxAppFuncs.getInstance().getAvailMemory();

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", result), l);
            }catch (Exception e )
            {
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("解析错误.")), l);
            }
        }
        else if(tdxFuncName.equalsIgnoreCase("tdxRegNotification"))//注册页面
        {
            try {
                JSONObject theJsonObjParam = new JSONObject(tdxFuncParam);
                String szNotificationName = theJsonObjParam.optString("NotificationName");
                String szCallBackName = theJsonObjParam.optString("OperCallBack");

                // Success replies and returns; otherwise the failure reply below is sent.
                if( tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this,szNotificationName,szCallBackName)) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("注册成功.")), l);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("注册失败"));
        }else if(tdxFuncName.equalsIgnoreCase("tdxPostNotificationName")){//发送页面消息
            try {
                JSONObject theJsonObjeParam = new JSONObject(tdxFuncParam);
                String szNotificationName = theJsonObjeParam.optString("NotificationName");
                // The whole parameter JSON is passed on as the message body, not only
                // NotificationName.
                if( tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(this,szNotificationName,tdxFuncParam)){
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", String.format("发送消息成功.")), l);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsParamErr(tdxPageID, tdxFuncName, tdxCallBack, String.format("发送消息失败"));
        } else if(tdxFuncName.equalsIgnoreCase("tdxStatusBarHeight")) {
            JSONObject obj = new JSONObject();
            try {
                // The height comes from the platform dimension status_bar_height, passed through
                // dip2px.
                obj.put("StatusBarHeight", getStatusBarHeight(mContext));
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", obj.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tdxFuncName.equalsIgnoreCase("tdxGetQrqmInfo")) {
            tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    // "0" answers szParam1 as RESULT. Anything else answers -10001, with szParam1
                    // as the message.
                    if (szResult.equals("0"))
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szParam1), l);
                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-10001, szParam1), l);//szParam1 = 错误串
                }
            });
        } else if(tdxFuncName.equalsIgnoreCase("tdxGetLocalFile")){
            // Finds the folder of the current page, reads a named file next to it and answers it
            // Base64 encoded.
            String strCurUrl = mtdxWebView.getUrl();
            String strFilePath = "";
            if(strCurUrl != null && !strCurUrl.isEmpty()){
                String theFile = GetLocalHtmlFileName(strCurUrl);
                strFilePath = theFile.substring(0, theFile.lastIndexOf("/"));
            }

            if(strFilePath != null && !strFilePath.isEmpty()){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String strReadFileName = theJsonParam.optString("FileName");

                    if(strReadFileName != null && !strReadFileName.isEmpty()){
                        // Library paths are resolved from the folder above /app/, with ../
                        // removed. From the page above, ../../tlibs/t.js becomes
                        // ///d/webApp/tlibs/t.js.
                        String strFullName = strFilePath + "/" + strReadFileName;
                        //如果包含tlibs 用当前主的目录
                        if(strReadFileName.contains("/tlibs/")
                        ||strReadFileName.contains("/libs/")){
                            String strHtmlRoot = strFilePath.substring(0, strFilePath.indexOf("/app/"));
                            String strTmpFile = strReadFileName.replace("../", "");
                            strFullName = strHtmlRoot + "/" + strTmpFile;
                        }

                        String strCont;
                        File f = new File(strFullName);
                        // A file on disk is read line by line, with each line followed by \n.
                        // Otherwise the root view looks the file up in the zipped HTML store.
                        if(f.exists()) {
                            InputStream inputStream = UTFFileHandler.getInputStreamWithoutBom(strFullName, "");
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                            StringBuffer stringBuffer = new StringBuffer();
                            String line, temp;
                            while ((line = bufferedReader.readLine()) != null) {
                                temp = EncodingUtils.getString(line.getBytes("utf-8"), "utf-8");
                                stringBuffer.append(temp);
                                stringBuffer.append("\n");
                            }

                            strCont = stringBuffer.toString();
                        }
                        else {
                            strCont = tdxAppFuncs.getInstance().GetRootView().GetLocalFile(strFullName, "tdxZipHtml", true);
                        }

                        // Content is Base64 encoded without line wraps so it fits inside a quoted
                        // JavaScript argument, and the flag is always 0. A missing FileName or
                        // page folder sends no reply.
                        String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageID + "',"+"'"+ tdxFuncName +"',0,'" + Base64.encodeToString(strCont.getBytes(), Base64.NO_WRAP) + "')";
                        mtdxWebView.loadUrl(szJsFunc);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxRegWebBackFunc")) {//网页里注册回调
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // BackFunc is passed to the owner view as a SetWebBackFunc callback message.
                String strBackFunc = theJsonParam.optString("BackFunc");//回调函数

                if(mtdxWebView != null && mtdxWebView.GetOwnerView() != null){
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SetWebBackFunc");
                    theCallBackMsg.SetParam(strBackFunc);
                    mtdxWebView.GetOwnerView().SendCallBackMsg(theCallBackMsg.GetMsgObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxQueryStkInfo")){
            // Looks up a security by Code through the quote session and answers one match as a
            // row.
            final JSONObject theJson = new JSONObject();
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                final String szCode = theJsonParam.optString("Code");
                final String szName = theJsonParam.optString("Name");
                if(szCode != null && !szCode.isEmpty()){
                    // The search asks for up to 30 matches from offset 0, with every market flag
                    // listed set to 1. An empty Code answers an error at once.
                    theJson.put("m_szCode", szCode);//查询的关键字
                    theJson.put("m_nOffset", "0");//查询的偏移
                    theJson.put("m_cWantCount", "30");//需要的结果数目
                    theJson.put("m_bRestrict", "1");
                    theJson.put("m_bFindByClass", "1");

                    theJson.put("m_bFindSHSZ", "1");
                    theJson.put("m_bFindQH", "1");
                    theJson.put("m_bFindHK", "1");
                    theJson.put("m_bFindMG", "1");
                    theJson.put("m_bFindALLOTHER", "1");

                    mTheSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL", theJson.toString(), new ITdxHqRecCallBack() {

                        /**
                         * 处理行情返回结果数据
                         * @param theRecObj 回调对象
                         * @param nErrFlag 行情接口返回的错误标识 = 0(代表返回正确)
                         * @param szFuncName 行情功能函数名称
                         * @param szJsonResult 行情功能数据
                         * @param szSendMark 行情发送的标识，用于关联发送时的与回调的数据
                         */
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                            try {
                                JSONArray jsonResult = new JSONArray(szJsonResult);
                                if(jsonResult != null  && jsonResult.length() != 0)
                                {
                                    // One match, or no Name given, answers the first match.
                                    // Otherwise it answers the first match whose third column
                                    // equals Name, ignoring case, and falls back to the first
                                    // match.
                                    if(jsonResult.length() == 1 || szName == null || szName.isEmpty()){
                                        // Each match arrives as a JSON array held inside a string,
                                        // which the cast to String requires.
                                        String itemArray = (String) jsonResult.get(0);
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack,0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                    }else{
                                        for (int i = 0; i < jsonResult.length(); i++) {
                                            final String itemArray = (String) jsonResult.get(i);
                                            JSONArray itemResult = new JSONArray(itemArray);
                                            String szHqGpdmmc = itemResult.getString(2);//股票名称

                                            if(szHqGpdmmc != null && szHqGpdmmc.equalsIgnoreCase(szName)){
                                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                                return;
                                            }
                                        }

                                        final String itemArray = (String) jsonResult.get(0);
                                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"",itemArray),l);
                                    }

                                }else
                                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"股票信息为空"),l);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"解析股票信息失败"),l);
                            }
                        }

                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, szErrMsg), l);
                        }
                    });
                }else
                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"参数错误，Code不能为空"),l);
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"参数错误处理异常"),l);
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetYhtToken")){
            // Token, OID and last phone number are read straight from SHARED_YHTINFO. A missing
            // value is answered as an empty string.
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            String strToken = sharedPrefs.getString("KEY_SMTOKEN","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"TOKEN",strToken),l);

        }else if(tdxFuncName.equalsIgnoreCase("tdxGetYhtOID")){
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            String strOid = sharedPrefs.getString("KEY_OID","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"OID",strOid),l);
        }else if(tdxFuncName.equalsIgnoreCase("tdxDelHistTradeAcc")){
            tdxAppFuncs.getInstance().SetModuleActions(tdxFuncName, tdxFuncParam, new tdxModuleInterface.tdxActionResultListener() {
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                    // "0" answers szParam1 as RESULT; other codes answer -10001 with szParam1 as
                    // the message.
                    if(szResult.equals("0"))//szResult = 0  更新数据成功
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",szParam1), l);
                    else AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0 ,tdxResultInfoUtil.getErrorRetunInfo(-10001,szParam1),l);
                }
            });
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetLastYhtPhoneNum")){
            SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            String strSmdlzh = sharedPrefs.getString("KEY_SMDLZH","");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"RESULT",strSmdlzh),l);
        } else if (tdxFuncName.equalsIgnoreCase("ZipFile")) {
            // SrcDir is a JSON array, given as text, of paths under Android/<package> on external
            // storage. An empty parameter sends no reply.
            if (!TextUtils.isEmpty(tdxFuncParam)) {
                String storageDirectory = Environment.getExternalStorageDirectory() + "/Android/" +
                        mContext.getPackageName();

                try {
                    JSONObject jsObj = new JSONObject(tdxFuncParam);
                    String szSrcDir = jsObj.optString("SrcDir", "");
                    JSONArray array = new JSONArray(szSrcDir);

                    String[] srcDir = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        srcDir[i] = storageDirectory + "/" + array.optString(i);
                    }

                    // The output name uses the current time in milliseconds, for example
                    // tmp/12345.zip, so each run writes a new file.
                    final String outDir = Environment.getExternalStorageDirectory() + "/Android/" +
                            mContext.getPackageName() + "/tmp/" + System.currentTimeMillis() + ".zip";
                    // ZipUtil runs through execute. On code 0 the zip path is answered as RESULT
                    // and then offered for sharing through chooserQQSendLog; other codes answer an
                    // error.
                    ZipUtil mZip = new ZipUtil(mContext, srcDir, outDir, true, new ZipUtil.tdxZipUtilCallBackListener() {
                        @Override
                        public void onZipUtilCallBack(int resultCode, String errorInfo) {
                            if (resultCode == 0) {
                                AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(resultCode,"",1,"",0,"RESULT",outDir), l);
                                //分享日志
                                chooserQQSendLog(outDir);
                            }else{
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(resultCode,errorInfo), l);
                            }
                        }
                    });
                    mZip.execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"解析参数异常"), l);
                }
            }
        } else if(tdxFuncName.equalsIgnoreCase("QCHC")){

            // Clearing runs through execute, and its code and text are answered as RESULT.
            new tdxClearCacheDir(mContext, new tdxClearCacheDir.tdxClearCacheCallBackListener() {
                @Override
                public void ontdxClearCacheCallBack(int resultCode, String errorInfo) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(resultCode, "", 1, "", 0, "RESULT", errorInfo), l);
                }
            }).execute();


        } else if(tdxFuncName.equalsIgnoreCase("tdxLogSet")){
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam);
                // LogSetFlag 0 writes LogLevel 0 and LogSetFlag 1 writes LogLevel 4 into
                // syscfg.json. Other values change nothing, and no reply is sent either way.
                int logSetFlag = tdxTransfersDataTypeUtil.GetParseInt(jsObj.optString("LogSetFlag"));
                if(logSetFlag == 0)
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0","Public", "LogLevel", 0);
                else if(logSetFlag == 1)
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json","0","Public", "LogLevel", 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxLogGet")){
            String szLogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","Public", "LogLevel");
            JSONObject object = new JSONObject();
            try {
                object.put("LogLevel", szLogLevel);
                AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", object.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxWebSetLastingCacheData")){
            try {
                JSONObject  jsOb = new JSONObject(tdxFuncParam);
                String mSharePreKey = jsOb.optString("SharePreKey");
                // An empty key answers a -1 header with an error text. Otherwise the value is
                // saved with commit, which writes before returning.
                if(TextUtils.isEmpty(mSharePreKey)){
                    AnsJsResult(tdxPageID,tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(-1, "", 1, "", 0, "RESULT", "入参参数异常:SharePreKey"), l);
                }else {
                    String mSharePreValue = jsOb.optString("SharePreValue");
                    SharedPreferences sharedPref = mContext.getSharedPreferences("tdxWebSetLastingCacheData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(mSharePreKey, mSharePreValue);
                    editor.commit();
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", "保存成功"), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxWebGetLastingCacheData")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);
                String mSharePreKey = jsOb.optString("SharePreKey");
                // A missing key reads as an empty string.
                if (TextUtils.isEmpty(mSharePreKey)) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", "入参参数异常:SharePreKey"), l);
                } else {
                    SharedPreferences sharedPrefs = mContext.getSharedPreferences("tdxWebSetLastingCacheData", Context.MODE_PRIVATE);
                    String strSharePreValue = sharedPrefs.getString(mSharePreKey, "");//无数据返回""
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", strSharePreValue), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxConvertJT2FT")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);
                String content = jsOb.optString("Content");
                String theszResult = tdxAppFuncs.getInstance().ConvertJT2FT(content);
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", theszResult), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(tdxFuncName.equalsIgnoreCase("tdxLoginSSHQBySSO")){
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szToken = theJsonParam.optString("SSO","");
                String szQSID = theJsonParam.optString("QSID","");
                // An empty SSO answers -1. Otherwise token and QSID go to the root view as two
                // string parameters, and success is answered at once.
                if(TextUtils.isEmpty(szToken)){
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "SSO为空"), l);
                }else{
                    tdxParam theParam = new tdxParam();
                    theParam.setTdxParam(0,3,szToken);
                    theParam.setTdxParam(1,3,szQSID);
                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETCONNECTL2ZZ, theParam);
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getCorrectReturnInfo(0,"",1,"",0,"","设置成功"), l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0,  tdxResultInfoUtil.getErrorRetunInfo(-1, String.format("参数解析异常(%s)",tdxFuncParam)), l);
            }
        } else if(tdxFuncName.equals("TdxEncryptString")) {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szPasswd = theJsonParam.optString("String", "");
                // Stores the string under one fixed key and reads it back in encrypted form with
                // flag 0; a null result becomes empty. Any exception is swallowed and no reply is
                // sent.
                String szKey = "Key_TdxEncryptPasswd";
                tdxAppFuncs.getInstance().SetEncrptPasswd(szKey, szPasswd);

                String szResult = tdxAppFuncs.getInstance().GetEncrptPasswd(szKey, 0);
                if (szResult == null)
                    szResult = "";

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, szResult, l);
            } catch (Exception e) {
            }
        }
        else if(tdxFuncName.equals("tdxGetCombHq"))
        {
            //组合行情请求
            if(mTheSessionMgrProtocol != null) {
                // Answers when the quote reply arrives. A negative send code answers a failure at
                // once. If there is no session manager, no reply is sent.
                int theResult = mTheSessionMgrProtocol.SendHqReq("tdxGetCombHq", tdxFuncParam, new ITdxHqRecCallBack() {
                    /**
                     * 处理行情返回结果数据
                     * @param theRecObj 回调对象
                     * @param nErrFlag 行情接口返回的错误标识 = 0(代表返回正确)
                     * @param szFuncName 行情功能函数名称
                     * @param szJsonResult 行情功能数据
                     * @param szSendMark 行情发送的标识，用于关联发送时的与回调的数据
                     */
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        if (nErrFlag == 0) {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", szJsonResult), l);
                        } else {
                            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag, szJsonResult), l);
                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrCode, szErrMsg), l);
                    }
                });

                if (theResult < 0) {
                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "发送请求失败"), l);
                }
            }
        }
        else if(tdxFuncName.equals("tdxSystemInfo")){
            try {
                JSONObject jsOb = new JSONObject(tdxFuncParam);

                // Adds the OS release and the device model to the parameter object and answers the
                // whole object.
                jsOb.put("SystemVersion", Build.VERSION.RELEASE);
                jsOb.put("SystemModel", Build.MODEL);

                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", jsOb.toString()), l);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(tdxFuncName.equals("tdxKeyboardMessage"))
        {
            // Passes keyInfo to the app keyboard when one exists. No reply is sent.
            if(tdxAppFuncs.getInstance().GetTdxKeyBoard() != null){
                try {
                    JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                    String theKeyInfo = theJsonParam.optString("keyInfo");
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().SetKeyInfo(theKeyInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetSessionInfo")) {//查询所传session地址信息
            try {
                JSONObject theJsonparam = new JSONObject(tdxFuncParam);
                String szSessionType = theJsonparam.optString("SessionType");
                String strSession = "";

                // HQSession and HQ2Session are used as they are; the FW, JY, PT and XY types are
                // looked up. An unknown type leaves the name empty and answers an error.
                switch (szSessionType){
                    case "HQSession" :
                        strSession = "HQSession";
                        break;
                    case "HQ2Session":
                        strSession = "HQ2Session";
                        break;
                    case "FWSession":
                        strSession = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
                        break;
                    case "JYSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession","");
                        break;
                    case "PTSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curptjysession","");
                        break;
                    case "XYSession":
                        strSession = tdxAppFuncs.getInstance().QueryModuleInfo("query_curxyjysession","");
                        break;
                }

                if(TextUtils.isEmpty(strSession)){
                    AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1,"无法相关获取信息"),l);
                }else{
                    // Connection info is read as the CurrentConnectInfoEx2 option of the chosen
                    // session.
                    String strResult = mTheSessionMgrProtocol.GetSessionOpt(strSession, "CurrentConnectInfoEx2");
                    if(TextUtils.isEmpty(strResult)) {
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法相关获取信息"), l);
                    }else
                        AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", ""+strResult),l);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(tdxFuncName.equalsIgnoreCase("tdxGetCurNetType"))
        {
            int nNetInfo = tdxAppFuncs.getInstance().GetTdxAndroidCore().checkNetworkInfo();
            JSONObject theJsonInfo = new JSONObject();
            try {

                // Network codes 1 and 2 pass through; any other code is reported as 0.
                if(nNetInfo == 1){
                    theJsonInfo.put("NetType",1);
                }else if(nNetInfo == 2){
                    theJsonInfo.put("NetType",2);
                }else {
                    theJsonInfo.put("NetType",0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "RESULT", theJsonInfo.toString()), l);
        }else if(tdxFuncName.equals("tdxGetHostSpeedTest"))
        {
            // While a test is running, a second request returns with no reply.
            if(mbInHostSpeedTest )
            {
                return ;
            }

            mbInHostSpeedTest = true;
            mConnListener = null;
            if(mConnListener == null){
                // The engine calls this for every session connect, but only events for
                // tdxGetHostSpeedTest are handled. Success answers LoaderInfo. A -1 reconnect flag
                // or empty info answers an error. The test session is then closed.
                mConnListener = new tdxTxOnConnListener() {
                    @Override
                    public void OnTdxTxConn(final String szSessionName, final int nReconnFlag) {
                        if(TextUtils.equals(szSessionName,"tdxGetHostSpeedTest")){
                            mbInHostSpeedTest = false;
                            // Unregistered on the first matching event, success or failure, so
                            // later connects are not seen.
                            tdxTx.mtdxTxEngine.UnRegistSessiononConn(mConnListener);//返回失败或成功均移除

                            if(nReconnFlag == -1) {
                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法连接相关主站"), l);
                            }else {
                                String szLoaderInfo = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetSessionOpt("tdxGetHostSpeedTest","LoaderInfo");
                                if(!TextUtils.isEmpty(szLoaderInfo))
                                {
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, "", szLoaderInfo), l);
                                }else {
                                    AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(-1, "无法连接相关主站"), l);
                                }
                            }
                            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession("tdxGetHostSpeedTest");
                        }
                    }
                };
            }

            // Registered before ConnSession so that the connect event cannot be missed.
            tdxTx.mtdxTxEngine.RegistSessionConn(mConnListener);
            try {
                new JSONObject(tdxFuncParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            // Starts a connection on the test session; the listener above receives the outcome.
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().ConnSession(100, "tdxGetHostSpeedTest", 0);
        }else{
            // Any other name goes to the module layer. A key starting with [ and a value that both
            // parse as arrays give a multi-column reply. Otherwise, including when parsing fails,
            // the key and value are sent as one pair.
            tdxAppFuncs.getInstance().SetModuleWebCall(mContext,tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID, new tdxModuleInterface.tdxModeuleWebCallListener() {
                @Override
                public void onCallBackListener(String tdxPageID, String tdxFuncName, String tdxCallBack, int nErrFlag, String tdxResult, String tdxResultKEY){
                    if(nErrFlag == 0){
                        if(!TextUtils.isEmpty(tdxResultKEY) && !TextUtils.isEmpty(tdxResult)
                                && tdxResultKEY.startsWith("[")) {
                            try {
                                JSONArray theJsonArrayKEY = new JSONArray(tdxResultKEY);
                                JSONArray theJsonValue = new JSONArray(tdxResult);

                                AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, theJsonArrayKEY, theJsonValue), l);
                                return;
                            } catch (JSONException e) {
                            }
                        }
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getCorrectReturnInfo(0, "", 1, "", 0, tdxResultKEY,tdxResult), l);
                    }
                    else
                        AnsJsResult(tdxPageID, tdxFuncName, tdxCallBack, 0, tdxResultInfoUtil.getErrorRetunInfo(nErrFlag,tdxResult), l);
                }
            });
        }
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度经dip2px换算后的值
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension in pixels. dip2px then divides it by
        // the screen density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int StateH = context.getResources().getDimensionPixelSize(resourceId);
        return dip2px(context,StateH);
    }

    private int dip2px(Context context,float dpValue) {
        // Divides by density and rounds to the nearest int, so 72 at density 3.0 gives 24 and 75
        // at density 2.0 gives 38.
        final float scale = context.getResources().getDisplayMetrics().density;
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
        // The module answers JSON. Login true logs in again with the yhxx fields and loginaction
        // it returned; otherwise a plain switch notice is answered.
        tdxAppFuncs.getInstance().SetModuleActionsEx(mContext, "ZJZHChangeInfo", "" + nHostType, null, new tdxModuleInterface.tdxActionResultListener() {
            @Override
            public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                try {
                    JSONObject jsonObject =  new JSONObject(szResult);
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
        // Marks the login as jymenu and forces the login-state check before sending to the trade
        // module. If that module is missing, no reply is sent.
        data.putString("jyloginedaction","jymenu");
        data.putInt("JudgeLoginStat",1);
        tdxModuleInterface theModuleIn = tdxStaticFuns.GetModuleInterFace(mAppCoreIn, "tdxJyFramingModule");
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
        // "1" opens the SDXCHECK item and answers from its creator messages. "0" answers the
        // cached sdx_cache value. Anything else answers a fixed array with 1 in the first header
        // slot.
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
                        // LoginSdxExit answers that literal text. Any other message ID reads
                        // pageID|funcName|callback|result. A result of 1 answers a fixed array and
                        // anything else answers strMsg, sent to the page named in the message.
                        if(szMsgId.equals("LoginSdxExit"))
                        {
                            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,"LoginSdxExit",l);
                        }
                        else
                        {
                            String strNResult = strMsg;
                            // The -1 limit keeps empty fields, so p|f||0 still gives four parts.
                            String[] szResultData = szMsgId.split("\\|",-1);
                            if(szResultData != null &&szResultData.length >= 4)
                            {
                                String tdxPageID = szResultData[0];
                                String tdxFuncName = szResultData[1];
                                String tdxCallBack = szResultData[2];
                                String tdxResult =szResultData[3];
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
                // OriPageID starts as the calling page and is replaced by the owner item's
                // GetSDXPageID when that item exists.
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
                // LOGIN_SDX_322 in szParam1 and a non-empty szParam2 are passed on to the check
                // view.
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
            // Answers whatever is cached under sdx_cache in the shared in-memory map.
            String szCacheDate = tdxAppFuncs.getInstance().GetWebCacheDataMap().get("sdx_cache");
            AnsJsResult(tdxPageID,tdxFuncName,tdxCallBack,0,szCacheDate,l);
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
                // The action result names a JavaScript function that is called with no arguments,
                // so onClose gives javascript:onClose().
                String szJsFunc = "javascript:"+szResult + "()";
                if(mtdxWebView != null)
                    mtdxWebView.loadUrl(szJsFunc);
            }
        });
    }

    /**
     * Reads the param0 to param3 JSON built by CreateWebCallJsonParam. Type 0 is ignored. Type 1
     * passes szAnsCont to the listener stored under param0, with the page ID from param3, the
     * function from param1 and flag 0. The listener stays registered.
     */
    public void OnWebCallBack(int nType,String szParam, String szAnsCont){
        String szWebCallKey;
        String szFuncName;
        String szParamCall;
        String szTdxPageId;
        try {
            JSONObject theParamJson = new JSONObject(szParam);
            szWebCallKey =  theParamJson.optString("param0");
            szFuncName = theParamJson.optString("param1");
            szParamCall = theParamJson.optString("param2");
            szTdxPageId = theParamJson.optString("param3");
            switch (nType)
            {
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
        // For example, mark m, function f, callback cb and page p give
        // {"param0":"m","param1":"f","param2":"cb","param3":"p"}. The values are inserted as they
        // are.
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
        boolean bSlidingMenuToggle=false;
        try {
            // Top-level fields are read first. OpenParam is JSON held inside a string; it defaults
            // to "", which does not parse, so without it the catch runs and every OpenParam
            // setting keeps its default.
            JSONObject jsObj = new JSONObject(tdxFuncParam);
            OpenName = jsObj.optString("OpenName","");
            OpenTool = jsObj.optString("OpenTool","");
            OpenType = jsObj.optString("OpenType","");
            OpenUrl = jsObj.optString("OpenUrl","");
            String OpenParam = jsObj.optString("OpenParam","");
            ShareInfo = jsObj.optString("ShareInfo","");
            if (OpenParam != null)
            {
                JSONObject theJsonParam = new JSONObject(OpenParam);
                String strUrlType =theJsonParam.optString("UrlType");
                szWebViewType =theJsonParam.optString("WebViewType","");
                szBackFunc = theJsonParam.optString("BackFunc","");
                nReplaceViewFlag = theJsonParam.optInt("ReplaceViewFlag",0);
                szClosed = theJsonParam.optString("CloseModel","");
                String strEncryptType = theJsonParam.optString("EncryptType","");
                // EncryptType Base64 decodes OpenUrl first, so a Relative or Absolute prefix is
                // applied to the decoded text.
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
                    bSlidingMenuToggle=true;
                }else{
                    bSlidingMenuToggle=false;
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
                            String szPath = szUrl.substring(0,nIndex+1);
                            if(szPath != null && !szPath.isEmpty())
                                OpenUrl = szPath+OpenUrl;
                        }
                    }
                    else if(strUrlType.equals("Absolute"))
                    {
                        // Absolute puts the webApp/app folder of the user data path in front of
                        // OpenUrl.
                        OpenUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + OpenUrl;
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
            // native, X5Webview or an empty type opens an in-app view through the handler, and
            // browser hands the URL to another app. Any other type does nothing and sends no
            // reply.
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

                // CloseCallBack 1 stores the listener under a fresh mark and passes that mark to
                // the view, so it can be handed back later. OnWebCallBack looks listeners up by
                // such marks.
                if(closeCallBack == 1)
                {
                    String szKey = 	GenTdxSendMark(tdxPageID);
                    mWebCallListenerMap.put(szKey, l);
                    aData.putString("CloseCallBack",szKey);
                }

                aData.putBoolean("SlidingMenuToggle",bSlidingMenuToggle);
                aData.putInt("RedrawView",nRedrawView);
                aData.putString("IsRefresh",IsRefresh);

                Message msg = new Message();
                msg.setData(aData);
                msg.obj = mContext;
                msg.what = HandleMessage.TDXMSG_OPENVIEW;

                // View kind is chosen in this order: the X5Webview type, then WebViewType JyURL,
                // Cordova, OpenZdyWeb or Weex, else the default web view. For Cordova, OpenZdyWeb
                // and Weex, an empty CloseModel sends the URL as WeexRunTag with item Deafult; a
                // set CloseModel is used as the item instead.
                if(OpenType.equalsIgnoreCase("X5Webview"))
                {
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_X5Webview;
                }
                else if(szWebViewType.equals("JyURL"))
                {
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;

                }
                else if(szWebViewType.equals("Cordova"))
                {
                    if(szClosed.isEmpty())
                    {
                        aData.putString("tdxItemInfo","Deafult");
                        aData.putString("WeexRunTag",OpenUrl );
                        aData.putString("WeexRunParam",szWeexRunParam );
                    }
                    else
                        aData.putString("tdxItemInfo",szClosed );
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_DF_CORDOVA_WEBVIEW;
                }
                else if(szWebViewType.equals("OpenZdyWeb")) {
                    if (szClosed.isEmpty()) {
                        aData.putString("tdxItemInfo", "Deafult");
                        aData.putString("WeexRunTag", OpenUrl);
                        aData.putString("WeexRunParam", szWeexRunParam);
                    } else
                        aData.putString("tdxItemInfo", szClosed);
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_DF_ZDYWEBVIEW;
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
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_WEEXVIEW;
                }
                else
                {
                    // The default view gets an item name only for http or https URLs.
                    if(OpenUrl.contains("http://") || OpenUrl.contains("https://")){
                        if(szClosed.isEmpty())
                            aData.putString("tdxItemInfo","Deafult");
                        else
                            aData.putString("tdxItemInfo",szClosed );
                    }
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;

                }
                // ReplaceViewFlag 1 gives arg2 1; anything else gives 2.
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



    /**
     * Every view opened here gets fromwebv2 true. An empty parameter or an empty OpenID does
     * nothing, and no reply is sent on any path.
     */
    protected void DoOpenNativeModule(String tdxFuncName,String tdxFuncParam,String tdxCallBack,String tdxPageID,tdxWebCallListener l) {
        Bundle theData = new Bundle() ;
        theData.putBoolean("fromwebv2",true) ;
        if((tdxFuncParam != null) && (!tdxFuncParam.isEmpty())) {
            String theModuleId = "";
            String theOpenParam ="";
            try {
                JSONObject jsObj = new JSONObject(tdxFuncParam) ;
                theModuleId = jsObj.optString("OpenID") ;
                if((theModuleId == null) || (theModuleId.isEmpty())) {
                    return;
                }
                //对应Js接口的InitItemID参数
                String strInitItemID = jsObj.optString("InitItemID");
                if(!TextUtils.isEmpty(strInitItemID)){
                    theData.putString("InitItemID",strInitItemID);
                }

                theOpenParam = jsObj.optString("OpenParam") ;
                if((theOpenParam != null) && (!theOpenParam.isEmpty())) {
                    JSONObject theJsonParam = new JSONObject(theOpenParam) ;
                    int callbackFlag = theJsonParam.optInt("CloseCallBack") ;
                    // MoveTaskToActivity 1 first starts ProxyActivity with the same flag, before
                    // the target module opens.
                    int nMoveTaskToFront = theJsonParam.optInt("MoveTaskToActivity");
                    if(nMoveTaskToFront == 1){
                        //需要把应用的级别提高
                        Intent intent = new Intent();
                        intent.putExtra("MoveTaskToActivity",nMoveTaskToFront);
                        intent.setClass(mContext , ProxyActivity.class);
                        mContext.startActivity(intent);
                    }
                    // Every OpenParam field is copied into the Bundle as a string, so {"a":1}
                    // becomes a="1".
                    Iterator<String> theKeysIt = theJsonParam.keys() ;
                    if(theKeysIt != null) {
                        while(theKeysIt.hasNext()){
                            String szKey = theKeysIt.next().toString() ;
                            String szValue = theJsonParam.optString(szKey) ;
                            theData.putString(szKey,szValue);
                        }
                        // CloseCallBack 1 stores the listener under a fresh mark, which the module
                        // receives as CloseCallBack.
                        if(callbackFlag == 1) {
                            String szKey = GenTdxSendMark(tdxPageID) ;
                            mWebCallListenerMap.put(szKey , l) ;
                            theData.putString("CloseCallBack",szKey);
                        }
                    }
                }
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            // HQMG opens a list view built from OpenParam. A non-empty BlockType opens the block
            // view; otherwise the HQMGV2 view opens with name, host, columns, sort and domain.
            if((theModuleId != null) && (theModuleId.equals("HQMG"))) {
                if((theOpenParam != null) && (!theOpenParam.isEmpty())) {
                    try {
                        JSONObject theJsonParam = new JSONObject(theOpenParam) ;
                        String strName  = theJsonParam.optString("Name","") ;
                        String strColType  = theJsonParam.optString("ColType","") ;
                        String strSubCode = theJsonParam.optString("SubCode","") ;
                        String strSortType = theJsonParam.optString("SortType","") ;
                        int nSortColID = theJsonParam.optInt("SortColID",-1) ;
                        String strDomain = theJsonParam.optString("Domain","") ;
                        int nHostType = theJsonParam.optInt("HostType",0) ;
                        String strBlockType = theJsonParam.optString("BlockType","") ;
                        if((strBlockType != null) && (!strBlockType.isEmpty())) {
                            //lzbk
                            Bundle theLzbkxxData = new Bundle() ;
                            theLzbkxxData.putString("name" , strName) ;
                            theLzbkxxData.putString("blocktype" , strBlockType) ;
                            // SortColID 14 gives BKZhangsu "0" and any other value "1". HostType 0
                            // gives column type AB and any other value HK.
                            if(nSortColID == 14) {
                                theLzbkxxData.putString("BKZhangsu" , "0") ;
                            } else {
                                theLzbkxxData.putString("BKZhangsu" , "1") ;
                            }
                            if(nHostType == 0) {
                                theLzbkxxData.putString("flphcoltype" , "AB") ;
                            } else {
                                theLzbkxxData.putString("flphcoltype" , "HK") ;
                            }
                            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_LZBKXXV2 , 0x0002 , theLzbkxxData);
                        } else {
                            Bundle theHQMGData = new Bundle() ;
                            theHQMGData.putString("name" , strName) ;
                            theHQMGData.putInt("target" , nHostType) ;
                            theHQMGData.putString("coltype" , strColType) ;
                            theHQMGData.putString("sorttype" , strSortType) ;
                            theHQMGData.putString("subcode" , strSubCode) ;
                            theHQMGData.putString("domain" , strDomain) ;
                            theHQMGData.putInt("sortcolid" , nSortColID) ;
                            tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQMGV2 , 0x0002 , theHQMGData);
                        }
                    } catch (JSONException ignored) { }
                }
            } else {
                // Other IDs open the configured item. In OEM mode the item ID and OpenParam are
                // posted to the root view instead of clicked. GGMORE_TJTX also gets ZQCODE, ZQNAME
                // and ZQSETCODE, with the set code parsed as the domain.
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(theModuleId) ;
                if(theItemInfo != null) {
                    if(!tdxAppFuncs.getInstance().IsOemMode()) {
                        if(theModuleId.equals("GGMORE_TJTX")) {
                            try {
                                JSONObject jsonObject = new JSONObject(theOpenParam);
                                String ZQCODE = jsonObject.optString("ZQCODE");
                                String ZQSETCODE = jsonObject.optString("ZQSETCODE");
                                String ZQNAME = jsonObject.optString("ZQNAME");
                                theData.putString("WebCallOpenParam",theOpenParam) ;
                                theData.putString("zqdm",ZQCODE);
                                theData.putString("zqname",ZQNAME);
                                theData.putString("setcode",ZQSETCODE);
                                theData.putInt("domain",tdxTransfersDataTypeUtil.GetParseInt(ZQSETCODE));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo , theData);
                        }else {
                            theData.putString("WebCallOpenParam",theOpenParam) ;
                            tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo , theData);
                        }
                    } else {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENUICONFIGITEMFROMEWEB") ;
                        theCallBackMsg.SetParam(theItemInfo.mstrID);
                        theCallBackMsg.SetParam(theOpenParam);
                        tdxAppFuncs.getInstance().GetRootView().onPostOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }


                // This ID launches a fixed external app's main activity when it is installed, and
                // otherwise opens a fixed download page in a browser. It runs whether or not an
                // item was found.
                if( theModuleId.equals("DFCFAPP") ){
                    if(tdxAppFuncs.getInstance().isAppInstalled( mContext ,"com.eastmoney.android.berlin")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        ComponentName cn = new ComponentName("com.eastmoney.android.berlin","com.eastmoney.android.berlin.activity.MainActivity");
                        intent.setComponent(cn);
                        mContext.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://cp.eastmoney.com/d/168/");
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }
                }
            }
        }
    }
    /**
     * 下载并本地打开Pdf文件
     */
    private void DoDownloadAndOpenPDF(String tdxFuncParam,String tdxCallBack,final String tdxPageID, final tdxWebCallListener l) {
        // Downloads into a cache path, then copies the file to Android/<package>/tmp/<name> on
        // external storage, where later requests open it directly without downloading.
        if(mPDFDownloadMap == null){
            mPDFDownloadMap = new HashMap<>();
        }

        try {
            JSONObject paramObj = new JSONObject(tdxFuncParam).optJSONObject("OpenParam");
            if(paramObj != null){
                String szUrl = paramObj.optString("File");
                if((szUrl != null) && (!szUrl.isEmpty())){
                    String fileName = szUrl.substring(szUrl.lastIndexOf("/") + 1 );
                    final String szFilePath =  Environment.getExternalStorageDirectory()+ "/Android/"+ mContext.getPackageName() + "/tmp/" + fileName;
                    String szCacheFilePath;
                    // The cache folder depends on whether the app needs the external storage
                    // permission.
                    if(tdxAppFuncs.getInstance().IsNotNeedExternalStoragePermission()) {
                        szCacheFilePath = tdxStaticFuns.GetSDPath(mContext)+ "/" + fileName;
                    }else{
                        szCacheFilePath = Environment.getExternalStorageDirectory() + "/Android/" + mContext.getPackageName() + "/cache/" + fileName;
                    }
                    final tdxDownloadManager downloadManager = new tdxDownloadManager(mContext);
                    File theCacheFile = new File(szCacheFilePath);
                    final File file = new File(szFilePath);
                    // A cache file with no final copy means a download is running or was cut
                    // short. The code shows a busy toast if the map knows the file; otherwise it
                    // deletes the stale file and downloads again.
                    if(theCacheFile.exists() && !file.exists()){
                        if(mPDFDownloadMap.containsKey(szCacheFilePath)){
                            Toast.makeText(mContext,"正在下载,请稍后",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        theCacheFile.delete();
                    }else if(file.exists() && file.length() !=0){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);//动作，查看
                        intent.addCategory(Intent.CATEGORY_DEFAULT);//categore 为默认
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FileProvider8.setIntentDataAndType(mContext,
                                intent, "application/pdf", new File(szFilePath), true);

                        try {
                            mContext.startActivity(intent);

                        } catch (Exception e) {
                            //没有pdf查看软件
                            Toast.makeText(mContext,"没有可以打开该文件的应用",Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    final String s = szCacheFilePath;
                    downloadManager.setDownloadListener(new tdxDownloadManager.DownloadListener() {
                        @Override
                        public void onSuc(long downloadId) {
                            // On success the cache file is copied to the final path, so later
                            // requests skip the download.
                            tdxStaticFuns.copyFile(s, szFilePath);

                            UIViewBase view = tdxAppFuncs.getInstance().GetViewManage().GetCurView();

                            // Opens the file and answers only if this is the latest download and
                            // the same view is still current, so a user who has moved on is not
                            // interrupted.
                            if(mCurDownLoadId == downloadId &&mcurView == view){
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);//动作，查看
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FileProvider8.setIntentDataAndType(mContext,
                                        intent, "application/pdf", new File(szFilePath), true);
                                try {
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    //没有pdf查看软件
                                    Toast.makeText(mContext,"没有可以打开该文件的应用",Toast.LENGTH_SHORT).show();
                                }
                                AnsJsResult(tdxPageID , "tdxOpenPDF", tdxCallBack,0,"[[0,\"\",0,\"\",0,\"\"],[],[]]", l);
                            }
                        }

                        @Override
                        public void onFailed() {
                            downloadManager.cancel();
                            File file = new File(s);
                            if(file.exists()){
                                file.delete();
                            }
                            // Clearing the URL lets the same link start a fresh download next
                            // time.
                            mszCurUrl = "";
                            Toast.makeText(mContext, "加载失败!", Toast.LENGTH_SHORT).show();
                            AnsJsResult(tdxPageID , "tdxOpenPDF", tdxCallBack,0,"[[-1,\"Download Failed\",0,\"\",0,\"\"],[],[]]", l);
                        }
                        @Override
                        public void downloading(int progress) {

                        }

                    });
                    mcurView = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                    // A repeat of the last URL starts nothing new. A new URL starts a download and
                    // records its ID under the cache path.
                    if(!TextUtils.equals(mszCurUrl,szUrl)){
                        mCurDownLoadId = downloadManager.sendQuery(szUrl, fileName, "/Android/"+ mContext.getPackageName() + "/cache/");
                        mPDFDownloadMap.put(szCacheFilePath,mCurDownLoadId);
                    }
                    mszCurUrl = szUrl;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private synchronized String GenTdxSendMark(String tdxMark) {
        if(tdxMark == null) {
            tdxMark = "" ;
        }
        tdxMark = "__@@tdxOemSend@@" + System.currentTimeMillis() + ":" + tdxMark;
        try {
            Thread.sleep(1) ;
        } catch (InterruptedException ignored) { }
        return tdxMark;
    }

    private String GetRawSendMark(String szRawMak) {
        if((szRawMak != null) && (!szRawMak.isEmpty())) {
            if(IsOemSendAns(szRawMak)) {
                int nIndex = szRawMak.indexOf(":") ;
                if(nIndex >= 0) {
                    szRawMak = szRawMak.substring(nIndex + 1) ;
                }
            }
        } else {
            szRawMak = "" ;
        }
        return szRawMak ;
    }

    /**
     * True only for non-empty text that starts with the send-mark prefix. The reply paths use it
     * to choose a listener over JavaScript.
     */
    private boolean IsOemSendAns(String tdxMark) {
        if((tdxMark != null) && (!tdxMark.isEmpty())) {
            if(tdxMark.startsWith("__@@tdxOemSend@@")) {
                return true ;
            }
        }
        return false ;
    }
    /**
     * @param strFuncName   （协议名）
     * @param strFuncData    （协议参数，其中#PASSWORD#，#LEVEL2SSO#将被替代）
     * @param strOptParam    （协议发送选项）strOptParam 为json参数，字段如下：
     *                       SendSession 发送信息类型，HQSession 行情会话，JYSession 交资会话，FWSession 服务会话
     *                       SessionID 交易登录异步调用时需要
     *                       PasswordSessionID 替换交易协议密码处理使用（旧tdxAppFuncs.GetEncrptPasswd(tdxAppFuncs.QueryModuleInfo("query_curjysession",""))）
     *                       UseIXMode 是否用新的解析数据集方式
     *                       OemProtocol 是否用新的oem协议处理发送，1是0否
     *                       OemProtocolCode oem发送协议编码，默认UTF-8
     * @param strCallBack    （协议请求回调js函数名）
     * @param tdxPageID      （协议请求关联标识，用来标识发送协议所对应的页面ID，通过tdxPageID区分不同页面）
     * @param l              使用新的处理方式
     */
    public void TdxSendData(String strFuncName, String strFuncData, String strOptParam,
                            String strCallBack, String tdxPageID, tdxSendCallBackListener l)
    {
        // With a listener, the page ID is replaced by a fresh mark, so the reply paths see the
        // prefix and call the listener instead of the page.
        if(null!=l) {
            tdxPageID=GenTdxSendMark(tdxPageID);
            mListenerMap.put(tdxPageID,l);
        }

        // Any null argument returns silently, after the listener has already been stored.
        if(null==strFuncName||null==strFuncData||null==strOptParam||null==strCallBack||null==tdxPageID)
        {
            return;
        }
        String strSendSession;
        String strSessionID;
        String strSessionPwd;
        String strUseIXMode;
        String strTQLType;
        String strOemProtocol;
        String strOemProtocolCode;
        try {
            JSONObject theOptParam = new JSONObject(strOptParam);
            strSendSession = theOptParam.optString("SendSession");
            strSessionID = theOptParam.optString("SessionID");
            strSessionPwd = theOptParam.optString("PasswordSessionID");
            strUseIXMode = theOptParam.optString("UseIXMode");
            strTQLType = theOptParam.optString("TQLType");
            // OemProtocol defaults to 0 and the charset to UTF-8. An empty SendSession or bad JSON
            // answers an error through AnsJsParamErr.
            strOemProtocol=theOptParam.optString("OemProtocol","0");
            strOemProtocolCode=theOptParam.optString("OemProtocolCode","UTF-8");
            if(strSendSession==null || strSendSession.isEmpty()) {
                //解析SendSession参数失败
                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "SendSession参数为空");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //解析SendSession参数失败
            AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "theOptParam参数格式错误");
            return;
        }

        if (strSendSession.equals("HQSession"))
        {//发送行情数据
            // PasswordSessionID CurSession uses the password of the current trade session; any
            // other value names the session directly.
            if (strSessionPwd!=null && !strSessionPwd.isEmpty())
            {
                if(strSessionPwd.equals("CurSession"))
                {
                    String szPwd=tdxAppFuncs.getInstance().GetEncrptPasswd(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession",""),0);
                    strFuncData=strFuncData.replace("#PASSWORD#",szPwd);
                }
                else
                {
                    String szPwd=tdxAppFuncs.getInstance().GetEncrptPasswd(strSessionPwd,0);
                    strFuncData=strFuncData.replace("#PASSWORD#",szPwd);
                }
            }
            // #LEVEL2SSO# is replaced with a string read from the root view.
            if (strFuncData.contains("#LEVEL2SSO#"))
            {
                strFuncData=strFuncData.replace("#LEVEL2SSO#",tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4132));
            }
            // Send path: UseIXMode 1 builds a binary IX record; TQLType ProtocolMp sends
            // Base64-decoded bytes; UseHqsession, or the absence of a zx session, uses the quote
            // proxy; otherwise the zx session is used.
            if(strUseIXMode!=null&&strUseIXMode.equals("1")) {
                SendTqlDataByIXMode("HQSession", strFuncName, strFuncData, strCallBack, tdxPageID);
            }else if(!TextUtils.isEmpty(strTQLType)&&strTQLType.equals("ProtocolMp"))
            {
                // The data arrives as Base64 without wraps, and the reply bytes are encoded the
                // same way before they go back.
                byte[] arrayData = Base64.decode(strFuncData, Base64.NO_WRAP);
                String strWebId=tdxPageID;
                final  String strWebId1=strWebId;
                int rc = SendProcotolBuffData("HQSession", strFuncName, arrayData, new ITdxArrayByteCallBack() {
                    @Override
                    public void onCallBack(Object o, byte[] bytes) {
                        String theStrResult = Base64.encodeToString(bytes,Base64.NO_WRAP);
                        processProtocolMpResult("0",theStrResult,strCallBack,strFuncName,strWebId1);
                    }

                    @Override
                    public void exception(int i, String s) {
                        // 发送数据异常
                        processProtocolMpResult("-1",s,strCallBack,strFuncName,strWebId1);
                    }
                });
                // A negative send code reports -1 at once with a fixed message.
                if(rc<0){
                    strWebId=tdxPageID;
                    // 数据发送失败
                    processProtocolMpResult("-1","发送数据错误",strCallBack,strFuncName,strWebId);
                }
            }else if(!TextUtils.isEmpty(strTQLType)&&strTQLType.equals("UseHqsession"))
            {
                SendHqTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
            }else
            {
                if(tdxAppFuncs.getInstance().IsUseZxSession())
                {
                    SendZxTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
                }else {
                    SendHqTqlData(strFuncName,strFuncData,strCallBack,tdxPageID);
                }
            }
        }
        else if (strSendSession.equals("JYSession")){
            // 发送交易数据
            if (mtdxWebView != null && (mtdxWebView.GetOwnerView() == null || mtdxWebView.GetOwnerView().GetViewID() != UIViewManage.UIViewDef.UIVIEW_VIEW_DF_CORDOVA_WEBVIEW)) {
                // Trade data goes to the web view unless the owner view is the Cordova web view,
                // in which case it goes through the SendJyData module action.
                mtdxWebView.OnSendJyData(strFuncName, strFuncData, strOptParam, strCallBack, tdxPageID, strSessionID);
            } else {
                final String strWebId=tdxPageID;
                final String finalStrFuncName = strFuncName;
                // Array order is name, data, options, callback, page ID, session ID; index 4 is
                // read back as the mark.
                final JSONArray jsonArray= new JSONArray();
                jsonArray.put(strFuncName);
                jsonArray.put(strFuncData);
                jsonArray.put(strOptParam);
                jsonArray.put(strCallBack);
                jsonArray.put(tdxPageID);
                jsonArray.put(strSessionID);
                tdxAppFuncs.getInstance().SetModuleActions("SendJyData",jsonArray.toString(), new tdxModuleInterface.tdxActionResultListener() {
                    @Override
                    public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                        try {
                            // The result is [code, text]. With a listener both are passed on.
                            // Otherwise a non-zero code is wrapped in an error array, and its line
                            // breaks become <br>.
                            JSONArray jsonarr=new JSONArray(szResult);
                            if(l!=null) {
                                l.onRecData(GetRawSendMark(jsonArray.getString(4)),finalStrFuncName, jsonarr.getInt(0),jsonarr.getString(1));
                            }else
                            {
                                if(jsonarr.getInt(0)!=0)
                                {
                                    // For example, text bad gives
                                    // [["-1","bad","0","",""],[],[],[]], which is then encoded for
                                    // the page ID.
                                    String theResult=String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]",jsonarr.getString(1));
                                    theResult=tdxStaticFuns.CallBackUrlEncode(strWebId, theResult);
                                    theResult = theResult.replace("\r\n", "<br>");
                                    theResult = theResult.replace("\n", "<br>");
                                    processProtocolMpResult(""+jsonarr.getInt(0),theResult,strCallBack,finalStrFuncName,strWebId);
                                }else {
                                    processProtocolMpResult(""+jsonarr.getInt(0),jsonarr.getString(1),strCallBack,finalStrFuncName,strWebId);
                                }
                            }
                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else if (strSendSession.equals("FWSession")) {
            // 服务数据
            if (tdxAppFuncs.getInstance().GetMsgServiceManager()!=null) {
                if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager()!=null) {
                    // PageId and CallBack ride in the mark, so OnRecTqlData can route the reply.
                    JSONObject JsonMark = new JSONObject();
                    try {
                        JsonMark.put("PageId", tdxPageID);
                        JsonMark.put("CallBack", strCallBack);
                        if (strSessionPwd != null && !strSessionPwd.isEmpty()) {
                            if (strSessionPwd.equals("CurSession")) {
                                String szPwd = tdxAppFuncs.getInstance().GetEncrptPasswd(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjysession", ""), 0);
                                strFuncData = strFuncData.replace("#PASSWORD#", szPwd);
                            } else {
                                String szPwd = tdxAppFuncs.getInstance().GetEncrptPasswd(strSessionPwd, 0);
                                strFuncData = strFuncData.replace("#PASSWORD#", szPwd);
                            }
                        }
                        // OemProtocol 1 sends the data as bytes in the given charset over the
                        // current service session and decodes the reply in the same charset.
                        // Otherwise the message service sends the text.
                        if(TextUtils.equals(strOemProtocol,"1")) {
                            JsonMark.put("OemProtocolCode",strOemProtocolCode);
                            final JSONObject theFinalJsonMark = JsonMark;
                            final String szCurFwSession = tdxAppFuncs.getInstance().GetMsgServiceManager().GetCurSessionName();
                            // For example, OemProtocolCode GBK encodes with getBytes("GBK"). An
                            // unknown charset throws and is caught below, with no reply.
                            int rc = mTheSessionMgrProtocol.SendTqlData(szCurFwSession, strFuncName, strFuncData.getBytes(strOemProtocolCode), new ITdxArrayByteCallBack() {
                                @Override
                                public void onCallBack(Object o, byte[] bytes) {
                                    String theProtocolCode=theFinalJsonMark.optString("OemProtocolCode","UTF-8");
                                    String tdxPageId = theFinalJsonMark.optString("PageId");
                                    String tdxCallBack = theFinalJsonMark.optString("CallBack");
                                    try {
                                        String strResult=new String(bytes,theProtocolCode);
                                        strResult = CallBackUrlEncode(tdxPageId, strResult);
                                        if (!IsOemSendAns(tdxPageId)) {
                                            String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageId + "','" + strFuncName + "'," + 0 + ",'" + strResult + "')";
                                            mtdxWebView.loadUrl(szJsFunc);
                                            mtdxWebView.OnRefreshComplete();
                                        } else {
                                            String tdxMark = GetRawSendMark(tdxPageId);
                                            tdxSendCallBackListener l = mListenerMap.get(tdxPageId);
                                            if (null != l) {
                                                l.onRecData(tdxMark, strFuncName, 0, strResult);
                                                mListenerMap.remove(tdxPageId);
                                            }
                                        }
                                    }catch (UnsupportedEncodingException e){
                                     e.printStackTrace();
                                    }
                                }

                                @Override
                                public void exception(int i, String s) {
                                    // Errors go to OnRecTqlData with the same mark, which reports
                                    // the error flag to the page or listener.
                                    OnRecTqlData(szCurFwSession,strFuncName,i,s,theFinalJsonMark.toString(),null);
                                }
                            });
                            // Only 1 counts as sent; other codes are reported with their number.
                            if(rc!=1)
                            {
                                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("(%d)发送数据失败！",rc));
                            }
                        }else {
                            int rc = tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData(strFuncName, strFuncData, JsonMark.toString(), tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
                            if (rc != 1) {
                                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("(%d)发送数据失败！", rc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }else {
                    AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "服务未开启,请检测配置");
                }
            }else {
                AnsJsParamErr(tdxPageID, strFuncName, strCallBack, "服务未开启,请检测配置");
            }
        }
        else
        {
            //不支持的发送类型
            AnsJsParamErr(tdxPageID, strFuncName, strCallBack, String.format("SendSession(%s)参数类型不支持", strSendSession));
        }
    }

    /**
     * URL-encodes as UTF-8 and turns + into %20, so a b&c gives a%20b%26c. Null, empty input or a
     * failure give an empty string.
     */
    public static  String toURLEncoded(String paramString) {
        if ((paramString == null) || (paramString.equals(""))) {
            return "";
        }
        try {
            String szEncoded = URLEncoder.encode(paramString, "UTF-8");

            szEncoded = szEncoded.replaceAll("\\+", "%20");
            return szEncoded;
        } catch (Exception e) {
        }
        return "";
    }

    /*
     *  服务返回接口
     */
    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo)
    {
        // Handles only tdxGetServFile requests that were sent with a web view. The fileName field
        // becomes the function name in the reply.
        if (szTaapiServiceName.equals("tdxGetServFile") && objServiceInfo instanceof ITdxWebViewInterface) {
            try {
                JSONObject theJsonParam = new JSONObject(szSendJsonParam);
                String szCallBack = theJsonParam.optString("tdxCallBack", "");
                String szTdxPageId = theJsonParam.optString("tdxPageId", "");
                String szFileName = theJsonParam.optString("fileName", "");
                AnsJsResult(szTdxPageId, szFileName, szCallBack, nErrFlag, CallBackUrlEncode(szTdxPageId, szAnsCont),null);
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /*
     *  tdxWeb发送数据回调,消息处理
     */
    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
        if (szFuncName!=null) {
            // Proxy replies carry tqlname, tqldata, JSCALLBACK and WEBID in the result JSON
            // itself. The data is encoded for WEBID and goes to the Weex event, to the page, or to
            // the mListenerMap listener for marked IDs.
            if (szFuncName.equals("HQREQ_WEBTQLPROXY")) {
                try {
                    JSONObject theJsonReuslt = new JSONObject(szJsonResult);
                    String szTqlName = theJsonReuslt.optString("tqlname");
                    String szTqlData = theJsonReuslt.optString("tqldata");
                    String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                    String szWebId = theJsonReuslt.optString("WEBID");
                    szTqlData=CallBackUrlEncode(szWebId,szTqlData);
                    if(mWeexCallbackEvent!=null)
                    {
                        mWeexCallbackEvent.call(szWebId,szTqlName,szJsCallBack,nErrFlag,szTqlData);
                    }else {
                        if (!IsOemSendAns(szWebId)) {
                            if (szJsCallBack != null && !szJsCallBack.isEmpty()) {
                                String szJsFunc = "javascript:" + szJsCallBack + "('" + szWebId + "','" + szTqlName + "'," + nErrFlag + ",'" + szTqlData + "')";
                                mtdxWebView.loadUrl(szJsFunc);
                                mtdxWebView.OnRefreshComplete();
                            }
                        } else {
                            String tdxMark = GetRawSendMark(szWebId);
                            tdxSendCallBackListener l = mListenerMap.get(szWebId);
                            if (null != l) {
                                l.onRecData(tdxMark, szTqlName, nErrFlag, szTqlData);
                                mListenerMap.remove(szWebId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (szFuncName.equals("XGSLREQ") ||szFuncName.equals("HQREQ_XMLBLOCK") )
            {
                // XGSLREQ and HQREQ_XMLBLOCK read those fields from the send mark instead and
                // answer with the whole result. Marked IDs go to listeners in mWebCallListenerMap.
                try {
                    JSONObject theJsonReuslt = new JSONObject(szSendMark);
                    String szTqlName = theJsonReuslt.optString("tqlname");
                    String szTqlData = theJsonReuslt.optString("tqldata");
                    String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
                    String szWebId = theJsonReuslt.optString("WEBID");
                    if (szFuncName.equals("HQREQ_XMLBLOCK"))
                    {
                        // HQREQ_XMLBLOCK may first turn its buf field into a JSON array.
                        szJsonResult=ProcessBufToJsonByFlag(szFuncName, szTqlData, szJsonResult);
                    }
                    szJsonResult = CallBackUrlEncode(szWebId, szJsonResult);
                    if(!IsOemSendAns(szWebId)) {
                        if (szJsCallBack != null && !szJsCallBack.isEmpty()) {
                            String szJsFunc = "javascript:" + szJsCallBack + "('" + szWebId + "','" + szTqlName + "'," + nErrFlag + ",'" + szJsonResult + "')";
                            mtdxWebView.loadUrl(szJsFunc);
                        }
                    }else {
                        String  tdxMark=GetRawSendMark(szWebId);
                        tdxWebCallListener l=mWebCallListenerMap.get(szWebId);
                        if(null!=l){
                            l.onCallBackListener(tdxMark,szTqlName,nErrFlag,szJsonResult);
                            mListenerMap.remove(szWebId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /*
     *  OpenParam中buftojs非0时，将结果中的buf字符串转为JSON数组
     */
    private String ProcessBufToJsonByFlag(String szFuncName, String szTqlData, String szJsonResult)
    {
        // When tqldata's OpenParam holds a non-zero buftojs, {"buf":"[1,2]"} becomes
        // {"buf":[1,2]}. buftojs 0, an empty buf or any parse failure returns the input unchanged.
        if(null!=szFuncName&&szFuncName.equals("HQREQ_XMLBLOCK")) {
            if (null != szTqlData) {
                try {
                    JSONObject theTqlJsonObj = new JSONObject(szTqlData);
                    String szOpenParam = theTqlJsonObj.optString("OpenParam", "");
                    if (null != szOpenParam && !szOpenParam.isEmpty()) {
                        JSONObject theOpenParamObj = new JSONObject(szOpenParam);
                        int nBufToJs = theOpenParamObj.optInt("buftojs", 0);
                        if (0 != nBufToJs) {
                            JSONObject objResult = new JSONObject(szJsonResult);
                            String szBuf = objResult.optString("buf", "");
                            if (null != szBuf && !szBuf.isEmpty()) {
                                JSONArray jsArr = new JSONArray(szBuf);
                                objResult.put("buf", jsArr);
                                szJsonResult = objResult.toString();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return szJsonResult;
    }
    /*
     *  TQL协议数据返回接口
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
        // The mark JSON holds PageId and CallBack, plus UseIXMode 1 when it was built by
        // SendTqlDataByIXMode.
        if(szTqlName!=null&&szTqlName!=null&& szSendMark!=null) {
            try {
                JSONObject theJsonMark = new JSONObject(szSendMark);
                String tdxPageId = theJsonMark.optString("PageId");
                String tdxCallBack =theJsonMark.optString("CallBack");
                String szUseIXMode=theJsonMark.optString("UseIXMode");
                // IX replies are turned into result arrays. A transport error gives a -1 header
                // with the message, a non-zero return number gives that number and the IX error
                // text, and otherwise the IX record is converted.
                if (szUseIXMode != null && szUseIXMode.equals("1")) {
                    if (nErrFlag != 0) {
                        szResult = String.format("[[\"-1\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", szResult);
                    } else if (theJIXComm.GetReturnNo() != 0) {
                        // For example, return number 7 with text x gives
                        // [["7","x","0","",""],[],[],[]].
                        szResult = String.format("[[\"%d\",\"%s\",\"0\",\"\",\"\"],[],[],[]]", theJIXComm.GetReturnNo(), theJIXComm.GetErrmsg());
                    } else {
                        szResult = tdxResultInfoUtil.getResultJsonFromIX(theJIXComm);
                    }
                }
                szResult = CallBackUrlEncode(tdxPageId, szResult);
                // Unmarked page IDs get a JavaScript call with the error flag. A marked ID reaches
                // its listener once, after which the listener is removed.
                if (!IsOemSendAns(tdxPageId)) {
                    String szJsFunc = "javascript:" + tdxCallBack + "('" + tdxPageId + "','" + szTqlName + "'," + nErrFlag + ",'" + szResult + "')";
                    mtdxWebView.loadUrl(szJsFunc);
                    mtdxWebView.OnRefreshComplete();
                } else {
                    String tdxMark = GetRawSendMark(tdxPageId);
                    tdxSendCallBackListener l = mListenerMap.get(tdxPageId);
                    if (null != l) {
                        l.onRecData(tdxMark, szTqlName, nErrFlag, szResult);
                        mListenerMap.remove(tdxPageId);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

	/**
	 * A null page ID or result gives empty. _Base64 in the page ID takes precedence and returns
	 * the text Base64 encoded. _UrlEncode turns spaces into &nbsp; and URL-encodes. Other IDs get
	 * the text unchanged.
	 */
	private String CallBackUrlEncode(String strTdxPageId, String strResult) {

		String szResult = strResult;

		if (szResult == null || strTdxPageId == null) {
			return "";
		}

		if(strTdxPageId.contains("_Base64")) {
			return Base64.encodeToString(szResult.getBytes(), Base64.NO_WRAP);
		}

		if (strTdxPageId.contains("_UrlEncode")) {
			szResult = szResult.replace(" ", "&nbsp;");
			ApplicationInfo appInfo = mContext.getApplicationInfo();
			int targetSDKVer = appInfo.targetSdkVersion;
			// For example, a b with target and device both at API 19 or above becomes a&nbsp;b,
			// then a%26nbsp%3Bb, then a%2526nbsp%253Bb.
			if (targetSDKVer >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// 目标版本与系统版本都不低于19时，urlEncode两次
				szResult = toURLEncoded(toURLEncoded(szResult));
			} else {
				//版本小于这个值，urlEncode一次
				szResult = toURLEncoded(szResult);
			}
		}

		return szResult;
	}

	// 返回数据到JavaScript
	public void AnsJsResult(String tdxPageID, String strFuncName, String strCallBack, int nErrFlag, String strContInfo, final tdxWebCallListener l) {
		// The Weex event comes first, then the listener, then the page. With no listener, an empty
		// callback drops the reply.
		if (mWeexCallbackEvent != null) {
			mWeexCallbackEvent.call(tdxPageID, strFuncName, strCallBack, nErrFlag, strContInfo);
		}
		else {
			if (l == null) {
				String szJsFunc = "";
				if (strCallBack == null || strCallBack.isEmpty()) {
					return;
				}
				// _UrlEncode page IDs get the content in single quotes, because it is encoded
				// text. Other IDs insert it raw, so it must be a JavaScript expression such as a
				// JSON array.
				if (tdxPageID != null && tdxPageID.contains("_UrlEncode")) {
					szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "'," + nErrFlag + ",'" + strContInfo + "')";
				}
				else {
					// For example, callback cb, page p, function f, flag 0 and content [1] give
					// javascript:cb('p','f',0,[1]).
					szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "'," + nErrFlag + "," + strContInfo + ")";
				}
				mtdxWebView.loadUrl(szJsFunc);
			} else {
				l.onCallBackListener(tdxPageID, strFuncName, nErrFlag, strContInfo);
			}
		}
	}

	// 参数出错返回给JavaScript
	public void AnsJsParamErr(final String tdxPageID, final String strFuncName, final String strCallBack, final String strErrInfo) {
		// Runs 100 ms later on mHandler with error flag -999999. A marked ID goes to its
		// mListenerMap listener, which is then removed.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mWeexCallbackEvent != null) {
					mWeexCallbackEvent.call(tdxPageID, strFuncName, strCallBack, -999999, strErrInfo);
				}
				else {
					if (!IsOemSendAns(tdxPageID)) {
						if (strCallBack == null || strCallBack.isEmpty()) {
							return;
						}
						// For example, callback cb, page p and function f give
						// javascript:cb('p','f',-999999,'<message>').
						String szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "',-999999,'" + strErrInfo + "')";
						mtdxWebView.loadUrl(szJsFunc);
					} else {
						String tdxMark = GetRawSendMark(tdxPageID);
						tdxSendCallBackListener l = mListenerMap.get(tdxPageID);
						if (l == null) {
							return;
						}

						l.onRecData(tdxMark, strFuncName, -999999, strErrInfo);

						//删除信息
						mListenerMap.remove(tdxPageID);
					}
				}
			}
		}, 100);

	}

	// 获取本地资源的路径,去掉问号和井号
	private String GetLocalHtmlFileName(String szUrl) {
		String szFileName = szUrl.substring("file:".length()); // 去掉 "file:"

		int nPos = szFileName.indexOf("?");
		if (nPos >= 0) {
			szFileName = szFileName.substring(0, szFileName.indexOf("?"));
		}
		nPos = szFileName.indexOf("#");
		if (nPos >= 0) {
			szFileName = szFileName.substring(0, szFileName.indexOf("#"));
		}
		return szFileName;
	}

	public void SetOnOpenNativeModuleListener(OnOpenNativeModuleListener theOnOpenNativeModuleListener){
		mOnOpenNativeModuleListener = theOnOpenNativeModuleListener;
	}

	public void SetOnSubModuleViewMsgListener(OnSubModuleViewMsgListener theOnSubModuleViewMsgListener) {
		mOnSubModuleViewMsgListener = theOnSubModuleViewMsgListener;
	}

	public void setWeexModule(boolean isWeexModule) {
		mLoadByWeex = isWeexModule;
	}

	public void setCallBackEvent(WeexCallBackEvent callBackEvent) {
		mWeexCallbackEvent = callBackEvent;
	}

	/**
	 * Handles the registration view's creator messages for tdxGotoTradeMark, the same way
	 * tdxLoginTrade handles module results. The named page callback gets retInfo, and the listener
	 * gets an error-format result unless the callback is OnTdxTradeLoginOK. Other message IDs are
	 * ignored.
	 */
	private class LoginTradeListener implements  ITdxUIViewBase.tdxCreatorListener {
		private String mszPageID;
		private String mszFuncName;
		private ITdxWebViewInterface mWebViewIn;
		private tdxWebCallListener mListener;

		LoginTradeListener(String szPageID, String szFuncName, tdxWebCallListener l) {
			mszPageID = szPageID;
			mszFuncName = szFuncName;
			mListener = l;
		}

		@Override
		public void OnNotifyCreator(String szMsgId, String strMsg) {
			switch (szMsgId) {
				case "LoginCallBack":
				case "UnLockJySuc":
				case "UnLockJyCancel":
				case "RegCallBack":
					try {
						JSONObject jsonObject = new JSONObject(strMsg);
						String retInfo = jsonObject.optString("retInfo");
						String callback = jsonObject.optString("callback");

						//通知页面登录结果
						if(mtdxWebView != null) {
							mtdxWebView.loadUrl("javascript:" + callback + "(" + retInfo + ")");
						}
						if (mListener != null && !callback.equals("OnTdxTradeLoginOK") ) {
							//构造登录失败信息
							int errCode = jsonObject.optInt("state");
							mListener.onCallBackListener(mszPageID, mszFuncName, 0, tdxResultInfoUtil.getErrorRetunInfo(errCode, retInfo));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	//===============================================================Weex调用函数==================================================================

	private void SendHqTqlData(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		try {
			// Wraps the request as HQREQ_WEBTQLPROXY, and the reply returns through OnHqRec. Only
			// a result of 1 counts as sent; anything else, or a JSON failure, answers an error.
			String szSendParam = CreateHqTqlJsonParam(strFuncName, strFuncData, strCallBack, tdxPageID);
			int rc = mTheSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", szSendParam, this);
			if (rc != 1) {
				String strErrInfo = String.format("App发送数据失败:%d", rc);
				AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			String strErrInfo = String.format("JSON异常(参数拼装错误)");
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}

	}

	private void SendZxTqlData(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		int rc = 0;
		try {
			CreateHqTqlJsonParam(strFuncName, strFuncData, strCallBack, tdxPageID);
			// Sends on the __zxsession session. The reply is encoded for the page ID and goes to
			// the page with flag 0, or, for marked IDs, to the mWebCallListenerMap listener.
			rc = mTheSessionMgrProtocol.SendTqlData("__zxsession", strFuncName, strFuncData, strCallBack, new ITdxJsonCallBack() {
				@Override
				public void onCallBack(Object theRecObj, String theResultJsonIX) {
					String szJsonResult = CallBackUrlEncode(tdxPageID, theResultJsonIX);
					if (!IsOemSendAns(tdxPageID)) {
						if (strCallBack == null || strCallBack.isEmpty()) {
							return;
						}
						String szJsFunc = "javascript:" + strCallBack + "('" + tdxPageID + "','" + strFuncName + "',0,'" + szJsonResult + "')";
						mtdxWebView.loadUrl(szJsFunc);
					} else {
						String tdxMark = GetRawSendMark(tdxPageID);
						tdxWebCallListener l = mWebCallListenerMap.get(tdxPageID);
						if (l == null) {
							return;
						}

						l.onCallBackListener(tdxMark, strFuncName, 0, szJsonResult);

						//删除信息
						mListenerMap.remove(tdxPageID);
					}
				}

				@Override
				public void exception(int nErrCode, String szErrMsg) {

				}
			});

			if (rc != 1) {
				String strErrInfo = String.format("App发送数据失败:%d", rc);
				AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			String strErrInfo = String.format("JSON异常(参数拼装错误)");
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}

	}

	//根据IXMode发送请求
	private void SendTqlDataByIXMode(final String szSessionName, final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) {

		// rc starts at -1, so a JSON failure is also reported as a send error.
		int rc = -1;
		try {
			JSONObject JsonMark = new JSONObject();
			JsonMark.put("PageId", tdxPageID);
			JsonMark.put("CallBack", strCallBack);
			// UseIXMode 1 in the mark tells OnRecTqlData to convert the binary IX reply.
			JsonMark.put("UseIXMode", "1");

			JSONObject theSendJson = new JSONObject(strFuncData);

			JIXCommon theJIXCommon = new JIXCommon();
			tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
			long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
			// The IX object is bound to the session's IX cache before the struct for strFuncName
			// is created.
			theJIXCommon.SetCache(nPtr);

			// Every top-level field of strFuncData is written as a string value into one record,
			// and the record is then closed. If the struct cannot be created, the record stays
			// empty but is still sent.
			if (theJIXCommon.CreateStructToNodeWrite(strFuncName)) {
				theJIXCommon.InitBuffer();
				Iterator<?> it = theSendJson.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = theSendJson.getString(key); // 得到每个key多对用value的值
					theJIXCommon.SetItemValue(key, value);
				}
				theJIXCommon.AddEOL();
				theJIXCommon.SetEOR();
			}

			rc = mTheSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, strFuncName, theJIXCommon.GetIXCommonPtr(), JsonMark.toString(), this);
		} catch (JSONException e) {

		}

		if (rc != 1) {
			String strErrInfo = String.format("App发送数据失败:%d", rc);
			AnsJsParamErr(tdxPageID, strFuncName, strCallBack, strErrInfo);
		}
	}


	//拼装HQTQLproxy 发送数据
	private String CreateHqTqlJsonParam(final String strFuncName, final String strFuncData, final String strCallBack, final String tdxPageID) throws JSONException {
		// Builds a JSONObject with tqlname, tqldata, JSCALLBACK and WEBID. org.json escapes the
		// values, and OnHqRec reads the same four names back.
		JSONObject theJsonParam = new JSONObject();
		theJsonParam.put("tqlname", strFuncName);
		theJsonParam.put("tqldata", strFuncData);
		theJsonParam.put("JSCALLBACK", strCallBack);
		theJsonParam.put("WEBID", tdxPageID);
		return theJsonParam.toString();
	}

	private void processProtocolMpResult(String szResult, String szRecData, String szCallBack, String szTqlName, String szPageId) {

		// A result of "0" reports flag 0 and anything else -1. In both cases the Weex event wins,
		// then the page, then the listener for marked IDs, which is removed after one call.
		if (!TextUtils.isEmpty(szResult) && szResult.equals("0")) {

			if (mWeexCallbackEvent != null) {
				mWeexCallbackEvent.call(szPageId, szTqlName, szCallBack, 0, szRecData);
				return;
			}

			if (!IsOemSendAns(szPageId)) {

				if (szCallBack == null || szCallBack.isEmpty()) {
					return;
				}
				String szJsFunc = "javascript:" + szCallBack + "('" + szPageId + "','" + szTqlName + "',0,'" + szRecData + "')";
				mtdxWebView.loadUrl(szJsFunc);
				mtdxWebView.OnRefreshComplete();
			} else {
				String tdxMark = GetRawSendMark(szPageId);
				tdxSendCallBackListener l = mListenerMap.get(szPageId);
				if (l == null) {
					return;
				}

				l.onRecData(tdxMark, szTqlName, 0, szRecData);

				//删除信息
				mListenerMap.remove(szPageId);
			}

		} else {

			if (mWeexCallbackEvent != null) {
				mWeexCallbackEvent.call(szPageId, szTqlName, szCallBack, -1, szRecData);
				return;
			}

			if (!IsOemSendAns(szPageId)) {

				if (szCallBack == null || szCallBack.isEmpty()) {
					return;
				}


				String szJsFunc = "javascript:" + szCallBack + "('" + szPageId + "','" + szTqlName + "',-1,'" + szRecData + "')";
				mtdxWebView.loadUrl(szJsFunc);
				mtdxWebView.OnRefreshComplete();
			} else {
				String tdxMark = GetRawSendMark(szPageId);
				tdxSendCallBackListener l = mListenerMap.get(szPageId);
				if (l == null) {
					return;
				}

				l.onRecData(tdxMark, szTqlName, -1, szRecData);

				//删除信息
				mListenerMap.remove(szPageId);
			}

		}
	}

	public int SendProcotolBuffData(String szSessionName, String szTqlName, byte[] theArraySendData, final ITdxArrayByteCallBack theCallBack){

		// Missing data or an empty name returns -1 without sending.
		if(theArraySendData == null || TextUtils.isEmpty(szTqlName)){
			return -1;
		}

		int rc;
		// The tdxSJSL2MODULE module is tried first, and its protobuf reply is turned into bytes
		// for the caller.
		tdxModuleInterface theSjsMoudleIn  = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");

		if(theSjsMoudleIn!=null){
			ITdxSJSL2In theSJSL2In  = (ITdxSJSL2In)theSjsMoudleIn.QueryModuleInterface();
			rc =theSJSL2In.SendSJSL2Req(szTqlName, theArraySendData, null, new ITdxProtobufCallBack() {
				@Override
				public void onCallBack(Object theRecObj, GeneratedMessageV3 theResult) {
					theCallBack.onCallBack(theCallBack, theResult.toByteArray());
				}

				@Override
				public void exception(int nErrCode, String szErrMsg) {
					theCallBack.exception(nErrCode, szErrMsg);
				}
			});

			// Any code other than -9999 is returned as it is; -9999 falls through to sending on
			// the session manager.
			if(rc!=-9999){
				return rc;
			}

		}

		// 获取会话管理对象
		tdxSessionMgrProtocol theSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		rc = theSessionMgrProtocol.SendTqlData(szSessionName, szTqlName, theArraySendData, theCallBack);

		return rc;
	}

	public void chooserQQSendLog(String szFilePath) {

		// The main activity is needed to start intents; without one nothing happens.
		if (tdxAppFuncs.getInstance().getMainActivity() == null) {
			return ;
		}

		boolean mchooserQQOpen = false;

		Intent intent = new Intent(Intent.ACTION_VIEW);
		FileProvider8.setIntentDataAndType(mContext, intent, "text/plain", new File(szFilePath), true);
		// Finds apps that can view the file as text/plain and uses the first whose package name
		// contains a fixed messaging package, shown through a chooser. If none matches, a plain
		// view intent lets the system pick.
		List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(intent, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.contains("com.tencent.mobileqq")) {
					intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
					Intent chooserIntent = Intent.createChooser(intent, "send tdx log or tapi");
					tdxAppFuncs.getInstance().getMainActivity().startActivity(chooserIntent);
					mchooserQQOpen = true;
					break;
				}
			}

		}

		if (!mchooserQQOpen) {
			Intent intent1 = new Intent(Intent.ACTION_VIEW); // 未找到QQ时交由系统选择打开方式
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			FileProvider8.setIntentDataAndType(mContext, intent1, "text/plain", new File(szFilePath), true);
			tdxAppFuncs.getInstance().getMainActivity().startActivity(intent1);
		}
	}

}
