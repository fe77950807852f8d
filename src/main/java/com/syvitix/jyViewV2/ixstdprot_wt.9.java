package com.syvitix.jyViewV2;

/**
 * Holds only int constants: TDX_ID_ field ids, plus _DLL and other code values in their own number
 * set. Each is a static final int with a literal value, so javac copies the number into every
 * class that reads it. After changing a value, rebuild every caller, or it keeps the old number in
 * its bytecode.
 */
public class ixstdprot_wt
{
	public static final int TDX_ID_YYB = 102;//营业部
	public static final int TDX_ID_YYBMC = 103;//营业部名称

	public static final int TDX_ID_YYSL = 192;
	public static final int TDX_ID_ZXJYGS = 187;

	public static final int TDX_ID_YHKH = 1132;//银行卡号
	public static final int TDX_ID_YHQC = 1133;
	/**
	 * Here inbound is 229 and outbound 228. The bank-side pairs below put inbound lower
	 * (1124/1125, 1126/1127, 1120/1121), so no fixed offset links an inbound id to its outbound
	 * one.
	 */
	public static final int TDX_ID_ZRZJZH = 229;//转入资金账号
	public static final int TDX_ID_ZCZJZH = 228;//转出资金账号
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
	 * The XT_ ids in this class fill every number from 1200 to 1301 with none left free. A new
	 * system id needs a number outside that range, or it will clash.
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
	public static final int TDX_ID_XT_BEGINLINE = 1287;  //开始行号，用于分页查询
	public static final int TDX_ID_XT_POSITIONSTRING =1286;  //定位串
	public static final int TDX_ID_XT_MESSAGECONTENT = 1285;  //信息内容
	public static final int TDX_ID_XT_MESSAGETITLE = 1284;  //信息标题	
	public static final int TDX_ID_XT_MESSAGEID = 1283;   //信息ID
	public static final int TDX_ID_XT_MULTINITICE = 1282;
	public static final int TDX_ID_XT_TRADEEMAIL = 1281;  //交易邮箱
	public static final int TDX_ID_XT_LOGINEMAIL = 1280;  //登录邮箱
public static final int TDX_ID_XT_PREPARAM9 = 1279;  //预留参数9
	public static final int TDX_ID_XT_PREPARAM8 = 1278;  //预留参数8
	public static final int TDX_ID_XT_PREPARAM7 = 1277;  //预留参数7
	public static final int TDX_ID_XT_PREPARAM6 = 1276;  //预留参数6
	public static final int TDX_ID_XT_PREPARAM5 = 1275;  //预留参数5
	public static final int TDX_ID_XT_PREPARAM4 = 1274;  //预留参数4
	public static final int TDX_ID_XT_PREPARAM3 = 1273;  //预留参数3
	public static final int TDX_ID_XT_PREPARAM2 = 1272;  //预留参数2
	public static final int TDX_ID_XT_PREPARAM1 = 1271;  //预留参数1
	/**
	 * The ten reserved parameters run from 1270 (PREPARAM0) to 1279 (PREPARAM9), one apart, so
	 * slot n is 1270 + n. For example, PREPARAM4 = 1274.
	 */
	public static final int TDX_ID_XT_PREPARAM0 = 1270;  //预留参数0
	public static final int TDX_ID_XT_CN = 1252;  //cn
	/**
	 * CN, SN and DN are 1252, 1253 and 1254, in that order, so SN sits between the other two.
	 */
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
	
	/**
	 * This is only the number of the field that holds the login password; the constant itself
	 * carries no credential.
	 */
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
	/**
	 * This has the same description as TDX_ID_XT_QUERYMODE but a different id, 1228 against 1230.
	 * The two are separate fields and cannot stand in for each other.
	 */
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
	public static final int TDX_ID_XT_CID = 1261;
	public static final int TDX_ID_XT_BRANCHID = 1212;  //分支id	
	public static final int TDX_ID_XT_AUTH_INFO = 1211;  //认证串	
	public static final int TDX_ID_XT_AUTH_MODE = 1210;  //认证模式	
	public static final int TDX_ID_XT_SLOTID = 1260;
	public static final int TDX_ID_XT_LAST_LOGIN_LOCATION = 1259;  //上次登录地址	
	public static final int TDX_ID_XT_OEM_FLAG = 1209;  //OEM标志码	
	public static final int TDX_ID_XT_AUTH_NEWINFO = 1208;  //附加信息	
	public static final int TDX_ID_XT_STARTPOS = 1207;  //开始下载位置	
	/**
	 * Its description reads like TDX_ID_XT_LOGINTYPE, yet its id is 1206, not 1236. Choose by id,
	 * not by the comment text.
	 */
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
	 * The incremental version id, 1301, is the highest XT_ value, one above the client's built-in
	 * version at 1300.
	 */
	public static final int TDX_ID_XT_VERSIONSTRING = 1301;  //增量版本号	
	public static final int TDX_ID_XT_CLIENTINVERSION = 1300;  //客户端内置增量版本号	
	public static final int TDX_ID_XT_FUNCTIONVERSION = 1299;  //客户端功能版本	
	public static final int TDX_ID_XT_ALGORIGHTLIST = 1298;  //功能控制列表，LIST结构，字段参看llzylb_gnkz.h	
	public static final int TDX_ID_XT_LOGINENTERPARAM = 1297;  //输入参数，STR3结构，字段参看llzylb_zzdlsc.h	
	/**
	 * This id, 1291, lies inside the block from 1287 to 1300. Sorting these ids by number mixes
	 * return, input and list fields.
	 */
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
	public static final int TDX_ID_ZJMM      =135;// 资金密码
	public static final int TDX_ID_XJYMM        	       	= 136;  // 新交易密码
	public static final int TDX_ID_ZDWTCS      =666;// 单只委托次数
	public static final int TDX_ID_ZDWTBJ      =665;// 单只委托标记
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
	 * XXNR0 to XXNR9 are 340 to 349, so index n maps to 340 + n, e.g. XXNR7 = 347. The next
	 * number, 350, already belongs to TDX_ID_ZZC, so the run cannot grow upward.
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
	 * Every _DLL value in this class is distinct: 37 codes between 8 and 114. Keep new ones unique
	 * so a switch over all of them still compiles.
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
	public static final int UKEY_AUTHORITY = 4;	// UKEY控制
	
	public static final int TDX_ID_YZTYH    =1113;//判断是否用一账通银行
	
	public static final int TDX_ID_XTCPDM    =1138;//系统产品代码
	public static final int TDX_ID_XTCPMC    =1139;//系统产品名称
	
	public static final int TDX_ID_ZTSM      =147;//状态说明
	/**
	 * TELLEROPER_AUTHORITY and WHZQ_DLL are both 68. An authority value and a _DLL code must never
	 * be compared against each other.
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
	 * Five reserved password ids run from 1265 to 1269, just below PREPARAM0 at 1270. Slot n is
	 * 1265 + n, e.g. PREPASSWORD3 = 1268.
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
	 * YHZHBM to YHZHBM4 take 1140 to 1144, and YHZHMC to YHZHMC4 the next five, 1145 to 1149.
	 * Entry n of the first run and entry n of the second always differ by 5, e.g. 1142 and 1147.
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
	/**
	 * XSBBG has the same value, 39, as XCZQ_DLL. A Java switch cannot hold both as case labels,
	 * and once reduced to an int the two cannot be told apart.
	 */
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
	/**
	 * ZBZH is 18, the same as ZXJT_DLL, so only the context of a comparison says which one is
	 * meant.
	 */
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
	public static final int ZZQH = 21;
}
