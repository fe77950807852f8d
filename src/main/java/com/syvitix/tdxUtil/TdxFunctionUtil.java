/*
 * Gathers frame-level helpers that mostly reach shared singletons: status bar coloring via the
 * root view's sliding menu, window dimming, a JSON callback string, bitmap Base64 encoding,
 * opening a configured menu item from an incoming link, a Level2 permission check, barcode
 * scanning after a camera permission check, and filling the sliding menu once.
 */
package com.syvitix.tdxUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.karics.library.zxing.android.CaptureActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxPermissions.tdxPerMissionFunction;
import com.syvitix.tdxPermissions.tdxPermissionListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************
 Description: 框架常用功能(状态栏,窗口透明度,回调信息,外部跳转,扫一扫,侧边栏)
 */

public class TdxFunctionUtil {

	/**
	 * 回调信息: {"state":nState,"retInfo":szRetInfo,"callback":szCallBack}
	 */
	public static String getCallBackInfo(int nState, String szRetInfo, String szCallBack) {
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("state", nState);
			// JSONObject.put removes the key when the value is null, so a null retInfo or callback
			// is left out of the string.
			theJson.put("retInfo", szRetInfo);
			theJson.put("callback", szCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theJson.toString();
	}

	/**
	 * 设置状态栏颜色, 0(透明)时界面内容显示到状态栏下
	 */
	public static void setStatusBarState(Context context, int nColor) {
		// Non-Activity contexts fall back to the main Activity, and nothing happens if neither
		// exists.
		Activity theActivity = (context instanceof Activity) ? (Activity) context : tdxAppFuncs.getInstance().getMainActivity();
		if (theActivity == null)
			return;
		// Alpha 0 makes calculateStatusColor return nColor unchanged.
		StatusBarUtil.setColorForDrawerLayout(theActivity, tdxFWRootView.getInstance().GetSlidingMenu(), nColor, 0);
	}

	/**
	 * 设置窗口透明度(弹出窗口时变暗背景, 1f恢复)
	 */
	public static void setWindowAlpha(Context context, float fAlpha) {
		if (!(context instanceof Activity))
			return;
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The attributes object is edited in place and only applied by setAttributes below; any
		// value below 1 also dims what lies behind the window.
		lp.alpha = fAlpha;
		if (fAlpha < 1f)
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		else
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setAttributes(lp);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null)
			return "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// DEFAULT inserts line breaks every 76 characters, unlike the NO_WRAP output of the cipher
		// helpers.
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 外部链接启动: 链接参数tdxUIID指定的功能项打开, 其它参数随Bundle带入
	 */
	public static void startPageFromOutSide(Intent intent) {
		if (intent == null || intent.getData() == null || tdxFrameCfgV3.getInstance() == null)
			return;
		Uri uri = intent.getData();
		String szUIID = uri.getQueryParameter("tdxUIID");
		if (TextUtils.isEmpty(szUIID))
			return;
		tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szUIID);
		if (theItemInfo == null) {
			tdxAppFuncs.getInstance().ToastTs(String.format("UIID:%s未找到对应的菜单", szUIID));
			return;
		}
		Bundle theData = new Bundle();
		// Example: ?tdxUIID=Q&code=1 yields a Bundle with tdxUIID "Q", code "1" and FromOther
		// true; a repeated key keeps its first value.
		for (String szKey : uri.getQueryParameterNames()) {
			theData.putString(szKey, uri.getQueryParameter(szKey));
		}
		theData.putBoolean("FromOther", true);
		new tdxZdyListViewClickProcess(tdxAppFuncs.getInstance().getMainActivity()).onClickZdyListItem(theItemInfo, theData);
	}

	/**
	 * 一户通关联的Level2中有未过期的移动端权限(含"Z")时返回1, 否则0
	 */
	public static int getLevel2Limits() {
		if (tdxAppFuncs.getInstance().GetRootView() == null)
			return 0;
		ArrayList<tdxLevel2UserInfoUtil> userInfos = tdxAppFuncs.getInstance().GetRootView().GetL2UserInfo();
		if (userInfos != null) {
			for (tdxLevel2UserInfoUtil theInfo : userInfos) {
				// Returns 1 on the first entry whose limits contain "Z" and whose expiry field
				// equals "0"; a null list or no match gives 0.
				if (theInfo != null && theInfo.getmL2limits().contains("Z") && theInfo.getmL2Expire().equals("0"))
					return 1;
			}
		}
		return 0;
	}

	/**
	 * 扫一扫: 取得相机权限后启动扫码界面, 结果以请求码17回到主界面
	 */
	public static void startScan(final Activity activity) {
		if (activity == null)
			return;
		new tdxPerMissionFunction(activity).checkTdxPerMission(Manifest.permission.CAMERA, new tdxPermissionListener() {
			@Override
			public void OnPermissionListener(boolean bApplyResult, int requestCode, String[] permissions, int[] grantResults) {
				// Request code 17 is what the Activity's onActivityResult receives for the scan
				// result.
				if (bApplyResult)
					activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 17);
				else
					tdxAppFuncs.getInstance().ToastTs("相机权限申请失败.");
			}
		}, "相机");
	}

	/**
	 * 侧边栏放入个人中心界面(只建一次), 打开侧边栏时由其视图的tag通知该界面
	 */
	public static void setSlidingMenuView(Context context, Handler handler) {
		SlidingMenu theSlidingMenu = tdxFWRootView.getInstance().GetSlidingMenu();
		// An existing menu view means the menu was already built, so repeated calls do nothing.
		if (theSlidingMenu == null || theSlidingMenu.getMenu() != null)
			return;
		UIViewBase theViewBase = UIViewManage.CreateViewBase(context, UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZX, null);
		if (theViewBase == null)
			return;
		View theView = theViewBase.InitView(handler, context);
		if (theView == null)
			return;
		// The tag carries the UIViewBase so that code handling the menu's opening can reach it
		// from the view.
		theView.setTag(theViewBase);
		theView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		theSlidingMenu.setMenu(theView);
	}
}
