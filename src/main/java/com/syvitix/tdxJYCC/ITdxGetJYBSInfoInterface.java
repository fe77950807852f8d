package com.syvitix.tdxJYCC;

import org.json.JSONObject;

/**
 * Gives the quote charts the trading side's data for one stock: the holding cost line and the
 * buy/sell marks on the minute (Zst) and K-line (Fxt) charts. A trading module registers its
 * implementation with tdxProcessHq.RegJYBSInfoInterface; the stock is given as JSON (code, setcode, ...).
 */
public interface ITdxGetJYBSInfoInterface {

    /**
     * Each listener gets its answer as one JSONObject.
     */
    interface tdxGetCccbxListener {
        void onGetCccbxData(JSONObject theData);
    }

    interface tdxGetZstBSDataListener {
        void onGetZstBSData(JSONObject theData);
    }

    interface tdxGetFxtBSDataListener {
        void onGetFxtBSData(JSONObject theData);
    }

    /**
     * The answer comes through the listener, so it may arrive after this call returns.
     */
    void GetCccbxByStkInfo(JSONObject stkInfo, tdxGetCccbxListener l);

    void GetZstBSDataByStkInfo(JSONObject stkInfo, tdxGetZstBSDataListener l);

    void GetFxtBSDataByStkInfo(JSONObject stkInfo, tdxGetFxtBSDataListener l);
}
