/*
 * Declares only public static final String constants used as message and key names. Because they
 * are compile-time constants, classes that use them embed the text, so changing a value means
 * rebuilding every user.
 */
package com.syvitix.tdxKeyDef;

public class HqBottomToolMsg {
	//base
	public static final String MSG_ONTIMER = "OnTimer";
	
	public static final String MSG_HQGGEXIT_GGRTRADE = "HqggExitGgTrade";
	///////////////////////////////////////////////////////////
	//hqgg
	public static final String KEY_GETBOTTOMBARZSHQ = "tdxGetBottomBarZsHQ";
	public static final String MSG_SETSTKINFO = "SetStkInfo";
	public static final String MSG_JYWTPOUPUWINSTATECHANGED = "JyWtPoupuWinStateChanged";
	public static final String MSG_CLICKPRICE = "ClickPrice";

	//竖屏兴趣
	public static final String MSG_LOGIN_SUC = "LoginSuc";
	public static final String MSG_SHOWHIDEZS = "ShowHideZs";
	public static final String MSG_REFZSDATA = "RefZsData";
}
