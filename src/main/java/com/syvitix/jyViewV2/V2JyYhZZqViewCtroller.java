/*
 * Runs a transfer of money from a bank account into the securities fund account. A bank query
 * (function 908 with send mark "yhcx", or function 922) comes back in OnRecTqlData. That handler
 * rebuilds the picker list and the account lists, and the first entry becomes the current
 * selection. The user can then pick another bank or currency in the list dialogs opened by
 * onViewClick. onBtnOkClick checks the required fields and shows a confirm box, and
 * ReqYhzzqJyWt_900 sends function 900 using the selected mYhdm, mYhzh, mZjzh and the view's
 * fields. For option accounts, setQQYhdataAndView and reqGgqqZz take a separate path through
 * mCurQqYhInfo.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.JyGgqqView.V2JyGgqqUtil;
import com.syvitix.javaControl.tdxLog;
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

public class V2JyYhZZqViewCtroller extends V2JyBaseViewCtroller {

    /**
     * Label that shows the current bank, set through setTextView; the query replies and
     * setQQYhdataAndView write the first entry into it only when it is non-null.
     */
    private tdxTextView mrYhmcTextView;
    /**
     * Account, bank code and currency flag of the current selection; they stay empty (mBz stays
     * "0") until a query reply or a picker choice fills them, and ReqYhzzqJyWt_900 sends whatever
     * they hold at that moment.
     */
    private String mYhzh = "";
    private String mYhdm = "";
    private String mBz = "0";

    /**
     * Display strings for the bank picker; the dialog's index is used to look up mQQYHList,
     * theJsonArray or mYhxxList, so each entry must sit at the same position as its record.
     */
    private JSONArray yhmcJsonArray = new JSONArray();

    /**
     * Holds the V2JyYhxx objects from the 922 reply, stored directly in the JSONArray and cast
     * back on read.
     */
    private JSONArray theJsonArray = new JSONArray();
    /**
     * Currency names for the currency picker; only the names "人民币", "美元" and "港币" change mBz when
     * chosen.
     */
    private JSONArray mBzJsonArray = new JSONArray();

    private final static int DLG_XZYH = 1;
    private final static int DLG_XZBZ = 2;

    /**
     * Send marks attached to requests; OnRecTqlData compares them case-insensitively to decide how
     * to handle a reply.
     */
    private final static String FLAG_YHCX = "yhcx";
    private final static String FLAG_YHZZQ = "yhzzqcgbs";
    private final static String FLAG_YHZZQ922 = "yhzzqcgbs922";
    private final static String FLAG_YHZZQBUTTONLOCK = "yhzzqcgbslock";

    private V2JyYhZZqView.OnYhZZqViewListener mListener = null;
    private String mZjzh = null;
    /**
     * Distinct bank accounts from the 908 reply, deduplicated with contains(), while mYhxxList
     * keeps every row.
     */
    private List<String> mYhzhList = new ArrayList<>();
    private List<V2JyYhxx> mYhxxList = new ArrayList<>();
    public static final int INFORTYPE_ZJMM = 2; // 资金密码
    public static final int INFORTYPE_YHMM = 3; // 银行密码
    private static final int INFORTYPE_ZZJE = 1; // 转账金额

    /**
     * View ids that onViewClick switches on to open the bank or currency picker.
     */
    private static final int UIJYY2ZVIEW_COMMXZYH  = 4;   ///< 选择银行下拉框
    private static final int UIJYY2ZVIEW_COMMXZBZ  = 11;   ///< 选择币种下拉框
    /**
     * Picker-text mode read from trade config key "YZZZ_YHDM" (default 1): 0 lists bank names
     * alone, any other value puts the bank code in front of the name.
     */
    private int mCfgYzzzYhdm = 0;
    private tdxV2JyUserInfo mV2JyUserInfo = null;
    private ArrayList<tdxV2JyUserInfo.QQYhInfo> mQQYHList;

    public V2JyYhZZqViewCtroller(Context it) {
        super(it);
        mV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        mCfgYzzzYhdm = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(),"YZZZ_YHDM",1);
    }

    /**
     * Appends the bank name of each entry in the user's option bank list to yhmcJsonArray without
     * clearing it first, shows the first name, and resets the currency to "0".
     */
    void setQQYhdataAndView(){
        if (null!=mV2JyUserInfo){
            mQQYHList=mV2JyUserInfo.mListQqYhInfo;
        }
        if(mQQYHList!=null){
            for (tdxV2JyUserInfo.QQYhInfo qqYhInfo : mQQYHList) {
                yhmcJsonArray.put(qqYhInfo.mstrBankName);
            }
        }

        // With no bank names the label is left unchanged.
        if( yhmcJsonArray.length() != 0 && mrYhmcTextView  != null){
            try{
                mrYhmcTextView.setText(yhmcJsonArray.getString(0));
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        ((V2JyYhZZqView)(this.mV2JyView)).setBzByFlag("0");
    }


    /**
     * 校验输入后弹出转入确认框
     */
    public void onBtnOkClick(int pdCWBT)
    {
        // Stops before any field check when no bank list has been loaded.
        if (yhmcJsonArray == null || yhmcJsonArray.length() == 0){
            this.mV2JyView.tdxMessageBox("没有查询到银行信息！");
            return ;
        }
        boolean ret;
        // pdCWBT chooses which fields are required: 0 amount only, 1 fund password and amount, 2
        // bank password and amount, and 3 or any other value all three. Each check returns true on
        // failure and shows its own box, and || stops at the first failure, so only one message
        // appears.
        switch (pdCWBT){
            case 0:
                ret = isCheckJE();
                break;
            case 1:
                ret = ischeckZJMM() || isCheckJE();
                break;
            case 2:
                ret = ischeckYHMM() || isCheckJE();
                break;
            case 3:
                ret = ischeckZJMM() || ischeckYHMM() || isCheckJE();
                break;
            default:
                ret = ischeckZJMM() || ischeckYHMM() || isCheckJE();
        }
        if (ret){
            return;
        }
        // Builds the confirm text from the amount (field 1) and the currency unit (field 18);
        // amount "500" with currency "0" gives "您确定要转入资金500 元吗？". The box uses id 8194 with 确定/取消
        // buttons, and the view is locked right after it is shown.
        this.mV2JyView.tdxMessageBox(8194,"提示","您确定要转入资金"+ mV2JyView.GetJavaViewInfo(1) + getBzUnit(this.mV2JyView.GetJavaViewInfo(18))+"吗？","确定","取消");
        ((V2JyYhZZqView)(this.mV2JyView)).setLockJy(true);
    }
    /**
     * 发送银行转证券请求900
     */
    void ReqYhzzqJyWt_900()
    {
        // Fills function 900 from view field 2 (fund password), field 3 (bank password), field 1
        // (amount) and field 18 (currency), with direction 0. mYhdm and mYhzh come from the last
        // query reply or picker choice.
        ReqJyYhZZq_900(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_YHZZQ,CreateFixInfoReqParam(),mV2JyView.GetJavaViewInfo(2),0,mYhdm, mV2JyView.GetJavaViewInfo(3),
                mV2JyView.GetJavaViewInfo(1),mYhzh,mV2JyView.GetJavaViewInfo(18));
    }

    private boolean ischeckZJMM(){
        boolean ret = false;
        if(mV2JyView.GetJavaViewInfo(2).length() == 0)
        {
            ret = true;
            this.mV2JyView.tdxMessageBox(8192,"提示","请输入资金密码","确定",null);
            ((V2JyYhZZqView)(this.mV2JyView)).setLockJy(true);
        }
        return ret;
    }
    private boolean ischeckYHMM(){
        boolean ret = false;
        if(mV2JyView.GetJavaViewInfo(3).length() == 0)
        {
            ret = true;
            this.mV2JyView.tdxMessageBox(8192,"提示","请输入银行密码","确定",null);
            ((V2JyYhZZqView)(this.mV2JyView)).setLockJy(true);
        }
        return ret;
    }
    private boolean isCheckJE(){
        boolean ret = false;
        // Rejects only an empty amount or the exact text "0"; values such as "0.00" pass this
        // check.
        if(mV2JyView.GetJavaViewInfo(1).length()==0 || mV2JyView.GetJavaViewInfo(1).equals("0"))
        {
            ret = true;
            this.mV2JyView.tdxMessageBox(8192,"提示","请输入金额且不小于0元","确定",null);
            ((V2JyYhZZqView)(this.mV2JyView)).setLockJy(true);
        }
        return ret;
    }

    /**
     * 接收类的点击控件响应事件调用
     */
    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        switch(v.getId())
        {
            //UI:选择银行
            case UIJYY2ZVIEW_COMMXZYH:
                // Bank picker callback; it records the picked entry in shared state and writes its
                // display text into the clicked view.
                UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int which)
                    {
                        onDlgListViewClick(DLG_XZYH,which);
                        if(v instanceof tdxTextView)
                        {
                            // In "TM_YZZZ" mode the index selects from the option bank list and
                            // sets mCurQqYhInfo, which reqGgqqZz later reads.
                            if(((V2JyYhZZqView)(mV2JyView)).getYhywFlag().equals("TM_YZZZ")){
                                try{
                                    ((tdxTextView)v).setText((String) yhmcJsonArray.get(which));
                                    mV2JyUserInfo.mCurQqYhInfo=mQQYHList.get(which);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }else {
                                try{
                                    V2JyYhxx y;
                                    // "TM_DYHYZZZ" mode picks from the 922 records in
                                    // theJsonArray; any other mode picks from the 908 records in
                                    // mYhxxList.
                                    if(((V2JyYhZZqView)(mV2JyView)).getYhywFlag().equals("TM_DYHYZZZ")){
                                        y = (V2JyYhxx) theJsonArray.get(which);
                                    }else {
                                        y = mYhxxList.get(which);
                                    }
                                    mBz = y.getBz();
                                    ((V2JyYhZZqView)(mV2JyView)).setBzByFlag(mBz);
                                    mYhdm = y.getYhdm();
                                    mYhzh = y.getYhzh();
                                    mZjzh = y.getZjzh();
                                    ((tdxTextView)v).setText((String) yhmcJsonArray.get(which));
                                    // A non-empty value is parsed with Integer.parseInt and passed
                                    // to the listener, so setViewListener must have been called
                                    // beforehand.
                                    if(y.getYzzrmmqk().length()!=0){
                                        mListener.YhZZqViewListener(Integer.parseInt(y.getYzzrmmqk()));
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                this.mV2JyView.tdxListViewDialog(DLG_XZYH, "选择银行", yhmcJsonArray.toString(), "取消", l);
                break;

            //UI:选择币种弹出框
            case UIJYY2ZVIEW_COMMXZBZ:
                UIDialogBase.OnTdxListViewListener z= new UIDialogBase.OnTdxListViewListener()
                {
                    @Override
                    public void OnListViewClick(int which)
                    {
                        onDlgListViewClick(DLG_XZBZ,which);
                        if(v instanceof tdxTextView)
                        {
                            try
                            {
                                // A name outside the three known currencies is still shown in the
                                // view but leaves mBz at its old value.
                                String szBz = (String) mBzJsonArray.get(which);
                                if (szBz.equals("人民币")) {
                                    mBz = "0";
                                } else if (szBz.equals("美元")) {
                                    mBz = "1";
                                } else if (szBz.equals("港币")) {
                                    mBz = "2";
                                }
                                ((tdxTextView)v).setText(szBz);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                };
                this.mV2JyView.tdxListViewDialog(DLG_XZBZ, "选择币种", mBzJsonArray.toString(), "取消", z);
                break;
        }
    }
    /**
     * 发送转入资金
     * @param objRec		数据回调对象
     * @param szSessionName		证券session
     * @param strSendMark	发送页面标识
     * @param theFixReqParam	固定参数
     * @param zjmm			资金密码
     * @param zzfxm			转帐方向
     * @param yhdm			银行代码
     * @param yhmm			银行密码
     * @param zzje			金额
     * @param kxzh			银行账号
     * @param bz			币种
     * @return				发送结果，失败返回-1
     */
    private int ReqJyYhZZq_900(Object objRec,String szSessionName,String strSendMark,
                               tdxV2ReqParam theFixReqParam,String zjmm,int zzfxm,
                               String yhdm,String yhmm,String zzje,String kxzh,String bz)
    {
        // Returns -1 without sending when no fixed request parameters are available.
        int nRet = -1;
        if (theFixReqParam == null)
        {
            return nRet;
        }
        // Writes the transfer fields under numeric ids into the request; the direction value is
        // set under two ids.
        theFixReqParam.SetParam(121, mZjzh);
        theFixReqParam.SetParam(1108, zzfxm);
        theFixReqParam.SetParam(1101, yhdm);
        theFixReqParam.SetParam(1103, kxzh);
        theFixReqParam.SetParam(132, bz);
        theFixReqParam.SetParam(135, zjmm);
        theFixReqParam.SetParam(0, zzfxm);
        theFixReqParam.SetParam(1104, yhmm);
        theFixReqParam.SetParam(1107, zzje);
        nRet = sendReqJyYhZZq(objRec,szSessionName,900,strSendMark,theFixReqParam);
        return nRet;
    }


    /**
     * Wraps session, function id, send mark and parameters into one JSON object and passes it to
     * the overload that does the sending.
     */
    private int sendReqJyYhZZq(Object objRec,String szSessionName,int nFuncId,String szSendMark,tdxV2ReqParam reqParam){
        int nRet = -1;
        try {
            tdxJSONObject theJson = new tdxJSONObject();
            theJson.put("sessionname",szSessionName);
            theJson.put("funcid",nFuncId);
            theJson.put("flagmark",szSendMark);
            theJson.put("sendparam",reqParam.GetParamObj());
            nRet = sendReqJyYhZZq(objRec,theJson);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return nRet;

    }


    /**
     * Reads the JSON back and gets the session's cache pointer. It builds a write structure for
     * nFuncId and copies each sendparam entry, whose key must parse as an integer id, into the
     * buffer. Any parse failure returns -1 before anything is sent.
     */
    private int sendReqJyYhZZq(Object objRec, tdxJSONObject theJson)
    {
        String szSessionName = theJson.getString("sessionname");
        int nFuncId = theJson.getInt("funcid");
        String szSendMak = theJson.getString("flagmark");
        JSONObject theSendJson = theJson.getJSONObject("sendparam");
        // Without parameters there is nothing to build, so -1 is returned.
        if ((theSendJson == null)){
            return -1;
        }
        JIXCommon theJIXCommon = new JIXCommon();
        tdxSessionMgrProtocol theTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        long nPtr = theTdxSessionMgrProtocol.GetIXCacheInst(szSessionName);
        theJIXCommon.SetCache(nPtr);
        if (theJIXCommon.CreateStructToNodeWrite(nFuncId))
        {
            theJIXCommon.InitBuffer();
            Iterator<?> it = theSendJson.keys();
            while (it.hasNext())
            {
                String key = (String) it.next();
                try
                {
                    String value = theSendJson.getString(key);
                    int nKey = Integer.parseInt(key);
                    theJIXCommon.SetItemValue(nKey,value);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return -1;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return -1;
                }
            }
            // The line and record end markers close the buffer before it is sent on route
            // "ts_newonex.<funcid>", for example "ts_newonex.900".
            theJIXCommon.AddEOL();
            theJIXCommon.SetEOR();
            return theTdxSessionMgrProtocol.SendX5BridgeData(szSessionName, "ts_newonex." + nFuncId, theJIXCommon.GetIXCommonPtr(), szSendMak, objRec);
        }
        return -1;
    }



    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
        tdxLog.d("TAG","==yhzzq==szSendMark="+szSendMark);
        tdxLog.d("TAG","==yhzzq==szResult="+szResult);
        // The transfer reply notifies the view under FLAG_YHZZQBUTTONLOCK before the error checks,
        // so the view hears about it whether the transfer succeeded or failed.
        if (szSendMark.equalsIgnoreCase(FLAG_YHZZQ)){
            mV2JyView.SetViewInfo(FLAG_YHZZQBUTTONLOCK, theJIXComm);
        }
        // nErrFlag reports a transport failure, with its text in szResult; a non-zero return
        // number means the server rejected the request, with its text from GetErrmsg.
        if (nErrFlag != 0){
            dissmissDialog();
            mV2JyView.tdxMessageBox(szResult);
        }else{
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo != 0)
            {
                dissmissDialog();
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            }else{
                if(szSendMark.equalsIgnoreCase(FLAG_YHCX)){
                    int nYhxxNum = theJIXComm.GetTotalReturn();
                    mYhzhList.clear();
                    mYhxxList.clear();
                    yhmcJsonArray = new JSONArray();
                    theJIXComm.MoveToFirst();
                    for(int i = 1; i < nYhxxNum+1; i++)
                    {
                        theJIXComm.MoveToLine(i);
                        V2JyYhxx yhxx = new V2JyYhxx();
                        yhxx.setYhxxxx(theJIXComm.GetItemValueFromID(1102));
                        String yhzh = theJIXComm.GetItemValueFromID(1103);
                        yhxx.setYhzh(yhzh);
                        String Bz = theJIXComm.GetItemValueFromID(132);
                        yhxx.setBz(Bz);
                        String yhdm = theJIXComm.GetItemValueFromID(1101);
                        String zjzh = theJIXComm.GetItemValueFromID(121);
                        yhxx.setYhdm(yhdm);
                        yhxx.setZjzh(zjzh);
                        yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
                        yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
                        if(!mYhzhList.contains(yhzh))
                        {
                            mYhzhList.add(yhzh);
                        }
                        mYhxxList.add(yhxx);
                        // With mode 0 the entry is just the bank name; otherwise code "A1" and
                        // name "Bank" give "A1Bank".
                        if (mCfgYzzzYhdm == 0){
                            yhmcJsonArray.put(theJIXComm.GetItemValueFromID(1102));
                        }else {
                            yhmcJsonArray.put(yhdm+theJIXComm.GetItemValueFromID(1102));
                        }
                    }


                    // The first record becomes the default selection, matching the first picker
                    // entry shown in the label.
                    if(mYhxxList.size()!=0){
                        V2JyYhxx y = mYhxxList.get(0);
                        mBz = y.getBz();
                        ((V2JyYhZZqView)(mV2JyView)).setBzByFlag(mBz);
                        mYhdm = y.getYhdm();
                        mYhzh = y.getYhzh();
                        mZjzh = y.getZjzh();
                        if(mrYhmcTextView!=null&&yhmcJsonArray.length() != 0){
                            mrYhmcTextView.setText(yhmcJsonArray.optString(0)) ;
                        }
                        if(y.getYzzrmmqk().length() != 0){
                            mListener.YhZZqViewListener(Integer.parseInt(y.getYzzrmmqk()));
                        }
                    }
                }
                // 922 reply: each entry is shown as primary/secondary marker, then fund account,
                // then bank name. A flag of "1" gives "(主)" and any other value gives "(辅)".
                if(szSendMark.equalsIgnoreCase(FLAG_YHZZQ922)){
                    int nYhxxNum = theJIXComm.GetTotalReturn();
                    theJsonArray = new JSONArray();
                    yhmcJsonArray = new JSONArray();
                    theJIXComm.MoveToFirst();
                    for(int i = 1; i < nYhxxNum+1; i++)
                    {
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
                        //主辅账户标志
                        yhxx.setZzhbz(theJIXComm.GetItemValueFromID(246));
                        yhxx.setYzzrmmqk(theJIXComm.GetItemValueFromID(1120));
                        yhxx.setYzzcmmqk(theJIXComm.GetItemValueFromID(1121));
                        theJsonArray.put(yhxx);
                        yhmcJsonArray.put(getZpBz(yhxx.getZzhbz()) + yhxx.getZjzh() + yhxx.getYhxxxx());
                    }

                    try{
                        // get(0) throws JSONException on an empty reply; the exception is caught,
                        // so the previous selection stays as it was.
                        V2JyYhxx y = (V2JyYhxx)theJsonArray.get(0);
                        mBz = y.getBz();
                        ((V2JyYhZZqView)(mV2JyView)).setBzByFlag(mBz);
                        mYhdm = y.getYhdm();
                        mYhzh = y.getYhzh();
                        mZjzh = y.getZjzh();
                        if(mrYhmcTextView!=null){
                            mrYhmcTextView.setText(getZpBz(y.getZzhbz())+ y.getZjzh()+ y.getYhxxxx());
                        }
                        if(y.getYzzrmmqk().length()!=0){
                            mListener.YhZZqViewListener(Integer.parseInt(y.getYzzrmmqk()));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
                // Every successful reply, whatever its mark, is forwarded to the view with its
                // send mark.
                this.mV2JyView.SetViewInfo(szSendMark, theJIXComm);
            }
        }
    }

    /**
     * 发送查询银行账号908
     * 查询银行账号信息
     */
    public int ReqZZYhCx_908()
    {
        // Sends the literal "yhcx", which equals FLAG_YHCX, so the reply is handled by the 908
        // branch of OnRecTqlData.
        return  tdxJyXxyhReq.ReqZZYhCx(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                "yhcx", CreateFixInfoReqParam(),
                null, "WSWT",
                null, null,
                null, null, null, null,0);
    }

    public void setTextView(tdxTextView view)
    {
        this.mrYhmcTextView = view;
    }

    public void setViewListener(V2JyYhZZqView.OnYhZZqViewListener listener)
    {
        this.mListener = listener;
    }

    /**
     * 发送查询922
     * 新模式银行账号信息
     * */
    public int ReqYhZZqCx_922()
    {
        // The reply comes back marked FLAG_YHZZQ922 and rebuilds theJsonArray and the picker text.
        return ReqYhZZqCx922View(this,
                tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),
                FLAG_YHZZQ922,CreateFixInfoReqParam());
    }

    private int ReqYhZZqCx922View(Object objRec,String szSessionName,String strSendMark,
                                  tdxV2ReqParam theFixReqParam){
        int nRet = -1;
        if(theFixReqParam == null)
        {
            return nRet;
        }
        // Fixed fields for the 922 query, sent through the same path as the transfer.
        theFixReqParam.SetParam(125,"");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110,6);
        theFixReqParam.SetParam(1207,"P");
        theFixReqParam.SetParam(362,"Mobile.Stock.dyhyw.dyhyhzzq");
        nRet = sendReqJyYhZZq(objRec,szSessionName,922,strSendMark,theFixReqParam);
        return nRet;
    }

    /**
     * 银证转账。
     */
    public int reqGgqqZz() {
        // Returns -1 without user info. If no option bank has been selected, the bank id and
        // account are left out of the request.
        if (null==mV2JyUserInfo){
            return -1;
        }
        JIXCommon JIXComm = V2JyGgqqUtil.getGgqqIXComm(mV2JyUserInfo,mContext);
        // The passwords are set with the extra true flag, while currency is always "0" and the
        // transfer type is always "1".
        JIXComm.SetItemValue("fund_password",mV2JyView.GetJavaViewInfo(2),true);
        tdxV2JyUserInfo.QQYhInfo qqYhInfo = mV2JyUserInfo.mCurQqYhInfo;
        if (null!=qqYhInfo){
            JIXComm.SetItemValue("bank_id", qqYhInfo.mstrBankId);
            JIXComm.SetItemValue("bank_account", qqYhInfo.mstrAccId);
        }
        JIXComm.SetItemValue("currency_id","0");
        JIXComm.SetItemValue("bank_password",mV2JyView.GetJavaViewInfo(3),true);
        JIXComm.SetItemValue("trans_type","1");
        JIXComm.SetItemValue("trans_amount",mV2JyView.GetJavaViewInfo(1));

        JIXComm.AddEOL();
        JIXComm.SetEOR();
        // The route is built from the broker's short name, for example "option_X:transfer" when
        // mstrQsjc is "X"; the reply carries FLAG_GGQQTRANSFER.
        String strRouteStr = String.format("option_%s:transfer",mV2JyUserInfo.mCurQsTradeInfo.mstrQsjc);
        return this.mtdxSessionMgrProtocol.SendTqlDataByJIXComm(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), strRouteStr, JIXComm.GetIXCommonPtr(), FLAG_GGQQTRANSFER, this);
    }

    static final String FLAG_GGQQTRANSFER = "GGQQTRANSFER";

    /**
     * Only the exact flag "1" counts as primary; any other value is shown as secondary.
     */
    private String getZpBz(String bz){return bz.equals("1") ? "(主)" : "(辅)";}
    /**
     * Maps currency flag "0", "1" and "2" to a unit with a leading space; any other flag gives an
     * empty unit.
     */
    String getBzUnit(String szBz){
        String szUnit = "";
        if (szBz.equals("0")) {szUnit = " 元";}
        if (szBz.equals("1")) {szUnit = " 美元";}
        if (szBz.equals("2")) {szUnit = " 港元";}
        return szUnit;
    }

}
