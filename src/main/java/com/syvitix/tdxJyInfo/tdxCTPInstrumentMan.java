/*
 * Rebuilds the instrument table from a JIXCommon result: each row becomes a map of field key to
 * value, stored under its InstrumentID in the order returned. A null result keeps the old table;
 * otherwise the old one is cleared first.
 */
package com.syvitix.tdxJyInfo;

import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The CTP instruments (contracts) that the login's JSON://CTP.ReqQryInstrument query returned,
 * one row of fields per InstrumentID.
 */
public class tdxCTPInstrumentMan {
    protected LinkedHashMap<String, HashMap<String, String>> mInstrumentMap = new LinkedHashMap<>();

    public void LoadCTPInstrumentByJIXCommon(JIXCommon theJIXComm) {
        if (theJIXComm == null) return;
        mInstrumentMap.clear();
        theJIXComm.MoveToFirst();
        int nFieldNum = theJIXComm.GetFieldNum();
        int nRowNum = theJIXComm.GetTotalReturn();
        for (int i = 0; i < nRowNum; i++) {
            HashMap<String, String> theRow = new HashMap<>();
            for (int j = 0; j < nFieldNum; j++) {
                theRow.put(theJIXComm.GetFieldKeyAt(j), theJIXComm.GetItemValue(j));
            }
            String szInstrumentID = theRow.get("InstrumentID");
            // Rows without InstrumentID are dropped; a repeated ID replaces the earlier row but
            // keeps its place in the order.
            if (szInstrumentID != null) {
                mInstrumentMap.put(szInstrumentID, theRow);
            }
            theJIXComm.MoveNext();
        }
    }
}
