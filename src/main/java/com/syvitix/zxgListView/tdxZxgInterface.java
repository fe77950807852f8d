package com.syvitix.zxgListView;

import android.view.View;

import org.json.JSONArray;

/**
 * A watch list as its owning view drives it: the stocks, their quotes, the index strip, the
 * columns and the listeners.
 */
public interface tdxZxgInterface {
	View GetShowView();

	/**
	 * Stocks come in as a JSONArray, while quotes arrive as JSON text through SetZxgData.
	 */
	void SetZxgInfo(JSONArray theJsonArray);

	void SetZxgData(String szJson);

	/**
	 * nNo picks the entry of the index strip that the JSON text updates.
	 */
	void SetZsInfoByNo(int nNo, String szJson);

	void SetXgxx(int nSggs, int nXggs, int nZqgs);

	void SetColInfo(String szColInfo);

	void SetCellHeight(int nHeight);

	void SetBtnWidth(int nWidth);

	void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l);

	void SetOnZxgFzListener(OnZxgFzListener l);

	void ResetGroupInfo();

	void ReFreshSyncTime();

	void ResetZxgListPos();

	void ScrollToItem();

	void onViewActivity();
}
