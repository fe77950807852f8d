/*
 * Wraps a mobieQQInfoBar in a quote child view and shows it only while the current setcode is in
 * the QQ stock domain. Parent messages of type TDXHQGGQQBARINFO that carry a JSONObject are handed
 * to the bar. Redraws happen only when the bar asks for them. The stored code and name have nulls
 * turned into empty strings.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobieQQInfoBar;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIQQBarAreaViewV3 extends UIHqggChildViewBase {
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    private mobieQQInfoBar mQQInfoBar;

    public UIQQBarAreaViewV3(Context context) {
        super(context);
    }


    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);

        mQQInfoBar = new mobieQQInfoBar(context);
        mQQInfoBar.InitControl(11, nNativeViewPtr, handler, context, this );

        // Stays GONE for other markets. SetZqInfo shows it for QQ-domain codes and hides it
        // again otherwise.
        mQQInfoBar.setVisibility(View.GONE);

        SetShowView(mQQInfoBar);
        return mQQInfoBar;
    }

    /**
     * These wrappers do nothing, or return -1, until InitView has created the bar.
     */
    public void invalidateEx(int nIntervarl) {
        if (mQQInfoBar != null)
            mQQInfoBar.invalidateEx(nIntervarl);
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        return mQQInfoBar == null ? -1 : mQQInfoBar.OnCtrlNotify(nMsgId, param);
    }

    public void RefreshCtrl() {
        if (mQQInfoBar != null)
            mQQInfoBar.RefreshCtrl();
    }


    @Override
    protected void SetZqInfo(int setcode, String code, String name) {

        mSetcode = setcode;
        mszCode = code==null ? "" : code;
        mszZqmc = name==null ? "" : name;

        if(tdxStaticFuns.IsQQStockDomain(setcode)){
            mQQInfoBar.setVisibility(View.VISIBLE);
        } else {
            mQQInfoBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // The base class onNotify is still called for every message, and its result is returned.
        if(nMsgID == HandleMessage.TDXMSG_CALLBACKMSG){
           ProcessCallBackMsgNow(param);
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    private boolean ProcessCallBackMsgNow(tdxParam param){
        if(param != null ){
            try {
                String szJsonParam = param.getParamByNo(1);
                JSONObject theJsonObj = new JSONObject(szJsonParam);
                if(theJsonObj != null){
                    String szMsgType = theJsonObj.getString("MSGTYPE");
                    if(!TextUtils.isEmpty(szMsgType)){
                    }
                }
            }catch (Exception e){

            }
        }
        return false ;
    }

    @Override
    public int OnParentNotify(Message msg) {
        // Returns 1 when the bar-info message is handled here; every other message takes the base
        // class result.
        int nResult = 1 ;
        switch (msg.what) {
            case HandleMessage.TDXMSG_TDXHQGGQQBARINFO:
                SetQQBarInfo(msg);
                break;
            default:
                nResult = super.OnParentNotify(msg);
                break;
        }
        return nResult;
    }

    private void SetQQBarInfo(Message msg){
        // Messages whose obj is not a JSONObject, or that arrive before InitView, are ignored
        // without any effect.
        if( msg != null && msg.obj != null && msg.obj instanceof JSONObject && mQQInfoBar != null ){
            mQQInfoBar.SetQQBarInfo( (JSONObject) msg.obj);
        }
    }


    @Override
    protected void onInvalidate() {
        super.onInvalidate();
        // A 100 interval redraw is requested only when the bar reports that it needs drawing.
        if(mQQInfoBar != null && mQQInfoBar.IsNeedDraw())
            mQQInfoBar.invalidateEx(100);
    }

}
