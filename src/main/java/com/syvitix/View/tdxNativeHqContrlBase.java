/*
 * A hq control view that takes notifications from its base class, picks out callback messages, and
 * dispatches them by the MSGTYPE field of their JSON to dialogs and parent notifications. Most
 * handlers read a second JSON document nested as a string under PARAM0 and show a settings dialog.
 * On close or selection, those dialogs call one of the empty public hooks at the top, which
 * subclasses can override to react. OEM mode changes some paths: tap messages go to the owner's
 * OEM listener, trade data comes from an ITdxGetJYBSInfoInterface, and indicator settings use a
 * different dialog. A PARAM0 that fails to parse makes a handler stop before it shows or sends
 * anything.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogViewV2.V2SetFxtZbDialog;
import com.syvitix.ViewV2.UICallQxbdViewV2;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetFxtFqViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.ViewV3.UISetZszqZbViewV3;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxNativeHqContrlBase extends tdxHqContrlView {
    public tdxNativeHqContrlBase(Context context) {
        super(context);
    }

    /**
     * Empty hook, called after the SETDJZQXX dialog closes and before the parent is notified.
     */
    public void tdxCheckDjZq() {

    }

    /**
     * Empty hook, called with the assist index and code chosen in either indicator dialog.
     */
    public void tdxSetZbAcCode(int nZbAssit, String szAcCode) {

    }

    /**
     * Empty hook, called when the non-OEM indicator dialog asks for a refresh.
     */
    public void tdxReCalcZb(int nAssit) {

    }

    /**
     * Empty hook, called when the non-OEM indicator dialog closes.
     */
    public void tdxSetCheckZb() {

    }

    /**
     * Empty hook, called when the XZDRFSTDAY dialog closes.
     */
    public void tdxSetDrFstDay() {

    }

    /**
     * Empty hook fed by SetJyBSData: outside OEM mode it gets the string from GetCccbxInfo, and in
     * OEM mode the JSON text returned through the interface.
     */
    public void tdxSetJyCccbx(String szCbxInfo) {

    }

    /**
     * Empty hook fed by SetJyBSData; outside OEM mode it can receive an empty string when FROM is
     * neither FXT nor ZST.
     */
    public void tdxSetJyBSTData(String szBSTData) {

    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Only callback messages are handled here, and every message, handled or not, still goes
        // on to the base class afterward.
        switch (nMsgID) {
            case HandleMessage.TDXMSG_CALLBACKMSG:
                CallBackMsg(param);
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    private void CallBackMsg(tdxParam param) {
        if (param == null) return;
        // Parameter 1 carries the JSON text. getString throws when MSGTYPE is missing, which ends
        // in the catch, and an unknown type matches no branch and is ignored.
        String szJsonParam = param.getParamByNo(1);
        try {
            JSONObject theJsonObj = new JSONObject(szJsonParam);
            String szMsgType = theJsonObj.getString("MSGTYPE");
            if (!TextUtils.isEmpty(szMsgType)) {
                if (szMsgType.equals("SETDJZQXX")) {
                    SetDjZqInfo(theJsonObj);
                } else if (szMsgType.equals("SETFXTFQ")) {
                    SetFxtFq(theJsonObj);
                } else if (szMsgType.equals("TAPUSERSETCUT")) {
                    ProcessUserSetCut(theJsonObj);
                } else if (szMsgType.equals("XZDRFSTDAY")) {
                    SetXzDrFstDay(theJsonObj);
                } else if (szMsgType.equals("FXTQXBD")) {
                    CallQxbd(theJsonObj);
                } else if (szMsgType.equals("FXTSETZB")) {
                    // FXTSETZB and ZSTSETZB share one handler.
                    SetGgfxZb(theJsonObj);
                } else if (szMsgType.equals("ZSTSETZB")) {
                    SetGgfxZb(theJsonObj);
                } else if (szMsgType.equals("HIDEXXPK")) {
                    HideShowXxpk(theJsonObj);
                } else if (szMsgType.equals("HQGGTAPBSINFO")) {
                    ProcessTapBSInfo(theJsonObj);
                } else if (szMsgType.equals("HQGGJYBSDATA")) {
                    SetJyBSData(theJsonObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏显示信息窗口
     */
    private void HideShowXxpk(JSONObject theJsonObj) {
        if (theJsonObj == null) return;

        try {
            // PARAM0 holds a nested JSON string; a missing HIDE key gives 0, and the value reaches
            // the parent unchanged in arg1.
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            int nHide = theJsonParam.optInt("HIDE", 0);
            Message msg = new Message();
            msg.what = HandleMessage.TDXMSG_HIDEXXPK;
            msg.arg1 = nHide;
            if (mOwnerView != null) {
                mOwnerView.SendParentNotify(msg);
            }
        } catch (Exception e) {

        }
    }

    private void ProcessTapBSInfo(JSONObject theJsonObj) {
        if (theJsonObj == null) return;
        // Only OEM mode forwards the whole message to the owner's OEM listener; outside OEM mode,
        // or with no owner or listener, the tap is dropped.
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            if (mOwnerView != null && mOwnerView.GetOemListner() != null) {
                mOwnerView.GetOemListner().onOemNotify(theJsonObj);
            }
        }
    }

    private void SetJyBSData(JSONObject theJsonObj) {
        if (theJsonObj == null) return;

        // These defaults survive a parse failure, and the empty FROM then ends the method, so a
        // bad PARAM0 has no effect.
        String szFrom = "";
        int nDate = 0;
        int nSetcode = 0;
        String szCode = "";
        int nFxtLevle = 0;
        int nSupCccbx = 0;
        int nSupJyBST = 0;

        try {
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            szFrom = theJsonParam.optString("FROM", "");
            nDate = theJsonParam.optInt("DATE", 0);
            // 证券信息
            nSetcode = theJsonParam.optInt("ZQSETCODE", 0);
            szCode = theJsonParam.optString("ZQCODE", "");
            nFxtLevle = theJsonParam.optInt("LEVEL", 0);
            nSupCccbx = theJsonParam.optInt("CCCBX", 0);
            nSupJyBST = theJsonParam.optInt("JYBST", 0);
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(szFrom)) return;

        // Outside OEM mode the data is read synchronously from tdxProcessHq and both hooks are
        // always called; the CCCBX and JYBST flags are not consulted on this path.
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            String szBSTData = "";
            if (szFrom.contentEquals("FXT")) {
                szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFxtJyBSTData(szCode, nSetcode);
            } else if (szFrom.contentEquals("ZST") && nDate <= 0) {
                szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode, nSetcode, 0);
            } else if (szFrom.contentEquals("ZST") && nDate > 0) {
                szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode, nSetcode, nDate);
            }

            // With a FROM other than FXT or ZST, szBSTData stays empty, yet both hooks still run.
            tdxSetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(szCode, nSetcode));
            tdxSetJyBSTData(szBSTData);
        } else {
            // In OEM mode only FXT and ZST are handled, and nothing happens when tdxProcessHq
            // returns no interface.
            if (!szFrom.contentEquals("FXT") && !szFrom.contentEquals("ZST")) return;
            ITdxGetJYBSInfoInterface jyBSInfoInterface = tdxProcessHq.getInstance().GetJYBSInfoINterface();
            if (jyBSInfoInterface == null) return;
            try {
                // The request carries code, setcode, level and date, with 0 or "" for any value
                // that PARAM0 lacked.
                JSONObject objStk = new JSONObject();
                objStk.put("code", szCode);
                objStk.put("setcode", nSetcode);
                objStk.put("level", nFxtLevle);

                objStk.put("date", nDate);

                // Each request is made only when its flag in PARAM0 is positive, and its result
                // reaches a hook only when the interface calls the listener back.
                if (nSupCccbx > 0) {
                    jyBSInfoInterface.GetCccbxByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetCccbxListener() {
                        @Override
                        public void onGetCccbxData(JSONObject theData) {
                            tdxSetJyCccbx(theData.toString());
                        }
                    });
                }

                if (nSupJyBST > 0) {
                    if (szFrom.contentEquals("FXT")) {
                        jyBSInfoInterface.GetFxtBSDataByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetFxtBSDataListener() {
                            @Override
                            public void onGetFxtBSData(JSONObject theData) {
                                tdxSetJyBSTData(theData.toString());
                            }
                        });
                    } else if (szFrom.contentEquals("ZST")) {
                        jyBSInfoInterface.GetZstBSDataByStkInfo(objStk, new ITdxGetJYBSInfoInterface.tdxGetZstBSDataListener() {
                            @Override
                            public void onGetZstBSData(JSONObject theData) {
                                tdxSetJyBSTData(theData.toString());
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    private void ProcessUserSetCut(JSONObject theJsonObj) {
        if (theJsonObj == null) return;
        if (!tdxAppFuncs.getInstance().IsOemMode()) {

        }
    }

    /**
     * 提示权息变动
     */
    private void CallQxbd(JSONObject theJsonObj) {
        if (theJsonObj == null) return;

        // The whole message, not just PARAM0, is handed to the dialog.
        UICallQxbdViewV2 qxdbV2 = new UICallQxbdViewV2(mContext, theJsonObj);
        qxdbV2.ShowDialog();
    }

    /**
     * Tells the owner view which type the dialog closed with: obj points at this control and the
     * type travels in the bundle under TYPE. With no owner, nothing is sent.
     */
    private void SendParentNotifyCheckDjZq(String szType) {
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_CHECKDJZQINFO;
        msg.obj = this;
        Bundle data = new Bundle();
        msg.setData(data);
        data.putString("TYPE", szType);
        if (mOwnerView != null) {
            mOwnerView.SendParentNotify(msg);
        }
    }

    private void SetDjZqInfo(JSONObject theJsonObj) {
        if (theJsonObj == null) return;
        try {
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            String szType = theJsonParam.optString("TYPE", "");
            // The dialog is shown first and its close listener attached afterward; on close the
            // hook runs before the parent is notified.
            UISetPzDjViewV2 setPzDj = new UISetPzDjViewV2(mContext, szType, false);
            setPzDj.ShowDialog(mContext);
            setPzDj.SetOnDialogCloseListener(new UISetPzDjViewV2.OnDialogCloseListener() {
                @Override
                public void OnDialogClose(String szType) {
                    tdxCheckDjZq();

                    // 通知父类
                    SendParentNotifyCheckDjZq(szType);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 设置复权
     */
    private void SetFxtFq(JSONObject theJsonObj) {
        if (theJsonObj == null) return;

        try {
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            // A missing FqMark opens the dialog with 0; the mark chosen on close is sent to the
            // web layer as text, so 1 becomes "1".
            int nFqMark = theJsonParam.optInt("FqMark", 0);
            UISetFxtFqViewV2 setFq = new UISetFxtFqViewV2(mContext, nFqMark, false);

            setFq.ShowDialog(mContext);

            setFq.SetOnDialogCloseListener(new UISetFxtFqViewV2.OnDialogCloseListener() {
                @Override
                public void OnDialogClose(int fqMark) {
                    // 向web发送设置复权协议
                    tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setklinefqstate", "" + fqMark);
                }
            });
        } catch (Exception e) {

        }
    }

    private void SetZszqGgfxZb(JSONObject theJsonObj) {
        if (theJsonObj == null) return;
        try {
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            // ASSIT defaults to 2. Keys AC0 to AC5 are copied into jsObjAc under "0" to "5", so
            // {"AC0":"MA"} becomes {"0":"MA","1":"",...,"5":""}.
            int nZbAssit = theJsonParam.optInt("ASSIT", 2);
            String szType = theJsonParam.optString("TYPE", "");
            JSONObject jsObjAc = new JSONObject();
            for (int i = 0; i < 6; i++) {
                String szAc = theJsonParam.optString("AC" + i, "");
                jsObjAc.put(i + "", szAc);
            }
            UISetZszqZbViewV3 setFxzb = new UISetZszqZbViewV3(mContext, szType, nZbAssit, jsObjAc, false);
            // The owner's OEM listener is passed through when there is an owner, and null
            // otherwise.
            setFxzb.SetOemListener(mOwnerView==null? null : mOwnerView.GetOemListner());

            setFxzb.ShowDialog(mContext);

            setFxzb.SetOnXzZbClickListener(new UISetZszqZbViewV3.OnXzZbClickListener() {
                @Override
                public void OnXzZbClick(String szType, int nZbAssit, String szAcCode) {
                    tdxSetZbAcCode(nZbAssit, szAcCode);
                }
            });

        } catch (Exception e) {

        }

    }

    private void SetGgfxZb(JSONObject theJsonObj) {
        // OEM mode takes the V3 dialog path. Otherwise the same PARAM0 fields feed a
        // V2SetFxtZbDialog, which also reports refresh requests and its closing through the hooks.
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            SetZszqGgfxZb(theJsonObj);
        } else {
            if (theJsonObj == null) return;
            try {
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                int nZbAssit = theJsonParam.optInt("ASSIT", 2);
                String szType = theJsonParam.optString("TYPE", "");
                JSONObject jsObjAc = new JSONObject();
                for (int i = 0; i < 6; i++) {
                    String szAc = theJsonParam.optString("AC" + i, "");
                    jsObjAc.put(i + "", szAc);
                }

                V2SetFxtZbDialog setFxtZbDialog = new V2SetFxtZbDialog(mContext);
                setFxtZbDialog.SetZbAssit(szType, nZbAssit, jsObjAc);
                // The dialog height comes from GetZbDlgHeight, 65 percent of the app height.
                setFxtZbDialog.SetVerticalHeight(GetZbDlgHeight());

                setFxtZbDialog.ShowDialog();
                setFxtZbDialog.SetOnXzZbClickListener(new V2SetFxtZbDialog.OnXzZbClickListener() {
                    @Override
                    public void OnXzZbClick(String szType, int nZbAssit, String szAcCode) {
                        tdxSetZbAcCode(nZbAssit, szAcCode);
                    }
                });

                setFxtZbDialog.SetOnRefreshZbListener(new V2SetFxtZbDialog.OnRefreshZbListener() {
                    @Override
                    public void OnRefreshZb(String szType, int nAssit) {
                        // 重新计算下指标
                        tdxReCalcZb(nAssit);
                    }
                });

                setFxtZbDialog.SetOnDialogCloseListener(new V2SetFxtZbDialog.OnDialogCloseListener() {
                    @Override
                    public void OnDialogClose(String szType) {
                        // 检查下指标信息
                        tdxSetCheckZb();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    private int GetZbDlgHeight() {
        // The cast truncates: a height of 1921 gives 1248.65, which becomes 1248.
        return (int) (tdxAppFuncs.getInstance().GetHeight() * 0.65);
    }

    private void SetXzDrFstDay(JSONObject theJsonObj) {
        if (theJsonObj == null) return;
        try {
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            String szType = theJsonParam.optString("TYPE", "");
            // Closing the dialog runs the tdxSetDrFstDay hook for subclasses.
            UISetDrFstDayViewV2 setDrDay = new UISetDrFstDayViewV2(mContext, false);
            setDrDay.ShowDialog(mContext);

            setDrDay.SetOnDialogCloseListener(new UISetDrFstDayViewV2.OnDialogCloseListener() {
                @Override
                public void OnDialogClose() {
                    tdxSetDrFstDay();
                }
            });
        } catch (Exception e) {

        }
    }
}
