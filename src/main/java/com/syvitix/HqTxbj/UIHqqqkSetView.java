/*
 * Hosts the settings screen: a ViewPager whose pages are the UIViewBase objects in mViewList,
 * currently only the list-field editor added in InitView. SettingAdapter builds each page's view
 * on demand by calling that page's InitView, and removes it again in destroyItem. ExitView passes
 * the exit on to every page, which lets the editor save its columns, and then empties the list.
 */
package com.syvitix.HqTxbj;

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

/**
 * 行情-设置-选项卡控件
 */

public class UIHqqqkSetView extends UIViewBase {

    private String[] mPageTitle = new String[]{"列表字段"};
    private ArrayList<UIViewBase> mViewList = new ArrayList<>();

    public UIHqqqkSetView(Context context) {
        super(context);
        /* 使用自定义标题栏 */
        mbUseZdyTitle = true;
        mPhoneTobBarTxt = "设置";
    }

    @Override
    public View InitView(Handler pHandler, Context context) {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        /* 添加"列表字段编辑"页 */
        UIHqqqListFieldEditView zxEditView = new UIHqqqListFieldEditView(context);
        // The page must be in mViewList before the adapter is attached, since getCount returns the
        // list size.
        mViewList.add(zxEditView);

        ViewPager viewPager = new ViewPager(context);
        SettingAdapter adapter = new SettingAdapter();
        TabPageIndicator tabPageIndicator = new TabPageIndicator(context);
        viewPager.setAdapter(adapter);
        //设置控件皮肤
        tabPageIndicator.SetColorSkin(tdxAppFuncs.getInstance().GetSkinFlag());
        tabPageIndicator.setViewPager(viewPager);

        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
               tdxAppFuncs.getInstance().GetValueByVRate(50));
        tabPageIndicator.setLayoutParams(lp_tab);

        LinearLayout.LayoutParams lp_viewpager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp_viewpager);

        rootLayout.addView(viewPager);

        //Tab页切换监听器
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

        SetShowView(rootLayout);
        return rootLayout;
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // Each page's ExitView runs after this view's own. Clearing the list afterwards stops a
        // second ExitView call from exiting the pages again.
        for (UIViewBase viewBase:mViewList) {
            viewBase.ExitView();
        }
        mViewList.clear();
    }

    /**
     * 行情-设置-选项卡标题栏适配器
     */
    private class SettingAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built each time the pager instantiates this position, using the app
            // handler and this view's context.
            View view = mViewList.get(position).InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
