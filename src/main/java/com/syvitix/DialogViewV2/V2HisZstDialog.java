/*
 * Shows a mobileFst chart inside a PopupWindow that drops down from an anchor view and reaches the
 * bottom of the screen. The popup is created on the first ShowPopView. Every show recomputes the
 * height, rebuilds the content through InitView and then calls tdxActivity; dismissing the popup
 * calls ExitView. mHandler, mContext, mPhoneTobBarTxt and nNativeViewPtr are inherited from
 * UIViewBase.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFst;

public class V2HisZstDialog extends UIViewBase
{
	private PopupWindow mPopupWindow = null;
	
	private LinearLayout mLayout = null;
	private int mBackColor;

	public V2HisZstDialog(Context context) 
	{
		super(context);
		mHandler = tdxAppFuncs.getInstance().GetHandler();
		mContext = context;
		mPhoneTobBarTxt = "#!!";
		mLayout = new LinearLayout(context);
		
		mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
	}
	
	@Override
	public View InitView(Handler hander, Context context) 
	{
		super.InitView(hander, context);
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// Old content is removed because InitView runs on every ShowPopView, and without this the
		// charts would stack.
		mLayout.removeAllViews();
			
		mobileFst ctrlHisFst = new mobileFst(context);
		// The native view pointer, handler and this object are handed to the chart as its owner.
		ctrlHisFst.InitControl(1, nNativeViewPtr, hander, context, this);
		ctrlHisFst.OnCtrlNotify(3, null);
		
		mLayout.addView(ctrlHisFst, LP_View);
		return mLayout;	
	}
	
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
		// Every notification is ignored and 0 is returned.
		return 0;
	}

	@Override
	public void tdxActivity() 
	{
		super.tdxActivity();
	}

	@Override
	public void ExitView() 
	{
		super.ExitView();
	}
	
	public void ShowPopView(View parent, int nOffsetY, int nY)
	{
		if(parent == null)
		{
			return;
		}
		
		// The height is the screen height minus the top bar and nOffsetY, plus GetValueByVRate(0).
		// For example, 1920 - (120 + 300) gives 1500 plus that term.
		int nHeight = tdxAppFuncs.getInstance().GetHeight() - ( tdxAppFuncs.getInstance().GetTopBarHeight() + nOffsetY )
				        + tdxAppFuncs.getInstance().GetValueByVRate(0);
		if(mPopupWindow == null)
    	{
			mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), nHeight);
			// Making the popup focusable lets it receive key and touch events, including back.
			mPopupWindow.setFocusable(true);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					ExitView();
				}
			});
    	}
    	ColorDrawable dw = new ColorDrawable(mBackColor);
    	mPopupWindow.setBackgroundDrawable(dw);
    	// The height is reset on each show because nOffsetY can differ from call to call.
    	mPopupWindow.setHeight(nHeight);
    	mPopupWindow.setContentView(InitView(mHandler, mContext));
   	    // nY shifts the popup vertically relative to the bottom of parent.
   	    mPopupWindow.showAsDropDown(parent, 0, nY);
  	    tdxActivity();
	}
	
	public void CloseDialog()
	{
		if(mPopupWindow != null)
		{
			mPopupWindow.dismiss();
		}
	}
}
