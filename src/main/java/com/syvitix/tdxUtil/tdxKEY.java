/*
 * Collects the string keys, command names and small integer codes that the rest of the program
 * passes between screens, parameter maps, web pages and trade sessions, so that sender and
 * receiver use one spelling. There are no methods and no instance state: every member is static
 * and is read as tdxKEY.NAME. Nearly all members are final constants of primitive or String type.
 * javac copies such constants into each class that reads them, so a changed value takes effect
 * only in classes that are recompiled. Several names share one string value and some values are
 * spelled differently from their names, so matching must go through the constant, not through
 * retyped text.
 */
package com.syvitix.tdxUtil;

/**
 * Has only static members, so an instance would carry nothing, and every value is reached through
 * the class name. String.equals is case-sensitive, so texts such as "zqname" and "ZQNAME" below
 * count as different keys.
 */
public class tdxKEY {
	public static final String KEY_ACTION = "action";
	public static final String KEY_ISANALOGACC = "isAnalogAcc";
	 
	public static final String KEY_MOVETOTASKBACK = "MoveToTaskBack";
	public static final String KEY_MOVETASKTO_ACTIVITY="MoveTaskToActivity";

	public static final String KEY_PULLMODE = "PullMode";
	/**
	 * The stored text keeps a "key_" prefix, as does KEY_OPENVIEWID further down, while the other
	 * keys drop it. The text therefore cannot be rebuilt from the constant name by one fixed rule.
	 */
	public static final String KEY_GENSENDID = "key_gensendid";

	public static final String KEY_WEB_SDX_CACHE = "sdx_cache";
	public static final String KEY_JUDGELOGINSTAT = "JudgeLoginStat";


	/**
	 * The interface-type codes run from 0 to 4 without gaps, and the simulated-trading code then
	 * jumps to 99. A loop over 0..4, or an array of length 5 indexed by the code, leaves
	 * HOSTYPE_MNJY out, and indexing that array with 99 throws ArrayIndexOutOfBoundsException;
	 * branching on the named constants covers all six.
	 */
	public static final int HOSTYPE_PT = 0;			//买卖获取页面函数首层type-普通界面
	public static final int HOSTYPE_XY = 1;			//买卖获取页面函数首层type-信用界面
	public static final int HOSTYPE_QH = 2;			//买卖获取页面函数首层type-期货界面
	public static final int HOSTYPE_GG = 3;			//买卖获取页面函数首层type - 港股界面
	public static final int HOSTYPE_QQ = 4;			//买卖获取页面函数首层type - 期权界面
	public static final int HOSTYPE_MNJY = 99;		//买卖获取页面函数首层type - 模拟交易界面

	/**
	 * The click modes start at 1, so an int field left at Java's default of 0 matches none of
	 * them.
	 */
	public static final int CLICK_LEFT = 1;			//买卖点击模式 - 点击左边
	public static final int CLICK_TEXT = 2;			//买卖点击模式 - 输入框
	public static final int CLICK_RIGHT = 3;		//买卖点击模式 - 点击右边

	//tdxParam的关键字 ：KEY_xxx
    public static final String QSCFG_QZ = "syscfg/qs";
	public static final String KEY_CURQSID = "curqsid";
	/**
	 * The double # on each side keeps this token apart from the plain key "curqsid" on the line
	 * above, so replacing one never touches the other. A replacement has to use the full
	 * eleven-character token.
	 */
	public static final String KEY_CURUSERQSID = "##QSCFGID##"; //指的最直接显示使用的登录用户的QsID ,用于全局替换(网厅直接调用)
	public static final String KEY_PMCTRLPTR = "phctrlptr";

	public static final String KEY_URLPARAM = "URLPARAM";//传递网址
	public static final String KEY_CN_ZQNAME = "cnzqname";
	public static final String KEY_BLOCKTYPE = "blocktype";
	public static final String KEY_GGBKPARAM = "ggbkparam";
	public static final String KEY_SETPUSHMSG = "tdxSetPushMsg";
	public static final String KEY_JYTYPE = "cnjjjytype";
	
	//jyLoginType 几个固定参数值
	public static final String KEY_LOGINTYPE   = "LoginType";
	public static final String KEY_TDXITEMINFO = "tdxItemInfo";
	public static final String KEY_TDXITEMRUNTAG = "tdxItemRunTag";
	public static final String KEY_TDXPARAM    = "tdxParam";
	/**
	 * The value equals KEY_LOGINTYPE.toLowerCase() + KEY_TDXITEMINFO: "logintype" + "tdxItemInfo"
	 * gives "logintypetdxItemInfo".
	 */
	public static final String KEY_LOGINTYPETDXITEMINFO = "logintypetdxItemInfo";

	
    /**
     * These placeholders use a single # on each side, while KEY_CURUSERQSID uses two, so code that
     * finds tokens by their delimiters has to handle both widths.
     */
    public static final String KEY_DENSITY_SCALE = "#DENSITY_SCALE#";//手机分辨率参数
    public static final String KEY_STATUSHEIGHT = "#STATUSHEIGHT#";//当前手机状态栏的高度值
    /**
     * Skin names are all lower-case; under case-sensitive comparison "Black" or "WHITE" matches
     * none of them.
     */
    public static final String KEY_SKIN_BLACK = "black";
    public static final String KEY_SKIN_WHITE = "white";
    public static final String KEY_SKIN_RED = "red";
    
	public static final String KEY_ZDYTABFIRSTNO = "TabFirstNo";
    public static final String KEY_LONGMONTH = "longmonth";
    public static final String KEY_ITEMID = "itemid";
	public static final String KEY_TRADELOGINCLICK = "TradeLoginClick";

	public static final String KEY_BASECONTRL = "baseContrl";
	public static final String KEY_OPENVIEWID = "key_openviewid";

	public static final String KEY_ZDYTOOL = "ZdyTool";
	public static final String KEY_FIXTABEDITID = "FixTabEditID";
	public static final String KEY_CURSKIN = "curskin";
	
	public static final String KEY_WEBVIEWSSLERR = "tdxWebViewSSLERR"; 
	public static final String KEY_INIT_OPENAD = "INITOPENAD";
	public static final String KEY_WEBVIEWDATA = "WebViewData";//webview数据
	public static final String KEY_OPENTYPE_REPLACE = "ViewOpenType";//开启方式
	public static final String KEY_REPLACEVIEW = "ReplaceViewFlag";
	public static final String KEY_RELOADFLAG = "ReloadFlag";

	public static final String KEY_HQSCID = "hqscid";
	public static final String KEY_SETCODE = "setcode";
	public static final String KEY_ZQCODE = "ZQCODE";
	public static final String KEY_ZQNAME = "zqname";
	public static final String KEY_SUBCODE = "subcode";		
	public static final String KEY_TQID = "tqid";
	public static final String KEY_BKZHANGSUFLAG = "BKZhangsu";
	
	public static final String KEY_MSGDIALOG_SPACING = "Spacing_add";

	public static final String KEY_ZQDM = "zqdm";

	public static final String KEY_XXZX_OPEN = "XxzxOpen";
	public static final String KEY_TIMESECOND = "TimeSecond";//平台指令请求时间

	public static final String KEY_JYLOGINSWITCHFLAG = "JyLoginSwitchFlag";

	public static final String KEY_GGJYWT_SDJYTYPE = "ggsdjy";//港股闪电买卖类型
	public static final String KEY_GGFXSTYLE = "GgfxStyle";//港股风险预览样式

	public static final String KEY_FROMKSMM = "fromksmm";//通过快速买卖登录
	public static final String KEY_JYLOGINEDPARAM = "jyloginedparam";
	public static final String KEY_JYLOGINEDACTION = "jyloginedaction";
	/**
	 * JYLOGINEDKEY_SDJY holds the same text "sdjy" as KEY_JYWT_SDJY further down, so either
	 * constant matches a value that was written with the other.
	 */
	public static final String JYLOGINEDKEY_JYMENU = "jymenu";
	public static final String JYLOGINEDKEY_SDJY = "sdjy";
	public static final String JYLOGINEDKEY_WEBLOGIN = "weblogin";
	public static final String JYLOGINEDKEY_OEMLOGIN = "oemlogin";
	public static final String JYLOGINEDKEY_OPENJYWEBVIEW = "openjywebview";

	public final static String KEY_HQINFOMASKFLAG = "HqInfoMaskFlag";
	public final static String KEY_HQCONNECTED_REFRESH = "HqConnectedRefresh";//切换行情服务器是否需要刷新

	//固定参数判断是否从其他方式打开首页
	public static final String KEY_FromOther = "FromOther";

	public static final String KEY_SESSIONNAME = "SessionName";

	public static final String KEY_MSG_LOGINJY = "msg_loginjy";
	public static final String KEY_MSG_CONTENTZXTITLE = "msg_contenzx";
	public static final String KEY_NOTOPBARFLAG = "NoTopBarFlag";//是否禁用顶部的topbar

	public final static String KEY_HQGGDESBARHELP = "HQGGDESBARHELP";

	public static final String KEY_GGTWTFLAG = "ggtwtflag";
    public static final String KEY_WTFLAG = "wtflag";

	public static final String KEY_GZNHG_ZKTS = "ZKTS";
	//2FA验证
	public static final String KEY_TARGET = "target";
	public static final String KEY_XYQZQRFLAG = "xyqzqrtype";

	public static final String KEY_NEEDCALLBACK = "NeedCallBack";

	public static final String KEY_FROMWEB = "fromweb";
	public static final String KEY_FROMWEBV2 = "fromwebv2";
	public static final String KEY_FROMWO = "fromwo";
	public static final String KEY_SETWOINFO = "setwoinfo";
	public static final String KEY_WEBCALLOPENPARAM = "WebCallOpenParam";

	public static final String KEY_BEFROM = "BEFROM"; //来源

	public static final String KEY_UPDATENOTICE = "UpdateNotice";


	public static final String KEY_ZXGCOLINFO = "ZXGCOLINFO";
	//自定义分类排行
	public static final String KEY_COLTYPE = "coltype";
	public static final String KEY_SORTCOLID = "sortcolid";
	public static final String KEY_SORTTYPE = "sorttype";
	public static final String KEY_CURROW = "currow";
	/**
	 * Uses the same #name# token form as the density and status-bar placeholders, so the same
	 * delimiter handling applies to it.
	 */
	public static final String KHHREPLACESTR = "#KHH#";
		
	public static final String KEY_ITEMTOOLNAME = "itemtoolname";
	public static final String KEY_TOXYCH = "toxych";//to信用持仓		
	public static final String KEY_TOWTCD = "towtcd";//to委托撤单			
	public static final String KEY_JYWT_BGWT = "bgwt";
	public static final String KEY_JYWT_XGSG = "xgsg";
	/**
	 * KEY_JYWT_MMFLAG and KEY_MMFLAG a few lines below both hold "mmflag", so a value stored under
	 * one is found under the other; in one map they act as a single key.
	 */
	public static final String KEY_JYWT_MMFLAG ="mmflag";		
	public static final String KEY_JYWT_RZRQFLAG = "rzrqflag";
	public static final String KEY_JYWT_SDJY = "sdjy";

	public static final String KEY_JYWT_HASINFO ="hasInfo";
	public static final String KEY_JYWT_GPDM ="gpdm";
	public static final String KEY_MMFLAG = "mmflag";
	//刷新
	public static final String KEY_REDRAWVIEW = "RedrawView";

	public static final String KEY_WEEXRUNTAG = "WeexRunTag";
	public static final String KEY_WEEXRUNPARAM = "WeexRunParam";

	//晒单传值
	public static final String KEY_SDXPARAM = "SdxParam";
	public static final String	KEY_SDXREMARK = "SdxReMark";


	public static final String KEY_LANGUAGEMODE = "LanguageMode";

	public static final String	KEY_THRIDLIB_OPENZSKH = "OpenZSKH";

	public static final String KEY_OEMCHGYHTPHONENOFLAG = "OEMCHGPHONENOFLAG";
	public static final String KEY_OEMYHTPHONENO = "OENYHTPHONENO";

	public static final String KEY_MSGID = "msgzx_msgid";
	public static final String KEY_MSGOPEN = "msgzx_msgOpen";

	/**
	 * These account-type codes are strings of digits, not ints, so they match only through equals.
	 * "1020" never equals an Integer 1020, and stray spaces or leading zeros in incoming text also
	 * break a match.
	 */
	public static final String YHT_ZHLX_PTJY = "1020";
	public static final String YHT_ZHLX_XYJY = "1120";
	public static final String YHT_ZHLX_OTCJY = "1220";

	public static final String KEY_YHT_XGMMFLAG = "XGMMFLAG";
	public static final String KEY_NAME = "name";
	public static final String KEY_VIEWHEIGHT = "viewheight";
	public static final String KEY_VIEWHP = "viewhp";

	public static final String KEY_AUTOSYNC = "tdxAutoSync";	//自选股同步
	/**
	 * These are integer codes, not keys: 0 clears without server sync and 1 clears and syncs, so a
	 * boolean flag maps onto them as flag ? 1 : 0.
	 */
	public static final int KEY_ZXGCLEANNOSYNC = 0; 			//清除自选股默认不同步到服务器
	public static final int KEY_ZXGCLEANSYNC   = 1;   			//清除自选股并同步到服务器

    public static final String KEY_HQGGSTYLE = "tdxHqggStyle";
    public static final String KEY_CREATORKEY  = "tdxCreatorKey";
	public static final String KEY_CREATFORTRADE  = "CreateForTrade";
    public static final String KEY_CONNECT_NET_SUCCESS = "tdxNetSuccess";
    public static final String KEY_L2GGMODE  = "L2GGMODE";
    public static final String KEY_L2STATSELECT  = "L2STATSELECT";
    public static final String KEY_PROGRESSWEBVIEW  = "ProgressWebView";
	public static final String KEY_SCREEN_ON_MODE = "Screen_On_Mode";
    /**
     * An int among the string keys. Its value 3 sits next to KEY_PROGRESSWEBVIEW only by name;
     * nothing in this class links the two.
     */
    public static final int KEY_PROGRESSWEBVIEW_DEF_H  = 3;

	public final static String KEY_OPENFXTCMFB  = "openfxtcmfb";//打开持仓分布
	public final static String KEY_OPENFXTQJTJ  = "openfxtqjtj";//打开期间统计
	public final static String KEY_SETSKIN  = "setskin";         //设置主题
	public final static String KEY_SHAREINFO  = "ShareInfo";
	public final static String KEY_SETCBXSUPSTATE  = "setcbxsupstate";
	public final static String KEY_SETZSTJYBSSUPSTATE  = "setzstjybssupstate";
	public final static String KEY_ARRAYLIST  = "arrayList";
	public final static String KEY_BALANCECLOSETIME  = "BalanceCLoseTime";
	public final static String KEY_HQQQCOLCHANGED   = "HQQQCOLCHANGED";

	/**
	 * 0xC8 is 200 in decimal. It differs from the image request codes 9, 10 and 11 at the end of
	 * the class, so a result handler can tell them apart. It also fits within the lower 16 bits
	 * that Android's FragmentActivity requires of request codes.
	 */
	public static final int CUTTING_REQUESTCODE = 0xC8;

	public static final String JY_PROCESSACTION = "jy_processaction";

	public static final String KEY_ZNKF_MARKED_WORDS  = "robotmarkedwords";

	/**
	 * Integer page-state codes. The string markers RESULT_NOPROCESS and RESULT_PROCESSED near the
	 * end are separate values and never equal these ints.
	 */
	public static final int NOPROCESSED = 0;//页面未处理
	public static final int PROCESSED = 1;//页面处理过

	public static final String KEY_WEB_SDX_CHECKUP = "sdx_checkup";

    public static final String KEY_WEB_SDX_LOGIN_CHECKUP = "sdx_login_checkup";

    /**
     * The stored text is "WEBKEYBOAEDELVES", which differs from the constant name, and the sell
     * variant two lines down appends "SELL" to that same text. Only the constant, not a retyped
     * name, reproduces it.
     */
    public static final String KEY_WEB_KEYBOARDELVES =  "WEBKEYBOAEDELVES";

    public static final String KEY_WEB_KEYBOARDELVES_SELL =  "WEBKEYBOAEDELVESSELL";

    public static final String KEY_SLIDINGMENUTOGGLE  = "SlidingMenuToggle";

	public static final String KEY_FIRSTGN = "firstgn";
	
	public static final String SET_MNJYCURZJZH = "MnjyCurZjzh";

	public static final String KEY_DELCYZB = "DelCyzb";

	public static final String KEY_TDXCLICKADVMESSAGE = "tdxClickAdvMessage";
	public static final String KEY_ADVCLICKFLAG = "tdxClickAdv";

	public static final String KEY_ACCOUNTPROTECTION = "AccountProtection";
	//----------------------------------2FAPDA--------------------------------------------------------------
	public static final String KEY_2FASESSION = "2FASession";
	public static final String KEY_2FATITLE = "2FATitle";
	/**
	 * The 2FA top-bar key "2FANoTopBarFlag" is distinct from KEY_NOTOPBARFLAG ("NoTopBarFlag"), so
	 * setting one leaves the other unset in the same map.
	 */
	public static final String KEY_2FANOTopBarFLAG = "2FANoTopBarFlag";

	public static final String KEY_SCROLLDATA  = "scrolldata";

	public static final String KEY_MUTEXFLAG = "MutexFlag";

	public static final String KEY_QQNOTREQFLAG = "qqnotreqFlag";
	
	public final static String PASSWORDSTR = "passwordstr";	
	public static final String KEY_IS_KHH_LONGIN="Is_Khh_Login";
	
	public final static String KEY_FLAG_LOGINSDX_322 = "LOGIN_SDX_322";
	public final static String KEY_DISABLEZXMORE = "DisableZXMore";
	public final static String KEY_GGDYFLAG = "ggdyflag";

	public static final String KEY_GGCMFB = "GGCMFB";

	public final static String KEY_CLOSECALLBACK = "CloseCallBack";

	public final static String KEY_DJDL_MSG_TYPE = "DjdlType";

	public final static String KEY_GGJY_BINDINGDEVICE = "ggjy_bindingdevice";
	public final static String KEY_GET_CURLONGIN_LOGININFO = "CurLogin_LoginInfo";
	public final static String KEY_GET_CURLONGIN_USERINFO = "CurLogin_UserInfo";

	//IM交易建议
	public final static String KEY_IMGGINFOCLICKTYPE    = "IMGGINFOCLICKTYPE";//IM区分股票显示明细跳转的地方
	/**
	 * These values for KEY_IMGGINFOCLICKTYPE are upper-case words that repeat their own constant
	 * names, so a logged value reads back directly as the constant.
	 */
	public final static String IMGGINFO_GGXQ       = "GGXQ";       		//股票详情
	public final static String IMGGINFO_ADDZXG     = "ADDZXG";         	//添加自选股
	public final static String IMGGINFO_JYWTBUY    = "JYWTBUY";      	//交易买委托
	public final static String IMGGINFO_JYWTSELL   = "JYWTSELL";       	//交易卖委托

	public final static String KEY_GGWTJYLX = "ggwtjylx" ;

	public final static String KEY_IMLCCPINFOCLICKTYPE  = "IMLCCPINFOCLICKTYPE";
	/**
	 * Two-letter values in the same upper-case style as the stock-detail click types above.
	 */
	public final static String IMLCCPINFO_GM 		= "GM";//规模
	public final static String IMLCCPINFO_XQ 		= "XQ";
	public final static String IMLCCPINFO_DT 		= "DT";


    public static final String KEY_IMCHATVIEWFLAG  = "IMCHATVIEWFLAG" ;
    public static final String KEY_ZXSHARETODD  = "ZXSharedToDD" ;
    public static final String KEY_DEALWITHZXING  = "DEALWITHZXING" ;
    public static final String KEY_GGSHARETODD  = "GGSharedToDD" ;

	public final static String KEY_ORDERNUMBER  = "OrderNumber";//委托单号;
	public final static String KEY_ORIPageID  = "OriPageID";

	public static final String KEY_DJDL_FORMTO = "DJDLFORM";

	public static final String QUERY_CURJYLOGIN = "query_jylogin";

	public static final String KEY_GGHPXX = "GGHPXX";

	public static final String KEY_UNZIPRESFAILED = "UNZIPRESFAILED";//解压失败

	public static final String KEY_BACKFUNC = "backfunc";

	public static final String KEY_TOPBARTYPE = "topbartype";

	public static final String KEY_TOPBARTXT = "topbartxt";

	public static final String KEY_TOPBARTXTV2 = "topbartxtV2";

	/**
	 * KEY_ZQMC holds "ZQNAME", the same text as KEY_ZQNAME1 further down, and differs from
	 * KEY_ZQNAME ("zqname") only by case. The first two are therefore one key and the third is
	 * another.
	 */
	public final static String KEY_ZQMC = "ZQNAME"  ;
	public final static String KEY_ZQINFO = "zqinfo"  ;

	/**
	 * The three related market keys have three different texts: "setcode" (KEY_SETCODE),
	 * "ZQSETCODE" here and "#ZQSETCODE#" (KEY_ZQSETCODESTR). None of them matches another under
	 * equals.
	 */
	public final static String KEY_SETCODE1 = "ZQSETCODE"  ;
	public final static String KEY_ATYPE = "atype"  ;

	public final static String KEY_SETZSTFTSL = "setzstftsl";    //更改分时图
	public final static String KEY_SETZSTSSBTNSTATE = "setzstssbtnstate"; //显示闪电买卖按钮


	public final static String KEY_ZXGZSINFO = "ZXGZSINFO";    //自选股服务
	
	/**
	 * Three spaces. length() is 3 and isEmpty() is false, but trim() turns the value into "", so
	 * code that trims a title before checking it sees an empty string.
	 */
	public static final String TRADETITLE_PLACEHOLD = "   ";
	
	public final static String XG_AGUNITY_MC = "XG_AGUNITY_MC";
	public final static String XG_AGUNITY_MR = "XG_AGUNITY_MR";

	public final static String KEY_COLCHANGED = "COLCHANGED";

	public static final String QUERY_CURJYZHINFOFORTITLE="query_curjyzhinfofortitle";
	public static final String SET_CURJYZHINFO="set_curjyzhinfo";

	/**
	 * Most buy and sell tags come in MC/MR pairs. Each value repeats its constant name, except the
	 * OTHEROUT pair, so a tag read from a log or message can be matched back to its constant by
	 * text.
	 */
	public static final String TM_MQHQ = "TM_MQHQ";   //买卖国企
	public static final String TM_MGMC = "TM_MGMC";   //美港卖出
	public static final String TM_MGMR = "TM_MGMR";   //美港买入
	public static final String TM_MQHK = "TM_MQHK";   //买港国企
	public static final String TM_MYMC = "TM_MYMC";   //买卖美元(囤汇）}
	public static final String TM_MYMR = "TM_MYMR";   //买卖美元(变卖)}
	public static final String TM_UKMC = "TM_UKMC";   //美国卖出
	public static final String TM_UKMR = "TM_UKMR";   //美国买入
	public static final String TM_AUMC = "TM_AUMC";   //澳洲卖出
	public static final String TM_AUMR = "TM_AUMR";   //澳洲买入
	public static final String TM_JPMC = "TM_JPMC";   //日本卖出
	public static final String TM_JPMR = "TM_JPMR";   //日本买入
	public static final String TM_HGTMC = "TM_HGTMC";   //沪股卖出
	public static final String TM_HGTMR = "TM_HGTMR";   //沪股买入
	public static final String TM_ASGTMC = "TM_ASGTMC";   //A股卖出
	public static final String TM_ASGTMR = "TM_ASGTMR";   //A股买入
	public static final String TM_SGTMC = "TM_SGTMC";   //深股卖出
	public static final String TM_SGTMR = "TM_SGTMR";   //深股买入
	public static final String TM_BGMC = "TM_BGMC";   //变更卖出
	public static final String TM_BGMR = "TM_BGMR";   //变更买入
	/**
	 * The value here is "TM_OTHER_WTMC" (and "TM_OTHER_WTMR" on the next line), without the "OUT"
	 * in the constant name, so matching on the name text fails for this pair.
	 */
	public static final String TM_OTHEROUT_WTMC = "TM_OTHER_WTMC";   //外部卖出
	public static final String TM_OTHEROUT_WTMR = "TM_OTHER_WTMR";   //外部买入
	public static final String TM_SGMC = "TM_SGMC";   //申购卖出
	public static final String TM_SGMR = "TM_SGMR";   //申购买入
	public static final String TM_GGMC = "TM_GGMC";   //港股卖出
	public static final String TM_GGMR = "TM_GGMR";   //港股买入
	public static final String TM_GGTMC = "TM_GGTMC";   //港股通卖出
	public static final String TM_GGTMR = "TM_GGTMR";   //港股通买入
	public static final String TM_TGMC = "TM_TGMC";   //投顾卖出
	public static final String TM_TGMR = "TM_TGMR";   //投顾买入
	public static final String TM_DBPMC = "TM_DBPMC";
	public static final String TM_DBPMR = "TM_DBPMR";
	public static final String TM_RZMR = "TM_RZMR"; //融资买入
	public static final String TM_RQMC = "TM_RQMC";   //融券卖出
	public static final String TM_PTMC = "TM_PTMC";   //普通卖出
	public static final String TM_PTMR = "TM_PTMR";   //普通买入
	public static final String TM_ZXMQHQ = "TM_ZXMQHQ";  //买券还券
	public static final String TM_ZXMQHK = "TM_ZXMQHK";  //买券还款
	public static final String TM_ZXRQMC = "TM_ZXRQMC";
	public static final String TM_ZXRZMR = "TM_ZXRZMR";
	public static final String TM_ZXXJHK = "TM_ZXXJHK";
	public static final String TM_ZXXQHQ = "TM_ZXXQHQ";
	public static final String TM_GHGTMC = "TM_GHGTMC"; //港币卖出
	public static final String TM_GHGTMR = "TM_GHGTMR"; //港币买入
	public static final String TM_XQHQ = "TM_XQHQ";     //现券还券
	public static final String TM_XJHK = "TM_XJHK";     //现金还款


	public static final String SET_OPENFROMOTHERINFO = "OpenFromOtherInfo";   //其他界面跳转到jy的信息

	public static final String KEY_PRIVACYFLAG = "PrivacyFlag";

	public static final String KEY_ZXGGROUPID = "ZxgGroupId";     //自选股分组的groupId

	public static final String KEY_PUSH_NOTIFICATION	 = "Push_Notification";	//是否打开,关闭弹出通知栏

	public static final String SET_OPENXSFXTDIALOG = "OPENXSFXTDIALOG";

	public static final String SET_QUITTRADE = "QuitTrade";
	public static final String SET_QUITTRADESESSION = "QuitTradeSession";

	public static final String KEY_QQLIST = "QQList";

	public static final String KEY_QQMONTHINFO = "qqmonthinfo";

	public static final String KEY_ZJZHXYJYFLAG = "ZJZHXYJYFLAG";

	public static final String QUERY_ENUMTRADEACC = "query_enumtradeacc";

	public static final String QUERY_CURJYTYPE = "query_curjytype";
	/**
	 * Every QUERY_ constant in this class has a value that begins with "query_", while the SET_
	 * values share no prefix (for example "CurZhInfo" and "openjydroplist"). Only a query command
	 * can therefore be recognised from its text alone.
	 */
	public static final String QUERY_CURXYJYSSESSION = "query_curxyjysession";
	public static final String QUERY_CURPTJYSSESSION= "query_curptjysession";
	public static final String QUERY_CURJYSSESSION= "query_curjysession";
	public static final String QUERY_CURJYDROPTITLE= "query_curjydroptitle";
	public static final String QUERY_CURJYZJZHBYSESSION= "query_curjyzjzhbysession";
	public static final String QUERY_JYSESSIONBYTYPE= "query_jysessionbytype";
	public static final String QUERY_CURJYUSERQSID= "query_curjyuserqsid";

	public static final String QUERY_CURJYPWDDIALOGFLAG= "query_curjypwddialogflag";
	public static final String QUERY_CURJYQZXGMMTS= "query_curjyqzxgmmts";
	public static final String QUERY_CURJYQZXGMMFLAG= "query_curjyqzxgmmflag";
	/**
	 * The value mixes "Reset" with an upper-case tail, "ResetCURJYPWDDIALOGFLAG", and
	 * case-sensitive matching needs that exact mix.
	 */
	public static final String SET_RESETCURJYPWDDIALOGFLAG= "ResetCURJYPWDDIALOGFLAG";
	public static final String SET_CLOSEPYXGDIALOG= "closepyxgdialog";
	public static final String SET_OPENPYXGDIALOG= "openpyxgdialog";
	public static final String SET_OPENSETPZDJVIEW= "OPENSETPZDJVIEW";

	public static final String KEY_FUNDACCOUNT = "FundAccount";

	public static final String KEY_WEBPAGE = "webpage";

	public static final String SET_QUERY_ZB_ISINSTALL= "zb_is_install";

	public static final String KEY_FUNID = "Funid";

	public static final String SET_ZJZHCHANGEINFO= "ZJZHChangeInfo";
	public static final String KEY_UICONFIGHQMODE= "UICONFIGHQMODE";

	public static final String SET_WEB_ONSHOWFILECHOOSER= "onShowFileChooser";
	public static final String SET_WEB_SHOULDOVERRIDEURLLOADING= "shouldOverrideUrlLoading";

	public static final String KEY_TREADPHONECHECK= "TradePhoneCheck";

	public static final String KEY_TRADELOGINERR= "TradeLoginErr";
	public static final String KEY_TRADELOGINSEVERR= "TradeLoginSevErr";
	public static final String KEY_TradeQSName= "tradeqsname";

	public static final String QUERY_TRADEUSERRECORDS= "query_tradeuserrecords";

	public static final String QUERY_TRADEUSERNAME= "query_tradeusername";

	/**
	 * The value "query_tradeUserInfo" has capitals after the prefix, unlike the all-lower-case
	 * query strings around it.
	 */
	public static final String QUERY_TRADEUSERInfo= "query_tradeUserInfo";

	public static final String KEY_WEBTO_NUM= "WebToNum";
	/**
	 * The stored text is "WebToPricae", not "WebToPrice", so a key typed by hand with the second
	 * spelling will not match.
	 */
	public static final String KEY_WEBTO_PRICE= "WebToPricae";
	// qq期权新增
	public static final String KEY_HQQQCOLINFO= "HQQQCOLINFO";

	//更新排行标头的展示问题
	public static final String KEY_FLPHCOLTYPE = "flphcoltype";

	public static final String KEY_COLENAME = "ColName";

	public static final String QUERY_ZXGSYNCZH= "query_zxgsynczh";

	public static final String SYNC_ZXG_TIME= "SYNC_ZXG_TIME";

	public static final String KEY_GGSHOWMOREGUIDEFLAG= "GGSHOWMOREGUIDEFLAG";

	//交易登录切换
	public static final String KEY_JYLOGINANS = "jyLoginAns";

	/**
	 * All seven user-info keys share the lower-case prefix "yhxx", which no other key in this
	 * class uses, so the group can be picked out by prefix.
	 */
	public final static String KEY_YHXXPHONENO = "yhxxphoneno";
	public final static String KEY_YHXXQSID = "yhxxqsid";
	public final static String KEY_YHXXYYBID = "yhxxyybid";
	public final static String KEY_YHXXDLLX = "yhxxdllx";
	public final static String KEY_YHXXDLZH = "yhxxdlzh";
	public final static String KEY_YHXXDLMM = "yhxxdlmm";
	public final static String KEY_YHXXDLFS = "yhxxdlfs";

	public static final String SET_TDXSETXTSET= "tdxSetXTSet";

	public final static String KEY_SCROLLVIEW = "scrollview";

	public static final String KEY_SFDLCALLBACKKEY = "SFDLCallBackKey";

	public static final String CHATROOM = "CHATROOM";

	//网厅启动扫一扫的时候需要使用的参数
	public static final String KEY_ZXING_PC_LOGIN_TOKEN = "Pc_Login_Token";
	public static final String KEY_ZXING_URL = "ZXING_URL";

	public static final String CONTACTMEMBER = "CONTACTMEMBER";

	public  static final String KEY_ZDYFIRSTREG = "ZDYFIRSTREG";

	public  static final String KEY_POSITION = "position";
	public static final String KEY_FROMQZXGMM = "FromQzxgmm";

	public static final String KEY_CLEANZXGINFO = "CleanZxgInfo";

	public final static String KEY_GGVIEWACTIVITY = "GGVIEWACTIVITY";
	public final static String KEY_GGVIEWUNACTIVITY = "GGVIEWUNACTIVITY";

	public static final String SHAREPREF_ZSHKJYMM = "ZSHKJYMM";
	
	public  static final String KEY_USESILENCELOGIN = "useSilenceLogin";
	
	public static final String KEY_GGGUIDEFLAG = "GGGUIDEFLAG";
	public static final String KEY_GGSETCWNODE ="CWSETNODE";
	public static final String KEY_GGFIRSTCWNODE ="GGFIRSTCWNODE";
	public static final String KEY_PRICE ="Price";
	
	public static final String KEY_PINWEBTOPBAR ="PinWebTopBar";

    public static final String KEY_LOGINACTION = "loginaction";

	/**
	 * Both values begin with a double underscore, a form shared only with the weex password
	 * markers below, which keeps them apart from keys made of plain words.
	 */
	public static final String KEY_LASTPZZXGCOLINFO = "__LASTPZZXGCOLINFO";//最后自定义自选的格式
	public static final String KEY_LAZYUNZIPFLAG = "__LAZYUNZIPFLAG";//懒解压的标志

    public static final String KEY_GGSEARCH_KEYBORD_STYLE = "GGSearch_keyboard_style";//港股搜索键盘样式

    ////====================================扫码登录字符串=================================
    public final static String KEY_YHTLOGININFOVALUE = "YhtLoginInfoValue";
    public final static String KEY_YHTLOGININFOKEY = "YhtLoginInfoKey";

    //==============WEB推送===========
    public final static String KEY_WEB_tdxCallBack = "tdxCallBack";
    public final static String KEY_WEB_tdxFuncName = "tdxFuncName";
    public final static String KEY_WEB_tdxPageID = "tdxPageID";

	/**
	 * With a test such as Math.abs(a - b) < COMPPREC, 1.00003F and 1.00007F count as equal. The
	 * gap between adjacent floats grows with magnitude: from 1024 up it is at least 2^-13 (about
	 * 0.000122), which exceeds this bound. At that size, two distinct float values never pass such
	 * a test.
	 */
	public static final float COMPPREC = 0.0001F;	//浮点比较精度
	public static final int FLAG_FORCEBACK = 1;
	public static final String FROMTO_YHT_LOGIN = "fromtoyhtlogin";

	public static final String KEY_DOMAIN = "domain";
	public static final String KEY_DOWNLOAD_HELPER = "download_helper";
	public static final String KEY_DOWNLOAD_PROGRESS = "download_helper_progress";
	public static final String KEY_ERRCODE = "ErrCode";
	public static final String KEY_ERRINFO = "ErrInfo";
	public static final String KEY_GDDM = "GDDM";
	public static final String KEY_GETENCRYPT_STRING = "getEncryptString";
	public static final String KEY_INITVIEW_ZDYAD = "initViewZdyad";
	public static final String KEY_JT2FT = "tdxConvertJT2FT";
	public static final String KEY_JY_KERNEL_VERSION_V4 = "v4";

	public static final String KEY_PARAM1 = "param1";
	public static final String KEY_PARAM2 = "param2";
	public static final String KEY_PARAM3 = "param3";

	//weex密码前后缀
	public static final String KEY_PREFIXWEEXPASSWDK = "__TDXWEEXPD__";
	public static final String KEY_SUFFIXWEEXPASSWDK = "__TDXWEEXEND__";

	public static final String KEY_SETFXTINITDRAWNUM = "setfxtinitdrawnum";
	public static final String KEY_SETFXTJYBSSUPSTATE = "setfxtjybssupstate";
	public static final String KEY_SETHQZONEINFO = "SetHqZoneInfo";
	public static final String KEY_SETKLINEFQSTATE = "setklinefqstate";
	public static final String KEY_SETKLINEFTSL = "setklineftsl";
	public static final String KEY_SETKLINEQKSL = "setklineqksl";
	public static final String KEY_SETKLINESTYLE = "setklinestyle";

	public static final String KEY_SPEAK_MWS = "speak_mws";
	public static final String KEY_TEXTSIZE = "textsize";
	public static final String KEY_XGRL = "xgrl";
	public static final String KEY_XYCHPARAM = "xychparam";
	public static final String KEY_XYCHTYPE = "xychtype";

	public static final String KEY_YHTNMLOGINCALLIM = "yhtnmlogincallim";
	public static final String KEY_YHTNMLOGINCALLIMROBOT = "yhtnmlogincallimrobot";
	public static final String KEY_YHTNMLOGINCALLIMTOUGU = "yhtnmlogincallimtougu";
	public static final String KEY_YHTSMLOGINCALLIM = "yhtsmlogincallim";

	//全局替换用的证券代码、名称、市场占位符
	public static final String KEY_ZQCODESTR = "#ZQCODE#";
	/**
	 * Unlike the code and market placeholders beside it, this one has no # around "ZQNAME", and
	 * its text equals that of KEY_ZQMC.
	 */
	public static final String KEY_ZQNAME1 = "ZQNAME";
	public static final String KEY_ZQSETCODESTR = "#ZQSETCODE#";
	public static final String KEY_ZX_AUTOMESSAGE = "AUTOMESSAGE";

	/**
	 * The value has the product/version form of an HTTP User-Agent product token, unlike the plain
	 * keys around it.
	 */
	public static final String KEY_tdxAndroidWebViewAgent = "tdxAndroid/1.00";
	public static final String KEY_tdxCallActivityName = "tdxCallActivityName";
	public static final String KEY_tdxCallPackageName = "tdxCallPackageName";
	public static final String KEY_tdxIntentParam = "tdxIntentParam";
	public static final String KEY_tdxJumpBackFlag = "tdxJumpBackFlag";
	public static final String KEY_tdxTradeAcc = "tdxTradeAcc";
	public static final String KEY_tdxTradeInfo = "tdxTradeInfo";
	public static final String KEY_tdxUIID = "tdxUIID";

	public static final String KFNUMBER_YHFK = "KFNUMBER_YHFK";
	public static final String PWDSESSIONID = "PasswordSessionID";
	public static final String QUERY_JYZHONLINE = "query_jyzhonline";

	/**
	 * These marker strings are wrapped in single # like the placeholders. "#ProcessED#" ends in
	 * upper-case "ED", so it does not equal "#Processed#".
	 */
	public static final String RESULT_NOPROCESS = "#NoProcess#";
	public static final String RESULT_PROCESSED = "#ProcessED#";

	public static final String SET_CURZHINFO = "CurZhInfo";
	public static final String SET_OPENJYDROPLIST = "openjydroplist";
	public static final String SET_REFETCHGDDM = "ReFetchGDDM";
	public static final String SET_SENDJYDATA = "SendJyData";
	public static final String SET_ZXING_ZB_SHARE = "Zxing_Zb_Share";
	public static final String SSGG_SSSESSION = "absssession";
	public static final String UIPADRICHHQVIEW_KEYMODE = "hqmode";

	/**
	 * The direction words are upper-case, so "down" or "Up" matches neither.
	 */
	public static final String VERIFY_DOWN = "DOWN";
	public static final String VERIFY_UP = "UP";

	public static final String YHT_MSGCONTENTWEB_TYPE = "msgcontentweb_type";

	/**
	 * Tool codes 1 to 4. ZDY_ZXGDEL beside them is the string "delet", not a fifth int code.
	 */
	public static final int ZDY_TOOL_DYZXSET = 1;
	public static final int ZDY_TOOL_DYZX_DELETE = 2;
	public static final int ZDY_TOOL_ZXGBIG = 3;
	public static final int ZDY_TOOL_ZXGSM = 4;
	public static final String ZDY_ZXGDEL = "delet";
	public static final String ZXREADCACHEDATA = "ZXREADCACHEDATA";

	//图片来源请求码
	public static final int im_ALBUM = 11;
	public static final int im_CAMERA = 9;
	public static final int im_IMAGE = 10;

	//行为统计
	public static String KEY_XWTJ_PAGECHANGE = "PageChange";
	public static String KEY_XWTJ_CMD = "Cmd";
	public static String KEY_XWTJ_INIT = "Init";
	public static String KEY_XWTJ_OPERATION = "operation";
	/**
	 * The operation codes are the digit strings "1" to "5". Compared with an int or an Integer
	 * they never match; Integer.parseInt("3") gives 3 when a number is needed.
	 */
	public static String OPER_CLICK = "1";
	public static String OPER_SEARCH = "2";
	public static String OPER_SHARE = "3";
	public static String OPER_COLLECTION = "4";
	public static String OPER_ADD = "5";

}
