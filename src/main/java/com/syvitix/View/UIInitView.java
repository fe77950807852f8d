package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;

import java.io.File;

/**
 * Start screen (view type 0x10010000): shows the welcome picture while the program starts. The
 * activity reports the end of initialisation with JAMSG_INITFINISH, which goes on to the core
 * (which opens the first page); a start-up ad (INITVIEWAD, skin/respic/start_up_adv.png) is
 * then shown over it.
 */
public class UIInitView extends UIViewBase {

	/**
	 * Same message id as in UIIntroView.
	 */
	private static final int JAMSG_INITFINISH = 1;

	public UIInitView(Context context) {
		super(context);

		mNativeClass = "CUIInitView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHandler = ahandler;

		LinearLayout layout = new LinearLayout(context);
		// As a background the welcome picture is stretched to the layout's full size.
		layout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(tdxPicManage.PICN_WELCOME));
		SetShowView(layout);
		return layout;
	}

	@Override
	public int OnViewNotify(int nMsgId, tdxParam param) {
		// The base handling always runs first, so the core goes on before the ad shows, and the
		// base's result is returned.
		int nRet = super.OnViewNotify(nMsgId, param);
		// INITVIEWAD defaults to 0, so without that setting no ad is shown.
		if (nMsgId == JAMSG_INITFINISH && tdxAppFuncs.getInstance().GetQsCfgIntFrame("INITVIEWAD", 0) != 0) {
			// The same picture RootView looks for; the ad's dismissal runs the version check.
			String szAdImg = tdxAppFuncs.getInstance().GetTdxAndroidCore().GetUserPath() + "skin/respic"
					+ File.separator + "start_up_adv.png";
			// Without the picture file the ad is skipped, even with INITVIEWAD on.
			if (new File(szAdImg).exists()) {
				new UIAdvView(mContext).showDialog();
			}
		}
		return nRet;
	}
}
