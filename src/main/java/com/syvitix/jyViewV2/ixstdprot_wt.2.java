package com.syvitix.jyViewV2;

/**
 * Holds only static final int constants with literal initializers. javac inlines them into every
 * class that reads them, so a changed value reaches other classes only once those classes are
 * recompiled too.
 */
public class ixstdprot_wt{
	public static final int TDX_FLAG_ZHLX_DEFAULT = 0; //账号默认值
	public static final int TDX_FLAG_ZHLX_CUSTOMER = 1; //客户账号	
	public static final int TDX_FLAG_ZHLX_BROKER = 2; //券商自有账号	

	
	/**
	 * Main is 1 and assist is 0, so an int left at its default of 0 reads as an assist account,
	 * not the main one. The 97–99 values sit outside the 0–2 range and mark cancelled or unbound
	 * accounts.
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
	 * Outflow is 1 and inflow is 0. ALL is -1, so a check that only accepts 0..1 rejects the "all"
	 * direction.
	 */
	public static final int TDX_FLAG_ZZFX_ZC = 1; //转出
	public static final int TDX_FLAG_ZZFX_ZR = 0; //转入
	
	public static final int TDX_ID_CPBZ = 397; //产品标识
	public static final int TDX_ID_BBJ = 222; //合约版本价
	public static final int TDX_ID_CBJ = 202;
	public static final int TDX_ID_DQCB = 198;
	public static final int TDX_ID_CJF = 208;
	public static final int TDX_ID_DTFX = 715;
	public static final int TDX_ID_DTQY = 714;
	/**
	 * DPPCYK (742), DPCCYK (744) and DPZYK (746) carry the same label, as do FDPCYK (743) and
	 * FDCCYK (745). Only the number distinguishes them.
	 */
	public static final int TDX_ID_DPPCYK = 742; //当前盈亏
	public static final int TDX_ID_FDPCYK = 743; //冻结的日盯市浮动盈亏
	public static final int TDX_ID_DPCCYK = 744; //当前盈亏
	public static final int TDX_ID_FDCCYK = 745; //冻结的日盯市浮动盈亏
	public static final int TDX_ID_DPZYK = 746; //当前盈亏
	public static final int TDX_ID_CPDM = 391; //产品代码
	public static final int TDX_ID_CPMC = 392; //产品名称
	public static final int TDX_ID_CPGSDM = 393; //基金公司代码
	public static final int TDX_ID_CPGSMC = 394; //基金公司名称
	public static final int TDX_ID_CPZT = 395; //产品状态
	public static final int TDX_ID_CPJZ = 389; //产品净值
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
	public static final int TDX_ID_ETFBS = 600;
	public static final int TDX_ID_ETFDM = 601; //组合中某ETF代码
	public static final int TDX_ID_ETFMC = 602;
	public static final int TDX_ID_ETFMMBS = 603; //申购赎回成分证券的数量标
	public static final int TDX_ID_ETFRGSL = 604;
	public static final int TDX_ID_ETFRGJE = 605; //申购的金额
	public static final int TDX_ID_ETFXJTDMZ = 607; //可提供退款金的金额
	public static final int TDX_ID_ETFYJBL = 608; //印花税和手续费估算比例
	public static final int TDX_ID_ETFXJTDJE = 609; //退款金的金额
	public static final int TDX_ID_CHLX = 1182;
	public static final int TDX_ID_DBBL = 1172;
	public static final int TDX_ID_DYZC = 1157; //担保品总市值
	public static final int TDX_ID_DQR = 1199;
	public static final int TDX_ID_CHSL = 1178;
	public static final int TDX_ID_CHJE = 1179;

	//持仓信息用 End
	public static final int TDX_FLAG_PCHLX_DEFAULT = 0; //产品持有类型标志默认值
	public static final int TDX_FLAG_PCHLX_PHASE = 1; //阶段性持有

	public static final int TDX_FLAG_PCHLX_ALPHA = 2; //α收益类持有	
	public static final int TDX_FLAG_PCHLX_PORTFOLIO = 3; //资产管理类产品所持有

	public static final int TDX_ID_BJFS = 660;
	public static final int TDX_ID_DKBZ = 658;
	public static final int TDX_ID_DWSZ = 654;
	public static final int TDX_ID_DJGSDM = 650;
	public static final int TDX_ID_DJGSJC = 651;
	public static final int TDX_ID_DJGSQC = 652;
	public static final int TDX_ID_BLSL = 622;
	public static final int TDX_ID_CSWTSL = 636;
	public static final int TDX_ID_DRMRSL = 215;
	public static final int TDX_ID_FADM = 331; //费用类型代码
	public static final int TDX_ID_FAMC = 332; //费用类型名称
	public static final int TDX_ID_FALX = 333; //费用类型
	public static final int TDX_ID_FAX = 457; //传真号码
	public static final int TDX_ID_CZZT = 114;
	public static final int TDX_ID_CZBZ = 113;
	public static final int TDX_ID_DQHL = 278; //当期红利
	public static final int TDX_ID_DFBZ = 277;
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
	 * The WP_CJSX values are distinct powers of two (1, 2, 4, 8), so they can be combined with |
	 * and tested with &. For example, 1 | 4 = 5 is normal plus online. A new flag keeps this
	 * property only if it takes the next free bit, 16.
	 */
	public static final int TDX_FLAG_WP_CJSX_PF = 1; //普通网络交易
	public static final int TDX_FLAG_WP_CJSX_PM = 2; //批量交易
	public static final int TDX_FLAG_WP_CJSX_OL = 4; //在线交易
	public static final int TDX_FLAG_WP_CJSX_SS = 8;
	public static final int TDX_FLAG_MRJEJSJZ_FUTURES = 2; //期货
	public static final int TDX_FLAG_MRJEJSJZ_INDEX = 3; //指数
	public static final int TDX_FLAG_QZFS_DEFAULT = 0;
	public static final int TDX_FLAG_QZFS_RATIO = 1; //比例方式
	public static final int TDX_FLAG_QZFS_QUANTITY = 2; //数量方式
	/**
	 * The futures ZHLX pair uses 0 and 1, which overlaps the general TDX_FLAG_ZHLX values above.
	 * Which set applies depends on the field being read, not the number.
	 */
	public static final int TDX_FLAG_QH_ZHLX_TL = 0;
	public static final int TDX_FLAG_QH_ZHLX_HH = 1;
	public static final int TDX_FLAG_QH_CJSX_DRYX = 0; //当日有效'
	public static final int TDX_FLAG_QH_CJSX_QCHC = 1; 
	public static final int TDX_FLAG_QH_CJSX_SYJC = 2; //剩余即撤'
	/**
	 * Open is 0 and the three close variants are 1–3, so a test for any close can use a value
	 * greater than 0.
	 */
	public static final int TDX_FLAG_QH_KPBZ_KC = 0; //开仓
	public static final int TDX_FLAG_QH_KPBZ_PC = 1; //平仓'
	public static final int TDX_FLAG_QH_KPBZ_PJ = 2;//平今'
	public static final int TDX_FLAG_QH_KPBZ_QP = 3;//强平'
	public static final int TDX_FLAG_QH_TBBZ_TJ = 0; //投机
	public static final int TDX_FLAG_QH_TBBZ_BZ = 1; //保值 	
	public static final int TDX_FLAG_QH_TBBZ_TL = 2; //套利
	
	public static final int TDX_FLAG_XHZHLX_DEFAULT = 0; //默认
	/**
	 * XHZHLX uses 0 for default and 1–3 for normal, futures and credit accounts, so 0 is never a
	 * real account type in this set.
	 */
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
    /**
     * The plain WTLB set jumps from 6 to 10 and leaves 7–9 unused, so a range test over 0..6
     * misses PHDJ.
     */
    public static final int TDX_FLAG_WTLB_PHDJ = 10; //普惠定价
    //外盘委托类别
	public static final int TDX_FLAG_WTLB_WP_LO = 0; //限价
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
	public static final int TDX_FLAG_WTLB_QH_SJWT = 1; //市价委托
	public static final int TDX_FLAG_WTLB_QH_SJZS = 2; //市价转限
	public static final int TDX_FLAG_WTLB_QH_SJZY = 3; //市价止盈
	public static final int TDX_FLAG_WTLB_QH_XJZS = 4; //现价转市
	public static final int TDX_FLAG_WTLB_QH_XJZY = 5; //现价转限
	public static final int TDX_FLAG_WTLB_QH_ZYJ = 6; //止盈价
	
	public static final int TDX_ID_CA_TOPICID = 839;
	public static final int TDX_ID_CA_TOPICTITLE = 840;
	/**
	 * The ids from 839 to 899 are not contiguous. For example, 857–859, 864, 874 and 876–877 are
	 * not defined, so an array indexed from 839 would have holes.
	 */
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
	public static final int TDX_ID_CA_NOTICECONTENT = 875;// 通知内容
	public static final int TDX_ID_CA_TSUPDATE = 878; //组合touch操作
	public static final int TDX_ID_CA_NOWLEVELNO = 879;
	public static final int TDX_ID_CA_NOWLEVELNAME = 880;
	public static final int TDX_ID_CA_CANLEVELNO = 881;
	public static final int TDX_ID_CA_CANLEVELNAME = 882;
	public static final int TDX_ID_CA_MENU = 883;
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
	 * The ids from 838 down to 800 are listed in descending order. 826 is not defined, and 833/834
	 * appear swapped relative to that order.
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
	 * The 42xx range is split across the file. 4201–4213 are here, 4214–4222 come near the end,
	 * and 4223–4250 follow below.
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

	public static final int TDX_ID_CA_BINDNUM = 4223;// 绑卡数量
	public static final int TDX_ID_CA_IDCARD = 4224; //  身份证号
	public static final int TDX_ID_CA_YZM = 4225; //   验证码
	public static final int TDX_ID_CA_VER = 4226; //   版本
	public static final int TDX_ID_CA_PWDPROQUESTION = 4227; 
	public static final int TDX_ID_CA_MACHINEBINDTIME = 4228; 
	public static final int TDX_ID_CA_USERNICK = 4230;
	/**
	 * TDX_ID_CA_MMBHWT has the same value, 4230, as TDX_ID_CA_USERNICK above. A field looked up by
	 * number cannot tell the two apart, and both cannot be case labels in one switch, because that
	 * is a duplicate-label compile error.
	 */
	public static final int TDX_ID_CA_MMBHWT = 4230; // 密码保护问题序号
	public static final int TDX_ID_CA_CARDTYPE = 4231; // 证件类型
	/**
	 * Shares 4231 with TDX_ID_CA_CARDTYPE. Each pair from here through 4234 has the same
	 * collision: CARDTYPE/MMBHWT1, BIRTH/MMBHWT2, POSTCODE/MMBHWT3 and ADDRESS/MMBHWT4.
	 */
	public static final int TDX_ID_CA_MMBHWT1 = 4231; // 密码保护问题序号
	public static final int TDX_ID_CA_BIRTH = 4232;   // 生日
	public static final int TDX_ID_CA_MMBHWT2 = 4232; // 密码保护问题
	public static final int TDX_ID_CA_POSTCODE = 4233;  // 邮政编码
	public static final int TDX_ID_CA_MMBHWT3 = 4233; // 密码保护问题序号
	public static final int TDX_ID_CA_ADDRESS = 4234; // 地址
	public static final int TDX_ID_CA_MMBHWT4 = 4234; // 密码保护问题
	public static final int TDX_ID_CA_OFFPHONE = 4235; //  办公电话
	/**
	 * FAXPHONE is 4237 but is listed before HOMEPHONE (4236). Numeric order here does not follow
	 * source order.
	 */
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
	 * TDX_ID_CA_MMBHWT_LAST and TDX_ID_CA_SCORE on the next line are both 4250, so the number
	 * alone does not say which meaning a field carries.
	 */
	public static final int TDX_ID_CA_MMBHWT_LAST = 4250;
	public static final int TDX_ID_CA_SCORE = 4250; // 分数
	/**
	 * TRADETIME (4248) and TRADETYPE (4249) fill the gap between GD_XH (4247) and the 4250 pair
	 * above.
	 */
	public static final int TDX_ID_CA_TRADETIME = 4248;
	public static final int TDX_ID_CA_TRADETYPE = 4249;
	
	/**
	 * 4501–4538 form a separate block in which each value is used exactly once, unlike the
	 * 4230–4234 and 4250 collisions above.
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
   * These certificate and one-time-password ids, 4214–4222, fill the gap between TDX_ID_CA_ISYLWT
   * (4213) and TDX_ID_CA_BINDNUM (4223).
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

  public static final int TDX_ID_BANKCODE	= 1117;
  public static final int TDX_ID_BANKYYB	= 1118;
  public static final int TDX_ID_BANKGDTYPE	= 1119;
}
