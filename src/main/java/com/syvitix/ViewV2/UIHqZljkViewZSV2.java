/*
 * Hosts a single UIZljkViewZszq that fills a vertical layout. InitView connects the view to the
 * current mOemListener and sends its data request right away. Each tdxActivity call reloads
 * through ReLoadZxg and then runs CheckSetState. Notifications and bundle data go straight to the
 * base class.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UIZljkViewZszq;

public class UIHqZljkViewZSV2 extends UIViewBase {
    private UIZljkViewZszq mZljkView = null;
    public UIHqZljkViewZSV2(Context context) {
        super(context);
        mPhoneTobBarTxt = "异动雷达";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
        SetShowView(layout);
        mZljkView = new UIZljkViewZszq(context);
        mZljkView.InitControl(2, nNativeViewPtr, ahandler, context, this);
        mZljkView.SetOemListener(mOemListener);
        // The request is sent during InitView, before the view has been added to the layout.
        mZljkView.ReqZjlkData();
        LinearLayout.LayoutParams lp_zljk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mZljkView.GetAddView(), lp_zljk);
        return layout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        if(mZljkView != null) {
            // ReLoadZxg runs before CheckSetState on every activation. Both calls are skipped if
            // InitView has not yet created the view.
            mZljkView.ReLoadZxg();
            mZljkView.CheckSetState();
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }

    @Override
    public void SetTdxViewOemListener(tdxViewOemListener l) {
        super.SetTdxViewOemListener(l);
        // The child got mOemListener only once, in InitView, so the field is handed to it again
        // after the base call. If InitView has not run yet, InitView will pass the field itself.
        if(mZljkView != null)mZljkView.SetOemListener(mOemListener);
    }
}
