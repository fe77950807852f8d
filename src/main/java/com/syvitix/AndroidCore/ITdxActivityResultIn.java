package com.syvitix.AndroidCore;

import android.content.Intent;

/**
 * For a main activity that is not a tdxMainActivity: takes a listener for its activity results.
 */
public interface ITdxActivityResultIn {

	/**
	 * Same parameters as Activity.onActivityResult, so a result can be passed on unchanged.
	 */
	interface ITdxActivityResultListener {
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	void SetTdxActivityResultListener(ITdxActivityResultListener l);
}
