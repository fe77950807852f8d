/*
 * Draws a centred label between two thin horizontal bars, built as a RelativeLayout returned by
 * GetShowView. Each bar is a text-less TextView a third of the screen width wide and
 * GetValueByVRate(1) tall, filled with the hint text colour and pinned to one side. The label sits
 * in the middle on the background colour, and only its text changes after construction.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class tdxLineTextTsView extends View
{	
	private Context mContext = null;
	private RelativeLayout mLayout = null;
	private TextView mTextViewA = null;
	private TextView mTextViewB = null;
	private TextView mTextViewC = null;
	
	public tdxLineTextTsView(Context context)
	{
		super(context);

		mContext = context;	
		mLayout = new RelativeLayout(mContext);

		// Computed once and used only for the centre label, converting 0.82 of GetNormalSize
		// pixels to sp.
		float nTxtSize = GetTextSize(0.82f * tdxAppFuncs.getInstance().GetNormalSize());
		
		// Left bar: one third of GetWidth wide and one scaled unit tall; it shows only through its
		// background colour, since it holds no text.
		RelativeLayout.LayoutParams LP_textlayoutA = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3,
				tdxAppFuncs.getInstance().GetValueByVRate(1));
		LP_textlayoutA.setMargins(0, 0, 0, 0);
		
		RelativeLayout.LayoutParams LP_textlayoutB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  
                FrameLayout.LayoutParams.MATCH_PARENT);
		LP_textlayoutB.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3),0, 
				tdxAppFuncs.getInstance().GetValueByVRate(3), 0);
		
		RelativeLayout.LayoutParams LP_textlayoutC = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance()
				.GetWidth()/3, tdxAppFuncs.getInstance().GetValueByVRate(1));
		LP_textlayoutC.setMargins(0, 0, 0, 0);
		
		mTextViewA = new TextView(context);
		mTextViewA.setId(10);	
		mTextViewA.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mTextViewA.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
		
		mTextViewB = new TextView(context);
		mTextViewB.setId(11);
		mTextViewB.setSingleLine(true);
		mTextViewB.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
		mTextViewB.setGravity(Gravity.CENTER);
		mTextViewB.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
		mTextViewB.setTextSize(nTxtSize);
		mTextViewB.setText("");
		
		mTextViewC = new TextView(context);
		mTextViewC.setId(21);
		mTextViewC.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("HintTxtColor"));
		mTextViewC.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		//规则
		LP_textlayoutB.addRule(RelativeLayout.CENTER_VERTICAL); 
		LP_textlayoutB.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		LP_textlayoutC.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_textlayoutC.addRule(RelativeLayout.CENTER_VERTICAL); 
		
		LP_textlayoutA.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LP_textlayoutA.addRule(RelativeLayout.CENTER_VERTICAL); 
			
		// Children are added right bar, then left bar, then label, so the label draws above the
		// bars wherever they overlap.
		mLayout.addView(mTextViewC,LP_textlayoutC);
		mLayout.addView(mTextViewA,LP_textlayoutA);
		mLayout.addView(mTextViewB,LP_textlayoutB);
		
		// An empty listener still makes the layout clickable, so it consumes taps instead of
		// letting them reach views behind it.
		mLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			}
		});
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
	}
	
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value * 1.0f);
	}
	
	public void SetText(String szTxt)
	{
		// Null is ignored, which leaves the previous text showing.
		if(mTextViewB != null && szTxt != null)
		{
			mTextViewB.setText(szTxt);
		}
	}

	public View GetShowView()
	{
		return mLayout;
	}
}
