/*
 * Shows a full-size mobileFst intraday chart in one vertical layout and keeps it pointed at one
 * security. The code, name and domain come first from the Bundle's "zqinfo" JSON and are sent to
 * the chart when InitView creates it. A "refreshview" callback message replaces them and sends
 * them again. The callback and onHqRefresh then send message 2 to the chart, the same message that
 * onNotify relays when it arrives from the framework.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFst;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 *
 * 功能 ： 分时界面
 *
 */

public class UIFstViewV2 extends UIViewBase {
    private LinearLayout mlayout = null;
    private mobileFst mHqfst = null; // 分时
    private String mszZqdm = "";
    private String mszZqmc = "";
    /**
     * Domain is kept as text and sent with the code and name; it stays "0" until a Bundle or
     * callback sets it.
     */
    private String mszSetcode = "0";

    public UIFstViewV2(Context context) {
        super(context);
    }

    /**
     * 初始化界面
     *
     * @param ahandler
     * @param context
     * @return
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        // Builds only once; later calls return the existing layout.
        if (mlayout != null)
            return mlayout;

        mHandler = ahandler;
        mlayout = new LinearLayout(context);
        mlayout.setOrientation(LinearLayout.VERTICAL);

        SetShowView( mlayout );
        LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mHqfst = new mobileFst(context);
        // The chart's control ID is mViewType plus 160, and this view is passed as its owner view.
        mHqfst.InitControl(mViewType + 160, nNativeViewPtr, ahandler, context,
                this);
        mHqfst.SetPopMode();

        // Slots 0 and 1 carry the code and name and slot 2 the domain; the values are whatever
        // setBundleData stored before this call, or the defaults.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, mszZqdm);
        param.setTdxParam(1, 3, mszZqmc);
        param.setTdxParam(2, 0, mszSetcode);
        mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX, param);

        mlayout.addView(mHqfst, LP_fst);
        return mlayout;
    }

    /**
     * 消息分发回调
     *
     * @param nMsgID
     * @param param
     * @param nCtrlPtr
     * @return
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Message 2 is relayed to the chart with no param; every message, including 2, then goes
        // to the base class.
        switch (nMsgID) {
            case 2:
                mHqfst.OnCtrlNotify(2,
                        null);
                break;
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * 接收回调消息
     *
     * @param jsonMsg
     * @return
     */
    @Override
    public int SendCallBackMsg(JSONObject jsonMsg) {
        int nResult = 1;
        // null returns -1, while a message of any other type leaves the chart untouched and
        // returns 1.
        if (jsonMsg == null)
            return -1;
        else if (jsonMsg.optString("MSGTYPE").equalsIgnoreCase("refreshview")) {
            // Missing keys become empty strings, so a refresh without "domain" replaces the
            // previous domain with an empty one.
            mszZqdm = jsonMsg.optString("zqdm", "");
            mszZqmc = jsonMsg.optString("zqname", "");
            mszSetcode = jsonMsg.optString("domain", "");

            tdxParam param = new tdxParam();
            param.setTdxParam(0, 3, mszZqdm);
            param.setTdxParam(1, 3, mszZqmc);
            param.setTdxParam(2, 0, mszSetcode);
            mHqfst.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX, param);
            // New info is sent first and message 2 follows, the same message onHqRefresh sends.
            mHqfst.OnCtrlNotify(2,
                    null);
        }

        return nResult;
    }

    /**
     * 传递参数
     *
     * @param data
     */
    @Override
    public void setBundleData(Bundle data) {
        if (data == null)
            return;
        // A missing "zqinfo" gives empty text; text that is not valid JSON throws, the exception
        // is printed and the three fields keep their earlier values.
        String szJson = data.getString("zqinfo", "");
        try {
            JSONObject jsObj = new JSONObject(szJson);
            mszZqdm = jsObj.optString("zqdm", "");
            mszZqmc = jsObj.optString("zqname", "");
            // A parsed object without "domain" sets an empty domain, not "0".
            mszSetcode = jsObj.optString("domain", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取显示view接口
     *
     * @return
     */
    @Override
    public View GetShowView() {
        // Null until InitView has run.
        return this.mlayout;
    }

    /**
     * 设置刷新
     */
    @Override
    public void onHqRefresh() {
        // Does nothing before InitView creates the chart.
        if (mHqfst != null)
            mHqfst.OnCtrlNotify(2,
                    null);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }
}
