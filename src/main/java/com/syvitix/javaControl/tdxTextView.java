/*
 * A TextView that applies the app-wide font size, typeface and padding, and sends plain
 * (non-Spanned) text through ConvertJT2FT. It can also act as a pressable box whose background
 * swaps on touch. Horizontal flings are reported to an owner set with SetOwner. setOnClickListener
 * switches the view into the pressable style unless SetCommboxFlag(true) was called first.
 * setTextSize treats its argument as pixels and converts it before the base class sees it.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxTextView extends TextView {

	/**
	 * Turns on the background swapping in onTouchEvent; only setOnClickListener sets it.
	 */
	protected boolean mBCommboxFlag = false; // 是否普通字框
	/**
	 * Set by SetCommboxFlag; when true, setOnClickListener leaves gravity, background and padding
	 * untouched.
	 */
	protected boolean mTabFlag = false;

	protected String mszNormalBkg = "commbox"; // 普通字框模式下的默认背景
	protected String mszPressedBkg = "commbox_p"; // 普通字框模式下的默认按下背景
	private GestureDetector mGD =null;
	private float mfCurSize;
	private UIViewBase mOwner=null;
	
	/**
	 * Passing this value as SingleFlag skips the side padding; since it is positive, the centered
	 * single-line setup still applies.
	 */
	public static int NO_PADDING = 10;
	
	public void SetPadding(int l, int t, int r, int b){
		setPadding(l, t, r, b);
	}
	
	public void SetUnderLine(){
		getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	public void SetOwner(UIViewBase Owner)
	{
		mOwner = Owner;
	}
	
	public void setTdxTextLines(int lines){
		setLines(lines);
		setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	    }
	
	public tdxTextView(Context context, int SingleFlag) {
		super(context);
		setTextSize(tdxAppFuncs.getInstance().GetNormalSize());// 设置字体大小
		setTextColor(Color.BLACK); // 设置字体颜色
		setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));// 设置字体样式

		// Fake bold is turned on only when GetAppTextSize returns a value above 1.
		if (tdxAppFuncs.getInstance().GetAppTextSize(context) > 1)
			getPaint().setFakeBoldText(true);
		
		// 垂直居中
		if(SingleFlag>0){
			setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));// 设置字体颜色
			setGravity(Gravity.CENTER);
			setSingleLine(true);
			setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		}
		
		// Any other SingleFlag, including 0 and 1, gets GetMarginLeft padding on both the left and
		// right sides.
		if(NO_PADDING != SingleFlag)
			setPadding(tdxAppFuncs.getInstance().GetMarginLeft(), 0,
				tdxAppFuncs.getInstance().GetMarginLeft(), 0);
		
		 mGD = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
			 public boolean onFling(MotionEvent e1, MotionEvent e2,         //滑屏事件
	                    float velocityX, float velocityY) {
				 
				 
				 if(mOwner!=null)
				 {
					 float xLast = e1.getX();
					 float yLast = e1.getY();
					 
					 float xCur = e2.getX();
					 float yCur = e2.getY();
					 
					 // Mostly vertical flings are ignored: a move of 30 across and 80 down returns
					 // false, so the owner is not told. Otherwise, a positive X velocity is
					 // reported as a fling to the right.
					 if (Math.abs(xLast - xCur) < Math.abs(yLast - yCur))
					 {
						 return false;
					 }
					 
					 if(velocityX>0)
						mOwner.onNotify(HandleMessage.TDXMSG_FLING_RIGHT, null, 0);
					else
						mOwner.onNotify(HandleMessage.TDXMSG_FLING_LEFT, null, 0);
				 return true;
				 }
				 // With no owner, no fling is consumed.
				 return false;
	            }
		 });
	}

	public void setTextColor(int color){
		super.setTextColor(color);
		
	}
	public void setGravity( int gravity){
		super.setGravity(gravity);
		
	}
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null text, empty text and Spanned text reach the base class unchanged, so span
		// formatting is not lost in a String conversion.
		if(text!=null&&text.length() > 0){
			if (text instanceof Spanned) {
				super.setText(text, type);
			}else{
				super.setText(tdxAppFuncs.getInstance().ConvertJT2FT(text.toString()), type);
			}
		}else{
			super.setText(text, type);
		}
	}

	@Override
	public void setTextSize(float size) {
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// The incoming size is treated as pixels and divided by scaledDensity, because
		// super.setTextSize expects sp. The result is stored in mfCurSize.
		mfCurSize = size / dm.scaledDensity;
		// For example, 48 on a display whose scaledDensity is 3 stores 16, which the base class
		// turns back into 48 pixels.
		super.setTextSize(mfCurSize);
	}

	/**
	 * Each non-null argument replaces its stored name, but the background is repainted only when
	 * both arguments are given.
	 */
	public void SetCommBoxBkg(String szNormal, String szPressed) {
		if (szNormal != null)
			mszNormalBkg = szNormal;
		if (szPressed != null)
			mszPressedBkg = szPressed;
		if (szNormal != null && szPressed != null)
			setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
					mszNormalBkg));
	}

	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		if (mTabFlag==false)
		{
			// This restyling runs on every call, so it overrides any gravity, background or
			// padding set before the listener.
			setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);// 设置显示位置
			mBCommboxFlag = true;
			setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
					mszNormalBkg));
			setPadding(0,0,(int)(30*tdxAppFuncs.getInstance().GetHRate()),0);
		}
	}

	public void SetCommboxFlag(boolean bflag) {
		mTabFlag = bflag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
		}
		// ACTION_DOWN shows the pressed drawable; every other action, including move, up and
		// cancel, restores the normal drawable.
		if (mBCommboxFlag) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
						mszPressedBkg));
				invalidate();
			} else {
				setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
						mszNormalBkg));
				invalidate();
			}
		}
		// Every event also goes to the gesture detector so flings are seen, while the base class
		// still handles clicks and decides the return value.
		mGD.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		if (mBCommboxFlag) {
		}
	}
	
	public int getCharacterWidth()
	{
		String text = getText().toString();
		 // Returns 0 for empty text without measuring anything.
		 if(text == null || "".equals(text))
		 {
             return 0;
         }
		 Paint p = new Paint(getPaint());
		 // This measures with a copy of the view's paint at its pixel text size, so the result
		 // includes typeface and density scaling.
		 p.setTextSize(getTextSize());
		 return (int)p.measureText(text);
	}
}
