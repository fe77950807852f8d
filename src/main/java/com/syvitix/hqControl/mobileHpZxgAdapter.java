/*
 * Shows a tappable list of security names for a landscape watch list and reports which one the
 * user picked. The constructor copies the current entries from tdxProcessHq into mJsZqDataArray
 * and derives mNameItems from them, so the list is fixed until a new adapter is built. getView
 * draws one text row per name, sets the row view's id to its position, and colours the row at
 * mPosition differently. A tap parses the entry at that id again and passes its name, code and set
 * code to the registered OnItemClickListener. SetCurPos moves the highlight by matching a code and
 * set code against the same stored entries.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONArray;

public class mobileHpZxgAdapter extends BaseAdapter
{
	/**
	 * Used to build every row view and its text view.
	 */
	private Context mContext;
	/**
	 * Raw entry strings, index-aligned with mNameItems; SetCurPos and the click lookup both parse
	 * entries from here.
	 */
	private JSONArray mJsZqDataArray;
	private String[] mNameItems = new String[0];
	/**
	 * Row index drawn with the selected text colour; -1 highlights no row.
	 */
	private int mPosition = -1;  //需要高亮显示的item
	/**
	 * Row height in pixels for each text view; it stays 0 until SetHeight is called.
	 */
	private int mItemHeight = 0;

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		/**
		 * Receives the tapped entry's name, code and set code.
		 */
		void OnItemClick(String zqmc, String zqCode, int nSetCode);
	}

	public mobileHpZxgAdapter(Context context) {
		mContext = context;
		// InitZqJsArray fills mJsZqDataArray as a side effect, so the entries exist before any row
		// is drawn or tapped.
		mNameItems=GetZxgNameArr();
	}
	
	/**
	 * 获取自选股数据
	 */
	private JSONArray InitZqJsArray()
	{
		// Replaced rather than appended to, so each call starts from an empty copy.
		mJsZqDataArray = new JSONArray();
		JSONArray jsArray = tdxProcessHq.getInstance().GetGgScrollJsonDataArray();
		if (jsArray == null) {
			// With no source data the adapter keeps an empty array, and GetZxgNameArr then falls
			// back to its placeholder names.
			return mJsZqDataArray;
		}
		int nDataLen = jsArray.length();
		for (int i = 0; i < nDataLen; i++) {
			// Each element is stored as a string; a missing element becomes "", which is still
			// counted.
			mJsZqDataArray.put(jsArray.optString(i, ""));
		}
		return mJsZqDataArray;
	}

	private String[] GetZxgNameArr()
	{
		String[] szNameItems = null;
		JSONArray jsArray = InitZqJsArray();
		// Fewer than two entries count as no list, so a single entry is shown as the six
		// placeholder names instead of its own name.
		if(jsArray == null || jsArray.length() <= 1)
		{
			szNameItems = new String[]{"无","列","表","可","切","换"};
			return szNameItems;
		}
		int nNLen = jsArray.length();
		szNameItems = new String[nNLen];
		for(int i=0;i<nNLen;i++)
		{
			tdxGgxxUtil tdxGgxx = new tdxGgxxUtil(jsArray.optString(i, ""));
			// Names keep the entry order, so row i always names entry i.
			szNameItems[i] = tdxGgxx.mszZqmc;
		}
		return szNameItems;
	}

	public void SetHeight(int mHeight)
	{
		this.mItemHeight = mHeight;
	}

	@Override
	public int getCount() {
		// Row count comes from the names, which is six when the placeholder list is in use.
		return mNameItems == null ? 0 : mNameItems.length;
	}

	public void SetCurPos(String zqdm, int setcode) {
		// The old highlight is cleared first, so a call with no match leaves no row highlighted.
		mPosition = -1;
		if((zqdm == null || zqdm.length() == 0 || mJsZqDataArray == null || mJsZqDataArray.length() == 0))
			return;
		int nDataLen = mJsZqDataArray.length();
		for (int i = 0; i < nDataLen; i++) {
			tdxGgxxUtil tdxGgxx = new tdxGgxxUtil(mJsZqDataArray.optString(i, ""));
			if (tdxGgxx.mszZqdm == null) continue;
			// Both the code and the set code must match; the same code under another set code is a
			// different row.
			if (zqdm.contentEquals(tdxGgxx.mszZqdm) && setcode == tdxGgxx.mSetCode) {
				mPosition = i;
				// The list is redrawn only when a match is found.
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * Finds the entry for a tapped row. The name must equal the stored entry's name and the index
	 * must equal nTagIndex, so only entry nTagIndex is accepted. Returns null when nothing matches
	 * or the data is empty.
	 */
	private tdxGgxxUtil GetTdxGgxxUtil(String stkName, int nTagIndex)
	{
		if((stkName == null || stkName.length() == 0 || mJsZqDataArray == null || mJsZqDataArray.length() == 0))
			return null;
		int nDataLen = mJsZqDataArray.length();
		tdxGgxxUtil tdxGgxx = null;
		for (int i = 0; i < nDataLen; i++) {
			tdxGgxx = new tdxGgxxUtil(mJsZqDataArray.optString(i, ""));
			if (tdxGgxx.mszZqmc == null) continue;
			if(stkName.contentEquals(tdxGgxx.mszZqmc) && nTagIndex == i)
			{
				return tdxGgxx;
			}
		}
		return null;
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
		//layout0
		LinearLayout layout0;
		// A recycled row is reused as is; only a new row gets its background colour here.
		if (convertView != null) {
			layout0 = (LinearLayout)convertView;
		}
		else {
			layout0 = new LinearLayout(mContext);
			layout0.setBackgroundColor(tdxColorSetV2.getInstance().GetHpZxgListColor("BackColor"));
		}

		//layout1
		tdxZdyTextView layout1 = (tdxZdyTextView) layout0.getChildAt(0);

		// Reuses the text view already held by a recycled row and sets up a new one only when none
		// is there.
		if(layout1 == null) {
			layout1 = new tdxZdyTextView(mContext);
			layout1.setTextAlign(4352);
			layout1.SetCommboxFlag(true);
		}

		//设置文本
		layout1.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mNameItems[position]));
		layout1.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0F));
		layout1.setBackgroundColor(tdxColorSetV2.getInstance().GetHpZxgListColor("BackColor"));

		layout1.setOnClickListener(new View.OnClickListener() {//点击Item的事件
			@Override
			public void onClick(View v) {
				// The lookup compares the row's stored name with the entry name and uses the view id
				// set below as the row index.
				if (mOnItemClickListener != null && v instanceof tdxZdyTextView) {
					// The view id holds the row position, e.g. row 3 looks up mNameItems[3] and
					// accepts only entry 3 under that name.
					tdxGgxxUtil tdxGg = GetTdxGgxxUtil(mNameItems[v.getId()], v.getId());
					// A null result means the tap was on a placeholder or unmatched row, and the
					// listener is not called.
					if (tdxGg != null) {
						mOnItemClickListener.OnItemClick(tdxGg.mszZqmc, tdxGg.mszZqdm, tdxGg.mSetCode);
					}
				}
			}
		});

		//颜色纠正
		if(mPosition == position)
		{
			layout1.setTextColor(tdxColorSetV2.getInstance().GetHpZxgListColor("TxtColor_Sel"));
		}
		else
		{
			layout1.setTextColor(tdxColorSetV2.getInstance().GetHpZxgListColor("TxtColor"));
		}

		//layout1的layoutparams
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mItemHeight);
		layout1.setLayoutParams(LP_childlayout);

        //设置id
		layout1.setId(position);
		layout0.setId(position);
        // Clearing and re-adding leaves the text view as the only child, which is where the next
        // reuse looks for it at index 0.
        layout0.removeAllViews();
        layout0.addView(layout1);
		return layout0;
	}

    public void SetOnItemClickListener(OnItemClickListener l)
    {
        mOnItemClickListener = l;
    }


}
