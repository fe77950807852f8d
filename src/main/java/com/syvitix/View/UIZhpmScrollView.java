package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;

/**
 * Paged comprehensive ranking (综合排名, view type 789118976): a UIHqScrollView whose pages are
 * UIZhPmView screens (view type 540016640), each told its page number through SetScrollInfo.
 */
public class UIZhpmScrollView extends UIHqScrollView {

    private static final int UIVIEW_ZHPM = 540016640;

    public UIZhpmScrollView(Context context) {
        super(context);

        mNativeClass = "CUIZhpmScrollView";
        // Set here too, for use before any bundle arrives.
        mScrollViewType = UIVIEW_ZHPM;
    }

    @Override
    public void setBundleData(Bundle data) {
        // Must run before the check below, since it may set mScrollViewType to 0.
        super.setBundleData(data);
        // A bundle without "scrollview" leaves the pages as ranking screens.
        if (mScrollViewType == 0) {
            mScrollViewType = UIVIEW_ZHPM;
        }
    }
}
