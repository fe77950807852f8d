package com.syvitix.javaList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView of ItemMenuView rows: a touch on any row first closes the menu that another row has
 * open, so at most one menu shows at a time.
 */
public class MenuListView extends ListView
{
	public MenuListView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			// pointToPosition gives an adapter position, and subtracting the first visible
			// position turns it into a child index. Off any row it gives -1, so every open menu
			// closes.
			int nTouched = pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition();
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				if (i != nTouched && child instanceof ItemMenuView && ((ItemMenuView) child).getOpenStat())
					((ItemMenuView) child).hideMenu();
			}
		}
		// The touch still goes through the normal ListView handling, so the touched row gets it as
		// usual.
		return super.onInterceptTouchEvent(ev);
	}
}
