/*
 * Builds one clickable horizontal row. The row has a label of fixed width on the left, followed by
 * the left/right text pair of a V3LRTextCtrl. Both use the popup background and text colors.
 * Callers add the view from GetShowView to their own hierarchy, then fill it through the setters,
 * which pass each value to the matching child view. A tap anywhere on the row sends the row's view
 * ID and the stored JSON object to the registered listener, if one is set.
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
 * Owns the root layout and its two children; the root is only reachable through GetShowView.
 */
public class V3ZsTextCtrl {
    private Context mContext = null;
    private LinearLayout mLayout = null;

    private tdxZdyTextView mLabelText = null;
    private V3LRTextCtrl mV3TextCtrl;

    private JSONObject mJsObjZsInfo;//指数信息内容
    private OnZsClickListener mOnZsClickListener;


    /**
     * Colors are read from tdxColorSetV2 once, here, so a later color change only shows if the
     * setters are called again.
     */
    public V3ZsTextCtrl(Context context) {
        mContext = context;
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
        int nTxtColor =  tdxColorSetV2.getInstance().GetGgPopUIColor("PopTxtColor");

        LinearLayout.LayoutParams LP_Right;

        // The label is 22 scaled units wide, via GetValueByVRate, and as tall as the row.
        LP_Right = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance()
                .GetValueByVRate(22), ViewGroup.LayoutParams.MATCH_PARENT);
		/*左右偏离一个缺口值*/
        LP_Right.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0,
                tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

        LinearLayout.LayoutParams LP_Right0;
        LP_Right0 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Right0.setMargins(0, 0, tdxAppFuncs.getInstance()
                .GetValueByVRate(0), 0);


        mLabelText = new tdxZdyTextView(mContext);
        mLabelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
        mLabelText.setTextColor(nTxtColor);
        mLabelText.setText("");
        mLabelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
        mLabelText.setTextAlign(272);
        mLabelText.setLayoutParams(LP_Right);

        mV3TextCtrl = new V3LRTextCtrl(context);
        // Transparent, so the row background set below shows behind both texts.
        mV3TextCtrl.SetBackgroundColor(Color.TRANSPARENT);

        mLayout.addView(mLabelText);
        // Added without params, so this child gets the LinearLayout defaults, wrap-content in both
        // directions.
        mLayout.addView(mV3TextCtrl.GetShowView());
        mLayout.setBackgroundColor(nBackColor);

        // The listener and info object are read at tap time, so they can be set after
        // construction; with no listener a tap does nothing.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnZsClickListener!=null){
                    // Unless SetID was called, getId returns View.NO_ID (-1), so rows cannot be
                    // told apart in the callback.
                    mOnZsClickListener.OnZsClick(mLayout.getId(),mJsObjZsInfo);
                }
            }
        });
    }

    /**
     * Call this before any tap can happen, so the callback receives a distinct ID for each row.
     */
    public void SetID(int nID)
    {
        if(mLayout!=null){
            mLayout.setId(nID);
        }
    }

    /**
     * Keeps the reference as given, possibly null, and hands it back unchanged in OnZsClick.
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
     * A null name is ignored; otherwise the drawable is looked up by name and replaces the
     * background color.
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
     * Returns the same root layout each time; add it to a parent only once.
     */
    public View GetShowView(){
        return mLayout;
    }

    public void SetOnZsClickListener(OnZsClickListener l){
        mOnZsClickListener = l;
    }

    /**
     * Implemented by the owner to learn which row was tapped, and its data.
     */
    public interface OnZsClickListener{
        void OnZsClick(int nID,JSONObject jsObjZsInfo);
    }
}
