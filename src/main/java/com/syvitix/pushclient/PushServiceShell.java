/*
 * An Android Service that hosts one PushService and exposes it to other processes through an AIDL
 * binder. onCreate builds the PushService, and onBind reads paths, a version string and a flag
 * from the binding Intent, initializes the PushService with them, and installs a listener that
 * turns session events into calls on every client callback. Clients register those callbacks
 * through the returned stub. Most stub methods pass their arguments straight to mPushService and
 * return its result. mPushService and mCallbacks are shared by the lifecycle methods, the listener
 * and the stub.
 */
package com.syvitix.pushclient;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.File;

public class PushServiceShell extends Service{
	
	/**
	 * Created in onCreate and then used by onBind, the listener and each stub method; it is null
	 * until onCreate has run. Being protected, subclasses can reach it too.
	 */
	protected PushService mPushService;
	/**
	 * Holds the client callbacks registered through the stub. RemoteCallbackList drops a callback
	 * by itself when the process that registered it dies, so the broadcast loops below see only
	 * live clients.
	 */
	private RemoteCallbackList<ITdxServiceCallBack> mCallbacks = new RemoteCallbackList<ITdxServiceCallBack>();

	@Override
	public void onCreate() {
		super.onCreate();
		tdxStaticFuns.Log("", "==MSG==PushService"+"=onCreate=="+this);
		mPushService = new PushService(this);		
	}	
	
	@Override
	public IBinder onBind(Intent intent) {
		intent.getBooleanExtra("ResDebugFlag", false);
		// getStringExtra returns null for a missing extra, and these values go to InitData
		// unchanged.
		String szRootPath = intent.getStringExtra("UserRootPath");
		String szCachePath = intent.getStringExtra("CachePath");
		String szCurVersion = intent.getStringExtra("VersionInfo");
        if(mPushService != null) {
        	// Defaults to 0 when the binding Intent carries no such extra.
        	int dyzxOpenflag = intent.getIntExtra("Dyzx_Openflag", 0);
            mPushService.SetDyzxOpenFlag(dyzxOpenflag);
        }
		// SDCARD_URL is static, so it changes the value for every PushService. It is set only
		// while external storage is mounted; otherwise it keeps whatever value it had. For
		// example, a storage directory of /storage/emulated/0 gives
		// "/storage/emulated/0/Android/".
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();			
			PushService.SDCARD_URL = sdDir+"/Android/";
		}
		// InitData runs before the listener is installed and before the binder is handed to the
		// client.
		mPushService.InitData(szCurVersion,szRootPath,szCachePath);
		// Each onBind call passes a new anonymous listener. Its callbacks copy the native result
		// data into Java values and then deliver them to every registered client callback.
		mPushService.SetSessionListener(new PushService.tdxPushServiceListener() {				
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName,
					int nErrFlag, String szResult, String szSendMark,Object RevObj, JIXCommon theJIXComm) {
				// The request ID is recovered only when RevObj is an Integer, as the stub's
				// SendTqlData boxes it; any other object, or null, gives -1.
				int nReqID = -1;
				if(RevObj instanceof Integer) {
					nReqID = ((Integer)RevObj).intValue();
				}
				// When the native pointer is 0, clients get an empty array and an empty struct ID
				// rather than null.
				byte[] RecData = new byte[0];
				String strStructID = "";
				if(theJIXComm.GetIXCommonPtr()!=0 ){
					RecData = mPushService.GetSessionMgrProtocol().GetCIXCommData(theJIXComm.GetIXCommonPtr());
					strStructID = theJIXComm.GetFuncIDStr();
				}
				int i=0;
				// beginBroadcast takes a snapshot of the callbacks and returns how many there are.
				// It must be paired with finishBroadcast on every path, or the next beginBroadcast
				// throws IllegalStateException.
				int nCallBackNum = mCallbacks.beginBroadcast();
				for(;i<nCallBackNum;i++) {
					try {
						if(mCallbacks.getBroadcastItem(i) != null)
						{
							mCallbacks.getBroadcastItem(i).OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark,nReqID,strStructID,RecData);
						}
					} catch (RemoteException e) {
						tdxLogOut.e("","",e);
						// After the first RemoteException, this event is not delivered to the
						// callbacks that follow in the snapshot.
						break;
					}						
				}
				// Ends the broadcast so that the next event, or a register or unregister call,
				// works on an up-to-date list.
				mCallbacks.finishBroadcast();				
			}
			
			@Override
			public void OnRecTqlPushData(String szSessionName,
					int nPushType, String szFuncName, String szCont, JIXCommon theJIXComm) {

				String szIMS = "";
				// When theJIXComm is null, szIMS stays empty, so the event always takes the
				// ResolverPushTxt branch below.
				if(theJIXComm != null)
				{
					szIMS = theJIXComm.GetItemValueFromID(5324);
				}
				tdxStaticFuns.Log("", "==MSG==IMS==" + szIMS + "=PushType=" + nPushType + "=FuncName=" + szFuncName);
				
				// IMS pushes go to the registered clients, everything else is parsed here
				if(szIMS != null && szIMS.contains("IMS."))
				{
					// Here theJIXComm is non-null, because szIMS can contain "IMS." only after a
					// value was read from it. Unlike OnRecTqlData, this branch does not check
					// whether the native pointer is 0 before reading the data.
					byte[] RecData = mPushService.GetSessionMgrProtocol().GetCIXCommData(theJIXComm.GetIXCommonPtr());
					String strStructID = theJIXComm.GetFuncIDStr();
					int nCallBackNum = mCallbacks.beginBroadcast();
					int i=0;
					for(;i<nCallBackNum;i++) {
						try {
							if(mCallbacks.getBroadcastItem(i) != null)
							{
								mCallbacks.getBroadcastItem(i).OnRecTqlPushData(szSessionName, nPushType, szFuncName, szCont,strStructID,RecData);
							}
						} catch (RemoteException e) {
							tdxLogOut.e("","",e);
							// As in OnRecTqlData, one failed client stops delivery to the rest of
							// the snapshot for this push.
							break;
						}						
					}
					mCallbacks.finishBroadcast();
				}
				else 
				{
					// Pushes that are not IMS pushes are never sent to clients. Only the content
					// string reaches PushService; the native object is not passed on.
					mPushService.ResolverPushTxt(szCont);
				}
			}	
			
			// Connection events are received but not passed to clients.
			@Override
			public void OnConn(String szSessionName,
					int nReConnFlag) {
			}

			// Disconnection events are likewise dropped here.
			@Override
			public void OnDisConn(String szSessionName) {
			}		

			@Override
			public void OnLoginReuslt(int nErrFlag,
					String szErrInfo, int nLoginType,
					String szSessionName, JIXCommon theJIXComm) {
				// Login results are serialized from theJIXComm with no null or zero-pointer check,
				// so this path depends on PushService always supplying a live native object.
				byte[] RecData = mPushService.GetSessionMgrProtocol().GetCIXCommData(theJIXComm.GetIXCommonPtr());
				String strStructID = theJIXComm.GetFuncIDStr(); 
				int i=0;
				int nCallBackNum = mCallbacks.beginBroadcast();
				for(;i<nCallBackNum;i++) {
					try {
						if(mCallbacks.getBroadcastItem(i) != null)
						{
							mCallbacks.getBroadcastItem(i).OnLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName,strStructID,RecData);
						}
					} catch (RemoteException e) {
						tdxLogOut.e("","",e);
						break;
					}						
				}
				mCallbacks.finishBroadcast();				
			}

			@Override
			public void OnTaapiServiceRec(int nErrFlag,
					String szTaapiServiceName, String szSendJsonParam,
					String szAnsCont, Object RevObj ,
					Object objServiceInfo) {
				// Both IDs come back only when the matching object is an Integer, which is how the
				// stub's SendTaapiServiceReq passes them. Otherwise the ID stays -1.
				int nReqID = -1;
				int nObjServiceID =-1;

				if(RevObj instanceof Integer) {
					nReqID = ((Integer)RevObj).intValue();
				}

				if(objServiceInfo instanceof Integer) {
					nObjServiceID = ((Integer)objServiceInfo).intValue();
				}

				int i=0;
				int nCallBackNum = mCallbacks.beginBroadcast();
				for(;i<nCallBackNum;i++) {
					try {
						if(mCallbacks.getBroadcastItem(i) != null)
						{
							mCallbacks.getBroadcastItem(i).OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont,nReqID,nObjServiceID);
						}
					} catch (RemoteException e) {
						tdxLogOut.e("","",e);
						// A RemoteException ends delivery of this answer to the remaining
						// callbacks.
						break;
					}
				}
				mCallbacks.finishBroadcast();
			}
		});
		// Every bind returns the same stub instance, so all clients share one PushService and one
		// callback list.
		return mPushServerBind;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		tdxStaticFuns.Log("", "==MSG==PushService"+"=onDestroy=="+this);
	}
	
	/**
	 * START_STICKY asks the system to recreate the service after it kills the process. On such a
	 * restart, onStartCommand may get a null Intent, which this method does not use beyond the
	 * super call.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		tdxStaticFuns.Log("", "==MSG==PushService"+"=onStartCommand=="+this);
		return START_STICKY;
	}	
	
	/**
	 * Binder calls arrive on binder threads, not the main thread, so these methods may run at the
	 * same time as each other and as the listener callbacks. Apart from LoginServer,
	 * registerCallback and unregisterCallback, each method forwards its arguments unchanged to the
	 * method of the same name on mPushService.
	 */
	private ITdxPushService.Stub mPushServerBind = new ITdxPushService.Stub() {
		@Override
		public int LoginServer(int nSiteId, String szSessionName,
				String szJsonParam) throws RemoteException {
			// Returns -1 without calling mPushService, whatever the arguments are.
			return -1;
		}

		@Override
		public void QuiteSession(String szSession) throws RemoteException {
			mPushService.QuiteSession(szSession);
		}
		
		@Override
		public void QuiteTransitionSm(String szSessionName)
				throws RemoteException {
			mPushService.QuiteTransitionSm(szSessionName);
		}
		
		@Override
		public int NmLoginYht(String szZh, String szMachineInfo,String ptoken)
				throws RemoteException {
			// The fixed third argument 3 is added here; clients cannot choose it.
			return mPushService.NmLoginYht(szZh, szMachineInfo, 3,ptoken);
		}
		
		@Override
		public int SendTqlData(String szTqlName, String szJsonParam,
				String szSendMark, int nReqID) throws RemoteException { 
			// The ID is boxed before it reaches PushService. OnRecTqlData unboxes it again from
			// RevObj and reports -1 to clients when it is not an Integer.
			Integer theReqID = nReqID;
			return mPushService.SendTqlData(szTqlName, szJsonParam, szSendMark, theReqID);
		}
		
		@Override
		public int CMSClientPMContent(String szSendMark, String szMsgID,
				int theRecObj) throws RemoteException { 
			return mPushService.CMSClientPMContent(szSendMark, szMsgID, theRecObj);
		}
		
		@Override
		public int CMSSetReadFlag(String szSendMark, String szMsgID,
				String szReadFlag, int theRecObj) throws RemoteException {
			return mPushService.CMSSetReadFlag(szSendMark, szMsgID, szReadFlag, theRecObj);
		}
		
		@Override
		public int CMSGetColumns(String szSendMark, String szBeginPos,
				String szPageSize, String szStatusFilter, String szSimpleInfo,
				int theRecObj) throws RemoteException {
			return mPushService.CMSGetColumns(szSendMark, szBeginPos, szPageSize, szStatusFilter, szSimpleInfo, theRecObj);
		}
		
		@Override
		public int CMSGetSubColumns(String szSendMark, int theRecObj)
				throws RemoteException {
			return mPushService.CMSGetSubColumns(szSendMark, theRecObj);
		}
		
		@Override
		public int CMSClientPMList(String szSendMark, String szBeginPos,
				String szCount, String szMax, String szParName, int nParValue,
				String szOptions) throws RemoteException {
			return mPushService.CMSClientPMList(szSendMark, szBeginPos, szCount, szMax,szParName, nParValue, szOptions);
		}	
		
		@Override
		public void ConnectYht() throws RemoteException {
			mPushService.ConnectYht();
		}
		
		@Override
		public void registerCallback(ITdxServiceCallBack cb)
				throws RemoteException {
			// RemoteCallbackList.register returns false, and adds nothing, when the callback is
			// already registered or its process has died. This method discards that result.
			mCallbacks.register(cb);
		}
		
		@Override
		public void unregisterCallback(ITdxServiceCallBack cb)
				throws RemoteException {
			// The next beginBroadcast after this call no longer includes cb. A broadcast already
			// in progress keeps the snapshot it took.
			mCallbacks.unregister(cb);
		}
		
		@Override
		public int PULcheckYzm(String szSendMark, String szZH, String szYzm,
				int nObjReqID) throws RemoteException {
			return mPushService.PULcheckYzm(szSendMark, szZH, szYzm, nObjReqID);
		}
		
		@Override
		public int SMSSendYZM(String szSendMark, String szPHONENO,
				int nObjReqID,String funId,String type) throws RemoteException {
			return mPushService.SMSSendYZM(szSendMark, szPHONENO, nObjReqID,funId,type);
		}
		
		@Override
		public int PULregisterAccount(String szSendMark,
				String strAccount,String strOldMobileNo, String strPWD,int nPwdType,int nType,String szAccountType) throws RemoteException{
			return mPushService.PULregisterAccount(szSendMark, strAccount, strOldMobileNo, strPWD, nPwdType,nType,szAccountType);
		}

		@Override
		public int LoginMsgZx(String strMsgZh, String strMsgPwd,
				String szLoginParam,String pToken) throws RemoteException {
			return mPushService.LoginMsgZx(strMsgZh, strMsgPwd, szLoginParam,pToken);
		}

		@Override
		public void QuiteNmYht() throws RemoteException {
			mPushService.QuiteNmYht();
		}

		@Override
		public int CMSSubscribePL(String szSendMark, String szSubscribe, int nObjReqID) throws RemoteException{
			return mPushService.CMSSubscribePL(szSendMark, szSubscribe, nObjReqID);
		}
		
		@Override
		public int CMSSubscribe(String szSendMark, String szColID,
				String szSubscribe,String szStockMarket,String szStockCode, int nObjReqID) throws RemoteException{
			return mPushService.CMSSubscribe(szSendMark, szColID, szSubscribe, szStockMarket,szStockCode, nObjReqID);
		}
		
		@Override
		public int PULchangePassword(String szSendMark, String strAID,
				String strOPwd, String strNPwd, String strXGFS,String strYZM,
				String strYZZH, int ObjReqID) throws RemoteException{
			return mPushService.PULchangePassword(szSendMark, strAID, strOPwd, strNPwd, strXGFS, strYZM, strYZZH, ObjReqID);
		}

		@Override
		public int CMSQueryMsgCount(String szSendMark, String szColumnIDs,
				String szMsgIDs, int ObjReqID) throws RemoteException {
			return mPushService.CMSQueryMsgCount(szSendMark, szColumnIDs, szMsgIDs, ObjReqID);
		}
		
		@Override
		public int PULconnectAccount(String szSendMark, String szQSID,
				String szBDID, String szTDXID, String szUserName,
				String szPwd, String szYYBID, String szGate7Url, String szHXPms,
				String szGate3KCPwd, String szGate7Py, int ObjReqID)
				throws RemoteException {
			return mPushService.PULconnectAccount(szSendMark, szQSID, szBDID, szTDXID, szUserName, szPwd, szYYBID, szGate7Url, szHXPms, szGate3KCPwd, szGate7Py, ObjReqID);
		}
		
		@Override
		public int PULcgetZhConnect(String szSendMark, String szQSID,
				String szTDXID, String szBDID, int ObjReqID)
				throws RemoteException {
			return mPushService.PULcgetZhConnect(szSendMark, szQSID, szTDXID, szBDID, ObjReqID);
		}
		
		@Override
		public int CMSStockSubscribe(String szSendMark, String szCode, String szSetCode, String szName, String subFlag, String unsubFlag, int theRecObj) throws RemoteException 
		{
			return mPushService.CMSStockSubscribe(szSendMark,szCode,szSetCode,szName,subFlag,unsubFlag,theRecObj);
		}
		
		@Override
		public int CMSGetStockSubscribes(String szSendMark, String szColumnID, int theRecObj) throws RemoteException 
		{
			return mPushService.CMSGetStockSubscribes(szSendMark,szColumnID,theRecObj);
		}

		@Override
		public int CMSSubscribe2(String szSendMark, String szSubscribes, int theRecObj) throws RemoteException {
			return mPushService.CMSSubscribe2(szSendMark,szSubscribes,theRecObj);
		}
		
		@Override
		public int CMSGetSubColumns2(String szSendMark, String szColFrom, int theRecObj)throws RemoteException {
			return mPushService.CMSGetSubColumns2(szSendMark,szColFrom,theRecObj);
		}
		
		@Override
		 public int CMSGetColumns2(String szSendMark, String szBeginpos, String szPagesize,
				String szStatusFilter, String szColfrom, String szSimpleInfo, int theRecObj)throws RemoteException {
			return mPushService.CMSGetColumns2(szSendMark,szBeginpos,szPagesize, szStatusFilter, szColfrom, szSimpleInfo, theRecObj);
		}

		@Override
		public int ThdLoginLoginRedirectJSON (String szSendMark, String szFlat, int theRecObj)throws RemoteException {
			return mPushService.ThdLoginLoginRedirectJSON(szSendMark,szFlat,theRecObj);
		}
		
		@Override
		public int ThdLoginCallBackJSON (String szSendMark, String szCode, String szState, String synLogin, int theRecObj)throws RemoteException {
			return mPushService.ThdLoginCallBackJSON(szSendMark,szCode,szState,synLogin,theRecObj);
		}
		
		@Override
		public int SSOapplysso (String szSendMark, String szBasCode, String szExJson, String szSource, String szAccLevel, int theRecObj)throws RemoteException {
			return mPushService.SSOapplysso(szSendMark,szBasCode,szExJson,szSource,szAccLevel,theRecObj);
		}

		@Override
		public int PULapplySN(String szSendMark, int nObjReqID) throws RemoteException {
			return mPushService.PULapplySN(szSendMark,nObjReqID);
		}

		@Override
		public int PULComfirmBindJson(String szSendMark, String szYZM, String szDVCNO, String szUUID, int nObjReqID) throws RemoteException {
			return mPushService.PULComfirmBindJson(szSendMark,szYZM,szDVCNO,szUUID,nObjReqID);
		}

		@Override
		public int LoginMsgZxByToken(String strMsgZh, String strMsgPwd,
				 String szLoginParam,String pToken) throws RemoteException {
			return mPushService.LoginMsgZxByToken(strMsgZh, strMsgPwd, szLoginParam,pToken);
		}

		@Override
		public int SendTqlDataByJIXCommon(String szTqlName,
				String strStructID, byte[] retdata, String szSendMark,
				int theRecObj) throws RemoteException {			
			// Passes the caller's raw bytes and struct ID to PushService. This is the reverse of
			// the serialized data that the listener sends to clients.
			return mPushService.SendTqlDataByJIXCommon(szTqlName,strStructID,retdata,szSendMark,theRecObj);
		}


		@Override
		public int SendTaapiServiceReq(String szServiceStr, String szJsonParam, int theRecObj,int objServiceInfo)
				throws RemoteException {
			// theRecObj and objServiceInfo come back through OnTaapiServiceRec as RevObj and
			// objServiceInfo. That callback reports them to clients as nReqID and nObjServiceID.
			return mPushService.SendTaapiServiceReq(szServiceStr,szJsonParam,theRecObj,objServiceInfo);
		}

        @Override
        public int LoginMsgZxByYzm(String strMsgZh, String strMsgPwd, String szLoginParam, String pToken) throws RemoteException {
            return mPushService.LoginMsgZxByYzm(strMsgZh,strMsgPwd,szLoginParam,pToken);
        }

        @Override
		public int LoginMsgZxSfdl(String strMsgZh, String strSfdl,
				String szLoginParam, String pToken) throws RemoteException{
			return mPushService.LoginMsgZxSfdl(strMsgZh,strSfdl,szLoginParam,pToken);
		}

		@Override
		public int PULResetPassword(String szSendMark, String szZH,
				String szNewPwd, String strLoginType, String szLoginParam,
				int theRecObj) {
			// Like the other methods that have no throws clause, this one still runs on a binder
			// thread and returns PushService's result unchanged.
			return mPushService.PULResetPassword(szSendMark,szZH,szNewPwd,strLoginType,szLoginParam,theRecObj);

		}

		@Override
		public int DelColumn(String szSendMark, String szColumnID, int theRecObj) {
			return mPushService.DelColumn(szSendMark,szColumnID,theRecObj);
		}

		@Override
		public int CheckPassword(String szSendMark, String strAID, String strPwd, int theRecObj) {
			return mPushService.CheckPassword(szSendMark,strAID,strPwd,theRecObj);
		}

		@Override
		public int DelColumnMsg(String szSendMark, String szColumnID, int theRecObj) {
			return mPushService.DelColumnMsg(szSendMark,szColumnID,theRecObj);
		}

		@Override
		public int SendQueryJyZhBd(String szFlag, String szCapital, String szCKNo, String szSendMark,
				int theRecObj) {
			return mPushService.SendQueryJyZhBd(szFlag, szCapital, szCKNo, szSendMark, theRecObj);
		}

		@Override
		public int SendJyZhBdPhone(String szJym, String szSDKJym, String szAreaCode, String szPhone,
				String szPhoneYzm, String szKHName, String szLoginParam, String szSendMark, String szCommID, String szCkhlx,
				int theRecObj) {
			return mPushService.SendJyZhBdPhone(szJym, szSDKJym, szAreaCode, szPhone, szPhoneYzm, szKHName, szLoginParam,
					szSendMark, szCommID, szCkhlx, theRecObj);
		}

		@Override
		public int SendLevel2GetUserProductBat(String szPhoneL2No, String szSendMark, int theRecObj) {
			return mPushService.SendLevel2GetUserProductBat(szPhoneL2No,szSendMark,theRecObj);
		}

		@Override
		public int SendZxingIdQuery(String szZxingId, String szSendMark, int theRecObj) {
			return mPushService.SendZxingIdQuery(szZxingId,szSendMark,theRecObj);
		}

		@Override
		public int CreateDyzxDatabase(String szPath) throws RemoteException{
			// szPath is passed as given; the returned code comes from PushService.
			return mPushService.CreateDyzxDatabase(szPath);
		}

		@Override
		public int SetAllReadFlag(String szSendMark, String hyid, String iPubType, int theRecObj){
			return mPushService.SetAllReadFlag(szSendMark,hyid,iPubType,theRecObj);
		}

		@Override
		public int SetReadFlag(String szSendMark, String szSendID, int theRecObj) {
			return mPushService.SetReadFlag(szSendMark,szSendID,theRecObj);
		}

		@Override
		public int CMSGetDjdlNews(String PUBFROM, String PUBDATE, String strLoginID, int theRecObj){
			return mPushService.CMSGetDjdlNews(PUBFROM,PUBDATE,strLoginID,theRecObj);
		}

		@Override
		public int LoginMsgZxExGg(String strMsgZh, String szZxZjZH, String szLoginParam, String pToken,
				String szData) throws RemoteException {
			return mPushService.LoginMsgZxExGg(strMsgZh, szZxZjZH, szLoginParam, pToken, szData);
		}
	};
}
