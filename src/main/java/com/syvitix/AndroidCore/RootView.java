/*
 * Acts as the app's root view and links Java pages, the native core and the message-service layer.
 * Commands go to the native side through OnViewNotify and native methods. Server requests carry a
 * send-mark string, which OnRecTqlData or OnTaapiServiceRec later matches to route the reply. A
 * Level2 order poll started in onL2QxCheck runs on mL2TaskHandler until a reply stops it. Crash
 * logs are zipped on a timer and deleted when the upload reply arrives. Parsed account and Level2
 * lists are kept in fields and announced through NotifyDataChanged, and OEM and Level2-SDK modes
 * take a reduced path through the notify handlers.
 */
package com.syvitix.AndroidCore;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgNotifier;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxL2.tdxTxL2;
import com.syvitix.tdxUtil.JyGlUserInfo;
import com.syvitix.tdxUtil.QsID;
import com.syvitix.tdxUtil.ZhConnectSID;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLevel2UserInfoUtil;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UIViewBase, from which it takes mHandler, nNativeViewPtr, mContext, mOemListener,
 * OnViewNotify and GenServiceSendID. The empty hooks here, such as OnYhtStateChange,
 * ResolverQueryMsgCount, SetSyncOper and ChangeToolBarGrzxStat, do nothing in this class, so their
 * behaviour comes from subclasses.
 */
public class RootView extends UIViewBase {
    /**
     * Static copy of the native view pointer handed to SetRootViewInfo, readable without a
     * RootView reference; it stays 0 until that call.
     */
    public static long ROOTVIEWID = 0;

    /**
     * Command ids used with OnViewNotify and matched in onNotify; a sender and its receiver must
     * use the same value, so a value cannot be changed on one side alone.
     */
    public static final int MSG_GETINFO = 0x2401;
    public static final int MSG_RETURNINFO = 0x2402;
    public static final int MSG_MMJY = 0x2404;
    public static final int MSG_GETISQYG = 0x2405;
    public static final int MSG_GETCONFIGZJZH = 0x2408;
    public static final int MSG_NOOPENGESTURE = 0x2407;
    public static final int MSG_SEARCHRECORDNUM = 0x2409;
    public static final int MSG_SEARCHRECORDTXT = 0x240A;
    public static final int MSG_CHGSTAT = 0x2406;// 帐户登陆成功后更换
    public static final int MSG_SETTOPBARBTN = 0x2005;
    public static final int MSG_REQJJXX = 0x2002;
    public static final int MSG_TCL2 = 0x2025;
    public static final int MSG_TCJY = 0x2003;
    public static final int MSG_ZSREFRESH = 0x2004;
    public static final int MSG_ASKEXITAPP = 0x200E;
    public static final int MSG_LOGINNEXTJYZZQR = 0x200C;
    public static final int MSG_LOGINNEXTJYZZQX = 0x200D;
    public static final int MSG_REFRESHJYCX = 0x200A;
    public static final int MSG_SETJYCXTOPBARINFO = 0x200B;
    public static final int MSG_LOGINNEXTHQZZQR = 0x2012;
    public static final int MSG_LOADURL = 0x2013;
    public static final int MSG_SCAN = 0x2015;
    public static final int MSG_KZGN = 0x2014;
    public static final int MSG_CLEANJYZH = 0x200F;
    public static final int MSG_GETWEB = 0x2016;
    public static final int MSG_INITSTATIONFALSE = 0x2017;
    public static final int MSG_INITSTATIONTRUE = 0x2018;
    public static final int MSG_INITSTATIONGESTURE = 0x2019;
    public static final int MSG_INITJYLOCKTIME = 0x2010;
    public static final int MSG_LOCKJY = 0x2011;
    public static final int MSG_CONNECTHQ = 0x2006;
    public static final int MSG_CZZXGFILE = 0x2008;
    public static final int MSG_UPDWONZXGFILE = 0x2007;
    public static final int MSG_EXITAPP = 0x2009;
    public static final int MSG_GETLASTTIME = 0x2020;
    public static final int MSG_GETGUESTURESTA = 0x2021;
    public static final int MSG_ADDMENUINFO = 0x2023;
    public static final int MSG_PRESETMENUINFO = 0x2022;
    public static final int MSG_SYNZXG = 0x2024;
    public static final int MSG_RELOGINL2 = 0x2028;
    public static final int MSG_OPENL2KT = 0x2027;
    public static final int MSG_KTL2QX = 0x202B;
    public static final int MSG_ADDZXG = 0x2100;
    public static final int MSG_DELZXG = 0x2101;
    public static final int MSG_CLEANERRBINDPHONENO = 0x2050;// 未登录情况下，清空
    public static final int MSG_SCREEMLOCK = 0x2029;
    public static final int MSG_SETL2LOGINFLAG = 0x202A;
    public static final int MSG_SETDILALOGID = 0x2026;
    public static final int MSG_STARTSJYZCOUNTER = 0x202C;
    public static final int MSG_XMLCHANGE = 0x2400;
    public static final int MSG_ZXGSYNC = 0x2012;
    public static final int MSG_SETORIENTATION = 0x2030;
    public static final int MSG_SETLOGINFO = 0x2031;
    public static final int MSG_SETJYZH = 0x2032;
    public static final int MSG_SETCLIENTOPERINFO = 0x2033;
    public static final int MSG_SETYHTLOGINSTAT = 0x2034;
    public static final int MSG_SWITCHTOL2HQ = 0x2035;
    public static final int MSG_RECSYNCPUSHMSG = 0x2036;
    public static final int MSG_SETSYNCDATAFLAG = 0x2037;
    public static final int MSG_SETSYNCOPER = 0x2038;
    public static final int MSG_RELOADLOCALDATA = 0x2039;
    public static final int MSG_GetAPKFilePath = 0x204E;
    public static final int MSG_SetAPKDownloadDir = 0x204C;
    public static final int MSG_ZXGCHGNOTIFY = 0x204D;// 自选股更新
    public static final int MSG_SENDOEMZXGCHGNOTIFY = 0x204B;// OEM自选股变化信号
    public static final int MSG_SETCURZXGGROUP = 0x204A;
    public static final int MSG_SETINCNFLAG = 0x2051;
    public static final int MSG_GETPHONENOINFO = 0x204F;
    public static final int MSG_SETCONNECTL2ZZ = 0x2049;
    public static final int MSG_OPENSYSRZVIEW = 0x2047;
    public static final int MSG_SETSZSDKL2DATA = 0x2048;
    public static final int MSG_SETYHTLOGINSTATSIMPLE = 0x2046;// 设置一户通简版状态
    public static final int MSG_ZXGSYNCOVER = 0x2045;
    public static final int MSG_SETCURFWSESSIONNAME = 0x2043;
    public static final int MSG_SETCLIENTLOGININFO = 0x2044;
    public static final int MSG_RECORDZXG = 0x2042;// 记录自选股，后面使用。
    public static final int MSG_SETLONGSCREENADJUSTRATE = 0x2041;// 记录长屏手机缩放比例
    public static final int MSG_CHGHQL2STAT = 0x2040;
    public static final int MSG_TESTJNICRASH = 0x3001;// test用
    public static final int MSG_SETSTKXSWS = 0x2054;
    public static final int MSG_SETOEMLOGINFO = 0x2055;
    public static final int MSG_SETLOGLEVEL = 0x2056;
    public static final int MSG_SETFLPHFILTER = 0x2057;
    public static final int MSG_RESETL2KICKOUTFLAG = 0x2058;
    public static final int MSG_ISSHOWZHTINFO = 0x2059;// 动态设置一户通图标入口

    public static final int MSG_SETOEMPHONENO = 0x2052;

    public static final int MSG_RECONNL2FROMKICKOUT = 0x2053;// 断开被后重连
    public static final int MSG_SETCXTYPE = 0x2001;

    /**
     * Gap in milliseconds between the repeated Level2 order queries that onL2QxCheck schedules.
     */
    private static final int DELAY_TIME = 5 * 1000;

    // 查询下单状态
    public static final String QUERY_JYZH_BDSTATE="QUERY_JYZH_BDSTATE";
    /**
     * Send marks tag an outgoing request and are compared with szSendMark in OnRecTqlData to
     * choose the reply handler. QUERY_JYZH_BDSTATE is only a prefix of the real mark, so it is
     * matched with contains rather than equals.
     */
    public static final String QUERY_JYZH_BD = "QUERY_JYZH_BD";
    public static final String QUERY_LEVEL2_ORDERSTATE = "QUERY_LEVEL2_ORDERSTATE";
    public static final String XXZX_QUERYMSGCOUNT = "XXZX_QUERYMSGCOUNT";// 查询信息中心消息计数
    public static final String QUERY_ZXING_ID = "QUERY_ZXING_ID";
    public static final String DEVICE_OFFLINE = "device_offline";

    /**
     * Send mark of the Level2 product-list request made by ResolverLevel2GetUserProductBat;
     * MSG_NREAD_INFO below tags the unread-message query whose reply goes to
     * ResolverQueryMsgNread.
     */
    public static final String SM_UIJYZHGLVIEW_LEVEL2 = "SM_UIJYZHGLVIEW_LEVEL2";
    public final static String MSG_NREAD_INFO = "SM_MSGZX_LMLIST";

    public static final String MSG_SETTITLE = "MSG_SETTITLE";

    /**
     * Send marks of the two QR-code PC login steps. OnRecTqlData opens the PC login page after the
     * first and reports the outcome to data listeners after the second.
     */
    public static final String COMMON_5010_REQ_SETMMSSOSTATUS_ONE = "COMMON_5010_REQ_SETMMSSOSTATUS_ONE";
    public static final String COMMON_5010_REQ_SETMMSSOSTATUS_TWO = "COMMON_5010_REQ_SETMMSSOSTATUS1_TWO";

    /**
     * Dialog ids; UpdateDlgCallBack forwards a dialog id together with the chosen button to the
     * framework module.
     */
    public static final int DLGROOTVIEW_LOGINNEXTJYZZ = 0x2301;
    public static final int DLGROOTVIEW_LOGINNEXTHQZZ = 0x2304;
    public static final int DLGROOTVIEW_EXITJY = 0x2302;
    public static final int DLGROOTVIEW_CHGJYZH = 0x2303;
    public static final int DLGROOTVIEW_ASKOPENL2QXKT = 0x2305;// 提示是否要开通level2
    public static final int DLGROOTVIEW_FORCEUPDATE = 0x2306;
    public static final int DLGROOTVIEW_SUGGSETUPDATE = 0x2307;
    public static final int DLGROOTVIEW_KICKOUTL2HQ = 0x2308;// 十档行情被踢
    public static final int DLGROOTVIEW_APKSUGGSETUPDATA_NETWORK = 0x2309;//网络状态改变，通知是否升级
    public static final int DLGROOTVIEW_APKFORCEUPDATA_NETWORK = 0x2310;//网络状态改变，APK在线升级
    public static final int DLG_ROOTVIEW_FORCEUPDATEEXIT = 0x2311;//强制升级，真己经退出

    // 市场类型
    public static final int CODE_SZAG = 0;
    /**
     * Market type codes: the SZ codes run from 0 to 10, the SH codes from 11 to 19, and CODE_SB is
     * 21.
     */
    public static final int CODE_SZQZ = 1;
    public static final int CODE_SZGZ = 2;
    public static final int CODE_SZZQ = 3;
    public static final int CODE_SZKZHZQ = 4;
    public static final int CODE_SZGZHG = 5;
    public static final int CODE_SZJJ = 6;
    public static final int CODE_SZBG = 7;
    public static final int CODE_ZXB = 8;
    public static final int CODE_CYB = 9;
    public static final int CODE_SZOTHER = 10;

    public static final int CODE_SHAG = 11;
    public static final int CODE_SB = 21;
    public static final int CODE_SHQZ = 12;
    public static final int CODE_SHGZ = 13;
    public static final int CODE_SHZQ = 14;
    public static final int CODE_SHKZHZQ = 15;
    public static final int CODE_SHGZHG = 16;
    public static final int CODE_SHJJ = 17;
    public static final int CODE_SHBG = 18;
    public static final int CODE_SHOTHER = 19;

    /**
     * 查询数据返回客户端数据类型
     */
    public static final int DATATYPE_LEVLEL2ZH = 1;
    /**
     * Values passed as nDataType to NotifyDataChanged. DATATYPE_LEVLEL2ZH is sent after a Level2
     * list is parsed, and DATATYPE_ZXING_PC_LONGIN_RESULT with "0" or "-1" after the second PC
     * login step. DATATYPE_JYZHBINDSUC is sent after connected trade accounts are parsed.
     */
    public static final int DATATYPE_ZXING_PC_LONGIN_RESULT = 2;
    public static final int DATATYPE_JYZHBINDSUC = 3;

    /**
     * Starts empty and is what GetTopBarInfo returns.
     */
    private String mStrTopBarInfo = "";

    /**
     * 在自选股序号
     */
    private int mInZxg = 0;

    /**
     * Single progress dialog, reused by InitProDlg and updated by SetDlgMax, SetDlgProgress and
     * CancelDlg; each of those does nothing while it is still null.
     */
    private ProgressDialog mProDlg = null;

    /**
     * 24-hour countdown built by SubmitCrashLog, whose ticks drive the crash-log uploads.
     */
    private CountDownTimer mTimer;

    /**
     * Handler shared by the Level2 order poll (mL2Runnable) and the debounced
     * LOCALMSG_NOTIFYSYNCTIMECHANGED message. removeCallbacks for the runnable and removeMessages
     * for the id each touch only their own work.
     */
    private Handler mL2TaskHandler = null;
    private Runnable mL2Runnable = null;
    /**
     * Private message id posted to mL2TaskHandler by NotifySyncTimeChanged(int) and turned into
     * the listener loop by the handler.
     */
    private static final int LOCALMSG_NOTIFYSYNCTIMECHANGED = 0x9001;
    /**
     * Cid and phone number of the current Level2 poll. A new onL2QxCheck with the same non-empty
     * cid is ignored, and mL2Counter counts the queries of the current poll.
     */
    private String mL2Cid = "";
    private String mL2PhoneNo = "";
    private int mL2Counter = 0;

    /**
     * Trade accounts linked to the yht account. ResolverGetZhConnect rebuilds it and UpdataYhtGlzh
     * replaces it; it stays null until the first non-empty reply.
     */
    public ArrayList<JyGlUserInfo> mYhtGlJyZhList = null;// 一户通关联交易帐户列表
    /**
     * Level2 products of the user. It is emptied before each ResolverLevel2GetUserProductBat
     * request and filled row by row by ResolverLevel2List.
     */
    private ArrayList<tdxLevel2UserInfoUtil> mL2UserInfo = null;// 一户通关联Level2

    /**
     * Lets the version check and the crash-log upload in the hqconn callback run at most once per
     * RootView instance.
     */
    private boolean mbNeedCheckVer = true;

    /**
     * Info ids for string queries through GetViewStringInfo; for example, CallPhone reads
     * SYS_STR_KFDH when it is given no number.
     */
    public static final int SYS_STR_CURDOMAIN = 0x1001;
    public static final int SYS_STR_WEBGDDMINFO = 0x1002;
    public static final int SYS_STR_BASE64KHH = 0x1003;
    public static final int SYS_STR_GETEMAIL = 0x1008;
    public static final int SYS_STR_GETTDXID = 0x1005;
    public static final int SYS_STR_SYWEB = 0x1004;
    public static final int SYS_STR_GETUSERNAME = 0x1006;
    public static final int SYS_STR_GETZJHM = 0x1007;
    public static final int SYS_STR_GETPHONENO = 0x1009;
    public static final int SYS_STR_GETZJZH = 0x100A;
    public static final int SYS_STR_GETGESTURESTA = 0x100B;
    public static final int SYS_STR_KFDH = 0x100C;
    public static final int SYS_STR_BINDYD = 0x1011;
    public static final int SYS_STR_BINDLT = 0x1012;
    public static final int SYS_STR_BINDDX = 0x1013;
    public static final int SYS_STR_CURJYLX = 0x1014;
    public static final int SYS_STR_CURJYKHH = 0x1015;
    public static final int SYS_STR_GETCACHEDIR = 0x1016;
    public static final int SYS_STR_CURDLZH = 0x1018;
    public static final int SYS_STR_VERSIONINFOQSID = 0x1019;
    public static final int SYS_STR_GETZXGINFO = 0x1017;
    public static final int SYS_STR_GETDOWNDIR = 0x101A;// 得到SD卡下载路径
    public static final int SYS_STR_CURSESSION = 0x101B;
    public static final int SYS_STR_HQSERVERNAME = 0x101C;
    public static final int SYS_STR_JYSERVERNAME = 0x101D;
    public static final int SYS_STR_COPYRIGHTS = 0x101E;
    public static final int SYS_STR_SOFTNAME = 0x101F;
    public static final int SYS_STR_VERSIONID = 0x1020;
    public static final int SYS_STR_PUBLISHTIME = 0x1021;
    public static final int SYS_STR_DEVELOPER = 0x1022;
    public static final int SYS_STR_GGSEARCHINFO = 0x1023;
    public static final int SYS_STR_GETLEVEL2Token = 0x1024;// 得到token

    public static final int SYS_STR_GETINTENTIP = 0x1025;
    public static final int SYS_STR_GETLANIP = 0x1026;
    public static final int SYS_STR_GETLOGPATH = 0x1027;

    /**
     * Index values for GetXtState; IsAddZxg passes 11, which is the value of SYS_GG_ZXGSTATE.
     */
    public static final int SYS_GETCURDATE = 17;
    public static final int SYS_GETCURTIME = 18;
    public static final int SYS_HQREFRESHTIME = 19;
    public static final int SYS_PHREFRESHTIME = 20;
    public static final int SYS_AUTORFFLAG = 21;
    public static final int SYS_CURJYUSERNUM = 22;
    public static final int SYS_USEHQDataMaintain = 23;// 是否使用外置维护内容
    public static final int SYS_ISINCNZONE = 24;
    public static final int SYS_LEVEL2KICKOUTFLAG = 25;
    public static final int SYS_L2ForceChangeHost = 26;// 变更level2是否强制变更主站 0:不变更 1:变更
    public static final int SYS_ISUSESSMG = 27;
    public static final int SYS_ISUSESSGG = 28;
    public static final int SYS_USESSHQFLAG = 32;// 是否使用闪电行情

    public static final int SYS_LEVLE2STAT = 10;// Level2状态

    public static final int SYS_CURSTKGP = 0;
    public static final int SYS_CURSTKZS = 1;
    public static final int SYS_CURSTKHK = 2;
    public static final int SYS_CURSTKQH = 3;
    public static final int SYS_CURSTKZSFLAG = 4;

    public static final int SYS_JYOFFLINE = 0;// 交易离线
    public static final int SYS_JYONLINE = 1;// 交易在线
    public static final int SYS_JYLONGINSTAT = 1;// 交易登陆状态
    public static final int SYS_JYLOCKSTAT = 2;// 交易锁状态
    public static final int SYS_JYPTZHNUM = 3;// 交易普通帐户数目
    public static final int SYS_JYXYFLAG = 5;// 信用帐户标志，0—不是信用帐户，1信用帐户
    public static final int SYS_SJYZCOUNTER = 13;
    public static final int SYS_GG_ZXGSTATE = 11;
    public static final int SYS_BINDFLAG = 14;
    public static final int SYS_HASL2ZH = 15;
    public static final int SYS_CURSTOCKTYPE = 12;
    public static final int SYS_ZXFONTTYPE = 9;
    public static final int SYS_CURZXGNUM = 8;
    public static final int SYS_USEJYMM = 7;
    public static final int SYS_FINDFASTZZ = 6;

    public static final int SETCXTYPECOMM_QZSX= 0xAABB;

    public static final int SELJSON_TYPE_SCXZ = 1;// 图标选择

    /**
     * Returns the live list rather than a copy, so callers see later clears and additions; it is
     * null until the first Level2 list request.
     */
    public ArrayList<tdxLevel2UserInfoUtil> GetL2UserInfo() {
        return mL2UserInfo;
    }

    /**
     * Single listener, set through SetTdxL2HQKickOutListener and called when an L2KICKOUT callback
     * message arrives in onCallBackMsgNotify.
     */
    protected tdxL2HQKickOutListener mL2HQKickoutListener = null;

    public interface tdxL2HQKickOutListener {
        public void OnTdxL2HQKickOut();// 断开所有的行情，触发下用户重新登陆
    }

    /**
     * Overwritten, possibly with null, on every ExitDeviceOffline call. A listener is called once
     * right after the logout steps and again if the ACL.logout reply tagged DEVICE_OFFLINE comes
     * back without error.
     */
    private tdxExitDeviceOfflineListener mExitDeviceOfflineListener = null;

    public interface tdxExitDeviceOfflineListener {
        public void OnExitDeviceOffline(int nResult, String szMsg);
    }

    /**
     * Trade-state constants: XTTYPE_JYSTATE names the kind of state, the XTSTATE_JY values are its
     * offline and online values, and -1 stands for undefined.
     */
    public static class XTState {
        public final static int XTSTATE_UNDEFINE = -1;// 未定义

        public final static int XTTYPE_JYSTATE = 1;

        public final static int XTSTATE_JYOFFLINE = 0;

        public final static int XTSTATE_JYONLINE = 1;
    }

    /**
     * Sets mViewType to 0, creates both listener lists and builds the local handler. The
     * no-argument Handler binds to the Looper of the calling thread, so the view must be built on
     * a thread that has one.
     */
    public RootView(Context context) {
        super(context);
        mViewType = 0;
        mListDataChangedListener = new ArrayList<>();
        mListSyncTimeChangedNotify = new ArrayList<>();

        mL2TaskHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Arrives after the delay chosen in NotifySyncTimeChanged(int) and runs the
                    // listener loop on the handler's thread.
                    case LOCALMSG_NOTIFYSYNCTIMECHANGED:
                        NotifySyncTimeChanged();// 通知刷新自选股数据
                        break;

                    default:
                        break;
                }
            }
        };

    }

    /**
     * Implemented by pages that want NotifyDataChanged events; the int they return is ignored by
     * NotifyDataChanged.
     */
    public interface tdxRootViewDataChangedListener {
        public int onRootViewDataChangedListener(int nDataType,
                                                 String strJsonParam);
    }

    /**
     * Polls the Level2 order state for a cid and phone number. The first query runs after 2 s,
     * then one runs every DELAY_TIME until mL2Counter passes 5, so at most six queries go out, at
     * 2, 7, 12, 17, 22 and 27 s. OnRecTqlData stops the poll early on stat 1 or on a failed query.
     * Null or empty arguments are ignored, and a different cid cancels the old poll before the new
     * one starts.
     */
    public void onL2QxCheck(String szCid, String szPhoneNo) {
        if (szCid == null || szCid.isEmpty() || szPhoneNo == null
                || szPhoneNo.isEmpty()) {
            return;
        }
        // mL2Cid is never reset, so repeating the same cid returns here even after the earlier
        // poll has finished.
        if (mL2Cid != null && !mL2Cid.isEmpty()) {
            if (mL2Cid.equals(szCid)) {
                return;
            } else {
                mL2TaskHandler.removeCallbacks(mL2Runnable);
            }
        }
        // 定时查询Level2订单状态，最多重复5次
        mL2Runnable = new Runnable() {
            @Override
            public void run() {
                queryOrderStat(szCid, szPhoneNo);
                // The counter rises before the repost check; on the sixth run it reaches 6 and the
                // chain ends.
                mL2Counter++;
                if (mL2Counter <= 5) {
                    mL2TaskHandler.postDelayed(this, DELAY_TIME);
                }
            }
        };

        // Reset before posting, so a poll that replaces an older one still gets all six of its
        // queries.
        mL2Counter = 0;
        mL2Cid = szCid;
        mL2PhoneNo = szPhoneNo;
        mL2TaskHandler.postDelayed(mL2Runnable, 2000);
    }

    /**
     * Sends one request object as a JSON array to Level2:QueryOrderByLev2Acc: page 0, size 10,
     * stat filter "0,1,2". The request is tagged QUERY_LEVEL2_ORDERSTATE and this view's request
     * id, so the reply reaches OnRecTqlData. A JSONException while filling the object is only
     * printed and leaves the array empty, and any send result other than 1 shows a toast.
     */
    private void queryOrderStat(String szCid, String szPhoneNo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", szCid);
            jsonObject.put("page_index", 0);
            jsonObject.put("page_size", 10);
            jsonObject.put("stat", "0,1,2");
            jsonObject.put("u_no", szPhoneNo);// 用户号码，不是level2账号
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int nRet = tdxAppFuncs
                .getInstance()
                .GetMsgServiceManager()
                .SendTqlData(
                        "Level2:QueryOrderByLev2Acc",
                        jsonArray.toString(), QUERY_LEVEL2_ORDERSTATE,
                        tdxAppFuncs.getInstance().GetMsgServiceManager()
                                .GenReqObjID(this));
        if (nRet != 1) {
            tdxAppFuncs.getInstance().ToastTs("发送数据失败！");
        }
    }

    /**
     * Shows the horizontal progress dialog, creating it once. Progress and max are reset to 0 on
     * every call so a reused dialog drops old values, and callers then feed it through SetDlgMax
     * and SetDlgProgress. The cancel listener is empty, so cancelling only closes the dialog.
     */
    public void InitProDlg() {
        if (mProDlg == null) {
            mProDlg = new ProgressDialog(mContext);
        }
        mProDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProDlg.setProgress(0);
        mProDlg.setMax(0);
        mProDlg.setIndeterminate(false);
        mProDlg.show();
        mProDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
    }

    /**
     * 关闭进度条对话框
     */
    public void CancelDlg() {
        // Dialog.cancel also dismisses the dialog; the object stays in mProDlg and the next
        // InitProDlg reuses it.
        if (mProDlg != null)
            mProDlg.cancel();
    }

    /**
     * 设置进度条最大值
     *
     * @param nMax
     */
    public void SetDlgMax(int nMax) {
        if (mProDlg != null) {
            mProDlg.setMax(nMax);
        }
    }

    /**
     * 设置进度条当前值
     */
    public void SetDlgProgress(int nProgress) {
        if (mProDlg != null) {
            mProDlg.setProgress(nProgress);
        }
    }

    // 给ROOTVIEW设置数据指针，消息句柄
    public void SetRootViewInfo(Handler aHandler, long nPtr) {
        // nPtr is the native handle that later native calls taking nNativeViewPtr use,
        // NotifyNdkRoot among them, so this must run before them.
        mHandler = aHandler;
        nNativeViewPtr = nPtr;
        ROOTVIEWID = nNativeViewPtr;
        // the root view is set up here, not by InitView: it gets the app core as a page does there
        mAppCoreInterface = tdxAppFuncs.getAppCoreInInstance();
    }

    // 获取系统信息
    public void GetInfomation() {
        // Asks for one page holding one message for the configured account. The string read
        // through GetViewStringInfo(MSG_GETCONFIGZJZH) becomes AID with ATYPE 8, and the request
        // goes out through SendDFTsReq with web id 0 and no callback mark. A null account sends
        // nothing.
        String szZjzh = GetViewStringInfo(MSG_GETCONFIGZJZH);
        if (szZjzh != null) {
            try {
                tdxJsonIXComm JsonIXComm = new tdxJsonIXComm();
                JsonIXComm.Add("ATYPE", "8");
                JsonIXComm.Add("AID", szZjzh);
                JsonIXComm.Add("PAGE", "1");
                JsonIXComm.Add("PNUM", "1");
                SendDFTsReq(0, "", "PUL:select_message",
                        JsonIXComm.GetArrayString(), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long lParam) {
        tdxAppFuncs theAppFuncs = tdxAppFuncs.getInstance();
        // In OEM or Level2-SDK mode only three ids get handling here. In normal mode each id is
        // first offered to the message-handle observer, and a true result returns 1 without the
        // base class. Every other path ends in super.onNotify.
        if (theAppFuncs.IsOemMode() || theAppFuncs.IsL2HQSDKMode()) {
            switch (nMsgID) {
                case HandleMessage.TDXMSG_HQBASE_ZXGSTATECHG:
                    // Parameter 1 holds the group name, which is republished to subscribers as
                    // tdxZxgStateChanged.
                    String szGroupName = param.getParamByNo(1);
                    theAppFuncs.SendSubscribeNotification("tdxZxgStateChanged",
                            szGroupName);
                    break;
                case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
                    // Forwarded only when a current page exists; lParam is replaced by 0.
                    if (theAppFuncs.GetViewManage().GetCurView() != null) {
                        theAppFuncs
                                .GetViewManage()
                                .GetCurView()
                                .SendNotify(nMsgID, param,
                                        0);
                    }
                    break;
                case MSG_SETYHTLOGINSTAT:// oem情况下，收到一户通登录状态
                    // In SDK mode the raw status string goes to the tdxTxL2 engine. In OEM mode
                    // only "1" counts as logged in: it sets the Level2 flag to 1 and sends
                    // L2LoginSUC to the OEM listener. Any other value, null included, sets the
                    // flag to 0.
                    String strYhtStat = param.getParamByNo(0);
                    if (tdxAppFuncs.getInstance().IsL2HQSDKMode()) {
                        if (tdxTxL2.mtdxTxEngine != null) {
                            tdxTxL2.mtdxTxEngine.NotifyTdxL2LoginStatus(strYhtStat);
                        }
                    } else if (theAppFuncs.IsOemMode()) {
                        if ((strYhtStat != null) && strYhtStat.equals("1")) {// 登录成功
                            theAppFuncs.SetLevel2Flag(1);
                            if (mOemListener != null) {
                                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
                                        "L2LoginSUC");

                                mOemListener.onOemNotify(theCallBackMsg
                                        .GetMsgObj());
                            }

                        } else {// 未登录
                            theAppFuncs.SetLevel2Flag(0);
                        }
                    }
                    break;
                default:
                    break;
            }

        } else {
            if (theAppFuncs.GetTdxMsgHandleObserver().NotifyRootViewNotify(nMsgID, param, lParam)) {
                // 需要额外处理
                return 1;
            }

        }
        return super.onNotify(nMsgID, param, lParam);
    }

    public String GetTopBarInfo() {
        return mStrTopBarInfo;
    }

    /**
     * 进度条
     */
    public ProgressDialog GetProgressDialog() {
        // Builds a new, unshown spinner dialog on each call: no title, cancelable, with a wait
        // message. requestWindowFeature has to be set before a dialog is shown, which is why it
        // happens here. The caller shows and dismisses the dialog.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("请稍后...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    public boolean IsAddZxg() {
        // Reads native state 11 (SYS_GG_ZXGSTATE) and caches it in mInZxg; 0 gives true and any
        // other value gives false.
        mInZxg = GetXtState(11);
        if (mInZxg == 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 发送原始的df通讯数据
     *
     * @param nWebId     本地文件中d_websetid的值
     * @param szWebId    本地文件中d_webid的值
     * @param szTqlName  tql的名字
     * @param szCont     content的值
     * @param szCallBack 回调标识
     * @return 1：已发送 0：参数为空
     */
    protected int SendDFTsReq(int nWebId, String szWebId, String szTqlName,
                              String szCont, String szCallBack) {
        // Only the TQL name and the content are required; a null web id string or callback is
        // passed on unchanged. The five values fill parameter slots 0 to 4 in argument order, the
        // web id as a number string with type 0 and the rest with type 3. A result of 1 only means
        // the command reached OnViewNotify, not that the server answered.
        if (szTqlName == null || szCont == null) {
            return 0;
        }

        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, nWebId + "");
        param.setTdxParam(1, 3, szWebId);
        param.setTdxParam(2, 3, szTqlName);
        param.setTdxParam(3, 3, szCont);
        param.setTdxParam(4, 3, szCallBack);
        OnViewNotify(HandleMessage.TDXMSG_JYBASE_TSSENDDATA, param);
        return 1;
    }

    /**
     * 根据MsgType处理回调消息
     *
     * @param jsonMsg
     * @return
     */
    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {
        // optString returns "" for a missing key, so szMsgType is never null. Every branch except
        // CLEANSSHQTOKEN compares without regard to case. Each message also reaches
        // super.onCallBackMsgNotify, except hqconn in OEM or SDK mode (returns 1) and OpenCMFB
        // without a set code or code (returns 0).
        String szMsgType = jsonMsg.optString("MSGTYPE");
        if (szMsgType.equalsIgnoreCase("hqconn")) {
            if (tdxAppFuncs.getInstance().IsOemMode()
                    || tdxAppFuncs.getInstance().IsL2HQSDKMode()) {
                return 1;
            }
            // 行情连接成功.
            int nReconnFlag = jsonMsg.optInt("PARAM0");
            // 如果是行情第一次连接，则连接成功后需要再发送一次检测版本更新
            if (nReconnFlag == 0) {
                tdxAppFuncs.getInstance().SetModuleActions("HqconnModule", "",
                        null);

            }
            if (nReconnFlag == 0 && mbNeedCheckVer) {
                // Cleared before the work starts, so a later first-connect message cannot start a
                // second crash-log timer or version check.
                mbNeedCheckVer = false;
                // 启动广告图片
                tdxAndroidCore android = tdxAppFuncs.getInstance()
                        .GetTdxAndroidCore();
                String szAdImg = android.GetUserPath() + "skin/respic"
                        + File.separator + "start_up_adv.png";
                File file = new File(szAdImg);
                // If INITVIEWAD is non-zero and the start-up ad image exists, bHideCache becomes
                // false and the version check is skipped here; if the setting is off or the file
                // is missing, the check runs.
                boolean bHideCache = true;
                if ((tdxAppFuncs.getInstance().GetQsCfgIntFrame(
                        "INITVIEWAD", 0) != 0)
                        && file.exists()) {
                    bHideCache = false;
                }

                // 检测版本更新
                if (!tdxAppFuncs.getInstance().IsOemMode() && bHideCache) {
                    tdxAppFuncs.getInstance().SetModuleActions(
                            "tdxFrameworkModule",
                            "TdxCheckVersion", "0",
                            null);
                }

                // The crash-log upload starts only when UPLOADCRASHLOG equals exactly 1.
                if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("UPLOADCRASHLOG",
                        0) == 1) {
                    SubmitCrashLog();
                }

            }
        } else if (szMsgType.equalsIgnoreCase("zxgtflag")) {
            String szResult = jsonMsg.optString("PARAM0");
            tdxAppFuncs.getInstance().SetModuleActions("zxgtflag", szResult,
                    null);
        } else if (szMsgType.equalsIgnoreCase("zxgrpflag")) {
            String szResult = jsonMsg.optString("PARAM0");
            tdxAppFuncs.getInstance().SetModuleActions("zxgrpflag", szResult,
                    null);
        } else if (szMsgType.equalsIgnoreCase("OpenCMFB")) {
            // Asks the OEM side to open the GGHPVIEW page for the stock, with SHOWCMFB set and
            // label LAB_FXT. A missing set code or code returns 0 and skips the base handler,
            // while an empty name is allowed.
            String szSetcode = jsonMsg.optString("PARAM0");
            String szCode = jsonMsg.optString("PARAM1");
            String szName = jsonMsg.optString("PARAM2");
            if (szSetcode == null || szSetcode.isEmpty() || szCode == null
                    || szCode.isEmpty()) {
                return 0;
            }
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("GGHPVIEW");
            JSONObject theJsonParam = new JSONObject();
            try {
                theJsonParam.put("ZQCODE", szCode);
                theJsonParam.put("ZQNAME", szName);
                theJsonParam.put("ZQSETCODE", szSetcode);
                theJsonParam.put("LABELPOS", "LAB_FXT");
                theJsonParam.put("SHOWCMFB", "1");
                theCallBackMsg.SetParam(theJsonParam.toString());
                SendOemNotify(theCallBackMsg.GetMsgObj());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (szMsgType.equalsIgnoreCase("SETZDYFSTDJ")) {
            // Stores the stock under slot 0 with WriteDjZqInfo, then passes the original message
            // on to every registered view; the SETZDYFXTDJ branch below does the same with slot 1.
            // A non-numeric PARAM0 throws NumberFormatException, which is swallowed, so neither
            // the write nor the forwarding happens.
            String szSetcode = jsonMsg.optString("PARAM0");
            String szCode = jsonMsg.optString("PARAM1");
            String szName = jsonMsg.optString("PARAM2");
            try {
                int nSetCode = Integer.parseInt(szSetcode);
                tdxAppFuncs.getInstance().WriteDjZqInfo(0, nSetCode, szCode,
                        szName);
                if (mSetDjInfoCallBackListener != null) {
                    int nNum = mSetDjInfoCallBackListener.size();
                    UIViewBase theUIViewBase = null;
                    // Walks the live list by index and skips null entries.
                    for (int i = 0; i < nNum; i++) {
                        theUIViewBase = mSetDjInfoCallBackListener.get(i);
                        if (theUIViewBase != null) {
                            theUIViewBase.SendCallBackMsg(jsonMsg);
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else if (szMsgType.equalsIgnoreCase("SETZDYFXTDJ")) {
            String szSetcode = jsonMsg.optString("PARAM0");
            String szCode = jsonMsg.optString("PARAM1");
            String szName = jsonMsg.optString("PARAM2");
            try {
                int nSetCode = Integer.parseInt(szSetcode);
                tdxAppFuncs.getInstance().WriteDjZqInfo(1, nSetCode, szCode,
                        szName);
                if (mSetDjInfoCallBackListener != null) {
                    int nNum = mSetDjInfoCallBackListener.size();
                    UIViewBase theUIViewBase = null;
                    for (int i = 0; i < nNum; i++) {
                        theUIViewBase = mSetDjInfoCallBackListener.get(i);
                        if (theUIViewBase != null) {
                            theUIViewBase.SendCallBackMsg(jsonMsg);
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else if (szMsgType.equalsIgnoreCase("L2KICKOUT")) {
            // If no listener was set through SetTdxL2HQKickOutListener, the kickout is ignored
            // here.
            if (mL2HQKickoutListener != null) {
                mL2HQKickoutListener.OnTdxL2HQKickOut();
            }
        } else if (TextUtils.equals(szMsgType, "CLEANSSHQTOKEN")) {
            // 退出一户通，清除本地判断
            SharedPreferences mSharedPreferences = mContext
                    .getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
            // commit writes synchronously, so the emptied KEY_SMTOKEN is stored before the base
            // handler runs; ExitDeviceOffline and the Level2 switch in OnRecTqlData read the same
            // key.
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("KEY_SMTOKEN", "");
            editor.commit();
        }
        return super.onCallBackMsgNotify(jsonMsg);
    }

    /**
     * Sends nDialogID and nChoiceFlag as JSON to the UpdateCallBack action of tdxFrameworkModule;
     * in OEM mode nothing is sent.
     */
    public void UpdateDlgCallBack(int nDialogID, int nChoiceFlag) {
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            return;
        }

        JSONObject theParam = new JSONObject();
        try {
            theParam.put("nDialogID", nDialogID);
            theParam.put("nChoiceFlag", nChoiceFlag);
            tdxAppFuncs.getInstance().SetModuleActions(
                    "tdxFrameworkModule",
                    "UpdateCallBack",
                    theParam.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void NoOpenGuesture() {
        // Passes null as the parameter object, so the receiver of MSG_NOOPENGESTURE must accept a
        // null param.
        this.OnViewNotify(MSG_NOOPENGESTURE, null);
    }

    // NDK
    // 通知rootview给NDK一个消息
    public void NotifyNdkRoot(int nCode, String strMsg) {
        // A null message is replaced by the literal "NULL", so the native side always receives a
        // Java string. The pointer stored by SetRootViewInfo selects the native view.
        if (strMsg == null) {
            nativeNotifyNdkRoot(nCode, "NULL", nNativeViewPtr);
        } else {
            nativeNotifyNdkRoot(nCode, strMsg, nNativeViewPtr);
        }
    }

    private native void nativeNotifyNdkRoot(int nCode, String strMsg,
                                            long nNativeViewPtr);

    public int GetColorByName(String szName) {
        // A null name returns 0 without calling native code; the V2 and font variants below follow
        // the same rule.
        if (szName == null) {
            return 0;
        }
        return nativeGetColorByName(szName);
    }

    public int GetColorByNameV2(String szName) {
        if (szName == null)
            return 0;
        return nativeGetColorByNameV2(szName);
    }

    public float GetFontAndEdigByName(String szName) {
        if (szName == null)
            return 0;
        return nativeGetFontAndEdgeByName(szName);
    }

    private native int nativeGetColorByName(String szName);

    private native int nativeGetColorByNameV2(String szName);

    /**
     * 根据传入的参数名获得字体宽度，已乘以倍数
     */
    private native float nativeGetFontAndEdgeByName(String szName);

    private native int nativeGetXtState(int nNoType);

    /**
     * 获取系统状态
     *
     * @param nNoType
     * @return 详情请看扩展接口
     */
    public int GetXtState(int nNoType) {
        // Thin wrapper over native code; nNoType is one of the SYS_ index constants, and what the
        // result means depends on the index.
        return nativeGetXtState(nNoType);
    }

    public void ExitJy() {
        // Sends MSG_TCJY with an empty parameter object rather than null.
        tdxParam param = new tdxParam();
        OnViewNotify(MSG_TCJY, param);
    }

    public void CallPhone(String PhoneNo) {
        // A null number falls back to the service number read through SYS_STR_KFDH, and if that is
        // also null nothing happens. android.intent.action.CALL dials at once instead of opening
        // the dialer, and startActivity throws SecurityException if the app lacks the CALL_PHONE
        // permission.
        if (PhoneNo == null) {
            PhoneNo = tdxAppFuncs.getInstance().GetRootView()
                    .GetViewStringInfo(SYS_STR_KFDH);
        }
        if (PhoneNo == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + PhoneNo));
        this.mContext.startActivity(intent);
    }

    public int UpDownZxgFile(int nUpFlag) {
        tdxParam param = new tdxParam();
        // nUpFlag goes into slot 0 as a number string; the method returns 1 whatever the receiver
        // does.
        param.setTdxParam(0, 0, String.valueOf(nUpFlag));
        OnViewNotify(MSG_UPDWONZXGFILE, param);
        return 1;
    }

    private native int nativeIsJyMenuNeedUpdate(int nTp);

    public boolean IsJyMenuNeedUpdate(int nUseNo) {
        int rc = nativeIsJyMenuNeedUpdate(nUseNo);
        // Any positive native result means an update is needed; 0 and negative results do not.
        if (rc > 0) {
            return true;
        } else {
            return false;
        }

    }

    public void OpenAskExitDlg() {
        // Opens dialog 5632 with a confirm button and a cancel button and no extra data object.
        OpenDialog(5632, "提示", "确定退出程序？", "确定", "取消", null);

    }

    /**
     * 根据信息自选股，来对自选股进行重新编排
     *
     * @param CurNo
     * @param nCurNum
     * @return
     */
    private native int nativeZxgEditOver(int[] CurNo, int nCurNum);

    public int ZxgEditOver(int[] CurNo, int nCurNum) {
        // A null array returns 0 without calling native code.
        if (CurNo == null)
            return 0;
        return nativeZxgEditOver(CurNo, nCurNum);
    }

    /**
     * 获得本地文件内容
     *
     * @param szFileName:文件名
     * @param szFileType：文件类型，请参考系统预定义常量 FILETYPE_BZCONFIG开始后的变量
     * @return 文件内容
     */
    private native String nativeGetLocalFile(String szFileName,
                                             String szFileType, int nUTF8Flag);

    /**
     * 根据文件名，文件类型，获得对应的数据，已事先分配好UserPath
     *
     * @param szFileName
     * @param szFileType
     * @return
     */
    public String GetLocalFile(String szFileName, String szFileType) {
        // Reads without the UTF-8 flag; use the three-argument form to set it.
        return GetLocalFile(szFileName, szFileType, false);
    }

    /**
     * 获得本地文件内容
     *
     * @param szFileName
     * @param szFileType
     * @param bUTF8Flag
     * @return
     */
    public String GetLocalFile(String szFileName, String szFileType,
                               boolean bUTF8Flag) {
        // A null name or type returns "" without a native call; the boolean is turned into the 0/1
        // flag the native method takes.
        if (szFileName == null || szFileType == null)
            return "";
        int nUTF8Flag = 0;
        if (bUTF8Flag)
            nUTF8Flag = 1;
        return nativeGetLocalFile(szFileName, szFileType, nUTF8Flag);
    }

    /**
     * 保存文件至本地，文件类型:请参考系统预定义常量 FILETYPE_BZCONFIG开始后的变量
     *
     * @param szFileName
     * @param szFileType
     * @param szCont
     */
    public void SetLocalFile(String szFileName, String szFileType,
                             String szCont) {
        // Any null argument makes the call a silent no-op, and the native 0/1 result is dropped,
        // so callers cannot tell whether the file was written.
        if (szFileName == null || szFileType == null || szCont == null) {
            return;
        }
        nativeSetLocalFile(szFileName, szFileType, szCont);
    }

    /**
     * 设置本地文件内容
     *
     * @param szFileName
     * @param szFileType
     * @param szCont
     * @return 0：失败 1：成功
     */
    private native int nativeSetLocalFile(String szFileName,
                                          String szFileType, String szCont);

    private native String nativeGetLocalCfg(String szFileName,
                                            String szFileType, String szPath, String szKey, int nIndex);

    private native int nativeSetLocalCfg(String szFileName, String szFileType,
                                         String szPath, String szKey, String szValue, int nValueType,
                                         int nIndex);

    public String GetLocalCfg(String szFileName, String szFileType,
                              String szPath, String szKey) {
        // Index -1 is the default used by the shorter forms of both GetLocalCfg and SetLocalCfg.
        return GetLocalCfg(szFileName, szFileType, szPath, szKey, -1);

    }

    // 读取本地配置文件中指定段、键的值
    public String GetLocalCfg(String szFileName, String szFileType,
                              String szPath, String szKey, int nIndex) {
        // Returns "" for any null argument without a native call.
        if (szFileName == null || szFileType == null || szPath == null
                || szKey == null)
            return "";
        return nativeGetLocalCfg(szFileName, szFileType, szPath, szKey, nIndex);
    }

    public int SetLocalCfg(String szFileName, String szFileType,
                           String szPath, String szKey, int nValue) {
        // Integers are stored as text with value type 0, floats with type 1 and strings with type
        // 2. For example, SetLocalCfg(f, t, "P", "K", 3) sends "3" with type 0 and index -1, and
        // 1.5f sends "1.5" with type 1.
        return SetLocalCfg(szFileName, szFileType, szPath, szKey, nValue + "",
                0, -1);
    }

    public int SetLocalCfg(String szFileName, String szFileType,
                           String szPath, String szKey, float nValue) {
        return SetLocalCfg(szFileName, szFileType, szPath, szKey, nValue + "",
                1, -1);
    }

    public int SetLocalCfg(String szFileName, String szFileType,
                           String szPath, String szKey, String szValue) {
        return SetLocalCfg(szFileName, szFileType, szPath, szKey, szValue, 2,
                -1);
    }


    public int SetLocalCfg(String szFileName, String szFileType,
                           String szPath, String szKey, String szValue, int nValueType, int nIndex) {
        // Returns -1 for any null argument; otherwise the native result is returned unchanged.
        if (szFileName == null || szFileType == null || szPath == null
                || szKey == null || szValue == null)
            return -1;
        return nativeSetLocalCfg(szFileName, szFileType, szPath, szKey,
                szValue, nValueType, nIndex);
    }

    private native float nativeGetSizeSet(String strKey);

    /**
     * 获得对应名称在皮肤配置文件中的值，主要供页面中获取页面元素的尺寸对比例
     *
     * @param strKey:键名
     * @return 对比比例
     */
    public float GetSizeSetByKey(String strKey) {
        // A null or empty key gives 1.0, a factor that leaves sizes as they are, without a native
        // call.
        if (strKey == null || strKey.isEmpty()) {
            return 1.0f;
        }
        return nativeGetSizeSet(strKey);
    }

    private native int nativeGetBoldFlag(String strKey);

    /**
     * 获得页面某个元素，是否是粗体
     * <p/>
     * 如果是粗体，返回true,否则返回false
     */
    public boolean GetBoldFlagByKey(String strKey) {
        if (strKey == null || strKey.isEmpty()) {
            return false;
        }
        int rc = nativeGetBoldFlag(strKey);
        // Any non-zero native result means bold.
        if (rc != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void SetClientOperInfo(String szUIID, String szName,
                                  String szFuncId, String szOperType, String szParam,
                                  String szOtherParam) {
        // Needs a non-empty UIID and name and a message service manager; otherwise nothing is
        // sent. Only szParam is turned from null into "". The slot order differs from the argument
        // order: slot 2 gets the operation type, slot 5 the function id and slot 6 the current
        // session name.
        if ((szUIID != null && !szUIID.isEmpty())
                && (szName != null && !szName.isEmpty())
                && (tdxAppFuncs.getInstance().GetMsgServiceManager() != null)) {
            String szSessionName = tdxAppFuncs.getInstance()
                    .GetMsgServiceManager().GetCurSessionName();
            if (szParam == null) {
                szParam = "";
            }
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 3, szUIID);
            theParam.setTdxParam(1, 3, szName);
            theParam.setTdxParam(2, 3, szOperType);
            theParam.setTdxParam(3, 3, szParam);
            theParam.setTdxParam(4, 3, szOtherParam);
            theParam.setTdxParam(5, 3, szFuncId);
            theParam.setTdxParam(6, 3, szSessionName);

            OnViewNotify(MSG_SETCLIENTOPERINFO, theParam);

        }
    }

    /**
     * 一户通登录客户端行为信息上传
     *
     * @param szName
     * @param szFuncId
     * @param szParam  设置是否首次成功 0、未成功 1、成功
     */
    public void SetClientLoginInfo(String szName, String szFuncId,
                                   String szParam) {
        // Requires only a non-empty name; the current session name comes from the message service
        // manager and goes into slot 3, after name, param and function id.
        if (szName != null && !szName.isEmpty()) {
            if (szParam == null) {
                szParam = "";
            }
            String szSessionName = tdxAppFuncs.getInstance()
                    .GetMsgServiceManager().GetCurSessionName();
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 3, szName);
            theParam.setTdxParam(1, 3, szParam);
            theParam.setTdxParam(2, 3, szFuncId);
            theParam.setTdxParam(3, 3, szSessionName);

            OnViewNotify(MSG_SETCLIENTLOGININFO, theParam);

        }
    }

    /**
     * Empty in this class. ExitDeviceOffline calls the sibling OnYhtStateChange with false and the
     * saved token, so an override there sees every logout.
     */
    public void OnYhtStateChangeSimple(boolean bLoginState,
                                       String szSessionName) {
        // 纯虚函数
    }

    /**
     * 账户状态改变，执行此回调； 子类实现相应的内容。
     *
     * @param bLoginState
     * @param szRightEx
     * @param szToken
     * @param szParam
     */
    public void OnYhtStateChange(boolean bLoginState, String szRightEx,
                                 String szToken, String szParam) {
        // 纯虚函数
    }

    /**
     * 获取当前自动同步标志
     *
     * @return
     */
    public int GetCurAutoSyncFlag() {
        // A value saved under tdxAutoSync wins; if none is saved, the AUTOSYNCFLAG config value is
        // returned, and that itself defaults to 0.
        int theDefaultFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("AUTOSYNCFLAG", 0);
        tdxSharedReferences theInstance = new tdxSharedReferences(mContext);
        return theInstance.getIntValue("tdxAutoSync", theDefaultFlag);
    }

    /**
     * Empty in this class, so nothing here changes the value GetCurAutoSyncFlag reads.
     */
    public void SetAutoSyncFlag(int nFlag) {

    }

    public int SetSyncOper(String szOperType, String szHostType,
                           TdxSelfStockSyncListener listener) {
        // Both overloads return -2 in this class without syncing or calling the listener.
        return -2;
    }

    /**
     * @param szOperType
     * @param szHostType
     * @param nMergeFlag
     * @param listener
     * @return
     */
    public int SetSyncOper(String szOperType, String szHostType, int nMergeFlag,
                           TdxSelfStockSyncListener listener) {
        return -2;
    }

    /**
     * Callback for SetSyncOper results; nothing in this class calls it.
     */
    public interface TdxSelfStockSyncListener {
        public void OnSelfStockSyncListener(int nResult, String szMsg);
    }

    /**
     * 查询交易账户状态
     */
    public void QueryJyZhBdState(String szZhType, String szTradeacc,
                                 String szQsid, String szYybid, String szLoginInfo,
                                 String szParam, String szApplySso) {
        // The reply only returns the send mark, so all seven arguments are packed into it as
        // "QUERY_JYZH_BDSTATE|type|acc|qsid|yyb|login|param|sso", and OnRecTqlData splits them
        // back out to go on with QueryJyZhBd. No value may contain "|". A null argument becomes
        // the text "null", which passes the non-empty checks on the reply side. Only type, account
        // and qsid go to the server.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
            String szKey = QUERY_JYZH_BDSTATE;
            String szSendMarkParam = "";

            szSendMarkParam = "|" + szZhType + "|" + szTradeacc + "|" + szQsid
                    + "|" + szYybid + "|" + szLoginInfo + "|" + szParam + "|"
                    + szApplySso;

            szKey += szSendMarkParam;
            tdxAppFuncs
                    .getInstance()
                    .GetMsgServiceManager()
                    .SendQueryJyZhBd(szZhType, szTradeacc, szQsid, szKey,
                            GenServiceSendID());

        }
    }

    public void QueryJyZhBd(String szZhType, String szTradeacc, String szQsid,
                            String szYybid, String szLoginInfo, String szParam,
                            String szAppaySSo, String szOpt, String szSendMark, Object theRecObj) {
        // Needs a message service manager that holds yht account info. An empty send mark defaults
        // to QUERY_JYZH_BD, whose reply OnRecTqlData handles, and a null receiver defaults to a
        // new service id. An empty string is passed in the fourth position.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                && tdxAppFuncs.getInstance().GetMsgServiceManager()
                .GetYhtZhInfo() != null) {
            if (szSendMark == null || szSendMark.isEmpty()) {
                szSendMark = QUERY_JYZH_BD;
            }
            if (theRecObj == null) {
                theRecObj = GenServiceSendID();
            }
            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                tdxAppFuncs
                        .getInstance()
                        .GetMsgServiceManager()
                        .SendJyZhBdPhone(szZhType, szTradeacc, szQsid,
                                "", szYybid, szLoginInfo, szParam, szSendMark,
                                szAppaySSo, szOpt, theRecObj);
            }
        }
    }

    /**
     * Requests the accounts connected to the yht account with type "340"; the reply, tagged
     * UIJYZHGLVIEW_GETZHCONNECT, is parsed by ResolverGetZhConnect. If any of the three service
     * objects is missing nothing is sent, and exceptions while sending are only printed.
     */
    public void ResolverJyLoginConnectAccount() {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
            return;
        if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                .GetSendDataManager() == null) {
            return;
        }
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() == null) {
            return;
        }
        try {
            tdxAppFuncs
                    .getInstance()
                    .GetMsgServiceManager()
                    .PULcgetZhConnect(
                            UIJYZHGLVIEW_GETZHCONNECT,
                            tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .GetYhtZhInfo().mszYhtZh, "340", "",
                            GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as the overload above, with the caller's type in place of "340".
     */
    public void ResolverJyLoginConnectAccount(String aType) {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
            return;
        if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                .GetSendDataManager() == null) {
            return;
        }
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() == null) {
            return;
        }
        try {
            tdxAppFuncs
                    .getInstance()
                    .GetMsgServiceManager()
                    .PULcgetZhConnect(
                            UIJYZHGLVIEW_GETZHCONNECT,
                            tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .GetYhtZhInfo().mszYhtZh, aType, "",
                            GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询level2列表
     */
    public void ResolverLevel2GetUserProductBat(String thePhoneL2Zh) {
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
            return;
        if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                .GetSendDataManager() == null) {
            return;
        }
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() == null) {
            return;
        }
        try {
            // Emptied before the request so that ResolverLevel2List, which only appends, does not
            // mix old and new rows. This also guarantees the non-null list that ResolverLevel2List
            // relies on.
            if (mL2UserInfo == null) {
                mL2UserInfo = new ArrayList<tdxLevel2UserInfoUtil>();
            }
            mL2UserInfo.clear();
            tdxAppFuncs
                    .getInstance()
                    .GetMsgServiceManager()
                    .SendLevel2GetUserProductBat(
                            thePhoneL2Zh,
                            SM_UIJYZHGLVIEW_LEVEL2,
                            GenServiceSendID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send mark of the connected-account query; OnRecTqlData matches it and calls
     * ResolverGetZhConnect.
     */
    private static final String UIJYZHGLVIEW_GETZHCONNECT = "UIJYZHGLVIEW_GETZHCONNECT";

    /**
     * 定时打包上传崩溃日志，避开交易时段
     */
    private void SubmitCrashLog() {
        // Uploads the crash folder for 24 hours: the CountDownTimer runs 86400000 ms and ticks
        // every 1800000 ms (30 minutes), with the first tick at start. Each tick outside two daily
        // windows zips the whole folder into a timestamped archive inside that same folder and
        // sends it through SendUploadReq. The reply in OnTaapiServiceRec then deletes files.
        final String szPath = "/sdcard/Android/" + mContext.getPackageName() + "/crash";
        mTimer = new CountDownTimer(86400000L, 1800000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes since midnight. A tick is skipped strictly between 550 and 675 (09:10 to
                // 11:15) and strictly between 780 and 900 (13:00 to 15:00). For example, at 10:00
                // the value is 600 and nothing is sent; at 12:00 it is 720 and the upload runs.
                int minutesOfDay = hour * 60 + minute;
                if ((minutesOfDay <= 550 || minutesOfDay >= 675)
                        && (minutesOfDay <= 780 || minutesOfDay >= 900)) {
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    String time = formatter.format(new Date());
                    String szName = "crash-" + time + ".zip";
                    String szNewPath = szPath + File.separator + szName;
                    // If fileToZip returns -1 the upload is skipped. The remote FID repeats the
                    // time and the archive name under AppLog\crash, joined with backslashes.
                    if (tdxFileOp.getInstance().fileToZip(szPath, szNewPath) != -1L) {
                        tdxAppFuncs.getInstance().GetRootView()
                                .SendUploadReq("AppLog\\crash\\" + time + "\\" + szName, szNewPath, null, null);
                    }
                }
            }

            @Override
            public void onFinish() {
                // After 24 hours the timer is cancelled and no further ticks follow.
                cancel();
            }
        };
        mTimer.start();
    }

    public int SendUploadReq(String szFid, String szPath, Object obj, Object obReturn) {
        // Null receivers default to this view, so the reply reaches OnTaapiServiceRec here. The
        // JSON carries the remote FID, the local path and SendMark "Send_File", which
        // OnTaapiServiceRec checks before clearing the folder. A JSONException gives -9; otherwise
        // the result of SendTaapiServiceReq is returned.
        if (obj == null) {
            obj = this;
        }
        if (obReturn == null) {
            obReturn = this;
        }
        JSONObject theJson = new JSONObject();
        int nRet;
        try {
            theJson.put("FID", szFid);
            theJson.put("FilePath", szPath);
            theJson.put("SendMark", "Send_File");
            nRet = SendTaapiServiceReq("HQSession", "tdx_tfsUpLoadEx", theJson.toString(), obj, obReturn);
        } catch (JSONException e) {
            e.printStackTrace();
            nRet = -9;
        }
        return nRet;
    }

    private int SendTaapiServiceReq(String szSessionName, String szTaapiServiceName, String szJsonParam,
                                    Object objRec, Object obReturn) {
        // Returns -1 when the transaction engine has no session protocol. With a message service
        // manager, both objects become request ids and the request goes through it: 0 if it has no
        // send-data manager, and still -1 if sending throws. Without a manager the request goes
        // straight to the session protocol under szSessionName, which the manager path does not
        // use.
        int nRet = -1;
        tdxSessionMgrProtocol theSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        if (theSessionMgrProtocol != null) {
            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                int nObjId = tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(objRec);
                int nObjIdReturn = tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(obReturn);
                if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                    try {
                        nRet = tdxAppFuncs.getInstance().GetMsgServiceManager()
                                .SendTaapiServiceReq(szTaapiServiceName, szJsonParam, nObjId, nObjIdReturn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    nRet = 0;
                }
            } else {
                nRet = theSessionMgrProtocol.SendTaapiServiceReq(szSessionName, szTaapiServiceName,
                        szJsonParam, objRec, obReturn);
            }
        }
        return nRet;
    }

    /**
     * 上传成功后清空崩溃日志目录，失败时删除一个压缩包
     */
    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam,
                                  String szAnsCont, Object objServiceInfo) {
        // File.listFiles returns null for a missing folder, which is why both branches check
        // files. After a successful tdx_tfsUpLoadEx reply that carries a SendMark, every file in
        // the crash folder is deleted, the new archive and the raw logs alike. A failed reply for
        // any service deletes only the first .zip in listing order and returns, so each failure
        // removes one archive.
        File file = new File("/sdcard/Android/" + mContext.getPackageName() + "/crash");
        File[] files = file.listFiles();
        if (nErrFlag == 0) {
            if (szTaapiServiceName.equals("tdx_tfsUpLoadEx")) {
                try {
                    String szSendMark = new JSONObject(szSendJsonParam).optString("SendMark", "");
                    if (szSendMark != null && !szSendMark.isEmpty() && files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".zip")) {
                    f.delete();
                    return;
                }
            }
        }
    }

    /**
     * 重写父类服务发送回调
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {

        // Routes each reply by its send mark. On success (nErrFlag 0) the reply body in theJIXComm
        // is parsed; on failure only szResult is used, mostly for toasts.
        if (nErrFlag == 0) { // 返回数据
            if (szSendMark.contains(QUERY_JYZH_BDSTATE)){// 处理查询交易帐户列表
                theJIXComm.MoveToFirst();
                int nState = theJIXComm.GetItemLongValueFromKey("STAT");
                // split with limit -1 keeps empty fields, trailing ones included, so a mark built
                // by QueryJyZhBdState always gives eight parts, with the prefix at index 0. For
                // example, "QUERY_JYZH_BDSTATE|1|A01|8|2||P|0" gives type "1", account "A01",
                // login info "" and sso "0".
                String[] szSnedMarkData = szSendMark.split("\\|", -1);

                String szType = "";
                String szTradeacc = "";
                String szQsid = "";
                String szParam = "";
                String szYybid = "";
                String szLoginInfo = "";
                String szAppaySSo = "";

                if (szSnedMarkData != null && szSnedMarkData.length >= 8) {
                    szType = szSnedMarkData[1];
                    szTradeacc = szSnedMarkData[2];
                    szQsid = szSnedMarkData[3];
                    szYybid = szSnedMarkData[4];
                    szLoginInfo = szSnedMarkData[5];
                    szParam = szSnedMarkData[6];
                    szAppaySSo = szSnedMarkData[7];
                }

                // Login info may be empty, but any other empty field ends handling without a
                // follow-up request; that includes fields left at "" when the mark has fewer than
                // eight parts.
                if (szType.isEmpty() || szTradeacc.isEmpty() || szQsid.isEmpty()|| szParam.isEmpty() || szYybid.isEmpty() || szAppaySSo.isEmpty()) {
                    return;
                }

                // State 0 and state 1 send the same QueryJyZhBd request with option "1"; any other
                // state is ignored.
                switch (nState) {
                    case 0:// 查询成功，已绑定
                        QueryJyZhBd(szType, szTradeacc, szQsid, szYybid,
                                szLoginInfo, szParam,
                                szAppaySSo, "1", null, null);
                        break;
                    case 1:// 未绑定，启动绑定流程
                        QueryJyZhBd(szType, szTradeacc, szQsid, szYybid,
                                szLoginInfo, szParam,
                                szAppaySSo, "1", null, null);
                        break;
                }
            } else if (szSendMark.equals(QUERY_JYZH_BD)) {
                // With return number 0, a JYACCOUNTREMAIND setting of 1 refreshes the
                // connected-account list; otherwise the current page gets
                // TDXMSG_HQBASE_JYBD_UPDATAVIEW. A non-zero return number does nothing.
                int nErrNo = theJIXComm.GetReturnNo();
                if (nErrNo == 0) {
                    if (tdxAppFuncs.getInstance().GetQsCfgIntFrame(
                            "JYACCOUNTREMAIND", 0) == 1) {
                        ResolverJyLoginConnectAccount();
                    } else {
                        // 发送绑定账户事件
                        if (tdxAppFuncs.getInstance().GetViewManage() != null
                                && tdxAppFuncs.getInstance().GetViewManage()
                                .GetCurView() != null) {
                            tdxAppFuncs
                                    .getInstance()
                                    .GetViewManage()
                                    .GetCurView()
                                    .SendNotify(
                                            HandleMessage.TDXMSG_HQBASE_JYBD_UPDATAVIEW,
                                            0, 0, 0);
                        }

                    }
                }
            } else if (szSendMark.equals(QUERY_LEVEL2_ORDERSTATE)) {
                theJIXComm.MoveToFirst();
                int nStat = theJIXComm.GetItemLongValueFromKey("stat");
                // Only stat 1 ends the poll; other values leave mL2Runnable scheduled, so the next
                // query still runs. After stopping, it asks for the Level2 product list of the
                // returned u_no and switches to Level2 quotes with the token saved under
                // KEY_SMTOKEN, which is "" if none is saved.
                if (nStat == 1) { // 已购买PC端权限
                    // 清空定时器
                    mL2TaskHandler.removeCallbacks(mL2Runnable);
                    String szU_no = theJIXComm.GetItemValueFromKey("u_no");
                    // 查询level2列表
                    ResolverLevel2GetUserProductBat(szU_no);
                    SharedPreferences mSharedPreferences = mContext
                            .getSharedPreferences("SHARED_YHTINFO",
                                    Context.MODE_PRIVATE);
                    String strToken = mSharedPreferences.getString("KEY_SMTOKEN",
                            "");
                    tdxParam theParam = new tdxParam();
                    theParam.setTdxParam(0, 3, strToken);
                    OnViewNotify(MSG_SWITCHTOL2HQ, theParam);
                }
            } else if (szSendMark.equals(UIJYZHGLVIEW_GETZHCONNECT)) {
                ResolverGetZhConnect(theJIXComm);
            } else if (szSendMark.equals(SM_UIJYZHGLVIEW_LEVEL2)) {
                ResolverLevel2List(theJIXComm);
                // 通知界面数据更新
                NotifyDataChanged(DATATYPE_LEVLEL2ZH, "");
            } else if (szSendMark.equals(QUERY_ZXING_ID)) {
                ResolverZxingIdList(theJIXComm);
            } else if (szSendMark.equals(COMMON_5010_REQ_SETMMSSOSTATUS_ONE)) {
                // Field 1227 holds a JSON array whose fourth element is itself an array. The first
                // string of that inner array becomes Pc_Login_Token for the PC login page, which
                // is opened through the app handler with arg2 2. A malformed array throws
                // JSONException, which is printed, and no page opens.
                int nReturnNo = theJIXComm.GetReturnNo();
                if (nReturnNo != 0) {// 请求失败
                    tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
                } else {
                    theJIXComm.MoveToFirst();
                    String pararm = theJIXComm
                            .GetItemValueFromID(1227);
                    try {
                        JSONArray array = new JSONArray(pararm);
                        JSONArray array1 = array.getJSONArray(3);
                        String uid = array1.getString(0);

                        Bundle bundle = new Bundle();
                        bundle.putString("Pc_Login_Token", uid);

                        Message msg = new Message();
                        msg.setData(bundle);
                        msg.what = HandleMessage.TDXMSG_OPENVIEW;
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZXINGPCLOGIN;
                        msg.arg2 = 2;// 竖屏

                        tdxAppFuncs.getInstance().GetHandler()
                                .sendMessage(msg);// 显示设置界面
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (szSendMark.equals(COMMON_5010_REQ_SETMMSSOSTATUS_TWO)) {
                // The server text is shown and listeners get "0"; the failure branch below sends
                // "-1" instead.
                tdxAppFuncs.getInstance().ToastTs(szResult);
                NotifyDataChanged(DATATYPE_ZXING_PC_LONGIN_RESULT, "0");//通知登录成功
            } else if (szSendMark.equals(XXZX_QUERYMSGCOUNT)) {
                ResolverQueryMsgCount(theJIXComm);
            } else if (szSendMark.equals(DEVICE_OFFLINE)) {
                // For one logout this is the second OnExitDeviceOffline call, after the immediate
                // one in ExitDeviceOffline.
                if (mExitDeviceOfflineListener != null) {
                    mExitDeviceOfflineListener.OnExitDeviceOffline(0, "退出账号成功");
                }
            } else if (szSendMark.equals(MSG_NREAD_INFO)) {
                ResolverQueryMsgNread(theJIXComm);
            }
        } else {
            // A failed order query also stops the Level2 poll, so a single error cancels all
            // remaining queries.
            if (szSendMark.equals(QUERY_LEVEL2_ORDERSTATE)) {
                // 清空定时器
                mL2TaskHandler.removeCallbacks(mL2Runnable);
                tdxAppFuncs.getInstance().ToastTs(szResult);
            } else if (szSendMark.equals(SM_UIJYZHGLVIEW_LEVEL2)) {

            } else if (szSendMark.equals(COMMON_5010_REQ_SETMMSSOSTATUS_ONE)) {
                tdxAppFuncs.getInstance().ToastTs(
                        "扫描登陆可能失败,原因:" + szResult);
            } else if (szSendMark.equals(COMMON_5010_REQ_SETMMSSOSTATUS_TWO)) {
                tdxAppFuncs.getInstance().ToastTs(
                        "扫描登陆失败,原因:" + szResult + ",请重新生成二维码尝试登陆.");
                NotifyDataChanged(
                        DATATYPE_ZXING_PC_LONGIN_RESULT, "-1");//通知登录态
            } else if (szSendMark.equals(QUERY_ZXING_ID)) {
                tdxAppFuncs.getInstance().ToastTs("指标下载失败");
            } else if (szSendMark.equals(DEVICE_OFFLINE)) {

            }
        }
    }

    /**
     * Called for XXZX_QUERYMSGCOUNT replies and empty in this class, as is QueryMsgCount below.
     */
    public void ResolverQueryMsgCount(JIXCommon theJIXComm) {
    }

    /**
     * Posts one system notification per row of a successful reply, reading rows 1 to
     * GetTotalReturn, with the message type fixed to "0". A non-zero return number or zero rows
     * posts nothing. Any exception ends the loop and is printed, so the rows after it are skipped.
     */
    public void ResolverQueryMsgNread(JIXCommon theJIXComm) {
        try {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo == 0) {
                int nNum = theJIXComm.GetTotalReturn();
                theJIXComm.MoveToFirst();
                if (nNum == 0) {
                    return;
                }
                MsgNotifier mMsgNotifier = new MsgNotifier(mContext);

                for (int i = 1; i <= nNum; i++) {

                    theJIXComm.MoveToLine(i);

                    String szMsgId = theJIXComm
                            .GetItemValue("msg_id");
                    String szTitle = theJIXComm
                            .GetItemValue("title");
                    String szAbstract = theJIXComm
                            .GetItemValue("abstract");
                    theJIXComm.GetItemValue("timestamp");
                    theJIXComm.GetItemValue("read_flag");

                    Bundle bundle = new Bundle();
                    bundle.putString("tdxmsg_msgID", szMsgId);
                    bundle.putString("tdxmsg_msgtype", "0");
                    bundle.putString("tdxmsg_msgtitle", szTitle);
                    bundle.putString("tdxmsg_msgAbstract", szAbstract);
                    bundle.putString("tdxmsg_msgOtherID", "");
                    bundle.putString("tdxmsg_msgOtherType", "");
                    mMsgNotifier.notify(bundle);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新工具栏
     */
    protected void ChangeToolBarGrzxStat() {

    }

    /**
     * 查询二维码，扫码后上传pc版
     */
    public void SendZxingIdQuery(String szUrlId) {
        // Sends the scanned id tagged QUERY_ZXING_ID; the reply goes to ResolverZxingIdList, or on
        // failure to a toast in OnRecTqlData. Without the service objects nothing is sent and no
        // toast appears.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
            if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                    .GetSendDataManager() != null) {
                try {
                    int nRet = tdxAppFuncs
                            .getInstance()
                            .GetMsgServiceManager()
                            .SendZxingIdQuery(szUrlId, QUERY_ZXING_ID,
                                    GenServiceSendID());
                    if (nRet != 1) {
                        tdxAppFuncs.getInstance().ToastTs("发送请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public String GetJavaViewInfo(int InfoType) {
        return super.GetJavaViewInfo(InfoType);
    }

    /**
     * 根据账号找出连接的交易账户
     *
     * @param theJIXComm
     */
    protected void ResolverGetZhConnect(JIXCommon theJIXComm) {
        // Rebuilds mYhtGlJyZhList from the connected-account reply, keeping only rows whose ATYPE
        // is 1020, 1120 or 1220 and whose LOGININFO is non-empty; ZhConnectSID splits LOGININFO
        // into its parts. An error return only shows the error text. A reply with zero rows
        // returns before the list is cleared or listeners are told, so the previous list stays.
        try {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
            } else {
                int nNum = theJIXComm.GetTotalReturn();

                theJIXComm.MoveToFirst();
                if (nNum == 0) {
                    return;
                }

                if (mYhtGlJyZhList == null) {
                    mYhtGlJyZhList = new ArrayList<JyGlUserInfo>();
                }
                mYhtGlJyZhList.clear();

                for (int i = 1; i <= nNum; i++) {

                    theJIXComm.MoveToLine(i);

                    theJIXComm.GetItemValue("BTYPE");
                    String szATYPE = theJIXComm.GetItemValue("ATYPE");

                    String szAID = theJIXComm.GetItemValue("AID");

                    theJIXComm.GetItemValue("SID");

                    theJIXComm.GetItemLongValueFromKey("LOGINYYB");
                    theJIXComm.GetItemLongValueFromKey("REALYYB");

                    theJIXComm.GetItemValue("RELATION");

                    theJIXComm.GetItemValue("LOGIN");
                    theJIXComm.GetItemValue("QSID");
                    String szLoginInfo = theJIXComm.GetItemValue("LOGININFO");

                    if (IsJyzh(szATYPE) && szLoginInfo != null
                            && szLoginInfo.length() > 0) {
                        ZhConnectSID zhSID = new ZhConnectSID(szLoginInfo);
                        JyGlUserInfo aJyUserInfo = new JyGlUserInfo();
                        aJyUserInfo.mJylx = zhSID.mJYLX;
                        aJyUserInfo.mQsid = zhSID.mQSID;
                        aJyUserInfo.mYybid = zhSID.mLoginYyb;
                        aJyUserInfo.mszDlzh = zhSID.mszDLZH;
                        aJyUserInfo.mszKhh = szAID;
                        aJyUserInfo.mZhlb = zhSID.mZHLB;
                        // mszAType is derived from mJylx through GetAtypeByZhlb; for example, 1
                        // gives "1120", and anything outside 0 to 2 gives "".
                        aJyUserInfo.mszAType = GetAtypeByZhlb(aJyUserInfo.mJylx);
                        aJyUserInfo.mszJylxSm = JyGlUserInfo
                                .GetJyLxSmByJylx(aJyUserInfo.mJylx);
                        aJyUserInfo.mszQsmc = QsID
                                .GetQsNameById(aJyUserInfo.mQsid);
                        // The online state is looked up under the name built by
                        // CreateJySessionName; a null or non-numeric answer becomes 0.
                        String szOnlineFlag = tdxAppFuncs
                                .getInstance()
                                .QueryModuleInfo(
                                        "query_jyzhonline",
                                        CreateJySessionName(aJyUserInfo.mszDlzh,
                                                aJyUserInfo.mQsid,
                                                aJyUserInfo.mYybid, aJyUserInfo.mJylx));
                        try {
                            aJyUserInfo.mOnLineFlag = Integer
                                    .parseInt(szOnlineFlag);
                        } catch (Exception e) {
                            aJyUserInfo.mOnLineFlag = 0;
                        }

                        mYhtGlJyZhList.add(aJyUserInfo);

                    }

                }
                // Fired once after the loop, even when no row passed the filter and the list is
                // left empty.
                NotifyDataChanged(DATATYPE_JYZHBINDSUC, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts exactly the three ATYPE values that GetAtypeByZhlb produces; szAtype must not be
     * null.
     */
    private boolean IsJyzh(String szAtype) {
        if (szAtype.equals("1020")
                || szAtype.equals("1120")
                || szAtype.equals("1220")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param nZhlb 帐户类别0为现金，1为信用，2为期货
     * @return
     */
    public static String GetAtypeByZhlb(int nZhlb) {
        // Maps 0 to "1020", 1 to "1120" and 2 to "1220", the same set IsJyzh accepts; any other
        // value gives "".
        if (nZhlb == 0) {
            return "1020";
        } else if (nZhlb == 1) {
            return "1120";
        } else if (nZhlb == 2) {
            return "1220";
        } else {
            return "";
        }
    }

    protected void LoginZxSession() {
        // Only when USEZXSESSION is 1: logs in anonymously to the "__zxsession" session with id
        // 100 and machine info, and logs the result code. SetUseZxSession is called whether or not
        // the login returned 1.
        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZXSESSION", 0) == 1) {
            tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
            try {
                String strMachineInfo = tdxAppFuncs.getInstance().genMachineInfo("", "");

                aJosnIXComm.Add("InputZHLB", "0");
                aJosnIXComm.Add("YWLX", "0");
                aJosnIXComm.Add("MobileMachineInfo", strMachineInfo);

                int rc = tdxTx.mtdxTxEngine
                        .GetSessionMgrProtocol().LoginServerAnony(100,
                                "__zxsession", aJosnIXComm.GetString());
                if (rc == 1) {
                    tdxLogOut.e("mTdxSessionMgrProtocol", "Conn Suc");
                } else {
                    tdxLogOut.e("mTdxSessionMgrProtocol", "Conn  Faile:" + rc);
                }
                tdxAppFuncs.getInstance().SetUseZxSession();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String CreateJySessionName(String strYhm, int nQsid, int nYybid,
                                       int nHostType) {
        // Joins the parts with "_"; for example, ("U1", 12, 3, 0) gives "U1_12_3_0", and a null
        // user drops the first part, giving "12_3_0".
        if (strYhm != null) {
            return strYhm + "_" + nQsid + "_" + nYybid + "_" + nHostType;

        } else {
            return nQsid + "_" + nYybid + "_" + nHostType;
        }
    }

    public void UpdataYhtGlzh(ArrayList<JyGlUserInfo> theJyGlUserInfo) {
        // Replaces the list with a shallow clone of the argument, so the JyGlUserInfo objects are
        // shared with the caller. Nothing happens while mYhtGlJyZhList is null, and a null
        // argument throws NullPointerException after the old list has already been cleared.
        if (mYhtGlJyZhList != null) {
            mYhtGlJyZhList.clear();
            mYhtGlJyZhList = (ArrayList<JyGlUserInfo>) theJyGlUserInfo.clone();
        }
    }

    public ArrayList<JyGlUserInfo> GetJyGlUserList() {
        return mYhtGlJyZhList;
    }

    private void ResolverLevel2List(JIXCommon theJIXComm) {
        // Appends one tdxLevel2UserInfoUtil per reply row to mL2UserInfo, copying u_id, u_no,
        // pname, edate, u_limits, is_mix_edate and is_expire unchanged as strings. It expects the
        // list to exist, which ResolverLevel2GetUserProductBat ensures, and a non-zero return
        // number adds nothing.
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo == 0) {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                tdxLevel2UserInfoUtil userInfo = new tdxLevel2UserInfoUtil();
                userInfo.setmL2Uid(theJIXComm
                        .GetItemValue("u_id"));
                userInfo.setmL2Uno(theJIXComm
                        .GetItemValue("u_no"));
                userInfo.setmL2Name(theJIXComm
                        .GetItemValue("pname"));
                userInfo.setmL2Date(theJIXComm
                        .GetItemValue("edate"));
                userInfo.setmL2limits(theJIXComm
                        .GetItemValue("u_limits"));
                userInfo.setmL2MixDate(theJIXComm
                        .GetItemValue("is_mix_edate"));
                userInfo.setmL2Expire(theJIXComm
                        .GetItemValue("is_expire"));
                mL2UserInfo.add(userInfo);
            }
        }
    }

    private void ResolverZxingIdList(JIXCommon theJIXComm) {
        // Looks for the first row whose Content JSON has a Data key, hands that value to the
        // Zxing_Zb_Share module and returns. For a missing key, org.json's get throws
        // JSONException, which is printed, and the loop moves on to the next row; rows with null
        // Content are skipped.
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo != 0) {
            tdxAppFuncs.getInstance().ToastTs("指标下载暂无数据");
        } else {
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szContent = theJIXComm.GetItemValue("Content");
                if (szContent != null) {
                    try {
                        JSONObject obj = new JSONObject(szContent);
                        if (obj != null) {
                            if (obj.get("Data") != null) {
                                String szData = obj.get("Data").toString();
                                tdxAppFuncs.getInstance().SetModuleActions(
                                        "Zxing_Zb_Share", szData,
                                        new tdxModuleInterface.tdxActionResultListener() {

                                            @Override
                                            public void actionResult(
                                                    String szResult,
                                                    String szParam1, String szParam2,
                                                    Object objParam) {

                                            }
                                        });
                                return;
                            }
                        }
                        tdxAppFuncs.getInstance().ToastTs("扫描查询无内容");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }

    }

    /**
     * Created in the constructor; NotifyDataChanged calls the listeners in the order they
     * registered.
     */
    private ArrayList<tdxRootViewDataChangedListener> mListDataChangedListener;

    public void AddDataChangedListener(tdxRootViewDataChangedListener l) {
        // A listener that is already in the list is not added a second time.
        if (mListDataChangedListener.contains(l) == false) {
            mListDataChangedListener.add(l);
        }
    }

    public void RemoveDataChangedListener(tdxRootViewDataChangedListener l) {
        mListDataChangedListener.remove(l);
    }

    /**
     * 修改该变量，需要修改上面的类型
     *
     * @param nDataType
     * @param strJsonParam
     */
    protected void NotifyDataChanged(int nDataType, String strJsonParam) {
        // 调用所有的登记过的
        tdxRootViewDataChangedListener theListener = null;
        // size is read on every pass over the live list, so a listener that adds or removes
        // listeners during its callback changes which ones run.
        for (int i = 0; i < mListDataChangedListener.size(); i++) {
            theListener = mListDataChangedListener.get(i);
            theListener.onRootViewDataChangedListener(nDataType, strJsonParam);
        }
    }

    public void QueryMsgCount() {
    }

    public void ChgHqLevel2Stat(int nFlag) {
        // Shortcut with no hidden tip, no force flag and an empty id.
        ChgHqLevel2Stat(nFlag, 0, 0, "");
    }

    public void ChgHqLevel2Stat(int nFlag, int nHideTsFlag, int nForceFlag,
                                String szCurTdxId) {
        // Packs the three flags as number strings into slots 0 to 2 and the id as a string into
        // slot 3 of MSG_CHGHQL2STAT.
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nFlag + "");
        theParam.setTdxParam(1, 0, nHideTsFlag + "");
        theParam.setTdxParam(2, 0, nForceFlag + "");
        theParam.setTdxParam(3, 3, szCurTdxId);

        OnViewNotify(MSG_CHGHQL2STAT, theParam);
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. dateFormater
     * parses "yyyy-MM-dd HH:mm" input, and the other two give the day and year forms used in the
     * comparisons.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater5 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy");
        }
    };

    /**
     * Parses the string with the minute pattern and compares its yyyy-MM-dd form with that of the
     * current time; unparseable input gives false.
     */
    public boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Works like isToday but compares only the year; unparseable input gives false.
     */
    public boolean isThisYera(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater5.get().format(today);
            String timeDate = dateFormater5.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    public Date toDate(String sdate) {
        // Returns null when parsing fails, with the exception swallowed; isToday and isThisYera
        // treat null as no match.
        Date date = null;
        try {
            date = dateFormater.get().parse(sdate);
        } catch (Exception e) {
        }

        return date;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm" string as "MM-dd HH:mm"; unparseable input returns null.
     */
    public String getThisYearDate(String data) {

        try {
            Date date = dateFormater.get().parse(data);
            if (date != null) {
                data = new SimpleDateFormat("MM-dd HH:mm").format(date);
            }

        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm" string as "HH:mm"; unparseable input returns null.
     */
    public String getTodayDate(String data) {

        try {
            Date date = dateFormater.get().parse(data);
            if (date != null) {
                data = new SimpleDateFormat("HH:mm").format(date);
            }

        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    /**
     * 得到上次同步自选股的时间
     *
     * @return
     */
    public String GetZxgLastSyncTime() {
        // This class keeps no sync time, so the result is always an empty string.
        return "";

    }

    /**
     * Debounces the listener notification by removing any pending message before posting a new
     * one. For example, calls at 0 ms and 300 ms with a 1000 ms delay give one notification at
     * about 1300 ms.
     */
    public void NotifySyncTimeChanged(int nDelayTime) {
        mL2TaskHandler.removeMessages(LOCALMSG_NOTIFYSYNCTIMECHANGED);
        mL2TaskHandler.sendEmptyMessageDelayed(
                LOCALMSG_NOTIFYSYNCTIMECHANGED, nDelayTime);
    }

    private void NotifySyncTimeChanged() {
        // Calls each registered listener in the order it registered.
        tdxSyncTimeChangedListener theChanged = null;
        int nNum = mListSyncTimeChangedNotify.size();
        for (int i = 0; i < nNum; i++) {
            theChanged = mListSyncTimeChangedNotify.get(i);
            theChanged.onSyncTimeChanged();
        }
    }

    protected ArrayList<tdxSyncTimeChangedListener> mListSyncTimeChangedNotify;

    public interface tdxSyncTimeChangedListener {
        public void onSyncTimeChanged();
    }

    /**
     * Nothing checks for duplicates, so an object registered twice fires twice; each unregister
     * call removes one occurrence.
     */
    public void RegistSyncTimeChangedListener(tdxSyncTimeChangedListener object) {
        mListSyncTimeChangedNotify.add(object);
    }

    public void UnRegistSyncTimeChangedListener(
            tdxSyncTimeChangedListener object) {
        mListSyncTimeChangedNotify.remove(object);
    }

    /**
     * 退出账号
     */
    public void ExitDeviceOffline() {
        // Logs out without a result listener.
        ExitDeviceOffline(null);
    }

    /**
     * 退出账号
     *
     * @param l
     */
    public void ExitDeviceOffline(tdxExitDeviceOfflineListener l) {
        // The listener is stored first so the DEVICE_OFFLINE reply can reach it. With a send-data
        // manager it clears Level2 info, updates the toolbar, sends ACL.logout with the saved
        // token and OID, and ends yht trading. It then quits the type "99" trade session if one
        // exists, quits the yht session, clears the login flag and empties the saved token and
        // login info. Without a send-data manager nothing happens.
        mExitDeviceOfflineListener = l;///退出账号通知
        if (tdxAppFuncs.getInstance().GetMsgServiceManager()
                .GetSendDataManager() != null) {
            // 清除level2信息
            if (mL2UserInfo != null) {
                mL2UserInfo.clear();
            }

            // 更新工具栏
            ChangeToolBarGrzxStat();

            try {
                tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                SharedPreferences mSharedPreferences = mContext
                        .getSharedPreferences("SHARED_YHTINFO",
                                Context.MODE_PRIVATE);
                String strOid = mSharedPreferences
                        .getString("KEY_OID", "");
                String strToken = mSharedPreferences.getString("KEY_SMTOKEN",
                        "");

                theJsonIXComm.Add("Token", strToken);
                theJsonIXComm.Add("OID", strOid);

                tdxAppFuncs
                        .getInstance()
                        .GetMsgServiceManager()
                        .SendTqlData("ACL.logout",
                                theJsonIXComm.GetArrayString(), DEVICE_OFFLINE,
                                GenServiceSendID());

                // The token is read again before it is cleared further down, so OnYhtStateChange
                // still receives it; an empty token skips that call.
                String theToken = mSharedPreferences.getString("KEY_SMTOKEN",
                        "");

                if (theToken != null && !theToken.isEmpty()
                        && tdxAppFuncs.getInstance().GetMsgServiceManager() != null
                        && tdxAppFuncs.getInstance().GetMsgServiceManager()
                        .GetYhtZhInfo() != null) {
                    // 退出一户通交易
                    OnYhtStateChange(
                            false,
                            tdxAppFuncs.getInstance().GetMsgServiceManager()
                                    .GetYhtZhInfo().mszRightEx, theToken, "");
                }

                String session = tdxAppFuncs.getInstance().QueryModuleInfo(
                        "query_jysessionbytype", "99");
                // An empty result means there is no trade session of type "99" to quit.
                if (!session.isEmpty()) {
                    tdxAppFuncs.getInstance().SetModuleActions(
                            "QuitTradeSession",
                            session, this);
                }
                tdxAppFuncs
                        .getInstance()
                        .GetMsgServiceManager()
                        .QuiteSmYht(
                                tdxAppFuncs.getInstance().GetMsgServiceManager()
                                        .GetCurSessionName());

                tdxAppFuncs.getInstance().GetMsgServiceManager()
                        .SetLoginFlag(false, "");

                // Cleared last, after every step that needs the token; commit writes
                // synchronously.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("KEY_SMTOKEN", "");
                editor.putString("YhtLoginInfoValue", "");
                editor.putString("YhtLoginInfoKey", "");
                editor.commit();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called right away with "一户通已退出", before the ACL.logout reply; exceptions in the
            // steps above are printed and do not prevent this call.
            if (mExitDeviceOfflineListener != null) {
                mExitDeviceOfflineListener
                        .OnExitDeviceOffline(0, "一户通已退出");
            }
        }

    }

    /**
     * Views that receive SETZDYFSTDJ and SETZDYFXTDJ callback messages; the list is created on the
     * first registration.
     */
    private ArrayList<UIViewBase> mSetDjInfoCallBackListener = null;

    /**
     * 注册接受 自定义推送消息的回调
     *
     * @param theView
     */
    public void RegiestSetDjInfoCallBackListener(UIViewBase theView) {
        // Null views are ignored and duplicates are not checked, so a view registered twice gets
        // each message twice.
        if (mSetDjInfoCallBackListener == null) {
            mSetDjInfoCallBackListener = new ArrayList<UIViewBase>();
        }
        if (theView != null) {
            mSetDjInfoCallBackListener.add(theView);
        }
    }

    public void UnRegiestSetDjInfoCallBackListener(UIViewBase theView) {
        // Does nothing before the first registration; otherwise removes one occurrence of the
        // view.
        if (mSetDjInfoCallBackListener != null) {
            mSetDjInfoCallBackListener.remove(theView);
        }
    }

    /**
     * 解析push的个股
     *
     * @param szCont
     */
    public void analysisRemind(String szCont) {
        // For a pushed stock whose JSON has non-empty NAME, SETCODE and CODE, opens the GGVIEW
        // stock page through the OEM listener; otherwise nothing happens. The code list holds
        // exactly one entry, with target 0 and BEFROM set. Invalid JSON is printed, while any
        // exception during building or sending, a null mOemListener included, is swallowed.
        try {
            JSONObject theObj = new JSONObject(szCont);
            String szGpmc = theObj.optString("NAME", "");
            String szSetCode = theObj.optString("SETCODE", "");// 市场
            String szGpdm = theObj.optString("CODE", "");// 代码
            if (!TextUtils.isEmpty(szGpdm) && !TextUtils.isEmpty(szSetCode)
                    && !TextUtils.isEmpty(szGpmc)) {
                try {
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg(
                            "GGVIEW");

                    JSONArray theJsonCodeInfo = new JSONArray();
                    int nZxgNum = 1;

                    for (int i = 0; i < nZxgNum; i++) {

                        {
                            JSONObject theJson = new JSONObject();
                            theJson.put("zqdm", szGpdm);
                            theJson.put("ZQNAME", szGpmc);
                            theJson.put("setcode", szSetCode);
                            theJson.put("target", 0);

                            theJson.put("BEFROM", "个股期权");

                            theJsonCodeInfo.put(theJson);
                        }
                    }
                    theMsgCallBack.SetParam(theJsonCodeInfo);
                    theMsgCallBack.SetParam(0);
                    mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
                } catch (Exception e) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty in this class.
     */
    public void checkNetworkInfo() {
    }

    /**
     * 设置Level2行情被踢回调
     *
     * @param l
     */
    public void SetTdxL2HQKickOutListener(tdxL2HQKickOutListener l) {
        // Replaces any earlier listener; null turns kickout handling off.
        mL2HQKickoutListener = l;
    }
}
