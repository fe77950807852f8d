/*
 * Wraps a single mobileFxt chart as a control with no layout of its own, so GetAddView hands out
 * the chart itself. The constructor passes the Bundle to setBundleData and then calls InitControl.
 * InitControl runs the base setup and creates the chart with control ID 1 under the given native
 * parent and owner view. Every other method forwards to the chart. Each does nothing while the
 * chart is null, except OnCtrlNotify, which returns -1.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFxt;

public class UIFxtAreaViewV2 extends baseContrlView {
    private mobileFxt mHqFxt = null;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    public UIFxtAreaViewV2(int nCtrlID, long aNativeParentViewPtr,
                    Handler ahandler, Context context,UIViewBase aViewBase,Bundle data) {
        super(context);
        setBundleData(data);
        InitControl(nCtrlID, aNativeParentViewPtr, ahandler,context,aViewBase);
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context,UIViewBase aViewBase) {
        int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,context,aViewBase);
        InitView(ahandler, context,aNativeParentViewPtr,aViewBase);
        return  nInitControl;
    }

    /**
     * Returns the chart itself, so the caller adds mobileFxt directly; the value is null before
     * InitControl has run.
     */
    @Override
    public View GetAddView() {
        return mHqFxt;
    }

    /**
     * Creates a new chart on every call with no reuse check, so running InitControl again replaces
     * the chart that GetAddView returns.
     */
    private View InitView(Handler ahandler, Context context,long aNativeParentViewPtr,UIViewBase aViewBase) {
        mHqFxt = new mobileFxt(context);
        mHqFxt.InitControl(1,aNativeParentViewPtr,ahandler,context,aViewBase);
        return mHqFxt;
    }

    @Override
    public void invalidateEx(int nIntervarl)
    {
        if(mHqFxt!=null)
            mHqFxt.invalidateEx(nIntervarl);
    }

    /**
     * -1 means no chart exists yet; otherwise the chart's own result is returned.
     */
    @Override
    public int OnCtrlNotify(int nMsgId,tdxParam param)
    {
        return (mHqFxt==null)?-1:mHqFxt.OnCtrlNotify(nMsgId,param);
    }

    /**
     * Forwards the refresh straight to the chart.
     */
    @Override
    public void RefreshCtrl()
    {
        if(mHqFxt!=null)
            mHqFxt.RefreshCtrl();
    }

    /**
     * From here on, each public method passes a chart setting or action to mobileFxt and is
     * skipped while the chart is null.
     */
    public void ResetZb(int nZbAssit,String szAcCode)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetZb(nZbAssit,szAcCode);
    }

    public void ReCalcZb(int nAssit)
    {
        if(mHqFxt!=null)
            mHqFxt.ReCalcZb(nAssit);
    }

    public void ResetHisZstInfo()
    {
        if(mHqFxt!=null)
            mHqFxt.ResetHisZstInfo();
    }

    public void SetCheckZb()
    {
        if(mHqFxt!=null)
            mHqFxt.SetCheckZb();
    }

    public void SetShowFxtCmfb(boolean bShow)
    {
        if(mHqFxt!=null)
            mHqFxt.SetShowCmfb(bShow);
    }

    public void SetShowFxtQjtj(boolean bShow)
    {
        if(mHqFxt!=null)
            mHqFxt.SetShowQjtj(bShow);
    }

    public void SetJyCccbx(String szCbxInfo)
    {
        if(mHqFxt!=null)
            mHqFxt.SetJyCccbx(szCbxInfo);
    }

    public void SetJyBSTData(String szBSTData)
    {
        if(mHqFxt!=null)
            mHqFxt.SetJyBSTData(szBSTData);
    }

    public void MoveCross(int nGoTo)
    {
        if(mHqFxt!=null) mHqFxt.MoveCross(nGoTo);
    }

    public void CheckUserSetByKey(String szKey,String szValue)
    {
        if(mHqFxt!=null)
        {
            mHqFxt.CheckUserSetByKey(szKey,szValue);
        }
    }

    public void ResetFq(int nFq)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetFq(nFq);
    }

    public void ResetZq(String szZqLab)
    {
        if(mHqFxt!=null)
            mHqFxt.ResetZq(szZqLab);
    }
    public void FixZbDifference()
    {
        if(mHqFxt!=null)
            mHqFxt.FixZbDifference();
    }
    public void CheckUserSet()
    {
        if(mHqFxt!=null)
            mHqFxt.CheckUserSet();
    }
    public void CheckDjZq()
    {
        if(mHqFxt!=null)
            mHqFxt.CheckDjZq();
    }
    public void SetCanAutoRefresh()
    {
        if(mHqFxt!=null)
            mHqFxt.SetCanAutoRefresh();
    }

    /**
     * A null code or name becomes "". The stored values are passed to the chart in the order
     * (code, name, setcode).
     */
    public void SetZqInfo(int setcode,String code,String name)
    {
        mSetcode = setcode;
        // 参数为空时按空串处理
        mszCode   = (code==null) ? "" : code;
        mszZqmc   = (name==null) ? "" : name;
        if(mHqFxt!=null)
            mHqFxt.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
    }

    @Override
    public void SetSupNdkDoubleTouch(boolean bSet)
    {
        if(mHqFxt!=null)
            mHqFxt.SetSupNdkDoubleTouch(bSet);
    }

    /**
     * Returns 1 for every message without acting on it.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return 1;
    }

    private void setBundleData(Bundle data) {
        if(data!=null&&data.isEmpty())
        {
        }
    }
}
