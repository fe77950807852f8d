/*
 * Backs a row of selectable labels, one per string in mItems, highlighting the one at mPosition.
 * Callers set the cell width with SetWidth and choose the highlight by index or by name. getView
 * then sets each label's colors and background according to the selection.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class mobileZbAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed to the constructor; it may be null, which getCount reports as
	 * empty.
	 */
	private String[] mItems = new String[0];
	/**
	 * A value of -1 means no label is highlighted.
	 */
	private int mPosition = -1;
	/**
	 * Width in pixels for every label; it stays 0 until SetWidth is called.
	 */
	private int mItemWidth = 0;
	private Context mContext;

	public mobileZbAdapter(Context context, String[] items) {
		mContext = context;

		mItems = items;
	}

	public void SetWidth(int nWidth) {
		mItemWidth = nWidth;
	}
	
	public String GetItemNameByIndex(int nPos){
		if(mItems != null && nPos >= 0 && nPos < mItems.length){
			return mItems[nPos];
		}
		return "";
	}

	@Override
	public int getCount() {
		return (mItems == null) ? 0: mItems.length;
	}

	public void SetCurPosByIndex(int nIndex){
		// Refreshes only when the index actually changes; the index is not range-checked, and one
		// outside the items simply highlights nothing.
		if(mPosition != nIndex){
			mPosition = nIndex;
			notifyDataSetChanged();
		}
	}
	
	public void SetCurPosByName(String szName){
		// The position is cleared first, so a failed lookup leaves nothing highlighted, but
		// notifyDataSetChanged is called only on a match; when names repeat, the first equal item
		// wins.
		mPosition = -1;
		if(szName == null || szName.length() == 0 || mItems == null || mItems.length == 0)
			return;
		
		for(int i = 0;i < mItems.length;i++){
			if(szName.contentEquals(mItems[i])){
				mPosition = i;
				notifyDataSetChanged();
				break;
			}
		}
		return;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView != null) {
			layout = (LinearLayout) convertView;
		} else {
			layout = new LinearLayout(mContext);
			layout.setBackgroundColor(tdxColorSetV2.getInstance().GetHPGGKColor("BackColor"));
		}

		// The label is taken from a recycled row before removeAllViews below, so the same view is
		// detached and added back rather than recreated.
		tdxZdyTextView textView = (tdxZdyTextView)layout.getChildAt(0);
		if(textView == null){
			textView = new tdxZdyTextView(mContext);
			textView.setTextAlign(4352);
			textView.SetCommboxFlag(true);
		}
		String szType = tdxAppFuncs.getInstance().ConvertJT2FT(mItems[position]);
		textView.setText(szType);
		textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));
		// The selected label uses the _Sel text color and the hp_lab_sel drawable; all others use
		// the plain pair.
		if (mPosition == position) {

			textView.setTextColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor_Sel"));
			textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_lab_sel"));
		} else {
			textView.setTextColor(tdxColorSetV2.getInstance().GetHPGGKColor("BtnTxtColor"));
			textView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("hp_lab_unsel"));
		}

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(mItemWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		textView.setLayoutParams(LP_childlayout);
		textView.setTag(position);
		
		layout.setId(position);
		layout.removeAllViews();
		layout.addView(textView);
		return layout;
	}
}
