/*
 * Registers a broadcast receiver in code for the screen-on, screen-off and user-present broadcasts
 * and forwards each one to a ScreenStateListener. begin sets the listener and registers the
 * receiver on the context given to the constructor. unregisterListener removes the receiver that
 * begin stored.
 */
package com.syvitix.AndroidCore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听: reports screen on, screen off and user present (unlocked) to its listener.
 */
public class ScreenListener {
	private Context mContext;
	private ScreenStateListener mScreenStateListener = null;
	private BroadcastReceiver mScreenReceiver = null;

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}

	public ScreenListener(Context context) {
		mContext = context;
	}

	//开始监听
	public void begin(ScreenStateListener listener) {
		mScreenStateListener = listener;
		// The receiver reads mScreenStateListener each time a broadcast arrives, so a null
		// listener or a broadcast without an action is simply dropped.
		mScreenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (mScreenStateListener == null || action == null)
					return;
				if (Intent.ACTION_SCREEN_ON.equals(action))
					mScreenStateListener.onScreenOn();
				else if (Intent.ACTION_SCREEN_OFF.equals(action))
					mScreenStateListener.onScreenOff();
				else if (Intent.ACTION_USER_PRESENT.equals(action))
					mScreenStateListener.onUserPresent();
			}
		};
		// The filter admits only these three actions, so the else-if chain in onReceive covers
		// every intent the receiver can get.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	//停止监听
	public void unregisterListener() {
		if (mScreenReceiver != null) {
			mContext.unregisterReceiver(mScreenReceiver);
			// Clearing the field turns a second call into a no-op. Without it, the call would
			// unregister a receiver that is already gone, which Android rejects with
			// IllegalArgumentException.
			mScreenReceiver = null;
		}
	}
}
