/*
 * Maps small integer ids to display labels: public int constants name each id, and GetQsNameById
 * turns an id back into its label through one switch. The constants run from NORMAL at 0 up to
 * PYGJHK at 129, with no constant for 128, plus ZSQH at 200 and TDX at 999 outside that run. Most
 * labels end in the id's own number, while NORMAL, MNJY, MNCS and MNCP carry their own text. The
 * class holds no state, so the lookup needs no setup before a call, and an id with no case yields
 * an empty string.
 */
package com.syvitix.tdxUtil;

/**
 * All members are static, so callers write QsID.HTZQ or QsID.GetQsNameById(...) without creating
 * an instance.
 */
public class QsID {
	/**
	 * Id 0 gets its own text label rather than a numbered one; since an int field that is never
	 * assigned holds 0 in Java, such an id would resolve to this label.
	 */
	static public final int NORMAL = 0;
	static public final int CJZQ = 1;
	static public final int DYCY = 2;
	static public final int DGZQ = 3;
	static public final int GXZQ = 4;
	static public final int HTZQ = 5;
	static public final int LHZQ = 6;
	static public final int PAZQ = 7;
	static public final int TQZQ = 8;
	static public final int MAZQ = 9;
	static public final int JQZQ = 10;
	static public final int TTZQ = 11;
	static public final int GFZQ = 12;
	static public final int DTZQ = 13;
	static public final int HXZQ = 14;
	static public final int XYZQ = 15;
	static public final int ZSZQ = 16;
	static public final int JYZQ = 17;
	static public final int ZXJT = 18;
	static public final int YNHT = 19;
	static public final int CCZQ = 20;
	static public final int HYZQ = 21;
	static public final int GTJA = 22;
	static public final int SJZQ = 23;
	static public final int AXZQ = 24;
	static public final int CFZQ = 25;
	static public final int DXZQ = 26;
	static public final int YHZQ = 27;
	static public final int GDZQ = 28;
	static public final int YDZQ = 29;
	static public final int DBZQ = 30;
	static public final int NJZQ = 31;
	static public final int ZXZQ = 32;
	static public final int SHZQ = 33;
	static public final int HBZQ = 34;
	static public final int AJZQ = 35;
	static public final int QLZQ = 36;
	static public final int ZYGJ = 37;
	static public final int MZZQ = 38;
	static public final int XCZQ = 39;
	static public final int GJZQ = 40;
	static public final int SCZQ = 41;
	static public final int GLZQ = 42;
	static public final int HLZQ = 43;
	static public final int HFZQ = 44;
	static public final int GYZQ = 45;
	static public final int GZZQ = 46;
	static public final int FZZQ = 47;
	static public final int BHZQ = 48;
	static public final int XNZQ = 49;
	static public final int XSDZQ = 50;
	static public final int ZTZQ = 51;
	static public final int HRZQ = 52;
	static public final int SYWG = 53;
	static public final int SHHX = 54;
	static public final int NJHT = 55;
	static public final int JLDB = 56;
	static public final int MSZQ = 57;
	static public final int SXDT = 58;
	static public final int ZCZQ = 59;
	static public final int XMZQ = 60;
	static public final int DFZQ = 61;
	static public final int YTZQ = 62;
	static public final int ZXGJHK = 63;
	static public final int GDKGHK = 64;
	static public final int ZSXGHK = 65;
	static public final int BDZQHK = 66;
	static public final int JNZQ = 67;
	static public final int WHZQ = 68;
	static public final int HKZQ = 69;
	static public final int ZXWT = 70;
	static public final int XDZQ = 71;
	static public final int WKZQ = 72;
	static public final int JHZQ = 73;
	static public final int HCZQ = 74;
	static public final int TPYZQ = 75;
	static public final int GHZQ = 76;
	static public final int DHZQ = 77;
	static public final int XBZQ = 78;
	static public final int SXZQ = 79;
	static public final int KYZQ = 80;
	static public final int HAZQ = 81;
	static public final int GXZQHK = 82;
	static public final int GSZQ = 83;
	static public final int ZJZXJT = 84;
	static public final int SCHX = 85;
	static public final int XHJHK = 86;
	static public final int QFZQHK = 87;
	static public final int RFZQHK = 88;
	static public final int WLZQ = 89;
	static public final int LNZT = 90;
	static public final int XDGJHK = 91;
	static public final int NMHT = 92;
	static public final int TFZQ = 93;
	static public final int GSHL = 94;
	static public final int RXZQ = 95;
	static public final int ZHZQ = 96;
	static public final int DFXGHK = 97;
	static public final int CTZQ = 98;
	static public final int YFJHK = 99;
	static public final int NFJJ = 100;
	static public final int YXZQHK = 101;
	static public final int SHHT = 102;
	static public final int DWZQ = 103;
	static public final int ZJZS = 104;
	static public final int JDTZHK = 105;
	static public final int LXZQ = 106;
	static public final int CFLA = 107;
	static public final int GYXGHK = 108;
	static public final int XZTX = 109;
	static public final int ZYZQ = 110;
	static public final int BJGD = 111;
	static public final int QLGJHK = 112;
	static public final int JHZQHK = 113;
	static public final int ZJZQ = 114;
	static public final int MNJY = 115; //模拟交易
	/**
	 * Value 116 sits between MNJY and MNCS and, unlike its neighbours, gets a numbered label.
	 */
	static public final int SXZY = 116;
	static public final int MNCS = 117; //模拟测试
	static public final int MNCP = 118; //模拟操盘
	static public final int XZHK = 119;
	static public final int FZHK = 120;
	static public final int HJZQ = 121;
	static public final int JZZQ = 122;
	static public final int SCCC = 123;
	static public final int DXHK = 124;
	static public final int GYGJ = 125;
	static public final int CSJRHK = 126;
	static public final int SHHJ = 127;
	/**
	 * Value 128 is skipped, so GetQsNameById(128) matches no case and returns an empty string;
	 * giving 128 a label would need both a new constant and a new case.
	 */
	static public final int PYGJHK = 129;
	/**
	 * Holds 118, the same value as MNCP; GetQsNameById never consults it, so ids above it still
	 * resolve to their labels.
	 */
	static public final int MAX_QSID = 118;
	/**
	 * Lies far outside the main run of ids; it still resolves because the switch matches exact
	 * values, not a range.
	 */
	static public final int TDX = 999;
	/**
	 * Declared after MAX_QSID and TDX but still a plain exact-value id, handled by its own case
	 * near the end of the switch.
	 */
	static public final int ZSQH = 200;
	
	/**
	 * Looks the id up in the switch and returns the matching label; ids with no case, such as -1,
	 * 128 or 500, fall through to the empty string, so the result is never null. Example:
	 * GetQsNameById(5) hits case HTZQ and returns the label ending in 5.
	 */
	static public String GetQsNameById(int nQsId)
	{
		// Starting from an empty string is what makes unknown ids return "" instead of null.
		String szQsName = "";
		// Case labels must be compile-time constants with distinct values, so the static final
		// ints can be used directly here, and adding a case whose constant repeats another case's
		// value stops the class from compiling.
		switch(nQsId)
		{
			// Cases are matched by value, not tried in order, so TDX being listed first does not
			// change any result.
			case TDX: szQsName = "示例机构999"; break;
			// Every case ends in break; without it control would fall into the next case and the
			// label would be overwritten by the following one.
			case NORMAL: szQsName = "通用"; break;
			case CJZQ: szQsName = "示例机构1"; break;
			case DYCY: szQsName = "示例机构2"; break;
			case DGZQ: szQsName = "示例机构3"; break;
			case GXZQ: szQsName = "示例机构4"; break;
			case HTZQ: szQsName = "示例机构5"; break;
			case LHZQ: szQsName = "示例机构6"; break;
			case PAZQ: szQsName = "示例机构7"; break;
			case TQZQ: szQsName = "示例机构8"; break;
			case MAZQ: szQsName = "示例机构9"; break;
			case JQZQ: szQsName = "示例机构10"; break;
			case TTZQ: szQsName = "示例机构11"; break;
			case GFZQ: szQsName = "示例机构12"; break;
			case DTZQ: szQsName = "示例机构13"; break;
			case HXZQ: szQsName = "示例机构14"; break;
			case XYZQ: szQsName = "示例机构15"; break;
			case ZSZQ: szQsName = "示例机构16"; break;
			case JYZQ: szQsName = "示例机构17"; break;
			case ZXJT: szQsName = "示例机构18"; break;
			case YNHT: szQsName = "示例机构19"; break;
			case CCZQ: szQsName = "示例机构20"; break;
			case HYZQ: szQsName = "示例机构21"; break;
			case GTJA: szQsName = "示例机构22"; break;
			case SJZQ: szQsName = "示例机构23"; break;
			case AXZQ: szQsName = "示例机构24"; break;
			case CFZQ: szQsName = "示例机构25"; break;
			case DXZQ: szQsName = "示例机构26"; break;
			case YHZQ: szQsName = "示例机构27"; break;
			case GDZQ: szQsName = "示例机构28"; break;
			case YDZQ: szQsName = "示例机构29"; break;
			case DBZQ: szQsName = "示例机构30"; break;
			case NJZQ: szQsName = "示例机构31"; break;
			case ZXZQ: szQsName = "示例机构32"; break;
			case SHZQ: szQsName = "示例机构33"; break;
			case HBZQ: szQsName = "示例机构34"; break;
			case AJZQ: szQsName = "示例机构35"; break;
			case QLZQ: szQsName = "示例机构36"; break;
			case ZYGJ: szQsName = "示例机构37"; break;
			case MZZQ: szQsName = "示例机构38"; break;
			case XCZQ: szQsName = "示例机构39"; break;
			case GJZQ: szQsName = "示例机构40"; break;
			case SCZQ: szQsName = "示例机构41"; break;
			case GLZQ: szQsName = "示例机构42"; break;
			case HLZQ: szQsName = "示例机构43"; break;
			case HFZQ: szQsName = "示例机构44"; break;
			case GYZQ: szQsName = "示例机构45"; break;
			case GZZQ: szQsName = "示例机构46"; break;
			case FZZQ: szQsName = "示例机构47"; break;
			case BHZQ: szQsName = "示例机构48"; break;
			case XNZQ: szQsName = "示例机构49"; break;
			case XSDZQ: szQsName = "示例机构50"; break;
			case ZTZQ: szQsName = "示例机构51"; break;
			case HRZQ: szQsName = "示例机构52"; break;
			case SYWG: szQsName = "示例机构53"; break;
			case SHHX: szQsName = "示例机构54"; break;
			case NJHT: szQsName = "示例机构55"; break;
			case JLDB: szQsName = "示例机构56"; break;
			case MSZQ: szQsName = "示例机构57"; break;
			case SXDT: szQsName = "示例机构58"; break;
			case ZCZQ: szQsName = "示例机构59"; break;
			case XMZQ: szQsName = "示例机构60"; break;
			case DFZQ: szQsName = "示例机构61"; break;
			case YTZQ: szQsName = "示例机构62"; break;
			case ZXGJHK: szQsName = "示例机构63"; break;
			case GDKGHK: szQsName = "示例机构64"; break;
			case ZSXGHK: szQsName = "示例机构65"; break;
			case BDZQHK: szQsName = "示例机构66"; break;
			case JNZQ: szQsName = "示例机构67"; break;
			case WHZQ: szQsName = "示例机构68"; break;
			case HKZQ: szQsName = "示例机构69"; break;
			case ZXWT: szQsName = "示例机构70"; break;
			case XDZQ: szQsName = "示例机构71"; break;
			case WKZQ: szQsName = "示例机构72"; break;
			case JHZQ: szQsName = "示例机构73"; break;
			case HCZQ: szQsName = "示例机构74"; break;
			case TPYZQ: szQsName = "示例机构75"; break;
			case GHZQ: szQsName = "示例机构76"; break;
			case DHZQ: szQsName = "示例机构77"; break;
			case XBZQ: szQsName = "示例机构78"; break;
			case SXZQ: szQsName = "示例机构79"; break;
			case KYZQ: szQsName = "示例机构80"; break;
			case HAZQ: szQsName = "示例机构81"; break;
			case GXZQHK: szQsName = "示例机构82"; break;
			case GSZQ: szQsName = "示例机构83"; break;
			case ZJZXJT: szQsName = "示例机构84"; break;
			case SCHX: szQsName = "示例机构85"; break;
			case XHJHK: szQsName = "示例机构86"; break;
			case QFZQHK: szQsName = "示例机构87"; break;
			case RFZQHK: szQsName = "示例机构88"; break;
			case WLZQ: szQsName = "示例机构89"; break;
			case LNZT: szQsName = "示例机构90"; break;
			case XDGJHK: szQsName = "示例机构91"; break;
			case NMHT: szQsName = "示例机构92"; break;
			case TFZQ: szQsName = "示例机构93"; break;
			case GSHL: szQsName = "示例机构94"; break;
			case RXZQ: szQsName = "示例机构95"; break;
			case ZHZQ: szQsName = "示例机构96"; break;
			case DFXGHK: szQsName = "示例机构97"; break;
			case CTZQ: szQsName = "示例机构98"; break;
			case YFJHK: szQsName = "示例机构99"; break;
			case NFJJ: szQsName = "示例机构100"; break;
			case YXZQHK: szQsName = "示例机构101"; break;
			case SHHT: szQsName = "示例机构102"; break;
			case DWZQ: szQsName = "示例机构103"; break;
			case ZJZS: szQsName = "示例机构104"; break;
			case JDTZHK: szQsName = "示例机构105"; break;
			case LXZQ: szQsName = "示例机构106"; break;
			case CFLA: szQsName = "示例机构107"; break;
			case GYXGHK: szQsName = "示例机构108"; break;
			case XZTX: szQsName = "示例机构109"; break;
			case ZYZQ: szQsName = "示例机构110"; break;
			case BJGD: szQsName = "示例机构111"; break;
			case QLGJHK: szQsName = "示例机构112"; break;
			case JHZQHK: szQsName = "示例机构113"; break;
			case ZJZQ: szQsName = "示例机构114"; break;
			// These three simulated-trading ids return the same text as the comments on their
			// constants instead of a numbered label.
			case MNJY: szQsName = "模拟交易"; break;
			case SXZY: szQsName = "示例机构116"; break;
			case MNCS: szQsName = "模拟测试"; break;
			case MNCP: szQsName = "模拟操盘"; break;
			case XZHK: szQsName = "示例机构119"; break;
			case FZHK: szQsName = "示例机构120"; break;
			case HJZQ: szQsName = "示例机构121"; break;
			case JZZQ: szQsName = "示例机构122"; break;
			case SCCC: szQsName = "示例机构123"; break;
			case DXHK: szQsName = "示例机构124"; break;
			case GYGJ: szQsName = "示例机构125"; break;
			case CSJRHK: szQsName = "示例机构126"; break;
			case SHHJ: szQsName = "示例机构127"; break;
			case PYGJHK: szQsName = "示例机构129"; break;
			// ZSQH is listed last though 200 is below TDX's 999; case order only affects reading.
			case ZSQH: szQsName = "示例机构200"; break;
		}
		
		// Holds either the label from the matched case or the initial empty string.
		return szQsName;
	}
}
