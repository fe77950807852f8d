package com.syvitix.javaList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a MenuListView: rows are ItemMenuViews made by getItemView. deleteItem closes the
 * row's menu and hands the position to onDeleteItem, which redraws the list by default.
 */
public abstract class ItemMenuAdapter extends BaseAdapter
{
	public abstract ItemMenuView getItemView(int position, ItemMenuView convertView, ViewGroup parent);

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows that are not ItemMenuViews are not reused; getItemView then gets null.
		ItemMenuView theView = (convertView instanceof ItemMenuView) ? (ItemMenuView) convertView : null;
		// A reused row may still have its menu open; it is closed before it shows another
		// position.
		if (theView != null && theView.getOpenStat())
			theView.hideMenu();
		return getItemView(position, theView, parent);
	}

	public void deleteItem(int position, ItemMenuView view)
	{
		if (view != null && view.getOpenStat())
			view.hideMenu();
		onDeleteItem(position);
	}

	public void onDeleteItem(int pos)
	{
		// Only redraws; overriding methods remove the item from the data.
		notifyDataSetChanged();
	}
}
