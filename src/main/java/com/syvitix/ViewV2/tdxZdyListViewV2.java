/*
 * Builds a vertically stacked screen from a tree of tdxItemInfo nodes. initViewByTdxItemInfo walks
 * the top-level children, and CreateItemView turns each node into a list, grid, pager, quote zone,
 * fixed-tab bar, wrapping layout, account switcher or generic view, then appends the result to
 * mLayout. If the root asks for it, CreateViewLayout first puts mLayout inside a pull-to-refresh
 * scroll view with an overlay layout for floating tabs; otherwise mLayout sits directly in the
 * frame. Scrolling redraws the quote zones and repositions the floating tabs. Fixed tabs register
 * in shared lists, so index-based calls and frame height changes can reach them later.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxGridItem;
import com.syvitix.javaControlV2.tdxHqSubCtrl;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxSwitchAccItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxframework.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Not a View itself. Callers show the frame returned by GetShowView and forward ViewActivity,
 * ExitView, onNotify and onHqRefresh to it.
 */
public class tdxZdyListViewV2
{
	/**
	 * Stored under the R.id.tdxUIUnit tag on containers built for wrap-layout items, so other code
	 * can recognise them by that tag.
	 */
	public static final String KEY_WRAPVIEWLAYOUT = "WrapViewLayout";

	protected UIViewBase mOwnerView;						//拥有者
	protected ITdxAppCoreInterface mAppCoreInterface = null;
	//布局(包含 m_TheScollView)
	protected LinearLayout mLayout;
	/**
	 * Bundle given to initViewByTdxItemInfo. Fixed tabs copy it into every bundle they use when
	 * they build pages later.
	 */
	private Bundle mInitBundle;
	/**
	 * When greater than 1, this width replaces the screen width in the JYSYJGG grid cell
	 * calculation, and the cell height becomes 1.1 times the cell width.
	 */
	private int mSdjyJggWidth = 0;
	/**
	 * Last scrollY read by the stop-polling loop in mLocalHandler.
	 */
	private int lastY = 0;
	/**
	 * Message code that tells the polling message apart from other messages on mLocalHandler.
	 */
	private int touchEventId = -9983761;
	/**
	 * Read only while items are being built. When true, fixed-tab views get WRAP_CONTENT height
	 * and are never registered for full-window resizing.
	 */
	protected boolean mFixTabUseWrapLPFlag = false;

	/**
	 * Same values as LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2). CreateLayoutParams maps
	 * configured heights of -1 and -2 to these.
	 */
	public  static final int V_ZDYMARTCHPARENT = -1;
	public  static final int V_ZDYWRAPCONT = -2;

	/**
	 * Default colors, used until LoadInitViewColor replaces them from the item's view layout
	 * parameter.
	 */
	protected int CLR_ZdyListBkg = Color.rgb(220, 220, 220);	// 0xFFDCDCDC;
	protected int CLR_ZdyListRowBkg = Color.rgb(100, 100, 100);	// 0x64646464;//背景色
	protected int CLR_ZdyListRowBkg_Sel =  Color.rgb(100, 100, 100);	// 0x64646464;//选中背景色
	protected int CLR_Title = Color.rgb(25, 25, 25);
	protected int CLR_SubTitle = Color.rgb(25, 25, 25);
	protected int CLR_Tip = Color.rgb(25, 25, 25);
	protected int CLR_SplitLine = Color.rgb(255, 255, 255);
	/**
	 * When true, each list row gets a one-pixel bottom margin, scaled by VRate. This lets the
	 * container's CLR_SplitLine background show between rows as a line.
	 */
	protected boolean mbHasSplitLine = false;

	/**
	 * Position in this list is a fixed tab's index. That index is written into bundles as
	 * FixTabIndex and is used by SetFixTabItem, GetFixTabViewHeight and
	 * mInitFixTabTdxItemInfoList. Created lazily by the first CreateTabView call.
	 */
	protected ArrayList< tdxZdyFixTabViewV2 > mZdyFixTabList;	//存放返回的固定选中项
	/**
	 * Units keyed by their tdxGroupId run parameter, created on the first unit that has a group
	 * id. A later unit with the same id replaces the earlier one, and a lookup by id returns the
	 * stored unit so it can be reused.
	 */
	protected HashMap<String, Object> mGroupUnitMap;
	
	/**
	 * Height params of full-window fixed tabs. onTdxLayout changes them in place when the frame
	 * height changes.
	 */
	protected ArrayList< LinearLayout.LayoutParams > mFixScreenLayoutParamsList;
	protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
	
	private Context mContext;		//context
	/**
	 * Every tdxListItem built by the list builders. ResetColorSet, ViewActivity and ExitView walk
	 * this list.
	 */
	private ArrayList< tdxListItem > mItemInfoLists;		//listitem 列表
	/**
	 * Passed to the quote module in CreateHqZone. onNotify indexes it by zone number, and
	 * scrolling invalidates each entry.
	 */
	private ArrayList< tdxHqContrlView > mZoneList;		//个股分时视图列表
	/**
	 * Fixed tabs that are not nested in another fixed tab. On each scroll, every entry gets
	 * AdjustTopZone against mTopFloatLayout.
	 */
	private ArrayList< tdxZdyViewTopFloat > mTopFloatList;	//float视图
	private tdxZdyListViewFrameLayout    mTheMainLayout;  //布局(包含 m_PullToRefreshScrollView,m_TopFloatLayout)
	// 下拉刷新时显示的投资格言
	private ArrayList< String > mInvestProverbsList;
	private PullToRefreshZdyScrollView   mPullToRefreshScrollView; // 支持下拉刷新的ScrollView
	public tdxScollView mTheScollView;					//scrollview
	private LinearLayout	            	mTopFloatLayout;
	private boolean mbHasSwitchAccount = false;
	private tdxSwitchAccItem mSwitchAccItem;
	private ArrayList< tdxItemInfo> mInitFixTabTdxItemInfoList;
	//////////////////////////////////////事件///////////////////////////////////
	private tdxItemClickedListener mItemClickedListener;				//点击事件监听器
	private tdxZdyListViewScrollListener mZdyListViewScrollListener;	//滚动事件监听器
	private tdxSubFixTabChangedListener mTdxSubFixTabChangedListener;
	private tdxFixTabClickListener mFixTabClickListener;
	/**
	 * Id base handed to the quote module when it creates zone views.
	 */
	private static final int UIHQSCVIEW_ZONEIDBASE = 0x1001;

	/**
	 * Creates the frame and mLayout but does not connect them. initViewByTdxItemInfo does that, so
	 * GetShowView returns an empty frame until then.
	 */
	public tdxZdyListViewV2(Context context, ITdxAppCoreInterface theAppCoreIn, UIViewBase theOwnerView) {
		this.mContext = context;
		this.mOwnerView = theOwnerView;
		this.mAppCoreInterface = theAppCoreIn;
		mItemInfoLists = new ArrayList< tdxListItem >();
		mZoneList = new ArrayList< tdxHqContrlView >();
		mTopFloatList  = new ArrayList< tdxZdyViewTopFloat >();
		mFixScreenLayoutParamsList = new ArrayList<>();
		mTheMainLayout = new tdxZdyListViewFrameLayout(mContext);
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Polls for the end of a scroll. Each message compares the view's scrollY with lastY. If they
	 * match, the scroll has stopped; if not, it records the new value and checks again after 100
	 * ms. Example: a smooth scroll to 800 reads 300, then 650, then 800, then 800 again, and only
	 * that last equal read calls handleStop. ScrollToY starts the loop.
	 */
	Handler mLocalHandler = new Handler(){

		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// The message object must be a View. ScrollToY is the only place that posts this
			// message, and it passes mTheScollView.
			Object Object = (View)msg.obj;
			if(msg.what == touchEventId)
			{
				if(lastY == ((View) Object).getScrollY())
					handleStop(Object);
				else
				{
					mLocalHandler.sendMessageDelayed(mLocalHandler.obtainMessage(touchEventId, Object), 100);
					lastY = ((View) Object).getScrollY();
				}
			}
		}

	};

	/**
	 * Called when polling finds the position unchanged. It only notifies the scroll listener, and
	 * does nothing when no listener is set.
	 */
	private void handleStop(Object Object)
	{
		ScrollView theScroll = (ScrollView)Object;
		if(mZdyListViewScrollListener != null)
			mZdyListViewScrollListener.onScrollStoped();
	}

	/**
	 * Builds the pull-to-refresh wrapper, puts mLayout inside its scroll view, and layers
	 * mTopFloatLayout over it in the frame. It has to run before any item is created, because
	 * CreateItemView and the fixed-tab callbacks check mTheScollView.
	 */
	protected  void CreateViewLayout()
	{
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,	// width
				LayoutParams.MATCH_PARENT); // height
		mPullToRefreshScrollView = new PullToRefreshZdyScrollView(mContext);
		ILoadingLayout theILoadingLayout = mPullToRefreshScrollView.getLoadingLayoutProxy();
		// setHeaderTextSize is not part of ILoadingLayout, so it is looked up by reflection on the
		// proxy's class. If the method is missing, the NoSuchMethodException is swallowed and the
		// default header size stays.
		try {
			final Method theSetTxtSize = theILoadingLayout.getClass().getMethod("setHeaderTextSize", float.class);
			if (theSetTxtSize != null) {
				theSetTxtSize.setAccessible(true);
				theSetTxtSize.invoke(theILoadingLayout, tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(30));
			}
		} catch (NoSuchMethodException e) {
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// A configured color of 0 counts as unset and falls back to the default text color.
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if(nColor == 0)
			nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextTypeface(
				Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
		// Pull is off by default. initViewByTdxItemInfo switches to PULL_FROM_START only when the
		// PullMode run parameter is "1".
		mPullToRefreshScrollView.setMode(Mode.DISABLED);
		// PULL EVENT
		mPullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<tdxScollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<tdxScollView> refreshView, State state, Mode direction) {
				// 根据下拉状态改变提示文字
				switch(state) {
					// Each time the state enters PULL_TO_REFRESH, one random proverb is set as the
					// pull, release and refreshing label, so the text stays the same through the
					// whole gesture. If the list is null or empty, the library's own labels stay.
					case PULL_TO_REFRESH: {
						if(mInvestProverbsList == null ||
								mInvestProverbsList.size() == 0)
							break;
						Random rand = new Random();
						String szLabel = mInvestProverbsList.get(rand.nextInt(mInvestProverbsList.size()));
						mPullToRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(szLabel);
						mPullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(szLabel);
						mPullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(szLabel);
						break;
					}
					// 其他状态可以不处理
					case RELEASE_TO_REFRESH:
					case REFRESHING:
					default:
						break;
				}
			}
		});

		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<tdxScollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<tdxScollView> refreshView) {
				// 下拉刷新
				// 刷新数据
				tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// 延时结束刷新状态
						mPullToRefreshScrollView.onRefreshComplete();
					}
				}, 1000);
				// Asks each quote zone in mZoneList to refresh.
				onHqRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<tdxScollView> refreshView) {

			}
		});
		mTopFloatLayout = new LinearLayout(mContext);
		mTopFloatLayout.setOrientation(LinearLayout.VERTICAL);
		mTheScollView = mPullToRefreshScrollView.getRefreshableView();
		//去除scrollview边缘效果
		mTheScollView.setFadingEdgeLength(0);
		mTheScollView.addView(mLayout, LP_Child); //主布局添加到滚动视图
		// On every scroll step: invalidate each quote zone, move each floating fixed tab for the
		// new scrollY (bBySelect false, because this is scroll-driven and not a tab click), then
		// pass scrollY to the external listener.
		mTheScollView.setOnScrollListener(new tdxScollView.OnScrollListener()
		{
			public void onScroll(int scrollY)
			{
				int nNum = mZoneList.size();
				for(int i = 0 ; i < nNum ; i++)
				{
					mZoneList.get(i).invalidateEx(50);
				}
				int nTopFloatNum = mTopFloatList.size();
				for (int i=0; i < nTopFloatNum; i++)
				{
					tdxZdyViewTopFloat theTopFloat = mTopFloatList.get(i);
					theTopFloat.AdjustTopZone(scrollY, mTopFloatLayout, false);
				}
				if(mZdyListViewScrollListener != null)
				{
					mZdyListViewScrollListener.OnScrollListener(scrollY);
				}
			}
		});
		// Returns false so the scroll view still handles the touch itself. Only ACTION_DOWN is
		// reported, with the current scroll position.
		mTheScollView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(mZdyListViewScrollListener != null)
						mZdyListViewScrollListener.onSCrollViewTouchDown(mTheScollView.getScrollY());
				}
				return false;
			}
		});

		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);

		mLayout.setBackgroundColor(CLR_ZdyListBkg);
		// Children are added in order, so the float layout added after this draws above the scroll
		// content at the frame's top edge.
		mTheMainLayout.addView(mPullToRefreshScrollView, LP_Child);//刷新栏和刷新内容

		FrameLayout.LayoutParams LP_FloatLayout = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,	// width
				LayoutParams.WRAP_CONTENT); // height
		mTheMainLayout.addView(mTopFloatLayout, LP_FloatLayout);//确保Float在刷新栏下面

	}

	/**
	 * Has effect only if called before initViewByTdxItemInfo, because the flag is read while items
	 * are built.
	 */
	public void setFixtabUseWrapLP()
	{
		mFixTabUseWrapLPFlag = true;
	}

	public View GetShowView(){
		return mTheMainLayout;
	}

	/**
	 * Changes only mLayout and the inner scroll view, not the CLR_ fields. A later ResetColorSet
	 * paints over this with the configured colors.
	 */
	public void SetViewBackColor(int nColor)
	{
		if(mLayout != null)
			mLayout.setBackgroundColor(nColor);
		if(mTheScollView != null)
			mTheScollView.setBackgroundColor(nColor);
	}

	public void SetSdjyJggWidth(int width)
	{
		mSdjyJggWidth = width;
	}

	/**
	 * Does nothing when mViewLayoutParam is null, so the current colors stay.
	 */
	private void LoadInitViewColor(tdxItemInfo theItemInfo)
	{
		if(theItemInfo.mViewLayoutParam != null)
		{
			CLR_ZdyListBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_ViewBkg);
			CLR_ZdyListRowBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_RowBkg);
			CLR_ZdyListRowBkg_Sel = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_RowBkg_Sel);
			CLR_Title = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_Title);
			CLR_SubTitle = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_SubTitle);
			CLR_Tip = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_Tip);
			CLR_SplitLine = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mViewLayoutParam.mCLR_SplitLine);
		}
	}

	/**
	 * Reloads the colors and repaints views that were already built. It first paints the children
	 * of every LinearLayout directly inside mLayout with the row color. Then each list item gets
	 * its colors again, and the container in its tag gets the split-line color. Because this
	 * second step runs after the first, a nested child-list container painted with the row color
	 * ends up with the split-line color.
	 */
	public void ResetColorSet(tdxItemInfo theItemInfo)
	{
		LoadInitViewColor(theItemInfo);

		if(mLayout != null)
		{
			mLayout.setBackgroundColor(CLR_ZdyListBkg);
			int group = mLayout.getChildCount();
			for(int i = 0; i < group; i++)
			{
				View view = mLayout.getChildAt(i);
				if(view != null && view instanceof LinearLayout)
				{
					int childGroup = ((LinearLayout) view).getChildCount();
					for(int j = 0; j < childGroup; j++)
					{
						View childView = ((LinearLayout) view).getChildAt(j);
						if(childView != null)
						{
							childView.setBackgroundColor(CLR_ZdyListRowBkg);
						}
					}
				}
			}
		}

		for(int k = 0; k < mItemInfoLists.size(); k++)
		{
			tdxListItem theListItem = mItemInfoLists.get(k);
			if(theListItem != null)
			{
				theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
				theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
				theListItem.SetTitleColor(CLR_Title);
				theListItem.SetSubTitleColor(CLR_SubTitle);
				theListItem.SetTipColor(CLR_Tip);
				theListItem.ResetColorSet();

				// The tag is the LinearLayout holding the row, set in CreateListView or
				// CreateChildListView.
				Object theLayout = theListItem.GetShowView().getTag();
				if(theLayout != null && theLayout instanceof View)
				{
					((View)theLayout).setBackgroundColor(CLR_SplitLine);
				}
			}
		}

		if(mTheScollView != null)
			mTheScollView.setBackgroundColor(CLR_ZdyListBkg);

		if(mPullToRefreshScrollView != null)
			mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);
	}

	/** 根据tdxItemInfo创建界面 */
	public void initViewByTdxItemInfo(tdxItemInfo theItemInfo, Bundle theBundle,
									  final com.syvitix.View.UITdxZdyListView.tdxZdyListCreateViewListener l)
	{
		// Stored before the empty check. With no children the method returns without attaching
		// mLayout, and GetShowView stays an empty frame.
		mInitBundle = theBundle;
		if(theItemInfo == null ||
				theItemInfo.mChildList == null ||
				theItemInfo.mChildList.size()==0)
			return;

		//刷新内容的一个布局
		if(theItemInfo.IsZdyViewLayoutView())
		{
			// Scrolling path: mLayout goes inside the pull-to-refresh scroll view.
			CreateViewLayout();
		}
		else
		{
			//刷新内容的一个布局
			LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,	// width
					LayoutParams.MATCH_PARENT); // height
			// Non-scrolling path: mLayout goes straight into the frame. mTheScollView and
			// mPullToRefreshScrollView stay null, so pull mode, scroll callbacks, ScrollToY and
			// IsScrollToBottom have no effect.
			mTheMainLayout.addView(mLayout, LP_Child);
		}

		if(theItemInfo.mViewLayoutParam != null) {
			LoadInitViewColor(theItemInfo);
			//是否有分割线
			mbHasSplitLine = theItemInfo.mViewLayoutParam.mbHasSplitLine;
		}
		// Pull-down refresh is turned on only on the scrolling path. The proverbs file is read at
		// most once, because getInvestProverbs always leaves a non-null list.
		String szMode = theItemInfo.getRunParamValue("PullMode");
		if(szMode != null && szMode.equals("1")) {
			if (mPullToRefreshScrollView != null) {
				mPullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
				if(mInvestProverbsList == null)
					getInvestProverbs();
			}
		}

		mLayout.setBackgroundColor(CLR_ZdyListBkg);//整个界面背景

		if(mTheScollView != null)
			mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
		if(mPullToRefreshScrollView != null)
			mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);

		//生成控件
		int nZoneNum = theItemInfo.mChildList.size();
		// Each child is built with its previous sibling, so list views can choose their top
		// spacing. Null results are skipped. The create listener sees each view before it is added
		// to mLayout.
		for(int i = 0; i < nZoneNum ; i++)
		{
			tdxItemInfo theLastChildItem = null;
			if(i > 0)
			{
				theLastChildItem = theItemInfo.mChildList.get(i-1);
			}
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);;
			View theContView = CreateItemView(theChildItem, theLastChildItem, theBundle);

			if(theContView != null)//有效才创建
			{
				if(l != null)
					l.onCreatedView(theChildItem, theContView);
				mLayout.addView(theContView);
			}
		}
	}
	/**
	 * Branches are tested in order, so an item that matches several predicates takes the first
	 * matching one. The pager, wrap-layout and fixed-tab branches call back into this method for
	 * their nested items. Each branch sets layout params on its view except the HqSubCtrl branch,
	 * which returns InitView's result unchanged.
	 */
	private View CreateItemView(tdxItemInfo theChildItem,
								tdxItemInfo theLastChildItem,
								Bundle thedefaultData)
	{
		View theView;
		if (theChildItem.IsZdyListView())
		{
			View theListView = CreateListView(theChildItem);
			LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
			//前一个不是视图列表,加个间隔
			if ((theLastChildItem == null) || (!theLastChildItem.IsZdyGridView()))
			{
				LP_List.topMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain, "Space") * tdxAppFuncs.getInstance().GetVRate());
			}
			LP_List.rightMargin = 0;
			theListView.setLayoutParams(LP_List);
			theView = theListView;
		} else if(theChildItem.IsZdyGridView())
		{
			// The grid goes inside its own LinearLayout, which carries the domain's background
			// color.
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain,"BackColor");
			LinearLayout theGridLayout = new LinearLayout(mContext);
			theGridLayout.setBackgroundColor(nColorBkg);
			View theListView = CreateGridView(theChildItem);
			LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
			LP_List.topMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain,"Space")*tdxAppFuncs.getInstance().GetVRate());
			LP_List.bottomMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain,"Space2")*tdxAppFuncs.getInstance().GetVRate());
			LP_List.bottomMargin = 0;
			LP_List.rightMargin = 0;
			theGridLayout.addView(theListView,LP_List);
			LinearLayout.LayoutParams LP_Grid = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
			theGridLayout.setLayoutParams(LP_Grid);
			theView = theGridLayout;

		}else if(theChildItem.IsZdyViewPager()){
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain,"BackColor");
			// Pager pages are built through this listener, which calls CreateItemView. A page can
			// therefore be any kind of item this method handles.
			tdxZdyViewPager theViewPager = new tdxZdyViewPager(mContext);
			theViewPager.setCreateViewListener(new tdxZdyViewPager.tdxZdyViewPagerCreateViewListener() {
				@Override
				public View onCreateViewListener(tdxItemInfo theItemInfo, tdxItemInfo theLastChildItem, Bundle thedefaultData) {
					return CreateItemView(theItemInfo, theLastChildItem, thedefaultData);
				}
			});
			theViewPager.SetItemInfo(theChildItem);
			theView = theViewPager.getShowView();
			theView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_acc = CreateLayoutParams(theChildItem, thedefaultData);
			theView.setLayoutParams(LP_acc);
		}else if (theChildItem.IsHqSubCtrl()) {
			//调度个股视图
			theView = new tdxHqSubCtrl(mContext,theChildItem,mOwnerView).InitView();
		}
		else if (theChildItem.IsHqZone()) {
			//调度个股视图
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
			View theListView = CreateHqZone(theChildItem);
			theListView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_Grid = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
			theListView.setLayoutParams(LP_Grid);
			theView = theListView;
		}
		else if (theChildItem.IsFixTab()) {
			//调度固定选择栏
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
			View theShowView = CreateTabView(theChildItem, thedefaultData);
			theShowView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_Tab;
			// Height of the tab bar: WRAP_CONTENT when setFixtabUseWrapLP was called, otherwise
			// the configured height from CreateLayoutParams.
			if(mFixTabUseWrapLPFlag)
				LP_Tab = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, // width
						LayoutParams.WRAP_CONTENT); // height
			else
			{
				LP_Tab = CreateLayoutParams(theChildItem, thedefaultData);
				// A full-window tab that is not nested inside another fixed tab starts at the
				// frame's current height, and its params are kept for onTdxLayout. Before the
				// first layout MAINVIEW_HIGH is 0. The first layout at 1800 then gives a delta of
				// 1800, so the height becomes 1800.
				if(TextUtils.equals(theChildItem.getRunParamValue("FullWindow"), "1") //全屏组件
								&& !theChildItem.IsInFixTab()) //不是选择栏的子树
				{
					mFixScreenLayoutParamsList.add(LP_Tab);
					LP_Tab.height = mTheMainLayout.MAINVIEW_HIGH;
				}
			}
			theShowView.setLayoutParams(LP_Tab);
			theView = theShowView;
		}
		else if(theChildItem.IsZdyWrapViewLayout()){
			// Children are stacked vertically, each with its own CreateLayoutParams. No previous
			// sibling is passed, so a list child here always gets the top gap.
			LinearLayout theLayout = new LinearLayout(mContext);
			theLayout.setOrientation(LinearLayout.VERTICAL);
			if(theChildItem.mChildList != null && theChildItem.mChildList.size() > 0){
				for(int i = 0; i < theChildItem.mChildList.size(); i++){
					tdxItemInfo theTmpItem = theChildItem.mChildList.get(i);
					View theChildView = CreateItemView(theTmpItem, null, thedefaultData);
					LinearLayout.LayoutParams LP_acc = CreateLayoutParams(theTmpItem, thedefaultData);
					theLayout.addView(theChildView, LP_acc);
				}
			}
			theLayout.setTag(R.id.tdxUIUnit, KEY_WRAPVIEWLAYOUT);
			LinearLayout.LayoutParams LP_Layout = CreateLayoutParams(theChildItem, thedefaultData);
			theLayout.setLayoutParams(LP_Layout);
			theView = theLayout;
		}else if (theChildItem.mstrRunTag.equals("ZJZHChangeInfo")) {
			//调度切换资金帐号
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor2");
			// Kept in fields so ViewActivity can refresh the switcher. A click reports this item
			// to mItemClickedListener and is ignored when no listener is set.
			mSwitchAccItem = new tdxSwitchAccItem(mContext);
			mbHasSwitchAccount = true;
			mSwitchAccItem.setItemInfo(theChildItem);
			mSwitchAccItem.setOnItemClickListener(new tdxSwitchAccItem.ItemClickListener() {
				@Override
				public void onClick() {
					if(mItemClickedListener != null){
						mItemClickedListener.OnItemClickedListener(theChildItem);
					}
				}
			});
			theView = mSwitchAccItem.initView();
			theView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_acc = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
			theView.setLayoutParams(LP_acc);
		}
		else
		{
			// Generic builder. The first callback returns the unit already stored for the item's
			// tdxGroupId and detaches its view from its current parent first, because a View with
			// a parent cannot be added elsewhere. The second callback stores newly created units
			// under their group id.
			theView = UITdxZdyView.CreateZdyView(mOwnerView, mContext, theChildItem, null, 0, -1, thedefaultData, new UITdxZdyView.tdxCreatedUnitListenter() {

				@Override
				public Object onCreatedGroupUnit(tdxItemInfo itemInfo) {
					Object theUnit = null;
					if(itemInfo != null && mGroupUnitMap != null)
					{
						String szGourpId = itemInfo.getRunParamValue("tdxGroupId");
						if(!TextUtils.isEmpty(szGourpId))
						{
							theUnit = mGroupUnitMap.get(szGourpId);
							if(theUnit instanceof baseContrlView)
							{
								View theShowView = ((baseContrlView) theUnit).GetAddView();
								if(theShowView.getParent() != null && theShowView.getParent() instanceof ViewGroup)
									((ViewGroup)theShowView.getParent()).removeView(theShowView);
							}
							else if(theUnit instanceof UIViewBase)
							{
								View theShowView = ((UIViewBase) theUnit).GetShowView();
								if(theShowView.getParent() != null && theShowView.getParent() instanceof ViewGroup)
									((ViewGroup)theShowView.getParent()).removeView(theShowView);
							}
						}
					}
					return theUnit;
				}

				@Override
				public void onCreatedUnit(int nType, Object theUnit, tdxItemInfo itemInfo) {
					if(theUnit != null && itemInfo != null)
					{
						String szGourpId = itemInfo.getRunParamValue("tdxGroupId");
						if(!TextUtils.isEmpty(szGourpId))
						{
							if(mGroupUnitMap == null)
								mGroupUnitMap = new HashMap<>();
							mGroupUnitMap.put(szGourpId, theUnit);
						}
					}
				}
			});
			LinearLayout.LayoutParams LP_acc = CreateLayoutParams(theChildItem, thedefaultData);
			theView.setLayoutParams(LP_acc);

			// Every generic item sets or clears the scroll view's relative view. The last generic
			// item built therefore decides which inner scroll view is linked.
			String strCanScrollFlag = theChildItem.getRunParamValue("CanScroll");
			if(TextUtils.equals(strCanScrollFlag, "1") && mTheScollView != null)
			{
				// With CanScroll set to "1", the created view must carry a UIViewBase under the
				// R.id.tdxUIUnit tag.
				UIViewBase theViewBase = (UIViewBase) theView.getTag(R.id.tdxUIUnit);
				mTheScollView.setRelativeView(theViewBase.GetScrollView());
			}
			else if(mTheScollView != null)
				mTheScollView.setRelativeView(null);
		}
		return theView;
	}

	/**
	 * Default is full width and GetValueByVRate(300) high. With a size domain, the name gets an
	 * "_L2" suffix when SupportL2 is "1" and the bundle's L2GGMODE is true. A Height of -1 or -2
	 * maps to match or wrap; any other value is converted with GetCtrlRealHeightByAvalue. Example:
	 * domain "A" in L2 mode reads Height from "A_L2".
	 */
	private LinearLayout.LayoutParams CreateLayoutParams(tdxItemInfo theChildItem, Bundle theDefaultData)
	{
		LinearLayout.LayoutParams LP_acc =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(300));
		if(null!=theChildItem && !TextUtils.isEmpty(theChildItem.mSizeDomain))
		{
			String szSizeDomain = theChildItem.mSizeDomain;
			if(TextUtils.equals(theChildItem.getRunParamValue("SupportL2"), "1") &&
					theDefaultData != null &&
					theDefaultData.containsKey("L2GGMODE"))	//支持2进使用
			{
				boolean bL2GGMode = theDefaultData.getBoolean("L2GGMODE");
				if(bL2GGMode)
				{
					szSizeDomain += "_L2";
				}
			}

			float theRowHeight = tdxSizeSetV2.getInstance().GetTdxEdge(szSizeDomain, "Height");
			// Floats are compared with a small tolerance instead of ==.
			if(Math.abs(theRowHeight - -1) < 0.0001)
			{
				LP_acc.height = V_ZDYMARTCHPARENT;
			}
			else if(Math.abs(theRowHeight - (-2)) < 0.0001)
			{
				LP_acc.height = V_ZDYWRAPCONT;
			}
			else
			{
				LP_acc.height = tdxAppFuncs.getInstance().GetCtrlRealHeightByAvalue(theRowHeight);
			}
		}
		return LP_acc;
	}

	/** 初始化视图定义 */
	private View CreateGridView( tdxItemInfo theItemInfo )
	{
		// Returns null when the item has no children.
		LinearLayout theLayout = null;
		if( theItemInfo == null ||
				theItemInfo.mChildList == null ||
				theItemInfo.mChildList.size() == 0  )
		{
			return theLayout;
		}

		int nGridTextColor  = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
		tdxSizeSetV2.tdxFontInfo theFontInfo  = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
		float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
		float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);

		theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);

		//计算行数和列数
		int nColNum = 4;
		String szColNum = theItemInfo.getRunParamValue("ColNum");
		if(szColNum != null && !szColNum.isEmpty())
		{
			try {
				nColNum = Integer.parseInt(szColNum);
			}
			catch(Exception e)
			{}
		}

		boolean bTitleFlag = false;
		String szTitleFlag = theItemInfo.getRunParamValue("Title");
		if(szTitleFlag != null && szTitleFlag.equals("1"))
			bTitleFlag = true;

		int nGridNum = theItemInfo.mChildList.size();
		// Rounds up. Example: 10 items in 4 columns gives (10+3)/4 = 3 rows.
		int nRowNum = (nGridNum + nColNum -1) / nColNum;

		if(bTitleFlag) {
			//标题的一个区
			tdxSizeSetV2.tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(
					theItemInfo.mSizeDomain, "FontTitle");
			float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);
			float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");//高度
			int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
			int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
			//上下分割线
			int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");
			// The outer layout is painted with the divider color. The title's small top and bottom
			// margins let that color show as lines above and below the title.
			LinearLayout theTitleLayout = new LinearLayout(mContext);
			theTitleLayout.setBackgroundColor(nDividerColor);
			LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					(int) (tdxAppFuncs.getInstance().GetVRate() * fTitleHeight)); // height
			LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.MATCH_PARENT); // height
			LP_Title.topMargin = LP_Title.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setTextSize(theFontTitleSize);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
			theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX), 0, 0, 0);
			theTitle.setBackgroundColor(nTitleBkgColor);

			theTitle.setTextColor(nTitleTextColor);
			theTitleLayout.addView(theTitle, LP_Title);
			theLayout.addView(theTitleLayout, LP_TitleLayout);
		}

		LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				LayoutParams.WRAP_CONTENT); // height
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				LayoutParams.WRAP_CONTENT); // height

		LinearLayout.LayoutParams LP_GridCell= new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				(int) (tdxAppFuncs.getInstance().GetVRate()*fIconHeight));


		// When the frame config value JYSYJGG is 1, cells get a fixed size. Example: width 1080,
		// HRate 1 and SpaceX 20 give a 20 px margin, and 4 columns give (1080 − 5×20)/4 = 245 px
		// cells. With IconXY below 1 the height is (int)(245×1.1) = 269.
		if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)== 1)
		{
			//列与列之间的间距
			float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
			//设置两个按钮的边缘和中间距离值
			if(fSpaceX < 1)
			{
				fSpaceX = 20;
			}
			int nLeftMarge = (int)(tdxAppFuncs.getInstance().GetHRate()*fSpaceX);
			int nWidth = (tdxAppFuncs.getInstance().GetWidth()-(nColNum + 1)* nLeftMarge)/nColNum;
			if(mSdjyJggWidth>1)
			{
				nWidth = (mSdjyJggWidth-(nColNum + 1)* nLeftMarge)/nColNum;
			}
			int nHeight = (int)tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconXY");
			if(nHeight < 1)
			{
				nHeight = (int)(nWidth * 1.1);
			}
			else
			 nHeight = (int)(nHeight *tdxAppFuncs.getInstance().GetVRate());
			// A custom width always uses the 1.1 aspect, even when IconXY is configured.
			if(mSdjyJggWidth>1)
			{
				nHeight = (int)(nWidth * 1.1);
			}
			LP_GridCell= new LinearLayout.LayoutParams(
					nWidth, // width
					nHeight); // height
			LP_GridCell.leftMargin = nLeftMarge;

		}else{

			// Otherwise cells share the row width equally by weight, with height IconX scaled by
			// VRate.
			LP_GridCell.weight = 1.0f;
		}


		for(int nRow = 0 ; nRow < nRowNum ; nRow++)
		{
			//一行
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// LP_TopRowLayout is a single params object used only for row 0. The title gap is set
			// on it here.
			if(nRow == 0 && bTitleFlag)
			{
				float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
				LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace);
			}
			// Rows other than the last share one params object with the vertical gap as bottom
			// margin. SpaceY below 1 falls back to 35. The last row gets fresh params without a
			// margin.
			if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)== 1)
			{
				if(nRow != nRowNum-1)
				{
					float fSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
					if(fSpaceY <1)
					{
						fSpaceY=35;
					}
					LP_RowLayout.bottomMargin = (int)(tdxAppFuncs.getInstance().GetHRate() * fSpaceY);
					theLayout.addView(theRowLayout, LP_RowLayout);
				}else{
					LinearLayout.LayoutParams LP_RowBomLayout = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					LayoutParams.WRAP_CONTENT); // height
					theLayout.addView(theRowLayout, LP_RowBomLayout);
				}
			}else{
				if(nRow == 0)
					theLayout.addView(theRowLayout, LP_TopRowLayout);
				else
					theLayout.addView(theRowLayout, LP_RowLayout);
			}
			for(int j = 0 ; j < nColNum ; j++)
			{
				// Row-major index. Example: with 4 columns, row 2 column 1 is child 9. Indexes
				// past the last child become empty text views, so the last row's cells stay
				// aligned.
				int nCurNo = nRow * nColNum + j;
				if(nCurNo >= nGridNum)
				{
					tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
					theRowLayout.addView(theNullViwe,LP_GridCell);
					continue;
				}
				tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
				if(theChildItem != null)
				{
					tdxGridItem theGridItem = new tdxGridItem(mContext);
					String szDividerFlag = theItemInfo.getRunParamValue("Divider");
					if(szDividerFlag.equals("1"))
					{
						float fSpaceDiv = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceDiv");
						theGridItem.SetHasDivider( tdxAppFuncs.getInstance().GetValueByVRate( fSpaceDiv ) );
					}
					theGridItem.initGridItem(theChildItem);
					theGridItem.SetTextColor(nGridTextColor);
					theGridItem.SetTextSize(theFontSize);

					if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)== 1){

						// The border drawable is applied only to Jy-type items, and only when
						// GetCachePic for that resource name returns something different from
						// GetCachePic of an empty name.
						if(theItemInfo.IsJyType() && !tdxAppFuncs.getInstance().GetCachePic("").equals(tdxAppFuncs.getInstance().GetCachePic("biankuang")))
						{
							Drawable background = tdxAppFuncs.getInstance().GetResDrawable("biankuang");
							theGridItem.GetShowView().setBackgroundDrawable(background);
						}
					}

					// Style-1 items do not use the shared cell params. They get weighted,
					// wrap-height cells with a top margin (10 on the first row, 5 on others) and a
					// bottom margin of 10.
					if(theGridItem.GetItemStyle() != 1){
						theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
					}else{
						LinearLayout.LayoutParams LP_GridCell2= new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, // width
								LayoutParams.WRAP_CONTENT); // height
						if(nRow == 0){
							LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
						}else {
							LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
						}
						LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
						LP_GridCell2.weight = 1.0f;
						theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
					}
					// An external item listener takes priority; otherwise the default click
					// process handles the item.
					theGridItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
						@Override
						public void onListItemClick(tdxItemInfo theItemInfo) {
							if (mItemClickedListener != null) {
								mItemClickedListener.OnItemClickedListener(theItemInfo);
							}
							else {
								theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
							}
						}
					});
				}
			}
		}
		return theLayout;
	}
	/** 初始化视图定义 */
	private View CreateListView( tdxItemInfo theItemInfo )
	{
		// Unlike the grid builders, this returns an empty layout instead of null when there are no
		// children.
		LinearLayout theLayout = new LinearLayout(mContext);
		if( theItemInfo == null ||
				theItemInfo.mChildList == null ||
				theItemInfo.mChildList.size() == 0  )
		{
			return theLayout;
		}

		theLayout.setOrientation(LinearLayout.VERTICAL);
		// Rows cover the container except for their bottom margins, so this background shows only
		// as split lines.
		theLayout.setBackgroundColor(CLR_SplitLine);
		//Listitem 每一行的布局结构
		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				LayoutParams.WRAP_CONTENT); // height
		if(mbHasSplitLine)
		{
			LP_ListRow.bottomMargin = (int)(1.0f*tdxAppFuncs.getInstance().GetVRate());
		}

		//标题
		LinearLayout.LayoutParams LP_Title;
		tdxSizeSetV2.tdxFontInfo theFontTitle = null;//功能标题字体大小
		boolean bHasTitle = true;
		// A missing, empty or "0" ShowTitle means no title. The title is 60% of the configured
		// Height. Example: Height 100 with VRate 1.5 gives 150, so the title is 90 px.
		String strShowTitleFalg = theItemInfo.getRunParamValue("ShowTitle");
		if(strShowTitleFalg == null || strShowTitleFalg.isEmpty() ||
				strShowTitleFalg.equals("0"))
			bHasTitle = false;
		if(bHasTitle)
		{
			int nHeight = (int)(tdxSizeSetV2.getInstance().GetSetting2Edge("Height")*tdxAppFuncs.getInstance().GetVRate());
			if(theItemInfo.HasSizeDomain())
			{
				nHeight = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Height")*tdxAppFuncs.getInstance().GetVRate());
				theFontTitle  = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontFunc");
			}
			LP_Title = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, // width
					(int)(nHeight*0.6f)); // height
			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setTextColor(CLR_Title);
			theTitle.setBackgroundColor(CLR_ZdyListBkg);
			theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			if(theFontTitle!=null)
			{
				theTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontTitle));
			}
			theLayout.addView(theTitle,LP_Title);
		}

		int nListNum = theItemInfo.mChildList.size();
		for(int i = 0 ; i < nListNum ; i++)
		{
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);

			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			// Registered so ResetColorSet, ViewActivity and ExitView can reach this row.
			mItemInfoLists.add(theListItem);
			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					// A row that owns a nested list or grid toggles that nested view instead of
					// reporting the click. isShown also checks ancestors, so a nested view under a
					// hidden parent is set VISIBLE.
					if(theItemInfo.IsChildListView() || theItemInfo.IsChildGridView())
					{
						if(theItemInfo.mChildView != null)
						{
							if(theItemInfo.mChildView.isShown())
							{
								theItemInfo.mChildView.setVisibility(View.GONE);
							}
							else
							{
								theItemInfo.mChildView.setVisibility(View.VISIBLE);
							}
						}
					}
					else if (mItemClickedListener != null) {
						mItemClickedListener.OnItemClickedListener(theItemInfo);
					}
					else {
						theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
					}
				}
			});
			theListItem.initViewByItemInfo(theChildItem);
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title);
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);
			theLayout.addView(theListItem.GetShowView(),LP_ListRow);
			// Back-reference to the container, used by ResetColorSet to repaint the split-line
			// color.
			theListItem.GetShowView().setTag(theLayout);
			if(theChildItem.IsChildListView())
			{
				// The nested view is placed right after its parent row with the same params, and
				// stored in mChildView for the toggle.
				View theChildListView = CreateChildListView(theChildItem);
				if(theChildListView != null)
				{
					theLayout.addView(theChildListView, LP_ListRow);
					theChildItem.mChildView = theChildListView;
				}
			}
			else if(theChildItem.IsChildGridView())
			{
				View theChildListView = CreateChildGridView(theChildItem);
				if(theChildListView != null)
				{
					theLayout.addView(theChildListView, LP_ListRow);
					theChildItem.mChildView = theChildListView;
				}
			}
		}
		return theLayout;
	}
	/** 初始化子视图列表定义 */
	private View CreateChildListView( tdxItemInfo theItemInfo )
	{
		// Rows without a title and without toggling; clicks always go to the listener or the
		// default process. The view starts visible, unlike the child grid.
		LinearLayout theLayout = null;
		if( theItemInfo == null ||
				theItemInfo.mChildList == null ||
				theItemInfo.mChildList.size() == 0  )
		{
			return theLayout;
		}

		theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(CLR_SplitLine);
		//Listitem 每一行的布局结构
		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				LayoutParams.WRAP_CONTENT); // height
		if(mbHasSplitLine)
		{
			LP_ListRow.bottomMargin = (int)(1.0f*tdxAppFuncs.getInstance().GetVRate());
		}

		int nListNum = theItemInfo.mChildList.size();
		for(int i = 0 ; i < nListNum ; i++)
		{
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);

			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			mItemInfoLists.add(theListItem);
			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					if (mItemClickedListener != null) {
						mItemClickedListener.OnItemClickedListener(theItemInfo);
					}
					else {
						theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
					}
				}
			});
			theListItem.initViewByItemInfo(theChildItem);
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title);
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);
			theLayout.addView(theListItem.GetShowView(),LP_ListRow);
			theListItem.GetShowView().setTag(theLayout);
		}
		return theLayout;
	}
	/** 初始化子视图列表定义 */
	private View CreateChildGridView( tdxItemInfo theItemInfo )
	{
		LinearLayout theLayout = null;
		if( theItemInfo == null ||
				theItemInfo.mChildList == null ||
				theItemInfo.mChildList.size() == 0  )
		{
			return theLayout;
		}

		theLayout = new LinearLayout(mContext);
		// Starts hidden; clicking the parent row in CreateListView shows it.
		theLayout.setVisibility(View.GONE);
		theLayout.setOrientation(LinearLayout.VERTICAL);

		int nChildNum = theItemInfo.mChildList.size();
		//计算行数和列数
		int nColNum = 3;
		String szColNum = theItemInfo.getRunParamValue("ColNum");
		if(szColNum != null && !szColNum.isEmpty())
		{
			try {
				nColNum = Integer.parseInt(szColNum);
			}
			catch(Exception e)
			{}
		}
		// ColDistribute gives per-row column counts. Up to 30 rows are prepared; missing or
		// unparsable entries use ColNum, which defaults to 3. Example: 7 children with "3,2" give
		// rows of 3, 2 and 2.
		String szColDistribute = theItemInfo.getRunParamValue("ColDistribute");//列分布方式例如：“3,2,3"
		String[] strColNums = null;
		if(szColDistribute != null)
		{
			strColNums = szColDistribute.split(",");
		}
		int nCount = 0;						//已经导入的数量
		ArrayList<Integer> theColNumsList = new ArrayList<Integer>();
		for(int i = 0; i < 30; i++)
		{
			if(strColNums != null && strColNums.length > i)
			{
				try {
					theColNumsList.add(Integer.parseInt(strColNums[i]));
				}
				catch(Exception e)
				{
					theColNumsList.add(nColNum);
				}
			}
			else
			{
				theColNumsList.add(nColNum);
			}
		}

		LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, // width
				(int)(60 * tdxAppFuncs.getInstance().GetVRate())); // height
		// Cells share the row equally by weight. The 120 base width is only a starting size.
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				(int)(120 * tdxAppFuncs.getInstance().GetVRate()), // width 根据现位置估算
				LayoutParams.MATCH_PARENT); // height

		LP_Child.weight = 1.0f;
		for(int k = 0; k < 30; k++)
		{
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			for(int i = 0; i < theColNumsList.get(k); i++)
			{
				tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCount);
				nCount++;
				if(theChildItem != null)
				{
					tdxTextView theTextView = new tdxTextView(mContext, 0);
					// The tag carries the item to the shared click handler below.
					theTextView.setTag(theChildItem);
					theTextView.SetCommboxFlag(true);
					theTextView.setGravity(Gravity.CENTER);
					theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
					theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36));
					theTextView.setTextColor(Color.argb(255, 38, 38, 38));
					theTextView.setBackgroundColor(Color.argb(200, 255, 255, 255));
					theTextView.setText(theChildItem.mstrTitle);
					theTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tdxItemInfo theItemInfo = (tdxItemInfo) v.getTag();
							if (theItemInfo != null) {
								if (mItemClickedListener != null) {
									mItemClickedListener.OnItemClickedListener(theItemInfo);
								}
								else {
									theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
								}
							}
						}
					});
					theRowLayout.addView(theTextView, LP_Child);
					// As soon as the last child is placed, the partly filled row is added and the
					// method returns.
					if(nCount >= nChildNum)
					{
						theLayout.addView(theRowLayout, LP_ListRow);
						return theLayout;
					}
				}
			}
			theLayout.addView(theRowLayout, LP_ListRow);
		}
		return theLayout;
	}

	/** 初始化个股视图定义 */
	private View CreateHqZone( tdxItemInfo theItemInfo )
	{
		// Looks up the quote module by name and lets it build the zone. mZoneList and the id base
		// are handed over. Without the core interface, the module or its interface, an empty
		// layout is returned.
		tdxModuleInterface theModuleIn;
		ITdxHQIn theHQIn ;
		if(mAppCoreInterface != null)
		{
			theModuleIn =  mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
			if( theModuleIn != null )
			{
				theHQIn = (ITdxHQIn)theModuleIn.QueryModuleInterface();
				if(theHQIn != null)
					return theHQIn.CreateHqZone(mContext, theItemInfo, mZoneList, mOwnerView,
							UIHQSCVIEW_ZONEIDBASE);
			}
		}
		return new LinearLayout(mContext);
	}

	/** 初始化固定选择栏视图 */
	private View CreateTabView(tdxItemInfo theItemInfo, Bundle theData)
	{
		// The tab is added before its index is looked up, so its index is the number of fixed tabs
		// created before it. That index is written into the caller's bundle as FixTabIndex.
		tdxZdyFixTabViewV2 theFixTabView = new tdxZdyFixTabViewV2(mContext);
		if(mZdyFixTabList == null)
			mZdyFixTabList = new ArrayList<>();
		mZdyFixTabList.add(theFixTabView);
		int nFixTabIndex = GetFixTabViewIndex(theFixTabView);
		if(theData != null)
			theData.putInt("FixTabIndex", nFixTabIndex);
		theFixTabView.SetFixTabListener(new tdxZdyFixTabViewV2.tdxFixTabListener() {
			@Override
			public View onCreateView(tdxItemInfo theItemInfo, Bundle thedefaultData, boolean bFromClick) {
				// Pages built later get the init bundle merged in. putAll overwrites matching keys
				// with the init values. The click listener fires only for user clicks on tabs with
				// a valid index.
				if(thedefaultData == null)
					thedefaultData = new Bundle();
				if(mInitBundle != null)
					thedefaultData.putAll(mInitBundle);
				if (mFixTabClickListener != null && bFromClick && -1 < nFixTabIndex) {
					mFixTabClickListener.OnFixTabClick(nFixTabIndex, theItemInfo, thedefaultData);
				}
				return CreateItemView(theItemInfo, null, thedefaultData);
			}

			@Override
			public void onSubFixTabChanged(tdxZdyFixTabViewV2 theFixTabView, boolean bFromClick)
			{
				if(mTdxSubFixTabChangedListener != null)
				{
					mTdxSubFixTabChangedListener.onSubFixTabChanged(theFixTabView, bFromClick);
				}
				// After a user switch, reposition the floating bar. If the view is scrolled past
				// the tab's top, scroll back so the tab sits at the top. Example: scrollY 900 and
				// tab top 600 scroll to 600.
				if(bFromClick && mTheScollView != null)	//用户点击引起的变化且滚动视图已创建, 则调度滚动绑定tab到顶部高度
				{
					theFixTabView.AdjustTopZone(mTheScollView.getScrollY(), mTopFloatLayout, true);
					if(mTheScollView.getScrollY() > theFixTabView.GetShowView().getTop())
						mTheScollView.scrollTo(0, theFixTabView.GetShowView().getTop());
				}
			}

			@Override
			public boolean IsGgroupUnit(Object theUnit)
			{
				// Lets the tab check whether a unit is shared through the group map.
				return mGroupUnitMap != null && mGroupUnitMap.containsValue(theUnit);
			}
		});
		// The initial selection comes from SetInitFixTabTdxItemInfoList at the same index, or is
		// null.
		View theView = theFixTabView.initFixTabView(theItemInfo, GetInitFixTabTdxItemInfo(nFixTabIndex));
		theView.setTag(theFixTabView);
		// Tabs nested in another fixed tab do not float.
		if(!mTopFloatList.contains(theFixTabView) && !theItemInfo.IsInFixTab())
			mTopFloatList.add(theFixTabView);
		// Gets the bundle after FixTabIndex has been written into it.
		theFixTabView.SetDefaultBundle(theData);
		return theView;
	}

	/**
	 * Returns the position of the tab, or -1 when it is not found or either input is null.
	 */
	private int GetFixTabViewIndex(tdxZdyFixTabViewV2 theFixTabView)
	{
		if(theFixTabView != null && mZdyFixTabList != null) {
			for(int i = 0; i < mZdyFixTabList.size(); i++)
			{
				tdxZdyFixTabViewV2 tempView = mZdyFixTabList.get(i);
				if(tempView != null && theFixTabView.equals(tempView))
					return i;
			}
		}
		return -1;
	}

	/**
	 * Ignores a null item or an index out of range.
	 */
	public void SetFixTabItem(int index, tdxItemInfo theItemInfo, boolean bForce)
	{
		if(theItemInfo != null && mZdyFixTabList != null && mZdyFixTabList.size() != 0 && -1 < index && index < mZdyFixTabList.size()) {
			tdxZdyFixTabViewV2 theFixTabView = mZdyFixTabList.get(index);
			if (theFixTabView != null)
				theFixTabView.UpdateSel(theItemInfo, bForce);
		}
	}

	/**
	 * Returns 0 for a bad index and before the tab has been laid out.
	 */
	public int GetFixTabViewHeight(int index)
	{
		if(mZdyFixTabList != null && mZdyFixTabList.size() != 0 && -1 < index && index < mZdyFixTabList.size()) {
			tdxZdyFixTabViewV2 theFixTabView = mZdyFixTabList.get(index);
			if (theFixTabView != null && theFixTabView.GetShowView() != null)
				return theFixTabView.GetShowView().getHeight();
		}
		return 0;
	}

	public tdxZdyFixTabViewV2 GetTdxZdyFixTabViewV2(int index)
	{
		if(mZdyFixTabList != null && mZdyFixTabList.size() != 0 && -1 < index && index < mZdyFixTabList.size())
				return mZdyFixTabList.get(index);
		return null;
	}

	/**
	 * Read while fixed tabs are built, so it must be set before initViewByTdxItemInfo.
	 */
	public void SetInitFixTabTdxItemInfoList(ArrayList<tdxItemInfo> list)
	{
		mInitFixTabTdxItemInfoList = list;
	}

	private tdxItemInfo GetInitFixTabTdxItemInfo(int index)
	{
		if(mInitFixTabTdxItemInfoList != null && -1 < index && index < mInitFixTabTdxItemInfoList.size())
			return mInitFixTabTdxItemInfoList.get(index);
		return null;
	}

	/**
	 * Parameters arrive as strings and are parsed with Integer.parseInt. Non-numeric text throws
	 * NumberFormatException, and a zone number outside mZoneList throws IndexOutOfBoundsException.
	 * Unknown messages are ignored, and the result is always 0.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch(nMsgID)
		{
			case HandleMessage.TDXMSG_HQBASE_SETHQSCZONEHEIGHT:		//设置zone的显示高度, szParam0 : zone的高度, szParam1: zoneno
			{
				int nZoneNo, nHeight;
				// The height message puts the height first and the zone number second; the other
				// messages put the zone number first. Example: params "200","1" set zone 1 to 200.
				nHeight = Integer.parseInt(param.getParamByNo(0));
				nZoneNo = Integer.parseInt(param.getParamByNo(1));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneHeight", nHeight);
				// Asks for a new layout pass because the zone's height changed.
				mLayout.requestLayout();
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE:		//设置zone的显示标题, szParam0 : zone的xno , szParam1 : zone的title
			{
				int nZoneNo;
				String szTitle;
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				szTitle = param.getParamByNo(1);
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneTitle", szTitle);
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQSCTOOLBAR:		//设置zone的底栏显示标志
			{
				int nZoneNo, nZoneToolBarFlag;
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				nZoneToolBarFlag = Integer.parseInt(param.getParamByNo(1));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneNoToolBarFlag", nZoneToolBarFlag);
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQZONEBOTTOMMREBTN: 	//设置zone的更多按钮显示标志
			{
				int nZoneNo, nBottomMoreBtnFlag;
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				nBottomMoreBtnFlag = Integer.parseInt(param.getParamByNo(1));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneMoreBtnFlag", nBottomMoreBtnFlag);
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_HQZONEBLKSLPASH: 	//设置zone的闪烁信息
			{
				int nZoneNo;
				String szSplashInfo;
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				szSplashInfo = param.getParamByNo(1);
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneflash", szSplashInfo);
				break;
			}
			default:
				break;
		}
		return 0;
	}

	/**
	 * Wakes every registered list row, then the account switcher if one was built.
	 */
	public void ViewActivity(){
		int nSize = mItemInfoLists.size();
		for(int i=0; i < nSize; i++){
			mItemInfoLists.get(i).ViewActivity();
		}

		if(mbHasSwitchAccount && mSwitchAccItem != null){
			mSwitchAccItem.viewActivity();
		}
	}
	/**
	 * Only the list rows are notified; the account switcher is not.
	 */
	public void ExitView(){
		int nSize = mItemInfoLists.size();
		for(int i=0; i < nSize; i++){
			mItemInfoLists.get(i).EixtView();
		}
	}

	public void onHqRefresh()
	{
		int nNum = mZoneList.size();
		for(int i = 0 ; i < nNum ; i++)
		{
			mZoneList.get(i).RefreshCtrl();
		}
	}
	// 读取投资格言列表
	private void getInvestProverbs(){
		// The list is created before the file check, so a missing or unreadable file leaves an
		// empty list. The file is read as GBK, and blank lines are skipped.
		mInvestProverbsList = new ArrayList<>();
		String szPath = tdxAppFuncs.getInstance().GetUserDataPath()+"syscfg"+ File.separator+"invest_proverbs.txt";
		if ( tdxStaticFuns.isExist(szPath)) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(
						new InputStreamReader(new FileInputStream(new File(szPath)), Charset.forName("GBK")));
				String words;
				while ((words = bufferedReader.readLine()) != null) {
					if (!words.isEmpty())
						mInvestProverbsList.add(words);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void SetItemClickListener(tdxItemClickedListener l)
	{
		mItemClickedListener = l;
	}

	/**
	 * False when there is no scroll view.
	 */
	public boolean IsScrollToBottom()
	{
		if(mTheScollView != null)
			return mTheScollView.isScrollToBottom();
		return false;
	}

	public void ScrollToY(int nScrollY)
	{
		if(mTheScollView != null)
		{
			mTheScollView.smoothScrollTo(0, nScrollY);
			// Starts stop-polling 50 ms after the smooth scroll begins.
			mLocalHandler.sendMessageDelayed(mLocalHandler.obtainMessage(touchEventId, mTheScollView), 50);
		}
	}

	public void SetTdxZdyListViewScrollListener(tdxZdyListViewScrollListener l)
	{
		mZdyListViewScrollListener = l;
	}

	public void SetTdxSubFixTabChangedListener(tdxSubFixTabChangedListener l)
	{
		mTdxSubFixTabChangedListener = l;
	}
	
	public void SetTdxFixTabClickListener(tdxFixTabClickListener l) {
		mFixTabClickListener = l;
	}

	/**
	 * h and v are the frame's width and height. The height change is added to each full-window
	 * tab. Example: the frame shrinks from 1800 to 1200, so each tab loses 600 px.
	 */
	public void onTdxLayout(boolean changed, int h, int v, int oldh, int oldv)
	{
		if(changed && mFixScreenLayoutParamsList != null && mFixScreenLayoutParamsList.size() > 0) {
			int nDeltaV = v - oldv;
			for (int i = 0; i < mFixScreenLayoutParamsList.size(); i++) {
				LinearLayout.LayoutParams LP_FixTab = mFixScreenLayoutParamsList.get(i);
				LP_FixTab.height = LP_FixTab.height + nDeltaV;
			}
		}
	}

	/** 顶部悬浮调整接口 */
	public interface tdxZdyViewTopFloat {
		/**
		 * bBySelect is true for a tab click and false for plain scrolling.
		 */
		public void AdjustTopZone(int nHScrollXSel,
								  LinearLayout theLayout,
								  boolean bBySelect);
	}
	/** 点击监听接口 */
	public interface tdxItemClickedListener {
		/** 点击某项菜单，参数：点击菜单对应数据  */
		public void OnItemClickedListener(tdxItemInfo pMenuItem);
	};
	/** 滚动监听类 */
	public interface tdxZdyListViewScrollListener
	{
		/** 滚动回调 */
		public void OnScrollListener(int nScrollY);
		/** 滚动停止回调 */
		public void onScrollStoped();
		/** 滚动视图按下回调 */
		public void onSCrollViewTouchDown(int nScrollY);
	}
	/** 子选择栏切换监听类 */
	public interface tdxSubFixTabChangedListener
	{
		public void onSubFixTabChanged(tdxZdyFixTabViewV2 theFixTabView , boolean bFromClick);
	}
	
	/** 点击事件监听类 */
	public interface tdxFixTabClickListener
	{
		void OnFixTabClick(int nFixTabIndex, tdxItemInfo theItemInfo, Bundle theData);
	}

	//自定义framelayout
	protected class tdxZdyListViewFrameLayout extends FrameLayout
	{
		/**
		 * Size from the last layout pass where the frame was shown; 0 before that.
		 */
		public int MAINVIEW_HIGH = 0;
		public int MAINVIEW_WIDTH  = 0;

		public tdxZdyListViewFrameLayout(Context context)
		{
			super(context);
		}

		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			super.onLayout(changed, l, t, r, b);
			// Only layouts that changed size while the frame is shown update the stored size and
			// notify onTdxLayout.
			if (changed && isShown())
			{
				int nOldh = MAINVIEW_WIDTH;
				int nOldV = MAINVIEW_HIGH;
				MAINVIEW_HIGH = b - t;
				MAINVIEW_WIDTH = r - l;
				tdxZdyListViewV2.this.onTdxLayout(changed, MAINVIEW_WIDTH, MAINVIEW_HIGH, nOldh, nOldV);
			}
		}
	}
}
