/*
 * Builds a row of equal-width tabs from an array of names and tracks the selected one. GetTapView
 * replaces the stored layout and view list on every non-null call but keeps mCurSelNo, so a
 * rebuilt row highlights the previously selected index. Clicking a tab moves the highlight through
 * SetScrollPos, then passes its index to the listener; ResetView repaints colours and backgrounds
 * without rebuilding.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class TopBarTapEx
{
	private Context mContext;
	private int mTxtColLbSel = 0;
	private int mTxtColLbUnSel = 0;
	/**
	 * Starts at 0 and is never reset by GetTapView, so it can point past the end of a shorter
	 * rebuilt row.
	 */
	private int mCurSelNo = 0;
	private LinearLayout mLayout;
	/**
	 * Holds only tabs built for two or more names; a single-name or empty array leaves it empty.
	 */
	private ArrayList<tdxTextView> mListView;
	private String BKG_MidSel = "bkg_FrameSec_MidSel";
	private String BKG_MidUnSel = "bkg_FrameSec_MidUnSel";
	private String BKG_RightSel = "bkg_FrameSec_RightSel.9";
	private String BKG_RightUnSel = "bkg_FrameSec_RightUnSel.9";
	private String BKG_LeftSel = "bkg_FrameSec_LeftSel.9";
	private String BKG_LeftUnSel = "bkg_FrameSec_LeftUnSel.9";
	private OnTapSecListener mOnTapSecListener;
	
	/**
	 * Starting with an empty layout and list means GetTapView(null) before any build returns an
	 * empty layout.
	 */
	public TopBarTapEx(Context context)
	{
		mContext = context; 
		mListView = new ArrayList<tdxTextView>(0);
		mLayout = new LinearLayout(mContext);
		InitColor();
	}
	
	public View GetTapView(String[] szNameArr)
	{
	    // A null array returns the current layout with its tabs and selection unchanged.
	    if(null == szNameArr)
	    {
	        return mLayout;
	    }
        mListView = new ArrayList<tdxTextView>();
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives every tab an equal share of the row width; the height is 32
        // scaled by the vertical rate.
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(0 , tdxAppFuncs.getInstance().GetValueByVRate(32));
        LP_Child.weight = 1.0f;
        int nChildNum = szNameArr.length;
        // A single name becomes a plain title that is not in mListView and not clickable, so
        // SetScrollPos and ResetView ignore it.
        if(nChildNum == 1)
        {
            tdxTextView theTextView = new tdxTextView(mContext, 1);
            theTextView.SetCommboxFlag(true);
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(36));
            theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szNameArr[0]));
            theTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
            mLayout.addView(theTextView,LP_Child);
            return mLayout;
        }
        // An empty array skips this loop and returns an empty layout.
        for(int i = 0; i < nChildNum; ++i)
        {
            tdxTextView theTextView = new tdxTextView(mContext, 1);
            // The id is the array index, which the click handler reads back as the tab number.
            theTextView.setId(i);
            theTextView.SetCommboxFlag(true);
            theTextView.SetPadding(0, 0, 0, 0);
            theTextView.setTextSize((int)tdxAppFuncs.getInstance().GetFontSize1080(36));
            theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szNameArr[i]));
            // If mCurSelNo is outside the new array length after a rebuild, no tab is highlighted
            // until SetScrollPos selects one.
            if (i == mCurSelNo)
            {
                theTextView.setTextColor(mTxtColLbSel);
            }
            else
            {
                theTextView.setTextColor(mTxtColLbUnSel);
            }
            theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(i, nChildNum)));
            theTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The highlight is updated before the listener runs.
                    int nNo = v.getId();
                    SetScrollPos(nNo);
                    if (mOnTapSecListener != null) {
                        mOnTapSecListener.OnClickBtn(nNo);
                    }
                }
            });
            mListView.add(theTextView);
            mLayout.addView(theTextView,LP_Child);
        }
        return mLayout;
	}

	/**
	 * With nMax 4, index 0 gets a left name, 3 a right name, 1 and 2 mid names, each the Sel
	 * variant when it equals mCurSelNo; indexes outside 0..nMax-1 get an empty name.
	 */
	protected String GetBkgName(int nNo, int nMax) {
		String szName = "";
		if(nNo >= 0 && nNo < nMax)
		{
		    if(0 == nNo)
		    {
		        if(nNo == mCurSelNo)
		        {
		            szName = BKG_LeftSel;
		        }
		        else
		        {
		            szName = BKG_LeftUnSel;
		        }
		    }
		    else if(nMax - 1 ==  nNo)
		    {
                if(nNo == mCurSelNo)
                {
                    szName = BKG_RightSel;
                }
                else
                {
                    szName = BKG_RightUnSel;
                }
		    }
		    else
		    {
                if(nNo == mCurSelNo)
                {
                    szName = BKG_MidSel;
                }
                else
                {
                    szName = BKG_MidUnSel;
                }
		    }
		}
		return szName;
	}
	
	public void SetScrollPos(int nPos)
	{
		int nNum = mListView.size();
		// Reselecting the current tab does nothing.
		if(nPos >= 0 && nPos < nNum && mCurSelNo != nPos)
		{

		    int nOldPos = mCurSelNo;
		    // The index changes before the old background is fetched, so GetBkgName returns the
		    // unselected image for the old tab.
		    mCurSelNo = nPos;
	        // After a rebuild to fewer tabs the old index can lie past the end; e.g. old index 4,
	        // three names, SetScrollPos(1) paints only the new tab.
	        tdxTextView theCurTextView = (nOldPos < nNum) ? mListView.get(nOldPos) : null;
	        if(theCurTextView != null)
	        {
	            theCurTextView.setTextColor(mTxtColLbUnSel);
	            theCurTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(nOldPos, nNum)));
	        }
			tdxTextView theCurTextView1 = mListView.get(mCurSelNo);
			if(theCurTextView1 != null)
			{
			    theCurTextView1.setTextColor(mTxtColLbSel);
			    theCurTextView1.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(mCurSelNo, nNum)));
			}
		}
	}
	public void InitColor()
	{
		mTxtColLbSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel");
		mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor");
	}

	/**
	 * Re-reads the text colours and repaints every tab in mListView for the current mCurSelNo,
	 * without rebuilding the row.
	 */
	public void ResetView()
	{
		InitColor();
		int nSize = mListView.size();
		for(int i=0; i < nSize; i++)
		{
			tdxTextView theTextView = mListView.get(i);
			if(theTextView != null)
			{
			    theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(i, nSize)));
	            if (i == mCurSelNo)
	            {
	                theTextView.setTextColor(mTxtColLbSel);
	            }
	            else
	            {
	                theTextView.setTextColor(mTxtColLbUnSel);
	            }
			}

		}
	}
	public void SetOnTapSecListener(OnTapSecListener l)
	{
		mOnTapSecListener = l;
	}

	public interface OnTapSecListener
	{
		public void OnClickBtn(int nNo);
	}
}
