/*
 * Forwards option underlying info to the native bar. SetQQBarInfo unwraps the JSON text held in
 * PARAM0 and reads the code, market, expiry date and quote date. It computes the days left with
 * GetResDays and passes all four values through SetQqBdStkInfo to OnCtrlNotify.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class mobieQQInfoBar extends baseContrlView {

    public mobieQQInfoBar(Context context) {
        super(context);
        mszNativeCtrlClass = "CUMobileQQInfoBar";
    }

    private final static int JAMSG_SETQQBDSTKINFO = 1; // 更新期权数据

    public void SetQQBarInfo(JSONObject theJsonObj) {
        if (theJsonObj != null) {
            try {
                // PARAM0 holds JSON as text, so it is parsed a second time. A missing PARAM0
                // yields "", the parse then throws, and the empty catch swallows it, so nothing is
                // sent.
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);

                String szCode = theJsonParam.optString("ZQCODE", "");
                int nSetCode = theJsonParam.optInt("ZQSETCODE", 0);
                long nExDate = theJsonParam.optLong("EXDATE", 0);
                int nHqDate = theJsonParam.optInt("HQDATE", 0);

                SetQqBdStkInfo(szCode, nSetCode, nExDate, GetResDays(nExDate, nHqDate));
            } catch (Exception e) {

            }
        }
    }

    private void SetQqBdStkInfo(String szStkCode, int nSetCode, long nExDate, long nDays) {
        // A missing ZQCODE arrives here as "" and stops the notification.
        if (szStkCode == null || szStkCode.isEmpty()) {
            return;
        }

        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, "" + nSetCode);
        theParam.setTdxParam(1, 3, szStkCode);
        theParam.setTdxParam(2, 0, "" + nExDate);
        theParam.setTdxParam(3, 0, "" + nDays);
        OnCtrlNotify(JAMSG_SETQQBDSTKINFO, theParam);
    }

    /**
     * Both dates are yyyyMMdd integers, and -1 means unknown: it is returned when either date is
     * not positive or fails to parse. The millisecond gap is divided down to whole days and
     * truncated. A quote date seven days before expiry gives 7, and an expiry earlier than the
     * quote date gives a negative count.
     */
    private long GetResDays(long nExDate, int nHqDate) {
        long nResDays = -1;
        if (nExDate > 0 && nHqDate > 0) {
            try {
                final SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
                final Date begin = dfs.parse("" + nHqDate);
                final Date end = dfs.parse("" + nExDate);
                nResDays = (end.getTime() - begin.getTime()) / 1000 / (24 * 60 * 60);
            } catch (Exception ignored) {
            }
        }

        return nResDays;
    }

}
