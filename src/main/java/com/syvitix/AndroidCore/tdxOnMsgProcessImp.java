package com.syvitix.AndroidCore;

import android.os.Message;

import java.util.ArrayList;

/**
 * 消息处理: the listeners (tdxMsgProcess) that handle the Java-range messages (0x50000000 and
 * above) of the core handler and the root view's notifications that the root view leaves.
 */
public class tdxOnMsgProcessImp {

	public interface OnTdxMsgHandleListener {
		//处理核心Handler的Java消息，已处理时返回true
		boolean onTdxMsgHandle(Message msg);

		//处理RootView的通知，已处理时返回true
		boolean onRootViewNotify(int nMsgID, tdxParam param, long lParam);
	}

	//消息处理者的集合，按加入的顺序询问，第一个处理的为准
	public static class tdxMsgHandleObserver {
		private final ArrayList<OnTdxMsgHandleListener> mListenerList = new ArrayList<OnTdxMsgHandleListener>();

		public void AddOnTdxMsgHandleListener(OnTdxMsgHandleListener l) {
			// null and duplicates are ignored, so each listener is asked once per message.
			if (l != null && !mListenerList.contains(l))
				mListenerList.add(l);
		}

		/**
		 * Nothing is returned, so a message that no listener handles is simply dropped.
		 */
		public void NotifyActivityMsgHandle(Message msg) {
			for (int i = 0; i < mListenerList.size(); i++) {
				if (mListenerList.get(i).onTdxMsgHandle(msg))
					return;
			}
		}

		/**
		 * Unlike the message path, this reports whether any listener handled the notification.
		 */
		public boolean NotifyRootViewNotify(int nMsgID, tdxParam param, long lParam) {
			for (int i = 0; i < mListenerList.size(); i++) {
				if (mListenerList.get(i).onRootViewNotify(nMsgID, param, lParam))
					return true;
			}
			return false;
		}
	}
}
