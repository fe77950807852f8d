/*
 * Builds and shows a modal choice dialog with a title bar, an optional message and checkbox in the
 * middle, and a cancel/confirm row at the bottom, then reports the choice to a listener. Colors,
 * font sizes and section heights are read once from the shared color and size settings in the
 * constructor, while the title, message and checkbox texts come later through the setters.
 * showDialog creates a new Dialog on every call and uses InitView's result as its content;
 * InitView rebuilds all three sections from the current fields and stacks them in mLayout with
 * divider lines between them. The checkbox listener keeps mbChooseOpen up to date, confirm passes
 * it to OnSure, and either bottom button then dismisses the dialog, so the setters must run before
 * showDialog to be seen.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxCheckBox;

public class ZdyChoiceDialog {

	/**
	 * Created anew by each showDialog call; closeDialog does nothing until the first one exists.
	 */
	private Dialog mDialog;

	private Context mContext;
	/**
	 * Root vertical container handed to the Dialog; it is reused across InitView calls, which is
	 * why InitView detaches and empties it before refilling it.
	 */
	private LinearLayout mLayout;
	private LinearLayout mLayoutCenter;
	private RelativeLayout mTopLayout;
	private RelativeLayout mBottomLayout;
	private LinearLayout.LayoutParams lp_top;
	private LinearLayout.LayoutParams lp_bottom;
	private LinearLayout.LayoutParams lp_center;

	private int mTitleColor = 0;				// 标题颜色
	private int mBackColor = 0;					// 背景色
	private int mConfirmTxtColor = 0;			// 确认文字颜色
	private int mContentColor = 0;				// 文字颜色
	private int mDivideColor = 0;				// 分隔线颜色
	private int mHintColor = 0;					// 提示信息颜色
	private int mTxtCancelColor = 0;			// 取消文字颜色

	private float mTitleSize = 0;				// 顶部标题字体大小
	private float mBottomTxtSize = 0;			// 底部按钮字体大小
	private int mTitleHeight;					// 标题高度
	private int mBottomHeight;					// 底部按钮高度
	private float mContentSize = 0;				// 提示文字大小

	/**
	 * Written only by the checkbox listener and never reset by InitView, so on a reused instance
	 * it keeps the last toggled value until the new checkbox changes it.
	 */
	private boolean mbChooseOpen = false;
	private String mStrTitle = "";				// 标题
	private String mStrContent = "";			// 内容
	private String mStrCheckBox = "";			// 勾选框描述

	/**
	 * Containers and styling are fixed at construction, so later changes to the shared color or
	 * size settings are not picked up by an existing instance.
	 */
	public ZdyChoiceDialog(Context context) {
		mContext = context;
		mLayoutCenter = new LinearLayout(mContext);
		mLayout = new LinearLayout(mContext);
		mTopLayout = new RelativeLayout(mContext);
		mBottomLayout = new RelativeLayout(mContext);

		LoadXtColorSet();
		LoadXtFontAndEdgeSet();
	}

	/**
	 * Heights are config edge values scaled by the vertical rate and truncated to int, e.g. an
	 * edge of 100 at a rate of 1.5 gives 150 px.
	 */
	private void LoadXtFontAndEdgeSet() {
		mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(						// 标题字体大小
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle")
		);

		mBottomTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(					// 底部按钮字体大小
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt")
		);

		mTitleHeight = (int)													// 标题高度
				(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());

		mBottomHeight = (int)													// 底部按钮高度
				(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());

		mContentSize = tdxAppFuncs.getInstance().GetFontSize1080(				// 提示文字大小
				tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt")
		);
	}

	private void LoadXtColorSet() {
		mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor"); // 标题颜色
		mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor"); // 背景色
		mConfirmTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor"); // 确定文字颜色
		mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"); // 文字颜色
		mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor"); // 横线颜色
		mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor"); // 提示颜色
		mTxtCancelColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtCancelColor");
	}

	/**
	 * Rebuilt on every InitView; removeAllViews first keeps repeated calls from stacking duplicate
	 * children in the title bar.
	 */
	private void InitTopView() {
		mTopLayout.removeAllViews();

		RelativeLayout.LayoutParams lp_l = null;				// 左侧按钮(宽度为0)
		RelativeLayout.LayoutParams lp_title = null;			// 标题控件
		RelativeLayout.LayoutParams lp_close = null;			// 关闭按键

		lp_l = new RelativeLayout.LayoutParams(
				// 宽度
				tdxAppFuncs.getInstance().GetValueByVRate(50.0f),
				// 高度
				tdxAppFuncs.getInstance().GetValueByVRate(32.0f)
		);
		// Horizontal margins scale with the horizontal rate, e.g. 20 at a rate of 1.5 gives 30 px.
		lp_l.leftMargin = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
		lp_l.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_l.width = 0;
		Button btnEx = new Button(mContext);
		btnEx.setTextColor(mConfirmTxtColor);
		btnEx.setTextSize(
				tdxAppFuncs.getInstance().GetTextSize(
						tdxAppFuncs.getInstance().GetFontSize1080(35)
				)
		);
		btnEx.setGravity(Gravity.CENTER);
		btnEx.setText("");
		btnEx.setPadding(0, 0, 0, 0);
		btnEx.setBackgroundDrawable(
				tdxAppFuncs.getInstance().GetShapeDrawableEx(mConfirmTxtColor, 1)
		);
		btnEx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		mTopLayout.addView(btnEx, lp_l);

		// 标题控件
		lp_title = new RelativeLayout.LayoutParams(
				// 宽度
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				// 高度
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		// CENTER_IN_PARENT centers the title in the whole bar, independent of the widgets on
		// either side.
		lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		tdxTextView titleTxt = new tdxTextView(mContext, 1);
		titleTxt.setTextColor(mTitleColor);
		titleTxt.setTextSize(mTitleSize);
		titleTxt.setGravity(Gravity.CENTER);
		// The title text is copied at build time, so SetTitle after showDialog does not change the
		// visible title until the next showDialog.
		titleTxt.setText(mStrTitle);
		mTopLayout.addView(titleTxt, lp_title);

		// 关闭按键
		lp_close = new RelativeLayout.LayoutParams(
				// 宽度
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				// 高度
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		lp_close.rightMargin = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
		// Pins the close image to the bar's right edge, inset by the same scaled 20 used on the
		// left.
		lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_close.width = 0;
		ImageView img_close = new ImageView(mContext);
		img_close.setImageDrawable(
				tdxAppFuncs.getInstance().GetResDrawable("close_dialog")
		);
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		mTopLayout.addView(img_close, lp_close);
	}

	/**
	 * Rebuilds the middle section; a section with neither row still adds an empty
	 * background-colored container.
	 */
	private void InitCenterView() {
		mLayoutCenter.removeAllViews();

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);

		// Each row is as wide as the dialog window (GetDlgWidth) and 90 units tall after vertical
		// scaling, so both rows fill the window width.
		LinearLayout.LayoutParams lp_txt = new LinearLayout.LayoutParams(
				GetDlgWidth(),
				tdxAppFuncs.getInstance().GetValueByVRate(90)
		);

		// 勾选框
		LinearLayout.LayoutParams lp_box = new LinearLayout.LayoutParams(
				GetDlgWidth(),
				tdxAppFuncs.getInstance().GetValueByVRate(90)
		);

		// 提示信息
		tdxTextView txtTs = new tdxTextView(mContext, 1);
		txtTs.setTextColor(mHintColor);
		txtTs.setTextSize(mContentSize);
		txtTs.setGravity(Gravity.CENTER);
		txtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mStrContent));


		tdxCheckBox checkBox = new tdxCheckBox(mContext,null);
		checkBox.SetTextColor(mTitleColor);
		checkBox.SetText(mStrCheckBox);
		checkBox.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
			@Override
			public void OnCheckedChanged(View arg0) {
				// The callback hands over the checked view itself, cast to CheckBox here, so
				// mbChooseOpen always mirrors the most recent toggle rather than a value read at
				// confirm time.
				CheckBox checkBox = (CheckBox)arg0 ;
				mbChooseOpen = checkBox.isChecked();
			}
		});


		// Rows appear only for texts longer than one character: "OK" (length 2) is shown, while ""
		// or a single character hides the row; the setters already turn null into "", so the null
		// test is only a guard.
		if(mStrContent!=null&&1<mStrContent.length()) {
			layout.addView(txtTs, lp_txt);
		}
		if(mStrCheckBox!=null&&1<mStrCheckBox.length()) {
			layout.addView(checkBox.GetShowView(), lp_box);
		}

		layout.setBackgroundColor(mBackColor);
		mLayoutCenter.addView(layout);
	}

	/**
	 * Splits the bottom bar into two halves of GetDlgWidth()/2 each, e.g. a width of 1080 gives a
	 * dialog of 842 and halves of 421 px.
	 */
	private void InitBottomView() {
		mBottomLayout.removeAllViews();

		RelativeLayout.LayoutParams lp_l = new RelativeLayout.LayoutParams(GetDlgWidth() / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout.LayoutParams lp_r = new RelativeLayout.LayoutParams(GetDlgWidth() / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		TextView canCelTxt = new TextView(mContext);
		canCelTxt.setTextSize(
				tdxAppFuncs.getInstance().GetTextSize(mBottomTxtSize * 1.1f)
		);
		canCelTxt.setTextColor(mTxtCancelColor);
		canCelTxt.setGravity(Gravity.CENTER);
		canCelTxt.setText("取消  ");
		canCelTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is optional; the dialog closes whether or not one is set, and the
				// callback runs before the dismiss.
				if (mOnBtnClickListener != null)
					mOnBtnClickListener.OnCanCel();
				closeDialog();
			}
		});

		TextView okTxt = new TextView(mContext);
		okTxt.setTextSize(
				tdxAppFuncs.getInstance().GetTextSize(mBottomTxtSize * 1.1f)
		);
		okTxt.setTextColor(mConfirmTxtColor);
		okTxt.setGravity(Gravity.CENTER);
		okTxt.setText("  确定");
		okTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mOnBtnClickListener != null)
					mOnBtnClickListener.OnSure(mbChooseOpen);
				closeDialog();
			}
		});

		mBottomLayout.addView(canCelTxt, lp_l);
		mBottomLayout.addView(okTxt, lp_r);

	}

	/**
	 * Appends a divider at the current end of mLayout, so where it lands depends entirely on when
	 * it is called; InitView calls it between sections.
	 */
	public void addBorderView() {
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				//在父容器所占的空间
				// 宽度
				LinearLayout.LayoutParams.MATCH_PARENT,
				// 高度
				(int)(1 * tdxAppFuncs.getInstance().GetHRate())
		);

		TextView border = new TextView(mContext);
		border.setBackgroundColor(mDivideColor);
		mLayout.addView(border, lp_border);
	}

	/**
	 * Builds the full content in the order title, divider, middle, divider, bottom, using the
	 * heights loaded in the constructor for the top and bottom bars.
	 */
	public View InitView(Context context) {
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBackColor);

		lp_top = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mTitleHeight
		);
		lp_center = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);

		lp_bottom = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				mBottomHeight
		);
		lp_bottom.gravity = Gravity.BOTTOM;

		// Sections are rebuilt before mLayout is refilled so they reflect the current title,
		// message and checkbox strings.
		InitTopView();
		InitCenterView();
		InitBottomView();

		// Clears mLayout and detaches it from any earlier dialog, so a second call on the same
		// instance adds the sections only once.
		if (mLayout.getParent() != null)
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
		mLayout.removeAllViews();
		mLayout.addView(mTopLayout, lp_top);
		addBorderView();
		mLayout.addView(mLayoutCenter, lp_center);
		addBorderView();
		mLayout.addView(mBottomLayout, lp_bottom);

		return mLayout;
	}

	/**
	 * Null becomes "" so later setText calls and length checks never see null; the value only
	 * takes effect at the next InitView.
	 */
	public void SetTitle(String strTitle) {
		mStrTitle = "";
		if(strTitle!=null) {
			mStrTitle = strTitle;
		}
	}

	public void SetContent(String strTs) {
		mStrContent = "";
		if(strTs!=null) {
			mStrContent = strTs;
		}
	}

	public void SetCheckBoxDes(String szDes) {
		mStrCheckBox = "";
		if(szDes!=null) {
			mStrCheckBox = szDes;
		}
	}

	/**
	 * 78 percent of the width reported by tdxAppFuncs, truncated, e.g. 1080 gives (int)842.4 =
	 * 842; the window and the middle and bottom rows all use this value.
	 */
	private int GetDlgWidth() {
		return (int)(0.78 * tdxAppFuncs.getInstance().GetWidth());
	}

	public void showDialog() {

		String zdgStyle = "dialog_notice";
		// The style is looked up by its resource name at runtime, and a new Dialog is made each
		// time, so a second showDialog call shows a second window.
		mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, zdgStyle));
		mDialog.setContentView(InitView(mContext));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				}
		);

		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window width matches the rows sized with GetDlgWidth, and the height wraps the
		// stacked sections.
		lp.width = GetDlgWidth();
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}

	/**
	 * Guards against a button click arriving before showDialog has created the dialog.
	 */
	private void closeDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	private OnBtnClickListener mOnBtnClickListener = null;
	public void SetOnBtnClickListener(OnBtnClickListener l) {
		mOnBtnClickListener = l;
	}

	/**
	 * OnSure and OnCanCel are called only from the confirm and cancel texts; closing the dialog
	 * any other way calls neither method.
	 */
	public interface OnBtnClickListener {
		public void OnSure(boolean btnChk);
		public void OnCanCel();
	}
}
