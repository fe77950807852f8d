/*
 * Builds a two-part quote list: a fixed first column with each entry's name and code, plus
 * horizontally scrolling value columns whose headers come from column-info JSON. The constructor
 * loads colours, fonts and sizes. CreateView must then run before any data arrives, since
 * SetBaseCodeInfo, ResetListPos and the delayed refresh use objects it creates. SetColInfo picks
 * the visible columns, and SetBaseCodeInfo fills an ordered list plus a map keyed by GetHashKey
 * that keeps entry objects across reloads. SetAnsData updates those mapped objects and schedules
 * one delayed redraw, and a row click sends the whole list as JSON with the row position to the
 * registered listener.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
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

public class UIHqZjllV3 {
	private ZxgLinearLayout mLayout;
	private tdxZdyHVScrollView mHvScrollView;
	private tdxTextView mTxtZqmc;
	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
	private int mColumWidth;
	private int mFirstColWidth;
	private Context mContext;
	private tdxV2Adapter mtheV2Adpter;
	private ArrayList<ZxgV2ColInfo> mColInfoList;
	private tdxV2ScrollContent mHeadScrollContent;
	/**
	 * Row height used for the name line at 60 percent; the default 50 gives (int)(50 * 0.6f) = 30.
	 * It only affects rows built after it is set.
	 */
	private int mCellHeight = 50;
	private LinearLayout.LayoutParams mLP_listLayout;
	private tdxSharedReferences mShredPref;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	private float mFont_ZxgZqmc;
	private float mFont_ZxgListTxt;
	private SpannableString mTspanText;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;
	private float mLeftRightMargin;
	private int mTxtClr_Zqdm = Color.rgb(0x79, 0x79, 0x79);
	private int mTxtClr_Zqmc = Color.rgb(0x62, 0x62, 0x62);
	private int CLR_LISTHEADBKG = Color.rgb(0x81, 0xB2, 0xE2);
	private int CLR_LISTHEADTXT = Color.WHITE;
	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.WHITE;
	/**
	 * Display order of entries; the adapter count and click payload both come from this list.
	 */
	private List<tdxHQGGInfo> mListHqgg;
	/**
	 * Entries by GetHashKey; no shown code clears it, so objects and their quote values survive
	 * each reload of the list.
	 */
	private HashMap<String, tdxHQGGInfo> mMapHqgginfo;
	/**
	 * Applied as a negative top margin on the code line, pulling it up toward the name line.
	 */
	private int mGpmcdmSpace = 0;
	/**
	 * mScrollTop and mPosition are saved when scrolling stops and restored by ScrollToItem.
	 */
	private int mScrollTop = 0;
	private int mPosition = 0;
	private tdxZsZxgExInfo mZsZxgExInfo;
	private int mBackColor_sel;

	private float mEdge_ZxgHeadHeight = 45;
	/**
	 * Message code and delay used to merge bursts of SetAnsData calls into one adapter refresh.
	 */
	private static final int MSG_NOTIFYDATACHANGED = 2;
	private Handler mLocalHandler;
	private static final int M_DELAYTIME = 100;

	public UIHqZjllV3(Context context) {
		// A Handler built with no Looper binds to the constructing thread's looper, so refreshes
		// run on that thread; construct on the UI thread.
		mLocalHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ProcessLocalHandler(msg.what);
			}
		};
		mContext = context;
		mShredPref = new tdxSharedReferences(context);
		mColInfoList = new ArrayList<ZxgV2ColInfo>();
		mListHqgg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>());
		mMapHqgginfo = new HashMap<String, tdxHQGGInfo>();
		mLayout = new ZxgLinearLayout(mContext);
		// The shared info object's change listener refreshes the adapter, guarded because
		// CreateView may not have created it yet.
		mZsZxgExInfo = tdxHqModuleInterface.mZsZxgExInfo;

		if (mZsZxgExInfo != null) {
			mZsZxgExInfo.SetZsZxgExInfoChangedListener(new tdxZsZxgExInfo.tdxZsZxgExInfoChangedListener() {
				@Override
				public void OnSetZxgExInfo() {
					if (mtheV2Adpter != null) {
						mtheV2Adpter.notifyDataSetChanged();
					}
				}
			});
		}

		// Colours load first, then fonts and edges; the latter also sets the initial column
		// widths.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();

	}

	/**
	 * Dereferences the adapter directly, so it relies on CreateView having run before SetAnsData
	 * posts a message.
	 */
	public void ProcessLocalHandler(int nWhat) {
		switch (nWhat) {
			case MSG_NOTIFYDATACHANGED:
				mtheV2Adpter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * 加载系统配色
	 */
	protected void LoadXtColorSet() {
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");
		mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
	}

	/**
	 * 加载系统字体、边界大小设置
	 */
	protected void LoadXtFontAndEdgeSet() {
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");
		mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");

		mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));
		mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
		// The vertical spacing is scaled by the vertical rate and the side margin by the
		// horizontal rate.
		mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
		mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();

		mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(140);
		// Splits the width left after the first column into three; e.g. width 1080 and first
		// column 210 give (1080 - 210) / 3 = 290, with integer division dropping any remainder.
		mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth) / 3;
	}

	/**
	 * 自选股新版本的界面
	 */
	protected void CreateView() {
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);
		// Kept as a field so SetBaseCodeInfo can switch the list height between wrap and match.
		mLP_listLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(mContext);// 自选股列表
		FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		// -----------------------------------自选股----------------------------------
		mHvScrollView = new tdxZdyHVScrollView(mContext);
		// Normal and pressed row background colours for the scroll view's click feedback.
		mHvScrollView.setClickColor(mBkgColor, mBackColor_sel);
		LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams(mFirstColWidth,
				tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));

		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
			@Override
			public void invalidateData(int firstPos,
									   int lastPos, int totalItem) {
			}
		});

		// 标题栏的名称列
		mTxtZqmc = new tdxTextView(mContext, 1);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		mTxtZqmc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mHeadScrollContent = new tdxV2ScrollContent();
		// initView wraps the header name cell and the header scroll content into the composite
		// view used for lookups below.
		View showView = mHvScrollView.initView(mTxtZqmc, mHeadScrollContent);
		// The child with id 4114 gets the header background and the scaled header height.
		View firstRowView = showView.findViewById(4114);
		firstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		firstRowView.setLayoutParams(lp_firstRow);
		// The list inside the composite is fetched by id 4115 and cast to CustomListView, the type
		// getView also expects of its parent.
		mListView = (com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) showView.findViewById(4115);

		// A one-pixel divider in the grid's divide colour, with no selector highlight or fading
		// edge.
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 停止滚动时记录列表位置
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

					// Saves the first visible row and its child's top offset; an empty list has no
					// child, so the offset falls back to 0.
					mPosition = mListView.getFirstVisiblePosition();
					if (mListHqgg != null) {
						View v = mListView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
		mListView.setLongClickable(true);

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Long presses beyond the data rows are ignored, but returning true consumes the
				// event either way, so no click follows.
				if (position < mListHqgg.size()) {
					processItemLongClick(view, position);
				}
				return true;
			}
		});

		// Column width is handed over before the adapter is attached, so SetColInfo must run
		// before CreateView for its width to take effect here.
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxV2Adapter();
		mHvScrollView.setAdapter(mtheV2Adpter);
		layout.addView(showView, lp_list);
		mLayout.addView(layout, mLP_listLayout);
	}

	public View GetShowView() {
		return mLayout;
	}

	/**
	 * 设置基础代码信息并刷新列表
	 */
	public void SetBaseCodeInfo(JSONArray theJsonArray) {
		try {
			mListHqgg.clear();
			if (theJsonArray != null) {
				int nZxgNum = theJsonArray.length();
				if (nZxgNum == 0) {
					// With no entries the list container shrinks to its content instead of filling
					// the parent.
					mLP_listLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				} else {
					mLP_listLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				mLayout.requestLayout();
				for (int i = 0; i < nZxgNum; i++) {
					JSONArray theInfoArray = theJsonArray.getJSONArray(i);
					tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.setcode = theInfoArray.getInt(0);
					aZxgInfo.Code = theInfoArray.getString(1);
					aZxgInfo.Name = theInfoArray.getString(2);
					// A known key reuses the stored object, keeping earlier quote values and its
					// earlier Name, and only updates its index; new keys are added to both list
					// and map.
					if (mMapHqgginfo.containsKey(aZxgInfo.GetHashKey())) {
						tdxHQGGInfo tmpZxgInfo = mMapHqgginfo.get(aZxgInfo.GetHashKey());
						tmpZxgInfo.nNo = i;
						mListHqgg.add(tmpZxgInfo);// 添加原来的数据,重新排序
					} else {
						mListHqgg.add(aZxgInfo);// 表示刷新自选股的原始信息
						mMapHqgginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
					}
				}
			}
			// If a JSONException stops the loop, rows parsed so far stay in the list but this
			// refresh is skipped.
			if (mtheV2Adpter != null) {
				mtheV2Adpter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void ScrollToItem() {
		if (mListView != null) {
			// Restores the row and pixel offset saved by the scroll listener.
			mListView.setSelectionFromTop(mPosition, mScrollTop);
		}
	}

	public void OnViewActivity() {
	}

	public void ResetListPos() {
		// Leaves the saved position untouched, so a later ScrollToItem returns to it.
		mListView.scrollTo(0,0);
	}

	/**
	 * 设置动态行情数据
	 *
	 */
	public void SetAnsData(String szJson) {
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			// Each element is a JSON string parsed again into an object. The temporary info exists
			// only to build the lookup key, and codes not already in the map are ignored.
			for (int i = nZxgNum - 1; i >= 0; i--) {
				String theZxgInfoStr = theJsonArray.getString(i);
				JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
				tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
				tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
				tmpZxgInfo.Code = theZxgInfoJson.getString("Code");
				tdxHQGGInfo theZxgInfo = mMapHqgginfo.get(tmpZxgInfo.GetHashKey());
				if (theZxgInfo != null) {
					theZxgInfo.LoadDataFromJson(theZxgInfoJson);
				}
			}
			// Dropping any pending message before posting a new one means several updates within
			// 100 ms cause a single notifyDataSetChanged.
			mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
			mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED, M_DELAYTIME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SetColInfo(String szColInfo) {
		// A null or empty argument changes nothing. A non-empty stored preference wins over the
		// argument; otherwise the argument is saved and becomes the stored value for later calls.
		if (szColInfo != null && !szColInfo.isEmpty()) {
			String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
			if (TextUtils.isEmpty(strColInfo)) {// 等于空说明xml里存储的值是空
				mShredPref.putValue("ZXGCOLINFO", szColInfo);
			} else
				szColInfo = strColInfo;
			ParseColInfo(szColInfo);
		}
	}

	private void ParseColInfo(String szColInfo) {
		mColInfoList.clear();
		try {
			JSONArray theJson = new JSONArray(szColInfo);
			for (int i = 0; i < theJson.length(); i++) {
				String theColInfo = theJson.getString(i);
				ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
				// Only columns that load and are marked to show are kept, each loaded with the
				// current column width.
				if (theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, mColumWidth)) {
					if (theV2ColInfo.mbShow)// 只添加要显示的列
						mColInfoList.add(theV2ColInfo);
				}
			}
			int nColNum = mColInfoList.size();
			// One to three columns share the remaining width; e.g. 870 pixels with two columns
			// gives 435 each. Zero or more than three columns fall back to thirds, so extra
			// columns run off-screen and scroll.
			if (nColNum > 0 && nColNum <=3)
				mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth) / nColNum;
			else
				mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mFirstColWidth) / 3;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SetCellHeight(int nHeight) {
		mCellHeight = nHeight;
	}

	private int GetRealPos(int index) {
		return index;
	}

	private void SetViewHolderInfo(View convertView, final int position) {
		// The click listener is re-set on every bind so a recycled row reports its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ProcessListItemClick(position);// 处理列表项目点击
			}
		});
		ViewHolder holder;
		holder = (ViewHolder) convertView.getTag();
		if (holder != null) {
			holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
			holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
			tdxZdyHVScrollView.ScrollContent content = holder.mScrollContent;
			// Refreshes the row's own scroll content for this position; the returned view is not
			// needed because the content fills its cached layout in place.
			content.getScrollContent(position);
			// Registers this row's horizontal scroller, found by id 4113, with the scroll view.
			mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));
			tdxHQGGInfo theZxgInfo = mListHqgg.get(position);
			tdxHQGGInfo theZxgInfo1 = mMapHqgginfo.get(theZxgInfo.GetHashKey());
			if (theZxgInfo1 != null) {
				// The flag span is built once and shared by all rows. Its drawable bounds at rate
				// 1.0 run from 0,-12 to 9,9, a box 9 wide and 21 tall.
				if (mTspanText == null) {
					// 先准备T标志信息
					mTspanText = new SpannableString("T");
					DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(
							DynamicDrawableSpan.ALIGN_BASELINE) {
						@Override
						public Drawable getDrawable() {
							Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
							drawable.setBounds(0,
									-(int) (12 * tdxAppFuncs.getInstance().GetVRate()),
									(int) (9 * tdxAppFuncs.getInstance().GetVRate()),
									(int) (9 * tdxAppFuncs.getInstance().GetVRate()));
							return drawable;
						}
					};
					mTspanText.setSpan(drawableSpan, 0, 1,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				// setText replaces earlier content before the optional flag is appended, and the
				// font shrinks with name length.
				holder.mZqmcTv.setText(theZxgInfo1.Name);
				holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name, mFont_ZxgZqmc));
				if (mZsZxgExInfo != null && mZsZxgExInfo.IsAddFlagT(theZxgInfo1)) {
					if (mTspanText != null) {
						holder.mZqmcTv.append(mTspanText);
					}
				}
				holder.mZqdmTV.setText(theZxgInfo1.Code);
				if (mZsZxgExInfo != null && mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)) {
					holder.mZqdmTV.AddImageName("zxg_rp");
				}

				// One setcode domain gets just its own image; for all others each flag test runs
				// independently, so several images can show.
				if (tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)) {
					holder.mZqdmTV.AddImageName("img_zxg_us");
				} else {
					if (tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode)) {
						holder.mZqdmTV.AddImageName("img_zxg_hk");
					}
					if (tdxAHStkInfo.getInstance(mContext).IsAHStk(theZxgInfo1.setcode, theZxgInfo1.Code)) {
						holder.mZqdmTV.AddImageName("img_zxg_ah");
					}
					int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
					if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_rzrq");
					}
					if (tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_ggt");
					}
					if (tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_qq");
					}
					if (tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_xg");
					}
					if (tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_cxg");
					}
				}
			}
		}
	}

	/**
	 * Scales the font by GetSpaceStringLen of the text: 5 gives 0.86, 6 gives 0.75, 7 gives 0.65,
	 * over 7 gives 0.55, and shorter text keeps the size; e.g. 40 at length 6 becomes 30.
	 */
	private float getTextSize(String szTxt, float initSize) {
		float fontSize = initSize;
		if (5 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
			fontSize = initSize * 0.86f;
		} else if (6 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
			fontSize = initSize * 0.75f;
		} else if (7 == tdxStaticFuns.GetSpaceStringLen(szTxt)) {
			fontSize = initSize * 0.65f;
		} else if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt)) {
			fontSize = initSize * 0.55f;
		}
		return fontSize;
	}

	private void ProcessListItemClick(int position) {
		// The message carries the full list as JSON first, then the clicked position; with no
		// listener set nothing is sent.
		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");

		theMsgCallBack.SetParam(GetJsonCodeInfo());
		theMsgCallBack.SetParam(position);
		if (mOnZjllItemListener != null) {
			mOnZjllItemListener.onClickNotify(theMsgCallBack.GetMsgObj());
		}
	}

	/**
	 * 获取json代码信息
	 */
	private JSONArray GetJsonCodeInfo() {
		JSONArray theJsonCodeInfo = new JSONArray();
		int nNum = mListHqgg.size();
		for (int i = 0; i < nNum; i++) {
			tdxHQGGInfo theZxgInfo = mListHqgg.get(i);
			JSONObject theJson = new JSONObject();
			// A failed put still leaves the partly filled object in the array, so the array length
			// always matches the list size.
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

	/**
	 * Per-row references stored as the row view's tag so binding avoids view lookups.
	 */
	public static class ViewHolder {
		tdxTextView mZqmcTv;
		tdxZdyTextView mZqdmTV;
		tdxZdyHVScrollView.ScrollContent mScrollContent;

	}

	private class tdxV2Adapter extends BaseAdapter {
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

		@Override
		public int getItemViewType(int position) {
			// Positions outside the data get type 1, data rows type 0.
			if (position < 0 || position >= mListHqgg.size() || mListHqgg.size() <= 0) {
				return 1;
			}
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row only gets its list position updated; while the parent list is
			// measuring, the row is returned without rebinding.
			if (convertView instanceof tdxZdyHVScrollView.HorizontalScrollLayout) {
				((tdxZdyHVScrollView.HorizontalScrollLayout) convertView).SetListPos(position);
				if (parent instanceof ListView) {
					if (((com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) parent).getOnMeasure())
						return convertView;
				}
			} else if (convertView == null || !((com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) parent).getOnMeasure()) {
				ViewHolder holder = new ViewHolder();
				tdxV2ScrollContent content = new tdxV2ScrollContent();
				LinearLayout firstColLayout = new LinearLayout(mContext);
				firstColLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (mCellHeight * 0.6f));
				LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// Name and code share the left margin, and the negative top margin overlaps the
				// code line with the name line.
				lp_dm.topMargin = -mGpmcdmSpace;
				lp_mc.leftMargin = (int) mLeftRightMargin;
				lp_dm.leftMargin = (int) mLeftRightMargin;
				tdxTextView zqmcTV = new tdxTextView(mContext, 1);
				zqmcTV.SetCommboxFlag(true);
				zqmcTV.SetPadding(0, 0, 0, 0);
				zqmcTV.setTextSize(mFont_ZxgZqmc);
				zqmcTV.setTextColor(mTxtClr_Zqmc);
				zqmcTV.setLayoutParams(lp_mc);
				zqmcTV.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
				zqdmTV.setTextColor(mTxtClr_Zqdm);
				zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
				zqdmTV.setTextAlign(65537);
				zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
				zqdmTV.setLayoutParams(lp_dm);
				firstColLayout.addView(zqmcTV);
				firstColLayout.addView(zqdmTV);
				holder.mZqdmTV = zqdmTV;
				holder.mZqmcTv = zqmcTV;
				holder.mScrollContent = content;
				// initItemLayout joins the fixed first column and this row's scroll content into
				// the row view returned to the list.
				convertView = mHvScrollView.initItemLayout(firstColLayout, content, position);
				convertView.setTag(holder);
			}
			SetViewHolderInfo(convertView, position);
			return convertView;

		}
	}

	// 动态列表数据
	private class tdxV2ScrollContent implements tdxZdyHVScrollView.ScrollContent {

		private View mScrollContentView;
		private LinearLayout hvlayotu;

		@Override
		public View getScrollContent(int pos) {
			View hvView;
			int nColNum = mColInfoList.size();
			if (pos == -1) {// 表头
				// The header is rebuilt from mColInfoList on every call, reusing the container but
				// replacing its children.
				if (hvlayotu != null) {
					hvlayotu.removeAllViews();
				} else {
					hvlayotu = new LinearLayout(mContext);
					hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
				}
				for (int i = 0; i < nColNum; i++) {
					ZxgV2ColInfo colInfo = mColInfoList.get(i);
					tdxTextView conTV = new tdxTextView(mContext, 1);
					conTV.setTextSize(
							tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
					conTV.setText(colInfo.mstrColName);
					conTV.setTextColor(CLR_LISTHEADTXT);
					conTV.SetCommboxFlag(true);
					conTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					conTV.setTag(i);
					conTV.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
					LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(
							mColumWidth, LinearLayout.LayoutParams.MATCH_PARENT);
					lp_con.gravity = Gravity.CENTER_VERTICAL;
					hvlayotu.addView(conTV, lp_con);
				}
				hvView = hvlayotu;
			} else {
				// A row's layout is built once from the column list as it stands then, and later
				// calls only refill its text.
				if (mScrollContentView == null) {
					mScrollContentView = InitScrollContentLayout();
				}
				SetScrollContentInfo(pos);
				hvView = mScrollContentView;
			}
			return hvView;
		}

		private View InitScrollContentLayout() {
			LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(
					mColumWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_con.gravity = Gravity.CENTER_VERTICAL;

			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < mColInfoList.size(); i++) {
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				conTV.SetPadding(0, 0, tdxAppFuncs.getInstance().GetMarginRight(), 0);
				// Cells are tagged with their column id so SetScrollContentInfo can find them with
				// findViewWithTag; this needs ids that are unique across columns.
				conTV.setTag(mColInfoList.get(i).mColId);
				conTV.setTextAlign(272);
				hvLayout.addView(conTV, lp_con);
			}
			return hvLayout;
		}

		private void SetScrollContentInfo(int pos) {
			tdxHQGGInfo hqggInfo = mListHqgg.get(pos);
			for (int i = 0; i < mColInfoList.size(); i++) {
				int colId = mColInfoList.get(i).mColId;
				tdxZdyTextView conTV = (tdxZdyTextView) mScrollContentView.findViewWithTag(colId);
				// Column id 14 shows the entry's mstrTPFlag when that is non-empty; all other
				// cases use the column value, and the colour always comes from the column info.
				if (colId == 14 && hqggInfo.mstrTPFlag != null && !hqggInfo.mstrTPFlag.isEmpty()) {
					conTV.setText(hqggInfo.mstrTPFlag);
				} else {
					conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
				}
				conTV.setTextSize(mFont_ZxgListTxt);
				conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);

			}
		}
	}

	/**
	 * Receives the message object built in ProcessListItemClick when a row is clicked.
	 */
	public interface OnZjllItemListener {
		void onClickNotify(JSONObject msgObj);
	}

	private OnZjllItemListener mOnZjllItemListener;

	public void SetOnZjllItemListener(OnZjllItemListener l) {
		mOnZjllItemListener = l;
	}

	/**
	 * Root container returned by GetShowView; its layout pass simply defers to LinearLayout.
	 */
	public class ZxgLinearLayout extends LinearLayout {

		public ZxgLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
		}

	}

}
