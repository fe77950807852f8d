/*
 * Builds a scrollable Android view tree from a tdxItemInfo configuration tree and keeps the pieces
 * it builds so they can be recolored, refreshed and notified later. initViewByTdxItemInfo creates
 * a FrameLayout holding a pull-to-refresh scroll view and an overlay layout stacked above it. The
 * scroll view's vertical content layout gets one view per child item. CreateItemView sorts each
 * item by type and hands it to the list, grid, quote-zone, fixed-tab, switch-account or generic
 * builder, and calls itself again for nested layouts. List rows, quote zones and top-level fixed
 * tabs are kept in lists so ResetColorSet, onNotify, onHqRefresh, the scroll listener and
 * ViewActivity/ExitView can reach them. Clicks go to the listener given to SetItemClickListener,
 * or to a shared click processor when none is set.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import com.syvitix.javaControlV2.tdxZdyFixTabView;
import com.syvitix.javaControlV2.tdxZdyListView;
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
 * One instance builds one tree. Calling initViewByTdxItemInfo again replaces the main, scroll and
 * content fields, but the tracked row, zone and tab lists keep their earlier entries, because
 * nothing here ever clears them.
 */
public class tdxResolveLayout {
	/**
	 * Set as the R.id.tdxUIUnit tag on every container built for a wrap-layout item.
	 */
	public static final String KEY_WRAPVIEWLAYOUT = "WrapViewLayout";
	
	/**
	 * These are defaults. LoadInitViewColor replaces them when the item has an mViewLayoutParam.
	 * The list builders read them at creation time, and ResetColorSet reads them again when
	 * recoloring.
	 */
	protected int CLR_ZdyListBkg = Color.rgb(220,220,220);
	protected int CLR_ZdyListRowBkg = Color.rgb(100,100,100);
	protected int CLR_ZdyListRowBkg_Sel = Color.rgb(100,100,100);
	protected int CLR_Title = Color.rgb(25,25,25);
	protected int CLR_SubTitle = Color.rgb(25,25,25);
	protected int CLR_Tip= Color.rgb(25,25,25);
	protected int CLR_SplitLine = Color.rgb(255,255,255);
	
	/**
	 * When true, every list row gets a bottom margin of 1 scaled by VRate. The list container's
	 * CLR_SplitLine background then shows through that gap as a divider line.
	 */
	protected boolean mbHasSplitLine = false;
	/**
	 * Set only when a switch-account item is built. ViewActivity checks it before forwarding to
	 * mSwitchAccItem.
	 */
	private boolean mbHasSwitchAccount = false;
    /**
     * Vertical content layout inside the scroll view. Top-level item views are added here, and
     * onNotify asks it to lay out again.
     */
    protected LinearLayout mLayout; 
    /**
     * Root view returned by GetShowView. It stays null until initViewByTdxItemInfo gets past its
     * input checks.
     */
    private FrameLayout mTheMainLayout;
    /**
     * Overlay stacked above the scroll view in the frame. It is passed to AdjustTopZone of the
     * fixed tab views on every scroll and on tab clicks.
     */
    private LinearLayout mTopFloatLayout;
    public tdxScollView mTheScollView;
    
    /**
     * When a listener is set, it receives clicked grid, list and child-grid items in place of the
     * default click processor.
     */
    public static interface tdxItemClickedListener {
        void OnItemClickedListener(tdxItemInfo theItemInfo);
    }
    
    private Context mContext;
 	protected ITdxAppCoreInterface mAppCoreInterface;
 	private tdxItemClickedListener mItemClickedListener;
 	/**
 	 * Units made by the generic builder, keyed by their tdxGroupId run parameter. A later item
 	 * with the same group id gets the stored unit back. The map is created on first use.
 	 */
 	protected HashMap<String, Object> mGroupUnitMap;
 
 	/**
 	 * Holds every tdxListItem created by CreateListView and CreateChildListView, in creation
 	 * order. It is used for recoloring and for the ViewActivity/ExitView calls.
 	 */
 	private ArrayList<tdxListItem> mItemInfoLists;
 	/**
 	 * Filled by the quote module's CreateHqZone. onNotify indexes it by zone number, and the
 	 * scroll listener and onHqRefresh walk all of it.
 	 */
 	private ArrayList<tdxHqContrlView> mZoneList;
 	/**
 	 * Holds only fixed tab views built without a default bundle, that is, tabs not inside another
 	 * tab page. The scroll listener adjusts each of them.
 	 */
 	private ArrayList<tdxZdyListView.tdxZdyViewTopFloat> mTopFloatList;
 	private PullToRefreshZdyScrollView mPullToRefreshScrollView;
 	
 	protected UIViewBase mOwnerView;
 	/**
 	 * Base id handed to the quote module when it creates zones.
 	 */
 	private static final int UIHQSCVIEW_ZONEIDBASE = 0x1001;
 	
 	private tdxSwitchAccItem mSwitchAccItem;
 	/**
 	 * Non-empty lines loaded from the proverbs file. One is picked at random as the pull label. It
 	 * is loaded only when PullMode is "1".
 	 */
 	private ArrayList<String> mInvestProverbsList;
 	
 	/**
 	 * When above 1, this width replaces the screen width in the fixed-size grid cell sizing.
 	 * CreateGridView reads it only while building, so it must be set before initViewByTdxItemInfo.
 	 */
 	private int mSdjyJggWidth = 0;

    /**
     * Only stores the references and creates the empty tracking lists. No view exists until
     * initViewByTdxItemInfo runs.
     */
    public tdxResolveLayout(Context context,ITdxAppCoreInterface theAppCoreIn, UIViewBase theOwnerView){
        mContext = context;
        mOwnerView = theOwnerView;
    	mAppCoreInterface = theAppCoreIn;
    	mItemInfoLists = new ArrayList<tdxListItem>();
    	mZoneList = new ArrayList<tdxHqContrlView>();
    	mTopFloatList = new ArrayList<tdxZdyListView.tdxZdyViewTopFloat>();
    }
    
	/**
	 * Returns null until a successful initViewByTdxItemInfo call.
	 */
	public View GetShowView(){
		return mTheMainLayout;
	}
	
	public void SetSdjyJggWidth(int width){
		this.mSdjyJggWidth = width;
	}
	
    /**
     * Looks up each color name from the item's mViewLayoutParam in the shared color set. With no
     * layout param, the current colors are kept unchanged.
     */
    private void LoadInitViewColor(tdxItemInfo theItemInfo)
    {
    	if( theItemInfo.mViewLayoutParam != null ){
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
     * Re-applies the current color set to views that are already built, without rebuilding them.
     */
    public void ResetColorSet(tdxItemInfo theItemInfo)
    {
    	LoadInitViewColor(theItemInfo);
    	if( mLayout != null )
    	{
    		mLayout.setBackgroundColor(CLR_ZdyListBkg);
    		
    		// Only two levels are touched. Each direct LinearLayout child of the content layout
    		// and that child's own children get the row color. Deeper views keep their color,
    		// apart from the list rows handled below.
    		int group = mLayout.getChildCount();
    		for (int i = 0; i < group; i++) {
    			View view = mLayout.getChildAt(i);
    			if (view != null && view instanceof LinearLayout) {
    				int childGroup = ((LinearLayout) view).getChildCount();
    				for (int j = 0; j < childGroup; j++) {
    					View childView = ((LinearLayout) view).getChildAt(j);
    					if (childView != null) {
    						childView.setBackgroundColor(CLR_ZdyListRowBkg);
    					}
    				}
    			}
    		}
    	}
    	
    	// Each row view's tag holds its enclosing list container, as set in CreateListView and
    	// CreateChildListView. That container is repainted with the split-line color so the
    	// divider gaps keep matching.
    	for( int k = 0; k < mItemInfoLists.size(); k++ )
    	{
    		tdxListItem theListItem = mItemInfoLists.get(k);
    		if( theListItem != null )
    		{
    			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
    			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
    			theListItem.SetTitleColor(CLR_Title);
    			theListItem.SetSubTitleColor(CLR_SubTitle);
    			theListItem.SetTipColor(CLR_Tip);
    			theListItem.ResetColorSet();
    			
    			Object theLayout = theListItem.GetShowView().getTag();
    			if( theLayout != null && theLayout instanceof View )
    			{
    				((View)theLayout).setBackgroundColor(CLR_SplitLine);
    			}
    		}
    	}
    	
    	// Both scroll views are repainted too. Their backgrounds fill any area the content layout
    	// does not cover.
    	if( mTheScollView != null )
    	{
    		mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
    	}
    	if( mPullToRefreshScrollView != null )
    	{
    		mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);
    	}
    	
    }
    
    /**
     * Creates the frame, the pull-to-refresh wrapper, its scroll view and the content layout, and
     * returns the content layout for the children. The scroll view comes from the wrapper's
     * getRefreshableView, so the wrapper must exist before mLayout is added to it.
     */
    private ViewGroup initViewLayout(Context context, tdxItemInfo theItemInfo){
    	mTheMainLayout = new FrameLayout(mContext);
	 	mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT); 

        mPullToRefreshScrollView = new PullToRefreshZdyScrollView(mContext);
		ILoadingLayout theILoadingLayout = mPullToRefreshScrollView.getLoadingLayoutProxy();
		// Set the header text size reflectively, only if the loading layout offers it
		Method theSetTxtSize = null;
		try {
			// getMethod only finds public methods. NoSuchMethodException is deliberately ignored,
			// so a loading layout without this method keeps its default text size.
			theSetTxtSize = theILoadingLayout.getClass().getMethod("setHeaderTextSize", float.class);
			if( theSetTxtSize != null )
			{
				theSetTxtSize.setAccessible(true);
				theSetTxtSize.invoke(theILoadingLayout, tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(30));
			}
		} catch (NoSuchMethodException e) {
			
		}catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		
		// A pull-to-refresh color of 0 is treated as unset, and the default TxtColor is used
		// instead.
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if( nColor == 0 ) nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
	 	// Pulling starts disabled. Only the run parameter PullMode equal to "1", checked further
	 	// down, turns it on.
	 	mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
	 	// Only PULL_TO_REFRESH acts. It sets one randomly chosen proverb as the pull, release and
	 	// refreshing label, so the text stays the same through the whole gesture. The other states
	 	// leave the labels alone.
	 	mPullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<tdxScollView>(){
	 		public void onPullEvent(PullToRefreshBase<tdxScollView> refreshView,
	 				PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		 
		        	switch (state) {
		        		case RESET:
		        			break;
		            
		        		case PULL_TO_REFRESH:
		        			// With no proverbs loaded, the labels keep whatever they showed
		        			// before. With 5 proverbs, nextInt(5) picks an index from 0 to 4.
		        			if( mInvestProverbsList == null || mInvestProverbsList.size() == 0 ) return;
		        			Random rand = new Random();
		        			String szLabel = mInvestProverbsList.get(rand.nextInt(mInvestProverbsList.size()));
		        			mPullToRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(szLabel);
		        			mPullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(szLabel);
		        			mPullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(szLabel);		            			
		            		break;
		            
		        		case RELEASE_TO_REFRESH:
		            	   break;
		            
		        		case REFRESHING:
		            		break;
		            
		        		case MANUAL_REFRESHING:
		        			break;
		        			
		            
		        		}
		        	}
	 		}
	 	);
	 	
	 	// A pull-down refreshes every quote zone at once and closes the indicator after a fixed
	 	// 1000 ms through the app handler, without waiting for data. Pull-up does nothing, since
	 	// only PULL_FROM_START is ever enabled.
	 	mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<tdxScollView>() 
		 	{
	            public void onPullDownToRefresh(final PullToRefreshBase<tdxScollView> refreshView) {
		        	tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable(){
		        		public void run(){
		        			mPullToRefreshScrollView.onRefreshComplete();
		        		}
		        	}, 1000);
		        	
		        	onHqRefresh();
	            }
	 
	            public void onPullUpToRefresh(final PullToRefreshBase<tdxScollView> refreshView) {
	
	 		 	}
	 	});
	 	mTopFloatLayout = new LinearLayout(mContext);
	 	mTopFloatLayout.setOrientation(LinearLayout.VERTICAL);
        
        mTheScollView = mPullToRefreshScrollView.getRefreshableView();
        mTheScollView.setFadingEdgeLength(0);
		mTheScollView.addView(mLayout,LP_Child); 
		// On each scroll, every quote zone is invalidated and every top-level fixed tab gets the
		// new scrollY along with the overlay layout.
		mTheScollView.setOnScrollListener(new tdxScollView.OnScrollListener()
		 {
			@Override
			public void onScroll(int scrollY)
			{
				int nNum = mZoneList.size();
				for( int i = 0; i < nNum; i++ ) {
					mZoneList.get(i).invalidateEx(50);
				}
				
				int nTopFloatNum = mTopFloatList.size();
				for( int i = 0; i < nTopFloatNum; i++ ) {
					tdxZdyListView.tdxZdyViewTopFloat theTopFloat = mTopFloatList.get(i);
					theTopFloat.AdjustTopZone(scrollY, mTopFloatLayout, false);
				}
			}
		});
		
		// Created here, so the list and grid click handlers, which fall back to it, only work
		// after initViewLayout has run.
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
		mLayout.setBackgroundColor(CLR_ZdyListBkg); 
		mTheMainLayout.addView(mPullToRefreshScrollView, LP_Child);
		
		// Added after the scroll view, so it is drawn above it. It wraps its content width and
		// matches the frame's height.
		FrameLayout.LayoutParams LP_FloatLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT); 
		mTheMainLayout.addView(mTopFloatLayout, LP_FloatLayout);
		
		// Colors and the split-line flag must be loaded before CreateContentItem runs, because the
		// list builders copy them into rows at creation time.
		if( theItemInfo.mViewLayoutParam != null ) {
			LoadInitViewColor(theItemInfo);
			mbHasSplitLine = theItemInfo.mViewLayoutParam.mbHasSplitLine;
		}

 		// Any PullMode other than "1" leaves pulling disabled. The proverbs are read once per
 		// instance, since a list that already exists, even an empty one, is not reloaded.
 		String szMode = theItemInfo.getRunParamValue("PullMode");
		if( szMode != null && szMode.equals("1")) {
			mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			if( mInvestProverbsList == null ) {
				getInvestProverbs();
			}
		}
 		
		// Applied again because LoadInitViewColor may have changed CLR_ZdyListBkg after the
		// earlier setBackgroundColor call.
		mLayout.setBackgroundColor(CLR_ZdyListBkg);
		mTheScollView.setBackgroundColor(CLR_ZdyListBkg);
		mPullToRefreshScrollView.setBackgroundColor(CLR_ZdyListBkg);
        return mLayout;
    }
    
    /**
     * Builds the item's children into a new RelativeLayout without adding any relative rules. Each
     * child is built against its previous sibling. The main, scroll and content fields are left
     * untouched.
     */
    public ViewGroup initRelativeLayout(Context context, tdxItemInfo theItemInfo){
    	
    	RelativeLayout theLayout = new RelativeLayout(mContext);
    	
		int nZoneNum = theItemInfo.mChildList.size();
		for( int i = 0; i < nZoneNum; i++ ) {
			tdxItemInfo theLastChildItem = null;
			if( i > 0 ) theLastChildItem = theItemInfo.mChildList.get(i-1);
			
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
			View theContView = CreateItemView(theChildItem,theLastChildItem,null);
			if( theContView != null ) theLayout.addView(theContView);
		}
		return theLayout;
    }
    
    /**
     * Each child is built with its previous sibling, so a list that follows a grid skips its top
     * margin. Children whose builder returns null are left out.
     */
    private void CreateContentItem(ViewGroup theLayout, tdxItemInfo theItemInfo) {
		int nZoneNum = theItemInfo.mChildList.size();
		for( int i = 0; i < nZoneNum; i++ ) {
			tdxItemInfo theLastChildItem = null;
			if( i > 0 ) theLastChildItem = theItemInfo.mChildList.get(i-1);
			
			tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
			View theContView = CreateItemView(theChildItem, theLastChildItem, null);
			if( theContView != null ) {
				theLayout.addView(theContView);
			}
		}
    }
    
    /**
     * Nothing is built unless the item is non-null, has at least one child and is itself a layout
     * item. Otherwise GetShowView keeps returning its previous value.
     */
    public void initViewByTdxItemInfo(tdxItemInfo theItemInfo) {
    	if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 || !theItemInfo.IsZdyViewLayoutView() ) 
			return;
		
		ViewGroup theLayout = initViewLayout( mContext, theItemInfo );
		
		if( theLayout != null ) {
			CreateContentItem(theLayout,theItemInfo);
		}
    }
    
    /**
     * Dispatches on the item's type. Nested layout items are built into a plain vertical
     * LinearLayout, leaving the shared main, scroll and content fields as they are. thedefaultData
     * is non-null only when called from a fixed tab page.
     */
    private View CreateItemView(tdxItemInfo theChildItem, tdxItemInfo theLastChildItem, Bundle thedefaultData) {
    	View theView = null;
		if( theChildItem.IsZdyViewLayoutView() ) {
			
			LinearLayout theLayout = new LinearLayout(mContext);
			theLayout.setOrientation(LinearLayout.VERTICAL);
			CreateContentItem(theLayout, theChildItem);
			
			theView = theLayout;
			
		} else if( theChildItem.IsZdyListView() ) {
			View theListView = CreateListView(theChildItem);
			
			LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	    	// The Space edge is scaled by VRate, so Space 20 at VRate 1.5 gives a 30 px top
	    	// margin. It is skipped right after a grid, so the list sits flush under it.
	    	if( theLastChildItem == null || !theLastChildItem.IsZdyGridView() )
	    	{
	    		LP_List.topMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain, "Space")*tdxAppFuncs.getInstance().GetVRate());
	    	}
			LP_List.rightMargin = 0;
			theListView.setLayoutParams(LP_List);
			theView = theListView;
		   
		} else if( theChildItem.IsZdyGridView() ) {
			// The grid is wrapped in a LinearLayout painted with the domain's BackColor. When
			// CreateGridView returns null, this wrapper stays empty.
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
			LinearLayout theGridLayout = new LinearLayout(mContext);
			theGridLayout.setBackgroundColor(nColorBkg);
			
			View theListView = CreateGridView(theChildItem);
			
	    	LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    	LP_List.topMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain, "Space")*tdxAppFuncs.getInstance().GetVRate());
	    	LP_List.bottomMargin = (int)(tdxSizeSetV2.getInstance().GetTdxEdge(theChildItem.mSizeDomain, "Space2")*tdxAppFuncs.getInstance().GetVRate());
	    	LP_List.bottomMargin = 0;
	    	LP_List.rightMargin = 0;
	    	if( theListView != null ) theGridLayout.addView(theListView,LP_List);

			LinearLayout.LayoutParams LP_Grid = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			theGridLayout.setLayoutParams(LP_Grid);
			theView = theGridLayout;
			
		} else if( theChildItem.IsHqSubCtrl() ) {
			// The sub-control's view is returned as is, with no layout params set here.
			theView = (new tdxHqSubCtrl(mContext,theChildItem,mOwnerView)).InitView();
			
		} else if( theChildItem.IsHqZone() ) {
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
			
			// CreateHqZone falls back to an empty LinearLayout, so it never returns null here.
			View theListView = CreateHqZone(theChildItem);
			theListView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_Grid = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			theListView.setLayoutParams(LP_Grid);
			theView = theListView;
		} else if( theChildItem.IsFixTab() ) {

			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor");
			// Fixed tabs built inside another tab page get a non-null thedefaultData.
			// CreateTabView then keeps them out of mTopFloatList.
			View theShowView = CreateTabView(theChildItem,thedefaultData);
			theShowView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_Tab = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			theShowView.setLayoutParams(LP_Tab);
			theView = theShowView;
		} else if( theChildItem.IsZdyWrapViewLayout() ) {
			// Each child of a wrap layout gets a fixed height of GetValueByVRate(300) and no
			// previous sibling. The default data is passed down to every child.
			LinearLayout theLayout = new LinearLayout(mContext);
			theLayout.setOrientation(LinearLayout.VERTICAL);
			if( theChildItem.mChildList != null && theChildItem.mChildList.size() > 0 ) {
				for(int i = 0; i < theChildItem.mChildList.size(); i++){
					tdxItemInfo theTmpItem = theChildItem.mChildList.get(i);
					View theChildView = CreateItemView(theTmpItem,null,thedefaultData);
					LinearLayout.LayoutParams LP_acc = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(300));
					theLayout.addView(theChildView,LP_acc);
				}
			}
			theLayout.setTag(R.id.tdxUIUnit, KEY_WRAPVIEWLAYOUT);
			theView = theLayout;
		} else if( theChildItem.mstrRunTag.equals("ZJZHChangeInfo") ) {
			int nColorBkg = tdxColorSetV2.getInstance().GetTdxColorSet(theChildItem.mColorDomain, "BackColor2");
			mSwitchAccItem = new tdxSwitchAccItem(mContext);
			mbHasSwitchAccount = true;
			mSwitchAccItem.setItemInfo(theChildItem);
			mSwitchAccItem.setOnItemClickListener(new tdxSwitchAccItem.ItemClickListener() {
				@Override
				public void onClick() {
					if( mItemClickedListener != null ) {
						mItemClickedListener.OnItemClickedListener(theChildItem);
					}
				}
			});
			theView = mSwitchAccItem.initView();
			theView.setBackgroundColor(nColorBkg);
			LinearLayout.LayoutParams LP_acc = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			theView.setLayoutParams(LP_acc);
		}
		else {
			// Generic units are created by UITdxZdyView.CreateZdyView. The callback below lets
			// items that share a tdxGroupId reuse one unit.
			theView = UITdxZdyView.CreateZdyView(mOwnerView, mContext, theChildItem, null,0, -1,thedefaultData, new UITdxZdyView.tdxCreatedUnitListenter() {
				@Override
				public Object onCreatedGroupUnit(tdxItemInfo theItemInfo) {
					Object theUnit = null;
					// Returns null when there is no map yet or the item has no group id.
					if( theItemInfo == null || mGroupUnitMap == null ) return theUnit;
					String szGourpId = theItemInfo.getRunParamValue("tdxGroupId");
					if( !TextUtils.isEmpty(szGourpId) ) {
						theUnit = mGroupUnitMap.get(szGourpId);
						if( theUnit instanceof baseContrlView ) {
							// The stored unit's view is removed from its current parent before
							// being returned, because an Android view can have only one parent and
							// adding an attached view throws IllegalStateException.
							View theShowView = ((baseContrlView) theUnit).GetAddView();
							if( theShowView.getParent() != null && theShowView.getParent() instanceof ViewGroup ) {
								((ViewGroup) theShowView.getParent()).removeView(theShowView);
							}
						}
						else if( theUnit instanceof UIViewBase) {
							View theShowView = ((UIViewBase) theUnit).GetShowView();
							if( theShowView.getParent() != null && theShowView.getParent() instanceof ViewGroup ) {
								((ViewGroup) theShowView.getParent()).removeView(theShowView);
							}
						}
					}
					return theUnit;
				}

				@Override
				public void onCreatedUnit(int nType, final Object theUnit, final tdxItemInfo theItemInfo) {
					// A later unit with the same group id replaces the earlier one in the map.
					if( theUnit == null || theItemInfo == null ){
						return;
					}
					String szGourpId = theItemInfo.getRunParamValue("tdxGroupId");
					if( !TextUtils.isEmpty(szGourpId) ) {
						if( mGroupUnitMap == null ) mGroupUnitMap = new HashMap<String, Object>();
						mGroupUnitMap.put(szGourpId, theUnit);
					}
				}
			});
			// Generic views get a fixed height of GetValueByVRate(300) and full width.
			LinearLayout.LayoutParams LP_acc = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(300));
			theView.setLayoutParams(LP_acc);
		}
		return theView;
    }
    
    /**
     * Lays out the children as a grid of horizontal rows. It returns null for an empty item, and
     * callers then leave the grid container empty.
     */
    private View CreateGridView(tdxItemInfo theItemInfo)
    {
    	LinearLayout theLayout = null;
    	if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 ) return theLayout;
    	
    	int nGridTextColor =  tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
    	tdxSizeSetV2.tdxFontInfo theFontInfo =  tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
    	float fIconHeight =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
    	float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);
    	theLayout = new LinearLayout(mContext);
    	theLayout.setOrientation(LinearLayout.VERTICAL);
    	
    	// Defaults to 4 columns. A ColNum value that is not a number is ignored and 4 is kept.
    	int nColNum = 4;
    	String szColNum = theItemInfo.getRunParamValue("ColNum");
    	if( szColNum != null && !szColNum.isEmpty() ) {
    		try
    		{
    			nColNum = Integer.parseInt(szColNum);
    		}
    		catch (Exception ex) {}
    	}
    	
    	boolean bTitleFlag = false;
    	String szTitleFlag = theItemInfo.getRunParamValue("Title");
    	if( szTitleFlag != null && szTitleFlag.equals("1") ) bTitleFlag = true;
    	
    	int nGridNum = theItemInfo.mChildList.size();
    	// Ceiling division: 10 items in 4 columns gives (10+3)/4 = 3 rows, and the last row holds
    	// 2 items plus 2 blank cells.
    	int nRowNum = (nGridNum+nColNum-1)/nColNum;
    	// The title text fills a container painted with the divider color, with 0.9-scaled margins
    	// above and below. The divider color shows as thin lines around the title band.
    	if( bTitleFlag ) {
    		tdxSizeSetV2.tdxFontInfo theTitleFontInfo =  tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontTitle");
    		float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);
    		float fTitleHeight =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");
    		
    		int nTitleBkgColor =  tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
    		int nTitleTextColor =  tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
    		int nDividerColor =  tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");

    		LinearLayout theTitleLayout = new LinearLayout(mContext);
    		theTitleLayout.setBackgroundColor(nDividerColor);
    		LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
    								 (int)(tdxAppFuncs.getInstance().GetVRate()*fTitleHeight));
    		
    		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    		int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
    		int nBottomMargin = nTopMargin;
    		LP_Title.bottomMargin = nBottomMargin;
    		LP_Title.topMargin = nTopMargin;
    		
    		tdxTextView theTitle = new tdxTextView(mContext, 1);
    		theTitle.setTextSize(theFontTitleSize);
    		theTitle.setText(theItemInfo.mstrTitle);
    		theTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    		
    		float fSpaceX =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
    		theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX), 0, 0, 0);
    		theTitle.setBackgroundColor(nTitleBkgColor);
    		theTitle.setTextColor(nTitleTextColor);
    		theTitleLayout.addView(theTitle,LP_Title);
    		
    		theLayout.addView(theTitleLayout, LP_TitleLayout);
    	}
    	
        LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetVRate()*fIconHeight));
    	// When the JYSYJGG frame setting is 1, cells get fixed sizes and left margins. Otherwise
    	// each cell gets weight 1 and the cells in a row share the width. Example: width 1080,
    	// HRate 1, SpaceX 20, 4 columns gives nWidth = (1080 - 5*20)/4 = 245 and a height of
    	// (int)(245*1.1) = 269.
    	if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)==1) {
    		float fSpaceX =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
    		// A SpaceX below 1 falls back to 20 before scaling, so the cells always keep a gap.
    		if( fSpaceX < 1.0F ) fSpaceX = 20.0F;
    		int nLeftMarge = (int)(tdxAppFuncs.getInstance().GetHRate()*fSpaceX);
    		
 			int nWidth = (tdxAppFuncs.getInstance().GetWidth()-(nColNum+1)*nLeftMarge)/nColNum;
			// A width set through SetSdjyJggWidth replaces the screen width. Further down it also
			// forces the height to 1.1 times the width, ignoring IconXY.
			if (mSdjyJggWidth > 1)
    		{
				nWidth = (mSdjyJggWidth-(nColNum+1)*nLeftMarge)/nColNum ;
    		}
			
 			// An IconXY below 1 means "derive from width". Otherwise the configured height is
 			// scaled by VRate.
 			int nHeight = (int) tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconXY");
 			if( nHeight < 1 )  nHeight = (int)(nWidth*1.1);
 			else nHeight = (int)(nHeight*tdxAppFuncs.getInstance().GetVRate());

 			if (mSdjyJggWidth > 1)
    		{
 				nHeight = (int)(nWidth*1.1);
    		}
			LP_GridCell = new LinearLayout.LayoutParams(nWidth, nHeight);
 			LP_GridCell.leftMargin = nLeftMarge;
		}
		else
		{
			LP_GridCell.weight = 1;
		}
    	for( int nRow = 0; nRow < nRowNum; nRow++ ) {
    		
        	LinearLayout theRowLayout = new LinearLayout(mContext);
        	theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
    		theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
    		
    		// The first row below a title gets a SpaceY top margin. Only the non-fixed branch uses
    		// LP_TopRowLayout, so in fixed-size mode the first row gets no such margin.
    		if( nRow == 0 && bTitleFlag ) {
    			float fSpace =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
    			LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace); 
    		}
    		
    		
    		// In fixed-size mode, each row except the last gets a bottom gap of SpaceY scaled by
    		// HRate, falling back to 35 when SpaceY is below 1. The last row gets fresh params
    		// with no margin.
    		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)==1) {
				if( nRow != nRowNum - 1 )
	    		{
					float fSpaceY =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
					if( fSpaceY < 1.0F ) fSpaceY = 35.0F;
					
		    		LP_RowLayout.bottomMargin = (int)(tdxAppFuncs.getInstance().GetHRate()*fSpaceY); 
		    		theLayout.addView(theRowLayout, LP_RowLayout);
	    		} 
	    		else
	    		{
	    			LinearLayout.LayoutParams LP_RowBomLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	    			theLayout.addView(theRowLayout, LP_RowBomLayout); 
	    		}
			}
			else
			{
				if( nRow == 0 ) {
	    			theLayout.addView(theRowLayout, LP_TopRowLayout); 
	    		}
	    		else theLayout.addView(theRowLayout, LP_RowLayout);
	    		
			}
    		
    		
    		// Items are placed row by row: with 4 columns, row 2 column 1 is index 9. Positions
    		// past the last item get blank text views, so the last row's cells line up with the
    		// rows above.
    		for( int j = 0; j < nColNum; j++  ) {
				
    			int nCurNo = nRow*nColNum + j;
    			if( nCurNo >= nGridNum ){
    				tdxZdyTextView theNullViwe = new tdxZdyTextView(mContext);
    				theRowLayout.addView(theNullViwe, LP_GridCell);
    				continue;
				}
				
    			tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
    			if( theChildItem != null ) {
    				final tdxGridItem theGridItem = new tdxGridItem(mContext);
    				
    				// A Divider value of "1" gives each cell a divider sized from SpaceDiv.
    				String szDividerFlag = theItemInfo.getRunParamValue("Divider");
    				if( szDividerFlag.equals("1") ) {
    					float fSpaceDiv =  tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceDiv");
    					theGridItem.SetHasDivider(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceDiv));
    				}
    				
    				theGridItem.initGridItem(theChildItem);
    				theGridItem.SetTextColor(nGridTextColor);
    				theGridItem.SetTextSize(theFontSize);
    				// In fixed-size mode, Jy-type items get the biankuang drawable as their cell
    				// background. This depends on a comparison of two cached bitmaps.
    				if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYSYJGG",0)==1) {
    					if (theItemInfo.IsJyType()) {
    						Bitmap theEmptyPic = tdxAppFuncs.getInstance().GetCachePic("");
    						Bitmap theBorderPic = tdxAppFuncs.getInstance().GetCachePic("biankuang");
    						if (!theEmptyPic.equals(theBorderPic)) {
    							theGridItem.GetShowView().setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("biankuang"));
							}
							
						}
					}
    				
    				// Style-1 cells do not use the shared cell params. They get a wrap-height cell
    				// with weight 1, a top margin of 10 on the first row and 5 on the others, and
    				// a bottom margin of 10, all scaled by VRate.
    				if( theGridItem.GetItemStyle() != 1 ) {
    					theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
    				} else {
    					LinearLayout.LayoutParams LP_GridCell2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    					if (nRow==0) {
							LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
						}
						else 
						{
							LP_GridCell2.topMargin  = tdxAppFuncs.getInstance().GetValueByVRate(5);
						}
						LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
						LP_GridCell2.weight = 1.0f;
						theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
					}
    				
    				theGridItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
		                @Override
		                public void onListItemClick(tdxItemInfo theItemInfo)
		                {
		                	if( mItemClickedListener != null ) {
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
     * Unlike the child builders, this returns an empty container rather than null for an item with
     * no children. The container is painted with the split-line color so row margins show as
     * dividers.
     */
    private View CreateListView(tdxItemInfo theItemInfo) {
    	LinearLayout theLayout = new LinearLayout(mContext);
    	if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 ) return theLayout;
    	theLayout.setOrientation(LinearLayout.VERTICAL);
    	theLayout.setBackgroundColor(CLR_SplitLine);
    	
    	LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
    	if( mbHasSplitLine ) LP_ListRow.bottomMargin = (int)(1*tdxAppFuncs.getInstance().GetVRate());
    	
    	boolean bHasTitle = true;
    	String strShowTitleFalg = theItemInfo.getRunParamValue("ShowTitle");
    	// A ShowTitle that is missing, empty or "0" hides the title. Any other value shows it.
    	if( strShowTitleFalg == null || strShowTitleFalg.isEmpty() || strShowTitleFalg.equals("0") ) bHasTitle = false;
    	 
    	tdxSizeSetV2.tdxFontInfo theFontTitle = null;
    	if( bHasTitle ){
    		// The title height is 0.6 of the row Height, taken from the size domain when the item
    		// has one. Example: Height 100 at VRate 1.2 gives 120, so the title is 72 px tall.
    		int nHeight = (int) (tdxSizeSetV2.getInstance().GetSetting2Edge("Height")*tdxAppFuncs.getInstance().GetVRate()); 
    		if( theItemInfo.HasSizeDomain() ){
    			nHeight = (int) (tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Height")*tdxAppFuncs.getInstance().GetVRate()); 
    			theFontTitle = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontFunc");
    		}
    		
        	LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(nHeight*0.6F)); 
    		tdxTextView theTitle = new tdxTextView(mContext, 1);
    		theTitle.setText(theItemInfo.mstrTitle);
    		theTitle.setTextColor(CLR_Title );
    		theTitle.setBackgroundColor(CLR_ZdyListBkg);
    		theTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    		if( theFontTitle != null )
    		{
    			theTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(theFontTitle));
        	}
    		theLayout.addView(theTitle,LP_Title);
    	}

    	int nListNum = theItemInfo.mChildList.size();
    	for( int i = 0; i < nListNum; i++ ) {
    		tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
    		tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			// Every row is registered at once, so ResetColorSet, ViewActivity and ExitView reach
			// it.
			mItemInfoLists.add(theListItem);

			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
		        @Override
		        public void onListItemClick(tdxItemInfo theItemInfo) {
		        	// Items with a child list/grid toggle its visibility instead of dispatching a click
		        	if( theItemInfo.IsChildListView() || theItemInfo.IsChildGridView() ) {
		        		// mChildView is set below only when a child list or grid was built.
		        		// isShown also reports false when an ancestor is hidden, and in that case
		        		// the tap makes the child visible.
		        		if( theItemInfo.mChildView != null ) {
		        			if( theItemInfo.mChildView.isShown() )
		        				theItemInfo.mChildView.setVisibility(View.GONE);
		        			else theItemInfo.mChildView.setVisibility(View.VISIBLE);
						}

		        	} else {
			        	if( mItemClickedListener != null ) {
			        		mItemClickedListener.OnItemClickedListener(theItemInfo);
			        	} else {
			        		theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
			        	}
		        	}

				}
			});
			// The row is initialised from its item before the colors are applied.
			theListItem.initViewByItemInfo(theChildItem);
			theListItem.SetBackGroudColor(CLR_ZdyListRowBkg);
			theListItem.SetBackGroudColorSel(CLR_ZdyListRowBkg_Sel);
			theListItem.SetTitleColor(CLR_Title);
			theListItem.SetSubTitleColor(CLR_SubTitle);
			theListItem.SetTipColor(CLR_Tip);
			theLayout.addView(theListItem.GetShowView(),LP_ListRow);
			
			// The tag links the row to its container so that ResetColorSet can repaint the
			// container with the split-line color.
			theListItem.GetShowView().setTag(theLayout);

    		// A child list or grid is added right after its row in the same container and stored
    		// in the row item's mChildView, which the row click toggles. A child grid starts
    		// hidden. A child list starts visible.
    		if( theChildItem.IsChildListView() ) {
				View theChildListView = CreateChildListView(theChildItem);
    			if( theChildListView != null ){
    				theLayout.addView(theChildListView,LP_ListRow);
    				theChildItem.mChildView = theChildListView;
    			}
    		} else if( theChildItem.IsChildGridView() ) {
				View theChildListView = CreateChildGridView(theChildItem);
    			if( theChildListView != null ) {
    				theLayout.addView(theChildListView,LP_ListRow);
    				theChildItem.mChildView = theChildListView;
    			}
    		}
    	}
		
    	return theLayout;
    }
    
    /**
     * Builds a flat list of rows like CreateListView, but without a title or expand toggle. It
     * returns null for an item with no children, and the caller then adds nothing.
     */
    private View CreateChildListView(tdxItemInfo theItemInfo) {
    	LinearLayout theLayout = null;
    	if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 ) return theLayout;
    	
    	theLayout = new LinearLayout(mContext);
    	theLayout.setOrientation(LinearLayout.VERTICAL);
    	theLayout.setBackgroundColor(CLR_SplitLine);
    	
    	LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
    	if( mbHasSplitLine ) LP_ListRow.bottomMargin = (int)(1*tdxAppFuncs.getInstance().GetVRate());

    	int nListNum = theItemInfo.mChildList.size();
    	for( int i = 0; i < nListNum; i++ ) {
    		tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
    		tdxListItem theListItem = new tdxListItem(mContext, mOwnerView);
			mItemInfoLists.add(theListItem);

			theListItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
		        @Override
		        public void onListItemClick(tdxItemInfo theItemInfo)
		        {
		        	if( mItemClickedListener != null ) {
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
			theLayout.addView(theListItem.GetShowView(),LP_ListRow);
			
			theListItem.GetShowView().setTag(theLayout);
    	}
    	return theLayout;
    }
    
    /**
     * Builds rows of text cells. The result starts GONE and is shown when the parent list row is
     * tapped.
     */
    private View CreateChildGridView(tdxItemInfo theItemInfo) {
   	
    	LinearLayout theLayout = null;
    	if( theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0 ) return theLayout;
    	theLayout = new LinearLayout(mContext);
    	theLayout.setVisibility(View.GONE);
    	theLayout.setOrientation(LinearLayout.VERTICAL);

    	int nChildNum = theItemInfo.mChildList.size();
    	int nColNum = 3;
    	String szColNum = theItemInfo.getRunParamValue( "ColNum" );
    	if (szColNum != null && !szColNum.isEmpty()) {
    		try
    		{
    			nColNum = Integer.parseInt( szColNum );
    		}
    		catch (Exception ex){
    		}
    	}
    	String szColDistribute = theItemInfo.getRunParamValue( "ColDistribute" );
    	
    	// Column count per row, comma separated; missing or invalid entries fall back to nColNum
    	String[] strColNums = null;
    	if( szColDistribute != null ) strColNums = szColDistribute.split(",");
    	ArrayList<Integer> theColNumsList = new ArrayList<Integer>();
    	// Exactly 30 per-row column counts are always prepared. Example: ColDistribute "2,x,4"
    	// with ColNum 3 gives 2, 3, 4, 3, 3, and so on, because an entry that is not a number
    	// falls back to ColNum.
    	for(int i = 0; i < 30; i++) {
    		if( strColNums != null && strColNums.length > i) {
    			try
    			{
    				theColNumsList.add(Integer.parseInt( strColNums[i] ));
    			}
    			catch (Exception ex){
    				theColNumsList.add(nColNum);
    			}
    		} else theColNumsList.add(nColNum);
    	}
    	
    	int nCount = 0;
    	// Rows are 60 tall and cells have a base width of 120, both scaled by VRate. Each cell has
    	// weight 1 to share the row width.
    	LinearLayout.LayoutParams LP_ListRow = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(60*tdxAppFuncs.getInstance().GetVRate())); 
    	LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams((int)(120*tdxAppFuncs.getInstance().GetVRate()),LayoutParams.MATCH_PARENT); 
    	LP_Child.weight = 1.0f;
    	
    	// Items are taken in order, up to 30 rows. When the last item is placed, its partial row
    	// is added and the method returns. Example: 5 items with counts 2 and 3 fill two rows and
    	// return. A count of 0 adds an empty row.
    	for( int i = 0; i < 30; i++ ) {
    		
    		LinearLayout theRowLayout = new LinearLayout(mContext);
    		theRowLayout.setOrientation(LinearLayout.HORIZONTAL);

    		for( int j = 0; j < theColNumsList.get(i); j++ ) {
    			tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCount); 
    			nCount += 1;
    			
    			if( theChildItem != null ) {
	    			tdxTextView theTextView = new tdxTextView(mContext, 0);
	    	        // The tag carries the item, so the click handler reads it back from the
	    	        // clicked view rather than capturing it.
	    	        theTextView.setTag(theChildItem);
	    	        theTextView.SetCommboxFlag(true);
	    	        theTextView.setGravity(Gravity.CENTER);
	    	        theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
	    	        theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36.0f));
	    	        theTextView.setTextColor(Color.argb(255, 38, 38, 38));
	    	        theTextView.setBackgroundColor(Color.argb(200, 255, 255, 255));
	    	        theTextView.setText( theChildItem.mstrTitle );
	    	        theTextView.setOnClickListener(new View.OnClickListener() {	
			            @Override		            
			            public void 	onClick(View v) {
			            	tdxItemInfo theItemInfo = (tdxItemInfo)v.getTag();
			            	if( theItemInfo != null ){
			            		if( mItemClickedListener != null ) {
					        		mItemClickedListener.OnItemClickedListener(theItemInfo);
					        	} else {
					        		theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
					        	}
			            	}
			            }
			        });
	    	        theRowLayout.addView(theTextView,LP_Child);
	    	        if( nCount >= nChildNum )  {
	    	        	theLayout.addView(theRowLayout, LP_ListRow);
	    	        	return theLayout;
	    	        }
				}
    		}
    		theLayout.addView(theRowLayout, LP_ListRow);
    	}
    	
    	return theLayout;
    }
    
    /**
     * The quote module is looked up by name, and it adds the zones it creates to mZoneList.
     * Without the module or its interface, an empty layout takes the zone's place.
     */
    private View CreateHqZone(tdxItemInfo theItemInfo)
	{
		if( mAppCoreInterface != null ) 
    	{
			tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
			if( theModuleIn != null )
			{
				ITdxHQIn theHQIn = (ITdxHQIn)theModuleIn.QueryModuleInterface();
				if( theHQIn != null )
				{
					return theHQIn.CreateHqZone(mContext,theItemInfo,mZoneList,mOwnerView, UIHQSCVIEW_ZONEIDBASE);
				}
			}
    	}
		
		return new LinearLayout(mContext);
	}
	
	/**
	 * Each page's content is built through CreateItemView with that page's bundle. The tab view
	 * object is stored as the returned view's tag.
	 */
	private View CreateTabView(tdxItemInfo theItemInfo, Bundle theData ) {
		tdxZdyFixTabView theFixTabView = new tdxZdyFixTabView(mContext);
		theFixTabView.SetFixTabListener(new tdxZdyFixTabView.tdxFixTabListener() {
			@Override
			public View onCreateView(tdxItemInfo theItemInfo, Bundle thedefaultData) {
				return CreateItemView(theItemInfo, null, thedefaultData);
			}
			@Override
			public void onSubFixTabChanged(tdxZdyFixTabView theFixTabView, boolean bFromClick) {

				// Only tab changes from a click move the bar and the scroll. Example: scrollY 800
				// with the tab top at 500 scrolls back to 500, so the tabs stay in view.
				if( bFromClick ) {
					theFixTabView.AdjustTopZone(mTheScollView.getScrollY(), mTopFloatLayout, true );
					if( mTheScollView.getScrollY() > theFixTabView.GetShowView().getTop() ) {
						mTheScollView.scrollTo(0, theFixTabView.GetShowView().getTop() );
					}
				}
			}
		});
		View theView = theFixTabView.initFixTabView(theItemInfo);
		theView.setTag(theFixTabView);
		if( theData == null ) {
			mTopFloatList.add(theFixTabView);
		} else {
			theFixTabView.SetDefaultBundle(theData);
		}
		return theView;
	}
	
	/**
	 * Parameters arrive as strings and are parsed with Integer.parseInt, so a non-numeric value
	 * throws NumberFormatException. Zone numbers index mZoneList directly, in the order the zones
	 * were added. The result is always 0.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		switch( nMsgID )
		{
			case HandleMessage.TDXMSG_HQBASE_SETHQSCZONEHEIGHT:
			{
				int nHeight = Integer.parseInt(param.getParamByNo(0));
		        int nZoneNo = Integer.parseInt(param.getParamByNo(1));
		        
		        tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
		        aHqscZone.CallHqContrlFuncs("SetZoneHeight", nHeight);
				// The content layout lays itself out again so the scroll range follows the zone's
				// new height.
				mLayout.requestLayout();
		        break;
			}
	  		case HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE:
			{
				int nZoneNo = Integer.parseInt(param.getParamByNo(0));
		        String szTitle = param.getParamByNo(1);
		        mZoneList.get(nZoneNo).CallHqContrlFuncs("SetZoneTitle", szTitle);
		        break;
			}
	  		case HandleMessage.TDXMSG_HQBASE_SETHQSCTOOLBAR :{
	  			int nZoneNo = Integer.parseInt(param.getParamByNo(0));
	  			int nZoneToolBarFlag = Integer.parseInt(param.getParamByNo(1));
	    		tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
	    		aHqscZone.CallHqContrlFuncs("SetZoneNoToolBarFlag", nZoneToolBarFlag);
				break;
	  		}
			case HandleMessage.TDXMSG_HQBASE_SETHQZONEBOTTOMMREBTN: {
				int nZoneNo = Integer.parseInt(param.getParamByNo(0));
  			    int nBottomMoreBtnFlag = Integer.parseInt(param.getParamByNo(1));
        		tdxHqContrlView aHqscZone = mZoneList.get(nZoneNo);
        		aHqscZone.CallHqContrlFuncs("SetZoneMoreBtnFlag", nBottomMoreBtnFlag);
        		
                break;
                }
		}
		return 0;	
	} 
    
    /**
     * Forwards activation to every list row and, when one was built, to the switch-account item.
     */
    public void ViewActivity()
	{
		
		int nSize = mItemInfoLists.size();
    	for( int i = 0; i < nSize; i++ )
    	{
    		mItemInfoLists.get(i).ViewActivity();
    	}
    	
    	if( mbHasSwitchAccount && mSwitchAccItem != null ) {
			mSwitchAccItem.viewActivity();
		}
	} 
    
    /**
     * Only list rows are told that the view is exiting. The switch-account item gets no matching
     * call here.
     */
    public void ExitView(){
		int nSize = mItemInfoLists.size();
    	for( int i = 0; i < nSize; i++ ) {
    		mItemInfoLists.get(i).EixtView();
    	}
    }
    
    /**
     * Also called by a pull-down refresh. Each quote zone refreshes itself.
     */
    public void onHqRefresh(){
		int nNum = mZoneList.size();
		for( int i = 0; i < nNum; i++ ) {
			mZoneList.get(i).RefreshCtrl();
		}
	}
    
    /**
     * Created in initViewLayout. Click handlers use it only when no item click listener is set.
     */
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
    
    /**
     * Reads syscfg/invest_proverbs.txt under the user data path as GBK text and keeps the
     * non-empty lines. The list is created first, so after a read error it stays non-null,
     * possibly empty, and the pull listener then leaves the labels unchanged.
     */
    private void getInvestProverbs() {
    	mInvestProverbsList = new  ArrayList<String>();
		String szPath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg" + File.separator + "invest_proverbs.txt";
		
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(szPath)), Charset.forName("GBK")));
			String words = null;
			while ((words = reader.readLine()) != null)
			{
				if( !words.isEmpty() ) mInvestProverbsList.add(words);
			}
			
		}catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		} 
    }
    
    /**
     * Click handlers read this field at click time, so a listener set after the views are built
     * still takes effect.
     */
    public void SetItemClickListener(tdxItemClickedListener l) {
    	this.mItemClickedListener = l;
    }
}
