/*
 * Shows one tab page per stock group, each page a UIDgtlListViewV3 built with true as its first
 * argument. The constructor captures the current group ID and the JYWDCCFZ config flag, then
 * subscribes to "tdxZxgFzInfoChanged". LoadZdyItemInfo rebuilds the tab list and current index,
 * OnCreateViewPagerItem turns a tab's group into a Bundle and builds its page, and a change
 * message rebuilds the tabs and their titles. The static helpers are shared with
 * UIDgtlZxgFxtGuideViewV3, which differs only in the flag it passes. ExitView removes the
 * subscription.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIDgtlZxgFstGuideViewV3 extends UITdxZdyGuideView implements IRegWebInterface
{
	/**
	 * Read from the bundle's "position" and applied only to the page whose group matches
	 * mszInitGroupID.
	 */
	private int mInitPosition = 0;
	/**
	 * Captured once in the constructor, so later changes to the current group do not alter which
	 * page receives mInitPosition.
	 */
	private String mszInitGroupID = "";
	
	/**
	 * True only when the JYWDCCFZ config value is exactly 1; it is passed to GetAllZxgFzInfo.
	 */
	private boolean mbSupJyCcfzFlag = false;
	public UIDgtlZxgFstGuideViewV3(Context context) 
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
		// The GetCurZxgGroupInfo call comes before this read of the static GroupInfo field, the
		// same pairing that SetZxgFzItemList uses.
		mszInitGroupID = tdxProcessHq.GroupInfo.mszGroupID;
		
		//判断是否支持交易网查持仓分组
		mbSupJyCcfzFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("JYWDCCFZ", 0)==1?true:false;
		
		//订阅自选股分组变化消息
		RegisterSubscribeObj();
	}

	@Override
	protected void LoadZdyItemInfo() 
	{
		// Resetting mbFirstRun lets the page at the new mCurNo be activated again when it is
		// created after a reload.
		mbFirstRun = true;
		mShowItemList.clear();
		mCurNo = SetZxgFzItemList( mShowItemList , mbSupJyCcfzFlag );
	}
	
	/**
	 * Clears the list and adds one entry per group object, with ID from "GroupName" and title from
	 * "Name"; the title becomes "我的自选" when the group's real file ID is "zxg". Returns the index
	 * of the group whose real file ID matches the current group's. If none matches it returns 0,
	 * and if several match it returns the last. A null list returns 0 and nothing is added.
	 */
	public static int SetZxgFzItemList( ArrayList<tdxItemInfo> showItemList , boolean bSupJyCcfz )
	{
		int nCurNo = 0;
		if( showItemList != null )
		{
			showItemList.clear();
			JSONArray theZxgFxInfoJsArray = tdxProcessHq.getInstance().GetAllZxgFzInfo(bSupJyCcfz);
			if(theZxgFxInfoJsArray != null )
			{
				for(int i = 0; i < theZxgFxInfoJsArray.length(); i++)
				{
					try 
					{
						JSONObject theFzInfo = theZxgFxInfoJsArray.getJSONObject(i);
						if(theFzInfo != null)
						{
							tdxItemInfo theItemInfo = new tdxItemInfo();
							theItemInfo.mstrID = theFzInfo.getString("GroupName");
							theItemInfo.mstrTitle = theFzInfo.getString("Name");
							
							if( TextUtils.equals(tdxProcessHq.getInstance().GetZxgRealFileGroupID( theItemInfo.mstrID ), "zxg") )
							{
								theItemInfo.mstrTitle = "我的自选";
							}
							
							String s = tdxProcessHq.getInstance().GetZxgRealFileGroupID(theItemInfo.mstrID);
							// The current group is read again on each pass through the loop before
							// the comparison.
							tdxProcessHq.getInstance().GetCurZxgGroupInfo();
							if (TextUtils.equals(s, tdxProcessHq.getInstance().GetZxgRealFileGroupID(tdxProcessHq.GroupInfo.mszGroupID)))
							{
								nCurNo = i;
							}
							showItemList.add(theItemInfo);
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		
		return nCurNo;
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
	
	/**
	 * Returns an empty Bundle when szGroupID is null. The saved position is kept only for the
	 * initial group: with initial group "G1" and position 5, "G1" gets 5 and "G2" gets 0. The
	 * match is an exact, case-sensitive string comparison.
	 */
	public static Bundle GetBundleDataByGroupID( String INITGROUPID , int INITPOSITION , String szGroupID )
	{
		Bundle aData = new Bundle();
		
		if( szGroupID != null )
		{
			JSONArray jsCodeData = GetJsonCodeInfoByGroupID( szGroupID );
			if( jsCodeData != null )
			{
				int nPosition = 0;
				if(INITGROUPID != null )
				{
					//区分初始化信息
					if(INITGROUPID.contentEquals(szGroupID))
					{
						nPosition = INITPOSITION;
					}
				}
				
				aData.putString("ZxgGroupId", szGroupID);
				aData.putString("scrolldata", jsCodeData.toString());
				aData.putInt("position", nPosition);
			}
		}
		
		return aData;
	}
	
	/**
	 * Maps each inner array [setcode, code] to {"ZQNAME":"","zqdm":code,"setcode":setcode}, with
	 * missing elements defaulting to "" and 0; for example [1,"X"] becomes
	 * {"ZQNAME":"","zqdm":"X","setcode":1}. A JSONException stops the loop but keeps the entries
	 * already added. The method never returns null.
	 */
	public static JSONArray GetJsonCodeInfoByGroupID( String szGroupID )
	{
		JSONArray theJsCodeInfo = new JSONArray();
		
		if( szGroupID != null )
		{
			JSONArray zxgArr = tdxProcessHq.getInstance().GetAllZxgByGroupId(szGroupID);
			if( zxgArr != null)
			{
				try
				{
					for(int i = 0; i < zxgArr.length(); i++)
					{
						JSONArray tempJs = zxgArr.getJSONArray(i);
						if( tempJs != null )
						{
							JSONObject theJson = new JSONObject();
							theJson.put("ZQNAME", "");
							theJson.put("zqdm"  , tempJs.optString(1, ""));
							theJson.put("setcode", tempJs.optInt(0, 0));

							theJsCodeInfo.put(theJson);
						}
					}
				} catch(JSONException e){}
			}
		}
		
		return theJsCodeInfo;
	}
	
	@Override
	protected View OnCreateViewPagerItem( int nNo , Bundle theDefaultData )
	{
		//首次使用当前页数据
		int nFirstCurNo = -1;
		// Only the first creation of the current tab after a load gets nFirstCurNo equal to
		// mCurNo. Every other page gets -1, which matches no index, so CreateViewPagerItem does
		// not activate it.
		if(mViewActivityFlag && (nNo == mCurNo) && mbFirstRun)
		{
			mbFirstRun = false;
			nFirstCurNo = mCurNo;
		}
		
		//数据置换
		Bundle initData = GetBundleDataByGroupID( mszInitGroupID , mInitPosition , mShowItemList.get( nNo ).mstrID );
		
		return CreateViewPagerItem( true ,
                mContext,
                initData,
                nFirstCurNo,
                nNo,
                mViewActivityFlag,
                mCahceViewBaseList,
                mOemListener);
	}
	
	public static View CreateViewPagerItem( 
			boolean bFst ,
			Context context ,
			Bundle initData ,
			int nFirstCurNo ,
			int nNo ,
			boolean bActivityFlag ,
			SparseArray<UIViewBase> cahceViewBaseList ,
			UIViewBase.tdxViewOemListener pOemListener
			)
	{
		// A new list view is built on every call; bFst is handed to it unchanged.
		UIDgtlListViewV3 theDgtlListView = new UIDgtlListViewV3( bFst , context );
		theDgtlListView.SetTdxViewOemListener(pOemListener);
		theDgtlListView.setBundleData(initData);
		
		//初始化时候获取view
		View theView = null;
		if( !theDgtlListView.IsInitialized() )
		{
			theView = theDgtlListView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
			// The tag is how the caching step below recovers the UIViewBase; in the other branch
			// the view comes from GetShowView and its tag is not set here.
			theView.setTag(theDgtlListView);
		}
		else 
		{
			theDgtlListView.InitState();
		}
		
		if(theView == null)
		{
			theView = theDgtlListView.GetShowView();
		}
		
		if((nFirstCurNo == nNo) && bActivityFlag)
		{
			theDgtlListView.tdxActivity();
		}
		
		//加入缓存
		if((theView != null) && (cahceViewBaseList != null))
		{
			Object aViewBase = theView.getTag();
			if(aViewBase instanceof UIViewBase)
			{
				//判断前向是否存在，且不是同一个
				UIViewBase theOldViewBase = cahceViewBaseList.get(nNo);
				// A different view already cached at this index is closed before it is replaced:
				// vitualExitView if its item is resident, ExitView otherwise.
				if((theOldViewBase != null) && (!theOldViewBase.equals(aViewBase)))
				{
					//删除之前增加的内容
					tdxItemInfo theItemInfo = theOldViewBase.GetBaseItemInfo();
					if((theItemInfo != null) && theItemInfo.IsResident())
					{
						theOldViewBase.vitualExitView();
					}
					else
					{
						theOldViewBase.ExitView();
					}
				}
				cahceViewBaseList.put(nNo, (UIViewBase) aViewBase);
			}
		}
		
		return theView;
	}
	
	@Override
	protected void OnGuideScrollChanged(int nNo) 
	{
		ProcessViewActivity( mZdyGuideView , mViewActivityFlag , nNo );
	}
	
	/**
	 * Deactivates the current page first. The page at nNo is activated only when bActivityFlag is
	 * set; otherwise both stay inactive.
	 */
	public static void ProcessViewActivity(tdxGuideViewEx zdyGuideView , boolean bActivityFlag , int nNo)
	{
		if(zdyGuideView != null)
		{
			UIViewBase theViewBaseOldld = zdyGuideView.GetCurViewBase();
			if(theViewBaseOldld != null)
			{
				theViewBaseOldld.tdxUnActivity();
			}
			
			UIViewBase theUiViewBase = zdyGuideView.GetViewBase(nNo);
			if((theUiViewBase != null) && bActivityFlag)
			{
				theUiViewBase.tdxActivity();
			}
		}
	}
	
	@Override
	public void ExitView() 
	{
		super.ExitView();
		
		// Unsubscribes after the base teardown, through mAppCoreInterface rather than the
		// tdxAppFuncs instance used to subscribe.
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
		// Always returns 2.
		return 2;
	}

	@Override
	public void onSendOper(String strCallBack, String strOperType,
			String strParam)
	{
		// Only the "tdxZxgFzInfoChanged" message reacts; the callback and parameter strings are
		// ignored.
		if (!TextUtils.isEmpty(strOperType) && TextUtils.equals(strOperType, "tdxZxgFzInfoChanged"))
		{
			ZxgFzInfoChanged();
		}
	}

	private void ZxgFzInfoChanged() 
	{
		// The list has to be rebuilt before the titles, because ProcessFzInfoChanged reads
		// mShowItemList.
		LoadZdyItemInfo();
		
		ProcessFzInfoChanged( mZdyGuideView , mShowItemList );
	}
	
	/**
	 * Clears both title lists, adds one fixed title per item in list order, then notifies the
	 * guide view. An empty list leaves the guide with no titles.
	 */
	public static void ProcessFzInfoChanged( tdxGuideViewEx zdyGuideView , ArrayList<tdxItemInfo> showItemList )
    {
    	if( zdyGuideView != null && showItemList != null )
	    {
    		zdyGuideView.CleanGdTitleList();
    		zdyGuideView.CleanDynTitleList();
    		if(showItemList != null && showItemList.size() != 0)
    		{
    			for (int i = 0; i < showItemList.size(); i++)
    			{
    				zdyGuideView.AddGdTitle(showItemList.get(i).mstrTitle);
    			}
    		}
    		zdyGuideView.NotifyDataSetChanged();
	    }
    }
}
