/*
 * Handles a launch that carries a JSON string in the main activity's "tdxIntentParam" extra. It
 * records account info and a jump-back flag, then opens the menu item named by tdxUIID through the
 * bottom bar or the list click processor. processKeyBack can return true only after
 * ProcessTdxExtraData has set mbCallFromPub. One lazily created instance is shared process-wide.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPhoneBottomBarV3;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;


public class tdxIntentProcess {
	protected Context mContext;
	protected Activity mMainActivity;
	protected boolean mbCallFromPub = false;
	protected String mstrCallPackageName = "com.syvitix.AndroidNewDemoAlpha";
	protected String mstrCallActivityName = "com.syvitix.Android.TdxAndroidActivity";
	protected int mtdxJumpBackFlag = 0;
	protected InputTradeAccInfo mTradeAccInfo;

	protected static tdxIntentProcess mTheIntentProcess = null;

	public final static String KEY_STOCK_BUY = "Stock.buy";
	public final static String KEY_STOCK_SELL = "Stock.sell";
	public final static String KEY_STOCK_CD = "Stock.cd";
	public final static String KEY_STOCK_CH = "Stock.ch";
	public final static String KEY_STOCK_YZZZ = "Stock.yzzz";
	public final static String KEY_STOCK_XGMM = "Stock.jysz.xgmm";

	public final static String KEY_STOCK_CX = "Stock.cx";
	public final static String KEY_STOCK_DRWT = "Stock.gpcx.drwt";
	public final static String KEY_STOCK_DRCJ = "Stock.gpcx.drcj";

	public final static String KEY_TRADE_CREDIT = "Trade.Credit";
	public final static String KEY_STOCK_XGSG = "Stock.xgsg.xgsg";
	
	/**
	 * LoadTradeAccInfo needs all five keys. If any key is missing or has the wrong type, or the
	 * string does not parse, every field is reset to its default (mLoginYyb 1, the rest 0 or "")
	 * and false is returned, even fields already read.
	 */
	public class InputTradeAccInfo {
		public int mQsid = 0;
		public String mDlzh = "";
		public int mZhlb = 0;
		public int mJylx = 0;
		public int mLoginYyb=1;
		public InputTradeAccInfo() {
		}

		public boolean LoadTradeAccInfo(String szJson) {
			boolean bResult = true;
			try {
				JSONObject theJsonInfo = new JSONObject(szJson);
				mQsid = theJsonInfo.getInt("QSID");
				mDlzh = theJsonInfo.getString("DLZH");
				mZhlb = theJsonInfo.getInt("ZHLB");
				mJylx = theJsonInfo.getInt("JYLX");
				mLoginYyb = theJsonInfo.getInt("LOGINYYB");
			} catch (JSONException e) {
				e.printStackTrace();
				mQsid = 0 ;
				mDlzh = "";
				mZhlb = 0;
				mJylx = 0;
				mLoginYyb=1;
				bResult = false;
			}
			return bResult;
		}
	}

	/**
	 * Uses the context itself as the main activity when it is a tdxMainActivity, otherwise the
	 * app-wide main activity.
	 */
	public tdxIntentProcess(Context context) {
		this.mContext = context;
		if (context instanceof tdxMainActivity) {
			this.mMainActivity = (Activity) context;
		} else {
			this.mMainActivity = tdxAppFuncs.getInstance().getMainActivity();
		}
		mTradeAccInfo = new InputTradeAccInfo();
	}

	public void ProcessTdxExtraData() {
		// The launch check and processKeyBack both use this name, the main activity's own package.
		mstrCallPackageName = mMainActivity.getPackageName();
		Intent intent = mMainActivity.getIntent();
		String szIntentParam = intent.getStringExtra("tdxIntentParam");
		if ((szIntentParam != null) && (!szIntentParam.isEmpty())) {
			if (tdxStaticFuns.isPkgInstalled(mContext, mstrCallPackageName)) {
				try {
					JSONObject theJsonIntentParam = new JSONObject(
							szIntentParam);
					mtdxJumpBackFlag = theJsonIntentParam.optInt(
							"tdxJumpBackFlag", 0);
					String szTradeAccInfo = theJsonIntentParam.optString(
							"tdxTradeAcc");
					mTradeAccInfo.LoadTradeAccInfo(szTradeAccInfo);
					if (mTradeAccInfo.mQsid != tdxAppFuncs.getInstance()
							.GetCurQsID()) {
					}
					// Set before the UIID is checked, so the back key handles the return even when
					// the UIID is empty or unknown.
					mbCallFromPub = true;
					String szUIID = theJsonIntentParam.optString("tdxUIID");

					if ((szUIID != null) && (!szUIID.isEmpty())) {
						tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance()
								.FindTdxItemInfoByKey(szUIID);

						if (theItemInfo == null) {
							Toast.makeText(
									mContext,
									String.format("UIID:%s未找到对应的菜单", szUIID),
									Toast.LENGTH_SHORT).show();

						} else {
							tdxZdyListViewClickProcess theClickProcess = new tdxZdyListViewClickProcess(
									mContext);
							// The credit item goes through the bottom bar. A frame item clicks its
							// own button. A child of a frame item opens the parent's tab, with the
							// child's index as "firstgn"; for a third child that is 2.
							if (szUIID.equals(KEY_TRADE_CREDIT)){
								if (theItemInfo.IsFrameItem()||theItemInfo.mParantItemInfo!=null&&theItemInfo.mParantItemInfo.IsFrameItem()){
									if (theItemInfo.IsFrameItem()){
										UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
										((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn(theItemInfo.mstrID, true);
									}else{
										UIBottomBar theBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
										if (theBottomBar instanceof UIPhoneBottomBarV3){
											Bundle thedata = new Bundle();
											int nFirstNo = theItemInfo.mParantItemInfo.mChildList.indexOf(theItemInfo);
											thedata.putInt("firstgn",nFirstNo);
											thedata.putBoolean("FromOther", true);
											((UIPhoneBottomBarV3)theBottomBar).onClickImgBtn(theItemInfo.mParantItemInfo.mstrID,thedata,true);
										}
									}
								}
							}else {
								// The optional tdxTradeInfo object becomes a string Bundle, and
								// FromOther is added to it in every case.
								String szTradeInfo = theJsonIntentParam.optString("tdxTradeInfo","");
								Bundle theData;
								if (szTradeInfo!=null && !szTradeInfo.isEmpty()) {
									JSONObject theTradeInfoJson = new JSONObject(szTradeInfo);
									theData = jsonToBundle(theTradeInfoJson);
								} else {
									theData = new Bundle();
								}
								theData.putBoolean("FromOther", true);
								theClickProcess.onClickZdyListItem(theItemInfo, theData);
							}
						}
					} else {
						Toast.makeText(mContext, String.format("UIID为空"),
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * One-shot: the flag is cleared first, so a second back press returns false. The caller
	 * activity is started only when mtdxJumpBackFlag is 0; any other value returns false.
	 */
	public boolean processKeyBack() {
		boolean bResult = false;
		if (mbCallFromPub) {
			mbCallFromPub = false;
			if ((mstrCallPackageName != null)
					&& (!mstrCallPackageName.isEmpty())) {
				if ((mstrCallActivityName != null)
						&& (!mstrCallActivityName.isEmpty())) {
					if (mtdxJumpBackFlag == 0) {
						ComponentName componentName = new ComponentName(
								mstrCallPackageName, mstrCallActivityName);
						Intent intent = new Intent();
						intent.setComponent(componentName);
						mMainActivity.startActivity(intent);
						bResult = true;
					}
				}
			}
		}
		return bResult;
	}

	public InputTradeAccInfo GetTradeAccInfo() {
		return mTradeAccInfo;
	}

	/**
	 * Double-checked lazy creation. The first non-null context builds the instance and later
	 * contexts are ignored. It returns null only while no instance exists and the context is null.
	 */
	public static tdxIntentProcess getTdxIntentProcess(Context context) {
		if (mTheIntentProcess == null) {
			synchronized (tdxIntentProcess.class) {
				if (mTheIntentProcess == null) {
					if (context == null) {
						return null;
					}
					mTheIntentProcess = new tdxIntentProcess(context);
				}
			}
		}
		return mTheIntentProcess;
	}

	/**
	 * Returns null when the string is not a JSON object.
	 */
	public static Bundle jsonStringToBundle(String jsonString) {
		JSONObject jsonObject;
		Bundle bundle = null;
		try {
			jsonObject = toJsonObject(jsonString);
			bundle = jsonToBundle(jsonObject);
		} catch (JSONException e) {
		}
		return bundle;
	}

	public static JSONObject toJsonObject(String jsonString) throws JSONException {
		return new JSONObject(jsonString);
	}

	/**
	 * Each value is read through getString, so {"n":5} becomes the string "5" and nested objects
	 * become their JSON text. Keys whose getString throws are skipped.
	 */
	public static Bundle jsonToBundle(JSONObject jsonObject) {
		Bundle bundle = new Bundle();
		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			String value = null;
			try {
				value = jsonObject.getString(key);
				bundle.putString(key, value);
			} catch (JSONException e) {
			}

		}
		return bundle;
	}
}
