// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): passes each
// recognizer event on to every listener added.
package tdx.com.tdxbdrecord.ui;

import java.util.ArrayList;

public class ChainRecogListener implements IRecogListener {
    private final ArrayList<IRecogListener> listeners = new ArrayList<IRecogListener>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onAsrFinishError(String errorMessage) {
        for (IRecogListener listener : listeners)
            listener.onAsrFinishError(errorMessage);
    }
}
