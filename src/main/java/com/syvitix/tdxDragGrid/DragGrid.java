/*
 * Lets the user reorder a grid by dragging. A long press on a movable cell makes StartDrag draw
 * that cell into a bitmap, float it in the holding layout and hide the cell; from then on
 * onTouchEvent sends moves to MoveDrag and finger-up or cancel to refresh. A non-null mDragImage
 * marks a drag in progress. Dragging needs setRelativeLayout and a DragAdapter set through
 * setAdapter first, and taps are also routed through that adapter.
 */
package com.syvitix.tdxDragGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

/**
 * Grid whose cells can be reordered: a long press lifts the cell's image into the given
 * RelativeLayout, the image follows the finger and each cell it passes over swaps places with the
 * dragged one. The last fixed cells are neither dragged nor swapped.
 */
public class DragGrid extends GridView
{
	private RelativeLayout mRelativeLayout = null;
	/**
	 * Null when the set adapter is not a DragAdapter; then taps are not routed and no cell can be
	 * dragged.
	 */
	private DragAdapter mDragAdapter = null;
	private int mFixItemNum = 0;
	private tdxDragGridChangedListener mChangedListener = null;
	private ImageView mDragImage = null;
	private int mDragPosition = AdapterView.INVALID_POSITION;
	private int mOffsetX = 0;
	private int mOffsetY = 0;
	/**
	 * Last touch point, in grid coordinates, recorded only while no drag runs; StartDrag reads it
	 * because the long-press callback carries no point.
	 */
	private int mLastX = 0;
	private int mLastY = 0;

	public interface tdxDragGridChangedListener {
		void onItemChanged(int dragPostion, int dropPostion);
		void onItemDeleted(int delPostion);
	}

	public DragGrid(Context context)
	{
		super(context);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mDragAdapter != null)
					mDragAdapter.OnItemClick(position);
			}
		});
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, so no item click follows it.
				return StartDrag(view, position);
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		mDragAdapter = (adapter instanceof DragAdapter) ? (DragAdapter) adapter : null;
	}

	/** The layout that holds the grid; the dragged image is shown in it. */
	public void setRelativeLayout(RelativeLayout layout)
	{
		mRelativeLayout = layout;
	}

	public void SetFixItemNum(int nNum)
	{
		mFixItemNum = nNum;
	}

	public int GetFixItemNum()
	{
		return mFixItemNum;
	}

	public void SetDragGridChangeLinstener(tdxDragGridChangedListener l)
	{
		mChangedListener = l;
	}

	void OnItemDeleted(int position)
	{
		if (mChangedListener != null)
			mChangedListener.onItemDeleted(position);
	}

	private boolean IsMovable(int position)
	{
		// With 10 cells and 2 fixed, cells 0 to 7 are movable; INVALID_POSITION (-1) from
		// pointToPosition fails the first check.
		return mDragAdapter != null && position >= 0 && position < mDragAdapter.getCount() - mFixItemNum;
	}

	private boolean StartDrag(View view, int position)
	{
		// createBitmap rejects a zero width or height, so cells not yet laid out are not dragged.
		if (mRelativeLayout == null || !IsMovable(position) || view.getWidth() <= 0 || view.getHeight() <= 0)
			return false;
		Bitmap theBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(theBitmap));
		mDragImage = new ImageView(getContext());
		mDragImage.setImageBitmap(theBitmap);
		mDragImage.setAlpha(0.8f);
		// The image's place in the holding layout: the cell's place in the grid plus the grid's in the layout.
		mOffsetX = getLeft() + view.getLeft() - mLastX;
		mOffsetY = getTop() + view.getTop() - mLastY;
		RelativeLayout.LayoutParams LP_Image = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
		// For example, with the grid's left at 20, the cell's left at 100 and the finger at 130,
		// mOffsetX is -10 and the image sits at 120, right over the cell; MoveDrag keeps that -10
		// so the image stays at the same spot under the finger.
		LP_Image.leftMargin = mLastX + mOffsetX;
		LP_Image.topMargin = mLastY + mOffsetY;
		mRelativeLayout.addView(mDragImage, LP_Image);
		mDragPosition = position;
		mDragAdapter.setHidePosition(position);
		return true;
	}

	private void MoveDrag(int x, int y)
	{
		RelativeLayout.LayoutParams LP_Image = (RelativeLayout.LayoutParams) mDragImage.getLayoutParams();
		LP_Image.leftMargin = x + mOffsetX;
		LP_Image.topMargin = y + mOffsetY;
		mDragImage.setLayoutParams(LP_Image);
		int nDropPosition = pointToPosition(x, y);
		// Gaps between cells give INVALID_POSITION and fixed cells fail IsMovable, so both leave
		// the order unchanged.
		if (nDropPosition != mDragPosition && IsMovable(nDropPosition))
		{
			mDragAdapter.exchange(mDragPosition, nDropPosition);
			if (mChangedListener != null)
				mChangedListener.onItemChanged(mDragPosition, nDropPosition);
			mDragPosition = nDropPosition;
		}
	}

	/** Ends any drag and redraws every cell. */
	public void refresh()
	{
		if (mDragImage != null && mRelativeLayout != null)
			mRelativeLayout.removeView(mDragImage);
		mDragImage = null;
		mDragPosition = AdapterView.INVALID_POSITION;
		if (mDragAdapter != null)
			mDragAdapter.setHidePosition(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		// Without a drag the GridView handles the touch as usual, which is how clicks, scrolling
		// and the long press still arrive.
		if (mDragImage == null)
		{
			mLastX = x;
			mLastY = y;
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			MoveDrag(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			refresh();
			break;
		default:
			break;
		}
		// During a drag every event is consumed, so the grid does not scroll under the image.
		return true;
	}
}
