/*
 * Hosts the app's main screen and drives startup. A second instance finishes at once if the
 * framework root view already exists. Otherwise it builds the shared core and runs a
 * privacy-policy and permission gate, then lays out the sliding-menu screen in CopyFileOver once
 * the init view exists and the file copy has finished. Lifecycle, key, permission and
 * activity-result callbacks go to tdxAndroidCore first, and the activity acts only when the core
 * returns a positive result or leaves a key unconsumed. Scanned QR text is dispatched by its f
 * parameter, pause and resume times give online and offline durations, and an accelerometer
 * listener handles shakes.
 */
package com.syvitix.AndroidCore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.karics.library.zxing.QRCode.QRCodeDecoder;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;
import com.syvitix.tdxUtil.PackagingImagePhoneUtil;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxframework.tdxFrameworkInterface;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import softKeyboard.tdxKeyBoardViewReal;

/**
 * Implements SensorEventListener itself, so onStart can register this activity for accelerometer
 * readings and onPause can unregister it.
 */
public class tdxMainActivity extends tdxBaseActivity implements SensorEventListener {
    /**
     * 扫描跳转Activity RequestCode
     */
    public static final int REQUEST_CODE_SCAN = 0x0011;
    /**
     * onActivityResult looks up the chosen image's file path in MediaStore and decodes a QR code
     * from it on a background task.
     */
    public static final int REQUEST_PHOTO_ALBUM = 0x0022; // 相册选择二维码
    // 扫描成功后更新UI所需参数
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Intent extra keys read from a REQUEST_CODE_SCAN result; only the decoded content string is
     * passed on to DealWithZxingUrl.
     */
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Assigned from getApplicationContext() only in onCreate's full-init branch, so it stays null
     * in an instance that finishes straight away.
     */
    protected App myApp    = null;
    private Context mContext;
    /**
     * Created only after the privacy and permission checks allow it. CopyFileOver does nothing
     * while this is null, and it may replace this with the intro view.
     */
    private UIViewBase mInitView;
    private tdxAndroidCore mAndroidCore;
    /**
     * Set by the copy-finished callback. Each init path checks it right after creating mInitView,
     * and the callback checks mInitView, so CopyFileOver runs whichever of the two events comes
     * second.
     */
    private boolean mbCopyFileOver = false;
    /**
     * Passed with mVerMinor and nVerPrivate to the tdxAndroidCore constructor and to
     * SetCurVerisonString.
     */
    protected int mVerMajor= 1; //V1.22
    protected int mVerMinor= 22;
    protected int nVerPrivate = 0;
    /**
     * When true, onCreate always goes through the storage permission request instead of the
     * direct-init branch; it also sets the log flag and is handed to the core and tdxAppFuncs.
     */
    protected boolean mResDebugFlag = false;
    /**
     * When true, modules are added only after the user has agreed to the privacy policy, and the
     * storage-granted path skips the phone-state request.
     */
    protected boolean mUsePrivacyPolicyFlag = false;

    /**
     * Registered for connectivity broadcasts in onCreate. It also guards tdxDestroy, which tears
     * down only while this is non-null and then clears it.
     */
    protected tdxReceiver mNetReceiver = null;
    /**
     * The core's handler, taken from tdxAndroidCore in onCreate and passed to mInitView.InitView
     * in CopyFileOver.
     */
    public android.os.Handler  m_Handler;
    protected SlidingMenu mSlidingMenu		= null;
    /**
     * Holds the stored VERSION string, the Screen_On_Mode setting, and the MoveToTaskBack flag
     * written when back sends the task to the background.
     */
    private tdxSharedReferences mSharedPref;
    // 第一次显示引导页的标记
    private boolean mbFirstTime  = false;
    private final String  VERSION = "VERSION";
    /**
     * Read from the YDY config (default 1) and YDYPICNUM (default 0) in CopyFileOver. The intro
     * view is shown only on a first run where YDY is 1 and the picture count is non-zero.
     */
    private int   mYdy = 0;
    private int   mYdyPicNum = 0;
    /**
     * While this is empty, OpenImChatView returns without opening the chat room.
     */
    private String  mSzTqID = "";
    protected tdxSessionMgrProtocol    mtdxSessionMgrProtocol;
    private ITdxAppCoreInterface    mAppCoreIn;
    private tdxModuleInterface      theModuleIn;
    /**
     * Filled in onResume from the id parameter of a launch URI whose f parameter is "3", and
     * handed out by GetZxingShareUrl.
     */
    private String mZxingShareUrl = ""; // 存储扫描跳转我的分享url标识
    /**
     * Cached by getNavBarHeight. The layout listener compares it with a fresh reading, so the
     * status bar is re-adjusted only when the navigation bar height changes.
     */
    private int mNavBarHeight = 0;

    private boolean mNoFormToActivity = true;

    public AudioManager mAudioManager;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features have to be requested before any content is set, so this comes ahead of
        // super.onCreate and the later setContentView in CopyFileOver.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        tdxLogOut.SetLogFlag(mResDebugFlag);
        tdxAppFuncs.getInstance().SetInitIntent(getIntent());
        // A non-null root view means the framework is already running from an earlier instance.
        // The intent is forwarded as a push message and as an outside page request, and this
        // duplicate finishes. mNetReceiver stays null here, so this instance's onDestroy does not
        // tear down the app.
        if(tdxAppFuncs.getInstance().GetRootView() != null)
        {
            Intent intent = getIntent();
            if(intent != null)
            {
                tdxRecPushMsg.processPushItent(this, intent, null );
                TdxFunctionUtil.startPageFromOutSide(intent);
            }
            finish();
        }
        else
        {
            tdxIntentProcess.getTdxIntentProcess(mContext);
            if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT )
            {
                // Forces portrait only when some other orientation is requested, which avoids
                // re-setting an orientation that is already in place.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );//竖屏
            }
            mNetReceiver = new tdxReceiver();
            tdxGuideView.SetInflater(getLayoutInflater());
            tdxAndroidCore.SetRootViewName(RootViewFramework.class);
            mAndroidCore = new tdxAndroidCore(this,  mVerMajor, mVerMinor, nVerPrivate, mResDebugFlag);
            mContext = this;
            m_Handler = mAndroidCore.GetCoreHandle();
            tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxFrameworkInterface());
            // The cast requires the application object to be an App.
            myApp = (App)(getApplicationContext()); // Create Global Mem Block
            tdxAppFuncs.getInstance().SetResDebugFlag(mResDebugFlag);
            tdxAppFuncs.getInstance().SetUsePrivacyPolicyFlag(mUsePrivacyPolicyFlag);
            tdxAppFuncs.getInstance().SetCurVerisonString(mVerMajor, mVerMinor, nVerPrivate);
            tdxAppFuncs.getInstance().SetTdxAndroidCore(mAndroidCore);
            mSharedPref = new tdxSharedReferences(mContext);
            // When the stored VERSION string differs from the core's OEM version info, this counts
            // as a first run for that version, and CopyFileOver may then show the intro view.
            String strVersion = mSharedPref.getStringValue(VERSION);
            if(!strVersion.equals(mAndroidCore.GetOemVerInfo()))
            {
                mbFirstTime = true;
            }
            if (tdxAppFuncs.getInstance().GetSdkVersion() > 9)
            {
                // permitAll turns off every thread-policy check, so disk and network access on the
                // main thread are not flagged for SDK levels above 9.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            //网络变化监听
            IntentFilter filter = new IntentFilter();
            // Connectivity broadcasts go to mNetReceiver until tdxDestroy unregisters it.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetReceiver, filter);

            // The copy can finish before or after the init view exists. The callback runs
            // CopyFileOver only if mInitView is already set; otherwise the path that creates
            // mInitView sees mbCopyFileOver and runs it there.
            tdxAppFuncs.getInstance().SetFrameWorkInitListener(new tdxAppFuncs.tdxOemInitListener() {
                @Override
                public void onCopyFileFinish() {
                    mbCopyFileOver = true;
                    if(mInitView != null)
                    {
                        CopyFileOver();
                    }
                }
            });

            boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(getApplicationContext());
            // Modules are added when no privacy policy is used, or when the user has already
            // agreed to it.
            if(!mUsePrivacyPolicyFlag || IsUserAgree == true)
            {
                myApp.AddModule(); //初始化一些东西
            }

            // Direct init without runtime permissions happens outside debug mode, when a privacy
            // policy is pending agreement or SD card use is off. All other cases, including debug
            // mode, first request storage permission.
            if(!mResDebugFlag && ((mUsePrivacyPolicyFlag == true && IsUserAgree == false) || tdxAppFuncs.getInstance().IsUseSDCardFlag() == false))
            {
                tdxAppFuncs.getInstance().InitData(this);
                // The 2 passed here is the same value every init and intro view creation in this
                // class uses.
                mInitView = tdxAppFuncs.getInstance().GetViewManage().CreateUIView(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_INIT, 2);
                if (mbCopyFileOver)
                    CopyFileOver();
            }
            else
            {
                String shouldShowToast = "存储";
                String  szPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // The permission helper is final so the listener can reuse it for the phone-state
                // request that may follow.
                final tdxPerMissionFunction  mtdxPerMissionFunction = new tdxPerMissionFunction(mContext);
                mtdxPerMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener() {
                    @Override
                    public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                        // Refusal finishes the activity, so nothing past this point starts without
                        // storage permission.
                        if (bApplyResult == false) {
                            //用户拒绝申请权限
                            finish();
                        } else {
                            //用户同意权限申请
                            if(mUsePrivacyPolicyFlag == false)
                            {
                                // Without a privacy policy, the phone-state permission is also
                                // requested before init. With a policy, init continues straight
                                // away.
                                CheckPhonePermission(mtdxPerMissionFunction);
                            }
                            else
                            {
                                tdxAppFuncs.getInstance().InitData(tdxMainActivity.this);
                                mInitView = tdxAppFuncs.getInstance().GetViewManage().CreateUIView(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_INIT, 2);
                                if (mbCopyFileOver)
                                    CopyFileOver();
                            }
                        }
                    }
                },shouldShowToast);
            }

            // onStart runs after onCreate, so the sensor manager exists by the time
            // setSensorManager first tries to register the accelerometer.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The shake worker thread posts its vibration messages to this handler.
            mHandler = new MyHandler(this);
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
        }
    }

    /**
     * Second step of the permission chain. Refusal finishes the activity, while a grant calls the
     * onPreInit hook and then creates the init view as the other paths do.
     */
    private void CheckPhonePermission(final tdxPerMissionFunction theMissionFunction) {
        if(theMissionFunction != null)
        {
            String  shouldShowToast = "电话";
            String  szPermission = Manifest.permission.READ_PHONE_STATE;
            theMissionFunction.checkTdxPerMission(szPermission, new tdxPermissionListener() {
                @Override
                public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
                    if (bApplyResult == false) {
                        //用户拒绝申请权限
                        finish();
                    } else {
                        //用户同意权限申请
                        onPreInit();
                        tdxAppFuncs.getInstance().InitData(tdxMainActivity.this);
                        mInitView = tdxAppFuncs.getInstance().GetViewManage().CreateUIView(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_INIT, 2);
                        if (mbCopyFileOver)
                            CopyFileOver();
                    }
                }
            },shouldShowToast);
        }
    }

    /**
     * 用于启动应用前的初始化。
     */
    protected void onPreInit() {
    }


    @Override
    public void setContentView(View view) {
        // Only a DrawerLayout reaches the window; any other view passed here is dropped without
        // effect. CopyFileOver passes mSlidingMenu.
        if (view instanceof DrawerLayout) {
            super.setContentView(view);
        }
    }

    /**
     * Built once, since later calls keep the existing menu. The main layout becomes its content,
     * and the menu is registered with tdxFWRootView so other code can reach it.
     */
    private void CreateSildingMenu() {
        if (mSlidingMenu == null) {
            mSlidingMenu = new SlidingMenu(this);
            mSlidingMenu.setFitsSystemWindows(true);
            mSlidingMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Locked closed, so swipes do nothing and the drawer opens only when code opens it.
            mSlidingMenu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //禁止手滑滑动
            View content = tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout();
            mSlidingMenu.addContent(content);
            mSlidingMenu.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset)
                {
                    // Shifts the content with the drawer. For example, a 600 px drawer at offset
                    // 0.5 gives scrollTo(-300, 0), which moves the content 300 px to the right.
                    mSlidingMenu.getContent().scrollTo((int) (-slideOffset * drawerView.getWidth()), 0);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // The menu view keeps its UIViewBase in its tag, and that view is told the
                    // menu has opened. Tags of any other type are ignored.
                    View theView = mSlidingMenu.getMenu();
                    if (theView != null) {
                        Object theViewBase = theView.getTag();
                        if (theViewBase != null && theViewBase instanceof UIViewBase) {
                            ((UIViewBase) theViewBase).SendNotify(HandleMessage.TDXMSG_SLIDINGMENUOPEN, 0, 0, 0);
                        }
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            tdxFWRootView.getInstance().SetSlidingMenu(mSlidingMenu);
        }
    }

    /**
     * Builds the main screen once both the init view and the copied files are ready. It first
     * settles the shake setting and the intro view, then sets up the sliding menu, adds the init
     * view and tells it init is done, and finally applies display, language and keyboard settings.
     */
    public void CopyFileOver()
    {
        if(mInitView != null)
        {
            SharedPreferences sharedPreferences = getSharedPreferences("Shake", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int shakeFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ShakeFlag", 0);
            String enableShake = sharedPreferences.getString("enableShake", "");
            // The stored shake setting is filled from the ShakeFlag config only when nothing is
            // stored yet. After that the stored value wins, so the config no longer overrides a
            // user's choice.
            if(enableShake.isEmpty()) {
                if(shakeFlag == 1) {
                    editor.putString("enableShake", "1");
                    editor.commit();
                } else {
                    editor.putString("enableShake", "0");
                    editor.commit();
                }
            }
            // Only the stored string "1" turns shake support on; any other value turns it off.
            if (sharedPreferences.getString("enableShake", "").equals("1")) {
                setIsShake(true);
            } else {
                setIsShake(false);
            }
            mYdy = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YDY", 1);
            mYdyPicNum = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YDYPICNUM", 0);
            // On a first run with YDY 1 and, say, 3 intro pictures, the intro view replaces the
            // init view before it is added to the layout.
            if (mbFirstTime && mYdy == 1 && mYdyPicNum != 0)
            {
                mInitView = tdxAppFuncs.getInstance().GetViewManage().CreateUIView(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_INTROVIEW, 2);
            }

            // 状态栏透明设置
            int status = tdxAppFuncs.getInstance().GetQsCfgIntFrame("STATUSTRAN", 0);
            // STATUSTRAN defaults to 0. The layout listener below acts only when this value is 1.
            tdxAppFuncs.getInstance().setIsTranslucentStatus(status);
            tdxAppFuncs.getInstance().initTdxDefaultTypeface();
            CreateSildingMenu();
            setContentView(mSlidingMenu);
            tdxAppFuncs.getInstance().AddMsgProcessListener(new tdxMsgProcess(mContext));
            // The init view is built with the core handler and added to the main layout before it
            // is activated and sent notification 1, which marks init as finished.
            tdxAppFuncs.getInstance().GetUILayoutManage().AddInitView(mInitView.InitView(m_Handler, mContext));
            mInitView.tdxActivity();
            int JAMSG_INITFINISH = 1;
            mInitView.OnViewNotify(JAMSG_INITFINISH, null);
            LocalFtVersion();
            tdxAppFuncs.getInstance().GetUILayoutManage().SetBackColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
            tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // getNavBarHeight also stores the new height in mNavBarHeight, so after one
                    // call the next layout with the same height passes this check without change.
                    if (tdxAppFuncs.getInstance().getIsTranslucentStatus() == 1 && mNavBarHeight != getNavBarHeight(mContext)) {
                        // Applies only when the current view has item info without a top bar and
                        // the device runs Lollipop or later.
                        if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null && tdxAppFuncs.getInstance().GetViewManage().GetCurView().mTdxBaseItemInfo != null && !tdxAppFuncs.getInstance().GetViewManage().GetCurView().mTdxBaseItemInfo.HasTopBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            StatusBarUtil.setTranslucentForScrollView(tdxAppFuncs.getInstance().getMainActivity(), 0, tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                        }
                    }
                }
            });
            // Screen_On_Mode 1 keeps the screen on while this window is shown. Other values leave
            // the flag unset, and this code never clears it.
            int nScreenMode = mSharedPref.getIntValue("Screen_On_Mode", 0);
            if(nScreenMode == 1)
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
            }
            tdxKeyBoardViewReal KeyBoard = new tdxKeyBoardViewReal(mContext); //初始化软键盘
            tdxAppFuncs.getInstance().SetTdxKeyBoard(KeyBoard);
        }
    }

    /**
     * 系统设置中摇一摇是否打开的开关
     */
    protected boolean mbSupportShakeFlag = true;

    /**
     * Only sets the flag. Listening changes at the next setSensorManager call, which is in
     * onStart.
     */
    public void setIsShake(boolean isShakeFlag) {
        if (isShakeFlag == false) {
            mbSupportShakeFlag = false;
        } else {
            mbSupportShakeFlag = true;
        }
    }

    /**
     * Compares the full display size with the area given to apps. For example, real height 2340
     * and usable height 2214 leave a 126 px gap, which counts as soft keys.
     */
    private boolean hasSoftKeys(WindowManager windowManager){
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 获取底部导航栏的高度
     * @param context
     * @return
     */
    public int getNavBarHeight(Context context){
        int navigationBarHeight = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // With no soft keys, both the cache and the result are 0.
        if (!hasSoftKeys(windowManager)){
            mNavBarHeight = 0;
            return 0;
        }
        // Before Lollipop the height stays 0. From Lollipop on, the framework's
        // navigation_bar_height dimension is used only when it exists and the device reports a
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0 && checkDeviceHasNavigationBar(context)) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        mNavBarHeight = navigationBarHeight;
        return navigationBarHeight;
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean. The qemu.hw.mainkeys system
     * property, read by reflection, overrides it: "1" means no bar and "0" means a bar. Any other
     * value, or a reflection failure, keeps the resource value.
     */
    private  boolean checkDeviceHasNavigationBar(Context context){
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0){
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)){
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)){
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    /**
     * Reads three GphoneCfg switches from syscfg.json (default "0") to turn on traditional-Chinese
     * mode, rising-green/falling-red colours and separate domain-2 handling, then reports the
     * current settings one second later.
     */
    public void LocalFtVersion()
    {
        // 1. 获取 是否是繁体版
        String strUseFt = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseFt");

        // 2. 获取 涨绿跌红 色彩
        String strZldhColor = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH");

        // 3.获取 是否单独区分领域2
        String strUseDomainCol2 = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseDomainCol2");

        // The switches are parsed in order, and any parse failure skips the rest. For example, a
        // non-numeric UseFt leaves the ZLDH and domain-2 settings unset as well. A value counts as
        // on only when it is greater than 0.
        try
        {
            int nUseFt = Integer.parseInt(strUseFt);
            if(nUseFt > 0)
            {
                // 设置繁体版
                tdxAppFuncs.getInstance().SetFtVersion(true);

            }
            else
            {
                tdxAppFuncs.getInstance().SetFtVersion(false);
            }
            //获取 涨绿跌红 色彩
            int nZldhColor = Integer.parseInt(strZldhColor);
            if(nZldhColor > 0)
            {
                // 设置涨绿跌红
                tdxAppFuncs.getInstance().SetZLDHVersion(true);
            }
            else
            {
                tdxAppFuncs.getInstance().SetZLDHVersion(false);
            }
            // 获取 是否单独区分领域2
            int nUseDomainCol2 = Integer.parseInt(strUseDomainCol2);
            if(nUseDomainCol2 > 0)
            {
                // 设置单独区分领域2
                tdxAppFuncs.getInstance().SetUseDomainCol2(true);
            }
            else
            {
                tdxAppFuncs.getInstance().SetUseDomainCol2(false);
            }
        }
        catch (Exception e)
        {
            
        }
        // new Handler() binds to the calling thread's looper, so the report runs on that thread
        // about 1000 ms later, with the settings that hold at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject theJson  = new JSONObject();
                try
                {
                    String thestrUseDomainCol2 = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseDomainCol2");
                    theJson.put("UseDomainCol2", thestrUseDomainCol2);
                    theJson.put("Skin",tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
                    // HQDGMode is reported as 1 only when the current mode is 2, and as 0
                    // otherwise.
                    if(tdxFrameCfgV3.getInstance().GetCurHqdgMode() != 2)
                    {
                        theJson.put("HQDGMode", 0);
                    }
                    else
                    {
                        theJson.put("HQDGMode", 1);
                    }
                    if(tdxProcessHq.getInstance().IsShowZsBar())
                    {
                        theJson.put("GGZST", 1);
                    }
                    else
                    {
                        theJson.put("GGZST", 0);
                    }
                    int nStyle = tdxProcessHq.getInstance().GetKLineStyle();
                    theJson.put("KLineStyle", nStyle);
                    theJson.put("ZSTCKSL", tdxProcessHq.getInstance().GetZstCkNum());
                    theJson.put("FXTCKSL", tdxProcessHq.getInstance().GetFxtCkNum());
                    theJson.put("HQGGMode", tdxBreedLabelUtil.getInstance().GetGGStyle());
                    theJson.put("QKSL", tdxProcessHq.getInstance().GetFxtQkNum());
                    theJson.put("ZDYZQNUM", tdxBreedLabelUtil.getInstance().GetNewestAddZdyZqNum());
                    String szFileName = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg/hqgg.ini";
                    // Copies FXTZB0 to FXTZB4 and ZSTZB0 to ZSTZB2 from the HQGG section of
                    // hqgg.ini; missing keys are sent as empty strings.
                    for(int i = 0; i < 5; i++)
                    {
                        String szValue = tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG","FXTZB"+i,"",szFileName);
                        theJson.put("FXTZB"+i,szValue);
                    }
                    for(int i = 0; i < 3; i++)
                    {
                        String szZstValue = tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG","ZSTZB"+i,"",szFileName);
                        theJson.put("ZSTZB"+i,szZstValue);
                    }
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
                    String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                    // ZXGFZNUM is the number of entries in the group list. It is left out when the
                    // list is empty or is not a valid JSON array.
                    if(!TextUtils.isEmpty(szJs))
                    {
                        try
                        {
                            JSONArray jsonArr = new JSONArray(szJs);
                            int nNum = jsonArr.length();
                            theJson.put("ZXGFZNUM", nNum);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    int nNum = tdxAppFuncs.getInstance().GetZxgGroupItemNum(tdxProcessHq.GetZxgRealFileGroupID("ZXG_ALL"));
                    theJson.put("ZXGNUM", nNum);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Sent outside the try, so a JSONException part-way still reports whatever fields
                // were added before it.
                tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("tdxAndroidInit", "tdxAndroidInit", "", tdxKEY.KEY_XWTJ_INIT, "",theJson.toString());
            }
        }, 1000);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded after the superclass has handled the change.
        mAndroidCore.tdxOnConfigurationChanged(newConfig);
    }

    /**
     * Timestamps at one-second precision. onPause subtracts the resume time to get online time,
     * and onResume subtracts the pause time to get offline time.
     */
    private String mstrResumeDate = "";
    private String mstrPauseDate = "";

    @Override
    protected void onPause() {
        super.onPause();
        //OnLineTime
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // For example, resume at 10:00:00 and pause at 10:05:30 give 330000 ms, reported as "330".
        // Before any resume is recorded, the parse fails and 0 is reported.
        mstrPauseDate = sDateFormat.format(new java.util.Date());
        long diff = 0;
        try {
            Date d1 = sDateFormat.parse(mstrPauseDate);
            Date d2 = sDateFormat.parse(mstrResumeDate);
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e)
        {

        }
        JSONObject theJson  = new JSONObject();
        try
        {
            long fOnLinetime = (diff)/1000;
            theJson.put("OnlineTime", String.format("%d", fOnLinetime));
            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("OnlineTime", "tdxAndroidOnlineTime", "android", tdxKEY.KEY_XWTJ_CMD, "",theJson.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The core is paused and the app marked not running before modules get the
        // tdxMainActivityOnPause action.
        mAndroidCore.tdxOnPause();
        tdxAppFuncs.getInstance().SetAppRunningFlag(false);
        tdxAppFuncs.getInstance().SetModuleActionsEx(this, "tdxMainActivityOnPause", "", null, null);
        //取消摇一摇监听
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent, so the URI check in onResume and getIntent elsewhere see the
        // new launch data.
        setIntent(intent);
        // Extra data and outside page requests are handled only after the frame config has been
        // created.
        if(tdxFrameCfgV3.getInstance() != null)
        {
            if(tdxIntentProcess.getTdxIntentProcess(null) != null)
            {
                tdxIntentProcess.getTdxIntentProcess(null).ProcessTdxExtraData();
            }
            TdxFunctionUtil.startPageFromOutSide(intent);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mstrResumeDate = sDateFormat.format(new java.util.Date());
        long diff = 0;
        // Offline time is measured only after a pause has been recorded and while the root view
        // exists.
        if(!TextUtils.isEmpty(mstrPauseDate) && tdxAppFuncs.getInstance().GetRootView() != null)
        {
            try {
                Date d1 = sDateFormat.parse(mstrPauseDate);
                Date d2 = sDateFormat.parse(mstrResumeDate);
                diff = d2.getTime() - d1.getTime();
            } catch (Exception e)
            {

            }
            int fOffLinetime = (int)(diff/1000);
            // Gaps of more than 10 seconds are added to the trading lock timer, followed by a
            // timer notification. For example, pausing at 10:00:00 and resuming at 10:00:25 adds
            // 25 seconds.
            if(fOffLinetime > 10 && tdxProcessJy.getInstance() != null)
            {
                tdxProcessJy.getInstance().AddLockJyTime(fOffLinetime);
                tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_JYBASE_ONTIMER, 0, 0, 0);
            }
        }
        tdxAppFuncs.getInstance().SetAppRunningFlag(true);
        mAndroidCore.tdxOnResume();
        //判断是否为扫描跳转
        Uri uri = getIntent().getData();
        // A launch URI whose f parameter is "3" carries a share id in its id parameter.
        if(uri != null) {
            String urlType = tdxAppFuncs.getInstance().getUrlValueByName(uri.toString(), "f");
            if(urlType.equals("3")) {
                String urlId = tdxAppFuncs.getInstance().getUrlValueByName(uri.toString(), "id");
                mZxingShareUrl = urlId;
            }
        }
        tdxAppFuncs.getInstance().SetModuleActionsEx(this, "tdxMainActivityOnResume", "", null, null);
    }

    /**
     * Message type "1" opens a web page built from the domain-and-port prefix plus szMsgId and the
     * skin's web colour. Its share details are saved to SHARE_CONTENT before the open message is
     * sent. Type "2" goes to the root view's reminder parsing, type "3" only shows a toast, and
     * other types are ignored.
     */
    public void DealWithDjdl(Context context, String szMsgType, String szMsgId, String szTitle, String szAbstarct) {
        if (szMsgType.equals("1")) {
            SharedPreferences sp = context.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
            Bundle aData = new Bundle();
            String szWebcolor = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();
            String mUrl = tdxAppFuncs.getInstance().GetDomainAndPort() + szMsgId;
            aData.putString("webpage", mUrl + "&color=" + szWebcolor);
            Message  msg = new Message();
            msg.setData(aData);
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEB;
            msg.arg2 = 2;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("share_url", mUrl);
            editor.putString("title", szTitle);
            editor.putString("summary", szAbstarct);
            editor.commit();
            tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
        } else if (szMsgType.equals("2")) {
            tdxAppFuncs.getInstance().GetRootView().analysisRemind(szMsgId);
        } else if (szMsgType.equals("3")) {
            tdxAppFuncs.getInstance().ToastTs("成交回报暂不支持");
        }
    }

    public String GetZxingShareUrl() {
        return mZxingShareUrl;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // When the current view proxies the activity, back-down is consumed and remembered. The
        // matching key-up then sends the app to the background instead of passing the key on.
        if(tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null && tdxAppFuncs.getInstance().GetViewManage().GetCurView().proxyActivity() && keyCode == KeyEvent.KEYCODE_BACK) {
            mDownPressed = true;
            return true;
        }
        if (!mAndroidCore.tdxOnKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    private boolean mDownPressed = false;
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // mDownPressed makes sure a back-up is acted on only after this class consumed the
        // matching back-down.
        if(tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null && tdxAppFuncs.getInstance().GetViewManage().GetCurView().proxyActivity() && keyCode == KeyEvent.KEYCODE_BACK && mDownPressed) {
            // moveTaskToBack(false) backgrounds the task without finishing it. MoveToTaskBack is
            // stored as true so later code can tell the app was sent back this way.
            moveTaskToBack(false);
            mDownPressed = false;
            mSharedPref.putValue("MoveToTaskBack", true);
            // About 200 ms after backgrounding, the saved back-down event is passed to the core,
            // so the core still sees the key.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAndroidCore.tdxOnKeyDown(keyCode, event);
                }
            }, 200);
            return true;
        }
        // Other keys go to the core first, and the superclass handles them only when the core does
        // not consume them.
        if (!mAndroidCore.tdxOnKeyUp(keyCode, event)) {
            return super.onKeyUp(keyCode, event);
        } else {
            return true;
        }
    }

    /**
     * Runs its teardown only while mNetReceiver is set: it unregisters the receiver, destroys
     * native state, exits the application, then clears the field so a second call does nothing.
     */
    public void tdxDestroy() {
        if (mNetReceiver != null) {
            unregisterReceiver(mNetReceiver);
            myApp.DestroyNative();
            App theApp = (App)(getApplicationContext());
            theApp.ExitApplication();
            mNetReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tdxDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data)
    {
        // The quote module's interface sees the result first. A result of 0 or less from it ends
        // handling here, before the core or any listener.
        tdxModuleInterface theHqModuleInterface = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxHqModule");
        if(theHqModuleInterface != null)
        {
            Object theItemInfoObj = theHqModuleInterface.QueryModuleInterface();
            if(theItemInfoObj != null)
            {
                if(theItemInfoObj instanceof ITdxHQIn)
                {
                    theItemInfoObj = (ITdxHQIn)theItemInfoObj;
                    int nResult = ((ITdxHQIn)theItemInfoObj).onPyxgActivityResult(requestCode, resultCode, data);
                    if(nResult <= 0)
                    {
                        return;
                    }
                }
            }
        }

        // Registered listeners, the fixed request codes, share handling and the superclass run
        // only when the core returns a positive result.
        int activityResult = mAndroidCore.tdxOnActivityResult(requestCode, resultCode, data);
        if (activityResult > 0) {
            // A listener registered for this request code gets the result once and is then
            // removed, and the fixed cases below are skipped.
            if (mtdxActivityReusltListenerMap != null) {
                tdxOnActivityRequstListener onRequstListener = mtdxActivityReusltListenerMap.get(requestCode);
                if (onRequstListener != null) {
                    onRequstListener.tdxOnActivityRequstListener(requestCode, resultCode, data);
                    mtdxActivityReusltListenerMap.remove(requestCode);
                    return;
                }
            }
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String content = data.getStringExtra(DECODED_CONTENT_KEY);
                            Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                            // Only the content string is acted on; the decoded bitmap is not used
                            // in this method.
                            DealWithZxingUrl(content);
                        }
                    }
                    break;
                case REQUEST_PHOTO_ALBUM:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            Uri selectedImage = data.getData();
                            String[] filePathColumns = {MediaStore.Images.Media.DATA};
                            // Looks up the file path of the picked image. A cursor with no rows is
                            // closed and treated like a missing one, which leads to the path-empty
                            // toast.
                            Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                            if (c != null && !c.moveToFirst()) {
                                c.close();
                                c = null;
                            }
                            if (c != null) {
                                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                                final String imagePath = c.getString(columnIndex);
                                c.close();
                                final Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                                // QR decoding runs in the background. onPostExecute runs on the
                                // main thread, where the text is shown and then dispatched like a
                                // camera scan.
                                new AsyncTask<Void, Void, String>() {
                                    @Override
                                    protected String doInBackground(Void... params) {
                                        return QRCodeDecoder.syncDecodeQRCode(bmp);
                                    }

                                    @Override
                                    protected void onPostExecute(String result) {
                                        if (TextUtils.isEmpty(result)) {
                                            tdxAppFuncs.getInstance().ToastTs("二维码解析失败");
                                        } else {
                                            tdxAppFuncs.getInstance().ToastTs(result);
                                            DealWithZxingUrl(result);
                                        }
                                    }
                                }.execute();
                            } else {
                                tdxAppFuncs.getInstance().ToastTs("图片路径为空");
                            }
                        }
                    }
                    break;
                case 9:
                case 10:
                case 11:
                    // Results for request codes 9, 10 and 11 go to PackagingImagePhoneUtil.
                    PackagingImagePhoneUtil.getInstance().onActivityResult(myApp, requestCode, resultCode, data);
                    break;
                case 138: {
                    if (resultCode == RESULT_OK) {
                        String content = data.getStringExtra("result");
                        // Only result strings longer than 1000 characters are saved. The encoding
                        // name UTF-8 in the text is replaced with GB2312, the text is stored as
                        // taapi.xml, and LogLevel is set to 4 when it contains On="1", otherwise
                        // to 1.
                        if (content.length() > 1000) {
                            content = content.replace("UTF-8", "GB2312");
                            tdxAppFuncs.getInstance().GetRootView().SetLocalFile("taapi.xml", "xml", content);
                            if (content.contains("On=\"1\"")) {
                                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "json", "Public", "LogLevel", 4);
                            } else {
                                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "json", "Public", "LogLevel", 1);
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
            // Runs for every result that reaches the switch, whatever its request code.
            tdxSfShare.onQQActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatches scanned text by its f parameter. "1" sends a login confirmation when logged in to
     * trading, "3" opens the shared indicator page, "4" queries the id, "2" and "5" only show a
     * toast, and anything else is opened locally or passed to the modules.
     */
    private void DealWithZxingUrl(String content) {
        if(content == null || content.isEmpty())
        {
            tdxAppFuncs.getInstance().ToastTs("扫描内容出错：null");
            return;
        }
        String urlType = tdxAppFuncs.getInstance().getUrlValueByName(content, "f");
        String urlId = tdxAppFuncs.getInstance().getUrlValueByName(content, "id");
        if (urlType.equals("1")) {
            // Without a trading login, the user is sent to the Trade tab. That relies on the
            // bottom bar being a UIPhoneBottomBarV3.
            boolean loginedFlag = tdxAppFuncs.getInstance().IsJyLogin(-1);
            if (loginedFlag) {
                if (urlId == null || urlId.isEmpty()) {
                    tdxAppFuncs.getInstance().ToastTs("扫描内容错误.");
                    return;
                }
                try {
                    JSONObject theParam = new JSONObject();
                    theParam.put("Token", urlId);
                    // Status 1 confirms the login request identified by the scanned id, which is
                    // sent as the Token.
                    theParam.put("Status", 1); //0未确认1确认
                    theParam.put("Password", "");
                    theParam.put("Reserve", "");
                    JSONArray array = new JSONArray();
                    array.put(theParam);
                    tdxFWRootView.getInstance().ReqSsoSetmmssoStatus("SSO:setmmssostatus", array.toString(), "COMMON_5010_REQ_SETMMSSOSTATUS_ONE");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                tdxAppFuncs.getInstance().ToastTs("此功能需要先登录交易");
                UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
                ((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn("Trade", true);
            }
        } else if (urlType.equals("2")) {
            tdxAppFuncs.getInstance().ToastTs("扫一扫手机登陆" + urlId);
        } else if(urlType.equals("3")){
            if (urlId == null || urlId.isEmpty()) {
                tdxAppFuncs.getInstance().ToastTs("扫描内容错误.");
                return;
            }
            SendShareZbWeb(urlId);
        } else if(urlType.equals("4")){
            if (urlId == null || urlId.isEmpty()) {
                tdxAppFuncs.getInstance().ToastTs("扫描内容错误.");
                return;
            }
            tdxAppFuncs.getInstance().GetRootView().SendZxingIdQuery(urlId);
        }  else if (urlType.equals("5")){
            tdxAppFuncs.getInstance().ToastTs("版面分享" + urlId);
        } else {
            // When the current Qs id is 999, unrecognised content opens the ZXINGWARNING item with
            // the scanned text as ZXING_URL. For other ids, the text goes to the modules under
            // DEALWITHZXING.
            if(tdxAppFuncs.getInstance().GetCurQsID() == 999)
            {
                tdxZdyListViewClickProcess  theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZXINGWARNING");
                Bundle bundle= new Bundle();
                bundle.putString("ZXING_URL", content);
                theZdyListViewClickProcess.onClickZdyListItem(theItemInfo,bundle);
            }
            else
            {
                tdxAppFuncs.getInstance().SetModuleActions("DEALWITHZXING", content, this);
            }
        }
    }
    /**
     * Opens the indicator detail page for the given id in the trading web view. The path is
     * relative, and empty ids are ignored.
     */
    private void SendShareZbWeb(String szUri) {
        if(szUri == null || szUri.isEmpty()) {
            return;
        }
        Bundle  data = new Bundle();
        data.putString("webpage", "zbshare/zb/detail.html?id=" + szUri);
        data.putString("name", "指标详情");
        Message msg2 = new Message();
        msg2.what = HandleMessage.TDXMSG_OPENVIEW;
        msg2.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
        msg2.arg2 = 2;
        msg2.setData(data);
        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg2);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Lets the core react to the activity coming back from the stopped state.
        mAndroidCore.tdxReStartActivity();
    }

    /**
     * Opens the chat room first when a tq id is set, then handles any extra data the launching
     * intent carried.
     */
    public void onFisrtViewLoaded() {
        //进入之后，先打开聊天室
        OpenImChatView();
        //判断是否为启动Activity的extraData
        if(tdxIntentProcess.getTdxIntentProcess(null) != null)
        {
            tdxIntentProcess.getTdxIntentProcess(null).ProcessTdxExtraData();
        }
    }

    /**
     * Sends an open-view message for the chat room. fromtoimchatroomview and the WDTG item key go
     * with the tq id in the bundle.
     */
    public void OpenImChatView() {
        if (mSzTqID == null || mSzTqID.isEmpty())
            return;

        Bundle data = new Bundle();
        data.putString("tqid", mSzTqID);
        App myApp = this.myApp;
        data.putBoolean("fromtoimchatroomview", true);
        data.putString("tdxItemInfo", "WDTG");

        Message msg = new Message();
        msg.setData(data);
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = UIViewManage.UIViewDef.UIView_IM_CHATROOM;
        msg.arg2 = 2;
        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a positive core result passes the outcome to the tdxPerMissionFunction registered
        // under this request code, and only the first permission is checked.
        int onPermissionsResult = mAndroidCore.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant calls the listener with true. A refusal with "don't ask again" shows the stored
        // two-part explanation dialog and does not call the listener, so onCreate's flow neither
        // continues nor finishes. Any other refusal calls the listener with false.
        if (onPermissionsResult > 0) {
            //权限已授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(tdxPerMissionFunction.mtdxPerMissionFunctionMap != null) {
                    tdxPerMissionFunction mtdxPerMissionFunction = tdxPerMissionFunction.mtdxPerMissionFunctionMap.get(requestCode);
                    if (mtdxPerMissionFunction != null) {
                        tdxPermissionListener listener = mtdxPerMissionFunction.GetPermissionListener();
                        if (listener != null) {
                            listener.OnPermissionListener(true, requestCode, permissions, grantResults);
                        }
                    }
                }
            } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                if(tdxPerMissionFunction.mtdxPerMissionFunctionMap != null) {
                    tdxPerMissionFunction mtdxPerMissionFunction = tdxPerMissionFunction.mtdxPerMissionFunctionMap.get(requestCode);
                    if (mtdxPerMissionFunction != null) {
                        ArrayList  list = tdxPerMissionFunction.mtdxPerMissionToast.get(requestCode);
                        if (list != null) {
                            mtdxPerMissionFunction.showMessageOKCancel(list.get(0) + "", list.get(1) + "");
                        }
                    }
                }
            } else {
                if(tdxPerMissionFunction.mtdxPerMissionFunctionMap != null) {
                    tdxPerMissionFunction mtdxPerMissionFunction = tdxPerMissionFunction.mtdxPerMissionFunctionMap.get(requestCode);
                    if (mtdxPerMissionFunction != null) {
                        tdxPermissionListener listener = mtdxPerMissionFunction.GetPermissionListener();
                        if (listener != null) {
                            listener.OnPermissionListener(false, requestCode, permissions, grantResults);
                        }
                    }
                }
            }
        }
    }


    /**
     * Hands out request codes from a shared counter, under the object lock so two callers never
     * get the same code. The counter is increased before use, so the first code is 0x1001. A null
     * listener returns -1.
     */
    public synchronized int  RegisterTdxActivityResultListener(tdxOnActivityRequstListener l) {
        if (l == null)
            return -1;
        if (mtdxActivityReusltListenerMap == null)
        {
            mtdxActivityReusltListenerMap = new HashMap<Integer, tdxOnActivityRequstListener>();
        }
        mCodeNum++;
        if (mCodeNum == 0xC0DE)
            mCodeNum = 0x1000;
        mtdxActivityReusltListenerMap.put((int)mCodeNum, l);
        return mCodeNum;
    }

    /**
     * Registers a listener under a caller-chosen key, which must be at least 0xC0DE. It returns 1,
     * replacing any listener already stored under that key, and returns -1 for a smaller key or a
     * null listener.
     */
    public int  RegisterTdxActivityResultListener(int  nKey, tdxOnActivityRequstListener l) {
        if (nKey >= 0xC0DE && l != null) {
            if (mtdxActivityReusltListenerMap == null) {
                mtdxActivityReusltListenerMap = new HashMap<Integer, tdxOnActivityRequstListener>();
            }
            mtdxActivityReusltListenerMap.put(nKey, l);
            return 1;
        } else {
            return -1;
        }
    }
    /**
     * Created lazily by either register method. Entries are removed when onActivityResult delivers
     * their result.
     */
    private  HashMap<Integer, tdxOnActivityRequstListener>  mtdxActivityReusltListenerMap;
    private short mCodeNum = 0x1000;
    /**
     * Called once with the result for the request code that was registered for it.
     */
    public interface  tdxOnActivityRequstListener {
        void   tdxOnActivityRequstListener(int requestCode, int resultCode, Intent data);
    }

    //摇一摇
    private static final int START_SHAKE = 1;
    /**
     * Message codes for MyHandler: START_SHAKE and AGAIN_SHAKE each make a 300 ms vibration, and
     * END_SHAKE does nothing.
     */
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;
    private Vibrator mVibrator;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private MyHandler mHandler;
    /**
     * Item key of the page a shake opens. While it is empty, a shake only vibrates.
     */
    private String mShakeOpenID = "";

    @Override
    protected void onStart() {
        super.onStart();
        // Registers or unregisters the shake listener according to the current mbSupportShakeFlag;
        // onPause undoes the registration.
        setSensorManager();
    }


    /**
     * Registers for accelerometer readings at UI rate when shake support is on and the device has
     * an accelerometer. Otherwise it unregisters this activity.
     */
    public void setSensorManager() {
        if (mbSupportShakeFlag == true) {
            //开启摇一摇监听
            if (mSensorManager != null) {
                mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccelerometerSensor != null) {
                    // 注册监听器
                    SensorEventListener listener = this;
                    mSensorManager.registerListener(listener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);// 第三个参数是采样频率
                }
            }
        } else {
            //关闭摇一摇监听
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A shake needs more than 30 on the x or y axis, or more than 50 on z.
            if ((Math.abs(values[0]) > 30 || Math.abs(values[1]) > 30 || Math.abs(values[2]) > 50)) {
                // 摇动手机后，再伴随震动提示~~
                 Thread thread =  new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            tdxLogOut.d("onSensorChanged8888", "onSensorChanged: 摇动");
                            // The waits run on a worker thread, not on the sensor callback. One
                            // 300 ms vibration comes about 500 ms after the shake, and the end
                            // message follows 500 ms later.
                            Thread.sleep(500);
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                            Thread.sleep(500);
                            mHandler.obtainMessage(END_SHAKE).sendToTarget();
                            // Posted to the main-thread handler so view lookup and navigation
                            // happen on the UI thread. The page opens only if its item exists and
                            // is not already the current view.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mShakeOpenID!=null && !mShakeOpenID.isEmpty()){
                                        tdxItemInfo theShakeItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(mShakeOpenID);
                                        if(theShakeItemInfo != null){
                                            UIViewBase theCurView = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                                            if(theCurView != null && theCurView.GetBaseItemInfo() != null && !theCurView.GetBaseItemInfo().mstrID.equals(mShakeOpenID)){
                                                tdxZdyListViewClickProcess  theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                                                theZdyListViewClickProcess.onClickZdyListItem(theShakeItemInfo, null);
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Turns the shake thread's messages into vibrations. It uses the activity's Vibrator, which
     * the activity passed in at creation.
     */
    private static class MyHandler extends Handler {
        private WeakReference<tdxMainActivity> mReference;
        private tdxMainActivity mActivity;

        public MyHandler(tdxMainActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // START_SHAKE and AGAIN_SHAKE both vibrate for 300 ms.
                    mActivity.mVibrator.vibrate(300);
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(300);
                    break;
                // END_SHAKE is accepted but does nothing.
                case END_SHAKE:
                    break;
            }
        }
    }

}
