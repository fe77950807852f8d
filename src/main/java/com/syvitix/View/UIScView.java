/*
 * Screen that holds a single CTRLListbox filling its layout. It relays two notifications to a view
 * registered with SetNotifyView.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.AndroidCore.HandleMessage;

public class UIScView extends UIViewBase {
	private static final int UIHQFSTVIEW_SC = 1;	
	private UIViewBase mNotifyView = null;
	private CTRLListbox mScSel = null;
	
	public UIScView(Context context) {
		super(context);
		mNativeClass = "CUIScView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		LinearLayout .LayoutParams LP_sc = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mScSel  = new CTRLListbox(context);
		// The control id is derived as mViewType + 1, and the control is tied to this view's
		// native pointer and handler.
		mScSel.InitControl(mViewType+1, nNativeViewPtr, ahandler, context, this);	
		mScSel.setId(UIHQFSTVIEW_SC);
		mScSel.setLayoutParams(LP_sc);
		layout.addView(mScSel, LP_sc);
		
		return layout;
	}
	public void  SetNotifyView(UIViewBase aView)
	{
		mNotifyView = aView;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		// Both messages are forwarded unchanged to the registered view. With no view set they are
		// dropped, and every message still reaches the base class.
		case HandleMessage.TDXMSG_HQBASE_SETHQPMSC:
			if (mNotifyView != null)
			{
				mNotifyView.SendNotify(nMsgID, param,nCtrlPtr);
			}
			break;
		case HandleMessage.TDXMSG_HQBASE_SETHQPZXG:
			if (mNotifyView != null)
			{
				mNotifyView.SendNotify(nMsgID, param,nCtrlPtr);
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
