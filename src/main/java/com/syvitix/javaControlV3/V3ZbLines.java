/*
 * Draws a preview of indicator line width: a frame around the whole view with six horizontal
 * lines, each drawn in one of six indicator colors at the current width. The width starts from the
 * stored quote setting and is kept between LINE_WIDTH_MIN and LINE_WIDTH_MAX. SetLineWidthByPer
 * maps a ratio from 0 to 1 onto that range, and GetWidthRatio maps the width back. Both
 * SetLineWidthByPer and InitDefZbLineWidth redraw the view.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxUtil.tdxStaticFuns;

/*
 * 指标框控件.
 * 用以绘制各指标颜色的线条,预览指标线宽
 *
 */

public class V3ZbLines extends View {

    static public final float LINE_WIDTH_DEF = (float) 2.4;        //默认线宽
    static public final float LINE_WIDTH_MAX = 9.99f;              //最大线宽
    static public final float LINE_WIDTH_MIN = 1.11f;              //最小线宽

    /*********************
     * 声 明
     **********************************/
    private int mBackColor;    //背景色
    private int mAxisColor; // 坐标区域颜色
    private float mfLineWidth;    // 指标线宽
    private int mTotalWidth, mTotalHeight;

    private int[] mZbColor;    // 指标颜色

    /**
     * Only this constructor loads the colors and the width; the three-argument constructor just
     * calls the View superclass.
     */
    public V3ZbLines(Context context) {
        this(context, null, 0);

        mBackColor = tdxColorSetV2.getInstance().GetGGKColor("BackColor");
        mAxisColor = tdxColorSetV2.getInstance().GetGGKColor("AxisColor");
        mfLineWidth = tdxProcessHq.getInstance().GetZbLineWidth();
        // The stored width passes through MAXF with the minimum and then MINF with the maximum.
        // Every setter repeats this same pair.
        mfLineWidth = tdxStaticFuns.MAXF(LINE_WIDTH_MIN, mfLineWidth);
        mfLineWidth = tdxStaticFuns.MINF(LINE_WIDTH_MAX, mfLineWidth);

        mZbColor = new int[6];
        for (int i = 0; i < 6; i++)    // 指标颜色
        {
            mZbColor[i] = tdxColorSetV2.getInstance().GetGGKColor("ZBColor" + Integer.toString(i + 1));
        }
    }

    public V3ZbLines(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        int heigh = View.MeasureSpec.getSize(heightMeasureSpec);

        mTotalWidth = width;
        mTotalHeight = heigh;
        this.setMeasuredDimension(width, heigh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint pen = new Paint();

        pen.setColor(mAxisColor); //画矩形边框
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.STROKE);
        pen.setAlpha(255);
        pen.setStrokeWidth(1.75f);

        final Rect rcFrame = new Rect();    // 矩形框
        rcFrame.set(0, 0, mTotalWidth, mTotalHeight);
        canvas.drawRect(rcFrame, pen);

        int nOffset = tdxAppFuncs.getInstance().GetValueByVRate(8);    // 线段起始位置
        // The height is split into seven bands, so the six lines sit at 1/7 through 6/7 of the
        // height. For example, a height of 140 puts them at y = 20, 40 and so on up to 120.
        // Integer division drops any remainder, which is left below the last line.
        int nSpace = mTotalHeight / 7;                    // 线条间间隔
        pen.setStrokeWidth(mfLineWidth);
        for (int i = 0; i < 6; i++) {
            pen.setColor(mZbColor[i]);
            // Each line is inset by nOffset at both ends.
            canvas.drawLine(nOffset, (i + 1) * nSpace, mTotalWidth - nOffset, (i + 1) * nSpace, pen);
        }
    }

    public void InitDefZbLineWidth() {
        mfLineWidth = LINE_WIDTH_DEF;

        Refresh();
    }

    // 返回当前线宽
    public float GetZbLineWidth() {
        mfLineWidth = tdxStaticFuns.MAXF(LINE_WIDTH_MIN, mfLineWidth);
        mfLineWidth = tdxStaticFuns.MINF(LINE_WIDTH_MAX, mfLineWidth);

        return mfLineWidth;
    }

    // 返回当前线宽 在可调线宽中占的百分比
    public float GetWidthRatio() {
        // The inverse of SetLineWidthByPer. The default width of 2.4 gives (2.4 − 1.11) / 8.88 ≈
        // 0.145.
        return (mfLineWidth - LINE_WIDTH_MIN) / (LINE_WIDTH_MAX - LINE_WIDTH_MIN);
    }

    // 根据水平方向上的偏移百分比 重新设置指标线宽
    public void SetLineWidthByPer(float fRatio) {
        // A ratio outside 0 to 1 is ignored, and the width stays as it was.
        if (fRatio < 0 || 1 < fRatio)
            return;

        // A linear map: 0 gives 1.11, 1 gives 9.99 and 0.5 gives 8.88 × 0.5 + 1.11 = 5.55.
        mfLineWidth = ((LINE_WIDTH_MAX - LINE_WIDTH_MIN) * fRatio + LINE_WIDTH_MIN);
        mfLineWidth = tdxStaticFuns.MAXF(LINE_WIDTH_MIN, mfLineWidth);
        mfLineWidth = tdxStaticFuns.MINF(LINE_WIDTH_MAX, mfLineWidth);

        Refresh();
    }

    /**
     * Takes every touch event so none reach views underneath. The view does not change in response
     * to them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    private void Refresh() {
        invalidate();
    }

}
