/*
 * Shows a fixed multi-line tip text in a popup anchored below a given view, with width, side
 * padding and line spacing scaled from configured sizes. The constructor reads those sizes and
 * falls back to defaults when a scaled value is zero or less. It then builds the content right
 * away through createPopupWindow. showPopupWindow works as a toggle, opening the popup below the
 * anchor when hidden and dismissing it otherwise, and a touch on the content or outside it also
 * closes it.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

public class JyTipsPopupWindow extends PopupWindow
{
	/**
	 * Pixel sizes set in the constructor; createPopupWindow reads them, so they must be set before
	 * it runs.
	 */
	private int pupWidth = 0;
	private int pupHeight = 0;
	private int mLRMargin = 0;
	private float mLineSpacing = 3.0f;
	private String mTips = "占款天数和预计回款日期仅供参考，如发生临时停市、业务调整等原因，实际占款天数和回款日期以交易所公布的业务规则为准。";
	private Context mContext;

	public JyTipsPopupWindow(Context context)
	{
		mContext = context;
		// The configured width is scaled by the vertical rate, so 300 at rate 1.5 gives 450 px. A
		// result of zero or less falls back to 270 times the rate.
		pupWidth = (int) (tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowW") * tdxAppFuncs
				.getInstance().GetVRate());

		if (pupWidth <= 0) pupWidth = (int) (270 * tdxAppFuncs
				.getInstance().GetVRate());

		pupHeight = (int) (tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowH") * tdxAppFuncs
				.getInstance().GetHRate());

		if (pupHeight <= 0) pupHeight = (int) (108 * tdxAppFuncs.getInstance()
				.GetHRate());

		mLRMargin = (int)(tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowLR") 
				* tdxAppFuncs.getInstance().GetVRate());
		
		if(mLRMargin <= 0) mLRMargin = (int) (15 * tdxAppFuncs.getInstance().GetVRate());
		
		mLineSpacing = tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowLineSpacing") 
				* tdxAppFuncs.getInstance().GetVRate();
		
		// The fallback is truncated to a whole number before it is stored as a float, so rate 1.5
		// gives 4.0 rather than 4.5.
		if( mLineSpacing <= 0) mLineSpacing = (int) (3 * tdxAppFuncs.getInstance().GetVRate());
		
		createPopupWindow();
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	public void createPopupWindow()
	{
		LinearLayout linearlayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearlayout.setLayoutParams(Params);
		linearlayout.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("jytips"));

		LinearLayout childLinearlayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is 50/3, about 16.67, times the horizontal rate, which gives 25 px at
		// rate 1.5.
		childParams.topMargin = (int) (50.0 / 3.0 * tdxAppFuncs.getInstance().GetHRate());
		childLinearlayout.setLayoutParams(childParams);

		AbsListView.LayoutParams ListviewParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		tdxTextView mTxtWxts = new tdxTextView(mContext, 0);
		mTxtWxts.setLayoutParams(ListviewParams);
		mTxtWxts.setSingleLine(false);
		mTxtWxts.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtWxts.setText(mTips);
		// The text is drawn at 70% of the app's normal size.
		mTxtWxts.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
		mTxtWxts.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("XFHintColor"));
		mTxtWxts.setPadding(mLRMargin, 0, mLRMargin, 0);
		
		// The spacing is added as extra pixels between lines, and the line-height multiplier stays
		// at 1.
		if (mLineSpacing > 0)
			mTxtWxts.setLineSpacing(mLineSpacing, 1.0f);
		childLinearlayout.addView(mTxtWxts);
		linearlayout.addView(childLinearlayout);
		this.setContentView(linearlayout);
		this.setWidth(pupWidth);
		// Only the width is fixed; the height wraps the text, so the popup grows with the length
		// of the tip.
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// A non-null transparent background lets outside touches close the popup on older Android
		// versions, while the content's own drawable stays the visible frame.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		linearlayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Any touch on the content closes the popup, and returning false leaves the event
				// to other handlers.
				if (isShowing()) {
					dismiss();
				}
				return false;
			}
		});
	}

	public void showPopupWindow(View parent)
	{

		// A second call while the popup is visible closes it instead of showing it again.
		if (!this.isShowing())
		{
			// Screen coordinates are used because showAtLocation with NO_GRAVITY places the popup
			// relative to the window origin. An anchor at y=200 with height 80 at rate 1.5 puts
			// the popup top at 295.
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			int x = location[0];
			int h = parent.getHeight();
			// 显示在parent正下方,再向下偏移10个V单位
			this.showAtLocation(parent, Gravity.NO_GRAVITY, x,
					(int) (location[1] + h + 10.0f * tdxAppFuncs.getInstance().GetVRate()));
		}
		else
			this.dismiss();
	}
}
