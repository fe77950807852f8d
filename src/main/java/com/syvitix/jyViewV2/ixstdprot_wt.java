/*
 * Holds only public static final int constants: there are no methods, no instance state and no
 * constructor beyond the implicit one, so other code uses the class only by reading its values.
 * The constants form families marked by name prefix or suffix: TDX_ID_FUNC_REQ_ and
 * TDX_ID_FUNC_ANS_ function codes, TDX_ID_ field codes, TDX_FLAG_ option values, TDX_FID_ range
 * bounds, TDX_DT_ and TDX_DISP_ codes, SCLV_ bit levels, _AUTHORITY codes, _DLL ids and a set of
 * short unsuffixed names. In every request/answer pair shown here, the answer code is the request
 * code of the same suffix plus one. Many numbers repeat across families, so a bare int does not
 * say which name produced it. Because each member is a compile-time constant, Java copies the
 * value into every class that reads it, so a changed number reaches a caller only after that
 * caller is recompiled.
 */
package com.syvitix.jyViewV2;

/**
 * An ordinary class, not an interface or enum, so every value is a plain int and the compiler
 * accepts any of them wherever an int is expected. A flag value passed where a function code
 * belongs, or a field code used as a _DLL id, compiles without complaint. The family prefix in the
 * name is the only thing that ties a value to its use, so a new constant should keep the prefix of
 * the group it joins. Lookups from value back to name must allow for the shared numbers noted
 * below.
 */
public class ixstdprot_wt {
    /**
     * SZAG to SHGZ take 0 to 5 in order. Counting the other short names scattered through the
     * class (DFGT, QHWT, KHWT, TYYH, XSBAG, XSBBG, ZZQH and the rest), the constants with no
     * prefix and no _DLL or _AUTHORITY ending use each value from 0 to 39 exactly once, except 10,
     * which none of them takes. A new member of this set that must not clash with the others
     * therefore has to use 10 or a value of 40 or more.
     */
    public static final int SZAG = 0;// 深圳A股
    public static final int SHAG = 1;// 上海A股
    public static final int SZBG = 2;// 深圳B股
    public static final int SHBG = 3;// 上海B股
    public static final int SZGZ = 4;// 深圳国债
    public static final int SHGZ = 5;// 上海国债
    /**
     * First of the _DLL ids. They are interleaved with the short names and share their values:
     * LHZQ_DLL and DFGT are both 6, PAZQ_DLL and QHWT both 7, MAZQ_DLL and KHWT both 9. An int
     * read back from storage or from a message cannot be turned into a name without knowing which
     * of the two families it came from.
     */
    public static final int LHZQ_DLL = 6;
    public static final int PAZQ_DLL = 7;
    public static final int SHHY = 8;
    public static final int MAZQ_DLL = 9;
    public static final int JQZQ_DLL = 10;
    public static final int SZCY = 11;// 深圳创业
    public static final int GFZQ_DLL = 12;
    /**
     * SBAG, SBBG and SBGB take 12, 13 and 14, the same as the _DLL ids declared just before each
     * of them. Java rejects two case labels with the same constant value, so one switch statement
     * cannot name both members of such a pair.
     */
    public static final int SBAG = 12;
    public static final int DTZQ_DLL = 13;
    public static final int SBBG = 13;
    public static final int HXZQ_DLL = 14;
    public static final int SBGB = 14;
    public static final int JYZQ_DLL = 17;
    /**
     * Declared before SZHG (16) although its value is higher, and it shares 17 with JYZQ_DLL on
     * the line above. Code that needs these constants in numeric order has to sort them; source
     * order does not give it.
     */
    public static final int SHHG = 17; //上海回购
    public static final int SZHG = 16; //深圳回购
    public static final int HYZQ_DLL = 21;
    public static final int SBZH = 19;
    /**
     * Shares 7 with PAZQ_DLL, and QHZH (20) on the next line shares its value with CCZQ_DLL. In a
     * Map keyed by Integer, putting both members of such a pair leaves only the entry put last.
     */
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
    /**
     * GTJA_DLL is 22, the same value as SHQH a few lines up, and SJZQ_DLL (23) and AXZQ_DLL (24)
     * likewise share their numbers with DLQH and KHKH.
     */
    public static final int GTJA_DLL = 22;
    /**
     * KHWT (9) and KSJJ (15) share their values with MAZQ_DLL and XYZQ_DLL.
     */
    public static final int KHWT = 9;
    public static final int KSJJ = 15;
    public static final int LMKH = 31;
    public static final int NJZQ_DLL = 31;
    public static final int FWYH = 29;
    public static final int SVYH_NB = 35;
    public static final int GDZQ_DLL = 28;
    /**
     * NAME, SFZH and SJH take 32, 33 and 34, the same values as ZXZQ_DLL, SHZQ_DLL and HBZQ_DLL.
     * With the _DLL ids interleaved here, a reader scanning these lines sees one name per number,
     * but the numbers themselves are not unique.
     */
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
     * The TDX_FID_ bounds are inclusive and split 50 to 5999 into seven back-to-back blocks with
     * no gap and no overlap: 50-5049, the client-inner block 5050-5249 declared below MAXID, then
     * 5250-5299, 5300-5449, 5450-5499, 5500-5949 and 5950-5999. A membership test reads first <=
     * id && id <= last. For example 5300 falls in the ITQ normal block and 5299 in the SYS cache
     * block, while an id of 49 or less falls in none of them.
     */
    public static final int TDX_FID_SYS_NORMAL_FIRST = 50;
    /**
     * The first block is by far the largest, 5049 - 50 + 1 = 5000 ids. It holds codes declared
     * elsewhere in this class such as TDX_ID_FUNC_ANS_SYLPM (5001) and TDX_ID_FUNC_REQ_ZHRQ
     * (5002), so those fall in the SYS normal range, not in the client-inner block that starts at
     * 5050.
     */
    public static final int TDX_FID_SYS_NORMAL_LAST = 5049;
    public static final int TDX_FID_SYS_CACHE_FIRST = 5250;
    public static final int TDX_FID_SYS_CACHE_LAST = 5299;
    /**
     * TDX_ID_FUNC_ITQFRIST (5300) and TDX_ID_FUNC_SDKFRIST (5500), declared among the function
     * codes, hold the same values as the first ids of the ITQ and SDK normal blocks, so a test
     * written with either name marks the same boundary.
     */
    public static final int TDX_FID_ITQ_NORMAL_FIRST = 5300;
    public static final int TDX_FID_ITQ_NORMAL_LAST = 5449;
    /**
     * Each cache block holds 50 ids (last - first + 1, e.g. 5499 - 5450 + 1 = 50). The normal
     * block before it holds 150 ids for ITQ (5449 - 5300 + 1) and 450 for SDK (5949 - 5500 + 1).
     */
    public static final int TDX_FID_ITQ_CACHE_FIRST = 5450;
    public static final int TDX_FID_ITQ_CACHE_LAST = 5499;
    public static final int TDX_FID_SDK_NORMAL_FIRST = 5500;
    public static final int TDX_FID_SDK_NORMAL_LAST = 5949;
    public static final int TDX_FID_SDK_CACHE_FIRST = 5950;
    public static final int TDX_FID_SDK_CACHE_LAST = 5999;
    /**
     * One above the last SDK cache id (5999), so an array sized by this value has a slot for every
     * id up to the top of the last block. TDX_ID_FUNC_MAXID, declared with the function codes,
     * holds the same 6000.
     */
    public static final int TDX_FID_MAXID = 6000;
    /**
     * Declared after MAXID, yet it fills the space between the SYS normal block, which ends at
     * 5049, and the SYS cache block, which starts at 5250: 5249 - 5050 + 1 = 200 ids.
     */
    public static final int TDX_FID_CLIENT_INNER_FIRST = 5050;
    public static final int TDX_FID_CLIENT_INNER_LAST = 5249;
    /**
     * Carries the IDX_ prefix rather than TDX_, yet its value 826 fills the one slot between
     * TDX_ID_CA_RESV (825) and TDX_ID_CA_ZSJYGXBZ (827). With it, the CA field codes from 800 to
     * 856 have no gap. A search by the TDX_ID_CA_ prefix alone misses this member, which matters
     * when picking a free number in that range.
     */
    public static final int IDX_ID_CA_ZSKGXBZ = 826;

    /**
     * The type codes run 1 to 14 with no gap and none at 0. An array indexed directly by code
     * therefore needs length 15, with slot 0 unused, and an int field never assigned, which Java
     * sets to 0, matches none of them.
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
     * The horizontal values (LEFT 0, CENTER 1, RIGHT 2) use the two low bits and the vertical ones
     * (TOP 0, VCENTER 4, BOTTOM 8) the next two, so one of each can be joined with |. For example
     * CENTER | VCENTER is 5 and RIGHT | BOTTOM is 10. Since LEFT and TOP are both 0, a value with
     * neither group's bits set reads as left and top together.
     */
    public static final int TDX_DISP_LEFT = 0x00000000;
    public static final int TDX_DISP_RIGHT = 0x00000002;
    public static final int TDX_DISP_CENTER = 0x00000001;
    /**
     * Has the same value as TDX_DISP_RIGHT. A mask test such as (flags & TDX_DISP_NONE) != 0 is
     * therefore also true for a right-aligned value, and the two cannot both appear as case labels
     * in one switch.
     */
    public static final int TDX_DISP_NONE = 0x00000002;
    public static final int TDX_DISP_TOP = 0x00000000;
    public static final int TDX_DISP_VCENTER = 0x00000004;
    public static final int TDX_DISP_BOTTOM = 0x00000008;
    //网点类型
    public static final int CLITYPE_INVALID =0;
    /**
     * With CLITYPE_INVALID at 0 on the line above, the client types are 0, 12 and 18 to 21. FLOOR,
     * WEB, MOBILE and BROKER are consecutive, so the test 18 <= t && t <= 21 covers exactly those
     * four, while INTERNET (12) lies outside that range and needs its own check.
     */
    public static final int CLITYPE_FLOOR  = 18;
    public static final int CLITYPE_INTERNET = 12;
    public static final int CLITYPE_WEB = 19;//WEB 网站
    public static final int CLITYPE_MOBILE =  20;// 个人移动设备
    public static final int CLITYPE_BROKER =  21;//券商
    //安全认证方式

    public static final int TDXSSL_AUTHORITY = 0;
    /**
     * The _AUTHORITY codes form two runs. The first is 0 to 7, with UKEY_AUTHORITY (4) declared
     * near the end of the class; the second is 64 to 68, with TELLEROPER_AUTHORITY (68) also
     * declared there. Codes 0 to 7 line up with the SCLV_ bits below. For example 1 <<
     * OTP_AUTHORITY is 1 << 3 = 0x08 = SCLV_OTP, and the same holds for AUTHPASS, UKEY, RC, MOTP
     * and SMSC. DIGITCERT (2) gives 0x04 = SCLV_CA, and TDXSSL (0) gives 0x01 = SCLV_SIMPLE.
     */
    public static final int AUTHPASS_AUTHORITY = 1;
    public static final int DIGITCERT_AUTHORITY = 2;
    public static final int OTP_AUTHORITY = 3;
    public static final int RC_AUTHORITY = 5;
    public static final int MOTP_AUTHORITY = 6;
    public static final int SMSC_AUTHORITY = 7;
    /**
     * Codes 64 to 67 here have no SCLV_ bit of their own. Java uses only the low five bits of an
     * int shift distance, so 1 << QUESTION_AUTHORITY is 1 << (65 & 31) = 1 << 1 = 2, the same
     * value as SCLV_AUTHPASS, rather than a new bit.
     */
    public static final int QUESTION_AUTHORITY = 65;
    public static final int SSO_AUTHORITY = 66;
    public static final int CAROLLBACK_AUTHORITY = 67;
    public static final int SERVICE_AUTHORITY = 64;

    //安全级别
    public static final int  SCLV_SIMPLE = 0x00000001;
    /**
     * The levels from SIMPLE to SMSC, with UKEY declared after them, are single bits from 0x01 to
     * 0x80, so a set of levels fits in one int and is tested with &. For example SCLV_AUTHPASS |
     * SCLV_OTP is 0x0A, which is also the value of SCLV_DLWZTS a few lines down.
     */
    public static final int  SCLV_AUTHPASS = 0x00000002;
    public static final int  SCLV_CA = 0x00000004;
    public static final int  SCLV_OTP = 0x00000008;
    public static final int  SCLV_RC = 0x00000020;
    public static final int  SCLV_MOTP = 0x00000040;
    public static final int  SCLV_SMSC = 0x00000080;
    /**
     * 0x10 fills the bit between SCLV_OTP (0x08) and SCLV_RC (0x20), so the eight single-bit
     * levels cover 0x01 to 0x80 with no gap, in spite of the declaration order.
     */
    public static final int  SCLV_UKEY = 0x00000010;
    /**
     * Unlike the levels above, SCLV_MMBHWT, SCLV_DLWZTS and SCLV_JQTZMBD (0x0B, 0x0A, 0x0C) are
     * not single bits. 0x0B has the bits of SCLV_SIMPLE | SCLV_AUTHPASS | SCLV_OTP, 0x0A those of
     * SCLV_AUTHPASS | SCLV_OTP, and 0x0C those of SCLV_CA | SCLV_OTP. A test like (level &
     * SCLV_OTP) != 0 is true for all three, so code that must tell them apart has to compare with
     * == instead of masking.
     */
    public static final int  SCLV_MMBHWT = 0x0000000B;
    public static final int  SCLV_DLWZTS = 0x0000000A;
    public static final int  SCLV_JQTZMBD = 0x0000000C;
    /**
     * This option runs 0 to 3: DEFAULT and AMOUNT are here, and FUTURES (2) and INDEX (3) are
     * declared with the other flags further down. A switch that covers all four needs both places.
     */
    public static final int TDX_FLAG_MRJEJSJZ_DEFAULT = 0;
    public static final int TDX_FLAG_MRJEJSJZ_AMOUNT  = 1;

    /**
     * The three JJ_SFFS values 1, 2 and 4 are separate bits, so a combination keeps each one
     * recoverable: QD | CL is 5 and all three together are 7. The JESHFS pair next to them is 0
     * and 1, which is a plain choice, not a bit set.
     */
    public static final int TDX_FLAG_JJ_SFFS_QD = 1;
    public static final int TDX_FLAG_JJ_SFFS_HD = 2;
    public static final int TDX_FLAG_JJ_SFFS_CL = 4;
    public static final int TDX_FLAG_JJ_JESHFS_QX = 0;
    public static final int TDX_FLAG_JJ_JESHFS_SY = 1;
    /**
     * The fund MMBZ codes from JJRG to YYSH take 0 to 7, declared out of numeric order (5 and 7
     * come before 6, 3 and 4). CYLC and LCTC just below repeat 1 and 2, the values of JJSG and
     * JJSH, so once a value is stored as a number, the two readings cannot be told apart.
     */
    public static final int TDX_FLAG_JJ_MMBZ_JJRG = 0;	// 基金认购
    public static final int TDX_FLAG_JJ_MMBZ_JJSG = 1;	// 基金申购
    public static final int TDX_FLAG_JJ_MMBZ_JJSH = 2;	// 基金赎回
    public static final int TDX_FLAG_JJ_MMBZ_DQSG = 5;	// 定期申购
    public static final int TDX_FLAG_JJ_MMBZ_JJZH = 7;	// 基金转换
    public static final int TDX_FLAG_JJ_MMBZ_YYRG = 6;	// 预约认购
    public static final int TDX_FLAG_JJ_MMBZ_YYSG = 3;	// 预约申购
    public static final int TDX_FLAG_JJ_MMBZ_YYSH = 4;	// 预约赎回
    public static final int TDX_FLAG_JJ_MMBZ_CYLC = 1;
    public static final int TDX_FLAG_JJ_MMBZ_LCTC = 2;
    /**
     * The codes from LCCPSG onward are 14 to 17, 8 to 13 and 31 to 36; this family uses nothing
     * from 18 to 30. The LCZR names come in MR/MC pairs whose values differ by one, with the MR
     * name taking the lower value, e.g. LCZRYXMR is 8 and LCZRYXMC is 9, LCZRDEMR 31 and LCZRDEMC
     * 32.
     */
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
     * Four choices from 0 to 3 plus ALL at -1. Because ALL is negative, the test value >= 0
     * separates a single choice from ALL, and an array indexed by this value must handle -1 first
     * or it throws ArrayIndexOutOfBoundsException.
     */
    public static final int TDX_FLAG_CPCX_CZBZ_LCCP = 0;// 理财产品
    public static final int TDX_FLAG_CPCX_CZBZ_XJCP  = 1;
    public static final int TDX_FLAG_CPCX_CZBZ_YHCP = 2;//银行产品
    public static final int TDX_FLAG_CPCX_CZBZ_DXCP = 3;//定向产品
    public static final int TDX_FLAG_CPCX_CZBZ_ALL = -1;//全部

    /**
     * The same product names carry different numbers in this family and in the CPCX_CZBZ family
     * above. LCCP is 0 there but 1 here, and XJCP, YHCP and DXCP are likewise one higher here
     * (XJCP 1 there, 2 here). So a value cannot be copied from one family to the other as it is.
     * ALL is -1 in both families.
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

    /**
     * The LRP codes are spread over this group and a later one. Together they use 49, 50, 51, 52
     * to 56, 57, 65 to 68, 97, 98 and 99. TDX_FLAG_LEP_ZJZHDL, spelled LEP and declared among the
     * FHBZ values, is 49, the same as LRP_DZJZH here.
     */
    public static final int TDX_FLAG_LRP_BZHTCTS = 99;
    public static final int TDX_FLAG_LRP_DZJZH = 49;
    public static final int TDX_FLAG_HZHGZT_SQMR = 0;//申请买入
    public static final int TDX_FLAG_HZHGZT_TQZZ = 1;
    public static final int TDX_FLAG_LRP_YSZMB = 51;
    public static final int TDX_FLAG_LRP_JYDCG  = 50;
    public static final int TDX_FLAG_LRP_XGMMXYJY = 97;

    /**
     * Two MMBZ codes declared apart from the main list. XJTDHQ (22) fills the gap between ZDSHMR
     * (21) and ZRTRZMR (23). FQZQ (65) opens the run from 65 to 92 that is declared further down.
     */
    public static final int TDX_FLAG_MMBZ_XJTDHQ = 22;
    public static final int TDX_FLAG_MMBZ_FQZQ = 65;
    public static final int TDX_FLAG_LRP_ZQZYHXYJY = 98;
    public static final int TDX_FLAG_LRP_TSGXJYMM = 57;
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
    /**
     * Counting XJTDHQ and FQZQ declared above, the TDX_FLAG_MMBZ_ codes use 0 to 61, 65 to 92, 102
     * and 103, which leaves 62 to 64 and 93 to 101 free. Values 5 and 6 are each taken twice
     * (DQDESG and KZZZG, KZZHS and RQ), so a table from value to name has to choose one of each
     * pair.
     */
    public static final int TDX_FLAG_MMBZ_MR = 0;	// 买入
    public static final int TDX_FLAG_MMBZ_MC = 1;	// 卖出
    public static final int TDX_FLAG_MMBZ_CD = 2;	// 撤单
    public static final int TDX_FLAG_MMBZ_MRCD = 3;		// 买入撤单
    public static final int TDX_FLAG_MMBZ_MCCD = 4;		// 卖出撤单
    public static final int TDX_FLAG_MMBZ_DQDESG = 5;	// 定期定额申购
    /**
     * Same value as DQDESG on the line above. A switch over MMBZ values can name only one of the
     * two as a case, and code that must tell them apart needs something besides this number.
     */
    public static final int TDX_FLAG_MMBZ_KZZZG = 5;		// 可转债转股
    public static final int TDX_FLAG_MMBZ_KZZHS = 6;		// 可转债回售
    /**
     * Shares 6 with KZZHS on the line above, so the same rule holds as for 5: only one of the two
     * can be a case label, and the stored number alone does not separate them.
     */
    public static final int TDX_FLAG_MMBZ_RQ = 6;
    public static final int TDX_FLAG_MMBZ_HQ = 7;
    public static final int TDX_FLAG_MMBZ_ZQ = 8;
    public static final int TDX_FLAG_MMBZ_YMR = 9;
    public static final int TDX_FLAG_MMBZ_YMC = 10;
    public static final int TDX_FLAG_MMBZ_XGYWT  = 11;	// 修改预委托
    public static final int TDX_FLAG_MMBZ_LOFFC = 13; // LOF分拆
    /**
     * LOFHB (12) is declared after LOFFC (13), so source order differs from numeric order.
     * Together with LOFZH they take 12 to 14.
     */
    public static final int TDX_FLAG_MMBZ_LOFHB  = 12; //LOF合并
    public static final int TDX_FLAG_MMBZ_LOFZH = 14;//LOF转换
    /**
     * The LOF codes are split in two. HB, FC and ZH take 12 to 14, while SG, SH and RG take 79 to
     * 81. By value the latter three sit between RQPCMR (78) and YXWTMR (82), though they are
     * declared here.
     */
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
    /**
     * JYSHBJJSG and JYSHBJJSH take 45 and 46, but JYSHBJJRG on the next line takes 61, after the
     * GPZY codes (59, 60). The value 47, which would follow 46, belongs to RZXQWT.
     */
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
    /**
     * From HK to RQPCMR the declarations run mostly downward in value (75, 76, 73, 74, 72, 70, 69,
     * 68, 67, 66, 78, 77, 71). Reading top to bottom does not give numeric order; the full set
     * here covers 66 to 78 once each.
     */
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
    /**
     * KCBPHDJMR and KCBPHDJMC, at 102 and 103, are the only MMBZ codes above 92.
     */
    public static final int TDX_FLAG_MMBZ_KCBPHDJMR  = 102;//科创板盘后定价买入
    public static final int TDX_FLAG_MMBZ_KCBPHDJMC                   = 103;//科创板盘后定价卖出

    /**
     * Continues the LRP codes from the earlier group (49 to 51, 57, 97 to 99) with 52 to 56 and 65
     * to 68. JZYDHG (68) is declared before YXSYZXTC (67).
     */
    public static final int TDX_FLAG_LRP_JQWBD = 52;
    public static final int TDX_FLAG_LRP_YXSFJY = 53;
    public static final int TDX_FLAG_LRP_JYBJHG = 54;
    public static final int TDX_FLAG_LRP_YXDZHJGJY = 55;
    public static final int TDX_FLAG_LRP_YXDZHXGSG = 56;
    public static final int TDX_FLAG_LRP_YXZRTJR = 65;
    public static final int TDX_FLAG_LRP_YXZRTCJ = 66;
    public static final int TDX_FLAG_LRP_JZYDHG = 68;
    public static final int TDX_FLAG_LRP_YXSYZXTC = 67;

    /**
     * FHBZ takes 0 to 3 and 99. HLZG (0) is declared after XJFH (1), and CANNOTSET (99) lies far
     * above the rest, so the range test 0 <= v && v <= 3 separates it from the other four. The LEP
     * constant between them matches no FHBZ value; its 49 equals TDX_FLAG_LRP_DZJZH.
     */
    public static final int TDX_FLAG_FHBZ_XJFH = 1;
    public static final int TDX_FLAG_FHBZ_HLZG = 0;
    public static final int TDX_FLAG_LEP_ZJZHDL = 49;
    public static final int TDX_FLAG_FHBZ_ZZXJLDZTZ = 3;
    public static final int TDX_FLAG_FHBZ_LDXJZZZTZ = 2;
    public static final int TDX_FLAG_FHBZ_CANNOTSET = 99;

    /**
     * Continues the _DLL ids. Counting those near the top, the ones here and those near the end of
     * the class, the _DLL constants use every value from 0 (NORMAL_DLL) to 114 (ZJZQ_DLL) exactly
     * once, 115 constants in all, which is the count that MAX_QSID holds. The range 0 to 114 is
     * therefore full, and any further _DLL id that must not clash needs 115 or more.
     */
    public static final int CFLA_DLL = 107;
    /**
     * A short name placed among the _DLL ids; its value 6 equals LHZQ_DLL near the top.
     */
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
     * The only _DLL id equal to 0, which is also the default Java gives an int field or array
     * element. An int that was never assigned therefore compares equal to NORMAL_DLL.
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
     * One above the largest _DLL id (ZJZQ_DLL, 114). A table sized by it covers ids 0..114, and
     * any new id must stay below it.
     */
    public static final int MAX_QSID = 115;

	/**
	 * Three consecutive values from 0, so an array of length 3 indexed by this value has one slot
	 * per member.
	 */
	public static final int TDX_FLAG_ZHLX_DEFAULT = 0; //账号默认值
	public static final int TDX_FLAG_ZHLX_CUSTOMER = 1; //客户账号	
	public static final int TDX_FLAG_ZHLX_BROKER = 2; //券商自有账号	

	
	/**
	 * MAIN (1) is declared before ASSIST (0), and OTHER is 2. The last three count down from 99 to
	 * 97, leaving 3 to 96 unused, so the test v >= 97 picks out exactly CANNEL, NOBANK and NOFUND
	 * among these values.
	 */
	public static final int TDX_FLAG_ZZHBZ_MAIN = 1; //主帐号
	public static final int TDX_FLAG_ZZHBZ_ASSIST = 0; //辅助帐号
	public static final int TDX_FLAG_ZZHBZ_OTHER = 2; //第三方账号
	public static final int TDX_FLAG_ZZHBZ_CANNEL = 99; //注销帐号
	public static final int TDX_FLAG_ZZHBZ_NOBANK = 98; //未绑定第三方存管
	public static final int TDX_FLAG_ZZHBZ_NOFUND = 97; //	未绑定资金账户

	//转账方向
	public static final int TDX_FLAG_ZZFX_ALL = -1; //全部
	/**
	 * ZC is 1 and ZR is 0, and ALL on the line above is -1. A two-element array indexed by
	 * direction covers ZR and ZC only, so ALL has to be handled before indexing.
	 */
	public static final int TDX_FLAG_ZZFX_ZC = 1; //转出
	public static final int TDX_FLAG_ZZFX_ZR = 0; //转入
	
	/**
	 * From here the TDX_ID_ constants without FUNC_ are field codes, a family separate from the
	 * TDX_ID_FUNC_ codes further down. The two share numbers: TDX_ID_YHKH and TDX_ID_FUNC_REQ_DZD
	 * are both 1132, and TDX_ID_ZJYE and TDX_ID_FUNC_REQ_FQZQ are both 300. Which family a number
	 * belongs to has to come from context. The field codes are declared in no numeric order.
	 */
	public static final int TDX_ID_CPBZ = 397; //产品标识
	public static final int TDX_ID_BBJ = 222; //合约版本价
	public static final int TDX_ID_CBJ = 202;
	public static final int TDX_ID_DQCB = 198;
	public static final int TDX_ID_CJF = 208;
	public static final int TDX_ID_DTFX = 715;
	public static final int TDX_ID_DTQY = 714;
	/**
	 * DPPCYK to DPZYK are 742 to 746, consecutive and declared in order, so the set can be walked
	 * as 742 + i for i from 0 to 4.
	 */
	public static final int TDX_ID_DPPCYK = 742; //当前盈亏
	public static final int TDX_ID_FDPCYK = 743; //冻结的日盯市浮动盈亏
	public static final int TDX_ID_DPCCYK = 744; //当前盈亏
	public static final int TDX_ID_FDCCYK = 745; //冻结的日盯市浮动盈亏
	public static final int TDX_ID_DPZYK = 746; //当前盈亏
	/**
	 * The CP field codes take 389, 391 to 395 and 397. No constant in this class takes 390 or 396.
	 */
	public static final int TDX_ID_CPDM = 391; //产品代码
	public static final int TDX_ID_CPMC = 392; //产品名称
	public static final int TDX_ID_CPGSDM = 393; //基金公司代码
	public static final int TDX_ID_CPGSMC = 394; //基金公司名称
	public static final int TDX_ID_CPZT = 395; //产品状态
	public static final int TDX_ID_CPJZ = 389; //产品净值
	/**
	 * CJRQ to CJBH are 150 to 155 in value order, with BZJ (541) and BZJBL (546) declared between
	 * them in the source though far away in value.
	 */
	public static final int TDX_ID_CJRQ = 150; //成交日期
	public static final int TDX_ID_CJSJ = 151; //成交时间
	public static final int TDX_ID_BZJ = 541;
	public static final int TDX_ID_BZJBL = 546;
	public static final int TDX_ID_CJSL = 152; //成交数量
	public static final int TDX_ID_CJJG = 153; //成交价格
	public static final int TDX_ID_CJJE = 154; //成交金额
	public static final int TDX_ID_CJBH = 155; //成交编号
	public static final int TDX_ID_CJDF = 235;
	public static final int TDX_ID_CJLX = 311;
	/**
	 * DJSL to CDBZSM take 160 to 163, while CDBZ below is 167; 164 to 166 belong to other fields
	 * (WTFS is 166). DFMM sits at 158, next to HFBZ (157) and HFBZSM (159) declared much later.
	 */
	public static final int TDX_ID_DJSL = 160; //冻结数量
	public static final int TDX_ID_DJZJ = 161; //冻结资金
	public static final int TDX_ID_CDSL = 162; //撤单数量
	public static final int TDX_ID_CDBZSM = 163; //撤单标志说明
	public static final int TDX_ID_CDBZ = 167; //撤单标志
	public static final int TDX_ID_DFMM = 158; //对方密码
	public static final int TDX_ID_CFDM = 336;
	public static final int TDX_ID_CFMC = 337; //股票名称
	public static final int TDX_ID_CFQZ = 338;
	public static final int TDX_ID_BZ = 132; //币种
	/**
	 * CJSX and CJSXSM are 516 and 517, and TDX_ID_ZHLX and ZHLXSM, declared much later, are 518
	 * and 519, so each of these pairs takes adjacent values.
	 */
	public static final int TDX_ID_CJSX = 516; //成交属性
	public static final int TDX_ID_CJSXSM = 517; //成交属性
	public static final int TDX_ID_CJJJ = 523; //参考经价
	public static final int TDX_ID_CBJJ = 524; //参考成本价
	public static final int TDX_ID_DJBZJ = 530;
	public static final int TDX_ID_DJBZQGML = 385;
	public static final int TDX_ID_BZJJE = 525; //保证金额
	public static final int TDX_ID_CCJJ = 528; //参考持仓价
	public static final int TDX_ID_CCSL = 521; //参考持仓数量
	public static final int TDX_ID_EDU = 458;
	public static final int TDX_ID_CITY = 487;
	public static final int TDX_ID_CLDM = 611; //品种代码
	public static final int TDX_ID_CLMC = 612; //品种名称
	public static final int TDX_ID_CFJG = 538;
	//持仓信息用 Start
	public static final int TDX_ID_DSYK = 757;
	public static final int TDX_ID_DF = 727;
	public static final int TDX_ID_CDDDSJ = 615;
	public static final int TDX_ID_CDSJ = 734;
	public static final int TDX_ID_CFSL = 620;
	public static final int TDX_ID_BPCALL = 478;
	public static final int TDX_ID_DZDLX = 196;
	public static final int TDX_ID_DZDBZ = 467;
	public static final int TDX_ID_DZDJSFS = 496;
	/**
	 * The ETF fields take 600 to 605 and 607 to 609 in declaration order; no constant in this
	 * class takes 606.
	 */
	public static final int TDX_ID_ETFBS = 600;
	public static final int TDX_ID_ETFDM = 601; //组合中某ETF代码
	public static final int TDX_ID_ETFMC = 602;
	public static final int TDX_ID_ETFMMBS = 603; //申购赎回成分证券的数量标
	public static final int TDX_ID_ETFRGSL = 604;
	public static final int TDX_ID_ETFRGJE = 605; //申购的金额
	public static final int TDX_ID_ETFXJTDMZ = 607; //可提供退款金的金额
	public static final int TDX_ID_ETFYJBL = 608; //印花税和手续费估算比例
	public static final int TDX_ID_ETFXJTDJE = 609; //退款金的金额
	/**
	 * The credit fields here range from 1157 (DYZC) to 1199 (DQR). 1199 is also
	 * TDX_ID_FUNC_ANS_LOFFCXGDMCX and 1157 TDX_ID_FUNC_ANS_HQIPOLB, so these numbers alone do not
	 * say whether a field or a function is meant.
	 */
	public static final int TDX_ID_CHLX = 1182;
	public static final int TDX_ID_DBBL = 1172;
	public static final int TDX_ID_DYZC = 1157; //担保品总市值
	public static final int TDX_ID_DQR = 1199;
	public static final int TDX_ID_CHSL = 1178;
	public static final int TDX_ID_CHJE = 1179;

	//持仓信息用 End
	public static final int TDX_FLAG_PCHLX_DEFAULT = 0; //产品持有类型标志默认值
	/**
	 * With DEFAULT on the line above, PCHLX takes 0 to 3. The blank line between PHASE and ALPHA
	 * does not start a new family.
	 */
	public static final int TDX_FLAG_PCHLX_PHASE = 1; //阶段性持有

	public static final int TDX_FLAG_PCHLX_ALPHA = 2; //α收益类持有	
	public static final int TDX_FLAG_PCHLX_PORTFOLIO = 3; //资产管理类产品所持有

	/**
	 * The DJGS fields are 650 to 652 in order. BJFS (660) and DFBJFS (661) declared a little lower
	 * are adjacent in value.
	 */
	public static final int TDX_ID_BJFS = 660;
	public static final int TDX_ID_DKBZ = 658;
	public static final int TDX_ID_DWSZ = 654;
	public static final int TDX_ID_DJGSDM = 650;
	public static final int TDX_ID_DJGSJC = 651;
	public static final int TDX_ID_DJGSQC = 652;
	public static final int TDX_ID_BLSL = 622;
	public static final int TDX_ID_CSWTSL = 636;
	public static final int TDX_ID_DRMRSL = 215;
	/**
	 * FADM, FAMC and FALX are 331 to 333 in order. FAX, despite the similar prefix, is 457 and
	 * belongs with the contact fields (HOMEPHONE 456).
	 */
	public static final int TDX_ID_FADM = 331; //费用类型代码
	public static final int TDX_ID_FAMC = 332; //费用类型名称
	public static final int TDX_ID_FALX = 333; //费用类型
	public static final int TDX_ID_FAX = 457; //传真号码
	public static final int TDX_ID_CZZT = 114;
	public static final int TDX_ID_CZBZ = 113;
	public static final int TDX_ID_DQHL = 278; //当期红利
	public static final int TDX_ID_DFBZ = 277;
	/**
	 * The DF account fields take 242 to 245 but are declared in the order 242, 244, 243, 245, so
	 * source order does not give numeric order here.
	 */
	public static final int TDX_ID_DFXWDM = 242; //对方席位代码
	public static final int TDX_ID_DFGDDM = 244; //对方股东代码
	public static final int TDX_ID_DFZJZH = 243; //对方资金账号
	public static final int TDX_ID_DFZHLB = 245; //对方账号类别
	public static final int TDX_ID_DFBJFS = 661; //对方报价方式
	public static final int TDX_ID_DFKHDM = 298; //对方客户代码
	public static final int TDX_ID_DFFZDM = 299; //对方分支机构代码
	public static final int TDX_ID_FCJL = 326; //分成比例
	public static final int TDX_ID_DRCRJ = 717;
	// 北京用
	public static final int TDX_ID_CJZT = 625; // 成交状态

	/**
	 * PF, PM, OL and SS are 1, 2, 4 and 8, one bit each, so several can share one int: PF | OL is
	 * 5. TDX_FLAG_CJSX_SDJY, declared earlier, is also 1, the same as PF.
	 */
	public static final int TDX_FLAG_WP_CJSX_PF = 1; //普通网络交易
	public static final int TDX_FLAG_WP_CJSX_PM = 2; //批量交易
	public static final int TDX_FLAG_WP_CJSX_OL = 4; //在线交易
	public static final int TDX_FLAG_WP_CJSX_SS = 8;
	/**
	 * Completes the MRJEJSJZ option begun with DEFAULT (0) and AMOUNT (1) near the top.
	 */
	public static final int TDX_FLAG_MRJEJSJZ_FUTURES = 2; //期货
	public static final int TDX_FLAG_MRJEJSJZ_INDEX = 3; //指数
	public static final int TDX_FLAG_QZFS_DEFAULT = 0;
	public static final int TDX_FLAG_QZFS_RATIO = 1; //比例方式
	public static final int TDX_FLAG_QZFS_QUANTITY = 2; //数量方式
	/**
	 * The futures option families from here are each numbered from 0 with no gap: ZHLX 0 to 1,
	 * CJSX 0 to 2, KPBZ 0 to 3 and TBBZ 0 to 2. Each can index an array whose length is the count
	 * of its members.
	 */
	public static final int TDX_FLAG_QH_ZHLX_TL = 0;
	public static final int TDX_FLAG_QH_ZHLX_HH = 1;
	public static final int TDX_FLAG_QH_CJSX_DRYX = 0; //当日有效'
	public static final int TDX_FLAG_QH_CJSX_QCHC = 1; 
	public static final int TDX_FLAG_QH_CJSX_SYJC = 2; //剩余即撤'
	public static final int TDX_FLAG_QH_KPBZ_KC = 0; //开仓
	public static final int TDX_FLAG_QH_KPBZ_PC = 1; //平仓'
	public static final int TDX_FLAG_QH_KPBZ_PJ = 2;//平今'
	public static final int TDX_FLAG_QH_KPBZ_QP = 3;//强平'
	public static final int TDX_FLAG_QH_TBBZ_TJ = 0; //投机
	public static final int TDX_FLAG_QH_TBBZ_BZ = 1; //保值 	
	public static final int TDX_FLAG_QH_TBBZ_TL = 2; //套利
	
	/**
	 * XHZHLX takes 0 to 3 in order. Its 0 is DEFAULT, so an unassigned int field reads as DEFAULT.
	 */
	public static final int TDX_FLAG_XHZHLX_DEFAULT = 0; //默认
	public static final int TDX_FLAG_XHZHLX_NORMAL = 1;//普通C
	public static final int TDX_FLAG_XHZHLX_FUTURES = 2;//期货账户	
	public static final int TDX_FLAG_XHZHLX_CREDIT = 3;//信用账户 

	//委托类别
    public static final int TDX_FLAG_WTLB_XJWT = 0; //现金委托
    public static final int TDX_FLAG_WTLB_DFZY = 1; //低费质押
    public static final int TDX_FLAG_WTLB_BFZY = 2; //并发质押
    public static final int TDX_FLAG_WTLB_JCSC = 3; //结存上存
    public static final int TDX_FLAG_WTLB_WDSC = 4; //无订上存
    public static final int TDX_FLAG_WTLB_QEWT = 5;  //券额委托 
    public static final int TDX_FLAG_WTLB_WDSZ = 6;    //无定上质 
    public static final int TDX_FLAG_WTLB_PHDJ = 10; //普惠定价
    //外盘委托类别
	public static final int TDX_FLAG_WTLB_WP_LO = 0; //限价
	/**
	 * With LO on the line above, the WP values use 0 to 8 once each. LLO (8) is declared before
	 * MO, SELO and SSLO (5 to 7).
	 */
	public static final int TDX_FLAG_WTLB_WP_AO = 1; //市价成交剩余部分
	public static final int TDX_FLAG_WTLB_WP_ALO = 2; //全额即时限价
	public static final int TDX_FLAG_WTLB_WP_ELO = 3; //即时剩余限价
	public static final int TDX_FLAG_WTLB_WP_SLO = 4; //立即限价
	public static final int TDX_FLAG_WTLB_WP_LLO = 8; //中心限价买入
	public static final int TDX_FLAG_WTLB_WP_MO = 5; //市价成交剩余部分
	public static final int TDX_FLAG_WTLB_WP_SELO = 6; //再行限价卖出
	public static final int TDX_FLAG_WTLB_WP_SSLO = 7; //消费型再行限价卖出

	//期货委托类别
	public static final int TDX_FLAG_WTLB_QH_XJWT = 0; //现价委托
	/**
	 * With XJWT on the line above, the QH WTLB values are 0 to 6 in declaration order. They
	 * overlap the base WTLB and WP_ values number for number.
	 */
	public static final int TDX_FLAG_WTLB_QH_SJWT = 1; //市价委托
	public static final int TDX_FLAG_WTLB_QH_SJZS = 2; //市价转限
	public static final int TDX_FLAG_WTLB_QH_SJZY = 3; //市价止盈
	public static final int TDX_FLAG_WTLB_QH_XJZS = 4; //现价转市
	public static final int TDX_FLAG_WTLB_QH_XJZY = 5; //现价转限
	public static final int TDX_FLAG_WTLB_QH_ZYJ = 6; //止盈价
	
	/**
	 * These CA field codes run 839 to 856 in order. Together with the run from 800 to 838 declared
	 * below and IDX_ID_CA_ZSKGXBZ (826) near the top, every value from 800 to 856 is used once.
	 */
	public static final int TDX_ID_CA_TOPICID = 839;
	public static final int TDX_ID_CA_TOPICTITLE = 840;
	public static final int TDX_ID_CA_CONTENT = 841; //内容
	public static final int TDX_ID_CA_QUERYDATE = 842; //查询日期
	public static final int TDX_ID_CA_REQDATE = 843; //提问日期
	public static final int TDX_ID_CA_REQTIME = 844; //提问时间
	public static final int TDX_ID_CA_VALDATE = 845; //有效日期
	public static final int TDX_ID_CA_CLOSEFLAG = 846; //关闭/激活
	public static final int TDX_ID_CA_BRANCHMSGID = 847; //规范化内容编号[原始ID]
	public static final int TDX_ID_CA_SATISFAC = 848; //满意度
	public static final int TDX_ID_CA_REMINDFLAG = 849; //提醒标志
	public static final int TDX_ID_CA_NEWANSFLAG = 850; //有新解析
	public static final int TDX_ID_CA_ANSWERID = 851; //厂商内容编号[回答的ID]
	public static final int TDX_ID_CA_WHOANS = 852; //解答者
	public static final int TDX_ID_CA_QUERYALL = 853; //查询范围
	public static final int TDX_ID_CA_NEWMSGNUM = 854; //最新消息数
	public static final int TDX_ID_CA_NOREADMSGNUM = 855; //未读消息数
	public static final int TDX_ID_CA_RESETFLAG = 856; //重置客户密码标识
	/**
	 * SJH, ZJHM, KHXB and EMAIL are 860 to 863, declared out of order, and JHM follows at 865. No
	 * CA field here takes 857 to 859 or 864.
	 */
	public static final int TDX_ID_CA_EMAIL = 863; //用户email
	public static final int TDX_ID_CA_ZJHM = 861; 
	public static final int TDX_ID_CA_SJH = 860;
	public static final int TDX_ID_CA_KHXB = 862; //用户性别
	public static final int TDX_ID_CA_JHM = 865; // 激活码
	public static final int TDX_ID_CA_DRZB = 866; //当日总榜?1:上榜；0;未上
	public static final int TDX_ID_CA_LEVELNAME = 867; //等级名?″业余选手″″职业选手″交易精英″″交易巨头
	public static final int TDX_ID_CA_ZBMAX = 868; //"总榜名次上界"
	public static final int TDX_ID_CA_ZBMIN = 869; //"总榜名次下界"
	public static final int TDX_ID_CA_PROTOC = 870; // 规则协议
	public static final int TDX_ID_CA_COMMISION = 871; //"报酬?上榜奖金所得
	public static final int TDX_ID_CA_BIRTHTITIP = 872; // 生日提示
	public static final int TDX_ID_CA_NOTICETITLE = 873;// 通知标题
	/**
	 * 875 follows NOTICETITLE (873); no constant takes 874. The next CA codes are 878 to 883, then
	 * 890 upward.
	 */
	public static final int TDX_ID_CA_NOTICECONTENT = 875;// 通知内容
	public static final int TDX_ID_CA_TSUPDATE = 878; //组合touch操作
	public static final int TDX_ID_CA_NOWLEVELNO = 879;
	public static final int TDX_ID_CA_NOWLEVELNAME = 880;
	public static final int TDX_ID_CA_CANLEVELNO = 881;
	public static final int TDX_ID_CA_CANLEVELNAME = 882;
	public static final int TDX_ID_CA_MENU = 883;
	/**
	 * LASTIP to DLRQ are ten consecutive codes, 890 to 899. The mixed tabs and spaces before =
	 * have no effect on the values.
	 */
	public static final int TDX_ID_CA_LASTIP =	890;
	public static final int TDX_ID_CA_NEWIP =		891;
	public static final int TDX_ID_CA_LASPROV =	892;
	public static final int TDX_ID_CA_NEWPROV =	893;
	public static final int TDX_ID_CA_LASSITE =	894;
	public static final int TDX_ID_CA_NEWSITE =	895;
	public static final int TDX_ID_CA_QSRQ =		896;
	public static final int TDX_ID_CA_ZZRQ =      897;
	public static final int TDX_ID_CA_DLSJ =      898;
	public static final int TDX_ID_CA_DLRQ =      899;

	/**
	 * From KHJL (838) down to KHH (800) the codes are declared in mostly descending order; L2USER
	 * (833) comes before L2PASS (834). Walking the source top to bottom gives the run backwards.
	 */
	public static final int TDX_ID_CA_KHJL = 838;
	public static final int TDX_ID_CA_ISVIPHOST = 837; //是否VIP营业部
	public static final int TDX_ID_CA_YHJBBZ = 836;
	public static final int TDX_ID_CA_YHJBZT = 835;
	public static final int TDX_ID_CA_L2USER = 833;
	public static final int TDX_ID_CA_L2PASS = 834;
	public static final int TDX_ID_CA_XGTXMMBZ = 832;
	public static final int TDX_ID_CA_TQMAIL = 831;
	public static final int TDX_ID_CA_TQID = 830;
	public static final int TDX_ID_CA_ZHLB = 829; // 账号类别
	public static final int TDX_ID_CA_ZSSYYXTS = 828;
	public static final int TDX_ID_CA_ZSJYGXBZ = 827;
	public static final int TDX_ID_CA_RESV = 825; // 备用
	public static final int TDX_ID_CA_CZBZ = 824;
	public static final int TDX_ID_CA_CZSX = 823;
	public static final int TDX_ID_CA_CZMM = 822;
	public static final int TDX_ID_CA_CZY = 821;
	public static final int TDX_ID_CA_CZJG = 820;
	public static final int TDX_ID_CA_ZSGY = 819;
	public static final int TDX_ID_CA_ZSWS = 818;
	public static final int TDX_ID_CA_ZSJZRQ = 817;
	public static final int TDX_ID_CA_ZSQSRQ = 816;
	public static final int TDX_ID_CA_ZSBFYH = 815;
	public static final int TDX_ID_CA_ZSBFJG = 814;
	public static final int TDX_ID_CA_ZSQSID = 813;
	public static final int TDX_ID_CA_ZSXZBZ = 812;
	public static final int TDX_ID_CA_ZSSHBZ = 811;
	public static final int TDX_ID_CA_KJYBZ = 810;
	public static final int TDX_ID_CA_YHQX = 809;
	public static final int TDX_ID_CA_YHJBMS = 808;
	public static final int TDX_ID_CA_YHFJ = 807;
	public static final int TDX_ID_CA_AQJB = 806;
	public static final int TDX_ID_CA_ZSXH = 805;
	public static final int TDX_ID_CA_XTXMM = 804;
	public static final int TDX_ID_CA_TXMM = 803;
	public static final int TDX_ID_CA_SQBZ = 802;
	public static final int TDX_ID_CA_KHMC = 801;
	public static final int TDX_ID_CA_KHH = 800;
	
	/**
	 * 4201 to 4213 run in order here. 4214 to 4222 are declared much further down with the
	 * certificate fields, and 4223 onward continue after the blank line below, so the CA codes
	 * from 4201 to 4228 have no gap.
	 */
	public static final int TDX_ID_CA_JQTZM = 4201;
	public static final int TDX_ID_CA_PWDQACZBZ = 4202;
	public static final int TDX_ID_CA_CONNID = 4203;
	public static final int TDX_ID_CA_MACHINENAME = 4204;
	public static final int TDX_ID_CA_PROVISIONAL = 4205;
	public static final int TDX_ID_CA_TZZB = 4206;
	public static final int TDX_ID_CA_CSCS = 4207;
	public static final int TDX_ID_CA_ISDLWZTS = 4208;
	public static final int TDX_ID_CA_ISMMBHWT = 4209;
	public static final int TDX_ID_CA_ISJQTZMBD = 4210;
	public static final int TDX_ID_CA_MAC = 4211;
	public static final int TDX_ID_CA_YLWT = 4212;
	public static final int TDX_ID_CA_ISYLWT = 4213;

	/**
	 * 4223 to 4228 follow in order; no CA field takes 4229, and the next value, 4230, is the first
	 * of the double-named codes below.
	 */
	public static final int TDX_ID_CA_BINDNUM = 4223;// 绑卡数量
	public static final int TDX_ID_CA_IDCARD = 4224; //  身份证号
	public static final int TDX_ID_CA_YZM = 4225; //   验证码
	public static final int TDX_ID_CA_VER = 4226; //   版本
	public static final int TDX_ID_CA_PWDPROQUESTION = 4227; 
	public static final int TDX_ID_CA_MACHINEBINDTIME = 4228; 
	/**
	 * From here to MMBHWT4, each value from 4230 to 4234 has two names, one personal-data field
	 * and one MMBHWT field (USERNICK and MMBHWT, CARDTYPE and MMBHWT1, BIRTH and MMBHWT2, POSTCODE
	 * and MMBHWT3, ADDRESS and MMBHWT4). A map from value to field meets each number twice and
	 * keeps whichever entry is put last.
	 */
	public static final int TDX_ID_CA_USERNICK = 4230;
	public static final int TDX_ID_CA_MMBHWT = 4230; // 密码保护问题序号
	public static final int TDX_ID_CA_CARDTYPE = 4231; // 证件类型
	public static final int TDX_ID_CA_MMBHWT1 = 4231; // 密码保护问题序号
	public static final int TDX_ID_CA_BIRTH = 4232;   // 生日
	public static final int TDX_ID_CA_MMBHWT2 = 4232; // 密码保护问题
	public static final int TDX_ID_CA_POSTCODE = 4233;  // 邮政编码
	public static final int TDX_ID_CA_MMBHWT3 = 4233; // 密码保护问题序号
	public static final int TDX_ID_CA_ADDRESS = 4234; // 地址
	public static final int TDX_ID_CA_MMBHWT4 = 4234; // 密码保护问题
	/**
	 * OFFPHONE, HOMEPHONE and FAXPHONE take 4235 to 4237, but HOMEPHONE (4236) is declared after
	 * FAXPHONE (4237).
	 */
	public static final int TDX_ID_CA_OFFPHONE = 4235; //  办公电话
	public static final int TDX_ID_CA_FAXPHONE = 4237;    //  传真
	public static final int TDX_ID_CA_HOMEPHONE = 4236; // 住宅电话
	public static final int TDX_ID_CA_EDUCATION = 4238;  //  学历
	public static final int TDX_ID_CA_TOKEN = 4239;		 //MD5(签名)
	public static final int TDX_ID_CA_YYBID = 4240; 		 //营业部ID
	public static final int TDX_ID_CA_USERSTOCK = 4241; 	 // 持股数量
	public static final int TDX_ID_CA_GD_DATE = 4242;
	public static final int TDX_ID_CA_GD_TIME = 4243;
	public static final int TDX_ID_CA_GD_HARDINFO = 4244;
	public static final int TDX_ID_CA_GD_MOREINFO = 4245;    
	public static final int TDX_ID_CA_GD_TERMINALTYPE = 4246;   
	public static final int TDX_ID_CA_GD_XH = 4247;                	
	/**
	 * Shares 4250 with TDX_ID_CA_SCORE on the next line. TRADETIME (4248) and TRADETYPE (4249) are
	 * declared after both, and with GD_XH (4247) they close the run from 4230 to 4250 without a
	 * gap.
	 */
	public static final int TDX_ID_CA_MMBHWT_LAST = 4250;
	public static final int TDX_ID_CA_SCORE = 4250; // 分数
	public static final int TDX_ID_CA_TRADETIME = 4248;
	public static final int TDX_ID_CA_TRADETYPE = 4249;
	
	/**
	 * From SID (4501) to SIGNINFO (4538), every value is used once in declaration order, 38 codes
	 * in all. These numbers also appear among the function codes: TDX_ID_FUNC_ANS_MODAPWD is 4509,
	 * the same as CARDTYPE1 here, and TDX_ID_FUNC_REQ_RESETAPWD is 4510, the same as CARDNUM1.
	 */
	public static final int TDX_ID_CA_SID = 4501;
	public static final int TDX_ID_CA_BINDTINE = 4502;
	public static final int TDX_ID_CA_UMAC = 4503;
	public static final int TDX_ID_CA_REMARK = 4504;
	public static final int TDX_ID_CA_HARDINFO = 4505;
	public static final int TDX_ID_CA_ACCOUNTHOLDERNAME = 4506;
	public static final int TDX_ID_CA_ACCOUNTHOLDERABBRE = 4507;
	public static final int TDX_ID_CA_NATIONALITY = 4508;  
	public static final int TDX_ID_CA_CARDTYPE1 = 4509;  
	
	/**
	 * The three identity blocks repeat one layout with a stride of 4: TYPE, NUM, ISSUINGAUTHORITY
	 * and EXPIRATIONTIME at base, base + 1, base + 2 and base + 3, with base 4509, 4513 and 4517.
	 * The field for block n (1 to 3) and slot k (0 to 3) is 4509 + 4 * (n - 1) + k, e.g. CARDNUM3
	 * = 4509 + 8 + 1 = 4518.
	 */
	public static final int TDX_ID_CA_CARDNUM1 = 4510;
	public static final int TDX_ID_CA_CARDISSUINGAUTHORITY1 = 4511;
	public static final int TDX_ID_CA_CARDEXPIRATIONTIME1 = 4512;
	public static final int TDX_ID_CA_CARDTYPE2 = 4513;
	public static final int TDX_ID_CA_CARDNUM2 = 4514;
	public static final int TDX_ID_CA_CARDISSUINGAUTHORITY2 = 4515;
	public static final int TDX_ID_CA_CARDEXPIRATIONTIME2 = 4516;
	public static final int TDX_ID_CA_CARDTYPE3 = 4517;
	public static final int TDX_ID_CA_CARDNUM3 = 4518;
	public static final int TDX_ID_CA_CARDISSUINGAUTHORITY3 = 4519;
	public static final int TDX_ID_CA_CARDEXPIRATIONTIME3 = 4520;
	public static final int TDX_ID_CA_HEADPIC = 4521;
	public static final int TDX_ID_CA_FINGERPRINT= 4522;          
	public static final int TDX_ID_CA_MOBILEPHONE = 4523;
	public static final int TDX_ID_CA_MAIL = 4524;
	public static final int TDX_ID_CA_CERTTYPE = 4525;
	public static final int TDX_ID_CA_TIMESTAMP = 4526;
	public static final int TDX_ID_CA_REQUESTTYPE = 4527;
	public static final int TDX_ID_CA_USBKEYID = 4528;
	public static final int TDX_ID_CA_P10 = 4529;
	public static final int TDX_ID_CA_REFNO = 4530;
	public static final int TDX_ID_CA_AUTHCODE = 4531;
	public static final int TDX_ID_CA_SERCODE = 4532;
	public static final int TDX_ID_CA_STARTTIME = 4533;
	public static final int TDX_ID_CA_ENDTIME = 4534;
	public static final int TDX_ID_CA_ADMINPIN = 4535;
	public static final int TDX_ID_CA_USERID = 4536;
	public static final int TDX_ID_CA_PLAIN = 4537;
	public static final int TDX_ID_CA_SIGNINFO = 4538;

  /**
   * 4214 to 4222 fill the gap between TDX_ID_CA_ISYLWT (4213) and TDX_ID_CA_BINDNUM (4223), so
   * these certificate fields are part of the continuous run from 4201 to 4228.
   */
  public static final int TDX_ID_CA_CERTREQ	= 4214;                //证书申请信息
    
  public static final int TDX_ID_CA_USERCERDN	= 4215;            //使用者证书申请识别名称
  public static final int TDX_ID_CA_CERTTOKEN	= 4216;            //证书申请签名密文
  public static final int TDX_ID_CA_CERTINFO	= 4217;            //申请证书
  
  public static final int TDX_ID_CA_SLOTSN	= 4218;                //动态口令卡序列号
  public static final int TDX_ID_CA_CERTSN	= 4219;                //证书序列号
  public static final int TDX_ID_CA_CID	= 4220;                    //认证中心的标识符
  public static final int TDX_ID_CA_SEEDINFO	= 4221;            //种子信息
  public static final int TDX_ID_CA_OTPSN	= 4222;                  //动态口令号码

  /**
   * 1117 to 1119 sit between TDX_ID_YZZZ_SUPPORTYHYE (1116) and TDX_ID_YZZZ_ZRMM (1120), both
   * declared much later. Counting those, the field codes from 1101 to 1134 are each used once.
   */
  public static final int TDX_ID_BANKCODE	= 1117;
  public static final int TDX_ID_BANKYYB	= 1118;
  public static final int TDX_ID_BANKGDTYPE	= 1119;

    /**
     * Public integer constants that identify answer function codes.
     */
    public static final int TDX_ID_FUNC_ANS_HHYWCZ = 991;
    /**
     * Answer codes here are one above the request code of the same suffix: HHYWCZ is 990 as a
     * request and 991 as an answer, and HHYHCX is 992 and 993. This holds for every REQ/ANS pair
     * with a shared suffix in the class, and most request codes are even, so where both are
     * declared, answer = request + 1 and request = answer - 1.
     */
    public static final int TDX_ID_FUNC_ANS_HHYHCX = 993;
    public static final int TDX_ID_FUNC_ANS_HHHLCX = 995;
    public static final int TDX_ID_FUNC_ANS_HHWTCX = 997;
    public static final int TDX_ID_FUNC_ANS_IPOXXCX = 1159;
    public static final int TDX_ID_FUNC_ANS_IPOXGSGEDCX = 1341;

    public static final int TDX_ID_FUNC_ANS_HQWJNR              = 139;
    public static final int TDX_ID_FUNC_ANS_HQZHZTBZ            = 141;

    /**
     * This block is ordered by name, not by value, so neighbouring lines are often far apart in
     * number. JHZZLSCX (951) answers TDX_ID_FUNC_REQ_JHZZLSCX (950), declared with the requests.
     */
    public static final int TDX_ID_FUNC_ANS_JHZZLSCX          = 951;
    public static final int TDX_ID_FUNC_ANS_KQZJCX            = 921;
    public static final int TDX_ID_FUNC_ANS_HQIPOLB           = 1157;
    public static final int TDX_ID_FUNC_ANS_JGD               = 1121;
    public static final int TDX_ID_FUNC_ANS_JGXZZ             = 1151;
    public static final int TDX_ID_FUNC_ANS_KTXY              = 1143;
    public static final int TDX_ID_FUNC_ANS_LSWTCX            = 1105;
    public static final int TDX_ID_FUNC_ANS_LSCJCX            = 1111;
    public static final int TDX_ID_FUNC_ANS_LSCJHZCX          = 1185;
    public static final int TDX_ID_FUNC_ANS_LSCCCX            = 1227;
    public static final int TDX_ID_FUNC_ANS_KHDZXXCX          = 1237;
    public static final int TDX_ID_FUNC_ANS_GTZQHQCX          = 1243;
    public static final int TDX_ID_FUNC_ANS_GZYFXDRWTCX       = 1281;
    public static final int TDX_ID_FUNC_ANS_GZYFXLSWTCX       = 1283;
    public static final int TDX_ID_FUNC_ANS_GZYFXDQCJMXCX     = 1285;
    public static final int TDX_ID_FUNC_ANS_GZYFXDQCJHZCX     = 1287;
    public static final int TDX_ID_FUNC_ANS_LOFHBXGDMCX       = 1197;
    public static final int TDX_ID_FUNC_ANS_LOFPHYWDRWTCX     = 1201;
    public static final int TDX_ID_FUNC_ANS_LOFPHYWLSWTCX     = 1203;
    public static final int TDX_ID_FUNC_ANS_LOFPHYWDRCJCX     = 1205;
    public static final int TDX_ID_FUNC_ANS_LOFPHYWLSCJCX     = 1207;
    public static final int TDX_ID_FUNC_ANS_LOFPHYWCDCX       = 1209;
    /**
     * LOFJJFH (2143) is declared before LOFJJFHCX (2141). These two odd values sit inside the
     * KFSJJ answer run below and are the only ones there that do not carry the KFSJJ name.
     */
    public static final int TDX_ID_FUNC_ANS_LOFJJFH           = 2143;
    public static final int TDX_ID_FUNC_ANS_LOFJJFHCX         = 2141;
    public static final int TDX_ID_FUNC_ANS_KHYLXXCX          = 167;
    public static final int TDX_ID_FUNC_ANS_KHYLXXXG          = 169;
    public static final int TDX_ID_FUNC_ANS_KHCZQR            = 171;
    public static final int TDX_ID_FUNC_ANS_KHJBXXCX          = 155;
    public static final int TDX_ID_FUNC_ANS_GPZY_KRKLBCX      = 1855;
    public static final int TDX_ID_FUNC_ANS_GPZY_KCKLBCX      = 1857;
    public static final int TDX_ID_FUNC_ANS_GPZY_CRKWTCX      = 1859;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_SQCX       = 1803;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_YQYRCFCX   = 1825;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_RCFCX      = 1813;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_YWCZXXCX   = 1827;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_QYCX       = 1807;

    /**
     * Answers TDX_ID_FUNC_REQ_OPMYSTOCK (4302), declared among the security requests.
     */
    public static final int TDX_ID_FUNC_ANS_OPMYSTOCK         = 4303;

    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHCX     = 2175;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHPZ     = 2177;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHQX     = 2173;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHSZ     = 2171;

    /**
     * The KFSJJ answers, with the LOF pair above, use the odd values from 2101 to 2185 except
     * 2161. The request one below that gap, 2160, is TDX_ID_FUNC_REQ_DQDESZCX, which has no answer
     * constant here.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJCXDQDESGPZ   = 2135;
    public static final int TDX_ID_FUNC_ANS_KFSJJDRCJCX       = 2151;
    public static final int TDX_ID_FUNC_ANS_KFSJJDRWTCX       = 2137;
    public static final int TDX_ID_FUNC_ANS_KFSJJDSDESGQX     = 2133;
    public static final int TDX_ID_FUNC_ANS_KFSJJDSDESGSZ     = 2131;
    public static final int TDX_ID_FUNC_ANS_KFSJJFECX         = 2107;
    public static final int TDX_ID_FUNC_ANS_KFSJJFH           = 2115;
    public static final int TDX_ID_FUNC_ANS_KFSJJFHCX         = 2139;
    public static final int TDX_ID_FUNC_ANS_KFSJJFHMXCX       = 2159;
    public static final int TDX_ID_FUNC_ANS_KFSJJLSCJCX       = 2153;
    public static final int TDX_ID_FUNC_ANS_KFSJJLSWTCX       = 2129;
    public static final int TDX_ID_FUNC_ANS_KFSJJWT           = 2101;
    public static final int TDX_ID_FUNC_ANS_KFSJJWTCD         = 2103;
    public static final int TDX_ID_FUNC_ANS_KFSJJXXCX        = 2111;
    public static final int TDX_ID_FUNC_ANS_KFSJJZH           = 2105;
    public static final int TDX_ID_FUNC_ANS_KFSJJZJZHKH       = 2119;
    public static final int TDX_ID_FUNC_ANS_KFSJJZJZHZC       = 2121;
    public static final int TDX_ID_FUNC_ANS_KFSJJJYKH         = 2149;
    public static final int TDX_ID_FUNC_ANS_KFSJJJZCX         = 2155;
    public static final int TDX_ID_FUNC_ANS_KFSJJKHZLXG       = 2123;

    public static final int TDX_ID_FUNC_ANS_KFSJJZHCX         = 2127;
    public static final int TDX_ID_FUNC_ANS_KFSJJJGDCX        = 2185;

    public static final int TDX_ID_FUNC_ANS_KFSJJCXGSDM       = 2125;
    public static final int TDX_ID_FUNC_ANS_KFSJJFXXXCX       = 2145;
    public static final int TDX_ID_FUNC_ANS_KFSJJZZKH         = 2147;
    public static final int TDX_ID_FUNC_ANS_KFSJJXYCXKT       = 2157;

    public static final int TDX_ID_FUNC_ANS_KFSJJFJYWTCX      = 2163;
    public static final int TDX_ID_FUNC_ANS_KFSJJFJYDRWTCX    = 2165;
    public static final int TDX_ID_FUNC_ANS_KFSJJFXKCSDMCX    = 2167;
    public static final int TDX_ID_FUNC_ANS_KFSJJFLCX         = 2169;
    public static final int TDX_ID_FUNC_ANS_KFSJJDMXGXXCX     = 2179;
    public static final int TDX_ID_FUNC_ANS_KFSJJGSXGXXCX     = 2181;

    /**
     * Answers TDX_ID_FUNC_REQ_KHZX (116). The answer codes from 121 to 141 are also continuous;
     * see WTDJZJ below.
     */
    public static final int TDX_ID_FUNC_ANS_KHZX              = 117;

    public static final int TDX_ID_FUNC_ANS_HQXYNR            = 1155;

    /**
     * Eleven answers, the odd values from 2501 to 2521, each one above the JJZX request of the
     * same suffix (2500 to 2520).
     */
    public static final int TDX_ID_FUNC_ANS_JJZXRG                  = 2501;
    public static final int TDX_ID_FUNC_ANS_JJZXSG                  = 2503;
    public static final int TDX_ID_FUNC_ANS_JJZXSH                  = 2505;
    public static final int TDX_ID_FUNC_ANS_JJZXFH                  = 2507;
    public static final int TDX_ID_FUNC_ANS_JJZXZH                  = 2509;
    public static final int TDX_ID_FUNC_ANS_JJZXZTG                 = 2511;
    public static final int TDX_ID_FUNC_ANS_JJZXCD                  = 2513;
    public static final int TDX_ID_FUNC_ANS_JJZXFLCX                = 2515;
    public static final int TDX_ID_FUNC_ANS_JJZXYHZF                = 2517;
    public static final int TDX_ID_FUNC_ANS_JJZXXSRDMCX             = 2519;
    public static final int TDX_ID_FUNC_ANS_JJZXXXJC                = 2521;

    /**
     * The HZHG answers use the odd values from 2003 to 2049 and then 2055. The gaps at 2051 and
     * 2053 are taken by TDX_ID_FUNC_ANS_SZBJHGCPDMCX and SZBJHGQNHYCX.
     */
    public static final int TDX_ID_FUNC_ANS_HZHG                    = 2003;
    public static final int TDX_ID_FUNC_ANS_HZHGCDCX                = 2025;
    public static final int TDX_ID_FUNC_ANS_HZHGCPDMCX              = 2009;
    public static final int TDX_ID_FUNC_ANS_HZHGCPXXCX              = 2011;
    public static final int TDX_ID_FUNC_ANS_HZHGDRCJCX              = 2017;
    public static final int TDX_ID_FUNC_ANS_HZHGDRDQCX              = 2039;
    public static final int TDX_ID_FUNC_ANS_HZHGDRWTCX              = 2015;
    public static final int TDX_ID_FUNC_ANS_HZHGDYZYWCX             = 2035;
    public static final int TDX_ID_FUNC_ANS_HZHGHYSYCX              = 2049;
    public static final int TDX_ID_FUNC_ANS_HZHGLSCJCX              = 2021;
    public static final int TDX_ID_FUNC_ANS_HZHGLSDQCX              = 2041;
    public static final int TDX_ID_FUNC_ANS_HZHGLSWTCX              = 2019;
    public static final int TDX_ID_FUNC_ANS_HZHGQNHYCX              = 2023;
    public static final int TDX_ID_FUNC_ANS_HZHGTQZZCX              = 2013;
    public static final int TDX_ID_FUNC_ANS_HZHGTQZZYYCX            = 2031;
    public static final int TDX_ID_FUNC_ANS_HZHGTQZZYYCXCX          = 2033;
    public static final int TDX_ID_FUNC_ANS_HZHGXYBGCX              = 2047;
    public static final int TDX_ID_FUNC_ANS_HZHGXYCDCX              = 2037;
    public static final int TDX_ID_FUNC_ANS_HZHGXYCX                = 2027;
    public static final int TDX_ID_FUNC_ANS_HZHGXYSZPTCX            = 2055;
    public static final int TDX_ID_FUNC_ANS_HZHGXYZZCX              = 2029;
    public static final int TDX_ID_FUNC_ANS_HZHGXZZZYYCX            = 2043;
    public static final int TDX_ID_FUNC_ANS_HZHGXZZZYYCXCX          = 2045;
    public static final int TDX_ID_FUNC_ANS_HZHGZT                  = 2005;
    public static final int TDX_ID_FUNC_ANS_HZSGZT                  = 2007;

    /**
     * JCKHJY (99) and ZHYCL (95, further down) lie below TDX_ID_FUNC_SYSFIRST (100) but inside the
     * TDX_FID_SYS_NORMAL block (50 to 5049), so a test against SYSFIRST and a test against the FID
     * block give different answers for them.
     */
    public static final int TDX_ID_FUNC_ANS_JCKHJY                  = 99;
    public static final int TDX_ID_FUNC_ANS_JSKMS                   = 111;
    /**
     * Answers TDX_ID_FUNC_REQ_JYCERTQM (4568), and JYRAREQINFO on the next line answers 4566;
     * these two close the security answer run noted at REQQAPROT.
     */
    public static final int TDX_ID_FUNC_ANS_JYCERTQM                = 4569;
    public static final int TDX_ID_FUNC_ANS_JYRAREQINFO             = 4567;
    public static final int TDX_ID_FUNC_ANS_JYSCNJJCFGCX            = 2853;
    public static final int TDX_ID_FUNC_ANS_JYSCNJJDMCX             = 2851;

    public static final int TDX_ID_FUNC_ANS_KFSJJCJCX               = 2113;
    public static final int TDX_ID_FUNC_ANS_KFSJJDMCX               = 2117;
    public static final int TDX_ID_FUNC_ANS_KFSJJDZDCX              = 2183;
    public static final int TDX_ID_FUNC_ANS_KFSJJWTCX               = 2109;

    public static final int TDX_ID_FUNC_ANS_KHJY                    = 101;

    /**
     * The LCCP answers use odd values from 2201 to 2255 except 2243, plus QKEDLBCX at 2321. The
     * request one below 2243, 2242, is TDX_ID_FUNC_REQ_DQLCCPSHXXCX.
     */
    public static final int TDX_ID_FUNC_ANS_LCCPCJCX                = 2205;
    public static final int TDX_ID_FUNC_ANS_LCCPDMCX                = 2209;
    public static final int TDX_ID_FUNC_ANS_LCCPDQDESGCX            = 2213;
    public static final int TDX_ID_FUNC_ANS_LCCPDQDESGPZ            = 2215;
    public static final int TDX_ID_FUNC_ANS_LCCPDRWTCX              = 2207;
    public static final int TDX_ID_FUNC_ANS_LCCPFECX                = 2201;
    public static final int TDX_ID_FUNC_ANS_LCCPQKEDLBCX            = 2321;
    public static final int TDX_ID_FUNC_ANS_LCCPQYJYCX              = 2255;
    public static final int TDX_ID_FUNC_ANS_LCCPWTCX                = 2203;
    public static final int TDX_ID_FUNC_ANS_LCCPZHCX                = 2211;
    public static final int TDX_ID_FUNC_ANS_LCCPZRCDCX              = 2249;
    public static final int TDX_ID_FUNC_ANS_LCCPZRCJCX              = 2253;
    public static final int TDX_ID_FUNC_ANS_LCCPZRDMCX              = 2245;
    public static final int TDX_ID_FUNC_ANS_LCCPZRHQCX              = 2247;
    public static final int TDX_ID_FUNC_ANS_LCCPZRWTCX              = 2251;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHCDCX            = 2229;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHFECX            = 2227;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHFESH            = 2233;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHJCXY            = 2225;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHJESZ            = 2221;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHLBCX            = 2217;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHLSSYCX          = 2241;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHWTCD            = 2235;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHXXCX            = 2219;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHXXXG            = 2231;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHYYQKCX          = 2239;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHYYQKCZ          = 2237;
    public static final int TDX_ID_FUNC_ANS_LCCPZZJHZTSZ            = 2223;

    /**
     * 1199 is also the field code TDX_ID_DQR, so the number alone does not say whether a field or
     * a function is meant.
     */
    public static final int TDX_ID_FUNC_ANS_LOFFCXGDMCX             = 1199;

    /**
     * The MOBILE answers, ordered by name here, are odd values: 501 to 553, 561 to 579, 601 to
     * 649, 701 and 703, 751 to 759 and 791 to 797. No MOBILE answer takes 555 to 559. Each answers
     * the MOBILE request of the same suffix, one below.
     */
    public static final int TDX_ID_FUNC_ANS_MOBILE_CDCX             = 507;
    public static final int TDX_ID_FUNC_ANS_MOBILE_CJCX             = 511;
    public static final int TDX_ID_FUNC_ANS_MOBILE_CJHZCX           = 575;
    public static final int TDX_ID_FUNC_ANS_MOBILE_CJMXCX           = 577;
    public static final int TDX_ID_FUNC_ANS_MOBILE_DZCX             = 519;
    public static final int TDX_ID_FUNC_ANS_MOBILE_ETFCJCX          = 703;
    public static final int TDX_ID_FUNC_ANS_MOBILE_ETFWTCX          = 701;
    public static final int TDX_ID_FUNC_ANS_MOBILE_GFCX             = 503;
    public static final int TDX_ID_FUNC_ANS_MOBILE_GFHZCX           = 571;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JGCX             = 517;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJCDCX           = 531;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJDMCX           = 545;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJDRCJCX         = 537;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJDRWTCX         = 533;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJDZCX           = 549;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJFECX           = 547;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJFJYWTCX        = 553;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJGSCX           = 543;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJJGCX           = 551;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJLSCJCX         = 539;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJLSWTCX         = 535;
    public static final int TDX_ID_FUNC_ANS_MOBILE_JJZHCX           = 541;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LCCPCJCX         = 755;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LCCPDMCX         = 757;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LCCPDQDESGCX     = 759;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LCCPFECX         = 751;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LCCPWTCX         = 753;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LSCJCX           = 525;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LSCX             = 515;
    public static final int TDX_ID_FUNC_ANS_MOBILE_LSWTCX           = 523;
    public static final int TDX_ID_FUNC_ANS_MOBILE_PHCX             = 579;
    public static final int TDX_ID_FUNC_ANS_MOBILE_PHZQCX           = 527;
    public static final int TDX_ID_FUNC_ANS_MOBILE_QHHYCX           = 561;
    public static final int TDX_ID_FUNC_ANS_MOBILE_QHZHCCCX         = 565;
    public static final int TDX_ID_FUNC_ANS_MOBILE_QHZHCLCX         = 569;
    public static final int TDX_ID_FUNC_ANS_MOBILE_QHZHHYCX         = 563;
    public static final int TDX_ID_FUNC_ANS_MOBILE_QHZHWTCX         = 567;
    public static final int TDX_ID_FUNC_ANS_MOBILE_RZLSCX           = 529;
    public static final int TDX_ID_FUNC_ANS_MOBILE_WTCX             = 509;
    public static final int TDX_ID_FUNC_ANS_MOBILE_WTHZCX           = 573;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYBDZQCX         = 625;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYDBHZPTCX       = 615;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYDBZCPTCX       = 619;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYDBZRPTCX       = 617;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYDRHYCX         = 635;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYGFFZCX         = 643;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYGFXXCX         = 623;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYJYDBPZQCX      = 645;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYJYFJYHZCX      = 647;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYJYFZLSCX       = 649;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYLXFYCX         = 629;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYMCHKPTCX       = 605;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYMRHQPTCX       = 607;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYRQHYCX         = 639;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYRQMCPTCX       = 603;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYRZHYCX         = 637;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYRZMRPTCX       = 601;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYWPHYCX         = 631;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYXJHKPTCX       = 609;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYXQHQPTCX       = 611;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYYPHYCX         = 633;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYYQHZPTCX       = 613;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYZCXXCX         = 621;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYZJFZCX         = 641;
    public static final int TDX_ID_FUNC_ANS_MOBILE_XYZJHZCX         = 627;
    public static final int TDX_ID_FUNC_ANS_MOBILE_YHLCCPCJCX       = 797;
    public static final int TDX_ID_FUNC_ANS_MOBILE_YHLCCPDMCX       = 791;
    public static final int TDX_ID_FUNC_ANS_MOBILE_YHLCCPFECX       = 793;
    public static final int TDX_ID_FUNC_ANS_MOBILE_YHLCCPWTCX       = 795;
    public static final int TDX_ID_FUNC_ANS_MOBILE_YXSBHQCX         = 521;
    public static final int TDX_ID_FUNC_ANS_MOBILE_ZJCX             = 505;
    public static final int TDX_ID_FUNC_ANS_MOBILE_ZQCX             = 501;
    public static final int TDX_ID_FUNC_ANS_MOBILE_ZZCX             = 513;

    /**
     * 4509 is also the field code TDX_ID_CA_CARDTYPE1, and MODQAPROT (4543) sits among the same
     * numbers; keep function and field lookups apart.
     */
    public static final int TDX_ID_FUNC_ANS_MODAPWD                 = 4509;
    public static final int TDX_ID_FUNC_ANS_MODQAPROT               = 4543;

    /**
     * The OTC answers are the consecutive odd values from 2267 to 2283. No request constant with
     * an OTC suffix is declared in this class.
     */
    public static final int TDX_ID_FUNC_ANS_OTCBJXXCX               = 2277;
    public static final int TDX_ID_FUNC_ANS_OTCCJSBCX               = 2273;
    public static final int TDX_ID_FUNC_ANS_OTCCPHYCX               = 2275;
    public static final int TDX_ID_FUNC_ANS_OTCDZHTCX               = 2283;
    public static final int TDX_ID_FUNC_ANS_OTCDZHTLBCX             = 2281;
    public static final int TDX_ID_FUNC_ANS_OTCFECX                 = 2267;
    public static final int TDX_ID_FUNC_ANS_OTCHQXXCX               = 2279;
    public static final int TDX_ID_FUNC_ANS_OTCRSSCX                = 2269;
    public static final int TDX_ID_FUNC_ANS_OTCYXSBCX               = 2271;
    /**
     * 4231 is also TDX_ID_CA_CARDTYPE and TDX_ID_CA_MMBHWT1, so this function code shares its
     * number with two field codes.
     */
    public static final int TDX_ID_FUNC_ANS_OTHERCA_BASEFUN         = 4231;
    public static final int TDX_ID_FUNC_ANS_OTHERCA_GETYZM          = 4301;

	/**
	 * Public constants that name response function identifiers.
	 */
	public static final int TDX_ID_FUNC_ANS_WTCD = 201;//委托撤单
	/**
	 * WTCD (201), WTCX and XGPH (1117) have no request constant of the same suffix here, so the
	 * request + 1 pairing cannot be checked for them within this class.
	 */
	public static final int TDX_ID_FUNC_ANS_WTCX = 1107;//委托查询
	public static final int TDX_ID_FUNC_ANS_XGPH = 1117;//修改配号
	public static final int TDX_ID_FUNC_ANS_WTHZCX = 1175;//委托汇总
	public static final int TDX_ID_FUNC_ANS_SDXYWCZ = 199;
	public static final int TDX_ID_FUNC_ANS_PTGPWT = 203;//普通股票委托
	/**
	 * Counting ZQZGHS (0xcd = 205) declared further down, the answers from 199 to 221 take every
	 * odd value once, in source order except for that one.
	 */
	public static final int TDX_ID_FUNC_ANS_XGDD = 207;//修改订单
	public static final int TDX_ID_FUNC_ANS_SGXG = 209;//申购修改
	public static final int TDX_ID_FUNC_ANS_XGSGXG = 211;// 修改申购信息
	public static final int TDX_ID_FUNC_ANS_XGSGCD = 213;
	public static final int TDX_ID_FUNC_ANS_PLWT = 215;// 批量委托
	public static final int TDX_ID_FUNC_ANS_PLCD = 217;
	public static final int TDX_ID_FUNC_ANS_XZDDJC = 219;
	public static final int TDX_ID_FUNC_ANS_XGDDJC = 221;
	public static final int TDX_ID_FUNC_ANS_WJSCJMXCX = 1169;
	/**
	 * The answers from 121 to 141 take every odd value once, counting ZHJD (0x83 = 131) and ZJGJ
	 * (0x85 = 133) written in hex further down and TJWJJG, HQWJNR and HQZHZTBZ.
	 */
	public static final int TDX_ID_FUNC_ANS_WTDJZJ = 121;//委托冻结资金
	public static final int TDX_ID_FUNC_ANS_PRINTDZD = 123;//打印对账单
	public static final int TDX_ID_FUNC_ANS_PRINTHZDZD = 125;
	public static final int TDX_ID_FUNC_ANS_PRINTJGD = 127;
	public static final int TDX_ID_FUNC_ANS_XGTXMM = 129;//修改通讯密码
	public static final int TDX_ID_FUNC_ANS_TJWJJG = 137;
	public static final int TDX_ID_FUNC_ANS_TSZC = 145;
	public static final int TDX_ID_FUNC_ANS_TSZX = 147;
	public static final int TDX_ID_FUNC_ANS_RZXXCX = 153;// 认证信息查询
	public static final int TDX_ID_FUNC_ANS_RZLSCX = 165;// 认证历史查询
	public static final int TDX_ID_FUNC_ANS_SCINFO = 179;
	public static final int TDX_ID_FUNC_ANS_UPDATESESSION = 175;
	public static final int TDX_ID_FUNC_ANS_WJLSCX = 177;
	public static final int TDX_ID_FUNC_ANS_XGLXFS = 1131;//  修改联系方式
	/**
	 * XGMM (107) answers TDX_ID_FUNC_REQ_XGMM (106). XGZJMM (109) and XGGLZJZH (115) have no
	 * request constant of the same suffix here.
	 */
	public static final int TDX_ID_FUNC_ANS_XGMM = 107;// 修改密码
	public static final int TDX_ID_FUNC_ANS_XGZJMM = 109;// 修改资金密码
	public static final int TDX_ID_FUNC_ANS_XGGLZJZH = 115;// 修改关联资金账户
	public static final int TDX_ID_FUNC_ANS_XGCBJ = 1129;// 修改成本价
	/**
	 * The bank answers use every odd value from 901 to 951, declared in three places. The requests
	 * for 907, 911, 913 and 915 are not declared: no request constant takes 906, 910, 912 or 914.
	 */
	public static final int TDX_ID_FUNC_ANS_XGYHMM = 907;// 修改银行密码
	public static final int TDX_ID_FUNC_ANS_YDZJZZ = 927;
	public static final int TDX_ID_FUNC_ANS_YDZZCX = 929;
	public static final int TDX_ID_FUNC_ANS_YDZJCX = 931;
	public static final int TDX_ID_FUNC_ANS_YDKZCX = 933;
	public static final int TDX_ID_FUNC_ANS_YHKLBCX = 935;// 银行卡列表查询
	public static final int TDX_ID_FUNC_ANS_YHKXXCX = 937;// 银行卡信息查询
	public static final int TDX_ID_FUNC_ANS_YHKXXXG = 939;// 银行卡信息修改
	public static final int TDX_ID_FUNC_ANS_YHKBGCZ = 941;
	public static final int TDX_ID_FUNC_ANS_YHKFLCX = 943;
	/**
	 * The SDS answers take the odd values from 251 to 265 in full, though declared in two places
	 * (GFCX here, the rest further down).
	 */
	public static final int TDX_ID_FUNC_ANS_SDSGFCX = 253;//  深担股份查询
	public static final int TDX_ID_FUNC_ANS_QZXXCX = 1137;
	public static final int TDX_ID_FUNC_ANS_QDXY = 1147;
	public static final int TDX_ID_FUNC_ANS_XZCGYH = 1181;
	public static final int TDX_ID_FUNC_ANS_PLWTCX = 1195;
	public static final int TDX_ID_FUNC_ANS_WTCXMX = 1189;//  委托查询明细
	public static final int TDX_ID_FUNC_ANS_PSQYCX = 1135;
	/**
	 * RZXQHYCX and RZXQKHXXCX answer 1244 and 1246, and the QQ answers below take the odd values
	 * from 1251 to 1259.
	 */
	public static final int TDX_ID_FUNC_ANS_RZXQHYCX = 1245;
	public static final int TDX_ID_FUNC_ANS_RZXQKHXXCX = 1247;
	public static final int TDX_ID_FUNC_ANS_QQDMCX = 1251;
	public static final int TDX_ID_FUNC_ANS_QQCCCX = 1253;
	public static final int TDX_ID_FUNC_ANS_QQSDSCX = 1255;
	public static final int TDX_ID_FUNC_ANS_QQDRWTCX = 1257;
	public static final int TDX_ID_FUNC_ANS_QQLSWTCX = 1259;
	/**
	 * These answers lie in the first TDX_FID_ block (50 to 5049), not in the client-inner block
	 * that starts at 5050. Together with ZHRQ (5003) and ZHHQZQ (5007) declared later, they take
	 * the odd values from 5001 to 5011.
	 */
	public static final int TDX_ID_FUNC_ANS_SYLPM = 5001;
	public static final int TDX_ID_FUNC_ANS_RQCX = 5005;
	public static final int TDX_ID_FUNC_ANS_TCMONITOR = 5009;
	public static final int TDX_ID_FUNC_ANS_TSROUTING = 5011;
	public static final int TDX_ID_FUNC_ANS_SFCGZZ = 911;// 存管转账
	public static final int TDX_ID_FUNC_ANS_SFZZCX = 913;// 转账查询
	public static final int TDX_ID_FUNC_ANS_SFYECX = 915;// 余额查询
	/**
	 * 861 is also the field code TDX_ID_CA_ZJHM, and UM_UBROKER (863) equals TDX_ID_CA_EMAIL.
	 * UC_QXCX on the next line is 876, an even value, unlike most answer codes in the class.
	 */
	public static final int TDX_ID_FUNC_ANS_TQ_KHJY = 861;// 开户校验
	public static final int TDX_ID_FUNC_ANS_UC_QXCX = 876;// 权限查询
	public static final int TDX_ID_FUNC_ANS_UC_QXSQ = 879;// 权限申请
	public static final int TDX_ID_FUNC_ANS_UM_UBROKER = 863;
	/**
	 * SZBJHG answers 2053 and 2051 fill the two odd slots left in the HZHG answer run.
	 */
	public static final int TDX_ID_FUNC_ANS_SZBJHGQNHYCX = 2053;
	public static final int TDX_ID_FUNC_ANS_SZBJHGCPDMCX = 2051;
	/**
	 * The YDHG answers take the odd values from 2071 to 2093 and then YWCZ at 2099. No answer
	 * constant takes 2095 or 2097.
	 */
	public static final int TDX_ID_FUNC_ANS_YDHGCSJYPTCX = 2071;
	public static final int TDX_ID_FUNC_ANS_YDHGLYBZPTCX = 2073;
	public static final int TDX_ID_FUNC_ANS_YDHGTQGHPTCX = 2075;// 提前购回
	public static final int TDX_ID_FUNC_ANS_YDHGYQSQPTCX = 2077;// 延期申请
	public static final int TDX_ID_FUNC_ANS_YDHGJYCDPTCX = 2079;// 交易撤单
	public static final int TDX_ID_FUNC_ANS_YDHGDQHYCX = 2081;// 当前合约查询
	public static final int TDX_ID_FUNC_ANS_YDHGLSHYCX = 2083;// 历史合约查询
	public static final int TDX_ID_FUNC_ANS_YDHGJXHYCX = 2085;
	public static final int TDX_ID_FUNC_ANS_YDHGZZHYCX = 2087;// 终止合约查询
	public static final int TDX_ID_FUNC_ANS_YDHGBDZQCX = 2089;// 标的证券查询
	public static final int TDX_ID_FUNC_ANS_YDHGCPXXCX = 2091;// 产品信息查询
	public static final int TDX_ID_FUNC_ANS_YDHGZHXXCX = 2093;
	public static final int TDX_ID_FUNC_ANS_YDHGYWCZ = 2099;// 业务操作
	/**
	 * Four of the five YHLCCP answers; ZHCX (2263) is declared apart, and together they take the
	 * odd values from 2257 to 2265.
	 */
	public static final int TDX_ID_FUNC_ANS_YHLCCPDMCX = 2257;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPFECX = 2259;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPWTCX = 2261;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPCJCX = 2265;// 银行理财
	/**
	 * The XTCP answers take the odd values from 2301 to 2313 once each, answering the XTCP
	 * requests 2300 to 2312.
	 */
	public static final int TDX_ID_FUNC_ANS_XTCPDMCX = 2301;
	public static final int TDX_ID_FUNC_ANS_XTCPFECX = 2303;
	public static final int TDX_ID_FUNC_ANS_XTCPZHCX = 2305;
	public static final int TDX_ID_FUNC_ANS_XTCPWTCX = 2307;
	public static final int TDX_ID_FUNC_ANS_XTCPCJCX = 2309;
	public static final int TDX_ID_FUNC_ANS_XTCPLSWTCX = 2311;
	public static final int TDX_ID_FUNC_ANS_XTCPQY = 2313;
	public static final int TDX_ID_FUNC_ANS_SDSZJCX = 251;// 深担资金查询
	public static final int TDX_ID_FUNC_ANS_SDSWTCX = 255;// 深担委托查询
	public static final int TDX_ID_FUNC_ANS_SDSCJCX = 257;// 深担成交查询
	public static final int TDX_ID_FUNC_ANS_SDSLSCX = 259;// 深担历史查询
	public static final int TDX_ID_FUNC_ANS_SDSXYZCCX = 261;// 深担协议注册查询
	public static final int TDX_ID_FUNC_ANS_SDSZQXXCX = 263;// 深担证券信息查询
	public static final int TDX_ID_FUNC_ANS_SDSKMSLCX = 265;// 深担可卖数量查询
	/**
	 * The RZ answers take every odd value from 1001 to 1025, 13 codes, though FXXXXX (1021) and
	 * HTFMCDXX (1023) are declared after TCIP (1025).
	 */
	public static final int TDX_ID_FUNC_ANS_RZ_KHJY = 1001;
	public static final int TDX_ID_FUNC_ANS_RZ_KHCZJLCX = 1003;
	public static final int TDX_ID_FUNC_ANS_RZ_ZHSQ = 1005;// 账号申请
	public static final int TDX_ID_FUNC_ANS_RZ_ZHDJJD = 1007;// 账号冻结解冻
	public static final int TDX_ID_FUNC_ANS_RZ_QDYGBCX = 1011;
	public static final int TDX_ID_FUNC_ANS_RZ_CXTJFX = 1009;
	public static final int TDX_ID_FUNC_ANS_RZ_HTFMCD = 1013;
	public static final int TDX_ID_FUNC_ANS_RZ_HTCFHCX = 1015;
	public static final int TDX_ID_FUNC_ANS_RZ_FXIPPM = 1017;
	public static final int TDX_ID_FUNC_ANS_RZ_FXZH = 1019;
	public static final int TDX_ID_FUNC_ANS_RZ_TCIP = 1025;
	public static final int TDX_ID_FUNC_ANS_RZ_FXXXXX = 1021;
	public static final int TDX_ID_FUNC_ANS_RZ_HTFMCDXX = 1023;
	public static final int TDX_ID_FUNC_ANS_SFJY_DDCZ = 3191;
	public static final int TDX_ID_FUNC_ANS_SFJY_DDLBCX = 3193;
	public static final int TDX_ID_FUNC_ANS_SFJY_DDJGCX = 3195;
	/**
	 * With HQHHH (3101) declared last, the TL answers use every odd value from 3101 to 3129. 3101
	 * is also the field code TDX_ID_XLYZT_XGKT_FLAG, and TL_ZHCFCX (3105) equals
	 * TDX_ID_XLYZT_END_DATE.
	 */
	public static final int TDX_ID_FUNC_ANS_TL_ZHDMCX = 3103;
	public static final int TDX_ID_FUNC_ANS_TL_ZHCFCX = 3105;
	public static final int TDX_ID_FUNC_ANS_TL_ZHDMCZ = 3107;
	public static final int TDX_ID_FUNC_ANS_TL_ZHCFCZ = 3109;
	public static final int TDX_ID_FUNC_ANS_TL_CLDMCX = 3111;
	public static final int TDX_ID_FUNC_ANS_TL_CLCFCX = 3113;
	public static final int TDX_ID_FUNC_ANS_TL_CLDMCZ = 3115;
	public static final int TDX_ID_FUNC_ANS_TL_CLCFCZ = 3117;
	public static final int TDX_ID_FUNC_ANS_TL_PHCZ = 3119;
	public static final int TDX_ID_FUNC_ANS_TL_PHCX = 3121;
	public static final int TDX_ID_FUNC_ANS_TL_PHWTLB = 3123;
	public static final int TDX_ID_FUNC_ANS_TL_PHWTZX = 3125;
	public static final int TDX_ID_FUNC_ANS_TL_PHWTCX = 3127;
	public static final int TDX_ID_FUNC_ANS_TL_PHCCCX = 3129;
	public static final int TDX_ID_FUNC_ANS_TL_HQHHH = 3101;

	/**
	 * The XY answers use every odd value from 3201 to 3299 except 3213. The request at 3212 is
	 * TDX_ID_FUNC_REQ_FXYZCCX, which has no answer constant here.
	 */
	public static final int TDX_ID_FUNC_ANS_XYZCCX = 3201;
	public static final int TDX_ID_FUNC_ANS_XYGFCX = 3203;
	public static final int TDX_ID_FUNC_ANS_XYHYCX = 3205;
	public static final int TDX_ID_FUNC_ANS_XYHYYPCCX = 3207;
	public static final int TDX_ID_FUNC_ANS_XYSXCX = 3209;

	public static final int TDX_ID_FUNC_ANS_XYFZCX = 3211;
	public static final int TDX_ID_FUNC_ANS_XYHYDRCX = 3215;
	public static final int TDX_ID_FUNC_ANS_XYJYBDZQCX = 3217;
	public static final int TDX_ID_FUNC_ANS_XYJYDBPZQCX = 3221;

	public static final int TDX_ID_FUNC_ANS_XYJYRZMRZQCX = 3223;
	public static final int TDX_ID_FUNC_ANS_XYJYRQMCZQCX = 3225;
	public static final int TDX_ID_FUNC_ANS_XYJYDMTSXXCX = 3227;
	public static final int TDX_ID_FUNC_ANS_XYJYHYHZCX = 3229;

	public static final int TDX_ID_FUNC_ANS_XYJYRZMRPTCX = 3231;
	public static final int TDX_ID_FUNC_ANS_XYJYRQMCPTCX = 3233;
	public static final int TDX_ID_FUNC_ANS_XYJYMQHQPTCX = 3235;
	public static final int TDX_ID_FUNC_ANS_XYJYYQHZPTCX = 3237;
	public static final int TDX_ID_FUNC_ANS_XYJYXQHQPTCX = 3239;
	public static final int TDX_ID_FUNC_ANS_XYJYZHXXCX = 3219;

	public static final int TDX_ID_FUNC_ANS_XYJYZJFZCX = 3265;
	public static final int TDX_ID_FUNC_ANS_XYJYZQFZCX = 3267;
	public static final int TDX_ID_FUNC_ANS_XYJYLXFYCX = 3263;
	public static final int TDX_ID_FUNC_ANS_XYJYFJYHZCX = 3261;

	public static final int TDX_ID_FUNC_ANS_XYJYRQHYCX = 3277;
	public static final int TDX_ID_FUNC_ANS_XYJYRZHYCX = 3275;
	public static final int TDX_ID_FUNC_ANS_XYJYCHMXCX = 3273;
	public static final int TDX_ID_FUNC_ANS_XYJYKHXYCL = 3271;
	public static final int TDX_ID_FUNC_ANS_XYJYKHQYCX = 3269;

	public static final int TDX_ID_FUNC_ANS_XYJYDBPHCPTCX = 3245;
	public static final int TDX_ID_FUNC_ANS_XYJYDBPHRPTCX = 3243;
	public static final int TDX_ID_FUNC_ANS_XYJYDBPHZPTCX = 3241;
	public static final int TDX_ID_FUNC_ANS_XYJYMQHKPTCX = 3249;
	public static final int TDX_ID_FUNC_ANS_XYJYXJHKPTCX = 3247;
	public static final int TDX_ID_FUNC_ANS_XYJYRZPCMCPTCX = 3251;
	public static final int TDX_ID_FUNC_ANS_XYJYRQPCMRPTCX = 3253;
	public static final int TDX_ID_FUNC_ANS_XYJYLLXXCX = 3255;
	public static final int TDX_ID_FUNC_ANS_XYJYRZYECX = 3259;
	public static final int TDX_ID_FUNC_ANS_XYJYRQYECX= 3257;

	/**
	 * EDBGCX (3295) and EDGL (3293) are declared in descending order, as is most of this block
	 * down to DBPHZCX (3279).
	 */
	public static final int TDX_ID_FUNC_ANS_XYJYEDBGCX= 3295;// 额度变更查询
	public static final int TDX_ID_FUNC_ANS_XYJYEDGL= 3293;// 额度管理

	public static final int TDX_ID_FUNC_ANS_XYJYWCDBBLCX = 3291;
	public static final int TDX_ID_FUNC_ANS_XYJYXJTDHQPTCX = 3289;
	public static final int TDX_ID_FUNC_ANS_XYJYFZLSCX = 3287;// 负债历史查询
	public static final int TDX_ID_FUNC_ANS_XYJYGHRQFYPTCX = 3285;
	public static final int TDX_ID_FUNC_ANS_XYJYMCDBPPTCX = 3283;// 卖出担保品
	public static final int TDX_ID_FUNC_ANS_XYJYMRDBPPTCX = 3281;// 买入担保品
	public static final int TDX_ID_FUNC_ANS_XYJYDBPHZCX = 3279;// 担保品划转查询
	public static final int TDX_ID_FUNC_ANS_XYJYPCRZHYCX = 3297;
	public static final int TDX_ID_FUNC_ANS_XYJYPCRQHYCX = 3299;

	/**
	 * The TSHG answers take every odd value from 1831 to 1843; no TSHG request constant is
	 * declared here.
	 */
	public static final int TDX_ID_FUNC_ANS_TSHG = 1831;
	public static final int TDX_ID_FUNC_ANS_TSHG_XXCX= 1833;
	public static final int TDX_ID_FUNC_ANS_TSHG_SQCX= 1835;
	public static final int TDX_ID_FUNC_ANS_TSHG_DMCX= 1837;
	public static final int TDX_ID_FUNC_ANS_TSHG_YZT= 1839;
	public static final int TDX_ID_FUNC_ANS_TSHG_ZZJHCX= 1841;
	public static final int TDX_ID_FUNC_ANS_TSHG_LSCX= 1843;

	/**
	 * The XLYZT answers take every odd value from 4101 to 4115, declared out of order (4101 last).
	 */
	public static final int TDX_ID_FUNC_ANS_XLYZT_KTHZHG =4107;
	public static final int TDX_ID_FUNC_ANS_XLYZT_QXHZHG =4109;
	public static final int TDX_ID_FUNC_ANS_XLYZT_KTHZSG =4111;
	public static final int TDX_ID_FUNC_ANS_XLYZT_QXHZSG =4113;
	public static final int TDX_ID_FUNC_ANS_XLYZT_DLGNCX =4115;
	public static final int TDX_ID_FUNC_ANS_XLYZT_KTHZPS =4103;
	public static final int TDX_ID_FUNC_ANS_XLYZT_QXHZPS =4105;
	public static final int TDX_ID_FUNC_ANS_XLYZT_KTQXZDDL =4101;

	/**
	 * The security answers use the odd values from 4501 to 4569, except 4515, 4519, 4523, 4545,
	 * 4549, 4553, 4555 and 4561. For each gap, the even value below it is a request declared
	 * without an answer: GETCSIGNKEY 4514, GETCCODE 4518, FREEMACHINE 4522, AUTHQAPROT 4544,
	 * CONSIS 4548, DOWNCERTXA 4552, FREEZECER 4554 and CONNSQL 4560.
	 */
	public static final int TDX_ID_FUNC_ANS_REQQAPROT = 4541; // 请求安全协议
	public static final int TDX_ID_FUNC_ANS_SYNOTP   = 4513  ; // 同步口令
	public static final int TDX_ID_FUNC_ANS_REQAPWD   = 4507 ;// 请求应用密码
	public static final int TDX_ID_FUNC_ANS_RESETAPWD       =4511;  //重置登录密码
	public static final int TDX_ID_FUNC_ANS_REQCERTXA       =4551;  //证书信任请求
	public static final int TDX_ID_FUNC_ANS_RESVPWD         =4547;  //重置口令
	public static final int TDX_ID_FUNC_ANS_UPDCERT         =4517;  //证书更新
	public static final int TDX_ID_FUNC_ANS_UNFREEZECER     =4557;  //证书解冻
	public static final int TDX_ID_FUNC_ANS_REVOKECERT      =4559;  //证书吊销
	public static final int TDX_ID_FUNC_ANS_QUERYCERT       =4563;  //证书查询
	public static final int TDX_ID_FUNC_ANS_XGCERTFREEZE    =4565;  //修改证书冻结信息
	public static final int TDX_ID_FUNC_ANS_QRYPERMITION    =4525;
	public static final int TDX_ID_FUNC_ANS_PERMITMACHINE   =4521;
	public static final int TDX_ID_FUNC_ANS_QRYAUTHHIS      =4539;
	public static final int TDX_ID_FUNC_ANS_QRYUSERCOMMON   =4529;
	public static final int TDX_ID_FUNC_ANS_UPDSELFINFO     =4527;
	public static final int TDX_ID_FUNC_ANS_QRYSCFUNC       =4501;
	public static final int TDX_ID_FUNC_ANS_SWITCHSCFUNC   = 4503 ; //切换安全功能
	public static final int TDX_ID_FUNC_ANS_UNIAUTH       =4505;
	public static final int TDX_ID_FUNC_ANS_QRYIMPOTOP    =4535;
	public static final int TDX_ID_FUNC_ANS_RCDIMPOTOP    =4537;
	public static final int TDX_ID_FUNC_ANS_QRYUDATA      =4531;  //查询个人信息
	public static final int TDX_ID_FUNC_ANS_UPDUDATA      =4533;  //修改个人信息

	/**
	 * Answers TDX_ID_FUNC_REQ_QUERYREGUDATA (4310), and QUERYSCORE on the next line answers 4308.
	 */
	public static final int TDX_ID_FUNC_ANS_QUERYREGUDATA = 4311 ;
	public static final int TDX_ID_FUNC_ANS_QUERYSCORE  =4309;  //积分查询

	/**
	 * No TDX_ID_FUNC_REQ_ constant in this class takes 2000, so this answer has no declared
	 * partner.
	 */
	public static final int TDX_ID_FUNC_ANS_PSZTSZ = 2001;

	/**
	 * The PUSH answers take 401, 403 and 405, each one above the PUSH request of the same suffix.
	 */
	public static final int TDX_ID_FUNC_ANS_PUSH_QZTC = 401;
	public static final int TDX_ID_FUNC_ANS_PUSH_XXTZ = 403;
	public static final int TDX_ID_FUNC_ANS_PUSH_GGXX = 405;

	/**
	 * QHWT is 1501, and the other QH answers take the odd values from 1511 to 1543. The slots 1503
	 * to 1509 have no answer, while the requests CXQHCC, CXHYXX, CXKJYHY and DRZJLS take 1502 to
	 * 1508.
	 */
	public static final int TDX_ID_FUNC_ANS_QHWT = 1501;
	public static final int TDX_ID_FUNC_ANS_QHWTZTCX = 1511;
	public static final int TDX_ID_FUNC_ANS_QHWTHB = 1513;
	public static final int TDX_ID_FUNC_ANS_QHCDHB = 1515;
	public static final int TDX_ID_FUNC_ANS_QHCJHB = 1517;
	public static final int TDX_ID_FUNC_ANS_QHXXFB = 1519;
	public static final int TDX_ID_FUNC_ANS_QHJYSZTGB = 1521;
	public static final int TDX_ID_FUNC_ANS_QHZHHYBG = 1523;
	public static final int TDX_ID_FUNC_ANS_QHZHWTHB = 1525;
	public static final int TDX_ID_FUNC_ANS_QHZHCDHB = 1527;
	public static final int TDX_ID_FUNC_ANS_QHDDLXCX = 1529;
	public static final int TDX_ID_FUNC_ANS_QHZHWT = 1531;
	public static final int TDX_ID_FUNC_ANS_QHZHCD = 1533;
	public static final int TDX_ID_FUNC_ANS_QHZHHYCX = 1535;
	public static final int TDX_ID_FUNC_ANS_QHZHCCCX = 1537;
	public static final int TDX_ID_FUNC_ANS_QHZHWTCX = 1539;
	public static final int TDX_ID_FUNC_ANS_QHZHJSKWTS = 1541;
	public static final int TDX_ID_FUNC_ANS_QHZHCLCX = 1543;

	/**
	 * The QHQQ answers take every odd value from 1601 to 1617, each one above the QHQQ request of
	 * the same suffix.
	 */
	public static final int TDX_ID_FUNC_ANS_QHQQYWCZ = 1601;
	public static final int TDX_ID_FUNC_ANS_QHQQDMCX = 1603;
	public static final int TDX_ID_FUNC_ANS_QHQQXXCX = 1605;
	public static final int TDX_ID_FUNC_ANS_QHQQZCCX = 1607;
	public static final int TDX_ID_FUNC_ANS_QHQQCCCX = 1609;
	public static final int TDX_ID_FUNC_ANS_QHQQDRWTCX = 1611;
	public static final int TDX_ID_FUNC_ANS_QHQQCDCX = 1613;
	public static final int TDX_ID_FUNC_ANS_QHQQKYHYCX = 1615;
	public static final int TDX_ID_FUNC_ANS_QHQQFJYSQCX = 1617;

	/**
	 * The XSB answers take the odd values from 1405 to 1417; no XSB request constant is declared
	 * here.
	 */
	public static final int TDX_ID_FUNC_ANS_XSBXYZRCCCX = 1405;
	public static final int TDX_ID_FUNC_ANS_XSBXYZRSBXXCX = 1407;
	public static final int TDX_ID_FUNC_ANS_XSBSXTZZKJYZQCX = 1409;
	public static final int TDX_ID_FUNC_ANS_XSBYDXXCX = 1411;
	public static final int TDX_ID_FUNC_ANS_XSBCDCX = 1413;
	public static final int TDX_ID_FUNC_ANS_XSBWTCX = 1415;
	public static final int TDX_ID_FUNC_ANS_XSBCJCX = 1417;

	/**
	 * Holds 5300, the same value as TDX_FID_ITQ_NORMAL_FIRST. The four REQ constants that follow
	 * are declared among the answers but are even, as requests are.
	 */
	public static final int	TDX_ID_FUNC_ITQFRIST	= 5300;
	/**
	 * AUTHQAPROT, DOWNCERTXA, CONSIS and CONNSQL (4544 to 4560) have no answer constant one above
	 * them; the odd values 4545, 4549, 4553 and 4561 are unused.
	 */
	public static final int	TDX_ID_FUNC_REQ_AUTHQAPROT = 4544;
	public static final int TDX_ID_FUNC_REQ_DOWNCERTXA = 4552;
	public static final int TDX_ID_FUNC_REQ_CONSIS = 4548;
	public static final int TDX_ID_FUNC_REQ_CONNSQL = 4560;
	public static final int TDX_ID_FUNC_ANS_YZZZ = 901;
	public static final int TDX_ID_FUNC_ANS_YHLS = 903;
	public static final int TDX_ID_FUNC_ANS_YHYE = 905;
	public static final int TDX_ID_FUNC_ANS_YHXX = 909;
	public static final int TDX_ID_FUNC_ANS_YHZHJZZ = 925;
	public static final int TDX_ID_FUNC_ANS_ZZQX = 919;
	public static final int TDX_ID_FUNC_ANS_ZZXG = 917;
	public static final int TDX_ID_FUNC_ANS_ZZYHCX = 923;
	public static final int TDX_ID_FUNC_ANS_YHYELSCX = 949;
	public static final int TDX_ID_FUNC_ANS_ZHJZZLSCX = 945;
	public static final int TDX_ID_FUNC_ANS_ZHJZZDRLSCX = 947;
	/**
	 * Written in hex: 0x83 is 131, one above TDX_ID_FUNC_REQ_ZHJD (130), and ZJGJ's 0x85 is 133
	 * against its request at 132.
	 */
	public static final int TDX_ID_FUNC_ANS_ZHJD = 0x83;
	public static final int TDX_ID_FUNC_ANS_ZJGJ = 0x85;
	public static final int TDX_ID_FUNC_ANS_ZJZHJZZ = 135;
	public static final int TDX_ID_FUNC_ANS_ZHYCL = 95;
	/**
	 * The ZRT answers, spread over this block, take every odd value from 3401 to 3471, 36 codes,
	 * each one above the ZRT request of the same suffix.
	 */
	public static final int TDX_ID_FUNC_ANS_ZRTJRYWCDCX	= 3421;
	public static final int TDX_ID_FUNC_ANS_ZRTJRYWDRCX	= 3423;
	public static final int TDX_ID_FUNC_ANS_ZRTJRYWLSCX	= 3425;
	public static final int TDX_ID_FUNC_ANS_ZRTJRZQSQPTCX	= 3417;
	public static final int TDX_ID_FUNC_ANS_ZRTGFJRSQPTCX	= 3415;
	public static final int TDX_ID_FUNC_ANS_ZRTZJJRSQPTCX	= 3413;
	public static final int TDX_ID_FUNC_ANS_ZRTTQGHSQPTCX = 3419;
	public static final int TDX_ID_FUNC_ANS_ZRTDRJRHYCX	= 3427;
	public static final int TDX_ID_FUNC_ANS_ZRTWLJRHYCX	= 3429;
	public static final int TDX_ID_FUNC_ANS_ZRTYLJRHYCX	= 3431;
	public static final int TDX_ID_FUNC_ANS_ZRTGFCJSQPTCX	= 3435;
	public static final int TDX_ID_FUNC_ANS_ZRTZJCJSQPTCX	= 3433;
	public static final int TDX_ID_FUNC_ANS_ZRTGFCJQDPTCX	= 3439;
	public static final int TDX_ID_FUNC_ANS_ZRTCJYWCDCX = 3441;
	public static final int TDX_ID_FUNC_ANS_ZRTCJYWDRCX = 3443;
	public static final int TDX_ID_FUNC_ANS_ZRTCJYWLSCX = 3445;
	public static final int TDX_ID_FUNC_ANS_ZRTCJHYCX = 3453;
	public static final int TDX_ID_FUNC_ANS_ZRTQXFLCX = 3451;
	public static final int TDX_ID_FUNC_ANS_ZRTXJHKPTCX	= 3461;
	public static final int TDX_ID_FUNC_ANS_ZRTYWCZ = 3401;//业务操作
	public static final int TDX_ID_FUNC_ANS_ZRTBDZQCX	= 3403;
	public static final int TDX_ID_FUNC_ANS_ZRTZJXXCX	= 3405;
	/**
	 * 0x69 is 105, one above TDX_ID_FUNC_REQ_ZJYE (104). The field code TDX_ID_ZJYE is 300, so the
	 * suffix alone does not give the family.
	 */
	public static final int TDX_ID_FUNC_ANS_ZJYE = 0x69;
	public static final int TDX_ID_FUNC_ANS_ZJLS = 1119;
	public static final int TDX_ID_FUNC_ANS_ZJMXCX = 1177;
	public static final int TDX_ID_FUNC_ANS_ZQCX = 1127;
	public static final int TDX_ID_FUNC_ANS_ZRTGFXXCX	= 3407;
	public static final int TDX_ID_FUNC_ANS_ZRTCJZHXXCX	= 3469;
	public static final int TDX_ID_FUNC_ANS_YWTCX = 1145;
	public static final int TDX_ID_FUNC_ANS_ZTZJCX = 1149;
	public static final int TDX_ID_FUNC_ANS_YXSBHQCX = 1193;
	public static final int TDX_ID_FUNC_ANS_ZQXX = 1125;
	/**
	 * 0xcd is 205, one above TDX_ID_FUNC_REQ_ZQZGHS (204), and it fills the odd slot between
	 * PTGPWT (203) and XGDD (207).
	 */
	public static final int TDX_ID_FUNC_ANS_ZQZGHS = 0xcd;
	public static final int TDX_ID_FUNC_ANS_ZQZYKCX	= 1223;
	public static final int TDX_ID_FUNC_ANS_ZQFSXXCX = 1213;
	public static final int TDX_ID_FUNC_ANS_ZYHG = 1167;
	public static final int TDX_ID_FUNC_ANS_YYCD = 1163;
	public static final int TDX_ID_FUNC_ANS_YYSB = 1165;
	public static final int TDX_ID_FUNC_ANS_YYCX = 1161;
	/**
	 * 0x4d3 is 1235, one above TDX_ID_FUNC_REQ_ZQHGHYCX (1234). 1234 is also the field code
	 * TDX_ID_XT_GTLB.
	 */
	public static final int TDX_ID_FUNC_ANS_ZQHGHYCX = 0x4d3;
	public static final int TDX_ID_FUNC_ANS_ZQHGLSCX = 1249;
	public static final int TDX_ID_FUNC_ANS_ZHXYHQCX = 1239;
	public static final int TDX_ID_FUNC_ANS_ZTGYWCZ = 2541;
	public static final int TDX_ID_FUNC_ANS_ZTGXXCX = 2543;
	public static final int TDX_ID_FUNC_ANS_ZTGWTCX = 2545;
	public static final int TDX_ID_FUNC_ANS_ZRTCJLSHYCX	= 3455;
	/**
	 * The ZHT answers take every odd value from 3051 to 3077, 14 codes, declared in no numeric
	 * order.
	 */
	public static final int TDX_ID_FUNC_ANS_ZHTLSCX = 3069;
	public static final int TDX_ID_FUNC_ANS_ZHTWTCX = 3059;
	public static final int TDX_ID_FUNC_ANS_ZHTPCH = 3051;
	public static final int TDX_ID_FUNC_ANS_ZHTCJCX = 3061;
	public static final int TDX_ID_FUNC_ANS_ZHTGPLCX = 3055;
	public static final int TDX_ID_FUNC_ANS_ZHTGPLMM = 3053;
	public static final int TDX_ID_FUNC_ANS_ZHTCJCXMX = 3075;
	public static final int TDX_ID_FUNC_ANS_ZHTCLCX = 3063;
	public static final int TDX_ID_FUNC_ANS_ZHTWTCXMX = 3073;
	public static final int TDX_ID_FUNC_ANS_ZHTYGCX = 3057;
	public static final int TDX_ID_FUNC_ANS_ZHTLSCXMX = 3071;
	public static final int TDX_ID_FUNC_ANS_ZHTQR = 3067;
	public static final int TDX_ID_FUNC_ANS_ZHTZSDMCX = 3065;
	public static final int TDX_ID_FUNC_ANS_ZHTZSCFCX = 3077;
	public static final int TDX_ID_FUNC_ANS_ZRTKCJXXCX	= 3465;
	public static final int TDX_ID_FUNC_ANS_ZRTJRTYSHPTCX	= 3467;
	public static final int TDX_ID_FUNC_ANS_ZRTZJCJQDPTCX	= 3437;
	public static final int TDX_ID_FUNC_ANS_ZRTCJTQSHPTCX	= 3447;
	public static final int TDX_ID_FUNC_ANS_ZRTCJTYZQPTCX	= 3449;
	public static final int TDX_ID_FUNC_ANS_ZRTWMSBSLZQCX	= 3471;
	public static final int TDX_ID_FUNC_ANS_ZRTXQHQPTCX	= 3463;
	public static final int TDX_ID_FUNC_ANS_ZRTMRHQPTCX	= 3459;
	public static final int TDX_ID_FUNC_ANS_ZRTMCHKPTCX	= 3457;
	public static final int TDX_ID_FUNC_ANS_ZRTRZMRPTCX	= 3409;
	public static final int TDX_ID_FUNC_ANS_ZRTRQMCPTCX	= 3411;
	public static final int TDX_ID_FUNC_ANS_ZHHQZQ	= 5007;

	/**
	 * Same 6000 as TDX_FID_MAXID, so either name bounds an array indexed by function code.
	 */
	public static final int TDX_ID_FUNC_MAXID	= 6000;

	/**
	 * Request codes written in hex keep the even pattern: 0x66 is 102, 0x96 is 150, 0x9c is 156,
	 * 0x9e is 158, 0xa2 is 162 and 0x8e is 142. DZHTLBCX between them is written in decimal as
	 * 160.
	 */
	public static final int TDX_ID_FUNC_REQ_CXHQ = 0x66;
	public static final int TDX_ID_FUNC_REQ_CLRZXX = 0x96;
	/**
	 * 998 continues the HH requests 990 to 996 declared further down. No HH answer at 999 is
	 * declared.
	 */
	public static final int TDX_ID_FUNC_REQ_DEHHYYCX = 998;
	public static final int TDX_ID_FUNC_REQ_DZHTQY = 0x9c;
	public static final int TDX_ID_FUNC_REQ_DZHTQYCX = 0x9e;
	public static final int TDX_ID_FUNC_REQ_DZHTLBCX = 160;
	public static final int TDX_ID_FUNC_REQ_DZHTXXCX = 0xa2;
	public static final int TDX_ID_FUNC_REQ_CLCXMM = 0x8e;
	public static final int TDX_ID_FUNC_REQ_DRWTCX = 1102;
	public static final int TDX_ID_FUNC_REQ_DRCJCX = 1108;
	public static final int TDX_ID_FUNC_REQ_CJCX = 1112;
	public static final int TDX_ID_FUNC_REQ_CDCX	= 1100;
	public static final int TDX_ID_FUNC_REQ_DZD = 1132;
	public static final int TDX_ID_FUNC_REQ_DYQXDZD = 118;
	public static final int TDX_ID_FUNC_REQ_CJHZCX = 1138;
	public static final int TDX_ID_FUNC_REQ_BJZRCDCX = 1214;

	public static final int TDX_ID_FUNC_REQ_CXKJYHY = 1506;
	public static final int TDX_ID_FUNC_REQ_BJZRWTCX = 1216;
	public static final int TDX_ID_FUNC_REQ_BJZRCJCX = 1218;
	public static final int TDX_ID_FUNC_REQ_DTGFCX = 1220;
	public static final int TDX_ID_FUNC_REQ_DCGZJMXCX = 1224;
	public static final int TDX_ID_FUNC_REQ_CXXZCGYH = 1178;
	public static final int TDX_ID_FUNC_REQ_CJMXCX = 1186;
	public static final int TDX_ID_FUNC_REQ_CJCXMX = 1190;
	public static final int TDX_ID_FUNC_REQ_CXXYXX = 1182;
	public static final int TDX_ID_FUNC_REQ_CGYYCQ = 1170;
	public static final int TDX_ID_FUNC_REQ_CGYYCQCX	= 1172;
	public static final int TDX_ID_FUNC_REQ_DRZJLS = 1508;
	public static final int TDX_ID_FUNC_REQ_CXQHCC = 1502;
	public static final int TDX_ID_FUNC_REQ_CXHYXX = 1504;
	public static final int TDX_ID_FUNC_REQ_BZQHZCX = 1240;

	public static final int	TDX_ID_FUNC_REQ_DCGYHLSCX = 952;
	public static final int	TDX_ID_FUNC_REQ_DCGZHTB = 954;

	public static final int	TDX_ID_FUNC_REQ_BJHGZHXXCX = 2056;
	public static final int	TDX_ID_FUNC_REQ_DQDESZCX = 2160;
	public static final int	TDX_ID_FUNC_REQ_DQLCCPSHXXCX = 2242;
	public static final int	TDX_ID_FUNC_REQ_CDRYWCZ = 1384;
	public static final int	TDX_ID_FUNC_REQ_CDRXXCX = 1386;
	/**
	 * The CA requests mix hex and decimal. Converted, they are even values from 800 to 898, e.g.
	 * 0x322 = 802, 0x33c = 828 and 0x380 = 896. ZHSQ, ZTXM and the codes from USERMESSAGE on are
	 * in decimal. The same numbers are CA field codes: 0x322 (802) equals TDX_ID_CA_SQBZ.
	 */
	public static final int	TDX_ID_FUNC_REQ_CA_CXZT = 0x33c;
	public static final int	TDX_ID_FUNC_REQ_CA_HFZT = 0x340;
	public static final int	TDX_ID_FUNC_REQ_CA_CXHF = 0x33e;
	public static final int	TDX_ID_FUNC_REQ_CA_QUERYMSG = 0x34a;
	public static final int	TDX_ID_FUNC_REQ_CA_ANONYLOGIN = 0x348;
	public static final int	TDX_ID_FUNC_REQ_CA_YHFJSQ = 0x334;
	public static final int	TDX_ID_FUNC_REQ_CA_ANONUSER	= 0x338;
	public static final int	TDX_ID_FUNC_REQ_CA_GBZT	= 0x342;
	public static final int	TDX_ID_FUNC_REQ_CA_TXMMXG = 0x326;
	public static final int	TDX_ID_FUNC_REQ_CA_TXMMCX = 0x328;
	public static final int	TDX_ID_FUNC_REQ_CA_ZSXZQR = 0x32c;
	public static final int	TDX_ID_FUNC_REQ_CA_ZSGX	= 0x330;
	public static final int	TDX_ID_FUNC_REQ_CA_ZSXZ	= 0x32a;
	public static final int	TDX_ID_FUNC_REQ_CA_YHFJCX = 0x332;
	/**
	 * Decimal 800 among the hex codes; it equals TDX_ID_CA_KHH, the lowest CA field code.
	 */
	public static final int	TDX_ID_FUNC_REQ_CA_ZHSQ	= 800;
	public static final int	TDX_ID_FUNC_REQ_CA_HTTPYHFJCX = 0x336;
	public static final int	TDX_ID_FUNC_REQ_CA_ZHJY	= 0x324;
	public static final int	TDX_ID_FUNC_REQ_CA_ZHCX	= 0x322;
	public static final int	TDX_ID_FUNC_REQ_CA_INFOFEEDBACK	= 0x350;
	public static final int	TDX_ID_FUNC_REQ_CA_YHZXQX_GD = 0x37e;
	public static final int	TDX_ID_FUNC_REQ_CA_DJCX_GD = 0x378;
	public static final int	TDX_ID_FUNC_REQ_CA_KSJCX_GD	= 0x37a;
	public static final int	TDX_ID_FUNC_REQ_CA_KHSQ_GD = 0x37c;
	public static final int	TDX_ID_FUNC_REQ_CA_ZHJY_GD = 0x376;
	public static final int	TDX_ID_FUNC_REQ_CA_SYJH_GD = 0x374;
	public static final int	TDX_ID_FUNC_REQ_CA_XXLR_GD = 0x372;
	public static final int	TDX_ID_FUNC_REQ_CA_SYZC_GD = 0x370;
	public static final int	TDX_ID_FUNC_REQ_CA_YHQXZX = 0x380;
	public static final int	TDX_ID_FUNC_REQ_CA_XJZT	= 0x33a;
	/**
	 * The CA requests here use every even value from 4200 to 4262 except 4230, which is
	 * TDX_ID_FUNC_REQ_OTHERCA_BASEFUN, and every even value from 4280 to 4298. None of them has an
	 * answer constant.
	 */
	public static final int	TDX_ID_FUNC_REQ_CA_PWDPROTQUEQU	= 4238;
	public static final int	TDX_ID_FUNC_REQ_CA_XGYLWT = 4236;
	public static final int	TDX_ID_FUNC_REQ_CA_YLWT	= 4210;
	public static final int	TDX_ID_FUNC_REQ_CA_AQGNCX = 4202;
	public static final int	TDX_ID_FUNC_REQ_CA_AQGNSQ = 4200;
	public static final int	TDX_ID_FUNC_REQ_CA_ABUSERLV = 4250;
	public static final int	TDX_ID_FUNC_REQ_CA_GETTZZB = 4206;
	public static final int	TDX_ID_FUNC_REQ_CA_ZXJZK = 4208;
	public static final int	TDX_ID_FUNC_REQ_CA_MMBHWTJY = 4204;
	public static final int	TDX_ID_FUNC_REQ_CA_MMBHWTCX	= 4232;
	public static final int	TDX_ID_FUNC_REQ_CA_YZMJY = 4228;
	public static final int	TDX_ID_FUNC_REQ_CA_XGYHXX = 4222;
	public static final int	TDX_ID_FUNC_REQ_CA_CXYHXX = 4224;
	public static final int	TDX_ID_FUNC_REQ_CA_GETYZM = 4226;
	public static final int	TDX_ID_FUNC_REQ_CA_ADDYHXX = 4220;
	public static final int	TDX_ID_FUNC_REQ_CA_CERAUDIT	= 4214;
	public static final int	TDX_ID_FUNC_REQ_CA_CERRAREQ	= 4212;
	public static final int	TDX_ID_FUNC_REQ_CA_CERDOWNLOAD	= 4216;
	public static final int	TDX_ID_FUNC_REQ_CA_CERDLCONFIRM	= 4218;
	public static final int	TDX_ID_FUNC_REQ_CA_XGMMBHWT	= 4234;
	public static final int	TDX_ID_FUNC_REQ_CA_APPLYPWDQA	= 4240;
	public static final int	TDX_ID_FUNC_REQ_CA_BINDMACHINE	= 4242;
	public static final int	TDX_ID_FUNC_REQ_CA_QUEBINDINFO	= 4244;
	public static final int	TDX_ID_FUNC_REQ_CA_CANCELBIND	= 4246;
	public static final int	TDX_ID_FUNC_REQ_CA_SAFEMODQUE	= 4248;
	public static final int	TDX_ID_FUNC_REQ_CA_USERLOGOUT	= 4252;
	public static final int	TDX_ID_FUNC_REQ_CA_USERALIVE	= 4254;
	public static final int	TDX_ID_FUNC_REQ_CA_CANCELLV	= 4256;
	public static final int	TDX_ID_FUNC_REQ_CA_GETPROINFO	= 4258;
	public static final int	TDX_ID_FUNC_REQ_CA_BINDCERT_GD	= 4260;
	public static final int	TDX_ID_FUNC_REQ_CA_RESER_GD	= 4262;
	public static final int	TDX_ID_FUNC_REQ_CA_REGUSER	= 4280;
	public static final int	TDX_ID_FUNC_REQ_CA_ALTERREGPWD	= 4282;
	public static final int	TDX_ID_FUNC_REQ_CA_SSO	= 4284;
	public static final int	TDX_ID_FUNC_REQ_CA_SSOYHXX	= 4286;
	public static final int	TDX_ID_FUNC_REQ_CA_CERDEL	= 4288;
	public static final int	TDX_ID_FUNC_REQ_CA_OTPSYN	= 4290;
	public static final int	TDX_ID_FUNC_REQ_CA_CHECKRECORD	= 4292;
	public static final int	TDX_ID_FUNC_REQ_CA_PAAUTH	= 4294;
	public static final int	TDX_ID_FUNC_REQ_CA_ACCREPORT	= 4296;
	public static final int	TDX_ID_FUNC_REQ_CA_OTPTEMP	= 4298;
	public static final int	TDX_ID_FUNC_REQ_CA_ZTXM	= 814;
	public static final int	TDX_ID_FUNC_REQ_CA_USERMESSAGE	= 836;
	public static final int	TDX_ID_FUNC_REQ_CA_USERACTION	= 838;
	public static final int	TDX_ID_FUNC_REQ_CA_READED	= 844;
	public static final int	TDX_ID_FUNC_REQ_CA_NOTICEINFO	= 846;
	public static final int	TDX_ID_FUNC_REQ_CA_CXDLLS	= 898;
	/**
	 * An answer declared among the requests: 0x95 is 149, one above TDX_ID_FUNC_REQ_ZZHCX (148).
	 */
	public static final int	TDX_ID_FUNC_ANS_ZZHCX = 0x95;
	/**
	 * 0x70 is 112 and DLYCL's 0x60 is 96. The latter lies below TDX_ID_FUNC_SYSFIRST (100).
	 */
	public static final int	TDX_ID_FUNC_REQ_CACHE = 0x70;
	public static final int	TDX_ID_FUNC_REQ_DLYCL = 0x60;
	public static final int           TDX_ID_FUNC_ANS_ZHRQ   = 5003;

	public static final int TDX_ID_FUNC_REQ_FETCHPWD = 4304;

	public static final int TDX_ID_FUNC_ANS_YHLCCPZHCX = 2263;

	/**
	 * The ETF requests here and below take every even value from 3000 to 3040, 21 codes. No ETF
	 * answer constant is declared in this class.
	 */
	public static final int TDX_ID_FUNC_REQ_ETFRGCX = 3004;
	public static final int TDX_ID_FUNC_REQ_ETFMM = 3000;

	/**
	 * The cross-border requests interleave SH and SZ with a stride of 4: SH at 2950 + 4k and SZ at
	 * 2952 + 4k for k from 0 to 6. Each k is one operation, e.g. k = 6 gives SHKJLSCJCX 2974 and
	 * SZKJLSCJCX 2976.
	 */
	public static final int TDX_ID_FUNC_REQ_ETFSZKJSGPTCX = 2952;
	public static final int TDX_ID_FUNC_REQ_ETFSZKJSHPTCX = 2956;
	public static final int TDX_ID_FUNC_REQ_ETFSZKJWTCDCX = 2960;

	public static final int TDX_ID_FUNC_REQ_ETFSHKJWTCDCX = 2958;
	public static final int TDX_ID_FUNC_REQ_ETFSHKJSGPTCX = 2950;
	public static final int TDX_ID_FUNC_REQ_ETFSHKJSHPTCX = 2954;
	public static final int TDX_ID_FUNC_REQ_ETFRGCD = 3006;
	public static final int TDX_ID_FUNC_REQ_ETFPCH = 3008;
	public static final int TDX_ID_FUNC_REQ_ETFGPLCX = 3012;
	public static final int TDX_ID_FUNC_REQ_ETFCJCX = 3018;
	public static final int TDX_ID_FUNC_REQ_ETFCLCX = 3020;

	public static final int TDX_ID_FUNC_REQ_ETFZSDMCX = 3022;
	public static final int TDX_ID_FUNC_REQ_ETFGFCX = 3032;
	public static final int TDX_ID_FUNC_REQ_ETFYGCX = 3014;
	public static final int TDX_ID_FUNC_REQ_ETFQR = 3024;
	public static final int TDX_ID_FUNC_REQ_ETFWTCX = 3016;

	public static final int TDX_ID_FUNC_REQ_ETFKSGCFGCX = 3034;
	public static final int TDX_ID_FUNC_REQ_ETFKSCDPCX = 3040;
	public static final int TDX_ID_FUNC_REQ_ETFRGCDCX = 3028;
	public static final int TDX_ID_FUNC_REQ_ETFZSCFCX = 3030;
	public static final int TDX_ID_FUNC_REQ_ETFGPLCD = 3036;
	public static final int TDX_ID_FUNC_REQ_ETFGPLCDCX = 3038;

	public static final int	TDX_ID_FUNC_REQ_ETFXXCX = 3002;
	public static final int	TDX_ID_FUNC_REQ_ETFGPLMM = 3010;

	public static final int	TDX_ID_FUNC_REQ_ETFWTCXMX = 3026;

	/**
	 * The WX requests follow the same stride of 4 from 2980: XJ at 2980 + 4k and GF at 2982 + 4k
	 * for k from 0 to 3. For example XJRGLSCX is 2980 + 12 = 2992 and GFRGLSCX is 2994.
	 */
	public static final int TDX_ID_FUNC_REQ_ETFWXXJRGCDCX = 2984;
	public static final int TDX_ID_FUNC_REQ_ETFWXXJRGPTCX = 2980;
	public static final int TDX_ID_FUNC_REQ_ETFWXXJRGLSCX = 2992;
	public static final int TDX_ID_FUNC_REQ_ETFWXXJRGXXCX = 2988;
	public static final int TDX_ID_FUNC_REQ_ETFWXGFRGLSCX = 2994;
	public static final int TDX_ID_FUNC_REQ_ETFWXGFRGCDCX = 2986;
	public static final int TDX_ID_FUNC_REQ_ETFWXGFRGPTCX = 2982;
	public static final int TDX_ID_FUNC_REQ_ETFWXGFRGXXCX = 2990;
	public static final int TDX_ID_FUNC_REQ_ETFSZKJDRWTCX = 2964;//当日委托查询
	public static final int TDX_ID_FUNC_REQ_ETFSZKJLSWTCX = 2972;
	public static final int TDX_ID_FUNC_REQ_ETFSZKJDRCJCX = 2968;
	public static final int TDX_ID_FUNC_REQ_ETFSZKJLSCJCX = 2976;
	public static final int TDX_ID_FUNC_REQ_ETFSHKJDRWTCX = 2962;
	public static final int TDX_ID_FUNC_REQ_ETFSHKJDRCJCX = 2966;
	public static final int TDX_ID_FUNC_REQ_ETFSHKJLSWTCX = 2970;//上海跨境历史委托查询
	public static final int TDX_ID_FUNC_REQ_ETFSHKJLSCJCX = 2974;

	/**
	 * At 1, GETDICT is one of the few odd request codes. With TDX_ID_FUNC_REQ_XGMM_ZJ (0), it lies
	 * below both TDX_ID_FUNC_SYSFIRST (100) and TDX_FID_SYS_NORMAL_FIRST (50).
	 */
	public static final int TDX_ID_FUNC_REQ_GETDICT           = 1;
	public static final int TDX_ID_FUNC_REQ_FSGFCX            = 1210;
	public static final int TDX_ID_FUNC_REQ_GFCX              = 1114;
	public static final int TDX_ID_FUNC_REQ_GFCX_SECOND       = 1230;
	public static final int TDX_ID_FUNC_REQ_GFCX_THIRD        = 1232;
	public static final int TDX_ID_FUNC_REQ_GFMXCX            = 1228;
	public static final int TDX_ID_FUNC_REQ_LSWTCX            = 1104;
	public static final int TDX_ID_FUNC_REQ_LSCJCX            = 1110;
	public static final int TDX_ID_FUNC_REQ_JGD               = 1120;
	public static final int TDX_ID_FUNC_REQ_GDCX              = 1122;
	public static final int TDX_ID_FUNC_REQ_GFHZCX            = 1140;
	public static final int TDX_ID_FUNC_REQ_KQZJCX            = 920;
	public static final int TDX_ID_FUNC_REQ_KTXY              = 1142;
	public static final int TDX_ID_FUNC_REQ_HQXYNR            = 1154;
	public static final int TDX_ID_FUNC_REQ_HQIPOLB           = 1156;
	public static final int TDX_ID_FUNC_REQ_LSCJHZCX          = 1184;
	public static final int TDX_ID_FUNC_REQ_LOFJJFH           = 2142;
	public static final int TDX_ID_FUNC_REQ_LOFJJFHCX         = 2140;
	public static final int TDX_ID_FUNC_REQ_LSCCCX            = 1226;
	public static final int TDX_ID_FUNC_REQ_FQZQ              = 300;
	public static final int TDX_ID_FUNC_REQ_FZDM              = 1152;
	public static final int TDX_ID_FUNC_REQ_IPOXXCX           = 1158;
	public static final int TDX_ID_FUNC_REQ_IPOXGSGEDCX       = 1340;
	public static final int TDX_ID_FUNC_REQ_JGXZZ             = 1150;
	public static final int TDX_ID_FUNC_REQ_GTZQHQCX          = 1242;
	public static final int TDX_ID_FUNC_REQ_KHDZXXCX          = 1236;
	
	public static final int TDX_ID_FUNC_REQ_FXYZCCX           = 3212;
	/**
	 * The GGQQ requests take every even value from 1294 to 1332, 20 codes, with no answer
	 * constants. 1296 and 1300 are also the field codes TDX_ID_XT_CONFIGLIST and
	 * TDX_ID_XT_CLIENTINVERSION.
	 */
	public static final int TDX_ID_FUNC_REQ_GGQQCCCX          = 1304;
	public static final int TDX_ID_FUNC_REQ_GGQQDMCX          = 1296;
	public static final int TDX_ID_FUNC_REQ_GGQQHQCX          = 1298;
	public static final int TDX_ID_FUNC_REQ_GGQQXXCX          = 1300;
	public static final int TDX_ID_FUNC_REQ_GGQQZCCX          = 1302;
	public static final int TDX_ID_FUNC_REQ_GGQQZHCX          = 1318;
	public static final int TDX_ID_FUNC_REQ_GGQQLSWTCX        = 1314;
	public static final int TDX_ID_FUNC_REQ_GGQQLSCJCX        = 1316;
	public static final int TDX_ID_FUNC_REQ_GGQQBDGFCX        = 1306;
	public static final int TDX_ID_FUNC_REQ_GGQQLSJGCX        = 1328;
	public static final int TDX_ID_FUNC_REQ_GGQQCDCX          = 1310;
	public static final int TDX_ID_FUNC_REQ_GGQQDRCJCX        = 1312;
	public static final int TDX_ID_FUNC_REQ_GGQQDRWTCX        = 1308;
	public static final int TDX_ID_FUNC_REQ_GGQQFJYSQCX       = 1324;
	public static final int TDX_ID_FUNC_REQ_GGQQHYXXLBCX      = 1322;
	public static final int TDX_ID_FUNC_REQ_GGQQKYHYCX        = 1320;
	public static final int TDX_ID_FUNC_REQ_GGQQXQZPCX        = 1326;
	public static final int TDX_ID_FUNC_REQ_GGQQYWCZ          = 1294;
	public static final int TDX_ID_FUNC_REQ_GGQQXYCX          = 1332;
	public static final int TDX_ID_FUNC_REQ_GGQQXYQS          = 1330;
	/**
	 * The HH requests take 990 to 996, and DEHHYYCX (998) is declared apart. Each of the four here
	 * has its answer one above it.
	 */
	public static final int TDX_ID_FUNC_REQ_HHYHCX            = 992;
	public static final int TDX_ID_FUNC_REQ_HHYWCZ            = 990;
	public static final int TDX_ID_FUNC_REQ_HHHLCX            = 994;
	public static final int TDX_ID_FUNC_REQ_HHWTCX            = 996;
	/**
	 * The KFSJJ requests take every even value from 2100 to 2184 except 2140 and 2142, which are
	 * the LOFJJFHCX and LOFJJFH requests, and 2160, which is TDX_ID_FUNC_REQ_DQDESZCX.
	 */
	public static final int TDX_ID_FUNC_REQ_KFSJJLSCJCX       = 2152;
	public static final int TDX_ID_FUNC_REQ_KFSJJCJCX         = 2112;
	public static final int TDX_ID_FUNC_REQ_KFSJJDMCX         = 2116;
	public static final int TDX_ID_FUNC_REQ_KFSJJDRCJCX       = 2150;
	public static final int TDX_ID_FUNC_REQ_KFSJJDRWTCX       = 2136;
	public static final int TDX_ID_FUNC_REQ_KFSJJFECX         = 2106;
	public static final int TDX_ID_FUNC_REQ_KFSJJFH           = 2114;
	public static final int TDX_ID_FUNC_REQ_KFSJJFHCX         = 2138;
	public static final int TDX_ID_FUNC_REQ_KFSJJFHMXCX       = 2158;
	public static final int TDX_ID_FUNC_REQ_KFSJJFXXXCX       = 2144;
	public static final int TDX_ID_FUNC_REQ_KFSJJJYKH         = 2148;
	public static final int TDX_ID_FUNC_REQ_KFSJJKHZLXG       = 2122;
	public static final int TDX_ID_FUNC_REQ_KFSJJCXGSDM       = 2124;
	public static final int TDX_ID_FUNC_REQ_KFSJJLSWTCX       = 2128;
	public static final int TDX_ID_FUNC_REQ_KFSJJDSDESGSZ     = 2130;
	public static final int TDX_ID_FUNC_REQ_KFSJJDSDESGQX     = 2132;
	public static final int TDX_ID_FUNC_REQ_KFSJJZH           = 2104;
	public static final int TDX_ID_FUNC_REQ_KFSJJZHCX         = 2126;
	public static final int TDX_ID_FUNC_REQ_KFSJJWT           = 2100;
	public static final int TDX_ID_FUNC_REQ_KFSJJWTCD         = 2102;
	public static final int TDX_ID_FUNC_REQ_KFSJJXXCX         = 2110;
	public static final int TDX_ID_FUNC_REQ_KFSJJWTCX         = 2108;
	public static final int TDX_ID_FUNC_REQ_KFSJJCXDQDESGPZ   = 2134;
	public static final int TDX_ID_FUNC_REQ_KFSJJZJZHKH       = 2118;
	public static final int TDX_ID_FUNC_REQ_KFSJJZJZHZC       = 2120;
	public static final int TDX_ID_FUNC_REQ_KFSJJFJYWTCX      = 2162;
	public static final int TDX_ID_FUNC_REQ_KFSJJFJYDRWTCX    = 2164;
	public static final int TDX_ID_FUNC_REQ_KFSJJFXKCSDMCX    = 2166;
	public static final int TDX_ID_FUNC_REQ_KFSJJFLCX         = 2168;
	public static final int TDX_ID_FUNC_REQ_KFSJJDQDESHSZ     = 2170;
	public static final int TDX_ID_FUNC_REQ_KFSJJDQDESHQX     = 2172;
	public static final int TDX_ID_FUNC_REQ_KFSJJDQDESHCX     = 2174;
	public static final int TDX_ID_FUNC_REQ_KFSJJDQDESHPZ     = 2176;
	public static final int TDX_ID_FUNC_REQ_KFSJJDMXGXXCX     = 2178;
	public static final int TDX_ID_FUNC_REQ_KFSJJGSXGXXCX     = 2180;
	public static final int TDX_ID_FUNC_REQ_KFSJJDZDCX        = 2182;
	public static final int TDX_ID_FUNC_REQ_KFSJJJGDCX        = 2184;
	public static final int TDX_ID_FUNC_REQ_KFSJJZZKH         = 2146;
	public static final int TDX_ID_FUNC_REQ_KFSJJJZCX         = 2154;
	public static final int TDX_ID_FUNC_REQ_KFSJJXYCXKT       = 2156;
	
	/**
	 * The LOF requests take the even values from 1196 to 1208 in order, and each has its answer
	 * one above.
	 */
	public static final int TDX_ID_FUNC_REQ_LOFHBXGDMCX       = 1196;
	public static final int TDX_ID_FUNC_REQ_LOFFCXGDMCX       = 1198;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWDRWTCX     = 1200;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWLSWTCX     = 1202;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWDRCJCX     = 1204;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWLSCJCX     = 1206;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWCDCX       = 1208;
	/**
	 * The LCCP requests take every even value from 2200 to 2254 except 2242, which is
	 * TDX_ID_FUNC_REQ_DQLCCPSHXXCX, plus QKEDLBCX at 2320.
	 */
	public static final int TDX_ID_FUNC_REQ_LCCPFECX          = 2200;
	public static final int TDX_ID_FUNC_REQ_LCCPWTCX          = 2202;
	public static final int TDX_ID_FUNC_REQ_LCCPDRWTCX        = 2206;
	public static final int TDX_ID_FUNC_REQ_LCCPCJCX          = 2204;
	public static final int TDX_ID_FUNC_REQ_LCCPDMCX          = 2208;
	public static final int TDX_ID_FUNC_REQ_LCCPZHCX          = 2210;
	public static final int TDX_ID_FUNC_REQ_LCCPDQDESGCX      = 2212;
	public static final int TDX_ID_FUNC_REQ_LCCPDQDESGPZ      = 2214;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHLBCX      = 2216;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHXXCX      = 2218;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHJESZ      = 2220;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHZTSZ      = 2222;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHJCXY      = 2224;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHFECX      = 2226;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHCDCX      = 2228;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHXXXG      = 2230;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHFESH      = 2232;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHWTCD      = 2234;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHYYQKCZ    = 2236;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHYYQKCX    = 2238;
	public static final int TDX_ID_FUNC_REQ_LCCPZZJHLSSYCX    = 2240;
	public static final int TDX_ID_FUNC_REQ_LCCPZRHQCX       = 2246;
	public static final int TDX_ID_FUNC_REQ_LCCPZRDMCX       = 2244;
	public static final int TDX_ID_FUNC_REQ_LCCPZRCDCX       = 2248;
	public static final int TDX_ID_FUNC_REQ_LCCPZRWTCX       = 2250;
	public static final int TDX_ID_FUNC_REQ_LCCPZRCJCX       = 2252;
	public static final int TDX_ID_FUNC_REQ_LCCPQYJYCX       = 2254;
	public static final int TDX_ID_FUNC_REQ_LCCPQKEDLBCX     = 2320;
	
	/**
	 * The GPZYHG requests take every even value from 1800 to 1826, but only SQCX, QYCX, RCFCX,
	 * YQYRCFCX and YWCZXXCX have answers. The GPZY requests here (1854 to 1858) each have one.
	 */
	public static final int TDX_ID_FUNC_REQ_GPZY_KRKLBCX      = 1854;
	public static final int TDX_ID_FUNC_REQ_GPZY_KCKLBCX      = 1856;
	public static final int TDX_ID_FUNC_REQ_GPZY_CRKWTCX      = 1858;
	public static final int TDX_ID_FUNC_REQ_GPZYHG            = 1800;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_SQCX       = 1802;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_HTCX       = 1804;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_QYCX       = 1806;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_QXLLCX     = 1808;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_LSCX       = 1810;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_RCFCX      = 1812;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_LXCX       = 1814;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_LSHTCX     = 1816;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_BDZQCX     = 1818;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_DRWTCX     = 1820;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_DRCJCX     = 1822;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_YQYRCFCX   = 1824;
	public static final int TDX_ID_FUNC_REQ_GPZYHG_YWCZXXCX   = 1826;
	
	public static final int TDX_ID_FUNC_REQ_JJZXCD            = 2512;
	public static final int TDX_ID_FUNC_REQ_JJZXFH            = 2506;
	public static final int TDX_ID_FUNC_REQ_JJZXFLCX          = 2514;
	public static final int TDX_ID_FUNC_REQ_JJZXRG            = 2500;
	public static final int TDX_ID_FUNC_REQ_JJZXSG            = 2502;
	public static final int TDX_ID_FUNC_REQ_JJZXSH            = 2504;
	public static final int TDX_ID_FUNC_REQ_JJZXXSRDMCX       = 2518;
	public static final int TDX_ID_FUNC_REQ_JJZXXXJC          = 2520;
	public static final int TDX_ID_FUNC_REQ_JJZXYHZF          = 2516;
	public static final int TDX_ID_FUNC_REQ_JJZXZH            = 2508;
	public static final int TDX_ID_FUNC_REQ_JJZXZTG           = 2510;
	
	public static final int TDX_ID_FUNC_REQ_JYSCNJJDMCX       = 2850;
	public static final int TDX_ID_FUNC_REQ_JYSCNJJCFGCX      = 2852;
	
	public static final int TDX_ID_FUNC_REQ_GZYFXDQCJHZCX      = 1286;
	public static final int TDX_ID_FUNC_REQ_GZYFXDQCJMXCX      = 1284;
	public static final int TDX_ID_FUNC_REQ_GZYFXDRWTCX        = 1280;
	public static final int TDX_ID_FUNC_REQ_GZYFXLSWTCX        = 1282;
	public static final int TDX_ID_FUNC_REQ_JSKMS             = 110;
	/**
	 * The MOBILE requests are even values from 500 to 552 and 560 to 578, plus 600 to 648, 700,
	 * 702, 750 to 758 and 790 to 796. They are declared in two places, here and from MOBILE_WTCX
	 * onward.
	 */
	public static final int TDX_ID_FUNC_REQ_MOBILE_GFHZCX      = 570;
	public static final int TDX_ID_FUNC_REQ_MOBILE_CDCX        = 506;
	public static final int TDX_ID_FUNC_REQ_MOBILE_GFCX        = 502;
	public static final int TDX_ID_FUNC_REQ_MOBILE_CJHZCX      = 574;
	public static final int TDX_ID_FUNC_REQ_MOBILE_CJMXCX      = 576;
	public static final int TDX_ID_FUNC_REQ_MOBILE_CJCX        = 510;
	public static final int TDX_ID_FUNC_REQ_MOBILE_JGCX        = 516;
	public static final int TDX_ID_FUNC_REQ_MOBILE_DZCX        = 518;
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJCDCX      = 530;
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJDRCJCX    = 536;
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJDMCX      = 544;
	public static final int TDX_ID_FUNC_REQ_MOBILE_ETFWTCX     = 700;
	public static final int TDX_ID_FUNC_REQ_MOBILE_ETFCJCX     = 702;
	
	/**
	 * The HZHG requests take the even values from 2002 to 2048 and then 2054. 2050 and 2052 are
	 * the SZBJHG requests declared further down.
	 */
	public static final int TDX_ID_FUNC_REQ_HZHGHYSYCX         = 2048;
	public static final int TDX_ID_FUNC_REQ_HZHG               = 2002;
	public static final int TDX_ID_FUNC_REQ_HZHGZT             = 2004;
	public static final int TDX_ID_FUNC_REQ_HZSGZT             = 2006;
	public static final int TDX_ID_FUNC_REQ_HZHGCPDMCX         = 2008;
	public static final int TDX_ID_FUNC_REQ_HZHGCPXXCX         = 2010;
	public static final int TDX_ID_FUNC_REQ_HZHGTQZZCX         = 2012;
	public static final int TDX_ID_FUNC_REQ_HZHGDRWTCX         = 2014;
	public static final int TDX_ID_FUNC_REQ_HZHGDRCJCX         = 2016;
	public static final int TDX_ID_FUNC_REQ_HZHGLSWTCX         = 2018;
	public static final int TDX_ID_FUNC_REQ_HZHGLSCJCX         = 2020;
	public static final int TDX_ID_FUNC_REQ_HZHGQNHYCX         = 2022;
	public static final int TDX_ID_FUNC_REQ_HZHGCDCX           = 2024;
	public static final int TDX_ID_FUNC_REQ_HZHGTQZZYYCX       = 2030;
	public static final int TDX_ID_FUNC_REQ_HZHGTQZZYYCXCX     = 2032;
	public static final int TDX_ID_FUNC_REQ_HZHGDYZYWCX        = 2034;
	public static final int TDX_ID_FUNC_REQ_HZHGXYCDCX         = 2036;
	public static final int TDX_ID_FUNC_REQ_HZHGDRDQCX         = 2038;
	public static final int TDX_ID_FUNC_REQ_HZHGLSDQCX         = 2040;
	public static final int TDX_ID_FUNC_REQ_HZHGXZZZYYCX       = 2042;
	public static final int TDX_ID_FUNC_REQ_HZHGXZZZYYCXCX     = 2044;
	public static final int TDX_ID_FUNC_REQ_HZHGXYBGCX         = 2046;
	public static final int TDX_ID_FUNC_REQ_HZHGXYCX           = 2026;
	public static final int TDX_ID_FUNC_REQ_HZHGXYZZCX         = 2028;
	public static final int TDX_ID_FUNC_REQ_HZHGXYSZPTCX       = 2054;
	public static final int TDX_ID_FUNC_REQ_FYZDCX   = 172;
	public static final int TDX_ID_FUNC_REQ_HQZHZTBZ = 140;
	public static final int TDX_ID_FUNC_REQ_JCKHJY   = 98;
	public static final int TDX_ID_FUNC_REQ_KHJY     = 100;
	public static final int TDX_ID_FUNC_REQ_KHJBXXCX = 154;
	public static final int TDX_ID_FUNC_REQ_KHYLXXCX = 166;
	public static final int TDX_ID_FUNC_REQ_KHYLXXXG = 168;
	public static final int TDX_ID_FUNC_REQ_KHCZQR   = 170;
	public static final int TDX_ID_FUNC_REQ_HQWJNR   = 138;
	public static final int TDX_ID_FUNC_REQ_KHZX     = 116;
	/**
	 * Converted from hex, the FW requests are the even values from 302 (0X12E) to 360 (0X168). The
	 * 30 constants here take each of those values once, though CLKHCS (0X160 = 352) and PLHQCX
	 * (0X13E = 318) are declared out of place.
	 */
	public static final int TDX_ID_FUNC_REQ_FW_CLKHCS   = 0X160;
	public static final int TDX_ID_FUNC_REQ_FW_HQDTKL   = 0X130;
	public static final int TDX_ID_FUNC_REQ_FW_KHZLCX   = 0X12E;
	public static final int TDX_ID_FUNC_REQ_FW_CPDGPZ   = 0X132;
	public static final int TDX_ID_FUNC_REQ_FW_CPDGCX   = 0X134;
	public static final int TDX_ID_FUNC_REQ_FW_CPDGXG   = 0X138;
	public static final int TDX_ID_FUNC_REQ_FW_CPDGQX   = 0X13A;
	public static final int TDX_ID_FUNC_REQ_FW_CPDGSZ   = 0X136;
	public static final int TDX_ID_FUNC_REQ_FW_ZJLS     = 0X13C;
	public static final int TDX_ID_FUNC_REQ_FW_ZXLMCX   = 0X140;
	public static final int TDX_ID_FUNC_REQ_FW_HQTSXX   = 0X142;
	public static final int TDX_ID_FUNC_REQ_FW_TPFACX   = 0X144;
	public static final int TDX_ID_FUNC_REQ_FW_TPXXCX   = 0X146;
	public static final int TDX_ID_FUNC_REQ_FW_TPJGTJ   = 0X148;
	public static final int TDX_ID_FUNC_REQ_FW_TPJGCX   = 0X14A;
	public static final int TDX_ID_FUNC_REQ_FW_TPTJCX   = 0X14C;
	public static final int TDX_ID_FUNC_REQ_FW_TLZHDMCX = 0X14E;
	public static final int TDX_ID_FUNC_REQ_FW_TLZHCFCX = 0X150;
	public static final int TDX_ID_FUNC_REQ_FW_DDDLCZ   = 0X152;
	public static final int TDX_ID_FUNC_REQ_FW_PLXJCX   = 0X154;
	public static final int TDX_ID_FUNC_REQ_FW_XXDY     = 0X156;
	public static final int TDX_ID_FUNC_REQ_FW_KHKCL    = 0X158;
	public static final int TDX_ID_FUNC_REQ_FW_SCPZXX   = 0X15A;
	public static final int TDX_ID_FUNC_REQ_FW_XZPZXX   = 0X15C;
	public static final int TDX_ID_FUNC_REQ_FW_PZXXZYCX = 0X15E;
	public static final int TDX_ID_FUNC_REQ_FW_PDLBCX   = 0X162;
	public static final int TDX_ID_FUNC_REQ_FW_PDLSLR   = 0X164;
	public static final int TDX_ID_FUNC_REQ_FW_PDLSCX   = 0X166;
	public static final int TDX_ID_FUNC_REQ_FW_ZZYWSF   = 0X168;
	public static final int TDX_ID_FUNC_REQ_FW_PLHQCX   = 0X13E;
	public static final int TDX_ID_FUNC_REQ_JHZZLSCX = 950;
	
	/**
	 * GETCSIGNKEY, GETCCODE and FREEMACHINE have no answer constant. The GET/FREEZE/GFT requests
	 * below (4554 to 4578) likewise have none, except JYRAREQINFO and JYCERTQM.
	 */
	public static final int TDX_ID_FUNC_REQ_GETCSIGNKEY = 4514;
	public static final int TDX_ID_FUNC_REQ_GETCCODE    = 4518;
	public static final int TDX_ID_FUNC_REQ_FREEMACHINE = 4522;
	public static final int TDX_ID_FUNC_REQ_FETCHUSERACCOUNT = 4306;
	public static final int TDX_ID_FUNC_REQ_GETACTIVECODE= 4312;

	public static final int TDX_ID_FUNC_REQ_FREEZECER = 4554;
	public static final int TDX_ID_FUNC_REQ_GETDOWNCODE = 4570;
	public static final int TDX_ID_FUNC_REQ_JYCERTQM = 4568;
	public static final int TDX_ID_FUNC_REQ_JYRAREQINFO = 4566;
	public static final int TDX_ID_FUNC_REQ_GFTREG = 4572;
	public static final int TDX_ID_FUNC_REQ_GFTXGMM = 4578;
	public static final int TDX_ID_FUNC_REQ_GFTJY = 4574;
	public static final int TDX_ID_FUNC_REQ_GFTMSG = 4576;

	public static final int TDX_ID_FUNC_REQ_MOBILE_WTCX					= 508;	
	//12.	取资金余额
	public static final int TDX_ID_FUNC_REQ_MOBILE_ZJCX					= 504;
	public static final int TDX_ID_FUNC_REQ_MOBILE_ZQCX					= 500;
	public static final int TDX_ID_FUNC_REQ_MOBILE_ZZCX					= 512;
	//17.	历史委托查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_LSWTCX				= 522;
	//19.	历史成交查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_LSCJCX				= 524;
	//22.	融资流水
	public static final int TDX_ID_FUNC_REQ_MOBILE_RZLSCX				= 528;
	public static final int TDX_ID_FUNC_REQ_MOBILE_PHZQCX				= 526;
	
	//70.		Refresh Session
	public static final int TDX_ID_FUNC_REQ_UPDATESESSION				= 174;

	//71.     协议签署情况查询
	public static final int TDX_ID_FUNC_REQ_PSQYCX						= 1134;
	public static final int TDX_ID_FUNC_REQ_QZXXCX						= 1136;
	//73.  签定协议
	public static final int TDX_ID_FUNC_REQ_QDXY						= 1146;
	
	//3.基金当日委托查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJDRWTCX				= 532;
	//5.基金历史委托查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJLSWTCX				= 534;
	//7.基金历史成交查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJLSCJCX				= 538;
	//10.基金公示
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJGSCX				= 542;
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJFECX				= 546;
	//20.基金账户信息
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJZHCX				= 540;
	//22.基金定制
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJDZCX				= 548;
	//25.基金机构查询
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJJGCX				= 550;		
	public static final int TDX_ID_FUNC_REQ_MOBILE_JJFJYWTCX			= 552;	
	
	public static final int TDX_ID_FUNC_REQ_MOBILE_LSCX					= 514;
	public static final int TDX_ID_FUNC_REQ_MOBILE_YXSBHQCX				= 520;
	public static final int TDX_ID_FUNC_REQ_MOBILE_QHHYCX				= 560;
	public static final int TDX_ID_FUNC_REQ_MOBILE_QHZHHYCX				= 562;
	public static final int TDX_ID_FUNC_REQ_MOBILE_QHZHCCCX				= 564;
	public static final int TDX_ID_FUNC_REQ_MOBILE_QHZHWTCX				= 566;
	public static final int TDX_ID_FUNC_REQ_MOBILE_QHZHCLCX				= 568;
	public static final int TDX_ID_FUNC_REQ_MOBILE_WTHZCX				= 572;
	public static final int TDX_ID_FUNC_REQ_MOBILE_PHCX					= 578;
	
	/**
	 * The MOBILE XY requests take every even value from 600 to 648, 25 codes, each one below the
	 * MOBILE XY answer of the same suffix.
	 */
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYRZMRPTCX			= 600;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYRQMCPTCX			= 602;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYMCHKPTCX			= 604;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYMRHQPTCX			= 606;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYXJHKPTCX			= 608;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYXQHQPTCX			= 610;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYYQHZPTCX			= 612;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYDBHZPTCX			= 614;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYDBZRPTCX			= 616;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYDBZCPTCX			= 618;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYZCXXCX				= 620;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYGFXXCX				= 622;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYBDZQCX				= 624;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYZJHZCX				= 626;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYLXFYCX				= 628;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYWPHYCX				= 630;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYYPHYCX				= 632;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYDRHYCX				= 634;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYRZHYCX				= 636;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYRQHYCX				= 638;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYZJFZCX				= 640;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYGFFZCX				= 642;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYJYDBPZQCX			= 644;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYJYFJYHZCX			= 646;
	public static final int TDX_ID_FUNC_REQ_MOBILE_XYJYFZLSCX			= 648;
	
	public static final int TDX_ID_FUNC_REQ_MOBILE_LCCPFECX				= 750;
	public static final int TDX_ID_FUNC_REQ_MOBILE_LCCPWTCX				= 752;
	public static final int TDX_ID_FUNC_REQ_MOBILE_LCCPCJCX				= 754;
	public static final int TDX_ID_FUNC_REQ_MOBILE_LCCPDMCX				= 756;
	public static final int TDX_ID_FUNC_REQ_MOBILE_LCCPDQDESGCX			= 758;
	
	public static final int TDX_ID_FUNC_REQ_MOBILE_YHLCCPDMCX			= 790;
	public static final int TDX_ID_FUNC_REQ_MOBILE_YHLCCPFECX			= 792;
	public static final int TDX_ID_FUNC_REQ_MOBILE_YHLCCPWTCX			= 794;
	public static final int TDX_ID_FUNC_REQ_MOBILE_YHLCCPCJCX			= 796;
	
	// TCOtherCA 专用请求
	//1.基础功能调用
	public static final int TDX_ID_FUNC_REQ_OTHERCA_BASEFUN				= 4230;	
	//2.修改应用密码
	public static final int TDX_ID_FUNC_REQ_MODAPWD						= 4508;
	//3.请求应用密钥
	public static final int TDX_ID_FUNC_REQ_REQAPWD						= 4506;
	//4.重设应用密码
	public static final int TDX_ID_FUNC_REQ_RESETAPWD					= 4510;
	//6.向服务器同步OTP序列值
	public static final int TDX_ID_FUNC_REQ_SYNOTP						= 4512;
	public static final int TDX_ID_FUNC_REQ_OPMYSTOCK					= 4302;
	//8.查询用户密级积分
	public static final int TDX_ID_FUNC_REQ_QUERYSCORE							= 4308;
	//9.查询注册用户信息
	public static final int TDX_ID_FUNC_REQ_QUERYREGUDATA							= 4310;
	//10.证单应用切到静默模式
	public static final int TDX_ID_FUNC_REQ_SWITCHSCFUNC				= 4502;	
	//11.查询市场功能开通情况
	public static final int TDX_ID_FUNC_REQ_QRYSCFUNC					= 4500;	
	//12.查询用户证单权限
	public static final int TDX_ID_FUNC_REQ_QRYPERMITION				= 4524;	
	//13.权限许可
	public static final int TDX_ID_FUNC_REQ_PERMITMACHINE				= 4520;	
	//14.统一认证
	public static final int TDX_ID_FUNC_REQ_UNIAUTH						= 4504;	
	//16.更新本地证单
	public static final int TDX_ID_FUNC_REQ_UPDCERT						= 4516;	
	//17.更新用户额外信息
	public static final int TDX_ID_FUNC_REQ_UPDSELFINFO					= 4526;
	//18.获取用户常用信息
	public static final int TDX_ID_FUNC_REQ_QRYUSERCOMMON				= 4528;
	//19.获取用户数据
	public static final int TDX_ID_FUNC_REQ_QRYUDATA					= 4530;
	//20.更新用户数据
	public static final int TDX_ID_FUNC_REQ_UPDUDATA					= 4532;
	public static final int TDX_ID_FUNC_REQ_REQCERTXA					= 4550;
	public static final int TDX_ID_FUNC_REQ_RESVPWD						= 4546;
	//23.请求更新属性保护
	public static final int TDX_ID_FUNC_REQ_MODQAPROT					= 4542;
	//24.请求修改属性保护
	public static final int TDX_ID_FUNC_REQ_REQQAPROT					= 4540;
	public static final int TDX_ID_FUNC_REQ_QRYAUTHHIS					= 4538;
	//27.解冻证书
	public static final int TDX_ID_FUNC_REQ_UNFREEZECER					= 4556;
	//28.吊销证书
	public static final int TDX_ID_FUNC_REQ_REVOKECERT					= 4558;
	//29.修改冻结证书
	public static final int TDX_ID_FUNC_REQ_XGCERTFREEZE				= 4564;
	public static final int TDX_ID_FUNC_REQ_QUERYCERT					= 4562;
	//31.请求查询来往导入列表
	public static final int TDX_ID_FUNC_REQ_RCDIMPOTOP					= 4536;
	//32.请求查询来往导入请求
	public static final int TDX_ID_FUNC_REQ_QRYIMPOTOP					= 4534;
	//1.				客户交易
	public static final int TDX_ID_FUNC_REQ_TQ_KHJY						= 860;
	//2.用户绑定券商帐户
	public static final int TDX_ID_FUNC_REQ_UM_UBROKER					= 862;
	
	/**
	 * 100 is also TDX_ID_FUNC_SYSFIRST and TDX_ID_FUNC_REQ_KHJY. A bound written as id <
	 * TDX_ID_FUNC_REQ_SIMPDICTMAX excludes KHJY, while id <= includes it.
	 */
	public static final int TDX_ID_FUNC_REQ_SIMPDICTMAX					= 100;
	public static final int TDX_ID_FUNC_REQ_SCINFO						= 178;	
	//用户修改密码
	public static final int TDX_ID_FUNC_REQ_XGMM						= 106;
	public static final int TDX_ID_FUNC_REQ_SGXG						= 208;	
	public static final int TDX_ID_FUNC_REQ_PRINTJGD					= 126;	
	//安全中心客户端获取验证码接口
	public static final int TDX_ID_FUNC_REQ_OTHERCA_GETYZM				= 4300;	
	
	public static final int TDX_ID_FUNC_REQ_XTCPDMCX						= 2300;		
	public static final int TDX_ID_FUNC_REQ_XTCPCJCX						= 2308;		
	public static final int TDX_ID_FUNC_REQ_PUSH_QZTC					= 400;	
	//消息通知
	public static final int TDX_ID_FUNC_REQ_PUSH_XXTZ					= 402;
	//公告消息
	public static final int TDX_ID_FUNC_REQ_PUSH_GGXX					= 404;
	
	/* ----------------期权协议------------------ */
	public static final int TDX_ID_FUNC_REQ_QHQQYWCZ						= 1600;
	//证券代码查询
	public static final int TDX_ID_FUNC_REQ_QHQQDMCX						= 1602;	
	//信息查询
	public static final int TDX_ID_FUNC_REQ_QHQQXXCX						= 1604;	
	//资产查询
	public static final int TDX_ID_FUNC_REQ_QHQQZCCX						= 1606;	
	//持仓信息
	public static final int TDX_ID_FUNC_REQ_QHQQCCCX						= 1608;	
	//委托查询
	public static final int TDX_ID_FUNC_REQ_QHQQDRWTCX					= 1610;
	/**
	 * With the lines above, the QHQQ requests take every even value from 1600 to 1616, each one
	 * below its answer.
	 */
	public static final int TDX_ID_FUNC_REQ_QHQQCDCX						= 1612;		
	public static final int TDX_ID_FUNC_REQ_QHQQKYHYCX					= 1614;
	public static final int TDX_ID_FUNC_REQ_QHQQFJYSQCX					= 1616;
	
	/**
	 * The RZ requests take every even value from 1000 to 1024, 13 codes. HTFMCDXX (1022) is
	 * declared before FXXXXX (1020).
	 */
	public static final int TDX_ID_FUNC_REQ_RZ_KHJY						= 1000;	
	
	public static final int TDX_ID_FUNC_REQ_RZ_KHCZJLCX						= 1002;
	
	public static final int TDX_ID_FUNC_REQ_RZ_ZHSQ						= 1004;
	
	public static final int TDX_ID_FUNC_REQ_RZ_ZHDJJD					= 1006;
	
	public static final int TDX_ID_FUNC_REQ_RZ_CXTJFX					= 1008;
	
	public static final int TDX_ID_FUNC_REQ_RZ_QDYGBCX					= 1010;
	
	public static final int TDX_ID_FUNC_REQ_RZ_HTFMCD					= 1012;
	
	public static final int TDX_ID_FUNC_REQ_RZ_HTCFHCX					= 1014;
	
	public static final int TDX_ID_FUNC_REQ_RZ_FXIPPM					= 1016;
	
	public static final int TDX_ID_FUNC_REQ_RZ_FXZH						= 1018;
	
	public static final int TDX_ID_FUNC_REQ_RZ_HTFMCDXX						= 1022;
	
	public static final int TDX_ID_FUNC_REQ_RZ_FXXXXX						= 1020;
	
	public static final int TDX_ID_FUNC_REQ_RZ_TCIP						= 1024;
	
	public static final int TDX_ID_FUNC_REQ_QQDMCX						= 1250;
	//101.   取期权持仓查询
	public static final int TDX_ID_FUNC_REQ_QQCCCX						= 1252;
	public static final int TDX_ID_FUNC_REQ_QQSDSCX						= 1254;
	public static final int TDX_ID_FUNC_REQ_QQDRWTCX					= 1256;
	public static final int TDX_ID_FUNC_REQ_QQLSWTCX					= 1258;
	public static final int TDX_ID_FUNC_REQ_RZXQHYCX						= 1244;
	public static final int TDX_ID_FUNC_REQ_RZXQKHXXCX						= 1246;
	public static final int TDX_ID_FUNC_REQ_WTCXMX = 1188;
	public static final int TDX_ID_FUNC_REQ_WTHZCX = 1174;// 委托汇总查询
	
	public static final int TDX_ID_FUNC_REQ_SZBJHGCPDMCX   				  	  =2050;	
	public static final int TDX_ID_FUNC_REQ_SZBJHGQNHYCX  	  =2052;
	
	/**
	 * 0 is also the default Java gives an int, so a request-code field that was never assigned
	 * reads as XGMM_ZJ.
	 */
	public static final int TDX_ID_FUNC_REQ_XGMM_ZJ						= 0;

	/**
	 * Several request codes here lie below it: ZHYCL (94), DLYCL (0x60 = 96), JCKHJY (98), GETDICT
	 * (1) and XGMM_ZJ (0). A range test starting at SYSFIRST leaves them out.
	 */
	public static final int TDX_ID_FUNC_SYSFIRST=100;
	/**
	 * The bank requests use even values from 900 to 954, but 906, 910, 912 and 914 are not
	 * declared. TDX_ID_GETGTHQ (956), named without FUNC_REQ_, follows DCGZHTB (954).
	 */
	public static final int TDX_ID_FUNC_REQ_ZZYHCX=922;
	public static final int TDX_ID_FUNC_REQ_ZZXG=916;
	public static final int TDX_ID_FUNC_REQ_ZZQX=918;
	public static final int TDX_ID_FUNC_REQ_YDZJCX=930;

	public static final int TDX_ID_FUNC_REQ_YZZZ=900;
	public static final int TDX_ID_FUNC_REQ_YDZJZZ=926;

	public static final int TDX_ID_FUNC_REQ_YDZZCX=928;
	public static final int TDX_ID_FUNC_REQ_YDHGLYBZPTCX=2072;
	public static final int TDX_ID_FUNC_REQ_YDHGTQGHPTCX=2074;
	public static final int TDX_ID_FUNC_REQ_YDHGYQSQPTCX=2076;
	public static final int TDX_ID_FUNC_REQ_YDHGCSJYPTCX=2070;
	public static final int TDX_ID_FUNC_REQ_YDHGJYCDPTCX=2078;

	/**
	 * The XY requests, counting those further down, take every even value from 3200 to 3298. 3212
	 * in that run is TDX_ID_FUNC_REQ_FXYZCCX, which lacks the XY prefix.
	 */
	public static final int TDX_ID_FUNC_REQ_XYZCCX=3200;
	public static final int TDX_ID_FUNC_REQ_XYFZCX=3210;

	public static final int TDX_ID_FUNC_REQ_XYGFCX=3202;
	public static final int TDX_ID_FUNC_REQ_XYHYCX=3204;
	public static final int TDX_ID_FUNC_REQ_XYHYYPCCX=3206;
	public static final int TDX_ID_FUNC_REQ_XYHYDRCX=3214;
	

	public static final int TDX_ID_FUNC_REQ_XYJYBDZQCX=3216;
	public static final int TDX_ID_FUNC_REQ_XYJYDBPZQCX=3220;
	public static final int TDX_ID_FUNC_REQ_XYJYZHXXCX=3218;
	public static final int TDX_ID_FUNC_REQ_XYJYDMTSXXCX=3226;
	public static final int TDX_ID_FUNC_REQ_XYJYHYHZCX=3228;
	public static final int TDX_ID_FUNC_REQ_XYJYMCDBPPTCX=3282;
	public static final int TDX_ID_FUNC_REQ_XYJYRZMRZQCX=3222;
	public static final int TDX_ID_FUNC_REQ_XYJYRQMCZQCX=3224;
	public static final int TDX_ID_FUNC_REQ_XYJYRZMRPTCX=3230;
	public static final int TDX_ID_FUNC_REQ_XYJYRQMCPTCX=3232;
	public static final int TDX_ID_FUNC_REQ_XYJYMQHQPTCX=3234;
	public static final int TDX_ID_FUNC_REQ_XYJYYQHZPTCX=3236;


	public static final int TDX_ID_FUNC_REQ_XYJYZJFZCX=3264;
	public static final int TDX_ID_FUNC_REQ_XYJYZQFZCX=3266;

	public static final int TDX_ID_FUNC_REQ_XYJYRQYECX=3256;
	public static final int TDX_ID_FUNC_REQ_XYJYRZYECX=3258;
	public static final int TDX_ID_FUNC_REQ_XYJYRQPCMRPTCX=3252;
	public static final int TDX_ID_FUNC_REQ_XYJYRZPCMCPTCX=3250;
	public static final int TDX_ID_FUNC_REQ_XYJYMQHKPTCX=3248;
	public static final int TDX_ID_FUNC_REQ_XYJYXJHKPTCX=3246;
	public static final int TDX_ID_FUNC_REQ_XYJYXQHQPTCX=3238;
	public static final int TDX_ID_FUNC_REQ_XYJYKHQYCX=3268;
	public static final int TDX_ID_FUNC_REQ_XYJYKHXYCL=3270;
	public static final int TDX_ID_FUNC_REQ_XYJYLXFYCX=3262;
	public static final int TDX_ID_FUNC_REQ_XYJYFJYHZCX=3260;
	public static final int TDX_ID_FUNC_REQ_XYJYLLXXCX=3254;
	public static final int TDX_ID_FUNC_REQ_XYJYRQHYCX=3276;
	public static final int TDX_ID_FUNC_REQ_XYSXCX=3208;
	public static final int TDX_ID_FUNC_REQ_XYJYCHMXCX=3272;
	public static final int TDX_ID_FUNC_REQ_XYJYDBPHRPTCX=3242;
	public static final int TDX_ID_FUNC_REQ_XYJYDBPHCPTCX=3244;
	public static final int TDX_ID_FUNC_REQ_XYJYDBPHZCX=3278;
	public static final int TDX_ID_FUNC_REQ_XYJYDBPHZPTCX=3240;
	public static final int TDX_ID_FUNC_REQ_XYJYMRDBPPTCX=3280;
	public static final int TDX_ID_FUNC_REQ_XYJYGHRQFYPTCX=3284;
	public static final int TDX_ID_FUNC_REQ_XYJYRZHYCX=3274;
	public static final int TDX_ID_FUNC_REQ_XYJYFZLSCX=3286;
	public static final int TDX_ID_FUNC_REQ_XYJYXJTDHQPTCX=3288;
	public static final int TDX_ID_FUNC_REQ_XYJYWCDBBLCX=3290;
	public static final int TDX_ID_FUNC_REQ_XYJYEDGL=3292;
	public static final int TDX_ID_FUNC_REQ_XYJYEDBGCX=3294;
	public static final int TDX_ID_FUNC_REQ_XYJYPCRZHYCX=3296;
	public static final int TDX_ID_FUNC_REQ_XYJYPCRQHYCX=3298;
		
	
	
	/**
	 * The ZRT requests take every even value from 3400 to 3470, 36 codes, matching the ZRT answers
	 * one above each.
	 */
	public static final int TDX_ID_FUNC_REQ_ZRTYWCZ=3400;
	public static final int TDX_ID_FUNC_REQ_ZRTRZMRPTCX=3408;
	public static final int TDX_ID_FUNC_REQ_ZRTBDZQCX=3402;
	public static final int TDX_ID_FUNC_REQ_ZRTGFXXCX=3406;
	public static final int TDX_ID_FUNC_REQ_ZRTRQMCPTCX=3410;
	public static final int TDX_ID_FUNC_REQ_ZRTGFJRSQPTCX=3414;
	public static final int TDX_ID_FUNC_REQ_ZRTZJJRSQPTCX=3412;
	public static final int TDX_ID_FUNC_REQ_ZRTTQGHSQPTCX=3418;
	public static final int TDX_ID_FUNC_REQ_ZRTJRZQSQPTCX=3416;
	public static final int TDX_ID_FUNC_REQ_ZRTJRYWCDCX=3420;
	public static final int TDX_ID_FUNC_REQ_ZRTJRYWDRCX=3422;
	public static final int TDX_ID_FUNC_REQ_ZRTJRYWLSCX=3424;
	public static final int TDX_ID_FUNC_REQ_ZRTDRJRHYCX=3426;
	public static final int TDX_ID_FUNC_REQ_ZRTWLJRHYCX=3428;
	public static final int TDX_ID_FUNC_REQ_ZRTYLJRHYCX=3430;
	public static final int TDX_ID_FUNC_REQ_ZRTZJXXCX=3404;
	public static final int TDX_ID_FUNC_REQ_ZRTGFCJSQPTCX=3434;
	public static final int TDX_ID_FUNC_REQ_ZRTZJCJSQPTCX=3432;
	public static final int TDX_ID_FUNC_REQ_ZRTGFCJQDPTCX=3438;
	public static final int TDX_ID_FUNC_REQ_ZRTZJCJQDPTCX=3436;
	public static final int TDX_ID_FUNC_REQ_ZRTCJYWCDCX=3440;
	public static final int TDX_ID_FUNC_REQ_ZRTCJYWDRCX=3442;
	public static final int TDX_ID_FUNC_REQ_ZRTCJYWLSCX=3444;
	public static final int TDX_ID_FUNC_REQ_ZRTCJTQSHPTCX=3446;
	public static final int TDX_ID_FUNC_REQ_ZRTCJTYZQPTCX=3448;
	public static final int TDX_ID_FUNC_REQ_ZRTQXFLCX=3450;
	public static final int TDX_ID_FUNC_REQ_ZRTCJHYCX=3452;
	public static final int TDX_ID_FUNC_REQ_ZRTCJLSHYCX=3454;
	public static final int TDX_ID_FUNC_REQ_ZRTMCHKPTCX=3456;
	public static final int TDX_ID_FUNC_REQ_ZRTMRHQPTCX=3458;
	public static final int TDX_ID_FUNC_REQ_ZRTXJHKPTCX=3460;
	public static final int TDX_ID_FUNC_REQ_ZRTXQHQPTCX=3462;
	public static final int TDX_ID_FUNC_REQ_ZRTKCJXXCX=3464;
	public static final int TDX_ID_FUNC_REQ_ZRTJRTYSHPTCX=3466;
	public static final int TDX_ID_FUNC_REQ_ZRTCJZHXXCX=3468;
	public static final int TDX_ID_FUNC_REQ_ZRTWMSBSLZQCX=3470;


	/**
	 * The YHLCCP requests take the even values from 2256 to 2264, and the XTCP requests below take
	 * 2300 to 2312.
	 */
	public static final int TDX_ID_FUNC_REQ_YHLCCPDMCX=2256;
	public static final int TDX_ID_FUNC_REQ_YHLCCPFECX=2258;
	public static final int TDX_ID_FUNC_REQ_YHLCCPWTCX=2260;
	public static final int TDX_ID_FUNC_REQ_YHLCCPZHCX=2262;
	public static final int TDX_ID_FUNC_REQ_YHLCCPCJCX=2264;
	public static final int TDX_ID_FUNC_REQ_XTCPFECX=2302;
	public static final int TDX_ID_FUNC_REQ_XTCPWTCX=2306;
	public static final int TDX_ID_FUNC_REQ_XTCPZHCX=2304;
	public static final int TDX_ID_FUNC_REQ_XTCPLSWTCX=2310;
	public static final int TDX_ID_FUNC_REQ_XTCPQY=2312;
	
	public static final int TDX_ID_FUNC_REQ_YDHGBDZQCX=2088;
	public static final int TDX_ID_FUNC_REQ_YDHGCPXXCX=2090;
	public static final int TDX_ID_FUNC_REQ_YDHGZHXXCX=2092;
	public static final int TDX_ID_FUNC_REQ_YDHGZZHYCX=2086;
	public static final int TDX_ID_FUNC_REQ_YDHGJXHYCX=2084;
	public static final int TDX_ID_FUNC_REQ_YDHGLSHYCX=2082;
	public static final int TDX_ID_FUNC_REQ_YDHGDQHYCX=2080;
	public static final int TDX_ID_FUNC_REQ_YDHGYWCZ=2098;
	public static final int TDX_ID_FUNC_REQ_XZDDJC=218;
       
	public static final int TDX_ID_FUNC_REQ_YDKZCX=932;
	public static final int TDX_ID_FUNC_REQ_YHKBGCZ=940;
	public static final int TDX_ID_FUNC_REQ_YHKFLCX=942;
	public static final int TDX_ID_FUNC_REQ_YHKLBCX=934;
	public static final int TDX_ID_FUNC_REQ_YHKXXCX=936;
	public static final int TDX_ID_FUNC_REQ_YHKXXXG=938;
	public static final int TDX_ID_FUNC_REQ_YHLS=902;
	public static final int TDX_ID_FUNC_REQ_ZHJZZDRLSCX=946;
	public static final int TDX_ID_FUNC_REQ_ZHJZZLSCX=944;
	public static final int TDX_ID_FUNC_REQ_YHYELSCX=948;
	/**
	 * Named without FUNC_REQ_, yet it is declared among the request codes, and its value 956
	 * follows DCGYHLSCX (952) and DCGZHTB (954). No TDX_ID_ field code takes 956.
	 */
	public static final int TDX_ID_GETGTHQ=956;
	public static final int TDX_ID_FUNC_REQ_ZJLS=	1118;
	public static final int TDX_ID_FUNC_REQ_ZQXX=	1124;
	public static final int TDX_ID_FUNC_REQ_ZQCX=	1126;
	public static final int TDX_ID_FUNC_REQ_ZTZJCX=	1148;
	public static final int TDX_ID_FUNC_REQ_ZJMXCX= 1176;

	public static final int TDX_ID_FUNC_REQ_YXSBHQCX=1192;
	public static final int TDX_ID_FUNC_REQ_XZCGYH=1180;


	public static final int TDX_ID_FUNC_REQ_ZHJD=130;
	public static final int TDX_ID_FUNC_REQ_ZHYCL=94;
	public static final int TDX_ID_FUNC_REQ_ZJGJ=132;
	public static final int TDX_ID_FUNC_REQ_ZJYE=104;
	public static final int TDX_ID_FUNC_REQ_ZJZHJZZ=134;
	public static final int TDX_ID_FUNC_REQ_ZZHCX=148;

	public static final int TDX_ID_FUNC_REQ_YHXX=908;
	public static final int TDX_ID_FUNC_REQ_YHYE=904;
	public static final int TDX_ID_FUNC_REQ_YHZHJZZ=924;

	public static final int TDX_ID_FUNC_REQ_YWTCX=1144;

	public static final int TDX_ID_FUNC_REQ_ZHXYHQCX=1238;

	public static final int TDX_ID_FUNC_REQ_ZHRQ=5002;
	public static final int TDX_ID_FUNC_REQ_ZHHQZQ=5006;

	public static final int TDX_ID_FUNC_REQ_YYCX=1160;
	public static final int TDX_ID_FUNC_REQ_YYCD=1162;
	public static final int TDX_ID_FUNC_REQ_YYSB=1164;
	public static final int TDX_ID_FUNC_REQ_ZYHG=1166;
	public static final int TDX_ID_FUNC_REQ_ZQFSXXCX=1212;
	public static final int TDX_ID_FUNC_REQ_ZQZGHS=204;
	public static final int TDX_ID_FUNC_REQ_ZQHGHYCX=1234;
	public static final int TDX_ID_FUNC_REQ_ZQHGLSCX=1248;
	public static final int TDX_ID_FUNC_REQ_ZQZYKCX=1222;

	/**
	 * The ZHT requests take every even value from 3050 to 3076, 14 codes, declared in value order.
	 */
	public static final int TDX_ID_FUNC_REQ_ZHTPCH=3050;
	public static final int TDX_ID_FUNC_REQ_ZHTGPLMM=3052;
	public static final int TDX_ID_FUNC_REQ_ZHTGPLCX=3054;
	public static final int TDX_ID_FUNC_REQ_ZHTYGCX=3056;
	public static final int TDX_ID_FUNC_REQ_ZHTWTCX=3058;
	public static final int TDX_ID_FUNC_REQ_ZHTCJCX=3060;
	public static final int TDX_ID_FUNC_REQ_ZHTCLCX=3062;
	public static final int TDX_ID_FUNC_REQ_ZHTZSDMCX=3064;
	public static final int TDX_ID_FUNC_REQ_ZHTQR=3066;
	public static final int TDX_ID_FUNC_REQ_ZHTLSCX=3068;
	public static final int TDX_ID_FUNC_REQ_ZHTLSCXMX=3070;
	public static final int TDX_ID_FUNC_REQ_ZHTWTCXMX=3072;
	public static final int TDX_ID_FUNC_REQ_ZHTCJCXMX=3074;
	public static final int TDX_ID_FUNC_REQ_ZHTZSCFCX=3076;

	public static final int TDX_ID_FUNC_REQ_ZTGYWCZ=2540;
	public static final int TDX_ID_FUNC_REQ_ZTGXXCX=2542;
	public static final int TDX_ID_FUNC_REQ_ZTGWTCX=2544;
	
	/**
	 * Holds 5500, the same value as TDX_FID_SDK_NORMAL_FIRST.
	 */
	public static final int TDX_ID_FUNC_SDKFRIST=5500;

	/**
	 * Field codes again. The hex ones convert as 0x049F = 1183, 0x04A0 = 1184, 0x04A1 = 1185,
	 * 0x04A3 = 1187, 0x04A5 = 1189, 0x04AA = 1194, 0x04AB = 1195 and 0x48A = 1162. They land among
	 * decimal field codes such as TDX_ID_CHLX (1182) and TDX_ID_XYJB (1188).
	 */
	public static final int TDX_ID_FXD=700;
	public static final int TDX_ID_FXZT=0x04A5;
	public static final int TDX_ID_FZBL=0x04AA;
	public static final int TDX_ID_HYLL=0x04A0;
	public static final int TDX_ID_HYLXJE=0x04A1;
	public static final int TDX_ID_HYSXF=0x049F;
	public static final int TDX_ID_HYQX=0x04AB;
	public static final int TDX_ID_GPZSL=0x04A3;
	public static final int TDX_ID_GHSL=0x48A;
	/**
	 * 0x007B is 123, so GDDM and GDMC (124) are adjacent, and with TDX_ID_ZJZH (121) and ZHLB
	 * (125) they form a near-continuous run.
	 */
	public static final int TDX_ID_GDDM=0x007B;

	public static final int TDX_ID_FXBZ=181;
	public static final int TDX_ID_FXSM=182;
	public static final int TDX_ID_FZXHDM=671;
	public static final int TDX_ID_FZXHMC=672;
	public static final int TDX_ID_GDMC=124;
	public static final int TDX_ID_GGQQJYBS=275;
	public static final int TDX_ID_GGZHBS=580;
	public static final int TDX_ID_GJBZQGML=383;
	/**
	 * GPLBP, GPLBV, GPLSP and GPLSV are 216 to 219 in order, after GTZDKMBS (214) and DRMRSL
	 * (215).
	 */
	public static final int TDX_ID_GPLBP=216;
	public static final int TDX_ID_GPLBV=217;
	public static final int TDX_ID_GPLSP=218;
	public static final int TDX_ID_GPLSV=219;
	public static final int TDX_ID_GPLX=213;
	public static final int TDX_ID_GTZDKMBS=214;
	public static final int TDX_ID_GTZZC=310;
	public static final int TDX_ID_GYZZC=355;
	public static final int TDX_ID_GZBS=958;
	public static final int TDX_ID_GZDW=690;
	public static final int TDX_ID_GZLX=948;
	public static final int TDX_ID_HFBZ=157;
	public static final int TDX_ID_HFBZSM=159;
	public static final int TDX_ID_HGJE=359;
	public static final int TDX_ID_HOMEPHONE=456;

	/**
	 * The depth fields use four blocks of ten: MRSL 900-909, MRLG 910-919, MCSL 920-929 and MCJS
	 * 930-939. Within each block, level n from 1 to 9 is base + n - 1 and level 0 is base + 9. For
	 * example MRSL3 is 900 + 3 - 1 = 902 and MCSL0 is 920 + 9 = 929. ZTJG to TPBZ then take 940 to
	 * 947.
	 */
	public static final int TDX_ID_HQ_CLOSE=946;
	public static final int TDX_ID_HQ_DTJG=941;
	public static final int TDX_ID_HQ_GZQJ=944;
	public static final int TDX_ID_HQ_MCJS0=939;
	public static final int TDX_ID_HQ_MCJS1=930;
	public static final int TDX_ID_HQ_MCJS2=931;
	public static final int TDX_ID_HQ_MCJS3=932;
	public static final int TDX_ID_HQ_MCJS4=933;
	public static final int TDX_ID_HQ_MCJS5=934;
	public static final int TDX_ID_HQ_MCJS6=935;
	public static final int TDX_ID_HQ_MCJS7=936;
	public static final int TDX_ID_HQ_MCJS8=937;
	public static final int TDX_ID_HQ_MCJS9=938;
	public static final int TDX_ID_HQ_MCSL0=929;
	public static final int TDX_ID_HQ_MCSL1=920;
	public static final int TDX_ID_HQ_MCSL2=921;
	public static final int TDX_ID_HQ_MCSL3=922;
	public static final int TDX_ID_HQ_MCSL4=923;
	public static final int TDX_ID_HQ_MCSL5=924;
	public static final int TDX_ID_HQ_MCSL6=925;
	public static final int TDX_ID_HQ_MCSL7=926;
	public static final int TDX_ID_HQ_MCSL8=927;
	public static final int TDX_ID_HQ_MCSL9=928;
	public static final int TDX_ID_HQ_MRLG0=919;
	public static final int TDX_ID_HQ_MRLG1=910;
	public static final int TDX_ID_HQ_MRLG2=911;
	public static final int TDX_ID_HQ_MRLG3=912;
	public static final int TDX_ID_HQ_MRLG4=913;
	public static final int TDX_ID_HQ_MRLG5=914;
	public static final int TDX_ID_HQ_MRLG6=915;
	public static final int TDX_ID_HQ_MRLG7=916;
	public static final int TDX_ID_HQ_MRLG8=917;
	public static final int TDX_ID_HQ_MRLG9=918;
	public static final int TDX_ID_HQ_MRSL0=909;
	public static final int TDX_ID_HQ_MRSL1=900;
	public static final int TDX_ID_HQ_MRSL2=901;
	public static final int TDX_ID_HQ_MRSL3=902;
	public static final int TDX_ID_HQ_MRSL4=903;
	public static final int TDX_ID_HQ_MRSL5=904;
	public static final int TDX_ID_HQ_MRSL6=905;
	public static final int TDX_ID_HQ_MRSL7=906;
	public static final int TDX_ID_HQ_MRSL8=907;
	public static final int TDX_ID_HQ_MRSL9=908;
	public static final int TDX_ID_HQ_OPEN=945;
	public static final int TDX_ID_HQ_TPBZ=947;
	public static final int TDX_ID_HQ_ZDF=954;
	public static final int TDX_ID_HQ_ZDJG=943;
	public static final int TDX_ID_HQ_ZDZ=955;
	public static final int TDX_ID_HQ_ZGJG=942;
	public static final int TDX_ID_HQ_ZTJG=940;

	public static final int TDX_ID_HTBH=377;
	public static final int TDX_ID_HYBH=759;
	/**
	 * HYDMn is 501 + n and HYMCn is 505 + n for n from 1 to 4 (HYDM3 = 504, HYMC3 = 508). The
	 * unnumbered HYDM and HYMC follow at 510 and 511.
	 */
	public static final int TDX_ID_HYDM=510;
	public static final int TDX_ID_HYDM1=502;
	public static final int TDX_ID_HYDM2=503;
	public static final int TDX_ID_HYDM3=504;
	public static final int TDX_ID_HYDM4=505;
	public static final int TDX_ID_HYMC=511;
	public static final int TDX_ID_HYMC1=506;
	public static final int TDX_ID_HYMC2=507;
	public static final int TDX_ID_HYMC3=508;
	public static final int TDX_ID_HYMC4=509;
	public static final int TDX_ID_HYZS=352;
	public static final int TDX_ID_HZHGDM=118;
	public static final int TDX_ID_HZHGZT=115;
	public static final int TDX_ID_HZPSDM=119;
	public static final int TDX_ID_HZPSZT=156;
	public static final int TDX_ID_IDADDRESS=489;
	public static final int TDX_ID_IDENTITYCARD=951;
	public static final int TDX_ID_JC=668;
	/**
	 * The two JC sets are laid out JG, SL, BH from 679 and from 682, so each field of set 2 is its
	 * set-1 field plus 3, e.g. JCSL2 = 680 + 3 = 683.
	 */
	public static final int TDX_ID_JCBH1=681;
	public static final int TDX_ID_JCBH2=684;
	public static final int TDX_ID_JCJG1=679;
	public static final int TDX_ID_JCJG2=682;
	public static final int TDX_ID_JCRQ=678;
	public static final int TDX_ID_JCSL1=680;
	public static final int TDX_ID_JCSL2=683;
	public static final int TDX_ID_JDJSJET=378;
	public static final int TDX_ID_JDJSJET1=379;
	public static final int TDX_ID_JDJSJET2=380;
	public static final int TDX_ID_JF=726;
	public static final int TDX_ID_JGBDFD=545;
	public static final int TDX_ID_JGBZ=618;

	/**
	 * YYB and YYBMC take 102 and 103. 102 is also TDX_ID_FUNC_REQ_CXHQ (0x66).
	 */
	public static final int TDX_ID_YYB = 102;//营业部
	public static final int TDX_ID_YYBMC = 103;//营业部名称

	public static final int TDX_ID_YYSL = 192;
	public static final int TDX_ID_ZXJYGS = 187;

	public static final int TDX_ID_YHKH = 1132;//银行卡号
	public static final int TDX_ID_YHQC = 1133;
	public static final int TDX_ID_ZRZJZH = 229;//转入资金账号
	public static final int TDX_ID_ZCZJZH = 228;//转出资金账号
	/**
	 * The transfer fields pair ZR and ZC: DM at 1124 and 1125, ZH at 1126 and 1127, with ZR the
	 * lower value of each pair. The YZZZ codes above are declared in descending order, 1123 down
	 * to 1120.
	 */
	public static final int TDX_ID_ZRYHZH = 1126;//转入银行账户
	public static final int TDX_ID_ZRYHDM = 1124;//转入银行代码
	public static final int TDX_ID_ZCYHZH = 1127;//转出银行账户
	public static final int TDX_ID_ZCYHDM = 1125;//转出银行代码
	public static final int TDX_ID_YZZZ_YHYEMM = 1123;//银行余额密码
	public static final int TDX_ID_YZZZ_SHOWYHYE = 1122;//显示银行余额
	public static final int TDX_ID_YZZZ_ZCMM = 1121;//转出密码
	public static final int TDX_ID_YZZZ_ZRMM = 1120;//转入密码
	public static final int TDX_ID_ZDSS = 730;
	public static final int TDX_ID_ZDCC = 731;
	public static final int TDX_ID_ZDSL = 962;
	public static final int TDX_ID_ZGSL = 961;
	public static final int TDX_ID_ZQDM = 140;//证券代码
	public static final int TDX_ID_ZQMC = 141;//证券名称
	public static final int TDX_ID_ZJLB = 452;//证件类别	
	public static final int TDX_ID_UM_UPBROKER = 4256;//券商名称
	/**
	 * The TDX_ID_XT_ field codes, with XT_REMARK, XT_TOKEN and the XT_PREPASSWORD codes declared
	 * later, use every value from 1200 to 1301 once, 102 codes in all. The declarations mostly run
	 * downward but not strictly, so a new XT field that must not clash has to go below 1200 or
	 * above 1301.
	 */
	public static final int TDX_ID_XT_CONFIGLIST = 1296; //配置列表，LIST结构，字段参看llzylb_cpp.h
	public static final int TDX_ID_XT_FEATURELIST = 1295; //功能列表，LIST结构，字段参看llzylb_gn.h
	public static final int TDX_ID_XT_OUTPUTPARAM = 1263; //输出参数，STR3结构
	public static final int TDX_ID_XT_INPUTPARAM = 1262; //输入参数，STR3结构
	public static final int TDX_ID_XT_PACKAGELIST = 1293;  //产品包列表，LIST结构，字段参看llzylb_cpb.h
	public static final int TDX_ID_XT_MOBILEMACHINEINFO = 1292;  //手机机器信息，STR3结构，字段参看llzylb_sjzz.h
	public static final int TDX_ID_XT_RISKPARAM = 1290; //风险参数，STR3结构
	public static final int TDX_ID_XT_TOTALLINE = 1289; //总行数
	public static final int TDX_ID_XT_REQUESTLINE = 1288;  //请求行数
	/**
	 * BEGINLINE, REQUESTLINE and TOTALLINE are 1287 to 1289, next to POSITIONSTRING (1286).
	 */
	public static final int TDX_ID_XT_BEGINLINE = 1287;  //开始行号，用于分页查询
	public static final int TDX_ID_XT_POSITIONSTRING =1286;  //定位串
	public static final int TDX_ID_XT_MESSAGECONTENT = 1285;  //信息内容
	public static final int TDX_ID_XT_MESSAGETITLE = 1284;  //信息标题	
	public static final int TDX_ID_XT_MESSAGEID = 1283;   //信息ID
	public static final int TDX_ID_XT_MULTINITICE = 1282;
	public static final int TDX_ID_XT_TRADEEMAIL = 1281;  //交易邮箱
	public static final int TDX_ID_XT_LOGINEMAIL = 1280;  //登录邮箱
/**
 * PREPARAMn is 1270 + n for n from 0 to 9 (PREPARAM9 = 1279), and the PREPASSWORDn codes further
 * down are 1265 + n for n from 0 to 4, so the two runs meet with no gap.
 */
public static final int TDX_ID_XT_PREPARAM9 = 1279;  //预留参数9
	public static final int TDX_ID_XT_PREPARAM8 = 1278;  //预留参数8
	public static final int TDX_ID_XT_PREPARAM7 = 1277;  //预留参数7
	public static final int TDX_ID_XT_PREPARAM6 = 1276;  //预留参数6
	public static final int TDX_ID_XT_PREPARAM5 = 1275;  //预留参数5
	public static final int TDX_ID_XT_PREPARAM4 = 1274;  //预留参数4
	public static final int TDX_ID_XT_PREPARAM3 = 1273;  //预留参数3
	public static final int TDX_ID_XT_PREPARAM2 = 1272;  //预留参数2
	public static final int TDX_ID_XT_PREPARAM1 = 1271;  //预留参数1
	public static final int TDX_ID_XT_PREPARAM0 = 1270;  //预留参数0
	public static final int TDX_ID_XT_CN = 1252;  //cn
	public static final int TDX_ID_XT_DN = 1254;  //dn
	public static final int TDX_ID_XT_REALCLIENTVERSION = 1251;  //真实客户端版本	
	public static final int TDX_ID_XT_URL = 1249;  //网址参数	
	public static final int TDX_ID_XT_SESSION = 1248;  //会话ID	
	public static final int TDX_ID_XT_NEEDEDAUTHMODE = 1247;  //所需认证模式	
	public static final int TDX_ID_XT_BRANCHMODIFY = 1246;  //分支结构修改标志	
	public static final int TDX_ID_XT_MOBILECHECKCODE = 1245;  //手机检测码	
	public static final int TDX_ID_XT_MACHINECODE = 1244;  //机器码	
	public static final int TDX_ID_XT_LIMITMODE = 1243;  //登录限制模式	
	public static final int TDX_ID_XT_FUNCCONTENT = 1242;  //功能信息内容	
	public static final int TDX_ID_XT_FUNCDICTTAG = 1241;  //功能信息字典摘要	
	public static final int TDX_ID_XT_FUNCID = 1240;  //功能信息ID	
	public static final int TDX_ID_XT_COMMPASSWD = 1239;  //通用密码	
	
	public static final int TDX_ID_XT_LOGINPASSWD = 1238;  //登录密码	
	
	public static final int TDX_ID_XT_LOGINID = 1237;  //登录账号	
	public static final int TDX_ID_XT_LOGINTYPE = 1236;  //登录类型	
	public static final int TDX_ID_XT_MACHINEINFO = 1235;  //登录机器信息	
	public static final int TDX_ID_XT_GTLB = 1234;
	public static final int TDX_ID_XT_HANDLE = 1233;  //句柄
	public static final int TDX_ID_XT_PASSWORDFLAG = 1232;  //用户更改密码标志	
	public static final int TDX_ID_XT_DISPLAYCOLOR = 1231;  //显示颜色	
	public static final int TDX_ID_XT_QUERYMODE = 1230;  //查询模式
	public static final int TDX_ID_XT_DESCRIPTION = 1229;  //描述	
	public static final int TDX_ID_XT_PARAM = 1227;  //附加参数	
	public static final int TDX_ID_XT_MODE = 1228;  //查询模式
	public static final int TDX_ID_XT_INCREMENTMODE = 1226;  //信息增量模式	
	public static final int TDX_ID_XT_JZJJKHBZ = 1225;
	public static final int TDX_ID_XT_FJYZHBZ = 1224;
	public static final int TDX_ID_XT_CHECKRISKFLAG = 1223;  //风险标志检查
	public static final int TDX_ID_XT_AHTHCHAR2 = 1222;  //AHTHCHAR2	
	public static final int TDX_ID_XT_AHTHCHAR1 = 1221;  //AHTHCHAR1	
	public static final int TDX_ID_XT_LAST_LOGIN_TIME = 1220;  //上次登陆时间	
	public static final int TDX_ID_XT_LAST_LOGIN_DATE = 1219;  //上次登陆日期	
	public static final int TDX_ID_XT_CLIENTRIGHTS = 1218;
	public static final int TDX_ID_XT_VIPFLAG = 1216;  //VIP标志
	public static final int TDX_ID_XT_COUNTERSTATUS = 1215;  //通道状态，可用或不可用	
	public static final int TDX_ID_XT_RECONNECTFLAG = 1214;  //是否需重连标志	
	public static final int TDX_ID_XT_RESERVED = 1213;  //RESERVED	
	/**
	 * CID (1261) and SLOTID (1260) are declared among the 1210s; by value they sit between
	 * LAST_LOGIN_LOCATION (1259) and INPUTPARAM (1262).
	 */
	public static final int TDX_ID_XT_CID = 1261;
	public static final int TDX_ID_XT_BRANCHID = 1212;  //分支id	
	public static final int TDX_ID_XT_AUTH_INFO = 1211;  //认证串	
	public static final int TDX_ID_XT_AUTH_MODE = 1210;  //认证模式	
	public static final int TDX_ID_XT_SLOTID = 1260;
	public static final int TDX_ID_XT_LAST_LOGIN_LOCATION = 1259;  //上次登录地址	
	public static final int TDX_ID_XT_OEM_FLAG = 1209;  //OEM标志码	
	public static final int TDX_ID_XT_AUTH_NEWINFO = 1208;  //附加信息	
	public static final int TDX_ID_XT_STARTPOS = 1207;  //开始下载位置	
	public static final int TDX_ID_XT_CLITYPE = 1206;  //登陆类型	
	public static final int TDX_ID_XT_IPADDR = 1205;  //IP地址	
	public static final int TDX_ID_XT_MACADDR = 1204;  //机器物理地址	
	public static final int TDX_ID_XT_REDIRECTINFO = 1258;
	public static final int TDX_ID_XT_REDIRECTFLAG = 1257;
	public static final int TDX_ID_XT_URL2 = 1256;  //网址2	
	public static final int TDX_ID_XT_CLIVER = 1203;  //客户端版本号	
	public static final int TDX_ID_XT_FUNCNO = 1202;  //功能号	
	public static final int TDX_ID_XT_NEEDCONFIRMFLAGS = 1255;  //是否需要弹确认框
	public static final int TDX_ID_XT_SN = 1253;  //证书序列号	
	public static final int TDX_ID_XT_ERRMSG = 1201;  //错误信息	
	public static final int TDX_ID_XT_ERRCODE = 1200;  //错误代码	
	public static final int TDX_ID_XT_INFOCOLUMN = 1250;
	/**
	 * 1301 is the highest XT field code; CLIENTINVERSION (1300) and FUNCTIONVERSION (1299) follow
	 * in descending order.
	 */
	public static final int TDX_ID_XT_VERSIONSTRING = 1301;  //增量版本号	
	public static final int TDX_ID_XT_CLIENTINVERSION = 1300;  //客户端内置增量版本号	
	public static final int TDX_ID_XT_FUNCTIONVERSION = 1299;  //客户端功能版本	
	public static final int TDX_ID_XT_ALGORIGHTLIST = 1298;  //功能控制列表，LIST结构，字段参看llzylb_gnkz.h	
	public static final int TDX_ID_XT_LOGINENTERPARAM = 1297;  //输入参数，STR3结构，字段参看llzylb_zzdlsc.h	
	public static final int TDX_ID_XT_LOGINRETURNPARAM = 1291;  //返回值，STR3结构，字段参看llzylb_zzfh.h	
	public static final int TDX_ID_XT_PRODUCTLIST = 1294; //产品列表，LIST结构，字段参看llzylb_cp.h

	public static final int TDX_ID_ZHDM = 638;//账户代码
	
	public static final int TDX_ID_YWTJG=224;
	public static final int TDX_ID_YWTSL=223;
	//盈亏比例
	public static final int TDX_ID_YKBL      = 230;
	public static final int TDX_ID_ZZQD      = 284;//转账渠道	
	public static final int TDX_ID_YLXX      = 293;
	
	public static final int TDX_ID_YDXH      =241;
	public static final int TDX_ID_ZXBDJW    =544;
	/**
	 * ZJMM, XJYMM and XZJMM (declared further down) are 135 to 137, three consecutive codes.
	 */
	public static final int TDX_ID_ZJMM      =135;// 资金密码
	public static final int TDX_ID_XJYMM        	       	= 136;  // 新交易密码
	public static final int TDX_ID_ZDWTCS      =666;// 单只委托次数
	public static final int TDX_ID_ZDWTBJ      =665;// 单只委托标记
	/**
	 * WTRQ to WTJE are 142 to 148, consecutive, with ZTSM (147) between WTBH (146) and WTJE. WTJG
	 * (145), WTBH and WTRQ are declared far from this line.
	 */
	public static final int TDX_ID_WTSJ			=143;//委托时间
	public static final int TDX_ID_WTSL			=144;//委托数量
	public static final int TDX_ID_WTCS		=617;//委托次数
	public static final int TDX_ID_XQBL		=179;
	public static final int TDX_ID_WTJE		=148;//委托金额
	public static final int TDX_ID_WTFS		=166;//委托方式
	public static final int TDX_ID_WTFSSM		=194;//委托方式说明    
	
	public static final int TDX_ID_YLJE      =712;
	
	public static final int TDX_ID_XQFS        =178;
	public static final int TDX_ID_XSRDM        =498;//销售人代码
	public static final int TDX_ID_XSRMC        =499;//销售人名称
	public static final int     TDX_ID_WORKPHONE          = 463;//工作电话
	public static final int     TDX_ID_VOCATION        		= 465;//职业
	public static final int TDX_ID_XZJMM        	       	= 137;  // 新资金密码
	public static final int TDX_ID_WCJSL        =732;//未成交数量
	public static final int     TDX_ID_XHZH               		= 655;	//信用账户
	public static final int     TDX_ID_XHZHLX               	= 656;	//信用账户类型
	public static final int     TDX_ID_ZHLX           		= 518;	//账户类型
	public static final int     TDX_ID_ZHLXSM           		= 519;	//账户类型说明	
	public static final int     TDX_ID_WTRQ          	       	=142; //委托日期
	
	/**
	 * XYZ, XYCPBS, XYHYLX and XYJB lie in 1151 to 1188, among other credit fields such as ZHWBXY
	 * (1152) and XYSX (1153).
	 */
	public static final int TDX_ID_XYZ=1151;//信用证
	public static final int TDX_ID_XYCPBS=1156;//信用产品标示
	public static final int TDX_ID_XYHYLX=1177;//信用合约类型
	public static final int TDX_ID_XYJB=1188;//信用级别
	public static final int TDX_ID_ZFZ=1193;
	public static final int TDX_ID_ZQS=174;
	public static final int TDX_ID_ZBDLJYXX=479;

	
	
	public static final int TDX_ID_ZHTS      =529;//账户提示

	public static final int TDX_ID_XTZXH                = 718;//系统在线号
	/**
	 * XXNRn is 340 + n for n from 0 to 9, so an index read at run time maps to the field by that
	 * sum.
	 */
	public static final int TDX_ID_XXNR0      =340;//信息内容0
	public static final int TDX_ID_XXNR1      =341;//信息内容1
	public static final int TDX_ID_XXNR2      =342;//信息内容2
	public static final int TDX_ID_XXNR3      =343;//信息内容3
	public static final int TDX_ID_XXNR4      =344;//信息内容4
	public static final int TDX_ID_XXNR5      =345;//信息内容5
	public static final int TDX_ID_XXNR6      =346;//信息内容6
	public static final int TDX_ID_XXNR7      =347;//信息内容7
	public static final int TDX_ID_XXNR8      =348;//信息内容8
	public static final int TDX_ID_XXNR9      =349;//信息内容9
	
	public static final int     TDX_ID_XXLX          		= 736;  // 信息类型
	public static final int     TDX_ID_XXLXSM          		= 737;  // 信息类型说明
	
	/**
	 * The _DLL ids resume here and near the end of the class. These values, 68 to 101 and 11, fill
	 * slots left open by the earlier _DLL blocks; see the note at CFLA_DLL on the full 0 to 114
	 * run.
	 */
	public static final int TPYZQ_DLL 				= 75;

	public static final int WKZQ_DLL 				= 72;
	
	public static final int ZXWT_DLL 				= 70;
	
	public static final int XDZQ_DLL 				= 71;
	
	public static final int XHJHK_DLL 				= 86;

	public static final int TTZQ_DLL 				= 11;

	public static final int XBZQ_DLL     			= 78;

	public static final int WLZQ_DLL 				= 89;
	public static final int YXZQHK_DLL 				= 101;
	public static final int XDGJHK_DLL 				= 91;
	public static final int YFJHK_DLL 				= 99;
	public static final int ZHZQ_DLL 				= 96;
	public static final int WHZQ_DLL 				= 68;
	/**
	 * 1 << UKEY_AUTHORITY is 1 << 4 = 0x10 = SCLV_UKEY, which completes the match between
	 * authority codes 0 to 7 and the single-bit SCLV_ levels.
	 */
	public static final int UKEY_AUTHORITY = 4;	// UKEY控制
	
	public static final int TDX_ID_YZTYH    =1113;//判断是否用一账通银行
	
	public static final int TDX_ID_XTCPDM    =1138;//系统产品代码
	public static final int TDX_ID_XTCPMC    =1139;//系统产品名称
	
	public static final int TDX_ID_ZTSM      =147;//状态说明
	/**
	 * Completes the run 64 to 68 begun at SERVICE_AUTHORITY. Like the others in that run it has no
	 * SCLV_ bit: 1 << 68 in int arithmetic is 1 << (68 & 31) = 1 << 4 = 0x10, the same as
	 * SCLV_UKEY.
	 */
	public static final int	TELLEROPER_AUTHORITY = 68;
	
	public static final int TDX_ID_ZYK				= 327;
	
	public static final int	ZJZQ_DLL 				= 114;

	public static final int TDX_ID_USERADDRESS = 950;
	public static final int TDX_ID_USEREMAIL = 129;
	public static final int TDX_ID_USERPHONE = 128;
	public static final int TDX_ID_WTBH = 146;
	public static final int TDX_ID_WTDDSJ = 616;
	public static final int TDX_ID_WTDF = 236;
	public static final int TDX_ID_WTJG = 145;
	public static final int TDX_ID_XJBZ = 623;
	public static final int TDX_ID_XJKQZJ = 315;
	public static final int TDX_ID_XJTDSM = 626;
	/**
	 * The XLYZT fields use 3101, 3104 to 3108 and, for the DL flags, 460 to 462. 3101 and 3105 are
	 * also TL answer codes, so one map can hold both only if its key records the family too.
	 */
	public static final int TDX_ID_XLYZT_DEBT_KIND = 3106;
	public static final int TDX_ID_XLYZT_DLPGFLAG = 461;
	public static final int TDX_ID_XLYZT_DLPSFLAG = 462;
	public static final int TDX_ID_XLYZT_DLSGFLAG = 460;
	public static final int TDX_ID_XLYZT_END_DATE = 3105;
	public static final int TDX_ID_XLYZT_JE_MAX = 3108;
	public static final int TDX_ID_XLYZT_JE_MIN = 3107;
	public static final int TDX_ID_XLYZT_START_DATE = 3104;
	public static final int TDX_ID_XLYZT_XGKT_FLAG = 3101;
	public static final int TDX_ID_XTXMM = 195;
	/**
	 * PREPASSWORDn is 1265 + n for n from 0 to 4, just below XT_PREPARAM0 (1270). XT_TOKEN (1264)
	 * and XT_REMARK (1217) below complete the XT run.
	 */
	public static final int TDX_ID_XT_PREPASSWORD0 = 1265;
	public static final int TDX_ID_XT_PREPASSWORD1 = 1266;
	public static final int TDX_ID_XT_PREPASSWORD2 = 1267;
	public static final int TDX_ID_XT_PREPASSWORD3 = 1268;
	public static final int TDX_ID_XT_PREPASSWORD4 = 1269;
	public static final int TDX_ID_XT_REMARK = 1217;
	public static final int TDX_ID_XT_TOKEN = 1264;
	public static final int TDX_ID_XWDM = 173;
	public static final int TDX_ID_XXSL = 197;
	public static final int TDX_ID_XYDJBZQGML = 386;
	public static final int TDX_ID_XYGJBZQGML = 384;
	public static final int TDX_ID_XYJYBS = 281;
	public static final int TDX_ID_XYJYTSXX = 295;
	public static final int TDX_ID_XYSX = 1153;
	public static final int TDX_ID_XYSZ = 382;
	public static final int TDX_ID_XYZJ = 628;
	public static final int TDX_ID_YCDJZJ = 313;
	public static final int TDX_ID_YHCPDM = 1136;
	public static final int TDX_ID_YHCPMC = 1137;
	public static final int TDX_ID_YHS = 210;
	/**
	 * YHZHBM and YHZHBM1 to 4 take 1140 to 1144, and YHZHMC with its numbered forms takes 1145 to
	 * 1149. So the n-th of each, with 0 for the unnumbered one, is 1140 + n or 1145 + n.
	 */
	public static final int TDX_ID_YHZHBM = 1140;
	public static final int TDX_ID_YHZHBM1 = 1141;
	public static final int TDX_ID_YHZHBM2 = 1142;
	public static final int TDX_ID_YHZHBM3 = 1143;
	public static final int TDX_ID_YHZHBM4 = 1144;
	public static final int TDX_ID_YHZHMC = 1145;
	public static final int TDX_ID_YHZHMC1 = 1146;
	public static final int TDX_ID_YHZHMC2 = 1147;
	public static final int TDX_ID_YHZHMC3 = 1148;
	public static final int TDX_ID_YHZHMC4 = 1149;
	public static final int TDX_ID_YJ = 206;
	public static final int TDX_ID_YKDS = 758;
	public static final int TDX_ID_YQSY = 685;
	public static final int TDX_ID_YWDM = 307;
	public static final int TDX_ID_YWMC = 306;
	public static final int TDX_ID_YXSBCS = 387;
	public static final int TDX_ID_YYBZJ = 1174;
	public static final int TDX_ID_YYXYED = 1167;
	public static final int TDX_ID_YZT_YHXZTS = 309;
	public static final int TDX_ID_YZZZ_NEEDYHMM = 1115;
	public static final int TDX_ID_YZZZ_NEEDZJMM = 1114;
	public static final int TDX_ID_YZZZ_SUPPORTYHYE = 1116;
	public static final int TDX_ID_YZZZ_XYHMM = 1105;
	public static final int TDX_ID_YZZZ_YHDM = 1101;
	public static final int TDX_ID_YZZZ_YHLSH = 1106;
	public static final int TDX_ID_YZZZ_YHMC = 1102;
	public static final int TDX_ID_YZZZ_YHMM = 1104;
	public static final int TDX_ID_YZZZ_YHYE = 1109;
	public static final int TDX_ID_YZZZ_YHZH = 1103;
	public static final int TDX_ID_YZZZ_ZZFX = 1108;
	public static final int TDX_ID_YZZZ_ZZFXSM = 1112;
	public static final int TDX_ID_YZZZ_ZZJE = 1107;
	public static final int TDX_ID_YZZZ_ZZRQ = 1110;
	public static final int TDX_ID_YZZZ_ZZSJ = 1111;
	public static final int TDX_ID_ZDBZ = 474;
	public static final int TDX_ID_ZDCD = 619;
	public static final int TDX_ID_ZDDM = 291;
	public static final int TDX_ID_ZDJYBZ = 116;
	public static final int TDX_ID_ZDKM = 211;
	public static final int TDX_ID_ZDQZ = 292;
	public static final int TDX_ID_ZGF = 325;
	public static final int TDX_ID_ZHHYDM = 536;
	public static final int TDX_ID_ZHHYMC = 537;
	public static final int TDX_ID_ZHLB = 125;
	public static final int TDX_ID_ZHMC = 639;
	public static final int TDX_ID_ZHWBXY = 1152;
	public static final int TDX_ID_ZHZT = 238;
	public static final int TDX_ID_ZJBZJ = 703;
	public static final int TDX_ID_ZJCDSL = 289;
	public static final int TDX_ID_ZJCJSL = 288;
	public static final int TDX_ID_ZJFXL = 739;
	public static final int TDX_ID_ZJHM = 454;
	/**
	 * The ZJLS fields take every value from 260 (FSRQ) to 272 (GDDM), 13 codes, declared here by
	 * name rather than by value.
	 */
	public static final int TDX_ID_ZJLS_FSJE = 265;
	public static final int TDX_ID_ZJLS_FSJG = 269;
	public static final int TDX_ID_ZJLS_FSRQ = 260;
	public static final int TDX_ID_ZJLS_FSSJ = 261;
	public static final int TDX_ID_ZJLS_FSSL = 270;
	public static final int TDX_ID_ZJLS_GDDM = 272;
	public static final int TDX_ID_ZJLS_HBDM = 264;
	public static final int TDX_ID_ZJLS_SYJE = 266;
	public static final int TDX_ID_ZJLS_SYSL = 271;
	public static final int TDX_ID_ZJLS_YWDM = 262;
	public static final int TDX_ID_ZJLS_YWMC = 263;
	public static final int TDX_ID_ZJLS_ZQDM = 267;
	public static final int TDX_ID_ZJLS_ZQMC = 268;
	public static final int TDX_ID_ZJYE = 300;
	public static final int TDX_ID_ZJYHDM = 1128;
	public static final int TDX_ID_ZJYHMC = 1129;
	public static final int TDX_ID_ZJYHZH = 1130;
	public static final int TDX_ID_ZJYHZHMC = 1131;
	public static final int TDX_ID_ZJZH = 121;
	public static final int TDX_ID_ZJZHEX = 231;
	public static final int TDX_ID_ZKBZ = 1134;
	public static final int TDX_ID_ZPBH = 287;
	public static final int TDX_ID_ZPDJSJE = 381;
	public static final int TDX_ID_ZPKQZJ = 316;
	public static final int TDX_ID_ZQJYBS = 90;
	public static final int TDX_ID_ZQLB = 960;
	public static final int TDX_ID_ZQRQ = 176;
	public static final int TDX_ID_ZQSL = 200;
	public static final int TDX_ID_ZQXXYXBZ = 959;
	public static final int TDX_ID_ZRJSJ = 704;
	public static final int TDX_ID_ZRKC = 629;
	public static final int TDX_ID_ZSDM = 613;
	public static final int TDX_ID_ZSMC = 614;
	public static final int TDX_ID_ZTKYZJ = 314;
	public static final int TDX_ID_ZTSL = 199;
	public static final int TDX_ID_ZTZJ = 280;
	public static final int TDX_ID_ZW = 689;
	public static final int TDX_ID_ZWTCS = 637;
	public static final int TDX_ID_ZXJ = 203;
	public static final int TDX_ID_ZXMCBDJW = 227;
	public static final int TDX_ID_ZXMRBDJW = 226;
	public static final int TDX_ID_ZXSZ = 205;
	public static final int TDX_ID_ZY = 305;
	public static final int TDX_ID_ZYZJ = 738;
	public static final int TDX_ID_ZZBH = 285;
	public static final int TDX_ID_ZZC = 350;
	public static final int TDX_ID_ZZFS = 283;
	public static final int TDX_ID_ZZHBZ = 246;
	public static final int TDX_ID_ZZHZYE = 358;
	public static final int TDX_ID_ZZRQ = 127;
	public static final int TDX_ID_ZZSJ = 635;
	public static final int TFZQ_DLL = 93;
	public static final int TQZQ_DLL = 8;
	public static final int TYYH = 36;
	public static final int XCZQ_DLL = 39;
	public static final int XMZQ_DLL = 60;
	public static final int XNZQ_DLL = 49;
	public static final int XSBAG = 38;
	public static final int XSBBG = 39;
	public static final int XSDZQ_DLL = 50;
	public static final int XYZQ_DLL = 15;
	public static final int XZTX_DLL = 109;
	public static final int YDZQ_DLL = 29;
	public static final int YHWT = 25;
	public static final int YHZH = 30;
	public static final int YHZQ_DLL = 27;
	public static final int YNHT_DLL = 19;
	public static final int YTZQ_DLL = 62;
	public static final int ZBZH = 18;
	public static final int ZCYH = 28;
	public static final int ZCZQ_DLL = 59;
	public static final int ZJQH = 26;
	public static final int ZJZS_DLL = 104;
	public static final int ZJZXJT_DLL = 84;
	public static final int ZSXGHK_DLL = 65;
	public static final int ZSZQ_DLL = 16;
	public static final int ZTZQ_DLL = 51;
	public static final int ZXGJHK_DLL = 63;
	public static final int ZXJT_DLL = 18;
	public static final int ZXZQ_DLL = 32;
	public static final int ZYGJ_DLL = 37;
	public static final int ZYZQ_DLL = 110;
	/**
	 * Last member. ZZQH (21) and the short names just above complete the set noted at SZAG, which
	 * covers 0 to 39 except 10.
	 */
	public static final int ZZQH = 21;
}
