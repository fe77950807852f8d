/*
 * Shows paired A/B-share and Hong Kong listings side by side, with each pair's current prices,
 * changes and the premium of the A/B price over the HK price converted at an exchange rate. Native
 * code drives it through onNotify: one message loads the pairs and indexes each ZxgInfo in
 * mMapStkinfo, a second pushes quotes into those same objects and recomputes the premium, and a
 * third sets the rate. Header clicks and quote pushes set the comparator's column and direction
 * and post a delayed message to mLocalHandler, which sorts mListStockInfo in place and refreshes
 * the adapter. Row clicks send the whole list, in its current order and with the clicked position,
 * to mOemListener. InitView builds the header and attaches the ListView to the shown layout.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.ZxgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
   AH比价板块
*/
public class UIAHBlockView extends UIViewBase {
	private static final String DOWNARROW = "↓";
	private static final String UPARROW = "↑";
	
	/**
	 * This is the only message mLocalHandler handles. Every sort request removes pending ones
	 * before posting, so a burst of requests within mDelayTime leads to a single sort.
	 */
	private final static int MSG_STARTSORT = 1;
	private final static int mDelayTime = 100; //异步计算延时,毫秒
	
	/**
	 * These IDs arrive as nMsgID in onNotify; any other ID goes only to the base class.
	 */
	private final static int JAMSG_SETAHSTKINFO = 1; 	//设置AH股票信息
	private final static int JAMSG_SETAHSTKDATA = 2;  	//设置AH股票推送数据
	private final static int JAMSG_SETHKRate    = 3;   	//设置汇率
	
	/**
	 * Holds the rows in display order, and sorting reorders it in place. The adapter and the item
	 * click both read this list, so a clicked position always matches its current order.
	 */
	private List<AhStockInfo> mListStockInfo; //列表股票信息
	/**
	 * The key is ZxgInfo.GetHashKey() and the value is the very ZxgInfo held inside a row, so
	 * writing to a looked-up entry updates that row directly; a later pair with the same key
	 * replaces the earlier entry.
	 */
	private HashMap<String,ZxgInfo> mMapStkinfo; //股票信息索引
	/**
	 * Holds the current sort column and direction; the header titles take their arrows from it.
	 */
	private AHStkComparator mAHStkComp;
	
	private LinearLayout 	mLayout;  		 	 //用于显示列表的控件
	private LinearLayout.LayoutParams LP_ListHead = null;
	private ListView 	  	mListView;
	private AHBlcokListAdapter mtheItemMenuAdapter; //列表控件的适配器 

	private int mBkgColor = Color.WHITE;
	private int mListViewDividerHeight = 1; //列表ListView分割线的高度 px

	private float mEdge_HeadHeight = 45f;
	private float mEdge_RowHeight  = 60f; 	//菜单项目高度;
	private int CLR_LISTHEADBKG    = Color.rgb(129, 178, 226);
	private int CLR_LISTHEADTXT    = Color.WHITE;
	
	private tdxSizeSetV2.tdxFontInfo mFont_HeadTxt; //标题栏文字字体信息
	private tdxSizeSetV2.tdxFontInfo mFont_ListTxt; //价格字体
	private tdxSizeSetV2.tdxFontInfo mFont_Zqdm; //代码字体
	private tdxSizeSetV2.tdxFontInfo mFont_Zqmc; //名称字体
	private tdxSizeSetV2.tdxFontInfo mFont_Other;//其他字体
	private tdxTextView mTxtZqmc,mTxtXj, mTxtZdf, mTxtYjl;
	
	private int mTxtClr_Zqdm  = Color.rgb(121, 121, 121); //默认股票代码字体颜色
	private int mTxtClr_Zqmc  = Color.rgb(98, 98, 98); //默认股票名称字体颜色
	private int mTxtClr_Up    = Color.rgb(255, 61, 61); //默认涨字体颜色
	private int mTxtClr_Down  = Color.rgb(40, 195, 117); //默认跌字体颜色
	private int mTxtClr_Level = Color.rgb(98, 98, 98); //默认平字体颜色

	/**
	 * Multiplies HK prices in CalcYjl; a new rate only reaches rows whose premium is recomputed by
	 * a later quote push.
	 */
	private float mHKRate = 0.88f; //默认汇率
	private int mbSortType    = 0; //排序比较方式, 0:按A/B股  非0:按港股
	private int mbJumpType   = 0; //点击跳转方式, 0:港股  非0:A/B股
	
	//异步排序处理
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Created with the no-argument constructor, this Handler runs on the looper of the
			// thread that built the view, so sorting and notifyDataSetChanged happen on that
			// thread.
			switch (msg.what) {
				case MSG_STARTSORT:
					try {
						// Sorts in place by the comparator's current column and direction, then
						// redraws; the property is set before each sort to request the library's
						// legacy merge sort.
						System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
						Collections.sort(mListStockInfo, mAHStkComp); //排序
						mtheItemMenuAdapter.notifyDataSetChanged();
					}
					catch (IllegalArgumentException e) {
						//排序异常，弹出提示
						tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
							public void run() {
								Toast.makeText(mContext, "排序异常", Toast.LENGTH_SHORT).show();
							}
						});					
					}
					break;
			}
		}
	};
	
	
	public UIAHBlockView(Context context) {
		super(context);
		mNativeClass = "CUIHqAHBlockView";
		
		//读取相关配置
		mbSortType = tdxAppFuncs.getInstance().GetQsCfgIntHQ("AHBLOCKSORT",0); //排序比较方式, 0:按A/B股  非0:按港股
		mbJumpType   = tdxAppFuncs.getInstance().GetQsCfgIntHQ("AHBLOCKJUMP",0); //点击跳转方式, 0:港股  非0:A/B股
		
		// Colors and sizes must load before the ListView is built, because its divider height and
		// minimum row height below come from LoadXtFontAndEdgeSet.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		
		// Wrapped with Collections.synchronizedList so each single call takes the list's lock; the
		// list starts empty and only JAMSG_SETAHSTKINFO adds rows.
		mListStockInfo = Collections.synchronizedList(new ArrayList<AhStockInfo>());
		mMapStkinfo    = new HashMap<String,ZxgInfo>();;
		
		mListView = new ListView(context);
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight(mListViewDividerHeight);
		mListView.setSelector(android.R.color.transparent);  //点击时候的背景设为透明     
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);
		
		mtheItemMenuAdapter = new AHBlcokListAdapter();
		mListView.setAdapter(mtheItemMenuAdapter);
		mListView.setMinimumHeight(tdxAppFuncs.getInstance().GetValueByVRate(mEdge_RowHeight));

		//列表的点击响应
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Does nothing without a listener. Otherwise it builds one JSON entry per row in
				// the current sorted order, taking the HK stock or, when AHBLOCKJUMP is non-zero,
				// the A/B stock, and sends the array with the clicked position so the receiver
				// knows which entry was tapped. A JSONException drops the whole notification.
				if(mOemListener != null) {
					try {
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
						//组织码表
						JSONArray theJsonCodeInfo = new JSONArray();
						int nStkNum = mListStockInfo.size();
					    for (int i = 0; i < nStkNum; i++) {
					    	AhStockInfo theZxgInfo = mListStockInfo.get(i);
						    // 组织数据
							JSONObject theJson = new JSONObject();		
							ZxgInfo theComperZxgInfo = theZxgInfo.mHkStockInfo;
							if (mbJumpType != 0)
								theComperZxgInfo = theZxgInfo.mAbStockInfo;
							theJson.put("zqdm", theComperZxgInfo.szZqdm);
							theJson.put("ZQNAME", theComperZxgInfo.szZqmc);
							theJson.put("setcode", theComperZxgInfo.nSetCode);
							theJson.put("target", 0);
							theJson.put("BEFROM", "A+H对照");
							theJsonCodeInfo.put(theJson);							 
					    }						
						theMsgCallBack.SetParam(theJsonCodeInfo);
						theMsgCallBack.SetParam(position);
						mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
					} catch (JSONException e) {
					}
				}
			}
		});		
		
		// Without a frame config instance, mTdxBaseItemInfo keeps the base class value.
		if (tdxFrameCfgV3.getInstance() != null) {
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("SEC_AHBlock");
		}
		
		// Created last in the constructor; InitView later reads its default column 3 and
		// descending direction to put the arrow on the premium title.
		mAHStkComp = new AHStkComparator();
	}
	
	//创建View
	@Override
	public View InitView(Handler ahandler,Context context) {
		// The base InitView runs first; the layout built here then becomes the shown view and the
		// return value.
		super.InitView(ahandler, context);
		//实现子类自身功能
		CreateAHBlockView();
		SetShowView(mLayout);
		return mLayout;
	}		
		
	// 加载相关颜色信息
	protected void LoadXtColorSet() {
		// Every color comes from the grid color set, replacing the defaults given at the field
		// declarations.
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mTxtClr_Up   = tdxColorSetV2.getInstance().GetZXGridColor("Up");
		mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");
		mTxtClr_Level  = tdxColorSetV2.getInstance().GetZXGridColor("Level");
		
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");
		mBkgColor       = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
	}
	
	// 加载相关字体及行高信息
	protected void LoadXtFontAndEdgeSet() {
		//获取信息
		//表格头边框信息
		mEdge_HeadHeight = tdxSizeSetV2.getInstance().GetAHBlockHeadEdge("Height");
		//表格头字体信息
		mFont_HeadTxt = tdxSizeSetV2.getInstance().GetAHBlockHeadFontInfo("Font");
		//价格文字信息
		mFont_ListTxt = tdxSizeSetV2.getInstance().GetAHBlockFontInfo("FontPrice");
		//名称文字信息
		mFont_Zqmc = tdxSizeSetV2.getInstance().GetAHBlockFontInfo("Font");
		//代码文字信息
		mFont_Zqdm = tdxSizeSetV2.getInstance().GetAHBlockFontInfo("FontCode");
		mFont_Other = tdxSizeSetV2.getInstance().GetAHBlockFontInfo("FontOther");
		//表格项边框信息
		mEdge_RowHeight = tdxSizeSetV2.getInstance().GetAHBlockEdge("Height");
		
		// Divider thickness scales with the vertical rate and is truncated, e.g. a rate of 2.0
		// gives 2 px and 1.5 gives 1 px.
		mListViewDividerHeight     = (int)(1 * tdxAppFuncs.getInstance().GetVRate()); //分割线默认为1,单位px
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr){
		// Each case handles its own parse errors, so the base class is reached even when the
		// payload is malformed.
		switch (nMsgID) {
		case JAMSG_SETAHSTKINFO:  //设置Ah股票信息
			// Parameter 1 is a JSON array whose elements are JSON array strings, each read by
			// SetAhStockInfo as A/B set code, A/B code, HK set code, HK code.
			String szAHStkInfo = param.getParamByNo(1);
			try {
				JSONArray theJsonArray = new JSONArray(szAHStkInfo);
				int nNum = theJsonArray.length();
				// Rows are appended and never cleared here, and each row's mNo is its index in
				// this message, which column 0 later sorts by. A malformed element stops the loop
				// but keeps the rows already added.
				for (int i=0;i<nNum;i++) {
					String theStrAhStkInfo = theJsonArray.optString(i);
					JSONArray theAhStkInfoJson = new JSONArray(theStrAhStkInfo);
					
					AhStockInfo theAhStockInfo = new AhStockInfo();
					theAhStockInfo.SetAhStockInfo(theAhStkInfoJson, i);
					mListStockInfo.add(theAhStockInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Refreshes even after a parse error; the new rows have no quotes yet, and no sort is
			// scheduled by this message.
			mtheItemMenuAdapter.notifyDataSetChanged();
			
			break;
		case JAMSG_SETAHSTKDATA:  //设置Ah股票数据信息
			// Each element is an array of set code, code, name, close, change, now price and flag;
			// only the first two locate the stored stock, and stocks not loaded by
			// JAMSG_SETAHSTKINFO are skipped.
			String szAHStkData = param.getParamByNo(1);
			try {
				JSONArray theJsonArray = new JSONArray(szAHStkData);
				int nNum = theJsonArray.length();
				for (int i = 0; i < nNum; i++) {
					JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
					
					// This ZxgInfo is filled with set code and code only to build the lookup key.
					ZxgInfo tmpZxgInfo = new ZxgInfo();
					tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
					tmpZxgInfo.szZqdm   = theZxgInfoArray.getString(1);
					ZxgInfo theZxgInfo = mMapStkinfo.get(tmpZxgInfo.GetHashKey());
					if (theZxgInfo != null) {
						theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
						theZxgInfo.szClose = theZxgInfoArray.getString(3);
						theZxgInfo.szZdf = theZxgInfoArray.getString(4);
						theZxgInfo.szNow = theZxgInfoArray.getString(5);
						theZxgInfo.nFlag = theZxgInfoArray.getInt(6);

						// The row is found by the stock it holds, so the current sort order does not matter.
						for (AhStockInfo theAhStockInfo : mListStockInfo) {
							if (theAhStockInfo.mAbStockInfo == theZxgInfo || theAhStockInfo.mHkStockInfo == theZxgInfo) {
								// CalcYjl reads both halves of the pair, so the premium is
								// refreshed whichever side was pushed.
								CalcYjl(theAhStockInfo); //计算溢价率
								break;
							}
						}
					}

				}
				
				// Inside the try, so a JSONException skips this refresh; entries applied before
				// the bad one stay, and the sort scheduled below still runs and refreshes the
				// list.
				mtheItemMenuAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			///数据推送的时候，需要异步处理排序
			mLocalHandler.removeMessages(MSG_STARTSORT);
			mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);			
			
			break;
		case JAMSG_SETHKRate:    //设置汇率
			String szHkRate = param.getParamByNo(1);
			// A missing, empty or unparsable rate leaves mHKRate unchanged, and premiums already
			// computed are not recalculated here.
			if (szHkRate != null && !szHkRate.isEmpty()) {
				try {
					float dHkRate = Float.parseFloat(szHkRate);
					mHKRate = dHkRate;
				} catch (Exception e) {
					
				}
			}
			
			break;
		}
		
		// Every message, handled here or not, is also passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//创建ui显示信息
	private void CreateAHBlockView() {
		//界面的控制			
		mLayout = new LinearLayout(mContext);
		// Builds a vertical layout: a header row whose height is mEdge_HeadHeight scaled by the
		// vertical rate, then the ListView filling the rest.
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);

		// ListHead
		LP_ListHead = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (mEdge_HeadHeight* tdxAppFuncs.getInstance().GetVRate()));

		LinearLayout LayoutListHead = new LinearLayout(mContext);
		LayoutListHead.setOrientation(LinearLayout.HORIZONTAL);
		LayoutListHead.setBackgroundColor(CLR_LISTHEADBKG);

		LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Each of the four header cells gets weight 1, so they share the row width equally.
		LP_HeadCell.weight = 1;

		mTxtZqmc = new tdxTextView(mContext, 1);
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_HeadTxt));
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name header clears every arrow and selects column 0. Clicking it again while
				// on column 0 goes through toggleSort, which leaves column 0 ascending, so this
				// header always ends in load order.
				ResetTitle();	
				if (mListStockInfo.size() != 0) {
					mListView.setSelection(0); //列表回到第一行的位置		
					mAHStkComp.SetCurColNo(0);					
					//异步排序调用
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}

			}
		});
		
		// Applied below as right padding on the price and change titles, scaled by the horizontal
		// rate.
		int nLeftPadding = (int) (20*tdxAppFuncs.getInstance().GetHRate());
		mTxtXj = new tdxTextView(mContext, 1);
		mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		mTxtXj.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_HeadTxt));
		mTxtXj.setTextColor(CLR_LISTHEADTXT);
		mTxtXj.SetCommboxFlag(true);
		mTxtXj.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTxtXj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Repeated clicks cycle this column: descending first, then ascending, then back
				// to column 0 load order with no arrow. E.g. starting from the default premium
				// column, three price clicks show ↓, then ↑, then no arrow.
				ResetTitle();
				if (mListStockInfo.size() != 0) {
					mListView.setSelection(0); //列表回到第一行的位置		
					mAHStkComp.SetCurColNo(1);	
					SetTitleTxt(mTxtXj, tdxAppFuncs.getInstance().ConvertJT2FT("现价"), mAHStkComp.GetSortTypeString());
					//异步排序调用
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}

			}
		});
		mTxtXj.setPadding(0, 0, nLeftPadding, 0);
		
		mTxtZdf = new tdxTextView(mContext, 1);
		mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨幅"));
		mTxtZdf.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_HeadTxt));
		mTxtZdf.setTextColor(CLR_LISTHEADTXT);
		mTxtZdf.SetCommboxFlag(true);
		mTxtZdf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListStockInfo.size() != 0) {
					mListView.setSelection(0); //列表回到第一行的位置		
					mAHStkComp.SetCurColNo(2);	
					SetTitleTxt(mTxtZdf, tdxAppFuncs.getInstance().ConvertJT2FT("涨幅"), mAHStkComp.GetSortTypeString());
					//异步排序调用
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}  

			}
		});
		mTxtZdf.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTxtZdf.setPadding(0, 0, nLeftPadding, 0);

		mTxtYjl = new tdxTextView(mContext, 1);
		// The premium title starts with the comparator's arrow, ↓ for the default column 3
		// descending.
		SetTitleTxt(mTxtYjl, tdxAppFuncs.getInstance().ConvertJT2FT("溢价率"), mAHStkComp.GetSortTypeString());
		mTxtYjl.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_HeadTxt));
		mTxtYjl.setTextColor(CLR_LISTHEADTXT);
		mTxtYjl.SetCommboxFlag(true);
		mTxtYjl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ResetTitle();
				// With no rows a click only clears the arrows; the comparator keeps its previous
				// column and direction.
				if (mListStockInfo.size() != 0) { 
					mListView.setSelection(0); //列表回到第一行的位置		
					mAHStkComp.SetCurColNo(3);	
					SetTitleTxt(mTxtYjl, tdxAppFuncs.getInstance().ConvertJT2FT("溢价率"), mAHStkComp.GetSortTypeString());
					//异步排序调用
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}

			}
		});
		mTxtYjl.setGravity(Gravity.CENTER);
		
		LayoutListHead.addView(mTxtZqmc, LP_HeadCell);
		LayoutListHead.addView(mTxtXj, LP_HeadCell);
		LayoutListHead.addView(mTxtZdf, LP_HeadCell);
		LayoutListHead.addView(mTxtYjl, LP_HeadCell);

		mLayout.addView(LayoutListHead, LP_ListHead);

		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mListView, LP_List);
		
	}
	
	//重置标题
	private void ResetTitle() {
		// Removes any arrow from all four titles; the clicked header adds its own back afterwards.
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtXj.setText(tdxAppFuncs.getInstance().ConvertJT2FT("现价"));
		mTxtZdf.setText(tdxAppFuncs.getInstance().ConvertJT2FT("涨幅"));
		mTxtYjl.setText(tdxAppFuncs.getInstance().ConvertJT2FT("溢价率"));
	}
	
	//设置标题+排序标志
	private void SetTitleTxt(tdxTextView theTxtView,String szTitle,String szFlag) {
		// Appends the flag to the title and colors just the flag red; the fixed titles hold no
		// arrow, so indexOf finds the appended one.
		if (theTxtView == null || szTitle == null || szFlag == null) {
			return;
		}
		String szCont = szTitle+szFlag;
		int bstart = szCont.indexOf(szFlag);
		int bend = bstart + szFlag.length(); 
		SpannableStringBuilder style = new SpannableStringBuilder(szCont);
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的前景色为红色
		theTxtView.setText(style);
		 	
	}
	
	//设置行数据信息
	protected void SetViewHolderInfo(AhBlockListViewHolder theViewHolder,int position) {
		// A null holder or an out-of-range position leaves a recycled row showing its old values.
		// The row shows the A/B name, the HK code, both prices, both changes and the premium.
		if (theViewHolder != null && position >= 0 && position < mListStockInfo.size()) {
			AhStockInfo theAhStockInfo = mListStockInfo.get(position);
			
			//设置A股
			theViewHolder.txtZqmc.setText(theAhStockInfo.mAbStockInfo.szZqmc);
			theViewHolder.txtZqdm.setText(theAhStockInfo.mHkStockInfo.szZqdm);
			
			//设置相关数值
			theViewHolder.txtNowA.setText(theAhStockInfo.mAbStockInfo.szNow);
			theViewHolder.txtNowH.setText(theAhStockInfo.mHkStockInfo.szNow);
			theViewHolder.txtZafA.setText(theAhStockInfo.mAbStockInfo.szZdf);
			theViewHolder.txtZafH.setText(theAhStockInfo.mHkStockInfo.szZdf);
			
			// Price and change are both colored by comparing the now price with the close, not by
			// the change text, e.g. now 10.50 against close 10.00 gives the up color.
			theViewHolder.txtNowA.setTextColor(GetTdxClr(theAhStockInfo.mAbStockInfo.szNow,theAhStockInfo.mAbStockInfo.szClose));
			theViewHolder.txtNowH.setTextColor(GetTdxClr(theAhStockInfo.mHkStockInfo.szNow,theAhStockInfo.mHkStockInfo.szClose));
			theViewHolder.txtZafA.setTextColor(GetTdxClr(theAhStockInfo.mAbStockInfo.szNow,theAhStockInfo.mAbStockInfo.szClose));
			theViewHolder.txtZafH.setTextColor(GetTdxClr(theAhStockInfo.mHkStockInfo.szNow,theAhStockInfo.mHkStockInfo.szClose));
			
			float ftmp = theAhStockInfo.mfYjl;
			// Two decimals with a percent sign, e.g. 26.2626 shows as 26.26%; values within 0.0001
			// of zero take the level color.
			theViewHolder.txtYjl.setText(String.format("%.2f%%", ftmp));
			int nColor = mTxtClr_Level;
			if (ftmp > 0.0001) {
				nColor = mTxtClr_Up;
			} else if (ftmp < -0.0001) {
				nColor = mTxtClr_Down;
			}
			theViewHolder.txtYjl.setTextColor(nColor);
		}
	}
	
	//计算溢价率
	private void CalcYjl(AhStockInfo theAhStockInfo) {
		// (A股现价-H股现价*汇率)/(H股现价*汇率)
		float fHkNow = tdxTransfersDataTypeUtil.GetParseFloat(theAhStockInfo.mHkStockInfo.szNow);
		// Premium in percent is (A/B price − HK price × rate) / (HK price × rate) × 100. E.g. A/B
		// 10.00, HK 9.00, rate 0.88: the denominator is 7.92 and (10.00 − 7.92) / 7.92 × 100 ≈
		// 26.26.
		float ftmp1 = fHkNow * mHKRate;
		// An HK now price that is zero or negative after the rate falls back to the HK close; the
		// A/B side below uses the same fallback to its own close.
		if (ftmp1 < 0.0001f) {
			Float fHKClose = tdxTransfersDataTypeUtil
					.GetParseFloat(theAhStockInfo.mHkStockInfo.szClose);
			ftmp1 = fHKClose * mHKRate;
		}

		float fAbNow = tdxTransfersDataTypeUtil.GetParseFloat(theAhStockInfo.mAbStockInfo.szNow);
		float ftmp2  = fAbNow;
		if (ftmp2 < 0.0001f) {
			Float fAbClose = tdxTransfersDataTypeUtil.GetParseFloat(theAhStockInfo.mAbStockInfo.szClose);
			ftmp2 = fAbClose;
		}

		float ftmp = 0.0f;
		// If the HK side is still not positive after the fallback, the premium stays 0 and no
		// division happens.
		if (ftmp1 > 0.0001f) {
			ftmp = (ftmp2 - ftmp1) / ftmp1 * 100;
		}
		
		theAhStockInfo.SetYjlv(ftmp);
	}
	
	//获取字体颜色,涨为红,跌为绿,平为默认色
	private int GetTdxClr(String szData,String szData_ref) {
		// Any parse failure, including null or non-numeric text, yields the level color;
		// differences within 0.0001 also count as level.
		int i = 0;
		try {
			double fData = Double.parseDouble(szData);
			double fDataRef = Double.parseDouble(szData_ref);
			i = (fData-fDataRef > 0.0001)?mTxtClr_Up : ((fData-fDataRef < -0.0001)?mTxtClr_Down : mTxtClr_Level);
		}catch (Exception e) {
			i = mTxtClr_Level;
		}

		return i;
	}
		
	//AH股票列表Adapter实现方法，实现ListView接口 
	private class AHBlcokListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count reads mListStockInfo directly, so each change to the list needs
			// notifyDataSetChanged before the ListView shows it.
			return mListStockInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder stored in its tag; only a row view without one is
			// inflated and styled, so the styling below runs once per created row view.
			AhBlockListViewHolder theViewHolder = null;
			//初次绑定项目
			if (convertView != null) {
				theViewHolder = (AhBlockListViewHolder)convertView.getTag();
			}

			if (theViewHolder == null) {
				// Negative margins scaled by the vertical rate pull each pair of lines together:
				// bottom margins on the name, A/B price and A/B change, top margins on the code,
				// HK price and HK change.
				int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(-2);
				LayoutInflater inflater = LayoutInflater.from(mContext);
				// The layout and every view ID are resolved by name through tdxResourceUtil.
				convertView = inflater.inflate(tdxResourceUtil.getLayoutId(mContext, "ahblockitemview"), null);		
				LinearLayout theLayout = (LinearLayout)convertView.findViewById(tdxResourceUtil.getId(mContext, "ahitemlayout"));
				theLayout.getLayoutParams().height = tdxAppFuncs.getInstance().GetValueByVRate(mEdge_RowHeight);
				//图标A
				ImageView theImgA = (ImageView)convertView.findViewById(tdxResourceUtil.getId(mContext, "imga"));
				theImgA.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("imgA"));
				theImgA.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams theLPParam = (LinearLayout.LayoutParams)theImgA.getLayoutParams();
				theLPParam.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(8);
				theLPParam.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(-13);				
				theLPParam.height = theLPParam.width = tdxAppFuncs.getInstance().GetValueByVRate(25);
				
				//图标H
				ImageView theImgH = (ImageView)convertView.findViewById(tdxResourceUtil.getId(mContext, "imgh"));
				theImgH.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("imgH"));
				theImgH.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams theLPParam1 = (LinearLayout.LayoutParams)theImgH.getLayoutParams();
				theLPParam1.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(8);
				theLPParam1.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(-10);
				theLPParam1.height = theLPParam1.width = tdxAppFuncs.getInstance().GetValueByVRate(25);
				
				theViewHolder = new AhBlockListViewHolder();
				convertView.setTag(theViewHolder);
				
				theViewHolder.txtZqmc = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
				theViewHolder.txtZqmc.setPadding((int)(5*tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
				theViewHolder.txtZqmc.setTextColor(mTxtClr_Zqmc);
				theViewHolder.txtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_Zqmc));
				LinearLayout.LayoutParams theLPParam2 = (LinearLayout.LayoutParams)theViewHolder.txtZqmc.getLayoutParams();
				theLPParam2.bottomMargin = nMargin;
				
				theViewHolder.txtZqdm = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
				theViewHolder.txtZqdm.setPadding((int)(5*tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
				theViewHolder.txtZqdm.setTextColor(mTxtClr_Zqdm);
				theViewHolder.txtZqdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_Zqdm));
				LinearLayout.LayoutParams theLPParam3 = (LinearLayout.LayoutParams)theViewHolder.txtZqdm.getLayoutParams();
				theLPParam3.topMargin = nMargin;
				
				theViewHolder.txtNowA = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "axj"));
				theViewHolder.txtNowA.setPadding(0, 0, (int)(6*tdxAppFuncs.getInstance().GetHRate()), 0);
				theViewHolder.txtNowA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_ListTxt));
				LinearLayout.LayoutParams theLPParam4 = (LinearLayout.LayoutParams)theViewHolder.txtNowA.getLayoutParams();
				theLPParam4.bottomMargin = nMargin;
				
				theViewHolder.txtNowH = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "hxj"));
				theViewHolder.txtNowH.setPadding(0, 0, (int)(6*tdxAppFuncs.getInstance().GetHRate()), 0);
				theViewHolder.txtNowH.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_ListTxt));
				LinearLayout.LayoutParams theLPParam5 = (LinearLayout.LayoutParams)theViewHolder.txtNowH.getLayoutParams();
				theLPParam5.topMargin = nMargin;
				
				theViewHolder.txtZafA = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "azaf"));
				theViewHolder.txtZafA.setPadding(0, 0, (int)(6*tdxAppFuncs.getInstance().GetHRate()), 0);
				theViewHolder.txtZafA.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_ListTxt));
				LinearLayout.LayoutParams theLPParam6 = (LinearLayout.LayoutParams)theViewHolder.txtZafA.getLayoutParams();
				theLPParam6.bottomMargin = nMargin;
				
				theViewHolder.txtZafH = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "hzaf"));
				theViewHolder.txtZafH.setPadding(0, 0, (int)(6*tdxAppFuncs.getInstance().GetHRate()), 0);
				theViewHolder.txtZafH.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_ListTxt));			
				LinearLayout.LayoutParams theLPParam7 = (LinearLayout.LayoutParams)theViewHolder.txtZafH.getLayoutParams();
				theLPParam7.topMargin = nMargin;
						
				theViewHolder.txtYjl = (TextView)convertView.findViewById(tdxResourceUtil.getId(mContext, "yjl"));
				theViewHolder.txtYjl.setPadding(0, 0, (int)(10*tdxAppFuncs.getInstance().GetHRate()), 0);
				theViewHolder.txtYjl.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCIIJZ(mFont_Other));
					
			} 
			
			// Runs for both new and recycled rows, so every value shown comes from the list at
			// this position.
			SetViewHolderInfo(theViewHolder, position);
			
			return convertView;
		}

	}	
	
	/**
	 * Caches the seven text views of one row so getView skips findViewById on recycled rows.
	 */
	protected class AhBlockListViewHolder {
		TextView txtZqmc;
		TextView txtZqdm;
		TextView txtNowA;
		TextView txtNowH;
		TextView txtZafA;
		TextView txtZafH;
		TextView txtYjl;
	}
	
	// AH股票信息存储结构
	protected class AhStockInfo {
		/**
		 * One A/B and HK pair; its two ZxgInfo objects are also the values in mMapStkinfo, so
		 * quote pushes write into them directly.
		 */
		public int   mNo = 0;  				//原始集合中位置,
		public float mfYjl = 0.0f;        	//溢价率
		
		public ZxgInfo mHkStockInfo = new ZxgInfo(); //港股信息
		public ZxgInfo mAbStockInfo = new ZxgInfo(); //A/B股信息
		
		//构造函数
		public AhStockInfo() {
			
		}
		
		public void SetYjlv(float fYjl) {
			mfYjl = fYjl;
		}
		
		public void SetAhStockInfo(JSONArray theJsonInfo,int nNo) throws JSONException {
			//获取A/B股信息
			mAbStockInfo.nSetCode = theJsonInfo.getInt(0);
			mAbStockInfo.szZqdm   = theJsonInfo.getString(1);			
			
			//获取H/港股信息
			mHkStockInfo.nSetCode = theJsonInfo.getInt(2);
			mHkStockInfo.szZqdm   = theJsonInfo.getString(3);;
			
			//加入Map中
			mMapStkinfo.put(mAbStockInfo.GetHashKey(), mAbStockInfo);
			mMapStkinfo.put(mHkStockInfo.GetHashKey(), mHkStockInfo);
			
			// mNo and both stocks' nNo record the pair's index within the loading message.
			mAbStockInfo.nNo = nNo;
			mHkStockInfo.nNo = nNo;
			mNo = nNo;
		}
		
		//获取指定列的值,用于排序处理
		//0:代码名称 1:现价 2:涨幅 3:溢价率		
		public float GetColValue(int nColNo) {
			// Columns 1 and 2 read the A/B stock, or the HK stock when AHBLOCKSORT is non-zero;
			// column 3 is the pair's premium, and every other column gives the load index.
			// Unparsable values give 0.
			float f = 0.0f;
			
			ZxgInfo theComperZxgInfo = mAbStockInfo;
			if (mbSortType != 0) {
				theComperZxgInfo = mHkStockInfo;
			}
			
			switch(nColNo) {
			case 1:
				try {
					f = Float.parseFloat(theComperZxgInfo.szNow);
				}
				catch (Exception e) {					
				}
				break;
			case 2:
				try {
					// Change text without a percent sign gives 0; e.g. "3.25%" becomes 3.25.
					if (theComperZxgInfo.szZdf.contains("%")) {
						String szValueZdf = theComperZxgInfo.szZdf.replace("%", "");
						f = Float.parseFloat(szValueZdf);
					}
				}
				catch (Exception e) {					
				}
				break;	
			case 3:	
				f = mfYjl; 
				break;
			default: 
				f = mNo;
			}
			
			return f;
		}
	}
	
	//AH股票排序策略
	private class AHStkComparator implements Comparator<AhStockInfo> {
		/**
		 * compare returns mSortType when the first value is larger, so F_SORT (1) sorts ascending
		 * and R_SORT (-1) descending.
		 */
		private static final int F_SORT = 1;
		private static final int R_SORT = -1;

		/**
		 * The defaults sort by premium, largest first, until a header is clicked.
		 */
		private int mColNo = 3;  // 排序的列号，默认为溢价率
		private int mSortType = R_SORT; //默认为降序
		
		//设置列号
		public void SetCurColNo(int nColNo) {
			// Clicking a different column starts it in descending order; column 0 uses ascending load order.
			if (mColNo != nColNo) {
				mSortType = (nColNo == 0) ? F_SORT : R_SORT;
				mColNo = nColNo;
			}
			else {
				toggleSort();
			}
		}
		
		//获取当前排序的标志
		public String GetSortTypeString() {
			//ID 0,为默认顺序
			if (mColNo == 0) {
				return "";
			}
			
			return (mSortType == F_SORT)?UPARROW:DOWNARROW;		
		}
		
		/**
		 * Descending turns ascending; ascending drops back to column 0 in ascending load order.
		 */
		public void toggleSort() {
			if (mSortType == R_SORT) 
				mSortType = F_SORT;
			else {
				mColNo = 0;  //重置为默认顺序
				mSortType = F_SORT;
			}
		}

		@Override
		public int compare(AhStockInfo AHStkInfo1, AhStockInfo AHStkInfo2) {
			int i = 0;
			// The same object compares equal without reading values, and values within 0.0001 also
			// compare equal. E.g. descending on premiums 5.0 and 3.0: the difference 2.0 gives 1 ×
			// -1 = -1, so 5.0 comes first.
			if (AHStkInfo1 != AHStkInfo2) {
				float fValue1 = AHStkInfo1.GetColValue(mColNo);
				float fValue2 = AHStkInfo2.GetColValue(mColNo);
				if (fValue1 - fValue2 > 0.0001)
					i = F_SORT * mSortType;
				else if (fValue1 - fValue2 < -0.0001)
					i = R_SORT * mSortType;
			}
			return i;
		}
	}

}
