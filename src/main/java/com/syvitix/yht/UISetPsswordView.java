/*
 * Builds a static password-setup screen: a blue header with a success image and caption, then two
 * masked password fields and a confirm button, all stacked in a white scrolling column. InitView
 * creates the scroll view, its inner vertical layout and the top and bottom sections, then fills
 * the sections through initTopView and initBottomView before attaching them in that order. Sizes
 * and margins are scaled through the rates from tdxAppFuncs.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxEditLabel;

public class UISetPsswordView extends UIViewBase {
	private ScrollView mScrollView;
	private LinearLayout mLayout;
	private LinearLayout mLayoutTop;
	private  LinearLayout mLayoutBottom;
	private tdxEditLabel mLabelMm;
	private tdxEditLabel mLabelMmAgain;
	private tdxButton mBtnConfirm;
    /**
     * Scaled once, when the object is created, from 20 units times the horizontal rate; with a
     * rate of 1.5 it is (int)(30.0) = 30 px. It is used as the left and right margin of every
     * control in the bottom section.
     */
    private int nHMargin = (int)(20f * tdxAppFuncs.getInstance().GetHRate());

	public UISetPsswordView(Context context) {
		super(context);
		// Title text and top-bar type are stored in base-class fields for the base view to use.
		mPhoneTobBarTxt = "设置密码";
		mPhoneTopbarType = 23;
		
	}
	
	@Override	
	public View InitView(Handler handler,Context context){
		super.InitView(handler, context);
		// The scroll view wraps the whole column so the form can still be reached when the
		// keyboard or a short screen leaves too little height.
		mScrollView = new ScrollView(mContext);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		mScrollView.setBackgroundColor(Color.WHITE);
		mScrollView.addView(mLayout);
    	// The scroll view is registered as the shown view and is also what this method returns.
    	SetShowView(mScrollView);
    	
    	LinearLayout.LayoutParams lp_top = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	LinearLayout.LayoutParams lp_bottom = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	
    	mLayoutTop = new LinearLayout(context);
    	mLayoutTop.setOrientation(LinearLayout.VERTICAL);
    	mLayoutTop.setBackgroundColor(Color.rgb(74,145,214));
    	
    	mLayoutBottom = new LinearLayout(context);
    	mLayoutBottom.setOrientation(LinearLayout.VERTICAL);
    
       // Both sections must already exist here, because initTopView and initBottomView add
       // children straight into mLayoutTop and mLayoutBottom.
       initTopView();
       initBottomView();
	   // The order of these two addView calls puts the header above the form.
	   mLayout.addView(mLayoutTop,lp_top);
	   mLayout.addView(mLayoutBottom,lp_bottom);
    	
		return mScrollView;
	}
	private void  initTopView(){
		// Both sides use the horizontal rate, so the image stays square on any screen.
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams((int)(100f * tdxAppFuncs.getInstance().GetHRate()),(int)(100f * tdxAppFuncs.getInstance().GetHRate()));
		lp_img.setMargins(0, (int)(20f * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		lp_img.gravity = Gravity.CENTER_HORIZONTAL;
		
		ImageView img_ok = new ImageView(mContext);
		// The drawable is looked up by resource name at run time rather than through a generated
		// resource id.
		img_ok.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("one_key_reg_ok"));
		mLayoutTop.addView(img_ok,lp_img);
		
		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Only a bottom margin is set, which keeps the caption clear of the form below the blue
		// header.
		lp_txt.bottomMargin = (int)(20f * tdxAppFuncs.getInstance().GetVRate());
		tdxTextView txtOk = new tdxTextView(mContext,1);
		txtOk.setText("注册成功 !");
		txtOk.setTextColor(Color.WHITE);
		txtOk.setGravity(Gravity.CENTER);
		txtOk.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50f));
		mLayoutTop.addView(txtOk,lp_txt);
	}
	
	private void initBottomView(){
    	LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	lp_txt.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(10f), nHMargin, 0);
    	
    	tdxTextView textView = new tdxTextView(mContext,1);
    	textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
    	textView.setText("请设置密码");
    	textView.SetPadding(0, 0, 0, 0);
    	textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40f));
    	textView.setTextColor(Color.rgb(184, 184, 184));
    	mLayoutBottom.addView(textView,lp_txt);
		
    	// GetCtrlHeight gives one shared row height, so both fields and the button line up at the
    	// same height.
    	LinearLayout.LayoutParams lp_mm = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
    	lp_mm.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(10f), nHMargin, 0);
        mLabelMm = new tdxEditLabel(mHandler,mContext,this);
        mLabelMm.SetImage("yht_icon_mm");
        mLabelMm.SetEditText("");
        // Password mode masks whatever is typed into the field.
        mLabelMm.SetEditTypePassword();
        // The hint text is passed through ConvertJT2FT before display, and so is the button label
        // below.
        mLabelMm.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入密码"));
        mLabelMm.SetEditHintTextColor(Color.rgb(184, 184, 184));
        mLabelMm.SetEditTextColor(Color.BLACK);
        mLayoutBottom.addView(mLabelMm.GetShowView(), lp_mm);
        // The background is set after the label's view has been added to the section.
        mLabelMm.SetLayoutBackgroundColor(Color.WHITE);
       
        LinearLayout.LayoutParams lp_mmAgain = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        lp_mmAgain.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(10f), nHMargin, 0);
        mLabelMmAgain = new tdxEditLabel(mHandler,mContext,this);
        mLabelMmAgain.SetImage("yht_icon_mm");
        mLabelMmAgain.SetEditText("");
        mLabelMmAgain.SetEditTypePassword();
        mLabelMmAgain.SetEditHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请再次输入密码"));
        mLabelMmAgain.SetEditHintTextColor(Color.rgb(184, 184, 184));
        mLabelMmAgain.SetEditTextColor(Color.BLACK);
        mLayoutBottom.addView(mLabelMmAgain.GetShowView(), lp_mmAgain);
        mLabelMmAgain.SetLayoutBackgroundColor(Color.WHITE);
        
        LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetCtrlHeight());
        // A top margin of 40 vertical units, four times the gap between the fields, sets the
        // button apart from the inputs.
        lp_btn.setMargins(nHMargin, tdxAppFuncs.getInstance().GetValueByVRate(40f), nHMargin, 0); 
    	mBtnConfirm = new tdxButton(mContext);
    	mBtnConfirm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确    定"));
    	// These are the resource names for the button's normal and pressed images.
    	mBtnConfirm.SetResName("yht_button","yht_button_press");
    	mBtnConfirm.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View view){
    			
    		}
    	});
    	mLayoutBottom.addView(mBtnConfirm,lp_btn);
	}	
	
}
