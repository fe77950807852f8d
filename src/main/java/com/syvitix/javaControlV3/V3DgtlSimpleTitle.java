/*
 * Builds a two-row quote title bar on a custom text view and paints it from a JSON quote object
 * each time the view draws. The constructor loads the colours first, then creates the view and
 * attaches the draw listener, so colours are set before any paint. SetJsData swaps in a new JSON
 * object and invalidates the view. The listener reads Name, Code, Now, Zd and Zdf from whatever
 * object is current at draw time, and paints nothing while it is null. The top row holds the name
 * and a rounded, colour-coded change-percent box; the bottom row holds the code and the current
 * price.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONObject;

/******************************************************************************
 ********** 数字盘个股行情信息, 添加条箭属性效果 ************
 ****************************************************************************/

public class V3DgtlSimpleTitle 
{
	/**
	 * Owned view handed out by GetShowView; all painting happens in its draw listener.
	 */
	private tdxZdyTextView mTextTBar;      //数字盘顶部信息条
	private int mBackColor;
	private int mUpColor;
	private int mDownColor; 
	private int mLevelColor; 
	private int mDivideColor;
	private int mTitleTextColor; 	//名称代码颜色
	private int mSubTxtColor; 
	/**
	 * Replaced whole by SetJsData and read again on every draw.
	 */
	private JSONObject mJsTitleData = null;      //行情数据
	
	public V3DgtlSimpleTitle(Context context)
	{
		InitColor();
		mTextTBar = new tdxZdyTextView(context);
		mTextTBar.SetPadding(0, 0);
		mTextTBar.SetCommboxFlag(true);   	  //添加条箭信息
		DrawTBarEx(mTextTBar);
	}
	
	private void InitColor()
	{
		// Colours are fetched once at construction, so a later change to the colour set is only
		// seen by a new instance.
		mBackColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("BackColor");
		mUpColor   = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("Up");
		mDownColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("Down");
		mLevelColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("Level");
		mDivideColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("DivideColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("TitleTextColor");
		mSubTxtColor = tdxColorSetV2.getInstance().GetHQZxgDgtlColor("SubTxtColor");
	}
	
	//设置条箭信息数据
	public void SetJsData(JSONObject jsObj)
	{
		mJsTitleData = jsObj;
		if(mTextTBar != null)
		mTextTBar.invalidate();
	}
	
	//判断是否已有有效数据
	public boolean IsHadData()
	{
		// Valid only when Code is a non-empty string and JustCode is 0 or absent; for example
		// {"Code":"X","JustCode":1} gives false.
		boolean bValid = false;
		if(mJsTitleData==null)//返回JS数据为null时
			return bValid;
		
		int nJustCode = mJsTitleData.optInt("JustCode", 0);
		String szCode = mJsTitleData.optString("Code","");
		if(szCode!=null&&szCode.length()>0&&nJustCode==0)
			bValid = true;
		
		return bValid;
	}
	
	//顶部条箭添加属性
	private void DrawTBarEx(tdxZdyTextView zdyText)
	{
		if(zdyText==null)return;
		zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() 
		{
			@Override
			public void OnDraw(Canvas canvas) 
			{
				// Nothing is drawn until SetJsData supplies an object.
				if(mJsTitleData==null)
					return;
				
				//行情数据
				String szName = mJsTitleData.optString("Name","");   //名称
				String szCode = mJsTitleData.optString("Code","");   //代码
				String szNow  = mJsTitleData.optString("Now","");
				String szZd   = mJsTitleData.optString("Zd","");
				String szZdf  = mJsTitleData.optString("Zdf","");
				// Zd is read twice: as text for display and as a number for colour choice; a
				// missing or non-numeric Zd reads as 0 and so takes the level colour.
				double fZd	  = mJsTitleData.optDouble("Zd", 0);
				if(fZd>0)
				{
					szZd = "+"+szZd;
				}
				
				int nHeight = zdyText.getHeight();   //顶部条箭高度
				int nWidth  = zdyText.getWidth();	//顶部条箭宽度
				
				//画笔
				Paint paintFlag = new Paint();
				paintFlag.setAntiAlias(true);
				paintFlag.setAlpha(255);
				paintFlag.setStyle(Paint.Style.FILL);
				paintFlag.setColor(mTitleTextColor);
				int nTxtSize = 32;   //上排文本尺寸
				paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTxtSize));
				
				// The top row takes 60% of the height; for a 100 px bar it spans 0–60 and the
				// bottom row starts at 60.
				int nTopTxtHeight = (int) (0.6 * nHeight);//上排文本区域高度
				int nSmZdZdfWid = tdxAppFuncs.getInstance().GetValueByVRate(80);  //右侧涨跌幅宽度
				Rect targetRc = new Rect( 0, 0, nWidth, nTopTxtHeight);
				Paint.FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
		        // Centres the text vertically in targetRc: for a rect 0–60 with font top -30 and
		        // bottom 8, the baseline is (60+0-8+30)/2 = 41, so glyphs span 11–49 around the
		        // midline 30.
		        int nBaseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
		        
		        //左侧名称(绘制上排左侧名称)
		        paintFlag.setColor(mTitleTextColor);
				paintFlag.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(szName, 0, nBaseline, paintFlag);
				
				//右侧涨跌幅(绘制上排右侧涨跌幅)
		        if(szZdf!=null && !szZdf.isEmpty())
		        {
		        	int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate(4);//涨跌幅上下边框边距
		        	RectF rcZDBgk = new RectF(nWidth-nSmZdZdfWid, nOffTB, nWidth, nTopTxtHeight-nOffTB);
		        	paintFlag.setColor(GetColor(fZd));
		        	canvas.drawRoundRect(rcZDBgk, 3, 3, paintFlag);
		        }
		        paintFlag.setColor(Color.rgb(255, 255, 255));
		        nTxtSize = 36;   //涨跌幅文本尺寸
		        paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTxtSize));
		        paintFlag.setTextAlign(Paint.Align.CENTER);
		        // Centred in the right-hand box of width nSmZdZdfWid, reusing the baseline
		        // computed for the 32-size name text.
		        canvas.drawText(szZdf, nWidth - nSmZdZdfWid/2, nBaseline, paintFlag);
		        
		        //代码(绘制下排左侧代码)
		        targetRc = new Rect( 0, nTopTxtHeight, nWidth, nHeight - tdxAppFuncs.getInstance().GetValueByVRate(3));//下排文本区域, 底部留出边距
		        nTxtSize = 28;   //下排文本尺寸
				paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTxtSize));
				fontMetrics = paintFlag.getFontMetricsInt();
		        nBaseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
		        paintFlag.setColor(mSubTxtColor);
		        paintFlag.setTextAlign(Paint.Align.LEFT);
		        canvas.drawText(szCode, 0, nBaseline, paintFlag);
		        
		        //现价(绘制下排右侧现价)
		        paintFlag.setColor(mTitleTextColor);
		        paintFlag.setTextAlign(Paint.Align.RIGHT);
		        // Right alignment puts the end of the price at the bar's right edge.
		        canvas.drawText(szNow, nWidth , nBaseline, paintFlag);
				        
				//条箭底部分割线
				paintFlag.setColor(mDivideColor);
				canvas.drawLine(0 ,nHeight , nWidth, nHeight, paintFlag);
			}
		});
	}
	
	//涨跌颜色
	private int GetColor(double dV)
	{
		// Strictly positive gives the up colour, strictly negative the down colour, and zero the
		// level colour.
		int nRet = 0;
		if( dV > 0)
		{
			nRet = mUpColor;
		}
		else if( dV < 0)
		{
			nRet = mDownColor;
		}
		else
		{
			nRet = mLevelColor;
		}
		return nRet;
	}
	
	/**
	 * The bar appears only once the caller adds this view to a layout.
	 */
	public View GetShowView()
	{
		return mTextTBar;
	}
	
}
