/*
 * Shows the same per-group tab pages as UIDgtlZxgFstGuideViewV3 and builds its list, bundles,
 * pages and activity switching through that class's static helpers. The only difference is that
 * pages are created with false as the list view's first argument. As in that class, the
 * constructor captures the current group and the JYWDCCFZ flag, then subscribes to group-change
 * messages until ExitView.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.UITdxZdyGuideView;

public class UIDgtlZxgFxtGuideViewV3 extends UITdxZdyGuideView implements IRegWebInterface
{
	private int mInitPosition = 0;
	private String mszInitGroupID = "";
	
	private boolean mbSupJyCcfzFlag = false;
	public UIDgtlZxgFxtGuideViewV3(Context context)
	{
		super(context);
		mPhoneTopbarType = 23;
		
		if( tdxFrameCfgV3.getInstance() != null )
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("ZXG_DGTL_V3");
		}
		mZdyGuideView.GetTabPageIndicator().SetZdyTabBtnMaxWidth(tdxAppFuncs.getInstance().GetValueByVRate(180));
		
		//从框架中读取当前分组ID
		tdxProcessHq.getInstance().GetCurZxgGroupInfo();
		// Read once here; mInitPosition applies only to this group's page.
		mszInitGroupID = tdxProcessHq.GroupInfo.mszGroupID;

		//判断是否支持交易网查询持仓分组
		mbSupJyCcfzFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("JYWDCCFZ", 0)==1?true:false;

		//订阅自选股分组变化消息
		RegisterSubscribeObj();
	}

	@Override
	protected void LoadZdyItemInfo()
	{
		// Re-arms the one-time activation of the page at the new mCurNo.
		mbFirstRun = true;
		mShowItemList.clear();
		mCurNo = UIDgtlZxgFstGuideViewV3.SetZxgFzItemList( mShowItemList , mbSupJyCcfzFlag );
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if(data != null)
		{
			mInitPosition = data.getInt("position", 0);
		}
	}

	@Override
	protected View OnCreateViewPagerItem( int nNo , Bundle theDefaultData )
	{
		//首次使用当前页数据
		int nFirstCurNo = -1;
		// Only the first creation of the current tab after a load is activated; other pages pass
		// -1.
		if(mViewActivityFlag && (nNo == mCurNo) && mbFirstRun)
		{
			mbFirstRun = false;
			nFirstCurNo = mCurNo;
		}
		
		//数据置换
		Bundle initData = UIDgtlZxgFstGuideViewV3.GetBundleDataByGroupID( mszInitGroupID , mInitPosition , mShowItemList.get( nNo ).mstrID );
		
		// Passing false as bFst is what makes these pages differ from the Fst guide's.
		return UIDgtlZxgFstGuideViewV3.CreateViewPagerItem(false, mContext, initData, nFirstCurNo, nNo , mViewActivityFlag, mCahceViewBaseList, mOemListener);
	}

	@Override
	protected void OnGuideScrollChanged(int nNo)
	{
		UIDgtlZxgFstGuideViewV3.ProcessViewActivity(mZdyGuideView, mViewActivityFlag, nNo);
	}

	@Override
	public void ExitView()
	{
		super.ExitView();

		// The subscription is removed after the base teardown.
		UnRegisterSubscribeObj();
	}

	private void RegisterSubscribeObj()
	{
		tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxZxgFzInfoChanged", "");
	}

	private void UnRegisterSubscribeObj()
	{
		mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxZxgFzInfoChanged");
	}

	@Override
	public int GetRegWebType()
	{
		return 2;
	}

	@Override
	public void onSendOper(String strCallBack, String strOperType,
						   String strParam)
	{
		if (!TextUtils.isEmpty(strOperType) && TextUtils.equals(strOperType, "tdxZxgFzInfoChanged"))
		{
			ZxgFzInfoChanged();
		}
	}

	private void ZxgFzInfoChanged()
	{
		// Reloads the list first, because the title rebuild reads mShowItemList.
		LoadZdyItemInfo();
		UIDgtlZxgFstGuideViewV3.ProcessFzInfoChanged(mZdyGuideView, mShowItemList);
	}
}
