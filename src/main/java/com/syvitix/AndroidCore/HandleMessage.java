/*
 * Defines the integer message codes shared across the program and, in a nested class, a set of
 * string keys for named colors; there are no methods and no mutable state. Codes are split into
 * two ranges. The NDK range starts at 1<<28 and is carved into sixteen blocks of 4096 codes, each
 * built from a private base. The JAVA range starts just past the NDK range's top, with a second
 * block one 4096 step higher. Each public code is its block base plus a small hex offset. Every
 * field is a compile-time constant, so it can be used as a switch case label.
 */
package com.syvitix.AndroidCore;

/**
 * Every int field here is static final with a constant initializer, so javac copies its value into
 * each class that reads it. After a value is edited, another class sees the new number only once
 * that class is recompiled as well. Because these are compile-time constants, a switch that lists
 * two of them with equal values fails to compile. That is why a new code must take an offset not
 * already used in its block.
 */
public class HandleMessage {
	/**
	 * Lower bound of the NDK range; 1<<28 sets bit 28 alone. Every NDK block base below adds k<<12
	 * to this value, with k from 0 to 15. All NDK codes declared here therefore fall between
	 * 268435456 and 268435456 + 16*4096 - 1 = 268500991, far below the range's upper bound.
	 */
	public static final int TDXMSG_NDK_USER = (1<<28);//268435456  
	/**
	 * Inclusive upper bound of the NDK range: 1073741824 + 268435456 - 1. The range holds 1<<30
	 * values, from 268435456 through 1342177279. A code c belongs to it when NDK_USER <= c && c <=
	 * NDK_USER_MAX.
	 */
	public static final int TDXMSG_NDK_USER_MAX = (1<<30) + (1<<28) - 1;//1342177279
	/**
	 * Starts exactly one past NDK_USER_MAX (1342177279 + 1), so the NDK and JAVA ranges touch
	 * without overlapping. Block arithmetic in the JAVA range uses this value as its origin, just
	 * as NDK_USER does for the NDK range.
	 */
	public static final int TDXMSG_JAVA_USER = (1<<30) + (1<<28);//1342177280
	/**
	 * In Java int arithmetic, 1<<31 is Integer.MIN_VALUE (-2147483648), and subtracting 1 wraps
	 * around to 2147483647, which is Integer.MAX_VALUE. Any int at or above JAVA_USER therefore
	 * passes an upper-bound check against this field. The JAVA range spans 2147483647 - 1342177280
	 * + 1 = 805306368 values.
	 */
	public static final int TDXMSG_JAVA_USER_MAX = (1<<31) - 1;//2147483647

	/**
	 * A plain literal, not built from either base. At 138 it is below NDK_USER (268435456), so a
	 * range test against NDK_USER..NDK_USER_MAX or JAVA_USER..JAVA_USER_MAX places it in neither
	 * range.
	 */
	public static final int TDXMSG_TAAPIXGRESULT = 138;

	/**
	 * Block 0 of the NDK range. Since 0<<12 is 0, this base equals NDK_USER itself. The pattern
	 * for all sixteen NDK bases is NDK_USER + (k<<12), so block k starts k*4096 above NDK_USER.
	 * Any code can be split back into its parts: (code - NDK_USER) >> 12 gives k, and (code -
	 * NDK_USER) & 0xFFF gives the offset. Offsets start at 1, so no public code equals a base.
	 */
	private static final int TDXMSG_NDK_CTRLBTNBASE = TDXMSG_NDK_USER + (0<<12);//268435456
	/**
	 * Offset 0x0001 in block 0. Tracing the decoding: 268435457 - 268435456 = 1, 1 >> 12 = 0, and
	 * 1 & 0xFFF = 1.
	 */
	public static final int TDXMSG_CTRLBTN_SETFONT = TDXMSG_NDK_CTRLBTNBASE+0x0001; // 268435457
	public static final int TDXMSG_CTRLBTN_SETTEXT = TDXMSG_NDK_CTRLBTNBASE+0x0002; // 268435458
	public static final int TDXMSG_CTRLBTN_CLICK = TDXMSG_NDK_CTRLBTNBASE+0x0003; // 268435459
	public static final int TDXMSG_SETENABLESTATE = TDXMSG_NDK_CTRLBTNBASE+0x0004; // 268435460
	public static final int TDXMSG_SETBTNRESNAME = TDXMSG_NDK_CTRLBTNBASE+0x0005; // 268435461
	public static final int TDXMSG_SETBTNTEXTCOLOR = TDXMSG_NDK_CTRLBTNBASE+0x0006; // 268435462

	/**
	 * Block 1: 1<<12 = 4096 is added to NDK_USER. This block has a single public code, at offset
	 * 1.
	 */
	private static final int TDXMSG_NDK_HQZXBASE = TDXMSG_NDK_USER + (1<<12);//268439552
	public static final int  TDXMSG_HQZX_OPENCONT = TDXMSG_NDK_HQZXBASE+0x0001; //268439553

	/**
	 * Block 2 starts 2<<12 = 8192 above NDK_USER. Its codes use offsets 1 through 8.
	 */
	private static final int TDXMSG_NDK_HQZXCONTBASE = TDXMSG_NDK_USER + (2<<12);//268443648
	public static final int  TDXMSG_HQZXCONT_SETCONT = TDXMSG_NDK_HQZXCONTBASE+0x0001;//268443649
	/**
	 * The parentheses around the base change nothing, because + is evaluated left to right either
	 * way. The value is the block 2 base plus 2, the same form as its neighbor above.
	 */
	public static final int  TDXMSG_HQZX_SETBKGCOLOR = (TDXMSG_NDK_HQZXCONTBASE)+0x0002;//268443650
	public static final int  TDXMSG_HQZX_SETTEXTCOLOR = (TDXMSG_NDK_HQZXCONTBASE)+0x0003;//268443651
	public static final int  TDXMSG_HQZX_SETFONT = (TDXMSG_NDK_HQZXCONTBASE)+0x0004;//268443652
	public static final int  TDXMSG_HQZX_SETBOLD = (TDXMSG_NDK_HQZXCONTBASE)+0x0005;//268443653
	public static final int  TDXMSG_HQZX_SETUNDERLINE = (TDXMSG_NDK_HQZXCONTBASE)+0x0006;//268443654
	public static final int  TDXMSG_HQZX_SETTITLE = (TDXMSG_NDK_HQZXCONTBASE)+0x0007;//268443655
	public static final int  TDXMSG_HQZX_SETSUBTITLE = (TDXMSG_NDK_HQZXCONTBASE)+0x0008;//268443656
	
	/**
	 * Block 3 starts 3<<12 = 12288 above NDK_USER and holds offsets 1 to 3. Its offset pattern of
	 * SETFONT, SETTEXT, then a color code mirrors block 0's first offsets. The full values differ
	 * only by the 12288 between the two bases.
	 */
	private static final int TDXMSG_NDK_CTRLDLGTITLEBASE = TDXMSG_NDK_USER + (3<<12);//268447744
	public static final int TDXMSG_CTRLDLGTITLE_SETFONT = TDXMSG_NDK_CTRLDLGTITLEBASE+0x0001; // 268447745
	public static final int TDXMSG_CTRLDLGTITLE_SETTEXT = TDXMSG_NDK_CTRLDLGTITLEBASE+0x0002; // 268447746
	public static final int TDXMSG_CTRLDLGTITLE_SETTEXTCOLOR = TDXMSG_NDK_CTRLDLGTITLEBASE+0x0003; // 268447747

	/**
	 * Block 4 starts 4<<12 = 16384 above NDK_USER. Its three codes take offsets 1, 2 and 3. The
	 * JAVA range has separate codes with similar names (TDXMSG_DIALOG_SELROW, TDXMSG_DIALGO_CLICK)
	 * whose values are unrelated to these.
	 */
	private static final int TDXMSG_NDK_DIALOGBASE = TDXMSG_NDK_USER + (4<<12);//268451840
	public static final int TDXMSG_DIALOGNDK_SELROW = TDXMSG_NDK_DIALOGBASE + 0x0001; //268451841
	public static final int TDXMSG_DIALOGNDK_CLICKOK = TDXMSG_NDK_DIALOGBASE + 0x0002; //268451842
	public static final int TDXMSG_DIALOGNDK_CLICKCANCEL = TDXMSG_NDK_DIALOGBASE + 0x0003; //268451843

	/**
	 * Block 5 starts 5<<12 = 20480 above NDK_USER and defines a set/get pair at offsets 1 and 2.
	 */
	private static final int TDXMSG_NDK_JYWEBVIEWBASE = TDXMSG_NDK_USER + (5<<12);//268455936
	public static final int TDXMSG_JYWEBVIEW_SETJSONDATA = TDXMSG_NDK_JYWEBVIEWBASE + 0x0001; //268455937
	public static final int TDXMSG_JYWEBVIEW_GETJSONDATA = TDXMSG_NDK_JYWEBVIEWBASE + 0x0002; //268455938
	
	/**
	 * Block 6 starts 6<<12 = 24576 above NDK_USER. Its offsets run without gaps from 0x0001 to
	 * 0x000A. Several names here (LOADFIRSTVIEW, EXITAPP, OPZSFXTS) also appear as separate
	 * JAVA-range codes. Those carry entirely different numbers, so code that compares against one
	 * does not match the other.
	 */
	private static final int TDXMSG_NDK_INITVIEWBASE = TDXMSG_NDK_USER + (6<<12);//268460032  
	public static final int TDXMSG_INITVIEW_SETPROCESS = TDXMSG_NDK_INITVIEWBASE + 0x0001;  // 268460033
	public static final int TDXMSG_INITVIEW_SETTXT = TDXMSG_NDK_INITVIEWBASE + 0x0002;      // 268460034
	public static final int TDXMSG_INITVIEW_LOADFIRSTVIEW = TDXMSG_NDK_INITVIEWBASE + 0x0003;// 268460035
	public static final int TDXMSG_INITVIEW_BINDVIEW = TDXMSG_NDK_INITVIEWBASE + 0x0004;     // 268460036
	public static final int TDXMSG_INITVIEW_BINDOK = TDXMSG_NDK_INITVIEWBASE + 0x0005;       // 268460037
	public static final int TDXMSG_INITVIEW_CONNECTHQ = TDXMSG_NDK_INITVIEWBASE + 0x0006;    // 268460038
	public static final int TDXMSG_INITVIEW_OPXZHQZZDLG = TDXMSG_NDK_INITVIEWBASE + 0x0007;  // 268460039
	public static final int TDXMSG_INITVIEW_EXITAPP = TDXMSG_NDK_INITVIEWBASE + 0x0008;      // 268460040
	public static final int TDXMSG_INITVIEW_OPZSFXTS = TDXMSG_NDK_INITVIEWBASE + 0x0009;     // 268460041
	public static final int TDXMSG_INITVIEW_NONETSTAT = TDXMSG_NDK_INITVIEWBASE + 0x000A;    // 268460042

	/**
	 * Block 7 starts 7<<12 = 28672 above NDK_USER and is the largest NDK block by count of codes.
	 * Its offsets are not contiguous, and declaration order does not follow numeric order. A new
	 * offset has to be checked against the whole block, not just taken as the last line's offset
	 * plus one.
	 */
	private static final int TDXMSG_NDK_ROOTVIEWBASE = TDXMSG_NDK_USER + (7<<12);//268464128
	public static final int TDXMSG_ROOTVIEW_SETPMD = TDXMSG_NDK_ROOTVIEWBASE + 0x0001; //268464129
	public static final int TDXMSG_ROOTVIEW_CHGVIEW = TDXMSG_NDK_ROOTVIEWBASE + 0x0002; //268464130
	public static final int TDXMSG_ROOTVIEW_SETSYS = TDXMSG_NDK_ROOTVIEWBASE + 0x0003; //268464131
	public static final int TDXMSG_ROOTVIEW_HOME = TDXMSG_NDK_ROOTVIEWBASE + 0x0004; //268464132
	public static final int TDXMSG_ROOTVIEW_DIALOG = TDXMSG_NDK_ROOTVIEWBASE + 0x0005; //268464133
	public static final int TDXMSG_ROOTVIEW_BKZSSUB = TDXMSG_NDK_ROOTVIEWBASE + 0x0006; //268464134
	public static final int TDXMSG_ROOTVIEW_DIALGOCLICK = TDXMSG_NDK_ROOTVIEWBASE + 0x0007; //268464135
	public static final int TDXMSG_ROOTVIEW_SETBAR = TDXMSG_NDK_ROOTVIEWBASE + 0x0008; //268464136
	public static final int TDXMSG_ROOTVIEW_CALL = TDXMSG_NDK_ROOTVIEWBASE + 0x0009; //268464137
	public static final int TDXMSG_ROOTVIEW_EXIT = TDXMSG_NDK_ROOTVIEWBASE + 0x000A; //268464138
	public static final int TDXMSG_ROOTVIEW_HQMINE = TDXMSG_NDK_ROOTVIEWBASE + 0x000B; //268464139
	public static final int TDXMSG_ROOTVIEW_JYDLG = TDXMSG_NDK_ROOTVIEWBASE + 0x000C; //268464140
	public static final int TDXMSG_ROOTVIEW_PRODLGMAX = TDXMSG_NDK_ROOTVIEWBASE + 0x000D; //268464141
	public static final int TDXMSG_ROOTVIEW_PRODLGVALUE = TDXMSG_NDK_ROOTVIEWBASE + 0x000E; //268464142
	public static final int TDXMSG_ROOTVIEW_PRODLGCLOSE = TDXMSG_NDK_ROOTVIEWBASE + 0x000F; //268464143
	public static final int TDXMSG_ROOTVIEW_PRODLGOPEN = TDXMSG_NDK_ROOTVIEWBASE + 0x0010; //268464144
	/**
	 * The offset jumps from 0x0010 on the line above to 0x0012 here, so the two neighboring codes
	 * differ by 2, not 1.
	 */
	public static final int TDXMSG_ROOTVIEW_FASTZZSET = TDXMSG_NDK_ROOTVIEWBASE + 0x0012; //268464146
	public static final int TDXMSG_ROOTVIEW_OPENVIEW = TDXMSG_NDK_ROOTVIEWBASE + 0x0013; //268464147
	public static final int TDXMSG_ROOTVIEW_LOGINJY = TDXMSG_NDK_ROOTVIEWBASE + 0x0014; //268464148
	public static final int TDXMSG_ROOTVIEW_OPENJYWT = TDXMSG_NDK_ROOTVIEWBASE + 0x0015; //268464149
	public static final int TDXMSG_ROOTVIEW_TAAPINOTIFY = TDXMSG_NDK_ROOTVIEWBASE + 0x0016; //268464150
	public static final int TDXMSG_ROOTVIEW_OPENSCROLLHQGG = TDXMSG_NDK_ROOTVIEWBASE + 0x0017; //268464151
	public static final int TDXMSG_ROOTVIEW_OPENSCROLLZXCONT = TDXMSG_NDK_ROOTVIEWBASE + 0x0018; //268464152
	public static final int TDXMSG_ROOTVIEW_OPENSCROLLHQZXCONT = TDXMSG_NDK_ROOTVIEWBASE + 0x0019; //268464153
	public static final int TDXMSG_ROOTVIEW_SETORIENTATION = TDXMSG_NDK_ROOTVIEWBASE + 0x001A; //268464154
	/**
	 * Declared before the 0x001B entry on the next line but numerically one above it: 28672 + 28
	 * gives 268464156, while 0x001B gives 268464155.
	 */
	public static final int TDXMSG_ROOTVIEW_INVALIDCURVIEW = TDXMSG_NDK_ROOTVIEWBASE + 0x001C; //268464156
	/**
	 * Offset 0x001B, so this code is the one just below the value declared on the line above it.
	 */
	public static final int TDXMSG_ROOTVIEW_BACK = TDXMSG_NDK_ROOTVIEWBASE + 0x001B; //268464155
	public static final int TDXMSG_ROOTVIEW_GETWEBPAGE = TDXMSG_NDK_ROOTVIEWBASE + 0x001D; //268464157
	public static final int TDXMSG_ROOTVIEW_DFLOGINSUC = TDXMSG_NDK_ROOTVIEWBASE + 0x001E; //268464158
	public static final int TDXMSG_ROOTVIEW_OPENZSTSXXDLG = TDXMSG_NDK_ROOTVIEWBASE + 0x001F; //268464159
	public static final int TDXMSG_ROOTVIEW_SETZXFONTTYPE = TDXMSG_NDK_ROOTVIEWBASE + 0x0020; //268464160
	public static final int TDXMSG_ROOTVIEW_SEARCHGGRECORD = TDXMSG_NDK_ROOTVIEWBASE + 0x0021; //268464161
	public static final int TDXMSG_ROOTVIEW_OPENWTCD = TDXMSG_NDK_ROOTVIEWBASE + 0x0022; //268464162
	public static final int TDXMSG_ROOTVIEW_CURJYDISCONN = TDXMSG_NDK_ROOTVIEWBASE + 0x0023; //268464163
	public static final int TDXMSG_ROOTVIEW_CLICK03 = TDXMSG_NDK_ROOTVIEWBASE + 0x0024; //268464164
	public static final int TDXMSG_ROOTVIEW_CLICK04 = TDXMSG_NDK_ROOTVIEWBASE + 0x0025; //268464165
	/**
	 * After 0x0025 the numbering resumes at 0x0027.
	 */
	public static final int TDXMSG_ROOTVIEW_LOGINL2 = TDXMSG_NDK_ROOTVIEWBASE + 0x0027; //268464167
	public static final int TDXMSG_ROOTVIEW_NETSTATCHG = TDXMSG_NDK_ROOTVIEWBASE + 0x0028; //268464168
	public static final int TDXMSG_ROOTVIEW_HQRECONN = TDXMSG_NDK_ROOTVIEWBASE + 0x0029; //268464169
	public static final int TDXMSG_ROOTVIEW_LOGINSSGG = TDXMSG_NDK_ROOTVIEWBASE + 0x002A; //268464170
	public static final int TDXMSG_ROOTVIEW_HQYSM = TDXMSG_NDK_ROOTVIEWBASE + 0x002B; //268464171
	/**
	 * This entry takes offset 0x003C = 60, which puts it numerically between SZYL2SUBSCRIBE
	 * (0x003A) and ISINIPV6NETWORK (0x003D) further down, not next to its neighbors here. The next
	 * line continues at 0x002D, after a jump from 0x002B.
	 */
	public static final int TDXMSG_ROOTVIEW_RECONNL2HQ = TDXMSG_NDK_ROOTVIEWBASE + 0x003C; //268464188
	/**
	 * Offset 0x002D = 45. The lines from here down to 0x003B run in numeric order again.
	 */
	public static final int TDXMSG_ROOTVIEW_HQDataMaintainNotify = TDXMSG_NDK_ROOTVIEWBASE + 0x002D; //268464173
	public static final int TDXMSG_ROOTVIEW_HQDataForceRefresh = TDXMSG_NDK_ROOTVIEWBASE + 0x002E; //268464174
	public static final int TDXMSG_ROOTVIEW_JYKICKOUT = TDXMSG_NDK_ROOTVIEWBASE + 0x002F; //268464175
	public static final int TDXMSG_ROOTVIEW_SYNCFINISH = TDXMSG_NDK_ROOTVIEWBASE + 0x0030; //268464176
	public static final int TDXMSG_ROOTVIEW_SYNCTIPINFO = TDXMSG_NDK_ROOTVIEWBASE + 0x0031; //268464177
	public static final int TDXMSG_ROOTVIEW_DELCYZB = TDXMSG_NDK_ROOTVIEWBASE + 0x0032; //268464178
	public static final int TDXMSG_ROOTVIEW_ProtocolSZSDK2TDXSrc = TDXMSG_NDK_ROOTVIEWBASE + 0x0033; //268464179
	public static final int TDXMSG_ROOTVIEW_CHECKSSGGIP = TDXMSG_NDK_ROOTVIEWBASE + 0x0034; //268464180
	public static final int TDXMSG_ROOTVIEW_SSGGKICKOUT = TDXMSG_NDK_ROOTVIEWBASE + 0x0035; //268464181
	public static final int TDXMSG_ROOTVIEW_HQDataMaintainFlag = TDXMSG_NDK_ROOTVIEWBASE + 0x0036; //268464182
	public static final int TDXMSG_ROOTVIEW_DATACACHEREFRESH = TDXMSG_NDK_ROOTVIEWBASE + 0x0037; //268464183
	public static final int TDXMSG_ROOTVIEW_SETHQSUBCRIBE = TDXMSG_NDK_ROOTVIEWBASE + 0x0038; //268464184
	public static final int TDXMSG_ROOTVIEW_CLEANSSHQTOKEN = TDXMSG_NDK_ROOTVIEWBASE + 0x0039; //268464185
	public static final int TDXMSG_ROOTVIEW_SZYL2SUBSCRIBE = TDXMSG_NDK_ROOTVIEWBASE + 0x003A; //268464186
	public static final int TDXMSG_ROOTVIEW_GGVIEWCHG = TDXMSG_NDK_ROOTVIEWBASE + 0x003B; //268464187
	/**
	 * Continues at 0x003D because 0x003C is taken by RECONNL2HQ, declared earlier in the block.
	 */
	public static final int TDXMSG_ROOTVIEW_ISINIPV6NETWORK = TDXMSG_NDK_ROOTVIEWBASE + 0x003D; //268464189
	public static final int TDXMSG_ROOTVIEW_TCUPDATEINFO = TDXMSG_NDK_ROOTVIEWBASE + 0x003E; //268464190
	public static final int TDXMSG_ROOTVIEW_JYLOGINSUC = TDXMSG_NDK_ROOTVIEWBASE + 0x003F; //268464191
	public static final int TDXMSG_ROOTVIEW_SETMANIFESTMFINFO = TDXMSG_NDK_ROOTVIEWBASE + 0x0040; // 268464192
	/**
	 * Highest offset in block 7, 0x0041 = 65. This is far below 4096, so block 7 ends well before
	 * block 8 begins at NDK_USER + 32768.
	 */
	public static final int TDXMSG_ROOTVIEW_GETDCHANNEL = TDXMSG_NDK_ROOTVIEWBASE + 0x0041; // 268464193

	/**
	 * Block 8 starts 8<<12 = 32768 above NDK_USER. Offsets 2 to 6 carry the same suffixes and
	 * offsets as the HQZX codes in block 2 and the HOMEZXCONT codes in block 10. Their full values
	 * still differ by the block bases, so a handler must compare whole codes, not offsets.
	 */
	private static final int TDXMSG_NDK_PMDCONTVIEWBASE = TDXMSG_NDK_USER + (8<<12);//268468224
	public static final int TDXMSG_PMDCONTVIEW_SETPMDTXT = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0001; //268468225
	public static final int TDXMSG_PMDCONTVIEW_SETBKGCOLOR = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0002; //268468226
	public static final int TDXMSG_PMDCONTVIEW_SETTEXTCOLOR = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0003; //268468227
	public static final int TDXMSG_PMDCONTVIEW_SETFONT = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0004; //268468228
	public static final int TDXMSG_PMDCONTVIEW_SETBOLD = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0005; //268468229
	public static final int TDXMSG_PMDCONTVIEW_SETUNDERLINE = TDXMSG_NDK_PMDCONTVIEWBASE + 0x0006; //268468230
	
	/**
	 * Block 9 starts 9<<12 = 36864 above NDK_USER. It holds two codes, at offsets 1 and 2.
	 */
	private static final int TDXMSG_NDK_HOMEBASE = TDXMSG_NDK_USER + (9<<12);//268472320
	public static final int TDXMSG_HOMEBASE_OPNEZXCONT = TDXMSG_NDK_HOMEBASE + 0x0001; //268472321
	public static final int TDXMSG_HQGGZXBASE_OPNEZXCONT = TDXMSG_NDK_HOMEBASE + 0x0002; //268472322
	
	/**
	 * Block 10 starts 10<<12 = 40960 above NDK_USER. Offset 1 sets content, and offsets 2 to 6
	 * follow the same suffix order as blocks 2 and 8.
	 */
	private static final int TDXMSG_NDK_HOMEZXCONTBASE = TDXMSG_NDK_USER + (10<<12);//268476416
	public static final int TDXMSG_HOMEZXCONTBASE_SETCONT = TDXMSG_NDK_HOMEZXCONTBASE + 0x0001; //268476417
	public static final int TDXMSG_HOMEZXCONTBASE_SETBKGCOLOR = TDXMSG_NDK_HOMEZXCONTBASE + 0x0002; //268476418
	public static final int TDXMSG_HOMEZXCONTBASE_SETTEXTCOLOR = TDXMSG_NDK_HOMEZXCONTBASE + 0x0003; //268476419
	public static final int TDXMSG_HOMEZXCONTBASE_SETFONT = TDXMSG_NDK_HOMEZXCONTBASE + 0x0004; //268476420
	public static final int TDXMSG_HOMEZXCONTBASE_SETBOLD = TDXMSG_NDK_HOMEZXCONTBASE + 0x0005; //268476421
	public static final int TDXMSG_HOMEZXCONTBASE_SETUNDERLINE = TDXMSG_NDK_HOMEZXCONTBASE + 0x0006; //268476422

	/**
	 * Block 11 starts 11<<12 = 45056 above NDK_USER and holds two codes.
	 */
	private static final int TDXMSG_NDK_JYLOGINBASE = TDXMSG_NDK_USER + (11<<12);//268480512  
	public static final int TDXMSG_JYLOGINBASE_SETLOGIN = TDXMSG_NDK_JYLOGINBASE + 0x0001;  // 268480513
	public static final int TDXMSG_JYLOGINBASE_LOGINOK = TDXMSG_NDK_JYLOGINBASE + 0x0002;  // 268480514
	
	/**
	 * Block 12 starts 12<<12 = 49152 above NDK_USER. Its offsets run contiguously from 0x0001 to
	 * 0x0021 (33), and the declaration order matches numeric order.
	 */
	private static final int TDXMSG_NDK_JYBASE = TDXMSG_NDK_USER + (12<<12);//268484608
	public static final int TDXMSG_JYBASE_DIABLECTRL = TDXMSG_NDK_JYBASE + 0x0001;  // 268484609
	public static final int TDXMSG_JYBASE_ENABLECTRL = TDXMSG_NDK_JYBASE + 0x0002;  // 268484610
	public static final int TDXMSG_JYBASE_CLEANCTRL = TDXMSG_NDK_JYBASE + 0x0003;  // 268484611
	public static final int TDXMSG_JYBASE_CDCONFIRM = TDXMSG_NDK_JYBASE + 0x0004;  // 268484612
	public static final int TDXMSG_JYBASE_SETJYMM = TDXMSG_NDK_JYBASE + 0x0005;  // 268484613
	/**
	 * Numbered at offset 6 of block 12 like its neighbors. Its spelling differs from the JYBASE
	 * prefix, so a search for that prefix will not find it.
	 */
	public static final int TDXMSG_JYBAE_TOPBARINFO = TDXMSG_NDK_JYBASE + 0x0006;//268484614
	public static final int TDXMSG_JYBASE_SETPAGEINFO = TDXMSG_NDK_JYBASE + 0x0007;//268484615
	public static final int TDXMSG_JYBASE_SETJYTOOLBAR_OPBTN = TDXMSG_NDK_JYBASE + 0x0008;//268484616
	public static final int TDXMSG_JYBASE_SETJYTOOLBAR_PREBTN = TDXMSG_NDK_JYBASE + 0x0009;//268484617
	public static final int TDXMSG_JYBASE_SETJYTOOLBAR_NEXTBTN = TDXMSG_NDK_JYBASE + 0x000A;//268484618
	public static final int TDXMSG_JYBASE_MULTICDCONFIRM = TDXMSG_NDK_JYBASE + 0x000B;//268484619
	public static final int TDXMSG_JYBASE_TURNPAGE = TDXMSG_NDK_JYBASE + 0x000C;//268484620
	public static final int TDXMSG_JYBASE_SHOWCXTOOLBAR = TDXMSG_NDK_JYBASE + 0x000D;//268484621
	public static final int TDXMSG_JYBASE_TCJYJMCZ = TDXMSG_NDK_JYBASE + 0x000E;//268484622
	public static final int TDXMSG_JYBASE_IPOCDCONFIRM = TDXMSG_NDK_JYBASE + 0x000F;//268484623
	public static final int TDXMSG_JYBASE_CHGGGDZJSD = TDXMSG_NDK_JYBASE + 0x0010;//268484624
	public static final int TDXMSG_JYBASE_GFCXMC = TDXMSG_NDK_JYBASE + 0x0011;//268484625
	public static final int TDXMSG_JYBASE_JJFECXSH = TDXMSG_NDK_JYBASE + 0x0012;//268484626
	public static final int TDXMSG_JYBASE_JJCD = TDXMSG_NDK_JYBASE + 0x0013;//268484627
	public static final int TDXMSG_JYBASE_RESETCXDATE = TDXMSG_NDK_JYBASE + 0x0014;//268484628
	public static final int TDXMSG_JYBASE_SETZJXX = TDXMSG_NDK_JYBASE + 0x0015;//268484629
	public static final int TDXMSG_JYBASE_SETBZ = TDXMSG_NDK_JYBASE + 0x0016;//268484630
	public static final int TDXMSG_JYBASE_ZSFXTSPROCESSED = TDXMSG_NDK_JYBASE + 0x0017;//268484631
	/**
	 * Takes offset 0x0018 from block 12, although its name carries no block prefix. The same holds
	 * for TDXMSG_LOCK_SCREE_DIALOG at 0x001B.
	 */
	public static final int TDXMSG_LOCK_SCREE = TDXMSG_NDK_JYBASE + 0x0018;//268484632
	public static final int TDXMSG_JYBASE_TSRRETURNINFO = TDXMSG_NDK_JYBASE + 0x0019;//268484633
	public static final int TDXMSG_JYBASE_TSSENDDATA = TDXMSG_NDK_JYBASE + 0x001A;//268484634
	public static final int TDXMSG_LOCK_SCREE_DIALOG = TDXMSG_NDK_JYBASE + 0x001B;//268484635
	public static final int TDXMSG_JYBASE_SETZXJG = TDXMSG_NDK_JYBASE + 0x001C;//268484636
	public static final int TDXMSG_JYBASE_SETZF = TDXMSG_NDK_JYBASE + 0x001D;//268484637
	public static final int TDXMSG_JYBASE_SETZT = TDXMSG_NDK_JYBASE + 0x001E;//268484638
	public static final int TDXMSG_JYBASE_SETDT = TDXMSG_NDK_JYBASE + 0x001F;//268484639
	public static final int TDXMSG_JYBASE_SETHOSTTYPE = TDXMSG_NDK_JYBASE + 0x0020;//268484640
	public static final int TDXMSG_JYBASE_ONTIMER = TDXMSG_NDK_JYBASE + 0x0021;//268484641

	/**
	 * Block 13 starts 13<<12 = 53248 above NDK_USER. Decoding its last code, OnRefreshHq, shows
	 * the scheme: 268488812 - 268435456 = 53356. Then 53356 >> 12 = 13, and 53356 & 0xFFF = 108 =
	 * 0x6C.
	 */
	private static final int TDXMSG_NDK_HQBASE = TDXMSG_NDK_USER + (13<<12);//268488704
	public static final int TDXMSG_HQBASE_RESETSTK = TDXMSG_NDK_HQBASE + 0x0001;//268488705
	public static final int TDXMSG_HQBASE_SETHQPMSC = TDXMSG_NDK_HQBASE + 0x0002;//268488706
	public static final int TDXMSG_HQBASE_SETHQPZXG = TDXMSG_NDK_HQBASE + 0x0003;//268488707
	public static final int TDXMSG_HQBASE_SETHQCTRLSHOWSTAT = TDXMSG_NDK_HQBASE + 0x0004;//268488708
	public static final int TDXMSG_HQBASE_SETPMMENUBARCONT = TDXMSG_NDK_HQBASE + 0x0005;//268488709
	public static final int TDXMSG_HQBASE_PMMENUBARREFRESH = TDXMSG_NDK_HQBASE + 0x0006;//268488710
	public static final int TDXMSG_HQBASE_PMMENUBARNEXT = TDXMSG_NDK_HQBASE + 0x0007;//268488711
	public static final int TDXMSG_HQBASE_PMMENUBARPREV = TDXMSG_NDK_HQBASE + 0x0008;//268488712
	public static final int TDXMSG_HQBASE_DLGZXGCZQR = TDXMSG_NDK_HQBASE + 0x0009;//268488713
	public static final int TDXMSG_HQBASE_CHGCURSTK = TDXMSG_NDK_HQBASE + 0x000A;//268488714
	public static final int TDXMSG_HQBASE_SETHOMEZXTAB = TDXMSG_NDK_HQBASE + 0x000B;//268488715
	public static final int TDXMSG_HQBASE_SETHOMEZXPAGE = TDXMSG_NDK_HQBASE + 0x000C;//268488716
	public static final int TDXMSG_HQBASE_SETHQZXTABNUM = TDXMSG_NDK_HQBASE + 0x000D;//268488717
	public static final int TDXMSG_HQBASE_SETHQZXTABTXT = TDXMSG_NDK_HQBASE + 0x000E;//268488718
	public static final int TDXMSG_HQBASE_SETHQZXLIST = TDXMSG_NDK_HQBASE + 0x000F;//268488719
	public static final int TDXMSG_HQBASE_SETPMDTITLE = TDXMSG_NDK_HQBASE + 0x0010;//268488720
	public static final int TDXMSG_HQBASE_SETPMDSUBTITLE = TDXMSG_NDK_HQBASE + 0x0011;//268488721
	public static final int TDXMSG_HQBASE_SETPMDLISTZONE = TDXMSG_NDK_HQBASE + 0x0012;//268488722
	public static final int TDXMSG_HQBASE_SETNETLISTHIGH = TDXMSG_NDK_HQBASE + 0x0013;//268488723
	public static final int TDXMSG_HQBASE_SETNETLISTSEL = TDXMSG_NDK_HQBASE + 0x0014;//268488724
	public static final int TDXMSG_HQBASE_CHGSUBVIEWSTAT = TDXMSG_NDK_HQBASE + 0x0015;//268488725
	public static final int TDXMSG_HQBASE_SHOWPMDBTN = TDXMSG_NDK_HQBASE + 0x0016;//268488726
	public static final int TDXMSG_HQBASE_SETSMALLTYPE = TDXMSG_NDK_HQBASE + 0x0017;//268488727
	public static final int TDXMSG_HQBASE_PADSYSSETSHOW = TDXMSG_NDK_HQBASE + 0x0018;//268488728
	public static final int TDXMSG_HQBASE_PADSYSJYLISTH = TDXMSG_NDK_HQBASE + 0x0019;//268488729
	public static final int TDXMSG_HQBASE_PADSYSJYLABELT = TDXMSG_NDK_HQBASE + 0x001A;//268488730
	public static final int TDXMSG_HQBASE_HIDEPADSYS = TDXMSG_NDK_HQBASE + 0x001B;//268488731
	public static final int TDXMSG_HQBASE_OPENJYLOGINDLG = TDXMSG_NDK_HQBASE + 0x001C;//268488732
	public static final int TDXMSG_HQBASE_RESETLIST = TDXMSG_NDK_HQBASE + 0x001D;//268488733
	public static final int TDXMSG_HQBASE_FLINGGESTURE = TDXMSG_NDK_HQBASE + 0x001E;//268488734
	public static final int TDXMSG_HQBASE_SETHQCTRLSTKINFO = TDXMSG_NDK_HQBASE + 0x001F;//268488735
	public static final int TDXMSG_HQBASE_SETVIEWTITLE = TDXMSG_NDK_HQBASE + 0x0020;//268488736
	public static final int TDXMSG_HQBASE_REFRESH = TDXMSG_NDK_HQBASE + 0x0021;//268488737
	public static final int TDXMSG_HQBASE_LOADFIXBLOCK = TDXMSG_NDK_HQBASE + 0x0022;//268488738
	public static final int TDXMSG_HQBASE_SETSCLX = TDXMSG_NDK_HQBASE + 0x0023;//268488739
	public static final int TDXMSG_HQBASE_SETZXGLX = TDXMSG_NDK_HQBASE + 0x0024;//268488740
	public static final int TDXMSG_HQBASE_SETWEBMENUTYPE = TDXMSG_NDK_HQBASE + 0x0025;//268488741
	public static final int TDXMSG_HQBASE_FXTZBDLG = TDXMSG_NDK_HQBASE + 0x0026;//268488742
	public static final int TDXMSG_HQBASE_FXTZQDLG = TDXMSG_NDK_HQBASE + 0x0027;//268488743
	public static final int TDXMSG_HQBASE_FXTFQDLG = TDXMSG_NDK_HQBASE + 0x0028;//268488744
	public static final int TDXMSG_HQBASE_FXTSETZB = TDXMSG_NDK_HQBASE + 0x0029;//268488745
	public static final int TDXMSG_HQBASE_FXTSETZQ = TDXMSG_NDK_HQBASE + 0x002A;//268488746
	public static final int TDXMSG_HQBASE_FXTSETFQ = TDXMSG_NDK_HQBASE + 0x002B;//268488747
	public static final int TDXMSG_HQBASE_FXTCURSEL = TDXMSG_NDK_HQBASE + 0x002C;//268488748
	public static final int TDXMSG_HQBASE_FXTFSTQH = TDXMSG_NDK_HQBASE + 0x002D;//268488749
	public static final int TDXMSG_HQBASE_SETHQSCZONEHEIGHT = TDXMSG_NDK_HQBASE + 0x002E;//268488750
	public static final int TDXMSG_HQBASE_SETHQSCZONETITLE = TDXMSG_NDK_HQBASE + 0x002F;//268488751
	public static final int TDXMSG_HQBASE_HQSCVIEWACTIVITY = TDXMSG_NDK_HQBASE + 0x0030;//268488752
	public static final int TDXMSG_HQBASE_OPENFLPH = TDXMSG_NDK_HQBASE + 0x0031;//268488753
	public static final int TDXMSG_HQBASE_LOCKSCREEN = TDXMSG_NDK_HQBASE + 0x0032;//268488754
	public static final int TDXMSG_HQBASE_UNLOCKSCREEN = TDXMSG_NDK_HQBASE + 0x0033;//268488755
	public static final int TDXMSG_HQBASE_SETHQSCMOREBTN = TDXMSG_NDK_HQBASE + 0x0034;//268488756
	public static final int TDXMSG_HQBASE_SETHQCTRLSTKINFOEX = TDXMSG_NDK_HQBASE + 0x0035;//268488757
	public static final int TDXMSG_HQBASE_FXTCLOSEHP = TDXMSG_NDK_HQBASE + 0x0036;//268488758
	/**
	 * SP and HP sit at consecutive offsets 0x0037 and 0x0038.
	 */
	public static final int TDXMSG_HQBASE_SP = TDXMSG_NDK_HQBASE + 0x0037;//268488759
	public static final int TDXMSG_HQBASE_HP = TDXMSG_NDK_HQBASE + 0x0038;//268488760
	public static final int TDXMSG_HQBASE_FXTTOBIG = TDXMSG_NDK_HQBASE + 0x0039;//268488761
	public static final int TDXMSG_HQBASE_FXTTOSMALL = TDXMSG_NDK_HQBASE + 0x003A;//268488762
	public static final int TDXMSG_HQBASE_GGBKZSPHBHEIGHT = TDXMSG_NDK_HQBASE + 0x003B;//268488763
	public static final int TDXMSG_HQBASE_SETSUBHQINFO = TDXMSG_NDK_HQBASE + 0x003C;//268488764
	public static final int TDXMSG_HQBASE_REFRESHVIEW = TDXMSG_NDK_HQBASE + 0x003D;//268488765
	public static final int TDXMSG_HQBASE_SHOWCROSS = TDXMSG_NDK_HQBASE + 0x003E;//268488766
	public static final int TDXMSG_HQBASE_CLOSECROSS = TDXMSG_NDK_HQBASE + 0x003F;//268488767
	public static final int TDXMSG_HQBASE_HPSHOWFLAG = TDXMSG_NDK_HQBASE + 0x0040;//268488768
	public static final int TDXMSG_HQBASE_LZBKXX = TDXMSG_NDK_HQBASE + 0x0041;//268488769
	public static final int TDXMSG_HQBASE_GGT5PKFLAG = TDXMSG_NDK_HQBASE + 0x0042;//268488770
	public static final int TDXMSG_HQBASE_RESETHQGGTOPVIEWHEIGHT = TDXMSG_NDK_HQBASE + 0x0043;//268488771
	/**
	 * Although its prefix reads BQBASE, the value is built from the block 13 base at offset
	 * 0x0044. Range and block tests therefore place it with the HQBASE codes.
	 * TDXMSG_BQBASE_CLICKPZXXGL at 0x0050 is the same case.
	 */
	public static final int TDXMSG_BQBASE_CLICKPZXXHYZONE = TDXMSG_NDK_HQBASE + 0x0044;//268488772
	public static final int TDXMSG_HQBASE_PZXXRECHQDATA = TDXMSG_NDK_HQBASE + 0x0045;//268488773
	public static final int TDXMSG_HQBASE_SETHQSCTOOLBAR = TDXMSG_NDK_HQBASE + 0x0046;//268488774
	public static final int TDXMSG_HQBASE_XGRLCLICK = TDXMSG_NDK_HQBASE + 0x0047;//268488775
	public static final int TDXMSG_HQBASE_LOADZXGINFO = TDXMSG_NDK_HQBASE + 0x0048;//268488776
	public static final int TDXMSG_HQBASE_COMPLETEZXGINFO = TDXMSG_NDK_HQBASE + 0x0049;//268488777
	public static final int TDXMSG_HQBASE_PZXXCLICKZBZONE = TDXMSG_NDK_HQBASE + 0x004A;//268488778
	public static final int TDXMSG_HQBASE_TDXHPCLICKHINTFLAG = TDXMSG_NDK_HQBASE + 0x004B;//268488779
	public static final int TDXMSG_HQBASE_DATAREFRESHTIME = TDXMSG_NDK_HQBASE + 0x004C;//268488780
	public static final int TDXMSG_HQBASE_CTRLACTIVITY = TDXMSG_NDK_HQBASE + 0x004D;//268488781
	public static final int TDXMSG_HQBASE_RESETREFRESHTIME = TDXMSG_NDK_HQBASE + 0x004E;//268488782
	/**
	 * Also numbered in block 13 (offset 0x004F), despite having no HQBASE prefix.
	 */
	public static final int TDXMSG_IM_FILECHOOSE = TDXMSG_NDK_HQBASE + 0x004F;//268488783
	public static final int TDXMSG_BQBASE_CLICKPZXXGL = TDXMSG_NDK_HQBASE + 0x0050;//268488784
	public static final int TDXMSG_HQBASE_HQGGSCROLLFLAG = TDXMSG_NDK_HQBASE + 0x0051;//268488785
	public static final int TDXMSG_HQBASE_SETHISZSTINFO = TDXMSG_NDK_HQBASE + 0x0052;//268488786
	public static final int TDXMSG_HQBASE_SETHQZONEBOTTOMMREBTN = TDXMSG_NDK_HQBASE + 0x0053;//268488787
	public static final int TDXMSG_HQBASE_SETPZXXDATA = TDXMSG_NDK_HQBASE + 0x0054;//268488788
	public static final int TDXMSG_HQBASE_GGSHOWAHINFOBAR = TDXMSG_NDK_HQBASE + 0x0055;//268488789
	public static final int TDXMSG_HQBASE_AHSTKCHG = TDXMSG_NDK_HQBASE + 0x0056;//268488790
	public static final int TDXMSG_HQBASE_LZBKXXZHANGSU = TDXMSG_NDK_HQBASE + 0x0057;//268488791
	public static final int TDXMSG_HQBASE_XSFXTAREADATA = TDXMSG_NDK_HQBASE + 0x0058;//268488792
	public static final int TDXMSG_HQBASE_XSFXTAREATIME = TDXMSG_NDK_HQBASE + 0x0059;//268488793
	public static final int TDXMSG_HQBASE_SETFXTCURZB = TDXMSG_NDK_HQBASE + 0x005A;//268488794
	public static final int TDXMSG_HQBASE_HIDESHOWHPZXGLIST = TDXMSG_NDK_HQBASE + 0x005B;//268488795
	public static final int TDXMSG_HQBASE_HIDESHOWGGPOP = TDXMSG_NDK_HQBASE + 0x005C;//268488796
	public static final int TDXMSG_HQBASE_HIDESHOWGGBYWEB = TDXMSG_NDK_HQBASE + 0x005D;//268488797
	public static final int TDXMSG_HQBASE_HIDESHOWAHBYWEB = TDXMSG_NDK_HQBASE + 0x005E;//268488798
	public static final int TDXMSG_HQBASE_MOREPZXXHINTSTATE = TDXMSG_NDK_HQBASE + 0x005F;//268488799
	/**
	 * Offset 0x0060 here is a different code from RESETREFRESHTIME at 0x004E. The two names differ
	 * by one letter, and each has its own value.
	 */
	public static final int TDXMSG_HQBASE_RESETRESFRESHTIME = TDXMSG_NDK_HQBASE + 0x0060;//268488800
	public static final int TDXMSG_HQBASE_SETTDXBREEDLABEL = TDXMSG_NDK_HQBASE + 0x0061;//268488801
	public static final int TDXMSG_HQBASE_HQGGSWITCHTAP = TDXMSG_NDK_HQBASE + 0x0062;//268488802
	public static final int TDXMSG_HQBASE_INVALIDATE = TDXMSG_NDK_HQBASE + 0x0063;//268488803
	public static final int TDXMSG_HQBASE_HQZONEBLKSLPASH = TDXMSG_NDK_HQBASE + 0x0064;//268488804
	public static final int TDXMSG_HQBASE_ZXGSTATECHG = TDXMSG_NDK_HQBASE + 0x0065;//268488805
	public static final int TDXMSG_HQBASE_CLICKMORE = TDXMSG_NDK_HQBASE + 0x0066;//268488806
	public static final int TDXMSG_HQBASE_HIDESHOWGGINSIDE = TDXMSG_NDK_HQBASE + 0x0067;//268488807
	public static final int TDXMSG_HQBASE_RESETCROSSBYINSIDE = TDXMSG_NDK_HQBASE + 0x0068;//268488808
	public static final int TDXMSG_HQBASE_CREATEZXGFZINNM = TDXMSG_NDK_HQBASE + 0x0069;//268488809
	public static final int TDXMSG_HQBASE_ClickZbBarItem = TDXMSG_NDK_HQBASE + 0x006A;//268488810
	public static final int TDXMSG_HQBASE_OnTimer = TDXMSG_NDK_HQBASE + 0x006B;//268488811
	/**
	 * Highest offset in block 13, 0x006C = 108. This is the largest offset in any NDK block, yet
	 * far below the 4096 (0x1000) that would reach the next block's base.
	 */
	public static final int TDXMSG_HQBASE_OnRefreshHq = TDXMSG_NDK_HQBASE + 0x006C;//268488812

	/**
	 * Block 14 starts 14<<12 = 57344 above NDK_USER. Offsets 1 to 0x000D are color-configuration
	 * codes. These are ints, distinct from the string keys in tdxColorSet.
	 */
	private static final int TDXMSG_NDK_CLRCFGBASE = TDXMSG_NDK_USER + (14<<12);//268492800
	public static final int TDXMSG_CLRCFG_ZXTXT = TDXMSG_NDK_CLRCFGBASE + 0x0001;     // 268492801
	public static final int TDXMSG_CLRCFG_ZXBKG = TDXMSG_NDK_CLRCFGBASE + 0x0002;     // 268492802
	public static final int TDXMSG_CLRCFG_BTNTXT = TDXMSG_NDK_CLRCFGBASE + 0x0003;    // 268492803
	public static final int TDXMSG_CLRCFG_BTNPRESSEDTXT = TDXMSG_NDK_CLRCFGBASE + 0x0004;//268492804
	public static final int TDXMSG_CLRCFG_JYPADTOOLBARBTNTXT = TDXMSG_NDK_CLRCFGBASE + 0x0005;//268492805
	public static final int TDXMSG_CLRCFG_TOPBARTXT = TDXMSG_NDK_CLRCFGBASE + 0x0006;//268492806
	public static final int TDXMSG_CLRCFG_MENUBACKCOLOR = TDXMSG_NDK_CLRCFGBASE + 0x0007;//268492807
	public static final int TDXMSG_CLRCFG_MENUTXTCOLOR = TDXMSG_NDK_CLRCFGBASE + 0x0008;//268492808
	public static final int TDXMSG_CLRCFG_MENUBACKCOLORSEC = TDXMSG_NDK_CLRCFGBASE + 0x0009;//268492809
	public static final int TDXMSG_CLRCFG_MENUTXTCOLORSEC = TDXMSG_NDK_CLRCFGBASE + 0x000A;//268492810
	public static final int TDXMSG_CLRCFG_DLGCONTBACKCOLOR = TDXMSG_NDK_CLRCFGBASE + 0x000B;//268492811
	public static final int TDXMSG_CLRCFG_JYLABELTEXTCOLOR = TDXMSG_NDK_CLRCFGBASE + 0x000C;//268492812
	public static final int TDXMSG_CLRCFG_ZXPMDTEXTCOLOR = TDXMSG_NDK_CLRCFGBASE + 0x000D;//268492813
	
	/**
	 * The block 14 base with offsets 0x000E and 0x000F continues straight on from the color codes.
	 * Their values follow on from those codes even though the names are not color-related.
	 */
	public static final int TDXMSG_INFO_VIEWWIDTH = TDXMSG_NDK_CLRCFGBASE + 0x000E;//268492814
	public static final int TDXMSG_GGBKZSSUBCLICK = TDXMSG_NDK_CLRCFGBASE + 0x000F;//268492815

	/**
	 * Block 15 starts 15<<12 = 61440 above NDK_USER and is the last block declared. A further NDK
	 * block would use 16<<12 = 65536, giving a base of 268500992. That is still inside the NDK
	 * range, since the range extends to 1342177279.
	 */
	private static final int TDXMSG_NDK_SYSBASE = TDXMSG_NDK_USER + (15<<12);//268496896
	public static final int TDXMSG_SYS_VIEWACTIVITY = TDXMSG_NDK_SYSBASE + 0x0001;//268496897
	public static final int TDXMSG_SYS_SETTOPBARTYPE = TDXMSG_NDK_SYSBASE + 0x0002;//268496898
	/**
	 * Offset 3 of block 15, with no SYS in its name. VIEWACTIVITY (offset 1) and VIEWUNACTIVITY
	 * (offset 4) are not adjacent values.
	 */
	public static final int TDXMSG_CALLBACKMSG = TDXMSG_NDK_SYSBASE + 0x0003;//268496899 
	public static final int TDXMSG_SYS_VIEWUNACTIVITY = TDXMSG_NDK_SYSBASE + 0x0004;//268496900
	public static final int TDXMSG_RELEASECONTRL = TDXMSG_NDK_SYSBASE + 0x0005;//268496901

	/**
	 * A non-static inner class used only as a namespace for string constants. Because each field
	 * is a compile-time constant, it is read as HandleMessage.tdxColorSet.CLR_TopBarColor without
	 * creating any instance. Creating an instance would require an enclosing HandleMessage object.
	 * The strings are literals, so they are usable as case labels in a switch on a String.
	 */
	public class tdxColorSet {
	    /**
	     * Throughout this class, each value is the field name with the leading CLR_ removed,
	     * keeping the exact case and underscores. CLR_TopBarColor maps to "TopBarColor", for
	     * example. Following that rule for a new key keeps field names and values easy to match.
	     */
	    public static final String CLR_TopBarColor = "TopBarColor";
	    public static final String CLR_TopBarTxtColor = "TopBarTxtColor";

	    /**
	     * Keys in this group share the "CTRL_" string prefix. String comparison is case-sensitive,
	     * so "CTRL_TextColor" and "ctrl_textcolor" are different keys.
	     */
	    public static final String CLR_CTRL_TextColor = "CTRL_TextColor";
	    public static final String CLR_CTRL_ZxTabSelTxtColor = "CTRL_ZxTabSelTxtColor";
	    public static final String CLR_CTRL_ZxTabTxtColor = "CTRL_ZxTabTxtColor";
	    public static final String CLR_CTRL_JyzjbarBackColor = "CTRL_JyzjbarBackColor";
	    public static final String CLR_CTRL_JyzjbarTxtColor = "CTRL_JyzjbarTxtColor";

	    public static final String CLR_CTRL_DlgBackColor = "CTRL_DlgBackColor";
	    public static final String CLR_CTRL_DlgTextColor = "CTRL_DlgTextColor";
	    public static final String CLR_CTRL_DlgTitleTxtColor = "CTRL_DlgTitleTxtColor";
	    public static final String CLR_CTRL_DlgContBackColor = "CTRL_DlgContBackColor";
	    public static final String CLR_CTRL_SubTitleColor = "CTRL_SubTitleColor";
	    public static final String CLR_CTRL_BtnTextColor = "CTRL_BtnTextColor";
	    public static final String CLR_CTRL_BtnTextClickColor = "CTRL_BtnTextClickColor";
	    public static final String CLR_CTRL_TabBackColor = "CTRL_TabBackColor";

	    public static final String CLR_CTRL_F10ListBackColor = "CTRL_F10ListBackColor";
	    public static final String CLR_CTRL_JyDlgBackColor = "CTRL_JyDlgBackColor";
	    public static final String CLR_CTRL_JyPadToolbarBtnTxtColor = "CTRL_JyPadToolbarBtnTxtColor";
	    public static final String CLR_CTRL_XxpkTextColor = "CTRL_XxpkTextColor";
	    
	    /**
	     * Keys with the "JY_" prefix. The MenuBackColor/MenuTxtColor pair is repeated with a Sec
	     * suffix as two separate keys.
	     */
	    public static final String CLR_JY_MenuBackColor = "JY_MenuBackColor";
	    public static final String CLR_JY_MenuTxtColor = "JY_MenuTxtColor";
	    public static final String CLR_JY_MenuBackColorSec = "JY_MenuBackColorSec";
	    public static final String CLR_JY_MenuTxtColorSec = "JY_MenuTxtColorSec";
	    public static final String CLR_JY_HintTextColor = "JY_HintTextColor";
	    public static final String CLR_JY_LabelTextColor = "JY_LabelTextColor";
	    
	    /**
	     * These keys have no underscore after "Grid", such as "GridLineColor". The keys in the
	     * next group do have one, such as "Grid_Up_Color". The two spellings are different strings
	     * and cannot be swapped.
	     */
	    public static final String CLR_GridTitleTextColor = "GridTitleTextColor";
	    public static final String CLR_GridTitleArrowColor = "GridTitleArrowColor";
	    public static final String CLR_GridLineColor = "GridLineColor";
	    public static final String CLR_GridBackColor = "GridBackColor";
	    
	    /**
	     * Even and odd row background keys are separate strings, so alternating row colors need
	     * both present wherever these keys are resolved.
	     */
	    public static final String CLR_Grid_EvenRowBackColor = "Grid_EvenRowBackColor";
	    public static final String CLR_Grid_OddRowBackColor = "Grid_OddRowBackColor";
	    public static final String CLR_Grid_CodeName_Color = "Grid_CodeName_Color";
	    public static final String CLR_Grid_Volume_Color = "Grid_Volume_Color";
	    public static final String CLR_Grid_Up_Color = "Grid_Up_Color";
	    public static final String CLR_Grid_Down_Color = "Grid_Down_Color";
	    public static final String CLR_Grid_Other_Color = "Grid_Other_Color";
	    public static final String CLR_Grid_Level_Color = "Grid_Level_Color";

	    /**
	     * Same "Grid" prefix without an underscore, like the group above the Grid_ keys.
	     */
	    public static final String CLR_GridSelectBackColor = "GridSelectBackColor";
	    public static final String CLR_GridSelectTextColor = "GridSelectTextColor";
	    
	    public static final String CLR_Grid_JycxLineColor = "Grid_JycxLineColor";
		
		/**
		 * Four keys of different styles share one group. Each still equals its field name minus
		 * CLR_.
		 */
		public static final String CLR_PH_BlockTxtColor = "PH_BlockTxtColor";
		public static final String CLR_BottomBarColor = "BottomBarColor";
		public static final String CLR_BottomBarTxtColor = "BottomBarTxtColor";
		public static final String CLR_BottomBarSelTxtColor = "BottomBarSelTxtColor";
		
		public static final String CLR_HqscTitleBarBackColor = "HqscTitleBarBackColor";
		
	    /**
	     * These keys are written in upper case, such as "HQ_BACKCOLOR". They must be matched in
	     * that case, unlike the mixed-case keys in the other groups.
	     */
	    public static final String CLR_HQ_BACKCOLOR = "HQ_BACKCOLOR";
	    public static final String CLR_HQ_AXISCOLOR = "HQ_AXISCOLOR";
	    public static final String CLR_HQ_LABELCOLOR = "HQ_LABELCOLOR";
	    public static final String CLR_HQ_BIGTITLECOLOR = "HQ_BIGTITLECOLOR";
	    public static final String CLR_HQ_LEVELCOLOR = "HQ_LEVELCOLOR";
	    public static final String CLR_HQ_TIMECOLOR = "HQ_TIMECOLOR";
	    public static final String CLR_HQ_VOLCOLOR = "HQ_VOLCOLOR";
	    public static final String CLR_HQ_KNCOLOR = "HQ_KNCOLOR";
	    public static final String CLR_HQ_KPCOLOR = "HQ_KPCOLOR";
	    public static final String CLR_HQ_KDOTCOLOR = "HQ_KDOTCOLOR";
	    /**
	     * Six numbered keys, "HQ_ZBCOLOR1" through "HQ_ZBCOLOR6". Each number is part of the
	     * literal string.
	     */
	    public static final String CLR_HQ_ZBCOLOR1 = "HQ_ZBCOLOR1";
	    public static final String CLR_HQ_ZBCOLOR2 = "HQ_ZBCOLOR2";
	    public static final String CLR_HQ_ZBCOLOR3 = "HQ_ZBCOLOR3";
	    public static final String CLR_HQ_ZBCOLOR4 = "HQ_ZBCOLOR4";
	    public static final String CLR_HQ_ZBCOLOR5 = "HQ_ZBCOLOR5";
	    public static final String CLR_HQ_ZBCOLOR6 = "HQ_ZBCOLOR6";    
	    public static final String CLR_HQ_NORMALCOLOR = "HQ_NORMALCOLOR";
	    
	    /**
	     * Keys with the "ZX_" prefix. Field and value share the spelling "ListSelecBackColor", so
	     * a lookup must use that exact form.
	     */
	    public static final String CLR_ZX_BackColor = "ZX_BackColor";
	    public static final String CLR_ZX_TxtColor = "ZX_TxtColor";
	    public static final String CLR_ZX_ListBackColor = "ZX_ListBackColor";
	    public static final String CLR_ZX_ListBackColorSec = "ZX_ListBackColorSec";
	    public static final String CLR_ZX_ListSelecBackColor = "ZX_ListSelecBackColor";
	    public static final String CLR_ZX_ListTxtColor = "ZX_ListTxtColor";
	    public static final String CLR_ZX_ListTxtColorSec = "ZX_ListTxtColorSec";
	    public static final String CLR_ZX_ListSelectTxtColor = "ZX_ListSelectTxtColor";
	    public static final String CLR_ZX_PmdTextColor = "ZX_PmdTextColor";
	    public static final String CLR_ZX_LineColor = "ZX_LineColor";
	    public static final String CLR_ZX_TitleColor = "ZX_TitleColor";
	    public static final String CLR_ZX_FIRSTLEVEL_Color = "ZX_FIRSTLEVEL_Color";
	}
	
	// JAVA层消息号 = TDXMSG_JAVA_USER + 偏移
	public static final int TDXMSG_OPENVIEW = (TDXMSG_JAVA_USER + 0x00000001);//1342177281
	/**
	 * Offset 2 of the JAVA range. Tracing the decoding: 1342177282 - 1342177280 = 2, 2 >> 12 = 0
	 * and 2 & 0xFFF = 2. So every code built directly on TDXMSG_JAVA_USER in this list decodes to
	 * block 0 of the JAVA range.
	 */
	public static final int TDXMSG_OPENDIALOG = (TDXMSG_JAVA_USER + 0x00000002); //1342177282
	public static final int TDXMSG_DIALGO_CLICK = (TDXMSG_JAVA_USER + 0x00000003); //1342177283
	public static final int TDXMSG_DIALOG_SELROW = (TDXMSG_JAVA_USER + 0x00000004); //1342177284
	public static final int TDXMSG_LOADFIRSTVIEW = (TDXMSG_JAVA_USER + 0x00000005);//1342177285
	public static final int TDXMSG_SETTOOLBARTYPE = (TDXMSG_JAVA_USER + 0x00000006);  //1342177286
	public static final int TDXMSG_SETPMDTXT = (TDXMSG_JAVA_USER + 0x00000007);//1342177287
	public static final int TDXMSG_GETSELJSON = (TDXMSG_JAVA_USER + 0x00000008); //1342177288
	public static final int TDXMSG_SETSLEJSON = (TDXMSG_JAVA_USER + 0x00000009);  //1342177289
	/**
	 * Offset 0x000C follows 0x0009 on the line above, so this value is 3 higher than
	 * TDXMSG_SETSLEJSON.
	 */
	public static final int TDXMSG_SENDJYJSREQ = (TDXMSG_JAVA_USER + 0x0000000C);//1342177292
	public static final int TDXMSG_HIDEPMDONETIME = (TDXMSG_JAVA_USER + 0x0000000D);//1342177293
	public static final int TDXMSG_JYLOGINCANCEL = (TDXMSG_JAVA_USER + 0x0000000E);//1342177294
	public static final int TDXMSG_TDXEDITCHANGED = (TDXMSG_JAVA_USER + 0x0000000F);//1342177295
	public static final int TDXMSG_TDXEDITMAX = (TDXMSG_JAVA_USER + 0x00000010);//1342177296
	public static final int TDXMSG_MSGDIALOG_PRESSOK = (TDXMSG_JAVA_USER + 0x00000011);//1342177297
	public static final int TDXMSG_CLICKJYMENUITEM = (TDXMSG_JAVA_USER + 0x00000012);//1342177298
	public static final int TDXMSG_HLISTVIEW_TAPNO = (TDXMSG_JAVA_USER + 0x00000013);//1342177299
	/**
	 * Offset 0x0014 = 20. The two codes later in this list with TDXMSG_SOFTBACK_FLUTTER_ prefixes
	 * are separate values at 0x00C3 and 0x00C4.
	 */
	public static final int TDXMSG_SOFTBACK = (TDXMSG_JAVA_USER + 0x00000014);//1342177300
	public static final int TDXMSG_SETTIME = (TDXMSG_JAVA_USER + 0x00000015);//1342177301
	public static final int TDXMSG_MSGDIALOG_PRESSCANCEL = (TDXMSG_JAVA_USER + 0x00000016);//1342177302
	public static final int TDXMSG_SETBARTEXT = (TDXMSG_JAVA_USER + 0x00000017);//1342177303
	/**
	 * Offset 0x001A follows 0x0017 on the line above.
	 */
	public static final int TDXMSG_SURE_MSG = (TDXMSG_JAVA_USER + 0x0000001A);//1342177306
	public static final int TDXMSG_SLIPBTN_STATECHG = (TDXMSG_JAVA_USER + 0x0000001B);//1342177307
	public static final int TDXMSG_LABELBTN_ONCLICK = (TDXMSG_JAVA_USER + 0x0000001C);//1342177308
	public static final int TDXMSG_TCJY = (TDXMSG_JAVA_USER + 0x0000001D);//1342177309
	public static final int TDXMSG_TDXEDITMAXDEL = (TDXMSG_JAVA_USER + 0x0000001E);//1342177310
	public static final int TDXMSG_ADJUSTEDIT_CHANGE = (TDXMSG_JAVA_USER + 0x0000001F);//1342177311
	/**
	 * Offset 0x0021 follows 0x001F on the line above.
	 */
	public static final int TDXMSG_JYMAN_RESETOPENFLAG = (TDXMSG_JAVA_USER + 0x00000021);//1342177313
	public static final int TDXMSG_CLICKPMD = (TDXMSG_JAVA_USER + 0x00000022);//1342177314
	public static final int TDXMSG_CLICKTDXTITLEBAR = (TDXMSG_JAVA_USER + 0x00000023);//1342177315
	public static final int TDXMSG_CLICLKEYBTN = (TDXMSG_JAVA_USER + 0x00000024);//1342177316
	public static final int TDXMSG_OPENSUBVIEW = (TDXMSG_JAVA_USER + 0x00000025);//1342177317
	public static final int TDXMSG_TMPFULLMAINVIEW = (TDXMSG_JAVA_USER + 0x00000026);//1342177318
	public static final int TDXMSG_RESTORELAYOUT = (TDXMSG_JAVA_USER + 0x00000027);//1342177319
	public static final int TDXMSG_MAXSUBVIEW = (TDXMSG_JAVA_USER + 0x00000028);//1342177320
	public static final int TDXMSG_MAXMAINVIEW = (TDXMSG_JAVA_USER + 0x00000029);//1342177321
	public static final int TDXMSG_SETBOTTOMBARZS = (TDXMSG_JAVA_USER + 0x0000002A);//1342177322
	public static final int TDXMSG_DIALGO_CANCEL = (TDXMSG_JAVA_USER + 0x0000002B); //1342177323
	public static final int TDXMSG_CLOSESUBVIEW = (TDXMSG_JAVA_USER + 0x0000002C);//1342177324
	public static final int TDXMSG_OPSYWEBVIEW = (TDXMSG_JAVA_USER + 0x0000002D);//1342177325
	public static final int TDXMSG_SETOPBARTTITLEBTN = (TDXMSG_JAVA_USER + 0x0000002E);//1342177326
	public static final int TDXMSG_SETORIENTATION = (TDXMSG_JAVA_USER + 0x0000002F);//1342177327
	public static final int TDXMSG_CONNECTHQZZ = (TDXMSG_JAVA_USER + 0x00000030);//1342177328
	public static final int TDXMSG_OPENXZHQZZDLG = (TDXMSG_JAVA_USER + 0x00000031);//1342177329
	public static final int TDXMSG_EXITAPP = (TDXMSG_JAVA_USER + 0x00000032);//1342177330
	public static final int TDXMSG_PMTB_BTNAR = (TDXMSG_JAVA_USER + 0x00000033);//1342177331
	public static final int TDXMSG_OPZSFXTS = (TDXMSG_JAVA_USER + 0x00000034);//1342177332
	public static final int TDXMSG_CHGSUBVIEWSTAT = (TDXMSG_JAVA_USER + 0x00000035);//1342177333
	public static final int TDXMSG_RESETTOBBAR = (TDXMSG_JAVA_USER + 0x00000036);//1342177334
	public static final int TDXMSG_UNSETBOTTOMBARFOCUSBTN = (TDXMSG_JAVA_USER + 0x00000037);//1342177335
	public static final int TDXMSG_SETBOTTOMBARLASTFOCUSBTN = (TDXMSG_JAVA_USER + 0x00000038);//1342177336
	public static final int TDXMSG_OPENCDOPDLG = (TDXMSG_JAVA_USER + 0x00000039);//1342177337
	public static final int TDXMSG_JYTOOLBAR_PREBTNCLICK = (TDXMSG_JAVA_USER + 0x0000003A);//1342177338
	public static final int TDXMSG_JYTOOLBAR_NEXTBTNCLICK = (TDXMSG_JAVA_USER + 0x0000003B);//1342177339
	/**
	 * Offset 0x003D follows 0x003B on the line above.
	 */
	public static final int TDXMSG_TABSELECTED = (TDXMSG_JAVA_USER + 0x0000003D);//1342177341
	public static final int TDXMSG_FLING_LEFT = (TDXMSG_JAVA_USER + 0x0000003E);//1342177342
	public static final int TDXMSG_FLING_RIGHT = (TDXMSG_JAVA_USER + 0x0000003F);//1342177343
	public static final int TDXMSG_HIDEPADSYSSETDLG = (TDXMSG_JAVA_USER + 0x00000040);//1342177344
	public static final int TDXMSG_TCJYYMKZ = (TDXMSG_JAVA_USER + 0x00000041);//1342177345
	public static final int TDXMSG_TSNONET = (TDXMSG_JAVA_USER + 0x00000042);//1342177346
	public static final int TDXMSG_CANCELSJYZ = (TDXMSG_JAVA_USER + 0x00000043);//1342177347
	public static final int TDXMSG_SJYZOK = (TDXMSG_JAVA_USER + 0x00000044);//1342177348
	public static final int TDXMSG_JYTPQR = (TDXMSG_JAVA_USER + 0x00000045);//1342177349
	public static final int TDXMSG_JYTPQX = (TDXMSG_JAVA_USER + 0x00000046);//1342177350
	public static final int TDXMSG_HIDEPADSYSSETDLGNOBACKBTN = (TDXMSG_JAVA_USER + 0x00000047);//1342177351
	public static final int TDXMSG_JYLOGINOK = (TDXMSG_JAVA_USER + 0x00000048);//1342177352
	public static final int TDXMSG_TDXEDITGETFOCUS = (TDXMSG_JAVA_USER + 0x00000049);//1342177353
	public static final int TDXMSG_TDXEDITLOSTFOCUS = (TDXMSG_JAVA_USER + 0x0000004A);//1342177354
	/**
	 * Written without the outer parentheses used elsewhere in this list. The value is the same,
	 * because the whole initializer is a single addition.
	 */
	public static final int TDXMSG_GFCXMC = TDXMSG_JAVA_USER + 0x0000004B; //1342177355
	public static final int TDXMSG_JJFESH = TDXMSG_JAVA_USER + 0x0000004C; //1342177356
	public static final int TDXMSG_JJCD = TDXMSG_JAVA_USER + 0x0000004D;   //1342177357
	public static final int TDXMSG_SENDTPJSREQ = (TDXMSG_JAVA_USER + 0x0000004E);//1342177358
	public static final int TDXMSG_SENDUINFOREQ = (TDXMSG_JAVA_USER + 0x0000004F);//1342177359
	/**
	 * A JAVA-range code separate from TDXMSG_SYS_SETTOPBARTYPE in NDK block 15. The two names are
	 * close, but their values are about 1073680000 apart.
	 */
	public static final int TDXMSG_SETTOPBARTYPE = (TDXMSG_JAVA_USER + 0x00000050);//1342177360
	public static final int TDXMSG_SETTOPBARTEXT = (TDXMSG_JAVA_USER + 0x00000051);//1342177361
	public static final int TDXMSG_GHONCLICK = (TDXMSG_JAVA_USER + 0x00000052);//1342177362
	public static final int TDXMSG_ONCLICKGGTB = (TDXMSG_JAVA_USER + 0x00000053);//1342177363
	public static final int TDXMSG_LADPTERCLICK = (TDXMSG_JAVA_USER + 0x00000054);//1342177364
	public static final int TDXMSG_GUIDEVIEWCHG = (TDXMSG_JAVA_USER + 0x00000055);//1342177365
	public static final int TDXMSG_SENDTPJSREQ_WEBID = (TDXMSG_JAVA_USER + 0x00000056);//1342177366
	public static final int TDXMSG_WEBJYCDCLICK = (TDXMSG_JAVA_USER + 0x00000057);//1342177367
	public static final int TDXMSG_WEBSCCDCLICK = (TDXMSG_JAVA_USER + 0x00000058);//1342177368
	public static final int TDXMSG_SETPMDOMAIN = (TDXMSG_JAVA_USER + 0x00000059);//1342177369
	public static final int TDXMSG_INVALIDFUNC = (TDXMSG_JAVA_USER + 0x0000005A);//1342177370
	public static final int TDXMSG_OPENJYFUNCFROMWEB = (TDXMSG_JAVA_USER + 0x0000005B);//1342177371
	/**
	 * Offset 0x005D follows 0x005B on the line above.
	 */
	public static final int TDXMSG_OPENZXGSYNTOOLBAR = (TDXMSG_JAVA_USER + 0x0000005D);//1342177373
	/**
	 * Uses the TDXWEBVIEWMSG prefix but the same JAVA-range base and offset scheme as its
	 * neighbors. A search by the TDXMSG_ prefix will miss it, and the same applies to
	 * TDXWEBVIEWMSG_SDX_CALLBACK at 0x00AB.
	 */
	public static final int TDXWEBVIEWMSG_JSTOLOCAL = (TDXMSG_JAVA_USER + 0x0000005E);//1342177374
	public static final int TDXMSG_WEBVIEWLOADED = (TDXMSG_JAVA_USER + 0x0000005F);//1342177375
	/**
	 * A JAVA-range code that shares its name suffix with TDXMSG_ROOTVIEW_INVALIDCURVIEW in NDK
	 * block 7. The two values lie in different ranges.
	 */
	public static final int TDXMSG_INVALIDCURVIEW = (TDXMSG_JAVA_USER + 0x00000060);//1342177376
	public static final int TDXMSG_GOBACK = TDXMSG_JAVA_USER + 0x00000061;//1342177377
	public static final int TDXMSG_SCAN = TDXMSG_JAVA_USER + 0x00000062;//1342177378
	public static final int TDXMSG_GESTRUE = (TDXMSG_JAVA_USER + 0x00000063);//1342177379
	public static final int TDXMSG_LOADWEB = (TDXMSG_JAVA_USER + 0x00000064);//1342177380
	public static final int TDXMSG_TOINDEX = (TDXMSG_JAVA_USER + 0x00000065);//1342177381
	public static final int TDXMSG_GETPHOTO = (TDXMSG_JAVA_USER + 0x00000066);//1342177382
	public static final int TDXMSG_JYWEBLOAD = (TDXMSG_JAVA_USER + 0x00000067);//1342177383
	public static final int TDXMSG_TXMSCAN = (TDXMSG_JAVA_USER + 0x00000068);//1342177384
	public static final int TDXMSG_ENTERSS = (TDXMSG_JAVA_USER + 0x00000069);//1342177385
	public static final int TDXMSG_ZHINFOSS = (TDXMSG_JAVA_USER + 0x0000006A);//1342177386
	public static final int TDXMSG_SETSS = (TDXMSG_JAVA_USER + 0x0000006B);//1342177387
	public static final int TDXMSG_GOSY = (TDXMSG_JAVA_USER + 0x0000006C);//1342177388
	public static final int TDXMSG_GORISK = (TDXMSG_JAVA_USER + 0x0000006D);//1342177389
	public static final int TDXMSG_SENDFILE = (TDXMSG_JAVA_USER + 0x0000006E);//1342177390
	public static final int TDXMSG_GOENTER = (TDXMSG_JAVA_USER + 0x0000006F);//1342177391
	public static final int TDXMSG_SYJYNOLOGIN = (TDXMSG_JAVA_USER + 0x00000070);//1342177392
	public static final int TDXMSG_SYJYLOCK = (TDXMSG_JAVA_USER + 0x00000071);//1342177393
	public static final int TDXMSG_LADPTERINIT = (TDXMSG_JAVA_USER + 0x00000072);//1342177394
	public static final int TDXMSG_SETZXFONTTYPE = (TDXMSG_JAVA_USER + 0x00000073);//1342177395
	public static final int TDXMSG_RELOADZXG = (TDXMSG_JAVA_USER + 0x00000074);//1342177396
	public static final int TDXMSG_SETHQGGXXPKTYPE = (TDXMSG_JAVA_USER + 0x00000075);//1342177397
	public static final int TDXMSG_LABELSUFFIXCLICK = (TDXMSG_JAVA_USER + 0x00000076);//1342177398
	public static final int TDXMSG_CURJYLJDK = (TDXMSG_JAVA_USER + 0x00000077);//1342177399
	public static final int TDXMSG_HQPZ = (TDXMSG_JAVA_USER + 0x00000078);//1342177400
	public static final int TDXMSG_JYWTGGINFOCLICK = (TDXMSG_JAVA_USER + 0x00000079);//1342177401
	public static final int TDXMSG_JYWTSELGG = (TDXMSG_JAVA_USER + 0x0000007A);//1342177402
	public static final int TDXMSG_SHZQKSWT = (TDXMSG_JAVA_USER + 0x0000007B);//1342177403
	public static final int TDXMSG_JYWTGGINFOBACKCLICK = (TDXMSG_JAVA_USER + 0x0000007C);//1342177404
	public static final int TDXMSG_SJWTKTQR = (TDXMSG_JAVA_USER + 0x0000007D);//1342177405
	public static final int TDXMSG_DZQMYDSQR = (TDXMSG_JAVA_USER + 0x0000007E);//1342177406
	public static final int TDXMSG_CLEANJYWTXX = (TDXMSG_JAVA_USER + 0x0000007F);//1342177407
	public static final int TDXMSG_TDXEDITFOCUSCHG = (TDXMSG_JAVA_USER + 0x00000080);//1342177408
	/**
	 * Spelled with a TDMMSG prefix, yet built on TDXMSG_JAVA_USER at offset 0x0081 like the lines
	 * around it.
	 */
	public static final int TDMMSG_KEYBOARDENTER = (TDXMSG_JAVA_USER + 0x00000081);//1342177409
	public static final int TDXMSG_WEBRETURNCLICK = (TDXMSG_JAVA_USER + 0x00000082);//1342177410
	public static final int TDXMSG_KEYBOARDSHOW = (TDXMSG_JAVA_USER + 0x00000083);//1342177411
	public static final int TDXMSG_KEYBOARDHIDE = (TDXMSG_JAVA_USER + 0x00000084);//1342177412
	public static final int TDXMSG_WEBBTNCLICK = (TDXMSG_JAVA_USER + 0x00000085);//1342177413
	public static final int TDXMSG_WEBINFOSTORE = (TDXMSG_JAVA_USER + 0x00000086);//1342177414
	public static final int TDXMSG_SHZQCHKSWT = (TDXMSG_JAVA_USER + 0x00000087);//1342177415
	public static final int TDXMSG_DYCYMSG = (TDXMSG_JAVA_USER + 0x00000088);//1342177416
	public static final int TDXMSG_TOPBARTABCLICK = (TDXMSG_JAVA_USER + 0x00000089);//1342177417
	/**
	 * Offset 0x008B follows 0x0089 on the line above.
	 */
	public static final int TDXMSG_EDITAFTERTEXTCHANGED = (TDXMSG_JAVA_USER + 0x0000008B);//1342177419
	public static final int TDXMSG_MSGMORECLICK = (TDXMSG_JAVA_USER + 0x0000008C);//1342177420
	public static final int TDXMSG_CHECKBOX_ONCHECKEDCHANGED = (TDXMSG_JAVA_USER + 0x0000008D);//1342177421
	public static final int TDXMSG_EDITCHECKBOX_ONCHECKEDCHANGED = (TDXMSG_JAVA_USER + 0x0000008E);//1342177422
	public static final int TDXMSG_TDXLEFTIMAGEINDICATE_ONCLICK = (TDXMSG_JAVA_USER + 0x0000008F);//1342177423
	public static final int TDXMSG_TDXLEFTIMAGETEXT_ONCLICK = (TDXMSG_JAVA_USER + 0x00000090);//1342177424
	public static final int TDXMSG_V2JYBASEVIEW_ADDANDSTUBTBCLIK = (TDXMSG_JAVA_USER + 0x00000091);//1342177425
	public static final int TDXMSG_SHARE_CONTENT = (TDXMSG_JAVA_USER + 0x00000092);//1342177426
	public static final int TDXMSG_SETFRAMESECNO = (TDXMSG_JAVA_USER + 0x00000093);//1342177427
	public static final int TDXMSG_TDXGUIDEVIEWCHG = (TDXMSG_JAVA_USER + 0x00000094);//1342177428
	public static final int TDXMSG_SETWTINFO = (TDXMSG_JAVA_USER + 0x00000095);//1342177429
	public static final int TDXMSG_SLIDINGMENUOPEN = (TDXMSG_JAVA_USER + 0x00000096);//1342177430
	public static final int TDXMSG_V3CHKSWT = (TDXMSG_JAVA_USER + 0x00000097);//1342177431
	public static final int TDXMSG_WEBGGCLICK = (TDXMSG_JAVA_USER + 0x00000098);//1342177432
	public static final int TDXMSG_KEYVALUE_ALL_WAREHOUSE = (TDXMSG_JAVA_USER + 0x00000099);//1342177433
	public static final int TDXMSG_KEYVALUE_A_WAREHOUSE = (TDXMSG_JAVA_USER + 0x0000009A);//1342177434
	public static final int TDXMSG_KEYVALUE_A_THIRD_WAREHOUSE = (TDXMSG_JAVA_USER + 0x0000009B);//1342177435
	public static final int TDXMSG_KEYVALUE_A_FOUR_WAREHOUSE = (TDXMSG_JAVA_USER + 0x0000009C);//1342177436
	public static final int TDXMSG_SHOWSDJY = (TDXMSG_JAVA_USER + 0x0000009D);//1342177437
	public static final int TDXMSG_SETWTJG = (TDXMSG_JAVA_USER + 0x0000009E);//1342177438
	public static final int TDXMSG_HIDESDJY = (TDXMSG_JAVA_USER + 0x0000009F);//1342177439
	public static final int TDXMSG_SENDJYQQDATA = (TDXMSG_JAVA_USER + 0x000000A0);//1342177440
	public static final int TDXMSG_CLOSE_WEBDIALGO = (TDXMSG_JAVA_USER + 0x000000A1);//1342177441
	public static final int TDXMSG_JYLOGINEDACTION = (TDXMSG_JAVA_USER + 0x000000A2);//1342177442
	/**
	 * Despite the HQBASE in its name, the value is JAVA_USER + 0x00A3. It lies in the JAVA range,
	 * not in NDK block 13, so a test for the NDK range will not match it.
	 */
	public static final int TDXMSG_HQBASE_JYBD_UPDATAVIEW = (TDXMSG_JAVA_USER + 0x000000A3);//1342177443
	public static final int TDXMSG_RESETQSID = (TDXMSG_JAVA_USER + 0x000000A4);//1342177444
	public static final int TDXMSG_LEVEL2_BUY_VIEW = (TDXMSG_JAVA_USER + 0x000000A5);//1342177445
	public static final int TDXMSG_JYMX_CLICKITEM = (TDXMSG_JAVA_USER + 0x000000A6);//1342177446
	public static final int TDXMSG_YHT_MSG_UPDATE = (TDXMSG_JAVA_USER + 0x000000A7);//1342177447
	public static final int TDXMSG_EDIT_FOCUS_CHANGE = (TDXMSG_JAVA_USER + 0x000000A8);//1342177448
	public static final int TDXMSG_OPENFIRSTVIEW = (TDXMSG_JAVA_USER + 0x000000A9);//1342177449
	public static final int TDXMSG_UPDATELOGININFO = (TDXMSG_JAVA_USER + 0x000000AA);//1342177450
	public static final int TDXWEBVIEWMSG_SDX_CALLBACK = (TDXMSG_JAVA_USER + 0x000000AB);//1342177451
	public static final int TDXMSG_RECSYNCPUSHMSG = (TDXMSG_JAVA_USER + 0x000000AC);//1342177452
	public static final int TDXMSG_VIEWPAGERLOOPWORKED = (TDXMSG_JAVA_USER + 0x000000AD);//1342177453
	public static final int TDXMSG_HQGGLRSWITCH = (TDXMSG_JAVA_USER + 0x000000AE);//1342177454
	public static final int TDXMSG_HQGGDISABLESWITCH = (TDXMSG_JAVA_USER + 0x000000AF);//1342177455
	public static final int TDXMSG_MM_SWITCH_YZM = (TDXMSG_JAVA_USER + 0x000000B0);//1342177456
	/**
	 * Offset 0x00B2 follows 0x00B0 on the line above.
	 */
	public static final int TDXMSG_EDITAFTERTEXTCHANGED_WTSL = (TDXMSG_JAVA_USER + 0x000000B2);//1342177458
	public static final int TDXMSG_NOTIFY_RECEIVER = (TDXMSG_JAVA_USER + 0x000000B3);//1342177459
	public static final int TDXMSG_PARENTMSGPROXY = (TDXMSG_JAVA_USER + 0x000000B4);//1342177460
	public static final int TDXMSG_SETTDXRCZBACCODE = (TDXMSG_JAVA_USER + 0x000000B5);//1342177461
	public static final int TDXMSG_CHECKDJZQINFO = (TDXMSG_JAVA_USER + 0x000000B6);//1342177462
	public static final int TDXMSG_HIDEXXPK = (TDXMSG_JAVA_USER + 0x000000B7);//1342177463
	public static final int TDXMSG_HQGGCHECKUSERSET = (TDXMSG_JAVA_USER + 0x000000B8);//1342177464
	public static final int TDXMSG_SENDTDXPROXYMSG = (TDXMSG_JAVA_USER + 0x000000B9);//1342177465
	public static final int TDXMSG_TDXFIXDRFSTDAYNUM = (TDXMSG_JAVA_USER + 0x000000BA);//1342177466
	public static final int TDXMSG_TDXFXTCMFB = (TDXMSG_JAVA_USER + 0x000000BB);//1342177467
	public static final int TDXMSG_TDXFXTQJTJ = (TDXMSG_JAVA_USER + 0x000000BC);//1342177468
	public static final int TDXMSG_HQGGCHECKDJZQINFO = (TDXMSG_JAVA_USER + 0x000000BD);//1342177469
	public static final int TDXMSG_HQGGINVALIDATEEX = (TDXMSG_JAVA_USER + 0x000000BE);//1342177470
	public static final int TDXMSG_HQGGFIXZBDIFFERENCE = (TDXMSG_JAVA_USER + 0x000000BF);//1342177471
	public static final int TDXMSG_TDXHQGGQQBARINFO = (TDXMSG_JAVA_USER + 0x000000C0);//1342177472
	public static final int TDXMSG_V2JYBASEVIEW_ADDANDSTUBSLCLIK = (TDXMSG_JAVA_USER + 0x000000C1);//1342177473
	public static final int TDXMSG_KEYVALUE_INPUTMONEY = (TDXMSG_JAVA_USER + 0x000000C2);//1342177474
	public static final int TDXMSG_SOFTBACK_FLUTTER_BACKCOLOR = (TDXMSG_JAVA_USER + 0x000000C3);//1342177475
	public static final int TDXMSG_SOFTBACK_FLUTTER_TRANSPARENT = (TDXMSG_JAVA_USER + 0x000000C4);//1342177476
	public static final int TDXMSG_ANSWERRAW_PZXXINFO = (TDXMSG_JAVA_USER + 0x000000C5);//1342177477
	public static final int TDXMSG_TDXHQGGHKQZBARINFO = (TDXMSG_JAVA_USER + 0x000000C6);//1342177478
	public static final int TDXMSG_SetActivitySECURE = (TDXMSG_JAVA_USER + 0x000000C7);//1342177479
	public static final int TDXMSG_SHOWTOPBARCANCELFLAG = (TDXMSG_JAVA_USER + 0x000000C8);//1342177480
	public static final int TDXMSG_VIEWPUSHINTOSTACK = (TDXMSG_JAVA_USER + 0x000000C9);//1342177481
	/**
	 * Highest offset built directly on TDXMSG_JAVA_USER: 0x00CA = 202. It stays far below 4096, so
	 * these codes end well before TDXMSG_XZKHBASE, which starts 4096 above TDXMSG_JAVA_USER.
	 */
	public static final int TDXMSG_SetHkJyTipBarInfo = (TDXMSG_JAVA_USER + 0x000000CA);//1342177482

	/**
	 * Unlike the NDK bases, this base is public and can be referenced from other classes. It is
	 * JAVA-range block 1: 1342177280 + 4096. Worked decoding for TDXMSG_ZXJZ: 1342181488 -
	 * 1342177280 = 4208. Then 4208 >> 12 = 1, and 4208 & 0xFFF = 112 = 0x70.
	 */
	public static final int TDXMSG_XZKHBASE = TDXMSG_JAVA_USER + (1<<12);//1342181376
	/**
	 * Offsets in this block begin at 0x0070, not 0x0001. The gap between the base and this first
	 * code holds no constant in this class.
	 */
	public static final int TDXMSG_ZXJZ = TDXMSG_XZKHBASE + 0x0070;//1342181488
	public static final int TDXMSG_ZXJF = TDXMSG_XZKHBASE + 0x0071;//1342181489
	public static final int TDXMSG_XCZ = TDXMSG_XZKHBASE + 0x0072;//1342181490
	public static final int TDXMSG_XCF = TDXMSG_XZKHBASE + 0x0073;//1342181491
	public static final int TDXMPHOTO_CG = TDXMSG_XZKHBASE + 0x0074;//1342181492
	public static final int TDXMPHOTO_GOBACK = TDXMSG_XZKHBASE + 0x0075;//1342181493
	public static final int TDXMSG_BOTTOMFOCUS = TDXMSG_XZKHBASE + 0x0076;//1342181494
	public static final int TDXMSG_FLOATDIALOG = TDXMSG_XZKHBASE + 0x0077;//1342181495
	public static final int TDXMSG_TDXWEBONLOAD = TDXMSG_XZKHBASE + 0x0078;//1342181496
	public static final int TDXMSG_TDXWEBOPENCHOICE = TDXMSG_XZKHBASE + 0x0079;//1342181497
	public static final int TDXMSG_TDXWEBTITLECLICK = TDXMSG_XZKHBASE + 0x007A;//1342181498
	public static final int TDXMSG_TDXWEBOPENDLG = TDXMSG_XZKHBASE + 0x007B;//1342181499
	public static final int TDXMSG_RELAYOUTMAIN = TDXMSG_XZKHBASE + 0x007C;//1342181500
	public static final int TDXMSG_JYDIALOG = TDXMSG_XZKHBASE + 0x007D;//1342181501
	public static final int TDXMSG_TOPBAR_ZDYBTNCLICK = TDXMSG_XZKHBASE + 0x007E;//1342181502
	public static final int TDXMSG_TOPBAR_DFKH = TDXMSG_XZKHBASE + 0x007F;//1342181503
	/**
	 * Offset 0x0080 = 128 in block 1 of the JAVA range. Its full value is 4096 + 128 above
	 * TDXMSG_JAVA_USER.
	 */
	public static final int TDXMSG_IMAGCONFIG = TDXMSG_XZKHBASE + 0x0080;//1342181504
	public static final int TDXMSG_MESSAGECONFIG = TDXMSG_XZKHBASE + 0x0081;//1342181505
	public static final int TDXMSG_SETTOPBAR = TDXMSG_XZKHBASE + 0x0082;//1342181506
	public static final int TDXMSG_TOGESTURE = TDXMSG_XZKHBASE + 0x0083;//1342181507
	public static final int TDXMSG_EMAILJYDIALOG = TDXMSG_XZKHBASE + 0x0084;//1342181508
	public static final int TDXMSG_ZXGCHANGEBIG = TDXMSG_XZKHBASE + 0x0085;//1342181509
	public static final int TDXMSG_ZXGCHECKFZ = TDXMSG_XZKHBASE + 0x0086;//1342181510
	public static final int TDXMSG_ZXGEDITDEL = TDXMSG_XZKHBASE + 0x0087;//1342181511
	public static final int TDXMSG_TOOLSHARE = TDXMSG_XZKHBASE + 0x0088;//1342181512
	/**
	 * Mixed-case name, numbered the same way as its neighbors at offset 0x0089.
	 */
	public static final int TDXMSG_RefreshZXGHead = TDXMSG_XZKHBASE + 0x0089;//1342181513
	/**
	 * Highest offset in this block, 0x008A = 138. It stays far below 4096, so JAVA-range block 1
	 * ends well before a block 2 base at TDXMSG_JAVA_USER + 8192.
	 */
	public static final int TDXMSG_RESETGUIDEVIEWINITITEM = TDXMSG_XZKHBASE + 0x008A;//1342181514
}
