/*
 * Builds its whole bar once in the constructor: a square back button pinned left and a centred
 * title. The owner adds GetShowView to its screen, sets the text with SetTopbarTxt and gets back
 * taps through the listener.
 */
package com.syvitix.yht;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

/**
 * The top bar of tdxSecondActivity: a back button on the left and the title in the middle.
 */
public class tdxSecondTopBar {
	public interface tdxSecondTopbarBtnClickListener {
		void onClickBack();
	}

	private RelativeLayout mLayout;
	private tdxTextView mTitle;
	private tdxSecondTopbarBtnClickListener mBtnClickListener = null;

	public tdxSecondTopBar(Context context) {
		mLayout = new RelativeLayout(context);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		// 55 scaled by GetHRate, e.g. 110 px at rate 2.0; it sets both the width and the height of
		// the back button.
		int nBtnWidth = (int) (55 * tdxAppFuncs.getInstance().GetHRate());

		tdxImageButton theBackBtn = new tdxImageButton(context);
		theBackBtn.SetResName("btn_topbar_back", "btn_topbar_back_p");
		theBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps before a listener is set are ignored, and a newly set listener replaces the
				// old one.
				if (mBtnClickListener != null)
					mBtnClickListener.onClickBack();
			}
		});
		RelativeLayout.LayoutParams LP_Back = new RelativeLayout.LayoutParams(nBtnWidth, nBtnWidth);
		LP_Back.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_Back.addRule(RelativeLayout.CENTER_VERTICAL);
		mLayout.addView(theBackBtn, LP_Back);

		mTitle = new tdxTextView(context, 0);
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		RelativeLayout.LayoutParams LP_Title = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Centred on the whole bar rather than on the space beside the back button.
		LP_Title.addRule(RelativeLayout.CENTER_IN_PARENT);
		mLayout.addView(mTitle, LP_Title);
	}

	public void SetTopbarTxt(String szTxt) {
		// Null shows as empty text; the text passes through ConvertJT2FT before it is displayed.
		mTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTxt == null ? "" : szTxt));
	}

	public void SetTopBarBtnCLickListener(tdxSecondTopbarBtnClickListener l) {
		mBtnClickListener = l;
	}

	public View GetShowView() {
		return mLayout;
	}
}
