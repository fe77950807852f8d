/*
 * The constructor builds a padded RelativeLayout with three parts: a left column with the large
 * latest price above its change line, a grid to its right of three rows of two label/value pairs,
 * and an industry line under the grid. GetShowView hands out that layout. Each SetTdxHqggInfo call
 * rewrites every text and color from one tdxHqggInfo: it looks up fields by column id, then reads
 * the KEY_VALUE string and the KEY_COLOR int from each returned Bundle. A tap on the industry line
 * goes to the listener set by SetHqggTopHqClickListener, when one is set.
 */
package com.syvitix.ZsggTop;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedHqUtil;
import com.syvitix.AndroidCore.tdxColorSetV2;

/**
 * The quote head of UIMobileZsHqggTop: the latest price with its change and change rate, a grid
 * of the day's figures, and the stock's industry with its change, which reports a click through
 * OnHqggTopHyClickListener.
 */
public class mobileZsggTopView {

	public interface OnHqggTopHyClickListener {
		void onClickHqZone();	//点击所属行业
	}

	//右侧表格的栏目及其名称
	private static final int[] COL_IDS = { UIMobileZsHqggTop.tdxHqggInfo.COL_JRKP, UIMobileZsHqggTop.tdxHqggInfo.COL_ZGCJ,
			UIMobileZsHqggTop.tdxHqggInfo.COL_ZRSP, UIMobileZsHqggTop.tdxHqggInfo.COL_ZDCJ,
			UIMobileZsHqggTop.tdxHqggInfo.COL_CJL, UIMobileZsHqggTop.tdxHqggInfo.COL_CJJE };
	/**
	 * Indexed in step with COL_IDS, so the two arrays must keep the same length and order.
	 */
	private static final String[] COL_NAMES = { "今开", "最高", "昨收", "最低", "成交量", "成交额" };

	private final Context mContext;
	private final RelativeLayout mLayout;
	private final TextView mTxtNow;
	private final TextView mTxtZd;
	private final TextView[] mTxtCols = new TextView[COL_IDS.length];
	private final TextView mTxtHy;
	private OnHqggTopHyClickListener mHyClickListener;
	private tdxBreedHqUtil.tdxBreedHq mTdxBreedHq;

	public mobileZsggTopView(Context context) {
		mContext = context;
		mLayout = new RelativeLayout(context);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		// 15 scaled by GetHRate; the same value is reused as the gap between the left column and
		// the grid.
		int nPadding = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
		mLayout.setPadding(nPadding, nPadding, nPadding, nPadding);

		LinearLayout theLeft = new LinearLayout(context);
		theLeft.setOrientation(LinearLayout.VERTICAL);
		// The ids are generated so that the grid's RIGHT_OF rule and the industry line's BELOW
		// rule can refer to these views.
		theLeft.setId(View.generateViewId());
		mTxtNow = NewText(28);
		mTxtZd = NewText(14);
		theLeft.addView(mTxtNow);
		theLeft.addView(mTxtZd);
		RelativeLayout.LayoutParams LP_Left = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP_Left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLayout.addView(theLeft, LP_Left);

		LinearLayout theGrid = new LinearLayout(context);
		theGrid.setOrientation(LinearLayout.VERTICAL);
		theGrid.setId(View.generateViewId());
		LinearLayout theRow = null;
		for (int i = 0; i < COL_IDS.length; i++) {
			// A new row starts at every even index, so the six columns fill three rows. theRow is
			// set before its first use because i starts at 0.
			if (i % 2 == 0) {
				theRow = new LinearLayout(context);
				theGrid.addView(theRow);
			}
			TextView theName = NewText(12);
			theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT(COL_NAMES[i]));
			theName.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("LabelColor"));
			mTxtCols[i] = NewText(12);
			mTxtCols[i].setGravity(Gravity.RIGHT);
			// Each label and value has zero width and weight 1, so the four cells of a row share
			// its width equally.
			theRow.addView(theName, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			theRow.addView(mTxtCols[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		RelativeLayout.LayoutParams LP_Grid = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		LP_Grid.addRule(RelativeLayout.RIGHT_OF, theLeft.getId());
		LP_Grid.leftMargin = nPadding;
		mLayout.addView(theGrid, LP_Grid);

		mTxtHy = NewText(12);
		mTxtHy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mHyClickListener != null)
					mHyClickListener.onClickHqZone();
			}
		});
		RelativeLayout.LayoutParams LP_Hy = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The industry line is placed under the grid only; the left column's height plays no part
		// in this rule.
		LP_Hy.addRule(RelativeLayout.BELOW, theGrid.getId());
		mLayout.addView(mTxtHy, LP_Hy);
	}

	/**
	 * The size is given in sp, so the system font scale applies. Single line keeps long figures
	 * from wrapping.
	 */
	private TextView NewText(int nSizeSp) {
		TextView theText = new TextView(mContext);
		theText.setTextSize(TypedValue.COMPLEX_UNIT_SP, nSizeSp);
		theText.setTextColor(tdxColorSetV2.getInstance().GetGGKColor("TxtColor"));
		theText.setSingleLine(true);
		return theText;
	}

	public View GetShowView() {
		return mLayout;
	}

	public void SetHqggTopHqClickListener(OnHqggTopHyClickListener listener) {
		mHyClickListener = listener;
	}

	//品种设置, 随后到来的行情按它显示
	public void SetTdxBreedHq(tdxBreedHqUtil.tdxBreedHq theBreedHq) {
		mTdxBreedHq = theBreedHq;
	}

	//显示一笔行情
	public void SetTdxHqggInfo(UIMobileZsHqggTop.tdxHqggInfo theInfo) {
		if (theInfo == null)
			return;
		// A positive flag picks "Up", a negative one "Down" and zero "Level". The price and the
		// change line share this color.
		int nUpFlag = theInfo.GetUpFlag();
		int nColor = tdxColorSetV2.getInstance().GetGGKColor(nUpFlag > 0 ? "Up" : (nUpFlag < 0 ? "Down" : "Level"));
		SetColText(mTxtNow, theInfo, UIMobileZsHqggTop.tdxHqggInfo.COL_ZJCJ, nColor);
		String szZd = theInfo.GetValueByColId(UIMobileZsHqggTop.tdxHqggInfo.COL_QRSD).getString(UIMobileZsHqggTop.tdxHqggInfo.KEY_VALUE);
		// Change and change rate share one TextView, separated by two spaces. String concatenation
		// would show a missing value as "null".
		String szZaf = theInfo.GetValueByColId(UIMobileZsHqggTop.tdxHqggInfo.COL_ZAF).getString(UIMobileZsHqggTop.tdxHqggInfo.KEY_VALUE);
		mTxtZd.setText(szZd + "  " + szZaf);
		mTxtZd.setTextColor(nColor);
		// Grid figures pass 0 as the color, so each one takes the color carried in its own Bundle.
		for (int i = 0; i < COL_IDS.length; i++)
			SetColText(mTxtCols[i], theInfo, COL_IDS[i], 0);
		Bundle theHy = theInfo.GetValueByColId(UIMobileZsHqggTop.tdxHqggInfo.COL_BELONGHY);
		String szHy = theHy.getString(UIMobileZsHqggTop.tdxHqggInfo.KEY_VALUE);
		Bundle theHyZaf = theInfo.GetValueByColId(UIMobileZsHqggTop.tdxHqggInfo.COL_HYZAF);
		// With no industry name the line is emptied, but its color is still set from the
		// industry-change Bundle.
		mTxtHy.setText(szHy == null || szHy.isEmpty() ? "" : szHy + "  " + theHyZaf.getString(UIMobileZsHqggTop.tdxHqggInfo.KEY_VALUE));
		mTxtHy.setTextColor(theHyZaf.getInt(UIMobileZsHqggTop.tdxHqggInfo.KEY_COLOR));
	}

	//nColor为0时用行情自带的颜色
	private void SetColText(TextView theText, UIMobileZsHqggTop.tdxHqggInfo theInfo, int nColId, int nColor) {
		Bundle theData = theInfo.GetValueByColId(nColId);
		theText.setText(theData.getString(UIMobileZsHqggTop.tdxHqggInfo.KEY_VALUE));
		// 0 means "no color given", so passing 0x00000000 cannot force transparent black; it falls
		// back to the Bundle's color.
		theText.setTextColor(nColor != 0 ? nColor : theData.getInt(UIMobileZsHqggTop.tdxHqggInfo.KEY_COLOR));
	}
}
