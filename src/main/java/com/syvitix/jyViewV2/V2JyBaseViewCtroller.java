/*
 * Builds and sends trading and quote requests for a view, and routes their replies back to that
 * view. Most trade requests start from CreateFixInfoReqParam, which fills shared fields from the
 * current user. Each request adds its own keys and goes out through tdxJyTCFullReq.SendReq with a
 * function number and a string send mark. Quote requests instead pass a JSON string to the session
 * manager's SendHqReq. Replies come back through OnRecTqlData and OnHqRec: errors become a message
 * box, and successes are handed to the view with their send mark so it can tell which request
 * answered. SetBaseInfo has to supply the view first, since the reply paths and several requests
 * use mV2JyView without checking it.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the callback target in every send, so the results of all its requests arrive in
 * the OnRecTqlData and OnHqRec overrides below.
 */
public class V2JyBaseViewCtroller extends tdxTxInterface {
    protected Context mContext;
    protected V2JyBaseView mV2JyView;
    /**
     * Taken from the shared static engine when the controller is built; used only for the
     * quote-side SendHqReq calls.
     */
    protected tdxSessionMgrProtocol	mtdxSessionMgrProtocol;
    /**
     * Set only by SetBaseInfo.
     */
    protected long mNativePtr;

    /**
     * Lets code on another thread post a message to close the loading dialog instead of calling
     * dissmissDialog directly.
     */
    public static final int DISMISS_LOADINGDIALOG = 0x100;
    protected tdxLoadingDialog mLoadingDialog;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the controller; any other message code is ignored.
     */
    protected Handler mLoadingDialogHandler  = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_LOADINGDIALOG:	//loadingDialog消失
                    dissmissDialog();
                    break;
                default:
                    break;
            }
        };

    };

    /**
     * tdxTx.mtdxTxEngine must already exist, because the constructor reads the session manager
     * from it. The dialog is bound to the context given here.
     */
    public V2JyBaseViewCtroller(Context context) {
        mContext = context;

        mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        // 初始化进度条对话框
        mLoadingDialog = new tdxLoadingDialog(mContext);
    }

    /**
     * Call this before any reply can arrive. The reply handlers, GetScinfo2, GetTPPrice and
     * setWtjgCtroller all use mV2JyView without a null check.
     */
    public void SetBaseInfo(long nCAtdxViewCtrollerPtr,V2JyBaseView v2View) {
        mNativePtr = nCAtdxViewCtrollerPtr;
        mV2JyView = v2View;
    }

    /**
     * From here to onExitView the methods are empty hooks for subclasses: button, list-dialog and
     * view clicks, notifications, reactivation, bundle data and the view's lifecycle; onNotify
     * reports 0 unless overridden.
     */
    public void onBtnOkClick() {
    }

    public void onBtnCancelClick() {
    }

    public void onDlgListViewClick(int nDlgResult, int nDlgIndex) {

    }

    public void onViewClick(View v) {
    }

    public int onNotify(int sessionID, tdxParam param) {
        return 0;
    }

    public void onV2JyViewReActivity(){

    }

    public void OnSetBundle(Bundle data) {
    }

    public void onViewCreated() {
    }

    //View将执行退出
    public void onExitView() {

    }

    /**
     * Replaces the holding info on the current user object. CreateFixInfoReqParam reads that info
     * for keys 125 and 123, so this changes every later request. A current user must exist,
     * because the result of GetCurJyUserInfo is not checked here.
     */
    public void SetGdInfo(tdxV2JyUserInfo.JyGdInfo theGdInfo) {
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        curJyUserInfo.mGdInfo = theGdInfo;
    }

    /**
     * Answers synchronously through the view's GetJsonInfo, not over the network callback.
     * Parameters are packed in the order zqdm, nSetCode, zqmc, which differs from the signature
     * order. A null zqdm returns the empty JSON array "[]" without asking the view.
     */
    public String GetScinfo2(String zqmc, String zqdm, int nSetCode) {
        if (zqdm == null) {
            return new String("[]");
        } else {
            tdxCallBackMsg theMsg = new tdxCallBackMsg("SCINFO2");
            theMsg.SetParam(zqdm);
            theMsg.SetParam(nSetCode);
            theMsg.SetParam(zqmc);

            return mV2JyView.GetJsonInfo(theMsg.GetMsgString());
        }
    }

    //查询涨停大跌停价格信息
    public String GetTPPrice(String zqmc, String zqdm, int nSetCode, String pressPrice, int price_flag, int xsflag) {
        // Same synchronous pattern as GetScinfo2 under the "TPPRICE" name, with the six parameters
        // packed in signature order.
        tdxCallBackMsg theMsg = new tdxCallBackMsg("TPPRICE");
        theMsg.SetParam(zqmc);
        theMsg.SetParam(zqdm);
        theMsg.SetParam(nSetCode);
        theMsg.SetParam(pressPrice);
        theMsg.SetParam(price_flag);
        theMsg.SetParam(xsflag);

        return mV2JyView.GetJsonInfo(theMsg.GetMsgString());
    }

    /**
     * The shorter overloads fill in "" for pwd and szParam, 0 for zhlb and "" for dzhb, then funnel
     * into the full version. Every overload returns -1 when there is no current user or no request
     * could be built.
     */
    public int ReqGpwt202(String zqDm, String wtJg, String wtSl, int dirType, int wtType) {
        return ReqGpwt202(zqDm,wtJg,wtSl,dirType,wtType,"");
    }
    public int ReqGpwt202(String zqDm,String wtJg,String wtSl,int dirType,
                          int wtType,String pwd) {
        return ReqGpwt202(zqDm,wtJg,wtSl,dirType,wtType,pwd,"");
    }

    public int ReqGpwt202(String zqDm,String wtJg,String wtSl,int dirType,
                          int wtType,String pwd,String szParam) {
        return ReqGpwt202(zqDm,wtJg,wtSl,dirType,wtType,pwd,szParam,0,"");
    }
    //股票委托
    public int ReqGpwt202(String zqDm,String wtJg,String wtSl,int dirType,
                          int wtType,String pwd,String szParam,int zhlb,String dzhb) {
        // Both early exits return this -1; otherwise the result is whatever SendReq returns.
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;
        // Both branches end in CreateFixInfoReqParam(int), because the no-argument overload passes
        // 0. So zhlb only decides which holding fields that method writes.
        if(zhlb == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(zhlb);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(140,zqDm);		//"140":"001845"
        aV2ReqParam.SetParam(145,wtJg);		//"145":"17.9"
        aV2ReqParam.SetParam(144,wtSl);		//"144":"100"
        aV2ReqParam.SetParam(130,dirType);
        aV2ReqParam.SetParam(166,wtType);
        // A null or empty pwd leaves key 135 out entirely rather than sending an empty value.
        if(pwd != null && !pwd.isEmpty()){
            aV2ReqParam.SetParam(135,pwd);
        }
        // Key 1227 is sent only when dzhb is non-empty. The shorter overloads always pass "", so
        // only callers of the full form can set it.
        if(dzhb != null && !dzhb.isEmpty()){
            aV2ReqParam.SetParam(1227,dzhb);
        }

        //其他参数拼接，键中的"F"会被去掉
        if(szParam != null && !szParam.isEmpty()){
            try {
                JSONObject object = new JSONObject(szParam);
                if(object != null && object.length() > 0) {
                    Iterator iterator = object.keys();
                    String key;
                    String value;
                    while (iterator.hasNext()) {
                        key = iterator.next().toString();
                        // optString turns non-string JSON values into their text form, so a number
                        // 5 is sent as "5".
                        value = object.optString(key);
                        // The match is case-sensitive, so a lowercase "f" stays in the key.
                        if (key != null && key.contains("F")) {
                            key = key.replace("F", "");
                        }
                        aV2ReqParam.SetParam(key, value);
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // FLAG_GPWT comes back as szSendMark in OnRecTqlData and is passed on to the view's
        // SetViewInfo.
        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 202,
                FLAG_GPWT, aV2ReqParam);

        return nSendMark;
    }

    //三方存管专用委托
    public int ReqGpwt1384(String zqDm,String wtJg,String wtSl,
                          int dirType,int wtType,String szParam,int mSaveFlag) {

        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;
        if(mSaveFlag == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(mSaveFlag);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(140,zqDm);		//"140":"001845"
        aV2ReqParam.SetParam(145,wtJg);		//"145":"17.9"
        aV2ReqParam.SetParam(144,wtSl);		//"144":"100"
        aV2ReqParam.SetParam(130,dirType);
        aV2ReqParam.SetParam(166,wtType);

        //其他参数拼接，键中的"F"会被去掉
        if(szParam != null && !szParam.isEmpty()){
            try {
                JSONObject object = new JSONObject(szParam);
                if(object != null && object.length() > 0) {
                    Iterator iterator = object.keys();
                    String key;
                    String value;
                    while (iterator.hasNext()) {
                        key = iterator.next().toString();
                        value = object.optString(key);
                        if (key != null && key.contains("F")) {
                            key = key.replace("F", "");
                        }
                        aV2ReqParam.SetParam(key, value);
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 1384,
                FLAG_FUNC_REQ_CDRYWCZ, aV2ReqParam);

        return nSendMark;
    }

    //发送股票信息
    public int ReqGghq178(String zqDm) {
        int	nSendMark	= -1;
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
        aV2ReqParam.SetParam(120,curJyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134,curJyUserInfo.GetJymm(mContext));
        // Key 121 takes the current account's szZjzh when it is non-empty, and falls back to
        // mstrTdxId otherwise, the same rule CreateFixInfoReqParam uses.
        if(null != curJyUserInfo.mCurZjzhInfo && null != curJyUserInfo.mCurZjzhInfo.szZjzh && curJyUserInfo.mCurZjzhInfo.szZjzh.length() > 0) {
            aV2ReqParam.SetParam(121, curJyUserInfo.mCurZjzhInfo.szZjzh);
        }else {
            aV2ReqParam.SetParam(121, curJyUserInfo.mstrTdxId);
        }
        aV2ReqParam.SetParam(110, "7");
        // The page id is added only once the view and its base item info exist, so a request made
        // before SetBaseInfo goes out without key 362.
        if(mV2JyView != null && mV2JyView.GetBaseItemInfo() != null) {
            aV2ReqParam.SetParam(362, mV2JyView.GetBaseItemInfo().GetSDXPageID());
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(140, zqDm);

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 178,
                FLAG_SCINFO_178, aV2ReqParam);

        return nSendMark;
    }

    /**
     * Passes "" as the market, which makes the full version leave out key 100.
     */
    public int ReqGghq102(String zqDm) {
        return ReqGghq102(zqDm,"");
    }

    //市场查询102
    public int ReqGghq102(String zqDm, String mSetCode) {
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (null == curJyUserInfo) {
            return nSendMark;
        }

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();

        if (null == aV2ReqParam) {
            return nSendMark;
        }

        aV2ReqParam.SetParam(140, zqDm);
        aV2ReqParam.SetParam(113, "1");

        //区分市场
        if(mSetCode != null && !mSetCode.isEmpty()) {
            aV2ReqParam.SetParam(100, mSetCode);
        }

        //客户端标识 1217
        aV2ReqParam.SetParam(1217,"MOBILE");

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 102,
                FLAG_SCCX, aV2ReqParam);

        return nSendMark;
    }

    /**
     * Each bound is optional: a null or empty stCode or endCode leaves out key 126 or 127. Key
     * 1207 is always "P", and the request goes out as function 1156 tagged FLAG_QUERY_IPO.
     */
    public int ReqQueryIPO(String stCode, String endCode) {
        int	nSendMark	= -1;
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (null == curJyUserInfo) {
            return nSendMark;
        }

        tdxV2ReqParam req = CreateFixInfoReqParam();

        if (null == req) {
            return nSendMark;
        }

        if(stCode != null && !stCode.isEmpty()) {
            req.SetParam(126, stCode);
        }
        if(endCode != null && !endCode.isEmpty()) {
            req.SetParam(127, endCode);
        }
        req.SetParam(1207, "P");

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 1156,
                FLAG_QUERY_IPO, req);

        return nSendMark;
    }

    /**
     * Sends a symbol search through the session manager rather than SendReq, with every option as
     * a string value. Its result arrives in OnHqRec. Unlike the trade requests it starts from 0,
     * so a JSONException makes it return 0, not -1.
     */
    public int QueryHqGpdm(String zqDm) {
        JSONObject theJson = new JSONObject();
        int	nSendMark	= 0;
        try {
            theJson.put("m_szCode", zqDm);
            theJson.put("m_nOffset", "0");
            theJson.put("m_cWantCount", "30");
            theJson.put("m_bRestrict", "1");
            theJson.put("m_bFindByClass", "1");
            theJson.put("m_bFindSHSZ", "1");
            theJson.put("m_bFindQH", "0");
            theJson.put("m_bFindHK", "0");
            theJson.put("m_bFindMG", "0");
            theJson.put("m_bFindALLOTHER", "1");
            nSendMark = mtdxSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL",theJson.toString(), this);//第二个参数必须为string类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nSendMark;
    }



    //获取行情信息 涨跌幅
    public int getHqZdf(String mHqCode, int mHqSet){
        int	nSendMark	= -1;

        try {
            JSONObject mHqJObj = new JSONObject();

            JSONArray mStkInfoArray = new JSONArray();
            JSONArray mStkInfoArrayAll = new JSONArray();
            mStkInfoArray.put(mHqSet);
            mStkInfoArray.put(mHqCode);
            mStkInfoArrayAll.put(mStkInfoArray);

            mHqJObj.put("StkInfo", mStkInfoArrayAll);//[[1,"510500"]]

            JSONArray mColIdArray= new JSONArray();

            mColIdArray.put(2);
            mColIdArray.put(6);
            mColIdArray.put(14);
            mColIdArray.put(53);
            mColIdArray.put(54);
            mColIdArray.put(25);
            mColIdArray.put(26);

            mHqJObj.put("ColID", mColIdArray);
            nSendMark = mtdxSessionMgrProtocol.SendHqReq("tdxGetCombHq",mHqJObj.toString(), this);//第二个参数必须为string类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nSendMark;
    }

    //请求派口查询
    public int ReqPkcx102(String zqDm) {
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(140, zqDm);
        aV2ReqParam.SetParam(113, "1");

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 102,
                FLAG_PKCX, aV2ReqParam);

        return nSendMark;
    }


    /**
     * 获取证券信息
     * @param strCode
     * @param nCheckRiskFlag
     * @param nWtfs
     * @return
     */
    public int ReqZqxx1124(String strCode,int nCheckRiskFlag,
                           int nWtfs,int mIsBuyFlag,String mRzrqQueryType) {
        // Passes zhlb 0, which then passes a null szParam, so this form adds no extra keys.
        return ReqZqxx1124(strCode,nCheckRiskFlag,nWtfs,mIsBuyFlag,mRzrqQueryType,0);
    }

    public int ReqZqxx1124(String strCode,int nCheckRiskFlag,
                           int nWtfs,int mIsBuyFlag,String mRzrqQueryType,
                           int zhlb) {
        return ReqZqxx1124(strCode,nCheckRiskFlag,nWtfs,mIsBuyFlag,mRzrqQueryType,zhlb,null);
    }

    /**
     * Sets key 959 whenever mRzrqQueryType is non-null, so an empty string is still sent. Keys
     * 510, 1299, 397 and 241 are always sent empty. Unlike ReqGpwt202, extra keys from szParam are
     * copied unchanged, with no "F" removed, and empty keys are skipped.
     */
    public int ReqZqxx1124(String strCode,int nCheckRiskFlag,
                           int nWtfs,int mIsBuyFlag,String mRzrqQueryType,
                           int zhlb,String szParam) {

        int	nSendMark = -1;
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;
        if(zhlb == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(zhlb);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(130, mIsBuyFlag);
        aV2ReqParam.SetParam(140, strCode);
        aV2ReqParam.SetParam(510, "");
        if(mRzrqQueryType != null) {
            aV2ReqParam.SetParam(959, mRzrqQueryType);
        }
        aV2ReqParam.SetParam(1223, nCheckRiskFlag);
        aV2ReqParam.SetParam(1299, "");
        aV2ReqParam.SetParam(397, "");
        aV2ReqParam.SetParam(241, "");

        aV2ReqParam.SetParam(166, nWtfs);

        //附加参数
        if(szParam != null && !szParam.isEmpty()){
            try {
                JSONObject bannerObject = new JSONObject(szParam);
                if(bannerObject != null && bannerObject.length() > 0){
                    Iterator iter = bannerObject.keys();
                    String key;
                    String val;
                    while (iter.hasNext()) {
                        key = iter.next().toString();
                        val = bannerObject.optString(key);
                        if(key != null && !key.isEmpty() && val != null) {
                            aV2ReqParam.SetParam(key, val);
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 1124,
                FLAG_ZQXX, aV2ReqParam);

        return nSendMark;
    }

    /**
     * 获取可委数
     * @param strCode
     * @param nWtfs
     * @param szWtjg
     * @return
     */
    public int ReqZqxx1386(String strCode, int nWtfs, int nXszt,String szWtjg,
                           String szRemark,int nZhlb,String szParam){
        int nSendMark = -1;
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;
        if(nZhlb == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(nZhlb);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(130,nXszt);
        aV2ReqParam.SetParam(140,strCode);
        aV2ReqParam.SetParam(166,nWtfs);
        if(!TextUtils.isEmpty(szWtjg)){
            aV2ReqParam.SetParam(145,szWtjg);
        }
        if(!TextUtils.isEmpty(szRemark)){
            aV2ReqParam.SetParam(1217,szRemark);
        }

        //附加参数
        if(szParam != null && !szParam.isEmpty()){
            try {
                JSONObject bannerObject = new JSONObject(szParam);
                if(bannerObject != null && bannerObject.length() > 0){
                    Iterator iter = bannerObject.keys();
                    String key;
                    String val;
                    while (iter.hasNext()) {
                        key = iter.next().toString();
                        val = bannerObject.optString(key);
                        if(key != null && !key.isEmpty() && val != null) {
                            aV2ReqParam.SetParam(key, val);
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 1386,
                FLAG_FUNC_REQ_CDRXXCX, aV2ReqParam);
        return nSendMark;
    }

    /**
     * 计算可申购数
     * @param strCode
     * @param strPrice
     * @param nXszt
     * @return
     */
    public int ReqJskms110(String strCode,String strPrice,
                           String strKys,int nXszt) {
        // Passes nwtfs -1 and nZhlb 0, so the full version leaves out key 166 and takes the
        // zero-zhlb holding fields.
        return ReqJskms110(strCode,strPrice,strKys,nXszt,-1,0);
    }

    public int ReqJskms110(String strCode,String strPrice,
                           String strKys,int nXszt,int nwtfs,int nZhlb) {
        return ReqJskms110(strCode,strPrice,strKys,nXszt,nwtfs,nZhlb,null);
    }

    public int ReqJskms110(String strCode,String strPrice,
                           String strKys,int nXszt,int nwtfs,int nZhlb,String szParam) {

        int	nSendMark = -1;
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;
        if(nZhlb == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(nZhlb);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(130, nXszt);
        aV2ReqParam.SetParam(140, strCode);
        aV2ReqParam.SetParam(301, strPrice);
        aV2ReqParam.SetParam(949, strKys);
        // Only negative values leave key 166 out; 0 is still sent. For example, -1 from the
        // shortest overload leaves the key unset.
        if(nwtfs >= 0) {
            aV2ReqParam.SetParam(166, nwtfs);
        }

        //附加参数
        if(szParam != null && !szParam.isEmpty()){
            try {
                JSONObject bannerObject = new JSONObject(szParam);
                if(bannerObject != null && bannerObject.length() > 0){
                    Iterator iter = bannerObject.keys();
                    String key;
                    String val;
                    while (iter.hasNext()) {
                        key = iter.next().toString();
                        val = bannerObject.optString(key);
                        if(key != null && !key.isEmpty() && val != null) {
                            aV2ReqParam.SetParam(key, val);
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 110,
                FLAG_JSKMS, aV2ReqParam);

        return nSendMark;
    }

    /**
     * After the base set has already put "64" in key 110, this writes "0" to the same key before
     * sending function 122.
     */
    public int ReqDZD122() {
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(113, "2");
        aV2ReqParam.SetParam(110, "0");

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 122,
                FLAG_DZD, aV2ReqParam);

        return nSendMark;
    }


    /**
     * Uses type "0" and the FLAG_HQZHZTBZ send mark.
     */
    public int ReqZhztbz140() {
        return ReqZhztbz140("0",FLAG_HQZHZTBZ);
    }
    //获取账户状态-注册行情
    public int ReqZhztbz140(String mLx,String szSendMark) {
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(234, mLx);
        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 140,
                szSendMark, aV2ReqParam);

        return nSendMark;
    }

    public int ReqGgGetSystemTime140(String szCzbz,String szSendMark) {
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();

        if(null == aV2ReqParam)
            return nSendMark;

        aV2ReqParam.SetParam(113, szCzbz);

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, 140,
                szSendMark, aV2ReqParam);

        return nSendMark;
    }


    /**
     * Uses zhlb 0, so the holding fields come from the current user's holding info.
     */
    public int ReqJsCx(int nFuncId,String szSendMark,JSONObject JsonObjExtra){
        return ReqJsCx(nFuncId,szSendMark,JsonObjExtra,0);
    }

    //计算、查询类的请求，一般出了资产标识和函数标识，不用自己拼装其他参数。
    public int ReqJsCx(int nFuncId,String szSendMark,JSONObject JsonObjExtra, int mZhlb){
        int	nSendMark	= -1;

        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(null == curJyUserInfo)
            return nSendMark;

        tdxV2ReqParam aV2ReqParam = null;

        if(mZhlb == 0){
            aV2ReqParam = CreateFixInfoReqParam();
        }else {
            aV2ReqParam = CreateFixInfoReqParam(mZhlb);
        }

        if(null == aV2ReqParam)
            return nSendMark;

        if(JsonObjExtra != null) {
            JSONObject theJsonCont = JsonObjExtra;
            try {
                Iterator<String> iterator = theJsonCont.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = theJsonCont.getString(key);
                    try {
                        int nKeyValue = Integer.parseInt(key);
                        aV2ReqParam.SetParam(nKeyValue, value);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        nSendMark = tdxJyTCFullReq.SendReq(this, curJyUserInfo.mstrSessionName, nFuncId,
                szSendMark, aV2ReqParam);
        return nSendMark;
    }

    /**
     * Delegates with 0, so callers that pass zhlb 0 and callers that use this overload get the
     * same result.
     */
    protected tdxV2ReqParam CreateFixInfoReqParam() {
        return CreateFixInfoReqParam(0);
    }

    /**
     * Returns null when there is no current user, and callers treat that as a failed send. Only
     * whether mZhlb is zero matters; its value is never written.
     */
    protected tdxV2ReqParam CreateFixInfoReqParam(int mZhlb) {
        tdxV2JyUserInfo curJyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (null == curJyUserInfo)
            return null;

        tdxV2ReqParam theV2ReqParam = new tdxV2ReqParam();
        theV2ReqParam.SetParam(120, curJyUserInfo.mstrTdxId);
        theV2ReqParam.SetParam(134, curJyUserInfo.GetJymm(mContext));
        if(null != curJyUserInfo.mCurZjzhInfo && null != curJyUserInfo.mCurZjzhInfo.szZjzh && curJyUserInfo.mCurZjzhInfo.szZjzh.length() > 0) {
            theV2ReqParam.SetParam(121, curJyUserInfo.mCurZjzhInfo.szZjzh);
        }else {
            theV2ReqParam.SetParam(121, curJyUserInfo.mstrTdxId);
        }

        if(null != curJyUserInfo.mGdInfo) {
            // With a nonzero mZhlb the view is used without a null check. When the view has a
            // current holding, the user's own mGdInfo, not the view's, fills keys 125 and 123.
            if(mZhlb != 0){
                //没有当前股东信息时按当前账户类别填写
                if(mV2JyView.getCurGdInfo() != null) {
                    theV2ReqParam.SetParam(125, curJyUserInfo.mGdInfo.mGddomain);
                    theV2ReqParam.SetParam(123, curJyUserInfo.mGdInfo.mstrGddm);
                }else {

                    // For example, mZhlb 2 with no current holding in the view and getCurZhlb
                    // returning 3 gives key 125=3 and key 123="". A getCurZhlb result of -1 gives
                    // key 125="".
                    int zhlb = mV2JyView.getCurZhlb();
                    if(zhlb != -1){
                        theV2ReqParam.SetParam(125, zhlb);
                    }else {
                        theV2ReqParam.SetParam(125, "");
                    }
                    theV2ReqParam.SetParam(123, "");
                }
            } else {
                theV2ReqParam.SetParam(125, curJyUserInfo.mGdInfo.mGddomain);
                theV2ReqParam.SetParam(123, curJyUserInfo.mGdInfo.mstrGddm);
            }
        }else {
            theV2ReqParam.SetParam(125, "");
            theV2ReqParam.SetParam(123, "");
        }
        theV2ReqParam.SetParam(110, "64");
        if(mV2JyView != null && mV2JyView.GetBaseItemInfo() != null) {
            theV2ReqParam.SetParam(362, mV2JyView.GetBaseItemInfo().GetSDXPageID());
        }
        return theV2ReqParam;
    }

    /**
     * Errors are checked in two layers: a nonzero nErrFlag shows szResult, and a negative return
     * number shows the returned error text. Both layers close the loading dialog before the
     * message box. The success path passes the send mark and result to the view and leaves the
     * dialog as it is.
     */
    @Override
    public void OnRecTqlData(String szSessionName,
                             String szTqlName,
                             int	 nErrFlag,
                             String szResult,
                             String szSendMark,
                             JIXCommon theJIXComm){
        if (nErrFlag != 0) {
            //交易接口调用失败，关闭进度条
            dissmissDialog();
            mV2JyView.tdxMessageBox(szResult);
            return;
        }
        int nReturnNo = theJIXComm.GetReturnNo();
        if(nReturnNo < 0) {
            //交易接口返回错误，关闭进度条
            dissmissDialog();

            mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            return;
        }

        mV2JyView.SetViewInfo(szSendMark, theJIXComm);
    }


    /**
     * Forwards the price straight to the view, so SetBaseInfo must have run first.
     */
    public void setWtjgCtroller(String price){
        mV2JyView.setWtjg(price);
    }



    //函数标识
    public static final String FLAG_ZQXX = "zqxx_1124";
    /**
     * Send-mark strings. Those passed to SendReq here come back unchanged as szSendMark in
     * OnRecTqlData and go to the view's SetViewInfo, so each kind of request that needs its own
     * handling needs its own value.
     */
    public static final String FLAG_PKCX = "FLAG_PKCX";
    public static final String FLAG_FUNC_REQ_CDRYWCZ = "cdrywcz_1384";
    public static final String FLAG_FUNC_REQ_CDRXXCX = "cdrxxcx_1386";//可委数查询
    public static final String FLAG_DZD = "dzd_122";

    public static final String FLAG_QUERY_IPO = "query_ipo";
    public static final String FLAG_QUERY_HQ_GGDM = "query_hq_gpdm";

    public static final String FLAG_SCCX = "sccx_102";
    public static final String FLAG_SCINFO_178 = "scinfo_178";

    public static final String FLAG_GFCX = "gfcx_1114";
    public static final String FLAG_GFCX1 = "gfcx_1114_1";
    public static final String FLAG_GFCXERR = "gfcx_err";
    public static final String FLAG_WEBCX = "web_ydmcx";
    public static final String FLAG_HBJJCX = "hbjjcx_1114";
    public static final String FLAG_HBJJDMCX = "hbjjdmcx_1114";
    public static final String FLAG_KFSJJDMCX = "kfsjjdmcx_2116";
    public static final String FLAG_KFSJJDMSHCX = "kfsjjdmshcx_2106";
    public static final String FLAG_KFSJJDMZHCX = "kfsjjdmzhcx_2106";
    public static final String FLAG_HBJJRANSOMCX = "hbjjransomcx_1114";
    public static final String FLAG_KFSJJDMSIVIDENGCX = "kfsjjdmsividendcx_2106";
    public static final String FLAG_CXKJYHYCCCX = "cxkjyhycccx_1502";
    public static final String FLAG_CXKJYHY = "cxkjyhy_1506";
    public static final String FLAG_DJMCCX = "djmc_1404";
    public static final String FLAG_DJMRCX = "djmr_1408";
    public static final String FLAG_XJMCCX = "xjmc_1404";
    public static final String FLAG_XJMRCX = "xjmr_1408";
    public static final String FLAG_JSKMS = "jskms_110";
    public static final String FLAG_GPWT = "gpwt_202";
    public static final String FLAG_HQZHZTBZ = "hqzhztbz_140";
    public static final String FLAG_XGSGCX = "xgsgcx_1156";
    public static final String FLAG_ZXRQMC = "zxrqmc_3410";
    public static final String FLAG_XYGFCX = "xygfcx_3202";
    public static final String FLAG_XYGFCX_3202 = "xygfcx_3202_1";
    public static final String FLAG_XYJYRQMCZQCX = "xyjyrqmczqcx_3202";
    public static final String FLAG_JJSH = "jjsh_3028";
    public static final String FLAG_ETFRGCDCX = "etfrgcdcx_3028";

    //期货合约查询
    public static final String FLAG_QHHYCX = "qhhycx_1504";
    //期货委托
    public static final String FLAG_QHWT = "qhwt_1500";
    //期货持仓查询
    public static final String FLAG_QHCCCX = "QryInvestorPosition";
    //期货可用资金查询
    public static final String FLAG_QHKYZJ = "QryTradingAccount";

    public static final String FLAG_RECEWT = "FLAG_RECEWT";

    /**
     * These strings are declared but not read anywhere in the controller's own code.
     */
    public static final String FLAG_GG_VERSION_HGT = "HGT";//沪港通
    public static final String FLAG_GG_VERSION_SGT = "SGT";//深港通
    public static final String FLAG_GG_VERSION_MG = "USA";

    protected static final String KEY_FLAGMARK = "flagmark";
    protected static final String KEY_FUNCID = "funcid";
    protected static final String KEY_SENDPARAM = "sendparam";
    protected static final String KEY_SESSIONNAME = "sessionname";

    /**
     * Succeeds only when nErrFlag is 0 and szFuncName is non-null: the result goes to the view
     * first, then to the base class. Any other case shows szJsonResult as a message. Unlike
     * OnRecTqlData, it never closes the loading dialog.
     */
    @Override
    public void OnHqRec(int nErrFlag,String szFuncName,String szJsonResult,
                           String szSendMark,Object objRec){
        if(nErrFlag == 0 && szFuncName != null) {
            mV2JyView.OnQueryHqGpdmResult(szFuncName,szJsonResult);
            super.OnHqRec(nErrFlag,szFuncName,szJsonResult,szSendMark,objRec);
        }else {
            mV2JyView.tdxMessageBox(szJsonResult);
        }
    }

    /**
     * Shows the dialog before setting its text. The dialog closes through dissmissDialog, a
     * DISMISS_LOADINGDIALOG message or the error paths of OnRecTqlData.
     */
    protected void showLoadingDialog(String mMsg) {
        if(mLoadingDialog != null){
            mLoadingDialog.show();
            mLoadingDialog.setText(mMsg);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void SetUseTxmmFlag(int mShowFlag){
    }

    /**
     * Does nothing unless the dialog is showing, so calling it twice or before the dialog is shown
     * has no effect.
     */
    public void dissmissDialog() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }
}
