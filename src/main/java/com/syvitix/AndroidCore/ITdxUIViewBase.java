package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

/**
 * 页面接口: what a page (UIViewBase) offers to the view manager, its parent page and the modules.
 */
public interface ITdxUIViewBase {

	//页面创建者的通知回调
	interface tdxCreatorListener {
		/**
		 * szMsgId identifies the notice and strMsg carries its text. tdxMsgProcess attaches such a
		 * listener with SetTdxCreatorListener when an open-view message carries one in its obj
		 * field.
		 */
		void OnNotifyCreator(String szMsgId, String strMsg);
	}

	//页面的onActivityResult回调，返回0表示已处理
	interface tdxUIViewBaseActivityResultListener {
		int onActivityResult(int requestCode, int resultCode, Intent data);
	}

	View InitView(Context context, ITdxAppCoreInterface AppCore, ITdxUIViewBase pParentView, Object theViewManager, Bundle theData, tdxCreatorListener l);
	View GetShowView();
	void ExitView();
	void vitualExitView();
	boolean OnWindowChanged();
	void tdxActivity();
	void tdxReActivity();
	void tdxUnActivity();
	boolean onKeyDown(int keyCode, KeyEvent event);
	boolean onKeyUp(int keyCode, KeyEvent event);
	void SetTdxUIViewBaseActivityResultListener(tdxUIViewBaseActivityResultListener l);
	int SendCallBackMsg(JSONObject jsonMsg);
	void ResetColorSet();
	void UpdateContext(Context context);
	void SendParentNotify(Message msg);
	int OnParentNotify(Message msg);
	void SetTdxViewOemListener(UIViewBase.tdxViewOemListener l);
	void onPostOemNotify(JSONObject jsonMsg);
	int SendOemNotify(JSONObject jsonMsg);
	void SetTdxCreatorListener(tdxCreatorListener l);
}
