/*
 * Draws a two-sided order-book panel: the left half lists sell levels and the right half lists buy
 * levels, and each row holds a level label, a price and a volume. ReqXxpk sends the security's
 * setcode, code and name out with JAMSG_GETXXPK. The JAMSG_SETXXPK reply arrives in onNotify,
 * which stores a JSON array of levels and a close price, then redraws. onLayout must run before
 * drawing so that the row height and text rectangles exist, and the first draw after an activation
 * triggers a fresh request. A tap is mapped to a row and side, and that level's price and
 * direction are passed to OnPkClickListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyDrawText;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIXxpkViewEx extends baseContrlView {
	
	public static final int JAMSG_GETXXPK = 1;			//请求
	public static final int JAMSG_SETXXPK = 2;			//返回
	
	/**
	 * Kept at three because CalTextListRect's column fraction table holds exactly COL_NUM + 1
	 * boundaries.
	 */
	public int COL_NUM = 3;                     //列数，序号，价格，撮合数量
	/**
	 * Levels shown per side. It sizes the text lists, the row height and the label index, so it
	 * must be set before InitUIXxpk runs.
	 */
	public int BSP_NUM = 5;                     //买卖盘档数
	
	private Rect mRect = null;					//控件矩形

	/**
	 * Reference price from the last reply, passed to the shared color helper for every price cell.
	 * It is 0 after a clear or an unparsable value.
	 */
	public double mfClose = 0;

	//买卖盘字符串
	public String[] mszBuyArr	= {"买一", "买二", "买三",   "买四",  "买五", "买六", "买七", "买八", "买九", "买十" };
	public String[] mszSellArr	= {"卖一", "卖二", "卖三",   "卖四",  "卖五", "卖六", "卖七", "卖八", "卖九", "卖十"};
	
	/**
	 * Both lists are stored column by column: the cell for column i and level j is at index
	 * BSP_NUM*i + j. For example, with 5 levels the price of the third level (j = 2) is at 5*1 + 2
	 * = 7.
	 */
	private ArrayList<tdxZdyDrawText> mSellListZdyDrawText = null;	// 卖盘信息
	private ArrayList<tdxZdyDrawText> mBuyListZdyDrawText  = null;	// 买盘信息
	
	/**
	 * Row and side under the finger between OnDown and OnTouchUp, so it is non-null only while
	 * pressed. DrawXxpk highlights it.
	 */
	private TapInfo mTapInfo        	  = null; 
	private String  mszCode 			  = "";
	private String  mszName 			  = "";
	private int     mSetcode 			  = 0;
	/**
	 * Levels from the last reply, one element per row starting at 0. Each element is read as a
	 * string and parsed as an object with Sellp, Sellv, Buyp and Buyv.
	 */
	private JSONArray mXxpkJsArray        = null;

	/**
	 * View height divided by BSP_NUM with integer truncation, set in onLayout.
	 */
	private int  mCellHeight			  = 0;	
	
	private OnPkClickListener mOnPkClickListener = null;

	/**
	 * Set by the first activation and cleared by the next onDraw, so a reload happens once per
	 * activation cycle.
	 */
	private boolean mbNeedReqData	      = false;
	
	public UIXxpkViewEx(Context context) {
		super(context);
		InitUIXxpk(context);		
	}
	
	public UIXxpkViewEx(Context context, int nBspNum) {
		super(context);
		//档数不能大于10，买卖盘字符串只有10档
		BSP_NUM = tdxStaticFuns.MIN(nBspNum,10);	
		// Runs after the cap because the text lists are sized from BSP_NUM.
		InitUIXxpk(context);
	}
	
	private void InitUIXxpk(Context context) {
		mszNativeCtrlClass = "UMobileXxpkV2";
		mXxpkJsArray = new JSONArray();
		mRect = new Rect();
		InitTextList(context);
	}
	

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		return super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,
				aViewBase);
	}

	@Override
	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
		// A positive flag marks activation, and only the first one after a deactivation schedules
		// a reload. Deactivation rearms the first-time flag and cancels any pending reload.
		if (nActivityFlag > 0) {
			if (mbFirstActivityFlag) {
				mbFirstActivityFlag = false;
				mbNeedReqData = true;
			}
		} else {
			mbFirstActivityFlag = true;
			mbNeedReqData = false;
		}
	}

	public void SetZqInfo(int setcode, String code, String name)
	{
		mSetcode = setcode;
		// Null values become empty strings, so ReqXxpk always sends text.
		mszCode = code == null ? "" : code;
		mszName = name == null ? "" : name;
		
		ReqXxpk();
	}
	
	public void ReqXxpk()
	{
		if(mszCode != null) {
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, mSetcode+"");
			param.setTdxParam(1, 3, mszCode);
			param.setTdxParam(2, 3, mszName);
			OnCtrlNotify(JAMSG_GETXXPK, param);
		}
	}
	
	public void ClearXxpk() {
		mfClose = 0;
		// Uses a fresh empty array rather than null, so DrawXxpk still draws labels with blank
		// data cells and TapXxpk ignores taps.
		mXxpkJsArray = new JSONArray();
		invalidate();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam lpParam, long pNativePtr) {
		switch (nMsgID) {		
			case JAMSG_SETXXPK:
				SetXxpkData(lpParam);
				invalidate();
				break;			
			default:
				break;			
		}
		// Every message, handled or not, still goes on to the base class.
		return super.onNotify(nMsgID, lpParam, pNativePtr);
	}
	
	public void SetXxpkData(tdxParam param)
	{	
		String szClose = param.getParamByNo(0);
		String szJsonParam = param.getParamByNo(1);
		try {
			// A parse failure leaves an empty array, which blanks the data cells instead of
			// keeping the previous levels.
			mXxpkJsArray = new JSONArray(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			mXxpkJsArray = new JSONArray();
		}
		try {
			// A null or non-numeric close string falls back to 0.
			mfClose = Double.parseDouble(szClose);
		} catch (Exception e) {
			e.printStackTrace();
			mfClose = 0;
		}
	}
	
	@Override
	public void OnDown(MotionEvent event) {
		super.OnDown(event);
		// Computes the pressed row at once so the highlight shows while the finger is down.
		mTapInfo = CalTouchRow(event);
		invalidate();
	}
			
	@Override
	public void OnTouchUp(MotionEvent event) {
		super.OnTouchUp(event);
		mTapInfo = null;
		invalidate();
	}
	
	@Override
	public void OnSingleTap(MotionEvent event) {
		super.OnSingleTap(event);
		TapXxpk(event);
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Origin is 0,0 in the view's own coordinates, so touch coordinates compare to it
		// directly.
		mRect.set(0, 0, right - left, bottom - top);
		
		// Example: a 500-pixel-high view with 5 levels gives 100-pixel rows, and any remainder
		// pixels stay unused at the bottom.
		mCellHeight = (bottom - top) / BSP_NUM;
		
		// Text rectangles depend on the new width and row height, so they are rebuilt on every
		// layout.
		CalTextListRect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		DrawXxpk(canvas);
		
		// The reload runs after drawing, so this frame still shows the data held before ClearXxpk
		// empties it.
		if(mbNeedReqData) {
			mbNeedReqData = false;
			ClearXxpk();
			ReqXxpk();
		}
	}
	
	//计算触摸屏上的行
	public class TapInfo {
		public int mRow 	 = -1; 
		public boolean mbSell = true; 	
		
		public TapInfo(int row, boolean bSell) {
			mRow =row;
			mbSell = bSell;
		}	
	};
	//计算触摸按压那一行 从0开始计算
	private TapInfo CalTouchRow(android.view.MotionEvent event)
	{
		if(mRect == null)
			return null;
		
		// Row is the vertical offset divided by row height, so y = 250 with 100-pixel rows gives
		// row 2. The side is sell when x lies in the left half, for example x = 300 in a 1000-wide
		// view.
		int nRow = (int)((event.getY() - mRect.top) / mCellHeight);
		boolean bSell = (event.getX() - mRect.left) < ((mRect.right - mRect.left) / 2);
		
		return new TapInfo(nRow, bSell);
	}
	//点击下单
	private void TapXxpk(android.view.MotionEvent event)
	{
		// With no data there is nothing to report, so the listener is not called.
		if(mXxpkJsArray == null || mXxpkJsArray.length() == 0)
			return ;
		TapInfo tapInfo = CalTouchRow(event);
		
		if(mOnPkClickListener != null) {
			String szPrice  = "";
			String szZQDIR  = "";
			try {
				if(tapInfo.mbSell) {
					// A row beyond the array makes getString throw. The catch then reports an
					// empty price but keeps the side's direction.
					szPrice = new JSONObject(mXxpkJsArray.getString(tapInfo.mRow)).optString("Sellp","");
					szZQDIR = "SELL";
				}else {
					szPrice = new JSONObject(mXxpkJsArray.getString(tapInfo.mRow)).optString("Buyp","");
					szZQDIR = "BUY";
				}
			} catch (Exception e) {
				e.printStackTrace();
				szPrice  = "";
			}
			
			mOnPkClickListener.OnClick(szPrice,szZQDIR);
		}
	}
	
	//初始化DrawText
	private void InitTextList(Context context) {
		mSellListZdyDrawText = new ArrayList<tdxZdyDrawText>();
		mBuyListZdyDrawText  = new ArrayList<tdxZdyDrawText>();
			
		// Both sides get one text per column and level, created in the same column-major order
		// that CalTextListRect and DrawXxpk index.
		for(int i = 0; i < COL_NUM; i++) {
			for(int j = 0; j < BSP_NUM; j++) {
				
				tdxZdyDrawText sellDrawText = new tdxZdyDrawText(context);
				sellDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));	
				
				tdxZdyDrawText buyDrawText = new tdxZdyDrawText(context);		
				buyDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
				
				//首列左对齐，其余右对齐
				if(i == 0) {
					sellDrawText.setTextAlign(257);
					buyDrawText.setTextAlign(257);
				}else {
					sellDrawText.setTextAlign(272);
					buyDrawText.setTextAlign(272);
				}				
				
				mSellListZdyDrawText.add(sellDrawText);
				mBuyListZdyDrawText.add(buyDrawText);
			}
 		}		
	}
	
	//计算DrawText位置
	private void CalTextListRect() {
		if(mRect != null && mSellListZdyDrawText != null && mBuyListZdyDrawText != null) {
			
			int nWidth  = (mRect.right - mRect.left) / 2;
				
			int nOffset = nWidth;
			
			// Column boundaries as fractions of one half. For a 1000-pixel view the half is 500,
			// so the sell columns span 0-120, 120-310 and 310-500. The buy columns are shifted by
			// 500, giving 500-620, 620-810 and 810-1000.
			double[] dCol = new double[]{0,0.24,0.62,1};
			
			
			for(int i = 0; i < COL_NUM; i++) {			
				for(int j = 0; j < BSP_NUM; j++) {
					Rect sellRect = new Rect((int)(dCol[i] * nWidth),            mCellHeight*j,
											 (int)(dCol[i+1] * nWidth),          (j+1)*mCellHeight);
					
					tdxZdyDrawText sellDrawText = mSellListZdyDrawText.get(BSP_NUM*i + j);
					sellDrawText.setRect(sellRect);
					
					Rect buyRect = new Rect((int)(nOffset + (dCol[i] * nWidth)), mCellHeight*j,
											(int)(nOffset + (dCol[i+1] * nWidth)),(j+1)*mCellHeight);	
					
					tdxZdyDrawText buyDrawText = mBuyListZdyDrawText.get(BSP_NUM*i + j);
					buyDrawText.setRect(buyRect);				
				}				
			}
		}
	}
	
	
	//自绘函数
	private void DrawXxpk(Canvas canvas) {
		if(mRect != null && mSellListZdyDrawText != null && mBuyListZdyDrawText != null && canvas != null) {
			//画背景色
			Paint paint    = new Paint();
			paint.setAntiAlias(true);
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			paint.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BackColor"));
			canvas.drawRect(mRect, paint);
			
			int nMidY   = mRect.top + ((mRect.bottom - mRect.top) / 2);
			int nOffset = (mRect.right - mRect.left) / 2;
			
			//画分割线
			Paint paintFgx	 = new Paint();
			paintFgx.setAntiAlias(true);
			paintFgx.setAlpha(255);
			paintFgx.setStyle(Paint.Style.FILL);
			paintFgx.setStrokeWidth(1);
			paintFgx.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("DivideColor"));
						
			// The first line splits the sell and buy halves, and the second sits on the right
			// edge.
			canvas.drawLine(mRect.left + nOffset,mRect.top,mRect.left + nOffset,mRect.bottom,paintFgx);
			canvas.drawLine(mRect.right,mRect.top,mRect.right,mRect.bottom,paintFgx);		
			
			if(mTapInfo != null) {
				//画点击行
				Paint paintRow = new Paint();
				paintRow.setAntiAlias(true);
				paintRow.setAlpha(255);
				paintRow.setStyle(Paint.Style.FILL);
				
				paintRow.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("DivideColor"));
				
				int mWidth = (mRect.right - mRect.left)/2;
				
				Rect rowRect = new Rect();
				rowRect.left = mRect.left;
				if(!mTapInfo.mbSell)
					rowRect.left += mWidth;
				rowRect.right = rowRect.left + mWidth;
				rowRect.top = mRect.top + (mTapInfo.mRow) * mCellHeight;
				rowRect.bottom = mRect.top + (mTapInfo.mRow + 1) * mCellHeight;
				
				canvas.drawRect(rowRect,paintRow);
			}
				
			int nCol = 0;
			for (int j = 0; j < BSP_NUM; j++)
			{
				JSONObject jsInfo = null;
				// Row j is parsed per level. When it is missing or invalid, the price and volume
				// cells are blanked.
				if(mXxpkJsArray != null && mXxpkJsArray.length() != 0) {
					try {
						jsInfo = new JSONObject(mXxpkJsArray.getString(j));
					} catch (JSONException e) {
						e.printStackTrace();				
						jsInfo = null;
					}				
				}
			
				for (nCol = 0; nCol < COL_NUM; nCol++)
				{
					tdxZdyDrawText sellDrawText = mSellListZdyDrawText.get(BSP_NUM*nCol + j);
					// The label column uses the fixed level names passed through ConvertJT2FT, so
					// it shows even with no data.
					if (nCol == 0) { //标题
						sellDrawText.setTextColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("Level"));
						sellDrawText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszSellArr[j]));
					} else if (nCol == 1 && jsInfo != null) {
						// Price color is derived from the price text and mfClose. Volume text goes
						// through ZeroToSpace and then MakeVol.
						sellDrawText.setTextColor(GetColor(jsInfo.optString("Sellp","")));
						sellDrawText.setText(ZeroToSpace(jsInfo.optString("Sellp","")));
					} else if (nCol == 2 && jsInfo != null) {
						sellDrawText.setTextColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("Level"));
						sellDrawText.setText(MakeVol(ZeroToSpace(jsInfo.optString("Sellv",""))));
					} else {
						sellDrawText.setText("");
					}
					sellDrawText.onDraw(canvas);
				}
				
				// The buy side repeats the same three columns from the same row object, reading
				// Buyp and Buyv.
				for (nCol = 0; nCol < COL_NUM; nCol++)
				{
					tdxZdyDrawText buyDrawText = mBuyListZdyDrawText.get(BSP_NUM*nCol + j);				
					if (nCol == 0){ //标题
						buyDrawText.setTextColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("Level"));
						buyDrawText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszBuyArr[j]));
					} else if (nCol == 1 && jsInfo != null) {
						buyDrawText.setTextColor(GetColor(jsInfo.optString("Buyp","")));
						buyDrawText.setText(ZeroToSpace(jsInfo.optString("Buyp","")));
					} else if (nCol == 2 && jsInfo != null) {
						buyDrawText.setTextColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("Level"));
						buyDrawText.setText(MakeVol(ZeroToSpace(jsInfo.optString("Buyv",""))));
					} else {
						buyDrawText.setText("");
					}
					buyDrawText.onDraw(canvas);				
				}
			}		
					
		}		
	}
	
	/**
	 * These three helpers forward to UIXxpkView's static versions, and GetColor adds the stored
	 * close price.
	 */
	protected String ZeroToSpace(String szValue)
	{
		return UIXxpkView.ZeroToSpace(szValue);
	}
	
	public String MakeVol(String szValue)
	{
		return UIXxpkView.MakeVol(szValue);
	}
	
	public int GetColor(String szValue)
	{
		return UIXxpkView.GetColor(mfClose, szValue);
	}
	
	/**
	 * Only one listener is kept, so a new one replaces the old and null turns tap reporting off.
	 */
	public void SetOnPkClickListener(OnPkClickListener l) {
		mOnPkClickListener = l;
	}
	
	public interface OnPkClickListener
	{
		/**
		 * Receives the tapped level's price text, empty when unavailable, and "SELL" or "BUY"
		 * according to the half tapped.
		 */
		void OnClick(String szPrice, String szDirection); 
	};
	
}
