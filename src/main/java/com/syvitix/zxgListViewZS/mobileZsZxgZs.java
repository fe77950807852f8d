/*
 * Builds a vertical block of three text rows, each sized from its own font setting: a name row, a
 * price row and an up/down row, going by the font keys each uses. The constructor loads the three
 * font settings first, then creates the rows and keeps them in a list in top-to-bottom order. That
 * order lets SetText and SetTextColor address a row by index 0, 1 or 2. Callers take the container
 * from GetShowView and then push text and colors into it.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class mobileZsZxgZs
{
    private Context mContext;
    private LinearLayout mLayout;
    private ArrayList<tdxTextView> mListTxt;

    private tdxTextView mTxtRow1;
    private tdxTextView mTxtRow2;
    private tdxTextView mTxtRow3;

    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZqmc;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstXj;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZdf;

    public mobileZsZxgZs(Context context)
    {
        mContext = context;

        // 先加载字体设置
        LoadXtFontAndEdgeSet();
        mListTxt = new ArrayList<>();

        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        // Every row asks for full height, so the weights decide the split. The middle row, at
        // weight 1, gets slightly more space than 0.98 and 0.95.
        LinearLayout.LayoutParams LP_Row1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row1.weight = (float) 0.98;
        mTxtRow1 = new tdxTextView(context, 1);
        mTxtRow1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZstZqmc));
        // Bottom gravity here and top gravity on the third row pull their text toward the middle
        // row.
        mTxtRow1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        LinearLayout.LayoutParams LP_Row2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row2.weight = 1;
        mTxtRow2 = new tdxTextView(context, 1);

        mTxtRow2.setTypeface(tdxAppFuncs.getInstance().GetFontFace(10));
        mTxtRow2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstXj));
        // A negative top padding of one vertical-rate unit nudges the price text slightly upward.
        mTxtRow2.setPadding(0, (int) (-1 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);

        LinearLayout.LayoutParams LP_Row3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row3.weight = (float) 0.95;
        mTxtRow3 = new tdxTextView(context, 1);
        mTxtRow3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstZdf));
        mTxtRow3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        mLayout.addView(mTxtRow1, LP_Row1);
        mLayout.addView(mTxtRow2, LP_Row2);
        mLayout.addView(mTxtRow3, LP_Row3);

        // Insertion order fixes the row indices: 0 is the top row, 1 the price row, 2 the bottom
        // row.
        mListTxt.add(mTxtRow1);
        mListTxt.add(mTxtRow2);
        mListTxt.add(mTxtRow3);
    }

    protected void LoadXtFontAndEdgeSet()
    {
        // These fields must be filled before the constructor's setTextSize calls read them, which
        // is why the constructor calls this method first.
        mFont_ZxgZstZqmc = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontName");
        mFont_ZxgZstXj = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontPrice");
        mFont_ZxgZstZdf = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontUpDown");
    }

    // nRowNo：第几行，从0开始
    public void SetTextColor(int nRowNo, int nColor)
    {
        // An index outside 0 to 2 makes ArrayList.get throw IndexOutOfBoundsException before the
        // null check is reached.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if (theTextView != null)
        {
            theTextView.setTextColor(nColor);
        }
    }

    // nRowNo：第几行，从0开始
    public void SetText(int nRowNo, String szTxt)
    {
        // Uses the same indexing as SetTextColor, so only 0, 1 and 2 are valid.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if (theTextView != null)
        {
            theTextView.setText(szTxt);
        }
    }

    /**
     * Returns the same container on every call.
     */
    public View GetShowView()
    {
        return mLayout;
    }
}
