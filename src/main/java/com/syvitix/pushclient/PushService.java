/*
 * Wraps a native push library and a tdxSessionMgrProtocol object: __InitData must run first,
 * because it passes the resolved paths, this object and m_Handler to native Initialize and creates
 * the notifier and the protocol object that nearly every other method uses. The login methods quit
 * sessions, build JSON parameter sets (with the stored OID) and call LoginServer for the NM or SM
 * session. Most other public methods add parameters to a tdxJsonIXComm and send them under a named
 * request on the session held in mSzCurSession, which the login and quit methods move between NM
 * and SM names. SetSessionListener attaches adapters to the protocol that save the OID on a
 * successful login and forward every event to one tdxPushServiceListener. ResolverPushTxt parses
 * pushed message text, may store it in a database, and raises a notification or a root-view
 * notice.
 */
package com.syvitix.pushclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxDyzxdatabase.tdxDyzxDBManager;
import com.syvitix.tdxDyzxdatabase.tdxDyzxInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgNotifier;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * An instance holds per-object state (current session name, protocol object, notifier, listener,
 * SM counter, duplicate-id list) plus the two static path roots shared by all instances; nothing
 * here is synchronised.
 */
public class  PushService  
{	
	static {  
        // Runs once when the class is first initialised; every native method below needs it, and
        // if the library cannot be loaded the class fails to load with UnsatisfiedLinkError.
        System.loadLibrary("pushclient");  
    }  
	
	//协议参数变量
	public static final int TDXKEY_TOKENLOGIN = 1;
	/**
	 * Login-mode codes for the private LoginMsgZxEx, which maps them to the attach LoginType:
	 * token (1) and SSO (5) both send "2", MM (2) sends "1", YZM (3) sends "3" and SF (4) sends
	 * "5". LoginMsgZxByParam accepts only code 1.
	 */
	public static final int TDXKEY_MMLOGIN = 2;
	public static final int TDXKEY_YZMLOGIN = 3;
	public static final int TDXKEY_SFLOGIN = 4;
	public static final int TDXKEY_SSOLOGIN = 5;
	
    public static final String PUSH_SERVICE = "com.syvitix.pushclient.PushService";
    public final static String  KEY_VERSIONINFO = "VersionInfo";
    public final static String  KEY_USERROOTPATH = "UserRootPath";
    public final static String  KEY_CACHEPATH = "CachePath";
    public final static String	KEY_DYZX_OPENFLAG = "Dyzx_Openflag";
    public final static String	KEY_THIRDPUSHTYPE = "ThirdPushType";//第三方推送类型
    public final static String	KEY_THIRDPUSHTOKEN = "ThirdPushToken";//第三方推送TOKEN
    public final static String	SM_ACTIVITY_CONTENT = "SM_Activity_Content";
    public final static String	SM_CLICK_CONTENT = "SM_Click_Content";
	//第三方推送类型定义
	public static final int TYPE_HUAWEIPUSHTYPE = 4;//华为推送类型
	public static final int TYPE_XIAOMIPUSHTYPE = 5;//小米推送类型
    protected static final boolean mbDebugMode = false;
    
    /**
     * Static, so InitEnv in the most recently constructed instance decides the roots that every
     * instance's __InitData then uses for its default paths.
     */
    protected static String DATA_URL = "/data/data/";
    protected static String SDCARD_URL = "/sdcard/Android/";
    
    /**
     * Used for the package name, directory lookup, the "SHARED_YHTINFO" preferences that hold the
     * OID, the notifier and the database manager.
     */
    private Context mContext;
    public final static String YHT_SSSESSION_NM = "yht_session_nm" ;//内民
    public final static String YHT_SSSESSION_SM = "yht_session_sm" ;//私密
    /**
     * Session that every request method sends on. It starts as NM; NmLoginYht sets it back to NM,
     * QuiteNmYht moves it to the base SM name and QuiteTransitionSm to any given name, while
     * LoginMsgZxEx only reads it.
     */
    private String  mSzCurSession = YHT_SSSESSION_NM; //记录当前连接信息
    private String  mstrEngine = "";
    
    /**
     * Bundle key under which ResolverPushTxt hands the message id to MsgNotifier.
     */
    public final static String MSG_MSGID = "tdxmsg_msgID" ;	
	/**
	 * Looks for the marker file TdxPad.bj at the literal /data/data/<package>/user/ path, not at
	 * the directory returned by getDir, so InitEnv can tell whether that fixed location already
	 * holds the user tree.
	 */
	protected  boolean testPrivateDir()  
	{  
		//当前进程data目录+/user/
		String strTdxRootDir  = "/data/data/" + mContext.getPackageName() + "/user/" ;
		//当前进程data目录+/user/+TdxPad.bj
		String strBjTxt =  strTdxRootDir + "TdxPad.bj" ;
		return tdxStaticFuns.isExist(strBjTxt);
	}  
	
	/**
	 * Sets both path roots and the duplicate-id list before any native setup, and both
	 * constructors call it only after mContext is set, since every step here needs the context.
	 */
	private void InitEnv()
	{
		//data目录
		String strTdxRootDir = mContext.getDir("",mContext.MODE_PRIVATE).getPath() ;//获取/data/data/当前进程的目录
		// getDir places its "app_" directory inside the app's data directory, so cutting at the
		// last '/' leaves the data directory itself; for example .../com.a/app_ becomes .../com.a.
		strTdxRootDir = strTdxRootDir.substring(0,strTdxRootDir.lastIndexOf("/")) ;
		
		// DATA_URL is replaced only when the marker is absent; if it exists, "/data/data/" is kept
		// so __InitData keeps building the default root path under that fixed location.
		if( !testPrivateDir() )
		{
			DATA_URL = strTdxRootDir + "/" ;
		}
		
		// Rebuilt on every construction from GetSDPath, and __InitData uses it for the default
		// cache path whether or not debug mode is on.
		SDCARD_URL =  tdxStaticFuns.GetSDPath(mContext) + "/Android/";
		
		// Created here so ResolverPushTxt's duplicate scan always has a list after either
		// constructor.
		mMsgIdList = new ArrayList<String> ();
	}

	//站点编号
	private int  MSG_SITEID = 200;
    public PushService(Context contextRef)
    {
    	mContext = contextRef;
    	InitEnv();
    }
    /**
     * Same as the one-argument constructor, except that logins and connects use nSiteId as the
     * site number.
     */
    public PushService(Context contextRef,int nSiteId)
    {
    	mContext = contextRef;
    	MSG_SITEID = nSiteId ;
    	InitEnv();
    }
    
    /**
     * Created in __InitData; ResolverPushTxt calls it for every message whose type is not "4", so
     * that path needs __InitData first.
     */
    private MsgNotifier mMsgNotifier = null;
    
    /**
     * Null until __InitData creates it with the argument true. Only ConnectYht and QuiteSession
     * check for null; the login, request and listener methods need __InitData to have run.
     */
    private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;
    
    //私密最大编号
    private int mCurSmId = 0;
    //Dyzx开关
    private int mDyzxOpenFlag = 0;
	//通知资讯用
	private tdxDyzxDBManager mSertdxDyzxDBManager = null;
    
    /**
     * Handed to native code in Initialize. Each Message it gets is passed back to native code with
     * its what, arg1, arg2 and obj. The no-argument Handler binds to the Looper of the thread that
     * builds this PushService, so posted messages are handled on that thread.
     */
    public Handler m_Handler = new Handler(){
		@Override
		public void handleMessage(Message msg) 
		{
			nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Only the value 1 makes ResolverPushTxt store type 2 and 3 messages in the database; any
	 * other value turns storage off.
	 */
	public void SetDyzxOpenFlag(int nFlag){
		mDyzxOpenFlag = nFlag;
	}
	
	
	public tdxSessionMgrProtocol GetSessionMgrProtocol() 
	{
		return mTdxSessionMgrProtocol ;
	}
	
	/**
	 * Does nothing before __InitData; otherwise asks the protocol to connect for MSG_SITEID with
	 * an empty string and 0.
	 */
	public void ConnectYht()
	{
		if( mTdxSessionMgrProtocol != null )
		{
			mTdxSessionMgrProtocol.ConnSession(MSG_SITEID,"",0);
		}
	}
	
	//内民
	public void QuiteNmYht()
	{
		// Leaves NM, then makes the base SM name current, so later requests go to YHT_SSSESSION_SM
		// without any login in this method.
		QuiteSession(YHT_SSSESSION_NM) ;
		mSzCurSession = YHT_SSSESSION_SM;
	}
	
	//切换私密session
	public void QuiteTransitionSm(String szSessionName)
	{
		// Order matters: the session that is current at the time of the call is quit before the
		// name is replaced, so the new session itself is not quit.
		QuiteSession(mSzCurSession) ;
		mSzCurSession = szSessionName;
	}
	
	
	//注销，退出当前session
	public void QuiteSession(String szSession)
	{
		// A null name does nothing and an empty name means the current session. Any other name is
		// quit as given, even if it is not current, and mSzCurSession is never changed here.
		tdxStaticFuns.Log("", "==MSG==QuiteSession==" + szSession);
		if( mTdxSessionMgrProtocol != null && szSession != null)
		{
			if( szSession.isEmpty() )
				mTdxSessionMgrProtocol.QuiteSession(mSzCurSession);
			else
				mTdxSessionMgrProtocol.QuiteSession(szSession);
		}
	}
	
	
	//内民登录
	public int NmLoginYht(String szZh,String szMachineInfo,int pType,String ptoken)
	{
		// Stays -1 if building the JSON throws before LoginServer runs; otherwise it holds
		// LoginServer's result, which is logged as success only when it equals 1.
		int i = - 1 ;
		// Any existing NM session is quit and NM made current before the login, so later requests
		// go to NM even if this login fails.
		QuiteSession(YHT_SSSESSION_NM) ;
		mSzCurSession = YHT_SSSESSION_NM;
		
		tdxJsonIXComm    aJosnIXComm   = new tdxJsonIXComm()   ;
		try
		{
			aJosnIXComm.Add("LoginType", "99") ;
			aJosnIXComm.Add("MobileMachineInfo", szMachineInfo)   ;
			// PTYPE "3" and the raw ptoken are added first as defaults; the block below adds the
			// same keys again with pType, but only when a type and a non-empty token are both
			// given.
			aJosnIXComm.Add("PTYPE", "3");		//Push Type
			aJosnIXComm.Add("PTOKEN", ptoken);		//pToken
			aJosnIXComm.Add("SSOMode", "2");
			SharedPreferences spf = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
			// The OID is whatever the login listener saved after the last fully successful login;
			// it is empty before the first one.
			String strOid = spf.getString("KEY_OID", "");
			
			aJosnIXComm.Add("OID", strOid);
			aJosnIXComm.Add("CHANNEL", "2");
			
			// Example: pType 4 with token "abc" sends PTYPE "4"; a pType of -1 or an empty token
			// leaves only the "3" default.
			if ( pType != -1 && !TextUtils.isEmpty( ptoken ) )
			{
				aJosnIXComm.Add("PTYPE", pType + "");
				aJosnIXComm.Add("PTOKEN", ptoken);
			}
			
			String strInputZh = "";
			//设备号推送
			if( tdxAppFuncs.getInstance().GetTdxAndroidCore() != null )
			{
				strInputZh = tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId();
			}
			
			//设备号无效时用随机UUID代替
			if (TextUtils.equals(strInputZh, "02:00:00:00:00:00"))
			{
				// A new UUID is made on each call, so repeated logins from such a device send a
				// different InputZH each time.
				strInputZh = UUID.randomUUID().toString();
			}

			aJosnIXComm.Add("InputZH",strInputZh);
			aJosnIXComm.Add("InputZHLB","0");
			
			tdxJsonIXComm    ATTACHIXComm = new tdxJsonIXComm();
			// The whole parameter set becomes one string under tdx_attach, and that wrapper object
			// is what LoginServer gets for the NM session.
			ATTACHIXComm.Add("tdx_attach",aJosnIXComm.GetJosnObj().toString()) ;
			i = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,YHT_SSSESSION_NM,ATTACHIXComm.GetJosnObj().toString()) ;
			
			if( i == 1 ) {
				tdxStaticFuns.Log("", "==MSG==Suc=NM=" + i);
			}else
				tdxStaticFuns.Log("", "==MSG==Fail=NM=" + i);
			
			
		}catch (JSONException e)
		{
			e.printStackTrace();
		}

		return i ;
	}
	
	
	
	//私密版登录
	public int LoginMsgZxByParam(String strJsonParam)
	{
		// Both sessions are quit before the JSON is parsed, so malformed input or an unsupported
		// mode still leaves the user out of both. Returns -1 for malformed JSON or a missing key,
		// -2 for any KEY_LOGINTYPE other than 1, and otherwise the token login's result.
		int i = -1 ;
		QuiteSession(YHT_SSSESSION_SM) ;
		QuiteSession(YHT_SSSESSION_NM) ;
		
		try {
			JSONObject theJsonParam = new JSONObject(strJsonParam);
			// Example: {"KEY_LOGINTYPE":1,"KEY_NMDLZH":"a","KEY_SMTOKEN":"t","KEY_PARAMEX":"{}"}
			// takes the token path; an input without any of those keys throws JSONException and
			// returns -1.
			int nFlag = theJsonParam.getInt("KEY_LOGINTYPE");
			if( nFlag == TDXKEY_TOKENLOGIN ){
				String szZh = theJsonParam.getString("KEY_NMDLZH");
				String szToken = theJsonParam.getString("KEY_SMTOKEN");
				String szParamEx = theJsonParam.getString("KEY_PARAMEX");
				i = LoginMsgZxEx(szZh,"",szToken,"",szParamEx,"",TDXKEY_TOKENLOGIN);
			}else
				i = -2 ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return i ;
	}
	
	/**
	 * The SSO value goes in the Token slot. If genMachineInfo throws, MobileMachineInfo is left
	 * out and "{}" is still passed as param-ex, which adds no keys.
	 */
	public int LoginMsgZxBySso(String strZh,String szSso)
	{
		JSONObject theJson = new JSONObject();
		try {
            theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo(strZh, szSso));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return LoginMsgZxEx(strZh,"",szSso,"",theJson.toString(),"",TDXKEY_SSOLOGIN);
	}
	
	//私密版登录
	public int LoginMsgZxByToken(String strZh,String szToken,String strParamEx,String pToken)
	{
		// Each public wrapper puts its secret (token, password or verification code) in the
		// szToken slot, which is sent as the Token field; strPwd and szYzm are always passed
		// empty.
		return LoginMsgZxEx(strZh,"",szToken,"",strParamEx,pToken,TDXKEY_TOKENLOGIN);
	}

	//私密版登录
	public int LoginMsgZx(String strZh,String strPwd,String strParamEx,String pToken)
	{
		// The MM branch adds the account as InputZH and the default InputZHLB "340", together with
		// EncryptType "1".
		return LoginMsgZxEx(strZh,"", strPwd,"",strParamEx,pToken,TDXKEY_MMLOGIN);
	}
	
	/**
	 * Differs from LoginMsgZx only in LoginType "3" and in having no EncryptType.
	 */
	public int LoginMsgZxByYzm(String strZh,String szYzm,String strParamEx,String pToken)
	{
		return LoginMsgZxEx(strZh,"",szYzm,"",strParamEx,pToken,TDXKEY_YZMLOGIN);
	}
	
	//私密版登录
	public int LoginMsgZxSfdl(String strZh,String szToken,String strParamEx,String pToken)
	{
		// SF mode adds only its LoginType, so the account name given here is not written into
		// either object.
		return LoginMsgZxEx(strZh,"",szToken,"",strParamEx,pToken,TDXKEY_SFLOGIN);
	}
	
	/**
	 * The only entry that sets InputZHLB itself; the other paths pass the default "340".
	 */
	public int LoginMsgZxExGg(String strZh,String strPwd,String strParamEx,String pToken,String inputZhlb)
	{
		return LoginMsgZxEx(strZh,"", strPwd,"",strParamEx,pToken,TDXKEY_MMLOGIN,inputZhlb);
	}
	
	//登录私密站
	private int LoginMsgZxEx(
			String strMsgZh,String strPwd,String szToken,String szYzm,
			String strParamEx,String pToken,int LoginMode)
	{
		// Supplies "340" as the InputZHLB value.
		return LoginMsgZxEx( strMsgZh, strPwd, szToken, szYzm,strParamEx, pToken, LoginMode,"340");
	}
	
	
	/**
	 * Builds an attach object (PTYPE, OID, PTOKEN, CHANNEL and the mode's LoginType) and a main
	 * object (Token, mode fields, then param-ex keys), nests the attach object as a string under
	 * tdx_attach, and logs in. Returns -1 if building throws, otherwise LoginServer's result.
	 */
	private int LoginMsgZxEx(
			String strMsgZh,String strPwd,String szToken,String szYzm,
			String strParamEx,String pToken,int LoginMode,String inputZhlb )
	{
		int rc = -1;
		tdxJsonIXComm    aJosnIXComm   = new tdxJsonIXComm()   ;
		tdxJsonIXComm    AttachIXComm  = new tdxJsonIXComm()   ;
		

		try 
		{
			SharedPreferences spf = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
			String strOid = spf.getString("KEY_OID", "");
			
		    AttachIXComm.Add("PTYPE", "3") ;
		    AttachIXComm.Add("OID", strOid);
		    AttachIXComm.Add("PTOKEN", "-1");
		    AttachIXComm.Add("CHANNEL", "2");
			aJosnIXComm.Add("Token", szToken) ;

			// An unknown LoginMode matches no case, so it adds no LoginType or account fields but
			// is still sent, on YHT_SSSESSION_SM.
			switch ( LoginMode )
			{
			case TDXKEY_TOKENLOGIN:
		    {
				AttachIXComm.Add("LoginType", "2") ;
			    break ;
		    }
			case TDXKEY_MMLOGIN:
			{
				AttachIXComm.Add("LoginType", "1") ;
				AttachIXComm.Add("EncryptType", "1")	  ;
				aJosnIXComm.Add("InputZH", strMsgZh)		  ;
				aJosnIXComm.Add("InputZHLB", inputZhlb)		  ;
				aJosnIXComm.Add("SSOMode", "2")		  ;
				break;
			}
			case TDXKEY_YZMLOGIN:
			{
			    AttachIXComm.Add("LoginType", "3") ;
				aJosnIXComm.Add("SSOMode", "2")		  ;
				aJosnIXComm.Add("InputZH", strMsgZh)		  ;
				aJosnIXComm.Add("InputZHLB", inputZhlb);
				break ;
			}
			case TDXKEY_SFLOGIN:
			{
			    AttachIXComm.Add("LoginType", "5") ;
			    break ;
			}
			case TDXKEY_SSOLOGIN:
			{
				AttachIXComm.Add("LoginType", "2") ;
				aJosnIXComm.Add("SSOMode", "9") ;
				break ;
			}
			}
		    //SouceParam
		    AddParamEx(aJosnIXComm,strParamEx) ;
		    
	        aJosnIXComm.Add("tdx_attach",AttachIXComm.GetJosnObj().toString()) ;
	        
        	tdxLogOut.d("XXF","==实名a===");
        	
	        //session登录
		    if ( LoginMode == TDXKEY_SSOLOGIN || LoginMode == TDXKEY_TOKENLOGIN )
		    {
		    	if(mSzCurSession.equals(YHT_SSSESSION_NM))
		    		rc = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,YHT_SSSESSION_SM,aJosnIXComm.GetJosnObj().toString()) ;
		    	else
		    	{
		    		// The counter is only ever incremented within an instance, so each numbered
		    		// name is used once per PushService.
		    		mCurSmId++;
		    		String nszSessionName = YHT_SSSESSION_SM + mCurSmId;
		    		rc = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,nszSessionName,aJosnIXComm.GetJosnObj().toString()) ;
		    	}
		    }
		    else
		    {
		    	rc = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,YHT_SSSESSION_SM,aJosnIXComm.GetJosnObj().toString()) ;
		    }
	        
			if( rc == 1 ) 
				tdxStaticFuns.Log("", "==MSG==Suc=SM=" + rc);
			else
				tdxStaticFuns.Log("", "==MSG==Fail=SM=" + rc);
			
			
		}catch (JSONException e){
			e.printStackTrace();
		}

		return  rc ;
	}
	
	/*************************************************************************
    函 数 名：AddParamEx()
    功    能：传入父类，收集子类子类的param_ex建立子类(attach下面子类)
    输入参数：
    	    tdxJsonIXComm theJosnIXComm    父类
    	                String 	strParamEx		    json格式子类字符串
    返 回 值：null       
    *************************************************************************/
    protected void AddParamEx(tdxJsonIXComm    theJosnIXComm,String strParamEx)
	{
    	// Null or empty input does nothing, and malformed JSON is logged with nothing added. Each
    	// top-level value is added as its optString form, so {"A":1,"B":{"c":2}} adds A="1" and
    	// B="{"c":2}".
    	if( theJosnIXComm == null || strParamEx == null || strParamEx.isEmpty() )
    		return ;
    	try 
    	{
			JSONObject theParamJson = new JSONObject(strParamEx);
			
			Iterator<String> set = theParamJson.keys();
	        while (set.hasNext()) 
	        {
	            String strKey = set.next();
	            String strValue = theParamJson.optString(strKey) ;
	            theJosnIXComm.Add(strKey, strValue) ;
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    //获取消息内容
    public int CMSClientPMContent(String szSendMark,String szMsgID, Object theRecObj)
    {
    	// Like most request methods below: parameters go into a tdxJsonIXComm, are serialised with
    	// GetArrayString and sent on mSzCurSession with the caller's send mark and receive object.
    	// The result is 0 if building throws, otherwise SendTqlData's return value.
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try 
    	{
    		theJsonIXComm.Add("msg_id", szMsgID);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS.ClientPMContent", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return i ;
    }
    
    
    public int CMSGetSubColumns(String szSendMark, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try 
    	{
    		theJsonIXComm.Add("r_account", "");
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:GetSubColumns", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return i ;
    }
    

    /**
     * szLmId must be a JSON array string such as ["1","2"]; anything else throws JSONException, so
     * nothing is sent and 0 is returned.
     */
    public int CMSQueryMsgCount(String szSendMark,String szLmId, String szTotal, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try 
    	{
			JSONArray theLmId = new JSONArray(szLmId);
			theJsonIXComm.Add("columns", theLmId);
			theJsonIXComm.Add("total",szTotal);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:QueryMsgCount", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return i ;
    	
    }
    
    public int DelColumn(String szSendMark,String szColId, Object theRecObj)
    {
    	tdxJsonIXComm  theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("col_id", szColId);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:DelColumn", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i ;
    }
    
    public int CMSSetReadFlag(String szSendMark, String szMsgID,String szReadFlag, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try 
    	{
    		theJsonIXComm.Add("r_account", "");
    		theJsonIXComm.Add("msg_id", szMsgID);
    		theJsonIXComm.Add("read_flag",szReadFlag);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS.SetReadFlag", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
    	return i ;
    }
    
    public int CMSClientPMList(String szSendMark, String szCount,String szPos,String szRead,String szCategory, Object theRecObj, String szPost)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try 
    	{
    		theJsonIXComm.Add("count", szCount);
    		theJsonIXComm.Add("column", szCategory);
    		theJsonIXComm.Add("pos", szPos);
    		theJsonIXComm.Add("read",szRead);
    		// post is the only optional field here: it is added only when non-empty.
    		if( szPost != null && !szPost.isEmpty() )
    			theJsonIXComm.Add("post", szPost);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS.1022", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e) {
			e.printStackTrace();
		}
    	
		return i ;
    }
    
    /**
     * Passes the caller's JSON string through unchanged, with no parameter building or exception
     * handling; CMSSubscribe2 works the same way.
     */
    public int CMSSubscribePL(String szSendMark, String szJsonParam, Object theRecObj)
    {
    	return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS:Subscribe",	szJsonParam, szSendMark, theRecObj);
    }
    
    public int CMSSubscribe(String szSendMark, String szColid, String szSubscribe, String szComment, String szSeq, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try
    	{
    		theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_id", szColid);
			theJsonIXComm.Add("subscribe", szSubscribe);
			theJsonIXComm.Add("comment", szComment);
			theJsonIXComm.Add("seq", szSeq);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:Subscribe", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    		
		}catch (JSONException e){
			e.printStackTrace();
		}
    	return i ;
    }
    public int CMSGetColumns(String szSendMark, String szBeginPos,String szPageSize,String szStatusFilter,String szSimpleInfo, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("begin_pos",szBeginPos);
    		theJsonIXComm.Add("page_size",szPageSize);
    		theJsonIXComm.Add("status_filter",szStatusFilter);
    		theJsonIXComm.Add("simple_info",szSimpleInfo);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:GetColumns", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e)
    	{
			e.printStackTrace();
		}
		return i ;
    }
    /**
     * A strZcWay of 0 sends the password with the code; any other value sends AUTOLOGIN 1 and the
     * machine id instead of a password. Returns 0 only if building throws, otherwise the send
     * result.
     */
    public int PULregisterAccount( String szSendMark,String strAcc,String strPwd,String szYzm,Object theRecObj,int strZcWay,String strMachineid )
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	
    	try 
    	{
    		theJsonIXComm.Add("BTYPE", 300);
    		theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAcc);
			
			if(strZcWay==0){
				theJsonIXComm.Add("YZM", szYzm);	
				theJsonIXComm.Add("APASD", strPwd);
			}else{
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("AUTOLOGIN", 1);
				theJsonIXComm.Add("MACHINEID", strMachineid);
			}
			
			return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.register_account", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
			
		} 
    	catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return 0;
    }
    
    /**
     * Uses the same BTYPE 300 and ATYPE 340 numbers as registration, and here the caller's
     * password goes under APASD.
     */
    public int CheckPassword(String szSendMark,String strAID,String strPwd, Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("BTYPE", 300);
    		theJsonIXComm.Add("ATYPE", 340);
    		theJsonIXComm.Add("AID", strAID);
    		theJsonIXComm.Add("APASD", strPwd);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.check_password", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    
    /**
     * Sends both the old and the new password, plus the change method (XGFS) and the code fields,
     * exactly as given.
     */
    public int PULchangePassword(String szSendMark,String strAID,String strOPwd,String strNPwd,String strXGFS,String strYZM,String strYZZH,Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("BTYPE", 300);
    		theJsonIXComm.Add("ATYPE", 340);
    		
    		theJsonIXComm.Add("AID", strAID);
    		theJsonIXComm.Add("OPWD", strOPwd);
    		theJsonIXComm.Add("NPWD", strNPwd);
    		theJsonIXComm.Add("XGFS", strXGFS);//修改方式
    		theJsonIXComm.Add("YZM", strYZM);
    		theJsonIXComm.Add("YZZH", strYZZH);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.change_password", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    
    //重置密码
    public int PULResetPassword(String szSendMark,String strAID,String strNPwd,String strYZM,String macInfo,Object theRecObj){
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("BTYPE", 300);
    		theJsonIXComm.Add("ATYPE", 340);
    		
    		theJsonIXComm.Add("AID", strAID);
    		theJsonIXComm.Add("APASD", strNPwd);
    		theJsonIXComm.Add("YZM", strYZM);
    		theJsonIXComm.Add("MACHINEID", macInfo);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.reset_password", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    

    /**
     * TYPE is added only when non-null and non-empty; PHONE and FUNCID are always added.
     */
    public int SMSSendYZM(String szSendMark,String szPhoneNo, Object theRecObj, String funId, String type)
	{
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
		int i = 0;
		try {
			theJsonIXComm.Add("PHONE", szPhoneNo);
			theJsonIXComm.Add("FUNCID", funId);
			if (type != null && !type.isEmpty())
				theJsonIXComm.Add("TYPE", type);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "PUL.new_yzm", theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
		return i ;
	}
    
    /**
     * Unlike the register and password methods, ATYPE is sent here as the string "340" and the
     * phone number goes under AID.
     */
    public int PULcheckYzm(String szSendMark,String szPhoneNo,String szYzm,Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("ATYPE", "340");
    		theJsonIXComm.Add("AID", szPhoneNo);
    		theJsonIXComm.Add("YZM", szYzm);
    		theJsonIXComm.Add("BFLAG", "1");
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL:check_yzm", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    

	/**
	 * Note the mapping: szSID is sent as BD_LOGININFO and szNiceName as BD_SID, while BD_BTYPE is
	 * always "0".
	 */
	public int PULconnectAccount(String szSendMark,String szQSID, String szSID, String szATYPE, String szZH, String szPSWD,
							 String szLOGINYYB, String szREALYYB, String szOPT, String szNiceName, String szAccList, Object theRecObj)
	{
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
		int i = 0;
		try {
			theJsonIXComm.Add("BD_QSID", szQSID);
			theJsonIXComm.Add("BD_BTYPE", "0");
			theJsonIXComm.Add("BD_ATYPE", szATYPE);
			theJsonIXComm.Add("BD_AID", szZH);
			theJsonIXComm.Add("BD_LOGININFO", szSID);
			theJsonIXComm.Add("BD_PSWD", szPSWD);
			theJsonIXComm.Add("BD_LOGINYYB", szLOGINYYB);
			theJsonIXComm.Add("BD_REALYYB", szREALYYB);
			theJsonIXComm.Add("OPT", szOPT);
			theJsonIXComm.Add("BD_SID", szNiceName);
			theJsonIXComm.Add("BD_ACCLIST", szAccList);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "PUL.connect_account", theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
    
    
    
    
    /**
     * BTYPE is the string "300" here, and the account type comes from the caller instead of a
     * fixed 340.
     */
    public int PULcgetZhConnect(String szSendMark,String szAID, String szATYPE, String szQSID,Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("BTYPE", "300");
    		theJsonIXComm.Add("ATYPE", szATYPE);
    		theJsonIXComm.Add("AID", szAID);
    		theJsonIXComm.Add("QSID", szQSID);
    		
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.cget_zh_connect", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    
    
    /**
     * Both the subscribe and the unsubscribe flags are sent in one request, and r_account is
     * always empty.
     */
    public int CMSStockSubscribe(String szSendMark,String szCode, String szSetCode, String szName, String subFlag, String unsubFlag,Object theRecObj)
    {
    	tdxJsonIXComm  theJsonIXComm  = new tdxJsonIXComm(); 
    	int i = 0;
    	try {
    		theJsonIXComm.Add("r_account", "");
    		theJsonIXComm.Add("stock_code", szCode);
    		theJsonIXComm.Add("set_code",szSetCode);
    		theJsonIXComm.Add("stock_name",szName);
    		theJsonIXComm.Add("sub_flag",subFlag);
    		theJsonIXComm.Add("unsub_flag",unsubFlag);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:StockSubscribe", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
    }
    
    public int CMSGetStockSubscribes(String szSendMark,String szFlag,Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try {
    		theJsonIXComm.Add("r_account", "");
    		theJsonIXComm.Add("flag",szFlag);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:GetStockSubscribes", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	}catch (JSONException e) {
			e.printStackTrace();
		}

		return i ;
    }
    
    
    
    public int CMSSubscribe2(String szSendMark, String szJsonParam, Object theRecObj)
    {
    	return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS:Subscribe2",	szJsonParam, szSendMark, theRecObj);
    }
    
    public int CMSGetSubColumns2(String szSendMark,String szColFrom,Object theRecObj)
    {
    	tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    	int i = 0;
    	try{
    		theJsonIXComm.Add("r_account", "");
    		theJsonIXComm.Add("col_from", szColFrom);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:GetSubColumns2", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	}catch (JSONException e) 
    	{
			e.printStackTrace();
		}
    	return i;
    }
    
    public int DelColumnMsg(String szSendMark,String szMsgId,Object theRecObj)
    {
		tdxJsonIXComm            theJsonIXComm  = new tdxJsonIXComm()     ;
		int i = 0;
		try {
			theJsonIXComm.Add("msg_id", szMsgId);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:ClientDelMsg", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
		}catch (JSONException e) {
			e.printStackTrace();
		}

		return i ;
    }
    
    public int CMSGetColumns2(String szSendMark,String szBeginpos,String szPagesize,String szStatusFilter,String szColfrom,String szSimpleInfo,Object theRecObj)
    {
    	tdxJsonIXComm            theJsonIXComm  = new tdxJsonIXComm()     ;
    	int i = 0;
		try {		
			theJsonIXComm.Add("r_account", "");	
			theJsonIXComm.Add("begin_pos" ,szBeginpos);
			theJsonIXComm.Add("page_size",szPagesize);
			theJsonIXComm.Add("status_filter", szStatusFilter);
			theJsonIXComm.Add("col_from", szColfrom);
			theJsonIXComm.Add("simple_info", szSimpleInfo);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"CMS:GetColumns2", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i ;
    }
    
	//第三方登录重定向
	public int ThdLoginLoginRedirectJSON(String szSendMark,String szFlat, Object theRecObj)
	{
		tdxJsonIXComm            theJsonIXComm  = new tdxJsonIXComm()     ;
		int i = 0;
		try {
			theJsonIXComm.Add("flat", szFlat);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"ThdLogin:LoginRedirectJSON", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		return i ;
	}
	
	//第三方登录回调
	public int ThdLoginCallBackJSON(String szSendMark,String szAccessToken, String szOpenId,String szFlat, Object theRecObj)
	{
		tdxJsonIXComm            theJsonIXComm  = new tdxJsonIXComm()     ;
		int i = 0;
		try{
			theJsonIXComm.Add("accessToken", szAccessToken);
			theJsonIXComm.Add("openId", szOpenId);
			theJsonIXComm.Add("flat", szFlat);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"ThdLogin:CallBackJSON", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		return i ;
	}
	
	//单点登录
	public int SSOapplysso(String szSendMark,String szTDXID, String szYYB,String szZHLB, String szSSOMode, Object theRecObj)
	{
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm();
		int i = 0;
		try {
			theJsonIXComm.Add("TDXID", szTDXID);
			theJsonIXComm.Add("YYB", szYYB);
			theJsonIXComm.Add("ZHLB", szZHLB);
			theJsonIXComm.Add("SSOMode", szSSOMode);
			theJsonIXComm.Add("SysSource", "");
			theJsonIXComm.Add("TimeOut","");
			theJsonIXComm.Add("Reserve","");
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "SSO:applysso", theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	
	//获取签名随机码
	public int PULapplySN(String szSendMark, Object theRecObj){
		 tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
		 return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.apply_sn", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
	}
	
	public int PULComfirmBindJson(String szSendMark,String szPHONEID,String szMACHINEID,String szBusiType,Object theRecObj){
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
		int i = 0;
    	try {
    		theJsonIXComm.Add("PHONEID",szPHONEID);
    		theJsonIXComm.Add("MACHINEID",szMACHINEID);
    		theJsonIXComm.Add("BUSITYPE",szBusiType);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.try_bind", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
	}
	
	/**
	 * Takes the send mark and receive object last, unlike most request methods here.
	 */
	public int SendQueryJyZhBd(String szZhType, String szTradeacc,String szQsid, String szSendMark, Object theRecObj)
	{
		int i = 0;
    	try {
    		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;

    		theJsonIXComm.Add("TYPE", szZhType);
    		theJsonIXComm.Add("TRADEACC", szTradeacc);
    		theJsonIXComm.Add("QSID", szQsid);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.jyzh_ztcx", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
	}
	
	
	public int SendLevel2GetUserProductBat(String szPhoneL2ZH, String szSendMark, Object theRecObj)
	{
		int i = 0;
    	try {
    		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    		theJsonIXComm.Add("in_u_no", szPhoneL2ZH);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"Level2.GetUserProductBat", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
	}
	
	/**
	 * Sets the read flag for a whole column in one request, while SetReadFlag below takes a single
	 * id string.
	 */
	public int SetAllReadFlag(String szSendMark,String szColumnId,String szReadFlag,Object theRecObj)
	{
		 tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm();
		 int i = 0;
		 try {
			theJsonIXComm.Add("column", szColumnId);
			theJsonIXComm.Add("read_flag", szReadFlag);
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS.1019", theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	
	/**
	 * MsgId is sent as the raw parameter string. The catch takes any Exception, so any failure
	 * inside the send, including a missing protocol, returns 0.
	 */
	public int SetReadFlag(String szSendMark,String MsgId,Object theRecObj)
	{
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm();
		int i = 0;
		
		try 
		{
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS.1018", MsgId, szSendMark, theRecObj);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return i;
	}
	
	public int CMSGetDjdlNews(String szSendMark,String szPos, String szCount, Object theRecObj)
	{
		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
		int i = 0;
		
		try
		{
			theJsonIXComm.Add("POS", szPos);
			theJsonIXComm.Add("COUNT", szCount);
	
			i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "CMS.1036", theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return i;
	}
	
	
	/**
	 * TOKENTYPE is always "TDXSSO"; the trade account goes under ACCOUNT and szYybid under RYYB.
	 */
	public int SendJyZhBdPhone(String szZhType, String szTradeacc,String szQsid,String szPhone,String szYybid,String szLoginInfo,String szAccList,String szSendMark,String szToken,String szOpt ,Object theRecObj)
	{
		int i = 0;
		try {
    		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;

    		theJsonIXComm.Add("TYPE", szZhType);
    		theJsonIXComm.Add("ACCOUNT", szTradeacc);
    		theJsonIXComm.Add("QSID", szQsid);
    		theJsonIXComm.Add("TOKENTYPE", "TDXSSO");
    		theJsonIXComm.Add("TOKEN", szToken);
    		theJsonIXComm.Add("RYYB", szYybid);
    		theJsonIXComm.Add("LOGININFO", szLoginInfo);
    		theJsonIXComm.Add("ACCLIST", szAccList);   		
    		theJsonIXComm.Add("OPT", szOpt);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"PUL.jyzh_bd", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
	}
	
	public int SendZxingIdQuery(String szUrlId, String szSendMark, Object theRecObj)
	{
		int i = 0;
    	try {
    		tdxJsonIXComm    theJsonIXComm  = new tdxJsonIXComm()  ;
    		theJsonIXComm.Add("DataID", szUrlId);
    		i = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,"SHARE:queryclouddetail", theJsonIXComm.GetArrayString(),szSendMark,theRecObj);
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return i;
	}
	
	/**
	 * Sends the caller's request name and JSON string unchanged on the current session.
	 */
	public int SendTqlData(String szTqlName, String szJsonParam, String szSendMark, Object theRecObj)
	{
		return mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, szTqlName, szJsonParam, szSendMark, theRecObj);
	}
	
	/**
	 * Turns the raw bytes into an int via CreateStructToNodeRead for strStructID, wraps it in a
	 * JIXCommon and sends that object's GetIXCommonPtr value instead of a JSON string.
	 */
	public int SendTqlDataByJIXCommon(String szTqlName, String strStructID, byte[] retdata, String szSendMark, Object theRecObj)
	{
		int nCIXCommPtr = mTdxSessionMgrProtocol.CreateStructToNodeRead(strStructID, retdata);
		JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
		return mTdxSessionMgrProtocol.SendTqlDataByJIXComm(mSzCurSession, szTqlName, theJIXComm.GetIXCommonPtr(), szSendMark, theRecObj);
	}
	
	/**
	 * Sends on the current session; the listener interface has a matching OnTaapiServiceRec that
	 * takes the same service name, parameter and RevObj values.
	 */
	public int SendTaapiServiceReq(String szTaapiServiceName, String szJsonParam, Object RevObj,Object objServiceInfo)
	{
		return mTdxSessionMgrProtocol.SendTaapiServiceReq(mSzCurSession, szTaapiServiceName, szJsonParam, RevObj,objServiceInfo);
	}
	
	
	
	//创建数据库
	public int CreateDyzxDatabase(String tdxId){
		// This local hides the field of the same name; the new manager is kept only through the
		// tdxAppFuncs singleton, which is where ResolverPushTxt looks it up. The method always
		// returns 0.
		tdxDyzxDBManager mSertdxDyzxDBManager = new tdxDyzxDBManager(mContext);
		tdxAppFuncs.getInstance().setTdxDyzxDBManager(mSertdxDyzxDBManager);
		if(tdxAppFuncs.getInstance().getTdxDyzxDBManager()!=null){
			tdxAppFuncs.getInstance().getTdxDyzxDBManager().createtable(tdxId);
		}
		return 0;
	}
	
	
	////resolver Cont
	private ArrayList<String> mMsgIdList = null;
	/**
	 * Returns 0 for null text, for JSON that cannot be parsed (including a non-numeric type while
	 * storage is on and a bad other or receiver), or for a message id already in mMsgIdList;
	 * otherwise 1. Example: {"type":"2","content":"m1"} with the flag at 1 is stored, then
	 * notified with an empty open mode, and 1 is returned.
	 */
	public int ResolverPushTxt(String szCont)
	{
		if( szCont == null )
			return 0 ;
		
		// Missing keys keep these empty defaults, and optString also converts numbers, so "type":2
		// is read as "2".
		String msgOtherID = "";
		String msgOtherType = "";
		String szMsgID = "";
		String szTitle = "";
		String szAbstract = "";
		String szLmId = "";
		String szType = "";
		String szSign = "";
		String szCategory = "";
		String szKeyboarder = "";
		String szOther = "";
		
		String szOpen="";
		try
		{
			JSONObject jsCont = new JSONObject(szCont);
			szTitle = jsCont.optString("title", "");
			String szSource = jsCont.optString("source", "");

			szAbstract = jsCont.optString("abstract", "");
			szMsgID = jsCont.optString("content", "");
			szLmId = jsCont.optString("column", "");
			szType = jsCont.optString("type", "0");
			szSign = jsCont.optString("sign", "");
			szCategory = jsCont.optString("category", "");
			szKeyboarder = jsCont.optString("keyboarder", "");
			szOther = jsCont.optString("other","");
			
			if(mDyzxOpenFlag==1){
				
				// parseInt throws NumberFormatException for a non-numeric type; the catch-all
				// below then returns 0 and nothing is notified.
				int nTheType = Integer.parseInt(szType);
				
				//类型2、3的消息存入数据库
				if(nTheType == 2 || nTheType == 3){
					
					
					// The stored time is the local receive time in yyyy-MM-dd HH:mm, not a time
					// taken from the message.
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					String strSendTime = dateFormat.format(new Date());
					tdxDyzxInfo theDyzxInfo = new tdxDyzxInfo(strSendTime,szLmId,szTitle,szAbstract,szSource,szSign,szMsgID,szCategory,szKeyboarder,szType,szOther,"0","","","","");
					// Nothing is stored unless CreateDyzxDatabase has registered a manager first.
					if(tdxAppFuncs.getInstance().getTdxDyzxDBManager()!=null){
						tdxAppFuncs.getInstance().getTdxDyzxDBManager().add(theDyzxInfo);
					}
					
				}

			}
			// An empty "other" is skipped; a non-JSON "other" throws, and the whole message is
			// dropped by the catch with a return of 0.
			if (szOther != null && !szOther.isEmpty())
			{
				JSONObject jsOther = new JSONObject(szOther);
				szOpen = jsOther.optString("OPEN", "");

				// receiver is itself a JSON string inside other, e.g.
				// "other":"{\"receiver\":\"{\\\"ID\\\":\\\"u1\\\"}\"}" gives msgOtherID "u1" and
				// an empty msgOtherType.
				String szReceiver = jsOther.optString("receiver", "");
				if (szReceiver != null && !szReceiver.isEmpty())
				{
					JSONObject jsReceiver = new JSONObject(szReceiver);
					msgOtherID = jsReceiver.optString("ID", "");
					msgOtherType = jsReceiver.optString("TYPE", "");
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
		
		// Storage happens before this check, so a repeated id is still stored; it is only kept
		// from being notified. szMsgID is never null here, because optString returns "".
		if(mMsgIdList != null){
			for(int i =0 ;i<mMsgIdList.size();i++){
				if(szMsgID != null && mMsgIdList.get(i) != null){
					if(szMsgID.equals(mMsgIdList.get(i))){
						return 0;
					}
				}

			}
		}

		
		// Type "4" only goes to the root view, as TDXMSG_RECSYNCPUSHMSG with the whole original
		// text; nothing is notified, and 1 is still returned even without a root view.
		if( szType.equals("4") )
		{
			if(tdxAppFuncs.getInstance().GetRootView()!=null)
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_RECSYNCPUSHMSG, 0, szCont, 0);
		}
		else 
		{
			// Type "0" also asks the root view to refresh its message count, and every type except
			// "4" reaches the notifier below.
			if( szType.equals("0") && tdxAppFuncs.getInstance().GetRootView() != null )
			{
				tdxAppFuncs.getInstance().GetRootView().QueryMsgCount();
			}
			
			Bundle bundle = new Bundle() ;
			bundle.putString(MSG_MSGID, szMsgID) ;
			
			bundle.putString("tdxmsg_msgtype", szType) ;
			bundle.putString("tdxmsg_msgtitle", szTitle) ;
			bundle.putString("tdxmsg_msgAbstract", szAbstract) ;
			bundle.putString("tdxmsg_msgOtherID", msgOtherID) ;
			bundle.putString("tdxmsg_msgOtherType", msgOtherType);
			bundle.putString("tdxmsg_msgOpen", szOpen);	//打开形式
			
			// Needs __InitData first, since the notifier is created there.
			mMsgNotifier.notify(bundle);
		}

		return 1 ;
    }
	
	/**
	 * Normal entry point, using service flag 1 and debug mode off.
	 */
	public void InitData(
		String szVersionInfo//版本 输入数据项目组信息
	   ,String szRootPath//用户目录
	   ,String szCachPath//缓存目录
	)
	{
		__InitData(szVersionInfo,szRootPath,szCachPath,1,false) ; 
	}
	
	//初始化JNI相关数据 __
	public void __InitData(
		String szVersionInfo//版本 输入数据项目组信息
	   ,String szRootPath//用户目录
	   ,String szCachPath//缓存目录
	   ,int    nbInService//是否service类型
	   ,boolean bDebugMode
	)
	{
		// A null or empty root path defaults to DATA_URL + package + "/user/" (SDCARD_URL in debug
		// mode). Example: DATA_URL "/data/data/" with package com.a gives /data/data/com.a/user/.
		String szJniRootPath = szRootPath ;
		if(   szJniRootPath == null 
		   || szJniRootPath.isEmpty() 
		  )
		{
			if(  bDebugMode )
				szJniRootPath = SDCARD_URL + mContext.getPackageName() + "/user/" ;
			else
				szJniRootPath = DATA_URL + mContext.getPackageName() + "/user/" ;
		}
	    
		// Both branches default the cache to SDCARD_URL + package + "/tmp/", e.g. <sd
		// path>/Android/com.a/tmp/.
		String szJniCachePath = szCachPath ;
		if(   szJniCachePath == null 
		   || szJniCachePath.isEmpty()
		  	)
		{
			if(  bDebugMode )
				szJniCachePath = SDCARD_URL + mContext.getPackageName() + "/tmp/" ;
			else
				szJniCachePath = SDCARD_URL + mContext.getPackageName() + "/tmp/" ;
		}
		 
		// Native code is initialised before the notifier and protocol objects exist. A second
		// __InitData call replaces both objects, and the new protocol has none of the adapters
		// from an earlier SetSessionListener.
		Initialize(szVersionInfo,szJniRootPath,szJniCachePath,nbInService,this,m_Handler);
	
		mMsgNotifier = new MsgNotifier(mContext) ;
		
		mTdxSessionMgrProtocol = new tdxSessionMgrProtocol(true);
	}
    
	/**
	 * Single callback target for the six protocol events; SetSessionListener registers adapters
	 * that forward each event to it.
	 */
	public static interface tdxPushServiceListener 
	{
		//基本类
		void OnConn(String szSessionName,int reConnFlag);
		void OnDisConn(String szSessionName);
		
		//login
		void OnLoginReuslt(int nErrFlag,String szErrInfo,int nLoginType,String szSessionName,JIXCommon theJIXComm);
		void OnRecTqlPushData(String szSessionName,int nPushType,String szFuncName,String szCont,JIXCommon theJIXComm);
		
		void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,Object RevObj,JIXCommon theJIXComm);
		void OnTaapiServiceRec(int nErrFlag,String szTaapiServiceName,String szSendJsonParam,String szAnsCont,Object RevObj,Object objServiceInfo);
		
	}
	
	private tdxPushServiceListener  mPushServiceListener ;
	/**
	 * Must follow __InitData, because it registers on the current protocol object. The adapters
	 * read mPushServiceListener at call time, so passing null later stops forwarding, but OID
	 * saving still runs.
	 */
	public void SetSessionListener(tdxPushServiceListener l) 
	{
		mPushServiceListener = l ;
		
		//登录结果
		mTdxSessionMgrProtocol.SetLoginListener(new tdxSessionMgrProtocol.tdxSessionLoginListener() 
		{
			@Override
			public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName,JIXCommon theJIXComm) 
			{
				tdxStaticFuns.Log("", "==MSG==OnLoginReuslt==" + szSessionName + "=ErrFlag=" + nErrFlag);
				
				//登录返回成功了，我就把oid写入到sharePreference里面去
				if( nErrFlag == 0 )
				{
					// The OID is saved only when both the error flag and the returned number are
					// 0. commit writes at once, so the next NmLoginYht or LoginMsgZxEx reads the
					// new value.
					int nErrNo = theJIXComm.GetReturnNo();
					if( nErrNo == 0 )
					{
						String szOid = theJIXComm.GetItemValueFromKey("OID");
						SharedPreferences sharedPrefs = mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putString("KEY_OID", szOid);
						editor.commit();
					}
				}
				
				if( mPushServiceListener != null )
					mPushServiceListener.OnLoginReuslt(nErrFlag,szErrInfo,nLoginType,szSessionName,theJIXComm);
			}
			
		});
		
	
		
		//处理推送
		mTdxSessionMgrProtocol.SetPushDataListener(new tdxSessionMgrProtocol.tdxSessionPushListener() 
		{
			@Override
			public void OnRecTqlPushData(String szSessionName, int nPushType,
					String szFuncName, String szCont,JIXCommon theJIXComm) 
			{
				if( mPushServiceListener != null )
					mPushServiceListener.OnRecTqlPushData(szSessionName,nPushType, szFuncName, szCont,theJIXComm);
			}
		});
		
		//断开连接
		mTdxSessionMgrProtocol.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener(){
			@Override
			public void OnDisConn(String szSessionName) 
			{
				if( mPushServiceListener != null )
					mPushServiceListener.OnDisConn(szSessionName);
			}
		});
		
		//同步数据返回
		mTdxSessionMgrProtocol.SetRecListener(new tdxSessionMgrProtocol.tdxSessionRecListener() 
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName,
					int nErrFlag, String szResult, String szSendMark,
					Object RevObj,JIXCommon theJIXComm) 
			{
				if( mPushServiceListener != null )
					mPushServiceListener.OnRecTqlData(szSessionName,szTqlName, nErrFlag, szResult, szSendMark, RevObj,theJIXComm);
			}
		});
		
		//连接反馈
		mTdxSessionMgrProtocol.SetSessionConnListener(new tdxSessionMgrProtocol.tdxSessionConnListener() 
		{
			@Override
			public void OnConn(String szSessionName,int nReConnFlag) 
			{
				tdxStaticFuns.Log("", "==MSG==Conn==" + szSessionName);
				
				if( mPushServiceListener != null )
					mPushServiceListener.OnConn(szSessionName,nReConnFlag);
			}
		});
		
		mTdxSessionMgrProtocol.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener(){
		@Override
		public void OnTaapiServiceRec(int nErrFlag,String szTaapiServiceName,
				String szSendJsonParam, String szAnsCont,Object RevObj,Object objServiceInfo) 
		{				
			// Logs the full request parameter and answer text before forwarding.
			tdxStaticFuns.Log("", "==MSG==TaapiServiceRec===SendJsonParam=" + szSendJsonParam + "=AnsCont=" + szAnsCont);
			
			if( mPushServiceListener != null )
				mPushServiceListener.OnTaapiServiceRec(nErrFlag, szTaapiServiceName,
								szSendJsonParam,szAnsCont,RevObj,objServiceInfo);
		}});
		
	}

	/**
	 * These overloads call native code directly on the caller's thread without going through
	 * m_Handler, filling missing arguments with 0 and null.
	 */
	private void SendJniNotify( int nMsgId )
	{
		nativeHandleOnMessage( nMsgId, 0,0, null );
	}

	private void SendJniNotify( int nMsgId,int nArg1,int nArg2 )
	{
		nativeHandleOnMessage( nMsgId, nArg1,nArg2, null );
	}

	private void SendJniNotify( int nMsgId,int nArg1,int nArg2,Object obj )
	{
		nativeHandleOnMessage( nMsgId, nArg1,nArg2, obj );
	}

	//功能函数
	private native void Initialize(
		String szVersionInfo//版本 输入数据项目组信息
	   ,String szRootPath//用户目录
	   ,String szCachPath//缓存目录
	   ,int    nbInService
	   ,Object objPushService
	   ,Object objHandler
	) ;	
	
	//功能函数
	private native void Release() ;


	/**
	 * Reached both from m_Handler for queued messages and from SendJniNotify for direct calls.
	 */
	private native void nativeHandleOnMessage(int nWhat, int nArg1, int nArg2, Object objMsg) ;	
}
