/*
 * Wraps a V3DpydCtrlArea control as this child view's content and forwards the current security to
 * it. InitView creates the area with an empty Bundle, the native view pointer and the shared
 * handler, then shows its view. Later SetZqInfo calls pass the code and market code on.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControlV3.V3DpydCtrlArea;

/**
 * 个股或板块叠加
 */

public class UIHqggBkydViewV3 extends UIHqggChildViewBase {

    private V3DpydCtrlArea mDpydArea;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    public UIHqggBkydViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        Bundle theData = new Bundle();
        // Created only here, so it stays null until InitView runs.
        mDpydArea = new V3DpydCtrlArea(0, nNativeViewPtr, mHandler, mContext, this, theData);
        mDpydArea.SetZqInfo();
        SetShowView(mDpydArea.GetAddView());
        return mDpydArea.GetAddView();
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode =setcode;
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;
        if (mDpydArea != null) {
            // Calls made before InitView only store the fields; InitView then calls the area's
            // no-argument SetZqInfo and does not replay these values.
            mDpydArea.SetZqInfoEx(mszCode, mSetcode);
        }
    }

    @Override
    public int OnParentNotify(Message msg) {
        return super.OnParentNotify(msg);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
    }
}
