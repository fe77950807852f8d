/*
 * Records user-behaviour events through one shared instance. Each Add method passes these to the
 * root view's SetClientOperInfo: a fixed event code and label, the behaviour-statistics command
 * key, a stock descriptor, and optional JSON extras.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计行为
 */

public class tdxXwtjUtil {
    protected Context mContext;

    /**
     * The instance is created when the class loads, so getInstance() never returns null.
     */
    private static tdxXwtjUtil singleInstance = new tdxXwtjUtil();

    public static tdxXwtjUtil getInstance() {
        return singleInstance;
    }

    /**
     * 添加个股信息点击信息（个股点击）
     *
     * @param szTitle
     * @param nSetcode
     * @param szCode
     * @param szZqmc
     */
    public void AddGGClick2Info(String szTitle, int nSetcode, String szCode, String szZqmc) {
        JSONObject theJsonParam = new JSONObject();
        try {
            theJsonParam.put("Title", szTitle);
            // Only the title goes into the extras JSON. If building it throws JSONException, the
            // click is not recorded.
            tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("HQGGCLICK2", "行情个股点击", "", tdxKEY.KEY_XWTJ_CMD, GetCOIStkInfoParam(nSetcode, szCode, szZqmc), theJsonParam.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加操作筹码分布信息
     * @param nSetcode
     * @param szCode
     * @param szZqmc
     */
    public void AddOpCmfbInfo(int nSetcode, String szCode, String szZqmc) {
        // This event sends no extras, so the last argument is empty.
        tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("CMFB", "操作筹码分布", "", tdxKEY.KEY_XWTJ_CMD, GetCOIStkInfoParam(nSetcode, szCode, szZqmc), "");
    }

    /**
     * 添加QJTJ操作信息
     * @param nSetcode
     * @param szCode
     * @param szZqmc
     */
    public void AddQjtjInfo(int nSetcode, String szCode, String szZqmc) {
        tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("QJTJ", "操作筹码分布", "", tdxKEY.KEY_XWTJ_CMD, GetCOIStkInfoParam(nSetcode, szCode, szZqmc), "");
    }

    /**
     * Builds "setcode#code#name". An empty code gives "", and an empty name drops the last part,
     * so (1, "000001", "") gives "1#000001".
     */
    private String GetCOIStkInfoParam(int nSetcode, String szCode, String szZqmc) {
        if (TextUtils.isEmpty(szCode)) {
            return "";
        } else if (TextUtils.isEmpty(szZqmc)) {
            return nSetcode + "#" + szCode;
        } else {
            return nSetcode + "#" + szCode + "#" + szZqmc;
        }
    }
}
