package com.syvitix.HqModule;

import android.content.Context;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.tdxHqContrlView;

/**
 * 个股行情模块对外接口: what the tdxHqggModule returns from QueryModuleInterface; the Hq module
 * hands its chart units and its trading order book to it.
 */
public interface ITdxHQGGIn {

	//按名称创建行情单元(tdxFstUnit, MobileFXT)
	Object tdxCreateHQUnit(Context context, String szkey, String szParam);

	//创建交易委托用的五档盘口
	tdxHqContrlView CreateHqXXPKForJyWt(Context context, String[] szBuyArr, String[] szSellArr, long nNativeViewPtr,
			ITdxHQIn.OnPkClickListener thePkClickListener, ITdxHQIn.OnRefreshXxpkListener theRefreshXxpkListener);
}
