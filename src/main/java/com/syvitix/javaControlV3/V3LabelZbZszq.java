/*
 * Builds one horizontal form row from a caption, a numeric input box and a trailing suffix
 * caption, and hands it out through GetShowView for a caller to place in its own layout. The
 * constructor creates and styles all three children and fixes their widths. Every later setter
 * only restyles or refills one child and ignores null text. GetEditText reads the typed value back
 * trimmed, and SetId tags both the row and its input with the same id.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V3LabelZbZszq {

    private LinearLayout mLayout;
    private tdxZdyTextView mTxtLabel;
    private EditText mEditText;
    private tdxZdyTextView mSuffixText;
    private LinearLayout.LayoutParams mLP_Label;
    private LinearLayout.LayoutParams mLP_View;
    private LinearLayout.LayoutParams mLP_Suffix;

    public V3LabelZbZszq(Context context) {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Caption and input widths are fixed fractions of the width from GetWidth, and the suffix
        // takes MATCH_PARENT so it fills whatever is left; for a width of 1080 the caption gets
        // 351 pixels, the input 243 and the suffix the remaining 486.
        mLP_Label = new LinearLayout.LayoutParams((int) (0.325 * tdxAppFuncs.getInstance().GetWidth())
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mLP_View = new LinearLayout.LayoutParams((int) (0.225 * tdxAppFuncs.getInstance().GetWidth())
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mLP_Suffix = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);

        mTxtLabel = new tdxZdyTextView(context);
        mTxtLabel.SetCommboxFlag(true);
        mTxtLabel.setTextAlign(257);
        mTxtLabel.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        mTxtLabel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mTxtLabel.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0, 0, 0);

        // The box accepts only digits and centres its text, and its top padding pushes the typed
        // characters slightly down; requestFocus asks for focus as soon as the row is built.
        mEditText = new EditText(context);
        mEditText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36)));//text size
        mEditText.setGravity(Gravity.CENTER);//设置居中
        mEditText.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0);//输入的字体向下偏移
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//输入格式?
        mEditText.setBackgroundColor(Color.rgb(255, 255, 255));
        mEditText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(Color.rgb(0xD2, 0xD2, 0xD2), 2));
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mEditText.setTextColor(Color.rgb(0x33, 0x33, 0x33));

        mSuffixText = new tdxZdyTextView(context);
        mSuffixText.SetCommboxFlag(true);
        mSuffixText.setTextAlign(257);
        mSuffixText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        mSuffixText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mSuffixText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0, 0);

        // Children are added in this order so the row reads caption, input, suffix from left to
        // right.
        mLayout.addView(mTxtLabel, mLP_Label);
        mLayout.addView(mEditText, mLP_View);
        mLayout.addView(mSuffixText, mLP_Suffix);
    }

    public void SetLabelTextColor(int nTextColor) {
        if(mTxtLabel != null) {
            mTxtLabel.setTextColor(nTextColor);
        }
    }

    public void SetLabelTextSize(float mTextSize) {
        if(mTxtLabel != null) {
            mTxtLabel.setTextSize(mTextSize);
        }
    }

    public void SetLabelText(String szText) {
        if(mTxtLabel != null) {
            if(szText != null) {
                mTxtLabel.setText(szText);
            }
        }
    }

    public void SetEditTextColor(int nTextColor) {
        if(mEditText != null) {
            mEditText.setTextColor(nTextColor);
        }
    }

    public void SetEditTextSize(float mTextSize) {
        if(mEditText != null) {
            mEditText.setTextSize(mTextSize);
        }
    }

    /**
     * Null is ignored and keeps the current value; otherwise the cursor moves to the end of the
     * new text so further typing appends, for example setting "25" leaves the cursor at index 2.
     */
    public void SetEditText(String szText) {
        if(mEditText != null) {
            if(szText != null) {
                mEditText.setText(szText);
                mEditText.setSelection(szText.length());
            }
        }
    }

    /**
     * Returns the input with surrounding whitespace removed, so "  12 " comes back as "12", and an
     * empty box gives an empty string.
     */
    public String GetEditText() {
        if(mEditText != null) {
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    public void SetSuffixTextColor(int nColor) {
        if(mSuffixText != null) {
            mSuffixText.setTextColor(nColor);
        }
    }

    public void SetSuffixText(String szTxt) {
        if(mSuffixText != null) {
            if(szTxt != null) {
                mSuffixText.setText(szTxt);
            }
        }
    }

    public void SetBackgroundColor(int color) {
        if(mLayout != null) {
            mLayout.setBackgroundColor(color);
        }
    }

    public void SetId(int id) {
        if(mLayout != null) {
            mLayout.setId(id);
        }

        if(mEditText != null) {
            mEditText.setId(id);
        }
    }

    public View GetShowView() {
        return mLayout;
    }
}
