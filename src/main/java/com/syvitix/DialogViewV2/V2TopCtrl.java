/*
 * Builds a top bar as a RelativeLayout holding a left back button with an icon, a centred title
 * and a right-aligned text, coloured from tdxColorSetV2's top bar colours. A tap on each of the
 * three views goes to one OnTopCtrlListener, first through that view's own callback and then
 * through OnClick. This lets a handler react either to one area or to any tap, and with no
 * listener set, taps do nothing. Setters change the title, right text, icons and backgrounds after
 * construction, and GetShowView hands the layout to the host.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class V2TopCtrl {

	private Context		mContext 		= null;
	private RelativeLayout      mLayout         = null;
	private tdxZdyTextView      mTextView   	= null;
	private TextView	    mRightText   	= null;
	private TextView        mLeftText   	= null;
	private OnTopCtrlListener   mOnTopCtrlListener  =   null;

	public V2TopCtrl(Context context)
	{
		mContext = context;
		mLayout = new RelativeLayout(mContext);
		int nTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
		int nBackColor= tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
		int nBtnTxtColor = tdxColorSetV2.getInstance().GetTopBarColor("CtrlTxtColor");
		tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");

		// The back button has a fixed width of 80 scaled by GetValueByVRate and fills the height.
		// The title takes a third of the app width and the right text a quarter.
		RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(80), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(28), 0, tdxAppFuncs.getInstance().GetValueByVRate(3), 0);
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3), 0, 0, 0);
		RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/4, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);

		Drawable mLeftDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_back");
		// setCompoundDrawables uses the drawable's existing bounds, so they are set here to a
		// scaled 30 square; unset bounds would draw nothing.
		mLeftDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(30), tdxAppFuncs.getInstance().GetValueByVRate(30));

		//左侧BUTTON
		mLeftText  = new TextView(mContext);
		mLeftText.setTextColor(nBtnTxtColor);
		mLeftText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(40));
		mLeftText.setGravity(Gravity.LEFT);
		mLeftText.setLayoutParams(LP_left);
		mLeftText.setCompoundDrawables(mLeftDrawable,null,null,null);
		mLeftText.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(0));
		mLeftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			// The area-specific callback runs before the generic OnClick.
			if(mOnTopCtrlListener != null)
			{
				mOnTopCtrlListener.OnLeftClick();
				mOnTopCtrlListener.OnClick();
			}
			}
		});

		//中间
		mTextView   = new tdxZdyTextView(context);
		mTextView.SetCommboxFlag(true);
		mTextView.setBackgroundColor(nBackColor);
		// tdxZdyTextView的居中对齐标志
		mTextView.setTextAlign(4352);
		mTextView.setTextColor(nTextColor);
		mTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			if(mOnTopCtrlListener != null)
			{
				mOnTopCtrlListener.OnTextClick();
				mOnTopCtrlListener.OnClick();
			}
			}
		});

		//右侧文字，右对齐
		TextView		mTextView1  = new TextView(mContext);
		mRightText = mTextView1;
		mRightText.setTextColor(nBtnTxtColor);
		mRightText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38)));
		mRightText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mRightText.setLayoutParams(LP_Right);
		mRightText.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(5));
		mRightText.setText("");
		mRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			if(mOnTopCtrlListener != null)
			{
				mOnTopCtrlListener.OnRightClick();
				mOnTopCtrlListener.OnClick();
			}
			}
		});

		// The rules are added after setLayoutParams, but on the same param objects, so they still
		// apply when the views are added below. They pin the button left and the right text right,
		// centre the title, and centre the side views vertically.
		LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_textlayout.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Added without params arguments, so each view uses the LayoutParams set on it above.
		mLayout.addView(mLeftText);
		mLayout.addView(mTextView);
		mLayout.addView(mRightText);
		mLayout.setBackgroundColor(nBackColor);
	}

	public void SetId(int nId)
	{
		// An id lets sibling views in a parent RelativeLayout position themselves relative to this
		// bar.
		mLayout.setId(nId);
	}

	//设置背景色
	public void SetBackgroundColor(int nColor){
		if(mLayout!=null){
			mLayout.setBackgroundColor(nColor);
		}
	}

	//设置中间按钮标题
	public void SetText(String szTxt)
	{
		if(mTextView!=null)mTextView.setText(szTxt);
	}
	
	//设置中间按钮标题色
	public void SetTextColor(int nColor)
	{
		if(mTextView!=null)mTextView.setTextColor(nColor);
	}

	public void SetLeftImageBack(String szImgage)
	{
		// Replaces only the background behind the back button; the compound icon set in the
		// constructor stays.
		if(mLeftText!=null)mLeftText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
	}

	public void SetRightText(String szText){
		if(mRightText != null) mRightText.setText(szText);
	}

	public void SetRightImageText(String szImgage)
	{
		if(mRightText != null)
		{
			// The icon goes to the right of the text as a scaled 20 square, separated from it by
			// the padding set in the constructor.
			Drawable mRightDrawable = tdxAppFuncs.getInstance().GetResDrawable(szImgage);
			mRightDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(20));
			mRightText.setCompoundDrawables(null,null,mRightDrawable,null);
		}
	}

	public void SetRightImageBack(String szImgage)
	{
		if(mRightText!=null)mRightText.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
	}

	//显示控件
	public View GetShowView()
	{
		return mLayout;
	}
	
	public void SetOnTopCtrlListener(OnTopCtrlListener l){
		mOnTopCtrlListener = l;
	}
	
	/**
	 * The host implements this to receive taps; OnClick follows each area-specific callback.
	 */
	public interface OnTopCtrlListener {
		void OnLeftClick();
		void OnRightClick();
		void OnTextClick();
		void OnClick();
	}
	
}
