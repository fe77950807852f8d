/*
 * Declares the four reply methods that the push service calls on a registered client, plus a Stub
 * that lets a local object act as that callback's binder. asInterface finds only a local object
 * under DESCRIPTOR and otherwise returns null, so the callback and the service share one process.
 */
package com.syvitix.pushclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that a client registers with PushServiceShell (registerCallback) to get the
 * push service's session events; the form the AIDL tool gives, with a local-binder Stub.
 */
public interface ITdxServiceCallBack extends IInterface {

    abstract class Stub extends Binder implements ITdxServiceCallBack {
        private static final String DESCRIPTOR = "com.syvitix.pushclient.ITdxServiceCallBack";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITdxServiceCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITdxServiceCallBack) {
                return (ITdxServiceCallBack) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Carries the szSessionName given to LoginServer. Implementers override the name as it is
     * spelled here, so renaming it breaks them.
     */
    void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, String strStructID, byte[] retdata) throws RemoteException;

    /**
     * The only method without strStructID and retdata; its two int ids match those passed to
     * SendTaapiServiceReq.
     */
    void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, int nRevObjID, int nObjServiceInfoID) throws RemoteException;

    void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, int nReqID, String strStructID, byte[] retdata) throws RemoteException;

    void OnRecTqlPushData(String szSessionName, int nPushType, String szFuncName, String szCont, String strStructID, byte[] retdata) throws RemoteException;
}
