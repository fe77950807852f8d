/*
 * Lays children out in row order in cells a quarter of the width wide and half as tall, with each
 * child inset on every side by a tenth of the cell height. Touches go only to a GestureDetector. A
 * single tap is mapped to a child index and reported, and a long press goes to OnTileLongPress,
 * which subclasses override.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * Grid of tiles, four a row, each tile half as high as wide; a tap on a tile goes to the
 * OnItemClickListener with the tile and its index.
 */
public class DraggableGridViewBottom extends ViewGroup {
	protected static final int COL_NUM = 4;
	protected AdapterView.OnItemClickListener mOnItemClickListener = null;
	protected final GestureDetector mDetector;

	public DraggableGridViewBottom(Context context) {
		super(context);
		mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true here is what lets the detector go on to report the tap or the
				// long press.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int nIndex = IndexAt(e.getX(), e.getY());
				// The AdapterView argument is null and the id equals the index, so listeners
				// cannot use either for more.
				if (nIndex >= 0 && mOnItemClickListener != null)
					mOnItemClickListener.onItemClick(null, getChildAt(nIndex), nIndex, nIndex);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				OnTileLongPress(e);
			}
		});
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	protected void OnTileLongPress(MotionEvent e) {
		performLongClick();
	}

	protected int CellWidth(int nWidth) {
		// With no width yet, the screen width from tdxAppFuncs is used. Integer division drops the
		// remainder, so 1081 px gives 270 px cells.
		return (nWidth > 0 ? nWidth : tdxAppFuncs.getInstance().GetWidth()) / COL_NUM;
	}

	protected int CellHeight(int nWidth) {
		return CellWidth(nWidth) / 2;
	}

	protected int Rows() {
		// Rounds up: 5 tiles need (5+3)/4 = 2 rows.
		return (getChildCount() + COL_NUM - 1) / COL_NUM;
	}

	/** The tile under a point, -1 where there is none. */
	protected int IndexAt(float x, float y) {
		int nCol = (int) (x / CellWidth(getWidth()));
		int nRow = (int) (y / CellHeight(getWidth()));
		// Points left of or above the view, or right of the fourth column, give -1. Points below
		// the last tile give an index past the child count, which the next check rejects.
		if (x < 0 || y < 0 || nCol >= COL_NUM)
			return -1;
		int nIndex = nRow * COL_NUM + nCol;
		return nIndex < getChildCount() ? nIndex : -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int nWidth = MeasureSpec.getSize(widthMeasureSpec);
		int nCellW = CellWidth(nWidth), nCellH = CellHeight(nWidth);
		// For a width of 1080, cells are 270×135, the pad is 13 and each child is measured at
		// 244×109.
		int nPad = nCellH / 10;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(nCellW - 2 * nPad, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(nCellH - 2 * nPad, MeasureSpec.EXACTLY));
		// The height is rows times cell height, limited by the parent's spec through resolveSize.
		setMeasuredDimension(nWidth, resolveSize(Rows() * nCellH, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int nCellW = CellWidth(r - l), nCellH = CellHeight(r - l);
		int nPad = nCellH / 10;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Uses the same insets as onMeasure, so layout and IndexAt agree on which cell holds
			// each child.
			int x = (i % COL_NUM) * nCellW + nPad, y = (i / COL_NUM) * nCellH + nPad;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}
}
