/*
 * Adapter that turns an array of names into text cells for a list. Each setter stores its value
 * and calls notifyDataSetChanged, so visible cells are rebuilt with the new width, size, colours
 * or selection. The selected index only changes the look of its cell.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Tabs of the query names for a horizontal list: each name one cell of the set width, the
 * selected one in the selected colour.
 */
public class tdxXyJyListSwitchAdapter extends BaseAdapter {
	private final String[] mNames;
	private final Context mContext;
	private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private float mTxtSize = 0;
	private int mSelColor = 0xFF000000;
	private int mUnSelColor = 0xFF808080;
	private int mSelectedNo = 0;

	public tdxXyJyListSwitchAdapter(String[] names, Context context) {
		// A null array becomes empty, so the list shows no cells.
		mNames = names == null ? new String[0] : names;
		mContext = context;
	}

	public void SetWidth(int nWidth) {
		mWidth = nWidth;
		notifyDataSetChanged();
	}

	public void SetTxtSize(float fSize) {
		mTxtSize = fSize;
		notifyDataSetChanged();
	}

	public void SetTxtColor(int nSelColor, int nUnSelColor) {
		mSelColor = nSelColor;
		mUnSelColor = nUnSelColor;
		notifyDataSetChanged();
	}

	public void SetSelectedNo(int nNo) {
		mSelectedNo = nNo;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a tdxTextView; any other view is replaced.
		tdxTextView txt = convertView instanceof tdxTextView ? (tdxTextView) convertView : new tdxTextView(mContext, 1);
		// The width is set again on every call, because SetWidth may change it after a cell was
		// created.
		txt.setLayoutParams(new AbsListView.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		txt.setGravity(Gravity.CENTER);
		// A size of 0 keeps the text view's own size.
		if (mTxtSize > 0)
			txt.setTextSize(mTxtSize);
		txt.setText(mNames[position]);
		// The selected state is set on every call, so a reused cell does not keep the state of the
		// name it showed before.
		txt.setSelected(position == mSelectedNo);
		txt.setTextColor(position == mSelectedNo ? mSelColor : mUnSelColor);
		return txt;
	}
}
