/*
 * Builds a stock quote list whose fixed first column shows each row's name and code, with value
 * columns that scroll sideways, all inside a vertical LinearLayout returned by GetShowView.
 * CreateView must run before SetBaseCodeInfo, ScrollToItem and ResetListPos, since it creates the
 * layout params, list view and adapter they use. SetColInfo picks the visible columns and their
 * width. SetBaseCodeInfo fills the row list from code arrays. SetAnsData then copies values into
 * cached tdxHQGGInfo objects and schedules one delayed adapter refresh through mLocalHandler. When
 * a scroll stops far enough from the current request start, the registered HqqqViewListenr is
 * asked for a new block of rows.
 */
package com.syvitix.HqTxbj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2.tdxFontInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.HorizontalScrollLayout;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.ScrollContent;
import com.syvitix.tdxUtil.tdxAHStkInfo;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxZsZxgExInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqqqView
{
	public interface OnZjllItemListener 
	{
		/**
		 * 点击监听回调，将对应的表格信息传入
		 * @param jsonhqInfo
		 */
		void onClickNotify(JSONObject jsonhqInfo);
	}
	
	public interface HqqqViewListenr
	{
		/**
		 * 请求list详细数据
		 * @param reqNo
		 * @param reqNum
		 * @param colType
		 * @param sortType
		 */
		void onReqDgData(int reqNo, int reqNum, int colType, int sortType);
		
		void onClickItem(SparseArray<tdxHQGGInfo> data, int pos, int action, int colType);
	}
	
	private SpannableString mTspanText;
	
	private Context mContext;
	private LinearLayout.LayoutParams mLP_listLayout;
	private tdxSharedReferences mShredPref;
	private ArrayList<ZxgV2ColInfo> mColInfoList;
	private ZxgLinearLayout mLayout;
	private tdxZdyHVScrollView mHvScrollView;
	private CustomListView mListView;
	private tdxZsZxgExInfo mZsZxgExInfo;
	
	/**
	 * Rows in display order; a synchronized list that the adapter reads by position.
	 */
	private List<tdxHQGGInfo> mListHqgg;
	/**
	 * Cache of row info keyed by GetHashKey, never cleared here, so an entry filled by SetAnsData
	 * survives later SetBaseCodeInfo calls and is reused for the same stock.
	 */
	private HashMap<String, tdxHQGGInfo> mMapHqgginfo;
	
	private tdxTextView mTxtZqmc;
	private tdxV2Adapter mtheV2Adpter;
	private final int MSG_NOTIFYDATACHANGED = 2;
	private final int M_DELAYTIME = 100;
	
	private int mReqNum = 50;			//每次请求的数量
	private int mCurReqNo = 0;			//当前的请求的起始位置
	private int mChangedReqNo = 0;		//拖拽后变动的请求的起始位置，用于上下拖拽时判断请求的数量
	
	private HqqqViewListenr mInitedListener;
	private int mColType = -1;
	private int mSortType = 1;
	private float mLeftRightMargin;
	
	private boolean mbScrolled = false;
	/**
	 * Row height used in getView: the name line gets 60 percent of it.
	 */
	private int mCellHeight = 50;
	
	private int mTxtClr_Zqdm = Color.rgb(121,121,121);
	private int mTxtClr_Zqmc = Color.rgb(98,98,98);
	
	private int mFirstColWidth;
	private int mColumWidth;
	
	private int CLR_LISTHEADBKG = Color.rgb(129,178,226);
	private int CLR_LISTHEADTXT = Color.WHITE;
	
	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.WHITE;
	private int mBackColor_sel;
	
	private int mGpmcdmSpace = 0;
	
	private OnZjllItemListener mOnZjllItemListener;
	
	//记录滑出去的头部滑动距离
	private int mScrollTop = 0;		
	//记录第一行显示的条目索引
	private int mPosition = 0;
	
	private tdxFontInfo mFont_ZxgHeadTxt;			//表头字体信息
	private float mFont_ZxgListTxt;					//列表最新价字体的大小
	private float mFont_ZxgZqmc;					//列表中证券名称的字体大小
	private tdxFontInfo mFont_ZxgZqdm;				//证券代码字体信息
	private float mEdge_ZxgHeadHeight = 45;	
	
	//本地消息事件响应函数
	private Handler mLocalHandler = new Handler(){
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ProcessLocalHandler(msg.what);
		};
	};
	
	public void ProcessLocalHandler(int nWhat)
	{
		switch (nWhat) {
		// Has no break and falls through to default, which only breaks, so nothing else runs.
		case MSG_NOTIFYDATACHANGED:
		{
			if(mtheV2Adpter != null)
				mtheV2Adpter.notifyDataSetChanged();
		}
		default:
			break;
		}
	}
	
	public UIHqqqView(Context context)
	{					
		mContext = context;
		mShredPref = new tdxSharedReferences(context);
		mColInfoList = new ArrayList<ZxgV2ColInfo>();
		mListHqgg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>());
		mMapHqgginfo = new HashMap<String, tdxHQGGInfo>();
		mLayout = new ZxgLinearLayout(mContext);
		// Shared extra-info object; its change listener refreshes this list so the T and RP flags
		// are redrawn when that info changes.
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		if(mZsZxgExInfo!=null) {
			mZsZxgExInfo
					.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
						@Override
						public void OnSetZxgExInfo() {
							if (mtheV2Adpter != null)
								mtheV2Adpter.notifyDataSetChanged();
						}
					});
		}
		// Colors and sizes load here, before CreateView, because CreateView and the adapter read
		// these fields when building views.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}

	/**
	 * 加载系统颜色设置
	 */
	protected void LoadXtColorSet()
	{
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor");
		
		mBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
	}
	
	/**
	 * 加载相关字体设置信息
	 */
	protected void LoadXtFontAndEdgeSet()
	{
		mEdge_ZxgHeadHeight = 
				tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");

		mFont_ZxgHeadTxt = 
				tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");

		mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().getHQQQComponent("FontPrice"));
		mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080
				(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
		
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
		
		//名称与代码的间距按比例缩放
		mGpmcdmSpace = (int)(tdxSizeSetV2.getInstance().
				GetZXGridEdge("Space")* tdxAppFuncs.getInstance().GetVRate());
		
		mLeftRightMargin = tdxSizeSetV2.getInstance().
				GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();
		
		mFirstColWidth = 
				tdxAppFuncs.getInstance().GetValueByVRate(160); 
		// Default split of the width left after the first column into three equal columns;
		// ParseColInfo replaces it once the real column count is known.
		mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/3;
	}
	
	//创建视图
	public void CreateView()
	{		
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);
		mLP_listLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(mContext);
		FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		mHvScrollView = new tdxZdyHVScrollView(mContext);	
		// The two colors are the normal and pressed backgrounds of a row.
		mHvScrollView.setClickColor(mBkgColor,mBackColor_sel);
		LinearLayout.LayoutParams lp_firstCol = new 
				LinearLayout.LayoutParams(mFirstColWidth,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance()
				.GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));

		// The callback body is empty, so page changes reported by the scroll view trigger no data
		// load here.
		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
			@Override
			public void invalidateData(int pageFirst,int pageLast,int firstVisible) {
			}
		});
		mTxtZqmc = new tdxTextView(mContext, 1);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().
				GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));

		mHeadScrollContent = new tdxV2ScrollContent();
		View showView = mHvScrollView.initView(mTxtZqmc, mHeadScrollContent);
		// The header row and the list are looked up by fixed ids in the view returned by initView.
		View firstRowView = showView.findViewById(4114);
		firstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		LinearLayout.LayoutParams lp_firstRow = new 
				LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		firstRowView.setLayoutParams(lp_firstRow);
		
		mListView = (CustomListView) showView.findViewById(4115);
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent); 
		mListView.setCacheColorHint(Color.TRANSPARENT); 
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);
		mListView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				{
					if(!mbScrolled)
						return;

					//停止滚动时，如果变化的请求数据的量比较大，更新数据，初始化滚动变量
					if(Math.abs(mChangedReqNo - mCurReqNo) > 5)	//两者的差值超过5，就更新数据。不超过就算了
					{
						mbScrolled = false;
						mCurReqNo = mChangedReqNo;
						if(mInitedListener != null)
							mInitedListener.onReqDgData(mCurReqNo, mReqNum, mColType, mSortType);
					}
					break;
				}
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				{
					// Falls through to default, which only breaks.
					mbScrolled = true;
				}
				default:
					break;
				}
				
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		mListView.setLongClickable(true);		//为了能够响应长按，设置该属性
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning true consumes every long press, but only rows inside the data range
				// are passed on.
				if(position < mListHqgg.size())
				{
					processItemLongClick(view, position);
				}
				return true;
			}
		});

		// The column width must be set before the adapter so rows built on first layout use it.
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxV2Adapter();
		mHvScrollView.setAdapter(mtheV2Adpter);

		layout.addView(showView, lp_list);
		mLayout.addView(layout, mLP_listLayout);
	}
	
	public View GetShowView()
	{		
		return mLayout;
	}
	
	public void RemoveView()
	{
		mLayout.removeAllViews();
	}
	
	public void ClearHqqqData()
	{
		if(mListHqgg != null){
			mListHqgg.clear();
		}

		if(mtheV2Adpter != null)
			mtheV2Adpter.notifyDataSetChanged();
	}
	
	/**
	 * Expects an array of arrays shaped [setcode, code, name]; row i gets nNo = i. A stock already
	 * in mMapHqgginfo reuses the cached object with its loaded values. If the same key appears
	 * twice, that one object is added twice and keeps the later index. On a JSONException the list
	 * stays partly filled and the final notify is skipped.
	 */
	public void SetBaseCodeInfo(JSONArray theJsonArray)
	{
		try
		{
			// The list is cleared and the adapter told at once, so the view never shows stale rows
			// while the new ones are parsed.
			mListHqgg.clear();
			if(mtheV2Adpter != null)
				mtheV2Adpter.notifyDataSetChanged();
			if(null != theJsonArray)
			{
				int nZxgNum = theJsonArray.length();
				// An empty array lets the list area shrink to its content, while a non-empty one
				// fills the parent.
				if(0 == nZxgNum)
				{
					mLP_listLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				}else
				{
					mLP_listLayout.height = LinearLayout.LayoutParams.FILL_PARENT;
				}
				mLayout.requestLayout();
				for(int i = 0; i < nZxgNum; i++)
				{
	 				JSONArray theInfoArray = theJsonArray.getJSONArray(i);					
					tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.setcode = theInfoArray.getInt(0);
					aZxgInfo.Code = theInfoArray.getString(1);
					aZxgInfo.Name = theInfoArray.getString(2);
					if(mMapHqgginfo.containsKey(aZxgInfo.GetHashKey()))
					{
						tdxHQGGInfo tmpZxgInfo = mMapHqgginfo.get(aZxgInfo.GetHashKey());
						tmpZxgInfo.nNo = i;
						mListHqgg.add(tmpZxgInfo);
					}else
					{
						mListHqgg.add(aZxgInfo);
						mMapHqgginfo.put(aZxgInfo.GetHashKey(),aZxgInfo);						
					}
				}
				if(mtheV2Adpter != null)
					mtheV2Adpter.notifyDataSetChanged();				
			}
		}catch(JSONException e)
		{
			e.printStackTrace();
		}		
	}
	
	public void ScrollToItem()
	{
		if(mListView != null)
		{
			// Restores the first visible row and its top offset from mPosition and mScrollTop.
			mListView.setSelectionFromTop(mPosition, mScrollTop);
		}
	}
	
	public void OnViewActivity()
	{
	}

	public void ResetListPos()
	{
		mListView.scrollTo(0,0);
	}
	
	/**
	 * Each element is read as text and parsed into a JSONObject; only setcode and Code build the
	 * lookup key. Entries whose key is not in mMapHqgginfo are ignored, so values only land on
	 * rows already added by SetBaseCodeInfo. A JSONException stops the loop and skips the refresh.
	 */
	public void SetAnsData(JSONArray theJsonArray)
	{
		try
		{
			int nZxgNum = theJsonArray.length();
			for(int i = nZxgNum - 1; i >= 0; i--)
			{
				String theZxgInfoStr = theJsonArray.getString(i);
				JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
				tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
				tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
				tmpZxgInfo.Code = theZxgInfoJson.getString("Code");
				
				tdxHQGGInfo theZxgInfo = mMapHqgginfo.get(tmpZxgInfo.GetHashKey());
				if(theZxgInfo != null)
					theZxgInfo.LoadDataFromJson(theZxgInfoJson);
			}
			// Removing the pending message first merges bursts: calls arriving within 100 ms
			// produce one notifyDataSetChanged, 100 ms after the last call.
			mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
			mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED,M_DELAYTIME);
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void SetColInfo(String szColInfo)
	{
		if(szColInfo != null && !szColInfo.isEmpty())
		{
			//本地未保存字段列表时，保存一份
			if(TextUtils.isEmpty(mShredPref.getStringValue("ZXGCOLINFO")))
				mShredPref.putValue("ZXGCOLINFO", szColInfo);
			
			ParseColInfo(szColInfo);
		}
	}
	
	//解析列信息
	private void ParseColInfo(String szColInfo)
	{
		mColInfoList.clear();
		JSONArray theJson;
		try {
			theJson = new JSONArray(szColInfo);
			for(int i = 0; i < theJson.length(); i++)
			{
				String theColInfo = theJson.getString(i);
				ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
				// Each column is loaded with the width from before this parse; only columns
				// flagged mbShow are kept.
				if(theV2ColInfo.LoadColInfoFromJsonStr(theColInfo,mColumWidth))
				{
					if(theV2ColInfo.mbShow)
						mColInfoList.add(theV2ColInfo);
				}
			}
			//将剩余所占的宽度均匀分配
			int nColNum = mColInfoList.size();
			// The count used for the width is capped at 3 and falls back to 3 when empty. Example
			// with screen width 1080 and first column 180: two columns give (1080-180)/2 = 450,
			// while zero or five columns give 900/3 = 300.
			if(nColNum <= 0 || nColNum > 3)
				nColNum = 3;
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/nColNum;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private tdxV2ScrollContent mHeadScrollContent;
	
	public void SetCellHeight(int nHeight)
	{
		mCellHeight = nHeight;
	}
	
	private class tdxV2Adapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return mListHqgg.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Positions outside the data, or any position when the list is empty, get type 1; valid
		 * rows get type 0.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position < 0 || position >= mListHqgg.size() || mListHqgg.size() <= 0)
				return 1;
			else
				return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is re-pointed to its new position, and while the custom list view is
			// measuring it is returned without rebinding.
			if(convertView instanceof HorizontalScrollLayout)
			{
				((HorizontalScrollLayout) convertView).SetListPos(position);
				if(parent instanceof ListView){
					if (((CustomListView) parent).getOnMeasure()) {
						return convertView;
					}
				}
			}else
			{
				// A fresh row is built when there is no view to reuse or the list is not
				// measuring. Each row gets its own tdxV2ScrollContent, so each row keeps its own
				// cell layout.
				if(convertView == null || !((CustomListView) parent).getOnMeasure())
				{

					ViewHolder holder = new ViewHolder();
					ScrollContent content = new tdxV2ScrollContent();
					LinearLayout firstColLayout = new  LinearLayout(mContext);
					firstColLayout.setOrientation(LinearLayout.VERTICAL);

					// With mCellHeight 50 the name line is 30 pixels high, and the code line takes
					// the rest.
					LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(mCellHeight*0.6f));
					LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

					lp_dm.topMargin = -mGpmcdmSpace;
					lp_dm.leftMargin = lp_mc.leftMargin = (int)mLeftRightMargin;

					tdxTextView zqmcTV = new tdxTextView(mContext, 1);
					zqmcTV.SetCommboxFlag(true);
					zqmcTV.SetPadding(0,0,0,0);
					zqmcTV.setTextSize(mFont_ZxgZqmc);
					zqmcTV.setTextColor(mTxtClr_Zqmc);
					zqmcTV.setLayoutParams(lp_mc);
					zqmcTV.setGravity(Gravity.BOTTOM | Gravity.LEFT);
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
					// The scroll view wraps the first column and the scrolling cells into one row;
					// the holder is attached as its tag so SetViewHolderInfo can find the text
					// views.
					convertView = mHvScrollView.initItemLayout(firstColLayout,content,position);
					convertView.setTag(holder);
				}
			}

			SetViewHolderInfo(convertView, position);
			return convertView;
		}
	}
	
	
	private class tdxV2ScrollContent implements ScrollContent
	{
		/**
		 * The header row layout is kept and emptied on each header request instead of being
		 * created again.
		 */
		private LinearLayout hvlayotu;//表头滑动布局，重复使用
		
		private View mScrollContentView;

		@Override
		public View getScrollContent(int pos) {
			View view = null;
			int nColNum = mColInfoList.size();
			// Position -1 asks for the header. Each header cell gets its column's own width and
			// its index as tag, and is rebuilt on every call, so header text follows the current
			// mColInfoList.
			if(pos == -1)	//表头
			{
				if (hvlayotu != null) {
				    hvlayotu.removeAllViews();
                }else{
                    hvlayotu = new LinearLayout(mContext);
                    hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
                }

				for(int i = 0; i < nColNum; i++) {
                    ZxgV2ColInfo colInfo = mColInfoList.get(i);
                    tdxTextView conTV = new tdxTextView(mContext,1);

                    conTV.setTextSize(tdxAppFuncs.getInstance().
                            GetFontSize1080(mFont_ZxgHeadTxt));

                    conTV.setText(colInfo.mstrColName);
                    conTV.setTextColor(CLR_LISTHEADTXT);
                    conTV.SetCommboxFlag(true);
                    conTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    conTV.setTag(i);
                    LinearLayout.LayoutParams lp_con = new
                            LinearLayout.LayoutParams(colInfo.mColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp_con.gravity = Gravity.CENTER_VERTICAL;
                    hvlayotu.addView(conTV, lp_con);
                }
                view = hvlayotu;
            }
            else
            {

				// The cell layout is built on first use and reused for every later position, so
				// its cell count and width are fixed by the column list at that time.
				if(mScrollContentView == null)
				{
					mScrollContentView = InitScrollContentLayout();
				}
				SetScrollContentInfo(pos);
				view = mScrollContentView;
			}
			return view;
		}

		private View InitScrollContentLayout()
		{

			// All cells share one set of params with the width current at build time, rather than
			// each column's own width.
			LinearLayout.LayoutParams lp_con = new
					LinearLayout.LayoutParams(mColumWidth,LinearLayout.LayoutParams.MATCH_PARENT);
			lp_con.gravity = Gravity.CENTER_VERTICAL;
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for(int i = 0; i < mColInfoList.size(); i++)
			{
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				conTV.SetPadding(0,0,tdxAppFuncs.getInstance().GetMarginRight(),0);
				// Cells are tagged with the column id so SetScrollContentInfo can find them with
				// findViewWithTag.
				conTV.setTag(mColInfoList.get(i).mColId);
				conTV.setTextAlign(272);
				hvLayout.addView(conTV, lp_con);
			}
			return hvLayout;
		}

		//设置滚动内容
		private void SetScrollContentInfo(int pos)
		{
			tdxHQGGInfo hqggInfo = mListHqgg.get(pos);
			for(int i = 0; i < mColInfoList.size(); i++)
			{
				int colId = mColInfoList.get(i).mColId;
				tdxZdyTextView conTV = (tdxZdyTextView)mScrollContentView.findViewWithTag(colId);
				// For the column whose id is 14, a non-empty mstrTPFlag is shown in place of the
				// column value; the color still comes from the column info.
				if(colId == 14 && hqggInfo.mstrTPFlag!=null && !hqggInfo.mstrTPFlag.isEmpty())
				{
					conTV.setText(hqggInfo.mstrTPFlag);
				}else
				{
					conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
				}
				conTV.setTextSize(mFont_ZxgListTxt);
				conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
			}
		}
	}
	
	/**
	 * Attached as the tag of each built row so rebinding can reach its name view, code view and
	 * scroll content without searching.
	 */
	public class ViewHolder
	{
		tdxTextView mZqmcTv;
		tdxZdyTextView mZqdmTV;
		ScrollContent mScrollContent;
	}
	
	/**
	 * Only rows carrying a ViewHolder are bound. Colors are reset first because rows are recycled,
	 * then the scrolling cells are filled for this position and the row's horizontal scroller is
	 * registered so all rows scroll together.
	 */
	private void SetViewHolderInfo(View convertView, int position)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if(holder != null)
		{
			holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
			holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
			ScrollContent content = holder.mScrollContent;
			content.getScrollContent(position);
			mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));

			tdxHQGGInfo theZxgInfo = mListHqgg.get(position);
			tdxHQGGInfo theZxgInfo1;
			// Name and code are shown only when the row's key is in the cache; otherwise the
			// recycled row keeps its earlier text.
			theZxgInfo1 = mMapHqgginfo.get(theZxgInfo.GetHashKey());
			if(theZxgInfo1 != null)
			{
				final tdxHQGGInfo TheZxgInfo = theZxgInfo1;
				// One T span is created lazily and shared by all rows. Its drawable bounds scale
				// with the vertical rate: at rate 1.5 they become (0, -18, 13, 13), since 12*1.5 =
				// 18 and 9*1.5 = 13.5, truncated to 13.
				if(mTspanText==null){
					mTspanText = new SpannableString("T");
					DynamicDrawableSpan is = new DynamicDrawableSpan(
							DynamicDrawableSpan.ALIGN_BASELINE) {
						@Override
						public Drawable getDrawable() {
							Drawable d;
							d = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
							d.setBounds(0, -(int) (12 * tdxAppFuncs.getInstance().GetVRate()), (int) (9 * tdxAppFuncs.getInstance().GetVRate()),
									(int) (9 * tdxAppFuncs.getInstance().GetVRate()));
							return d;
						}
					};
					mTspanText.setSpan(is, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				holder.mZqmcTv.setText(theZxgInfo1.Name);
				holder.mZqmcTv.setTextSize(
						getTextSize(theZxgInfo1.Name,mFont_ZxgZqmc));
				if(mZsZxgExInfo != null && mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && mTspanText!=null)
					holder.mZqmcTv.append(mTspanText);
				holder.mZqdmTV.setText(theZxgInfo1.Code);
				// A new listener is set at each bind and captures this row's info, so a click
				// opens the quote view for the stock now shown.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tdxProcessHq.getInstance().OpenHqGgView(TheZxgInfo.Code,TheZxgInfo.Name,TheZxgInfo.setcode,"");
					}
				});

				if (mZsZxgExInfo != null && mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)) {
					holder.mZqdmTV.AddImageName("zxg_rp");
				}
				// A US stock gets only the US icon; the HK, AH and flag-based icons are checked
				// for all other stocks, with flags parsed from the Flag text.
				if(tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode))
					holder.mZqdmTV.AddImageName("img_zxg_us");
				else{
					if(tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode) )
						holder.mZqdmTV.AddImageName("img_zxg_hk");
					if(tdxAHStkInfo.getInstance(mContext).IsAHStk(theZxgInfo1.setcode,theZxgInfo1.Code))
						holder.mZqdmTV.AddImageName("img_zxg_ah");
					int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
					if(tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode,nFlag))
						holder.mZqdmTV.AddImageName("img_zxg_rzrq");
					if(tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode,nFlag))
						holder.mZqdmTV.AddImageName("img_zxg_ggt");
					if(tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode,nFlag))
						holder.mZqdmTV.AddImageName("img_zxg_qq");
					if(tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode,nFlag))
						holder.mZqdmTV.AddImageName("img_zxg_xg");
					if(tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode,nFlag))
						holder.mZqdmTV.AddImageName("img_zxg_cxg");
				}

			}
		}
	}

	/**
	 * Shrinks long names to fit the first column: length 5 gives 80 percent, 6 gives 75 percent,
	 * and 7 or more gives 68 percent; shorter names keep the base size. Example: base 40 with
	 * length 6 gives 30.
	 */
	private float getTextSize(String szTxt,float initSize){
		if(5==tdxStaticFuns.GetSpaceStringLen(szTxt))
			initSize *= 0.8f;
		else if(6==tdxStaticFuns.GetSpaceStringLen(szTxt))
			initSize *= 0.75f;
		else if(7==tdxStaticFuns.GetSpaceStringLen(szTxt))
			initSize *= 0.68f;
		else if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
			initSize *= 0.68f;
		return  initSize;
	}
	
	private void processItemLongClick(View view, int position)
	{
		
	}
	
	private int GetRealPos(int index)
	{
		return index;
	}
	
	public void SetOnZjllItemListener(OnZjllItemListener l)
	{
		mOnZjllItemListener = l;
	}
	
	/**
	 * The listener set here receives onReqDgData when a scroll ends far enough from the current
	 * request start.
	 */
	public void SetMobileDgInitedListener(HqqqViewListenr l)
	{
		mInitedListener = l;
	}
	
	public class ZxgLinearLayout extends LinearLayout
	{
		public ZxgLinearLayout(Context context)
		{
			super(context);
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) 
		{
			super.onLayout(changed, l, t, r, b);
		}
	}
	
}
