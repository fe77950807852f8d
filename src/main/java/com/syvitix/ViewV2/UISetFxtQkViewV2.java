/*
 * Builds a one-row settings page with a label and a numeric input for how many unfilled K-line
 * gaps to show, and saves the entry when the page exits. InitView creates a horizontal layout,
 * registers it with the base class and lets InitCtrl add the label and the field, prefilled with
 * the stored count from tdxProcessHq. ExitView then calls SaveData, which writes the value from
 * GetEditValue with no offset applied.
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

public class UISetFxtQkViewV2 extends UIViewBase {
    private LinearLayout mLayout = null;
    private tdxZdyTextView mLabelText = null;
    private EditText mEditText = null;

    /**
     * Sets only the top-bar fields and looks up the FXTQK item when the frame configuration
     * exists; the views wait for InitView.
     */
    public UISetFxtQkViewV2(Context pContext) {
        super(pContext);
        mPhoneTobBarTxt = "设置K线缺口数" ;
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("FXTQK");
        }
    }

    @Override
    public View InitView(Handler pAndroidHandler, Context pAndroidContext) {
        super.InitView(pAndroidHandler, pAndroidContext);

        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor"));

        SetShowView(mLayout);

        InitCtrl();
        return  mLayout;
    }

    private void InitCtrl()
    {
        // Unlike the window-count page, the stored value is shown as it is, with no minus-one
        // offset.
        String szValue = "" + tdxProcessHq.getInstance().GetFxtQkNum();
        int nBackColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor1");
        int nTxtColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("TxtColor");
        int nInputColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("InputColor");

        // Width 0 with weights 0.78 and 0.22 splits the row's free width, about 780 and 220 pixels
        // out of 1000.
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
        mLabelText.setText("显示未回补跳空缺口个数");
        mLabelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
        mLabelText.setTextAlign(257);

        mEditText = new EditText(mContext);
        mEditText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
                tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
        mEditText.setText(szValue);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER); //限制只能输入数字
        mEditText.setBackgroundColor(nBackColor);
        mEditText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(nInputColor,1));
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Puts the cursor after the prefilled digits so that typing appends to them.
        mEditText.setSelection(szValue.length());

        mLayout.addView(mLabelText, LP_Right0);
        mLayout.addView(mEditText, LP_Right1);

        // Runs after the BackColor set in InitView, so the row ends up with BackColor1.
        mLayout.setBackgroundColor(nBackColor);
    }

    @Override
    public void setBundleData(Bundle pBundle) {
        super.setBundleData(pBundle);
    }

    @Override
    public void ExitView() {
        // The save follows the base exit on every exit and reads the field's current text.
        super.ExitView();

        SaveData();
    }

    private void SaveData()
    {
        int nQkNum = GetEditValue();
        tdxProcessHq.getInstance().WriteFxtQkNum(nQkNum); //写缺口配置
    }

    //获取缺口处理
    public int GetEditValue() {
        if (mEditText == null) {
            return 0;
        }
        try{
            String szEditTxt = mEditText.getText().toString().trim(); //获得输入的字符串
            if (szEditTxt == null || szEditTxt.length() == 0) {
                return 0;
            }
            return Integer.parseInt(szEditTxt);
        }
        catch (Exception e)
        {
            return 0;
        }
    }
}
