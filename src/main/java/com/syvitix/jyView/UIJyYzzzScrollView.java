/*
 * Builds a transfer screen with three tabbed pages: a horizontal tab strip sits above a swipeable
 * guide view, and the guide view holds two transfer views and a web view that shows a local query
 * page. setBundleData picks a mode flag from the bundle or from the current user's host type, and
 * InitView reads that flag to set the title. The first call to InitView also creates the strip,
 * the guide view and the three child pages. Tab taps, the guide-change message in onNotify and
 * child activation callbacks all write the shared index mSelectedNo, which the adapter uses to
 * style the selected tab. ExitView tears down the guide view and every child page.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyZqZYhView;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

//银证转账
public class UIJyYzzzScrollView extends UIViewBase
{
	/**
	 * Vertical root returned by InitView, with the tab strip on top and the guide view filling the
	 * rest.
	 */
	private LinearLayout mLayout;
	
	private HorizontialListView mJyTabList;
	private YzzzTabAdapter mjyTabAdapter;
	//输入测滚动视图
    protected tdxGuideView mGuideView = null;
	/**
	 * Child pages in the same order as their guide pages and tab titles, so list index, page index
	 * and tab position all agree.
	 */
	protected ArrayList<UIViewBase> mListView = null;
	/**
	 * Tab titles; setBundleData swaps them for the option-mode titles when the flag is
	 * GGQQYHYWFLAG, and both sets have three entries.
	 */
	private String[] szTabList = {"银行转证券","证券转银行","转账查询"};
	/**
	 * Selected tab and page index, shared by the adapter, onNotify, OnChildViewActive and
	 * onHqRefresh.
	 */
	private int mSelectedNo = 0;
	
	private int mTabCellWidth;
	private int mTabHeight;
	private UIViewBase mZ2YView;
	private UIViewBase mZjGfView;
	/**
	 * Mode flag; it is empty for plain transfer, and setBundleData and InitView may replace it
	 * with one of the two constants below.
	 */
	private String mYhywFlag = "";
	public static final String GGQQYHYWFLAG = "TM_YZZZ";
	public static final String DYHYHYWFLAG = "TM_DYHYZZZ";
	
	public UIJyYzzzScrollView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "银证转账";
		mPhoneTopbarType = 8;
		
		// Each tab gets an equal share of the screen width, so a 1080-pixel-wide screen gives
		// three 360-pixel cells. The same value is used to scroll the strip in OnChildViewActive.
		mTabCellWidth = tdxAppFuncs.getInstance().GetWidth() / szTabList.length;
		// A base height of 62.5 scaled by the vertical rate; a rate of 1.6 gives 100 pixels.
		mTabHeight = (int) (62.5 * tdxAppFuncs.getInstance().GetVRate());
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		
		// This view type forces multi-bank mode, whatever the bundle set.
		if(mViewType == 1396899840)
		{
			mPhoneTobBarTxt = "多银行_银证转账";
			mYhywFlag = DYHYHYWFLAG;
		}
		if(mYhywFlag.equals(GGQQYHYWFLAG))
		{
			mPhoneTobBarTxt = "银衍转账";
		}
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Pages are built only on the first call; later calls reuse them and only re-attach them
		// to a new root.
		if(mGuideView == null)
		{
			mListView = new ArrayList<UIViewBase>(0);
			
			 mJyTabList = new HorizontialListView(context,handler);
			 mjyTabAdapter = new YzzzTabAdapter();
			 mJyTabList.setAdapter(mjyTabAdapter);
			 
			 mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// Ignores positions past the last title before moving the pager and restyling
					// the tabs.
					if (position < szTabList.length)
					{
						mGuideView.SetCurPageItem(position);
						mSelectedNo = position;
						mjyTabAdapter.notifyDataSetChanged();
					}	
				}
			});
			
			mGuideView = new tdxGuideView(context);
			mGuideView.SetOwner(this);
			mGuideView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_GGFXGUIDE;
			mGuideView.SetGuideViewLoopPagerFlag(false);
			mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
			
			AddYzzzView();
		}
		
		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTabHeight);
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View aGuideGroup = mGuideView.GetViewGroup();
		// Both views may still be attached to the root from an earlier InitView call, and Android
		// refuses to add a view that already has a parent, so they are detached first.
		if(mJyTabList.getParent() instanceof ViewGroup)
			((ViewGroup)mJyTabList.getParent()).removeView(mJyTabList);
		if(aGuideGroup != null && aGuideGroup.getParent() instanceof ViewGroup)
			((ViewGroup)aGuideGroup.getParent()).removeView(aGuideGroup);
		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(), LP_GuideView);
		SetShowView(mLayout);
		
		return mLayout;
	}

	//////////////////////////////////////////////////////////////////////////////////////
	//初始化3个子页面
	private void AddYzzzView()
	{
		View aShowView = null;
		
		//银证转账
		Bundle JyYzzzdata = new Bundle();
		// All three pages receive this same bundle, so each child sees the current mode flag.
		JyYzzzdata.putString("DYHYZZZFLAG", mYhywFlag);
		
		UIViewBase aY2ZView = UIViewManage.CreateViewBase(mContext,UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZY2Z, null);
		aY2ZView.mViewType = UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZY2Z;	
		aY2ZView.SetPhoneTobBarTxt(szTabList[0]);
		aY2ZView.setBundleData(JyYzzzdata);
		View JyY2ZShowView = aY2ZView.InitView(mHandler,mContext);
		// The order of AddView calls fixes the page index; this page is page 0.
		mGuideView.AddView(JyY2ZShowView);
		// The flag is the list size before adding, which is this page's own index (0 here, then 1
		// and 2). The listener below passes it back as nId.
		aY2ZView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(aY2ZView);
		
		aY2ZView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}
		});
		
		//证转银银证转账
		mZ2YView = UIViewManage.CreateViewBase(mContext,UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZZ2Y, null);
		mZ2YView.mViewType = UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZZ2Y;	
		mZ2YView.setBundleData(JyYzzzdata);
		View aZ2YShowView = mZ2YView.InitView(mHandler,mContext);
		mZ2YView.SetPhoneTobBarTxt(szTabList[1]);
		mGuideView.AddView(aZ2YShowView);
		mZ2YView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mZ2YView);
		
		mZ2YView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}
		});
		
		// The third page is a web view. When it is a UIJyWebview, its URL is chosen by mode and
		// set before its InitView call below.
		mZjGfView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW, null);
		mZjGfView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;	
		mZjGfView.SetPhoneTobBarTxt(szTabList[2]);
		if(mZjGfView instanceof UIJyWebview)
		{
			UIJyWebview aZjgfJyWebView = (UIJyWebview)mZjGfView;
			String szUrl;
			aZjgfJyWebView.SetLoadUrlLaterFlag(true);
			if(mYhywFlag.equals(DYHYHYWFLAG))
			{
				// Multi-bank and option modes look up keys DYHZZCX and QQYHZZCX for the current
				// user's mQsid under webApp/app/jyhtml/works/. The default branch uses key YZZZCX
				// with GetCurQsID, and its third argument carries the jyhtml/works/ segment
				// instead.
				szUrl = "file:///"+ tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/works/"+
						tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.
						mTdxJyInfoMan.GetCurJyUserInfo().mQsid, "DYHZZCX", "yzyw/zzcx.html");
				aZjgfJyWebView.SetUrl(szUrl);
			}
			else if(mYhywFlag.equals(GGQQYHYWFLAG))
			{
				szUrl = "file:///"+ tdxAndroidCore.GetUserPath() + "webApp/app/jyhtml/works/"+
						tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.
						mTdxJyInfoMan.GetCurJyUserInfo().mQsid, "QQYHZZCX", "yzyw/zzcx.html");
				aZjgfJyWebView.SetUrl(szUrl);
			}
			else
			{
				szUrl = "file:///"+ tdxAndroidCore.GetUserPath() + "webApp/app/"+
						 tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.
						mTdxJyInfoMan.GetCurQsID(), "YZZZCX", "jyhtml/works/yzyw/zzcx.html");
				aZjgfJyWebView.SetUrl(szUrl);
			}
		}
		aShowView = mZjGfView.InitView(mHandler,mContext);
		mGuideView.AddView(aShowView);
		mZjGfView.SetViewActiveListenerFlag(mListView.size());
		mListView.add(mZjGfView);
		mZjGfView.SetOnViewActiveListener(new ViewActiveListener()
		{
			@Override
			public void onViewActivity(int nId)
			{
				OnChildViewActive(nId);
			}
		});
		
		// The guide view is refreshed once, after all three pages have been added.
		mGuideView.notifyDataSetChanged();
	}
	
	/**
	 * Tab-strip adapter that builds a fresh cell on every call, ignoring convertView. The selected
	 * cell uses the Font2 size and the BtnTxtColor_Sel colour; the others use Font and
	 * BtnTxtColor.
	 */
	private class YzzzTabAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return szTabList.length;
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext,1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(szTabList[position]);
			theTextView.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_NORMALCOLOR"));
			if(mSelectedNo == position)
			{
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font2")));
				theTextView.setTextColor(tdxColorSetV2.getInstance().GetTradeTransferColor("BtnTxtColor_Sel"));				
			}
			else
			{
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetScScrollFontInfo("Font")));
				theTextView.setTextColor(tdxColorSetV2.getInstance().GetTradeTransferColor("BtnTxtColor"));
			}
			
			theTextView.setHeight(mTabHeight);
			// Each text view is exactly one tab cell wide, so three cells fill the screen width.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(mTabCellWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeTransferColor("TabBackColor"));
			layout.addView(theTextView, LP_childlayout);
			return layout;
		}
		
	}

	@Override
	public void setBundleData(Bundle  data)
	{
		super.setBundleData(data);
		if(data != null)
		{
			// The empty default keeps the flag non-null for the equals checks that follow and in
			// InitView.
			mYhywFlag = data.getString("webpage", "");
			if(mYhywFlag.isEmpty())
			{
				// With no flag given, host type 4 on the current trading user selects option mode.
				// This needs a current user to exist.
				if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mHostType == 4)
					mYhywFlag = GGQQYHYWFLAG;
			}
			if(mYhywFlag.equals(DYHYHYWFLAG))
			{
				mPhoneTobBarTxt = "多银行_银证转账";	
			}
			if(mYhywFlag.equals(GGQQYHYWFLAG))
			{
				szTabList = new String[]{"银行转期权","期权转银行","转账查询"};	
			}
			// Runs after the title and tab choices above, and only when no webpage value or host
			// type already set a mode.
			if(mYhywFlag.isEmpty() && data.getString("DYHYZZZFLAG", "").equals("DYH"))
			{
				mYhywFlag = DYHYHYWFLAG;
			}
		}
		super.setBundleData(data);
	}
	
	@Override
	public  int onNotify(int nMsgID , tdxParam notify,long nPhoneCtrlHandle)
	{
		switch (nMsgID)
		{
		case HandleMessage.TDXMSG_GUIDEVIEWCHG:
		{
			// Expects two parameters, the first of type 0 holding the page index as decimal text.
			// For example, "1" hides the keyboard and activates the second child page, while
			// values outside 0 to 2 are ignored. Non-numeric text makes parseInt throw
			// NumberFormatException.
			if(notify.getParamNum() == 2)
			{
				if(notify.getParamTypeByNo(0) == 0)
				{
					int nSel = Integer.parseInt(notify.getParamByNo(0));
					if(nSel < szTabList.length && nSel >= 0)
					{
						tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
						mSelectedNo = nSel;
						
						UIViewBase aHqGgView = mListView.get(nSel);
						if (aHqGgView != null)
							aHqGgView.tdxActivity(false);
					}
				}
			}
		}
		break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
		{ 
			// The top-bar button opens a balance view with item JYYHYE and arg2 set to 2. arg1 and
			// webpage are filled only for the two matching flags; otherwise arg1 keeps Message's
			// default of 0.
			Message msg =new Message();
			Bundle data=new Bundle();  
			data.putString("tdxItemInfo", "JYYHYE");

			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			if(TextUtils.equals(mYhywFlag, "TM_Y2ZZZ"))
			{
				data.putString("webpage", "TM_YHYE");
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_YHYE;
				
			}else if(TextUtils.equals(mYhywFlag, "TM_DYHYZZZ")){
				
				msg.arg1 = 1396834304;
				data.putString("webpage", "TM_DYHYE");
			}	
			msg.arg2 = 2;
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
		break;
		}
		
		// Both handled messages still fall through to the base class.
		return super.onNotify(nMsgID, notify, nPhoneCtrlHandle);
	}
	
	/**
	 * Called with a child's index when that child becomes active. It records the index, scrolls
	 * the strip and restyles the tabs.
	 */
	private	 void  OnChildViewActive(int nNo)
	{
	    mSelectedNo = nNo;
	    // new Handler() binds to the calling thread's Looper, so this must run on a thread that
	    // has one, such as the UI thread.
	    Handler  aHandler = new Handler();
		aHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// After 100 ms the strip scrolls to the left edge of the selected cell; index 2
				// with 360-pixel cells gives 720.
				mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
			}
		}, 100);
		
	    // When the second page becomes active and is a V2JyZqZYhView, its fund query is sent
	    // again.
	    if(mSelectedNo == 1 && mZ2YView != null)
	    {
	    	if(mZ2YView instanceof V2JyZqZYhView)
	    	{
	    		((V2JyZqZYhView)mZ2YView).sendZJcxQry();
	    	}
	    }
	    
	    mjyTabAdapter.notifyDataSetChanged();	
	    
	    if(mSelectedNo == 2)
	    {
	    	
	    }
	}
	
	//同步数据刷新
	@Override
	public void onHqRefresh(){
	    super.onHqRefresh();
	    
		//刷新当前的信息
	    if(mSelectedNo == 2 && mZjGfView != null)
		{
		    mZjGfView.onHqRefresh();
		}
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		
		if(this.mGuideView != null)
			this.mGuideView.ExitView();
		// Each child is exited before the list is emptied.
		int nsize = this.mListView.size();
		for (int i = 0; i < nsize; i++)
			this.mListView.get(i).ExitView();
	    this.mListView.removeAll(mListView);
	}
}
