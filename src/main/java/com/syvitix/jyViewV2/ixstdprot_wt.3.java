package com.syvitix.jyViewV2;

/**
 * Public integer constants that identify answer function codes.
 */
public class ixstdprot_wt {
    /**
     * Every value in this class is odd, and no two constants share a value. Keep both true for new
     * codes, because a switch that lists two constants with the same value does not compile.
     */
    public static final int TDX_ID_FUNC_ANS_HHYWCZ = 991;
    public static final int TDX_ID_FUNC_ANS_HHYHCX = 993;
    public static final int TDX_ID_FUNC_ANS_HHHLCX = 995;
    public static final int TDX_ID_FUNC_ANS_HHWTCX = 997;
    /**
     * These two do not follow each other in value (1159 and 1341), even though they sit together.
     */
    public static final int TDX_ID_FUNC_ANS_IPOXXCX = 1159;
    public static final int TDX_ID_FUNC_ANS_IPOXGSGEDCX = 1341;

    /**
     * Two neighbouring values, 139 and 141.
     */
    public static final int TDX_ID_FUNC_ANS_HQWJNR              = 139;
    public static final int TDX_ID_FUNC_ANS_HQZHZTBZ            = 141;

    /**
     * This block mixes several name prefixes and is not in numeric order. For example, 2143 is
     * declared before 2141, and 1197 comes after 1287, so do not assume a position from a value.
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
    public static final int TDX_ID_FUNC_ANS_LOFJJFH           = 2143;
    public static final int TDX_ID_FUNC_ANS_LOFJJFHCX         = 2141;
    /**
     * The three codes 167, 169 and 171 are consecutive odd values. The 155 declared after them
     * falls outside that run.
     */
    public static final int TDX_ID_FUNC_ANS_KHYLXXCX          = 167;
    public static final int TDX_ID_FUNC_ANS_KHYLXXXG          = 169;
    public static final int TDX_ID_FUNC_ANS_KHCZQR            = 171;
    public static final int TDX_ID_FUNC_ANS_KHJBXXCX          = 155;
    /**
     * 1855, 1857 and 1859 form a run of three, while the codes that follow sit between 1803 and
     * 1827 out of order.
     */
    public static final int TDX_ID_FUNC_ANS_GPZY_KRKLBCX      = 1855;
    public static final int TDX_ID_FUNC_ANS_GPZY_KCKLBCX      = 1857;
    public static final int TDX_ID_FUNC_ANS_GPZY_CRKWTCX      = 1859;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_SQCX       = 1803;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_YQYRCFCX   = 1825;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_RCFCX      = 1813;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_YWCZXXCX   = 1827;
    public static final int TDX_ID_FUNC_ANS_GPZYHG_QYCX       = 1807;

    /**
     * 4303 has no neighbour in this block. The nearest value, 4301, is declared at the end of the
     * class.
     */
    public static final int TDX_ID_FUNC_ANS_OPMYSTOCK         = 4303;

    /**
     * This group covers 2171 to 2177 but is declared in the order 2175, 2177, 2173, 2171.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHCX     = 2175;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHPZ     = 2177;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHQX     = 2173;
    public static final int TDX_ID_FUNC_ANS_KFSJJDQDESHSZ     = 2171;

    /**
     * Codes with this prefix are spread over several blocks from here down to the block at 147.
     * Together they use odd values from 2101 to 2185. Check all of these blocks before picking a
     * new value in that range.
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

    /**
     * 2127 and 2185 belong to the same 2101 to 2185 range as the blocks around them.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJZHCX         = 2127;
    public static final int TDX_ID_FUNC_ANS_KFSJJJGDCX        = 2185;

    /**
     * 2125 to 2157 here fill gaps left by the blocks above.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJCXGSDM       = 2125;
    public static final int TDX_ID_FUNC_ANS_KFSJJFXXXCX       = 2145;
    public static final int TDX_ID_FUNC_ANS_KFSJJZZKH         = 2147;
    public static final int TDX_ID_FUNC_ANS_KFSJJXYCXKT       = 2157;

    /**
     * A run from 2163 to 2169, then 2179 and 2181. The values 2171 to 2177 between them are used
     * by the group declared first in this range.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJFJYWTCX      = 2163;
    public static final int TDX_ID_FUNC_ANS_KFSJJFJYDRWTCX    = 2165;
    public static final int TDX_ID_FUNC_ANS_KFSJJFXKCSDMCX    = 2167;
    public static final int TDX_ID_FUNC_ANS_KFSJJFLCX         = 2169;
    public static final int TDX_ID_FUNC_ANS_KFSJJDMXGXXCX     = 2179;
    public static final int TDX_ID_FUNC_ANS_KFSJJGSXGXXCX     = 2181;

    public static final int TDX_ID_FUNC_ANS_KHZX              = 117;

    public static final int TDX_ID_FUNC_ANS_HQXYNR            = 1155;

    /**
     * The only group declared in strict numeric order over its whole span: 2501 to 2521 in steps
     * of 2, eleven codes.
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
     * Sorted by name rather than by value. The values run from 2003 to 2055, with gaps at 2051 and
     * 2053.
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
     * Mixed block. 99 and 111 sit far below the 2851 to 4569 values that follow. 4567 and 4569 are
     * declared in reverse order, and so are 2851 and 2853.
     */
    public static final int TDX_ID_FUNC_ANS_JCKHJY                  = 99;
    public static final int TDX_ID_FUNC_ANS_JSKMS                   = 111;
    public static final int TDX_ID_FUNC_ANS_JYCERTQM                = 4569;
    public static final int TDX_ID_FUNC_ANS_JYRAREQINFO             = 4567;
    public static final int TDX_ID_FUNC_ANS_JYSCNJJCFGCX            = 2853;
    public static final int TDX_ID_FUNC_ANS_JYSCNJJDMCX             = 2851;

    /**
     * These four fill holes in the 2101 to 2185 range: 2109, 2113, 2117 and 2183.
     */
    public static final int TDX_ID_FUNC_ANS_KFSJJCJCX               = 2113;
    public static final int TDX_ID_FUNC_ANS_KFSJJDMCX               = 2117;
    public static final int TDX_ID_FUNC_ANS_KFSJJDZDCX              = 2183;
    public static final int TDX_ID_FUNC_ANS_KFSJJWTCX               = 2109;

    /**
     * 101 is next to 99, which is declared a few lines above.
     */
    public static final int TDX_ID_FUNC_ANS_KHJY                    = 101;

    /**
     * Sorted by name. Values run from 2201 to 2255, plus 2321. 2257 to 2319 are not used here.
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
     * 1199 falls between 1197 and 1201, which are declared in the earlier block with the same
     * prefix.
     */
    public static final int TDX_ID_FUNC_ANS_LOFFCXGDMCX             = 1199;

    /**
     * Sorted by name, not value, over the range 501 to 797. Used values: 501 to 553, 561 to 579,
     * 601 to 649, 701 and 703, 751 to 759, and 791 to 797, always odd. The open values inside that
     * span are 555 to 559, 581 to 599, 651 to 699, 705 to 749 and 761 to 789.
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
     * Two values with a wide gap between them: 4509 and 4543.
     */
    public static final int TDX_ID_FUNC_ANS_MODAPWD                 = 4509;
    public static final int TDX_ID_FUNC_ANS_MODQAPROT               = 4543;

    /**
     * Sorted by name. The values cover every odd number from 2267 to 2283.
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
     * The last two codes are 4231 and 4301. 4301 is two below the 4303 declared near the middle of
     * the class.
     */
    public static final int TDX_ID_FUNC_ANS_OTHERCA_BASEFUN         = 4231;
    public static final int TDX_ID_FUNC_ANS_OTHERCA_GETYZM          = 4301;
}
