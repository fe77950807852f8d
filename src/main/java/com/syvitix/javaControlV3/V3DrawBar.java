/*
 * Draws a single bar row as a background fill with five tdxZdyDrawText text pieces laid out over
 * it. The setters change a piece's text or color and then request a redraw. onDraw fills mRect
 * with mBackColor and places the pieces: the first and its subtitle span the whole row, the second
 * covers a fixed-width strip on the left, and the third and fourth share the rest. SetZqInfo tags
 * the bar with a setcode and a code, which IsCurInfo compares against.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyDrawText;

public class V3DrawBar extends View
{
	private Context mContext;
	private Rect mRect;
	
	private tdxZdyDrawText mZdyDrawText1;
	private tdxZdyDrawText mZdyDrawText1Sub;
	private tdxZdyDrawText mZdyDrawText2;
	private tdxZdyDrawText mZdyDrawText3;
	private tdxZdyDrawText mZdyDrawText4;
	
	private int mBackColor;
	/**
	 * Identifies the item the bar shows; set by SetZqInfo and compared in IsCurInfo.
	 */
	private int mSetCode;
	private String mSzCode = "";
	
	private OnBarClickListener mOnBarClickListener;
	
	public V3DrawBar(Context context) 
	{
		super(context);
		mContext = context;

		mRect = new Rect();
		InitCtrl();
		InitColor();
	}
	
	/**
	 * Gives all five pieces zero padding, their font sizes and the default text color; the
	 * alignment codes are passed to tdxZdyDrawText as they stand.
	 */
	private void InitCtrl()
	{
		mZdyDrawText1 = new tdxZdyDrawText(mContext);
		mZdyDrawText1Sub = new tdxZdyDrawText(mContext);
		mZdyDrawText2 = new tdxZdyDrawText(mContext);
		mZdyDrawText3 = new tdxZdyDrawText(mContext);
		mZdyDrawText4 = new tdxZdyDrawText(mContext);
		
		mZdyDrawText1.SetPadding(0,0);
		mZdyDrawText1Sub.SetPadding(0,0);
		mZdyDrawText2.SetPadding(0,0);
		mZdyDrawText3.SetPadding(0,0);
		mZdyDrawText4.SetPadding(0,0);
		
		mZdyDrawText1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
		mZdyDrawText1Sub.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(19));
		mZdyDrawText2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25));
		mZdyDrawText3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25));
		mZdyDrawText4.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25));
		
		mZdyDrawText1.setTextAlign(0x10001);
		mZdyDrawText1Sub.setTextAlign(0x100001);
		mZdyDrawText2.setTextAlign(0x110);
		mZdyDrawText3.setTextAlign(0x101);
		mZdyDrawText4.setTextAlign(0x110);
		
		mZdyDrawText1.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mZdyDrawText1Sub.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mZdyDrawText2.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mZdyDrawText3.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mZdyDrawText4.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Takes the sizes from the specs whatever their mode, so the size the parent offers
		// becomes both the measured size and mRect.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		mRect.left = 0;
		mRect.top = 0;
		mRect.bottom = height;
		mRect.right = width;
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
	}
	
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
	}

	//给bar 设置代码
	public void SetZqInfo(int setcode,String szCode)
	{
		mSetCode = setcode;
		mSzCode = szCode;
	}
	
	//是否当前值
	public boolean IsCurInfo(int setcode,String szCode)
	{
		// A null on either side never counts as a match.
		if(null == szCode ||mSzCode == null)
			return false;
		
		// Both setcode and code must match; contentEquals compares the characters, not the
		// references.
		if(mSetCode == setcode && mSzCode.contentEquals(szCode))
			return true;
		
		return false;
	}
	
	//改变背景颜色
	public void SetBackColor(int nColor)
	{
		mBackColor = nColor;
	}
	
	//改变第一单元格的颜色
	public void SetTxtColor1(int nColor)
	{
		if(mZdyDrawText1 != null)
			mZdyDrawText1.setTextColor(nColor);
	}
	
	//改变第二单元格的颜色
	public void SetTxtColor2(int nColor)
	{
		if(mZdyDrawText2 != null)
			mZdyDrawText2.setTextColor(nColor);
	}
	
	//改变第三单元格的颜色
	public void SetTxtColor3(int nColor)
	{
		if(mZdyDrawText3 != null)
			mZdyDrawText3.setTextColor(nColor);
	}
	
	//改变第四单元格的颜色
	public void SetTxtColor4(int nColor)
	{
		if(mZdyDrawText4 != null)
			mZdyDrawText4.setTextColor(nColor);
	}
	
	//设置第一单元格的值
	public void SetTxt1(String szTxt,String szTxtSub)
	{
		// The subtitle is set first, even when szTxt is null; a null argument leaves that piece
		// unchanged.
		SetTxt1Sub(szTxtSub);
		
		if(mZdyDrawText1 != null && szTxt != null)
		{
			mZdyDrawText1.setText(szTxt);
			Refresh();
		}
	}
	
	//设置第一单元格的副标题
	private void SetTxt1Sub(String szTxt)
	{
		if(mZdyDrawText1Sub != null && szTxt != null)
		{
			mZdyDrawText1Sub.setText(szTxt);
			Refresh();
		}
	}
	
	//设置第二单元格的值
	public void SetTxt2(String szTxt)
	{
		if(mZdyDrawText2 != null && szTxt != null)
		{
			mZdyDrawText2.setText(szTxt);
			Refresh();
		}
	}
	
	//设置第三单元格的值
	public void SetTxt3(String szTxt)
	{
		if(mZdyDrawText3 != null && szTxt != null)
		{
			mZdyDrawText3.setText(szTxt);
			Refresh();
		}
	}
	
	//设置第四单元格的值
	public void SetTxt4(String szTxt)
	{
		if(mZdyDrawText4 != null && szTxt != null)
		{
			mZdyDrawText4.setText(szTxt);
			Refresh();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint(); 
		paint.setAntiAlias(true); 
		paint.setAlpha(255);
		paint.setStyle(Style.FILL);	
		paint.setStrokeWidth(1);
		
		paint.setColor(mBackColor);
		canvas.drawRect(mRect,paint);
		
		//画文字
		DrawTextInfo(canvas);
	}
	
	/**
	 * Assigns the rectangles on every draw so the pieces follow changes in size, then draws them.
	 */
	private void DrawTextInfo(Canvas canvas)
	{
		Rect rcTemp = new Rect();
		
		rcTemp.left = mRect.left;
		rcTemp.top = mRect.top;
		rcTemp.right = mRect.right;
		rcTemp.bottom = mRect.bottom;
		
		mZdyDrawText1.setRect(rcTemp);
		mZdyDrawText1Sub.setRect(rcTemp);
		
		// The second piece gets a strip from the left edge, as wide as GetValueByVRate(130)
		// returns.
		rcTemp.right = rcTemp.left + tdxAppFuncs.getInstance().GetValueByVRate(130);
		mZdyDrawText2.setRect(rcTemp);
		
		// The third and fourth pieces share the part of the row to the right of that strip.
		rcTemp.left = rcTemp.right;
		rcTemp.right = mRect.right;
		
		mZdyDrawText3.setRect(rcTemp);
		mZdyDrawText4.setRect(rcTemp);
		
		// Draw order decides overlap, so later pieces paint over earlier ones where they meet.
		mZdyDrawText1.onDraw(canvas);
		mZdyDrawText1Sub.onDraw(canvas);
		mZdyDrawText2.onDraw(canvas);
		mZdyDrawText3.onDraw(canvas);
		mZdyDrawText4.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// Down, move and up each trigger a redraw; returning true claims every touch event, and
		// the base View handler is never called.
		if(e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP)
		{
			int nItem = (int)e.getX();
			Refresh();
		}
		return true;
	}
	
	/**
	 * invalidate only schedules a redraw and must be called on the UI thread.
	 */
	private void Refresh()
	{
		invalidate();
	}
	
	public void SetOnBarClickListener(OnBarClickListener mListener)
	{
		mOnBarClickListener = mListener;
	}
	
	public interface OnBarClickListener
	{
		public void OnBarClick();
	}
}
