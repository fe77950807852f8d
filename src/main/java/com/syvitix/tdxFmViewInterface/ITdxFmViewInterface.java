package com.syvitix.tdxFmViewInterface;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The radio (FM) module's floating player, as FloatDragView reaches it through
 * tdxProcessHq.RegFmViewInterface.
 */
public interface ITdxFmViewInterface
{
	View initFloatDragView(Activity context, RelativeLayout attachtoLayout);

	/**
	 * Expects the layout given to initFloatDragView.
	 */
	void removeFloatDragView(RelativeLayout attachtoLayout);

	void closePopView();

	void SetPlayState(String szOperType, String szOperParam);

	/**
	 * True while the radio is playing.
	 */
	boolean IsRadioPaly();
}
