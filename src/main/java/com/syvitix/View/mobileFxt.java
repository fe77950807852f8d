/*
 * Wraps a native analysis-chart control as a Java view. Nearly every public method packs its
 * arguments into a fresh tdxParam and sends it, under one of the JAMSG_ message ids, through the
 * inherited OnCtrlNotify. Values go in as strings at numbered slots; the second setTdxParam
 * argument is 0 beside integer text, 1 beside float text and 3 beside plain strings. The inherited
 * tdx hooks and the string-named CallHqContrlFuncs entry point are routed onto these same senders,
 * and onNotify handles a few incoming messages before deferring to the base. The code, name and
 * set code saved in SetHqCtrlStkInfoEx are shared state that the two statistics-reporting toggles
 * read.
 */
package com.syvitix.View;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxXwtjUtil;

//////////////////////////////////////////////////////////////////////////////////////
//分析图
public class mobileFxt extends tdxNativeHqContrlBase {
    /**
     * Single receiver for forwarded notifications. onNotify passes only JAMSG_USEBYDGTL to it, and
     * while it is null that forwarding does nothing.
     */
    private OnCtrlNotifyListener mOnCtrlNotifyListener = null;

    /**
     * Last security stored by SetHqCtrlStkInfoEx, read only by the statistics calls in SetShowCmfb
     * and SetShowQjtj. Until that method runs, they report an empty code and name with set code 0.
     */
    private String mCode = "";
    private int mSetcode = 0;
    private String mZqmc = "";

    /**
     * Action label strings. IsShowFxt matches LAB_FXT by substring, so an action holding
     * LAB_FXT_MINN or LAB_FXT_DAYN also counts as a chart action.
     */
    public static final String LAB_XXPK = "LAB_XXPK";

    public static final String LAB_QQ_BD = "LAB_QQ_BD";

    public static final String LAB_FXT = "LAB_FXT";

    public static final String LAB_FXT_MINN = "LAB_FXT_MINN";

    public static final String LAB_FXT_DAYN = "LAB_FXT_DAYN";
    public static final String LAB_ZST = "LAB_ZST";
    public static final String LAB_ZST_DR = "LAB_ZST_DR";
    public static final String STYLE_XSKX = "STYLE_XSKX";
    public static final String STYLE_XSXTLD = "STYLE_XSXTLD";

    public static final int BEHIND_FQ = 2;
    public static final int FRONT_FQ = 1;
    public static final int NO_FQ = 0;
    //c++结构
    // 5分钟线
    public static final int PER_MIN5 = 0;
    // 15分钟线
    public static final int PER_MIN15 = 1;
    // 30分钟线
    public static final int PER_MIN30 = 2;
    // 60分钟线
    public static final int PER_MIN60 = 3;

    //日线
    public static final int PER_DAY = 4;
    //周线
    public static final int PER_WEEK = 5;
    //月线
    public static final int PER_MONTH = 6;

    //1分钟线
    public static final int PER_MIN1 = 7;
    // N分钟线
    public static final int PER_MINN = 8;
    // N天线
    public static final int PER_DAYN = 9;

    // 季线
    public static final int PER_SEASON = 10;

    // 半年线
    public static final int PER_YEAR = 11;


    // 逐笔
    public static final int PER_JZ33 = 33;

// 5秒线
    public static final int PER_SEC5 = 12;
    // N秒线
    public static final int PER_SECN = 13;

    /**
     * Message ids passed as the first argument of OnCtrlNotify and compared in onNotify. They are
     * declared out of numeric order (1 to 9, 16 to 25, 32 to 41, 48 to 57, 64 to 68), so check the
     * whole list for a clash before adding one.
     */
    public static final int JAMSG_RESETSTK    			= 1;    //JA_m为重置股票指针，用于切换股票
    public static final int JAMSG_REFRESH    			= 2;    //JA_m为刷新数据，用于后台请求到数据
    public static final int JAMSG_INIT_ZQ   				= 3;    //JA_m初始化周期指令
    public static final int JAMSG_INIT_FQ   				= 4;    //JA_m初始化复权指令
    public static final int JAMSG_INIT_ZB   				= 5;    //JA_m初始化辅图
    public static final int JAMSG_RESET_ZQ				= 6;    //JA_m重置周期
    public static final int JAMSG_RESET_FQ				= 7;    //JA_m重置复权类型，并重新初始化数据
    public static final int JAMSG_RESET_ZB 				= 8;    //JA_m复权修改后重置辅图指针
    public static final int JAMSG_RECALCZB 				= 9;    //重新计算当前指标

    public static final int JAMSG_CHECK_ZB 				= 23;    //查看当前指标，等待界面

    public static final int JAMSG_RESETHISZST 			= 24;    //重置历史走势
    public static final int JAMSG_ZCFXINDEX 			= 25;    //设置策略分析当前游标


    public static final int JAMSG_SUPL2UI				= 21;	//设置是否支持L2界面
    public static final int JAMSG_L2UISTYLE				= 22;	    //l2界面风格

    public static final int JAMSG_SHOWRCNUM				= 20;	//显示记录数
    //从小到大
    public static final int END_BIGSMALL					= 0;
    public static final int CLICK_TOBIG						= 1;    //p_1表示点击的方式 - 从小到大
    public static final int CLICK_TOSMALL					= 2;    //从大到小
    public static final int LONG_TOBIG						= 3;	//长按，从小到大
    public static final int LONG_TOSMALL 					= 4;	//长按，从大到小

    public static final int JAMSG_SHOWTS					= 16;	//警示信息
    
    public static final int JAMSG_MOVECROSS				= 17;
    public static final int JAMSG_ZCFXSTYLE				= 18;
    public static final int JAMSG_ZCFXDATA				= 19;
    public static final int JAMSG_XSFXTSTYLE				= 32;	//p_0  风格
    public static final int JAMSG_XSFXTAREA				= 33;	//p_0  左, p_1右
    public static final int JAMSG_XSFXTDATA				= 34;	//p_0离鼠标横线位置数X
    public static final int JAMSG_XSFXTYLNUM				= 35;	//p_0横线数,p_1边线数
    public static final int JAMSG_GETCURZB				= 36;	//获取当前指标状态指令
    public static final int JAMSG_FIXDIFFERENCE			= 37;	//校正差异
    public static final int JAMSG_CHECK_DJZQ				= 38;	//自动拦截到点击周期指令
    public static final int JAMSG_CMFBSTATE				= 39;	//成慕方博点击状态
    public static final int JAMSG_AUTOREFRESH			= 40;	//设置可刷新
    public static final int JAMSG_CHECK_SET				= 41;	//校验当前用户设置
    public static final int JAMSG_QJTJSTATE				= 53;	//区间统计
    public static final int JAMSG_ENDLONGPRESS			= 54;	//长按结束

    public static final int JAMSG_CLOSEHISZST			= 56;
    public static final int JAMSG_ISNATIVEBAR			= 57;
    public static final int JAMSG_SETBIGORSMALL				= 55;   //设置大图还是小图

    public static final int JAMSG_SETCCCBX					= 51;
    public static final int JAMSG_SETJYBSTDATA				= 52;	//设置交易板块报价表数据
    public static final int JAMSG_NOTAPUI					= 50;
    public static final int JAMSG_USEBYDGTL					= 49;   //定格通联
    public static final int JAMSG_CHECK_BYKEY				= 48;   //查看是否是用户修改的指标
    public static final int JAMSG_ISEXTERNALBAR				= 64;	//是否是外部导航条
    public static final int JAMSG_SETDRAGLRFLAG				= 65;	//设置是否支持左右拖动
    public static final int JAMSG_SETFXTSTYLE				= 66;	//设置分析图风格
    public static final int JAMSG_SUPSUBZBINFO				= 67;   //支持副图指标信息
    public static final int JAMSG_DRAWALLPOS = 68; //设置是否画出全部位置
    
    /**
     * Writes the inherited control type code 0x4003 and native class name. These are plain field
     * assignments made after super(themContext) returns, so they replace whatever the base
     * constructor left there.
     */
    public mobileFxt(Context themContext) {
        super(themContext);
        mType = 0x4003;
        mszNativeCtrlClass = "CUMobileFxtV4Wrap";
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // 设置是否显示导航条
    public void SetShowNativeGnBar() {
        // The message id alone carries this request; the tdxParam is sent empty with no flag value
        // packed.
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_ISNATIVEBAR, theParam);
    }

    // 设置使用外部导航条
    public void SetShowExternalGnBar()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_ISEXTERNALBAR, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 设置是否支持副图指标信息
    public void SetSupSubZbInfo(boolean bSupSub)
    {
        // The boolean travels as the text "1" or "0" in slot 0. SetDragLRFlag, SetShowCmfb,
        // SetShowQjtj and SetDrawAllPosFlag use the same encoding.
        int nSupSubZb = (bSupSub) ? 1 : 0;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nSupSubZb + "");
        OnCtrlNotify(JAMSG_SUPSUBZBINFO, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 设置是否支持左右拖动
    public void SetDragLRFlag(boolean bSupDragLR)
    {
        int nSupDragLR = (bSupDragLR) ? 1 : 0;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nSupDragLR + "");
        OnCtrlNotify(JAMSG_SETDRAGLRFLAG, theParam);
    }

    // 设置策略分析 风格
    public void SetFxtStyle(String szStyle, String szValue)
    {
        // Returns without sending when the style key is null or empty or the value is null. An
        // empty value is still sent, with the key in slot 0 and the value in slot 1.
        if ((szStyle==null) || (szStyle.isEmpty()) || (szValue==null))
            return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szStyle);
        theParam.setTdxParam(1, 3, szValue);
        OnCtrlNotify(JAMSG_SETFXTSTYLE, theParam);
    }

    // 设置交易板块报价表数据
    public void SetJyBSTData(String szBSTData)
    {
        // Only null is dropped; an empty string is still forwarded in slot 0. SetJyCccbx follows
        // the same rule.
        if (szBSTData == null)
            return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szBSTData);
        OnCtrlNotify(JAMSG_SETJYBSTDATA, theParam);
    }

    // 设置 持仓窗口信息
    public void SetJyCccbx(String szCbxInfo)
    {
        if (szCbxInfo == null)
            return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szCbxInfo);
        OnCtrlNotify(JAMSG_SETCCCBX, theParam);
    }

    // 设置到非交互状态
    public void SetToNoTapUI()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_NOTAPUI, theParam);
    }

    // 设置定格通联
    public void SetUseByDgtl()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_USEBYDGTL, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 关闭历史走势
    public void CloseHisZst()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_CLOSEHISZST, theParam);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 看看是否是用户修改的指标
    public void CheckUserSetByKey(String szKey, String szValue)
    {
        // Same guard as SetFxtStyle: a null or empty key, or a null value, sends nothing.
        // Otherwise the key goes in slot 0 and the value in slot 1.
        if ((szKey==null) || (szKey.isEmpty()) || (szValue==null))
            return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szKey);
        theParam.setTdxParam(1, 3, szValue);
        OnCtrlNotify(JAMSG_CHECK_BYKEY, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 记录当前代码指针，用于统计
    @Override
    public void SetHqCtrlStkInfoEx(String szCode, String szZqmc, int nSetcode)
    {
        // The base call runs first, then the local copies are taken. These copies are what
        // SetShowCmfb and SetShowQjtj pass to the statistics utility.
        super.SetHqCtrlStkInfoEx(szCode, szZqmc, nSetcode);
        mCode = szCode;
        mSetcode = nSetcode;
        mZqmc = szZqmc;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 成交方博是否显示  ,用于统计
    public void SetShowCmfb(boolean bShow)
    {
        // The statistics record is added after the message whether bShow is true or false, so
        // switching off is counted as an operation too.
        int nShow = (bShow) ? 1 : 0;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nShow + "");
        OnCtrlNotify(JAMSG_CMFBSTATE, theParam);
        // 统计信息
        tdxXwtjUtil.getInstance().AddOpCmfbInfo(mSetcode, mCode, mZqmc);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 区间统计是否显示,用于统计
    public void SetShowQjtj(boolean bShow)
    {
        // Same sequence as SetShowCmfb: the flag is sent first, then AddQjtjInfo logs the stored
        // security whatever bShow is.
        int nShow = (bShow) ? 1 : 0;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nShow + "");
        OnCtrlNotify(JAMSG_QJTJSTATE, theParam);
        // 统计信息
        tdxXwtjUtil.getInstance().AddQjtjInfo(mSetcode, mCode, mZqmc);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 校验当前用户设置
    public void CheckUserSet()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_SET, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 设置可刷新
    public void SetCanAutoRefresh()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_AUTOREFRESH, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 校验是否是到点的周期
    public void CheckDjZq()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_DJZQ, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 校正差异
    public void FixZbDifference()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_FIXDIFFERENCE, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取当前指标信息
    public void GetCurRcZb()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_GETCURZB, theParam);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetZcfxCurIndex(int nDate)
    {
        tdxParam theParam = new tdxParam();
        // nDate goes over as decimal text, so 15 becomes "15". CallHqContrlFuncs reaches this
        // method after parsing such text back into an int.
        theParam.setTdxParam(0, 0, nDate + "");
        OnCtrlNotify(JAMSG_ZCFXINDEX, theParam);

    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void ResetHisZstInfo()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_RESETHISZST, theParam);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetCheckZb()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_CHECK_ZB, theParam);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetSupL2UI()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_SUPL2UI,theParam);
    }
    //设置L2用户界面是否风格
    public void SetL2UIStyle(int nStyle)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nStyle + "");
        OnCtrlNotify(JAMSG_L2UISTYLE,theParam);
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 设置分时图显示记录数
    public void SetShowRcNum(int nRcNum){
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nRcNum + "");
        OnCtrlNotify(JAMSG_SHOWRCNUM,theParam);
    }
    
    // 设置大图还是小图
    public void SetToBigOrSmall(int nStyle)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nStyle + "");
        OnCtrlNotify(JAMSG_SETBIGORSMALL,theParam);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 要求刷新数据
    @Override
    public void CtrlRefresh()
    {
        // Overrides the base refresh so that a refresh request becomes a JAMSG_REFRESH message
        // with an empty parameter.
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH, theParam);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    public void SetZcfxStyle()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_ZCFXSTYLE,theParam);
    }
    ///////////////////////////////////////////////////////////////////////////////
    // 设置资产分析数据
    public void SetZcfxData(String szData)
    {
        tdxParam theParam = new tdxParam();
        // szData is packed as given, with no guard. Whatever CallHqContrlFuncs casts, null
        // included, reaches setTdxParam.
        theParam.setTdxParam(0, 3, szData);
        OnCtrlNotify(JAMSG_ZCFXDATA, theParam);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // 设置显示风格
    public void SetXsFxtStyle()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_XSFXTSTYLE, theParam);
    }
    ////////////////////////////////////////////////////////////////////////////////////
    // 设置显示区域
    public void SetXsFxtArea(float  fPerL, float fPerR)
    {
        tdxParam theParam = new tdxParam();
        // Floats become text through string concatenation, so 0.25f is sent as "0.25". The left
        // value goes in slot 0 and the right in slot 1, both marked with 1.
        theParam.setTdxParam(0, 1, fPerL + "");
        theParam.setTdxParam(1, 1, fPerR + "");
        OnCtrlNotify(JAMSG_XSFXTAREA, theParam);
    }
    ////////////////////////////////////////////////////////////////////////////////////
    // 设置显示个数
    public void SetXsFxtReserveNum(int nReservedNum,int nShapeKNum)
    {
        tdxParam theParam = new tdxParam();
        // Both counts go over as integer text: the reserved number in slot 0 and the shape count
        // in slot 1.
        theParam.setTdxParam(0, 0, nReservedNum + "");
        theParam.setTdxParam(1, 0, nShapeKNum + "");
        OnCtrlNotify(JAMSG_XSFXTYLNUM, theParam);
    }
    /////////////////////////////////////////////////////////////////////////////////
    // 获取小市分析图数据
    public void GetXsFxtAreaData(int nID)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nID + "");
        OnCtrlNotify(JAMSG_XSFXTDATA, theParam);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // 移动十字光标
    public void MoveCross(int nGoTo)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nGoTo + "");
        OnCtrlNotify(JAMSG_MOVECROSS, theParam);
    }
    //初始化复权类型
    public void InitFq(int nFq)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nFq + "");
        OnCtrlNotify(JAMSG_INIT_FQ,theParam);
    }

    //重置复权类型
    public void ResetFq(int nFq)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nFq + "");
        OnCtrlNotify(JAMSG_RESET_FQ,theParam);
    }

    //初始化辅图指标
    public void InitZb(int nAssit, String szAcCode)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nAssit + "");
        // The ac code is packed with no emptiness check, unlike ResetZb below, so null or "" is
        // sent as is.
        theParam.setTdxParam(1, 3, szAcCode);
        OnCtrlNotify(JAMSG_INIT_ZB,theParam);
    }
    //重置辅图指标ac code
    public void ResetZb(int nAssit, String szAcCode)
    {
        // TextUtils.isEmpty treats null and "" alike, so either one returns before any message is
        // built.
        if(TextUtils.isEmpty(szAcCode)) return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nAssit + "");
        theParam.setTdxParam(1, 3, szAcCode);
        OnCtrlNotify(JAMSG_RESET_ZB,theParam);
    }
    //复权修改 重置当前stk ptr
    public void ResetCurStk()
    {
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_RESETSTK,theParam);
    }
    //重置周期
    public void ResetZq(String szZqLab)
    {
        tdxParam theParam = new tdxParam();
        // The period label is sent as text in slot 0 with no null or empty check; InitZq behaves
        // the same.
        theParam.setTdxParam(0, 3, szZqLab);
        OnCtrlNotify(JAMSG_RESET_ZQ,theParam);
    }
    //初始化周期fb
    public void InitZq(String szZqLab)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szZqLab);
        OnCtrlNotify(JAMSG_INIT_ZQ,theParam);
    }
    //重新计算当前指标
    public void ReCalcZb(int nAssit)
    {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, nAssit + "");
        OnCtrlNotify(JAMSG_RECALCZB,theParam);
    }

    //////////////////////////////////////////////////////////////////////////////////
    // 此为静态函数 判断动作是否是显示策略分析
    public static boolean IsShowFxt(String szAction){
        // This is a substring match, not equality: "LAB_FXT_DAYN", or any longer string holding
        // "LAB_FXT", returns true. A null action returns false.
        if((szAction!=null) && (szAction.contains(LAB_FXT))){
            return true;
        }
        return false;
    }

    public static boolean IsFxtZqLab(String szAction){
        // Uses exactly the test in IsShowFxt, so every chart-action label also counts as a period
        // label.
        return IsShowFxt(szAction);
    }

    ////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void tdxSetZbAcCode(int nZbAssit, String szAcCode) {
        // Each tdx hook here calls the base version first and then sends the matching native
        // message, so the base handling always runs before the message goes out.
        super.tdxSetZbAcCode(nZbAssit, szAcCode);
        // Goes through ResetZb, so a null or empty ac code skips the message even though the base
        // call above has already run.
        ResetZb(nZbAssit, szAcCode);
    }

    @Override
    public void tdxReCalcZb(int nAssit) {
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
        // A null cbx info still reaches the base call, but SetJyCccbx drops it before any message
        // is built.
        SetJyCccbx(szCbxInfo);
    }

    @Override
    public void tdxSetJyBSTData(String szBSTData) {
        super.tdxSetJyBSTData(szBSTData);
        SetJyBSTData(szBSTData);
    }

    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public String CallHqContrlFuncs(String szFuncName, Object theParam)
    {
        // A null or empty name yields the marker "#!!NOFUNCS" without consulting the base class.
        if((szFuncName==null) || szFuncName.isEmpty())
            return "#!!NOFUNCS";

        // The three names handled here return an empty string. Any other name, and a
        // SetZcfxCurIndex value that fails to parse, goes to the base implementation, whose result
        // is returned.
        String szRetVal="";
        if(szFuncName.equals("SetZcfxStyle"))// 设置资产分析风格
        {
            SetZcfxStyle();
            return szRetVal;
        }
        else if(szFuncName.equals("SetZcfxData")) { // 设置资产分析 数据
            // theParam must be a String or null here. The cast is outside any try block, so any
            // other type throws ClassCastException to the caller.
            SetZcfxData((String) theParam);
            return szRetVal;
        }
        else if(szFuncName.equals("SetZcfxCurIndex")) {
            try
            {
                // Example: "42" calls SetZcfxCurIndex(42) and returns "". Text like "4x", null, or
                // a non-String parameter throws; the catch ignores it and control falls through to
                // the base call below.
                int nTime = Integer.parseInt((String)theParam);
                SetZcfxCurIndex(nTime);
                return szRetVal;
            }
            catch (Exception e) { }
        }

        return super.CallHqContrlFuncs(szFuncName, theParam);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int onNotify(int nMsgID, tdxParam theParam, long nCtrlPtr)
    {
        // Handling a message here does not consume it. After the switch, every id, handled or not,
        // still goes to super.onNotify, and that value is returned.
        switch (nMsgID)
        {
            case JAMSG_SHOWTS:	// 显示提示信息
                if (theParam != null) {
                    // Slot 1 of the incoming parameter holds the text shown as a top toast; a null
                    // parameter skips the toast.
                    String szTs = theParam.getParamByNo(1);
                    tdxAppFuncs.getInstance().ToastTsInTop(szTs);
                }
                break;
            case JAMSG_ENDLONGPRESS:
                // Ends the long-press state through the inherited lock method whenever this id
                // arrives.
                this.SetEndInLongPressStateLock();
                break;
            case mobileFxt.JAMSG_USEBYDGTL:	// 设置定格通联
                // This is the only id forwarded to the listener, with the same parameter and
                // control pointer it arrived with.
                if(mOnCtrlNotifyListener != null)
                    mOnCtrlNotifyListener.OnCtrlNotify(nMsgID, theParam, nCtrlPtr);
                break;
        }
        return super.onNotify(nMsgID, theParam, nCtrlPtr);
    }

    //设置指针通知相关纪录
    public void SetOnCtrlNotifyListener(OnCtrlNotifyListener l)
    {
        // Replaces any earlier listener; passing null stops the forwarding.
        mOnCtrlNotifyListener = l;
    }
    /**
     * Callback for the notification forwarded by onNotify. It runs inside onNotify, before
     * super.onNotify is reached.
     */
    public interface  OnCtrlNotifyListener{
        public void OnCtrlNotify(int nMsgID, tdxParam theParam, long nCtrlPtr);
    }

    // 设置是否画出全部位置, sent as "1" or "0" like the other flags
    public void SetDrawAllPosFlag(boolean bFlag) {
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, (bFlag ? 1 : 0) + "");
        OnCtrlNotify(JAMSG_DRAWALLPOS, theParam);
    }
}
