/*
 * Receives WeChat Pay results. The SDK API is built with the configured app id, and both launching
 * and new intents are handed to it. On failure or cancel, onResp shows a toast converted through
 * ConvertJT2FT and finishes. On success, it reads the saved OrderNumber, asks the root view for an
 * onL2QxCheck with the bound phone account, then finishes and goes back. Requests from WeChat are
 * ignored.
 */
package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	private App myApp;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = (App) getApplicationContext();
	    api = WXAPIFactory.createWXAPI(this,tdxAppFuncs.getInstance().GetQsCfgStringFrame("APPIDWX", "YOUR_WX_APP_ID"));
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // This path does not finish the activity; onResp does that for pay results.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses that are not pay results, and pay codes other than -1, -2 and 0, leave the
		// activity open.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode) {
			case -1:
				Toast.makeText(this, tdxAppFuncs.getInstance().ConvertJT2FT("支付失败！"), Toast.LENGTH_SHORT).show();
				finish();
				break;
			case -2:
				Toast.makeText(this,  tdxAppFuncs.getInstance().ConvertJT2FT("支付取消！"), Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 0:
				String szCid = new tdxSharedReferences(this).getStringValue("OrderNumber");
				// The check is skipped when the message service or its account info is null.
				// Finishing and going back still happen.
				if ((tdxAppFuncs.getInstance().GetMsgServiceManager()!=null)
						&&(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo()!=null))
				tdxAppFuncs.getInstance().GetRootView().onL2QxCheck(szCid, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszPhoneL2ZH);

				finish();
				tdxAppFuncs.getInstance().GetViewManage().GetCurView().ExitByGoBack();
				break;
			}
		}
	}
}
