package com.syvitix.jyViewV2;

/**
 * Request function IDs as compile-time int constants. The compiler copies a static final int set
 * from a literal into every class that reads it. Editing a value here reaches other classes only
 * after they are recompiled too. Nothing ties these ints together, so a duplicate value would
 * compile without warning. As written, every value in the class is distinct.
 */
public class ixstdprot_wt
{
	/**
	 * This is the lowest ID here and the only odd one. Every other constant in the class is even,
	 * and neighbours in a group sit 2 apart.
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
	/**
	 * These two fall inside the KFSJJ numbering (2100 to 2184) at 2140 and 2142. No KFSJJ constant
	 * may reuse them.
	 */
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
	
	/**
	 * At 3212 this stands apart from every other group. Only the 4306 to 4578 block is higher.
	 */
	public static final int TDX_ID_FUNC_REQ_FXYZCCX           = 3212;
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
	 * The HH group takes 990, 992, 994 and 996, listed out of numeric order.
	 */
	public static final int TDX_ID_FUNC_REQ_HHYHCX            = 992;
	public static final int TDX_ID_FUNC_REQ_HHYWCZ            = 990;
	public static final int TDX_ID_FUNC_REQ_HHHLCX            = 994;
	public static final int TDX_ID_FUNC_REQ_HHWTCX            = 996;
	/**
	 * The KFSJJ group spans 2100 to 2184 in steps of 2 and is not listed in numeric order. 2140
	 * and 2142 belong to the LOFJJFH constants above. No constant in this class takes 2160.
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
	 * The LOF group runs 1196 to 1208. It ends just below TDX_ID_FUNC_REQ_FSGFCX at 1210.
	 */
	public static final int TDX_ID_FUNC_REQ_LOFHBXGDMCX       = 1196;
	public static final int TDX_ID_FUNC_REQ_LOFFCXGDMCX       = 1198;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWDRWTCX     = 1200;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWLSWTCX     = 1202;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWDRCJCX     = 1204;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWLSCJCX     = 1206;
	public static final int TDX_ID_FUNC_REQ_LOFPHYWCDCX       = 1208;
	/**
	 * The LCCP group starts at 2200, directly above the KFSJJ range. Its ZZJH entries run 2216 to
	 * 2240.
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
	/**
	 * The LCCPZR entries run 2244 to 2252, but HQCX (2246) comes before DMCX (2244). No constant
	 * here takes 2242.
	 */
	public static final int TDX_ID_FUNC_REQ_LCCPZRHQCX       = 2246;
	public static final int TDX_ID_FUNC_REQ_LCCPZRDMCX       = 2244;
	public static final int TDX_ID_FUNC_REQ_LCCPZRCDCX       = 2248;
	public static final int TDX_ID_FUNC_REQ_LCCPZRWTCX       = 2250;
	public static final int TDX_ID_FUNC_REQ_LCCPZRCJCX       = 2252;
	public static final int TDX_ID_FUNC_REQ_LCCPQYJYCX       = 2254;
	/**
	 * At 2320 this sits well past the rest of the LCCP block, which ends at 2254.
	 */
	public static final int TDX_ID_FUNC_REQ_LCCPQKEDLBCX     = 2320;
	
	/**
	 * These three (1854 to 1858) come before GPZYHG in the file but lie above its range of 1800 to
	 * 1826.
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
	
	/**
	 * The JJZX group covers 2500 to 2520 in steps of 2, listed out of order.
	 */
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
	
	/**
	 * These two sit at 2850 and 2852, apart from every other group.
	 */
	public static final int TDX_ID_FUNC_REQ_JYSCNJJDMCX       = 2850;
	public static final int TDX_ID_FUNC_REQ_JYSCNJJCFGCX      = 2852;
	
	/**
	 * The GZYFX IDs (1280 to 1286) sit just below the GGQQ range, which starts at
	 * TDX_ID_FUNC_REQ_GGQQYWCZ = 1294.
	 */
	public static final int TDX_ID_FUNC_REQ_GZYFXDQCJHZCX      = 1286;
	public static final int TDX_ID_FUNC_REQ_GZYFXDQCJMXCX      = 1284;
	public static final int TDX_ID_FUNC_REQ_GZYFXDRWTCX        = 1280;
	public static final int TDX_ID_FUNC_REQ_GZYFXLSWTCX        = 1282;
	/**
	 * 110 belongs with the small IDs further down (98 to 172), not with the MOBILE block that
	 * follows.
	 */
	public static final int TDX_ID_FUNC_REQ_JSKMS             = 110;
	/**
	 * The MOBILE group spans 502 to 702. Its ETF pair (700, 702) is well above the rest, which
	 * stop at 576.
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
	 * 2048 is listed first but lies inside the HZHG range of 2002 to 2054. No constant here takes
	 * 2050 or 2052.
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
	/**
	 * These small IDs (98 to 172) share no prefix. They stay below the FW block, which starts at
	 * 0X12E (302). TDX_ID_FUNC_REQ_FQZQ at 300 sits just under that block.
	 */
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
	 * The FW group is written in hex: 0X12E = 302 up to 0X168 = 360, all even. A decimal constant
	 * added elsewhere must not land in that range, for example 0X140 = 320.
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
	/**
	 * Listed last, but 0X13E = 318 fills the gap between ZJLS (0X13C = 316) and ZXLMCX (0X140 =
	 * 320).
	 */
	public static final int TDX_ID_FUNC_REQ_FW_PLHQCX   = 0X13E;
	/**
	 * 950 sits between TDX_ID_FUNC_REQ_KQZJCX (920) and the HH group (990 to 996).
	 */
	public static final int TDX_ID_FUNC_REQ_JHZZLSCX = 950;
	
	/**
	 * The highest IDs in the class, 4306 to 4578, are in two blocks. The first uses 4306, 4312,
	 * 4514, 4518 and 4522.
	 */
	public static final int TDX_ID_FUNC_REQ_GETCSIGNKEY = 4514;
	public static final int TDX_ID_FUNC_REQ_GETCCODE    = 4518;
	public static final int TDX_ID_FUNC_REQ_FREEMACHINE = 4522;
	public static final int TDX_ID_FUNC_REQ_FETCHUSERACCOUNT = 4306;
	public static final int TDX_ID_FUNC_REQ_GETACTIVECODE= 4312;

	/**
	 * The second block runs 4554 and 4566 to 4578 in steps of 2, listed out of order. No constant
	 * here takes 4556 to 4564.
	 */
	public static final int TDX_ID_FUNC_REQ_FREEZECER = 4554;
	public static final int TDX_ID_FUNC_REQ_GETDOWNCODE = 4570;
	public static final int TDX_ID_FUNC_REQ_JYCERTQM = 4568;
	public static final int TDX_ID_FUNC_REQ_JYRAREQINFO = 4566;
	public static final int TDX_ID_FUNC_REQ_GFTREG = 4572;
	public static final int TDX_ID_FUNC_REQ_GFTXGMM = 4578;
	public static final int TDX_ID_FUNC_REQ_GFTJY = 4574;
	public static final int TDX_ID_FUNC_REQ_GFTMSG = 4576;
	
}
