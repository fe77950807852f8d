package com.syvitix.zxgListView;

import org.json.JSONObject;

/**
 * Events of a watch list that its owning view handles: delete and "more" on a row, callback
 * messages (tdxCallBackMsg objects such as GGVIEW) and a click on the add-stock prompt.
 */
public interface tdxMobileZsZxgListener {
	void OnDeleteZxg(int nSetCote, String szCode);

	void OnClickMore(int nSetCote, String szCode, String szZqmc);

	void onClickNotify(JSONObject jsonMSg);

	/**
	 * Takes no arguments, because the prompt belongs to the list rather than to a row.
	 */
	void onClickAddZxg();
}
