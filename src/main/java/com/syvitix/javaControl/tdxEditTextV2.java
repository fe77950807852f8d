/*
 * Redirects each notification hook of tdxEditText to one listener, sending the field id as both
 * parameter and control value. It has no owner view, so notifications that only the base class
 * sends to an owner are not delivered.
 */
package com.syvitix.javaControl;

import android.content.Context;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * tdxEditText without an owner view: its notifications go to a tdxEditTextV2Listener instead
 * (text changed 100, cleared 1342177310, enter 1342177409, focus 1342177448 with "1"/"0", typed
 * value 1342177474 and the keyboard's position keys).
 */
public class tdxEditTextV2 extends tdxEditText
{
	public interface tdxEditTextV2Listener
	{
		/**
		 * Both param1 and nCtrlPtr receive the field's view id.
		 */
		void SendNotify(int nMsgID, int param1, String param2, int nCtrlPtr);
	}

	private tdxEditTextV2Listener mListener = null;

	public tdxEditTextV2(Context context)
	{
		// With no owner and no handler, the base class creates its own Handler, and its owner-only
		// notifications are skipped.
		super(context, null, null);
	}

	public void SetTdxEditV2Listener(tdxEditTextV2Listener l)
	{
		mListener = l;
	}

	private void SendV2Notify(int nMsgID, String szParam)
	{
		if (mListener != null)
			mListener.SendNotify(nMsgID, getId(), szParam, getId());
	}

	@Override
	protected void NotifyTextChanged(String szText, boolean bMax, boolean bWasMax)
	{
		// The maximum flags are ignored, so this field sends no maximum-length messages.
		SendV2Notify(100, szText);
	}

	@Override
	protected void NotifyFocusChanged(boolean bFocused)
	{
		SendV2Notify(HandleMessage.TDXMSG_EDIT_FOCUS_CHANGE, bFocused ? "1" : "0");
	}

	@Override
	public void SendWarehouseInput(int nMessage, String szParam)
	{
		SendV2Notify(nMessage, szParam);
	}

	@Override
	public void SendCleanMsg()
	{
		SendV2Notify(HandleMessage.TDXMSG_TDXEDITMAXDEL, "");
	}

	@Override
	public void InputEnter()
	{
		// The enter notification carries the field's current text.
		SendV2Notify(HandleMessage.TDMMSG_KEYBOARDENTER, getText().toString());
	}
}
