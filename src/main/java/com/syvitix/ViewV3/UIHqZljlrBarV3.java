/*
 * Shows a fixed-height colored strip holding a non-looping guide view of three UIHqZljlrBarPageV3
 * pages. The guide view asks its adapter listener for pages. Each requested position is folded
 * onto one of three slots, and the page for a slot is created once, then reused from mViewList.
 * InitControl must run first, since page creation uses the owner view and handler it stores.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqZljlrBarV3 extends tdxHqContrlView{
	
	//资金流入Bar图控件(UIHqZljlrBarV3)

	
	//主界面布局
	private LinearLayout mLayout;
	
	
	private UIViewBase mCurOwnerView = null;
	
	//控件容器
	private tdxGuideView mGuideView;
	//控件容器适配器回调
	private tdxGuideView.MyAdpterListener mGuideAdpterListener = null;
	
    //内容ViewList
    private ArrayList<UIHqZljlrBarPageV3> mViewList = new ArrayList<UIHqZljlrBarPageV3>(0);
			
	/**
	 * 230 scaled by GetValueByVRate; the guide view is given this height in InitView.
	 */
	private int mHeight = GetEdge("Height", 230);
	
	private int mBackColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("BackColor");
	
	public UIHqZljlrBarV3(Context context) {
		super(context);
	}
	
	/**
	 * The key is only tested for null and nValue equals nDefV, so every branch returns nDefV
	 * scaled by GetValueByVRate.
	 */
	private int GetEdge(String szKey, int nDefV)
    {
    	int nValue = nDefV;
    	
    	if(szKey == null)
    		return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
		if(nValue < 1)
    		return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
    	return tdxAppFuncs.getInstance().GetValueByVRate(nValue);
    }
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase)
    {
    	super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
    	mCurOwnerView = aViewBase;
    	InitView(ahandler, context);
        return 0;
    }
	
	private View InitView(Handler ahandler, Context context)
    {
    	// Set before CreateGuideView, because the guide view and the pages it creates take this
    	// handler.
    	mHandler = ahandler;
		
    	mLayout = new LinearLayout(context);		
		
		//背景色区分哪个界面
		mLayout.setBackgroundColor(mBackColor);
		//主界面设置
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
		// Both side margins scale 0, so the guide view spans the full width.
		LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0F), 0, tdxAppFuncs.getInstance().GetValueByVRate(0.0F), 0);
		
		CreateGuideView();
		
		mLayout.addView(mGuideView.GetShowView(), LP_view);	
		
		return mLayout;
    }
	
	@Override
    public View GetAddView()
	{
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	///////////////////////////////////////////////
	//创建GuideView的样式界面
	private UIHqZljlrBarPageV3 CreateBarPage(int nNo)
	{
		UIHqZljlrBarPageV3 jlrBarPage = new UIHqZljlrBarPageV3(mContext);
		jlrBarPage.SetMarketJc(nNo);
		// Pages share this control's owner view and handler, and SetMarketJc gets the slot number
		// 0 to 2.
		jlrBarPage.InitControl(0, mCurOwnerView.GetNativeViewPtr(), mHandler, mContext, mCurOwnerView);
		
		return jlrBarPage;
	}
	
	//获取View，没有则自己创建,nNo指明适配下位置
	private View GetItemView(int nNo)
	{
		int nIndex = 0;
		// Folds positions onto the three slots set by SetDynPageNum(3): nNo 4 gives slot 1, and
		// nNo -5 gives 5 % 3 = 2.
		nIndex = Math.abs(nNo)%3;
		
		//获取已创建
		UIHqZljlrBarPageV3 theCacheBase = null;
		if(mViewList != null && nIndex < mViewList.size())
			theCacheBase = mViewList.get(nIndex);

		View theView = null;
		if(theCacheBase != null)
		{
			theView = theCacheBase.GetAddView();
		}
		
		//没有，则自己创建
		if(theView == null)
		{			
			UIHqZljlrBarPageV3 barPage = CreateBarPage(nIndex);
			theView = barPage.GetAddView();
			
			//放入Cache队列
			mViewList.add(nIndex, barPage);
		}
				
		return theView;
	}
	
	private void CreateGuideView()
	{
		mGuideAdpterListener = new tdxGuideView.MyAdpterListener()
		{
			@Override
			public int onGetItemPosition(Object obj)
			{
				return 0;
			}
			@Override
			public View onInstantiateItem(View view, int nNo)
			{
				return GetItemView(nNo);
			}
			
			// Does nothing, so cached pages stay in mViewList for reuse.
			@Override
			public void onDestroyItem(View view, Object obj) {
				
			}
		};
		mGuideView = new tdxGuideView(mContext);
		mGuideView.SetGuideViewLoopPagerFlag(false);
		
		mGuideView.SetOwner(null);		
		
		mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
		mGuideView.InitView(mHandler, mContext);
		mGuideView.SetMyAdpterListener(mGuideAdpterListener);
		
		mGuideView.SetDynPageNum(3);
	}
}
