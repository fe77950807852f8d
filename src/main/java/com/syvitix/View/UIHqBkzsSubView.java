/*
 * Screen view listing the members of one sector. setBundleData reads the sector name, domain, set
 * code, sort type, column and target from the launch bundle. InitView creates the mobileBkzsSub
 * control and passes it those values, and onHqRefresh asks the control to reset its position and
 * redraw. The bundle must be applied before InitView for the control to receive the sector values,
 * and InitView must run before onHqRefresh.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.hqControl.mobileBkzsSub;

public class UIHqBkzsSubView extends UIViewBase {
	private static final int UIHQZXGVIEW_BKZSSUB = 1;
	private mobileBkzsSub mHqBkzsSub;

	/**
	 * Set only when neither "name" nor "zqname" yields a name.
	 */
	private boolean mbUserFixName = false;

	private String mszBkmc,mszDomain,mszBkSetCode,mszSortType,mszColName,mszTarget;

	public UIHqBkzsSubView(Context context) {
		super(context);
		mNativeClass="CUIHqBkzsSubView"; 
		mPhoneTobBarTxt="板块个股"; 
		mPhoneTopbarType=11;

		if(tdxFrameCfgV3.getInstance()!=null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM") ;
		mbUseZdyTitle = true ;
	}

	@Override
	public View InitView(Handler hander, Context context) {
		super.InitView(hander, context);
		mHandler = hander;
		LinearLayout mView = new LinearLayout(context) ;
		SetShowView(mView) ;
		mHqBkzsSub = new mobileBkzsSub(context) ;
		mHqBkzsSub.InitControl(mViewType+1, nNativeViewPtr, hander, context, this);
		// Without both domain and name from the bundle, the control is created but receives no
		// sector values.
		if(mszDomain!=null && mszBkmc!=null) {
			mHqBkzsSub.SetSubHqInfo(mszDomain,mszBkmc,mszColName,mszSortType,mszBkSetCode,mszTarget);
		}
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mView.addView(mHqBkzsSub.GetAddView(), LP_FF);
		return mView;
	}

	@Override
	public String GetCachePageID()  //缓存时使用的Key
	{
		// Example: domain "12" and name "ABC" give the item id followed by "_12_ABC"; a missing
		// domain is concatenated as "null".
		if(mTdxBaseItemInfo!=null)
			return mTdxBaseItemInfo.mstrID+"_"+mszDomain+"_"+mszBkmc ;
		return super.GetCachePageID();
	}

	@Override
	public void setBundleData(Bundle bundle) {
		super.setBundleData(bundle);
		if (bundle !=null) {
			mszBkmc = bundle.getString("name");
			// An empty "name" falls back to "zqname".
			if(mszBkmc==null||mszBkmc.isEmpty())
				mszBkmc = bundle.getString("zqname");
			if(mszBkmc==null){
				mbUserFixName = true ;
				mszBkmc="";
			}
			if(!mszBkmc.isEmpty())
				mPhoneTobBarTxt = mszBkmc ;

			mszBkSetCode = bundle.getString("setcode");
			mszDomain = bundle.getString("domain");
			mszSortType = bundle.getString("sorttype") ;
			mszColName=bundle.getString("ColName");
			mszTarget=bundle.getString("target");

			// A missing or empty sort type defaults to "1" and a missing column becomes "", while
			// set code, domain and target may remain null.
			if(mszSortType==null||mszSortType.isEmpty())
				mszSortType = "1" ;
			if(mszColName==null)
				mszColName = "";

		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam tdxParam, long nCtrlPtr) {
		return super.onNotify(nMsgID, tdxParam, nCtrlPtr);
	}

	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh() ;
		// mHqBkzsSub is created in InitView, so a refresh before InitView finds it null.
		mHqBkzsSub.ResetHqPos();
		mHqBkzsSub.RefreshCtrl();
	}

}
