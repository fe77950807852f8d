package com.syvitix.AndroidCore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.syvitix.tdxPermissions.tdxLocationUtil;

/**
 * 应用基类: the Application that the app (TdxApp) extends. It hands the app context to the core,
 * installs the crash handler when mbOpenCrashHandler is set, and loads the modules (OemInit of the
 * subclass) once AddModule is called, that is once the privacy policy allows it.
 */
public class App extends Application {
	//开启崩溃处理，子类在super.onCreate()之前设置
	protected boolean mbOpenCrashHandler = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Subclasses must set the flag before calling super.onCreate(), or no handler is
		// installed.
		if (mbOpenCrashHandler) {
			final Thread.UncaughtExceptionHandler theDefault = Thread.getDefaultUncaughtExceptionHandler();
			// Logs the exception, then passes it on to the previous default handler, so the usual
			// crash handling still happens. With no previous handler it only logs.
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread t, Throwable e) {
					Log.e("tdxCrash", "uncaught exception in " + t.getName(), e);
					if (theDefault != null)
						theDefault.uncaughtException(t, e);
				}
			});
		}
		// Runs on every process start, before AddModule has loaded any module.
		tdxAppFuncs.getInstance().SetContext(this);
	}

	//注册模块的接口，由子类实现
	public void OemInit(Context context) {
	}

	private boolean mbModuleAdded = false;

	//加载模块, 仅一次(启动时, 或同意隐私政策后)
	public void AddModule() {
		// OemInit runs at most once per process, even though both startup and privacy-policy
		// consent call this.
		if (mbModuleAdded)
			return;
		mbModuleAdded = true;
		OemInit(this);
	}

	//销毁原生部分和各模块
	public void DestroyNative() {
		tdxAppFuncs.getInstance().onDestroy();
	}

	//退出程序
	public void ExitApplication() {
		tdxAppFuncs.getInstance().SetExitApp(true);
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore() != null)
			tdxAppFuncs.getInstance().GetTdxAndroidCore().Exit();
		// Kills the process right after Exit(); nothing after this call runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void ToastTs(String szTs) {
		tdxAppFuncs.getInstance().ToastTs(szTs);
	}

	//网页调用的Java功能: tdxCallTel 拨打电话(参数为号码), tdxGetLocation 取当前位置
	public String tdxWebInvokingJavaFunction(Context context, String tdxFuncName, String tdxFuncParam) {
		// Names match regardless of case. Any other name, and a call, returns an empty string.
		if ("tdxCallTel".equalsIgnoreCase(tdxFuncName)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tdxFuncParam));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if ("tdxGetLocation".equalsIgnoreCase(tdxFuncName)) {
			tdxLocationUtil theLocation = new tdxLocationUtil(context, null);
			String szRet = theLocation.tdxInvokingJavaFunctionLocation();
			// Updates are removed right after the read, so the location listener does not outlive
			// this call.
			theLocation.removeUpdates();
			return szRet;
		}
		return "";
	}
}
