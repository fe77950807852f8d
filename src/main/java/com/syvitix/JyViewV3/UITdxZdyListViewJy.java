package com.syvitix.JyViewV3;

import android.content.Context;

import com.syvitix.View.UITdxZdyListView;

/**
 * 交易列表视图: the configurable list screen for a trade layout item (Trade.Stock, Trade.Credit,
 * Trade.QQ; tdxItemInfo.IsJyList), registered as 792002560 by tdxJyFramingModuleInterface and
 * opened by UITdxZdyView in place of the plain list screen.
 */
public class UITdxZdyListViewJy extends UITdxZdyListView {

	/**
	 * Only passes the context on; everything the trade list shows and does comes from
	 * UITdxZdyListView.
	 */
	public UITdxZdyListViewJy(Context context) {
		super(context);
	}
}
