/*
 * Builds a small tile with an image area on top and a single-line caption centered below, wrapped
 * in a RelativeLayout that callers add to their own screen. SetImage and SetText fill the two
 * child TextViews, and the constructor creates them through CreateCtrl. InitView or GetShowView
 * builds the layout on first call and returns the same instance after that. A click anywhere on
 * the layout goes to the listener set with SetOnTopImageTextClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxTopImageTextView extends View
{
    private Context mContext = null;
    private RelativeLayout mLayout = null;
    private TextView mTextViewTop = null;
    private TextView mTextViewButtom = null;

    /**
     * Side length in pixels of the square top view. InitView reads it only when it first builds
     * the layout, so SetImage must run before the first InitView or GetShowView call. A later
     * change does not resize the view, and without SetImage the top view is 0 by 0.
     */
    private int mImageHeight = 0;

    public tdxTopImageTextView(Context context)
    {
        super(context);
        mContext = context;
        CreateCtrl();
    }

    public void CreateCtrl()
    {
        mTextViewTop = new TextView(mContext);
        mTextViewTop.setId(10);

        mTextViewButtom = new TextView(mContext);
        mTextViewButtom.setId(11);
        mTextViewButtom.setSingleLine(true);
        mTextViewButtom.setGravity(Gravity.CENTER);
        mTextViewButtom.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("TxtColor"));
        // The normal app size is scaled to 82%, then GetTextSize turns those pixels into the sp
        // value that setTextSize expects.
        mTextViewButtom.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.82f));
    }

    public View InitView()
    {
        // The layout is cached, so repeated calls return the same parent with the same children
        // and settings.
        if(mLayout != null)
            return mLayout;
        mLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams LP_textlayoutTop = new RelativeLayout.LayoutParams(mImageHeight, mImageHeight);
        LP_textlayoutTop.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams LP_textlayoutButtom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_textlayoutButtom.setMargins(0, 0, 0, 0);

        LP_textlayoutTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP_textlayoutTop.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LP_textlayoutButtom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        LP_textlayoutButtom.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mLayout.addView(mTextViewTop, LP_textlayoutTop);
        mLayout.addView(mTextViewButtom, LP_textlayoutButtom);


        // The callback receives the clicked layout itself, not either child view.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopImageTextClickListener != null)
                {
                    mOnTopImageTextClickListener.onClick(v);
                }
            }
        });

        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));


        return mLayout;
    }

    public float GetTextSize(float size)
    {
        // setTextSize(float) treats its argument as sp, so dividing pixels by scaledDensity keeps
        // the final pixel size. For example, 30 px with a scaledDensity of 3 gives 10, which
        // renders at 30 px again.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;

        size = (size / value) * 1.0f;

        return size;
    }

    public void SetImage(String szImg, int imageHeight)
    {
        // The image goes on as the top TextView's background, so it is stretched to the
        // mImageHeight square.
        mImageHeight = imageHeight;
        if(mTextViewTop != null&&szImg != null)
        mTextViewTop.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImg));
    }

    public void SetText(String szTxt)
    {
        if(mTextViewButtom != null&&szTxt != null)
        mTextViewButtom.setText(szTxt);
    }

    public View GetShowView()
    {
        return InitView();
    }

    public void SetOnTopImageTextClickListener(OnTopImageTextClickListener l)
    {
        mOnTopImageTextClickListener = l;
    }

    private OnTopImageTextClickListener mOnTopImageTextClickListener = null;
    public interface OnTopImageTextClickListener
    {
        void onClick(View v);
    }

}
