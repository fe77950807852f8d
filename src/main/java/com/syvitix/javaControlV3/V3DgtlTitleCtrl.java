/*
 * Builds a quote title bar on a custom text view and paints a JSON quote in two rows each time the
 * view draws. Colours are loaded before the view is created and the draw listener is attached.
 * SetJsData replaces the JSON object and invalidates the view, so the listener repaints from the
 * new data. The top row shows the name followed by a large current price. The bottom row shows the
 * code, then the change and the change percent, with the change starting at the same x as the
 * price so the columns line up. Price, change and percent all take the colour chosen by the sign
 * of Zd.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import org.json.JSONObject;

/******************************************************************************
 ********** 数字盘个股行情信息, 添加条箭属性效果 ************
 ****************************************************************************/

public class V3DgtlTitleCtrl 
{
	private tdxZdyTextView mTextTBar;      //数字盘顶部信息条
	private int mBackColor;
	private int mUpColor;
	private int mDownColor; 
	private int mLevelColor; 
	private int mDivideColor;
	private int mTitleTextColor; 	//名称代码颜色
	private int mSubTxtColor; 
	/**
	 * Replaced whole by SetJsData and read on each draw; while it is null, nothing is painted.
	 */
	private JSONObject mJsTitleData = null;      //行情数据
	
	public V3DgtlTitleCtrl(Context context)
	{
		//获取颜色
		InitColor();
		//创建条箭
		mTextTBar = new tdxZdyTextView(context);
		mTextTBar.SetPadding(0, 0);
		mTextTBar.SetCommboxFlag(true);   	  //添加条箭信息
		//添加绘制事件
		DrawTBarEx(mTextTBar);
	}
	
	private void InitColor()
	{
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
	
	//顶部条箭添加属性
	private void DrawTBarEx(tdxZdyTextView zdyText)
	{
		if(zdyText==null)return;
		zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() 
		{
			@Override
			public void OnDraw(Canvas canvas) 
			{
				if(mJsTitleData==null)
					return;
				
				//行情数据
				String szName = mJsTitleData.optString("Name","");   //名称
				String szCode = mJsTitleData.optString("Code","");
				String szNow  = mJsTitleData.optString("Now","");
				String szZd   = mJsTitleData.optString("Zd","");
				String szZdf  = mJsTitleData.optString("Zdf","");
				double fZd	  = mJsTitleData.optDouble("Zd", 0);
				// A positive change gets a leading '+', which also widens the measured text used
				// later to place Zdf.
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
				// Gap between the name and the price column, scaled by GetValueByVRate.
				int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(35);
				int nTopTxtHeight = (int) (0.6 * nHeight);//上排文本区域高度
				Rect targetRc = new Rect( 0, 0, nWidth, nTopTxtHeight);
				Paint.FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
		        int nBaseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
		        
		        //左侧名称(绘制上排左侧名称)
		        paintFlag.setColor(mTitleTextColor);
				paintFlag.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(szName, 0, nBaseline, paintFlag);
				
				//现价(绘制上排现价)
				int nNamePos = (int)(paintFlag.measureText(szName)+nSpace);   //名称宽度+空白
				if(nNamePos<tdxAppFuncs.getInstance().GetValueByVRate(90))    //小于90时取90
					nNamePos = tdxAppFuncs.getInstance().GetValueByVRate(90);
				paintFlag.setColor(GetColor(fZd));
				// Alignment is still LEFT from the name, so the price starts at nNamePos; its
				// baseline is recentred for the larger 47.5 font within the same top area.
				paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(47.5f));
				targetRc = new Rect( 0, 0, nWidth, nTopTxtHeight+tdxAppFuncs.getInstance().GetValueByVRate(0));
				fontMetrics = paintFlag.getFontMetricsInt();
		        nBaseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(szNow, nNamePos, nBaseline, paintFlag);  
				
				//代码(绘制第二行代码)
		        targetRc = new Rect( 0, nTopTxtHeight, nWidth, nHeight - tdxAppFuncs.getInstance().GetValueByVRate(3));//数字盘底边界
		        nTxtSize = 27;   //下排文本尺寸
				paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(nTxtSize));
				fontMetrics = paintFlag.getFontMetricsInt();
		        nBaseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
		        paintFlag.setColor(mSubTxtColor);
		        paintFlag.setTextAlign(Paint.Align.LEFT);
		        canvas.drawText(szCode, 0, nBaseline, paintFlag);
		        
		        //涨跌(绘制第二行涨跌)
		        paintFlag.setColor(GetColor(fZd));
		        // Drawn at nNamePos so the change lines up under the price.
		        canvas.drawText(szZd, nNamePos , nBaseline, paintFlag);
		        
		        //涨跌幅(绘制第二行涨跌幅)
		        nSpace = tdxAppFuncs.getInstance().GetValueByVRate(10);
		        // The percent follows the change text plus a smaller scaled gap, measured with the
		        // bottom-row font; for example, a change '+1.20' measuring 60 px with a 10 px gap
		        // puts it 70 px right of nNamePos.
		        canvas.drawText(szZdf, nNamePos+(int)(paintFlag.measureText(szZd)+nSpace) , nBaseline, paintFlag);
		        
				//画条箭底部的分割线
				paintFlag.setColor(mDivideColor);
				canvas.drawLine(0 ,nHeight , nWidth, nHeight, paintFlag);
			}
		});
	}
	
	//根据涨跌返回颜色(涨, 跌, 平)
	private int GetColor(double dV)
	{
		// Positive gives the up colour, negative the down colour, and zero, including a missing Zd
		// read as 0, the level colour.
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
	 * The class never attaches this view itself; the caller must add it to a layout.
	 */
	public View GetShowView()
	{
		return mTextTBar;
	}
	
}
