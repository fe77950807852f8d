/*
 * Shows a pull-to-refresh list of trade notices (buys filled, holdings sold, buys cancelled). Each
 * row has an HTML message with a tappable security name, a time and three buttons. InitView sizes
 * the list from tdxAppFuncs scale factors, colours it from tdxColorSetV2 and attaches the inner
 * adapter. The adapter reads rows from mMakeDealRowList and shows a single placeholder view when
 * that list is empty. Button taps and name-link taps both go through ClickBtn, which packs the
 * row's code, name and market code into JSON and sends it through mOemListener. Pulling in either
 * direction only closes the refresh indicator after two seconds.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTextViewUrlSpan;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * A UIViewBase screen. InitView must run before any row is drawn, because getView reads
 * mRowHeight, mContentColor and both background drawables, and those are set there.
 */
public class tdxMakeDeal extends UIViewBase {
	private Context mContext = null;
	private LinearLayout mMoreLayout;
	/**
	 * Height of the empty-list placeholder: screen height, less the top bar, less 50 units scaled
	 * by GetHRate.
	 */
	private int mListViewHeight = 0;

	/**
	 * mRowHeight is 120 units scaled by GetVRate and is split into row parts through mfBlArr.
	 */
	private int mRowHeight = 0, mMoreHeight = 0;
	private int mDelColor = Color.rgb(0, 0, 0);
	private int mDelBkgColor = Color.rgb(255, 255, 255);
	private int mTitleColor = Color.rgb(254, 254, 255);
	private int mContentColor = Color.rgb(91, 100, 110);
	private LinearLayout.LayoutParams mLP_list = null;

	private ArrayList<tdxMakeDealItemInfo> mMakeDealRowList = null; // Content
																	// Data
	private tdxMakeDealListAdapter mMakeDealAdapter = null;
	private float mfTitleSize = 50.0f, mfZySize = 40.0f;
	/**
	 * Fractions of mRowHeight. Index 0 gives the button-strip height and index 1 the message-text
	 * height; with a vertical rate of 1, 0.48 × 120 and 0.44 × 120 truncate to 57 and 52 pixels.
	 */
	private float[] mfBlArr = { 0.48f, 0.44f, 0.20f };
	/**
	 * Each bottom-row button takes one of these as its view id, so the click handler can pass
	 * v.getId() straight to ClickBtn.
	 */
	private static final int SEE_DETAILS = 11;
	private static final int BUY = 12;
	private static final int SELL = 13;

	private LinearLayout mLayout = null;
	private Drawable mNormalDrawable = null;
	private Drawable mPressedDrawable = null;
	/**
	 * A LinkedHashMap keeps insertion order, so getView iterates it as buy, sell, details and
	 * builds the buttons left to right in that order.
	 */
	private LinkedHashMap<Integer, String> mToastList = null;

	private PullToRefreshListView mPullRefreshListView = null;
	private ListView mListView = null;
	/**
	 * Formats the last-updated label as month-day hour:minute in the default locale.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Fills the button map in display order and starts with an empty row list, so the adapter
	 * shows its placeholder until rows exist.
	 */
	public tdxMakeDeal(Context context) {
		super(context);
		mContext = context;
		mToastList = new LinkedHashMap<Integer, String>();
		mToastList.put(BUY, "买入");
		mToastList.put(SELL, "卖出");
		mToastList.put(SEE_DETAILS, "详情");
		mMakeDealRowList = new ArrayList<tdxMakeDealItemInfo>();
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);

		mListViewHeight = (int) (tdxAppFuncs.getInstance().GetHeight()
				- tdxAppFuncs.getInstance().GetTopBarHeight() - 50 * tdxAppFuncs
				.getInstance().GetHRate());// 界面高度
		mRowHeight = (int) (120 * tdxAppFuncs.getInstance().GetVRate());

		mMoreHeight = (int) (85 * tdxAppFuncs.getInstance().GetVRate());

		// Mode.BOTH enables pulling from the top and from the bottom, each routed to the matching
		// listener method below.
		mPullRefreshListView = new PullToRefreshListView(mContext,
				PullToRefreshBase.Mode.BOTH);
		int txtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor(
				"TxtColor");
		ILoadingLayout loadingLayoutProxy = mPullRefreshListView
				.getLoadingLayoutProxy();

		// A configured colour of 0 (fully transparent) is treated as unset, and the grid's code
		// colour is used instead so the refresh text stays visible.
		if (txtColor == 0x00000000)
			txtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");

		loadingLayoutProxy.setTextColor(ColorStateList.valueOf(txtColor));

		// 在刷新的时候是否显示图标
		mPullRefreshListView.setShowIndicator(false);
		// 关闭越界滚动时触发刷新
		mPullRefreshListView.setPullToRefreshOverScrollEnabled(false);

		// The adapter is set on the inner ListView that the refresh wrapper holds, not on the
		// wrapper itself.
		mListView = mPullRefreshListView.getRefreshableView();
		mMakeDealAdapter = new tdxMakeDealListAdapter();
		mListView.setAdapter(mMakeDealAdapter);

		mTitleColor = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		// mContentColor colours both the message text and the time text of every row in getView.
		mContentColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		/**
		 * 上拉下拉事件监听
		 */
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The label is the current time, passed through formatDateTime.
						String label = setLastUpdateTime();
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// No data is reloaded here; the indicator is just closed after 2000 ms.
						// The null check covers the field being null when the delayed task runs.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (null != mPullRefreshListView) {
									mPullRefreshListView.onRefreshComplete();
								}
							}
						}, 2000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Same two-second close as pull-down, but the last-updated label is not
						// changed.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if (null != mPullRefreshListView) {
									mPullRefreshListView.onRefreshComplete();
								}

							}
						}, 2000);
					}
				});

		// 初始化底部布局值为加载更多
		mMoreLayout = new LinearLayout(context);
		mMoreLayout.setBackgroundColor(tdxColorSetV2.getInstance()
				.GetZXGridColor("BackColor"));
		// The list and the footer layout share the grid background colour; the divider is one unit
		// high, scaled by the vertical rate.
		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance()
				.GetZXGridColor("DivideColor")));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance()
				.GetVRate()));
		// A transparent selector and cache hint stop the list drawing its own highlight or scroll
		// fill, so the row backgrounds set in getView decide how rows look.
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mListView.setFadingEdgeLength(0);

		LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout = new LinearLayout(context);
		mLayout.setLayoutParams(LP_scroll);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor(
				"BackColor"));
		mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The root vertical layout holds only the refresh list, which fills it.
		mLayout.addView(mPullRefreshListView, mLP_list);

		// Normal and selected row backgrounds are built once here and shared by every row in
		// getView.
		mNormalDrawable = new ColorDrawable(tdxColorSetV2.getInstance()
				.GetZXGridColor("BackColor"));
		mPressedDrawable = new ColorDrawable(tdxColorSetV2.getInstance()
				.GetZXGridColor("BackColor_Sel"));

		// The root is handed to the base class and also returned to the caller.
		SetShowView(mLayout);
		return mLayout;
	}

	/**
	 * 设置下拉刷新的时间
	 */
	private String setLastUpdateTime() {

		return formatDateTime(System.currentTimeMillis());
	}

	private String formatDateTime(long time) {
		// A time of 0 gives an empty string instead of a formatted epoch.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	@Override
	public int onNotify(int nMsgID, tdxParam theParam, long nCtrlPtr) {
		// A click on the custom top-bar button is consumed here with a not-implemented toast and a
		// return of 0; every other message goes to the base class.
		switch (nMsgID) {
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			tdxAppFuncs.getInstance().ToastTs("暂未实现.");
			return 0;
		default:
			break;
		}

		return super.onNotify(nMsgID, theParam, nCtrlPtr);
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// Only a UIPhoneTopBarV2 has its clear button hidden; a missing or different top bar is
		// left unchanged.
		if (this.GetUITopBar() != null) {
			if (this.GetUITopBar() instanceof UIPhoneTopBarV2) {
				((UIPhoneTopBarV2) this.GetUITopBar()).SetDyzxClearBtn(View.GONE);
			}
		}
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
	}

	private void SendSubscribeHqNotify(String szItemGpDeal) {
		// Expects "name|code|setcode", the same shape GetRemindData puts in link hrefs. For
		// example, "Name|123|1" sends one entry with zqdm 123, ZQNAME Name and setcode 1.
		if (szItemGpDeal == null || szItemGpDeal.isEmpty() == true) {
			tdxAppFuncs.getInstance().ToastTs("数据异常");
			return;
		}

		// Without a listener the method returns quietly, with no toast.
		if (mOemListener == null) {
			return;
		}

		String[] itemGpArray = new String[0];
		// A string without "|" leaves the array empty, so the length check rejects it. The -1
		// limit keeps trailing empty fields, so "a|b|" yields three parts with an empty market
		// code.
		if (szItemGpDeal.contains("|")) {
			itemGpArray = szItemGpDeal.split("\\|", -1);
		}

		if (itemGpArray == null || itemGpArray.length < 3) {
			tdxAppFuncs.getInstance().ToastTs("数据异常");
			return;
		}

		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
		JSONArray theJsonCodeInfo = new JSONArray();
		// nZxgNum is 1, so the loop adds exactly one entry; on a JSON error the method returns
		// without sending anything.
		int nZxgNum = 1;
		int nindex = 0;
		while( nindex < nZxgNum ) {
			JSONObject theJson =  new JSONObject();
			try {
				theJson.put("zqdm", itemGpArray[1]);
				theJson.put("ZQNAME", itemGpArray[0]);
				theJson.put("setcode", itemGpArray[2]);
				theJson.put("target", 0);
				theJson.put("BEFROM", "个股期权");
				theJsonCodeInfo.put(theJson);
				nindex = nindex + 1;
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		// The same two parameters, in the same order, as ClickBtn's details branch: the code
		// array, then 0.
		theMsgCallBack.SetParam(theJsonCodeInfo);
		theMsgCallBack.SetParam(0);
		mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
	}

	/**
	 * Details sends a GGVIEW message holding a one-element JSON array. Buy and sell send
	 * CLICKIMGGINFO with a JSON string whose IMGGINFOCLICKTYPE selects the trade side. All three
	 * take code, name and market code from the row.
	 */
	private void ClickBtn(int nViewId, final tdxMakeDealItemInfo szRowInfo) {
		JSONObject theJson = null;
		switch (nViewId) {
		case SEE_DETAILS:
			try {
				tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
				JSONArray theJsonCodeInfo = new JSONArray();
				int nZxgNum = 1;
				for (int i = 0; i < nZxgNum; i++) {
					theJson = new JSONObject();
					// The name key is upper-case ZQNAME here but lower-case zqname in the buy and
					// sell branches.
					theJson.put("zqdm", szRowInfo.mMakeDealGpdm);
					theJson.put("ZQNAME", szRowInfo.mMakeDealGpmc);
					theJson.put("setcode", szRowInfo.mMakeDealSetCode);
					theJson.put("target", 0);
					theJson.put("BEFROM", "个股期权");
					theJsonCodeInfo.put(theJson);
				}
				theMsgCallBack.SetParam(theJsonCodeInfo);
				theMsgCallBack.SetParam(0);
				mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
			} catch (Exception e) {
			}
			break;
		case BUY:
			try {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
						"CLICKIMGGINFO");
				theJson = new JSONObject();
				theJson.put("setcode", szRowInfo.mMakeDealSetCode);
				theJson.put("zqdm", szRowInfo.mMakeDealGpdm);
				theJson.put("zqname", szRowInfo.mMakeDealGpmc);
				theJson.put("IMGGINFOCLICKTYPE", "JYWTBUY");

				// Buy and sell pass the JSON as a string, while details passes a JSONArray.
				theCallBackMsg.SetParam(theJson.toString());
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case SELL:
			try {
				tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
						"CLICKIMGGINFO");
				theJson = new JSONObject();
				theJson.put("setcode", szRowInfo.mMakeDealSetCode);
				theJson.put("zqdm", szRowInfo.mMakeDealGpdm);
				theJson.put("zqname", szRowInfo.mMakeDealGpmc);
				theJson.put("IMGGINFOCLICKTYPE", "JYWTSELL");

				theCallBackMsg.SetParam(theJson.toString());
				mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	// 获取提示信息的文本资料
	private String GetRemindData(
			final tdxMakeDealItemInfo theRowInfo, final tdxTextView theTextView) {
		// Returns "" when the row or text view is null, or when the type is not "0", "1" or "2".
		// theTextView is only null-checked.
		String szMakeDealTitle = "";
		if (theRowInfo == null || theTextView == null) {
			return szMakeDealTitle;
		}

		String szMakeDealGpDeal = theRowInfo.mMakeDealGpmc + "("
				+ theRowInfo.mMakeDealGpdm + ")";
		String szHtmlUrlSpan = theRowInfo.mMakeDealGpmc + "|"
				+ theRowInfo.mMakeDealGpdm + "|" + theRowInfo.mMakeDealSetCode;
		// The type is compared with equals, so it must be non-null. "0" builds the
		// bought-and-filled text, "1" the holding-sold text, "2" the buy-cancelled text.
		if (theRowInfo.mMakeDealType.equals("0")) {
			String strMakeDealTitle = "您买入" + szMakeDealGpDeal + " 已成交"
					+ theRowInfo.mMrkeDealNum + "股,  成交价格"
					+ theRowInfo.mMrkeDealPrice;
			// replace wraps the plain "name(code)" in an anchor. For example, name A, code 1 and
			// setcode 2 give <a href="A|1|2">A(1)</a>.
			szMakeDealTitle = strMakeDealTitle.toString().replace(
					szMakeDealGpDeal,
					"<a href=\"" + szHtmlUrlSpan + "\">" + szMakeDealGpDeal
							+ "</a>");
		} else if (theRowInfo.mMakeDealType.equals("1")) {
			String strMakeDealTitle = "您持仓" + szMakeDealGpDeal + " 已卖出"
					+ theRowInfo.mMrkeDealNum + "股,  成交价格"
					+ theRowInfo.mMrkeDealPrice;
			szMakeDealTitle = strMakeDealTitle.toString().replace(
					szMakeDealGpDeal,
					"<a href=\"" + szHtmlUrlSpan + "\">" + szMakeDealGpDeal
							+ "</a>");
		} else if (theRowInfo.mMakeDealType.equals("2")) {
			// The "name(code)" part is rebuilt inline here but matches szMakeDealGpDeal, so
			// replace still finds and links it.
			String strMakeDealTitle = "您买入" + theRowInfo.mMakeDealGpmc + "("
					+ theRowInfo.mMakeDealGpdm + ") 已撤单,已撤数量"
					+ theRowInfo.mMrkeDealNum + "股";
			szMakeDealTitle = strMakeDealTitle.toString().replace(
					szMakeDealGpDeal,
					"<a href=\"" + szHtmlUrlSpan + "\">"
					+ szMakeDealGpDeal + "</a>");
		}
		return szMakeDealTitle;
	}

	/**
	 * One trade notice. Every field is a string defaulting to empty, and mSubscribeFlag is not set
	 * by the constructor.
	 */
	private class tdxMakeDealItemInfo {
		private String mSubscribeFlag = "";
		private String mMakeDealId = "";
		private String mMakeDealType = "";
		private String mMakeDealTime = "";
		private String mMakeDealTitle = "";
		private String mMakeDealAbstract = "";
		private String mMakeDealContent = "";
		private String mMrkeDealNum = "";
		private String mMrkeDealPrice = "";
		private String mMakeDealGpdm = "";
		private String mMakeDealGpmc = "";
		private String mMakeDealSetCode = "";

		// 构造函数
		public tdxMakeDealItemInfo(String szMakeDealId, String szMakeDealType,
								   String szMakeDealTime, String szMakeDealTitle,
								   String szMakeDealAbstract, String szMakeDealContent,
								   String szMakeDealGpdm, String szMakeDealGpmc,
								   String szMakeDealSetCode, String szMrkeDealNum,
								   String szMrkeDealPrice) {
			// The constructor takes code, name and market code before quantity and price, which
			// differs from the field order above.
			mMakeDealId = szMakeDealId;
			mMakeDealType = szMakeDealType;
			mMakeDealTime = szMakeDealTime;
			mMakeDealTitle = szMakeDealTitle;
			mMakeDealAbstract = szMakeDealAbstract;
			mMakeDealContent = szMakeDealContent;
			mMakeDealGpdm = szMakeDealGpdm;
			mMakeDealGpmc = szMakeDealGpmc;
			mMakeDealSetCode = szMakeDealSetCode;
			mMrkeDealNum = szMrkeDealNum;
			mMrkeDealPrice = szMrkeDealPrice;
		}
	}

	/**
	 * Adapter over mMakeDealRowList; getView builds a new row tree on every call.
	 */
	public class tdxMakeDealListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// An empty list counts as one row so the placeholder appears; a null list gives zero
			// rows.
			int nRowNumCount = 0;
			if (mMakeDealRowList != null) {
				if (mMakeDealRowList.size() == 0) {
					nRowNumCount = mMakeDealRowList.size() + 1;
				} else {
					nRowNumCount = mMakeDealRowList.size();
				}
			}
			return nRowNumCount;
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are exposed; getView reads the list directly by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// With an empty list, the single reported row becomes the placeholder view.
			if (mMakeDealRowList != null && mMakeDealRowList.size() == 0) {
				convertView = noMoreRecordsView();
			} else {
				final tdxMakeDealItemInfo aRowInfo = mMakeDealRowList
						.get(position);
				// The holder starts as null, so the first branch always runs and the passed-in
				// convertView is replaced by a new row.
				ViewHolderMakeDealItemInfo makedealItemInfo = null;
				// 每次都新建行视图，不复用 convertView
				if (makedealItemInfo == null) {
					makedealItemInfo = new ViewHolderMakeDealItemInfo();
					int nTitleHeight = (int) (mfBlArr[0] * mRowHeight);
					int nZyHeight = (int) (mfBlArr[1] * mRowHeight);
					makedealItemInfo.theLayout = new LinearLayout(mContext);
					makedealItemInfo.theLayout.setGravity(Gravity.CENTER);
					makedealItemInfo.theLayout
							.setOrientation(LinearLayout.VERTICAL);
					// This position tag is later overwritten by the holder, because convertView
					// ends up as this same layout.
					makedealItemInfo.theLayout.setTag(position);

					makedealItemInfo.theChildLayout = new LinearLayout(mContext);
					LinearLayout.LayoutParams LP_btmLeftLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, nTitleHeight);
					LinearLayout.LayoutParams LP_zy = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, nZyHeight);
					// Leaves a 10-unit gap above the message text.
					LP_zy.setMargins(0, (int) (10*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
					LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LP_time.gravity = Gravity.CENTER_VERTICAL;
					// Weight 1 on both the button strip and the time view makes them share the
					// lower line; the time is right-aligned in its share.
					LP_btmLeftLayout.weight = 1f;
					LP_time.weight = 1f;

					makedealItemInfo.btmLeftLayout = new LinearLayout(mContext);
					makedealItemInfo.btmLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
					// Each button cell gets weight 1, so the three cells split the strip evenly.
					LinearLayout.LayoutParams LP_childLayout = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1f);

					LinearLayout.LayoutParams LP_childTextView = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					LP_childTextView.setMargins(
							(int) (14 * tdxAppFuncs.getInstance().GetHRate()),
							(int) (14 * tdxAppFuncs.getInstance().GetVRate()),
							(int) (14 * tdxAppFuncs.getInstance().GetHRate()),
							(int) (14 * tdxAppFuncs.getInstance().GetVRate()));

					// One button per map entry, in insertion order. The map value is read, but no
					// text is set on the button; its look comes only from SetCommBoxBkg.
					Iterator<Map.Entry<Integer, String>> nIterator = mToastList
							.entrySet().iterator();
					while (nIterator.hasNext()) {
						Map.Entry userInfo = (Map.Entry) nIterator.next();
						int key = (Integer) userInfo.getKey();
						String value = (String) userInfo.getValue();
						LinearLayout childLayout = new LinearLayout(mContext);
						childLayout.setGravity(Gravity.CENTER);
						childLayout.setOrientation(LinearLayout.VERTICAL);
						childLayout.setLayoutParams(LP_childLayout);

						tdxTextView nTextViewBtm = new tdxTextView(mContext, 0);
						nTextViewBtm.SetCommboxFlag(false);
						nTextViewBtm.setGravity(Gravity.CENTER);
						// Using the map key as the view id lets the click listener pass it
						// straight to ClickBtn.
						nTextViewBtm.setId(key);
						if (key == BUY) {
							nTextViewBtm.SetCommBoxBkg("dyzx_buy", "dyzx_buy_P");
						} else if (key == SELL) {
							nTextViewBtm.SetCommBoxBkg("dyzx_sell",
									"dyzx_sell_P");
						} else if (key == SEE_DETAILS) {
							nTextViewBtm.SetCommBoxBkg("dyzx_detail",
									"dyzx_detail_P");
						}

						// aRowInfo is captured as final, so each button acts on the row it was
						// built for.
						nTextViewBtm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ClickBtn(v.getId(), aRowInfo);
							}
						});

						childLayout.addView(nTextViewBtm,
								LP_childTextView);

						makedealItemInfo.btmLeftLayout.addView(childLayout);
					}

					// 标题信息
					makedealItemInfo.titleTxt = new tdxTextView(mContext, 0);
					makedealItemInfo.titleTxt.SetCommboxFlag(true);
					makedealItemInfo.titleTxt.setTextColor(mContentColor);
					makedealItemInfo.titleTxt.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
					makedealItemInfo.titleTxt
							.setTextSize((float) (0.9 * tdxAppFuncs
									.getInstance().GetNormalSize()));
					makedealItemInfo.titleTxt.setTdxTextLines(2);

					// The HTML from GetRemindData is parsed below and its anchors are swapped for
					// the custom span.
					String szMakeDealdata = GetRemindData(aRowInfo,
							makedealItemInfo.titleTxt);
					// LinkMovementMethod is required for taps on the link span to reach its click
					// handler.
					makedealItemInfo.titleTxt
							.setMovementMethod(LinkMovementMethod.getInstance());
					CharSequence htmlTxt = Html.fromHtml(szMakeDealdata);
					// After clearing all spans, each parsed URLSpan is replaced at the same range
					// by a tdxTextViewUrlSpan. The href itself is ignored, and a tap opens details
					// for this row. If the parsed text is not Spannable, no title text is set.
					if (htmlTxt instanceof Spannable) {
						int end = htmlTxt.length();
						Spannable sp = (Spannable) htmlTxt;
						URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
						SpannableStringBuilder style = new SpannableStringBuilder(
								htmlTxt);// 用于修改
						style.clearSpans();// 清除原始的样式
						for (URLSpan url : urls) {
							tdxTextViewUrlSpan tdxUrlSpan = new tdxTextViewUrlSpan(
									url.getURL(),
									new tdxTextViewUrlSpan.tdxTextViewUrlSpanClickListener() {

										@Override
										public void onClilck(String szTxt) {
											ClickBtn(SEE_DETAILS, aRowInfo);
										}

									}, Color.rgb(124, 159, 203));
							style.setSpan(tdxUrlSpan, sp.getSpanStart(url),
									sp.getSpanEnd(url),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}

						makedealItemInfo.titleTxt.setText(style);
					}
					// 时间
					makedealItemInfo.tvDateTime = new tdxTextView(mContext, 1);
					makedealItemInfo.tvDateTime.SetCommboxFlag(true);
					makedealItemInfo.tvDateTime.setTextColor(mContentColor);
					makedealItemInfo.tvDateTime.setGravity(Gravity.RIGHT
							| Gravity.CENTER_VERTICAL);
					// Time text size comes from GetFontSize1080 applied to mfZySize (40).
					makedealItemInfo.tvDateTime
							.setTextSize(tdxAppFuncs.getInstance()
									.GetFontSize1080(mfZySize));
					makedealItemInfo.tvDateTime.setText(aRowInfo.mMakeDealTime);

					makedealItemInfo.theChildLayout.addView(makedealItemInfo.btmLeftLayout,
							LP_btmLeftLayout);
					makedealItemInfo.theChildLayout.addView(makedealItemInfo.tvDateTime,
							LP_time);
					
					// Row order: message text on top, then the line holding the buttons and the
					// time.
					makedealItemInfo.theLayout.addView(makedealItemInfo.titleTxt,
							LP_zy);
					makedealItemInfo.theLayout.addView(makedealItemInfo.theChildLayout);
					convertView = makedealItemInfo.theLayout;
					convertView.setTag(makedealItemInfo);
				} else {
					makedealItemInfo = (ViewHolderMakeDealItemInfo) convertView
							.getTag();
					GetRemindData(aRowInfo, makedealItemInfo.titleTxt);
		
					makedealItemInfo.tvDateTime.setText(aRowInfo.mMakeDealTime);
				}

				// The empty click listener makes the row clickable so it reacts to touch; the
				// long-click listener returns true to consume long presses.
				makedealItemInfo.theLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

				makedealItemInfo.theLayout.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						return true;
					}
				});

				// Background is built from the shared normal and selected drawables made in
				// InitView.
				makedealItemInfo.theLayout
                        .setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
                                mNormalDrawable, mPressedDrawable));
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's views; it is stored as the row root's tag.
	 */
	class ViewHolderMakeDealItemInfo {
		tdxTextView newsType;
		tdxTextView titleTxt;
		tdxTextView tvDateTime;
		tdxTextView zyTxt;
		LinearLayout theLayout;
		LinearLayout theChildLayout;
		LinearLayout btmLeftLayout;
	}

	/**
	 * Placeholder for an empty list. It is fixed at mListViewHeight to fill the list area, with an
	 * image placed 20 percent of screen height down and a text below it.
	 */
	private View noMoreRecordsView() {
		LinearLayout layout = new LinearLayout(mContext);

		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(
				(int) (120 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (120 * tdxAppFuncs.getInstance().GetVRate()));
		lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.2);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"yht_nomessage"));
		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Id 1 lets the text view be placed BELOW the image in the RelativeLayout.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(
				0,
				(int) (15 * tdxAppFuncs.getInstance()
						.GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息,功能正在开发中...");

		childLayout.addView(textView, lp_txt);
		layout.addView(childLayout, Lp);

		return layout;
	}
}
