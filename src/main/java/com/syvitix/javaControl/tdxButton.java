/*
 * A button built in code whose background follows press and disabled state in one of two modes:
 * named drawables from tdxAppFuncs or plain colors. mbBackgroundDrawable picks the mode.
 * SetBtnColor switches to colors, and each resource-name setter switches back to drawables.
 * onTouchEvent and SetDisableState read that flag and the matching pair of fields, so the pair for
 * the active mode should be filled before the user touches the button. Text setup matches the
 * attribute-based button, plus a typeface from tdxAppFuncs.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxButton extends Button
{

	private String mNormalRes = null;
	private String mPressedRes = null;
	
	private int		mNormalColor = 0;
	private int		mPressedColor = 0;
	/**
	 * True means the Res names drive the background, and false means the Color values do. It
	 * starts true because the constructor installs the textbutton drawables.
	 */
	private boolean mbBackgroundDrawable = true;
	
	public tdxButton(Context context )
	{
		super(context);
		
		if ( tdxAppFuncs.getInstance().IsPhoneStyle() )
		{
			this.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()-2);
		}
		else
		{
			this.setTextSize( tdxAppFuncs.getInstance().GetNormalSize() );
		}
	
		this.setGravity(Gravity.CENTER);
		TextPaint tp = this.getPaint();
		tp.setFakeBoldText(true);
		this.setPadding( 0, 0, 0, 0 );
		this.setSingleLine(true);
		this.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("BtnTxtColor"));
	
		SetResName( "textbutton", "textbutton_p" );	
		this.setTypeface( tdxAppFuncs.getInstance().GetFontFace(7));
		
		
		// Fake bold is switched on above and off again here, so the text ends up plain.
		SetFakeBoldText( false );
	}
	
	
	/**
	 * Padding set here lasts only until the next press or release, since onTouchEvent sets it back
	 * to zero.
	 */
	public void SetBtnPadding(int left,int top,int right, int bottom)
	{
		this.setPadding( left,top,right,bottom);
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
	
	public void SetBtnColor( int normalColor, int pressColor )
	{
		mbBackgroundDrawable = false;
		mNormalColor = normalColor;
		mPressedColor = pressColor;
		this.setBackgroundColor(mNormalColor);
		
	}

	public void SetResName( String szNormalRes, String szPressRes )
	{
		mbBackgroundDrawable = true;
		mNormalRes = szNormalRes;
		mPressedRes = szPressRes;		
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
	}
	
	public void SetNormalResName(String res)
	{
		mbBackgroundDrawable = true;
		mNormalRes = res;
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
	}
	
	/**
	 * Switches to drawable mode without redrawing. After SetBtnColor, the color therefore stays on
	 * screen until the next touch or SetDisableState.
	 */
	public void SetPressResName(String res)
	{
		mbBackgroundDrawable = true;
		mPressedRes = res;
	}
	
	
	
	/**
	 * Disabling shows the pressed look of the active mode and turns clicks off. Passing false
	 * restores the normal look and clickability.
	 */
	public void SetDisableState(boolean bstate)
	{
		if ( mbBackgroundDrawable )
		{
			if( bstate )
			{
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mPressedRes));
				this.setClickable(false);
			}
			else
			{
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
				this.setClickable(true);
			}	
		}
		else
		{
			if( bstate )
			{
				this.setBackgroundColor(mPressedColor);
				this.setClickable(false);
			}
			else
			{
				this.setBackgroundColor(mNormalColor);
				this.setClickable(true);
			}
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if( event.getAction() == MotionEvent.ACTION_DOWN ) {
			if ( mbBackgroundDrawable )
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mPressedRes));
			else
				this.setBackgroundColor(mPressedColor);
			
			// Setting a background drawable can apply that drawable's own padding, so padding is
			// forced back to zero after every swap.
			setPadding( 0, 0, 0, 0 );
			invalidate();						
		}
		else if( ( event.getAction() == MotionEvent.ACTION_UP ) || 
				 ( event.getAction() == MotionEvent.ACTION_CANCEL ) ) {
	
			if ( mbBackgroundDrawable )
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalRes));
			else
				this.setBackgroundColor(mNormalColor);
			
			setPadding( 0, 0, 0, 0 );
			invalidate();
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setTextSize(float size) { 
	     
		// This uses the same sp compensation as the attribute button. For example, 28 at
		// scaledDensity 3.5 becomes 8 sp, which renders at 28 px; the 1.0f factor changes nothing.
		DisplayMetrics dm = getResources().getDisplayMetrics();  
	    float scaledDensity = dm.scaledDensity;  
	    super.setTextSize( (size/scaledDensity)*1.0f );  
	}

}
