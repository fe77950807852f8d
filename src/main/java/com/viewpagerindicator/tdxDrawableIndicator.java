package com.viewpagerindicator;

import android.graphics.drawable.Drawable;

/**
 * A pager adapter that gives each tab an icon as a Drawable, already sized, or null for a tab
 * without one.
 */
public interface tdxDrawableIndicator {
    /**
     * Called once per tab as the tabs are built; null keeps the resource icon.
     */
    Drawable getIconDrawable(int index);
}
