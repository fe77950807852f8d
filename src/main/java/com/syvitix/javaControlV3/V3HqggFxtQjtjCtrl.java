/*
 * A custom View that paints a fixed set of twelve labelled values read from a JSONObject. The
 * constructor builds the item list (grid position, label, JSON key), chooses small style and loads
 * colours. SetData stores the JSON and requests a redraw, and onLayout records the view size into
 * mRect. onDraw fills the background, then either draws all twelve items in a 4-row, 3-column grid
 * or, after SetHpMode, splits the width into two panes of six items each. Values that are missing
 * or empty are drawn as "--".
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;

import java.util.ArrayList;

import org.json.JSONObject;

public class V3HqggFxtQjtjCtrl extends View {

	/**
	 * Null name or key becomes "", so the drawing code can call contentEquals on szKey without a
	 * null check. An empty name means only the value is drawn.
	 */
	public class QjtjItem{
		public int nPos 		= -1;
		public String szName 	= "";
		public String szKey 	= "";

		public QjtjItem(int pos, String name, String key) {
			nPos 	= pos;
			szKey 	= (key == null) ? "" : key;
			szName 	= (name == null) ? "" : name;
		}
	}

	private Context 	    mContext;
	private int 		    mDownX;
	private int 		    mDownY;
	private int mBackColor;
	private int mNameColor;
	private int mNumColor;
	private int mUpColor;
	private int mDownColor;
	private int mBigNumColor;
	private int mTimeColor;
	private int mLevelColor;

	private Rect mRect;

	/**
	 * Only SetHpMode sets this, and nothing resets it.
	 */
	private boolean mbHpMode = false;            //横屏模式
	private boolean mbSmallStyle = false;        //小字体模式

	private JSONObject mJsQjtjData;
	private ArrayList<QjtjItem> mQjtjItemArr;

	public V3HqggFxtQjtjCtrl(Context context) {
		super(context);
		mContext = context;

		mRect = new Rect();
		SetShowStyle();
		InitItemList();
		InitColor();
	}

	private void InitItemList() {
		mQjtjItemArr = new ArrayList<>(0);
		// Positions fill the grid row by row: row i/3, column i%3. The rows hold sdate/edate/zde,
		// open/close/zdf, max/ljhsl/cjl and min/jj/cje.
		mQjtjItemArr.add(new QjtjItem(0, "", "sdate"));
		mQjtjItemArr.add(new QjtjItem(1, "", "edate"));
		mQjtjItemArr.add(new QjtjItem(2, "涨跌额", "zde"));
		mQjtjItemArr.add(new QjtjItem(3, "", "open"));
		mQjtjItemArr.add(new QjtjItem(4, "", "close"));
		mQjtjItemArr.add(new QjtjItem(5, "涨跌幅", "zdf"));
		mQjtjItemArr.add(new QjtjItem(6, "最高", "max"));
		mQjtjItemArr.add(new QjtjItem(7, "换手率", "ljhsl"));
		mQjtjItemArr.add(new QjtjItem(8, "成交量", "cjl"));
		mQjtjItemArr.add(new QjtjItem(9, "最低", "min"));
		mQjtjItemArr.add(new QjtjItem(10, "均价", "jj"));
		mQjtjItemArr.add(new QjtjItem(11, "成交额", "cje"));
	}

	/**
	 * Can only switch small style on. Calling it again has no further effect.
	 */
	public void SetShowStyle(){
		if(!tdxAppFuncs.getInstance().IsOemMode())
			mbSmallStyle = true;
	}

	public void SetHpMode(){
		mbHpMode = true;
	}

	/**
	 * Searches by nPos, not by list index. Returns null when no item matches, and the drawing
	 * loops skip that cell.
	 */
	private QjtjItem GetQjtjItemByPos(int nPos){
		if(mQjtjItemArr != null){
			for(int i = 0; i < mQjtjItemArr.size(); i++){
				QjtjItem item = mQjtjItemArr.get(i);
				if(item != null && item.nPos == nPos)
					return item;
			}
			return null;
		}
		else return null;
	}

	private void InitColor(){
		mBackColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("BackColor");
		mNameColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("NameColor");
		mNumColor  = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("NumColor");
		mUpColor   = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("Up");
		mDownColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("Down");
		mBigNumColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("NumColor2");
		mTimeColor = tdxColorSetV2.getInstance().GetHqggQjtjPopColor("TimeColor");
	}

	/**
	 * A null argument is ignored, so the previous data stays on screen.
	 */
	public void SetData(JSONObject jsObj){
		if(jsObj != null){
			mJsQjtjData = jsObj;
			invalidate();
		}
	}

	/**
	 * Returns "" when there is no data, the key is empty, or optString finds nothing.
	 */
	private String GetStrValue(String szKey){
		if(mJsQjtjData != null){
			if(szKey != null && !szKey.isEmpty()){
				return mJsQjtjData.optString(szKey, "");
			}
			else return "";
		}
		else return "";
	}

	/**
	 * Returns 0 when there is no data, the key is empty, or optDouble cannot read a number.
	 */
	private double GetDValue(String szKey){
		if(mJsQjtjData != null){
			if(szKey != null && !szKey.isEmpty()){
				return mJsQjtjData.optDouble(szKey, 0);
			}
			else return 0;
		}
		else return 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The rectangle is kept in local coordinates, so drawing starts at 0,0.
		mRect.set(0, 0, right - left, bottom - top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null != mRect) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			paint.setColor(mBackColor);
			canvas.drawRect(mRect, paint);

			if(!mbHpMode){
				DrawItem(canvas);
			}
			else{
				if(null != mRect) {
					Rect rcLeft  = new Rect(mRect.left, mRect.top, mRect.right, mRect.bottom);
					Rect rcRight = new Rect(mRect.left, mRect.top, mRect.right, mRect.bottom);
					// The left pane gets 45.5% of the width. For a width of 1000, the left pane
					// spans 0..455 and the right pane 455..1000.
					rcLeft.right = (int)(0.455 * (mRect.right - mRect.left));
					rcRight.left = rcLeft.right;

					DrawHpMode(canvas, rcLeft, 0);
					// The left pane draws positions 0-5 and the right pane draws 6-11.
					DrawHpMode(canvas, rcRight, 6);
				}
			}
		}
	}

	private void DrawItem(Canvas canvas){
		if(canvas == null) return ;

		float defSize = 20;
		float defSizeTime = 26;
		float defSizeZZ = 31;
		float defSizeSS = 48;

		int nDelFSize = 0;
		int nOffLR = tdxAppFuncs.getInstance().GetValueByVRate(defSize);
		int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate(10);
		// Small style removes the vertical padding and shrinks every font size by 3.
		if(mbSmallStyle) {
			nOffTB = 0;
			nDelFSize = 3;
		}

		// Four rows share the height minus three paddings. For a height of 400 and nOffTB 10, each
		// cell is (400-30)/4 = 92. Rows start at 10 and 102, then at 204 and 296 because of the
		// extra offset below, ending at 388.
		int nCellH = (mRect.bottom - mRect.top - nOffTB * 3) / 4;
		int nYStart = mRect.top + nOffTB;

		// Three adjacent columns split the width minus the left and right padding. Each column's
		// right edge is the next column's left edge.
		int nWidth = (mRect.right - nOffLR * 2) / 3;

		int nXLArr[] = new int[3];
		int nXRArr[] = new int[3];
		nXLArr[0] = mRect.left + nOffLR;
		nXRArr[0] = nXLArr[0] + nWidth;
		nXLArr[1] = nXRArr[0];
		nXRArr[1] = nXLArr[1] + nWidth;
		nXLArr[2] = nXRArr[1];
		nXRArr[2] = nXLArr[2] + nWidth;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(defSizeZZ - nDelFSize));

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// nWidthOne is the rounded width of one CJK character in the label font. Values are placed
		// 3 or 4 of these widths to the right of the column start.
		int nWidthOne = (int)(paint.measureText("名") + 0.5f);

		for(int i = 0; i < 12; i++) {
			QjtjItem tempItem = GetQjtjItemByPos(i);
			if (null != tempItem && null != tempItem.szName && null != tempItem.szKey) {
				String szL   = tempItem.szName;
				String szR   = GetStrValue(tempItem.szKey);
				if (null == szR || szR.length() < 1) {
					szR = "--";
				}

				int nXL 	 = nXLArr[i % 3];
				int nXR 	 = nXRArr[i % 3];
				int nY  	 = nYStart + (i / 3) * nCellH;
				// Rows 2 and 3 (positions 6-11) move down by one padding, which opens a gap below
				// the second row.
				if(5 < i) {
					nY += nOffTB;
				}
				Rect rcTemp = new Rect(nXL, nY, nXR, nY + nCellH);
				// Centres the font box in the cell. For a cell 10..102, with font top -30 and
				// bottom 8, the baseline is (102+10-8+30)/2 = 67.
				int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

				paint.setColor(mNameColor);
				paint.setTextAlign(Paint.Align.LEFT);
				// Each cell resets the font to the label size here. The zde/zdf branch and the
				// plain-number branch keep this size, while the date and open/close branches
				// change it.
				paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(defSizeZZ - nDelFSize));
				canvas.drawText(szL, nXL, baseline, paint);

				// Dates have no label, so they start at the column's left edge in the time colour
				// and a smaller font.
				if(tempItem.szKey.contentEquals("sdate") || tempItem.szKey.contentEquals("edate")){
					paint.setColor(mTimeColor);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(defSizeTime - nDelFSize));
					//小字体模式下结束日期后附加个数
					if(mbSmallStyle && tempItem.szKey.contentEquals("edate")){
						String szNum = GetStrValue("num");
						if (!TextUtils.isEmpty(szNum)) {
							szR = szR + "  (" + szNum + "个)";
						}
					}
					canvas.drawText(szR, nXL, baseline, paint);
				}
				else if(tempItem.szKey.contentEquals("close") || tempItem.szKey.contentEquals("open")){
					paint.setColor(mBigNumColor);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(defSizeSS - nDelFSize));
					canvas.drawText(szR, nXL, baseline, paint);
				}
				else if(tempItem.szKey.contentEquals("zde") || tempItem.szKey.contentEquals("zdf")){
					// "+" is added only to a positive zde. zdf keeps its string as sent, but both
					// take their colour from comparing the zde string with "0".
					if(tempItem.szKey.contentEquals("zde")){
						if(0 < GetDValue("zde"))
							szR = "+" + szR;
					}

					paint.setColor(tdxProcessHq.getInstance().GetCompareColor(GetStrValue("zde"), "0"));
					paint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(szR, nXL + nWidthOne * 4, baseline, paint);
				}
				else{
					paint.setColor(mNumColor);
					paint.setTextAlign(Paint.Align.LEFT);

					int nTxtX = nXL + nWidthOne * 4;
					// The first column's values start three character widths in, and the other
					// columns start four widths in.
					if(i % 3 == 0) nTxtX = nXL + nWidthOne * 3;
					canvas.drawText(szR, nTxtX, baseline, paint);
				}
			}
		}
	}

	private void DrawHpMode(Canvas canvas, Rect rcDraw, int nStart){
		if(canvas == null || rcDraw == null) return ;
		// Only the two pane starts used by onDraw are accepted. Any other value draws nothing.
		if(!(nStart == 0 || nStart == 6)) return ;

		int nOffLR = tdxAppFuncs.getInstance().GetValueByVRate(20);
		int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate(0);

		// Two rows per pane. Font sizes here are fixed (27 for labels, 22 for dates, 44 for
		// open/close) instead of depending on small style.
		int nCellH = (rcDraw.bottom - rcDraw.top - nOffTB * 2) / 2;
		int nYStart = rcDraw.top + nOffTB;

		int nWidth = (rcDraw.right - rcDraw.left - nOffLR * 2) / 3;

		int nXLArr[] = new int[3];
		int nXRArr[] = new int[3];
		nXLArr[0] = rcDraw.left + nOffLR;
		nXRArr[0] = nXLArr[0] + nWidth;
		nXLArr[1] = nXRArr[0];
		nXRArr[1] = nXLArr[1] + nWidth;
		nXLArr[2] = nXRArr[1];
		nXRArr[2] = nXLArr[2] + nWidth;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int nWidthOne = (int)(paint.measureText("名") + 0.5f);

		int nDelFSize = 4;
		for(int i = 0; i < 6; i++) {
			// Maps this pane's six cells to positions nStart..nStart+5, laid out in two rows of
			// three.
			QjtjItem tempItem = GetQjtjItemByPos(nStart + i);
			if (null != tempItem && null != tempItem.szName && null != tempItem.szKey) {
				String szL   = tempItem.szName;
				String szR   = GetStrValue(tempItem.szKey);
				if (null == szR || szR.length() < 1) {
					szR = "--";
				}

				int nXL 	 = nXLArr[i % 3];
				int nXR 	 = nXRArr[i % 3];
				int nY  	 = nYStart + (i / 3) * nCellH;

				Rect rcTemp = new Rect(nXL, nY, nXR, nY + nCellH);
				int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

				paint.setColor(mNameColor);
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
				canvas.drawText(szL, nXL, baseline, paint);

				if(tempItem.szKey.contentEquals("sdate") || tempItem.szKey.contentEquals("edate")){
					paint.setColor(mTimeColor);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26 - nDelFSize));
					//小字体模式下结束日期后附加个数
					if(mbSmallStyle && tempItem.szKey.contentEquals("edate")){
						String szNum = GetStrValue("num");
						if (!TextUtils.isEmpty(szNum)) {
							szR = szR + "  (" + szNum + "个)";
						}
					}
					canvas.drawText(szR, nXL, baseline, paint);
				}
				else if(tempItem.szKey.contentEquals("close") || tempItem.szKey.contentEquals("open")){
					paint.setColor(mBigNumColor);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(48 - nDelFSize));
					canvas.drawText(szR, nXL, baseline, paint);
				}
				else if(tempItem.szKey.contentEquals("zde") || tempItem.szKey.contentEquals("zdf")){
					if(tempItem.szKey.contentEquals("zde")){
						if(0 < GetDValue("zde"))
							szR = "+" + szR;
					}

					paint.setColor(tdxProcessHq.getInstance().GetCompareColor(GetStrValue("zde"), "0"));
					paint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(szR, nXL + nWidthOne * 4, baseline, paint);
				}
				else{
					paint.setColor(mNumColor);
					paint.setTextAlign(Paint.Align.LEFT);

					int nTxtX = nXL + nWidthOne * 4;
					if(i % 3 == 0) nTxtX = nXL + nWidthOne * 3;
					canvas.drawText(szR, nTxtX, baseline, paint);
				}
			}
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is recorded. The event is still passed to View's handling, so click
		// listeners keep working.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = (int) event.getX();
				mDownY = (int) event.getY();
				break;
		}

		return super.onTouchEvent(event);
	}
}
