/*
 * Builds a screen for setting the width of indicator lines. It stacks a line preview control, a
 * title row with a reset button and a slider in one vertical layout. Dragging the slider changes
 * the width held by the preview control by ratio. The reset button restores the control's default
 * width and moves the slider to match. The width is saved through tdxProcessHq only when the view
 * exits.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3SlideBar;
import com.syvitix.javaControlV3.V3ZbLines;

public class UISetZbLineV2 extends UIViewBase {
    private V3ZbLines mZbLineCtrl = null;
    private V3SlideBar mSetWidthBar = null;
    private LinearLayout mShowLayout = null;
    private int mBackColor;

    public UISetZbLineV2(Context context) {
        super(context);
        mPhoneTobBarTxt = "线条设置";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
        // The frame config may be absent; in that case mTdxBaseItemInfo is left as the base class
        // set it.
        if (tdxFrameCfgV3.getInstance()!=null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("ZBXTSZ");
        }
        // The background colour is read only here and reused for every layout and the title on
        // this screen.
        mBackColor = tdxColorSetV2.getInstance().GetGGKColor("BackColor");
    }

    private View CreateSrcFxtView() {
        // Every size is scaled by GetValueByVRate. The slider thumb is given the bar height, so it
        // fills the bar row.
        int nTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(38f);
        int nLineHeight = tdxAppFuncs.getInstance().GetValueByVRate(320f);
        int nBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(38f);
        int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(10f);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams LP_lines = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, nLineHeight);
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, nTitleHeight);
        LinearLayout.LayoutParams LP_Bar = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, nBarHeight);
        LP_lines.setMargins(nMargin,nMargin,nMargin,nMargin);
        // The title row has no top or bottom margin, so it sits between the preview's and the
        // slider's margins.
        LP_title.setMargins(nMargin,0,nMargin,0);
        LP_Bar.setMargins(nMargin,nMargin,nMargin,nMargin);

        mZbLineCtrl = new V3ZbLines(mContext);
        mSetWidthBar = new V3SlideBar(mContext);
        mSetWidthBar.SetThumbSize(nBarHeight);
        // The slider starts at the control's current ratio, so it shows the current width before
        // any drag.
        mSetWidthBar.SetRatio(mZbLineCtrl.GetWidthRatio());
        mSetWidthBar.setOnSeekBarChangeListener(new V3SlideBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(View seekBar, float fRatio) {
                // Each slider move sets the width on the control. ExitView later reads the width
                // back from the control.
                mZbLineCtrl.SetLineWidthByPer(fRatio);
            }
        });

        // The views are added in order from top to bottom: preview, title row, slider.
        layout.addView(mZbLineCtrl,LP_lines);
        layout.addView(GetSetTitle(),LP_title);
        layout.addView(mSetWidthBar,LP_Bar);
        return layout;
    }

    public View GetSetTitle(){
        int nBtnTxtColor  = tdxColorSetV2.getInstance().GetDefaultColor("BtnTxtColor");
        int nBtnbackColor = tdxColorSetV2.getInstance().GetDefaultColor("BtnbackColor");

        LinearLayout layer = new LinearLayout(mContext);
        layer.setOrientation(LinearLayout.HORIZONTAL);
        layer.setBackgroundColor(mBackColor);
        // A width of 0 with weights 0.75 and 0.25 splits the row 3:1 between the title text and
        // the button.
        LinearLayout.LayoutParams LP_ts = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_ts.weight = 0.75f;
        LP_btn.weight = 0.25f;

        tdxZdyTextView setTitle = new tdxZdyTextView(mContext);
        setTitle.SetPadding(0,0);
        setTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(34f));
        setTitle.setTextAlign(257);
        setTitle.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
        setTitle.setBackgroundColor(mBackColor);
        setTitle.setText("指标线条粗细设置");

        Button defBtn = new Button(mContext);
        // The Button takes the scaled size through GetTextSize, while the title passes the scaled
        // size to its own setTextSize.
        defBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32f)));
        defBtn.setTextColor(nBtnTxtColor);
        defBtn.setText("恢复默认值");
        defBtn.setPadding(0,0,0,0);
        defBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor));

        defBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mZbLineCtrl != null){
                    // The default width is restored on the control first. The slider is then set
                    // from the control's ratio so both show the same width.
                    mZbLineCtrl.InitDefZbLineWidth();
                    if (mSetWidthBar != null){
                        mSetWidthBar.SetRatio(mZbLineCtrl.GetWidthRatio());
                    }
                }
            }
        });

        layer.addView(setTitle, LP_ts);
        layer.addView(defBtn,LP_btn);

        return layer;
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mShowLayout = new LinearLayout(mContext);
        mShowLayout.setOrientation(LinearLayout.VERTICAL);
        mShowLayout.setBackgroundColor(mBackColor);
        // The outer layout is registered as the show view before the content is added to it.
        SetShowView(mShowLayout);
        mShowLayout.addView(CreateSrcFxtView());
        return mShowLayout;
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
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // The width is saved once, after the base exit. If InitView never ran, the control is null
        // and nothing is written.
        if (mZbLineCtrl != null){
            tdxProcessHq.getInstance().WriteZbLineWidth(mZbLineCtrl.GetZbLineWidth());
        }
    }
}
