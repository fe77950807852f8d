/*
 * Hosts the indicator parameter editor inside a full-size vertical layout. setBundleData takes the
 * formula code and view type from the bundle, InitView builds a V2SetZbParamZszq with them, and
 * ExitView asks that editor to save the edited values. The editor reads the fields only when
 * InitView runs, so bundle data must arrive before InitView to have any effect.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

public class V2SetZbParamDialogZszq extends UIViewBase {
    private V2SetZbParamZszq mSetZbParam;   //设置公式参数
    private LinearLayout mLayout;           //主布局
    private String mSzAcCode = "";          //公式代码
    /**
     * This default stays in place when the bundle has no VIEWTYPE or gives an empty one.
     */
    private String mSzViewType = "FXT";     //view类型
    public V2SetZbParamDialogZszq(Context context) {
        super(context);
        mHandler = tdxAppFuncs.getInstance().GetHandler();
        mContext = context;
        mLayout = new LinearLayout(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        SetShowView(mLayout);
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // A repeated InitView clears the old editor first, so only one editor is ever shown.
        mLayout.removeAllViews();
        mSetZbParam = new V2SetZbParamZszq(mContext,mSzAcCode,mSzViewType);
        // InitControl must come before InitView: it sends the indicator-info request, and InitView
        // then builds its parameter rows from that info.
        mSetZbParam.InitControl(0,nNativeViewPtr,mHandler,mContext,this);
        mLayout.addView(mSetZbParam.InitView(mHandler, mContext), LP_View);
        return mLayout;
    }

    public int onNotify(int nMsgID, tdxParam Param, int nCtrlPtr) {
        return 0;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // If ExitView runs before InitView, there is no editor yet and nothing is saved.
        if(mSetZbParam != null) mSetZbParam.SaveParamByExit();
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            String strAcCode = data.getString("ZBACCODE","");
            String strViewType = data.getString("VIEWTYPE","");
            // A missing or empty key leaves the earlier value alone. For example, a bundle without
            // ZBACCODE keeps the code as "".
            if(strAcCode != null && !strAcCode.isEmpty()) mSzAcCode = strAcCode;
            if(strViewType != null && !strViewType.isEmpty()) mSzViewType = strViewType;
        }
    }
}
