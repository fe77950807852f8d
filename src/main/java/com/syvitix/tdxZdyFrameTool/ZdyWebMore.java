/*
 * Opens a WebMoreDialog for the current stock when the toolbar button is clicked, and relays host
 * messages to that dialog. Until SetStkInfo arrives, the dialog receives an empty code, setcode -1
 * and a null name. Messages meant for the dialog are dropped until the first click has created it.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyWebMore extends tdxZdyFrameToolBase {

    public ZdyWebMore(Context context) {
        super(context);
    }

    @Override
    protected void OnBtnClicked() {
        super.OnBtnClicked();
        // One WebMoreDialog is created on first click and reused for every later click.
        if (mWebMoreDialog == null) {
            mWebMoreDialog = new WebMoreDialog(mContext,this);
        }
            mWebMoreDialog.showDialog(mItemInfo, mstrCode, mSetcode,mName);

    }

    private WebMoreDialog mWebMoreDialog;
    private int mSetcode = -1;
    private String mstrCode = "";
    private String mName;

    @Override
    public String OnToolBarMsgCallBack(String szMsg, String szParam) {
        // Every path through this method returns an empty string.
        if(szMsg == null || szMsg.isEmpty())
            return "";

        if (szMsg.equals("SetStkInfo")) {
            if(szParam == null)
                return "";
            try {
                JSONObject theJson = new JSONObject(szParam);

                // Missing keys give empty strings and setcode 0; malformed JSON throws in the
                // constructor before any field changes.
                mstrCode = theJson.optString("zqdm");
                mSetcode = theJson.optInt("setcode");
                mName = theJson.optString("zqname");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(szMsg.equals("HqggExitGgTrade")){
            if(mWebMoreDialog != null){
                // The dialog is dismissed and its trade part closed, but the instance is kept for
                // the next click.
                mWebMoreDialog.dismissWebMoreDialog();
                mWebMoreDialog.CloseGgTrade();
            }
        } else if(szMsg.equals("LoginSuc")) {
            if(mWebMoreDialog != null && mWebMoreDialog.GetGgJyToolBar() != null) {
                mWebMoreDialog.GetGgJyToolBar().SetWtActions(szParam);
            }
        } else if(szMsg.equals("ClickPrice")) {
            if(szParam != null && mWebMoreDialog != null && mWebMoreDialog.GetGgJyToolBar() != null) {
                try {
                    JSONObject theJson = new JSONObject(szParam);
                    // getString throws when Price is absent, so in that case the price is left
                    // unchanged.
                    String szPrice = theJson.getString("Price");
                    mWebMoreDialog.GetGgJyToolBar().SetJyWtPrice(szPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
