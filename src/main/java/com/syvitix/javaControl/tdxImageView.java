/*
 * An ImageView that swaps between a normal and a pressed drawable, both looked up by resource
 * name, while a finger is down. SetResName stores both names and shows the normal one.
 * onTouchEvent switches to the pressed image on ACTION_DOWN and back to the normal one on
 * ACTION_UP or ACTION_CANCEL.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syvitix.AndroidCore.tdxAppFuncs;

public class tdxImageView extends ImageView {
	public tdxImageView(Context context) {
		super(context);
	}
	
	public tdxImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetResName(String szNormalResName,String szPressResName)
	{
		mNormalResName = szNormalResName; mPressedResName = szPressResName;
		this.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalResName));
	}
	
	@Override
		public boolean onTouchEvent(MotionEvent event) {
		// Unless both names are set and non-empty, touches get the default ImageView handling with
		// no image swap.
		if(mPressedResName==null||mNormalResName==null||mNormalResName.isEmpty()||mPressedResName.isEmpty())
			return super.onTouchEvent(event);
		
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			this.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mPressedResName));
			this.invalidate();
		}
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			this.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mNormalResName));
			this.invalidate();
		}
		// Always passes the event on, so the base class's click handling still runs after the
		// swap.
		return super.onTouchEvent(event);
		}

	protected String mNormalResName=null;
	protected String mPressedResName=null;
}
