/*
 * Shows a switchable table of trade query results: a header row of column labels above a
 * pull-to-refresh list whose rows come from a controller. The caller sets the label and column-key
 * arrays and the query strings before InitView, which builds the header, wires the controller
 * callbacks and sends the first query. Each query string either asks the controller for rows,
 * builds rows from local code data, or swaps the list for an embedded view; the callbacks then
 * store the rows and notify the adapter on the UI thread. Picking another header entry reloads the
 * columns, the labels and the data for that position.
 */
package com.syvitix.JyViewV3;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.JyGgqqView.UIGgqqViewJy;
import com.syvitix.JyGgqqView.V2JyGgqqSecuInfo;
import com.syvitix.View.tdxRzRqGpdmUtil;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControl.tdxXyJyListSwitchAdapter;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UITdxXyJyListView extends V2JyBaseView {
	
	private LinearLayout mLayout;
	private LinearLayout labelLayout;
	/**
	 * Header labels for the current position, split from one entry of mLabelNameArr; index 0 is
	 * the left header cell and the list cells use the same index for alignment and sizing.
	 */
	private String[] mLabelArr = new String[0];
	/**
	 * Column keys for the current position; a key of the form "a:b" makes a two-line cell whose
	 * upper text uses key a and lower text key b.
	 */
	private String[] mFuncArr;
	/**
	 * Query string per header position, parallel to mNameStrs; index 0 is sent by InitView.
	 */
	private String[] mFuncStrs = new String[]{""};
	private String[] mNameStrs = new String[]{};
	
	/**
	 * One comma-separated label row per header position, and below it the matching comma-separated
	 * key row per position.
	 */
	private String[] mLabelNameArr = new String[0];
	private String[] mLabelFuncArr = new String[0];
	private LinearLayout.LayoutParams lp_headerLabel;
	private ListView mListView;
	private unDoubleXyJyListAdapter mAdapter;
	
	private int mTwoLineMargin;
	private int mLeftmargin;
	private String mViewType = "";
	
	private UITdxXyJyListViewController mTdxXyJyListViewController;
	private OnListItemClickListener mOnListItemClickListener;
	/**
	 * Set while a load-more request is pending so repeated pulls do not stack requests; cleared by
	 * the success and error callbacks.
	 */
	private boolean mbLoading = false;
	
	/**
	 * Rows for numeric queries, keyed by integer column key; replaced as a whole on each result,
	 * never merged.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList = new ArrayList<>();
	/**
	 * Rows built locally by getMRData, kept so later requests of the same kind reuse them instead
	 * of rebuilding.
	 */
	private List<ArrayMap<Integer, String>> mMRDataMapList = new ArrayList<>();
	/**
	 * Rows used when mViewType is "GGQQ", keyed by string column keys.
	 */
	private List<HashMap<String, String>> mGgqqDataMapList = new ArrayList<>();
	
	private PopupWindow mPopWindow;
	private PullToRefreshListView mPullRefreshView;
	private LinearLayout.LayoutParams mLp_listView;
	/**
	 * Header position last chosen; a selection equal to it does not reload.
	 */
	private int mLastSwitchPos;
	private Bundle mBundleData;
	private tdxXyJyListSwitchAdapter mSwitchAdapter;
	
	/**
	 * Numeric form of the current query, passed to click and data listeners.
	 */
	private int nQryFunc;
	private UIViewBase mTxbjView;
	private V2JyGgqqSecuInfo mCurSecuInfo;
	/**
	 * Last query string sent; the no-argument sendRequest repeats it.
	 */
	private String mszQryFunc;
	
	private int mUpcolor;
	private int mDowncolor;
	/**
	 * Colors for the upper line of a two-line cell, indexed by column; it holds four entries.
	 */
	private int[] mUpColorArr;
	private int[] mDownColorArr;
	private int mTextColor2;
	private int mTextColor4;
	private int mChoiceColor;
	private int mHeadColor;
	private int mTitleBackColor;
	private int mDivideColor;

	private String mStrCfgFycx;//融资融券配置功能号
	/**
	 * Greater than zero enables paged loading for query 3204 as well.
	 */
	private int mStrCfg3204Fycx;
	/**
	 * True when the current query pages by pulling from the end; timed refreshes are then skipped.
	 */
	private boolean mbCanPullLoad = false;

	/**
	 * Reads the paging configuration here, so it is fixed for the lifetime of the view.
	 */
	public UITdxXyJyListView(Context context){
		super(context);
		mTdxXyJyListViewController = new UITdxXyJyListViewController(mContext);		
		mStrCfgFycx = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZRQFYCXFUNC", "3216,3220");
		mStrCfg3204Fycx = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "FYCX3204", 0);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// Colors load first because the header, dividers and selector created below read them.
		loadXtColorSet();
		mTwoLineMargin = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
		mLeftmargin = tdxAppFuncs.getInstance().GetMarginLeft();
		mTdxXyJyListViewController.setOnQueryGPSuccessListener(new UITdxXyJyListViewController.OnQueryGPSuccessListener() {
			@Override
			public void onQueryGPSuccess(final List<ArrayMap<Integer, String>> dataMapList) {
				if (dataMapList != null) {
					mbLoading = false;
					if (mPullRefreshView != null){
						mPullRefreshView.onRefreshComplete();
					}
					tdxAppFuncs.getInstance().getMainActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mDataMapList = dataMapList;
							mAdapter.notifyDataSetChanged();
							if (mOnGetListDataListener != null) {
								mOnGetListDataListener.getListData(mDataMapList, nQryFunc);
							}
						}
					});

				}
			}
			@Override
			public void onQueryGGQQCCSuccess(final List<HashMap<String, String>> dataMapList) {
				tdxAppFuncs.getInstance().getMainActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mGgqqDataMapList = dataMapList;
						mAdapter.notifyDataSetChanged();
						if (mOnGetGGQQListDataListener != null) {
							mOnGetGGQQListDataListener.getListData(mGgqqDataMapList);
						}
					}
				});
			}
		});

		mTdxXyJyListViewController.setOnGetDataNumListener(new UITdxXyJyListViewController.OnGetDataNumListener() {
			@Override
			public void onGetDataNum(int nDataNum, String func) {
				if (mStrCfgFycx.contains(func) || (mStrCfg3204Fycx > 0 && tdxTransfersDataTypeUtil.GetParseInt(func) == 3204)) {
					if (mPullRefreshView != null) {
						if (nDataNum < 20) {
							mPullRefreshView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
							mPullRefreshView.onRefreshComplete();
						}
					}
				}
			}

			@Override
			public void onLoadError() {
				mbLoading = false;
				if (mPullRefreshView != null){
					mPullRefreshView.onRefreshComplete();
				}
			}
		});
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		// The header row spreads label cells by equal weight; each gets the same right margin as
		// the list cells so the columns line up.
		labelLayout = new LinearLayout(mContext);
		labelLayout.setBackgroundColor(mTitleBackColor);
		mLp_listView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp_labelLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * tdxAppFuncs.getInstance().GetVRate()));
		lp_headerLabel = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp_headerLabel.weight = 1;
		lp_headerLabel.rightMargin = mLeftmargin;

		// Cell 0 is the left header, built as a popup selector or a switch bar depending on the
		// "JYLISTHEADER" setting (default "pop"); with any other value it is not added. The other
		// cells show the label with its icon handling.
		for(int i = 0;i<mLabelArr.length;i++){
			TextView labelTxt = new TextView(mContext);
			labelTxt.setSingleLine(true);
			labelTxt.setTextColor(mHeadColor);
			if(i == 0){
				String szFlag = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"JYLISTHEADER","pop");
				if(szFlag.equals("pop")){
					getLeftHeaderPopView(labelTxt);
				}else if(szFlag.equals("switch")){
					getLeftHeaderSwitchView(labelTxt);
				}
			}else{
				labelTxt.setText(setLabelCompounddrawable(labelTxt, mLabelArr[i]));
				labelTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				labelTxt.setPadding(0, 0, 0, 0);
				labelLayout.addView(labelTxt, lp_headerLabel);
			}
			labelTxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40)));
		}
		// Borders go above and below the header, so mLayout holds border, header, border and then
		// the list: four children, which sendRequest relies on.
		addBorder();
		mLayout.addView(labelLayout, lp_labelLayout);
		addBorder();

		mPullRefreshView = new PullToRefreshListView(mContext);
		// Pulling stays off until judgePullLoadEnabled finds a paged query.
		mPullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});

		mListView = mPullRefreshView.getRefreshableView();
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setDivider(new ColorDrawable(mDivideColor));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		mListView.setVerticalScrollBarEnabled(false);
		// An empty footer view lets the footer divider draw under the last row.
		mListView.addFooterView(new ViewStub(mContext));
		mListView.setSelector(tdxStaticFuns.getBkgDrawable(new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("BackColor")),
				new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("ClickColor"))));
		mListView.setFooterDividersEnabled(true);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mLayout.addView(mPullRefreshView, mLp_listView);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (mOnListItemClickListener != null) {
					// The index passed on is the list position minus one, together with the
					// current numeric query.
					mOnListItemClickListener.onListItemClick(nQryFunc, position - 1);
				}
			}
		});

		mAdapter = new unDoubleXyJyListAdapter();
		mListView.setAdapter(mAdapter);
		// Listeners and adapter are in place before the first query, so its result can be shown.
		sendRequest(mFuncStrs[0]);
		return mLayout;
	}

	/**
	 * Asks the controller to move its query position to the current row count plus 20, then
	 * repeats the last query. Example: with 40 rows loaded the position becomes 60.
	 */
	private void loadMore() {
		if (!mbLoading){
			if (mTdxXyJyListViewController != null){
				mTdxXyJyListViewController.setQryPosition((mDataMapList.size() + 20));
			}
			sendRequest();
			mbLoading = true;
		}
	}

	//加载颜色配置
	private void loadXtColorSet(){
		mHeadColor = tdxColorSetV2.getInstance().GetRepayFormColor("TitleTextColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetRepayFormColor("TitleColor");
		mDivideColor = tdxColorSetV2.getInstance().GetRepayFormColor("DivideColor");

		int mSecLineColor = tdxColorSetV2.getInstance().GetRepayFormColor("SubTxtColor");

		mTextColor4 = tdxColorSetV2.getInstance().GetRepayFormColor("TextColor4");
		mChoiceColor = tdxColorSetV2.getInstance().GetRepayFormColor("ChooseColor");

		mUpcolor = tdxColorSetV2.getInstance().GetDefaultColor("Up");
		mDowncolor = tdxColorSetV2.getInstance().GetDefaultColor("Down");

		int zqNameColor = tdxColorSetV2.getInstance().GetRepayFormColor("TextColor");
		int textColor3 = tdxColorSetV2.getInstance().GetRepayFormColor("TextColor3");

		mTextColor2 = tdxColorSetV2.getInstance().GetRepayFormColor("TextColor2");
		mUpColorArr = new int[]{zqNameColor, mSecLineColor, textColor3, mTextColor4};
		// Lower lines use the sub-text color in every column.
		mDownColorArr = new int[]{mSecLineColor, mSecLineColor, mSecLineColor, mSecLineColor};
	}

	/**
	 * Inserts a line break after the first buy or sell marker character so the option name fits
	 * two lines. Example: "XY购Z" gives "XY购" and "Z" on two lines. With no marker the search
	 * string is empty, indexOf returns 0 and the result is empty, as it is when the marker is the
	 * first character.
	 */
	private String setContStrStyle(String conStr) {
		String lableStr = "";
		if(conStr.contains("购")){
			lableStr = "购";
		}else if(conStr.contains("沽")){
			lableStr = "沽";
		}
		int labelIndex = conStr.indexOf(lableStr);
		return labelIndex == 0 ? "" : conStr.substring(0, labelIndex + 1) + "\n" + conStr.substring(labelIndex+1);
	}

	//设置表格内容
	private class unDoubleXyJyListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Row count follows the view type: option rows for "GGQQ", numeric rows otherwise.
			return mViewType.equals("GGQQ") ? mGgqqDataMapList.size() : mDataMapList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		//利用View复用进行刷新
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null || ((int) convertView.getTag() != mFuncArr.hashCode())){
				LinearLayout rowLayout = new LinearLayout(mContext);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(0, (int) (65 * tdxAppFuncs.getInstance().GetVRate()));
				lp_item.weight = 1;
				// Each column gets a two-line cell when its key holds ":" and a single-line cell
				// otherwise.
				for (int i = 0; i < mFuncArr.length; i++) {
					int rowType = 0;
					if(mFuncArr[i].contains(":")){
						rowType = 2;
					}else{
						rowType = 1;
					}
					rowLayout.addView(getItemView(rowType, i), lp_item);
				}
				convertView = rowLayout;
				convertView.setTag(mFuncArr.hashCode());
			}
			for (int i = 0; i < mFuncArr.length; i++) {
				LinearLayout itemLayout = (LinearLayout) ((LinearLayout)convertView).getChildAt(i);
				if(itemLayout != null){
					LinearLayout itemChildLayout = null;
					// An item with one child holds only the text column; two children mean
					// getItemView added the option icon first, whose background comes from the
					// row's bs_flag ("0", "1" or "50", else the empty name).
					if(itemLayout.getChildCount() == 1){
						itemChildLayout = (LinearLayout) itemLayout.getChildAt(0);
					}else if(itemLayout.getChildCount() == 2){
						TextView textView = (TextView)itemLayout.getChildAt(0);
						String bsFlag = mGgqqDataMapList.get(position).get("bs_flag");
						String picName = "";
						if(bsFlag.equals("0")){
							picName = "ggqq_ql";
						}else if(bsFlag.equals("1")){
							picName = "ggqq_yw";
						}else if(bsFlag.equals("50")){
							picName = "ggqq_bd";
						}
						textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(picName));
						itemChildLayout = (LinearLayout) itemLayout.getChildAt(1);
					}
					int childNum = itemChildLayout.getChildCount();
					if(childNum == 1){
						tdxTextView contTxt = (tdxTextView) itemChildLayout.getChildAt(0);
						// Missing values show as empty text so sizing and coloring still run.
						String conStr = getItemCont(position, mFuncArr[i]);
						if(conStr == null){
							conStr = "";
						}
						setTextSize(contTxt, conStr, childNum);
						// Option contract cells in a "ggqqcc" column are split into two lines and
						// forced to a smaller fixed font, overriding the size just chosen.
						if(mLabelArr[i].equals("ggqqcc")){
							conStr = setContStrStyle(conStr);
							contTxt.setSingleLine(false);
							contTxt.setLines(2);
							contTxt.setMaxEms(10);
							contTxt.SetPadding((int) (2 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
							contTxt.setLineSpacing(4 * tdxAppFuncs.getInstance().GetVRate(), 1);
							contTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080((float) (35)));
						}
						contTxt.setText(conStr);
						contTxt.setTextColor(mTextColor4);
						// The plain color is set first, then setItemColor overrides it for keys
						// that carry a sign or a special color.
						setItemColor(contTxt, conStr, mFuncArr[i]);
					}else if(childNum == 2){
						// Only keys with exactly one ":" are filled; each half is looked up
						// separately.
						if(mFuncArr[i].split(":").length == 2){
							tdxTextView txtUp = (tdxTextView) itemChildLayout.getChildAt(0);
							tdxTextView txtDown = (tdxTextView) itemChildLayout.getChildAt(1);
							String strUp = getItemCont(position, mFuncArr[i].split(":")[0]);
							String strDown = getItemCont(position, mFuncArr[i].split(":")[1]);
							if(strUp == null){
								strUp = "";
							}
							if(strDown == null){
								strDown = "";
							}
							txtUp.setText(strUp);
							txtDown.setText(strDown);
							txtUp.setTextColor(mUpColorArr[i]);
							txtDown.setTextColor(mDownColorArr[i]);
							setTextSize(txtUp, strUp, childNum);
							setTextSize(txtDown, strDown, childNum);
							setItemColor(txtUp, strUp, mFuncArr[i].split(":")[0]);
							setItemColor(txtDown, strDown, mFuncArr[i].split(":")[1]);
						}
					}
				}
			}
			return convertView;
		}
	}

	/**
	 * "GGQQ" rows are looked up by the key string; other rows need an integer key, and a key that
	 * does not parse falls back to 0.
	 */
	private String getItemCont(int position, String szFunc) {
		String s;
		if(mViewType.equals("GGQQ")){
			s = mGgqqDataMapList.get(position).get(szFunc);
		}else{
			int func = 0;
			try {
				func = Integer.parseInt(szFunc);
			} catch (Exception e) {
				e.printStackTrace();
			}
			s = mDataMapList.get(position).get(func);
		}
		return s;
	}

	//按列宽调整字体大小
	private void setTextSize(tdxTextView txtView, String text, int chindNum){
		if(text == null || txtView == null){
			return;
		}

		int nsize = 40;
		txtView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(nsize));
		float twidth = txtView.getPaint().measureText(text) + mLeftmargin * 2;
		while (twidth > tdxAppFuncs.getInstance().GetWidth() / mLabelArr.length) {
			nsize -= 5;
			txtView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(nsize));
			twidth = txtView.getPaint().measureText(text) + mLeftmargin * 2;
			if(chindNum == 1 && nsize <= 25){
				txtView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(25));
				txtView.setSingleLine(false);
				txtView.setLines(2);
				break;
			}
			if (nsize < 15) {
				txtView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(15));
				break;
			}
		}
	}

	//设置涨跌色
	private void setItemColor(tdxTextView item, String data, String func){
		// Profit keys are colored by sign: a percent sign is removed, blank text counts as 0 and a
		// value that does not parse stays 0, so zero and unreadable values take the up color.
		// Example: "-1.25%" parses to -1.25 and takes the down color.
		if(func.equals("204") || func.equals("230") || func.equals("current_profit")){
			if(item == null || data == null || data.length() == 0){
				return;
			}
			if(data.contains("%")){
				data = data.replace("%", "");
			}

			if(TextUtils.isEmpty(data) || data.equals(" ")){
				data = "0";
			}
			float fData = 0;
			try {
				fData = Float.parseFloat(data);
			} catch (Exception e) {

			}
			if (fData >= 0){
				item.setTextColor(mUpcolor);
			}else{
				item.setTextColor(mDowncolor);
			}
		}else if(func.equals("secu_name")){
			item.setTextColor(mUpColorArr[0]);
		}else if(func.equals("current_position")){
			item.setTextColor(mTextColor2);
		}

	}

	@Override
	public View GetShowView() {
		return mLayout;
	}


	//表格布局
	private View getItemView(int type, int index){
		LinearLayout itemLayout = new LinearLayout(mContext);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lP_child = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lP_child.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout itemChildLayout = new LinearLayout(mContext);
		itemChildLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lP_txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lP_txt.weight = 1;
		lP_txt.rightMargin = mLeftmargin;
		if(type == 1){
			tdxTextView contTxt = new tdxTextView(mContext,0);
			contTxt.setSingleLine(true);
			if(index == 0){
				contTxt.setPadding(mLeftmargin, 0, 0, 0);
				contTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			}else{
				contTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				contTxt.setPadding(0, 0, 0, 0);
			}
			itemChildLayout.addView(contTxt, lP_txt);
		}else if(type == 2){
			tdxTextView txtUp = new tdxTextView(mContext,0);
			tdxTextView txtDown = new tdxTextView(mContext,0);
			txtUp.setSingleLine(true);
			txtDown.setSingleLine(true);
			if(index == 0){
				txtUp.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				txtDown.setGravity(Gravity.TOP | Gravity.LEFT);
				txtUp.setPadding(mLeftmargin, 0, 0, mTwoLineMargin);
				txtDown.setPadding(mLeftmargin, mTwoLineMargin, 0, 0);
			}else{
				txtUp.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				txtDown.setGravity(Gravity.TOP | Gravity.RIGHT);
				txtUp.setPadding(0, 0, 0, mTwoLineMargin);
				txtDown.setPadding(0, mTwoLineMargin, 0, 0);
			}
			itemChildLayout.addView(txtUp, lP_txt);
			itemChildLayout.addView(txtDown, lP_txt);
		}
		// An option contract column gets an icon view placed before the text column, giving the
		// item two children, which getView checks.
		if(mLabelArr[index].equals("ggqqcc")){
			addItemLabel(itemLayout);
		}
		itemLayout.addView(itemChildLayout, lP_child);
		return itemLayout;
	}

	/**
	 * Adds an empty fixed-size view whose background getView sets from the row's buy/sell flag.
	 */
	private void addItemLabel(LinearLayout itemLayout){
		TextView picText = new TextView(mContext);
		LinearLayout.LayoutParams lp_pic = new LinearLayout.LayoutParams((int)(18 * tdxAppFuncs.getInstance().GetHRate()), (int)(36 * tdxAppFuncs.getInstance().GetVRate()));
		lp_pic.gravity = Gravity.CENTER_VERTICAL;
		lp_pic.leftMargin = (int) (5 * tdxAppFuncs.getInstance().GetHRate());
		itemLayout.addView(picText, lp_pic);
	}

	@Override
	public void ExitView() {
		// Closes a header popup that is still open so it does not outlive the view.
		super.ExitView();
		if(mPopWindow != null && mPopWindow.isShowing()){
			mPopWindow.dismiss();
		}
	}

	//注册回调接口
	public void setOnListItemClickListener(OnListItemClickListener listener) {
		mOnListItemClickListener = listener;
	}

	public interface OnListItemClickListener {
		void onListItemClick(int func, int position);
	}

	/**
	 * Expects "queries,names" with ":" between entries. Example: "3216:3220,A:B" gives queries
	 * {"3216","3220"} and names {"A","B"}. Input without a comma leaves both arrays as they were;
	 * call it before InitView, which reads index 0 of both.
	 */
	public void setFuncStrAndNames(String funcStrAndName){
		String[] tmpArr = funcStrAndName.split(",");
		if(tmpArr.length >= 2) {
			String funcStr = tmpArr[0];
			String funcName = tmpArr[1];

			String[] funcStrs = funcStr.split(":");
			String[] funcNames = funcName.split(":");
			mFuncStrs = funcStrs;
			mNameStrs = funcNames;
		}
	}

	/**
	 * Routes on the query string: "position_query" asks for option positions, "txbj" shows an
	 * embedded view, the two local buy types build rows from code data, and anything else must be
	 * a number for the controller query. Empty input is ignored without changing the stored query.
	 */
	private void sendRequest(String funcStr){
		if(TextUtils.isEmpty(funcStr)){
			return;

		}
		mszQryFunc = funcStr;
		if(funcStr.equals("position_query")){
			if(mTxbjView != null){
				mLayout.removeView(mTxbjView.GetShowView());
				mTxbjView.ExitView();
				// After the embedded view is removed, four children mean the list is still
				// attached, so it is removed before being added back, keeping a single copy.
				if(mLayout.getChildCount() == 4){
					mLayout.removeView(mPullRefreshView);
				}
				mLayout.addView(mPullRefreshView, mLp_listView);
			}
			mTdxXyJyListViewController.ReqGgqqCCQuery(funcStr);
		}else if(funcStr.equals("txbj")){
			if(mCurSecuInfo != null){
				String exchangeId = mCurSecuInfo.getExchange_id();
				// Domain is "8" for exchange id "1" and "9" otherwise.
				String szSetcode =  "9";
				if(exchangeId.equals("1")){
					szSetcode = "8";
				}
				mBundleData = new Bundle();
				mBundleData.putString("domain", szSetcode);
				mBundleData.putString("zqdm", mCurSecuInfo.getProduct_id());
				mBundleData.putString("name", mCurSecuInfo.getObject_name());
				String secuName = mCurSecuInfo.getSecu_name();
				// The text after the last '月' in the name decides the month code: if it is not all
				// digits, its last letter adds a prefix counting from 'A' as 1. Example: a
				// trailing 'B' prefixes "2" to chars 2 to 5 of the expiry.
				String szXqj = secuName.substring(secuName.lastIndexOf('月') + 1);
				String szLongMonth = mCurSecuInfo.getExpire_date().substring(2, 6);
				if(!TextUtils.isDigitsOnly(szXqj)){
					char LastChar = szXqj.charAt(szXqj.length() - 1);
					int adjust = LastChar - 'A' + 1;
					szLongMonth = adjust + szLongMonth;
				}
				mBundleData.putString("longmonth", szLongMonth);
			}
			// A new embedded view replaces the list when none is shown; a shown one only refreshes
			// with the new bundle.
			if(mTxbjView == null || !mTxbjView.IsInShow()){
				mLayout.removeView(mPullRefreshView);
				mTxbjView = tdxAppFuncs.getInstance().CreateViewBase(1397227520, mBundleData);
				mLayout.addView(mTxbjView.InitView(mHandler, mContext), mLp_listView);
			}else{
				((UIGgqqViewJy)mTxbjView).refreshList(mBundleData);
			}
		}else if(funcStr.equals("TM_RZMR") || funcStr.equals("TM_DBPMR")){
			// Local rows are built once; later requests reuse the cached list.
			if(mMRDataMapList.size() == 0){
				getMRData(funcStr);
			}else{
				mDataMapList = mMRDataMapList;
			}
		}else{
			// Integer.parseInt throws for any other non-numeric string, so such strings must be
			// handled above.
			nQryFunc = Integer.parseInt(funcStr);
			judgePullLoadEnabled(nQryFunc);
			mTdxXyJyListViewController.ReqXyPTQuery(nQryFunc);
		}
	}

	public void sendRequest(){
		sendRequest(mszQryFunc);
	}

	/**
	 * Only entry 0 of each array is applied now; the rest are used when the header switches. The
	 * keys are also handed to the controller so its rows use the same keys.
	 */
	public void setLabelFuncAndNameArr(String[] labelNameArr, String[] labelFuncArr){
		mLabelNameArr = labelNameArr;
		mLabelFuncArr = labelFuncArr;
		if(mLabelNameArr != null){
			mLabelArr = mLabelNameArr[0].split(",");
		}
		if(mLabelFuncArr != null){
			mFuncArr = mLabelFuncArr[0].split(",");
		}
		mTdxXyJyListViewController.setLabelFuncStr(mFuncArr);
	}

	/**
	 * Appends a one-unit divider line to the main layout, in the divider color.
	 */
	private void addBorder() {
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		tdxTextView border = new tdxTextView(mContext, 0);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}

	//根据本地证券代码信息生成买入列表数据
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void getMRData(String szRqrzType) {
		// Collects integer keys from every column, two for a two-line column, then fills each row
		// from a "|" separated record. The split keeps empty fields, and the first two fields
		// swap: key 0 gets field 1 and key 1 gets field 0. Example: "A|B|C|D" maps key0 to B, key1
		// to A, key2 to C, key3 to D, so at least four keys and four fields are needed.
		if(TextUtils.isEmpty(szRqrzType) || mFuncArr == null){
			return;
		}
		ArrayList<Integer> intFuncList = new ArrayList<>();
		for(int i = 0;i<mFuncArr.length;i++){
			if(mFuncArr[i].contains(":")){
				String[] funcArr = mFuncArr[i].split(":");
				intFuncList.add(Integer.parseInt(funcArr[0]));
				intFuncList.add(Integer.parseInt(funcArr[1]));
			}else{
				int func = Integer.parseInt(mFuncArr[i]);
				intFuncList.add(func);
			}
		}

		tdxRzRqGpdmUtil rzRqGpdmUtil = new tdxRzRqGpdmUtil(mContext);
		rzRqGpdmUtil.InitData(szRqrzType);
		String[] gpInfoArr = rzRqGpdmUtil.GetInitGpdm();
		if (gpInfoArr == null || gpInfoArr.length == 0)
			return;

		mMRDataMapList.clear();
		for(int i = 0;i<gpInfoArr.length;i++){
			String[] szGpinfoArr = gpInfoArr[i].split("\\|", -1);
			ArrayMap<Integer, String> dataMap = new ArrayMap<>();
			dataMap.put(intFuncList.get(0), szGpinfoArr[1]);
			dataMap.put(intFuncList.get(1), szGpinfoArr[0]);
			dataMap.put(intFuncList.get(2), szGpinfoArr[2]);
			dataMap.put(intFuncList.get(3), szGpinfoArr[3]);
			mMRDataMapList.add(dataMap);
		}

		mDataMapList = mMRDataMapList;
		// The data listener receives 0 as the query number for locally built rows.
		if (mOnGetListDataListener != null){
			mOnGetListDataListener.getListData(mDataMapList, 0);
		}

	}



	/**
	 * Left header as a drop-down: with more than one query it shows an arrow and, on tap, a popup
	 * list of all names as tall as 45 units per name and as wide as the label.
	 */
	private void getLeftHeaderPopView(TextView labelTxt){
		LinearLayout.LayoutParams lp_hLabel = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp_hLabel.weight = 1f;
		lp_hLabel.setMargins((int)(tdxAppFuncs.getInstance().GetHRate() * 2), (int)(tdxAppFuncs.getInstance().GetHRate() * 3), 0, (int)(tdxAppFuncs.getInstance().GetHRate() * 3));
		labelTxt.setText(mNameStrs[0]);
		labelTxt.setPadding(mLeftmargin, 0, (int)(5 * tdxAppFuncs.getInstance().GetHRate()), 0);
		if(mFuncStrs.length > 1){
			labelTxt.setTextColor(mChoiceColor);
			Drawable leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("xy_arrow_down");
			leftDrawable.setBounds(0, 0, (int)(16 * tdxAppFuncs.getInstance().GetHRate()), (int)(10 * tdxAppFuncs.getInstance().GetHRate()));
			labelTxt.setCompoundDrawables(null, null, leftDrawable, null);
			labelTxt.setCompoundDrawablePadding((int)(tdxAppFuncs.getInstance().GetHRate() * 2));
			labelTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("xy_popback"));
		}
		labelTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		labelTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if(mFuncStrs.length > 1){
					mPopWindow = new PopupWindow(mContext);
					ListView popList = new ListView(mContext);
					popList.setVerticalScrollBarEnabled(false);
					popList.setDivider(new ColorDrawable(mDivideColor));
					popList.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
					popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
							((TextView) v).setText(mNameStrs[position]);
							if(mTdxXyJyListViewController != null && mLastSwitchPos != position){
								mListView.removeAllViewsInLayout();
								mTdxXyJyListViewController.clearData();
								refreshLabelLayout(position);
							}
							mPopWindow.dismiss();
							mLastSwitchPos = position;
						}
					});
					popList.setAdapter(new BaseAdapter() {
						@Override
						public View getView(final int position, View convertView, ViewGroup parent) {
							AbsListView.LayoutParams lp_item = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int)(45 * tdxAppFuncs.getInstance().GetVRate()));
							if (convertView == null) {
								tdxTextView itemText = new tdxTextView(mContext, 0);
								itemText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
								itemText.setGravity(Gravity.CENTER);
								itemText.setTextColor(mChoiceColor);
								itemText.setLayoutParams(lp_item);
								convertView = itemText;
							}
							((tdxTextView)convertView).setText(mNameStrs[position]);
							return convertView;
						}

						@Override
						public long getItemId(int position) {
							return 0;
						}

						@Override
						public Object getItem(int position) {
							return null;
						}

						@Override
						public int getCount() {
							return mNameStrs.length;
						}
					});
					mPopWindow.setHeight((int)(45 * tdxAppFuncs.getInstance().GetVRate()) * mNameStrs.length);
					mPopWindow.setBackgroundDrawable(new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("BackColor")));
					mPopWindow.setOutsideTouchable(true);
					mPopWindow.setFocusable(true);
					mPopWindow.setWidth(v.getWidth());
					mPopWindow.setContentView(popList);
					mPopWindow.showAsDropDown(v, 0, 0);
				}
			}
		});
		labelLayout.addView(labelTxt, lp_hLabel);
	}

	/**
	 * With several queries the left header is a horizontal switch bar whose selection reloads the
	 * columns; with one query it is a plain label.
	 */
	private void getLeftHeaderSwitchView(TextView labelTxt){
		LinearLayout.LayoutParams lp_hLabel = new LinearLayout.LayoutParams((int)(90 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.MATCH_PARENT);
		lp_hLabel.gravity = Gravity.CENTER_VERTICAL;
		int nVMargin = (int)(8 * tdxAppFuncs.getInstance().GetVRate());
		int nHMargin = (int)(8 * tdxAppFuncs.getInstance().GetHRate());
		lp_hLabel.setMargins(nHMargin, nVMargin, 0, nVMargin);
		if(mFuncStrs.length > 1){
			mSwitchAdapter = new tdxXyJyListSwitchAdapter(mNameStrs, mContext);
			mSwitchAdapter.SetWidth((int)(90 * tdxAppFuncs.getInstance().GetHRate()));
			mSwitchAdapter.SetTxtSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
			mSwitchAdapter.SetTxtColor(tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor_Sel"), tdxColorSetV2.getInstance().GetTradeLoginColor("BtnTxtColor"));
			tdxHorizontalListViewV2 listview = new tdxHorizontalListViewV2(mContext,mHandler);
			listview.setAdapter(mSwitchAdapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mSwitchAdapter.SetSelectedNo(position);
					if(mTdxXyJyListViewController != null && mLastSwitchPos != position){
						mListView.removeAllViewsInLayout();
						mTdxXyJyListViewController.clearData();
						refreshLabelLayout(position);

					}
					mLastSwitchPos = position;
				}
			});
			labelLayout.addView(listview, lp_hLabel);
		}else{
			lp_hLabel.weight = 1f;
			labelTxt.setText(mNameStrs[0]);
			labelTxt.setPadding((int)(5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
			labelTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			labelLayout.addView(labelTxt, lp_headerLabel);
		}
	}

	//切换标题，刷新数据
	private void refreshLabelLayout(int position){
		// The new column keys are applied before the query for the new position is sent, so the
		// request builds its rows with the new keys.
		mLabelArr = mLabelNameArr[position].split(",");
		// Controller gets its own copy of the new keys.
		mFuncArr = mLabelFuncArr[position].split(",");
		mTdxXyJyListViewController.setLabelFuncStr(mLabelFuncArr[position].split(","));
		sendRequest(mFuncStrs[position]);
		// Cell 0 is the left selector and is left alone; cells 1 on are reused, added when
		// missing, and extra ones from a wider previous layout are removed. Example: going from 5
		// labels to 4 removes the cell at index 4.
		for(int j = 1; j<mLabelArr.length;j++){
			if(j >= labelLayout.getChildCount()){
				TextView addLabel = new TextView(mContext);
				addLabel.setText(setLabelCompounddrawable(addLabel, mLabelArr[j]));
				addLabel.setTextColor(mHeadColor);
				addLabel.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40)));
				addLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				addLabel.setPadding(0, 0, 0, 0);
				labelLayout.addView(addLabel, lp_headerLabel);
			}else{
				TextView labelTxt = (TextView) labelLayout.getChildAt(j);
				labelTxt.setText(setLabelCompounddrawable(labelTxt, mLabelArr[j]));
			}
			while(labelLayout.getChildCount() > mLabelArr.length){
				labelLayout.removeViewAt(mLabelArr.length);
			}
		}
	}

	/**
	 * Clears any old icon, then treats "0" in a label as an icon marker: a trailing "0" adds the
	 * right icon, a leading one the left icon with padding, and every "0" is removed from the
	 * text. Example: "X0" shows "X" with the right icon. Null or empty labels become "0".
	 */
	private String setLabelCompounddrawable(TextView labelTxt, String szCont){
		labelTxt.setCompoundDrawables(null,null,null,null);
		if(szCont == null || szCont.isEmpty()){
			szCont = "0";
		}else{
			if(szCont.contains("0")){
				if(szCont.endsWith("0")){
					Drawable rightDrawable = tdxAppFuncs.getInstance().GetResDrawable("ggqq_gou");
					rightDrawable.setBounds(0,0,(int)(tdxAppFuncs.getInstance().GetHRate() * 20), (int)(tdxAppFuncs.getInstance().GetHRate() * 20));
					labelTxt.setCompoundDrawables(null,null,rightDrawable,null);
					labelTxt.setPadding(0, 0, 0, 0);
				}else if(szCont.startsWith("0")){
					Drawable leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("ggqq_gu");
					leftDrawable.setBounds(0,0,(int)(tdxAppFuncs.getInstance().GetHRate() * 20), (int)(tdxAppFuncs.getInstance().GetHRate() * 20));
					labelTxt.setCompoundDrawables(leftDrawable,null,null,null);
					labelTxt.setPadding((int)(7 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
				}
				labelTxt.setCompoundDrawablePadding((int)(2 * tdxAppFuncs.getInstance().GetHRate()));
				szCont = szCont.replace("0", "");
			}
		}
		return szCont;
	}

	public void setCurSecuInfo(V2JyGgqqSecuInfo secuInfo){
		mCurSecuInfo = secuInfo;
		// Only the "txbj" view depends on the security, so only that query is resent.
		if(mszQryFunc.equals("txbj")){
			sendRequest();
		}
	}

	/**
	 * Stores the type for row count and lookups, and passes the controller a filter flag and the
	 * type.
	 */
	public void setViewType(String type){
		mViewType = type;
		if (mTdxXyJyListViewController != null){
			mTdxXyJyListViewController.setNeedFilterAndViewType(getNeedFilter(type), type);
		}

	}

	@Override
	public void tdxActivity() {
		tdxActivity(false);
	}

	//定时刷新
	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// Paged lists are not refreshed by the timer, so loaded pages are kept.
		if (!mbCanPullLoad){
			sendRequest();
		}

	}

	/**
	 * A query pages when its number occurs as text in the paging setting, or it is 3204 with that
	 * option on. Paging turns on pull-from-end with black loading text; other queries turn pulling
	 * off.
	 */
	private void judgePullLoadEnabled(int qryFunc){
		if (mTdxXyJyListViewController != null){
			if (mStrCfgFycx.contains("" + qryFunc) || (mStrCfg3204Fycx > 0 && qryFunc == 3204)){
				mTdxXyJyListViewController.setCanPullLoad(true);
				mbCanPullLoad = true;
				if(mPullRefreshView != null) {
					mPullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					ILoadingLayout theILoadingLayout = mPullRefreshView.getLoadingLayoutProxy(false, true);
					int nColor = 0xff000000;
					theILoadingLayout.setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
				}
			}else{
				mPullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
				mTdxXyJyListViewController.setCanPullLoad(false);
				mbCanPullLoad = false;
			}
		}
	}

	/**
	 * Filtering needs the "GGCCFLXS" setting (default 1) to equal 1 and the type to be one of the
	 * listed buy or sell types.
	 */
	private boolean getNeedFilter(String type){
		return (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GGCCFLXS",1) == 1) && (
				type.equals("TM_GGMR") ||  type.equals("TM_GGMC") || type.equals("TM_HGTMR") || type.equals("TM_HGTMC")
						|| type.equals("TM_SGTMR") || type.equals("TM_SGTMC") || type.equals("TM_MGMR") || type.equals("TM_MGMC")
						|| type.equals("TM_BGMR") || type.equals("TM_BGMC") || type.equals("TM_TGMR") || type.equals("TM_TGMC")
						|| type.equals("XG_AGUNITY_MR") || type.equals("XG_AGUNITY_MC") || type.equals("TM_OTHER_WTMR") || type.equals("TM_OTHER_WTMC")
		);
	}

	public interface OnGetListDataListener{
		void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc);
	}

	public void swtichHeadPosition(String szlabelName){
		// Needs at least two names and skips the case of exactly two names that both contain the
		// label. Each name that contains it triggers a reload, so the last match is the one left
		// shown.
		if(mNameStrs.length >= 2 && !(mNameStrs.length == 2 && (mNameStrs[0].contains(szlabelName) && mNameStrs[1].contains(szlabelName)))){
			if(labelLayout.getChildAt(0) instanceof TextView){
				for (int i = 0; i < mFuncStrs.length; i++) {
					if (mNameStrs[i].contains(szlabelName)) {
						refreshLabelLayout(i);
						mLastSwitchPos = i;
						((TextView)labelLayout.getChildAt(0)).setText(mNameStrs[i]);
					}
				}
			}else if(labelLayout.getChildAt(0) instanceof tdxHorizontalListViewV2){
				for (int i = 0; i < mFuncStrs.length; i++) {
					if (mNameStrs[i].contains(szlabelName)) {
						mSwitchAdapter.SetSelectedNo(i);
						refreshLabelLayout(i);
						mLastSwitchPos = i;
					}
				}
			}

		}
	}

	/**
	 * Passes the page id on to the controller.
	 */
	public void setXyJyListPage(String szPageID){
		if (mTdxXyJyListViewController != null){
			mTdxXyJyListViewController.setXyJyListControllerPage(szPageID);
		}
	}

	private OnGetGGQQListDataListener mOnGetGGQQListDataListener;
	private OnGetListDataListener mOnGetListDataListener;

	public void setOnGetGGQQListDataListener(OnGetGGQQListDataListener l) {
		mOnGetGGQQListDataListener = l;
	}

	public void setOnGetListDataListener(OnGetListDataListener l) {
		this.mOnGetListDataListener = l;
	}

	public interface OnGetGGQQListDataListener{
		void getListData(List<HashMap<String, String>> dataMapList);
	}
}
