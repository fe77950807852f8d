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

	private Context mContext;
	private ITdxAppCoreInterface mTdxAppCoreIn;

	public tdxGgJyModuleInterface()
	{

	}

	@Override
	public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
		mContext = context;
		mTdxAppCoreIn = theAppCoreIn;
		// The module is registered under "tdxGGModule" before its view classes, so lookups by that
		// name reach this instance even while the class ids are still being registered.
		tdxAppFuncs.getInstance().RegiterModuleInterface("tdxGGModule", this);
		//注册类
		UIViewManage.RegisterClass(806354944, GgJymmSrDialog.class);
		//注册类
		UIViewManage.RegisterClass(1377107968, V2JyGgWtView2.class);
		// Each view class is registered under two ids, a buy id and a sell id. The same class then
		// serves both directions, and the id it was opened with tells them apart.
		UIViewManage.RegisterClass(1377173504, V2JyGgWtView2.class);
		UIViewManage.RegisterClass(1377239040, V2JwBgAndHgtWtView.class);
		UIViewManage.RegisterClass(1377304576, V2JwBgAndHgtWtView.class);
		UIViewManage.RegisterClass(1377370112, V2JyMgWtView2.class);
		UIViewManage.RegisterClass(1377828864, V2JyMgWtView2.class);
		UIViewManage.RegisterClass(1356857344, V2JyGgXgmmView.class);

		UIViewManage.RegisterClass(1378353152,V4JyGgOnenessWtView.class);
		UIViewManage.RegisterClass(1378418688,V4JyGgOnenessWtView.class);

		//tg
		UIViewManage.RegisterClass(1378877440, V2JyTgWtView.class);
		UIViewManage.RegisterClass(1378942976, V2JyTgWtView.class);

		//日本
		UIViewManage.RegisterClass(1379074048, V2JyJapanWtView.class);
		UIViewManage.RegisterClass(1379139584, V2JyJapanWtView.class);

		//A_U
		UIViewManage.RegisterClass(1379205120, V2JyAUWtView.class);
		UIViewManage.RegisterClass(1379270656, V2JyAUWtView.class);

		//UK
		UIViewManage.RegisterClass(1379336192, V2JyUKWtView2.class);
		UIViewManage.RegisterClass(1379401728, V2JyUKWtView2.class);


		//新加坡
		UIViewManage.RegisterClass(1379467264, V2JySGWtView.class);
		UIViewManage.RegisterClass(1379926016, V2JySGWtView.class);


		//其它境外
		UIViewManage.RegisterClass(1379991552, V2JyOtherOutsideWtView.class);
		UIViewManage.RegisterClass(1380057088, V2JyOtherOutsideWtView.class);

		//AG通买卖
		UIViewManage.RegisterClass(1380122624, V2JyAgUnityWtView.class);
		UIViewManage.RegisterClass(1380188160, V2JyAgUnityWtView.class);

		//A股买卖(按mmflag), 买入, 卖出
		UIViewManage.RegisterClass(1342308352, V2JyWtView2.class);
		UIViewManage.RegisterClass(1378222080, V2JyWtView2.class);
		UIViewManage.RegisterClass(1378287616, V2JyWtView2.class);

		// Every id passed to RegisterMainBarNativeFunc must match an id registered with
		// UIViewManage above; if the two drift apart, the menu entry opens no view.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_BGMR", 1377239040);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_BGMC", 1377304576);

		// The HGT entries reuse the BG ids, so both menu pairs open the same V2JwBgAndHgtWtView
		// buy and sell screens.
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_HGTMR", 1377239040);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_HGTMC", 1377304576);
		//修改密码
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GGXGMM", 1356857344);

		//港股同买
		tdxFrameCfg.RegisterMainBarNativeFunc("GGBUYONE",1378353152);
		//港股同卖
		tdxFrameCfg.RegisterMainBarNativeFunc("GGSELLONE",1378418688);
		//tg
		tdxFrameCfg.RegisterMainBarNativeFunc("tgbuy",1378877440);
		tdxFrameCfg.RegisterMainBarNativeFunc("tgsell",1378942976);
		//jp
		tdxFrameCfg.RegisterMainBarNativeFunc("jpbuy",1379074048);
		tdxFrameCfg.RegisterMainBarNativeFunc("jpsell",1379139584);
		//au
		tdxFrameCfg.RegisterMainBarNativeFunc("aubuy",1379205120);
		tdxFrameCfg.RegisterMainBarNativeFunc("ausell",1379270656);
		//uk
		tdxFrameCfg.RegisterMainBarNativeFunc("ukbuy",1379336192);
		tdxFrameCfg.RegisterMainBarNativeFunc("uksell",1379401728);
		//sg
		tdxFrameCfg.RegisterMainBarNativeFunc("sgbuy",1379467264);
		// This sell id does not sit next to its buy id the way the other pairs do. Copy it as it
		// stands rather than deriving it from 1379467264.
		tdxFrameCfg.RegisterMainBarNativeFunc("sgsell",1379926016);
		//outside
		tdxFrameCfg.RegisterMainBarNativeFunc("outsidebuy",1379991552);
		tdxFrameCfg.RegisterMainBarNativeFunc("outsidesell",1380057088);

		//agt
		tdxFrameCfg.RegisterMainBarNativeFunc("ggagtbuy",1380122624);
		tdxFrameCfg.RegisterMainBarNativeFunc("ggagtsell",1380188160);

		//ap股票买卖
		tdxFrameCfg.RegisterMainBarNativeFunc("apggbuy",1377107968);
		tdxFrameCfg.RegisterMainBarNativeFunc("apggsell",1377173504);


	}

	@Override
	public void tdxModuleExit(Context context) {
		
	}

	@Override
	public String tdxQueryModuleInfo(Context context, String szKey,
			String szParam, Object objParam) {
		return null;
	}

	@Override
	public String tdxSetModuleActions(Context context, String szkey,
			String szResult, Object objParam,
			tdxActionResultListener aResultListener) {
		String szRet = null;
		
		// A null key returns "#NoProcess#", while any key other than "CopyFileFinish" returns
		// null.
		if(szkey == null)
		{
			szRet = "#NoProcess#";
		}else if(szkey.equalsIgnoreCase("CopyFileFinish")){
			// Once files are copied, mContext is switched to the main activity when one exists;
			// otherwise it keeps the init context. Either way the action is reported as
			// "#NoProcess#", so it is not treated as handled.
			if(mTdxAppCoreIn.getMainActivity() != null)
				mContext = mTdxAppCoreIn.getMainActivity();
			szRet = "#NoProcess#";
		}
		
		return szRet;
	}

	@Override
	public String tdxSetModuleWebCall(Context context, String tdxFuncName,
			String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModeuleWebCallListener aResultListener) {
		return null;
	}

	@Override
	public Object QueryModuleInterface() {
		return null;
	}

}
