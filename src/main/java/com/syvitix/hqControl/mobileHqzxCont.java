/*
 * Shows scrollable plain text inside a control that is tied to a native class by name. The
 * constructor builds the tdxTextView with a default greeting, the default colours and vertical
 * scrolling. The setters change text, colours, size and bold on that same view, and GetAddView
 * returns it for the host to add.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;

public class mobileHqzxCont extends baseContrlView 
{	
	protected tdxTextView mTextView;
	public mobileHqzxCont(Context context) {
		super(context);
		mType = 16390;
		mszNativeCtrlClass = "CUMobileHqZxCont";
		mTextView = new tdxTextView(context, 0);
		// The greeting passes through ConvertJT2FT, but SetTextCont sets its text exactly as
		// given.
		mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("欢迎阅读资讯！"));
		mTextView.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
		mTextView.setVerticalScrollBarEnabled(true);  
        // The movement method lets the text scroll inside the view when it is longer than the
        // view.
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());  
	}
	
	public void SetTextCont(String szTextCont)
	{
		mTextView.setText(szTextCont);
	}
	
	public void SetTextColor(int nColor)
	{
		mTextView.setTextColor(nColor);
	}
	
	public void SetTextBkgColor(int nBkgColor)
	{
		mTextView.setBackgroundColor(nBkgColor);
	}
	
	public void SetTextSize(int nTextSize)
	{
		// Passes the value straight to setTextSize with no scaling.
		mTextView.setTextSize(nTextSize);
	}
	
	public void SetTextBold(boolean bBold)
	{
		TextPaint tp = mTextView.getPaint();
		// Bold is drawn by the paint, so it works with any font and applies to all the view's
		// text.
		tp.setFakeBoldText(bBold);
	}
	
	public void SetTextUnderLine(int nUnderLineType)
	{
	}
	
	@Override
	public View GetAddView() 
	{
		return mTextView;
	}
}
