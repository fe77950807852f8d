/*
 * Builds a stock list screen with a fixed first column for each stock's name and code, and
 * horizontally scrolling columns of quote fields, hosted in a tdxZdyHVScrollView. The constructor
 * loads colors and sizes. CreateView builds the header, the list and the adapter, and must run
 * before SetBaseCodeInfo, which writes mLP_listLayout. SetColInfo picks the visible columns,
 * SetBaseCodeInfo sets the stock list from JSON, and SetAnsData updates quotes and schedules a
 * delayed adapter refresh. Tapping a row sends a "GGVIEW" message holding the whole list and the
 * row position to the registered OnZjllItemListener.
 */
package com.syvitix.View;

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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2.tdxFontInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.HorizontalScrollLayout;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.InvalidateData;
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

public class UIHqqqView{
	/***************其他类***************/
	private Context mContext;
	/**
	 * Stores the column layout under "ZXGCOLINFO", written only when no value is stored yet.
	 */
	private tdxSharedReferences mShredPref;
	/**
	 * Taken from tdxHqModuleInterface at construction and may be null, in which case the T and RP
	 * markers are never added.
	 */
	private tdxZsZxgExInfo mZsZxgExInfo;
	/***************控件***************/
	private ZxgLinearLayout mLayout; 
	private tdxTextView mTxtZqmc;
	private tdxZdyHVScrollView mHvScrollView;
	private CustomListView mListView;
	/**
	 * Scroll content for the header row; its views are built by getScrollContent(-1).
	 */
	private tdxV2ScrollContent mHeadScrollContent;
	/*******************数据********************/
	private List<tdxHQGGInfo> mListHqgg;
	/**
	 * Keyed by GetHashKey. Entries are only added in the shown code, so a stock that leaves and
	 * later returns to the list keeps its earlier quote data.
	 */
	private HashMap<String, tdxHQGGInfo> mMapHqgginfo;
	private tdxV2Adapter mtheV2Adpter; 
	/**
	 * Built lazily on the first bound row, then shared by every row that shows the T marker.
	 */
	private SpannableString mTspanText;		//T标记
	/**
	 * Holds only the columns whose mbShow is true, in JSON order. It drives both the header and
	 * the row cells.
	 */
	private ArrayList<ZxgV2ColInfo> mColInfoList;//显示列信息
	/*******************字体，边距相关********************/
	private tdxFontInfo mFont_ZxgHeadTxt;	 // 表头信息文字
	private float mFont_ZxgListTxt,mFont_ZxgZqmc;    // 表格信息文字 名称
	private tdxFontInfo mFont_ZxgZqdm; 
	private int mFirstColWidth; 			//第一列宽度
	/**
	 * Shared width of every scrolling column. With a screen width of 1080 and a first column of
	 * 180, the default is (1080-180)/3 = 300.
	 */
	private int mColumWidth;				//每一列宽度
	private float mLeftRightMargin;		    //左右边距
	private float mEdge_ZxgHeadHeight; 	 // 表头高度;
	/*******************颜色相关********************/
	private int mTxtClr_Zqdm;           	 // 代码
	private int mTxtClr_Zqmc;               // 名称
	private int CLR_LISTHEADBKG;          	 // 表头背景
	private int CLR_LISTHEADTXT;      	 // 表头文字
	private int mBkgColor;            		//列表背景
	private int mFgxColor; 
	private int mBackColor_sel;      
	/*******************参数相关********************/
	private LinearLayout.LayoutParams mLP_listLayout;
	/**
	 * Row height used only when new row views are built. The name line takes 60% of it, so 50
	 * gives 30.
	 */
	private int mCellHeight = 50; //个股高度
	private int mGpmcdmSpace; //股票名称代码间距
	/**
	 * Saved when scrolling stops and given back to setSelectionFromTop by ScrollToItem, together
	 * with mPosition.
	 */
	private int mScrollTop = 0;	//listview的scrollTop
	private int mPosition = 0;	//listview的firstVisiblePosition
	/*******************消息定义********************/
	private final int MSG_NOTIFYDATACHANGED = 2;
	private final int M_DELAYTIME = 100;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * notifyDataSetChanged runs on that thread.
	 */
	private Handler mLocalHandler=new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        ProcessLocalHandler(msg.what);
	    }
	};
	/**
	 * Handles only MSG_NOTIFYDATACHANGED; any other message id is ignored.
	 */
	public void ProcessLocalHandler(int nWhat) {
		switch (nWhat){
		case MSG_NOTIFYDATACHANGED:
	    	mtheV2Adpter.notifyDataSetChanged();	
	        break;
		}
	}
	/*******************动态设置字体，边距，高度及宽度********************/
	/*颜色初始化*/
	protected void LoadXtColorSet(){
		// Name and code colors are applied again on every bind in SetViewHolderInfo, as well as
		// when a row is created.
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor"); 
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetScQQTHeadColor("TxtColor");
		mBkgColor = tdxColorSetV2.getInstance().GetScQQTColor("BackColor");        
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");      
		mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");      		
	}
	
	/*边框，字体初始化*/
	protected void LoadXtFontAndEdgeSet(){
		//自选股表头高度
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");
		//自选股表头字体
		mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");
		//自选股今开最高 等文字
		mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(
				tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));
		//股票名称文字
		mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
		//股票代码文字
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
		//股票名称与代码留空间隔
		mGpmcdmSpace = (int)(tdxSizeSetV2.getInstance().GetZXGridEdge("Space")*tdxAppFuncs.getInstance().GetVRate());
		//列表区域左右边距
		mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")*tdxAppFuncs.getInstance().GetHRate();
		// The first column width scales with the vertical rate, so a rate of 1.5 turns 140 into
		// 210.
		mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(140.0f);		//140为默认第一列宽度
		// Integer division drops the remainder, so a few pixels can be left unused at the right
		// edge.
		mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/3;   //默认屏幕分成三列
	}
	/*******************动态设置字体，边距结束********************/
	public UIHqqqView(Context context){
		mContext = context;
		mShredPref = new tdxSharedReferences(context);
		mColInfoList = new ArrayList<ZxgV2ColInfo>();
		mListHqgg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>());
		mMapHqgginfo = new HashMap<String, tdxHQGGInfo>();
		mLayout = new ZxgLinearLayout(mContext);
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;
		// When the extra-info set changes, the list is redrawn so the markers refresh. The null
		// check on the adapter covers changes that arrive before CreateView.
		if(mZsZxgExInfo!=null)
		{
			mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {			
				@Override
				public void OnSetZxgExInfo() {
					if(mtheV2Adpter != null){
						mtheV2Adpter.notifyDataSetChanged();
					}
				}
			});
		}
		// Both loaders must run before CreateView and getView, which read every color and size
		// field.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}
		
	/**
	 * Builds the view tree once; mListView, mHvScrollView and mtheV2Adpter stay null until this
	 * runs.
	 */
	public void CreateView(){
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor); //设置背景色
		mLP_listLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(mContext);
		FrameLayout.LayoutParams lp_list = 
				new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//横向滚动控件
		mHvScrollView = new tdxZdyHVScrollView(mContext);
		mHvScrollView.setClickColor(mBkgColor, mBackColor_sel);//设置背景色和点击色
		//设置首列布局文件
		LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams
				(mFirstColWidth,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));//设置列表个股高度
		//列表刷新回调
		mHvScrollView.setInvalidateData(new InvalidateData() {
			
			@Override
			public void invalidateData(int firstPos,int lastPos, int totalItem) { 
				
			}
		});
		//以下是首列，首行信息的情况
		mTxtZqmc = new tdxTextView(mContext,1);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT); //设置表头文字颜色
		mTxtZqmc.SetCommboxFlag(true);  //设置是否点击
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));//名称字体大小
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));//设置首列首行文字
		mTxtZqmc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});//点击自选股第一列表头 
		mHeadScrollContent = new tdxV2ScrollContent();
		View showView = mHvScrollView.initView(mTxtZqmc, mHeadScrollContent);
		// The header row and the list are found by fixed ids inside the view returned by initView;
		// the cast below requires that view to be a CustomListView.
		View firstRowView = showView.findViewById(4114);		
		firstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		firstRowView.setLayoutParams(lp_firstRow);
		mListView = (CustomListView)showView.findViewById(4115);	
		mListView.setDivider(new ColorDrawable(mFgxColor)); //分割线的颜色
		mListView.setSelector(android.R.color.transparent); //背景色透明
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setDividerHeight(1);//分割线高度
		mListView.setFadingEdgeLength(0);  //去掉拉动效果
		// Saves the position only when scrolling comes to rest, so a fling in progress does not
		// overwrite the stored values.
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
					mPosition = mListView.getFirstVisiblePosition();
					if(mListHqgg != null){
						View v = mListView.getChildAt(0); //从ListView的第一个条目开始，移动的距离
						// If the first visible row is scrolled 20 px above the top, getTop gives
						// -20. setSelectionFromTop(mPosition, -20) later restores that same
						// offset.
						mScrollTop = (v == null) ? 0 : v.getTop();//够滚动到顶位置，直接赋0
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		mListView.setLongClickable(true);
		mListView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The size check skips any positions past the end of the stock list. Returning
				// true consumes the long press, so no click follows it.
				if(position<mListHqgg.size())
					processItemLongClick(view, position);
				return true;
			}
		});
		// Uses mColumWidth as it stands now; a later SetColInfo changes the field but does not
		// call this setter again.
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxV2Adapter();		
		mHvScrollView.setAdapter(mtheV2Adpter);
		layout.addView(showView, lp_list); //设置列表中的个股
		mLayout.addView(layout, mLP_listLayout);
	}
	public View GetShowView(){
		return mLayout;
	}
	/**
	 * Replaces the displayed list. A null array leaves it empty, and an empty array shrinks the
	 * list area to WRAP_CONTENT. A JSONException partway through keeps the rows added so far and
	 * skips the refresh.
	 */
	public void SetBaseCodeInfo(JSONArray theJsonArray){
		try {
			mListHqgg.clear();
			if(theJsonArray!=null){
				int nZxgNum = theJsonArray.length();
				if(nZxgNum==0){
					mLP_listLayout.height=LayoutParams.WRAP_CONTENT;					
				}else{
					mLP_listLayout.height= LayoutParams.MATCH_PARENT;
				}
				mLayout.requestLayout();
				for(int i=0;i<nZxgNum;i++){
					JSONArray theInfoArray = theJsonArray.getJSONArray(i);
					tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.setcode = theInfoArray.getInt(0);
					aZxgInfo.Code = theInfoArray.getString(1);
					aZxgInfo.Name = theInfoArray.getString(2);
					// Reusing the stored object keeps its quote data. Only nNo is rewritten to the
					// new index, and the existing object's Name is not updated from the new row.
					if(mMapHqgginfo.containsKey(aZxgInfo.GetHashKey())){
						tdxHQGGInfo tmpZxgInfo = mMapHqgginfo.get(aZxgInfo.GetHashKey());
						tmpZxgInfo.nNo = i;
						mListHqgg.add(tmpZxgInfo);
					}else{
						mListHqgg.add(aZxgInfo);
						mMapHqgginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
					}
				}
			}
			// The adapter is null before CreateView, so the refresh is skipped then.
			if(mtheV2Adpter !=null){
				mtheV2Adpter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 滚动到指定的item；
	 */
	public void ScrollToItem()
	{
		if(mListView != null)
			mListView.setSelectionFromTop(mPosition, mScrollTop);
	}
	/**
	 * 激活列表 */
	public void OnViewActivity(){
	}
	/**
	 * Calls scrollTo on the view itself and leaves mPosition and mScrollTop unchanged, so a later
	 * ScrollToItem still returns to the saved row.
	 */
	public void ResetListPos(){  
		mListView.scrollTo(0, 0);
	}
	//应答数据
	public void SetAnsData(String szJson){
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			for(int i=nZxgNum-1;i>=0;i--){
				String theZxgInfoStr = theJsonArray.getString(i);
				JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
				tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
				tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
				tmpZxgInfo.Code = theZxgInfoJson.getString("Code"); 
				tdxHQGGInfo theZxgInfo = mMapHqgginfo.get(tmpZxgInfo.GetHashKey());
				if(theZxgInfo!=null){
					theZxgInfo.LoadDataFromJson(theZxgInfoJson);
				}				
			}
			mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
			mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED, M_DELAYTIME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * A null or empty string changes nothing. Otherwise the given string is parsed even when a
	 * different value is already stored in preferences.
	 */
	public void SetColInfo(String szColInfo){
		if(szColInfo!=null && !szColInfo.isEmpty()){
			String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
			if(TextUtils.isEmpty(strColInfo)){
				mShredPref.putValue("ZXGCOLINFO", szColInfo);
			}
			ParseColInfo(szColInfo);
		}
	}
	/**
	 * Rebuilds the visible column list, then recomputes the column width. For example, 2 visible
	 * columns with a width of 1080 and a first column of 180 give (1080-180)/2 = 450. Zero columns
	 * or more than three fall back to dividing by 3, so 5 columns get 300 each and overflow the
	 * screen for horizontal scrolling.
	 */
	private void ParseColInfo(String szColInfo){
		mColInfoList.clear();
		try {
			JSONArray theJson = new JSONArray(szColInfo);
			for(int i=0;i<theJson.length();i++){
				String theColInfo = theJson.getString(i);
				ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
				// Columns whose JSON fails to load are dropped, and so are loaded columns whose
				// mbShow is false. A JSONException stops the loop with a partial list and leaves
				// the width unchanged.
				if(theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, mColumWidth)){
					if(theV2ColInfo.mbShow){
						mColInfoList.add(theV2ColInfo);
					}
				}
			}
			int nColNum = mColInfoList.size();
			if(nColNum<=0 || nColNum>3){
				nColNum = 3;
			}
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth)/nColNum;
		} catch (JSONException e) {
			e.printStackTrace();			
		}
	}
	/**
	 * Affects only row views created after the call, because getView reads mCellHeight only when
	 * it builds a new row.
	 */
	public  void SetCellHeight(int nHeight){
		mCellHeight = nHeight;
	}
	/**
	 * Rebinds a row on every getView. The click listener is replaced each time so a recycled view
	 * reports its current position.
	 */
	private void SetViewHolderInfo(View convertView, final int position){
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessListItemClick(position);	
			}
		});
		ViewHolder holder = (ViewHolder)convertView.getTag();
		if(holder!=null){
			holder.mZqmcTv.setTextColor(mTxtClr_Zqmc); 
			holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);			
			ScrollContent content = holder.mScrollContent;
			// Fills the scrolling cells of this row for the current position.
			content.getScrollContent(position);
			mHvScrollView.setScroll((tdxHorizontalScrollView)convertView.findViewById(4113));
			tdxHQGGInfo theZxgInfo = mListHqgg.get(position);
			// Looks the stock up again by hash key, and the row shows nothing new when the key is
			// missing from the map.
			tdxHQGGInfo theZxgInfo1 = mMapHqgginfo.get(theZxgInfo.GetHashKey());
			if(theZxgInfo1!=null){
				if(mTspanText==null){
					mTspanText = new SpannableString("T");
					//只绘制一个的方式
					DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
		                @Override
		                public Drawable getDrawable() {
		                    Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
		                    // Bounds scale with the vertical rate. At a rate of 2 they are (0,
		                    // -24, 18, 18), so the icon is 18 wide and extends 24 above the
		                    // baseline.
		                    drawable.setBounds(0, -(int)(12*tdxAppFuncs.getInstance().GetVRate()), (int)(9.0f*tdxAppFuncs.getInstance().GetVRate()), (int)(9.0f*tdxAppFuncs.getInstance().GetVRate()));
		                    return drawable;
		                }
		            };
		            mTspanText.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				holder.mZqmcTv.setText(theZxgInfo1.Name);
				// Long names are shrunk by getTextSize before the T marker is appended.
				holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name, mFont_ZxgZqmc));
				// Appending after setText puts the T icon right after the name. Markers from
				// mZsZxgExInfo are skipped when it is null.
				if(mZsZxgExInfo!=null && mZsZxgExInfo.IsAddFlagT(theZxgInfo1)&& mTspanText!=null){
					holder.mZqmcTv.append(mTspanText);
				}
				holder.mZqdmTV.setText(theZxgInfo1.Code);
				if(mZsZxgExInfo!=null && mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)){
					holder.mZqdmTV.AddImageName("zxg_rp");
				}		

				// A US-domain stock gets only the US badge. Other stocks can stack HK, AH and
				// every flag-based badge whose test passes.
				if(tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)){
					holder.mZqdmTV.AddImageName("img_zxg_us");
				}else{				
					if(tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode))
					{
						holder.mZqdmTV.AddImageName("img_zxg_hk");
					}
					if(tdxAHStkInfo.getInstance(mContext).IsAHStk(theZxgInfo1.setcode, theZxgInfo1.Code)){
						holder.mZqdmTV.AddImageName("img_zxg_ah");
					}
					// Flag is converted to an int once and shared by all the flag tests below.
					int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
					if(tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_rzrq");
					}
					if(tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_ggt");
					}
					if(tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_qq");
					}
					if(tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_xg");
					}
					if(tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_cxg");
					}
				}
			}
		}
	}
	/**
	 * Scales the name size by its length as measured by GetSpaceStringLen. With a base size of 40,
	 * a length of 5 gives 34.4, 6 gives 30, 7 gives 26, and 8 or more gives 22. Shorter names keep
	 * 40.
	 */
	private float getTextSize(String szTxt,float initSize){
		if(5==tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize = initSize*0.86f;
		}else if(6==tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize = initSize*0.75f;
		}else if(7==tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize = initSize*0.65f;
		}else if(7<tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize = initSize*0.55f;
		}
		return initSize;
	}
	/**
	 * Sends the full list as JSON plus the tapped index, so the receiver can page through all
	 * stocks. Nothing is sent when no listener is set.
	 */
	private void ProcessListItemClick(int position){
		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
		theMsgCallBack.SetParam(GetJsonCodeInfo());
		theMsgCallBack.SetParam(position);
		if(mOnZjllItemListener!=null)
			mOnZjllItemListener.onClickNotify(theMsgCallBack.GetMsgObj());	
	}
	/**
	 * Builds one object per stock in list order. If a put throws, the partly filled object is
	 * still appended, so indexes stay aligned with positions.
	 */
	private JSONArray GetJsonCodeInfo(){
		JSONArray theJsonCodeInfo = new JSONArray();
		int nNum = mListHqgg.size();
		for(int i=0;i<nNum;i++){
			JSONObject theJson = null;
			tdxHQGGInfo theZxgInfo = mListHqgg.get(i);
			theJson = new JSONObject();
			try {
				theJson.put("zqdm", theZxgInfo.Code);
				theJson.put("ZQNAME", theZxgInfo.Name);
				theJson.put("setcode", theZxgInfo.setcode);
				theJson.put("target", 0);
				theJson.put("BEFROM", "最近浏览");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			theJsonCodeInfo.put(theJson);
		}
		return theJsonCodeInfo;
	}
	private void processItemLongClick(View view, int position) {
	
	}
    private int GetRealPos(int index){
        return index;
    }
    /**
     * getItem returns null, so row data is always read from mListHqgg by position.
     */
    private class tdxV2Adapter extends BaseAdapter{
    	public tdxV2Adapter()
    	{
    	}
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
		public int getItemViewType (int position)
		{
			// Positions inside the list report type 0 and any other position reports 1.
			if (position >= 0 && position < mListHqgg.size() && mListHqgg.size() > 0)
			{
				return 0;
			}
			return 1;
		}
		/**
		 * A recycled HorizontalScrollLayout only gets its position updated. During a
		 * CustomListView measure pass it is returned without binding to save work; otherwise it is
		 * rebound below.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{ 
			ViewHolder holder; 
			if(convertView instanceof HorizontalScrollLayout){
				((HorizontalScrollLayout)convertView).SetListPos(position);
				if(parent instanceof ListView){
					if(((CustomListView)parent).getOnMeasure())
						return convertView;
				}
			}else{
				// Builds a fresh row when there is nothing to recycle or no measure pass is
				// running.
				if(convertView==null||!((CustomListView)parent).getOnMeasure()){
					holder=new ViewHolder();
					tdxV2ScrollContent content = new tdxV2ScrollContent();
					LinearLayout firstColLayout = new LinearLayout(mContext);
					firstColLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams lp_mc  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							(int)(mCellHeight*0.6f));
					LinearLayout.LayoutParams lp_dm  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					lp_dm.topMargin = -mGpmcdmSpace;
					lp_mc.leftMargin = lp_dm.leftMargin =  (int)mLeftRightMargin;
					tdxTextView zqmcTV = new tdxTextView(mContext, 1);
					zqmcTV.SetCommboxFlag(true);
					zqmcTV.SetPadding(0, 0, 0, 0);
					zqmcTV.setTextSize(mFont_ZxgZqmc);
					zqmcTV.setTextColor(mTxtClr_Zqmc);
					zqmcTV.setLayoutParams(lp_mc);			
					zqmcTV.setGravity(Gravity.LEFT|Gravity.BOTTOM);

					tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
					zqdmTV.setTextColor(mTxtClr_Zqdm);
					zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5.0f));
					zqdmTV.setTextAlign(65537);
					zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
					zqdmTV.setLayoutParams(lp_dm);

					firstColLayout.addView(zqmcTV);
					firstColLayout.addView(zqdmTV);			
					holder.mZqdmTV = zqdmTV;
					holder.mZqmcTv = zqmcTV;
					holder.mScrollContent = content;
					// Wraps the first column and the scroll content into one row view. The holder
					// set as its tag is what SetViewHolderInfo reads back.
					convertView=mHvScrollView.initItemLayout(firstColLayout, content, position); 
					convertView.setTag(holder);
				}	
			}
			SetViewHolderInfo(convertView, position);
			return convertView;	
		}
    }

	/**
	 * Each row and the header own one instance, which caches its views.
	 */
	private class tdxV2ScrollContent implements ScrollContent{
		private View mScrollContentView;
		private LinearLayout hvlayotu;
		@Override
		public View getScrollContent(int pos) {
			View hvlayotu;
			int nColNum = mColInfoList.size();
			// Position -1 builds the header. It is rebuilt from the current mColInfoList on every
			// call, so column changes appear in the header.
			if(pos == -1){
				if(this.hvlayotu!=null){
					this.hvlayotu.removeAllViews();
				}else{
					this.hvlayotu = new LinearLayout(mContext);
					this.hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
				}
				for(int i=0;i<nColNum;i++){
					ZxgV2ColInfo colInfo = mColInfoList.get(i);
					tdxTextView conTV = new tdxTextView(mContext, 1);
					conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(
							mFont_ZxgHeadTxt));
					conTV.setText(colInfo.mstrColName);
					conTV.setTextColor(CLR_LISTHEADTXT);
					conTV.SetCommboxFlag(true);
					conTV.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					conTV.setTag(i);
					conTV.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
		
						}
					});
					LinearLayout.LayoutParams lp_con  = new LinearLayout.LayoutParams(mColumWidth,
							LayoutParams.MATCH_PARENT);		
					lp_con.gravity = Gravity.CENTER_VERTICAL;
					this.hvlayotu.addView(conTV, lp_con);
				}
				hvlayotu = this.hvlayotu;
			}else{
				// Row cells are created once per instance from the column list at that moment.
				// Later column changes update text through the tags but do not add or remove cells
				// in existing rows.
				if(mScrollContentView==null){
					mScrollContentView = InitScrollContentLayout();
				}
				SetScrollContentInfo(pos);
				hvlayotu = mScrollContentView;
			}
			return hvlayotu;
		}	
		private View InitScrollContentLayout(){
			LinearLayout.LayoutParams lp_con  = new LinearLayout.LayoutParams(mColumWidth,
					LayoutParams.MATCH_PARENT);
			lp_con.gravity = Gravity.CENTER_VERTICAL;
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for(int i=0;i<mColInfoList.size();i++){
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				conTV.SetPadding(0,0, tdxAppFuncs.getInstance().GetMarginRight(),0);
				// The column id tag lets SetScrollContentInfo find each cell with findViewWithTag,
				// which returns the first match if two columns share an id.
				conTV.setTag(mColInfoList.get(i).mColId);
				conTV.setTextAlign(272);
				hvLayout.addView(conTV, lp_con);				
			}
			return hvLayout;
		}
		
		private void SetScrollContentInfo(int pos){
			tdxHQGGInfo hqggInfo = mListHqgg.get(pos);
			for(int i=0;i<mColInfoList.size();i++){
				int colId = mColInfoList.get(i).mColId;
				tdxZdyTextView conTV = (tdxZdyTextView)mScrollContentView.findViewWithTag(colId);
				// For column id 14, a non-empty mstrTPFlag replaces the column value. The color
				// still comes from GetColInfoByID.
				if(colId == 14 && hqggInfo.mstrTPFlag!=null && !hqggInfo.mstrTPFlag.isEmpty()){
					conTV.setText(hqggInfo.mstrTPFlag);
				}else{
					conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
				}
				conTV.setTextSize(mFont_ZxgListTxt);
				conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
			}
		}

	}
	/**
	 * Stored as each row's tag to reach its name, code and scroll views without searching.
	 */
	public class ViewHolder{
		tdxTextView mZqmcTv;
		tdxZdyTextView mZqdmTV;
		ScrollContent mScrollContent;
	}
	private OnZjllItemListener mOnZjllItemListener;
	public interface OnZjllItemListener{
		public void onClickNotify(JSONObject jsonObject);
	}
	/**
	 * Only one listener is kept; a later call replaces the earlier one, and null turns click
	 * notifications off.
	 */
	public void SetOnZjllItemListener(OnZjllItemListener l){
		mOnZjllItemListener = l;
	}

	
	/**
	 * The root container returned by GetShowView; its onLayout only delegates to LinearLayout.
	 */
	public class ZxgLinearLayout extends LinearLayout{
		public ZxgLinearLayout(Context context) {
			super(context);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);	
		}		
		
	}
}
