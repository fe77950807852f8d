package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.Rect;

public class tdxDialogPosMan 
{
	/**
	 * Screen metrics shared by all dialogs. The defaults (325 main width, 800x480 screen, scale
	 * 1.0) apply until initScreenInfo is called.
	 */
	private static int mMainWidth = 325;                //主页宽
	private static int mWidth = 800;                //宽
	private static int mHeight = 480;               //高
	private static float mVRate = 1.0f;                // 纵向比例
	private static float mHRate = 1.0f;                // 横向比例
	
	//nDialogType 就是对就其底层UI的窗口ID
	
	//初始化
	public static void initScreenInfo(Context context,int nMainWidth,int nWidth,int nHeight,float fHRate,float fVRate) 
	{
		// Overwrites all of the static metrics at once. The context argument is not stored.
		mMainWidth = nMainWidth;
		mWidth = nWidth;
		mHeight = nHeight;
		mVRate = fVRate;
		mHRate = fHRate;
	}
	//根据不同的窗口ID返回其大小位置
	public static Rect GetHqDialogSize(int nDialogType) 
	{
		// Despite the Rect type, right and bottom hold the dialog's width and height, not edge
		// coordinates. A left/top of -1 marks a position that has not been set. With a scale of
		// 1.0 the default size is 400x300, and casting truncates fractional pixels.
		Rect DialogPosInfo = new Rect(-1,-1,(int) (400*mHRate),(int) (300*mVRate));
		switch (nDialogType) 
		{
			case 4101:// UI_SOFTKEYBOARDFOUR	线上键盘(无确定按钮)	行情弹出键盘
			case 4100:// UI_SOFTKEYBOARDSCHNUM		股票代码键盘	行情股票代码键盘
			case 4099:// UI_SOFTKEYBOARDSYSTEM	系统键盘	行情系统键盘
			case 4176:// UI_SOFTKEYBOARDTRD	搜索键盘	交易搜索键盘
			case 4112:// UI_SOFTKEYBOARDTRADEUNITE	组合买入键盘	行情组合买入键盘
			case 6656:// UI_SOFTKEYBOARDTRADE	交易模块键盘	行情交易模块键盘
			case 4608:// UI_SOFTKEYBOARDBANK	账户信息(跳转出金,入金)	交易账户信息
				// Docks these keyboards to the right of the main page. With the defaults, left =
				// 800 - 325 = 475, the width is 325, and the height is the screen minus the top
				// and bottom bars.
				DialogPosInfo.left = mWidth - mMainWidth;
				DialogPosInfo.top  = tdxAppFuncs.getInstance().GetTopBarHeight();
				DialogPosInfo.right = mMainWidth;
				DialogPosInfo.bottom = mHeight-tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetBottomBarHeight();
				break;
			case 8192: // UI_SOFTKEYBOARDUNITE	系统键盘	行情系统键盘（无确定按钮）
				DialogPosInfo.right = (int)(320*mHRate);
				DialogPosInfo.bottom = (int)(220*mVRate);
				break;
			case 4103:// UI_SOFTMESSAGE	消息盒子	全通栏
			case 4102:// UI_SOFTBUTTONWINDOWS	按钮窗口	全通栏
			case 4128:// UI_SOFTBUTTONWINDOWSTW	台湾股票字碼表(操作)	全通栏
			case 5888: // 台湾键盘
			case 4864:// UI_SOFTLISTTRADESTW	台湾股票代码表	台湾股票代码表
			case 5120: // UI_SOFTTABMULTIWINDOWSTW	台湾交易类表格列表	台湾交易类表格列表
				// This size comes from tdxAppFuncs' own width and height, not from mWidth/mHeight,
				// so these dialogs ignore initScreenInfo.
				DialogPosInfo.right = (int)(0.82*tdxAppFuncs.getInstance().GetWidth());
				DialogPosInfo.bottom = (int)(0.72*tdxAppFuncs.getInstance().GetHeight());
				break;
			case 5376:// UI_SOFTTABWINDOWS	标签切换窗口	行情标签切换窗口
			case 4208:// UI_SOFTTABZHENZHTRD	股指持仓预估	行情股指持仓预估
			case 4224:// UI_SOFTBUTTONTRADEAD	广告窗口	交易广告窗口
			case 4240:// UI_SOFTTABEXTLIST	F10指标大全	行情F10指标大全
			case 4104:// UI_SOFTPOSFROM	公式窗口	行情公式窗口
			case 4352:// UI_SOFTTABTRADEWINDOWS	标签交易类表格列表	行情标签交易类表格列表
				// Scaled fixed size: at a scale of 1.0 it is 700x400.
				DialogPosInfo.right = (int)(700*mHRate);
				DialogPosInfo.bottom = (int)(400*mVRate);
				break;
			case 4105:// UI_SOFTTABLEWINDOWS	列表窗口	行情列表窗口
			case 4129: // UI_SOFTTABLEWINDOWSTW	台湾交易类表格窗口 	行情列表窗口
			// Any unlisted ID falls here. Because default sits mid-switch, the cases below it
			// still match only their own IDs. With the defaults the size is 520x240 (0.65 x 800,
			// 0.5 x 480).
			default:
				DialogPosInfo.right = (int)(mWidth*0.65);
				DialogPosInfo.bottom = (int)(mHeight*0.5);
				break;
			case 5632:// UI_KEYBOARDUNITE	股票代码键盘与系统键盘	股票代码+系统键盘
				DialogPosInfo.right = (int)(320*mHRate);
				DialogPosInfo.bottom = (int)(180*mVRate);
				break;
			case 6912:// UI_FULLSCREEN	全屏窗口	行情全屏窗口
				// Full-screen size taken from the initialised metrics. The position stays -1, -1.
				DialogPosInfo.right = mWidth;
				DialogPosInfo.bottom = mHeight;				
				break;
			
		}
		return DialogPosInfo;
	}
}
