/*
 * Shows a pull-to-refresh list of messages for one category, placed in a vertical LinearLayout
 * that GetShowView returns. Requests go out through the message service manager, or through a TQL
 * proxy request when the "YHT" config flag is off. Replies come back through OnRecTqlData to
 * ResolverLmList, which appends rows with AddListCont and then refreshes the adapter. The adapter
 * builds row views from mListRowList and keeps each new row's check button in mImageButtons, so
 * showCheck and setAllChecked can reach them. Taps, check toggles, pulls and the popup's delete
 * item are passed to the OnDataChangeListener the caller sets.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MsgListView extends UIViewBase {

	/**
	 * Send marks. OnRecTqlData routes only replies carrying one of these two marks to
	 * ResolverLmList, and only a first-page mark can clear the list on refresh.
	 */
	private static final String SM_MSGZX_LMLIST = "SM_MSGZX_LMLIST";			 // 类目消息请求
	private static final String SM_MSGZX_LMLISTMORE = "SM_MSGZX_LMLISTMORE";	 //类目点击加载更多


	/**
	 * Constant view ids, so getView can find the title, time, abstract and check button in any
	 * recycled row with findViewById.
	 */
	private static final int TITLE_ID = 1;// 标题id
	private static final int TIME_ID = 2;//时间id
	private static final int ABSTRACT_ID = 3;//摘要id
	private static final int IMGBTN_ID = 4;//选中id
	private static final int IMGNOMSG_ID = 5;
	private PullToRefreshListView mPullRefreshListView = null;

	/**
	 * Computed in the constructor. It sets the height of the list and of the empty-list
	 * placeholder.
	 */
	private int mListViewHeight = 0; //listview 的高度

	/**
	 * Scaled by the vertical rate in the constructor. It is the fixed height of each row's text
	 * area.
	 */
	private int mRowHeight = 0; //一行数据的高度

	private int mMoreHeight = 0; //大约加载更多的高度

	private PopupWindow mPopupWindow = null; //弹出对话框

	private App myApp = null;

	private boolean mbLock = false;

	private String mszMoreTs = "加载更多";

	private LinearLayout.LayoutParams mLP_list = null;

	private int mDelColor = Color.rgb(0, 0, 0);//删除文字显示颜色 默认黑色
	private int mDelBkgColor = Color.rgb(255, 255, 255); //删除文字显示背景颜色 默认白色
	private int mTitleColor = Color.rgb(254, 254, 255); //标题颜色
	private int mContentColor = Color.rgb(91, 100, 110);

	private float mfTitleSize = 50;

	private float mfZySize = 40; //默认控件上的文字字体
	//权重
	private float[] mfBlArr = {0.36f, 0.44f, 0.2f};

	private ArrayList<MsgListInfo> mTempMsgInfoLis = null;

	/**
	 * Start offset sent with SM_MSGZX_LMLISTMORE requests. ResolverLmList replaces it from the
	 * reply's next-page id. First-page requests always send "0" instead.
	 */
	private String mCurPos = "0"; //当前起始pos

	/**
	 * Set before a first-page reload. ResolverLmList consumes it on the next SM_MSGZX_LMLIST
	 * reply, so the old rows are dropped rather than kept before the new page.
	 */
	private boolean mbIsFresh = false;

	/**
	 * Month-day hour:minute pattern, used only for the pull-down "last updated" label.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private OnDataChangeListener mDataChangeListtener;

	/**
	 * These view fields are reassigned each time getView builds a new row, so they point at the
	 * most recently built row. Later code uses only their ids.
	 */
	private ImageButton mImg_check = null; //选中按钮

	private tdxTextView mTitleTxt; //标题控件
	private tdxTextView mTimeTxt; //时间控件
	private tdxTextView mZyTxt; //消息摘要控件

	/**
	 * Tag of the empty-list placeholder view. getView compares a recycled view's tag with it, so
	 * the placeholder is never rebound as a message row.
	 */
	private final String NOMORE_RECORDS = "NOMORE_RECORDS"; //这里还没有消息签名

	private OnResultListRowListener mOnResultListRowListener = null; //请求行数监听

	/**
	 * Set only by GetLmListByCurSelNo. It is reported with the unread count to
	 * mOnResultListRowListener.
	 */
	private String mCurColid = "";

	/**
	 * getView reads this when binding, so rows shown after showCheck get the same button
	 * visibility as rows that already existed.
	 */
	private boolean mAllCheck = false; //选择框是否显示

	/**
	 * Page size sent as "count". A reply holding at least this many rows triggers QueryMsgCount.
	 */
	private int mszCount = 20; //加载消息数量

	/**
	 * Adapter over mListRowList. Each row is a list of six strings: 0 id, 1 title, 2 display time,
	 * 3 abstract, 4 read flag, 5 check flag ("1" checked).
	 */
	public class tdxScrollListAdapter extends BaseAdapter {
		public int getCount() {
			// An empty list reports one item so the placeholder can show; a null list reports
			// none. For example, 0 rows gives 1 item and 3 rows gives 3 items.
			return mListRowList != null ? mListRowList.size() == 0 ? mListRowList.size() + 1 : mListRowList.size() : 0;
		}

		public Object getItem(int position) {
			// Returns a newly built view for the position, not a data row. updatePartly calls it
			// and discards the result.
			return getView(position, null, mListView);
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds or rebinds a message row. When the list is empty, the only position is 0 and the
		 * placeholder view is returned instead.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			// Guards the get below. With an empty list, position 0 would have no row.
			if (mListRowList != null && mListRowList.size() != 0) {
				final tdxScrollListRow aRowInfo = mListRowList.get(position);
				int nReadFlag = 0;
				try {
					// Column 4 is the read flag. If it is missing or not a number, the exception
					// is swallowed and the row keeps 0, so it is styled as unread.
					nReadFlag = Integer.parseInt(aRowInfo.mListRow.get(4));
				} catch (Exception e) {

				}

				// A new view is built when nothing is recycled, or when the recycled view is the
				// placeholder. A recycled message row is rebound in place.
				if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS)) {
					LinearLayout itemLayout = new LinearLayout(mContext);
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					itemLayout.setTag(position);
					// Blocking descendant focus keeps the inner button from taking focus, so
					// clicks on the row reach the row's own listener.
					itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					RelativeLayout childLayout = new RelativeLayout(mContext);

					LinearLayout.LayoutParams lp_radiobtn = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
					lp_radiobtn.gravity = Gravity.CENTER_VERTICAL;
					lp_radiobtn.setMargins((int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);

					LinearLayout.LayoutParams lp_childLayout = new LinearLayout.LayoutParams(MATCH_PARENT, mRowHeight);

					mImg_check = new ImageButton(mContext);
					// Each new button starts unchecked and hidden. The real state and visibility
					// are applied further down for every bind.
					mImg_check.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
					mImg_check.setVisibility(View.GONE);
					mImg_check.setId(IMGBTN_ID);
					mImg_check.setTag(position);
					mImg_check.setFocusable(false);
					itemLayout.addView(mImg_check, lp_radiobtn);

					//1. 标题

					RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int) (320 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					// The button has not been laid out here, so getWidth returns 0 and this left
					// margin is 0.
					lp_title.setMargins(mImg_check.getWidth(), (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0, 0);

					mTitleTxt = new tdxTextView(mContext, 1);
					mTitleTxt.SetCommboxFlag(true);
					mTitleTxt.setTag(position);
					mTitleTxt.setId(TITLE_ID);
					mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
					mTitleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTitleSize));
					// Unread rows (flag 0) use the title color and read rows use the muted content
					// color. The bind step below repeats this for recycled rows.
					if (nReadFlag == 0)
						mTitleTxt.setTextColor(mTitleColor);
					else
						mTitleTxt.setTextColor(mContentColor);
					childLayout.addView(mTitleTxt, lp_title);


					//2. 时间

					RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp_time.setMargins(0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), (int) (10 * tdxAppFuncs.getInstance().GetVRate()), 0);

					mTimeTxt = new tdxTextView(mContext, 1);
					mTimeTxt.SetCommboxFlag(true);
					mTimeTxt.setTag(position);
					mTimeTxt.setId(TIME_ID);
					mTimeTxt.setTextColor(mContentColor);
					mTimeTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					mTimeTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
					childLayout.addView(mTimeTxt, lp_time);

					//3.消息摘要
					RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
					lp_abstract.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
					lp_abstract.addRule(RelativeLayout.RIGHT_OF, mImg_check.getId());
					lp_abstract.setMargins(mImg_check.getWidth(), (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()));

					mZyTxt = new tdxTextView(mContext, 0);
					mZyTxt.SetCommboxFlag(true);
					mZyTxt.setTag(position);
					mZyTxt.setTextColor(mContentColor);
					mZyTxt.setGravity(Gravity.LEFT);
					mZyTxt.setId(ABSTRACT_ID);
					mZyTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
					// Limits the abstract to two lines through the custom text view.
					mZyTxt.setTdxTextLines(2);
					childLayout.addView(mZyTxt, lp_abstract);

					itemLayout.addView(childLayout, lp_childLayout);

					convertView = itemLayout;
					// Child 0 of the row is the check button. Entries are only added here, so the
					// list grows by one for each row view built.
					mImageButtons.add((ImageButton) itemLayout.getChildAt(0));
				}


				//选中按钮
				ImageButton imageButton = (ImageButton) convertView.findViewById(IMGBTN_ID);
				// Visibility follows mAllCheck, so a row bound after showCheck matches the rows
				// that were already showing.
				if (mAllCheck)
					imageButton.setVisibility(View.VISIBLE);
				else
					imageButton.setVisibility(View.GONE);

				// The listener is replaced on every bind so it captures this position's row. It
				// flips column 5 between "1" and "0", swaps the drawable and reports the new state
				// as 1 or 0.
				imageButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Integer tag = (Integer) v.getTag();
						if (aRowInfo.mListRow.get(5).equals("1")) {
							v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
							aRowInfo.mListRow.set(5, "0");
							if (mDataChangeListtener != null)
								mDataChangeListtener.onImageButtonClick(position, aRowInfo.mListRow.get(0), 0);

						} else {
							v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
							aRowInfo.mListRow.set(5, "1");
							if (mDataChangeListtener != null)
								mDataChangeListtener.onImageButtonClick(position, aRowInfo.mListRow.get(0), 1);
						}

					}
				});

				// Re-derived from column 5 because a recycled view may still show another row's
				// check state.
				if (aRowInfo.mListRow.get(5).equals("1"))
					imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
				else
					imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));

				//标题
                TextView theTextView = (TextView) convertView.findViewById(mTitleTxt.getId());
                if (nReadFlag == 0)
                    theTextView.setTextColor(mTitleColor);
                else
                    theTextView.setTextColor(mContentColor);

				theTextView.setText(aRowInfo.mListRow.get(1));

				//时间
				((TextView) convertView.findViewById(mTimeTxt.getId())).setText(aRowInfo.mListRow.get(2));

				//摘要内容
				((TextView) convertView.findViewById(mZyTxt.getId())).setText(aRowInfo.mListRow.get(3));
				// If the check button is showing, a row tap toggles the check exactly as the
				// button does. Otherwise the tap is passed to onListClick with the message id and
				// read flag.
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Integer tag = (Integer) v.getTag();
						ImageButton imageButton = (ImageButton) v.findViewById(IMGBTN_ID);

						// isShown is false while the button is GONE, which is the case whenever
						// check mode is off.
						if (imageButton != null && imageButton.isShown()) {
							if (aRowInfo.mListRow.get(5).equals("1")) {
								imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));
								aRowInfo.mListRow.set(5, "0");
								if (mDataChangeListtener != null)
									mDataChangeListtener.onImageButtonClick(position, aRowInfo.mListRow.get(0), 0);

							} else {
								imageButton.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));
								aRowInfo.mListRow.set(5, "1");
								if (mDataChangeListtener != null)
									mDataChangeListtener.onImageButtonClick(position, aRowInfo.mListRow.get(0), 1);
							}
						} else {
							if (mDataChangeListtener != null)
								mDataChangeListtener.onListClick(position, aRowInfo.mListRow.get(0), aRowInfo.mListRow.get(4));
						}
					}
				});
				//设置项ITem背景色
				convertView.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable, mPressedDrawable));
				view = convertView;
			} else {
				// Reached only for the empty list's single placeholder item.
				view = noMoreRecordsView();
			}
			return view;
		}
	}

	private LinearLayout mLayout;

	private LinearLayout mMoreLayout;

	private tdxScrollListAdapter mTheAdapter;

	private ListView mListView = null;

	/**
	 * Shared row store, filled by AddListCont. The adapter, the selection helpers and callers
	 * through GetScrollListRow all read this same list.
	 */
	public ArrayList<tdxScrollListRow> mListRowList;

	private ArrayList<ImageButton> mImageButtons;


	public static class MsgListInfo {
		String mszMsgID = "";//消息ID
		String mszTitle = "";//消息标题
		String mszZy = "";//消息摘要
		String mszTime = "";//消息时间
		String mszReadFlag = "";//消息是否读状态

		public MsgListInfo(String szMsgID, String szTitle, String szZy, String szTime, String szReadFlag) {
			mszMsgID = szMsgID;
			mszTitle = szTitle;
			mszZy = szZy;
			mszTime = szTime;
			mszReadFlag = szReadFlag;
		}
	}

	public class tdxScrollListRow {
		public ArrayList<String> mListRow;

		public tdxScrollListRow() {
			mListRow = new ArrayList<>();
		}
	}


	/**
	 * Normal and pressed colors from the color set. getView combines them into each row's
	 * background.
	 */
	private Drawable mNormalDrawable;

	private Drawable mPressedDrawable;


	public void SetDataChangeListener(OnDataChangeListener l) {
		// Stores the callback. Pull-down and every click path check it for null before calling.
		mLayout.requestLayout();
		mDataChangeListtener = l;
	}

	private Context mContext;

	private tdxSessionMgrProtocol mTdxSessionMgrProtocol;

	public MsgListView(Context context) {
		// Sizes are computed before any view is built, because row and placeholder layouts read
		// them.
		super(context);
		mContext = context;
		myApp = (App) context.getApplicationContext();
		mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		// Screen height minus the top bar minus 50 scaled units. For example, 1920 - 150 - 50 with
		// a rate of 1 gives 1720.
		mListViewHeight = (int) (tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetHRate() * 50);
		mRowHeight = (int) (120 * tdxAppFuncs.getInstance().GetVRate());
		mMoreHeight = (int) (85 * tdxAppFuncs.getInstance().GetVRate());

		mImageButtons = new ArrayList<ImageButton>();
		mListRowList = new ArrayList<tdxScrollListRow>();

		// Mode.BOTH enables pull-down reloads and pull-up paging.
		mPullRefreshListView = new PullToRefreshListView(mContext, PullToRefreshBase.Mode.BOTH);
		int txtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		ILoadingLayout loadingLayoutProxy = mPullRefreshListView.getLoadingLayoutProxy();
		// A pull-to-refresh text color of 0 counts as unset, so the grid's CodeColor is used
		// instead.
		if (txtColor == 0)
			txtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		loadingLayoutProxy.setTextColor(ColorStateList.valueOf(txtColor));
		mPullRefreshListView.setShowIndicator(false);
		mPullRefreshListView.setPullToRefreshOverScrollEnabled(false);
		// The adapter and the styling go on the inner ListView that the pull-to-refresh wrapper
		// hosts.
		mListView = mPullRefreshListView.getRefreshableView();
		mTheAdapter = new tdxScrollListAdapter();
		mListView.setAdapter(mTheAdapter);
		mTitleColor = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mContentColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Shows the time of this pull in the month-day hour:minute format.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(setLastUpdateTime());
				if (mDataChangeListtener != null) {
					// Marks the next first-page reply as a replacement, so the reloaded page does
					// not append to the old rows.
					mbIsFresh = true;
					mDataChangeListtener.onRefresh();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Passes the current row count as the amount already loaded.
				mDataChangeListtener.onGetMore(mListRowList.size());
			}
		});
		mMoreLayout = new LinearLayout(context);
		mMoreLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));

		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		// A transparent selector and cache hint leave pressed feedback to each row's state
		// background.
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);
		LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
		mLayout = new LinearLayout(context);
		mLayout.setLayoutParams(LP_scroll);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

		// The list gets the fixed computed height, not MATCH_PARENT.
		mLP_list = new LinearLayout.LayoutParams(MATCH_PARENT, mListViewHeight);
		mLayout.addView(mPullRefreshListView, mLP_list); //添加listView

		mTempMsgInfoLis = new ArrayList<>();

		mNormalDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		mPressedDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel"));

	}

	private String setLastUpdateTime() {
		return formatDateTime(System.currentTimeMillis());
	}

	private String formatDateTime(long time) {
		// A time of 0 yields an empty label rather than a formatted date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * 获取消息类目列表
	 *
	 * @param ByCurSelNo
	 */
	public void GetLmListByCurSelNo(String ByCurSelNo) {
		// Requests the first page (pos "0", read "-1") for a category. It returns early for "N",
		// and for "3" when a send manager exists but the login is not complete.
		if ((ByCurSelNo.equals("3") && tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null
				&& !tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) || ByCurSelNo.equals("N")) {
			return;
		}
		// Set before sending so the reply replaces the list. It stays set even when no request
		// goes out.
		mbIsFresh = true;
		// Reads the "YHT" frame config, with 1 as the default. Only a value of 1 allows the
		// request; otherwise a toast is shown.
		if (1 == tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1)) {
			if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
				try {
					mCurColid = ByCurSelNo;
					tdxAppFuncs.getInstance().GetMsgServiceManager().CMSClientPMList(SM_MSGZX_LMLIST, "" + mszCount, "0", "-1", ByCurSelNo, GenServiceSendID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			tdxAppFuncs.getInstance().ToastTs("一户通未开启,消息中心协议无法发送");

		}
	}

	/**
	 * A non-zero error flag shows the converted error text and stops the refresh animation. A
	 * success with one of the two list marks is parsed, and any other mark is ignored after the
	 * base class handles it.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
							 int nErrFlag, String szResult, String szSendMark,
							 JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		if (nErrFlag != 0) { //0 发送成功
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
			ExpStopRefresh();
		} else {
			//加载消息类目返回
			if (szSendMark.equals(SM_MSGZX_LMLIST)
					|| szSendMark.equals(SM_MSGZX_LMLISTMORE)) {
				ResolverLmList(szSendMark, theJIXComm);
			}
		}
	}

	/**
	 * 获取更多的列表数据
	 * Param： ByCurSelNo:当前选中列目的colid
	 */
	public void GetMsgMoreLmList(String ByCurSelNo) {
		// Fetches the next page from mCurPos. It leaves mbIsFresh alone, so the reply is appended.
		if (1 == tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT", 1)) {
			if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
				try {
					tdxAppFuncs.getInstance().GetMsgServiceManager().CMSClientPMList(SM_MSGZX_LMLISTMORE, "" + mszCount, mCurPos, "-1", ByCurSelNo, GenServiceSendID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Fallback path: sends CMS.1022 through the HQREQ_WEBTQLPROXY request with the "more"
			// mark and this view as receiver, so the reply arrives in OnRecTqlData. A return code
			// other than 1 shows a failure toast.
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				theJsonIXComm.Add("count", "" + mszCount);
				theJsonIXComm.Add("category", ByCurSelNo);
				theJsonIXComm.Add("pos", mCurPos);
				theJsonIXComm.Add("read", "-1");
				int rc = mTdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("CMS.1022", theJsonIXComm.GetArrayString(),
						SM_MSGZX_LMLISTMORE, ""), this);
				if (rc != 1)
					tdxAppFuncs.getInstance().ToastTs("发送数据失败");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析消息列表通信协议返回数据
	 *
	 * @param szSendMark
	 */
	public void ResolverLmList(String szSendMark, JIXCommon theJIXComm) {
		// Any exception is printed and swallowed. In that case no rows are added and no notify is
		// called.
		try {
			int nReturnNo = theJIXComm.GetReturnNo();
			String szPos = theJIXComm.GetNextPageId();
			if (0 == nReturnNo) {

				// "More" replies never clear, so each following page adds to the end.
				if (szSendMark.equals(SM_MSGZX_LMLIST) && mListRowList != null) {
					if (mbIsFresh) {//当是刷新，清空listRow
						mbIsFresh = false;
						mListRowList.clear();
					}
				}

				int nNum = theJIXComm.GetTotalReturn();
				theJIXComm.MoveToFirst();
				// Even zero rows notify the adapter. After a cleared refresh this shows the
				// placeholder and ends the pull animation.
				if (nNum == 0)
					NotifyDataChanged(0);
				else {
					int nNReadNum = 0; //未读消息条数

					// Reply lines are numbered from 1, so the loop runs from 1 to nNum inclusive.
					for (int i = 1; i <= nNum; i++) {
						theJIXComm.MoveToLine(i);
						//取消息报文
						String szMsgId = theJIXComm.GetItemValue("msg_id"); //消息id
						String szTitle = theJIXComm.GetItemValue("title"); //标题
						String szAbstract = theJIXComm.GetItemValue("abstract"); //摘要
						String szTimestamp = theJIXComm.GetItemValue("timestamp"); //时间
						String szReadFlag = theJIXComm.GetItemValue("read_flag"); //读状态
						// Counts only rows in this reply with read_flag "0", not unread rows
						// already in the list.
						if (szReadFlag.equals("0"))
							nNReadNum++;
						AddListCont(szMsgId, szTitle, szAbstract, szTimestamp, szReadFlag);
					}

					if (mOnResultListRowListener != null) //说明有监听
						mOnResultListRowListener.onResultListRowed(mCurColid, nNReadNum);

					// For example, with a count of 20, a reply of 20 rows triggers the query and a
					// reply of 19 does not.
					if (nNum >= mszCount) //返回满页时重新查询消息数
						tdxAppFuncs.getInstance().GetRootView().QueryMsgCount();

					NotifyDataChanged(0); //刷新列表数据

					if (szPos != null) {
						// Only an id containing "P" advances the offset. For example, "P40" sets
						// mCurPos to "40"; any other id leaves it unchanged.
						if (szPos.contains("P")) {
							szPos = szPos.replace("P", "");
							mCurPos = szPos;
						}
					}
				}
			} else { //返回错误信息

				tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
				ExpStopRefresh();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void GetOnFresh() {

	}

	public void SetMoreTs(String szMoreTs) {
		mszMoreTs = szMoreTs;
	}

	public View GetShowView() {
		return mLayout;
	}


	/**
	 * Empties the rows. The adapter then reports one item, which shows the placeholder.
	 */
	public void ClearList() {
		mListRowList.clear();
		mTheAdapter.notifyDataSetChanged();
	}

	public void AddListCont(String szMsgID, String szTitle, String szZy, String szTime, String szReadFlag) {
		// Rows missing an id, title, abstract or time are skipped. The read flag is not checked.
		if (szMsgID == null || szTitle == null || szZy == null || szTime == null)
			return;
		// Removes escaped and real CRLF and LF sequences from the abstract, then escaped quotes,
		// so it fits the two-line display.
		szZy=szZy.replace("\\r\\n","").replace("\r\n","");
		szZy = szZy.replace("\\n","").replace("\n","");
		szZy = szZy.replace("\\\"","");
		Date date = new Date();
		//小心M要大写哦，否则你的月份是出来的分钟数
		SimpleDateFormat sdFormat=new SimpleDateFormat("yyyy-");
		// Holds the current year followed by "-". Removing it from a timestamp of this year leaves
		// "MM-dd HH:mm:ss".
		String year =sdFormat.format(date);
		String szTimeNoYear = szTime.replace(year,"");

		SimpleDateFormat sdFormat1=new SimpleDateFormat("MM-dd");
		String md =sdFormat1.format(date);
		// Today's month-day is removed too, so a message from today keeps only " HH:mm:ss". One
		// from another day keeps "MM-dd HH:mm:ss".
		String szShowTime = szTimeNoYear.replace(md,"");
		//23:22:57
		if(szShowTime.length()>3)
			szShowTime= szShowTime.substring(0,szShowTime.length()-3);
		tdxScrollListRow aListRow = new tdxScrollListRow();
		aListRow.mListRow.add(szMsgID);
		aListRow.mListRow.add(szTitle);
		aListRow.mListRow.add(szShowTime);
		aListRow.mListRow.add(szZy);
		aListRow.mListRow.add(szReadFlag);
		// New rows start unchecked.
		aListRow.mListRow.add("0");
		mListRowList.add(aListRow);
	}

	public void removeCurListItemData(int item){
		// A null list returns at once. An index at or past the end removes nothing, but the
		// adapter is still notified.
		if( mListRowList == null ){
			return ;
		}
		if( item < mListRowList.size()){
			mListRowList.remove(item);
		}
		mTheAdapter.notifyDataSetChanged();
	}

	public String GetCellCont(int nRow, int nCol) {
		// A row past the end returns "". Column indexes follow the six-column row layout.
		if (nRow >= mListRowList.size())
			return "";
		tdxScrollListRow theRow = mListRowList.get(nRow);
		return theRow.mListRow.get(nCol);
	}

	public void CleanListData() {
		mListRowList.clear();
		mTheAdapter.notifyDataSetChanged();
	}

	public int GetListRowSize() {
		if (mListRowList == null)
			return 0;
		return mListRowList.size();
	}

	/**
	 * Returns the same list object the adapter reads, not a copy.
	 */
	public ArrayList<tdxScrollListRow> GetScrollListRow() {
		return mListRowList;
	}

	public ArrayList<tdxScrollListRow> GetSxReadScrollListRow() {

		// Collects the row objects whose column 5 is "1". They are the same objects, so changes to
		// them show in the list.
		ArrayList<tdxScrollListRow> theChooseListRow = new ArrayList<>();
		for (int i = 0; i < mListRowList.size(); i++) {
			tdxScrollListRow nListRow = mListRowList.get(i);
			String szIscheck = nListRow.mListRow.get(5);
			if (szIscheck.equals("1")) //将选中的消息加入新的列表
				theChooseListRow.add(nListRow);
		}

		return theChooseListRow;
	}

	public void NotifyDataChanged(int nSelection) {
		// Refreshes the adapter and ends any running pull animation. The selection argument is not
		// read.
		if (mListView != null) {
			mTheAdapter.notifyDataSetChanged();
			mPullRefreshListView.onRefreshComplete();
		}
	}

	//显示选择框
	public void showCheck(int visibility) {
		// Sets mAllCheck for future binds and changes the visibility of every recorded button at
		// once.
		if (visibility == View.VISIBLE)
			mAllCheck = true;
		else
			mAllCheck = false;
		for (final ImageButton imageButton : mImageButtons) {

			imageButton.setVisibility(visibility);
		}
	}

	public void setAllChecked(boolean isChecked) {
		// Updates the drawables of the recorded buttons and column 5 of every row. Rows bound
		// later take their drawable from column 5.
		if (isChecked) {
			for (int i = 0; i < mImageButtons.size(); i++)
				mImageButtons.get(i).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_check"));

			for (int i = 0; i < mListRowList.size(); i++) {
				tdxScrollListRow szRowInfo = mListRowList.get(i);
				if (szRowInfo != null)
					//Item选择状态
					szRowInfo.mListRow.set(5, "1");
			}
		} else {
			for (int i = 0; i < mImageButtons.size(); i++)
				mImageButtons.get(i).setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("radiobtn_uncheck"));

			for (int i = 0; i < mListRowList.size(); i++) {
				tdxScrollListRow szRowInfo = mListRowList.get(i);
				if (szRowInfo != null)
					//Item选择状态
					szRowInfo.mListRow.set(5, "0");
			}
		}
	}

	public void ExpStopRefresh() {
		// Same steps as NotifyDataChanged. It is used on error paths so the pull animation does
		// not stay running.
		if (mListView != null) {
			mTheAdapter.notifyDataSetChanged();
			mPullRefreshListView.onRefreshComplete();
		}
	}

	/*
	*  设置当前选中数据状态(已读)
	* */
	public void SetCurMsgReadFlag(int position) {
		//更新状态字段
		tdxScrollListRow aRowInfo = mListRowList.get(position);
		// The position must be in range, because the get above throws otherwise. Column 4 set to
		// "1" makes the title use the read color.
		if (aRowInfo != null) {
			aRowInfo.mListRow.set(4, "1");
			updatePartly(position);
		}
	}

	private void updatePartly(int position) {
		// Builds a throwaway view for the position. invalidateViews then rebinds the visible rows,
		// which applies the new read color.
		if (mTheAdapter != null) {
			mTheAdapter.getItem(position);
		}
		if (mListView != null) {
			mListView.invalidateViews();
		}

	}

	/**
	 * 设置全部消息已读
	 */
	public void SetAllMsgReadFlag() {
		// Marks every row as read. Notifying the adapter rebinds the visible rows in the read
		// color.
		for (int i = 0; i < mListRowList.size(); i++) {
			tdxScrollListRow aRowInfo = mListRowList.get(i);
			if (aRowInfo != null) {
				aRowInfo.mListRow.set(4, "1");
			}
		}

		mTheAdapter.notifyDataSetChanged();

	}

	/**
	 * @param view
	 * @param nNo   (长按线数)
	 * @param szMsgID
	 * @param nTop
	 */
	public void ShowPopupWindow(View view, int nNo, String szMsgID, int nTop) {
		// Shows a one-item delete popup. Tapping it passes nNo and szMsgID to onListLongClick and
		// then dismisses the popup.
		final int nPos = nNo;
		final String szColID = szMsgID;

		//确认对话框高度
		int pupHeight = 200;
		//确认对话框宽度
		int pupWidth = 400;
		LinearLayout linearlayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		linearlayout.setLayoutParams(Params);
		linearlayout.setBackgroundResource(tdxResourceUtil.getDrawableId(mContext, "robot_tilte_popupwindow"));

		LinearLayout childLinearlayout = new LinearLayout(mContext);
		// Design sizes are divided by 2.4 and then scaled. For example, 175 / 2.4 is about 72.9,
		// times the horizontal rate.
		LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, (int) ((175 / 2.4) * tdxAppFuncs.getInstance().GetHRate()));
		childParams.topMargin = (int) ((25.0 / 2.4) * tdxAppFuncs.getInstance().GetHRate());
		childLinearlayout.setLayoutParams(childParams);

		//tablayout 基本布局参数
		LinearLayout.LayoutParams LP_ts = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);

		LinearLayout tsLayout = new LinearLayout(mContext);
		tdxTextView tsTxt = new tdxTextView(mContext, 1);
		tsTxt.SetCommboxFlag(true);
		tsTxt.setTag(0);
		tsTxt.setTextColor(mDelColor);
		tsTxt.setGravity(Gravity.CENTER);
		tsTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTitleSize));
		tsTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT("删除当前信息"));
		tsLayout.addView(tsTxt, LP_ts);

		tsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDataChangeListtener != null)
					mDataChangeListtener.onListLongClick(nPos, szColID);
				mPopupWindow.dismiss();
			}
		});

		childLinearlayout.addView(tsLayout, LP_ts);

		linearlayout.addView(childLinearlayout);
		int i = (int) (mfBlArr[0] * mRowHeight + mfBlArr[1] * mRowHeight);
		// The popup is created once with its size fixed at the first call. Later calls only
		// replace its content view.
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow((int) (pupWidth / 2.4 * tdxAppFuncs.getInstance().GetVRate()), (int) (pupHeight / 2.4 * tdxAppFuncs.getInstance().GetHRate()));
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
		}

		mPopupWindow.setContentView(linearlayout);

		// Drops the popup below the anchor view, shifted right by half the screen width.
		mPopupWindow.showAsDropDown(view, tdxAppFuncs.getInstance().GetWidth() / 2, 0);
	}


	public void SetOnResultListRowListener(OnResultListRowListener theListener) {
		mOnResultListRowListener = theListener;
	}

	private View noMoreRecordsView() {
		// Empty-list view: an image 20% of the screen height from the top, with a text line below
		// it. It is given the list's height.
		LinearLayout layout = new LinearLayout(mContext);
		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(MATCH_PARENT, mListViewHeight);
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int) (120 * tdxAppFuncs.getInstance().GetHRate()), (int) (120 * tdxAppFuncs.getInstance().GetVRate()));
		lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.2);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);

		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		layout.addView(childLayout, Lp);
		// This tag makes getView rebuild a real row instead of reusing this view.
		layout.setTag(NOMORE_RECORDS);
		return layout;
	}

	/*
		点击事件监听接口
	 */
	public interface OnDataChangeListener {
		/**
		 * Called on pull-up with the number of rows already loaded. onImageButtonClick receives 1
		 * for checked and 0 for unchecked, and onListClick receives the column 4 read flag.
		 */
		void onGetMore(int nCount);

		void onRefresh();

		void onListClick(int nPos, String szMsgID, String szReadFlag);

		void onListLongClick(int nPos, String szMsgID);

		void onImageButtonClick(int nPos, String szMsgID, int nCheck);
	}

	/*
		请求行数监听接口
	 */
	public interface OnResultListRowListener {
		/**
		 * Called after each non-empty page with the current category id and that page's unread
		 * count.
		 */
		public void onResultListRowed(String szColID, int nReadNum);
	}
}
