package com.syvitix.Control;

/**
 * An object that subscribes to notifications (tdxRegWebManager, tdxAppFuncs.RegisterSubscribeObj)
 * and is handed each one through onSendOper.
 */
public interface IRegWebInterface {
	/** 1: the parameter is handed over Base64-encoded; any other value: as it is. */
	int GetRegWebType();

	/**
	 * Called once per notification; strParam is encoded as GetRegWebType says.
	 */
	void onSendOper(String strCallBack, String strOperType, String strParam);
}
