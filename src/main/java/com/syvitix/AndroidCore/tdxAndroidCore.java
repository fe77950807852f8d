/*
 * Bridges an Android host app and the native TdxAndroidCore library. Construction stores version
 * data, runs native initialization with the app's root and SD-card paths and, unless SDK mode is
 * 2, starts tdxTx. A main-looper Handler sends each message either to the Java observer or back to
 * native code. On first run, or when lazy unzip is due, background tasks unpack the tdxCfg assets
 * into the native user path. AfterCopyAssets then waits for privacy-policy consent if required
 * before setting mbCopyFinished, which gates tdxStart, resume and key handling.
 */
package com.syvitix.AndroidCore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lahm.library.EasyProtectorLib;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxL2.tdxTxL2;
import com.syvitix.tdxUtil.tdxFileOp;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 作用：核心接口类，放各种操作接口
 */

public class tdxAndroidCore implements IRegWebInterface {

	/**
	 * Bound to the main looper, so every message handled here runs on the UI thread whichever
	 * thread sent it. The same instance goes to nativeHandleOnCreate, the root view and
	 * tdxAppFuncs, so native and Java code share one queue. A what strictly between
	 * TDXMSG_JAVA_USER and Integer.MAX_VALUE goes to HandlerOnMessage. Any other value, including
	 * exactly Integer.MAX_VALUE or TDXMSG_JAVA_USER itself, is forwarded to nativeHandleOnMessage
	 * with both args and the object.
	 */
	@SuppressLint("HandlerLeak")
	private Handler m_Handler =  new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			/*Android的方法填充消息id为小于Integer.MAX_VALUE（2147483647 ）*/
			/*c/c++的消息id从1342177280(0x50000000)开始发消息到Android的handleMessage，为了区分Android的消息*/
			if( msg.what < Integer.MAX_VALUE && msg.what > HandleMessage.TDXMSG_JAVA_USER )
				HandlerOnMessage(msg);
			else
				nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Context from construction, used for assets, system services and preferences. When it is an
	 * Activity it is also used for setContentView and orientation changes.
	 */
	private Context mContext = null;
	/**
	 * Filled by GetRootView. ResetSDCardPath and CheckApkSafe call through it directly, so
	 * GetRootView must have run before them.
	 */
	private RootView mRootView = null;	
	/**
	 * Null means not yet queried. An empty string means queried with permission but no value came
	 * back. GetGUID depends on this difference: it calls getDevId again only while imei is null.
	 */
	private String imei = null;// 手机的唯一标识 IMEI(International Mobile Equipment Identity) 国际移动设备身份码 
	/**
	 * Cached MAC text. getDevMac looks it up again whenever it is empty or equal to the
	 * placeholder in marshmallowMacAddress.
	 */
	private String mac = null;// 手机的唯一标识 Mac White Address
	/**
	 * Filled from nativeJniFirstRun in initDefaultFile. It drives the preference resets, the full
	 * asset copy, ClearCacheDir and the "1"/"0" argument passed with the "CopyFinish" action.
	 */
	private boolean mbFisrtRun = false;
	/**
	 * With mVerMinor and mVerPrivate, formatted by GetOemVerInfo and GetVersionStr; for example 3,
	 * 5, 1 gives "3.05" and "3_05_01".
	 */
	private int mVerMajor = 1;
	private int mVerMinor = 0;
	private int mVerPrivate = 0;
	/**
	 * getAndroidID treats an ANDROID_ID equal to this constant the same as no ID and returns an
	 * empty string.
	 */
	private static final String INVALID_ANDROID_ID = "9774d56d682e549c";
	public static final String INVALID_MAC = "02:00:00:00:00:00";
	/**
	 * Read by both getAddressMacByFile variants when WifiInfo reports only the placeholder MAC.
	 */
	private static final String fileAddressMac = "/sys/class/net/wlan0/address";
	/**
	 * Same text as INVALID_MAC; used inside this class as the placeholder that means the real MAC
	 * is hidden.
	 */
	private static final String marshmallowMacAddress = "02:00:00:00:00:00";
	/**
	 * First back press clears it and shows a toast; a posted runnable sets it back after 2000 ms.
	 * A second press inside that window exits or goes to the background.
	 */
	private boolean mbClickFirst = true;
	/**
	 * Static, so it must be set through SetRootViewName before GetRootView runs. The class needs a
	 * public constructor taking a single Context, otherwise a plain RootView is built instead.
	 */
	private static Class<?> mRootViewClass = null;
	/**
	 * Empty or null means use the app's own package name; Init resolves this before calling
	 * nativeHandleOnCreate.
	 */
	private String mResPackageName = "";
	/**
	 * Holds 0 during Init because InitAndroidCore assigns it afterwards. Mode 2 swaps tdxTx for
	 * tdxTxL2, and any nonzero mode skips CheckApkSafe.
	 */
	private int mSDKMode = 0;
	/**
	 * Becomes true only in AfterCopyAssets or after consent in onSendOper. Until then tdxStart and
	 * tdxOnKeyDown only show toasts, and tdxOnResume does not start the core.
	 */
	private boolean mbCopyFinished = false ;
	/**
	 * Cleared just before the ToggleSlidingMenu action and set by its callback. The callback can
	 * only set it before the flag is read if it runs synchronously inside SetModuleActions.
	 */
	private boolean mbToggleSlidingMenu = false ;
	/**
	 * Static native user directory, filled by initDefaultFile; it stays empty before that runs.
	 */
	private static String mUserPath = "";
	/**
	 * Makes the consent branch of onSendOper run at most once, even if the agreement event is
	 * delivered again.
	 */
	private boolean mProcessCopyAssetsFlag = false;
	/**
	 * Set by DecideUseFastUnzipFlag only when init.ini enables it and the stored marker differs
	 * from GetVersionStr. CopyAssets then skips the lazy directories and CopyAssetLazyFileTask
	 * extracts them later.
	 */
	protected boolean mbUseFastUnzipFlag = false; // 使用快速解压方式加速安装，会惰性解压部分文件，由init.ini中的UseFastUnzip配置确定
	/**
	 * Parsed from the LazyUnzipDir key of init.ini, defaulting to "webApp,skin". It stays null
	 * when fast unzip is off in the config. Each entry names an archive tdxCfg/<entry>.zip.
	 */
	protected String [] mLazyUnzipDirs ; // 惰性解压目录
	/**
	 * Zip entry names that unZipAssets leaves alone when the target already exists, so settings
	 * written by the user survive another extraction. Matching is exact on the full relative path.
	 */
	protected final String[] mNeedSaveFiles = {
			"syscfg/hqgg.ini",
			"syscfg/hqggsuba.ini",
			"syscfg/zszqftcyzb.ini",
			"syscfg/fxtZbParam.ini"
	};
	
	/**
	 * Preference key holding the persisted result of getTdxUniqueID.
	 */
	private static final String KEY_TDXUNIQUEID = "__tdxUniqueID__";
	/**
	 * Preference key that initDefaultFile resets to 0 on first run.
	 */
	private static final String KEY_TDXCHECKSAFE = "__tdxCheckSafe";

	static {
		// Runs when the class is first initialized, so the native library is loaded before any
		// constructor or native method call.
		System.loadLibrary("TdxAndroidCore");
	}

	/**
	 * Must be called before GetRootView to take effect; it affects every later instance because
	 * the field is static.
	 */
	public static void SetRootViewName(Class<?> theRootViewClass) {
		mRootViewClass = theRootViewClass;
	}

	public tdxAndroidCore( Context context,int nVerMajor,int nVerminor,int nVerPrivate,int nSDKMode,boolean bResDebugFlag) {
		InitAndroidCore(context, nVerMajor, nVerminor, nVerPrivate, nSDKMode, bResDebugFlag, "");
	}

	/**
	 * Same as the first constructor with SDK mode 0, so tdxTx is started.
	 */
	public tdxAndroidCore(Context context, int nVerMajor, int nVerminor, int nVerPrivate, boolean bResDebugFlag) {
		InitAndroidCore(context, nVerMajor, nVerminor, nVerPrivate, 0, bResDebugFlag, "");
	}

	/**
	 * SDK mode 0 plus an explicit resource package name; an empty name falls back to the app
	 * package in Init.
	 */
	public tdxAndroidCore(Context context,int nVerMajor,int nVerminor,int nVerPrivate,boolean bResDebugFlag, String szResPackageName) {
		InitAndroidCore(context, nVerMajor, nVerminor, nVerPrivate, 0, bResDebugFlag, szResPackageName);
	}

	/**
	 * Version fields are stored before Init because Init passes them to nativeSetOemVersionInfo.
	 * mSDKMode is assigned only after Init returns, so anything that reads it during Init sees 0.
	 */
	private void InitAndroidCore(Context context,int nVerMajor,int nVerminor,int nVerPrivate,int nSDKMode,boolean bResDebugFlag, String szResPackageName) {
		mContext = context;
		tdxAppFuncs.getInstance().SetResDebugFlag(bResDebugFlag);
		tdxPicManage.InitInstance(context);
		mVerMajor = nVerMajor;
		mVerMinor = nVerminor;
		mVerPrivate = nVerPrivate;
		mResPackageName = szResPackageName;
		Init(bResDebugFlag);
		mSDKMode = nSDKMode;
		// Mode 2 skips tdxTx here; tdxStart starts tdxTxL2 for that mode instead.
		if( mSDKMode != 2 )
		   tdxTx.StartWork(context);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Streams the installed APK at getPackageCodePath through SHA-1 in 1024-byte chunks and
	 * renders the digest as hexadecimal. Any exception, such as an unreadable file, is printed and
	 * the method just returns.
	 */
	protected void GetSelfSha1() {
		String apkPath = mContext.getPackageCodePath();
		try {
			MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = new byte[1024];
			int byteCount;
			FileInputStream fis = new FileInputStream(new File(apkPath));
			while ((byteCount = fis.read(bytes)) > 0) {
				msgDigest.update(bytes, 0, byteCount);
			}
			// Signum 1 makes the digest bytes read as a positive number. toString(16) drops
			// leading zero digits, so a digest starting 0x0a yields text starting with "a".
			BigInteger bi = new BigInteger(1, msgDigest.digest());
			String sha = bi.toString(16);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Handler GetCoreHandle() {
		return m_Handler;
	}

	/**
	 * A marker file TdxPad.bj under /data/data/<package>/user/ makes Init use the private data
	 * directory as the root. IsNeedRedecompress deletes the same marker, under GetUserPath, before
	 * restarting.
	 */
	protected boolean testPrivateDir() {
		String strTdxRootDir = "/data/data/" + mContext.getPackageName() + "/user/";
		String strBjTxt = strTdxRootDir + "TdxPad.bj";
		return tdxStaticFuns.isExist(strBjTxt);
	}

	/**
	 * The root is the parent of the private "app_" directory from getDir; for example
	 * /data/user/0/pkg/app_ becomes /data/user/0/pkg after cutting at the last slash.
	 */
	public void Init(boolean bResDebug) {
		String strTdxRootDir = mContext.getDir("", Context.MODE_PRIVATE).getPath();
		strTdxRootDir = strTdxRootDir.substring(0, strTdxRootDir.lastIndexOf("/"));
		String strSDCardPath = tdxStaticFuns.GetSDPath(mContext);
		// 私有目录下存在标记文件时使用私有目录
		if(testPrivateDir())
			strTdxRootDir = "/data/data/" + mContext.getPackageName();

		// Native initialization has to come before the version call and nativeHandleOnCreate,
		// which both talk to the native core.
		tdxAndroidCoreInitalize();
		nativeSetOemVersionInfo(mVerMajor, mVerMinor, mVerPrivate);
		// A nonempty ZDYPACKAGENAME replaces both the resource and the raw package name. Otherwise
		// the raw name is always the real package and only the resource name may differ.
		if (tdxResourceUtil.ZDYPACKAGENAME != null && !tdxResourceUtil.ZDYPACKAGENAME.isEmpty())
			nativeHandleOnCreate(mContext, this, m_Handler, tdxResourceUtil.ZDYPACKAGENAME, tdxResourceUtil.ZDYPACKAGENAME, strTdxRootDir, strSDCardPath, true, bResDebug);
		else {
			String strPackageName = mContext.getPackageName();
			if(mResPackageName == null || mResPackageName.isEmpty())
				mResPackageName = strPackageName;
			nativeHandleOnCreate(mContext, this, m_Handler, mResPackageName, mContext.getPackageName(), strTdxRootDir, strSDCardPath, true, bResDebug);
		}
		// Runs last so the real SD-card path replaces the one given to nativeHandleOnCreate;
		// mRootView must already be set here.
		ResetSDCardPath();
	}

	/**
	 * Does nothing without external-storage permission. Otherwise it sends the real SD path to the
	 * root view as a string parameter with MSG_SetAPKDownloadDir.
	 */
	public void ResetSDCardPath() {
		// 这里要重新设置下SD卡目录
		if(tdxStaticFuns.hasExternalStoragePermission(mContext)){
			String strSDCardPathReal = tdxStaticFuns.GetSDPath(mContext, true);
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam( 0 , 3 , strSDCardPathReal);
			mRootView.OnViewNotify(RootView.MSG_SetAPKDownloadDir, theParam); //设置SD卡目录
		}
	}

	/**
	 * Native finalization always runs on the main thread. A call from any other thread is posted
	 * to m_Handler and returns before finalization happens.
	 */
	public void Exit() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread())
			tdxAndroidCoreFinalize();
		else{
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					tdxAndroidCoreFinalize();
				}
			});
		}
	}

	public void HandlerOnMessage(Message msg) {
		// 处理消息转到应用通知
		tdxAppFuncs.getInstance().GetTdxMsgHandleObserver().NotifyActivityMsgHandle(msg);
	}

	/**
	 * initDefaultFile returns 1 only when it started the first-run copy task; that task's
	 * onPostExecute then calls AfterCopyAssets. On 0, IsNeedRedecompress checks UIConfig.xml and
	 * AfterCopyAssets runs right away only when the file is present.
	 */
	public void InitPhoneStyle() {
		// 开启软件后再拷贝配置文件
		if( initDefaultFile() < 1 && !IsNeedRedecompress() ){
			AfterCopyAssets();
		}
	}
	
	public static String GetUserPath() {
		return mUserPath;
	}

	/**
	 * When a root view class is registered, each call builds a new instance by reflection and
	 * replaces mRootView. Reflection errors are printed and leave the previous value, and a plain
	 * RootView is built only if that is still null. nPtr is handed to SetRootViewInfo together
	 * with m_Handler.
	 */
	public RootView GetRootView(long nPtr) {
		if( mRootViewClass != null ) {
			Class[] paramTypes =  new Class[] { Context.class };
			try {
				Constructor<?> constructor = mRootViewClass.getConstructor(paramTypes);
				Object[] oParams = new Object[] {
						mContext
				};
				mRootView = (RootView)constructor.newInstance(oParams);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		if( mRootView == null )
			mRootView = new RootView(mContext);

		mRootView.SetRootViewInfo(m_Handler, nPtr);
		tdxAppFuncs.getInstance().SetRootView(mRootView);
		return mRootView;
	}

	public boolean IsFisrtRun() {
		return mbFisrtRun;
	}

	public boolean IsCopyFinished() {
		return mbCopyFinished ;
	}

	// 初始化用户目录，首次运行时拷贝配置文件
	public int initDefaultFile() {
		int nRes = 0 ;
		// The native user path is fetched first because every copy target and GetUserPath depend
		// on it.
		mUserPath = nativeGetUserPath();
		tdxAppFuncs.getInstance().SetUserDataPath(mUserPath);

		// Native code decides whether this is the first run; the rest of this method and
		// ClearCacheDir read the result.
		mbFisrtRun = nativeJniFirstRun();

		// 首次运行时重置相关的SharedPreferences标志
		if( mbFisrtRun ){
			// The privacy flag is reset to not agreed only when it was never set explicitly, so a
			// choice already recorded survives a first run.
			if( !tdxAppFuncs.getInstance().isSetPolicyFlag() )
				tdxAppFuncs.getInstance().SetPrivacyPolicyFlag(false);
			tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
			// Clearing the lazy-unzip marker before DecideUseFastUnzipFlag forces a version
			// mismatch, so a first run with UseFastUnzip=1 always takes the lazy path.
			theShareRef.putValue("__LAZYUNZIPFLAG", "");
			theShareRef.putValue(KEY_TDXCHECKSAFE, 0);
		}

		DecideUseFastUnzipFlag();
		// A first run with a null user path starts no copy and returns 0, so InitPhoneStyle goes
		// straight to the UIConfig.xml check.
		if( mbFisrtRun && mUserPath != null ) {
			CopyAssetFileTask copyTask = new CopyAssetFileTask();
			copyTask.execute();
			nRes = 1;
		} else if( mbUseFastUnzipFlag ){
			CopyAssetLazyFileTask theCopyTask = new CopyAssetLazyFileTask();
			theCopyTask.execute();
		}
		return nRes;
	}	

	public void LoadSdcardResPicInfo() {
		tdxPicManage.getInstance().LoadSdcardPictureInfo();
	}

	/**
	 * Recursively copies an asset tree into dir. An asset whose list() is empty counts as a file,
	 * anything else as a folder. Returns false when listing fails, any nested copy fails, a native
	 * unzip returns a negative code, or any exception is thrown; the loop stops at the first
	 * failure.
	 */
	private boolean CopyAssets(String assetDir, String dir, boolean bCopyFirstFlag) {
		Boolean bResult = true;
		String[] files;
		try {
			files = mContext.getResources().getAssets().list(assetDir);
		} catch (IOException e) {
			return false;
		}

		File mWorkingPath = new File(dir);
		// if this directory does not exists, make one.
		if (!mWorkingPath.exists()) {
			mWorkingPath.mkdirs();
		}
		try {
			for (int i = 0; i < files.length; i++) {
				String fileName;
				// Recursive calls pass false, so the lazy-directory skip applies only at the top
				// level of tdxCfg, where both "skin" and "skin.zip" match the entry "skin".
				String testFileName = fileName = files[i];

				// bCopyFirstFlag用于区别是否在第一次启动时解压文件 为true
				// 表示是在第一次启动时解压文件，如果使用快速解压模式 则需要检测惰性模式目录
				if( bCopyFirstFlag && mbUseFastUnzipFlag && IsLazyUnzipDir(fileName) )
					continue;

				// The root asset directory is the empty string, so names there are used as-is
				// without a leading slash.
				if (assetDir.length() > 0) {
					testFileName = assetDir + "/" + fileName;
				}
				String[] testfiles = mContext.getResources().getAssets().list(testFileName);
				if (testfiles.length <= 0) {
					File outFile = new File(mWorkingPath, fileName);
					// An existing copy is deleted first, so each first-run copy replaces stale
					// files.
					if (outFile.exists()) {
						outFile.delete();
					}
					InputStream in = null;
					OutputStream out = null;
					try {
						if (assetDir.length() != 0) {
							in = mContext.getAssets().open(assetDir + "/" + fileName);
						} else {
							in = mContext.getAssets().open(fileName);
						}
						out = new FileOutputStream(outFile);
						// Transfer bytes from in to out
						byte[] buf = new byte[65536];
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						// Nested finally blocks close the input stream even if closing the output
						// throws.
						try {
							if (out != null)
								out.close();
						} finally {
							if (in != null)
								in.close();
						}
					}

					// 如果是压缩文件 需要解压缩
					if (fileName.contains(".tpg") || (fileName.contains(".zip"))) {
						// Matches any name containing ".tpg" or ".zip", not only names ending with
						// them, and unpacks into dir, the same folder that received the archive. A
						// negative native result stops the whole copy with false.
						int rc = nativeUnzipFile(mWorkingPath + "/" + fileName, dir);
						if (rc < 0) {
							bResult = false;
							break;
						}
					}
				} else {// This is a folder
					if (assetDir.length() == 0) {
						// Child paths are built by plain concatenation, so dir must end with a
						// separator for nested files to land inside it.
						bResult = CopyAssets(fileName, dir + fileName + "/", false);
					} else {
						bResult = CopyAssets(assetDir + "/" + fileName, dir + fileName + "/", false);
					}
					if (!bResult) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			bResult = false;
		}

		return bResult;
	}

	/**
	 * Returns -1 with no active network, 1 when mobile data is connected, 2 when Wi-Fi is
	 * connected, and 0 when a network is active but neither type reports CONNECTED. Mobile is
	 * tested first, so both connected gives 1.
	 */
	public int checkNetworkInfo() {
		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		int iNetType = -1;

		NetworkInfo mobile = conMan.getActiveNetworkInfo();
		if (mobile == null)
			iNetType = -1;
		else {
			// mobile Data Network
			mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null
					&& mobile.getState() == NetworkInfo.State.CONNECTED)
				iNetType = 1;
			else { // wifi
				mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mobile != null
						&& mobile.getState() == NetworkInfo.State.CONNECTED)
					iNetType = 2;
				else
					iNetType = 0;
			}
		}
		return iNetType;
	}				

	/**
	 * The minor version is zero-padded to two digits, so 2 and 7 give "2.07" and 2 and 15 give
	 * "2.15".
	 */
	public String GetOemVerInfo() {
		return String.format("%d.%02d", mVerMajor, mVerMinor);
	}

	// 注意，该接口有可能因为用户未授权，而返回空，要判断返回值
	public String getDevId() {
		// Queries the telephony service only while the cache is empty and the phone-state
		// permission is held. Without permission imei stays null and an empty string is returned
		// each time.
		if (TextUtils.isEmpty(imei)) {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if( tdxStaticFuns.hasReadPhoneStatePermission(mContext) ) {
				try {
					// Any exception from getDeviceId is swallowed, and the following check turns a
					// missing value into an empty string.
					imei = telephonyManager.getDeviceId();
				} catch (Exception e) {
				}
				if (TextUtils.isEmpty(imei)) {
					imei = "";
				}
			}
		}
		if (imei == null)
			return "";
		return imei;
	}

	// 获取tdxUniqueID, 获取后保存在SharedPreferences中
	public String getTdxUniqueID(Context context) {
		// A stored ID is returned without consulting consent. Otherwise it requires privacy
		// consent, prefers the Android ID and falls back to a random UUID, persisting either.
		// Without consent it returns an empty string and stores nothing, so a later call after
		// consent still creates one.
		String szUniqueID = "";
		tdxSharedReferences theSharedRef = new tdxSharedReferences(context);
		String szTempUniqueID = theSharedRef.getStringValue(KEY_TDXUNIQUEID);
		if( !TextUtils.isEmpty(szTempUniqueID)){
			szUniqueID = szTempUniqueID;
		}else{
			// 涉及收集唯一标识符，需等用户同意隐私政策
			boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(context);
			if (IsUserAgree == false) {
				//若用户未同意隐私政策，则不进行ID的获取
				szUniqueID = "";
			}else{
				// 优先使用AndroidID，获取不到时生成随机UUID
				szUniqueID = getAndroidID(context);
				if( !TextUtils.isEmpty(szUniqueID)) {
					theSharedRef.putValue(KEY_TDXUNIQUEID, szUniqueID);
				}else {
					szUniqueID = java.util.UUID.randomUUID().toString();
					theSharedRef.putValue(KEY_TDXUNIQUEID, szUniqueID);
				}
			}
		}
		return szUniqueID;
	}

	/**
	 * Returns an empty string for a null context, without consent, or when the system value is
	 * empty or equals INVALID_ANDROID_ID; nothing is cached here.
	 */
	public static String getAndroidID(Context context){
        String androidID = "";
        if(context != null) {
            // 涉及收集唯一标识符，需等用户同意隐私政策
            boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(context);
            if (IsUserAgree == false) {
                //若用户未同意隐私政策，则不进行ID的获取
                androidID = "";
                return androidID;
            }
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (TextUtils.isEmpty(androidID) || INVALID_ANDROID_ID.equals(androidID)) {
				return "";
			 }
        }
        return androidID;
    }

	/**
	 * Returns an empty string without consent. The colon removal rewrites the cached mac itself,
	 * so "AA:BB:CC:DD:EE:FF" stays "AABBCCDDEEFF" on later calls.
	 */
	public String getDevMac() {
		// 涉及收集唯一标识符，需等用户同意隐私政策
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
		if (IsUserAgree == false) {
			//若用户未同意隐私政策，则不进行ID的获取
			return "";
		}
		if (TextUtils.isEmpty(mac) || TextUtils.equals(mac, marshmallowMacAddress)) {
			mac = getAdresseMAC(mContext);
		}
		//是否将MAC地址的:号去掉
		if((tdxAppFuncs.getInstance().IsMacAddrWithoutColon() == true) && !TextUtils.isEmpty(mac)){
			mac = mac.replace(":","");
		}
		return mac;
	}
	
	// 获取wlan0网卡的mac地址
	public  String getMacAddr() {
		// Returns the placeholder when no wlan0 interface exists or enumeration throws, and an
		// empty string when wlan0 has no hardware address.
		String mac = marshmallowMacAddress;
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// Each byte becomes two uppercase hex digits plus a colon; bytes 0x1A 0x2B
						// give "1A:2B:" before the trailing colon is removed.
						res1.append(String.format("%02X:",b));
					}

					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					mac = res1.toString();
					return mac;
				}
			}

		} catch (Exception e) {
		}

		return mac;
	}

	/**
	 * 功能：获取本机IP地址
	 * 返回：本机IP地址（获取点分十进制IP地址）
	 */
	public String GetIp(){
		String ip = "";
		// 需等用户同意隐私政策
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
		if (IsUserAgree == false) {
			//若用户未同意隐私政策，则不进行获取
			ip = "";
		}else{
			//调用WIFI服务获取连接信息
			WifiManager wm = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
			// a)、判断wifi是否开启
			if (wm.isWifiEnabled()) {
				WifiInfo wi = wm.getConnectionInfo();
				//b)、获取rawip
				int ipAddress = wi.getIpAddress();
				ip = IntToIp(ipAddress);
			} else {
				ip = "0.0.0.0";
			}
		}
		return ip;
	}
	/**
	 * 功能：整型解析为字符串（rawip转点分十进制）
	 * 参数：int类型的rawip
	 * 返回：点分十进制
	 */
	private String IntToIp(int i) {		//ip地址转换为字符串
		// WifiInfo stores the address with the first octet in the low byte, so output starts from
		// the low byte: 0x0101A8C0 gives 192.168.1.1.
		return (i & 0xFF) + "." +
				((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) + "." +
				(i >> 24 & 0xFF) ;
	}
	
	// 获取GUID
	public String GetGUID() {
		// Fallback chain: device ID, then MAC, then brand and model plus a random UUID. The last
		// form is not cached, so each call without ID or MAC returns a different value.
		String szGuid = "";
		if( imei == null )
			getDevId();
		if( !TextUtils.isEmpty(imei) )
			szGuid = imei;
		else {
			if( mac == null )
				getDevMac();
			if( !TextUtils.isEmpty(mac) )
				szGuid = mac;
			else {
				UUID locationID = UUID.randomUUID();
				// Produces text such as "(brand:model)" followed by the UUID's canonical string.
				szGuid = "(" + Build.BRAND + ":" + Build.MODEL + ")" + locationID.toString();
			}
		}
		return szGuid;
	}

	/**
	 * 获取本地IP地址
	 * 默认：IPv4
	 */
	public int getLocalIpAddress() {
		// 需等用户同意隐私政策
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
		if (IsUserAgree == false) {
			//若用户未同意隐私政策，则不进行获取
			return 0;
		}
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						byte[] ip = inetAddress.getAddress();
						if (ip.length == 4) { // 默认 IPv4
							return ((ip[0] & 0xFF) << 24)
									+ ((ip[1] & 0xFF) << 16)
									+ ((ip[2] & 0xFF) << 8)
									+ (ip[3] & 0xFF);
						}
					}
				}
			}
		} catch (SocketException ex) {
		}
		return 0;
	}		

	// 获取手机号码
	public String getPhoneNo() {
		// 需等用户同意隐私政策
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
		if (IsUserAgree == false) {
			//若用户未同意隐私政策，则不进行获取
			return "";
		}

		// Needs consent and the phone-state permission; a null line number becomes an empty
		// string.
		String PhoneNo = "";
		if (tdxStaticFuns.hasReadPhoneStatePermission(mContext) == false)
			return PhoneNo;
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		PhoneNo = mTelephonyMgr.getLine1Number();
		if (PhoneNo == null)
			PhoneNo = "";
		return PhoneNo;
	}

	/**
	 * Height runs from the top metric, which is negative, down to descent, rounded up; for example
	 * top -14.3 and descent 3.2 give 18. Negative sizes return 0.
	 */
	public int getFontHeight(int fontSize) {
		if( fontSize < 0 )
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top);
	}

	/**
	 * Only TDXMSG_INFO_VIEWWIDTH is answered; every other type returns 0.
	 */
	public int GetTdxCfgInfo(int nType) {
		int nRet = 0;

		switch (nType) {
			case HandleMessage.TDXMSG_INFO_VIEWWIDTH:
				nRet = tdxAppFuncs.getInstance().GetMainViewWidth();
				break;

		}
		return nRet;
	}

	// 根据名称获取drawable资源id
	public int getResourceIdFromName(String imageName) {
		// getIdentifier returns 0 when no drawable of that name exists in the app package.
		return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
	}

	/**
	 * Ignored while the app is not marked running. A positive y shows a toast placed at that
	 * height through ToastInTop; y of 0 or less shows a standard short toast.
	 */
	public void SetToast(String pShow, int bDefaultPos, int x, int y) {

		if( tdxAppFuncs.getInstance().GetAppRunningFlag() == false )	return ;

		if( y <= 0)
			Toast.makeText(mContext.getApplicationContext(),pShow, Toast.LENGTH_SHORT).show();
		else
			tdxAppFuncs.getInstance().ToastInTop(pShow, y);
	}

	public void SetService(String strPhoneNo, boolean isOpen) {
	}

	public Bitmap GetPicBitmap(String szFileName) {
		return tdxPicManage.getInstance().GetCachePic(szFileName);
	}

    public boolean IsExistPic(String szPicName) {
        return tdxPicManage.getInstance().IsExistPic(szPicName);
    }

	public Bitmap GetPicBitmapRunTime(String szPath,String szFileName,int nFlag) {
		return tdxPicManage.getInstance().GetPicBitmapRuntime(szPath , szFileName , nFlag);
	}

	/**
	 * Flag 1 loads from the installed package, any other value from the SD-card path. Returns 1
	 * when a bitmap came back and 0 otherwise.
	 */
	public int LoadPicByName(String szpath,String szFileName,int nFlag) {
		int nRet = 1 ;
		if( nFlag == 1 ) { // 从安装包加载图片
			Bitmap theBitmap = tdxPicManage.getInstance().LoadResPic(szFileName);
			if( theBitmap == null )
				nRet = 0 ;
		} else { // 从SD卡加载图片
			Bitmap theBitmap = tdxPicManage.getInstance().LoadSdcardPic(szpath , szFileName);
			if( theBitmap == null )
				nRet = 0 ;
		}
		return nRet;
	}

	public void TdxUpdate(String szUpdateFile) {
	}

	public String GetDevInfo() {
		// Joins brand, model, SDK level and release with underscores.
		return Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
	}

	public String genMachineInfo(){
		return tdxAppFuncs.getInstance().genMachineInfo("", "");
	}
	
	public String GetDevBrand() {
		return Build.BRAND ;
	}
	
	public int IsLefViewShow() {
		return 0;
	}

	/**
	 * A null paint is ignored, and a null typeface for the type leaves the paint's current
	 * typeface.
	 */
	public void SetPaintStyle(Paint aPaint ,int nType) {
		if( aPaint != null ) {
			Typeface theFontFace = tdxAppFuncs.getInstance().GetFontFace(nType);
			if( theFontFace != null )
				aPaint.setTypeface(theFontFace);
		}
	}

	public int IsOemMode(){
		int nIsOemMode = 0 ;
		if( tdxAppFuncs.getInstance().IsOemMode() )
			nIsOemMode = 1 ;
		return nIsOemMode ;
	}

	/**
	 * The view manager exits before native destruction so the Java views are torn down first.
	 */
	public void OnDestroy() {
		if( tdxAppFuncs.getInstance().GetViewManage() != null )
			tdxAppFuncs.getInstance().GetViewManage().Exit();
		nativeHandleOnDestroy();
	}

	/**
	 * Before the copy finishes it only shows a toast, though mode 2 still starts tdxTxL2. After
	 * the copy it starts the native core, asks the root view for a forced quote refresh when one
	 * exists, and starts tdxTxL2 for mode 2.
	 */
	public void tdxStart() {

		if( mbCopyFinished == false ) {
			Toast.makeText(mContext, "文件拷贝未完成", Toast.LENGTH_LONG).show();
			if( mSDKMode == 2 )
				tdxTxL2.StartWork(mContext);
			return ;				
		}
		nativeAndroidCoreStart(mSDKMode);
		if (tdxAppFuncs.getInstance() != null) {
			if (tdxAppFuncs.getInstance().GetRootView() != null) {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("HQDataForceRefresh");
			    tdxAppFuncs.getInstance().GetRootView().onPostOemNotify(theCallBackMsg.GetMsgObj());
			}
		} 
		if( mSDKMode == 2 )
			tdxTxL2.StartWork(mContext);
	}

	public void tdxPause() {
		nativeAndroidCorePause();
	}

	/**
	 * Expects the view manager to exist. The top bar receives the view type with the layout style,
	 * and the bottom bar focuses the button for that type.
	 */
	public void SetBarType(int mViewType) {
		UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
		if (topbar != null)
			topbar.SetToolbarType(mViewType,tdxAppFuncs.getInstance().GetUILayoutManage().GetLayoutStyle());
		UIBottomBar bottombar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
		if (bottombar != null)
			bottombar.SetFoucsBtn(mViewType);
	}

	/**
	 * Returning true means the key was consumed. Keys are swallowed with a toast until the copy
	 * finishes. A missing layout manager shows an error and, in an Activity, posts an exit. Then
	 * an occupying layout, the current view in phone style, and finally the back-key rules each
	 * get a chance to consume it.
	 */
	public boolean tdxOnKeyDown(int keyCode, KeyEvent event) {
		boolean bFlag = true;
		if (mbCopyFinished == false) {
			tdxAppFuncs.getInstance().ToastTs("正在解压配置文件，请稍后");
			return bFlag;
		}
		if (tdxAppFuncs.getInstance().GetUILayoutManage() == null) {
			tdxAppFuncs.getInstance().ToastTs("配置文件损坏,请尝试手动重启应用.");
			if (mContext != null) {
				if (mContext instanceof Activity) {
					// Sent to this class's own handler; TDXMSG_EXITAPP is at or below the Java
					// range, so the message is forwarded to native code.
					m_Handler.sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP); // 关闭应用
				}
			}
			return bFlag;
		}
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null) {
			if (tdxAppFuncs.getInstance().GetUILayoutManage() != null)
				if (tdxAppFuncs.getInstance().GetUILayoutManage().IsOboccupiedKeyDown() == true)
					return true;
			if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
				if (tdxAppFuncs.getInstance().GetViewManage().GetCurView().onKeyDown(keyCode, event)) // 若函数返回值为真，说明该函数已经处理消息，直接返回
					return true;
			}
		}
		// 根据返回的结果 判断当前是直接退出系统还是要回上一个界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A test result of 3 turns the back key into a soft-back message on the app handler.
			// GetBackUIView then decides: 3 restores the current view, 2 runs the menu and exit
			// logic, and any other value returns false.
			if (tdxAppFuncs.getInstance().GetViewManage().TestGetBackUIView() == 3) {
				tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
				return true;
			}

			int nBackType = tdxAppFuncs.getInstance().GetViewManage().GetBackUIView();
			if (nBackType == 3) {
				// 重新把当前视图放回主布局并激活
				if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null
						&& tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView() != null) {
					// setContentView runs only when the main layout is detached, since attaching a
					// view that already has a parent fails.
					if (mContext instanceof Activity
							&& tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout().getParent() == null)
						((Activity) mContext).setContentView(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
					tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(tdxAppFuncs.getInstance().GetViewManage().GetCurView());
					UIViewManage.CreateBarByViewBase(mContext, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
					tdxAppFuncs.getInstance().GetViewManage().GetBottomBar()
							.SetFoucsBtn(tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType);
					tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
					tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxReActivity();
				}
				return true;
			} else if (nBackType == 2) {
				// 该标志位专门防止滑动菜单处理后，直接退到后台运行
				mbToggleSlidingMenu = false;
				tdxAppFuncs.getInstance().SetModuleActions("ToggleSlidingMenu", "", new tdxModuleInterface.tdxActionResultListener() {
					@Override
					public void actionResult(String szResult, String szParam1, String szParam2, Object objParam) {
						mbToggleSlidingMenu = true;
					}
				});
				// The flag is true here only if the menu action invoked its callback
				// synchronously, which means the menu consumed the back key.
				if( mbToggleSlidingMenu )
					return true;

				// KEYCODE_BACK config value 0 exits the app on the second press; any other value
				// sends the app to the background by launching the home activity.
				int keyBack = tdxAppFuncs.getInstance().GetQsCfgIntFrame("KEYCODE_BACK", 0);
				if (mbClickFirst) {
					mbClickFirst = false;
					if (keyBack == 1)
						Toast.makeText(mContext, "再按一次程序将退到后台运行", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					// 2秒后恢复首次点击状态
					tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
						public void run() {
							mbClickFirst = true;
						}
					}, 2000);
				} else {
					if (keyBack == 0) {
						tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP); // 关闭应用
					}
					else {

						// 退到后台，显示主页
						PackageManager pm = mContext.getPackageManager();
						// Resolves the current home screen activity and starts it as a launcher
						// intent, leaving this task in the background.
						ResolveInfo homeInfo = pm.resolveActivity(
								new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
						ActivityInfo ai = homeInfo.activityInfo;
						Intent startIntent = new Intent(Intent.ACTION_MAIN);
						startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
						startActivitySafely(startIntent);

					}
				}

				return true;
			}
		}
		bFlag = false;
		return bFlag;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not an Activity. A missing
	 * target or a denied start shows a short toast instead of throwing.
	 */
	private void startActivitySafely(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passes key-up to the current view when one exists; otherwise returns false, reporting the
	 * key as not handled.
	 */
	public boolean tdxOnKeyUp(int keyCode, KeyEvent event) {
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage().GetCurView().onKeyUp(keyCode, event);
		return false;
	}

	public void tdxReStartActivity() {
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
			tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxReStartActivity();
	}

	/**
	 * Returns the current view's result, or 1 when there is no current view;
	 * onRequestPermissionsResult follows the same rule.
	 */
	public int tdxOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage().GetCurView().onActivityResult(requestCode, resultCode, data);
		return 1 ;
	}

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage().GetCurView().onRequestPermissionsResult(requestCode, permissions, grantResults);		
		return 1 ;		
	}

	/**
	 * Reads the orientation from the context's current resources rather than newConfig. Landscape
	 * hides the top bar and portrait shows it; any other orientation changes nothing.
	 */
	public void tdxOnConfigurationChanged(Configuration newConfig) {
		if( tdxAppFuncs.getInstance().GetUILayoutManage() == null )
			return ;
		// 检测屏幕的方向：纵向或横向
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tdxAppFuncs.getInstance().SetIsPortrait(false);
        	tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(false);
        }
        else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
        	tdxAppFuncs.getInstance().SetIsPortrait(true);
			if( tdxAppFuncs.getInstance().GetUILayoutManage() != null )
				tdxAppFuncs.getInstance().GetUILayoutManage().SetShowTopBar(true);
        }

	}

	/**
	 * Pad style hides the floating view first, then the current view is deactivated before the
	 * native core pauses.
	 */
	public void tdxOnPause() {

		if( tdxAppFuncs.getInstance().IsPadStyle() ) {
			tdxAppFuncs.getInstance().GetUILayoutManage().HideFloatView();
		}

		if (tdxAppFuncs.getInstance().GetViewManage() != null)
			if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
				tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxUnActivity();

		tdxPause();
	}

	/**
	 * Pad style restores the floating view and forces landscape if another orientation is
	 * requested. The current view is reactivated, and the core restarts only when the asset copy
	 * has finished.
	 */
	public void tdxOnResume() {

		// pad恢复应用时保持横屏
		if( tdxAppFuncs.getInstance().IsPadStyle() ) {
			tdxAppFuncs.getInstance().GetUILayoutManage().ResetFloatView();
			if(mContext instanceof Activity){
				if (((Activity) mContext).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				{
					((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}

		if (tdxAppFuncs.getInstance().GetViewManage() != null)
			if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null) {
				tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
				tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxReActivity();
			}

		if( mbCopyFinished )
			tdxStart();
	}

	public void SetNetStateInfo(String szValue) {
		// Network state text is passed to native code under info type 15.
		naitveSetAppInfo(15,szValue);
	}

	// 返回SDK模式
	public int GetSDKMode() {
		return mSDKMode;
	}

	// 首次运行时清除下载目录下的缓存文件
	private void ClearCacheDir() {
		// Runs only on first run. The directory is deleted and recreated only when its path
		// contains the package name, so a shared folder outside the app's own paths is never
		// wiped.
		if( mbFisrtRun == false )
			return ;

		String szDownDir = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4122);
		// 只清除本应用目录下的下载目录，并重新创建
		if( szDownDir.contains(mContext.getPackageName()) ) {
			DeleteFolder(szDownDir);
			newFolder(szDownDir);
		}
	}

	//参数：目录路径
	public void newFolder(String folderPath) {
		// mkdir creates only the last path level, so the parent must already exist; in
		// ClearCacheDir it remains after DeleteFolder.
		try {
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.mkdir();
			}
		}
		catch (Exception e) {
			System.out.println("新建目录操纵出错");
			e.printStackTrace();
		}
	}


	/**
	 * Returns false for a directory or a missing path, true only when the file was deleted.
	 */
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
        /*
         * 判断是否为文件
         */
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/*
	 * 删除文件夹和目录下面的所有文件目录
	 * @param filePath 文件夹路径（完整绝对路径）
	 * @return 删除成功返回 true，否则返回 false。
	 */
	public boolean deleteDirectory(String filePath){
		// Depth-first: children are removed before the directory itself. The first failed deletion
		// stops the walk and returns false, leaving the items already removed deleted.
		boolean flag = true;
		// 如果filePath不以文件分隔符(文件夹格式)结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if ( !dirFile.exists() || !dirFile.isDirectory() ) {
			return false;
		}
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// listFiles returns null on an I/O error, which is reported as failure.
		if( files == null )
			return false;
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag) break;
			}
			// 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag) break;
			}
		}
		if (!flag) return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}


	/*
	 * 根据路径删除指定的目录或文件
	 *@param filePath 要删除的目录或文件
	 *@return 删除成功返回 true，否则返回 false。
	 */
	public boolean DeleteFolder(String filePath) {
		// Missing paths return false; otherwise files and directories go to their own deletion
		// routines.
		boolean flag = false;
		File file = new File(filePath);
		// 判断目录或文件是否存在
		if (!file.exists()) {  // 不存在返回 false
			return flag;
		} else {
			// 判断是否为文件
			if (file.isFile()) {  // 为文件时调用删除文件方法
				return deleteFile(filePath);
			} else {  // 为目录时调用删除目录方法
				return deleteDirectory(filePath);
			}
		}
	}

	@Override
	public int GetRegWebType() {
		return 2;
	}
	
	/**
	 * Subscribed by AfterCopyAssets while consent is pending. Only the first
	 * "tdxAgreePrivacyPolicy" operation acts; it runs the same finish sequence as AfterCopyAssets
	 * and returns.
	 */
	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam) {
		if( !TextUtils.isEmpty(strOperType) ) {
			if( TextUtils.equals(strOperType, "tdxAgreePrivacyPolicy") && !mProcessCopyAssetsFlag ) {// 已经同意隐私政策协议，开始后续步骤
				mProcessCopyAssetsFlag = true;
				ClearCacheDir();
				nativeSetDevSpInfo(tdxAppFuncs.getInstance().GetHeight(), tdxAppFuncs.getInstance().GetWidth(), 
						tdxAppFuncs.getInstance().GetHRate(), tdxAppFuncs.getInstance().GetVRate(),
						tdxAppFuncs.getInstance().GetLayoutStyle(), tdxAppFuncs.getInstance().GetShowMode(),
						tdxAppFuncs.getInstance().GetDevDpi());
				mbCopyFinished = true;
				tdxAppFuncs.getInstance().SetHandler(m_Handler);
				tdxAppFuncs.getInstance().onCopyFileFinish();
				tdxAppFuncs.getInstance().SetModuleActions("CopyFinish", mbFisrtRun ? "1" : "0", this);
				CheckApkSafe();
				return;
			}
		}
	}
	
	/**
	 * Checks only when the framework module is registered. A missing UIConfig.xml shows a dialog
	 * and returns true at once, without waiting for the button. Confirming deletes the TdxPad.bj
	 * marker and restarts the app.
	 */
	protected boolean IsNeedRedecompress() {
		boolean bNeedReDecompress = false ;
		tdxModuleInterface theFrameWorkMoudleIn = tdxAppFuncs.getAppCoreInInstance().FindModuleInterfaceByName("tdxFrameworkModule");
		if( theFrameWorkMoudleIn != null ) { 
			String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/UIConfig.xml";
			if( !tdxStaticFuns.fileIsExists(szCurFile) ) {
				// 如果UIConfig.xml配置文件不存在，则提示重新解压配置文件
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("配置文件损坏 请重新启动App或者重新下载apk！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	tdxAppFuncs.getInstance().GetTdxAndroidCore();
                        String strTdxBjFile = tdxAndroidCore.GetUserPath() + "/TdxPad.bj";
                        tdxStaticFuns.DeleteFile(strTdxBjFile);
                        tdxAppFuncs.getInstance().RestartApp(mContext);
                    }
                });
                builder.show();
                bNeedReDecompress = true;
			}
		}
		return bNeedReDecompress;
	}
	
	// 拷贝完成后的处理，需要隐私政策且用户未同意时先显示隐私政策
	private void AfterCopyAssets() {
		// Consent is needed when the PrivacyPolicy config is 1 or the use-policy flag is set. If
		// it is needed and not yet given, the policy screen is shown and finishing waits for
		// onSendOper. Otherwise the cache is cleared, device metrics reach native code, the copy
		// is marked finished, and the signature checks run.
		boolean bNeedPrivacyPolicy = false;
		int privacyPolicyFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PrivacyPolicy", 0);
		if( privacyPolicyFlag == 1 || tdxAppFuncs.getInstance().GetUsePrivacyPolicyFlag() )
			bNeedPrivacyPolicy = true;
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(mContext);
		if( bNeedPrivacyPolicy && (IsUserAgree == false) ) {
			tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxAgreePrivacyPolicy", "");
			tdxAppFuncs.getInstance().SetModuleActions("tdxFrameworkModule", "ShowPrivacyPolicyFlag", "", null);
		} else {
			ClearCacheDir();
			nativeSetDevSpInfo(tdxAppFuncs.getInstance().GetHeight(), tdxAppFuncs.getInstance().GetWidth(), 
					tdxAppFuncs.getInstance().GetHRate(), tdxAppFuncs.getInstance().GetVRate(),
					tdxAppFuncs.getInstance().GetLayoutStyle(), tdxAppFuncs.getInstance().GetShowMode(),
					tdxAppFuncs.getInstance().GetDevDpi());
			mbCopyFinished = true;
			tdxAppFuncs.getInstance().SetHandler(m_Handler);
			tdxAppFuncs.getInstance().onCopyFileFinish();
			tdxAppFuncs.getInstance().SetModuleActions("CopyFinish", mbFisrtRun ? "1" : "0", this);
			CheckApkSafe();
		}
	}

	private void DecideUseFastUnzipFlag(){
		// A missing or unreadable init.ini leaves fast unzip off. UseFastUnzip must be exactly
		// "1"; then a stored marker different from GetVersionStr, such as "3_05_00" against
		// "3_05_01", turns lazy unzip on.
		try {
			InputStream inputStream = mContext.getResources().getAssets().open("tdxCfg/init.ini");
			Properties properties = new Properties();
			properties.load( inputStream );
			if( TextUtils.equals(properties.getProperty("UseFastUnzip", "0"), "1") ) {
				// The lazy directory list is filled whenever UseFastUnzip is 1, even when the
				// marker matches and the flag stays false.
				mLazyUnzipDirs = properties.getProperty("LazyUnzipDir","webApp,skin").split(",");
				tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
				String szVersionInfo = GetVersionStr();
				String szVersionInfoRecord = theShareRef.getStringValue("__LAZYUNZIPFLAG");
				if( !TextUtils.equals(szVersionInfo,szVersionInfoRecord) ) {
					mbUseFastUnzipFlag = true;
					tdxAppFuncs.getInstance().__SetUseAssetsFlag();
					// When skin is unpacked lazily, images are not copied to the SD card.
					if (IsLazyUnzipDir("skin")) {
						tdxAppFuncs.getInstance().SetCpImgToSd(false);
					}
				}
			}
		} catch (IOException e) {

		}
	}

	/**
	 * Matches an entry either exactly or with ".zip" appended, so "skin" and "skin.zip" both match
	 * a configured "skin". Empty input or no configured list gives false.
	 */
	private boolean IsLazyUnzipDir( String szDir ) {
		boolean bRet = false ;
		if( TextUtils.isEmpty(szDir) )
			return bRet ;
		if( mLazyUnzipDirs == null || mLazyUnzipDirs.length == 0 )
			return bRet;

		for( int i = 0 ; i < mLazyUnzipDirs.length ; i++ ) {
			if( TextUtils.equals(mLazyUnzipDirs[i],szDir) || TextUtils.equals(mLazyUnzipDirs[i] + ".zip",szDir) ) {
				bRet = true ;
				break;
			}
		}
		return bRet ;
	}

	private String GetVersionStr() {
		// Two-digit padding keeps markers comparable as text: 3, 5, 1 gives "3_05_01".
		return String.format("%d_%02d_%02d",mVerMajor,mVerMinor,mVerPrivate);
	}

	/**
	 * Writes each entry under filePath + entry name, so filePath must end with a separator.
	 * Directory entries are created one level at a time with mkdir. Returns 0 on success or -1 on
	 * any IOException, and the zip stream is always closed.
	 */
	private int unZipAssets(InputStream is, String filePath)  {
		int  nRet = 0 ;
		// 1 创建输入流读取zip压缩包
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream( new BufferedInputStream(is) );
			ZipEntry ze = null;
			// 循环读取zip包里的每一个文件
			while ((ze = zis.getNextEntry()) != null) {
				String filename =  ze.getName();

				File file = new File(filePath+filename);
				// 如果当前文件是目录 则直接创建一个目录
				if( ze.isDirectory()) {
					if( !file.exists() )
						file.mkdir();
					continue;
				}

				// Protected files that already exist are kept, so extracting again does not
				// overwrite them.
				if( IsFileNeedCheckExit(filename) ) {// 如果检测到该文件需要检测文件是否存在，而且文件存在，则不进行解压操作
					if( file.exists() )
						continue ;
				}

				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

				int length = zis.available();
				byte[] buf = new byte[length];
				int len;
				while ( (len = zis.read(buf)) > 0) {
					bos.write(buf, 0 , len);
				}
				// 每个文件写完后关闭输出流
				bos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			nRet = -1 ;
		}
		finally{
			if( zis != null ) {
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return nRet ;
	}

	/**
	 * Exact, case-sensitive comparison with mNeedSaveFiles; names must include the "syscfg/"
	 * prefix to match.
	 */
	boolean IsFileNeedCheckExit(String szFileName){
		boolean bRet = false ;
		if( TextUtils.isEmpty(szFileName) )
			return bRet ;
		for( int i = 0 ; i < mNeedSaveFiles.length ; i++ ) {
			if( TextUtils.equals(szFileName,mNeedSaveFiles[i]) ) {
				bRet = true ;
				break;
			}
		}
		return bRet;
	}


	/*
	 * 获取MAC地址
	 */
	private String getAdresseMAC(Context context) {

		// When WifiInfo reports the placeholder, the wlan0 interface is tried, then the address
		// file, and the placeholder comes back only if both throw. A real WifiInfo value is
		// returned as-is. Without WifiInfo or a MAC in it the result is an empty string.
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();

		if(wifiInf != null && marshmallowMacAddress.equals(wifiInf.getMacAddress())){
			String result = null;
			try {
				// Null here means no wlan0 interface or an enumeration error, which triggers the
				// file fallback; an empty string means wlan0 exists without a hardware address and
				// is returned as-is.
				result = getAddressMacByInterface();
				if (result != null) {
					tdxLogOut.d("wcn-mac", "getAddressMacByInterface");
					return result;
				} else {
					// 无法获取 wlan0 的 mac 地址，从文件读取
					result = getAddressMacByFile1(wifiMan);
					tdxLogOut.d("wcn-mac", "getAddressMacByFile1" + result);
					return result;
				}
			} catch (IOException e) {
				tdxLogOut.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
			} catch (Exception e) {
				tdxLogOut.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
			}
			return marshmallowMacAddress;
		}
		else if ( wifiInf!=null && wifiInf.getMacAddress() != null) {
			String result = wifiInf.getMacAddress();
			tdxLogOut.d("wcn-mac", "wifiInf.getMacAddress()");
			return result;
		}

		return "";

	}

	private String getAddressMacByInterface() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						res1.append(String.format("%02X:",b));
					}

					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					return res1.toString();
				}
			}

		} catch (Exception e) {
			tdxLogOut.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
		}
		return null;
	}

	/**
	 * Records the Wi-Fi state, enables Wi-Fi while the address file is read, then sets Wi-Fi back
	 * to enabled only if it was enabled before.
	 */
	private String getAddressMacByFile(WifiManager wifiMan) throws Exception {
		String ret;
		int wifiState = wifiMan.getWifiState();

		wifiMan.setWifiEnabled(true);
		File fl = new File(fileAddressMac);
		FileInputStream fin = new FileInputStream(fl);
		ret = crunchifyGetStringFromStream(fin);
		fin.close();

		boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
		wifiMan.setWifiEnabled(enabled);
		return ret;
	}

	/**
	 * 从文件读取wlan0的MAC地址
	 */
	private  String getAddressMacByFile1(WifiManager wifiMan) throws Exception {
		// Returns the file text as read, without trimming; a failure to open it throws to
		// getAdresseMAC, which returns the placeholder.
		String ret;
		File fl = new File(fileAddressMac);
		FileInputStream fin = new FileInputStream(fl);
		ret = crunchifyGetStringFromStream(fin);
		fin.close();
		return ret;
	}

	/**
	 * Reads the whole stream as UTF-8 in 2048-character blocks and always closes the stream. A
	 * null stream returns the text "No Contents" rather than throwing.
	 */
	private String crunchifyGetStringFromStream(InputStream crunchifyStream) throws IOException {
		if (crunchifyStream == null)
			return "No Contents";
		Writer crunchifyWriter = new StringWriter();

		char[] crunchifyBuffer = new char[2048];
		try {
			Reader crunchifyReader = new BufferedReader(new InputStreamReader(crunchifyStream, "UTF-8"));
			int counter;
			while ((counter = crunchifyReader.read(crunchifyBuffer)) != -1) {
				crunchifyWriter.write(crunchifyBuffer, 0, counter);
			}
		} finally {
			crunchifyStream.close();
		}

		return crunchifyWriter.toString();
	}

	/**
	 *  检测当前APK是否安全
	 *
	 */
	 public void CheckApkSafe()
	 {
	 	// Skipped in OEM mode and for any nonzero SDK mode. A string resource check_yxhj of
	 	// exactly "1" enables warning toasts for rooted devices and emulators. The cert_sha
	 	// resource feeds SignCheck, and a failed check shows a message box through mRootView.
	 	if( tdxAppFuncs.getInstance().IsOemMode() || mSDKMode != 0 )
	 		return ;

	 	String strCheckEmulater = "";
	 	try {
			strCheckEmulater = mContext.getString(tdxResourceUtil.getStringId(mContext, "check_yxhj"));
		}catch (Exception e){

		}

	 	if(TextUtils.equals(strCheckEmulater,"1") )
		{
			if(EasyProtectorLib.checkIsRoot() ) {
				Toast.makeText(mContext, "检测到您的运行设备不安全，请谨慎使用！", Toast.LENGTH_LONG).show();
			}

			if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
				Toast.makeText(mContext, "检测到您的运行设备不合规，请谨慎使用！", Toast.LENGTH_SHORT).show();
			}
		}

	 	String strCertSha = "";
	 	try {
			strCertSha = mContext.getString(tdxResourceUtil.getStringId(mContext, "cert_sha"));
		}catch (Exception e){

		}

		// 校验安装包签名
		if(TextUtils.equals(strCertSha,"__NoNeedCheckSha") == false){
			SignCheck theSignCheck = new SignCheck(mContext,strCertSha);
			if(theSignCheck.check() == false){
				mRootView.tdxMessageBox("程序已被破坏(可能感染病毒，或者被外挂等恶意程序损坏)，请杀毒后在安全的环境下重新从官网上下载最新版本安装和运行。");
			}
		}
     }

	/**
	 * These bind to the library loaded in the static block; calls that touch the native core are
	 * ordered by Init, the lifecycle methods and Exit above.
	 */
	private native void nativeAndroidCorePause();
	private native void nativeAndroidCoreStart(int nSDKMode);
	private native void nativeHandleOnCreate(Context aContext,Object aObj,Handler mOutsideHandle,String szPackageName, String szPackageNameRaw ,String szAppRootDir,String szSDcardPath,boolean nPhoneStyleFlag , boolean bResDebug);
	private native boolean nativeHandleOnDestroy();
	private native void nativeHandleOnMessage(int id,int arg0,int arg1,Object obj);
	private native boolean nativeJniFirstRun();
	private native void nativeSetDevSpInfo( int nHeight , int nWidth , float fHRate , float fVRate , int nLayoutStyle , int nShowMode , int nDevDpi);
	private native void nativeSetOemVersionInfo(int nMajor,int nMinor,int nPrivate);
	private native int nativeUnzipFile( String szZipPath , String szDestDir );
	private native void tdxAndroidCoreFinalize();
	private native void tdxAndroidCoreInitalize();
	public native void naitveSetAppInfo(int nType,String szValue);
	public native String nativeGetCoreBuildTime();//获取编译日期
	public native String nativeGetCoreInfo();
	public native String nativeGetInternetIp();
	protected native String nativeGetUserPath();
	public native String nativeJT2FT(String dateString);
	public native int nativeJsTpReq(String szArg1, String szArg2 ,String szArg3 , String szArg4 , long pPtr);
	public native int nativeJsWebReqWebId(int nArg0 , String szArg1 , String szArg2 ,String szArg3 , String szArg4 , String szArg5 , long pPtr);
	public native void nativeSetProperty(int nPropCode, float fPropValue);

	/**
	 * Copies tdxCfg into mUserPath on a background thread, skipping lazy directories, and returns
	 * 1 on success or 0 on failure. onPostExecute runs on the main thread; it finishes startup and
	 * only then starts lazy extraction, so the two copies never overlap.
	 */
	class CopyAssetFileTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			boolean rc = CopyAssets("tdxCfg", mUserPath, true);

			if (!rc)
				return 0;

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (!IsNeedRedecompress()) {//IsNeedRedecompress有弹框提示再次解压，因此这句判断需要留，否则会导致两个弹出
				AfterCopyAssets();
				if (mbUseFastUnzipFlag) {
					tdxLogOut.testRunTime("InitTDXSdk==CopyAssetLazyFileTask=1===");
					CopyAssetLazyFileTask theCopyTask = new CopyAssetLazyFileTask();
					theCopyTask.execute();
				}
			}
		}
	}

	/**
	 * Extracts each tdxCfg/<name>.zip into mUserPath/<name>/ with tdxFileOp.deCompress. An archive
	 * that fails to open is printed and the next one is tried. Every path returns 1, so
	 * onPostExecute always records the current version marker.
	 */
	class CopyAssetLazyFileTask extends AsyncTask<Void, Integer, Integer > {

		@Override
		protected Integer doInBackground(Void... params) {
			if( mLazyUnzipDirs == null || mLazyUnzipDirs.length == 0 )
				return 1 ;
			for( int i = 0 ; i < mLazyUnzipDirs.length ; i++ ) {
				String szFileName = String.format("tdxCfg/%s.zip",mLazyUnzipDirs[i]);
				// For a user path ending in "/user" and the entry "skin", the target is
				// ".../user/skin/", with a trailing separator for the extractor.
				String szDesDir = String.format("%s/%s/",mUserPath,mLazyUnzipDirs[i]);
				try {
					File mWorkingPath = new File(szDesDir);
					// if this directory does not exists, make one.
					if ( !mWorkingPath.exists() ) {
						mWorkingPath.mkdirs();
					}
					InputStream in = mContext.getAssets().open(szFileName);
					tdxFileOp.deCompress(in,szDesDir);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
            return 1;
		
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if( result.intValue() == 1 ){
				String szVersionInfo = GetVersionStr();
				tdxSharedReferences theShareRef = new tdxSharedReferences(mContext);
				// Storing the current version makes DecideUseFastUnzipFlag leave lazy unzip off on
				// later launches until the version changes or a first run clears the marker.
				theShareRef.putValue("__LAZYUNZIPFLAG",szVersionInfo);
			}
			tdxLogOut.testRunTime("InitTDXSdk==CopyAssetLazyFileTask=2===" + result );

		}
	}
}
