/*
 * Keeps one process-wide instance holding an Android Context, and builds control views by name
 * through the module registered as "tdxHqModule". InitInstance must run first; until then
 * getInstance returns null. The id-and-pointer overload packs its arguments into a JSON string and
 * delegates to the string overload. That overload gets the module's interface and, if it is an
 * ITdxHQIn, asks it to create the unit, returning null whenever a step fails or the result is not
 * a baseContrlView.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单元管理类，用于创建控件单元 .
 * 请使用 InitInstance 初始化后的单例 .
 *
 */
public class tdxUnitManage {
	private static tdxUnitManage singleInstance = null;

	private Context mContext = null;

	/**
	 * Only the first call creates the instance, so the context given to later calls is ignored.
	 */
	public static void InitInstance(Context context) {
		if (singleInstance == null) {
			singleInstance = new tdxUnitManage(context);
		}
	}

	public static tdxUnitManage getInstance() {
		return singleInstance;
	}

	public tdxUnitManage(Context context) {
		mContext = context;
	}

	/**
	 * Parameter keys for the JSON string; only ControlID and NativeViewPtr are written here.
	 */
	public static final String KEY_CONTRLID = "ControlID";
	public static final String KEY_MOBILEFXT = "MobileFXT";
	public static final String KEY_MOBILEHQSCZONE = "mobileHqscZone";
	public static final String KEY_NATIVEVIEWPTR = "NativeViewPtr";
	public static final String KEY_TDXFSTUNIT = "tdxFstUnit";

	/**
	 * 创建行情单元 .
	 * 
	 * @param strContrlName
	 * @param nCtrlID
	 * @param nNativeViewPtr
	 * @return
	 */
	public baseContrlView tdxCreateContrlView(String strContrlName, int nCtrlID, long nNativeViewPtr) {

		if ((strContrlName == null)
				|| (strContrlName.isEmpty()))
			return null;
		// Example: nCtrlID 5 and pointer 1234 produce a string such as
		// {"ControlID":5,"NativeViewPtr":1234} for the string overload.
		JSONObject theJsonParam = new JSONObject();
		try {
			theJsonParam.put(KEY_CONTRLID, nCtrlID);
			theJsonParam.put(KEY_NATIVEVIEWPTR, nNativeViewPtr);
			return tdxCreateContrlView(strContrlName, theJsonParam.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public baseContrlView tdxCreateContrlView(
			String strContrlName, String strJsonParam) {

		if ((strContrlName == null)
				|| (strContrlName.isEmpty()))
			return null;

		// 查找HQ模块
		tdxModuleInterface theHqModuleInterface = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxHqModule");
		if (theHqModuleInterface == null)
			return null;

		// 获取HQ的接口
		Object theItemInfoObj = theHqModuleInterface.QueryModuleInterface();
		// An interface that is not ITdxHQIn cannot create units, so that case falls through to
		// null.
		if (theItemInfoObj != null
				&& theItemInfoObj instanceof ITdxHQIn) {
			// 获取HQ的控件
			Object theContrl = ((ITdxHQIn)theItemInfoObj).tdxCreateHQUnit(mContext, strContrlName, strJsonParam);
			if (theContrl != null && theContrl instanceof baseContrlView){
				return (baseContrlView) theContrl;
			}else{
				return null;
			}
		}

		return null;
	}

}
