/*
 * Draws one entry of a list as a custom view: a header row with a time, a name and an optional tag
 * box, then a two-by-two grid of cells, each with a name and a signed percentage, plus a vertical
 * divider and a dot on the left. SetElementData supplies a JSON object whose keys the drawing
 * methods read. onLayout splits the height into rows, and onDraw paints the background, then
 * DrawTilte, whose returned color tints the dot, then DrawBtnList. DrawBtnList rebuilds
 * mEItemInfoList with each cell's rectangle on every draw. onTouchEvent stores the press point
 * that ClickView later tests against those rectangles to report or open the hit cell.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;

import java.util.ArrayList;

import org.json.JSONObject;

public class V3DpydListElement extends View
{
	/**
	 * Called by ClickView for a hit cell; when it is null, ClickView opens the cell through
	 * tdxProcessHq instead.
	 */
	private tdxListElementClickListener mElementClickListener = null;
	public void SetElementClickListener(tdxListElementClickListener l)
	{
		mElementClickListener = l;
	}

	public interface tdxListElementClickListener
	{
		public void onElementClick(int setcode,String szcode,String szname);
	}

	private Context mContext;
	private Rect mRect;
	
	private int mBackColor;
	private int mUpColor;
	private int mDownColor;
	private int mLevelColor;
	
	private int mDivideColor;
	private int mTitleTextColor;
	private int mBtnTxtColor_Sel;
	private int mBtnBackColor;
	private int mBtnTxtColor;
	private int mHeadTxtColor;
	private int mNoteTxtColor;
	private int mCtrlTxtColor;
	
	/**
	 * Height of one row, set in onLayout; the header row and each of the two grid rows take one.
	 */
	private int mCellHeight;
	/**
	 * Number of grid rows below the header; onLayout divides by mRowNum+1 so the header row is
	 * counted too.
	 */
	private int mRowNum = 2;
	/**
	 * Press point from the latest ACTION_DOWN, kept so ClickView can hit-test after the click has
	 * been delivered.
	 */
	private int mDownX;
	private int mDownY;
	
	/**
	 * Source of all drawn content; while it is null the title and grid are skipped, and only the
	 * background, divider and dot are drawn.
	 */
	private JSONObject mJsObjYdData;
	/**
	 * Rebuilt on every DrawBtnList call, so it holds the cells of the last drawn frame and is
	 * empty until a frame is drawn with data.
	 */
	private ArrayList<EItemInfo> mEItemInfoList;
	
	public V3DpydListElement(Context context) 
	{
		super(context);
		mContext = context;

		mRect = new Rect();
		mJsObjYdData = null;
		mEItemInfoList = new ArrayList<EItemInfo>(0);
		
		InitColor();
	}

	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BackColor");
		mUpColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("Up");
		mTitleTextColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("TitleTextColor");
		mCtrlTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("CtrlTxtColor");
		
		mBtnBackColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BtnBackColor");
		mBtnTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BtnTxtColor");
		mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetHqDpydJlColor("BtnTxtColor_Sel");
		
		mDownColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("Down");
		mLevelColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("Level");
		mDivideColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("DivideColor");
		mHeadTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("HeadTxtColor");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("NoteTxtColor");
	}
	
	/**
	 * Only stores the reference, so the new data shows after the next redraw, and ClickView tests
	 * the old cells until then.
	 */
	public void SetElementData(JSONObject jsobj)
	{
		mJsObjYdData = jsobj;
	}

	protected void onLayout(boolean changed, int left, int top, int right,
		int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Local coordinates, with the origin at the view's top-left corner.
		mRect.set(0, 0, right-left, bottom-top);
		
		int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(15);
		// Worked example: a height of 315 with nSpace 15 gives (315-15)/3 = 100 per row; integer
		// division drops any remainder.
		mCellHeight = (bottom-top-nSpace)/(mRowNum+1);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if ( null!=mRect )
		{
			Paint paint = new Paint(); 
			paint.setAntiAlias(true); 
			paint.setAlpha(255);
			paint.setStyle(Style.FILL);	
			paint.setStrokeWidth(1);
			
			paint.setColor(mBackColor);
			canvas.drawRect(mRect,paint);
			
			int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(0);
			int nCircleOff = tdxAppFuncs.getInstance().GetValueByVRate(60);
			
			// DrawTilte must run before the dot is drawn because it returns the row color; it
			// returns 0 when no data is set.
			int nRowColor = DrawTilte(canvas,nCircleOff);
			DrawBtnList(canvas,nCircleOff+nSpace);
			
			//画圆点线
			int nFgxOff = nCircleOff/2;
			Paint ptFgx = new Paint(); 
			ptFgx.setAntiAlias(false);
			ptFgx.setStrokeWidth(2);
			ptFgx.setColor(mDivideColor);
			// The divider sits at half the left offset and runs from the middle of the header row
			// to the bottom edge.
			canvas.drawLine(mRect.left+nFgxOff, mRect.top+mCellHeight/2, mRect.left+nFgxOff, mRect.bottom,ptFgx);
			
			float fRadius = tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
			//画圆点
			ptFgx.setAntiAlias(true);
			ptFgx.setColor(nRowColor);
			// The dot sits near the header row's vertical middle, shifted by half its radius and a
			// fixed 5 pixels.
			canvas.drawCircle(mRect.left+nFgxOff-fRadius/2f+5, mRect.top+mCellHeight/2+fRadius/2f, fRadius, ptFgx);
		}
	}

	/**
	 * Maps signal codes 1 to 8 to fixed label text; any other code yields an empty string.
	 */
	private String GetSignalTypeDes(int nSignalType)
	{
		String szTypeDes = "";
		switch(nSignalType)
		{
			case 1: szTypeDes = "积"; break;
			case 2: szTypeDes = "突"; break;
			case 3: szTypeDes = "下拐"; break;
			case 4: szTypeDes = "上拐"; break;
			case 5: szTypeDes = "走弱"; break;
			case 6: szTypeDes = "走强"; break;
			case 7: szTypeDes = "低开"; break;
			case 8: szTypeDes = "高开"; break;
		}
		return szTypeDes;
	}
	
	/**
	 * Odd codes 1 to 7 give mDownColor, even codes 2 to 8 give mUpColor, and any other code keeps
	 * mLevelColor.
	 */
	private int GetColorByType(int nSignalType)
	{
		int nColor = mLevelColor;
		switch(nSignalType)
		{
			case 1: nColor = mDownColor; break;
			case 2: nColor = mUpColor; break;
			case 3: nColor = mDownColor; break;
			case 4: nColor = mUpColor; break;
			case 5: nColor = mDownColor; break;
			case 6: nColor = mUpColor; break;
			case 7: nColor = mDownColor; break;
			case 8: nColor = mUpColor; break;
		}
		return nColor;
	}
	
	/**
	 * Zero counts as up, so only strictly negative values get mDownColor.
	 */
	private int GetColorByData(double dData)
	{
		int nColor = mUpColor;
		if ( dData<0.000 )
		{
			nColor = mDownColor;
		}
		return nColor;
	}

	/**
	 * Lays out the header left to right, starting each piece after the previous one's measured
	 * width plus nSpace, and returns the color chosen from key D.
	 */
	private int DrawTilte(Canvas canvas,int nXOff)
	{
		int nRowColor = 0;
		if ( null!=canvas && null!=mJsObjYdData )
		{
			int nTime  = mJsObjYdData.optInt("TI", 0);
			int nType  = mJsObjYdData.optInt("TY", 0);
			
			// TI is read as hours times 100 plus minutes: 930 becomes "09:30" and 1455 becomes
			// "14:55".
			String szTime = String.format("%02d", nTime/100)+":"+String.format("%02d", nTime%100);
			
			String szName = mJsObjYdData.optString("N", "");
			String szBkCode = mJsObjYdData.optString("BC", "");
			
			// A non-empty BC selects one fixed suffix for the name, and an empty one selects the
			// other.
			if ( null!=szBkCode && szBkCode.length()>0 )
			{
				szName = szName+"板块";
			}
			else
			{
				szName = szName+"主题";
			}
			
			String szType = mJsObjYdData.optString("SD", "");//事件描述
			double dData = mJsObjYdData.optDouble("D", 0);
			nRowColor = GetColorByData(dData);
			
			float fXStart = mRect.left+nXOff;
			int nCellH = mCellHeight;
			int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(15);
			
			Paint paint = new Paint(); 
			paint.setAntiAlias(true); 
			paint.setAlpha(255);
			paint.setStyle(Style.FILL);	
			Rect targetRc = new Rect((int)fXStart, mRect.top, mRect.right, mRect.top+nCellH);
			
			paint.setStrokeWidth(3);
			paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36));		
			paint.setColor(nRowColor);
			paint.setTextAlign(Align.LEFT);
			FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// Centers the text vertically in targetRc: with top 0, bottom 100, font top -40 and
			// font bottom 10, the baseline is (100+0-10+40)/2 = 65.
			int baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
			canvas.drawText(szTime, fXStart, baseline, paint);
			
			int nTimeWidth = (int)paint.measureText(szTime);
			fXStart = fXStart + nTimeWidth+nSpace;
			
			//文字2
			paint.setColor(mTitleTextColor);
			canvas.drawText(szName, fXStart, baseline, paint);
			
			fXStart = fXStart + paint.measureText(szName)+nSpace;
			
			//文字3 方块
			if ( null!=szType && szType.length()>0 )
			{
				// The tag is drawn only when SD is non-empty, as a rounded box in the row color
				// with its text centered in mCtrlTxtColor.
				Paint paintFlag = new Paint(); 
				paintFlag.setAntiAlias(true); 
				paintFlag.setAlpha(255);
				paintFlag.setStyle(Style.FILL);	
			
				paintFlag.setColor(nRowColor);
				paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));		
				fontMetrics = paintFlag.getFontMetricsInt();
				baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
				
				// Box width is the tag's text width plus 0.8 of nSpace, truncated to int.
				int nBkgWidth = (int)(paintFlag.measureText(szType)+nSpace*0.8);
				
				// Inset that makes the box about 1.15 times the font's line height, centered in
				// the row; a line taller than the row gives a negative inset and a box taller than
				// the row.
				int nYOff = ((int)(nCellH - (fontMetrics.bottom - fontMetrics.top)*1.15))/2;

				RectF rcTypeF = new RectF((int)fXStart, mRect.top+nYOff, (int)fXStart+nBkgWidth, mRect.top+nCellH-nYOff);
				
				canvas.drawRoundRect(rcTypeF, 5, 5, paintFlag);
				
				paintFlag.setColor(mCtrlTxtColor);
				paintFlag.setTextAlign(Align.CENTER);
				// With center alignment, x is the box's horizontal midpoint.
				canvas.drawText(szType, nBkgWidth/2+fXStart, baseline, paintFlag);
				
			}
		}
		return nRowColor;
	}
	
	/**
	 * Draws a two-by-two grid below the header and refills mEItemInfoList with one entry per cell,
	 * in order 0 to 3.
	 */
	private void DrawBtnList(Canvas canvas,int nXOff)
	{
		if ( null!=canvas && null!=mJsObjYdData )
		{
			float fXStart = mRect.left+nXOff;
			int nCellH = mCellHeight;
			int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(15);
			// Each cell takes half the width left after the start offset and the gap between
			// columns: right 1000, start 60 and space 15 give (1000-60-15)/2 = 462.
			int nWidth = (int)((mRect.right-fXStart-nSpace)/2f);
			
			int nYStart = mRect.top+nCellH;
			
			Paint paint = new Paint(); 
			paint.setAntiAlias(true); 
			paint.setAlpha(255);
			paint.setStrokeWidth(3);
			paint.setStyle(Style.FILL);	
			
			paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));		
			FontMetricsInt fontMetrics = paint.getFontMetricsInt();

			int nYOff = tdxAppFuncs.getInstance().GetValueByVRate(5);
			int nBtnBackColor = mBtnBackColor;
			String szBkCode = "";
			// Cleared before refilling so that clicks are tested only against the cells of this
			// draw.
			mEItemInfoList.clear();
			
			for(int i=0; i<4; i++)
			{
				String szL = "";
				String szR = "";
				
				EItemInfo tempItem = new EItemInfo();

				// Cell 0 shows the entry itself (keys N, D and BC, with setcode 1); cells 1 to 3
				// read the numbered keys N, Z, C and S with the cell index appended.
				if ( 0==i )
				{
					szL = mJsObjYdData.optString("N", "");
					szR = mJsObjYdData.optString("D", "");
					szBkCode = mJsObjYdData.optString("BC", "");

					tempItem.szName = mJsObjYdData.optString("N", "");
					tempItem.szCode = szBkCode;
					tempItem.nSetcode = 1;
					
				}
				else
				{
					szL = mJsObjYdData.optString("N"+i, "");
					szR = mJsObjYdData.optString("Z"+i, "");
					
					tempItem.szName = mJsObjYdData.optString("N"+i, "");
					tempItem.szCode = mJsObjYdData.optString("C"+i, "");
					tempItem.nSetcode = mJsObjYdData.optInt("S"+i, 0);
				}
				
				try 
				{
					// Names longer than five characters are cut: "ABCDEFGH" becomes "ABCDE...".
					if ( null!=szL && 5<szL.length() )
					{
						szL = szL.substring(0,5)+"...";
					}
				} 
				catch (Exception e)
				{
					szL = "";
				}
				
				// i%2 picks the column and i/2 the row, so cell 3 lands in the right column of the
				// second grid row.
				int nX = ((int)fXStart) + (i%2)*(nWidth+nSpace);
				int nY = nYStart + (i/2)*nCellH;
				
				Rect rcBtnL = new Rect(nX, nY+nYOff, nX+nWidth, nY+nCellH-nYOff);//动态计算高度
				
				paint.setColor(nBtnBackColor);
				
				if ( 0==i )
				{
					// When BC has at most one character, cell 0 takes the background fill and the
					// selected text color, and ClickView ignores it because its code is too short.
					if ( szBkCode.length()<=1 )
					{
						paint.setColor(mBackColor);
					}
				}
				
				canvas.drawRect(rcBtnL, paint);
				tempItem.rcItem = rcBtnL;
				
				int baseline = (rcBtnL.bottom + rcBtnL.top - fontMetrics.bottom - fontMetrics.top) / 2;
				
				paint.setColor(mBtnTxtColor);
				paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31));		
				if ( 0==i )
				{
					if ( szBkCode.length()<=1 )
					{
						paint.setColor(mBtnTxtColor_Sel);
					}
				}
				
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(szL, nX+nSpace, baseline, paint);
				
				// The color and the text both come from the same string, so an unparseable value
				// shows in mLevelColor with a percent sign appended.
				paint.setColor(GetColorByValue(szR));
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText(GetValueToBfbStr(szR), nX+nWidth-nSpace, baseline, paint);
				
				mEItemInfoList.add(tempItem);
			}
		}
	}
	
	/**
	 * A null or empty string gives mLevelColor; otherwise positive gives up, negative gives down,
	 * and zero or an unparseable value gives level.
	 */
	private int GetColorByValue(String szValue)
	{
		int nColor = 0;
		
		if ( null==szValue || szValue.isEmpty() )
		{
			nColor = mLevelColor;
		}
		else 
		{
			double dPrice = 0f;
			try 
			{
				dPrice = Double.parseDouble(szValue);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			nColor = 0f<dPrice ? mUpColor : (dPrice<0f ? mDownColor:mLevelColor);
		}
		
		return nColor;
		
	}
	
	/**
	 * Appends a percent sign and prefixes a plus for positive values, keeping the original text:
	 * "1.25" gives "+1.25%", "-0.5" gives "-0.5%", and "0" gives "0%".
	 */
	private String GetValueToBfbStr(String szValue)
	{
		String szRetStr = "";
		if ( null==szValue || szValue.isEmpty() )
		{
			szRetStr = "";
		}
		else 
		{
			double dCompV = 0f;
			try 
			{
				dCompV = Double.parseDouble(szValue);
			}
			catch (Exception e) 
			{
			}
			
			if ( 0f<dCompV )
				szRetStr = "+"+szValue+"%";
			else if (dCompV<0f )
				szRetStr = szValue+"%";
			else
				szRetStr = szValue+"%";
		}
		
		return szRetStr;
	}

	@Override
	public void setOnClickListener(OnClickListener l)
	{
		super.setOnClickListener(l);
	}
	
	/**
	 * Only records the press position; every event still goes to the base class, so normal click
	 * handling continues.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mDownX = (int)event.getX();
				mDownY = (int)event.getY();
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Meant to run from a click handler after onTouchEvent has stored the press point; the view
	 * argument is not read. Each drawn cell whose code is longer than one character and whose
	 * rectangle contains the press point goes to the listener, or is opened through tdxProcessHq
	 * when no listener is set.
	 */
	public void ClickView(View view)
	{
		if ( null!=mEItemInfoList )
		{
			for(int i=0;i<mEItemInfoList.size();i++)
			{
				EItemInfo tempItem = mEItemInfoList.get(i);
				if ( tempItem!=null&&tempItem.szCode!=null && tempItem.szCode.length()>1 && tempItem.rcItem.contains(mDownX, mDownY))
				{
					if ( mElementClickListener!=null )
					{
						mElementClickListener.onElementClick(tempItem.nSetcode, tempItem.szCode, tempItem.szName);
					}
					else
					{
						tdxProcessHq.getInstance().OpenHqGgView(tempItem.szCode, tempItem.szName, tempItem.nSetcode, "");
					}
				}
			}
		}
	}
	
	/**
	 * Record for one grid cell, filled by DrawBtnList: the setcode, code and name passed on click,
	 * and the rectangle in view coordinates used for hit-testing.
	 */
	public static class EItemInfo
	{
		int nSetcode;
		String szCode = "";
		String szName = "";
		Rect rcItem = new Rect();
	}
}
