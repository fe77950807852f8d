/*
 * Draws a dialog button on the Java side. Touch events set a pressed flag that switches the
 * background picture and the text colour, and a release inside the bounds becomes performClick,
 * which sends the click notice to the owner page. InitControl sets the key carried by that notice,
 * so it must run before clicks mean anything. SetDisableState blocks both touch and notice and
 * draws the text grey.
 */
package com.syvitix.Control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Dialog button control: draws its background picture (normal/pressed) and its text, and reports
 * a tap to its page as TDXMSG_CTRLBTN_CLICK (268435459) with its control pointer (or, without a
 * native part, a key of its own), so the page finds it through GetControlByHashCode.
 */
public class CTRLButton extends baseContrlView {
	private String mszText = "";
	private String mszNormalRes = null;
	private String mszPressedRes = null;
	private int mTextColor;
	private int mPressedTextColor;
	private boolean mbPressed = false;
	private boolean mbDisabled = false;
	/**
	 * Key sent with the click notice. It is the native control pointer, or a generated id entered
	 * in the page's control map when that pointer is 0.
	 */
	private long mCtrlKey = 0;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CTRLButton(Context context) {
		super(context);
		mszNativeCtrlClass = "CTRLButton";
		mTextColor = tdxAppFuncs.getInstance().GetXtColorSet("CTRL_BtnTextColor");
		mPressedTextColor = tdxAppFuncs.getInstance().GetXtColorSet("CTRL_BtnTextClickColor");
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
		int nRet = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mCtrlKey = GetNativeCtrlPtr();
		// Without a native part the page finds the button under a key of its own.
		if (mCtrlKey == 0 && aViewBase != null) {
			mCtrlKey = GenCtrolID();
			aViewBase.AddControlMap(mCtrlKey, this);
		}
		return nRet;
	}

	public void setText(String szText) {
		mszText = szText == null ? "" : tdxAppFuncs.getInstance().ConvertJT2FT(szText);
		invalidate();
	}

	public void SetTextColor(int nColor) {
		mTextColor = nColor;
		// One colour replaces both the normal and the pressed text colour.
		mPressedTextColor = nColor;
		invalidate();
	}

	public void SetResName(String szNormal, String szPressed) {
		mszNormalRes = szNormal;
		mszPressedRes = szPressed;
		UpdateBkg();
	}

	public void SetFont(int nFont) {
		Typeface tf = tdxAppFuncs.getInstance().GetFontFace(nFont);
		if (tf != null)
			mPaint.setTypeface(tf);
		invalidate();
	}

	public void SetDisableState(boolean bDisable) {
		mbDisabled = bDisable;
		mbPressed = false;
		UpdateBkg();
	}

	private void UpdateBkg() {
		// When pressed and no pressed picture is set, the normal picture is used. With no picture
		// at all the background is left as it is.
		String szRes = mbPressed && mszPressedRes != null ? mszPressedRes : mszNormalRes;
		if (szRes != null)
			setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szRes));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled button consumes every touch, so nothing reacts to it.
		if (mbDisabled)
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mbPressed = true;
			UpdateBkg();
			break;
		case MotionEvent.ACTION_UP:
			// A release counts as a click only inside the view. On a 100×40 button, an up at (120,
			// 20) just restores the normal look.
			boolean bInside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
			mbPressed = false;
			UpdateBkg();
			if (bInside)
				performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			mbPressed = false;
			UpdateBkg();
			break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		boolean bRet = super.performClick();
		// super.performClick runs any click listener first. The page notice is skipped while the
		// button is disabled or when no owner view is set.
		if (!mbDisabled && mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_CTRLBTN_CLICK, (tdxParam) null, mCtrlKey);
		return bRet;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setColor(mbDisabled ? Color.GRAY : (mbPressed ? mPressedTextColor : mTextColor));
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Centres the text vertically; ascent is negative. With height 40, ascent -12 and descent
		// 3, the baseline is (40 - 3 + 12) / 2 = 24.5.
		float fBaseY = (getHeight() - fm.descent - fm.ascent) / 2;
		canvas.drawText(mszText, getWidth() / 2f, fBaseY, mPaint);
	}
}
