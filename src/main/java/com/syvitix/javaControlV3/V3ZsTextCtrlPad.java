/*
 * Builds one clickable horizontal row with three columns: a label, a V3LRTextCtrl left/right text
 * pair, and an extra text. The columns split the row width by weight. Colors come from the popup
 * color set when the row is built. Callers add GetShowView to their hierarchy, then set the texts.
 * Each setter passes its value to one child view and does nothing if that child is absent. A tap
 * on the row sends the row's view ID and the stored JSON object to the listener.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONObject;

/**
 * Holds the same fields as the phone row, plus the extra text view on the right.
 */
public class V3ZsTextCtrlPad {
    private Context mContext = null;
    private LinearLayout mLayout = null;

    private tdxZdyTextView mLabelText = null;
    /**
     * Third column, filled through SetExText and SetExTextColor.
     */
    private tdxZdyTextView mTextEx = null;
    private V3LRTextCtrl mV3TextCtrl;

    private JSONObject mJsObjZsInfo;//指数信息内容
    private OnZsClickListener mOnZsClickListener;

    /**
     * Colors are read once, here; later changes need the setters.
     */
    public V3ZsTextCtrlPad(Context context) {
        mContext = context;
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
        int nTxtColor =  tdxColorSetV2.getInstance().GetGgPopUIColor("PopTxtColor");

        LinearLayout.LayoutParams LP_Right0;
        // A width of 0 lets the weight alone decide each column's share of the row.
        LP_Right0 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Right1;
        LP_Right1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Right2;
        LP_Right2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

        // The weights sum to 1.0. For example, a 1000 px row gives 200 px to the label, 520 px to
        // the text pair and 280 px to the extra text.
        LP_Right0.weight = 0.2f;
        LP_Right1.weight = 0.52f;
        LP_Right2.weight = 0.28f;

        mLabelText = new tdxZdyTextView(mContext);
        mLabelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
        mLabelText.setTextColor(nTxtColor);
        mLabelText.setText("");
        mLabelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
        mLabelText.setTextAlign(272);

        mV3TextCtrl = new V3LRTextCtrl(context);
        mV3TextCtrl.SetBackgroundColor(Color.TRANSPARENT);

        mTextEx = new tdxZdyTextView(mContext);
        mTextEx.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
        mTextEx.setTextColor(nTxtColor);
        mTextEx.setText("");
        mTextEx.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
        // Uses a different alignment value from the label's 272, so the two columns lay out their
        // text differently.
        mTextEx.setTextAlign(4352);

        // The add order fixes the columns left to right: label, text pair, extra text.
        mLayout.addView(mLabelText,LP_Right0);
        // The text pair's own background stays transparent, so the row color shows across all
        // three columns.
        mLayout.addView(mV3TextCtrl.GetShowView(),LP_Right1);
        mLayout.addView(mTextEx,LP_Right2);
        mLayout.setBackgroundColor(nBackColor);
        // The listener and info are read when the tap happens. With no listener nothing fires, and
        // without SetID the ID sent is View.NO_ID.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnZsClickListener!=null){
                    mOnZsClickListener.OnZsClick(mLayout.getId(),mJsObjZsInfo);
                }
            }
        });
    }

    /**
     * Set this before taps can occur, so the callback can tell rows apart.
     */
    public void SetID(int nID)
    {
        if(mLayout!=null){
            mLayout.setId(nID);
        }
    }

    /**
     * Stored as given, null included, and passed back untouched on a tap.
     */
    public void SetJsObjZsInfo(JSONObject jsObjZsInfo)
    {
        mJsObjZsInfo = jsObjZsInfo;
    }

    public void SetBackgroundColor(int nColor){
        if(mLayout!=null){
            mLayout.setBackgroundColor(nColor);
        }
    }

    /**
     * A null name is ignored; otherwise the named drawable replaces the background color.
     */
    public void SetBackgroundDrawable(String szPic){
        if(mLayout!=null&&szPic!=null){
            mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szPic));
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

    /**
     * Changes only the third column and leaves the label and the text pair unchanged.
     */
    public void SetExText(String szText) {
        if (mTextEx != null) {
            mTextEx.setText(szText);
        }
    }

    public void SetExTextColor(int nColor) {
        if (mTextEx != null) {
            mTextEx.setTextColor(nColor);
        }
    }

    public void SetLeftText(String szText){
        if(mV3TextCtrl!=null){
            mV3TextCtrl.SetLeftText(szText);
        }
    }
    public void SetLeftTextColor(int nColor){
        if(mV3TextCtrl!=null){
            mV3TextCtrl.SetLeftTextColor(nColor);
        }
    }
    public void SetRightText(String szText){
        if(mV3TextCtrl!=null){
            mV3TextCtrl.SetRightText(szText);
        }
    }
    public void SetRightTextColor(int nColor){
        if(mV3TextCtrl!=null){
            mV3TextCtrl.SetRightTextColor(nColor);
        }
    }

    /**
     * Returns the same root layout each call; attach it to a single parent.
     */
    public View GetShowView(){
        return mLayout;
    }

    public void SetOnZsClickListener(OnZsClickListener l){
        mOnZsClickListener = l;
    }

    /**
     * Same callback shape as in V3ZsTextCtrl, but declared as a separate nested type, so a
     * listener written for one row type does not fit the other.
     */
    public interface OnZsClickListener{
        void OnZsClick(int nID, JSONObject jsObjZsInfo);
    }
}
