/*
 * Shows a crosshair data popup below a host widget in one of two layouts: a single row of four
 * label/value pairs when the flag is "ZST", or two such rows otherwise. The host first calls
 * SetCrossDate (or SetHeight) with a tdxParam whose first entry is the flag. SetCrossDate also
 * fills the V2ShowCrossDataCtrl rows from the JSON in the second entry. ShowPopView then builds
 * the content through InitView and shows it, and CloseDialog dismisses it. mbZstCross and mHeight
 * are the shared state that links these calls, so the mode must be set before ShowPopView.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxUtil.tdxWtFuns;

import org.json.JSONObject;

// 通用弹出十字光标信息类(供部分界面使用)
public class V2ShowCrossData
{
	private Context mContext = null;
	private PopupWindow mPopupWindow = null;
	private LinearLayout mLayout = null;
	/**
	 * Height of the popup and its content in pixels. InitView gives the single row all of it in
	 * "ZST" mode and each row half of it in two-row mode.
	 */
	private int mHeight = 0;
	private int mBackColor = 0;
	/**
	 * mShowCtrl1 is the only row in "ZST" mode; mShowCtrl2 is added below it only in two-row mode.
	 */
	private V2ShowCrossDataCtrl mShowCtrl1 = null;
	private V2ShowCrossDataCtrl mShowCtrl2 = null;
	private boolean mbZstCross = true;//是否是分时十字光标
	
	public V2ShowCrossData(Context context) {
		mContext = context;
		mLayout = new LinearLayout(context);
		mBackColor = tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor");
		mShowCtrl1 = new V2ShowCrossDataCtrl(mContext);
		mShowCtrl2 = new V2ShowCrossDataCtrl(mContext);
	}

	/**
	 * Records both the height and the mode only when param is non-null; with null, both keep their
	 * previous values.
	 */
	public void SetHeight(int nHeiht, tdxParam param)
	{
		if (param != null)
		{
			mHeight = nHeiht;
			if(param.getParamByNo(0).contentEquals("ZST"))
			{
				mbZstCross = true;
			}
			else
			{
				mbZstCross = false;
			}
		}
	}

	public View GetAddView()
	{
		return mLayout;
	}

	/**
	 * Removes all views and adds them again on every call, so repeated calls do not stack rows and
	 * the content follows the current mbZstCross and mHeight.
	 */
	public View InitView(Context context)
	{
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth(), mHeight);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.removeAllViews();
		mLayout.setBackgroundColor(mBackColor);
		// Registering a listener makes the layout clickable, so taps on the popup are consumed
		// here instead of reaching the views behind it.
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		if(mbZstCross)
		{
			mLayout.addView(mShowCtrl1.GetShowView(), LP_View);
		}
		else
		{
			//固定为挂件的一半
			LP_View.height = mHeight/2;
			mLayout.addView(mShowCtrl1.GetShowView(), LP_View);
			// Both rows share the same LayoutParams object, so each gets mHeight/2; for example, a
			// height of 120 gives two rows of 60.
			mLayout.addView(mShowCtrl2.GetShowView(), LP_View);
		}
		return mLayout;
	}

	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		return 0;
	}

	//挂件调用,通知弹出十字光标信息界面,使用json格式数据,统一一个接口,通过第一个参数判断是否分时
	//不要在此调用ShowPopView等函数,这些操作要挂件调用
	public void  SetCrossDate(tdxParam param)
	{
		if(param != null)
		{
			String szFalg = param.getParamByNo(0);
			String szJsonParam = param.getParamByNo(1);
			JSONObject theJsonObj;
			try {
				theJsonObj = new JSONObject(szJsonParam);
			} catch (Exception e) {
				// A malformed JSON string returns early, and the rows keep whatever text the
				// previous call set.
				return;
			}
			if(szFalg.contentEquals("ZST"))
			{
				mbZstCross = true;
				String szTime = theJsonObj.optString("Time", "");
				String szNow = theJsonObj.optString("Now", "");
				String szZDF = theJsonObj.optString("Zdf", "");
				String szAverage = theJsonObj.optString("Average", "");
				// Without a "Color" key, the three values are drawn in opaque white (ARGB
				// 0xFFFFFFFF).
				int nColor = theJsonObj.optInt("Color", 0xFFFFFFFF);
				mShowCtrl1.SetText(0, true, szTime);
				mShowCtrl1.SetText(1, true, "价");
				mShowCtrl1.SetText(1, false, szNow);
				mShowCtrl1.SetTextColor(1, false, nColor);
				mShowCtrl1.SetText(2, true, "涨");
				mShowCtrl1.SetText(2, false, szZDF);
				mShowCtrl1.SetTextColor(2, false, nColor);
				mShowCtrl1.SetText(3, true, "均");
				mShowCtrl1.SetText(3, false, szAverage);
				mShowCtrl1.SetTextColor(3, false, nColor);

				mShowCtrl1.SetPadding(0, true, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
				// Every size is set explicitly on each call, so a smaller font chosen for an
				// earlier long value is undone when the next value is short.
				mShowCtrl1.SetTextSiez(0, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
				mShowCtrl1.SetTextSiez(0, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33));
				mShowCtrl1.SetTextSiez(1, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				mShowCtrl1.SetTextSiez(1, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				mShowCtrl1.SetTextSiez(2, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				mShowCtrl1.SetTextSiez(2, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				mShowCtrl1.SetTextSiez(3, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				mShowCtrl1.SetTextSiez(3, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.5f));
				if (szNow != null && 6 < szNow.length()) {
					mShowCtrl1.SetTextSiez(1, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25.5f));
					mShowCtrl1.SetTextSiez(1, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25.5f));
				}
				// mLP_left is shared by columns 3 and 4 and persists between calls, so the margin
				// is restored first; otherwise one long change string would leave the no-margin
				// layout in place for later short ones.
				mShowCtrl1.SetLPLeftHasMargins();
				if (szZDF != null && 7 < szZDF.length()) {
					mShowCtrl1.SetLPLeftNoMargins();
					// The font steps down with length: 8 characters keeps 29.5, 9 gives 26.5, 10
					// gives 24.5, and 11 or more gives 21.5.
					float fFontZDF = 29.5f;
					if (8 < szZDF.length()) {
						fFontZDF = 26.5f;
					}
					if (9 < szZDF.length()) {
						fFontZDF = 24.5f;
					}
					if (10 < szZDF.length()) {
						fFontZDF = 21.5f;
					}
					mShowCtrl1.SetTextSiez(2, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(fFontZDF));
					mShowCtrl1.SetTextSiez(2, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(fFontZDF));
				}
				if (szAverage != null && 6 < szAverage.length()) {
					mShowCtrl1.SetTextSiez(3, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25.5f));
					mShowCtrl1.SetTextSiez(3, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25.5f));
				}
			}
			else
			{
				mbZstCross = false;
				// Both rows are reset to one size first, so shrinking applied for long values on
				// an earlier call does not carry over.
				mShowCtrl1.InitTextSiez(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.5f));
				mShowCtrl2.InitTextSiez(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.5f));
				String szTime = theJsonObj.optString("Time", "");
				String szOpen = theJsonObj.optString("Open", "");
				String szHigh = theJsonObj.optString("High", "");
				long lVolume = theJsonObj.optLong("Volume", 0);
				String szLow = theJsonObj.optString("Low", "");
				String szNowClose = theJsonObj.optString("Now", "");
				double dAmount = theJsonObj.optDouble("Amount", 0.0d);
				String szHsl = theJsonObj.optString("Hsl", "");
				String szZdf = theJsonObj.optString("Zdf", "");
				String szOldClose = theJsonObj.optString("Close", "");
				
				mShowCtrl1.SetText(0, true, szTime);
				mShowCtrl1.SetPadding(0, true, tdxAppFuncs.getInstance().GetValueByVRate(12), 0);
				// Timestamps of 12 or more characters get a time font of 24 so they fit column 0.
				if (szTime != null && 12 <= szTime.length())
				{
					mShowCtrl1.SetTextSiez(0, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(24));
				}
				mShowCtrl1.SetText(1, true, "开");
				mShowCtrl1.SetText(1, false, szOpen);
				// Open, high, low and close are coloured by GetCompareColor against the "Close"
				// field. The change percentage uses the same colour as the current close.
				mShowCtrl1.SetTextColor(1, false, tdxProcessHq.getInstance().GetCompareColor( szOpen ,szOldClose));
				mShowCtrl1.SetText(2, true, "高");
				mShowCtrl1.SetText(2, false, szHigh);
				mShowCtrl1.SetTextColor(2, false, tdxProcessHq.getInstance().GetCompareColor( szHigh ,szOldClose));
				// When turnover is present, the fourth column shows it with a percent sign.
				// Otherwise it shows volume formatted by MakeLong, which is 0 when "Volume" is
				// absent.
				if(szHsl != null && !szHsl.isEmpty())
				{
					mShowCtrl1.SetText(3, true, "换");
					mShowCtrl1.SetText(3, false, szHsl+"%");
				}
				else
				{
					mShowCtrl1.SetText(3, true, "量");
					mShowCtrl1.SetText(3, false, tdxWtFuns.MakeLong(lVolume));
				}

				mShowCtrl2.SetPadding(0, true, tdxAppFuncs.getInstance().GetValueByVRate(12), 0);
				mShowCtrl2.SetPadding(0, false, tdxAppFuncs.getInstance().GetValueByVRate(20), 0);
				mShowCtrl2.SetText(0, true, "涨");
				mShowCtrl2.SetText(0, false, szZdf);
				mShowCtrl2.SetTextColor(0, false, tdxProcessHq.getInstance().GetCompareColor( szNowClose ,szOldClose));
				mShowCtrl2.SetText(1, true, "收");
				mShowCtrl2.SetText(1, false, szNowClose);
				mShowCtrl2.SetTextColor(1, false, tdxProcessHq.getInstance().GetCompareColor( szNowClose ,szOldClose));
				mShowCtrl2.SetText(2, true, "低");
				mShowCtrl2.SetText(2, false, szLow);
				mShowCtrl2.SetTextColor(2, false, tdxProcessHq.getInstance().GetCompareColor( szLow ,szOldClose));
				mShowCtrl2.SetText(3, true, "额");
				mShowCtrl2.SetText(3, false, tdxWtFuns.MakeDouble(dAmount));
				mShowCtrl1.SetLPLeftHasMargins();
				if (szZdf != null && 7 < szZdf.length())
				{
					// For example, a 9-character change string gets 25.5 and an 11-character one
					// gets 21.5; 7 characters or fewer keep the 27.5 set by InitTextSiez.
					float fFontZDF = 25.5f;
					if (10 < szZdf.length()) {
						fFontZDF = 21.5f;
					}
					mShowCtrl2.SetTextSiez(0, true, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(fFontZDF));
					mShowCtrl2.SetTextSiez(0, false, tdxAppFuncs.getInstance().GetFontSize1080_ASCII(fFontZDF));
				}
			}
		}
	}

	//显示弹出信息界面，非分时显示两行成交信息，分时显示分时信息
	public void ShowPopView(View parent, int nHeight)
	{
		if(parent != null)
		{
			// mHeight is overwritten before InitView reads it, so the row heights follow nHeight.
			// Two-row mode adds a further GetValueByVRate(6).
			mHeight = nHeight;
			if(!mbZstCross)
			{
				mHeight += tdxAppFuncs.getInstance().GetValueByVRate(6);
			}
			// The window is created once and reused. Later calls update only its background,
			// height and content, and its width stays the value from creation. It is non-focusable
			// but touchable, so it takes taps without taking key focus from the host.
			if(mPopupWindow == null)
			{
				mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), mHeight);
				mPopupWindow.setFocusable(false);
				mPopupWindow.setTouchable(true);
				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});
			}
			ColorDrawable dw = new ColorDrawable(mBackColor);
			mPopupWindow.setBackgroundDrawable(dw);
			mPopupWindow.setHeight(mHeight);
			mPopupWindow.setContentView(InitView(mContext));
			mPopupWindow.showAsDropDown(parent);
		}
	}
	
	public void CloseDialog()
	{
		// Before the first ShowPopView there is no window, so the call does nothing.
		if(mPopupWindow != null)
		{
			mPopupWindow.dismiss();
		}
	}
}
