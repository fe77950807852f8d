/*
 * Connects callers to a quote session manager and to an optional module registered as
 * tdxSJSL2MODULE. The constructor registers connect, disconnect, push and kick-out callbacks that
 * turn events into calls on whatever session and push listeners the fields hold when each event
 * fires, so listeners can be set before or after events start. Login and unsubscribe use the
 * module when it exists and also send their own session or root-view request. Sending and
 * subscribing try the module first and fall back to the session manager only in set cases. Events
 * that arrive while no listener is set are dropped.
 */
package com.syvitix.tdxTxL2;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.AndroidCore.ITdxSJSL2In;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxIXCallback;
import com.syvitix.tdxTxInterface.ITdxProtobufCallBack;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxTxEngine {
    /**
     * Created in the constructor and never replaced by the shown code, so every session call in
     * this class goes to the same manager, including the one handed out by GetSessionMgrProtocol.
     */
    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

    /**
     * Shared by all connection, login and kick-out callbacks. LoginL2HQ replaces it only when
     * given a non-null listener, while SetTdxL2HQSessionStatListener replaces it unconditionally.
     */
    protected tdxL2HQSessionStatListener mL2SessionOnConnListner = null;//行情会话事件
    /**
     * Read on every session push. SetTdxL2HQPushListner also hands it to the module, so pushes
     * from both paths reach the same listener.
     */
    protected tdxProtocolBuffPushDataListener mPBPushDataListener = null;//行情主推数据接收

    private Context mContext = null;

    //行情会话事件来源
    public interface tdxL2HQSessionStatListener {
        /**
         * Receives one of the TDXL2HQ_* codes from tdxTxL2. The message is empty for connection
         * events and carries the module's text for module login results.
         */
        public abstract void OnTdxL2SessionConn(int nConnStatus, String szMsg);//事件状态
    }

    //行情主推数据接口定义
    public interface tdxProtocolBuffPushDataListener{//行情推送数据监听
        /**
         * The map holds the push type under KEY_PUSHTYPE as an Integer and the received bytes
         * under KEY_PUSHDATA.
         */
        public abstract void  OnPushData(HashMap<String,Object> thePushInfo);
    }

    //Subscribe结果
    public interface tdxSubscribeHqListener {
        /**
         * nResultNo is 0 on success. On the module path a failure is -1; on the session path it is
         * the server return number or the exception code.
         */
        public abstract void OnSubscribeHq(int nResultNo, String szResultMsg);//SubScribe结果
    }

    public tdxTxEngine(Context context) {
        mContext = context;
        mtdxSessionMgrProtocol = new tdxSessionMgrProtocol();
        mtdxSessionMgrProtocol.SetHqConnectedListener(new tdxSessionMgrProtocol.tdxSessionHqConnectedListener() {
            public void OnHqConnected(int nFlag) {
                if(mL2SessionOnConnListner != null) {
                    // Flag mapping: 0 means first connect and -1 a disconnect, while any other
                    // value, e.g. 1 or 2, is reported as a successful reconnect.
                    if(0 == nFlag){
                        mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_CONNECTSUC, "");
                    } else if(-1 == nFlag){
                        mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_DISCONNEC, "");
                    } else{
                        mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_RECONNECTSUC, "");
                    }
                }
            }
        });
        //已建立连接后的断开连接通知
        mtdxSessionMgrProtocol.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener() {
            public void OnDisConn(String szSessionName)
            {//会话断开
                //当前底层发现断开，就告知客户端断开
                if(TextUtils.isEmpty(szSessionName)) return;
                // Only a session named HQSession is reported. Disconnects of other sessions, or an
                // empty name, are ignored.
                if(szSessionName.equals("HQSession") &&
                        mL2SessionOnConnListner != null) {
                        mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_DISCONNEC, "");
                }
            }
        });

        //本地行情数据主推回调
        mtdxSessionMgrProtocol.SetHqPushDataListener(new tdxSessionMgrProtocol.tdxHqPushDataListener() {
            @Override
            public void OnHqPushData(final int nPushtype, final byte[] nRecData) {
                if(mPBPushDataListener != null) {
                    // A fresh map is built for each push, so the listener may keep it. The byte
                    // array is stored by reference as received.
                    HashMap<String, Object> thePushInfoMap = new HashMap<>();
                    thePushInfoMap.put(tdxTxL2.KEY_PUSHTYPE,nPushtype);
                    thePushInfoMap.put(tdxTxL2.KEY_PUSHDATA,nRecData);
                    mPBPushDataListener.OnPushData(thePushInfoMap);
                }
            }
        });

        //被踢出HQ的事件
        tdxAppFuncs.getInstance().GetRootView().SetTdxL2HQKickOutListener(new RootView.tdxL2HQKickOutListener() {
            @Override
            public void OnTdxL2HQKickOut() {
                if(mL2SessionOnConnListner != null){
                    mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_KICKOUT,"");
                }
            }
        });
    }

    /*
    登陆深交所L2账户
    登陆上证L2账户
     */
    public int LoginL2HQ(HashMap<String, Object> theLoginparam,
                         final tdxL2HQSessionStatListener l) {
        //业务事件回调
        if(l != null)
            mL2SessionOnConnListner = l;

        //入参错误判断
        if(theLoginparam == null){
            // The listener was already stored above, so it stays set even when this returns -1 or
            // -2. Otherwise this returns 1 once requests are handed off, and real results arrive
            // later through the listener.
            return -1;
        }

        //入参获取和校验
        String strSzToken = (String) theLoginparam.get(tdxTxL2.KEY_SZTOKEN);
        // Each value must be a String or absent. A missing key yields null, and any other type
        // makes the cast throw ClassCastException.
        String strShToken = (String) theLoginparam.get(tdxTxL2.KEY_SHTOKEN);
        String strQsid = (String)theLoginparam.get(tdxTxL2.KEY_QSID);
        String strOemBS = (String)theLoginparam.get(tdxTxL2.KEY_OEMBS);
        // The OEM value is stored before the token check, so it is set even if the call then
        // returns -2.
        tdxAppFuncs.getInstance().setL2OemBS(strOemBS);

        // Both tokens are required even when the module is absent. For example, a map holding only
        // SZTOKEN returns -2 before anything is sent.
        if(TextUtils.isEmpty(strSzToken) || TextUtils.isEmpty(strShToken))
            return -2;
        //方便后续判断，清除空字符串
        if(TextUtils.isEmpty(strQsid))
            strQsid = "";

        //尝试获取深交所通道模块接口
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().
                FindModuleInterfaceByName("tdxSJSL2MODULE");
        //如果有深交所通道SO，则执行登录，并将结果通知L2业务
        if(theSjsMoudleIn != null){
            // The module answers asynchronously. A result of "0" is reported as
            // TDXL2HQ_SZYLOGINSUC; anything else, including null, is reported as
            // TDXL2HQ_SZYLOGINFAIL, with szParam1 as the message either way.
            theSjsMoudleIn.tdxSetModuleActions(this.mContext,"tdxLoginSzyL2",
                    strShToken,null,
                    new tdxModuleInterface.tdxActionResultListener(){
                        @Override
                        public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
                            if (mL2SessionOnConnListner == null)
                                return;
                            if (TextUtils.isEmpty(szResult) || !szResult.equals("0")) {
                                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_SZYLOGINFAIL, szParam1);
                            } else {
                                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_SZYLOGINSUC, szParam1);
                            }
                        }
                });
        }
        else if(mL2SessionOnConnListner != null){
            //缺少深交所通道模块
            mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_LACKSZYMODULE, "缺少上证云模块");
        }

        //请求TDXHQ登陆
        tdxParam theParam = new tdxParam();
        // Slot 0 carries the SZTOKEN value and slot 1 the QSID. A null or empty QSID was turned
        // into an empty string above.
        theParam.setTdxParam(0,3,strSzToken);
        theParam.setTdxParam(1,3,strQsid);

        //发送参数
        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETCONNECTL2ZZ,theParam);
        // Returns 1 whether or not the module exists. Its absence is reported only through the
        // listener, and only if one is set.
        return 1;
    }

    //设置行情会话监听
    public void SetTdxL2HQSessionStatListener(tdxL2HQSessionStatListener l) {
        //业务事件回调
        mL2SessionOnConnListner = l;
    }

    /*
    发行情请求
    */
    public int SendL2HqData(String szTqlName, final GeneratedMessageV3 theSendData,
                            HashMap<String, Object> theSendOption, final ITdxArrayByteCallBack theCallBack) {
        // Returns -1 without sending when the manager or message is null or the TQL name is empty.
        // In that case the callback never fires, so callers must check the return value.
        if(mtdxSessionMgrProtocol == null || theSendData == null ||
                TextUtils.isEmpty(szTqlName))
            return -1;

        //有深交所通道模块时先交给它发送，返回EN_SENDTOTDX时再走TDX会话
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
        if(theSjsMoudleIn != null){
            // The module's interface is cast to ITdxSJSL2In, so a module registered under this
            // name must implement it.
            ITdxSJSL2In theSJSL2In = (ITdxSJSL2In)theSjsMoudleIn.QueryModuleInterface();
            int nRet = theSJSL2In.SendSJSL2Req(szTqlName, theSendData, theSendOption, new ITdxProtobufCallBack() {
                @Override
                public void onCallBack(Object theRecObj, GeneratedMessageV3 theResult) {
                    // Module replies are serialised back to bytes, so the caller receives the same
                    // byte-array form as replies from the session path.
                    theCallBack.onCallBack(theCallBack, theResult.toByteArray());
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    theCallBack.exception(nErrCode, szErrMsg);
                }
            });
            // Any return other than EN_SENDTOTDX (-9999) means the module took the request, and
            // that code goes back to the caller. Only -9999 falls through to the session send
            // below.
            if(nRet != tdxTxL2.EN_SENDTOTDX)
                return nRet;
        }

        // Always sends on the HQSession session, serialising the message here and passing the
        // caller's byte callback straight through.
        return mtdxSessionMgrProtocol.SendTqlData("HQSession", szTqlName,
                theSendData.toByteArray(), theCallBack);
    }

    //订阅单股信息推送
    public int SubscribeHq(int nSetcode, String szCode, final tdxSubscribeHqListener theSubcribeListener){
        // Defaults the session to HQSession and the target to 4. Target 4 is the single-stock
        // value that lets setcode 1 use the module.
        return this.SubscribeHq("HQSession", nSetcode, szCode, 4,
                 theSubcribeListener);
    }
    public int SubscribeHq(int nSetcode, String szCode, int nTarget,
                           final tdxSubscribeHqListener theSubcribeListener){
        // Same as above but with a caller-chosen target on HQSession.
        return this.SubscribeHq("HQSession", nSetcode, szCode, nTarget,
                theSubcribeListener);
    }
    public int SubscribeHq(String szSessionName, int nSetcode, String szCode,
                           final tdxSubscribeHqListener theSubcribeListener){
        // Same as above but with a caller-chosen session and target 4.
        return this.SubscribeHq(szSessionName, nSetcode, szCode, 4,
                        theSubcribeListener);
    }
    /**
     * Returns -1 for an empty code or a missing manager, -2 if the module's JSON cannot be built,
     * and 1 after a module request. Otherwise it returns the session manager's send result, while
     * the outcome itself comes later through the listener.
     */
    public int SubscribeHq(String szSessionName, int nSetcode, String szCode, int nTarget,
                           final tdxSubscribeHqListener theSubcribeListener){
        if(TextUtils.isEmpty(szCode))
            return -1;

        //setcode为1的单股行情订阅优先走深交所通道
        if(nSetcode == 1 && nTarget == 4) {
            //尝试获取深交所通道模块接口
            tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().
                    FindModuleInterfaceByName("tdxSJSL2MODULE");
            //如果有深交所通道SO，则执行订阅，并将结果通知调用方
            if (theSjsMoudleIn != null) {
                // Only setcode and code go to the module. nTarget is always 4 here, and
                // szSessionName is not used on this path.
                JSONObject theJsonParam = new JSONObject();
                try {
                    theJsonParam.put("setcode",nSetcode);
                    theJsonParam.put("code",szCode);

                    theSjsMoudleIn.tdxSetModuleActions(this.mContext, "tdxSubscribeHq",
                            theJsonParam.toString(), null,
                            new tdxModuleInterface.tdxActionResultListener() {
                                @Override
                                public void actionResult(String szResult, String szParam1, String szParam2,
                                                         Object objParam) {
                                    if(theSubcribeListener == null)
                                        return;
                                    // The module reports success as "0". This maps its result to 0
                                    // or -1 and passes szParam1 as the message in both cases.
                                    if(TextUtils.isEmpty(szResult) || !szResult.equals("0"))
                                    {
                                        theSubcribeListener.OnSubscribeHq(-1,szParam1);
                                    }
                                    else {
                                        theSubcribeListener.OnSubscribeHq(0,szParam1);
                                    }
                                }
                            });
                    // Returns without a session fallback, so when the module exists a setcode 1
                    // single-stock subscription never reaches the session manager.
                    return 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -2;
                }
            }
        }

        //送到TDX模块进程
        if(mtdxSessionMgrProtocol == null)
            return -1;

        //发送订阅请求
        com.syvitix.tdxJniBridge.JIXCommon JIXComm = new com.syvitix.tdxJniBridge.JIXCommon();
        JIXComm.InitBuffer();

        //节点和字段
        JIXComm.CreateStructToNodeWrite("FastHQ.Subscribe");
        JIXComm.SetItemLongValue("SC", nSetcode);
        JIXComm.SetItemValue("CODE", szCode);
        // Target mapping to LX: 4 gives 1, 1 gives 2, and any other value, such as 0 or 3, gives
        // 0.
        if(nTarget == 4)
            JIXComm.SetItemLongValue("LX", 1);//1代表单股行情；0代表ALL；2代表QUEUE
        else if(nTarget == 1)
            JIXComm.SetItemLongValue("LX", 2);//1代表单股行情；0代表ALL；2代表QUEUE
        else
            JIXComm.SetItemLongValue("LX", 0);//1代表单股行情；0代表ALL；2代表QUEUE

       /*
        0代表只接收bs_queue和sell_queue的增速；
        1代表只接收其它字段，bs_queue和sell_queue除了增速的其它字段
        2代表接收bs_queue和sell_queue全部字段
        */
        JIXComm.SetItemLongValue("PkgType", 1);

        JIXComm.AddEOL();
        JIXComm.SetEOR();

        //发送数据
        return mtdxSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, "FastHQ.Subscribe", JIXComm.GetIXCommonPtr(), "",
                new ITdxIXCallback() {
                    @Override
                    public void onCallBack(Object theRecObj, com.syvitix.tdxJniBridge.JIXCommon theIXCommon) {
                        //得到返回的IX数据
                        if (theSubcribeListener != null) {
                            // A nonzero return number is passed on with the server error text,
                            // while 0 is reported with an empty message.
                            int nReturnNo = theIXCommon.GetReturnNo();
                            if (nReturnNo != 0) {
                                theSubcribeListener.OnSubscribeHq(nReturnNo, theIXCommon.GetErrmsg());
                            }
                            else{
                                theSubcribeListener.OnSubscribeHq(nReturnNo, "");
                            }
                        }
                    }
                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                        // Transport errors reach the same listener, with the error code in place
                        // of a return number.
                        if (theSubcribeListener != null)
                            theSubcribeListener.OnSubscribeHq(nErrCode, szErrMsg);
                    }
                });
    }

    /**
     * Clears the subscriptions on HQSession.
     */
    public int unSubscribe() {
        return this.unSubscribe("HQSession");
    }

    //取消订阅所有单股
    public int unSubscribe(String szSessionName) {
        //尝试获取深交所通道模块接口
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().
                FindModuleInterfaceByName("tdxSJSL2MODULE");
        //如果有深交所通道SO，则执行取消订阅
        if (theSjsMoudleIn != null) {
            // The module is told to unsubscribe with an empty parameter and no result listener.
            // The session request below is sent either way.
            theSjsMoudleIn.tdxSetModuleActions(this.mContext, "tdxUnSubscribeHq",
                   "", null,
                    null
            );
        }

        // Returns -1 here even though the module request above may already have gone out.
        if(mtdxSessionMgrProtocol == null)
            return -1;

        //发送取消所有订阅数据请求
        com.syvitix.tdxUtil.tdxJsonIXComm comm = new com.syvitix.tdxUtil.tdxJsonIXComm();
        try {
            comm.Add("unSubscribe", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        com.syvitix.tdxJniBridge.JIXCommon JIXComm = new com.syvitix.tdxJniBridge.JIXCommon();
        JIXComm.InitBuffer();

        //节点和字段
        JIXComm.CreateStructToNodeWrite("FastHQ.Subscribe");
        //不设置其它字段，表示取消所有的订阅；当设置SC等字段是，表示取消该订阅
        JIXComm.AddEOL();
        JIXComm.SetEOR();

        //发送数据
        mtdxSessionMgrProtocol.SendTqlDataByJIXComm(szSessionName, "FastHQ.Subscribe", JIXComm.GetIXCommonPtr(), "",
                new ITdxIXCallback() {
                    @Override
                    public void onCallBack(Object theRecObj, com.syvitix.tdxJniBridge.JIXCommon theIXCommon) {
                    }
                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });

        // Returns 1 without checking the reply, because both callbacks above ignore it.
        return 1;
    }

    /*
    外部通知登陆状态
    */
    public void NotifyTdxL2LoginStatus(String szFlag) {
        // Any non-empty flag other than "0" counts as a successful login. Null, empty or "0" is
        // reported as a failure with a no-permission message.
        if(mL2SessionOnConnListner != null) {
            //正常账号
            if(!TextUtils.isEmpty(szFlag) && !szFlag.equals("0")){
                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_TDXL2LOGINSUC, "");
            }
            else{
                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_TDXL2LOGINFAIL, "账号无权限");
            }
        }
    }

    //深证L2产品和LEVEL行情切换RootViewAdapter txSZYSwtichLevel
    public void NotifySZYL2LoginNetChange(int nFlag){
        if(mL2SessionOnConnListner != null) {
            // Flag 0 maps to TDXL2HQ_SZYSWITCHTOL1, and every other value, e.g. 1 or -1, maps to
            // TDXL2HQ_SZYSWITCHTOL2.
            if(nFlag == 0)
                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_SZYSWITCHTOL1, "");
            else
                mL2SessionOnConnListner.OnTdxL2SessionConn(tdxTxL2.TDXL2HQ_SZYSWITCHTOL2, "");
        }
    }

    /**
     * Returns the same manager used internally, so calls made through it share this engine's
     * sessions and registered callbacks.
     */
    public tdxSessionMgrProtocol GetSessionMgrProtocol() {
        return mtdxSessionMgrProtocol;
    }

    /**
     * tdxTxL2.StopWork calls this and then drops its engine reference, so a later StartWork builds
     * a new engine and manager.
     */
    public void DestroyTdxSessionMgrProtocol(){
        mtdxSessionMgrProtocol.Exit();
    }

    //行情推送监听
    public void SetTdxL2HQPushListner(tdxProtocolBuffPushDataListener l){
        // Stored first so session pushes use the new listener at once, then handed to the module
        // if it exists. Passing null stores null here and also passes null to the module.
        mPBPushDataListener = l;
        //尝试获取深交所通道模块接口
        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().
                FindModuleInterfaceByName("tdxSJSL2MODULE");
        //如果有深交所通道SO，则把推送监听交给它
        if(theSjsMoudleIn != null) {
            ITdxSJSL2In theSJSL2In = (ITdxSJSL2In) theSjsMoudleIn.QueryModuleInterface();
            theSJSL2In.SetSJSL2PushListener(mPBPushDataListener);
        }
    }

    // 获取会话选项
    public String GetSessionOpt(String strSessionName,String strKey) {
        // Null arguments yield an empty string without calling the session manager.
        if (strSessionName == null || strKey == null) {
            return "";
        }
        return mtdxSessionMgrProtocol.GetSessionOpt(strSessionName,strKey);
    }
}
