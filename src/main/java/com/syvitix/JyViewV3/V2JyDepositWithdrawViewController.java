/*
 * Drives a deposit and withdrawal order screen: list dialogs pick the bank, the operation type and
 * the currency, onBtnOkClick checks the typed amount and opens a confirmation box, and ReqCQK_900
 * sends the order as function 900. Each request carries a send mark (yhye, yhcx or yhzzqcgbs), and
 * OnRecTqlData branches on that mark to fill the available balance, the bank list or the order
 * receipt. State is shared through fields: the dialogs set mStrCzlb and mStrBz, and the balance
 * reply sets mStrKqje. onBtnOkClick captures mCurYhdm, mCurYhzh and mStrZzje, so ReqCQK_900 sends
 * empty strings for those three unless onBtnOkClick ran first.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.V2JyYhxx;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxJyXxyhReq;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入金委托
 *
 */

public class V2JyDepositWithdrawViewController extends V2JyBaseViewCtroller {
    /**
     * Send marks attached to requests and matched case-insensitively in OnRecTqlData to tell
     * replies apart: yhye for balance queries, yhcx for bank queries and yhzzqcgbs for the order
     * itself.
     */
    private static final String FLAG_YHYE = "yhye";
    private static final String FLAG_YHCX = "yhcx";
    private static final String FLAG_YHZZQ = "yhzzqcgbs";
    private static final String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";

    private String mStrYhzh;
    /**
     * yhdmJsonArray holds the bank codes shown in the bank dialog and theJsonArray the matching
     * V2JyYhxx rows; the yhcx reply fills both together, so one index names the same bank in each,
     * which the bank dialog relies on.
     */
    private JSONArray yhdmJsonArray = new JSONArray();
    /**
     * Currency names in dialog order; getBz maps codes 0, 1 and 2 to these same strings, which is
     * how a picked name becomes mStrBz again.
     */
    private JSONArray xzbzJsonArray = new JSONArray();
    private JSONArray theJsonArray = new JSONArray();
    private JSONArray czlbJsonArray = new JSONArray();
    /**
     * 可取金额
     */
    private String mStrKqje = "";
    /**
     * 币种
     */
    private String mStrBz = "2";
    /**
     * 操作类别 存款：0，取款：1
     */
    private String mStrCzlb = "0";
    /**
     * 转账金额
     */
    private String mStrZzje = "";

    /**
     * Info type codes; of these only INFORTYPE_ZZJE is passed, to onDlgListViewClick after a bank
     * pick.
     */
    public static final int INFORTYPE_ZZJE = 1;   //转账金额
    public static final int INFORTYPE_ZJMM = 2;   //资金密码
    public static final int INFORTYPE_YHMM = 3;   //银行密码

    /**
     * 银行代码
     */
    private String mStrSelectedYhdm;

    /**
     * Bank account and bank code read from the view at confirm time, then written into the order
     * by ReqJyCQK_900.
     */
    private String mCurYhzh = "";
    private String mCurYhdm = "";

    /**
     * View ids that onViewClick switches on to open the bank, operation type and currency dialogs.
     */
    private static final int UIJYY2ZVIEW_COMMXZYH = 4;//下拉选择银行
    private static final int UIJYY2ZVIEW_COMMCZLB = 5;//操作类别
    private static final int UIJYY2ZVIEW_COMMXZBZ = 11;//下拉选择


    /**
     * Fills the fixed choice lists once; the bank list stays empty until a yhcx reply arrives.
     */
    public V2JyDepositWithdrawViewController(Context context) {
        super(context);
        czlbJsonArray.put("存款");
        czlbJsonArray.put("取款");
        xzbzJsonArray.put("人民币");
        xzbzJsonArray.put("美元");
        xzbzJsonArray.put("港币");
    }


    /**
     * 公共提交按钮响应
     */
    public void onBtnOkClick(int pdCWBT) {
        //时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Used only in the confirmation text, formatted as two-digit day, two-digit month and
        // four-digit year.
        String dateString = dateFormat.format(new Date());

        // Captured here because these fields are what ReqJyCQK_900 later puts into the order.
        mStrZzje = ((V2JyDepositWithdrawView) mV2JyView).getCzjeText();
        mCurYhzh = ((V2JyDepositWithdrawView) mV2JyView).getYhzhText();
        mCurYhdm = ((V2JyDepositWithdrawView) mV2JyView).getYhdmText();

        // Only labels the confirmation text; mStrCzlb "0" reads as deposit and any other value as
        // withdrawal.
        String type = "";
        if (mStrCzlb.equals("0"))
            type = "存款";
        else
            type = "取款";

        // An empty amount stops both operation types here; deposits get no numeric or balance
        // check.
        if (TextUtils.isEmpty(mStrZzje)) {
            mV2JyView.tdxMessageBox("请输入操作金额！");
        } else if ((mStrCzlb.equals("1"))) {
            // Both parses throw NumberFormatException on non-numeric text, and mStrKqje stays ""
            // until a balance reply arrives, so a withdrawal before that reply is refused here.
            double zzje;
            double kqje;
            try {
                zzje = Double.parseDouble(mStrZzje);
                kqje = Double.parseDouble(mStrKqje);
            } catch (NumberFormatException e) {
                mV2JyView.tdxMessageBox("操作金额或可取金额无效，请稍后再试！");
                return;
            }
            // Only a strictly larger amount is refused: 500 against an available 300 is rejected,
            // while 300 against 300 goes on to confirmation.
            if (zzje > kqje)
                mV2JyView.tdxMessageBox("操作金额大于可取金额！");
            else {
                ((V2JyDepositWithdrawView) mV2JyView).SetLockJy(true);
                // The screen is locked before the confirmation box of type 8194 opens; getBz
                // appends the currency name, so 500 with mStrBz "2" reads as 500港币.
                mV2JyView.tdxMessageBox(
                        8194,
                        "提示",
                        "请确定以下取款内容：\r\n" +
                                "取款金额 ：" + mStrZzje + getBz(mStrBz)
                                + "\r\n" +
                                "提交日期：" + dateString
                                + "\r\n" +
                                "操作类别：" + type
                                + "\r\n" +
                                "银行账户：" + mCurYhzh
                                + "\r\n", "确定", "取消");
            }
        } else {

            ((V2JyDepositWithdrawView) mV2JyView).SetLockJy(true);
            // Same confirmation flow as a withdrawal, with an extra note about sending the deposit
            // receipt.
            mV2JyView.tdxMessageBox(
                    8194,
                    "提示",
                    "请确定以下存款内容：\r\n" +
                            "存款金额 ：" + mStrZzje + getBz(mStrBz)
                            + "\r\n" +
                            "提交日期：" + dateString
                            + "\r\n" +
                            "操作类别：" + type
                            + "\r\n" +
                            "银行账户：" + mCurYhzh
                            + "\r\n" +
                            "备注：存款后請提供给示例公司（电邮：settlement@broker.example; " +
                            "传真：） +852 0000 0000存款收據（原件或者复印件，扫描件均可），" +
                            "並請在收據上註明貴戶之賬戶號碼，如果收據上未能顯示款項來源者之名字" +
                            "客戶必須同時提供汇款來源資料（例如：支票复印件，汇款凭证等），以核" +
                            "實存款者的身份。", "确定", "取消");

        }

    }


    /**
     * Opens a list dialog for whichever of the three control ids was clicked; each listener
     * updates the view and the shared fields from the picked index.
     */
    public void onViewClick(View v) {
        super.onViewClick(v);

        int id = v.getId();
        switch (id) {
            case UIJYY2ZVIEW_COMMXZYH://选择银行
                UIDialogBase.OnTdxListViewListener itemSelectListener1 = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int whichItem) {
                        onDlgListViewClick(INFORTYPE_ZZJE, whichItem);
                        // The clicked control shows the picked bank code, and the account field
                        // takes the V2JyYhxx at the same index.
                        if (v instanceof tdxTextView) {
                            try {
                                ((tdxTextView) v).setText((String) yhdmJsonArray.get(whichItem));
                                ((V2JyDepositWithdrawView) mV2JyView).setBankAccountText(((V2JyYhxx) theJsonArray.get(whichItem)).getYhzh());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行", yhdmJsonArray.toString(), "取消", itemSelectListener1);
                break;
            case UIJYY2ZVIEW_COMMCZLB://存取款类别
                UIDialogBase.OnTdxListViewListener itemSelectListener2 = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int whichItem) {
                        try {
                            String str = (String) czlbJsonArray.get(whichItem);
                            ((V2JyDepositWithdrawView) mV2JyView).setCzlbText(str);
                            // Picking withdrawal shows the available amount and queries the
                            // balance in the current currency, because onBtnOkClick checks
                            // withdrawals against mStrKqje.
                            if (str.equals("取款")) {
                                mStrCzlb = "1";
                                ((V2JyDepositWithdrawView) mV2JyView).setKqjeViewVisiblity(View.VISIBLE);
                                ReqJyYhcxView_904(mStrBz);
                            } else {
                                mStrCzlb = "0";
                                ((V2JyDepositWithdrawView) mV2JyView).setKqjeViewVisiblity(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "操作类别", czlbJsonArray.toString(), "取消", itemSelectListener2);
                break;
            case UIJYY2ZVIEW_COMMXZBZ://下拉选择币种
                UIDialogBase.OnTdxListViewListener itemSelectListener3 = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int whichItem) {
                        try {
                            String strBZ = (String) xzbzJsonArray.get(whichItem);

                            // Maps the picked name back to a code through getBz; picking index 1,
                            // 美元, matches getBz("1") and sets mStrBz to "1".
                            if (strBZ.equals(getBz("2"))) {
                                mStrBz = "2";
                            } else if (strBZ.equals(getBz("0"))) {
                                mStrBz = "0";
                            } else if (strBZ.equals(getBz("1"))) {
                                mStrBz = "1";
                            }
                            ((V2JyDepositWithdrawView) mV2JyView).setBzText(strBZ);
                            // The balance is queried again on every currency pick, deposits
                            // included, so mStrKqje follows the chosen currency.
                            ReqJyYhcxView_904(mStrBz);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZYH, "选择币种", xzbzJsonArray.toString(), "取消", itemSelectListener3);
                break;
        }
    }


    /**
     * 发出请求
     */
    private int sendReqJyYhZZq(Object objRec, tdxJSONObject theJson) {
        // Unpacks what the five-argument overload packed; a missing parameter object returns -1
        // before anything is built.
        final String szSessionName = theJson.getString("sessionname");
        final int nFuncId = theJson.getInt("funcid");
        final String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if (null == theSendJson)
            return -1;

        int nIds;

        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // The request is built in the session's own cache, and -1 is returned if no write
        // structure can be made for this function id.
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        if (false == theJIXCommon.CreateStructToNodeWrite(nFuncId))
            return -1;

        theJIXCommon.InitBuffer();
        String szKey;
        String szValue;

        // Each key is a numeric field id such as 1107 and its value is written into that field; a
        // non-numeric key or unreadable value returns -1 and nothing is sent.
        Iterator<?> keys = theSendJson.keys();
        while (keys.hasNext()) {
            szKey = (String) keys.next();
            try {
                szValue = theSendJson.getString(szKey);
                nIds = Integer.parseInt(szKey);
                theJIXCommon.SetItemValue(nIds, szValue);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        // Ends the line and the record before sending; the service name is the prefix plus the id,
        // so function 900 goes to ts_newonex.900, and the send result is returned.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();

        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
    }

    /**
     * Order matters here: the receipt and success handling for an order reply run before the
     * generic error checks below.
     */
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {

        tdxLog.d("TAG","==yhzzq==szSendMark="+szSendMark);
        tdxLog.d("TAG","==yhzzq==szResult="+szResult);
        //委托成功跳转至回执页面
        if (szSendMark.equalsIgnoreCase(FLAG_YHZZQ)) {
            // The receipt view gets the order reply whether or not it failed.
            mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
        }

        //转账成功
        if (szSendMark.equalsIgnoreCase(FLAG_YHZZQ) && 0 == nErrFlag) {
            // On success, field 1106 gives the text shown after ConvertJT2FT and the inputs are
            // cleared; processing then continues into the return number check.
            String szErr = theJIXComm.GetItemValueFromID(1106);
            mV2JyView.tdxMessageBox(tdxAppFuncs.getInstance().ConvertJT2FT(szErr));
            ((V2JyDepositWithdrawView) mV2JyView).CleanCtrl();
        }

        // A transport error shows szResult and stops; a negative return number below shows the
        // reply's own message instead.
        if (0 != nErrFlag) {
            mV2JyView.tdxMessageBox(szResult);
            return;
        }

        //返回码出错
        int nReturnNo = theJIXComm.GetReturnNo();
        if (nReturnNo < 0) {
            mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            return;
        }

        if (szSendMark.equalsIgnoreCase(FLAG_YHYE)) {
            //银行余额查询
            theJIXComm.MoveToFirst();
            // Field 300 of the first row becomes mStrKqje, the limit onBtnOkClick compares
            // withdrawals against.
            mStrKqje = theJIXComm.GetItemValueFromID(300);

            ((V2JyDepositWithdrawView) mV2JyView).setKqjeText(mStrKqje);
        }

        if (szSendMark.equalsIgnoreCase(FLAG_YHCX)) {
            V2JyYhxx yhxx;

            int nYhxxNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i < nYhxxNum + 1; ++i) {
                theJIXComm.MoveToLine(i);

                yhxx = new V2JyYhxx();

                yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));

                // After the loop mStrYhzh and mStrSelectedYhdm hold the last row's values.
                mStrYhzh = theJIXComm.GetItemValueFromID(1103);
                yhxx.setYhzh(mStrYhzh);

                mStrSelectedYhdm = theJIXComm.GetItemValueFromID(1101);
                yhxx.setYhdm(mStrSelectedYhdm);

                theJsonArray.put(yhxx);

                yhdmJsonArray.put(theJIXComm.GetItemValueFromID(1101));
            }

            try {
                // The first bank becomes the default in the bank and account controls; with no
                // rows get(0) throws and the exception is only printed.
                yhxx = (V2JyYhxx) theJsonArray.get(0);
                ((V2JyDepositWithdrawView) mV2JyView).setBankText(yhxx.getYhdm());
                ((V2JyDepositWithdrawView) mV2JyView).setBankAccountText(yhxx.getYhzh());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 余额查询
     */
    public int ReqJyYhcxView_904(String mszBz) {
        // Tagged yhye so its reply sets mStrKqje; only the currency argument is filled, the bank
        // fields are null.
        return ReqJyYhcxView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHYE, CreateFixInfoReqParam(), null, null, mszBz, null, null, 0);
    }

    /**
     * 银行查询
     */
    public int ReqZZYhCx_908() {
        // Tagged yhcx, whose reply fills the bank dialog lists; the value from tdxJyXxyhReq is
        // returned unchanged.
        int nContract = tdxJyXxyhReq.ReqZZYhCx(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHCX, CreateFixInfoReqParam(),
                null, "WSWT", null, null, null, null, null, null, 0);
        return nContract;
    }

    /**
     * 余额查询
     */
    private int ReqJyYhcxView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,
                              //委托参数
                              String yhdm,  //银行代码
                              String yhzh,  //银行账号
                              String bz,
                              String zjmm,  //资金密码
                              String yhmm,  //银行密码
                              int nCzbz)
    {

        // Without fixed parameters nothing is sent; otherwise only field 132, the currency code,
        // is added before function 904 goes out.
        if (null == theFixReqParam) {
            return -1;
        }
        // 委托相关的参数

        theFixReqParam.SetParam(132, bz);

        return tdxJySendJSON.sendReq(objRec, szSessionName, 904, strSendMark, theFixReqParam);
    }

    //获得币种码
    private String getBz(String bz) {
        // Empty input gives an empty name; other input must parse as an integer, and codes outside
        // 0 to 2 also give an empty name.
        if (bz.length() == 0)
            return "";
        int mBzLx = Integer.parseInt(bz);

        if (mBzLx == 0)
            return "人民币";
        else if (mBzLx == 1)
            return "美元";
        else if (mBzLx == 2)
            return "港币";
        return "";
    }

    /**
     * 存取款
     */
    public void ReqCQK_900() {
        // Tagged yhzzqcgbs, so the reply drives the receipt and success branches of OnRecTqlData.
        ReqJyCQK_900(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_YHZZQ, CreateFixInfoReqParam(), null, "WSWT");
    }

    /**
     * 存取款
     */
    private int ReqJyCQK_900(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,
                             //委托参数
                             Integer nMmflag,
                             String strCode)
    {
        // Without fixed parameters this returns -1; otherwise it writes the operation type, bank
        // code, account, currency and amount from the fields, plus fixed values for 283 and 113.
        if (null == theFixReqParam) {
            return -1;
        }
        // 委托相关的参数
        theFixReqParam.SetParam(1108, mStrCzlb);//操作类别0存款1取款
        theFixReqParam.SetParam(1101, mCurYhdm);
        theFixReqParam.SetParam(1103, mCurYhzh);
        theFixReqParam.SetParam(132, mStrBz);//操作币种
        theFixReqParam.SetParam(283, "0");
        theFixReqParam.SetParam(113, "5");
        theFixReqParam.SetParam(1107, mStrZzje);//操作金额

        return sendReqJyYhZZq(objRec, szSessionName, 900, strSendMark, theFixReqParam);
    }


    /**
     * Dialog id shared by all three list dialogs opened in onViewClick.
     */
    public static final int DLG_XZYH = 0x1;  //选择银行对话框


    /**
     * Packs the call into the JSON form the two-argument overload reads; the parameter keys are
     * the field ids set with SetParam, so they parse as integers there, and a JSONException while
     * packing gives -1.
     */
    private int sendReqJyYhZZq(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam) {
        int nRet = 0;

        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());

            nRet = sendReqJyYhZZq(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
            nRet = -1;
        }

        return nRet;
    }
}
