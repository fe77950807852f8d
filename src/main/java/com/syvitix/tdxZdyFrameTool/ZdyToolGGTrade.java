/*
 * Implements a toolbar button that opens a trade popup and passes toolbar messages on to it.
 * SetStkInfo hands over the security, ClickPrice fills a price into the popup's trade toolbar, and
 * LoginSuc passes its parameter to that toolbar's SetWtActions. HqggExitGgTrade dismisses the
 * popup and closes the trade toolbar's window.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolGGTrade extends tdxZdyFrameToolBase {
    private GGTradePopWindow mGgTradePopWindow;

    public ZdyToolGGTrade(Context context) {
        super(context);
        mGgTradePopWindow = new GGTradePopWindow(context, this);
    }

    @Override
    protected void OnBtnClicked() {
        super.OnBtnClicked();
        // The popup opens only when the isFastClick check returns false.
        if (!isFastClick()) {
            mGgTradePopWindow.ShowTradeView(GetBtnView(), mItemInfo);
        }
    }

    @Override
    public String OnToolBarMsgCallBack(String szMsg, String szParam) {
        if (null != szMsg && !szMsg.isEmpty()) {
            if (szMsg.equals("SetStkInfo")) {
                if (szParam != null) {
                    try {
                        JSONObject theJson = new JSONObject(szParam);
                        // A missing zqdm throws and skips the update; a missing setcode becomes 0.
                        String mstrCode = theJson.getString("zqdm");
                        int mSetcode = theJson.optInt("setcode");
                        mGgTradePopWindow.SetStkInfo(mSetcode, mstrCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (szMsg.equals("ClickPrice")) {
                // A clicked price is dropped while the popup has no trade toolbar to receive it.
                if (szParam != null && mGgTradePopWindow.GetGgJyToolBar() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(szParam);
                        String szPrice = jsonObject.getString("Price");
                        mGgTradePopWindow.GetGgJyToolBar().SetJyWtPrice(szPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (szMsg.equals("LoginSuc")) {
                if (null != mGgTradePopWindow && null != mGgTradePopWindow.GetGgJyToolBar()) {
                    mGgTradePopWindow.GetGgJyToolBar().SetWtActions(szParam);
                }
            } else if (szMsg.equals("HqggExitGgTrade")) {
                if (null != mGgTradePopWindow) {
                    mGgTradePopWindow.dismissGGTradePop();
                    mGgTradePopWindow.CloseGgTrade();
                }
            }
        }
        // Every message returns an empty string.
        return "";
    }

}
