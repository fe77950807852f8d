/*
 * Shows a mobileHqGg control as a full page inside a vertical LinearLayout. setBundleData reads
 * the security code, name and domain from a JSON string in the Bundle. InitView builds the
 * control, applies SetHpMode and SetHpNoName, and sends it those stored values. After that,
 * SendCallBackMsg can switch the security or change the auto-refresh period, and onHqRefresh
 * forwards a refresh message.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqGg;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGgxxViewV2 extends UIViewBase {
    private LinearLayout mlayout = null;
    private mobileHqGg mHqGg = null;
    private String mszZqdm = "";
    private String mszZqmc = "";
    /**
     * Domain string sent in slot 2 of the tdxParam. It starts as "0" but becomes "" when a JSON
     * source has no "domain" key.
     */
    private String mszSetcode = "0";
    public UIGgxxViewV2(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler,Context context)
    {
        super.InitView(ahandler,context);
        // Returns the existing layout on repeat calls, so the control is built only once.
        if(mlayout!=null)
        {
            return mlayout;
        }
        mHandler = ahandler;
        mlayout = new LinearLayout(context);
        mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        SetShowView(mlayout);
        LinearLayout.LayoutParams LP_Ggxx = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mHqGg = new mobileHqGg(context);
        mHqGg.InitControl(mViewType+160,nNativeViewPtr,ahandler,context,this);
        mHqGg.SetHpMode();
        mHqGg.SetHpNoName();
        // Slots 0 to 2 carry the code, name and domain last stored by setBundleData, so the
        // control starts on the security given in the Bundle.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, mszZqdm);
        param.setTdxParam(1, 3, mszZqmc);
        param.setTdxParam(2, 0, mszSetcode);
        mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX,param);
        mlayout.addView(mHqGg,LP_Ggxx);
        return mlayout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr)
    {
        switch(nMsgID)
        {
            // Message 2 re-applies SetHpNoName, then the base class handles the message as usual.
            case 2:
            {
                mHqGg.SetHpNoName();
                break;
            }
            default:break;
        }
        return super.onNotify(nMsgID, param,nCtrlPtr);
    }

    /**
     * Returns -1 for a null message or an empty MSGTYPE. Any other type returns 1, including types
     * not matched below, and type names are compared ignoring case.
     */
    @Override
    public int SendCallBackMsg(JSONObject jsonMsg)
    {
        if(jsonMsg!=null)
        {
            String szMsgType = jsonMsg.optString("MSGTYPE");
            if(!TextUtils.isEmpty(szMsgType))
            {
                if(szMsgType.equalsIgnoreCase("refreshview"))
                {
                    // Missing keys become "", so a refreshview message without them clears the
                    // stored security. Message 1 is sent only after the new stock info has been
                    // sent.
                    mszZqdm = jsonMsg.optString("zqdm","");
                    mszZqmc = jsonMsg.optString("zqname","");
                    mszSetcode = jsonMsg.optString("domain","");
                    tdxParam param = new tdxParam();
                    param.setTdxParam(0, 3, mszZqdm);
                    param.setTdxParam(1, 3, mszZqmc);
                    param.setTdxParam(2, 0, mszSetcode);
                    mHqGg.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX,param);
                    mHqGg.OnCtrlNotify(1,null);
                }
                else if(szMsgType.equalsIgnoreCase("CtrlAutoRefreshTime"))
                {
                    // A missing TimeSecond gives 0, which is passed on unchanged.
                    int nSecond = jsonMsg.optInt("TimeSecond",0);
                    if(mHqGg!=null)
                    {
                        mHqGg.SetAutoRefreshTime(nSecond);
                    }
                }
                return 1;
            }
        }
        return -1;
    }

    @Override
    public void setBundleData(Bundle data) {
        if(data!=null)
        {
            // A missing "zqinfo" key gives "", which new JSONObject rejects with a JSONException.
            // The exception is printed and the fields keep their earlier values.
            String szJson = data.getString("zqinfo","");
            try
            {
                JSONObject jsObj = new JSONObject(szJson);
                mszZqdm = jsObj.optString("zqdm","");
                mszZqmc = jsObj.optString("zqname","");
                mszSetcode = jsObj.optString("domain","");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View GetShowView()
    {
        return mlayout;
    }

    @Override
    public void onHqRefresh() {
        if(mHqGg!=null)
        {
            mHqGg.OnCtrlNotify(0x02,null);
        }
    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
    }
}
