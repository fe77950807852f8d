/*
 * Holds one shared progress dialog behind a lazily created singleton: createDialog replaces any
 * showing dialog with a new one using the stored message, and dismiss and isShow act on the one
 * created last.
 */
package com.syvitix.DialogView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 *         刷新等待对话框
 */
public class FreshDialogView {
	
	private ProgressDialog progressDialog = null ;
	private static FreshDialogView instance = null;
	private String mMessage = "正在刷新";
	public static FreshDialogView getInstance(){		
		if (instance == null)
			instance = new FreshDialogView();

		return instance;
	}

	public void createDialog(Context context) {
		// The previous dialog is dismissed before the reference is overwritten, otherwise it would
		// stay on screen with nothing left to reach it.
		if (isShow()) {
			dismiss();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(mMessage);
		progressDialog.setTitle("请稍等...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back dismisses on key-down; returning false lets normal key handling continue.
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
					dismiss();				
				return false;
			}
		});
		progressDialog.show();
	}
	
	public void dismiss() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public boolean isShow() {
		boolean isShow = false;
		if (progressDialog != null)
			isShow = progressDialog.isShowing();
		return isShow;
	}
	
	public void setMessage( String szMessage )
	{
		// Only read by createDialog, so a new message appears on the next dialog, not the one
		// showing.
		mMessage = szMessage;
	}
}
