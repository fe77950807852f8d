/*
 * Acts on each broadcast only after the user has agreed to the privacy policy. It reads the Wi-Fi
 * and mobile connection states and warns the user when neither is up. It then reports the result
 * through tdxAppFuncs to the root view, the session layer and the modules.
 */
package com.syvitix.AndroidCore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxLogOut;

public class tdxReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		tdxLogOut.e("XY", "网络状态改变");
		boolean IsUserAgree = tdxAppFuncs.getInstance().IsAgreePrivacyPolicy(context);
		if (IsUserAgree)
		{
			tdxAppFuncs.getInstance().checkNetworkInfo();
			boolean success = false;
			//获得ConnectivityManager对象
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			//获取WIFI连接状态
			tdxParam theParam = new tdxParam();
			NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State state = wifiInfo != null ? wifiInfo.getState() : null;
			// CONNECTING counts as connected, so a link that is still coming up already triggers
			// the reconnect below.
			if (NetworkInfo.State.CONNECTED == state || state == NetworkInfo.State.CONNECTING)
			{
				tdxLogOut.e("XY", "wifi连接");
				success = true;
				theParam.setTdxParam(0, 0, "1");
			}

			//获取移动网络连接状态
			NetworkInfo mobileinfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileinfo != null)
			{
				state = mobileinfo.getState();
				if (NetworkInfo.State.CONNECTED == state || state == NetworkInfo.State.CONNECTING)
				{
					tdxLogOut.e("XY", "手机连接");
					success = true;
					// This check runs after the Wi-Fi check, so when both are up the parameter
					// ends as "2", not "1".
					theParam.setTdxParam(0, 0, "2");
				}
			}

			// 断网情况
			if (!success)
			{
				tdxLogOut.e("XY", "网络已断开");
				// 未屏蔽登录提示时提示断网
				if (!tdxAppFuncs.getInstance().IsDisableLoginAlert())
				{
					tdxAppFuncs.getInstance().ToastHq("网络已断开,请检查你的网络.", Gravity.CENTER, 1);
				}
				theParam.setTdxParam(0, 0, "0");
			}

			// The root view is notified only when a network is present; going offline reaches the
			// modules only through "tdxNetSuccess" below.
			if (success)
			{
				tdxAppFuncs.getInstance().GetRootView().onNotify(HandleMessage.TDXMSG_ROOTVIEW_NETSTATCHG, theParam, 0);
			}

			if (success && tdxTx.mtdxTxEngine != null && tdxTx.mtdxTxEngine.GetSessionMgrProtocol() != null)
			{
				// Asks the session manager to reconnect, but only when the engine and its protocol
				// both exist.
				tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt("", "reconnect", "");
			}
			tdxAppFuncs.getInstance().SetModuleActions("tdxNetSuccess", success ? "0" : "1", this);// 0表示网络有链接
		}
	}
}
