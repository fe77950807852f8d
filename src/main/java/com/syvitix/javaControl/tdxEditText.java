/*
 * Text typed or pasted first passes FilterInput, which trims it to the type, length and decimal
 * rules. The result then reaches OnTdxTextChanged through the text watcher, which sends
 * NotifyTextChanged at once, or 500 ms later when the text came from the keyboard and the delay is
 * on. Focus drives the keyboards: gaining focus calls ShowKeyBoard (the system keyboard, a
 * caller's view or the app keyboard, in that order), and losing it calls HideKeyBoard. The
 * keyboard must call SetFromKeyFlag just before it edits the text, because the next change reads
 * that flag and clears it. Error display swaps the background and colours the message.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

import softKeyboard.tdxKeyBoardView;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Input field of the screens: filters what may be typed (SetTdxType, SetTdxLen), opens the app's
 * own keyboard (or the system one) on focus, and reports to its owner view: text changed
 * (1342177295, then 1342177419 TDXMSG_EDITAFTERTEXTCHANGED), maximum length reached (1342177296),
 * maximum length left (1342177310), focus change (1342177408), keyboard enter (1342177409), keyboard
 * shown/hidden (1342177411/1342177412) and the keyboard's position keys (SendWarehouseInput).
 */
public class tdxEditText extends tdxEditTextBase
{
	public static final int	TDXEDIT_NOLIMIT			= 0;
	public static final int	TDXEDIT_DIGITAL			= 1;
	public static final int	TDXEDIT_LETTER			= 2;
	public static final int	TDXEDIT_PRICE			= 3;
	public static final int	TDXEDIT_ZMSZ			= 4; //字母数字
	public static final int	TDXEDIT_EX				= 5; //金额:数字和小数点

	/**
	 * Delay in milliseconds for Handler.postDelayed.
	 */
	private static final int TEXTCHANGE_DELAY = 500;

	protected UIViewBase mOwnerView = null;
	protected Handler mHandler = null;
	protected Context mContext = null;
	private int     mTdxType = TDXEDIT_NOLIMIT;
	/**
	 * Only a value above 0 limits the length; -1 and 0 mean no limit.
	 */
	private int     mTdxLen = -1;
	/**
	 * Decimal places for the price and amount types; 0 forbids the point.
	 */
	private int     mXsNum = 2;
	private boolean mbReadOnly = false;
	private boolean mbNoBackGround = false;
	private int     mKeyBoardType = 0;
	private String  mKeyBoardEnter = null;
	private boolean mbKeyBoardVisible = true;
	private boolean mbIsKbBottom = true;
	private boolean mbSysKeyBoard = false;
	private View    mZdyKeyBoard = null;
	private int     mInputMode = 0;
	private boolean mbFromKey = false;
	private boolean mbTextChangeDelayed = false;
	private boolean mbFocusShowError = false;
	private boolean mbTextMessage = true;
	private int     mErrorTextColor = Color.RED;
	private Drawable mErrorBackground = null;
	private Drawable mErrorBackgroundAbove = null;
	private Drawable mNormalBackground = null;
	private int     mErrorPadLR = 0, mErrorPadTop = 0, mErrorPadBtm = 0;
	/**
	 * Length at the previous change; it shows when the text leaves the maximum length.
	 */
	private int     mLastLen = 0;
	/**
	 * The delayed notification still waiting, cancelled when a newer change arrives.
	 */
	private Runnable mPendingChange = null;

	public tdxEditText(Context context, UIViewBase aView, Handler handler)
	{
		super(context);
		mContext = context;
		mOwnerView = aView;
		// A new Handler binds to the looper of the constructing thread, so delayed notifications
		// run on that thread.
		mHandler = handler != null ? handler : new Handler();
		this.setSingleLine(true);
		this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_df_input"));
		// The system keyboard stays closed on focus; onFocusChanged opens the chosen keyboard
		// instead.
		this.setShowSoftInputOnFocus(false);
		this.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				return FilterInput(source, start, end, dest, dstart, dend);
			}
		} });
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				OnTdxTextChanged(s.toString());
			}
		});
	}

	/** Keeps only the characters that the tdx type allows, within the length and decimals set. */
	private CharSequence FilterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		StringBuilder sb = new StringBuilder();
		// Text kept before and after the range being replaced; the replaced part counts as gone.
		String szBefore = dest.subSequence(0, dstart).toString();
		String szAfter = dest.subSequence(dend, dest.length()).toString();
		for (int i = start; i < end; i++)
		{
			char c = source.charAt(i);
			boolean bOk;
			switch (mTdxType)
			{
			case TDXEDIT_DIGITAL:
				bOk = c >= '0' && c <= '9';
				break;
			case TDXEDIT_LETTER:
				bOk = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
				break;
			case TDXEDIT_ZMSZ:
				bOk = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
				break;
			case TDXEDIT_PRICE:
			case TDXEDIT_EX:
				// The text as it would stand with the characters accepted so far.
				String szNow = szBefore + sb + szAfter;
				if (c == '.')
					bOk = mXsNum > 0 && szNow.indexOf('.') < 0;
				else if (c >= '0' && c <= '9')
				{
					int nPoint = szNow.indexOf('.');
					// A digit is allowed with no point, before the point, or while the decimals
					// are fewer than mXsNum. Example: "12.3" with mXsNum 2 accepts '4' (1 decimal
					// < 2) and then rejects '5' (2 < 2 fails).
					bOk = nPoint < 0 || szBefore.length() + sb.length() <= nPoint
							|| szNow.length() - nPoint - 1 < mXsNum;
				}
				else
					bOk = false;
				break;
			default:
				bOk = true;
				break;
			}
			if (bOk)
				sb.append(c);
		}
		if (mTdxLen > 0)
		{
			// Room is the limit minus what stays of the old text. Example: limit 6, "12345" and a
			// paste of "789" give room 1, so only "7" goes in.
			int nRoom = mTdxLen - (dest.length() - (dend - dstart));
			if (nRoom <= 0)
				return "";
			if (sb.length() > nRoom)
				sb.setLength(nRoom);
		}
		// Returning null accepts the source unchanged, spans included; this happens only when
		// nothing was dropped.
		if (sb.length() == end - start)
			return null;
		return sb.toString();
	}

	private void OnTdxTextChanged(final String szText)
	{
		final int nLen = szText.length();
		// Compares the previous length with the limit, before mLastLen takes the new one.
		final boolean bWasMax = mTdxLen > 0 && mLastLen >= mTdxLen;
		mLastLen = nLen;
		// Read and cleared here, so the flag covers only this one change.
		final boolean bFromKey = mbFromKey;
		mbFromKey = false;
		// Cancelling the waiting notification leaves only the latest text to be sent.
		if (mPendingChange != null)
		{
			mHandler.removeCallbacks(mPendingChange);
			mPendingChange = null;
		}
		Runnable send = new Runnable() {
			@Override
			public void run() {
				mPendingChange = null;
				// With limit 6, a change from 5 to 6 characters sends the maximum message, and one
				// from 6 to 5 sends the maximum-left message.
				NotifyTextChanged(szText, mTdxLen > 0 && nLen >= mTdxLen, bWasMax);
			}
		};
		// Typed input waits when the delay is set, so quick keys give one notification.
		if (mbTextChangeDelayed && bFromKey)
		{
			mPendingChange = send;
			mHandler.postDelayed(send, TEXTCHANGE_DELAY);
		}
		else
			send.run();
	}

	/**
	 * Hook that tdxEditTextV2 replaces; without an owner, nothing is sent.
	 */
	protected void NotifyTextChanged(String szText, boolean bMax, boolean bWasMax)
	{
		if (mOwnerView == null)
			return;
		mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXEDITCHANGED, getId(), szText, 0L);
		mOwnerView.SendNotify(HandleMessage.TDXMSG_EDITAFTERTEXTCHANGED, getId(), szText, 0L);
		if (bMax)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXEDITMAX, getId(), szText, 0L);
		else if (bWasMax)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXEDITMAXDEL, getId(), szText, 0L);
	}

	protected void NotifyFocusChanged(boolean bFocused)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXEDITFOCUSCHG, getId(), bFocused ? 1L : 0L, 0L);
	}

	public void SetTdxType(int nType)
	{
		mTdxType = nType;
	}

	public int GetTdxType()
	{
		return mTdxType;
	}

	/** True: only digits may be typed; false: no limit. */
	public void SetDigitalTdxType(Boolean bDigital)
	{
		SetTdxType(bDigital != null && bDigital ? TDXEDIT_DIGITAL : TDXEDIT_NOLIMIT);
	}

	public void SetTdxLen(int nLen)
	{
		mTdxLen = nLen;
	}

	/** Decimal places allowed for the price and amount types. */
	public void SetPriceTypeXsNum(int nNum)
	{
		mXsNum = nNum;
	}

	public void SetDecimalDigits(int nMax)
	{
		SetPriceTypeXsNum(nMax);
	}

	public void SetTextChangeDelayed(boolean bDelayed)
	{
		mbTextChangeDelayed = bDelayed;
	}

	/** Called by the keyboard before it changes the text. */
	public void SetFromKeyFlag()
	{
		mbFromKey = true;
	}

	public void SetNoBackGround()
	{
		mbNoBackGround = true;
		this.setBackgroundDrawable(null);
	}

	public void SetReadOnly(boolean bReadOnly)
	{
		// Nothing is redone when the state is unchanged.
		if (mbReadOnly == bReadOnly)
			return;
		mbReadOnly = bReadOnly;
		this.setCursorVisible(!bReadOnly);
		this.setFocusable(!bReadOnly);
		this.setFocusableInTouchMode(!bReadOnly);
		// A field set to SetNoBackGround keeps no background.
		if (!mbNoBackGround)
			this.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(bReadOnly ? "bkg_df_input_gray" : "bkg_df_input"));
	}

	public void SetTypePassword()
	{
		this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		this.postInvalidate();
	}

	public void SetKeyBoardType(int nType)
	{
		mKeyBoardType = nType;
	}

	public void SetKeyBoardEnter(String szText)
	{
		mKeyBoardEnter = szText;
	}

	/** False keeps every keyboard closed for this field. */
	public void SetKeyBoardVisibilit(boolean bVisible)
	{
		mbKeyBoardVisible = bVisible;
	}

	public void SetIsKbBottom(boolean bBottom)
	{
		mbIsKbBottom = bBottom;
	}

	public void setSysKeyBoardFlag(boolean bSys)
	{
		mbSysKeyBoard = bSys;
		this.setShowSoftInputOnFocus(bSys);
	}

	/** A keyboard view of the caller's own is shown instead of the app keyboard. */
	public void NoGeneralKeyBoard(View zdyKeyBoard)
	{
		mZdyKeyBoard = zdyKeyBoard;
	}

	public void ShowKeyBoard(boolean bIsBottom)
	{
		ShowKeyBoard(bIsBottom, false);
	}

	public void ShowKeyBoard(boolean bIsBottom, boolean bSysKeyBoard)
	{
		// Neither keyboard opens for a field whose keyboard is switched off or that is read-only.
		if (!mbKeyBoardVisible || mbReadOnly)
			return;
		// The system keyboard is used when this call asks for it or when the field's flag is set.
		if (bSysKeyBoard || mbSysKeyBoard)
		{
			ShowSysKeyBoard(true);
			return;
		}
		// A caller's keyboard view closes the system one first, so the two never show together.
		if (mZdyKeyBoard != null)
		{
			ShowSysKeyBoard(false);
			mZdyKeyBoard.setVisibility(View.VISIBLE);
			return;
		}
		tdxKeyBoardView theKeyBoard = tdxAppFuncs.getInstance().GetTdxKeyBoard();
		// Without an app keyboard registered, nothing opens.
		if (theKeyBoard == null)
			return;
		theKeyBoard.SetGuyKeyType(mKeyBoardType);
		if (mKeyBoardEnter != null)
			theKeyBoard.SetEnter(mKeyBoardEnter);
		// The keyboard is placed against the owner's show view, or the field itself when there is
		// none.
		View theOwner = mOwnerView != null ? mOwnerView.GetShowView() : null;
		theKeyBoard.ShowKeyBoard(this, theOwner != null ? theOwner : this, bIsBottom);
		// The layout last switched to on this field comes back with it.
		if (mInputMode != 0)
			theKeyBoard.SetKeyInfo("a:" + mInputMode);
	}

	public void ShowSysKeyBoard(boolean bShow)
	{
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		// A show request on a read-only or keyboard-off field hides the system keyboard instead.
		if (bShow && mbKeyBoardVisible && !mbReadOnly)
		{
			this.setShowSoftInputOnFocus(true);
			this.requestFocus();
			imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
		}
		else
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	private void HideKeyBoard()
	{
		// Restores the field's own show-on-focus setting, which ShowSysKeyBoard(true) may have
		// turned on.
		this.setShowSoftInputOnFocus(mbSysKeyBoard);
		if (!mbSysKeyBoard)
			ShowSysKeyBoard(false);
		if (mZdyKeyBoard != null)
		{
			mZdyKeyBoard.setVisibility(View.GONE);
			return;
		}
		if (mbSysKeyBoard)
			ShowSysKeyBoard(false);
		else if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null)
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKeyBoard(this);
	}

	/** The keyboard switched between its letter, number and symbol layouts. */
	public void inputModeChange(int nKeyCode)
	{
		mInputMode = nKeyCode;
	}

	/** The keyboard opened a screen by a function key: the field closes its keyboard and tells the owner. */
	public void SendFuncKeyInputComm(int nKeyCode)
	{
		HideKeyBoard();
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, nKeyCode, (long) getId(), 0L);
	}

	public void tdxKeyBoardShow()
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_KEYBOARDSHOW, (tdxParam) null, getId());
	}

	public void tdxKeyBoardHide()
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_KEYBOARDHIDE, (tdxParam) null, getId());
	}

	@Override
	public void SendWarehouseInput(int nMessage, String szParam)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMessage, getId(), szParam, 0L);
	}

	@Override
	public void SendCleanMsg()
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDXMSG_TDXEDITMAXDEL, getId(), "", 0L);
	}

	@Override
	public void InputEnter()
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(HandleMessage.TDMMSG_KEYBOARDENTER, (tdxParam) null, getId());
	}

	public void SetErrorTextColor(int color)
	{
		mErrorTextColor = color;
	}

	public void SetErrorBackground(Drawable d)
	{
		mErrorBackground = d;
	}

	/** The icon shown at the field's end while an error stands. */
	public void SetErrorBackgroundAbove(Drawable d)
	{
		mErrorBackgroundAbove = d;
	}

	public void SetShowErrorPadding(int leftorR, int top, int btm)
	{
		mErrorPadLR = leftorR;
		mErrorPadTop = top;
		mErrorPadBtm = btm;
	}

	public void SetFocusShowErrorFlag(boolean bShow)
	{
		mbFocusShowError = bShow;
	}

	/** False keeps error messages from being shown. */
	public void setTextMessageFlag(boolean bShow)
	{
		mbTextMessage = bShow;
	}

	@Override
	public void setError(CharSequence error)
	{
		setError(error, mErrorBackgroundAbove);
	}

	@Override
	public void setError(CharSequence error, Drawable icon)
	{
		// Only a non-empty error is coloured; null or "" clears it.
		if (error != null && error.length() > 0)
		{
			// With messages off, the call returns and leaves any existing error as it is.
			if (!mbTextMessage)
				return;
			SpannableString theColored = new SpannableString(error);
			theColored.setSpan(new ForegroundColorSpan(mErrorTextColor), 0, error.length(), 0);
			if (icon != null)
				icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			// The normal background is saved only once, so a second error cannot save the error
			// background as the normal one.
			if (mErrorBackground != null && mNormalBackground == null)
			{
				mNormalBackground = getBackground();
				// The error background is inset by the padding, with the same amount on the left
				// and right.
				setBackgroundDrawable(new InsetDrawable(mErrorBackground, mErrorPadLR, mErrorPadTop, mErrorPadLR, mErrorPadBtm));
			}
			super.setError(theColored, icon);
		}
		else
		{
			// Clearing the error restores the background saved when the error was shown.
			if (mNormalBackground != null)
			{
				setBackgroundDrawable(mNormalBackground);
				mNormalBackground = null;
			}
			super.setError(error, icon);
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused)
		{
			ShowKeyBoard(mbIsKbBottom);
			CharSequence szError = getError();
			// The stored error is applied again, so its message shows on focus when the flag is
			// set.
			if (mbFocusShowError && szError != null)
				setError(szError);
		}
		else
			HideKeyBoard();
		// The owner hears of the focus change after the keyboard has been shown or hidden.
		NotifyFocusChanged(focused);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The platform handles the tap first, so the focus is already updated when it is checked.
		boolean bRet = super.onTouchEvent(event);
		// A tap on a field that already has the focus opens its keyboard again.
		if (event.getAction() == MotionEvent.ACTION_UP && isFocused())
			ShowKeyBoard(mbIsKbBottom);
		return bRet;
	}
}
