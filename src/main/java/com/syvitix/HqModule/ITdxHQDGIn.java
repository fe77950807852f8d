package com.syvitix.HqModule;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.ArrayList;

/**
 * 行情列表(多股)模块对外接口: what the tdxHqdgModule returns from QueryModuleInterface; the Hq
 * module hands its list units and quote zones to it.
 */
public interface ITdxHQDGIn {

	//按名称创建行情单元(mobileHqscZone)
	Object tdxCreateHQUnit(Context context, String szkey, String szParam);

	//创建行情区域
	View CreateHqZone(Context context, tdxItemInfo theItemInfo, ArrayList<tdxHqContrlView> theZoneList, ITdxUIViewBase theParantView, int ZONEIDBASE);
}
