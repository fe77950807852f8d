/*
 * Application class for the app: on startup it turns on crash handling and installs MultiDex, and
 * in OemInit it switches the shared tdxAppFuncs singleton to the V3 frame flag, adds nine module
 * interface adapters to it and then sends an "APPCREATED" module action. On exit it stops tdxTx
 * work before the base class's exit steps.
 */
package com.syvitix.Android;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.tdxCordovaLibModule.tdxCordovaModuInterface;
import com.syvitix.tdxGgJyModule.tdxGgJyModuleInterface;
import com.syvitix.tdxHqdgModule.tdxHqdgModuleInterface;
import com.syvitix.tdxHqggModule.tdxHqggModuleInterface;
import com.syvitix.tdxJyFramingModule.tdxJyFramingModuleInterface;
import com.syvitix.tdxJyUtilMoudle.tdxJyUtilModuleInterface;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxweex.tdxWeexModule;
import com.syvitix.tdxxxzxModule.tdxXxzxMoudleInterface;

public class TdxApp extends App {

	//创建Application的时候要调用次方法。
	//在此方法中。可以添加一些Application的外部的处理，主要是需要Context的相关的处理
	@Override
	public void onCreate() {
		// Set before super.onCreate() so the flag is already true while the base startup runs.
		mbOpenCrashHandler = true;//开启崩溃处理
		super.onCreate();
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super.attachBaseContext because MultiDex needs the attached base context.
		MultiDex.install(this);
	}

	@Override
	public void OemInit(Context context){
		// 创建Application的时候要调用次方法
		super.OemInit(context);

		// The flag is set before any module adapter is added.
		tdxAppFuncs.getInstance().SetUseFrameV3Flag(true);

		RegisterView();
		//创建并注册模块的接口适配器
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxHqModuleInterface());//行情模块
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxXxzxMoudleInterface());//资讯
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxJyFramingModuleInterface());//交易框架模块
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxGgJyModuleInterface());
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxJyUtilModuleInterface());//交易辅助模块
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxHqggModuleInterface());
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxHqdgModuleInterface());
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxCordovaModuInterface());//tdxCordovaModuInterface
		// Last of the nine adapters; the APPCREATED action below is sent only after all of them
		// are added.
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(new tdxWeexModule());//weex

		//执行模块消息的通知函数
		tdxAppFuncs.getInstance().SetModuleActions("APPCREATED","", null);
	}

	//正常退出程序。在此处中处理关闭相关的功能
	@Override
	public void ExitApplication(){
		// tdxTx work is stopped before the base exit steps run.
		tdxTx.StopWork();
		super.ExitApplication();
	}


	//暂无需要注册的页面
	private void RegisterView() {

	}


}
