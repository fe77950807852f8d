/*
 * Builds one indicator row: a horizontal LinearLayout holding a text view followed by a left and a
 * right image button. Each of the three views reports clicks to the one registered
 * OnZbCtrlListener with a type code and the row's current text, read through GetZbAcCode. Sizes
 * come from the app's scaling helpers and colors from the indicator-settings color group. Callers
 * then set the text and images and place the row through GetShowView.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

//指标项控件:文本加左右两个图片按钮
public class V3ZbListCtrl {

    private Context mContext = null;
    private LinearLayout mLayout = null;
    private tdxZdyTextView mTextView = null;        //文本
    private ImageButton mRightImage = null;            //右图
    private ImageButton mLeftImage = null;            //左图

    /**
     * Null until SetOnZbCtrlListener is called, and clicks before then are dropped. Each click
     * handler reads this field when it runs, so the listener can be replaced or set to null at any
     * time.
     */
    private OnZbCtrlListener mOnZbCtrlListener = null;    //处理事件

    public V3ZbListCtrl(Context context) {
        mContext = context;
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);

        int nBackColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("OddRowBackColor");
        int nTxtColor = tdxColorSetV2.getInstance().GetHqFxZbSetColor("TxtColor");

        // The buttons are square, with a side of 26 scaled by the app helper.
        int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(26f);
        // The text width is the screen width minus two scaled margins of 20 and three button
        // widths. For example, if the helper returned 60 for 20 and 78 for 26 on a 1080-wide
        // screen, the text would get 1080 − 120 − 234 = 726.
        int nTxtWidth = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(20f) * 2 - nBtnWidth * 3;
        LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(nTxtWidth, ViewGroup.LayoutParams.FILL_PARENT);
        LP_text.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
        LinearLayout.LayoutParams LP_btn1 = new LinearLayout.LayoutParams(nBtnWidth, nBtnWidth);
        // Only the left button has a right margin (a scaled 30), which puts space between it and
        // the right button.
        LP_btn1.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(30), 0);
        LinearLayout.LayoutParams LP_btn2 = new LinearLayout.LayoutParams(nBtnWidth, nBtnWidth);
        LP_btn2.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

        mTextView = new tdxZdyTextView(context);
        mTextView.setText("");
        // Uses the four-argument padding form to set just a scaled left inset of 20.
        mTextView.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0, 0);
        mTextView.SetCommboxFlag(true);
        mTextView.setBackgroundColor(nBackColor);
        mTextView.setTextAlign(257);
        mTextView.setTextColor(nTxtColor);
        mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 2 means the text was tapped.
                if (mOnZbCtrlListener != null)
                    mOnZbCtrlListener.OnClick(2, GetZbAcCode());
            }
        });

        mLeftImage = new ImageButton(mContext);
        mLeftImage.setBackgroundColor(nBackColor);
        mLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type 1 means the left button.
                if (mOnZbCtrlListener != null)
                    mOnZbCtrlListener.OnClick(1, GetZbAcCode());
            }
        });

        mRightImage = new ImageButton(mContext);
        mRightImage.setBackgroundColor(nBackColor);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 means the right button.
                if (mOnZbCtrlListener != null)
                    mOnZbCtrlListener.OnClick(3, GetZbAcCode());
            }
        });

        // The order of these calls sets the row as text, then left button, then right button.
        mLayout.addView(mTextView, LP_text);
        mLayout.addView(mLeftImage, LP_btn1);
        mLayout.addView(mRightImage, LP_btn2);

        mLayout.setBackgroundColor(nBackColor);
    }

    /**
     * Unlike the other setters this has no null check; the constructor always creates mLayout.
     */
    public void SetId(int nId) {
        mLayout.setId(nId);
    }

    public void SetBackgroundColor(int nColor) {
        if (mLayout != null)
            mLayout.setBackgroundColor(nColor);
    }

    //得到文本内容
    public String GetZbAcCode() {
        if (mTextView != null)
            return mTextView.getText();
        return "";
    }

    //设置文本内容
    public void SetText(String szTxt) {
        // A null szTxt is ignored, so the previous text stays.
        if ((mTextView != null) && (szTxt != null))
            mTextView.setText(szTxt);
    }

    public void SetTextColor(int nColor) {
        if (mTextView != null)
            mTextView.setTextColor(nColor);
    }

    public void SetLeftImage(String szImgage) {
        if (mLeftImage != null)
            mLeftImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
    }

    public void SetRightImage(String szImgage) {
        if (mRightImage != null)
            mRightImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
    }

    //隐藏右图
    public void HideRightImage() {
        if (mRightImage != null)
            mRightImage.setVisibility(View.GONE);
    }

    public View GetShowView() {
        return mLayout;
    }

    public void SetOnZbCtrlListener(OnZbCtrlListener l) {
        mOnZbCtrlListener = l;
    }

    /**
     * nType is 1 for the left image, 2 for the text and 3 for the right image; szAcCode is the
     * row's text when the click happened.
     */
    public interface OnZbCtrlListener {
        public void OnClick(int nType, String szAcCode);
    }
}
