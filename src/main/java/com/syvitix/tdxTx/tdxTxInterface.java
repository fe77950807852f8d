/*
 * Defines the callback contracts of the transport layer: nested interfaces for login results,
 * received data, connection state and push data, plus a base class whose three response methods do
 * nothing by default. The engine delivers tql, quote and service responses to a request object
 * only when it extends this class, so subclasses override just the methods they need.
 */
package com.syvitix.tdxTx;

import com.syvitix.tdxJniBridge.JIXCommon;

public class tdxTxInterface {

    public interface tdxJyLoginResultListener {
        void onTdxJyLoginResult(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm);
    }

    public interface tdxOnRecverListener {
        void OnRecData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm);
    }

    public interface tdxTxOnConnListener {
        void OnTdxTxConn(String szSessionName,int nConnFlag); //nConnFlag:<0:断开连接
    }

    public interface tdxTxOnPushDataListener {
        int OnPushDataListener(String szSessionName, int nPushType, String szFuncName, String szCont, JIXCommon theJIXComm);
    }

    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
    }

    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark,  Object objRec) {
    }

    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo) {
    }

}
