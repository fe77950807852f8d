/*
 * Builds and drives one composite view: a strip of three quote cells on top, an optional info bar,
 * a clickable header row with sortable columns, and a ListView with one row per entry. SetZxgInfo
 * rebuilds the entry list and a hash-key map that share the same ZxgInfo objects; SetZxgData
 * writes quote fields into those objects through the map and then schedules a sort. Header clicks
 * set the column and direction on ZxgComparator and schedule the same sort. That sort runs in
 * mLocalHandler, collapsed to one run per burst by removing pending MSG_STARTSORT messages before
 * each send. The adapter binds entry rows in SetViewHolderInfo and, when the upload flag is 1,
 * adds one extra footer row used for syncing. User actions go out through tdxMobileZsZxgListener
 * as tdxCallBackMsg objects or through OnZxgFzListener.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.Android.tdxVersionUpdateMsgBox;
import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Everything is built in the constructor, so a caller only needs GetShowView plus the Set* data
 * methods; all state lives in fields of this object and is touched on the thread that owns
 * mLocalHandler.
 */
public class mobileZsZxg implements tdxZxgInterface {
	/**
	 * The only message code mLocalHandler handles; senders always remove pending copies first, so
	 * many requests within the delay produce a single sort.
	 */
	private static final int MSG_STARTSORT = 1;
	/**
	 * Appended to a header title by SetTitleTxt: UPARROW when the comparator's mSortType is
	 * F_SORT, DOWNARROW when it is R_SORT.
	 */
	private final static String UPARROW = "↑";
	private final static String DOWNARROW = "↓";
	/**
	 * Milliseconds used for the delayed adapter refresh in SetZxgInfo and for the sort after a
	 * header click; SetZxgData waits 300 ms instead.
	 */
	private final static int mDelayTime = 100;
	
	/**
	 * Config flag read once in the constructor; when 1, a long press on a row opens a view given
	 * the whole list and the row position instead of sending a zxglongpress message.
	 */
	private final int mDGTL_v2;
	private FrameLayout LayoutZxg;
	private LinearLayout mLayout;
	/**
	 * Always created in CreateZsZxgView, even when mZsMode is not 1 and it is never added to the
	 * layout, so onViewActivity and SetXgxx can call it without a null check.
	 */
	private mobileXgxxScrollBar mScrollerBar;
	private mobileXgxxBar mXgxxBar;
	
	private Context mContext;
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;
	
	private ListView mzxglistView;
	/**
	 * Row height in pixels, set from outside by SetCellHeight; it sizes entry rows and the footer
	 * and is a divisor in the footer's filler arithmetic, which is why getView turns 0 into 1.
	 */
	private int mCellHeight = 50;
	private int mBtnWidth = 50;
	private ZxgListAdapter mtheItemMenuAdapter;
	
	/**
	 * The colour defaults below are replaced by LoadXtColorSet in the constructor before any view
	 * is built.
	 */
	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);
	private int mTxtClr_Up = Color.rgb(255, 61, 61);
	private int mTxtClr_Down = Color.rgb(40, 195, 117);
	private int mTxtClr_Level = Color.rgb(98, 98, 98);
	
	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226);
	private int CLR_LISTHEADTXT = -1;
	private int mZsBkgColor = Color.rgb(245,245,245);
	private int mBkgColor = -1;
	private int mBkgOddRow = Color.rgb(249,249,249);
	private int mFgxColor = -1;
	private int mZdfBkg_Up = Color.rgb(255, 61, 61);
	private int mZdfBkg_Down = Color.rgb(11, 171, 91);
	private int mZdfBkg_Level = Color.rgb(98, 98, 98);
	/**
	 * Zero means no fixed colour: the third text of each top cell then takes the up, down or level
	 * colour from GetTdxClr; argb(0, 0, 0, 0) is exactly 0.
	 */
	private int mZSZdfColor = Color.argb(0, 0, 0, 0);
	
	/**
	 * Read from the same HQZXGUPLOAD key as HQ_HQZXGUPLOAD; when 1 the adapter reports one more
	 * row than there are entries and draws the sync footer at the last position.
	 */
	private int mHqUpDwonFlag = 0;
	/**
	 * Nonzero swaps the up and down backgrounds of the last column in SetViewHolderInfo.
	 */
	private int mUseZLDH = 0;
	private int mShowZxgTopZs = 1;
	/**
	 * mListZxg holds the display order and is re-sorted in place; mMapZxginfo finds the same
	 * objects by GetHashKey, so quote updates land on the right entry whatever the current order
	 * is.
	 */
	private List<ZxgInfo> mListZxg;
	private HashMap<String, ZxgInfo> mMapZxginfo;
	private ZxgComparator mZxgComp;
	private Handler mLocalHandler;
	
	/**
	 * Exactly three cells are added in CreateZsZxgView; index i here matches slot i in mListZs.
	 */
	private ArrayList<mobileZsZxgZs> mListZsInfo;
	
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgListTxt;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqmc;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private ImageView mImg_Cj;
	private ImageView mImg_xj;
	private ImageView mImg_Zdf;
	
	private int mXgrlTxtColor = 0;
	private int mXgrlBarHeight = 0;
	private float mXgrlBarTextSize=0;
	private int mXgrlBarEdge=0;
	private int mXgrlBarIconWidth=0;
	private int mZsBottomMargin=0;
	private int mDividerLineHeight=0;
	private int mFgxZoneColor =Color.argb(0, 0, 0, 0);
	private int mFgxColor2 =Color.argb(0, 0, 0, 0);
	
	private OnZxgFzListener mOnZxgFzListener;
	
	@Override
	public void SetOnZxgFzListener(OnZxgFzListener l) {
		this.mOnZxgFzListener=l;
	}
	
	
	/**
	 * Used only when mHQZXGSortMode is 1: 0 shows the neutral icon, 1 the down icon, 2 the up
	 * icon, and a third click wraps back to 0; clicking one column zeroes the other two.
	 */
	private int mTxtZdfFlag;
	private int mTxtXjFlag;
	private int mTxtCjFlag;
	private tdxTextView mTxtZqmc;
	private tdxTextView mTxtXgrlInfo;
	private tdxTextView mTxtXj;
	private tdxTextView mTxtCj;
	private tdxTextView mTxtZdf;
	private TextView mTxtdm;
	/**
	 * When 0 the list is WRAP_CONTENT and a separate add-prompt view sits below it; any other
	 * value gives the list MATCH_PARENT and no such view.
	 */
	private int HQ_HQZXGUPLOAD = 1;
	
	/**
	 * Six labels for the last column; mZBCurNo picks one, and the comparator column for it is
	 * mZBCurNo + 3, so comparator columns 3 to 8 belong to this column.
	 */
	private String []mLastZBName = {"涨幅","总市值 ","市盈率","换手率","量比","涨速"};
	private int mZBCurNo = 0;
	
	/**
	 * Saved by the scroll listener when scrolling stops and replayed by ScrollToItem.
	 */
	private int mScrollTop=0;
	private int mPosition=0;
	private int mListViewDividerHeight = 1;
	
	private tdxZsZxgExInfo mZsZxgExInfo;
	/**
	 * Kept as fields because ZxgLinearLayout.onLayout and the group-header click sum their
	 * heights; LP_ZsTop.height is forced to 0 when the top strip is hidden so those sums leave it
	 * out.
	 */
	private LinearLayout.LayoutParams LP_ZsTop = null;
	private FrameLayout.LayoutParams LP_ListHead = null;
	private int mZsMode=0;
	private int mShowXgrl=0;
	private int mLsatTag=-1;
	/**
	 * Defaults in design units, later multiplied by GetVRate; LoadXtFontAndEdgeSet overwrites the
	 * height values from size configuration.
	 */
	private float mEdge_ZxgCBMargin=8.9f;
	private float mEdge_ZxgCNBottomMargin=17.8f;
	private float mEdge_ListTxtTopMargin=19.0f;
	private float mZstHeight=81.5f;
	private float mEdge_ZxgHeadHeight=45.0f;
	/**
	 * Built once on first bind and reused for every row: a single character carrying an image
	 * span, appended after the name when IsAddFlagT is true.
	 */
	private SpannableString mTspanText;
	/**
	 * When non-empty, passed to the one-time dialog shown before the first upload window.
	 */
	private String mSyncZxgTip;


	/**
	 * Order matters: configuration is read first, then colours and sizes, then the collections and
	 * ListView, and CreateZsZxgView runs last because it reads all of them. The no-argument
	 * Handler binds to the calling thread's Looper, so the object must be built on a thread that
	 * has one, normally the UI thread.
	 */
	public mobileZsZxg(Context context) {
		this.mContext = context;
        this.mLocalHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
            	super.handleMessage(msg);
            	switch (msg.what) {
            	case MSG_STARTSORT:
            		try{
						// Asks the runtime for the legacy merge sort; if the sort still throws
						// IllegalArgumentException, which TimSort raises when it finds the
						// comparator inconsistent, a toast is posted instead of letting the
						// exception escape the handler.
						System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            			// Sorts the shared list in place, so the adapter only needs a notify
            			// afterwards; the map is unaffected because it holds the same objects.
            			Collections.sort(mListZxg, mZxgComp);
            			mtheItemMenuAdapter.notifyDataSetChanged();
            		}catch (IllegalArgumentException e) {
            			tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
            				@Override
            				public void run() {
            					Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
            				}
            			});
					}
            		break;
            		default:
            			break;
            	}
            }
        };
        
        // This and HQ_HQZXGUPLOAD come from the same key with the same default, so the footer row
        // and the add-prompt layout are never enabled together.
        this.mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
		this.mShowZxgTopZs = tdxAppFuncs.getInstance().GetQsCfgIntHQ( "ZXGTOPZS", 1);
		// When 1 the first header cell shows the current group name with a popup marker and opens
		// the group selector; otherwise it is a sort header for column 0.
		this.mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);
		this.HQ_HQZXGUPLOAD = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
		this.mShowXgrl=tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL",0);
		this.mZsMode=tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE",0);
		this.mIsYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT",1);
		this.mSyncZxgTip = tdxAppFuncs.getInstance().GetQsCfgStringFrame("SYNCZXGTIP", "");
		this.mDGTL_v2 = tdxAppFuncs.getInstance().GetQsCfgIntHQ("DGTL_V2", 0);
		this.mHQZXGSortMode = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGSortMode", 0);

        // The value arrives as a string; null or non-numeric text makes parseInt throw, and the
        // catch leaves mUseZLDH at 0.
        String strUseZLDH = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json","0","GphoneCfg","UseZLDH");
        mUseZLDH = 0;
        try {
        	mUseZLDH = Integer.parseInt(strUseZLDH);
        }catch (Exception e ){
        	mUseZLDH = 0;
        }
        
        
        this.LoadXtColorSet();
		this.LoadXtFontAndEdgeSet() ;
		
		// Synchronized so that ZxgSortTask can copy it while the UI thread holds it; individual
		// calls are locked, but sequences of calls are not.
		this.mListZxg = Collections.synchronizedList(new ArrayList<ZxgInfo>()); 
		this.mMapZxginfo = new HashMap<String, ZxgInfo>();
		
		this.mZxgComp = new ZxgComparator();
		this.mListZsInfo = new ArrayList<mobileZsZxgZs>();
		this.mListZs = new SparseArray<ZxgInfo>();
		
		// Taken from a static field of tdxHqModuleInterface; when its extra info changes the
		// adapter is redrawn so the T and RP badges in SetViewHolderInfo follow. SetViewHolderInfo
		// reads this object on every bind.
		this.mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		if(this.mZsZxgExInfo != null) {
			this.mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
				@Override
				public void OnSetZxgExInfo() {
					if( mtheItemMenuAdapter != null ) mtheItemMenuAdapter.notifyDataSetChanged();
				}
			});
		}
		
		this.mzxglistView = new ListView(this.mContext);
		this.mzxglistView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		// mListViewDividerHeight already holds the scaled value here because LoadXtFontAndEdgeSet
		// ran earlier in the constructor.
		this.mzxglistView.setDividerHeight(this.mListViewDividerHeight);
		// A transparent selector leaves pressed feedback to the per-row touch listener in getView.
		this.mzxglistView.setSelector(android.R.color.transparent);
		this.mzxglistView.setCacheColorHint(Color.TRANSPARENT);
		this.mzxglistView.setFadingEdgeLength(0);
		
		this.mtheItemMenuAdapter=new ZxgListAdapter();
		this.mzxglistView.setAdapter(mtheItemMenuAdapter);
		
		this.mzxglistView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				// Saves position only when the list comes to rest, so ScrollToItem restores where
				// the user stopped rather than a mid-fling position.
				if (arg1 == SCROLL_STATE_IDLE) {
					mPosition = mzxglistView.getFirstVisiblePosition();
					if( mListZxg != null ){
						View v = mzxglistView.getChildAt(0);
						// getTop is negative when the first visible row is partly scrolled off;
						// for example -40 means 40 pixels are hidden, and setSelectionFromTop
						// later reproduces that exact offset.
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		
		this.CreateZsZxgView();
	}
	
	/**
	 * Overwrites every colour default from tdxColorSetV2; called before any view exists, so views
	 * pick the loaded colours when created.
	 */
	protected void LoadXtColorSet()
	{
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mTxtClr_Up = tdxColorSetV2.getInstance().GetZXGridColor("Up");
		mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");
		mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level");
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");
		mZsBkgColor = tdxColorSetV2.getInstance().GetZxZsColor("BackColor");
		mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		mBkgOddRow = tdxColorSetV2.getInstance().GetZXGridColor("OddRowBackColor");
		mZSZdfColor = tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");
		mZdfBkg_Up = tdxColorSetV2.getInstance().GetMiscColor("ZSZXG_ZdfBkgUp");
		mZdfBkg_Down = tdxColorSetV2.getInstance().GetMiscColor("ZSZXG_ZdfBkgDown");
		// The flat background reuses the grid background colour, so rows with no change show no
		// coloured box behind the last column.
		mZdfBkg_Level = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");

		this.mZXnullTxtColor=tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
		this.mXgrlTxtColor=tdxColorSetV2.getInstance().GetSCXgrlColor("TxtColor");
	}
	
	@Override
	public void ScrollToItem()
	{
		// Restores the position saved by the scroll listener; before any scroll both values are 0,
		// which selects the first row at its top.
		if (mzxglistView != null) mzxglistView.setSelectionFromTop(mPosition,mScrollTop);
	}

	/**
	 * Converts configured design sizes to pixels, vertical ones with GetVRate and horizontal ones
	 * with GetHRate; it sets mListViewDividerHeight, which the ListView setup in the constructor
	 * reads right after this call.
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");
		
		mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");
		mFont_ZxgListTxt = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice");
		mFont_ZxgZqmc = tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font");
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
		
		// Applied as a negative top margin on the code text so it sits closer to the name above
		// it.
		mGpmcdmSpace = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
		mEdge_ZxgCBMargin=17.8f;
		mEdge_ListTxtTopMargin=19.0f;
		mListViewDividerHeight = (int)(1 * tdxAppFuncs.getInstance().GetVRate());
		
		// Both icon dimensions come from the same IconX value, scaled once vertically and once
		// horizontally.
		mImageAddHeight = (int)(tdxSizeSetV2.getInstance().GetZXNullEdge("IconX") * tdxAppFuncs.getInstance().GetVRate());
		mImageAddWidth = (int)(tdxSizeSetV2.getInstance().GetZXNullEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
		mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
		mAddTxtTopMargin = (int)(tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());
		
		mXgrlBarHeight=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height")*tdxAppFuncs.getInstance().GetVRate());
		// One design unit is removed before scaling; for a Space of 10 and an HRate of 1.5 this
		// gives 13 pixels.
		mXgrlBarEdge=(int)((tdxSizeSetV2.getInstance().GetSCXgrlEdge("Space")-1)*tdxAppFuncs.getInstance().GetHRate());
		// The bar text is drawn at 85 percent of the configured font size.
		mXgrlBarTextSize=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font"))*0.85f;
		mXgrlBarIconWidth=(int)(tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX")*tdxAppFuncs.getInstance().GetHRate());
		
		mZsBottomMargin=(int)(tdxSizeSetV2.getInstance().GetZXZSEdge("Space3")*tdxAppFuncs.getInstance().GetVRate());
		// A positive Space3 turns on a gap zone between the top strip and the header, with
		// separator lines of mFgxColor2 above and below it; with 0 the zone and its lines are left
		// out.
		if(mZsBottomMargin>0)
		{
			mFgxZoneColor=tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
			mFgxColor2=tdxColorSetV2.getInstance().GetZXGridColor("DivideColor2");
			mDividerLineHeight=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
		}	
	}
	
	@Override
	public View GetShowView() {
		return this.mLayout;
	}

	@Override
	public void SetZxgInfo(JSONArray theJsonArray) {
		try{
			mListZxg.removeAll(mListZxg);
			mMapZxginfo.clear();
			if (theJsonArray != null){
				int nZxgNum = theJsonArray.length();
				
				// In the add-prompt layout the prompt takes its natural height only when there are
				// no entries and collapses to 0 otherwise; mLP_AddZxgView exists only in this
				// layout, hence the same check.
				if(HQ_HQZXGUPLOAD == 0){
					if(nZxgNum == 0){
						mLP_AddZxgView.height = LayoutParams.WRAP_CONTENT;
					}else{
						mLP_AddZxgView.height = 0;
					}
				}
				// Needed so the changed prompt height is applied on the next layout pass.
				mLayout.requestLayout();
				
				for (int i=0; i<nZxgNum; i++){
					JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
					ZxgInfo aZxgInfo = new ZxgInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
					aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
					aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
					mListZxg.add(aZxgInfo);
					mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
				}
				// A second refresh after mDelayTime, on top of the immediate one at the end of the
				// method.
				tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
					public void run() {
						mtheItemMenuAdapter.notifyDataSetChanged();
						
					}
				} , mDelayTime);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		mtheItemMenuAdapter.notifyDataSetChanged();
	}

	@Override
	public void SetZxgData(String szJson) {
		try{
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			for (int i=nZxgNum-1; i>=0; i--){
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo tmpZxgInfo = new ZxgInfo();
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				ZxgInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if (theZxgInfo == null) continue;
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
				
				theZxgInfo.fZsz = theZxgInfoArray.optDouble(12);
				theZxgInfo.szZhangsu = theZxgInfoArray.getString(13);
				theZxgInfo.nFlag = theZxgInfoArray.getInt(14);
				theZxgInfo.szLiangBi = theZxgInfoArray.getString(15);
			}
			// Removing first means pushes arriving less than 300 ms apart lead to one sort, 300 ms
			// after the last push.
			mLocalHandler.removeMessages(MSG_STARTSORT);
			mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, 300);
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Slots 0 to 2 hold the entry shown in the matching top cell; an empty slot is skipped when a
	 * cell click builds the list for the listener.
	 */
	private SparseArray<ZxgInfo> mListZs;
	
	@Override
	public void SetZsInfoByNo(int nNo, String szJson) {
		
		if (nNo < 0 || nNo >= 3) return;
		try{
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
			theZxgZs.SetTextColor(1, GetTdxClr(szNow, szClose));
			theZxgZs.SetText(1, szNow);
			int nColor = mZSZdfColor;
			// For example with now "10.05" and close "10.00", a zero mZSZdfColor gives the up
			// colour for the change text.
			if( nColor == 0 ) nColor = GetTdxClr(szNow, szClose);
			theZxgZs.SetTextColor(2, nColor);
			theZxgZs.SetText(2, szZd+" "+szZdf);				
			}catch (JSONException e) {
				e.printStackTrace();
		}
	}

	/**
	 * Replaces all three cells from an array of the same rows as SetZsInfoByNo; more than three
	 * rows are cut to three. With fewer rows, the cells not written keep their old text while
	 * their mListZs slots are now empty.
	 */
	public void SetZsInfo(int nNum, String szJson) {
		
		try {
			mListZs.clear();
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			if( nZxgNum > 3 ) nZxgNum = 3;
			
			for (int i=0; i<nZxgNum; i++){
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
				theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
				theZxgZs.SetText(0, aZxgInfo.szZqmc);
				theZxgZs.SetTextColor(1, GetTdxClr(szNow, szClose));
				theZxgZs.SetText(1, szNow);
				int nColor = mZSZdfColor;
				if( nColor == 0 ) nColor = GetTdxClr(szNow, szClose);
				theZxgZs.SetTextColor(2, nColor);
				theZxgZs.SetText(2, szZd+" "+szZdf);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetCellHeight(int nHeight) {
		this.mCellHeight = nHeight;
	}

	@Override
	public void SetBtnWidth(int nWidth) {
		this.mBtnWidth = nWidth;
	}

	@Override
	public void SetColInfo(String szColInfo) {
		
	}
	
	/**
	 * Compares two numeric strings with a 0.0001 tolerance: "10.05" against "10.00" gives the up
	 * colour, "10.00001" against "10.0" stays level, and any parse failure, including null, falls
	 * back to the level colour.
	 */
	public int GetTdxClr(String szData, String szData_ref){
		int i = mTxtClr_Level;
		try{
			double fData= Double.parseDouble(szData);
			double fDataRef= Double.parseDouble(szData_ref);
			if( fData - fDataRef > 0.0001 ){
				i = mTxtClr_Up;
			}else if(fData - fDataRef < -0.0001 ){
				i = mTxtClr_Down;
			}
		}catch (Exception e) {
		}
		return i;
	}
	
	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;
	private int mImageAddWidth = 0;
	private int mImageAddHeight = 0;
	private int mAddTxtTopMargin = 0;
	private int mGpmcdmSpace = 0;
	private float mAddTxtFontSize = 0;
	private int mZXnullTxtColor = 0;
	private int mHadZxgFz = 1;
	
	/**
	 * Adds children to mLayout top to bottom: the three-cell strip, the optional bar, the header
	 * frame, the list, and in the add-prompt layout the prompt view; the addView order is the
	 * on-screen order.
	 */
	private void CreateZsZxgView() {
		this.mLayout = new ZxgLinearLayout(this.mContext);
		this.mLayout.setOrientation(LinearLayout.VERTICAL);
		this.mLayout.setBackgroundColor(this.mBkgColor);
		
		LP_ZsTop = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (this.mZstHeight * tdxAppFuncs.getInstance().GetVRate()));
		
		LinearLayout LayoutTop = new LinearLayout(this.mContext);
		LayoutTop.setBackgroundColor(this.mZsBkgColor);
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LP_ZsZone.weight = 1.0f;

		// Each cell gets weight 1 so the three share the strip width equally.
		for(int i = 0; i < 3; i++) {
			mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext);
			this.mListZsInfo.add(zsInfo);
			LayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);

			// Separators go only after the first and second cells, giving cell, line, cell, line,
			// cell.
			if(i == 0 || i == 1) {
				LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int) (2 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.MATCH_PARENT);
				LP_Img1.topMargin=(int) (25 * tdxAppFuncs.getInstance().GetVRate());
				LP_Img1. bottomMargin=(int) (25 * tdxAppFuncs.getInstance().GetVRate());
				ImageView img1 = new ImageView(mContext);
				img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
				LayoutTop.addView(img1, LP_Img1);
			}

			// The tag carries the cell index, which the click handler reads back as the position
			// to report.
			zsInfo.GetShowView().setTag(i);
			zsInfo.GetShowView().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The handler sends GGVIEW with a list of the filled slots in slot order plus
					// the tapped cell index; nothing is sent when no listener is set.
					int nZsNum = 3;
					int position = (Integer) v.getTag();
					try {
						if( mTdxMobileZsZxgListener != null ){
							tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
							JSONArray theJsonCodeInfo = new JSONArray();
							for(int i = 0; i < nZsNum; i++){
								ZxgInfo theZxgInfo = mListZs.get(i);
								if( theZxgInfo == null ) continue;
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
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});	
		}
		
		// A hidden strip still exists in mListZsInfo, so the Set methods keep working; only its
		// height counts as 0.
		if(mShowZxgTopZs != 0) {
			mLayout.addView(LayoutTop, LP_ZsTop);
		}else {
			LP_ZsTop.height = 0;
		}
		
		if(mShowXgrl==1)
		{
			View theXgrlBar=CreateXgrlBar();
			LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					this.mXgrlBarHeight);
			mLayout.addView(theXgrlBar,LP_theBar);
		}
		else
		{
			// Zeroed so the footer filler height in getView does not subtract a bar that is not
			// shown.
			this.mXgrlBarHeight=0;
		}
		
		
		LP_ListHead = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (this.mEdge_ZxgHeadHeight * tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout LayoutListHead = new LinearLayout(this.mContext);
		LayoutListHead.setOrientation(LinearLayout.HORIZONTAL);
		LayoutListHead.setBackgroundColor(this.CLR_LISTHEADBKG);
		LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		LP_HeadCell.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		LP_HeadCell.weight = 1.0f;

		this.mTxtZqmc = new tdxTextView(this.mContext,1);
		if(mHadZxgFz == 1) {
			// Group name followed by a popup marker span, reset the same way by ResetTitle and
			// ResetGroupInfo.
			this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
			this.mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0, -15, 15, 0));
		}else {
			this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}
		this.mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(this.mFont_ZxgHeadTxt));
		this.mTxtZqmc.setTextColor(this.CLR_LISTHEADTXT);
		this.mTxtZqmc.SetCommboxFlag(true);
		this.mTxtZqmc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without groups this cell sorts by column 0; it goes through ResetTitle and the
				// comparator but writes no arrow, because GetSortTypeString always returns empty
				// for column 0.
				if(mHadZxgFz != 1) {
					ResetTitle();
					if (mListZxg.size() == 0) return;
					mZxgComp.SetCurColNo(0);
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}else {
					if(mOnZxgFzListener !=null) {
						int nScrollTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
						int ViewHegiht = tdxAppFuncs.getInstance().GetHeight();
						// Space left under the fixed parts for the group popup: screen height
						// minus top bar, scroll title, strip, header and gap. With 1920, 150, 100,
						// 122, 68 and 20 this is 1460, and a further 6 design units are removed
						// before it is passed on.
						int nHeight = ViewHegiht-tdxAppFuncs.getInstance().GetTopBarHeight()-nScrollTitleHeight - LP_ZsTop.height - LP_ListHead.height - mZsBottomMargin;
						mOnZxgFzListener.OnZxgFzClick(nHeight - tdxAppFuncs.getInstance().GetValueByVRate(6f));
						tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "",
								tdxKEY.KEY_XWTJ_CMD , "", "");
					}
					
				}
			}
		});
		int nLeftPadding = (int) (20*tdxAppFuncs.getInstance().GetHRate());
		this.mTxtXj = new tdxTextView(this.mContext,1);
		this.mTxtXjFlag = 0;
		this.mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		this.mTxtXj.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(this.mFont_ZxgHeadTxt));
		this.mTxtXj.setTextColor(this.CLR_LISTHEADTXT);
		this.mTxtXj.SetCommboxFlag(true);
		this.mTxtXj.setGravity(Gravity.CENTER);
		
		this.mTxtXj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ResetTitle clears arrows from every header first; with no entries the click
				// returns before touching the comparator, so the sort state stays unchanged.
				ResetTitle();
				if (mListZxg.size() == 0) return;
				// SetCurColNo starts a new column in descending order; repeated clicks on the same
				// column give ascending, then reset to column 0. First click: mColNo 0 to 1 with
				// R_SORT, shown as DOWNARROW; second: F_SORT, UPARROW; third: column 0 and no
				// arrow.
				mZxgComp.SetCurColNo(1);

				// Mode 1 swaps the arrow text for icons; the counter steps 1, 2, 0 follow the
				// comparator's descending, ascending, reset cycle.
				if(mHQZXGSortMode != 1){
					SetTitleTxt(mTxtXj, tdxAppFuncs.getInstance().ConvertJT2FT("现价"), mZxgComp.GetSortTypeString());
				}else{
					mTxtCjFlag =0;
					mTxtZdfFlag=0;
					mTxtXjFlag ++;
					mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					if(mTxtXjFlag == 1) {
						mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
					}else if(mTxtXjFlag == 2) {
						mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
					}else {
						mTxtXjFlag =0;
						mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					}
				}

				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			}
		});

		this.mTxtCj = new tdxTextView(this.mContext,1);
		this.mTxtCjFlag = 0;
		this.mTxtCj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"));
		this.mTxtCj.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(this.mFont_ZxgHeadTxt));
		this.mTxtCj.setTextColor(this.CLR_LISTHEADTXT);
		this.mTxtCj.SetCommboxFlag(true);
		this.mTxtCj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListZxg.size() == 0) return;
				mZxgComp.SetCurColNo(2);

				if(mHQZXGSortMode != 1){
					SetTitleTxt(mTxtCj, tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"), mZxgComp.GetSortTypeString());
				}else{
					mTxtXjFlag = 0;
					mTxtZdfFlag =0;
					mTxtCjFlag ++;
					mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					if(mTxtCjFlag == 1) {
						mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
					}else if(mTxtCjFlag == 2) {
						mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
					}else {
						mTxtCjFlag =0;
						mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					}
				}

				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			}
		});
		mTxtCj.setGravity(Gravity.CENTER);
		
		this.mTxtZdf = new tdxTextView(this.mContext,1);
		this.mTxtZdfFlag =0;
		this.mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]));
		this.mTxtZdf.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(this.mFont_ZxgHeadTxt));
		this.mTxtZdf.setTextColor(this.CLR_LISTHEADTXT);
		this.mTxtZdf.SetCommboxFlag(true);
		this.mTxtZdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListZxg.size() == 0) return;
				// The comparator column tracks the indicator shown right now, so indicator 2 sorts
				// as column 5.
				mZxgComp.SetCurColNo(mZBCurNo+3);

				if(mHQZXGSortMode != 1){
					SetTitleTxt(mTxtZdf, tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]), mZxgComp.GetSortTypeString());
				}else{
					mTxtXjFlag = 0;
					mTxtCjFlag =0;
					mTxtZdfFlag ++;
					mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					if(mTxtZdfFlag == 1) {
						mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_down"));
					}else if(mTxtZdfFlag == 2) {
						mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange_up"));
					}else {
						mTxtZdfFlag = 0;
						mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
					}
				}

				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			}
		});
		mTxtZdf.setGravity(Gravity.CENTER);


		LinearLayout mTxtXj_layout = new LinearLayout(this.mContext);
		this.mImg_xj = new ImageView(this.mContext);
		this.mImg_xj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
		// One LayoutParams object per kind is reused by all three header cells, since their values
		// are identical.
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(7), LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_img.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		lp_img.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.gravity = Gravity.CENTER_VERTICAL;
		mTxtXj_layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTxtXj_layout.addView(this.mTxtXj, lp_txt);
		mTxtXj_layout.addView(this.mImg_xj, lp_img);

		LinearLayout mTxtCj_layout = new LinearLayout(this.mContext);
		this.mImg_Cj = new ImageView(this.mContext);
		this.mImg_Cj.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));

		mTxtCj_layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTxtCj_layout.addView(this.mTxtCj, lp_txt);
		mTxtCj_layout.addView(this.mImg_Cj, lp_img);

		LinearLayout mTxtZdf_layout = new LinearLayout(this.mContext);
		this.mImg_Zdf = new ImageView(this.mContext);
		this.mImg_Zdf.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgChange"));
		mTxtZdf_layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTxtZdf_layout.addView(this.mTxtZdf, lp_txt);
		mTxtZdf_layout.addView(this.mImg_Zdf, lp_img);

		// Outside mode 1 the icons are removed from layout with GONE and the price and change
		// texts get right padding in their place.
		if(mHQZXGSortMode != 1) {
			this.mImg_xj.setVisibility(View.GONE);
			this.mImg_Cj.setVisibility(View.GONE);
			this.mImg_Zdf.setVisibility(View.GONE);
			mTxtCj.setPadding(0, 0, nLeftPadding, 0);
			mTxtXj.setPadding(0, 0, nLeftPadding, 0);
		}else{
			LP_HeadCell.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
		}

		LayoutListHead.addView(this.mTxtZqmc, LP_HeadCell);
		LayoutListHead.addView(mTxtXj_layout, LP_HeadCell);
		LayoutListHead.addView(mTxtCj_layout, LP_HeadCell);
		LayoutListHead.addView(mTxtZdf_layout, LP_HeadCell);
		// The header sits below the gap zone; its bottom margin leaves a strip of the frame's
		// mFgxColor2 background visible as a line.
		LP_ListHead.topMargin =mZsBottomMargin;
		LP_ListHead.bottomMargin=this.mDividerLineHeight;

		LayoutZxg = new FrameLayout(this.mContext);
		// The frame background shows through every margin inside it, so it supplies the separator
		// line colour.
		LayoutZxg.setBackgroundColor(mFgxColor2);
		LayoutZxg.addView(LayoutListHead, LP_ListHead);
		
		if(mZsBottomMargin>0) {
			LinearLayout theFgxLayout=new LinearLayout(this.mContext);
			theFgxLayout.setBackgroundColor(this.mFgxZoneColor);
			// Zone height is Space3 minus two divider lines, with one line of margin on each side:
			// Space3 20 and divider 1 give an 18-pixel zone between 1-pixel lines.
			FrameLayout.LayoutParams LP_FgxLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mZsBottomMargin-this.mDividerLineHeight*2);
			LP_FgxLayout.topMargin=LP_FgxLayout.bottomMargin=this.mDividerLineHeight;
			LayoutZxg.addView(theFgxLayout, LP_FgxLayout);
		}
		
		mScrollerBar = new mobileXgxxScrollBar(this.mContext);
		mScrollerBar.SetTdxXgxxScollerListener(new mobileXgxxScrollBar.tdxXgxxScrollerListener() {
			
			@Override
			public void OnClickXgsg() {
				if( mTdxMobileZsZxgListener != null ){
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
					mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});
		FrameLayout.LayoutParams LP_Scrollerbar =new FrameLayout.LayoutParams((int)(138*tdxAppFuncs.getInstance().GetHRate()),(int)(40*tdxAppFuncs.getInstance().GetVRate()));
		// In mZsMode 1 the scroll bar overlaps the header inside the frame, starting below the gap
		// zone.
		if(mZsMode == 1) {
			LP_Scrollerbar.topMargin=mZsBottomMargin;
			LayoutZxg.addView(mScrollerBar.GetShowView(),LP_Scrollerbar);
		}

		LinearLayout.LayoutParams LP_Zxg = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LP_ListHead.height+mZsBottomMargin+this.mDividerLineHeight);
		mLayout.addView(LayoutZxg, LP_Zxg);
		
		LinearLayout.LayoutParams LP_List;
		if(HQ_HQZXGUPLOAD == 0){
			LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}else{
			LP_List = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		mLayout.addView(this.mzxglistView,LP_List);
		
		if(HQ_HQZXGUPLOAD == 0){
			mAddZxgView = new LinearLayout(this.mContext);
			mAddZxgView.setOrientation(LinearLayout.VERTICAL);
			// Starts at height 0; SetZxgInfo expands it to WRAP_CONTENT when the list arrives
			// empty.
			mLP_AddZxgView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,0);
			mAddZxgView.setLayoutParams(mLP_AddZxgView);
			LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
			LP_AddImg.topMargin = (int)(125 * tdxAppFuncs.getInstance().GetVRate());
			
			ImageView theAddImg = new ImageView(this.mContext);
			theAddImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if( mTdxMobileZsZxgListener != null ) mTdxMobileZsZxgListener.onClickAddZxg();
				}
			});
			theAddImg.setLayoutParams(LP_AddImg);
			mAddZxgView.addView(theAddImg);
			theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
			
			LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
			
			tdxTextView theAddTxt = new tdxTextView(this.mContext,1);
			theAddTxt.setTextSize(this.mAddTxtFontSize);
			theAddTxt.setTextColor(this.mZXnullTxtColor);
			theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
			theAddTxt.setLayoutParams(LP_AddTxt);
			
			mAddZxgView.addView(theAddTxt);
			mLayout.addView(mAddZxgView);
		}
	}

	/**
	 * Builds the bar as a RelativeLayout: a fixed-width name on the left, an icon on the right and
	 * the info text between them. The ids let the RIGHT_OF and LEFT_OF rules refer to the
	 * siblings, and the 0.7-unit top margins let the layout's background show as a line above. A
	 * tap anywhere sends XGRLVIEW.
	 */
	private View CreateXgrlBar() {
		RelativeLayout theLayout=new RelativeLayout(this.mContext);
		
		theLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if( mTdxMobileZsZxgListener != null ){
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
					mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});
		theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));
		
		RelativeLayout.LayoutParams LP_name=new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150), LayoutParams.MATCH_PARENT);
		tdxTextView theName=new tdxTextView(this.mContext,1);
		RelativeLayout.LayoutParams LP_info=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
		theName.setBackgroundColor(this.mBkgColor);
		theName.setId(0x2001);
		theName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		theName.setTextColor(this.mXgrlTxtColor);
		theName.setTextSize(mXgrlBarTextSize);
		theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7), 0, 0, 0);
		
		mTxtXgrlInfo=new tdxTextView(this.mContext,1);
		mTxtXgrlInfo.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTxtXgrlInfo.setTextColor(this.mXgrlTxtColor);
		mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
		mTxtXgrlInfo.setBackgroundColor(this.mBkgColor);
		mTxtXgrlInfo.setId(0x2002);
		mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2), 0);
		

		tdxImageView theImg=new tdxImageView(this.mContext);
		theImg.setId(0x2003);
		theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
		theImg.setBackgroundColor(this.mBkgColor);
		theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7), 0);
		
		
		RelativeLayout.LayoutParams LP_img=new RelativeLayout.LayoutParams(mXgrlBarIconWidth, LayoutParams.MATCH_PARENT);
		
		int nTopMargin=tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
		LP_img.topMargin=LP_info.topMargin=LP_name.topMargin=nTopMargin;
		LP_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		LP_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		LP_info.addRule(RelativeLayout.RIGHT_OF,theName.getId());
		LP_info.addRule(RelativeLayout.LEFT_OF,theImg.getId());
		
		theLayout.addView(theName,LP_name);
		theLayout.addView(mTxtXgrlInfo, LP_info);
		theLayout.addView(theImg,LP_img);
		
		return theLayout;
	}


	/**
	 * Caches the row's child views so a recycled row skips findViewById; stored as the row's tag.
	 */
	public class ZxgListViewHolder {
		LinearLayout layout;
		TextView txtZqmc;
		tdxZdyTextView txtZqdm;
		TextView txtNow;
		TextView txtCj;
		TextView txtZdf;
		
		LinearLayout theZdfLayout;
	}

	private class ZxgListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// With the flag set the last position, equal to the entry count, is the footer, so an
			// empty list still shows one row.
			return (mHqUpDwonFlag == 1)?(mListZxg.size() + 1):mListZxg.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}
		
		@Override
		public int getItemViewType(int position) {
			// Positions inside the list are type 0; any index beyond it makes get throw, and the
			// catch leaves type 1, which marks the footer.
			int nType = 1;
			try{
				final ZxgInfo theZxgInfo2 = mListZxg.get(position);
				nType = 0;
			}catch (Exception e) {
			}
			return nType;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			int type = 0;
			if(mHqUpDwonFlag == 1){
				type = getItemViewType(position);
			}

			if(type == 0){
				ZxgListViewHolder theViewHolder = null;
				// Footer views carry no tag, so a recycled footer yields null here and a fresh
				// entry row is inflated instead of reused.
				if( convertView != null ) theViewHolder = (ZxgListViewHolder)convertView.getTag();

				if (theViewHolder == null) {
					LayoutInflater inflater = LayoutInflater.from(mContext);
					convertView = inflater.inflate(tdxResourceUtil.getLayoutId(mContext, "item_view2"), null);
					theViewHolder = new ZxgListViewHolder();
					convertView.setTag(theViewHolder);

					theViewHolder.layout = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "item"));
					theViewHolder.txtZqmc = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
					theViewHolder.txtZqdm = (tdxZdyTextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
					theViewHolder.txtNow = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "xj"));
					theViewHolder.txtCj = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "cj"));
					theViewHolder.theZdfLayout = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext, "zdfLayout"));
					theViewHolder.txtZdf = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zdf"));


					// Row height is applied only when the row is first inflated; a later
					// SetCellHeight affects new rows only.
					theViewHolder.layout.getLayoutParams().height = mCellHeight;

					theViewHolder.txtZqmc.setTextColor(mTxtClr_Zqmc);
					theViewHolder. txtZqmc.setSingleLine();
					LinearLayout.LayoutParams LP_zqmc = (LinearLayout.LayoutParams) theViewHolder.txtZqmc.getLayoutParams();
					if (LP_zqmc != null) {
						// The name takes 60 percent of the row height, bottom-aligned, and the
						// code sits below it: a 150-pixel row gives the name 90 pixels.
						LP_zqmc.height = (int) (mCellHeight*0.6f);
					}
					int nEdgeZqmc = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
					theViewHolder.txtZqmc.setPadding(nEdgeZqmc, 0, tdxAppFuncs.getInstance().GetMarginLeft() * 0, 0);
					theViewHolder.txtZqmc.setGravity(Gravity.LEFT | Gravity.BOTTOM);

					theViewHolder.txtZqdm.setTextColor(mTxtClr_Zqdm);
					theViewHolder.txtZqdm.SetPadding(nEdgeZqmc, tdxAppFuncs.getInstance().GetValueByVRate(5));
					theViewHolder.txtZqdm.setTextAlign(0x10001);
					theViewHolder.txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
					LinearLayout.LayoutParams LP_zqdm = (LinearLayout.LayoutParams) theViewHolder.txtZqdm.getLayoutParams();
					if (LP_zqdm != null) {
						LP_zqdm.topMargin = -mGpmcdmSpace;
					}
					theViewHolder.txtZqdm.setPadding(nEdgeZqmc, 0, tdxAppFuncs.getInstance().GetMarginLeft(), 0);

					theViewHolder.txtNow.setSingleLine();
					theViewHolder.txtNow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					theViewHolder.txtNow.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt)));
					theViewHolder.txtNow.setPadding(0, (int)(mEdge_ListTxtTopMargin*0), (int)(12*tdxAppFuncs.getInstance().GetHRate()), 0);

					theViewHolder.txtCj.setSingleLine();
					theViewHolder.txtCj.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					theViewHolder.txtCj.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt)));
					theViewHolder.txtCj.setPadding(0, (int)(mEdge_ListTxtTopMargin*0), (int)(20*tdxAppFuncs.getInstance().GetHRate()), 0);

					theViewHolder.txtZdf.setTextColor(0xFFFFFFFF);
					theViewHolder.txtZdf.setSingleLine();
					theViewHolder.txtZdf.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					LinearLayout.LayoutParams LP_zdf = (LinearLayout.LayoutParams)theViewHolder.txtZdf.getLayoutParams();
					if( LP_zdf != null ){
						int nEdgeZdfSK = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Edge2") * tdxAppFuncs.getInstance().GetHRate());
						int nSpaceZdfSK = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space2") * tdxAppFuncs.getInstance().GetVRate());
						LP_zdf.topMargin = nSpaceZdfSK;
						LP_zdf.bottomMargin = nSpaceZdfSK;
						LP_zdf.rightMargin = nEdgeZdfSK;
						LP_zdf.leftMargin = nEdgeZdfSK;
					}
					theViewHolder.txtZdf.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontUpDown"))));
					theViewHolder.txtZdf.setPadding(0, (int)((mEdge_ListTxtTopMargin-mEdge_ZxgCBMargin)*0), (int)(2*tdxAppFuncs.getInstance().GetHRate()), 0);
				}

				// Odd positions get the alternate background; the parity follows position, so
				// colours stay in stripes after sorting.
				if( (position % 2) != 0 ){
					theViewHolder.layout.setBackgroundColor(mBkgOddRow);
				}
				else {
					theViewHolder.layout.setBackgroundColor(mBkgColor);
				}

				// Draws the pressed colour on touch and restores the stripe colour on release or
				// cancel; returning false lets the click and long-click listeners still receive
				// the event.
				theViewHolder.layout.setOnTouchListener(new View.OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if (event.getAction() == MotionEvent.ACTION_DOWN) v.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel"));
						else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
						{
							if( (position % 2) != 0 ){
								v.setBackgroundColor(mBkgOddRow);
							}
							else {
								v.setBackgroundColor(mBkgColor);
							}
						}
						return false;
					}
				});

				SetViewHolderInfo(theViewHolder, position);
			}else{
				// The footer is built fresh on every call and never recycled, and mTxtdm is
				// pointed at its newest sync text.
				if(type == 1 && mHqUpDwonFlag == 1){

					LinearLayout layout = new LinearLayout(mContext);
					layout.setOrientation(LinearLayout.VERTICAL);

					tdxLogOut.d("XXF", "==mListViewHeight==" + mListViewHeight);
					if(mCellHeight == 0){
						mCellHeight = 1;
					}
					// A filler is inserted only when all entries plus the footer fit. With list
					// height 1200, rows of 150 and 5 entries, 1200/150 - 1 = 7 is at least 5, so
					// the filler is 1200 - 150 * 6 - 5 * 1 - bar height = 295 pixels with no bar,
					// pushing the footer to the bottom.
					if(mListViewHeight/mCellHeight - 1 >= mListZxg.size()){
						LinearLayout addLayout = new LinearLayout(mContext);
						addLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams Lp_naddParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mListViewHeight - mCellHeight * (mListZxg.size() + 1) - mListZxg.size() * mListViewDividerHeight - mXgrlBarHeight);
						addLayout.setLayoutParams(Lp_naddParams);
						// With no entries the filler also holds the add image and prompt text,
						// which call onClickAddZxg when tapped.
						if(mListZxg.size() <= 0){
							LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
							LP_AddImg.topMargin = (int)(125 * tdxAppFuncs.getInstance().GetVRate());
							LP_AddImg.gravity = Gravity.CENTER;

							ImageView theAddImg = new ImageView(mContext);
							theAddImg.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if( mTdxMobileZsZxgListener != null ) mTdxMobileZsZxgListener.onClickAddZxg();
								}
							});
							theAddImg.setLayoutParams(LP_AddImg);
							addLayout.addView(theAddImg);
							theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

							LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
							LP_AddTxt.topMargin = mAddTxtTopMargin;

							tdxTextView theAddTxt = new tdxTextView(mContext,1);
							theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无自选,点击添加"));
							theAddTxt.setLayoutParams(LP_AddTxt);
							theAddTxt.setTextSize(mAddTxtFontSize);
							theAddTxt.setTextColor(mZXnullTxtColor);

							addLayout.addView(theAddTxt);

						}

						layout.addView(addLayout);

						LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
						tdxTextView View1 = new tdxTextView(mContext,0);
						View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
						layout.addView(View1, LP_divider1layout);

					}

					LinearLayout theBottomLayout = new LinearLayout(mContext);
					LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
					theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
					theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mCellHeight);
					theBottomLeftLayout.setPadding((int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
					theBottomLeftLayout.setLayoutParams(theBottomLeftParams);

					LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
					TextView txtTb = new TextView(mContext);
					txtTb.setTextColor(mTxtClr_Zqmc);
					txtTb.setSingleLine();
					txtTb.setText("同步");
					txtTb.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc)));
					txtTb.setGravity(Gravity.LEFT | Gravity.BOTTOM);
					theBottomLeftLayout.addView(txtTb, theBottomLefttxtTbParams);

					mTxtdm = new TextView(mContext);
					mTxtdm.setTextColor(mTxtClr_Zqdm);
					String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
					// A stored time that contains the date of new Date(0), formatted in the
					// default time zone, shows the prompt text instead of a time, as does a null
					// or empty value.
					if (szLastSyncTime != null && !szLastSyncTime.isEmpty()) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
						String date = sdf.format(new Date(0));
						if (szLastSyncTime.contains(date)) {
							mTxtdm.setText("点击同步自选股");
						} else {
							mTxtdm.setText("上次同步时间  " + szLastSyncTime);
						}
					} else {
						mTxtdm.setText("点击同步自选股");
					}
					mTxtdm.setSingleLine();
					mTxtdm.setGravity(Gravity.LEFT | Gravity.TOP);
					mTxtdm.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));
					LinearLayout.LayoutParams theBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
					theBottomLeftLayout.addView(mTxtdm, theBottomLeftZqdmParams);

					theBottomLayout.addView(theBottomLeftLayout);
					LinearLayout theBottomRightLayout = new LinearLayout(mContext);
					theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

					LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					LP_AddImg.gravity = Gravity.RIGHT;
					theBottomRightLayout.setPadding(0, 0,
							(int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate()), 0);
					ImageView theAddImg = new ImageView(mContext);
					theAddImg.setLayoutParams(LP_AddImg);
					theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));
					theBottomRightLayout.addView(theAddImg);
					theBottomLayout.addView(theBottomRightLayout, LP_BottomRightLayout);

					theBottomLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// With mIsYht 1 the message service must be logged in, otherwise the
							// login view opens. The first tap with a tip configured shows it once,
							// recorded under FirstClick in shared preferences, and the upload
							// window follows its button. With mIsYht 0 an empty sync account shows
							// a toast instead of the popup.
							if( mIsYht == 1) {
								if( tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() ) {
									tdxSharedReferences references=new tdxSharedReferences(mContext);
									if (!TextUtils.isEmpty(mSyncZxgTip) && references.getBooleanValue("FirstClick", true)){
										references.putValue("FirstClick", false);
										tdxVersionUpdateMsgBox dialog = new tdxVersionUpdateMsgBox(mContext);
										dialog.SetOpenUrl(mSyncZxgTip);
										dialog.SetHideBtnFlag(true);
										dialog.ShowViewDialog("" ,new tdxVersionUpdateMsgBox.tdxVersionUpdateMsgBoxListener() {
											@Override
											public void onClickBtn(int nBtnId) {
												showUploadZxgWindow();
											}
										});
									}else {
										showUploadZxgWindow();
									}
									
								}else{
									tdxAppFuncs.getInstance().jumpYhtLoginView(null);
								}
							}else {
								String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh", null);
								if( szCurZxgSyncZh == null || szCurZxgSyncZh.isEmpty() ){
									tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
								}else{
									tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
									pw.CreateSelectZdPopupWindow();
									pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								}
							}
						}
					});
					layout.addView(theBottomLayout, theBottomParams);
					convertView = layout;
				}
			}



			return convertView;
		}
	}

	/**
	 * setTextSize takes sp, which Android multiplies by scaledDensity; dividing first cancels
	 * that, so a pixel size passed in is drawn at that many pixels. For example 42 with
	 * scaledDensity 3.0 becomes 14 sp, shown as 42 pixels.
	 */
	public float GetTdxSize(float size) {
		DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size / value * 1.0f;
	}



	/**
	 * Orders entries by GetColValue(mColNo); mSortType multiplies the sign, with R_SORT giving
	 * larger values first and F_SORT smaller first. It is shared with the header handlers, which
	 * change its column and direction between sorts.
	 */
	protected class ZxgComparator implements Comparator<ZxgInfo> {
		private static final int R_SORT = -1;
		private static final int F_SORT = 1;
		
		private int mColNo = 0;
		private int mSortType = F_SORT;
		
		/**
		 * A new column always starts in R_SORT; the same column goes through toggleSort.
		 */
		public void SetCurColNo(int nColNo) {
			if (this.mColNo != nColNo) {
				this.mSortType = R_SORT;
				this.mColNo = nColNo;
			}else{
				toggleSort();
			}
		}
		

		/**
		 * Returns an arrow only while the sort column is the one tied to the currently shown
		 * indicator; after the indicator changes, mColNo no longer equals mZBCurNo + 3 and the
		 * result is empty.
		 */
		public  String GetLastZBSortTypeString() {
			String szContent = "";
			if(this.mColNo < 3) return szContent;
			if (this.mColNo == mZBCurNo + 3) {
				szContent = (this.mSortType == F_SORT) ? UPARROW : DOWNARROW;
			}
			return szContent;
		}
		
		/**
		 * Column 0 is the unsorted default and never shows an arrow.
		 */
		public String GetSortTypeString() {
			String szContent = "";
			if (this.mColNo == 0) return szContent;
			szContent = (this.mSortType == F_SORT) ? UPARROW : DOWNARROW;
			return szContent;
		}

		/**
		 * R_SORT turns into F_SORT; F_SORT resets to column 0 ascending, which ends the
		 * three-click cycle.
		 */
		public void toggleSort() {
			if (this.mSortType == R_SORT) {
				this.mSortType = F_SORT;
			}
			else {
				this.mColNo = 0;
				this.mSortType = F_SORT;
			}
		}

		@Override
		public int compare(ZxgInfo arg0, ZxgInfo arg1) {
			int r = 0;
			// Identical objects compare equal without reading their values.
			if (arg0 == arg1) return r;
			float fValue0 = arg0.GetColValue(this.mColNo);
			float fValue1 = arg1.GetColValue(this.mColNo);
			
			// Values closer than 0.0001 count as equal, and the sort keeps their existing relative
			// order. For 5.2 against 3.1 with R_SORT, r is 1 * -1 = -1, so 5.2 comes first.
			if (fValue0 - fValue1 > 0.0001) {
				r = F_SORT * this.mSortType;
			}else if(fValue0 - fValue1 < -0.0001){
				r = R_SORT * this.mSortType;
			}
			return r;
		}
	}
	
	@Override
	public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
		mTdxMobileZsZxgListener = l;
	}
	
	/**
	 * Returns the last column's text for the indicator chosen by mZBCurNo; a null entry or an
	 * index outside 0 to 5 gives an empty string.
	 */
	private CharSequence GetLastZbValue(ZxgInfo theZxgInfo) {
		CharSequence sequence = "";
		if (theZxgInfo == null) return sequence;
		
		switch (mZBCurNo){
			case 0: 
				sequence = theZxgInfo.szZdf;
				break;
			case 1: 
				// When the value holds the two-character unit tested here, that unit and
				// everything after it are drawn at 80 percent of the list font size in pixels: 40
				// becomes 32.
				if (theZxgInfo.szZsz.contains("万亿") ){
					int nIndex = theZxgInfo.szZsz.indexOf("万亿");
					SpannableString string = new SpannableString(theZxgInfo.szZsz);
					sequence =  string;
					float fSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgListTxt.m_fSize);
					string.setSpan(new AbsoluteSizeSpan( (int)(0.8f * fSize) ), nIndex, theZxgInfo.szZsz.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					sequence = theZxgInfo.szZsz;
				}
				break;
			case 2: 
				sequence = theZxgInfo.szSyl;
				break;
			case 3: 
				sequence = theZxgInfo.szHsl;
				break;
			case 4: 
				sequence = theZxgInfo.szLiangBi;
				break;
			case 5: 
				sequence = theZxgInfo.szZhangsu;
				break;
			default: 
				sequence = "";
				break;
		}
		return sequence;
	}
	
	@Override
	public void onViewActivity() {
		// Resets the scroll bar's start position each time the view becomes active.
		mScrollerBar.SetScrollBarInitPos();
	}

	@Override
	public void ResetZxgListPos() {
		mzxglistView.scrollTo(0, 0);
	}

	@Override
	public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
		// Feeds the new count to the scroll bar and the bar text; mTxtXgrlInfo exists only when
		// CreateXgrlBar ran, hence the check. The format arguments are given in the order nSggs,
		// nZqgs, nXggs.
		mScrollerBar.SetXgsl(nXggs);
		if (mTxtXgrlInfo != null) {
			mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs)));
		}
	}
	
	/**
	 * Binds one entry row: click, long press, name and badges, coloured price and change, and the
	 * last column. A position outside the list returns before anything is set, so a recycled row
	 * would keep its previous content.
	 */
	protected void SetViewHolderInfo(ZxgListViewHolder theViewHolder, final int position) {
		if(theViewHolder == null) return;
		if( position < 0 || position >= mListZxg.size() ) return;

		theViewHolder.layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( mTdxMobileZsZxgListener != null ){
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
					// The listener receives the whole list in its current sorted order together
					// with the row position, which indexes that array.
					theMsgCallBack.SetParam(GetListZxgToJsInfo());
					theMsgCallBack.SetParam(position);
					mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});

		theViewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mDGTL_v2 == 1) {
					if (mListZxg != null && mListZxg.size() > 0) {
						Bundle aData = new Bundle();
						aData.putString("scrolldata", GetListZxgToJsInfo().toString());
						aData.putInt("position", position);
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2, 2, aData);
					}
				}else {
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("zxglongpress");
					final ZxgInfo theZxgInfo = mListZxg.get(position);
					theMsgCallBack.SetParam(theZxgInfo.nSetCode);
					theMsgCallBack.SetParam(theZxgInfo.szZqdm);
					theMsgCallBack.SetParam(theZxgInfo.szZqmc);
					if( mTdxMobileZsZxgListener != null ) mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				}
				// Returning true consumes the long press so no click follows it.
				return true;
			}
		});

		final ZxgInfo theZxgInfo = mListZxg.get(position);
		// The list and the map normally hold the same object; an entry missing from the map stops
		// binding before any text is written.
		ZxgInfo theZxgInfo2 = mMapZxginfo.get(theZxgInfo.GetHashKey());
		if (theZxgInfo2 == null) return ;

		if (this.mTspanText == null){
			this.mTspanText = new SpannableString("T");
			DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
				@Override
				public Drawable getDrawable() {
					Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
					// The image is drawn from 12 scaled units above the baseline to 9 below and 9
					// wide, so it rises next to the name text.
					drawable.setBounds(0, -(int) (12 * tdxAppFuncs.getInstance().GetVRate()),
							(int) (tdxAppFuncs.getInstance().GetVRate() * 9), (int) (tdxAppFuncs.getInstance().GetVRate() * 9));
					return drawable;
				}
			};
			if (drawableSpan != null) this.mTspanText.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		
		theViewHolder.txtZqmc.setText(theZxgInfo2.szZqmc);
		if( this.mZsZxgExInfo.IsAddFlagT(theZxgInfo2) && this.mTspanText != null ){
			theViewHolder.txtZqmc.append(this.mTspanText);
		}
		// Longer names shrink by GetSpaceStringLen: 5 uses 86 percent, 6 uses 75, 7 uses 65, more
		// than 7 uses 55, and anything shorter keeps the configured font.
		if (5 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo2.szZqmc)) {
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.86f)));
		}	
		else if (6 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo2.szZqmc)) {
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.75f)));
		}
		else if (7 == tdxStaticFuns.GetSpaceStringLen(theZxgInfo2.szZqmc)) {
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.65f)));
		}
		else if (7 < tdxStaticFuns.GetSpaceStringLen(theZxgInfo2.szZqmc)) {
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc.m_fSize * 0.55f)));	
		}
		else {
			theViewHolder.txtZqmc.setTextSize(GetTdxSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZqmc)));
	    }
		
		theViewHolder.txtZqdm.setText(theZxgInfo2.szZqdm);
		// Badges are added to the code view in order: margin flag, RP flag from mZsZxgExInfo, then
		// the KCB breed type.
		if( tdxStaticFuns.IsRzrqFlag(theZxgInfo2.nSetCode, theZxgInfo2.nFlag) ) theViewHolder.txtZqdm.AddImageName("zxg_r");
		if( this.mZsZxgExInfo.IsAddFlagRP(theZxgInfo2) ) theViewHolder.txtZqdm.AddImageName("zxg_rp");
		String szBreedType = tdxProcessHq.getInstance().GetBreedTypeStr(theZxgInfo2.szZqmc,theZxgInfo2.szZqdm,theZxgInfo2.nSetCode);
		if (TextUtils.equals(szBreedType, "KCB"))  theViewHolder.txtZqdm.AddImageName("zxg_flag_kcb");

		// The price colour follows the sign of the change field rather than comparing price with
		// close; an unparsable change leaves the level colour.
		theViewHolder.txtNow.setTextColor(mTxtClr_Level);
		
		try{	
			float fZd= Float.parseFloat(theZxgInfo2.szZd);
			if( fZd > 0.0001 ){
				theViewHolder.txtNow.setTextColor(mTxtClr_Up);
			}else if( fZd < -0.0001 ){
				theViewHolder.txtNow.setTextColor(mTxtClr_Down);
			}
		}catch (Exception e) {
		}
		theViewHolder.txtNow.setText(theZxgInfo2.szNow);
		
		theViewHolder.txtCj.setTextColor(mTxtClr_Level);
		
		try{	
			float fZd= Float.parseFloat(theZxgInfo2.szZd);
			if( fZd > 0.0001 ){
				theViewHolder.txtCj.setTextColor(mTxtClr_Up);
			}else if( fZd < -0.0001 ){
				theViewHolder.txtCj.setTextColor(mTxtClr_Down);
			}
		}catch (Exception e) {
		}
		theViewHolder.txtCj.setText(theZxgInfo2.szZd);
		theViewHolder.txtZdf.setText(GetLastZbValue(theZxgInfo2));

		// Indicator 0 colours its box by the sign of the change and indicator 5 by its own value
		// with the percent sign removed; a nonzero mUseZLDH swaps up and down. Any parse failure
		// falls back to a plain mZdfBkg_Level colour, and the other indicators always get the
		// level box.
		if(mZBCurNo == 0){
			try{
				float fZd= Float.parseFloat(theZxgInfo2.szZd);
				String szBkgName = "bkg_zxgzdf_level";
				if( fZd > 0.0001 ){
					if( mUseZLDH == 0 ){
						szBkgName = "bkg_zxgzdf_up";
					}else{
						szBkgName = "bkg_zxgzdf_down";
					}
				}else if( fZd < -0.0001 ){
					if( mUseZLDH == 0 ){
						szBkgName = "bkg_zxgzdf_down";
					}else{
						szBkgName = "bkg_zxgzdf_up";
					}
				}
				theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szBkgName));
			}catch (Exception e) {
				theViewHolder.txtZdf.setBackgroundColor(mZdfBkg_Level);
			}
		}
		else if(mZBCurNo == 5){
			try{
				String szZhangsu = theZxgInfo2.szZhangsu.replace("%", "");
				float fzs = Float.parseFloat(szZhangsu);
				String szBkgName = "bkg_zxgzdf_level";
				if( fzs > 0.0001 ){
					if( mUseZLDH == 0 ){
						szBkgName = "bkg_zxgzdf_up";
					}else{
						szBkgName = "bkg_zxgzdf_down";
					}
				}else if( fzs < -0.0001 ){
					if( mUseZLDH == 0 ){
						szBkgName = "bkg_zxgzdf_down";
					}else{
						szBkgName = "bkg_zxgzdf_up";
					}
				}
				theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szBkgName));
			}catch (Exception e) {
				theViewHolder.txtZdf.setBackgroundColor(mZdfBkg_Level);
			}
		}
		else{
			theViewHolder.txtZdf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_zxgzdf_level"));
		}

		// Tapping the last column in any row steps to the next indicator and wraps from 5 to 0.
		// The header label is updated but the list is not re-sorted: sorting by indicator 0
		// (column 3) and tapping shows indicator 1 with no arrow, while rows keep their old order.
		theViewHolder.theZdfLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mZBCurNo ++;
				if (mZBCurNo >= mLastZBName.length){
					mZBCurNo = 0;
				}
				ResetTitleLast();
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		});
		
	}

	/**
	 * Dims the whole window to half opacity while the upload popup is open; the dismiss listener
	 * changes the same captured attributes object back to full opacity.
	 */
	private void showUploadZxgWindow(){
		tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
		final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
		lp.alpha = 0.5f;
		tdxAppFuncs.getInstance().getWindow().setAttributes(lp);

		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				lp.alpha = 1f;
				tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
			}
		});
		pw.CreateSelectZdPopupWindow();
		pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Drops the arrows from all four header titles and rebuilds the first one for the current
	 * group mode; the mode-1 icon counters and images are left as they are.
	 */
	private void ResetTitle() {
		
		if(mHadZxgFz == 1) {
			this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
			this.mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0,-15,15, 0));
		}else {
			this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}
		mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		mTxtCj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨跌"));
		mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]));
	}
	
	private void ResetTitleLast()
	{
		SetTitleTxt(this.mTxtZdf, tdxAppFuncs.getInstance().ConvertJT2FT(mLastZBName[mZBCurNo]), this.mZxgComp.GetLastZBSortTypeString());
	}

	/**
	 * Appends the flag and colours it red: a 2-character title with one arrow gives a span from
	 * index 2 to 3. Any null argument leaves the view unchanged.
	 */
	private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag) {
		if (theTxtView == null || szTitle == null || szFlag == null) return;
		
		String szCont = szTitle+szFlag;
		int bstart = szCont.indexOf(szFlag);					
		int bend = bstart + szFlag.length();					
		SpannableStringBuilder style = new SpannableStringBuilder(szCont);					
		style.setSpan(new ForegroundColorSpan(0xffff0000), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);					
		theTxtView.setText(style);	
	}

	@Override
	public void ResetGroupInfo() {
		if (this.mListZxg != null) this.mListZxg.removeAll(this.mListZxg);
		if (this.mMapZxginfo != null) this.mMapZxginfo.clear();
		
		if (this.mTxtZqmc != null ){
			if( this.mHadZxgFz == 1 ) {
				this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
				this.mTxtZqmc.append(tdxStaticFuns.GetSpannableString("lab_popmenu", 0,-15,15, 0));
			}else {
				this.mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
			}
		}
	}

	@Override
	public void ReFreshSyncTime() {
		if (mTxtdm != null) {
			String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
			if (szLastSyncTime != null && !szLastSyncTime.isEmpty()){
				mTxtdm.setText("上次同步时间  "+ szLastSyncTime);
			}else{
				mTxtdm.setText("点击同步自选股");
			}
		}
	}


	/**
	 * Records the space left for the list on each layout pass so the adapter's footer filler can
	 * size itself.
	 */
	public class ZxgLinearLayout extends LinearLayout {
		
		public ZxgLinearLayout(Context context) {
			super(context);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// For example a strip of 122, header of 68, gap of 20 and a 1-pixel line sum to 211;
			// with b at 1500 the list gets 1289. The bar height is not in this sum; the footer
			// filler subtracts it separately.
			int nHeightAnd = LP_ZsTop.height + LP_ListHead.height + mZsBottomMargin + mDividerLineHeight;
			
			// Written before super.onLayout and read only by later getView calls, so the value
			// lags until the next layout pass.
			mListViewHeight = b - nHeightAnd;
			
			super.onLayout(changed, l, t, r, b);
		}
	}
	
	/**
	 * Serialises every entry in display order with the same keys used by the top-cell click; an
	 * empty or null list gives an empty array.
	 */
	private JSONArray GetListZxgToJsInfo() {
		JSONArray theJsonCodeInfo = new JSONArray();
		try {
			int nZxgNum = (mListZxg != null) ? mListZxg.size() : 0;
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return theJsonCodeInfo;
	}

	private int mListViewHeight = 0;
	
	private int mIsYht = 1;

	private final int mHQZXGSortMode;
	
	/**
	 * Sorts a snapshot of mListZxg off the UI thread and copies the sorted snapshot back in
	 * onPostExecute; entries added to mListZxg after the task was built are replaced by the
	 * snapshot.
	 */
	class ZxgSortTask extends AsyncTask<Void, Integer, Integer> {
		private List<ZxgInfo> mTmpListZxg;
		
		ZxgSortTask(Context context){
			this.mTmpListZxg = Collections.synchronizedList(new ArrayList<ZxgInfo>());
			// The copy is taken on the constructing thread, so the background work never iterates
			// the shared list.
			mTmpListZxg.addAll(mListZxg);
		}
		
		@Override
		protected Integer doInBackground(Void... Params) {
			Integer nRlt = 1;
			// An empty snapshot returns 0, which skips replacement in onPostExecute.
			if( mTmpListZxg.size() == 0 ) return 0;
			
			try{
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(mTmpListZxg, mZxgComp);
				return nRlt;
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
				tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
					}
				});
				return 0;
			}
		}
		
		@Override
		protected void onPostExecute(Integer result) {			
			super.onPostExecute(result);
			// Only a successful sort, result 1, swaps the sorted copy into the shared list and
			// refreshes the rows.
			if( result > 0 ) {
				mListZxg.clear();
				mListZxg.addAll(mTmpListZxg);
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		}
	}
}
