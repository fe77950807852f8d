package com.syvitix.Control;
import android.content.Context;
import android.os.Handler;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import java.util.HashMap;

public class tdxWebViewCtroller extends tdxTxInterface implements IRegWebInterface{
	public static final String KEY_FIXOEMMARK = "__@@tdxOemSend@@";//协议验证标识码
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
	public static final String VALUE_LEVLE2SSO = "#LEVEL2SSO#";
	public static final String VALUE_PASSWD = "#PASSWORD#";
	public static final String VALUE_USEHQSESSION = "UseHqsession";
	public static final String VALUE_PROTOCOLMP = "ProtocolMp";
	
	public interface WeexCallBackEvent{
		public void call(String p0, String p1, String p2, int p3, String p4);
	}
	
	public interface OnOpenNativeModuleListener{
		public void	OnOpenNativeModule(String szModuleId,String szSubModuleId,String szParam0,String szCallBackReq);
	}
	
	private OnOpenNativeModuleListener mOnOpenNativeModuleListener = null;
	
	
	public interface OnSubModuleViewMsgListener{
		public void	OnSubModuleViewMsg(String szModuleId,String szViewId,String szFuncName,String szParam);
	}
	private OnSubModuleViewMsgListener mOnSubModuleViewMsgListener = null;
	
	private ITdxWebViewInterface mtdxWebView=null;
	private Context mContext=null;
	private Handler mHandler=null;
	

	
	private String mszCurUrl="";
	private long mCurDownLoadId = -1;//标识当前正在下载PDF资讯的id
	private boolean mLoadByWeex = false;
	private HashMap<String,Long> mPDFDownloadMap = null;		//存放PDF资讯的下载列表,<地址URL,ID>
	private String mJyCcFzTitle = "\u6211\u7684\u6301\u4ed3";
	private boolean mbInHostSpeedTest = false;
	
	private WeexCallBackEvent mWeexCallbackEvent;
	private UIViewBase mcurView;
	
	private ITdxAppCoreInterface mAppCoreIn;
	
	private tdxSessionMgrProtocol mTheSessionMgrProtocol;
	
	private HashMap<String,tdxSendCallBackListener> mListenerMap;
	private HashMap<String,tdxWebCallListener> mWebCallListenerMap;
	private tdxTxOnConnListener mConnListener;
	public static final String SESSIONTYPE_HQ="HQSession";
	public static final String SESSIONTYPE_HQ2="HQ2Session";
	public static final String SESSIONTYPE_JY="JYSession";
	public static final String SESSIONTYPE_JYXY="XYSession";
	public static final String SESSIONTYPE_JYPT="PTSession";
	public static final String SESSIONTYPE_FW="FWSession";
	public static final String KEY_PARAM0 = "param0";
	

	private static final String KEY_PARAM1 = "param1";
	private static final String KEY_PARAM2 = "param2";
	private static final String KEY_PARAM3 = "param3";
	private static final String KEY_PARAM4 = "param4";
	
    private static HashMap<String,tdxWebViewCtroller> mWebViewCtrollerMap;
    
    public static tdxWebViewCtroller GetWebViewCtrollerByKey(String szKey)
    {
    	if(mWebViewCtrollerMap == null || szKey == null)
    	{
    		return null;
    	}
    	return mWebViewCtrollerMap.get(szKey);
    }
    
    public static void RemoveWEbViewCtrollerByKey(String szKey)
    {
    	if(mWebViewCtrollerMap != null && szKey != null)
    	{
    		mWebViewCtrollerMap.remove(szKey);
    	}
    }
    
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
    	if (mtdxWebView!=null && strCallBack != null && !strCallBack.isEmpty())
    	{
    		// 转义参数，避免破坏单引号包裹的JS字符串
    		String strEscParam = String.valueOf(strParam).replace("\\", "\\\\").replace("'", "\\'")
    				.replace("\n", "\\n").replace("\r", "\\r");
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
        TdxWebCall(tdxFuncName, tdxFuncParam, "", tdxMark, l);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
