/*
 * Cycles through a list of text lines in one TextSwitcher. AddTxt collects non-empty lines, and
 * AddComplete shows the first one without animation and schedules mSwitchRunnable. That runnable
 * advances the index, shows the next line with the slide and reschedules itself while more than
 * one line exists. init must follow SetTextColor and SetTextSize, because setFactory calls
 * makeView at once for both views. Attaching to a window restarts the schedule and detaching stops
 * it.
 */
package com.syvitix.tdxSwitcherView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One line of text that shows the added lines in turn: once AddComplete is called, each line
 * slides up and out for the next one every few seconds (a single line just stays).
 */
public class TextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory
{
	private static final int SWITCH_INTERVAL = 3000;
	private ArrayList<String> mTxtList = new ArrayList<String>();
	private int mCurIndex = 0;
	private int mTextColor = 0xff000000;
	private float mTextSize = 14;
	/**
	 * The main looper makes setText in the runnable run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mSwitchRunnable = new Runnable() {
		@Override
		public void run() {
			if (mTxtList.size() > 1) {
				// Wraps round: with 3 lines, index 2 goes to 0.
				mCurIndex = (mCurIndex + 1) % mTxtList.size();
				setText(mTxtList.get(mCurIndex));
				mHandler.postDelayed(this, SWITCH_INTERVAL);
			}
		}
	};

	public TextSwitcherView(Context context)
	{
		super(context);
	}

	public void SetTextColor(int nColor)
	{
		mTextColor = nColor;
	}

	/** Size in pixels. */
	public void SetTextSize(float fSize)
	{
		mTextSize = fSize;
	}

	/** Makes the two text views and the slide animations; call after the colour and size. */
	public void init()
	{
		setFactory(this);
		Animation theIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		theIn.setDuration(500);
		Animation theOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		theOut.setDuration(500);
		setInAnimation(theIn);
		setOutAnimation(theOut);
	}

	@Override
	public View makeView()
	{
		TextView theText = new TextView(getContext());
		theText.setTextColor(mTextColor);
		// The size is taken as pixels, not scaled sp.
		theText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		theText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		theText.setSingleLine(true);
		theText.setEllipsize(TextUtils.TruncateAt.END);
		theText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return theText;
	}

	public void AddTxt(String szTxt)
	{
		// Lines added after AddComplete join the turns while the runnable is still scheduled,
		// since it reads the size on each run.
		if (szTxt != null && !szTxt.isEmpty())
			mTxtList.add(szTxt);
	}

	/** Shows the first line and starts the turns. */
	public void AddComplete()
	{
		// Removing first keeps a single pending switch even if AddComplete runs twice.
		mHandler.removeCallbacks(mSwitchRunnable);
		mCurIndex = 0;
		if (mTxtList.isEmpty())
			return;
		setCurrentText(mTxtList.get(0));
		mHandler.postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The index is not reset, so after reattaching the turns go on from the line last shown.
		mHandler.removeCallbacks(mSwitchRunnable);
		if (mTxtList.size() > 1)
			mHandler.postDelayed(mSwitchRunnable, SWITCH_INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		mHandler.removeCallbacks(mSwitchRunnable);
		super.onDetachedFromWindow();
	}
}
