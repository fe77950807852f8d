package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;

/**
 * First-run guide (view type 0x10030000), opened instead of the start screen when the version is
 * new and YDY is 1 with YDYPICNUM pictures. It pages through the pictures ydy1..ydyN; a tap on the
 * last one stores the version under "VERSION" (which tdxMainActivity compares, so the guide shows
 * once a version) and only then hands JAMSG_INITFINISH on to the core, which opens the first page.
 */
public class UIIntroView extends UIViewBase {

	/**
	 * Same message id as in UIInitView.
	 */
	private static final int JAMSG_INITFINISH = 1;
	private static final String VERSION = "VERSION";

	private ArrayList<View> mPageList = new ArrayList<View>();
	private boolean mbInitFinish = false;	//初始化已完成，等引导结束
	private boolean mbIntroEnd = false;		//引导已结束

	public UIIntroView(Context context) {
		super(context);

		mNativeClass = "CUIIntroView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHandler = ahandler;

		// YDYPICNUM defaults to 0; with no count set, the guide ends as soon as it is built.
		int nPicNum = tdxAppFuncs.getInstance().GetQsCfgIntFrame("YDYPICNUM", 0);
		mPageList.clear();
		for (int i = 0; i < nPicNum; i++) {
			ImageView thePage = new ImageView(context);
			thePage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Pictures are numbered from 1: the first page shows ydy1.
			thePage.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("ydy" + (i + 1)));
			mPageList.add(thePage);
		}
		if (!mPageList.isEmpty()) {
			// Only the last page ends the guide; taps on earlier pages do nothing.
			mPageList.get(mPageList.size() - 1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EndIntro();
				}
			});
		}

		ViewPager thePager = new ViewPager(context);
		thePager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mPageList.get(position));
				return mPageList.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		SetShowView(thePager);
		// Without pictures there is nothing to page through.
		if (mPageList.isEmpty()) {
			EndIntro();
		}
		return thePager;
	}

	@Override
	public int OnViewNotify(int nMsgId, tdxParam param) {
		// The end of initialisation waits until the guide has been paged through.
		if (nMsgId == JAMSG_INITFINISH && !mbIntroEnd) {
			mbInitFinish = true;
			// Held back without the base call; EndIntro makes that call later.
			return 0;
		}
		// Once the guide has ended, the message goes straight to the base. With no pictures that
		// is from the start.
		return super.OnViewNotify(nMsgId, param);
	}

	private void EndIntro() {
		// A second tap on the last page must not store the version or forward the message again.
		if (mbIntroEnd)
			return;
		mbIntroEnd = true;
		// Stored even when initialisation has not finished yet, so the guide is not shown again
		// for this version.
		new tdxSharedReferences(mContext).putValue(VERSION, tdxAppFuncs.getInstance().GetTdxAndroidCore().GetOemVerInfo());
		if (mbInitFinish) {
			// Calls the base directly, with a null param, for the message held back earlier.
			super.OnViewNotify(JAMSG_INITFINISH, null);
		}
	}
}
