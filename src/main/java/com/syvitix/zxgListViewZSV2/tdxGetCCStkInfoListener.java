package com.syvitix.zxgListViewZSV2;

/**
 * Asked to fetch the held stocks when the "my holdings" group (ZXG_WDCC) is chosen.
 */
public interface tdxGetCCStkInfoListener {
	/**
	 * Takes no arguments; choosing the group is the whole message.
	 */
	void OnGetCCStkInfo();
}
