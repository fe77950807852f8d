/*
 * A single-line input built in code that keeps its owner view and handler, with a framed
 * background, black text and gray hints. Gaining focus hides the app's own keyboard through
 * tdxAppFuncs. SetReadOnly, SetDrawBackGround and SetTypePassword change its look and behavior
 * later, and setInputType calls are dropped.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

public class tdxEditTextView extends EditText 
{
	public static final int	TDXEDIT_NOLIMIT			= 0;
	public static final int	TDXEDIT_DIGITAL			= 1;
	public static final int	TDXEDIT_LETTER			= 2;
	public static final int	TDXEDIT_PRICE			= 3;
	public static final int	TDXEDIT_ZMSZ			= 4; //字母数字
	
	private int     mInputType = TDXEDIT_NOLIMIT;
	private int     mInputLen = -1;
	private boolean mbReadOnly = false;
	private UIViewBase  mOwnerView = null;
	private Handler mHandler = null;
	private Context mContext = null;
	private EditText  mSelf = null;
	
	private	boolean mOpenImmFirstFocus = false;
	private boolean mbTypeNull = true;
	
	public tdxEditTextView(Context context, UIViewBase aView, Handler handler)
	{
		super(context);
		mOwnerView = aView;
		mHandler = handler;
		mContext = context;
	
		this.setTextSize( tdxAppFuncs.getInstance().GetNormalSize() );
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input"));
		this.setPadding( tdxAppFuncs.getInstance().GetMarginLeft(),0, 
						 tdxAppFuncs.getInstance().GetMarginLeft(),0 );
		
			
		// Kept so the anonymous focus listener can reach this view; inside the listener, this
		// would mean the listener.
		mSelf = this;
		this.setTextColor(Color.BLACK);
		this.setHintTextColor(Color.GRAY);
		this.setSingleLine( true );

		// Both branches restore the normal input background, so any focus change replaces a YZM
		// background set earlier.
		this.setOnFocusChangeListener( new OnFocusChangeListener()
									   {
										  @Override
										  public void onFocusChange(View v, boolean hasFocus) 
										  {
											  if ( hasFocus ) 
											  {
												  // 此处为得到焦点时的处理内容
												  mSelf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input") );
												  tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
											  } 
											  else 
											  {
												  // 此处为失去焦点时的处理内容
												  getHeight();
												  mSelf.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input"));
											  }
										  }
									   }
									 );
		
	}
	
	public void SetDrawBackGround(String strBkType)
	{
		// Only the YZM key is handled. Other keys change nothing, and a null key throws.
		if ( strBkType.equals("YZM") )
			this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_yzm"));
		
	}
	
	public void SetReadOnly(boolean bReadOnly)
	{
		// Acts only on a real change. Read-only grays the text, hides the cursor and blocks focus
		// by keys and touch; clearing it restores each of these.
		if ( mbReadOnly != bReadOnly )
		{
			mbReadOnly = bReadOnly;
			if ( mbReadOnly )
			{
				this.setTextColor( Color.GRAY );
				this.setCursorVisible(false);
				this.setFocusable(false);
				this.setFocusableInTouchMode(false);
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input_gray"));
			}
			else
			{
				this.setTextColor( Color.BLACK );
				this.setCursorVisible(true);
				this.setFocusable(true); 
				this.setFocusableInTouchMode(true);
				this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input"));
			}
		}
	}
	 
	public void SetOpenImmFirstFocus()
	{
		mOpenImmFirstFocus = true;
	}
	
	
 
	
	@Override
	public void setTextSize(float size) 
	{  
	     DisplayMetrics dm = getResources().getDisplayMetrics();  
	     float scaledDensity = dm.scaledDensity;  
	     // For example, 24 at scaledDensity 1.5 becomes 16 sp, which Android scales back to 24 px.
	     super.setTextSize(size/scaledDensity);  
	}  
	
	// Input type changes are deliberately ignored
	@Override
	public void setInputType( int type )
	{
	}

	public void SetTypePassword()
	{
		// The transformation masks the shown characters but leaves the stored text unchanged.
		// postInvalidate requests a redraw and may be called off the UI thread.
		this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		this.postInvalidate();
	}
	
	@Override
	protected void onFocusChanged(
									boolean focused, 
									int direction, 
									Rect previouslyFocusedRect
								 )
	{
		super.onFocusChanged( focused, direction, previouslyFocusedRect );

	}	
}
