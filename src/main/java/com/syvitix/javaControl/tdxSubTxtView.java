/*
 * Stacks a main text line above a sub line in a vertical LinearLayout sized to one cell of a
 * bottom bar. Each line is as wide as the screen width divided by GetFrameBtnNum and half as tall
 * as the bottom bar. GetTxtView hands out the layout, not this View, for display. SetTextParam and
 * SetSubTextParam fill the two lines and size their fonts through GetFontSize1080_JZ.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

public class tdxSubTxtView extends View {
	private TextView mTextView = null;
	private TextView mSubTextView = null;
	protected LinearLayout.LayoutParams LP_Text = null;
	protected LinearLayout.LayoutParams LP_SubText = null;
	protected LinearLayout mLayout = null;

	public tdxSubTxtView(Context context) {
		super(context);

		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);//设置竖排布局

		// The cell width uses integer division; for example, a width of 1080 over 5 buttons gives
		// 216 pixels per line.
		int nNum = tdxFrameCfgV3.getInstance().GetFrameBtnNum();
		LP_Text = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / nNum,
				tdxAppFuncs.getInstance().GetBottomBarHeight() * 1 / 2);

		LP_Text.topMargin = (int) (2 * tdxAppFuncs.getInstance().GetVRate());

		LP_SubText = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth() / nNum,
				tdxAppFuncs.getInstance().GetBottomBarHeight() * 1 / 2);
		// The negative top margin pulls the sub line up over the main line's lower edge, so the
		// two lines sit closer together.
		LP_SubText.topMargin = (int) (-5 * tdxAppFuncs.getInstance()
				.GetVRate());

		mTextView = new TextView(context);
		mTextView.setLayoutParams(LP_Text);
		mSubTextView = new TextView(context);
		mSubTextView.setLayoutParams(LP_SubText);

		mLayout.addView(mTextView);
		mLayout.addView(mSubTextView);
	}
	
	/**
	 * Gives the wrapper layout the same ID as this View, so a lookup by that ID can find the
	 * layout that is placed in the hierarchy.
	 */
	public void setId(int id)
	{
		 mLayout.setId(id);
		 super.setId(id);
	}

	public View GetTxtView() {
		return mLayout;
	}

	public void SetSubTextParam(String content, float mLab_Size) {
		mSubTextView.setText(content);

		mSubTextView.setGravity(Gravity.CENTER);//设置控件在布局中的显示位置的
		mSubTextView
				.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mLab_Size));
		mSubTextView.setLayoutParams(LP_SubText);
	}

	public void SetTextParam(String content, float mLab_Size) {
		mTextView.setText(content);

		// The main text sits at the bottom of its half and the sub text is centered in its half,
		// so the two lines read as one block.
		mTextView.setGravity(Gravity.BOTTOM|Gravity.CENTER);//设置控件在布局中的显示位置的
		mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mLab_Size));
		mTextView.setLayoutParams(LP_Text);
	}

	public void SetColor(int color) {
		mTextView.setTextColor(color);
		mSubTextView.setTextColor(color);
	}

}
