/*
 * Builds a small input dialog in code, coloured and sized from the message-box settings, and
 * reports the outcome through one listener. The constructor lays out a title, a single-line input
 * and a cancel/confirm row, with the input masked at the start. setParam can turn the same dialog
 * into a general text prompt before showing it. Both the cancel button and a back-key cancel go
 * through the cancel listener, which reports type 1.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易密码输入框: one input line with cancel and confirm. The listener gets type 0 with the text
 * on confirm and type 1 on cancel; confirm with empty text keeps the dialog open.
 */
public class JyPasswordDialog extends Dialog {

	public interface OnClickButtonListener {
		void click(int type, String content);
	}

	/**
	 * Null until set. Confirm and cancel still work then, but report nothing.
	 */
	private OnClickButtonListener mOnClickButtonListener;
	private TextView mTxtTitle;
	private EditText mEditPwd;

	public JyPasswordDialog(Context context) {
		super(context, tdxResourceUtil.getStyleId(context, "dialog_notice"));
		int nBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
		int nTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
		float fTxtSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
		// Button height scaled by the vertical rate. A result of 0 or less falls back to wrap
		// content for the button row.
		int nBtnHeight = (int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(nBackColor);
		// No bottom padding, so the button row sits on the dialog's lower edge.
		int nPad = tdxAppFuncs.getInstance().GetValueByVRate(20);
		layout.setPadding(nPad, nPad, nPad, 0);

		mTxtTitle = new TextView(context);
		mTxtTitle.setText(tdxAppFuncs.getInstance().ConvertJT2FT("请输入当前账号交易密码"));
		mTxtTitle.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor"));
		mTxtTitle.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle")));
		mTxtTitle.setGravity(Gravity.CENTER);
		layout.addView(mTxtTitle);

		mEditPwd = new EditText(context);
		mEditPwd.setTextColor(nTxtColor);
		mEditPwd.setTextSize(fTxtSize);
		mEditPwd.setSingleLine(true);
		layout.addView(mEditPwd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The input starts masked as a password until setParam or setInputType changes it.
		setInputType(0);

		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 gives the two buttons equal halves of the row, whatever their
		// text.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(0, nBtnHeight > 0 ? nBtnHeight : LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		TextView btnCancel = new TextView(context);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		btnCancel.setTextColor(nTxtColor);
		btnCancel.setTextSize(fTxtSize);
		btnCancel.setGravity(Gravity.CENTER);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls cancel() and not dismiss(), so the cancel listener runs and reports type
				// 1.
				cancel();
			}
		});
		TextView btnOk = new TextView(context);
		btnOk.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnOk.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor"));
		btnOk.setTextSize(fTxtSize);
		btnOk.setGravity(Gravity.CENTER);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener hears every confirm, even with empty text, but the dialog closes
				// only when something was typed. An empty confirm therefore reaches the caller
				// while the dialog stays up.
				String szContent = mEditPwd.getText().toString();
				if (mOnClickButtonListener != null)
					mOnClickButtonListener.click(0, szContent);
				if (szContent.length() > 0)
					dismiss();
			}
		});
		layoutBtn.addView(btnCancel, LP_Btn);
		layoutBtn.addView(btnOk, LP_Btn);
		layout.addView(layoutBtn);
		setContentView(layout);

		// A touch outside does not close the dialog, so only the buttons or a back-key cancel end
		// it.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mOnClickButtonListener != null)
					mOnClickButtonListener.click(1, "");
			}
		});
	}

	/**
	 * A page that gives its own "Title" or "Content" gets this dialog as a plain input whose text
	 * goes back to l; the dialog is then shown here and true is returned. Without them nothing
	 * is shown and false is returned, so the caller runs the trading password flow.
	 */
	public boolean setParam(String szParam, OnClickButtonListener l) {
		// An empty string, invalid JSON, or JSON with neither Title nor Content returns false
		// before anything is shown.
		if (TextUtils.isEmpty(szParam))
			return false;
		try {
			JSONObject theJson = new JSONObject(szParam);
			// optString gives "" for a missing key, so an absent value and an empty one are
			// treated alike below.
			String szTitle = theJson.optString("Title");
			String szContent = theJson.optString("Content");
			if (szTitle.isEmpty() && szContent.isEmpty())
				return false;
			if (!szTitle.isEmpty())
				mTxtTitle.setText(szTitle);
			// Content becomes the hint, not prefilled text. InputType defaults to 0, which keeps
			// the mask.
			mEditPwd.setHint(szContent);
			setInputType(theJson.optInt("InputType", 0));
			setOnClickButtonListener(l);
			show();
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * 0 masks the input as a password; any other value shows it as plain text.
	 */
	public void setInputType(int nType) {
		if (nType == 0)
			mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		else
			mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT);
	}

	public void setOnClickButtonListener(OnClickButtonListener l) {
		mOnClickButtonListener = l;
	}
}
