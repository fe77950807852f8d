/*
 * Wraps a native communication core in a Java object: a constructor creates a native handle, and
 * each request method checks its arguments, returns a negative ERR_ code on bad input, and
 * otherwise forwards to a native method. In service mode it uses the Service variant of that
 * native method. The login methods reshape the caller's JSON into the key set each login kind
 * expects and pass a TYPE_ code with it; LoginJy also caches the route string per session. The
 * On... methods receive replies, connection events and pushes, and pass each one to the
 * per-request receiver object, to the listener stored by the matching Set...Listener method, or to
 * both. Shared state is the native handle, the service flag, the session-to-route map and the
 * per-session login listener map. The object must be constructed before any call, and a login
 * listener must be registered before the reply for that session arrives.
 */
package com.syvitix.AndroidCore;

import android.text.TextUtils;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxTxInterface.ITdxIXCallback;
import com.syvitix.tdxTxInterface.ITdxJsonCallBack;
import com.syvitix.tdxTxInterface.ITdxJsonIXCallBack;
import com.syvitix.tdxTxInterface.ITdxTaapiServiceCallBack;
import com.syvitix.tdxTxInterface.__ITdxResponseCallBack;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxJSONObject;
import com.syvitix.tdxUtil.tdxResultInfoUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the request and callback methods, the class exposes public key names and numeric codes
 * that callers put into request JSON or compare against return values.
 */
public class tdxSessionMgrProtocol implements tdxTxInterfaceV2 {
    /**
     * JSON keys that LoginCTPQH copies from the caller's JSON into the JSON it sends.
     */
    public final static String CTPKEY_USERID = "UserID";
    public final static String CTPKEY_USERPWD = "Password";
    public final static String CTPKEY_BROKENID = "BrokerID";

    public final static int ATYPE_WX = 310;
    public final static int ATYPE_QQ = 311;
    public final static int ATYPE_TQ = 312;
    public final static int ATYPE_XLWB = 320;
    public final static int ATYPE_SJH = 340;
    public final static int ATYPE_ZJZH = 8;
    public final static int ATYPE_KHH = 9;


    /**
     * session名称定义
     */
    public final static String ZXSESSIONNAME = "__zxsession";//自选股

    public final static String TDXOPT_RECONNECT = "reconnect";
    public final static String OPTKEY_PRECLOSE = "preclose";
    public final static String OPTKEY_PORT = "Port";
    public final static String OPTKEY_HOSTNAME = "HostName";
    public final static String OPTKEY_IP = "IP";
    public final static String OPTKEY_HOSTID = "HostId";
    public final static String OPTKEY_CLUSTERID = "ClusterId";
    public final static String OPTKEY_USERID = "UserID";
    public final static String OPTKEY_USEBALANCE = "UseBalance";
    public final static String OPTKEY_CO_LAZYCON = "1";
    public final static String OPTKEY_CO_LONGCON = "2";
    public final static String OPTKEY_DOWNTRAFFIC = "DOWNTRAFFIC";
    public final static String OPTKEY_UPTRAFFIC = "UPTRAFFIC";
    public final static String OPTKEY_CACHEUPTRAFFIC = "CACHEUPTRAFFIC";
    public final static String OPTKEY_CACHEDOWNTRAFFIC = "CACHEDOWNTRAFFIC";
    public final static String OPTKEY_ZQDM = "zqdm";
    public final static String OPTKEY_ZQMC = "zqmc";
    public final static String OPTKEY_ZBJC = "ZBJC";
    public final static String OPTKEY_SETCODE = "setcode";
    public final static String OPTKEY_OPFLAG = "opflag";
    public final static String OPTKEY_ZTJ = "ztj";
    public final static String OPTKEY_DTJ = "dtj";
    public final static String OPTKEY_XSWS = "xsws";

    public final static String GETOPT_CALZDT = "CalcDZT";
    public final static String GETOPT_GETTRAFFIC = "GetTraffic";
    public final static String GETOPT_CLEANTRAFFIC = "ClearTraffic";
    public final static String SETOPT_USEJOBCACHE = "USEJOBCACHE";
    public final static String GETOPT_CURRENTCONNECTINFOEX2 = "CurrentConnectInfoEx2";
    public final static String GETOPT_CURRENTCONNECTINFOEX = "CurrentConnectInfoEx";
    public final static String TDXOPT_SETSESSIONCONNOPTION = "SetSessionConnOption";//设置session连接参数
    public final static String TDXOPT_SETHOSTID = "SetHostID";//设置组内对应的服务器ID
    public final static String SETOPT_SETZBPARAM = "SetZbParam";
    public final static String GETOPT_GETZBPARAM= "GetZbParam";
    public final static String TDXOPT_SETUSEBALANCE = "SetUseBalance";
    public final static String TDXOPT_SETZBCOLOR1 = "SetZbColor_1";
    public final static String TDXOPT_RESETPWD = "resetpwd";
    public final static String TDXOPT_GETDEFCONPARAM = "GetDefConParam";
    public final static String TDXOPT_SETDEFCONPARAM = "SetDefConParam";
    public final static String TDXOPT_SETZT2FARELOGIN = "SetZT2FARelogin";
    public final static String TDXOPT_SETGGRELOGIN = "SetGGRelogin";
    public final static String TDXOPT_GETSESSIONSTATE = "GetSessionState";
    public final static String TDXOPT_GETJYVIRTUALQSID = "GetJyVirtualQsID";
    public final static String TDXOPT_GETFWSESSIONLOGINTYPE = "GetFwSessionLoginType";
    public final static String TDXOPT_SETGGXZ2FAMODE = "SetGGXZ2FAMode";
    public final static String TDXOPT_SET2FASTATE = "Set2FAState";
    public final static String TDXOPT_STARTZXGSYNC = "startzxgsync";
    public final static String TDXOPT_SETZXGSYNC = "setzxgsync";

    public final static String TDXINFO_DEVICETYPE = "DeviceType";
    public final static String TDXINFO_DEVICENAME = "DeviceName";
    public final static String TDXINFO_CLIENTVER = "ClientVer";

    /**
     * Key names of the JSON that LoginServerAnony builds and of the machine-info entry that
     * LoginJy checks; org.json member names are case-sensitive, so changing a value changes what
     * the native login receives.
     */
    public final static String TDXKEY_CHANNEL = "CHANNEL";
    public final static String TDXKEY_YWLX = "YWLX";
    public final static String TDXKEY_ATYPE = "ATYPE";
    public final static String TDXKEY_PTYPE = "PTYPE";
    public final static String TDXKEY_PTOKEN = "PTOKEN";
    public final static String TDXKEY_LOGINTYPE = "LoginType";
    public final static String TDXKEY_TOKEN = "Token";
    public final static String TDXKEY_TDXID = "TDXID";
    public final static String TDXKEY_OID = "OID";
    public final static String TDXKEY_TICKET = "Ticket";
    public final static String TDXKEY_SSOMode = "SSOMode";
    public final static String TDXKEY_INPPUTZH = "InputZH";
    public final static String TDXKEY_ZH = "ZH";
    public final static String TDXKEY_PWD = "PWD";
    public final static String TDXKEY_MACHINEINFO = "MobileMachineInfo";
    public final static String TDXKEY_PUBLICKEY = "PublicKey";

    public final static String TDXKEY_YHLX = "tdx_yhlx";
    public final static String TDXKEY_YHM = "tdx_yhm";
    public final static String TDXKEY_YHMM = "tdx_yhmm";
    public final static String TDXKEY_TXMM = "tdx_txmm";
    public static final String TDXKEY_YYBID = "tdx_yybid";
    public final static String TDXKEY_QSID = "tdx_qsid";
    public final static String TDXKEY_YYB = "YYB";
    public final static String TDXKEY_INPUTYYB = "InPutYYB";
    public final static String TDXKEY_INPUTZHLB = "InputZHLB";
    public final static String TDXKEY_INPUTQSID = "InputQSID";
    public final static String TDXKEY_ENCRYPTTYPE = "EncryptType";
    /**
     * Read by LoginServerAnony and LoginGGQQ, both of which fall back to an empty string when the
     * caller leaves it out.
     */
    public final static String TDXKEY_ATTACH = "tdx_attach";
    public final static String TDXKEY_112ATTACH = "tdx_112Attach";
    public final static String TDXKEY_RANDOMTYPE = "RandomType";
    public final static String TDXKEY_RANDOMSTR = "RandomStr";
    public final static String TDXKEY_AUTHTYPE = "AuthType";
    public final static String TDXKEY_AUTHINFO = "AuthInfo";
    public final static String TDXKEY_XGT2FAYZFLAG = "tdx_XGT2FAYZFLAG";
    public final static String TDXKEY_PHONENO = "tdx_phone";

    /**
     * The four keys of the JSON built by CreateHqTqlJsonParam.
     */
    public final static String KEY_WEBID = "WEBID";
    public final static String KEY_JSCALLBACK = "JSCALLBACK";
    public final static String KEY_TQLNAME = "tqlname";
    public final static String KEY_TQLDATA = "tqldata";

    public final static String TDX_TFSDownLoad = "tdx_tfsDownLoad";//下载文件
    public final static String TDX_TFSUpLoadEx = "tdx_tfsUpLoadEx";//上传文件
    public final static String TDX_GetServFile = "tdxGetServFile";//获取文件list

    public final static String HQREQKEY_COLID = "ColID";
    public final static String HQREQKEY_STKINFO = "StkInfo";//[{“ZQDM”:"000001","SetCode":"0"}]

    public final static String HQSESSIONNAME = "HQSession";
    public final static String OEML1HQSESSIONNAME = "OEML1HQSession";

    public final static String HQREQ_HQGGXXPKREQ = "HQGGXXPKREQ";
    public final static String HQREQ_MPCALCDATEREQ = "MPCALCDATEREQ";
    public final static String HQREQ_MPDATADIGREQ = "MPDATADIGREQ";
    public final static String HQREQ_DOWNLOADSERVICE = "DOWNLOADSERVICE";
    public final static String HQREQ_DOWNLOADPROCESS = "DOWNLOADPROCESS";
    public final static String HQREQ_DWONLOADSTART = "DOWNLOADSTART";
    public final static String HQREQ_DOWNLOADSERVICEERR = "DOWNLOADSERVICEERR";
    public final static String HQREQ_FLPHREQ = "HQREQ_FPPHREQ";
    public final static String HQREQ_FLPHREQEx = "HQREQ_FLPHREQEx";
    public final static String HQREQ_CHECKVER = "MPCHECKVERSION";
    public final static String HQREQ_MYSEARCHREQ = "MYSEARCHREQ";
    public final static String HQREQ_QQINFO = "qqinfo";

    public final static String HQREQ_XGRLREQ = "XGRLReq";
    public final static String HQREQ_INFOTITLEREQ = "InfoTitleReq";
    public final static String HQREQ_XGSLREQ = "XGSLREQ";
    public final static String HQREQ_GGTIPINFO = "HQREQ_GGTIPINFO";
    public final static String HQREQ_QUERYNOTICE = "HQREQ_QUERYNOTICE";

    public final static String HQREQ_MPHQINFONREQ = "HQREQ_MPHQINFONREQ";
    public final static String HQREQ_GETCOMBHQ = "tdxGetCombHq";

    public final static String HQREQ_WEBTQLPROXY = "HQREQ_WEBTQLPROXY";

    public final static String HQREQ_GETPZXHDATA = "HQREQ_GETPZXHDATA";
    public final static String HQREQ_GETZSTDATA = "HQREQ_GETZSTDATA";
    public final static String HQREQ_GETPFXTDATA = "HQREQ_GETFXTDATA";
    public final static String HQREQ_GETDEEPWARNDATA = "HQREQ_GETDEEPWARNDATA";

    public final static String HQREQ_FILEREQ = "MPFILEREQ";


    public final static String HQREQ_XMLBLOCK = "HQREQ_XMLBLOCK";
    public final static String HQREQ_MPFINDSYMBOL = "HQREQ_MPFINDSYMBOL";

    /**
     * 通讯类型定义
     */
    public final static int TYPE_JY = 1;
    /**
     * Together with TYPE_JY above, these are the nLoginType values handed to the native login:
     * TYPE_JY from LoginJy, TYPE_SERVER from LoginServer and LoginServerAnony, TYPE_GGQQ from
     * LoginGGQQ and TYPE_CTP from LoginCTPQH.
     */
    public final static int TYPE_SERVER = 2;
    public final static int TYPE_GGQQ = 3;
    public final static int TYPE_CTP = 4;


    /**
     * LoginGGQQ copies the GGQQKEY_MAC key and several GGQQKEY_USER* and account keys from the
     * caller's JSON.
     */
    public final static String GGQQKEY_TRADEUNIT = "trade_unit";
    public final static String GGQQKEY_USERTYPE = "user_type";
    public final static String GGQQKEY_USERTOKEN = "user_token";
    public final static String GGQQKEY_TOKENTYPE = "token_type";
    public final static String GGQQKEY_MAC = "@MMAC";
    public final static String GGQQKEY_BANKACCOUNT = "bank_account";
    public final static String GGQQKEY_ORDER_PROP = "order_prop";


    /**
     * 公共返回
     * 用于send请求的时候检查参数返回信息
     */
    public final static int ERR_WRONG_SESSIONNAME = -1;
    /**
     * These negative codes are returned before any native call when an argument check fails.
     * SetSessionOpt and GetIntValueByKey return a literal -1 instead, which has the same value as
     * ERR_WRONG_SESSIONNAME.
     */
    public final static int ERR_NULL_TQLNAME = -2;
    public final static int ERR_NULL_JSONPARAM = -3;
    public final static int ERR_NULL_CPTR = -4;
    public final static int ERR_PUSHSERVICE_NULLOID = -5;
    public final static int ERR_NULL_MACHINEINFO = -6;

    /**
     * Returned by both SendHqData overloads when the send buffer is null.
     */
    public final static int ERR_OTHER = -9;
    public final static int RECONNECT_ERR = 1234567;

    /**
     * Starting value of nErrNo in the checking Send methods. Every branch after it overwrites that
     * value, so what comes back is either an ERR_ code or the native result.
     */
    public final static int SUC = 1;

    /**
     * 交易push过来的数据包类型定义
     */
    public final static int PUSHTYPE_HQ = 111;//交易push过来push行情数据通知类型
    /**
     * OnRecPushHqData sends pushes of type PUSHTYPE_HQ to tdxHqPushUtil; it hands every other
     * type, including this one, to mHqPushDataListener.
     */
    public final static int PHSHTYPE_PB = 113;


    /**
     * LoginGGQQ copies the user id, password, param, broker id, ip, mac, other-password and
     * login-session keys of this group into the JSON it sends.
     */
    public final static String GGQQKEY_USERID = "user_id";
    public final static String GGQQKEY_USERPWD = "user_password";
    public final static String GGQQKEY_USERPARAM = "user_param";
    public final static String GGQQKEY_BROKERID = "broker_id";
    public final static String GGQQKEY_IPADDR = "ip_address";
    public final static String GGQQKEY_MACADDR = "mac_address";
    public final static String GGQQKEY_OTHERPWD = "other_password";
    public final static String GGQQKEY_BANKID = "bank_id";
    public final static String GGQQKEY_BANKPWD = "bank_password";
    public final static String GGQQKEY_BANKPARAM = "bank_param";
    public final static String GGQQKEY_FUNDACCOUNT = "fund_account";
    public final static String GGQQKEY_FUNDPWD = "fund_password";
    public final static String GGQQKEY_FUNDPARAM = "fund_param";
    public final static String GGQQKEY_TRADEACCOUNT = "trade_account";
    public final static String GGQQKEY_LOGINSESSION = "login_session";
    public final static String GGQQKEY_CURRENCYID = "currency_id";
    public final static String GGQQKEY_OBJECTNAME = "object_name";
    public final static String GGQQKEY_QUERYITEM = "query_item";
    public final static String GGQQKEY_TRANSTYPE = "trans_type";
    public final static String GGQQKEY_TRANSAMOUNT = "trans_amount";
    public final static String GGQQKEY_PRODUCT_ID = "product_id";
    public final static String GGQQKEY_EXCHANGEID = "exchange_id";

    public final static String GGQQKEY_SECUCODE = "secu_code";
    public final static String GGQQKEY_SECUNAME = "secu_name";
    public final static String GGQQKEY_ORDER_PRICE = "order_price";
    public final static String GGQQKEY_ORDER_VOLUME = "order_volume";
    public final static String GGQQKEY_BSFLAG = "bs_flag";
    public final static String GGQQKEY_OFFSET_FLAG = "offset_flag";
    public final static String GGQQKEY_HEDGE_FLAG = "hedge_flag";
    public final static String GGQQKEY_EXPIRE_DATE = "expire_date";
    public final static String GGQQKEY_SECU_TYPE = "secu_type";
    public final static String GGQQKEY_ORDER_TYPE = "order_type";


    public final static String ABSSSESSION = "HQ2Session";

    /**
     * 构造对象并且创建底层协议接口
     *
     * @param bUseInService 是否使用服务模式
     */
    public tdxSessionMgrProtocol(boolean bUseInService) {
        // The service flag and the handle's origin must agree, because every later method that has
        // a Service variant picks it by mbUseInService.
        if (bUseInService) {
            mNativeTaapi = nativeCreateService();
            mbUseInService = true;
        } else {
            mNativeTaapi = nativeCreate();
        }
        // Both constructors create these maps; the login and listener-registering methods write
        // into them unconditionally, so a constructor that skipped them would make those calls
        // throw.
        this.mRouterStrMap = new HashMap<String, String>();
        this.mLoginResultCallBack = new HashMap<String, tdxLoginListener>();
    }

    /**
     * 构造对象并且创建底层协议接口
     */
    public tdxSessionMgrProtocol() {
        // Behaves like tdxSessionMgrProtocol(false): mbUseInService keeps its field default of
        // false, so every call uses the non-Service natives.
        mNativeTaapi = nativeCreate();
        this.mRouterStrMap = new HashMap<String, String>();
        this.mLoginResultCallBack = new HashMap<String, tdxLoginListener>();
    }

    /**
     * 交易登录
     *
     * @param nSiteId                   登陆的站点号
     * @param szSessionName             登陆的sessionName
     * @param szRouteStr                登陆路由串
     * @param szJsonParam               登陆json串
     * @param theGetMachineInfoListener 机器信息缺失时获取machineinfo的回调接口
     * @return 异步
     */
    public int LoginJy(int nSiteId, String szSessionName, String szRouteStr, String szJsonParam, tdxTxInterfaceV2.tdxGetMachineInfoListener theGetMachineInfoListener) {
        // A missing or empty name is rejected before the JSON is parsed, since the name is both
        // the key of mRouterStrMap and the session the native side logs into.
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }

        // A null string is rejected here; a string that is not valid JSON throws in the
        // constructor below, and the catch block returns the same code.
        if (szJsonParam == null) {
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }

        try {
            JSONObject theJson = new JSONObject(szJsonParam);
            String strMachineInfo = theJson.optString(TDXKEY_MACHINEINFO);
            // A missing value or one shorter than 50 characters may be replaced. For example, a
            // 20-character value with a listener present is replaced by the listener's result. The
            // same value with no listener skips both inner checks, is written back unchanged, and
            // the login proceeds with it.
            if (TextUtils.isEmpty(strMachineInfo) || strMachineInfo.length() < 50) {
                // Only a completely empty value with no listener to supply one fails at once.
                if (TextUtils.isEmpty(strMachineInfo) && theGetMachineInfoListener == null) {
                    return tdxSessionMgrProtocol.ERR_NULL_MACHINEINFO;
                } else {
                    if (theGetMachineInfoListener != null) {
                        strMachineInfo = theGetMachineInfoListener.onGetMachineInfo();
                    }
                    // The listener may itself return an empty string, and that also ends the login
                    // with ERR_NULL_MACHINEINFO.
                    if (TextUtils.isEmpty(strMachineInfo)) {
                        return tdxSessionMgrProtocol.ERR_NULL_MACHINEINFO;
                    }
                    // The JSON is re-serialized so the native login sees the replacement; org.json
                    // does not keep the caller's key order or formatting.
                    theJson.put(TDXKEY_MACHINEINFO, strMachineInfo);
                    szJsonParam = theJson.toString();
                }
            }
            //缓存RouteStr
            mRouterStrMap.put(szSessionName, szRouteStr);
            // Only LoginJy records a route string. The other login types pass an empty route to
            // the native call and leave mRouterStrMap untouched.
            if (mbUseInService) {
                return nativeLoginService(mNativeTaapi, tdxSessionMgrProtocol.TYPE_JY, nSiteId, szSessionName, szRouteStr, szJsonParam);
            } else {
                return nativeLogin(mNativeTaapi, tdxSessionMgrProtocol.TYPE_JY, nSiteId, szSessionName, szRouteStr, szJsonParam);
            }

        } catch (JSONException e) {
            // Any JSON error, whether from parsing or from the put above, is reported as
            // ERR_NULL_JSONPARAM.
            e.printStackTrace();
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }
    }

    /**
     * 重连或者创建新session
     *
     * @param nSiteId       站点号
     * @param szSessionName 登陆的sessionName
     * @param n5XFlag       连接标志
     * @return 同步
     */
    public int ConnSession(int nSiteId, String szSessionName, int n5XFlag) {

        // Unlike the login methods, this needs no JSON; only the session name is checked before
        // the native connect.
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }

        if (mbUseInService) {
            return nativeConnSiteService(mNativeTaapi, nSiteId, szSessionName, n5XFlag);
        } else {
            return nativeConnSite(mNativeTaapi, nSiteId, szSessionName, n5XFlag);
        }

    }

    /**
     * 根据sessionName获取RouteStr
     *
     * @param szSessionName 会话名
     * @return 路由名
     */
    public String GetRouteStrBySessionName(String szSessionName) {
        // Returns "" for an unknown name and for a null name (HashMap accepts a null key). It also
        // returns "" when LoginJy was called with a null route, because the map then holds null
        // for that session.
        String strRouteStr = mRouterStrMap.get(szSessionName);
        if (strRouteStr == null) {
            strRouteStr = "";
        }
        return strRouteStr;
    }

    /**
     * 匿名登录服务并登记登录结果回调
     *
     * @param nSiteId
     * @param szSessionName
     * @param szJsonParam
     * @param theLoginListener
     * @return 异步
     */
    private int LoginServerAnony(int nSiteId, String szSessionName, String szJsonParam, tdxTxInterfaceV2.tdxLoginListener theLoginListener) {
        // The listener is stored before the delegate runs its argument checks, so it stays
        // registered even when the call returns an ERR_ code. A later login on the same session
        // name replaces it, and OnLoginResult looks it up by that name.
        mLoginResultCallBack.put(szSessionName, theLoginListener);
        return LoginServerAnony(nSiteId, szSessionName, szJsonParam);
    }

    /**
     * 匿名登录服务
     *
     * @param nSiteId
     * @param szSessionName
     * @param szJsonParam
     * @return 异步
     */
    public int LoginServerAnony(int nSiteId, String szSessionName, String szJsonParam) {
        // The name check matches LoginJy: null and empty names are both rejected.
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }
        if (szJsonParam == null) {
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }
        if (szJsonParam == null) {
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }
        // A fresh JSON is built from a fixed set of keys, so any other key in the caller's JSON is
        // dropped before the native login.
        try {
            tdxJSONObject tdxJsonParam = new tdxJSONObject(szJsonParam);
            JSONObject theJsonParam = new JSONObject();
            theJsonParam.put(TDXKEY_TOKEN,tdxJsonParam.optString("Token"));
            theJsonParam.put(TDXKEY_TDXID,tdxJsonParam.optString("TDXID"));
            // InputZH always comes from the device id held by the tdxAppFuncs singleton, whatever
            // the caller supplied.
            theJsonParam.put(TDXKEY_INPPUTZH, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
            theJsonParam.put(TDXKEY_ZH,tdxJsonParam.optString("ZH"));
            theJsonParam.put(TDXKEY_PWD,tdxJsonParam.optString("PWD"));
            theJsonParam.put(TDXKEY_LOGINTYPE, "99");//99匿名登陆
            // LoginType, InputZHLB, PTYPE and PTOKEN are fixed literals here, not values taken
            // from the caller.
            theJsonParam.put(TDXKEY_INPUTZHLB, "0");
            theJsonParam.put(TDXKEY_PTYPE, "3");

            theJsonParam.put(TDXKEY_PTOKEN, "-1");
            theJsonParam.put(TDXKEY_YYB, tdxJsonParam.optString("YYB"));
            theJsonParam.put(TDXKEY_INPUTYYB, tdxJsonParam.optString("InPutYYB"));
            theJsonParam.put(TDXKEY_AUTHTYPE,tdxJsonParam.optString("AuthType"));
            theJsonParam.put(TDXKEY_AUTHINFO, tdxJsonParam.optString("AuthInfo"));
            theJsonParam.put(TDXKEY_YWLX,tdxJsonParam.optString("YWLX"));
            theJsonParam.put(TDXKEY_MACHINEINFO,tdxJsonParam.optString("MobileMachineInfo"));
            theJsonParam.put(TDXKEY_PUBLICKEY,tdxJsonParam.optString("PublicKey"));
            // SSOMode defaults to "2", and Ticket and tdx_attach default to an empty string, when
            // the caller's JSON lacks them.
            theJsonParam.put(TDXKEY_SSOMode,tdxJsonParam.optString("SSOMode", "2"));
            theJsonParam.put(TDXKEY_TICKET,tdxJsonParam.optString("Ticket", ""));
            theJsonParam.put(TDXKEY_ATTACH,tdxJsonParam.optString("tdx_attach", ""));

            // Sent as TYPE_SERVER with an empty route string, the same as LoginServer.
            if (mbUseInService) {
                return nativeLoginService(mNativeTaapi, tdxSessionMgrProtocol.TYPE_SERVER, nSiteId, szSessionName, "", theJsonParam.toString());
            } else {
                return nativeLogin(mNativeTaapi, tdxSessionMgrProtocol.TYPE_SERVER, nSiteId, szSessionName, "", theJsonParam.toString());
            }
        } catch (JSONException e) {
            // Any JSON error, whether from parsing the caller's string or from building the new
            // object, ends up as ERR_NULL_JSONPARAM.
            e.printStackTrace();
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }

    }

    /**
     * 服务登录
     *
     * @param nSiteId
     * @param szSessionName
     * @param szJsonParam
     * @param theLoginListener
     * @return 异步
     */
    public int LoginServer(int nSiteId, String szSessionName, String szJsonParam, tdxTxInterfaceV2.tdxLoginListener theLoginListener) {
        // The per-session listener is registered before validation, so it is stored even if the
        // delegate rejects the arguments.
        mLoginResultCallBack.put(szSessionName, theLoginListener);
        return LoginServer(nSiteId, szSessionName, szJsonParam);
    }

    /**
     * 服务登录
     *
     * @param nSiteId
     * @param szSessionName
     * @param szJsonParam
     * @return 异步
     */
    public int LoginServer(int nSiteId, String szSessionName, String szJsonParam) {
        // Null and empty names are rejected before the native call.
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }

        // Unlike LoginServerAnony, the caller's JSON is passed to the native login unchanged and
        // unparsed. The broad catch turns any runtime exception from the native call into
        // ERR_NULL_JSONPARAM.
        try {
            if (szJsonParam == null) {
                return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
            }
            if (mbUseInService) {
                return nativeLoginService(mNativeTaapi, tdxSessionMgrProtocol.TYPE_SERVER, nSiteId, szSessionName, "", szJsonParam);
            } else {
                return nativeLogin(mNativeTaapi, tdxSessionMgrProtocol.TYPE_SERVER, nSiteId, szSessionName, "", szJsonParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }

    }

    /**
     * Builds the JSON from a fixed key list read with the one-argument getString; only tdx_attach
     * uses the two-argument form with "" as fallback. It passes szLoginName in the parameter slot
     * where LoginJy passes its route string, under TYPE_GGQQ.
     */
    public int LoginGGQQ(int nSiteId, String szSessionName, String szLoginName, String szJsonParam) {
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }
        if (szJsonParam == null) {
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        } else {
            try {
                tdxJSONObject theJsonObj = new tdxJSONObject(szJsonParam);
                JSONObject theJsonParam = new JSONObject();
                theJsonParam.put(GGQQKEY_MAC, theJsonObj.getString(GGQQKEY_MAC));
                theJsonParam.put(GGQQKEY_USERID, theJsonObj.getString(GGQQKEY_USERID));
                theJsonParam.put(GGQQKEY_USERPWD, theJsonObj.getString(GGQQKEY_USERPWD));
                theJsonParam.put(GGQQKEY_USERPARAM, theJsonObj.getString(GGQQKEY_USERPARAM));

                theJsonParam.put(GGQQKEY_USERTYPE, theJsonObj.getString(GGQQKEY_USERTYPE));
                theJsonParam.put(GGQQKEY_USERTOKEN, theJsonObj.getString(GGQQKEY_USERTOKEN));
                theJsonParam.put(GGQQKEY_TOKENTYPE, theJsonObj.getString(GGQQKEY_TOKENTYPE));


                theJsonParam.put(GGQQKEY_BROKERID, theJsonObj.getString(GGQQKEY_BROKERID));
                theJsonParam.put(GGQQKEY_IPADDR, theJsonObj.getString(GGQQKEY_IPADDR));
                theJsonParam.put(GGQQKEY_MACADDR, theJsonObj.getString(GGQQKEY_MACADDR));

                theJsonParam.put(GGQQKEY_OTHERPWD, theJsonObj.getString(GGQQKEY_OTHERPWD));
                theJsonParam.put(GGQQKEY_LOGINSESSION, theJsonObj.getString(GGQQKEY_LOGINSESSION));
                theJsonParam.put(TDXKEY_ATTACH, theJsonObj.getString(TDXKEY_ATTACH, ""));


                if (mbUseInService) {
                    return nativeLoginService(mNativeTaapi, tdxSessionMgrProtocol.TYPE_GGQQ, nSiteId, szSessionName, szLoginName, theJsonParam.toString());
                } else {
                    return nativeLogin(mNativeTaapi, tdxSessionMgrProtocol.TYPE_GGQQ, nSiteId, szSessionName, szLoginName, theJsonParam.toString());
                }
            } catch (JSONException e) {
                // Any JSONException from reading or writing these keys aborts the login with
                // ERR_NULL_JSONPARAM before anything reaches the native layer.
                e.printStackTrace();
                return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
            }
        }
    }

    /**
     * Sends only UserID, Password and BrokerID, copied from the caller's JSON, with TYPE_CTP and
     * an empty route; the rest of the caller's JSON is dropped.
     */
    public int LoginCTPQH(int nSiteId, String szSessionName, String szJsonParam) {
        if ((szSessionName == null) || (szSessionName.isEmpty())) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }
        if (szJsonParam == null) {
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        } else {
            try {
                tdxJSONObject theJsonObj = new tdxJSONObject(szJsonParam);
                JSONObject theJsonParam = new JSONObject();
                theJsonParam.put(CTPKEY_USERID, theJsonObj.getString(CTPKEY_USERID));
                theJsonParam.put(CTPKEY_USERPWD, theJsonObj.getString(CTPKEY_USERPWD));
                theJsonParam.put(CTPKEY_BROKENID, theJsonObj.getString(CTPKEY_BROKENID));

                if (mbUseInService) {
                    return nativeLoginService(mNativeTaapi, tdxSessionMgrProtocol.TYPE_CTP, nSiteId, szSessionName, "", theJsonParam.toString());
                } else {
                    return nativeLogin(mNativeTaapi, tdxSessionMgrProtocol.TYPE_CTP, nSiteId, szSessionName, "", theJsonParam.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
            }
        }
    }

    /**
     * 异步请求通讯底层hq数据
     *
     * @param szFuncName   函数名称
     * @param szJsonParam  参数
     * @param objRec
     * @return 同步
     */
    public int SendHqReq(String szFuncName, String szJsonParam, Object objRec) {
        // No argument checks and no Service branch: both SendHqReq overloads call nativeSendHqReq
        // in either mode, and this overload sends an empty send mark.
        return nativeSendHqReq(mNativeTaapi, szFuncName, szJsonParam, "", objRec);
    }

    /**
     * 异步请求通讯底层hq数据
     *
     * @param szFuncName
     * @param szJsonParam
     * @param szSendMark
     * @param objRec
     * @return 同步
     */
    @Override
    public int SendHqReq(String szFuncName, String szJsonParam, String szSendMark, Object objRec) {
        // The send mark is passed through unchanged, even when it is null.
        return nativeSendHqReq(mNativeTaapi, szFuncName, szJsonParam, szSendMark, objRec);
    }

    /**
     * 创建tql操作串
     *
     * @param strFuncName 函数名
     * @param strFuncData 函数数据
     * @param strCallBack 回调JS名称
     * @param tdxPageID   页面ID
     * @return 生成的tql串
     */
    public static String CreateHqTqlJsonParam(String strFuncName, String strFuncData, String strCallBack, String tdxPageID) throws JSONException {
        // Static, so it uses no native handle. Android's JSONObject.put removes a key when given a
        // null value, so a null argument simply leaves that key out. For example,
        // ("f","d",null,"p") yields only tqlname, tqldata and WEBID.
        JSONObject theJsonParam = new JSONObject();
        theJsonParam.put(KEY_TQLNAME, strFuncName);
        theJsonParam.put(KEY_TQLDATA, strFuncData);
        theJsonParam.put(KEY_JSCALLBACK, strCallBack);
        theJsonParam.put(KEY_WEBID, tdxPageID);
        return theJsonParam.toString();
    }

    /**
     * 本地行情底层处理收到回调
     *
     * @param nErrFlag  返回的错误号
     * @param szFuncName 函数名
     * @param szJsonResult 返回的数据
     * @param szSendMark  发送标识
     * @param objRec
     */
    public void onHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {
        // A receiver implementing ITdxHqRecCallBack gets exception for any nonzero flag and
        // onHqRec only for flag 0. The global listener below receives every reply, error or not,
        // so both may run for the same reply.
        if (objRec instanceof ITdxHqRecCallBack) {
            if (nErrFlag != 0) {
                ((ITdxHqRecCallBack) objRec).exception(nErrFlag, szJsonResult);
            } else {
                ((ITdxHqRecCallBack) objRec).onHqRec(objRec, nErrFlag, szFuncName, szJsonResult, szSendMark);
            }
        }
        if(mtdxSessionHqRecListener!=null){
            mtdxSessionHqRecListener.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
        }
    }

    /**
     * Only forwards the flag; nothing happens when no listener is set.
     */
    public void onHqConnected(int nFlag) {
        if (mtdxSessionHqConnectedListener != null) {
            mtdxSessionHqConnectedListener.OnHqConnected(nFlag);
        }
    }

    /**
     * 交易退出
     *
     * @param szSessionName
     * @return 同步
     */
    public int QuiteSession(String szSessionName) {
        // Only null is rejected here; an empty name, which the login methods refuse, is passed to
        // the native quit.
        if (szSessionName == null) {
            return tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        }
        if (mbUseInService) {
            return nativeQuiteSessionService(mNativeTaapi, szSessionName);
        } else {
            return nativeQuiteSession(mNativeTaapi, szSessionName);
        }
    }


    /**
     * 发送tql请求
     *
     * @param szSessionName session名称
     * @param szTqlName     tql名称
     * @param szJsonParam   tql包
     * @param szSendMark    发送标识
     * @return 同步
     */
    public int SendTqlData(String szSessionName, String szTqlName, String szJsonParam, String szSendMark, Object RevObj) {
        // The checks run in order and the first failure wins. For example, a null session name
        // together with a null TQL name returns ERR_WRONG_SESSIONNAME (-1), not ERR_NULL_TQLNAME
        // (-2).
        int nErrNo = tdxSessionMgrProtocol.SUC;
        if (szSessionName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        } else if (szTqlName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_TQLNAME;
        } else if (szJsonParam == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        } else {
            // A null send mark becomes "" so the native side always receives a string; the
            // receiver object may stay null.
            if (szSendMark == null) {
                szSendMark = "";
            }
            if (mbUseInService) {
                nErrNo = nativeSendTqlDataService(mNativeTaapi, szSessionName, szTqlName, szJsonParam, szSendMark, RevObj);
            } else {
                nErrNo = nativeSendTqlData(mNativeTaapi, szSessionName, szTqlName, szJsonParam, szSendMark, RevObj);
            }
        }
        return nErrNo;
    }

    /**
     * 发送行情请求(没有任务版本)
     *
     * @param nReqNo      请求号
     * @param nSetcode    保留字段
     * @param sendBuf     发送的包
     * @param szSendMark
     * @param RecObj
     * @return 同步
     */
    public int SendHqData(int nReqNo, int nSetcode, byte[] sendBuf, String szSendMark, Object RecObj) {
        // There is no Service branch here: nativeSendHQData is used in both modes, and this
        // overload always sends an empty job string.
        if(sendBuf == null){
            return tdxSessionMgrProtocol.ERR_OTHER;
        }
        if (szSendMark == null) {
            szSendMark = "";
        }
        return nativeSendHQData(mNativeTaapi, nReqNo, nSetcode, sendBuf, "", szSendMark, RecObj);
    }

    /**
     * 发送行情请求(有版本或者没有版本都可以请求)
     *
     * @param nReqNo         请求号
     * @param nSetcode       设置码
     * @param sendBuf        发送行情包
     * @param szJobDataString 任务请求信息
     * @param szSendMark 发送标识字符
     * @param RecObj 接收处理对象
     * @return 同步
     */
    public int SendHqData(int nReqNo, int nSetcode, byte[] sendBuf, String szJobDataString, String szSendMark, Object RecObj) {
        // Both optional strings are normalized to "" before the native call; only a null buffer is
        // treated as an error.
        if(sendBuf == null){
            return tdxSessionMgrProtocol.ERR_OTHER;
        }
        if (szSendMark == null) {
            szSendMark = "";
        }
        if (szJobDataString == null) {
            szJobDataString = "";
        }
        return nativeSendHQData(mNativeTaapi, nReqNo, nSetcode, sendBuf, szJobDataString, szSendMark, RecObj);
    }

    /**
     * Shortcut to SendX5BridgeDataEx with nUseMobIX set to 0, whereas the JSON SendTqlData
     * overload passes IXCOMM_JSONDATA (1).
     */
    public int SendTqlDataByJIXComm(String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj) {
        return SendX5BridgeDataEx(szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj, 0);
    }

    /**
     * 发送TQL JIXComm请求  旧接口
     * @param szSessionName session名称
     * @param szTqlName tql名称
     * @param CJIXCommCPtr JIXComm的句柄 (通过JIXCommon 获取 不要自己调用new和delete)
     * @param szSendMark 发送标识
     * @param RevObj 回调对象
     * @return 同步
     */
    public int SendX5BridgeData(String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj) {
        // The checks match SendTqlData, except that the payload is a native JIXComm pointer, which
        // must be nonzero, instead of a JSON string.
        int nErrNo = tdxSessionMgrProtocol.SUC;
        if (szSessionName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        } else if (szTqlName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_TQLNAME;
        } else if (CJIXCommCPtr == 0) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_CPTR;
        } else {
            if (szSendMark == null) {
                szSendMark = "";
            }
            if (mbUseInService) {
                nErrNo = nativeSendX5BridgeDataService(mNativeTaapi, szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj);
            } else {
                nErrNo = nativeSendX5BridgeData(mNativeTaapi, szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj);
            }
        }
        return nErrNo;
    }

    /**
     * 发送TQL JIXComm请求
     * @param szSessionName session名称
     * @param szTqlName tql名称
     * @param CJIXCommCPtr JIXCommPtr对象句柄(通过JIXCommon获取 不要自己new和delete)
     * @param szSendMark 发送标识
     * @param RevObj 回调对象
     * @param nUseMobIX
     * @return 同步
     */
    public int SendX5BridgeDataEx(String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj, int nUseMobIX) {
        // Same checks as SendX5BridgeData; nUseMobIX is passed on unchanged to whichever native
        // variant the mode selects.
        int nErrNo = tdxSessionMgrProtocol.SUC;
        if (szSessionName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        } else if (szTqlName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_TQLNAME;
        } else if (CJIXCommCPtr == 0) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_CPTR;
        } else {
            if (szSendMark == null) {
                szSendMark = "";
            }
            if (mbUseInService) {
                nErrNo = nativeSendX5BridgeDataExService(mNativeTaapi, szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj, nUseMobIX);
            } else {
                nErrNo = nativeSendX5BridgeDataEx(mNativeTaapi, szSessionName, szTqlName, CJIXCommCPtr, szSendMark, RevObj, nUseMobIX);
            }
        }
        return nErrNo;
    }

    public int SetSessionOpt(String strSessionName, String strKey, String strValue) {
        // Shortcut that sends with no receiver object.
        return SetSessionOpt(strSessionName, strKey, strValue, null);
    }

    public int SetSessionOpt(String strSessionName, String strKey, String strValue, Object RevObj) {
        // Any null argument returns a literal -1 and makes no native call. No Service variant
        // exists, so the same native method runs in both modes.
        if (strSessionName == null || strKey == null || strValue == null) {
            return -1;
        }
        return nativeSetSessionOpt(mNativeTaapi, strSessionName, strKey, strValue, RevObj);
    }

    public String GetSessionOpt(String strSessionName, String strKey) {
        // Null arguments yield "" rather than null, so callers can compare the result without a
        // null check.
        if (strSessionName == null || strKey == null) {
            return "";
        }
        // Sends an empty parameter string; use the three-argument overload to pass one.
        return nativeGetSessionOpt(mNativeTaapi, strSessionName, strKey, "");
    }

    public String GetSessionOpt(String strSessionName, String strKey, String strParam) {
        if (strSessionName == null || strKey == null) {
            return "";
        }
        return nativeGetSessionOpt(mNativeTaapi, strSessionName, strKey, strParam);
    }

    /**
     * Shuts the native core down through the method family that matches the construction mode.
     */
    public void Exit() {
        if (mbUseInService) {
            nativeExitService(mNativeTaapi);
        } else {
            nativeExit(mNativeTaapi);
        }
    }




    /**
     * 回调等待tql返回
     *
     * @param szSessionName session名称
     * @param szTqlName     tql名称
     * @param nErrFlag      错误码
     * @param szResult      返回的数据包
     * @param szSendMark    发送标识
     * @param RevObj        接收回调处理对象
     */
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, Object RevObj,long nJIXCommCPtr) {
        // A JIXCommon wrapper is created for every reply. The branch with no receiver and no
        // listener, the error-flag branch and the JSON-callback branch delete it here. When
        // mtdxSessionRecListener is set, the wrapper is handed to that listener.
        JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPtr);

        // Receivers implementing __ITdxResponseCallBack are handled here. The flag is checked
        // first, then the JSON callback, and only then the wrapper's own return number.
        if (RevObj instanceof __ITdxResponseCallBack) {
            if (nErrFlag != 0) {
                ((__ITdxResponseCallBack) RevObj).exception(nErrFlag, szResult);
                theJIXCommon.delete();
            } else {
                if (RevObj instanceof ITdxJsonCallBack) {
                    ((ITdxJsonCallBack) RevObj).onCallBack(RevObj,szResult);
                    theJIXCommon.delete();
                } else {
                    // Reached only when nErrFlag is 0 and the receiver is not an ITdxJsonCallBack.
                    // The wrapper's own return number can still report a failure, which is passed
                    // to exception with the wrapper's error text.
                    int nretNo = theJIXCommon.GetReturnNo();
                    if(nretNo != 0){
                        ((__ITdxResponseCallBack) RevObj).exception(nretNo, theJIXCommon.GetErrmsg());
                    }else{
                        // ITdxIXCallback receives the wrapper itself, while ITdxJsonIXCallBack
                        // receives JSON converted from it by tdxResultInfoUtil. A receiver
                        // implementing neither interface gets no call on this path.
                        if (RevObj instanceof ITdxIXCallback) {
                            ((ITdxIXCallback) RevObj).onCallBack(RevObj, theJIXCommon);
                        }else if (RevObj instanceof ITdxJsonIXCallBack) {
                            ((ITdxJsonIXCallBack) RevObj).onCallBack(RevObj, tdxResultInfoUtil.getResultJsonFromIX(theJIXCommon));
                        }
                    }
                }
            }
        } else {
            // Replies whose receiver is null or does not implement __ITdxResponseCallBack go to
            // the global receive listener, which is handed the wrapper.
            if (mtdxSessionRecListener != null) {
                mtdxSessionRecListener.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, RevObj,theJIXCommon);
            }else{
                theJIXCommon.delete();
            }
        }
    }

    public void OnRecTqlDataByArrayByte(String szSessionName, String szTqlName, int nErrFlag, String szErrInfo,byte[] arrayResult, String szSendMark, Object RevObj) {

        // Only __ITdxResponseCallBack receivers are served here; there is no global-listener
        // fallback. A successful result is delivered only if the receiver also implements
        // ITdxArrayByteCallBack.
        if (RevObj instanceof __ITdxResponseCallBack) {
            if (nErrFlag != 0) {
                ((__ITdxResponseCallBack) RevObj).exception(nErrFlag, szErrInfo);
            } else {
                if (RevObj instanceof ITdxArrayByteCallBack) {
                    ((ITdxArrayByteCallBack) RevObj).onCallBack(RevObj,arrayResult);
                }
            }
        }
    }

    /**
     * tql主动断开
     *
     * @param szSessionName
     */
    public void OnDisConn(String szSessionName) {
        // The app-wide notification is sent before the registered listener is called, and it is
        // sent even when no listener is set.
        tdxAppFuncs.getInstance().SendSubscribeNotification("tdxSessionDisConn", szSessionName);
        if (mtdxSessionDisconnListener != null) {
            mtdxSessionDisconnListener.OnDisConn(szSessionName);
        }
    }

    /**
     * 连接通知
     *
     * @param szSessionName
     * @param nReConnFlag   是否重连
     */
    public void OnConn(String szSessionName, int nReConnFlag) {
        // Same order as OnDisConn: the app-wide notification goes out first, then the listener is
        // called with the reconnect flag.
        tdxAppFuncs.getInstance().SendSubscribeNotification("tdxSessionConnect", szSessionName);
        if (mtdxSessionConnListener != null) {
            mtdxSessionConnListener.OnConn(szSessionName, nReConnFlag);
        }
    }

    /**
     * 登录返回信息
     *
     * @param nFlag         返回的错误号
     * @param szErrInfo     返回的错误信息
     * @param nLoginType    登陆方式
     * @param szSessionName session名称
     * @param nJIXCommCPtr  返回数据的JIXComm句柄
     */
    public void OnLoginResult(int nFlag, String szErrInfo, int nLoginType, String szSessionName,long nJIXCommCPtr) {
        // The per-session listener stored by a login overload is looked up by name and is not
        // removed. It is called again on any later login result for the same session until another
        // login replaces it.
        JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPtr);
        tdxTxInterfaceV2.tdxLoginListener listner = mLoginResultCallBack.get(szSessionName);
        if (listner != null) {
            // IX listeners receive the raw wrapper; plain listeners receive JSON built from it by
            // tdxResultInfoUtil.
            if (listner instanceof tdxTxInterfaceV2.tdxLoginIXListener) {
                ((tdxTxInterfaceV2.tdxLoginIXListener) listner).OnLoginReuslt(nFlag, szErrInfo, nLoginType, szSessionName, theJIXCommon);
            } else {
                listner.OnLoginReuslt(nFlag, szErrInfo, nLoginType, szSessionName, tdxResultInfoUtil.getResultJsonFromIX(theJIXCommon));
            }
        }
        // The global login listener also receives the same wrapper, and it is deleted here only
        // when that listener is absent.
        if (mtdxSessionLoginListener != null) {
            mtdxSessionLoginListener.OnLoginReuslt(nFlag, szErrInfo, nLoginType, szSessionName, theJIXCommon);
        }
        else{
            theJIXCommon.delete();
        }
    }

    /**
     * tql通知
     *
     * @param szSessionName
     * @param nPushType     通知类型
     * @param szFuncName    通知tql名称
     * @param szCont        通知内容
     */
    public void OnRecPushData(String szSessionName, int nPushType, String szFuncName, String szCont,long nJIXCommCPtr) {
        // When no push listener is registered, the wrapper built from the pointer is deleted
        // immediately.
        JIXCommon theJIXCommon = new JIXCommon(nJIXCommCPtr);
        if (mtdxSessionPushListenner != null) {
            mtdxSessionPushListenner.OnRecTqlPushData(szSessionName, nPushType, szFuncName, szCont,theJIXCommon);
        }else{
            theJIXCommon.delete();
        }
    }

    public void OnRecPushHqData(String szSessionName, int nPushType, String szJobDataString, byte[] szCont) {
        // Pushes of type PUSHTYPE_HQ are only handled when their job string is non-empty;
        // otherwise they are dropped without reaching any listener.
        if (nPushType == PUSHTYPE_HQ) {
            if(!TextUtils.isEmpty(szJobDataString)){
                try {
                    // The ViewID from the job JSON selects the target in tdxHqPushUtil. The body
                    // bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    JSONObject jsonp = new JSONObject(szJobDataString);
                    String strViewID = jsonp.optString("ViewID");

                    String szJsonCont = new String(szCont);
                    JSONObject theJson = new JSONObject(szJsonCont);
                    tdxHqPushUtil.getInstance().onHqPushData(strViewID,nPushType,theJson);
                }catch (JSONException e){
                    // A parse failure in either the job string or the body drops the push after
                    // printing the stack trace.
                    e.printStackTrace();
                }
            }

        }else {
            if (mHqPushDataListener != null) {
                mHqPushDataListener.OnHqPushData(nPushType, szCont);
            }
        }
    }

    /**
     * TAAPI服务应答回调
     *
     * @param nErrFlag
     * @param szTaapiServiceName
     * @param szSendJsonParam
     * @param szAnsCont
     * @param RevObj
     * @param objServiceInfo
     */
    public void OnTaapiServiceAns(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object RevObj, Object objServiceInfo) {
        // The receiver's callback runs first and does not receive objServiceInfo; the global
        // listener runs afterwards and does receive it.
        if (RevObj != null && RevObj instanceof ITdxTaapiServiceCallBack) {
            ((ITdxTaapiServiceCallBack) RevObj).OnTaapiServiceAns(RevObj, nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont);
        }
        if (mtdxSseesionTaapiServiceRecListener != null) {
            mtdxSseesionTaapiServiceRecListener.OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, RevObj, objServiceInfo);
        }
    }

    public void OnServiceLoginSuc(String szSessionName) {
        // Called only with the session name; nothing happens without a registered listener.
        if (mServerSessionLoginSucListener != null) {
            mServerSessionLoginSucListener.OnLoginSuc(szSessionName);
        }
    }

    /**
     * 获取IXCache句柄
     *
     * @param szSessionName
     * @return 句柄
     */
    public long GetIXCacheInst(String szSessionName) {
        // Returns 0 for a null name. The JSON SendTqlData overload uses this handle as the cache
        // of the JIXCommon it builds.
        if (szSessionName == null) {
            return 0;
        }
        if (mbUseInService) {
            return nativeGetIXCacheInstService(mNativeTaapi, szSessionName);
        } else {
            return nativeGetIXCacheInst(mNativeTaapi, szSessionName);
        }
    }

    /**
     * 根据key获取int值
     *
     * @param szSessionName
     * @param szKey
     * @return INT类型的值
     */
    public int GetIntValueByKey(String szSessionName, String szKey) {
        // A null key or name yields -1 without a native call.
        if ((szKey == null) || (szSessionName == null)) {
            return -1;
        }
        if (mbUseInService) {
            return nativeGetIntValueByKeyService(mNativeTaapi, szSessionName, szKey);
        } else {
            return nativeGetIntValueByKey(mNativeTaapi, szSessionName, szKey);
        }
    }

    /**
     * 根据key获取strValue
     *
     * @param szSessionName
     * @param szKey
     * @return string of szKey
     */
    public String GetStrValueByKey(String szSessionName, String szKey) {
        // A null key or name yields "" without a native call.
        if ((szKey == null) || (szSessionName == null)) {
            return "";
        }
        if (mbUseInService) {
            return nativeGetStrValueByKeyService(mNativeTaapi, szSessionName, szKey);
        } else {
            return nativeGetStrValueByKey(mNativeTaapi, szSessionName, szKey);
        }
    }

    /**
     * 初始化指针
     *
     * @param szSessionName
     * @param nIXCommCPtr
     * @return 错误号
     */
    public int InitIXCommCPtr(String szSessionName, long nIXCommCPtr) {
        // Only the pointer is checked; szSessionName reaches the native call as given, even if it
        // is null.
        if (nIXCommCPtr == 0) {
            return tdxSessionMgrProtocol.ERR_NULL_CPTR;
        }
        if (mbUseInService) {
            return nativeInitIXCommPtrService(mNativeTaapi, szSessionName, nIXCommCPtr);
        } else {
            return nativeInitIXCommPtr(mNativeTaapi, szSessionName, nIXCommCPtr);
        }
    }

    /**
     * 向TAAPI中的某个服务发送请求
     *
     * @param szSessionName      session名称
     * @param szTaapiServiceName 发送给哪个服务
     * @param szJsonParam        发送json参数
     * @param RevObj
     * @param objServiceInfo     发送数据参数
     * @return 同步
     */
    public int SendTaapiServiceReq(String szSessionName, String szTaapiServiceName, String szJsonParam, Object RevObj, Object objServiceInfo) {
        // Validates in the same order as SendTqlData; a null service name is reported with
        // ERR_NULL_TQLNAME.
        int nErrNo = SUC;
        if (szSessionName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_WRONG_SESSIONNAME;
        } else if (szTaapiServiceName == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_TQLNAME;
        } else if (szJsonParam == null) {
            nErrNo = tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        } else {
            if (mbUseInService) {
                return nativeSendTaapiServiceReqService(mNativeTaapi, szSessionName, szTaapiServiceName, szJsonParam, RevObj, objServiceInfo);
            } else {
                return nativeSendTaapiServiceReq(mNativeTaapi, szSessionName, szTaapiServiceName, szJsonParam, RevObj, objServiceInfo);
            }
        }
        return nErrNo;
    }

    /**
     * 获取缓存
     *
     * @param nCIXCommPtr
     * @return 数组
     */
    public byte[] GetCIXCommData(long nCIXCommPtr) {
        // Uses data type 0, the same value as IXCOMM_RAWDATA; this call takes no session handle.
        return nativeGetCIXCommData(nCIXCommPtr, 0);
    }

    /**
     * 获取JSON HEXString
     * @param nCIXCommPtr
     * @return 数组
     */
    public byte[] GetCIXCommJsonData(long nCIXCommPtr){
        // Uses data type 1, the same value as IXCOMM_JSONDATA.
        return nativeGetCIXCommData(nCIXCommPtr, 1);
    }

    /**
     * 为创建数据缓存
     *
     * @param strStructID
     * @param RecData
     * @return 错误号
     */
    public int CreateStructToNodeRead(String strStructID, byte[] RecData) {
        // Chooses the native by mode even though neither variant takes the session handle.
        if (mbUseInService) {
            return nativeCreateStructToNodeReadService(strStructID, RecData);
        } else {
            return nativeCreateStructToNodeRead(strStructID, RecData);
        }
    }

    /**
     * 交易行情push回调监听器
     */
    public interface tdxHqPushDataListener {
        /**
         * 交易行情push回调
         * @param nPushType  push业务类型
         * @param szCont     数据包信息
         */
        public void OnHqPushData(int nPushType, byte[] szCont);
    }

    /**
     * Each field holds at most one listener and is replaced by its setter; null means the matching
     * On... method uses its no-listener path.
     */
    private tdxSessionLoginListener mtdxSessionLoginListener = null;
    private tdxSessionRecListener mtdxSessionRecListener = null;
    private tdxSessionHqRecListener mtdxSessionHqRecListener = null;
    private tdxSessionDisconnListener mtdxSessionDisconnListener = null;
    private tdxSessionPushListener mtdxSessionPushListenner = null;
    private tdxHqPushDataListener mHqPushDataListener = null;
    private tdxSessionHqConnectedListener mtdxSessionHqConnectedListener = null;
    private tdxSessionConnListener mtdxSessionConnListener = null;
    private tdxSessionTaapiServiceRecListener mtdxSseesionTaapiServiceRecListener = null;
    private tdxServerSessionLoginSucListener mServerSessionLoginSucListener = null;

    /**
     * 向通讯层发请求后需要接收结果的回调接口
     */
    public interface tdxSessionRecListener {
        /**
         * OnRecTqlData does not delete the JIXCommon it hands to this method.
         */
        public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, Object RevObj,JIXCommon theJIXCommon);
    }

    /**
     * 登陆后需要处理逻辑的接口
     */
    public interface tdxSessionLoginListener {
        /**
         * OnLoginResult does not delete the JIXCommon it hands here, and the same wrapper may
         * already have been given to the per-session IX listener.
         */
        public void OnLoginReuslt(int nFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXCommon);
    }

    /**
     * 交易主动断开连接回调
     */
    public interface tdxSessionDisconnListener {
        public void OnDisConn(String szSessionName);
    }

    /**
     * Tql Push
     */
    public interface tdxSessionPushListener {
        /**
         * OnRecPushData hands over the wrapper and does not delete it after this call.
         */
        public void OnRecTqlPushData(String szSessionName, int nPushType, String szFuncName, String szCont,JIXCommon theJIXCommon);
    }

    /**
     * 发送行情数据后的接收回调处理对象
     */
    public interface tdxSessionHqRecListener {
        public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec);
    }

    /**
     * 发送行情连接成功回调函数
     */
    public interface tdxSessionHqConnectedListener {
        public void OnHqConnected(int nFlag);
    }

    /**
     * 业务session连接成功后回调函数
     */
    public interface tdxSessionConnListener {
        public void OnConn(String szSessionName, int nReConnFlag);
    }

    /**
     * TAAPI服务应答回调函数
     */
    public interface tdxSessionTaapiServiceRecListener {
        public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object RevObj, Object objServiceInfo);
    }

    public interface tdxServerSessionLoginSucListener {
        public void OnLoginSuc(String szSessionName);
    }

    /**
     * Each setter replaces the single stored listener. Passing null sends login results, TQL
     * replies and pushes down the path that deletes the native wrapper.
     */
    public void SetLoginListener(tdxSessionLoginListener listener) {
        mtdxSessionLoginListener = listener;
    }

    /**
     * This listener only sees replies whose receiver object does not implement
     * __ITdxResponseCallBack.
     */
    public void SetRecListener(tdxSessionRecListener listener) {
        mtdxSessionRecListener = listener;
    }

    public void SetDisconnListener(tdxSessionDisconnListener listener) {
        mtdxSessionDisconnListener = listener;
    }

    public void SetPushDataListener(tdxSessionPushListener listener) {
        mtdxSessionPushListenner = listener;
    }

    public void SetHqPushDataListener(tdxHqPushDataListener listener) {
        mHqPushDataListener = listener;
    }

    public void SetHqRecListener(tdxSessionHqRecListener listener) {
        mtdxSessionHqRecListener = listener;
    }

    public void SetHqConnectedListener(tdxSessionHqConnectedListener listener) {
        mtdxSessionHqConnectedListener = listener;
    }

    public void SetSessionConnListener(tdxSessionConnListener listener) {
        mtdxSessionConnListener = listener;
    }

    public void SetSessionTaapiServiceRecListener(tdxSessionTaapiServiceRecListener listener) {
        mtdxSseesionTaapiServiceRecListener = listener;
    }

    public void SetServerSessionLoginSucListener(tdxServerSessionLoginSucListener listener) {
        mServerSessionLoginSucListener = listener;
    }

    /**
     * 底层通讯对象指针地址
     */
    private long mNativeTaapi = 0;

    /**
     * IXCOMM_JSONDATA is passed as nUseMobIX by the JSON SendTqlData overload; both values match
     * the literal data types used by GetCIXCommData and GetCIXCommJsonData.
     */
    private final static int IXCOMM_RAWDATA = 0;
    private final static int IXCOMM_JSONDATA = 1;



    /**
     * Set only by the service-mode constructor and never changed afterwards, so the native family
     * stays fixed for the object's lifetime.
     */
    private boolean mbUseInService = false;
    /**
     * Maps a session name to the route string given to LoginJy; only LoginJy writes it and
     * GetRouteStrBySessionName reads it.
     */
    private HashMap<String, String> mRouterStrMap;
    /**
     * Maps a session name to the listener passed to a login overload; OnLoginResult reads it.
     */
    private HashMap<String,tdxLoginListener> mLoginResultCallBack;
    /**
     * Natives that take nNativeTaapi are always paired with the create call of the same family.
     * nativeSendHQData, nativeSendHqReq, nativeGetSessionOpt, nativeSetSessionOpt and
     * nativeSendTqlDataByByte have no Service counterpart and receive the handle in either mode.
     */
    private native long nativeCreate();

    private native long nativeCreateService();

    private native int nativeLogin(long nNativeTaapi, int nLoginType, int nSiteId, String szSessionName, String szRouteStr, String szJsonParam);

    private native int nativeLoginService(long nNativeTaapi, int nLoginType, int nSiteId, String szSessionName, String szRouteStr, String szJsonParam);

    private native int nativeConnSite(long nNativeTaapi, int nSiteId, String szSessionName, int n5XFlag);

    private native int nativeExit(long nNativeTaapi);

    private native int nativeExitService(long nNativeTaapi);

    private native int nativeConnSiteService(long nNativeTaapi, int nSiteId, String szSessionName, int n5XFlag);

    private native String nativeGetSessionOpt(long nNativeTaapi, String szSessionName, String strKey, String strParam);

    private native int nativeSetSessionOpt(long nNativeTaapi, String szSessionName, String strKey, String strValue, Object RevObj);

    private native long nativeGetIXCacheInst(long nNativeTaapi, String szSessionName);

    private native long nativeGetIXCacheInstService(long nNativeTaapi, String szSessionName);

    private native int nativeInitIXCommPtr(long nNativeTaapi, String szSessionName, long nIXCommCPtr);

    private native int nativeSendX5BridgeData(long nNativeTaapi, String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj);

    private native int nativeSendX5BridgeDataEx(long nNativeTaapi, String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj, int nUseMobIX);

    private native int nativeInitIXCommPtrService(long nNativeTaapi, String szSessionName, long nIXCommCPtr);

    private native int nativeSendX5BridgeDataService(long nNativeTaapi, String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj);

    private native int nativeSendX5BridgeDataExService(long nNativeTaapi, String szSessionName, String szTqlName, long CJIXCommCPtr, String szSendMark, Object RevObj, int nUseMobIX);

    private native int nativeQuiteSession(long nNativeTaapi, String szSessionName);

    private native int nativeQuiteSessionService(long nNativeTaapi, String szSessionName);

    private native int nativeSendHQData(long nNativeTaapi, int nReqNo, int nSetcode, byte[] sendBuf, String szJobDataString, String szSendMark, Object RecObj);

    private native int nativeSendHqReq(long nNativeTaapi, String szFuncName, String szJsonParam, String szSendMark, Object objRec);

    private native int nativeSendTqlData(long nNativeTaapi, String szSessionName, String szTqlName, String szJsonParam, String szSendMark, Object RevObj);

    /**
     * Used by the byte-array SendTqlData overload and by SendPBTqlData, which differ only in the
     * send mark.
     */
    private native int nativeSendTqlDataByByte(long nNativeTaapi, String szSessionName, String szTqlName, byte[] theArraySendData, String szSendMark, Object theResponseCallBack);

    private native int nativeSendTqlDataService(long nNativeTaapi, String szSessionName, String szTqlName, String szJsonParam, String szSendMark, Object RevObj);

    private native int nativeSendTaapiServiceReq(long nNativeTaapi, String szSessionName, String szTaapiServiceName, String szJsonParam, Object RevObj, Object objServiceInfo);

    private native int nativeSendTaapiServiceReqService(long nNativeTaapi, String szSessionName, String szTaapiServiceName, String szJsonParam, Object RevObj, Object objServiceInfo);

    private native String nativeGetStrValueByKey(long nNativeTaapi, String szSessionName, String szKey);

    private native String nativeGetStrValueByKeyService(long nNativeTaapi, String szSessionName, String szKey);

    private native int nativeGetIntValueByKey(long nNativeTaapi, String szSessionName, String szKey);

    private native byte[] nativeGetCIXCommData(long nCIXCommPtr, int nDataType);

    private native int nativeCreateStructToNodeRead(String strStructID, byte[] RecData);

    private native int nativeGetIntValueByKeyService(long nNativeTaapi, String szSessionName, String szKey);

    private native int nativeCreateStructToNodeReadService(String strStructID, byte[] RecData);

    @Override
    public int LoginJy(int nSiteId, String szSessionName, String szRouteStr, String szJsonParam, tdxTxInterfaceV2.tdxGetMachineInfoListener theGetMachineInfoListener, tdxTxInterfaceV2.tdxLoginListener theLoginListener) {
        // Registers the per-session login listener before delegating, so it is stored even when
        // the arguments are then rejected.
        mLoginResultCallBack.put(szSessionName, theLoginListener);
        return LoginJy(nSiteId,szSessionName,szRouteStr,szJsonParam,theGetMachineInfoListener);
    }

    public int LoginJy(int nSiteId, String szSessionName, String szRouteStr, String szJsonParam) {
        // Without a machine-info listener, an empty MobileMachineInfo fails with
        // ERR_NULL_MACHINEINFO, while a short non-empty value is sent as it is.
        return LoginJy(nSiteId,szSessionName,szRouteStr,szJsonParam,null);
    }

    @Override
    public int SendTqlData(String szSessionName, String szTqlName, String szJsonParam, __ITdxResponseCallBack theResponseCallback) {
        JSONObject theJsonParam = null;
        // The parameter must be a flat JSON object whose keys are decimal item numbers; a parse
        // error returns ERR_NULL_JSONPARAM before any wrapper is made.
        try {
            theJsonParam = new JSONObject(szJsonParam);
        }catch (JSONException e){
            e.printStackTrace();
            return tdxSessionMgrProtocol.ERR_NULL_JSONPARAM;
        }
        // The new wrapper writes into the IX cache of the session, obtained through
        // GetIXCacheInst; that handle is 0 when the session name is null.
        JIXCommon theJIXCommon = new JIXCommon();
        long nPtr = this.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        // If the struct for szTqlName cannot be created, the fill loop is skipped, but the end
        // markers are still written and the request is still sent.
        if(theJIXCommon.CreateStructToNodeWrite(szTqlName)) {
            theJIXCommon.InitBuffer();
            for (Iterator it = theJsonParam.keys(); it.hasNext();) {
                String key = (String) it.next();
                try {
                    String value = theJsonParam.getString(key);
                    // For example, {"120":5} sets item 120 to "5", because org.json's getString
                    // converts the number to a string. A key such as "abc" makes parseInt throw,
                    // and the method returns -1 without sending.
                    int nKey = Integer.parseInt(key);
                    theJIXCommon.SetItemValue(nKey,value);
                }catch (JSONException e){
                    e.printStackTrace();
                    return -1;
                }catch (Exception e){
                    e.printStackTrace();
                    return -1;
                }
            }
        }
        // The end markers are added after all items, whatever order the key iterator produced them
        // in.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();

        // Sent with an empty send mark and IXCOMM_JSONDATA as nUseMobIX, so the reply arrives in
        // OnRecTqlData for the given callback.
        return this.SendX5BridgeDataEx(szSessionName, szTqlName, theJIXCommon.GetIXCommonPtr(), "", theResponseCallback, tdxSessionMgrProtocol.IXCOMM_JSONDATA);
    }

    @Override
    public int SendTqlData(String szSessionName, String szTqlName, byte[] theArraySendData, __ITdxResponseCallBack theResponseCallBack) {
        // No argument checks and no Service branch; the bytes go straight to the native call with
        // an empty send mark.
        return nativeSendTqlDataByByte(mNativeTaapi, szSessionName, szTqlName, theArraySendData, "", theResponseCallBack);
    }

    public int SendPBTqlData(String szSessionName, String szTqlName, byte[] theArraySendData, __ITdxResponseCallBack theResponseCallBack){
        // Identical to the byte-array SendTqlData except for the fixed send mark, which is passed
        // back to the callbacks with the reply.
        return nativeSendTqlDataByByte(mNativeTaapi, szSessionName, szTqlName, theArraySendData, "###tdxTQLPBSendMark", theResponseCallBack);
    }
}
