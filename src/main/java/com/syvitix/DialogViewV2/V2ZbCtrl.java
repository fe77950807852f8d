/*
 * Builds one control row as a RelativeLayout holding a left image button, a text view and a right
 * image button, and hands that layout out through GetShowView for a caller to embed. Each of the
 * three children reports clicks to a single listener with its fixed id (1 left, 2 text, 3 right)
 * and whatever text is shown at that moment. When bOnlyText is true only the text view is added.
 * The setters change the text, its color and the button images after construction.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V2ZbCtrl
{
    public interface OnZbCtrlListener
    {
        public void OnClick(int nId, String zbAcCode);
    }

    private Context mContext = null;
    private RelativeLayout mLayout = null;
    private tdxZdyTextView mTextView = null;
    private ImageButton mRightImage = null;
    private ImageButton mLeftImage = null;
    private OnZbCtrlListener mOnZbCtrlListener = null;
    /**
     * Kept as a field, unlike the other two params, so HideLeftImage can change the left button's
     * width after construction.
     */
    private RelativeLayout.LayoutParams mLP_left = null;

    /**
     * bOnlyText true still creates and wires both image buttons but never adds them to the layout,
     * so SetLeftImage and SetRightImage still work but change views that are not shown.
     */
    public V2ZbCtrl(Context con, boolean bOnlyText)
    {
	    mContext = con;
        mLayout = new RelativeLayout(mContext);
        // The layout and all three children share this one color, so the row shows as a single
        // band until an image or SetBackgroundColor changes a part.
        int nBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");

        mLP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(23),
                tdxAppFuncs.getInstance().GetValueByVRate(23));

        mLP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(8), 0, tdxAppFuncs.getInstance()
                .GetValueByVRate(0), 0);

        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3), 0,
                tdxAppFuncs.getInstance().GetValueByVRate(3), 0);

        RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(23),
                tdxAppFuncs.getInstance().GetValueByVRate(23));

        LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0);

        mLeftImage = new ImageButton(mContext);
        // The ids 1, 2 and 3 do two jobs: they are the anchors the text view's RIGHT_OF and
        // LEFT_OF rules point at, and they are the nId each click passes to the listener.
        mLeftImage.setId(1);
        mLeftImage.setBackgroundColor(nBackColor);
        mLeftImage.setLayoutParams(mLP_left);
        mLeftImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is read when the click happens, so it may be set or replaced after
                // construction; with none set, clicks do nothing.
                if (mOnZbCtrlListener != null)
                {
                    mOnZbCtrlListener.OnClick(1, GetZbAcCode());
                }
            }
        });

        mTextView = new tdxZdyTextView(con);
        mTextView.setId(2);
        mTextView.SetCommboxFlag(true);
        mTextView.setBackgroundColor(nBackColor);
        mTextView.setTextAlign(272);
        mTextView.setTextColor(tdxColorSetV2.getInstance().GetZbUIColor("IndexTextColor"));
        mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
        mTextView.setText("");
        mTextView.setLayoutParams(LP_textlayout);
        mTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnZbCtrlListener != null)
                {
                    mOnZbCtrlListener.OnClick(2, GetZbAcCode());
                }
            }
        });

        mRightImage = new ImageButton(mContext);
        mRightImage.setId(3);
        mRightImage.setBackgroundColor(nBackColor);
        mRightImage.setLayoutParams(LP_Right);
        mRightImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnZbCtrlListener != null)
                {
                    mOnZbCtrlListener.OnClick(3, GetZbAcCode());
                }
            }
        });

        // The rules go into the same params objects the buttons already hold, so adding them after
        // setLayoutParams but before addView still takes effect.
        mLP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLP_left.addRule(RelativeLayout.CENTER_VERTICAL);

        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);

        // The text view stretches to fill the gap between the two buttons, with a margin of 3
        // (scaled) on each side.
        LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
        LP_textlayout.addRule(RelativeLayout.LEFT_OF, mRightImage.getId());

        if (bOnlyText == false)
        {
             mLayout.addView(mLeftImage);
        }

        mLayout.addView(mTextView);

        if (bOnlyText == false)
        {
            mLayout.addView(mRightImage);
        }

        mLayout.setBackgroundColor(nBackColor);
    }
    
    public void SetId(int nId)
    {
    	mLayout.setId(nId);
    }
    
    public void SetBackgroundColor(int nColor)
    {
    	if(mLayout!=null)
    		mLayout.setBackgroundColor(nColor);
    }

    public String GetZbAcCode()
    {
        if (mTextView != null)
        {
            return mTextView.getText();
        }

        return "";
    }

    /**
     * Longer text gets a smaller font: "12345678" (8 chars) gives size 25 and "ABCDE" (5) gives
     * 27. Under 5 chars the size is left unchanged, so a short text after a long one keeps the
     * smaller size. A null szTxt is ignored.
     */
    public void SetText(String szTxt)
    {
        if (mTextView != null && szTxt != null)
        {
            if (8 <= szTxt.length())
            {
                mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25));
            }

            else if (5 <= szTxt.length())
            {
                mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
            }

            mTextView.setText(szTxt);
        }
    }

    public void SetTextColor(int nColor)
    {
        if (mTextView != null)
        {
            mTextView.setTextColor(nColor);
        }
    }

    public void SetLeftImage(String szImgage)
    {
        if (mLeftImage != null)
        {
            mLeftImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
        }
    }

    /**
     * Only the stored width is set to 1; the button stays in the layout and keeps its 8-unit left
     * margin.
     */
    public void HideLeftImage()
    {
        if (mLP_left != null)
        {
            mLP_left.width = 1;
        }
    }

    public void SetRightImage(String szImgage)
    {
        if (mRightImage != null)
        {
            mRightImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
        }
    }

    public View GetShowView()
    {
        return mLayout;
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops click reports.
     */
    public void SetOnZbCtrlListener(OnZbCtrlListener listener) {mOnZbCtrlListener = listener;}
}
