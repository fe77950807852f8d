package com.syvitix.yht;

/**
 * The account that the SSGG (银航通) login returned: its TDX id, account and name, broker and
 * branch, group, rights (RightEx: "G", "O") and token.
 */
public class tdxYhtUserInfo {
	/**
	 * All fields start empty, so none is null unless null is assigned.
	 */
	public String mstrTdxId = "";
	public String mstrZh = "";
	public String mstrZhmc = "";
	public String mstrQsid = "";
	public String mstrYyb = "";
	public String mstrGID = "";
	public String mstrGName = "";
	public String mRightEx = "";
	public String mToken = "";
}
