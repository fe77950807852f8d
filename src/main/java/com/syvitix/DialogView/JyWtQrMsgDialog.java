/*
 * Builds a confirmation dialog that shows a message, optional title, one or two buttons and an
 * optional agreement line whose bracketed names open local HTML documents. InitView stacks four
 * regions (title bar, scrolling message, agreement row, button bar) in a RelativeLayout using
 * view-id rules. SetQxktFlag fills the agreement row with clickable spans, and InitView collapses
 * that row when the flag is still 0, so the flag must be set before the view is built. Button
 * clicks come back through onNotify, which maps the control id back to OK or cancel and notifies
 * the owner view.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;
import android.text.Spannable;

public class JyWtQrMsgDialog extends UIDialogBase {
	
	/**
	 * These ids exist only so the RelativeLayout rules below can anchor regions to each other;
	 * they must stay distinct within layoutRoot.
	 */
	private static final int JYWTQRDIALOG_TOP = 0x1001;
	private static final int JYWTQRDIALOG_VIEW = 0x1002;
	private static final int JYWTQRDIALOG_SUBVIEW = 0x1004;
	private static final int JYWTQRDIALOG_BOTTOM = 0x1003;
	
	private tdxTextView mTextView = null;
	private tdxTextView mSubTextView = null;
	private tdxImageView mFlagCheckBox = null;
	/**
	 * Selects the agreement text: 512, 1024 and 4 each have a sentence, and 0 hides the agreement
	 * row when InitView runs.
	 */
	private int mQxktFlag = 0;
	
	public JyWtQrMsgDialog(Context context) {
		super(context);
		// The agreement widgets are created here rather than in InitView so SetQxktFlag can fill
		// them before the view exists.
		mSubTextView = new tdxTextView(context, 0);
		mSubTextView.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		mSubTextView.setVerticalScrollBarEnabled(true);
		mSubTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

		mFlagCheckBox = new tdxImageView(context);
		mFlagCheckBox = new tdxImageView(context);
		mFlagCheckBox.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_check_on"));


	}
	
	@Override
	public View InitView(Handler handle, Context context) {
		// The base class is initialised first so fields such as mViewType, mDialogWidth and the
		// colours are available below.
		super.InitView(handle, context);
		
		mHandler = handle;
		
		RelativeLayout layoutRoot = new RelativeLayout(context);
		SetShowView(layoutRoot);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		LinearLayout layoutSubView = new LinearLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The agreement row has a fixed height of 210 scaled by the vertical rate, for example 210
		// × 1.5 = 315 px; the message area takes whatever remains.
		RelativeLayout.LayoutParams LP_SubView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(210 * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
		
		layoutTop.setId(JYWTQRDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(JYWTQRDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(JYWTQRDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		layoutSubView.setId(JYWTQRDIALOG_SUBVIEW);
		layoutSubView.setLayoutParams(LP_SubView);
		
		// Top is pinned to the top and bottom to the bottom, the agreement row sits above the
		// bottom and the message fills the gap between the title and the agreement row, so
		// changing an id breaks the chain.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutSubView.getId());
		LP_SubView.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		LP_View.setMargins(tdxAppFuncs.getInstance().GetMarginLeft(), tdxAppFuncs.getInstance().GetMarginTop(),
				tdxAppFuncs.getInstance().GetMarginRight(), tdxAppFuncs.getInstance().GetMarginButtom());

		layoutRoot.addView(layoutTop);
		layoutRoot.addView(layoutView);
		layoutRoot.addView(layoutSubView);
		layoutRoot.addView(layoutBottom);
		
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		
		mTextView = new tdxTextView(context, 0);
		mTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() + 2);
		
		mTextView.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
		if (mszCont.indexOf("http://") >= 0) mTextView.setAutoLinkMask(Linkify.WEB_URLS); // 识别网址
		mTextView.setText(mszCont);
		// Text with CRLF breaks is treated as multi-line and left-aligned, while a single block is
		// centred; SetCont repeats this rule.
		if (mszCont.contains("\r\n"))
			mTextView.setGravity(Gravity.LEFT);
		else
			mTextView.setGravity(Gravity.CENTER);
		mTextView.setVerticalScrollBarEnabled(true);

		// 不加setMovementMethod手机是无法滚动，只能用鼠标滚；
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setLayoutParams(LP);
	
        if (mszTitle != null) {
        	CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(context);
        	// Control ids are offsets from mViewType: +1 positive, +2 negative, +3 title; onNotify
        	// relies on these offsets.
        	ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handle, context, this);
        	ctrlDlgTitle.setLayoutParams(LP);
        	ctrlDlgTitle.setText(mszTitle);
        	ctrlDlgTitle.SetTextColor(mClrTitle);
        	layoutTop.addView(ctrlDlgTitle);
        }
        
        // The message, the buttons, the agreement row and the dialog background are attached only
        // when at least one button label is set.
        if (mszPositiveBtn != null || mszNegativeBtn != null) {

			tdxAppFuncs.getInstance().GetMarginLeft();
			int nSpace = 0;
			// With two buttons each gets half the dialog width, for example 600 → 300 each with
			// left and right backgrounds; a lone button fills the row with the full background.
			int nBtnWidth = mDialogWidth / 2;

			if (mszNegativeBtn != null) {
				CTRLButton ctrlNegativeBtn = new CTRLButton(context);
				ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, handle, context, this);
				ctrlNegativeBtn.SetFont(0);
				ctrlNegativeBtn.setText(mszNegativeBtn);
				if (mszPositiveBtn != null) {
					LP = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_left", "btn_dialog_left");
				} else {
					LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlNegativeBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
				ctrlNegativeBtn.SetTextColor(mNegativeBtnTxtColor);
				LP.setMargins(0, (int) (0 * tdxAppFuncs.getInstance().GetVRate()), nSpace, 0);
				ctrlNegativeBtn.setLayoutParams(LP);
				layoutBtn.addView(ctrlNegativeBtn);
			}
			
			if (mszPositiveBtn != null) {
				
				CTRLButton ctrlPositiveBtn = new CTRLButton(context);
				ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, handle, context, this);
				ctrlPositiveBtn.SetFont(0);
				ctrlPositiveBtn.setText(mszPositiveBtn);
				if(mszNegativeBtn != null) {
					LP = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_right", "btn_dialog_right");
				}
				else {
					LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ctrlPositiveBtn.SetResName("btn_dialog_full", "btn_dialog_full");
				}
				ctrlPositiveBtn.SetTextColor(mPositiveBtnTxtColor);
				LP.setMargins(nSpace, (int)(0 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
				ctrlPositiveBtn.setLayoutParams(LP);
				layoutBtn.addView(ctrlPositiveBtn);
			}
			
			layoutView.addView(mTextView);
			layoutBottom.addView(layoutBtn);

			{//CheckBox
				// The check image is a square of 40 scaled by the horizontal rate, and the
				// agreement text fills the rest of the row.
				LinearLayout.LayoutParams LP_CheckOn = new LinearLayout.LayoutParams((int)(40 * tdxAppFuncs.getInstance().GetHRate()), (int)(40 * tdxAppFuncs.getInstance().GetHRate()));
				LinearLayout.LayoutParams LP_SubTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layoutSubView.addView(mFlagCheckBox, LP_CheckOn);
				layoutSubView.addView(mSubTextView, LP_SubTextView);
			}
			// Setting the height after the row is attached still works because LP_SubView is the
			// same object the row uses; flag 0 leaves the row with no space.
			if(mQxktFlag == 0){
				LP_SubView.height = 0;
			}
			layoutRoot.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_dialog"));

        }
        
		return layoutRoot;
	}

	@Override
	public int onNotify(int messageID, tdxParam  param, long subViewPtr) {
		switch (messageID) {
		case HandleMessage.TDXMSG_CTRLBTN_CLICK:
			baseContrlView ctrlView = GetControlByHashCode(subViewPtr);
			// Subtracting mViewType recovers the offset given in InitView, for example an id of
			// mViewType+1 → case 1 → OK is sent and the dialog is cancelled.
			switch (ctrlView.getCtrlID() - mViewType) {
			case 1:
				mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSOK, mDialogId, 0, 0);
				mDialog.cancel();
				break;
			case 2:
				mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSCANCEL, mDialogId, 0, 0);
				mDialog.cancel();
				break;
			default:
				break;
			}
			
			break;

		default:
			break;
		}
		// Every message, including handled clicks, is still passed to the base class.
		return super.onNotify(messageID, param, subViewPtr);
		
	}

	@Override
	public void SetQxktFlag(int nFlag){
		mQxktFlag = nFlag;

		//----------添加声明字段---------------------------
		String addInfo = "";
		SpannableString sp = null;

		if(mQxktFlag == 512){
			addInfo = addInfo.concat("我已仔细阅读《退市警示协议书》，并同意和开通的相关协议.");//添加的内容
			sp = new SpannableString(addInfo);
			// Span offsets count characters in the literal above, so editing the sentence means
			// recounting them.
			sp.setSpan(new MyURLSpan("tsjsxys"), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			// LinkMovementMethod replaces the scrolling method set in the constructor so that taps
			// reach the ClickableSpan.
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}else if(mQxktFlag == 1024){
			addInfo = addInfo.concat("我已仔细阅读《风险警示协议书》，并同意和开通的相关协议.");//添加的内容
			sp = new SpannableString(addInfo);
			sp.setSpan(new MyURLSpan("fxjsxys"), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}else if(mQxktFlag == 4){
			addInfo = addInfo.concat("我已仔细阅读《风险提示书》、《债券质押式委托协议》，并同意和开通的相关协议.");//添加的内容
			sp = new SpannableString(addInfo);
			// Flag 4 carries two spans, one per bracketed document, each with its own key.
			sp.setSpan(new MyURLSpan("gzfxtsh"), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			sp.setSpan(new MyURLSpan("gzzqzywtxy"), 15, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * Carries a key rather than a real URL; onClick maps each known key to a local HTML file under
	 * the user path and opens it in a cancelable web view dialog, and unknown keys do nothing.
	 */
	private class MyURLSpan extends ClickableSpan {
		private String mUrl;
		MyURLSpan(String url) {
			mUrl = url;
		}
		@Override
		public void onClick(final View widget) {
			if(mUrl != null){
				if(mUrl.compareTo("fxjsxys") == 0){
					Dialog dialog = OpenWebViewDialog(0x1C00, "《风险警示协议书》", "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/xys/fxjs.html");
					dialog.setCancelable(true);
				}else if(mUrl.compareTo("tsjsxys") == 0){
					Dialog dialog = OpenWebViewDialog(0x1C00, "《退市警示协议书》", "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/xys/tszl.html");
					dialog.setCancelable(true);
				}
				else if(mUrl.compareTo("gzfxtsh") == 0){
					Dialog dialog = OpenWebViewDialog(0x1C00, "《风险提示书》", "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/xys/ryj_jyfxjss_xy.html");
					dialog.setCancelable(true);
				}
				else if(mUrl.compareTo("gzzqzywtxy") == 0){
					Dialog dialog = OpenWebViewDialog(0x1C00, "《债券质押式委托协议》", "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/jyhtml/xys/ryj_hgywxy_xy.html");
					dialog.setCancelable(true);
				}
			}
		}
	}

	@Override
	public void SetCont(String szCont) {
		super.SetCont(szCont);
		mszCont = szCont;
		// Before InitView has built the text view only the content is stored; InitView reads
		// mszCont later.
		if (mTextView == null) return;
		mTextView.setText(szCont);
		// The null check keeps a null content from failing here; null falls through to centred
		// gravity.
		if (szCont != null && szCont.contains("\r\n"))
			mTextView.setGravity(Gravity.LEFT);
		else
			mTextView.setGravity(Gravity.CENTER);
		
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}
}
