/*
 * Builds a full-screen tick list page for one item whose code, name and set code come from a JSON
 * bundle. setBundleData parses the "zqinfo" string into three fields and the top bar text.
 * InitView later hands those fields to a UITickView that fills a RelativeLayout. Because the
 * fields are read only in InitView, setBundleData has to run first for them to reach the list.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.UITickView;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHqTickViewV2 extends UIViewBase{
    private String mszCode = "";
    private String mszName = "";
    private int mSetcode = 0;

    private UITickView mTickView = null;
    public UIHqTickViewV2(Context context)
    {
        super(context);
        mPhoneTobBarTxt = "详细分笔";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
        if(tdxFrameCfgV3.getInstance() != null) {
            // The lookup is made only when the frame config singleton exists; otherwise
            // mTdxBaseItemInfo is not assigned here.
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
        }
    }

    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler,context);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        SetShowView(layout);
        mTickView = new UITickView(context);
        mTickView.SetFullTick(true);
        mTickView.SetHasTickTitle(false);
        mTickView.SetShowTickNum(1000);
        mTickView.InitControl(2,nNativeViewPtr, ahandler, context, this);
        // The item fields are passed only at this point, so values set by a later setBundleData
        // call do not reach the tick view.
        mTickView.SetZqInfo(mSetcode,mszCode,mszName);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mTickView.GetAddView(), lp);
        return layout;
    }

    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data == null || data.isEmpty())return;
        String szInfo = data.getString("zqinfo");
        if (szInfo != null) {
            try {
                JSONObject jsInfo = new JSONObject(szInfo);
                mszCode = jsInfo.optString("ZQCODE","");
                mszName = jsInfo.optString("ZQNAME","");
                mSetcode = jsInfo.optInt("ZQSETCODE",0);
                // The title is the name, a space, then the code, e.g. name "ABC" and code "600000"
                // give "ABC 600000". Invalid JSON throws in the constructor before any field
                // changes, so the old values stay.
                mPhoneTobBarTxt = mszName+" "+mszCode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
