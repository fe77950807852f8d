/*
 * Custom View that draws a two-thumb range bar: a background track, a highlighted segment between
 * the thumbs, a left thumb and an optional right thumb, all one thumb-height tall. Positions are
 * pixel x values, where mThumbLeftX is the left thumb's right edge and mThumbRightX is the right
 * thumb's left edge. Both stay inside a track inset by one thumb width on each side. onMeasure
 * seeds them from stored fractions, a touch moves the nearer thumb, CheckLRX orders and clamps
 * them, and the listener receives both positions converted back to fractions of the usable track.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.tdxUtil.tdxStaticFuns;

public class tdxSeekBar extends View {
    private OnSeekBarChangeListener mProgressChangeListener;
    private Drawable mScrollBarBg = new ColorDrawable(Color.RED);
    private Drawable mNotSrollBarBg = new ColorDrawable(Color.BLUE);
    /**
     * Starting fractions of the usable track for each thumb. setProgressLeftRight changes them and
     * InitLRX turns them into pixels.
     */
    private float mfInitPerL = 0.3f;
    private float mfInitPerR = 0.7f;
    private int mScollBarHeight = 10;

    private int mThumbLeftX = 0;
    private int mThumbRightX = 0;
    private int mThumbWidth = 60;
    private int mThumbHeight = 60;
    private int mTotalWidth = 0;
    private boolean mbThumbRightBtnShow = true;

    private Drawable mThumbLeft = new ShapeDrawable();
    private Drawable mThumbRight;

    public tdxSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mThumbLeft.setColorFilter(Color.BLACK, PorterDuff.Mode.LIGHTEN);
        mThumbRight = new ShapeDrawable();
        mThumbRight.setColorFilter(Color.DKGRAY, PorterDuff.Mode.LIGHTEN);
    }

    public tdxSeekBar(Context context) {
        this(context, null);
    }

    public tdxSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化左右的坐标
     */
    private void InitLRX(int nTotalWidth) {
        // nTotalWidth is the usable width, already reduced by both thumb widths. Example: a width
        // of 600 with a thumb of 60 gives 480, so 0.3 and 0.7 map to 60+144=204 and 60+336=396.
        if (nTotalWidth > 0) {
            if (0 <= mfInitPerL) {
                mThumbLeftX = mThumbWidth + (int) (mfInitPerL * nTotalWidth);
            }

            if (0 < mfInitPerR) {
                mThumbRightX = mThumbWidth + (int) (mfInitPerR * nTotalWidth);
            }
        }
    }

    public void SetThumbRightBtnState(boolean bShow) {
        mbThumbRightBtnShow = bShow;
        refresh();
    }

    /**
     * Recomputes both positions from the stored fractions once the view has been measured. Call it
     * after setProgressLeftRight or setThumbSize, since those only store values.
     */
    public void ReCalcLRX() {
        if (mTotalWidth > 0) {
            InitLRX(mTotalWidth - mThumbWidth * 2);
            refresh();
        }
    }

    /**
     * 设置进度条bar高度
     */
    public void setProgressBarHeight(int height) {
        mScollBarHeight = height;
    }

    /**
     * 设置进度条Drawable
     */
    public void setProgressDrawable(Drawable d) {
        if (null != d)
            mScrollBarBg = d;
    }

    /**
     * 设置进度条背景Drawable
     */
    public void setProgressBackgroundDrawable(Drawable d) {
        if (null != d)
            mNotSrollBarBg = d;
    }

    public void setThumbLeftDrawable(Drawable d) {
        if (null != d)
            mThumbLeft = d;
    }

     public void setThumbRightDrawable(Drawable d) {
        if (null != d)
            mThumbRight = d;
    }

    /**
     * 设置ThumbSize
     */
    public void setThumbSize(int width, int height) {
        mThumbWidth = width;
        mThumbHeight = height;
    }


    /**
     * A value outside 0..1 falls back to 0 for the left and 1 for the right, and then the pair is
     * ordered, so (0.8, 0.2) becomes 0.2 and 0.8.
     */
    public void setProgressLeftRight(float fL, float fR) {
        if (fL < 0 || 1 < fL) fL = 0.0f;
        if (fR < 0 || 1 < fR) fR = 1.0f;

        mfInitPerL = tdxStaticFuns.MINF(fL,fR);
        mfInitPerR = tdxStaticFuns.MAXF(fL,fR);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Positions are seeded only on the first measure. Later measures keep thumbs the user has
        // moved and update only the width, and the height is always the thumb height.
        if (mTotalWidth <= 0)
            InitLRX(width - mThumbWidth*2);

        mTotalWidth = width;
        setMeasuredDimension(width, mThumbHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the bar vertically on the thumbs; for example, a thumb of 60 and a bar of 10
        // give rows 25 to 35.
        int nHeight = mThumbHeight / 2 - mScollBarHeight / 2;
        int nHeight2 = nHeight + mScollBarHeight;

        mNotSrollBarBg.setBounds(mThumbWidth, nHeight, mTotalWidth-mThumbWidth, nHeight2);
        mNotSrollBarBg.draw(canvas);

        mScrollBarBg.setBounds(mThumbLeftX, nHeight, mThumbRightX, nHeight2);
        mScrollBarBg.draw(canvas);

        mThumbLeft.setBounds(mThumbLeftX - mThumbWidth, 0, mThumbLeftX, mThumbHeight);
        mThumbLeft.draw(canvas);

        if (mbThumbRightBtnShow) {
            mThumbRight.setBounds(mThumbRightX, 0, mThumbRightX + mThumbWidth, mThumbHeight);
            mThumbRight.draw(canvas);
        }
    }

    /**
     * Swaps crossed thumbs, keeps the left one at least one thumb width from the start, and keeps
     * the right one where its thumb still fits before the end. When the right thumb is hidden, its
     * position is pinned to the end.
     */
    private void CheckLRX(){
        if(mThumbRightX < mThumbLeftX){
            int nTemp = mThumbLeftX;
            mThumbLeftX = mThumbRightX;
            mThumbRightX = nTemp;
        }

        if(mThumbLeftX <= mThumbWidth){
            mThumbLeftX = mThumbWidth;
        }

        if(mTotalWidth <= mThumbRightX + mThumbWidth){
            mThumbRightX = mTotalWidth - mThumbWidth;
        }

        if(!mbThumbRightBtnShow){
            mThumbRightX = mTotalWidth - mThumbWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction()==MotionEvent.ACTION_DOWN
                ||e.getAction()==MotionEvent.ACTION_MOVE
                ||e.getAction()==MotionEvent.ACTION_UP) {
            int nCurX= (int) e.getX();
            // The touch moves whichever thumb is nearer. With thumbs at 204 and 396 the midpoint
            // is 300, so a touch at 250 moves the left one.
            int nMiddleX = mThumbLeftX+(mThumbRightX-mThumbLeftX)/2;

            if(nCurX <= nMiddleX){
                mThumbLeftX=nCurX;
            }else{
                mThumbRightX=nCurX;
            }

            CheckLRX();
            refresh();

            // The reported values reverse InitLRX; for example, (204-60)/(600-120) gives 0.3.
            if (mProgressChangeListener != null&& mThumbWidth < mTotalWidth) {
                mProgressChangeListener.onProgressChanged(this, (float) (mThumbLeftX - mThumbWidth) / (mTotalWidth - mThumbWidth * 2),
                        (float) (mThumbRightX - mThumbWidth) / (mTotalWidth - mThumbWidth * 2));
            }
        }
        // Returns true for every event, so later MOVE and UP events keep arriving after a DOWN.
        return true;
    }

    private void refresh() {
        this.invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        this.mProgressChangeListener = mListener;
    }

    /**
     * 监听接口 从哪拉到哪,左右的百分比0-1，1在最右
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(View circleRing, float fLeft, float fRight);
    }
}
