/*
 * Shows a swipeable, optionally looping pager of pages inside an inflated layout and reports page
 * changes to an owner view. Pages come from one of two sources: a list filled by AddView, or, once
 * a MyAdpterListener is set, views created and disposed of by that listener for a page count set
 * with SetDynPageNum. The constructor inflates the layout, and InitView then attaches the adapter,
 * listeners and loop flag. Methods that touch the adapter therefore need InitView or
 * ResetViewPager to have run first. Selection and loop events go to the owner through SendNotify.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitix.javaControl.tdxMenuImageView;
import com.syvitix.javaControlV3.LoopPagerAdapterWrapper;
import com.syvitix.javaControlV3.LoopViewPager;

import java.util.ArrayList;

public class tdxGuideView extends UIViewBase {
	/**
	 * Static, so every instance shares the inflater from the first context unless SetInflater
	 * replaces it.
	 */
	private static LayoutInflater mInflater = null;
	private UIViewBase mOwnerView = null;
	// 填充ViewPager的数据适配器
	private GuidePageAdapter mGuidePageAdapter;
	
	private ImageView imageView;
	private LoopViewPager viewPager;

	// 存放引导页面的数组图片
	private ArrayList<View> pageViews ;
	// 外部的View
	private ViewGroup GuideView;
	// 引导圆点的父组件
	private ViewGroup group;

	/************动态加载******************/
	private boolean mbUseDynView = false;//是否使用动态控件标记
	/**
	 * Setting a listener switches the adapter to dynamic mode, in which pageViews is ignored.
	 */
	private MyAdpterListener mAdpterLisener = null;
	private int mDynPageNum = 0;
	private boolean mLoopPager = true;
	private static final int MYGUIDEVIEW_LOADADINFO = 1;   //命令：加载广告
	private static final int MYGUIDEVIEW_SETADINFO  = 2;   //命令：设置广告
	
	public  tdxGuideView(Context context)
	{
		super(context);
		pageViews = new ArrayList<View>();
		if(null == mInflater)
		{
			mInflater =LayoutInflater.from(context);
		}
		if(null != mInflater)
		{
			// Layout and ids are looked up by name, so the viewGroup and guidePages ids must exist
			// in guideview3.
			GuideView = (ViewGroup) mInflater.inflate(tdxResourceUtil.getLayoutId(context,"guideview3"), null);

			group = (ViewGroup) GuideView.findViewById(tdxResourceUtil.getId(context,"viewGroup"));

			viewPager = (LoopViewPager) GuideView.findViewById(tdxResourceUtil.getId(context,"guidePages"));
			// Keeps one page on each side of the current one attached to the pager.
			viewPager.setOffscreenPageLimit(1);
		}
		
	}

	public void SetGuideViewLoopPagerFlag(boolean LoopPager)
	{
		mLoopPager = LoopPager;
	}
	public void SetOwner(UIViewBase aView)
	{
		mOwnerView = aView;
	}

	/**
	 * 设置动态参数
	 * @param nNum
	 */
	public void SetDynPageNum(int nNum)
	{
		mDynPageNum = nNum;
		// Updates the count the adapter reports in dynamic mode and refreshes the pager; this
		// needs the adapter created by InitView.
		this.notifyDataSetChanged();
	}
	
	public void SetUseDynView(boolean mbUse)
	{
		this.mbUseDynView = mbUse;
	}
	
	public void SetMyAdpterListener(MyAdpterListener listener)
	{
		this.mbUseDynView = true;
		this.mAdpterLisener = listener;
	}
	
	public void SetDrawingCacheEnabled()
	{
		if(!this.GuideView.isDrawingCacheEnabled()){
			this.GuideView.setDrawingCacheEnabled(true);
			this.GuideView.buildDrawingCache();
		}
	}


	public static void SetInflater(LayoutInflater inflater)
	{
		mInflater = inflater;
	}
	
	public void SetViewPagerScrollFlag(boolean bFlag)
	{
		this.viewPager.setScanScroll(bFlag);
	}
	/**
	 * 得到ViewPager
	 * 
	 * @return
	 */
	public ViewPager getViewPager(){
		return this.viewPager;
	}
	/**
	 * pageView是否还在
	 * @param object
	 * @return
	 */
	public boolean contains(Object object) {
		return pageViews.contains(object);
	}
	/**
	 * @param aview
	 * @return
	 */
	public int AddView(View aview)
	{
		int nResult = 0;
		if(aview!= null && !pageViews.contains(aview))
		{
			// Null or already-added views are skipped and return 0; an added view gets 100x100
			// layout params and returns 1.
			aview.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
			pageViews.add(aview);
			nResult = 1;
		}
		return nResult;
	}

	public boolean RemoveView(View theView)
	{
		if(theView != null)
		{
			return pageViews.remove(theView);
		}
		return false;
		
	}
	public ViewGroup GetViewGroup()
	{
		return GuideView;
	}

	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler, context);

		mHandler = ahandler;
		
		mGuidePageAdapter = new GuidePageAdapter();
		viewPager.setAdapter(mGuidePageAdapter);
		// Both listeners forward events to mOwnerView only after SetOwner has supplied one.
		viewPager.setOnPageChangeListenerEx(new GuidePageChangeListener());
		viewPager.SetLoopWorkedListener(new LoopViewPager.OnLoopWorkedListener() {
			
			@Override
			public void onLoopWorked(int nrealpos) {
				if (mOwnerView != null) {
					mOwnerView.SendNotify(HandleMessage.TDXMSG_VIEWPAGERLOOPWORKED, nrealpos, 0, 0);
				}
			}
		});
		viewPager.SetLoopPagerFlag(mLoopPager);
		SetShowView(GuideView);
		return GuideView;
	}
	
	public void ResetViewPager()
	{
		{
			// Swaps in a fresh adapter with new listeners, dropping the pager's link to the old
			// adapter.
			mGuidePageAdapter = new GuidePageAdapter();
			viewPager.setAdapter(mGuidePageAdapter);
			viewPager.setOnPageChangeListenerEx(new GuidePageChangeListener());
			viewPager.SetLoopWorkedListener(new LoopViewPager.OnLoopWorkedListener() {
				
				@Override
				public void onLoopWorked(int nrealpos) {
					if (mOwnerView != null) {
						mOwnerView.SendNotify(HandleMessage.TDXMSG_VIEWPAGERLOOPWORKED, nrealpos, 0, 0);
					}
				}
			});
		}
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		viewPager.removeAllViews();
	}

	public void notifyDataSetChanged()
	{
		mGuidePageAdapter.notifyDataSetChanged();
		this.viewPager.notifyDataSetChanged();
	}

	/**
	 * 绑定适配器
	 * 
	 */
	private class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Static mode counts the added views, while dynamic mode reports mDynPageNum. For
			// example, it returns 5 after SetDynPageNum(5) even if pageViews holds no views.
			int npagenum = pageViews.size(); 
			if(mbUseDynView)
			{
				npagenum = mDynPageNum;
			}
			return npagenum;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its own view, as returned by instantiateItem.
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object){
			// In dynamic mode the page view's tag is taken as its UIViewBase, and the listener
			// decides the page's new position; static mode uses the PagerAdapter default.
			if(!mbUseDynView)
			{
				return super.getItemPosition(object);
			}
			else {
				if(mAdpterLisener != null){
					UIViewBase theViewBase = null;
					if(object != null && object instanceof View){
						View theView = (View)object;
						theViewBase = (UIViewBase)theView.getTag();
					}
					return mAdpterLisener.onGetItemPosition(theViewBase);
				}
			}
			return 0;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// Static mode removes the view listed at that position. Dynamic mode removes the given
			// view and then passes its tagged UIViewBase to the listener.
			if(!mbUseDynView)
			{
				((ViewPager) arg0).removeView(pageViews.get(arg1));
			}
			else {
				if(null != arg2 && arg2 instanceof View){
					View theView = (View)arg2;
					UIViewBase theViewBase = (UIViewBase)theView.getTag();
					((ViewPager) arg0).removeView(theView);
					
					if(mAdpterLisener != null){
						mAdpterLisener.onDestroyItem(arg0,theViewBase);
					}
				}
			}
			
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			if(!mbUseDynView)
			{
				((ViewPager) arg0).addView(pageViews.get(arg1));
				return pageViews.get(arg1);
			}
			else {
				if(mAdpterLisener != null){
					// A view reused by the listener may still sit in another parent, and Android
					// refuses to add a view that already has a parent, so it is detached first.
					View theView = mAdpterLisener.onInstantiateItem(arg0, arg1);
					if(theView != null){
						ViewGroup parent = (ViewGroup)theView.getParent();
						if(parent != null){
							parent.removeView(theView);
						}
					}
					((ViewPager) arg0).addView(theView);
					return theView;
				}
				else{
					return null;
				}
			}
			
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, and restoreState ignores what it receives.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	public View GetCurView(int nIndex)
	{
		// The index counts the pager's attached children, not adapter positions.
		return viewPager.getChildAt(nIndex);
	}
	/**
	 * 设置当前页
	 * 
	 * @param 位置
	 */
	public void SetCurPageItem(int nNo,boolean bForce) {
		viewPager.setCurrentItemEx(nNo, bForce);
	}
	public void SetCurPageItem(int nNo) {
		viewPager.setCurrentItem(nNo);
	}
	public void LoadAdInfo()
	{
		this.OnViewNotify(MYGUIDEVIEW_LOADADINFO, null);
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID) 
		{
		case MYGUIDEVIEW_SETADINFO:
			// Only a pair made of a type-0 id and a type-3 picture name adds a page. The id is
			// parsed as an int and becomes the image view's id, so a non-numeric id throws
			// NumberFormatException.
			if(param.getParamNum() == 2){		//1+是个字符型索引
				if(param.getParamTypeByNo(0) == 0
					&& param.getParamTypeByNo(1) == 3){
			    	int nId = Integer.parseInt(param.getParamByNo(0));
			    	final String szPic = param.getParamByNo(1);
			    	tdxMenuImageView aImageView = new tdxMenuImageView(mContext);
			    	aImageView.setId(nId);
			    	
			    	aImageView.SetDrawPicName(szPic);
					aImageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					this.AddView((View)aImageView);
				}
			}break;
		default:
			break;
		}
		// Every message, handled here or not, is also passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	// 指引页面更改事件监听器
	private class GuidePageChangeListener implements LoopViewPager.OnPageChangeListenerEx   {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 是追踪手势滑动，不是追踪翻页，只会调用2次或3次
			// 滑动的时候调用，静止的时候不调用

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 是追踪翻页滑动 arg0 是当前页下标，arg1 是偏移量的百分比，arg2 是偏移的像素位置
			// 翻页滑动的时候调用，并且页面在移动，静止的时候不调用
		}

		@Override
		public void onPageSelected(int arg0) {
			// 当翻页结束后调用，会传入新的当前页下标

		}
	
		@Override
		public void onPageSelectedEx(int realposition, int position) {
			if(mOwnerView != null) {
				mOwnerView.SendNotify(HandleMessage.TDXMSG_GUIDEVIEWCHG, realposition, position, 0);
			}
		}

	}

	/**********************************
	 * 接口
	 **********************************/
	public interface MyAdpterListener{
		/**
		 * Used only in dynamic mode. onInstantiateItem supplies the view for a position,
		 * onGetItemPosition receives the page's tagged UIViewBase, and onDestroyItem receives it
		 * after its view has been removed.
		 */
		View onInstantiateItem(View container, int position);
		int onGetItemPosition(Object object);
		void onDestroyItem(View container, Object object);
	}
	
	public void SetUseCacheViewListener(LoopPagerAdapterWrapper.OnUseCacheViewListener l)
	{
		if(viewPager != null)
		{
			// Does nothing when there is no pager.
			viewPager.SetUseCacheViewListener(l);
		}
	}
}
