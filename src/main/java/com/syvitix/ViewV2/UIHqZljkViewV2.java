/*
 * Shows a fixed page with a title row, a UIZdInfoView and a UIZljkView stacked vertically, both
 * bound to set 1 and code "880005". InitView builds the layout once. After that,
 * TDXMSG_HQBASE_REFRESHVIEW notifications carry a JSON string whose N, M and A values are pushed
 * into the UIZdInfoView. tdxActivity asks the UIZljkView to recheck its state each time it runs.
 * Bundle data is passed to the base class only.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UIZdInfoView;
import com.syvitix.View.UIZljkView;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHqZljkViewV2 extends UIViewBase{
    private tdxZdyTextView mTitleText = null;
    private UIZljkView mZljkView = null;
    private UIZdInfoView mZdInfoView = null;

    public UIHqZljkViewV2(Context context) {
        super(context);
        mPhoneTobBarTxt = "主力监控";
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

        RelativeLayout.LayoutParams lp_top = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(32));
        lp_top.setMargins(0, 1, 0 , 0);
        mTitleText = new tdxZdyTextView(mContext);
        mTitleText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mTitleText.setBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("TitleBackColor"));
        mTitleText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleTxtColor"));
        mTitleText.setText("涨跌家数");
        mTitleText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
        mTitleText.setTextAlign(257);

        mZdInfoView = new UIZdInfoView(context);
        mZdInfoView.InitControl(1, nNativeViewPtr, ahandler, context, this);
        mZdInfoView.SetZqInfo(1,"880005","涨跌家数");

        mZljkView = new UIZljkView(context);
        mZljkView.InitControl(2, nNativeViewPtr, ahandler, context, this);
        mZljkView.SetZqInfo(1,"880005","涨跌家数");

        // The height is a quarter of GetHeight, truncated by the int cast; e.g. 1999 gives
        // 0.25*1999 = 499.75, so 499 pixels. The UIZljkView added below uses MATCH_PARENT and so
        // gets the space that remains.
        LinearLayout.LayoutParams lp_zd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(0.25*tdxAppFuncs.getInstance().GetHeight()));

        LinearLayout.LayoutParams lp_zljk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The add order fixes the vertical order: the title first, then the count view, then the
        // UIZljkView at the bottom taking the rest.
        layout.addView(mTitleText, lp_top);
        layout.addView(mZdInfoView, lp_zd);
        layout.addView(mZljkView.GetAddView(), lp_zljk);
        return layout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            // Only this message is handled here. Every message, handled or not, still goes on to
            // the base class afterwards.
            case HandleMessage.TDXMSG_HQBASE_REFRESHVIEW:
                SetHqInfo(param);
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    private void SetHqInfo(tdxParam param)
    {
        // Parameter 1 is expected to hold a JSON object. A missing key reads as 0, and invalid
        // JSON is logged and leaves the count view unchanged.
        String szJsonParam = param.getParamByNo(1);
        try {
            JSONObject jsObj = new JSONObject(szJsonParam);
            int nNow = jsObj.optInt("N",0);
            int nMax = jsObj.optInt("M",0);
            int nAverage = jsObj.optInt("A",0);
            // The arguments go in the order now, average, max, which differs from the N, M, A
            // order used to read them.
            if(mZdInfoView != null) mZdInfoView.SetHqInfo(nNow,nAverage,nMax);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // The null check covers a tdxActivity call that runs before InitView has created the view.
        if(mZljkView != null) mZljkView.CheckSetState();
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }
}
