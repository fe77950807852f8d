/*
 * Paints its own background as a filled rounded rectangle with a triangular pointer on the bottom
 * edge, or on the top edge once SetUpAngleFlag has been called. The setters only store values or
 * change the shared Paint, and onDraw reads them on every frame. The pointer's base is centred at
 * width / mAngleRate, and its tip can be shifted sideways by mPosRate times the pointer width.
 * Nothing in the class clears the top flag once it is set.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * 气泡图层类
 * 
 */
public class BubbleLayout extends LinearLayout
{
	/**
	 * The view width is divided by this to get the horizontal centre of the pointer's base; the
	 * default of 2 puts it mid-width.
	 */
	private float mAngleRate = 2f;// 角的等分率
	/**
	 * Moves the tip sideways by this multiple of mAngleWidth: 0 keeps it centred, and 0.5 with a
	 * pointer width of 10 moves it 5 px right.
	 */
	private float mPosRate;// 角尖的水平偏移率（乘以角宽）
	/**
	 * Used both as the half-width of the pointer base and as its height, which is the band left
	 * free above or below the rectangle.
	 */
	private int mAngleWidth; //角宽
    private float mRoundCorner;//圆角
    private Paint mPaint;
    private Path mPath;
    private RectF rectF;
    private boolean mbUpAngleFlag = false;//气泡在上面的标记
    
    @SuppressWarnings("deprecation")
	public BubbleLayout(Context context)
	{
		super(context);
	    // A background, even a transparent one, makes the framework call onDraw for this
	    // LinearLayout, and the bubble is the only thing painted.
	    this.setBackgroundColor(Color.TRANSPARENT);
	    
	    mPaint = new Paint();
	    mPaint.setAntiAlias(true);//设置抗锯齿
	    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置填充图形	    
	    mPaint.setDither(true);//设置防抖动	    
	    mPath = new Path();
	    rectF = new RectF();
	}
	
	public void setAngleWidth(int angleWidth)
	{
		mAngleWidth = angleWidth;
	}
	
	public void setStrokeWidth(int strokeWidth)
	{
		 mPaint.setStrokeWidth(strokeWidth);//设置画笔宽度
	}
	public void setRoundCorner(float fvalue)
	{
		mRoundCorner = fvalue;
	}
	
	public void setFillColor(int fillColor)
	{
		 mPaint.setColor(fillColor);
	}
	
	public void setAnglePositionRate(float fangleRate,float fPosRate)
	{
		mAngleRate = fangleRate;
		mPosRate = fPosRate;
	}
	
	public void SetUpAngleFlag()
	{
		mbUpAngleFlag = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		int viewWidthSize = getMeasuredWidth(); //view的宽度
		int viewHeightSize = getMeasuredHeight(); //view的高度
		int lAngleWidth = mAngleWidth;
		// Clears the triangle from the last frame; the path is rebuilt from the current size and
		// settings on every draw.
		mPath.reset();
        if( mbUpAngleFlag )
        {
            // The rectangle starts lAngleWidth down, leaving room for the pointer. For example,
            // width 200, pointer width 10 and rate 2 give a base from x=90 to x=110 at y=10, with
            // the tip at (100, 0).
            rectF.set(0, lAngleWidth, viewWidthSize, viewHeightSize);
            // 画方形
            canvas.drawRoundRect(rectF, mRoundCorner, mRoundCorner, mPaint);
            // 画三角
            // 设置三角点的位置
            mPath.moveTo(viewWidthSize/mAngleRate - lAngleWidth, lAngleWidth);
            mPath.lineTo(viewWidthSize/mAngleRate + mPosRate * lAngleWidth, 0);
            mPath.lineTo(viewWidthSize/mAngleRate + lAngleWidth, lAngleWidth);
            mPath.close();
        }
        else
        {
            // The rectangle stops lAngleWidth short of the bottom, and the triangle hangs below it
            // with its tip on the bottom edge.
            rectF.set(0, 0, viewWidthSize, viewHeightSize - lAngleWidth);
            // 画方形
            canvas.drawRoundRect(rectF, mRoundCorner, mRoundCorner, mPaint);
            // 画三角
            // 设置三角点的位置
            mPath.moveTo(viewWidthSize/mAngleRate - lAngleWidth, viewHeightSize - lAngleWidth);
            mPath.lineTo(viewWidthSize/mAngleRate + mPosRate * lAngleWidth, viewHeightSize);
            mPath.lineTo(viewWidthSize/mAngleRate + lAngleWidth, viewHeightSize - lAngleWidth);
            mPath.close();
        }

		canvas.drawPath(mPath, mPaint);
	}
	
	/**
	 * Swaps in a new Path and forces a redraw; onDraw rebuilds the triangle in it from the current
	 * settings.
	 */
	public void ResetBackground()
	{
		mPath = new Path();
        invalidate();
	}
}
