/*
 * Sets up the trading module when the app core initializes it. It registers itself under the key
 * "tdxGGModule", maps each UI view id to the view or dialog class that renders it, and binds
 * main-bar function codes to those view ids. Each buy/sell pair of ids points at a single view
 * class. tdxModuleInit must run before tdxSetModuleActions, because that method dereferences the
 * stored core interface. The remaining callbacks do no work and return null.
 */
package com.syvitix.tdxGgJyModule;

import android.content.Context;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DialogView.GgJymmSrDialog;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.JyViewV3.V2JwBgAndHgtWtView;
import com.syvitix.JyViewV3.V2JyAUWtView;
import com.syvitix.JyViewV3.V2JyAgUnityWtView;
import com.syvitix.JyViewV3.V2JyGgWtView2;
import com.syvitix.JyViewV3.V2JyJapanWtView;
import com.syvitix.JyViewV3.V2JyMgWtView2;
import com.syvitix.JyViewV3.V2JyOtherOutsideWtView;
import com.syvitix.JyViewV3.V2JySGWtView;
import com.syvitix.JyViewV3.V2JyTgWtView;
import com.syvitix.JyViewV3.V2JyUKWtView2;
import com.syvitix.JyViewV3.V2JyWtView2;
import com.syvitix.JyViewV4.V4JyGgOnenessWtView;
import com.syvitix.jyViewV2.V2JyGgXgmmView;

public class tdxGgJyModuleInterface implements tdxModuleInterface {

	/**
	 * Starts as the context passed to tdxModuleInit and is swapped for the main activity when a
	 * "CopyFileFinish" action arrives.
	 */
	private Context mContext;
	/**
	 * Stays null until tdxModuleInit runs, and tdxSetModuleActions calls it without a null check.
	 */
	private ITdxAppCoreInterface mTdxAppCoreIn;

	/**
	 * Does nothing, so the module holds no context or core reference until tdxModuleInit is
	 * called.
	 */
	public tdxGgJyModuleInterface()
	{

	}

	/**
	 * Works in a fixed order: it stores the fields, registers the module, maps view ids to
	 * classes, and finally binds main-bar codes to those same ids. A main-bar code whose id was
	 * never given a class has no view to open.
	 */
	@Override
	public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
		mContext = context;
		mTdxAppCoreIn = theAppCoreIn;
		tdxAppFuncs.getInstance().RegiterModuleInterface("tdxGGModule", this);
		//注册类
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_DIALOG_GGJYMMSR, GgJymmSrDialog.class);
		//注册类
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR, V2JyGgWtView2.class);
		// The buy id and the sell id map to the same class, so the two screens differ only by the
		// id they are opened with.
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC, V2JyGgWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY, V2JwBgAndHgtWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL, V2JwBgAndHgtWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTBUY, V2JyMgWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTSELL, V2JyMgWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGXGMM, V2JyGgXgmmView.class);

		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_BUY,V4JyGgOnenessWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_SELL,V4JyGgOnenessWtView.class);

		//tg
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_TGBUY, V2JyTgWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_TGSELL, V2JyTgWtView.class);

		//日本
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_JPBUY, V2JyJapanWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_JPSELL, V2JyJapanWtView.class);

		//A_U
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_AUBUY, V2JyAUWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_AUSELL, V2JyAUWtView.class);

		//UK
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_UKBUY, V2JyUKWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_UKSELL, V2JyUKWtView2.class);


		//新加坡
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_SGBUY, V2JySGWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_SGSELL, V2JySGWtView.class);


		//其它境外
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDEBUY, V2JyOtherOutsideWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDESELL, V2JyOtherOutsideWtView.class);

		//AG通买卖
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_BUY, V2JyAgUnityWtView.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_SELL, V2JyAgUnityWtView.class);

		//A股买卖(按mmflag), 买入, 卖出
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, V2JyWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY, V2JyWtView2.class);
		UIViewManage.RegisterClass(UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL, V2JyWtView2.class);

		// TM_BGMR and TM_HGTMR both resolve to the same buy id, and their sell codes likewise
		// share one id, so these entries open one shared screen.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_BGMR", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_BGMC", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL);

		tdxFrameCfg.RegisterMainBarNativeFunc("TM_HGTMR", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_HGTMC", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL);
		//修改密码
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GGXGMM", UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGXGMM);

		//港股同买
		tdxFrameCfg.RegisterMainBarNativeFunc("GGBUYONE",UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_BUY);
		//港股同卖
		tdxFrameCfg.RegisterMainBarNativeFunc("GGSELLONE",UIViewManage.UIViewDef.UIVIEW_V2JY_GGJYONENESS_SELL);
		//tg
		tdxFrameCfg.RegisterMainBarNativeFunc("tgbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_TGBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("tgsell",UIViewManage.UIViewDef.UIVIEW_V2JY_TGSELL);
		//jp
		tdxFrameCfg.RegisterMainBarNativeFunc("jpbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_JPBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("jpsell",UIViewManage.UIViewDef.UIVIEW_V2JY_JPSELL);
		//au
		tdxFrameCfg.RegisterMainBarNativeFunc("aubuy",UIViewManage.UIViewDef.UIVIEW_V2JY_AUBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("ausell",UIViewManage.UIViewDef.UIVIEW_V2JY_AUSELL);
		//uk
		tdxFrameCfg.RegisterMainBarNativeFunc("ukbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_UKBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("uksell",UIViewManage.UIViewDef.UIVIEW_V2JY_UKSELL);
		//sg
		tdxFrameCfg.RegisterMainBarNativeFunc("sgbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_SGBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("sgsell",UIViewManage.UIViewDef.UIVIEW_V2JY_SGSELL);
		//outside
		tdxFrameCfg.RegisterMainBarNativeFunc("outsidebuy",UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDEBUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("outsidesell",UIViewManage.UIViewDef.UIVIEW_V2JY_OUTSIDESELL);

		//agt
		tdxFrameCfg.RegisterMainBarNativeFunc("ggagtbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_BUY);
		tdxFrameCfg.RegisterMainBarNativeFunc("ggagtsell",UIViewManage.UIViewDef.UIVIEW_V2JY_XG_AG_UNITY_SELL);

		//ap股票买卖
		tdxFrameCfg.RegisterMainBarNativeFunc("apggbuy",UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR);
		tdxFrameCfg.RegisterMainBarNativeFunc("apggsell",UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC);


	}

	/**
	 * Nothing is undone here, so every registration made in tdxModuleInit stays in place after
	 * exit.
	 */
	@Override
	public void tdxModuleExit(Context context) {
		
	}

	/**
	 * Returns null for every key and parameter.
	 */
	@Override
	public String tdxQueryModuleInfo(Context context, String szKey,
			String szParam, Object objParam) {
		return null;
	}

	@Override
	public String tdxSetModuleActions(Context context, String szkey,
			String szResult, Object objParam,
			tdxActionResultListener aResultListener) {
		// Stays null for any key this method does not handle. For example, "Refresh" returns null,
		// while a null key or "CopyFileFinish" returns "#NoProcess#".
		String szRet = null;
		
		if(szkey == null)
		{
			szRet = "#NoProcess#";
		}else if(szkey.equalsIgnoreCase("CopyFileFinish")){
			// The stored context is replaced only when a main activity exists; otherwise the
			// context from init is kept.
			if(mTdxAppCoreIn.getMainActivity() != null)
				mContext = mTdxAppCoreIn.getMainActivity();
			szRet = "#NoProcess#";
		}
		
		return szRet;
	}

	/**
	 * Web calls are not handled, and null is returned whatever the function name or parameters.
	 */
	@Override
	public String tdxSetModuleWebCall(Context context, String tdxFuncName,
			String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModeuleWebCallListener aResultListener) {
		return null;
	}

	/**
	 * Returns null, so callers get no extra interface object from this module.
	 */
	@Override
	public Object QueryModuleInterface() {
		return null;
	}

}
