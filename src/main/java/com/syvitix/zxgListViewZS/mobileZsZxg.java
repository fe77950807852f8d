/*
 * Builds and drives a quote screen. It is a vertical layout with an optional row of three
 * clickable cards, a four-column header whose cells choose the sort column, and a pull-to-refresh
 * ListView that draws one row per entry of mListZxg, plus a trailing row when space or
 * mHqUpDwonFlag calls for one. Callers push data as JSON strings. SetZxgInfo rebuilds the row
 * order and bumps mZxgListVer, and SetZxgData writes quote fields into the shared ZxgInfo objects
 * held in mMapZxginfo and then schedules a background sort. SetZsInfo or SetZsInfoByNo fill the
 * cards. One ZxgComparator holds the sort column and direction for both the in-place sort and
 * ZxgSortTask, and that task swaps its sorted copy in only if the list version is unchanged and
 * Exit was not called. Row, card and long-press events go out through tdxMobileZsZxgListener as
 * tdxCallBackMsg objects.
 */
package com.syvitix.zxgListViewZS;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileZsZxg {
	private Context mContext;
	private App myApp = null;
	
	private LinearLayout mLayout;
	private FrameLayout LayoutZxg;
	private ListView mzxglistView;
	
	/**
	 * Single adapter for the list; every data, color or indicator change ends in its
	 * notifyDataSetChanged so rows are rebound from mListZxg.
	 */
	private ZxgListAdapter mtheItemMenuAdapter; 
	
	/**
	 * Display order of the rows, wrapped by Collections.synchronizedList. It holds the same
	 * ZxgInfo objects as mMapZxginfo, so SetZxgData updates rows in place without touching this
	 * order, while sorts and SetZxgInfo rewrite the order itself.
	 */
	private List<ZxgInfo>	  	    mListZxg;
	private ZxgComparator			mZxgComp;
	/**
	 * The three card views created in CreateZsZxgView, addressed by slot 0 to 2 in SetZsInfo and
	 * SetZsInfoByNo.
	 */
	private ArrayList<mobileZsZxgZs> mListZsInfo; 
 
	/**
	 * ZxgInfo objects keyed by GetHashKey; entries are only added here, so an item that leaves and
	 * later returns in SetZxgInfo is reused with the quote fields it last had.
	 */
	private HashMap<String,ZxgInfo> mMapZxginfo;
	
	/**
	 * Card slot to ZxgInfo, filled with the cards' text and read when a card is clicked to build
	 * the code list sent out.
	 */
	private SparseArray<ZxgInfo> mListZs;
	/**
	 * Shared object from tdxHqModuleInterface; its change listener refreshes the adapter, and
	 * SetViewHolderInfo asks it whether a row gets the extra T and RP marks.
	 */
	private tdxZsZxgExInfo mZsZxgExInfo;
	
	/**
	 * Built once, on the first bind, and then appended after names that IsAddFlagT accepts; all
	 * rows share this one span.
	 */
	private SpannableString mTspanText;
	
	/**
	 * Row height in pixels, set by SetCellHeight. It sizes each row, the name and badge margins,
	 * the sync row and the filler math, and getView lifts a 0 to 1 before dividing by it.
	 */
	private int mCellHeight = 50;
	private int mBtnWidth = 50; 
	
	/**
	 * The color values here are defaults only; LoadXtColorSet overwrites every one of them during
	 * construction and again in ResetColorSet.
	 */
	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);	//代码字体色
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);		//文字色626262
	private int mTxtClr_Up   = Color.rgb(255, 61, 61);		//涨字色
	private int mTxtClr_Down = Color.rgb(40, 195, 117);		//跌字色
	private int mTxtClr_Level = Color.rgb(98, 98, 98); 		//平字色626262
	private int mTxtClr_Now  = Color.rgb(98, 98, 98);		//价字色626262
	
	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226); //列头背景色
	private int CLR_LISTHEADTXT = -1;						//列头文字色-FFFFFF
	
	private int mZsBkgColor = Color.rgb(245, 245, 245); 	//指数背景色-F5F5F5;
	
	private int mBkgColor = -1; 							//背景色-FFFFFF;
	private int mBkgOddRow = Color.rgb(249, 249, 249); 		//背景奇数行-F9F9F9;
	private int mFgxColor = -1;								//分割线色-FFFFFF;
	
	private int mZdfBkg_Up = Color.rgb(255, 61, 61); 		//涨跌幅红色背景;
	private int mZdfBkg_Down = Color.rgb(11, 171, 91); 		//涨跌幅绿色背景;
	private int mZdfBkg_Level = Color.rgb(98, 98, 98);     //涨跌幅平背景;
	/**
	 * A value of 0 means the card change text follows GetTdxClr (up, down or level) instead of one
	 * fixed color; argb(0,0,0,0) is that 0.
	 */
	private int mZSZdfColor = Color.argb(0, 0, 0, 0); 		//指数 涨跌幅颜色;
	
	/**
	 * These five values are filled by LoadXtFontAndEdgeSet in pixels or font size and style the
	 * empty-list prompt in the trailing row.
	 */
	private int mZXnullTxtColor = 0; 						//空自选提示文字色;
	
	private int mImageAddWidth  = 0;  						//添加股票图标宽度;
	private int mImageAddHeight = 0; 						//添加股票图标高度;
	private int mAddTxtTopMargin = 0; 						//间隔距离;
	
	private int mGpmcdmSpace = 0;							//股票名称代码之间的距离;
	private float mAddTxtFontSize = 0;

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgListTxt;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqmc;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;
	
	/*界面位置*/
	private float mZstHeight = 81.5f;	//指数高度
	/**
	 * Layout sizes in base units; callers multiply them by GetVRate or GetHRate before use, and
	 * LoadXtFontAndEdgeSet replaces the head height and fixes the two margins.
	 */
	private float mEdge_ZxgHeadHeight = 45.0f; //列头高度;
	private float mEdge_ZxgCBMargin = 8.9f;//行情信息上下留空使用;
	private float mEdge_ZxgCNBottomMargin = 17.8f; //自选股行情信息底部留空使用;
	
	private float mEdge_ListTxtTopMargin = 19.0f;	//现价、涨幅等顶部留空;
	
	private final static String UPARROW = "↑";
	private final static String DOWNARROW = "↓";
	
	/**
	 * Titles of the switchable last column. mZBCurNo indexes this array, the matching sort column
	 * is 3 plus that index, and GetLastZbValue picks the field with the same index, for example
	 * index 1 gives this title, sort column 4 and szZsz.
	 */
	private String[] mLastZBName = {"涨幅", "总市值 ", "市盈率", "换手率", "量比","涨速"};
	
	/**
	 * Space left for the list, written by ZxgLinearLayout.onLayout and read by the trailing row to
	 * size its filler.
	 */
	private int mListViewHeight = 0;
	
	/**
	 * Holds, under the key SYNC_ZXG_TIME, a millisecond timestamp string that the sync row formats
	 * as the last sync time.
	 */
	private SharedPreferences mSyncPreferences = null;	 	//存放同步时间;
	
	/**
	 * Kept as fields so ZxgLinearLayout.onLayout can subtract the card-row and header heights.
	 */
	private LinearLayout.LayoutParams LP_ZsTop = null;
	private LinearLayout.LayoutParams LP_ListHead = null;
	private LinearLayout mLayoutListHead = null;
	private int mListViewDividerHeight = 1; 				//自选股列表分割线;
	
	/**
	 * Current indicator of the last column, from 0 to mLastZBName.length - 1; clicking the badge
	 * area of any row advances it and wraps to 0.
	 */
	private int mZBCurNo = 0;
	
	/**
	 * Saved on scroll idle and replayed by ScrollToItem through setSelectionFromTop.
	 */
	private int mScrollTop = 0;
	private int mPosition = 0;
	
	private mobileXgxxBar mXgxxBar;
	private mobileXgxxScrollBar mScrollerBar;
	private tdxZsZxgPullToRefreshListener mPullToRefreshListener;
	private PullToRefreshZxgListView mPullToRefreshZxgListView;
	private tdxTextView mTxtZqmc;
	private tdxTextView mTxtXj;
	private tdxTextView mTxtCj;
	private tdxTextView mTxtZdf;
	
	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;
	
	/**
	 * Main-thread handler for sort requests. Each sender removes a pending message of the same
	 * code before posting, so a burst of clicks or data pushes within the delay ends in one sort.
	 */
	private Handler mLocalHandler;
	private final static int MSG_STARTSORT = 1;
	private final static int MSG_STARTSORT2 = 2;
	private final static int mDelayTime = 100;
	
	/**
	 * Both this and mHqUpDwonFlag read the HQZXGUPLOAD setting with default 1. Here 0 adds the
	 * static add prompt under the list, and mHqUpDwonFlag 1 adds the sync row at the end of the
	 * list.
	 */
	private int HQ_HQZXGUPLOAD = 1;
	private int mHqUpDwonFlag = 0; //行情上下拉管理;
	/**
	 * Parsed from syscfg.json; any non-zero value swaps the up and down badge drawables in
	 * SetViewHolderInfo, and text that does not parse leaves 0.
	 */
	private int mUseZLDH = 0;
	/**
	 * Set once by Exit; a ZxgSortTask finishing after that discards its result.
	 */
	private boolean mbExitFlag  = false;
	/**
	 * Bumped by every SetZxgInfo; ZxgSortTask records it at creation and drops its result if it
	 * changed while sorting.
	 */
	private int mZxgListVer = 0; //自选列表版本;
	
	/**
	 * Order matters: colors and fonts load before CreateZsZxgView reads them, and mListZxg,
	 * mMapZxginfo, mZxgComp, mListZsInfo, the adapter and the list view all exist before the view
	 * tree is built.
	 */
	public mobileZsZxg(Context context)
	{
		mContext = context;
		
		mLocalHandler = new Handler() {
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			final Context theContext = mContext;
    			
    			switch (msg.what)
    			{ 
    				// Header clicks land here: mListZxg is sorted in place on the main thread with
    				// the column and direction just set on mZxgComp.
    				case MSG_STARTSORT://标准排序;
    					try {
    						//android 排序;
    						System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
    						// ZxgComparator treats values closer than 0.0001 as equal, which is
    						// not transitive (1.0 ties 1.00008 and 1.00008 ties 1.00016, yet 1.0
    						// is below 1.00016). The catch below turns an IllegalArgumentException
    						// from the sort into a toast and skips notifyDataSetChanged.
    						Collections.sort(mListZxg, mZxgComp);
    						mtheItemMenuAdapter.notifyDataSetChanged();
    					}catch (IllegalArgumentException e)
    					{
    						tdxAppFuncs.getInstance().GetHandler().post(new Runnable() 
    				        { 
    				            public void run() 
    				            { 
    				          		Toast.makeText(theContext, "排序异常", Toast.LENGTH_SHORT).show();
    				            } 
    				        });
    					}
    					break; 
    					
    				// Data pushes land here: the sort runs on a copy in ZxgSortTask so the adapter
    				// keeps reading an unchanged list meanwhile.
    				case MSG_STARTSORT2://线程排序;
    					ZxgSortTask theZxgSortTask = new ZxgSortTask(mContext); 
    					theZxgSortTask.execute();
    					break;
    			
    			}
    		}
    	}; 	
		
		
		myApp = (App) context.getApplicationContext();
		
		mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1); //行情上下拉参数配置;
		
		// GetLocalCfg is given 0 as the default, and any parse failure below also leaves mUseZLDH
		// at 0.
		String strUseZLDH = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH");
		mUseZLDH = 0;
		try
		{
			mUseZLDH = Integer.parseInt(strUseZLDH);
		}catch (Exception e)
		{
			mUseZLDH = 0;
		}
		
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		
		HQ_HQZXGUPLOAD = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
		
		mListZxg = Collections.synchronizedList(new ArrayList<ZxgInfo>());
		mMapZxginfo = new HashMap<String,ZxgInfo>();
		
		mZxgComp = new ZxgComparator();
		mListZsInfo = new ArrayList<mobileZsZxgZs>(); 
		mListZs = new SparseArray<ZxgInfo>();
		
		// The shared extra-info object may be null, and then no change listener is registered
		// here.
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		if (null != mZsZxgExInfo)
		{
			mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
				@Override
				public void OnSetZxgExInfo() {
					if (null != mtheItemMenuAdapter)
						mtheItemMenuAdapter.notifyDataSetChanged();
				}
			
			});
		}
		
		mSyncPreferences = myApp.getSharedPreferences("SYNC_ZXG_TIME", Activity.MODE_PRIVATE);
		
		mPullToRefreshZxgListView = new PullToRefreshZxgListView(context);
		
		int nColor = tdxColorSetV2.getInstance().GetDefaultColor("SubTxtColor");
		// All four states of the pull header text get the same SubTxtColor.
		mPullToRefreshZxgListView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
		
		
		// Pull-down tells mPullToRefreshListener and then ends the refresh animation after 200 ms,
		// whether or not new data has arrived; pull-up does nothing.
		mPullToRefreshZxgListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (mPullToRefreshListener != null) {
					mPullToRefreshListener.onPullToRefresh();
				}
				
				tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullToRefreshZxgListView.onRefreshComplete();
					}
				}, 200);

			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
			}
		});
		
		mzxglistView = mPullToRefreshZxgListView.getRefreshableView();
		// Divider color, height and a transparent selector and cache hint style the inner ListView
		// of the pull-to-refresh wrapper.
		mzxglistView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"))); 								//设置分隔线颜色
		mzxglistView.setDividerHeight(mListViewDividerHeight); 
		mzxglistView.setSelector(android.R.color.transparent);//选中项背景色
		mzxglistView.setCacheColorHint(Color.TRANSPARENT); 	
		mzxglistView.setFadingEdgeLength(0);
				
		mtheItemMenuAdapter = new ZxgListAdapter(); 
		mzxglistView.setAdapter(mtheItemMenuAdapter); 

		// 停止滚动时记录列表位置
		mzxglistView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
				// Only at rest: mPosition is the first visible adapter position and mScrollTop the
				// top offset of the first child, or 0 when no child exists, which lets
				// ScrollToItem restore the exact scroll.
				if (scrollState == SCROLL_STATE_IDLE) {
					mPosition = mzxglistView.getFirstVisiblePosition();

					if (mListZxg != null) {
						View v = mzxglistView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
				}
			}
		});
		
		CreateZsZxgView();
	}
	
	/**
	 * Reads every list, header and card color from tdxColorSetV2. The neutral badge background
	 * reuses the grid background rather than a color of its own.
	 */
	protected void LoadXtColorSet()
	{
		//从系统参数中读取 颜色配置文件设置
		
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor"); //代码字体色
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor"); //文字色
		mTxtClr_Up   = tdxColorSetV2.getInstance().GetZXGridColor("Up");		//涨色
		mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");		//跌色
		mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level"); 	//平字色
		mTxtClr_Now  = tdxColorSetV2.getInstance().GetZXGridColor("PriceColor");//价字色
		
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor"); //列头背景色
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");  //列头文字色
		
		mZsBkgColor = tdxColorSetV2.getInstance().GetZxZsColor("BackColor");	//banner 区背景
		mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");    //背景色
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");  //分割线色
		mBkgOddRow = tdxColorSetV2.getInstance().GetZXGridColor("OddRowBackColor"); // 奇数行背景;
		mZSZdfColor= tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor"); // 指数涨跌颜色设置
	
		mZdfBkg_Up = tdxColorSetV2.getInstance().GetMiscColor("ZSZXG_ZdfBkgUp"); // 上涨背景色设置;
		mZdfBkg_Down = tdxColorSetV2.getInstance().GetMiscColor("ZSZXG_ZdfBkgDown"); // 下跌背景色设置;
		
	 	mZdfBkg_Level = tdxColorSetV2.getInstance().GetZXGridColor("BackColor"); // 平背景色设置;
	 	mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
	}
	
	
	/**
	 * Restores the position recorded by the scroll listener; before any scroll that is position 0
	 * at offset 0.
	 */
	public void ScrollToItem(){
		if (mzxglistView != null) {
			mzxglistView.setSelectionFromTop(mPosition, mScrollTop);
		}
	}
	
	/**
	 * Reads heights, fonts and spacings from tdxSizeSetV2 and scales the pixel values by GetVRate
	 * or GetHRate; the two margins are fixed values, not configured ones.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		
		//指数区域高度
		mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
		//列头高度
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");

		mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font"); 
		mFont_ZxgListTxt = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"); // 现价、涨幅、涨跌字体大小
		// 股票简称、代码字体大小
		mFont_ZxgZqmc = tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font");
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");		
				
		//代码与股票中间距离;
		mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
		//自选股行情信息上方显示;
		mEdge_ZxgCBMargin = 17.8f;
		//现价、涨幅上下距离
		mEdge_ListTxtTopMargin = 19.0f;
		
		// The cast truncates, so a VRate below 1.0 gives a divider height of 0 and a rate of 2.5
		// gives 2; the filler in getView subtracts this value once per row.
		mListViewDividerHeight = (int) (1 * tdxAppFuncs.getInstance().GetVRate());
				
		mImageAddHeight = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("IconX") * tdxAppFuncs.getInstance().GetVRate());
		mImageAddWidth = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
		mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
		mAddTxtTopMargin = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());
	}
	
	/**
	 * Root view built by the constructor; callers attach it to their own parent.
	 */
	public View GetShowView()
	{
	    return mLayout;
	}
	
	/**
	 * Reloads colors and repaints the header directly; rows repaint their per-bind colors and
	 * backgrounds through notifyDataSetChanged.
	 */
	public void ResetColorSet()
	{
		LoadXtColorSet();
		 
		mLayoutListHead.setBackgroundColor(CLR_LISTHEADBKG);
				
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtXj.setTextColor(CLR_LISTHEADTXT);
		mTxtCj.setTextColor(CLR_LISTHEADTXT);		
		mTxtZdf.setTextColor(CLR_LISTHEADTXT);
		
		mtheItemMenuAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Takes a JSON array of arrays shaped [setcode, code, name] and rebuilds mListZxg in that
	 * order. Items are reused through mMapZxginfo so quote fields from earlier SetZxgData calls
	 * survive a reorder or reload.
	 */
	public void SetZxgInfo(int nNum, String szJson)
	{

		try
		{
			// Emptying the list and bumping mZxgListVer make any ZxgSortTask still running discard
			// its result.
			mListZxg.removeAll(mListZxg);	
			mZxgListVer++;
					
			JSONArray theJsonArray = new JSONArray(szJson);
			
			final int nZxgNum = theJsonArray.length();
			
			// Only when the static add prompt exists: it gets WRAP_CONTENT height for an empty
			// input and height 0 otherwise, and requestLayout applies the change.
			if (HQ_HQZXGUPLOAD == 0){
				if (0 == nZxgNum)  { //空列表时显示添加提示
					mLP_AddZxgView.height = LayoutParams.WRAP_CONTENT;
				}
				else
				{
					mLP_AddZxgView.height = 0;
				}
			}
			
			mLayout.requestLayout();
			
			for (int i=0; i<nZxgNum; i++)
			{
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo aZxgInfo = new ZxgInfo();
									
				// nNo records the input position, so a reused item takes its new index.
				aZxgInfo.nNo = i;
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);			
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				
				// A key seen before, in this call or an earlier one, reuses the stored object. The
				// same key twice in one input puts one object in two rows, and nNo ends with the
				// later index.
				ZxgInfo theChackZxgInfo = mMapZxginfo.get(aZxgInfo.GetHashKey());
				if (null == theChackZxgInfo)
				{
					mListZxg.add(aZxgInfo);		
					
					mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
				}
				else
				{
					mListZxg.add(theChackZxgInfo);
					
					theChackZxgInfo.nNo = i;
					

				}
			}
			
			// The adapter is refreshed at once, so its count always matches the list.
			mtheItemMenuAdapter.notifyDataSetChanged();
			
		}
		catch(JSONException e)
		{
			// A malformed element ends the loop: rows added so far stay in mListZxg and the
			// adapter is not notified.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Takes a JSON array of 16-element arrays and copies fields 2 to 15 into the ZxgInfo found by
	 * setcode and code. Keys not loaded by SetZxgInfo are skipped, and the loop runs from the last
	 * element to the first.
	 */
	public void SetZxgData(int nNum, String szJson)
	{
		try
		{
			JSONArray theJsonArray = new JSONArray(szJson);
			final int nZxgNum = theJsonArray.length();
			
			for (int i=nZxgNum-1; i>=0; i--)
			{
				 
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo tmpZxgInfo = new ZxgInfo();
			
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);			
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);
			
				ZxgInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if (null == theZxgInfo)
				{
					continue;
				}
				theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				theZxgInfo.szClose = theZxgInfoArray.getString(3);
				theZxgInfo.szZdf = theZxgInfoArray.getString(4);
				theZxgInfo.szNow = theZxgInfoArray.getString(5);
			
				theZxgInfo.szCjl = theZxgInfoArray.getString(6);
				theZxgInfo.dCjl = theZxgInfoArray.getInt(7);
				theZxgInfo.szZd = theZxgInfoArray.getString(8);
				theZxgInfo.szZsz = theZxgInfoArray.getString(9);
				theZxgInfo.szSyl = theZxgInfoArray.getString(10);
				theZxgInfo.szHsl = theZxgInfoArray.getString(11);
				// optDouble yields NaN when element 12 is missing or not numeric, while the get
				// calls around it throw JSONException.
				theZxgInfo.fZsz = theZxgInfoArray.optDouble(12);
				theZxgInfo.szZhangsu = theZxgInfoArray.getString(13);
				theZxgInfo.nFlag = theZxgInfoArray.getInt(14);
				theZxgInfo.szLiangBi = theZxgInfoArray.getString(15);
			
			}
			
			mtheItemMenuAdapter.notifyDataSetChanged();
		    
		    // Any pending background sort is dropped and a new one is posted 350 ms out
		    // (mDelayTime 100 plus 250), so bursts of pushes sort once.
		    mLocalHandler.removeMessages(MSG_STARTSORT2);
		    mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT2, mDelayTime + 250);
		}
		catch (JSONException e){
			// On a parse error, items already visited keep their new fields, but neither the
			// refresh nor the sort is scheduled.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Fills one card from a single array [setcode, code, name, close, change%, now, change]; slots
	 * outside 0 to 2 are ignored, and the name color is mTxtClr_Zqmc here, unlike SetZsInfo.
	 */
	public void SetZsInfoByNo(int nNo, String szJson){
		if (nNo < 0 || nNo >= 3)
			return;
		
		try
		{
			JSONArray theZxgInfoArray = new JSONArray(szJson);
			ZxgInfo aZxgInfo = new ZxgInfo();
			aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);			
			aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
			aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
			String szClose = theZxgInfoArray.getString(3);
			String szZdf = theZxgInfoArray.getString(4);
			String szNow = theZxgInfoArray.getString(5);
			
			String szZd = theZxgInfoArray.getString(6);
			mListZs.put(nNo, aZxgInfo);
			mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
				
		    theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
		    theZxgZs.SetText(0, aZxgInfo.szZqmc);
		    // Price color comes from now against close, for example now 3050.2 against close
		    // 3040.0 gives mTxtClr_Up.
		    theZxgZs.SetTextColor(1, GetTdxClr(szNow, szClose));			
		    theZxgZs.SetText(1, szNow);
			
			//未配置指数涨跌幅颜色时按涨跌计算
			int nColor = mZSZdfColor;
			if (mZSZdfColor == 0) {
				nColor = GetTdxClr(szNow, szClose);
			}
			theZxgZs.SetTextColor(2, nColor);
			// The third line shows the change and the change percent joined by one space.
			theZxgZs.SetText(2, szZd + " " + szZdf);
		}
		catch(JSONException e)
		{
			e.printStackTrace();				
		}
			
	}
	
	/**
	 * Refills all cards from an array of the same 7-element arrays; mListZs is cleared first so
	 * card clicks see only the slots written by this call.
	 */
	public void SetZsInfo(int nNum, String szJson)
	{
		try
		{
			mListZs.clear();
				
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			// Only three cards exist, so extra elements are ignored.
			if (nZxgNum > 3)
			{
				nZxgNum = 3;
			}
			for (int i=0; i<nZxgNum; i++)
			{
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo aZxgInfo = new ZxgInfo();
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);			
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				aZxgInfo.szZqmc = theZxgInfoArray.getString(2);	
				String szClose = theZxgInfoArray.getString(3);
				String szZdf = theZxgInfoArray.getString(4);
				String szNow = theZxgInfoArray.getString(5);
				String szZd = theZxgInfoArray.getString(6);
				mListZs.put(i, aZxgInfo);
				
				mobileZsZxgZs theZxgZs = mListZsInfo.get(i);
				
				    // Card names take NameColor from the card color set instead of the list name
				    // color.
				    theZxgZs.SetTextColor(0, tdxColorSetV2.getInstance().GetZxZsColor("NameColor"));
				    theZxgZs.SetText(0, aZxgInfo.szZqmc);
				
				theZxgZs.SetTextColor(1, GetTdxClr(szNow, szClose));	
				theZxgZs.SetText(1, szNow);
			
				int nColor = mZSZdfColor;
				
				if (mZSZdfColor == 0) {
					nColor = GetTdxClr(szNow, szClose);
				}
				
				theZxgZs.SetTextColor(2, nColor);
				theZxgZs.SetText(2, szZd + " " + szZdf);
			}
	}
	catch(JSONException e)
	{
		e.printStackTrace();				
	}
}
	
	/**
	 * Pending sort messages are removed; a ZxgSortTask already running still finishes, but its
	 * onPostExecute sees mbExitFlag and keeps the list as it is.
	 */
	public void Exit()
	{
		mbExitFlag = true;
		
		mLocalHandler.removeMessages(MSG_STARTSORT);
		mLocalHandler.removeMessages(MSG_STARTSORT2);
	}
	
	public void SetCellHeight(int nHeight)
	{
		mCellHeight = nHeight;
	}

	public void SetBtnWidth(int nWidth)
	{
		mBtnWidth = nWidth;
	}   
	
	/**
	 * Compares two numeric strings with a 0.0001 tolerance: above gives the up color, below the
	 * down color, otherwise the level color. For example "10.00" against "10.00005" is level, and
	 * any value that fails to parse, such as null or "--", also yields level.
	 */
	public int GetTdxClr(String szData, String szData_ref)
	{
		int nClr = mTxtClr_Level;	
	
		try
		{
			double fData = Double.parseDouble(szData);
			double fData_Ref = Double.parseDouble(szData_ref);
					
			if (fData - fData_Ref > 0.0001)
			{
				nClr = mTxtClr_Up;
			}
			else if (fData - fData_Ref < -0.0001)
			{
				nClr = mTxtClr_Down;
			}		
		}
		catch (Exception e)
		{		
		}
		
		return nClr;
	}   	
	
	/**
	 * Builds the tree: mLayout holds the optional card row, then a FrameLayout with the header and
	 * an optional scroll bar over it, then the pull-to-refresh list, then the optional static add
	 * prompt.
	 */
	private void CreateZsZxgView()
	{
			
		mLayout = new ZxgLinearLayout(mContext);
		
		mLayout.setOrientation(LinearLayout.VERTICAL);	
		mLayout.setBackgroundColor(mBkgColor);
		
		//顶部区域
		LP_ZsTop = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(mZstHeight * tdxAppFuncs.getInstance().GetVRate()));
		
		// The card row height is the configured value scaled by GetVRate.
		LinearLayout LayoutTop = new LinearLayout(mContext);
		LayoutTop.setBackgroundColor(mZsBkgColor);	
		
		// Weight 1 with MATCH_PARENT lets the three cards share the row width equally.
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
		LP_ZsZone.weight = 1;	
				
		for (int i=0; i<3; i++)
		{
			
				mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext);		
				mListZsInfo.add(zsInfo);		
				LayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);
				
				// A separator image follows cards 0 and 1 only, so two dividers sit between three
				// cards, 2 units wide and inset 25 units top and bottom.
				if ((i == 0) || (i ==1))
				{
					LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int)(2 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.FILL_PARENT);
					LP_Img1.topMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());
					LP_Img1.bottomMargin = (int) (25 * tdxAppFuncs.getInstance().GetVRate());					
					
					ImageView img1 = new ImageView(mContext);
					img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
					
					LayoutTop.addView(img1, LP_Img1);
				}
				
				// The tag holds the slot index that the click handler reads back as position.
				zsInfo.GetShowView().setTag(i);
			    zsInfo.GetShowView().setOnClickListener(new View.OnClickListener() {
					
					  @Override
					  public void onClick(View v) {
						  int position = (Integer)v.getTag();
					
					try {
						if (mTdxMobileZsZxgListener != null) {
							// A card click sends GGVIEW with the filled mListZs slots in slot
							// order as the first parameter and the clicked slot as the second.
							tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");							
							JSONArray theJsonCodeInfo = new JSONArray();
							int nZsNum = 3;
							
							for (int i=0; i<nZsNum; i++) {
								ZxgInfo theZxgInfo = mListZs.get(i);
								if (theZxgInfo != null) {
									JSONObject theJson = new JSONObject();
									theJson.put("zqdm", theZxgInfo.szZqdm);
									theJson.put("ZQNAME", theZxgInfo.szZqmc);
									theJson.put("setcode", theZxgInfo.nSetCode);
									theJson.put("target", 0);
									theJson.put("BEFROM", "自选");
									
									theJsonCodeInfo.put(theJson);
								}
							}
							theMsgCallBack.SetParam(theJsonCodeInfo);
							theMsgCallBack.SetParam(position);
							mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
						}
							
					} catch (JSONException e) {
						e.printStackTrace();
					}
				  }
				  
			    });
		}

		// The card row is built in every case but added only when SHOWZXGZS is above 0.
		if (tdxAppFuncs.getInstance().GetQsCfgIntHQ("SHOWZXGZS", 0) > 0){
				mLayout.addView(LayoutTop, LP_ZsTop);
		}
		
		//列头区域
		LP_ListHead = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(mEdge_ZxgHeadHeight* tdxAppFuncs.getInstance().GetVRate()));
		
		// Header cells share the width by weight 1. Each click clears all arrows through
		// ResetTitle, and an empty list stops there before any sort column is set.
		mLayoutListHead = new LinearLayout(mContext);  
		mLayoutListHead.setOrientation(LinearLayout.HORIZONTAL);		
		mLayoutListHead.setBackgroundColor(CLR_LISTHEADBKG);		
		
		LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);			
		LP_HeadCell.weight = 1;
				
		mTxtZqmc = new tdxTextView(mContext, 1);
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		
		mTxtZqmc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
					
				if (mListZxg.size() == 0){
					return;
				}
				// The name column never shows an arrow, and with the list non-empty a repeated
				// click still advances the comparator state through SetCurColNo.
				mZxgComp.SetCurColNo(0);	
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			} 
		});
				
		// Used as right padding for the right-aligned price and change columns, so the header text
		// lines up with the row text.
		int nLeftPadding = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
		
		mTxtXj = new tdxTextView(mContext, 1);
		mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		mTxtXj.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtXj.setTextColor(CLR_LISTHEADTXT);
		mTxtXj.SetCommboxFlag(true);
		
		//与股票涨幅竖向对齐;
		mTxtXj.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mTxtXj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				
				if (mListZxg.size() == 0){
					return;
				}
				mZxgComp.SetCurColNo(1);	
				// SetCurColNo moves the column state first, so the arrow shows the new direction.
				// From another column the first click gives descending (↓), the second ascending
				// (↑), and the third resets to column 0 and shows no arrow.
				SetTitleTxt(mTxtXj, tdxAppFuncs.getInstance().ConvertJT2FT("现价"), mZxgComp.GetSortTypeString());		
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			} 
		});
		mTxtXj.setPadding(0, 0, nLeftPadding, 0);
			
		mTxtCj = new tdxTextView(mContext, 1);
		mTxtCj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"));
		mTxtCj.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtCj.setTextColor(CLR_LISTHEADTXT);
		mTxtCj.SetCommboxFlag(true);
		mTxtCj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
					
				if (mListZxg.size() == 0){
					return;
				}
				mZxgComp.SetCurColNo(2);	
				SetTitleTxt(mTxtCj, tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"), mZxgComp.GetSortTypeString());		
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			} 
		});
		mTxtCj.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mTxtCj.setPadding(0, 0, nLeftPadding, 0);
			
		mTxtZdf = new tdxTextView(mContext, 1);
		// The title follows mZBCurNo, so after the indicator cycles this cell names the current
		// one.
		mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]));
		mTxtZdf.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZdf.setTextColor(CLR_LISTHEADTXT);
		mTxtZdf.SetCommboxFlag(true);
		mTxtZdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				
				if (mListZxg.size() == 0){
					return;
				}
				// The sort column for the last cell is 3 plus the indicator index, for example
				// mZBCurNo 2 sorts column 5.
				mZxgComp.SetCurColNo(3 + mZBCurNo);	
				SetTitleTxt(mTxtZdf, tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]), mZxgComp.GetSortTypeString());		
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			} 
		});
		
		mTxtZdf.setGravity(Gravity.CENTER);
		
		mLayoutListHead.addView(mTxtZqmc, LP_HeadCell);
		mLayoutListHead.addView(mTxtXj, LP_HeadCell);
		mLayoutListHead.addView(mTxtCj, LP_HeadCell);
		mLayoutListHead.addView(mTxtZdf, LP_HeadCell);
		
		// A FrameLayout stacks its children at the top-left by default, so the scroll bar, when
		// added, is drawn over the start of the header.
		LayoutZxg = new FrameLayout(mContext);
		FrameLayout.LayoutParams LP_Zxg = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		{
			LayoutZxg.addView(mLayoutListHead,LP_ListHead);
			
			mScrollerBar = new mobileXgxxScrollBar(mContext);
			mScrollerBar.SetTdxXgxxScollerListener(new mobileXgxxScrollBar.tdxXgxxScrollerListener() {
				
				@Override
				public void OnClickXgsg(){
					if (mTdxMobileZsZxgListener != null) {
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
						mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
					}	
				}
			});

			// The scroll bar is 138 by 40 base units and appears when either USEZSHQGGMODE or
			// ZSHQZXGSHOWXGRL equals 1.
			LinearLayout.LayoutParams LP_Scrollerbar = new LinearLayout.LayoutParams((int)(138 * tdxAppFuncs.getInstance().GetHRate()), (int)(40 * tdxAppFuncs.getInstance().GetVRate()));
			
			int nZsMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0);	
			int nShowXgrl = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL", 0);	
			if ((nZsMode == 1) || (nShowXgrl == 1))
				LayoutZxg.addView(mScrollerBar.GetShowView(), LP_Scrollerbar);
		}
				
		mLayout.addView(LayoutZxg, LP_Zxg);
		
		LinearLayout.LayoutParams LP_List;
		if (HQ_HQZXGUPLOAD == 0) {
			LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
		} else {
			LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		
		mLayout.addView(mPullToRefreshZxgListView, LP_List);		
		
			
		//增加自选股背景图;
		if (HQ_HQZXGUPLOAD == 0) {
			// Static prompt, built only when HQ_HQZXGUPLOAD is 0; it starts at height 0 and
			// SetZxgInfo opens it to WRAP_CONTENT for an empty input.
			mAddZxgView = new LinearLayout(mContext);
			mAddZxgView.setOrientation(LinearLayout.VERTICAL);;
			
			mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
			mAddZxgView.setLayoutParams(mLP_AddZxgView);
			
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(150 * tdxAppFuncs.getInstance().GetVRate()));
				LP_AddImg.topMargin = (int)(125 * tdxAppFuncs.getInstance().GetVRate());  
				ImageView theAddImg = new ImageView(mContext);
				theAddImg.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
							if (mTdxMobileZsZxgListener !=null ){
								mTdxMobileZsZxgListener.onClickAddZxg();
							}
						}	
				});
				theAddImg.setLayoutParams(LP_AddImg);
				
				mAddZxgView.addView(theAddImg);
					
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
					
				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(40 * tdxAppFuncs.getInstance().GetVRate()));
				
				tdxTextView theAddTxt = new tdxTextView(mContext, 1);
				theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
				theAddTxt.setLayoutParams(LP_AddTxt);
				
				mAddZxgView.addView(theAddTxt);
						
				mLayout.addView(mAddZxgView);
		}
	
	}
	
	//重置title
	private void ResetTitle()
	{
		// Restores all four titles without arrows; header clicks call it before adding the arrow
		// for the chosen column.
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		mTxtCj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"));		
		mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]));
	}
	
	/**
	 * Used when the last column cycles: the arrow stays only if the comparator still sorts by the
	 * column of the indicator now shown.
	 */
	private void ResetTitleLast()
	{
		SetTitleTxt(mTxtZdf, tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]), mZxgComp.GetLastZBSortTypeString());
	}
	
	/**
	 * Shows title plus flag with the flag in red. indexOf finds the flag where it was appended
	 * because the titles carry no arrows, for example "现价" plus "↓" colors characters 2 to 3. An
	 * empty flag gives an empty span at 0.
	 */
	private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag)
	{
		if ((theTxtView == null) || (szTitle == null) || (szFlag == null)) 
			return;
		
		//排序箭头标红
		String szCont = szTitle +  szFlag;
		int bstart = szCont.indexOf(szFlag);   
		int bend = bstart + szFlag.length();
		SpannableStringBuilder style = new SpannableStringBuilder(szCont);
        style.setSpan(new ForegroundColorSpan(Color.RED), bstart , bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        theTxtView.setText(style); 
        
	}
	
	/**
	 * Cached child views of one quote row, stored as the row view's tag so recycled rows skip the
	 * findViewById lookups.
	 */
	public class ZxgListViewHolder
    {
        LinearLayout layout;
        
        tdxZdyTextView txtZqdm;
        TextView txtZqmc;
        TextView txtNow;
        TextView txtCj;
        TextView txtZdf;
        LinearLayout theZdfLayout;
        
    }
	
	private class ZxgListAdapter extends BaseAdapter
    {	
        
        /**
         * With mHqUpDwonFlag 1 there is always one row more than the items, for the sync row.
         * Otherwise an empty list still gets one row and a non-empty list gets none extra, so 0
         * items give 1 row and 5 items give 5.
         */
        @Override
        public int getCount()
        {
        	int nCt = 1;
        	
        	if (mHqUpDwonFlag == 1) {
        		nCt = mListZxg.size() + 1;
        	} else
        		nCt = mListZxg.size() == 0 ? 1 : mListZxg.size(); //空列表时也显示一行;
        	
            return nCt;
        }
        
        /**
         * Rows are looked up by position in mListZxg directly, so item and id are not used.
         */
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
        
        /**
         * Positions inside mListZxg are quote rows (0); the one past the end is the trailing row
         * (1). Any exception from the size check also falls through to 1.
         */
        public int getItemViewType(int position)
        {
        	try
        	{
        		if (position < mListZxg.size())
                {
                    return 0;
                }   
        	}catch (Exception e)
        	{
        		
        	}
            return 1;
        }
                
        @Override 
        public View getView(final int position, View convertView, ViewGroup parent)
        {

        	// Type 1 rows are rebuilt every time, and recycled views are only reused for quote
        	// rows that carry a holder.
        	int type = getItemViewType(position);
                    
        	if (type == 0)
        	{
        		ZxgListViewHolder theViewHolder = null;
	            
	            // A recycled view without a ZxgListViewHolder tag, such as a trailing row, leaves
	            // the holder null and causes a fresh row to be inflated.
	            if (convertView != null)
	            {
	                theViewHolder = (ZxgListViewHolder)convertView.getTag();   
	            }
	              
	            if (theViewHolder == null)
	            { 
	      
	                // Layout and child ids are resolved by name through tdxResourceUtil.
	                LayoutInflater inflater = LayoutInflater.from(mContext);
	                convertView = inflater.inflate(tdxResourceUtil.getLayoutId(mContext, "item_view2"), null);
	                  	
	                theViewHolder = new ZxgListViewHolder();
	                convertView.setTag(theViewHolder);
	                
	                theViewHolder.layout = (LinearLayout)convertView.findViewById(tdxResourceUtil.getId(mContext, "item"));
	                theViewHolder.txtZqmc = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
	                theViewHolder.txtZqdm = (tdxZdyTextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
	                theViewHolder.txtNow = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "xj"));
	                theViewHolder.txtCj = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "cj"));
	                theViewHolder.theZdfLayout = (LinearLayout)convertView.findViewById(tdxResourceUtil.getId(mContext, "zdfLayout"));
	                theViewHolder.txtZdf = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "zdf"));      
	                
	                //--------列表行高度、颜色----------
	                
	                theViewHolder.layout.getLayoutParams().height = mCellHeight;
	                
	        	
	              //--------条目1字体、间距、位置----------
	                
	                theViewHolder.txtZqmc.setTextColor(mTxtClr_Zqmc);
	              
	           
	                // The name takes 60% of the row height, for example 30 px of a 50 px row, and
	                // sits at the bottom so the code can sit right under it.
	                theViewHolder.txtZqmc.setSingleLine();
	                LinearLayout.LayoutParams LP_zqmc = (LinearLayout.LayoutParams)theViewHolder.txtZqmc.getLayoutParams();
	                if (LP_zqmc != null)
	                {
	                	LP_zqmc.height = (int) (mCellHeight * 0.6f);
	                }
	                int nEdgeZqmc = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
	                // Left padding is the configured edge scaled by GetHRate; the right padding
	                // multiplies by 0 and so is always 0.
	                theViewHolder.txtZqmc.setPadding(nEdgeZqmc, 0, tdxAppFuncs.getInstance().GetMarginLeft() * 0, 0);	               
	                theViewHolder.txtZqmc.setGravity(Gravity.BOTTOM | Gravity.LEFT); 	
	                
	                //两个信息居上对齐同一行;
	                theViewHolder.txtZqdm.setTextColor(mTxtClr_Zqdm);	         
	            	theViewHolder.txtZqdm.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(9.0f), tdxAppFuncs.getInstance().GetValueByVRate(5.0f));
	                theViewHolder.txtZqdm.setTextAlign(65537);
	                theViewHolder.txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
	                theViewHolder.txtZqdm.SetBold(mFont_ZxgZqdm.m_bBold);
	                
	                LinearLayout.LayoutParams LP_zqdm = (LinearLayout.LayoutParams)theViewHolder.txtZqdm.getLayoutParams();
	                if (LP_zqdm != null)
	                {
	                	// A negative top margin pulls the code up toward the name by mGpmcdmSpace
	                	// pixels.
	                	LP_zqdm.topMargin = -mGpmcdmSpace;
	                }
	                theViewHolder.txtZqdm.setPadding(nEdgeZqmc, 0, tdxAppFuncs.getInstance().GetMarginLeft(), 0);
	               
	                
	              //--------条目2字体、间距、位置----------  
	                
	                theViewHolder.txtNow.setSingleLine();
	                theViewHolder.txtNow.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT); 	
	                // GetTdxSize turns the pixel size into an sp value, so setTextSize in sp
	                // renders at that pixel size; 42 px at scaledDensity 3 becomes 14 sp.
	                theViewHolder.txtNow.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt))); 	               
	                TextPaint tpNow = theViewHolder.txtNow.getPaint();
	        		tpNow.setFakeBoldText(mFont_ZxgListTxt.m_bBold);  
	                
	        		// The top padding multiplies by 0 and so is always 0, and the right padding is
	        		// 12 units scaled by GetHRate.
	        		theViewHolder.txtNow.setPadding(0, (int)(0 * mEdge_ListTxtTopMargin * tdxAppFuncs.getInstance().GetHRate()),(int)( 12 * tdxAppFuncs.getInstance().GetHRate()), 0);
	        		
	              //--------条目3字体、间距、位置----------    
	        		theViewHolder.txtCj.setSingleLine();
	        		
	        		theViewHolder.txtCj.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT); 	
	        		theViewHolder.txtCj.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt)));	  
	        		
	        		TextPaint tpCj = theViewHolder.txtCj.getPaint();
	        		tpCj.setFakeBoldText(mFont_ZxgListTxt.m_bBold);                 
	                theViewHolder.txtCj.setPadding(0, (int)(0 * mEdge_ListTxtTopMargin * tdxAppFuncs.getInstance().GetHRate()),(int)(20 * tdxAppFuncs.getInstance().GetHRate()), 0);
	         
	                theViewHolder.txtZdf.setTextColor(Color.WHITE);
	                theViewHolder.txtZdf.setSingleLine();
	                theViewHolder.txtZdf.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT); 
	                
	                LinearLayout.LayoutParams LP_zdf = (LinearLayout.LayoutParams)theViewHolder.txtZdf.getLayoutParams();
	                if (LP_zdf != null)
	                {
	                	// The badge is inset by 19% of the row height on top and bottom, for
	                	// example 19 px each in a 100 px row, which leaves 62 px for the badge.
	                	LP_zdf.topMargin = (int) (mCellHeight * 0.19f);
	                	LP_zdf.bottomMargin = (int) (mCellHeight * 0.19f);
	                	
	                	
	                	LP_zdf.rightMargin = nEdgeZqmc;
	                	LP_zdf.leftMargin = nEdgeZqmc;
	                }
	              
	                theViewHolder.txtZdf.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontUpDown")))); 
	        		
	        		TextPaint tpZdf = theViewHolder.txtZdf.getPaint();
	        		tpZdf.setFakeBoldText( tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontUpDown").m_bBold);   
	        		
	        		// Top padding is always 0 (multiplied by 0), and the right padding is 2 units.
	        		theViewHolder.txtZdf.setPadding(0, (int)(0 * (mEdge_ListTxtTopMargin - mEdge_ZxgCBMargin) * tdxAppFuncs.getInstance().GetHRate()), (int)(2 * tdxAppFuncs.getInstance().GetHRate()), 0);             	               
	            }
	            

	
					
				  // Backgrounds are set on every bind because views are recycled; odd positions
				  // use mBkgOddRow and even ones mBkgColor.
				  if (position % 2 != 0) {
					 convertView.setBackgroundColor(mBkgOddRow);
				 } else {
					 convertView.setBackgroundColor(mBkgColor);
				 }
	            SetViewHolderInfo(theViewHolder, position);
        	}
        	else if (type == 1)
        	{
        		// The trailing row is a new vertical LinearLayout each time and ignores
        		// convertView.
        		LinearLayout layout = new LinearLayout(mContext);
        		layout.setOrientation(LinearLayout.VERTICAL);
                convertView = layout;
        		
     
                if (mCellHeight == 0) //防止除零
                	mCellHeight = 1;
                
               //列表未占满时补充留白
               if (mListViewHeight / mCellHeight - 1 >= mListZxg.size()) {
            	   
            	   //自选股列表至下而上留空行，添加自选股提示图片及文字
            	   LinearLayout addLayout = new LinearLayout(mContext);
            	   addLayout.setOrientation(LinearLayout.VERTICAL);
            	   // Filler height is the list space minus all rows including this one, minus one
            	   // divider per item. With mListViewHeight 1000, mCellHeight 100, 4 items and a
            	   // divider of 1, that is 1000 - 500 - 4 = 496. The filler appears only while
            	   // rows that fit minus one (here 9) is at least the item count.
            	   LinearLayout.LayoutParams  Lp_naddParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mListViewHeight-mCellHeight*(mListZxg.size()+1)-mListZxg.size()*mListViewDividerHeight);
            	   addLayout.setLayoutParams(Lp_naddParams);

            		//无自选股时显示添加按钮;
            		if (mListZxg.size() <= 0) {
            			   // On an empty list the filler also carries the add image and text, and
            			   // both report onClickAddZxg or show the prompt.
            			   LinearLayout.LayoutParams LP_AddImg;
            			LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(150 * tdxAppFuncs.getInstance().GetVRate()));
            			LP_AddImg.topMargin = (int)(125 * tdxAppFuncs.getInstance().GetVRate());
            			LP_AddImg.gravity = Gravity.CENTER;
            			
            			ImageView theAddImg = new ImageView(mContext);
            			theAddImg.setOnClickListener(new View.OnClickListener() {
            				
            				@Override
            				public void onClick(View v) {
            				if (mTdxMobileZsZxgListener !=null ){
            					mTdxMobileZsZxgListener.onClickAddZxg();
            					}
            				}
            			});  
            				
            			theAddImg.setLayoutParams(LP_AddImg);
            			
            			addLayout.addView(theAddImg);
            			theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
            			
            			LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(40 * tdxAppFuncs.getInstance().GetVRate()));
            			
            			LP_AddTxt.topMargin = mAddTxtTopMargin;
            			tdxTextView theAddTxt = new tdxTextView(mContext, 1);
            			theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
            			theAddTxt.setLayoutParams(LP_AddTxt);
            			theAddTxt.setTextSize(mAddTxtFontSize);
            			theAddTxt.setTextColor(mZXnullTxtColor);
            			
            			addLayout.addView(theAddTxt);
            		} 
            		
            	   layout.addView(addLayout);
            	   //分割线
            	   LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);          	   
            	   // A 1 px line in DivideColor closes the filler, since it is not separated by
            	   // the ListView divider.
            	   tdxTextView View1 = new tdxTextView(mContext, 0);
            	   View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
                   layout.addView(View1, LP_divider1layout); 
               }
               
               // Sync row: the left column shows a label over the last sync time, the right column
               // an image, and a tap anywhere in the row opens the sync popup.
               if (mHqUpDwonFlag == 1) {
            	   LinearLayout theBottomLayout = new LinearLayout(mContext);  
                   LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
                   theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
                   
                   LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
                   theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
                   LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mCellHeight);
                   theBottomLeftLayout.setPadding((int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
                   theBottomLeftLayout.setLayoutParams(theBottomLeftParams);
                   
                   LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
                   
                   TextView txtTb = new TextView(mContext);
                   txtTb.setTextColor(mTxtClr_Zqmc);
                   txtTb.setSingleLine();
                   txtTb.setText("同步");
                   
                   txtTb.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc)));
                   txtTb.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                   theBottomLeftLayout.addView(txtTb, theBottomLefttxtTbParams);
                   
                   // An empty stored value shows the tap-to-sync text instead of a time; the
                   // stored value is read as milliseconds since the epoch.
                   String nszSyncTime = mSyncPreferences.getString("SYNC_ZXG_TIME", "");
                   TextView txtdm = new TextView(mContext);
                   txtdm.setTextColor(mTxtClr_Zqdm);
                   if (nszSyncTime.length() > 0) {
                   	// Shown as month/day and 24-hour time, in the default time zone of
                   	// SimpleDateFormat.
                   	SimpleDateFormat sDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
                       String date = sDateFormat.format(new Date(Long.parseLong(nszSyncTime)));
                       txtdm.setText("上次同步时间  " + date);
                   } else {
                   	txtdm.setText("点击同步自选股");
                   }
                   txtdm.setSingleLine();
                   txtdm.setGravity(Gravity.LEFT | Gravity.TOP);
                   
                   txtdm.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));
                   LinearLayout.LayoutParams theBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
                   theBottomLeftLayout.addView(txtdm, theBottomLeftZqdmParams);
                   
                   theBottomLayout.addView(theBottomLeftLayout);
                   

                   LinearLayout theBottomRightLayout = new LinearLayout(mContext);
                   theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
                   
                   LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                   
                   //靠右显示;
                   LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER;          	
              	   
              	   LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
              	   LP_AddImg.gravity = Gravity.RIGHT;
              	   
              	   theBottomRightLayout.setPadding(0, 0, (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate()), 0);
              	   
              	   ImageView theAddImg = new ImageView(mContext);
      			   theAddImg.setLayoutParams(LP_AddImg);
      			   theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));           	  
            	  
              	   theBottomRightLayout.addView(theAddImg);
              
                   theBottomLayout.addView(theBottomRightLayout, LP_BottomRightLayout);
                   
                   
                   theBottomLayout.setOnClickListener(new View.OnClickListener() {
                   	
           			@Override
           			public void onClick(View v) {
           						
           				// With YHT at its default of 1, the popup opens only when the message
           				// service reports login. Otherwise a non-empty answer to query_zxgsynczh
           				// is required, and any other case shows a toast.
           				if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1) == 1) {
           					// 启用一户通时需要检查一户通登录状态
                   			if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && 
                   		 			tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()){
                   				
               					tdxZxgLoadPopupWindow popWindow = new tdxZxgLoadPopupWindow(mContext);
                   				
               					// The window is dimmed to alpha 0.5 while this popup shows, and
               					// the dismiss listener restores 1.0; the other branch opens its
               					// popup without dimming.
               					final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
           			            lp.alpha = 0.5f; 
           						tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
           						
           					 	popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
           							@Override
           							public void onDismiss() {
           								lp.alpha = 1f;
           								tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
           							}
           						});
           					 	   					 	
           					 	// CreateSelectZdPopupWindow runs before showAtLocation, which
           					 	// anchors the popup at the bottom center of the current view.
           					 	popWindow.CreateSelectZdPopupWindow();
           					 	
           					 	popWindow.showAtLocation(
           					 		tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView() 	, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 
           					 		0, 0);
                   		 			}else{
                   		 				myApp.ToastTs("一户通未登录,不能使用同步功能.");
                   		 			}
           				} else {
           					
           					// 查询自选股同步账号
     			            String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh", null);
     			            
     			           // A null or empty sync account means trading is not logged in, and only
     			           // the toast is shown.
     			           if (szCurZxgSyncZh != null && !szCurZxgSyncZh.isEmpty()) {
               					 tdxZxgLoadPopupWindow popWindow = new tdxZxgLoadPopupWindow(mContext);
               					 popWindow.CreateSelectZdPopupWindow();
                                    
               					 popWindow.showAtLocation(
               							 tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView() 		  , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 
               							 0, 0);

               		 		} else {
               		 				myApp.ToastTs("交易未登录,不能使用同步功能.");
               		 		}
           				}
           				
           			}
           		});
                   
                   layout.addView(theBottomLayout, theBottomParams);
                   
               }
                    	
        	}
        	
            return convertView;   
        }
    }

	/**
	 * Orders rows by GetColValue of one column; mColNo and mSortType are shared by the handler
	 * sort, ZxgSortTask and the header arrows.
	 */
	private class ZxgComparator implements Comparator<ZxgInfo> {
		/**
		 * Results are multiplied by mSortType, so F_SORT gives ascending order (arrow ↑) and
		 * R_SORT descending order (arrow ↓).
		 */
		private static final int F_SORT = 1;
		private static final int R_SORT = -1;
		
		private int mColNo = 0;
		
		private int mSortType = F_SORT;
		
		/**
		 * A new column starts descending. Repeat clicks go from descending to ascending, and then
		 * toggleSort resets to column 0 ascending.
		 */
		public void SetCurColNo(int nColNo)
		{
			if (mColNo != nColNo)
			{
				mSortType = R_SORT;
				mColNo = nColNo;
			}
			else
			{
				toggleSort();
			}
		}
		
		/**
		 * Returns an arrow only when the sort column is the one of the indicator now shown. Sorted
		 * by column 3 and cycled to indicator 1 (column 4), it returns "" while rows stay sorted
		 * by column 3.
		 */
		public String GetLastZBSortTypeString()
		{
			if (mColNo < 3)
				return "";

			if (mColNo == mZBCurNo + 3)
			{
				return mSortType == F_SORT ? UPARROW : DOWNARROW;
			}
			
			return "";
		}
		
		/**
		 * Column 0 never shows an arrow, which marks the reset state in the header.
		 */
		public String GetSortTypeString()
		{
			if (mColNo == 0)
				return "";
			
			return mSortType == F_SORT ? UPARROW : DOWNARROW;
		}
		
		/**
		 * Descending becomes ascending, and ascending resets to column 0 ascending.
		 */
		public void toggleSort()
		{
			if (mSortType == R_SORT)
			{
				mSortType = F_SORT;
			}
			else
			{
				mColNo = 0;
				mSortType = F_SORT;
			}
		}
		
		/**
		 * The same object compares equal without reading values. Differences within 0.0001 count
		 * as equal, for example 2.5 and 2.50005. With R_SORT, 3 against 2 gives F_SORT * R_SORT =
		 * -1, so 3 is placed first.
		 */
		@Override public int compare(ZxgInfo lhs, ZxgInfo rhs) {
			int nResult = 0;
			
			ZxgInfo zxgLhs = lhs;
			ZxgInfo zxgRhs = rhs;
			if (lhs != rhs)
			{
				float fValue1 = zxgLhs.GetColValue(mColNo);
				float fValue2 = zxgRhs.GetColValue(mColNo);				
				
				if (fValue1 - fValue2 > 0.0001)
				{
					nResult = F_SORT * mSortType;	//顺序
				}
				else if (fValue1 - fValue2 < -0.0001)
				{
					nResult = R_SORT * mSortType;
				}
				else
				{
					nResult = 0;
				}
			}

			return nResult;
		
		}
	}

	public interface tdxZsZxgPullToRefreshListener {
		void onPullToRefresh();
	}
	
	/**
	 * The listener is called on each pull-down before the refresh animation is closed.
	 */
	public void SetZsZxgPullToRefreshListener(tdxZsZxgPullToRefreshListener listener) {
		mPullToRefreshListener = listener;
		
	}
	
	//指数自选界面的回调处理;
	public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener listener)
	{
		mTdxMobileZsZxgListener = listener;
	}
	
	/**
	 * Maps mZBCurNo to the text of the last column, using the same order as mLastZBName; a null
	 * item or an index outside 0 to 5 gives an empty string.
	 */
	private CharSequence GetLastZbValue(ZxgInfo theZxgInfo)
	{
			CharSequence theTxt;
			if (theZxgInfo == null)
			{
				theTxt = "";
				return theTxt;
			}
		
			switch (mZBCurNo)
			{
			case 0:
				theTxt = theZxgInfo.szZdf;
				break;
				
			case 1:
				//万亿 字号缩小为0.8;
				if (theZxgInfo.szZsz.contains("万亿")){
					// From the 万亿 suffix to the end the text is shrunk to 0.8 of the list font
					// size. For "1.23万亿" the span covers characters 4 to 6, and
					// AbsoluteSizeSpan(int) takes pixels.
					int nIndex = theZxgInfo.szZsz.indexOf("万亿");
					SpannableString string = new SpannableString(theZxgInfo.szZsz);
					theTxt = string;
					float fSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt.m_fSize);
					string.setSpan(new AbsoluteSizeSpan((int) (0.8f*fSize)), nIndex, theZxgInfo.szZsz.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					theTxt = theZxgInfo.szZsz;
				}
				
				break;
				
			case 2:
				theTxt = theZxgInfo.szSyl;
				break;
			
			case 3:
				theTxt = theZxgInfo.szHsl;
				break;
				
			case 4:
				theTxt = theZxgInfo.szLiangBi;
				break;
			
			case 5:
				theTxt = theZxgInfo.szZhangsu;
				break;
			
			default:
				theTxt = "";
				break;
			}
	
		return theTxt;
	}
	
	/**
	 * Turns a pixel size into the sp value that setTextSize expects, by dividing by scaledDensity;
	 * 30 px at scaledDensity 2.0 gives 15.
	 */
	public float GetTdxSize(float size)
	{
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value) * 1.0f;
	}
	
	//界面激活时重置滑动条位置;
	public void onViewActivity()
	{
			// Resets the scroll bar to its start position; callers use it when the screen becomes
			// active.
			mScrollerBar.SetScrollBarInitPos();
	}
	
	//切换页 重新定位到顶部 
	public void ResetZxgListPos(){
		// Scrolls the list view content back to 0,0; the position saved for ScrollToItem is left
		// as it was.
		mzxglistView.scrollTo(0, 0);	
	}
	
	/**
	 * The scroll bar receives only the sum of the three counts.
	 */
	public void SetXgxx(int nSggs, int nXggs,int nZqgs)
	{
		mScrollerBar.SetXgsl(nSggs + nXggs + nZqgs);
	}
	
	/**
	 * Created on the main thread by the handler. It copies the list there, sorts the copy in
	 * doInBackground, and in onPostExecute replaces mListZxg on the main thread.
	 */
	class ZxgSortTask extends AsyncTask<Void, Integer, Integer>
	{
		private List<ZxgInfo> mTmpListZxg;
		private int mListVer;
		
		ZxgSortTask(Context context)
		{
			// The copy is taken at construction, so changes to mListZxg during the sort do not
			// reach it, and mListVer records which load it came from.
			mTmpListZxg = Collections.synchronizedList(new ArrayList<ZxgInfo>());
			mTmpListZxg.addAll(mListZxg);
			mListVer = mZxgListVer;
		}

		protected Integer doInBackground(Void... params) {
			// An empty copy returns 0, which onPostExecute treats as nothing to apply.
			if (mTmpListZxg.size() == 0)
			{
				return 0;
			}
			
			try
			{
				//android 排序;
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(mTmpListZxg, mZxgComp);
			}catch (IllegalArgumentException e)
			{
				// The toast is posted to the app handler because doInBackground runs off the main
				// thread; returning 0 then keeps the current order.
				tdxAppFuncs.getInstance().GetHandler().post(new Runnable() 
				{ 
		            public void run() 
		            { 
		          		Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
		            } 
				});
				
				return 0;
			}
			
			return 1;
		}
		
		 protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				
				// The result is dropped after Exit, a failed sort or a reload of the list. Otherwise
				// the live list is replaced with the sorted copy in one step on the main thread.
				if ((mbExitFlag == false) && (result > 0) && (mListVer == mZxgListVer))
				{
					mListZxg.clear();					

					mListZxg.addAll(mTmpListZxg);
					
					mtheItemMenuAdapter.notifyDataSetChanged();
				}
		 }
	}
	
	/**
	 * Binds one quote row. Positions outside mListZxg return early, and every bind sets new click
	 * listeners and all per-row colors and texts.
	 */
	protected void SetViewHolderInfo(final ZxgListViewHolder theViewHolder, final int position)
	{
		if ((null == theViewHolder) || (position < 0) || (position >= mListZxg.size()))
		{
			return;
		}
		
		// A tap sends GGVIEW with every row in current display order as the first parameter and
		// the tapped position as the second, so the receiver can page through the list.
		theViewHolder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
				{
					if (mTdxMobileZsZxgListener != null){
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");								
						JSONArray theJsonCodeInfo = new JSONArray();
						
						int nZxgNum = mListZxg.size();
						for (int i = 0; i < nZxgNum; i++) {
							ZxgInfo theZxgInfo = mListZxg.get(i);
							JSONObject theJson = new JSONObject();
							theJson.put("zqdm", theZxgInfo.szZqdm);
							theJson.put("ZQNAME", theZxgInfo.szZqmc);
							theJson.put("setcode", theZxgInfo.nSetCode);
							theJson.put("target", 0);
							theJson.put("BEFROM", "自选");
							
							theJsonCodeInfo.put(theJson);
						}
				
						theMsgCallBack.SetParam(theJsonCodeInfo);
						theMsgCallBack.SetParam(position);
						mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
					}
				}catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// A long press sends zxglongpress with setcode, code and name and returns true, which
		// consumes the event so no click follows.
		theViewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("zxglongpress");
				ZxgInfo theZxgInfo = mListZxg.get(position);
				theMsgCallBack.SetParam(theZxgInfo.nSetCode);
				theMsgCallBack.SetParam(theZxgInfo.szZqdm);
				theMsgCallBack.SetParam(theZxgInfo.szZqmc);
				mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				return true;
			}
		});
		
		// The data is read from the map entry for the row's key. With no entry the bind stops here
		// after the listeners were set.
		ZxgInfo theZxgInfo = mListZxg.get(position);
		ZxgInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
		if (null == theZxgInfo1)
		{
			return;
		}
			
		// The single character T is replaced by the zxg_t drawable aligned to the baseline. The
		// span is built once and shared by all rows.
		if (mTspanText == null) {
			mTspanText = new SpannableString("T");
			DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) 
	                //创建imageSpan，并指定其需要代表的图片
	                 {
	                         @Override
	                         public Drawable getDrawable() 
	                         {
	                                 Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
	                                 //设置图片显示的宽高
	                                 drawable.setBounds(0,-(int)(12 * tdxAppFuncs.getInstance().GetVRate()), (int)(9 * tdxAppFuncs.getInstance().GetVRate()), (int)(9 * tdxAppFuncs.getInstance().GetVRate()));
	                                 return drawable;
	                         }
	                 };
	                 if (null != drawableSpan)
					mTspanText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		
		theViewHolder.txtZqmc.setText(theZxgInfo1.szZqmc);
		
		// The T mark is appended after the name only when the shared extra info accepts this item.
		if (mZsZxgExInfo.IsAddFlagT(theZxgInfo1)){
			
			if (mTspanText != null){
				theViewHolder.txtZqmc.append(mTspanText);
			}	
		}		
		
		//名称越长字号越小
		if (5 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo1.szZqmc)){
			// Font size follows the length from GetSpaceStringLen. Lengths up to 4 use the
			// configured font, while 5, 6 and 7 scale it by 0.86, 0.75 and 0.65 and anything
			// longer by 0.55.
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.86f)));
		}
		else if (6 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo1.szZqmc)){
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.75f)));
		}
		else if (7 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo1.szZqmc)){
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.65f)));
		}
		else if (7 < tdxStaticFuns.GetSpaceStringLen(theZxgInfo1.szZqmc)){
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.55f)));
		}	
		else{
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc)));	
		}
		
		TextPaint tp = theViewHolder.txtZqmc.getPaint();
		tp.setFakeBoldText(mFont_ZxgZqmc.m_bBold);
		
		theViewHolder.txtZqdm.setText(theZxgInfo1.szZqdm);
		
		// Extra images are attached to the code by name, zxg_r for the IsRzrqFlag case and zxg_rp
		// when the extra info marks RP.
		if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.nSetCode, theZxgInfo1.nFlag))
		{			
			theViewHolder.txtZqdm.AddImageName("zxg_r");
		}
		if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)){
			
			theViewHolder.txtZqdm.AddImageName("zxg_rp");
		}	
		
		//价字色为0时按涨跌着色
		if (mTxtClr_Now == 0)
		{
			// Colors by the sign of szZd with the same 0.0001 tolerance as GetTdxClr, and a value
			// that does not parse stays level.
			theViewHolder.txtNow.setTextColor(mTxtClr_Level);

			try
			{
				float fZd = Float.parseFloat(theZxgInfo1.szZd);
					
				if (fZd > 0.0001)
				{
					theViewHolder.txtNow.setTextColor(mTxtClr_Up);
				}
				else if (fZd < -0.0001)
				{
					theViewHolder.txtNow.setTextColor(mTxtClr_Down);
				}		
			}
			catch (Exception e)
			{
			}					
		}
		else
		{
			theViewHolder.txtNow.setTextColor(mTxtClr_Now);
		}
			
		theViewHolder.txtNow.setText(theZxgInfo1.szNow);

		//---------条目2设置----------
		theViewHolder.txtCj.setTextColor(mTxtClr_Level);
		// The change column is always colored by the sign of szZd, whatever mTxtClr_Now is.
		try
		{
			float fZd = Float.parseFloat(theZxgInfo1.szZd);
				
			if (fZd > 0.0001)
			{
				theViewHolder.txtCj.setTextColor(mTxtClr_Up);
			}
			else if (fZd < -0.0001)
			{
				theViewHolder.txtCj.setTextColor(mTxtClr_Down);
			}		
		}
		catch (Exception e)
		{
		}
		theViewHolder.txtCj.setText(theZxgInfo1.szZd);
		
		theViewHolder.txtZdf.setText(GetLastZbValue(theZxgInfo1));
		
		// Indicator 0 takes its badge drawable from the sign of szZd. For example "-0.35" gives
		// bkg_zxgzdf_down when mUseZLDH is 0 and bkg_zxgzdf_up otherwise, and a parse failure
		// gives a plain mZdfBkg_Level background.
		if (mZBCurNo == 0)//涨幅色块选择
		{
			try
			{
				float fZd = Float.parseFloat(theZxgInfo1.szZd);			
				String  szBkgName = "bkg_zxgzdf_level";
				if (fZd > 0.0001)
				{
					if (mUseZLDH == 0) {
						szBkgName = "bkg_zxgzdf_up";
					} else {
						szBkgName = "bkg_zxgzdf_down";
					}
					
				}
				else if (fZd < -0.0001)
				{
					if (mUseZLDH == 0) {
						szBkgName = "bkg_zxgzdf_down";
					} else {
						szBkgName = "bkg_zxgzdf_up";
					}
	
				}
				
				theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szBkgName));
			}
			catch (Exception e)
			{
				theViewHolder.txtZdf.setBackgroundColor(mZdfBkg_Level);
			}
		} else if (mZBCurNo == 5) { //涨速
			// Indicator 5 strips "%" and applies the same rule to szZhangsu, so "0.12%" becomes
			// 0.12 and picks the up drawable when mUseZLDH is 0.
			try
			{
				String szZhangsu = theZxgInfo1.szZhangsu.replace("%", "");
				
				float fzs = Float.parseFloat(szZhangsu);
				
				String szBkgName = "bkg_zxgzdf_level";
				if (fzs > 0.0001)
				{
					if (mUseZLDH == 0) {
						szBkgName = "bkg_zxgzdf_up";
					} else {
						szBkgName = "bkg_zxgzdf_down";
					}
					
				}
				else if (fzs < -0.0001)
				{
					if (mUseZLDH == 0) {
						szBkgName = "bkg_zxgzdf_down";
					} else {
						szBkgName = "bkg_zxgzdf_up";
					}
	
				}
				
				theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szBkgName));
			}
			catch (Exception e)
			{
				theViewHolder.txtZdf.setBackgroundColor(mZdfBkg_Level);
			}
		} else
		{
			// Indicators 1 to 4 always use the neutral badge.
			theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_zxgzdf_level"));
		}
		
		//点击最后一列切换显示指标
		theViewHolder.theZdfLayout.setOnClickListener(new View.OnClickListener() {  
			
			 // The listener is set on every row, so a tap on any badge area advances the one
			 // shared mZBCurNo; the header title is updated and all rows are rebound with the new
			 // indicator.
			 @Override
		      public void onClick(View v) {
			        
				 mZBCurNo++;
				
				 if (mZBCurNo >= mLastZBName.length)
				 {
					 mZBCurNo = 0;
				 }
				 
				 ResetTitleLast();
				 
				 mtheItemMenuAdapter.notifyDataSetChanged();
		      }
		 });	
	}
	
	/**
	 * Root layout that records how much height is left for the list on every layout pass, before
	 * its children are laid out.
	 */
	public class ZxgLinearLayout extends LinearLayout
	{
		public ZxgLinearLayout(Context context)
		{
			super(context);		
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			//记录列表可用高度
			int nHeightAnd = LP_ZsTop.height + LP_ListHead.height;
			
			// b is the bottom edge in the parent's coordinates, which equals the height when this
			// layout starts at the parent's top. For example b 1800 with a 200 px card row and a
			// 120 px header leaves 1480.
			mListViewHeight = b - nHeightAnd;
			super.onLayout(changed, l, t, r, b);
		}
	}
}
