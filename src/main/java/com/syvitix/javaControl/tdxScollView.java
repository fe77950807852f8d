/*
 * A ScrollView that can hand vertical drags to a related view set through setRelativeView once it
 * has scrolled to its bottom, which chains it with an inner scrollable. On ACTION_DOWN,
 * onInterceptTouchEvent records whether the gesture began at the bottom. onTouchEvent then scrolls
 * the related view instead of this one when the gesture did not begin at the bottom, and scrolls
 * this view back up once the related view reaches its top. onScrollChanged clears the from-bottom
 * flag and reports the position to the scroll listener. onOverScrolled passes non-zero overscrolls
 * to the bottom listener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class tdxScollView extends ScrollView {


	public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    
    public interface OnScrollToBottomListener{
        void OnScrollToBottom(int scrollX,int scrollY,boolean clampedY);
    }
    
    /**
     * xDistance and yDistance add up absolute moves measured from the down position, since xLast
     * and yLast are set only on ACTION_DOWN.
     */
    private float xDistance, yDistance, xLast, yLast;   
    private float yMoveDistance;
    private boolean mbCanScroll = true;
    private boolean mbNeedScrollBack = false;
    private boolean mbStartScrollFromBottom = false;
    private float yTouchLast = 0;
    private float yTouchDistance = 0;
    private View mtheRelativeView;

    private OnScrollListener onScrollListener;

    
    private int lastScrollY;

    
    private OnScrollToBottomListener mOnScrollToBottomListener;
    public tdxScollView(Context context) {
		super(context);
		
	}
	@Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollY = getScrollY();
        // Any real scroll clears the from-bottom flag, which re-enables the hand-off branch in
        // onTouchEvent.
        mbStartScrollFromBottom = false;
        if(onScrollListener != null){
            onScrollListener.onScroll(scrollY);
        }
    }

    
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
    	// Returning 0 stops the ScrollView from auto-scrolling to bring a focused child on screen.
    	return 0;
    }
    
	@Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // An overscroll at the top (scrollY 0) is not reported.
        if(scrollY == 0){
            return;
        }
        if(mOnScrollToBottomListener != null){
        	mOnScrollToBottomListener.OnScrollToBottom(scrollX, scrollY, clampedY);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    
    public void setScanScroll(boolean isCanScroll)
    {
    	mbCanScroll = isCanScroll;
    }
    
    public boolean isScrollToBottom()
    {
    	boolean isToBottom = false;
    	View scrollViewChild = this.getChildAt(0);
        if (scrollViewChild != null) {
            int nScrollY = this.getScrollY() ;
            // Bottom is reached when scrollY is at least the child height minus this view's
            // height; a child of 2000 in a view of 800 is at bottom from 1200. A child shorter
            // than the view makes this negative, so it always counts as bottom.
            int nContLen = scrollViewChild.getHeight() - this.getHeight();
            if (nScrollY >= nContLen) {
            	isToBottom = true; 
            }
        }
        return isToBottom;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// When scrolling is disabled this view never intercepts, so children receive the touches.
    	if(mbCanScroll == false)
    		return false;
    	switch (ev.getAction()) {   
            case MotionEvent.ACTION_DOWN:   
             xDistance = yDistance = 0f;   
             xLast = ev.getX();   
             yLast = ev.getY(); 
             
             if(isScrollToBottom())
              {
            	 mbStartScrollFromBottom = true;
              }
             else
             {
            	 mbStartScrollFromBottom = false;
             }
             break;   
            case MotionEvent.ACTION_MOVE:   
             final float curX = ev.getX();   
             final float curY = ev.getY();   
         
             xDistance = xDistance+Math.abs(curX - xLast);   
             yDistance = yDistance+Math.abs(curY - yLast);   
             // Positive when the finger has moved up from the down point.
             yMoveDistance = yLast-curY;
             // Leave the gesture to the related view while it is scrolled or being pulled up from the bottom
             if(mtheRelativeView != null && isScrollToBottom())
             {
             	// Since && binds tighter than ||, this declines to intercept when the drag began
             	// at the bottom with the related view at its top and the finger moving up, or
             	// whenever the related view is scrolled.
             	if(mbStartScrollFromBottom == true && mtheRelativeView.getScrollY() == 0 &&
             	        yLast-curY > 0 || mtheRelativeView.getScrollY() != 0)
	             {
	             	return false;
	             }
             }
             return super.onInterceptTouchEvent(ev);
            }
    	 return super.onInterceptTouchEvent(ev);
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			yTouchLast = ev.getY();
		}
		else if(ev.getAction() == MotionEvent.ACTION_MOVE)
		{
			float nCurY = ev.getY();
			// Positive when the finger moves down; going from 500 to 480 gives -20, which raises
			// the related view's scrollY by 20.
			yTouchDistance = nCurY - yTouchLast;
			yTouchLast = nCurY;
			if(mbStartScrollFromBottom == false)
			{
				if(mtheRelativeView != null && isScrollToBottom())
				{
					// The related view's scroll is clamped at 0 so it never scrolls above its top.
					mtheRelativeView.scrollTo(0, Math.max((int) (mtheRelativeView.getScrollY()-yTouchDistance), 0));
					// The finger moves down and the related view is at its top, so this view
					// scrolls up by the same amount, for example by 15 px.
					if(yTouchDistance > 0 && mtheRelativeView.getScrollY() <= 0)
					{
						this.scrollTo(0, (int) (this.getScrollY()-yTouchDistance));
					}
					// Returning false skips ScrollView's own drag handling for this move.
					return false;
				}
			}
		}
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
    public void setOnScrollToBottomLintener(OnScrollToBottomListener l){
    	mOnScrollToBottomListener = l;
    }
    
    public void setRelativeView(View theView)
    {
    	// A null argument is ignored, so once set the related view cannot be cleared here.
    	if(theView != null)
    	{
    		mtheRelativeView = theView;
    	}
    }
    
    public void ResetNeedScrollBack()
    {
    	mbNeedScrollBack = false;
    }
}
