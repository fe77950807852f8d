/*
 * Builds a title bar as a RelativeLayout with an OK button on the left, a centered title and a
 * Cancel button on the right, and returns that layout through getView. The style passed to the
 * constructor decides which buttons stay: initTitleBar removes the unwanted ones after all three
 * children are added. A button click sends TDXMSG_CLICKTDXTITLEBAR to the owner view, with that
 * button's ID as the first argument. The setters change the labels, the title text or the title
 * color.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxTitleBar extends View {
	/*
	 * 标题栏上面控件ID的定义
	 */
	public static final int TDXTITLBAR_BTNOK = 0X001;// 确定按钮
	public static final int TDXTITLBAR_BTNCANCEL = 0X002;// 取消按钮
	public static final int TDXTITLBAR_TVTITLE = 0X003;// 提示文字

	/*
	 * 标题栏风格定义
	 */
	public static final int TDXTITLBAR_STYLE_NONE = 0X001;// 无风格--都没有
	public static final int TDXTITLBAR_STYLE_OK = 0X002;// 确定
	public static final int TDXTITLBAR_STYLE_CANCEL = 0X003;// 取消
	public static final int TDXTITLBAR_STYLE_BOTH = 0X004;// 两边

	private UIViewBase mOwnerView = null; // 截获通知用

	protected RelativeLayout mlayout = null;
	protected tdxButton mImageOK = null;
	protected tdxButton mImageCancel = null;
	protected tdxTextView mTextTitle = null;

	protected LayoutParams LP_OK = null;
	protected LayoutParams LP_CANCEL = null;
	protected LayoutParams LP_TVTITLE = null;

	public tdxTitleBar(Context context, UIViewBase OwnerView, int nType) {
		super(context);
		mOwnerView = OwnerView;

		mImageOK = new tdxButton(context); // 确定按钮
		mImageOK.setId(TDXTITLBAR_BTNOK);
		mImageOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mOwnerView != null)
					mOwnerView
							.SendNotify(HandleMessage.TDXMSG_CLICKTDXTITLEBAR, TDXTITLBAR_BTNOK, 0, 0);
			}
		});

		mImageCancel = new tdxButton(context); // 取消按钮
		mImageCancel.setId(TDXTITLBAR_BTNCANCEL);
		mImageCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mOwnerView != null)
					mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICKTDXTITLEBAR,
							TDXTITLBAR_BTNCANCEL, 0, 0);
			}
		});

		mTextTitle = new tdxTextView(context, 1); // 标题
		mTextTitle.setId(TDXTITLBAR_TVTITLE);

		// The widths 75 and 160 are fixed pixel values and are not scaled by GetHRate.
		LP_OK = new LayoutParams(75,
				LayoutParams.MATCH_PARENT);
		LP_OK.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		LP_CANCEL = new LayoutParams(75,
				LayoutParams.MATCH_PARENT);
		LP_CANCEL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		LP_TVTITLE = new LayoutParams(160, LayoutParams.MATCH_PARENT);
		// The title is centered on the whole bar rather than placed relative to the buttons, so
		// its position stays the same when buttons are removed.
		LP_TVTITLE.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				

		mImageOK.setLayoutParams(LP_OK);
		mImageOK.setText("确定");
		mImageOK.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mImageOK.SetResName("textbutton", "textbutton_p");

		mImageCancel.setLayoutParams(LP_CANCEL);
		mImageCancel.setText("取消");
		mImageCancel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mImageCancel.SetResName("textbutton", "textbutton_p");

		mTextTitle.setLayoutParams(LP_TVTITLE);
		mTextTitle.setText("测试标题");

		mlayout = new RelativeLayout(context);
		mlayout.addView(mImageOK);
		mlayout.addView(mTextTitle);
		mlayout.addView(mImageCancel);

		mlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
				"bkg_menu_bar"));

		// This must run after all three children are added, because it works by removing buttons
		// from mlayout.
		initTitleBar(nType);
	}

	public View getView() {
		return mlayout;
	}

	private void initTitleBar(int nStyle) {
		switch (nStyle) {
		case TDXTITLBAR_STYLE_NONE:
		// Any unknown style falls into the same branch as TDXTITLBAR_STYLE_NONE and removes both
		// buttons.
		default: {
			// 删除两个按钮
			mlayout.removeView(mImageCancel);
			mlayout.removeView(mImageOK);
			break;
		}
		case TDXTITLBAR_STYLE_OK: {
			// 删除取消按钮
			mlayout.removeView(mImageCancel);
			break;
		}
		case TDXTITLBAR_STYLE_CANCEL: {
			// 删除确定按钮
			mlayout.removeView(mImageOK);
			break;
		}
		case TDXTITLBAR_STYLE_BOTH: {
			break;
		}
		}
	}

	/**
	 * Null is ignored. A removed button still takes the new text but stays off screen.
	 */
	public void SetNegativeBtn(String szCont) {
		if (szCont != null)
			mImageCancel.setText(szCont);
	}

	public void SetPositveBtn(String szCont) {
		if (szCont != null)
			mImageOK.setText(szCont);
	}

	public void SetTitle(String szTitle) {
		if (szTitle != null)
			mTextTitle.setText(szTitle);
	}

	public void SetTitleColor(int nColor) {
		mTextTitle.setTextColor(nColor);
	}
}
