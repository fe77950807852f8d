/*
 * Shows three numeric fields for sub-chart counts and writes them back when the view exits.
 * InitView stacks three rows, built by InitFxtCtrl, InitZstCtrl and InitDrZstCtrl, each pairing a
 * label with an EditText preloaded with a count from tdxProcessHq minus one. ExitView first calls
 * the base ExitView, then SaveData, which parses each field through GetCkValue, adds the one back
 * and writes the result through tdxProcessHq. Colors and the shared row layout params are set in
 * the constructor through Init, so they exist before InitView uses them.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.ZdyTextView.tdxZdyTextView;

public class UISetFtslViewV2 extends UIViewBase
{
	/**
	 * Assigned by the row builders; if SaveData runs before InitView they are still null, and
	 * GetCkValue then returns 3 for each.
	 */
	private EditText mEditFxt = null;
	private EditText mEditZst = null;
	private EditText mEditDrzst = null;
	
	private LinearLayout mLayout = null;
	/**
	 * Label and field params at 77% and 20% of the screen width; all three rows share the same
	 * instances.
	 */
	private LinearLayout.LayoutParams mLP_l;
	private LinearLayout.LayoutParams mLP_r;
			
	private int mBackColor;
	private int mBackColor1;
	private int mTxtColor;
	private int mInputColor;
	
	public UISetFtslViewV2(Context context) 
	{
		super(context);
		mPhoneTobBarTxt = "\u8bbe\u7f6e\u526f\u56fe\u4e2a\u6570";
		mPhoneTopbarType = 23;
		mbUseZdyTitle = true;
		if(tdxFrameCfgV3.getInstance() != null)
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("FXTCK");
		Init();
	}
	
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor");
		mBackColor1 = tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor1");
		mTxtColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("TxtColor");
		mInputColor = tdxColorSetV2.getInstance().GetZdyFxtZqColor("InputColor");
	}
	
	/**
	 * Colors are loaded first; the margins put 25 scaled units above each label and field.
	 */
	private void Init()
	{
		InitColor();
		
		mLP_l = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth() * 0.77), tdxAppFuncs.getInstance().GetValueByVRate(48));
		mLP_r = new LinearLayout.LayoutParams((int)(tdxAppFuncs.getInstance().GetWidth() * 0.2), tdxAppFuncs.getInstance().GetValueByVRate(48));
		mLP_l.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),tdxAppFuncs.getInstance().GetValueByVRate(25),0,tdxAppFuncs.getInstance().GetValueByVRate(0));
		mLP_r.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),tdxAppFuncs.getInstance().GetValueByVRate(25),0,tdxAppFuncs.getInstance().GetValueByVRate(0));
	}
	
	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);
		SetShowView(mLayout);
		
		// A single params object is reused for all three rows, each 75 scaled units tall.
		LinearLayout.LayoutParams LP_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tdxAppFuncs.getInstance().GetValueByVRate(75));
		mLayout.addView(InitFxtCtrl(),LP_row);
		mLayout.addView(InitZstCtrl(),LP_row);
		mLayout.addView(InitDrZstCtrl(),LP_row);
		
		return mLayout;
	}

	private View InitFxtCtrl()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		 
		//stored count includes the main chart, shown without it
		String szValue = ""+ (tdxProcessHq.getInstance().GetFxtCkNum()-1);
		tdxZdyTextView labelText = new tdxZdyTextView(mContext);
		labelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		labelText.setTextColor(mTxtColor);
		labelText.setText("K\u7ebf\u56fe\u526f\u56fe\u4e2a\u6570,\u8303\u56f4[1-5]");
		labelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
		labelText.setTextAlign(257);
		
		mEditFxt = new EditText(mContext);
		mEditFxt.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
		mEditFxt.setText(szValue);
		mEditFxt.setGravity(Gravity.CENTER);
		mEditFxt.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditFxt.setBackgroundColor(mBackColor1);
		mEditFxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mInputColor, 1)); 
		
		mEditFxt.setFocusable(true);
		mEditFxt.setFocusableInTouchMode(true);
		mEditFxt.requestFocus();
		mEditFxt.setSelection(szValue.length());	//cursor at end of text

		
		layout.addView(labelText,mLP_l);
		layout.addView(mEditFxt,mLP_r);
		return layout;
	}
	
	private View InitZstCtrl()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		
		// Same minus-one display as the K-line row, reversed by GetCkValue on save.
		String szValue = ""+ (tdxProcessHq.getInstance().GetZstCkNum()-1);
		tdxZdyTextView labelText = new tdxZdyTextView(mContext);
		labelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		labelText.setTextColor(mTxtColor);
		labelText.setText("\u5206\u65f6\u56fe\u526f\u56fe\u4e2a\u6570,\u8303\u56f4[1-5]");
		labelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
		labelText.setTextAlign(257);
				
		mEditZst = new EditText(mContext);
		mEditZst.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
		mEditZst.setText(szValue);
		mEditZst.setGravity(Gravity.CENTER);
		mEditZst.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditZst.setBackgroundColor(mBackColor1);
		mEditZst.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mInputColor, 1)); 
		
		mEditZst.setFocusable(true);
		mEditZst.setFocusableInTouchMode(true);
		mEditZst.requestFocus();
		mEditZst.setSelection(szValue.length());	//cursor at end of text
		
		layout.addView(labelText,mLP_l);
		layout.addView(mEditZst,mLP_r);
		
		return layout;
	}
	
	private View InitDrZstCtrl()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		
		// Same minus-one display as the other rows, reversed by GetCkValue on save.
		String szValue = ""+ (tdxProcessHq.getInstance().GetDrZstCkNum()-1);
		tdxZdyTextView labelText = new tdxZdyTextView(mContext);
		labelText.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
		labelText.setTextColor(mTxtColor);
		labelText.setText("\u4e94\u65e5\u56fe\u526f\u56fe\u4e2a\u6570,\u8303\u56f4[1-5]");
		labelText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35));
		labelText.setTextAlign(257);
		
		mEditDrzst = new EditText(mContext);
		mEditDrzst.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
		
		mEditDrzst.setText(szValue);
		mEditDrzst.setGravity(Gravity.CENTER);
		mEditDrzst.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditDrzst.setBackgroundColor(mBackColor1);
		mEditDrzst.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mInputColor, 1)); 
		
		mEditDrzst.setFocusable(true);
		mEditDrzst.setFocusableInTouchMode(true);
		mEditDrzst.requestFocus();
		mEditDrzst.setSelection(szValue.length());	//cursor at end of text
		
		layout.addView(labelText,mLP_l);
		layout.addView(mEditDrzst,mLP_r);
		
		return layout;
	}
	
	@Override
	public  void	setBundleData( Bundle data)
	{
		super.setBundleData(data);	
	}
	
	/**
	 * The fields are read after the base ExitView returns, and all three values are written each
	 * time the view exits.
	 */
	@Override
	public	void	ExitView()
	{
		super.ExitView();
		
		SaveData();
	}

	private void	SaveData()
	{
		tdxProcessHq.getInstance().WriteFxtCkNum(GetCkValue(mEditFxt));
		tdxProcessHq.getInstance().WriteZstCkNum(GetCkValue(mEditZst));
		tdxProcessHq.getInstance().WriteDrZstCkNum(GetCkValue(mEditDrzst));
	}
	
	/**
	 * Turns field text back into a stored count: "2" gives 3, and a null field, empty text or text
	 * that does not parse (caught by the catch block) also gives 3.
	 */
	public int	GetCkValue(EditText editCk)
	{
		int nValue = 3;
		if(editCk!=null)
		{
			try
			{
				String  szEditTxt = editCk.getText().toString().trim(); 
				// Empty text returns the default 3 at once, without the plus one applied to parsed
				// input.
				if(szEditTxt==null||szEditTxt.length()==0)
					return nValue;
				
				nValue = Integer.parseInt(szEditTxt);
				// Adds back the one subtracted when the field was filled, so an unchanged field
				// writes its original count.
				nValue+=1;
			}
			catch(Exception e)
			{
				nValue = 3;
			}	
		}
		return nValue;
	}
}
