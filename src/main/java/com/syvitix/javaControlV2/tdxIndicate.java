/*
 * A clickable row with a main title on the left, a smaller right-aligned secondary text, and an
 * arrow button at the right edge. It is built as a RelativeLayout that callers insert through
 * GetShowView. Sizes and colours come from the shared size and colour settings, scaled by the
 * app's rates. The setters change the two texts, their colours, the main text size, the hint and
 * the visibilities, and each one does nothing if its view is absent. A click anywhere on the
 * layout goes to the listener set with SetOnTdxIndicateClickListener, if one is set.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;

public class tdxIndicate extends View
{
	//上下文
	private Context mContext = null;
	
	private UIViewBase mOwnerView = null;
	
	//底图
	private RelativeLayout mLayout = null;
	
	//主Title
	private TextView mTextView = null;
	
	//次副title
	private TextView mTextSmView = null;
	
	private ImageButton mBntIndicate = null;
	
	public tdxIndicate(Context context,UIViewBase aView)
	{
		super(context);
		
		mContext = context;
		
		mOwnerView = aView;
		
		mLayout = new RelativeLayout(mContext);
		
		//读取尺寸参数
		int   nRightImgWidth = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X")*tdxAppFuncs.getInstance().GetHRate());
		int   nLeftOrRightEdge = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
		int   nSpaceArrow = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("SpaceArrow")*tdxAppFuncs.getInstance().GetHRate());
		// Both font sizes are pixel values from the settings and pass through GetTextSize before
		// use.
		float nFontFunc   = tdxAppFuncs.getInstance().GetFontSize1080((int)tdxSizeSetV2.getInstance().GetSettingEdge("FontFunc"));
		float nFontDes   = tdxAppFuncs.getInstance().GetFontSize1080((int)tdxSizeSetV2.getInstance().GetSettingEdge("FontDes"));
		
		// 主title区域
		RelativeLayout.LayoutParams  LP_textlayout = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
																				      RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(nLeftOrRightEdge,(int)(0*tdxAppFuncs.getInstance().GetVRate()),
								 (int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		// 次副title区域
		RelativeLayout.LayoutParams  LP_Smlayout = new RelativeLayout.LayoutParams( (int)(165*tdxAppFuncs.getInstance().GetVRate()),
																				       RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Smlayout.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(0*tdxAppFuncs.getInstance().GetVRate()),
				                 nSpaceArrow, (int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		// 右侧箭头
		RelativeLayout.LayoutParams  LP_Bntlayout = new RelativeLayout.LayoutParams(nRightImgWidth,nRightImgWidth);
		LP_Bntlayout.setMargins((int)(0*tdxAppFuncs.getInstance().GetVRate()),(int)(0*tdxAppFuncs.getInstance().GetVRate()),
							         nLeftOrRightEdge,(int)(0*tdxAppFuncs.getInstance().GetVRate()));
		
		//构建对应的文本控制
		mTextView = new TextView(context);
		mTextView.setId(1);
		mTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
		mTextView.setTextSize(GetTextSize(nFontFunc));
		mTextView.setText("");
		mTextView.setLayoutParams(LP_textlayout);
		
		//构建左边小底框
		mTextSmView = new TextView(context);
		mTextSmView.setId(2);
		mTextSmView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTextSmView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor"));
		mTextSmView.setTextSize(GetTextSize(nFontDes));
		mTextSmView.setText("");
		mTextSmView.setLayoutParams(LP_Smlayout);
		
		//初始化 箭头 按钮
		mBntIndicate = new ImageButton(mContext);
		mBntIndicate.setId(3);
		mBntIndicate.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_hb"));
		mBntIndicate.setLayoutParams(LP_Bntlayout);
		// The arrow is pinned right and centred, the secondary text sits left of the arrow, and
		// the main title sits left of the secondary text. Ids 1 to 3 exist only for these rules.
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		LP_Smlayout.addRule(RelativeLayout.LEFT_OF,mBntIndicate.getId());
		LP_textlayout.addRule(RelativeLayout.LEFT_OF,mTextSmView.getId());
		
		mLayout.addView(mBntIndicate);
		mLayout.addView(mTextSmView);
		mLayout.addView(mTextView);
		
		mLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( mOnTdxIndicateClickListener != null )
					mOnTdxIndicateClickListener.OnClick(v);
			}
		});
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor1"));
	}
	
	/**
	 * Keeps this View and the shown layout the same colour.
	 */
	public void setBackgroundColor(int color)
	{
		super.setBackgroundColor(color);
		mLayout.setBackgroundColor(color);
	}

	/**
	 * Converts pixels to sp. For 42 px at scaledDensity 3 this returns 14, which setTextSize shows
	 * as 42 px again.
	 */
	public float GetTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return (size/value)*1.0f;
	}
	
	public void SetText(String szTxt)
	{
		if( mTextView != null )
		{
			mTextView.setText(szTxt);
		}
	}
	
	public void SetTextColor(int color)
	{
		if( mTextView != null )
		{
			mTextView.setTextColor(color);
		}
	}
	
	/**
	 * Takes a size in pixels, like the settings values, not in sp.
	 */
	public void SetTextSize(float size)
	{
		if( mTextView != null )
		{
			mTextView.setTextSize(GetTextSize(size));
		}
	}
	
    public void SetTextSm(String szTxt)
    {
    	if( mTextSmView != null )
    	{
    		mTextSmView.setText(szTxt);
    	}
    }
    
    public void SetSmTextColor(int color)
    {
    	if( mTextSmView != null )
		{
			mTextSmView.setTextColor(color);
		}
    }
	
	/**
	 * The hint shows only while the secondary text is empty.
	 */
	public void SetHintSm(String szHintTxt)
	{
		if( mTextSmView != null )
		{
			mTextSmView.setHint(szHintTxt);
		}
	}

	public void setSmVisibility(int visibility)
	{
		if( mTextSmView != null )
		{
			mTextSmView.setVisibility(visibility);
		}
	}	

	public View GetShowView()
	{
		return (View)mLayout;
	}
	
	/**
	 * Shows or hides only the arrow button.
	 */
	public void SetImgVisibility(int visibility)
	{
		if( mBntIndicate != null )
		{
			mBntIndicate.setVisibility(visibility);
		}
	}
	
	private OnTdxIndicateClickListener mOnTdxIndicateClickListener = null;
	
	//设置回调事件监听
	public void SetOnTdxIndicateClickListener(OnTdxIndicateClickListener l)
	{
		mOnTdxIndicateClickListener = l;
	}
	
    public interface OnTdxIndicateClickListener 
    {
    	public  void OnClick(View v);
    }

	
}
