/*
 * Builds one RelativeLayout cell with a left image button, a centre text view and a right image
 * button; a click on each reports index 1, 2 or 3 to OnCtrlListener. The three child ids feed the
 * RIGHT_OF and LEFT_OF rules that fit the text between the buttons. SetText stores the name and
 * group id that every click reports, so clicks before SetText report empty strings. Callers place
 * the layout from GetShowView into their own parent.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V2ZxgFzCtrl {
    private Context mContext = null;
    private   RelativeLayout mLayout = null;
    private tdxZdyTextView mTextView = null;
    private ImageButton mRightImage = null;
    private ImageButton mLeftImage = null;
    private OnCtrlListener mOnCtrlListener = null;
    private String mszName = "";
    private String mszGroupID = "";

    public V2ZxgFzCtrl(Context context)
    {
        mContext = context;
        mLayout= new  RelativeLayout(mContext);
        /********************
         ***	组件颜色
         *****************/
        int BackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");

        // The left button is given zero width and height, so it takes no room beyond its 5-unit
        // left margin.
        RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(0),  tdxAppFuncs.getInstance().GetValueByVRate(0));
        LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(0),  0);

        RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs.getInstance().GetValueByVRate(0),  0);

        // The right button is a 25-unit square with a 5-unit right margin, vertically centred.
        RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(25), tdxAppFuncs.getInstance().GetValueByVRate(25));
        LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

        mLeftImage  = new ImageButton(mContext);
        // Ids 1, 2 and 3 only need to be unique inside this RelativeLayout, where the rules refer
        // to them.
        mLeftImage.setId(1);
        mLeftImage.setBackgroundColor(BackColor);
        mLeftImage.setLayoutParams(LP_left);
        mLeftImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(mOnCtrlListener != null){
                    mOnCtrlListener.OnClick(1, mszName, mszGroupID);
                }
            }
        });

        mTextView  = new tdxZdyTextView(context);
        mTextView.setId(2);
        mTextView.SetCommboxFlag(true);
        mTextView.setBackgroundColor(BackColor);
        mTextView.setTextAlign(4352);
        mTextView.setTextColor(tdxColorSetV2.getInstance().GetZbUIColor("IndexTextColor"));
        mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
        mTextView.setText("");
        mTextView.setLayoutParams(LP_textlayout);
        mTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(mOnCtrlListener != null){
                    mOnCtrlListener.OnClick(2, mszName, mszGroupID);
                }
            }
        });

        mRightImage  = new ImageButton(mContext);
        mRightImage.setId(3);
        mRightImage.setBackgroundColor(BackColor);
        mRightImage.setLayoutParams(LP_Right);
        mRightImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                if(mOnCtrlListener != null){
                    mOnCtrlListener.OnClick(3, mszName, mszGroupID);
                }
            }
        });

        // The rules are added to the same params objects already set on the buttons, so they take
        // effect when the views are laid out.
        LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LP_left.addRule(RelativeLayout.CENTER_VERTICAL);

        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);

        // Anchoring the text to ids 1 and 3 makes it fill whatever space the two buttons leave.
        LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
        LP_textlayout.addRule(RelativeLayout.LEFT_OF, mRightImage.getId());

        mLayout.addView(mLeftImage);
        mLayout.addView(mTextView);
        mLayout.addView(mRightImage);

        mLayout.setBackgroundColor(BackColor);
    }

    public void SetId(int nId)
    {
        mLayout.setId(nId);
    }

    public void SetBackgroundColor( int nColor )
    {
        if (mLayout != null)
        {
            mLayout.setBackgroundColor(nColor);
        }
    }

    public String  GetText()
    {
        return null != mTextView ? mTextView.getText() : "";
    }

    /**
     * A null argument keeps the earlier value; text longer than 8 characters, such as "Group1(12)"
     * at 10, switches to the smaller font size 27 and is never switched back.
     */
    public void  SetText(String szName, String szNum, String szGroupID)
    {
        String num = "";
        if(szNum != null)
        {
            num = szNum;
        }
        if(szName != null){
            mszName = szName;
        }
        if(szGroupID != null){
            mszGroupID = szGroupID;
        }
        if (mTextView != null)
        {
            String szTxt = mszName + num;
            if(8 < szTxt.length()){
                mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
            }
            mTextView.setText(szTxt);
        }

    }

    public void SetTextColor(int nColor )
    {
        if (null != mTextView)
        {
            mTextView.setTextColor(nColor);
        }
    }

    public void SetLeftImage(String szImgage)
    {
        if(mLeftImage != null)
        {
            // The drawable is looked up by resource name and set as the button's background, so it
            // is scaled to the button's size.
            Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(szImgage);
            mLeftImage.setBackgroundDrawable(drawable);
        }
    }

    public void SetRightImage(String szImgage)
    {
        if (mRightImage != null)
        {
            Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(szImgage);
            mRightImage.setBackgroundDrawable(drawable);
        }
    }

    public void SetHideRightImage()
    {
        if(mRightImage != null){
            mRightImage.setVisibility(View.GONE);
        }
        //右侧编辑按钮隐藏后内间距补差
        if(mTextView != null){
            // The 30-unit right padding makes up for the hidden button's 25-unit width plus its
            // 5-unit margin.
            mTextView.SetPadding(0,0,tdxAppFuncs.getInstance().GetValueByVRate(30),0);
        }
    }

    public View GetShowView()
    {
        return mLayout;
    }

    public void SetOnCtrlListener(OnCtrlListener l)
    {
        mOnCtrlListener = l;
    }

    /**
     * idx is 1 for the left button, 2 for the text and 3 for the right button.
     */
    public interface OnCtrlListener
    {
        void OnClick(int idx, String szName,String szGroupID);
    }
}
