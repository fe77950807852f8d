/*
 * Shows a mobileKcbPhZst chart, under a thin divider strip, inside a PopupWindow anchored to the
 * bottom of the screen. The constructor builds the layout first and then the popup, because the
 * popup uses that layout as its content. The stock-info, refresh and reset calls are passed to the
 * chart only when it exists. Each call to ShowPop makes sure the popup is visible and refreshes
 * the chart.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.View.mobileKcbPhZst;
import android.graphics.Color;

public class V3KcbPhZstPop {
    private Context mContext=null;
    private PopupWindow mPopWindow;
    private LinearLayout mlayout;
    private mobileKcbPhZst mKcbPhZst;

    public V3KcbPhZstPop(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase, Bundle data) {
        mContext = context;
        mPopWindow = null;
        mlayout = null;
        mKcbPhZst = null;
        // Must run before CreatePopWindow, because the popup takes mlayout as its content view.
        InitView(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        CreatePopWindow();
    }

    private View InitView(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        // Builds the layout once; later calls return the existing layout.
        if (mlayout != null) {
            return mlayout;
        }

        mlayout = new LinearLayout(context);

        mlayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout fgxLayout = new LinearLayout(mContext);
        fgxLayout.setOrientation(LinearLayout.VERTICAL);
        fgxLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_topfgx"));
        // The divider strip is GetValueByVRate(5.5f) high, and the chart fills the rest of the
        // popup.
        LinearLayout.LayoutParams LP_fgx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(5.5f));
        LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mKcbPhZst = new mobileKcbPhZst(mContext);
        mKcbPhZst.InitControl(nCtrlID + 160, aNativeParentViewPtr, ahandler, context, aViewBase);

        mlayout.addView(fgxLayout, LP_fgx);
        mlayout.addView(mKcbPhZst, LP_fst);

        return mlayout;
    }

    public View GetAddView() {
        return mlayout;
    }

    public void SetZqInfo(String szZqdm, String szZqmc, int nSetCode) {
        if (mKcbPhZst != null) {
            mKcbPhZst.SetHqCtrlStkInfoEx(szZqdm, szZqmc, nSetCode);
        }
    }

    public void CtrlRefresh() {
        if (mKcbPhZst != null) {
            mKcbPhZst.CtrlRefresh();
        }
    }

    public void ResetCurStk() {
        if (mKcbPhZst != null) {
            mKcbPhZst.ResetCurStk();
        }
    }

    private void CreatePopWindow() {
        if (mPopWindow == null) {
            // Spans the full screen width, with a height of GetValueByVRate(300).
            mPopWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), tdxAppFuncs.getInstance().GetValueByVRate(300));
            // The popup takes no focus, so the window underneath keeps key input. A background
            // drawable is set so that touches outside the popup can dismiss it.
            mPopWindow.setFocusable(false);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss() {

                }
            });

            mPopWindow.setContentView(mlayout);
        }
    }

    public void ShowPop(View parent) {
        if (parent == null || mPopWindow == null)
            return;

        // A popup that is already showing is not shown again, but the chart is still refreshed on
        // every call.
        if (!mPopWindow.isShowing()) {
            mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        CtrlRefresh();
    }

    public void PopDismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }
}
