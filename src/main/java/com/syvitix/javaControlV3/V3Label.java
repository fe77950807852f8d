/*
 * Builds a three-part row in a RelativeLayout. A label sits on the left at half the screen width,
 * a suffix text sits on the right at GetValueByVRate(15) wide, and a view holder fills the space
 * between them. The holder is placed through RIGHT_OF and LEFT_OF rules that refer to the other
 * two by id. SetLabelView puts caller content in the middle, and the setters change the label and
 * suffix text, colors, widths and margins.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V3Label {

	/**
	 * Child ids used by the RelativeLayout rules; they only need to be unique within mLayout.
	 */
	private static final int TDXLABEL_LABEL=1;
	private static final int TDXLABEL_VIEW=2;
	private static final int TDXLABEL_SUFFIX=3;			// 后缀说明

	public static final int TDXLABEL_NOSUFFIX = 1;	// 不带后缀说明
	public static final int TDXLABEL_TEXT = 2;			// 后缀说明为文本
	public static final int TDXLABEL_BTN = 3;			// 后缀说明为按钮

	private RelativeLayout mLayout;
	private RelativeLayout mLayoutLabel;
	private RelativeLayout mLayoutView;
	/**
	 * Holds mSuffixText on the right, with fixed width set by mLP_Suffix.
	 */
	private RelativeLayout mLayoutSuffix;		// 后缀说明
	private RelativeLayout.LayoutParams mLP_Label;	// 左侧Label的位置信息
	private RelativeLayout.LayoutParams mLP_View;	// 中间VIew的位置信息
	private RelativeLayout.LayoutParams mLP_Suffix;	// 右侧后缀说明的位置信息
	private tdxZdyTextView mTxtLabel;
	private tdxZdyTextView mSuffixText;			// 后缀说明

	public V3Label(Context context) {
		mLayout = new RelativeLayout(context);

		// The default label width is half the screen; SetWidth can change it.
		mLP_Label = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().
				GetWidth()/2, LayoutParams.MATCH_PARENT);

		mLP_View = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mLP_Suffix = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().
				GetValueByVRate(15), LayoutParams.MATCH_PARENT);

		mLayoutLabel = new RelativeLayout(context);
		mLayoutLabel.setId(TDXLABEL_LABEL);
		mLayoutLabel.setLayoutParams(mLP_Label);
		mLayoutLabel.setGravity(Gravity.CENTER_VERTICAL);


		mLayoutView = new RelativeLayout(context);
		mLayoutView.setId(TDXLABEL_VIEW);
		mLayoutView.setLayoutParams(mLP_View);
		mLayoutView.setGravity(Gravity.CENTER_VERTICAL);

		mLayoutSuffix = new RelativeLayout(context);
		mLayoutSuffix.setId(TDXLABEL_SUFFIX);
		mLayoutSuffix.setLayoutParams(mLP_Suffix);
		mLayoutSuffix.setGravity(Gravity.CENTER_VERTICAL);

		mLP_Label.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// Places the middle holder between the label and the suffix, so its MATCH_PARENT width
		// becomes the space left over.
		mLP_View.addRule(RelativeLayout.RIGHT_OF, mLayoutLabel.getId());
		mLP_View.addRule(RelativeLayout.LEFT_OF, mLayoutSuffix.getId());		// 设置在后缀TextView的左边
		mLP_Suffix.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		mTxtLabel = new tdxZdyTextView(context);
		mTxtLabel.SetCommboxFlag(true);
		mTxtLabel.setTextAlign(257);
		// Label and suffix text both use 0.85 times the normal size, with a left padding of
		// GetValueByVRate(10).
		mTxtLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*.85f);
		mTxtLabel.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mTxtLabel.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		mTxtLabel.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
			}
		});
		mLayoutLabel.addView(mTxtLabel);

		mSuffixText = new tdxZdyTextView(context);
		mSuffixText.SetCommboxFlag(true);
		mSuffixText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*.85f);
		mSuffixText.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
		mSuffixText.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, 0, 0);
		mSuffixText.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
			}
		});
		mLayoutSuffix.addView(mSuffixText);

		mLayout.addView(mLayoutLabel);
		mLayout.addView(mLayoutView);
		mLayout.addView(mLayoutSuffix);
	}

	/**
	 * Changes the widths held by the existing params; no layout request is made here.
	 */
	public void SetWidth(int nLabelWidth, int nSuffixWidth) {
		mLP_Label.width = nLabelWidth;
		mLP_Suffix.width = nSuffixWidth;
	}


	public void setTextColor(int nTextColor) {
		mTxtLabel.setTextColor(nTextColor);
	}

	public void setTextSize(float mTextSize){
		mTxtLabel.setTextSize(mTextSize);
	}

	public void SetLabelText(String szText) {
		// A null text is ignored, and the previous text stays.
		if (mTxtLabel != null && szText != null) {
			mTxtLabel.setText(szText);
		}
	}

	public String GetLabelText() {
		if (mTxtLabel != null) {
			return mTxtLabel.getText();
		} else {
			return "";
		}
	}

	/**
	 * A null view is ignored; otherwise it replaces whatever the middle holder had.
	 */
	public void SetLabelView(View aView) {
		if (aView != null) {
			mLayoutView.removeAllViews();
			mLayoutView.addView(aView);
		}
	}

	public View GetShowView(){
		return mLayout;
	}

	public void SetTextBkg(String szBkg, String pBkg)
	{
		if (mSuffixText != null) {
			mSuffixText.SetCommBoxBkg(szBkg,pBkg);
		}
	}
	/**
	 * Re-adds the three children in their original order, keeping their ids and rules.
	 */
	protected void ReSetLayout(){
		mLayout.removeAllViews();
		mLayout.addView(mLayoutLabel);
		mLayout.addView(mLayoutView);
		mLayout.addView(mLayoutSuffix);
	}

	public void SetSuffixText(String szTxt)
	{
		if (mSuffixText != null && szTxt != null) {
			mSuffixText.setText(szTxt);
		}
	}

	public String GetSuffixText()
	{
		if (mSuffixText != null) {
			// Unlike GetLabelText, the suffix text is trimmed.
			return mSuffixText.getText().toString().trim();
		} else {
			return "";
		}
	}

	public void SetSuffixMargin(int nMarginH, int nVMarginV)
	{
		if(mLP_Suffix != null)
		{
			// The horizontal margin is applied to both the left and right sides, and the vertical
			// margin to both the top and bottom.
			mLP_Suffix.setMargins(nMarginH,nVMarginV,nMarginH,nVMarginV);
		}
	}

	public void SetBackgroundColor(int color)
	{
		if(mLayout != null)
		{
			mLayout.setBackgroundColor(color);
		}
	}

	public void SetId(int id)
	{
		if (mLayout != null) {
			// Sets the id of the outer layout only; the child ids used by the rules do not change.
			mLayout.setId(id);
		}
	}

}
