/*
 * Shows a UIZljkViewHqgg as the screen content. The set code and security code come from bundle
 * data, so setBundleData must run before InitView for them to reach SetZqInfo.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.View.UIZljkViewHqgg;

public class UITdxGgydView extends UIViewBase {
    protected UIZljkViewHqgg             mHqggYd	= null;
    protected int                        mSetCode = 0;
    protected String					 mszZqdm = "";
    protected String					 mszZqmc = "";

    public UITdxGgydView(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mHqggYd = new UIZljkViewHqgg(mContext);
        mHqggYd.InitControl(3, nNativeViewPtr, mHandler, mContext,this);
        View theShowView = mHqggYd.GetAddView();
        SetShowView(theShowView);
        mHqggYd.SetZqInfo(mSetCode, mszZqdm, mszZqmc);
        return theShowView;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if(data != null){
            // If the keys are missing, Bundle returns 0 for the int and null for the string.
            mSetCode = data.getInt("setcode");
            mszZqdm = data.getString("zqdm");
        }
    }

    @Override
    public void ResetColorSet() {
        super.ResetColorSet();
        // This needs InitView to have run first, because mHqggYd is created there.
        mHqggYd.invalidate();
    }
}
