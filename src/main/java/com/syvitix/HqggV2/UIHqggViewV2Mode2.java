/*
 * Shows one entry of a stock list as up to two swipeable pages: a left child view on page 0 and,
 * if configured, a right child view on page 1. setBundleData must run before InitView, because
 * CreateGgView reads mJsonDataArray and mSelNo to build the children. The pager only holds empty
 * LinearLayout wrappers, and each child's show view is moved into its wrapper on demand. A
 * left/right switch message moves mSelNo through the list and rebuilds both children. The last
 * shown page is kept in a static field, so a new instance starts on the same side.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxBreedLabelUtil.tdxBreedLabelCfg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqggV2.UIHqggViewV2.OnCurrentItemViewListener;
import com.syvitix.View.UIHqGgView.ClickBkggStkInfoListener;
import com.syvitix.View.UIHqScrollView.OnViewScrollFlagListener;
import com.syvitix.javaControl.tdxViewPager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqggViewV2Mode2 extends UIViewBase
{
	/**
	 * Static, so every instance shares it: the page (0 or 1) to open on, set from the current
	 * item's parity when a view exits or the entry changes.
	 */
	private static int INIT_STARTPOS = 0;
	protected int mViewNum = 0;
	/**
	 * Index into mJsonDataArray of the entry being shown; mViewNum holds that array's length.
	 */
	protected int mSelNo = 0;
	protected JSONArray mJsonDataArray;
	protected UIViewBase mLeftView = null;
	protected UIViewBase mRightView = null;
	/**
	 * Number of children CreateGgView built (0, 1 or 2); the adapter reads it as its page count.
	 */
	protected int mChildNum = 0;
	private tdxGgxxUtil mTdxGgxx = null;
	private tdxViewPager mViewPager;
	private tdxHqggPageAdapter mHqggPageAdapter;
	/**
	 * Reset to -1 when a drag starts; once an offset of 0.9 or more is seen, onPageScrolled stops
	 * attaching content until the next drag.
	 */
	protected float mLastPositionOffset = -1;
	private OnPageChangeListener mOnPageChangeListener;
	private tdxBreedLabelUtil mBreedLabelUtil;
	/**
	 * Wrapper layouts keyed by pager position; instantiateItem adds them and destroyItem removes
	 * them.
	 */
	protected HashMap<Integer,LinearLayout> mWrapLayoutMap;
	public UIHqggViewV2Mode2(Context context) 
	{
		super(context);
		mViewPager = new tdxViewPager(context);
		mBreedLabelUtil = tdxBreedLabelUtil.getInstance();
		mWrapLayoutMap = new HashMap<Integer, LinearLayout>();
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		SetShowView(mViewPager);
		
		// CreateGgView runs here whatever mViewNum is, and it returns the number of children it
		// built.
		if(CreateGgView() != 0 || mViewNum > 1)
		{
			mOnPageChangeListener = new OnPageChangeListener() 
			{
				@Override
				public void onPageSelected(int position) 
				{
					// Fills the selected page's wrapper if it is still empty, then activates the
					// matching child with false, using the same even-left and odd-right rule as
					// AddContViewToWrap.
					AddContViewToWrap(mWrapLayoutMap.get(position), position);
					if(position % 2 == 0)
					{
						if(mLeftView!=null)
							mLeftView.tdxActivity(false);
					}
					else
					{
						if(mRightView!=null)
							mRightView.tdxActivity(false);
					}
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
				{
					// Pre-attaches the page that is coming into view. Dragging from page 0 gives
					// position 0 with an offset such as 0.3, so page 1 is filled. Dragging back
					// from page 1 reports position 0 with an offset near 1, such as 0.95, so page
					// 0 is filled and further callbacks are skipped.
					if(mLastPositionOffset < 0.9f)
					{
						mLastPositionOffset = positionOffset;
						if(mLastPositionOffset < 0.5)
						{
							AddContViewToWrap(mWrapLayoutMap.get(position+1), position+1);
						}
						else
						{
							AddContViewToWrap(mWrapLayoutMap.get(position), position);
						}
					}
				}
				
				@Override
				public void onPageScrollStateChanged(int state) 
				{
					switch(state)
					{
						// 1 is ViewPager.SCROLL_STATE_DRAGGING, so each new drag re-enables the
						// pre-attach in onPageScrolled.
						case 1:
							mLastPositionOffset = -1;
							break;
					}
				}
			};
			mViewPager.addOnPageChangeListener(mOnPageChangeListener);
			mHqggPageAdapter = new tdxHqggPageAdapter();
			mViewPager.setAdapter(mHqggPageAdapter);
			// Attaching the adapter and setting the start page only happens when at least one
			// child was created or there are other entries to switch to. Otherwise the pager stays
			// without an adapter.
			mHqggPageAdapter.notifyDataSetChanged();
			mViewPager.setCurrentItem(INIT_STARTPOS, false);
			
			//查找topbar
			if(tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null)
			{
				// Passes the entry count to the top bar, so it gets the number of entries that
				// left/right switching can move through.
				tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SendNotify(HandleMessage.TDXMSG_HQGGDISABLESWITCH, mViewNum, 0, 0);
			}
			return mViewPager;
		}
		return mViewPager;
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		ProcessActivity();
	}
	
	private void ProcessActivity()
	{
		if(mViewPager != null)
		{
			//激活当前页对应的视图
			int nCurOff = mViewPager.getCurrentItem()%2;
			// The page parity picks the child: an even page activates the left view and an odd
			// page activates the right view.
			if(nCurOff == 0 && mLeftView != null)
				mLeftView.tdxActivity();
			if(nCurOff == 1 && mRightView != null)
				mRightView.tdxActivity();
			
			//查找topbar
			if(tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null)
			{
				tdxAppFuncs.getInstance().GetViewManage().GetTopBar().SendNotify(HandleMessage.TDXMSG_HQGGDISABLESWITCH, mViewNum, 0, 0);
			}
		}
	}
	
	@Override
	public void ExitView() 
	{
		super.ExitView();
		// The listener is removed before the children are released, so a late page callback cannot
		// touch views that have already exited. The current item is still readable afterwards, so
		// ProcessStartPos can record it.
		mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
		ReleaseView();
		ProcessStartPos();
	}
	
	//记录当前页位置，下次创建时使用
	private void ProcessStartPos()
	{
		if(mViewPager != null)
		{
			INIT_STARTPOS = mViewPager.getCurrentItem()%2;
		}
	}
	
	/**
	 * Builds the children for entry mSelNo and returns how many were built. It returns 0 if the
	 * index is out of range, no breed config is found, or the left view cannot be created.
	 */
	protected int CreateGgView()
	{
		int nRet = 0;
		mChildNum = 0;
		if(mJsonDataArray != null && mSelNo >= 0 && mSelNo < mJsonDataArray.length())
		{
			String theStkInfoStr = mJsonDataArray.optString(mSelNo);
			mTdxGgxx = new tdxGgxxUtil(theStkInfoStr);
			tdxBreedLabelCfg theBreedLabelCfg = GetBreedLableCfg(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
			if (theBreedLabelCfg == null)
			{
				//找不到品种配置，不创建视图
			}
			else
			{
				// In non-V2 mode only one child is built, and unlike the V2 branch it is not
				// passed to RegistChildView.
				if(!theBreedLabelCfg.mbGgV2Mode)
				{
					//创建竖版画面
					mLeftView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG, null);
					if(mLeftView == null)
					{
						//创建失败
					}
					else
					{
						//设置自己的视图类型
						mLeftView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG;
						//设置scrollview数据串
						if(mJsonDataArray != null)
						mLeftView.SetScrollInfo(mJsonDataArray.optString(mSelNo));
						//初始化对应的视图
						mLeftView.SetOwnerViewBase(this);
						mLeftView.InitView(mHandler, mContext);
						mLeftView.tdxActivity();
						nRet = ++mChildNum;
					}
				}
				else
				{
					//左侧创建个竖版画面
					mLeftView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2, null);
					if(mLeftView == null)
					{
						//创建失败
					}
					else
					{
						// Listener wiring: a scroll flag turns pager swiping on or off, a page
						// request goes to ProcessCurrentItem, and a board stock click opens a new
						// scroll view.
						if(mLeftView instanceof UIHqggViewV2)
						{
							((UIHqggViewV2)mLeftView).SetOnViewScrollFlagListener(new OnViewScrollFlagListener()
							{
								@Override
								public void OnTopCacelBtnClick() 
								{
									
								}
								@Override
								public void OnSetViewScrollFlag(boolean bFlag) 
								{
									if(mViewPager != null)
									{
										mViewPager.setScanScroll(bFlag);
									}
								}
							});
							((UIHqggViewV2)mLeftView).SetOnCurrentItemViewListener(new OnCurrentItemViewListener()
							{
								@Override
								public void OnCurrentItemView(int nBasePage, String szFlag) 
								{
									ProcessCurrentItem(nBasePage,szFlag);
								}
							});
							((UIHqggViewV2)mLeftView).SetClickBkggStkInfo(new ClickBkggStkInfoListener() 
							{
								
								@Override
								public void onClickBkggStkInfo(int nsetcode, String strCode, String strName)
								{
									ClickBkggStkInfo(nsetcode, strCode, strName);
								}
							});
						}
						//设置scrollview数据串
						mLeftView.SetScrollInfo(theStkInfoStr);
						mLeftView.InitView(mHandler, mContext);
						RegistChildView(mLeftView);
						mLeftView.tdxActivity();
						++mChildNum;
						// A right view is built only if the config's root item names a "RightView"
						// item ID that FindTdxItemByID can find; otherwise the result stays 1.
						String strRightViewID = theBreedLabelCfg.mGgV2RootItem.getRunParamValue("RightView");
						if(TextUtils.isEmpty(strRightViewID))
						{
							nRet = mChildNum;
						}
						else
						{
							tdxItemInfo theRightItemInfo = theBreedLabelCfg.FindTdxItemByID(strRightViewID);
							if(theRightItemInfo == null)
							{
								nRet = mChildNum;
							}
							else
							{
								// The same bundle goes to CreateViewBase and setBundleData, so the
								// child gets the item key both when it is created and before
								// InitView.
								Bundle theDefaultData = new Bundle();
								theDefaultData.putString("SETTRDITEMKEY", theRightItemInfo.mstrID);
								mRightView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2, theDefaultData);
								if(mRightView == null)
								{
									nRet = mChildNum;
								}
								else
								{
									if(mRightView instanceof UIHqggViewV2)
									{
										((UIHqggViewV2)mRightView).SetOnViewScrollFlagListener(new OnViewScrollFlagListener()
										{
											@Override
											public void OnTopCacelBtnClick() 
											{
											}
											
											@Override
											public void OnSetViewScrollFlag(boolean bFlag) 
											{
												if(mViewPager != null)
												{
													mViewPager.setScanScroll(bFlag);
												}
											}
										});
										((UIHqggViewV2)mRightView).SetOnCurrentItemViewListener(new OnCurrentItemViewListener()
										{
											@Override
											public void OnCurrentItemView(int nBasePage, String szFlag) 
											{
												ProcessCurrentItem(nBasePage,szFlag);
											}
										});
										((UIHqggViewV2)mRightView).SetClickBkggStkInfo(new ClickBkggStkInfoListener() 
										{
											
											@Override
											public void onClickBkggStkInfo(int nsetcode, String strCode, String strName) 
											{
												ClickBkggStkInfo(nsetcode, strCode, strName);
											}
										});
									}
									mRightView.setBundleData(theDefaultData);
									//设置scrollview数据串
									mRightView.SetScrollInfo(theStkInfoStr);
									mRightView.InitView(mHandler, mContext);
									RegistChildView(mRightView);
									// Activated without setting the top bar, because page 0 is the left
									// view. The pager activates it again when page 1 is shown.
									mRightView.tdxActivity(false);
									++mChildNum;
									nRet = mChildNum;
								}
							}
						}
					}
				}
			}
		}
		return nRet;
	}
	
	/**
	 * Switches the pager to the parity of nBasePage. For example, nBasePage 3 gives page 1, and if
	 * the current page is 0 the pager jumps there without animation. Nothing happens if the page
	 * already matches or if nBasePage is negative.
	 */
	private void ProcessCurrentItem(int nBasePage, String szFlag)
	{
		if(nBasePage < 0 || mViewPager == null)
			return;
		int nOff = nBasePage % 2; 
		int nCurOff = mViewPager.getCurrentItem()%2;
		if(nOff != nCurOff)
		{
			mViewPager.setCurrentItem(nOff, false);
			// The flag is forwarded only on a move to the right page. The cast assumes mRightView
			// is a UIHqggViewV2.
			if(nOff % 2 == 1 && mRightView != null && !TextUtils.isEmpty(szFlag))
			{
				if(szFlag.contentEquals("FXTCMFB"))
					((UIHqggViewV2)mRightView).OnParentNotifyToCmfb();
				else if(szFlag.contentEquals("FXTQJTJ"))
					((UIHqggViewV2)mRightView).OnParentNotifyToQjtj(true);
			}
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_HQGGLRSWITCH:
			// With one entry or none there is nothing to switch to, so the method returns 1
			// without passing the message to super.
			if(mViewNum <= 1)
				return 1;
			String type = param.getParamByNo(0);
			if("0".equals(type))//上
			{
				// The index wraps around at both ends. For example, with 5 entries, going up from
				// 0 gives 4 and going down from 4 gives 0. Any other type leaves the index as it
				// is but still rebuilds the children.
				mSelNo--;
				if(mSelNo < 0)
					mSelNo = mViewNum - 1;
			}
			else if("1".equals(type))//下
			{
				mSelNo++;
				if(mSelNo == mViewNum)
					mSelNo = 0;
			}
			// The current page parity is stored before the pager is reset to it, so the new entry
			// opens on the same side as the old one.
			ReleaseView();
			CreateGgView();
			ProcessStartPos();
			mHqggPageAdapter.notifyDataSetChanged();
			mViewPager.setCurrentItem(INIT_STARTPOS, false);
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Moves each child's show view out of its wrapper, exits the child, and drops the reference.
	 * The wrappers stay in mWrapLayoutMap, but they are left empty.
	 */
	protected void ReleaseView()
	{
		if(mLeftView != null)
		{
			ViewParent theParent = mLeftView.GetShowView().getParent();
			if(theParent != null && theParent instanceof ViewGroup)
			{
				((ViewGroup)theParent).removeView(mLeftView.GetShowView());
			}
			mLeftView.ExitView();
			mLeftView = null;
		}
		if(mRightView != null)
		{
			ViewParent theParent = mRightView.GetShowView().getParent();
			if(theParent != null && theParent instanceof ViewGroup)
			{
				((ViewGroup)theParent).removeView(mRightView.GetShowView());
			}
			mRightView.ExitView();
			mRightView = null;
		}
	}
	
	/**
	 * Returns null when the code is empty or when tdxProcessHq reports an empty breed type for the
	 * code and set code; otherwise it loads the config for that type.
	 */
	protected tdxBreedLabelCfg GetBreedLableCfg(int nSetcode, String szCode)
	{
		tdxBreedLabelCfg theBreedLableCfg = null;
		if(!TextUtils.isEmpty(szCode))
		{
			tdxProcessHq theBaseStkStaticHq = tdxProcessHq.getInstance(); 
			String strBreedType = theBaseStkStaticHq.GetBreedTypeStr("", szCode, nSetcode);
			if(!TextUtils.isEmpty(strBreedType))
			{
				theBreedLableCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
			} 
		}
		return theBreedLableCfg;
	}
	
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);
		if(data != null)
		{
			// Bundle.getInt returns 0 when the "currow" key is absent.
			mSelNo = data.getInt("currow");
			String aJsonData = data.getString("scrolldata");
			if(!TextUtils.isEmpty(aJsonData))
			{
				try 
				{
					// If parsing fails, the previous array and count are kept. On success, the
					// array is also stored in tdxProcessHq.
					mJsonDataArray = new JSONArray(aJsonData);
					mViewNum = mJsonDataArray.length();
					tdxProcessHq theBaseStkStaticHq = tdxProcessHq.getInstance(); 
					theBaseStkStaticHq.SetGgScrollJsonDataArray(mJsonDataArray);
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			else
			{
				// A web caller passes a single stock as separate fields, so a one-entry array is
				// built and the index is forced to 0.
				boolean bFromWeb = data.getBoolean("fromwebv2");
				if(bFromWeb && data.containsKey("ZQCODE"))
				{
					String szSetCode = data.getString("ZQSETCODE");
					String szCode = data.getString("ZQCODE");
					String szName = data.getString("ZQNAME");
					JSONObject theJsonStkInfo = new JSONObject();
					try {
						theJsonStkInfo.put("ZQCODE", szCode);
						theJsonStkInfo.put("ZQNAME", szName);
						theJsonStkInfo.put("ZQSETCODE", szSetCode);
						
						mJsonDataArray = new JSONArray();
						mJsonDataArray.put(theJsonStkInfo);
						mViewNum = mJsonDataArray.length();
						tdxProcessHq theBaseStkStaticHq = tdxProcessHq.getInstance(); 
						theBaseStkStaticHq.SetGgScrollJsonDataArray(mJsonDataArray);
						mSelNo = 0;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else
					ProcessJsonData(data);
			}
		}
	}
	
	/**
	 * Reads an optional "Index" and a "StkInfo" array of arrays, then turns each inner array into
	 * a stock object with TARGET set to "0".
	 */
	private void ProcessJsonData(Bundle data)
	{
		if(data != null)
		{
			//获取序号
			String szSelNo = data.getString("Index");
			try 
			{
    			// If "Index" is not a number, the exception is swallowed and mSelNo keeps its
    			// value.
    			if(!TextUtils.isEmpty(szSelNo))
    				mSelNo = Integer.parseInt(szSelNo);//序号
    		}catch(Exception e){}
			//获取传过来的json数据
			String strStkInfo = data.getString("StkInfo");
			if(!TextUtils.isEmpty(strStkInfo))
			{
				try 
				{
					JSONArray theJson = new JSONArray(strStkInfo);
					mJsonDataArray = new JSONArray();
					int nNum = theJson.length();
					for(int i = 0;i < nNum; i++)
					{
						// Each inner array is read as [setcode, code, name], with "0", "" and ""
						// as defaults. For example, ["1","A"] gives ZQSETCODE "1", ZQCODE "A" and
						// ZQNAME "". An element that is not an array throws, which stops the loop
						// with the new array only partly filled and mViewNum unchanged.
						JSONArray theStkArray = theJson.getJSONArray(i);
						
						JSONObject theStkJson = new JSONObject();
						theStkJson.put("ZQSETCODE", theStkArray.optString(0, "0"));
						theStkJson.put("ZQCODE", theStkArray.optString(1, ""));
						theStkJson.put("ZQNAME", theStkArray.optString(2, ""));
						theStkJson.put("TARGET", "0");
						
						mJsonDataArray.put(theStkJson);
					}
					mViewNum = mJsonDataArray.length();
					tdxProcessHq theBaseStkStaticHq = tdxProcessHq.getInstance(); 
					theBaseStkStaticHq.SetGgScrollJsonDataArray(mJsonDataArray);
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Pages are wrapper layouts from mWrapLayoutMap, and each wrapper is its own page key.
	 */
	protected class tdxHqggPageAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			// Any count above 2 is reported as 0 pages, because only a left and a right view
			// exist.
			return mChildNum<=2?mChildNum:0;
		}
		@Override 
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages,
			// which lets rebuilt children show up.
			return POSITION_NONE;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			// The wrapper is also dropped from the map, so instantiateItem creates a new one
			// later.
			if(mWrapLayoutMap.containsKey(position))
			{
				((ViewPager)container).removeView(mWrapLayoutMap.get(position));
				mWrapLayoutMap.remove(position);
			}
		}
		
		@Override
		public Object instantiateItem(View container, int position) 
		{
			if(!mWrapLayoutMap.containsKey(position))
			{
				LinearLayout theLayout = new LinearLayout(mContext);
				mWrapLayoutMap.put(position, theLayout);
			}
			// Only the current page is filled at once. The other page is filled by the scroll and
			// select listeners when it comes into view.
			if(mViewPager.getCurrentItem() == position)
			{
				AddContViewToWrap(mWrapLayoutMap.get(position), position);
			}
			((ViewPager)container).addView(mWrapLayoutMap.get(position));
			return mWrapLayoutMap.get(position);
		}
	}
	
	/**
	 * Opens a scroll view for the clicked board stock as a one-entry list starting at row 0. An
	 * empty code is ignored.
	 */
	private void ClickBkggStkInfo(int nsetcode, String strCode, String strName)
	{
		if(TextUtils.isEmpty(strCode))
			return;
		JSONArray jsScrollData =new JSONArray();
		JSONObject theStkJson = new JSONObject();
		try
		{
			// The set code is stored as an int here, whereas the other entry builders store it as
			// a string.
			theStkJson.put("ZQSETCODE", nsetcode);
			theStkJson.put("ZQCODE", strCode);
			theStkJson.put("ZQNAME", strName);
			theStkJson.put("TARGET", "0");
			jsScrollData.put(theStkJson);
		}
		catch(Exception e){}
		Bundle aData =new Bundle();
		aData.putInt("currow", 0);//当前行
		aData.putString("scrolldata", jsScrollData.toString());//滚动数据
		tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL, 2, aData);
	}
	
	protected void AddContViewToWrap(LinearLayout theLayout, int position)
	{
		// A wrapper that already has a child is skipped, so repeated scroll callbacks do no work.
		if(theLayout == null || position < 0 || theLayout.getChildCount() > 0)
			return;
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.MATCH_PARENT);
		if(position % 2 == 0)
		{
			// An Android View can have only one parent, so it is removed from its old parent
			// before it is added here; otherwise addView would throw.
			ViewParent theParent = mLeftView.GetShowView().getParent();
			if(theParent != null && theParent instanceof ViewGroup)
			{
				((ViewGroup)theParent).removeView(mLeftView.GetShowView());
			}
			theLayout.addView(mLeftView.GetShowView(), LP_Child);
		}
		else
		{
			ViewParent theParent = mRightView.GetShowView().getParent();
			if(theParent != null && theParent instanceof ViewGroup)
			{
				((ViewGroup)theParent).removeView(mRightView.GetShowView());
			}
			theLayout.addView(mRightView.GetShowView(), LP_Child);
		}
	}
}
