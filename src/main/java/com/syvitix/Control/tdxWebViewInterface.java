package com.syvitix.Control;

/**
 * Sees a page's Android_SendData calls first; a result above 0 means it handled the call.
 */
public interface tdxWebViewInterface {
	/**
	 * A result of 0 or less leaves the call to the default handling.
	 */
	int onSendData(String id, String name, String Target, int datalen, String szData, String szCallBack);
}
