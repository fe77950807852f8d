/*
 * Shows a notice-center screen that pages notices from a server through a proxy query and lists
 * them in a pull-to-refresh list. The constructor loads colors, font sizes, the list height and
 * the session protocol. InitView then builds the list, wires the refresh and load-more listeners,
 * and sends the first query from position 0. Replies arrive through OnHqRec or OnRecTqlData, and
 * both pass them to ResolverSubColumns. That method parses the page, replaces or extends
 * mCollectList, stores the next start position in mPos and notifies the adapter. The adapter shows
 * one placeholder row while the list is empty, and tapping a row sends a handler message to open a
 * content view.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class MsgNoticeView extends UIViewBase {
	/**
	 * Two request marks tell a fresh query from a load-more query; ResolverSubColumns clears the
	 * list only for the first mark, so load-more replies are appended.
	 */
	private static final String UIYHTNOTICEVIEW_QUERYNOTICE = "UIYHTNOTICEVIEW_QUERYNOTICE";
	private static final String UIYHTNOTICEVIEW_QUERYLOADNOTICE = "UIYHTNOTICEVIEW_QUERYLOADNOTICE";
	private XListView mXListView;
	private LinearLayout mLayout = null;
	/**
	 * Row height is 110 scaled by the vertical rate, set in LoadXtFontAndEdgeSet; with a rate of
	 * 1.5 a row is 165 pixels tall.
	 */
	private int mRowHeight = 0;
	/**
	 * Used as the height of the empty-list placeholder so it fills the area under the top bar.
	 */
	private int mListViewHeight = 0;
	/**
	 * Record count read from index 2 of the reply header; it decides how many record entries
	 * ResolverSubColumns reads.
	 */
	private int mCollectionNum = 0;
	/**
	 * Tag put on the placeholder view so getView will not reuse it as a notice row.
	 */
	private final String NOMORE_RECORDS = "NOMORE_RECORDS";
	private int mBackColor = 0, mRowBackColor = 0, mTitleTxtColor = 0, mAbstractTxtColor = 0, mTimeTxtColor = 0,
			mDivideColor = 0, mBackColor_sel = 0;
	private float mTitleFont = 0, mAbstractFont = 0;
	/**
	 * Point at the views of the most recently built row; getView uses them only for their ids when
	 * filling recycled rows.
	 */
	private tdxTextView mTitleTxt, mZyTxt, mTimeTxt;
	/**
	 * Fixed child ids let RelativeLayout rules and findViewById locate the title, time and
	 * abstract inside each row.
	 */
	private static final int TITLE_ID = 1, TIME_ID = 2, ABSTRACT_ID = 3, IMGBTN_ID = 4;
	private tdxNoticeListAdapter mAdapter;
	private ArrayList<MyNoticeInfo> mCollectList;
	private ArrayList<ImageButton> mImageButtons;
	private int mPos = 0, mNumCount = 7;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	public MsgNoticeView(Context context) {
		super(context);
		// Sets the inherited top bar class, title text and bar type for this screen.
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "通告中心";
		mPhoneTopbarType = 18;

		// 创建一个Rect
		Rect frame = new Rect();
		// 取得整个视图部分，放到frame中
		tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is the status bar height.
		int statusBarHeight = frame.top;
		// 取得显示图形的底部
		int bottom = frame.bottom;
		int top = tdxAppFuncs.getInstance().GetTopBarHeight() + statusBarHeight;
		// List height is screen height plus state title height minus top bar and status bar; for
		// example 1800 + 60 - (150 + 60) = 1650.
		mListViewHeight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight() - top;
		mAdapter = new tdxNoticeListAdapter();
		mCollectList = new ArrayList<MyNoticeInfo>();

		// Colors and sizes must load before InitView, which reads mDivideColor, mBackColor,
		// mRowHeight and the fonts.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
		if (mtdxSessionMgrProtocol == null)
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	}

	protected void LoadXtFontAndEdgeSet() {
		// 计算tdxTextView在不同的分辨率下所显示的大小
		mRowHeight = (int)(110* tdxAppFuncs.getInstance().GetVRate());
		// The title font comes from the Setting2 table under "FontFunc", and the abstract font
		// comes from the Setting table under "FontDes".
		mTitleFont = tdxAppFuncs.getInstance()
				.GetFontSize1080(tdxSizeSetV2.getInstance().GetSetting2FontInfo("FontFunc"));
		mAbstractFont = tdxAppFuncs.getInstance()
				.GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontDes"));
	}

	protected void LoadXtColorSet() {
		// 计算tdxtextview的颜色
		mBackColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		// Rows use the same background color as the screen; getView pairs it with mBackColor_sel
		// to build each row background.
		mRowBackColor = tdxColorSetV2.getInstance().GetZXGridColor("BackColor");
		mTitleTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
		mAbstractTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mTimeTxtColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");
		mDivideColor = tdxColorSetV2.getInstance().GetZXGridColor("DivideColor");
		mBackColor_sel = tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel");
	}

	/**
	 * 通告查询
	 * 
	 * @param nCurSelNo
	 *            起始行
	 */
	private void GetQueryMyNotice(int nCurSelNo) {
		// Builds a query for mNumCount notices starting at nCurSelNo, with blank text and time
		// filters and a status filter from the "NOCITESTAT" config entry.
		try {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("@POS", nCurSelNo);
			theJsonIXComm.Add("@COUNT", mNumCount);
			theJsonIXComm.Add("source", "");
			theJsonIXComm.Add("title", "");
			theJsonIXComm.Add("content", "");
			theJsonIXComm.Add("stime", "");
			theJsonIXComm.Add("etime", "");
			theJsonIXComm.Add("stat", tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOCITESTAT", ""));
			// The reply comes back asynchronously, with this mark echoed as JSCALLBACK or as the
			// send mark.
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam(
					"NOTICE:QueryNotice", theJsonIXComm.GetArrayString(), UIYHTNOTICEVIEW_QUERYNOTICE, ""), this);
		} catch (Exception e) {

			// A failure to build or send is only printed, so no reply arrives and no loading
			// indicator is stopped here.
			e.printStackTrace();
		}
	}

	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String sendMark, Object objRec) {
		super.OnHqRec(nErrFlag, szFuncName, szJsonResult, sendMark, objRec);
		// Only proxy query replies are handled; the JSCALLBACK field carries the mark that was
		// sent, so other views' replies are ignored.
		if (szFuncName != null && szFuncName.equals("HQREQ_WEBTQLPROXY")) {
			try {
				JSONObject theJsonReuslt = new JSONObject(szJsonResult);
				String szTqlName = theJsonReuslt.optString("tqlname");
				String szTqlData = theJsonReuslt.optString("tqldata");
				String szJsCallBack = theJsonReuslt.optString("JSCALLBACK");
				String szWebId = theJsonReuslt.optString("WEBID");
				if (szJsCallBack.equals(UIYHTNOTICEVIEW_QUERYNOTICE)
						|| szJsCallBack.equals(UIYHTNOTICEVIEW_QUERYLOADNOTICE)) {
					// On error the message is shown and both indicators are stopped, so neither
					// the refresh nor the load-more spinner stays running.
					if (nErrFlag != 0) {
						ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szTqlData));
						mXListView.stopLoadMore();
						mXListView.stopRefresh();
						return;
					}
					ResolverSubColumns(szJsCallBack, szTqlData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载更多
	 * 
	 * @param nCurSelNo
	 *            起始行
	 */
	private void GetQueryLoadMyNotice(int nCurSelNo) {
		// Same query as GetQueryMyNotice except for the mark, which makes ResolverSubColumns
		// append the page instead of replacing the list.
		try {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("@POS", nCurSelNo);
			theJsonIXComm.Add("@COUNT", mNumCount);
			theJsonIXComm.Add("source", "");
			theJsonIXComm.Add("title", "");
			theJsonIXComm.Add("content", "");
			theJsonIXComm.Add("stime", "");
			theJsonIXComm.Add("etime", "");
			theJsonIXComm.Add("stat", tdxAppFuncs.getInstance().GetQsCfgStringFrame("NOCITESTAT", ""));
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY",
					tdxSessionMgrProtocol.CreateHqTqlJsonParam("NOTICE:QueryNotice", theJsonIXComm.GetArrayString(),
							UIYHTNOTICEVIEW_QUERYLOADNOTICE, ""),
					this);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm) {
		// Logs every reply, then handles only this view's two marks before passing the reply on to
		// the base class.
		tdxLogOut.d("XXF", "UIYhtWdscView -- szSendMark : " + szSendMark + "==szResult==" + szResult);
		if (szSendMark.equals(UIYHTNOTICEVIEW_QUERYNOTICE) || szSendMark.equals(UIYHTNOTICEVIEW_QUERYLOADNOTICE)) {
			// Error and success handling here mirror OnHqRec, for replies delivered through the
			// TQL callback path.
			if (nErrFlag != 0) {
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(szResult));
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
			} else {
				ResolverSubColumns(szSendMark, szResult);
			}

		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * 解析
	 * 
	 * @param szResult
	 *            解析数据
	 */
	@SuppressWarnings("unused")
	public void ResolverSubColumns(String szSendMark, String szResult) {
		JSONArray jsArray;
		try {
			// The reply is a JSON array: element 0 is a header array, and records start at element
			// 3. Each record is an array of id, source, title, content, time, status and deadline.
			// With a header count of 7, elements 3 to 9 are read.
			jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// parseInt throws if the header field is missing or not numeric, and the catch below
			// then marks the list as finished.
			mCollectionNum = Integer.parseInt(jsHeadInfo.optString(2));
			mPos = Integer.parseInt(jsHeadInfo.optString(4));
			// A fresh query replaces the list, while a load-more reply keeps the rows already
			// shown.
			if (mCollectList != null && szSendMark.equals(UIYHTNOTICEVIEW_QUERYNOTICE)) {
				mCollectList.clear();
			}
			for (int i = 0; i < mCollectionNum; i++) {
				String szCollectionInfo = jsArray.optString(3 + i);
				JSONArray collection = new JSONArray(szCollectionInfo);
				String NoticeID = collection.optString(0);
				String source = collection.optString(1);
				String title = collection.optString(2);
				String content = collection.optString(3);
				String time = collection.optString(4);
				String status = collection.optString(5);
				String deadLine = collection.optString(6);
				MyNoticeInfo collectInfo = new MyNoticeInfo(NoticeID, source, title, content, time, status, deadLine);
				mCollectList.add(collectInfo);
			}

			mXListView.stopLoadMore();
			mXListView.stopRefresh();

			// A negative next position with rows present turns off pull-to-load and tells the user
			// everything is loaded. If the list is still empty, loading stays enabled.
			if (mPos < 0 && mCollectList != null && mCollectList.size() > 0) {
				mXListView.setPullLoadEnable(false);
				ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("通告数据已全部加载完成!"));
			} else {
				mXListView.setPullLoadEnable(true);
			}

			// The adapter reads mCollectList directly, so this redraw picks up the new rows or the
			// placeholder.
			mAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
			// Setting -1 makes the next load-more show the no-more toast instead of sending a
			// request.
			mPos = -1;
		}

	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	/**
	 * 初始化通告列表视图
	 * 
	 * @param ahandler
	 *            子窗口handler
	 * @param context
	 *            activitycontext
	 * @return 视图对象
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		// 取得时间类的引用
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
		// 取得当前的时间
		String time = sDateFormat.format(new Date());
		// 实例化XListView
		mXListView = new XListView(context);
		// 加入数据更新时间
		mXListView.setRefreshTime(time);
		// 设置适配器
		mXListView.setAdapter(mAdapter);
		// 允许上拉加载更多
		mXListView.setPullLoadEnable(true);
		// 表示是否添加刷新监听
		mXListView.setPullRefreshEnable(true);
		// Divider is one pixel scaled by the horizontal rate, in the grid divide color.
		mXListView.setDivider(new ColorDrawable(mDivideColor));
		mXListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetHRate()));
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mXListView.setCacheColorHint(Color.TRANSPARENT);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// An extra refresh started by the list is always stopped 3000 ms later; nothing is queried
		// for it.
		mXListView.setMsgXListViewListener(new XListView.IXMsgListViewListener() {
			@Override
			public void onCreateRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mXListView != null) {
							mXListView.stopExRefresh();
						}
					}
				}, 3000);
			}
		});

		// The outer layout is handed to the base view before the list is added into it.
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Bundle fields are read by the opened content view; position - 1 skips the list's
				// header row at position 0.
				Bundle data = new Bundle();
				data.putBoolean("msgcontentweb_type", false);
				data.putString("title", mCollectList.get(position - 1).mTitle);
				data.putString("source", mCollectList.get(position - 1).mSource);
				data.putString("time", mCollectList.get(position - 1).mTime);
				data.putString("content", mCollectList.get(position - 1).mContent);

				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW;
				// The message asks the host handler to open the message-content web view with the
				// tapped notice's title, source, time and content.
				msg.arg2 = 2;
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		});
		mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Long presses are consumed and do nothing.
				return true;
			}
		});
		mXListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// 查询通告信息
				GetQueryMyNotice(0);
			}

			@Override
			public void onLoadMore() {
				// Load-more continues from the position the last reply returned, or only shows a
				// toast once the server reported no more pages.
				if (mPos < 0) {
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("没有更多通告数据!"));
				} else {
					GetQueryLoadMyNotice(mPos);
				}

			}
		});
		mLayout.addView(mXListView, LP_list);
		mLayout.setBackgroundColor(mBackColor);
		if (mXListView != null) {
			// Shows the list's refreshing state before the initial query is sent.
			mXListView.onMsgFresh();
		}
		GetQueryMyNotice(0);
		return mLayout;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// 没有消息时显示的空列表视图
	private View noMoreRecordsView() {
		// Builds a full-height placeholder with a centered image and a "no messages yet" text
		// under it.
		LinearLayout layout = new LinearLayout(mContext);

		RelativeLayout childLayout = new RelativeLayout(mContext);
		childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, mListViewHeight);

		RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int) (120 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (120 * tdxAppFuncs.getInstance().GetVRate()));
		// Image sits a quarter of the screen height from the top and is 120 by 120 scaled.
		lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.25);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));

		lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id lets the text be placed below the image by the BELOW rule.
		imageView.setId(1);
		childLayout.addView(imageView, lp_img);

		RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
		lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		TextView textView = new TextView(mContext);
		textView.setTextColor(Color.rgb(61, 118, 184));
		textView.setText("这里还没有消息");
		childLayout.addView(textView, lp_txt);
		layout.addView(childLayout, Lp);
		layout.setTag(NOMORE_RECORDS);
		// Consumes every touch on the placeholder so it shows no press and starts no row action.
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		return layout;
	}

	// 通告信息
	public class MyNoticeInfo {
		/**
		 * Fields default to empty strings, though the constructor overwrites each one with
		 * whatever the record supplied.
		 */
		String mNoticeID = "", mSource = "", mTitle = "", mContent = "", mTime = "", mStatus = "", mDeadLine = "";

		public MyNoticeInfo(String szNoticeId, String szSource, String szTitle, String szContent, String szTime,
				String szStatus, String szDeadLine) {
			mNoticeID = szNoticeId;
			mSource = szSource;
			mTitle = szTitle;
			mContent = szContent;
			try {
				// Keeps characters 5 to 15 of the time string. A string shorter than 16 characters
				// throws and is kept whole, and a null string also throws and leaves mTime null.
				mTime = szTime.substring(5, 16);
			} catch (Exception e) {
				mTime = szTime;
			}
			mStatus = szStatus;
			mDeadLine = szDeadLine;
		}
	}

	public class tdxNoticeListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Count is 1 for an empty list so the placeholder row is shown.
			return mCollectList.size() == 0 ? 1 : mCollectList.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are not exposed; click handling reads mCollectList directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (mCollectList.size() == 0) {
				// A new placeholder is built on each call while the list is empty.
				return noMoreRecordsView();
			} else {
				// Notice rows are tagged with an Integer position, so only a missing view or the
				// string-tagged placeholder causes a new row to be built.
				if (convertView == null || convertView.getTag().equals(NOMORE_RECORDS)) {
					LinearLayout itemLayout = new LinearLayout(mContext);
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					itemLayout.setTag((Integer) position);

					// Blocking descendant focus keeps the text views from taking focus, so row
					// clicks reach the list's item listener.
					itemLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
					RelativeLayout childLayout = new RelativeLayout(mContext);
					LinearLayout.LayoutParams lp_childLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							mRowHeight);
					RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
							(int) (320 * tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_title.setMargins(0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0, 0);
					// Type 1 is passed here and for the time view, while the abstract view uses
					// type 0 and shows two lines.
					mTitleTxt = new tdxTextView(mContext, 1);
					mTitleTxt.SetCommboxFlag(true);
					mTitleTxt.setTag(Integer.valueOf(position));
					mTitleTxt.setId(TITLE_ID);
					mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
					mTitleTxt.setTextSize(mTitleFont);
					mTitleTxt.setTextColor(mTitleTxtColor);
					childLayout.addView(mTitleTxt, lp_title);

					RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					lp_time.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					lp_time.setMargins(0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()),
							(int) (10 * tdxAppFuncs.getInstance().GetVRate()), 0);
					mTimeTxt = new tdxTextView(mContext, 1);
					mTimeTxt.SetCommboxFlag(true);
					mTimeTxt.setTag(Integer.valueOf(position));
					mTimeTxt.setId(TIME_ID);
					mTimeTxt.setTextColor(mTimeTxtColor);
					mTimeTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					mTimeTxt.setTextSize(mAbstractFont);
					childLayout.addView(mTimeTxt, lp_time);

					RelativeLayout.LayoutParams lp_abstract = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_abstract.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
					lp_abstract.setMargins(0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0,
							(int) (10 * tdxAppFuncs.getInstance().GetHRate()));
					mZyTxt = new tdxTextView(mContext, 0);
					mZyTxt.SetCommboxFlag(true);
					mZyTxt.setTag(Integer.valueOf(position));
					mZyTxt.setTextColor(mAbstractTxtColor);
					mZyTxt.setGravity(Gravity.LEFT);
					mZyTxt.setId(ABSTRACT_ID);
					mZyTxt.setTextSize(mAbstractFont);
					mZyTxt.setTdxTextLines(2);
					childLayout.addView(mZyTxt, lp_abstract);

					itemLayout.addView(childLayout, lp_childLayout);
					convertView = itemLayout;
				}

				((TextView) ((LinearLayout) convertView).findViewById(mTitleTxt.getId()))
						.setText(mCollectList.get(position).mTitle);
				((TextView) ((LinearLayout) convertView).findViewById(mTimeTxt.getId()))
						.setText(mCollectList.get(position).mTime);
				((TextView) ((LinearLayout) convertView).findViewById(mZyTxt.getId()))
						.setText(mCollectList.get(position).mContent);
				// The background is built from the normal row color and the selection color so the
				// row can show a selected state.
				convertView.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(mRowBackColor),
						new ColorDrawable(mBackColor_sel)));
				return convertView;
			}

		}
	}
}
