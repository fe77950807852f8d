/*
 * Routes the app's message-center logins and requests to one of two transports: an in-process
 * FgYhtManager, or a bound ITdxPushService. The mFgOrService mode set in startBindService picks
 * which one. A caller that wants a reply registers a receiver with GenReqObjID and passes the
 * returned ID along with its request. When a reply arrives, through FgYhtManager's listener
 * methods or the AIDL callback stub, the ID is looked up and removed, and the receiver's
 * tdxTxInterface method is called. Login results go to separate Nm and Sm handlers, which update
 * the shared YhtZhInfo, the SHARED_YHTINFO preferences, app-wide flags and the registered
 * listeners. A failed Sm login quits its session and falls back to NmLoginYht.
 */
package com.syvitix.tdxMsgZx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.ForegroundYht.FgYhtManager;
import com.syvitix.pushclient.ITdxPushService;
import com.syvitix.pushclient.ITdxServiceCallBack;
import com.syvitix.pushclient.PushServiceShell;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class MsgServiceManager implements FgYhtManager.tdxMsgServiceMangagerLinster{
    public static final String TAG = "MSG_SERVICE";
    /**
     * When true, a successful login handled in OnLoginReuslt repeats the login through the push
     * service, binding it first if no binder is held yet.
     */
    private boolean mIsPushService = false; // 初始 定易推送服务开放标志..
    private FgYhtManager mFgPushManager = null;
    /**
     * Null until onServiceConnected assigns it. Every service-mode call checks it and returns its
     * failure code while it is null.
     */
    public ITdxPushService mPushService = null; // 定易服务管理类
    private Context mContext = null; // 上下文环境
    private ServiceConnection mConnection = null; // 连接定易服务的后台线程
    /**
     * Static, so all instances draw request IDs from one shared counter. GenReqObjID reads it and
     * then increments it.
     */
    static public int mObjSendID = 0; // 发送id
    /**
     * Pending receivers keyed by request ID. An entry lives from GenReqObjID until the first reply
     * or proxy call that looks up its ID, which removes it.
     */
    public HashMap<Integer, Object> mMapSendObj = new HashMap<Integer, Object>(); // 发送数据和发送id的映射
    /**
     * Written only by SetLoginFlag and SetTransitionSm. It is true only after an Sm result,
     * because the Nm result clears it. In foreground mode startBindService logs in again while it
     * is false.
     */
    private boolean mbLoginOk = false; // 登录账号标志
    /**
     * SetLoginFlag(false) sets this to null, so GetYhtZhInfo can return null between a logout and
     * the next successful login result.
     */
    private YhtZhInfo mYhtZhInfo = null;
    /**
     * Single slot that gets Sm login results after SmLoginReuslt has processed them. Registering a
     * new listener replaces the old one.
     */
    private LoginReusltListener mLoginReusltListener = null; // 登录结果接口
    private OemLoginResultListener mOemLoginResultListener = null; // 登录结果接口
    /**
     * Single slot that receives push data from both FgYhtManager and the service stub. Registering
     * another listener replaces the current one.
     */
    private tdxTxInterface.tdxTxOnPushDataListener mTdxTxOnPushDataListener = null; // 服务端推送数据接口
    private OemOnPushDataListener mOemOnPushDataListener = null; // 服务端推送数据接口
    /**
     * Null listeners are never added here, and duplicates are not filtered.
     */
    private ArrayList<tdxPushServiceRecListener> mTdxPushServiceRecListenerList = new ArrayList<tdxPushServiceRecListener>();
    /**
     * true sends every call to mFgPushManager and false sends it to mPushService. It is set from
     * the bFgMode argument of startBindService.
     */
    private Boolean mFgOrService = true;
    private String mCurServiceToken = ""; // 当前服务token
    /**
     * These two hold the paths given to startBindService. startService replaces them with the
     * app's own paths when the resource debug flag is off, and falls back to external storage when
     * either path ends up empty.
     */
    private String mszParamRootPath = "";
    private String mszParamTmpPath = ""; // 传参
    /**
     * The KEY_ constants below name entries in the SHARED_YHTINFO preferences. Nm results write
     * the KEY_NM entries, Sm results write the KEY_SM entries, and both write KEY_OID.
     */
    public static final String KEY_NMTOKEN = "KEY_NMTOKEN"; // 匿名
    public static final String KEY_NMTDXID = "KEY_NMTDXID";
    public static final String KEY_NMDLZH = "KEY_NMDLZH"; // 匿名登陆账号
    public static final String KEY_SMTOKEN = "KEY_SMTOKEN";; // 实名
    public static final String KEY_SMTDXID = "KEY_SMTDXID";
    public static final String KEY_SMDLZH = "KEY_SMDLZH"; // 实名登陆账号
    public static final String KEY_SMHAVEPWD = "KEY_SMHAVEPWD"; // 是否有密码
    public static final String KEY_OID = "KEY_OID";
    public static final String KEY_LOGINTYPE = "KEY_LOGINTYPE";
    public static final String KEY_PARAMEX = "KEY_PARAMEX";
    public static final String SHARED_YHTINFO = "SHARED_YHTINFO"; // 利用安卓偏好设置存储用户信息
    public static final int FALG_SSO = 1;
    public static final String MSG_RAWDATA = "tdxmsg_rawdata";
    public static final String MSG_MSGTYPE = "tdxmsg_msgtype";
    public static final String MSG_MSGOPEN = "tdxmsg_msgOpen";
    public static final String MSG_MSGABSTRACT = "tdxmsg_msgAbstract";
    public static final String MSG_MSGTITLE = "tdxmsg_msgtitle";
    public static final String MSG_MSGOTHERTYPE = "tdxmsg_msgOtherType";
    public static final String MSG_MSGOTHERID = "tdxmsg_msgOtherID";
    public static final String MSG_CHECKTRADELOGIN = "tdxmsg_checkTradeLogin";
    /**
     * Values for LoginService's serviceFlag. KEY_FGFLAG logs in through mFgPushManager; any other
     * value logs in through mPushService.
     */
    public static final int KEY_FGFLAG = 0;
    public static final int KEY_BGFLAG = 1;
    public  static  final int OBJREQID_PUSHMSG=-123;
    private UIViewBase.tdxViewOemListener mOemListener; //OEM 回调
    /**
     * Stays -1 and "" until SetThirdPushInfo runs. Every foreground login call sends these two
     * values rather than a push token supplied by the caller.
     */
    private  int mCurPType=-1; //推送类型
    private  String mCurPToken=""; //token

    // oem接口..
    public void SetOemListener(final UIViewBase.tdxViewOemListener oemListener)
    {
        mOemListener = oemListener;
    }

    /**
     * Both values are read each time a foreground login is sent, so calling this later affects
     * only the logins that follow.
     */
    public void SetThirdPushInfo(int nPushType, String strPushToken)
    {
        mCurPType = nPushType;
        mCurPToken = strPushToken;
    }

    //通过objid 返回发送调用..
    public void ProxyMsgByGenReqObjID(int nReqID, String szResult, String szSendMark)
    {
        // Uses the int lookup, which removes the mapping and returns null for an unknown ID, so a
        // second proxy call with the same ID does nothing.
        Object theRecObj = GetSendObjByID(nReqID);
        tdxStaticFuns.Log("","==MSG==PROXYID:"+nReqID+"=obj:"+theRecObj);
        if(theRecObj!=null && theRecObj instanceof tdxTxInterface)
        {
            tdxTxInterface theCall = (tdxTxInterface)theRecObj;
            // Delivers the result as if it came from a session named PROXY with error flag 0 and a
            // null JIXCommon, so the receiver must accept a null theJIXComm.
            theCall.OnRecTqlData("PROXY","PROXY",0,szResult,szSendMark,null);
        }
    }

    /**
     * 生成发送id，映射objReq
     * @param objReq Object
     * @return 发送id
     */
    public synchronized int GenReqObjID(Object objReq) {
        // Example: with the counter at 5, the receiver is stored under 5, the counter moves to 6
        // and 5 is returned. Incrementing past Integer.MAX_VALUE wraps the int to
        // Integer.MIN_VALUE.
        int nObjReqID = mObjSendID; // send count..
        mObjSendID++;
        mMapSendObj.put(nObjReqID, objReq);
        tdxStaticFuns.Log("","==MSG==GENID:"+nObjReqID+"=obj:"+objReq);
        return nObjReqID;

    }

    /**
     * 通过sendObj 删除objId对应的 key
     * @param sendObject Object
     */
    public synchronized void RemoveKeyByObject(Object sendObject) {
        // containsValue gives an early exit when the receiver is not pending. Otherwise every key
        // whose value equals it is removed, so a receiver registered under several IDs loses all
        // of them.
        if (mMapSendObj.containsValue(sendObject)) {
            // Keys are collected during the scan and removed afterwards. Removing through the map
            // while iterating its entry set would make the iterator throw
            // ConcurrentModificationException.
            ArrayList<Integer> theRemoveKeyList= new ArrayList<Integer>();
            Iterator<Map.Entry<Integer, Object>> iter = mMapSendObj.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Object> entry = iter.next();
                Integer key = entry.getKey();
                Object val = entry.getValue();
                if(val.equals(sendObject)){
                    theRemoveKeyList.add(key);
                }
            }
            int nNum=theRemoveKeyList.size();
            for(int i=0;i<nNum;i++)
            {
                mMapSendObj.remove(theRemoveKeyList.get(i));
            }
        }
    }

    /**
     * Unlike the private int overload, this returns its argument unchanged when it is not an
     * Integer or not a pending ID. Example: with 7 mapped to receiver r, passing Integer 7 returns
     * r and removes the entry, and passing Integer 7 again returns the Integer itself.
     */
    public Object GetSendObjByID(Object theObject)
    {
        if(theObject instanceof Integer) {
            if (mMapSendObj.containsKey(theObject)) {
                Object resultObject=mMapSendObj.get(theObject);
                mMapSendObj.remove(theObject);
                tdxStaticFuns.Log("","==MSG==REMID:"+theObject+"=obj:"+resultObject);
                return resultObject;
            } else
                return theObject;
        }
        else
            return theObject;
    }
    /**
     * Java overload resolution picks this version whenever a primitive int is passed, as in the
     * reply callbacks. It returns null for an unknown ID and removes a found entry, so each reply
     * reaches its receiver at most once.
     */
    private Object GetSendObjByID(int nID) {
        Integer Key = (Integer)nID;
        if (mMapSendObj.containsKey(Key)) {
            Object resultObject=mMapSendObj.get(Key);
            mMapSendObj.remove(Key);
            tdxStaticFuns.Log("","==MSG==REMID:"+nID+"=obj:"+resultObject);
            return resultObject;
        } else
            return null;
    }

    /**
     * Starts with a placeholder account info so that SetYhtZhInfo has a non-null current value to
     * replace. The Fw listener list is created here; the register and notify methods depend on it.
     */
    public MsgServiceManager(Context context) {
        mContext = context;
        mYhtZhInfo = new YhtZhInfo("未登录", "");
        mLoginResultListerList = new ArrayList<FwLoginReusltListener>();
    }

    // 开启定义推送服务
    private void startService() {
        // Binds to PushServiceShell, sending paths and flags as intent extras. mConnection must
        // already be assigned, because it receives onServiceConnected.
        Intent tempIntent = new Intent(mContext, PushServiceShell.class);

        // With the resource debug flag off, the paths passed to startBindService are replaced by
        // the app's user data path and temp path, and a trailing slash is added to the temp path.
        if (!tdxAppFuncs.getInstance().GetResDebugFlag()) {
            mszParamRootPath = tdxAppFuncs.getInstance().GetUserDataPath();
            mszParamTmpPath = tdxAppFuncs.getInstance().GetUserTmpPath() + "/";
        }

        String szTheRootPath = mszParamRootPath;
        String szTheCachePath = mszParamTmpPath;

        // If either path is null or empty, the service is told ResDebugFlag=true. Only when
        // external storage is mounted are both paths moved under Android/<package>/user/ and /tmp/
        // and created. With no mounted storage, the empty paths are sent as they are.
        if (szTheRootPath == null || szTheRootPath.isEmpty() || szTheCachePath == null || szTheCachePath.isEmpty()) {
            tempIntent.putExtra("ResDebugFlag", true);
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
            if (sdCardExist) {
                File sdDir = Environment.getExternalStorageDirectory();//获取根目录
                String SDCARD_URL = sdDir + "/Android/";
                szTheRootPath = SDCARD_URL + mContext.getPackageName() + "/user/";
                szTheCachePath = SDCARD_URL + mContext.getPackageName() + "/tmp/";
                CreateDir(szTheRootPath);
                CreateDir(szTheCachePath);
            }
        }
        tempIntent.putExtra("UserRootPath", szTheRootPath);
        tempIntent.putExtra("CachePath", szTheCachePath);
        tempIntent.putExtra("Dyzx_Openflag", tdxAppFuncs.getInstance().GetDyzxOpenFlag());
        tempIntent.putExtra("VersionInfo", tdxAppFuncs.getInstance().GetCurVersionString());
        // BIND_AUTO_CREATE starts the service if needed. The connection callback then registers
        // mTdxServiceCallBack and logs in.
        mContext.bindService(tempIntent, mConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * mkdirs also creates any missing parent directories. Its boolean result is ignored.
     */
    protected void CreateDir(String szDir) {
        File destDir = new File(szDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * Request methods return their failure codes until this has created the foreground manager or
     * the service has connected.
     */
    public void startBindService(String szParamRootPath, String szParamTmpPath, boolean bFgMode) {
        mszParamRootPath = szParamRootPath;
        mszParamTmpPath = szParamTmpPath;

        if (mContext != null) {
            if (mMapSendObj == null)
                mMapSendObj = new HashMap<Integer, Object>();
            mFgOrService = bFgMode;

            // Foreground mode creates the manager once and reuses it. A login starts when the
            // manager was just created or when no Sm login is flagged, so after an Nm login every
            // call logs in again, and after an Sm login with an existing manager the call does
            // nothing.
            if (mFgOrService) {
                if (mFgPushManager == null || !mbLoginOk) {
                    if (mFgPushManager == null) {
                        mFgPushManager = new FgYhtManager(mContext);
                        mFgPushManager.SetTdxMsgServiceMangagerLinster(this);
                    }

                    LoginService(KEY_FGFLAG);
                }
            } else {
                // Service mode creates one connection object and reuses it on later calls. Its
                // onServiceDisconnected has an empty body, so mPushService keeps the last binder
                // it was given.
                if (mConnection == null) {
                    mConnection = new ServiceConnection() {
                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }

                        @Override
                        public void onServiceConnected(ComponentName name,
                                                       IBinder service) {
                            mPushService = ITdxPushService.Stub
                                    .asInterface(service);
                            // 注册call back接口
                            try {
                                // The callback is registered before LoginService runs, so results
                                // the service sends back after the login find a registered
                                // callback.
                                mPushService
                                        .registerCallback(mTdxServiceCallBack);
                            } catch (RemoteException e1) {
                                tdxLogOut.e(TAG, "",e1);
                            }
                            // 自动登录
                            LoginService(KEY_BGFLAG); // push service..
                        }
                    };
                }

                // 启动定易服务
                startService();
            }
        }
    }

    public void stopService() {
        // Only the service connection is unbound. The foreground manager and mPushService are left
        // untouched, and mConnection stays assigned.
        tdxStaticFuns.Log("","==MSG==stopService=="+this);
        if (mContext != null) {
            if (mConnection != null)
                mContext.unbindService(mConnection);
        }
    }

    public ITdxPushService GetPushService(){
        return mPushService;
    }


    public FgYhtManager GetFgPushManager(){
        return mFgPushManager;
    }

    public Object GetSendDataManager(){
        // The result is null in foreground mode before startBindService, and in service mode
        // before the service connects.
        return mFgOrService? mFgPushManager:mPushService;
    }

    // 退出实名会话，然后改为匿名登录
    public void QuiteSmYht(String szSessionName) {
        // Clearing the login flag first also sets mYhtZhInfo to null, so the account info is gone
        // before the session quit and the Nm login that follow.
        SetLoginFlag(false, "");
        try {
            // Empty and non-empty names both end in a quit call with the given name; an empty name
            // quits the default session "". A null name skips quitting but still reaches
            // NmLoginYht.
            if (szSessionName != null) {
                if (!szSessionName.isEmpty()) {
                    if(mFgOrService){
                        if(mFgPushManager!=null)
                            mFgPushManager.QuiteSession(szSessionName);
                    }else{
                        if(mPushService!=null)
                            mPushService.QuiteSession(szSessionName);
                    }
                }
                else
                {
                    if(mFgOrService){
                        if(mFgPushManager!=null)
                            mFgPushManager.QuiteSession("");
                    }else{
                        if(mPushService!=null)
                            mPushService.QuiteSession("");
                    }
                }
            }

            // Logs in the current mode through NmLoginYht(mFgOrService). An exception from the
            // quit above jumps to the catch, and in that case no Nm login happens.
            NmLoginYht();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    private void QuiteSmYht() {
        // Quits the default session "".
        QuiteSmYht("");
    }

    /**
     * 登录service服务
     * @param serviceFlag 服务区分标识
     */
    public void LoginService(int serviceFlag) {
        String strToken = "";
        String strZh = "";
        // In OEM mode the saved token is never read, so strToken stays empty and the Nm path below
        // always runs.
        if(!tdxAppFuncs.getInstance().IsOemMode()){
            SharedPreferences settings = mContext
                    .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
            strToken = settings.getString(KEY_SMTOKEN, "");
            strZh = settings.getString(KEY_SMDLZH, "");
            tdxSharedReferences sr = new tdxSharedReferences(mContext);
            // A saved OENYHTPHONENO value discards the saved Sm token, which sends this call down
            // the Nm path instead of reusing the token.
            String theLastPhoneNo = sr.getStringValue("OENYHTPHONENO");
            if(!TextUtils.isEmpty(theLastPhoneNo)){
                //  嵌入式网页登录 .登录一个新账号..
                strToken = "";
            }
            tdxLogOut.d("XXF", "strToken == " + strToken);
        }

        // With a token, an Sm login is sent and the saved account and token are folded into
        // MobileMachineInfo. serviceFlag, not mFgOrService, picks the transport. The foreground
        // call sends an empty account plus the stored push type and token; the service call sends
        // the device ID.
        if (strToken != null && strToken.length() > 0) {
            try {
                JSONObject theJson = new JSONObject();
                String MachineInfo = tdxAppFuncs.getInstance().genMachineInfo(strZh, strToken);
                theJson.put("MobileMachineInfo", MachineInfo);
                if (serviceFlag == KEY_FGFLAG) {
                    if (mFgPushManager != null) {
                        mFgPushManager.LoginMsgZxByToken("",strToken, theJson.toString(),mCurPType,mCurPToken);
                    }
                } else {
                    try {
                        if (mPushService != null){
                            mPushService.LoginMsgZxByToken("",strToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a token, falls back to an Nm login over the transport serviceFlag selects.
            if (serviceFlag == KEY_FGFLAG) {
                NmLoginYht(true);
            } else {
                NmLoginYht(false);
            }
        }
    }

    // 匿名登录
    public void NmLoginYht() {
        NmLoginYht(mFgOrService);
    }

    /**
     * bflag true uses the foreground manager and false uses the bound service. Exceptions from
     * either path are caught and only printed.
     */
    public void NmLoginYht(boolean bflag) {
        // Fallback account for when the device yields neither a MAC nor an ID. It is never written
        // to preferences.
        String szDefNm = "TDX88888888";
        try {
            SharedPreferences settings = mContext
                    .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
            String strZh = "";
            tdxAndroidCore theCore = tdxAppFuncs
                    .getInstance().GetTdxAndroidCore();
            // strZh starts empty, so this test always passes. The account is taken from the MAC,
            // then the device ID, then the default, and stays empty if no core is available.
            // Example: an empty MAC and device ID "d1" give strZh "d1".
            if (strZh == null || strZh.length() < 1)
                if (theCore != null) {
                    strZh = theCore.getDevMac();
                    if (strZh == null || strZh.length() < 1) {
                        strZh = theCore.getDevId();
                    }
                    if (strZh == null || strZh.length() < 1) {
                        strZh = szDefNm;
                    }
                }
            String MachineInfo = tdxAppFuncs.getInstance().genMachineInfo(strZh, strZh);

            // Saves the derived account under KEY_NMDLZH unless it is the default. A later
            // successful Nm result overwrites it with the assigned TdxId.
            if (!strZh.equals(szDefNm)) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(KEY_NMDLZH, strZh); // 登陆账号
                editor.commit();
            }

            if (bflag) {
                // 匿名账号登录时，先尝试发送YHT自动注册信息
                boolean theAutoRegFlag = SendYhtAutoReg();
                // 如果上面自动注册的流程没有触发，则执行匿名账号自行登录流程
                if (!theAutoRegFlag) {
                    // Reached only when auto-registration did not fire. Clearing the failed flag
                    // lets SendYhtAutoReg try again on the next Nm login, so one Sm failure
                    // suppresses auto-registration for exactly one attempt.
                    mbYhtAutoRegFailedFalg = false;
                    if(mFgPushManager!=null)
                        mFgPushManager.NmLoginYht(strZh, MachineInfo,mCurPType,mCurPToken);
                }
            } else if (mPushService != null)  {
                // The service path also sends the device ID. If theCore is null, the resulting
                // exception is caught below and nothing is sent.
                mPushService.NmLoginYht(strZh, MachineInfo, theCore.getDevId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 匿名登陆的结果..
    private void NmLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
        // nErrFlag reports the transport outcome and GetReturnNo the server's answer; success
        // requires both to be zero. theJIXComm must be non-null on every path, because even the
        // transport-failure branch reads its error message.
        if (nErrFlag == 0) {
            int nErrNo = theJIXComm.GetReturnNo();
            if (nErrNo == 0) {
                // Clears mbLoginOk and mYhtZhInfo first. GenYhtZhInfo below then creates and
                // stores the fresh info; doing these two steps in the other order would leave
                // mYhtZhInfo null.
                SetLoginFlag(false,"");
                // Items 1, 2, 3 and 9 are read by position, while OID is read by key.
                String szTdxId =theJIXComm.GetItemValueFromID(1);
                String szTdxZh =theJIXComm.GetItemValueFromID(2);
                String szZhmc =theJIXComm.GetItemValueFromID(3);
                String szToken =theJIXComm.GetItemValueFromID(9);
                String szOid = theJIXComm.GetItemValueFromKey("OID");
                // The account string is passed as both constructor arguments.
                YhtZhInfo theYhtZhInfo=GenYhtZhInfo(szTdxZh,szTdxZh);
                theYhtZhInfo.mszTdxId=szTdxId;
                theYhtZhInfo.mszToken=szToken;
                theYhtZhInfo.mszZhmc=szZhmc;
                theYhtZhInfo.mszSessionName=szSessionName;
                SetYhtZhInfo(theYhtZhInfo);

                // 将匿名登录得到的TdxId、Token保存
                SharedPreferences settings = mContext
                        .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
                // The previous OID is read before the editor overwrites it, so the OID listener
                // below fires only when no OID had been saved before this login.
                String szRecordOid = settings.getString(KEY_OID, "");
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(KEY_NMTDXID, szTdxId); // 匿名登陆得到的TDXID
                // KEY_NMDLZH now holds the TdxId, replacing the device-derived account that
                // NmLoginYht stored.
                editor.putString(KEY_NMDLZH, szTdxId); // 匿名登陆的正式账号为分配的TDXID
                editor.putString(KEY_NMTOKEN, szToken);
                editor.putString( KEY_OID, szOid);
                editor.commit();

                // Fw listeners learn of success only after the info object and preferences are
                // updated.
                NotifyFwLoginReslut(nErrNo, "",szSessionName);
                // OID 存储工作.
                if(szRecordOid == null || szRecordOid.isEmpty()){
                    if(mGetOidListener != null){
                        //请求记住Oid
                        mGetOidListener.onGetRecordOid(szOid);
                    }
                }
            }
            else{
                // The server's error text is shown as a toast and also handed to the Fw listeners
                // with the server's return code.
                String szErr = theJIXComm.GetErrmsg();
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                NotifyFwLoginReslut(nErrNo, szErr,szSessionName);
            }
            // The one-shot Nm state listener fires after any server answer, success or not, and is
            // then cleared. It must be registered again through SetNmYhtLoginStateListener to hear
            // a later login.
            if(mYhtNmLoginLoginStateListener != null){
                mYhtNmLoginLoginStateListener.onYhtNmLogined();
                mYhtNmLoginLoginStateListener = null;
            }
            if (tdxAppFuncs.getInstance().GetRootView() != null) {
                tdxAppFuncs.getInstance().GetRootView()
                        .OnYhtStateChangeSimple(false,szSessionName);
            }

        }
        else{
            // On transport failure the toast shows theJIXComm's message, while the listeners
            // receive szErrInfo and the transport flag.
            String szErr = theJIXComm.GetErrmsg();
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
            NotifyFwLoginReslut(nErrFlag, szErrInfo,szSessionName);
        }
    }

    // 实名登陆结果..
    private void SmLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
        // Success again needs both the transport flag and the server return code to be zero.
        if (nErrFlag == 0) {
            int nErrNo = theJIXComm.GetReturnNo();
            if (nErrNo == 0) {
                // Both branches set the flag with the session name. SetLoginFlag then quits the Nm
                // login for "yht_session_sm", or calls QuiteTransitionSm for any other Sm session
                // name.
                if (szSessionName.equals("yht_session_sm")) {
                    SetLoginFlag(true,szSessionName);
                } else {
                    SetLoginFlag(true,szSessionName);
                }

                // Unlike the Nm result, every field here is read by key.
                String szTdxId = theJIXComm.GetItemValueFromKey("TDXID");
                String szZh = theJIXComm.GetItemValueFromKey("ZH");
                String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");
                String szToken = theJIXComm.GetItemValueFromKey("Token");
                String szOid = theJIXComm.GetItemValueFromKey("OID");
                String szRightEx = theJIXComm.GetItemValueFromKey("RightEx");
                // HavePWD is read as a flag integer and stored both in the info object and under
                // KEY_SMHAVEPWD.
                int nHavePwd =  theJIXComm.GetItemFlagValueFromKey("HavePWD");
                // Called with an empty second argument. SetZHAtype then parses Remark, filling the
                // atype, the bound phone and the PhoneL2ZH value used further down.
                YhtZhInfo theYhtZhInfo=GenYhtZhInfo(szZh,"");
                theYhtZhInfo.mszTdxId=szTdxId;
                theYhtZhInfo.mszToken=szToken;
                theYhtZhInfo.mszZhmc=szZhmc;
                theYhtZhInfo.mszSessionName=szSessionName;
                theYhtZhInfo.mHavePwd=nHavePwd;
                theYhtZhInfo.mszRightEx = szRightEx;
                theYhtZhInfo.SetZHAtype(theJIXComm.GetItemValueFromKey("Remark"));
                SetYhtZhInfo(theYhtZhInfo);

                // 保存用户登录信息..
                SharedPreferences settings = mContext
                        .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
                //将登录的Token,TdxId保存
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(KEY_SMTDXID, szTdxId);
                editor.putString(KEY_SMDLZH, szZh); // 实名登陆账号
                editor.putString( KEY_OID, szOid);
                editor.putInt(KEY_SMHAVEPWD,nHavePwd);
                // Every returned field is saved as two parallel JSON arrays, keys and values,
                // where index i in one matches index i in the other. Example: fields ZH=a and
                // Token=t save ["ZH","Token"] and ["a","t"].
                JSONArray keyJsonArr = new JSONArray();
                JSONArray valueJsonArr = new JSONArray();
                for(int i=0;i<theJIXComm.GetFieldNum();i++){
                    keyJsonArr.put(theJIXComm.GetFieldKeyAt(i));
                    valueJsonArr.put(theJIXComm.GetItemValue(i));
                }
                editor.putString("YhtLoginInfoKey", keyJsonArr.toString());
                editor.putString("YhtLoginInfoValue", valueJsonArr.toString());

                // An empty token leaves the previously saved KEY_SMTOKEN in place rather than
                // blanking it.
                if(szToken!=null && szToken.length()>0){
                    editor.putString(KEY_SMTOKEN, szToken);
                }
                editor.commit();

                if (tdxAppFuncs.getInstance().GetRootView() != null) {
                    tdxAppFuncs.getInstance().GetRootView().OnYhtStateChangeSimple(true,szSessionName);

                    // Read back after commit, so this is either the new token or the older one
                    // that was kept.
                    String theToken = settings.getString(KEY_SMTOKEN, "");
                    String strCurRegion = theJIXComm.GetItemValueFromKey("CurRegion");
                    // When CurRegion is set and is neither UnKnown nor CN, a RightEx containing G
                    // but no K triggers a notice and loses every G. After that, every K becomes G.
                    // Examples: "GO" abroad becomes "O"; "GKO" abroad becomes "GGO"; "KO" in CN
                    // becomes "GO".
                    if(!TextUtils.isEmpty(strCurRegion)&&!TextUtils.equals(strCurRegion,"UnKnown")&&!TextUtils.equals(strCurRegion,"CN")){
                        if(!TextUtils.isEmpty(szRightEx) && szRightEx.contains("G") && !szRightEx.contains("K")){
                            tdxAppFuncs.getInstance().GetRootView().tdxMessageBox("您已离开中国大陆，该账号境外无法获取实时港股行情，将为您切换到延时行情！");
                            szRightEx = szRightEx.replace("G", "");
                        }
                    }
                    // This rewrite runs only when a root view exists, so without one the flag
                    // handling below sees the unmodified RightEx.
                    szRightEx = szRightEx.replace("K", "G");
                    tdxAppFuncs.getInstance().GetRootView().OnYhtStateChange(true, szRightEx, theToken, "");
                }

                // 处理港股、美股权限
                if(!TextUtils.isEmpty(szRightEx)){
                    if(szRightEx.contains("G")){
                        tdxAppFuncs.getInstance().SetSSGGFlag(true); //设置港股
                        if(szRightEx.contains("O")){
                            tdxAppFuncs.getInstance().SetSSMGFlag(true); //设置美股..
                        }
                    }else if(szRightEx.contains("O")){
                        tdxAppFuncs.getInstance().SetSSMGFlag(true); //设置美股..
                    }
                }
                // 建立订阅资讯用户数据库
                if(tdxAppFuncs.getInstance().GetDyzxOpenFlag()==1){
                    if(mFgOrService){
                        boolean tabDb =  tdxAppFuncs.getInstance().getTdxDyzxDBManager().tabIsExist(szTdxId);
                        if (tdxAppFuncs.getInstance().getTdxDyzxDBManager() != null && !tabDb) {
                            tdxAppFuncs.getInstance().getTdxDyzxDBManager().createtable(szTdxId);
                        }
                    }else{
                        try{
                            if(mPushService!=null)
                                mPushService.CreateDyzxDatabase(szTdxId);
                        }catch (RemoteException e){
                            e.printStackTrace();
                        }
                    }
                }

                // 账号关联 非输出 OEM 模式..
                if(!tdxAppFuncs.getInstance().IsOemMode()){
                    // Account linking runs only outside OEM mode and when config ZHGLGL, which
                    // defaults to 1, equals 1. XG mode passes "290" to the root view.
                    if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZHGLGL",1) == 1){
                        if(!tdxAppFuncs.getInstance().IsXGMode()){
                            tdxAppFuncs.getInstance().GetRootView().ResolverJyLoginConnectAccount();
                        }else{
                            tdxAppFuncs.getInstance().GetRootView().ResolverJyLoginConnectAccount("290"); // 关联到港股..
                        }
                    }
                }

                //关联的手机账号不为空，再去拉取配置的产品
                if(theYhtZhInfo != null && theYhtZhInfo.mszPhoneL2ZH != null && theYhtZhInfo.mszPhoneL2ZH.length() > 0){
                    tdxAppFuncs.getInstance().GetRootView().ResolverLevel2GetUserProductBat(theYhtZhInfo.mszPhoneL2ZH);
                }

                // 配置打开时,查询未读消息..
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("MSGNUM", 0) == 1) {
                    //通过yhtid 查消息..
                    tdxAppFuncs.getInstance().GetRootView().QueryMsgCount();
                }

                tdxAppFuncs.getInstance().GetQsCfgIntFrame("PULL_NREAD", 0);

                // Fw listeners hear of success only after the preferences, root view, flags and
                // database steps above have run.
                NotifyFwLoginReslut(nErrNo, "",szSessionName);
            }
            else{
                //登录失败: 退出会话, 按配置或指定错误码清除保存的Token
                try{
                    // Only the foreground manager's session is quit here. OnLoginReuslt afterwards
                    // also calls QuiteSmYht for the same session.
                    if(mFgPushManager != null)
                        mFgPushManager.QuiteSession(szSessionName);
                    int nDelTokenInFixErrNoFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("DELTOKENINFIXERRNO", 0);
                    // With DELTOKENINFIXERRNO at its default 0, any failure clears the saved
                    // token. When the config is non-zero, only codes -5162 and -5163 clear it, so
                    // LoginService can retry with the saved token after other errors.
                    if(nDelTokenInFixErrNoFlag == 0 || (nErrNo == -5162 || nErrNo == -5163)) {
                        SharedPreferences settings = mContext
                                .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(KEY_SMTOKEN, "");
                        editor.commit();
                    }
                    // For code -12547, sends TDXMSG_MM_SWITCH_YZM to the current view when a view
                    // manager and current view exist.
                    if(nErrNo == -12547){
                        if(tdxAppFuncs.getInstance().GetViewManage() != null &&
                                tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null){
                            tdxAppFuncs.getInstance().GetViewManage().GetCurView()
                                    .SendNotify(HandleMessage.TDXMSG_MM_SWITCH_YZM,0,0,0);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                String szErr = theJIXComm.GetErrmsg();
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
                NotifyFwLoginReslut(nErrNo, szErr,szSessionName);
                // Marks auto-registration as failed, so the next SendYhtAutoReg returns false and
                // NmLoginYht does one plain Nm login.
                mbYhtAutoRegFailedFalg = true;
            }
        } else {
            // theJIXComm is not read on this path; the toast and the listeners both get szErrInfo.
            tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo));
            NotifyFwLoginReslut(nErrFlag, szErrInfo,szSessionName);
        }
    }

    // 发送服务
    public int PushServiceSendTqlDataByJIXCommon(String szTqlName,
                                                 JIXCommon theJIXCommon, String szSendMark, int nObjId) {
        // A zero GetIXCommonPtr value gives -1 without sending anything. Otherwise the structure
        // is serialized to bytes with its function ID and sent over the current mode's transport.
        // A missing transport or any exception also gives -1.
        if (theJIXCommon.GetIXCommonPtr() != 0) {
            byte[] RecData = tdxTx.mtdxTxEngine.GetSessionMgrProtocol()
                    .GetCIXCommData(theJIXCommon.GetIXCommonPtr());
            String strStructID = theJIXCommon.GetFuncIDStr();

            try {
                if (mFgOrService) {
                    return (mFgPushManager != null ? mFgPushManager
                            .SendTqlDataByJIXCommon(szTqlName, strStructID,
                                    RecData, szSendMark, nObjId) : -1);
                } else {
                    return (mPushService != null ? mPushService
                            .SendTqlDataByJIXCommon(szTqlName, strStructID,
                                    RecData, szSendMark, nObjId) : -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    public boolean IsLoginOk() {
        return mbLoginOk;
    }

    // 设置登录标志位
    public void SetLoginFlag(boolean bLogFlag,String szSessionName) {
        // szSessionName must be non-null when bLogFlag is true. true with "yht_session_sm" quits
        // the Nm login, and true with any other name calls QuiteTransitionSm with that name. false
        // only sets mYhtZhInfo to null.
        mbLoginOk = bLogFlag;
        if (mbLoginOk) {

            if (szSessionName.equals("yht_session_sm")) {
                if(mFgOrService){
                    if (mFgPushManager != null) {
                        try {
                            mFgPushManager.QuiteNmYht(); // 退出匿名登录..
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }else{
                    if (mPushService != null)
                        try {
                            mPushService.QuiteNmYht(); // 退出匿名登录..
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                }
            }
            else{
                if(mFgOrService){
                    //断开非默认的session
                    if(mFgPushManager!=null)
                        try {
                            mFgPushManager.QuiteTransitionSm(szSessionName);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                }else{
                    if(mPushService!=null)
                        try {
                            mPushService.QuiteTransitionSm(szSessionName);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                }
            }
        }
        else{
            mYhtZhInfo=null; // 现在没有登录状态.
        }
    }

    private  void  SetTransitionSm(boolean bLogFlag){
        // Works like SetLoginFlag, except that true always quits the Nm login, with no session
        // name to choose between paths. false sets mYhtZhInfo to null.
        mbLoginOk = bLogFlag;
        if (mbLoginOk) {
            if(mFgOrService){
                if(mFgPushManager!=null)
                    try {
                        mFgPushManager.QuiteNmYht(); // 退出匿名登录..
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
            }else{
                if(mPushService!=null)
                    try {
                        mPushService.QuiteNmYht(); // 退出匿名登录..
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
            }
        }
        else{
            mYhtZhInfo=null; // 现在没有登录状态.
        }
    }


    public void RegisterTdxPushServiceRecListener(tdxPushServiceRecListener theServiceRecListener) {
        // Null listeners are ignored. Unlike RegisterFwLoginResultListenerList, duplicates are not
        // filtered.
        if(mTdxPushServiceRecListenerList!=null && theServiceRecListener!=null)
            mTdxPushServiceRecListenerList.add(theServiceRecListener);
    }


    public void UnRegisterTdxPushServiceRecListener(tdxPushServiceRecListener theServiceRecListener) {
        // ArrayList.remove(Object) drops one occurrence, so a listener added twice needs two
        // calls.
        if(mTdxPushServiceRecListenerList!=null)
            mTdxPushServiceRecListenerList.remove(theServiceRecListener);
    }

    // FG or SERVICE
    @Override
    public void OnLoginReuslt(int nErrFlag, String szErrInfo,
                              int nLoginType, String szSessionName, final JIXCommon theJIXComm) {
        // Only login type 2, with a session named "yht_session_nm" or containing "yht_session_sm",
        // is handled here.
        String szFuncId = theJIXComm.GetFuncIDStr();

        if (nLoginType == 2) // is yht session..
        {
            if (szSessionName.equals("yht_session_nm")
                    || szSessionName.contains("yht_session_sm")) {
                // The connection observable hears every handled result before the Nm and Sm
                // handlers run.
                tdxAppFuncs.getInstance().GetServiceConnObservable().OnServiceConnLoginReusltObs(nErrFlag, szErrInfo, szSessionName);
                tdxLogOut.e("zzy","OnLoginReuslt2 nErrFlag:" + nErrFlag + " szSessionName:" + szSessionName);
                // 匿名登录..
                if (szSessionName.equals("yht_session_nm")) {
                    NmLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
                } else if (szSessionName.equals("yht_session_sm")) // 实名
                {
                    tdxStaticFuns.Log("","==MSG==FID="+szFuncId+"=SN="+szSessionName+"=="+mLoginReusltListener);
                    SmLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
                    if (mLoginReusltListener != null) {
                        mLoginReusltListener.OnLoginReuslt(nErrFlag, szErrInfo,
                                nLoginType, szSessionName, theJIXComm);
                    }
                } else if (szSessionName.contains("yht_session_sm")) // 实名
                {
                    SmLoginReuslt(nErrFlag, szErrInfo, nLoginType, szSessionName, theJIXComm);
                    if (mLoginReusltListener != null) {
                        mLoginReusltListener.OnLoginReuslt(nErrFlag, szErrInfo,
                                nLoginType, szSessionName, theJIXComm);
                    }
                }

                // After the handlers, a server success with mIsPushService set repeats the login
                // through the push service. A server error quits the failed session. A transport
                // failure takes neither branch.
                if (nErrFlag == 0) {
                    int nErrNo = theJIXComm.GetReturnNo();
                    if (nErrNo == 0) {
                        String szZh = theJIXComm.GetItemValueFromKey("ZH");
                        SharedPreferences settings = mContext
                                .getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
                        // Read once here and captured by the connection callback below.
                        final String strToken = settings.getString(KEY_SMTOKEN,
                                "");
                        // 断网恢复
                        if (mIsPushService) {
                            // No service binder yet: a new connection replaces mConnection and
                            // startService binds it. The callback registers mTdxServiceCallBack
                            // and then logs in again.
                            if (mPushService == null) {
                                mConnection = new ServiceConnection() {
                                    @Override
                                    public void onServiceDisconnected(ComponentName name) {
                                    }

                                    @Override
                                    public void onServiceConnected(ComponentName name,
                                                                   IBinder service) {
                                        tdxStaticFuns.Log("","==MSG==onServiceConnected=="+this);
                                        mPushService = ITdxPushService.Stub
                                                .asInterface(service);
                                        // 注册call back接口
                                        try {
                                            mPushService
                                                    .registerCallback(mTdxServiceCallBack);
                                        } catch (RemoteException e1) {
                                            tdxLogOut.e(TAG, "",e1);
                                        }
                                        try {
                                            if (szSessionName
                                                    .equals("yht_session_nm")) {
                                                NmLoginYht(false);
                                            } else if (strToken != null
                                                    && strToken.length() > 0) {
                                                JSONObject theJson = new JSONObject();
                                                String MachineInfo = tdxAppFuncs.getInstance().genMachineInfo(szZh,strToken);
                                                theJson.put("MobileMachineInfo",MachineInfo);
                                                // Logs in with the account from this result and the
                                                // saved token, in the same form LoginService uses.
                                                mPushService.LoginMsgZxByToken("",strToken,
                                                        theJson.toString(),tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                                            }
                                            else{
                                                // Shown when a non-Nm session has no saved token to
                                                // log in with.
                                                tdxAppFuncs.getInstance().ToastTs("Token异常,无法自动登陆");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };

                                // 启动定易服务
                                startService();
                            } else {
                                // Service already bound: the default session and the Nm session
                                // are quit before logging in again.
                                try {
                                    mPushService.QuiteSession(""); //退出默认的..
                                    mPushService.QuiteSession("yht_session_nm");
                                    try {
                                        if (szSessionName
                                                .equals("yht_session_nm")) {
                                            NmLoginYht(false);
                                        } else if (strToken != null
                                                && strToken.length() > 0) {
                                            JSONObject theJson = new JSONObject();
                                            String MachineInfo = tdxAppFuncs.getInstance().genMachineInfo(szZh,strToken);
                                            theJson.put("MobileMachineInfo",MachineInfo);
                                            mPushService.LoginMsgZxByToken("",strToken,
                                                    theJson.toString(),tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                                        }
                                        else{
                                            tdxAppFuncs.getInstance().ToastTs("Token异常,无法自动登陆");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Sm failure: QuiteSmYht clears the login flag, quits the session and
                        // starts an Nm login in the current mode.
                        if (szSessionName.equals("yht_session_sm")) {
                            try {
                                QuiteSmYht("yht_session_sm");
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        } else if (szSessionName.equals("yht_session_nm")) {
                            // Nm failure quits the Nm session through the foreground manager only,
                            // and no new login is started here.
                            if(mFgPushManager!=null)
                                try {
                                    mFgPushManager.QuiteSession("yht_session_nm");
                                    mFgPushManager.QuiteSession(szSessionName);
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                        }
                        else if(szSessionName.contains("yht_session_sm"))
                        {
                            try {
                                QuiteSmYht(szSessionName);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                }

                // The OEM listener receives every handled result, success or failure, after all of
                // the processing above.
                if( mOemLoginResultListener!=null)
                {
                    mOemLoginResultListener.OnLoginResult(nErrFlag, szErrInfo,
                            nLoginType, szSessionName,theJIXComm);
                }

                // theJIXComm is deleted here, so no listener called above may keep it for later
                // use.
                theJIXComm.delete();
            }
        }
    }

    @Override
    public void OnRecTqlPushData(String szSessionName, int nPushType,
                                 String szFuncName, String szCont, JIXCommon theJIXComm) {
        // Foreground push data goes to the single registered listener and is dropped when none is
        // set.
        if(mTdxTxOnPushDataListener!=null)
        {
            mTdxTxOnPushDataListener.OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
        }
    }

    @Override
    public void OnOemRecTqlPushData(String szSessionName, int nPushType,
                                    String szFuncName, String szCont, JIXCommon theJIXComm) {
        // OEM push data goes to its own single listener, separate from the one above.
        if(mOemOnPushDataListener!=null)
        {
            mOemOnPushDataListener.OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, int nReqID,
                             String strStructID, byte[] retdata) {
        // Decodes the struct bytes into a new JIXCommon and hands it to the receiver registered
        // under nReqID, removing that entry. The JIXCommon is then deleted, so receivers must copy
        // what they need during the call. Data for an unknown ID is still decoded and deleted.
        int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
        JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
        Object theRecObj = GetSendObjByID(nReqID);
        if(theRecObj!=null && theRecObj instanceof tdxTxInterface) {
            tdxTxInterface theCall = (tdxTxInterface)theRecObj;
            theCall.OnRecTqlData(szSessionName,szTqlName,nErrFlag,szResult,szSendMark,theJIXComm);
        }
        theJIXComm.delete();
    }

    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
                                  String szSendJsonParam, String szAnsCont, int nRevObjID,
                                  int nObjServiceInfoID) {
        // The receiver ID is consumed first. The service-info ID is looked up, and so removed,
        // only when a receiver is found; it arrives as null if it is not pending.
        Object theRecObj = GetSendObjByID(nRevObjID);
        tdxStaticFuns.Log("","==MSG==RECID:"+nRevObjID+"=OnTaapiServiceRecObj:"+theRecObj);
        if(theRecObj!=null && theRecObj instanceof tdxTxInterface) {
            tdxTxInterface theObj = (tdxTxInterface)theRecObj;
            theObj.OnTaapiServiceRec(nErrFlag,szTaapiServiceName,
                    szSendJsonParam, szAnsCont,
                    GetSendObjByID(nObjServiceInfoID)
            );
        }
    }



    // ================= 服务端回调 ========================================
    private ITdxServiceCallBack.Stub mTdxServiceCallBack = new ITdxServiceCallBack.Stub() {

        // Login results arriving through the service callback take no action here.
        @Override
        public void OnLoginReuslt(int nErrFlag, String szErrInfo,
                                  int nLoginType, String szSessionName, String strStructID,
                                  byte[] retdata) throws RemoteException {

        }

        @Override
        public void OnTaapiServiceRec(final int nErrFlag, final String szTaapiServiceName,
                                      final String szSendJsonParam, final String szAnsCont, final int nRevObjID,
                                      final int nObjServiceInfoID) throws RemoteException {

            // Runs directly on the binder thread that delivered the call, unlike OnRecTqlData
            // below, which posts its work to the app handler.
            Object theRecObj = GetSendObjByID(nRevObjID);
            tdxStaticFuns.Log("","==MSG==RECID:"+nRevObjID+"=OnTaapiServiceRecObj:"+theRecObj);
            if(theRecObj!=null && theRecObj instanceof tdxTxInterface) {
                tdxTxInterface theObj = (tdxTxInterface)theRecObj;
                // The service-info lookup goes through the instance returned by
                // GetMsgServiceManager rather than through the outer instance directly.
                theObj.OnTaapiServiceRec(nErrFlag,szTaapiServiceName,
                        szSendJsonParam, szAnsCont,
                        tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendObjByID(nObjServiceInfoID)
                );
            }
        }

        @Override
        public void OnRecTqlData(final String szSessionName,
                                 final String szTqlName, final int nErrFlag,
                                 final String szResult, final String szSendMark, final int nReqID,
                                 final String strStructID, final byte[] retdata)
                throws RemoteException {
            // Decoding, lookup and delivery are posted to the handler from GetHandler, so
            // receivers run there rather than on the binder thread. The Runnable captures the
            // final parameters.
            tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                @Override
                public void run() {
                    int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
                    JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
                    Integer theKey = nReqID;
                    Object theRecObj = GetSendObjByID(nReqID);
                    tdxStaticFuns.Log("","==MSG==RECID:"+theKey+"=obj:"+theRecObj);
                    if(theRecObj!=null && theRecObj instanceof tdxTxInterface) {
                        tdxTxInterface theCall = (tdxTxInterface)theRecObj;
                        theCall.OnRecTqlData(szSessionName,szTqlName,nErrFlag,szResult,szSendMark,theJIXComm);
                    }
                    theJIXComm.delete();
                }
            });
        }

        @Override
        public void OnRecTqlPushData(String szSessionName, int nPushType,
                                     String szFuncName, String szCont, String strStructID, byte[] retdata) throws RemoteException {
            // Push data from the service is decoded and passed to the same single listener used
            // for foreground pushes.
            int nCIXCommPtr = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().CreateStructToNodeRead(strStructID, retdata);
            JIXCommon theJIXComm = new JIXCommon(nCIXCommPtr);
            if(mTdxTxOnPushDataListener!=null)
            {
                mTdxTxOnPushDataListener.OnPushDataListener(szSessionName, nPushType, szFuncName, szCont, theJIXComm);
            }
        }

    };

    /**
     * Receiver shape that carries the receiver object alongside the decoded data.
     */
    public interface tdxPushServiceRecListener{
        public void OnRecTqlData(String szSessionName,
                                 String szTqlName, int nErrFlag,
                                 String szResult, String szSendMark,Object recObj, JIXCommon theJIXComm);
    }

    /**
     * Inner, non-static class, so each instance belongs to the manager that created it, and
     * GetAccountList can read that manager's mszZsNKH.
     */
    public class YhtZhInfo
    {
        public String mszYhtMm="";
        public String mszYhtZh="";
        public String mszTdxId="";
        public String mszToken="";
        public String mszZhmc="";
        public String mszSessionName="";
        public String mszBase64Grtx="";
        public String mszAtype="";
        public String mszRemark = "";
        public int mHavePwd = 0; //是否有密码
        public String mszYhtPhone = ""; //实名账号的手机号
        public String mszRightEx ="";
        public String mszPhoneL2ZH = ""; //关联的手机账号
        /**
         * Read from config ZXGSYNCIDTYPE at construction; GetZxgSyncID uses it to choose the ID.
         */
        protected int mZxgSyncIdType = 0; // 自选股同步模式 0-yhtid 其它-YhtPhone..

        public YhtZhInfo(String szZh,String szMM)
        {
            mszYhtMm=szMM;
            mszYhtZh=szZh;
            mZxgSyncIdType = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCIDTYPE",0);

        }

        public String GetZxgSyncID() {
            // Example: type 0 returns mszTdxId. Any other type returns mszYhtPhone, which stays
            // empty unless SetZHAtype found a "340" entry.
            return mZxgSyncIdType == 0? mszTdxId : mszYhtPhone;
        }

        public void SetZHAtype(String szRemark) {
            // The raw Remark is kept for GetAccountList even when parsing fails.
            mszRemark = szRemark;
            if(szRemark == null || szRemark.isEmpty()){
                return;
            }
            try {
                // Expects an object holding an "accountlist" array of arrays. A missing or
                // non-array accountlist throws, leaving atype, phone and PhoneL2ZH unchanged.
                JSONObject theJsonInfo = new JSONObject(szRemark);
                JSONArray theJsonAccInfo = theJsonInfo.getJSONArray("accountlist");
                try {
                    // get throws JSONException for a missing key. It is caught here, so a Remark
                    // without PhoneL2ZH still has its account list parsed.
                    if(theJsonInfo.get("PhoneL2ZH")!=null)
                    {
                        mszPhoneL2ZH = theJsonInfo.get("PhoneL2ZH").toString();
                    }
                }catch (JSONException e){

                }
                if(theJsonAccInfo != null){
                    if (theJsonAccInfo.length() > 0) {
                        // The field takes element 0 of the first entry.
                        JSONArray theZhInfo = theJsonAccInfo.getJSONArray(0);
                        if (theZhInfo != null && theZhInfo.length() > 0) {
                            mszAtype = theZhInfo.getString(0);
                        }
                    }
                    // Scans for the first entry whose element 0 is "340" and takes its element 1
                    // as the phone. The loop's local mszAtype shadows the field, so the field
                    // keeps the first entry's type. Example: [["0","a"],["340","p"]] gives atype
                    // "0" and phone "p".
                    for(int i= 0;i < theJsonAccInfo.length();i++){
                        JSONArray theZhInfo = theJsonAccInfo.getJSONArray(i);
                        if(theZhInfo != null && theZhInfo.length() > 0){
                            String mszAtype = theZhInfo.getString(0);
                            if(mszAtype!=null && mszAtype.equals("340")){
                                mszYhtPhone = theZhInfo.getString(1);
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //账号列表json拼装【"accountlist":[atype, 账号, 资金账号, 密码， 加密标识，额外信息，绑定时间，权限。。。。[]]】
        public String GetAccountList(){
            // Builds one of three JSON strings. When the manager's NKH is set: a single 12-slot
            // entry of type "1020" holding the NKH. Otherwise: the saved Remark with DeviceType
            // added. Otherwise: a single 12-slot entry of type "0" holding mszYhtZh. Only slots 0
            // and 1 carry values; the rest are empty strings.
            String result = "";
            // 设置了NKH时使用1020账号类型
            if(MsgServiceManager.this.mszZsNKH!=null && !MsgServiceManager.this.mszZsNKH.isEmpty())
            {
                JSONObject theJson = new JSONObject();
                JSONArray theAccArray = new JSONArray();
                JSONArray theAccInfoArray = new JSONArray();
                try {
                    theAccInfoArray.put(0, "1020");
                    theAccInfoArray.put(1,MsgServiceManager.this.mszZsNKH);
                    theAccInfoArray.put(2, "");
                    theAccInfoArray.put(3, "");
                    theAccInfoArray.put(4, "");
                    theAccInfoArray.put(5, "");
                    theAccInfoArray.put(6, "");
                    theAccInfoArray.put(7, "");
                    theAccInfoArray.put(8, "");
                    theAccInfoArray.put(9, "");
                    theAccInfoArray.put(10, "");
                    theAccInfoArray.put(11, "");
                    theAccArray.put(0, theAccInfoArray);
                    theJson.put("accountlist", theAccArray);
                    theJson.put("DeviceType",2);//Android
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = theJson.toString();
            }
            else {
                if(mszRemark != null && !mszRemark.isEmpty()){
                    try {
                        JSONObject theJson = new JSONObject(mszRemark);
                        // Here DeviceType is the string "2", while the built entries use the
                        // number 2. If Remark is not valid JSON, it is returned unchanged.
                        theJson.put("DeviceType", "2");
                        result = theJson.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = mszRemark;
                    }
                }else{
                    JSONObject theJson = new JSONObject();
                    JSONArray theAccArray = new JSONArray();
                    JSONArray theAccInfoArray = new JSONArray();
                    try {
                        theAccInfoArray.put(0, "0");
                        theAccInfoArray.put(1,mszYhtZh);
                        theAccInfoArray.put(2, "");
                        theAccInfoArray.put(3, "");
                        theAccInfoArray.put(4, "");
                        theAccInfoArray.put(5, "");
                        theAccInfoArray.put(6, "");
                        theAccInfoArray.put(7, "");
                        theAccInfoArray.put(8, "");
                        theAccInfoArray.put(9, "");
                        theAccInfoArray.put(10, "");
                        theAccInfoArray.put(11, "");
                        theAccArray.put(0, theAccInfoArray);
                        theJson.put("accountlist", theAccArray);
                        theJson.put("DeviceType",2);//Android
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = theJson.toString();
                }
            }
            return result;
        }

    }

    public YhtZhInfo GenYhtZhInfo(String szZh,String szMM)
    {
        // Replaces the stored info unconditionally and returns it, so callers fill in the fields
        // of the object that is already current.
        mYhtZhInfo=new YhtZhInfo(szZh, szMM);
        return mYhtZhInfo;
    }

    public void SetYhtZhInfo(YhtZhInfo yhtZhInfo)
    {
        // Replaces the info only when one is already stored. After SetLoginFlag(false) has set it
        // to null this call does nothing, so the login handlers call GenYhtZhInfo first.
        if(mYhtZhInfo!=null)
        {
            mYhtZhInfo=yhtZhInfo;
        }
    }

    public YhtZhInfo GetYhtZhInfo()
    {
        return mYhtZhInfo;
    }

    public void RegisterTdxTxOnPushDataListener(tdxTxInterface.tdxTxOnPushDataListener theTdxTxOnPushDataListener)
    {
        // Single slot: a new registration replaces the current one.
        mTdxTxOnPushDataListener=theTdxTxOnPushDataListener;
    }

    public void SetOemOnPushDataListener(OemOnPushDataListener theOemOnPushDataListener)
    {
        mOemOnPushDataListener=theOemOnPushDataListener;
    }

    public void SetOemLoginResultListener(OemLoginResultListener theOemLoginResultListener){
        mOemLoginResultListener = theOemLoginResultListener;
    };

    public void SetGetOidListener(tdxGetOIDListener getOidListener){
        // The saved OID is delivered later on the app handler, not during this call, and only when
        // it is non-empty. NmLoginReuslt also calls this listener with a newly saved first OID.
        mGetOidListener = getOidListener;
        tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mGetOidListener != null){
                    String szOid = GetOid();
                    if(szOid != null && !szOid.isEmpty()){
                        mGetOidListener.onGetRecordOid(szOid);
                    }
                }
            }
        });
    }

    public interface tdxServerSessionLoginSucListener{
        void OnLoginSuc(String sessionName);
    }

    public void SetServerSessionLoginSucListener(tdxServerSessionLoginSucListener theTdxServerSessionLoginSucListener){
        // Each call registers a new filter with the session protocol. The filter forwards only
        // names equal to "yht_session_nm" or containing "yht_session_sm", and reads the field when
        // it runs, so a later replacement takes effect.
        mServerSessionLoginSucListener = theTdxServerSessionLoginSucListener;
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetServerSessionLoginSucListener(new tdxSessionMgrProtocol.tdxServerSessionLoginSucListener() {
            @Override
            public void OnLoginSuc(String szSessionName) {
                if (szSessionName != null && (szSessionName.equals("yht_session_nm") || szSessionName.contains("yht_session_sm"))) {
                    if(mServerSessionLoginSucListener != null){
                        mServerSessionLoginSucListener.OnLoginSuc(szSessionName);
                    }
                }
            }
        });
    }

    public LoginReusltListener GetLoginResultListener()
    {
        return mLoginReusltListener;
    }

    public void RegisterLoginReusltListener(LoginReusltListener theloginReusltListener)
    {
        // Single slot: a new registration replaces the old one. It receives only Sm results.
        mLoginReusltListener=theloginReusltListener;
    }

    /**
     * Receives the reduced result from both the Nm and Sm handlers: the server code or transport
     * flag, the error text and the session name.
     */
    public interface FwLoginReusltListener
    {
        public void OnFwLoginReuslt(int nErrFlag, String szErrInfo,String szSessionName);
    }

    /**
     * Gets the full result including theJIXComm, which is deleted right after the call returns.
     */
    public interface LoginReusltListener {
        public void OnLoginReuslt(int nErrFlag, String szErrInfo,
                                  int nLoginType, String szSessionName, JIXCommon theJIXComm);
    }

    public interface OemLoginResultListener{
        public void OnLoginResult(int nErrFlag, String szErrInfo,
                                  int nLoginType, String szSessionName, final JIXCommon theJIXComm);
    };

    public interface tdxGetOIDListener
    {
        public void onGetRecordOid(String szOID);
    };

    public interface OemOnPushDataListener
    {
        /**
         * The dispatchers in this class ignore the returned int.
         */
        int OnPushDataListener (String szSessionName, int nPushDataType,String szFunctionName,String szContent, JIXCommon theJIXComm);
    }

    /**
     * Declared null, but the constructor assigns it, and constructor bodies run after field
     * initializers, so it is non-null once construction ends.
     */
    private ArrayList<FwLoginReusltListener> mLoginResultListerList  = null;
    public void RegisterFwLoginResultListenerList(FwLoginReusltListener theFwLoginReusltListener)
    {
        // The contains check keeps each listener at most once.
        if(mLoginResultListerList!=null && !mLoginResultListerList.contains(theFwLoginReusltListener))
            mLoginResultListerList.add(theFwLoginReusltListener);
    }
    public void RemoveFwLoginResultLisenerList(FwLoginReusltListener theFwLoginReusltListener)
    {
        if(mLoginResultListerList!=null )
            mLoginResultListerList.remove(theFwLoginReusltListener);
    }
    protected void NotifyFwLoginReslut(int nErrFlag, String szErrInfo,String szSessionName) {
        if(mLoginResultListerList!=null ) {
            // Calls listeners in registration order, on whatever thread delivered the login
            // result.
            int nSize=mLoginResultListerList.size();
            for(int i=0;i<nSize;i++)
                mLoginResultListerList.get(i).OnFwLoginReuslt(nErrFlag, szErrInfo,szSessionName);
        }
    }

    // 获取本地存储OID
    public String GetOid() {
        // Returns "" when no login result has saved an OID yet.
        String strOid = "";
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_YHTINFO, Context.MODE_PRIVATE);
        if(prefs != null){
            strOid = prefs.getString(KEY_OID, "");
        }
        return strOid;
    }

    /**
     * 证券sso登录 :
     * @param strZh 账号
     * @param szSso 服务端密钥
     * @param szPhoneNo 手机号
     */
    public int LoginMsgZxBySso(String strZh,String szSso, String szPhoneNo)
    {
        // MobileMachineInfo is built from the account and the phone number. If building it fails,
        // the JSON stays "{}" and the login is still sent.
        JSONObject theJson = new JSONObject();
        try {
            String MachineInfo = tdxAppFuncs.getInstance().genMachineInfo(strZh,szPhoneNo);
            theJson.put("MobileMachineInfo",MachineInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        // In service mode the SSO value is sent through LoginMsgZxByToken. Here -9999, not -1,
        // means no transport is available or the remote call failed.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZxBySso(strZh,szSso,theJson.toString(),mCurPType,mCurPToken);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZxByToken(strZh,szSso,theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -9999;
    }

    /**
     * 登陆
     * @param strZh 账号
     * @param szToken //token值
     * @param strParamEx 扩展信息
     * @param pToken 推送token
     * @return
     */
    public int LoginMsgZxByToken(String strZh,String szToken,String strParamEx,String pToken)
    {
        // The foreground call ignores pToken and sends the push type and token stored by
        // SetThirdPushInfo; only the service call uses pToken. Returns -1 when there is no
        // transport or the remote call fails.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZxByToken(strZh,szToken,strParamEx,mCurPType,mCurPToken);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZxByToken(strZh,szToken,strParamEx,pToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    public int LoginMsgZx(String szZh, String szMM,String strParamEx,String pToken) {
        // Same routing as LoginMsgZxByToken: stored push info in foreground mode, pToken in
        // service mode.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZx(szZh,szMM,strParamEx,mCurPType,mCurPToken);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZx(szZh,szMM,strParamEx,pToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 账号定制..
    public int LoginMsgZxExGg(String szZh,String szMM,String strParamEx,String pToken,String inputZhlb)
    {
        // Forwards inputZhlb unchanged to either transport, following the same push-token rule as
        // the other logins.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZxExGg(szZh,szMM,strParamEx,mCurPType,mCurPToken,inputZhlb);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZxExGg(szZh,szMM,strParamEx,pToken,inputZhlb);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *
     * @param szZh 手机号
     * @param szYzm 验证码
     * @param strParamEx 扩展信息
     * @param pToken 推送token
     * @return
     */
    public int LoginMsgZxByYzm(String szZh, String szYzm,String strParamEx,String pToken) {
        // Code-based login with the same push-token routing as the other login methods.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZxByYzm(szZh,szYzm,strParamEx,mCurPType,mCurPToken);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZxByYzm(szZh,szYzm,strParamEx,pToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 随机登陆
     * @param szZh 手机号
     * @param szToken 密钥
     * @param strParamEx 扩展信息
     * @param pToken 推送token
     * @return
     */
    public int LoginMsgZxSfdl(String szZh,String szToken,String strParamEx,String pToken) {
        // Same routing again; only the service path uses pToken.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.LoginMsgZxSfdl(szZh,szToken,strParamEx,mCurPType,mCurPToken);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.LoginMsgZxSfdl(szZh,szToken,strParamEx,pToken);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取消息内容
     * @param szSendMark 标识
     * @param szMsgID 消息id
     * @param theRecObj
     * @return
     */
    public int CMSClientPMContent(String szSendMark, String szMsgID,Object theRecObj) {
        // In service mode theRecObj must be an Integer, normally an ID from GenReqObjID. Any other
        // object throws ClassCastException, which is caught here so the call returns -1. The
        // foreground manager takes the object as it is.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSClientPMContent(szSendMark,szMsgID,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSClientPMContent(szSendMark,szMsgID,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *  获得订阅的栏目
     * @param szSendMark 标识
     * @param theRecObj
     * @return
     */
    public int CMSGetSubColumns(String szSendMark,Object theRecObj) {
        // Same receiver rule: an Integer ID in service mode, any receiver in foreground mode, and
        // -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetSubColumns(szSendMark,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetSubColumns(szSendMark,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 查询栏目消息个数
     * @param szSendMark 标识
     * @param szCategory 分类
     * @param szTotal 是否查条数
     * @param theRecObj
     * @return
     */
    public int CMSQueryMsgCount(String szSendMark,String szCategory,String szTotal,Object theRecObj) {
        // szCategory and szTotal are passed through as given to either transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSQueryMsgCount(szSendMark,szCategory,szTotal,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSQueryMsgCount(szSendMark,szCategory,szTotal,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 删除栏目，不删除信息
     * @param strAID  栏目id
     * @param szSendMark 标识
     * @param theRecObj
     * @return
     */
    public int DelColumn(String szSendMark,String strAID,Object theRecObj) {
        // Same routing and receiver rule; -1 when neither transport is available.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.DelColumn(szSendMark,strAID,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.DelColumn(szSendMark,strAID,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 修改消息阅读标志
     * @param szSendMark 标识
     * @param szMsgID   消息id
     * @param szReadFlag  阅读标志
     * @param theRecObj
     * @return
     */
    public int CMSSetReadFlag(String szSendMark,String szMsgID,String szReadFlag,Object theRecObj) {
        // Same receiver rule as the other request methods.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSSetReadFlag(szSendMark,szMsgID,szReadFlag,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSSetReadFlag(szSendMark,szMsgID,szReadFlag,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 删除一条消息
     * @param szSendMark 标识
     * @param szMsgID 消息id
     * @param theRecObj
     * @return
     */
    public int CMSDelColumnMsg(String szSendMark,String szMsgID,Object theRecObj) {
        // The manager and service methods are named DelColumnMsg, not CMSDelColumnMsg.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.DelColumnMsg(szSendMark,szMsgID,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.DelColumnMsg(szSendMark,szMsgID,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取栏目消息列表
     * @param szSendMark 标识
     * @param szCount 数量
     * @param szPos 起始位置
     * @param szRead 是否已读
     * @param szId 拉取哪个栏目消息
     * @param theRecObj
     * @return
     */
    public int CMSClientPMList(String szSendMark,String szCount,String szPos,String szRead,String szId,Object theRecObj) {
        // Overload that sends an empty szPost.
        return CMSClientPMList(szSendMark, szCount, szPos, szRead, szId, theRecObj, "");
    }

    public int CMSClientPMList(String szSendMark,String szCount,String szPos,String szRead,String szId,Object theRecObj, String szPost) {
        // All five paging and filter strings and szPost go to the transport unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSClientPMList(szSendMark,szCount,szPos,szRead,szId,theRecObj,szPost);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSClientPMList(szSendMark,szCount,szPos,szRead,szId,(Integer)theRecObj,szPost);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 过滤栏目订阅
     * @param szSendMark 标识
     * @param szJsonParam jsondata
     * @param theRecObj
     * @return
     */
    public int CMSSubscribePL(String szSendMark,String szJsonParam,Object theRecObj) {
        // szJsonParam is forwarded as raw JSON text, with no parsing here.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSSubscribePL(szSendMark,szJsonParam,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSSubscribePL(szSendMark,szJsonParam,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 订阅栏目.
     * @param szSendMark 标识
     * @param szCount 栏目ID
     * @param szPos 订阅标志
     * @param szRead 备注
     * @param szId 序号
     * @param theRecObj
     * @return
     */
    public int CMSSubscribe(String szSendMark, String szCount, String szPos,String szRead,String szId, Object theRecObj) {
        // Same receiver rule; the five strings are forwarded in the order given.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSSubscribe(szSendMark,szCount,szPos,szRead,szId,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSSubscribe(szSendMark,szCount,szPos,szRead,szId,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取可订阅的栏目列表
     * @param szSendMark 标识
     * @param szBeginPos 开始位置
     * @param szPageSize 页大小
     * @param szStatusFilter 栏目列表过滤方式
     * @param szSimpleInfo 该列表是否包括栏目权限信息
     * @param theRecObj
     * @return
     */
    public int CMSGetColumns(String szSendMark, String szBeginPos, String szPageSize,String szStatusFilter,String szSimpleInfo,Object theRecObj) {
        // Paging values are strings and are forwarded without validation.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetColumns(szSendMark,szBeginPos,szPageSize,szStatusFilter,szSimpleInfo,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetColumns(szSendMark,szBeginPos,szPageSize,szStatusFilter,szSimpleInfo,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取定制新闻.
     * @param szSendMark 标识
     * @param szPos 位置
     * @param szCount 总数
     * @param theRecObj
     * @return
     */
    public int CMSGetDjdlNews(String szSendMark,String szPos,String szCount,Object theRecObj) {
        // Same routing; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetDjdlNews(szSendMark,szPos,szCount,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetDjdlNews(szSendMark,szPos,szCount,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *注册
     * @param szSendMark
     * @param strAcc
     * @param strPwd
     * @param szYzm
     * @param theRecObj
     * @param strZcWay  注册的类型
     * @param strMachineid
     * @return
     */
    public int PULregisterAccount(String szSendMark,String strAcc,String strPwd,String szYzm,Object theRecObj,int strZcWay,String strMachineid){
        // strZcWay is an int despite its prefix, and is forwarded as given.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULregisterAccount(szSendMark,strAcc,strPwd,szYzm,theRecObj,strZcWay,strMachineid);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULregisterAccount(szSendMark,strAcc,strPwd,szYzm,(Integer)theRecObj,strZcWay,strMachineid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 验证密码.
     * @param szSendMark 标识
     * @param strAID 账号
     * @param strPwd 密码
     * @param theRecObj
     * @return
     */
    public int CheckPassword(String szSendMark,String strAID,String strPwd,Object theRecObj){
        // The password is passed through to the transport unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CheckPassword( szSendMark, strAID, strPwd,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CheckPassword(szSendMark,strAID,strPwd,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 修改密码.
     * @param szSendMark 标识
     * @param strAID 账号
     * @param strOPwd 旧密码
     * @param strNPwd 新密码
     * @param strXGFS 修改方式
     * @param strYZM 验证码的值
     * @param strYZZH 手机号
     * @param theRecObj
     * @return
     */
    public int PULchangePassword(String szSendMark, String strAID, String strOPwd, String strNPwd,String strXGFS,String strYZM, String strYZZH,Object theRecObj){
        // All seven strings reach either transport in the same order.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULchangePassword( szSendMark, strAID,strOPwd, strNPwd ,strXGFS, strYZM, strYZZH,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULchangePassword(szSendMark,strAID,strOPwd,strNPwd,strXGFS,strYZM,strYZZH,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 重置密码
     * @param szSendMark 标识
     * @param strAID 账号
     * @param strNPwd 新密码
     * @param strYZM 验证码
     * @param macInfo 上传信息
     * @param theRecObj
     * @return
     */
    public int PULResetPassword(String szSendMark, String strAID, String strNPwd, String strYZM,String macInfo,Object theRecObj){
        // macInfo is forwarded unchanged alongside the new password and code.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULResetPassword( szSendMark, strAID, strNPwd, strYZM ,macInfo,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULResetPassword(szSendMark,strAID,strNPwd,strYZM,macInfo,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *发送验证码
     * @param szSendMark
     * @param szPhoneNo
     * @param theRecObj
     * @param funId  功能号
     * @return
     */
    public int SMSSendYZM(String szSendMark,String szPhoneNo,Object theRecObj,String funId) {
        // Overload that sends an empty type.
        return SMSSendYZM(szSendMark, szPhoneNo, theRecObj, funId, "");
    }

    public int SMSSendYZM(String szSendMark,String szPhoneNo,Object theRecObj,String funId, String type) {
        // funId and type are forwarded unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SMSSendYZM(szSendMark,szPhoneNo,theRecObj,funId,type);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.SMSSendYZM(szSendMark,szPhoneNo,(Integer)theRecObj,funId,type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 检验验证码
     * @param szSendMark 标识
     * @param szPhoneNo 手机号
     * @param szYzm 验证码
     * @param theRecObj
     * @return
     */
    public int PULcheckYzm(String szSendMark,String szPhoneNo, String szYzm,Object theRecObj){
        // Same routing and receiver rule as the other request methods.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULcheckYzm(szSendMark,szPhoneNo,szYzm,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULcheckYzm(szSendMark,szPhoneNo,szYzm,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 对外关联账号。
     * @param szSendMark 标识
     * @param szQSID 证券类型
     * @param szSID 管理单位ID
     * @param szATYPE 账号类型
     * @param szZH 证券账号
     * @param szPSWD 证券密码
     * @param szLOGINYYB 登录营业部
     * @param szREALYYB 实际营业部
     * @param szOPT 操作
     * @param szNiceName 昵称
     * @param szAccList json格式绑定账号属性数组
     * @param theRecObj
     * @return
     */
    public int PULconnectAccount(String szSendMark,String szQSID,String szSID,String szATYPE,String szZH, String szPSWD
            ,String szLOGINYYB,String szREALYYB,String szOPT,String szNiceName,String szAccList,Object theRecObj) {
        // Forwards all eleven strings in order; in service mode theRecObj must be an Integer.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULconnectAccount(szSendMark,szQSID,szSID,szATYPE,szZH,szPSWD,szLOGINYYB,szREALYYB,szOPT,szNiceName,szAccList,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULconnectAccount(szSendMark,szQSID,szSID,szATYPE,szZH,szPSWD,szLOGINYYB,szREALYYB,szOPT,szNiceName,szAccList,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 查关联账号
     * @param szSendMark 标识
     * @param szAID 证券账号
     * @param szATYPE 证券类型
     * @param szQSID 券商id
     * @param theRecObj
     * @return
     */
    public int PULcgetZhConnect(String szSendMark,String szAID,String szATYPE,String szQSID,Object theRecObj){
        // Same routing; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULcgetZhConnect(szSendMark, szAID, szATYPE, szQSID, theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULcgetZhConnect(szSendMark, szAID, szATYPE, szQSID, (Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 个股订阅/取消订阅
    public int CMSStockSubscribe(String szSendMark,String szCode,String szSetCode,String szName,String subFlag,String unsubFlag,Object theRecObj)
    {
        // subFlag and unsubFlag are forwarded as given.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSStockSubscribe( szSendMark, szCode, szSetCode, szName,subFlag, unsubFlag, theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSStockSubscribe( szSendMark, szCode, szSetCode, szName,subFlag, unsubFlag, (Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 获取个股订阅状态
    public int CMSGetStockSubscribes(String szSendMark,String szScope,Object theRecObj){
        // szScope is forwarded unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetStockSubscribes( szSendMark, szScope,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetStockSubscribes( szSendMark, szScope, (Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 订阅2 .
     * @param szSendMark
     * @param szJsonParam
     * @param theRecObj
     * @return
     */
    public int CMSSubscribe2(String szSendMark,String szJsonParam,Object theRecObj) {
        // szJsonParam is forwarded as raw JSON text.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSSubscribe2(szSendMark,szJsonParam,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSSubscribe2(szSendMark,szJsonParam,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int CMSGetSubColumns2(String szSendMark,String szColFrom,Object theRecObj) {
        // szColFrom is forwarded unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetSubColumns2(szSendMark,szColFrom,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetSubColumns2(szSendMark,szColFrom,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int CMSGetColumns2(String szSendMark, String szBeginpos, String szPagesize, String szStatusFilter,String szColfrom, String szSimpleInfo, Object theRecObj){
        // Same routing as CMSGetColumns, with szColfrom added.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.CMSGetColumns2(szSendMark,szBeginpos,szPagesize,szStatusFilter,szColfrom,szSimpleInfo,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.CMSGetColumns2(szSendMark,szBeginpos,szPagesize,szStatusFilter,szColfrom,szSimpleInfo,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *  栏目所有消息设置阅读标志
     * @param szSendMark    请求标识
     * @param szColumnId    栏目ID
     * @param szReadFlag    阅读标志
     * @param theRecObj
     * @return
     */
    public int SetAllReadFlag(String szSendMark, String szColumnId, String szReadFlag, Object theRecObj)
    {
        // Applies to a whole column given by szColumnId; same receiver rule.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SetAllReadFlag(szSendMark,szColumnId,szReadFlag,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return mPushService.SetAllReadFlag(szSendMark,szColumnId,szReadFlag,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     *  栏目一条消息设置已读
     * @param szSendMark
     * @param MsgId
     * @param theRecObj
     * @return
     */
    public int SetReadFlag(String szSendMark, String MsgId, Object theRecObj){
        // Same routing; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SetReadFlag(szSendMark,MsgId,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.SetReadFlag(szSendMark,MsgId,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    // 登录重定向
    public int ThdLoginLoginRedirectJSON(String szSendMark,String szFlat,Object theRecObj){
        // szFlat is forwarded unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.ThdLoginLoginRedirectJSON(szSendMark,szFlat,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.ThdLoginLoginRedirectJSON(szSendMark,szFlat,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /*
第三方登录.
 */
    public int ThdLoginCallBackJSON(String szSendMark,String szAccessToken, String szOpenId, String szFlat,Object theRecObj){
        // The access token and open ID go to the transport unchanged.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.ThdLoginCallBackJSON(szSendMark,szAccessToken,szOpenId,szFlat,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.ThdLoginCallBackJSON(szSendMark,szAccessToken,szOpenId,szFlat,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /*
申请或请求切换session的sso
 */
    public int SSOapplysso(String szSendMark,String szTDXID, String szYYB, String szZHLB, String szSSOMode,Object theRecObj){
        // Same routing and receiver rule as the other request methods.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SSOapplysso(szSendMark,szTDXID,szYYB,szZHLB,szSSOMode,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.SSOapplysso(szSendMark,szTDXID,szYYB,szZHLB,szSSOMode,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /*
申请绑设备
 */
    public int PULapplySN(String szSendMark,Object theRecObj){
        // Takes only the mark and the receiver.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULapplySN(szSendMark,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULapplySN(szSendMark,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /*
资金账号的绑定确认
 */
    public int PULComfirmBindJson(String szSendMark,String szPHONEID, String szMACHINEID, String szBusiType,Object theRecObj){
        // Same routing; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.PULComfirmBindJson(szSendMark,szPHONEID,szMACHINEID,szBusiType,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.PULComfirmBindJson(szSendMark,szPHONEID,szMACHINEID,szBusiType,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendTqlData(String szTqlName, String szJsonParam, String szSendMark, Object theRecObj) {
        // szJsonParam is sent as text. In service mode theRecObj must be an Integer ID.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendTqlData(szTqlName, szJsonParam, szSendMark, theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.SendTqlData(szTqlName, szJsonParam, szSendMark, (Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendTqlDataByJIXCommon(String szTqlName, String strStructID,byte[] retdata, String szSendMark, Object theRecObj) {
        // Sends bytes already serialized with their struct ID, unlike
        // PushServiceSendTqlDataByJIXCommon, which serializes them itself.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendTqlDataByJIXCommon(szTqlName,strStructID,retdata,szSendMark,theRecObj);
            }
        }else{
            try {
                if(mPushService!=null)
                {
                    return  mPushService.SendTqlDataByJIXCommon(szTqlName,strStructID,retdata,szSendMark,(Integer)theRecObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendTqlDataByJIXCommon(String szTqlName, JIXCommon theJIXComm, String szSendMark, Object theRecObj) {
        if(mFgOrService){
            // Foreground only: returns -2 in service mode and -1 without a manager. The struct ID
            // is sent empty.
            return mFgPushManager != null ?
                    mFgPushManager.SendTqlDataByJIXCommon(szTqlName,"",
                            theJIXComm, szSendMark, theRecObj) : -1;
        }else
            return -2;
    }

    public int SendTqlDataByJIXCommon(String szTqlName,String strStructID,JIXCommon theJIXComm, String szSendMark, Object theRecObj) {
        // Foreground only, like the overload above, but with the caller's struct ID.
        if(mFgOrService){
            return mFgPushManager != null?
                    mFgPushManager.SendTqlDataByJIXCommon(szTqlName,strStructID,
                            theJIXComm, szSendMark, theRecObj):-1;
        }else
            return -2;
    }

    /**
     * In service mode both RevObj and objServiceInfo must be Integer IDs. Their replies come back
     * through OnTaapiServiceRec, which consumes both IDs.
     */
    public int SendTaapiServiceReq(final String szTaapiServiceName,
                                           final String szJsonParam,final Object RevObj,
                                           final Object objServiceInfo) {
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendTaapiServiceReq( szTaapiServiceName, szJsonParam, RevObj,objServiceInfo);
            }
        }else {
            try {
            if(mPushService!=null)
            {
                return  mPushService.SendTaapiServiceReq( szTaapiServiceName, szJsonParam, (Integer)RevObj,
                                            (Integer)objServiceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        return -1;
    }

    public int SendQueryJyZhBd(String szZhType, String szTradeacc, String szQsid, String szSendMark, Object theRecObj) {
        // In service mode theRecObj must be an Integer. Only RemoteException is caught here, so
        // any other object propagates ClassCastException to the caller.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendQueryJyZhBd(szZhType,szTradeacc,szQsid,szSendMark,theRecObj);
            }
        }else if(mPushService != null) {
            try {
                return mPushService.SendQueryJyZhBd(szZhType,szTradeacc,szQsid,szSendMark,(Integer) theRecObj);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendJyZhBdPhone(String szZhType, String szTradeacc, String szQsid, String szPhone,String szYybid,String szLoginInfo,String szAccList,
                               String szSendMark, String szToken, String szOpt, Object theRecObj) {
        // Same receiver rule as SendQueryJyZhBd; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendJyZhBdPhone(szZhType,szTradeacc,szQsid,szPhone,szYybid,szLoginInfo,szAccList,szSendMark, szToken,szOpt,theRecObj);
            }
        }else if(mPushService != null) {
            try {
                return mPushService.SendJyZhBdPhone(szZhType,szTradeacc,szQsid,szPhone,szYybid,szLoginInfo,szAccList,szSendMark,szToken,szOpt,(Integer) theRecObj);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendLevel2GetUserProductBat(String szPhoneL2ZH, String szSendMark, Object theRecObj) {
        // Same receiver rule as SendQueryJyZhBd.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendLevel2GetUserProductBat(szPhoneL2ZH,szSendMark,theRecObj);
            }
        }else if(mPushService != null) {
            try {
                return mPushService.SendLevel2GetUserProductBat(szPhoneL2ZH,szSendMark,(Integer) theRecObj);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int SendZxingIdQuery(String szUrlId, String szSendMark, Object theRecObj) {
        // Same receiver rule as SendQueryJyZhBd; -1 when there is no transport.
        if(mFgOrService){
            if(mFgPushManager!=null)
            {
                return mFgPushManager.SendZxingIdQuery(szUrlId,szSendMark,theRecObj);
            }
        }else if(mPushService != null) {
            try {
                return mPushService.SendZxingIdQuery(szUrlId,szSendMark,(Integer) theRecObj);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    //获取当前的会话
    public String GetCurSessionName(){
        // Service mode has no session query here and always yields "".
        if(mFgOrService && mFgPushManager != null){
            return mFgPushManager.GetCurSessionName();
        }
        return "";
    }


    public void SetNmYhtLoginStateListener(tdxYhtNmLoginStateListener yhtNmLoginStateListener){
        // If the current info already has a non-empty TdxId, from either an Nm or an Sm result,
        // the listener fires at once and is not kept. Otherwise it waits for the next Nm result. A
        // new call replaces a listener that is still waiting.
        mYhtNmLoginLoginStateListener = yhtNmLoginStateListener;
        YhtZhInfo yhtZhInfo = GetYhtZhInfo();
        if(yhtZhInfo != null &&  yhtZhInfo.mszTdxId != null && !yhtZhInfo.mszTdxId.isEmpty()){
            mYhtNmLoginLoginStateListener.onYhtNmLogined();
            mYhtNmLoginLoginStateListener = null;
        }
    }

    public interface tdxYhtNmLoginStateListener{
        public void onYhtNmLogined();
    }

    private tdxGetOIDListener mGetOidListener;
    private tdxServerSessionLoginSucListener mServerSessionLoginSucListener;
    private tdxYhtNmLoginStateListener mYhtNmLoginLoginStateListener;
    /**
     * A non-empty value makes YhtZhInfo.GetAccountList report a "1020" entry instead of the
     * Remark.
     */
    protected  String mszZsNKH=""; // 移动终端专用NKH..
    // 设置NKH..
    public  void  SetNKHInfo(String szNkhNo)
    {
        mszZsNKH= szNkhNo;
    }
    /**
     * Set by a failed Sm result and cleared by NmLoginYht when auto-registration did not fire.
     */
    private boolean mbYhtAutoRegFailedFalg = false;
    /**
     * Returns true only when the auto-registration login was sent. That requires YHTAUTOREG to be
     * non-zero, no failure flagged and a non-empty bound phone from view info 4105. It needs
     * mFgPushManager to exist.
     */
    protected boolean SendYhtAutoReg() {
        // 配置打开且有绑定手机号时，走云行通自动注册流程；未触发时返回false
        boolean theRetFlag = false;
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHTAUTOREG", 0) != 0) {
            if (!mbYhtAutoRegFailedFalg) {
                String strBindPhoneNo = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105);
                if (!TextUtils.isEmpty(strBindPhoneNo)) {
                    String szDlzh = "";
                    String szCurUserInfo = tdxAppFuncs.getInstance().QueryModuleInfo("query_tradeUserInfo", "");
                    try {
                        JSONObject theUserInfoJson = new JSONObject(szCurUserInfo);
                        // dlzh stays empty when the trade user info is not valid JSON.
                        szDlzh = theUserInfoJson.optString("dlzh", "");
                        theUserInfoJson.optString("yybid", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Example: phone "p" and dlzh "d" give "p_d_340_". That string is passed
                    // through the root view's GETBlowfishCrypto message with parameter 1, and the
                    // returned string is what gets sent.
                    String szNewToken = String.format("%s_%s_340_", strBindPhoneNo, szDlzh);
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("GETBlowfishCrypto");
                    theMsg.SetParam(szNewToken);
                    theMsg.SetParam(1);
                    szNewToken = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                    mFgPushManager.LoginMsgAutoReg(szNewToken, mCurPType, mCurPToken);
                    theRetFlag = true;
                }
            }
        }
        return theRetFlag;
    }

    /*
     * 直接通过手机号登录云行通
     *@param strPhoneNo 手机号
     */
    public int LoginYhtByPhoneNo(String strPhoneNo)
    {
        // Returns -1 for an empty phone. Otherwise it creates the foreground manager if needed,
        // even in service mode, and returns its auto-registration result.
        int nRet = -1;
        if (!TextUtils.isEmpty(strPhoneNo))
        {
            if (mFgPushManager == null) {
                mFgPushManager = new FgYhtManager(mContext);
                mFgPushManager.SetTdxMsgServiceMangagerLinster(this);
            }
            // With an empty dlzh the token gets a double underscore: phone "p" gives "p__340_"
            // before the same crypto step as SendYhtAutoReg.
            String szNewToken = String.format("%s_%s_340_", strPhoneNo, "");
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GETBlowfishCrypto");
            theMsg.SetParam(szNewToken);
            theMsg.SetParam(1);
            szNewToken = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            nRet = mFgPushManager.LoginMsgAutoReg(szNewToken, mCurPType, mCurPToken);
        }
        return nRet;
    }
}
