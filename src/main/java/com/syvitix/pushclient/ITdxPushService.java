/*
 * Declares the calls that a client makes on the push service, from logins and session exits to
 * message-centre queries and data requests, together with a Stub that turns a local object into
 * its binder. A client gets the service object from a binder through asInterface, then registers
 * an ITdxServiceCallBack to receive replies. Most requests take a send mark and end with an int
 * id, under several names, that the client supplies.
 */
package com.syvitix.pushclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the push/message service (PushServiceShell), in the form the AIDL tool
 * gives. The Stub is a local binder: MsgServiceManager binds PushServiceShell in its own process
 * and asInterface hands back the service's own Stub.
 */
public interface ITdxPushService extends IInterface {

    abstract class Stub extends Binder implements ITdxPushService {
        /**
         * Key under which attachInterface stores the Stub and queryLocalInterface looks it up; the
         * two uses must match exactly.
         */
        private static final String DESCRIPTOR = "com.syvitix.pushclient.ITdxPushService";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface on the
            // same binder return it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and for any binder with no local ITdxPushService under
         * DESCRIPTOR. There is no proxy branch, so only a binder from the same process yields an
         * object.
         */
        public static ITdxPushService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITdxPushService) {
                return (ITdxPushService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so asBinder returns the same object that asInterface
            // hands back.
            return this;
        }
    }

    /**
     * Each method throws RemoteException, as binder interfaces require, although a call through
     * the local Stub is a plain Java call on the implementing object. LoginServer's szSessionName
     * has the same name as the session argument of OnLoginReuslt.
     */
    int LoginServer(int nSiteId, String szSessionName, String szJsonParam) throws RemoteException;
    void QuiteSession(String szSession) throws RemoteException;
    void QuiteTransitionSm(String szSessionName) throws RemoteException;
    int NmLoginYht(String szZh, String szMachineInfo, String ptoken) throws RemoteException;
    /**
     * SendTqlData takes szSendMark and nReqID, and OnRecTqlData on ITdxServiceCallBack carries
     * parameters with the same names.
     */
    int SendTqlData(String szTqlName, String szJsonParam, String szSendMark, int nReqID) throws RemoteException;
    int CMSClientPMContent(String szSendMark, String szMsgID, int theRecObj) throws RemoteException;
    int CMSSetReadFlag(String szSendMark, String szMsgID, String szReadFlag, int theRecObj) throws RemoteException;
    int CMSGetColumns(String szSendMark, String szBeginPos, String szPageSize, String szStatusFilter, String szSimpleInfo, int theRecObj) throws RemoteException;
    int CMSGetSubColumns(String szSendMark, int theRecObj) throws RemoteException;
    /**
     * Unlike the other CMS requests, this one ends with szOptions rather than an int id.
     */
    int CMSClientPMList(String szSendMark, String szBeginPos, String szCount, String szMax, String szParName, int nParValue, String szOptions) throws RemoteException;
    void ConnectYht() throws RemoteException;
    /**
     * registerCallback and unregisterCallback take the ITdxServiceCallBack object whose methods
     * carry the service's replies.
     */
    void registerCallback(ITdxServiceCallBack cb) throws RemoteException;
    void unregisterCallback(ITdxServiceCallBack cb) throws RemoteException;
    int PULcheckYzm(String szSendMark, String szZH, String szYzm, int nObjReqID) throws RemoteException;
    int SMSSendYZM(String szSendMark, String szPHONENO, int nObjReqID, String funId, String type) throws RemoteException;
    int PULregisterAccount(String szSendMark, String strAccount, String strOldMobileNo, String strPWD, int nPwdType, int nType, String szAccountType) throws RemoteException;
    /**
     * LoginMsgZx, LoginMsgZxByToken and LoginMsgZxByYzm have identical parameter lists and differ
     * only by name. LoginMsgZxSfdl takes strSfdl in place of the password, and LoginMsgZxExGg adds
     * szZxZjZH and szData.
     */
    int LoginMsgZx(String strMsgZh, String strMsgPwd, String szLoginParam, String pToken) throws RemoteException;
    void QuiteNmYht() throws RemoteException;
    int CMSSubscribePL(String szSendMark, String szSubscribe, int nObjReqID) throws RemoteException;
    int CMSSubscribe(String szSendMark, String szColID, String szSubscribe, String szStockMarket, String szStockCode, int nObjReqID) throws RemoteException;
    int PULchangePassword(String szSendMark, String strAID, String strOPwd, String strNPwd, String strXGFS, String strYZM, String strYZZH, int ObjReqID) throws RemoteException;
    int CMSQueryMsgCount(String szSendMark, String szColumnIDs, String szMsgIDs, int ObjReqID) throws RemoteException;
    int PULconnectAccount(String szSendMark, String szQSID, String szBDID, String szTDXID, String szUserName, String szPwd, String szYYBID, String szGate7Url, String szHXPms, String szGate3KCPwd, String szGate7Py, int ObjReqID) throws RemoteException;
    int PULcgetZhConnect(String szSendMark, String szQSID, String szTDXID, String szBDID, int ObjReqID) throws RemoteException;
    int CMSStockSubscribe(String szSendMark, String szCode, String szSetCode, String szName, String subFlag, String unsubFlag, int theRecObj) throws RemoteException;
    int CMSGetStockSubscribes(String szSendMark, String szColumnID, int theRecObj) throws RemoteException;
    int CMSSubscribe2(String szSendMark, String szSubscribes, int theRecObj) throws RemoteException;
    int CMSGetSubColumns2(String szSendMark, String szColFrom, int theRecObj) throws RemoteException;
    int CMSGetColumns2(String szSendMark, String szBeginpos, String szPagesize, String szStatusFilter, String szColfrom, String szSimpleInfo, int theRecObj) throws RemoteException;
    int ThdLoginLoginRedirectJSON(String szSendMark, String szFlat, int theRecObj) throws RemoteException;
    int ThdLoginCallBackJSON(String szSendMark, String szCode, String szState, String synLogin, int theRecObj) throws RemoteException;
    int SSOapplysso(String szSendMark, String szBasCode, String szExJson, String szSource, String szAccLevel, int theRecObj) throws RemoteException;
    int PULapplySN(String szSendMark, int nObjReqID) throws RemoteException;
    int PULComfirmBindJson(String szSendMark, String szYZM, String szDVCNO, String szUUID, int nObjReqID) throws RemoteException;
    int LoginMsgZxByToken(String strMsgZh, String strMsgPwd, String szLoginParam, String pToken) throws RemoteException;
    /**
     * The only request that takes raw bytes. strStructID and retdata share their names with the
     * last two parameters of three of the four ITdxServiceCallBack methods.
     */
    int SendTqlDataByJIXCommon(String szTqlName, String strStructID, byte[] retdata, String szSendMark, int theRecObj) throws RemoteException;
    /**
     * Its two int ids, theRecObj and objServiceInfo, line up with nRevObjID and nObjServiceInfoID
     * in OnTaapiServiceRec.
     */
    int SendTaapiServiceReq(String szServiceStr, String szJsonParam, int theRecObj, int objServiceInfo) throws RemoteException;
    int LoginMsgZxByYzm(String strMsgZh, String strMsgPwd, String szLoginParam, String pToken) throws RemoteException;
    int LoginMsgZxSfdl(String strMsgZh, String strSfdl, String szLoginParam, String pToken) throws RemoteException;
    int PULResetPassword(String szSendMark, String szZH, String szNewPwd, String strLoginType, String szLoginParam, int theRecObj) throws RemoteException;
    int DelColumn(String szSendMark, String szColumnID, int theRecObj) throws RemoteException;
    int CheckPassword(String szSendMark, String strAID, String strPwd, int theRecObj) throws RemoteException;
    int DelColumnMsg(String szSendMark, String szColumnID, int theRecObj) throws RemoteException;
    int SendQueryJyZhBd(String szFlag, String szCapital, String szCKNo, String szSendMark, int theRecObj) throws RemoteException;
    int SendJyZhBdPhone(String szJym, String szSDKJym, String szAreaCode, String szPhone, String szPhoneYzm, String szKHName, String szLoginParam, String szSendMark, String szCommID, String szCkhlx, int theRecObj) throws RemoteException;
    int SendLevel2GetUserProductBat(String szPhoneL2No, String szSendMark, int theRecObj) throws RemoteException;
    int SendZxingIdQuery(String szZxingId, String szSendMark, int theRecObj) throws RemoteException;
    /**
     * Takes only a path, with no send mark or int id.
     */
    int CreateDyzxDatabase(String szPath) throws RemoteException;
    int SetAllReadFlag(String szSendMark, String hyid, String iPubType, int theRecObj) throws RemoteException;
    int SetReadFlag(String szSendMark, String szSendID, int theRecObj) throws RemoteException;
    int CMSGetDjdlNews(String PUBFROM, String PUBDATE, String strLoginID, int theRecObj) throws RemoteException;
    int LoginMsgZxExGg(String strMsgZh, String szZxZjZH, String szLoginParam, String pToken, String szData) throws RemoteException;
}
