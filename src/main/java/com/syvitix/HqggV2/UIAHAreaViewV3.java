/*
 * Wraps an AH info bar control as a child view of the quote detail page. InitView creates the bar
 * hidden, and only a native TDXMSG_HQBASE_GGSHOWAHINFOBAR notification that carries a param makes
 * it visible. SetZqInfo stores the selected market and code and passes them to the bar. Price data
 * that the parent sends as a JSON array reaches the bar only when its market and code match the
 * stored ones. Two other native messages are relayed to the parent, and refresh and control
 * callbacks are handed to the bar once it exists.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobieAHInfoBar;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.AndroidCore.HandleMessage;

//D-H 上证 深证 恒生 Ah股信息区
public class UIAHAreaViewV3 extends UIHqggChildViewBase {
    private mobieAHInfoBar mAHInfoBar; //ah info bar
    private String mszCode = "";    //代码
    private String mszZqmc = "";    //证券名称
    private int mSetcode = 0;       //证券市场
    /**
     * Set in the constructor from the PZXX/SHOWMODE config value, with 1 as the default when the
     * value is absent.
     */
    private int mHqggPzxxMode = 1; //  0 表示 单值显示 1表示双值显示

    public UIAHAreaViewV3(Context context) {
        super(context);
        //PZXX/SHOWMODE
        mHqggPzxxMode = tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("PZXX", "SHOWMODE", 1);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        mAHInfoBar = new mobieAHInfoBar(context);
        mAHInfoBar.InitControl(11, nNativeViewPtr, ahandler, context, this);
        // The bar starts hidden and is shown only through GgShowAHinfoBar.
        mAHInfoBar.setVisibility(View.GONE);
        SetShowView(mAHInfoBar); //记录主展示类

        return mAHInfoBar;

    }

    /**
     * 刷新
     */
    public void invalidateEx(int nIntervarl) {
        if (mAHInfoBar != null) {
            mAHInfoBar.invalidateEx(nIntervarl);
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
        // Returns -1 when InitView has not yet created the bar.
        return mAHInfoBar == null ? -1 : mAHInfoBar.OnCtrlNotify(nMsgId, param);
    }

    /**
     * 界面刷新请求
     */
    public void RefreshCtrl() {
        if (mAHInfoBar != null) {
            mAHInfoBar.RefreshCtrl();
        }
    }

    /**
     * 设置当前选中的代码
     */
    @Override
    protected void SetZqInfo(int setcode, String code, String name) {
        mSetcode = setcode;
        // Null code and name become empty strings, so PzxxRechqData's isEmpty check treats a null
        // code as no selection.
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

        if (mAHInfoBar != null) {
            // Only the code and market go to the bar; the name is stored here but not passed on.
            mAHInfoBar.SetCopperStkInfo(mszCode, mSetcode);
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }


    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_HQBASE_GGSHOWAHINFOBAR:
                GgShowAHinfoBar(param);
                break;
            case HandleMessage.TDXMSG_HQBASE_AHSTKCHG:
            // These two ids are wrapped in a Message with the tdxParam as obj and sent to the
            // parent. Like every id, they still reach super.onNotify afterwards.
            case HandleMessage.TDXMSG_HQBASE_HIDESHOWAHBYWEB:
            {
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param;
                SendParentNotify(theMsg);
            }
            break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * 显示ah info bar
     * @param param
     */
    private void GgShowAHinfoBar(tdxParam param) {
        // The param is only tested for presence; its content is not read.
        if (param == null || mAHInfoBar == null) {
            return;
        }

        mAHInfoBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case HandleMessage.TDXMSG_HQBASE_PZXXRECHQDATA:
                // The tdxParam is taken out of the message by the base class helper before
                // parsing.
                PzxxRechqData( GetMsgTdxParam(msg) );
                break;

            default:
                break;
        }

        return super.OnParentNotify(msg);
    }

    @Override
    protected void onInvalidate() {
        super.onInvalidate();
        // Redraws after 100 only when the bar reports that it needs drawing.
        if (mAHInfoBar != null && mAHInfoBar.IsNeedDraw()) {
            mAHInfoBar.invalidateEx(100);
        }
    }

    private void PzxxRechqData(tdxParam param) {
        if (param != null) {
            // Parameter 1 is a JSON array. For example, [1,"600000","n","10.50"] with mSetcode 1
            // and mszCode "600000" passes both checks, and "10.50" is sent to the bar. Missing
            // entries read as 0 or "", so a too-short array fails the code check and is dropped.
            String szJsonParam = param.getParamByNo(1);
            try {
                JSONArray theJsonInfo = new JSONArray(szJsonParam);
                int nSetCode = theJsonInfo.optInt(0);
                //0:市场 1:代码 2:股票名称 3:最新价
                String szCode = theJsonInfo.optString(1);
                String szName = theJsonInfo.optString(2);
                String szZjcj = theJsonInfo.optString(3);
                if (!TextUtils.isEmpty(mszCode) && !TextUtils.isEmpty(szCode)) {
                    if (mszCode.contentEquals(szCode) && mSetcode == nSetCode) {
                        if (mAHInfoBar != null) {
                            // The same latest price string is passed for both value arguments.
                            mAHInfoBar.SetCopperStkData(mszCode, mSetcode, szZjcj, szZjcj);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and that update is dropped.
                e.printStackTrace();
            }
        }
    }

}
