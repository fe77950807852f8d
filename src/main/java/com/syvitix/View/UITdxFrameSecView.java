/*
 * Shows the child items of mTdxBaseItemInfo as swipeable pages in a tdxViewPager.
 * FrameSecPageAdapter builds each page with CreateZdyView and records it in mViewManager by
 * position. Activation, refresh, init, exit, context and parent-message calls are then passed on
 * to the UIViewBase stored in a page's tag. The selected index mCurNo comes from the bundle key
 * "firstgn", from a TDXMSG_SETFRAMESECNO message, or, for the item whose ID is "Trade", from
 * initCurSel and the static mJyLastSel. setBundleData has to run before InitView, because InitView
 * reads the scroll flag that setBundleData sets.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxViewPager;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.AndroidCore.HandleMessage;

/**    
 * @Title: UITdxFrameSecView.java  
 * @Package com.syvitix.View  
 * @Description: 框架二级页面
 */
public class UITdxFrameSecView extends UITdxZdyView{
	
	/**
	 * Created in the constructor, so it already exists when setBundleData or InitView touches it.
	 */
	private tdxViewPager mViewPager;
	private FrameSecPageAdapter mPageAdapter;  //页面适配器
	/**
	 * Holds only the pages the pager currently keeps, filled in instantiateItem and emptied in
	 * destroyItem. With an offscreen limit of 2, that is the current page plus up to two on each
	 * side, so a lookup by mCurNo can return null.
	 */
	private SparseArray<View> mViewManager; //View管理器
	/**
	 * Index of the selected page. It is passed to CreateZdyView and used to pick which page
	 * receives forwarded calls.
	 */
	private int mCurNo = 0;
	/**
	 * Set when the bundle carried "firstgn". InitState or initCurSel then keeps mCurNo for one
	 * pass and clears the flag.
	 */
	private boolean mbSetFirstNo = false;
	/**
	 * Becomes true in initCurSel when the item ID is "Trade", and from then on every page change
	 * is copied into mJyLastSel.
	 */
	private boolean mIsJyFrameSec = false;  //是否交易mViewPager
	private boolean mbScrollFlag = true;	//左右滑动是否可以
	private Bundle mBundle = null;
	/**
	 * Static, so the last page chosen in a "Trade" frame is shared by every instance and outlives
	 * this one.
	 */
	private static int mJyLastSel = 0;

	public UITdxFrameSecView(Context con) {
		super(con);
		mViewPager = new tdxViewPager(con);
		mbManageChildViewAuto = false;
		mViewManager = new SparseArray<View>();
	}
	
	@Override
	public View InitView(Handler handler, Context con) {
		super.InitView(handler, con);
		// mbScrollFlag is only cleared by setBundleData for the "FrameSec2" template, so touch
		// swiping is disabled only if that call came first.
		if(!mbScrollFlag)
			mViewPager.setCanTouchScroll(false);
		SetShowView(mViewPager);
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int arg0)
			{
				// The old page is deactivated using mCurNo before mCurNo is overwritten, and only
				// then is the new page looked up.
				View theOldView = mViewManager.get(mCurNo);
				if(theOldView != null)
				{
					Object theViewBase = theOldView.getTag();
					if(theViewBase != null && theViewBase instanceof UIViewBase)
					{
						((UIViewBase) theViewBase).tdxUnActivity();
					}
				}
				
				mCurNo = arg0;
				
				if(mIsJyFrameSec)
					mJyLastSel = mCurNo;
				
				View theCurView = mViewManager.get(mCurNo);
				if(theCurView != null)
				{
					Object theViewBase = theCurView.getTag();
					if(theViewBase != null && theViewBase instanceof UIViewBase)
					{
						// The new page is activated only while this container itself is active,
						// with its first-activity flag reset beforehand.
						if(mViewActivityFlag)
						{
						((UIViewBase) theViewBase).ResetFirstActivityFlag();
						((UIViewBase) theViewBase).tdxActivity();
						}
					}
				}
			}
		});
		
		mPageAdapter=new FrameSecPageAdapter();
		// getCount reads the child list directly and returns 0 when the list is missing.
		if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mChildList != null)
		{
			mPageAdapter.notifyDataSetChanged();
		}
		
		mViewPager.setAdapter(mPageAdapter);
		
		
		
		// initCurSel runs again 500 ms later on the app handler. That run only updates mCurNo and
		// does not move the pager.
		Handler theHandler = tdxAppFuncs.getInstance().GetHandler();
		theHandler.postDelayed(new Runnable() //延时初始化当前选中页
		{
			
			@Override
			public void run()
			{
				initCurSel();
			}
		}, 500);
		
		// Shows the page picked from "firstgn" in setBundleData, or page 0.
		mViewPager.setCurrentItem(mCurNo);
		mViewPager.setOffscreenPageLimit(2);
		return mViewPager;
	}
	
	@Override
	public void InitState()
	{
		super.InitState();
		if(mIsJyFrameSec)
		{
			// For the "Trade" frame, the selection is recomputed from login state and the pager is
			// moved to it.
			initCurSel();
			mViewPager.setCurrentItem(mCurNo);
		}
		else
		{
			// Otherwise a non-empty "InitItemID" from the bundle is sent to each live page before
			// that page's own InitState.
			String szInitItemID = "";
			if(mBundle != null)
			{
				if(mBundle.containsKey("InitItemID"))
				{
					szInitItemID = mBundle.getString("InitItemID", "");
				}
			}
			
			for (int i = 0; i < mViewManager.size(); i++)
			{
				View theView = mViewManager.valueAt(i);
				Object theViewBase = theView.getTag();
				if(theViewBase != null && theViewBase instanceof UIViewBase)
				{
					if(!TextUtils.isEmpty(szInitItemID))
						((UIViewBase) theViewBase).SendNotify(HandleMessage.TDXMSG_RESETGUIDEVIEWINITITEM, szInitItemID, "", 0);
					((UIViewBase) theViewBase).InitState();
				}
			}
			// Without a pending "firstgn", re-initialising returns to page 0. The flag is cleared
			// here, so the next InitState also returns to page 0.
			if(!mbSetFirstNo)
				mCurNo = 0;
			mbSetFirstNo = false;
			mViewPager.setCurrentItem(mCurNo);
		}
	}
	
	@Override 
	public void ResetFirstActivityFlag()
	{
		super.ResetFirstActivityFlag();
		for (int i = 0; i < mViewManager.size(); i++)
		{
			View theView = mViewManager.valueAt(i);
			Object theViewBase = theView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).ResetFirstActivityFlag();
			}
		}
	}
	
	/**
	 * Acts only when the item ID is exactly "Trade". Every path reads mTdxBaseItemInfo and its
	 * child list.
	 */
	private void initCurSel()
	{
		if(mTdxBaseItemInfo.mstrID.equals("Trade"))
		{
			mIsJyFrameSec = true;
			if(mbSetFirstNo)
			{
				// A pending "firstgn" index outside the child list falls back to 0. For example, 5
				// with three children gives 0.
				if(mCurNo < 0 || mCurNo > mTdxBaseItemInfo.mChildList.size() - 1)
					mCurNo = 0;
				mbSetFirstNo = false;
			}
			else
			{
				// The stored last selection is kept and the method returns only if its ID contains
				// "Trade.Stock", "Trade.Credit" or "Trade.QQ" and the IsJyLogin call paired with
				// that token returns true.
				if(mJyLastSel >= 0 && mJyLastSel < mTdxBaseItemInfo.mChildList.size())
				{
					tdxItemInfo theSelItemInfo = mTdxBaseItemInfo.mChildList.get(mJyLastSel);
					if(theSelItemInfo.mstrID.contains("Trade.Stock"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(0))
						{
							mCurNo = mJyLastSel;
							return;
						}
					}
					if(theSelItemInfo.mstrID.contains("Trade.Credit"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(1))
						{
							mCurNo = mJyLastSel;
							return;
						}
					}
					if(theSelItemInfo.mstrID.contains("Trade.QQ"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(4))
						{
							mCurNo = mJyLastSel;
							return;
						}
					}
					// If IsJyLogin(-1) is false, mCurNo takes mJyLastSel, but the scan below can
					// still replace it.
					if(!tdxAppFuncs.getInstance().IsJyLogin(-1))
					{
						mCurNo = mJyLastSel;
					}
				}
				// The first child whose ID token has a passing IsJyLogin check wins, and its code
				// is sent as "set_curjyzhinfo". For example, with children [Trade.Stock,
				// Trade.Credit], mJyLastSel 1, IsJyLogin(1) false and IsJyLogin(0) true, mCurNo
				// becomes 0 and "0" is sent. If no child matches, mCurNo keeps its earlier value.
				for (int i=0; i<mTdxBaseItemInfo.mChildList.size(); i++)
				{
					tdxItemInfo theItemInfo = mTdxBaseItemInfo.mChildList.get(i);
					if(theItemInfo.mstrID.contains("Trade.Stock"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(0))
						{
							mCurNo = i;
							tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "0", this);
							return;
						}
					}
					if(theItemInfo.mstrID.contains("Trade.Credit"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(1))
						{
							mCurNo = i;
							tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "1", this);
							return;
						}
					}
					if(theItemInfo.mstrID.contains("Trade.QQ"))
					{
						if(tdxAppFuncs.getInstance().IsJyLogin(4))
						{
							mCurNo = i;
							tdxAppFuncs.getInstance().SetModuleActions("set_curjyzhinfo", "4", this);
							return;
						}
					}
				}
			}
		}
	}
	
	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet();
		// Because getItemPosition returns POSITION_NONE, this rebuilds every page, so they are
		// recreated with the new colours.
		mPageAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		// Only the selected page is refreshed, and only if it is still held in mViewManager.
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).onHqRefresh();
			}
		}	
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).tdxActivity();
			}
		}
	}
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).tdxReActivity();
			}
		}
	}
	
	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).tdxUnActivity();
			}
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		for(int i=0; i< mViewManager.size(); i++)
		{
			View theView = mViewManager.valueAt(i);
			Object theViewBase = theView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).ExitView();
			}
		}
		
	}

	@Override 
	public void UpdateContext(Context con)
	{ 
		super.UpdateContext(con); 
		for(int i=0; i< mViewManager.size(); i++)
		{
			View theView = mViewManager.valueAt(i);
			Object theViewBase = theView.getTag();
			if(theViewBase != null && theViewBase instanceof UIViewBase)
			{
				((UIViewBase) theViewBase).UpdateContext(con);
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam Param, long lParam) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_SETFRAMESECNO:
			// The first parameter must be an integer string. setCurrentItem fires onPageSelected,
			// which updates mCurNo and the activation state.
			int nNo = Integer.parseInt(Param.getParamByNo(0));
			mViewPager.setCurrentItem(nNo);
			break;
	    default:
	    	// Other messages go to the adapter's primary page rather than the mViewManager entry.
	    	// super.onNotify runs for every message afterwards.
	    	if(mPageAdapter.mCurrentView != null)
	    	{
	    		UIViewBase theViewBase1 = ((UIViewBase) mPageAdapter.mCurrentView.getTag());
	    		if(theViewBase1 != null)
	    			theViewBase1.onNotify(nMsgID, Param, lParam);
	    	}
		}
		return super.onNotify(nMsgID, Param, lParam);
	}
	
	@Override
	public void setBundleData(Bundle BundleData)
	{
		super.setBundleData(BundleData);
		if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mstrTemplate != null)
		{
			// The "FrameSec2" template disables swiping and also skips reading "firstgn" below.
			if(mTdxBaseItemInfo.mstrTemplate.equals("FrameSec2"))
				mbScrollFlag = false;
		}
		if(BundleData != null)
		{
			if(mbScrollFlag)
			{
				// "firstgn" may be stored as an int or as a string. A Bundle getter used with the
				// wrong type returns its default, so both reads are safe to try. The string form
				// is applied only when it parses to at least 1, so "2" gives mCurNo 2.
				mCurNo = BundleData.getInt("firstgn", 0);
				String firstgn = BundleData.getString("firstgn", "");
				if(!TextUtils.isEmpty(firstgn))
				{
					if (tdxTransfersDataTypeUtil.GetParseInt(firstgn) >= 1)
					{
						mCurNo = tdxTransfersDataTypeUtil.GetParseInt(firstgn);
					}
				}
				// The flag is set whenever the key is present, even when its value is 0.
				if(BundleData.containsKey("firstgn"))
				{
					mbSetFirstNo = true;
				}
			}
			mBundle = BundleData;
		}
	}
	
	@Override 
	public int OnParentNotify(Message msg) {
		switch (msg.what)
		{
	        case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
	        	if(msg.obj != null && msg.obj instanceof tdxParam )
	        	{
	        		tdxParam iParam = (tdxParam)msg.obj;
	        		// "STOP" turns setScanScroll off, and any other value turns it back on.
	        		if (iParam.getParamByNo(0).contentEquals("STOP"))
					{
						mViewPager.setScanScroll(false);
					}else{
						mViewPager.setScanScroll(true);
					}
	        	}
	        break;
		}
		
		// Every message, including the one handled above, is offered to the selected page. A
		// result of 1 from that page is returned as 1.
		View theCurView = mViewManager.get(mCurNo);
		if(theCurView != null)
		{
			Object theViewBase = theCurView.getTag();
			if(((UIViewBase) theViewBase).OnParentNotify(msg) == 1)
				return 1;
		}
		return 0;
	}
	
	@Override
	public tdxItemInfo GetBaseItemInfo() {
		// Reports the primary page's item info when one exists, and otherwise this container's
		// own.
		if(mPageAdapter == null || mPageAdapter.mCurrentView == null)
			return super.GetBaseItemInfo();
		UIViewBase theViewBase = ((UIViewBase) mPageAdapter.mCurrentView.getTag());
		if(theViewBase != null)
			return theViewBase.GetBaseItemInfo();
		else
			return super.GetBaseItemInfo();
	}

	/**
	 * Pages are rebuilt rather than saved, since restoreState and saveState do nothing.
	 */
	protected class FrameSecPageAdapter extends PagerAdapter
	{
		public View mCurrentView = null;
	
		@Override
		public int getCount()
		{
			if(mTdxBaseItemInfo != null && mTdxBaseItemInfo.mChildList != null)
			return mTdxBaseItemInfo.mChildList.size();
			else
				return 0;
		}
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
		@Override
		public int getItemPosition(Object object) {
			// Treats every page as changed, so any notifyDataSetChanged destroys and recreates all
			// live pages.
			return PagerAdapter.POSITION_NONE;
		}
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			// Removing by position keeps mViewManager equal to the set of live pages.
			mViewManager.remove(position);
			((ViewPager)container).removeView((View)object);
			DestroyViewPagerItem(object);
		}
		@Override
		public Object instantiateItem(View container, int position)
		{
			// Each page is built from the child at this position and receives the current mCurNo
			// and bundle.
			View theView = CreateZdyView(UITdxFrameSecView.this, mContext, mTdxBaseItemInfo, mTdxBaseItemInfo.mChildList, position, mCurNo, mBundle);
			((ViewPager)container).addView(theView);
			mViewManager.put(position, theView);
			
			return theView;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}
		@Override
		public Parcelable saveState() {return null;}
		@Override
		public void startUpdate(View container) {}
		@Override
		public void finishUpdate(View container) {}
		
		@Override
		public void setPrimaryItem(View container,int position,Object object)  
	    {  
			// Records the pager's primary page, which onNotify and GetBaseItemInfo use.
			mCurrentView = (View)object;
			super.setPrimaryItem(container, position, object);
	    }
	}

	

}
