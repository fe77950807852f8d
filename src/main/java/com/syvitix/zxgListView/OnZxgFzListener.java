package com.syvitix.zxgListView;

/**
 * Told when the group title of a watch list is clicked; nHeight is the height left for the group
 * popup below the list header.
 */
public interface OnZxgFzListener {
	/**
	 * Only the height is passed; the listener decides where the popup goes.
	 */
	void OnZxgFzClick(int nHeight);
}
