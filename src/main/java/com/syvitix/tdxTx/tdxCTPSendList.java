/*
 * Serializes CTP query requests so only one is outstanding at a time, while every other request
 * goes straight to the session manager. SendCtpData queues queries and schedules the head request
 * on the app handler. OnCtpDataRec runs for each response: it matches the response against the
 * head, may resend it once, then removes it and schedules the next. mCurSendingInfo is kept as the
 * list's first entry, or null when the list is empty, and the private SendCtpData reads it when
 * the delayed task runs.
 */
package com.syvitix.tdxTx;

import android.content.Context;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

// ctp请求发送
public class tdxCTPSendList {
    /**
     * Pending CTP queries in arrival order; the head is the one in flight, and it stays in the
     * list until its response is accepted.
     */
    protected ArrayList<CTPSendInfo> mCtpSendInfoList=null;
    protected CTPSendInfo mCurSendingInfo=null;
    private Context mContext;
    /**
     * Returned by OnCtpDataRec when a failed response has triggered a resend, so the caller can
     * hold that response back from the requester.
     */
    public static final int ERR_NEEDRESEND = 4352;// 需要重发
    /**
     * Running count of resends, only shown in the toast text.
     */
    protected int mResendTime=0;

    public tdxCTPSendList(Context context) {
        mContext = context;
        mCtpSendInfoList = new ArrayList<CTPSendInfo>();//CTP查询发送列表
    }

    /**
     * Always returns 1. Only tql names starting with the CTP query prefix are queued; the first
     * one into an empty queue becomes current and is sent 1000 ms later, while later ones wait for
     * the response to the one before. Everything else is sent at once, bypassing the queue.
     */
    synchronized public int SendCtpData(String strSessionName,String strTqlName, String strCont, String strMark, Object objRec) {
        CTPSendInfo theCTPSendInfo = new CTPSendInfo();
        theCTPSendInfo.mstrSessionName = strSessionName;
        theCTPSendInfo.mstrTqlName = strTqlName;
        theCTPSendInfo.mstrSendCont = strCont;
        theCTPSendInfo.mstrSendMark = strMark;
        theCTPSendInfo.mRecObj = objRec;

        if(strTqlName.startsWith("JSON://CTP.ReqQry")){
            mCtpSendInfoList.add(theCTPSendInfo);//加入到发送列表
            if (mCurSendingInfo == null){
                mCurSendingInfo = theCTPSendInfo; //设置当前发送
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SendCtpData();
                    }
                }, 1000);
            }
        }else{
            tdxTxEngine TxE = tdxTx.mtdxTxEngine;
            tdxSessionMgrProtocol session = TxE.GetSessionMgrProtocol();
            session.SendTqlData(theCTPSendInfo.mstrSessionName, theCTPSendInfo.mstrTqlName, theCTPSendInfo.mstrSendCont, theCTPSendInfo.mstrSendMark, theCTPSendInfo.mRecObj);
        }
        return 1;
    }

    /**
     * CTP数据回调
     * @param szSessionName
     * @param szTqlName
     * @param nErrFlag
     * @param szResult
     * @param szSendMark
     * @param theJIXComm
     * @param objRec
     * @return
     */
    public int OnCtpDataRec(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm, Object objRec){
        int rc=0;
        // A response counts as the current request's only if tql name, send mark and receive
        // object all match; the session name is not compared. Anything else returns 0 and leaves
        // the queue as it is.
        if (mCurSendingInfo != null && mCurSendingInfo.mstrTqlName.equals(szTqlName) && mCurSendingInfo.mstrSendMark.equals(szSendMark) && mCurSendingInfo.mRecObj.equals(objRec)) { // 确定是当前发送的请求
            if (nErrFlag!=0){
                String[] rs=szResult.split(",");
                if (rs.length>0){
                    int ErrNo=0;
                    try {
                        // The error number is the first comma-separated field of the result; if it
                        // doesn't parse, ErrNo stays 0 and no resend happens.
                        ErrNo=Integer.parseInt(rs[0]);
                    }catch (Exception ex){

                    }
                    if (ErrNo<0){
                        // Each request is resent at most once: for a result like "-3,msg" the
                        // first failure reposts the send after 2000 ms and returns ERR_NEEDRESEND,
                        // while a second failure falls through and the request leaves the queue as
                        // if it had succeeded.
                        if (mCurSendingInfo.mReSendCount<1){
                            mCurSendingInfo.mReSendCount += 1;
                            Toast.makeText(mContext, szResult+":"+ErrNo+":"+mResendTime++, Toast.LENGTH_SHORT).show();
                            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SendCtpData();
                                }
                            }, 2000);
                            return ERR_NEEDRESEND;
                        }
                    }
                }
            }

            // The answered entry is removed by equality and the new head, if any, becomes current.
            mCtpSendInfoList.remove(mCurSendingInfo);
            if (!mCtpSendInfoList.isEmpty()) {
                mCurSendingInfo = mCtpSendInfoList.get(0); // 发送下一个请求
            }else{
                mCurSendingInfo = null;
            }
            // The delayed send is posted only when a next request is queued; with an empty queue
            // the next queued request schedules its own send.
            if (mCurSendingInfo != null) {
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SendCtpData();
                    }
                }, 1100);//发送间隔控制
            }
        }
        return rc;
    }

    public void onDisConn(String strSessionName) {

    }

    public class CTPSendInfo {
        public String mstrSessionName =""; // 发送请求的sessionName名
        public String mstrTqlName =""; // tql的名称
        public String mstrSendCont =""; // 发送的内容
        public String mstrSendMark =""; // 发送标记
        public Object mRecObj; // msgrec对象
        public int mReSendCount=0;
    }

    /**
     * Sends whatever is current when the delayed task runs, not when it was posted, and does
     * nothing if the queue has emptied meanwhile.
     */
    private void SendCtpData(){
        if(mCurSendingInfo != null){
            tdxTxEngine TxE = tdxTx.mtdxTxEngine;
            tdxSessionMgrProtocol session = TxE.GetSessionMgrProtocol();
            session.SendTqlData(mCurSendingInfo.mstrSessionName, mCurSendingInfo.mstrTqlName, mCurSendingInfo.mstrSendCont, mCurSendingInfo.mstrSendMark, mCurSendingInfo.mRecObj);
        }

    }

}
