/*
 * Draws a panel with a title strip of four label/value pairs above five rows, each row showing a
 * buy value, a fixed description label, a sell value, and two bars scaled to the largest value.
 * SetZqInfo stores the security and calls ReqXxpk, which sends JAMSG_GETXXPK through OnCtrlNotify.
 * The reply comes back through onNotify as JAMSG_SETXXPK; SetXxpkData parses it and the view is
 * redrawn. onLayout must run before drawing, because it sizes mRect and assigns every text object
 * its cell rectangle, which the draw methods then reuse. SetHqInfo fills the title counts
 * separately.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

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

public class UIZdInfoView extends baseContrlView {
	public static final int  JAMSG_GETXXPK                     = 0x0001;
	public static final int  JAMSG_SETXXPK                     = 0x0002;
	
	/**
	 * Parsed from parameter 0 of the reply by SetXxpkData; reset to 0 by ClearXxpk.
	 */
	private double mfClose = 0;
	
	/**
	 * Row labels from top to bottom; row i pairs with JSON element 4 - i, so the array's last
	 * element is drawn in the top row.
	 */
	private String[] mszDes = new String[] { "涨停  跌停", "(  > 7)%", "(5 - 7)%", "(3 - 5)%",
		"(0 - 3)%" };
	
	/**
	 * The L, M and R lists each hold five texts, one per row; the T list holds eight, a label and
	 * a value for each of the four title pairs.
	 */
	private ArrayList<tdxZdyDrawText> mListZdyDrawTextL;
	private ArrayList<tdxZdyDrawText> mListZdyDrawTextM;
	private ArrayList<tdxZdyDrawText> mListZdyDrawTextR;
	private ArrayList<tdxZdyDrawText> mListZdyDrawTextT;
	
	private int mUpNum = 0;
	private int mDownNum = 0;
	/**
	 * Derived as total minus up minus down, e.g. SetHqInfo(60, 30, 100) gives 10; there is no
	 * clamping, so a total below up plus down makes it negative.
	 */
	private int mLevelNum = 0;
	private int mTotalNum = 0;
	
	/**
	 * Fraction of the height given to the title strip; the rest is split into five equal rows.
	 */
	private float mfTitle = 0.185f;
	/**
	 * X positions as fractions of width: [0]-[1] left column, [2]-[3] middle, [4]-[5] right; buy
	 * bars fill [1]-[2] and sell bars start at [3]; [0] is also the title strip's side margin.
	 */
	private float[] mfScale = { 0.045f, 0.15f, 0.4f, 0.6f, 0.85f, 0.955f };
	
	private String mszCode = "";
	private String mszName = "";
	private int mSetcode = 0;
	/**
	 * Each element is a JSON object with Sellv and Buyv, read by index when drawing.
	 */
	private JSONArray mXxpkJsArray = null;
	
	/**
	 * Local size of the view; set on every layout and checked by each calculation and draw method.
	 */
	private Rect mRect=null;
	
	public UIZdInfoView(Context context) {
		super(context);
		
		InitUIXxpk(context);
	}
	
	private void InitUIXxpk(Context context) {
		mszNativeCtrlClass = "UMobileXxpkV2";
		mXxpkJsArray = new JSONArray();
		
		mRect = new Rect();
		
		InitTextList(context);
	}
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler,
			Context context, UIViewBase aViewBase) {
		return super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
	}
	
	@Override
	protected void onCtrlActivity(int nActivityFlag){
		super.onCtrlActivity(nActivityFlag);
		// Deactivation re-arms the flag so the next activation is treated as the first again.
		if(nActivityFlag>0){
			if(mbFirstActivityFlag==true){
				mbFirstActivityFlag=false;
			}
		}else {
			mbFirstActivityFlag=true;
		}	
	}
	
	public void SetZqInfo(int setcode, final String code, final String name) {
		mSetcode = setcode;
		// Null is normalised to "" so the request parameters never carry null.
		mszCode = (code == null) ? "" : code;
		mszName = (name == null) ? "" : name;
		ReqXxpk();
	}
	
	public void ReqXxpk() {
		if (mszCode != null) {
			// Slot 0 holds the market number as text, slots 1 and 2 hold code and name; the answer
			// arrives asynchronously as JAMSG_SETXXPK in onNotify.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, "" + mSetcode);
			param.setTdxParam(1, 3, mszCode);
			param.setTdxParam(2, 3, mszName);
			
			OnCtrlNotify(JAMSG_GETXXPK, param);
		}
	}
	
	/**
	 * With an empty array each row's values are drawn blank, and DrawZdRect draws no bars because
	 * its maximum stays 0.
	 */
	public void ClearXxpk() {
		mfClose = 0;
		mXxpkJsArray = new JSONArray();
		invalidate();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr){
		switch(nMsgID){
		// Data is stored before invalidate so the redraw sees it; every message, including this
		// one, still reaches the base handler.
		case JAMSG_SETXXPK:
			SetXxpkData(param);
			invalidate();
			break;
		}
		return super.onNotify(nMsgID, param,nCtrlPtr);
	}
	
	/**
	 * The close and the JSON text are parsed independently, so a failure in one falls back to 0 or
	 * an empty array without affecting the other; a null close throws and is caught as 0.
	 */
	public void SetXxpkData(tdxParam param) {
		String szClose = param.getParamByNo(0);
		
		String szJsonParam = param.getParamByNo(1);
		try {
			mXxpkJsArray = new JSONArray(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			mXxpkJsArray = new JSONArray();
		}
		
		try {
			mfClose = Double.parseDouble(szClose);
		} catch (Exception e) {
			e.printStackTrace();
			mfClose = 0;
		}
	}
	
	/**
	 * No invalidate here, so the counts appear at the next redraw.
	 */
	public void SetHqInfo(int nUp, int nDown, int nTotal) {
		mUpNum = nUp;
		mDownNum = nDown;
		mLevelNum = nTotal - nUp - nDown;
		mTotalNum = nTotal;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Uses local coordinates, so left and top are always 0.
		mRect.set(0, 0, right - left, bottom - top);
		
		CalTextListRect();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		DrawZdInfo(canvas);
	}
	
	/**
	 * Each row's three texts are aligned differently per column; all share one font size.
	 */
	private void InitTextList(Context context) {
		mListZdyDrawTextL = new ArrayList<tdxZdyDrawText>();
		mListZdyDrawTextM = new ArrayList<tdxZdyDrawText>();
		mListZdyDrawTextR = new ArrayList<tdxZdyDrawText>();
		
		for (int i = 0; i < 5; i++) {
			tdxZdyDrawText lDrawText = new tdxZdyDrawText(context);
			lDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
			
			tdxZdyDrawText MDrawText = new tdxZdyDrawText(context);
			MDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
			
			tdxZdyDrawText rDrawText = new tdxZdyDrawText(context);
			rDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
			
			lDrawText.setTextAlign(256 + 1);
			MDrawText.setTextAlign(256 * 17);
			rDrawText.setTextAlign(256 + 16);
			
			mListZdyDrawTextL.add(lDrawText);
			mListZdyDrawTextM.add(MDrawText);
			mListZdyDrawTextR.add(rDrawText);
		}
		
		mListZdyDrawTextT = new ArrayList<tdxZdyDrawText>();
		for (int i = 0; i < 8; i++) {
			tdxZdyDrawText TDrawText = new tdxZdyDrawText(context);
			TDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
			TDrawText.setTextAlign(256 + 1);
			mListZdyDrawTextT.add(TDrawText);
		}
	}
	
	private void CalTextListRect() {
		if(mRect!=null){
			int nWidth = mRect.right - mRect.left;
			int nHeight = mRect.bottom - mRect.top;
			
			// Example for 1000x400: title 74, cell (400-74)/5 = 65, rows start at y 74; columns
			// run 45-150, 400-600 and 850-955; the leftover pixel from integer division stays
			// unused at the bottom.
			int nTitle = (int) (mfTitle * nHeight);
			
			int nCell = (nHeight - nTitle) / 5;
			int nYstart = mRect.top + nTitle;
			
			int i = (int) (0.5f * nWidth);
			
			int nXL0 = mRect.left + (int) (mfScale[0] * nWidth);
			int nXL1 = mRect.left + (int) (mfScale[1] * nWidth);
			
			int nXM0 = mRect.left + (int) (mfScale[2] * nWidth);
			int nXM1 = mRect.left + (int) (mfScale[3] * nWidth);
			
			int nXR0 = mRect.left + (int) (mfScale[4] * nWidth);
			int nXR1 = mRect.left + (int) (mfScale[5] * nWidth);
			
			for (int i1 = 0; i1 < 5; i1++) {
				Rect lRect = new Rect(nXL0, i1 * nCell + nYstart, nXL1, (i1 + 1) * nCell + nYstart);
				tdxZdyDrawText lDrawText = mListZdyDrawTextL.get(i1);
				lDrawText.setRect(lRect);
				
				Rect MRect = new Rect(nXM0, i1 * nCell + nYstart, nXM1, (i1 + 1) * nCell + nYstart);
				tdxZdyDrawText MDrawText = mListZdyDrawTextM.get(i1);
				MDrawText.setRect(MRect);
				
				Rect rRect = new Rect(nXR0, i1 * nCell + nYstart, nXR1, (i1 + 1) * nCell + nYstart);
				mListZdyDrawTextR.get(i1).setRect(rRect);
			}
			
			// The title width minus both margins is split into four cells, each giving 40% to the
			// label and the next 40% to the value; at width 1000 the cell is 227, so pair 0 spans
			// label 45-135 and value 135-225.
			int nTopCW = (nWidth - (int) (mfScale[0] * nWidth) * 2) / 4;
			for (int i1 = 0; i1 < 4; i1++) {
				int nTLX0 = mRect.left + (int) (mfScale[0] * nWidth) + i1 * nTopCW;
				int nTLX1 = nTLX0 + (int) (0.4 * nTopCW);
				
				Rect ARect = new Rect(nTLX0, mRect.top, nTLX1, mRect.top + nTitle);
				mListZdyDrawTextT.get(i1 * 2).setRect(ARect);
				
				nTLX0 = nTLX1;
				nTLX1 = nTLX0 + (int) (0.4 * nTopCW);
				
				Rect BRect = new Rect(nTLX0, mRect.top, nTLX1, mRect.top + nTitle);
				mListZdyDrawTextT.get(i1 * 2 + 1).setRect(BRect);
			}
		}
	}
	
	private void DrawZdInfo(Canvas canvas) {
		if(mRect!=null){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1);
			paint.setColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));
			canvas.drawRect(mRect, paint);
			
			for (int i = 0; i < 5; i++) {
				String szSellv = "";
				String szBuyv = "";
				
				// An index out of range throws JSONException, which is caught and leaves that
				// row's values blank, so fewer than five elements blank the lower rows.
				if (mXxpkJsArray != null && mXxpkJsArray.length() != 0) {
					JSONObject jsInfo;
					try {
						jsInfo = new JSONObject(mXxpkJsArray.getString(4 - i));
						szSellv = jsInfo.optString("Sellv", "");
						szBuyv = jsInfo.optString("Buyv", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				// Buyv goes in the left column in the Up colour, Sellv in the right column in the
				// Down colour.
				tdxZdyDrawText LDrawText = mListZdyDrawTextL.get(i);
				LDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("Up"));
				LDrawText.setText(szBuyv);
				LDrawText.onDraw(canvas);
				
				tdxZdyDrawText MDrawText = mListZdyDrawTextM.get(i);
				MDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("txtColor1"));
				MDrawText.setText(mszDes[i]);
				MDrawText.onDraw(canvas);
				
				tdxZdyDrawText RDrawText = mListZdyDrawTextR.get(i);
				RDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("Down"));
				RDrawText.setText(szSellv);
				RDrawText.onDraw(canvas);
			}
			
			DrawZdRect(canvas);
			
			DrawHqInfo(canvas);
		}
	}
	
	private void DrawZdRect(Canvas canvas) {
		if(mRect!=null){
			// nMax is the largest Buyv or Sellv over all rows; non-numeric values read as 0, and a
			// maximum of 0 skips the bars entirely.
			int nMax = 0;
			int[] nSvArr = new int[5];
			int[] nBvArr = new int[5];
			
			
			for (int i = 0; i < 5; i++) {
				if (mXxpkJsArray != null && mXxpkJsArray.length() != 0) {
					JSONObject jsInfo;
					try {
						jsInfo = new JSONObject(mXxpkJsArray.getString(4 - i));
						int nSellv = jsInfo.optInt("Sellv", 0);
						int nBuyv = jsInfo.optInt("Buyv", 0);
						
						nMax = tdxStaticFuns.MAX(nMax, tdxStaticFuns.MAX(nSellv, nBuyv));
						
						nSvArr[i] = nSellv;
						nBvArr[i] = nBuyv;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			if (nMax > 0) {
				Rect rcTemp = new Rect();
				int nWidth = mRect.right - mRect.left;
				int nHeight = mRect.bottom - mRect.top;
				
				// Maximum bar length is the gap between mfScale[1] and [2], e.g. 250 at width
				// 1000.
				int nRcWidth = (int) (nWidth * (mfScale[2] - mfScale[1]));
				
				int nTitle = (int) (mfTitle * nHeight);
				
				int nCell = (nHeight - nTitle) / 5;
				
				int nYstart = mRect.top + nTitle;
				
				// Insets each bar by 23.5% of the cell top and bottom, e.g. cell 65 gives offset
				// 15 and a 35-pixel bar.
				int nOffset = (int) (nCell * 0.235);
				
				// Minimum bar length, so a zero value still draws a sliver.
				int nBase = tdxAppFuncs.getInstance().GetValueByVRate(1);
				
				for (int i = 0; i < 5; i++) {
					
					// Buy bars grow leftward from a fixed right edge at mfScale[2]: Buyv 50 with
					// nMax 200 and width 250 gives 62, so the bar spans 338 to 400.
					int nVLen = tdxStaticFuns.MAX(nBase, (int) (nBvArr[i] * 1.0f / nMax * nRcWidth));
					rcTemp.top = i * nCell + nYstart + nOffset;
					rcTemp.bottom = (i + 1) * nCell + nYstart - nOffset;
					rcTemp.left = mRect.left + (int) (nWidth * mfScale[1]) + nRcWidth - nVLen;
					rcTemp.right = mRect.left + (int) (nWidth * mfScale[2]);
					
					Paint paint = new Paint();
					paint.setAntiAlias(true);
					paint.setAlpha(255);
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth(1);
					paint.setColor(tdxColorSetV2.getInstance().GetDPJL("Up"));
					canvas.drawRect(rcTemp, paint);
					
					// The sell bar reuses the same top and bottom and grows rightward from
					// mfScale[3] with the same scale.
					nVLen = tdxStaticFuns.MAX(nBase, (int) (nSvArr[i] * 1.0f / nMax * nRcWidth));
					rcTemp.left = mRect.left + (int) (nWidth * mfScale[3]);
					rcTemp.right = rcTemp.left + nVLen;
					
					paint.setColor(tdxColorSetV2.getInstance().GetDPJL("Down"));
					canvas.drawRect(rcTemp, paint);
				}
			}
		}
	}
	
	private void DrawHqInfo(Canvas canvas) {
		if(mRect!=null){
			// Values pair with labels by index; both the third and fourth values use the Level
			// colour.
			String[] szNameArr = new String[] { "上涨", "下跌", "平停", "总数" };
			int[] nValueArr = new int[] { mUpNum, mDownNum, mLevelNum, mTotalNum };
			
			for (int i = 0; i < 4; i++) {
				tdxZdyDrawText LDrawText = mListZdyDrawTextT.get(i * 2);
				LDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("txtColor1"));
				LDrawText.setText(szNameArr[i]);
				LDrawText.onDraw(canvas);
				
				tdxZdyDrawText RDrawText = mListZdyDrawTextT.get(i * 2 + 1);
				if (i == 0) {
					RDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("Up"));
				} else if (i == 1) {
					RDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("Down"));
				} else {
					RDrawText.setTextColor(tdxColorSetV2.getInstance().GetDPJL("Level"));
				}
				
				// The fourth value's alignment is changed here and never set back on that text
				// object, so it carries over to later draws.
				if (i == 3) {
					RDrawText.setTextAlign(256 + 16);
				}
				
				RDrawText.setText("" + nValueArr[i]);
				RDrawText.onDraw(canvas);
			}
		}
	}
}
