/*
 * A horizontal scroll view that can refuse touches and that rebroadcasts its scroll offsets, while
 * setTouchedItem(true) is in effect, to a listener list shared by every instance. Each instance
 * also records the listeners it registered, removes them from the shared list when it leaves the
 * window and adds them back when it is attached again.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class tdxHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener mCurListener;
    // 本实例加入的监听者, 脱离窗口时移出, 重新附着时加回
    private final ArrayList<OnScrollChangedListener> mAddedListeners = new ArrayList<OnScrollChangedListener>();
    /**
     * True between a detach and the next attach; while it is true, new listeners are recorded only
     * locally.
     */
    private boolean mListenersReleased = false;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
    //存储被关联的组件
    public static ArrayList<OnScrollChangedListener> mListenerList = new ArrayList<OnScrollChangedListener>();
    private boolean mbCanScroll = true; // 是否响应滑动
    // 是否在滚动时通知已关联的监听者
    private boolean mTouchedItem = false;
    private int mChildWidth = 0;

    public tdxHorizontalScrollView(Context context){
        super(context);
    }

    // 设置视图是否可以滑动
    public void setCanScrollFlag(boolean bFlag) {
        mbCanScroll = bFlag;
    }

    // 重写触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when frozen declines the touch, so no drag or fling starts.
        return mbCanScroll ? super.onTouchEvent(ev) : false;
    }

    // 返回子视图的宽度之和
    public int GetTotalWidth() {
        // The first positive sum is cached and never recomputed; a sum of 0, e.g. before layout,
        // is retried on the next call.
        if(mChildWidth > 0) {
            return mChildWidth;
        }
        mChildWidth = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            mChildWidth += getChildAt(i).getWidth();
        }
        return mChildWidth;
    }

    // 监听滚动
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 要求TouchItem
        if(mTouchedItem)
        {
            NotifyOnScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setTouchedItem(boolean touchedItem) {
        this.mTouchedItem = touchedItem;
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener l) {
        mAddedListeners.add(l);
        if (!mListenersReleased) {
            mListenerList.add(l);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListenersReleased) {
            // Restores exactly the listeners this instance removed on detach, plus any added while
            // detached.
            mListenerList.addAll(mAddedListeners);
            mListenersReleased = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (OnScrollChangedListener l : mAddedListeners) {
            mListenerList.remove(l);
        }
        mListenersReleased = true;
        super.onDetachedFromWindow();
    }

    public void setCurListener(OnScrollChangedListener l) {
        mCurListener = l;
    }

    public OnScrollChangedListener getCurListener() {
        return mCurListener;
    }

    public void NotifyOnScrollChanged( int l, int t, int oldl, int oldt )
    {
        if( null != mListenerList )
        {
            for( int i = 0; i < mListenerList.size(); ++i )
            {
                mListenerList.get( i ).onScrollChanged( l, t, oldl, oldt );
            }
        }
    }
}
