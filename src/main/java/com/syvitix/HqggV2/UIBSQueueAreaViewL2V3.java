/*
 * Hosts a buy/sell queue control in the detail page. InitView creates the control, gives it the
 * big style and records it as the shown view. SetZqInfo stores the selected security, sets the
 * control's row counts and passes it code, name and market. When the parent sends
 * TDXMSG_ROOTVIEW_HQDataMaintainNotify with the string "QueueUpdate", the same id goes to the
 * control's OnCtrlNotify with a null param so it refreshes its queues. The remaining calls are
 * handed to the control once it exists.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileBSQueue;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 买卖排队区
 */
public class UIBSQueueAreaViewL2V3 extends UIHqggChildViewBase {
    private mobileBSQueue mBSQueue;
    private String mszCode = "";      //代码
    private String mszZqmc = "";    //证券名称
    private int mSetcode = 0;  //市场类型

    public UIBSQueueAreaViewL2V3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mBSQueue = new mobileBSQueue(context);

        mBSQueue.InitControl(31, nNativeViewPtr, ahandler, context, this);
        // The style is applied after InitControl, on the already initialised control.
        mBSQueue.SetBigStyle();//设置首页排队大样式

        SetShowView(mBSQueue);
        return mBSQueue;
    }

    /**
     * 刷新
     */
    public void invalidateEx(int nIntervarl) {
        if (mBSQueue != null) {
            mBSQueue.invalidateEx(nIntervarl);
        }
    }

    /**
     * c->java 控件回调函数 主线程回调
     * @param nMsgId ：ID_INVALIDATA--刷新控件区域
     *               ID_ADDCTRL--控件添加到指定窗口
     * @param param	参数
     * @return 控件的处理结果, 控件不存在时返回-1
     */
    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        // Returns -1 before InitView has created the control.
        return mBSQueue == null ? -1 : mBSQueue.OnCtrlNotify(nMsgId, param);
    }

    /**
     * 界面刷新请求
     */
    public void RefreshCtrl() {
        if (mBSQueue != null) {
            mBSQueue.RefreshCtrl();
        }
    }

    /**
     * 设置当前选中的代码
     */
    @Override
    protected void SetZqInfo(int setcode, String code, String name) {

        mSetcode = setcode;
        if (code == null) {
            mszCode = "";
        } else {
            mszCode = code;
        }
        if (name == null) {
            mszZqmc = "";
        } else {
            mszZqmc = name;
        }

        if (mBSQueue != null) {
            //设置显示行数及买卖显示
            mBSQueue.SetHLNum(10, 5);
            mBSQueue.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }


    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
                ProcessHQDataMaintainNotify(msg);
            break;
        }
        // After the switch, every message still reaches the base class.
        return super.OnParentNotify(msg);
    }

    /**
     * 处理 排队数据 队列的变化刷新通知
     * @param msg
     */
    private void ProcessHQDataMaintainNotify(Message msg) {
        if (null == msg) {
            return;
        }

        Object theStrObj = msg.obj;
       // Only a String payload equal to "QueueUpdate" triggers a refresh. Other objects or strings
       // under the same id are ignored here.
       if (null != theStrObj &&
                theStrObj instanceof String)
        {
            if (((String) theStrObj).equals("QueueUpdate"))
            {
                GetBSUpdate();
            }
        }


    }

    /**
     * 买卖排队更新
     */
    private void GetBSUpdate() {
        if (mBSQueue != null) {
           // The control is notified with a null param; the id alone signals the queue change.
           mBSQueue.OnCtrlNotify(HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify, null);
        }
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
        // Redraws after 100 only if the control reports that it needs drawing.
        if (mBSQueue != null && mBSQueue.IsNeedDraw()) {
            mBSQueue.invalidateEx(100);
        }
    }
}
