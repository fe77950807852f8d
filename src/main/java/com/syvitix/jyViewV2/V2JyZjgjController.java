/*
 * Drives a fund-collection screen: it queries the account list with request 922, lets the user
 * pick a target account, and after a confirmation dialog sends request 132 to move funds to that
 * account. Each reply arrives in OnRecTqlData and is routed by its send mark. A good 922 reply
 * rebuilds yhxxList and jsonArrayGJZH, which share indexes. It can then chain a 1176 or 1224
 * transferable-funds query and a 104 balance query. accountPosition selects one entry in both
 * lists and sets mZjzh, the currency and the amount shown, and a successful 132 reply reissues 922
 * to refresh them.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyZjgjController extends V2JyBaseViewCtroller {

    /**
     * Dialog ids that come back as parameter 0 of a TDXMSG_DIALGO_CLICK notification in onNotify.
     */
    private static final int DIALOG_XZYH = 8;
    private static final int DIALOG_TS_GJ = 10;

    /**
     * Send marks travel with each request and come back with its reply, so OnRecTqlData can tell
     * which request a reply answers.
     */
    private static final String YHCX922 = "yhcx922"; // 922查询银行信息
    private static final String ZJGJ132 = "zjgj132"; // 132执行资金归集
    private static final String FLAG_ZJYE = "zjye";
    private static final String ZJGJKZZJCX1176 = "ZJGJKZZJCX1176"; // 可转资金
    private static final String ZJGJKZZJCX1224 = "ZJGJKZZJCX1224"; // 可转资金
    /**
     * Display labels for the account picker, index-aligned with yhxxList; it stays null until the
     * first successful 922 reply, and onViewClick shows a wait toast while it is null.
     */
    private JSONArray jsonArrayGJZH;
    /**
     * Index into both yhxxList and jsonArrayGJZH; the 922 handler resets it to 0 when a rebuilt
     * list is shorter than it.
     */
    private int accountPosition = 0; // 选择的账号位置
    private ArrayList<V2JyYhxx> yhxxList = new ArrayList<>();

    /**
     * Account of the selected entry; request 104 sends it as field 121 and request 132 as field
     * 229.
     */
    private String mZjzh = "";
    /**
     * Read from control 7 only when ZJGJMMYC is 0; otherwise it keeps its earlier value, initially
     * empty, and is still sent as field 135.
     */
    private String mZcmm = "";

    /**
     * Filled only from 1176 or 1224 replies; while it is non-empty, setCurKqzj takes amounts from
     * here instead of from yhxxList.
     */
    private List<V2JyYhxx> mKzzjYhxxList = new ArrayList<V2JyYhxx>(); //可转资金的银行信息
    /**
     * Reply field read for the amount in 1224 replies; the one below is read for 1176 replies.
     */
    private int mCfgKqzjField = 302;
    private int mCfgKqzjFor1176 = 315;

    public V2JyZjgjController(Context context) {
        super(context);
        // Both fields read the same config key and differ only in their defaults, 302 and 315.
        mCfgKqzjField = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(),
                "DYHKQZJFIELD", 302);
        mCfgKqzjFor1176 = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(),
                "DYHKQZJFIELD", 315);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // The picker listener stores the chosen index and account, refreshes currency, label
            // and amount, and re-queries the balance when KYZJCX is 1. Any exception in that
            // refresh is printed and swallowed, so the selection still changes.
            case 2:
                // 选择银行
                UIDialogBase.OnTdxListViewListener XZYHListener = new UIDialogBase.OnTdxListViewListener() {

                    @Override
                    public void OnListViewClick(int position) {
                        accountPosition = position;
                        mZjzh = yhxxList.get(position).getZjzh();
                        try {
                            ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                            ((V2JyZjgjView) mV2JyView).setTextGjzh(jsonArrayGJZH.get(position) + "");
                            setCurKqzj();
                            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1)
                                ReqJyZjgjView_104();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (jsonArrayGJZH == null) {
                    tdxAppFuncs.getInstance().ToastTs("正在努力获取中，请稍后...");
                } else {
                    mV2JyView.tdxListViewDialog(DIALOG_XZYH, "选择归集账号", jsonArrayGJZH.toString(), "取消", XZYHListener);
                }
                break;
        }
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        // With ZJGJMMYC at 0, an empty password stops the flow before the account list is checked.
        if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJGJMMYC", 0) == 0) {
            mZcmm = mV2JyView.GetCtrlStrById(7);
            if (TextUtils.isEmpty(mZcmm)) {
                mV2JyView.tdxMessageBox("请输入转出密码");
                ((V2JyZjgjView) mV2JyView).setLockJy(true);
                return;
            }
        }
        // Every path through this method calls setLockJy(true), including the two early returns.
        if (yhxxList == null || yhxxList.size() == 0) {
            mV2JyView.tdxMessageBox("没有查询到银行信息！");
            ((V2JyZjgjView) mV2JyView).setLockJy(true);
            return;
        }
        // Only the confirm dialog is shown here; request 132 is sent later from onNotify when this
        // dialog reports DoFlag 1.
        mV2JyView.tdxMessageBox(DIALOG_TS_GJ, "提示", "您确定将所有资金账号上的资金转移到账号" + yhxxList.get(accountPosition).getZjzh() + "吗?", "确定", "取消");
        ((V2JyZjgjView) mV2JyView).setLockJy(true);

    }

    /**
     * 查询银行信息 922
     */
    int ReqYhcx_922() {
        return ReqYhcx922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), YHCX922,
                CreateFixInfoReqParam());
    }

    /**
     * Returns -1 when no parameter object is available; otherwise it returns whatever
     * tdxJySendJSON.sendReq returns for function 922.
     */
    private int ReqYhcx922View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, "C"); // 查询类型
        theFixReqParam.SetParam(1207, "P"); // 校验方式
        // 发送
        return tdxJySendJSON.sendReq(objRec, szSessionName, 922, strSendMark, theFixReqParam);
    }

    /**
     * 资金归集 132
     */
    int reqZjgj_132() {
        return reqZjgj132View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), ZJGJ132,
                CreateFixInfoReqParam());
    }

    private int reqZjgj132View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;

        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null)
            return -1;

        // Field 121 is filled from mstrTdxId only when the current fund-account info is missing or
        // has an empty account; otherwise it is not set here.
        if (theV2JyUserInfo.mCurZjzhInfo == null || theV2JyUserInfo.mCurZjzhInfo.szZjzh.isEmpty())
            theFixReqParam.SetParam(121, theV2JyUserInfo.mstrTdxId);
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, "C"); // 查询类型
        // Currency comes from control 18, the same control setCurKqzj reads as the current
        // currency.
        theFixReqParam.SetParam(132, mV2JyView.GetCtrlStrById(18));
        theFixReqParam.SetParam(1207, "P"); // 校验方式
        theFixReqParam.SetParam(135, mZcmm); // 资金密码

        // Field 229 carries mZjzh, the account picked in the list, as the collection target.
        theFixReqParam.SetParam(229, mZjzh);

        // 发送
        return tdxJySendJSON.sendReq(objRec, szSessionName, 132, strSendMark, theFixReqParam);
    }

    /***
     * 查询可提资金。功能号：104
     */
    int ReqJyZjgjView_104() {
        // A balance query sent as function 104, with currency from control 18 and 1 passed as
        // czbz.
        return ReqJyZjgjView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ZJYE,
                CreateFixInfoReqParam(), null, "WSWT", mV2JyView.GetCtrlStrById(18), 1, null, null);
    }

    /**
     * Fills fields 121, 132, 824, 1228 and 1299, then builds the packet locally instead of going
     * through tdxJySendJSON.
     */
    int ReqJyZjgjView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,
                      Integer nMmflag, String strCode, String Bz, int czbz, String mode, String version) {
        if (theFixReqParam == null)
            return -1;

        theFixReqParam.SetParam(121, mZjzh);

        //  币种类型
        theFixReqParam.SetParam(132, Bz);
        theFixReqParam.SetParam(824, czbz);
        theFixReqParam.SetParam(1228, mode);
        theFixReqParam.SetParam(1299, version);
        return sendReqJyZjgjView(objRec, szSessionName, 104, strSendMark, theFixReqParam);
    }

    /**
     * 在本地组包发送资金查询请求
     */
    private int sendReqJyZjgjView(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam) {
        int ret = -1;

        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            ret = sendReqJyZjgj(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return ret;
        }
        return ret;
    }

    /**
     * 按请求参数组包并通过会话发送
     */
    private int sendReqJyZjgj(Object objRec, tdxJSONObject theJson) {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");

        // Without send parameters nothing is packed and -1 is returned.
        if (theSendJson == null)
            return -1;

        // 生成组包
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        // The cache handle for the session must be set on JIXCommon before the struct for the
        // function id is created.
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        boolean result = theJIXCommon.CreateStructToNodeWrite(nFuncId);
        if (result) {
            theJIXCommon.InitBuffer();
            Iterator it = theSendJson.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                try {
                    String value = theSendJson.getString(key);
                    int nKey = Integer.parseInt(key);
                    theJIXCommon.SetItemValue(nKey, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -1;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            // The record is closed with AddEOL and SetEOR only after every field has been written.
            theJIXCommon.AddEOL();
            theJIXCommon.SetEOR();
            return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."
                            + nFuncId, theJIXCommon.GetIXCommonPtr(),
                    szSendMak, objRec);
        }
        return -1;
    }

    /**
     * 查询可转资金  1176
     */
    int ReqKzzjcx_1176() {
        return ReqKzzj_1176(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), ZJGJKZZJCX1176, CreateFixInfoReqParam());
    }

    private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;

        // Field 110 is set to 7 for the 1176 query, where the 1224 query below uses 5.
        theFixReqParam.SetParam(110, 7);

        // 发送
        return tdxJySendJSON.sendReq(objRec, szSessionName, 1176, strSendMark, theFixReqParam);
    }

    /**
     * 查询可转资金 1224
     */
    int ReqYecx_1224() {
        return ReqYecx_1224View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), ZJGJKZZJCX1224, CreateFixInfoReqParam());
    }

    private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;

        theFixReqParam.SetParam(110, 5); // 查询银行的余额

        // 发送
        return tdxJySendJSON.sendReq(objRec, szSessionName, 1224, strSendMark, theFixReqParam);
    }


    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);

        // The 922 branch is a separate if, not part of the else-if chain below.
        if (YHCX922.equals(szSendMark)) {
            int errNo = theJIXComm.GetReturnNo();
            int resultLength = theJIXComm.GetTotalReturn();

            if (errNo == 0) {
                // A successful 922 reply rebuilds both lists from scratch. accountPosition is kept,
                // unless a shorter list no longer holds it; then the first entry is selected.
                jsonArrayGJZH = new JSONArray();
                yhxxList.clear();
                theJIXComm.MoveToFirst();
                // Rows are read in order with MoveToFirst and MoveNext, GetTotalReturn times.
                for (int i = 0; i < resultLength; i++) {
                    String Yhmc = theJIXComm.GetItemValueFromID(1102);
                    String Zjzh = theJIXComm.GetItemValueFromID(121);
                    String bz = theJIXComm.GetItemValueFromID(132);
                    String ZFbz = theJIXComm.GetItemValueFromID(246);//主副账号标识
                    String kyzj = theJIXComm.GetItemValueFromID(301);//可转资金

                    // The label is the main/secondary tag, then the account, then the bank name,
                    // for example "(主)" + account + bank name.
                    String ZFmc = getZpBz(ZFbz);
                    V2JyYhxx yhxx = new V2JyYhxx();

                    yhxx.setBz(bz);
                    yhxx.setYhxxxx(Yhmc);
                    yhxx.setZjzh(Zjzh);
                    yhxx.setZzhbz(ZFbz);//主副账号标识
                    yhxx.setKzzj(kyzj);//可转资金
                    //只展示主账号条目
                    if (ZFbz.equals("1")) {
                        String jsonStr = ZFmc + Zjzh + Yhmc;
                        if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJGJDBZHXS",0)==1){//开启时只保留币种为0的账号
                            if (bz.equals("0")){
                                yhxxList.add(yhxx);
                                jsonArrayGJZH.put(jsonStr);
                            }
                        }else{
                            yhxxList.add(yhxx);
                            jsonArrayGJZH.put(jsonStr);
                        }
                    }

                    theJIXComm.MoveNext();
                }
                //可转资金
                String DYHKZZJCX = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "");

                /**
                 * 可转资金
                 * 调用1176
                 */
                if (DYHKZZJCX.equals("1176")) {
                    ReqKzzjcx_1176();
                    /**
                     * 可转资金
                     * 调用1224
                     */
                } else if (tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(mV2JyView.GetCurJyQsID(), "DYHKZZJCX", "").equals("1224")) {
                    ReqYecx_1224();
                }
                // 获取到银行信息后显示当前选中账号的币种和可转资金
                try {
                    // With an empty list nothing is shown, and mZjzh keeps its old value.
                    if (yhxxList.size() != 0) {
                        if (accountPosition >= yhxxList.size()) {
                            accountPosition = 0;
                        }
                        ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                        ((V2JyZjgjView) mV2JyView).setTextGjzh(jsonArrayGJZH.get(accountPosition) + "");
                        ((V2JyZjgjView) mV2JyView).setTextKqzj(yhxxList.get(accountPosition).getKzzj());
                        // The selected currency, amount and mZjzh all come from accountPosition.
                        mZjzh = yhxxList.get(accountPosition).getZjzh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This balance query runs after the follow-up query has been sent, so either reply
                // can be the last to set the shown amount.
                if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1)
                    ReqJyZjgjView_104();
            }
        }

        // This if is checked on its own, but each reply carries one send mark, so at most one
        // branch handles a reply.
        if (ZJGJ132.equals(szSendMark)) {
            // 发送成功
            dissmissDialog();
            String resultInfo = theJIXComm.GetItemValueFromID(149);
            // The pattern is the literal four characters backslash, r, backslash, n, which become
            // a real newline.
            resultInfo = resultInfo.replace("\\r\\n", "\n");
            // When nErrFlag is not 0, the loading dialog is closed but no message is shown and no
            // refresh is made.
            if (nErrFlag == 0) {
                if (resultInfo.length() > 0)
                    mV2JyView.tdxMessageBox(resultInfo);
                else {
                    mV2JyView.tdxMessageBox("资金归集已完成！");
                }
                ((V2JyZjgjView) mV2JyView).clearEditText();
                ReqYhcx_922(); // 归集完毕后，自动查询银行信息
            }
        } else if (FLAG_ZJYE.equals(szSendMark)) {
            int errNo = theJIXComm.GetReturnNo();
            if (errNo == 0) {
                theJIXComm.MoveToFirst();
                // Field 302 is read only from the first row.
                String balance = theJIXComm.GetItemValueFromID(302); // 302 可取资金
                ((V2JyZjgjView) mV2JyView).setTextKqzj(balance);
            }
        }else if (ZJGJKZZJCX1176.equals(szSendMark) || ZJGJKZZJCX1224.equals(szSendMark)) {
            //请求1176或1224
            int nErrNo = theJIXComm.GetReturnNo();
            int nRetNo = theJIXComm.GetTotalReturn();
            if (nErrNo == 0) {
                theJIXComm.MoveToFirst();
                // The list is cleared before the empty-account check in the loop, so a reply that
                // arrives while yhxxList is empty leaves it empty.
                mKzzjYhxxList.clear();
                // Rows are addressed from 1 to nRetNo with MoveToLine, unlike the 922 loop, which
                // moves with MoveNext.
                for (int i = 1; i < nRetNo+1; i++) {
                    theJIXComm.MoveToLine(i);
                    String fundAccount = theJIXComm.GetItemValueFromID(121);
                    String bz = theJIXComm.GetItemValueFromID(132);
                    // The 1176 field id is read first; a 1224 reply overwrites the value with its
                    // own configured field.
                    String kyzj = theJIXComm.GetItemValueFromID(mCfgKqzjFor1176);
                    if (szSendMark.equals(ZJGJKZZJCX1224)) {
                        kyzj = theJIXComm.GetItemValueFromID(mCfgKqzjField);
                    }
                    if (yhxxList == null || yhxxList.size() == 0) {
                        return;
                    }
                    // The displayed amount changes only for the row whose account and currency
                    // both match the selected entry; every row is still stored.
                    if(fundAccount.equals(yhxxList.get(accountPosition).getZjzh()) && bz.equals(yhxxList.get(accountPosition).bz)) {
                        ((V2JyZjgjView) mV2JyView).setBzByFlag(yhxxList.get(accountPosition).getBz());
                        ((V2JyZjgjView) mV2JyView).setTextKqzj(kyzj);
                    }
                    V2JyYhxx yhxx = new V2JyYhxx();
                    yhxx.setKzzj(kyzj);
                    yhxx.setBz(bz);
                    yhxx.setZjzh(fundAccount);
                    mKzzjYhxxList.add(yhxx);
                }
            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if (param != null) {
                    // Parameter 0 is the dialog id and parameter 1 the action; a non-numeric value
                    // makes Integer.valueOf throw.
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            // Confirming the collection dialog sends 132 and shows a loading
                            // dialog, which the 132 reply dismisses.
                            case DIALOG_TS_GJ:
                                reqZjgj_132();
                                // 发送资金归集请求
                                showLoadingDialog("归集中...");
                                return super.onNotify(nMsgID, param);
                            case 8192:
                                ((V2JyZjgjView) mV2JyView).setLockJy(false);
                                return  super.onNotify(nMsgID, param);
                            default:
                        }
                    } else if (DoFlag == 2) {
                        ((V2JyZjgjView) mV2JyView).setLockJy(false);
                    }
                }
                break;
            default:
        }

        return super.onNotify(nMsgID, param);
    }

    // 获取账户主副标识
    private String getZpBz(String bz) {
        if (bz.equals("1")) {
            return "(主)";
        } else {
            return "(辅)";
        }
    }

    //设置当前可取金额
    /*
     *优先使用1176或1224返回的可转资金，否则使用922返回的可转资金
     *
     * */
    void setCurKqzj(){
        String curBz = mV2JyView.GetCtrlStrById(18);//币种
        if (yhxxList.size()!=0){
            String curZh = yhxxList.get(accountPosition).getZjzh();//资金账号
            String curYhmc = yhxxList.get(accountPosition).getYhxxxx();//银行名称
            if (mKzzjYhxxList.size()!=0){//若有1176或1224的可转返回
                int num = -1;
                for (int i = 0; i < mKzzjYhxxList.size(); i++) {
                    if (mKzzjYhxxList!=null){
                        if (mKzzjYhxxList.get(i).getBz().equals(curBz) && mKzzjYhxxList.get(i).getZjzh().equals(curZh)) {
                            ((V2JyZjgjView) mV2JyView).setTextKqzj(mKzzjYhxxList.get(i).getKzzj());
                            break;
                        }else {
                            num = i;
                        }
                    }
                }
                if (num == mKzzjYhxxList.size()-1)
                    ((V2JyZjgjView) mV2JyView).setTextKqzj("0");
            }else {
                int num = -1;
                for (int i = 0; i < yhxxList.size(); i++) {
                    if (yhxxList!=null){
                        if (yhxxList.get(i).getBz().equals(curBz) && yhxxList.get(i).getZjzh().equals(curZh) && yhxxList.get(i).getYhxxxx().equals(curYhmc)) {
                            ((V2JyZjgjView) mV2JyView).setTextKqzj(yhxxList.get(i).getKzzj());
                            break;
                        }else {
                            num = i;
                        }
                    }
                }
                if (num == yhxxList.size()-1)
                    ((V2JyZjgjView) mV2JyView).setTextKqzj("0");
            }
        }
    }
}
