/*
 * Builds a settings screen with a tab strip above a ViewPager whose pages are the two editor views
 * kept in mViewList. SettingAdapter creates each page's view only when the pager asks for that
 * position, by calling InitView on the matching list entry, and takes the page's tab title from
 * mPageTitle at the same index. ExitView passes the exit on to every page and then empties the
 * list, so the adapter count falls to zero.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class UIZxgSettingView extends UIViewBase {
    /**
     * Holds the page views in display order; the adapter reads its size and entries directly.
     */
    private ArrayList<UIViewBase> mViewList = new ArrayList<UIViewBase>();

    /**
     * Must stay index-aligned with mViewList; a third page without a title would make getPageTitle
     * throw ArrayIndexOutOfBoundsException.
     */
    private String[] mPageTitle = new String[]{"列表字段", "指数显示"};

    public UIZxgSettingView(Context context) {
        super(context);

        mbUseZdyTitle = true;
        mPhoneTobBarTxt = "自选设置";
    }

    @Override
    public View InitView(Handler aHandler, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        UIZXListFieldEditView zxEditView = new UIZXListFieldEditView(context);
        mViewList.add(zxEditView);

        UIZsxsEditView zsEditView = new UIZsxsEditView(context);
        mViewList.add(zsEditView);

        ViewPager viewPager = new ViewPager(context);
        SettingAdapter adapter = new SettingAdapter();
        TabPageIndicator tabPageIndicator = new TabPageIndicator(context);
        // The adapter is attached before setViewPager, because the indicator builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(adapter);
        tabPageIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());
        tabPageIndicator.setViewPager(viewPager);

        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams
                (ViewPager.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(50f));
        tabPageIndicator.setLayoutParams(lp_tab);

        LinearLayout.LayoutParams lp_viewpager = new LinearLayout.LayoutParams
                (ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp_viewpager);

        layout.addView(tabPageIndicator);
        layout.addView(viewPager);

        // All three callbacks are empty, so a page change triggers nothing in this view.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SetShowView(layout);
        return layout;
    }

    @Override
    public void ExitView() {
        super.ExitView();

        for(UIViewBase viewBase : mViewList){
            viewBase.ExitView();
        }

        // Clearing after the exits leaves getCount at 0 for any later pager query.
        mViewList.clear();
    }

    private class SettingAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so the match is by
            // identity.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only the view is detached; its UIViewBase stays in mViewList, so showing the page
            // again calls InitView on the same object.
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Uses the app-wide handler and the outer mContext rather than any values passed to
            // InitView.
            View view = mViewList.get(position).InitView
                    (tdxAppFuncs.getInstance().GetHandler(), mContext);
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageTitle[position];
        }

    }
}
