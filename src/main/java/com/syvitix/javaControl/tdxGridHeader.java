/*
 * Wraps a tdxTextView used as a table header, in either text mode or button mode. In button mode a
 * click sends a notice through the owner view carrying the header id and a native pointer. setText
 * renders a title containing CRLF as two styled lines: the first line uses mFontSize, and the rest
 * is smaller and colored. Call setTextSize before setText so the spans use the current size.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.HandleMessage;

//表格的标题
public class tdxGridHeader {
	/**
	 * SetType acts only on TXT and BTN; any other value leaves the type, pointer and listener
	 * unchanged.
	 */
	public static final int TDXGRIDHEADER_TXT = 1;		//文字类型
	public static final int TDXGRIDHEADER_BTN = 2;		//按钮类型
	public static final int TDXGRIDHEADER_GGSWITCH = 3;
	
	private static final int TDXGRIDHEADER_TXTVIEW = 1;
	protected tdxTextView mTxtView = null;
	protected int mType = TDXGRIDHEADER_TXT;
	private long mNativePtr = 0;
	protected UIViewBase mOwnerView = null;
	
	protected float mFontSize = 0;
	
	public tdxGridHeader(Context context, UIViewBase aView)
	{
		mTxtView = new tdxTextView(context, 0);
		mTxtView.setId(TDXGRIDHEADER_TXTVIEW);
		mTxtView.SetCommboxFlag(true);
		mOwnerView = aView;
	}
	
	public View GetShowView()
	{
		return mTxtView;
	}
	
	public void setText(String szTxt)
	{
		// A null title leaves the current text in place.
		if (szTxt == null) return;
		
		if(szTxt.contains("\r\n")){
			int nIndex=szTxt.indexOf("\r\n");
			Boolean bGpxxFlag=false;
			if (szTxt.contains("gpxx:")){
				szTxt=szTxt.replace("gpxx:", "");
				bGpxxFlag=true;
			}
			Spannable WordtoSpan = new SpannableString(szTxt);                
			// The first line is sized at mFontSize in pixels, and the rest at 80 percent of it,
			// e.g. 20 gives 16.
			WordtoSpan.setSpan(new AbsoluteSizeSpan((int)mFontSize),0,nIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			if (bGpxxFlag){
				String szSubStr=szTxt.substring(nIndex+2);
				int nColor=tdxColorSetV2.getInstance().GetTopBarColor("Level");
				// The second line is colored up if it contains '+', otherwise down if it contains
				// '-', otherwise level; '+' wins when both appear.
				if (szSubStr.contains("+")){
					nColor=tdxColorSetV2.getInstance().GetTopBarColor("Up");
				}else if(szSubStr.contains("-")){
					nColor=tdxColorSetV2.getInstance().GetTopBarColor("Down");
				}
				// The span starts at nIndex+1, so it also covers the newline character of the CRLF
				// pair.
				WordtoSpan.setSpan(new ForegroundColorSpan(nColor), nIndex+1,szTxt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			}else{
				WordtoSpan.setSpan(new ForegroundColorSpan(tdxColorSetV2.getInstance().GetTopBarColor("SubTxtColor")), nIndex+1,szTxt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			}
			WordtoSpan.setSpan(new AbsoluteSizeSpan((int)(mFontSize*0.8f)), nIndex+1,szTxt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  				
			mTxtView.setText(WordtoSpan); 
		}else{
			mTxtView.setText(szTxt);
		}
	}
	
	public void SetJyTitle(String szTxt){
		if (szTxt != null) {
			// Only single-line titles are applied. If the current text has no CRLF, a non-empty
			// title replaces it. If it has CRLF, every occurrence of the first line is replaced,
			// e.g. "A\r\nA1" with "B" becomes "B\r\nB1".
			if(!szTxt.contains("\r\n")){
				String szCurTitle = mTxtView.getText().toString();
				if (szCurTitle!=null){
					int nIndex=szCurTitle.indexOf("\r\n");
					if(!szTxt.isEmpty()&&nIndex<0){
						mTxtView.setText(szTxt);
					}
					if(nIndex>=0){
						String strName = szCurTitle.substring(0, nIndex);   
						mTxtView.setText(szCurTitle.replace(strName, szTxt));
					}
				}
			}
		}
	}
	
	public void setTextSize(float nSize)
	{
		// Stored so that later setText calls size their spans from it.
		mFontSize = nSize;
		mTxtView.setTextSize(nSize);
	}
	
	public void setTextColor(int nColor)
	{
		mTxtView.setTextColor(nColor);
	}
	
	public void setGravity(int nGravity)
	{
		mTxtView.setGravity(nGravity);
	}
	
	public void setLayoutParams(ViewGroup.LayoutParams params)
	{
		mTxtView.setLayoutParams(params);
	}
	
	public void setId(int nId)
	{
		mTxtView.setId(nId);
	}
	
	public int getId()
	{
		return mTxtView.getId();
	}
	
	public int GetType()
	{
		return mType;
	}
	
	public void SetType(int nType, long nNativePtr)
	{
		// Text mode clears the pointer, the click listener and the button background.
		if(nType == TDXGRIDHEADER_TXT)
		{
			mType = TDXGRIDHEADER_TXT;
			mNativePtr = 0;
			mTxtView.setOnClickListener(null);
			mTxtView.setBackgroundDrawable(null);
		}
		else if(nType == TDXGRIDHEADER_BTN)
		{
			mType = TDXGRIDHEADER_BTN;
			mNativePtr = nNativePtr;
			mTxtView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_topbar_scxz"));
			// The click sends TDXMSG_GHONCLICK with the header's current id and mNativePtr, both
			// read at click time, and only when an owner view exists.
			mTxtView.setOnClickListener(new View.OnClickListener()
			{
					@Override
					public void onClick(View v) {
						if (mOwnerView != null)
						{
							mOwnerView.SendNotify(HandleMessage.TDXMSG_GHONCLICK, mTxtView.getId(), mNativePtr, 0L);
						}	
					}
				});
			mNativePtr = nNativePtr;
		}
	}
}
