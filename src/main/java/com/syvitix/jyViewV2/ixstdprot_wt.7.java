package com.syvitix.jyViewV2;

/**
 * Every value here is a compile-time constant, so Java copies it into each class that reads it.
 * After changing a value, recompile those classes too, or they keep the old number. All values are
 * distinct and all are even. Keep new ones distinct too: a duplicate would make two requests
 * indistinguishable, and would not compile if both were used as case labels in one switch.
 */
public class ixstdprot_wt {

	/**
	 * The order in this file follows grouping, not numeric order: 508 comes before 504 and 500.
	 * Look up a value across the whole class before reusing it. Even numbers from 500 to 578 that
	 * no constant here uses include 502, 506, 510, 516, 518, 530, 536, 544, 554–558, 570, 574 and
	 * 576.
	 */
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
	/**
	 * Not the same value as TDX_ID_FUNC_REQ_WTHZCX (1174), though the names overlap.
	 */
	public static final int TDX_ID_FUNC_REQ_MOBILE_WTHZCX				= 572;
	public static final int TDX_ID_FUNC_REQ_MOBILE_PHCX					= 578;
	
	/**
	 * This block runs without gaps from 600 to 648 in steps of 2, one value per constant, 25 in
	 * all. A new value placed inside that range would collide with an existing one.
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
	
	/**
	 * This block is 750–758 in steps of 2. The one at line 87 is 790–796.
	 */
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
	/**
	 * 4302 belongs to the same 43xx range as OTHERCA_GETYZM (4300), which is declared further
	 * down. Check both places before reusing a number in that range.
	 */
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
	public static final int TDX_ID_FUNC_REQ_QHQQCDCX						= 1612;		
	public static final int TDX_ID_FUNC_REQ_QHQQKYHYCX					= 1614;
	public static final int TDX_ID_FUNC_REQ_QHQQFJYSQCX					= 1616;
	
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
	
	/**
	 * 1022 is declared before 1020. The 1000–1024 block still has no gaps and no repeats.
	 */
	public static final int TDX_ID_FUNC_REQ_RZ_HTFMCDXX						= 1022;
	
	public static final int TDX_ID_FUNC_REQ_RZ_FXXXXX						= 1020;
	
	public static final int TDX_ID_FUNC_REQ_RZ_TCIP						= 1024;
	
	public static final int TDX_ID_FUNC_REQ_QQDMCX						= 1250;
	//101.   取期权持仓查询
	public static final int TDX_ID_FUNC_REQ_QQCCCX						= 1252;
	public static final int TDX_ID_FUNC_REQ_QQSDSCX						= 1254;
	public static final int TDX_ID_FUNC_REQ_QQDRWTCX					= 1256;
	public static final int TDX_ID_FUNC_REQ_QQLSWTCX					= 1258;
	/**
	 * These two sit just below the 1250–1258 block. 1248 is the one even number between them that
	 * no constant here uses.
	 */
	public static final int TDX_ID_FUNC_REQ_RZXQHYCX						= 1244;
	public static final int TDX_ID_FUNC_REQ_RZXQKHXXCX						= 1246;
	public static final int TDX_ID_FUNC_REQ_WTCXMX = 1188;
	/**
	 * This is a different number from MOBILE_WTHZCX (572) despite the similar name. Sending one in
	 * place of the other selects another function.
	 */
	public static final int TDX_ID_FUNC_REQ_WTHZCX = 1174;// 委托汇总查询
	
	/**
	 * 2050 and 2052 follow the same step of 2 as the other blocks.
	 */
	public static final int TDX_ID_FUNC_REQ_SZBJHGCPDMCX   				  	  =2050;	
	public static final int TDX_ID_FUNC_REQ_SZBJHGQNHYCX  	  =2052;
	
	/**
	 * 0 lies outside every block of numbers in this class. It is also the default value of an int
	 * field, so an int left unset cannot be told apart from this function.
	 */
	public static final int TDX_ID_FUNC_REQ_XGMM_ZJ						= 0;
}
