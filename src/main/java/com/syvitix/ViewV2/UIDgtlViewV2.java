/*
 * Shows a list of securities, passed in through a Bundle as a JSON array, where every row draws
 * either an intraday (分时) chart or a daily K-line chart, chosen by a two-tab control in the top
 * bar. setBundleData parses the "scrolldata" string and clamps the starting row, and InitView
 * builds both ListViews, shows the intraday one first and stacks the top bar above it. Each
 * adapter's getView creates or reuses a row control, binds the row's code, name and market from
 * the JSON, and lets it request data only after the user has scrolled without flinging fast. Both
 * lists' scroll listeners share the same flags and first-row counter, and when scrolling stops,
 * visible rows still lacking data are refreshed. A single tap on a chart opens the detail quote
 * view for the index returned by the touched view's getId().
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.TopBarTapEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the UIViewBase hooks InitView, setBundleData, tdxActivity and ExitView, and uses the
 * inherited mHandler, mContext and nNativeViewPtr fields.
 */
public class UIDgtlViewV2 extends UIViewBase {
	//------------------	

	private LinearLayout mLayout;
	/**
	 * Holds exactly one of the two ListViews at a time; ResetListView removes the current one and
	 * adds the other.
	 */
	private LinearLayout mLayoutList;
	/**
	 * Two-tab control; ProcessClickBtn maps tab position 0 to STYLE_FST and any other position to
	 * STYLE_DAY.
	 */
	private TopBarTapEx mTopBarTap;
	/**
	 * Both adapters read the same mJsonDataArray, so both lists always report the same row count.
	 */
	private ScrollListAdapterFst mListAdapterFst;
	private ScrollListAdapterFxt mListAdapterFxt;
	private ListView mListViewFst;
	private ListView mListViewFxt;

	/**
	 * Only ever STYLE_FST or STYLE_DAY; RefreshFstView, RefreshFxtView and RefreshFxtByPostDelayed
	 * return early unless it matches their list.
	 */
	private int G_DGTLSTYLE = 0; //0-分时 1-K线
	private static final int STYLE_FST = 0;
	private static final int STYLE_DAY = 1;

	/**
	 * Cleared by onScroll when the first visible row changes less than 100 ms after the previous
	 * change, and set again on idle or touch-scroll states.
	 */
	private boolean mbSpeedCanReq = true;	//非快速滑动 可发请求;
	/**
	 * ResetListView clears this again, so after a tab switch getView makes no gated requests until
	 * the user scrolls.
	 */
	private boolean mbHadDoScroll = false;	//是否滑动过。禁止为刚进页面第一次刷新时发请求，还有进页面直接调刷新 而不滑动也不发请求;

	/**
	 * Every control the adapters create is appended here and nothing in this class removes one;
	 * CleanCtrlList walks both lists to blank them on a mode change.
	 */
	private ArrayList<UIDgtlFstCtrlV2> mFstCtrlList;
	private ArrayList<UIDgtlFxtCtrlV2> mFxtCtrlList;

	/**
	 * Cleared on ACTION_DOWN, set by the gesture detector's single-tap callback, and read on
	 * ACTION_UP to decide whether to open the quote view.
	 */
	private boolean mbCtrlSimTap = false;
	/**
	 * Starts as the clamped "position" from the bundle, then is overwritten by every onScroll of
	 * whichever list is shown, so the other list opens at the same row after a tab switch.
	 */
	private int mLastFirstNo = 0;
	/**
	 * Divider height in pixels, scaled from 15 by the app's vertical rate; also subtracted twice
	 * in the row-height calculation.
	 */
	private int mDividerHeight = 0;

	/**
	 * Stays null until setBundleData supplies a non-empty string that parses; while null both
	 * adapters report zero rows.
	 */
	private JSONArray mJsonDataArray = null;
	/**
	 * Time of the last first-visible-row change; ResetListView sets it to 0, so the first change
	 * after a reset gives a huge gap and leaves requests allowed.
	 */
	private long mPreviousEventTime = 0; //用于判断手势滑动速度


	/**
	 * The ListViews are not built here; CreateListView runs in InitView, so ResetListView and the
	 * refresh methods depend on InitView having run first.
	 */
	public UIDgtlViewV2(Context context) {
		super(context);
		mHandler = tdxAppFuncs.getInstance().GetHandler();

		mContext = context;
		mLayout = new LinearLayout(context);
		mLayoutList = new LinearLayout(context);
		mTopBarTap = new TopBarTapEx(context);
		mFstCtrlList = new ArrayList<>(0);
		mFxtCtrlList = new ArrayList<>(0);

		mDividerHeight = tdxAppFuncs.getInstance().GetValueByVRate(15);

	}



	/**
	 * Sets each control's id to -1, clears its security info and hides its chart view, so rows
	 * reused after a mode switch show nothing stale; getView makes the view visible again when it
	 * binds a row.
	 */
	private void CleanCtrlList(){
		int i=0;
		for(i=0; i<mFstCtrlList.size(); i++) {
			mFstCtrlList.get(i).SetId(-1);
			mFstCtrlList.get(i).SetZqInfo(0, "", "");
			mFstCtrlList.get(i).GetFstView().setVisibility(View.GONE);
		}

		for(i=0; i<mFxtCtrlList.size(); i++) {
			mFxtCtrlList.get(i).SetId(-1);
			mFxtCtrlList.get(i).SetZqInfo(0, "", "");
			mFxtCtrlList.get(i).GetFxtView().setVisibility(View.GONE);
		}
	}


	//------
	private void InitFirstNo(int nInitNo) {
		// Leaves mLastFirstNo unchanged when there is no data. Otherwise clamps so three rows can
		// still follow the first: with 10 rows, a request of 9 becomes 7 and -2 becomes 0, and
		// with 3 or fewer rows it is always 0.
		if(mJsonDataArray==null || mJsonDataArray.length() == 0) return;
		final int nLen = mJsonDataArray.length();

		if (nLen <= 3) {
			nInitNo = 0;
		} else {
			if (nLen - 3 < nInitNo) {
				nInitNo = nLen - 3;
			}
			if (nInitNo < 0) {
				nInitNo = 0;
			}
		}
		mLastFirstNo = nInitNo;
	}

	/**
	 * Called from the intraday adapter only when no convertView exists; the control is bound to
	 * this view and the native pointer, gets the tap listener, and is kept in mFstCtrlList for
	 * CleanCtrlList.
	 */
	public UIDgtlFstCtrlV2 CtreateFstCtrl(int nID) {
		UIDgtlFstCtrlV2 fstCtrl = new UIDgtlFstCtrlV2(nID, nNativeViewPtr, mHandler, mContext, this, null);
		fstCtrl.SetId(nID);
		SetCtrlListener(fstCtrl.GetFstView());
		mFstCtrlList.add(fstCtrl);

		return fstCtrl;
	}

	/**
	 * Daily counterpart of CtreateFstCtrl, registering into mFxtCtrlList.
	 */
	public UIDgtlFxtCtrlV2 CtreateFxtCtrl(int nID) {
		UIDgtlFxtCtrlV2 fxtCtrl = new UIDgtlFxtCtrlV2(nID, nNativeViewPtr, mHandler, mContext, this, null);
		fxtCtrl.SetId(nID);
		SetCtrlListener(fxtCtrl.GetFxtView());
		mFxtCtrlList.add(fxtCtrl);

		return fxtCtrl;
	}

	/**
	 * Builds the bar with the back button on the left, the title centred at one third of the
	 * screen width, and the tab control on the right, all sized through GetValueByVRate.
	 */
	public View GetTopBarView(){
		RelativeLayout layout = new RelativeLayout(mContext);

		final int nTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
		final int nBackColor = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
		RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(28), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(25), tdxAppFuncs.getInstance().GetValueByVRate(15),
				tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(15));

		//左侧留空,让文字居中
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3), 0, 0, 0);

		RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(100), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Right.setMargins(0, 0,
				tdxAppFuncs.getInstance().GetValueByVRate(15), 0);


		ImageButton leftBtn =  new ImageButton(mContext);
		leftBtn.setPadding(0, 0, 0, 0);
		leftBtn.setLayoutParams(LP_left);
		leftBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_back"));
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//标题栏左上角退回按钮
				ExitByGoBack();
			}
		});

		tdxZdyTextView textView = new tdxZdyTextView(mContext);
		textView.SetCommboxFlag(true);
		textView.setBackgroundColor(nBackColor);
		textView.setTextAlign(4352);
		textView.setTextColor(nTextColor);
		textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38) );
		textView.setText("自选同列");
		textView.setLayoutParams(LP_textlayout);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		final String[] nameArr = {"分时", "K线"};
		View theTapView = mTopBarTap.GetTapView(nameArr);
		theTapView.setLayoutParams(LP_Right);
		// Tab clicks are routed to ProcessClickBtn with the tapped position.
		mTopBarTap.SetOnTapSecListener(new TopBarTapEx.OnTapSecListener() {
			@Override
			public void OnClickBtn(int nPos) {
				ProcessClickBtn(nPos);
			}
		});


		// These rules are added after setLayoutParams but act on the same LayoutParams objects, so
		// they apply when the layout is measured.
		LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayout.addRule(RelativeLayout.CENTER_IN_PARENT);


		layout.addView(leftBtn);
		layout.addView(textView);
		layout.addView(theTapView);

		layout.setBackgroundColor(nBackColor);
		return layout;
	}

	/**
	 * A tap on the tab that is already active returns without rebuilding; any nonzero position
	 * selects the daily mode.
	 */
	private void ProcessClickBtn(int nPos){
		if(0 == nPos){
			if(G_DGTLSTYLE == STYLE_FST ) return;
			G_DGTLSTYLE = STYLE_FST;

		}else{
			if(G_DGTLSTYLE == STYLE_DAY ) return;
			G_DGTLSTYLE = STYLE_DAY;
		}

        //重新刷新列表;
		ResetListView();
	}


	/**
	 * Blanks the controls first so reused rows can't show the previous mode's security, and resets
	 * the scroll flags so getView requests nothing before a scroll. It then swaps the list and
	 * restores mLastFirstNo. Daily mode also schedules a delayed refresh, because otherwise its
	 * visible rows would wait for a scroll.
	 */
	private void ResetListView(){
		//1 清空列表里的 CtrlList;
		CleanCtrlList();
		mPreviousEventTime = 0;
		mbHadDoScroll = false;
		mbSpeedCanReq = true;

		//2 重设列表显示
		mLayoutList.removeAllViews();
		if(G_DGTLSTYLE == STYLE_FST){
			mLayoutList.addView(mListViewFst);
			// Drops the old child rows so the list rebuilds them through getView at the restored
			// selection.
			mListViewFst.removeAllViewsInLayout();
			mListViewFst.setSelection(mLastFirstNo);
			mListAdapterFst.notifyDataSetChanged();
		}else{
			mLayoutList.addView(mListViewFxt);
			mListViewFxt.removeAllViewsInLayout();
			mListViewFxt.setSelection(mLastFirstNo);
			mListAdapterFxt.notifyDataSetChanged();
			RefreshFxtByPostDelayed();
		}
	}

	/**
	 * Posts RefreshFxtView 220 ms later on the app handler, after the new list has had time to lay
	 * out its children; the mode check inside RefreshFxtView runs again when the post fires, so
	 * switching back first skips it.
	 */
	private void RefreshFxtByPostDelayed(){
		if(G_DGTLSTYLE != STYLE_DAY) return;
		tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				RefreshFxtView();
			}
		}, 220);
	}

	/**
	 * Row height is one third of the space under the bar, so at most four children (three rows
	 * plus a partly scrolled one) can be on screen; indexes are child positions, not adapter
	 * positions. Only controls reporting no data are refreshed.
	 */
	private void RefreshFstView(){
		if(G_DGTLSTYLE != STYLE_FST) return;
		//刷新可见的还没有数据的控件
		for(int i=0; i<4; i++){
			final int nIndex = i;
			LinearLayout layout = (LinearLayout)mListViewFst.getChildAt(nIndex);
			if(layout == null) continue;
			Object tag = layout.getTag();
			if(tag == null) continue;
			ViewHolderFst vHolder = (ViewHolderFst)tag;
			if(vHolder == null) continue;
			if(vHolder.fstCtrl!=null && !vHolder.fstCtrl.IsHadData()){
				vHolder.fstCtrl.CtrlRefresh();
			}
		}

		tdxStaticFuns.Log("", "===UIDGTL=RFFST:"+mListViewFst.getChildCount());
	}


	/**
	 * Same scan as RefreshFstView, but requests data through ResetZq("LAB_FXT").
	 */
	private void RefreshFxtView(){
		if(G_DGTLSTYLE != STYLE_DAY) return;
		//刷新可见的还没有数据的控件
		for(int i=0; i<4; i++){
			final int nIndex = i;
			LinearLayout layout = (LinearLayout)mListViewFxt.getChildAt(nIndex);
			if(layout == null) continue;
			Object tag = layout.getTag();
			if(tag == null) continue;
			ViewHolderFxt vHolder = (ViewHolderFxt)tag;
			if(vHolder == null) continue;
			if(vHolder.fxtCtrl!=null && !vHolder.fxtCtrl.IsHadData()){
				vHolder.fxtCtrl.ResetZq("LAB_FXT");
			}
		}

		tdxStaticFuns.Log("", "===UIDGTL=RFFXT:"+mListViewFxt.getChildCount());
	}


	/**
	 * Each control gets its own gesture detector. The detector sees the ACTION_UP before the flag
	 * is checked, so a tap recognised on that same event opens the quote view. The listener
	 * returns false and never consumes the event.
	 */
	private void SetCtrlListener(baseContrlView baseCtrl){
		if(baseCtrl == null) return;
		tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
		sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {
			@Override
			public void OnSingleTap(MotionEvent e) {
				mbCtrlSimTap = true;
			}
		});

		final GestureDetector gDetector= new GestureDetector(mContext, sgListenerEx);
		baseCtrl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int nID = v.getId();
				final int nAction = event.getAction();

				if(nAction == MotionEvent.ACTION_DOWN){
					mbCtrlSimTap = false;
				}

				gDetector.onTouchEvent(event);
				if(nAction == MotionEvent.ACTION_UP &&  mbCtrlSimTap){
					OpenHqGg(nID);
				}

				return false;
			}
		});
	}

	/**
	 * Bounds-checks the index, then reads name, code and market with ""/0 defaults; any exception
	 * is swallowed and nothing opens.
	 */
	private void OpenHqGg(int nIndex){
		if(mJsonDataArray==null || mJsonDataArray.length() == 0 || nIndex < 0) return;
		if(mJsonDataArray.length() <= nIndex) return;

		try{
			JSONObject jsObjInfo = mJsonDataArray.getJSONObject(nIndex);
			if(jsObjInfo!=null){
				final String szName = jsObjInfo.optString("ZQNAME", "");
				final String szCode = jsObjInfo.optString("zqdm", "");
				final int nSetcode = jsObjInfo.optInt("setcode", 0);
				tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetcode, "");
			}
		}catch (Exception e){}
	}

	//------------------------------------------------------------------------------------------------
	@Override
	public View InitView(Handler handler, Context context){
		// Adds the intraday list first because G_DGTLSTYLE starts as STYLE_FST; setSelection
		// inside CreateListView uses whatever mLastFirstNo holds at that moment.
		super.InitView(handler,context);

		//创建列表和List;
		CreateListView();
		mLayoutList.addView(mListViewFst);

		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.removeAllViews();
		SetShowView(mLayout);

		LinearLayout.LayoutParams lp_topBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetTopBarHeight());
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.addView(GetTopBarView(), lp_topBar);
		mLayout.addView(mLayoutList, lp_list);

		return mLayout;
	}


	/**
	 * Ignores every message and always returns 0.
	 */
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		return 0;
	}



	@Override
	public void setBundleData(Bundle data){
		super.setBundleData(data);
		ProcessInitData(data);

	}


	@Override
	public void tdxActivity() {
		super.tdxActivity();

	}

	@Override
	public void ExitView(){
		super.ExitView();
	}

	//------------------------------------------------------------------------------------------------

	private void ProcessInitData(Bundle data){
		// "position" defaults to 0. If parsing fails, mJsonDataArray keeps its previous value, and
		// InitFirstNo returns early when that is still null.
		if(data==null || data.isEmpty()) return;
		final int nInitNo = data.getInt("position", 0);
		final String szInfo = data.getString("scrolldata");
		if(szInfo != null && !szInfo.isEmpty()) {
			try {
				mJsonDataArray = new JSONArray(szInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		//设置初始显示值;
		InitFirstNo(nInitNo);
	}


	/**
	 * Both lists share colours, divider and the same scroll flags and mLastFirstNo, so only the
	 * list currently shown should be driving them.
	 */
	private void CreateListView(){
		//分时列表
		mListAdapterFst = new ScrollListAdapterFst();

		mListViewFst = new ListView(mContext);
		mListViewFst.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		mListViewFst.setAdapter(mListAdapterFst);

		mListViewFst.setSelection(mLastFirstNo);
		mListViewFst.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetHQZxgDgtlColor("DivideColor")));
		mListViewFst.setDividerHeight(mDividerHeight);
		mListViewFst.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState){
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://静止
					{
						// Scrolling stopped, so visible rows that getView skipped during a fast
						// fling now get their data.
						mbSpeedCanReq = true;
						//滑动停止后刷新控件
						RefreshFstView();
					}
					break;

					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //手指在滑动状态
					{
						mbHadDoScroll = true;
						mbSpeedCanReq = true;
					}
					break;

					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					{
						mbHadDoScroll = true;
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//-------记录滑动步长分析当前的滑动-------
				if (mLastFirstNo != firstVisibleItem) {
					// get the current time
					long nCurrTime = System.currentTimeMillis();
					// For example, first-row changes at 1000 ms and 1060 ms give 60 ms, under the
					// 100 ms limit, so getView stops requesting until the list goes idle or is
					// touched.
					long nTimeToScrollOneElement = nCurrTime - mPreviousEventTime;
					mPreviousEventTime = nCurrTime;

					mbSpeedCanReq = true;
					if(nTimeToScrollOneElement < 100){//100ms
						mbSpeedCanReq = false;
					}
				}

				// Stored on every callback, even without a change, so ResetListView can reopen the
				// other list at this row.
				mLastFirstNo = firstVisibleItem;
			}
		});



		//日K列表
		mListAdapterFxt = new ScrollListAdapterFxt();

		mListViewFxt = new ListView(mContext);
		mListViewFxt.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		mListViewFxt.setAdapter(mListAdapterFxt);

		mListViewFxt.setSelection(mLastFirstNo);
		mListViewFxt.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetHQZxgDgtlColor("DivideColor")));
		mListViewFxt.setDividerHeight(mDividerHeight);
		mListViewFxt.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState){
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://静止
					{
						// Idle state re-enables requests and fills visible daily rows that were
						// skipped while flinging.
						mbSpeedCanReq = true;

						//滑动停止后刷新控件
						RefreshFxtView();
					}
					break;

					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //手指在滑动状态
					{
						mbHadDoScroll = true;
						mbSpeedCanReq = true;
					}
					break;

					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					{
						mbHadDoScroll = true;
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//-------记录滑动步长分析当前的滑动-------
				if (mLastFirstNo != firstVisibleItem) {
					// get the current time
					long nCurrTime = System.currentTimeMillis();
					// Same 100 ms rule as the intraday list; a gap of 150 ms keeps requests
					// enabled.
					long nTimeToScrollOneElement = nCurrTime - mPreviousEventTime;
					mPreviousEventTime = nCurrTime;

					mbSpeedCanReq = true;
					if(nTimeToScrollOneElement < 100){//100ms
						mbSpeedCanReq = false;
					}
				}

				mLastFirstNo = firstVisibleItem;
			}
		});
	}

	//----------------------------分时--------------------------
	public class ScrollListAdapterFst extends BaseAdapter{

		/**
		 * Row count follows mJsonDataArray; getItem and getItemId return placeholders that nothing
		 * in this class reads.
		 */
		@Override
		public int getCount() {
			return mJsonDataArray==null ? 0 : mJsonDataArray.length();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			final int nIndex = position;
			// Three rows and two dividers fill the space under the bar: a 1920 px screen with a
			// 150 px bar and 15 px dividers gives (1920-150-30)/3 = 590 px per row.
			final int nCtrlHeight = (tdxAppFuncs.getInstance().GetHeight()
					- tdxAppFuncs.getInstance().GetTopBarHeight()
					- mDividerHeight*2) / 3;
			LinearLayout.LayoutParams LP_Ctrl = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
			LinearLayout vLayout = null;


			ViewHolderFst vHolder;
			// A reused row is re-pointed at the new position, cleared and refreshed at once,
			// without the scroll gating, before the real info is bound below.
			if (convertView != null) {
				vLayout = (LinearLayout) convertView;
				vHolder = (ViewHolderFst)vLayout.getTag();
				if (vHolder != null && vHolder.fstCtrl!=null) {
					vHolder.fstCtrl.SetId(nIndex);
					vHolder.fstCtrl.InitJsTitleData();
					vHolder.fstCtrl.SetZqInfo(0,"", "");
					vHolder.fstCtrl.CtrlRefresh();
				}
			} else {
				// A new row creates a new control, so mFstCtrlList grows by one for every row the
				// list ever inflates.
				vLayout = new LinearLayout(mContext);
				vLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

				UIDgtlFstCtrlV2 fstCtrl = CtreateFstCtrl(nIndex);
				vHolder = new ViewHolderFst();
				vHolder.fstCtrl = fstCtrl;

				vLayout.addView(fstCtrl.GetAddView(), LP_Ctrl);
				vLayout.setTag(vHolder);
			}


			if(mJsonDataArray!=null) {
				JSONObject jsObjInfo;
				try {
					// getJSONObject throws for an out-of-range index or a non-object entry; that
					// is caught below and the row is returned unbound.
					jsObjInfo = mJsonDataArray.getJSONObject(nIndex);
					if (jsObjInfo!=null) {
						final String szName = jsObjInfo.optString("ZQNAME", "");
						final String szCode = jsObjInfo.optString("zqdm", "");
						final int nSetcode = jsObjInfo.optInt("setcode", 0);

						if(vHolder.fstCtrl!=null) {
							vHolder.fstCtrl.GetFstView().setVisibility(View.VISIBLE);
							vHolder.fstCtrl.InitJsTitleData();
							vHolder.fstCtrl.SetZqInfo(nSetcode, szCode, szName);
							if(mbHadDoScroll && mbSpeedCanReq){//滑动过且非快速滑动时才请求数据
								vHolder.fstCtrl.CtrlRefresh();
							}
						}
						tdxStaticFuns.Log("","===UIDGTL=FSTI:"+nIndex+"=DoS:"+mbHadDoScroll+"=CR:"+mbSpeedCanReq+"=Code:"+szCode
								+"=FirstNo:"+mLastFirstNo
								+"=FST:"+mFstCtrlList.size()+"=FXT:"+mFxtCtrlList.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return vLayout;
		}
	}


	//------------------------------日K---------------------------------
	public class ScrollListAdapterFxt extends BaseAdapter{

		@Override
		public int getCount() {
			// Mirrors the intraday adapter over the same data; only the gated request differs,
			// using ResetZq("LAB_FXT") instead of CtrlRefresh.
			return mJsonDataArray==null ? 0 : mJsonDataArray.length();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			final int nIndex = position;
			final int nCtrlHeight = (tdxAppFuncs.getInstance().GetHeight()
					- tdxAppFuncs.getInstance().GetTopBarHeight()
					- mDividerHeight*2) / 3; //两条线
			LinearLayout.LayoutParams LP_Ctrl = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, nCtrlHeight);
			LinearLayout vLayout = null;


			ViewHolderFxt vHolder;
			// As in the intraday adapter, a reused row is rebound and refreshed here without the
			// scroll gating.
			if (convertView != null) {
				vLayout = (LinearLayout) convertView;
				vHolder = (ViewHolderFxt)vLayout.getTag();
				if (vHolder != null && vHolder.fxtCtrl!=null) {
					vHolder.fxtCtrl.SetId(nIndex);
					vHolder.fxtCtrl.InitJsTitleData();
					vHolder.fxtCtrl.SetZqInfo(0,"", "");
					vHolder.fxtCtrl.CtrlRefresh();
				}
			} else {
				// Each newly inflated row adds one control to mFxtCtrlList.
				vLayout = new LinearLayout(mContext);
				vLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

				UIDgtlFxtCtrlV2 fxtCtrl = CtreateFxtCtrl(nIndex);
				vHolder = new ViewHolderFxt();
				vHolder.fxtCtrl = fxtCtrl;

				vLayout.addView(fxtCtrl.GetAddView(), LP_Ctrl);
				vLayout.setTag(vHolder);
			}




			if(mJsonDataArray!=null) {
				JSONObject jsObjInfo;
				try {
					// An exception here leaves the row showing whatever was set in the reuse or
					// create branch above.
					jsObjInfo = mJsonDataArray.getJSONObject(nIndex);
					if (jsObjInfo!=null) {
						final String szName = jsObjInfo.optString("ZQNAME", "");
						final String szCode = jsObjInfo.optString("zqdm", "");
						final int nSetcode = jsObjInfo.optInt("setcode", 0);

						if(vHolder.fxtCtrl!=null) {
							vHolder.fxtCtrl.GetFxtView().setVisibility(View.VISIBLE);
							vHolder.fxtCtrl.InitJsTitleData();
							vHolder.fxtCtrl.SetZqInfo(nSetcode, szCode, szName);
							if(mbHadDoScroll && mbSpeedCanReq){//滑动过且非快速滑动时才请求数据
								vHolder.fxtCtrl.ResetZq("LAB_FXT");
							}
						}
						tdxStaticFuns.Log("","===UIDGTL=FXTI:"+nIndex+"=DoS:"+mbHadDoScroll+"=CR:"+mbSpeedCanReq
								+"=Code:"+szCode
								+"=FirstNo:"+mLastFirstNo
								+"=FST:"+mFstCtrlList.size()+"=FXT:"+mFxtCtrlList.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return vLayout;
		}
	}
	//-------

	class ViewHolderFst {
		/**
		 * Stored as the row layout's tag so a recycled row reaches its control without searching
		 * its children.
		 */
		UIDgtlFstCtrlV2 fstCtrl;
	}

	/**
	 * Daily counterpart of ViewHolderFst, also stored as the row layout's tag.
	 */
	class ViewHolderFxt {
		UIDgtlFxtCtrlV2 fxtCtrl;
	}
}
