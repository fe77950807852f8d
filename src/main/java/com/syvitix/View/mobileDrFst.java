/*
 * Drives a native chart control by turning Java calls into numbered messages. The constructor sets
 * mType to 16386 and the native class name "CUMobileDrZstV4Wrap". Each command builds a tdxParam,
 * fills its numbered slots with values as strings, and passes it to OnCtrlNotify together with one
 * of the JAMSG codes. The tdx-prefixed overrides first call the base method and then send the
 * matching message. onNotify reacts to the end-of-long-press message before handing every message
 * to the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxParam;

public class mobileDrFst extends tdxNativeHqContrlBase {
    public mobileDrFst(Context context) {
        super(context);
        mType = 16386;
        mszNativeCtrlClass = "CUMobileDrZstV4Wrap";
    }

    /**
     * These numbers belong to this control only; mobileFst uses different codes under the same
     * names, for example JAMSG_RECALCZB is 6 here and 5 there.
     */
    public static final int JAMSG_REFRESH=2;
    private static final int JAMSG_RESETSTK= 1;
    public static final int JAMSG_CHECK_ZB =7;//校验指标
    public static final int JAMSG_CHECK_SET =16;//校验用户设置
    public static final int JAMSG_FIXDIFFERENCE =8;//修正指标差异
    public static final int JAMSG_FIXDAYNUM =9;//修正天数
    public static final int JAMSG_SETZBACCODE =3;//设置指标，参数0：副图序号，参数1：指标代码
    public static final int JAMSG_RECALCZB = 6;//重新计算指标
    public static final int JAMSG_SUPL2UI = 4; //支持L2界面
    public static final int JAMSG_L2UISTYLE = 5; //设置L2界面风格
    public static final int JAMSG_ENDLONGPRESS = 17; //设置长按结束


    public void CheckUserSet(){
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_SET,Param);
    }

    public void FixDayNum() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_FIXDAYNUM,Param);
    }

    public void FixZbDifference() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_FIXDIFFERENCE,Param);
    }
    public void SetCheckZb() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_ZB,Param);
    }
    /**
     * Slot 0 with type 0 carries the index as a decimal string, so an index of 2 is sent as "2".
     */
    public void ReCalcZb(int nAssit) {
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nAssit);
        OnCtrlNotify(JAMSG_RECALCZB,Param);
    }

    public void SetSupL2UI()
    {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_SUPL2UI,Param);
    }
    public void SetL2UIStyle(int nStyle)
    {
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nStyle);
        OnCtrlNotify(JAMSG_L2UISTYLE,Param);
    }

    public void ResetCurStk() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_RESETSTK,Param);
    }

    /**
     * A null or empty code sends nothing. Slot 0 holds the index with type 0 and slot 1 holds the
     * code with type 3.
     */
    public void SetZbAcCode(int nAssit, String szAcCode) {
        if(!TextUtils.isEmpty(szAcCode))
        {
            tdxParam Param=new tdxParam();
            Param.setTdxParam(0,0,""+nAssit);
            Param.setTdxParam(1,3,""+szAcCode);
            OnCtrlNotify(JAMSG_SETZBACCODE,Param);
        }
    }

    /**
     * Reads the index from slot 1 and the code from slot 2; for example, slot 1 "1" and slot 2
     * "ABC" become SetZbAcCode(1, "ABC").
     */
    public void SetZbAcCode(tdxParam theParam) {
        if (theParam != null)
        {
            String szCode =  theParam.getParamByNo(0);
            int nZbAssit =  theParam.getIntParamByNo(1, -1);
            String szAcCode =  theParam.getParamByNo(2);
            // -1 is the default passed for slot 1, so a missing index stops the call just as an
            // empty code does.
            if (nZbAssit != -1 && !TextUtils.isEmpty(szAcCode))
            {
                SetZbAcCode(nZbAssit, szAcCode);
            }
        }
    }

    @Override
    public int onNotify(int msgno, tdxParam tdxParam, long lUser) {
        // Only code 17 gets extra handling; every message, including 17, still reaches the base
        // class, whose result is returned.
        switch (msgno){
            case JAMSG_ENDLONGPRESS:
                SetEndInLongPressStateLock();//设置长按结束
                break;
        }
        return super.onNotify(msgno, tdxParam, lUser);
    }

    @Override
    public void tdxSetZbAcCode(int nZbAssit, String szAcCode)
    {
        // The base method runs first, and the message is sent afterwards.
        super.tdxSetZbAcCode(nZbAssit, szAcCode);
        SetZbAcCode(nZbAssit, szAcCode);
    }
    @Override
    public void tdxReCalcZb(int nAssit)
    {
        super.tdxReCalcZb(nAssit);
        ReCalcZb(nAssit);
    }
    @Override
    public void tdxSetCheckZb() {
        super.tdxSetCheckZb();
        SetCheckZb();
    }
    @Override	
    public void tdxSetDrFstDay() {
        // The day-setting hook maps to the day-number fix message (9).
        super.tdxSetDrFstDay();
        FixDayNum();
    }
}
