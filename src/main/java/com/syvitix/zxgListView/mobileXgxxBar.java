/*
 * Builds a fixed status bar in a RelativeLayout: three label texts, each followed by a count
 * field, and a ">" marker pinned to the right edge. The constructor creates and places every view
 * once. GetShowView returns that same layout on each call. SetXgxx only rewrites the three count
 * texts, so it can be called again at any time after construction to refresh the numbers. Widths
 * scale with GetHRate and every view fills the parent's height.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxTextView;

public class mobileXgxxBar {
    private RelativeLayout mLayout;
    private tdxTextView mTxtLabel1;
    private tdxTextView mTxtLabel2;
    private tdxTextView mTxtLabel3;
    private tdxTextView mTxtCont1;
    private tdxTextView mTxtCont2;
    private tdxTextView mTxtCont3;
    private tdxTextView mTxtFlag;
    private Context mContext;
    /**
     * ARGB opaque white and opaque red. They are read only inside the constructor, so changing
     * them afterwards does not recolor the bar.
     */
    private int mBkgColor = 0xFFFFFFFF;
    private int mTxtColor = 0xFFFF0000;
    public mobileXgxxBar(Context context)
    {
        mContext = context;
        mLayout = new RelativeLayout(context);
        mLayout.setBackgroundColor(mBkgColor);
        mTxtLabel1 = new tdxTextView(context, 1);
        mTxtLabel1.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日新股"));
        // The ids 1 to 7 are what the RIGHT_OF rules below refer to. They must stay distinct
        // within this layout, or the chain attaches to the wrong sibling.
        mTxtLabel1.setId(1);
        mTxtLabel2 = new tdxTextView(context, 1);
        mTxtLabel2.setText(tdxAppFuncs.getInstance().ConvertJT2FT("申购"));
        mTxtLabel2.setId(2);
        mTxtLabel2.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTxtLabel3 = new tdxTextView(context, 1);
        mTxtLabel3.setText(tdxAppFuncs.getInstance().ConvertJT2FT("中签"));
        mTxtLabel3.setId(3);
        mTxtLabel3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        mTxtCont1 = new tdxTextView(context, 1);
        mTxtCont1.setId(4);
        mTxtCont1.setTextColor(mTxtColor);
        mTxtCont1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Only the count fields get 0.7 of GetNormalSize; the labels and the marker keep the
        // tdxTextView default size.
        mTxtCont1.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mTxtCont2 = new tdxTextView(context, 1);
        mTxtCont2.setId(5);
        mTxtCont2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTxtCont2.setTextColor(mTxtColor);
        mTxtCont2.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mTxtCont3 = new tdxTextView(context, 1);
        mTxtCont3.setId(6);
        mTxtCont3.setTextColor(mTxtColor);
        mTxtCont3.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mTxtCont3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTxtFlag = new tdxTextView(context, 1);
        mTxtFlag.setText(">");
        mTxtFlag.setId(7);
        mTxtFlag.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Widths are base units times GetHRate, truncated to int: 120 for the first label, 80 for
        // the other labels, and 40 for the counts and the marker. For example, a rate of 1.5 gives
        // 180, 120 and 60 px.
        RelativeLayout.LayoutParams LP_Label1 = new RelativeLayout.LayoutParams((int)(120f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Label2 = new RelativeLayout.LayoutParams((int)(80f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Label3 = new RelativeLayout.LayoutParams((int)(80f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Cont1 = new RelativeLayout.LayoutParams((int)(40f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Cont2 = new RelativeLayout.LayoutParams((int)(40f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Cont3 = new RelativeLayout.LayoutParams((int)(40f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Flag = new RelativeLayout.LayoutParams((int)(40f*tdxAppFuncs.getInstance().GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
        // The six texts form one left-to-right chain, each placed RIGHT_OF the one before it and
        // starting at the parent's left edge. The marker is not in the chain; it is placed only
        // against the parent's right edge.
        LP_Label1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        LP_Cont1.addRule(RelativeLayout.RIGHT_OF, mTxtLabel1.getId());
        LP_Label2.addRule(RelativeLayout.RIGHT_OF, mTxtCont1.getId());
        LP_Cont2.addRule(RelativeLayout.RIGHT_OF, mTxtLabel2.getId());
        LP_Label3.addRule(RelativeLayout.RIGHT_OF, mTxtCont2.getId());
        LP_Cont3.addRule(RelativeLayout.RIGHT_OF, mTxtLabel3.getId());
        LP_Flag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mLayout.addView(mTxtLabel1, LP_Label1);
        mLayout.addView(mTxtCont1, LP_Cont1);

        mLayout.addView(mTxtLabel2, LP_Label2);
        mLayout.addView(mTxtCont2, LP_Cont2);

        mLayout.addView(mTxtLabel3, LP_Label3);
        mLayout.addView(mTxtCont3, LP_Cont3);
        mLayout.addView(mTxtFlag, LP_Flag);
    }


    public View GetShowView()
    {
        return mLayout;
    }
    public void SetXgxx(int nSggs,int nXggs,int nZqgs)
    {
        // Each count is wrapped in parentheses exactly as given. SetXgxx(3, 0, 12) shows "(3)",
        // "(0)" and "(12)", and zero or negative values print unchanged.
        mTxtCont1.setText("(" + nSggs + ")");
        mTxtCont2.setText("(" + nXggs + ")");
        mTxtCont3.setText("(" + nZqgs + ")");
    }
}
