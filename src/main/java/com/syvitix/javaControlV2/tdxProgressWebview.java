/*
 * Draws a horizontal progress bar: a rectangle filled from the left edge, whose width is the given
 * percent of the view width. For example, width 300 and progress 45 give 300*45/100 = 135 px.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class tdxProgressWebview extends  View {

    /**
     * Cached by onSizeChanged for use in onDraw.
     */
    private  int 							mWidth=0;
    private  int 				            mHeight=0;
    private  Paint                          mPaint=null;
    private  Context                        mContext=null;

    private int progress=0;
    /**
     * The one- and two-argument constructors delegate here, so init runs for every construction
     * path.
     */
    public tdxProgressWebview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public tdxProgressWebview(Context context) {
        this(context,null);
    }

    public tdxProgressWebview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context){
        mContext=context;
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int width,int height,int oldWidth,int oldHeight){
        mWidth=width;
        mHeight=height;
        super.onSizeChanged(width,height,oldWidth,oldHeight);
    }


    @Override
    protected void onDraw(Canvas canvas){

        canvas.drawRect(0,0,mWidth *progress/100,mHeight,mPaint);
        super.onDraw(canvas);
    }

    /**
     * Redraws at once. setColor does not, so a new color shows only at the next draw.
     */
    public void setProgress(int newProgress){
        this.progress=newProgress;
        invalidate();
    }

    public  void setColor(int color){
        mPaint.setColor(color);
    }


}
