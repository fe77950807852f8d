/*
 * Builds a top bar with a centred two-line title block and a right-aligned image button that opens
 * a drop-down PopupWindow. The constructor creates all child views, and InitView then places them
 * in a new RelativeLayout. So InitView must come after construction and run once per instance,
 * because Android will not add a child that already has a parent. The popup and its content view
 * are built lazily on the first button click and reused after that. ExitView tears down both the
 * popup content and the popup.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class UIPhoneTopBar_JY extends UITopBar{
	protected tdxImageButton mZhqhBtn = null;
	/**
	 * Null until the first click; the same window is reused for every later click.
	 */
	protected PopupWindow mPopupView = null;
	protected UIViewBase mVBDlzhgl = null;
	protected View mViewGlzhgl = null;
	
	protected LinearLayout mTitleLayout;
	protected tdxTextView mTxtTitle;
	protected tdxTextView mTxtSubTitle;
	
	public UIPhoneTopBar_JY(Context context, Handler aHandler) {
		super(context, aHandler);
		{
			mZhqhBtn = new tdxImageButton(context);
			// Clears the background's alpha so only the button's image resources are drawn.
			mZhqhBtn.getBackground().setAlpha(0);
			mZhqhBtn.SetResName("btn_xzzh","btn_xzzh");
			mZhqhBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Lazy creation: the content view and the window are built once, so the size
					// computed below reflects the account count read at the first click only.
					if(mPopupView == null){
						//PopupWindow的内容界面
						mVBDlzhgl =  UIViewManage.CreateViewBase(mContext,UIViewManage.UIViewDef.UIVIEW_VIEW_DLJYZHGL,null); 
						mViewGlzhgl = mVBDlzhgl.InitView(mHandler,mContext);
						int nZhNum = mVBDlzhgl.GetViewInfo(22);//获得所有账号数量
						if(nZhNum <= 0)//未取得账号数量时按3个计算
							nZhNum = 3;
						// Each account gets 62.5 vertically scaled units plus 6 units of padding;
						// e.g. VRate 1.0 and the fallback 3 accounts give 62.5*3+6 = 193.5, cast
						// to 193 px.
						int nHeight = (int)(62.5*tdxAppFuncs.getInstance().GetVRate()*(nZhNum) + 6*tdxAppFuncs.getInstance().GetVRate()); 
						// Caps the popup at the screen height less three bottom-bar heights, e.g.
						// 1280 - 3*80 = 1040, so a long list does not run past the screen.
						int nMaxHeight = tdxAppFuncs.getInstance().GetHeight()-tdxAppFuncs.getInstance().GetBottomBarHeight()*3;
						if(nMaxHeight < nHeight)
							nHeight = nMaxHeight;
						//创建一个PopupWindow
						mPopupView= new PopupWindow(mContext);
						mPopupView.setContentView(mViewGlzhgl);
						mPopupView.setHeight(nHeight);
						// Width is the screen width minus 50 horizontally scaled units, e.g. 720 -
						// 50*1.0 = 670.
						mPopupView.setWidth((int)(tdxAppFuncs.getInstance().GetWidth() - 50 * tdxAppFuncs.getInstance().GetHRate()));
						mPopupView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("editbox_focus"));
						mPopupView.setOutsideTouchable(true);
					}

					// A click while the window is already open does nothing.
					if(!mPopupView.isShowing()){
						mPopupView.showAsDropDown(mZhqhBtn);
						mPopupView.update();
					}
					
				}
			});
			// Square button, 65 scaled units per side, pinned to the right edge and vertically
			// centred.
			RelativeLayout.LayoutParams LP_ZhqhBtn = new RelativeLayout.LayoutParams((int)(65*tdxAppFuncs.getInstance().GetHRate()),(int)(65*tdxAppFuncs.getInstance().GetHRate()));
			LP_ZhqhBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			LP_ZhqhBtn.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
			mZhqhBtn.setLayoutParams(LP_ZhqhBtn);
			
			// The title block's width leaves one button width free on each side, e.g. 720 - 65*2 =
			// 590 at HRate 1.0, so centring it never overlaps the button.
			RelativeLayout.LayoutParams LP_TitleLayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-(int)(65*tdxAppFuncs.getInstance().GetHRate())*2,RelativeLayout.LayoutParams.MATCH_PARENT);
			LP_TitleLayout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			mTitleLayout = new LinearLayout(context);
			mTitleLayout.setOrientation(LinearLayout.VERTICAL);
			mTitleLayout.setLayoutParams(LP_TitleLayout);
			
			// The title gets the upper half of the top bar height; the subtitle's MATCH_PARENT
			// then fills the rest of the vertical LinearLayout, less its 3-unit bottom margin.
			LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(tdxAppFuncs.getInstance().GetTopBarHeight()*0.5));
			LinearLayout.LayoutParams LP_SubTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			LP_SubTitle.setMargins(0, 0, 0, (int)(3*tdxAppFuncs.getInstance().GetVRate()));
			mTxtTitle = new tdxTextView(context,1);
			mTxtTitle.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
			mTxtTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.85f);
			// Read from the root view only once, here; when it returns null the title keeps no
			// text.
			String szJylx = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4116);
			if(szJylx != null)
				mTxtTitle.setText(szJylx);
			// Bottom gravity on the title and top gravity on the subtitle make the two lines meet
			// at the middle of the bar.
			mTxtTitle.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			mTxtSubTitle = new tdxTextView(context,1);
			mTxtSubTitle.setTextColor(tdxColorSetV2.getInstance().GetBottomBarColor("SubTxtColor"));
			mTxtSubTitle.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
			mTxtSubTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.8f);
			// Shows whatever subtitle any UITopBar last stored in the shared static field, which
			// may be from another bar instance.
			mTxtSubTitle.setText(mstrJySubTitle);
			mTitleLayout.addView(mTxtTitle,LP_Title);
			mTitleLayout.addView(mTxtSubTitle,LP_SubTitle);
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
    	// Replaces the handler passed to the constructor, so later clicks build the popup content
    	// with this one.
    	mHandler = ahandler;
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
		
        SetShowView(mlayout);
        mlayout.addView(mTitleLayout);
        mlayout.addView(mZhqhBtn);
		return mlayout;
	}
	
	@Override
	public void SetJySubTitle(String szSubTitle)
	{
		super.SetJySubTitle(szSubTitle);
		// Reads the static field rather than the argument, so a null argument leaves the previous
		// subtitle on screen.
		mTxtSubTitle.setText(mstrJySubTitle);
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		if(mVBDlzhgl != null)
		{
			mVBDlzhgl.ExitView();
		}
		// Checks isShowing so a window that is already closed is not dismissed again.
		if(mPopupView != null && mPopupView.isShowing())
		{
			mPopupView.dismiss();
		}
	}
}
