/*
 * Wires a session manager to the app: the constructor registers one callback per event type, and
 * each callback forwards the event either to registered listener lists or to the request object
 * that came back with a response. Tql responses pass through the CTP send queue first, which can
 * hold one back while it resends the request. Listener lists for login, connection state and push
 * data are filled and emptied through the Regist/UnRegist pairs. SendL2HqData routes protobuf
 * requests to an L2 module when one is loaded and otherwise falls back to the HQ session.
 */
package com.syvitix.tdxTx;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.syvitix.AndroidCore.ITdxSJSL2In;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface.tdxJyLoginResultListener;
import com.syvitix.tdxTx.tdxTxInterface.tdxTxOnConnListener;
import com.syvitix.tdxTx.tdxTxInterface.tdxTxOnPushDataListener;
import com.syvitix.tdxTxInterface.ITdxArrayByteCallBack;
import com.syvitix.tdxTxInterface.ITdxProtobufCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class tdxTxEngine {
    protected tdxCTPSendList mtdxCTPSendList;
    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol;
    protected ArrayList<tdxJyLoginResultListener> mListLoginNotify; //交易登录通知接口
    protected ArrayList<tdxTxOnConnListener> mListSessionConnNotify; //通讯Session联接状态通知接口
    protected ArrayList<tdxTxOnPushDataListener> mListPushDataNotify; //通讯Push数据接口

    public tdxTxEngine(Context context) {
        // The CTP queue gets the same context, which it uses for its toasts.
        mtdxCTPSendList = new tdxCTPSendList(context);
        mListLoginNotify = new ArrayList<tdxJyLoginResultListener>();
        mListSessionConnNotify = new ArrayList<tdxTxOnConnListener>();
        mListPushDataNotify = new ArrayList<tdxTxOnPushDataListener>();

        mtdxSessionMgrProtocol = new tdxSessionMgrProtocol();
        mtdxSessionMgrProtocol.SetLoginListener(new tdxSessionMgrProtocol.tdxSessionLoginListener(){
            @Override
            public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
                int nNum = mListLoginNotify.size();
                for(int i = 0; i < nNum; i++) {
                    mListLoginNotify.get(i).onTdxJyLoginResult(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
                }
            }
        });
        mtdxSessionMgrProtocol.SetRecListener(new tdxSessionMgrProtocol.tdxSessionRecListener() {
            @Override
            public void OnRecTqlData(String szSessionName,String szTqlName,int nErrFlag,String szResult,String szSendMark,Object RevObj,JIXCommon theJIXComm) {

                // The returned object may be an ID that the message service manager maps back to
                // the original sender object; without that manager it is used as is. The mapping
                // has to happen before the CTP queue sees it, because the queue compares it with
                // the object it stored at send time.
                if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null)
                    RevObj = tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendObjByID(RevObj);

                // When the CTP queue has scheduled a resend, the failed response is swallowed so
                // the requester only sees the final outcome; otherwise it is delivered only if the
                // object is a tdxTxInterface, and other objects get nothing.
                int ncode = mtdxCTPSendList.OnCtpDataRec(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm, RevObj);
               if(ncode != tdxCTPSendList.ERR_NEEDRESEND) {
                   if (RevObj instanceof tdxTxInterface) {
                       tdxTxInterface theInterFace = (tdxTxInterface)(RevObj);
                       theInterFace.OnRecTqlData(szSessionName,szTqlName,nErrFlag,szResult,szSendMark,theJIXComm);
                   }
               }
            }
        });
        mtdxSessionMgrProtocol.SetHqRecListener(new tdxSessionMgrProtocol.tdxSessionHqRecListener() {
            @Override
            public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark , Object objRec) {
                // Quote responses skip both the ID mapping and the CTP queue, and the request
                // object is passed back into its own callback.
                if (objRec instanceof tdxTxInterface) {
                    tdxTxInterface theInterFace = (tdxTxInterface)(objRec);
                    theInterFace.OnHqRec(nErrFlag, szFuncName, szJsonResult, szSendMark, objRec);
                }
            }
        });

        mtdxSessionMgrProtocol.SetHqConnectedListener(new tdxSessionMgrProtocol.tdxSessionHqConnectedListener() {
            @Override
            public void OnHqConnected(int nFlag) {
                // The connection flag goes first to the root view as a "hqconn" callback message,
                // then to connection listeners under the fixed session name "HQSession".
                tdxCallBackMsg theMsg = new tdxCallBackMsg("hqconn");
                theMsg.SetParam(nFlag);
                tdxAppFuncs.getInstance().GetRootView().SendCallBackMsg(theMsg.GetMsgObj());

                // Iterating a copy lets a listener register or unregister during the callback
                // without disturbing this loop; the disconnect and connect handlers do the same.
                ArrayList<tdxTxOnConnListener> theList = new ArrayList<tdxTxOnConnListener>(mListSessionConnNotify);
                int nNum = theList.size();
                for(int i = 0; i < nNum; i++) {
                    theList.get(i).OnTdxTxConn("HQSession", nFlag);
                }
            }
        });

        mtdxSessionMgrProtocol.SetDisconnListener(new tdxSessionMgrProtocol.tdxSessionDisconnListener() {
            @Override
            public void OnDisConn(String szSessionName) {
                // The CTP queue is told first, then listeners receive -1, which the connection
                // interface defines as disconnected.
                mtdxCTPSendList.onDisConn(szSessionName);
                ArrayList<tdxTxOnConnListener> theList = new ArrayList<tdxTxOnConnListener>(mListSessionConnNotify);
                int nNum = theList.size();
                for(int i = 0; i < nNum; i++) {
                    theList.get(i).OnTdxTxConn(szSessionName, -1);
                }
            }
        });
        mtdxSessionMgrProtocol.SetSessionConnListener(new tdxSessionMgrProtocol.tdxSessionConnListener() {
            @Override
            public void OnConn(String szSessionName, int nReConnFlag) {
                ArrayList<tdxTxOnConnListener> theList = new ArrayList<tdxTxOnConnListener>(mListSessionConnNotify);
                int nNum = theList.size();
                for(int i = 0; i < nNum; i++) {
                    theList.get(i).OnTdxTxConn(szSessionName, nReConnFlag);
                }
            }
        });
        mtdxSessionMgrProtocol.SetPushDataListener(new tdxSessionMgrProtocol.tdxSessionPushListener() {
            @Override
            public void OnRecTqlPushData(String szSessionName, int nPushType, String szFuncName, String szCont, JIXCommon theJIXComm) {
                // Push data goes to every listener; their int return values are ignored.
                int nNum = mListPushDataNotify.size();
                for(int i = 0; i < nNum; i++) {
                    mListPushDataNotify.get(i).OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
                }
            }
        });

        mtdxSessionMgrProtocol.SetSessionTaapiServiceRecListener(new tdxSessionMgrProtocol.tdxSessionTaapiServiceRecListener() {
            @Override
            public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object RevObj, Object ObjSerivceInfo) {
                // Same ID mapping as for tql responses, but without the CTP queue.
                if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null)
                    RevObj = tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendObjByID(RevObj);

                if (RevObj instanceof tdxTxInterface) {
                    tdxTxInterface theInterFace = (tdxTxInterface)(RevObj);
                    theInterFace.OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, ObjSerivceInfo);
                }
            }
        });

    }

    public tdxCTPSendList GetCTPSendList(){
        return mtdxCTPSendList;
    }

    public tdxSessionMgrProtocol GetSessionMgrProtocol(){
        return mtdxSessionMgrProtocol;
    }

    // 注销引擎
    public void DestroyTdxSessionMgrProtocol(){
        // Shuts down the session manager; the listener lists and the CTP queue are left as they
        // are.
        mtdxSessionMgrProtocol.Exit();
    }

    public void RegistListenJyLogin(final tdxJyLoginResultListener object){
        // ArrayList add keeps duplicates, so a listener registered twice is called twice per
        // event.
        mListLoginNotify.add(object);
    }

    public void UnRegistListenJyLogin(final tdxJyLoginResultListener object){
        // Unlike the other unregister methods, removal is posted to the app handler with a 50 ms
        // delay instead of done at once; the login loop walks the live list by index, not a copy.
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListLoginNotify.remove(object);
            }
        }, 50);
    }

    public void RegistSessionConn(final tdxTxOnConnListener object){
        mListSessionConnNotify.add(object);
    }

    public void UnRegistSessiononConn(final tdxTxOnConnListener object){
        mListSessionConnNotify.remove(object);
    }

    public void RegistListenPushData(final tdxTxOnPushDataListener object){
        mListPushDataNotify.add(object);
    }

    public void UnRegistListenPushData(final tdxTxOnPushDataListener object){
        mListPushDataNotify.remove(object);
    }

    /**
     * Returns -1 without sending if the session manager or data is null or the tql name is empty.
     * Otherwise the L2 module, when found, gets the request first, and its return code is final
     * unless it is -9999.
     */
    public  int SendL2HqData(final String szTqlName, final GeneratedMessageV3 theSendData, HashMap<String, Object> theSendOption, final ITdxArrayByteCallBack theCallBack){
        int rc=-1;
        if(mtdxSessionMgrProtocol == null || theSendData == null || TextUtils.isEmpty(szTqlName)) return rc;

        tdxModuleInterface theSjsMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxSJSL2MODULE");
        if(theSjsMoudleIn != null){
            ITdxSJSL2In theSJSL2In = (ITdxSJSL2In) theSjsMoudleIn.QueryModuleInterface();
            // The adapter turns each protobuf result into bytes and passes the caller's own
            // callback as the first argument; errors pass straight through.
            rc = theSJSL2In.SendSJSL2Req(szTqlName, theSendData, theSendOption ,new ITdxProtobufCallBack() {
                @Override
                public void onCallBack(Object theRecObj, GeneratedMessageV3 theResult) {
                    theCallBack.onCallBack(theCallBack, theResult.toByteArray());
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    theCallBack.exception(nErrCode, szErrMsg);
                }
            });
            // -9999: L2模块未处理, 改走HQSession
            if(rc != -9999){
                return rc;
            }
        }
        // The fallback sends the serialized message over HQSession, both when no L2 module is
        // registered and when the module answered -9999.
        rc = mtdxSessionMgrProtocol.SendTqlData("HQSession", szTqlName, theSendData.toByteArray(), theCallBack);
        return rc;
    }

}
