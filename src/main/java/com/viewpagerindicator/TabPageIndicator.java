/*
 * Copyright (C) 2011 The Android Open Source Project
 * Copyright (C) 2011 Jake Wharton
 *
 * Licensed under the Apache License, Version 2.0 (the "License");
 * you may not use this file except in compliance with the License.
 * You may obtain a copy of the License at
 *
 *      http://www.apache.org/licenses/LICENSE-2.0
 *
 * Unless required by applicable law or agreed to in writing, software
 * distributed under the License is distributed on an "AS IS" BASIS,
 * WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.
 * See the License for the specific language governing permissions and
 * limitations under the License.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * This widget implements the dynamic action bar tab behavior that can change
 * across different configurations or circumstances.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    /** Title text used when no title is provided by the adapter. */
    private static final CharSequence EMPTY_TITLE = "";

    /**
     * Interface for a callback when the selected tab has been reselected.
     */
    public interface OnTabReselectedListener {
        /**
         * Callback when the selected tab has been reselected.
         *
         * @param position Position of the current center item.
         */
        void onTabReselected(int position);
    }

    /**
     * Lets the owner style each tab as it is built: the icon's bounds (when the
     * adapter is a tdxDrawableIndicator) and the tab's text.
     */
    public interface tdxTabSetDrawableListener {
        void onSetTabDrawable(TextView theText, Drawable theDrawable, int nIndex);

        void onSetTabTextStyle(TextView theText, int nIndex);
    }

    /**
     * Kept until it has run, so onAttachedToWindow can post it again if the view was detached
     * before it ran.
     */
    private Runnable mTabSelector;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            TabView tabView = (TabView)view;
            // The reselect callback fires only when the clicked tab is already the pager's current
            // page.
            final int oldSelected = mViewPager.getCurrentItem();
            final int newSelected = tabView.getIndex();
            mViewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && mTabReselectedListener != null) {
                mTabReselectedListener.onTabReselected(newSelected);
            }
        }
    };

    private final IcsLinearLayout mTabLayout;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    private int mMaxTabWidth;
    private int mSelectedTabIndex;

    private OnTabReselectedListener mTabReselectedListener;

    private tdxTabSetDrawableListener mTdxSetDrawableListener;
    private String mColorSkin;
    private float mTextSize;
    private int mTabBtnMinWidth;
    /**
     * -1, or any value of zero or less, means the cap comes from this view's width in onMeasure.
     */
    private int mZdyMaxTabWidth = -1;
    /** Tabs that show the unread dot, by index; kept when the tabs are rebuilt. */
    private final HashSet<Integer> mTipTabs = new HashSet<Integer>();
    /**
     * One paint is shared by all tabs; each draw sets its colour again.
     */
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        // HorizontalScrollView takes a single child, so every tab lives in this layout.
        mTabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(mTabLayout, new ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    public void SetTdxSetDrawableListener(tdxTabSetDrawableListener listener) {
        mTdxSetDrawableListener = listener;
    }

    /** The skin ("black", "white", "red") picks the tabs' text colours: dark text on the white skin. */
    public void SetColorSkin(String skin) {
        mColorSkin = skin;
        restyleTabs();
    }

    /** Text size of the tabs, in sp. */
    public void SetTextSize(float size) {
        mTextSize = size;
        restyleTabs();
    }

    public void SetTabBtnMinWidth(int width) {
        mTabBtnMinWidth = width;
        restyleTabs();
    }

    /** A fixed maximum tab width in pixels, in place of the share of this view's width. */
    public void SetZdyTabBtnMaxWidth(int width) {
        // The cap is read only in onMeasure, so a new layout pass is needed for it to take effect.
        mZdyMaxTabWidth = width;
        requestLayout();
    }

    public LinearLayout GetTabLayout() {
        return mTabLayout;
    }

    /** Shows the unread dot on the given tabs. */
    public void setTabViewVisibility(ArrayList<Integer> tabs) {
        // Indices are not checked against the tab count; tabs built later show the dot once they
        // reach their index.
        mTipTabs.addAll(tabs);
        // Every tab is invalidated because any of them may have gained or lost its dot.
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).invalidate();
        }
    }

    /** Hides the unread dot on the given tabs. */
    public void setTabViewGone(ArrayList<Integer> tabs) {
        mTipTabs.removeAll(tabs);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).invalidate();
        }
    }

    private void restyleTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            styleTab((TabView)mTabLayout.getChildAt(i));
        }
    }

    /** The skin's text colours, the text size and minimum width set here, then the owner's style. */
    private void styleTab(TabView tabView) {
        // A null skin keeps the colours from the tab style.
        if (mColorSkin != null) {
            tabView.setTextColor(getResources().getColorStateList(
                    "white".equals(mColorSkin) ? R.color.vpi__light_theme : R.color.vpi__dark_theme));
        }
        // Zero, the default, keeps the style's text size.
        if (mTextSize > 0) {
            tabView.setTextSize(mTextSize);
        }
        // Always applied, so the default 0 clears any minimum width set by the style.
        tabView.setMinWidth(mTabBtnMinWidth);
        if (mTdxSetDrawableListener != null) {
            mTdxSetDrawableListener.onSetTabTextStyle(tabView, tabView.mIndex);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only an exact width stretches the tab row to fill the view; otherwise the tabs keep
        // their natural width and scroll.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = mTabLayout.getChildCount();
        // With one tab, or an unspecified width, tabs are not capped (-1).
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                // Three or more tabs may each take up to 40% of the width: 1080 px gives 432 px.
                // Two tabs get half each, 540 px.
                mMaxTabWidth = (int)(MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }
        // A custom cap wins in every case, even when the width is unspecified.
        if (mZdyMaxTabWidth > 0) {
            mMaxTabWidth = mZdyMaxTabWidth;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(mSelectedTabIndex);
        }
    }

    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        // Only the latest selection scrolls; an earlier pending scroll is dropped.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centres the tab. For example, a tab at left 600 and width 200, in a view 1000
                // wide, scrolls to 600 - 400 = 200.
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        // Posted so the tab's position is read after layout, not while it is still 0.
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            // Re-post the selector we saved
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        final TabView tabView = new TabView(getContext());
        tabView.mIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);

        if (iconResId != 0) {
            // Sets a resource icon at its intrinsic size; a drawable from the adapter below
            // replaces it.
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof tdxDrawableIndicator) {
            Drawable icon = ((tdxDrawableIndicator)adapter).getIconDrawable(index);
            if (icon != null) {
                // The listener goes first, because setCompoundDrawables draws the icon at the
                // bounds it already has.
                if (mTdxSetDrawableListener != null) {
                    mTdxSetDrawableListener.onSetTabDrawable(tabView, icon, index);
                }
                tabView.setCompoundDrawables(icon, null, null, null);
            }
        }

        // Width 0 with weight 1 makes the tabs share any stretched width equally.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        // Styled here so that new tabs pick up a skin, size or minimum width that was set earlier.
        styleTab(tabView);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (mListener != null) {
            mListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurrentItem(arg0);
        if (mListener != null) {
            mListener.onPageSelected(arg0);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // The same pager does not rebuild the tabs; call notifyDataSetChanged when the adapter
        // changes.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The old pager stops sending page events here.
            mViewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every tab is rebuilt; the unread dots survive because they are kept by index in
        // mTipTabs.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = null;
        if (adapter instanceof IconPagerAdapter) {
            iconAdapter = (IconPagerAdapter)adapter;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            int iconResId = 0;
            if (iconAdapter != null) {
                iconResId = iconAdapter.getIconResId(i);
            }
            addTab(i, title, iconResId);
        }
        if (mSelectedTabIndex > count) {
            mSelectedTabIndex = count - 1;
        }
        // The page index is stored even if out of range; then no tab is selected and nothing
        // scrolls.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);

        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            // Scrolls only for the selected tab, and only if that index has a tab.
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    private class TabView extends TextView {
        private int mIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure if we went beyond our maximum size.
            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                // Measured a second time at exactly the cap, so the text fits within it rather
                // than widening the tab.
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }

        public int getIndex() {
            return mIndex;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mTipTabs.contains(mIndex)) {
                // the unread dot at the top right: light orange on the red skin, else red
                final float radius = 3 * getResources().getDisplayMetrics().density;
                mTipPaint.setColor("red".equals(mColorSkin) ? Color.rgb(255, 213, 123) : Color.RED);
                // getScrollX keeps the dot fixed when the text scrolls. At density 3 the radius is
                // 9 px, with the centre 27 px from the right edge and 27 px from the top.
                canvas.drawCircle(getScrollX() + getWidth() - 3 * radius, 3 * radius, radius, mTipPaint);
            }
        }
    }
}
