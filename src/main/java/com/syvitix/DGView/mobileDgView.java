/*
 * Builds a paged, sortable table with a fixed first column (name over code) and horizontally
 * scrolled data columns, hosted in a FrameLayout that GetShowView returns. Column definitions
 * arrive as JSON through SetColInfo or SetColInfoArray and must be loaded before initView, which
 * builds the views from them. Rows are fetched through the listener's onReqDgData with a start
 * index, count, column id and sort direction. The host answers with SetRecData, which fills a
 * SparseArray keyed by absolute row index, and with SetMaxStkNum, which sets the adapter's row
 * count. Scrolling, header clicks and name-title clicks change the request start, column or sort
 * and fire new requests, while a tip shows the scroll position and hides one second after
 * scrolling stops.
 */
package com.syvitix.DGView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.HorizontalScrollLayout;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.ScrollContent;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not a View itself: it owns the views and the row cache, and the caller adds GetShowView() to its
 * own hierarchy after initView has run.
 */
public class mobileDgView
{
	protected Context mContext;

	/**
	 * Each colour default from here down to mTxtClr_DaysAndZdb is overwritten by LoadXtColorSet in
	 * the constructor.
	 */
	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);
	private int mTxtClr_ZqmcInZxg = Color.rgb(98, 98, 98);
	private int mTxtClr_Up = Color.rgb(255, 61, 61);
	private int mTxtClr_Down = Color.rgb(40, 195, 117);
	private int mTxtClr_Level = Color.rgb(98, 98, 98);

	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226);
	private int CLR_LISTHEADTXT = Color.WHITE;

	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.WHITE;
	private int mTxtClr_DaysAndZdb = Color.rgb(98, 98, 98);

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;

	private float mFont_ZxgListUpDown2;
	private float mFont_ZxgListTxt;
	private float mFont_ListTxtLzgName;
	private float mFont_ZxgZqmc;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private float mFont_ZxgListDaysAndZdb;

	/**
	 * Raw, unscaled header height; it is overwritten by LoadXtFontAndEdgeSet and passed through
	 * GetValueByVRate wherever it is used.
	 */
	private float mEdge_ZxgHeadHeight = 45;

	private int mGpmcdmSpace = 0;
	private float mLeftRightMargin;
	private int mCellHeight = 50;
	private int mFirstColWidth = 100;
	/**
	 * Width of each scrolled data column; LoadXtFontAndEdgeSet splits the space right of the first
	 * column into three, and the column setters widen it when only one or two columns are loaded.
	 */
	private int mColumWidth;
	private float mZqmcItemWidth;

	private FrameLayout mLayout;
	private tdxZdyHVScrollView mHvScrollView;
	private CustomListView mListView;
	/**
	 * Row cache keyed by absolute row index, so pages can arrive for any range; an absent key
	 * means that row has not been received and is drawn as "--".
	 */
	private SparseArray<tdxHQGGInfo> mListStkInfo;
	private LayoutParams mLP_listLayout;
	
	private tdxDgV2Adpter mtheV2Adpter;
	private ArrayList<ZxgV2ColInfo> mColInfoList;
	private ArrayList<tdxTextView> mHeadTitleList;

	static private final String UPARROW  = "↑";
	static private final String DOWNARROW = "↓";
	
	/**
	 * mMaxNum is the adapter's row count, mCurReqNo the start index of the last request, and
	 * mChangedReqNo the start index the scroll listener proposes for the next one.
	 */
	private int mMaxNum = 0;
	private int mCurReqNo = 0;
	private int mChangedReqNo = 0;

	private int mBackColor_sel;

	private int mReqNum = 50;
	/**
	 * Stays -1 until SetColInfo applies its DefaultColId or SetColType sets a value.
	 */
	private int mColType = -1;
	/**
	 * A value of 1 puts the down arrow on the sorted column's title; any other value shows the up
	 * arrow.
	 */
	private int mSortType = 1;
	private boolean mbScrolled = false;
	public interface mobileDgViewListenr
	{
		/**
		 * onReqDgData asks the host for rows; onClickItem passes the whole cache together with the
		 * start and count of the last reply.
		 */
		void onReqDgData(int nReqPos,int nReqNum,int nColType,int nSortType);
		void onClickItem(SparseArray<tdxHQGGInfo> theZxgInfoArray,int nRecStartNo,int nRecNum,int nSel,int nMaxNum);
	}
	private mobileDgViewListenr mInitedListener;
	
	private tdxZdyTextView mTxtZqmc;
	
	private int mFgxColor2 = Color.argb(0,0,0,0);
	private int mFgxZoneColor = Color.argb(0,0,0,0);
	
	/**
	 * Loads sizes before colours and builds no views; initView must be called separately.
	 */
	public mobileDgView(Context context)
	{
		this.mContext 		= context;
		
		mColInfoList 		= new ArrayList<ZxgV2ColInfo>();
		mHeadTitleList 		= new ArrayList<tdxTextView>();
		mListStkInfo 		= new SparseArray<tdxHQGGInfo>();

		mbShowZxgDxbJTJB	= tdxProcessHq.getInstance().IsShowHqDgDxbJTJB();

		//加载系统 字体和边界信息
		LoadXtFontAndEdgeSet();
		//加载系统颜色信息
		LoadXtColorSet();
	}

	/**
	 * Re-reads the column-14 drawing flag; because DrawZafJtjb checks the flag at draw time, a
	 * change shows on the next redraw.
	 */
	public void tdxActivity()
	{
		mbShowZxgDxbJTJB	= tdxProcessHq.getInstance().IsShowHqDgDxbJTJB();
	}
	
	public void initView()
	{
		// Returns when the views already exist. mLayout is created before the column check, so if
		// no columns are loaded the result is an empty FrameLayout, and every later call returns
		// here because mLayout is no longer null.
		if(mLayout!=null || mColInfoList==null) return;
		
		mLP_listLayout 	= new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
		mLayout 		= new FrameLayout(mContext);

		if(mColInfoList.size()==0)return;

		FrameLayout.LayoutParams lp_list =  new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
		
		mHvScrollView = new tdxZdyHVScrollView(mContext);	
		mHvScrollView.SetCanHScroll(mbCanHScroll);
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		//设置两个ListViewItem点击时的颜色
		mHvScrollView.setClickColor(mBkgColor, mBackColor_sel);
		//设置listview每一行item显示的View
		LayoutParams lp_firstCol = new LayoutParams(mFirstColWidth,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));
		//设置每一个item的view显示的数据
		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData()
		{
			@Override
			public void invalidateData(int firstPos,int lastPos ,int totalItem)
			{
				for(int i=0;i<totalItem;i++)
				{
					View v = mListView.getChildAt(i);
					if(v==null)continue;
					
					ViewHolder holder = (ViewHolder) v.getTag();
					if(holder==null)continue;
					((tdxDgV2ScrollContent)holder.mScrollContent).SetScrollContentInfo(i+firstPos);
				}
			}
		});
		
		// Title of the fixed first column; clicking it sorts by column 0 when mbCanSortByCode
		// allows.
		mTxtZqmc = new tdxZdyTextView(mContext);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZqmc.setTextAlign(257);
		mTxtZqmc.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(30),0, 0, 0);
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtZqmc.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				if(mbCanSortByCode)
				{
					mColType = 0;
					mSortType = 0;
					// ResetTitleFlag(-1) matches no column index, so every arrow is cleared before
					// the list jumps to the top and requests again from row 0.
					ResetTitleFlag(-1);
					mListView.setSelection(0);
					mCurReqNo = 0;
					if (mInitedListener!=null)mInitedListener.onReqDgData( mCurReqNo ,mReqNum,mColType,mSortType);
				}
			}
		});
		// From the composed view, the child with id 0x1002 receives the header colour and height,
		// and the child with id 0x1003 is used as the list.
		View showView = mHvScrollView.initView(mTxtZqmc, new tdxDgV2ScrollContent());
				
		View firstRowView = showView.findViewById(0x1002);
		firstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		mListView = (CustomListView) showView.findViewById(0x1003);
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(0x0000000);
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);
		mListView.setOnScrollListener(new OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				switch(scrollState)
				{
					case OnScrollListener.SCROLL_STATE_IDLE:
							// A new page is requested only after a user scroll, and only if the
							// proposed start is more than 5 rows from the last request. For
							// example, with mCurReqNo 0 and first visible row 40, mChangedReqNo is
							// 25, which differs by 25, so rows from 25 are requested.
							if(mbScrolled && Math.abs(mChangedReqNo-mCurReqNo)>5)
							{
								mbScrolled = false;
								mCurReqNo = mChangedReqNo;
								if (mInitedListener!=null)mInitedListener.onReqDgData( mCurReqNo ,mReqNum,mColType,mSortType);
							}
							// Restarts the one-second timer that hides the tip, so it disappears
							// one second after the last idle state.
							mLocalHandler.removeMessages(MSG_INVISIVTIPTXT);
							mLocalHandler.sendEmptyMessageDelayed(MSG_INVISIVTIPTXT, 1000);
						break;
						
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					case OnScrollListener.SCROLL_STATE_FLING:
							// Marks that the user moved the list and cancels any pending hide; the
							// tip is only shown once onScroll has given it text.
							mbScrolled = true;
							mLocalHandler.removeMessages(MSG_INVISIVTIPTXT);
							
							if(mTipText!=null)
							{
								if(!mTipText.isShown()&&!mTipText.getText().toString().isEmpty())mTipText.setVisibility(View.VISIBLE);
							}
						break;	
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount)
			{
				// The next request starts 15 rows above the first visible row, so the page also
				// covers rows just above the viewport; a first visible row of 10 gives -5, clamped
				// to 0.
				mChangedReqNo = firstVisibleItem-15;
				if(mChangedReqNo<0)mChangedReqNo=0;
				
				// Shows the last visible position over the total; first row 40, 12 visible and 300
				// total give "52/300".
				if(mTipText!=null&&totalItemCount!=0) mTipText.setText(String.format("%d/%d", firstVisibleItem+visibleItemCount, totalItemCount));
			}
		});
		
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight) );
		firstRowView.setLayoutParams(lp_firstRow);
		
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxDgV2Adpter();
		mHvScrollView.setAdapter(mtheV2Adpter);
		
		// Forwards a click only when that row is cached and lies inside the range of the last
		// reply; with a reply covering rows 25 to 74, a click on cached row 80 from an earlier
		// page shows the wait toast instead.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(mListStkInfo.get(position)==null)
				{
					tdxAppFuncs.getInstance().ToastTs("正在请求数据，请稍后...");
				}
				else if(position>=mCurRecDataNo && position<mCurRecDataNo+mCurRecDataNum)
				{
					if (mInitedListener!=null)mInitedListener.onClickItem(mListStkInfo, mCurRecDataNo, mCurRecDataNum, position, mMaxNum);
					
				}
				else
				{
					tdxAppFuncs.getInstance().ToastTs("正在请求数据，请稍后...");
				}
			}
		});
     	
		mLayout.setBackgroundColor(mBkgColor);
		mLayout.addView(showView,lp_list);
		
		// The first page is requested here, so the listener must be set before initView or this
		// request is lost.
		if (mInitedListener!=null)mInitedListener.onReqDgData( mCurReqNo ,mReqNum,mColType,mSortType);
		
		// The tip is a scaled 100 by 30 box at the bottom centre and starts invisible until
		// scrolling or the first data shows it.
		FrameLayout.LayoutParams LP_Tip = new FrameLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(100), tdxAppFuncs.getInstance().GetValueByVRate(30));
		LP_Tip.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		LP_Tip.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
		
		mTipText = new tdxZdyTextView(mContext);
		
		mTipText.setTextColor(Color.WHITE);
		mTipText.setTextAlign(4352);
		mTipText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
		mTipText.setText("");
		mTipText.setVisibility(View.INVISIBLE);
		mTipText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dgtip"));
		mLayout.addView(mTipText,LP_Tip);
	}

	static private final int MSG_INVISIVTIPTXT = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * construction has to happen on a thread with a looper, normally the UI thread.
	 */
	private Handler mLocalHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
				case MSG_INVISIVTIPTXT:
					if(mTipText!=null)mTipText.setVisibility(View.INVISIBLE);
					break;
			}
		}
	};

	/**
	 * Affects only requests made after the call.
	 */
	public void SetReqNum(int nReqNum)
	{
		mReqNum = nReqNum;
	}
	
	private boolean mbCanHScroll = true;
	public void SetCanHScroll(boolean bFlag)
	{
		// Stored for initView and applied at once if the scroll view already exists.
		mbCanHScroll = bFlag;
		if(mHvScrollView!=null)mHvScrollView.SetCanHScroll(bFlag);
	}

	private boolean mbCanSortByCode = true;
	public void SetCanSortByCodeFlag(boolean bFlag)
	{
		// Only consulted by the click handler of the name title.
		mbCanSortByCode = bFlag;
	}

	protected void LoadXtColorSet()
	{
		mTxtClr_Zqdm 		= tdxColorSetV2.getInstance().GetGridColor("CodeColor");
		mTxtClr_ZqmcInZxg 	= tdxColorSetV2.getInstance().GetGridColor("ZxgInScNameColor");
		mTxtClr_Zqmc 		= tdxColorSetV2.getInstance().GetGridColor("NameColor");
		mTxtClr_Up 			= tdxColorSetV2.getInstance().GetGridColor("Up");
		mTxtClr_Down 		= tdxColorSetV2.getInstance().GetGridColor("Down");
		mTxtClr_Level 		= tdxColorSetV2.getInstance().GetGridColor("Level");

		mTxtClr_DaysAndZdb 	= tdxColorSetV2.getInstance().GetGridColor("DaysAndZdbColor");
		CLR_LISTHEADBKG  	= tdxColorSetV2.getInstance().GetGridHeadColor("BackColor");
		CLR_LISTHEADTXT  	= tdxColorSetV2.getInstance().GetGridHeadColor("TxtColor");
		mBkgColor  			= tdxColorSetV2.getInstance().GetGridColor("BackColor");  //背景色
		mFgxColor  			= tdxColorSetV2.getInstance().GetGridColor("DivideColor"); //分隔线
		
		mBackColor_sel 		=  tdxColorSetV2.getInstance().GetGridColor("BackColor_Sel");
	}

	protected void LoadXtFontAndEdgeSet()
	{
		/*
		 * 行情列表字体设置
		 */
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height");  	//行情列表头部
		mFont_ZxgHeadTxt    = tdxSizeSetV2.getInstance().GetSCGridHeadFontInfo("Font");	//行情列表头部字体

		mFont_ZxgListTxt    	= tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontPrice")); 		//行情列表 涨幅 最新  
		mFont_ZxgListUpDown2 	= tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontUpDown2"));

		mFont_ZxgListDaysAndZdb = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontDaysAndZdb"));	//天数和涨跌停

		mFont_ListTxtLzgName 	= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontPrice"));
		mFont_ZxgZqmc 			= tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCGridFontInfo("Font"));
		mFont_ZxgZqdm 			= tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontCode");

		mGpmcdmSpace 			= (int) (tdxSizeSetV2.getInstance().GetSCGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());

		mLeftRightMargin = tdxSizeSetV2.getInstance().GetSCGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();
		mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(140);
		// Integer split of the space right of the first column; with a width of 1080 and a first
		// column of 140 this gives 940 / 3 = 313.
		mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/3;
		// Width left for the name after the left margin is removed from the first column.
		mZqmcItemWidth = mFirstColWidth-mLeftRightMargin;
		
		mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridEdge("Height"));
	}

	public View GetShowView()
	{
		// Null until initView has run.
		return mLayout;
	}
	/**
	 * Expects initView to have built mHvScrollView. The count also becomes the adapter's getCount,
	 * and lists of more than 100 rows get the fast scroll bar.
	 */
	public void SetMaxStkNum(int nNum)
	{
		mMaxNum = nNum;

		if(mMaxNum>100) mHvScrollView.SetFastScrollBarFlag(true);
		else 			mHvScrollView.SetFastScrollBarFlag(false);

		if(mtheV2Adpter!=null)mtheV2Adpter.notifyDataSetChanged();
	}

	/**
	 * Start index and count of the last reply; the item click handler forwards only clicks inside
	 * this range.
	 */
	public int mCurRecDataNo = 0;
	public int mCurRecDataNum = 0;
	/**
	 * Expects a JSON array whose entries are row objects; entry i is stored at key nReqNo + i, so
	 * a reply for start 25 with 50 entries fills keys 25 to 74. Cached rows are reloaded in place,
	 * and the range fields are set before parsing, so a parse error midway keeps the new range
	 * with only the earlier rows updated.
	 */
	public void SetRecData(int nReqNo,String strData)
	{
		try
		{
			JSONArray theJsonArray = new JSONArray(strData);
			
			int nRecNum = theJsonArray.length();
			mCurRecDataNo = nReqNo;
			mCurRecDataNum = nRecNum;

			boolean bFirstRecData = false;
			// True only for the first non-empty reply into an empty cache; that reply briefly
			// shows the tip.
			if(mListStkInfo.size()==0&&mCurRecDataNum>0)bFirstRecData=true;
			
			for(int i=0;i<nRecNum;i++)
			{
				String theZxgInfoStr = theJsonArray.getString(i);
				JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
				
				tdxHQGGInfo theStkInfo = mListStkInfo.get(nReqNo+i);
				Boolean bFisrtRec = false;
				if(theStkInfo==null)
				{
					theStkInfo = new tdxHQGGInfo();
					bFisrtRec = true;
				}
				theStkInfo.LoadDataFromJson(theZxgInfoJson, true);
				if(bFisrtRec) mListStkInfo.put(nReqNo+i, theStkInfo);
			}
			
			if(mtheV2Adpter!=null) mtheV2Adpter.notifyDataSetChanged();
			
			if(bFirstRecData)
			{
				mTipText.setVisibility(View.VISIBLE);
				mLocalHandler.removeMessages(MSG_INVISIVTIPTXT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_INVISIVTIPTXT, 1000);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets the click-forwarding range without touching the cache, for example when rows are
	 * supplied one by one through SetHQGGInfo.
	 */
	public void SetCurRecDataRange(int nStartNo,int RecNum)
	{
		mCurRecDataNo = nStartNo;
		mCurRecDataNum = RecNum;
	}
	/**
	 * Ignores a negative index or a null row and replaces any cached row at that index; the
	 * adapter is not notified here.
	 */
	public void SetHQGGInfo(int nIndex,tdxHQGGInfo theHQGGInfo)
	{
		if(nIndex<0 || theHQGGInfo == null || mListStkInfo==null)
		{
			return;
		}
		mListStkInfo.put(nIndex, theHQGGInfo);
	}
	/**
	 * Takes effect with the next request; it is also the column SetColInfo leaves in place of its
	 * DefaultColId when set beforehand.
	 */
	public void SetColType(int nColType)
	{
		mColType = nColType;
	}
	public void SetSortType(int nSortType)
	{
		mSortType = nSortType;
	}

	/**
	 * Expects an object with an "Item" array and a "DefaultColId". The column list is cleared
	 * first, and items that LoadColInfoFromJsonStr rejects are skipped. This must run before
	 * initView, because the header and row views are built from the list.
	 */
	public void SetColInfo(String strColInfo)
	{
		if(strColInfo==null || strColInfo==null)return;
		
		try
		{
			JSONObject theJsonColInfo = new JSONObject(strColInfo);
			JSONArray theItemArray = theJsonColInfo.getJSONArray("Item");
			
			mColInfoList.clear();
			
			for(int i=0;i<theItemArray.length();i++)
			{
				String theItemJson = theItemArray.getString(i);
				ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
				if(theColInfo.LoadColInfoFromJsonStr(theItemJson,mColumWidth))
				{
					mColInfoList.add(theColInfo);
				}
			}
			
			// getInt throws when the key is absent; by then the column list is already rebuilt, so
			// the new columns stay while the default is skipped.
			int nDefaultColId = theJsonColInfo.getInt("DefaultColId");
			if(mColType<0) mColType = nDefaultColId;
			
			//特殊处理
			int nColNum = mColInfoList.size();
			// With one or two columns the data columns share the full remaining width, for example
			// 940 / 2 = 470. The column infos above were loaded with the earlier width value.
			if(nColNum>0 && nColNum<3)
			{
				mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/nColNum;
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same as SetColInfo, but for a bare JSON array of columns, with LoadColInfoFromJsonArrayStr
	 * deciding which items are kept and no default column applied.
	 */
	public void SetColInfoArray(String strColInfo)
	{
		if(strColInfo==null || strColInfo==null)return;
		
		try
		{
			JSONArray theItemArray = new JSONArray(strColInfo);
			
			//解析出数据等了之后
			mColInfoList.clear();
			
			for(int i=0;i<theItemArray.length();i++)
			{
				String theItemJson = theItemArray.getString(i);
				ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
				if(theColInfo.LoadColInfoFromJsonArrayStr(theItemJson,mColumWidth))
				{
					mColInfoList.add(theColInfo);
				}
			}
			
			//特殊处理
			int nColNum = mColInfoList.size();
			if(nColNum>0 && nColNum<3)
			{
				mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/nColNum;
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Binds one row: the name and code in the fixed column, and the data columns through the row's
	 * ScrollContent.
	 */
	private void SetViewHolderInfo(View convertView,final int position)
	{
		convertView.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				//阻止事件向下传递
			}
		});
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		
		if(holder!=null)
		{
			holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
			holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);

			ScrollContent content = holder.mScrollContent;
			content.getScrollContent(position);
			
			// Hands the row's horizontal scroller, found by id 4113, to mHvScrollView on every
			// bind.
			tdxHorizontalScrollView root = (tdxHorizontalScrollView)convertView.findViewById(4113);
			mHvScrollView.setScroll(root);
			
			tdxHQGGInfo theZxgInfo = mListStkInfo.get(position);
			if (theZxgInfo != null)
			{
				// A name starting with "美股-" or "港股-" loses that prefix, so "港股-ABC" is shown as
				// "ABC"; a null name shows an empty string.
				String szFixName = "";
				if(theZxgInfo.Name==null)
				{
					
				}
				else if(theZxgInfo.Name.indexOf("美股-")==0)
				{
					szFixName = "美股-";
					szFixName = theZxgInfo.Name.substring(szFixName.length());
				}
				else if(theZxgInfo.Name.indexOf("港股-")==0)
				{
					szFixName = "港股-";
					szFixName = theZxgInfo.Name.substring(szFixName.length());
				}
				else
				{
					szFixName = theZxgInfo.Name;
				}
				
				holder.mZqmcTv.setText(szFixName);
				// The name gets a separate colour when IsInZxg accepts the row's code and setcode
				// pair.
				if(tdxAppFuncs.getInstance().IsInZxg(theZxgInfo.Code, theZxgInfo.setcode))
				{
					holder.mZqmcTv.setTextColor(mTxtClr_ZqmcInZxg);
				}
				else 
				{
					holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
				}
				// Column id 0 selects the length-based shrinking branch of setTextSize.
				setTextSize(holder.mZqmcTv,mFont_ZxgZqmc,0);
				
				holder.mZqdmTV.setText(theZxgInfo.Code);
			}
			else
			{
				// Rows not yet received show "--" in both cells until a reply fills them.
				holder.mZqmcTv.setText("--");
				setTextSize(holder.mZqmcTv,mFont_ZxgZqmc,0);
				
				holder.mZqdmTV.setText("--");
			}
		}
	}

	/**
	 * Puts a red sort arrow after the title at index nColNo and plain names on every other title;
	 * an index matching no column, such as -1, clears all arrows. mHeadTitleList is read by the
	 * same index, so the header must have been built from the current column list.
	 */
	protected void ResetTitleFlag(int nColNo)
	{
		if(mColInfoList==null)return;
		int nColNum = mColInfoList.size();
		for(int i=0;i<nColNum;i++)
		{
			tdxTextView theTxt = mHeadTitleList.get(i);
			ZxgV2ColInfo colInfo = mColInfoList.get(i);
			
			if(i==nColNo)
			{
				String szFlag = null;
				if(mSortType==1)szFlag=DOWNARROW;
				else szFlag=UPARROW;
				String szCont = colInfo.mstrColName+szFlag;
				int bstart = szCont.indexOf(szFlag);
				int bend = bstart + szFlag.length();
				SpannableStringBuilder style = new SpannableStringBuilder(szCont);
				
				style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				theTxt.setText(style);
			}
			else
			{
				theTxt.setText(colInfo.mstrColName);
			}
		}
	}

	private boolean mbShowZxgDxbJTJB = false; //是否显示关注列表短线精灵天数等级

	/**
	 * Replaces the text with custom drawing: the column-14 value goes right-aligned in the top 60
	 * percent of the cell, and the GetDaysAndZdtb string goes in the rest. When that string is
	 * empty, the value is centred in the full height.
	 */
	private void DrawZafJtjb(final tdxZdyTextView zdyText,final tdxHQGGInfo hqggInfo)
	{
		if(zdyText == null || hqggInfo == null) return;

		zdyText.setText("");
		zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener()
		{
			@Override
			public void OnDraw(Canvas canvas)
			{
				if(!mbShowZxgDxbJTJB) return;
				
				int nHeight = zdyText.getHeight();
				int nWidth = zdyText.getWidth();
				int nColTdxColor;
				String szZaf,szJtjb;
				int nColID = 14;
				
				nColTdxColor = hqggInfo.GetColInfoByID(nColID).nColTdxColor;
				szZaf = hqggInfo.GetColInfoByID(nColID).szColValue;
				szJtjb = hqggInfo.GetDaysAndZdtb(false);

				Paint paintFlag = new Paint();
				paintFlag.setAntiAlias(true);
				paintFlag.setAlpha(255);
				paintFlag.setStyle(Paint.Style.FILL);
				paintFlag.setTextSize(mFont_ZxgListUpDown2);

				Rect targetRc = null;
				int baseline = 0;

				int nZafHeight = (int)(0.6*nHeight);

				if(TextUtils.isEmpty(szJtjb)) nZafHeight = nHeight;

				targetRc = new Rect(0, 0, nWidth, nZafHeight);
				FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
				// Centres the text vertically in targetRc: for a rect from 0 to 60 with font top
				// -20 and bottom 5, the baseline is (60 + 0 - 5 + 20) / 2 = 37.
				baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
				paintFlag.setColor(nColTdxColor);
				paintFlag.setTextAlign(Align.RIGHT);
				canvas.drawText(szZaf, nWidth, baseline, paintFlag);


				if(!TextUtils.isEmpty(szJtjb))
				{
					targetRc = new Rect(0, tdxAppFuncs.getInstance().GetValueByVRate(0)+nZafHeight, nWidth, nHeight-tdxAppFuncs.getInstance().GetValueByVRate(1));

					paintFlag.setTextSize(mFont_ZxgListDaysAndZdb);
					fontMetrics = paintFlag.getFontMetricsInt();
					baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
					paintFlag.setColor(mTxtClr_DaysAndZdb);
					paintFlag.setTextAlign(Align.RIGHT);
					canvas.drawText(szJtjb, nWidth, baseline, paintFlag);
				}
			}
		});
	}
	
	/**
	 * Builds the header when asked for position -1. For any other position it builds its content
	 * view once and then rebinds that view, so each row needs its own instance.
	 */
	private class tdxDgV2ScrollContent implements ScrollContent
	{
		private View mScrollContentView = null;
		
		@Override
		public View getScrollContent(int pos)
		{
			int nColNum = mColInfoList.size();
			if (pos == -1)
			{
				LinearLayout layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				
				mHeadTitleList.clear();
				
				// Index of the column currently sorted, so the header starts with its arrow; it
				// stays -1 when mColType matches no column.
				int nInitIndex = -1;
				for (int i = 0; i < nColNum; i++)
				{
					final ZxgV2ColInfo colInfo = mColInfoList.get(i);
					if(colInfo.mColId == mColType)nInitIndex = i;
					
					tdxTextView conTV = new tdxTextView(mContext,1);
					mHeadTitleList.add(conTV);
					
					conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
					conTV.setText(colInfo.mstrColName);
					conTV.setTextColor(CLR_LISTHEADTXT);
					conTV.SetCommboxFlag(true);
					conTV.SetPadding(0,0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
					conTV.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					
					// The tag stores the column index, which the shared click handler reads back.
					conTV.setTag(i);
					conTV.setOnClickListener(new OnClickListener()
					{ 
						@Override
						public void onClick(View item)
						{
							int nIndex = (Integer)item.getTag();
							if(nIndex<mColInfoList.size())
							{
								ZxgV2ColInfo theColInfo = mColInfoList.get(nIndex);
								// Column ids of 0x2329 or more do not respond to header clicks.
								if(theColInfo!=null&&theColInfo.mColId<0x2329)
								{
									// A newly chosen column starts with sort 1; clicking the same
									// column again negates mSortType.
									if(mColType != theColInfo.mColId)
									{
										mColType = theColInfo.mColId;
										mSortType = 1;
									}
									else
									{
										mSortType = -mSortType;
									}
									
									mListView.setSelection(0);
									mCurReqNo = 0;
									ResetTitleFlag(nIndex);
									if (mInitedListener!=null)mInitedListener.onReqDgData( mCurReqNo ,mReqNum,mColType,mSortType);
								}
							}
						}
					});
					
					LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(mColumWidth,LayoutParams.MATCH_PARENT);
					lp_con.gravity = Gravity.CENTER_VERTICAL;
					layout.addView(conTV, lp_con);
				}

				ResetTitleFlag(nInitIndex);
				return layout;
			}
			else 
			{
				if(mScrollContentView==null)
				{
					mScrollContentView = InitScrollContentLayout();
				}
				
				SetScrollContentInfo(pos);
				
				return mScrollContentView;
			}
		}
		
		/**
		 * One cell per column, each mColumWidth wide and tagged with its column id, which is how
		 * SetScrollContentInfo finds it; with duplicate ids findViewWithTag returns the first
		 * matching cell.
		 */
		private View InitScrollContentLayout()
		{
			LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(mColumWidth,LayoutParams.MATCH_PARENT);
			lp_con.gravity = Gravity.CENTER_VERTICAL;
			
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			for (int i = 0; i < mColInfoList.size(); i++)
			{
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				
				conTV.SetCommboxFlag(true);
				
				conTV.setTag(mColInfoList.get(i).mColId);
				conTV.setTextAlign(272);
				hvLayout.addView(conTV, lp_con);
			}
			return hvLayout;
		}
		
		private void SetScrollContentInfo(int pos)
		{
			tdxZdyTextView conTV;
			tdxHQGGInfo hqggInfo = mListStkInfo.get(pos);
			for(int i=0;i<mColInfoList.size();i++)
			{
				int colId = mColInfoList.get(i).mColId;
				conTV = (tdxZdyTextView)mScrollContentView.findViewWithTag(colId);
				
				// Rows are recycled, so the draw listener is cleared first; otherwise the
				// column-14 custom drawing of an earlier row would stay on this cell.
				conTV.SetOnDrawListener(null);

				if(hqggInfo!=null)
				{
					if(colId == 14 && mbShowZxgDxbJTJB)
					{
						DrawZafJtjb(conTV,hqggInfo);
					}
					else
					{
						conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
						
						// Column 0x2329 takes its size from a different font setting and, like
						// column 0, is shrunk by text length.
						if(colId==0x2329)setTextSize(conTV,mFont_ListTxtLzgName,colId);
						else setTextSize(conTV,mFont_ZxgListTxt,colId);
						
						conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
					}
				}
				else
				{
					conTV.setText("--");
					conTV.setTextColor(mTxtClr_Level);
				}
			}
		}
	}

	/**
	 * Stored as the row view's tag, so binding and invalidateData can reach the cells without
	 * searching the view tree.
	 */
	public class ViewHolder
	{
		public tdxZdyTextView mZqmcTv,mZqdmTV;
		public ScrollContent mScrollContent;
	}

	private tdxZdyTextView mTipText;
	protected class tdxDgV2Adpter extends BaseAdapter
	{
		@Override
		public int getCount()
		{

			// The count comes from SetMaxStkNum, not from the cache, so rows not yet received
			// still get views that show "--".
			return mMaxNum;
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
			// A recycled row only gets its new position. When the list is in its measuring pass,
			// the row is returned without being bound again.
			if (convertView instanceof HorizontalScrollLayout)
			{
				((HorizontalScrollLayout) convertView).SetListPos(position);

				if (parent instanceof ListView)
				{
					if (((CustomListView) parent).getOnMeasure())
					{
						return convertView;
					}
				}
			} 
			else if (convertView == null || (convertView != null && !((CustomListView) parent).getOnMeasure()))
			{
				ViewHolder holder = new ViewHolder();
				ScrollContent content = new tdxDgV2ScrollContent();

				LinearLayout firstColLayout = new LinearLayout(mContext);
				firstColLayout.setOrientation(LinearLayout.VERTICAL);

				// The name takes 60 percent of the cell height (a 50 px cell gives 30). The code
				// fills the rest, pulled up by mGpmcdmSpace through a negative top margin.
				LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (mCellHeight*0.6f));
				LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
				lp_dm.topMargin =  -mGpmcdmSpace;
				lp_mc.leftMargin = lp_dm.leftMargin = (int)mLeftRightMargin;

				tdxZdyTextView zqmcTV = new tdxZdyTextView(mContext);
				zqmcTV.SetCommboxFlag(true);
				zqmcTV.SetPadding(0, 0);
				zqmcTV.setTextSize(mFont_ZxgZqmc);
				zqmcTV.setTextColor(mTxtClr_Zqmc);
				zqmcTV.setLayoutParams(lp_mc);
				zqmcTV.setTextAlign(1048577);

				tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
				zqdmTV.setTextColor(mTxtClr_Zqdm);
				zqdmTV.SetPadding(0,tdxAppFuncs.getInstance().GetValueByVRate(5));
				zqdmTV.setTextAlign(65537);
				zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
				zqdmTV.setLayoutParams(lp_dm);
				firstColLayout.addView(zqmcTV);
				firstColLayout.addView(zqdmTV);
				
				holder.mZqdmTV = zqdmTV;
				holder.mZqmcTv = zqmcTV;
				holder.mScrollContent = content;

				// mHvScrollView combines the fixed column and the scroll content into the row
				// view; the holder goes on its tag so later binds reuse the cells.
				convertView = mHvScrollView.initItemLayout(firstColLayout, content, position);

				convertView.setTag(holder);
			}

			SetViewHolderInfo(convertView, position);
			return convertView;
		}
	}

	/**
	 * Shrinks long text by GetSpaceStringLen. For column 0 or 0x2329, lengths 5, 6 and 7 scale by
	 * 0.86, 0.75 and 0.65, longer text by 0.55, so size 40 with length 6 becomes 30. For column
	 * 14, a length of 8 scales by 0.9 and longer text by 0.85.
	 */
	private void setTextSize(tdxZdyTextView itemTv,float initSize,final int nColId)
	{
		String szTxt = itemTv.getText().toString();

		if(nColId==0x2329||nColId==0x0)
		{
			if(5==tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.86f);
			}
			else if(6 == tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.75f);
			}
			else if(7 == tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.65f);
			}
			else if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.55f);
			}
			else
			{
				itemTv.setTextSize(initSize);
			}
		}
		else if(nColId==14)
		{
			if(8 < tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.85f);
			}
			else if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
			{
				itemTv.setTextSize(initSize*0.9f);
			}
			else
			{
				itemTv.setTextSize(initSize);
			}
		}
		else
		{
			itemTv.setTextSize(initSize);
		}

	}

	/**
	 * Must be set before initView, because initView sends the first data request.
	 */
	public void SetMobileDgInitedListener(mobileDgViewListenr l)
	{
		mInitedListener = l;
	}
}
