package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The grid of the chosen tiles: besides the taps of DraggableGridViewBottom, a long press picks a
 * tile up (unless the long-click listener takes the press), the tile follows the finger and the
 * others make room; each move is told to the OnItemChangedListener. SetSelItemNum marks the last
 * tile of those shown with a line after it.
 */
public class DraggableGridViewTop extends DraggableGridViewBottom {
	public interface OnItemChangedListener {
		void OnItemChanged();
	}

	private OnItemChangedListener mOnItemChangedListener = null;
	private int mDragIndex = -1;
	private float mDownX, mDownY;
	private int mSelItemNum = -1;
	private final Paint mLinePaint = new Paint();

	public DraggableGridViewTop(Context context) {
		super(context);
		mLinePaint.setColor(Color.GRAY);
		mLinePaint.setStrokeWidth(2);
		setWillNotDraw(false);
	}

	public void SetOnItemChangedListener(OnItemChangedListener l) {
		mOnItemChangedListener = l;
	}

	public void SetSelItemNum(int nNum) {
		mSelItemNum = nNum;
		invalidate();
	}

	/** The height all tiles need, before the grid has a width of its own (screen width). */
	public int GetDefaultNeedHeight() {
		return Rows() * CellHeight(tdxAppFuncs.getInstance().GetWidth());
	}

	/** The height all tiles need at the grid's present width. */
	public int GetNeedHeight() {
		return Rows() * CellHeight(getWidth());
	}

	@Override
	protected void OnTileLongPress(MotionEvent e) {
		int nIndex = IndexAt(e.getX(), e.getY());
		if (nIndex < 0 || performLongClick())
			return;
		mDragIndex = nIndex;
		mDownX = e.getX();
		mDownY = e.getY();
		getParent().requestDisallowInterceptTouchEvent(true);
		getChildAt(nIndex).setAlpha(0.6f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDragIndex < 0)
			return super.onTouchEvent(event);
		View drag = getChildAt(mDragIndex);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int nTarget = IndexAt(event.getX(), event.getY());
			if (nTarget >= 0 && nTarget != mDragIndex) {
				int nOldLeft = drag.getLeft(), nOldTop = drag.getTop();
				removeViewAt(mDragIndex);
				addView(drag, nTarget);
				mDragIndex = nTarget;
				int nCellW = CellWidth(getWidth()), nCellH = CellHeight(getWidth());
				// The finger stays on the tile while its cell changes.
				mDownX += (nTarget % COL_NUM) * nCellW + nCellH / 10 - nOldLeft;
				mDownY += (nTarget / COL_NUM) * nCellH + nCellH / 10 - nOldTop;
				if (mOnItemChangedListener != null)
					mOnItemChangedListener.OnItemChanged();
			}
			drag.setTranslationX(event.getX() - mDownX);
			drag.setTranslationY(event.getY() - mDownY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			drag.setTranslationX(0);
			drag.setTranslationY(0);
			drag.setAlpha(1f);
			mDragIndex = -1;
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mSelItemNum >= 0 && mSelItemNum < getChildCount() - 1) {
			int nCellW = CellWidth(getWidth()), nCellH = CellHeight(getWidth());
			float x = (mSelItemNum % COL_NUM + 1) * nCellW - 1, y = (mSelItemNum / COL_NUM) * nCellH;
			canvas.drawLine(x, y, x, y + nCellH, mLinePaint);
		}
	}
}
