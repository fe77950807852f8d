/*
 * Builds a grid-like view: a header row fixed above a vertical ListView (plain, or wrapped in a
 * pull-to-refresh container), where every row is a first-column view followed by its own
 * horizontal scroll view of further columns. A touch listener on each row records the down point,
 * marks that row's scroll view as the touched one and switches off its scroll listener. On release
 * it either dispatches a click or forwards the event to the scroll view, then posts a
 * ScrollRunnable that waits for scrolling to settle and snaps to a column boundary. Rows share
 * state through the outer fields: the header scroll view as the reference offset, the last touched
 * row and listener, the down coordinates, the shade views and the scroll mode. The configuration
 * setters (pull refresh, image scroll, shade, padding, first-column params, skin) are read while
 * views are built, so they must be called before initView and initItemLayout.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControlV2.PullToRefreshTdxListView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

/**
 * 封装 上下可刷新listview 可用于标题栏不动 只有内容动的情况
 */
public class tdxZdyHVScrollView {

	/**
	 * 单个item布局
	 */
	public interface ScrollContent {
		/**
		 * 某row下的scrollview的子view
		 * @param row
		 */
		public View getScrollContent(int row);
	}

	/**
	 * 数据刷新
	 */
	public interface InvalidateData {
		/**
		 * invalidateData
		 * @param nNeedDataCount count of need date
		 * @param nFirstVisibilePosition first visible position
		 * @param nloadPosition position to load new date;if == -1 ==>position it is not important
		 */
		public void invalidateData(int nNeedDataCount,int nFirstVisibilePosition,int nloadPosition);
	}
	
	/**
	 * 下拉刷新
	 */
	public interface tdxPullDownListener {
		public void onRefresh();
	}

	private final int mGradientColor; 
	/**
	 * View ids assigned to the built views so callers can look them up with findViewById; the two
	 * scroll modes are what getScrollMode reports.
	 */
	public static final int ID_Item 			= 0x1011;
	public static final int ID_FirstRow 		= 0x1012;
	public static final int ID_VerticalList 	= 0x1013;
	public static final int ID_FirstRowWrapper = 0x1015;
	public static final int SCROLL_MODE_IDLE 	= 0x0010;
	public static final int SCROLL_MODE_SCROLLING= 0x0011;


	private Context mContext;
	private BaseAdapter mAdapter;
	private ListView mListView;
	private int mClickColor;
	private int mNormalColor;
	/**
	 * Set to SCROLLING on any move and while ScrollRunnable still sees motion; set back to IDLE
	 * only after a snap.
	 */
	private int mScrollMode = SCROLL_MODE_IDLE;
	private ViewGroup.MarginLayoutParams mLp_FirstCol;
	private tdxHorizontalScrollView mHeadScrollView;
	private PullToRefreshTdxListView  mPullRefreshListView = null;
	private ViewGroup.MarginLayoutParams mLP_listItem;
	/**
	 * Column width in pixels, used as the snapping unit by ScrollRunnable.
	 */
	private int mOtherColumnWidth			= 100;
	/**
	 * Screen X of the scroll content's first child at the previous ScrollRunnable tick; MAX_VALUE
	 * means no sample yet. It is shared by all rows.
	 */
	private int mLastLocation 				= Integer.MAX_VALUE;
	/**
	 * View-local coordinates of the last ACTION_DOWN, compared with the move and up points against
	 * mTouchSlop.
	 */
	private float xPos;
	private float yPos;
	private int mTouchSlop;
	private boolean mbCanHScroll			= true;
	private boolean mbOpenFastScrollBar     = false;
	private boolean mbUsePullRefresh 		= false;
	private boolean mbUseImgScroll 			= false;
	private boolean mbSupportScrollShade 	= false;
	/**
	 * Current visibility of the shade strips, so SetShadeStat only walks mShadeList when the state
	 * really changes.
	 */
	private boolean mbShadeShowFlag 		= false;
	/**
	 * True between ACTION_DOWN and ACTION_UP/CANCEL; scroll changes show the shade only while this
	 * is set.
	 */
	private boolean mbInTouch 				= false;
	private ArrayList<View> mShadeList;
	/**
	 * Last posted ScrollRunnable; the next ACTION_DOWN removes it so that a new gesture cancels a
	 * pending snap.
	 */
	private Runnable callBack;
	private GradientDrawable mDrawable;
	private tdxHorizontalScrollView mLastTouchedScrollView;
	private HScrollChangeListener mLastListener;
	private tdxPullDownListener mPullDownListener;
	/**
	 * Only the most recently pressed row's long-press timer is held here.
	 */
	private LongClickRunnable mLongClickRunnable;
	private int mHPadding = 0;
	/**
	 * Config value; the header's arrow image is added only when it is 0.
	 */
	private int mADDZSZXGMODE;
	private ImageView mImgScrooll;
	private InvalidateData mInvalidate;
	/**
	 * Default params: the first column wraps its content, while list-row first columns fill the
	 * width until setFirstColumLayoutParams copies the header width over.
	 */
	public tdxZdyHVScrollView(Context context) {
		mContext = context;
		mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		mLp_FirstCol   = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mLP_listItem  = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mGradientColor = tdxColorSetV2.getInstance().GetZXGridColor("GradientColor");
		mADDZSZXGMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ADDZSZXGMODE",  0);
	}
	
	public void SetUseImgScroll(){
		// Enabled only when the config flag ZXGSUPSCROLLSHADE (default 1) equals 1; call before
		// building rows.
		int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGSUPSCROLLSHADE",  1);
		if(nFlag==1)
			mbUseImgScroll = true;
	}
	
	public void SetUsePullRefresh(){
		mbUsePullRefresh = true;
	}

	public void setFirstColumLayoutParams(ViewGroup.MarginLayoutParams lp_FirstCol){
		mLp_FirstCol = lp_FirstCol;
		// Copies the width to the list-row params, so rows built afterwards get a first column as
		// wide as the header's.
		mLP_listItem.width = mLp_FirstCol.width;
	}

	public void setOtherColumnWidth(int otherColumnWidth){
		mOtherColumnWidth = otherColumnWidth;
	}

	public void setAdapter(BaseAdapter adapter){
		mAdapter = adapter;
		// The adapter is attached at once only if the list already exists.
		if(mListView!=null){
			mListView.setAdapter(mAdapter);
		}
	}

	public void setLisItemHeight(int itemHeight){
		// This height is also used for each row's horizontal scroll view (see initItemLayout).
		mLP_listItem.height = itemHeight;
	}

	public View initView(View mFirstCol, final ScrollContent mInit) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// The header height comes from the first-column params, so setFirstColumLayoutParams must
		// already have set it.
		LinearLayout.LayoutParams lp_head  = new  LinearLayout.LayoutParams(  LinearLayout.LayoutParams.FILL_PARENT,
				mLp_FirstCol.height);

		// Position -1 marks the header: initItemLayout stores its scroll view in mHeadScrollView,
		// and setScroll uses it as the offset every other row is aligned to.
		View mFirstRow = initItemLayout(mFirstCol, mInit,
				(-1));
		mFirstRow.setId(ID_FirstRow);

		LinearLayout theWrapperHeader = new LinearLayout(mContext);
		theWrapperHeader.setId(ID_FirstRowWrapper);
		theWrapperHeader.addView(mFirstRow, lp_head);

		LinearLayout.LayoutParams lp_wrapperhead = new  LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layout.addView(theWrapperHeader, lp_wrapperhead);

		LinearLayout.LayoutParams lp_list   = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT
				);
		// The side padding is applied to the list here; the header only gets it in shade mode (see
		// initItemLayout).
		lp_list.rightMargin = lp_list.leftMargin = mHPadding;
		if(mbUsePullRefresh){
			mPullRefreshListView = new PullToRefreshTdxListView(mContext,
					PullToRefreshBase.Mode.PULL_FROM_START);
		
			// Falls back to the default text colour when the pull-to-refresh colour is 0.
			int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
			if(nColor==0)
				nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
			mPullRefreshListView.getLoadingLayoutProxy().setTextTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
			mPullRefreshListView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
			mPullRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_pullrefresh"));
			mPullRefreshListView.setShowIndicator(false);
			mPullRefreshListView.setPullToRefreshOverScrollEnabled(false);
			mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CustomListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<CustomListView> refreshView) {
					// The refresh indicator is closed 500 ms later whether or not a listener is
					// set; the listener is called straight after the close is posted.
					tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {

						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 500);

					if(mPullDownListener != null)
						mPullDownListener.onRefresh();
				}
			});
			// In both branches mListView ends up as the actual list, so item clicks, long-click
			// checks and posts use the same object.
			mListView = mPullRefreshListView.getRefreshableView();
			mListView.setId(ID_VerticalList);
			mListView.setFooterDividersEnabled(false);
			mListView.setScrollbarFadingEnabled(false);
			mListView.setVerticalFadingEdgeEnabled(false);
			mListView.setVerticalScrollBarEnabled(true);
			// Uses the flag as it stands now; SetFastScrollBarFlag updates it on an existing list.
			mListView.setFastScrollEnabled(tdxZdyHVScrollView.this.mbOpenFastScrollBar);
			layout.addView(mPullRefreshListView, lp_list);
		}else{
			mListView = new CustomListView(mContext);
			mListView.setId(ID_VerticalList);
			mListView.setFooterDividersEnabled(false);
			mListView.setScrollbarFadingEnabled(false);
			mListView.setVerticalFadingEdgeEnabled(false);
			mListView.setVerticalScrollBarEnabled(true);
			mListView.setFastScrollEnabled(tdxZdyHVScrollView.this.mbOpenFastScrollBar);
			layout.addView(mListView, lp_list);
		}
		
		return layout;
	}

	/**
	 * 生成单个item布局
	 * 
	 * @param mFirstCol 第一列
	 * @param mInit  提供横向滚动内容
	 * @param position item position
	 * @return View
	 */
	public View initItemLayout(View mFirstCol,final ScrollContent mInit,int position) {
		// Builds one row: the first column, then a horizontal scroll view sized to the row height.
		// It is optionally wrapped in a FrameLayout carrying a shade strip and, for the header, an
		// arrow image.
		HorizontalScrollLayout itemLayout = new HorizontalScrollLayout(mContext);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		int height;
		// The header uses the first-column params; list rows use the list-item params.
		if(position == -1) {
			itemLayout.addView(mFirstCol, mLp_FirstCol);
			height = mLp_FirstCol.height;
		}else{
			itemLayout.addView(mFirstCol, mLP_listItem);
			height = mLP_listItem.height;
		}
		
		LinearLayout.LayoutParams lp_sc   = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,height);

		// Every row gets its own scroll view and its own listener, both attached to that same
		// scroll view.
		final tdxHorizontalScrollView scrollView = new tdxHorizontalScrollView(mContext);
		scrollView.setCanScrollFlag(mbCanHScroll);		
		scrollView.setSmoothScrollingEnabled(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		final HScrollChangeListener listener = new HScrollChangeListener(scrollView);
		scrollView.setId(ID_Item);

		if(position == -1) {
			mHeadScrollView = scrollView;
		}

		scrollView.AddOnScrollChangedListener(listener);
		scrollView.setCurListener(listener);

		// The content is requested with the row position, or with -1 for the header.
		if(mInit != null){
			scrollView.addView(mInit.getScrollContent(position));
		}
		
		// Both branches add this row's own scroll view, because for the header mHeadScrollView was
		// just set to it.
		if(mbUseImgScroll){
			if(position!=(-1)){
				itemLayout.addView(scrollView, lp_sc);
			}else{
				itemLayout.addView(mHeadScrollView, lp_sc);
			}
		}else
			itemLayout.addView(scrollView, lp_sc);
		// Brings a new row to the header's current horizontal offset.
		setScroll(scrollView);

		// Stored so onActionUp can pass the list position to performItemClick.
		itemLayout.SetListPos(position);
		itemLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Cancels any pending snap, re-enables the previously touched row's listener and
				// disables this row's, so the row the finger is driving is not smooth-scrolled by
				// its own listener.
				case MotionEvent.ACTION_DOWN:
					mbInTouch = true;
					if(callBack != null)
						scrollView.removeCallbacks(callBack);

					HScrollChangeListener curListener = (HScrollChangeListener) scrollView.getCurListener();
					if (null != mLastListener) {
						mLastListener.setCanScroll(true);
					}
					curListener.setCanScroll(false);
					if(mLastTouchedScrollView != null){
						mLastTouchedScrollView.setTouchedItem(false);
					}
					scrollView.setTouchedItem(true);
					mLastTouchedScrollView = scrollView;
					mLastListener = curListener;
					xPos = event.getX();
					yPos = event.getY();
					// Only list rows get the pressed colour and a long-press timer; the header
					// gets neither.
					if(position != (-1)){
						v.setBackgroundColor(mClickColor);
						mLongClickRunnable = new LongClickRunnable(v);
						v.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					mbInTouch = false;
					// If the long press already fired, the release is consumed: no click, no snap
					// and no forwarding.
					if(position != -1){
						v.setBackgroundColor(mNormalColor);
						if(mLongClickRunnable != null && mLongClickRunnable.hasLongClicked)
							return true;
					} 
					v.removeCallbacks(mLongClickRunnable);
					// Schedules the snap check 200 ms after release; the runnable then re-posts
					// itself every 150 ms.
					scrollView.postDelayed(callBack = new ScrollRunnable(scrollView), 200);

					return onActionUp(v, scrollView, event, position, mFirstCol);
				case MotionEvent.ACTION_MOVE:
					float disX = event.getX() - xPos;
					float disY = event.getY() - yPos;
					// Straight-line distance, e.g. a move of 3 px by 4 px gives 5, which is then
					// compared with the touch slop.
					int dis = (int)Math.sqrt(disX * disX + disY * disY);
					if(dis > mTouchSlop){
						v.removeCallbacks(mLongClickRunnable);
					}
					// Any move, even within the slop, switches the mode to scrolling.
					mScrollMode = SCROLL_MODE_SCROLLING;
				default:
					break;
				}
				// Every event is forwarded to the row's scroll view, so dragging anywhere on the
				// row, the first column included, scrolls it.
				return scrollView.onTouchEvent(event);
			}
		});

		ViewGroup LayoutContent = null;
		// In shade mode the row is wrapped in a FrameLayout whose gradient strip overlays the left
		// edge of the scroll area and stays hidden until a scroll starts.
		if(mbSupportScrollShade){
			//添加渐变灰色布局
			if(mShadeList == null)
				mShadeList = new ArrayList<View>();
			FrameLayout layout = new FrameLayout(mContext);
			LayoutContent = layout;

			FrameLayout.LayoutParams LPScroll = new  FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.FILL_PARENT);
			LinearLayout theShadeLayout = new LinearLayout(mContext);

			FrameLayout.LayoutParams LP_ShadeView = new FrameLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(15.0f), FrameLayout.LayoutParams.FILL_PARENT);
			LP_ShadeView.gravity = Gravity.LEFT;
			// Offsets the strip by the first-column width so it sits where the scrolling area
			// begins.
			LP_ShadeView.leftMargin = mLp_FirstCol.width;
			
			theShadeLayout.setBackgroundDrawable(mDrawable);
			theShadeLayout.setVisibility(View.GONE);
			// Every shade view is kept so SetShadeStat and SetCurColorSkin can update them all;
			// the list only grows.
			mShadeList.add(theShadeLayout);

			// The header also gets the side padding, so its strip is shifted by the same amount,
			// and a right-centred arrow image.
			if(position == -1){
				LPScroll.leftMargin = LPScroll.rightMargin =  mHPadding;
				LP_ShadeView.leftMargin = mLp_FirstCol.width+mHPadding;
				
				FrameLayout.LayoutParams LP_Arraw = new FrameLayout.LayoutParams(
						tdxAppFuncs.getInstance().GetValueByVRate(15.0f), tdxAppFuncs.getInstance().GetValueByVRate(15.0f));
				LP_Arraw.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
				mImgScrooll = new tdxImageView(mContext);
				mImgScrooll.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zxgarrowflag"));
				if(mADDZSZXGMODE == 0)
					layout.addView(mImgScrooll,LP_Arraw);
			}

			layout.addView(itemLayout, LPScroll);
			layout.addView(theShadeLayout, LP_ShadeView);
		}else{
			LayoutContent = itemLayout;
		}
		return LayoutContent;
	}

	private boolean onActionUp(View v, tdxHorizontalScrollView scrollView,MotionEvent event, int position, View mFirstCol){
		// Recomputes the distance from the down point; only a release within the slop counts as a
		// tap.
		float disX = event.getX() - xPos;
		float disY = event.getY() - yPos;
		boolean bRt = false;
		int dis = (int)Math.sqrt(disX * disX + disY * disY);
		if(dis < mTouchSlop){
			if(position != -1){
				int nPos = -1;
				// The stored list position is used; -1 remains if the view is not a row layout.
				if(v instanceof HorizontalScrollLayout){
					nPos = ((HorizontalScrollLayout)v).GetListPos();
				}
				bRt |= v.performClick();
				bRt |= mListView.performItemClick(v, nPos, v.getId());
				return bRt;
			}else if(mFirstCol.getLeft() < xPos && xPos < mFirstCol.getRight()){
				return mFirstCol.performClick();
			}else{
				View scrolllayout = scrollView.getChildAt(0);

				if(scrolllayout !=null && scrolllayout instanceof ViewGroup){
					for (int i = 0; i < ((ViewGroup) scrolllayout).getChildCount(); i++) {
						View scrollChild = ((ViewGroup) scrolllayout).getChildAt(i);
						int[] pos = new int[2];
						int[] rowPos = new int[2];
						// Header cells are hit-tested in screen coordinates; the view-local X saved
						// on down is first shifted by the row's screen position.
						scrollChild.getLocationOnScreen(pos);
						v.getLocationOnScreen(rowPos);
						float fScreenX = rowPos[0] + xPos;
						if(pos[0] < fScreenX && fScreenX < pos[0] + scrollChild.getWidth()){
							return scrollChild.performClick();
						}
					}
				}
			}

		}
		// Releases beyond the slop, or header taps that hit no cell, go to the scroll view so a
		// fling can continue.
		return scrollView.onTouchEvent(event);
	}

	/**
	 * Polls the screen X of the first cell; when two samples in a row match, scrolling has stopped
	 * and the view is snapped to the nearest column boundary.
	 */
	private class ScrollRunnable implements Runnable{
		private tdxHorizontalScrollView mScrollView;
		private View mFirstChild;
		private int[] mloc;
		public ScrollRunnable(tdxHorizontalScrollView scrollView){
			mScrollView = scrollView;
			View scrolllayout = mScrollView.getChildAt(0);
			// Assumes the scroll content is a ViewGroup.
			mFirstChild = ((ViewGroup)scrolllayout).getChildAt(0);
			mloc = new int[2];
		}
		public void CleanScrollRunable(){
			if(mScrollView!=null)
				mScrollView.removeCallbacks(this);
			mScrollView = null;
		}
		public void run() {
            if(mFirstChild != null){
                mFirstChild.getLocationOnScreen(mloc); 
            }
            
            // On the first tick mLastLocation is MAX_VALUE, so it always re-posts once; the
            // earliest snap is about 350 ms after release (200 + 150).
            if(mLastLocation == mloc[0]) {
                int scrollX = mScrollView.getScrollX();
                // Rounds to the nearest multiple of the column width, e.g. width 100: scrollX 249
                // gives num 2, dis 49 < 50, so it scrolls to 200; scrollX 251 gives dis 51, so it
                // scrolls to 300.
                int num = scrollX / mOtherColumnWidth;
                int dis = scrollX - mOtherColumnWidth * num;
                if(dis < mOtherColumnWidth / 2){
                    mScrollView.smoothScrollTo(scrollX - dis, 0);
                }else{
                    mScrollView.smoothScrollTo(mOtherColumnWidth * (num + 1), 0);
                }
                int nTotalWith = mScrollView.GetTotalWidth();

                if(mbUseImgScroll){
                    // Uses num from the offset before snapping, e.g. width 100 and num 2 hide the
                    // arrow when GetTotalWidth returns 500.
                    if(nTotalWith == mOtherColumnWidth*(num+3))
                        mImgScrooll.setVisibility(View.INVISIBLE);
                    else{
                        if(!mImgScrooll.isShown())
                            mImgScrooll.setVisibility(View.VISIBLE);
                    }
                }

                // Once settled: stop polling, go idle, clear the sample for the next gesture and
                // hide the shade.
                mScrollView.removeCallbacks(this);
                mScrollMode = SCROLL_MODE_IDLE;
                mLastLocation = Integer.MAX_VALUE;
                SetShadeStat(1);
            }else{
                mScrollMode = SCROLL_MODE_SCROLLING;
                mLastLocation = mloc[0];
                mScrollView.postDelayed(this, 150);
            }
		}
	}

	/**
	 * Listens to the scroll view it was built for: scroll changes during a touch show the shade,
	 * and while enabled it smooth-scrolls that scroll view to the reported offset. The touched
	 * row's listener is disabled on down and re-enabled when another row is pressed.
	 */
	private class HScrollChangeListener implements tdxHorizontalScrollView.OnScrollChangedListener {

		private boolean mbCanScroll = true;
		private tdxHorizontalScrollView mScrollview;
		 
		private HScrollChangeListener(tdxHorizontalScrollView scrollView) {
			mScrollview = scrollView;
		}
		
		public void setCanScroll(boolean canScroll) {
			mbCanScroll = canScroll;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			if(mbInTouch)
				SetShadeStat(0);
			if(mbCanScroll) {
				mScrollview.smoothScrollTo(l, t); // 滚动时将别的横向滚动条坐标跟领头羊同步
			}
		}
	}

	public class HorizontalScrollLayout extends LinearLayout{
		/**
		 * -1 until SetListPos is called; the header keeps -1.
		 */
		private int mListPos = -1;
		public HorizontalScrollLayout(Context context) {
			super(context);
			this.setFocusableInTouchMode(true);
		}
		
		public void SetListPos(int nPos){
			mListPos = nPos;
		}
		
		public int GetListPos(){
			return mListPos;
		}
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// While horizontal scrolling is allowed the row claims every event, so its touch
			// listener sees the whole gesture; otherwise the children get events as usual.
			return mbCanHScroll ? true : super.onInterceptTouchEvent(ev);
		}
		
		@Override
		public boolean performClick() {
			return super.performClick();
		}
		
	}
	
	public int getScrollMode(){
		// SCROLLING from the first move until ScrollRunnable snaps, IDLE otherwise.
		return mScrollMode;
	}
	/**
	 * item 按下颜色 抬起颜色
	 * @param press
	 * @param normal
	 */
	public void setClickColor(int normal, int press){
		// The first argument is the released colour and the second the pressed one.
		mNormalColor = normal;
		mClickColor = press;
	}

	private class LongClickRunnable implements Runnable{
		private View mLongClickView;
		private boolean hasLongClicked = false;

		public LongClickRunnable(View view){
			mLongClickView = view;
		}

		@Override
		public void run() {
			// Fires only if the list accepts long clicks and the row is still attached; the flag
			// makes the following release be consumed.
			if(mListView.isLongClickable()&&mLongClickView.getParent()!=null){
				mLongClickView.setBackgroundColor(mNormalColor);
				mLongClickView.performLongClick();
				hasLongClicked = true;
			}
		}

	}
	
	public void setInvalidateData(InvalidateData listener){
		mInvalidate = listener;
	}
	
	/**
	 * 是否显示 快速滚动条
	 */
	public void SetFastScrollBarFlag(boolean bFlag){
		// Applies to an existing list at once and to a list built later by initView.
		mbOpenFastScrollBar = bFlag;
		if(mListView!=null){
			mListView.setFastScrollEnabled(mbOpenFastScrollBar);
		}
	}
	
	/**
	 * 是否允许横向滚动
	 */
	public void SetCanHScroll(boolean bHScroll){
		// Rows built later pass this to their scroll view; existing rows see the change only
		// through onInterceptTouchEvent.
		mbCanHScroll = bHScroll;
	}
	
	public void setScroll(final tdxHorizontalScrollView scrollView){
		// Needs mHeadScrollView, so initView must have run first. The header itself never matches
		// the condition, and the jump is posted to the list's queue rather than done at once.
		if(scrollView != null && scrollView.getScrollX() != mHeadScrollView.getScrollX())
			mListView.post(new Runnable() {
				
				@Override
				public void run() {
					scrollView.scrollTo(mHeadScrollView.getScrollX(), 0);
				}
			});
	}
	
	public void SetPullDownListener(tdxPullDownListener pullDownListener){
		mPullDownListener = pullDownListener;
	}
	
	public void SetListViewVisibility(int nVisibility){
		// Acts on the pull-to-refresh container, which exists only when SetUsePullRefresh was
		// called before initView.
		mPullRefreshListView.setVisibility(nVisibility);
	}
	
	public void SetSupportScrollShade(){
		// Reads the same config flag as SetUseImgScroll; call before building rows so shade
		// wrappers are created.
		int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGSUPSCROLLSHADE",  1);
		if(nFlag==1)
			mbSupportScrollShade = true;
	}
	
	private void SetShadeStat(int nFlag){
		// 0 shows all strips and any other value hides them; the flag makes repeated calls with
		// the same state do nothing.
		if(mbSupportScrollShade && (mShadeList!=null)){
			if(nFlag==0){
				//显示灰色渐变
				if(!mbShadeShowFlag){
					mbShadeShowFlag = true;
					int nNum = mShadeList.size();
					for (int i = 0; i <nNum; i++) {
						View theShadeView = mShadeList.get(i);
						theShadeView.setVisibility(View.VISIBLE);
					}
				}
			}else{
				if(mbShadeShowFlag) {
					mbShadeShowFlag = false;
					int nNum = mShadeList.size();
					for (int i = 0; i <nNum; i++) {
						View theShadeView = mShadeList.get(i);
						theShadeView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
    public void SetCurColorSkin(String szCurSkin){
    	// A null or empty skin keeps the current gradient; a skin other than "white" or "black"
    	// clears it, leaving the strips without a background.
    	if(szCurSkin==null || szCurSkin.isEmpty())
    		return;
    	
    	if(szCurSkin.equals("white")) {
    		mDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[]{0x4dffffff,0xb3ffffff, 0xffffffff,
    				0xffffffff, 0xffffffff});
		}else if(szCurSkin.equals("black")){
			mDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[]{0x33000000,0x80000000, 0xb3000000,
					0xe6000000, 0xff000000});		
		}else{
			mDrawable = null;
		}
    	
    	// Updates strips already built; rows built later read mDrawable when they are created.
    	if(mbSupportScrollShade && (mShadeList!=null)){
			int nNum = mShadeList.size();
			for (int i = 0; i <nNum; i++) {
				View theShadeView = mShadeList.get(i);
				theShadeView.setBackgroundDrawable(mDrawable);
			}
		}
    }
    
    public void SetHPadding(int nHPadding){
		// Read by initView and by the header in shade mode, so set it before building.
		mHPadding = nHPadding;
	}
    
    public void ResetColor(){
    	// Reapplies the text colour and loading drawable the same way as initView; it does nothing
    	// when pull refresh is not in use.
    	if(mPullRefreshListView != null){
			int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
			if(nColor==0)
				nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
			mPullRefreshListView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
			mPullRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(tdxPicManage.getInstance().GetCacheDrawable("img_pullrefresh"));
		}
    }

}
