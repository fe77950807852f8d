/*
 * Places the inherited header text view between a left and a right arrow image in one horizontal
 * layout, and hands out that layout as the view to show. Tapping an arrow sends
 * TDXMSG_HQGGLRSWITCH to the view the view manager reports as current, with 0 for left and 1 for
 * right. setText splits a two-line title at its first CRLF and styles each line with size and
 * colour spans.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxGridHeader;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 带左右切换按钮
 */
public class TopBarLRSwitchButton extends tdxGridHeader {

    /**
     * Outer container from GetShowView; layout params given to this header go here, so the arrows
     * move with the text.
     */
    private LinearLayout mLayout;

    private ImageView leftImg;
    private ImageView rightImg;


    TopBarLRSwitchButton(Context context, UIViewBase viewbase) {
        super(context, viewbase);
        initView(context);
    }

    private void initView(Context context) {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTxtView.SetPadding(0, 0, 0, 0);
        mTxtView.setGravity(Gravity.CENTER);

        // Both arrows are square: 30 scaled by the vertical rate.
        int whSize = tdxAppFuncs.getInstance().GetValueByVRate(30f);
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(whSize, whSize);
        lpLeft.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpText.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(whSize, whSize);
        lpRight.gravity = Gravity.CENTER_VERTICAL;

        leftImg = new ImageView(context);
        leftImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_left_jump"));
        rightImg = new ImageView(context);
        rightImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_right_jump"));
        mLayout.addView(leftImg, lpLeft);
        // The order of addView places the left arrow, then the text, then the right arrow.
        mLayout.addView(mTxtView, lpText);
        mLayout.addView(rightImg, lpRight);

        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current view is looked up at tap time, so the message reaches whichever view
                // is current then.
                UIViewBase theViewBase = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                theViewBase.SendNotify(HandleMessage.TDXMSG_HQGGLRSWITCH, 0, 0, 0);
            }
        });

        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIViewBase theViewBase = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
                theViewBase.SendNotify(HandleMessage.TDXMSG_HQGGLRSWITCH, 1, 0, 0);
            }
        });
    }

    /**
     * 设置左右切换图标显示/隐藏
     * @param visibility
     */
    void setSwitchIconVisiblity(int visibility) {
        // Only the left image is compared, so both arrows must keep the same visibility; one
        // changed on its own elsewhere could make this skip an update.
        if (leftImg.getVisibility() != visibility) {
            leftImg.setVisibility(visibility);
            rightImg.setVisibility(visibility);
        }
    }


    @Override
    public void setText(String szTxt) {
        // A null title is ignored and the previous text stays.
        if (szTxt == null) {
            return;
        }

        if (szTxt.contains("\r\n")) {
            // The position of the first CRLF ends the first-line span; the second-line spans run
            // from nIndex + 1 to the end.
            int nIndex = szTxt.indexOf("\r\n");

            Boolean bGpxxFlag = false;
            // A "gpxx:" marker is removed and makes the second line coloured by sign.
            if (szTxt.contains("gpxx:")) {
                szTxt = szTxt.replace("gpxx:", "");
                bGpxxFlag = true;
            }

            //大于5小于8, 根据字数设置大小
            float fontSize = mFontSize;
            // The first line shrinks with its length: with mFontSize 40, 6 or 7 characters give
            // 32, 8 or more give 28, and 5 or fewer keep 40.
            if (5 < nIndex && nIndex < 8) {
                fontSize = mFontSize * 0.8f;
            } else if (nIndex >= 8) {
                fontSize = mFontSize * 0.7f;
            }

            Spannable WordtoSpan = new SpannableString(szTxt);
            WordtoSpan.setSpan(new AbsoluteSizeSpan((int) fontSize), 0, nIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bGpxxFlag) {
                // Sign test on everything after the CRLF: any "+" gives the Up colour, otherwise
                // any "-" gives Down, otherwise Level.
                String szSubStr = szTxt.substring(nIndex + 2);
                int nColor = tdxColorSetV2.getInstance().GetTopBarColor("Level");
                if (szSubStr.contains("+")) {
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Up");
                } else if (szSubStr.contains("-")) {
                    nColor = tdxColorSetV2.getInstance().GetTopBarColor("Down");
                }
                WordtoSpan.setSpan(new ForegroundColorSpan(nColor), nIndex + 1, szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                WordtoSpan.setSpan(new ForegroundColorSpan(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor")), nIndex + 1, szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The second line always uses 0.7 of mFontSize, whatever the first line's length.
            WordtoSpan.setSpan(new AbsoluteSizeSpan((int) (mFontSize * 0.7f)), nIndex + 1, szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtView.setText(WordtoSpan);
        } else {
            // Without a CRLF the text is set as is, with no spans, and any "gpxx:" marker stays in
            // it.
            mTxtView.setText(szTxt);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mLayout.setLayoutParams(params);
    }

    @Override
    public View GetShowView() {
        return mLayout;
    }

    @Override
    public void SetType(int nType, long nNativePtr) {
        mType = nType;
    }

}
