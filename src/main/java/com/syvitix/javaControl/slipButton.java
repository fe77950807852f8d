/*
 * Draws a two-state slide switch and reports the side the user picks to its owner view. A
 * half-width slider bitmap sits over a background, with a label in each half. onTouch writes the
 * finger position and a sliding flag, and onDraw reads them. While sliding, the slider follows the
 * finger; otherwise it rests at the left for on and at the middle for off. On release or cancel,
 * the side of the touch sets the new state, which goes to the owner through onNotify as "1" or
 * "0". Scaled slider images are made once, on the first draw, and reused after that.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.HandleMessage;

public class slipButton extends View implements View.OnTouchListener {
	private Bitmap slip_bkg,slip_on_Raw, slip_off_Raw;
	private Bitmap slip_on,slip_off;
	/**
	 * state_on true puts the slider at the left edge. OnSlip is true from a valid touch-down until
	 * release, and while it holds, NowX drives the slider position.
	 */
	private boolean state_on = true, OnSlip = false;
	private float NowX;
	
	private UIViewBase mOwnerView = null;
	
	private Paint mPaint = null;
	private String mSzOnStr = "\u662f";
	private float	fOnStrW = 0;
	private String mSzOffStr = "\u5426";
	private float	fOffStrW = 0;
	private float	fTextHigh = 0;
	private int			mClrSel =Color.BLACK;
	private int			mClrUnsel = Color.BLACK;
	/**
	 * Height taken off the slider, with half of it placed above the slider.
	 */
	private int			mVMargin = 0;
	
	
	public slipButton(UIViewBase aView,Context context)
	{
		super(context);
		mOwnerView = aView;
		slip_on = null;slip_off = null;
		mPaint = new Paint();
		mPaint.setTextSize((int)tdxAppFuncs.getInstance().GetPaintNormalSize()); 
		mPaint.setColor( Color.BLACK );
		mPaint.setAntiAlias(true);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Text height from top to descent, rounded up, used to place the label baselines in
		// onDraw.
		fTextHigh = (int) Math.ceil( fm.descent - fm.top );
		fOnStrW = mPaint.measureText(mSzOnStr);
		fOffStrW = mPaint.measureText(mSzOffStr);
		init();
	}
	
	/**
	 * A null argument keeps the current label; widths are remeasured so onDraw can centre the
	 * text.
	 */
	public void SetSlibBtnStr(String szOnStr,String szOffStr)
	{
		if( szOnStr != null )
		{
			mSzOnStr = szOnStr;
			fOnStrW = mPaint.measureText(szOnStr);
		}
		if( szOffStr != null )
		{
			mSzOffStr = szOffStr;
			fOffStrW = mPaint.measureText(szOffStr);
		}
	}
	
	public void 	SetTxtCol(int nClrSel,int nClrUnsel)
	{
		mClrSel = nClrSel;
		mClrUnsel = nClrUnsel;
	}
	
	/**
	 * Sets new raw images; onDraw scales them only while its scaled copies are still null.
	 */
	public void 	SetSlibBtnBackResName(String BackResName,String szOnResName,String szOffResName)
	{
		slip_on_Raw = tdxPicManage.getInstance().GetCachePic(szOnResName);
		slip_off_Raw = tdxPicManage.getInstance().GetCachePic(szOffResName);
		setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BackResName));
	}
	
	private void init() {
		slip_on_Raw = tdxPicManage.getInstance().GetCachePic("bkg_slipon");
		slip_off_Raw = tdxPicManage.getInstance().GetCachePic("bkg_slipoff");
		setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_slip"));
		setOnTouchListener(this);
	}// init

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float xPos =	NowX;
		float			yPos = fTextHigh;
		final int		nWidth = getWidth();
		final int		nHight = getHeight()-mVMargin;
		// Baseline near the vertical centre, e.g. height 40, text height 16, margin 0 gives 20 + 4
		// = 24.
		float yTxtPos = nHight/2 +fTextHigh/4+ mVMargin/2;

		if( !OnSlip )
		{
			if (state_on)	{	xPos = 0;		}
			else					{	xPos = nWidth / 2;	}
		}

		// The slider images are scaled to half the view width on first draw
		if( slip_on == null )
		{
			slip_on = Bitmap.createScaledBitmap(slip_on_Raw, nWidth/2, nHight,true);
		}
		if( slip_off == null )
		{
			slip_off = Bitmap.createScaledBitmap(slip_off_Raw, nWidth/2, nHight,true);
		}
		// Keeps the slider inside the view, e.g. width 200 limits xPos to 0..100.
		if( xPos < 0 )
		{
			xPos = 0;
		}
		else if( (nWidth / 2) <= xPos )
		{
			xPos = (nWidth / 2);
		}
		if( xPos < nWidth/2 )
		{
			// Off text centred in the right half, slider with on text on the left
			if( fOffStrW>0.001 )
			{
				// Centres the label in the right half, e.g. width 200 and label width 30 give 35 +
				// 100 = 135; a label wider than the half starts at the middle.
				float xPos2 = (nWidth / 2 -fOffStrW)/2;
				if( xPos2 > 0 )	{	xPos2 = xPos2+nWidth / 2;	}
				else														{	xPos2 = nWidth / 2;			}
				mPaint.setColor(mClrUnsel);
				canvas.drawText(mSzOffStr, xPos2, yTxtPos, mPaint);
			}
			canvas.drawBitmap(slip_on, xPos,mVMargin/2, mPaint);
			if( fOnStrW>0.001 )
			{
				float xPos2 = (nWidth / 2 -fOnStrW)/2;
				if( xPos2 > 0 )	{	xPos2 = xPos2+xPos;	}
				else					{	xPos2 = xPos;		}
				mPaint.setColor(mClrSel);
				canvas.drawText(mSzOnStr, xPos2, yTxtPos, mPaint);
			}
		}
		else
		{
			// On text centred in the left half, slider with off text on the right
			if( fOnStrW>0.001 )
			{
				float xPos2 = (nWidth / 2 -fOnStrW)/2;
				if( xPos2 < 0 )
					xPos2 = 0;
				mPaint.setColor(mClrUnsel);
				canvas.drawText(mSzOnStr, xPos2, yTxtPos, mPaint);
			}
			canvas.drawBitmap(slip_off, xPos, mVMargin/2, mPaint);
			if( fOffStrW>0.001 )
			{
				float xPos2 = (nWidth / 2 -fOffStrW)/2;
				if( xPos2 > 0 )
					xPos2 = xPos2+xPos;
				else
					xPos2 = xPos;
				mPaint.setColor(mClrSel);
				canvas.drawText(mSzOffStr, xPos2, yTxtPos, mPaint);
			}
		}
	}// onDraw
	
	/**
	 * Changes the state without notifying the owner or asking for a redraw.
	 */
	public void SetSlipState(boolean bFlag)
	{
		state_on = bFlag;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				NowX = event.getX();
				break;

			case MotionEvent.ACTION_DOWN:
				// A down event outside the bounds returns false, so the gesture is not consumed
				// and OnSlip stays false.
				if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight())
				{
					return false;
				} else {
					OnSlip = true;
					NowX = event.getX();
				}
				break;
	
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				OnSlip = false;
				tdxParam param = new tdxParam();
				// The release side decides the state, e.g. width 200 and x 100 chooses on.
				if (event.getX() <= getWidth() / 2) {
					state_on = true;
					param.setTdxParam(0,0, "1");
					mOwnerView.onNotify(HandleMessage.TDXMSG_SLIPBTN_STATECHG,param,this.getId() );
				}
				else {
					state_on = false;
					param.setTdxParam(0,0,"0");
					mOwnerView.onNotify(HandleMessage.TDXMSG_SLIPBTN_STATECHG,param,this.getId() );
				}
	
				break;
			default:
				break;
			}
	
			// Redraws after every event so the slider tracks NowX or snaps to its resting side.
			invalidate();
			return true;
	}//onTouch
}
