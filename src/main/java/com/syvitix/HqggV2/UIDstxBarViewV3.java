package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileGgTipBar;

/**
 * 提醒条
 */
public class UIDstxBarViewV3 extends UIHqggChildViewBase {
    private mobileGgTipBar mGgTipBar;
    private String mszCode = "";               //代码
    private String mszZqmc = "";              //证券名称
    private int mSetcode = 0;        //市场


    public UIDstxBarViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);


        mGgTipBar = new mobileGgTipBar(context);
        mGgTipBar.InitView();

        SetShowView(mGgTipBar.GetShowView()); //记录主展示类

        ReqData();

        return mGgTipBar.GetShowView();
    }

    // 延时请求当前证券的提醒信息
    private void ReqData() {
        // The request runs 1200 ms after it is posted, on the app handler. It reads mSetcode and
        // mszCode when it runs, so a SetZqInfo call made within that delay is used.
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null tip bar skips the request.
                if (mGgTipBar != null) {
                    mGgTipBar.SetStkInfo(mSetcode, mszCode, true);
                }
            }
        }, 1200);
    }

    /**
     * 设置当前选中的代码
     */
    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        // The fields are updated here. The tip bar receives the stock through ReqData.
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
        if (mGgTipBar != null) {
            ReqData();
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
        return super.OnParentNotify(msg);
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();

    }
}
