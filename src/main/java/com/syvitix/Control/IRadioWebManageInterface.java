package com.syvitix.Control;

/**
 * Keeps track of the web pages that play audio, so that one page playing stops the others.
 */
public interface IRadioWebManageInterface {
	/**
	 * This registers a page with the callback name it is told through.
	 */
	boolean RegisterRadioweb(tdxWebViewCtroller theWebCtroller, String strCallBack);

	boolean SendRadioWebOper(tdxWebViewCtroller theWebCtroller, String szOperType, String szOperParam);
}
