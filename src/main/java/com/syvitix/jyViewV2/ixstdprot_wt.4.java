package com.syvitix.jyViewV2;

/**
 * Public constants that name response function identifiers.
 */
public class ixstdprot_wt {
	/**
	 * Each value here is a compile-time constant, so every class that reads one gets the number
	 * copied into its own bytecode; after changing a value, recompile every user or it keeps the
	 * old number. All values in the class are distinct, which keeps a switch over them compilable,
	 * since duplicate case labels are a compile error, and keeps lookup by number unambiguous;
	 * check a new value against the whole file, not only its neighbours.
	 */
	public static final int TDX_ID_FUNC_ANS_WTCD = 201;//委托撤单
	public static final int TDX_ID_FUNC_ANS_WTCX = 1107;//委托查询
	public static final int TDX_ID_FUNC_ANS_XGPH = 1117;//修改配号
	public static final int TDX_ID_FUNC_ANS_WTHZCX = 1175;//委托汇总
	public static final int TDX_ID_FUNC_ANS_SDXYWCZ = 199;
	public static final int TDX_ID_FUNC_ANS_PTGPWT = 203;//普通股票委托
	public static final int TDX_ID_FUNC_ANS_XGDD = 207;//修改订单
	public static final int TDX_ID_FUNC_ANS_SGXG = 209;//申购修改
	public static final int TDX_ID_FUNC_ANS_XGSGXG = 211;// 修改申购信息
	public static final int TDX_ID_FUNC_ANS_XGSGCD = 213;
	public static final int TDX_ID_FUNC_ANS_PLWT = 215;// 批量委托
	public static final int TDX_ID_FUNC_ANS_PLCD = 217;
	public static final int TDX_ID_FUNC_ANS_XZDDJC = 219;
	public static final int TDX_ID_FUNC_ANS_XGDDJC = 221;
	public static final int TDX_ID_FUNC_ANS_WJSCJMXCX = 1169;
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
	/**
	 * 175 follows 179 here; only the values matter and not the order they are declared in.
	 */
	public static final int TDX_ID_FUNC_ANS_UPDATESESSION = 175;
	public static final int TDX_ID_FUNC_ANS_WJLSCX = 177;
	public static final int TDX_ID_FUNC_ANS_XGLXFS = 1131;//  修改联系方式
	public static final int TDX_ID_FUNC_ANS_XGMM = 107;// 修改密码
	public static final int TDX_ID_FUNC_ANS_XGZJMM = 109;// 修改资金密码
	public static final int TDX_ID_FUNC_ANS_XGGLZJZH = 115;// 修改关联资金账户
	public static final int TDX_ID_FUNC_ANS_XGCBJ = 1129;// 修改成本价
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
	public static final int TDX_ID_FUNC_ANS_SDSGFCX = 253;//  深担股份查询
	public static final int TDX_ID_FUNC_ANS_QZXXCX = 1137;
	public static final int TDX_ID_FUNC_ANS_QDXY = 1147;
	public static final int TDX_ID_FUNC_ANS_XZCGYH = 1181;
	public static final int TDX_ID_FUNC_ANS_PLWTCX = 1195;
	public static final int TDX_ID_FUNC_ANS_WTCXMX = 1189;//  委托查询明细
	public static final int TDX_ID_FUNC_ANS_PSQYCX = 1135;
	public static final int TDX_ID_FUNC_ANS_RZXQHYCX = 1245;
	public static final int TDX_ID_FUNC_ANS_RZXQKHXXCX = 1247;
	public static final int TDX_ID_FUNC_ANS_QQDMCX = 1251;
	public static final int TDX_ID_FUNC_ANS_QQCCCX = 1253;
	public static final int TDX_ID_FUNC_ANS_QQSDSCX = 1255;
	public static final int TDX_ID_FUNC_ANS_QQDRWTCX = 1257;
	public static final int TDX_ID_FUNC_ANS_QQLSWTCX = 1259;
	/**
	 * These four run 5001, 5005, 5009 and 5011, with steps of 4, 4 and 2, so no fixed stride can
	 * be used to work out the next one.
	 */
	public static final int TDX_ID_FUNC_ANS_SYLPM = 5001;
	public static final int TDX_ID_FUNC_ANS_RQCX = 5005;
	public static final int TDX_ID_FUNC_ANS_TCMONITOR = 5009;
	public static final int TDX_ID_FUNC_ANS_TSROUTING = 5011;
	public static final int TDX_ID_FUNC_ANS_SFCGZZ = 911;// 存管转账
	public static final int TDX_ID_FUNC_ANS_SFZZCX = 913;// 转账查询
	public static final int TDX_ID_FUNC_ANS_SFYECX = 915;// 余额查询
	public static final int TDX_ID_FUNC_ANS_TQ_KHJY = 861;// 开户校验
	/**
	 * 876 is the only even value in this class, so code must not assume every identifier here is
	 * odd.
	 */
	public static final int TDX_ID_FUNC_ANS_UC_QXCX = 876;// 权限查询
	public static final int TDX_ID_FUNC_ANS_UC_QXSQ = 879;// 权限申请
	public static final int TDX_ID_FUNC_ANS_UM_UBROKER = 863;
	public static final int TDX_ID_FUNC_ANS_SZBJHGQNHYCX = 2053;
	public static final int TDX_ID_FUNC_ANS_SZBJHGCPDMCX = 2051;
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
	public static final int TDX_ID_FUNC_ANS_YHLCCPDMCX = 2257;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPFECX = 2259;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPWTCX = 2261;// 银行理财
	public static final int TDX_ID_FUNC_ANS_YHLCCPCJCX = 2265;// 银行理财
	public static final int TDX_ID_FUNC_ANS_XTCPDMCX = 2301;
	public static final int TDX_ID_FUNC_ANS_XTCPFECX = 2303;
	public static final int TDX_ID_FUNC_ANS_XTCPZHCX = 2305;
	public static final int TDX_ID_FUNC_ANS_XTCPWTCX = 2307;
	public static final int TDX_ID_FUNC_ANS_XTCPCJCX = 2309;
	public static final int TDX_ID_FUNC_ANS_XTCPLSWTCX = 2311;
	public static final int TDX_ID_FUNC_ANS_XTCPQY = 2313;
	/**
	 * These join 253, declared further up, to form one odd run from 251 to 265, eight values in
	 * all; a new value in that range has to avoid every one of them.
	 */
	public static final int TDX_ID_FUNC_ANS_SDSZJCX = 251;// 深担资金查询
	public static final int TDX_ID_FUNC_ANS_SDSWTCX = 255;// 深担委托查询
	public static final int TDX_ID_FUNC_ANS_SDSCJCX = 257;// 深担成交查询
	public static final int TDX_ID_FUNC_ANS_SDSLSCX = 259;// 深担历史查询
	public static final int TDX_ID_FUNC_ANS_SDSXYZCCX = 261;// 深担协议注册查询
	public static final int TDX_ID_FUNC_ANS_SDSZQXXCX = 263;// 深担证券信息查询
	public static final int TDX_ID_FUNC_ANS_SDSKMSLCX = 265;// 深担可卖数量查询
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
	 * The TL run covers fifteen odd values, 3101 through 3129, two apart.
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
	/**
	 * Declaration order is not numeric order: 3101 is the lowest of the 3101 to 3129 group yet
	 * comes last, so find a constant by its value and not by its position.
	 */
	public static final int TDX_ID_FUNC_ANS_TL_HQHHH = 3101;

	/**
	 * The XY constants from here down to 3299 form one range of odd values; the blank lines
	 * between them only group them visually and change nothing.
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
	/**
	 * 3219 sits after 3239 here, so scanning the neighbours alone would miss it when a value in
	 * the 3200s is added.
	 */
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
	 * Seven odd values from 1831 to 1843, two apart.
	 */
	public static final int TDX_ID_FUNC_ANS_TSHG = 1831;
	public static final int TDX_ID_FUNC_ANS_TSHG_XXCX= 1833;
	public static final int TDX_ID_FUNC_ANS_TSHG_SQCX= 1835;
	public static final int TDX_ID_FUNC_ANS_TSHG_DMCX= 1837;
	public static final int TDX_ID_FUNC_ANS_TSHG_YZT= 1839;
	public static final int TDX_ID_FUNC_ANS_TSHG_ZZJHCX= 1841;
	public static final int TDX_ID_FUNC_ANS_TSHG_LSCX= 1843;

	/**
	 * Eight values from 4101 to 4115; the list starts at 4107, and 4101 to 4105 come last.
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
	 * This group holds 23 values between 4501 and 4565, declared out of numeric order, so a new
	 * value must be checked against all of them.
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
	 * 4311 is declared before 4309, so the lower value is not the first one listed.
	 */
	public static final int TDX_ID_FUNC_ANS_QUERYREGUDATA = 4311 ;
	public static final int TDX_ID_FUNC_ANS_QUERYSCORE  =4309;  //积分查询

	public static final int TDX_ID_FUNC_ANS_PSZTSZ = 2001;

	public static final int TDX_ID_FUNC_ANS_PUSH_QZTC = 401;
	public static final int TDX_ID_FUNC_ANS_PUSH_XXTZ = 403;
	public static final int TDX_ID_FUNC_ANS_PUSH_GGXX = 405;

	/**
	 * Eighteen constants: 1501, then the seventeen odd values from 1511 to 1543.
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
	 * Nine odd values from 1601 through 1617, two apart.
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
	 * Seven odd values from 1405 to 1417, two apart.
	 */
	public static final int TDX_ID_FUNC_ANS_XSBXYZRCCCX = 1405;
	public static final int TDX_ID_FUNC_ANS_XSBXYZRSBXXCX = 1407;
	public static final int TDX_ID_FUNC_ANS_XSBSXTZZKJYZQCX = 1409;
	public static final int TDX_ID_FUNC_ANS_XSBYDXXCX = 1411;
	public static final int TDX_ID_FUNC_ANS_XSBCDCX = 1413;
	public static final int TDX_ID_FUNC_ANS_XSBWTCX = 1415;
	public static final int TDX_ID_FUNC_ANS_XSBCJCX = 1417;
}
