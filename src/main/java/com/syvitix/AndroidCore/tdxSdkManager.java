/*
 * Passes SDK init, exit, state queries, start and pause, module registration and trade-handler
 * lookup on to tdxAppFuncs. IsFirstRun checks whether the version marker file TdxPad.bj is missing
 * or differs from the given three-part version. It reads that file from app storage, or in debug
 * mode from under the path returned by tdxStaticFuns.GetSDPath.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * SDK统一对外入口
 */
public class tdxSdkManager
{
	private static tdxSdkManager singleInstance;

	public final static int TDXSDKMODE_FRAMEWORK = 0;                 // 基础平台交易模式
	public final static int TDXSDKMODE_OEM = 1;                       // OEM标准单版交易模式
	public final static int TDXSDKMODE_L2HQTX = 2;                    // L2行情动态库
	public final static int TDXSDKMODE_OEM2 = 3;                      // 非标准单版模式

	/**
	 * Created on the first call and reused by every later call.
	 */
	public static tdxSdkManager getInstance()
	{
		if (singleInstance == null)
		{
			singleInstance = new tdxSdkManager();
		}
		return singleInstance;
	}

	private boolean testPrivateDir(Context context)
	{
		if (context == null)
		{
			return false;
		}

		// Looks for the marker under /data/data/<package>/user/.
		String strTdxRootDir = "/data/data/" + context.getPackageName() + "/user/";
		String strBjTxt = strTdxRootDir + "TdxPad.bj";
		return tdxStaticFuns.isExist(strBjTxt);
	}

	public boolean IsFirstRun(Context context, int mainver, int minver, int privatever, boolean isDebug)
	{
		if (context == null)
		{
			return true;
		}

		// getDir("") returns the app's "app_" directory, and cutting at the last "/" leaves its
		// parent; for example, "/data/user/0/<package>/app_" becomes "/data/user/0/<package>".
		String strTdxRootDir = context.getDir("", Context.MODE_PRIVATE).getPath();
		strTdxRootDir = strTdxRootDir.substring(0,strTdxRootDir.lastIndexOf("/"));
		String strSDCardPath = tdxStaticFuns.GetSDPath(context);
		
		boolean bExistInPrivate = testPrivateDir(context);
		// A marker found under /data/data/<package> takes priority over the directory derived
		// above.
		if (bExistInPrivate)
		{
			String stcPath = "/data/data/" + context.getPackageName();
			strTdxRootDir = stcPath;
		}
		String strPath;
		if (isDebug)
		{
			// In debug mode the marker is read from <sd path>/Android/<package>/user instead.
			strPath = strSDCardPath + File.separator + "Android" + File.separator + context.getPackageName() + File.separator + "user" + File.separator + "TdxPad.bj";
		}
		else
		{

			strPath = strTdxRootDir + File.separator + "user" + File.separator + "TdxPad.bj";
		}
		// Returns true, meaning treat this as a first run, when the file is absent, holds fewer
		// than six bytes, has a different version, or raises an I/O error.
		if (!tdxStaticFuns.isExist(strPath))
		{
			return true;
		}
		else
		{
			try
			{
				BufferedInputStream inBuf = new BufferedInputStream(new FileInputStream(strPath));
				// available() is used as the file length.
				int len = inBuf.available();
				if (len < 6)
				{
					return true;
				}
				byte[] data = new byte[len];
				inBuf.read(data, 0, len);
				inBuf.close();
				// The file starts with three little-endian 16-bit numbers. For example, bytes 03
				// 00 02 00 01 00 give 3, 2, 1, which match mainver 3, minver 2 and privatever 1,
				// so the method returns false.
				int verHigh = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
				int verMed = (data[2] & 0xFF) | ((data[3] & 0xFF) << 8);
				int verLow = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
				if (verHigh != mainver || verMed != minver || verLow != privatever)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * 初始化SDK
	 *
	 * @param context
	 * @param VERSION_HIGH   框架版本号
	 * @param VERSION_MED    框架版本号
	 * @param VERSION_LOW    框架版本号
	 * @param nSdkMode       Sdk模型
	 * @param bIsDebug       是否是调试模式
	 * @param pSdkInitOverIn
	 * @return
	 */
	public ITdxAppCoreInterface InitTDXSdk(Context context, final int VERSION_HIGH, final int VERSION_MED, final int VERSION_LOW, int nSdkMode, boolean bIsDebug, ITdxAppCoreInterface.tdxSdkInitOverListener pSdkInitOverIn)
	{
		// The same core instance is initialised and returned, so callers can keep the returned
		// reference.
		tdxAppFuncs.getAppCoreInInstance().InitTDXSdk(context, VERSION_HIGH, VERSION_MED, VERSION_LOW, nSdkMode, bIsDebug, pSdkInitOverIn);
		return tdxAppFuncs.getAppCoreInInstance();
	}

	/**
	 * 注销SDK
	 */
	public void ExitTDXSdk()
	{
		tdxAppFuncs.getAppCoreInInstance().ExitTDXSdk();
	}

	/**
	 * 当前SDK是否初始化
	 *
	 * @return
	 */
	public boolean IsTDXSdkInited()
	{
		return tdxAppFuncs.getAppCoreInInstance().IsTDXSdkInited();
	}

	/**
	 * 启动SDK
	 */
	public void tdxStartCore()
	{
		// Start and pause do nothing until the core exists.
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore() != null)
		{
			tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxStart();
		}
	}

	/**
	 * 暂停SDK
	 */
	public void tdxPauseCore()
	{
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore() != null)
		{
			tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxPause();
		}
	}

	/**
	 * 增加其它开发组件接口对象
	 *
	 * @param theFrom
	 * @param theModuleIn
	 */

	public static void AddTDXMoudleInterface(Context theFrom, tdxModuleInterface theModuleIn)
	{
		tdxAppFuncs.getInstance().AddTDXMoudleInterface(theFrom, theModuleIn);
	}

	/**
	 * 查询组件接口对象
	 *
	 * @param strName
	 * @return
	 */

	public static tdxModuleInterface QueryTdxModuleInterface(String strName)
	{
		return tdxAppFuncs.getInstance().QueryTdxModuleInterface(strName);
	}

	/**
	 * 获取交易接口
	 *
	 * @return
	 */
	public tdxTxInterfaceV2 GetTxHandler()
	{
		return tdxAppFuncs.getAppCoreInInstance().GetTxHandler();
	}
}
