/*
 * Holds one traded instrument's quote snapshot for a list or detail view: display text for each
 * value, paired with an int color code. LoadDataFromJson binds the object to a setcode and Code
 * pair and fills every field from a JSON object. UpdateByPushData then patches a few price fields,
 * but only for pushes that carry that same pair. GetColInfoByID reads values back by COL_ column
 * id, and GetHashKey builds a lookup key from the same pair. All state sits in public mutable
 * fields, and until a load sets the pair, pushes for real instruments are turned away.
 */
package com.syvitix.zxgListView;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxHQGGInfo {
    /**
     * Column ids accepted by GetColInfoByID. They are neither contiguous nor in numeric order
     * (COL_JRKP is 3, COL_ZGCJ is 4). Each handled id is a case label there, so values must stay
     * distinct, because a duplicate label will not compile. An id with no case, such as
     * COL_HK_INTE, gives back an empty value with color 0.
     */
    public final static int COL_ZQJC = 1;//证券简称
    public final static int COL_ZRSP = 2;//昨日收盘价
    public final static int COL_ZGCJ = 4;//最高成交
    public final static int COL_JRKP = 3;//今日开盘
    public final static int COL_ZDCJ = 5;//最低成交
    public final static int COL_ZJCJ = 6;//最新价
    public final static int COL_CJL = 9;//成交量
    public final static int COL_CJJE = 10;//成交额
    public final static int COL_XS = 11;//现手
    public final static int COL_QRSD = 12;
    public final static int COL_ZAF = 14;//涨跌幅
    public final static int COL_ZEF = 15;//涨跌额
    public final static int COL_JUNJ = 16;//均价
    public final static int COL_SYL = 17;//市盈率
    public final static int COL_LP = 19;//今日多少手买的，叫内盘
    public final static int COL_WP = 20;//今日多少手卖的，叫外盘
    public final static int COL_BJL1 = 23;//买盘1量
    public final static int COL_SJL1= 24;//卖盘1量
    public final static int COL_BJ1 = 25;//买盘1，买一价
    public final static int COL_SJ1= 26;//卖盘1，卖一价
    public final static int COL_LIANGB = 35;//量比
    public final static int COL_HSL = 36;//换手率（%）
    public final static int COL_LTGB = 37;//流通股本
    public final static int COL_LTSZ = 38;//流通市值
    public final static int COL_ZSZ = 39;//总市值
    public final static int COL_HK_INTE = 100;//沪股通额
    public final static int COL_ZGB = 52;//总股本
    public final static int COL_ZTJ = 53;//涨停价
    public final static int COL_DTJ = 54;//跌停价
    public final static int COL_ZKTS = 55;//当前开盘家数
    public final static int COL_HGJG = 56;
    public final static int COL_ZHANGSU = 46;//涨速

    public final static int COL_MGSY = 83;//每股收益
    public final static int COL_MGJZC = 85;//每股净资产
    public final static int COL_QH_JSJ = 89;//结算价
    public final static int COL_BSUNIT = 92;//成交单位
    public final static int COL_QH_ZC = 107;//总仓
    public final static int COL_SJING = 110;//市净率

    /**
     * COL_UPNUM and COL_DOWNNUM are read from the same Buyv1 and Sellv1 fields as COL_BJL1 and
     * COL_SJL1, so both pairs of columns always show identical numbers.
     */
    public final static int COL_UPNUM = 1001;//上涨家数
    public final static int COL_DOWNNUM = 1002;//下跌家数
    public final static int COL_BELONGHY = 1003;//所属行业
    public final static int COL_HYZAF = 1004;//板块涨幅
    public final static int COL_STRIKEPX = 1011;//行权价
    public final static int COL_GGBL = 1013;//公共比率
    public final static int COL_NZJZ = 1014;//内在价值
    public final static int COL_SJJZ = 1015;//时间价值
    public final static int COL_YJL = 1016;//溢价率

    public final static int COL_LZGNAME = 9001;//领涨股名称
    public final static int COL_LZGCODE = 9002;//领涨股代码
    public final static int COL_MORE_OPENZF = 281;//月以上涨幅
    public final static int COL_MORE_MAXZF = 282;//月以上涨幅
    public final static int COL_MORE_MINZF = 283;//月以上涨幅
    public final static int COL_MORE_JUNJZF = 284;//月以上涨幅
    public final static int COL_MORE_STICKZF = 285;//月以上涨幅
    public final static int COL_MORE_HTBF = 286;//月以上涨幅
    public final static int COL_MORE_CJBF = 287;//月以上涨幅
    public final static int COL_MORE_20ZAF = 288;//月以上涨幅
    public final static int COL_MORE_THISYEARZAF = 289;//月以上涨幅

    public final static int COL_ZJ_INOUT = 211;//主力净流入
    public final static int COL_ZJ_INOUT_HB = 212;//净流入环比

    /**
     * In GetColInfoByID, COL_JJ_JZ, COL_JJ_7DSYL and COL_HG_VALUE all resolve to Now, COL_JJ_WFSY
     * and COL_JJ_LJJZ resolve to Lead, COL_HG_YVALUE resolves to Close, and COL_DATA_DATE resolves
     * to HqDate as text.
     */
    public final static int COL_DATA_DATE = 174;
    public final static int COL_JJ_WFSY = 170;
    public final static int COL_JJ_7DSYL = 171;//最新价
    public final static int COL_JJ_LJJZ = 169;
    public final static int COL_HG_VALUE = 172;//最新价
    public final static int COL_JJ_JZ = 168;//最新价
    public final static int COL_HG_YVALUE = 173;
    /**
     * Sentinel meaning no instrument is bound yet. While setcode holds it, the guard in
     * LoadDataFromJson accepts JSON for any instrument.
     */
    private final static int INVALID_SETCODE = -999;
    public int nNo = -1;
    /**
     * setcode and Code together identify the bound instrument. The load guard, the push check and
     * GetHashKey all rely on this pair.
     */
    public int setcode = INVALID_SETCODE;
    public String Code = "";

    //以下为传递的字段内容，可能添加或删除，请务必自己同步原型定义及内存大小
    public String Name = "";                      //股票名称(20)
    /**
     * In both status fields, 0 means no limit-up. Values above 100 carry a count equal to value
     * minus 100, and GetDaysAndZdtb reads them that way.
     */
    public int Ztstatus1 = 0;                     //股票当前状态(0:没有涨停,101:首板，102:2连板)(4)
    public int Ztstatus2 = 0;                     //股票当前状态(0:没有涨停,100:首板,2:2天1板)(4)
    /**
     * Each String value below is kept as the text received from JSON, ready to display. Its CLR_
     * partner is the color code that GetColInfoByID returns with it.
     */
    public String Close = "";                     //前收盘(XFLOAT)
    public int CLR_Close = 0;
    public String Open = "";                      //开盘(XFLOAT)
    public int CLR_Open = 0;
    public String Max = "";                       //最高(XFLOAT)
    public int CLR_Max = 0;
    public String Min = "";                       //最低(XFLOAT)
    public int CLR_Min = 0;
    public String Now = "";                       //最新(XFLOAT)
    public int CLR_Now = 0;
    public String Vol = "";                       //成交量(手)(XFLOAT)
    public int CLR_Vol = 0;
    public String LB = "";                        //量比(XFLOAT)
    public int CLR_LB = 0;
    public String Amount = "";                    //现额(XFLOAT)
    public int CLR_Amount = 0;
    public String Inside = "";                    //内盘(手)(XFLOAT)
    public int CLR_Inside = 0;
    public String Outside = "";                   //外盘(手)(XFLOAT)
    public int CLR_Outside = 0;
    public String ZGB = "";                       //总股本(XFLOAT)
    public int CLR_ZGB = 0;
    public String Activecapital = "";             //流通股本(XFLOAT)
    public int CLR_Activecapital = 0;
    public String MGSY = "";                      //每股收益(XFLOAT)
    public int CLR_MGSY = 0;
    public String MGJZC = "";                     //每股净值(XFLOAT)
    public int CLR_MGJZC = 0;
    public String Lead = "";                      //领先(XFLOAT)
    public int CLR_Lead = 0;
    public String ZSZ = "";                       //总市值(XFLOAT)
    public int CLR_ZSZ = 0;
    public String SYL = "";                       //市盈率(XFLOAT)
    public int CLR_SYL = 0;

    public String Buyp1 = "";                     //买盘1(XFLOAT)
    public int CLR_Buyp1 = 0;
    public String Sellp1 = "";                    //卖盘1(XFLOAT)
    public int CLR_Sellp1 = 0;
    /**
     * Both are read with optInt, so a missing or non-numeric key leaves 0.
     */
    public int HqDate = 0;                     //日期(LONG)(4)
    public int HqTime = 0;                     //时间(LONG)(4)

    public int PreVolInStock = 0; //持仓量(LONG)(4)(0)
    public int CLR_PreVolInStock = 0;
    public int VolInStock = 0; //日增仓(LONG)(4)(0)
    public int CLR_VolInStock = 0;
    public String ClearPrice = "";               //结算价(XFLOAT)(3)
    public int CLR_ClearPrice = 0;

    /**
     * Bid and ask volumes are ints, and GetColInfoByID turns them into decimal text.
     */
    public int Buyv1 = 0;                      //买盘1量(LONG)(4)
    public int CLR_Buyv1 = 0;
    public int Sellv1 = 0;                     //卖盘1量(LONG)(4)
    public int CLR_Sellv1 = 0;
    public String Nowvol = "";                   //现量(LONG)(4)
    public int CLR_Nowvol = 0;
    public String HSL = "";                  //换手(float)(4)
    public int CLR_HSL = 0;

    //板块指数涨幅使用
    public String Belonghy = "";                   //所属行业(20)
    public String HYZAF = "";                  //板块涨幅(float)(4)
    public int CLR_HYZAF = 0;

    //返回Lspmm2的标志，分两个Dword
    public String Flag = "";
    /**
     * Filled from the JSON key "SType", not "SpecType".
     */
    public int SpecType = 0;
    /**
     * Suspension label derived from Flag on each load. It is empty unless one of the two flag bits
     * is set.
     */
    public String mstrTPFlag = "";

    //扩展商品代码数据
    public String XsFlag = "";                 //沪深港通标识 0:未知 1:沪港通 2:深港通
    public String fZtjg = "";
    public int CLR_fZtjg = 0;
    public String fDtjg = "";
    public int CLR_fDtjg = 0;
    public int DelayMin = 0;

    /**
     * Also served as the value of the COL_BSUNIT column.
     */
    public int PreVol = 0;//昨持仓量(LONG)(4)
    public int ZKTS = 0;//当前开盘家数 (LONG)
    public int CLR_ZKTS = 0;
    //涨速
    public String Zhangsu = "";
    public int CLR_Zhangsu = 0;
    public String QRSD = "";
    public int CLR_QRSD = 0;
    public String ZAF = "";
    public int CLR_ZAF = 0;
    public String ZEF = "";
    public int CLR_ZEF = 0;

    //流通市值
    public String LTSZ = "";
    public int CLR_LTSZ = 0;

    //企业扩展信息
    //总仓
    public String ZC = "";
    public int CLR_ZC = 0;
    //均价
    public String JUNJ = "";
    public int CLR_JUNJ = 0;

    public String HGJG = "";
    public int CLR_HGJG = 0;

    //市净率
    public String SJING = "";
    public int CLR_SJING = 0;

    public String LZGNAME = "";
    public int CLR_LZGNAME = 0;
    public String LZGCODE = "";
    public int CLR_LZGCODE = 0;
    public String fStrikepx = "";
    public int CLR_fStrikepx = 0;
    public String fYjl = "";
    public int CLR_fYjl = 0;
    public String fGgbl = "";//公共比例
    public int CLR_fGgbl = 0;
    public String fNzjz = "";
    public int CLR_fNzjz = 0;
    public String fSjjz = "";
    public int CLR_fSjjz = 0;

    public String fMOPENZF = "";
    public int CLR_MOPENZF = 0;
    public String fMMAXZF = "";
    public int CLR_MMAXZF = 0;
    public String fMMINZF = "";
    public int CLR_MMINZF = 0;
    public String fMJUNJZF = "";
    public int CLR_MJUNJZF = 0;
    public String fMSTICKZF = "";
    public int CLR_MSTICKZF = 0;
    public String fMHTBF = "";
    public int CLR_MHTBF = 0;
    public String fMCJBF = "";
    public int CLR_MCJBF = 0;
    public String fM20ZAF = "";
    public int CLR_M20ZAF = 0;
    public String fMTHISYEARZAF = "";
    public int CLR_MTHISYEARZAF = 0;

    public String fZJINOUT = "";
    public int CLR_ZJINOUT = 0;
    public String fZJINOUTHB = "";
    public int CLR_ZJINOUTHB = 0;


    /**
     * Joins setcode and Code with '#'. For example, setcode 1 and Code "600000" give "1#600000",
     * and a never-loaded object gives "-999#".
     */
    public String GetHashKey(){
        return setcode + "#" + Code;
    }
    /**
     * 解析Jsons中的数据
     * @param szJson json数据
     */
    public void LoadDataFromJson(String szJson){
        // Parses the text and delegates. On malformed JSON the exception is only printed, and
        // every field keeps its previous value.
        try {
            JSONObject theJson = new JSONObject(szJson);
            LoadDataFromJson(theJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析Jsons中的数据
     * @param theJson json数据
     */
    public void LoadDataFromJson(JSONObject theJson){
        // Non-forced load, so JSON for a different instrument is ignored once one is bound.
        LoadDataFromJson(theJson, false);
    }
    /**
     * 解析Jsons中的数据
     * @param theJson json数据
     * @param bForceReload 强制重新加载
     */
    public void LoadDataFromJson(JSONObject theJson, boolean bForceReload){
        // optInt returns 0 and optString returns "" when the key is missing, so a JSON object
        // without these keys reads as setcode 0 and an empty code.
        int theTmpsetcode = theJson.optInt("setcode");
        String theCode = theJson.optString("Code");
        // Rejects the JSON only when the object is already bound (valid setcode and non-empty
        // Code) and the incoming pair differs. Example: bound to 1/"600000", JSON with setcode 0
        // returns here and leaves all fields unchanged. bForceReload true, an unbound object or an
        // empty Code lets it through.
        if(!bForceReload && setcode != INVALID_SETCODE && Code != null && !Code.isEmpty()
                && (theTmpsetcode != setcode || !Code.equals(theCode))){
            return;//如果不是已加载的商品，直接返回
        }
        // From here on every field is overwritten. A key absent from the JSON sets its field to ""
        // or 0 rather than keeping the old value, so partial JSON clears the other fields.
        setcode = theTmpsetcode;
        Code = theCode;
        Name = theJson.optString("Name");
        // The explicit default 0 matches what optInt would give anyway, so missing status keys
        // reset both fields to "no limit-up".
        Ztstatus1 = theJson.optInt("Ztstatus1",0);
        Ztstatus2 = theJson.optInt("Ztstatus2",0);
        Close = theJson.optString("Close");
        CLR_Close = theJson.optInt("CLR_Close");
        Open = theJson.optString("Open");
        CLR_Open = theJson.optInt("CLR_Open");
        Max = theJson.optString("Max");
        CLR_Max = theJson.optInt("CLR_Max");
        Min = theJson.optString("Min");
        CLR_Min = theJson.optInt("CLR_Min");
        Now = theJson.optString("Now");
        CLR_Now = theJson.optInt("CLR_Now");
        Vol = theJson.optString("Vol");
        CLR_Vol = theJson.optInt("CLR_Vol");
        LB = theJson.optString("LB");
        CLR_LB = theJson.optInt("CLR_LB");
        Amount = theJson.optString("Amount");
        CLR_Amount = theJson.optInt("CLR_Amount");
        Inside = theJson.optString("Inside");
        CLR_Inside = theJson.optInt("CLR_Inside");
        Outside = theJson.optString("Outside");
        CLR_Outside = theJson.optInt("CLR_Outside");
        ZGB = theJson.optString("ZGB");
        CLR_ZGB = theJson.optInt("CLR_ZGB");
        Activecapital = theJson.optString("Activecapital");
        CLR_Activecapital = theJson.optInt("CLR_Activecapital");
        MGSY = theJson.optString("MGSY");
        CLR_MGSY = theJson.optInt("CLR_MGSY");
        MGJZC = theJson.optString("MGJZC");
        CLR_MGJZC = theJson.optInt("CLR_MGJZC");
        Lead = theJson.optString("Lead");
        CLR_Lead = theJson.optInt("CLR_Lead");
        ZSZ = theJson.optString("ZSZ");
        CLR_ZSZ = theJson.optInt("CLR_ZSZ");
        SYL = theJson.optString("SYL");
        CLR_SYL = theJson.optInt("CLR_SYL");
        Buyp1 = theJson.optString("Buyp1");
        CLR_Buyp1 = theJson.optInt("CLR_Buyp1");
        Sellp1 = theJson.optString("Sellp1");
        CLR_Sellp1 = theJson.optInt("CLR_Sellp1");

        HqDate = theJson.optInt("HqDate");
        HqTime = theJson.optInt("HqTime");

        PreVolInStock = theJson.optInt("PreVolInStock");
        CLR_PreVolInStock = theJson.optInt("CLR_PreVolInStock");
        VolInStock = theJson.optInt("VolInStock");
        CLR_VolInStock = theJson.optInt("CLR_VolInStock");
        ClearPrice = theJson.optString("ClearPrice");
        CLR_ClearPrice = theJson.optInt("CLR_ClearPrice");
        Buyv1 = theJson.optInt("Buyv1");
        CLR_Buyv1 = theJson.optInt("CLR_Buyv1");
        Sellv1 = theJson.optInt("Sellv1");
        CLR_Sellv1 = theJson.optInt("CLR_Sellv1");
        Nowvol = theJson.optString("Nowvol");
        CLR_Nowvol = theJson.optInt("CLR_Nowvol");
        HSL = theJson.optString("HSL");
        CLR_HSL = theJson.optInt("CLR_HSL");

        Belonghy = theJson.optString("Belonghy");
        HYZAF = theJson.optString("HYZAF");
        CLR_HYZAF = theJson.optInt("CLR_HYZAF");

        SpecType = theJson.optInt("SType");
        Flag = theJson.optString("Flag");

        // Flag is kept as text, so it is converted to an int here before its bits are tested.
        int nFlag = tdxTransfersDataTypeUtil.GetParseInt(Flag);//flag是int(4)，旧的代码转换flag为int高低字
        // Cleared first so that a label from an earlier load does not survive when neither bit is
        // set now.
        mstrTPFlag = "";
        if((nFlag & 0x1000) != 0) {//判断商品是否停牌
            mstrTPFlag = "停牌";
        }
        // Tested after the 0x1000 bit, so when both bits are set this second label overwrites the
        // first.
        if((nFlag & 0x2000) != 0) {//判断是否临时停牌
            mstrTPFlag = "临牌";
        }

        XsFlag = theJson.optString("XsFlag");
        fZtjg = theJson.optString("fZtjg");
        CLR_fZtjg = theJson.optInt("CLR_fZtjg");
        fDtjg = theJson.optString("fDtjg");
        CLR_fDtjg = theJson.optInt("CLR_fDtjg");
        DelayMin = theJson.optInt("DelayMin");

        PreVol = theJson.optInt("PreVol");

        ZKTS = theJson.optInt("ZKTS");
        CLR_ZKTS = theJson.optInt("CLR_ZKTS");

        Zhangsu = theJson.optString("Zhangsu");
        CLR_Zhangsu = theJson.optInt("CLR_Zhangsu");

        QRSD = theJson.optString("QRSD");
        CLR_QRSD = theJson.optInt("CLR_QRSD");

        ZAF = theJson.optString("ZAF");
        CLR_ZAF = theJson.optInt("CLR_ZAF");
        ZEF = theJson.optString("ZEF");
        CLR_ZEF = theJson.optInt("CLR_ZEF");

        LTSZ = theJson.optString("LTSZ");
        CLR_LTSZ = theJson.optInt("CLR_LTSZ");

        ZC = theJson.optString("ZC");
        CLR_ZC = theJson.optInt("CLR_ZC");

        JUNJ = theJson.optString("JUNJ");
        CLR_JUNJ = theJson.optInt("CLR_JUNJ");

        HGJG = theJson.optString("HGJG");
        CLR_HGJG = theJson.optInt("CLR_HGJG");

        SJING = theJson.optString("SJING");
        CLR_SJING = theJson.optInt("CLR_SJING");

        // The JSON keys for these option fields drop the f prefix and use their own spelling:
        // STRIKEPX, Ggbl, Yjl, Nzjz, Sjjz.
        fStrikepx = theJson.optString("STRIKEPX");
        CLR_fStrikepx = theJson.optInt("CLR_Vol");

        fGgbl = theJson.optString("Ggbl");
        CLR_fGgbl = theJson.optInt("CLR_Vol");
        fYjl = theJson.optString("Yjl");
        CLR_fYjl = theJson.optInt("CLR_Vol");
        fNzjz = theJson.optString("Nzjz");
        CLR_fNzjz = theJson.optInt("CLR_Vol");
        fSjjz = theJson.optString("Sjjz");
        CLR_fSjjz = theJson.optInt("CLR_Vol");

        // The period-change fields are read from keys equal to the field name without the leading
        // f, for example MOPENZF for fMOPENZF.
        fMOPENZF = theJson.optString("MOPENZF");
        CLR_MOPENZF = theJson.optInt("CLR_Vol");
        fMMAXZF = theJson.optString("MMAXZF");
        CLR_MMAXZF = theJson.optInt("CLR_Vol");
        fMMINZF = theJson.optString("MMINZF");
        CLR_MMINZF = theJson.optInt("CLR_Vol");
        fMJUNJZF = theJson.optString("MJUNJZF");
        CLR_MJUNJZF = theJson.optInt("CLR_Vol");
        fMSTICKZF = theJson.optString("MSTICKZF");
        CLR_MSTICKZF = theJson.optInt("CLR_Vol");
        fMHTBF = theJson.optString("MHTBF");
        CLR_MHTBF = theJson.optInt("CLR_Vol");
        fMCJBF = theJson.optString("MCJBF");
        CLR_MCJBF = theJson.optInt("CLR_Vol");
        fM20ZAF = theJson.optString("M20ZAF");
        CLR_M20ZAF = theJson.optInt("CLR_Vol");
        fMTHISYEARZAF = theJson.optString("MTHISYEARZAF");
        CLR_MTHISYEARZAF = theJson.optInt("CLR_Vol");

        // Fund-flow fields use the keys ZJINOUT and ZJINOUTHB.
        fZJINOUT = theJson.optString("ZJINOUT");
        CLR_ZJINOUT = theJson.optInt("CLR_Vol");
        fZJINOUTHB = theJson.optString("ZJINOUTHB");
        CLR_ZJINOUTHB = theJson.optInt("CLR_Vol");
    }

    /**
     * Builds a limit-up label from the two status fields, each taken as value minus 100. With bLB
     * false, 103 and 102 give "3天2板", and 101 with 101 gives "首板". With bLB true, only equal
     * counts give a label: 104 and 104 give "4连板", 101 and 101 give "首板".
     */
    public String GetDaysAndZdtb(boolean bLB)
    {
        // Both fields must be above 100; a 0 or any value up to 100 in either one yields an empty
        // string.
        if(Ztstatus1 <= 100 || Ztstatus2 <= 100)//Ztstatus1,2 == 0,1,2,3,4...N
            return "";

        String strDt = "";

        if(!bLB)
        {
            // The first-board label needs both counts to be 1. Unequal counts, even when the
            // second is 1, fall through to the "%d天%d板" form.
            if(Ztstatus1 == Ztstatus2 && (Ztstatus2-100) == 1)
                strDt = "首板";
            else
                strDt = String.format("%d天%d板",Ztstatus1-100, Ztstatus2-100);
        }
        else
        {
            // In consecutive-board mode, a run only exists when both counts agree, so mismatched
            // values return "".
            if(Ztstatus1 != Ztstatus2)
                return "";

            if((Ztstatus2-100) == 1)
                strDt = "首板";
            else
                strDt = String.format("%d连板",Ztstatus2-100);
        }

        return strDt;
    }

    /**
     * Value and color pair returned by GetColInfoByID. As a non-static inner class, each instance
     * keeps a reference to the tdxHQGGInfo that created it.
     */
    public class tdxColInfo
    {
        public int nColTdxColor = 0;
        public String szColValue = "";
    }

    /**
     * Returns a new tdxColInfo for each call, filled from this object's fields for the requested
     * column id. Ids without a case, and cases that set only text (name, trade unit, industry,
     * date), leave nColTdxColor at 0.
     */
    public tdxColInfo GetColInfoByID(int nColId){
        tdxColInfo theColInfo = new tdxColInfo();

        switch (nColId)
        {
            case COL_ZQJC:
                theColInfo.szColValue = Name;
                break;

            case COL_ZRSP:
            case COL_HG_YVALUE:
                theColInfo.szColValue = Close;
                theColInfo.nColTdxColor = CLR_Close;
                break;

            case COL_JRKP:
                theColInfo.szColValue = Open;
                theColInfo.nColTdxColor = CLR_Open;
                break;

            case COL_ZGCJ:
                theColInfo.szColValue = Max;
                theColInfo.nColTdxColor = CLR_Max;
                break;

            case COL_ZDCJ:
                theColInfo.szColValue = Min;
                theColInfo.nColTdxColor = CLR_Min;
                break;

            case COL_ZJCJ:
                theColInfo.szColValue = Now;
                theColInfo.nColTdxColor = CLR_Now;
                break;

            case COL_CJL:
                theColInfo.szColValue = Vol;
                theColInfo.nColTdxColor = CLR_Vol;
                break;

            case COL_QH_ZC:
                theColInfo.szColValue = ZC;
                theColInfo.nColTdxColor = CLR_ZC;
                break;

            case COL_CJJE:
                theColInfo.szColValue = Amount;
                theColInfo.nColTdxColor = CLR_Amount;
                break;

            case COL_XS:
                theColInfo.szColValue = Nowvol + "";
                theColInfo.nColTdxColor = CLR_Nowvol;
                break;

            case COL_QRSD:
                theColInfo.szColValue = QRSD + "";
                theColInfo.nColTdxColor = CLR_QRSD;
                break;

            case COL_ZAF:
                theColInfo.szColValue = ZAF;
                theColInfo.nColTdxColor = CLR_ZAF;
                break;

            case COL_LP:
                theColInfo.szColValue = Inside;
                theColInfo.nColTdxColor = CLR_Inside;
                break;

            case COL_WP:
                theColInfo.szColValue = Outside;
                theColInfo.nColTdxColor = CLR_Outside;
                break;

            case COL_ZEF:
                theColInfo.szColValue = ZEF;
                theColInfo.nColTdxColor = CLR_ZEF;
                break;

            case COL_JUNJ:
                theColInfo.szColValue = JUNJ;
                theColInfo.nColTdxColor = CLR_JUNJ;
                break;

            case COL_SYL:
                theColInfo.szColValue = SYL;
                theColInfo.nColTdxColor = CLR_SYL;
                break;

            case COL_HGJG:
                theColInfo.szColValue = HGJG + "";
                theColInfo.nColTdxColor = CLR_HGJG;
                break;

            case COL_BJL1:
                // Numeric fields are turned into text with + "", so 0 shows as "0" rather than as
                // an empty cell.
                theColInfo.szColValue = Buyv1 + "";
                theColInfo.nColTdxColor = CLR_Buyv1;
                break;

            case COL_SJL1://卖提股票上的卖价数量（单位为手数）
                theColInfo.szColValue = Sellv1 + "";
                theColInfo.nColTdxColor = CLR_Sellv1;
                break;

            case COL_BJ1:
                theColInfo.szColValue = Buyp1;
                theColInfo.nColTdxColor = CLR_Buyp1;
                break;

            case COL_SJ1:
                theColInfo.szColValue = Sellp1;
                theColInfo.nColTdxColor = CLR_Sellp1;
                break;

            // Reads PreVol, the field that the load fills from the JSON key "PreVol".
            case COL_BSUNIT://成交单位
                theColInfo.szColValue = PreVol + "";
                break;

            case COL_LIANGB:
                theColInfo.szColValue = LB;
                theColInfo.nColTdxColor = CLR_LB;
                break;

            case COL_HSL:
                theColInfo.szColValue = HSL;
                theColInfo.nColTdxColor = CLR_HSL;
                break;

            case COL_LTGB:
                theColInfo.szColValue = Activecapital;
                theColInfo.nColTdxColor = CLR_Activecapital;
                break;

            case COL_LTSZ:
                theColInfo.szColValue = LTSZ;
                theColInfo.nColTdxColor = CLR_LTSZ;
                break;

            case COL_ZSZ:
                theColInfo.szColValue = ZSZ;
                theColInfo.nColTdxColor = CLR_ZSZ;
                break;

            case COL_ZHANGSU:
                theColInfo.szColValue = Zhangsu;
                theColInfo.nColTdxColor = CLR_Zhangsu;
                break;

            case COL_ZGB:
                theColInfo.szColValue = ZGB;
                theColInfo.nColTdxColor = CLR_ZGB;
                break;

            case COL_MGSY:
                theColInfo.szColValue = MGSY;
                theColInfo.nColTdxColor = CLR_MGSY;
                break;

            case COL_SJJZ:
                theColInfo.szColValue = fSjjz;
                theColInfo.nColTdxColor = CLR_fSjjz;
                break;

            case COL_MGJZC:
                theColInfo.szColValue = MGJZC;
                theColInfo.nColTdxColor = CLR_MGJZC;
                break;

            case COL_UPNUM:
                theColInfo.szColValue = Buyv1 + "";
                theColInfo.nColTdxColor = CLR_Buyv1;
                break;

            case COL_DOWNNUM:
                theColInfo.szColValue = Sellv1 + "";
                theColInfo.nColTdxColor = CLR_Sellv1;
                break;

            // Industry name has no color partner, so the color stays 0.
            case COL_BELONGHY:
                theColInfo.szColValue = Belonghy;
                break;

            case COL_HYZAF:
                theColInfo.szColValue = HYZAF;
                theColInfo.nColTdxColor = CLR_HYZAF;
                break;

            case COL_ZKTS:
                theColInfo.szColValue = ZKTS + "";
                theColInfo.nColTdxColor = CLR_ZKTS;
                break;

            case COL_SJING:
                theColInfo.szColValue = SJING;
                theColInfo.nColTdxColor = CLR_SJING;
                break;

            case COL_QH_JSJ:
                theColInfo.szColValue = ClearPrice;
                theColInfo.nColTdxColor = CLR_ClearPrice;
                break;

            case COL_DTJ:
                theColInfo.szColValue = fDtjg;
                theColInfo.nColTdxColor = CLR_fDtjg;
                break;

            case COL_ZTJ:
                theColInfo.szColValue = fZtjg;
                theColInfo.nColTdxColor = CLR_fZtjg;
                break;

            // HqDate is shown as its raw integer, with no date formatting.
            case COL_DATA_DATE:
                theColInfo.szColValue = HqDate + "";
                break;

                //基金相关
            case COL_JJ_JZ:
            case COL_JJ_7DSYL:
            case COL_HG_VALUE:
                theColInfo.szColValue = Now;
                theColInfo.nColTdxColor = CLR_Now;
                break;

            case COL_JJ_WFSY:
            case COL_JJ_LJJZ:
                theColInfo.szColValue = Lead;
                theColInfo.nColTdxColor = CLR_Lead;
                break;

                //个股详情增加内容
            case COL_LZGNAME:
                theColInfo.szColValue = LZGNAME + "";
                theColInfo.nColTdxColor = CLR_LZGNAME;
                break;

            case COL_LZGCODE:
                theColInfo.szColValue = LZGCODE + "";
                theColInfo.nColTdxColor = CLR_LZGCODE;
                break;

            case COL_STRIKEPX:
                theColInfo.szColValue = fStrikepx;
                theColInfo.nColTdxColor = CLR_fStrikepx;
                break;

            case COL_GGBL:
                theColInfo.szColValue = fGgbl;
                theColInfo.nColTdxColor = CLR_fGgbl;
                break;

            case COL_YJL:
                theColInfo.szColValue = fYjl;
                theColInfo.nColTdxColor = CLR_fYjl;
                break;

            case COL_NZJZ:
                theColInfo.szColValue = fNzjz;
                theColInfo.nColTdxColor = CLR_fNzjz;
                break;

            case COL_MORE_OPENZF:
                theColInfo.szColValue = fMOPENZF;
                theColInfo.nColTdxColor = CLR_MOPENZF;
                break;

            case COL_MORE_MAXZF:
                theColInfo.szColValue = fMMAXZF;
                theColInfo.nColTdxColor = CLR_MMAXZF;
                break;

            case COL_MORE_MINZF:
                theColInfo.szColValue = fMMINZF;
                theColInfo.nColTdxColor = CLR_MMINZF;
                break;

            case COL_MORE_JUNJZF:
                theColInfo.szColValue = fMJUNJZF;
                theColInfo.nColTdxColor = CLR_MJUNJZF;
                break;

            case COL_MORE_STICKZF:
                theColInfo.szColValue = fMSTICKZF;
                theColInfo.nColTdxColor = CLR_MSTICKZF;
                break;

            case COL_MORE_HTBF:
                theColInfo.szColValue = fMHTBF;
                theColInfo.nColTdxColor = CLR_MHTBF;
                break;

            case COL_MORE_CJBF:
                theColInfo.szColValue = fMCJBF;
                theColInfo.nColTdxColor = CLR_MCJBF;
                break;

            case COL_MORE_20ZAF:
                theColInfo.szColValue = fM20ZAF;
                theColInfo.nColTdxColor = CLR_M20ZAF;
                break;

            case COL_MORE_THISYEARZAF:
                theColInfo.szColValue = fMTHISYEARZAF;
                theColInfo.nColTdxColor = CLR_MTHISYEARZAF;
                break;

            case COL_ZJ_INOUT:
                theColInfo.szColValue = fZJINOUT;
                theColInfo.nColTdxColor = CLR_ZJINOUT;
                break;

            case COL_ZJ_INOUT_HB:
                theColInfo.szColValue = fZJINOUTHB;
                theColInfo.nColTdxColor = CLR_ZJINOUTHB;
                break;

        }

        return theColInfo;
    }

    /**
     * Applies a pushed quote to this object and returns true only when the latest price text
     * changed. The caller can use that result to decide whether to redraw.
     */
    public boolean UpdateByPushData(tdxHqPushUtil.tdxHQPushDataInfo theHqPushDataInfo){
        boolean bXjChanged = false;
        // A null push or one for another setcode or Code is ignored and reports false.
        // TextUtils.equals also matches two nulls.
        if(theHqPushDataInfo == null || setcode != theHqPushDataInfo.mSetcode || !TextUtils.equals(Code,theHqPushDataInfo.mCode)){
            return false;
        }
        // Must be compared before Now is overwritten below; afterwards the two would always be
        // equal.
        if(!TextUtils.equals(Now, theHqPushDataInfo.mszNow)){
            bXjChanged = true;
        }
        // Amount text is replaced on every matching push, while CLR_Amount keeps its loaded value.
        Amount = theHqPushDataInfo.mszAmount;

        Now = theHqPushDataInfo.mszNow;
        // The close color is recomputed only when the pushed close differs from the stored one.
        // This runs before Close is replaced on the next line.
        if(!TextUtils.equals(Close, theHqPushDataInfo.mszClose)){
            CLR_Close = tdxProcessHq.getInstance().GetCmpColor(Now, Close, "");
        }
        Close = theHqPushDataInfo.mszClose;
        // ZAF and QRSD text is always replaced, but their colors below change only when the latest
        // price moved.
        ZAF = theHqPushDataInfo.mszZaf;
        QRSD = theHqPushDataInfo.mszQrsd;

        if(bXjChanged){
            // Chained assignment: one GetCmpColor result for Now against Close is stored in all
            // three color fields.
            CLR_Now = CLR_ZAF = CLR_QRSD = tdxProcessHq.getInstance().GetCmpColor(Now, Close, "");
        }
        return bXjChanged;
    }
}
