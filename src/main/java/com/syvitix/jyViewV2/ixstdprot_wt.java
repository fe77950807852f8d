package com.syvitix.jyViewV2;

/**
 * All fields are static final int compile-time constants, so javac copies their values into every
 * class that reads them. Changing a number here takes effect only after those classes are
 * recompiled too. Values repeat across groups, and sometimes within one, so a bare int identifies
 * a constant only when its group is known. One switch cannot use two equal constants as case
 * labels.
 */
public class ixstdprot_wt {
    public static final int SZAG = 0;// 深圳A股
    public static final int SHAG = 1;// 上海A股
    public static final int SZBG = 2;// 深圳B股
    public static final int SHBG = 3;// 上海B股
    public static final int SZGZ = 4;// 深圳国债
    public static final int SHGZ = 5;// 上海国债
    public static final int LHZQ_DLL = 6;
    public static final int PAZQ_DLL = 7;
    public static final int SHHY = 8;
    public static final int MAZQ_DLL = 9;
    public static final int JQZQ_DLL = 10;
    public static final int SZCY = 11;// 深圳创业
    public static final int GFZQ_DLL = 12;
    /**
     * SBAG, SBBG and SBGB reuse 12, 13 and 14, the same numbers as GFZQ_DLL, DTZQ_DLL and
     * HXZQ_DLL. Market codes and _DLL ids share numbers in several places, such as QHWT and
     * PAZQ_DLL (7) or KHKH and AXZQ_DLL (24).
     */
    public static final int SBAG = 12;
    public static final int DTZQ_DLL = 13;
    public static final int SBBG = 13;
    public static final int HXZQ_DLL = 14;
    public static final int SBGB = 14;
    public static final int JYZQ_DLL = 17;
    public static final int SHHG = 17; //上海回购
    public static final int SZHG = 16; //深圳回购
    public static final int HYZQ_DLL = 21;
    public static final int SBZH = 19;
    public static final int QHWT = 7; //期货委托
    public static final int QHZH = 20; //期货账户
    public static final int SHQH = 22; //上海期货
    public static final int DLQH = 23; //大连期货
    public static final int SJZQ_DLL = 23;
    public static final int KHKH = 24;
    public static final int AXZQ_DLL = 24;
    public static final int CFZQ_DLL = 25;
    public static final int DXZQ_DLL = 26;
    public static final int GGJYZH = 27;
    public static final int GTJA_DLL = 22;
    public static final int KHWT = 9;
    public static final int KSJJ = 15;
    public static final int LMKH = 31;
    public static final int NJZQ_DLL = 31;
    public static final int FWYH = 29;
    public static final int SVYH_NB = 35;
    public static final int GDZQ_DLL = 28;
    public static final int NAME = 32; //姓名
    public static final int SFZH = 33; //身份证号
    public static final int SJH = 34; //手机号
    public static final int GGQQ = 37;
    public static final int SHZQ_DLL = 33;
    public static final int FZZQ_DLL = 47;
    public static final int DBZQ_DLL = 30;
    public static final int GSZQ_DLL = 83;
    public static final int NJHT_DLL = 55;
    public static final int HBZQ_DLL = 34;
    /**
     * Field id ranges with inclusive bounds that tile 50..5999 with no gap. SYS normal holds 5000
     * ids, client inner 200 (5050..5249), SYS cache 50, ITQ normal 150, ITQ cache 50, SDK normal
     * 450 and SDK cache 50. Moving one bound means moving its neighbour as well.
     */
    public static final int TDX_FID_SYS_NORMAL_FIRST = 50;
    public static final int TDX_FID_SYS_NORMAL_LAST = 5049;
    public static final int TDX_FID_SYS_CACHE_FIRST = 5250;
    public static final int TDX_FID_SYS_CACHE_LAST = 5299;
    public static final int TDX_FID_ITQ_NORMAL_FIRST = 5300;
    public static final int TDX_FID_ITQ_NORMAL_LAST = 5449;
    public static final int TDX_FID_ITQ_CACHE_FIRST = 5450;
    public static final int TDX_FID_ITQ_CACHE_LAST = 5499;
    public static final int TDX_FID_SDK_NORMAL_FIRST = 5500;
    public static final int TDX_FID_SDK_NORMAL_LAST = 5949;
    public static final int TDX_FID_SDK_CACHE_FIRST = 5950;
    public static final int TDX_FID_SDK_CACHE_LAST = 5999;
    /**
     * One above the last SDK cache id (5999 + 1). An array indexed by field id needs this many
     * slots.
     */
    public static final int TDX_FID_MAXID = 6000;
    public static final int TDX_FID_CLIENT_INNER_FIRST = 5050;
    public static final int TDX_FID_CLIENT_INNER_LAST = 5249;
    public static final int IDX_ID_CA_ZSKGXBZ = 826;

    /**
     * Type codes run 1 to 14 without gaps. 0 is not a type.
     */
    public static final int TDX_DT_CHAR = 1;
    public static final int TDX_DT_SHORT = 2;
    public static final int TDX_DT_LONG = 3;
    public static final int TDX_DT_LONGLONG = 4;
    public static final int TDX_DT_FLOAT = 5;
    public static final int TDX_DT_DOUBLE = 6;
    public static final int TDX_DT_LONGDOUBLE = 7;
    public static final int TDX_DT_DATE = 8;
    public static final int TDX_DT_TIME = 9;
    public static final int TDX_DT_STRING = 10;
    public static final int TDX_DT_MEMO = 11;
    public static final int TDX_DT_BINARY = 12;
    public static final int TDX_DT_RECORDSET = 13;
    public static final int TDX_DT_PASSWORD = 14;

    /**
     * Horizontal choices use the low two bits (0, 1, 2) and vertical ones use 4 and 8, so one of
     * each can be OR-ed together. For example, CENTER|VCENTER gives 5. LEFT and TOP are 0, so they
     * are what remains when no bit of their axis is set.
     */
    public static final int TDX_DISP_LEFT = 0x00000000;
    public static final int TDX_DISP_RIGHT = 0x00000002;
    public static final int TDX_DISP_CENTER = 0x00000001;
    public static final int TDX_DISP_NONE = 0x00000002;
    public static final int TDX_DISP_TOP = 0x00000000;
    public static final int TDX_DISP_VCENTER = 0x00000004;
    public static final int TDX_DISP_BOTTOM = 0x00000008;
    //网点类型
    public static final int CLITYPE_INVALID =0;
    /**
     * Client type codes are not contiguous (12, 18..21). 0 is reserved for CLITYPE_INVALID.
     */
    public static final int CLITYPE_FLOOR  = 18;
    public static final int CLITYPE_INTERNET = 12;
    public static final int CLITYPE_WEB = 19;//WEB 网站
    public static final int CLITYPE_MOBILE =  20;// 个人移动设备
    public static final int CLITYPE_BROKER =  21;//券商
    //安全认证方式

    public static final int TDXSSL_AUTHORITY = 0;
    /**
     * Authority codes are plain ids, not bits, and they differ from the matching SCLV value.
     * OTP_AUTHORITY is 3 while SCLV_OTP is 8, so one kind cannot be passed where the other is
     * expected.
     */
    public static final int AUTHPASS_AUTHORITY = 1;
    public static final int DIGITCERT_AUTHORITY = 2;
    public static final int OTP_AUTHORITY = 3;
    public static final int RC_AUTHORITY = 5;
    public static final int MOTP_AUTHORITY = 6;
    public static final int SMSC_AUTHORITY = 7;
    public static final int QUESTION_AUTHORITY = 65;
    public static final int SSO_AUTHORITY = 66;
    public static final int CAROLLBACK_AUTHORITY = 67;
    public static final int SERVICE_AUTHORITY = 64;

    //安全级别
    public static final int  SCLV_SIMPLE = 0x00000001;
    /**
     * SCLV_SIMPLE, the line above, and the values through SCLV_SMSC each hold a single bit
     * (0x01..0x80). A combination of several levels can be built with | and tested with &.
     */
    public static final int  SCLV_AUTHPASS = 0x00000002;
    public static final int  SCLV_CA = 0x00000004;
    public static final int  SCLV_OTP = 0x00000008;
    public static final int  SCLV_RC = 0x00000020;
    public static final int  SCLV_MOTP = 0x00000040;
    public static final int  SCLV_SMSC = 0x00000080;
    public static final int  SCLV_UKEY = 0x00000010;
    /**
     * These three are not single bits. 0x0B is 0x08|0x02|0x01 and 0x0A is 0x08|0x02, so a mask
     * test for SCLV_OTP or SCLV_AUTHPASS also succeeds on them. 0x0C is 0x08|0x04, so it matches
     * SCLV_OTP and SCLV_CA. Compare these with == rather than &.
     */
    public static final int  SCLV_MMBHWT = 0x0000000B;
    public static final int  SCLV_DLWZTS = 0x0000000A;
    public static final int  SCLV_JQTZMBD = 0x0000000C;
    public static final int TDX_FLAG_MRJEJSJZ_DEFAULT = 0;
    public static final int TDX_FLAG_MRJEJSJZ_AMOUNT  = 1;

    /**
     * These three take separate bits (1, 2, 4), unlike the sequential codes around them.
     */
    public static final int TDX_FLAG_JJ_SFFS_QD = 1;
    public static final int TDX_FLAG_JJ_SFFS_HD = 2;
    public static final int TDX_FLAG_JJ_SFFS_CL = 4;
    public static final int TDX_FLAG_JJ_JESHFS_QX = 0;
    public static final int TDX_FLAG_JJ_JESHFS_SY = 1;
    public static final int TDX_FLAG_JJ_MMBZ_JJRG = 0;	// 基金认购
    public static final int TDX_FLAG_JJ_MMBZ_JJSG = 1;	// 基金申购
    public static final int TDX_FLAG_JJ_MMBZ_JJSH = 2;	// 基金赎回
    public static final int TDX_FLAG_JJ_MMBZ_DQSG = 5;	// 定期申购
    public static final int TDX_FLAG_JJ_MMBZ_JJZH = 7;	// 基金转换
    public static final int TDX_FLAG_JJ_MMBZ_YYRG = 6;	// 预约认购
    public static final int TDX_FLAG_JJ_MMBZ_YYSG = 3;	// 预约申购
    public static final int TDX_FLAG_JJ_MMBZ_YYSH = 4;	// 预约赎回
    /**
     * CYLC equals JJSG (1) and LCTC equals JJSH (2), so the number alone does not say which of the
     * pair was meant.
     */
    public static final int TDX_FLAG_JJ_MMBZ_CYLC = 1;
    public static final int TDX_FLAG_JJ_MMBZ_LCTC = 2;
    public static final int TDX_FLAG_JJ_MMBZ_LCCPSG = 14;//理财产品申购
    public static final int TDX_FLAG_JJ_MMBZ_LCCPSH = 15;//理财产品赎回
    public static final int TDX_FLAG_JJ_MMBZ_LCZRBJMR = 16;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRBJMC = 17;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRYXMR = 8;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRYXMC = 9;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRDJMR = 10;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRDJMC = 11;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRQDMR = 12;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRQDMC = 13;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRDEMR = 31;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRDEMC = 32;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRXEMR = 33;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRXEMC = 34;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRCJMR = 35;
    public static final int TDX_FLAG_JJ_MMBZ_LCZRCJMC = 36;

    /**
     * Product kinds here are numbered differently from TDX_FLAG_CPBZ_* below. 理财产品 is 0 here but 1
     * there, so a value cannot be copied from one field to the other unchanged. Both groups use -1
     * for 全部.
     */
    public static final int TDX_FLAG_CPCX_CZBZ_LCCP = 0;// 理财产品
    public static final int TDX_FLAG_CPCX_CZBZ_XJCP  = 1;
    public static final int TDX_FLAG_CPCX_CZBZ_YHCP = 2;//银行产品
    public static final int TDX_FLAG_CPCX_CZBZ_DXCP = 3;//定向产品
    public static final int TDX_FLAG_CPCX_CZBZ_ALL = -1;//全部

    /**
     * Numbering offset from TDX_FLAG_CPCX_CZBZ_*. See the mapping note there.
     */
    public static final int TDX_FLAG_CPBZ_JJCP = 0;//基金产品
    public static final int TDX_FLAG_CPBZ_LCCP = 1;//理财产品
    public static final int TDX_FLAG_CPBZ_XJCP = 2;
    public static final int TDX_FLAG_CPBZ_YHCP  = 3;//银行产品
    public static final int TDX_FLAG_CPBZ_DXCP = 4;//定向产品
    public static final int TDX_FLAG_CPBZ_XTCP = 5;
    public static final int TDX_FLAG_CPBZ_XSBCP = 6;
    public static final int TDX_FLAG_CPBZ_ALL = -1;//全部

    public static final int TDX_FLAG_CJSX_SDJY = 1;

    public static final int TDX_FLAG_LRP_BZHTCTS = 99;
    public static final int TDX_FLAG_LRP_DZJZH = 49;
    public static final int TDX_FLAG_HZHGZT_SQMR = 0;//申请买入
    public static final int TDX_FLAG_HZHGZT_TQZZ = 1;
    public static final int TDX_FLAG_LRP_YSZMB = 51;
    public static final int TDX_FLAG_LRP_JYDCG  = 50;
    public static final int TDX_FLAG_LRP_XGMMXYJY = 97;

    public static final int TDX_FLAG_MMBZ_XJTDHQ = 22;
    public static final int TDX_FLAG_MMBZ_FQZQ = 65;
    public static final int TDX_FLAG_LRP_ZQZYHXYJY = 98;
    public static final int TDX_FLAG_LRP_TSGXJYMM = 57;
    /**
     * ETF codes run 0 to 13 without gaps.
     */
    public static final int TDX_FLAG_ETF_MMBS_SG = 0;// ETF申购
    public static final int TDX_FLAG_ETF_MMBS_SH = 1;// ETF赎回
    public static final int TDX_FLAG_ETF_MMBS_GPRG = 2;// ETF股票认购
    public static final int TDX_FLAG_ETF_MMBS_XJRG = 3;// ETF现金认购
    public static final int TDX_FLAG_ETF_MMBS_WSGPRG  = 4;
    public static final int TDX_FLAG_ETF_MMBS_WSXJRG = 5;
    public static final int TDX_FLAG_ETF_MMBS_WXGPRG = 6;
    public static final int TDX_FLAG_ETF_MMBS_WXXJRG = 7;
    public static final int TDX_FLAG_ETF_MMBS_SWSG = 8;
    public static final int TDX_FLAG_ETF_MMBS_SWSH = 9;
    public static final int TDX_FLAG_ETF_MMBS_SWRG = 10;
    public static final int TDX_FLAG_ETF_MMBS_KJXJSG = 11;
    public static final int TDX_FLAG_ETF_MMBS_KJXJSH = 12;
    public static final int TDX_FLAG_ETF_MMBS_KJXJRG = 13;
    public static final int TDX_FLAG_MMBZ_MR = 0;	// 买入
    public static final int TDX_FLAG_MMBZ_MC = 1;	// 卖出
    public static final int TDX_FLAG_MMBZ_CD = 2;	// 撤单
    public static final int TDX_FLAG_MMBZ_MRCD = 3;		// 买入撤单
    public static final int TDX_FLAG_MMBZ_MCCD = 4;		// 卖出撤单
    /**
     * 5 is shared with KZZZG, and 6 is shared by KZZHS and RQ. Code switching on a 买卖标志 can have
     * only one case label for each of these numbers.
     */
    public static final int TDX_FLAG_MMBZ_DQDESG = 5;	// 定期定额申购
    public static final int TDX_FLAG_MMBZ_KZZZG = 5;		// 可转债转股
    public static final int TDX_FLAG_MMBZ_KZZHS = 6;		// 可转债回售
    public static final int TDX_FLAG_MMBZ_RQ = 6;
    public static final int TDX_FLAG_MMBZ_HQ = 7;
    public static final int TDX_FLAG_MMBZ_ZQ = 8;
    public static final int TDX_FLAG_MMBZ_YMR = 9;
    public static final int TDX_FLAG_MMBZ_YMC = 10;
    public static final int TDX_FLAG_MMBZ_XGYWT  = 11;	// 修改预委托
    public static final int TDX_FLAG_MMBZ_LOFFC = 13; // LOF分拆
    public static final int TDX_FLAG_MMBZ_LOFHB  = 12; //LOF合并
    public static final int TDX_FLAG_MMBZ_LOFZH = 14;//LOF转换
    public static final int TDX_FLAG_MMBZ_LOFSG = 79; //LOF申购
    public static final int TDX_FLAG_MMBZ_LOFSH = 80;
    public static final int TDX_FLAG_MMBZ_LOFRG = 81;//LOF认购
    public static final int TDX_FLAG_MMBZ_MRDBP = 15;
    public static final int TDX_FLAG_MMBZ_MCDBP = 16;
    public static final int TDX_FLAG_MMBZ_YHK = 17;
    public static final int TDX_FLAG_MMBZ_YHQ = 18;
    public static final int TDX_FLAG_MMBZ_HGRZ = 19;//回购融资
    public static final int TDX_FLAG_MMBZ_HGRQ = 20;//回购融券
    public static final int TDX_FLAG_MMBZ_ZDSHMR = 21;
    public static final int TDX_FLAG_MMBZ_ZRTRZMR = 23;//转融通融资买入
    public static final int TDX_FLAG_MMBZ_ZRTRQMC = 24;//转融通融券卖出
    public static final int TDX_FLAG_MMBZ_ZHXYYXMR = 25;
    public static final int TDX_FLAG_MMBZ_ZHXYYXMC = 26;
    public static final int TDX_FLAG_MMBZ_ZHXYDJMR = 27;
    public static final int TDX_FLAG_MMBZ_ZHXYDJMC  = 28;
    public static final int TDX_FLAG_MMBZ_ZHXYCJMR = 29;
    public static final int TDX_FLAG_MMBZ_ZHXYCJMC  = 30;
    public static final int TDX_FLAG_MMBZ_ZQZYCK = 31;
    public static final int TDX_FLAG_MMBZ_ZQZYRK = 32;
    public static final int TDX_FLAG_MMBZ_ZRTMCHK = 33;
    public static final int TDX_FLAG_MMBZ_ZRTMRHQ = 34;
    public static final int TDX_FLAG_MMBZ_ZRTXJHK = 35;
    public static final int TDX_FLAG_MMBZ_ZRTXQHQ = 36;
    public static final int TDX_FLAG_MMBZ_GTZQYXMR = 37;
    public static final int TDX_FLAG_MMBZ_GTZQYXMC = 38;
    public static final int TDX_FLAG_MMBZ_GTZQDEMR = 39;
    public static final int TDX_FLAG_MMBZ_GTZQDEMC = 40;
    public static final int TDX_FLAG_MMBZ_GTZQXEMR = 41;
    public static final int TDX_FLAG_MMBZ_GTZQXEMC = 42;
    public static final int TDX_FLAG_MMBZ_GTZQCJMR = 43;
    public static final int TDX_FLAG_MMBZ_GTZQCJMC = 44;
    public static final int TDX_FLAG_MMBZ_JYSHBJJSG = 45;//基金申购
    public static final int TDX_FLAG_MMBZ_JYSHBJJSH = 46;
    public static final int TDX_FLAG_MMBZ_JYSHBJJRG  = 61;//基金认购
    public static final int TDX_FLAG_MMBZ_RZXQWT =  47;
    public static final int TDX_FLAG_MMBZ_RZXQMCHK  =  48;
    public static final int TDX_FLAG_MMBZ_RZXQXJHK =  49;
    public static final int TDX_FLAG_MMBZ_NBGFHZ = 50;
    public static final int TDX_FLAG_MMBZ_QQZZXQ = 51;
    public static final int TDX_FLAG_MMBZ_TJQQSDS = 52;
    public static final int TDX_FLAG_MMBZ_GZYFXMR = 53;// 国债预发行买入
    public static final int TDX_FLAG_MMBZ_GZYFXMC = 54;// 国债预发行卖出
    public static final int TDX_FLAG_MMBZ_GZYFXCD = 55;// 国债预发行撤单
    public static final int TDX_FLAG_MMBZ_GTDWZR = 56;
    public static final int TDX_FLAG_MMBZ_GTDWZC = 57;
    public static final int TDX_FLAG_MMBZ_IPOXGSG = 58;
    public static final int TDX_FLAG_MMBZ_GPZYCK = 59;
    public static final int TDX_FLAG_MMBZ_GPZYRK = 60;
    public static final int TDX_FLAG_MMBZ_HK = 75;  //还款
    public static final int TDX_FLAG_MMBZ_XQHK = 76;
    public static final int TDX_FLAG_MMBZ_XQHQ = 73;
    public static final int TDX_FLAG_MMBZ_DBPHZ = 74; // 担保品划转
    public static final int TDX_FLAG_MMBZ_YQHZ  =  72;
    public static final int TDX_FLAG_MMBZ_RQMC =  70;
    public static final int TDX_FLAG_MMBZ_RZMR =  69;
    public static final int TDX_FLAG_MMBZ_SJMC = 68;
    public static final int TDX_FLAG_MMBZ_SJMR = 67;
    public static final int TDX_FLAG_MMBZ_GHRQFY = 66;
    public static final int TDX_FLAG_MMBZ_RQPCMR = 78;
    public static final int TDX_FLAG_MMBZ_RZPCMC = 77;
    public static final int TDX_FLAG_MMBZ_MRHQ = 71;
    public static final int TDX_FLAG_MMBZ_YXWTMR = 82;	//意向委托买入
    public static final int TDX_FLAG_MMBZ_YXWTMC = 83;//意向委托卖出
    public static final int TDX_FLAG_MMBZ_HBCJQRMR = 91;
    public static final int TDX_FLAG_MMBZ_HBCJQRMC = 92;
    public static final int TDX_FLAG_MMBZ_DJWTMR = 84;
    public static final int TDX_FLAG_MMBZ_DJWTMC = 85;
    public static final int TDX_FLAG_MMBZ_QZXQ = 86;//权证行权
    public static final int TDX_FLAG_MMBZ_CJQRMR = 87;//成交确认买入
    public static final int TDX_FLAG_MMBZ_CJQRMC = 88;//成交确认卖出
    public static final int TDX_FLAG_MMBZ_YYJC = 90;
    public static final int TDX_FLAG_MMBZ_YYSB = 89;
    public static final int TDX_FLAG_MMBZ_KCBPHDJMR  = 102;//科创板盘后定价买入
    public static final int TDX_FLAG_MMBZ_KCBPHDJMC                   = 103;//科创板盘后定价卖出

    public static final int TDX_FLAG_LRP_JQWBD = 52;
    public static final int TDX_FLAG_LRP_YXSFJY = 53;
    public static final int TDX_FLAG_LRP_JYBJHG = 54;
    public static final int TDX_FLAG_LRP_YXDZHJGJY = 55;
    public static final int TDX_FLAG_LRP_YXDZHXGSG = 56;
    public static final int TDX_FLAG_LRP_YXZRTJR = 65;
    public static final int TDX_FLAG_LRP_YXZRTCJ = 66;
    public static final int TDX_FLAG_LRP_JZYDHG = 68;
    public static final int TDX_FLAG_LRP_YXSYZXTC = 67;

    public static final int TDX_FLAG_FHBZ_XJFH = 1;
    public static final int TDX_FLAG_FHBZ_HLZG = 0;
    public static final int TDX_FLAG_LEP_ZJZHDL = 49;
    public static final int TDX_FLAG_FHBZ_ZZXJLDZTZ = 3;
    public static final int TDX_FLAG_FHBZ_LDXJZZZTZ = 2;
    /**
     * 99 lies outside the 0..3 range of the other 分红 codes.
     */
    public static final int TDX_FLAG_FHBZ_CANNOTSET = 99;

    public static final int CFLA_DLL = 107;
    public static final int DFGT = 6;
    public static final int LXZQ_DLL = 106;
    public static final int JDTZHK_DLL = 105;
    public static final int JLDB_DLL = 56;
    public static final int GHZQ_DLL = 76;
    public static final int DHZQ_DLL = 77;
    public static final int HCZQ_DLL = 74;
    public static final int BJGD_DLL = 111;
    public static final int GJZQ_DLL = 40;
    public static final int SXZQ_DLL = 79;
    public static final int CCZQ_DLL = 20;
    public static final int QLZQ_DLL = 36;
    public static final int JNZQ_DLL = 67;
    public static final int GLZQ_DLL = 42;
    public static final int DWZQ_DLL = 103;
    public static final int RXZQ_DLL = 95;
    public static final int RFZQHK_DLL = 88;
    public static final int QFZQHK_DLL = 87;
    public static final int LNZT_DLL = 90;
    public static final int CTZQ_DLL = 98;
    public static final int MSZQ_DLL = 57;
    public static final int QLGJHK_DLL = 112;
    public static final int JHZQHK_DLL = 113;
    public static final int JHZQ_DLL = 73;
    public static final int NFJJ_DLL = 100;
    public static final int GYXGHK_DLL = 108;
    public static final int BHZQ_DLL = 48;
    /**
     * Within the _DLL group every value shown is distinct, from 0 here up to 113. The numbering
     * has gaps, so the ids are not dense.
     */
    public static final int NORMAL_DLL = 0;
    public static final int GZZQ_DLL = 46;
    public static final int SHHT_DLL = 102;
    public static final int SYWG_DLL = 53;
    public static final int CJZQ_DLL = 1;
    public static final int DYCY_DLL = 2;
    public static final int SHHX_DLL = 54;
    public static final int GXZQ_DLL = 4;
    public static final int DGZQ_DLL = 3;
    public static final int MZZQ_DLL = 38;
    public static final int SCHX_DLL = 85;
    public static final int AJZQ_DLL = 35;
    public static final int HTZQ_DLL = 5;
    public static final int HAZQ_DLL = 81;
    public static final int SCZQ_DLL = 41;
    public static final int HKZQ_DLL = 69;
    public static final int NMHT_DLL = 92;
    public static final int HFZQ_DLL = 44;
    public static final int HLZQ_DLL = 43;
    public static final int GSHL_DLL = 94;
    public static final int HRZQ_DLL = 52;
    public static final int GYZQ_DLL = 45;
    public static final int DFZQ_DLL = 61;
    public static final int SXDT_DLL = 58;
    public static final int GDKGHK_DLL = 64;
    public static final int BDZQHK_DLL = 66;
    public static final int KYZQ_DLL = 80;
    public static final int GXZQHK_DLL = 82;
    public static final int DFXGHK_DLL = 97;
    /**
     * One above the largest _DLL id (JHZQHK_DLL, 113). A table sized by it covers ids 0..113, and
     * any new id must stay below it.
     */
    public static final int MAX_QSID = 114;
}
