/*
 * Process-wide singleton that the rest of the app calls for SDK start-up and shutdown, a registry
 * of plug-in modules, screen-size scaling, config-file access, watch-list edits, toasts and the
 * long-connection message service. Start-up runs InitTDXSdk or InitData, then InitTdxAppFuncs,
 * which reads the display and derives the font and layout rates. onCopyFileFinish then applies the
 * size config, restores the saved QS id, and creates the message service and the web controller.
 * Module requests go to registered modules in registration order, and the first answer other than
 * "#NoProcess#" wins. INI access, watch-list edits and most core notices pass through the attached
 * RootView, so they return defaults or do nothing until a root view is set.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.Control.IRadioWebManageInterface;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.ITdxRegWebManagerInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxDyzxdatabase.tdxDyzxDBManager;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;
import com.syvitix.tdxUtil.FontsOverride;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxServiceConnObservable;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import softKeyboard.tdxKeyBoardView;

public class tdxAppFuncs implements ITdxAppCoreInterface{
    /**
     * Values held by mbUnUseSDCardFlag. The constructor starts at KEY_APPUSESDCARD, and only
     * SetUnUseSDCardFlag and SetUseSDCardIfPermitFlag move it to one of the other two values.
     */
    private static final int KEY_APPUSESDCARD = 0;//APP使用SD卡
    private static final int KEY_APPUNUSESDCARD = 1;//APP不使用SD卡
    private static final int KEY_APPUSESDCARDIFPERMIT = 2;//APP在有权限的时候使用SDCard
    private static tdxAppFuncs  singleInstance = null;
    /**
     * Property ids passed to nativeSetProperty by SetNdkProperty, one per font-size step. The
     * point size for each step is a fixed base multiplied by mFontRate before it is sent.
     */
    private static final  int    NDK_FONT_TYNY = 1;
    private static final  int    NDK_FONT_SMALL  = 2;//小号字体
    private static final  int    NDK_FONT_SMALL_EX = 3;//小号字体扩展
    private static final  int    NDK_FONT_SMALL_ONE = 4;//小号字体+1
    private static final  int    NDK_FONT_SMALL_TWO = 5;//小号字体+2
    private static final  int    NDK_FONT_NORMAL = 6;//常规字体
    private static final  int    NDK_FONT_LARGE = 8;//大号字体
    private static final  int    NDK_FONT_LARGE_EX = 9;//大号字体扩展
    private static final  int    NDK_FONT_HUGE = 10;//特大号字体
    private static final  int    NDK_FONT_HUGE_EX = 11;//特大号字体扩展
    private static final  int    NDK_FONT_NORMAL_EX = 7;//常规字体EX
    public static final int NDK_SETNETSTATE = 15;
    /**
     * Orientation values for SetLayoutOrientation. SCREEN_AUTO is accepted but stored as
     * SCREEN_LANDSCAPE, because only SCREEN_PORTRAIT is kept as given.
     */
    public static final  int SCREEN_PORTRAIT    = 10;//竖屏
    public static final  int SCREEN_LANDSCAPE    = 11;//横屏
    public static final  int SCREEN_AUTO    = 12;//自动
    /**
     * Chart kind passed to WriteDjZqInfo. TYPE_FXT selects fxtcfg.ini, and any other value selects
     * zstcfg.ini.
     */
    public static final int TYPE_ZST = 0;//走势图
    public static final int TYPE_FXT = 1;//分析图
    /**
     * Config paths relative to GetUserDataPath(). They are appended to it directly, so the data
     * path must end with a separator.
     */
    public final static String PATH_ZDYZQ = "syscfg/zdyzq.ini";
    public final static String PATH_TDXUSERCFG = "syscfg/tdxusercfg.ini";
    public final static String PATH_ZLJKSZ = "syscfg/zljksz.ini";
    public final static String PATH_ZSZQ_SUBA = "syscfg/zszqsuba.ini";
    public final static String PATH_HQGG_SUBA = "syscfg/hqggsuba.ini";
    public final static String PATH_HQGG = "syscfg/hqgg.ini";
    public final static String PATH_TDXHQCFG = "syscfg/tdxhqcfg.ini";
    public final static String PATH_QSCFG = "syscfg/qscfg.ini";
    public final static String PATH_ZSTCFG = "syscfg/zstcfg.ini";
    public final static String PATH_FXTCFG = "syscfg/fxtcfg.ini";
    public final static String PATH_FXTZBPARAM = "syscfg/fxtZbParam.ini";
    public final static String PATH_FXTSZ = "syscfg/fxtsz.ini";
    public final static String PATH_FXTSZ_SUBA = "syscfg/fxtsuba.ini";
    public final static String PATH_DRFSTCFG = "syscfg/drfstcfg.ini";
    /**
     * Result of SetShowMode. The phone thresholds use the long screen side, while the pad
     * thresholds test both sides.
     */
    public final static int SHOWMODE_NOSUP = 0;      //不支持
    //小尺寸540*960 QHD
    public final static int SHOWMODE_SMALL = 1;
    //普通720*1280   HD
    public final static int SHOWMODE_NARMOL = 2;
    //大尺寸1080*1920    FHD
    public final static int SHOWMODE_LARGE = 3;
    //大尺寸1440*2560    QHD
    public final static int SHOWMODE_HUGE = 4;
    /**
     * Values for mStkMode. SetStkModeEx also sets the code length: 5 for STKMODE_XG and 6 for the
     * others.
     */
    public final static int STKMODE_AB = 0;
    public final static int STKMODE_XG = 1; //新股
    public final static int STKMODE_QH = 2; //期货
    /**
     * Layout styles. SetLayoutStyle maps any value other than APP_LAYOUTSTYLE_PHONE to
     * APP_LAYOUTSTYLE_PAD.
     */
    public final static  int APP_LAYOUTSTYLE_PHONE = 1;
    public final static  int APP_LAYOUTSTYLE_PAD = 2;
    /**
     * Normal font bases for phone and pad. SetNdkProperty multiplies them by mFontRate, e.g. 23 ×
     * 1.6 = 36.8 when the long side is 1280 px.
     */
    public final static float PHONEFONT_NOMAL = 23;
    public final static float PADFONT_NOMAL = 15.5f;
    /**
     * Pad reference width. On a pad, mHRate is width / 1024 and the main view width is widthPixels
     * × 325 / 1024.
     */
    private final static  int APP_BZWIDTH = 1024;
    private final static  int  APP_BZHEIGHT = 600;
    /**
     * Static flag set by InitHpZxgListState from HPHIDEZXGLIST in the HQ section. A config value
     * of 0 clears it, and anything else sets it.
     */
    public static boolean HP_HIDE_ZXGLIST = true;
    /**
     * Section names written by WriteDjZqInfo and ClearFileAutoFlag in zstcfg.ini or fxtcfg.ini.
     */
    public final static  String APPNAME_DJZQ = "DJZQ";
    public final static  String APPNAME_ZDDJ = "ZDDJ";
    // FF_为字体前缀。
    public final static int  FF_EFFRAHEAVY = 0;
    /**
     * GetFontFace maps these ids to system faces. FF_EFFRAHEAVY, FF_EFFRABOLDITALIC,
     * FF_EFFRAHEAVYITALIC and ANDROID_DEFAULTBOLD give DEFAULT_BOLD. Every other id, including
     * FF_EFFRAMEDIUMITALIC and unknown values, gives DEFAULT.
     */
    public final static int  FF_EFFRABOLDITALIC = 1;
    public final static int  FF_EFFRAHEAVYITALIC = 2;
    public final static int  FF_EFFRAITALIC = 3;
    public final static int  FF_EFFRALIGHTITALIC = 4;
    public final static int  FF_EFFRALIGHT = 5;
    public final static int  FF_EFFRAMEDIUMITALIC = 6;
    public final static int  FF_EFFRAMEDIUM = 7;
    public final static int  FF_EFFRA = 8;
    public final static int  ANDROID_DEFAULT = 9;
    public final static int  ANDROID_DEFAULTBOLD = 10;

    public static final int NO_LEVEL2 = 0;
    public static final int TDX_LEVEL2 = 1;
    public static final int SZ_LEVEL2 = 2;

    /**
     * Values of mGGViewStyle. It stays GGVIEWSTYLE_INVALID until SetGgViewStyle runs; that method
     * maps 0 to L1 and any other value to L2.
     */
    public final static int GGVIEWSTYLE_L1 = 0;
    public final static int GGVIEWSTYLE_L2 = 1;
    public final static int GGVIEWSTYLE_INVALID = -1;

    /**
     * Group id of the default watch list, used by AddZxg and IsInZxg.
     */
    public final static  String FIXEDGROUP_ZXG = "zxg";
    public final static String APPCFG_WEBROOT = "webApp/app/";
    public final static int KCSHGS_700 = 700;
    public final static int KCSHGS_560 = 560;
    public final static int KCSHGS_420 = 420;

    /**
     * Set by the first InitTDXSdk call. Later calls only fire the listener they are given.
     */
    private boolean mbTdxSdkInited = false;
    /**
     * 存Hqcfg目录的文件夹名称
     */
    private String mHqcfgFolderName = "hqcfg";

    //界面类
    private UIViewManage mViewMan = null;

    //手机号码
    private String mPhoneNo = null;
    private String mSzHqggJyBSData = "";

    private boolean mbTopBarPopState = false;

    //当前切换券商id
    private int mCurQsId = 999;
    private boolean mIsPortrait = true;
    public String mNewImFile = "";
    protected UILayoutManage mUILayoutManage = null;
    private RootView mRootView= null;

    private boolean mbFTVersion = false;   //是否用繁体版本
    private boolean mbUseZLDHVersion  = false;
    private boolean mbUseDomainCol2  = false;
    private int mMsgNreadNum = 0;
    private String mSzWebPage = null;
    private Handler mHandler = null;
    private boolean mbExitApp = false;
    /**
     * Horizontal and vertical scale factors against a 480-px-wide phone layout or a 1024-px-wide
     * pad layout. SetShowMode sets them, and the margin and GetValueByVRate helpers use them.
     */
    private float mHRate = 1.0f;
    private float mVRate = 1.0f;
    private tdxWebViewCtroller mWebViewCtroller = null;
    private Handler mWebViewCtrollerHandler = null;
    private tdxCreateWebviewPostMsgListener mtdxCreateWebviewPostMsgListener = null;
    private int mBottomSwitchTradeFlag = 0;
    private String mTdxDefaultFontsName = "";
    private Typeface mTdxDefaultTypeface = null;
    private int mbUnUseSDCardFlag = 0;//不使用SDCARD标志 0：使用SD卡  1：不使用SD卡，一直不会使用 2：不使用SDCARD，SDCARD有权限后会开始使用
    private boolean mbReconnecL2HqFlag = false;
    private boolean mbNotNeedExternalStoragePermission = false;
    private tdxServiceConnObservable mtdxServiceConnObservable;
    private int mLayoutStyle = APP_LAYOUTSTYLE_PHONE;//默认手机模式
    private int mLabelWidth = 125;
    private boolean mbPmdOnOff = true;
    private int mGpdmLen = 6;//股票代码长度
    private int mStkMode = STKMODE_AB;
    private ArrayList<LmTabNReadInfo> mNreadList = null;
    private int mUpdateFlag = 0;
    private int mIsTranslucentStatus  = 0; //0 : 未透明  1：透明
    private Intent mLocalIntent = null;
    private String mCurVersionStr = "";
    private boolean mBackKeyOrAutoBack = false;
    private int mLayoutOrientation = SCREEN_LANDSCAPE; //横竖屏
    //是否登录2.0
    private int mbIsLevel2Flag = 0;
    private boolean mbIsSSGGFlag = false;
    private boolean mbIsSSMGFlag = false;
    /**
     * 此动画控制刷新动画
     *
     */
    private AnimationDrawable mAnimationDrawable = null;

    private int mMarginLeft = 10;
    private int mMarginRight = 10;
    private int mMarginTop = 12;
    private int mMarginButtom = 12;

    private Display mDisplay = null;
    /**
     * Long and short screen sides in pixels, not the height and width in the current orientation.
     * InitTdxAppFuncs stores the larger of heightPixels and widthPixels as mHeight.
     */
    private int mHeight = 0; // 高度
    private int mWidth = 0;  // 宽度
    private int mDevDpi = 320;
    /**
     * Display density captured by InitTdxAppFuncs. Until then it is 2.0, so GetHeightByWebPX gives
     * two pixels per web pixel before initialisation.
     */
    private float mfDensity = 2.0f;
    /**
     * Status bar height that ReSetHeight queries from modules. GetHeight subtracts it.
     */
    private int             mStateTitleHeight = 0;


    private int             mWindowHeight = 0;
    /**
     * Filled by GetKeyboardHeight on first use as 38% of GetHeight. It is not recalculated after
     * that.
     */
    private int     mKeyboardHeight = 0;
    private int     mCtrlHeight = 60;
    private int     mTopBarHeight = 60;
    private int     mBottomBarHeight = 75;
    private int     mHomeListHeight = 130;
    /**
     * At construction these copy mCtrlHeight's default of 60. SetPhoneConfig or SetPadConfig later
     * replace them.
     */
    private int mDlgTopHeight = mCtrlHeight;
    private int mDlgBottomHeight = mCtrlHeight;
    private int mMainViewWidth = 325;
    /**
     * Font scale set by SetShowMode: long side / 800 on a phone, / 600 on a pad. AdjustFontRate
     * multiplies it later.
     */
    private float mFontRate = 1;
    /**
     * Extra factor used by the GetFontSize1080 family and sent to the core. It stays 1 except on
     * phones whose long side exceeds 1480 px, or after AdjustFontRate.
     */
    private float mfLongScreenAddjustRate = 1;
    private int  mShowMode = SHOWMODE_NARMOL;
    private boolean mbOemMode = false;
    private Window mWindow = null;
    /**
     * Makes InitTdxAppFuncs read the display and configure the core only once.
     */
    private boolean     mInited = false;
    protected Activity mMainActivity = null;
    private tdxOemInitListener mOemInitListener = null;
    private tdxOemInitListener mFrameWorkInitListener = null;
    /**
     * Records that a forced SetStkModeEx call has already run. Any later forced call is ignored.
     */
    private boolean bSetStkModeFlag = false;
    /**
     * True while repeat disconnect toasts are suppressed. The delayed runnable in ToastHq clears
     * it after 10 seconds.
     */
    private boolean mbStopHqNetworkFlag = false;

    /**
     * Base text sizes. mNormalSize feeds the GetFontSize1080 conversions, and mPaintNormalSize is
     * kept for paint code. SetPhoneConfig or SetPadConfig sets both.
     */
    private float mNormalSize = 16;
    private float mPaintNormalSize = 16;
    private int mQuickJyKeyboardHeight = 0;
    private tdxKeyBoardView mTdxKeyBoard = null;
    /**
     * Plain key/value store behind SetValue, GetValue and RemoveValue.
     */
    private HashMap<String,String> mWebInfoMap = new HashMap<>();
    //是否使用帧结构3.0协议 true: 3.0 false: 2.xx
    protected boolean mbUseFrameCfgV3 = true;
    /**
     * YHTDYZX value read by InitServiceManager. It is 0 until that method reaches the YHT branch.
     */
    private int mDyzxOpenFlag = 0;
    //信息本地数据库
    private tdxDyzxDBManager  mtdxDyzxDBManager = null;
    protected MsgServiceManager mServiceManager;
    /**
     * 资源调试模式标识
     */
    public boolean mAppDebugFlag = false;
    /**
     * 标识APP使用是否先弹出隐私政策
     */
    public boolean mUsePrivacyPolicyFlag = false;
    private boolean mbAppRuningFlag = true;

    //0 代表资讯 1代表K线图 -1代表未初始化
    private int mGGJumpMode = -1;
    private String mL2OemBS = "";
    private boolean mbCpImgToSdFlag = true;
    //与webview进行数据交互的缓存
    public HashMap<String,String> mtdxWebCacheDataMap = null;

    //如果要使用 3.0 push消息，请继承tdxRecPushMsgBase
    private  Class<?> mPushMsgClass = tdxRecPushMsg.class;

    private int mAppStatus = 1;
    private boolean mbUseZxSession = false;
    private boolean mbUseAssetsFlag = false;
    /**
     * Created from whichever context first reaches IsAgreePrivacyPolicy or SetPrivacyPolicyFlag,
     * then reused.
     */
    private tdxSharedReferences mtdxSharedPreference = null;
    private boolean bSetPolicyFlag = false;
    /**
     * Makes privacyAgree load modules only once per instance.
     */
    private boolean mbInitRunFlag = true;

    private boolean mMacAddrWithoutColonFlag = false;//mac地址以无冒号模式显示


    private int mGGViewStyle = GGVIEWSTYLE_INVALID;


    private boolean isInVideoLandscape = false;
    /**
     * 模块接口描述集合容器
     */
    private ArrayList<tdxModuleInterface> mListModuleInterFace = new ArrayList<tdxModuleInterface>();
    /**
     *  记录模块名称和对应的模块指针
     */
    private HashMap<String, tdxModuleInterface> mHashMapInterface = new HashMap<String, tdxModuleInterface>();

    /**
     * Observer returned by GetTdxMsgHandleObserver. AddMsgProcessListener adds listeners to it.
     */
    private tdxOnMsgProcessImp.tdxMsgHandleObserver mMsgHandleObserver = new tdxOnMsgProcessImp.tdxMsgHandleObserver();
    /**
     * Managers registered from outside. GetRegWebManager returns null until RegiseterWebManager
     * runs, and the subscribe methods call into it.
     */
    private IRadioWebManageInterface mRadioWebManager = null;
    private ITdxRegWebManagerInterface mRegWebManager = null;
    /**
     * Cache for isAllScreenDevice. mHasCheckAllScreen records that the check ran, and
     * mIsAllScreenDevice holds its result.
     */
    private boolean mIsAllScreenDevice;
    private boolean mHasCheckAllScreen;

    /**
     * Starts with an empty web cache map and the use-SD-card mode. The screen-dependent fields
     * keep their declared defaults until InitTdxAppFuncs runs.
     */
    public tdxAppFuncs() {
        mtdxWebCacheDataMap = new HashMap<String, String>();
        mbUnUseSDCardFlag = KEY_APPUSESDCARD;
    }
    /**
     * Creates the shared instance on the first call and returns it afterwards.
     * getAppCoreInInstance hands out the same object, typed as the core interface.
     */
    public static tdxAppFuncs getInstance() {
        if (singleInstance == null) {
            singleInstance = new tdxAppFuncs();
        }
        return singleInstance;
    }
    public static ITdxAppCoreInterface getAppCoreInInstance() {
        if (singleInstance == null) {
            singleInstance = new tdxAppFuncs();
        }
        return singleInstance;
    }
    //使用外部接口来开启内存模式
    public void SetUnUseSDCardFlag() {
        mbUnUseSDCardFlag = KEY_APPUNUSESDCARD;
    }
    //使用外部接口来开启内存模式，有SD卡权限后使用SD卡
    public void SetUseSDCardIfPermitFlag() {
        mbUnUseSDCardFlag = KEY_APPUSESDCARDIFPERMIT;
    }

    /**
     * Exactly one of these three checks is true. mbUnUseSDCardFlag is only ever assigned one of
     * the three KEY_ constants.
     */
    public boolean IsUnUseSDCardFlag() {
        return (mbUnUseSDCardFlag == KEY_APPUNUSESDCARD);
    }

    public boolean IsUseSDCardIfPermitFlag() {
        return (mbUnUseSDCardFlag == KEY_APPUSESDCARDIFPERMIT);
    }
    public boolean IsUseSDCardFlag() {
        return (mbUnUseSDCardFlag == KEY_APPUSESDCARD);
    }

    /**
     * One-way switch; nothing in this class clears it again.
     */
    public void __SetNotNeedExternalStoragePermission() {
        mbNotNeedExternalStoragePermission = true;
    }

    public boolean IsNotNeedExternalStoragePermission() {
        return mbNotNeedExternalStoragePermission;
    }

    /**
     * Creates the observable on the first request, so every caller shares the same instance.
     */
    public tdxServiceConnObservable GetServiceConnObservable() {
        if (null == mtdxServiceConnObservable) {
            mtdxServiceConnObservable = new tdxServiceConnObservable();
        }
        return mtdxServiceConnObservable;
    }
    /**
     * SDK 版本的接口
     */
    @Override
    public void InitTDXSdk(final Context context,int nMainVer,int nMinVer,int nPriVer,int nSDKMode,boolean bTdxDebugMode,final tdxSdkInitOverListener l){
        //避免重复初始化TdxSdk
        if(mbTdxSdkInited){
            // On a repeat call the listener fires at once. It does not wait for the file copy that
            // the first call's listener waits on.
            if(null != l){
                l.onSdkInitOver();
            }
        }else{
            // The flag is set before any work, so a nested call during start-up takes the repeat
            // path.
            mbTdxSdkInited = true;
            SetContext(context);
            //初始化核心库
            SetTdxAndroidCore(new tdxAndroidCore(context,nMainVer,nMinVer,nPriVer,nSDKMode,bTdxDebugMode));
            // The copy-finished listener starts the tdxTx worker and then reports that the SDK is
            // ready. It replaces any OEM listener set earlier, and onCopyFileFinish calls it after
            // the framework listener.
            SetOemInitListener(new tdxOemInitListener(){
                @Override
                public void onCopyFileFinish() {
                    tdxTx.StartWork(context);
                    if(null != l){
                        l.onSdkInitOver();
                    }
                }
            });
            // InitData runs last, after the context and core are in place, because InitTdxAppFuncs
            // uses both mContext and mAndroidCore.
            InitData(context);
        }
    }
    @Override
    public void ExitTDXSdk(){
        // Modules and the core are shut down through onDestroy before the core's Exit is called.
        onDestroy();
        GetTdxAndroidCore().Exit();
    }
    @Override
    public boolean IsTDXSdkInited(){
        return mbTdxSdkInited;
    }
    @Override
    public tdxTxInterfaceV2 GetTxHandler() {
        return tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
    }
    public void onDestroy()
    {
        // Each registered module gets tdxModuleExit with the stored context. Null entries in the
        // list are skipped.
        for(int i = 0 ; i < mListModuleInterFace.size() ; i++)
        {
            if(null != mListModuleInterFace.get(i))
                mListModuleInterFace.get(i).tdxModuleExit(mContext);
        }
        // The screen listener exists only if AutoLockJy installed it, so it is checked for null.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
        // The keyboard view is deactivated before it exits, the same order SetTdxKeyBoard uses.
        if(null != mTdxKeyBoard)
        {
            mTdxKeyBoard.tdxUnActivity();
            mTdxKeyBoard.ExitView();
        }
        // mAndroidCore must already be set; this step does not check it.
        mAndroidCore.OnDestroy();
    }
    public void SetContext(Context context){
        mContext = context;
    }

    public tdxOnMsgProcessImp.tdxMsgHandleObserver GetTdxMsgHandleObserver(){
        return mMsgHandleObserver;
    }

    public void AddMsgProcessListener(tdxOnMsgProcessImp.OnTdxMsgHandleListener l){
        mMsgHandleObserver.AddOnTdxMsgHandleListener(l);
    }
    @Override
    public void tdxFuncCall(final String tdxMark, final String tdxFuncName, final String tdxFuncParam, final tdxWebViewCtroller.tdxWebCallListener l){
        // The main-looper handler is created on first use and shared by all three web entry
        // points. The web controller is therefore only touched on the main thread.
        if(null == mWebViewCtrollerHandler){
            mWebViewCtrollerHandler = new Handler(Looper.getMainLooper());
        }
        mWebViewCtrollerHandler.post(new Runnable() {
            @Override
            public void run() {
                // The controller is created in onCopyFileFinish. A call posted before then is
                // dropped, and its listener never runs.
                if(null != mWebViewCtroller){
                    mWebViewCtroller.TdxFuncCall(tdxMark,tdxFuncName,tdxFuncParam,l);
                }
            }
        });
    }


    @Override
    public void tdxFuncCall(final Context context, final String tdxMark, final String tdxFuncName, final String tdxFuncParam, final tdxWebViewCtroller.tdxWebCallListener l) {
        if(null == mWebViewCtrollerHandler){
            mWebViewCtrollerHandler = new Handler(Looper.getMainLooper());
        }
        mWebViewCtrollerHandler.post(new Runnable() {
            @Override
            public void run() {
                if(null != mWebViewCtroller){
                    //临时替换上下文，调用结束后还原
                    Context theoldContext = mWebViewCtroller.getContext();
                    // The caller's context is swapped in for this call only, and the previous
                    // context is restored afterwards. Because the runnable runs on the main
                    // looper, no other posted call sees the swapped context. A null context leaves
                    // the current one in place.
                    if(context != null) {
                        mWebViewCtroller.setContext(context);
                    }
                    mWebViewCtroller.TdxFuncCall(tdxMark,tdxFuncName,tdxFuncParam,l);
                    mWebViewCtroller.setContext(theoldContext);
                }
            }
        });
    }

    @Override
    public void tdxSendData(final String tdxMark, final String tdxFuncName, final String tdxFuncData,final String tdxOptParam, final tdxWebViewCtroller.tdxSendCallBackListener l) {
        if(null == mWebViewCtrollerHandler){
            mWebViewCtrollerHandler = new Handler(Looper.getMainLooper());
        }
        mWebViewCtrollerHandler.post(new Runnable() {
            @Override
            public void run() {
                if(null != mWebViewCtroller){
                    // The fourth argument is always an empty string, and the mark is passed after
                    // the optional parameter.
                    mWebViewCtroller.TdxSendData(tdxFuncName,tdxFuncData,tdxOptParam,"",tdxMark,l);
                }
            }
        });
    }

    tdxWebViewCtroller getWebController(){
        return mWebViewCtroller;
    }

    /**
     * Replaces the handler used by OpenMainView, UnRegisterSubscribeObj, ToastHq, jumpYhtLoginView
     * and NotifyGgReCreate. SetTdxAndroidCore also sets it to the core handle.
     */
    public void SetHandler(Handler aHander)
    {
        mHandler = aHander;
    }
    public Handler GetHandler()
    {
        return mHandler;
    }
    private Context mContext = null;
    public void SetExitApp(boolean bExitApp)
    {
        mbExitApp = bExitApp;
    }
    public boolean IsExitApp()
    {
        return mbExitApp;
    }

    /**
     * Overwrites the rate that SetShowMode derived. The margin and size helpers use the new value
     * from then on.
     */
    public void SetHRate(float fHRate)
    {
        mHRate = fHRate;
    }
    public float GetHRate()
    {
        return mHRate;
    }

    public void SetVRate(float fHRate)
    {
        mVRate = fHRate;
    }
    public float GetVRate()
    {
        return  mVRate;
    }

    /**
     * 获取新文件缓存目录，不存在的话则新建
     */
    public String  GetNewImFile(){
        // The directory is created only while no path is cached. Later calls return the cached
        // string without checking the folder again.
        if(TextUtils.isEmpty(mNewImFile)){
            MkdirNewImFile( );
        }
        return mNewImFile;
    }
    //创建新文件缓存目录
    private void MkdirNewImFile( ){
        // Path is the external storage root plus Android/<package name>/UserImage/. It ends in a
        // slash, so file names can be appended directly.
        String  szUserImagePath = Environment.getExternalStorageDirectory() + "/Android/" + mContext.getPackageName() + "/UserImage/";
        File dirFile = new File(szUserImagePath);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        mNewImFile= szUserImagePath;
    }

    /**
     * 设置根View句柄
     *
     */
    public void SetRootView(RootView theRootView)
    {
        // Stores the view. If it is non-null, sends it the current long-screen rate with the same
        // notification AdjustFontRate uses, so a view attached after SetShowMode still gets the
        // factor.
        mRootView = theRootView;

        //设置内核字体比例系数
        if(null != mRootView)
        {
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 1, "" + mfLongScreenAddjustRate);
            mRootView.OnViewNotify(0x2041, theParam);
        }
    }
    public void SetTdxAndroidCore(tdxAndroidCore atdxAndroidCore)
    {
        // Only the first core is kept, and later calls are ignored. The handler therefore stays
        // the first core's handle, unless SetHandler changes it.
        if(null == mAndroidCore)
        {
            mAndroidCore = atdxAndroidCore;
            mHandler = mAndroidCore.GetCoreHandle();
        }
    }
    public tdxAndroidCore GetTdxAndroidCore()
    {
        return mAndroidCore;
    }
    private tdxAndroidCore mAndroidCore;
    private ScreenListener mScreenListener = null;
    public void SetViewManage(UIViewManage ViewMan)
    {
        mViewMan = ViewMan;

    }
    public UIViewManage GetViewManage()
    {
        return mViewMan;
    }
    //模块信息查询接口
    public String QueryModuleInfo(String szKey, String szParam) {
        // Returns the first answer, in registration order, that is neither null nor "#NoProcess#".
        // With modules A then B, if A answers "#NoProcess#" and B answers "2", the result is "2".
        // With no modules, or when all decline, the result is "", never null.
        String szRet = "";
        if(null == mListModuleInterFace || 0 == mListModuleInterFace.size())
        {
            return szRet;
        }
        for(int i = 0; i < mListModuleInterFace.size(); i++)
        {
            if(null != mListModuleInterFace.get(i))
            {
                szRet = mListModuleInterFace.get(i).tdxQueryModuleInfo(mContext, szKey, szParam,null);

                if(null != szRet && !szRet.equals("#NoProcess#"))
                    return szRet;
            }
        }
        return "";
    }
    //模块操作接口
    public String SetModuleActions(String szkey, String szResult,Object obj) {
        return SetModuleActions(mContext, szkey, szResult, obj);
        }
    public String SetModuleActions(Context context,String szkey, String szResult,Object obj) {
        // Broadcast form. obj is used as the result listener only if it is one; otherwise a no-op
        // listener is passed, so modules never get a null listener here. objParam is always null.
        String szRet = "#NoProcess#";
        if(null == mListModuleInterFace || 0 == mListModuleInterFace.size())
        {
            return szRet;
        }
        tdxModuleInterface.tdxActionResultListener l = null;
        if(obj instanceof tdxModuleInterface.tdxActionResultListener)
        {
            l = (tdxModuleInterface.tdxActionResultListener)obj;
        }
        else
        {
            l = new tdxModuleInterface.tdxActionResultListener(){
                @Override
                public void actionResult(String szResult, String szParam1, String szParam2, Object obj) {

                }
            };
        }
        // Stops at the first module that returns a non-null value other than "#NoProcess#". If
        // every module declines, "#NoProcess#" is returned.
        for(int i = 0; i < mListModuleInterFace.size(); i++)
        {
            if(null != mListModuleInterFace.get(i))
            {
                szRet = mListModuleInterFace.get(i).tdxSetModuleActions(context, szkey, szResult,null,l);

                if(null != szRet)
                {
                    if(!szRet.equals("#NoProcess#"))
                        return szRet;
                }
            }
        }
        return "#NoProcess#";
    }
    public String SetModuleActionsEx(String szkey, String szResult,Object objParam,tdxModuleInterface.tdxActionResultListener l) {
        return SetModuleActionsEx(mContext, szkey, szResult,objParam,l);
    }

    /**
     * Same first-answer rule as SetModuleActions. Here objParam and the caller's listener reach
     * every module unchanged, and the listener may be null.
     */
    public String SetModuleActionsEx(Context context,String szkey, String szResult,Object objParam,tdxModuleInterface.tdxActionResultListener l) {

        String szRet = "#NoProcess#";
        if(null == mListModuleInterFace || 0 == mListModuleInterFace.size())
        {
            return szRet;
        }

        for(int i = 0; i < mListModuleInterFace.size(); i++)
        {
            if(null != mListModuleInterFace.get(i))
            {
                szRet = mListModuleInterFace.get(i).tdxSetModuleActions(context, szkey, szResult,objParam,l);

                if(null != szRet)
                {
                    if(!szRet.equals("#NoProcess#"))
                        return szRet;
                }
            }
        }
        return "#NoProcess#";
    }

    public String SetModuleWebCall(final Context context, final String tdxFuncName, final String tdxFuncParam,final String tdxCallBack, String tdxPageID,
                                   tdxModuleInterface.tdxModeuleWebCallListener l){

        String szRet = "#NoProcess#";

        // A null context falls back to the stored context before any module is asked.
        Context myContext = context;
        if(null == myContext){
            myContext = mContext;
        }

        if(null == mListModuleInterFace || 0 == mListModuleInterFace.size())
        {
            return szRet;
        }

        for(int i = 0; i < mListModuleInterFace.size(); i++)
        {
            if(null != mListModuleInterFace.get(i))
            {
                szRet = mListModuleInterFace.get(i).tdxSetModuleWebCall(myContext,tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID,l);

                if(null != szRet)
                {
                    if(!szRet.equals("#NoProcess#"))
                        return szRet;
                }
            }
        }
        return "#NoProcess#";
    }

    public String SetModuleWebCall(final String tdxFuncName, final String tdxFuncParam,final String tdxCallBack, String tdxPageID,
                                   tdxModuleInterface.tdxModeuleWebCallListener l){
        return SetModuleWebCall(null,tdxFuncName,tdxFuncParam,tdxCallBack,tdxPageID,l);
    }
    /**
     * 提供给外围使用的模块操作接口
     */
    public String SetModuleActions(String szModuleName,String szkey, String szResult,Object obj)
    {
        // Targeted form. An empty or unknown module name falls back to the broadcast with the
        // stored context. A known module gets obj as its listener only if obj is one, otherwise
        // null.
        if(null == szModuleName || szModuleName.isEmpty())
        {
            return SetModuleActions(szkey, szResult, obj);
        }
        tdxModuleInterface theModuleInterface = FindModuleInterfaceByName(szModuleName);
        if(null == theModuleInterface)
        {
            return SetModuleActions(szkey, szResult, obj);
        }
        tdxModuleInterface.tdxActionResultListener l = null;
        if(obj instanceof tdxModuleInterface.tdxActionResultListener)
        {
            l = (tdxModuleInterface.tdxActionResultListener)obj;
        }
        return theModuleInterface.tdxSetModuleActions(mContext, szkey, szResult,null,l);
    }

    public String SetModuleActions(Context context, String szModuleName,String szkey, String szResult,Object objParam,tdxModuleInterface.tdxActionResultListener l)
    {
        // An empty or unknown name falls back to the three-argument broadcast. That path uses the
        // stored context and no objParam, so the caller's context and objParam only reach a named
        // module.
        if(null == szModuleName || szModuleName.isEmpty())
        {
            return SetModuleActions(szkey, szResult, l);
        }
        tdxModuleInterface theModuleInterface = FindModuleInterfaceByName(szModuleName);
        if(null == theModuleInterface)
        {
            return SetModuleActions(szkey, szResult, l);
        }

        return theModuleInterface.tdxSetModuleActions(context, szkey, szResult,objParam,l);
    }

    @Override
    public tdxItemInfo FindTdxItemInfoByKey(String szID) {
        // Asks the module registered as "tdxFrameworkModule" for its interface object. If that
        // object implements ITdxUIFrameworkIn, the id is looked up there. An empty id, a missing
        // module or another object type gives null.
        tdxItemInfo theInfo = null;
        if(null == szID|| szID.isEmpty())
        {
            return  theInfo;
        }
        tdxModuleInterface theFrameworkInterface = mHashMapInterface.get("tdxFrameworkModule");
        if(null != theFrameworkInterface)
        {
            Object theItemInfoObj = theFrameworkInterface.QueryModuleInterface();
            if(null != theItemInfoObj && theItemInfoObj instanceof ITdxUIFrameworkIn){
                theInfo = ((ITdxUIFrameworkIn) theItemInfoObj).FindItemInfo(szID);
            }
        }

        return theInfo;
    }

    @Override
    public UIViewBase GetCurView(){
        // Requires a view manager to have been set by SetViewManage.
        return  GetViewManage().GetCurView();
    }

    /**
     * 添加模块操作接口对象
     */
    public void AddTDXMoudleInterface(Context context,tdxModuleInterface listener)
    {
        // A listener already in the list is neither added nor initialised again. A null listener
        // is stored but not initialised, and the broadcast loops skip it.
        if(!mListModuleInterFace.contains(listener))
        {
            mListModuleInterFace.add(listener);
            if(null != listener)
                listener.tdxModuleInit(this,context);
        }
    }
    /***
     * 根据标识名定位插件句柄
     * @param strModuleName:标识名称
     */
    public tdxModuleInterface QueryTdxModuleInterface(String strModuleName){
        tdxModuleInterface theFindInterface = null;
        // Looks the name up in the name map filled by RegiterModuleInterface, not in the broadcast
        // list. An empty name or an empty map gives null.
        if(null == mHashMapInterface || 0 == mHashMapInterface.size() || TextUtils.isEmpty(strModuleName)){
            return theFindInterface;
        }
        theFindInterface = mHashMapInterface.get(strModuleName);
        return theFindInterface;
    }
    /**
         * 添加模块操作接口对象
         */
        public void AddTDXMoudleInterface(tdxModuleInterface listener)
        {
            // Same as the context overload, but initialises the module with the stored context, so
            // SetContext must have run first.
            if(!mListModuleInterFace.contains(listener))
            {
                mListModuleInterFace.add(listener);
                if(null != listener)
                    listener.tdxModuleInit(this,mContext);
            }
        }
        /**
         * 删除模块操作接口对象
         */
        public void RemoveTDXMoudleInterface(tdxModuleInterface listener)
        {
            // Removes the module only from the broadcast list. A name registered through
            // RegiterModuleInterface stays in the name map.
            mListModuleInterFace.remove(listener);
        }
    /**
     * 根据名称返回对应的接口句柄
     */
    @Override
    public tdxModuleInterface FindModuleInterfaceByName(String szName)
    {
        // Same lookup as QueryTdxModuleInterface, without the empty-map shortcut.
        if(null == szName || szName.isEmpty())
            return null;
        return mHashMapInterface.get(szName);
    }
    /**
     * 记录对应模块的接口指针操作
     * @param szName
     * @param theInterface
     */
    public  void RegiterModuleInterface(String szName,tdxModuleInterface theInterface)
    {
        // Registering a name again replaces the earlier module. A null module can be stored, and
        // it then reads back as not found.
        if(null == mHashMapInterface || null == szName || szName.isEmpty())
            return;
        mHashMapInterface.put(szName, theInterface);
    }

    /**
     * 获取资源图片
     */
    @Override
    public Drawable GetResDrawable(String szPicName) {
        return tdxPicManage.getInstance().GetResDrawable(szPicName);
    }
    /**
     * 获取资源图片
     */
    @Override
    public Bitmap GetCachePic(String szPicName) {
        return tdxPicManage.getInstance().GetCachePic(szPicName);
    }
    /**
     * 获取资源图片EX
     */
    public Drawable GetResDrawableEx(String szPicName, int nStyle) {
        // Requires the named picture to be a BitmapDrawable. The picture repeats along x, and its
        // edge pixels are stretched along y.
        BitmapDrawable drawable = (BitmapDrawable) tdxPicManage.getInstance().GetResDrawable(szPicName);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP); // 重复平铺
        drawable.setDither(true); // 防抖动

        return drawable;

    }
    public void SetTdxSdkSkin(String strSkinType){
        // Broadcasts the key "SetSDKSkin" to every module, with the skin type as the value.
        SetModuleActions("SetSDKSkin",strSkinType,null);
    }
    /**重新加载sdcard上的图片资源*/
    public void ReLoadSdcardPictureInfo()
    {
        if(null != tdxPicManage.getInstance())
            tdxPicManage.getInstance().ReLoadSdcardPictureInfo();
    }
    public void OpenMainView(int nViewType,int OpenFlag,Bundle aData,ITdxUIViewBase.tdxCreatorListener l){
        // Packs the request into a message for the app handler: view type in arg1, open flag in
        // arg2, creator listener in obj, and the bundle as data. The view opens when the handler
        // processes the message, not during this call, and GetHandler must be non-null.
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = nViewType;
        msg.arg2 = OpenFlag;
        msg.obj = l;
        if(aData != null){
            msg.setData(aData);
        }
        GetHandler().sendMessage(msg);
    }
    public void OpenMainView(int nViewType,int OpenFlag,Bundle aData)
    {
        OpenMainView(nViewType, OpenFlag,aData,null);
    }
    /**
     * 设置当前显示模式，横屏或者竖屏
     *
     */
    public void SetIsPortrait(boolean bIsPortrait)
    {
        // Stores the flag and sends it to the root view as text, "1" for portrait and "0" for
        // landscape. Without a root view only the field changes.
        mIsPortrait = bIsPortrait;
        if(null != mRootView)
        {
            tdxParam theParam = new tdxParam();
            if(bIsPortrait)
            {
                theParam.setTdxParam(0, 0, "1");
            }
            else
            {
                theParam.setTdxParam(0, 0, "0");
            }
            mRootView.OnViewNotify(0x2030, theParam);
        }
    }
    public boolean IsPortrait()
    {
        return mIsPortrait;
    }

    public Typeface GetFontFace(int nType)
    {
        Typeface theTypeFace = null;
        switch(nType){
            case FF_EFFRAHEAVY:
                theTypeFace = Typeface.DEFAULT_BOLD;
                break;
            case FF_EFFRABOLDITALIC:
                theTypeFace = Typeface.DEFAULT_BOLD;
                break;
            case FF_EFFRAHEAVYITALIC:
                theTypeFace = Typeface.DEFAULT_BOLD;
                break;
            case FF_EFFRAITALIC:
                theTypeFace = Typeface.DEFAULT;
                break;
            case FF_EFFRALIGHTITALIC:
                theTypeFace = Typeface.DEFAULT;
                break;
            case FF_EFFRALIGHT:
                theTypeFace = Typeface.DEFAULT;
                break;
            case FF_EFFRAMEDIUM:
                theTypeFace = Typeface.DEFAULT;
                break;
            case FF_EFFRA:
                theTypeFace = Typeface.DEFAULT;
                break;
            case ANDROID_DEFAULT:
                getTdxDefaultTypeface();
                theTypeFace = Typeface.DEFAULT;
                break;
            case ANDROID_DEFAULTBOLD:
                theTypeFace = Typeface.DEFAULT_BOLD;
                break;
            default:
                theTypeFace = Typeface.DEFAULT;
                break;

        }
        return theTypeFace;
    }
    /**
     * 获取默认字体名称
     * @return
     */
    public String getTdxDefaultFontsName() {
        return mTdxDefaultFontsName;
    }
    /**
     * 初始化证券默认字体
     */
    public void initTdxDefaultTypeface(){
        //从qscfg文件中获取 字体名称
        mTdxDefaultFontsName = tdxAppFuncs.getInstance().GetQsCfgStringFrame(
                "FONTFILENAME", "");
        //字体名称不为空且assets的fonts目录中存在该字体
        if (!TextUtils.isEmpty(mTdxDefaultFontsName)&& isFileExists(mContext,mTdxDefaultFontsName,"fonts"
        )) {
            // The font is loaded only when the Frame section names a file and that trimmed name is
            // listed in assets/fonts. Otherwise mTdxDefaultTypeface keeps its old value, and
            // getTdxDefaultTypeface falls back to Typeface.DEFAULT.
            mTdxDefaultTypeface = FontsOverride.getTypeface(
                    mContext, "fonts/" + mTdxDefaultFontsName);
        }
    }
    /**
     * 获取默认字体样式
     * @return
     */
    public Typeface getTdxDefaultTypeface(){
        if(null != mTdxDefaultTypeface){
            return mTdxDefaultTypeface;
        }else{
            return Typeface.DEFAULT;
        }
    }
    /**
     * 获取asets文件夹中相应文件的文件名
     * @param context
     * @param path
     * @return
     */
    public ArrayList<String> getFilesFromAssets(Context context, String path) {
        // Returns the names directly under the asset path, not recursively. An IOException is
        // logged and leaves the list empty.
        AssetManager assetManager = context.getAssets();

        String[] files;
        ArrayList<String> filesFromAsset = new ArrayList<String>();
        try {
            files = assetManager.list(path);
            for(String str:files)
            {
                filesFromAsset.add(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filesFromAsset;

    }
    /**
     * 判断文件夹中文件是否存在
     * @param context
     * @param filename
     * @param files
     * @return 存在返回  true   不存在返回  false
     */
    private boolean isFileExists(Context context,String filename,String files) {
        // Compares each asset name with the trimmed file name, exactly and case-sensitively, so "
        // Foo.ttf " matches Foo.ttf but foo.ttf does not.
        boolean isExists=false;
        AssetManager assetManager = context.getAssets();
        try {
            String[] names=assetManager.list(files);
            for(int i=0;i<names.length;i++) {
                if(names[i].equals(filename.trim())) {
                    isExists=true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isExists;
    }
    /**
     * 设置繁体版本
     */
    public  void SetFtVersion(boolean bFtVersion)
    {
        mbFTVersion = bFtVersion;
    }

    public boolean IsFtVersion()
    {
        return mbFTVersion;
    }

    public void SetZLDHVersion(boolean bZLDHVersion)
    {
        mbUseZLDHVersion = bZLDHVersion;
    }
    public boolean IsUseZLDHVersion()
    {
        return mbUseZLDHVersion;
    }

    public void SetUseDomainCol2(boolean bUseDoaminCol2){
        mbUseDomainCol2 = bUseDoaminCol2;
    }
    public boolean IsUseDomainCol2(){
        return mbUseDomainCol2;
    }

    @Override
    public int GetCurQsID()
    {
        return mCurQsId;
    }
    public void SetCurQsID(int nQsID)
    {
        // Updates the field and saves it under "curqsid". onCopyFileFinish reads that key back on
        // the next start.
        mCurQsId = nQsID;
        tdxSharedReferences theSharedReferrences = new tdxSharedReferences(mContext);
        theSharedReferrences.putValue("curqsid", mCurQsId);
    }

    public String GetZxgInfo()
    {
        // Returns "[]" without a root view. Otherwise the core's watch-list text goes to the
        // framework module's ProcessZxgInfo action, and its reply is returned, which may be
        // "#NoProcess#".
        String szRes = "[]";
        if(null != mRootView)
        {
            String strZxg = mRootView.GetViewStringInfo(0x1017);
            szRes = SetModuleActions("tdxFrameworkModule","ProcessZxgInfo",strZxg,null);
        }
        return szRes;
    }

    public  UILayoutManage GetUILayoutManage()
    {
        return mUILayoutManage;
    }
    public  void SetUILayoutManage(UILayoutManage uILayoutManage)
    {
        mUILayoutManage = uILayoutManage;
    }
    public RootView GetRootView()
    {
        return  mRootView;
    }
    //用户数据目录
    private String mUserDataPath = null;
    public void SetUserDataPath(String Path)
    {
        mUserDataPath = Path;
    }
    @Override
    public String GetUserDataPath()
    {
        return mUserDataPath;
    }

    /**
     * 获取临时文件目录
     */
    @Override
    public String GetUserTmpPath(){
        // Appends "tmp" directly, so "/data/x/" gives "/data/x/tmp", with no trailing slash. The
        // folder is created if it is missing.
        String szTmpPath = mUserDataPath + "tmp";
        File destDir = new File(szTmpPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return szTmpPath;
    }

    public void SetHqcfgFolderName(String szFolderName){
        // Ignored for a null name or when no root view exists. The field only changes when the
        // core can be told the new folder too.
        if(null == szFolderName){
            return;
        }
        if(null == GetRootView()){
            return;
        }
        mHqcfgFolderName = szFolderName;
        tdxCallBackMsg theMsg = new tdxCallBackMsg("sethqcfgfoldername");
        theMsg.SetParam(mHqcfgFolderName);
        GetRootView().GetJsonInfo(theMsg.GetMsgString());
    }
    public String GetTdxhqcfgFilePathName(){
        // With the data path "/d/" and the default folder, this gives "/d/hqcfg/tdxhqcfg.ini".
        return mHqcfgFolderName==null?"":GetUserDataPath() + mHqcfgFolderName + "/tdxhqcfg.ini";
    }
    public int GetHqggTdxhqcfgInt(String szDomain,String szKeyName,int nDefault){
        // Reads from the hqcfg copy of tdxhqcfg.ini, with the same fallbacks as
        // GetPrivateProfileInt.
        String  szFileName = GetTdxhqcfgFilePathName();

        return GetPrivateProfileInt(szDomain,szKeyName,nDefault,szFileName);
    }

    /**
     * 添加自选股，参数分别为证券代码和市场代号
     */
    @Override
    public void AddZxg(String szCode, int nSetCode)
    {
        // Rejects negative market codes and empty codes before anything is recorded.
        if(nSetCode<0)
            return;
        if(null == szCode || szCode.isEmpty())
            return;
        //记录行为统计数据
        tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ADDZXG",
                "添加自选股","",tdxKEY.KEY_XWTJ_CMD, nSetCode+"#"+szCode, "");
        // The behaviour record above needs a root view. The add itself targets the fixed "zxg"
        // group.
        AddToZxgGroup(FIXEDGROUP_ZXG,szCode,nSetCode);
    }
    public void AddToZxgGroup(final String szGroupId,String szCode,int nSetCode)
    {
        if(null == szGroupId || null == szCode || szCode.isEmpty() || nSetCode<0)
            return;
        // Only the exact id "ZXG_ALL" maps to the empty group id. IsInZxgGroup also does this
        // case-insensitively, and for null or empty ids.
        String szGroupIdRealy = szGroupId.equals("ZXG_ALL")?"":szGroupId;
        tdxCallBackMsg theMsg = new tdxCallBackMsg("AddZXG");
        theMsg.SetParam(szGroupIdRealy);
        theMsg.SetParam(szCode);
        theMsg.SetParam(nSetCode);
        if(null != mRootView)
        {
            // The add request and the 10000 sync-time notice both go to the root view; without one
            // nothing happens.
            mRootView.GetJsonInfo(theMsg.GetMsgString());
            mRootView.NotifySyncTimeChanged(10000);
        }
    }

    @Override
    public void DelZxg(String szCode,int nSetCode)
    {
        if(null != mRootView)
        {
            // The code is parameter 0 and the market code is parameter 1 of the delete notice.
            // Neither value is checked here.
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, szCode);
            param.setTdxParam(1,0,""+nSetCode);

            mRootView.OnViewNotify(0x2101, param);
            mRootView.NotifySyncTimeChanged(10000);
        }
    }
    public boolean IsInZxgGroup(String szGroupId,String szCode,int nSetCode)
    {
        // Sends an ExistZXG query with group, code and market code. Any reply containing "1"
        // counts as present, so "10" is also true. An empty code or no root view gives false.
        boolean bExit = false;
        if(getInstance().GetRootView() != null)
        {
            String  szGroupIdReally = szGroupId;
            if(null == szGroupIdReally || szGroupIdReally.isEmpty() || szGroupIdReally.equalsIgnoreCase("ZXG_ALL"))
                szGroupIdReally = "";

            if(null == szCode || szCode.isEmpty())
                return bExit;

            tdxCallBackMsg theMsg = new tdxCallBackMsg("ExistZXG");
            theMsg.SetParam(szGroupIdReally);
            theMsg.SetParam(szCode);
            theMsg.SetParam(nSetCode);
            String strExist = getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            if(null!=strExist){
                bExit = strExist.contains("1");
            }
        }
        return  bExit;
    }
    @Override
    public boolean IsInZxg(String szCode,int nSetCode){
        return IsInZxgGroup(FIXEDGROUP_ZXG,szCode,nSetCode);
    }

    public int GetZxgGroupItemNum(String szGroupId)
    {
        int nNum = 0;
        if(null == szGroupId || szGroupId.isEmpty())
            return nNum;

        if(getInstance().GetRootView() == null)
            return nNum;

        // An empty JSON array is sent as the second parameter. A reply that is null or not a plain
        // integer leaves the count at 0.
        JSONArray jsParam = new JSONArray();
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetGroupItemNum");
        theMsg.SetParam(szGroupId);
        theMsg.SetParam(jsParam);

        String szNum = getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
        try {
            nNum = Integer.parseInt(szNum);
        }catch(Exception e){

        }

        return nNum;
    }



    public void	ZxgStatChangeNotify(){
        if(getInstance().GetRootView() == null)
            return ;

        // Tells the core the watch-list state changed. Does nothing without a root view.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGSTATCHANGE");
        getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());

    }

    /**
     * 获取主交易引擎默认的交易接口
     * @return 0，1，2，3
     */
    public int GetMainJyDllx()
    {
        int nDllx = 0;
        String szJyLx = getInstance().GetQsCfgStringFrame("JYDLLX","0");
        // Tests the JYDLLX text for "0", "1", "2" and "3" in that order and takes the first hit.
        // So "12" gives 1, "20" gives 0, and text with none of them gives 0.
        if(szJyLx.contains("0"))
            nDllx = 0;
        else	if(szJyLx.contains("1"))
            nDllx = 1;
        else	if(szJyLx.contains("2"))
            nDllx = 2;
        else	if(szJyLx.contains("3"))
            nDllx = 3;

        return nDllx;
    }
    /**
     * 返回 当前交易引擎的交易通道
     * @return  0，1，2，3，99 	 默认返回0
     */
    public int GetCurHostType()
    {
        int nDllx = 0;
        // Only the exact replies "1", "2", "3" and "99" map to themselves. Null, "0", an empty
        // answer and any other text give 0.
        String szHostType = QueryModuleInfo("query_curjytype", "");

        if(null== szHostType || szHostType.equals("0"))
        {
            nDllx = 0;
        }
        else if(szHostType.equals("1"))
            nDllx = 1;
        else if(szHostType.equals("3"))
            nDllx = 3;
        else if(szHostType.equals("2"))
            nDllx = 2;
        else if(szHostType.equals("99"))
            nDllx = 99;
        return nDllx;
    }
    /**
     * 设置登录用户的手机号码
     */
    public void SetPhoneNo(String strPhoneNo){
        mPhoneNo = strPhoneNo;
    }
    /**
     * 获取登录用户的手机号码
     */
    public String GetPhoneNo()
    {
        // Never returns null: an unset number is replaced by the empty string, which is also
        // stored.
        if(mPhoneNo == null)
            mPhoneNo = "";
        return mPhoneNo;
    }
    /**
     * 获取即时通讯配置的参数，参数类型：int
     *
     */
    @Override
    public int GetQsCfgIntIM(String szKeyName,int nDefault)
    {
        // Every GetQsCfg* reader reads qscfg.ini under the user data path; they differ only in
        // section. These use IM, HQ and Frame, while GetQsCfgInt and GetQsCfgString take the
        // section from the caller.
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileInt("IM", szKeyName, nDefault, szFileName);
    }
    /**
     * 获取即时通讯配置的参数，参数类型：String
     *
     */
    @Override
    public String GetQsCfgStringIM(String szKeyName,String szDefault)
    {
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileString("IM", szKeyName, szDefault, szFileName);
    }
    /**
     * 获取行情配置的参数，参数类型：int
     *
     */
    @Override
    public int GetQsCfgIntHQ(String szKeyName,int nDefault)
    {
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileInt("HQ", szKeyName, nDefault, szFileName);
    }

    /**
     * 获取行情配置的参数，参数类型：String
     *
     */
    @Override
    public String GetQsCfgStringHQ(String szKeyName,String szDefault)
    {
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileString("HQ", szKeyName, szDefault, szFileName);
    }
    /**
     * 获取Frame配置的参数，参数类型：int
     *
     */
    @Override
    public int GetQsCfgIntFrame(String szKeyName,int nDefault)
    {
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileInt("Frame", szKeyName, nDefault, szFileName);
    }

    /**
     * 获取Frame配置的参数，参数类型：String
     *
     */
    @Override
    public String GetQsCfgStringFrame(String szKeyName,String szDefault)
    {
        String szFileName = GetUserDataPath() + PATH_QSCFG;
        return GetPrivateProfileString("Frame", szKeyName, szDefault, szFileName);
    }
    /**
     * 获取配置的参数 参数类型：int
     */
    public int GetQsCfgInt(String szAppName,String szKeyName,int nDefault){
        String szFileName = GetUserDataPath() + tdxAppFuncs.PATH_QSCFG;

        return GetPrivateProfileInt(szAppName, szKeyName, nDefault, szFileName);
    }

    /**
     * 获取配置的参数，参数类型：String
     */
    public String GetQsCfgString(String szAppName,String szKeyName,String szDefault)
    {
        String szFileName = GetUserDataPath() + tdxAppFuncs.PATH_QSCFG;

        return GetPrivateProfileString(szAppName, szKeyName, szDefault, szFileName);
    }

    /**
     * 获取交易基础配置的参数，参数类型：int
     *
     */
    @Override
    public int GetTradeCfgIntTradeBase(int nQsID,String szKeyName,int nDefault)
    {
        // Trade config is per QS id: id 5 reads "syscfg/qs5/tradecfg.ini" under the user data
        // path.
        String szFileName = GetUserDataPath() + "syscfg/qs"+nQsID +"/tradecfg.ini";
        return GetPrivateProfileInt("TradeBase", szKeyName, nDefault, szFileName);
    }

    /**
     * 获取交易基础配置的参数，参数类型：String
     *
     */
    @Override
    public String GetTradeCfgStringTradeBase(int nQsID,String szKeyName,String szDefault)
    {
        String szFileName = GetUserDataPath() + "syscfg/qs"+nQsID +"/tradecfg.ini";
        return GetPrivateProfileString("TradeBase", szKeyName, szDefault, szFileName);
    }
    /**
     * 通过调用核心库拦截处理文件读取，防止数据不同步问题
     * @param szAppName
     * @param szKeyName
     * @param nDefault
     * @param szFileName
     * @return
     */
    public int GetPrivateProfileInt(String szAppName,String szKeyName,int nDefault,String szFileName)
    {
        // Returns nDefault when any name is null, when no root view exists, or when the core's
        // reply does not parse as an int, such as "" or null.
        int nValue = nDefault;

        if(null == szAppName || null == szKeyName || null == szFileName)
            return nValue;

        if(mRootView != null)
        {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GetPrivateProfileInt");
            theMsg.SetParam(szAppName);
            theMsg.SetParam(szKeyName);
            theMsg.SetParam(nDefault);
            theMsg.SetParam(szFileName);

            String szValue = mRootView.GetJsonInfo(theMsg.GetMsgString());
            try {
                nValue = Integer.parseInt(szValue);
            }catch(Exception e){

            }
        }

        return nValue;
    }
    public String GetPrivateProfileString(String szAppName,String szKeyName,String szDefault,String szFileName)
    {
        // A null szDefault is returned at once. Otherwise the core's reply is returned unchanged,
        // and without a root view the default comes back.
        String strValue = szDefault;

        if(null == szAppName || null == szKeyName || null == szFileName || null == szDefault)
            return strValue;

        if(mRootView != null)
        {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("GetPrivateProfileString");
            theMsg.SetParam(szAppName);
            theMsg.SetParam(szKeyName);
            theMsg.SetParam(szDefault);
            theMsg.SetParam(szFileName);
            strValue = mRootView.GetJsonInfo(theMsg.GetMsgString());
        }

        return strValue;

    }
    public boolean WritePrivateProfileString(String szAppName,String szKeyName,String szValue,String szFileName)
    {
        // The result only shows that all four arguments were non-null. It is true even when no
        // root view received the write.
        boolean bFlag = false ;

        if(null == szAppName || null == szKeyName || null == szFileName || null == szValue)
            return bFlag;

        if(mRootView != null)
        {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("WritePrivateProfileString");
            theMsg.SetParam(szAppName);
            theMsg.SetParam(szKeyName);
            theMsg.SetParam(szValue);
            theMsg.SetParam(szFileName);
            mRootView.GetJsonInfo(theMsg.GetMsgString());
        }
        bFlag = true;
        return bFlag;
    }

    public boolean WritePrivateProfileInt(String szAppName,String szKeyName,int nValue,String szFileName){

        boolean bFlag = false ;

        if(null == szAppName || null == szKeyName || null == szFileName)
            return bFlag;

        if(mRootView != null)
        {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("WritePrivateProfileInt");
            theMsg.SetParam(szAppName);
            theMsg.SetParam(szKeyName);
            // The int is sent as text, matching the string parameters of the other messages.
            theMsg.SetParam(""+nValue);
            theMsg.SetParam(szFileName);
            mRootView.GetJsonInfo(theMsg.GetMsgString());
        }
        bFlag = true;
        return bFlag;
    }

    public String[] getXYJYLabel(int nQsID,String szKeyName,String szDefault){
        String szLabel = getInstance().GetTradeCfgStringTradeBase(nQsID, szKeyName, szDefault);
        // The '|' is escaped because split takes a regular expression, and a bare '|' would split
        // between every character. "A|B|C" gives three labels.
        return szLabel.split("\\|");

    }

    /**
     * 简转繁
     * @param strInput 输入字符串
     * @return  簡体转繁体
     */
    public String ConvertJT2FT(String strInput)
    {
        String szResult = strInput;
        // Null becomes the empty string. The native conversion runs only when the
        // traditional-character flag is set; otherwise the input is returned unchanged.
        if(szResult == null)
        {
            szResult = "";
            return szResult;
        }
        if(getInstance().IsFtVersion())
        {
            szResult = mAndroidCore.nativeJT2FT(strInput);
        }

        return szResult;
    }

    public void ClearSearchRecord() {
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("SEARCH_RECORD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Resets the search record to zero entries and empty text. commit writes synchronously
        // before returning.
        editor.putInt("RECORD_NUM", 0);
        editor.putString("RECORD_TXT", "");
        editor.commit();
    }


    public void SetEncrptPasswd(String szKey, String szPasswd) {
        if (szKey == null || szKey.isEmpty())
            return;
        if (szPasswd == null || szPasswd.isEmpty())
            return;

        // Empty or null key and password are ignored. Otherwise both go to the core as one
        // message, which requires a root view.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("SetEncrptPwd");
        theMsg.SetParam(szKey);
        theMsg.SetParam(szPasswd);

        mRootView.GetJsonInfo(theMsg.GetMsgString());

    }

    public String GetEncrptPasswd(String szKey, int nSkipLen) {
        if (szKey == null || szKey.isEmpty())
            return "";

        // nSkipLen is forwarded to the core with the key, and the core's reply is returned
        // unchanged. Requires a root view.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("GetEncrptPwd");
        theMsg.SetParam(szKey);
        theMsg.SetParam(nSkipLen);
        return mRootView.GetJsonInfo(theMsg.GetMsgString());
    }
    //自动锁定交易 独立版
    public void AutoLockJy(Context context)
    {
        // Only SDK mode 0 installs the screen listener. Other modes return before it exists, so
        // onDestroy finds none.
        if(GetTdxAndroidCore().GetSDKMode() != 0)
            return;

        mScreenListener = new ScreenListener(mContext);

        mScreenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // On screen off the root view is notified, unless it is missing or the app is
                // exiting. Screen-on and user-present events are ignored.
                if(null == mRootView || IsExitApp())
                {
                    return;
                }
                mRootView.OnViewNotify(0x2029, null);

            }
        });
    }

    public boolean getTopBarPopState() {
        return mbTopBarPopState;

    }

    public void setTopBarPopState(boolean state) {
        mbTopBarPopState = state;
    }

    /**
     * 获取客户端APP当前显示字体大小
     */
    public int GetAppTextSize(Context context)
    {
        // Reads the stored "textsize" value through the shared-preferences wrapper.
        return new tdxSharedReferences(context).getIntValue("textsize");
    }

    public void SetTdxHpClickHintFlag(boolean bHint){
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("HP_SHARED",Context.MODE_PRIVATE);
        if(null != sharedPrefs){
            SharedPreferences.Editor   editor = sharedPrefs.edit();

            // Stored in the HP_SHARED preferences and written synchronously by commit.
            editor.putBoolean("HP_HINT", bHint);
            editor.commit();
        }
    }
    public boolean GetTdxHpClickHintFlag(){
        // Defaults to true when HP_HINT has never been written.
        boolean bHint = true;
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("HP_SHARED",Context.MODE_PRIVATE);
        if(null != sharedPrefs)
        {
            bHint = sharedPrefs.getBoolean("HP_HINT", true);
        }
        return bHint;
    }

    //像素值转换为sp
    public float GetTextSize( float size ){
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        float fsize = size;
        // Converts pixels to sp by dividing by scaledDensity: 46.5 px at scaledDensity 3.0 gives
        // 15.5.
        return fsize/value*1.0f;  //此结果就是sp
    }

    /**
     * 将日志写入文件中
     */
    public void LogInFile(String szLogInfo){
        // Ignored for null text or when no root view exists. Otherwise the text goes to the core
        // as parameter 0.
        if(null == szLogInfo || null == mRootView)
        {
            return;
        }
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szLogInfo);

        mRootView.OnViewNotify(0x2031, theParam);

    }

    public boolean isAppInstalled(Context context,String packageName) {//packageName = 包名路径
        boolean isInstallFlag = false;
        if(null == packageName){
            return isInstallFlag;
        }

        // Scans every installed package rather than asking for one by name. A null name returns
        // false at once.
        PackageManager pm = context.getPackageManager();
        // 获取系统中安装的所有软件信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName.equals(packageName)) {//若包名存在,则安装
                isInstallFlag = true;
                break;
            }
        }
        return isInstallFlag;
    }

    /**
     * 从url中提取对应的value
     * @param url
     * @param name
     * @return
     */
    public String getUrlValueByName(String url,String name){
        String szValue ="";
        if(null == url){
            return szValue;
        }

        // Without a '?', indexOf gives -1 and substring(0) keeps the whole URL, so "a=1&b=2" still
        // works. For "p.html?x=1&y=2" and name "y" the result is "2". A missing name gives "".
        int index = url.indexOf("?");
        String[] keyValue =url.substring(index+1).split("&");
        for(String str:keyValue) {
            if (str.startsWith(name + "=")) {
                // replace removes every "name=" inside the matched pair, not only the leading one.
                szValue =str.replace(name+"=","");
                break;
            }
        }
        return szValue;
    }
    /**
     * 从url中提取对应的value
     * @param url
     * @param name
     * @return
     */
    public String getUrlValueByNameEx(String url,String name){
        // Same extraction as getUrlValueByName.
        String szValue ="";
        if(null == url){
            return szValue;
        }

        int index = url.indexOf("?");
        String[] keyValue =url.substring(index+1).split("&");
        for(String str:keyValue) {
            if (str.startsWith(name + "=")) {
                szValue =str.replace(name+"=","");
                break;
            }
        }
        return szValue;
    }

    public String getReplaceUrlValueByNameEx(String url,String name,String value){
        String szValue ="";
        if(null == url){
            return szValue;
        }

        int index = url.indexOf("?");
        String[] keyValue =url.substring(index+1).split("&");
        for(String str:keyValue) {
            if (str.startsWith(name + "=")) {
                // Rewrites the first matching pair in the whole URL. "p?x=1&y=2" with name "y" and
                // value "5" gives "p?x=1&y=5". If the name is absent the result is "", not the
                // original URL.
                szValue = url.replace(str, name + "=" + value);
                break;
            }
        }
        return szValue;
    }

    /**
     * 创建shape样式
     * @param nColor 背景色
     * @return ShapeDrawable
     */
    public  ShapeDrawable GetShapeDrawable(final int nColor){
        // The eight values are x and y radii for the four corners, all 8 px. The zero inset makes
        // the shape a fully filled rounded rectangle.
        float outerR[] = new float[]{8, 8, 8, 8, 8, 8, 8, 8};//指定圆角
        final RectF     inset = new RectF(0,0, 0, 0);
        RoundRectShape  rRS = new RoundRectShape(outerR, inset, null);
        ShapeDrawable   spDrawable = new ShapeDrawable(rRS);
        spDrawable.getPaint().setColor(nColor);
        spDrawable.getPaint().setAntiAlias(true);// 去除锯齿
        spDrawable.getPaint().setStyle(Paint.Style.FILL);
        return spDrawable;
    }
    /**
     * 创建shape样式
     * @param nColor 边框色
     * @param nWidth 边框宽度
     * @return ShapeDrawable
     */
    public  ShapeDrawable GetShapeDrawableEx(final int nColor,final int nWidth){
        float outerR[] = new float[]{8, 8, 8, 8, 8, 8, 8, 8};//指定圆角
        // Insetting by nWidth on every side, with inner radii, cuts a hole. Only a rounded frame
        // nWidth pixels wide is painted in nColor.
        final RectF     inset = new RectF(nWidth,nWidth, nWidth, nWidth);
        RoundRectShape  rRS = new RoundRectShape(outerR, inset,
                new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        ShapeDrawable   spDrawable = new ShapeDrawable(rRS);
        spDrawable.getPaint().setColor(nColor);
        spDrawable.getPaint().setAntiAlias(true);// 去除锯齿
        spDrawable.getPaint().setStyle(Paint.Style.FILL);
        return spDrawable;
    }
    /**
     * 创建shape样式
     * @param nColor 边框色
     * @param fWidth 边框宽度
     * @param fR 圆角半径
     * @return ShapeDrawable
     */
    public  ShapeDrawable GetShapeDrawableEx(final int nColor,float fWidth,float fR){
        // Same frame as the int version, but with a float border width and a caller-chosen radius
        // for both the outer and inner corners.
        float outerR[] = new float[]{fR, fR, fR, fR, fR, fR, fR, fR};//指定圆角
        float innerR[] = new float[]{fR, fR, fR, fR, fR, fR, fR, fR};//指定圆角
        final RectF     inset = new RectF(fWidth,fWidth, fWidth, fWidth);
        RoundRectShape  rRS = new RoundRectShape(outerR, inset, innerR);
        ShapeDrawable   spDrawable = new ShapeDrawable(rRS);
        spDrawable.getPaint().setColor(nColor);
        spDrawable.getPaint().setAntiAlias(true);// 去除锯齿
        spDrawable.getPaint().setStyle(Paint.Style.FILL);
        return spDrawable;
    }
    //IM tab标记未读消息
    public void SetYhtMsgNum(int num){
        mMsgNreadNum = num;
    }

    public int GetYhtMsgNum(){
        return mMsgNreadNum;
    }
    public void SetWebPage(String szWebPage)
    {
        // Every '@' becomes '&', so "a.html?x=1@y=2" is stored as "a.html?x=1&y=2". Text without
        // '@' is stored unchanged.
        if(szWebPage.indexOf("@")==-1&&szWebPage != null)
        {
            mSzWebPage = szWebPage;
        }
        else if(szWebPage != null)
            mSzWebPage = szWebPage.replaceAll("@", "&");
    }
    public String GetWebPage()
    {
        return mSzWebPage;
    }

    /**
     * 获取android系统版本号
     * @return 系统版本号
     */
    public int GetSdkVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    public void SetLayoutStyle(int nStyle)
    {
        if(nStyle ==APP_LAYOUTSTYLE_PHONE )
            mLayoutStyle = APP_LAYOUTSTYLE_PHONE;
        else
            mLayoutStyle = APP_LAYOUTSTYLE_PAD;
    }
    /**
     * 获取布局模式
     */
    public int GetLayoutStyle()
    {
        return mLayoutStyle;
    }
    /**
     * 手机模式判断方法
     */
    public boolean IsPhoneStyle()
    {
        if(mLayoutStyle ==  APP_LAYOUTSTYLE_PHONE)
            return true;
        else
            return false;
    }
    /**
     * 是否是平板模式布局
     */
    public boolean IsPadStyle()
    {
        if(mLayoutStyle !=  APP_LAYOUTSTYLE_PHONE)
            return true;
        else
            return false;
    }

    public void   SetLabelWidth(int nLabelWidth)
    {
        mLabelWidth =  nLabelWidth;
    }
    //获取label宽度
    public int   GetLabelWidth()
    {
        return mLabelWidth;
    }

    public void SetPmdState(boolean bOn)
    {
        mbPmdOnOff = bOn;
    }
    public boolean GetPmdState(){
        return mbPmdOnOff;
    }

    /*
     * 输出股票代码长度
     */
    public int    GetGpdmLen()
    {
        return    mGpdmLen;
    }

    public boolean IsXGMode()
    {
        if(mStkMode == STKMODE_XG)
            return true;

        return false;
    }
    public boolean IsQHMode()
    {
        if(mStkMode == STKMODE_QH)
            return true;

        return false;
    }

    public boolean IsABMode()
    {

        if(mStkMode == STKMODE_AB)
            return true;

        return false;
    }

    @Override
    public String GetSkinFlag()
    {
        // Asks modules for "GetSDKSkin". An empty string means no module answered.
        return QueryModuleInfo("GetSDKSkin", "");
    }


    public void SetMsgIdNreadList(ArrayList<LmTabNReadInfo> theNreadList)
    {
        mNreadList = theNreadList;
    }

    public ArrayList<LmTabNReadInfo> GetMsgIdNreadList()
    {
        // Creates an empty list on first use, so callers never get null.
        if(mNreadList == null)
        {
            mNreadList = new ArrayList<LmTabNReadInfo>();
        }
        return mNreadList;
    }

    /**
     * Pairs a column id with its unread count; mNreadList holds these.
     */
    public static class LmTabNReadInfo{

        public LmTabNReadInfo(String szColId,int nszRead){
            mColId = szColId;
            nRead = nszRead;
        }
        public String mColId = "";
        public int nRead = 0;
    }

    public void setUpdateFlag(int flag)
    {
        mUpdateFlag = flag;
    }

    public int getUpdateFlag(){
        return mUpdateFlag;

    }

    public void setIsTranslucentStatus(int status){
        mIsTranslucentStatus = status;
    }

    public int getIsTranslucentStatus()
    {
        return mIsTranslucentStatus;
    }

    public void SetInitIntent(Intent intent)
    {
        if(null != intent){
            // Keeps a copy made by Intent's copy constructor, so later changes to the caller's
            // intent do not show here. A null intent keeps the previous copy.
            mLocalIntent = new Intent(intent);
        }
    }

    public Intent GetInitIntent(){
        return mLocalIntent;
    }
    /**
     * 保存版本信息，App界面版本显示使用
     * @param nVerMajor
     * @param nVerMinor
     * @param nVerPrivate
     */
    public void SetCurVerisonString(int nVerMajor,int nVerMinor,int nVerPrivate){
        // Only major and minor are shown, with minor padded to two digits: 5 and 3 give "5.03".
        // The private part is not included.
        mCurVersionStr = String.format("%d.%02d", nVerMajor,nVerMinor);
    }

    public String GetCurVersionString(){
        return mCurVersionStr;
    }
    public void SetBackKeyOrAutoBack(boolean bBackKeyOrAutoBack)
    {
        mBackKeyOrAutoBack = bBackKeyOrAutoBack;
    }
    public boolean GetBackKeyOrAutoBack(){
        return    mBackKeyOrAutoBack;
    }
    public void SetLayoutOrientation(int nOrientation)
    {
        // Anything except SCREEN_PORTRAIT, including SCREEN_AUTO, is stored as landscape.
        if(nOrientation == SCREEN_PORTRAIT )
            mLayoutOrientation = SCREEN_PORTRAIT ;
        else		mLayoutOrientation = SCREEN_LANDSCAPE;
    }
    /**
     * 判断当前布局模式是否是横屏
     *
     */
    public boolean isLandscape(){
        if(mLayoutOrientation !=  SCREEN_PORTRAIT)
            return true;
        else
            return false;
    }

    public boolean isPortait(){
        if(mLayoutOrientation ==  SCREEN_PORTRAIT)
        return true;
        else
            return false;
    }

    public void SetLevel2Flag(int bFlag){
        // A changed value schedules the TdxGGViewRecreate notice 50 ms later. The two notices
        // below are sent on every call, even when the value is unchanged.
        if(mbIsLevel2Flag!=bFlag){
            getInstance().NotifyGgReCreate();
        }
    	mbIsLevel2Flag	= bFlag;
        SendSubscribeNotification("tdxL2LoginStat",""+bFlag);
        JSONObject jsUserFlag = new JSONObject();
        try {
        // The second notice carries the flag as JSON, e.g. {"OperParam":1}.
        jsUserFlag.put("OperParam",bFlag);
        SendSubscribeNotification("TdxHQConnectMSG", jsUserFlag.toString());
        } catch (JSONException e) {
        e.printStackTrace();
        }
    }
    public int IsLevel2Login(){
        return mbIsLevel2Flag;
    }

    public int GetXtColorSet(String szColorName){
    	// Both the colour and size lookups return 0 without a root view.
    	if(null == mRootView){
    		return 0;
    	}
    	return mRootView.GetColorByName(szColorName);
    }

    public float GetFontAndEdgeSet(String szCfgName){
    	if(null == mRootView){
    		return 0;
    	}
    	return mRootView.GetFontAndEdigByName(szCfgName);
    }

    public void SetSSGGFlag(boolean bFlag){
        mbIsSSGGFlag = bFlag;
    }
    public boolean IsSSGGLogin(){
        return mbIsSSGGFlag;
    }

    public void SetSSMGFlag(boolean bFlag){
        mbIsSSMGFlag = bFlag;
    }
    public boolean IsSSMGLogin(){
        return mbIsSSMGFlag;
    }

    //设置刷新动画
    public void setFreshAnim(AnimationDrawable animDrawable){
        mAnimationDrawable = animDrawable;
    }

    public AnimationDrawable getFreshAnim(){
        return mAnimationDrawable;
    }

    public String GetDomainAndPort( ){
        // Reads ZXHTTPSSITE from the Frame section and falls back to a built-in address.
        return GetQsCfgStringFrame("ZXHTTPSSITE","https://quote-host.example:7625");
    }

    public int GetMarginButtom(){
        // Base margins are scaled by the rates. With mVRate 2.25 the bottom margin is (int)(12 ×
        // 2.25) = 27; left and right use mHRate instead.
        return (int) (mMarginButtom*mVRate);
    }

    public int GetMarginLeft(){
        return (int) (mMarginLeft*mHRate);
    }

    public int GetMarginTop(){
        return (int) (mMarginTop*mVRate);
    }

    public int GetMarginRight(){
        return (int) (mMarginRight*mHRate);
    }
    /**
     * 初始化一些接口信息
     */
    public void InitData(Context context){
        //平台初始化
        mbOemMode = false;
        // The main activity and window are captured only for an Activity context; an application
        // context leaves them unchanged.
        if(context instanceof Activity)
        {
            mMainActivity = (Activity) context;
        }
        if(context instanceof Activity)
        {
            Activity mActivity = (Activity)context;
            setWindow(mActivity.getWindow());
        }
        // Pad style skips InitTdxAppFuncs here, while phone style runs it now. SetLayoutStyle must
        // therefore be called before this method.
        if(getInstance().IsPadStyle()){
            //平板模式不在此处初始化
        }else{
            getInstance().InitTdxAppFuncs();
        }
    }

    public void InitTdxAppFuncs(){
        //初始化appfuns
        if(!mInited){
            // The steps below are ordered, because later steps read what earlier ones set.
            mInited = true;
            //检测当前网络
            checkNetworkInfo();

            //创建并初始化ServiceManager
            getInstance().createServiceManager();

            //初始化色彩类
            tdxColorSetV2.InitInstance(mContext);
            //初始化大小类
            tdxSizeSetV2.InitInstance(mContext);

            // A display that is already known is kept; otherwise the default display is fetched.
            if(mDisplay == null)
            {
                mDisplay = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            }

            DisplayMetrics dm = new DisplayMetrics();
            mDisplay.getMetrics(dm);
            // Sides are sorted rather than taken by orientation: a 1920 × 1080 landscape reading
            // gives mHeight 1920 and mWidth 1080.
            mHeight = dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels; // 高度
            mWidth = dm.heightPixels > dm.widthPixels ?  dm.widthPixels :  dm.heightPixels;  // 宽度
            mDevDpi = dm.densityDpi;
            mfDensity = dm.density;
            //设置对话框可见区域宽
            if(IsPhoneStyle())
            {
                // A phone uses the short side. A pad scales widthPixels by 325/1024, so 1280 gives
                // 406.
                mMainViewWidth = mWidth;
            }else{
                mMainViewWidth = dm.widthPixels * 325/APP_BZWIDTH;
            }

            //获取 ShowMode
            SetShowMode(mWidth, mHeight);
            // SetNdkProperty needs the mFontRate set by SetShowMode, and tdxDialogPosMan receives
            // the rates that SetShowMode produced.
            SetNdkProperty();
            tdxDialogPosMan.initScreenInfo(mContext,mMainViewWidth, mWidth, mHeight ,mHRate, mVRate);
            // Automatic trade locking is only set up outside OEM mode.
            if(!IsOemMode()){
                //独立版自动锁定交易
                AutoLockJy(mContext);
            }
            // The dialog map is static and created only once. GetDialogMap expects it to exist.
            if(null == mDialogMap){
                mDialogMap = new HashMap<Integer,Object>();
            }
            // Core phone setup runs here, then the default stock mode. That default is passed
            // without force, so it neither changes the mode nor uses up the single forced
            // SetStkMode call.
            mAndroidCore.InitPhoneStyle();
            //默认设置为AB模式
            SetStkModeEx(STKMODE_AB, false);
        }

    }



    public void setWindow(Window window)
    {
        mWindow = window;
    }

    public Window getWindow()
    {
        return mWindow;
    }
    /***
     * 判断是否是OEM模式
     * @return
     */
    public boolean IsOemMode(){
        return mbOemMode;
    }
    public boolean IsL2HQSDKMode(){
        // True only when a core exists and reports SDK mode 2.
        boolean bRet = false;

        if(null != mAndroidCore){
            if(mAndroidCore.GetSDKMode() == 2){
                bRet = true;
            }
        }
        return bRet;
    }

    @Override
    public Activity getMainActivity()
    {
        return mMainActivity;
    }
    //oem版本设置主界面
    public void setMainActivity(Activity theActivity)
    {
        // Also rebinds the window to the new activity. A null activity keeps the old window.
        mMainActivity = theActivity;
        if(null != mMainActivity)
        {
            setWindow(mMainActivity.getWindow());
        }
    }


    //拷贝完成通知
    public void onCopyFileFinish(){
        // The size config needs mFontRate and the size set from InitTdxAppFuncs, so this step must
        // come after it.
        if(getInstance().IsPhoneStyle()){
            getInstance().SetPhoneConfig(mHeight);
        }else{
            getInstance().SetPadConfig(mHeight);
        }

        // Notifies the framework module first, then the framework listener, then the OEM listener.
        // During SDK start-up the OEM listener starts tdxTx and reports that the SDK is ready.
        SetModuleActions("tdxFrameworkModule", "CopyFileFinish", "", null);
        if(null != mFrameWorkInitListener){
            mFrameWorkInitListener.onCopyFileFinish();
        }
        if(null != mOemInitListener){
            mOemInitListener.onCopyFileFinish();
        }
        tdxSharedReferences theSharedReferrences = new tdxSharedReferences(mContext);
        // The saved id wins. Without one, QSID from the Frame section is used, or 0 if that is
        // missing too. SetCurQsID then writes the id back.
        int     nCurQsId = theSharedReferrences.getIntValue("curqsid", getInstance().GetQsCfgIntFrame("QSID", 0));

        getInstance().SetCurQsID(nCurQsId);

        // The general "CopyFileFinish" broadcast is sent only when more than four modules are
        // registered.
        if(null != mListModuleInterFace && mListModuleInterFace.size()>4){
            SetModuleActions("CopyFileFinish","",null);
        }
        getInstance().InitHpZxgListState();


        // The message service starts here unless USETHIRDPUSH is non-zero and tdxThirdPushMODULE
        // is registered.
        if(getInstance().GetQsCfgIntFrame("USETHIRDPUSH",0) == 0 || null == QueryTdxModuleInterface("tdxThirdPushMODULE")){
            getInstance().InitServiceManager();
        }
        tdxUnitManage.InitInstance(mContext);
        // The web controller is created once, with the app handler. Web calls posted before this
        // point are dropped.
        if(null == mWebViewCtroller){
            mWebViewCtroller = new tdxWebViewCtroller(mContext,getInstance().GetHandler(),null);
        }
    }
    /**
     *  资源拷贝完成监听
     */
    public interface tdxOemInitListener{
        //拷贝完成通知
        void onCopyFileFinish();
    }
    public void SetOemInitListener(tdxOemInitListener l){
        // Only one OEM listener is kept, and InitTDXSdk also sets it, replacing any earlier one.
        mOemInitListener = l;
    }
    public void SetFrameWorkInitListener(tdxOemInitListener l){
        // onCopyFileFinish calls this listener before the OEM listener.
        mFrameWorkInitListener = l;
    }


    public void checkNetworkInfo(){
        if(null != getInstance().GetRootView()){
            //检测当前网络
            getInstance().GetRootView().checkNetworkInfo();
        }
    }

    /**
     * 设置股市类型，仅首次强制设置时生效
     */
    protected void SetStkModeEx(int nMode,boolean bforce)
    {
        // Only the first forced call changes anything. Later forced calls and all unforced calls
        // are ignored.
        if(!bSetStkModeFlag && bforce){
            bSetStkModeFlag = true;
            int nStkMode = nMode;

            // XG mode uses 5-digit codes, and QH and AB use 6. An unknown mode is treated as AB.
            if(nMode == STKMODE_XG)
            {
                mStkMode = nMode;
                mGpdmLen = 5;
            }
            else if(nMode == STKMODE_QH)
            {
                mStkMode = nMode;
                mGpdmLen = 6;
            }
            else
            {
                nStkMode = STKMODE_AB;
                mStkMode = STKMODE_AB;
                mGpdmLen = 6;
            }
            // Pushes the code length, mode and main view width to the core as numbered properties.
            mAndroidCore.nativeSetProperty(12, getInstance().GetGpdmLen());
            mAndroidCore.nativeSetProperty(13, nStkMode);
            mAndroidCore.nativeSetProperty(14, getInstance().GetMainViewWidth());
        }
    }
    /**
     * 设置股市类型
     */
    public void SetStkMode(int nMode)
    {
        SetStkModeEx(nMode, true);
    }

    public void InitHpZxgListState()
    {
        // HQ section HPHIDEZXGLIST, default 1: 0 shows the list, and any other value hides it.
        int nHide = getInstance().GetQsCfgIntHQ("HPHIDEZXGLIST", 1);
        if(nHide == 0)
            HP_HIDE_ZXGLIST = false;
        else
            HP_HIDE_ZXGLIST = true;
    }
    /**
     * 调整字体比例
     */
    protected void AdjustFontRate(Float fRate)
    {
        // Rates multiply, so two calls with 1.1 give 1.21 × the original. The long-screen rate is
        // then sent to the core, as in SetRootView.
        mFontRate = mFontRate * fRate;

        mfLongScreenAddjustRate = mfLongScreenAddjustRate * fRate;

        //设置内核字体比例系数
        if(null != mRootView)
        {
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 1, "" + mfLongScreenAddjustRate);
            mRootView.OnViewNotify(0x2041, theParam);
        }
    }
    /**
     * Display metrics cached on first use by the _JZ font conversions.
     */
    private DisplayMetrics mDm = null;
    private float ProcessRate(int nWidth,int nHeight)
    {
        // For portrait sizes with a height/width ratio under 1.425, the vertical rate is height /
        // 1.77 / 480: 720 × 960 gives about 1.13. Every other size uses width / 480, so 1080 ×
        // 1920 gives 2.25.
        if(nWidth <nHeight )
        {
            float fRate = nHeight* 1.0f /  nWidth;
            //高宽比较小时按高度校正
            if(fRate < 1.425f)
            {
                return nHeight/1.77f/480.0F;
            }
        }

        return nWidth/480.0F;
    }
    /***
     * 根据获取的屏幕宽高设置客户端显示模式
     * @param nWidth
     * @param nHeight
     */
    private void SetShowMode(int nWidth, int nHeight)
    {
        // Phone: the font rate is long side / 800. Above 1480 px it becomes sqrt(area / 384000),
        // where 384000 is 480 × 800, and the old/new ratio is kept as the long-screen rate. For
        // 1080 × 2340, 2.925 becomes about 2.565, with a long-screen rate of about 0.877.
        if(getInstance().IsPhoneStyle())
        {
            mFontRate = nHeight/ 800.0F;
            //长屏调整
            if (nHeight/ 800.0 > 1.850000023841858)
            {
                float fAdjustRate = (float)Math.sqrt(nHeight* nWidth/384000.0F);
                mfLongScreenAddjustRate = fAdjustRate/mFontRate;
                mFontRate = fAdjustRate;
            }

            // mHRate is width / 480, so 1080 gives 2.25. mVRate comes from ProcessRate.
            mHRate = nWidth/480.0F;
            mVRate = ProcessRate(nWidth,nHeight);
            // Show mode by long side: under 600 unsupported, under 900 small, under 1320 normal,
            // under 2000 large, otherwise huge. So 1280 gives SHOWMODE_NARMOL and 2340 gives
            // SHOWMODE_HUGE.
            if(nHeight < 600)
            {
                mShowMode = SHOWMODE_NOSUP;
            }
            else if(nHeight < 900)
            {
                mShowMode = SHOWMODE_SMALL;
            }
            else if(nHeight < 1320)
            {
                mShowMode = SHOWMODE_NARMOL;
            }
            else if(nHeight < 2000)
            {
                mShowMode = SHOWMODE_LARGE;
            }

            else{
                mShowMode = SHOWMODE_HUGE;
            }
        }
        else
        {
            // Pad: the font rate is long side / 600, and both rates are width / 1024. Each
            // show-mode step needs both sides below its limits, and the smallest step also scales
            // both rates by 0.75.
            mFontRate = nHeight/ 600.0F;
            mHRate = nWidth/1024.0F;
            mVRate = mHRate;
            if(nWidth < 800 && nHeight< 480)
            {
                mVRate *=0.75;
                mHRate *=0.75;
                mShowMode = SHOWMODE_NOSUP;

            }
            else if (nWidth < 1024 && nHeight< 600)
            {
                mShowMode = SHOWMODE_SMALL;
            }
            else if (nWidth < 1280 && nHeight< 800)
            {
                mShowMode = SHOWMODE_NARMOL;
            }
            else if (nWidth < 1920 && nHeight< 1080)
            {
                mShowMode = SHOWMODE_LARGE;
            }
            else{
                mShowMode = SHOWMODE_HUGE;
            }
        }
    }

    public int GetDevDpi()
    {
        return mDevDpi;
    }
    /**
     * 将webp(dp)值转化为OS识别的px
     */
    public int  GetHeightByWebPX(final int nWebPX){
        // Adds 0.5 before truncating, which rounds to nearest: density 2.75 and 15 give (int)41.75
        // = 41.
        return (int)(mfDensity *nWebPX + 0.5);
    }

    /**
     * 通过假定比例获取控件真实的高度
     * 正数为绝对值
     * 负数为相对屏幕的比例
     */
    public int  GetCtrlRealHeightByAvalue(float fAvalue){
        int nRet = 0;
        // Positive values are scaled by mVRate and rounded up, so 40 with mVRate 2.25 gives 90.
        if(0<fAvalue){
            //根据比例标准计算
            nRet = (int)Math.ceil(mVRate*fAvalue);
        }else if(-1.0001<fAvalue&&fAvalue<-0.0001){
            // Values between about -1 and 0 are a share of GetHeight. On screens taller than 1.715
            // × width the share shrinks by 1.715 / ratio: height 2200, width 1080 and -0.1 give
            // ceil(2200 × -0.0842) = -185, returned as 185. All other values give 0.
            int nHeight = GetHeight();
            int nWidth = GetWidth();
            float fCurHwBL = nHeight*1.0f/nWidth;
            float fHwBase = 1.715f;//长屏占比
            if(fHwBase<fCurHwBL){
                //根据手机的 长宽比进行调值
                float fSameHeightBL = fAvalue*fHwBase/fCurHwBL;
                nRet = Math.abs((int)Math.ceil(GetHeight()*fSameHeightBL));
            }else{
                nRet = Math.abs((int)Math.ceil(GetHeight()*fAvalue));
            }

        }
        return nRet;
    }
    public void ToastHq(String szTxt,int gravity,int duration){
        // Nothing is shown while the app-running flag is off or the text is empty.
        if(!getInstance().GetAppRunningFlag() || TextUtils.isEmpty(szTxt)){
            return;
        }
        //断网提示十秒内只弹一次
        if(TextUtils.equals(szTxt,"网络已断开,请检查你的网络.")){
            // The first disconnect message sets a flag that mHandler clears 10000 ms later.
            // Repeats inside that window return without a toast, and mHandler must be set.
            if(!mbStopHqNetworkFlag){
                mbStopHqNetworkFlag = true;
                mHandler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mbStopHqNetworkFlag = false;
                    }
                }, 10000);
            }else{

                //不再弹出
                return;
            }
        }
        // Padding scales with mVRate. The 46.5 px size is converted to sp because
        // setTextSize(float) takes sp.
        int nPaddingTB = getInstance().GetValueByVRate(10);
        int nPaddingLR = getInstance().GetValueByVRate(15);

        TextView   textCtrl = new TextView(mContext);
        //设置透明度
        textCtrl.setAlpha(0.7f);
        //设置圆角背景
        textCtrl.setBackground(GetShapeDrawable(Color.rgb(35,35,35)));
        textCtrl.setPadding(nPaddingLR,nPaddingTB,nPaddingLR,nPaddingTB);
        textCtrl.setTextColor(Color.rgb(250,250,250));
        textCtrl.setGravity(Gravity.CENTER);
        textCtrl.setText(szTxt);
        textCtrl.setTextSize(GetTextSize(46.5f));
        LinearLayout.LayoutParams           lp_Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout            layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        //根布局设置为透明
        layout.setBackgroundColor(0x00000000);
        layout.addView(textCtrl,lp_Params);
        Toast toast = new Toast(mContext);
        toast.setGravity(gravity,0, 0);
        //Toast显示时长
        toast.setDuration(duration);
        //设置Toast View
        toast.setView(layout);
        toast.show();
    }
    /**
     * 返回当前联网的方式
     * 1 - 移动数据
     * 2 - WIFI
     * 0 - 未连网
     * -1 - 未同意隐私政策或无法获取网络状态
     */
    public int GetNetworkFlag(){

        // Returns -1 before the privacy policy is accepted, when the connectivity service is
        // missing, or when there is no active network.
        boolean IsUserAgree= getInstance().IsAgreePrivacyPolicy(mContext);

        if(!IsUserAgree){
            return -1;
        }
        int nFlag=-1;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(conMan != null){

            NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
            if (activeNetInfo == null){
                return nFlag;
            }

            // 优先取数据网络
            android.net.NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile data is checked first, so the result is 1 when both mobile and Wi-Fi are up.
            // CONNECTING counts as connected.
            if (info != null && ( info.getState() == NetworkInfo.State.CONNECTED ||info.getState() == NetworkInfo.State.CONNECTING) ) {
                nFlag = 1;//判断为移动数据连接
            }
            else{
                info = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && ( info.getState() == NetworkInfo.State.CONNECTED ||info.getState() == NetworkInfo.State.CONNECTING) ) {
                    nFlag = 2;//判断为wifi网络
                }
                else{
                    nFlag = 0;
                }
            }
        }
        return nFlag;
    }


    /**
     * 设置内核需要的字体大小
     */
    protected  void SetNdkProperty()
    {
        // Each size step is a fixed base times mFontRate, e.g. phone normal is 23 × 1.6 = 36.8.
        // The pad table uses its own smaller bases.
        if(getInstance().IsPhoneStyle())
        {
            float fFontXs = mFontRate;
            mAndroidCore.nativeSetProperty(NDK_FONT_TYNY, 18f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL, 19.3f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_EX, 21f * fFontXs);

            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_ONE, 21.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_TWO, 22f * fFontXs);
            //NORMAL
            mAndroidCore.nativeSetProperty(NDK_FONT_NORMAL, PHONEFONT_NOMAL * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_NORMAL_EX, 24f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_LARGE, 26.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_LARGE_EX, 27.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_HUGE, 28.8f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_HUGE_EX, 30f * fFontXs);

        }
        else{
            float fFontXs = mFontRate;
            mAndroidCore.nativeSetProperty(NDK_FONT_TYNY, 10.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL, 12.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_EX, 13.5f * fFontXs);

            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_ONE, 14.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_SMALL_TWO, 15f * fFontXs);
            //NORMAL
            mAndroidCore.nativeSetProperty(NDK_FONT_NORMAL, PADFONT_NOMAL * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_NORMAL_EX, 16f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_LARGE, 18.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_LARGE_EX, 20.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_HUGE, 22.5f * fFontXs);
            mAndroidCore.nativeSetProperty(NDK_FONT_HUGE_EX, 25.5f * fFontXs);
        }

    }

    public  int GetShowMode()
    {
        return  mShowMode;
    }

    public float GetFontRate(){
        return mFontRate;
    }

    /**
     * Rounds up: a base of 10 with mVRate 2.25 gives ceil(22.5) = 23.
     */
    public int   GetValueByVRate(float nBase){
        return (int)Math.ceil(mVRate*nBase);
    }

    /**
     * 根据不同分辨率调整控件大小
     */
    public void SetPhoneConfig( int nHeight)
    {
        {
            // Every size scales with mFontRate; 1.6 gives label width 184 and control height 96.
            // The top and bottom bar heights start from the size set's values.
            SetLabelWidth((int)(115 * mFontRate));
            SetCtrlHeight((int)(60 * mFontRate));

            SetDlgBottomHeight((int)(70 * mFontRate));
            SetDlgTopHeight((int)(60 * mFontRate));

            SetTopBarHeight((int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Height") * mFontRate));
            SetBottomBarHeight((int)(tdxSizeSetV2.getInstance().GetBottomBarEdge("Height") * mFontRate));
            SetHomeListHeight((int)(140 * mFontRate));

            // mNormalSize uses mHeight × 23 / 800, while mPaintNormalSize uses 23 × mFontRate.
            // They match unless the long-screen branch changed mFontRate; at 2340 px they are
            // about 67.3 and 59.0.
            SetNormalSize((mHeight*23)/800.0f);

            SetPaintNormalSize(23 * mFontRate);


        }
    }

    public void SetPadConfig(int nHeight)
    {
        // Pad sizes scale with mFontRate, except mPaintNormalSize, which uses mHeight × 15.5 /
        // 800.
        SetLabelWidth((int)(95* mFontRate));
        SetCtrlHeight((int)(45 * mFontRate));
        SetDlgTopHeight((int)(32 * mFontRate));
        SetDlgBottomHeight((int)(35 * mFontRate));
        SetTopBarHeight((int)(40 * mFontRate));
        SetBottomBarHeight((int)(50 * mFontRate));
        SetHomeListHeight((int)(120 * mFontRate));

        SetNormalSize(15.5f * mFontRate);

        SetPaintNormalSize(mHeight * 15.5f / 800.0f);

    }

    /**
     * 获取屏幕高度
     */
    public int GetHeight()
    {
        // Returns 800 before InitTdxAppFuncs reads the display. After that it returns the live
        // display height, which follows rotation, minus the status bar height from ReSetHeight.
        return mHeight == 0?800:mDisplay.getHeight() - mStateTitleHeight;
    }

    public int GetWindowHeight()
    {
        return mWindowHeight;
    }

    /**
     * 获取软键盘高度，默认按屏幕高度的38%计算
     */
    public int GetKeyboardHeight()
    {
        // Computed once as 38% of GetHeight and then cached, so 2200 gives 836.
        if(mKeyboardHeight ==0)
            mKeyboardHeight = (int)(0.38* GetHeight());
        return mKeyboardHeight;
    }

    /**
     * 获取页面可显示宽度
     */
    public int GetMainViewWidth()
    {
        // A phone returns the short screen side. A pad returns the width computed in
        // InitTdxAppFuncs.
        int   nMainViewWidth = mWidth;

        if(getInstance().IsPadStyle())
            nMainViewWidth = mMainViewWidth;

        return nMainViewWidth;
    }
    /**
     * 重新获取状态栏高度并通知内核
     *
     */
    public void ReSetHeight(int nHeigth)
    {
        // Modules report the status bar height as text; it becomes 0 when absent or not a number.
        // The core is then told mHeight, not the argument.
        mStateTitleHeight =  tdxTransfersDataTypeUtil.GetParseInt(QueryModuleInfo("GetStateTitleHegiht", ""), 0);
        if(null != mRootView)
        {
            mRootView.NotifyNdkRoot(0x40d4, ""+mHeight);
        }

    }
    public int GetStateTitleHeight(){
        return mStateTitleHeight;
    }

    /**
     * 获取页面总共宽度
     */
    public int GetWidth()
    {
        // Returns 480 until a display is known. After that it returns the live display width,
        // which changes with rotation, unlike mWidth.
        if(mDisplay == null)
            return 480;

        return mDisplay.getWidth();
    }
    /**
     * 获取屏幕长边
     */
    public int GetLongSide(){
        // Uses the live display when one is known, otherwise the stored sides.
        int LongSide = mWidth;
        if(null != mDisplay){
            LongSide = mDisplay.getHeight() > mDisplay.getWidth() ?mDisplay.getHeight():mDisplay.getWidth();
        }else{
            LongSide = mHeight > mWidth?mHeight:mWidth;
        }
        return LongSide;
    }
    /**
     * 获取控件高度
     */
    public int GetCtrlHeight()
    {
        return mCtrlHeight;
    }
    public void SetCtrlHeight(int nCtrlHeight)
    {
        mCtrlHeight = nCtrlHeight;
    }
    /**
     * 获取顶端导航部分高度
     */
    public int GetTopBarHeight()
    {
        return mTopBarHeight;
    }
    public void SetTopBarHeight(int nTopBarHeight)

    {
        mTopBarHeight = nTopBarHeight;
    }

    /**
     * 获取底端导航部分高度
     */
    public int GetBottomBarHeight()
    {
        return mBottomBarHeight;
    }
    public void SetBottomBarHeight(int nBottomBarHeight)
    {
        mBottomBarHeight = nBottomBarHeight;
    }

    /**
     * 获取弹窗标题部分高度
     */
    public int GetDlgTopHeight()
    {
        return mDlgTopHeight;
    }
    public void SetDlgTopHeight(int nDlgTopHeight)
    {
        mDlgTopHeight = nDlgTopHeight;
    }

    /**
     * 获取弹窗底部标签部分高度
     */
    public int GetDlgBottomHeight()
    {
        return mDlgBottomHeight;
    }
    public void SetDlgBottomHeight(int nDlgBottomHeight)
    {
        mDlgBottomHeight = nDlgBottomHeight;
    }

    public int GetHomeListHeight() {
        return mHomeListHeight;
    }

    public void SetHomeListHeight(int nHomeListHeight) {
        mHomeListHeight = nHomeListHeight;
    }

    /**
     * 中文字号换算
     */
    public float GetFontSize1080(float fFontSize)
    {
        // Scales a size given against 52 units by mNormalSize and the long-screen rate. With
        // mNormalSize 36.8 and rate 1, 26 gives 18.4.
        return (fFontSize/52.0f)*mNormalSize*mfLongScreenAddjustRate;
    }
    /**
     * 中文字号换算
     */
    public float GetFontSize1080(final tdxSizeSetV2.tdxFontInfo theFontInfo)
    {
        return GetFontSize1080(theFontInfo.m_fSize);
    }
    /**
     * 英文字号换算
     */
    public float GetFontSize1080_ASCII(float fFontSize)
    {
        // ASCII sizes use 43 as the base instead of 52, so the same input gives larger text.
        return fFontSize/43.0f*mNormalSize*mfLongScreenAddjustRate;
    }
    /**
     * 英文字号换算
     */
    public float GetFontSize1080_ASCII(final tdxSizeSetV2.tdxFontInfo theFontSize)
    {
        return GetFontSize1080_ASCII(theFontSize.m_fSize);
    }
    /**
     * 中文字号换算，结果按scaledDensity折算
     */
    public float GetFontSize1080_JZ(float fFontSize){
        // Like GetFontSize1080, but divided by scaledDensity so the value suits setTextSize: 18.4
        // at scaledDensity 2.0 gives 9.2.
        if(null == mDm) {
            mDm = mContext.getResources().getDisplayMetrics();
        }
        float value = mDm.scaledDensity;
        float fsize = (fFontSize/52.0f)*mNormalSize;
        return fsize/value*1.0f * mfLongScreenAddjustRate;
    }
    /**
     * 中文字号换算，结果按scaledDensity折算
     */
    public float GetFontSize1080_JZ(final tdxSizeSetV2.tdxFontInfo theFontInfo){

        return GetFontSize1080_JZ(theFontInfo.m_fSize);
    }
    /**
     * 英文字号换算，结果按scaledDensity折算
     */
    public float GetFontSize1080_ASCIIJZ(float fFontSize){
        // ASCII variant of the scaledDensity conversion, with a base of 43.
        if(null == mDm) {
            mDm = mContext.getResources().getDisplayMetrics();
        }
        float value = mDm.scaledDensity;
        float fsize = fFontSize/43.0f*mNormalSize;
        return fsize/value*1.0f * mfLongScreenAddjustRate;
    }

    /**
     * 英文字号换算，结果按scaledDensity折算
     */
    public float GetFontSize1080_ASCIIJZ(final tdxSizeSetV2.tdxFontInfo theFontInfo){

        return GetFontSize1080_ASCIIJZ(theFontInfo.m_fSize);
    }

    public float GetNormalSize(){
        return mNormalSize;
    }
    public void SetNormalSize(float nNormalSize){
        mNormalSize = nNormalSize;
    }
    public float GetPaintNormalSize(){
        return mPaintNormalSize;
    }
    public void SetPaintNormalSize(float nPaintNormalSize){
        mPaintNormalSize = nPaintNormalSize;
    }
    public int GetQuickJyKeyboardHeight(){
        // Uses 330 logical units unless the size set's Height2 is above 200, then scales by
        // mVRate: 330 at 2.25 gives 743.
        float fLogicHeight = 330;
        if(tdxSizeSetV2.getInstance().getKeyboardEdge("Height2") > 200){
            fLogicHeight = tdxSizeSetV2.getInstance().getKeyboardEdge("Height2");
        }
        mQuickJyKeyboardHeight = getInstance().GetValueByVRate(fLogicHeight);
        return mQuickJyKeyboardHeight;
    }
    public void SetTdxKeyBoard(tdxKeyBoardView KeyBoard){
        // Setting the same keyboard again does nothing. A different keyboard first makes the old
        // view deactivate and exit.
        if(mTdxKeyBoard == KeyBoard){
            return;
        }
        if(null != mTdxKeyBoard){
            mTdxKeyBoard.tdxUnActivity();
            mTdxKeyBoard.ExitView();
        }
        mTdxKeyBoard = KeyBoard;
    }

    public tdxKeyBoardView GetTdxKeyBoard(){
        return  mTdxKeyBoard;
    }
    public void SetValue(String szkey,String szValue){
        mWebInfoMap.put(szkey,szValue);
    }

    public String GetValue(String szKey){
        // Missing keys read as the empty string rather than null.
        return mWebInfoMap.containsKey(szKey)?mWebInfoMap.get(szKey):"";
    }
    public void RemoveValue(String szKey){
        mWebInfoMap.remove(szKey);
    }

    public void SetUseFrameV3Flag(boolean bFlag){
        mbUseFrameCfgV3 = bFlag;
    }

    public boolean IsUseFrameV3(){
        return  mbUseFrameCfgV3;
    }
	/**
	 * 3.0 长连接服务初始化，无第三方推送信息
	 */
	public void InitServiceManager(){
		InitServiceManager(-1,"");
	}
	/**
	 * 3.0 长连接服务初始化
	 * @param nPushType  第三方推送项标识，-1表示不设置
	 *
	 */
	public void InitServiceManager(int nPushType, String strPushToken){
		// Creates the manager if needed. A push type other than -1 passes the type and token
		// before binding.
		if(null == mServiceManager){
			createServiceManager();
		}
		if(null != mServiceManager && -1 != nPushType){
			mServiceManager.SetThirdPushInfo(nPushType,strPushToken);

		}
		// Binding happens only when the Frame value YHT is 1, which is its default.
		if(null != mServiceManager &&  GetQsCfgIntFrame("YHT",1)==1){
			mDyzxOpenFlag = GetQsCfgIntFrame("YHTDYZX",0);
			int   nYhtFgMode = GetQsCfgIntFrame("YHTFGMODE",1);
			boolean bYhtFgMode = true;
			if(nYhtFgMode == 0){
				bYhtFgMode = false;
			}
			// The local info database is created only when both YHTDYZX and YHTFGMODE are 1.
			if(mDyzxOpenFlag == 1 && nYhtFgMode == 1){
				if(mtdxDyzxDBManager == null){
					mtdxDyzxDBManager = new tdxDyzxDBManager(mContext);
				}
			}

			// SDK mode 3 never binds the service.
			if(GetTdxAndroidCore().GetSDKMode() != 3){

				tdxModuleInterface theFrameworkIn = FindModuleInterfaceByName("tdxFrameworkModule");
				//非OEM模式下等待框架更新处理结束后再开启服务
				if(!IsOemMode() && null != theFrameworkIn ){
					// Outside OEM mode, when a framework module exists, binding waits for that
					// module's answer to tdxQueryUpdateProcess. Otherwise it binds at once.
					final boolean     bFinalYhtMode = bYhtFgMode;
					theFrameworkIn.tdxSetModuleActions(mContext,"tdxQueryUpdateProcess", "", null, new tdxModuleInterface.tdxActionResultListener() {
						@Override
						public void actionResult(String szResult, String szParam1, String szParam2, Object obj) {
							mServiceManager.startBindService("", "",bFinalYhtMode);
						}
					});
				}else{
					mServiceManager.startBindService("", "",bYhtFgMode);
				}
			}
		}

    }
    /**
     * 创建并初始化ServiceManager
     */
    private void createServiceManager(){
        // Each call replaces the manager. The listener registered here passes the session name of
        // a successful service login to the root view.
        mServiceManager = new MsgServiceManager(mContext);
        mServiceManager.RegisterFwLoginResultListenerList(new MsgServiceManager.FwLoginReusltListener() {
            @Override
            public void OnFwLoginReuslt(int nErrFlag, String szErrInfo, String szSessionName) {
                // Only error flag 0 is reported, and a root view must exist when the callback
                // runs.
                if(nErrFlag== 0){
                getInstance().GetRootView().SetClientLoginInfo(String.format("服务登录(%s)",szSessionName), "1", "");
                }
            }
        });
    }

    public MsgServiceManager    GetMsgServiceManager(){

        // Creates the manager on first request if start-up has not already done so.
        if(null == mServiceManager){
            createServiceManager();
        }
        return mServiceManager;
    }


    public tdxDyzxDBManager getTdxDyzxDBManager() {
        return mtdxDyzxDBManager;
    }

    public void setTdxDyzxDBManager(tdxDyzxDBManager nManager) {
        // A null manager is ignored, and the current one is kept.
        if (nManager != null) {
            mtdxDyzxDBManager = nManager;
        }
    }

    public int GetDyzxOpenFlag(){
        return mDyzxOpenFlag;
    }
    /**
     * 设置资源调试模式标识
     *
     * @param bResDebugFlag
     */
    public void SetResDebugFlag(boolean bResDebugFlag) {
        mAppDebugFlag = bResDebugFlag;
    }
    /**
     * 获取资源调试模式标识
     *
     * @return
     */
    public boolean GetResDebugFlag() {
        return mAppDebugFlag;
    }
    public void SetUsePrivacyPolicyFlag(Boolean bUsePrivacyPolicyFlag) {
        mUsePrivacyPolicyFlag = bUsePrivacyPolicyFlag;
    }

    public boolean GetUsePrivacyPolicyFlag() {
        return mUsePrivacyPolicyFlag;
    }
    private static HashMap<Integer,Object> mDialogMap = null;

    public HashMap<Integer, Object> GetDialogMap() {
        // The static map is emptied once it holds 100 entries, then returned. InitTdxAppFuncs must
        // have created it first.
        int nDialogMapThreshold = 100;
        if(nDialogMapThreshold <= mDialogMap.size() ){
            mDialogMap.clear();
        }
        return mDialogMap;
    }
    //App 运行标志位，为false时不弹出提示
    public void SetAppRunningFlag(boolean bFlag){
        // While false, ToastHq and the ToastTs and ToastInTop family show nothing.
        mbAppRuningFlag = bFlag;
    }

    public boolean GetAppRunningFlag(){
        return mbAppRuningFlag;
    }

    public void ToastTs(String szTs){
        if(getInstance().GetAppRunningFlag()){
            // Short form: the toast sits just below the top bar, duration 0, with text centred
            // both ways.
            ToastTs(szTs, 0, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }
    public void ToastTs(String szTs, int nMarginTop, int nDuration, int nTxtGravity) {
        if (getInstance().GetAppRunningFlag()) {
            if (null == szTs) {
                szTs ="";
            }
            if (!szTs.isEmpty()) {
                if (getInstance().GetAppRunningFlag()) {
                    LinearLayout           ToastLayout = new LinearLayout(mContext);
                    ToastLayout.setGravity(Gravity.CENTER);
                    int backColor = 0x00000000;
                    int txtColor = 0x00000000;
                    // Colours come from the colour set; if either one is 0, both fall back to a
                    // light-blue background with blue text. Without a colour set both stay
                    // transparent.
                    if(null != tdxColorSetV2.getInstance()){
                       backColor = tdxColorSetV2.getInstance().GetToastColor("BackColor");
                       txtColor = tdxColorSetV2.getInstance().GetToastColor("TxtColor");
                       if(backColor == 0x00000000||txtColor == 0x00000000){
                           backColor = Color.rgb(215, 233, 247);
                           txtColor =Color.rgb(60, 155, 219);
                       }
                    }
                    ToastLayout.setBackgroundColor(backColor);
                    // The layout and text are as wide as GetWidth, so the toast spans the screen.
                    LinearLayout.LayoutParams   toastParams = new LinearLayout.LayoutParams(getInstance().GetWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ToastLayout.setLayoutParams(toastParams);
                    TextView toastView = new TextView(mContext);
                    toastView.setPadding(getInstance().GetValueByVRate(5), 0, getInstance().GetValueByVRate(5), 0);
                    toastView.setTextColor(txtColor);
                    toastView.setGravity(nTxtGravity);

                    LinearLayout.LayoutParams   toastViewParams = new LinearLayout.LayoutParams(getInstance().GetWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ToastLayout.addView(toastView, toastViewParams);
                    toastView.setText(szTs);


                    Toast toast = new Toast(mContext);
                    // A top margin of 0 means placing the toast just below the top bar.
                    if (nMarginTop == 0) {
                        toast.setGravity(Gravity.TOP, 0, getInstance().GetTopBarHeight());
                    } else {
                        toast.setGravity(Gravity.TOP, 0, nMarginTop);
                    }
                    toast.setDuration(nDuration);
                    toast.setView(ToastLayout);
                    toast.show();
                }
            }
        }
    }
    public void ToastTsInTop(String szTs) {
        if (getInstance().GetAppRunningFlag()) {
            Toast toast = Toast.makeText(mContext, szTs, Toast.LENGTH_SHORT);
            // Places the system toast 100 × mHRate pixels from the top, e.g. 225 with mHRate 2.25.
            toast.setGravity(Gravity.TOP, 0, (int) (100*getInstance().GetHRate()));
            toast.show();
        }
    }

    public void ToastInTop(String szTs, int mMarginTop) {
        if (getInstance().GetAppRunningFlag()) {
            Toast toast = Toast.makeText(mContext, szTs, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, mMarginTop);
            toast.show();
        }
    }

    public  boolean     WriteDjZqInfo(int  nType, int nSetCode, String szCode, String szName)
    {
        // Only market codes 0 and 1 are accepted, and code and name must be non-empty. Each
        // rejection shows a toast and returns false.
        boolean bFlags = false;
        //仅支持沪深市场品种
        if((nSetCode!=1)&&(nSetCode!=0)){
            getInstance().ToastTs("不支持叠加非沪深市场品种.");
            return bFlags;
        }

        if(szCode == null || szCode.isEmpty())
        {
            getInstance().ToastTs("证券代码不能为空.");
            return bFlags;
        }

        if(szName == null || szName.isEmpty())
        {
            getInstance().ToastTs("证券名称不能为空.");
            return bFlags;
        }



        String szFileName = GetFileNameByType(nType);

        // Writes set code, code and name to the DJZQ section of the chosen chart config, then
        // clears the ZDDJ entries DPZS and HYZS.
        getInstance().WritePrivateProfileInt(APPNAME_DJZQ, "SETCODE", nSetCode, szFileName);
        getInstance().WritePrivateProfileString(APPNAME_DJZQ, "CODE", szCode, szFileName);
        getInstance().WritePrivateProfileString(APPNAME_DJZQ, "NAME", szName, szFileName);

        ClearFileAutoFlag(nType);

        bFlags = true;

        return bFlags;
    }

    private void ClearFileAutoFlag(int nType)
    {
        String szFileName = GetFileNameByType(nType);

        WritePrivateProfileInt(APPNAME_ZDDJ, "DPZS", 0, szFileName);
        WritePrivateProfileInt(APPNAME_ZDDJ, "HYZS", 0, szFileName);
    }

    private String GetFileNameByType(int nType)
    {
        // TYPE_FXT picks fxtcfg.ini; every other type picks zstcfg.ini.
        String szFileName = getInstance().GetUserDataPath() + PATH_ZSTCFG;

        if(nType ==TYPE_FXT)
            szFileName = getInstance().GetUserDataPath() + PATH_FXTCFG;

        return szFileName;
    }

    /**
     * 获取跳转页模式
     */
    public int GetGGJumpMode()
    {
        // Read once from GGJUMPMODE and cached: config 0 gives 1, any other value gives 0. If read
        // before a root view exists, the default 0 is cached as 1.
        if( -1 == mGGJumpMode)
        {
            int nGgJumpMode = GetQsCfgIntFrame("GGJUMPMODE", 0);
            if(nGgJumpMode == 0)
                mGGJumpMode = 1;
            else
                mGGJumpMode = 0;
        }

        return mGGJumpMode;
    }

    /**
     * 判断是否已经登录交易
     */
    public static boolean IsJyLogin(int nType)
    {
        // QueryModuleInfo never returns null, so the result can be compared to "1" directly. No
        // answer means not logged in.
        return	getInstance().QueryModuleInfo("query_jylogin", ""+nType).equals("1");
    }

    /**
     * 主动锁定交易
     */
    public void LockJy()
    {
        // Broadcasts tdxLockJy to all modules.
        SetModuleActions("tdxLockJy","",null);
    }
    public void LoginJy(final Bundle data)
    {
        // The bundle is converted to JSON and sent to tdxJyFramingModule; nothing happens if that
        // module is not registered.
        tdxModuleInterface theModuleIn = FindModuleInterfaceByName("tdxJyFramingModule");
        if(null != theModuleIn)
        {
            JSONObject theJson = tdxStaticFuns.Bundle2Json(data);
            theModuleIn.tdxSetModuleActions(mContext, "tdxLoginJy", theJson.toString(), null,null);
        }

    }
    @Override
    public String genMachineInfo(String strYhm,String strPhoneNo){
        String szRet = "";
        // Without a core, only client type 4, user name and phone are filled; every other slot
        // stays empty.
        if(null == mAndroidCore){
            return  genMachineInfo(4, "", "",strYhm, "", strPhoneNo, "", "", "", "", "", "", "", "", "");
        }
        String szDevID  = mAndroidCore.getDevId();
        // An empty device id is replaced only in XG mode: by the Android ID, or by the unique id
        // when UseTdxUniqueIDAsImsi is above 0.
        if(null == szDevID || szDevID.isEmpty() ){
            if(getInstance().IsXGMode()){
                szDevID = tdxAndroidCore.getAndroidID(mContext);
                int nFlag = getInstance().GetQsCfgIntFrame("UseTdxUniqueIDAsImsi",0);
                if(nFlag > 0){
                    szDevID = mAndroidCore.getTdxUniqueID(mContext);

                }
            }

        }
        String szMac = mAndroidCore.getDevMac();
        String szSYSInfo = mAndroidCore.GetDevInfo();
        String szDevBrand = mAndroidCore.GetDevBrand();
        String szClientVer =  mAndroidCore.GetOemVerInfo();
        String szBuildInfo =  GetNdkCoreInfo();
        String szWWIP = "";
        if(null != getInstance().GetRootView()){
            szWWIP = getInstance().GetRootView().GetViewStringInfo(0x1025);
        }
        // A missing outer IP is sent as the "##IP##" marker.
        if(null == szWWIP || szWWIP.isEmpty()){
            szWWIP = "##IP##";
        }
        String szLogoSign = getInstance().GetQsCfgStringFrame("TYBSC", "TDX_GPHONE");
        String szSectionValue = "";
        if(null != mL2OemBS){
            szSectionValue = mL2OemBS;
        }
        // The device id fills both the hardware slot and the IMEI slot. The value from setL2OemBS
        // fills the disk-serial slot.
        szRet = genMachineInfo(4,"",szDevBrand,strYhm,"",strPhoneNo,szDevID,szSYSInfo
                         ,szWWIP,szMac,szSectionValue		,szDevID,szLogoSign,szClientVer,szBuildInfo);

        return szRet;
    }
    //订阅通知,订阅通知名称作为key
    @Override
    public void RegisterSubscribeObj(IRegWebInterface theWebCtroller,String strNotificationName,String strCallBack){
        // Requires a web manager registered through RegiseterWebManager.
        GetRegWebManager().RegisterWeb(theWebCtroller,strNotificationName,strCallBack);
    }
    //UnRegisterSubscribeObj 反订阅通知
    @Override
    public void UnRegisterSubscribeObj(final IRegWebInterface theWebCtroller, final String strNotificationName){
        // Unregistering is delayed 50 ms on the app handler, and it is dropped when there is no
        // handler.
        if(getInstance().GetHandler() != null){
            getInstance().GetHandler().postDelayed(new Runnable(){
                @Override
                public void run(){
                    GetRegWebManager().UnRegisterWeb(theWebCtroller,strNotificationName);
                }
            },50);
        }
    }
    //SendSubscribeNotification 发送订阅通知
    @Override
    public void SendSubscribeNotification(IRegWebInterface theWebCtroller,String szOperType,String szOperParam){
        // Skipped when no web manager is registered. The overload without a controller passes
        // null.
        if(GetRegWebManager() != null){
            GetRegWebManager().SendWebOper(theWebCtroller,szOperType,szOperParam);
        }
    }
    //SendSubscribeNotification 全部模块发送订阅通知
    @Override
    public void SendSubscribeNotification(String szOperType,String szOperParam){
        SendSubscribeNotification(null,szOperType,szOperParam);
    }
    //以分号隔开拼接机器信息
    private String genMachineInfo(int nClientType,String strNWIP,String strMachineName,String strYhm,String strMemSize,String strPhoneNo,
                                  String strHardInfo,String strSYSInfo,String strWWIP,String strMAC,String strHDSerial,String strIMEI,
                                  String strTYBSC,String strClientVer,String strBuildInfo){
        // Joins fifteen fields, each followed by ';', with null written as empty. Type 4, brand
        // "B", user "u", phone "p" and the rest empty start "4;;B;u;;p;".
        String szReusltInfo ="";
        String szFgf = ";";

        szReusltInfo   += (nClientType+szFgf);
        szReusltInfo   += AddMachineInfoItem(strNWIP);
        szReusltInfo   += AddMachineInfoItem(strMachineName);
        szReusltInfo   += AddMachineInfoItem(strYhm);
        szReusltInfo   += AddMachineInfoItem(strMemSize);
        szReusltInfo   += AddMachineInfoItem(strPhoneNo);
        szReusltInfo   += AddMachineInfoItem(strHardInfo);
        szReusltInfo   += AddMachineInfoItem(strSYSInfo);
        szReusltInfo   += AddMachineInfoItem(strWWIP);
        szReusltInfo   += AddMachineInfoItem(strMAC);
        szReusltInfo   += AddMachineInfoItem(strHDSerial);
        szReusltInfo   += AddMachineInfoItem(strIMEI);
        szReusltInfo   += AddMachineInfoItem(strTYBSC);
        szReusltInfo   += AddMachineInfoItem(strClientVer);
        szReusltInfo   += AddMachineInfoItem(strBuildInfo);

        return szReusltInfo;
    }
    private String AddMachineInfoItem(String strInfoItem){

        if(null == strInfoItem ){
            return ";";
        }
        return strInfoItem + ";";

    }

    public    void    setL2OemBS(String szOemBS)
    {
        mL2OemBS = szOemBS;
    }
    /**
     * 获取核心库信息：编译时间 + 核心信息
     *
     * @return 核心库信息
     */
    protected String GetNdkCoreInfo() {
        String szRet = "";
        if (mAndroidCore != null) {
            String szCoreInfo = mAndroidCore.nativeGetCoreInfo();
            String szBuildTime = mAndroidCore.nativeGetCoreBuildTime();
            // Date(String) parses the core's build-time text and throws IllegalArgumentException
            // if it cannot. The result is "yyyy-MM-dd HH:mm", a space, then the core info.
            Date d = new Date(szBuildTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = formatter.format(d);
            szRet = time + " " + szCoreInfo;
        }
        return szRet;
    }


    //true成功 false失败
    public boolean SetSkinFlag(String szSkin){
        // Always returns true; the modules' reply is not read.
        getInstance().SetModuleActions("SetSDKSkin",szSkin,null);
        return true;
    }
    //隐藏系统软键盘
    public void HideSystemKeyboard(EditText editText) {
        Class<EditText> cls = EditText.class;
        // Up to HONEYCOMB the input type is cleared. On later versions, and only when a window is
        // set, the soft keyboard is hidden for that window and show-on-focus is turned off by
        // reflection, with errors logged.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
            if(null != editText)
                editText.setInputType(InputType.TYPE_NULL);
        }else{

            Window pWindow = getWindow();
            if(null != pWindow){
                pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    // 通过反射关闭获取焦点时弹出软键盘
                    Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                    setShowSoftInputOnFocus.setAccessible(true);
                    setShowSoftInputOnFocus.invoke(editText, false);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    /***
     * 初始化关闭锁定时间
     */
    public void InitLockJyTime(){
        tdxModuleInterface  theModuleIn = getInstance().FindModuleInterfaceByName("tdxFrameworkModule");
        // Asks the framework module to refresh the trade lock time; does nothing if that module is
        // not registered.
        if(null != theModuleIn){
            theModuleIn.tdxSetModuleActions(mContext, "tdxFlushJYLockTime", "", null, null);
        }
    }

    /***
     *
     * 获取虚拟按键高度
     */
    public int GetNotConsistentHeight(){
        // Real screen height minus the bottom of the visible frame: 2340 − 2214 = 126. Returns 0
        // without a window.
        int nHeight = 0;
        if(null == getWindow() || null == getWindow().getDecorView()){
            return nHeight;
        }
        Rect frame = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int fromToBottomHeight = frame.bottom;
        int screenHeigh =  getHeightDpi();

        nHeight = screenHeigh - fromToBottomHeight;
        return nHeight;
    }

    /**
     * Reads the real height, including system bars, through getRealMetrics by reflection; errors
     * leave 0. Requires a main activity.
     */
    private  int getHeightDpi() {
        int dpi = 0;
        Display display = getInstance().getMainActivity().getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }
    /**
     *
     * 获取状态栏高度
     */
    public int GetStatusBarHeight(Context context){
        // Returns the top of the visible frame, or 0 for a non-Activity context.
        int nHeight = 0;

        if(null != context && context instanceof Activity){
            Rect    frame = new Rect();

            ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            nHeight = frame.top;
        }

        return nHeight;
    }

    /**
     * 获取SDCARD临时文件路径
     * @return
     */
    @Override
    public String GetSdcardTmpPath() {
        String szRet = "";
        // SD path from tdxStaticFuns plus "/tmp/", created if missing.
        szRet = tdxStaticFuns.GetSDPath(mContext, true) + "/tmp/";
        File theIconFile = new File(szRet);
        if (!theIconFile.exists()) {
            theIconFile.mkdirs();
        }
        return  szRet;
    }

    private boolean mJyMushQsVersion = false;

    public void setJyMushQsVersionFlag(boolean isMushQs)
    {
        mJyMushQsVersion = isMushQs;
    }

    public boolean isJyMushQsVersion()
    {
        return mJyMushQsVersion;
    }


    public boolean IsCpImgToSd(){
        return mbCpImgToSdFlag;
    }
    public void SetCpImgToSd(boolean bFlag){
        mbCpImgToSdFlag = bFlag;
    }

    public UIViewBase  CreateViewBase(int nViewType, Bundle data){
        UIViewBase viewBase;

        // Returns null until context, handler and view manager are all set. Otherwise the view is
        // created, given its type and bundle, initialised with the handler, and activated with
        // false.
        if(null == mContext || null == getInstance().GetHandler() || null == getInstance().GetViewManage()){
            viewBase = null;
            return  viewBase;
        }

        viewBase = UIViewManage.CreateViewBase(mContext,nViewType,data);
        viewBase.mViewType = nViewType;
        viewBase.setBundleData(data);

        viewBase.InitView(getInstance().GetHandler(),mContext);
        viewBase.tdxActivity(false);

        return viewBase;
    }
    private ITdxItemClickInterface mTdxItemInfoClickProcess = null;
    public void SetItemInfoClickProcess(ITdxItemClickInterface theItemClickInterface){
        mTdxItemInfoClickProcess = theItemClickInterface;
    }
    @Override
    public ITdxItemClickInterface GetItemInfoClickProcess(){
        return mTdxItemInfoClickProcess;
    }

    /**
     * 返回webview交易数据缓存
     * @return
     */
    public HashMap<String, String> GetWebCacheDataMap() {
        // Returns the live map rather than a copy, so caller changes are visible to other users.
        return mtdxWebCacheDataMap;
    }

    /**
     * 添加webview 交易数据缓存
     */
    public void SetWebCacheDataMap(String key, String value) {
        if (null != mtdxWebCacheDataMap) {
            mtdxWebCacheDataMap.put(key, value);
        }
    }

    /*
     * 注册电台页面管理者
     */
    public void RegiseterRadioWebManager(IRadioWebManageInterface theInterface){
        // Only one radio manager is kept; a later call replaces it.
        mRadioWebManager = theInterface;
    }
    /*
     * 获取注册电台者
     */
    public IRadioWebManageInterface GetRadioWebManager(){
        return mRadioWebManager;
    }


    /*
     * 注册web页面管理者
     */
    public void RegiseterWebManager(ITdxRegWebManagerInterface theInterface){
        mRegWebManager = theInterface;
    }
    /*
     * 获取web页面管理者
     */
    public ITdxRegWebManagerInterface GetRegWebManager(){
        return mRegWebManager;
    }


    /*
    *获取显示对应坐标轴字体尺度
     */
    public int getMetricsSizeText(float painsize) {
        // Scales against 1080 × 1920 using the smaller ratio: 720 × 1280 with 30 gives round(30 ×
        // 0.667) = 20.
        float mWidth = getInstance().GetWidth()/1080f;
        float mHeight = getInstance().GetHeight()/1920f;
        float fResizeRate =Math.min(mWidth, mHeight);
        return Math.round(painsize*fResizeRate);
    }

    /**
     * 获取内置储存总大小
     *
     * */
    public String getTotalMemory(){
        String totalMemory = "";
        // When storage is not mounted, a toast is shown and the message text is returned instead
        // of a number. Callers must handle a non-numeric result.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否挂载
            Toast.makeText(mContext, "sdcard不存在或未挂载", Toast.LENGTH_SHORT).show();
            return "sdcard不存在或未挂载";
        }
        else {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            StatFs stat = new StatFs(filePath);
            // Block size and count are multiplied as longs, so large volumes do not overflow int.
            // The result is the byte count as text.
            long blocks = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();//总的block数目
            totalMemory = String.valueOf(totalBlocks * blocks);
        }
        return totalMemory;
    }

    public String getAvailMemory(){
        String availMemory = "";
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否挂载
            Toast.makeText(mContext, "sdcard不存在或未挂载", Toast.LENGTH_SHORT).show();
            return "sdcard不存在或未挂载";
        }
        else {//获取sdcard上的可用空间
            String filePath = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(filePath);
            long availableBlocks = stat.getAvailableBlocks();//获取可用block的数目
            long blocks = stat.getBlockSize();
            availMemory = String.valueOf(availableBlocks * blocks);

        }

        return availMemory;
    }
    /**
     * 注册3.0推送对应的消息类
     * 说明：消息类需要继承tdxRecPushMsgBase
     * @param  thePushMsgClass tdxRecPushMsgBase 的class类
     */
    @Override
    public void RegisterTdxPushMsgClass(Class<?> thePushMsgClass) {
        mPushMsgClass = thePushMsgClass;
    }

    /**
     * 获取3.0推送类
     * @return tdxRecPushMsgBase 的class类
     */
    @Override
    public Class<?> GetTdxPushMsgClass() {
        return mPushMsgClass;
    }

    /**
     * 创建推送消息对象
     *
     * @return 推送消息对象
     */
    @Override
    public tdxRecPushMsgBase CreateRecPushMsgObject(Context context) {

        // The class needs a public constructor that takes a Context. Reflection errors are logged
        // and give null, and the class must extend tdxRecPushMsgBase for the cast to succeed.
        if(null == context){
            return null;
        }

        if (null == mPushMsgClass) {
            return null;
        }
        Constructor<?> con;
        tdxRecPushMsgBase result = null;
        try {
            con = mPushMsgClass.getConstructor(new Class[] { Context.class });

            result = (tdxRecPushMsgBase) con.newInstance(new Object[] { context });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置客户端运行状态
     */
    public void __SetTdxAppRunStat(int nStatus) {
        mAppStatus = nStatus;
    }

    /**
     * 获取客户端运行状态
     *
     * @return mAppStatus
     */
    public int GetTdxAppRunStat() {
        return mAppStatus;
    }

    public void SetUseZxSession(){
        mbUseZxSession = true;
    }
    public boolean IsUseZxSession(){

        return mbUseZxSession;
    }


    public void SetHqggJyBSData(String jySbData)
    {
        // Stores the data and writes a log line on every call.
        mSzHqggJyBSData = jySbData;

        tdxLogOut.LogAllE("=HqggBST=", "===SetHqggJyBSData===");
    }

    public String GetHqggJyBSData()
    {
        return mSzHqggJyBSData;
    }


    @Override
    public void SetWebViewPostMsgListener(tdxCreateWebviewPostMsgListener l) {
        mtdxCreateWebviewPostMsgListener = l;
    }

    public tdxCreateWebviewPostMsgListener getMtdxCreateWebviewPostMsgListener() {
        return mtdxCreateWebviewPostMsgListener;
    }

    protected HashMap<String,WeakReference<Object>> mWeakObjCache = null;
    /**
     * Stores a weak reference, so the cache does not keep the object alive. Empty keys and null
     * objects are ignored.
     */
    public void    SetWeakRefCache(String strKey,Object obj){
        if(TextUtils.isEmpty(strKey)|| obj ==null){
            return;
        }
        if(null == mWeakObjCache){
            mWeakObjCache = new HashMap<String, WeakReference<Object>>();
        }
        mWeakObjCache.put(strKey,new WeakReference<Object>(obj));
    }
    /**
     * Returns null for unknown keys, or once the object has been collected.
     */
    public Object    GetWeakRefCache(String strkey){
        Object theObj = null;
        if(TextUtils.isEmpty(strkey)|| null == mWeakObjCache){
            return theObj;
        }
        WeakReference<Object> theWeakRef = mWeakObjCache.get(strkey);
        if(null != theWeakRef){
            theObj = theWeakRef.get();
        }
        return theObj;
    }

    public void setBottomSwitchTradeFlag(int flag) {
    	mBottomSwitchTradeFlag = flag;
    }

    public int getBottomSwitchTradeFlag() {
    	return mBottomSwitchTradeFlag;
    }

    /**
     * APP重启
     */
    public void RestartApp(Context theActivityContext){
        // The launch intent with clear-task flags is started from the main activity, then this
        // process is killed so the app starts fresh. Requires a main activity.
        Intent mStartActivity = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getInstance().getMainActivity().startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * dp转px
     */
    public  int dp2px(Context context, int dp) {
        // Rounds to nearest: 10 dp at density 2.75 gives (int)28.0 = 28.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5);
    }

    /**
     * 获取是否为全面屏
     */
    public boolean isAllScreenDevice(Context context) {
        // Checked once and cached. A long/short real-side ratio of 1.97 or more counts: 1080 ×
        // 2160 gives 2.0 (true), 1080 × 1920 gives 1.78 (false). Below API 21 the result is false.
        if(mHasCheckAllScreen){
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return mIsAllScreenDevice;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes system bars, so the ratio describes the whole panel, not the
            // usable area.
            display.getRealSize(point);
            float width, height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
                return mIsAllScreenDevice;
            }
        }
        return mIsAllScreenDevice;
    }
    public void    __SetUseAssetsFlag(){
        mbUseAssetsFlag = true;
    }

    public boolean IsUseAssetsFlag(){
        return mbUseAssetsFlag;
    }

    //目标日期是否在有效期内（含起止时间）
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        boolean blnSuc =false;
        // Both ends are inclusive. Equal timestamps return true at once; otherwise the date must
        // be strictly after the start and strictly before the end.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            blnSuc =true;
            return blnSuc;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            blnSuc =true;

        } else {
            blnSuc =false;
        }
        return blnSuc;
    }

    /**
     * SDK模式为3时不弹出登录提示
     */
    public boolean IsDisableLoginAlert(){
        // Requires the core; SDK mode 3 turns the login alert off.
        return GetTdxAndroidCore().GetSDKMode() == 3;
    }

    /**
     * 验证隐私政策是否同意
     */
    public boolean IsAgreePrivacyPolicy(){
        return IsAgreePrivacyPolicy(mContext);
    }

    public boolean IsAgreePrivacyPolicy(Context context){
        // A null context falls back to the stored one. The flag reads false when it has never been
        // saved.
        if(null == context){
            context = mContext;
        }
        if(null == mtdxSharedPreference){
            mtdxSharedPreference = new tdxSharedReferences(context);
        }
        //标识当前用户隐私政策是否同意
        return  mtdxSharedPreference.getBooleanValue("PrivacyFlag",false);
    }

    /***
     * 设置内核日志级别，有效范围0~4
     * @param  nLogLevel 日志等级
     */
    public void setTdxLogLevel(int nLogLevel){
        if((nLogLevel >= 0 && nLogLevel <= 4)&&null != mRootView){
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 0, ""+nLogLevel);
            mRootView.OnViewNotify(0x2056, theParam);
        }
    }

    /**
     * 设置内核日志开关
     * @param  bOpenFlag 为 true 时日志级别为4，否则为0
     */
    public void setTdxLogLevel(boolean bOpenFlag){
        if(null != mRootView){
            tdxParam theParam = new tdxParam();

            if(bOpenFlag){
                theParam.setTdxParam(0, 0, ""+4);
            }else{
                theParam.setTdxParam(0, 0, "0");
            }

            mRootView.OnViewNotify(0x2056, theParam);
        }
    }

    public void SetPrivacyPolicyFlag(boolean bFlag){
        if(null == mtdxSharedPreference){
            mtdxSharedPreference = new tdxSharedReferences(mContext);
        }
        // Saves the flag. bSetPolicyFlag records only a true setting made during this process.
        mtdxSharedPreference.putValue("PrivacyFlag", bFlag);
        if(bFlag){
            bSetPolicyFlag = true;
        }
    }

    public boolean isSetPolicyFlag(){
        return bSetPolicyFlag;
    }

    //同意隐私政策后加载模块，仅执行一次
    public void privacyAgree(){
        // Runs once per instance. The application object, cast to App, loads its modules, then
        // tdxAgreePrivacyPolicy is broadcast.
        if(mbInitRunFlag){
            mbInitRunFlag = false;
            App myApp = (App) mContext.getApplicationContext();
            myApp.AddModule();
            getInstance().SendSubscribeNotification("tdxAgreePrivacyPolicy", "");
        }
    }

    public void jumpYhtLoginView(String param){
        // YHTLOGINMODE 1 goes through the YHTLOGIN item and the item click handler, which must be
        // set. Any other value opens a view through mHandler.
        if(getInstance().GetQsCfgIntFrame("YHTLOGINMODE", 0) == 1){
            tdxItemInfo theItemInfo = getInstance().FindTdxItemInfoByKey("YHTLOGIN");
            getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
        }else{
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("tdxItemInfo", "GRZLYHTDL");
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            int nYhtLoginViewMode = getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0);
            // LOGINVIEWMODE 2 opens the phone-check view with item GRZL. Other values open the
            // YHTZC view with GRZLYHTDL, and arg2 is 2 in both cases.
            if(nYhtLoginViewMode == 2){
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                data.putString("tdxItemInfo", "GRZL");
            }else{
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
            }
            msg.arg2 = 2;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }

    public void setMacAddrWithoutColon(){
        mMacAddrWithoutColonFlag = true;
    }

    public boolean IsMacAddrWithoutColon(){
        return mMacAddrWithoutColonFlag;
    }

    //延时通知个股页面重建
    public void NotifyGgReCreate(){
        // Sent 50 ms later through mHandler, which must be set.
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                tdxAppFuncs.getInstance().SendSubscribeNotification("TdxGGViewRecreate", "");
            }
        }, 50);
    }

    public int GetGGViewStyle(){
        return mGGViewStyle;
    }

    public void SetGgViewStyle(int nFlag){
        // 0 selects L1 and any other value L2; the rebuild notice follows in both cases.
        if(nFlag == 0){
            mGGViewStyle = GGVIEWSTYLE_L1;
        }else{
            mGGViewStyle = GGVIEWSTYLE_L2;
        }
        NotifyGgReCreate();
    }

    public void __setInVideoLandscape(){
        isInVideoLandscape = true;
    }

    public boolean isInVideoLandscape(){
        return isInVideoLandscape;
    }

    public void __resetInVideoLandscape(){
        isInVideoLandscape = false;
    }
}
