/*
 * Builds a one-row settings page with a label and a numeric input for the K-line window count, and
 * writes the entered value back when the page exits. InitView creates the outer vertical layout,
 * registers it with the base class and adds the row from InitCtrl, which fills the field from
 * tdxProcessHq with the stored count minus one. ExitView then calls SaveData, which stores
 * GetCkValue, the typed number plus one. The field therefore always shows one less than the saved
 * value, and InitView must have run for the typed text to be read at exit.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class UISetFxtCkViewV2 extends UIViewBase{
    private LinearLayout mLayout = null;
    private tdxZdyTextView mLabelText = null;
    private EditText mEditText = null;

    /**
     * Sets only the top-bar text, the top-bar type and the custom-title flag, and looks up the
     * FXTCK item when the frame configuration singleton exists; no views are built until InitView.
     */
    public UISetFxtCkViewV2(Context pContext) {
        super(pContext);
        mPhoneTobBarTxt ="设置K线窗口数" ;
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true ;
        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("FXTCK");
        }
    }

    @Override
    public View InitView(Handler pAndroidHandler, Context pAndroidContext) {
        super.InitView(pAndroidHandler, pAndroidContext);
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor"));

        SetShowView(mLayout);

        LinearLayout.LayoutParams lp_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                tdxAppFuncs.getInstance().GetValueByVRate(55));

        tdxZdyTextView ctlTitle = new tdxZdyTextView(mContext);
        ctlTitle.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        ctlTitle.setTextColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("InputColor"));
        ctlTitle.setText("");
        ctlTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
        ctlTitle.setTextAlign(257);

        // The label-and-input row from InitCtrl is the only child added to the outer layout.
        mLayout.addView(InitCtrl());

        return mLayout;
    }

    private View InitCtrl()
    {
        LinearLayout layoutAll = new LinearLayout(mContext);
        layoutAll.setOrientation(LinearLayout.HORIZONTAL);
        layoutAll.setBackgroundColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor"));
        // The stored count is shown minus one and GetCkValue adds the one back, so a stored 4
        // appears as "3", and saving "3" writes 4 again.
        String szValue = "" + (tdxProcessHq.getInstance().GetFxtCkNum()-1);
        int nBackColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor1");
        int nTxtColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("TxtColor");
        int nInputColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("InputColor");

        // Both children have width 0 and weights 0.78 and 0.22, so LinearLayout splits the row's
        // free width in that ratio; with 1000 free pixels the label gets about 780 and the input
        // about 220.
        LinearLayout.LayoutParams LP_Right0 = new LinearLayout.LayoutParams(0, tdxAppFuncs.getInstance().GetValueByVRate(55)); //文本
        LinearLayout.LayoutParams LP_Right1 = new LinearLayout.LayoutParams(0, tdxAppFuncs.getInstance().GetValueByVRate(49)); //输入界面
        LP_Right0.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(18),0,0);
        LP_Right1.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),tdxAppFuncs.getInstance().GetValueByVRate(21),
                            tdxAppFuncs.getInstance().GetValueByVRate(20),tdxAppFuncs.getInstance().GetValueByVRate(3));
        LP_Right0.weight = 0.78F;
        LP_Right1.weight = 0.22F;

        mLabelText = new tdxZdyTextView(mContext);
        mLabelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        mLabelText.setTextColor(nTxtColor);
        mLabelText.setText("K线副图个数,范围[2-5]");
        mLabelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
        mLabelText.setTextAlign(257);

        mEditText = new EditText(mContext);
        mEditText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
                tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
        mEditText.setText(szValue);
        mEditText.setGravity(Gravity.CENTER);
        // The numeric input type only offers a digit keyboard; GetCkValue still catches any parse
        // failure.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER); //限制只能输入数字
        mEditText.setBackgroundColor(nBackColor);
        mEditText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(nInputColor,1));
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Puts the cursor after the prefilled digits so that typing appends to them.
        mEditText.setSelection(szValue.length());

        layoutAll.addView(mLabelText, LP_Right0);
        layoutAll.addView(mEditText, LP_Right1);

        return layoutAll;
    }

    @Override
    public void setBundleData(Bundle pBundle) {
        super.setBundleData(pBundle);
    }

    @Override
    public void ExitView() {
        // The save follows the base exit on every exit and reads whatever text the field holds at
        // that moment.
        super.ExitView();

        SaveData();
    }

    private void SaveData()
    {
        tdxProcessHq.getInstance().WriteFxtCkNum(GetCkValue()); //写窗口数配置
    }

    /**
     * Returns the typed number plus one. The result is 3 when the field has not been built, is
     * empty after trimming, or fails to parse. For example, " 2 " trims to "2" and yields 3, and
     * "99999999999", too large for an int, makes parseInt throw, so the result is also 3.
     */
    public int GetCkValue()
    {
        int nNum = 3;
        if (mEditText != null)
        {
            try{
                String szEditTxt = mEditText.getText().toString().trim(); //获得输入的字符串
                if (szEditTxt == null || szEditTxt.length() == 0) {
                    return nNum;
                }

                nNum = Integer.parseInt(szEditTxt) + 1;
            }
            catch (Exception e)
            {
                nNum = 3;
            }
        }

        return nNum;
    }
}
