/*
 * Hosts a screen with a custom title bar and fills a vertical layout, colored from the
 * indicator-settings color set, entirely with a V3AllZbCtrl. The screen listener reaches the
 * control both when the view is built and when it is replaced later.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControlV3.V3AllZbCtrl;

public class UIZszqAllZbViewV3  extends UIViewBase {
	private int mBackColor; 				//指标背景色
    private V3AllZbCtrl mAllCtrl;//全部指标控件
	public UIZszqAllZbViewV3(Context context) {
		super(context);
		mPhoneTobBarTxt = "指标设置";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		mBackColor =  tdxColorSetV2.getInstance().GetHqFxZbSetColor("BackColor");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor);
		SetShowView(layout);
		mAllCtrl = new V3AllZbCtrl(mContext);
        // The listener is handed over before InitControl, so the control already holds it during
        // initialization.
        mAllCtrl.SetViewOemListener(mOemListener);
		mAllCtrl.InitControl(1,nNativeViewPtr,ahandler,context,this);
		LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mAllCtrl.GetShowView(),lp_t);
		return  layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nUnKown) {
		return super.onNotify(nMsgID, param, nUnKown);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

    @Override
    public void SetTdxViewOemListener(tdxViewOemListener l) {
        super.SetTdxViewOemListener(l);
        // Before InitView the control is null; the base class keeps the listener and InitView
        // passes it on.
        if (mAllCtrl != null) {
            mAllCtrl.SetViewOemListener(mOemListener);
        }
    }
}
