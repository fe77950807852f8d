/*
 * Builds one row of price-info text views for a trading screen and fills them from string values
 * the caller supplies. A constructor runs one build method, which creates the value text views
 * (and labels or icons), wraps each label/value pair in a small LinearLayout and adds a subset of
 * those boxes to LayoutSec; GetShowView hands that row to the caller. mGgtWtFlag, fixed before the
 * build, decides label text, colours, box widths, which pairs enter the row and which notification
 * a tap sends to the owner view. The setters then write into the views the build assigned, so they
 * depend on the build having created those views.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxJywtGgInfo2
{
	/**
	 * Passed as the second argument of the click notification when, with mGgtWtFlag 0, the Zt or
	 * Dt value text is tapped. The displayed text rides along as the first argument, so the owner
	 * can tell this click from the plain info click that passes 0.
	 */
	public static final String GGINFO_ZDPRICE = "GGINFO_ZDPRICE";
	
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutBottom = null;
	private LinearLayout mLayoutBottom2 = null;
	
	private tdxZdyTextView mLabelSckyed = null;
	private tdxZdyTextView mTxtSckyed = null;
	
	protected int JD_MARGIN_B = 15;
	
	private LinearLayout LayoutSec = null;
	
	private UIViewBase mOwnerView = null;
	
	private tdxZdyTextView mLabelZf = null;
	private tdxZdyTextView mTxtZf = null;
	
	private tdxZdyTextView mLabelDt = null;
	private tdxZdyTextView mTxtDt = null;
	private tdxZdyTextView mTxtZt = null;
	private tdxZdyTextView mLabelZt = null;
	
	/**
	 * Layout variant, 0 unless the four-argument constructor sets it. The builds branch on 0, 1
	 * and 3. It is read again at every tap and in ResetAgLabel, so its value at build time and at
	 * click time is the same.
	 */
	private int mGgtWtFlag = 0;
	
    private boolean mQuickFlag = false; //其它功能是否用到快速交易里面的 true 是
    
    private ImageView mZtImageView = null;
    private ImageView mDtImageView = null;
    /**
     * Both flags are stored before the build because the build reads mGgtWtFlag. This path always
     * runs the standard build, whatever QuickFlag holds, and a null QuickFlag throws when it is
     * unboxed.
     */
    public tdxJywtGgInfo2(Context context,UIViewBase OwnerView,int BGgtFlag,Boolean QuickFlag)
    {
    	mGgtWtFlag = BGgtFlag;
    	mQuickFlag = QuickFlag;
    	tdxJywtGgInfo2(context,OwnerView);
    }
    
	/**
	 * mGgtWtFlag stays 0 here, so whichever build runs takes its flag-0 branches. True selects the
	 * compact quick build and false the standard one.
	 */
	public tdxJywtGgInfo2(Context context,UIViewBase OwnerView,Boolean QuickFlag)
	{
		mQuickFlag = QuickFlag;
		if(mQuickFlag)
		{
			tdxQuickJywtGgInfo3(context,OwnerView);
		}else
		{
			tdxJywtGgInfo2(context,OwnerView);
		}
		
	}
	//快速交易页面里面的信息调整
	private void tdxQuickJywtGgInfo3(Context context,UIViewBase OwnerView)
	{
		// Keeps the owner so the click listeners created below can send notifications through it.
		mOwnerView = OwnerView;
		
		int nLabelTxtColor = tdxColorSetV2.getInstance().GetGGFlaTrdColor("SubTxtColor");
        int nLabelWidth =  (int)(40*tdxAppFuncs.getInstance().GetHRate());
        
        // Each pair box is a quarter of the screen width, truncated by integer division: 1080 / 2
        // / 2 = 270.
        int nLayoutWidht = tdxAppFuncs.getInstance().GetWidth()/2/2;
        
        float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.6f;
        float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.63f;
        
        LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, ViewGroup.LayoutParams.MATCH_PARENT);        
        LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);        
        LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT);  //1/4
        LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT); //汇率
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        
        mLabelZf = new tdxZdyTextView(context);
        mLabelZf.setTextColor(nLabelTxtColor);
        mLabelZf.setText("涨幅");
        mLabelZf.setTextSize(nLabelTxtSize);
        mLabelZf.setLayoutParams(LP_Label);
        
        // The same flag is set on every clickable text below; taps on the rise label or value only
        // send the generic info click with zero arguments.
        mLabelZf.SetCommboxFlag(true);
        
        mLabelZf.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
			}
		});
        
        mLabelZf.setPadding(0,0, 0, 0);
        
        mTxtZf = new tdxZdyTextView(context);
        mTxtZf.setTextAlign(257);
        mTxtZf.setLayoutParams(LP_Txt);
        mTxtZf.setTextSize(nTxtTextSize);
        mTxtZf.SetCommboxFlag(true);
        mTxtZf.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
			}
		});
        mTxtZf.setPadding(0,0, 0, 0);
        
        mLabelDt = new tdxZdyTextView(context);
        mLabelDt.setTextColor(nLabelTxtColor);
        mLabelDt.setTextSize(nLabelTxtSize);
        
        // With flag 1 the Dt label reads "汇率" and its value view is later filled by SetHl;
        // otherwise it reads "跌停" and is filled by SetDt.
        if (mGgtWtFlag == 1)
        {
	        mLabelDt.setText("汇率");
        }
        else
        {
        	mLabelDt.setText("跌停");
        }
        
        mLabelDt.setLayoutParams(LP_Label);
        
        mLabelDt.SetCommboxFlag(true);
        mLabelDt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				
			}
		});
        
        mLabelDt.setPadding(0,0, 0, 0);
        mTxtDt = new tdxZdyTextView(context);
        mTxtDt.setTextAlign(257);
        mTxtDt.setLayoutParams(LP_Txt);
        
        // The Down colour is applied only for flag 0; other flags leave the view's own default
        // colour.
        if (mGgtWtFlag == 0)
        {
        	mTxtDt.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
        }
        
        mTxtDt.setTextSize(nTxtTextSize);
        mTxtDt.SetCommboxFlag(true);
        
        mTxtDt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// mGgtWtFlag is read at tap time. Flag 0 forwards the shown price text together
				// with GGINFO_ZDPRICE; any other flag sends the back-click message with no data.
				if (mGgtWtFlag == 0)
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, mTxtDt.getText().toString(), GGINFO_ZDPRICE, 0L);
				}
				else
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOBACKCLICK, 0, 0L, 0L);
				}
			}
		});

        mTxtDt.setPadding(0,0, 0, 0);
        
        mLabelZt = new tdxZdyTextView(context);
        mLabelZt.setTextColor(nLabelTxtColor);
        mLabelZt.setTextSize(nLabelTxtSize);
        mLabelZt.setLayoutParams(LP_Label);
        
        mLabelZt.setText("涨停");

        mLabelZt.setPadding(0,0, 0, 0);
        
        mTxtZt = new tdxZdyTextView(context);
        mTxtZt.setTextAlign(257);
        mTxtZt.setLayoutParams(LP_Txt);
        mTxtZt.setTextSize(nTxtTextSize);
        mTxtZt.SetCommboxFlag(true);
        mTxtZt.setPadding(0,0, 0, 0);
        
        mTxtZt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				if (mGgtWtFlag == 0)
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, mTxtZt.getText().toString(), GGINFO_ZDPRICE, 0L);
				}
				else
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOBACKCLICK, 0, 0L, 0L);
				}
			}
		});
        
        // Flag 0 colours the Zt value Up; other flags use the neutral Level colour.
        if (mGgtWtFlag == 0)
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
        }
        else
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
        }
                                
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);        

        mLayoutBottom = new LinearLayout(context);
        mLayoutBottom2 = new LinearLayout(context);
        
        LayoutSec = new LinearLayout(context);
        LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
        LayoutSec.setLayoutParams(LP_RowLayout);
        
        LinearLayout LayoutZf = new LinearLayout(context);
        LayoutZf.setLayoutParams(LP_Layout);
                        
        LayoutZf.addView(mLabelZf);
        LayoutZf.addView(mTxtZf);
        
        LinearLayout LayoutZt = new LinearLayout(context);
        
        // With a nonzero flag the Zt box gets MATCH_PARENT width, but below it is only added to
        // the row when the flag is 0.
        if (mGgtWtFlag == 0)
        {
        	LayoutZt.setLayoutParams(LP_Layout);
        }
        else
        {
        	LayoutZt.setLayoutParams(LP_Txt);
        }
        
        LayoutZt.addView(mLabelZt);
        LayoutZt.addView(mTxtZt);
        
        LinearLayout LayoutDt = new LinearLayout(context);
        if (mGgtWtFlag == 0)
        {
        	LayoutDt.setLayoutParams(LP_Layout);
        }
        else
        {
        	LayoutDt.setLayoutParams(LP_LayoutHl);
        }
        LayoutDt.addView(mLabelDt);
        LayoutDt.addView(mTxtDt);
                                
        // The row holds the Dt box first, then, for flag 0, the Zt box. With a nonzero flag the Dt
        // box takes LP_LayoutHl, which here is also a quarter width.
        LayoutSec.addView(LayoutDt);
        if (mGgtWtFlag == 0)
        {
        	LayoutSec.addView(LayoutZt);
        }
                
        LinearLayout LayoutThr = new LinearLayout(context);
        LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
        LayoutThr.setLayoutParams(LP_RowLayout);
        
	}
	/**
	 * 快速交易页面上创建信息
	 */
	private void tdxQuickJywtGgInfo2(Context context,UIViewBase OwnerView)
	{
		// Icon-based quick build. No label views and no rise or quota views are created, so
		// mTxtZf, mLabelZf, mLabelDt, mLabelZt and mTxtSckyed stay null after it. Only the Zt and
		// Dt value texts are made, each paired with a drawable.
		mOwnerView = OwnerView;
		
        @SuppressWarnings("unused")
        int nLabelTxtColor = Color.rgb(80,80,80);
        int nLabelWidth = (int)(60*tdxAppFuncs.getInstance().GetHRate());
        
        int nLayoutWidht = tdxAppFuncs.getInstance().GetWidth()/2/2;
        
        float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.7f;
        float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.63f;
        
        LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_Label.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(nLabelWidth, ViewGroup.LayoutParams.MATCH_PARENT);        
        LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT);  //1/4
        // Twice the quarter width, so a nonzero-flag Dt box spans half the screen (1080 → 540).
        LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht*2, ViewGroup.LayoutParams.MATCH_PARENT);//2/4
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // The icon is sized from both scale factors, 10 units wide by 20 high, so it keeps its
        // shape as the screen rates change.
        LinearLayout.LayoutParams LP_LabelZt1 = new LinearLayout.LayoutParams((int)(10*tdxAppFuncs.getInstance().GetHRate()),(int)(20*tdxAppFuncs.getInstance().GetVRate()));
        mZtImageView = new ImageView(context);
        mZtImageView.setLayoutParams(LP_LabelZt1);
		mZtImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("quickjy_zt"));
		mZtImageView.setPadding(0, 0, 0, 0);
        
        mTxtZt = new tdxZdyTextView(context);
        mTxtZt.setTextAlign(257);
        mTxtZt.setLayoutParams(LP_Txt);
        mTxtZt.setTextSize(nTxtTextSize);
        mTxtZt.setText("");
        mTxtZt.setPadding(0,0, 0, 0);
        
        if (mGgtWtFlag == 0)
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
        }
        else
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
        }
        
        RelativeLayout.LayoutParams LP_LabelDt1 = new RelativeLayout.LayoutParams((int)(10*tdxAppFuncs.getInstance().GetHRate()),(int)(20*tdxAppFuncs.getInstance().GetVRate()));
        mDtImageView = new ImageView(context);
        mDtImageView.setId(30);
        mDtImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("quickjy_dt"));
        mDtImageView.setLayoutParams(LP_LabelDt1);
        
        mTxtDt = new tdxZdyTextView(context);
        mTxtDt.setTextAlign(257);
        
        if (mGgtWtFlag == 0)
        {
        	mTxtDt.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
        }
        
        mTxtDt.setTextSize(nTxtTextSize);
        mTxtDt.SetCommboxFlag(true);
        mTxtDt.setText("");
        
        mTxtDt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				if (mGgtWtFlag == 0)
				{
					// Unlike the other builds, a flag-0 tap here sends the plain info click with 0
					// instead of the price text.
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
				}
				else
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOBACKCLICK, 0, 0L, 0L);
				}
			}
		});

        mTxtDt.setPadding(0,0, 0, 0);
        
        LayoutSec = new LinearLayout(context);
        LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
        LayoutSec.setLayoutParams(LP_RowLayout);//里面的字的父容器
        
        LinearLayout LayoutZt = new LinearLayout(context);
        LayoutZt.setGravity(Gravity.CENTER_VERTICAL);
        LayoutZt.setOrientation(LinearLayout.HORIZONTAL);
        
        if (mGgtWtFlag == 0)
        {
        	LayoutZt.setLayoutParams(LP_Layout);//涨停的父容器,也就是说这个的左右边距
        }
        else
        {
        	LayoutZt.setLayoutParams(LP_Txt);
        }
        // The text is added before the icon, so the icon sits to the right of the Zt value.
        LayoutZt.addView(mTxtZt);
        LayoutZt.addView(mZtImageView);
        
        LinearLayout.LayoutParams LP_Layoutdt = new LinearLayout.LayoutParams(nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout LayoutDt = new LinearLayout(context);//跌停距
        LayoutDt.setOrientation(LinearLayout.HORIZONTAL);
        if (mGgtWtFlag == 0)
        {
        	LayoutDt.setLayoutParams(LP_Layoutdt);
        }
        else
        {
        	LayoutDt.setLayoutParams(LP_LayoutHl);
        }
        
        // The Dt pair uses RelativeLayouts so the icon can be pinned to the right edge and the
        // text placed to its left.
        RelativeLayout relayout = new RelativeLayout(context);
        relayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams LP_relayouttdt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutDt.addView(relayout,LP_relayouttdt);
        
        RelativeLayout relayout_LabelDt = new RelativeLayout(context);
        relayout_LabelDt.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams LP_LabelDt = new RelativeLayout.LayoutParams((int)(25*tdxAppFuncs.getInstance().GetHRate()),(int)(35*tdxAppFuncs.getInstance().GetVRate()));
        // The icon holder is pushed 8*HRate in from the right edge and centred vertically.
        LP_LabelDt.rightMargin = (int)(8*tdxAppFuncs.getInstance().GetHRate());
        LP_LabelDt.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        LP_LabelDt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relayout_LabelDt.setId(10);
        relayout_LabelDt.setLayoutParams(LP_LabelDt);
        relayout_LabelDt.addView(mDtImageView);
        
        relayout.addView(relayout_LabelDt);
        
        RelativeLayout relayout_TextDt = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_TxtDt = new RelativeLayout.LayoutParams(nLabelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        LP_TxtDt.addRule(RelativeLayout.LEFT_OF, relayout_LabelDt.getId());
        relayout_TextDt.setLayoutParams(LP_TxtDt);
        relayout_TextDt.addView(mTxtDt);
        relayout.addView(relayout_TextDt);
        
        // In this build Zt comes first, then Dt, which is the reverse of the other quick build.
        if (mGgtWtFlag == 0)
        {
        	LayoutSec.addView(LayoutZt);
        }
        LayoutSec.addView(LayoutDt);
	}
	private void tdxJywtGgInfo2(Context context,UIViewBase OwnerView)
	{
		// Standard build. Unlike the quick builds, it takes its colours from the trade-bar colour
		// set.
		mOwnerView = OwnerView;
		
        int nLabelTxtColor = tdxColorSetV2.getInstance().GetTradeBarColor("PriceLabelColor");
        int nTxtColor = tdxColorSetV2.getInstance().GetTradeBarColor("PriceColor");
        int nLabelWidth = (int)(40*tdxAppFuncs.getInstance().GetHRate());
                        
        // The row spans two thirds of the width, split into three equal boxes: 1080 * 2 = 2160, /
        // 3 = 720, / 3 = 240 per box, with LP_LayoutHl at 480.
        int nLayoutWidht = tdxAppFuncs.getInstance().GetWidth()*2/3/3;
        
        LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // Flags 1 and 3 split the same two-thirds into tenths instead. For 1080: 720 / 10 = 72, so
        // the normal box is 288 (4/10) and the wide box 432 (6/10), which adds up to exactly 720.
        if ((mGgtWtFlag == 1) || (mGgtWtFlag == 3))
        {
	        nLayoutWidht = tdxAppFuncs.getInstance().GetWidth()*2/3/10;
	                
	        LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht*4, ViewGroup.LayoutParams.MATCH_PARENT);
	        LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht*6, ViewGroup.LayoutParams.MATCH_PARENT);
        }
                        
        // The label text is drawn slightly larger than the value text (0.63 vs 0.6 of the normal
        // size).
        float nTxtTextSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.6f;
        float nLabelTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.63f;
        
        LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, ViewGroup.LayoutParams.MATCH_PARENT);        
        LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);        
                
        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        
        mLabelZf = new tdxZdyTextView(context);
        
        mLabelZf.setTextColor(nLabelTxtColor);
        mLabelZf.setText("涨幅");
        mLabelZf.setTextSize(nLabelTxtSize);
        mLabelZf.setLayoutParams(LP_Label);
        mLabelZf.SetCommboxFlag(true);
        
        mLabelZf.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
			}
		});

        mLabelZf.setPadding(0,0, 0, 0);
        
        mTxtZf = new tdxZdyTextView(context);
        mTxtZf.setTextAlign(257);
        mTxtZf.setLayoutParams(LP_Txt);
        mTxtZf.setTextColor(nTxtColor);
        mTxtZf.setTextSize(nTxtTextSize);
        mTxtZf.SetCommboxFlag(true);
        
        mTxtZf.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
			}
		});
        mTxtZf.setPadding(0,0, 0, 0);
        
        mLabelDt = new tdxZdyTextView(context);
        mLabelDt.setTextColor(nLabelTxtColor);
        mLabelDt.setTextSize(nLabelTxtSize);
        
        if (mGgtWtFlag == 1)
        {
	        mLabelDt.setText("汇率");
        }
        else
        {
        	mLabelDt.setText("跌停");
        }
        
        mLabelDt.setLayoutParams(LP_Label);
        
        mLabelDt.SetCommboxFlag(true);
        mLabelDt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				
				// In this build the Dt label also notifies, unlike the empty listener in the quick
				// build.
				mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, 0, 0L, 0L);
			}
		});

        mLabelDt.setPadding(0,0, 0, 0);
        
        mTxtDt = new tdxZdyTextView(context);
        mTxtDt.setTextAlign(257);
        mTxtDt.setLayoutParams(LP_Txt);
        
        if (mGgtWtFlag == 0)
        {
        	mTxtDt.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("Down"));
        }
        else
        {
        	// Nonzero flags show the Dt value (the rate for flag 1) in the label colour rather
        	// than the Down colour.
        	mTxtDt.setTextColor(nLabelTxtColor);
        }
        mTxtDt.setTextSize(nTxtTextSize);
        mTxtDt.SetCommboxFlag(true);
        
        mTxtDt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				if (mGgtWtFlag == 0)
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, mTxtDt.getText().toString(), GGINFO_ZDPRICE, 0L);
				}
				else
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOBACKCLICK, 0, 0L, 0L);
				}
			}
		});
        
        mTxtDt.setPadding(0,0, 0, 0);
        
        mLabelZt = new tdxZdyTextView(context);
        mLabelZt.setTextColor(nLabelTxtColor);
        mLabelZt.setTextSize(nLabelTxtSize);
        mLabelZt.setLayoutParams(LP_Label);
        
        mLabelZt.setText("涨停");

        mLabelZt.setPadding(0,0, 0, 0);
        
        mTxtZt = new tdxZdyTextView(context);
        mTxtZt.setTextAlign(257);
        mTxtZt.setLayoutParams(LP_Txt);
        mTxtZt.setTextSize(nTxtTextSize);
        mTxtZt.SetCommboxFlag(true);
        mTxtZt.setPadding(0,0, 0, 0);
        
        mTxtZt.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				if (mGgtWtFlag == 0)
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOCLICK, mTxtZt.getText().toString(), GGINFO_ZDPRICE, 0L);
				}
				else
				{
					mOwnerView.SendNotify(HandleMessage.TDXMSG_JYWTGGINFOBACKCLICK, 0, 0L, 0L);
				}
			}
		});
        
        if (mGgtWtFlag == 0)
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
        }
        else
        {
        	mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
        }
                        
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        
        mLayoutBottom = new LinearLayout(context);
        mLayoutBottom2 = new LinearLayout(context);
        
        LayoutSec = new LinearLayout(context);
        LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
        LayoutSec.setLayoutParams(LP_RowLayout);
        
        LinearLayout LayoutZf = new LinearLayout(context);
        LayoutZf.setLayoutParams(LP_Layout);
                        
        LayoutZf.addView(mLabelZf);
        LayoutZf.addView(mTxtZf);
        
        LinearLayout LayoutZt = new LinearLayout(context);
        if (mGgtWtFlag == 0)
        {
        	LayoutZt.setLayoutParams(LP_Layout);
        }
        else
        {
        	LayoutZt.setLayoutParams(LP_Txt);
        }
        
        LayoutZt.addView(mLabelZt);
        LayoutZt.addView(mTxtZt);
        LinearLayout LayoutDt = new LinearLayout(context);
        if (mGgtWtFlag == 0)
        {
        	LayoutDt.setLayoutParams(LP_Layout);
        }
        else
        {
        	LayoutDt.setLayoutParams(LP_LayoutHl);
        }
        LayoutDt.addView(mLabelDt);
        LayoutDt.addView(mTxtDt);
        
        // Row contents by flag: 0 gives Dt, Zf, Zt at 240 each; 1 gives the wide Dt (432) plus Zf
        // (288); 3 and any other value give only Zf.
        if ((mGgtWtFlag == 0) || (mGgtWtFlag == 1))
        {
        	LayoutSec.addView(LayoutDt);
        }
        
        LayoutSec.addView(LayoutZf);
        
        if (mGgtWtFlag == 0)
        {
        	LayoutSec.addView(LayoutZt);
        }
        
        LinearLayout LayoutThr = new LinearLayout(context);
        LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
        LayoutThr.setLayoutParams(LP_RowLayout);
        
        // The quota label is 2.4 label widths, 96*HRate truncated to int, to fit its longer text;
        // the quota value is only written by SetKeyed.
        LinearLayout.LayoutParams LP_SckyedLabel = new LinearLayout.LayoutParams((int)(2.4f * nLabelWidth), ViewGroup.LayoutParams.MATCH_PARENT);        
        LinearLayout.LayoutParams LP_SckyedTxt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);        
        mLabelSckyed = new tdxZdyTextView(context);
        mLabelSckyed.setTextColor(nLabelTxtColor);
        mLabelSckyed.setTextSize(nLabelTxtSize);
        
        mLabelSckyed.setText("市场可用额度");
        
        mLabelSckyed.setLayoutParams(LP_SckyedLabel);
        
        mTxtSckyed = new tdxZdyTextView(context);
        mTxtSckyed.setTextAlign(257);
        mTxtSckyed.setLayoutParams(LP_SckyedTxt);
        mTxtSckyed.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
        mTxtSckyed.setTextSize(nTxtTextSize);
        
        LayoutThr.addView(mLabelSckyed);
        LayoutThr.addView(mTxtSckyed);
	}
	
	/**
	 * Returns the row built by whichever build ran; the caller must add it to its own hierarchy.
	 * It is null only if no build ran.
	 */
	public View GetShowView()
	{
		return LayoutSec;
	}
	
	//取涨幅盈亏
	public int GetRefValue(String szValue,String szRef)
	{
		// The result is 1 if szValue exceeds szRef by more than 0.0001, -1 if it is lower by more
		// than that, and otherwise 0. A null or non-numeric input throws inside the try and also
		// yields 0. For example ("10.5", "10") gives 1 and ("10.00005", "10") gives 0.
		int nResult = 0;
		
		try 
		{
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			
			if (fValue - fRef > 0.0001)
				nResult = 1;
			else if (fValue - fRef < -0.0001)
				nResult = -1;
		} 
		catch (Exception e) 
		{
		}
		return nResult;
	}
	
    //获取浮点数的字符串
    private String GetFloatString(Double dValue, int nXs) 
    {
        // nXs of 1 to 5 picks that many decimals; every other value, including 0 and negatives,
        // falls back to 2, so 5.0 with nXs 3 gives "5.000" and with nXs 9 gives "5.00".
        String s = null;
        switch (nXs) 
        {
            case 1:
                s = String.format("%.1f", dValue);
                break;
            case 2:
                s = String.format("%.2f", dValue);
                break;
            case 3:
                s = String.format("%.3f", dValue);
                break;
            case 4:
                s = String.format("%.4f", dValue);
                break;
            case 5:
                s = String.format("%.5f", dValue);
                break;
            default:
                s = String.format("%.2f", dValue);
                break;
        }
        return s;
    }
	
	public void SetZf(String szValue,String szRef,int nXsws)
	{
		// The colour sign is computed before validation so it can be passed on to
		// SetZf(String,int) once the percentage is formatted.
		int nColorRef = GetRefValue(szValue,szRef);

		try 
		{
			//判断是否无效值，如果为0或其他无效值
			if ((Float.parseFloat(szValue) < 0.0001f) || (Float.parseFloat(szRef) < 0.0001f))
			{
				mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
				mTxtZf.setText("- --");
				
				return ;
			}
			
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			
			// The percent change against the reference: value 10.5, ref 10 and nXsws 2 give 0.5 /
			// 10 * 100 = 5.0, then "5.00%", shown in the Up colour because GetRefValue returned 1.
			Double fResult = (fValue - fRef) / fRef * 100;
			        			
    		String szResult = GetFloatString(fResult, nXsws) + "%";

		    SetZf(szResult,nColorRef);
		}
		catch(Exception e)
		{
			// Parse failures, including null strings, end here. The null check covers a build that
			// never created mTxtZf.
			if (mTxtZf != null)
			{
				mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
				mTxtZf.setText("- --");
			}
		}

	}

	
	public void SetZf(String szZf,int nColorRef)
	{
		// The colour follows only the sign passed in, not the text, so the caller must supply a
		// sign that matches szZf.
		if (nColorRef > 0)
		{
			mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
		}
		else if (nColorRef < 0)
		{
			mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Down"));
		}
		else 
		{
			mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
		}
		
		// Checked after the colour so that empty or null text overrides it with the Level colour
		// and the placeholder.
		if (TextUtils.isEmpty(szZf)) 
		{
			mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
			mTxtZf.setText("- --");
		}
		else
		{
			mTxtZf.setText(szZf);	
		}
	}
	public void SetZt(String szZt)
	{
		mTxtZt.setText(szZt);
	}
	
	public void SetDt(String szDt)
	{
		mTxtDt.setText(szDt);
	}
	
	/**
	 * Writes the same view as SetDt; with flag 1 that view sits under the rate label.
	 */
	public void SetHl(String szHl)
	{
		mTxtDt.setText(szHl);
	}
	
	public void SetKeyed(String szKeyed)
	{
		mTxtSckyed.setText(szKeyed);
	}
	
	public void CleanCont()
	{
		// Each view is checked because the icon-based quick build never creates mTxtZf. The labels
		// and the quota value are left as they are.
		if (mTxtZf != null)
		{
			mTxtZf.setText("");
		}
		
		if (mTxtZt != null)
		{
			mTxtZt.setText("");
		}
		
		if (mTxtDt != null)
		{
			mTxtDt.setText("");		
		}
	}
	
	/**
	 * Swaps the Dt and Zt captions to "全价" and "利息". ResetAgLabel restores them.
	 */
	public void ResetGzLabel()
	{
		if (mLabelDt != null)
		{
			mLabelDt.setText("全价");
		}
		
		if (mLabelZt != null)
		{
			mLabelZt.setText("利息");
		}
	}
	
	public void ResetAgLabel()
	{
		if (mLabelZf != null)
		{
			mLabelZf.setText("涨幅");
		}
		
		if (mLabelDt != null)
		{
			// The same flag rule as the builds, so after a reset the captions again match what was
			// shown at construction.
			if (mGgtWtFlag == 1)
		    {
				mLabelDt.setText("汇率");
			}
			else
			{
				mLabelDt.setText("跌停");
			}
		}
		
		if (mLabelZt != null)
		{
			mLabelZt.setText("涨停");
		}
	}
}
