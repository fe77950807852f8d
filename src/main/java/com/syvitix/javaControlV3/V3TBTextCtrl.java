/*
 * Builds a two-line text panel: a RelativeLayout holding an upper and a lower text view, with the
 * background, text color and font size read from the shared color set and app scaling helpers when
 * the object is created. Callers set the text, padding, colors and background through the setters,
 * then take the container from GetShowView and place it in their own view tree. The constructor
 * creates every child view, so the setters may be called in any order after it.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

//上下两行文本控件
public class V3TBTextCtrl {
    /**
     * The context is used only inside the constructor, to create the layout and both text views.
     */
    private Context mContext = null;
    private RelativeLayout mLayout = null;
    private tdxZdyTextView mBottomText = null;	// 下边文本
    private tdxZdyTextView mTopText = null;		// 上边文本

    public V3TBTextCtrl(Context context) {
        mContext = context;

        mLayout = new RelativeLayout(mContext);

        int nBackColor = tdxColorSetV2.getInstance().GetLevel2("BackColor");
        int nTxtColor = tdxColorSetV2.getInstance().GetDefaultColor("Level");

        // Both rows fill the parent's width and wrap their height. The top row gets the same
        // scaled margin on left and right, while the bottom row gets one only on the right.
        RelativeLayout.LayoutParams LP_top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_top.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

        RelativeLayout.LayoutParams LP_bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_bottom.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

        mTopText = new tdxZdyTextView(mContext);
        mTopText.SetPadding(0, 0);
        mTopText.setTextColor(nTxtColor);
        mTopText.setText("");
        mTopText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
        mTopText.setTextAlign(65552);
        mTopText.setLayoutParams(LP_top);
        mBottomText = new tdxZdyTextView(mContext);
        mBottomText.SetPadding(0, 0);
        mBottomText.setTextColor(nTxtColor);
        mBottomText.setText("");
        mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
        mBottomText.setTextAlign(1048592);
        mBottomText.setLayoutParams(LP_bottom);
        // The rules go onto the same params objects already passed to the views, so they still
        // apply when the layout measures its children. Each row pairs a parent-edge alignment with
        // CENTER_VERTICAL.
        LP_top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LP_top.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LP_bottom.addRule(RelativeLayout.CENTER_VERTICAL);

        mLayout.addView(mTopText);
        mLayout.addView(mBottomText);

        // This is only the starting background; SetBackgroundColor or SetBackgroundDrawable
        // replace it later.
        mLayout.setBackgroundColor(nBackColor);
    }

    /**
     * The id goes on the outer layout, so sibling views in a parent RelativeLayout can be
     * positioned relative to this panel.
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

    /**
     * szPic is a resource name that the app helper resolves to a drawable, which replaces any
     * background color set earlier.
     */
    public void SetBackgroundDrawable(String szPic) {
        if (mLayout != null) {
            mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szPic));
        }
    }

    public void SetTopText(String szText) {
        if (mTopText != null) {
            mTopText.setText(szText);
        }
    }

    /**
     * Forwards to the text view's two-argument padding, the same call the constructor makes with
     * zeros.
     */
    public void SetTopPadding(int l, int t) {
        if (mTopText != null) {
            mTopText.SetPadding(l, t);
        }
    }

    public void SetTopTextColor(int nColor) {
        if (mTopText != null) {
            mTopText.setTextColor(nColor);
        }
    }

    public void SetBottomText(String szText) {
        if (mBottomText != null) {
            mBottomText.setText(szText);
        }
    }

    public void SetBottomPadding(int l, int t) {
        if (mBottomText != null) {
            mBottomText.SetPadding(l, t);
        }
    }

    public void SetBottomTextColor(int nColor) {
        if (mBottomText != null) {
            mBottomText.setTextColor(nColor);
        }
    }

    /**
     * Returns the container rather than either text view; callers add this to their own parent.
     */
    public View GetShowView() {
        return mLayout;
    }
}
