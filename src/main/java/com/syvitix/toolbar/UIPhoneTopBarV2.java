/*
 * Extends the phone top bar with extra controls whose visibility follows the item's tool units.
 * The constructor creates these controls hidden. InitView adds them to the parent's layout, with
 * the drop title centred and the right-hand group placed left of the find button.
 * SetTopBarTypeByString resets every control and then shows the ones its units name. That call and
 * each setter that changes a button's visibility end in ResetTitleWidth, which narrows the centred
 * title so it clears the wider side.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.SlidingMenu.SlidingMenu;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Phone top bar driven by the item's tool units (tdxItemInfo.TOOL_*): each unit shows one control.
 * It keeps UIPhoneTopBar's title, back, custom (ids 11 and 12), find and refresh controls and adds
 * the trade account drop title, the subscription set (id 1) and clear (id 2) buttons, the personal
 * centre button and the cancel button (id 13). Button ids go to the current view as
 * 1342181502 messages.
 */
public class UIPhoneTopBarV2 extends UIPhoneTopBar {
	private static final int TOOLBAR_DYZXSET = 1;
	private static final int TOOLBAR_DYZXDELETE = 2;
	/**
	 * Ids 14 and 15 belong to the drop title and the right layout; ids 1 and 2 are also the arg1
	 * values the view receives from the subscription buttons.
	 */
	private static final int TOOLBAR_DROPTITLE = 14;
	private static final int TOOLBAR_RIGHTLAYOUT = 15;

	/** Personal centre view, once the side menu holds it. */
	public UIViewBase mGrzxViewBase = null;

	protected tdxTextView mDropTitle = null;
	protected tdxImageButton mDyzxSetBtn = null;
	protected tdxImageButton mDyzxClearBtn = null;
	protected tdxImageButton mGrzxBtn = null;
	protected tdxTextView mCancelBtn = null;
	protected LinearLayout mRightLayout = null;
	/**
	 * Read on every find click, so a later SetTopBarTypeByString changes what the find button does
	 * without registering a new listener.
	 */
	private boolean mbFindFzStk = false;
	/**
	 * Scaled by GetHRate in the constructor: at a rate of 2.0 a button is 110 px, a custom button
	 * 140 px, and the margins are 20 and 24.
	 */
	private int mBtnWidth = 0;
	private int mZdyBtnWidth = 0;
	private int mMarginLeft = 0;
	private int mMarginRight = 0;

	public UIPhoneTopBarV2(Context context, Handler aHandler) {
		super(context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mBtnWidth = (int) (55 * tdxAppFuncs.getInstance().GetHRate());
		mZdyBtnWidth = (int) (70 * tdxAppFuncs.getInstance().GetHRate());
		mMarginLeft = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		mMarginRight = (int) (12 * tdxAppFuncs.getInstance().GetHRate());
		int nTxtColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");

		// 交易账号下拉标题
		mDropTitle = new tdxTextView(context, 0);
		mDropTitle.setId(TOOLBAR_DROPTITLE);
		mDropTitle.SetCommboxFlag(true);
		mDropTitle.setMaxLines(2);
		mDropTitle.setGravity(Gravity.CENTER);
		mDropTitle.setTextColor(nTxtColor);
		mDropTitle.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		Drawable theArrow = tdxAppFuncs.getInstance().GetResDrawable("img_topbar_droplist");
		if (theArrow != null) {
			// The arrow is a square a third of a button's width, e.g. 18 px at rate 1.0 (55 / 3 by
			// integer division).
			theArrow.setBounds(0, 0, mBtnWidth / 3, mBtnWidth / 3);
			mDropTitle.setCompoundDrawables(null, null, theArrow, null);
		}
		mDropTitle.setVisibility(View.GONE);
		mDropTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The bar only forwards the action name; whichever module handles openjydroplist
				// shows the list.
				tdxAppFuncs.getInstance().SetModuleActions("openjydroplist", "", null);
			}
		});

		mDyzxSetBtn = NewImageButton(context, TOOLBAR_DYZXSET, "btn_topbar_dyset", "btn_topbar_dyset_p");
		mDyzxClearBtn = NewImageButton(context, TOOLBAR_DYZXDELETE, "btn_topbar_clear", "btn_topbar_clear_p");
		// With id 0, NewImageButton sets neither an id nor the message listener, so this button
		// gets its own listener that opens the personal centre.
		mGrzxBtn = NewImageButton(context, 0, "btn_topbar_grzx", "btn_topbar_grzx_p");
		mGrzxBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OpenGrzxView();
			}
		});

		mCancelBtn = new tdxTextView(context, 1);
		// Uses the parent's TOOLBAR_CANCEL, so the view receives a cancel tap under that id.
		mCancelBtn.setId(TOOLBAR_CANCEL);
		mCancelBtn.SetCommboxFlag(true);
		mCancelBtn.setGravity(Gravity.CENTER);
		mCancelBtn.setText(tdxAppFuncs.getInstance().ConvertJT2FT("取消"));
		mCancelBtn.setTextColor(nTxtColor);
		mCancelBtn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mCancelBtn.setVisibility(View.GONE);
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendZdyBtnClick(v.getId());
			}
		});

		// 搜索按钮: opens the stock search, or with FindFzStk lets the view handle it as button 11
		mImageFind.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mbFindFzStk) {
					SendZdyBtnClick(TOOLBAR_ZDYBTN1);
				} else {
					new SearchGgDialogV2(mContext, null).showDialog();
				}
			}
		});
	}

	/**
	 * A button with a positive id reports clicks as top bar messages carrying that id; every
	 * button starts hidden until SetTopBarTypeByString or a setter shows it.
	 */
	private tdxImageButton NewImageButton(Context context, int nId, String szNormal, String szPress) {
		tdxImageButton theBtn = new tdxImageButton(context);
		if (nId > 0) {
			theBtn.setId(nId);
			theBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SendZdyBtnClick(v.getId());
				}
			});
		}
		theBtn.SetResName(szNormal, szPress);
		theBtn.setVisibility(View.GONE);
		return theBtn;
	}

	/**
	 * Sent through the handler given to the constructor, with arg1 holding the button id, e.g. 2
	 * for the clear button.
	 */
	private void SendZdyBtnClick(int nId) {
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK;
		msg.arg1 = nId;
		mHandler.sendMessage(msg);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// mlayout and mImageFind's id are used below, so the parent's layout has to be built
		// first.
		super.InitView(ahandler, context);

		RelativeLayout.LayoutParams LP_DropTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		LP_DropTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mDropTitle, LP_DropTitle);

		mRightLayout = new LinearLayout(context);
		mRightLayout.setId(TOOLBAR_RIGHTLAYOUT);
		mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
		mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
		// One LayoutParams object is shared by the three image buttons, giving each the same
		// square size and right margin.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(mBtnWidth, mBtnWidth);
		LP_Btn.rightMargin = mMarginRight;
		mRightLayout.addView(mGrzxBtn, LP_Btn);
		mRightLayout.addView(mDyzxSetBtn, LP_Btn);
		mRightLayout.addView(mDyzxClearBtn, LP_Btn);
		mRightLayout.addView(mCancelBtn, new LinearLayout.LayoutParams(mZdyBtnWidth, LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The right group sits just left of the find button, so it moves when find gets or loses
		// its width.
		LP_Right.addRule(RelativeLayout.LEFT_OF, mImageFind.getId());
		mlayout.addView(mRightLayout, LP_Right);
		return mlayout;
	}

	@Override
	public void ResetView() {
		super.ResetView();
		// Re-reads the colour so a theme change also reaches the two text controls this class
		// adds.
		int nTxtColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
		mDropTitle.setTextColor(nTxtColor);
		mCancelBtn.setTextColor(nTxtColor);
	}

	@Override
	public void SetTopBarTypeByTdxItemInfo(tdxItemInfo theItemInfo) {
		// A missing item or unit list counts as no units, which hides every control.
		if (theItemInfo != null && theItemInfo.mToolBarUnit != null)
			SetTopBarTypeByString(theItemInfo.mToolBarUnit);
		else
			SetTopBarTypeByString(new String[0]);
	}

	/**
	 * Shows the controls that the units name and hides every other one; unknown or blank units
	 * are skipped.
	 */
	@Override
	public void SetTopBarTypeByString(String[] theToolInfo) {
		SetTopBarType(0);	// every button of UIPhoneTopBar to zero width
		// All state is reset first so units from an earlier call never linger; a unit repeated in
		// the array just applies the same setting again.
		mbFindFzStk = false;
		boolean bDropTitle = false;
		mDyzxSetBtn.setVisibility(View.GONE);
		mDyzxClearBtn.setVisibility(View.GONE);
		mGrzxBtn.setVisibility(View.GONE);
		mCancelBtn.setVisibility(View.GONE);
		for (int i = 0; theToolInfo != null && i < theToolInfo.length; i++) {
			String szUnit = theToolInfo[i];
			if (szUnit == null)
				continue;
			if (szUnit.equals(tdxItemInfo.TOOL_BACK) || szUnit.equals(tdxItemInfo.Tool_Close)) {
				LP_BACKBTN.width = mBtnWidth;
				LP_BACKBTN.leftMargin = mMarginLeft;
			} else if (szUnit.equals(tdxItemInfo.TOOL_ZXGEdit) || szUnit.equals(tdxItemInfo.TOOL_OEMZDY)) {
				// TOOL_OEMZDY shows the button with no text, while TOOL_ZXGEdit labels it "编辑".
				mZdyBtn1.setText(szUnit.equals(tdxItemInfo.TOOL_OEMZDY) ? "" : tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
				LP_ZDYBTN1.width = mZdyBtnWidth;
				LP_ZDYBTN1.leftMargin = mMarginLeft;
			} else if (szUnit.equals(tdxItemInfo.TOOL_ZXGEditOver) || szUnit.equals(tdxItemInfo.TOOL_WDSCEDIT)
					|| szUnit.equals(tdxItemInfo.TOOL_XXZXEDIT)) {
				mZdyBtn2.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szUnit.equals(tdxItemInfo.TOOL_ZXGEditOver) ? "完成" : "编辑"));
				LP_ZDYBTN2.width = mZdyBtnWidth;
				LP_ZDYBTN2.leftMargin = mMarginLeft;
			} else if (szUnit.equals(tdxItemInfo.TOOL_Find) || szUnit.equals(tdxItemInfo.TOOL_FindFzStk)) {
				// If both find units appear, the later one decides mbFindFzStk.
				mbFindFzStk = szUnit.equals(tdxItemInfo.TOOL_FindFzStk);
				LP_FINDBTN.width = mBtnWidth;
				LP_FINDBTN.rightMargin = mMarginRight;
			} else if (szUnit.equals(tdxItemInfo.TOOL_JYDROPLIST)) {
				bDropTitle = true;
			} else if (szUnit.equals(tdxItemInfo.TOOL_DYZXSET)) {
				mDyzxSetBtn.setVisibility(View.VISIBLE);
			} else if (szUnit.equals(tdxItemInfo.TOOL_DYZX_DELETE)) {
				mDyzxClearBtn.setVisibility(View.VISIBLE);
			} else if (szUnit.equals(tdxItemInfo.TOOL_Grzx)) {
				mGrzxBtn.setVisibility(View.VISIBLE);
			}
		}
		mDropTitle.setVisibility(bDropTitle ? View.VISIBLE : View.GONE);
		// The drop title replaces the normal title rather than sitting beside it.
		mTextView.GetShowView().setVisibility(bDropTitle ? View.GONE : View.VISIBLE);
		if (bDropTitle)
			SetDropTileText(tdxAppFuncs.getInstance().QueryModuleInfo("query_curjydroptitle", ""));
		ResetTitleWidth();
	}

	/**
	 * The title is centred, so the wider side's buttons are kept free on both sides.
	 */
	private void ResetTitleWidth() {
		int nLeft = LP_BACKBTN.width + LP_BACKBTN.leftMargin + LP_ZDYBTN1.width + LP_ZDYBTN1.leftMargin
				+ LP_ZDYBTN2.width + LP_ZDYBTN2.leftMargin;
		int nRight = LP_FINDBTN.width + LP_FINDBTN.rightMargin;
		View[] theRightBtns = { mGrzxBtn, mDyzxSetBtn, mDyzxClearBtn };
		for (View theBtn : theRightBtns) {
			if (theBtn.getVisibility() == View.VISIBLE)
				nRight += mBtnWidth + mMarginRight;
		}
		if (mCancelBtn.getVisibility() == View.VISIBLE)
			nRight += mZdyBtnWidth;
		// Example at rate 2.0 on a 1080 px screen: a back button gives 110 + 20 = 130 on the left.
		// Find plus one visible right button gives 134 + 134 = 268 on the right. The title gets
		// 1080 - 2 * 268 = 544 px, and never less than 0.
		LP_TEXT.width = Math.max(tdxAppFuncs.getInstance().GetWidth() - Math.max(nLeft, nRight) * 2, 0);
		// Skipped until InitView has built mlayout; the new width stays in LP_TEXT until then.
		if (mlayout != null)
			mlayout.requestLayout();
	}

	/** Text of the trade account drop title; "\r\n" splits it into two lines. */
	public void SetDropTileText(String szText) {
		if (szText == null)
			return;
		// "A\r\nB" shows as two lines; a lone "\n" is kept as it is.
		mDropTitle.setText(szText.replace("\r\n", "\n"));
	}

	/** Text of custom button 2 (id 12), such as "编辑" and "完成" on the edit screens. */
	public void setZdyBtnTwoText(String szText) {
		// Only the text changes; the width stays as SetTopBarTypeByString left it, so a hidden
		// button stays hidden.
		mZdyBtn2.setText(szText);
	}

	/** Text of custom button 1 (id 11), which is shown if it was hidden. */
	@Override
	public void SetZdyBtnText(String szBtnText) {
		mZdyBtn1.setText(szBtnText);
		// A zero width means the button is hidden; a button already shown keeps its width, and the
		// title width is not recomputed.
		if (LP_ZDYBTN1.width == 0) {
			LP_ZDYBTN1.width = mZdyBtnWidth;
			LP_ZDYBTN1.leftMargin = mMarginLeft;
			ResetTitleWidth();
		}
	}

	/** Shows or hides the subscription clear button (a View visibility). */
	public void SetDyzxClearBtn(int nVisibility) {
		// Any value other than VISIBLE leaves this button out of the right-side width in
		// ResetTitleWidth.
		mDyzxClearBtn.setVisibility(nVisibility);
		ResetTitleWidth();
	}

	@Override
	public void ShowCancelBtn() {
		// Stays shown until the next SetTopBarTypeByString hides it again.
		mCancelBtn.setVisibility(View.VISIBLE);
		ResetTitleWidth();
	}

	/**
	 * Opens the personal centre (TOOL_Grzx) in the side menu, as a page's tdxGotoAccountCenter does;
	 * mGrzxViewBase is the menu's view, which RootViewFramework refreshes on a logout.
	 */
	protected void OpenGrzxView() {
		// The action is sent first and the menu is read afterwards, so mGrzxViewBase is set only
		// if the menu's tag already holds a UIViewBase; otherwise it keeps its earlier value.
		tdxAppFuncs.getInstance().SetModuleActions("tdxGotoAccountCenter", "", null);
		SlidingMenu theMenu = tdxFWRootView.getInstance().GetSlidingMenu();
		if (theMenu != null && theMenu.getMenu() != null && theMenu.getMenu().getTag() instanceof UIViewBase)
			mGrzxViewBase = (UIViewBase) theMenu.getMenu().getTag();
	}
}
