package com.syvitix.jyViewV2;

/**
 * Holds two kinds of int codes: TDX_ID_FUNC_* request codes and plain TDX_ID_* field codes. Values
 * repeat across the two kinds, so a number means something only once you know which kind it is.
 * For example, 948 is both TDX_ID_FUNC_REQ_YHYELSCX and TDX_ID_GZLX, and 900 is both
 * TDX_ID_FUNC_REQ_YZZZ and TDX_ID_HQ_MRSL1. Every field is a compile-time constant, so its value
 * is copied into each class that reads it. After changing a value, recompile those classes as
 * well.
 */
public class ixstdprot_wt 
{
	/**
	 * Declaration order is not numeric order; ZZXG 916 is declared after ZZYHCX 922. Only the
	 * values matter. Every TDX_ID_FUNC_REQ_* value here is even, ranging from 94 to 5006.
	 */
	public static final int TDX_ID_FUNC_SYSFIRST=100;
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
	 * The XY request codes fill 3200-3298 in steps of 2.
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
	 * The ZRT request codes fill 3400-3470 in steps of 2, and no other request code in this class
	 * falls in that range.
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
	
	public static final int TDX_ID_FUNC_SDKFRIST=5500;

	public static final int TDX_ID_FXD=700;
	/**
	 * Hex and decimal literals give plain int values. 0x04A5 is 1189, and 0x007B is 123, which
	 * puts GDDM directly before GDMC at 124. GHSL 0x48A is 1162, the same value as
	 * TDX_ID_FUNC_REQ_YYCD.
	 */
	public static final int TDX_ID_FXZT=0x04A5;
	public static final int TDX_ID_FZBL=0x04AA;
	public static final int TDX_ID_HYLL=0x04A0;
	public static final int TDX_ID_HYLXJE=0x04A1;
	public static final int TDX_ID_HYSXF=0x049F;
	public static final int TDX_ID_HYQX=0x04AB;
	public static final int TDX_ID_GPZSL=0x04A3;
	public static final int TDX_ID_GHSL=0x48A;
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
	 * GPLBP, GPLBV, GPLSP and GPLSV take the consecutive values 216-219. GPLSP 218 equals
	 * TDX_ID_FUNC_REQ_XZDDJC.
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
	 * HQ_CLOSE 946 equals TDX_ID_FUNC_REQ_ZHJZZDRLSCX, and HQ_MCJS1 930 equals
	 * TDX_ID_FUNC_REQ_YDZJCX. A single switch that uses both as case labels will not compile.
	 */
	public static final int TDX_ID_HQ_CLOSE=946;
	public static final int TDX_ID_HQ_DTJG=941;
	public static final int TDX_ID_HQ_GZQJ=944;
	/**
	 * The ten book levels use four blocks of ten codes: MRSL 900-909, MRLG 910-919, MCSL 920-929
	 * and MCJS 930-939. Within a block, level n for n from 1 to 9 is base + n - 1, and level 0 is
	 * base + 9. So MRSL3 is 902 and MRSL0 is 909. Code that builds these numbers from an index
	 * must treat 0 as a separate case.
	 */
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
	public static final int TDX_ID_HYDM=510;
	/**
	 * HYDM1-4 are 502-505 and HYMC1-4 are 506-509, followed by the unnumbered HYDM 510 and HYMC
	 * 511. For n from 1 to 4, HYMCn = HYDMn + 4; for example, HYMC2 507 = 503 + 4.
	 */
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
	 * JCJG, JCSL and JCBH repeat in sets of three with a stride of 3. Set 1 is 679, 680, 681 and
	 * set 2 is 682, 683, 684, so each set-2 code is its set-1 code plus 3. JCRQ 678 sits just
	 * before set 1.
	 */
	public static final int TDX_ID_JCBH1=681;
	public static final int TDX_ID_JCBH2=684;
	public static final int TDX_ID_JCJG1=679;
	public static final int TDX_ID_JCJG2=682;
	public static final int TDX_ID_JCRQ=678;
	public static final int TDX_ID_JCSL1=680;
	public static final int TDX_ID_JCSL2=683;
	/**
	 * JDJSJET, JDJSJET1 and JDJSJET2 take the consecutive values 378-380, with the unnumbered one
	 * first.
	 */
	public static final int TDX_ID_JDJSJET=378;
	public static final int TDX_ID_JDJSJET1=379;
	public static final int TDX_ID_JDJSJET2=380;
	public static final int TDX_ID_JF=726;
	public static final int TDX_ID_JGBDFD=545;
	public static final int TDX_ID_JGBZ=618;
	
}
