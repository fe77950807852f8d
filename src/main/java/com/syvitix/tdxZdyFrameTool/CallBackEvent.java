package com.syvitix.tdxZdyFrameTool;

/**
 * A refresh callback that FenShiEventManager keeps per stock name: the quote view and the
 * FenShi tool hand each other the name of the clicked menu through it.
 */
public interface CallBackEvent {
    /**
     * param carries the clicked menu's name, not the stock name.
     */
    void onEvent(String param);
}
