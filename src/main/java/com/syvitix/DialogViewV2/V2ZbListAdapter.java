/*
 * Supplies the tab views for a row of labels taken from a list of V2ZbArea.IdDes, drawing the tab
 * at mPosition as selected. Each item is a LinearLayout holding one tdxZdyTextView; getView reuses
 * both when the list recycles a view. SetCurPos moves the selection and asks the list to redraw.
 * The label text is passed through ConvertJT2FT before display.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.util.ArrayList;

public class V2ZbListAdapter extends BaseAdapter
{
    private Context mContext = null;

    /**
     * Index of the selected tab; starting at 0 means the first tab is shown selected until
     * SetCurPos says otherwise.
     */
    private int mPosition = 0;

    private int mBackColor;

    private int mTabBackColor;

    private ArrayList<V2ZbArea.IdDes> mLabList = null;

    /**
     * Width subtracted from the screen width before it is split among the tabs.
     */
    private int mCloseWide = 0;

    private int mBtnTxtColor = 0;

    private int mBtnTxtColor_Sel = 0;

    public V2ZbListAdapter(Context con, ArrayList<V2ZbArea.IdDes> labList)
    {
        super();
        this.mLabList = labList;
        mContext = con;

        mCloseWide = tdxAppFuncs.getInstance().GetValueByVRate(65);

        LoadXtColorSet();
    }

    private void LoadXtColorSet()
    {
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");

        mTabBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor");

        mBtnTxtColor = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor");

        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");
    }

    public int GetCurPos()
    {
        return mPosition;
    }

    @Override
    public int getCount()
    {
        return null == mLabList ? 0 : mLabList.size();
    }

    /**
     * Redraws only when the position actually changes, so repeating the current index costs
     * nothing.
     */
    public void SetCurPos(int nPos)
    {
        if (mPosition != nPos)
        {
            mPosition = nPos;
            notifyDataSetChanged();
        }
    }

    /**
     * No item object is provided; callers identify a tab by its position, which getItemId also
     * returns.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LinearLayout layout;
        if (convertView != null)
        {
            layout = (LinearLayout)convertView;
        }
        else
        {
            layout = new LinearLayout(mContext);
            layout.setBackgroundColor(mTabBackColor);
        }

        // A new layout has no child, so getChildAt gives null and a new text view is built; a
        // recycled layout yields its earlier text view.
        tdxZdyTextView textView = (tdxZdyTextView)layout.getChildAt(0);
        if (null == textView)
        {
            textView = new tdxZdyTextView(mContext);
            textView.setTextAlign(4352);
            textView.SetCommboxFlag(true);
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
        }
        if (null != mLabList)
        {
            textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mLabList.get(position).mSzDes));
        }

        // Both branches set size, color and background, so a recycled view never keeps the
        // selection look of the row it last showed.
        if (mPosition == position)
        {
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
            textView.setTextColor(mBtnTxtColor_Sel);
            textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_lab_sel"));
        }
        else
        {
            textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
            textView.setTextColor(mBtnTxtColor);
            textView.setBackgroundColor(mTabBackColor);
        }

        // four tabs share the width left beside the close area; a single tab fills the row
        LinearLayout.LayoutParams LP_childlayout =
                new LinearLayout.LayoutParams( ( tdxAppFuncs.getInstance().GetWidth() - mCloseWide) / 4,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // For example, a width of 1080 with mCloseWide 120 gives each tab (1080 - 120) / 4 = 240.
        if (null != mLabList && 1 == mLabList.size())
        {
            LP_childlayout.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        textView.setLayoutParams(LP_childlayout);
        textView.setTag(Integer.valueOf(position));
        layout.setId(position);
        // Removing then re-adding leaves the reused or new text view as the only child, which
        // getChildAt(0) expects on the next reuse.
        layout.removeAllViews();
        layout.addView(textView);
        return layout;
    }
}
