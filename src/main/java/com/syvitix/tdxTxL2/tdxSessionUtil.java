/*
 * Wraps one session-manager protocol object for talking to market-data servers. The constructor
 * registers its connect, reconnect, disconnect, login-success and push callbacks, which forward
 * events to listener fields that callers set later. Login builds a JSON request and a nested
 * attach object, choosing among three forms by whether a token and an input account are present.
 * On success it stores the returned OID in shared preferences, so the next login can send it back.
 * Subscriptions either go to a module looked up by name, or are packed as rows into a JIXCommon
 * buffer and sent under FastHQ.Subscribe. The send helpers check their inputs and return -1 on bad
 * ones, otherwise the protocol object's result.
 */
package com.syvitix.tdxTxL2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.AndroidCore.ITdxSJSL2In;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxTxInterface.ITdxIXCallback;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.RootView;

/**
 * State lives in instance fields. getInstance hands out one shared instance, while the public
 * constructor lets other instances each own a separate protocol object and separate listeners.
 */
public class tdxSessionUtil {
    //SessionMgrProtocol 模块实例
    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
    //SessionMgrProtocol 连接状态监听接口
    protected tdxSessionStatListener mTdxSessionOnConnListner = null;
    //PB行情推送监听接口
    protected tdxTxEngine.tdxProtocolBuffPushDataListener mPBPushDataListener = null;
    /**
     * Set by tdxSessionLogin; until then it is null, and the OID is neither read before login nor
     * stored after it.
     */
    private Context mAppContext;
    //连接成功
    public static final int TDXSession_CONNECTSUC = 3;
    //重连成功
    public static final int TDXSession_RECONNECTSUC = 4;
    //断开连接
    public static final int TDXSession_DISCONNEC = 5;
    //连接成功并且type登录成功
    public static final int TDXSession_SESSIONREADY = 4096;
    private static tdxSessionUtil singleInstance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static  tdxSessionUtil getInstance() {
        if (singleInstance == null) {
            singleInstance = new tdxSessionUtil();
        }
        return singleInstance;
    }

    /**
     * Creates the protocol object, then registers four callbacks that turn its events into
     * tdxSessionStatListener codes or push maps.
     */
    public tdxSessionUtil() {
        mtdxSessionMgrProtocol = new tdxSessionMgrProtocol();

        mtdxSessionMgrProtocol.SetSessionConnListener(new tdxSessionMgrProtocol.tdxSessionConnListener() {
            @Override
            public void OnConn(String szSessionName, int nReConnFlag) {
                if (mTdxSessionOnConnListner != null) {
                    // A reconnect flag of 0 reports code 3 (first connect); any other value, for
                    // example 1, reports code 4 (reconnect).
                    if (nReConnFlag == 0) {
                        mTdxSessionOnConnListner.OnTdxSessionConn(szSessionName, TDXSession_CONNECTSUC, "");
                    } else {
                        mTdxSessionOnConnListner.OnTdxSessionConn(szSessionName, TDXSession_RECONNECTSUC, "");

                    }

                }
            }
        });

        mtdxSessionMgrProtocol.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener() {
            @Override
            public void OnDisConn(String szSessionName) {

                if (mTdxSessionOnConnListner != null) {
                    mTdxSessionOnConnListner.OnTdxSessionConn(szSessionName, TDXSession_DISCONNEC, "");
                }
            }
        });

        // Fires when the server login for a session succeeds, and reports code 4096 with that
        // session's name.
        mtdxSessionMgrProtocol.SetServerSessionLoginSucListener(new tdxSessionMgrProtocol.tdxServerSessionLoginSucListener() {
            @Override
            public void OnLoginSuc(String szSessionName) {
                if (mTdxSessionOnConnListner != null) {
                    mTdxSessionOnConnListner.OnTdxSessionConn(szSessionName, TDXSession_SESSIONREADY, "");
                }
            }
        });

        //设置PB行情推送监听接口
        mtdxSessionMgrProtocol.SetHqPushDataListener(new tdxSessionMgrProtocol.tdxHqPushDataListener() {
            /*
             * function: 推送数据处理
             * param nPushtype: 推送类型
             * param nRecData: 推送数据
             * */
            @Override
            public void OnHqPushData(int nPushtype, byte[] nRecData) {
                if (mPBPushDataListener != null) {
                    // A fresh map is built for each push: PushType holds the boxed int, and
                    // PushData holds the same byte array that was passed in, unparsed.
                    HashMap<String, Object> thePushInfoMap = new HashMap<String, Object>();
                    //推送类型
                    thePushInfoMap.put("PushType", nPushtype);
                    //推送数据
                    thePushInfoMap.put("PushData", nRecData);

                    //调用SetTdxL2HQPushListner设置的监听接口
                    mPBPushDataListener.OnPushData(thePushInfoMap);
                }
            }
        });

    }

    /*
     * function: 获取TdxSessionMgrProtocol对象
     * */
    public tdxSessionMgrProtocol GetSessionMgrProtocol() {
        return mtdxSessionMgrProtocol;
    }

    /*
     * function: 设置Session连接状态监听接口
     * param l: Session连接状态监听接口
     * */
    public void SetSessionConnListener(tdxSessionStatListener l) {
        mTdxSessionOnConnListner = l;

    }

    /*
     * function: sessoin 登录
     * param context:     上下文环境
     * param nClusterID: 集群ID（为100时Session名固定为OEML1HQSession）
     * param strSessionName: Session名，为空时自动生成
     * param nSessionType: 连接方式（暂未使用）
     * param theLoginparam: 登录信息参数(HashMap方式组装)，TOKEN为登录token，所有参数都会加入tdx_attach
     * param l: 登陆请求回调
     * return int: 参数为空返回-1，否则返回登录请求的结果
     * */
    public int tdxSessionLogin(Context context, int nClusterID, String strSessionName, int nSessionType, HashMap<String, Object> theLoginparam, final tdxSessionLoginListener l) {
        // Both null checks return -1 before anything is stored, so a rejected call leaves
        // mAppContext as it was.
        if (theLoginparam == null)
            return -1;

        if (context == null)
            return -1;

        // Keeps the application context rather than the given one, so holding it does not keep an
        // activity alive.
        mAppContext = context.getApplicationContext();

        // A missing TOKEN becomes a null token, which selects the guest path in LoginMsgZxEx; a
        // TOKEN value that is not a String makes the cast throw ClassCastException.
        Object theObjToken = theLoginparam.get("TOKEN");
        String theSessionName = "";
        // Cluster 100 overrides any given name: (100, "abc") logs in as OEML1HQSession, while (7,
        // "") gets a generated name from GenSessionName.
        if (nClusterID == 100)
            theSessionName = "OEML1HQSession";
        else
            theSessionName = strSessionName;

        // Returns the LoginServer result, or -1 if building the JSON failed; the listener below
        // fires later, when the reply arrives.
        int nRet = LoginMsgZxEx(nClusterID, theSessionName, (String) theObjToken, theLoginparam, new tdxTxInterfaceV2.tdxLoginIXListener() {
            @Override
            public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, String theResultJsonIX) {
            }

            /**
             * Login callback
             *
             * @param nErrFlag  0 = ok, otherwise error
             * @param szErrInfo Login result information
             * @param theIXResult login result
             */
            @Override
            public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theIXResult) {
                // The OID is stored before the caller is told, so code in the caller's listener
                // that logs in again already sends the new OID.
                onLoginResult(nErrFlag, szErrInfo, nLoginType, szSessionName, theIXResult);

                if (l != null) {
                    l.OnTdxSessionLogin(nErrFlag, szErrInfo, nLoginType, szSessionName, theIXResult);
                }
            }
        });

        return nRet;

    }

    /**
     * Reads TOKEN, QSID, OEMBS and SSOMODE, records OEMBS, then notifies the root view. Returns -1
     * for a null map, -2 for an empty token, and otherwise 1 without waiting for the switch.
     */
    public int switch2SSHQ(HashMap<String, Object> theLoginparam) {
        if (theLoginparam == null)
            return -1;

        String strToken = (String) theLoginparam.get("TOKEN");
        String strQsid = (String) theLoginparam.get("QSID");
        String strOemBS = (String) theLoginparam.get("OEMBS");
        // SSOMODE must be present and an Integer: unboxing throws NullPointerException when the
        // key is missing, and ClassCastException for any other type.
        int SSOMode = (int) theLoginparam.get("SSOMODE");

        // OEMBS is recorded before the token check, so it is set even when the call returns -2.
        tdxAppFuncs.getInstance().setL2OemBS(strOemBS);

        if (TextUtils.isEmpty(strToken))
            return -2;

        if (TextUtils.isEmpty(strQsid)) {

        }
        // The token and the SSO mode, turned into a string such as "2", are set on theParam and
        // sent with MSG_SWITCHTOL2HQ.
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, strToken);
        theParam.setTdxParam(1, 0, "" + SSOMode);
        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SWITCHTOL2HQ, theParam);

        return 1;
    }

    /*
     * function: 发送pb数据
     * param strSessionName:   Session名
     * param szTqlName  :  tql
     * param theSendData : 待发送的pb数据
     * param theSendOption : 保留参数
     * param theCallBack： 请求数据回调接口
     * return int：参数无效返回-1
     * */
    public int SendTqlData(String strSessionName, String szTqlName, GeneratedMessageV3 theSendData, HashMap<String, Object> theSendOption, ITdxArrayByteCallBack theCallBack) {
        // The checks run in order, and any failure returns -1 before serialization. theSendOption
        // is never read. The message is turned into bytes with toByteArray and sent through
        // SendPBTqlData.
        if (mtdxSessionMgrProtocol == null)   return -1;

        if (theSendData == null)  return -1;

        if (TextUtils.isEmpty(szTqlName)) {
            return -1;
        }

        if (TextUtils.isEmpty(strSessionName)) {
            return -1;
        }

        return mtdxSessionMgrProtocol.SendPBTqlData(strSessionName, szTqlName, theSendData.toByteArray(), theCallBack);
    }

    /**
     * Same checks as the message overload, but the bytes are sent unchanged through SendTqlData
     * rather than SendPBTqlData.
     */
    public int SendTqlData(String strSessionName, String szTqlName, byte[] theArraySendData, HashMap<String, Object> theSendOption, ITdxArrayByteCallBack theCallBack) {
        if (mtdxSessionMgrProtocol == null)   return -1;

        if (theArraySendData == null)  return -1;

        if (TextUtils.isEmpty(szTqlName)) {
            return -1;
        }

        if (TextUtils.isEmpty(strSessionName)) {
            return -1;
        }

        return mtdxSessionMgrProtocol.SendTqlData(strSessionName, szTqlName, theArraySendData, theCallBack);

    }

    /*
     * function:  关闭Session连接
     *
     * */
    public void DestroySession(String strSessionName) {
        // A null protocol object or an empty name returns quietly; otherwise the named session is
        // quit.
        if (mtdxSessionMgrProtocol == null)   return;

        if (TextUtils.isEmpty(strSessionName)) {
            return;
        }

        mtdxSessionMgrProtocol.QuiteSession(strSessionName);
    }

    /*
     * function DestroyTdxSessionMgrProtocol: 关闭TdxSessionMgrProtocol库
     *
     * */
    public void DestroyTdxSessionMgrProtocol() {
        // Calls Exit but keeps the reference, so later calls on this instance still reach the
        // exited object.
        if (mtdxSessionMgrProtocol != null) {
            mtdxSessionMgrProtocol.Exit();
        }
    }

    /*
     * 生成SessionName
     * */
    protected String GenSessionName(int nClusterID, String strSessionName) {
        // An empty name becomes the cluster ID, a colon and the current local time down to the
        // millisecond; cluster 5 gives "5:" followed by 17 digits. Two calls in the same
        // millisecond give the same name.
        if (TextUtils.isEmpty(strSessionName)) {
            SimpleDateFormat theTimeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

            strSessionName = nClusterID + ":" + theTimeFormat.format(new Date());
        }
        return strSessionName;
    }

    /*
     * 登陆map参数信息转Josn（目前返回空的Json对象字符串）
     * */
    protected String ConvertHashMapToJson(HashMap<String, Object> theLoginparam) {
        JSONObject theJsonParam = new JSONObject();
        return theJsonParam.toString();
    }

    /**
     * Stores the listener for pushes from the protocol object and, when the module named
     * tdxSJSL2MODULE is registered, passes it the same listener. A null listener is stored and
     * passed on as is.
     */
    public void SetTdxL2HQPushListner(tdxTxEngine.tdxProtocolBuffPushDataListener l) {
        mPBPushDataListener = l;
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
        if (theSjsMoudleIn != null) {
            // Assumes the module's interface object implements ITdxSJSL2In; any other object makes
            // this cast throw ClassCastException.
            ITdxSJSL2In theSJSL2In = (ITdxSJSL2In) theSjsMoudleIn.QueryModuleInterface();
            theSJSL2In.SetSJSL2PushListener(mPBPushDataListener);
        }

    }

    /*
     * 订阅
     * */
    public int SubscribeHq(String szSessionName, int nSetcode, String szCode, final tdxTxEngine.tdxSubscribeHqListener theSubcribeListener) {
        // Delegates with target 0, which maps to LX 0 and skips the module path, since that path
        // needs target 4.
        return SubscribeHq(szSessionName, nSetcode, szCode, 0, theSubcribeListener);
    }

    //[
    //[ 0, "999999", 3, 1, 4, 1 ]
    //]
    public int SubscribeHq(String szSessionName, String strJsonArray, final tdxTxEngine.tdxSubscribeHqListener theSubcribeListener) {
        if (mtdxSessionMgrProtocol == null)   return -1;

        JIXCommon JIXComm = new JIXCommon();
        JIXComm.InitBuffer();
        JIXComm.CreateStructToNodeWrite("FastHQ.Subscribe");

        try {
            // A parse error only ends the loop: the rows written so far are still closed and sent,
            // so bad input can send a partial or empty subscription.
            JSONArray thejsonArray = new JSONArray(strJsonArray);
            for (int i = 0; i < thejsonArray.length(); i++) {
                // Each element is read as a string and parsed again, so it may be a nested array
                // or a string that holds one.
                String jsonAry = thejsonArray.optString(i);
                JSONArray jsonArray = new JSONArray(jsonAry);
                int nSetcode = jsonArray.optInt(0);
                String szCode = jsonArray.optString(1);
                int nTarget = jsonArray.optInt(2);
                int pkgType = jsonArray.optInt(3);
                int pushType = jsonArray.optInt(4);
                int operType = jsonArray.optInt(5);
                //单个订阅信息
                JIXComm.SetItemLongValue("SC", nSetcode);
                JIXComm.SetItemValue("CODE", szCode);
                // Target maps to LX as 4→1, 1→2, 3→3, and anything else→0; the sample row [0,
                // "999999", 3, ...] sends LX 3.
                if (nTarget == 4){
                    JIXComm.SetItemLongValue("LX",1);
                }else if(nTarget == 1){
                    JIXComm.SetItemLongValue("LX",2);
                }else if(nTarget == 3){
                    JIXComm.SetItemLongValue("LX",3);
                }else {
                    JIXComm.SetItemLongValue("LX",0);
                }

                JIXComm.SetItemLongValue("PkgType", pkgType);
                JIXComm.SetItemLongValue("PushType", pushType);
                JIXComm.SetItemLongValue("OperType", operType);

                JIXComm.AddEOL();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // SetEOR follows the last AddEOL and closes the record whose pointer is sent below.
        JIXComm.SetEOR();

        // Returns the send result at once; the listener fires later. A nonzero return number is
        // reported with the server's error text, zero with an empty string, and a transport
        // exception with its own code and message.
        return mtdxSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, "FastHQ.Subscribe",
                JIXComm.GetIXCommonPtr(), "", new ITdxIXCallback() {
                    @Override
                    public void onCallBack(Object theRecObj, JIXCommon theIXCommon) {

                        if (theSubcribeListener != null) {
                            int nReturnNo = theIXCommon.GetReturnNo();
                            if (nReturnNo != 0) {
                                theSubcribeListener.OnSubscribeHq(nReturnNo, theIXCommon.GetErrmsg());
                            } else {
                                theSubcribeListener.OnSubscribeHq(nReturnNo, "");
                            }

                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        if (theSubcribeListener != null) {
                            theSubcribeListener.OnSubscribeHq(nErrCode, szErrMsg);
                        }
                    }
                });

    }


    /**
     * An empty code returns -1 at once. Only setcode 1 with target 4 goes to the SJSL2 module when
     * that module exists; every other case, and the case where the module is missing, builds a
     * single FastHQ.Subscribe row.
     */
    public int SubscribeHq(String szSessionName, int nSetcode, String szCode, int nTarget, final tdxTxEngine.tdxSubscribeHqListener theSubcribeListener) {
        if (TextUtils.isEmpty(szCode))
            return -1;

        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
        if (theSjsMoudleIn != null) {
            if (nSetcode == 1 && nTarget == 4) {
                JSONObject theJsonParam = new JSONObject();

                try {
                    theJsonParam.put("setcode", nSetcode);
                    theJsonParam.put("code", szCode);

                    // The module gets {"setcode":1,"code":...} under tdxSubscribeHq. Its result
                    // string, not a return value, decides the code reported to the listener.
                    theSjsMoudleIn.tdxSetModuleActions(null, "tdxSubscribeHq", theJsonParam.toString(), null, new tdxModuleInterface.tdxActionResultListener() {
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            // A result of "0" reports 0; anything else, including empty,
                            // reports -1, both with szParam1.
                            if (theSubcribeListener == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(szResult) && szResult.equals("0")) {
                                theSubcribeListener.OnSubscribeHq(0, szParam1);
                            } else {
                                theSubcribeListener.OnSubscribeHq(-1, szParam1);
                            }
                        }
                    });
                    // Returns 1 once the action is handed over, before the module's result
                    // arrives.
                    return 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -2;
                }
            }
        }

        // Reached for every request the module path did not take.
        if (mtdxSessionMgrProtocol == null)   return -1;

        JIXCommon JIXComm = new JIXCommon();
        JIXComm.InitBuffer();
        JIXComm.CreateStructToNodeWrite("FastHQ.Subscribe");
        //单个订阅信息
        JIXComm.SetItemLongValue("SC", nSetcode);
        JIXComm.SetItemValue("CODE", szCode);
        if (nTarget == 4){
            JIXComm.SetItemLongValue("LX",1);
        }else if(nTarget == 1){
            JIXComm.SetItemLongValue("LX",2);
        }else if(nTarget == 3){
            JIXComm.SetItemLongValue("LX",3);
        }else {
            JIXComm.SetItemLongValue("LX",0);
        }

        // Package, push and operation types are fixed at 1 here; the JSON-array overload takes
        // them from the caller.
        JIXComm.SetItemLongValue("PkgType", 1);
        JIXComm.SetItemLongValue("PushType", 1);
        JIXComm.SetItemLongValue("OperType", 1);

        JIXComm.AddEOL();
        JIXComm.SetEOR();
        return mtdxSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, "FastHQ.Subscribe",
                JIXComm.GetIXCommonPtr(), "", new ITdxIXCallback() {
                    @Override
                    public void onCallBack(Object theRecObj, JIXCommon theIXCommon) {

                        if (theSubcribeListener != null) {
                            int nReturnNo = theIXCommon.GetReturnNo();
                            if (nReturnNo != 0) {
                                theSubcribeListener.OnSubscribeHq(nReturnNo, theIXCommon.GetErrmsg());
                            } else {
                                theSubcribeListener.OnSubscribeHq(nReturnNo, "");
                            }

                        }
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        if (theSubcribeListener != null) {
                            theSubcribeListener.OnSubscribeHq(nErrCode, szErrMsg);
                        }
                    }
                });
    }

    /**
     * Asks the SJSL2 module, when present, to unsubscribe, with no listener, then sends an empty
     * FastHQ.Subscribe record. Returns -1 only when the protocol object is null, otherwise 1; the
     * send result and any reply are discarded.
     */
    public int unSubscribe(String szSessionName) {
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
        if (theSjsMoudleIn != null) {
            theSjsMoudleIn.tdxSetModuleActions(null, "tdxUnSubscribeHq", "", null, null);
        }

        if (mtdxSessionMgrProtocol == null)   return -1;

        tdxJsonIXComm comm = new tdxJsonIXComm();
        try {
            comm.Add("unSubscribe","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The record holds one row with no items, closed by AddEOL and then SetEOR.
        JIXCommon JIXComm = new JIXCommon();
        JIXComm.InitBuffer();
        JIXComm.CreateStructToNodeWrite("FastHQ.Subscribe");

        JIXComm.AddEOL();
        JIXComm.SetEOR();

        mtdxSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, "FastHQ.Subscribe",
                JIXComm.GetIXCommonPtr(), "", new ITdxIXCallback() {
                    @Override
                    public void onCallBack(Object theRecObj, JIXCommon theIXCommon) {
                    }

                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });

        return 1;
    }

    /*
     * function: 发送pb行情数据
     * param szSessionName:   Session名
     * param szTqlName  :  tql
     * param theSendData : 待发送的pb数据
     * param theSendOption : 保留参数
     * param theCallBack： 请求数据回调接口
     * return int：参数无效返回-1
     * */
    public int SendHqData(String szSessionName, String szTqlName, GeneratedMessageV3 theSendData, HashMap<String, Object> theSendOption, ITdxArrayByteCallBack theCallBack) {
        // Unlike SendTqlData it does not check the session name, so an empty name still reaches
        // the protocol object's SendTqlData.
        if (mtdxSessionMgrProtocol == null)   return -1;

        if (theSendData == null)  return -1;

        if (TextUtils.isEmpty(szTqlName)) {
            return -1;
        }

        return mtdxSessionMgrProtocol.SendTqlData(szSessionName, szTqlName, theSendData.toByteArray(), theCallBack);
    }


    /*
     * function: 直接字符串方式发送请求
     * param szSessionName:   Session名
     * param szFuncName  : 请求的函数名
     * param theSendData : 请求数据内容（Json字符串，会加入SessionName字段）
     * return int：参数无效或Json解析失败返回-1
     * */
    public int SetHqReq(String szSessionName, String szFuncName, String theSendData, ITdxHqRecCallBack theCallBack) {
        // theSendData must be JSON object text, and a SessionName key is added or replaced:
        // {"a":1} with session S gains "SessionName":"S". A null session name removes that key
        // instead.
        int nRet = -1;
        if (mtdxSessionMgrProtocol == null)   return -1;

        if (theSendData == null) {
            return -1;
        }

        if (TextUtils.isEmpty(szFuncName)) {
            return -1;
        }

        try {
            JSONObject jsonParam = new JSONObject(theSendData);
            jsonParam.put("SessionName", szSessionName);
            String szJsonctrlParam = jsonParam.toString();

            // Returns whatever SendHqReq returns; -1 here comes only from failed checks or a parse
            // failure.
            return mtdxSessionMgrProtocol.SendHqReq(szFuncName, szJsonctrlParam, theCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return nRet;
    }

    /**
     * JosnIxComm 登陆token
     */
    private int LoginMsgZxEx(int nClusterID, String strSessionName, String szToken, HashMap<String, Object> theLoginparam, tdxTxInterfaceV2.tdxLoginIXListener l) {
        tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
        tdxJsonIXComm AttachIXComm = new tdxJsonIXComm();
        //token有值时按token方式登陆，否则按设备ID游客方式登陆
        try {
            // Machine info is computed on every path, though the input-account branch does not add
            // it to the request.
            String strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo("", "");

            if (!TextUtils.isEmpty(szToken)) {
                String szInputZh = "";
                String szInputZhlb = "";

                // InputZHLB is read only when an InputZH key exists; values that are not Strings
                // leave the field empty.
                if (theLoginparam.containsKey("InputZH")) {
                    Object tmpInputZH = theLoginparam.get("InputZH");
                    if (tmpInputZH != null && tmpInputZH instanceof String)
                        szInputZh = (String) tmpInputZH;

                    Object tmpInputZHLB = theLoginparam.get("InputZHLB");
                    if (tmpInputZHLB != null && tmpInputZHLB instanceof String)
                        szInputZhlb = (String) tmpInputZHLB;
                }
                //带输入账号的登陆方式
                if (!TextUtils.isEmpty(szInputZh)) {
                    AttachIXComm.Add("LoginType", "2");
                    aJosnIXComm.Add("Token", szToken);

                    AttachIXComm.Add("LoginType","1");
                    AttachIXComm.Add("EncryptType","1");
                    aJosnIXComm.Add("InputZH", szInputZh);
                    aJosnIXComm.Add("InputZHLB", szInputZhlb);
                    aJosnIXComm.Add("SSOMode", "2");

                    // Copies every login-map entry, TOKEN included, into attach after the fixed
                    // fields have been added.
                    AddParamEx(AttachIXComm, theLoginparam);
                    aJosnIXComm.Add("tdx_attach",AttachIXComm.GetJosnObj().toString());
                } else { //仅token登陆方式
                    AttachIXComm.Add("LoginType", "2");
                    // The OID comes from an earlier successful login saved by onLoginResult;
                    // before one it is an empty string, and without a saved context it is left
                    // out.
                    if (mAppContext != null) {
                        SharedPreferences sharedPrefs = mAppContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                        String strOid = sharedPrefs.getString("KEY_OID", "");
                        AttachIXComm.Add("OID", strOid);
                    }
                    aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);

                    aJosnIXComm.Add("Token", szToken);

                    aJosnIXComm.Add("SSOMode", "12");
                    AddParamEx(AttachIXComm, theLoginparam);
                    aJosnIXComm.Add("tdx_attach",AttachIXComm.GetJosnObj().toString());
                }

            } else {
                // With no token, the device ID becomes InputZH and InputZHLB is 0, so repeated
                // guest logins from one device send the same InputZH.
                AttachIXComm.Add("LoginType", "99");
                if (mAppContext != null) {
                    SharedPreferences sharedPrefs = mAppContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                    String strOid = sharedPrefs.getString("KEY_OID", "");
                    AttachIXComm.Add("OID", strOid);
                }
                aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);
                aJosnIXComm.Add("InputZHLB", "0");
                // 游客登陆InputZH 使用唯一标识 设备ID
                aJosnIXComm.Add("InputZH", tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                AddParamEx(AttachIXComm, theLoginparam);
                aJosnIXComm.Add("tdx_attach",AttachIXComm.GetJosnObj().toString());
            }

            // GenSessionName fills in a name only when strSessionName is empty; the outer object
            // is sent as a JSON string.
            return mtdxSessionMgrProtocol.LoginServer(nClusterID, GenSessionName(nClusterID, strSessionName), aJosnIXComm.GetJosnObj().toString(), l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; it returns the same -1 that tdxSessionLogin uses for
        // null arguments.
        return -1;
    }

    /*
     * function 将登陆map参数逐项加入theJosnIXComm
     * param theJosnIXComm : 目标Json对象
     * param theLoginparam : 登陆参数
     * */
    protected void AddParamEx(tdxJsonIXComm theJosnIXComm, HashMap<String, Object> theLoginparam) {
        // Null or empty inputs return with nothing added. Values keep their runtime types, and a
        // key that throws ends the loop, leaving earlier entries in place.
        if (theJosnIXComm == null || theLoginparam == null || theLoginparam.isEmpty()) {
            return;
        }

        try {
            Iterator<String> set = theLoginparam.keySet().iterator();
            while (set.hasNext()) {
                String strKey = set.next();
                Object strValue = theLoginparam.get(strKey);
                theJosnIXComm.Add(strKey, strValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the OID only when the transport flag and the server return number are both 0 and a
     * context was saved. commit writes the value synchronously.
     */
    protected void onLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXCommon) {
        if (nErrFlag == 0) {
            int nErrNo = theJIXCommon.GetReturnNo();
            if (nErrNo == 0) {
                if (mAppContext != null) {
                    String szOid = theJIXCommon.GetItemValueFromKey("OID");
                    SharedPreferences sharedPrefs = mAppContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putString("KEY_OID", szOid);
                    editor.commit();
                }
            }
        }
    }

    /*
     * function:     Session的连接状态监听接口
     * param szSessionName :    Session名
     * param nConnStatus   :    3连接成功(TDXSession_CONNECTSUC) 4重连成功(TDXSession_RECONNECTSUC) 5断开连接(TDXSession_DISCONNEC) 4096登录成功(TDXSession_SESSIONREADY)
     * param szInfo        :    附加信息
     * */
    public interface tdxSessionStatListener {
        /**
         * Called from the protocol object's callbacks with one of the four status codes and an
         * empty szInfo.
         */
        public void OnTdxSessionConn(String szSessionName, int nConnStatus, String szInfo);
    }

    /*
     * function:     Session登陆请求回调接口
     * param nErrFlag :    0登陆成功 其他失败
     * param szErrInfo   :    错误信息
     * param nLoginType        :    登陆类型
     * param szSessionName        :    Session名
     * param theIXResult        :    登陆结果
     * */
    public interface tdxSessionLoginListener {
        /**
         * Called after onLoginResult, with the same arguments the protocol object delivered.
         */
        public void OnTdxSessionLogin(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theIXResult);
    }
}
