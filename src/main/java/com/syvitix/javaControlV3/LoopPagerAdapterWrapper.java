package com.syvitix.javaControlV3;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.ControlUtil.R;

/**
 * Wraps a PagerAdapter for LoopViewPager. With looping on (and more than one page) it adds a copy
 * of the last page before the first and a copy of the first after the last, so inner position 0
 * shows the last real page and inner position count+1 the first. Pages of the first and last real
 * positions are kept in a cache instead of being destroyed, because the pager shows them twice.
 */
public class LoopPagerAdapterWrapper extends PagerAdapter
{
	public interface OnUseCacheViewListener {
		/** A cached page is shown again, at the real position Position and inner position innerposition. */
		void onInitCacheView(Object theCacheObject, int Position, int innerposition);
		/** A page goes into the cache instead of being destroyed. */
		void onStoreCacheView(Object theCacheObject);
	}

	private PagerAdapter mAdapter;
	private boolean mbLoop = true;
	private SparseArray<Object> mCacheMap = new SparseArray<Object>();
	private OnUseCacheViewListener mUseCacheViewListener = null;
	private ViewGroup mCacheContainer = null;

	public LoopPagerAdapterWrapper(PagerAdapter adapter)
	{
		mAdapter = adapter;
	}

	public void SetLoopFlag(boolean bLoop)
	{
		mbLoop = bLoop;
	}

	public void SetUseCacheViewListener(OnUseCacheViewListener l)
	{
		mUseCacheViewListener = l;
	}

	public PagerAdapter getRealAdapter()
	{
		return mAdapter;
	}

	public int getRealCount()
	{
		return mAdapter.getCount();
	}

	/** True when the boundary copies are in use. */
	public boolean IsLooping()
	{
		return mbLoop && getRealCount() > 1;
	}

	public int toRealPosition(int position)
	{
		int nRealCount = getRealCount();
		// Without looping, or with no pages, positions pass through unchanged.
		if (!IsLooping() || nRealCount == 0)
			return position;
		// With 3 real pages inner 0..4 map to 2, 0, 1, 2, 0; inner 0 gives -1 % 3 = -1, corrected
		// to 2.
		int nReal = (position - 1) % nRealCount;
		return nReal < 0 ? nReal + nRealCount : nReal;
	}

	public int toInnerPosition(int realPosition)
	{
		return IsLooping() ? realPosition + 1 : realPosition;
	}

	private boolean IsCachedPosition(int position)
	{
		// Inner 1 and inner realCount hold the first and last real pages, whose copies sit at the
		// boundaries.
		return IsLooping() && (position == 1 || position == getRealCount());
	}

	@Override
	public void notifyDataSetChanged()
	{
		// Cached pages are destroyed through the real adapter before the data changes, and the
		// cache is emptied, so no page is reused for a position that may no longer hold it.
		if (mCacheContainer != null && mCacheMap.size() > 0)
		{
			mAdapter.startUpdate(mCacheContainer);
			//缓存时的内部位置减一即为当时的真实位置
			for (int i = 0; i < mCacheMap.size(); i++)
				mAdapter.destroyItem(mCacheContainer, mCacheMap.keyAt(i) - 1, mCacheMap.valueAt(i));
			mAdapter.finishUpdate(mCacheContainer);
		}
		mCacheMap.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return IsLooping() ? getRealCount() + 2 : getRealCount();
	}

	@Override
	public int getItemPosition(Object object)
	{
		int nPos = mAdapter.getItemPosition(object);
		// Negative results such as POSITION_UNCHANGED and POSITION_NONE pass through unshifted.
		return nPos >= 0 ? toInnerPosition(nPos) : nPos;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		int nReal = toRealPosition(position);
		// The cache is keyed by inner position; a hit returns the same page object without the
		// real adapter and leaves the cache, so it is never returned twice.
		Object theCache = mCacheMap.get(position);
		if (theCache != null)
		{
			mCacheMap.remove(position);
			if (mUseCacheViewListener != null)
				mUseCacheViewListener.onInitCacheView(theCache, nReal, position);
			return theCache;
		}
		//新建的页面从容器的标记中取得它在翻页器中的位置
		container.setTag(R.id.loopviewpager_createposition, position);
		return mAdapter.instantiateItem(container, nReal);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		int nReal = toRealPosition(position);
		if (IsCachedPosition(position))
		{
			mCacheMap.put(position, object);
			// The container is kept so notifyDataSetChanged can destroy the cached pages later.
			mCacheContainer = container;
			if (mUseCacheViewListener != null)
				mUseCacheViewListener.onStoreCacheView(object);
		}
		else
		{
			mAdapter.destroyItem(container, nReal, object);
		}
	}

	@Override
	public void startUpdate(ViewGroup container)
	{
		mAdapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		mAdapter.finishUpdate(container);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return mAdapter.isViewFromObject(view, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		// The real adapter only ever sees real positions.
		mAdapter.setPrimaryItem(container, toRealPosition(position), object);
	}

	@Override
	public Parcelable saveState()
	{
		return mAdapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		mAdapter.restoreState(state, loader);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return mAdapter.getPageTitle(toRealPosition(position));
	}
}
