/*
 * Sends share and collection requests to the message service manager and turns its replies into
 * callbacks or toasts. Each request method packs its fields into a tdxJsonIXComm and calls
 * SendTqlData with a request name, the packed string, a send mark and an id generated for this
 * object. OnRecTqlData later picks the handling branch by that mark. mShareType carries the share
 * channel from SendShareInsert to the share reply. Requests are skipped without notice when no
 * message service manager exists, and exceptions while building or sending are printed and
 * swallowed.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

public class tdxSfshareCtroller extends tdxTxInterface {
    private Context mContext = null;
    private Handler mHandler = null;
    private ShareCallBackListener mCallBackListener = null;
    /**
     * Channel of the last SendShareInsert call, handed back in CallBack.
     */
    private int mShareType = 1;

    /**
     * Send marks. OnRecTqlData compares the reply's mark against these to tell the four request
     * kinds apart.
     */
    public final static String SM_MSGCLIVKCONTENTVIEW_SHARE = "SM_MSGCLIVKCONTENTVIEW_SHARE";
    public final static String ZX_COLLECT = "ZX_COLLECT";//添加收藏
    public final static String ZX_DELCOLLECTION = "ZX_DELCOLLECTION";
    private final static String IS_COLLECTED = "IS_COLLECTED";//判断是否收藏

    /**
     * CallBack reports share results. CollectResult reports an add (true with the new id) or a
     * delete (false with an empty id). CollectCallBack passes the query's IsCollect and CollectID
     * strings unchanged.
     */
    public interface ShareCallBackListener {
        void CallBack(int ShareType,String result);
        void CollectResult(boolean isSuccess, String collectID);//收藏的结果
        void CollectCallBack(String isCollect, String collectID);//判断是否收藏
    }

    public tdxSfshareCtroller(Context context){
        mContext = context;
    }

    public void SendShareInsert(String content, int ChannelId, String data, boolean flag) {

        // Stored before the branch, so both the immediate callback and the later server reply
        // report the same channel.
        mShareType = ChannelId;

        // With flag false no request is sent, and the listener gets CallBack at once with an empty
        // result.
        if(!flag){
            if(mCallBackListener != null) {
                mCallBackListener.CallBack(mShareType, "");
            }

        }else{
            try {
                tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                // share_type is always "1" and share_comment always empty; ChannelId goes into
                // share_channel.
                theJsonIXComm.Add("share_type", "1");
                theJsonIXComm.Add("share_content", content);
                theJsonIXComm.Add("share_channel", ChannelId);
                theJsonIXComm.Add("share_comment", "");
                theJsonIXComm.Add("share_date", data);

                if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                    tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("SHARE:shareinsert", theJsonIXComm.GetArrayString(), SM_MSGCLIVKCONTENTVIEW_SHARE, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void addToMyCollection(String tdxID,String collectType,String collectContent,String collectTime,
                                  String title,String summary,String releaseTime) {//添加收藏
        try {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            theJsonIXComm.Add("TDXID", tdxID);
            theJsonIXComm.Add("CollectType", collectType);
            theJsonIXComm.Add("Collect", collectContent);
            theJsonIXComm.Add("CollectTime", collectTime);
            theJsonIXComm.Add("Title",title);
            theJsonIXComm.Add("Abstract",summary);
            theJsonIXComm.Add("ReleaseTime",releaseTime);
            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ZXG.CLOUD_COLLECT_ADD", theJsonIXComm.GetArrayString(), ZX_COLLECT, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteFromMyCollection(String collectID) {//删除收藏
        // Unlike the other requests, this one also requires the send data manager to exist.
        if((tdxAppFuncs.getInstance().GetMsgServiceManager() != null) && (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null))
        {
            try {
                tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
                theJsonIXComm.Add("CollectID", collectID);
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ZXG.CLOUD_COLLECT_DELETE", theJsonIXComm.GetArrayString(),ZX_DELCOLLECTION, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void queryIsCollected(String tdxID,String collectType,String collect){//请求是否是收藏状态
        try {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            theJsonIXComm.Add("TDXID", tdxID);
            theJsonIXComm.Add("CollectType", collectType);
            theJsonIXComm.Add("Collect", collect);
            if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null) {
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("ZXG.CLOUD_COLLECT_ISEXIST", theJsonIXComm.GetArrayString(), IS_COLLECTED, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // Any error flag shows szResult as a toast and skips the mark dispatch, so no listener
        // method is called for that reply.
        if(nErrFlag !=0) {//error
            Toast.makeText(mContext, szResult,Toast.LENGTH_SHORT).show();
        }else if(szSendMark.equals(SM_MSGCLIVKCONTENTVIEW_SHARE)){
            if(mCallBackListener != null) {
                mCallBackListener.CallBack(mShareType, szResult);
            }
        }else if(szSendMark.equals(ZX_COLLECT)){
            // Moves to the first record before reading the return number and fields.
            theJIXComm.MoveToFirst();
            // A nonzero return number is treated as failure even when nErrFlag is 0. It shows the
            // error message instead of calling the listener.
            if(theJIXComm.GetReturnNo() != 0){
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("添加收藏失败:"+theJIXComm.GetErrmsg()));
            }else {
                String CollectID = theJIXComm.GetItemValueFromKey("CollectID");
                // Without a listener, a success toast is shown instead.
                if(mCallBackListener != null){
                    mCallBackListener.CollectResult(true,CollectID);
                }else{
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("已添加收藏"));
                }
            }
        }else if(szSendMark.equals(IS_COLLECTED)){
            theJIXComm.MoveToFirst();
            if(theJIXComm.GetReturnNo() != 0){
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(theJIXComm.GetErrmsg()));
            }else {
                // The query reply's fields go to the listener as plain strings without
                // interpretation. With no listener the reply is dropped.
                String strCollected = theJIXComm.GetItemValueFromKey("IsCollect");
                String collectID = theJIXComm.GetItemValueFromKey("CollectID");
                if(mCallBackListener != null){
                    mCallBackListener.CollectCallBack(strCollected,collectID);
                }
            }
        }else if(szSendMark.equals(ZX_DELCOLLECTION)){
            theJIXComm.MoveToFirst();
            if(theJIXComm.GetReturnNo() != 0){
                // Delete errors are shown without ConvertJT2FT, unlike the other branches.
                tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
            }else{
                if(mCallBackListener != null){
                    mCallBackListener.CollectResult(false,"");
                }else{
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("已取消收藏"));
                }
            }
        }
    }

    public void SetShareCallBackListener(ShareCallBackListener l){
        mCallBackListener = l;
    }

    /**
     * Only TQL replies are handled; quote and Taapi replies are ignored.
     */
    @Override
    public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, String szSendMark, Object objRec) {

    }

    @Override
    public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo) {

    }
}
