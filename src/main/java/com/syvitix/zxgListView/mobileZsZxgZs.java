/*
 * Stacks three text rows vertically and sizes their fonts from the tdxSizeSetV2 entries FontName,
 * FontPrice and FontUpDown. Callers then set each row's text and color by index. mListTxt keeps
 * the rows in top-to-bottom order, so index 0 is the top row and 2 the bottom. The fonts must be
 * loaded before the rows are built, which is why the constructor calls LoadXtFontAndEdgeSet first.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

/**
 * 指数自选股展示控件
 * */
public class mobileZsZxgZs{
    private Context mContext;
    private LinearLayout mLayout;
    private tdxTextView mTxtRow1;
    private tdxTextView mTxtRow2;
    private tdxTextView mTxtRow3;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZqmc;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstXj;
    private tdxSizeSetV2.tdxFontInfo mFont_ZxgZstZdf;
    private ArrayList<tdxTextView> mListTxt;
    public mobileZsZxgZs(Context context)
    {
        mContext = context;
        // Must run before any setTextSize call below, since those read the three font fields it
        // fills.
        LoadXtFontAndEdgeSet();
        mListTxt = new ArrayList<tdxTextView>();
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // All three rows take MATCH_PARENT height, with weights of 0.98, 1 and 0.95 dividing the
        // layout's height between them.
        LinearLayout.LayoutParams LP_Row1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row1.weight = 0.98f;
        mTxtRow1 = new tdxTextView(context, 1);
        mTxtRow1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgZstZqmc));
        // The top row sits at the bottom of its cell and the bottom row at the top of its cell,
        // which pulls both texts toward the middle row.
        mTxtRow1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams LP_Row2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row2.weight = 1f;
        mTxtRow2 = new tdxTextView(context, 1);
        // The middle row uses font face 10 and the ASCII size variant, which is also used by the
        // bottom row. Its -1 × GetVRate top padding shifts its text up slightly.
        mTxtRow2.setTypeface(tdxAppFuncs.getInstance().GetFontFace(10));
        mTxtRow2.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstXj));
        mTxtRow2.setPadding(0, (int)(-1f*tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        LinearLayout.LayoutParams LP_Row3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LP_Row3.weight = 0.95f;
        mTxtRow3 = new tdxTextView(context, 1);
        mTxtRow3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZstZdf));
        mTxtRow3.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mLayout.addView(mTxtRow1, LP_Row1);
        mLayout.addView(mTxtRow2, LP_Row2);
        mLayout.addView(mTxtRow3, LP_Row3);
        mListTxt.add(mTxtRow1);
        mListTxt.add(mTxtRow2);
        mListTxt.add(mTxtRow3);
    }

    protected void LoadXtFontAndEdgeSet()
    {
        mFont_ZxgZstZqmc = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontName");
        mFont_ZxgZstXj = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontPrice");
        mFont_ZxgZstZdf = tdxSizeSetV2.getInstance().GetZXZSFontInfo("FontUpDown");
    }
    public void SetTextColor(int nRowNo,int nColor)
    {
        // nRowNo must be 0, 1 or 2; any other index makes ArrayList.get throw
        // IndexOutOfBoundsException.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if(theTextView != null){
            theTextView.setTextColor(nColor);
        }
    }
    public void SetText(int nRowNo,String szTxt)
    {
        // Uses the same 0 to 2 row index as SetTextColor, and an index outside that range throws
        // the same way.
        tdxTextView theTextView = mListTxt.get(nRowNo);
        if(theTextView != null){
            theTextView.setText(szTxt);
        }
    }
    public View GetShowView()
    {
        return mLayout;
    }
}
