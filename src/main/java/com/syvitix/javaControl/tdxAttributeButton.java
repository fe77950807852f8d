/*
 * A text button, built from layout attributes, that swaps between a normal and a pressed
 * background drawable. Both drawables are looked up by resource name through the tdxAppFuncs
 * singleton. SetResName or SetResBackGround sets the two names, and onTouchEvent and
 * SetDisableState read them to choose what is shown. Text is centred, fake bold and single-line,
 * with no padding and a color from tdxColorSetV2.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxAttributeButton extends Button{

	/**
	 * Names of the resting and pressed backgrounds, starting as the textbutton pair. A changed
	 * name shows only when a later call redraws the background.
	 */
	protected String mNormalRes;
	protected String mPressedRes;
	
	public tdxAttributeButton(Context context,AttributeSet attrs ) {
		super(context,attrs);
		
		mNormalRes = null;
		mPressedRes = null;
		
		// Phone layouts use a font two units smaller than the shared normal size.
		if( tdxAppFuncs.getInstance().IsPhoneStyle() )
			this.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()-2);
		else
			this.setTextSize( tdxAppFuncs.getInstance().GetNormalSize() );
		
		this.setGravity(Gravity.CENTER);
		TextPaint tp = this.getPaint();
		tp.setFakeBoldText(true);
		this.setPadding( 0, 0, 0, 0 );
		this.setSingleLine(true);
		this.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("BtnTxtColor"));
		
		SetResName( "textbutton", "textbutton_p" );
	}
	
	public void SetResBackGround(String str)
	{
		// str must not be null. Unknown keys leave the current pair in place, and blue_button_yzm
		// maps to the same pair as blue_button.
		if( str.equals("red_button") )
			SetResName( "textredbutton", "textredbutton_p" );
	
		if( str.equals("gray_button") )
			SetResName( "textgraybutton", "textgraybutton_p" );
	
		if( str.equals("blue_button") )
			SetResName( "textbluebutton", "textbluebutton_p" );
		
		if( str.equals("blue_button_yzm") )
			SetResName( "textbluebutton", "textbluebutton_p" );
	}
	
	public void  SetFakeBoldText( boolean bBold )
	{
		 TextPaint tp = this.getPaint();
		 tp.setFakeBoldText(bBold);
	}
	
	public void SetTextColor( int nColor )
	{
		this.setTextColor( nColor );
	}


	public void SetResName( String szNormalRes, String szPressRes )
	{
		mNormalRes = szNormalRes;
		mPressedRes = szPressRes;		
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
	}
	
	public void SetNormalResName(String res)
	{
		mNormalRes = res;
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
	}
	
	public void SetPressResName(String res)
	{
		mPressedRes = res;
	}
	
	public void SetDisableState(boolean bstate)
	{
		if( bstate )
		{
			// The disabled look reuses the pressed drawable and also stops clicks.
			this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mPressedRes));
			this.setClickable(false);
		}
		else
		{
			this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
			this.setClickable(true);
		}	
	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Down shows the pressed drawable, and up or cancel restores the normal one. The event
		// always goes on to Button, so click handling still runs.
		if( event.getAction() == MotionEvent.ACTION_DOWN ) {
			this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mPressedRes));

			invalidate();						
		}
		else if( ( event.getAction() == MotionEvent.ACTION_UP ) || 
				 ( event.getAction() == MotionEvent.ACTION_CANCEL ) ) {
			
			{
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
				invalidate();
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setTextSize(float size) {  
	     // Button's setTextSize(float) reads sp, which Android multiplies by scaledDensity, so
	     // dividing first makes size act as pixels. For example, 30 at scaledDensity 2 becomes 15
	     // sp, drawn 30 px tall.
	     DisplayMetrics dm = getResources().getDisplayMetrics();  
	     float scaledDensity = dm.scaledDensity;  
	     super.setTextSize(size/scaledDensity);  
	     
	 }  
	

}
