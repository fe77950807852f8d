/*
 * Declares the quote module's services: creating a unit by key name, building a quote zone from an
 * item with a list of tdxHqContrlView controls, building the five-level order book for trade entry
 * with click and refresh callbacks, and handling stock-picking activity results.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.ArrayList;

/**
 * 行情模块对外接口: what the Hq module (tdxHqModule) returns from QueryModuleInterface.
 */
public interface ITdxHQIn {

	//五档盘口价格点击
	interface OnPkClickListener {
		/**
		 * Receives the clicked price and its direction, both as strings.
		 */
		void OnClick(String szPrice, String szDir);
	}

	//五档盘口刷新
	interface OnRefreshXxpkListener {
		void onRefreshXxpk();
	}

	//按名称创建行情单元
	Object tdxCreateHQUnit(Context context, String szkey, String szParam);

	//创建行情区域
	View CreateHqZone(Context context, tdxItemInfo theItemInfo, ArrayList<tdxHqContrlView> theZoneList, ITdxUIViewBase theParantView, int ZONEIDBASE);

	//创建交易委托用的五档盘口
	tdxHqContrlView CreateHqXXPKForJyWt(Context context, String[] szBuyArr, String[] szSellArr, long nNativeViewPtr, OnPkClickListener thePkClickListener, OnRefreshXxpkListener theRefreshXxpkListener);

	//选股等页面的onActivityResult，返回0及以下表示已处理
	int onPyxgActivityResult(int requestCode, int resultCode, Intent data);
}
