/*
 * Builds and keeps up to date a horizontal row of tdxTextView tabs, one per child of a stored
 * tdxItemInfo, and tracks which tab is selected. GetTopFrameSec decides from the item passed in
 * whether to rebuild the row, only move the highlight, or return the layout untouched; every
 * rebuild selects the first tab. SetScrollPos and ResetView repaint the existing views through
 * GetBkgName, which reads mCurSelNo and mbIsUsedot9Flag, so a SetStyle call shows only on the next
 * rebuild or repaint. A tab click moves the highlight, informs the listener and sends
 * TDXMSG_SETFRAMESECNO to the stored item's mRelativeViewBase.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;

public class TopBarFrameSec
{
	public static final int STYLE_FG1 = 1;
	
	/**
	 * Replaced only by a frame-section item, or by the first fixed-title item when nothing is
	 * stored yet.
	 */
	private tdxItemInfo mTdxItemInfo; /*记录 当前界面的ItemInfo*/
	private Context mContext;
	private int mTxtColLbSel = 0;
	private int mTxtColLbUnSel = 0;
	private int mColLbSel = 0;
	private int mColLbUnSel = 0;
	/**
	 * Stays -1 until the first rebuild sets it to 0; it indexes mListView and is compared with tab
	 * indexes in GetBkgName and ResetView.
	 */
	private int mCurSelNo = -1;
	private LinearLayout mLayout;
	/**
	 * Holds only the views of the multi-tab layout; the single-title layout leaves it empty, so
	 * SetScrollPos and ResetView then do nothing.
	 */
	private ArrayList<tdxTextView> mListView;
	/**
	 * Position-specific backgrounds, used while mbIsUsedot9Flag is true: left names for index 0,
	 * right names for the last index, mid names for the rest.
	 */
	private String BKG_MidSel = "bkg_FrameSec_MidSel";
	private String BKG_MidUnSel = "bkg_FrameSec_MidUnSel";
	private String BKG_RightSel = "bkg_FrameSec_RightSel.9";
	private String BKG_RightUnSel = "bkg_FrameSec_RightUnSel.9";
	private String BKG_LeftSel = "bkg_FrameSec_LeftSel.9";
	private String BKG_LeftUnSel = "bkg_FrameSec_LeftUnSel.9";
	private TopBarFrameSecListener mTopBarFrameSecListener;
	private int mStyle = 0;				/*显示的风格*/
	/**
	 * True for every style except STYLE_FG1; it picks between the position-specific names and the
	 * plain BKG_Sel/BKG_UnSel pair.
	 */
	private boolean mbIsUsedot9Flag = true;
	private String BKG_Sel = "bkg_framesec_sel";
	private String BKG_UnSel = "bkg_framesec_unsel";
	/**
	 * Normal tab text size from "FontEdit"; mTextSize_Sel, from "Font_Switch", sizes the selected
	 * tab only in STYLE_FG1, and a negative value there falls back to 1.1 times mTextSize.
	 */
	private float mTextSize = 0;
	private float mTextSize_Sel = 0;
	
	public TopBarFrameSec(Context context)
	{
		mContext = context;
		mListView = new ArrayList<tdxTextView>();


		InitColor();
		mLayout = new LinearLayout(mContext);
		mTextSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("FontEdit"));
		mTextSize_Sel = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font_Switch"));
	}

	public View GetTopFrameSec(tdxItemInfo theItemInfo)
	{
		// A null item changes nothing and returns the current layout.
		if (null == theItemInfo)
		{
			return mLayout;
		}
		
		//是否固定标题
		String szUseFixTitle = theItemInfo.getRunParamValue("FixTitle");
		boolean bUseFixTitle = false;
		// With FixTitle=1 the first item seen in this mode is pinned; later fixed-title calls keep
		// it and only lend their own title to the single label.
		if(szUseFixTitle != null && szUseFixTitle.equals("1"))
		{
			bUseFixTitle = true;
			if(mTdxItemInfo == null)
			{
				mTdxItemInfo = theItemInfo;
			}
		}
		
		// Three cases: a frame-section item is stored and the row rebuilt; in fixed-title mode the
		// stored item is kept but the row is still rebuilt; any other item only moves the
		// highlight, and only when it is a direct child of the stored item.
		if (theItemInfo.IsFrameSecView() == true)
		{
			mTdxItemInfo = theItemInfo;
		}
		else if(bUseFixTitle)
		{
			//如果是固定标题模式，不允许其他的ITEM来刷新
		}
		else
		{
			if (mTdxItemInfo!= null && mTdxItemInfo == theItemInfo.mParantItemInfo)
			{
				int nNo = mTdxItemInfo.FindChildItemNo(theItemInfo.mstrID);
				// A negative child number is skipped; otherwise bInit true repaints the tab even
				// when it is already selected.
				if (nNo >= 0)
				{
					SetScrollPos(nNo, true);
				}
			}
			return mLayout;
		}


		// A rebuild discards the old views and layout object, so callers must show the returned
		// layout rather than one from an earlier call.
		mCurSelNo = 0;

		mListView.removeAll(mListView);

		mLayout = new LinearLayout(mContext);
		if (mTdxItemInfo != null && (bUseFixTitle  || mTdxItemInfo.IsFrameSecView() == true))
		{
			// A stored item without children yields an empty layout.
			if (null == mTdxItemInfo.mChildList || 0 == mTdxItemInfo.mChildList.size())
			{
				return mLayout;
			}
			// A Height2 below 1 falls back to 40 before scaling; e.g. 40 with a vertical rate of
			// 1.5 gives a height of 60.
			int topBarHeight2 = (int) tdxSizeSetV2.getInstance().GetTopBarEdge("Height2");
			if (topBarHeight2 < 1)
			{
				topBarHeight2 = 40;
			}
			LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (topBarHeight2 * tdxAppFuncs.getInstance().GetVRate()));
			LP_Child.weight = 1.0f;
			int nChildNum = mTdxItemInfo.mChildList.size();
			// Separate tabs are built only for two or more children outside fixed-title mode;
			// every other case shows one label.
			if(nChildNum != 1 && !bUseFixTitle)
			{
				if (mStyle == STYLE_FG1)
				{
					// Every tab shares this one LayoutParams, so under STYLE_FG1 they all get the
					// same weight, 50 times the horizontal rate truncated to an int.
					LP_Child.weight = (int)(50.0f * tdxAppFuncs.getInstance().GetHRate());
				}

				for (int i = 0; i < nChildNum; ++i)
				{
					tdxItemInfo theChildItem = mTdxItemInfo.mChildList.get(i);
					tdxTextView theTextView = new tdxTextView(mContext, 1);
					// The id is the child index, which the click handler reads back as the tab
					// number.
					theTextView.setId(i);
					theTextView.SetCommboxFlag(true);
					theTextView.setTextSize(mTextSize);
					theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theChildItem.mstrTitle));
					if (i == mCurSelNo)
					{
						theTextView.setTextColor(mTxtColLbSel);
					}
					else
					{
						theTextView.setTextColor(mTxtColLbUnSel);
					}
					// mCurSelNo is 0 here, so only the first tab gets a selected background.
					theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(i, nChildNum)));
					theTextView.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// mTdxItemInfo is read when the click happens, so the notification
							// goes to whichever item is stored at that moment.
							int nNo = v.getId();
							SetScrollPos(nNo, false);
							if (mTopBarFrameSecListener != null)
							{
								mTopBarFrameSecListener.OnClickBtn(nNo);
							}

								/* 向 UiViewBase  发送 选中消息*/
							if (null != mTdxItemInfo.mRelativeViewBase)
							{
								mTdxItemInfo.mRelativeViewBase.SendNotify(HandleMessage.TDXMSG_SETFRAMESECNO, nNo, 0, 0);
							}
						}
					});

					mListView.add(theTextView);
					mLayout.addView(theTextView, LP_Child);
				}
			}
			else
			{
				//当只有1个子功能的时候显示公式的标题
				tdxItemInfo theChildItem = mTdxItemInfo.mChildList.get(0);
				// This label is neither added to mListView nor clickable.
				tdxTextView theTextView = new tdxTextView(mContext, 1);
				theTextView.SetCommboxFlag(true);
				
				String szTitle = theChildItem.mstrTitle;
				// In fixed-title mode the label shows the title of the item just passed in, not
				// that of the stored item's first child.
				if(bUseFixTitle)
				{
					szTitle = theItemInfo.mstrTitle;
				}
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font")));
				theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szTitle));
				theTextView.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
				mLayout.addView(theTextView, LP_Child);
			}
		}

		return mLayout;
	}

	public void SetStyle(int nStyle)
	{
		switch (nStyle)
		{
			case STYLE_FG1:
				mStyle = nStyle;
				mbIsUsedot9Flag = false;
				break;
			default:
				mStyle = 0;
				mbIsUsedot9Flag = true;
				break;
		}
	}

	/**
	 * With the position-specific set and nMax 3, index 0 gets a left name, 2 a right name and 1 a
	 * mid name, each the Sel variant when it equals mCurSelNo; with nMax 1, index 0 takes a left
	 * name because that test comes first. Indexes outside 0..nMax-1 get an empty name.
	 */
	protected String GetBkgName(int nNo, int nMax)
	{
		String szName = "";

		if (nNo >= 0 && nNo < nMax)
		{
			if (!mbIsUsedot9Flag)
			{
				if (nNo == mCurSelNo)
				{
					szName = BKG_Sel;
				}
				else
				{
					szName = BKG_UnSel;
				}
			}
			else
			{
				if (0 == nNo)
				{
					if (nNo == mCurSelNo)
					{
						szName = BKG_LeftSel;
					}
					else
					{
						szName = BKG_LeftUnSel;
					}
				}
				else if (nMax - 1 == nNo)
				{
					if (nNo == mCurSelNo)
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
					if (nNo == mCurSelNo)
					{
						szName = BKG_MidSel;
					}
					else
					{
						szName = BKG_MidUnSel;
					}
				}
			}

		}
		return szName;
	}

	public void SetScrollPos(int nPos, boolean bInit)
	{
		int nNum = mListView.size();
		// Out-of-range positions are ignored; bInit forces the repaint even when nPos is already
		// selected.
		if (nPos >= 0 && nPos < nNum)
		{
			if (mCurSelNo != nPos || bInit)
			{
				// mCurSelNo is at least 0 here, because only a rebuild fills mListView and it sets
				// the index to 0 first.
				tdxTextView theCurTextView = mListView.get(mCurSelNo);
				theCurTextView.setTextColor(mTxtColLbUnSel);
				if(mStyle == STYLE_FG1)
				{
					theCurTextView.setTextSize(mTextSize);
				}
				int nOldPos = mCurSelNo;
				// The index must change before the old background is fetched, or GetBkgName would
				// still treat the old tab as selected.
				mCurSelNo = nPos;
				theCurTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(nOldPos, nNum)));
				tdxTextView theCurTextView1 = mListView.get(mCurSelNo);
				theCurTextView1.setTextColor(mTxtColLbSel);
				theCurTextView1.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(GetBkgName(mCurSelNo, nNum)));
				
				if(mStyle == STYLE_FG1)
				{
					// Example: with a negative Font_Switch size and mTextSize 30, the selected tab
					// gets 33.
					if (mTextSize_Sel < 0)
					{
						theCurTextView1.setTextSize(mTextSize * 1.1f);
					}
					else
					{
						theCurTextView1.setTextSize(mTextSize_Sel);
					}
				}
				
				
			}
		}
	}
	public void InitColor()
	{
		mTxtColLbSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel");
		mTxtColLbUnSel = tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor");
		mColLbSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor_Sel");
		mColLbUnSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor");
	}
	/**
	 * Re-reads the colours and repaints every existing tab's background and text colour for the
	 * current mCurSelNo and style, without rebuilding; text sizes are left as they are.
	 */
	public void ResetView()
	{
		InitColor();
		int nSize = mListView.size();
		for(int i=0; i < nSize; i++)
		{
			tdxTextView theTextView = mListView.get(i);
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
	
	public void SetTopBarFrameSecListener(TopBarFrameSecListener l)
	{
		mTopBarFrameSecListener = l;
	}

	public interface TopBarFrameSecListener
	{
		public void OnClickBtn(int nNo);
	}
}
