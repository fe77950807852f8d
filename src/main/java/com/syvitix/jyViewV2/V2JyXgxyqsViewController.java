/*
 * Sends the agreement-signing request for the current trading user and handles the reply. A sign
 * tap calls onBtnOkClick, which calls reqXgxyqs_156 to send function 156 through tdxJyTCFullReq.
 * OnRecTqlData shows the error and unlocks the view on failure; on success it shows a prompt
 * tagged DIALOG_XYQS. Confirming that prompt arrives in onNotify, which closes the sign dialog.
 * Both reply handling and notify handling cast the view to V2JyXgxyqsView.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 类名： 交易签署协议继承于V2JyBaseViewCtroller
 * 作用：处理交易签署协议业务
 */

public class V2JyXgxyqsViewController extends V2JyBaseViewCtroller {

    public V2JyXgxyqsViewController(Context context) {
        super(context);
    }
    /************************屏幕reqData区域开始*************************************/
    public final static String REQXGXYQS_156 = "reqxgxyqs_156"; //函数标识：协议签署请求
    /**
     * Tags the success prompt so onNotify can tell its confirm click apart from other dialogs.
     */
    public static final int DIALOG_XYQS = 0X10; //签属框
    /************************屏幕reqData区域结束*************************************/
    /**
     * 签署按钮响应
     */
    @Override
    public void onBtnOkClick(){
        reqXgxyqs_156();
    }
    /************************屏幕RecData区域开始*************************************/
    /**
     * 功能：tql数据返回
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm){
         //先判断错误码
        if (nErrFlag != 0 )
        {
            //错误处理
            mV2JyView.tdxMessageBox(szResult);
            ((V2JyXgxyqsView)mV2JyView).setLock(true);
            // After a transport error the reply body is not read; the view is already unlocked so
            // the user can tap again.
            return;
        }
       //先判断处理返回函数
        int nReturnNo = theJIXComm.GetReturnNo();
        // A nonzero return number means the server rejected the request: show its error text and
        // unlock for retry.
        if (nReturnNo != 0) {
            mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            ((V2JyXgxyqsView)mV2JyView).setLock(true);
        }
        else {
            // On success, field 149 of the first row becomes the prompt text.
            theJIXComm.MoveToFirst();
            String szTS = theJIXComm.GetItemValueFromID(149);
            mV2JyView.tdxMessageBox(DIALOG_XYQS,"提示",szTS,"确定",null);
        }
    }
    /************************屏幕RecData区域结束*************************************/
    /************************屏幕reqData区域开始*************************************/

    /**
     * 修改相关协议签署
     * 调用示例：156,113:6#
     */
    public int reqXgxyqs_156(){
        // Returns -1 when there is no current user or the request parameters cannot be built;
        // otherwise returns the SendReq result.
        int nResult = -1;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null)  {
            tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
            if (aV2ReqParam != null) {
                // Sets parameter 113 to "6", as in the call example above.
                aV2ReqParam.SetParam(113, "6");
                nResult = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 156, REQXGXYQS_156, aV2ReqParam);
            }
        }
        return nResult;
    }

    /************************屏幕reqData区域结束*************************************/
    /**
     * 功能：对话框返回信号，确认后关闭签署框
     *
     * @param nMsgID , int 消息id
     * @param Param  ,tdxParam对象
     */
    @Override
    public int onNotify(int nMsgID, tdxParam Param) {
        switch (nMsgID){
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if(null!=Param){
                    // Parameter 0 carries the dialog id and parameter 1 the action flag; only flag
                    // 1 closes the sign dialog.
                    int DialogId = Integer.valueOf(Param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(Param.getParamByNo(1));
                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case DIALOG_XYQS: {
                                ((V2JyXgxyqsView) mV2JyView).closeDialog();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base controller.
        return super.onNotify(nMsgID, Param);
    }
}
