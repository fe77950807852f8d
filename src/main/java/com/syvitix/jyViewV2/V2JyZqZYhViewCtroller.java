/*
 * Runs a funds-transfer screen: it loads the account's bank entries, lets the user pick one,
 * checks the typed passwords and amount, and sends the transfer and balance requests. Requests go
 * out through the trade session with a send-mark string. OnRecTqlData uses that mark to route each
 * reply: bank lists fill yhxxList and yhmcJsonArray, and amount queries fill mKzzjYhxxList or the
 * view text. The current selection is held in mCurPosition, mYhdm, mYhzh and mZjzh, and the 104
 * and 900 requests read it. A bank list must be loaded before onBtnOkClick will accept a transfer,
 * and the listener must be set before list replies arrive.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.javaControl.tdxTextView;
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

public class V2JyZqZYhViewCtroller extends V2JyBaseViewCtroller {

    /**
     * Each send mark below tags an outgoing request, and the reply comes back with the same mark
     * to OnRecTqlData, which uses it to choose a branch.
     */
    private static final String FLAG_YHCX = "yhcx";
    /**
     * This is not sent as a request mark. It is passed to SetViewInfo when a FLAG_ZQZYH reply
     * arrives, whatever the reply's outcome.
     */
    private static final String FLAG_ZQZYHBUTTONLOCK="zqzyhcgbslock";
    private static final String FLAG_ZQZYH = "yhzzqcgbs";
    private static final String FLAG_ZJYE = "zjye";
    private String mYhzh = "";
    private String mYhdm = "";
    /**
     * Assigned only when the user picks a bank from the dialog; the other branches here do not
     * read it.
     */
    private String mBz = "0";
    /**
     * Holds the labels shown in the bank picker dialog. The dialog's item index is also used to
     * index yhxxList or mQQYHList, so entries are expected to line up by position.
     */
    private JSONArray yhmcJsonArray = new JSONArray();
    private ArrayList<String> mYhzhList;
    private String mZjzh = "";
    /**
     * Index into yhxxList of the selected entry. Dialog clicks set it, and the 922 reply resets it
     * to 0 when it runs past the new list.
     */
    private int mCurPosition = 0;
    //绑定银行列表
    private ArrayList<tdxV2JyUserInfo.QQYhInfo> mQQYHList;
    private ArrayList<V2JyYhxx> yhxxList = new ArrayList<V2JyYhxx>();
    private tdxV2JyUserInfo mV2JyUserInfo;
    private static final String ZQZYHKZZJCX1176 = "zqzyhkzzj1176";
    private static final String ZQZYHKZZJCX1224 = "zqzyhkzzj1224";
    /**
     * Rows from the 1176 or 1224 reply. setCurKqzj looks up the current entry's amount here before
     * it falls back to yhxxList.
     */
    private List<V2JyYhxx> mKzzjYhxxList;
    /**
     * Field id that the 1176/1224 reply loop reads the amount from. The constructor resolves it
     * from trade config.
     */
    private int mCfgKqzjField;
    private int mCfgYhdm;
    /**
     * Holds "1176", "1224" or another value. It chooses the follow-up amount query after a 922
     * reply and the matching rule in getJudgeEqual.
     */
    private String mStrCfgKzzjcxFunc;
    private static final String FLAG_ZQZYH922 = "yhzzqcgbs922";
    static final String FLAG_GGQQTRANSFER = "FLAG_GGQQTRANSFER";
    private static final String FLAG_GGQQBALANCE = "FLAG_GGQQBALANCE";
    private static final int INFORTYPE_ZZJE = 1;//转账金额
    public static final int INFORTYPE_ZJMM = 2;//资金密码
    public static final int INFORTYPE_YHMM = 3;//银行密码

    private V2JyZqZYhView.ZqZYhViewListener mZqZYhLister;
    /**
     * Reads every trade config value once, per broker id, so later config changes don't reach an
     * existing controller.
     */
    public V2JyZqZYhViewCtroller(Context c) {
        super(c);
        mKzzjYhxxList = new ArrayList<>();
        mYhzhList = new ArrayList<String>();
        mV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

        int qsid = tdxJyInfo.mTdxJyInfoMan.GetCurQsID();
        mStrCfgKzzjcxFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(
                qsid, "DYHKZZJCX", "");
        mCfgKqzjField = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(qsid, "DYHZQZYHKQZJ",
                0);
        // An explicit DYHZQZYHKQZJ value wins. When it is 0, DYHKQZJFIELD is read, and its default
        // depends on the query type: with DYHKZZJCX = "1224" and no DYHKQZJFIELD the field is 302,
        // and with any other query type it is 315.
        if (mCfgKqzjField == 0) {
            if (mStrCfgKzzjcxFunc.equals("1224")) {
                mCfgKqzjField = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                        qsid, "DYHKQZJFIELD", 302);
            } else {
                mCfgKqzjField = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                        qsid, "DYHKQZJFIELD", 315);
            }
        }
        //银行名称是否显示银行代码
        mCfgYhdm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(qsid, "YZZZ_YHDM", 1);
    }

    /**
     * Builds the bank list from the user info's option bank entries rather than from a server
     * reply. Each entry carries only its bank id, and its name is appended to the picker labels.
     * The first label is then shown, the currency flag is set to "0", and an option balance query
     * for currency "0" is sent.
     */
    void setQQYhdataAndView() {
        if(mV2JyUserInfo != null){
            mQQYHList = mV2JyUserInfo.mListQqYhInfo;
        }
        if (mQQYHList != null) {
            // Only yhxxList is cleared here; yhmcJsonArray keeps any names already in it, so
            // repeated calls append after earlier entries.
            yhxxList.clear();
            for (tdxV2JyUserInfo.QQYhInfo qq : mQQYHList) {
                yhmcJsonArray.put(qq.mstrBankName);
                V2JyYhxx yhxx = new V2JyYhxx();
                yhxx.setYhxxxx(qq.mstrBankId);
                yhxxList.add(yhxx);
            }
        }
        // textViewYhcx stays null until SetYhXxText is called, so the label update is skipped
        // before then.
        if (yhmcJsonArray.length() != 0 && textViewYhcx != null)
            try {
                textViewYhcx.setText(yhmcJsonArray.getString(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        ((V2JyZqZYhView) mV2JyView).setBzByFlag("0");
        reqBalanceQry("0");
    }
    // 过滤业务校验
    public void onBtnOkClick(int pdCWBT)
    {

        // Without a loaded bank list there is nothing to transfer from, so the check stops here
        // before any input is validated.
        if(yhxxList == null || yhxxList.size() == 0) {
            mV2JyView.tdxMessageBox("没有查询到银行信息！");
            return;
        }

        switch (pdCWBT) {
            case 1:
                if(ischeckZJMM()||isCheckJE())
                    return;
                break;
            case 2:
                if(ischeckYHMM()||isCheckJE())
                    return;
                break;
            case 3:
                if(ischeckZJMM()||ischeckYHMM()||isCheckJE())
                    return;
                break;
            case 0:
                if( isCheckJE())
                    return;
                break;
            default:
                if(ischeckZJMM()||ischeckYHMM()||isCheckJE())
                    return;
                break;
        }

        mV2JyView.tdxMessageBox(8194,"提示","您确定要转出资金"+mV2JyView.GetJavaViewInfo(1)+((V2JyZqZYhView)mV2JyView).getBzUnit(mV2JyView.GetJavaViewInfo(18))+"吗？","确定","取消");

        ((V2JyZqZYhView)mV2JyView).setLockJy(true);
    }
    /**
     * Sends function 900 with the fields from the last selection (mYhdm, mYhzh and, inside
     * ReqJyZqZYh_900, mZjzh). It uses view info 2, 3 and 1 for fund password, bank password and
     * amount, and 18 for currency. The reply is tagged FLAG_ZQZYH.
     */
    void ReqZqzyhJyWt_900(){
        ReqJyZqZYh_900(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_ZQZYH,
                CreateFixInfoReqParam(),
                mV2JyView.GetJavaViewInfo(INFORTYPE_ZJMM),
                1,
                mYhdm,
                mV2JyView.GetJavaViewInfo(INFORTYPE_YHMM),
                mV2JyView.GetJavaViewInfo(1),
                mYhzh,
                mV2JyView.GetJavaViewInfo(18));
    }
    /**
     * Returns true when the check fails, so callers can chain the checks with || and stop on the
     * first failure.
     */
    private Boolean ischeckZJMM(){
        Boolean b = false;
        if(mV2JyView.GetJavaViewInfo(INFORTYPE_ZJMM).length()==0){
            mV2JyView.tdxMessageBox(8192,"提示","请输入资金密码","确定",null);
            ((V2JyZqZYhView)mV2JyView).setLockJy(true);
            b = true;
        }
        return b;
    }

    private boolean ischeckYHMM(){
        boolean b = false;
        if(mV2JyView.GetJavaViewInfo(INFORTYPE_YHMM).length()==0){
            mV2JyView.tdxMessageBox(8192,"提示","请输入银行密码","确定",null);
            ((V2JyZqZYhView)mV2JyView).setLockJy(true);
            b = true;
        }
        return b;
    }

    /**
     * The test is on the text: an empty string or exactly "0" is rejected, while a value such as
     * "0.00" is not caught here.
     */
    private boolean isCheckJE(){
        boolean b = false;
        if(mV2JyView.GetJavaViewInfo(1).length()==0||mV2JyView.GetJavaViewInfo(1).equals("0")){
            mV2JyView.tdxMessageBox(8192,"提示","请输入金额且不小于0元","确定",null);
            ((V2JyZqZYhView)mV2JyView).setLockJy(true);
            b = true;
        }
        return b;
    }

    /**
     * Every reply for this controller arrives here. A FLAG_ZQZYH reply first gets SetViewInfo with
     * the lock mark, whatever its outcome. A send failure (nErrFlag) or a server error
     * (GetReturnNo) closes the dialog and shows the message, and nothing more is done. On success,
     * the branch is chosen by send mark, and the reply is then passed to SetViewInfo under its own
     * mark.
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        if(szSendMark.equalsIgnoreCase(FLAG_ZQZYH)){
            mV2JyView.SetViewInfo(FLAG_ZQZYHBUTTONLOCK,theJIXComm);
        }
        if (nErrFlag != 0) {
            // 请求发送失败
            dissmissDialog();

            mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0) {
                dissmissDialog();
                String szErrMsg = theJIXComm.GetErrmsg();
                mV2JyView.tdxMessageBox(szErrMsg);
            } else {

                // Reply to the 908 bank query, the FLAG_YHCX mark. It rebuilds yhxxList, mYhzhList
                // and the labels, requests balance function 104, and selects the first entry.
                if(szSendMark.equalsIgnoreCase(FLAG_YHCX)) {
                    int nYhxxNum = theJIXComm.GetTotalReturn();
                    yhxxList.clear();
                    mYhzhList.clear();
                    yhmcJsonArray = new JSONArray();
                    // Rows are read with MoveToLine from 1 up to GetTotalReturn() inclusive, after
                    // the cursor is reset.
                    theJIXComm.MoveToFirst();
                    for (int i = 1; i < nYhxxNum + 1; i++) {
                        theJIXComm.MoveToLine(i);
                        V2JyYhxx yhxx = new V2JyYhxx();
                        yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
                        yhxx.setYhzh(theJIXComm.GetItemValueFromID(1103));//银行账号
                        yhxx.setBz(theJIXComm.GetItemValueFromID(132));//币种
                        yhxx.setYhdm(theJIXComm.GetItemValueFromID(1101));//银行代码
                        yhxx.setZjzh(theJIXComm.GetItemValueFromID(121));//资金账号
                        yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
                        yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
                        // mYhzhList keeps each bank account once, even when several rows share it.
                        if (!mYhzhList.contains(yhxx.getYhzh())) {
                            mYhzhList.add(yhxx.getYhzh());
                        }
                        yhxxList.add(yhxx);
                        // With YZZZ_YHDM = 1, the label is the bank code followed by the
                        // field-1102 text, for example "X" + "Y" gives "XY"; with any other value
                        // only the 1102 text is shown.
                        if (mCfgYhdm == 1) {
                            yhmcJsonArray.put(yhxx.getYhdm() + yhxx.getYhxxxx());
                        } else {
                            yhmcJsonArray.put(yhxx.getYhxxxx());
                        }

                    }
                    ReqJyZqZYhView_104();

                    if (yhxxList.size() != 0) {
                        V2JyYhxx y = yhxxList.get(0);
                        mYhdm = y.getYhdm();
                        mYhzh = y.getYhzh();//银行账户
                        mZjzh = y.getZjzh();
                        ((V2JyZqZYhView) mV2JyView).setBzByFlag(y.getBz());
                        if (textViewYhcx != null && yhmcJsonArray.length() != 0) {
                            textViewYhcx.setText(yhmcJsonArray.optString(0));
                        }
                        // The 1121 value is passed to Integer.parseInt, so it must be numeric
                        // text. mZqZYhLister must already be set through setZqZYhListener.
                        if (y.getYzzcmmqk().length() != 0) {
                            mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));
                        }
                    }
                }
                // Reply to the 922 query. It rebuilds the list with the fund account, the
                // field-302 amount and the 246 flag per row, then sends the configured amount
                // query and restores the selection.
                if(szSendMark.equalsIgnoreCase(FLAG_ZQZYH922)){
                    int nYhxxNum = theJIXComm.GetTotalReturn();
                    yhxxList.clear();
                    yhmcJsonArray = new JSONArray();
                    theJIXComm.MoveToFirst();
                    for(int i = 1; i < nYhxxNum+1; i++){
                        theJIXComm.MoveToLine(i);
                        V2JyYhxx yhxx = new V2JyYhxx();
                        yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
                        String yhzh = theJIXComm.GetItemValueFromID(1103);
                        yhxx.setYhzh(yhzh);
                        String bz = theJIXComm.GetItemValueFromID(132);
                        yhxx.setBz(bz);
                        String yhdm = theJIXComm.GetItemValueFromID(1101);
                        yhxx.setYhdm(yhdm);
                        String zjzh = theJIXComm.GetItemValueFromID(121);
                        yhxx.setZjzh(zjzh);
                        String kzzj = theJIXComm.GetItemValueFromID(302);
                        yhxx.setKzzj(kzzj);
                        yhxx.setZzhbz(theJIXComm.GetItemValueFromID(246));
                        yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
                        yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
                        yhxxList.add(yhxx);
                        // The label is built from the 246 flag, the fund account, the 1102 text
                        // and the currency name. For flag "1", account "A", text "B" and currency
                        // "0" it reads "(主)AB(人民币)"; flag "0" would give "(辅)" instead.
                        yhmcJsonArray.put(
                                getZpBz(yhxx.getZzhbz()) + yhxx.getZjzh()
                                        + yhxx.getYhxxxx()
                                        + "("+ getBzStr(bz,false)+")");
                    }
                    // Only the values "1176" and "1224" send a follow-up query; with any other
                    // value the field-302 amount read above is all that is shown.
                    if (mStrCfgKzzjcxFunc.equals("1176"))
                    {
                        ReqKzzjcx_1176();
                    } else if (mStrCfgKzzjcxFunc.equals("1224"))
                    {
                        ReqYecx_1224();
                    }



                    if (yhxxList.size() != 0) {
                        // mCurPosition is kept from the last list selection, so a refresh keeps
                        // the same entry selected; if the new reply has fewer rows, the first
                        // entry is selected instead.
                        if (mCurPosition >= yhxxList.size()) {
                            mCurPosition = 0;
                        }
                        V2JyYhxx y =  yhxxList.get(mCurPosition);
                        mYhdm = y.getYhdm();
                        mYhzh = y.getYhzh();//银行账户
                        mZjzh = y.getZjzh();
                        ((V2JyZqZYhView)mV2JyView).setBzByFlag(y.getBz());
                        // Unlike the picker label, this text leaves off the currency suffix.
                        if(textViewYhcx != null) {
                            textViewYhcx.setText(getZpBz(y.getZzhbz())+y.getZjzh()+ y.getYhxxxx());
                        }
                        ((V2JyZqZYhView)mV2JyView).setKzzjTxt(y.getKzzj());
                        if (y.getYzzcmmqk().length()!= 0) {
                            mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));
                        }
                    }
                } else if(ZQZYHKZZJCX1176.equals(szSendMark) ||
                        ZQZYHKZZJCX1224.equals(szSendMark)) {
                    int nErrNo = theJIXComm.GetReturnNo();
                    int nRetNo = theJIXComm.GetTotalReturn();
                    if (nErrNo == 0 )
                    {
                        theJIXComm.MoveToFirst();//还原头，准备开始遍历

                        mKzzjYhxxList.clear();

                        for (int i = 1; i < nRetNo + 1; i++)//挨个填充list
                        {
                            theJIXComm.MoveToLine(i);

                            String fundAccount = theJIXComm.GetItemValueFromID(121);
                            String bz = theJIXComm.GetItemValueFromID(132);
                            // The amount is read from the field id chosen in the constructor, so
                            // the config decides which column counts.
                            String kyzj = theJIXComm.GetItemValueFromID(mCfgKqzjField);
                            String yhdm = theJIXComm.GetItemValueFromID(1101);

                            if (szSendMark.equals(ZQZYHKZZJCX1224)) {
                                kyzj = theJIXComm.GetItemValueFromID(mCfgKqzjField);
                            }
                            // When the bank list is empty, the method returns from inside the
                            // loop, and the SetViewInfo call at the end of OnRecTqlData is skipped
                            // for this reply.
                            if (yhxxList == null || yhxxList.size() == 0) {
                                return;
                            }
                            if (fundAccount.equals(yhxxList.get(mCurPosition).getZjzh()) &&
                                    bz.equals(yhxxList.get(mCurPosition).bz)) {
                                ((V2JyZqZYhView) mV2JyView).setBzByFlag(yhxxList.get(mCurPosition).getBz());
                                ((V2JyZqZYhView) mV2JyView).setKzzjTxt(kyzj);
                            }
                            V2JyYhxx yhxx = new V2JyYhxx();
                            yhxx.setKzzj(kyzj);//可取资金
                            yhxx.setBz(bz);
                            yhxx.setZjzh(fundAccount);
                            yhxx.setYhdm(yhdm);
                            mKzzjYhxxList.add(yhxx);
                        }
                    }
                }
                // Reply to reqBalanceQry; the amount is read by the key "fetch_balance" instead of
                // a numeric field id.
                if (szSendMark.equals(FLAG_GGQQBALANCE)) {//个股期权查资金
                    int nErrNo = theJIXComm.GetReturnNo();
                    if (nErrNo == 0)
                    {
                        String szKyzj = theJIXComm.GetItemValueFromKey("fetch_balance");
                        ((V2JyZqZYhView)mV2JyView).setKzzjTxt(szKyzj);
                    }
                }

                // Every successful reply reaches the view under its own send mark, including
                // FLAG_GGQQTRANSFER, which has no branch of its own here.
                mV2JyView.SetViewInfo(szSendMark,theJIXComm);
            }
        }
    }
    /**
     * View id that opens the bank picker; other ids only get the base class handling.
     */
    private static final int UIJYZ2YVIEW_COMMXZYH = 4;
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int nId=v.getId();
        switch (nId){
            case UIJYZ2YVIEW_COMMXZYH:

                // The click handler first passes the pick to onDlgListViewClick. It then updates
                // the label only when the clicked view is a tdxTextView, and what it updates
                // depends on the view's getYhywFlag mode.
                UIDialogBase.OnTdxListViewListener l1=new UIDialogBase.OnTdxListViewListener(){
                    @Override
                    public void OnListViewClick(int nItem) {
                        onDlgListViewClick(DLG_XZYH, nItem);

                        if (v instanceof tdxTextView) {//设置银行显示

                            // In "TM_YZZZ" mode the pick indexes the option bank list and sets
                            // mCurQqYhInfo, which reqGgqqZz later reads for bank id and account.
                            if (((V2JyZqZYhView)mV2JyView).getYhywFlag().equals("TM_YZZZ")) {

                                try {
                                    ((tdxTextView) v).setText((String) yhmcJsonArray.get(nItem));
                                    mV2JyUserInfo.mCurQqYhInfo = mQQYHList.get(nItem);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // In every other mode the pick becomes the selection used by the
                                // 104 and 900 requests and by setCurKqzj.
                                mCurPosition = nItem;
                                V2JyYhxx y = yhxxList.get(nItem);
                                mYhdm = y.getYhdm();
                                mYhzh = y.getYhzh();
                                mZjzh = y.getZjzh();
                                mBz = y.getBz();
                                ((V2JyZqZYhView) mV2JyView).setBzByFlag(mBz);
                                // In "TM_DYHYZZZ" mode the amount is looked up from data already
                                // loaded through setCurKqzj; otherwise a new 104 query is sent.
                                if (((V2JyZqZYhView) mV2JyView).getYhywFlag().equals("TM_DYHYZZZ")) {
                                    ((tdxTextView) v).setText(getZpBz(y.getZzhbz()) + mZjzh+ y.getYhxxxx());
                                    setCurKqzj();
                                } else {
                                    try {
                                        ((tdxTextView) v).setText((String) yhmcJsonArray.get(nItem));
                                        ReqJyZqZYhView_104();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (y.getYzzcmmqk().length() != 0) {
                                    mZqZYhLister.onZqZYhViewListener(Integer.parseInt(y.getYzzcmmqk()));
                                }
                            }
                        }
                    }
                };
                // The dialog is given the label array as JSON text, so labels added later show up
                // the next time it opens.
                mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行", yhmcJsonArray.toString(),"取消", l1);

                break;
            default:
                break;
        }
    }
    /**
     * Sends balance function 104 for the currency in view info 18, with 824 set to 1. The reply is
     * tagged FLAG_ZJYE and reaches the view only through the generic SetViewInfo.
     */
    int ReqJyZqZYhView_104(){

        return ReqJyZqZYhView(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_ZJYE,
                CreateFixInfoReqParam(),
                mV2JyView.GetJavaViewInfo(18),
                1);
    }
    private static final int DLG_XZYH = 1;//选择银行
    /**
     * Returns -1 when no request parameters could be created. Field 121 is added only in
     * "TM_DYHYZZZ" mode, where mZjzh comes from a 922 row or a dialog pick.
     */
    int ReqJyZqZYhView(Object objRec,
                       String szSessionName,
                       String strSendMark,
                       tdxV2ReqParam theFixReqParam,
                       String Bz,
                       int czbz){
        if( theFixReqParam == null)
            return -1;
        if (((V2JyZqZYhView)mV2JyView).getYhywFlag().equals("TM_DYHYZZZ")) {
            theFixReqParam.SetParam(121, mZjzh);
        }
        //币种
        theFixReqParam.SetParam(132,Bz);
        theFixReqParam.SetParam(824,czbz);
        return sendReqJyZqZYhView(objRec,
                szSessionName,
                104,
                strSendMark,
                theFixReqParam);
    }


    /**
     * Packs the session, function id, mark and parameters into one JSON object, then
     * sendReqJyZqZYh unpacks them again. A JSONException while packing leaves the result at -1.
     */
    private int sendReqJyZqZYhView(Object objRec,
                                   String szSessionName,
                                   int nFuncId,
                                   String szSendMark,
                                   tdxV2ReqParam reqParam){
        int nRet = -1;
        try
        {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname",szSessionName);
            theJson.put("funcid",nFuncId);
            theJson.put("flagmark",szSendMark);
            theJson.put("sendparam",reqParam.GetParamObj());
            nRet=sendReqJyZqZYh(objRec, theJson);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return nRet;
    }
    /**
     * Turns the JSON back into a request buffer. The buffer is tied to the session's cache, and
     * each parameter key is parsed as a numeric field id. Any key that is not numeric, or any
     * failure setting a value, aborts with -1 before sending. Otherwise it returns the session
     * layer's send result.
     */
    private int sendReqJyZqZYh(Object objRec,
                               tdxJSONObject theJson){
        //解析json数据，就不需要直接传参数了
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if(theSendJson==null)
            return -1;

        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol =  tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        if(theJIXCommon.CreateStructToNodeWrite(nFuncId)==false)
            return -1;
        theJIXCommon.InitBuffer();

        Iterator<?> it = theSendJson.keys();
        while(it.hasNext()){
            String key = (String)it.next();
            try
            {
                String value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            } catch (JSONException e)
            {
                e.printStackTrace();
                return -1;
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                return -1;
            }
        }
        // The row end and the record end are added only after every field, so the buffer is
        // complete before it is sent.
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        // For function 104 the short route is "ts_newonex.104".
        String szShortRequestUrl="ts_newonex."+nFuncId;//短url
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,szShortRequestUrl,theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);

    }

    /**
     * Starts the bank list load for the bank-query mode; the reply is handled in the FLAG_YHCX
     * branch of OnRecTqlData.
     */
    int ReqZqZYhCx_908(){
        return tdxJyXxyhReq.ReqZZYhCx(this,tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),FLAG_YHCX,CreateFixInfoReqParam(),null,"WSWT",mV2JyView.GetJavaViewInfo(18),null,null,null,null,null,0);
    }
    private tdxTextView textViewYhcx;
    /**
     * Registers the label that reply handlers update with the selected bank; until this is called,
     * those updates are skipped.
     */
    void SetYhXxText(tdxTextView v){
        textViewYhcx = v;
    }
    /**
     * zzfxm is written both to field 1108 and to field 0. The fund account always comes from
     * mZjzh, not from a parameter, so it reflects the last selection.
     */
    private int ReqJyZqZYh_900(Object objRec,
                               String szSessionName,
                               String strSendMark,
                               tdxV2ReqParam theFixReqParam,
                               String zjmm,
                               int zzfxm,
                               String yhdm,
                               String yhmm,
                               String zzje,
                               String kxzh,
                               String bz) {
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(121, mZjzh);
        theFixReqParam.SetParam(1108,zzfxm);
        theFixReqParam.SetParam(1101,yhdm);
        theFixReqParam.SetParam(1103,kxzh);
        theFixReqParam.SetParam(132,bz);
        theFixReqParam.SetParam(135,zjmm);
        theFixReqParam.SetParam(0,zzfxm);
        theFixReqParam.SetParam(1104,yhmm);
        theFixReqParam.SetParam(1107,zzje);
        return sendReqJyYhZZq(objRec,
                szSessionName,
                900,
                strSendMark,
                theFixReqParam);
    }

    /**
     * Must be called before any bank reply or pick that carries a 1121 value, since those call the
     * listener without a null check.
     */
    void setZqZYhListener(V2JyZqZYhView.ZqZYhViewListener l){
        mZqZYhLister = l;
    }

    /**
     * Starts the bank list load that also carries amounts and the 246 flag; its reply triggers the
     * configured 1176 or 1224 follow-up.
     */
    int ReqZqzyhCxDzj_922(){
        return ReqZqzyhCxDzj922View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_ZQZYH922,
                CreateFixInfoReqParam());
    }
    private int ReqZqzyhCxDzj922View(Object objRec,
                                     String szSessionName,
                                     String strSendMark,
                                     tdxV2ReqParam theFixReqParam){
        // Returns -1 without sending when no request parameters were created.
        if (theFixReqParam == null)
            return -1;
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, 6);
        theFixReqParam.SetParam(1207,"P");
        theFixReqParam.SetParam(362, "Mobile.Stock.dyhyw.dyhzqzyh");
        return sendReqJyYhZZq(objRec,
                szSessionName,
                922,
                strSendMark,
                theFixReqParam);
    }

    /**
     * Same packing and buffer building as the 104 path, used here for functions 900 and 922; it
     * returns -1 on any local failure, otherwise the session send result.
     */
    private int sendReqJyYhZZq(Object objRec,
                               String szSessionName,
                               int nFuncId,
                               String szSendMark,
                               tdxV2ReqParam reqParam){
        int nRet = -1;
        try
        {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname",szSessionName);
            theJson.put("funcid",nFuncId);
            theJson.put("flagmark",szSendMark);
            theJson.put("sendparam",reqParam.GetParamObj());
            nRet=sendReqJyYhZZq(objRec, theJson);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return nRet;
    }
    private int sendReqJyYhZZq(Object objRec,
                               tdxJSONObject theJson){
        //解析json数据，就不需要直接传参数了
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        if(theSendJson==null)
            return -1;

        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol =  tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        if(theJIXCommon.CreateStructToNodeWrite(nFuncId)==false)
            return -1;
        theJIXCommon.InitBuffer();

        Iterator<?> it = theSendJson.keys();
        while(it.hasNext()){
            String key = (String)it.next();
            try
            {
                String value = theSendJson.getString(key);
                int nKey = Integer.parseInt(key);
                theJIXCommon.SetItemValue(nKey, value);
            } catch (JSONException e)
            {
                e.printStackTrace();
                return -1;
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                return -1;
            }
        }
        theJIXCommon.AddEOL();
        theJIXCommon.SetEOR();
        String szShortRequestUrl="ts_newonex."+nFuncId;//短url
        return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName,szShortRequestUrl,theJIXCommon.GetIXCommonPtr(),szSendMak,objRec);
    }

    /**
     * 个股期权转账
     */
    int reqGgqqZz() {
        // Without user info there is no account to route by, so -1 is returned and nothing is
        // sent.
        if (mV2JyUserInfo == null) {
            return -1;
        }

        // The option request buffer comes from V2JyGgqqUtil for this user. Passwords come from
        // view info 2 and 3 and the amount from view info 1, and the currency is fixed at "0".
        JIXCommon JIXComm = V2JyGgqqUtil.getGgqqIXComm(mV2JyUserInfo, mContext);
        JIXComm.SetItemValue("fund_password", mV2JyView.GetJavaViewInfo(INFORTYPE_ZJMM), true);

        tdxV2JyUserInfo.QQYhInfo qqYhInfo = mV2JyUserInfo.mCurQqYhInfo;
        // The bank id and account are added only after a pick in "TM_YZZZ" mode has set
        // mCurQqYhInfo; without one the request goes out without them.
        if (qqYhInfo != null) {
            JIXComm.SetItemValue("bank_id", qqYhInfo.mstrBankId);
            JIXComm.SetItemValue("bank_account", qqYhInfo.mstrAccId);
        }
        JIXComm.SetItemValue("currency_id", "0");
        JIXComm.SetItemValue("bank_password", mV2JyView.GetJavaViewInfo(INFORTYPE_YHMM), true);
        JIXComm.SetItemValue("trans_type", "2");
        JIXComm.SetItemValue("trans_amount", mV2JyView.GetJavaViewInfo(1));
        JIXComm.AddEOL();
        JIXComm.SetEOR();

        // The route name is built from the broker's mstrQsjc; for a value "q" it is
        // "option_q:transfer".
        String strRouteStr = String.format("option_%s:transfer", mV2JyUserInfo.mCurQsTradeInfo.mstrQsjc);
        int nRet = mtdxSessionMgrProtocol.SendTqlDataByJIXComm(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                strRouteStr,
                JIXComm.GetIXCommonPtr(),
                FLAG_GGQQTRANSFER,
                this);
        return nRet;
    }

    /**
     * 个股期权资金查询
     */
    int reqBalanceQry(String szCurrencyId) {
        if (mV2JyUserInfo == null) {
            return -1;
        }

        JIXCommon JIXComm = V2JyGgqqUtil.getGgqqIXComm(mV2JyUserInfo, mContext);
        JIXComm.SetItemValue("currency_id", szCurrencyId);
        JIXComm.AddEOL();
        JIXComm.SetEOR();
        String strRouteStr = String.format("option_%s:balance_query", mV2JyUserInfo.mCurQsTradeInfo.mstrQsjc);
        int nRet = mtdxSessionMgrProtocol.SendTqlDataByJIXComm(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                strRouteStr,
                JIXComm.GetIXCommonPtr(),
                FLAG_GGQQBALANCE,
                this);
        return nRet;
    }

    /**
     * Returns "(主)" only for "1" and "(辅)" for any other value; a null argument would throw.
     */
    private String getZpBz(String zhbz){
       return zhbz.equals("1")?"(主)":"(辅)";
    }

    /**
     * "0" gives "元" when isUnit is set and "人民币" otherwise, "1" gives "美元", and every other code,
     * empty included, gives "港币".
     */
    private String getBzStr(String strbz,boolean isUnit){
        return strbz.equals("0")?(isUnit?"元":"人民币"):(strbz.equals("1")?"美元":"港币");
    }

    /**
     * Queries amounts with function 1176 and field 110 set to 7; the reply fills mKzzjYhxxList.
     */
    int ReqKzzjcx_1176() {
        return ReqKzzj_1176(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                ZQZYHKZZJCX1176,
                CreateFixInfoReqParam());
    }

    private int ReqKzzj_1176(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        int nRet = -1;
        if( theFixReqParam == null)
            return nRet;

        theFixReqParam.SetParam(110, 7);
        nRet = tdxJySendJSON.sendReq(objRec,szSessionName, 1176, strSendMark, theFixReqParam);
        return nRet;
    }


    /**
     * Queries amounts with function 1224 and field 110 set to 5, using the same reply branch as
     * 1176.
     */
    int ReqYecx_1224() {
        return  ReqYecx_1224View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                ZQZYHKZZJCX1224,
                CreateFixInfoReqParam());

    }

    private int ReqYecx_1224View(Object objRec, String szSessionName, String strSendMark, tdxV2ReqParam theFixReqParam) {
        int nRet = -1;
        if( theFixReqParam == null)
            return nRet;

        theFixReqParam.SetParam(110, 5);

        nRet = tdxJySendJSON.sendReq(objRec,szSessionName, 1224, strSendMark, theFixReqParam);
        return nRet;
    }

    /**
     * Shows the amount for the selected entry and the currency in view info 18. It searches
     * mKzzjYhxxList with getJudgeEqual, or yhxxList by account, name and currency when no amount
     * rows are loaded. It shows "0" when nothing matches.
     */
    void setCurKqzj(){

        String curBz = mV2JyView.GetJavaViewInfo(18);
        String curZh;
        String curYhmc;
        int num = -1;
        if(yhxxList.size()!=0) {
            curZh = yhxxList.get(mCurPosition).getZjzh();
            curYhmc = yhxxList.get(mCurPosition).getYhxxxx();
            V2JyYhxx curYhxx = yhxxList.get(mCurPosition);
            if(mKzzjYhxxList.size()!=0){
                for(int i = 0;i<mKzzjYhxxList.size();i++){
                    if(mKzzjYhxxList.get(i).getBz().equals(curBz)&&
                            getJudgeEqual(curYhxx,mKzzjYhxxList.get(i))) {
                        ((V2JyZqZYhView) mV2JyView).setKzzjTxt(mKzzjYhxxList.get(i).getKzzj());//可转出资金
                        break;
                    }
                    // num is set only after a row fails, so it reaches size-1 only when the loop
                    // ends without a break. With 3 rows and a match at index 1, the loop breaks
                    // with num 0 and the matched value stays; with no match, num ends at 2 and "0"
                    // is shown.
                    num = i;
                }
                if(num==mKzzjYhxxList.size()-1) {
                    ((V2JyZqZYhView) mV2JyView).setKzzjTxt("0");//可转出资金
                }
            }
            else {
                for(int i = 0;i<yhxxList.size();i++){
                    if(yhxxList.get(i).getBz().equals(curBz)&&
                            yhxxList.get(i).getZjzh().equals(curZh)&&
                            yhxxList.get(i).getYhxxxx().equals(curYhmc)) {
                        ((V2JyZqZYhView) mV2JyView).setKzzjTxt(yhxxList.get(i).getKzzj());//可转出资金
                        break;
                    }
                    num = i;
                }
                if(num==yhxxList.size()-1) {
                    ((V2JyZqZYhView) mV2JyView).setKzzjTxt("0");//可转出资金
                }
            }
        }
    }

    /**
     * The rule follows the amount query type. For 1176 only the fund account must match. For 1224
     * the bank code must match as well, unless the amount row's code is empty. Any other query
     * type matches nothing, so setCurKqzj shows "0".
     */
    private boolean getJudgeEqual(V2JyYhxx curYhxx,V2JyYhxx yhxxFromList){
        boolean isEqual = false;
        if (mStrCfgKzzjcxFunc.equals("1176")) {
            isEqual = yhxxFromList.getZjzh().equals(curYhxx.getZjzh());
        } else if (mStrCfgKzzjcxFunc.equals("1224")) {
            if(yhxxFromList.getYhdm().isEmpty()){
                isEqual = yhxxFromList.getZjzh().equals(curYhxx.getZjzh());
            } else {
                if(yhxxFromList.getZjzh().equals(curYhxx.getZjzh())&&
                        yhxxFromList.getYhdm().equals(curYhxx.getYhdm())){
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

}
