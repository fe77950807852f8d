/*
 * Shows a dialog with an optional title bar, a DatePicker and up to two buttons, and reports the
 * chosen date to the owning view. SetInitDate stores the starting year, month and day, which
 * InitView reads once to seed the picker; the picker's listener then keeps the fields in step as
 * the user changes the date. Button clicks reach onNotify, which tells confirm from cancel by
 * control-ID offsets from mViewType and, on confirm, sends the date to mOwnerView before closing.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.AndroidCore.HandleMessage;

public class SetTimeDialog extends UIDialogBase {

	/**
	 * DatePicker months are zero-based, so mMon follows that convention both when seeding the
	 * picker and when sent to the owner.
	 */
	private int mYear = 2013;
	private int mMon = 4;
	private int mDay = 12;

	/**
	 * View IDs that let the middle area be placed below the title area and above the button area.
	 */
	private static final int SETTIMEDIALOG_TOP = 0x00001001;
	private static final int SETTIMEDIALOG_VIEW = 0x00001002;
	private static final int SETTIMEDIALOG_BOTTOM = 0x00001003;

	public SetTimeDialog(Context pContext) {
		super(pContext);
	}

	@Override
	public View InitView(Handler pHandler, Context pContext) {
		
		super.InitView(pHandler, pContext);
		mHandler = pHandler ;

		RelativeLayout ShowLayout = new RelativeLayout(pContext); 
		ShowLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_defualt"));
		SetShowView(ShowLayout);
		
		RelativeLayout layoutTop = new RelativeLayout(pContext); 
		RelativeLayout layoutView = new RelativeLayout(pContext); 
		RelativeLayout layoutBottom = new RelativeLayout(pContext); 
		layoutBottom.setBackgroundColor(mClrBackGroud);
		
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				tdxAppFuncs.getInstance().GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetDlgBottomHeight());
		layoutTop.setId(SETTIMEDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(SETTIMEDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(SETTIMEDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		
		// Rules are added after setLayoutParams, which still works because the views hold these
		// same parameter objects. The middle area stretches to fill the space between the
		// fixed-height top and bottom bars.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		ShowLayout.addView(layoutTop);
		ShowLayout.addView(layoutView);
		ShowLayout.addView(layoutBottom);

		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(pContext);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		// 确认框标题
		if (mszTitle != null) {
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(pContext);
			// Control IDs are mViewType plus an offset: +1 confirm, +2 cancel, +3 title; onNotify
			// relies on these offsets.
			ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, pHandler, pContext, this);
			ctrlDlgTitle.setLayoutParams(LP);
			
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
		}
		
		DatePicker mDatePicker = new DatePicker(pContext);		
		// Seeded from the fields, so SetInitDate has to be called before InitView for its date to
		// appear.
		mDatePicker.init(mYear, mMon, mDay, new DatePicker.OnDateChangedListener() {
			@Override  
	        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {  
				mYear = year;
				mMon = monthOfYear;
				mDay = dayOfMonth;
	        }  
		});  
		mDatePicker.setLayoutParams(LP);
		layoutView.addView(mDatePicker);
		
		// The button row is added only when at least one button label is set. Each present button
		// is 100 scaled by the horizontal rate wide.
		if (mszPositiveBtn != null || mszNegativeBtn!= null) {
			if (mszPositiveBtn != null) {
				CTRLButton ctrlPositiveBtn = new CTRLButton(pContext);
				ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, pHandler, pContext, this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
						(int)(100 * tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
				// This right margin plus the left margin on the other button leave a 20 px gap
				// between the two centred buttons.
				LP_Btn.setMargins(0, 3, 10, 2);
				ctrlPositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlPositiveBtn);
			}

			if (mszNegativeBtn != null) {
				CTRLButton ctrlNegativeBtn = new CTRLButton(pContext);
				ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, pHandler, pContext, this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
						(int)(100 * tdxAppFuncs.getInstance().GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
				LP_Btn.setMargins(10, 3, 0, 2);
				ctrlNegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(ctrlNegativeBtn);
			}

			layoutBottom.addView(layoutBtn);
		}
		
		return ShowLayout;
	}
	
	/**
	 * Only stores the values; it does not update a picker that InitView has already built.
	 */
	@Override
	public void SetInitDate(int nYear, int nMon, int nDay) {
		mYear = nYear;
		mMon = nMon;
		mDay = nDay;		
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pParam, long nCtrlPtr) {
		switch(nMsgID)
		{
			case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			{
				baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
				
				// Subtracting mViewType turns the control ID back into the offset assigned in
				// InitView.
				switch(aCtrl.getCtrlID()-mViewType)
				{
					case 1:
						//调用日期事件通知
						if(mOwnerView != null)
						{
							// Sent parameters: 0 dialog ID, 1 year, 2 zero-based month, 3 day, all
							// as strings.
							tdxParam aParam = new tdxParam();
							aParam.setTdxParam(0, 0, String.valueOf(mDialogId));
							aParam.setTdxParam(1, 0, String.valueOf(mYear));
							aParam.setTdxParam(2, 0, String.valueOf(mMon));
							aParam.setTdxParam(3, 0, String.valueOf(mDay));
							mOwnerView.onNotify(HandleMessage.TDXMSG_SETTIME, aParam, nCtrlPtr);
						}
						mDialog.cancel();
						return super.onNotify(nMsgID, pParam, nCtrlPtr);
					// Cancel closes the dialog without notifying the owner.
					case 2:
						mDialog.cancel();
						return super.onNotify(nMsgID, pParam, nCtrlPtr);
					default:
						return super.onNotify(nMsgID, pParam, nCtrlPtr);
				}			
			}
		}
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
}
