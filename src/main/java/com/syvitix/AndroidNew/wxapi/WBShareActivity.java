package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * Share to Weibo ("MORE_FXDWB" with "PicPath"/"GGType", "shareToWB" with the share fields as
 * extras). Stand-in: the Weibo SDK (io.github.sinaweibosdk:core) is not served and a share service
 * is not rebuilt here, so the screen says that Weibo sharing is unavailable and closes.
 */
public class WBShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen closes at once, whatever extras it was started with; nothing is shared.
		tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("微博分享不可用。"));
		finish();
	}
}
