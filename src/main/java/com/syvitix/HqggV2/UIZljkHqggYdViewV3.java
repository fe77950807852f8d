/*
 * Embeds a UIZljkViewHqgg as a quote child view that fills its parent in both directions. Security
 * changes are forwarded to it, with nulls turned into empty strings.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UIZljkViewHqgg;

public class UIZljkHqggYdViewV3 extends UIHqggChildViewBase {
    private UIZljkViewHqgg mHqggYd;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;
    public UIZljkHqggYdViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);

        mHqggYd = new UIZljkViewHqgg(mContext);

        // The control is initialized before its add view gets layout params; that same add view is
        // both the shown view and the return value.
        mHqggYd.InitControl(3,nNativeViewPtr, mHandler, mContext,this);

        LinearLayout.LayoutParams LP_YD = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mHqggYd.GetAddView().setLayoutParams(LP_YD);

        SetShowView(mHqggYd.GetAddView());

        return mHqggYd.GetAddView();
    }


    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        mszCode = code==null ? "" : code;
        mszZqmc = name==null ? "" : name;
        // Before InitView the control is null, so the values are only stored.
        if (mHqggYd != null)
            mHqggYd.SetZqInfo( mSetcode,mszCode,mszZqmc);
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
    public int OnParentNotify(Message msg) {
        return super.OnParentNotify(msg);
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
        // No IsNeedDraw check is made here, so every invalidate requests a 100 interval redraw
        // once the control exists.
        if(mHqggYd != null)
            mHqggYd.invalidateEx(100);
    }

}
