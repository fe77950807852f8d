package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvitix.tdxMsgZx.MsgNotifyReceiver;

/**
 * What a tap on a message notification starts (MsgNotifier, tdxRecPushMsg): it hands the message
 * (the tdxmsg_* extras) on to MsgNotifyReceiver, which opens it in the running program or starts the
 * program with it, and closes at once.
 */
public class tdxAuxiliaryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An explicit intent, so only MsgNotifyReceiver gets the message.
		Intent intent = new Intent(this, MsgNotifyReceiver.class);
		if (getIntent().getExtras() != null)
			intent.putExtras(getIntent().getExtras());
		sendBroadcast(intent);
		// Closes at once, with or without extras, so nothing is shown.
		finish();
	}
}
