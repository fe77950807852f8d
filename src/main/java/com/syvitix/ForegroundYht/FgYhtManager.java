/*
 * Wraps the engine's session manager for one Android context. It logs in to server site 200 on a
 * named session, sends JSON request calls to whichever session name is current, and turns incoming
 * push data into local notifications or listener callbacks. The constructor calls
 * SetSessionListener, which fetches the session manager from the static engine and registers the
 * push and login listeners; every send method relies on that protocol object. mSzCurSession is the
 * shared routing state: NmLoginYht sets it, QuiteNmYht and QuiteTransitionSm move it, and every
 * request method reads it. The login variants funnel into one builder that numbers each new sm
 * session.
 */
package com.syvitix.ForegroundYht;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxDyzxdatabase.tdxDyzxInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgNotifier;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * 前台云会通服务管理类
 */
public class FgYhtManager  {

	/**
	 * Name of the session that every request method sends on. It starts equal to YHT_SSSESSION_NM,
	 * is changed by NmLoginYht, QuiteNmYht and QuiteTransitionSm, and becomes null after
	 * QuiteTransitionSm(null).
	 */
	private String mSzCurSession = "yht_session_nm";

	/**
	 * Login mode codes passed to LoginMsgZxEx, where each one selects the switch case that sets
	 * LoginType and related fields. A value not handled in the switch adds no mode-specific
	 * fields.
	 */
	public static final int TDXKEY_TOKENLOGIN	= 1;

	public static final int  TDXKEY_MMLOGIN		= 2;

	public static final int  TDXKEY_YZMLOGIN	= 3;

	public static final int  TDXKEY_SFLOGIN		= 4;

	public static final int  TDXKEY_SSOLOGIN	= 5;

	/**
	 * Auto-register mode sends LoginType 2 with SSOMode 11 and no InputZH, since LoginMsgAutoReg
	 * passes an empty account.
	 */
	public static final int  TDXKEY_AUTOREG	= 11;

	/** ids session */
	public final static String YHT_SSSESSION_NM = "yht_session_nm";

	/** msg session */
	public final static String YHT_SSSESSION_SM = "yht_session_sm";

	private String mstrEngine = "";

	private String mUserRootPath = "";

	private String mCachePath = "";

	// 本地推送消息消息ID标识
	public static final String MSG_MSGID = "tdxmsg_msgID";

	/**
	 * Created in SetSessionListener. ResolverPushTxt uses it to post the local notification for
	 * every accepted push whose type is not 4.
	 */
	private MsgNotifier mMsgNotifier = null;

	/**
	 * Obtained from the static engine in SetSessionListener, and every login, quit and send goes
	 * through it. ConnectYht and QuiteSession check it for null; the login and send methods call
	 * it directly, so they expect it to be set.
	 */
	private tdxSessionMgrProtocol mTdxSessionMgrProtocol = null;

	private Context mContext = null;

	/**
	 * Receives IMS pushes, OEM-mode pushes and login results from the engine listeners. While it
	 * is null those events are dropped, but plain pushes still reach ResolverPushTxt.
	 */
	private tdxMsgServiceMangagerLinster mTdxMsgServiceMangagerLinster = null;

	/**
	 * Counter appended to YHT_SSSESSION_SM to name each login session. It is incremented before
	 * use, so the first name is yht_session_sm1.
	 */
	private int mCurSmId = 0;

	/**
	 * Entries compared against each push's content field in ResolverPushTxt. A match makes that
	 * push return 0 without any notification.
	 */
	private ArrayList<String> mMsgIdList = null; //在用推送消息，去掉重复

	protected static final boolean mbDebugMode = false;

	// 连接指定云通行服务器
	// 云通行服务器ID
	public static final int MSG_SITEID = 200;
	public final static String SM_ACTIVITY_CONTENT = "SM_Activity_Content";
	public final static String SM_CLICK_CONTENT = "SM_Click_Content";
	public static final String PUSH_SERVICE = "com.syvitix.pushclient.PushService";

	/**
	 * 构造函数
	 *
	 * @param context		上下文
	 */
	public FgYhtManager(Context context) {
		// The context is stored before SetSessionListener runs because that method builds
		// MsgNotifier from mContext.
		mContext = context;
		// session监听回调
		SetSessionListener();
		mMsgIdList = new ArrayList<String>();
	}

	/**
	 * 连接通行证
	 */
	public void ConnectYht() {
		// Opens the connection to site MSG_SITEID with an empty string and zero as the other
		// arguments. It does nothing if no session manager was obtained.
		if (mTdxSessionMgrProtocol != null) {
			mTdxSessionMgrProtocol.ConnSession(MSG_SITEID, "", 0);
		}
	}

	/**
	 * 退出ids客户端，并转入启动状态
	 */
	public void QuiteNmYht() {
		// Quits the nm session by name whatever is current, then points requests at the plain
		// YHT_SSSESSION_SM name, which lacks the numeric suffix that LoginMsgZxEx gives its
		// sessions.
		QuiteSession(YHT_SSSESSION_NM);
		mSzCurSession = YHT_SSSESSION_SM;
	}

	/**
	 * 转换客户端,在转入前断开当前sessionName
	 *
	 * @param szSessionName		session名称
	 */
	public void QuiteTransitionSm(String szSessionName)
	{
		// Example: with yht_session_nm current and yht_session_sm2 as the argument, the nm session
		// is quit and later requests go to sm2. Passing the current name does nothing, so the live
		// session is kept. TextUtils.equals treats two nulls as equal.
		if (!TextUtils.equals(szSessionName, mSzCurSession))
		{
			QuiteSession(mSzCurSession);
			mSzCurSession = szSessionName;
		}

	}

	/**
	 * 获取当前session名称
	 *
	 * @return		session名称
	 */
	public String GetCurSessionName()
	{
		return mSzCurSession;
	}

	/**
	 * 退出YHT
	 *
	 * @param szSession session名称
	 */
	public void QuiteSession(String szSession) {
		tdxStaticFuns.Log("", "==MSG==QuiteSession==" + szSession);
		// A null name is skipped, which covers the case where mSzCurSession was set to null.
		if (mTdxSessionMgrProtocol != null && szSession != null) {
			mTdxSessionMgrProtocol.QuiteSession(szSession);
		}
	}

	/**
	 * ids的login连接(前台连接)
	 *
	 * @param szZh				账号
	 * @param szMachineInfo		设备信息
	 * @param ptype				推送类型
	 * @param ptoken			推送token
	 * @return
	 */
	public int NmLoginYht(String szZh, String szMachineInfo, int ptype,
						  String ptoken) {
		int rc = 0;
		// The nm session becomes current before the attempt, so it stays current even if
		// LoginServer fails.
		mSzCurSession = YHT_SSSESSION_NM;
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		try {
			// LoginType 99 and SSOMode 2 are fixed for this login. PTYPE 3 and the caller's ptoken
			// are defaults that the block below adds again when a push type is given.
			aJosnIXComm.Add("LoginType", "99");
			aJosnIXComm.Add("PTYPE", "3");
			aJosnIXComm.Add("PTOKEN", ptoken);
			aJosnIXComm.Add("SSOMode", "2");

			SharedPreferences preferences = mContext.getSharedPreferences("SHARED_YHTINFO",
					Context.MODE_PRIVATE);
			// OID comes from the SHARED_YHTINFO preferences and is sent empty when nothing was
			// stored.
			String strOid = preferences.getString(
					"KEY_OID", "");// 默认不知道
			aJosnIXComm.Add("OID", strOid);

			aJosnIXComm.Add("CHANNEL", "2");

			String strInputZh = tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId();
			// When the core reports this fixed device id, a fresh random UUID is sent instead, so
			// such a device sends a different InputZH on each call.
			if(TextUtils.equals(strInputZh,"02:00:00:00:00:00") ){

				strInputZh = UUID.randomUUID().toString();
			}

			aJosnIXComm.Add("InputZH", strInputZh);
			aJosnIXComm.Add("InputZHLB", "0");


			// The push fields are re-added only for a real push type with a non-empty token; ptype
			// -1 or an empty token leaves the defaults. Here PTYPE is added as an int, unlike the
			// string "3" above.
			if (ptype != -1 && !TextUtils.isEmpty(ptoken)) {
				aJosnIXComm.Add("PTYPE", ptype);
				aJosnIXComm.Add("PTOKEN", ptoken);
			}

			// The login fields are serialised to JSON text and nested under tdx_attach in an outer
			// object that also carries the machine info. LoginServer receives the outer object's
			// text.
			tdxJsonIXComm ATTACHIXComm = new tdxJsonIXComm();

			ATTACHIXComm.Add("tdx_attach", aJosnIXComm.GetJosnObj().toString());
			ATTACHIXComm.Add("MobileMachineInfo", szMachineInfo);

			rc = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID,
					YHT_SSSESSION_NM, ATTACHIXComm.GetJosnObj().toString());

			// 1 is the success code; any other value from LoginServer is returned to the caller
			// unchanged.
			if (rc == 1) {
				tdxStaticFuns.Log("", "==MSG==Suc=NM=" + rc);
			} else {
				tdxStaticFuns.Log("", "==MSG==Fail=NM=" + rc);
			}
		} catch (JSONException e) {

			e.printStackTrace();
			// -1 is returned when building the JSON throws, and in that case nothing is sent.
			rc = -1;
		}

		return rc;
	}

	/**
	 * 账号登陆
	 *
	 * @param strZh			账号
	 * @param szToken		登录信息
	 * @param strParamEx	扩展参数
	 * @param pType			推送类型
	 * @param pToken		推送token
	 *
	 * @return 0-连接失败；1-连接成功
	 */
	public int LoginMsgZxBySso(String strZh,String szToken,String strParamEx, int pType,
						 String pToken)
	{
		// SSO login puts the token in the Token field, and LoginMsgZxEx adds InputZH and SSOMode
		// 9.
		return LoginMsgZxEx( strZh, "", szToken,"", strParamEx,pType,pToken,TDXKEY_SSOLOGIN);
	}
	/**
	 * 根据账号登陆
	 *
	 * @param strZh			账号
	 * @param szToken		登录信息
	 * @param strParamEx	扩展参数
	 * @param pType			推送类型
	 * @param pToken		推送token
	 *
	 * @return 0-连接失败；1-连接成功
	 */
	public int LoginMsgZxByToken(String strZh,String szToken,String strParamEx, int pType,
						 String pToken)
	{
		// Token login sends LoginType 2 with InputZH and no SSOMode.
		return LoginMsgZxEx( strZh, "", szToken,"", strParamEx,pType,pToken,TDXKEY_TOKENLOGIN);
	}

	/**
	 * 根据账号和密码登陆
	 *
	 * @param strZh			账号
	 * @param strPwd		密码
	 * @param strParamEx	扩展参数
	 * @param pType			推送类型
	 * @param pToken		推送token
	 * @return 0-连接失败；1-连接成功
	 */
	public int LoginMsgZx(String strZh,String strPwd,String strParamEx, int pType,
						 String pToken)
	{
		// The password travels in the szToken slot, so it is sent under Token alongside LoginType
		// 1 and EncryptType 1.
		return LoginMsgZxEx( strZh, "", strPwd,"", strParamEx,pType,pToken,TDXKEY_MMLOGIN);
	}

	/**
	 * 根据账号和验证码登陆
	 *
	 * @param strZh			账号
	 * @param szYzm			验证码
	 * @param strParamEx	扩展参数
	 * @param pType			推送类型
	 * @param pToken		推送token
	 * @return 0-连接失败；1-连接成功
	 */
	public int LoginMsgZxByYzm(String strZh,String szYzm,String strParamEx, int pType,
							String pToken)
	{
		// The verification code also travels in the szToken slot and is sent under Token with
		// LoginType 3.
		return LoginMsgZxEx( strZh, "", szYzm,"", strParamEx,pType,pToken,TDXKEY_YZMLOGIN);
	}

	/**
	 * 根据账号和免登陆KEY登陆
	 *
	 * @param strZh			账号
	 * @param szToken		密码
	 * @param strParamEx	扩展参数
	 * @param pType			推送类型
	 * @param pToken		推送token
	 * @return 0-连接失败；1-连接成功
	 */
	public int LoginMsgZxSfdl(String strZh,String szToken,String strParamEx, int pType,
							   String pToken)
	{
		// This mode adds only LoginType 5. The account still reaches genMachineInfo but is not
		// written as InputZH.
		return LoginMsgZxEx( strZh, "", szToken,"", strParamEx,pType,pToken,TDXKEY_SFLOGIN);
	}

	/**
	 * 自动登陆
	 *
	 * @param szToken			用户的解密后的openId:appId(辅助注册)
	 * @param pType				推送类型
	 * @param pToken			推送token
	 * @return	0-连接失败；1-连接成功
	 */
	public int LoginMsgAutoReg(String szToken, int pType,
							   String pToken)
	{
		// With an empty account and no extra params, only Token, LoginType 2, SSOMode 11 and the
		// push and OID fields are sent.
		return LoginMsgZxEx( "","", szToken,"", "",pType,pToken,TDXKEY_AUTOREG);
	}

	/**
	 * 账号连接
	 *
	 * @param strMsgZh      账号
	 * @param strPwd        密码
	 * @param strParamEx    扩展标志
	 * @param pType         推送类型
	 * @param pToken        推送token
	 * @param inputZhlb     账号类别
	 * @return 1-连接成功
	 */
	public int LoginMsgZxExGg(String strMsgZh, String strPwd,
							  String strParamEx, int pType,
							  String pToken,
							  String inputZhlb)
	{
		// Same as LoginMsgZx, but the caller chooses InputZHLB instead of the default 340.
		return LoginMsgZxEx( strMsgZh, "", strPwd,"" , strParamEx, pType,pToken,TDXKEY_MMLOGIN,inputZhlb);
	}

	/**
	 * 连接事务消息
	 *
	 * @param strMsgZh		手机号码
	 * @param strPwd		登录密码
	 * @param strParamEx	扩展标识
	 * @param pType			推送类型
	 * @param pToken		推送token
	 * @return 1-连接成功
	 */
	private int LoginMsgZxEx(String strMsgZh, String strPwd, String szToken,String szYzm,
							  String strParamEx, int pType, String pToken,int LoginMode)
	{
		// Supplies 340 as InputZHLB for every login path that does not choose its own.
		return LoginMsgZxEx( strMsgZh, strPwd,szToken,szYzm,strParamEx, pType,pToken,LoginMode, "340");//账号类别默认340
	}

	/**
	 * Builds two objects. aJosnIXComm holds Token, the account and SSOMode; AttachIXComm holds
	 * LoginType and the push and OID fields. The attach object is serialised into aJosnIXComm
	 * under tdx_attach, and the result is sent to a newly numbered sm session. mSzCurSession is
	 * not changed here. Returns LoginServer's code, or -1 if building the JSON throws.
	 */
	private int LoginMsgZxEx(String strMsgZh, String strPwd,String szToken,String szYzm,
							 String strParamEx, int pType, String pToken, int LoginMode, String inputZhlb) {
		int rc;
		tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
		try {

			tdxAppFuncs.getInstance().genMachineInfo(strMsgZh,strMsgZh);
			SharedPreferences preferences = mContext.getSharedPreferences("SHARED_YHTINFO",
					Context.MODE_PRIVATE);
			String strOid = preferences.getString(
					"KEY_OID", "");// 默认不知道

			// Defaults are PTYPE 3 and PTOKEN -1 as strings. They are added again with the
			// caller's values below only when a usable push type and token are given.
			AttachIXComm.Add("PTYPE", "3");
			AttachIXComm.Add("OID", strOid);
			AttachIXComm.Add("PTOKEN", "-1");
			AttachIXComm.Add("CHANNEL", "2");

			aJosnIXComm.Add("Token", szToken);




			// Example: TDXKEY_MMLOGIN with account A puts LoginType 1 and EncryptType 1 in the
			// attach object, and InputZH A, InputZHLB 340 and SSOMode 2 in the main object.
			switch(LoginMode)
			{
				case TDXKEY_YZMLOGIN:
					AttachIXComm.Add("LoginType", "3");
					aJosnIXComm.Add("SSOMode", "2");
					aJosnIXComm.Add("InputZH", strMsgZh);
					aJosnIXComm.Add("InputZHLB", inputZhlb);
					break;
				case TDXKEY_MMLOGIN:

					AttachIXComm.Add("LoginType", "1");
					AttachIXComm.Add("EncryptType", "1");
					aJosnIXComm.Add("InputZH", strMsgZh);
					aJosnIXComm.Add("InputZHLB", inputZhlb);
					aJosnIXComm.Add("SSOMode", "2");

					break;
				case TDXKEY_TOKENLOGIN:
					AttachIXComm.Add("LoginType", "2");
					aJosnIXComm.Add("InputZH", strMsgZh);
					break;
				case TDXKEY_SSOLOGIN:
					AttachIXComm.Add("LoginType", "2");
					aJosnIXComm.Add("InputZH", strMsgZh);
					aJosnIXComm.Add("SSOMode", "9");
					break;
				case TDXKEY_SFLOGIN:
					AttachIXComm.Add("LoginType", "5");
					break;
				case TDXKEY_AUTOREG:
					AttachIXComm.Add("LoginType", "2");
					aJosnIXComm.Add("SSOMode", "11");
					break;
				default:
					break;
			}


			// Example: pType 2 with token abc sends PTYPE "2" and PTOKEN abc. pType -1 or an empty
			// token keeps 3 and -1.
			if (pType != -1 && !TextUtils.isEmpty(pToken)) {
				AttachIXComm.Add("PTYPE", "" + pType);
				AttachIXComm.Add("PTOKEN", pToken);
			}

			// This must run before tdx_attach is serialised, so that an InputQSID from the extra
			// params ends up inside the attach text.
			AddParamEx(aJosnIXComm,AttachIXComm,strParamEx);

			aJosnIXComm.Add("tdx_attach", AttachIXComm.GetJosnObj().toString());

			aJosnIXComm.GetJosnObj().toString();

			// Each call takes the next number even if the login then fails, so repeated calls get
			// distinct names: yht_session_sm1 first, then yht_session_sm2.
			mCurSmId++;

			String nszSessionName = YHT_SSSESSION_SM + mCurSmId;

			rc = mTdxSessionMgrProtocol.LoginServer(MSG_SITEID, nszSessionName,aJosnIXComm.GetJosnObj().toString());
			if (rc == 1) {
				tdxStaticFuns.Log("", "==MSG==Suc=SM=" + rc);
			} else {
				tdxStaticFuns.Log("", "==MSG==Fail=SM=" + rc);
			}

			return rc;
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
	}



	/**
	 * Parses strParamEx as a JSON object and copies each key with its value as text. InputQSID
	 * goes into the attach object and every other key goes into the main object. Example:
	 * {"InputQSID":"7","Foo":"x"} adds InputQSID 7 to the attach and Foo x to the main object.
	 * Null, empty or unparseable text adds nothing, and the login still continues.
	 */
	protected void AddParamEx(tdxJsonIXComm theJosnIXComm, tdxJsonIXComm AttachIXComm, String strParamEx) {
		if(theJosnIXComm == null || strParamEx== null || strParamEx.isEmpty())
			return;

		try {
			JSONObject theParamJson = new JSONObject(strParamEx);
			Iterator<String> set = theParamJson.keys();
			while (set.hasNext()) {
				String strKey = set.next();
				// optString renders numbers and booleans as text, so every extra value is sent as
				// a string.
				String strValue = theParamJson.optString(strKey);

				if(TextUtils.equals(strKey,"InputQSID")){
					AttachIXComm.Add(strKey,strValue);
				}else{
					theJosnIXComm.Add(strKey,strValue);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*********************************************************************************************************************/
	/**
	 * 根据ID查询返回内容
	 *
	 * @param szSendMark		请求mark
	 * @param szMsgID			消息id
	 * @param theRecObj			接收消息对象
	 *
	 * @return
	 */
	public int CMSClientPMContent(String szSendMark, String szMsgID, Object theRecObj) {
		// Like the request methods below, this builds a parameter object, sends its array string
		// to the current session under a named call, and returns the send result. If building the
		// JSON throws, nothing is sent and 0 is returned.
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("msg_id", szMsgID);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS.ClientPMContent",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 获取订阅栏目
	 * @param szSendMark		请求mark
	 * @return
	 */
	public int CMSGetSubColumns(String szSendMark, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// r_account is always sent empty.
			theJsonIXComm.Add("r_account", "");
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:GetSubColumns",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 查询默认栏目消息总数和未读消息数
	 *
	 * @param szSendMark			请求mark
	 * @param szLmId				栏目id
	 * @param szTotal				请求数量	返回数据界面需要从上到下，除掉即有数量又有未读数的数量，其他的一条数据一次部分展示
	 * @param theRecObj				接收消息对象
	 * @return
	 */
	public int CMSQueryMsgCount(String szSendMark, String szLmId, String szTotal, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// szLmId must be JSON array text such as ["1","2"]. Any other text throws here, so
			// nothing is sent and 0 is returned.
			JSONArray theLmId = new JSONArray(szLmId);
			theJsonIXComm.Add("columns",theLmId);
			theJsonIXComm.Add("total",szTotal);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:QueryMsgCount",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj
			);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 删除栏目
	 * @param szSendMark		请求mark
	 * @return
	 */
	public int DelColumn(String szSendMark, String szColId, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("col_id", szColId);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:DelColumn",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 删除栏目下消息列表，推送临时栏目支持
	 * @param szSendMark		请求mark
	 * @param szMsgId			消息ID
	 * @return
	 */
	public int DelColumnMsg(String szSendMark, String szMsgId, Object theRecObj) {
		int rc = 0;
		new tdxJsonIXComm();
			try{
			// szMsgId is sent as the whole parameter text, so the caller must already format it
			// the way the call expects; no JSON is built. Any exception is caught and 0 is
			// returned.
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:ClientDelMsg",
					szMsgId,
					szSendMark,
					theRecObj);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rc;
	}


	/**
	 * 标记消息已读
	 *
	 * @param szSendMark		请求mark
	 * @param szMsgID			消息ID
	 * @param szReadFlag		标记未读
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int CMSSetReadFlag(String szSendMark, String szMsgID,
							  String szReadFlag, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// This marks a single message; SetAllReadFlag covers a whole column.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("msg_id", szMsgID);
			theJsonIXComm.Add("read_flag", szReadFlag);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS.SetReadFlag",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 消息类列表
	 *
	 * @param szSendMark			请求mark
	 * @param szCount               请求数量
	 * @param szPos                 请求起始位置
	 * @param szRead                是否只请求未读，1:表示只返回没有阅读的消息 0：返回所有消息	此时post tag不起作用
	 * @param theRecObj				接收对象
	 * @param szId					模块id
	 * @return
	 */
	public int CMSClientPMList(String szSendMark, String szCount,
							   String szPos, String szRead, String szId, Object theRecObj, String szPost) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// count, column, pos and read are always sent. post is added only when it is non-null
			// and non-empty.
			theJsonIXComm.Add("count", szCount);
			theJsonIXComm.Add("column", szId);
			theJsonIXComm.Add("pos", szPos);
			theJsonIXComm.Add("read", szRead);
			if ( szPost != null && !szPost.isEmpty()){
				theJsonIXComm.Add("post", szPost);
			}

			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS.1022",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	public int CMSSubscribePL(String szSendMark,
								String szJsonParam,Object theRecObj){

		// Sends the caller's JSON text unchanged, with no local building, under the same call name
		// that CMSSubscribe fills from separate fields.
		int rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
				"CMS:Subscribe",
					szJsonParam,
					szSendMark,
					theRecObj);

		return rc;
	}

	/**
	 * 栏目订阅
	 *
	 * @param szSendMark			请求mark
	 * @param szColid               栏目ID
	 * @param szSubscribe           是否订阅	0|1
	 * @param szComment             订阅备注   支持客户端存储一些用户自己标记的信息
	 * @param szSeq                 排序号	用于从上到下排序
	 * @param theRecObj				接收消息对象
	 * @return
	 */
	public int CMSSubscribe(String szSendMark, String szColid,
							  String szSubscribe, String szComment, String szSeq, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// r_account is sent empty, and the other four fields are passed as given.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_id", szColid);
			theJsonIXComm.Add("subscribe", szSubscribe);
			theJsonIXComm.Add("comment", szComment);
			theJsonIXComm.Add("seq", szSeq);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:Subscribe",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 获取所以栏目，包含已订阅和未订阅
	 * @param szSendMark	请求mark
	 * @param szBeginPos	起始位置
	 * @param szPageSize	消息类型
	 * @param szStatusFilter	状态过滤
	 * @param szSimpleInfo		简单信息
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int CMSGetColumns(String szSendMark, String szBeginPos, String szPageSize,
							  String szStatusFilter,String szSimpleInfo, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {

			// Unlike CMSGetColumns2, neither r_account nor col_from is sent.
			theJsonIXComm.Add("begin_pos", szBeginPos);
			theJsonIXComm.Add("page_size", szPageSize);
			theJsonIXComm.Add("status_filter", szStatusFilter);
			theJsonIXComm.Add("simple_info", szSimpleInfo);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:GetColumns",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 获取多个时代的新闻
	 * @param szSendMark	请求mark
	 * @param szPos			起始位置
	 * @param szCount		消息数量
	 * @param theRecObj		接收消息对象
	 * @return
	 */
	public int CMSGetDjdlNews(String szSendMark, String szPos, String szCount,
						   Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The keys here are upper-case POS and COUNT, unlike the lower-case pos and count of
			// CMS.1022.
			theJsonIXComm.Add("POS", szPos);
			theJsonIXComm.Add("COUNT", szCount);

			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS.1036", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 注册账号
	 * @param szSendMark	请求mark
	 * @param strAcc		账号
	 * @param strPwd		密码
	 * @param szYzm			手机验证码
	 * @param theRecObj		接收消息对象
	 * @param strZcWay		注册方式，0：密码注册；其他：自动登录注册
	 * @param strMachineid	机器码
	 * @return
	 */
	public int PULregisterAccount(String szSendMark, String strAcc,
								   String strPwd,String szYzm, Object theRecObj,int strZcWay,String strMachineid) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// BTYPE 300 and ATYPE 340 are added as integers here, as in CheckPassword,
			// PULchangePassword and PULResetPassword.
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);

			theJsonIXComm.Add("AID", strAcc);

			// strZcWay 0 sends YZM with the password as APASD. Any other value, for example 1,
			// sends YZM with AUTOLOGIN 1 and MACHINEID instead of a password.
			if(strZcWay == 0){
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("APASD", strPwd);
			}else{
				theJsonIXComm.Add("YZM", szYzm);
				theJsonIXComm.Add("AUTOLOGIN", 1);
				theJsonIXComm.Add("MACHINEID",strMachineid);
			}

			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"PUL.register_account",
					theJsonIXComm.GetArrayString(), szSendMark,theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 密码检测
	 *
	 * @param szSendMark		请求mark
	 * @param strAID			账号
	 * @param strPwd			密码
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int CheckPassword(String szSendMark, String strAID,
							   String strPwd, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			theJsonIXComm.Add("APASD", strPwd);

			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"PUL.check_password", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 修改密码
	 *
	 * @param szSendMark		请求mark
	 * @param strAID			账号
	 * @param strOPwd			旧密码
	 * @param strNPwd			新密码
	 * @param strXGFS			修改方式
	 * @param strYZM			验证码
	 * @param strYZZH			验证账号
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int PULchangePassword(String szSendMark, String strAID,
								   String strOPwd, String strNPwd, String strXGFS,
								   String strYZM, String strYZZH, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// All eight fields are always sent, whether the caller's strings are empty or not.
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			theJsonIXComm.Add("OPWD", strOPwd);
			theJsonIXComm.Add("NPWD", strNPwd);
			theJsonIXComm.Add("XGFS", strXGFS);
			theJsonIXComm.Add("YZM", strYZM);
			theJsonIXComm.Add("YZZH", strYZZH);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"PUL.change_password", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 重置密码
	 *
	 * @param szSendMark		请求mark
	 * @param strAID			账号
	 * @param strNPwd			新密码
	 * @param strYZM			验证码
	 * @param macInfo			机器信息
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int PULResetPassword(String szSendMark, String strAID,
								   String strNPwd, String strYZM, String macInfo, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The new password is sent under APASD, the same key registration uses, and macInfo
			// goes under MACHINEID.
			theJsonIXComm.Add("BTYPE", 300);
			theJsonIXComm.Add("ATYPE", 340);
			theJsonIXComm.Add("AID", strAID);
			theJsonIXComm.Add("APASD", strNPwd);
			theJsonIXComm.Add("YZM", strYZM);
			theJsonIXComm.Add("MACHINEID", macInfo);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.reset_password", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 发送验证码
	 *
	 * @param szSendMark		请求mark
	 * @param szPhoneNo			手机号码
	 * @param theRecObj			接收对象
	 * @param funId				请求功能ID,不同功能对应不同模板
	 * @param type				1表示语音验证码，语音验证码
	 *
	 * @return
	 */
	public int SMSSendYZM(String szSendMark, String szPhoneNo,
							 Object theRecObj, String funId, String type) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("PHONE", szPhoneNo);
			theJsonIXComm.Add("FUNCID", funId);
			// TYPE is added only when it is non-null and non-empty; otherwise the request carries
			// just PHONE and FUNCID.
			if ( type != null && !type.isEmpty()){
				theJsonIXComm.Add("TYPE", type);
			}


			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"PUL.new_yzm", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 核验验证码
	 *
	 * @param szSendMark		请求mark
	 * @param szPhoneNo			手机号
	 * @param szYzm				验证码
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int PULcheckYzm(String szSendMark, String szPhoneNo,
							   String szYzm, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Here ATYPE is the string "340" rather than an int, and BFLAG is fixed at "1".
			theJsonIXComm.Add("ATYPE", "340");
			theJsonIXComm.Add("AID", szPhoneNo);
			theJsonIXComm.Add("YZM", szYzm);
			theJsonIXComm.Add("BFLAG", "1");
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL:check_yzm", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 绑定账号
	 *
	 * @param szSendMark		请求mark
	 * @param szQSID			券商ID
	 * @param szSID				状态类型
	 * @param szATYPE			账号类型
	 * @param szZH              账号
	 * @param szPSWD			密码加密
	 * @param szLOGINYYB		登陆分支
	 * @param szREALYYB			绑定末尾营业部
	 * @param szOPT				操作
	 * @param szNiceName		上送昵称
	 * @param szAccList			该qsid下的资金账号列表
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int PULconnectAccount(String szSendMark, String szQSID,
									 String szSID, String szATYPE, String szZH, String szPSWD,
									 String szLOGINYYB, String szREALYYB, String szOPT, String szNiceName,
									 String szAccList, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("BD_QSID", szQSID);
			// The parameters do not map by name: szSID goes to BD_LOGININFO and szNiceName goes to
			// BD_SID.
			theJsonIXComm.Add("BD_BTYPE", "0");// 固定0
			theJsonIXComm.Add("BD_ATYPE", szATYPE);
			theJsonIXComm.Add("BD_AID", szZH);
			theJsonIXComm.Add("BD_LOGININFO", szSID);

			theJsonIXComm.Add("BD_PSWD", szPSWD);// 密码加密
			theJsonIXComm.Add("BD_LOGINYYB", szLOGINYYB);//登录分支
			theJsonIXComm.Add("BD_REALYYB", szREALYYB);//绑定末尾营业部，部分券商绑定需要上送
			theJsonIXComm.Add("OPT", szOPT);//操作
			theJsonIXComm.Add("BD_SID", szNiceName);// 上送昵称
			theJsonIXComm.Add("BD_ACCLIST", szAccList);// 券商下已绑定的资金列表
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.connect_account", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 查询交易账号绑定信息
	 *
	 * @param szSendMark			请求mark
	 * @param szAID					账号
	 * @param szATYPE				账号类型
	 * @param szQSID				券商ID
	 * @param theRecObj				接收对象
	 * @return
	 */
	public int PULcgetZhConnect(String szSendMark, String szAID,
									String szATYPE, String szQSID, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// BTYPE is the string "300" here, while ATYPE comes from the caller.
			theJsonIXComm.Add("BTYPE", "300");
			theJsonIXComm.Add("ATYPE", szATYPE);
			theJsonIXComm.Add("AID", szAID);
			theJsonIXComm.Add("QSID", szQSID);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "PUL.cget_zh_connect",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 股票订阅 订阅或取消订阅
	 *
	 * @param szSendMark			请求mark
	 * @param szCode				股票代码
	 * @param szSetCode				市场代码
	 * @param szName				股票名称
	 * @param subFlag				订阅标志
	 * @param unsubFlag				取消订阅标志
	 * @param theRecObj				接收对象
	 * @return
	 */
	public int CMSStockSubscribe(String szSendMark, String szCode,
							String szSetCode, String szName, String subFlag, String unsubFlag , Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// Both flags are always sent as given, so one call can carry either or both.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("stock_code", szCode);
			theJsonIXComm.Add("set_code", szSetCode);
			theJsonIXComm.Add("stock_name", szName);
			theJsonIXComm.Add("sub_flag", subFlag);
			theJsonIXComm.Add("unsub_flag", unsubFlag);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:StockSubscribe", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 获取股票订阅信息
	 * @param szSendMark		请求mark
	 * @param szFlag			请求标识
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int CMSGetStockSubscribes(String szSendMark, String szFlag, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("flag", szFlag);			//请求标识
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS:GetStockSubscribes", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 栏目订阅
	 * @param szSendMark		请求表示
	 * @param szJsonParam		json串，可不发请求表示
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int CMSSubscribe2(String szSendMark, String szJsonParam,Object theRecObj){

		// Passes the caller's JSON text straight through; unlike CMSSubscribe, nothing is built
		// locally, so nothing can fail before sending.
		int rc = mTdxSessionMgrProtocol.SendTqlData(
				mSzCurSession,
				"CMS:Subscribe2",
				szJsonParam,
				szSendMark,
				theRecObj);

		return rc;
	}

	/**
	 * 请求可以订阅的栏目（标准个人版栏目），来源为虚拟的和普通个人版栏目
	 * @param szSendMark	请求表示
	 * @param szColFrom		从哪里取栏目数据，sub：订阅表；col：栏目表
	 * @param theRecObj		接收消息对象
	 * @return
	 */
	public int CMSGetSubColumns2(String szSendMark, String szColFrom, Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("col_from",szColFrom);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:GetSubColumns2",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 获取所有栏目，包含已订阅和未订阅，后台返回来源
	 * @param szSendMark	请求表示
	 * @param szBeginpos	请求结果的起始位置
	 * @param szPagesize	请求条数
	 * @param szStatusFilter	过滤标志：1过滤已经删除的；2过滤订阅状态；3过滤删除状态
	 * @param szColfrom		请求个人版栏目表还是普通版栏目表，sub：订阅表；col：栏目表
	 * @param szSimpleInfo	是否需要返回栏目的联想词和notice信息
	 * @param theRecObj		接收消息对象
	 * @return
	 */
	public int CMSGetColumns2(String szSendMark, String szBeginpos, String szPagesize,
							  String szStatusFilter,String szColfrom,String szSimpleInfo,
							  Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try{
			// r_account is sent empty, and the five paging and filter values are passed through as
			// given.
			theJsonIXComm.Add("r_account", "");
			theJsonIXComm.Add("begin_pos", szBeginpos);
			theJsonIXComm.Add("page_size", szPagesize);
			theJsonIXComm.Add("status_filter",szStatusFilter);
			theJsonIXComm.Add("col_from",szColfrom);
			theJsonIXComm.Add("simple_info",szSimpleInfo);
			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS:GetColumns2",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 全部未读标记为已读
	 * @param szSendMark		请求mark标识
	 * @param szColumnId		栏目ID
	 * @param szReadFlag		是否已读标志
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int SetAllReadFlag(String szSendMark,String szColumnId,String szReadFlag,Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			// The key is column, matching CMS.1022, rather than the col_id used by the column
			// calls.
			theJsonIXComm.Add("column",szColumnId);
			theJsonIXComm.Add("read_flag",szReadFlag);

			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,
					"CMS.1019",
					theJsonIXComm.GetArrayString(),
					szSendMark,
					theRecObj);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return rc;
	}


	/**
	 * 已读或者未读单条消息
	 *
	 * @param szSendMark		请求mark
	 * @param MsgId				消息ID,
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int SetReadFlag(String szSendMark,String MsgId,Object theRecObj){
		int rc = 0;
		new tdxJsonIXComm();
		try{

			// MsgId is sent as the whole parameter text, as in DelColumnMsg, with no JSON built.
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"CMS.1018", MsgId,
					szSendMark, theRecObj);

		}catch(Exception e){
			e.printStackTrace();
		}
		return rc;
	}


	/**
	 * 发送微信接口请求，urldecode解码
	 * @param szSendMark	请求表示
	 * @param szFlat		请求代码（微信为weixin），具体可咨询后台
	 * @param theRecObj		接收消息对象
	 * @return
	 */
	public int ThdLoginLoginRedirectJSON(String szSendMark, String szFlat, Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try{
			// Only flat is sent; ThdLoginCallBackJSON sends the same key together with the token
			// and open id.
			theJsonIXComm.Add("flat",szFlat);

			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"ThdLogin:LoginRedirectJSON", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return rc;
	}


	/**
	 * 发送微信接口请求，进行缓存
	 * @param szSendMark		请求表示
	 * @param szAccessToken		微信的临时token，两个小时过期
	 * @param szOpenId			微信用户唯一标识
	 * @param szFlat			微信为weixin
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int ThdLoginCallBackJSON(String szSendMark, String szAccessToken, String szOpenId,
									String szFlat, Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try{
			theJsonIXComm.Add("accessToken",szAccessToken);
			theJsonIXComm.Add("openId",szOpenId);
			theJsonIXComm.Add("flat",szFlat);

			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "ThdLogin:CallBackJSON",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);
		}catch (JSONException e){
			e.printStackTrace();
		}

		return rc;
	}


	/**
	 * SSO的登录功能
	 *
	 * @param szSendMark		请求mark
	 * @param szTDXID			唯一标识
	 * @param szYYB				营业部
	 * @param szZHLB			账号类别
	 * @param szSSOMode			sso模式
	 * @param theRecObj			接收对象
	 *
	 * @return
	 */

	public int SSOapplysso(String szSendMark, String szTDXID, String szYYB, String szZHLB,String szSSOMode, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try {
			theJsonIXComm.Add("TDXID", szTDXID);
			theJsonIXComm.Add("YYB", szYYB);
			theJsonIXComm.Add("ZHLB", szZHLB);
			theJsonIXComm.Add("SSOMode", szSSOMode);
			// SysSource, TimeOut and Reserve are always sent as empty strings.
			theJsonIXComm.Add("SysSource", "");
			theJsonIXComm.Add("TimeOut", "");
			theJsonIXComm.Add("Reserve", "");
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession, "SSO:applysso",
					theJsonIXComm.GetArrayString(), szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 申请唯一标识
	 * @param szSendMark		请求mark
	 * @param theRecObj			接收消息对象
	 * @return
	 */
	public int PULapplySN(String szSendMark, Object theRecObj) {
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();

		// Sends an empty parameter list. No Add call is made, so there is no JSON exception to
		// catch.
		rc = mTdxSessionMgrProtocol.SendTqlData(
				mSzCurSession,
				"PUL.apply_sn",
				theJsonIXComm.GetArrayString(), szSendMark, theRecObj);

		return rc;
	}

	/**
	 * 查询设备唯一标识，并自动绑定上交易手机号
	 *
	 * @param szSendMark		请求mark
	 * @param szPHONEID			手机号PHONEID
	 * @param szMACHINEID		机器码
	 * @param szBusiType		业务类型	1：自动登录，2：密码修改找回，3：二次确认
	 * @param theRecObj			接收对象
	 * @return
	 */
	public int PULComfirmBindJson(String szSendMark,String szPHONEID, String szMACHINEID,
								 String szBusiType,Object theRecObj){
		int rc = 0;
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try{
			theJsonIXComm.Add("PHONEID",szPHONEID);
			theJsonIXComm.Add("MACHINEID",szMACHINEID);
			theJsonIXComm.Add("BUSITYPE",szBusiType);

			rc = mTdxSessionMgrProtocol.SendTqlData(
					mSzCurSession,"PUL.try_bind",theJsonIXComm.GetArrayString(), szSendMark, theRecObj );
		}catch (JSONException e){
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Generic passthrough that sends any call name with caller-built parameter text on the current
	 * session.
	 */
	public int SendTqlData(String szTqlName, String szJsonParam,
						   String szSendMark, Object theRecObj) {
		int rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
				szTqlName, szJsonParam, szSendMark, theRecObj);

		return rc;
	}
	/**
	 * Builds a native structure from strStructID and the raw bytes, wraps the returned handle in
	 * JIXCommon, and sends that handle on the current session.
	 */
	public int SendTqlDataByJIXCommon(String szTqlName, String strStructID,byte[] retdata,
									  String szSendMark, Object theRecObj) {

		int nCIXCommPtr = mTdxSessionMgrProtocol.CreateStructToNodeRead( strStructID,retdata);
		JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
		int rc = mTdxSessionMgrProtocol.SendTqlDataByJIXComm(mSzCurSession,
				szTqlName, theJIXComm.GetIXCommonPtr(), szSendMark, theRecObj);

		return rc;
	}
	/**
	 * Sends a JIXCommon that the caller already built, by its native handle, on the current
	 * session.
	 */
	public int SendTqlDataByJIXCommon(String szTqlName, String strStructID,JIXCommon theJIXComm,
								String szSendMark, Object theRecObj) {

		int rc = mTdxSessionMgrProtocol.SendTqlDataByJIXComm(mSzCurSession,
				szTqlName, theJIXComm.GetIXCommonPtr(), szSendMark, theRecObj);

		return rc;
	}
	/**
	 * Sends a service request by name on the current session, passing RevObj and objServiceInfo
	 * through.
	 */
	public int SendTaapiServiceReq(String szTaapiServiceName, String szJsonParam,
						   Object RevObj, Object objServiceInfo) {
		int rc = mTdxSessionMgrProtocol.SendTaapiServiceReq(mSzCurSession,
				szTaapiServiceName, szJsonParam,RevObj,objServiceInfo);

		return rc;
	}
	/**
	 * 查询交易账号绑定状态
	 * @param szZhType		账号类别
	 * @param szTradeacc	交易账号
	 * @param szQsid		券商ID
	 * @param szSendMark	请求标识
	 * @param theRecObj		接收对象
	 * @return
	 */
	public int SendQueryJyZhBd(String szZhType, String szTradeacc, String szQsid,
							   String szSendMark, Object theRecObj) {
		int rc = 0;
		try {

			// TYPE, TRADEACC and QSID are the only fields. A JSON failure returns 0 without
			// sending.
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TYPE", szZhType);
			theJsonIXComm.Add("TRADEACC", szTradeacc);
			theJsonIXComm.Add("QSID", szQsid);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.jyzh_ztcx", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	public int SendLevel2GetUserProductBat(String szPhoneL2ZH,
													 String szSendMark, Object theRecObj) {
		int rc = 0;
		try {

			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			// The single field in_u_no carries szPhoneL2ZH.
			theJsonIXComm.Add("in_u_no", szPhoneL2ZH);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"Level2.GetUserProductBat", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 通过微信/qq分享的电子凭证
	 * @param szUrlId
	 * @param szSendMark
	 * @param theRecObj
	 * @return
	 */
	public int SendZxingIdQuery(String szUrlId,
								String szSendMark, Object theRecObj) {
		int rc = 0;
		try {

			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			// szUrlId is sent as DataID.
			theJsonIXComm.Add("DataID", szUrlId);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"SHARE:queryclouddetail", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}



	public int SendJyZhBdPhone(String szZhType, String szTradeacc,
							   String szQsid, String szPhone, String szYybid,
							   String szLoginInfo, String szAccList,
							   String szSendMark, String szToken,String szOpt,  Object theRecObj) {
		int rc = 0;
		try {

			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TYPE", szZhType);
			theJsonIXComm.Add("ACCOUNT", szTradeacc);
			theJsonIXComm.Add("QSID", szQsid);
			// TOKENTYPE is fixed to TDXSSO, szToken goes in TOKEN, and szYybid is sent as RYYB.
			theJsonIXComm.Add("TOKENTYPE", "TDXSSO");
			theJsonIXComm.Add("TOKEN", szToken);
			theJsonIXComm.Add("RYYB", szYybid);
			theJsonIXComm.Add("LOGININFO", szLoginInfo);
			theJsonIXComm.Add("ACCLIST", szAccList);
			theJsonIXComm.Add("OPT", szOpt);
			rc = mTdxSessionMgrProtocol.SendTqlData(mSzCurSession,
					"PUL.jyzh_bd", theJsonIXComm.GetArrayString(),
					szSendMark, theRecObj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/*********************************************************************************************************************/

	/**
	 * 解析推送过来的csv数据
	 *
	 * @param szCont		csv数据
	 * @param theJIXComm	ixcomm数据
	 * @return
	 */
	public int ResolverPushTxt(String szCont, JIXCommon theJIXComm) {
		// Parses one push body as JSON. Returns 1 when the push was handed on, and 0 when szCont
		// is null, parsing fails or the content matches mMsgIdList. Type 4 goes to the root view
		// as a sync message. Every other type goes to MsgNotifier as a Bundle, and type 0 also
		// triggers a count refresh. When GetDyzxOpenFlag returns 1, types 2 and 3 are also saved
		// to the database.
		String szOpen = "";
		String msgOtherID = "";//app内部用策略信息ID
		String msgOtherType = "";//app内部用策略信息类别

		if (szCont == null) {
			return 0;
		}
		String msgTitle = "";
		String msgAbstract = "";
		String msgContent="";
		String msgLmId="";
		// The defaults hold when a key is absent; a missing type falls back to "0", which then
		// triggers the message-count refresh.
		String msgType = "0";// 消息分类
		String msgSign = "";
		String msgCategory = "";
		String msgKeyboarder = "";
		String msgOther = "";
		try {
			JSONObject jsCont = new JSONObject(szCont);
			msgTitle = jsCont.optString("title", "");
			String msgSource = jsCont.optString("source", "");
			msgAbstract = jsCont.optString("abstract","");
			msgContent = jsCont.optString("content", "");
			msgLmId = jsCont.optString("column", "");
			msgType = jsCont.optString("type", "0");// 消息分类
			msgSign = jsCont.optString("sign", "");
			msgCategory = jsCont.optString("category", "");
			msgKeyboarder = jsCont.optString("keyboarder", "");
			msgOther = jsCont.optString("other", "");



			// Saving happens before the duplicate check, so a repeated type 2 or 3 push is still
			// stored.
			if(tdxAppFuncs.getInstance().GetDyzxOpenFlag() == 1) {// 判断使用定盈通中心报价需要存存
				// A non-numeric type throws here, and the catch below returns 0. Such pushes are
				// dropped only when the flag is 1.
				int nTheType = Integer.parseInt(msgType);
				if(nTheType == 2 ||nTheType == 3){//只存快讯，视频数据到数据库
					// The stored time is the local receive time, formatted to the minute.
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					String strSendTime = dateFormat.format(new Date());
					tdxDyzxInfo theDyzxInfo = new tdxDyzxInfo(strSendTime, msgLmId, msgTitle,msgAbstract,
							msgSource, msgSign, msgContent, msgCategory, msgKeyboarder, msgType,
							msgOther, "0", "", "", "", "");
					if(tdxAppFuncs.getInstance().getTdxDyzxDBManager()!= null) {
						tdxAppFuncs.getInstance().getTdxDyzxDBManager().add(theDyzxInfo);
					}
				}

			}


			// other is itself JSON text. OPEN is read from it, and receiver, when present, is a
			// further JSON string whose ID and TYPE become msgOtherID and msgOtherType. Bad text
			// at either level throws, and the push returns 0.
			if(msgOther != null && !msgOther.isEmpty()){
				JSONObject jsOther = new JSONObject(msgOther);
				szOpen = jsOther.optString("OPEN", "");
				String szReceiver = jsOther.optString("receiver", "");
				if (szReceiver != null && !szReceiver.isEmpty()){//存在策略信息;
					JSONObject jsReceiver = new JSONObject(szReceiver);
					msgOtherID = jsReceiver.optString("ID","");
					msgOtherType = jsReceiver.optString("TYPE","");
				}

			}


		} catch (Exception e) {
			// 用户推送解析
			e.printStackTrace();
			return 0;
		}

		if ( mMsgIdList != null ){

			// The duplicate check compares the push's content field against each stored entry; a
			// null content never matches.
			for (int Index=0; Index<mMsgIdList.size(); Index++ ){
				if ( msgContent != null &&  mMsgIdList.get(Index) != null &&  msgContent.equals( mMsgIdList.get( Index) )){

					return 0;
				}
			}
		}
		int theIntType = 0;
		//处理顶盈塔消息, 走单独的通知
		if(msgType.equals("4")){
			// The push is reported as handled even when there is no root view to receive it.
			theIntType = 1;
			if(tdxAppFuncs.getInstance().GetRootView()!= null) {
				tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_RECSYNCPUSHMSG, 0, szCont, 0L);
			}
		}else {
			// Only type "0" triggers a message-count refresh. As in the type-4 branch,
			// it is skipped when no root view is attached.
			if(msgType.equals("0")){
				if(tdxAppFuncs.getInstance().GetRootView()!= null) {
					tdxAppFuncs.getInstance().GetRootView().QueryMsgCount();
				}
			}
			Bundle bundle = new Bundle();
			// content is stored under tdxmsg_msgID, the MSG_MSGID key, and the unparsed push text
			// under tdxmsg_rawdata.
			bundle.putString("tdxmsg_msgID", msgContent);
			bundle.putString("tdxmsg_msgtype", msgType);
			bundle.putString("tdxmsg_msgtitle", msgTitle);
			bundle.putString("tdxmsg_msgAbstract",msgAbstract);
			bundle.putString("tdxmsg_msgOtherID", msgOtherID);
			bundle.putString("tdxmsg_msgOtherType", msgOtherType);
			bundle.putString("tdxmsg_msgOpen", szOpen);
			bundle.putString("tdxmsg_rawdata", szCont);
			mMsgNotifier.notify(bundle);
			theIntType = 1;
		}

		return theIntType;
	}


	/**
	 * Fetches the session manager from the static engine, creates the notifier, and registers two
	 * engine listeners: one routes push data and one forwards login results. It has to run before
	 * any send method, which the constructor ensures.
	 */
	public void SetSessionListener() {
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		mMsgNotifier = new MsgNotifier(mContext);
		// push事件监听
		tdxTx.mtdxTxEngine
				.RegistListenPushData(new tdxTxInterface.tdxTxOnPushDataListener() {

					@Override
					public int OnPushDataListener(String szSessionName, int nPushType,
												  String szFuncName, String szCont, JIXCommon theJIXComm) {
						String szIMS = "";
						if (theJIXComm != null) {
							// A single item read by numeric ID from the push structure decides the
							// route. A null structure leaves it empty, so that push takes the OEM
							// or plain path.
							szIMS = theJIXComm.GetItemValueFromID(5324);
						}

						tdxStaticFuns.Log("", "==MSG==IMS==" + szIMS + "=PushType="
								+ nPushType + "=FuncName=" + szFuncName);
						// Routing order: text containing IMS. goes to OnRecTqlPushData, otherwise
						// OEM mode goes to OnOemRecTqlPushData, otherwise ResolverPushTxt parses
						// the body. In the first two branches a null listener means the push is
						// dropped.
						if ( szIMS != null && szIMS.contains("IMS.")) {
							// Runs on the structure's native handle before the listener receives
							// theJIXComm.
							mTdxSessionMgrProtocol.GetCIXCommData(theJIXComm.GetIXCommonPtr());
							theJIXComm.GetFuncIDStr();
							if ( mTdxMsgServiceMangagerLinster != null )
							{
								mTdxMsgServiceMangagerLinster.OnRecTqlPushData(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
							}
						}else if(tdxAppFuncs.getInstance().IsOemMode()){
							if(mTdxMsgServiceMangagerLinster != null){
								mTdxMsgServiceMangagerLinster.OnOemRecTqlPushData(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
							}
						}else{
							ResolverPushTxt(szCont, theJIXComm);
						}
						// 0 is returned for every push, whichever branch took it, including when
						// ResolverPushTxt rejected it.
						return 0;
					}
				});

		tdxTx.mtdxTxEngine
				.RegistListenJyLogin(new tdxTxInterface.tdxJyLoginResultListener(){
					@Override
					public void onTdxJyLoginResult(int nErrFlag, String szErrInfo,
												   int nLoginType, String szSessionName, JIXCommon theJIXComm){
						// Login results are forwarded unchanged and nothing is recorded here, so
						// mSzCurSession does not follow them.
						if ( mTdxMsgServiceMangagerLinster != null )
						{
							mTdxMsgServiceMangagerLinster.OnLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
						}
					}
				});

	}

	/**
	 * Ignores all of its arguments and returns 0.
	 */
	public int OnNotify(int msgId, int param1, int param2,
						String szParam3, String szParam4) {
		return 0;
	}


	/**
	 * Callbacks implemented by the owner. The engine listeners in SetSessionListener call the
	 * push, OEM push and login methods on the single registered instance.
	 */
	public interface tdxMsgServiceMangagerLinster {
		public void OnRecTqlData(String szSessionName, String szSendMark, int nErrFlag, String szErrInfo,
								 String szResult, int nResultLen, String szFuncName, byte[] retData);

		public void OnRecTqlPushData(String szSessionName, int nPushType,
									 String szFuncName, String szCont, JIXCommon theJIXComm);


		public void OnOemRecTqlPushData(String szSessionName, int nPushType,
										 String szFuncName, String szCont, JIXCommon theJIXComm);

		public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType,
								  String szSessionName, JIXCommon theJIXComm);

		public void OnTaapiServiceRec(int nErrFlag, String szServiceName,
												 String szJsonParam, String szRecData, int nResultCode, int nFlag);
	}

	public void SetTdxMsgServiceMangagerLinster(tdxMsgServiceMangagerLinster theTdxMsgServiceMangagerLinster)
	{
		// Replaces any earlier listener; passing null stops forwarding of IMS, OEM and login
		// events.
		mTdxMsgServiceMangagerLinster = theTdxMsgServiceMangagerLinster;
	}

	/**
	 * 读取文件
	 *
	 * @param f				文件
	 *
	 *
	 * @return
	 */
	public static String ReadFile(File f) throws IOException {
		// Reads the file into one buffer sized from f.length() cast to int and decodes it with the
		// platform default charset. The stream is closed in finally, and close errors are
		// swallowed so they never replace the read's result or exception.
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			long contentLength = f.length();
			byte[] ba = new byte[(int) contentLength];

			is.read(ba);
			return new String(ba);
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception ignored) {
				}
		}

	}

}
