/*
 * Sends one of two check requests, 198 or 322, for the current trading session and shows a loading
 * dialog while waiting. The result reaches OnTdxSdxCheckUpListener as a state: -1 on failure, 0 to
 * go on, 1 when the user must confirm first. ReqSdx198 and ReqLoginCheckSdx322 build the request
 * and post a show message. OnRecTqlData, called with the request's send mark, reads the first row,
 * caches the result as JSON, may show a message box on the current view, notifies the listener and
 * posts a dismiss. A listener must be set before the request is sent for its result to be seen.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxWtFuns;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2JySdxCtroller extends tdxTxInterface {
    public Context mContext;
    protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
    /**
     * Created once in the constructor and only shown or hidden through mDialogHandler.
     */
    private tdxLoadingDialog mtdxSdxQueryDialog = null; //适当性权限匹配的dialog
    public static final String FLAG_SDX_198 = "SDX_198";
    private static final int LOADINGDIALOG_SHOW = 1;
    private static final int LOADINGDIALOG_DISMISS = 2;
    private OnTdxSdxCheckUpListener mOnTdxSdxCheckUpListener = null;
    /**
     * The last szParam passed to ReqSdx198, returned to the listener with every state-1 result.
     */
    private String mszParam = "";

    public V2JySdxCtroller(Context context) {
        mContext = context;
        mtdxSdxQueryDialog = new tdxLoadingDialog(context, "适当性权限匹配中...");
        mtdxSdxQueryDialog.SetCheckKeyBoard(false); // 不需要被软键盘遮住而缩回
        theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * show and dismiss run there even when responses arrive on another thread; building the
     * controller on a thread without a looper throws.
     */
    private final Handler mDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADINGDIALOG_SHOW:
                    if (mtdxSdxQueryDialog != null) {
                        mtdxSdxQueryDialog.show();
                    }
                    break;
                case LOADINGDIALOG_DISMISS:
                    // A dismiss is skipped when the dialog is not showing, so repeated dismiss
                    // messages have no effect.
                    if (mtdxSdxQueryDialog != null && mtdxSdxQueryDialog.isShowing()) {
                        mtdxSdxQueryDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
        // Both failure paths toast the error text, hide the dialog and report -1 with the send
        // mark.
        if (nErrFlag != 0) { // 请求失败
            tdxAppFuncs.getInstance().ToastTs(szResult);
            mDialogHandler.sendEmptyMessage(LOADINGDIALOG_DISMISS); //加载完之后隐藏掉Dialog
            if(mOnTdxSdxCheckUpListener != null) {
                mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, -1, "");
            }
        } else {
            int nReturnNo = theJIXComm.GetReturnNo(); // 获取jix返回值
            if (nReturnNo != 0) {
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
                mDialogHandler.sendEmptyMessage(LOADINGDIALOG_DISMISS); //加载完之后隐藏掉Dialog
                if(mOnTdxSdxCheckUpListener != null) {
                    mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, -1, "");
                }
            } else {
                // Only these two marks are parsed. The cursor moves to the first record before
                // field 1223 (the branch flag) and field 149 (the text to show) are read.
                if (szSendMark.equals(FLAG_SDX_198) || szSendMark.equals("LOGIN_SDX_322")) {
                    theJIXComm.MoveToFirst();
                    int checkRiskFlag = theJIXComm
                            .GetItemLongValueFromID(1223);
                    String szRetinfo = theJIXComm
                            .GetItemValueFromID(149);
                    // The result set is stored as JSON under "sdx_cache" only when it has at least
                    // one entry; a conversion error is printed and the check goes on.
                    try{
                        JSONArray array = tdxWtFuns
                                .GetWebT2EEFromJIXComm(theJIXComm); // 把t2ee转化为json
                        if ((array != null) && (array.length() > 0)) {
                            tdxAppFuncs
                                    .getInstance()
                                    .SetWebCacheDataMap("sdx_cache",
                                            array.toString());
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // Flags 0 and 6 report state 0 after showing any text, and -1 reports 0
                    // silently. Every other flag reports 1 with mszParam when there is text; with
                    // no text, only request 198 reports 1 and request 322 reports 0.
                    if(checkRiskFlag == 0 || checkRiskFlag == 6) {
                        if (szRetinfo != null && !szRetinfo.isEmpty()) {
                            // Each {T} becomes two backslashes plus the marker text, but the split
                            // pattern takes only one backslash plus the marker, so each piece
                            // before a {T} keeps a trailing backslash. For example,
                            // "a{T}b{T}c{T}d{T}e" splits into "a\", "b\", "c\", "d\", "e", and the
                            // fourth piece "d\" is trimmed to "d" below.
                            String newRetinfo = szRetinfo
                                    .replace("{T}",
                                            "\\\\u005E");
                            String[] newstring = newRetinfo.split("\\\\u005E");
                            // With no current view, the raw text is toasted with its {T}
                            // separators intact.
                            if (tdxAppFuncs.getInstance().GetViewManage()
                                    .GetCurView() == null) {
                                tdxAppFuncs.getInstance().ToastTs(szRetinfo);
                            } else {
                                // Four or more pieces show only the fourth piece; fewer show the
                                // whole original text, so "x{T}y" (two pieces) appears in the box
                                // as "x{T}y".
                                if (newstring != null && newstring.length >= 4) {
                                    String content = newstring[3];
                                    if(content != null && content.length() >0) {
                                        // A trailing backslash is residue from the split and is
                                        // stripped; a piece that is only a backslash shows no box.
                                        String b = content.substring(content.length() - 1, content.length());
                                        if (b.contains("\\")) {
                                            String b1 = content.substring(0, content.length() - 1);
                                            if (b1 != null && b1.length() > 0) {
                                                tdxAppFuncs
                                                        .getInstance()
                                                        .GetViewManage()
                                                        .GetCurView()
                                                        .tdxMessageBox(
                                                                8192,
                                                                "适当性确认", b1,
                                                                "确认", null);
                                            }
                                        } else if (content != null && content.length() > 0) {
                                            tdxAppFuncs
                                                    .getInstance()
                                                    .GetViewManage()
                                                    .GetCurView()
                                                    .tdxMessageBox(
                                                            8192,
                                                            "适当性确认", content,
                                                            "确认", null);
                                        }
                                    }
                                } else if(szRetinfo != null && szRetinfo.length() > 0) {
                                    tdxAppFuncs
                                            .getInstance()
                                            .GetViewManage()
                                            .GetCurView()
                                            .tdxMessageBox(
                                                    8192,
                                                    "适当性确认", szRetinfo,
                                                    "确认", null);
                                }
                            }
                        }
                        // State 0 is reported whether or not a message was shown.
                        if(mOnTdxSdxCheckUpListener != null) {
                            mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, 0, "");
                        }
                    } else if(checkRiskFlag == -1){
                        if(mOnTdxSdxCheckUpListener != null) {
                            mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, 0, "");
                        }
                    } else {
                        if (szRetinfo != null && !szRetinfo.isEmpty()) {
                            if(mOnTdxSdxCheckUpListener != null) {
                                mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, 1, mszParam);
                            }
                        } else {
                            if(szSendMark.equals(FLAG_SDX_198)) {
                                if(mOnTdxSdxCheckUpListener != null) {
                                    mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, 1, mszParam);
                                }
                            } else {
                                if(mOnTdxSdxCheckUpListener != null) {
                                    mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp(szSendMark, 0, "");
                                }
                            }
                        }
                    }
                    // Posted after every branch for the two parsed marks.
                    mDialogHandler.sendEmptyMessage(LOADINGDIALOG_DISMISS); //加载完之后隐藏掉Dialog
                }
            }
        }
    }

    /**
     * With no current user or no request parameter, nothing is sent, the listener gets -1 with an
     * empty send mark, and -1 is returned; otherwise the result is whatever SendReq returns.
     */
    public int ReqSdx198(String szRemark, String szParam) {
        // 当前用户信息
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null) {
            if(mOnTdxSdxCheckUpListener != null) {
                mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp("", -1, "");
            }
            return -1;
        }

        // 固定信息请求参数
        tdxV2ReqParam aV2ReqParam = tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), mContext, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
        if (aV2ReqParam == null) {
            if(mOnTdxSdxCheckUpListener != null) {
                mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp("", -1, "");
            }
            return -1;
        }

        // The remark goes into field 1217 only when it is non-empty.
        if(szRemark != null && !szRemark.isEmpty()) {
            aV2ReqParam.SetParam(1217, szRemark);
        }
        if (szParam != null && !szParam.isEmpty()) {
            // szParam must be a JSON object. Every F is removed from each key and the value is
            // read as a string, so {"F1234":"x"} sets field "1234" to "x".
            try {
                JSONObject obj = new JSONObject(szParam);
                if (obj != null && obj.length() > 0) {
                    Iterator<?> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String vault = obj.optString(key);
                        if (key != null && key.contains("F")) {
                            key = key.replace("F", "");
                        }
                        aV2ReqParam.SetParam(key, vault);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(mOnTdxSdxCheckUpListener != null) {
                    mOnTdxSdxCheckUpListener.OnTdxSdxCheckUp("", -1, "");
                }
            }
        }
        // Kept for the state-1 callback in OnRecTqlData.
        mszParam = szParam;

        if (mDialogHandler != null) {
            mDialogHandler.sendEmptyMessage(LOADINGDIALOG_SHOW); //显示加载Dialog
        }

        // FLAG_SDX_198 is the mark OnRecTqlData uses to recognise this response.
        return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 198, FLAG_SDX_198, aV2ReqParam);
    }

    /**
     * Unlike ReqSdx198, a missing user or request parameter returns -1 here without notifying the
     * listener.
     */
    public int ReqLoginCheckSdx322(String szRemark) {
        // 当前用户信息
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null) {
            return -1;
        }

        // 固定信息请求参数
        tdxV2ReqParam aV2ReqParam = tdxJyInfo.mTdxJyInfoMan.CreateFixInfoReqParam(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), mContext, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
        if (aV2ReqParam == null) {
            return -1;
        }
        // The remark is set even when it is null or empty.
        aV2ReqParam.SetParam(1217, szRemark);
        // The page id comes from configuration with "Mobile.Page.Login" as the default, and the
        // same value is used if the lookup gives null or an empty string.
        String szLoginPageID = tdxAppFuncs.getInstance().GetQsCfgStringFrame("LOGINPAGEID", "Mobile.Page.Login");
        if (szLoginPageID != null && !szLoginPageID.isEmpty()) {
            aV2ReqParam.SetParam(362, szLoginPageID);
        } else {
            aV2ReqParam.SetParam(362, "Mobile.Page.Login");
        }

        if (mDialogHandler != null) {
            mDialogHandler.sendEmptyMessage(LOADINGDIALOG_SHOW); //显示加载Dialog
        }
        return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 322, "LOGIN_SDX_322", aV2ReqParam);
    }

    /**
     * 设置适当性检查结果的Listener
     *
     * @param tdxListener
     */
    public void SetTdxSdxCheckUpListener(OnTdxSdxCheckUpListener tdxListener) {
        // Null is ignored, so this method can replace the listener but cannot clear it.
        if (tdxListener != null) {
            mOnTdxSdxCheckUpListener = tdxListener;
        }
    }

    /**
     * 适当性检查结果返回Listener
     */
    public interface OnTdxSdxCheckUpListener {
        /**
         * @param nCheckUpState -1:失败  0:成功  1:弹窗问题,让用户确认后交易
         */
        void OnTdxSdxCheckUp(String szSendMark, int nCheckUpState, String szParam);
    }
}
