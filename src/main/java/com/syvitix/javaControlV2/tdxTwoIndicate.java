/*
 * Builds a settings-style row with a title and an optional explanation line on the left, a short
 * right-aligned note, and an indicator icon at the right edge. All child views and their layout
 * rules are created once in the constructor, using sizes and colors from the shared size and color
 * settings. The result lives in mLayout, and GetShowView returns it for the caller to place, since
 * nothing adds it to this View. The setter methods change the children's text, hint, colors and
 * icon visibility afterwards, and clicks on the row go to the registered
 * OnTdxTwoIndicateClickListener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

public class tdxTwoIndicate extends View
{
    private Context mContext = null;
    private UIViewBase mOwnerView = null;
    private RelativeLayout mLayout = null;

    private TextView mTitleTextView = null;
    private TextView mExplainTextView = null;

    private TextView mTextSmView = null;
    private ImageButton mBntIndicate = null;
    public tdxTwoIndicate(Context context, UIViewBase aView)
    {
        super(context);
        mContext = context;
        mOwnerView = aView;
        mLayout = new RelativeLayout(mContext);

        // Horizontal sizes are scaled by GetHRate and vertical ones by GetVRate. Font sizes come
        // from GetFontSize1080 and are later converted through GetTextSize.
        int nRightImgWidth = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X") * tdxAppFuncs.getInstance().GetHRate());
        int nLeftOrRightEdge = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        int nSpaceArrow = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("SpaceArrow") * tdxAppFuncs.getInstance().GetHRate());

        float nFontFunc = tdxAppFuncs.getInstance().GetFontSize1080((int) tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));
        float nFontDes = tdxAppFuncs.getInstance().GetFontSize1080((int) tdxSizeSetV2.getInstance().GetSettingEdge("FontDes"));

        int nSpaceFuncSub = (int) (tdxSizeSetV2.getInstance().GetSettingEdge("SpaceFuncSub") * tdxAppFuncs.getInstance().GetVRate());
        float nFontFuncSub = tdxAppFuncs.getInstance().GetFontSize1080((int) tdxSizeSetV2.getInstance().GetSetting2Edge("FontFuncSub"));

        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only the left margin is set. Each 0 * rate term always evaluates to 0.
        LP_textlayout.setMargins(nLeftOrRightEdge, (int)(0 * tdxAppFuncs.getInstance().GetVRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()));

        // The note column has a fixed width of 165 scaled by the vertical rate, and its right
        // margin keeps a gap before the icon.
        RelativeLayout.LayoutParams LP_Smlayout = new RelativeLayout.LayoutParams((int)(165 * tdxAppFuncs.getInstance().GetVRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Smlayout.setMargins((int)(0 * tdxAppFuncs.getInstance().GetVRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()), nSpaceArrow, (int)(0 * tdxAppFuncs.getInstance().GetVRate()));

        RelativeLayout.LayoutParams LP_Bntlayout = new RelativeLayout.LayoutParams(nRightImgWidth, nRightImgWidth);
        LP_Bntlayout.setMargins((int)(0 * tdxAppFuncs.getInstance().GetVRate()), (int)(0 * tdxAppFuncs.getInstance().GetVRate()), nLeftOrRightEdge, (int)(0 * tdxAppFuncs.getInstance().GetVRate()));

        RelativeLayout rela_Layout = new RelativeLayout(mContext);
        rela_Layout.setLayoutParams(LP_textlayout);
        // This rule is added after setLayoutParams, yet it still applies because the view holds
        // this same params object and reads it at layout time.
        LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        LinearLayout content_layout = new LinearLayout(context);
        content_layout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams LP_content = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP_content.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams LP_textchildlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams LP_Explainlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mTitleTextView = new TextView(context);
        // Ids are set so that RelativeLayout LEFT_OF rules can reference the views. Only ids 2 and
        // 3 are referenced, and no other child here may reuse them.
        mTitleTextView.setId(1);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        mTitleTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        mTitleTextView.setTextSize(GetTextSize(nFontFunc));
        mTitleTextView.setText("");
        mTitleTextView.setLayoutParams(LP_textchildlayout);


        mExplainTextView = new TextView(context);
        mExplainTextView.setId(4);
        mExplainTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mExplainTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("SubTxtColor"));
        mExplainTextView.setTextSize(GetTextSize(nFontFuncSub));
        mExplainTextView.setText("");
        mExplainTextView.setLayoutParams(LP_Explainlayout);

        content_layout.addView(mTitleTextView);
        content_layout.addView(mExplainTextView);
        // The title and explanation stack vertically in a wrap-content block centered vertically
        // within the text area.
        rela_Layout.addView(content_layout, LP_content);

        mTextSmView = new TextView(context);
        mTextSmView.setId(2);
        mTextSmView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mTextSmView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor"));
        mTextSmView.setTextSize(GetTextSize(nFontDes));
        mTextSmView.setText("");
        mTextSmView.setLayoutParams(LP_Smlayout);

        mBntIndicate = new ImageButton(mContext);
        mBntIndicate.setId(3);
        mBntIndicate.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_hb"));
        mBntIndicate.setLayoutParams(LP_Bntlayout);
        // The icon is pinned to the parent's right edge. Everything else is positioned leftwards
        // from it.
        LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        // The chain runs from right to left: the note sits left of the icon and the text area left
        // of the note. Because the text area matches the parent's width, it takes whatever room
        // remains at the left.
        LP_Smlayout.addRule(RelativeLayout.LEFT_OF, mBntIndicate.getId());
        LP_textlayout.addRule(RelativeLayout.LEFT_OF, mTextSmView.getId());


        // mBntIndicate and mTextSmView already carry their params from setLayoutParams, so they
        // are added without passing params again.
        mLayout.addView(mBntIndicate);
        mLayout.addView(mTextSmView);
        mLayout.addView(rela_Layout);


        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTdxTwoIndicateClickListener != null)
                {
                    mOnTdxTwoIndicateClickListener.OnClick(v);
                }
            }
        });

        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
    }

    /**
     * The color goes both to this View and to mLayout, because mLayout is what is actually shown.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        super.setBackgroundColor(color);
        mLayout.setBackgroundColor(color);
    }

    public float GetTextSize(float size)
    {
        // Converts a pixel size to sp for setTextSize by dividing by scaledDensity. For example,
        // 42 px at a scaledDensity of 3 becomes 14.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;

        size = (size / value) * 1.0f;

        return size;
    }

    public void SetText(String szTxt)
    {
        if(mTitleTextView != null)
            mTitleTextView.setText(szTxt);
    }

    public void SetTextColor(int color)
    {
        if(mTitleTextView != null)
            mTitleTextView.setTextColor(color);
    }

    public void SetExplainText(String szTxt)
    {
        if(mExplainTextView != null)
            mExplainTextView.setText(szTxt);
    }

    public void SetExplainTextColor(int color)
    {
        if(mExplainTextView != null)
            mExplainTextView.setTextColor(color);
    }

    public void SetTextSm(String szTxt)
    {
        if(mTextSmView != null)
            mTextSmView.setText(szTxt);
    }

    public void SetSmTextColor(int color)
    {
        if(mTextSmView != null)
            mTextSmView.setTextColor(color);
    }

    /**
     * The hint shows in the note column only while its text is empty.
     */
    public void SetHintSm(String szHintTxt)
    {
        if(mTextSmView != null)
            mTextSmView.setHint(szHintTxt);
    }

    /**
     * Returns the row built in the constructor, never a new layout.
     */
    public View GetShowView()
    {
        return mLayout;
    }

    public void SetImgVisibility(int visibility)
    {
        if(mBntIndicate != null)
            mBntIndicate.setVisibility(visibility);
    }

    public void SetOnTdxTwoIndicateClickListener(OnTdxTwoIndicateClickListener l)
    {
        mOnTdxTwoIndicateClickListener = l;
    }


    private OnTdxTwoIndicateClickListener mOnTdxTwoIndicateClickListener = null;
    public interface OnTdxTwoIndicateClickListener
    {
        void OnClick(View v);
    }
}
