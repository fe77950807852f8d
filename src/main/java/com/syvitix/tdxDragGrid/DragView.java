package com.syvitix.tdxDragGrid;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * One channel of the drag grid: its name, the name of its icon drawable, the item it opens and
 * whether it is flagged as new. Entries without an item fill the last row.
 */
public class DragView
{
	/**
	 * The adapter reports positions, not this id.
	 */
	private int mId = 0;
	private String mName = "";
	/**
	 * Null or empty means no icon.
	 */
	private String mDrawable = null;
	private boolean mbUpdateFlag = false;
	/**
	 * Null marks a filler entry, which never shows the NEW or delete mark.
	 */
	private tdxItemInfo mTdxItemInfo = null;

	public int getId() {
		return mId;
	}

	public void setId(int nId) {
		mId = nId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String szName) {
		mName = szName;
	}

	public String getDrawable() {
		return mDrawable;
	}

	public void setDrawable(String szDrawable) {
		mDrawable = szDrawable;
	}

	public boolean getUpdateFlag() {
		return mbUpdateFlag;
	}

	public void setUpdateFlag(boolean bFlag) {
		mbUpdateFlag = bFlag;
	}

	public tdxItemInfo GetTdxItemInfo() {
		return mTdxItemInfo;
	}

	public void SetTdxItemInfo(tdxItemInfo theItemInfo) {
		mTdxItemInfo = theItemInfo;
	}
}
