package com.syvitix.AndroidCore;

import android.app.Activity;
import android.os.Bundle;

/**
 * 代理Activity: a web page that opens a module with "MoveTaskToActivity" 1 starts it to bring the
 * app's task to the front; it hands on to tdxRecPushMsg.moveTaskToFront and closes at once.
 */
public class ProxyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("MoveTaskToActivity", 0) == 1) {
			tdxRecPushMsg.moveTaskToFront(this);
		}
		// Finishes whether or not the extra is 1, so this activity never stays on screen.
		finish();
	}
}
