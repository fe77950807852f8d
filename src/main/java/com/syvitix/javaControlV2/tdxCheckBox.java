/*
 * Builds a row as a RelativeLayout holding a left-aligned label and a right-aligned check box,
 * sized and coloured from the shared size and colour sets. The tdxCheckBox view itself only
 * forwards its background colour and tag to the inner views. Both tap paths end in NotifyChanged
 * after the state has flipped, so the listener reads the new state.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

/**
 * A text with a check box at the row's right end. As with tdxCheckBoxEx, callers add GetShowView()
 * (mLayout) to their hierarchy; a tap on the row or the box toggles it and hands the inner
 * CheckBox (which carries the tag) to the listener. SetChecked does not notify.
 */
public class tdxCheckBox extends View {
	private Context mContext = null;
	private UIViewBase mOwnerView = null;
	private RelativeLayout mLayout = null;
	private TextView mTextView = null;
	private CheckBox mCheckBox = null;

	public interface OnTdxCheckedChangedListener {
		public void OnCheckedChanged(View checkView);
	}

	private OnTdxCheckedChangedListener mOnTdxCheckedChangedListener = null;

	public tdxCheckBox(Context context, UIViewBase aView) {
		super(context);
		mContext = context;
		mOwnerView = aView;
		mLayout = new RelativeLayout(mContext);
		// The edge is scaled by the vertical rate and serves as both the label's left margin and
		// the box's right margin.
		int nEdge = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSettingEdge("Edge"));
		float nFontFunc = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));

		mTextView = new TextView(mContext);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		// GetTextSize divides by scaledDensity, because setTextSize takes sp. For example, 48 px
		// at scaledDensity 3 becomes 16 sp, which renders back as 48 px.
		mTextView.setTextSize(GetTextSize(nFontFunc));
		RelativeLayout.LayoutParams LP_Text = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_Text.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Text.leftMargin = nEdge;

		mCheckBox = new CheckBox(mContext);
		StateListDrawable theButton = new StateListDrawable();
		// A state list uses the first entry whose states match, so the checked entry must come
		// before the empty catch-all set.
		theButton.addState(new int[] { android.R.attr.state_checked }, tdxAppFuncs.getInstance().GetResDrawable("choose_ok"));
		theButton.addState(new int[] {}, tdxAppFuncs.getInstance().GetResDrawable("choose_off"));
		mCheckBox.setButtonDrawable(theButton);
		// 46 is scaled by the same vertical rate as the edge, giving a square box.
		int nBox = tdxAppFuncs.getInstance().GetValueByVRate(46);
		RelativeLayout.LayoutParams LP_Box = new RelativeLayout.LayoutParams(nBox, nBox);
		LP_Box.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_Box.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Box.rightMargin = nEdge;
		// The box toggles itself before its click listener runs.
		mCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NotifyChanged();
			}
		});

		mLayout.addView(mTextView, LP_Text);
		mLayout.addView(mCheckBox, LP_Box);
		mLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the row outside the box reaches only the layout, so the box is toggled
				// here by hand before notifying.
				mCheckBox.toggle();
				NotifyChanged();
			}
		});
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
	}

	private void NotifyChanged() {
		if (mOnTdxCheckedChangedListener != null)
			mOnTdxCheckedChangedListener.OnCheckedChanged(mCheckBox);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// Mirrored onto mLayout, since that is the view actually shown.
		mLayout.setBackgroundColor(color);
	}

	@Override
	public void setTag(Object obj) {
		super.setTag(obj);
		// The tag is copied to the inner CheckBox because that is the view the listener receives.
		mCheckBox.setTag(obj);
	}

	public float GetTextSize(float nsize) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return nsize / dm.scaledDensity;
	}

	public boolean IsChecked() {
		return mCheckBox.isChecked();
	}

	/**
	 * Lower-case alias that returns the same state as IsChecked.
	 */
	public boolean isChecked() {
		return mCheckBox.isChecked();
	}

	public void SetChecked(boolean bCheck) {
		// Sets the state only and never calls the listener, so changes made in code are silent.
		mCheckBox.setChecked(bCheck);
	}

	public void SetText(String szTxt) {
		mTextView.setText(szTxt);
	}

	public void SetTextColor(int color) {
		mTextView.setTextColor(color);
	}

	/**
	 * This is the view callers must add to their layout; this class never attaches the tdxCheckBox
	 * view itself.
	 */
	public View GetShowView() {
		return mLayout;
	}

	/**
	 * Passing null stops notifications, because NotifyChanged checks for null.
	 */
	public void SetOnTdxCheckedChangedListener(OnTdxCheckedChangedListener l) {
		mOnTdxCheckedChangedListener = l;
	}
}
