/*
 * Draws a two-state slide switch in which a half-width thumb image moves across a background, with
 * optional on and off labels centred in each half. Touch events update the thumb position and the
 * slide flag, and onDraw renders from them. On release, the side the release point falls on sets
 * the state, and the owning view is notified. SetOwerView must be called before the first release,
 * and the image and label setters before the first draw.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.HandleMessage;

public class SwitchButton extends View implements View.OnTouchListener 
{
	private boolean state_on = true;// 默认状态是true
	private boolean OnSlip = false; // 默认为false
	private Bitmap slip_on_Raw;
	private Bitmap slip_off_Raw;
	private Bitmap slip_bkg;
	/**
	 * Last touch x; it places the thumb only while OnSlip is set.
	 */
	private float NowX;

	private Paint mPaint = null;
	private String mSzOnStr = "";
	private float fOnStrW = 0;
	private String mSzOffStr = "";
	private float fOffStrW = 0;
	private float fTextHigh = 0;
	private int mClrSel = Color.BLACK;
	private int mClrUnsel = Color.BLACK;
	
	private int mVMargin = 0;
	/**
	 * Scaled copies of the raw images, made on the first draw at that draw's half width and
	 * height, then reused.
	 */
	private Bitmap slip_on = null;
	private Bitmap slip_off = null;
	private UIViewBase mOwnerView = null;
	
	public SwitchButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setTextSize((int)tdxAppFuncs.getInstance().GetPaintNormalSize());
		mPaint.setColor(Color.BLACK);
		mPaint.setAntiAlias(true);
  		Paint.FontMetrics fm = mPaint.getFontMetrics();
  		fTextHigh = (int)Math.ceil(fm.descent - fm.top);
  		
  		fOnStrW = mPaint.measureText(mSzOnStr);
  		fOffStrW = mPaint.measureText(mSzOffStr);
		init();
	}

	public void SetOwerView(UIViewBase ownerView)
	{
		mOwnerView = ownerView;
	}
	
	public void SetSlibBtnStr(String szOnStr, String szOffStr)
	{
		// A null argument keeps the current label; widths are measured here so that onDraw can
		// centre labels without measuring.
		if(szOnStr != null)
		{
			mSzOnStr = szOnStr;
			fOnStrW = mPaint.measureText(szOnStr);
		}
			
		if(szOffStr != null)
		{
			mSzOffStr = szOffStr;
			fOffStrW = mPaint.measureText(szOffStr);
		}
	}
	
	public void SetTxtCol(int nClrSel, int nClrUnsel)
	{
		mClrSel = nClrSel;
		mClrUnsel = nClrUnsel;
	}
	
	public void SetSlibBtnBackResName(String BackResName, String szOnResName, String szOffResName)
	{
		slip_on_Raw =  tdxPicManage.getInstance().GetCachePic(szOnResName);
		slip_off_Raw =  tdxPicManage.getInstance().GetCachePic(szOffResName);
		setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(BackResName));
	}
	private void init() 
	{
		slip_on_Raw =  tdxPicManage.getInstance().GetCachePic("bkg_slipon");
		slip_off_Raw = tdxPicManage.getInstance().GetCachePic("bkg_slipoff");
		setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_slip"));
		setOnTouchListener(this);//将onTouchListener 注册到本控件对象上

	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		System.out.println("有没有重绘");
		super.onDraw(canvas);
	
		float xPos = NowX;
		float fTextHigh = this.fTextHigh;
		int nWidth = getWidth();
		int nHight = getHeight() - mVMargin;
		// The baseline sits a quarter of the line height below the middle, e.g. height 60 and line
		// height 40 give y 40.
		float yTxtPos = nHight/2 + this.fTextHigh/4.0f + mVMargin/2;
		
		// Outside a drag the thumb snaps to its rest position, 0 for on and half the width for
		// off; during a drag it follows NowX, clamped to that range below.
		if (!OnSlip) 			// 判断当前是否是在滑动状态
		{ 						
			// 状态 没有滑动过 
			// 根据现在的开关状态设置画面
			if (state_on)
			{   				// 打开状态 开始位置 0
				xPos = 0;
			}
			else 
			{					// 关闭状态 开头位置 nWidth / 2
				xPos = nWidth / 2;
			}
		} 
		
		if(slip_on == null)
			slip_on = Bitmap.createScaledBitmap(slip_on_Raw, nWidth/2, nHight, true);
		
		if(slip_off == null)
			slip_off = Bitmap.createScaledBitmap(slip_off_Raw, nWidth/2, nHight, true);
		
		// 对滑动的小滑块位置进行修改
		if (xPos < 0)
		{
			xPos = 0;
		}
		else if (nWidth / 2 <= xPos) 
		{
			xPos = nWidth / 2;
		}

		// 画出当前的状态
		if(xPos < nWidth/2)
		{
			//画右边
			if(fOffStrW > 0.001)
			{
				// Centres the label in the right half: width 200 and a 40-wide label give
				// (100-40)/2 = 30, drawn at 130; a label wider than the half starts at the half's
				// edge.
				float xOff = (nWidth/2 - fOffStrW)/2;
				if(xOff > 0)
					xOff += nWidth/2;
				else
					xOff = nWidth/2;
				mPaint.setColor(mClrUnsel);
				canvas.drawText(mSzOffStr, xOff, yTxtPos, mPaint);
			}
			
			// The fixed label is drawn first, then the thumb, then the thumb's own label in the
			// selected color on top of it.
			canvas.drawBitmap(slip_on, xPos, mVMargin/2, mPaint); // 画滑块状态
			
			if(fOnStrW > 0.001)
			{
				float xOn = (nWidth/2 - fOnStrW)/2;
				if(xOn > 0)
					xOn += xPos;
				else
					xOn = xPos;
				mPaint.setColor(mClrSel);
				canvas.drawText(mSzOnStr, xOn, yTxtPos, mPaint);
			}
		}
		else
		{
			//画左边
			if(fOnStrW > 0.001)
			{
				// Once the thumb reaches the right half the roles swap: the on label stays in the
				// left half in the unselected color, and the off label rides on the off thumb.
				float xOn = (nWidth/2 - fOnStrW)/2;
				if(xOn < 0)
					xOn = 0;
				mPaint.setColor(mClrUnsel);
				canvas.drawText(mSzOnStr, xOn, yTxtPos, mPaint);
			}
			
			canvas.drawBitmap(slip_off, xPos, mVMargin/2, mPaint); // 画滑块状态
			
			if(fOffStrW > 0.001)
			{
				float xOff = (nWidth/2 - fOffStrW)/2;
				if(xOff > 0)
					xOff += xPos;
				else
					xOff = xPos;
				mPaint.setColor(mClrSel);
				canvas.drawText(mSzOffStr, xOff, yTxtPos, mPaint);
			}
		}
	}
	
	// 设置这个开关按钮的状态
	public void SetSlipState(boolean bFlag) 
	{
		state_on = bFlag;
	}
	
	// 返回开关按钮的状态
	public boolean GetStation() 
	{
		return state_on;
	}
	
	// 处理按下、滑动、松开事件，松开时根据位置设置开关状态并通知所属视图
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		
		switch (event.getAction()) 
		{// 根据动作来执行代码
		case MotionEvent.ACTION_MOVE: 			// 滑动
			NowX = event.getX();
			break;
			
		case MotionEvent.ACTION_DOWN: 			// 按下
			// A press outside the bounds is refused and returns before invalidate, so no slide
			// starts.
			if( event.getX()<0 || event.getY()<0|| event.getX()>this.getWidth()
					|| event.getY()>this.getHeight() )
			{
				return false;
			}
			OnSlip = true;
			NowX = event.getX();
			break;
			
		case MotionEvent.ACTION_UP: 			// 松开
		case MotionEvent.ACTION_CANCEL: 
		{		//判断当前拖动的位置是否超过控件的一半
			
			OnSlip = false;
			// Captures the state before the release so that the owner gets both the new and the
			// previous value.
			String bstation = "0";
			if(state_on)
				bstation = "1";
			else
				bstation = "0";
			
			tdxParam param = new tdxParam();
			// A release in the left half, x up to width/2, turns the switch on; e.g. with width
			// 200, x 100 gives on and x 101 gives off.
			if (event.getX() <= (this.getWidth() / 2)) 
			{ 
				state_on= true;
				
				{
					// Slot 0 carries the new state and slot 1 the previous one, each as "1" or
					// "0".
					param.setTdxParam(0, 0, "1");
					param.setTdxParam(1, 0, bstation);
					mOwnerView.onNotify(HandleMessage.TDXMSG_SLIPBTN_STATECHG, param, this.getId()); 
				}
			} 
			else 
			{
				state_on= false;
				{
					param.setTdxParam(0, 0, "0");
					param.setTdxParam(1, 0, bstation);
					mOwnerView.onNotify(HandleMessage.TDXMSG_SLIPBTN_STATECHG, param, this.getId()); // 相当于监听
				}
			}
		}
			break;
		default:
			break;
		}
		// Redraws after every handled event so that the thumb follows the finger and snaps into
		// place on release.
		invalidate();// 一定要有
		return true;
	}
}
