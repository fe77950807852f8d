/*
 * Builds a clickable row with an icon on the left and a single line of text to its right, held in
 * a RelativeLayout that callers must place themselves via GetShowView, since this View only owns
 * it. The constructor sizes and positions both children from tdxAppFuncs scale values and the
 * colour set. Later setters restyle them or, through the shared image LayoutParams, resize and
 * move the icon. A tap anywhere on the layout is forwarded to the listener registered with
 * SetOntdxLeftImageTextListener, and SetItemInfo fills the title, icon and tag from a tdxItemInfo.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;

public class tdxLeftImageText extends View
{	
	private Context mContext = null;
	private RelativeLayout mLayout = null;
	private TextView mTextView = null;
	private ImageButton mLeftImage = null;
	/**
	 * Kept as a field because SetLeftImageMargins, SetIconSize and GetLeftImageLayoutParams all
	 * work on this same object attached to the icon.
	 */
	private RelativeLayout.LayoutParams mLP_leftImagelayout;
	
	private OntdxLeftImageTextListener mOntdxLeftImageTextListener = null;
	public interface OntdxLeftImageTextListener
	{
		public void onLeftImageTextClick(View v);
	}
	
	public tdxLeftImageText(Context context)
	{
		super(context);

		mContext = context;	
		mLayout = new RelativeLayout(mContext);

		mLP_leftImagelayout = new RelativeLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(33), 
				tdxAppFuncs.getInstance().GetValueByVRate(33));
		// Margins are in scaled units: 15 on the left, 3 on the right and none vertically; each
		// factor times GetVRate is truncated to an int.
		mLP_leftImagelayout.setMargins(
				(int)(15*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(0*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(3*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  
                FrameLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(
				(int)(3*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(0*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(0*tdxAppFuncs.getInstance().GetVRate()), 
				(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		mLeftImage = new ImageButton(mContext);
		// The id must be set before the RIGHT_OF rule below, which places the text by this id.
		mLeftImage.setId(1);	
		// Left non-clickable so touches on the icon fall through to the layout's click listener.
		mLeftImage.setClickable(false);
		mLeftImage.setLayoutParams(mLP_leftImagelayout);
		
		mTextView = new TextView(context);
		mTextView.setSingleLine();
		mTextView.setId(2);
		mTextView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
		// GetTextSize converts a pixel size to sp, so the text renders at about 0.95 of
		// GetNormalSize pixels.
		mTextView.setTextSize(GetTextSize(0.95f * tdxAppFuncs.getInstance().GetNormalSize()));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
		
		//规则
		mLP_leftImagelayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mLP_leftImagelayout.addRule(RelativeLayout.CENTER_VERTICAL);   
		
		LP_textlayout.addRule(RelativeLayout.RIGHT_OF, mLeftImage.getId());
	
		mLayout.addView(mLeftImage);
		mLayout.addView(mTextView);
		
		mLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// With no listener registered, taps are ignored. v is the layout itself, which
				// carries the id from SetId and the tag from SetItemInfo.
				if(mOntdxLeftImageTextListener != null)
				{
					mOntdxLeftImageTextListener.onLeftImageTextClick(v);
				}
			}
		});
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().
				GetMiscColor("LabelColor"));
	}
	
	public void SetId(int nId)
	{
		// Both ids are set so a listener reading v.getId() sees the same value as this view.
		setId(nId);
		mLayout.setId(nId);
	}
	
	public void SetBackgroundColor(int nColor)
	{
		if(mLayout != null)
		{
			mLayout.setBackgroundColor(nColor);
		}
	}
	
	public void SetTextSize(float size)
	{
		mTextView.setTextSize(GetTextSize(size));
	}
	
	/**
	 * Divides by scaledDensity so that TextView.setTextSize, which takes sp, yields the requested
	 * pixel size: 30 at scaledDensity 2 gives 15 sp, which renders as 30 px.
	 */
	private float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size / value * 1.0f);
	}
	
	public void SetText(String szTxt)
	{
		if(mTextView != null)
		{
			mTextView.setText(szTxt);
		}
	}
	
	public void SetTextColor(int nColor)
	{
		if(mTextView != null)
		{
			mTextView.setTextColor(nColor);
		}
	}
	
	public RelativeLayout.LayoutParams GetLeftImageLayoutParams()
	{
		return mLP_leftImagelayout;
	}

	public void SetLeftImage(String szImgage)
	{
		if(mLeftImage != null)
		{
			mLeftImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(szImgage));
		}
	}
	
	public void SetLeftImagePadding(int left, int top, int right, int bottom)
	{
		if(mLeftImage != null)
		{
			mLeftImage.setPadding(left, top, right, bottom);
		}
	}
	
	public void SetLeftImageMargins(int left, int top, int right, int bottom)
	{
		if(mLP_leftImagelayout != null)
		{
			mLP_leftImagelayout.setMargins(left, top, right, bottom);
		}
	}
	
	/**
	 * The arguments come height first, then width, and change the shared params in place.
	 */
	public void SetIconSize(int height, int width)
	{
		if(mLP_leftImagelayout != null)
		{
			mLP_leftImagelayout.height = height;
			mLP_leftImagelayout.width = width;
		}
	}
	
	public View GetShowView()
	{
		return mLayout;
	}
	
	public void SetItemInfo(tdxItemInfo theItemInfo)
	{
		if(theItemInfo == null)
		{
			return;
		}
		
		// The id string is stored as the layout's tag so the click listener can read it back from
		// v.getTag().
		mLayout.setTag(theItemInfo.mstrID);
		
		SetText(tdxAppFuncs.getInstance().ConvertJT2FT(theItemInfo.mstrTitle));
		SetLeftImage(theItemInfo.mstrImage);
	}
	
	public void SetOntdxLeftImageTextListener(OntdxLeftImageTextListener listener)
	{
		mOntdxLeftImageTextListener = listener;
	}
}
