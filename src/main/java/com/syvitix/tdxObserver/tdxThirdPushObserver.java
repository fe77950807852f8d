/*
 * Forwards every notification from a java.util.Observable it observes to the listener set through
 * SettdxThirdPushObserverListener, passing only the argument and dropping the Observable; with no
 * listener set, notifications are ignored.
 */
package com.syvitix.tdxObserver;

import java.util.Observable;
import java.util.Observer;

public class tdxThirdPushObserver implements Observer {

	public interface tdxThirdPushObserverListener {
		void OntdxThirdPushObserverListener(Object arg);
	}

	@Override
	public void update(Observable observable, Object arg) {

		if (mtdxThirdPushObserverListener != null)
			mtdxThirdPushObserverListener.OntdxThirdPushObserverListener(arg);
	}

	public void SettdxThirdPushObserverListener(
			tdxThirdPushObserverListener listener) {
		mtdxThirdPushObserverListener = listener;
	}

	private tdxThirdPushObserverListener mtdxThirdPushObserverListener = null;

}
