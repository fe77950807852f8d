/*
 * Builds an information dialog that shows one of three native-backed controls, chosen by
 * mViewType: network status, flow information or the about page. Every control id is mViewType
 * plus a small offset, so onNotify subtracts mViewType to tell which control was clicked. In pad
 * style the dialog stacks a title row, the content and an optional button row. In phone style only
 * the chosen control fills the dialog. Clicking the control whose offset equals INFODIALOG_VIEW,
 * the negative button, closes the dialog.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLAbout;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLFlowInfo;
import com.syvitix.Control.CTRLNetStat;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class XtInfoDialog extends UIDialogBase
{
	/**
	 * These serve both as view ids for the three stacked rows and as id offsets added to mViewType
	 * for the title and the buttons.
	 */
	private static final int INFODIALOG_TOP = 1;
	private static final int INFODIALOG_VIEW = 2;
	private static final int INFODIALOG_BOTTOM = 3;
	private static final int NETSTATDLG_NETSTAT = 1;
	/**
	 * Holds whichever control the mViewType switch created; it is added to the layout in both
	 * styles.
	 */
	private baseContrlView mShowCtrl = null;
	private CTRLNetStat mCtrlNetStat = null;
	private CTRLFlowInfo mCtrlFlowInfo = null;
	private CTRLAbout mCtrlAbout = null;

	public XtInfoDialog(Context context) {
		super(context);
		// Default top bar settings. InitView overwrites the text for each of the three view types.
		mPhoneTobBarTxt = "版本信息";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 23;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// The base class runs first, before this class uses nNativeViewPtr to initialise its child
		// controls.
		super.InitView(ahandler, context);
		mHandler = ahandler;

		//设置Dialog样式//
		RelativeLayout Layout = new RelativeLayout(context);
		Layout.setBackgroundColor(mClrBackGroud);
		SetShowView(Layout);
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		//设置布局参数//
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				tdxAppFuncs.getInstance().GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				tdxAppFuncs.getInstance().GetDlgBottomHeight());
		//设置布局ID//
		layoutTop.setId(INFODIALOG_TOP);
		layoutTop.setLayoutParams( LP_Top );
		layoutView.setId(INFODIALOG_VIEW);
		layoutView.setLayoutParams( LP_View );
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(INFODIALOG_BOTTOM);
		layoutBottom.setLayoutParams( LP_Bottom );
		//设置layoutView 与layoutTop, layoutBottom的关系//
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		// The view ids must be set before these rules, because BELOW and ABOVE refer to the ids of
		// the top and bottom rows.
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

		// These margins are fixed pixels and are not scaled by the rate functions.
		LP_View.setMargins(2, 1, 2, 5);
		switch (mViewType)
		{

			case UIViewManage.UIViewDef.UIVIEW_DIALOG_NETSTAT://网络相关提示
			{
				mPhoneTobBarTxt = "网络状态";
				mCtrlNetStat = new CTRLNetStat(context);
				// All three content controls get id mViewType + 1.
				mCtrlNetStat.InitControl(mViewType + NETSTATDLG_NETSTAT, nNativeViewPtr, ahandler, context, this);
				mShowCtrl = mCtrlNetStat;
			}break;

			case UIViewManage.UIViewDef.UIVIEW_DIALOG_FLOWINFO://流量信息相关提示
			{
				mPhoneTobBarTxt = "流量信息";
				mCtrlFlowInfo = new CTRLFlowInfo(context);
				mCtrlFlowInfo.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);
				mShowCtrl = mCtrlFlowInfo;
			}break;

			case UIViewManage.UIViewDef.UIVIEW_DIALOG_ABOUT://版本信息提示
			{
				mPhoneTobBarTxt = "版本信息";
				mCtrlAbout = new CTRLAbout(context);
				mCtrlAbout.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);
				mShowCtrl = mCtrlAbout;
			}break;


		}

		//Pad风格时按此方式布局//
		if (tdxAppFuncs.getInstance().IsPadStyle())
		{
			//TITLE
			LinearLayout layoutBtn = new LinearLayout(context);
			//设置水平，垂直居中//
			layoutBtn.setGravity(Gravity.CENTER);
			layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
			layoutBtn.setLayoutParams(LP);
			CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
			// The title gets id mViewType + 3 and shows mszTitle in mClrTitle.
			ctrlDlgTitle.InitControl(mViewType + INFODIALOG_BOTTOM, nNativeViewPtr, ahandler, context, this);
			ctrlDlgTitle.setLayoutParams(LP);
			ctrlDlgTitle.setText(mszTitle);
			ctrlDlgTitle.SetTextColor(mClrTitle);
			layoutTop.addView(ctrlDlgTitle);
			Layout.addView(layoutTop);
			Layout.addView(layoutView);
			Layout.addView(layoutBottom);

			layoutView.addView(mShowCtrl, LP);

			// The bottom row is added only when at least one button text is set.
			if( mszPositiveBtn != null || mszNegativeBtn != null )
			{
				if(mszPositiveBtn != null)
				{
                    CTRLButton ctrlPositiveBtn = new CTRLButton(context);
                    ctrlPositiveBtn.InitControl(mViewType + INFODIALOG_TOP, nNativeViewPtr, ahandler, context, this);
                    ctrlPositiveBtn.SetFont(0);
                    ctrlPositiveBtn.setText(mszPositiveBtn);
                    // Each button is 100 units wide, scaled by the horizontal rate, e.g. 150 px at
                    // rate 1.5. The 10-pixel inner margins of the two buttons leave a 20-pixel gap
                    // between them.
                    LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int) (100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.FILL_PARENT);
                    LP_Btn.setMargins(0, 3, 10, 2);
                    ctrlPositiveBtn.setLayoutParams(LP_Btn);
                    layoutBtn.addView(ctrlPositiveBtn);
				}

				if(mszNegativeBtn != null)
				{
                    CTRLButton ctrlNegativeBtn = new CTRLButton(context);
                    // Offset INFODIALOG_VIEW (2) is the one onNotify treats as close.
                    ctrlNegativeBtn.InitControl(mViewType + INFODIALOG_VIEW, nNativeViewPtr, ahandler, context, this);
                    ctrlNegativeBtn.SetFont(0);
                    ctrlNegativeBtn.setText(mszNegativeBtn);
                    LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int) (100 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.FILL_PARENT);
                    LP_Btn.setMargins(10, 3, 0, 2);
                    ctrlNegativeBtn.setLayoutParams(LP_Btn);
                    layoutBtn.addView(ctrlNegativeBtn);
				}
				layoutBottom.addView(layoutBtn);
			}
		}else{//PHONE Style

			// Phone style skips the title and button rows entirely.
			Layout.addView(mShowCtrl, LP);
		}

		return Layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch( nMsgID )
		{
			case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			{
				baseContrlView  aCtrl = GetControlByHashCode(nCtrlPtr);
				// Example: with mViewType 100, a negative button id of 102 gives 2, which cancels
				// the dialog. Any other offset does nothing here.
				int nCtrlID = aCtrl.getCtrlID() - mViewType;
				switch(nCtrlID)
				{
					case INFODIALOG_VIEW://close关闭模块Dialog区域
					{
					    if( mDialog != null )
						    mDialog.cancel();
					}break;
					default:
						break;
				}
			}break;

			default:
				break;
		}
		// Every message, including handled clicks, is still passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
