/*
 * Builds a horizontal row from a caption, a numeric input box and a V3TapLabelCtrl, gives the row
 * and its input one shared background colour, and exposes the row through GetShowView. Setters
 * forward text and colours to the caption or the input. The tap methods forward to the embedded
 * tap control, which holds the selection state. GetEditValue turns the typed text into an int.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V3SetFxtZqCtrl {
    private Context mContext = null;
    private LinearLayout mLayout = null;
    private tdxZdyTextView mLabelText = null;
    private EditText mEditText = null;
    private V3TapLabelCtrl mTapLabel = null;

    public V3SetFxtZqCtrl(Context context) {
        mContext = context;
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        int nBackColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor1");
        int nTxtColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("TxtColor");
        // All three children get zero width with weights 0.3, 0.45 and 0.25, which sum to 1, so
        // they split the row width in that ratio; in a 1000 pixel row that is 300, 450 and 250.
        LinearLayout.LayoutParams LP_Right0 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Right1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Right2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Right0.weight = 0.3f;
        LP_Right1.weight = 0.45f;
        LP_Right2.weight = 0.25f;
        LP_Right0.setMargins(0, 0, 0, 0);
        // Only the tap control gets vertical margins, GetValueByVRate(12) at the top and bottom,
        // so it sits inset from the row edges.
        LP_Right2.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(12), tdxAppFuncs.getInstance().GetValueByVRate(0),
                tdxAppFuncs.getInstance().GetValueByVRate(12));

        mLabelText = new tdxZdyTextView(mContext);
        mLabelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(18), 0);
        mLabelText.setTextColor(nTxtColor);
        mLabelText.setText("");
        mLabelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        mLabelText.setTextAlign(257);

        mEditText = new EditText(mContext);
        mEditText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));//text size
        mEditText.setHint("");
        mEditText.setHintTextColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("InputTxtColor"));
        mEditText.setGravity(Gravity.CENTER);//设置居中
        // The input accepts digits only and uses the row background so it blends with the caption.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//输入格式?
        mEditText.setBackgroundColor(nBackColor);

        // The tap control is created here, and its view is added as the last column.
        mTapLabel = new V3TapLabelCtrl(mContext);

        mLayout.addView(mLabelText, LP_Right0);
        mLayout.addView(mEditText, LP_Right1);
        mLayout.addView(mTapLabel.GetShowView(), LP_Right2);
        mLayout.setBackgroundColor(nBackColor);
    }

    /**
     * Only the row layout receives the id; the input box keeps its own.
     */
    public void SetID(int nId) {
        if (mLayout != null) {
            mLayout.setId(nId);
        }
    }

    public void SetBackgroundColor(int nColor) {
        if (mLayout != null) {
            mLayout.setBackgroundColor(nColor);
        }
    }

    public void SetLabelText(String szText) {
        if (mLabelText != null) {
            mLabelText.setText(szText);
        }
    }

    public void SetLabelTextColor(int nColor) {
        if (mLabelText != null) {
            mLabelText.setTextColor(nColor);
        }
    }

    public void SetEditText(String szText) {
        if (mEditText != null) {
            mEditText.setText(szText);
        }
    }

    public void SetEditTextColor(int nColor) {
        if (mEditText != null) {
            mEditText.setTextColor(nColor);
        }
    }

    /**
     * Returns 0 when the box is missing or empty, and also when parsing fails, because the
     * exception is swallowed; for example "42" gives 42, while a value beyond the int range such
     * as "3000000000" gives 0.
     */
    public int GetEditValue() {
        if (mEditText == null) {
            return 0;
        }

        int nValue = 0;

        try {
            String szEditTxt = mEditText.getText().toString().trim();
            if (szEditTxt != null && szEditTxt.length() != 0) {
                nValue = Integer.parseInt(szEditTxt);
            }
        } catch (Exception e) {}

        return nValue;
    }

    public EditText GetEdit() {
        return mEditText;
    }

    public void SetTapLabels(String szTap0, String szTap1, String szTap2) {
        if (mTapLabel != null) {
            mTapLabel.SetTapLabels(szTap0, szTap1, szTap2);
        }
    }

    public void SetCurTapSel(int nIndex) {
        if (mTapLabel != null) {
            mTapLabel.SetCurSel(nIndex);
        }
    }

    /**
     * Falls back to index 0 when there is no tap control.
     */
    public int GetCurTapSel() {
        int nIndex = 0;

        if (mTapLabel != null) {
            nIndex = mTapLabel.GetCurSel();
        }

        return nIndex;
    }

    public View GetShowView() {
        return mLayout;
    }
}
