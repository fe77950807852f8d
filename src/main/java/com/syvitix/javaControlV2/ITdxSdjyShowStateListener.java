package com.syvitix.javaControlV2;

/**
 * Told when the quick-trade (Sdjy) window is shown or hidden: 0 hidden, any other state shown.
 */
public interface ITdxSdjyShowStateListener
{
	/**
	 * Implementations treat every nonzero nState as shown.
	 */
	void onSdjyShowStateChg(int nState);
}
