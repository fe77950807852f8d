/*
 * Extends UITdxZdyGuideView so that tabs with a numeric "Domain" run parameter become
 * market-ranking pages. Each such page is built from the zone entry chosen by the "SetHqZoneInfo"
 * bundle value, and all other tabs use the parent's page creation.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.tdxMiscUtil;

public class UITdxZdyGuideView_SCPM extends UITdxZdyGuideView {

	/**
	 * Key into mMapHqZontInfo; it is set from the bundle and is "" when the bundle gives no value.
	 */
	private String mCurZoneID = "";

	private tdxHqZoneInfoUtil mHqZoneInfoUtil = new tdxHqZoneInfoUtil();

	public UITdxZdyGuideView_SCPM(Context context) {
		super(context);
	}
	
	@Override
	protected View OnCreateViewPagerItem(int no, Bundle theDefaultData) {
		int initLoadpos = -1;
		if(mViewActivityFlag) {
			if(no == mCurNo && mbFirstRun) {
				mbFirstRun = false;
				initLoadpos = mCurNo;
			}
		}
		
		View view = null;
		// Uses the same first-run rule as the parent: only the first active creation of the
		// current tab gets an initial-load position.
		tdxItemInfo theChildItemInfo = mShowItemList.get(no);
		if(theChildItemInfo==null){
			view = CreateNoDefiew(mContext);
		}
		else{
			String szCurDomain = theChildItemInfo.getRunParamValue("Domain");
			// A missing or non-numeric "Domain" gives -1, which sends the tab to the parent's page
			// creation.
			int nCurDomain = tdxMiscUtil.GetIntFromStr(szCurDomain, -1);
			if(nCurDomain != -1){
				tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = mHqZoneInfoUtil.mMapHqZontInfo.get(mCurZoneID);
				// With no zone entry for the current zone ID, the first zone unit of the item is
				// shown as a toast and a placeholder page is used.
				if(theHqZoneInfo == null){
					tdxAppFuncs.getInstance().ToastTs(theChildItemInfo.mHqZonesUnit[0]);
					view = CreateNoDefiew(mContext);
				}
				else
				{	
					Bundle	aData = new Bundle();				
					aData.putInt("domain", nCurDomain);
					aData.putString("name", theHqZoneInfo.mstrName);
					// The host type and sort column ID are read with Integer.parseInt, so both
					// must be numeric strings.
					aData.putInt("target", Integer.parseInt(theHqZoneInfo.mstrHostType));
					aData.putString("coltype", theHqZoneInfo.mstrColType);
					aData.putString("sorttype", theHqZoneInfo.mstrSortColType);	
					aData.putInt("sortcolid", Integer.parseInt(theHqZoneInfo.mstrSortColID));
					 
					int nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB; 
				    // The default web ranking view is replaced by the ranking view when the domain
				    // uses that quote mode.
				    if(tdxProcessHq.getInstance().IsUseFlhq(nCurDomain)){
						nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM;
					}
				    
				    UIViewBase theZdyVIew = UIViewManage.CreateViewBase(mContext, 
							  nViewID, aData);
				    if(theZdyVIew == null) {
						view = CreateNoDefiew(mContext);
					}
				    else
				    {
				    	RegistChildView(theZdyVIew);
				    	theZdyVIew.setBundleData(aData);
						
						view = theZdyVIew.InitView(mHandler, mContext);
						// The view base is stored as the view's tag so that callers can get it
						// back from the view, and it is activated only when it is the initial
						// page.
						view.setTag(theZdyVIew);
						if(initLoadpos == no)
							theZdyVIew.tdxActivity();
						theZdyVIew.SetPhoneTobBarTxtEx(mTdxBaseItemInfo.mstrTitle);
				    }
				}
			}
			else{
				view = super.OnCreateViewPagerItem(no, theDefaultData);
			}
		}	
		return view;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (null != data) {
			mCurZoneID = data.getString("SetHqZoneInfo", "");
		}
	}
	
}
