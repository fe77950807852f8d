/*
 * Builds a drop-down button out of a horizontal LinearLayout: a centred text view followed by a
 * square arrow image. Callers add the layout from GetShowView to their own views. setText shows a
 * single line at the top bar font size, or two lines where the second is smaller and uses the
 * sub-text colour.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

public class V3JyDropListBtn {
    private Context mContext;
    private float mFontSize = 0;
    private tdxTextView mTextView;
    private tdxImageView mRightImgView;
    private LinearLayout mLayout;
    private int mRightImgWidth;

    public V3JyDropListBtn(Context context) {
        mContext = context;
        // The arrow image is a 20-unit square.
        mRightImgWidth = tdxAppFuncs.getInstance().GetValueByVRate(20);
        // Kept so that setText can size its spans; setTextSize replaces it.
        mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));
        initV3JyDropListView();
    }

    protected void initV3JyDropListView() {

        mLayout = new LinearLayout(mContext);

        mTextView = new tdxTextView(mContext, 0);
        // Ids 1 and 2 tell the two children apart within this layout.
        mTextView.setId(1);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
        mRightImgView = new tdxImageView(mContext);
        mRightImgView.setId(2);
        mRightImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("arrow_down"));

        LinearLayout.LayoutParams LP_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Img = new LinearLayout.LayoutParams(mRightImgWidth, mRightImgWidth);
        LP_Img.gravity = Gravity.CENTER_VERTICAL;
        LP_Img.setMargins(0, 0, 0, 0);

        mLayout.setGravity(Gravity.CENTER_VERTICAL);

        mLayout.addView(mTextView, LP_Text);
        mLayout.addView(mRightImgView, LP_Img);
    }

    public void setText(String szTxt) {
        if(null != szTxt){
            // The text before "\r\n" keeps the full size, and everything after the carriage return
            // uses the sub-text colour at 80% size. Example: "ABC\r\nDE" gets spans 0–3 and 4–7.
            if (szTxt.contains("\r\n")){
                int nIndex = szTxt.indexOf("\r\n");
                Spannable WordtoSpan = new SpannableString(szTxt);
                WordtoSpan.setSpan(new AbsoluteSizeSpan((int) mFontSize), 0, nIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                WordtoSpan.setSpan(new ForegroundColorSpan(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor")), nIndex + 1, szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(mFontSize * 0.8f)), nIndex + 1, szTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextView.setText(WordtoSpan);
            } else {
                mTextView.setText(szTxt);
                mTextView.setTextSize(mFontSize);
            }
        }
    }

    /**
     * Takes the text up to and including the carriage return; if that prefix has six or more
     * characters, its characters 3 and 4 become "**". Example: "123456\r\nX" becomes
     * "123**6\r\nX". Without "\r\n" the prefix is empty and the text comes back unchanged.
     */
    private String getNewString(String strTxt) {
        String subStr = strTxt.substring(0 , strTxt.indexOf("\r\n") + 1);
        StringBuffer sb = new StringBuffer(subStr);
        if (sb.length()>=6){
            sb.replace(3, 5, "**");
            strTxt = strTxt.replace(subStr , sb.toString());
        }
        return strTxt;
    }

    /**
     * Updating mFontSize makes later calls to setText use the new size for their spans.
     */
    public void setTextSize(float nSize){
        mFontSize = nSize;
        mTextView.setTextSize(nSize);
    }

    public void changeRightImg(String szPicName){
        if (null != mRightImgView)
            mRightImgView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic(szPicName));
    }

    public View GetShowView() {
        return mLayout;
    }
}
