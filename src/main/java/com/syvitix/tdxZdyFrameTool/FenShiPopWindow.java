/*
 * Shows a full-width popup strip at the bottom of the screen, with one tappable text item for each
 * menu entry, and tracks the selected entry by name. Callers get the shared instance and call
 * setColorAndSizeDomain to load colors, font size and height. They can then set the current name
 * and a listener before calling show with an anchor and the menu list. A click moves the
 * highlight, records the item's name for the next show and reports the entry to the listener;
 * dismissal is reported too.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil.tdxBreedLabelMenu;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.syvitix.AndroidCore.UIViewManage;

public class FenShiPopWindow {
	private static FenShiPopWindow mFenShiPopWindow;
	private PopupWindow mPopupWindow;
	private int mColor_normal;
	private int mColor_sel;
	private float mFontSize;
	private int mBackColor;
	private int mHeight;
	/**
	 * The item count at which items stop sharing the row evenly and take a fixed width instead.
	 */
	private int mNum = 7;
	/**
	 * The highlighted item: the click handler clears its highlight before marking a new one, and
	 * the scroll after layout reads its position.
	 */
	private tdxTextView mPreSelectedView;
	private Context mContext;
	private String mszName;
	private OnPopWindowListener mPopWindowListener;

	private FenShiPopWindow(Context context) {
		mContext = context;

	}

	/**
	 * Each call keeps the caller's Context and returns the same window; show() builds each popup
	 * on its anchor's Context.
	 */
	public static FenShiPopWindow getInstance(Context context) {
		if (mFenShiPopWindow == null) {
			mFenShiPopWindow = new FenShiPopWindow(context);
		} else {
			mFenShiPopWindow.mContext = context;
		}
		return mFenShiPopWindow;
	}

	public void setCurMenuName(String name) {
		mszName = name;
	}

	public void setColorAndSizeDomain(String colorDomain, String sizeDomain) {
		// Until this runs, the colors, font size and height stay 0, so the popup height is 0.
		mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(
				colorDomain, "BackColor");
		mColor_sel = tdxColorSetV2.getInstance().GetTdxColorSet(
				colorDomain, "TxtColor_Sel");
		mColor_normal = tdxColorSetV2.getInstance().GetTdxColorSet(
				colorDomain, "TxtColor");
		mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().GetTdxFontInfo(sizeDomain, "Font").m_fSize);
		mHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetTdxEdge(sizeDomain, "Height"));
	}

	public void show(View anchor, ArrayList<tdxBreedLabelMenu> data) {
		if (data == null || anchor == null)
			return;
		mContext = anchor.getContext();
		// Sorts the caller's list in place, with larger mShowType first; Collections.sort is
		// stable, so entries of equal type keep their order.
		Collections.sort(data, new MenuComparator());
		final HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
		final LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		scrollView.setFillViewport(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.addView(layout);
		LayoutParams lp_item = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_item.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs
				.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance()
				.GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(5));
		// Under 7 entries, each item has width 0 and weight 1, so the items split the row evenly.
		// From 7 on, each is a seventh of the screen, e.g. 1080 / 7 = 154 pixels, and the row
		// scrolls.
		if (data.size() < mNum)
			lp_item.weight = 1.0f;
		else
			lp_item.width = tdxAppFuncs.getInstance().GetWidth() / mNum;
		for (int i = 0; i < data.size(); i++) {
			// Entries with mShowType 1 get no item; after the sort they come after every entry
			// with a larger type.
			if (data.get(i).mShowType == 1)
				continue;
			tdxTextView textView = new tdxTextView(mContext, 1);
			textView.setText(data.get(i).mstrMenuName);
			textView.SetPadding(0, 0, 0, 0);
			textView.SetCommboxFlag(true);
			if (TextUtils.equals(mszName, data.get(i).mstrMenuName)) {
				textView.setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("img_fenshi_p"));
				textView.setTextColor(mColor_sel);
				mPreSelectedView = textView;
			}
			// The entry is kept in the tag so the shared click handler can read back which entry
			// was tapped.
			textView.setTag(data.get(i));
			textView.setTextSize(mFontSize);
			textView.setGravity(Gravity.CENTER);
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mPreSelectedView != null) {
						mPreSelectedView.setBackgroundDrawable(null);
						mPreSelectedView.setTextColor(mColor_normal);
					}
					v.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
							"img_fenshi_p"));
					((tdxTextView) v).setTextColor(mColor_sel);
					// Storing the name makes this entry start highlighted on the next show.
					mszName = ((tdxBreedLabelMenu) v.getTag()).mstrMenuName;
					mPreSelectedView = (tdxTextView) v;
					if (mPopWindowListener != null) {
						mPopWindowListener.OnItemClick(((tdxBreedLabelMenu) v.getTag()));
					}

				}

			});
			layout.addView(textView, lp_item);
		}
		mPopupWindow = new PopupWindow(mContext);
		mPopupWindow.setContentView(scrollView);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(mHeight);
		mPopupWindow.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(UIViewManage.UIViewDef.UIView_IM_LOGIN);
		mPopupWindow.setBackgroundDrawable(dw);

		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		mPopupWindow.update(anchor, ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				if (mPopWindowListener != null) {
					mPopWindowListener.OnPopDismiss();
				}
			}
		});
		// Runs after layout, so getX holds a real position. If the selected item starts beyond the
		// screen width, the row scrolls back by half a screen: with width 1080 and x 1500 it
		// scrolls to 1500 - 540 = 960.
		layout.post(new Runnable() {

			@Override
			public void run() {
				if (mPreSelectedView == null)
					return;
				int xPos = (int) mPreSelectedView.getX();
				if (xPos > tdxAppFuncs.getInstance().GetWidth())
					scrollView.smoothScrollTo(xPos - tdxAppFuncs.getInstance().GetWidth()
							/ 2, 0);
			}
		});

	}

	public void setOnItemClickListener(OnPopWindowListener l) {
		mPopWindowListener = l;
	}

	private static class MenuComparator<T extends tdxBreedLabelMenu> implements
			Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			T lmenu = (T) lhs;
			T rmenu = (T) rhs;
			// Orders by mShowType, highest first: type 2 against type 1 returns -1, and equal
			// types return 0.
			return lmenu.mShowType > rmenu.mShowType ? -1 : (lmenu.mShowType < rmenu.mShowType ? 1 : 0);
		}

	}

	public interface OnPopWindowListener {
		void OnItemClick(tdxBreedLabelMenu item);

		void OnPopDismiss();
	}

}
