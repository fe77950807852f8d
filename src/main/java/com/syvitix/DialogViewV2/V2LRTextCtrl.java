/*
 * Builds a one-row RelativeLayout with one text pinned to the left edge and one to the right, both
 * centred vertically. Both use the popup colour set and a scaled font size of 29. Callers set
 * texts, colours, sizes or padding through the setters and add the View from GetShowView to their
 * own layout.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V2LRTextCtrl {

	private Context mContext = null;
	private RelativeLayout mLayout = null;
	private tdxZdyTextView mRightText = null;
	private tdxZdyTextView mLeftText = null;
	
	//构造函数
	public V2LRTextCtrl(Context context)
	{
		mContext = context;
		//父布局
		mLayout = new RelativeLayout(mContext);
		
		int nBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");	//背景色
		int nTxtColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopTxtColor");	//文字色
		
		//左侧文字
		RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Both margins are computed through GetValueByVRate with 0, so both texts sit against the
		// edges.
		LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0f), 0, tdxAppFuncs.getInstance().GetValueByVRate(0f), 0);	//左间距
		//右侧文字
		RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(0f), 0);													//右间距
		
		//左侧文字
		mLeftText = new tdxZdyTextView(mContext);
		// Both texts start empty, with the popup text colour and the same scaled font size.
		mLeftText.setTextColor(nTxtColor);
		mLeftText.setText("");
		mLeftText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29f));
		mLeftText.setTextAlign(257);
		mLeftText.setLayoutParams(LP_left);
		
		//右侧文字
		mRightText = new tdxZdyTextView(mContext);
		mRightText.setTextColor(nTxtColor);
		mRightText.setText("");
		mRightText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29f));
		mRightText.setTextAlign(272);
		mRightText.setLayoutParams(LP_Right);
		
		// The rules are added after setLayoutParams, but to the same params objects the views
		// hold, so the anchoring still applies when the layout is measured.
		LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
		
		mLayout.addView(mLeftText);
		mLayout.addView(mRightText);
		
		// Set last, from the popup colour set; SetBackgroundColor can replace it later.
		mLayout.setBackgroundColor(nBackColor);
	}
	
	/**设置背景色**/
	public void SetBackgroundColor(int nColor){
		if (mLayout != null){
			mLayout.setBackgroundColor(nColor);
		}
	}
	
	
	/**设置左文字区域 内边距**/
	public void SetLeftPadding(int l, int t){
		if (mLeftText != null){
			mLeftText.SetPadding(l, t);
		}
	}
	/**设置右文字区域 内边距**/
	public void SetRightPadding(int l, int t){
		if (mRightText != null){
			mRightText.SetPadding(l, t);
		}
	}
	/**左侧文字**/
	public void SetLeftText(String szText){
		if (mLeftText != null){
			mLeftText.setText(szText);
		}
	}

	/**左侧文字颜色**/
	public void SetLeftTextColor(int nColor){
		if (mLeftText != null){
			mLeftText.setTextColor(nColor);
		}
	}
	
	/**左侧文字大小**/
	public void SetLeftTextSize(float fSize){
		if (mLeftText != null){
			mLeftText.setTextSize(fSize);
		}
	}
	
	/**右侧文字大小**/
	public void SetRightTextSize(float fSize){
		if(mRightText != null){
			mRightText.setTextSize(fSize);
		}
	}
	
	/**右侧文字**/
	public void SetRightText(String szText){
		if (mRightText != null){
			mRightText.setText(szText);
		}
	}

	/**右侧文字颜色**/
	public void SetRightTextColor(int nColor){
		if (mRightText != null){
			mRightText.setTextColor(nColor);
		}
	}


	/**获取View**/
	public View GetShowView(){
		return mLayout;
	}
}
