/*
 * Builds a clickable tile of two stacked lines, a top TextView and a bottom tdxZdyTextView that
 * each take half the height, and carries a JSONObject payload. A click passes the layout's id and
 * the current payload to OnZsClickListener, so callers set the id with SetID and the payload with
 * SetJsObjZsInfo to tell tiles apart. SetTopText and SetTopTextEx also resize the bottom line, so
 * both lines are sized together.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONObject;

public class V3ZsSubCtrl {
	private Context mContext = null;
	private LinearLayout mLayout = null;

	private TextView mTextTop = null;
	private tdxZdyTextView mBottomText = null;
	
	/**
	 * Read at click time rather than captured at construction, so it can be set or replaced after
	 * the tile is built.
	 */
	private JSONObject mJsObjZsInfo = null;
	private OnZsClickListener mOnZsClickListener = null;

	public V3ZsSubCtrl(Context context) {
		mContext = context;

		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopTxtColor");

		LinearLayout.LayoutParams LP_t = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		LP_t.weight = 0.5f;
		LP_t.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0,
				tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

		LinearLayout.LayoutParams LP_b = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		LP_b.weight = 0.5f;
		LP_b.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0,
				tdxAppFuncs.getInstance().GetValueByVRate(0), 0);

		mBottomText = new tdxZdyTextView(mContext);
		mBottomText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(2), 0);
		mBottomText.setTextColor(nTxtColor);
		mBottomText.setText("");
		mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
		// This alignment code is passed to tdxZdyTextView as it stands; the top line is centred
		// through Gravity instead.
		mBottomText.setTextAlign(4352);

		
		mTextTop = new TextView(context);
		mTextTop.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(4), 0, 0);
		mTextTop.setTextColor(nTxtColor);
		mTextTop.setText("");
		mTextTop.setSingleLine(true);
		mTextTop.setGravity(Gravity.CENTER);
		mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
				tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27)));

		mLayout.addView(mTextTop, LP_t);
		mLayout.addView(mBottomText, LP_b);
		mLayout.setBackgroundColor(nBackColor);
		
		mLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Without SetID the layout has no id, and getId gives the listener View.NO_ID
				// (-1).
				if(null!=mOnZsClickListener){
					mOnZsClickListener.OnZsClick(mLayout.getId(),mJsObjZsInfo);
				}
			}});
	}

	public void SetID(int nId	) {
		if (mLayout != null) {
			mLayout.setId(nId);
		}
	}

	public JSONObject GetJsObjZsInfo() {
		return mJsObjZsInfo;
	}

	public void SetJsObjZsInfo(JSONObject jsObjZsInfo) {
		this.mJsObjZsInfo = jsObjZsInfo;
	}

	public void SetBackgroundColor(int nColor) {
		if (mLayout != null) {
			mLayout.setBackgroundColor(nColor);
		}
	}
	/**
	 * Looks the drawable up by resource name; a null name leaves the background unchanged.
	 */
	public void SetBackgroundDrawable(String szPic) {
		if (mLayout != null&&szPic!=null) {
			mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szPic));
		}
	}

	public void SetBottomText(String szText) {
		if (mBottomText != null) {
			mBottomText.setText(szText);
		}
	}

	public void SetBottomTextColor(int nColor) {
		if (mBottomText != null) {
			mBottomText.setTextColor(nColor);
		}
	}

	public void SetTopTextColor(int nColor) {
		if (mTextTop != null) {
			mTextTop.setTextColor(nColor);
		}
	}

	/**
	 * Shows szL alone, or szL followed by szR with only szR in sColor, and sets both lines' sizes
	 * for that case. Example: "ABC" plus "+1.2%" gives 8 characters, coloured from index 3 to 8.
	 * With bFixFontSize and more than 10 characters, the top shrinks from 27 to 20. A null or
	 * empty szL clears the top text but keeps both sizes, and a null or empty szR takes the
	 * single-part branch.
	 */
	public void SetTopText(String szL, String szR, int sColor,boolean bFixFontSize) {
		if(mTextTop != null)	{
			if (szL!=null&& !szL.isEmpty()) {
				if (szR!=null&& !szR.isEmpty()) {
					String szShow = szL + szR;
					SpannableStringBuilder spannable = new SpannableStringBuilder(
							szShow);
					spannable.setSpan(new ForegroundColorSpan(sColor),
							szL.length(), szShow.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mTextTop.setText(spannable);
					mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
							tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27)));
					
					if(bFixFontSize&&10<szShow.length()){
						mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
								tdxAppFuncs.getInstance().GetFontSize1080_ASCII(20)));
					}
					// In the two-part case the bottom line is enlarged to 36, while the
					// single-part case below uses 30 on top and 28 at the bottom.
					mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36));
					
				} else {
					mTextTop.setText(szL);
					mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
							tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30)));
					mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28));
				}
			} else {
				mTextTop.setText("");
			}
		}
	}
	
	public void SetTopPadding(int l, int t, int r, int b){
		if(mTextTop != null){
			mTextTop.setPadding(l, t, r, b);
		}
	}
	
	/**
	 * Works like SetTopText but with a caller-chosen size: the two-part case uses nTSize-1 for
	 * both lines (30 becomes 29), the single-part case uses nTSize itself, and there is no
	 * length-based shrink.
	 */
	public void SetTopTextEx(String szL, String szR, int sColor,int nTSize) {
		if(mTextTop != null)	{
			if (szL!=null&& !szL.isEmpty()) {
				if (szR!=null&& !szR.isEmpty()) {
					String szShow = szL + szR;
					SpannableStringBuilder spannable = new SpannableStringBuilder(
							szShow);
					spannable.setSpan(new ForegroundColorSpan(sColor),
							szL.length(), szShow.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mTextTop.setText(spannable);
					mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
							tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTSize-1)));
					mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTSize-1));
				} else {
					mTextTop.setText(szL);
					mTextTop.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
							tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTSize)));
					mBottomText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTSize));
				}
			} else {
				mTextTop.setText("");
			}
		}
	}

	public View GetShowView() {
		return mLayout;
	}
	
	public void SetOnZsClickListener(OnZsClickListener l) {
		this.mOnZsClickListener = l;
	}
	
	public interface OnZsClickListener {
		public abstract void OnZsClick(int nId, JSONObject jsObjZsInfo);
	}

}
