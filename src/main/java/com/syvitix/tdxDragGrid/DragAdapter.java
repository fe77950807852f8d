/*
 * Turns a list of DragView entries into grid cells and shares its display state with the DragGrid
 * it is given. The grid sets the hidden position during a drag, swaps entries through exchange and
 * routes taps to OnItemClick. In delete mode a tap on a movable cell removes the entry from the
 * list in place and reports the position back through the grid; otherwise the tap position goes to
 * the registered click listener. Every call to getView builds a new cell, so nothing from a
 * recycled view needs resetting.
 */
package com.syvitix.tdxDragGrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.util.List;

/**
 * Cells of the drag grid: icon and name of each DragView, a "NEW" mark for flagged channels and,
 * in delete mode, a delete mark. The cell being dragged is drawn empty.
 */
public class DragAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * The caller's list itself is kept, so exchange and the delete in OnItemClick reorder and
	 * shrink that same list.
	 */
	private List<DragView> mChannelList;
	private DragGrid mDragGrid;
	private boolean mbDelete = false;
	/**
	 * -1 matches no position, so no cell is hidden.
	 */
	private int mHidePosition = -1;
	private DragItemClickListener mDragItemClickListener = null;

	public interface DragItemClickListener {
		void onItemClick(int nId);
	}

	public DragAdapter(Context context, List<DragView> channelList, DragGrid dragGrid)
	{
		mContext = context;
		mChannelList = channelList;
		mDragGrid = dragGrid;
	}

	public void SetChannelList(List<DragView> channelList)
	{
		mChannelList = channelList;
	}

	public void SetDragItemClickListener(DragItemClickListener l)
	{
		mDragItemClickListener = l;
	}

	/** Called by the grid for a tap; in delete mode a tap on a channel removes it. */
	void OnItemClick(int position)
	{
		// The last GetFixItemNum cells are never deleted: with 10 cells and 2 fixed, taps on 0 to
		// 7 delete, while taps on 8 and 9 go on to the listener even in delete mode.
		if (mbDelete && position < getCount() - mDragGrid.GetFixItemNum())
		{
			mChannelList.remove(position);
			notifyDataSetChanged();
			// The list has already shrunk here, so entries after the removed position have moved
			// down by one when the grid's listener hears of it.
			mDragGrid.OnItemDeleted(position);
			return;
		}
		// The listener gets the cell position, not the entry's getId value.
		if (mDragItemClickListener != null)
			mDragItemClickListener.onItemClick(position);
	}

	public void setisDelete(boolean bDelete)
	{
		mbDelete = bDelete;
		notifyDataSetChanged();
	}

	public boolean isDelete()
	{
		return mbDelete;
	}

	/** The cell at this position is drawn empty while its image is dragged; -1 shows all. */
	public void setHidePosition(int position)
	{
		mHidePosition = position;
		notifyDataSetChanged();
	}

	/** Swaps two cells, as the channel manager swaps the items behind them. */
	public void exchange(int dragPosition, int dropPosition)
	{
		DragView theDrag = mChannelList.get(dragPosition);
		mChannelList.set(dragPosition, mChannelList.get(dropPosition));
		mChannelList.set(dropPosition, theDrag);
		// The hidden cell follows the dragged entry: dragging from 2 onto 5 puts that entry at 5,
		// so cell 5 is now drawn empty.
		mHidePosition = dropPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mChannelList == null ? 0 : mChannelList.size();
	}

	@Override
	public DragView getItem(int position)
	{
		return mChannelList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DragView theItem = getItem(position);
		int nTxtColor = tdxColorSetV2.getInstance().GetJHGridColor("TxtColor");
		int nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(160);
		int nIcon = tdxAppFuncs.getInstance().GetValueByVRate(60);

		RelativeLayout theCell = new RelativeLayout(mContext);
		theCell.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nCellHeight));
		LinearLayout theLayout = new LinearLayout(mContext);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setGravity(Gravity.CENTER);
		ImageView theIcon = new ImageView(mContext);
		String szDrawable = theItem.getDrawable();
		// With no drawable name the icon view still takes its nIcon square, so the name sits at
		// the same height as in other cells.
		Drawable theDrawable = (szDrawable == null || szDrawable.isEmpty()) ? null : tdxAppFuncs.getInstance().GetResDrawable(szDrawable);
		theIcon.setImageDrawable(theDrawable);
		theLayout.addView(theIcon, new LinearLayout.LayoutParams(nIcon, nIcon));
		TextView theName = new TextView(mContext);
		theName.setGravity(Gravity.CENTER);
		theName.setSingleLine(true);
		theName.setTextColor(nTxtColor);
		theName.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(36)));
		theName.setText(theItem.getName());
		theLayout.addView(theName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		theCell.addView(theLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		boolean bChannel = theItem.GetTdxItemInfo() != null;
		// Only entries with item info get a mark: in delete mode each of them shows the delete
		// mark whether flagged or not, otherwise only flagged ones show NEW.
		if (bChannel && (theItem.getUpdateFlag() || mbDelete))
		{
			TextView theMark = new TextView(mContext);
			theMark.setText(mbDelete ? "×" : "NEW");
			theMark.setTextColor(Color.WHITE);
			theMark.setBackgroundColor(mbDelete ? Color.GRAY : Color.RED);
			theMark.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(24)));
			RelativeLayout.LayoutParams LP_Mark = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LP_Mark.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LP_Mark.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			theCell.addView(theMark, LP_Mark);
		}
		// Only the inner icon-and-name layout is hidden, so the cell keeps its size and a mark
		// added to the cell stays visible.
		if (position == mHidePosition)
			theLayout.setVisibility(View.INVISIBLE);
		return theCell;
	}
}
