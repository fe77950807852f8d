/*
 * Draws a horizontal slider made of a full width track, a filled part from the left edge to the
 * thumb and a round thumb, and lets the user drag the thumb. The thumb's x position is clamped so
 * the whole circle stays inside the view. The first measure with a positive size places the thumb
 * at the saved ratio. After that, SetRatio or touches move it, and touches report the new position
 * to the listener as a fraction of the width.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class V3SlideBar extends View {
	private int mULColor1 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor");
	private int mULColor2 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor2");
	private Drawable mNotSrollBarBg = new ColorDrawable(mULColor1);// 整条滚动条的背景色
    private Drawable mCurSrollBarBg = new ColorDrawable(mULColor2);// 当前滚动的背景色
    private OnSeekBarChangeListener mProgressChangeListener;// 滑动进度条结果处理事件
    private int mThumbCurX = 0;
    private int mScollBarHeight = 0;//滚动条高度
    private int mThumbWH = 0;//滑块的直径
    private int mTotalWidth = 0;// 滚动条长度
    private int mTotalHeight = 0;
    private float mfRatio = 0;
	public V3SlideBar(Context context) {
		super(context);
		
		mThumbCurX = tdxAppFuncs.getInstance().GetWidth() /2 - tdxAppFuncs.getInstance().GetValueByVRate(10); 
		mfRatio = 0.48f;
	}
	//设置参数
	public void SetThumbSize(int nWH)
	{
		mThumbWH = nWH;
		// The bar height is 8.5% of the thumb diameter, truncated, but at least 3 pixels: a
		// diameter of 60 gives 5 and a diameter of 20 gives 3. Until this method is called, both
		// the diameter and the bar height are 0.
		mScollBarHeight =  tdxStaticFuns.MAX((int)(0.085 * nWH), 3) ; 
	}
	
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
	    int heigh = MeasureSpec.getSize(heightMeasureSpec);
	    
	    // Size is stored only on the first measure with a positive width and height; later
	    // measures keep the old size.
	    if(mTotalWidth <= 0 || mTotalHeight <= 0) 
	    {
	    	mTotalWidth = width;
	    	mTotalHeight = heigh;	    	

	    	CheckCurX((int)(width * mfRatio));
	    }
	    
	    this.setMeasuredDimension(width, heigh);
	}
	
    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}
    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//x y 竖直中间 下移处理
		int nOffset = tdxStaticFuns.MAX(mTotalHeight - mThumbWH , 0 );
		int barTop = mThumbWH / 2  + nOffset - mScollBarHeight / 2;
		int barBottom = barTop + mScollBarHeight;
        
        mNotSrollBarBg.setBounds(0,barTop, mTotalWidth,barBottom);//下划线
        mNotSrollBarBg.draw(canvas);
        
        mCurSrollBarBg.setBounds(0,barTop, mThumbCurX,barBottom);//上划线
        mCurSrollBarBg.draw(canvas);	
                
        Paint pen = new Paint();//点
        pen.setColor(mULColor2);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mThumbCurX, mThumbWH / 2  + nOffset, mThumbWH / 2, pen);
	}
    
    private void CheckCurX(int x)
    {
    	if(mTotalWidth <= 0 ) return;
    	
    	mThumbCurX = x;
    	// With a width of 600 and a diameter of 60, the thumb centre stays between 30 and 570, so
    	// the reported progress ranges from 0.05 to 0.95.
    	if(mThumbCurX <= mThumbWH/2)	
    	{
    		mThumbCurX = mThumbWH/2;	
    	}
    	
    	if(mTotalWidth - mThumbWH/2 <= mThumbCurX)
    	{
    		mThumbCurX = mTotalWidth - mThumbWH/2;	
    	}
    	
    }

	public void SetRatio(float fRatio)
    {
		// Ratios outside 0 to 1 are ignored; before the first measure the width is still 0, so
		// only the ratio is stored and onMeasure applies it.
		if(fRatio < 0 || 1<fRatio) return;
		
		mfRatio = fRatio;
    	CheckCurX((int)(fRatio * mTotalWidth));
    	Refresh();
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int nAction = e.getAction();
		if(nAction == MotionEvent.ACTION_DOWN || nAction == MotionEvent.ACTION_MOVE 
				|| nAction== MotionEvent.ACTION_UP)
		{
			CheckCurX((int)e.getX());
			Refresh();
			
			if (mProgressChangeListener != null) 
			{
				if(mTotalWidth > 0)
				{
					mProgressChangeListener.onProgressChanged(this, (float)mThumbCurX / mTotalWidth);
				}
			}
		}
		
		// Every touch event is consumed, so the view keeps receiving the move and up events of a
		// drag.
		return true;
	}

	private void Refresh() {
		invalidate();
	}
	
	/**
	 * 设置进度条变化结果处理事件
	 * @param mListener 进度条结果处理事件
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
		mProgressChangeListener = mListener;
	}
	
	public interface OnSeekBarChangeListener {
		/**
		 * @param view 对应滑动进度条
		 * @param fProgress 进度条的进度比例
		 */
		void onProgressChanged(View view, float fProgress);
	}

	
}
