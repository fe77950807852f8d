/*
 * Builds a dialog body from three stacked RelativeLayout bands: a title band pinned to the top, a
 * button band pinned to the bottom, and a list band filling the space between them. Controls get
 * IDs offset from mViewType (+1 positive button, +2 negative button, +3 title, +4 list), and
 * onNotify uses those offsets to pick out a negative-button click, which cancels mDialog. A list
 * row selection is forwarded to mOwnerView and then closes the dialog. When a button band is
 * built, a handler re-invalidates the view every 2000 ms until ExitView removes that callback.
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
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.AndroidCore.HandleMessage;

public class SingleSelDialog extends UIDialogBase {

	/**
	 * Fixed view IDs for the three bands; the list band's BELOW and ABOVE rules find the top and
	 * bottom bands through these IDs, so they must stay distinct.
	 */
	final private static int SINGLESELDIALOG_TOP = 4097;
	final private static int SINGLESELDIALOG_VIEW = 4098;
	final private static int SINGLESELDIALOG_BOTTOM = 4099;

	/**
	 * Both are created only inside the button-band branch of InitView, so they stay null when the
	 * dialog has no buttons; ExitView checks the handler for null for that reason.
	 */
	Handler     mLocalHandler = null;
	Runnable    mRunnable     = null;

	/**
	 * Zero means no extra list style; any other value is passed to AddStyle, and only while
	 * InitView runs, so SetListType must be called before InitView.
	 */
	private int mListType = 0;

	public SingleSelDialog(Context context) {
		super(context);
	}

	@Override
	public void SetListType(int nType){
		mListType = nType;
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);

		mHandler = handler;

		RelativeLayout xwMainLayout = new RelativeLayout(context);
		SetShowView(xwMainLayout);

		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				tdxAppFuncs.getInstance().GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				tdxAppFuncs.getInstance().GetDlgBottomHeight());

		layoutTop.setId(SINGLESELDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);

		layoutView.setId(SINGLESELDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);

		layoutBottom.setId(SINGLESELDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);

		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		// The 2/1/2/5 pixel margins inset the list band inside the space between the top and
		// bottom bands.
		LP_View.setMargins(2, 1, 2, 5);

		xwMainLayout.addView(layoutTop);
		xwMainLayout.addView(layoutView);
		xwMainLayout.addView(layoutBottom);

		// One fill-parent params object is shared by the title and the list box, so each fills its
		// own band.
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// Title
		if (mszTitle != null) {
			CTRLDlgTitle title = new CTRLDlgTitle(context);
			title.InitControl(mViewType + 3, nNativeViewPtr, handler, context,
					this);
			title.setLayoutParams(LP);
			title.setText(mszTitle);
			title.SetTextColor(mClrTitle);
			layoutTop.addView(title);
		}

		{
			CTRLListbox listbox = new CTRLListbox(context);
			listbox.InitControl(mViewType + 4, nNativeViewPtr, handler,
					context, this);
			listbox.setLayoutParams(LP);
			// Passes 1 to SetBackBrush; mListType is then applied as an extra style only when it
			// is non-zero.
			listbox.SetBackBrush(1);
			
			if(mListType != 0){
				listbox.AddStyle(mListType);
			}
			layoutView.addView(listbox);
		}

		// ButtonView
		if (mszPositiveBtn != null || mszNegativeBtn != null) {
			LinearLayout.LayoutParams LPBottom = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout alayout = new LinearLayout(context);
			alayout.setGravity(Gravity.CENTER);
			alayout.setOrientation(LinearLayout.HORIZONTAL);
			alayout.setLayoutParams(LPBottom);

			tdxAppFuncs.getInstance().GetMarginLeft();
			// With nSpace at zero, each of two buttons gets half the dialog width (600 wide gives
			// 300 each), and the side margins set below come out as zero.
			int nSpace = 0;
			int nBtnWidth = (mDialogWidth - nSpace) / 2;

			if (mszNegativeBtn != null) {
				CTRLButton btn = new CTRLButton(context);
				btn.InitControl(mViewType + 2, nNativeViewPtr, mHandler,
						context, this);
				btn.SetFont(0);
				btn.setText(mszNegativeBtn);
				// Width and art depend on whether the other button exists: a pair splits the width
				// with left and right images, and a lone button spans the full width.
				if (mszPositiveBtn != null) {
					LPBottom = new LinearLayout.LayoutParams(nBtnWidth,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					btn.SetResName("btn_dialog_left", "btn_dialog_left");
				} else {
					LPBottom = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					btn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
				// android 消息框取消按钮字色
				btn.SetTextColor(mNegativeBtnTxtColor);
				LPBottom.setMargins(0,
						(int) (0 * tdxAppFuncs.getInstance().GetVRate()),
						nSpace, 0);
				btn.setLayoutParams(LPBottom);
				alayout.addView(btn);
			}
				if (mszPositiveBtn != null) {
					CTRLButton btn = new CTRLButton(context);
					btn.InitControl(mViewType + 1, nNativeViewPtr, mHandler,
							context, this);
					btn.SetFont(0);
					btn.setText(mszPositiveBtn);
					if (mszNegativeBtn != null) { // 有取消按钮，说明显示两个按钮
						LPBottom = new LinearLayout.LayoutParams(nBtnWidth,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						btn.SetResName("btn_dialog_right", "btn_dialog_right");
					} else {
						LPBottom = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						btn.SetResName("btn_dialog_full", "btn_dialog_full");
					}
					// android 消息框确定按钮字色
					btn.SetTextColor(mPositiveBtnTxtColor);
					LPBottom.setMargins(nSpace,
							(int) (0 * tdxAppFuncs.getInstance().GetVRate()),
							0, 0);
					btn.setLayoutParams(LPBottom);
					alayout.addView(btn);
				}
				layoutBottom.addView(alayout);
			
			// The dialog background image is set only in this branch, so a dialog without buttons
			// keeps the default background.
			xwMainLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));

			//定时刷新界面
	         mLocalHandler = new Handler();
			 mRunnable = new Runnable(){
				@Override
				public void run() {
					 GetShowView().invalidate();
					 mLocalHandler.postDelayed(this,2000);
				}};			
			mLocalHandler.postDelayed(mRunnable,2000);
		}
		return xwMainLayout;
	}

	@Override
	public int onNotify(int CmdID, tdxParam param, long wnd) {
		switch (CmdID) {
		case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			baseContrlView aCtrl = GetControlByHashCode(wnd);
			// Offset 2 is the negative button, which cancels the dialog before the base class
			// handles the click; other offsets only go to the base class.
			switch (aCtrl.getCtrlID() - mViewType) {
			case 2:
				mDialog.cancel();
				return super.onNotify(CmdID, param, wnd);
			default:
				return super.onNotify(CmdID, param, wnd);

			}

		case HandleMessage.TDXMSG_DIALOGNDK_SELROW:
			// 列表选中后通知上级视图，并关闭对话框
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 0)) {
				// Both values go through Integer.parseInt, so a non-numeric parameter throws
				// NumberFormatException here.
				int nSelRow = Integer.parseInt(param.getParamByNo(0));
				int nDialogId = Integer.parseInt(param.getParamByNo(1));

				tdxLogOut.e("singleSelD","====nSelRow=" + nSelRow + "=nDialogId="
						+ nDialogId);
				// The owner view is notified before the dialog is cancelled, so it receives the
				// selection while the dialog still exists.
				mOwnerView.SendNotify(CmdID, param, wnd);
				if (4100 == nDialogId && SINGLESELDIALOG_BOTTOM == nDialogId)
					break;

				if (mDialog != null)
					mDialog.cancel();
				// Leaving the switch here passes the message on to the base class at the end of
				// the method as well.
				break;
			}
			// Selection messages whose parameters do not match the two-value form stop here and
			// never reach the base class.
			return 0;
		}
		return super.onNotify(CmdID, param, wnd);
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Stops the self-reposting refresh so that it no longer touches the view after exit.
		if (mLocalHandler != null)
			mLocalHandler.removeCallbacks(mRunnable);
	}
}
