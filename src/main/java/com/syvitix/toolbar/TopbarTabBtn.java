/*
 * Builds a two-segment horizontal tab control: two equally weighted text views inside a
 * LinearLayout, labelled 自选 on the left and 市场 on the right after passing through ConvertJT2FT. A
 * tap on either segment first calls SetClickStat to recolor both texts and swap the layout
 * background. It then reports TOPBARTAB_LEFTID or TOPBARTAB_RIGHTID to the registered
 * TopbarTabClickListener, if there is one. The host places the view returned by GetShowView and
 * can relabel the tabs with SetTabText.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

public class TopbarTabBtn{

	private Context mContext;
	private LinearLayout mLayout;
    /**
     * Tab ids passed to SetClickStat and to the listener; SetClickStat treats any value other than
     * TOPBARTAB_LEFTID as the right tab.
     */
    public static final int TOPBARTAB_LEFTID = 0x01;
    public static final int TOPBARTAB_RIGHTID = 0x02;
    private tdxTextView mLeftBtn;
    private tdxTextView mRightBtn;
    /**
     * Static, so every instance shares these two colors, and each constructor call reloads both
     * through LoadXtColorSet, replacing the initial values.
     */
    protected static int mClr_SelTxt=0xff0000ff;
    protected static int mClr_UnSelTxt=0xff0000ff;
    
	protected TopbarTabClickListener mTabClickListener;
    
	public static interface TopbarTabClickListener{
		
		public abstract void onClickTabBtn(int nTabIndex);
	}

    public TopbarTabBtn(Context context)
    {
    	mContext=context;
    	// Colors are loaded before any button exists because SetClickStat reads them, so they must
    	// be set before the first tap.
    	LoadXtColorSet();
    	
    	mLayout=new LinearLayout(mContext);
    	mLayout.setOrientation(LinearLayout.HORIZONTAL);
    	
    	mLeftBtn=new tdxTextView(context,1);
    	mRightBtn=new tdxTextView(context,1);
    	
    	// Both buttons share one params object; with MATCH_PARENT width and weight 1 each, the
    	// horizontal layout gives each button half of its width.
    	LinearLayout.LayoutParams LP_btn=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	LP_btn.weight=1.f;
    	
    	mLeftBtn.SetCommboxFlag(true);
    	mLeftBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("自选"));
    	mLeftBtn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("FontLabel")));
    	mLeftBtn.setLayoutParams(LP_btn);
    	mLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SetClickStat(TOPBARTAB_LEFTID);
				// With no listener registered, a tap only updates the visual selection.
				if (mTabClickListener!=null)
				{
					mTabClickListener.onClickTabBtn(TOPBARTAB_LEFTID);
				}
			}
		});
    	
    	mRightBtn.SetCommboxFlag(true);
    	mRightBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("市场"));
    	mRightBtn.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("FontLabel")));
    	mRightBtn.setLayoutParams(LP_btn);
    	mRightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SetClickStat(TOPBARTAB_RIGHTID);
				if (mTabClickListener!=null)
				{
					mTabClickListener.onClickTabBtn(TOPBARTAB_RIGHTID);
				}
			}
		});
    	
    	mLayout.addView(mLeftBtn);
    	mLayout.addView(mRightBtn);
    }
    
    protected void LoadXtColorSet()
    {
    	mClr_SelTxt=tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel");
    	mClr_UnSelTxt=tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor");
    }
    
    public View GetShowView()
    {
    	return mLayout;
    }
    
    public void SetTabText(String strLeftTxt,String strRightTxt)
    {
    	// A null argument leaves that tab's current label unchanged, so one side can be relabelled
    	// alone.
    	if (strLeftTxt!=null)
    	{
    		mLeftBtn.setText(strLeftTxt);
    	}
    	if (strRightTxt!=null)
    	{
    		mRightBtn.setText(strRightTxt);
    	}
    }
    
    public void SetClickStat(int nStat)
    {
    	if (nStat==TOPBARTAB_LEFTID)
    	{
    		mLeftBtn.setTextColor(mClr_SelTxt);
    		mRightBtn.setTextColor(mClr_UnSelTxt);
    		// The selection is also shown by the layout background, a different drawable resource
    		// for each side.
    		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbartab_left"));
    	}else{
    		mRightBtn.setTextColor(mClr_SelTxt);
    		mLeftBtn.setTextColor(mClr_UnSelTxt);
    		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_tobartab_right"));
    	}
    }
    
    public void SetTopBarTabClickListener(TopbarTabClickListener l)
    {
    	this.mTabClickListener=l;
    }
}
