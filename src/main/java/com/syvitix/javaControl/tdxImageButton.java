/*
 * An ImageButton whose image or background is chosen by resource name through tdxAppFuncs, with
 * padding scaled by GetHRate, and which can paint a small filled dot near its top-right corner.
 * setImageVisibility stores the dot state and invalidates. onDraw then paints the dot over the
 * normal image only while that state is RED_TIP_VISIBLE. SetResName and
 * setBackgroundDrawable(String,String) each build a selector from a normal and a pressed drawable,
 * one as the image and the other as the background.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class tdxImageButton extends ImageButton {

	/**
	 * The only constructor calls this with null, and the body is empty, so attrs are ignored.
	 */
	public void init(AttributeSet attrs) {
		
	}	
	
	// setPadding res of GHGRZX
	public void setGHGrzxPading(int nPadding)
	{
		// The cast truncates: with a rate of 1.5 and nPadding 15, 22.5 becomes 22 pixels on each
		// side.
		int Padding = (int)(nPadding*tdxAppFuncs.getInstance().GetHRate());
		setPadding(Padding, Padding, Padding, Padding);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// RED_TIP_INVISIBLE and RED_TIP_GONE both skip the dot, and neither changes the button's
		// own visibility or size.
		if (tipVisibility==RED_TIP_VISIBLE)
		{
			Paint paint =new Paint();
			// The dot colour follows the skin flag: a lighter colour under the "red" skin and
			// plain red otherwise. A null flag counts as not red.
			String theSkin = tdxAppFuncs.getInstance().GetSkinFlag();
			if (theSkin != null && theSkin.equals("red"))
				paint.setColor(Color.rgb(255,213,123)); 
			else
				paint.setColor(Color.RED); 
			
			paint.setAntiAlias(true);
			paint.setDither(true);      
   	 		paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置画笔模式为实心
   	 		
   	 		int nT = (int)(15*tdxAppFuncs.getInstance().GetHRate());
   	 		int nR = (int)(15*tdxAppFuncs.getInstance().GetHRate());
   	 		int radius = (int)(5*tdxAppFuncs.getInstance().GetHRate());
   	 		// The centre sits nR + radius from the right edge and nT + radius from the top, so
   	 		// with a rate of 2 on a 200-pixel-wide button the 10-pixel dot is centred at (160,
   	 		// 40).
   	 		canvas.drawCircle(this.getWidth()-nR-radius, nT+radius, radius, paint);
		}
	}

	public void setImageVisibility(int visibility) {
		tipVisibility = visibility;
		// Invalidate so that onDraw runs again and the dot appears or disappears.
		this.invalidate();
	}


	public void SetImgPadding(int nPadding) {
		int nL = (int)(nPadding*tdxAppFuncs.getInstance().GetHRate());
		setPadding(nL,nL,nL,nL);
	}
	
	public void setBackgroundDrawable(String szNormalResName,String szPressResName)
	{
		mNormalResName = szNormalResName; mPressedResName = szPressResName;
		// The pressed drawable fills all three slots after the normal one, and the resulting
		// selector becomes the background, not the image.
		StateListDrawable theListDrawable = tdxStaticFuns.newSelector(tdxAppFuncs.getInstance().GetResDrawable(mNormalResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName));
		this.setBackgroundDrawable(theListDrawable);
	}
	
	public void setImgPadding(int l,int t,int r,int b)
	{
		setPadding(l,t,r,b);
	}
	
	public void SetResName(String szNormalResName,String szPressResName)
	{
		mNormalResName = szNormalResName; mPressedResName = szPressResName;
		StateListDrawable theListDrawable = tdxStaticFuns.newSelector(tdxAppFuncs.getInstance().GetResDrawable(mNormalResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName), tdxAppFuncs.getInstance().GetResDrawable(mPressedResName));
		// Builds the same selector as setBackgroundDrawable(String,String) but sets it as the
		// image.
		this.setImageDrawable(theListDrawable);
	}
	
	public void SetNormalResName(String resName)
	{
		this.mNormalResName = resName;
		this.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalResName));
	}
	
	public void SetPressResName(String resName)
	{
		// Only stores the name; the drawable on screen is left unchanged.
		this.mPressedResName = resName;
	}
	protected String mNormalResName=null;
	protected String mPressedResName=null;
	public static final int RED_TIP_INVISIBLE=0;
	public static final int RED_TIP_VISIBLE=1;
	public static final int RED_TIP_GONE=2;

	/**
	 * Starts as RED_TIP_INVISIBLE, so no dot is drawn until setImageVisibility(RED_TIP_VISIBLE) is
	 * called.
	 */
	private int tipVisibility=RED_TIP_INVISIBLE;

	public tdxImageButton(Context context) {
		super(context);
		init(null);
		//设置背景颜色为白色
		this.setBackgroundColor(0x01ffffff);
		// mutate() gives this view its own drawable state, so setting alpha to 0 does not change
		// other views that share the same background.
		if(this.getBackground() != null && this.getBackground().mutate() != null){
			this.getBackground().mutate().setAlpha(0);
		}
		// Default padding of 15 scaled by GetHRate; tdxImageTxtView sets it back to zero.
		int nPadding = (int)(15*tdxAppFuncs.getInstance().GetHRate());
		this.setPadding(nPadding, nPadding, nPadding, nPadding);
		this.setAdjustViewBounds(true);
	}

}
