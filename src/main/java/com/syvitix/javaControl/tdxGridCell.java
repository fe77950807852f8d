/*
 * A single grid cell view whose drawing is done by a native routine, which receives the cell's
 * row, column, size and a native grid handle. A recycled cell is rebound through SetCellInfo, and
 * a touch-down is reported to an optional listener together with the cell's holder and position.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

//Grid的Cell，行列变化时才重绘
public class tdxGridCell extends View{
	private Context mContext = null;
	private int mRow = 0;
	private int mCol = 0;
	private long mNativeGridPtr = 0;
	private tdxGridView.ViewHolder mViewHolder = null;
	private tdxGridCellListener mTdxGridCellListener = null;
	public tdxGridCell(Context context)
	{
		super(context);
		mContext = context;
	}
	
	public tdxGridCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;		
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);	
		int nHeight = getHeight();
		// Passes the current size and the stored handle on each draw; the handle stays 0 until
		// SetCellInfo is called.
		nativeGridCellDraw(canvas ,mRow, mCol, getWidth(), nHeight, mNativeGridPtr);		
	}
	
	public void SetCellInfo(int nRow, int nCol, long nNativeGridPtr, tdxGridView.ViewHolder theHolder)
	{
		boolean bReDraw = false;
		// Redraws only when the row or column changes, e.g. moving from (3,1) to (3,2) redraws,
		// but rebinding (3,1) with a new handle or holder does not.
		if(mRow != nRow || mCol != nCol)
		{
			bReDraw = true;
		}
		mRow = nRow;
		mCol = nCol;
		mNativeGridPtr = nNativeGridPtr;
		mViewHolder = theHolder;
		if(bReDraw)
		{
			invalidate();
		}
	}
	
	public tdxGridView.ViewHolder GetViewHolder()
	{
		return mViewHolder;
	}
	
	public int GetColNo()
	{
		return mCol;
	}
	
	public int GetRowNo()
	{
		return mRow;
	}
	
	/**
	 * Changes the row without invalidating, so the drawing keeps the old row until something else
	 * triggers a redraw.
	 */
	public void SetRowNo(int nRowNo)
	{
		mRow = nRowNo;
	}
	
    public void SetTdxGridCellLinstener(tdxGridCellListener l)
    {
    	mTdxGridCellListener = l;
    }
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN is forwarded; every event still goes to the base View, whose result is
		// returned.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(mTdxGridCellListener != null)
			{
				mTdxGridCellListener.onGridCellTouchDown(mViewHolder, mRow, mCol);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			
		}
		else if(event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			
		}
		return super.onTouchEvent(event);
	}
	
	
	
	private native void nativeGridCellDraw(Canvas canvas, int nRow, int nCol, int nWidth, int nHeight, long mNativeGridPtr);
	private native void nativeGridCellTouch(int nRow,int nCol,long mNativeGridPtr);
	
	public interface tdxGridCellListener
	{
		public void onGridCellTouchDown(tdxGridView.ViewHolder holder, int row, int col);
	}
}
