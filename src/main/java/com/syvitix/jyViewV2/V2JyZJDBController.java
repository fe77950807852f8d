/*
 * Drives a fund-transfer screen that moves money between a customer's own fund accounts. It
 * queries the account list (function 922), lets the user pick a source and a target account, asks
 * for confirmation, and sends the transfer (function 134). The 922 reply fills two things that
 * must stay in the same order: a list of account objects and a JSON array of display strings such
 * as "主-<account><bank>". The selected positions index both at once. After a refresh it may fetch
 * available amounts through 1176, 1224 or a natively built 104 request. OnRecTqlData routes each
 * reply by the send mark its request carried, and onNotify turns dialog clicks into the transfer
 * request or an unlock of the view.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

// 资金调拨处理类
public class V2JyZJDBController extends V2JyBaseViewCtroller {

    /**
     * Display strings for main and auxiliary accounts, rebuilt on each 922 reply in the same order
     * as zhuList and fuList.
     */
    private JSONArray bankAccountZhuJsonArr;
    private JSONArray bankAccountFuJsonArr;
    /**
     * Display strings for every accepted account, parallel to myhxxList; the out-account picker
     * shows this array.
     */
    private JSONArray bankAccountJsonArray;
    private String transfer_amount;
    /**
     * mInPosition indexes mInJsonArr and mInList together. mOutPosition indexes mOutJsonArr and
     * myhxxList, which share an order because mOutJsonArr is set to bankAccountJsonArray.
     */
    private int mInPosition = 0;
    private int mOutPosition = 0;
    private String mOutAccount = "";
    private String mInAccount = "";
    /**
     * Send marks that tag each request so OnRecTqlData can tell the replies apart.
     */
    private final static String FLAG_ZJYE = "zjye";
    private final static String YHCX922 = "yhcx";
    private final static String ZZ134 = "zz";
    private final static String KZZJCX1176 = "kzzjcx1176";
    private final static String KZZJCX1224 = "kzzjcx1224";
    private String mInAccountInfo;
    private String mOutAccountInfo;
    /**
     * Dialog ids echoed back through onNotify; 8192 is also handled there for plain notices.
     */
    private static final int DIALOG_YHZH_IN = 8;
    private static final int DIALOG_YHZH_OUT = 9;
    private static final int DIALOG_TS_ZZ = 12;
    private static final int DIALOG_TS_ZZJG = 13;
    /**
     * Currency read from control 18 and sent as field 132.
     */
    private String mBz = "0";
    /**
     * Field id of the available amount in 922, 104 and 1176/1224 replies. The constructor reloads
     * it from config ZJDBDYHKQZJ, falling back to 302.
     */
    private int mCfgZjdbForZJDB = 302;
    private List<V2JyYhxx> zhuList = new ArrayList<V2JyYhxx>();
    private List<V2JyYhxx> fuList = new ArrayList<V2JyYhxx>();
    private List<V2JyYhxx> mInList = new ArrayList<V2JyYhxx>();
    private List<V2JyYhxx> myhxxList = new ArrayList<V2JyYhxx>();
    private List<V2JyYhxx> mTempList= new ArrayList<V2JyYhxx>();//用于更新本地的转入账号数据源
    /**
     * Per-account amounts from the last 1176/1224 reply; while non-empty, setCurKqzj reads amounts
     * from here instead of myhxxList.
     */
    private List<V2JyYhxx> mKzzjYhxxList = new ArrayList<V2JyYhxx>();
    private JSONArray mInJsonArr = new JSONArray();
    private JSONArray mOutJsonArr = new JSONArray();
    private int Qsid = tdxAppFuncs.getInstance().GetQsCfgIntFrame("QSID",0);
    /**
     * Holds "1176", "1224" or another value. It picks which follow-up query runs after a 922
     * refresh and how getJudgeEqual matches accounts.
     */
    private String mStrCfgKzzjcxFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "DYHKZZJCX","");
    private int mCfgKqzjField = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "DYHKQZJFIELD", 302);
    private int mCfgKqzjFor1176 = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "DYHKQZJFIELD", 315);

    public V2JyZJDBController(Context context) {
        super(context);
        mCfgZjdbForZJDB = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "ZJDBDYHKQZJ", 302);
    }

    @Override
    public void onBtnOkClick() {
        super.onBtnOkClick();
        // 界面检测
        String account_in = null;
        String account_out = null;
        // Currency is re-read here so the transfer sends what the control currently shows.
        mBz = mV2JyView.GetCtrlStrById(18);

        // Each rejection below also locks the trade view until a dialog result reaches onNotify.
        if (myhxxList.size()== 0){
            mV2JyView.tdxMessageBox("没有查询到银行信息!");
            ((V2JyZJDBView) mV2JyView).setLockJy(true);
            return;
        }
        if(mOutJsonArr.length()==0||mInJsonArr.length()==0){
            mV2JyView.tdxMessageBox("转入或转出账号不能为空!");
            ((V2JyZJDBView) mV2JyView).setLockJy(true);
            return;
        }
        // Display strings and fund accounts are read at the same positions because each JSON array
        // is parallel to its list.
        try {
            mInAccountInfo = (String) mInJsonArr.get(mInPosition);
            mOutAccountInfo = (String) mOutJsonArr.get(mOutPosition);
            mOutAccount = myhxxList.get(mOutPosition).getZjzh();
            mInAccount = mInList.get(mInPosition).getZjzh();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        account_in = mInAccountInfo;
        account_out = mOutAccountInfo;
        // Amount is kept as the raw control text and sent unchanged as field 1107.
        transfer_amount = mV2JyView.GetCtrlStrById(6);// 转账金额
        // Display strings are compared, so two accounts count as the same only if flag, account
        // and bank name all match.
        if (account_in.equals( account_out)) { // 转账账号相同
            mV2JyView.tdxMessageBox(8192, "提示", "转入账号不要与转出账号相同", "确定", null);
            ((V2JyZJDBView) mV2JyView).setLockJy(true);
        } else if (TextUtils.isEmpty(transfer_amount)) {
            mV2JyView.tdxMessageBox(8192, "提示", "请输入转账金额", "确定", null);
            ((V2JyZJDBView) mV2JyView).setLockJy(true);
        } else {
            // Confirming this dialog makes onNotify send request 134 with mOutAccount, mInAccount
            // and transfer_amount as captured here.
            mV2JyView.tdxMessageBox(DIALOG_TS_ZZ, "提示", "您确定将" + mOutAccount + "的资金" + transfer_amount + "元转移到" + mInAccount + "吗?", "确定", "取消");
            ((V2JyZJDBView) mV2JyView).setLockJy(true);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        UIDialogBase.OnTdxListViewListener l = null;
        switch (v.getId()) {
            // Choosing a source refreshes currency and available amount, then rebuilds the target
            // list so the target picker matches the new source.
            case V2JyZJDBView.ACCOUNT_OUT_CONTENT:// 转出账号
                l = new UIDialogBase.OnTdxListViewListener() {

                    @Override
                    public void OnListViewClick(final int position) {
                        mOutPosition = position;
                        ((V2JyZJDBView) mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
                        setCurKqzj();//显示可取资金
                        ((V2JyZJDBView) mV2JyView).setAccountOutText(mOutJsonArr, position);
                        try {
                            // 判断转出账号的主要标识,辅助账号只能转到主要账号
                            if (((String) mOutJsonArr.get(mOutPosition)).contains("辅")) {
                                mInJsonArr = bankAccountZhuJsonArr;
                                mInList = zhuList;
                            } else {
                                // Example: with myhxxList [A主, B辅, C主] and source index 0 (A),
                                // config ZJDBZRZH 1 offers targets [B]. Otherwise the targets are
                                // [B, C], with A left out.
                                if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJDBZRZH",0)== 1) {// 转入辅助账号
                                    mInJsonArr = bankAccountFuJsonArr;
                                    mInList = fuList;
                                } else {// 除去转出账号，edit框中其他账号为转入账号
                                    JSONArray tempJsonArr = new JSONArray();
                                    for (int i = 0; i < bankAccountJsonArray.length(); i++) {
                                        if (i != mOutPosition) {
                                            tempJsonArr.put(bankAccountJsonArray.get(i));
                                        }
                                    }
                                    mInJsonArr = tempJsonArr;
                                    // mTempList is reused across picks. It stays parallel to
                                    // tempJsonArr because both loops skip the same index.
                                    mTempList.clear();//重置转入账号数据源
                                    for (int j = 0; j < myhxxList.size(); j++) {
                                        if (j != mOutPosition) {
                                            mTempList.add(myhxxList.get(j));
                                        }
                                    }
                                    mInList = mTempList;
                                }
                            }
                            //更改转入账号edit框的值
                            mInPosition = 0;
                            ((V2JyZJDBView) mV2JyView).setAccountInText(mInJsonArr, 0);
                            // With config KYZJCX set to 1, the amount for the new source is
                            // fetched again through request 104.
                            if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1){
                                ReqJyZjdbView_104();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                // The dialog receives the JSON array text, and the chosen row index comes back as
                // position.
                mV2JyView.tdxListViewDialog(DIALOG_YHZH_OUT, "转出账号", mOutJsonArr.toString(), "取消", l);
                break;
            case V2JyZJDBView.ACCOUNT_IN_CONTENT:// 转入账号
                l = new UIDialogBase.OnTdxListViewListener() {
                    @Override
                    public void OnListViewClick(int position) {
                        // position indexes the current mInJsonArr and therefore also mInList.
                        mInPosition = position;
                        ((V2JyZJDBView) mV2JyView).setAccountInText(mInJsonArr, position);
                    }
                };
                mV2JyView.tdxListViewDialog(DIALOG_YHZH_IN, "转入账号", mInJsonArr.toString(), "取消", l);
                break;
            default:
                break;
        }
    }

    int ReqYhcx_922() {

        // Its reply under mark YHCX922 rebuilds every account list and both selections.
        return ReqYhcx922View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), YHCX922, CreateFixInfoReqParam());
    }

    private int ReqYhcx922View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        // Returns -1 without sending when there is no parameter object; otherwise it returns
        // whatever tdxJySendJSON.sendReq gives back.
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        // For QSID 75 the request also carries the current currency and fund type "C"; for 111 it
        // carries fund type 6.
        if (Qsid ==75){
            theFixReqParam.SetParam(132, mBz);
            theFixReqParam.SetParam(110, "C");//资金类别
        }
        else if (Qsid ==111){
            theFixReqParam.SetParam(110, 6);//资金类别
        }

        theFixReqParam.SetParam(1207, "P");
        return tdxJySendJSON.sendReq(objRec, szSessionName, 922, strSendMark, theFixReqParam);
    }
    int ReqYecx_1224() {
        // Used after a 922 refresh when DYHKZZJCX is "1224"; the reply fills mKzzjYhxxList.
        return ReqYecx_1224View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), KZZJCX1224, CreateFixInfoReqParam());
    }
    private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if(theFixReqParam == null) {
            return -1;
        }
        // Field 110 is 5 here, 7 for 1176, and 6 for 134 and for 922 under QSID 111.
        theFixReqParam.SetParam(110, 5);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 1224, strSendMark, theFixReqParam);
    }

    int ReqZz_134() {
        // Sent only after the confirm dialog, using the accounts and amount that onBtnOkClick
        // stored.
        return ReqZz_134View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), ZZ134, CreateFixInfoReqParam());
    }

    private int ReqZz_134View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if (theFixReqParam == null)
            return -1;

        // Control 19 is sent as field 135 only when it holds text.
        String szZcmm = mV2JyView.GetCtrlStrById(19);
        if(TextUtils.isEmpty(szZcmm) == false){
            theFixReqParam.SetParam(135, szZcmm);
        }

        theFixReqParam.SetParam(228, mOutAccount);// 转出资金账号
        theFixReqParam.SetParam(229, mInAccount);// 转入资金账号
        theFixReqParam.SetParam(1107, transfer_amount);
        theFixReqParam.SetParam(110, 6);//资金类型
        theFixReqParam.SetParam(132, mBz);

        return tdxJySendJSON.sendReq(objRec, szSessionName, 134, strSendMark, theFixReqParam);
    }

    int ReqJyZjdbView_104() {
            // The reply under mark FLAG_ZJYE replaces the displayed available amount.
            return ReqJyZjdbView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_ZJYE, CreateFixInfoReqParam(),   null,
                    "WSWT",mBz,1,null,null);
    }

    int ReqJyZjdbView(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam,  Integer nMmflag,  String strCode, String Bz, int czbz, String mode,String version) {

        if(theFixReqParam == null) {
            return -1;
        }
        // myhxxList must be non-empty and mOutPosition in range, since the source fund account is
        // read from it. Of the trailing arguments, only Bz, czbz, mode and version reach the
        // request.
        theFixReqParam.SetParam(121, myhxxList.get(mOutPosition).getZjzh());//资金账号
        theFixReqParam.SetParam(132, Bz);//币类
        theFixReqParam.SetParam(824, czbz);//操作标志
        theFixReqParam.SetParam(1228, mode);//输出类别

        theFixReqParam.SetParam(1299, version);//版本号

        return sendReqJyZjdbView(objRec, szSessionName, 104, strSendMark, theFixReqParam);
    }

    private int sendReqJyZjdbView(Object objRec, String szSessionName, int nFuncId, String szSendMark, tdxV2ReqParam reqParam){
        // Bundles session, function id, mark and parameters into one JSON object; returns -1 if
        // building it throws.
        int nResult = -1;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname", szSessionName);
            theJson.put("funcid", nFuncId);
            theJson.put("flagmark", szSendMark);
            theJson.put("sendparam", reqParam.GetParamObj());
            nResult = sendReqJyZjdb(objRec, theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nResult;
    }

    private int sendReqJyZjdb(Object objRec, tdxJSONObject theJson){
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if(theSendJson == null) {
            return -1;
        }
        // The request is written field by field into a native buffer tied to the session's cache,
        // instead of going through tdxJySendJSON.
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        // Returns -1 if no write structure can be made for this function id.
        if(!theJIXCommon.CreateStructToNodeWrite(nFuncId)){
            return -1;
        }
        theJIXCommon.InitBuffer();
        // Each key is a numeric field id. A key that fails Integer.parseInt, or an unreadable
        // value, aborts with -1 before anything is sent.
        Iterator<?> keys = theSendJson.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                String value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }catch (Exception e){
                e.printStackTrace();
                return -1;
            }
        }
        // Line and record ends are written after all items. The buffer then goes out under
        // "ts_newonex." plus the function id, e.g. "ts_newonex.104".
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex."+nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec );
    }

    int ReqKzzjcx_1176() {
        // Used after a 922 refresh when DYHKZZJCX is "1176".
        return ReqKzzj_1176(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), KZZJCX1176, CreateFixInfoReqParam());
    }

    private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        if(theFixReqParam == null)
            return -1;

        theFixReqParam.SetParam(110, 7);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 1176, strSendMark, theFixReqParam);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        Log.e("" , szResult);
        // Replies are matched to their request by send mark, and their data is read from
        // theJIXComm.
        if(YHCX922.equals(szSendMark)){
            int errNo = theJIXComm.GetReturnNo();
            int result_len = theJIXComm.GetTotalReturn();
            // On a non-zero return code the lists, selections and view are left as they were.
            if (errNo == 0) {
                theJIXComm.MoveToFirst();
                myhxxList.clear();
                zhuList.clear();
                fuList.clear();
                bankAccountJsonArray = new JSONArray();
                bankAccountZhuJsonArr = new JSONArray();
                bankAccountFuJsonArr = new JSONArray();
                // Each row is read at the cursor, and MoveNext runs on every path, skipped rows
                // included.
                for(int i = 0; i < result_len; i++) {
                    String fundAccount = theJIXComm.GetItemValueFromID(121);
                    String bankName = theJIXComm.GetItemValueFromID(1102);//银行名称
                    String mainAccountFlag = theJIXComm.GetItemValueFromID(246);// 主要账号标识//0辅助账号//其他值为主账号
                    String kyzj = theJIXComm.GetItemValueFromID(mCfgZjdbForZJDB);
                    String bz = theJIXComm.GetItemValueFromID(132);//币种
                    String yhdm = theJIXComm.GetItemValueFromID(1101);//银行代码

                    // Flag "0" means auxiliary; any other value becomes main.
                    if (mainAccountFlag.equals("0")) {
                        mainAccountFlag = "辅";
                    } else {
                        mainAccountFlag = "主";
                    }
                    V2JyYhxx yhxx=new V2JyYhxx();
                    yhxx.setYhxxxx(bankName);
                    yhxx.setZjzh(fundAccount);
                    yhxx.setBz(bz);
                    yhxx.setZzhbz(mainAccountFlag);
                    yhxx.setKzzj(kyzj);
                    yhxx.setYhdm(yhdm);
                    // 显示信息 如：主-资金账号银行名称
                    String jsonStr = mainAccountFlag + "-" + fundAccount + bankName;
                    // With config ZJGJDBZHXS set to 1, only rows with currency "0" are kept.
                    // Example: rows with currencies "0", "1", "0" keep the first and third, so
                    // myhxxList holds 2 entries.
                    if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(),"ZJGJDBZHXS",0)==1){
                        if (!bz.equals("0")) {
                            theJIXComm.MoveNext();
                            continue;
                        }else {
                            myhxxList.add(yhxx);
                            bankAccountJsonArray.put(jsonStr);
                            if (mainAccountFlag.equals("辅")){
                                bankAccountFuJsonArr.put(jsonStr);
                                fuList.add( yhxx);
                            }else {
                                zhuList.add( yhxx);
                                bankAccountZhuJsonArr.put(jsonStr);
                            }
                            theJIXComm.MoveNext();
                            continue;
                        }
                    }
                    // Each kept row goes into myhxxList and bankAccountJsonArray, and into the
                    // main or auxiliary pair, so every list stays parallel to its array.
                    myhxxList.add(yhxx);
                    bankAccountJsonArray.put(jsonStr);
                    if (mainAccountFlag.equals("辅")){
                        bankAccountFuJsonArr.put(jsonStr);
                        fuList.add( yhxx);
                    }else {
                        zhuList.add( yhxx);
                        bankAccountZhuJsonArr.put(jsonStr);
                    }
                    theJIXComm.MoveNext();
                }
                // mOutPosition and mInPosition are kept from before the refresh, unless a shorter
                // list no longer holds them; then the first entry is selected.
                if (myhxxList.size()!=0){
                    if (mOutPosition >= myhxxList.size()) {
                        mOutPosition = 0;
                    }
                    //设置转入账号数据源
                    if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "ZJDBZRZH", 0) == 1){
                        // Targets are the opposite kind to the source: a main source offers
                        // auxiliary accounts, an auxiliary source offers main ones.
                        if (myhxxList.get(mOutPosition).getZzhbz().equals("主")){
                            mInJsonArr = bankAccountFuJsonArr;
                            mInList = fuList;
                        }else {
                            mInJsonArr = bankAccountZhuJsonArr;
                            mInList = zhuList;
                        }
                    }
                    else {
                        // Here the full list is offered, so the source itself can be picked as
                        // target; onBtnOkClick rejects that pair.
                        mInList = myhxxList;
                        mInJsonArr = bankAccountJsonArray;
                    }
                    if (mInPosition >= mInList.size()) {
                        mInPosition = 0;
                    }
                    //设置转出账号数据源
                    mOutJsonArr = bankAccountJsonArray;
                    ((V2JyZJDBView) mV2JyView).setAccountInText(mInJsonArr, mInPosition);
                    ((V2JyZJDBView) mV2JyView).setAccountOutText(mOutJsonArr, mOutPosition);
                    ((V2JyZJDBView) mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
                    ((V2JyZJDBView) mV2JyView).setTextKqzj(myhxxList.get(mOutPosition).getKzzj());
                    // The amount shown from the 922 row may then be replaced by a 1176, 1224 or
                    // 104 reply.
                    if (mStrCfgKzzjcxFunc.equals("1176")){
                        ReqKzzjcx_1176();
                    }else if (mStrCfgKzzjcxFunc.equals("1224")){
                        ReqYecx_1224();
                    }
                    if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mV2JyView.GetCurJyQsID(), "KYZJCX", 0) == 1){
                        ReqJyZjdbView_104();
                    }

                }

            }
        } else if(ZZ134.equals(szSendMark)) {
            int errNo = theJIXComm.GetReturnNo();
            // The loading dialog opened in onNotify is closed whatever the return code.
            dissmissDialog();
            if (errNo == 0) {
                theJIXComm.MoveToFirst();
               // Field 149 holds the result text; literal backslash-r-backslash-n pairs in it
               // become line breaks.
               String resultInfo = theJIXComm.GetItemValueFromID(149).replace("\\r\\n", "\n");
                mV2JyView.tdxMessageBox(DIALOG_TS_ZZJG, "提示", resultInfo, "确定", null);
              // Re-queries the account list so the amounts reflect the finished transfer.
              ReqYhcx_922();
            }
        }else if(FLAG_ZJYE.equals(szSendMark)) {
            int errNo = theJIXComm.GetReturnNo();
            if (errNo == 0) {
                theJIXComm.MoveToFirst();
                // Read from the first row at the configured amount field.
                String balance = theJIXComm.GetItemValueFromID(mCfgZjdbForZJDB);
                ((V2JyZJDBView) mV2JyView).setTextKqzj(balance);
            }
        }else if(KZZJCX1176.equals(szSendMark) || KZZJCX1224.equals(szSendMark)) {
            int nErrNo = theJIXComm.GetReturnNo();
            int nRetNo = theJIXComm.GetTotalReturn();
            if (nErrNo == 0) {
                theJIXComm.MoveToFirst();
                mKzzjYhxxList.clear();
                for (int i = 1; i < nRetNo+1; i++) {
                    theJIXComm.MoveToLine(i);
                    String fundAccount = theJIXComm.GetItemValueFromID(121);
                    String bz = theJIXComm.GetItemValueFromID(132);
                    String kyzj = theJIXComm.GetItemValueFromID(mCfgZjdbForZJDB);
                    String yhdm = theJIXComm.GetItemValueFromID(1101);//银行代码

                    if (szSendMark.equals("kzzjcx1224")){
                        kyzj = theJIXComm.GetItemValueFromID(mCfgZjdbForZJDB);
                    }
                    // With no accounts loaded, the rest of the reply is dropped, and mKzzjYhxxList
                    // keeps only the rows read so far.
                    if (myhxxList == null || myhxxList.size() == 0){
                        return;
                    }
                    //在myhxxList 通过账号  币种 匹配到可取调拨并刷新
                    if (fundAccount.equals(myhxxList.get(mOutPosition).getZjzh()) && bz.equals(myhxxList.get(mOutPosition).bz)){
                        ((V2JyZJDBView) mV2JyView).setBzByFlag(myhxxList.get(mOutPosition).getBz());
                        ((V2JyZJDBView) mV2JyView).setTextKqzj(kyzj);
                    }
                    V2JyYhxx yhxx=new V2JyYhxx();
                    yhxx.setKzzj(kyzj);
                    yhxx.setBz(bz);
                    yhxx.setZjzh(fundAccount);
                    yhxx.setYhdm(yhdm);
                    mKzzjYhxxList.add(yhxx);

                }

            }
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if (param==null)
                    break;
                // Parameter 0 is the dialog id and parameter 1 the button pressed: 1 confirms, 2
                // cancels.
                int DialogId= Integer.valueOf(param.getParamByNo(0));
                int DoFlag = Integer.valueOf(param.getParamByNo(1));
                if(DoFlag==1){
                    switch (DialogId){
                        // DIALOG_TS_ZZJG falls through into the 8192 case, so the inputs are
                        // cleared and then the view is unlocked.
                        case DIALOG_TS_ZZJG:
                            ((V2JyZJDBView) mV2JyView).clearEditText();
                        case 8192:
                            ((V2JyZJDBView) mV2JyView).setLockJy(false);
                            break;

                        case DIALOG_TS_ZZ:
                            // The view stays locked while the transfer is in flight. The ZZ134
                            // reply shows the result dialog, and confirming that dialog unlocks
                            // the view.
                            ReqZz_134();
                            showLoadingDialog("划转中...");
                            break;
                        default:
                            break;
                    }

                }
                else if(DoFlag==2){
                    //取消
                    ((V2JyZJDBView) mV2JyView).setLockJy(false);
                }
                break;

        }
        // Every message, handled here or not, is also passed to the base class.
        return super.onNotify(nMsgID, param);
    }

    /**
     * Shows the amount for the selected source and current currency. It uses cached 1176/1224 rows
     * when there are any, otherwise the 922 rows, and shows "0" when nothing matches.
     */
    void setCurKqzj(){
        String curBz = mV2JyView.GetCtrlStrById(18);
        if (myhxxList.size()!=0){
            String curZh = myhxxList.get(mOutPosition).getZjzh();
            String curYhmc = myhxxList.get(mOutPosition).getYhxxxx();
            V2JyYhxx curYhxx = myhxxList.get(mOutPosition);
            // num ends at size-1 only when no entry matched, because a match breaks out before num
            // is set. Example: 3 entries with a match at index 1 leave num at 0; no match leaves
            // num at 2, which shows "0".
            int num = -1;
            if (mKzzjYhxxList.size() != 0){
                for (int i = 0; i < mKzzjYhxxList.size(); i++) {
                    if (curBz.equals(mKzzjYhxxList.get(i).getBz())&& getJudgeEqual(curYhxx, mKzzjYhxxList.get(i))){
                        ((V2JyZJDBView) mV2JyView).setTextKqzj( mKzzjYhxxList.get(i).getKzzj());
                        break;
                    }else {
                        num = i;
                    }
                }
                if (num == mKzzjYhxxList.size()-1) {
                    ((V2JyZJDBView) mV2JyView).setTextKqzj("0");
                }
            }else {
                // The 922 rows are matched on currency, fund account and bank name together.
                for (int i = 0; i < myhxxList.size(); i++) {
                    if (myhxxList.get(i).getBz().equals(curBz) && myhxxList.get(i).getZjzh().equals(curZh) && myhxxList.get(i).getYhxxxx().equals(curYhmc)){
                        ((V2JyZJDBView) mV2JyView).setTextKqzj(myhxxList.get(i).getKzzj());
                        break;
                    }else {
                        num = i;
                    }
                }
                if (num == myhxxList.size()-1) {
                    ((V2JyZJDBView) mV2JyView).setTextKqzj("0");
                }
            }
        }
    }
//判断资金账号或资金账号+银行代码 true为显示可取调拨 false刷新可取调拨为0
    private boolean getJudgeEqual(V2JyYhxx curYhxx,V2JyYhxx yhxxFromList){
        // For 1176 only the fund account is compared. For 1224 the bank code must also match
        // unless the cached row has none. Any other config leaves false, so setCurKqzj shows "0".
        boolean isEqual =  false ;
        if (mStrCfgKzzjcxFunc.equals("1176")){
            isEqual  =  yhxxFromList.getZjzh().equals(curYhxx.getZjzh());
        }else if (mStrCfgKzzjcxFunc.equals("1224")){
            if (yhxxFromList.getYhdm().isEmpty()){
                isEqual =  yhxxFromList.getZjzh().equals(curYhxx.getZjzh());
            }else {
                if (yhxxFromList.getZjzh().equals(curYhxx.getZjzh())&&yhxxFromList.getYhdm().equals(curYhxx.getYhdm())){
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }
}
