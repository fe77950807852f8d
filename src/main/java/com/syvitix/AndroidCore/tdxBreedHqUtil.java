package com.syvitix.AndroidCore;

import java.util.HashMap;

/**
 * 品种行情: the quote-header settings of each breed type (AGG, ...), one tdxBreedHq a type, made
 * when first asked for.
 */
public class tdxBreedHqUtil {
	private final HashMap<String, tdxBreedHq> mMapBreedHq = new HashMap<String, tdxBreedHq>();

	public class tdxBreedHq {
		public String mstrBreedType = "";
	}

	//重新加载，清除已有的品种设置
	public void LoadBreedHq() {
		// Entries already handed out stay with their holders. After the clear, the next call for a
		// type makes a new entry.
		mMapBreedHq.clear();
	}

	public tdxBreedHq GetBreedHqByBreedType(String szBreedType) {
		// null and "" share one entry.
		String szType = (szBreedType == null) ? "" : szBreedType;
		tdxBreedHq theBreedHq = mMapBreedHq.get(szType);
		if (theBreedHq == null) {
			theBreedHq = new tdxBreedHq();
			theBreedHq.mstrBreedType = szType;
			mMapBreedHq.put(szType, theBreedHq);
		}
		return theBreedHq;
	}
}
