package com.syvitix.jyViewV2;

/**
 * Function ID constants with no behaviour of their own. Every REQ value here is even and every ANS
 * value is odd, and no two constants share a value. The values mix hex and decimal, so convert hex
 * to decimal before adding an ID to check for a clash.
 */
public class ixstdprot_wt
{
	/**
	 * This name has neither REQ nor ANS, but the value is even like the REQ IDs. It is the highest
	 * ID here and stays under TDX_ID_FUNC_MAXID.
	 */
	public static final int	TDX_ID_FUNC_ITQFRIST	= 5300;
	/**
	 * These four REQ IDs, 4544, 4548, 4552 and 4560, are even and sit above the CA block at 4200
	 * to 4298.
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
	 * 0x83 is 131 and ZJGJ's 0x85 is 133. Both are odd, like the decimal ANS IDs around them.
	 */
	public static final int TDX_ID_FUNC_ANS_ZHJD = 0x83;
	public static final int TDX_ID_FUNC_ANS_ZJGJ = 0x85;
	public static final int TDX_ID_FUNC_ANS_ZJZHJZZ = 135;
	public static final int TDX_ID_FUNC_ANS_ZHYCL = 95;
	/**
	 * The ZRT answer IDs fill every odd number from 3401 to 3471 with no gap. There are 36 of
	 * them, including ZRTYWCZ, ZRTBDZQCX and the others further down. A new ZRT ID cannot go
	 * inside that range without clashing.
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
	 * 0x69 is 105.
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
	 * 0xcd is 205.
	 */
	public static final int TDX_ID_FUNC_ANS_ZQZGHS = 0xcd;
	public static final int TDX_ID_FUNC_ANS_ZQZYKCX	= 1223;
	public static final int TDX_ID_FUNC_ANS_ZQFSXXCX = 1213;
	public static final int TDX_ID_FUNC_ANS_ZYHG = 1167;
	public static final int TDX_ID_FUNC_ANS_YYCD = 1163;
	public static final int TDX_ID_FUNC_ANS_YYSB = 1165;
	public static final int TDX_ID_FUNC_ANS_YYCX = 1161;
	/**
	 * 0x4d3 is 1235, which falls between ZQZYKCX 1223 and ZHXYHQCX 1239.
	 */
	public static final int TDX_ID_FUNC_ANS_ZQHGHYCX = 0x4d3;
	public static final int TDX_ID_FUNC_ANS_ZQHGLSCX = 1249;
	public static final int TDX_ID_FUNC_ANS_ZHXYHQCX = 1239;
	public static final int TDX_ID_FUNC_ANS_ZTGYWCZ = 2541;
	public static final int TDX_ID_FUNC_ANS_ZTGXXCX = 2543;
	public static final int TDX_ID_FUNC_ANS_ZTGWTCX = 2545;
	public static final int TDX_ID_FUNC_ANS_ZRTCJLSHYCX	= 3455;
	/**
	 * The ZHT answer IDs use every odd number from 3051 to 3077.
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
	 * Every ID in this class is below this value. The highest is 5300, held by
	 * TDX_ID_FUNC_ITQFRIST.
	 */
	public static final int TDX_ID_FUNC_MAXID	= 6000;

	/**
	 * 0x66 is 102. The DZHT group further down is 0x9c (156), 0x9e (158), decimal 160 and 0xa2
	 * (162), one even run written in two bases.
	 */
	public static final int TDX_ID_FUNC_REQ_CXHQ = 0x66;
	/**
	 * 0x96 is 150, next to ANS_ZZHCX 0x95 (149).
	 */
	public static final int TDX_ID_FUNC_REQ_CLRZXX = 0x96;
	public static final int TDX_ID_FUNC_REQ_DEHHYYCX = 998;
	public static final int TDX_ID_FUNC_REQ_DZHTQY = 0x9c;
	public static final int TDX_ID_FUNC_REQ_DZHTQYCX = 0x9e;
	public static final int TDX_ID_FUNC_REQ_DZHTLBCX = 160;
	public static final int TDX_ID_FUNC_REQ_DZHTXXCX = 0xa2;
	/**
	 * 0x8e is 142.
	 */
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
	 * This CA block mixes hex and decimal values. Hex 0x322 to 0x350 (802 to 848) is interleaved
	 * with decimal 800, 814, 836, 838, 844 and 846. Together they use every even number from 800
	 * to 848.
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
	public static final int	TDX_ID_FUNC_REQ_CA_ZHSQ	= 800;
	public static final int	TDX_ID_FUNC_REQ_CA_HTTPYHFJCX = 0x336;
	public static final int	TDX_ID_FUNC_REQ_CA_ZHJY	= 0x324;
	public static final int	TDX_ID_FUNC_REQ_CA_ZHCX	= 0x322;
	public static final int	TDX_ID_FUNC_REQ_CA_INFOFEEDBACK	= 0x350;
	/**
	 * 0x370 to 0x37e is 880 to 894, 0x380 is 896, and CXDLLS further down is 898. This gives an
	 * even run from 880 to 898.
	 */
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
	 * The CA IDs from 4200 to 4298 are even. 4230 and 4264 to 4278 are unused here.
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
	 * An ANS ID inside the REQ list. 0x95 is 149, which is odd like the other ANS IDs.
	 */
	public static final int	TDX_ID_FUNC_ANS_ZZHCX = 0x95;
	/**
	 * 0x70 is 112, and DLYCL's 0x60 is 96. Both are even like the other REQ IDs.
	 */
	public static final int	TDX_ID_FUNC_REQ_CACHE = 0x70;
	public static final int	TDX_ID_FUNC_REQ_DLYCL = 0x60;
	/**
	 * 5003 is odd, like ZHHQZQ 5007.
	 */
	public static final int           TDX_ID_FUNC_ANS_ZHRQ   = 5003;

	public static final int TDX_ID_FUNC_REQ_FETCHPWD = 4304;

	public static final int TDX_ID_FUNC_ANS_YHLCCPZHCX = 2263;

	/**
	 * The ETF request IDs shown below use every even number from 3000 to 3040.
	 */
	public static final int TDX_ID_FUNC_REQ_ETFRGCX = 3004;
	public static final int TDX_ID_FUNC_REQ_ETFMM = 3000;

	/**
	 * In each cross-border pair, the SZ ID is the SH ID with the same suffix plus 2. For example,
	 * SHKJSGPTCX 2950 pairs with SZKJSGPTCX 2952, and SHKJLSCJCX 2974 pairs with SZKJLSCJCX 2976.
	 * The range 2950 to 2976 is fully used; 2978 is not.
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
	 * The GF IDs are the JR IDs with the same suffix plus 2. For example, WXXJRGPTCX 2980 pairs
	 * with WXGFRGPTCX 2982, and WXXJRGLSCX 2992 pairs with WXGFRGLSCX 2994.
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
}
