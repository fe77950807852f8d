/*
 * Keeps its child at its natural size and moves it by its own scroll offset, which scrollTo clamps
 * on each axis between 0 and the child size minus the view size. dispatchTouchEvent records the
 * down point and stops any fling. onInterceptTouchEvent and onTouchEvent then share
 * DecideScrollType, which locks the drag to one axis once the movement passes the touch slop. On
 * release, onTouchEvent starts an OverScroller fling on the locked axis, and computeScroll steps
 * it frame by frame. Every offset change reaches the listener through onScrollChanged, split by
 * axis.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scroll view for the option T-quote lists: its one child scrolls both ways, but each drag
 * keeps the direction that it started in (its scroll type) until the touch ends. The list whose
 * drag starts reports its scrolling, so that the other side, the strike column and the heads
 * follow it.
 */
public class HVScrollView extends FrameLayout {

    public interface OnHVScrollListener {
        void onScroll(HVScrollView theScrollView, int scrollY);
        void onScrollH(HVScrollView theScrollView, int scrollX);
    }

    public interface OnTouchDownListener {
        void onTouchDown();       //手指按下
        void onHVScrollLayout();  //布局完成
        void onScrollFinish();    //手指抬起,一次滚动结束
    }

    /**
     * SCROLL_NONE means no axis has been chosen yet for the current touch.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_H = 1;
    private static final int SCROLL_V = 2;

    private OnHVScrollListener mScrollListener;
    private OnTouchDownListener mTouchDownListener;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private int mScrollType = SCROLL_NONE;
    /**
     * The down point is used for the slop test, and the last point for the step from one move to
     * the next.
     */
    private float mDownX, mDownY, mLastX, mLastY;

    public HVScrollView(Context context) {
        super(context);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnHVScrollListener listener) {
        mScrollListener = listener;
    }

    public void setOnTouchDownLisener(OnTouchDownListener listener) {
        mTouchDownListener = listener;
    }

    //重置滚动事件类型,下一次拖动重新决定方向
    public void ResetScrollType() {
        mScrollType = SCROLL_NONE;
    }

    //结束当前的触摸动作(如点击了一行):停止惯性滚动并重置滚动类型
    public void EndTouchAction() {
        if (!mScroller.isFinished())
            mScroller.abortAnimation();
        ResetScrollType();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Both specs are UNSPECIFIED, so the child takes the size it wants whatever this view's
        // size is; that is what lets it be larger than the view and so scroll.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout measures through measureChildWithMargins, so that call is routed to the same
        // unspecified measure and the margins are ignored.
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Applies the clamp again after layout, since the child or this view may have shrunk below
        // the current offset.
        scrollTo(getScrollX(), getScrollY());
        if (mTouchDownListener != null)
            mTouchDownListener.onHVScrollLayout();
    }

    private int getMaxScrollX() {
        // Example: a child 800 wide in a view 300 wide gives 500; a child narrower than the view
        // gives 0, so it cannot scroll sideways.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int getMaxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null)
            return;
        // Each axis is reported only when it changed, so a locked horizontal drag or fling never
        // calls onScroll, and a vertical one never calls onScrollH.
        if (t != oldt)
            mScrollListener.onScroll(this, t);
        if (l != oldl)
            mScrollListener.onScrollH(this, l);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Done in dispatchTouchEvent, which sees every event before the children do, so any new
        // touch stops a fling and clears the scroll type.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!mScroller.isFinished())
                mScroller.abortAnimation();
            mScrollType = SCROLL_NONE;
            mDownX = mLastX = ev.getX();
            mDownY = mLastY = ev.getY();
            if (mTouchDownListener != null)
                mTouchDownListener.onTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    //拖动超过阈值时决定方向,并截取触摸
    private boolean DecideScrollType(MotionEvent ev) {
        // Once an axis is locked, later moves return true without another test, until the next
        // down clears the type.
        if (mScrollType != SCROLL_NONE)
            return true;
        float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
        // Example with a slop of 16: dx 10 and dy 20 locks the vertical axis; dx 10 and dy 12
        // decides nothing yet.
        if (dx <= mTouchSlop && dy <= mTouchSlop)
            return false;
        mScrollType = dx > dy ? SCROLL_H : SCROLL_V;
        // Restarting the last point here makes the first scroll step begin at the point where the
        // slop was passed, so the slop distance is not jumped.
        mLastX = ev.getX();
        mLastY = ev.getY();
        // Keeps the ancestors from taking the touch away for the rest of this gesture.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a locked move takes the gesture from the child, which gets
        // ACTION_CANCEL, and the following moves come to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE)
            return DecideScrollType(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is obtained lazily, so after an intercept its first event is that move, not
        // the down.
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (DecideScrollType(ev)) {
                    // The step is the last point minus the current one, so moving the finger left
                    // or up raises the offset.
                    int dx = (int) (mLastX - ev.getX()), dy = (int) (mLastY - ev.getY());
                    if (mScrollType == SCROLL_H)
                        scrollTo(getScrollX() + dx, getScrollY());
                    else
                        scrollTo(getScrollX(), getScrollY() + dy);
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum. Only the locked
                // axis can fling, and only above the system minimum speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int vx = (int) mVelocityTracker.getXVelocity(), vy = (int) mVelocityTracker.getYVelocity();
                // The velocity is negated because the content moves against the finger; the fling
                // bounds pin the other axis at its current offset.
                if (mScrollType == SCROLL_H && Math.abs(vx) > mMinFlingVelocity)
                    mScroller.fling(getScrollX(), getScrollY(), -vx, 0, 0, getMaxScrollX(), getScrollY(), getScrollY());
                else if (mScrollType == SCROLL_V && Math.abs(vy) > mMinFlingVelocity)
                    mScroller.fling(getScrollX(), getScrollY(), 0, -vy, getScrollX(), getScrollX(), 0, getMaxScrollY());
                // Asks for a frame, so computeScroll begins stepping any fling that was started.
                postInvalidateOnAnimation();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mTouchDownListener != null)
                    mTouchDownListener.onScrollFinish();
                break;
            default:
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of a gesture once it has
        // received the down.
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the fling runs; each frame applies the position through the clamp and
        // requests the next frame until the OverScroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
