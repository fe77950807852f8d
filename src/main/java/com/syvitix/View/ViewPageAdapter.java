package com.syvitix.View;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter over a fixed list of page views. With more than one page it repeats them over
 * Short.MAX_VALUE positions (page = position % count), so a pager started near the middle
 * (16383) can be swiped both ways without meeting an end.
 */
public class ViewPageAdapter extends PagerAdapter {
    private ArrayList<View> mViewList;
    // Position at which each page view was last added.
    private HashMap<View, Integer> mPositions = new HashMap<View, Integer>();

    public ViewPageAdapter(Context context, ArrayList<View> viewList) {
        // A null list counts as empty. The given list is kept as is, not copied.
        mViewList = viewList == null ? new ArrayList<View>() : viewList;
    }

    @Override
    public int getCount() {
        // With one page or none, the real size is used, so a single page is not repeated.
        return mViewList.size() > 1 ? Short.MAX_VALUE : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 pages, position 16383 shows page 16383 % 3 = 0.
        View view = mViewList.get(position % mViewList.size());
        // A page view can stand at one position only; it leaves its old place before it is added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        mPositions.put(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // One view can serve several positions. Only the position it was last added at may remove
        // it, or destroying an old position would blank the page now shown.
        Integer current = mPositions.get(object);
        if (current != null && current == position) {
            container.removeView((View) object);
            mPositions.remove(object);
        }
    }
}
