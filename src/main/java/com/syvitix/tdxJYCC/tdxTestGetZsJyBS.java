/*
 * Serves fixed cost-line and chart buy/sell marker data as JSON through listener callbacks. The
 * cost-line reply is built and delivered at once on the caller's thread. The chart markers are
 * built inside a task posted with a one-second delay on the app handler, so that listener runs
 * there later. GetBSJsItem shapes each marker entry, and the intraday request does nothing.
 */
package com.syvitix.tdxJYCC;

import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONArray;
import org.json.JSONObject;

public class tdxTestGetZsJyBS implements ITdxGetJYBSInfoInterface {
    public tdxTestGetZsJyBS() {
    }

    @Override
    public void GetCccbxByStkInfo(JSONObject stkInfo, tdxGetCccbxListener l) {
        // A null request returns without calling the listener, and so does a null listener below.
        if (stkInfo == null) return;
        String szCode = stkInfo.optString("code", "");
        int nSetcode = stkInfo.optInt("setcode", 0);
        if (l != null) {
            try{
                // The reply fields are constants, so every request gets the same code, market and
                // cost value back; a put failure is swallowed and the listener is then not called.
                JSONObject jsObj = new JSONObject();
                jsObj.put("code", "000002");
                jsObj.put("setcode", 0);
                jsObj.put("cccbx", 30.65);
                l.onGetCccbxData(jsObj);
            } catch (Exception ee) {
            }
        }
    }

    @Override
    public void GetZstBSDataByStkInfo(JSONObject stkInfo, tdxGetZstBSDataListener l) {

    }

    @Override
    public void GetFxtBSDataByStkInfo(final JSONObject stkInfo, final ITdxGetJYBSInfoInterface.tdxGetFxtBSDataListener l) {
        if (stkInfo == null) return;
        String szCode = stkInfo.optString("code", "");
        int nSetcode = stkInfo.optInt("setcode", 0);
        // Only the level is captured for the task: it decides how many entries are sent and is
        // echoed back in the reply.
        final int nlevel = stkInfo.optInt("level", 0);
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (l != null) {
                        JSONArray jsB = new JSONArray();
                        jsB.put("买入27.30 X 200股");

                        JSONArray jsS = new JSONArray();
                        jsS.put("卖出27.30 X 200股");

                        JSONArray jsT = new JSONArray();
                        jsT.put("买入27.30 X 200股");
                        jsT.put("卖出27.30 X 200股");

                        JSONArray jsTT = new JSONArray();
                        jsTT.put("买入27.30 X 200股");
                        jsTT.put("卖出27.30 X 200股");
                        jsTT.put("卖出27.30 X T000000股");
                        jsTT.put("卖出27.30 X N00股");
                        jsTT.put("卖出27.30 X C00股");

                        // Each entry pairs a flag with a text array: flag 0 goes with the
                        // single-buy array, 1 with the single-sell array and 2 with the mixed
                        // ones. The arrays are shared among entries rather than rebuilt.
                        JSONArray paraArr = new JSONArray();
                        paraArr.put(GetBSJsItem(20190528, 2, jsTT));
                        paraArr.put(GetBSJsItem(20190521, 0, jsB));
                        paraArr.put(GetBSJsItem(20190514, 1, jsS));
                        paraArr.put(GetBSJsItem(20190508, 1, jsS));
                        paraArr.put(GetBSJsItem(20190506, 0, jsB));
                        paraArr.put(GetBSJsItem(20190419, 0, jsB));
                        paraArr.put(GetBSJsItem(20190418, 2, jsT));
                        paraArr.put(GetBSJsItem(20190409, 0, jsB));
                        paraArr.put(GetBSJsItem(20190403, 0, jsB));
                        paraArr.put(GetBSJsItem(20190401, 0, jsB));
                        paraArr.put(GetBSJsItem(20190319, 1, jsS));
                        paraArr.put(GetBSJsItem(20190314, 2, jsT));
                        paraArr.put(GetBSJsItem(20190311, 0, jsB));
                        paraArr.put(GetBSJsItem(20190305, 0, jsB));
                        paraArr.put(GetBSJsItem(20190304, 2, jsT));
                        // A positive level appends six older entries, so the reply holds 21
                        // entries instead of 15; a level of zero or below keeps 15.
                        if (nlevel > 0) {
                            paraArr.put(GetBSJsItem(20181228, 1, jsS));
                            paraArr.put(GetBSJsItem(20181226, 2, jsT));
                            paraArr.put(GetBSJsItem(20181214, 0, jsB));
                            paraArr.put(GetBSJsItem(20181211, 2, jsT));
                            paraArr.put(GetBSJsItem(20181206, 0, jsB));
                            paraArr.put(GetBSJsItem(20181203, 0, jsB));
                        }

                        JSONObject jsBackObj = new JSONObject();
                        jsBackObj.put("code", "000002");
                        jsBackObj.put("setcode", 0);
                        jsBackObj.put("level", nlevel);
                        jsBackObj.put("start", 20190228);
                        jsBackObj.put("para", paraArr);

                        // Any exception while building is swallowed, and the listener is then
                        // never called for this request.
                        l.onGetFxtBSData(jsBackObj);
                    }
                } catch (Exception ee) {
                }
            }
        }, 1000);
    }

    /**
     * Returns an object with time, flag and infos keys; if a put throws, the partly filled object
     * is returned anyway.
     */
    private JSONObject GetBSJsItem(int time, int flag, JSONArray infos) {
        JSONObject item = new JSONObject();
        try {
            item.put("time", time);
            item.put("flag", flag);
            item.put("infos", infos);
        } catch (Exception ee) {
        }
        return item;
    }
}
