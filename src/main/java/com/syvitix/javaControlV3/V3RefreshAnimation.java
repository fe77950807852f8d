/*
 * Frame animation drawable built from the drawables fresh1 through fresh11, eleven frames of 100
 * ms each, so one pass lasts about 1.1 seconds; stop() also notifies an optional listener once the
 * animation has halted.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.syvitix.AndroidCore.tdxAppFuncs;

public class V3RefreshAnimation extends AnimationDrawable {

	public interface OnAnimationStopListener {
		public void onStop();
	};

	private OnAnimationStopListener mOnStopListener;

	public V3RefreshAnimation(Context context) {

		for(int i = 1; i<12; i++)
		{
            String szName = "fresh" + i;

			this.addFrame(
					tdxAppFuncs.getInstance().GetResDrawable(szName),
					100);
		}
	}

	@Override
	public void stop() {
		super.stop();
		if (mOnStopListener != null) {
			mOnStopListener.onStop();
		}
	}

	public void SetOnAnimationStopListener(OnAnimationStopListener l) {
		mOnStopListener = l;
	}
}
