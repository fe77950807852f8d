/*
 * Builds a watch-list screen and keeps it up to date: a strip of index quotes at the top, an
 * optional new-stock calendar bar, and a list that scrolls both ways, with a fixed first column
 * for name and code and a horizontally scrolling set of data columns. The constructor reads config
 * flags and loads colors and sizes. CreateZxgView must run before the data setters, because it
 * creates mHvScrollView, mListView, the adapter, the index cells and the empty-state views that
 * those setters touch. SetZxgInfo replaces the stock list, SetZxgData updates quote fields in
 * place on the tdxHQGGInfo objects shared through mMapZxginfo, and SetZsInfoByNo fills one index
 * cell. Re-sorts and redraws go through mLocalHandler after a short delay, and the long-press
 * popup keeps its own display-order mapping, which getRealPos reads.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxGridItem;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxListItem;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxhq.R;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListView.tdxZxgInterface;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

public class mobileZsZxgV2 implements tdxZxgInterface {
	private Context mContext;
	/**
	 * Row height in pixels that the adapter uses to size rows and the footer. SetCellHeight
	 * replaces it. It is also a divisor in the footer's page-fill check, so the adapter turns a
	 * zero into 1 before dividing.
	 */
	private int mCellHeight = 50;
	private onZxgChangedListener mZxgChangedListener; // 自选股发生了变化

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt; // 列表头字体
	private float mFont_ZxgListTxt; // 显示文字大小
	private int mAddTxtTopMargin; // 空自选股时添加文字的上边距
	private float mLeftRightMargin; // 列表内容左右边距
	private int mFirstColWidth; // 第一列列宽
	private int mColumWidth; // 其它列列宽
	/**
	 * Applied as a negative top margin on the code text, so a positive value pulls the code line
	 * up toward the name line.
	 */
	private int mGpmcdmSpace = 0; // 代码跟名称间隔
	private int mXgrlTxtColor = 0; // 新股日历文字颜色
	private int mXgrlBarHeight = 0; // 新股日历条高度
	private int mXgrlBarIconWidth = 0; // 新股日历条图标宽度
	private float mXgrlBarTextSize = 0; // 新股日历条文字大小
	private float mAddTxtFontSize = 0; // 添加自选股文字大小
	/**
	 * When greater than zero, CreateZxgView inserts a strip of this height between the top area
	 * and the list, and ProcessGroupClick subtracts it from the height it hands to the group
	 * popup.
	 */
	private int mZsBottomMargin; // 指数区下方间隔距离
	private int mDividerLineHeight; // 分割线高度
	private int mListHPadding; // 水平滚动区域内边距

	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);
	private int mTxtClr_Up = Color.rgb(255, 61, 61);
	private int mTxtClr_Down = Color.rgb(40, 195, 117);
	private int mTxtClr_Level = Color.rgb(98, 98, 98);
	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226); // 列表头部背景色
	private int CLR_LISTHEADDIVIDE = Color.rgb(129,178,226); // 列表头部分割线颜色
	private int CLR_LISTHEADTXT = Color.WHITE; // 列表头部文字颜色
	private int mZsBkgColor = Color.rgb(245, 245, 245); // 指数区域背景色
	private int mBkgColor = Color.WHITE; // 背景色
	/**
	 * Stays fully transparent unless mZsBottomMargin is greater than zero. In that case
	 * LoadXtFontAndEdgeSet loads the real color.
	 */
	private int mFgxZoneColor = Color.argb(0,0,0,0);// 指数下方分割区域背景色
	private int mFgxColor = Color.WHITE; // 分割线颜色
	private int mSetTitleTxtColor = Color.RED;
	/**
	 * Zero, which is what Color.argb(0,0,0,0) gives, means "color the index change text by price
	 * direction through GetTdxClr". Any other value is used as a fixed color.
	 */
	private int mZSZdfColor = Color.argb(0,0,0,0);
	private int mZXnullTxtColor = 0; // 空自选股文字颜色
	private int mBackColor_sel;
	private int mAddZxgTxtColor; // 点击添加自选文字颜色
	private int mFontTxtColor;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;//代码字体
	private float mFont_ZxgZqmc;//名称字体
	private float mFontName;

	/**
	 * Config flags read once in the constructor. mADDZSZXGMODE 1 switches to two data columns and
	 * a trailing "add stock" row. 0 keeps three columns and a separate empty-state panel.
	 * mZXGUPDOWNSHADOW 1 turns on the price flash animation. mZXGFZTITLETYPE 1 selects the compact
	 * group-title layout.
	 */
	private int mADDZSZXGMODE;
	private int mZXGUPDOWNSHADOW;
	private int mZXGLEFTICONOFCODE;
	private int mZXGFZTITLETYPE;
	private LinearLayout mExtendLayout;
	private tdxItemInfo mExtendItem;
	/**
	 * One cell per entry of mZsHqZoneInfo.mStkInfoList, in the same order, created in
	 * CreateZxgView. SetZsInfoByNo and ResetColorSet index it with the same number used as the key
	 * in mListZs.
	 */
	private ArrayList<mobileZsZxgZs> mListZsInfo;
	/**
	 * Last quote received for each index slot, keyed by slot number. Slots that have not received
	 * data are simply absent, so ResetColorSet walks only the filled ones.
	 */
	private SparseArray<ZxgInfo> mListZs;
	private ZxgLinearLayout mLayout = null;// 显示区域的根布局
	private LinearLayout mLayoutTop = null;
	private OnZxgFzListener mOnZxgFzListener;
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;
	private UIViewBase.tdxViewOemListener mOemListener;
	protected void SetOemListener(UIViewBase.tdxViewOemListener l) { mOemListener = l; }


	private float mZstHeight = 81.5f; // 指数区域高度
	private float mEdge_ZxgHeadHeight = 45f; // 自选股列表头高度
	private LinearLayout.LayoutParams LP_ZsTop = null; // 指数区域布局参数
	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView; // 显示列表
	private int mListViewHeight = 0; // 列表ListView高度
	private int mListViewDividerHeight = 1; // 列表分割线高度

	private View mfirstRowView; // 列表首行（用来显示列表头）
	private View mfirstRowViewWrapper; // 列表首行分割线（可用来设置背景色）
	private tdxZxgV2Adapter mtheV2Adpter;

	private LinearLayout.LayoutParams mLP_listLayout;
	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;

	private tdxSharedReferences mShredPref;

	/**
	 * Visible data columns, rebuilt by parseColInfo. Header cells are built from it by index and
	 * row cells by mColId, so every rebuild must be followed by a header rebuild
	 * (getScrollContent(-1)).
	 */
	private ArrayList<ZxgV2ColInfo> mColInfoList; // 列信息列表
	/**
	 * Display order of the current group's stocks. It is wrapped as synchronized, but the sort in
	 * mLocalHandler and iteration elsewhere use it without holding its lock.
	 */
	private List<tdxHQGGInfo> mListZxg; // 当前显示的自选股
	/**
	 * Keyed by tdxHQGGInfo.GetHashKey. SetZxgInfo reuses these objects, so quote data loaded by
	 * SetZxgData survives a list reload. Entries for stocks that are no longer listed stay here
	 * until clearCacheData.
	 */
	private HashMap<String, tdxHQGGInfo> mMapZxginfo; // 自选股对象
	private tdxZdyHVScrollView mHvScrollView;

	private ZxgComparator mZxgComp;

	private TextView mTxtdm;
	private tdxTextView mTxtZqmc;
	private tdxTextView mTxtXgrlInfo;
	private tdxTextView mtheAddTxt = null; // 添加自选股提示

	/**
	 * Saved when list scrolling goes idle and given back to setSelectionFromTop in ScrollToItem,
	 * so the list can return to the same first row and pixel offset.
	 */
	private int mScrollTop = 0, mPosition = 0;
	private tdxZsZxgExInfo mZsZxgExInfo;
	private tdxZxgV2ScrollContent mHeadScrollContent;
	private int mHqUpDwonFlag = 0;
	private int mShowZxgTopZs = 1;
	private int mHadZxgFz = 1;
	private int mShowXgrl = 0;// 是否显示新股日历
	private int mIsYht = 1;// 是否使用一户通同步
	/**
	 * Last price string seen per stock, keyed "Code#setcode". SetScrollContentInfo compares
	 * against it to choose the up or down flash. Created lazily, and only when the flash option is
	 * on.
	 */
	private Map<String, String> mNowMap;//记录各股票的现价
	private int mZsMode = 0;

	private RelativeLayout mtheImgLayout;
	private float mAddZXGIcon;
	private float mAddZXGSize;
	private float mAddZxgHeight;
	private tdxZsZxgPullToRefreshListener mPullToRefreshListener;
	private ArrayList<ImageView> mdividerImgList;

	private String mSzCurSkin;

	private ZxgLongPressPopView mPopView;
	/**
	 * Index into mColInfoList of the last header column tapped, or -1 before any tap. ResetTitle
	 * uses it as the view tag to find and restore that header's plain title.
	 */
	private int mLastClickPos = -1;

	/**
	 * Written by the list's scroll listener. isScrolling treats anything other than idle as
	 * scrolling.
	 */
	private int mListScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE; // 滚动状态
	/**
	 * Also reports scrolling when the HV scroll view is in mode 17 and there are more than 10
	 * stocks, even while the ListView itself is idle.
	 */
	boolean isScrolling() {
		return mListScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				|| mHvScrollView.getScrollMode() == 17 && mListZxg.size() > 10;
	}

	/**
	 * Both message codes are always removed before being sent again with mDelayTime (100 ms), so a
	 * burst of updates within that window ends in a single sort or redraw.
	 */
	static final private int MSG_STARTSORT = 1;
	static final private int MSG_NOTIFYDATACHANGED = 2;
	static final private int mDelayTime = 100;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this object, and the delayed sort and redraw run on that thread.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_STARTSORT:
					try {
						// Sets the system property that asks java.util sorting for the legacy
						// merge sort, which does not check comparator consistency the way the
						// default TimSort does.
						String property = "java.util.Arrays.useLegacyMergeSort";
						System.setProperty(property, "true");

						// Sorts the shared list in place with the current comparator column, then
						// redraws. If the sort still throws IllegalArgumentException, the catch
						// below shows a short toast instead of letting the exception escape.
						Collections.sort(mListZxg, mZxgComp);
						mtheV2Adpter.notifyDataSetChanged();
					} catch (IllegalArgumentException e){
						// The toast is posted through the application handler rather than shown
						// directly from this handler's callback.
						tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mContext,"排序异常",Toast.LENGTH_SHORT).show();
							}
						});

					}
					break;
				case MSG_NOTIFYDATACHANGED:
					mtheV2Adpter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Adds a column whose width is whatever mColumWidth holds at the time of the call, so calling
	 * it before LoadXtFontAndEdgeSet would record a width of zero.
	 */
	private void AddColInfo(int nColId, String Name) {
		ZxgV2ColInfo theColInfo = new ZxgV2ColInfo();
		theColInfo.mstrColName = Name;
		theColInfo.mColId = nColId;
		theColInfo.mColWidth = mColumWidth;
		mColInfoList.add(theColInfo);
	}

	/**
	 * Only mLayout is created here. The rest of the view tree waits for CreateZxgView.
	 * mZsHqZoneInfo is assigned first because the extension-item lookup on the next line reads its
	 * run parameter.
	 */
	public mobileZsZxgV2(Context context, tdxHqZoneInfoUtil.tdxHqZoneInfo theZsHqZoneInfo) {
		mContext = context;
		mZsHqZoneInfo = theZsHqZoneInfo;
		mExtendItem = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(mZsHqZoneInfo.getRunParamValue("ExtendItem"));
		mHqUpDwonFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGUPLOAD", 1);
		mShowZxgTopZs = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGTOPZS", 1);
		mHadZxgFz = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGFZ", 1);
		mShowXgrl = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZSHQZXGSHOWXGRL", 0);
		mZsMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("USEZSHQGGMODE", 0);
		mIsYht = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1);
		mShredPref = new tdxSharedReferences(context);
		mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE", 0);
		mZXGUPDOWNSHADOW = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUPDOWNSHADOW",0);
		mZXGLEFTICONOFCODE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGLEFTICONOFCODE",0);
		mZXGFZTITLETYPE = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGFZTITLETYPE",0);
		mColInfoList = new ArrayList<>();
		// The data structures are created before any view exists, so SetZxgData and checkHasZhtStk
		// can run against empty collections.
		mListZxg = Collections.synchronizedList(new ArrayList<tdxHQGGInfo>()); // 使用线程安全的列表
		mMapZxginfo = new HashMap<String, tdxHQGGInfo>();
		mZxgComp = new ZxgComparator();
		mListZsInfo = new ArrayList<mobileZsZxgZs>();
		mListZs  = new SparseArray<ZxgInfo>();

		mLayout = new ZxgLinearLayout(mContext);
		// The extra-info object is shared through a static field of tdxHqModuleInterface. Its
		// change callback redraws only once the adapter exists, so changes that arrive earlier
		// just wait for the first draw.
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

		// Colors load before sizes. LoadXtFontAndEdgeSet reads mADDZSZXGMODE, set above, to split
		// the available width into two or three data columns.
		mSzCurSkin = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir();
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}

	/**
	 * Builds the vertical root in this order: top area (index strip, with an extension grid beside
	 * it if one is configured), new-stock bar, optional separator strip, the frame holding the HV
	 * list, then, in mode 0, the empty-state panel. The header and list views come from
	 * mHvScrollView.initView.
	 */
	protected void CreateZxgView() // 创建自选股视图
	{
		//最外层
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);
		//指数布局
		LP_ZsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mZstHeight * (tdxAppFuncs.getInstance().GetVRate())));
		mLayoutTop = new LinearLayout(mContext);
		mLayoutTop.setBackgroundColor(mZsBkgColor);
		// View.generateViewId exists only from API 17. On older systems these layouts keep no id,
		// and the RelativeLayout LEFT_OF rule that needs mExtendLayout's id cannot refer to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mLayoutTop.setId(View.generateViewId());
		}
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_ZsZone.weight = 1;
		mdividerImgList = new ArrayList<>();
		// For each configured index, adds a cell with weight 1, so all cells share the width
		// equally, followed by a divider image 2 horizontal units wide with 18 vertical units of
		// margin at top and bottom. Every cell, the last one included, gets a divider after it.
		for (int i = 0; i < mZsHqZoneInfo.mStkInfoList.size(); i++) {
			mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext, "ZSSTYLE");
			mListZsInfo.add(zsInfo);
			mLayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);

			LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams(
					(int) (2 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
			LP_Img1.topMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
			LP_Img1.bottomMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
			ImageView img1 = new ImageView(mContext);
			img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
			mdividerImgList.add(img1);
			mLayoutTop.addView(img1, LP_Img1);

			// The cell's index is stored as its tag so the shared click listener can tell which
			// cell was tapped.
			zsInfo.GetShowView().setTag(Integer.valueOf(i));
			zsInfo.GetShowView().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The "GGVIEW" message carries index slots 0 to 2, skipping any slot that has
					// no data yet, plus the tapped cell's index, so the receiver can open that
					// index and page among the others.
					int nZsNum = 3;
					int position = (Integer) v.getTag();
					try {
						if (mTdxMobileZsZxgListener != null) {
							tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
							JSONArray theJsonCodeInfo = new JSONArray();
							for (int i = 0; i < nZsNum; i++) {
								ZxgInfo theZxgInfo	 = mListZs.get(i);
								if(theZxgInfo == null) continue;
								JSONObject theJson = new JSONObject();
								theJson.put("zqdm", theZxgInfo.szZqdm);
								theJson.put("ZQNAME", theZxgInfo.szRealZqmc);
								theJson.put("setcode", theZxgInfo.nSetCode);
								theJson.put("target", 0);
								theJson.put("BEFROM", "自选");
								theJsonCodeInfo.put(theJson);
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
		// An extension grid is added only when ExtendItem names an item and CreateGridView returns
		// a view (it returns null for an item with no children). The strip and the grid then share
		// a RelativeLayout, with the grid pinned right at 80 scaled units wide and the strip
		// filling the rest.
		RelativeLayout theTopLayout = null;
		if (mExtendItem != null) {
			View theExtendView = CreateGridView(mExtendItem);
			if (theExtendView != null) {
				mExtendLayout = new LinearLayout(mContext);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					mExtendLayout.setId(View.generateViewId());
				}
				theTopLayout = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams LP_zs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams LP_Extend = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(80), RelativeLayout.LayoutParams.MATCH_PARENT);

				LP_zs.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				LP_zs.addRule(RelativeLayout.LEFT_OF,mExtendLayout.getId());
				LP_Extend.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

				theTopLayout.addView(mLayoutTop, LP_zs);
				theTopLayout.addView(mExtendLayout, LP_Extend);

				mExtendLayout.addView(theExtendView);
			}
		}

		// With the top strip turned off, nothing is added, but LP_ZsTop is still kept.
		if (mShowZxgTopZs != 0) {
			if (theTopLayout == null)
				mLayout.addView(mLayoutTop, LP_ZsTop);
			else
				mLayout.addView(theTopLayout, LP_ZsTop);
		} else {
			// ProcessGroupClick subtracts LP_ZsTop.height from the popup height, so a hidden strip
			// must count as zero there.
			LP_ZsTop.height = 0;
		}
		if (mShowXgrl == 1) {
			View theXgrlBar = CreateXgrlBar();
			LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mXgrlBarHeight);
			mLayout.addView(theXgrlBar, LP_theBar);
		} else {
			// The footer filler height in getView subtracts mXgrlBarHeight, so the bar's height is
			// zeroed when the bar is not shown.
			mXgrlBarHeight = 0;
		}

		//自选股布局
		mLP_listLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The frame wraps the list so it can take mLP_listLayout. SetZxgInfo later switches that
		// layout's height between WRAP_CONTENT and MATCH_PARENT.
		FrameLayout layout= new FrameLayout(mContext);
		FrameLayout.LayoutParams lp_list= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

		// Sets up the two-way scroll view: shading, horizontal padding, pull-to-refresh, the skin
		// folder, the pressed-row color, a first column of mFirstColWidth, and a row height of the
		// configured grid height scaled by VRate.
		mHvScrollView = new tdxZdyHVScrollView(mContext);
		mHvScrollView.SetSupportScrollShade();
		mHvScrollView.SetHPadding(mListHPadding);
		mHvScrollView.SetUseImgScroll();
		mHvScrollView.SetUsePullRefresh();
		mHvScrollView.SetCurColorSkin(mSzCurSkin);
		mHvScrollView.setClickColor(0,mBackColor_sel);
		LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams(mFirstColWidth,LinearLayout.LayoutParams.MATCH_PARENT);
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(
				tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));
		// Called by the scroll view to refresh visible rows. Child i of the list holds data row
		// firstPos + i, and each child that has a ViewHolder tag has its scroll cells filled again
		// for that data index. totalItem is treated as the number of children to visit.
		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
			@Override
			public void invalidateData(int firstPos, int lastPos, int totalItem) {
				for(int i = 0;i<totalItem;i++){
					View itemView = mListView.getChildAt(i);
					if(itemView!=null){
						ViewHolder holder =(ViewHolder)itemView.getTag();
						if(holder != null){
							tdxZxgV2ScrollContent ScrollContent = (tdxZxgV2ScrollContent) holder.mScrollContent;
							ScrollContent.SetScrollContentInfo(i+firstPos);
						}
					}
				}
			}
		});

		// Header title over the first column. With groups on: outside OEM mode and with title type
		// other than 1, the raw group name is shown. Otherwise "全部" becomes "我的自选", and any other
		// name is shortened by ProcessGroupName. With groups off, "名称" is shown. ResetTitle and
		// ResetGroupInfo repeat the same branching.
		mTxtZqmc = new tdxTextView(mContext,1);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));

		if(mHadZxgFz == 1) {
			if (!tdxAppFuncs.getInstance().IsOemMode() && mZXGFZTITLETYPE != 1) {
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
			} else if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
			} else {
				mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName)));
				// In title type 1, group names longer than four characters use a font 10 units
				// smaller than mFontName, and shorter names use mFontName as is.
				if (mZXGFZTITLETYPE == 1 && tdxProcessHq.GROUP_INFO.mszName.length() > 4){
					mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName - 10));
				}else if(mZXGFZTITLETYPE == 1){
					mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName));
				}
			}
		}else{
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}

		mHeadScrollContent = new tdxZxgV2ScrollContent();
		LinearLayout theZqmcLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Zqmc= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// Side length in pixels of the small menu icon, 15 units scaled by VRate, used for both
		// title layouts.
		int nImageWitdh = tdxAppFuncs.getInstance().GetValueByVRate(15);
		mtheImgLayout = new RelativeLayout(mContext);
		mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(nImageWitdh, nImageWitdh);
		LP_img.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView theIamge = new ImageView(mContext);
		Drawable theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("lab_popmenu");
		theIamge.setImageDrawable(theIcoDrawable);
		mtheImgLayout.addView(theIamge, LP_img);
		LinearLayout.LayoutParams LP_imgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Title type 1 builds a bottom-aligned badge: a 120-unit-wide title and a down-arrow icon
		// on the "icon_fzbkg" background, with its height set to the head height minus 30 units.
		// Other types place the plain title, in head colors, next to the popup-menu icon in
		// mtheImgLayout.
		if (mZXGFZTITLETYPE==1){
			LinearLayout Zqmc_layout = new LinearLayout(mContext);
			LinearLayout.LayoutParams LP_Zqmc1 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(120), LinearLayout.LayoutParams.MATCH_PARENT);
			// Example: a head height of 45 gives a badge 15 units tall, with a 2-unit left margin
			// and an 8-unit bottom margin so it sits at the bottom of the head row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight-30));//view自定义的宽高
			params.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2),0,0,tdxAppFuncs.getInstance().GetValueByVRate(8));
			Zqmc_layout.setOrientation(LinearLayout.HORIZONTAL);
			params.gravity = Gravity.BOTTOM;
			Zqmc_layout.setLayoutParams(params);
			ImageView theXyIamge = new ImageView(mContext);
			Drawable theXyIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("icon_fzdown");
			theXyIamge.setImageDrawable(theIcoDrawable);
			LinearLayout.LayoutParams XyIco_Lp = new LinearLayout.LayoutParams(nImageWitdh, nImageWitdh);
			XyIco_Lp.gravity = Gravity.CENTER;
			theXyIamge.setImageDrawable(theXyIcoDrawable);

			mTxtZqmc.setBackgroundColor(Color.TRANSPARENT);
			mTxtZqmc.setTextColor(tdxColorSetV2.getInstance().GetZXGridHeadColor("FontTxtColor"));
			mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("FontName")));
			Zqmc_layout.setGravity(Gravity.CENTER|Gravity.BOTTOM);
			mTxtZqmc.setTextColor(mFontTxtColor);
			Zqmc_layout.addView(mTxtZqmc, LP_Zqmc1);
			Zqmc_layout.addView(theXyIamge, XyIco_Lp);
			Zqmc_layout.setBackground(tdxAppFuncs.getInstance().GetResDrawable("icon_fzbkg"));
			theZqmcLayout.addView(Zqmc_layout,params);
		}else {
			// ResetColorSet applies CLR_LISTHEADTXT and CLR_LISTHEADBKG to mTxtZqmc again in every
			// title type.
			mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
			mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
			theZqmcLayout.addView(mTxtZqmc,LP_Zqmc);
			theZqmcLayout.addView(mtheImgLayout,LP_imgLayout);
		}
		// A tap anywhere on the first-column head either re-sorts (groups off) or opens the group
		// chooser (groups on). See ProcessGroupClick.
		theZqmcLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessGroupClick(v);
			}
		});

		// initView returns the combined head-plus-list view. The head row, its wrapper, the list
		// and each row's horizontal scroller are then found by the fixed ids 4114, 4117, 4115 and
		// 4113 that this layout carries.
		View showView = mHvScrollView.initView(theZqmcLayout,mHeadScrollContent);
		mHvScrollView.SetPullDownListener(new tdxZdyHVScrollView.tdxPullDownListener() {

			@Override
			public void onRefresh() {
				if(mPullToRefreshListener!=null){
					mPullToRefreshListener.onPullToRefresh();
				}
			}
		});
		mfirstRowView = showView.findViewById(4114);
		mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		mfirstRowViewWrapper = showView.findViewById(4117);
		mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);
		mListView = (com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) showView.findViewById(4115);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);
		// Records the scroll state on every change, and on reaching idle also saves the first
		// visible row and its top offset for ScrollToItem.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					mPosition = mListView.getFirstVisiblePosition();
					if (mListZxg != null) {
						View v = mListView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
				}
				// Stored after the idle branch so isScrolling reports the new state from this
				// point on.
				mListScrollState = scrollState;
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
														 int visibleItemCount, int totalItemCount) {

			}
		});
		mListView.setLongClickable(true);
		// The ListView reports positions one ahead of the stock index, so position 1 is stock 0.
		// Positions outside 1..size, such as the footer, do nothing, but true is still returned so
		// the long press is consumed.
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if(position >= 1 && position <= mListZxg.size()) {
					processItemLongClick(view, position-1);
				}
				return true;
			}
		});
		// The head row is set to mEdge_ZxgHeadHeight scaled units tall, with a bottom margin of
		// 0.7 scaled units.
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		lp_firstRow.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);

		mfirstRowView.setLayoutParams(lp_firstRow);
		// Passes the data-column width computed in LoadXtFontAndEdgeSet, or later by parseColInfo,
		// to the scroll view before the adapter is attached.
		mHvScrollView.setOtherColumnWidth(mColumWidth);

		mtheV2Adpter = new tdxZxgV2Adapter();
		mHvScrollView.setAdapter(mtheV2Adpter);
		layout.addView(showView,lp_list);
		// Separator strip between the top area and the list. Its height is mZsBottomMargin minus
		// two divider heights, and one divider height goes to each of its top and bottom margins,
		// so the total space is mZsBottomMargin. Example: 12 and 1 give a 10-pixel strip with
		// 1-pixel margins.
		if (mZsBottomMargin > 0) {
			LinearLayout theFgxLayout = new LinearLayout(mContext);
			theFgxLayout.setBackgroundColor(mFgxZoneColor);
			// The LoadXtFontAndEdgeSet branch that sets mDividerLineHeight runs only when
			// mZsBottomMargin is greater than zero, which this block also requires.
			LinearLayout.LayoutParams LP_FgxLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mZsBottomMargin-mDividerLineHeight*2);
			LP_FgxLayout.topMargin = LP_FgxLayout.bottomMargin = mDividerLineHeight;
			mLayout.addView(theFgxLayout, LP_FgxLayout);
		}
		mLayout.addView(layout, mLP_listLayout);

		// 自选股为空时，添加相关显示
		if(mADDZSZXGMODE == 0){
			// Empty-state panel used only in mode 0: an add image 150 units tall, 125 units below
			// the list, and a hint line. SetZxgInfo shows it and hides the list when a group has
			// no stocks, and does the reverse otherwise. Tapping the image calls onClickAddZxg.
			mAddZxgView = new LinearLayout(mContext);
			mAddZxgView.setOrientation(LinearLayout.VERTICAL);
			mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			mAddZxgView.setLayoutParams(mLP_AddZxgView);

			LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
			LP_AddImg.topMargin = (int)(125*tdxAppFuncs.getInstance().GetVRate());
			ImageView theAddImg = new ImageView(mContext);
			theAddImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mTdxMobileZsZxgListener!=null)
						mTdxMobileZsZxgListener.onClickAddZxg();
				}
			});
			theAddImg.setLayoutParams(LP_AddImg);
			mAddZxgView.addView(theAddImg);
			theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

			LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40
					* tdxAppFuncs.getInstance().GetVRate()));
			mtheAddTxt = new tdxTextView(mContext, 1);
			// The hint wording depends on IsWDZxg, that is, on whether the current group id is one
			// of the two "all stocks" ids.
			String strTs = "暂无数据,点击添加";
			if(IsWDZxg()){
				strTs = "暂无自选,点击添加";
			}
			mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
			mtheAddTxt.setTextColor(mZXnullTxtColor);

			mtheAddTxt.setLayoutParams(LP_AddTxt);
			mAddZxgView.addView(mtheAddTxt);
			mLayout.addView(mAddZxgView);
		}
	}

	/**
	 * With groups off, the first-column head works as a "restore original order" control: it
	 * resets the last tapped header title and, if there are stocks, schedules a sort with whatever
	 * column the comparator holds.
	 */
	private void ProcessGroupClick(View v) {
		// ResetTitle receives the tapped head layout, so it searches that view for the last tapped
		// column tag. The header cells are not inside it, so the group-title branch runs instead.
		if(mHadZxgFz != 1) {
			ResetTitle(v);
			if (mListZxg.size() == 0) {
			} else {
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			}
		}else  if(mOnZxgFzListener != null){
			// Height offered to the group chooser: screen height minus the top bar, the
			// scroll-title head, the top strip, the list head and the separator strip, minus 6
			// more units. Example with VRate 3: 1920 - 150 - 120 - 243 - 135 - 0 = 1272, and 1272
			// - 18 gives 1254.
			int nScrollTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height"));
			int ViewHegiht = tdxAppFuncs.getInstance().GetHeight();
			int nHeight = ViewHegiht - tdxAppFuncs.getInstance().GetTopBarHeight()
					- nScrollTitleHeight - LP_ZsTop.height- tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight)-mZsBottomMargin;
			// Once the chooser is asked to open, a client operation record with the "ZXGFZ" key
			// and command KEY_XWTJ_CMD is sent.
			mOnZxgFzListener.OnZxgFzClick(nHeight - tdxAppFuncs.getInstance().GetValueByVRate(6));
			tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("ZXGFZ", "ZXGFZ", "", tdxKEY.KEY_XWTJ_CMD, "", "");

		}
	}

	/**
	 * 重置上次点击的列头或分组名称的标题文字
	 */
	private void ResetTitle(View view) {
		// Nothing happens for a null view. Otherwise the header cell tagged with mLastClickPos
		// gets its plain column name back, without the sort marker SetTitleTxt appended.
		if(view != null){
			View v = view.findViewWithTag(mLastClickPos);
			// When no tdxTextView has that tag (for example mLastClickPos is still -1), the group
			// or name title is rebuilt instead, with the same rules as in CreateZxgView.
			if(v != null && v instanceof tdxTextView){
				((tdxTextView) v).setText(mColInfoList.get(mLastClickPos).mstrColName);
			} else if(mHadZxgFz == 1) {
				if (!tdxAppFuncs.getInstance().IsOemMode() && mZXGFZTITLETYPE != 1) {
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
				} else if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
				} else {
					mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName)));
					if (mZXGFZTITLETYPE == 1 && tdxProcessHq.GROUP_INFO.mszName.length() > 4){
						mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName - 10));
					}else if(mZXGFZTITLETYPE == 1){
						mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName));
					}
				}
			}else{
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
			}
		}
	}



	/**
	 * Returns the root layout. It exists from construction on but has no children until
	 * CreateZxgView runs.
	 */
	public View GetShowView() {
		return mLayout;
	}

	/**
	 * Reads every list, header, index-strip, empty-state and calendar color from the V2 color set.
	 * Called from the constructor and again from ResetColorSet when the skin changes.
	 */
	protected void LoadXtColorSet() {
		// 列表文字颜色
		mTxtClr_Zqdm = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		// Name color. It is also used for the name part of V2-style index cells and for the
		// footer's "同步" label.
		mTxtClr_Zqmc = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mTxtClr_Up = tdxColorSetV2.getInstance().GetZXGridColor("Up");
		mTxtClr_Down = tdxColorSetV2.getInstance().GetZXGridColor("Down");
		mTxtClr_Level = tdxColorSetV2.getInstance().GetZXGridColor("Level");

		// 列表头部背景色
		CLR_LISTHEADBKG = tdxColorSetV2.getInstance().GetZXGridHeadColor("BackColor");
		// 列表头部文字颜色
		CLR_LISTHEADTXT = tdxColorSetV2.getInstance().GetZXGridHeadColor("TxtColor");
		//列表头部分割线颜色
		CLR_LISTHEADDIVIDE = tdxColorSetV2.getInstance().GetZXGridHeadColor("DivideColor");
		// 列表区域背景色
		mZsBkgColor = tdxColorSetV2.getInstance().GetZxZsColor("BackColor");
		mBkgColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		mFgxColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		// 指数涨跌幅名称颜色
		mZSZdfColor = tdxColorSetV2.getInstance().GetZxZsColor("UpDownColor");
		// 暂无自选股文字颜色
		mZXnullTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("TxtColor");
		// 新股日历文字颜色
		mXgrlTxtColor = tdxColorSetV2.getInstance().GetSCXgrlColor("TxtColor");
		mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
		mAddZxgTxtColor = tdxColorSetV2.getInstance().GetZXNullColor("AddZxgTxtColor");
		mFontTxtColor = tdxColorSetV2.getInstance().GetZXGridHeadColor("FontTxtColor");
		mSetTitleTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("SetTitleTxtColor");
	}

	/**
	 * Reads sizes and turns config units into pixels with VRate or HRate. mColumWidth is computed
	 * last, from the screen width, the padding and the first-column width.
	 */
	protected void LoadXtFontAndEdgeSet() {
		// 指数区域高度
		mZstHeight = tdxSizeSetV2.getInstance().GetZXZSEdge("Height");
		// 自选股列表头高度
		mEdge_ZxgHeadHeight = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("Height");
		// 列表头字体
		mFont_ZxgHeadTxt = tdxSizeSetV2.getInstance().GetZXGridHeadFontInfo("Font");
		// 显示文字大小
		mFont_ZxgListTxt = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontPrice"));
		// Name font size, later scaled down for long names by getTextSize.
		mFont_ZxgZqmc = tdxAppFuncs.getInstance().GetFontSize1080
				(tdxSizeSetV2.getInstance().GetZXGridFontInfo("Font"));
		mFont_ZxgZqdm = tdxSizeSetV2.getInstance().GetZXGridFontInfo("FontCode");
		// 代码跟名称间隔
		mGpmcdmSpace = (int) (tdxSizeSetV2.getInstance().GetZXGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate());
		//列表分割线高度
		mListViewDividerHeight = (int)(1 * tdxAppFuncs.getInstance().GetVRate());
		//添加自选股提示语文字大小
		mAddTxtFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetZXNullFontInfo("Font"));
		//添加自选股提示语文字距顶部距离
		mAddTxtTopMargin = (int) (tdxSizeSetV2.getInstance().GetZXNullEdge("Space1") * tdxAppFuncs.getInstance().GetVRate());
		//新股日历条
		mXgrlBarHeight = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("Height") * tdxAppFuncs.getInstance()
				.GetVRate());
		// The calendar bar's text is drawn at 85% of its configured font size.
		mXgrlBarTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSCXgrlFontInfo("Font")) * 0.85f;
		mXgrlBarIconWidth = (int) (tdxSizeSetV2.getInstance().GetSCXgrlEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());

		// mFgxZoneColor and mDividerLineHeight are loaded only when the separator strip will
		// exist. Otherwise they keep their defaults (transparent and 0).
		mZsBottomMargin = (int) (tdxSizeSetV2.getInstance().GetZXZSEdge("Space3") * tdxAppFuncs.getInstance().GetVRate());
		if (mZsBottomMargin > 0){
			mFgxZoneColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor2");
			mDividerLineHeight = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
		}
		mLeftRightMargin = tdxSizeSetV2.getInstance().GetZXGridEdge("Edge")
				* tdxAppFuncs.getInstance().GetHRate();// 列表内容距列表左右边距
		// A configured group-button width of zero falls back to 140 scaled units for the fixed
		// first column.
		int GroupBtnWidth = (int) (tdxSizeSetV2.getInstance()
				.GetZXGridHeadEdge("GroupBtnWidth") * tdxAppFuncs.getInstance()
				.GetHRate());
		if(GroupBtnWidth == 0){
			mFirstColWidth = tdxAppFuncs.getInstance().GetValueByVRate(140);
		}else {
			mFirstColWidth = GroupBtnWidth;
		}
		// The horizontal padding is 10 scaled units on each side. It is subtracted twice wherever
		// the column width is computed.
		mListHPadding = tdxAppFuncs.getInstance().GetValueByVRate(10);
		// Example for width 1080, padding 30, first column 420: 1080 - 60 - 420 = 600, giving 300
		// per column in mode 1 (two columns) or 200 in mode 0 (three). parseColInfo recomputes
		// this once the real column list is known.
		if(mADDZSZXGMODE == 1){
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth()
					- mListHPadding * 2
					- mFirstColWidth) / 2;
		}else {
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth()
					- mListHPadding * 2
					- mFirstColWidth) / 3;
		}
		// Sizes for the trailing "add stock" row in mode 1: icon size, text size and row height,
		// each scaled when used.
		mAddZXGIcon = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGIcon");
		mAddZXGSize = tdxSizeSetV2.getInstance().GetZXGEdit("AddZXGSize");
		mAddZxgHeight = tdxSizeSetV2.getInstance().GetZXNullEdge("AddZxgHeight");
		mFontName = tdxSizeSetV2.getInstance().GetZXGridHeadEdge("FontName");
	}

	/**
	 * 通过信息初始化自选股列表（行情回来，或查询到自选股信息）
	 * @param theJsonArray
	 */
	public void SetZxgInfo(JSONArray theJsonArray) {
		// Expects an array of [setcode, code, name] arrays. Each entry's position becomes nNo, its
		// original order, which the sort, deletion and reorder logic rely on. The list is cleared
		// first, so a null array leaves it empty and skips everything else, including the redraw.
		try {
			mListZxg.clear();
			if(theJsonArray != null) {
				int nZxgNum = theJsonArray.length();
				if(mADDZSZXGMODE == 0) {
					// Mode 0 only. An empty group shrinks the list frame to its content and shows
					// the add panel. Any stocks restore full height and hide the panel. The hint
					// text is set again because the current group may have changed.
					if (0 == nZxgNum) {
						mLP_listLayout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						if (mAddZxgView != null) {
							mAddZxgView.setVisibility(View.VISIBLE);
							mHvScrollView.SetListViewVisibility(View.GONE);
						}

						String strTs = "暂无数据,点击添加";
						if (IsWDZxg()) {
							strTs = "暂无自选,点击添加";
						}
						mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
						mtheAddTxt.setTextColor(mZXnullTxtColor);

					} else {
						mLP_listLayout.height = LinearLayout.LayoutParams.MATCH_PARENT;
						if (mAddZxgView != null) {
							mAddZxgView.setVisibility(View.GONE);
							mHvScrollView.SetListViewVisibility(View.VISIBLE);
						}
					}
				}
				// Requests layout so the changed height of mLP_listLayout takes effect.
				mLayout.requestLayout();

				// When an object for the same key already exists, it is reused with its nNo
				// updated, so quote fields from earlier SetZxgData calls stay visible. Otherwise
				// the new object is added to both the list and the map.
				for (int i = 0; i < nZxgNum; i++) {
					JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);

					tdxHQGGInfo aZxgInfo = new tdxHQGGInfo();
					aZxgInfo.nNo = i;
					aZxgInfo.setcode = theZxgInfoArray.getInt(0);
					aZxgInfo.Code = theZxgInfoArray.getString(1);
					aZxgInfo.Name = theZxgInfoArray.getString(2);
					if (mMapZxginfo.containsKey(aZxgInfo.GetHashKey())) {
						tdxHQGGInfo tmpZxgInfo = mMapZxginfo.get(aZxgInfo.GetHashKey());
						tmpZxgInfo.nNo = i;
						mListZxg.add(tmpZxgInfo);
					} else {
						mListZxg.add(aZxgInfo);
						mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
					}
				}
				if(mtheV2Adpter != null) {
					mtheV2Adpter.notifyDataSetChanged();
				}
				// The popup's order mapping is reset to the new count, so stale positions from the
				// previous group are not used by getRealPos.
				if(mPopView != null) {
					mPopView.resetPosMapping(nZxgNum);
				}

				// 如果排序的话，重新排序
				if (mZxgComp.getCurColNo() != 0) {
					// A sort column is active (column number not 0), so the freshly loaded list,
					// which is in original order, is re-sorted after the usual delay.
					mLocalHandler.removeMessages(MSG_STARTSORT);
					mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for an empty list or when tdxProcessHq reports that this info can already be
	 * shown. Otherwise it returns true as soon as any stock has setcode 0 or 1, and false if none
	 * does.
	 */
	public boolean checkHasZhtStk(){
		boolean isHas = false;
		if(mListZxg == null || mListZxg.size() == 0 ||
				tdxProcessHq.getInstance().isCanShowZHTInfo())
			return false;
		for(int i = 0; i < mListZxg.size(); i++){
			tdxHQGGInfo theHqggInfo = mListZxg.get(i);
			if(theHqggInfo.setcode == 0 || theHqggInfo.setcode == 1)
				return true;
		}
		return isHas;
	}

	@Override
	public void ScrollToItem() {
		// Does nothing before CreateZxgView. Otherwise restores the first row and pixel offset
		// saved when scrolling last went idle.
		if (mListView!=null) {
			mListView.setSelectionFromTop(mPosition, mScrollTop);
		}
	}

	/**
	 * On return to this view, reloads the stored column set if the "COLCHANGED" flag was set
	 * elsewhere. It rebuilds the header, clears the flag so this happens once, and drops the
	 * list's child views so rows are laid out again with the new columns.
	 */
	@Override
	public void onViewActivity(){
		String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
		boolean colChanged=  mShredPref.getBooleanValue("COLCHANGED",false);
		if(colChanged){
			parseColInfo(strColInfo);
			if(mHeadScrollContent!=null){
				mHeadScrollContent.getScrollContent(-1);
			}
			mShredPref.putValue("COLCHANGED", false);
			mListView.removeAllViewsInLayout();

		}
	}

	/**
	 * Scrolls the list view's own content to the origin with scrollTo, rather than moving the
	 * adapter selection.
	 */
	@Override
	public void ResetZxgListPos() {
		mListView.scrollTo(0, 0);
	}

	/**
	 * Indexes outside 0..size-1 of the configured index list are ignored. The JSON array is read
	 * by position: setcode, code, name, close, change percent, now, change, real name.
	 */
	@Override
	public void SetZsInfoByNo(int nNo, String szJson) {
		if (nNo<0 || nNo >= mZsHqZoneInfo.mStkInfoList.size())
			return;
		try {
			// A malformed or short array throws JSONException before mListZs is touched, so the
			// previous values for this slot stay in place.
			JSONArray theZxgInfoArray = new JSONArray(szJson);
			ZxgInfo aZxgInfo = new ZxgInfo();
			aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
			aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
			aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
			aZxgInfo.szClose = theZxgInfoArray.getString(3);
			aZxgInfo.szZdf = theZxgInfoArray.getString(4);
			aZxgInfo.szNow = theZxgInfoArray.getString(5);
			aZxgInfo.szZd = theZxgInfoArray.getString(6);
			aZxgInfo.szRealZqmc = theZxgInfoArray.getString(7);
			mListZs.put(nNo,aZxgInfo);//nNo对应指数信息
			mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
			if (!theZxgZs.IsZsV2Style()) {
				theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
				theZxgZs.SetText(0, aZxgInfo.szZqmc);
				theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
				theZxgZs.SetText(1, aZxgInfo.szNow);
				// Example: now "3050.12" and close "3040.00" differ by 10.12, which is more than
				// 0.0001, so with mZSZdfColor at 0 the change line takes the up color.
				int nColor = (mZSZdfColor == 0) ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
				theZxgZs.SetTextColor(2, nColor);
				theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
			} else {
				theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
				theZxgZs.SetText(1, aZxgInfo.szNow);
				int nColor = (mZSZdfColor == 0) ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
				theZxgZs.SetText(2, Html.fromHtml(String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>", mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void SetZxgData(String szJson) {
		try {
			JSONArray theJsonArray = new JSONArray(szJson);

			int nZxgNum = theJsonArray.length();

			// Each element is a JSON string with at least setcode and Code. These form the map
			// key, and only stocks already in mMapZxginfo are updated, in place, through
			// LoadDataFromJson. Stocks not in the map are ignored.
			for (int i = nZxgNum - 1; i >= 0; i--) {
				String theZxgInfoStr = theJsonArray.getString(i);
				JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);

				tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
				tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
				tmpZxgInfo.Code = theZxgInfoJson.getString("Code");

				tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if (theZxgInfo != null) {
					theZxgInfo.LoadDataFromJson(theZxgInfoJson);
				}
			}

			// With no sort column only a redraw is scheduled. With a sort column a re-sort is
			// scheduled, since new prices can change the order. Either way repeated calls within
			// 100 ms collapse into one.
			if (mZxgComp.getCurColNo() == 0) {
				mLocalHandler.removeMessages(MSG_NOTIFYDATACHANGED);
				mLocalHandler.sendEmptyMessageDelayed(MSG_NOTIFYDATACHANGED, mDelayTime);
			} else {
				mLocalHandler.removeMessages(MSG_STARTSORT);
				mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
		// Before the calendar bar exists (bar off, or CreateZxgView not run) the counts are
		// dropped. The text puts nSggs first, nZqgs second and nXggs third.
		if (mTxtXgrlInfo != null) {
			mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(
					String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs)));
		}
	}

	/**
	 * Builds the calendar bar with a fixed-width label on the left, an icon on the right and the
	 * info text between them. The fixed ids 0x2001 to 0x2003 exist so the RIGHT_OF and LEFT_OF
	 * rules can refer to the siblings.
	 */
	private View CreateXgrlBar() {
		RelativeLayout theLayout = new RelativeLayout(mContext);
		theLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(mTdxMobileZsZxgListener!=null) {
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
					mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});
		// The bar's background is the calendar divider color, and each child has a 0.7-unit top
		// margin, so a thin line of that color shows above the white children.
		theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));
		RelativeLayout.LayoutParams LP_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150), RelativeLayout.LayoutParams.MATCH_PARENT);
		tdxTextView theName = new tdxTextView(mContext, 1);
		RelativeLayout.LayoutParams LP_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
		theName.setBackgroundColor(mBkgColor);
		theName.setId(0x2001);
		theName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		theName.setTextColor(mXgrlTxtColor);
		theName.setTextSize(mXgrlBarTextSize);
		theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7), 0, 0, 0);

		mTxtXgrlInfo = new tdxTextView(mContext, 1);
		mTxtXgrlInfo.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTxtXgrlInfo.setTextColor(mXgrlTxtColor);
		mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
		mTxtXgrlInfo.setBackgroundColor(mBkgColor);
		mTxtXgrlInfo.setId(0x2002);
		mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2), 0);

		tdxImageView theImg = new tdxImageView(mContext);
		theImg.setId(0x2003);
		theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
		theImg.setBackgroundColor(mBkgColor);
		theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7), 0);
		RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(mXgrlBarIconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

		int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
		LP_img.topMargin = nTopMargin;
		LP_info.topMargin = nTopMargin;
		LP_name.topMargin = nTopMargin;

		LP_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_info.addRule(RelativeLayout.RIGHT_OF, theName.getId());
		LP_info.addRule(RelativeLayout.LEFT_OF, theImg.getId());

		theLayout.addView(theName, LP_name);
		theLayout.addView(mTxtXgrlInfo, LP_info);
		theLayout.addView(theImg, LP_img);
		return theLayout;
	}

	/**
	 * Called on group switch. Clears the stock list without redrawing, and rebuilds the title text
	 * with the same rules as CreateZxgView.
	 */
	@Override
	public void ResetGroupInfo(){

		if(mListZxg!=null)
			mListZxg.clear();
		if(mTxtZqmc != null) {
			if (mHadZxgFz == 1) {
				if (!tdxAppFuncs.getInstance().IsOemMode() && mZXGFZTITLETYPE != 1) {
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
				} else if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
				} else {
					mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName)));
					if (mZXGFZTITLETYPE == 1 && tdxProcessHq.GROUP_INFO.mszName.length() > 4) {
						mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName - 10));
					} else if (mZXGFZTITLETYPE == 1) {
						mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFontName));
					}
				}

			} else {
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
			}
		}
	}

	/**
	 * Price-drop flash: sets the green background when the animation starts and fades the row from
	 * 50% to full over 800 ms. NowAnimationEnd then fades it back and removes the background.
	 */
	private void DownNowAnimation(final View mScrollContentView){
		AlphaAnimation StartAnimation = new AlphaAnimation(0.5F, 1F);
		StartAnimation.setDuration(800);//设置动画持续时间
		mScrollContentView.setAnimation(StartAnimation);
		mScrollContentView.requestLayout();
		// The listener is attached after setAnimation and requestLayout. That order works only
		// because the animation begins on a later frame, not during this call.
		StartAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mScrollContentView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_now_green"));
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				NowAnimationEnd(mScrollContentView);
			}
		});
	}
	/**
	 * Second half of either flash: fades from full to 50% over 800 ms, then clears the background
	 * drawable so the row returns to its plain look.
	 */
	private void NowAnimationEnd(final View mScrollContentView){
		AlphaAnimation EndAnimation = new AlphaAnimation(1F, 0.5F);
		EndAnimation.setDuration(800);//设置动画持续时间
		mScrollContentView.setAnimation(EndAnimation);
		mScrollContentView.requestLayout();
		EndAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mScrollContentView.setBackgroundDrawable(null);
			}
		});
	}
	/**
	 * Price-rise flash. It is the same as DownNowAnimation except that it uses the red background
	 * image.
	 */
	private void UpNowAnimation(final View mScrollContentView){
		AlphaAnimation StartAnimation = new AlphaAnimation(0.5F, 1F);
		StartAnimation.setDuration(800);//设置动画持续时间
		mScrollContentView.setAnimation(StartAnimation);
		mScrollContentView.requestLayout();
		StartAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mScrollContentView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_now_red"));
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				NowAnimationEnd(mScrollContentView);
			}
		});
	}

	public void SetOnZxgFzListener(OnZxgFzListener l) { mOnZxgFzListener = l; }
	/**
	 * Stored custom columns take priority over the passed configuration. The passed configuration
	 * is saved only when nothing is stored, and on first run the stored value is wiped first so
	 * the passed configuration becomes the default.
	 */
	public void SetColInfo(String szColInfo) {
		if (szColInfo == null || szColInfo.isEmpty()) { // 列配置信息为空时不处理
			return;
		}

		/**
		 * 检查本地存储的自定义列信息，如果有，使用自定义的列信息；如果没有，将该列信息存到本地
		 */
		if(tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun()){ // 如果是第一次运行，则清空本地存储的格式信息
			// Clearing "ZXGCOLINFO" makes the isEmpty check below fail, so the incoming
			// configuration is written back as the new stored value.
			mShredPref.putValue("ZXGCOLINFO","");
		}
		String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
		if (!TextUtils.isEmpty(strColInfo)){ // 如果本地存在自定义配置
			szColInfo = strColInfo;
		}else{ // 如果不存在自定义配置，则使用传入的配置，并存到本地
			mShredPref.putValue("ZXGCOLINFO",szColInfo);
		}

		parseColInfo(szColInfo);
	}

	/**
	 * Rebuilds mColInfoList from an array of per-column JSON strings, keeping only columns that
	 * parse and are marked to show. The old list is cleared even if the JSON turns out to be
	 * malformed.
	 */
	private void parseColInfo(String szColInfo) {
		mColInfoList.clear();
		try {
			JSONArray theJson = new JSONArray(szColInfo);
			for (int i = 0; i < theJson.length(); i++) {
				String theColInfo = theJson.getString(i);
				ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
				// Each column receives mColumWidth as it stood before the recomputation below.
				if (theV2ColInfo.LoadColInfoFromJsonStr(theColInfo, mColumWidth)) {
					if (theV2ColInfo.mbShow)
						mColInfoList.add(theV2ColInfo);
				}
			}
			// Example: two shown columns with width 1080, padding 30 and first column 420 give
			// (1080 - 60 - 420) / 2 = 300. Five shown columns are divided as three, giving 200
			// each, so the extra columns reach past the screen and scroll.
			int nColNum = mColInfoList.size();
			if (nColNum <= 0 || nColNum > 3) { // 列数无效时按3列计算列宽
				nColNum = 3;
			}
			mColumWidth = (tdxAppFuncs.getInstance().GetWidth() - mListHPadding * 2 - mFirstColWidth)
					/ nColNum;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ReFreshSyncTime() {
		// mTxtdm exists only after the adapter has built a mode 0 footer row, so before that this
		// does nothing.
		if(mTxtdm != null) {
			String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
			if(szLastSyncTime == null ||szLastSyncTime.isEmpty() ) //  第一次同步
				mTxtdm.setText("点击同步自选股") ;
			else
				mTxtdm.setText( "上次同步时间  " + szLastSyncTime) ;
		}
	}

	/**
	 * Receives item clicks, index clicks, add-stock taps, calendar taps and sync taps from every
	 * part of this view.
	 */
	public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
		mTdxMobileZsZxgListener = l;
	}

	public void SetBtnWidth(int nWidth) {

	}

	/**
	 * Should be set before rows are built. Rows already built keep the name height they were
	 * given.
	 */
	public void SetCellHeight(int nHeight) {
		mCellHeight = nHeight;
	}

	/**
	 * Compares two numeric strings with a tolerance of 0.0001: above it gives up, below its
	 * negative gives down, otherwise level. Any parse failure, for example a null or "--" value,
	 * also gives level. Example: "10.50" and "10.50005" differ by 0.00005, so the result is level.
	 */
	public int GetTdxClr(String szData, String szData_ref) {
		int i = mTxtClr_Level;
		try {
			double fData = Double.parseDouble(szData);
			double fDataRef = Double.parseDouble(szData_ref);
			i = (fData - fDataRef) > 0.0001 ? mTxtClr_Up
					: ((fData - fDataRef) < -0.0001 ? mTxtClr_Down : mTxtClr_Level);
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * Applies the current skin again: reloads colors, then recolors every built part (index cells
	 * from stored quotes, divider images, extension grid, titles, head, list divider and rows).
	 * Every step is guarded, so calling this before CreateZxgView touches only what exists.
	 */
	public void ResetColorSet() {
		LoadXtColorSet();
		if (mtheAddTxt != null) {
			mtheAddTxt.setTextColor(mZXnullTxtColor);
		}
		if (mLayoutTop != null) {
			mLayoutTop.setBackgroundColor(mZsBkgColor);
			// Walks only the index slots that have received data, using each key to find its cell.
			for (int i=0;i<mListZs.size();i++) {
				ZxgInfo aZxgInfo = mListZs.valueAt(i);
				mobileZsZxgZs theZxgZs = mListZsInfo.get(mListZs.keyAt(i));
				if (!theZxgZs.IsZsV2Style()) {
					theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
					theZxgZs.SetText(0, aZxgInfo.szZqmc);
					theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
					theZxgZs.SetText(1, aZxgInfo.szNow);
					int nColor = (mZSZdfColor == 0) ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
					theZxgZs.SetTextColor(2,nColor);
					theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
				} else {
					theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
					theZxgZs.SetText(1, aZxgInfo.szNow);
					int nColor = (mZSZdfColor == 0) ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
					String szShowCont = String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>", mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf);
					theZxgZs.SetText(2, Html.fromHtml(szShowCont));
				}
			}
			for(int i = 0; i < mdividerImgList.size(); i++){
				mdividerImgList.get(i).setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
			}
			// The extension grid is rebuilt rather than recolored, since CreateGridView reads its
			// colors while building.
			if(mExtendLayout != null) {
				mExtendLayout.removeAllViews();
				mExtendLayout.addView(CreateGridView(mExtendItem));
			}
		}

		if (mLayout != null) {
			mLayout.setBackgroundColor(mBkgColor);
		}

		if(mTxtZqmc != null) {
			mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
			mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);

			// Unlike CreateZxgView, this path shows the full group name in OEM mode without
			// ProcessGroupName shortening, and does not adjust the type 1 font size.
			if (mHadZxgFz == 1) {
				if (tdxAppFuncs.getInstance().IsOemMode()) {
					if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
						mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
					} else{
						mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
					}
				} else {
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
				}
			}else{
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
			}
		}
		// Rebuilds the header cells so they pick up the new head colors.
		if(mHeadScrollContent != null) {
			mHeadScrollContent.getScrollContent(-1);
		}
		if(mHvScrollView != null){
			mHvScrollView.setClickColor(0,mBackColor_sel);
			mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
			mHvScrollView.ResetColor();
		}
		if(mtheImgLayout != null){
			mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		}

		if (mfirstRowView != null) {
			mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		}

		if(mfirstRowViewWrapper != null) {
			mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);
		}
		if (mListView != null && mtheV2Adpter != null) {
			mListView.setDivider(new ColorDrawable(mFgxColor));
			mListView.setDividerHeight(1);
			mtheV2Adpter.notifyDataSetChanged();
		}
		// The popup is dropped so the next long press builds one with the new colors. Until then
		// getRealPos has no mapping and returns positions unchanged.
		if(mPopView != null){
			mPopView = null;
		}
	}

	/**
	 * Appends szFlag to the title and colors the first occurrence of szFlag with
	 * mSetTitleTxtColor. Example: title "AB" with flag "X" gives "ABX" with the span over 2..3.
	 */
	private void SetTitleTxt(tdxTextView theTxtView,String szTitle,String szFlag){
		if(theTxtView == null ||szTitle == null || szFlag==null){
			return;
		}
		// The flag is usually the sort-direction text from mZxgComp.GetSortTypeString.
		String szCont = szTitle + szFlag;
		int bstart = szCont.indexOf(szFlag);
		int bend = bstart + szFlag.length();
		SpannableStringBuilder style = new SpannableStringBuilder(szCont);
		style.setSpan(new ForegroundColorSpan(mSetTitleTxtColor), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		theTxtView.setText(style);

	}

	/**
	 * Binds one stock row. It attaches a click that reports the list position, recolors the fixed
	 * column, refills the scroll cells, registers the row's horizontal scroller, then sets the
	 * name and code texts and the market and type icons.
	 */
	private void SetViewHolderInfo(View convertView, final int position) {
		// In mode 1 the row comes wrapped in a FrameLayout, and the click is set on its first
		// child rather than on the wrapper.
		if(convertView instanceof FrameLayout ){
			View theItemView = ((FrameLayout)convertView).getChildAt(0);
			theItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ProcessListItemClick(position);
				}
			});
		}else{
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ProcessListItemClick(position);
				}
			});
		}
		// Rows without a ViewHolder tag get only the click listener.
		ViewHolder holder =(ViewHolder)convertView.getTag();
		if(holder != null){
			holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
			holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
			tdxZdyHVScrollView.ScrollContent content = holder.mScrollContent;
			content.getScrollContent(position);
			// Hands this row's horizontal scroller (id 4113) to mHvScrollView.
			mHvScrollView.setScroll((tdxHorizontalScrollView)convertView.findViewById(4113));
			// The position is turned into a list index through the popup mapping. The map entry is
			// then looked up by key, which is normally the same object that SetZxgInfo put in both
			// collections.
			final tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(position));
			tdxHQGGInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
			if(theZxgInfo1 != null) {
				// Builds a single shared "T" marker once: a one-character string whose character
				// is drawn as the "zxg_t" image. Its bounds run from -12 to -4 scaled units
				// against the baseline, 9 units wide, so it sits above the baseline after the
				// name.
				if (mTspanText == null) {
					mTspanText = new SpannableString("T");
					DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan( DynamicDrawableSpan.ALIGN_BASELINE) {
						@Override
						public Drawable getDrawable() {
							Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
							drawable.setBounds(
									0,
									(int) (-12 * tdxAppFuncs.getInstance().GetVRate()),
									(int) (9 * tdxAppFuncs.getInstance().GetVRate()),
									(int) (-4 * tdxAppFuncs
											.getInstance().GetVRate()));

							return drawable;
						}
					};
					if (drawableSpan != null)
						mTspanText.setSpan(drawableSpan, 0, 1,
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				holder.mZqmcTv.setText(theZxgInfo1.Name);
				// The name font shrinks with name length. See getTextSize.
				holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name,mFont_ZxgZqmc));
				if (mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && mTspanText != null) {
					holder.mZqmcTv.append(mTspanText);
				}
				holder.mZqdmTV.setText(theZxgInfo1.Code);
				// Code icons in order: RP, then either the US-market icon, or the HK icon plus
				// margin-trading, options and new or innovation-stock icons (the last two only for
				// setcode 0 or 1), then HLT and KCB.
				holder.mZqdmTV.setIconLeft(mZXGLEFTICONOFCODE);
				if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1)) {
					holder.mZqdmTV.AddImageName("zxg_rp");
				}
				if(tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)){
					holder.mZqdmTV.AddImageName("img_zxg_us",1);
				}
				else {
					if(tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode)){
						holder.mZqdmTV.AddImageName("img_zxg_hk",1);
					}
					// The stock's Flag string is parsed to an int once and shared by the flag
					// checks that follow.
					int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
					if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode,nFlag)) {
						holder.mZqdmTV.AddImageName("img_zxg_rzrq");

					}

					if ((theZxgInfo1.setcode == 1 || theZxgInfo1.setcode == 0) && tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag)){
						holder.mZqdmTV.AddImageName("img_zxg_qq");

					}
					//新股
					if (theZxgInfo1.setcode == 1 || theZxgInfo1.setcode == 0) {
						if (tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag)){
							holder.mZqdmTV.AddImageName("img_zxg_xg");

						} else if(tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag)){
							holder.mZqdmTV.AddImageName("img_zxg_cxg");//设置一下创新股的ICON
						}
					}
				}
				if(tdxStaticFuns.IsHLT(theZxgInfo1.setcode,theZxgInfo1.SpecType)){
					holder.mZqdmTV.AddImageName("img_zxg_hlt");
				}
				//区分是否是科创板
				String theStockFlag = tdxProcessHq.getInstance()
						.GetBreedTypeStr(theZxgInfo1.Name, theZxgInfo1.Code, theZxgInfo1.setcode);
				// The KCB icon depends on the breed type that tdxProcessHq derives from name, code
				// and setcode, not on a flag bit.
				if (TextUtils.equals("KCB", theStockFlag)) {
					holder.mZqdmTV.AddImageName("zxg_flag_kcb");
				}
			}
		}
	}
	/**
	 * Scales a font by the text length measured by GetSpaceStringLen: 5 gives 0.86, 6 gives 0.75,
	 * 7 gives 0.65, more than 7 gives 0.55, anything shorter is unchanged. Example: 42 at length 6
	 * gives 31.5.
	 */
	private float getTextSize(String szTxt,float initSize){
		if(5 == tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize *= 0.86f;
		}else if(6 == tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize *= 0.75f;
		}else if(7 == tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize *= 0.65f;
		}else if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize *= 0.55f;
		}
		return initSize;
	}
	/**
	 * Data cells shrink only once their text is longer than 7, and then to 85%.
	 */
	private float getTextSizeValue(String szTxt,float initSize){
		if(7 < tdxStaticFuns.GetSpaceStringLen(szTxt)){
			initSize *= 0.85f;
		}
		return initSize;
	}

	/**
	 * Sends "GGVIEW" with the whole list in display order plus the tapped position, so the
	 * receiver can page through the other stocks.
	 */
	private void ProcessListItemClick(int position) {
		if(mTdxMobileZsZxgListener != null) {
			tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
			theMsgCallBack.SetParam(getJsonCodeInfo());
			theMsgCallBack.SetParam(position);
			mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
		}
	}

	/**
	 * Builds one object per stock in display order. Each slot i goes through getRealPos, so the
	 * array matches what the user sees after a popup reorder.
	 */
	private JSONArray getJsonCodeInfo() {
		JSONArray theJsonCodeInfo = new JSONArray();
		int nNum = mListZxg.size();
		for (int i = 0; i < nNum; i++) {
			tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(i));
			JSONObject theJson = new JSONObject();
			// A failing put is logged, and the partly filled object is still added, so the array
			// length always equals the list size.
			try {
				theJson.put("zqdm", theZxgInfo.Code);
				theJson.put("ZQNAME", theZxgInfo.Name);
				theJson.put("setcode", theZxgInfo.setcode);
				theJson.put("target", 0);
				theJson.put("BEFROM", "自选");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			theJsonCodeInfo.put(theJson);
		}
		return theJsonCodeInfo;
	}

	/**
	 * @param view 点击（长按）Item
	 * @param position 点击Item的位置
	 */
	private void processItemLongClick(View view, final int position) {
		// The popup and its order mapping are created on first use, sized to the current list.
		if(mPopView == null) {
			mPopView = new ZxgLongPressPopView(mContext);
			mPopView.resetPosMapping(mListZxg.size());
		}
		// While sorted, the popup needs the stock's position in its own saved order, found from
		// the stock's original index nNo. Unsorted, the visible position is already that order.
		if(mZxgComp.getCurColNo() != 0) {
			int real = mPopView.getCurPosition( mListZxg.get(position).nNo);
			mPopView.setCurPos(real);
		}else{
			mPopView.setCurPos(position);
		}
		mPopView.show(view);
		// A new listener replaces the previous one on each long press and captures this press's
		// position. Cases that return skip the final notifyDataSetChanged, while the move and
		// delete cases redraw.
		mPopView.setOnClickItemListener(new ZxgLongPressPopView.OnClickItemListener() {
			@Override
			public void onClick(View v, String szMenuID) {
				// Menu ids come from the popup. "TOTOP" and "TOBOTTOM" only tell
				// mZxgChangedListener, since the popup has already applied the move to its
				// mapping.
				switch (szMenuID) {
					case "TOTOP":
					case "TOBOTTOM":
						if(mZxgChangedListener != null)
							mZxgChangedListener.onZxgChanged();
						break;
					// Removes the stock from the map and the list, then closes the gap in nNo so
					// the original indexes stay 0..n-1. Example: nNo 0,1,2,3 with 1 deleted become
					// 0,1,2. The popup then reorders, and tdxProcessHq removes the stock from the
					// current group.
					case "DELZXG":
						int realPosition = getRealPos(position);
						tdxHQGGInfo zxgInfo = mListZxg.get(realPosition);
						mMapZxginfo.remove(zxgInfo.GetHashKey());
						mListZxg.remove(realPosition);
						for (tdxHQGGInfo tmpZxgInfo : mListZxg) {
							if(tmpZxgInfo.nNo > zxgInfo.nNo) {
								tmpZxgInfo.nNo--;
							}
						}
						mPopView.delReorder();
						tdxProcessHq.getInstance().DelFromZxgGroup(
								tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID,
								zxgInfo.Code, zxgInfo.setcode);
						break;
					// Outside OEM mode this opens the add-to-group dialog for the stock. In OEM
					// mode it sends "CopyToOtherZxgFz" with setcode, code and name to the OEM
					// listener, if one is set.
					case "EDITFZ":
						realPosition = getRealPos(position);
						zxgInfo = mListZxg.get(realPosition);
						if(!tdxAppFuncs.getInstance().IsOemMode()) {
							AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
							addToGroup.SetZxgInfo(zxgInfo.Code, zxgInfo.setcode);
							addToGroup.showDialog();
						}else{
							if(mOemListener != null) {
								tdxCallBackMsg theCallBackMsg =
										new tdxCallBackMsg("CopyToOtherZxgFz");
								theCallBackMsg.SetParam(zxgInfo.setcode);
								theCallBackMsg.SetParam(zxgInfo.Code);
								theCallBackMsg.SetParam(zxgInfo.Name);
								mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
							}
						}
						return;
					case "REMARK":
						if(mOemListener != null) {
							realPosition = getRealPos(position);
							zxgInfo = mListZxg.get(realPosition);
							tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ClickZxgRemark");
							theCallBackMsg.SetParam(zxgInfo.setcode);
							theCallBackMsg.SetParam(zxgInfo.Code);
							theCallBackMsg.SetParam(zxgInfo.Name);
							mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
						}
						return;
					// Opens the DGTLV2 main view with the whole display-order list and the pressed
					// position, only outside OEM mode and only when the list is not empty.
					case "ZXTL":
						if(!tdxAppFuncs.getInstance().IsOemMode() && mListZxg != null && mListZxg.size() > 0) {
							Bundle aData = new Bundle();
							aData.putString("scrolldata", getJsonCodeInfo().toString());
							aData.putInt("position", position);
							tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLV2, 2, aData);
						}
						return;
				}

				// 更新界面
				mtheV2Adpter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Maps a visible position to a list index. The popup's mapping applies only when a popup
	 * exists and no sort column is active. Otherwise the position is used as is.
	 */
	private int getRealPos(int pos) {
		if(mPopView != null) {
			if(mZxgComp.getCurColNo() == 0){
				return mPopView.getCursorPosition(pos);
			}else{
				return pos;
			}
		}
		return pos;
	}

	/**
	 * True once a popup exists and reports that the user has moved rows in it.
	 */
	boolean reordered() {
		return mPopView != null && mPopView.isReordered();
	}

	/**
	 * Returns a JSON array of [setcode, code] pairs in the user's saved order. Unsorted, each slot
	 * goes through getRealPos.
	 */
	String getReorderedResult() {
		SparseIntArray sparseArray = null;
		// While sorted, builds the inverse mapping: for each list index i, the popup position of
		// that stock's nNo maps back to i.
		if(mZxgComp.getCurColNo() != 0 && mPopView != null) {
			sparseArray = new SparseIntArray();
			for (int i = 0; i < mListZxg.size(); i++) {
				sparseArray.put(mPopView.getCurPosition( mListZxg.get(i).nNo), i);
			}
		}
		// Example while sorted: the list holds B (nNo 1) then A (nNo 0), with an identity popup
		// mapping. That yields 1→0 and 0→1, so the output is A then B, the saved order rather than
		// the sorted view.
		JSONArray jsonArray = new JSONArray();
		for(int i = 0; i < mListZxg.size(); i++) {
			int realPos = i;
			if(sparseArray != null){
				// Positions missing from the inverse mapping fall back to the slot's own index.
				realPos = sparseArray.get(i, i);
			}else {
				realPos = getRealPos(i);
			}
			tdxHQGGInfo aZxgInfo = mListZxg.get(realPos);

			JSONArray inner = new JSONArray();
			inner.put(aZxgInfo.setcode);
			inner.put(aZxgInfo.Code);
			jsonArray.put(inner);
		}
		return jsonArray.toString();
	}

	/**
	 * Cancels a pending sort. A pending MSG_NOTIFYDATACHANGED stays queued.
	 */
	public void Exit() {
		mLocalHandler.removeMessages(MSG_STARTSORT);
	}

	// 创建指数区域右侧的扩展宫格
	private View CreateGridView(tdxItemInfo theItemInfo) {
		// Returns null when there is no item or it has no children. CreateZxgView then skips the
		// extension area altogether.
		if (theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0) {
			return null;
		}
		int nGridTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TxtColor");
		int nBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "BackColor");
		tdxSizeSetV2.tdxFontInfo theFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "Font");
		float fIconHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconX");
		float fTitleHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "TitleHeight");
		float fSpace2 = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "Space2");
		float IconSpaceY = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "IconSpaceY");
		float theFontSize = tdxAppFuncs.getInstance().GetFontSize1080(theFontInfo);

		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(nBackColor);

		// The column count defaults to 4. A present but non-numeric "ColNum" parameter leaves it
		// at 4.
		int nColNum = 4;
		String szColNum = theItemInfo.getRunParamValue("ColNum");
		if (szColNum != null && !szColNum.isEmpty()) {
			try {
				nColNum = Integer.parseInt(szColNum);
			} catch (Exception e) {
			}
		}
		// A title row is drawn only when the "Title" parameter is exactly "1".
		boolean bTitleFlag = false;
		String szTitleFlag = theItemInfo.getRunParamValue("Title");
		if (szTitleFlag != null && szTitleFlag.equals("1")) {
			bTitleFlag = true;
		}
		int nGridNum = theItemInfo.mChildList.size();
		// Rounds up. Example: 6 items in 4 columns give 2 rows, and the last row is padded with 2
		// empty cells.
		int nRowNum = (nGridNum + nColNum - 1) / nColNum;
		if (bTitleFlag) {
			tdxSizeSetV2.tdxFontInfo theTitleFontInfo = tdxSizeSetV2.getInstance().GetTdxFontInfo(theItemInfo.mSizeDomain, "FontTitle");
			float theFontTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(theTitleFontInfo);
			int nTitleBkgColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleBackColor");
			int nTitleTextColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "TitleTextColor");
			int nDividerColor = tdxColorSetV2.getInstance().GetTdxColorSet(theItemInfo.mColorDomain, "DivideColor");
			LinearLayout theTitleLayout = new LinearLayout(mContext);
			theTitleLayout.setBackgroundColor(nDividerColor);
			LinearLayout.LayoutParams LP_TitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetVRate() * fTitleHeight));
			LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			LP_Title.topMargin = LP_Title.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.9f);
			tdxTextView theTitle = new tdxTextView(mContext, 1);
			theTitle.setTextSize(theFontTitleSize);
			theTitle.setText(theItemInfo.mstrTitle);
			theTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			float fSpaceX = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceX");
			theTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(fSpaceX), 0, 0, 0);
			theTitle.setBackgroundColor(nTitleBkgColor);
			theTitle.setTextColor(nTitleTextColor);
			theTitleLayout.addView(theTitle, LP_Title);
			theLayout.addView(theTitleLayout, LP_TitleLayout);
		}

		// Only the first row's params get a top margin, and only when a title exists. Later rows
		// use LP_RowLayout with no margin.
		LinearLayout.LayoutParams LP_TopRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_GridCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (tdxAppFuncs.getInstance().GetVRate() * fIconHeight));
		LP_GridCell.weight = 1.0f;
		for (int nRow = 0; nRow < nRowNum; nRow++) {
			LinearLayout theRowLayout = new LinearLayout(mContext);
			theRowLayout.setGravity(Gravity.CENTER_VERTICAL);
			theRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			if (nRow == 0 && bTitleFlag) {
				float fSpace = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain, "SpaceY");
				LP_TopRowLayout.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(fSpace);
			}
			if (nRow == 0) {
				theLayout.addView(theRowLayout, LP_TopRowLayout);
			} else {
				theLayout.addView(theRowLayout, LP_RowLayout);
			}
			for (int j = 0; j < nColNum; j++) {
				int nCurNo = nRow * nColNum + j;
				// Cells past the last item are filled with empty views so the real cells keep the
				// same weight-based width as in full rows.
				if (nCurNo >= nGridNum) {
					// 空位补齐
					tdxZdyTextView theNullView = new tdxZdyTextView(mContext);
					theRowLayout.addView(theNullView, LP_GridCell);
					continue;
				}
				tdxItemInfo theChildItem = theItemInfo.mChildList.get(nCurNo);
				// A null child is skipped without a placeholder, so that row ends up with one cell
				// fewer.
				if (theChildItem == null) {
					continue;
				}
				tdxGridItem theGridItem = new tdxGridItem(mContext);
				theGridItem.initGridItem(theChildItem);
				theGridItem.SetTextColor(nGridTextColor);
				theGridItem.SetTextSize(theFontSize);
				theGridItem.SetTitleHeight(fTitleHeight);
				theGridItem.SetTitleMargin(0, tdxAppFuncs.getInstance().GetValueByVRate(fSpace2));
				theGridItem.SetImagePadding(0, tdxAppFuncs.getInstance().GetValueByVRate(IconSpaceY), 0, 0);
				// Style 1 items use wrap-content height with top margins of 10 units (first row)
				// or 5 units (other rows) and a 10-unit bottom margin. Other styles use the fixed
				// icon height from LP_GridCell.
				if (theGridItem.GetItemStyle() != 1) {
					String szDividerFlag = theItemInfo.getRunParamValue("Divider");
					if (szDividerFlag != null && !szDividerFlag.isEmpty() && szDividerFlag.equals("1")) {
						// With "Divider" set to "1", each cell gets its own params, so the right
						// margin of 0.7 horizontal units on every column but the last does not
						// leak into the shared LP_GridCell.
						LinearLayout.LayoutParams LP_NewGridCell = new LinearLayout.LayoutParams(LP_GridCell.width,
								LP_GridCell.height, LP_GridCell.weight);
						LP_NewGridCell.leftMargin = LP_GridCell.leftMargin;
						if (j != nColNum - 1) {
							LP_NewGridCell.rightMargin = (int) (0.7 * tdxAppFuncs.getInstance().GetHRate());
						}
						theRowLayout.addView(theGridItem.GetShowView(), LP_NewGridCell);
					} else {
						theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell);
					}
				} else {
					LinearLayout.LayoutParams LP_GridCell2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					if (nRow == 0) {
						LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
					} else {
						LP_GridCell2.topMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
					}
					LP_GridCell2.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(10);
					LP_GridCell2.weight = 1.0f;
					theRowLayout.addView(theGridItem.GetShowView(), LP_GridCell2);
				}
				// In OEM mode a tap sends "OpenTdxItemView" with the item's id, run tag and run
				// parameter to the listener. Otherwise the app's own list click handler opens the
				// item.
				theGridItem.SetTdxListItemClickListener(new tdxListItem.tdxListItemClickListener() {
					@Override
					public void onListItemClick(tdxItemInfo theClickedItem) {
						if (tdxAppFuncs.getInstance().IsOemMode()) {
							if (mTdxMobileZsZxgListener != null) {
								tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OpenTdxItemView");
								theCallBackMsg.SetParam(theClickedItem.mstrID);
								theCallBackMsg.SetParam(theClickedItem.mstrRunTag);
								theCallBackMsg.SetParam(theClickedItem.mstrRunParam);
								mTdxMobileZsZxgListener.onClickNotify(theCallBackMsg.GetMsgObj());
							}
						} else {
							tdxZdyListViewClickProcess theClickProcess = new tdxZdyListViewClickProcess(mContext);
							theClickProcess.onClickZdyListItem(theClickedItem);
						}
					}
				});
			}
		}
		return theLayout;
	}

	/**
	 * Drops every cached stock object. The next SetZxgInfo then creates fresh objects, and
	 * SetZxgData ignores stocks until that has happened.
	 */
	public void clearCacheData() {
		if (mMapZxginfo != null) {
			mMapZxginfo.clear();
		}
	}

	// 分组名称过长（gbk编码不少于11字节）时，保留首尾并用省略号连接
	private String ProcessGroupName(String strGroupName) {
		// Null or empty names are returned unchanged.
		if (strGroupName == null || strGroupName.isEmpty()) {
			return strGroupName;
		}
		try {
			byte[] theGroupName = strGroupName.getBytes("gbk");
			// GBK encodes each character in at most two bytes, so a name of 11 or more bytes has
			// at least six characters, and every four-character substring below is in range.
			if (theGroupName.length >= 11) {
				// The head keeps 4 characters if they take exactly 4 bytes, else 3 characters if
				// they take at most 4 bytes, else 2. Example: "ABCDEFGHIJK" gives the head "ABCD".
				String szFirstName = strGroupName.substring(0, 2);
				if (strGroupName.substring(0, 4).getBytes("gbk").length == 4) {
					szFirstName = strGroupName.substring(0, 4);
				} else if (strGroupName.substring(0, 3).getBytes("gbk").length <= 4) {
					szFirstName = strGroupName.substring(0, 3);
				}
				// The tail keeps the last 4 characters if they take exactly 4 bytes, else the last
				// 3 if exactly 4 bytes, else the last 2. Example: six two-byte characters keep the
				// last 2.
				int nStrLen = strGroupName.length();
				String szLastName = strGroupName.substring(nStrLen - 2, nStrLen);
				if (strGroupName.substring(nStrLen - 4, nStrLen).getBytes("gbk").length == 4) {
					szLastName = strGroupName.substring(nStrLen - 4, nStrLen);
				} else if (strGroupName.substring(nStrLen - 3, nStrLen).getBytes("gbk").length == 4) {
					szLastName = strGroupName.substring(nStrLen - 3, nStrLen);
				}
				// Example: "ABCDEFGHIJK" becomes "ABCD...HIJK", and a six-character Chinese name
				// becomes its first two characters, "...", and its last two.
				strGroupName = szFirstName + "..." + szLastName;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strGroupName;
	}

	/**
	 * Called when the user pulls the list down to refresh.
	 */
	public void SetZsZxgPullToRefreshListener(tdxZsZxgPullToRefreshListener l) {
		mPullToRefreshListener = l;
	}

	/**
	 * Checks the current group id against the two ids "ZXG_ALL" and "zxg". A null id counts as
	 * false.
	 */
	private boolean IsWDZxg() {
		if(tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID != null
				&& (tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID.equals("ZXG_ALL") ||
				tdxProcessHq.getInstance().GetCurZxgGroupInfo().mszGroupID.equals("zxg"))){
			return true;
		}
		return false;
	}
	/**
	 * Returns the list's head row view, not the ListView itself.
	 */
	public View GetListView(){
		return mfirstRowView;
	}


	public interface tdxZsZxgPullToRefreshListener {
		void onPullToRefresh();
	}

	/**
	 * Serves stock rows (type 0) and one trailing row (type 1). The trailing row is the add-stock
	 * row in mode 1, or the filler and sync footer when mHqUpDwonFlag is 1.
	 */
	class tdxZxgV2Adapter extends BaseAdapter {
		@Override
		public int getCount() {
			// One extra row when either flag is 1, otherwise exactly the stock count.
			if(mHqUpDwonFlag == 1 || mADDZSZXGMODE == 1){
				return mListZxg.size() + 1;
			}else if(mHqUpDwonFlag == 1 && mADDZSZXGMODE == 1) {
				return mListZxg.size() + 2;
			}
			return mListZxg.size();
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
		 * Positions inside the list are stock rows, and anything from mListZxg.size() on is the
		 * trailing row.
		 */
		@Override
		public int getItemViewType(int position) {
			return (position >= 0 && position < mListZxg.size() && mListZxg.size()  > 0) ? 0 : 1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The row type is computed only when a trailing row exists. Otherwise getCount equals
			// the stock count and every position is a stock row.
			View theView = convertView;
			int type = 0;
			if(mHqUpDwonFlag == 1 || mADDZSZXGMODE == 1){
				type = getItemViewType(position);
			}
			// Mode 1 wraps each stock row in a vertical layout with a one-pixel divider under it.
			// A recycled wrapper is recognized by the inner row stored under tag_more.
			if(mADDZSZXGMODE == 1){
				if (type == 0) {
					// A recycled view without the tag_more row, such as an old trailing row, is
					// not reused, and a new wrapper is built.
					View theTagView = null;
					if(theView != null) {
						Object theTagObject = theView.getTag(R.id.tag_more);
						if(theTagObject != null && theTagObject instanceof View) {
							theTagView = (View) theTagObject;
						}
					}
					if (theView == null || theTagView == null) {
						theView = new LinearLayout(mContext);
						((LinearLayout)theView).setOrientation(LinearLayout.VERTICAL);
						ViewHolder holder = new ViewHolder();
						tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
						LinearLayout firstColLayout = new LinearLayout(mContext);
						firstColLayout.setOrientation(LinearLayout.VERTICAL);
						// The name takes 60% of mCellHeight. The code takes the rest, moved up by
						// mGpmcdmSpace, and both share the left margin mLeftRightMargin.
						LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(mCellHeight * 0.6f));
						LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						lp_dm.topMargin = -mGpmcdmSpace;
						int nDmLeftMargin = (int)mLeftRightMargin;
						lp_mc.leftMargin = lp_dm.leftMargin = nDmLeftMargin;
						tdxTextView zqmcTV = new tdxTextView(mContext,1);
						zqmcTV.SetCommboxFlag(true);
						zqmcTV.SetPadding(0, 0, 0, 0);
						zqmcTV.setTextSize(mFont_ZxgZqmc);
						zqmcTV.setTextColor(mTxtClr_Zqmc);
						zqmcTV.setLayoutParams(lp_mc);
						zqmcTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);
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
						// initItemLayout combines the fixed first column with the row's scroll
						// content. The ViewHolder goes on that inner row, because
						// SetViewHolderInfo and the invalidate callback read it from there.
						theTagView =  mHvScrollView.initItemLayout(firstColLayout,content,position);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						theTagView.setLayoutParams(params);
						theTagView.setTag(holder);

						((LinearLayout) theView).addView(theTagView);

						View view = new View(mContext);
						LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						view.setLayoutParams(view_params);
						view.setBackgroundColor(mFgxColor);

						((LinearLayout) theView).addView(view);

						// The divider is also stored on the wrapper so a reused wrapper can pick
						// up the current divider color below.
						theView.setTag(R.id.tag_more,theTagView);
						theView.setTag(R.id.tag_zxgfgxview,view);
					}
					//更新分隔线颜色
					Object theFgxObject = theView.getTag(R.id.tag_zxgfgxview);
					// Recolors the divider on every bind, so reused rows follow a skin change.
					if(theFgxObject != null && theFgxObject instanceof View) {
						((View)theFgxObject).setBackgroundColor(mFgxColor);
					}

					// The inner row, not the wrapper, is bound, because it carries the holder.
					SetViewHolderInfo(theTagView, position);

				} else if (type == 1) {
					// The trailing row is built fresh on every call. The add-stock line appears
					// only at position mListZxg.size(), and not when IsCurZxgJyccFz reports the
					// current group as one where adding is not offered.
					theView = new LinearLayout(mContext);
					((LinearLayout)theView).setOrientation(LinearLayout.VERTICAL);
					if(!tdxProcessHq.getInstance().IsCurZxgJyccFz()) {
						if (position == mListZxg.size()) {
							//列表末尾的添加股票行
							LinearLayout AddZXGLayout = new LinearLayout(mContext);
							AddZXGLayout.setOrientation(LinearLayout.HORIZONTAL);
							AddZXGLayout.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
									 tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon),tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon));
							LP_AddImg.gravity = Gravity.CENTER;
							LinearLayout.LayoutParams LP_AddZXGLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZxgHeight));
							LP_AddZXGLayout.gravity = Gravity.TOP;

							ImageView theAddImg = new ImageView(mContext);
							AddZXGLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mTdxMobileZsZxgListener != null)
										mTdxMobileZsZxgListener.onClickAddZxg();
								}
							});
							theAddImg.setLayoutParams(LP_AddImg);
							AddZXGLayout.addView(theAddImg);
							theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

							LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
							TextView theAddTxt = new TextView(mContext);
							String strTs = "添加股票";

							theAddTxt.setGravity(Gravity.CENTER);
							theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
							theAddTxt.setTextColor(mAddZxgTxtColor);
							theAddTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mAddZXGSize));
							theAddTxt.setLayoutParams(LP_AddTxt);
							LP_AddTxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5),0,0,0);
							AddZXGLayout.addView(theAddTxt);
							((LinearLayout)theView).addView(AddZXGLayout,LP_AddZXGLayout);
						}
					}

				}
			}else{
				// Mode 0 reuses any recycled view that has a tag, and builds the same fixed-column
				// layout as mode 1 but without the divider wrapper.
				if (type == 0) {
					if (theView == null || theView.getTag() == null) {
						ViewHolder holder = new ViewHolder();
						tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
						LinearLayout firstColLayout = new LinearLayout(mContext);
						firstColLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(mCellHeight * 0.6f));
						LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						lp_dm.topMargin = -mGpmcdmSpace;
						int nDmLeftMargin = (int)mLeftRightMargin;
						lp_mc.leftMargin = lp_dm.leftMargin = nDmLeftMargin;
						tdxTextView zqmcTV = new tdxTextView(mContext,1);
						zqmcTV.SetCommboxFlag(true);
						zqmcTV.SetPadding(0, 0, 0, 0);
						zqmcTV.setTextSize(mFont_ZxgZqmc);
						zqmcTV.setTextColor(mTxtClr_Zqmc);
						zqmcTV.setLayoutParams(lp_mc);
						zqmcTV.setGravity(Gravity.LEFT | Gravity.BOTTOM);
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
						// initItemLayout's result is the row itself here, and the holder is set on
						// it directly.
						theView =  mHvScrollView.initItemLayout(firstColLayout,content,position);

						theView.setTag(holder);
					}


					SetViewHolderInfo(theView, position);
				} else if (type == 1) {
					// The mode 0 footer is rebuilt every time: an optional filler that pads a
					// short list to a full page, then the sync row.
					theView = new LinearLayout(mContext);
					((LinearLayout)theView).setOrientation(LinearLayout.VERTICAL);
					// Keeps the page-fill division below from dividing by zero.
					if (mCellHeight == 0) {
						mCellHeight = 1;
					}
					//不满一页时，做添加自选股和下面空行的布局
					if (mListViewHeight / mCellHeight - 1 >= mListZxg.size()) {
						// The filler covers the remaining height: list height minus the stock rows
						// and the footer row, minus dividers and the calendar bar. Example: 1500
						// tall with 150-pixel rows and 5 stocks: 1500 - 900 - 5 - 0 = 595.
						LinearLayout addLayout = new LinearLayout(mContext);
						addLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams Lp_naddParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								mListViewHeight - mCellHeight * (mListZxg.size() + 1) - mListZxg.size() * mListViewDividerHeight  - mXgrlBarHeight);
						addLayout.setLayoutParams(Lp_naddParams);
						//自选股为空时，显示的布局
						if (mListZxg.size() <= 0) {
							// For an empty list the filler holds the add image and hint text, and
							// the whole filler, not just the image, calls onClickAddZxg.
							LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
							LP_AddImg.topMargin = (int) (125 * tdxAppFuncs.getInstance().GetVRate());
							LP_AddImg.gravity = Gravity.CENTER;
							ImageView theAddImg = new ImageView(mContext);
							theAddImg.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mTdxMobileZsZxgListener != null)
										mTdxMobileZsZxgListener.onClickAddZxg();
								}
							});
							theAddImg.setLayoutParams(LP_AddImg);
							addLayout.addView(theAddImg);
							theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

							LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40
									* tdxAppFuncs.getInstance().GetVRate()));
							LP_AddTxt.topMargin = mAddTxtTopMargin;
							tdxTextView theAddTxt = new tdxTextView(mContext, 1);
							String strTs = "暂无数据,点击添加";
							if (IsWDZxg()) {
								strTs = "暂无自选,点击添加";
							}
							theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
							theAddTxt.setLayoutParams(LP_AddTxt);
							theAddTxt.setTextSize(mAddTxtFontSize);
							theAddTxt.setTextColor(mZXnullTxtColor);
							//点击提示文字，也要有点击的监听事件
							addLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mTdxMobileZsZxgListener != null)
										mTdxMobileZsZxgListener.onClickAddZxg();
								}
							});
							addLayout.addView(theAddTxt);
						}
						//做添加自选股面板
						((LinearLayout) theView).addView(addLayout);


						//不满一屏时，在下面添加分割线
						LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								1);
						// One-pixel line in the grid divider color between the filler and the sync
						// row.
						tdxTextView View1 = new tdxTextView(mContext, 0);
						View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
						((LinearLayout) theView).addView(View1, LP_divider1layout);
					}

					// Sync row as tall as one cell: a left column with the label and the last-sync
					// text, and an icon on the right. The whole row is clickable.
					LinearLayout theBottomLayout = new LinearLayout(mContext);
					LinearLayout.LayoutParams theBottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							mCellHeight);
					theBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
					//同步
					LinearLayout theBottomLeftLayout = new LinearLayout(mContext);
					theBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams theBottomLeftParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							mCellHeight);
					theBottomLeftLayout.setPadding((int)mLeftRightMargin, 0, 0, 0);
					theBottomLeftLayout.setLayoutParams(theBottomLeftParams);

					LinearLayout.LayoutParams theBottomLefttxtTbParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							1.0f);
					TextView txtTb = new TextView(mContext);
					txtTb.setTextColor(mTxtClr_Zqmc);
					txtTb.setSingleLine();
					txtTb.setText("同步");
					txtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
					txtTb.setGravity(Gravity.LEFT|Gravity.BOTTOM);
					theBottomLeftLayout.addView(txtTb,theBottomLefttxtTbParams);

					// mTxtdm points at the most recently built footer's text view, and
					// ReFreshSyncTime updates that one.
					mTxtdm = new TextView(mContext);
					mTxtdm.setTextColor(mTxtClr_Zqdm);
					String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();

					if(szLastSyncTime == null ||szLastSyncTime.isEmpty() ) //  第一次同步
						mTxtdm.setText("点击同步自选股") ;
					else {

						// A stored time that contains the date string formatted from new Date(0)
						// is treated like no sync at all and shows the prompt text.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
						String date = sdf.format(new Date(0));
						if (szLastSyncTime.contains(date)){
							mTxtdm.setText("点击同步自选股");
						}else {
							mTxtdm.setText("上次同步时间  " + szLastSyncTime);
						}
					}
					mTxtdm.setSingleLine();
					mTxtdm.setGravity(Gravity.LEFT|Gravity.TOP);
					mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));
					LinearLayout.LayoutParams theBottomLeftZqdmParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							1.0f);
					theBottomLeftLayout.addView(mTxtdm,theBottomLeftZqdmParams);

					theBottomLayout.addView(theBottomLeftLayout);


					//浮层
					LinearLayout theBottomRightLayout = new LinearLayout(mContext);
					theBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;


					LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					LP_AddImg.gravity = Gravity.RIGHT;
					theBottomRightLayout.setPadding(0,
							0, (int) mLeftRightMargin, 0);
					ImageView theAddImg = new ImageView(mContext);

					theAddImg.setLayoutParams(LP_AddImg);
					theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));

					theBottomRightLayout.addView(theAddImg);


					theBottomLayout.addView(theBottomRightLayout,LP_BottomRightLayout);
					// Sync tap. With one-account sync on, a logged-in session gets a "ClickSync"
					// notice and the load popup over a half-dimmed window, while a session that is
					// not logged in gets a configurable toast and the login screen.
					theBottomLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if(mIsYht == 1){
								if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
									if (mTdxMobileZsZxgListener != null)
										try {
											mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
										} catch (JSONException e) {
											e.printStackTrace();
										}
									tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
									// The window attributes are kept in a final variable so the
									// dismiss listener can restore alpha 1 on the same object.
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
									pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
								} else {
									String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
									if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
										tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
									}

									tdxAppFuncs.getInstance().jumpYhtLoginView(null);

								}
							}else {
								// Without one-account sync, the popup opens only if a sync account
								// is found. This path does not dim the window. Otherwise a fixed
								// toast is shown.
								String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh", null);
								if (szCurZxgSyncZh != null && !szCurZxgSyncZh.isEmpty()) { // 已有自选股同步帐户
									// 显示下载弹框
									tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
									pw.CreateSelectZdPopupWindow();
									pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

								} else {
									tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
								}
							}
						}
					});
					((LinearLayout) theView).addView(theBottomLayout,theBottomParams);
				}
			}
			return theView;
		}
	}

	/**
	 * Holds the fixed-column text views and the row's scroll content. It is stored as the row's
	 * tag so rebinding can skip building views.
	 */
	static public class ViewHolder{
		tdxZdyTextView mZqdmTV;
		tdxTextView mZqmcTv;
		tdxZdyHVScrollView.ScrollContent mScrollContent;
	}
	/**
	 * One instance per stock row plus one for the header. Position -1 builds the header cells. Any
	 * other position builds the row's data cells once and fills them for that position.
	 */
	private class tdxZxgV2ScrollContent implements tdxZdyHVScrollView.ScrollContent{
		private View mScrollContentView;
		private LinearLayout hvlayotu;
		private FrameLayout mHeadFrameLayout;
		/**
		 * Set to 1 and not read anywhere in this class.
		 */
		int mtestInt=1;
		@Override
		public View getScrollContent(int pos) {
			View theShowView;
			int nColNum = mColInfoList.size();
			// Header build: reuses the same horizontal layout, emptied, so a rebuild after a
			// column change leaves the scroll view holding the same parent.
			if(pos == -1){
				if(hvlayotu != null) {
					hvlayotu.removeAllViews();
				}else {
					hvlayotu = new LinearLayout(mContext);
					hvlayotu.setOrientation(LinearLayout.HORIZONTAL);
				}
				for(int i= 0; i< nColNum; i++){
					final ZxgV2ColInfo colInfo = mColInfoList.get(i);
					tdxTextView conTV = new tdxTextView(mContext,1);
					conTV.setBackgroundColor(CLR_LISTHEADBKG);
					conTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
					conTV.setText(colInfo.mstrColName);
					conTV.setTextColor(CLR_LISTHEADTXT);
					conTV.SetCommboxFlag(true);
					conTV.setPadding(0, 0,  tdxAppFuncs.getInstance().GetValueByVRate(7), 0);
					// Header cells are tagged with their list index, which ResetTitle looks up,
					// while data cells are tagged with the column id. The two tag schemes are
					// separate.
					conTV.setTag(i);
					conTV.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The previous column's marker is cleared before mLastClickPos moves,
							// so only one header shows a sort marker.
							int index = (int) view.getTag();
							ResetTitle(hvlayotu);
							mLastClickPos = index;
							// With no stocks the tap records the column but does not change the
							// comparator or the title.
							if(mListZxg.size() == 0){
								return;
							}else {
								// Sets the comparator's column, shows its sort direction text
								// after the column name, and schedules a sort after the usual
								// delay.
								mZxgComp.SetCurColNo(colInfo.mColId);
								SetTitleTxt((tdxTextView)view,tdxAppFuncs.getInstance().ConvertJT2FT(colInfo.mstrColName),
										mZxgComp.GetSortTypeString());
								mLocalHandler.removeMessages(MSG_STARTSORT);
								mLocalHandler.sendEmptyMessageDelayed(MSG_STARTSORT, mDelayTime);
							}
						}

					});
					// Header width comes from each column's stored width, and data cell width from
					// mColumWidth (see InitScrollContentLayout).
					LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(colInfo.mColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
					lp_con.gravity = Gravity.CENTER_VERTICAL;
					// Title type 1 drops the header text to the bottom right, 5 units up, in line
					// with the badge-style group title.
					if(mZXGFZTITLETYPE == 1) {
						conTV.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
						lp_con.setMargins(0,0,0,tdxAppFuncs.getInstance().GetValueByVRate(5));
					}else{
						conTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					}
					hvlayotu.addView(conTV, lp_con);
				}
				theShowView = hvlayotu;
			}else{
				if(mScrollContentView == null){
					mScrollContentView = InitScrollContentLayout();
				}
				SetScrollContentInfo(pos);
				theShowView = mScrollContentView;
			}
			return theShowView;
		}
		/**
		 * Builds one cell per column, all mColumWidth wide and tagged with the column id, so
		 * SetScrollContentInfo can find each cell by id. The layout is built once per row, so
		 * later column changes need the rows rebuilt.
		 */
		private View InitScrollContentLayout(){
			LinearLayout.LayoutParams lp_con = new LinearLayout.LayoutParams(mColumWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			lp_con.gravity = Gravity.CENTER_VERTICAL;
			LinearLayout hvLayout = new LinearLayout(mContext);
			hvLayout.setOrientation(LinearLayout.HORIZONTAL);
			for(int i= 0; i< mColInfoList.size(); i++){
				tdxZdyTextView conTV = new tdxZdyTextView(mContext);
				conTV.SetCommboxFlag(true);
				conTV.SetPadding(0, 0, tdxAppFuncs.getInstance().GetMarginRight(),
						0);
				conTV.setTag(mColInfoList.get(i).mColId);
				conTV.setTextAlign(272);
				hvLayout.addView(conTV, lp_con);
			}
			return hvLayout;
		}
		private void SetScrollContentInfo(int pos){
			// Reads the stock at the mapped position. A position outside the list would throw
			// here, so callers pass only stock rows.
			tdxHQGGInfo  hqggInfo = mListZxg.get(getRealPos(pos));
			for(int i = 0; i<mColInfoList.size(); i++){
				int colId = mColInfoList.get(i). mColId;
				// Finds the cell by column id. Every column in mColInfoList must have a cell built
				// by InitScrollContentLayout, or the lookup returns null.
				tdxZdyTextView conTV =(tdxZdyTextView) mScrollContentView.findViewWithTag
						(colId);
				conTV.SetBold(true);
				conTV.setTextSize(mFont_ZxgListTxt);
				// For column id 14, a non-empty TP flag replaces the column value. Every other
				// column shows its value from GetColInfoByID, shrunk if the text is long.
				if(colId == 14 && hqggInfo.mstrTPFlag != null && !hqggInfo.mstrTPFlag.isEmpty() ){
                    //有TP标志时显示该标志
                    conTV.setText(hqggInfo.mstrTPFlag);
				}else{
					conTV.setText(hqggInfo.GetColInfoByID(colId).szColValue);
					conTV.setTextSize(getTextSizeValue(hqggInfo.GetColInfoByID(colId).szColValue,mFont_ZxgListTxt));
				}
				// The text color comes from the column info, whichever text was shown.
				conTV.setTextColor(hqggInfo.GetColInfoByID(colId).nColTdxColor);
			}
			//判断是否开启涨跌动画显示
			if(mZXGUPDOWNSHADOW == 1) {
				// The flash is enabled by the ZXGUPDOWNSHADOW config.
				if(mNowMap == null){
					mNowMap = new HashMap<>();
				}

				//动画加载
				if(TextUtils.isEmpty(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode))){
					// On the first non-empty price for a stock, the price is only recorded and no
					// flash is shown.
					if (!TextUtils.isEmpty(hqggInfo.Now)) {
						mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
					}

				}else {
					// Parsed as float. An empty current price skips the comparison, and the stored
					// price is kept.
					float mapNow = Float.parseFloat(mNowMap.get(hqggInfo.Code + "#" + hqggInfo.setcode));

					if (!TextUtils.isEmpty(hqggInfo.Now)) {
						float now = Float.parseFloat(hqggInfo.Now);
						// Example: stored "10.50" and now "10.30" store the new price and flash
						// green. A rise flashes red. An equal price leaves everything as it is.
						if (mapNow > now) {
							mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
							DownNowAnimation(mScrollContentView);
						} else if (mapNow < now) {
							mNowMap.put(hqggInfo.Code + "#" + hqggInfo.setcode, hqggInfo.Now);
							UpNowAnimation(mScrollContentView);
						}
					}
				}
			}
		}
		/**
		 * Returns the header layout if this instance built one, else the row content, else null.
		 */
		public View GetShowView(){
			return hvlayotu != null ? hvlayotu :(mScrollContentView!=null?mScrollContentView :null );
		}
	}

	/**
	 * Notified when the popup moves a stock to the top or bottom. The receiver can read
	 * getReorderedResult to save the new order.
	 */
	public void SetZxgChangedListener(onZxgChangedListener l) {
		mZxgChangedListener = l;
	}

	public interface onZxgChangedListener {
		void onZxgChanged();
	}
	/**
	 * Root layout type. onLayout passes straight through to LinearLayout.
	 */
	public class ZxgLinearLayout extends LinearLayout {
		public ZxgLinearLayout(Context ctx){
			super(ctx);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	/**
	 * Shared "T" marker span, built lazily by the first bound row and reused by all rows.
	 */
	private SpannableString mTspanText;
	/**
	 * Index-area configuration passed to the constructor. mStkInfoList fixes how many index cells
	 * exist and bounds SetZsInfoByNo.
	 */
	private tdxHqZoneInfoUtil.tdxHqZoneInfo mZsHqZoneInfo;
}
