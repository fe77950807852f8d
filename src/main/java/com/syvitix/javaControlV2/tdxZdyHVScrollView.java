/*
 * Builds a table whose header row and list rows each pair a fixed first-column view with a
 * horizontally scrolling area. initView builds the header through initItemLayout with position -1
 * and creates the vertical ListView; body rows come from initItemLayout with a real list position.
 * Every row gets the same touch listener, which drives the press color, a long-click timer, tap
 * dispatch and a delayed snap of the horizontal offset to whole column widths. The touch start
 * point, the last touched row, the scroll mode and the settle sample live in outer-class fields
 * shared by all rows. initView must run before any body row is built, because setScroll reads the
 * header scroll view and the ListView.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 自定义一个横向滚动布局 通常会出现在列表中
 */
public class tdxZdyHVScrollView
{
	/**
	 * Set when initItemLayout builds the header (position -1); setScroll copies its scrollX into
	 * every later row so new rows open at the header's offset.
	 */
	private tdxHorizontalScrollView	mHeadScrollView; //头部 作为其他更新的依赖者
	
	private Context			  mContext;
	
	/**
	 * Becomes SCROLLING on any move and while ScrollRunnable still sees the content moving, and
	 * returns to IDLE once the snap is issued; callers read it through getScrollMode.
	 */
	private int               mScrollMode = SCROLL_MODE_IDLE;
	public static final int   SCROLL_MODE_IDLE = 16;
	public static final int   SCROLL_MODE_SCROLLING = 17;
	
	/**
	 * A release closer than this to the down point counts as a tap, and a move farther than this
	 * cancels the pending long click.
	 */
	private int				  mTouchSlop;
	
    private BaseAdapter       mAdapter;
    
    /**
     * Snap unit in pixels for ScrollRunnable, which divides by it, so a width of zero would throw
     * ArithmeticException.
     */
    private int				  mOtherColumnWidth = 100;
    private int				  mLastLocation = Integer.MAX_VALUE; //滑动最终位置。
    
    private ListView          mListView;
    public static final int   ID_FirstRow = 0x1002;  //第一行的id
    public static final int   ID_Item = 0x1001; //子项的id
    public static final int   ID_VerticalList = 0x1003; //listview的垂直滚动视图
    
    private boolean           mbCanHScroll = true;//是否可横向滑动
    private boolean           mbOpenFastScrollBar = false; //是否开启快速滚动条
    
    private ViewGroup.MarginLayoutParams mLp_FirstCol; //首行第一列的布局参数
    private ViewGroup.MarginLayoutParams mLP_listItem; //非首行第一列的布局参数//宽度是match_parent
    
    /**
     * Kept with mLastListener so the next ACTION_DOWN on another row can clear this row's touched
     * flag and re-enable its listener.
     */
    private tdxHorizontalScrollView mLastTouchedScrollView; //最新的被点击的ScrollView
    
    private int				  mNormalColor;
    private int				  mClickColor;
    private HScrollChangeListener mLastListener;
    
    public tdxZdyHVScrollView(Context mContext)
    {
        super();
        this.mContext = mContext;
        
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        
        mLp_FirstCol = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLP_listItem = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Body rows take their first-column width from here so they line up under the header; the
     * height is not copied. Call this before initView, which reads the height for the header row.
     */
    public void setFirstColumLayoutParams(ViewGroup.MarginLayoutParams mLp_FirstCol)
	{
		this.mLp_FirstCol = mLp_FirstCol;
		mLP_listItem.width = this.mLp_FirstCol.width; //非标题行第一列的ScrollView布局从FirstCol继承宽度参数
	}

	public void setOtherColumnWidth(int otherColumnWidth)
	{
		this.mOtherColumnWidth = otherColumnWidth;
	}

	public void setAdapter(BaseAdapter adapter) 
    {
        this.mAdapter = adapter;
        if (mListView != null)
        {
			mListView.setAdapter(mAdapter);
		}
    }
	
	/**
	 * initItemLayout uses this height for both the first column and the scroll area of every body
	 * row, so set it before rows are built.
	 */
	public void setLisItemHeight(int lineHeight)
	{
		mLP_listItem.height = lineHeight;
	}

    /**
     * The header row's height comes from mLp_FirstCol.height, and the ListView fills the rest of
     * the vertical layout below it.
     */
    public View initView(final View firstColView, ScrollContent content)
    {
        LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams lp_head = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLp_FirstCol.height);
		View mFirstRow = initItemLayout(firstColView, content, -1);
		mFirstRow.setId(ID_FirstRow);
		layout.addView(mFirstRow, lp_head);
		
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mListView = new CustomListView(mContext);
		mListView.setId(ID_VerticalList);
		mListView.setFooterDividersEnabled(true);
		mListView.setScrollbarFadingEnabled(false);
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setFastScrollEnabled(mbOpenFastScrollBar);
		if (mAdapter != null)
		{
			mListView.setAdapter(mAdapter);
		}
		
		layout.addView(mListView, lp_list);
        return layout;
    }
    
    /**
     * A position of -1 builds the header and records its scroll view; any other value is stored on
     * the layout and later passed to performItemClick.
     */
    public View initItemLayout(final View firstColView, ScrollContent content, final int position)
    {
        HorizontalScrollLayout itemLayout = new HorizontalScrollLayout(mContext);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		int height;
		if (position == -1) 
		{
			itemLayout.addView(firstColView, mLp_FirstCol);
			height = mLp_FirstCol.height;
		}
		else
		{
			itemLayout.addView(firstColView, mLP_listItem);
			height = mLP_listItem.height;
		}
		
		LinearLayout.LayoutParams lp_sc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		final tdxHorizontalScrollView	scrollView = new tdxHorizontalScrollView(mContext);
		scrollView.setCanScrollFlag(mbCanHScroll);
		scrollView.setSmoothScrollingEnabled(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		HScrollChangeListener listener = new HScrollChangeListener(scrollView);
		scrollView.setId(ID_Item);
		if (position == -1) 
		{
			mHeadScrollView = scrollView;
		}
		scrollView.AddOnScrollChangedListener(listener);
		scrollView.setCurListener(listener);
		
		if(content != null)
		{
			scrollView.addView(content.getScrollContent(position));
		}
		itemLayout.addView(scrollView, lp_sc);
		// For body rows this posts a scroll to the header's offset; for the header the offsets
		// already match, so nothing is posted.
		setScroll(scrollView);
		
		itemLayout.SetListPos(position);
		itemLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean bFlag = true;
                switch (event.getAction()) 
                {
                case MotionEvent.ACTION_DOWN:
                {
                    // A new touch cancels any snap check still pending from the previous release.
                    if (callBack != null) 
                    {
                    	scrollView.removeCallbacks(callBack);
                    }
                    
                    final HScrollChangeListener curListener = (HScrollChangeListener)(scrollView.getCurListener());
                    if(mLastListener != null)
                    {                    
                    	mLastListener.setCanScroll(true);
                    }
                    
                    // Listener roles swap: the row now under the finger ignores its own scroll
                    // callbacks, while the previously touched row's listener is re-enabled.
                    curListener.setCanScroll(false);
                    
                    if(mLastTouchedScrollView != null)
                    {
                    	mLastTouchedScrollView.setTouchedItem(false);
                    }
                    
                    scrollView.setTouchedItem(true);
                    
                    mLastTouchedScrollView = scrollView;
                    mLastListener = curListener;
                    // The down point is kept in shared fields and read again by ACTION_MOVE and
                    // onActionUp.
                    xPos = event.getX();
	    			yPos = event.getY();
	    			// Only body rows show the press color and arm a long click; the header gets
	    			// neither.
	    			if (position != -1) 
	    			{
	    				v.setBackgroundColor(mClickColor);
	    				mLongClickRunnable = new LongClickRunnable(v);
	    				v.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
					}
					break;
                }
				case MotionEvent.ACTION_MOVE:
				{
		    		float disX = event.getX() - xPos;
		    		float disY = event.getY() - yPos;
		    		// Straight-line distance from the down point; for example, dx 3 and dy 4 give
		    		// 5.
		    		int dis = (int)Math.sqrt(disX * disX + disY * disY);
		    		if (dis > mTouchSlop) 
		    		{
		    			v.removeCallbacks(mLongClickRunnable);
		    		}
		    		// Any move marks the view as scrolling, even one still inside the touch slop.
		    		mScrollMode = SCROLL_MODE_SCROLLING;
		    		break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
				{
					if (position != -1) 
	    			{
						v.setBackgroundColor(mNormalColor);
						// Once the long click has fired, the release is consumed here, with no tap
						// dispatch and no snap.
						if (mLongClickRunnable != null && mLongClickRunnable.hasLongClicked) 
						{
							return bFlag;
						}
	    			}
					v.removeCallbacks(mLongClickRunnable);
					// The snap check runs 200 ms after release. It is kept in callBack so that the
					// next ACTION_DOWN can cancel it.
					scrollView.postDelayed((callBack = new ScrollRunnable(scrollView)), 200);
					return onActionUp(v, scrollView, event, position, firstColView);
				}
				default:
				{
					break;
				}
				}
				// DOWN and MOVE events reach here and are passed to the scroll view, so the row's
				// own horizontal scrolling still follows the finger.
				bFlag = scrollView.onTouchEvent(event);
				
				return bFlag;
			}
		});
        return itemLayout;
    }
    
    /**
     * Separates a tap from a drag using the distance between the down point and the release. A
     * drag, or a header tap that hits no child, is handed to the scroll view.
     */
    private boolean onActionUp(View v, tdxHorizontalScrollView scrollView, MotionEvent event, int position, View firstColView)
	{
		float disX = event.getX() - xPos;
		float disY = event.getY() - yPos;
		int dis = (int)Math.sqrt(disX * disX + disY * disY);
		if ( dis < mTouchSlop) 
		{
			if (position != -1) 
			{
				int nPos = -1;
				if(v instanceof HorizontalScrollLayout)
				{
					nPos = ((HorizontalScrollLayout)v).GetListPos();
				}
				// The non-short-circuit | runs both the row's own click and the ListView item
				// click, passing the row position stored on the layout.
				return (v.performClick() | mListView.performItemClick(v, nPos, v.getId()));
			}
			else
			{
				// xPos is in row coordinates, which matches the first column's left and right
				// bounds inside the row.
				if (firstColView.getLeft() < xPos && xPos < firstColView.getRight()) 
				{
					return firstColView.performClick();
				}
				else
				{
					View scrolllayout = scrollView.getChildAt(0);
					if (scrolllayout != null && scrolllayout instanceof ViewGroup) 
					{
						for (int i = 0; i < ((ViewGroup)scrolllayout).getChildCount(); i++) 
						{
							View scrollChild = ((ViewGroup)scrolllayout).getChildAt(i);
							int[] pos = new int[2];
							int[] rowPos = new int[2];
							scrollChild.getLocationOnScreen(pos);
							v.getLocationOnScreen(rowPos);
							// Screen x is converted to row x by subtracting the row's screen x.
							// For a child at screen x 300, a row at 20 and width 100, taps between
							// 280 and 380 hit it.
							if (pos[0] - rowPos[0] < xPos && xPos < pos[0] - rowPos[0] + scrollChild.getWidth()) 
							{
								return scrollChild.performClick();
							}
						}
					}
				}
			}
		}
		return scrollView.onTouchEvent(event);
	}
    
    public interface ScrollContent
    {
    	View getScrollContent(int position);
    }
    
	public interface InvalidateData
    {
    	//第一个int 表示要刷新的数据起始位置
    	//第二个int 表示要刷新的数据结束位置
    	//第三个int 表示完整列表的数量
    	void invalidateData(int fromPosition, int toPosition, int count);
    }
	
	public static class CustomListView extends ListView
	{
		/**
		 * True from onMeasure until the next onLayout, which lets callers tell whether a layout
		 * pass is under way.
		 */
		private volatile boolean isOnMeasure = false;
		public CustomListView(Context context)
		{
			super(context);
		}
		
		public boolean getOnMeasure()
        {
        	return this.isOnMeasure;
        }
		
		@Override
		protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec)
		{
			isOnMeasure = true;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			isOnMeasure = false;
			super.onLayout(changed, l, t, r, b);
		}
	}
	
    private Runnable callBack;
    private float xPos;
	private float yPos;
	private LongClickRunnable mLongClickRunnable;
	
	public void SetCanHScroll(boolean bFlag)
	{
		this.mbCanHScroll = bFlag;
	}
	
	public void SetFastScrollBarFlag(boolean bFlag)
	{
		this.mbOpenFastScrollBar = bFlag;
		if(mListView != null)
		{
			mListView.setFastScrollEnabled(this.mbOpenFastScrollBar);
		}
	}
	
	public class HorizontalScrollLayout extends LinearLayout
	{
		public HorizontalScrollLayout(Context context)
		{
			super(context);
			setFocusableInTouchMode(true);
		}
		
		private int mListPos = -1;
		public void SetListPos(int nPos)
		{
			mListPos = nPos;
		}
		
		public int GetListPos()
		{
			return mListPos;
		}
		
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			// While horizontal scrolling is on, every touch is taken from the row's children so
			// that the row's touch listener handles it.
			if(mbCanHScroll)
			{
				return true;
			}
			else
			{
				return super.onInterceptTouchEvent(ev);
			}
		}
		
		@Override
		public boolean performClick()
		{
			return super.performClick();
		}
		
	}
	
	private class LongClickRunnable implements Runnable
	{
		private View mLongClickView;
		private boolean hasLongClicked = false;

		public LongClickRunnable(View view)
		{
			mLongClickView = view;
		}

		@Override
		public void run()
		{
			// The long click is skipped if the list does not allow long clicks or the row has been
			// detached from its parent.
			if (mListView.isLongClickable() && mLongClickView.getParent() != null)
			{
				mLongClickView.setBackgroundColor(mNormalColor);
				mLongClickView.performLongClick();
				// ACTION_UP reads this flag to swallow the release that follows a long click.
				hasLongClicked = true;
			}
		}
	}
	
	private class ScrollRunnable implements Runnable
	{
		private tdxHorizontalScrollView mScrollView;
		private View mFirstChild;
		private int[] mloc;

		public ScrollRunnable(tdxHorizontalScrollView scrollView)
		{
			mScrollView = scrollView;
			final View scrolllayout = mScrollView.getChildAt(0);
			// Uses the scroll view's first child only when it is a ViewGroup. A row built without
			// content, or with content that is not a ViewGroup, leaves mFirstChild null.
			mFirstChild = (scrolllayout instanceof ViewGroup) ? ((ViewGroup) scrolllayout).getChildAt(0) : null;
			mloc = new int[2];
		}

		@Override
		public void run()
		{
			if (mFirstChild != null)
			{
				mFirstChild.getLocationOnScreen(mloc);
			}
			
			// Settling check runs every 150 ms while the first child's screen x keeps changing.
			// MAX_VALUE means no earlier sample was recorded, so the first pass records one and
			// checks again.
			if (mLastLocation != mloc[0]) //调用postDelayed后，viewPosition变了...
			{
				mScrollMode = SCROLL_MODE_SCROLLING;
				mLastLocation = mloc[0];
				mScrollView.postDelayed(this, 150);
			}
			else
			{
				int scrollX = mScrollView.getScrollX();
				// Snaps to the nearer column boundary. With width 100, scrollX 230 gives num 2 and
				// dis 30, below 50, so it goes to 200. With scrollX 270, dis is 70, so it goes to
				// 300.
				int num = (scrollX / mOtherColumnWidth);
				int dis = scrollX - num * mOtherColumnWidth;
				if (dis < mOtherColumnWidth / 2)
				{
					mScrollView.smoothScrollTo(scrollX - dis, 0);
				}
				else
				{
					mScrollView.smoothScrollTo(mOtherColumnWidth * (num + 1), 0);
				}
				
				mScrollView.removeCallbacks(this);
				
				// The sentinel is restored so the next settle check starts fresh, since the field
				// is shared by all rows.
				mLastLocation = Integer.MAX_VALUE;
				mScrollMode = SCROLL_MODE_IDLE;
			}
		}
	}
    
    public void setScroll(final tdxHorizontalScrollView scrollView)
	{
		// mHeadScrollView must already exist; the scroll is posted through mListView, so mListView
		// must also be set.
		if (scrollView != null && (scrollView.getScrollX() != mHeadScrollView.getScrollX()))
		{
			mListView.post(new Runnable()
			{
				@Override
				public void run()
				{
					scrollView.scrollTo(mHeadScrollView.getScrollX(), 0);
				}
			});
		}
	}
    
    public int getScrollMode()
	{
		return mScrollMode;
	}
    
    public void setClickColor(int normal, int press)
	{
		mNormalColor = normal;
		mClickColor = press;
	}
    
    /**
	 * 
	 * Description 水平滑动监听
	 */
	private static class HScrollChangeListener implements tdxHorizontalScrollView.OnScrollChangedListener
	{

		private tdxHorizontalScrollView mScrollview;
		private boolean mbCanScroll = true;
		
		private HScrollChangeListener(tdxHorizontalScrollView scrollView)
		{
			super();
			mScrollview = scrollView;
		}
		
		/**
		 * Set false for the row under the finger on ACTION_DOWN, and back to true when another row
		 * is touched.
		 */
		public void setCanScroll(boolean canScroll)
		{
			mbCanScroll = canScroll;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt)
		{
			// When enabled, the listener smooth-scrolls its own scroll view to the offset it
			// receives.
			if(mbCanScroll)
			{
				mScrollview.smoothScrollTo(l, t);
			}
		}

	}
    
    private InvalidateData mInvalidate;
    
	/**
	 * The callback is only stored here.
	 */
	public void setInvalidateData(InvalidateData invalidate)
	{
		mInvalidate = invalidate;
	}
}
