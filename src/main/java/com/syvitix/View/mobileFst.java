/*
 * Drives a native chart control named "CUMobileZstV4Wrap" with mType 16386. Java calls are turned
 * into numbered JAMSG messages carrying tdxParam slots of string values, which are sent through
 * OnCtrlNotify. The XXPK and PZXH constants are the values expected by two of those commands. The
 * tdx-prefixed overrides call the base method and then send the matching message. Incoming message
 * 24 is passed to an optional OnCtrlNotifyListener, and message 33 ends the long-press state.
 * Every incoming message still goes to the base class afterwards.
 */
package com.syvitix.View;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxParam;

public class mobileFst extends tdxNativeHqContrlBase{
    /**
     * The numbering here is separate from mobileDrFst's; for example, 16 sets the XXPK flag here
     * but is the user-setting check there.
     */
    private static final int JAMSG_RESETSTK= 1;
    public static final int JAMSG_REFRESH=2;
    public static final int JAMSG_HISTORYMODE = 3;//进入历史模式
    public static final int JAMSG_SETZBACCODE = 4;//设置指标，参数0：副图序号，参数1：指标代码
    public static final int JAMSG_RECALCZB = 5;//重新计算指标
    public static final int JAMSG_POPMODE = 6;//弹出模式
    public static final int JAMSG_SHOWRCNUM = 7;//设置右侧显示数量
    public static final int JAMSG_SUPL2UI = 8; //支持L2界面
    public static final int JAMSG_L2UISTYLE = 9; //设置L2界面风格
    public static final int JAMSG_CHECK_ZB = 17;//校验指标
    public static final int JAMSG_FIXDIFFERENCE = 18;//修正指标差异
    public static final int JAMSG_CHECK_DJZQ = 19;
    public static final int JAMSG_CHECK_SET = 20;//校验用户设置
    public static final int JAMSG_SUPPZXH = 21;//设置PZXH类型
    public static final int JAMSG_HSXXPKFLAG = 16;//设置XXPK标志(XXPK_NO/XXPK_HIDE/XXPK_SHOW)
    public static final int JAMSG_SETPZXHDATE = 22;//设置PZXH日期
    public static final int JAMSG_CHECK_BYKEY = 23;//按键值校验用户设置
    public static final int JAMSG_USEBYDGTL = 24;//底层回传时转给OnCtrlNotifyListener
    public static final int JAMSG_SETCCCBX = 25;
    public static final int JAMSG_SETJYBSTDATA = 32;//设置交易BST数据
    public static final int JAMSG_ENDLONGPRESS = 33; //设置长按结束
    public static final int JAMSG_ZBINFO_ONRC = 34; //设置指标信息展示到右侧
    public static final int JAMSG_DRAWALLPOS = 35; //设置是否画出全部位置


    /**
     * Values meant for SetHsXxpkFlag.
     */
    public static final int XXPK_NO = 0;
    public static final int XXPK_HIDE = 1;
    public static final int XXPK_SHOW = 2;

    /**
     * Values meant for SetSupPzxh.
     */
    public static final int PZXH_DPYD = 1;
    public static final int PZXH_BKYD = 2;

    public mobileFst(Context context) {
        super(context);
        mType = 16386;
        mszNativeCtrlClass="CUMobileZstV4Wrap";
    }

    /**
     * 设置交易BST数据
     */
    public void SetJyBSTData(String szBSTData) {
        // Only null is filtered out; an empty string is still sent, in slot 0 with type 3.
        if(szBSTData != null){
            tdxParam Param=new tdxParam();
            Param.setTdxParam(0,3,""+szBSTData);
            OnCtrlNotify(JAMSG_SETJYBSTDATA, Param);
        }
    }

    public void SetJyCccbx(String szCbxInfo) {
        // Same rule as SetJyBSTData: null is dropped and an empty string is sent.
        if(szCbxInfo != null){
            tdxParam Param=new tdxParam();
            Param.setTdxParam(0,3,""+szCbxInfo);
            OnCtrlNotify(JAMSG_SETCCCBX, Param);
        }
    }

    /**
     * 按键值向底层校验用户设置
     */
    public void CheckUserSetByKey(String szKey, String szValue){
        // The key must be non-empty, but the value may be an empty string. Both are sent as type
        // 3, the key in slot 0 and the value in slot 1.
        if(szKey != null && !szKey.isEmpty() && szValue != null){
            tdxParam Param=new tdxParam();
            Param.setTdxParam(0,3,""+szKey);
            Param.setTdxParam(1,3,""+szValue);
            OnCtrlNotify(JAMSG_CHECK_BYKEY,Param);
        }
    }

    /**
     * 向底层校验用户设置
     */
    public void CheckUserSet(){
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_SET,Param);
    }

    public void CheckDjZq(){
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_DJZQ,Param);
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
     * The flag is not checked against the XXPK constants; any int is sent as its decimal string,
     * so XXPK_SHOW goes out as "2".
     */
    public void SetHsXxpkFlag(int nFlag) {
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nFlag);
        OnCtrlNotify(JAMSG_HSXXPKFLAG, Param);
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

    public void SetShowRcNum(int nShowRcNum) {
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nShowRcNum);
        OnCtrlNotify(JAMSG_SHOWRCNUM,Param);
    }

    public void ResetCurStk() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_RESETSTK,Param);
    }

    /**
     * Overridden here so that a refresh becomes message 2 sent to the native control.
     */
    @Override
    public void CtrlRefresh(){
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH,Param);
    }

    /**
     * A null or empty code sends nothing, which also shields the native side from a blank
     * indicator code.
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

    public void ReCalcZb(int nAssit) {
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nAssit);
        OnCtrlNotify(JAMSG_RECALCZB,Param);
    }
    //弹出模式
    public void SetPopMode() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_POPMODE,Param);
    }

    /**
     * 将指标信息展示在右侧
     */
    public void SetZbInfoOnRc() {
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_ZBINFO_ONRC,Param);
    }

    //设置PZXH类型(PZXH_DPYD/PZXH_BKYD)
    public void SetSupPzxh(int nPzxhType) {
        // Not limited to PZXH_DPYD or PZXH_BKYD; the int is sent as its decimal string.
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nPzxhType);
        OnCtrlNotify(JAMSG_SUPPZXH,Param);
    }
    //设置PZXH日期
    public void SetPzxhDate(int nDate) {
        // The date is sent as its decimal string with no format check on this side.
        tdxParam Param=new tdxParam();
        Param.setTdxParam(0,0,""+nDate);
        OnCtrlNotify(JAMSG_SETPZXHDATE,Param);
    }


    /**
     * 设置使用DGTL数据
     */
    public void SetUseByDgtl() {
        // Once this is sent, incoming message 24 is routed by onNotify to the registered listener.
        tdxParam Param=new tdxParam();
        OnCtrlNotify(JAMSG_USEBYDGTL,Param);
    }

    public interface OnCtrlNotifyListener {
        void OnCtrlNotify(int msgno, tdxParam tdxParam, long lUser);
    }

    /**
     * While this is null, message 24 is passed only to the base class.
     */
    private OnCtrlNotifyListener mOnCtrlNotifyListener = null;

    @Override
    public int onNotify(int msgno, tdxParam tdxParam, long lUser) {
        switch (msgno){
            case JAMSG_USEBYDGTL:
                // The listener runs before the base class and cannot stop the message from
                // reaching it.
                if(mOnCtrlNotifyListener != null)
                    mOnCtrlNotifyListener.OnCtrlNotify(msgno, tdxParam, lUser);
                break;
            case JAMSG_ENDLONGPRESS:
                SetEndInLongPressStateLock();//设置长按结束
                break;
        }
        return super.onNotify(msgno, tdxParam, lUser);
    }

    @Override
    public void tdxSetZbAcCode(int nZbAssit, String szAcCode)
    {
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
    public void tdxCheckDjZq() {
        super.tdxCheckDjZq();
        CheckDjZq();
    }

    @Override
    public void tdxSetJyCccbx(String szCbxInfo) {
        super.tdxSetJyCccbx(szCbxInfo);
        SetJyCccbx(szCbxInfo);
    }

    @Override
    public void tdxSetJyBSTData(String szBSTData) {
        super.tdxSetJyBSTData(szBSTData);
        SetJyBSTData(szBSTData);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void SetOnCtrlNotifyListener(OnCtrlNotifyListener l){
        this.mOnCtrlNotifyListener = l;
    }


    // 设置是否画出全部位置, sent as "1" or "0" like the other flags
    public void SetDrawAllPosFlag(boolean bFlag) {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, (bFlag ? 1 : 0) + "");
        // Sent on every call; no flag state is kept on this side.
        OnCtrlNotify(JAMSG_DRAWALLPOS, theParam);
    }
}
