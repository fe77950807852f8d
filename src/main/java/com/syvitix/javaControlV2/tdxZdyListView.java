/*
 * Builds a scrollable, pull-to-refresh page from a tdxItemInfo tree. Each child becomes a list, a
 * grid, a quote sub control, a quote zone, a fixed tab or an account-switch row, stacked in one
 * vertical column. initViewByTdxItemInfo walks the children and CreateItemView picks the builder
 * for each. List rows are kept for recolouring and lifecycle calls, quote zones are kept for
 * refresh and onNotify messages, and top-level fixed tabs are kept so scrolling can pin them into
 * an overlay layout. Clicks go to an external listener when one is set, otherwise to
 * tdxZdyListViewClickProcess, and scroll, touch-down and scroll-stop events go to an optional
 * scroll listener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2.tdxFontInfo;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxZdyListView {

	private Context mContext = null;
	/**
	 * Every tdxListItem created by CreateListView and CreateChildListView is added here.
	 * ResetColorSet, ViewActivity and ExitView iterate over this list.
	 */
	private ArrayList<tdxListItem> mItemInfoLists = null;


	/**
	 * Root frame returned by GetShowView. It holds the pull-to-refresh wrapper, with
	 * mTopFloatLayout added after it so the overlay draws above the scrolling content.
	 */
	private FrameLayout mTheMainLayout = null;
	/**
	 * The scroll view owned by the pull-to-refresh wrapper. mLayout is its only child.
	 */
	protected tdxScollView mTheScollView = null;


	/**
	 * Vertical column that receives each top-level item view, in the order of the configuration's
	 * children.
	 */
	protected LinearLayout mLayout = null;
	protected tdxZdyListViewClickProcess theZdyListViewClickProcess = null;
	protected UIViewBase mOwnerView = null;
	protected ITdxAppCoreInterface mAppCoreInterface = null;

	/**
	 * Default colours. LoadInitViewColor replaces all seven of them when the item info carries a
	 * view layout param.
	 */
	protected int CLR_ZdyListBkg = Color.rgb(220, 220, 220);
	protected int CLR_ZdyListRowBkg= Color.rgb(100, 100, 100);
	protected int CLR_ZdyListRowBkg_Sel = Color.rgb(100, 100, 100);
	protected int CLR_Title = Color.rgb(25, 25, 25);
	protected int CLR_SubTitle = Color.rgb(25, 25, 25);
	protected int CLR_Tip = Color.rgb(25, 25, 25);
	protected int CLR_SplitLine = Color.rgb(255, 255, 255);
	/**
	 * When true, list rows get a bottom margin of 1 × VRate. This lets the column's split-line
	 * background show as a line between rows.
	 */
	protected boolean mbHasSplitLine = false;
	private tdxItemClickedListener mItemClickedListener = null;
	/**
	 * Lines used as pull-to-refresh labels. It stays null until pull mode is enabled, and
	 * getInvestProverbs fills it at most once.
	 */
	private ArrayList<String> mInvestProverbsList = null;
	private boolean mbHasSwitchAccount = false;
	/**
	 * Only the most recently built account-switch item is kept here, and ViewActivity notifies
	 * only that one.
	 */
	private tdxSwitchAccItem mSwitchAccItem = null;
	private PullToRefreshZdyScrollView mPullToRefreshScrollView = null;

	/**
	 * Quote zone controls handed to the HQ module in CreateHqZone. onNotify indexes into this list
	 * by zone number.
	 */
	private ArrayList<tdxHqContrlView> mZoneList = null;
	/**
	 * Fixed tab views built at top level, meaning without a default bundle. Each one is
	 * repositioned on every scroll.
	 */
	private ArrayList<tdxZdyViewTopFloat> mTopFloatList = null;
	private LinearLayout mTopFloatLayout = null;
	
	/**
	 * Base id passed to the HQ module whenever a zone is created.
	 */
	private static final int UIHQSCVIEW_ZONEIDBASE = 4097;
	
	/**
	 * When greater than 1, this width replaces the screen width for sizing cells in the JYSYJGG
	 * grid mode, and the cell height becomes width × 1.1.
	 */
	private int mSdjyJggWidth = 0;

	/*滑动判断的handler*/
	private int lastY = 0;
	/**
	 * touchEventId tags the scroll-stop polling messages so handleMessage reacts only to them.
	 * lastY holds the offset read at the previous poll and is not reset between polling runs.
	 */
	private int touchEventId = -9983761;
	/**
	 * Detects the end of a scroll by polling. Each message compares the scroller's current scrollY
	 * with lastY. If they are equal, the view has stopped and handleStop fires. Otherwise the
	 * handler reschedules itself 100 ms later and records the new offset. Example: after
	 * smoothScrollTo(0, 600), polls might read 300, then 600, then 600 again. The third poll
	 * matches, so onScrollStoped fires once.
	 */
	Handler mLocalHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View scroller = (View) msg.obj;
			if (msg.what == touchEventId) {

				if (lastY == scroller.getScrollY()) {
					handleStop(scroller);
				} else {

					mLocalHandler.sendMessageDelayed(mLocalHandler.obtainMessage(touchEventId, scroller), 100);
					lastY = scroller.getScrollY();
				}
			}
		}
	};
	/**
	 * Only notifies the scroll listener. The view argument plays no part in the notification.
	 */
	private void handleStop (Object view)
	{
		ScrollView view1 = (ScrollView)view;
		if (mZdyListViewScrollListener != null) {
			mZdyListViewScrollListener.onScrollStoped();
		}
	}

	protected tdxZdyListViewScrollListener mZdyListViewScrollListener = null;

	/**
	 * Builds the fixed view hierarchy: main frame, then the pull-to-refresh wrapper, then the
	 * scroll view, then mLayout, with the top-float overlay layered over them. Pulling starts
	 * disabled; initViewByTdxItemInfo must be called afterwards to add content and to turn pulling
	 * on.
	 */
	public tdxZdyListView(Context context, ITdxAppCoreInterface theAppCoreIn, UIViewBase theOwnerView) {
		mContext = context;
		mOwnerView = theOwnerView;
		mAppCoreInterface = theAppCoreIn;
		mItemInfoLists = new ArrayList<tdxListItem>();
		mZoneList = new ArrayList<tdxHqContrlView>();
		mTopFloatList = new ArrayList<tdxZdyViewTopFloat>();
		mTheMainLayout = new FrameLayout(mContext);
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams LP_Child = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mPullToRefreshScrollView = new PullToRefreshZdyScrollView(mContext);
		final ILoadingLayout theILoadingLayout = this.mPullToRefreshScrollView.getLoadingLayoutProxy();

		try
		{
			// Looks up setHeaderTextSize by reflection on the proxy's runtime class. If the method
			// does not exist, the NoSuchMethodException is swallowed and the header keeps the
			// library's default text size.
			java.lang.reflect.Method theSetTxtSize = theILoadingLayout.getClass().getMethod("setHeaderTextSize",float.class);

			if (theSetTxtSize != null)
			{
				theSetTxtSize.setAccessible(true);//能访问到private
				theSetTxtSize.invoke(theILoadingLayout,tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(30));
			}
		}
		catch (NoSuchMethodException e)
		{

		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		// A colour value of 0 from the pull-to-refresh colour set is treated as "not configured"
		// and falls back to the default text colour. A colour configured as exactly 0 is therefore
		// also replaced.
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if (nColor == 0)
			nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		this.mPullToRefreshScrollView.getLoadingLayoutProxy().setTextTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL));
		this.mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor,nColor,nColor,nColor));
		// Pulling stays off unless the PullMode run param is "1"; initViewByTdxItemInfo then
		// switches to PULL_FROM_START.
		this.mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.mPullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<tdxScollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<tdxScollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// Each time the wrapper enters PULL_TO_REFRESH, one random proverb is chosen and
				// set as the pull, release and refreshing label, so all three phases show the same
				// line. When the list is null or empty, the library's own labels remain.
				switch (state) {
					case PULL_TO_REFRESH: {
						if (mInvestProverbsList != null && mInvestProverbsList.size() != 0) {
							Random rand = new Random();
							final String szLabel = mInvestProverbsList.get(rand.nextInt(mInvestProverbsList.size()));
							mPullToRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(szLabel);
							mPullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(szLabel);
							mPullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(szLabel);
						}
					}
					break;

					default:
						break;

				}

			}
		});

		// Pull-down schedules onRefreshComplete on the app handler 1000 ms later, independent of
		// when the zones finish, then asks every quote zone to refresh. Pull-up does nothing,
		// because only PULL_FROM_START is ever enabled.
		this.mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<tdxScollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<tdxScollView> refreshView) {
				//执行更新操作
				//暂定1秒
				tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						//更新完成，必须调用下拉刷新组建的方法
						mPullToRefreshScrollView.onRefreshComplete();
					}
				}, 1000);
				onHqRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<tdxScollView> refreshView) {
			}
		});

		mTopFloatLayout = new LinearLayout(mContext);
		mTopFloatLayout.setOrientation(LinearLayout.VERTICAL);
				
		mTheScollView = mPullToRefreshScrollView.getRefreshableView();
		mTheScollView.setVerticalScrollBarEnabled(false);
		mTheScollView.setFadingEdgeLength(0);
		mTheScollView.addView(mLayout, LP_Child);

		// On every scroll, each quote zone is invalidated with argument 50, then each floating tab
		// repositions itself against scrollY and the overlay layout, and only then is the external
		// listener told.
		mTheScollView.setOnScrollListener(new tdxScollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				int nNum = mZoneList.size();
				for(int i = 0; i < nNum; i++)
				{
					mZoneList.get(i).invalidateEx(50);
				}
				
				int nTopFloatNum = mTopFloatList.size();
				for(int i = 0; i < nTopFloatNum; i++)
				{
					tdxZdyViewTopFloat theTopFloat = mTopFloatList.get(i);
					theTopFloat.AdjustTopZone(scrollY,mTopFloatLayout, false);					
				}

				if (mZdyListViewScrollListener != null) {
					mZdyListViewScrollListener.onScroll(scrollY);
				}
			}
		});
		
		// Returns false so the touch is not consumed and normal scrolling still happens. Only
		// ACTION_DOWN is reported, with the offset at that moment.
		mTheScollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(mZdyListViewScrollListener != null)
						mZdyListViewScrollListener.onSCrollViewTouchDown(mTheScollView.getScrollY());
				}
				return false;
			}
		});
			

		// Fallback click handler, used whenever mItemClickedListener is null.
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
		mLayout.setBackgroundColor(CLR_ZdyListBkg);
		mTheMainLayout.addView(mPullToRefreshScrollView, LP_Child);
		mTheMainLayout.addView(mTopFloatLayout);
	}

	public View GetShowView() {
		return mTheMainLayout;
	}
	
    public void SetSdjyJggWidth(int width)
    {
        mSdjyJggWidth = width;
    }
	
	
	/**
	 * Resolves each of the seven colour names in the view layout param through the colour set. If
	 * the param is null, all current colours are left unchanged.
	 */
	private void LoadInitViewColor(tdxItemInfo theItemInfo) {
		if (theItemInfo.mViewLayoutParam != null) {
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
	 * Reloads colours and repaints views already built. First it paints the LinearLayout children
	 * of mLayout and each of their direct children with the row background. Then it updates every
	 * tracked list row and repaints the column each row's tag points to with the split-line
	 * colour. Finally it paints the scroll view and the wrapper.
	 */
	public void ResetColorSet(tdxItemInfo theItemInfo) {
		LoadInitViewColor(theItemInfo);
		if (this.mLayout != null) {
			this.mLayout.setBackgroundColor(CLR_ZdyListBkg);
			int group = this.mLayout.getChildCount();
			for (int i = 0; i < group; i ++) {
				View view = this.mLayout.getChildAt(i);
				if (view != null && view instanceof LinearLayout) {
					int childGroup = ((LinearLayout) view).getChildCount();
					for (int j = 0; j < childGroup; j ++) {
						View childView = ((LinearLayout)view).getChildAt(j);
						if (childView != null) {
							childView.setBackgroundColor(CLR_ZdyListRowBkg);
						}
					}
				}
			}
		}
		for(int k = 0; k < mItemInfoLists.size(); k ++) {
			tdxListItem theListItem = mItemInfoLists.get(k);
			if (theListItem != null) {
				theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
				theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
				theListItem.SetTitleColor(CLR_Title);
				theListItem.SetSubTitleColor(CLR_SubTitle);
				theListItem.SetTipColor(CLR_Tip);
				theListItem.ResetColorSet();
				// The tag is the column the row was added to, set when the row was created.
				// Painting it restores the split-line colour that shows through the row margins.
				Object theLayout = theListItem.GetShowView().getTag();
				if (theLayout != null && theLayout instanceof View) {
					((View)theLayout).setBackgroundColor(CLR_SplitLine);
				}

			}
		}
		if (mTheScollView != null) {
			mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
		}
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);
		}
	}

	/**
	 * Returns without building anything when the item, its child list, or that list's contents are
	 * missing. Each child is built together with its predecessor so list spacing can depend on the
	 * previous kind. Children of an unrecognised kind give null and are skipped without reaching
	 * the listener. The listener sees each view before it is added to mLayout.
	 */
	public void initViewByTdxItemInfo(tdxItemInfo theItemInfo, UITdxZdyListView.tdxZdyListCreateViewListener l) {

		if (theItemInfo == null)
			return;
		if (theItemInfo.mChildList == null)
			return;
		if (theItemInfo.mChildList.size() == 0)
			return;
		if (theItemInfo.mViewLayoutParam != null) {
			LoadInitViewColor(theItemInfo);
			this.mbHasSplitLine = theItemInfo.mViewLayoutParam.mbHasSplitLine;
		}
		// PullMode "1" enables pull-from-start and loads the proverb file once. Any other value
		// leaves pulling disabled.
		String szMode = theItemInfo.getRunParamValue("PullMode");
		if (szMode != null && szMode.equals("1")) {
			this.mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			if (this.mInvestProverbsList == null)
				getInvestProverbs();
		}
		mLayout.setBackgroundColor(CLR_ZdyListBkg);
		mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
		mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);

		int nZoneNum = theItemInfo.mChildList.size();

		for (int i = 0; i < nZoneNum; i++) {
			tdxItemInfo theLastChildItem = null;
			if (i > 0)
				theLastChildItem = theItemInfo.mChildList.get(i - 1);
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
			View theContView = CreateItemView(theChildItem, theLastChildItem, null);

			if (theContView == null)
				continue;
			if (l != null)
				l.onCreatedView(theChildItem,theContView);
			mLayout.addView(theContView);
		}

	}

	/**
	 * Tests the kinds in a fixed order: list, grid, HQ sub control, HQ zone, fixed tab, and
	 * finally the run tag. The first match wins. thedefaultData is null for top-level calls and
	 * carries a tab page's bundle when a fixed tab builds its content; only CreateTabView uses it.
	 */
	private View CreateItemView(tdxItemInfo theChildItem, tdxItemInfo theLastChildItem, Bundle thedefaultData) {
		if (theChildItem.IsZdyListView()) {
			View theView = CreateListView(theChildItem);

			LayoutParams LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// no top spacing when following a grid view
			if (theLastChildItem == null || !theLastChildItem.IsZdyGridView()) {
				// Example: a Space edge of 20 with a VRate of 1.5 gives a top margin of 30 px.
				LP_List.topMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(
						theChildItem.mSizeDomain, "Space") * tdxAppFuncs
						.getInstance().GetVRate());
			}
			LP_List.rightMargin = 0;
			theView.setLayoutParams(LP_List);
			return theView;
		} else if (theChildItem.IsZdyGridView()) {
			// The grid is wrapped in an extra layout painted with the grid's BackColor, so the
			// Space top margin and Space2 bottom margin around the grid show in that colour.
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(
					theChildItem.mColorDomain, "BackColor");
			LinearLayout theGridLayout = new LinearLayout(mContext);

			theGridLayout.setBackgroundColor(nColorBkg);

			View theListView = CreateGridView(theChildItem);
			LayoutParams LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LP_List.topMargin = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(
					theChildItem.mSizeDomain, "Space") * tdxAppFuncs
					.getInstance().GetVRate());
			LP_List.bottomMargin = (int) (tdxSizeSetV2.getInstance()
					.GetTdxEdge(theChildItem.mSizeDomain, "Space2")
					* tdxAppFuncs.getInstance().GetVRate());
			LP_List.rightMargin = 0;
			theGridLayout.addView(theListView, LP_List);

			LayoutParams LP_Grid = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			theGridLayout.setLayoutParams(LP_Grid);

			return theGridLayout;

		} else if (theChildItem.IsHqSubCtrl()) {
			tdxHqSubCtrl subCtrl = new tdxHqSubCtrl(mContext, theChildItem, mOwnerView);
			return subCtrl.InitView();
		} else if (theChildItem.IsHqZone()) {
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(
					theChildItem.mColorDomain, "BackColor");

			View theHQView = CreateHqZone(theChildItem);
			theHQView.setBackgroundColor(nColorBkg);

			LayoutParams LP_Grid = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			theHQView.setLayoutParams(LP_Grid);

			return theHQView;
		} else if (theChildItem.IsFixTab()) {
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(
					theChildItem.mColorDomain, "BackColor");
			
			View theShowView = CreateTabView(theChildItem, thedefaultData);
			theShowView.setBackgroundColor(nColorBkg);
			
			LayoutParams LP_Tab = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			theShowView.setLayoutParams(LP_Tab);
			
			return theShowView;
		} else if (theChildItem.mstrRunTag.equals("ZJZHChangeInfo")){
			//切换资金账号
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(
					theChildItem.mColorDomain, "BackColor2");
			// Clicking the account-switch item reports only to mItemClickedListener. Unlike the
			// other items, it has no fallback to the click process.
			this.mSwitchAccItem = new tdxSwitchAccItem(mContext);
			mbHasSwitchAccount = true;
			this.mSwitchAccItem.setItemInfo(theChildItem);
			this.mSwitchAccItem.setOnItemClickListener(new tdxSwitchAccItem.ItemClickListener() {
				@Override
				public void onClick() {
					if (mItemClickedListener != null) {
						mItemClickedListener.OnItemClickedListener(theChildItem);
					}
				}
			});
			View theView = this.mSwitchAccItem.initView();
			theView.setBackgroundColor(nColorBkg);
			LayoutParams LP_acc = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			theView.setLayoutParams(LP_acc);
			return  theView;
		}

		return null;
	}

	/**
	 * Lays the children into rows of nColNum cells. ColNum defaults to 4 and keeps 4 when it
	 * cannot be parsed. The row count is rounded up: 10 children in 4 columns gives (10 + 3) / 4 =
	 * 3 rows. The last row holds 2 items plus 2 empty filler views so all cells keep the same
	 * width.
	 */
	private View CreateGridView(tdxItemInfo theItemInfo) {
		if (theItemInfo == null)
			return null;
		if (theItemInfo.mChildList == null)
			return null;
		if (theItemInfo.mChildList.size() == 0)
			return null;

		int nGridTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(
				theItemInfo.mColorDomain, "TxtColor");

		tdxFontInfo theFontInfo = tdxSizeSetV2.getInstance()
				.GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
		final float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(
				theItemInfo.mSizeDomain, "IconX");
		float theFontSize = tdxAppFuncs.getInstance()
				.GetFontSize1080(theFontInfo);

		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);

		int nColNum = 4;
		String szColNum = theItemInfo.getRunParamValue("ColNum");
        String szJYSYJGG = theItemInfo.getRunParamValue("JYSYJGG");
		if (szColNum != null && !szColNum.isEmpty()) {
			try {
				nColNum = Integer.parseInt(szColNum);
			} catch (Exception e) {
			}
		}

		// Only a Title value of "1" adds the title bar.
		boolean bTitleFlag = false;
		String szTitleFlag = theItemInfo.getRunParamValue("Title");
		if (szTitleFlag != null && szTitleFlag.equals("1")) {
			bTitleFlag = true;
		}

		int nGridNum = theItemInfo.mChildList.size();
		int nRowNum = (nGridNum + nColNum - 1) / nColNum;

		if (bTitleFlag) {
			tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance()
					.GetTdxFontInfo(theItemInfo.mSizeDomain,
							"FontTitle");
			float theFontTitleSize = tdxAppFuncs.getInstance()
					.GetFontSize1080(theTitleFontInfo);
			float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(
					theItemInfo.mSizeDomain, "TitleHeight");
			int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(
					theItemInfo.mColorDomain, "TitleBackColor");
			int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(
					theItemInfo.mColorDomain, "TitleTextColor");
			int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(
					theItemInfo.mColorDomain, "DivideColor");

			// The title bar's background is the divider colour, and the text view is inset by 0.9
			// units top and bottom, so the divider colour shows as thin lines above and below the
			// title.
			LinearLayout theTitleLayout = new LinearLayout(mContext);
			theTitleLayout.setBackgroundColor(nDividerColor);
			LayoutParams LP_TitleLayout = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetVRate() * fTitleHeight));

			LayoutParams LP_Title = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			LP_Title.bottomMargin = tdxAppFuncs.getInstance()
					.GetValueByVRate(0.9f);
			LP_Title.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);

			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setTextSize(theFontTitleSize);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
			theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX),0,0,0);
			theTitle.setBackgroundColor(nTitleBkgColor);
			theTitle.setTextColor(nTitleTextColor);

			theTitleLayout.addView(theTitle, LP_Title);
			theLayout.addView(theTitleLayout, LP_TitleLayout);
		}

		LayoutParams LP_TopRowLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams LP_RowLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Default cell: height is IconX × VRate, and weight 1 makes the cells share the row width
		// equally. Every cell in the grid shares this one params object.
		LayoutParams LP_GridCell = new LayoutParams(LayoutParams.MATCH_PARENT,(int) (tdxAppFuncs.getInstance().GetVRate() * fIconHeight));
        // JYSYJGG "1" mode uses fixed-size cells with a left margin. Example: SpaceX missing
        // (below 1) becomes 20; with HRate 1 the margin is 20. For a width of 1080 with 4 columns,
        // each cell is (1080 − 5 × 20) / 4 = 245 wide. With IconXY missing, the height is
        // (int)(245 × 1.1) = 269.
        if(!szJYSYJGG.isEmpty() && TextUtils.equals(szJYSYJGG,"1")){
            float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
            if(fSpaceX < 1){
                fSpaceX = 20;
            }

            int nLeftMarge = (int) (fSpaceX * tdxAppFuncs.getInstance().GetHRate());
            int nWidth = (tdxAppFuncs.getInstance().GetWidth() - (nColNum + 1) * nLeftMarge) / nColNum;

            if(mSdjyJggWidth > 1) {
                nWidth = (mSdjyJggWidth - (nColNum + 1) * nLeftMarge) / nColNum;
            }

            int nHeight = (int) tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconXY");
            if(nHeight < 1){
                nHeight = (int) (nWidth * 1.1);
            }else{
                nHeight = (int) (nHeight * tdxAppFuncs.getInstance().GetVRate());
            }
            if(mSdjyJggWidth > 1) {
                nHeight = (int) (nWidth * 1.1);
            }
            LP_GridCell = new LayoutParams(nWidth , nHeight);
            LP_GridCell.leftMargin = nLeftMarge;
        }else{
            LP_GridCell.weight = 1;
        }

		for (int i = 0; i < nRowNum; i++) {
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);

			// The SpaceY top margin on the first row applies only when a title is shown. It is set
			// on the params object shared by that first row.
			if (i == 0 && bTitleFlag) {
				float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(
						theItemInfo.mSizeDomain, "SpaceY");
				LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance()
						.GetValueByVRate(fSpace);
			}
            // When the run param and the frame config JYSYJGG are both 1, every row except the
            // last gets a bottom margin of SpaceY × HRate (SpaceY defaults to 35). The last row
            // gets fresh params with no margins. This branch does not use the first-row params, so
            // the title spacing is not applied.
            if(!szJYSYJGG.isEmpty() && TextUtils.equals(szJYSYJGG,"1")){
                if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0) == 1){
                    if(i != nRowNum - 1) {
                        float fSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
                        if(fSpaceY < 1){
                            fSpaceY = 35;
                        }
                        LP_RowLayout.bottomMargin = (int) (fSpaceY * tdxAppFuncs.getInstance().GetHRate());
                        theLayout.addView(theRowLayout, LP_RowLayout);
                    }else{
                        LayoutParams LP_RowBomLayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                        theLayout.addView(theRowLayout, LP_RowBomLayout);
                    }
                }
                else if (i == 0) {
                    theLayout.addView(theRowLayout, LP_TopRowLayout);
                } else {
                    theLayout.addView(theRowLayout, LP_RowLayout);
                }
            }
            else if (i == 0) {
				theLayout.addView(theRowLayout, LP_TopRowLayout);
			} else {
				theLayout.addView(theRowLayout, LP_RowLayout);
			}

			for (int j = 0; j < nColNum; j++) {
				// Row-major index. Positions past the last child get an empty filler view.
				int nCurNo = i * nColNum + j;
				if (nCurNo >= nGridNum) {
					tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
					theRowLayout.addView(theNullViwe, LP_GridCell);
				} else {
					tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
					// A null child is skipped outright, leaving that row one cell shorter.
					if (theChildItem == null)
						continue;

					tdxGridItem theGridItem = new tdxGridItem(mContext);
					
					String szDividerFlag = theItemInfo
							.getRunParamValue("Divider");
					// Divider "1" gives each cell a divider whose size is SpaceDiv scaled by
					// VRate.
					if (szDividerFlag.equals("1")) {
						float fSpaceDiv = tdxSizeSetV2.getInstance()
								.GetTdxEdge(theItemInfo.mSizeDomain,
										"SpaceDiv");
						theGridItem
								.SetHasDivider(tdxAppFuncs.getInstance()
										.GetValueByVRate(fSpaceDiv));
					}

					theGridItem.initGridItem(theChildItem);
					theGridItem.SetTextColor(nGridTextColor);
					theGridItem.SetTextSize(theFontSize);

                    // The border drawable is applied only when all of these hold: the run param is
                    // 1, the frame config is 1, the parent item is a JY type, and the cached
                    // picture looked up by that name differs from the lookup for an empty name.
                    if(!szJYSYJGG.isEmpty() && TextUtils.equals(szJYSYJGG,"1") && tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0) == 1 && theItemInfo.IsJyType() && !tdxAppFuncs.getInstance().GetCachePic("")
                            .equals(tdxAppFuncs.getInstance().GetCachePic("biankuang"))){
                        theGridItem.GetShowView().setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("biankuang"));
                    }
					
					// Style 1 cells use wrap-content height and weight 1, a scaled top margin of
					// 10 on the first row or 5 on later rows, and a bottom margin of 10. All other
					// styles use the shared cell params.
					if (theGridItem.GetItemStyle() != 1) {
						theRowLayout
								.addView(theGridItem.GetShowView(), LP_GridCell);
					} else {
                        LayoutParams LP_GridCell2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						
                        if (i == 0) {
							LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
						} else {
							LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
						}
						LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
                        LP_GridCell2.weight = 1;
                        
						
						theRowLayout.addView(theGridItem.GetShowView(),
								LP_GridCell2);
					}

					theGridItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
						@Override
						public void onListItemClick(tdxItemInfo theItemInfo) {
							if (mItemClickedListener != null) {
								mItemClickedListener.OnItemClickedListener(theItemInfo);
							} else {
								theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
							}
						}
					});
				}
			}
		}

		return theLayout;
	}

	/**
	 * Returns an empty layout rather than null when there are no children, so CreateItemView can
	 * still set layout params on it. The column is painted with the split-line colour, and each
	 * row's bottom margin exposes it as a separator.
	 */
	private View CreateListView(tdxItemInfo theItemInfo) {

		LinearLayout theLayout = new LinearLayout(mContext);

		if (theItemInfo == null)
			return theLayout;
		if (theItemInfo.mChildList == null)
			return theLayout;
		if (theItemInfo.mChildList.size() == 0)
			return theLayout;

		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(CLR_SplitLine);

		LayoutParams LP_ListRow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if (this.mbHasSplitLine) {
			LP_ListRow.bottomMargin = (int) (1 * tdxAppFuncs.getInstance().GetVRate());
		}

		// The title is hidden when ShowTitle is absent, empty or "0". Any other value shows it.
		boolean bHasTitle = true;
		String strShowTitleFalg = theItemInfo.getRunParamValue("ShowTitle");
		if(strShowTitleFalg == null || strShowTitleFalg.isEmpty() || strShowTitleFalg.equals("0"))
		{
			bHasTitle = false;
		}

		tdxFontInfo theFontTitle = null;

		if (bHasTitle)
		{
			// Height comes from the Setting2 "Height" edge unless the item has its own size
			// domain; in that case the domain's Height and FontFunc font are used. The title takes
			// 60 percent of the height: 100 × VRate 1.5 = 150, so the title is 90 px. Without a
			// size domain, the font stays at the text view's default.
			int nHeight = (int) (tdxSizeSetV2.getInstance().GetSetting2Edge("Height") * tdxAppFuncs.getInstance()
				.GetVRate());
			if (theItemInfo.HasSizeDomain())
			{
				nHeight = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Height") * tdxAppFuncs.getInstance().GetVRate());
				theFontTitle = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontFunc");
			}

			LayoutParams LP_Title = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (nHeight * 0.6f));

			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setTextColor(CLR_Title);
			theTitle.setBackgroundColor(CLR_ZdyListBkg);
			theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			if (theFontTitle != null)
				theTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontTitle));

			theLayout.addView(theTitle, LP_Title);
		}

		int nListNum = theItemInfo.mChildList.size();
		for (int i = 0; i < nListNum; i++) {
			final tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);

			// Each row is registered so it can be recoloured and receive lifecycle calls later.
			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			mItemInfoLists.add(theListItem);
			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					// A row whose item owns a child list or grid acts as an expander, switching
					// its child view between GONE and VISIBLE based on isShown. Every other row
					// forwards the click to the listener or to the click process.
					if (theItemInfo.IsChildListView() || theItemInfo.IsChildGridView()) {
						if (theItemInfo.mChildView != null) {
							if (theItemInfo.mChildView.isShown()) {
								theItemInfo.mChildView.setVisibility(View.GONE);
							} else {
								theItemInfo.mChildView.setVisibility(View.VISIBLE);
							}
						}
					} else {
						if (mItemClickedListener != null) {
							mItemClickedListener.OnItemClickedListener(theItemInfo);
						} else {
							theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
						}
					}
				}
			});
			theListItem.initViewByItemInfo(theChildItem);
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title);
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);

			theLayout.addView(theListItem.GetShowView(), LP_ListRow);
			// The child list or grid is inserted right after its row and saved in mChildView for
			// the expander toggle. Child lists start visible; child grids start hidden.
			if (theChildItem.IsChildListView()) {
				View theChildListView = CreateChildListView(theChildItem);
				if (theChildListView != null) {
					theLayout.addView(theChildListView, LP_ListRow);
					theChildItem.mChildView = theChildListView;
				}
			} else if (theChildItem.IsChildGridView()) {
				View theChildListView = CreateChildGridView(theChildItem);
				if (theChildListView != null) {
					theLayout.addView(theChildListView, LP_ListRow);
					theChildItem.mChildView = theChildListView;
				}
			}


			// Links the row to its column so ResetColorSet can repaint the separator colour.
			theListItem.GetShowView().setTag(theLayout);
		}

		return theLayout;
	}

	/**
	 * Builds the same kind of rows as CreateListView, but with no title and no expand behaviour.
	 * Returns null when there are no children, so the caller adds nothing and leaves mChildView
	 * unset.
	 */
	private View CreateChildListView(tdxItemInfo theItemInfo) {
		if (theItemInfo == null)
			return null;
		if (theItemInfo.mChildList == null)
			return null;
		if (theItemInfo.mChildList.size() == 0)
			return null;

		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(CLR_SplitLine);

		LayoutParams LP_ListRow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if (this.mbHasSplitLine) {
			LP_ListRow.bottomMargin = (int) (1 * tdxAppFuncs.getInstance().GetVRate());
		}

		int nListNum = theItemInfo.mChildList.size();
		for (int i = 0; i < nListNum; i++) {
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);

			tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			mItemInfoLists.add(theListItem);
			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
				@Override
				public void onListItemClick(tdxItemInfo theItemInfo) {
					if (mItemClickedListener != null) {
						mItemClickedListener.OnItemClickedListener(theItemInfo);
					} else {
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

			theLayout.addView(theListItem.GetShowView(), LP_ListRow);

			theListItem.GetShowView().setTag(theLayout);
		}

		return theLayout;
	}

	/**
	 * Builds a hidden grid of text cells. Each row is 60 × VRate tall, and cells have weight 1
	 * over a base width of 120 × VRate. The column count for each of up to 30 rows comes from the
	 * comma-separated ColDistribute list; missing or unparseable entries fall back to ColNum,
	 * which defaults to 3.
	 */
	private View CreateChildGridView(tdxItemInfo theItemInfo) {
		if (theItemInfo == null)
			return null;
		if (theItemInfo.mChildList == null)
			return null;
		if (theItemInfo.mChildList.size() == 0)
			return null;

		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setVisibility(View.GONE);
		theLayout.setOrientation(LinearLayout.VERTICAL);

		int nChildNum = theItemInfo.mChildList.size();

		String szColNum = theItemInfo.getRunParamValue("ColNum");
		int nColNum = 3;
		if (szColNum != null && !szColNum.isEmpty()) {
			try {
				nColNum = Integer.parseInt(szColNum);
			} catch (Exception e) {
			}
		}

		String szColDistribute = theItemInfo.getRunParamValue("ColDistribute");
		String[] strColNums = null;
		if (szColDistribute != null) {
			strColNums = szColDistribute.split(",");
		}
		ArrayList<Integer> theColNumsList = new ArrayList<Integer>();
		// Always produces exactly 30 counts, so the row loop below can index any of its 30 rows.
		for (int i = 0; i < 30; i++) {
			if (strColNums != null && strColNums.length > i) {
				try {
					theColNumsList.add(Integer.parseInt(strColNums[i]));
				}
				catch (Exception e) {
					theColNumsList.add(nColNum);
				}
			} else {
				theColNumsList.add(nColNum);
			}
		}
		int nCount = 0;
		LayoutParams LP_ListRow = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * tdxAppFuncs.getInstance().GetVRate()));

		LayoutParams LP_Child = new LayoutParams((int) (120 * tdxAppFuncs.getInstance().GetVRate()), LayoutParams.MATCH_PARENT);
		LP_Child.weight = 1;
		for (int i = 0; i < 30; i++) {
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < theColNumsList.get(i); j++) {
				// nCount walks the children in order across rows. Example: 7 children with
				// ColDistribute "2,3" and ColNum 4 give rows of 2, 3, then 2 cells; when nCount
				// reaches 7 the last row is added and the method returns. Children beyond what 30
				// rows hold are never placed.
				tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCount);
				nCount ++;
				if (theChildItem == null)
					continue;

				tdxTextView theTextView = new tdxTextView(mContext, 0);

				// The tag carries the item so the click listener can read it back from the clicked
				// view.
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
							} else {
								theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
							}
						}
					}
				});

				theRowLayout.addView(theTextView, LP_Child);
				if (nCount >= nChildNum)
				{
					theLayout.addView(theRowLayout, LP_ListRow);
					return theLayout;
				}
			}

			theLayout.addView(theRowLayout, LP_ListRow);
		}

		return theLayout;
	}

	/**
	 * Delegates to the HQ module found by name, handing it mZoneList and the zone id base. If the
	 * core interface, the module or its HQ interface is missing, an empty layout is returned so
	 * the caller can still colour it and set its params.
	 */
	private View CreateHqZone(tdxItemInfo theItemInfo) {
		if (mAppCoreInterface != null) {
			tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
			if (theModuleIn != null) {
				ITdxHQIn theHQIn = (ITdxHQIn) theModuleIn.QueryModuleInterface();
				if (theHQIn != null) {
					return theHQIn.CreateHqZone(mContext,theItemInfo,mZoneList,mOwnerView,UIHQSCVIEW_ZONEIDBASE);
				}
			}
		}

		return new LinearLayout(mContext);
	}

	private View CreateTabView(tdxItemInfo theItemInfo, Bundle thedefaultData)
	{
		tdxZdyFixTabView theFixTabView = new tdxZdyFixTabView(mContext);
		theFixTabView.SetFixTabListener(new tdxZdyFixTabView.tdxFixTabListener() {
			@Override
			public View onCreateView(tdxItemInfo theItemInfo, Bundle thedefaultData) {

				// Builds tab pages through the same dispatcher and passes the page's default
				// bundle along, so a tab nested in a page is built with that bundle.
				return CreateItemView(theItemInfo, null, thedefaultData);

			}

			@Override
			public void onSubFixTabChanged(tdxZdyFixTabView theFixTabView,boolean bFromClick) {
				// Only user clicks adjust the floating state. If the page is scrolled past the
				// tab, it scrolls back so the tab sits at the top: with scrollY 800 and tab top
				// 500, it scrolls to 500.
				if(bFromClick)
				{
					theFixTabView.AdjustTopZone(mTheScollView.getScrollY(), mTopFloatLayout,true);
					if(mTheScollView.getScrollY() > theFixTabView.GetShowView().getTop())
						mTheScollView.scrollTo(0,theFixTabView.GetShowView().getTop());
				}

			}
		});
		
		View theView = theFixTabView.initFixTabView(theItemInfo);
		theView.setTag(theFixTabView);
		// Only top-level tabs float on scroll. Tabs built inside a page get the default bundle
		// instead.
		if(thedefaultData == null)
			mTopFloatList.add(theFixTabView);
		else
			theFixTabView.SetDefaultBundle(thedefaultData);
		return theView;
	}


	/**
	 * Parameter strings are parsed as integers and the zone number indexes mZoneList. A
	 * non-numeric string throws NumberFormatException, and a zone number outside the list throws
	 * IndexOutOfBoundsException. Unknown message ids are ignored, and the method always returns 0.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr){
		int nZoneNo = 0;
		switch (nMsgID) {
			case HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE:
			{
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				String szTitle = param.getParamByNo(1);
				tdxHqContrlView aHqscView = mZoneList.get(nZoneNo);
				aHqscView.CallHqContrlFuncs("SetZoneTitle", szTitle);
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQSCZONEHEIGHT:
			{
				// For the height message the order is reversed: the height is at index 0 and the
				// zone at index 1. The following requestLayout lets the column resize around the
				// new height.
				nZoneNo = Integer.parseInt(param.getParamByNo(1));
				int nHeight = Integer.parseInt(param.getParamByNo(0));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneHeight", nHeight);
				mLayout.requestLayout();
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQSCTOOLBAR:
			{
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				int nNoToolBarFlag = Integer.parseInt(param.getParamByNo(1));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneNoToolBarFlag", nNoToolBarFlag);
				break;
			}
			case HandleMessage.TDXMSG_HQBASE_SETHQZONEBOTTOMMREBTN: {
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				int nBottomMoreBtnFlag = Integer.parseInt(param.getParamByNo(1));
				tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.CallHqContrlFuncs("SetZoneMoreBtnFlag", nBottomMoreBtnFlag);
			}
			break;
			case HandleMessage.TDXMSG_HQBASE_HQZONEBLKSLPASH:
			{
				nZoneNo = Integer.parseInt(param.getParamByNo(0));
				String szSplashInfo = param.getParamByNo(1);
				tdxHqContrlView aHqZone = mZoneList.get(nZoneNo);
				aHqZone.CallHqContrlFuncs("SetZoneflash", szSplashInfo);
			}
			break;
			default:
				break;
		}
		return 0;
	}

	/**
	 * Forwards activation to every tracked list row and, if one was built, to the account-switch
	 * item.
	 */
	public void ViewActivity() {
		int nSize = mItemInfoLists.size();
		for(int i = 0; i < nSize; i++) {
			mItemInfoLists.get(i).ViewActivity();
		}
		if (this.mbHasSwitchAccount && this.mSwitchAccItem != null) {
			this.mSwitchAccItem.viewActivity();
		}
	}

	/**
	 * Forwards exit only to the list rows; the account-switch item is not told.
	 */
	public void ExitView() {
		int nSize = mItemInfoLists.size();
		for(int i = 0; i < nSize; i++) {
			mItemInfoLists.get(i).EixtView();
		}
	}

	/**
	 * Called on pull-down refresh as well as by outside callers; each quote zone reloads its own
	 * data.
	 */
	public void onHqRefresh(){
		int nNum = mZoneList.size();
		for(int i = 0; i < nNum; i++)
		{
			mZoneList.get(i).RefreshCtrl();
		}
	}

	/**
	 * The list is created before the file is read, so a missing or unreadable file leaves it empty
	 * rather than null, and the file is not read again. The file is decoded as GBK and empty lines
	 * are dropped.
	 */
	private void getInvestProverbs () {
		mInvestProverbsList = new ArrayList<String>();
		String szPath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg" + File.separator + "invest_proverbs.txt";
		if (tdxStaticFuns.isExist(szPath)) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(szPath)), Charset.forName("GBK")));
				String words = null;
				while ((words = bufferedReader.readLine()) != null) {
					if (!words.isEmpty()) {
						mInvestProverbsList.add(words);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void SetItemClickListener (tdxItemClickedListener l) {
		this.mItemClickedListener = l;
	}

	public boolean IsScrollToBottom() {
		if (mTheScollView != null) {
			return mTheScollView.isScrollToBottom();
		}
		return false;
	}

	/**
	 * After starting the smooth scroll, the first stop poll is queued 50 ms later; the handler
	 * then keeps polling every 100 ms until two reads match.
	 */
	public void ScrollToY (int nScrollY) {
		if (mTheScollView != null) {
			mTheScollView.smoothScrollTo(0,nScrollY);
			mLocalHandler.sendMessageDelayed(mLocalHandler.obtainMessage(touchEventId, mTheScollView), 50);
		}
	}

	public void SetZdyListViewScrollListener (tdxZdyListViewScrollListener l) {
		this.mZdyListViewScrollListener = l;
	}

	public interface tdxItemClickedListener {
		void OnItemClickedListener(tdxItemInfo theItemInfo);
	}

	/**
	 * Implemented by the fixed tab views kept in mTopFloatList. bFromClick is true when a tab
	 * click triggers the call and false when scrolling does.
	 */
	public interface tdxZdyViewTopFloat {
		void AdjustTopZone(int nScrollY,LinearLayout theLayout,boolean bFromClick);
	}

	/**
	 * onSCrollViewTouchDown receives the offset at finger-down, onScroll receives every offset
	 * change, and onScrollStoped fires only after a ScrollToY settles.
	 */
	public interface tdxZdyListViewScrollListener {
		void onScroll(int nScrollY);
		void onScrollStoped ();
		void onSCrollViewTouchDown(int nScrollY);
	}

}
