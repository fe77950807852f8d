/*
 * Builds a screen whose only content is one mobileHqFixBlock control, stretched to fill a plain
 * LinearLayout in both directions. The control is initialised with nNativeViewPtr, the handler and
 * this view, under an id derived from the view type.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.mobileHqFixBlock;

/**
 * Fixed block screen (固定版块界面, view type 789381120): hosts the native UMobileHqFixBlock grid.
 */
public class UIHqFixBlockView extends UIViewBase {

	/**
	 * Added to mViewType so that the block control's id differs from the view's own.
	 */
	private static final int UIHQFIXBLOCKVIEW_FIXBLOCK = 0x0001;   // 对应 mobileHqFixBlock- 固定版块

	private LinearLayout mLayout = null;
	private mobileHqFixBlock mFixBlock = null;

	public UIHqFixBlockView(Context context) {
		super(context);

		mNativeClass = "CUIHqFixBlockView";
		mPhoneTobBarTxt = " ";
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHandler = ahandler;

		mLayout = new LinearLayout(context);

		SetShowView(mLayout);

		mFixBlock = new mobileHqFixBlock(context);
		// The id is mViewType plus one.
		mFixBlock.InitControl(mViewType + UIHQFIXBLOCKVIEW_FIXBLOCK, nNativeViewPtr, ahandler, context, this);

		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mFixBlock.GetAddView(), LP_FF);

		return mLayout;
	}
}
