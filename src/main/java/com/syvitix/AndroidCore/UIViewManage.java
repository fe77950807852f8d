/*
 * Maps integer view types to registered classes and builds screens, dialogs and control views from
 * them by reflection, keeping some views in a shared resident cache. RegisterClass fills a static
 * type-to-class table that CreateViewBase, CreateHqContrlView and CreateBaseContrlView read, and
 * each of them needs a public constructor taking one Context. OemCreateViewBase wraps
 * CreateViewBase: it stamps the view type and bundle on the result, then either initializes the
 * view or resets its state. The string overload first resolves a configured item and otherwise
 * parses the id as a number. Items queued for preloading are built into the cache by
 * CreatePreLoadView and torn down by ExitCacheView, while subclasses supply view lookup, bars and
 * the current view through the abstract methods.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Abstract base for the screen manager. The static helpers create views, dialogs, control views
 * and bars, while the instance methods route dialog clicks and preload resident views on top of
 * the view lookup a subclass provides.
 */
public abstract class UIViewManage
{
	/**
	 * Integer codes for views, dialogs and controls, plus small flag, open-type and return codes.
	 * The view ids are mostly whole multiples of 65536, which leaves the low 16 bits clear.
	 * OnViewNotify relies on that split: it treats the upper part of a dialog id as the owning
	 * view and the remainder as the dialog's own number. A code only produces an object once
	 * RegisterClass has stored a class under it.
	 */
	public static class UIViewDef
	{
		/**
		 * The FLAG_, UIVIEW_OPENTYPE_ and UIVIEW_RETURN_ values are small codes in the range 0 to
		 * 5, and no code in this class reads any of them.
		 */
		public final static int    FLAG_LOAD                       = 2;
		public final static int    FLAG_NORMAL                     = 0;
		public final static int    FLAG_UPDATE                     = 1;
		public final static int    UIVIEW_2FAYZVIEW                = 1376518144;
		/**
		 * UIVIEW_TOPBAR, UIVIEW_BOTTOMBAR, UIVIEW_SECMENUBAR and UIVIEW_ZXGSYNBAR are consecutive
		 * multiples of 65536, each exactly 65536 above the one before.
		 */
		public final static int    UIVIEW_BOTTOMBAR                = 1073872896;
		/**
		 * The UIVIEW_CONTRL_ codes lie between 1912668160 and 1938817024, apart from
		 * UIVIEW_CONTRL_HQGG_ETFZSBAR, which sits far lower at 369098752.
		 */
		public final static int    UIVIEW_CONTRL_BSQUEUEL2ZSZQ     = 1936719872;
		public final static int    UIVIEW_CONTRL_GZXGBAR           = 1934622720;
		public final static int    UIVIEW_CONTRL_HKHQDESBAR        = 1938817024;
		public final static int    UIVIEW_CONTRL_HKJYTIPBAR        = 1935671296;
		public final static int    UIVIEW_CONTRL_HQBSQUEUEL2       = 1914699776;
		public final static int    UIVIEW_CONTRL_HQDESCRIPTION     = 1920991232;
		public final static int    UIVIEW_CONTRL_HQDPYDBAR         = 1912733696;
		public final static int    UIVIEW_CONTRL_HQDPYDBARZSZQ     = 1937768448;
		public final static int    UIVIEW_CONTRL_HQDRFST           = 1913257984;
		public final static int    UIVIEW_CONTRL_HQDRFSTL2         = 1913323520;
		public final static int    UIVIEW_CONTRL_HQFST             = 1912930304;
		public final static int    UIVIEW_CONTRL_HQFSTL2           = 1913126912;
		public final static int    UIVIEW_CONTRL_HQFXT             = 1912995840;
		public final static int    UIVIEW_CONTRL_HQFXTL2           = 1913192448;
		public final static int    UIVIEW_CONTRL_HQGGAHBAR         = 1913454592;
		public final static int    UIVIEW_CONTRL_HQGGBKYD          = 1918894080;
		public final static int    UIVIEW_CONTRL_HQGGBKZSSUB       = 1913520128;
		public final static int    UIVIEW_CONTRL_HQGGDSTX          = 1919942656;
		public final static int    UIVIEW_CONTRL_HQGGGZBAR         = 1933574144;
		public final static int    UIVIEW_CONTRL_HQGGHKQZBAR       = 1930428416;
		public final static int    UIVIEW_CONTRL_HQGGPZXX          = 1913389056;
		public final static int    UIVIEW_CONTRL_HQGGQQBAR         = 1913651200;
		public final static int    UIVIEW_CONTRL_HQGGSPACEVIEW     = 1917845504;
		public final static int    UIVIEW_CONTRL_HQGGTIPBAR        = 1929379840;
		public final static int    UIVIEW_CONTRL_HQGGXXPK          = 1931476992;
		public final static int    UIVIEW_CONTRL_HQGGXXPKL2        = 1932525568;
		public final static int    UIVIEW_CONTRL_HQGGYD            = 1916796928;
		public final static int    UIVIEW_CONTRL_HQGGZB            = 1912864768;
		public final static int    UIVIEW_CONTRL_HQGG_ETFZSBAR     = 369098752;
		public final static int    UIVIEW_CONTRL_HQZDJSBAR         = 1912668160;
		public final static int    UIVIEW_CONTRL_HQZLJKBAR         = 1913061376;
		public final static int    UIVIEW_CONTRL_HQZLJLRBAR        = 1912799232;
		public final static int    UIVIEW_CONTRL_INTERVALBAR       = 1922039808;
		public final static int    UIVIEW_CONTRL_INVISIBLEVIEW     = 1915748352;
		/**
		 * A code given to CreateUIDialog must be registered to a UIDialogBase subclass, because
		 * that method casts whatever CreateViewBase returns and then writes dialog fields on it.
		 */
		public final static int    UIVIEW_DIALOG_ABOUT             = 812646400;
		public final static int    UIVIEW_DIALOG_BINDPHONE         = 805896192;
		public final static int    UIVIEW_DIALOG_EDITMESSAGE       = 826277888;
		public final static int    UIVIEW_DIALOG_F10CONT           = 806223872;
		public final static int    UIVIEW_DIALOG_FLOWINFO          = 811597824;
		public final static int    UIVIEW_DIALOG_GGJYMMSR          = 806354944;
		public final static int    UIVIEW_DIALOG_HISFST            = 805634048;
		public final static int    UIVIEW_DIALOG_JMSZ              = 805699584;
		public final static int    UIVIEW_DIALOG_JYWTQR            = 816840704;
		public final static int    UIVIEW_DIALOG_LISTVIEW          = 817889280;
		public final static int    UIVIEW_DIALOG_LOCKJY            = 806027264;
		public final static int    UIVIEW_DIALOG_MENU              = 805502976;
		public final static int    UIVIEW_DIALOG_MESSAGE           = 805371904;
		public final static int    UIVIEW_DIALOG_MINECONT          = 806289408;
		public final static int    UIVIEW_DIALOG_NETSTAT           = 810549248;
		public final static int    UIVIEW_DIALOG_PADSYSINFO        = 813694976;
		public final static int    UIVIEW_DIALOG_PMDCONT           = 806158336;
		public final static int    UIVIEW_DIALOG_SEARCH            = 805568512;
		public final static int    UIVIEW_DIALOG_SEARCHJJ          = 806092800;
		public final static int    UIVIEW_DIALOG_SEARCHV2          = 806420480;
		public final static int    UIVIEW_DIALOG_SETFXMS           = 827326464;
		public final static int    UIVIEW_DIALOG_SETNET            = 805961728;
		public final static int    UIVIEW_DIALOG_SETSKIN           = 822083584;
		public final static int    UIVIEW_DIALOG_SETSYS            = 805830656;
		public final static int    UIVIEW_DIALOG_SETTIME           = 805765120;
		public final static int    UIVIEW_DIALOG_SETYYSZ           = 824180736;
		public final static int    UIVIEW_DIALOG_SETZDYS           = 823132160;
		public final static int    UIVIEW_DIALOG_SINGLE            = 805437440;
		public final static int    UIVIEW_DIALOG_SJWTKT            = 828375040;
		public final static int    UIVIEW_DIALOG_TEXT_SIZE         = 829423616;
		public final static int    UIVIEW_DIALOG_TICK              = 807403520;
		public final static int    UIVIEW_DIALOG_WEBVIEW           = 815792128;
		public final static int    UIVIEW_DIALOG_YHFK              = 825229312;
		public final static int    UIVIEW_DIALOG_ZBCS              = 808452096;
		public final static int    UIVIEW_DIALOG_ZSFXTS            = 809500672;
		public final static int    UIVIEW_DIALOG_ZSXGFXTS          = 814743552;
		public final static int    UIVIEW_HQGG_FXT_ZQTL            = 386072576;
		public final static int    UIVIEW_HQGG_SET_FXT_ZQTL        = 386138112;
		public final static int    UIVIEW_HQGG_WEEX_FST            = 385941504;
		public final static int    UIVIEW_HQGG_WEEX_FXT            = 386007040;
		public final static int    UIVIEW_HQGG_ZB_EDIT             = 385875968;
		/**
		 * Equals UIVIEW_2FAYZVIEW plus one, so it is not a multiple of 65536. Passed as a dialog
		 * id to OnViewNotify, it would split into view UIVIEW_2FAYZVIEW and sub-id 1.
		 */
		public final static int    UIVIEW_HQQQSET                  = 1376518145;
		public final static int    UIVIEW_JYVIEW_CNJJFC            = 1343553536;
		public final static int    UIVIEW_JYVIEW_CNJJHB            = 1343488000;
		public final static int    UIVIEW_JYVIEW_CNJJRG            = 1343619072;
		public final static int    UIVIEW_JYVIEW_CNJJSG            = 1343684608;
		public final static int    UIVIEW_JYVIEW_CNJJSH            = 1343750144;
		public final static int    UIVIEW_JYVIEW_CYLC              = 1345323008;
		public final static int    UIVIEW_JYVIEW_DBPMCCX           = 1374683136;
		public final static int    UIVIEW_JYVIEW_DBZQTJ            = 1343291392;
		public final static int    UIVIEW_JYVIEW_DFXGMM            = 1379008512;
		public final static int    UIVIEW_JYVIEW_DTLPSY            = 1349517312;
		public final static int    UIVIEW_JYVIEW_DTLPTB            = 1350565888;
		public final static int    UIVIEW_JYVIEW_ETFSGSH           = 1352663040;
		public final static int    UIVIEW_JYVIEW_FXTSXX            = 1358954496;
		public final static int    UIVIEW_JYVIEW_GGDZJS            = 1355808768;
		public final static int    UIVIEW_JYVIEW_GGGD              = 1344208896;
		public final static int    UIVIEW_JYVIEW_GGIPOSQ           = 1344274432;
		public final static int    UIVIEW_JYVIEW_GGQQBUY           = 1377894400;
		public final static int    UIVIEW_JYVIEW_GGXGMM            = 1356857344;
		public final static int    UIVIEW_JYVIEW_JJFH              = 1343356928;
		public final static int    UIVIEW_JYVIEW_JJFXPC            = 1344012288;
		public final static int    UIVIEW_JYVIEW_JJKH              = 1344077824;
		public final static int    UIVIEW_JYVIEW_JJWT              = 1342832640;
		public final static int    UIVIEW_JYVIEW_JJZH              = 1343422464;
		public final static int    UIVIEW_JYVIEW_JYCX              = 1342570496;
		public final static int    UIVIEW_JYVIEW_JYSCROLL          = 1361051648;
		public final static int    UIVIEW_JYVIEW_JYWEBCX           = 1364197376;
		public final static int    UIVIEW_JYVIEW_LCCD              = 1347420160;
		public final static int    UIVIEW_JYVIEW_LCJY              = 1348468736;
		/**
		 * CreateViewBase skips the resident-cache lookup for this type even when the bundle names
		 * a resident item, so each request builds a fresh, uncached instance.
		 */
		public final static int    UIVIEW_JYVIEW_LOGIN             = 1342242816;
		/**
		 * Highest of the UIVIEW_JYVIEW_ codes. Nothing in this class uses it as a bound.
		 */
		public final static int    UIVIEW_JYVIEW_MAX               = 1593835520;
		public final static int    UIVIEW_JYVIEW_MCCX              = 1373634560;
		public final static int    UIVIEW_JYVIEW_MENU              = 1342373888;
		public final static int    UIVIEW_JYVIEW_MQHK              = 1343094784;
		public final static int    UIVIEW_JYVIEW_MQHK_V4           = 1380515840;
		public final static int    UIVIEW_JYVIEW_MQHQ              = 1343029248;
		public final static int    UIVIEW_JYVIEW_MQHQ_V4           = 1380974592;
		public final static int    UIVIEW_JYVIEW_PHONEBIND         = 1369440256;
		public final static int    UIVIEW_JYVIEW_PTGDCX            = 1344143360;
		public final static int    UIVIEW_JYVIEW_RQMC              = 1342963712;
		public final static int    UIVIEW_JYVIEW_RZMR              = 1342898176;
		public final static int    UIVIEW_JYVIEW_SUBMENU           = 1342439424;
		public final static int    UIVIEW_JYVIEW_TCLC              = 1346371584;
		public final static int    UIVIEW_JYVIEW_TP                = 1354760192;
		public final static int    UIVIEW_JYVIEW_TREEMENU          = 1351614464;
		public final static int    UIVIEW_JYVIEW_WTJY              = 1342308352;
		public final static int    UIVIEW_JYVIEW_WTJYSELL          = 1342504960;
		public final static int    UIVIEW_JYVIEW_XGMM              = 1343815680;
		public final static int    UIVIEW_JYVIEW_XGSGSCROLL        = 1371537408;
		public final static int    UIVIEW_JYVIEW_XGZJMM            = 1362100224;
		public final static int    UIVIEW_JYVIEW_XJHK              = 1343160320;
		public final static int    UIVIEW_JYVIEW_XQHQ              = 1343225856;
		public final static int    UIVIEW_JYVIEW_XYCH              = 1370488832;
		public final static int    UIVIEW_JYVIEW_XYRQMCCX          = 1372585984;
		public final static int    UIVIEW_JYVIEW_XZQSINFO          = 1367343104;
		public final static int    UIVIEW_JYVIEW_XZYYB             = 1368391680;
		public final static int    UIVIEW_JYVIEW_YHYE              = 1342767104;
		public final static int    UIVIEW_JYVIEW_YZM               = 1353711616;
		public final static int    UIVIEW_JYVIEW_YZZZSCROLL        = 1363148800;
		public final static int    UIVIEW_JYVIEW_ZJGJ              = 1343946752;
		public final static int    UIVIEW_JYVIEW_ZJZZ              = 1343881216;
		public final static int    UIVIEW_JYVIEW_ZSTSXX            = 1357905920;
		public final static int    UIVIEW_JYVIEW_ZZY2Z             = 1342636032;
		public final static int    UIVIEW_JYVIEW_ZZZ2Y             = 1342701568;
		public final static int    UIVIEW_NOFOCUS_BOTTOM           = 1654652928;
		/**
		 * Equals Integer.MIN_VALUE. It is the only negative code in this class and the lowest
		 * value an int can hold.
		 */
		public final static int    UIVIEW_OEMSTART                 = -2147483648;
		/**
		 * These open-type codes are small values from 1 to 5 and overlap the FLAG_ and
		 * UIVIEW_RETURN_ values numerically, so they only mean something where a caller already
		 * knows which kind of code it holds.
		 */
		public final static int    UIVIEW_OPENTYPE_ADD             = 2;
		public final static int    UIVIEW_OPENTYPE_BOTTOMBAR       = 4;
		public final static int    UIVIEW_OPENTYPE_POP             = 3;
		public final static int    UIVIEW_OPENTYPE_REPLACE         = 1;
		public final static int    UIVIEW_OPENTYPE_SUBVIEW         = 5;
		public final static int    UIVIEW_RETURN_ASKEXIT           = 2;
		public final static int    UIVIEW_RETURN_BACK              = 3;
		public final static int    UIVIEW_RETURN_EXIT              = 1;
		/**
		 * Zero. OnViewNotify maps every dialog id from 0 to 65535 to this value, because the
		 * integer division by 65536 yields 0 for them.
		 */
		public final static int    UIVIEW_ROOTVIEW                 = 0;
		public final static int    UIVIEW_SECMENUBAR               = 1073938432;
		public final static int    UIVIEW_TOPBAR                   = 1073807360;
		public final static int    UIVIEW_V2JY_AUBUY               = 1379205120;
		public final static int    UIVIEW_V2JY_AUSELL              = 1379270656;
		public final static int    UIVIEW_V2JY_BGANDHGTWTBUY       = 1377239040;
		public final static int    UIVIEW_V2JY_BGANDHGTWTSELL      = 1377304576;
		/**
		 * UIVIEW_V2JY_START and UIVIEW_V2JY_END differ by 16777216, which is 256 × 65536. No code
		 * in this class compares a view type against either of them.
		 */
		public final static int    UIVIEW_V2JY_END                 = 1409286144;
		public final static int    UIVIEW_V2JY_GGJYONENESS_BUY     = 1378353152;
		public final static int    UIVIEW_V2JY_GGJYONENESS_SELL    = 1378418688;
		public final static int    UIVIEW_V2JY_GGJYWT              = 1376059392;
		public final static int    UIVIEW_V2JY_GGTMC               = 1377042432;
		public final static int    UIVIEW_V2JY_GGTMR               = 1376976896;
		public final static int    UIVIEW_V2JY_GGTWT               = 1375928320;
		public final static int    UIVIEW_V2JY_GGWTMC              = 1377173504;
		public final static int    UIVIEW_V2JY_GGWTMR              = 1377107968;
		public final static int    UIVIEW_V2JY_GHGTMC              = 1378091008;
		public final static int    UIVIEW_V2JY_GHGTMR              = 1378025472;
		public final static int    UIVIEW_V2JY_GZNHG               = 1378156544;
		public final static int    UIVIEW_V2JY_HQGGJYWT            = 1376256000;
		public final static int    UIVIEW_V2JY_JPBUY               = 1379074048;
		public final static int    UIVIEW_V2JY_JPSELL              = 1379139584;
		public final static int    UIVIEW_V2JY_JYBUY               = 1375797248;
		public final static int    UIVIEW_V2JY_JYMOBILEFST         = 1376911360;
		public final static int    UIVIEW_V2JY_JYSELL              = 1375993856;
		public final static int    UIVIEW_V2JY_JYWT                = 1375731712;
		public final static int    UIVIEW_V2JY_JYWTBUY             = 1376780288;
		public final static int    UIVIEW_V2JY_JYWTSELL            = 1376845824;
		public final static int    UIVIEW_V2JY_LOGINSILENCE        = 1376452608;
		public final static int    UIVIEW_V2JY_MCCX                = 1375862784;
		public final static int    UIVIEW_V2JY_MGWTBUY             = 1377370112;
		public final static int    UIVIEW_V2JY_MGWTSELL            = 1377828864;
		public final static int    UIVIEW_V2JY_OUTSIDEBUY          = 1379991552;
		public final static int    UIVIEW_V2JY_OUTSIDESELL         = 1380057088;
		public final static int    UIVIEW_V2JY_PTJYWTBUY           = 1378222080;
		public final static int    UIVIEW_V2JY_PTJYWTBUY_V4        = 1380253696;
		public final static int    UIVIEW_V2JY_PTJYWTSELL          = 1378287616;
		public final static int    UIVIEW_V2JY_PTJYWTSELL_V4       = 1380319232;
		public final static int    UIVIEW_V2JY_QHHYCX              = 1376190464;
		public final static int    UIVIEW_V2JY_QHJYWT              = 1376124928;
		public final static int    UIVIEW_V2JY_SGBUY               = 1379467264;
		public final static int    UIVIEW_V2JY_SGSELL              = 1379926016;
		public final static int    UIVIEW_V2JY_START               = 1392508928;
		public final static int    UIVIEW_V2JY_TGBUY               = 1378877440;
		public final static int    UIVIEW_V2JY_TGSELL              = 1378942976;
		public final static int    UIVIEW_V2JY_UKBUY               = 1379336192;
		public final static int    UIVIEW_V2JY_UKSELL              = 1379401728;
		public final static int    UIVIEW_V2JY_WEBCX               = 1376321536;
		public final static int    UIVIEW_V2JY_XG_AG_UNITY_BUY     = 1380122624;
		public final static int    UIVIEW_V2JY_XG_AG_UNITY_SELL    = 1380188160;
		public final static int    UIVIEW_V2JY_XYJYWTBUY_V4        = 1380384768;
		public final static int    UIVIEW_V2JY_XYJYWTSELL_V4       = 1380450304;
		public final static int    UIVIEW_V2JY_YZZZSCROLL          = 1376387072;
		public final static int    UIVIEW_V2_JYVIEW_SEARCHGG       = 1377959936;
		public final static int    UIVIEW_VIEW_ADDCREDIT           = 1641021440;
		public final static int    UIVIEW_VIEW_AH                  = 541065216;
		public final static int    UIVIEW_VIEW_AHBLOCKVIEW         = 792723456;
		public final static int    UIVIEW_VIEW_ALLZBZSZQ           = 794755072;
		public final static int    UIVIEW_VIEW_BKZS                = 538968064;
		public final static int    UIVIEW_VIEW_BKZSSUB             = 543162368;
		public final static int    UIVIEW_VIEW_BKZSWEB             = 789184512;
		/**
		 * 65536, the first nonzero step of the 65536 grid. OnViewNotify resolves dialog ids from
		 * 65536 to 131071 to this value.
		 */
		public final static int    UIVIEW_VIEW_BZ                  = 65536;
		public final static int    UIVIEW_VIEW_CHOOSEQS            = 1897005056;
		public final static int    UIVIEW_VIEW_CW                  = 570425344;
		public final static int    UIVIEW_VIEW_CXWEBPAGE           = 1647312896;
		public final static int    UIVIEW_VIEW_DATA                = 1650458624;
		public final static int    UIVIEW_VIEW_DF_CORDOVA_WEBVIEW  = 1670512640;
		public final static int    UIVIEW_VIEW_DF_ZDYWEBVIEW       = 1670447104;
		public final static int    UIVIEW_VIEW_DGTLFSTV3           = 771817472;
		public final static int    UIVIEW_VIEW_DGTLFXTV3           = 771883008;
		public final static int    UIVIEW_VIEW_DGTLV2              = 793313280;
		public final static int    UIVIEW_VIEW_DLJYZHGL            = 790036480;
		public final static int    UIVIEW_VIEW_DOFANGREGE          = 789512192;
		public final static int    UIVIEW_VIEW_DOFANGVIEW          = 789446656;
		public final static int    UIVIEW_VIEW_DOFANGYZM           = 754974720;
		public final static int    UIVIEW_VIEW_DOMMRSET            = 771751936;
		public final static int    UIVIEW_VIEW_DPZS                = 544210944;
		public final static int    UIVIEW_VIEW_DYMAKEDEAL          = 1896349696;
		public final static int    UIVIEW_VIEW_DYNEWS              = 1896218624;
		public final static int    UIVIEW_VIEW_DYREMIND            = 1896284160;
		public final static int    UIVIEW_VIEW_ENTER               = 1635778560;
		public final static int    UIVIEW_VIEW_F10                 = 549453824;
		public final static int    UIVIEW_VIEW_FIND                = 790822912;
		public final static int    UIVIEW_VIEW_FIXEDITVIEW         = 792199168;
		public final static int    UIVIEW_VIEW_FKWS                = 829554688;
		public final static int    UIVIEW_VIEW_FLUTTERVIEW         = 839450624;
		public final static int    UIVIEW_VIEW_FRAMEWEB            = 838926336;
		public final static int    UIVIEW_VIEW_FULLTICK            = 620756992;
		public final static int    UIVIEW_VIEW_GESTURE             = 1634729984;
		public final static int    UIVIEW_VIEW_GGBKSCROLLVIEW      = 790888448;
		public final static int    UIVIEW_VIEW_GGFXGUIDE           = 537853952;
		public final static int    UIVIEW_VIEW_GGHORIZONTAL        = 789053440;
		public final static int    UIVIEW_VIEW_GGQQVIEW            = 791150592;
		public final static int    UIVIEW_VIEW_GGQQVIEWWEEX        = 795082752;
		public final static int    UIVIEW_VIEW_GGWEBVIEW           = 839385088;
		public final static int    UIVIEW_VIEW_GGYD                = 795017216;
		public final static int    UIVIEW_VIEW_GJXX                = 829489152;
		public final static int    UIVIEW_VIEW_HBHQZXG             = 790429698;
		public final static int    UIVIEW_VIEW_HISTORYZST          = 794230784;
		public final static int    UIVIEW_VIEW_HK                  = 545259520;
		public final static int    UIVIEW_VIEW_HOMEPAGE            = 537526272;
		public final static int    UIVIEW_VIEW_HOMEZX              = 704643072;
		public final static int    UIVIEW_VIEW_HOMEZXCONT          = 537919488;
		public final static int    UIVIEW_VIEW_HQ                  = 788725760;
		public final static int    UIVIEW_VIEW_HQBKYDVIEW          = 795213824;
		public final static int    UIVIEW_VIEW_HQDPYDVIEW          = 794558464;
		public final static int    UIVIEW_VIEW_HQFIXBLOCK          = 789381120;
		public final static int    UIVIEW_VIEW_HQFST               = 537591808;
		public final static int    UIVIEW_VIEW_HQFXT               = 537657344;
		public final static int    UIVIEW_VIEW_HQGG                = 738197504;
		public final static int    UIVIEW_VIEW_HQGGCHGVIEW         = 791019520;
		public final static int    UIVIEW_VIEW_HQGGCHGVIEWV2       = 795148288;
		public final static int    UIVIEW_VIEW_HQGGZXCONT          = 788856832;
		public final static int    UIVIEW_VIEW_HQMGV2              = 794361856;
		public final static int    UIVIEW_VIEW_HQMINE              = 550502400;
		public final static int    UIVIEW_VIEW_HQPMD               = 537264128;
		public final static int    UIVIEW_VIEW_HQQQSET             = 771948544;
		public final static int    UIVIEW_VIEW_HQSCEDIT            = 789708800;
		public final static int    UIVIEW_VIEW_HQSCROLL            = 788987904;
		public final static int    UIVIEW_VIEW_HQSCROLLGG          = 771751936;
		public final static int    UIVIEW_VIEW_HQSCSCROLL          = 789839872;
		public final static int    UIVIEW_VIEW_HQSCSY              = 789774336;
		public final static int    UIVIEW_VIEW_HQSCZONEVIEW        = 791543808;
		public final static int    UIVIEW_VIEW_HQWEB               = 788922368;
		public final static int    UIVIEW_VIEW_HQZLJK              = 792788992;
		public final static int    UIVIEW_VIEW_HQZLJKZSZQ          = 794624000;
		public final static int    UIVIEW_VIEW_HQZX                = 537460736;
		public final static int    UIVIEW_VIEW_HQZXCONTGUIDE       = 788594688;
		public final static int    UIVIEW_VIEW_HQZXG               = 537329664;
		public final static int    UIVIEW_VIEW_HXYK                = 1652555776;
		public final static int    UIVIEW_VIEW_INFOMODIFY          = 1638924288;
		public final static int    UIVIEW_VIEW_INFOZCWEBPAGE       = 1656750080;
		public final static int    UIVIEW_VIEW_INIT                = 268500992;
		public final static int    UIVIEW_VIEW_INMODIFYCOMVIEW     = 1653604352;
		public final static int    UIVIEW_VIEW_INTROVIEW           = 268632064;
		public final static int    UIVIEW_VIEW_INTROVIEWWEB        = 268763136;
		public final static int    UIVIEW_VIEW_JFWEBPAGE           = 1648361472;
		public final static int    UIVIEW_VIEW_JJ                  = 788660224;
		public final static int    UIVIEW_VIEW_JYWEBVIEW           = 839254016;
		public final static int    UIVIEW_VIEW_JYZHGL              = 789970944;
		public final static int    UIVIEW_VIEW_KEYGUI              = 553648128;
		public final static int    UIVIEW_VIEW_LABTEXT             = 754974720;
		public final static int    UIVIEW_VIEW_LOGIN               = 1895890944;
		public final static int    UIVIEW_VIEW_LZBKXX              = 790626304;
		public final static int    UIVIEW_VIEW_LZBKXXV2            = 794427392;
		public final static int    UIVIEW_VIEW_MBINDACT            = 1639972864;
		public final static int    UIVIEW_VIEW_MCREDIT             = 1637875712;
		public final static int    UIVIEW_VIEW_MG                  = 788791296;
		public final static int    UIVIEW_VIEW_MSET                = 1636827136;
		public final static int    UIVIEW_VIEW_MSG                 = 548405248;
		public final static int    UIVIEW_VIEW_MSGCLICKVIEW        = 1660944384;
		public final static int    UIVIEW_VIEW_MSGCONTENTWEBVIEW   = 1670381568;
		public final static int    UIVIEW_VIEW_MSGDYLMEDIT         = 791085056;
		public final static int    UIVIEW_VIEW_MSGZX               = 1657798656;
		public final static int    UIVIEW_VIEW_MSGZXLOGIN          = 1661009920;
		public final static int    UIVIEW_VIEW_NETZXWEB            = 838860800;
		public final static int    UIVIEW_VIEW_NETZXWEBV2          = 838991872;
		public final static int    UIVIEW_VIEW_NONEWEBPAGE         = 1651507200;
		public final static int    UIVIEW_VIEW_NOTICE              = 1896153088;
		public final static int    UIVIEW_VIEW_ONEKEYREGISTER      = 1895956480;
		public final static int    UIVIEW_VIEW_PADPMMAX            = 587202560;
		public final static int    UIVIEW_VIEW_PADRCIHHQ           = 551550976;
		public final static int    UIVIEW_VIEW_PADSC               = 603979776;
		public final static int    UIVIEW_VIEW_PADTOBBAR           = 637534208;
		public final static int    UIVIEW_VIEW_PHMSGCONT           = 790364160;
		public final static int    UIVIEW_VIEW_PHMSGLIST           = 790233088;
		public final static int    UIVIEW_VIEW_PHMSGSCROLL         = 790298624;
		public final static int    UIVIEW_VIEW_PHONECHECK_GH       = 1897070592;
		public final static int    UIVIEW_VIEW_PHONEYZ             = 1629487104;
		public final static int    UIVIEW_VIEW_PMDCONT             = 537788416;
		public final static int    UIVIEW_VIEW_QDLEVEL2            = 792133632;
		public final static int    UIVIEW_VIEW_QH                  = 546308096;
		public final static int    UIVIEW_VIEW_QUESTIONNAIRE       = 268828672;
		public final static int    UIVIEW_VIEW_RESETQSIDVIEW       = 792264704;
		public final static int    UIVIEW_VIEW_RISK                = 1628438528;
		public final static int    UIVIEW_VIEW_RISKWEBPAGE         = 1655701504;
		public final static int    UIVIEW_VIEW_SCWEBMENU           = 788529152;
		public final static int    UIVIEW_VIEW_SEARCHGG            = 789905408;
		public final static int    UIVIEW_VIEW_SELECTCREDIT        = 1642070016;
		public final static int    UIVIEW_VIEW_SERVICEYHTDL        = 1661140992;
		public final static int    UIVIEW_VIEW_SETCYZBZSZQ         = 794689536;
		public final static int    UIVIEW_VIEW_SETFTSL             = 794492928;
		public final static int    UIVIEW_VIEW_SETFXTCK            = 794296320;
		public final static int    UIVIEW_VIEW_SETFXTQK            = 792985600;
		public final static int    UIVIEW_VIEW_SETFXTZQ            = 792854528;
		public final static int    UIVIEW_VIEW_SETPWD              = 1896022016;
		public final static int    UIVIEW_VIEW_SETPZDJ             = 793051136;
		public final static int    UIVIEW_VIEW_SETSYS              = 542113792;
		public final static int    UIVIEW_VIEW_SETZBLINE           = 793182208;
		public final static int    UIVIEW_VIEW_SETZBPARAM          = 794820608;
		public final static int    UIVIEW_VIEW_SETZBPARAMZSZQ      = 794951680;
		public final static int    UIVIEW_VIEW_SHPM                = 537395200;
		public final static int    UIVIEW_VIEW_SKINS               = 1649410048;
		public final static int    UIVIEW_VIEW_SSHKLOGIN           = 1661075456;
		public final static int    UIVIEW_VIEW_SY                  = 790953984;
		public final static int    UIVIEW_VIEW_SYMENU              = 721420288;
		public final static int    UIVIEW_VIEW_SYSSET              = 789315584;
		public final static int    UIVIEW_VIEW_SYWEBPAGE           = 1644167168;
		public final static int    UIVIEW_VIEW_TEST4               = 537133056;
		public final static int    UIVIEW_VIEW_V2FST               = 791740416;
		public final static int    UIVIEW_VIEW_V2GGXX              = 791805952;
		public final static int    UIVIEW_VIEW_VERSIONINFO         = 268697600;
		public final static int    UIVIEW_VIEW_WEBHQGG2            = 793116672;
		public final static int    UIVIEW_VIEW_WEBZXEDIT           = 791216128;
		public final static int    UIVIEW_VIEW_WEEXVIEW            = 839319552;
		public final static int    UIVIEW_VIEW_WO                  = 790691840;
		public final static int    UIVIEW_VIEW_X5Webview           = 839516160;
		public final static int    UIVIEW_VIEW_XCHQZXG             = 790429697;
		public final static int    UIVIEW_VIEW_XGHQ                = 790167552;
		public final static int    UIVIEW_VIEW_XGRL                = 790560768;
		public final static int    UIVIEW_VIEW_XSFXT               = 792920064;
		public final static int    UIVIEW_VIEW_XSFXTITEM           = 795344896;
		public final static int    UIVIEW_VIEW_XSFXTTITLE          = 795279360;
		public final static int    UIVIEW_VIEW_XTLDFXT             = 795410432;
		public final static int    UIVIEW_VIEW_XXPK                = 537722880;
		public final static int    UIVIEW_VIEW_YHTCXGGTX           = 1664090112;
		public final static int    UIVIEW_VIEW_YHTDL               = 268566528;
		public final static int    UIVIEW_VIEW_YHTDYTX             = 1661534208;
		public final static int    UIVIEW_VIEW_YHTGRZL             = 1666187264;
		public final static int    UIVIEW_VIEW_YHTGRZX             = 1661272064;
		public final static int    UIVIEW_VIEW_YHTJYZHGL           = 1663041536;
		public final static int    UIVIEW_VIEW_YHTJYZHGLGJGL       = 1668284416;
		public final static int    UIVIEW_VIEW_YHTSFUNBIND         = 1667235840;
		public final static int    UIVIEW_VIEW_YHTSZGGTX           = 1661992960;
		public final static int    UIVIEW_VIEW_YHTWDSC             = 1669332992;
		public final static int    UIVIEW_VIEW_YHTXGMM             = 1661337600;
		public final static int    UIVIEW_VIEW_YHTXGSJH            = 1661403136;
		public final static int    UIVIEW_VIEW_YHTXTTX             = 1896087552;
		public final static int    UIVIEW_VIEW_YHTZC               = 1661206528;
		public final static int    UIVIEW_VIEW_YHTZHGL             = 1661468672;
		public final static int    UIVIEW_VIEW_YHTZXDY             = 1665138688;
		public final static int    UIVIEW_VIEW_ZCWEBPAGE           = 1645215744;
		public final static int    UIVIEW_VIEW_ZCXZH               = 1630535680;
		public final static int    UIVIEW_VIEW_ZDY1                = 793772032;
		public final static int    UIVIEW_VIEW_ZDY2                = 793837568;
		public final static int    UIVIEW_VIEW_ZDY3                = 793903104;
		public final static int    UIVIEW_VIEW_ZDY4                = 793968640;
		public final static int    UIVIEW_VIEW_ZDY5                = 794034176;
		public final static int    UIVIEW_VIEW_ZDY6                = 794099712;
		public final static int    UIVIEW_VIEW_ZDY7                = 794165248;
		public final static int    UIVIEW_VIEW_ZDYFRAMESECVIEW     = 791609344;
		public final static int    UIVIEW_VIEW_ZDYLISTVIEW         = 791412736;
		public final static int    UIVIEW_VIEW_ZDYLISTVIEW_JY      = 792002560;
		public final static int    UIVIEW_VIEW_ZDYTABEDITVIEW      = 791674880;
		public final static int    UIVIEW_VIEW_ZDYTABVIEW          = 791478272;
		public final static int    UIVIEW_VIEW_ZDYTABVIEW_JY       = 791937024;
		public final static int    UIVIEW_VIEW_ZDYTABVIEW_SCPM     = 793247744;
		public final static int    UIVIEW_VIEW_ZHIF                = 1633681408;
		public final static int    UIVIEW_VIEW_ZHPM                = 540016640;
		public final static int    UIVIEW_VIEW_ZHPMSCROLL          = 789118976;
		public final static int    UIVIEW_VIEW_ZHTTSBAR            = 795475968;
		public final static int    UIVIEW_VIEW_ZHYZ                = 1632632832;
		public final static int    UIVIEW_VIEW_ZJLL                = 547356672;
		public final static int    UIVIEW_VIEW_ZJLX                = 1631584256;
		public final static int    UIVIEW_VIEW_ZLJKSETTING         = 829685760;
		public final static int    UIVIEW_VIEW_ZLJKSETZSZQ         = 829751296;
		public final static int    UIVIEW_VIEW_ZSBARPOP            = 794886144;
		public final static int    UIVIEW_VIEW_ZSCFJHWEB           = 839188480;
		/**
		 * A whole multiple of 65536. UIVIEW_VIEW_XCHQZXG and UIVIEW_VIEW_HBHQZXG are this value
		 * plus one and plus two, and UIVIEW_VIEW_ZSHQZXGEDITV2 is UIVIEW_VIEW_ZSHQZXGEDIT plus
		 * one. Those three therefore carry low bits that OnViewNotify would read as a dialog
		 * sub-id. UIConfigID.UID_ZXG holds this value as a decimal string.
		 */
		public final static int    UIVIEW_VIEW_ZSHQZXG             = 790429696;
		public final static int    UIVIEW_VIEW_ZSHQZXGEDIT         = 790495232;
		public final static int    UIVIEW_VIEW_ZSHQZXGEDITV2       = 790495233;
		public final static int    UIVIEW_VIEW_ZSSERWEB            = 839122944;
		public final static int    UIVIEW_VIEW_ZXGEDIT             = 654311424;
		public final static int    UIVIEW_VIEW_ZXGSCSCROLL         = 790757376;
		public final static int    UIVIEW_VIEW_ZXGZSSETTING        = 829620224;
		public final static int    UIVIEW_VIEW_ZXINGPCLOGIN        = 1896939520;
		public final static int    UIVIEW_VIEW_ZXINGWARNING        = 1896415232;
		public final static int    UIVIEW_VIEW_ZXJHVIEW            = 792068096;
		public final static int    UIVIEW_VIEW_ZXSTATICWEBMENU     = 790102016;
		public final static int    UIVIEW_VIEW_ZXSY                = 552599552;
		public final static int    UIVIEW_VIEW_ZXWEB               = 789643264;
		public final static int    UIVIEW_VIEW_ZXWEBMENU           = 839057408;
		public final static int    UIVIEW_VIEW_ZZLJSZ              = 1658847232;
		public final static int    UIVIEW_VIEW_ZZWEBPAGE           = 1646264320;
		public final static int    UIVIEW_WEBVIEW_WO               = 1594884096;
		/**
		 * UIVIEW_ZDY_START_QS/UIVIEW_ZDY_END_QS and UIVIEW_ZDY_START_ZSZQ/UIVIEW_ZDY_END_ZSZQ form
		 * two pairs. In each pair the two ends are 10027008 apart, which is 153 × 65536, and
		 * nothing in this class reads them.
		 */
		public final static int    UIVIEW_ZDY_END_QS               = 345571328;
		public final static int    UIVIEW_ZDY_END_ZSZQ             = 362348544;
		public final static int    UIVIEW_ZDY_START_QS             = 335544320;
		public final static int    UIVIEW_ZDY_START_ZSZQ           = 352321536;
		public final static int    UIVIEW_ZXGSYNBAR                = 1074003968;
		/**
		 * The UIView_IM_ codes use a different letter case from the rest but follow the same
		 * scheme. They are multiples of 65536 lying between 1879048192 and 1880883200.
		 */
		public final static int    UIView_IM_CHAGEPASWD            = 1879965696;
		public final static int    UIView_IM_CHATROOM              = 1879244800;
		public final static int    UIView_IM_CONTACTMEMBER         = 1879113728;
		public final static int    UIView_IM_CREATEQUN             = 1880555520;
		public final static int    UIView_IM_GROUP                 = 1879179264;
		public final static int    UIView_IM_GROUPINFO             = 1879441408;
		public final static int    UIView_IM_LOACLFILELISTS        = 1879769088;
		public final static int    UIView_IM_LOADFILE              = 1880686592;
		public final static int    UIView_IM_LOGIN                 = 1879048192;
		public final static int    UIView_IM_LOGINSET              = 1879834624;
		public final static int    UIView_IM_MANGERQUN             = 1880358912;
		public final static int    UIView_IM_MESSAGE               = 1879310336;
		public final static int    UIView_IM_QUNGG                 = 1880424448;
		public final static int    UIView_IM_QUNLISTS              = 1879703552;
		public final static int    UIView_IM_QUNMEMBER             = 1879506944;
		public final static int    UIView_IM_QUNSHAREFILES         = 1879638016;
		public final static int    UIView_IM_RQUNSHOW              = 1880293376;
		public final static int    UIView_IM_SAFEPRIVATE           = 1879900160;
		public final static int    UIView_IM_SEARCHBYWORD          = 1880621056;
		public final static int    UIView_IM_SEARCHPEOPLE          = 1880227840;
		public final static int    UIView_IM_SEARCHQUN             = 1880162304;
		public final static int    UIView_IM_SET                   = 1879375872;
		public final static int    UIView_IM_SYSTEM                = 1880489984;
		public final static int    UIView_IM_TGCHATROOM            = 1880883200;
		public final static int    UIView_IM_USERINFO              = 1879572480;
		public final static int    UIView_IM_ZNKFCHATROOM          = 1880752128;
		public final static int    UIView_IM_ZXCHATROOM            = 1880817664;
	}
	/**
	 * Item keys stored as strings. Some are decimal forms of view ids and the rest are dotted or
	 * plain names. OemCreateViewBase(String) first looks the key up as a configured item and only
	 * parses it as a number when that lookup fails. A decimal key can therefore still open its
	 * view type directly, while a named key with no configured item yields null.
	 */
	public static class UIConfigID
	{
		/**
		 * Decimal form of UIVIEW_VIEW_ZSHQZXG, so Integer.parseInt turns it straight into that
		 * view type.
		 */
		public static final String UID_ZXG             = "790429696";
		/**
		 * Named keys like this one make Integer.parseInt throw NumberFormatException, so they only
		 * resolve through a configured item.
		 */
		public static final String UID_HQZXGEDIT       = "Sec.HQZXGEDIT";
		public static final String UID_ZXGFZEDIT       = "Sec.HQZXGFZEDIT";
		public static final String UID_GGQQ            = "Sec.GGQQ";
		public static final String UID_GGHORIZONTAL    = "Sec.GGHORIZONTAL";
		public static final String UID_LZBKXX          = "Sec.LZBKXX";
		public static final String UID_BKZS            = "Sec.BKZS";
		public static final String UID_HQPM            = "Sec.HQPM";
		/**
		 * Decimal form of UIVIEW_VIEW_HISTORYZST.
		 */
		public static final String UID_HISTORYZST      = "794230784";
		public static final String UID_HQSC            = "Sec.HQSC";
		public static final String UID_HQXGRL          = "Sec.HQXGRL";
		public static final String UID_BKZSSUB         = "Sec.BKZSSUB";
		public static final String UID_SEARCHGG        = "Sec.SEARCHGG";
		public static final String UID_SCWEBMENU       = "Sec.SCWEBMENU";
		/**
		 * Decimal form of UIVIEW_VIEW_ZSBARPOP.
		 */
		public static final String UID_ZSBAR           = "794886144";
		public static final String UID_QDLEVEL2        = "Sec.QDLevel2";
		/**
		 * Decimal form of UIVIEW_VIEW_HQZLJKZSZQ.
		 */
		public static final String UID_HQZLJKV2        = "794624000";
		/**
		 * Decimal form of UIVIEW_VIEW_HQDPYDVIEW.
		 */
		public static final String UID_TDXDPYD         = "794558464";
		/**
		 * Decimal form of UIVIEW_VIEW_GGYD.
		 */
		public static final String UID_TDXGGYD         = "795017216";
		public static final String UID_FULLTICK        = "Sec.FULLTICK";
		public static final String UID_LOACLFILELISTS  = "Sec.LOACLFILELISTS";
		public static final String UID_ZNKF            = "Sec.ZNKF";
		/**
		 * Decimal form of UIVIEW_VIEW_ALLZBZSZQ.
		 */
		public static final String UID_ALLZBZSZQ       = "794755072";
		public static final String UID_WDTG            = "Sec.WDTG";
		public static final String UID_TG              = "Sec.TG";
		public static final String UID_RGKF            = "Sec.RGKF";
		/**
		 * Decimal form of UIVIEW_VIEW_ZDYTABEDITVIEW.
		 */
		public static final String UID_ZDYTabEdit      = "791674880";
		/**
		 * Decimal form of UIVIEW_VIEW_SETZBPARAMZSZQ.
		 */
		public static final String UID_SETZBPARAM      = "794951680";
		/**
		 * Decimal form of UIVIEW_VIEW_SETCYZBZSZQ.
		 */
		public static final String UID_SETCYZBZSZQ     = "794689536";
		/**
		 * Decimal form of UIVIEW_VIEW_DGTLFSTV3.
		 */
		public static final String UID_ZXGDGTLFST      = "771817472";
		/**
		 * Decimal form of UIVIEW_VIEW_ZLJKSETZSZQ.
		 */
		public static final String UID_ZLJKSET         = "829751296";
		public static final String UID_QQTX            = "SC_QQ";

		public static final String UID_SC = "SC";
	}

	/**
	 * Static table from view type to class, shared by every manager instance. RegisterClass writes
	 * it, and the three reflective factories read it. A type with no entry makes those factories
	 * return null, and registering the same type again replaces the earlier class.
	 */
	private static Map<Integer, Class<?>> mClassInfoMap = new HashMap<>();
	// views kept alive across openings, keyed by item id
	private static HashMap<String, UIViewBase> mCacheViewMap = null;
	/**
	 * Per-instance queue of items waiting to be built. RegisterPreLoadItem creates it lazily, and
	 * CreatePreLoadView drains it. Unlike the cache it is not static, so each manager keeps its
	 * own queue while sharing one cache.
	 */
	private ArrayList<tdxItemInfo> mPreLoadViewList;

	/**
	 * Passing no bundle means CreateViewBase skips the resident cache, so this overload always
	 * constructs a new dialog.
	 */
	public static UIDialogBase CreateUIDialog(Context aContextint, int nViewType, int nDialogId, long nReqViewPtr)
	{
		return CreateUIDialog(aContextint, nViewType, nDialogId, nReqViewPtr, null);
	}

	public static UIDialogBase CreateUIDialog(Context aContextint, int nViewType, int nDialogId, long nReqViewPtr,
			Bundle data)
	{
		// Precondition: the type must be registered to a UIDialogBase subclass with a public
		// Context constructor. A class of another type throws ClassCastException at this cast. An
		// unregistered type or a failed construction returns null, and the field write on the next
		// line then throws NullPointerException.
		UIDialogBase aDialogBase = (UIDialogBase) CreateViewBase(aContextint, nViewType, data);
		// The fields are written after creation. A resident dialog returned from the cache
		// therefore gets its request pointer, type and dialog id overwritten with this call's
		// values.
		aDialogBase.mReqViewPtr = nReqViewPtr;
		aDialogBase.mViewType = nViewType;
		aDialogBase.mDialogId = nDialogId;
		return aDialogBase;
	}

	/**
	 * Delegates to the abstract four-argument overload with a null bundle. Creation and placement
	 * of the view are left to the subclass.
	 */
	public UIViewBase CreateUIView(Context aContextint, int nViewType, int nOpenType)
	{
		return CreateUIView(aContextint, nViewType, nOpenType, null);
	}

	/**
	 * Rejects a null class by returning false and leaving the table unchanged. Otherwise it stores
	 * the class, replacing any class already held under the same type, and returns true. The class
	 * is not checked here, so a missing Context constructor or a wrong type shows up only when a
	 * factory tries to build it.
	 */
	public static Boolean RegisterClass(int nViewType, Class<?> ClassType)
	{
		Boolean b;
		if (ClassType == null)
		{
			b = false;
		}
		else
		{
			mClassInfoMap.put(nViewType, ClassType);
			b = true;
		}
		return b;
	}

	public boolean IsResidentView(UIViewBase theCurView)
	{
		// True only when the cache exists and holds this very view. containsValue compares through
		// equals and scans every cached value, and a null view returns false without touching the
		// map.
		return mCacheViewMap != null && theCurView != null && mCacheViewMap.containsValue(theCurView);
	}

	/**
	 * Sends ExitView to every cached view, then drops the whole cache, so each resident view is
	 * rebuilt on its next request.
	 */
	protected void ExitCacheView()
	{
		if (mCacheViewMap != null)
		{
			Iterator<Map.Entry<String, UIViewBase>> iter = mCacheViewMap.entrySet().iterator();
			while (iter.hasNext())
			{
				Map.Entry<String, UIViewBase> entry = iter.next();
				entry.getKey();
				Object val = entry.getValue();
				// The instanceof test also filters out null values, so a null entry is skipped
				// instead of causing a NullPointerException.
				if (val instanceof UIViewBase)
				{
					((UIViewBase) val).ExitView();
				}
			}
			mCacheViewMap.clear();
			// With the field back at null, the next CreateViewBase or CreatePreLoadView call
			// allocates a fresh, empty map.
			mCacheViewMap = null;
		}
	}

	/**
	 * Only queues the item, and a null item is accepted here and skipped later. No view is built
	 * until CreatePreLoadView runs.
	 */
	public void RegisterPreLoadItem(tdxItemInfo theItemInfo)
	{
		if (mPreLoadViewList == null)
		{
			mPreLoadViewList = new ArrayList<>();
		}
		mPreLoadViewList.add(theItemInfo);
	}

	public void CreatePreLoadView(Context context)
	{
		// A list that was never created or is empty does nothing, and the cache is not allocated
		// in that case.
		if (mPreLoadViewList != null && mPreLoadViewList.size() != 0)
		{
			if (mCacheViewMap == null)
			{
				mCacheViewMap = new HashMap<>();
			}
			int nNum = mPreLoadViewList.size();
			for (int i = 0; i < nNum; i++)
			{
				tdxItemInfo theItemInfo = mPreLoadViewList.get(i);
				if (theItemInfo != null)
				{
					// Goes through the string overload, so each item is resolved by its configured
					// entry, or by parsing its id as a view type. The bundle is null, so on the
					// numeric path CreateViewBase does not cache the result. The view is stored
					// explicitly below.
					UIViewBase thePreView = OemCreateViewBase(context, theItemInfo.mstrID, null);
					if (thePreView != null)
					{
						// Stored under the item id, replacing any view already cached under the
						// same id. A null result is left out, and an item whose mstrID is null
						// ends up here as null.
						mCacheViewMap.put(theItemInfo.mstrID, thePreView);
					}
				}
			}
			// Clearing means a second call does nothing unless new items are queued in between.
			// Items that failed to build are cleared as well and are not retried.
			mPreLoadViewList.clear();
		}
	}

	/**
	 * Builds a view through the class registered for nViewType. It first reuses a cached instance
	 * when the bundle names a resident item, and otherwise constructs a new one by reflection and
	 * caches it if the item is resident. Unregistered types and reflective failures yield null.
	 */
	public static UIViewBase CreateViewBase(Context aContextint, int nViewType, Bundle data)
	{
		// Re-creates the cache if ExitCacheView dropped it, so the lookup and store below always
		// have a map.
		if (mCacheViewMap == null)
		{
			mCacheViewMap = new HashMap<>();
		}
		boolean mbResidentFlag = false;
		UIViewBase ViewBase = null;
		// Stays empty unless a bundle is supplied, and is only used as a cache key when the item
		// proves resident.
		String szItemID = "";
		// resident items are reused from the cache instead of being created again
		if (data != null && nViewType != UIViewDef.UIVIEW_JYVIEW_LOGIN)
		{
			// The bundle carries the item key under the name "tdxItemInfo", and that key both
			// finds the item's configuration and keys the cache.
			szItemID = data.getString("tdxItemInfo");
			tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szItemID);
			// Items that are missing or not resident fall through to ordinary construction, and
			// the result is not cached.
			if (theItemInfo != null && theItemInfo.IsResident())
			{
				mbResidentFlag = true;
				ViewBase = mCacheViewMap.get(szItemID);
				if (ViewBase != null)
				{
					// Returning here skips reflection entirely. Two requests naming the same
					// resident item get the same object, and the constructor runs only once.
					return ViewBase;
				}
			}
		}
		try
		{
			// An unregistered type leaves ViewBase null and returns it without any exception.
			Class<?> c = mClassInfoMap.get(nViewType);
			if (c == null)
			{
				ViewBase = null;
			}
			else
			{
				// getConstructor finds only public constructors, so the registered class needs a
				// public constructor taking exactly one Context. Otherwise NoSuchMethodException
				// is caught below.
				Class[] parameterTypes = {Context.class};
				Constructor<?> constructor = c.getConstructor(parameterTypes);
				Object[] parameters = {aContextint};
				// The cast to UIViewBase is not covered by the catch clauses, so a registered
				// class of another type throws ClassCastException to the caller.
				ViewBase = (UIViewBase) constructor.newInstance(parameters);
				// Reached only after the cache lookup above missed for a resident item. Storing
				// the new view under the item id lets the next request for that item take the
				// early return.
				if (mbResidentFlag)
				{
					mCacheViewMap.put(szItemID, ViewBase);
				}
			}
		}
		catch (SecurityException e)
		{
			// Each reflective failure is only printed. ViewBase stays null because the assignment
			// never completed, so callers see the same null as for an unregistered type. An
			// exception thrown inside the view's own constructor arrives wrapped as
			// InvocationTargetException.
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return ViewBase;
	}

	/**
	 * Builds a control view of the registered class by reflection, with no cache, and the bundle
	 * is not used. It returns the new object only if it is a tdxHqContrlView; any other View is
	 * created and then discarded, giving null.
	 */
	public static tdxHqContrlView CreateHqContrlView(Context aContextint, int nViewType, Bundle data)
	{
		tdxHqContrlView ctlrView = null;
		try
		{
			Class<?> c = mClassInfoMap.get(nViewType);
			if (c == null)
			{
				ctlrView = null;
			}
			else
			{
				Class[] parameterTypes = {Context.class};
				Constructor<?> constructor = c.getConstructor(parameterTypes);
				Object[] parameters = {aContextint};
				// Casting to View first means a registered class that is not a View throws
				// ClassCastException, which none of the catch clauses handle.
				View pView = (View) constructor.newInstance(parameters);
				// A View of another control type is simply dropped here, so the method returns
				// null even though construction succeeded.
				if (pView instanceof tdxHqContrlView)
				{
					ctlrView = (tdxHqContrlView) pView;
				}
			}
		}
		catch (SecurityException e)
		{
			// As in CreateViewBase, reflective failures are printed and the method returns null.
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return ctlrView;
	}

	/**
	 * Same reflective path as CreateHqContrlView, with the same public Context constructor rule,
	 * no caching and an unused bundle. The only difference is that the result is kept only when it
	 * is a baseContrlView.
	 */
	public static baseContrlView CreateBaseContrlView(Context aContextint, int nViewType, Bundle data)
	{
		baseContrlView ctlrView = null;
		try
		{
			Class<?> c = mClassInfoMap.get(nViewType);
			if (c == null)
			{
				ctlrView = null;
			}
			else
			{
				Class[] parameterTypes = {Context.class};
				Constructor<?> constructor = c.getConstructor(parameterTypes);
				Object[] parameters = {aContextint};
				View pView = (View) constructor.newInstance(parameters);
				// Any other kind of View is discarded, so a type registered to the wrong control
				// class yields null rather than an exception.
				if (pView instanceof baseContrlView)
				{
					ctlrView = (baseContrlView) pView;
				}
			}
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return ctlrView;
	}

	/**
	 * Creates or reuses a view through CreateViewBase and prepares it for display. Unlike
	 * CreateViewBase, it stamps the type and bundle on the result and runs initialization.
	 */
	public static UIViewBase OemCreateViewBase(Context aContextint, int nViewType, Bundle data)
	{
		UIViewBase aViewBase = CreateViewBase(aContextint, nViewType, data);
		if (aViewBase != null)
		{
			// The type is stamped on every result, cached ones included. CreateBarByViewBase later
			// passes mViewType to the bottom bar's focus button.
			aViewBase.mViewType = nViewType;
			// The bundle is attached before InitView or InitState runs, so whichever of the two
			// runs can see this call's data.
			aViewBase.setBundleData(data);
			// InitView runs only when the view reports it is not yet initialized, and it receives
			// the shared handler from tdxAppFuncs. Otherwise InitState is called, which is the
			// path a reused cached instance can take.
			if (!aViewBase.IsInitialized())
			{
				aViewBase.InitView(tdxAppFuncs.getInstance().GetHandler(), aContextint);
			}
			else
			{
				aViewBase.InitState();
			}
		}
		return aViewBase;
	}

	/**
	 * Resolves an item key to a view. A configured item is handed to the click processor, and an
	 * unknown key is tried as a numeric view type. A null key or an unparseable unknown key gives
	 * null.
	 */
	public static UIViewBase OemCreateViewBase(Context context, String szItemID, Bundle data)
	{
		UIViewBase base = null;
		// A null key returns null without any lookup.
		if (szItemID != null)
		{
			tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szItemID);
			if (theItemInfo == null)
			{
				// no configured item: the id may be a plain numeric view type
				try
				{
					// With no configured item, a decimal key such as "794230784" becomes view type
					// 794230784. A named key such as "Sec.HQPM" throws NumberFormatException,
					// which is swallowed, and the method returns null.
					int nId = Integer.parseInt(szItemID);
					// The catch below takes any Exception. A failure while building the view, such
					// as a ClassCastException from CreateViewBase, also ends silently with null.
					base = OemCreateViewBase(context, nId, data);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				// The listener is replaced on every call and captures this call's context. It is
				// installed before the click is processed, so any view the processor builds
				// through it is created by the numeric overload with this context.
				tdxAppFuncs.getInstance().GetItemInfoClickProcess()
						.SetOnOemCreateViewListener(new ITdxItemClickInterface.OnOemCreateViewListener()
				{
					@Override
					public UIViewBase onCreateView(int nViewId, Bundle theData)
					{
						return UIViewManage.OemCreateViewBase(context, nViewId, theData);
					}
				});
				// Whatever the click processor returns, including null, is returned unchanged.
				base = tdxAppFuncs.getInstance().GetItemInfoClickProcess().onOemClickZdyListItem(theItemInfo, data);
			}
		}
		return base;
	}

	/**
	 * Rebuilds the shared top and bottom bars when the view asks for a bar class different from
	 * the one currently shown. The class is loaded by name, the bar is initialized, and it is
	 * handed both to the view manager and to the layout manager. A failure leaves the previous bar
	 * in place without any message.
	 */
	public static void CreateBarByViewBase(Context context, UIViewBase aViewBase)
	{
		if (aViewBase != null)
		{
			String szTopBarClassName = aViewBase.GetTopBarClassName();
			UITopBar aCurTopBar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
			// Because && binds tighter than ||, this reads as: name not null, and either (name
			// non-empty and no bar yet) or (a bar exists and its class name differs). For example,
			// name "x.Top" with no current bar builds one, while the same name as the current bar
			// keeps the existing instance.
			if (szTopBarClassName != null && (szTopBarClassName.length() > 0 && aCurTopBar == null
					|| aCurTopBar != null && !szTopBarClassName.equals(aCurTopBar.GetBarClassName())))
			{
				try
				{
					// The name must be a fully qualified class with a public constructor taking
					// (Context, Handler). Any exception on this path, including a failed cast to
					// UITopBar, is swallowed.
					Class<?> c = Class.forName(szTopBarClassName);
					Class[] parameterTypes = {Context.class, Handler.class};
					Constructor<?> constructor = c.getConstructor(parameterTypes);
					Object[] parameters = {context, tdxAppFuncs.getInstance().GetHandler()};
					UITopBar aTopBar = (UITopBar) constructor.newInstance(parameters);
					// InitView returns the bar's View. The layout manager receives that View,
					// while the view manager keeps the UITopBar object, so both must be updated
					// for the new bar to show and be tracked.
					View TopBarView = aTopBar.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
					tdxAppFuncs.getInstance().GetViewManage().SetTopBar(aTopBar);
					tdxAppFuncs.getInstance().GetUILayoutManage().SetTopBar(TopBarView);
				}
				catch (Exception e)
				{
				}
			}
			String szBottomBarClassName = aViewBase.getBottomBarClassName();
			// A null bottom-bar name leaves the current bottom bar untouched. The condition below
			// then applies the same rebuild rule as for the top bar.
			if (szBottomBarClassName != null)
			{
				UIBottomBar aCurBottomBar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
				if (szBottomBarClassName.length() > 0 && aCurBottomBar == null
						|| aCurBottomBar != null && !szBottomBarClassName.equals(aCurBottomBar.GetBarClassName()))
				{
					try
					{
						Class<?> c = Class.forName(szBottomBarClassName);
						// Unlike the top bar, the bottom bar's public constructor takes only a
						// Context.
						Class[] parameterTypes = {Context.class};
						Constructor<?> constructor = c.getConstructor(parameterTypes);
						Object[] parameters = {context};
						UIBottomBar aBottomBar = (UIBottomBar) constructor.newInstance(parameters);
						View BottomBarView = aBottomBar.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
						// Focus comes from the view's mViewType, so the type must be stamped
						// first, as OemCreateViewBase does. When the existing bottom bar is kept,
						// this method does not change its focus.
						aBottomBar.SetFoucsBtn(aViewBase.mViewType);
						tdxAppFuncs.getInstance().GetViewManage().SetBottomBar(aBottomBar);
						tdxAppFuncs.getInstance().GetUILayoutManage().SetBottomBar(BottomBarView);
					}
					catch (Exception e)
					{
					}
				}
			}
		}
	}

	/**
	 * Handles only dialog clicks. It splits the dialog id into the owning view id and the dialog's
	 * own number and forwards the click to that view. Every other message is ignored, and the
	 * method returns 0 in all cases.
	 */
	public int OnViewNotify(Message msg)
	{
		if (msg != null)
		{
			switch (msg.what)
			{
				case HandleMessage.TDXMSG_DIALGO_CLICK:
				{
					// the high 16 bits of the dialog id name the owning view
					int nDialogId = msg.arg1;
					// Integer division drops the low 16 bits. For example, arg1 = 805371906 gives
					// 805371906 / 65536 = 12289, and 12289 × 65536 = 805371904, which is
					// UIVIEW_DIALOG_MESSAGE, leaving sub-id 2.
					int nViewId = nDialogId / 65536 * 65536;
					// The lookup is left to the subclass. If no view of that type exists, the
					// click is dropped.
					UIViewBase aUIViewBase = GetViewByType(nViewId);
					if (aUIViewBase != null)
					{
						// The view receives only the low part of the id, 2 in the example above,
						// together with arg2 unchanged and a zero long argument.
						aUIViewBase.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, nDialogId - nViewId, msg.arg2, 0L);
					}
					break;
				}
				default:
					break;
			}
		}
		return 0;
	}

	/**
	 * Subclass hook that returns the top bar's View built with the given handler. No code in this
	 * class calls it.
	 */
	public abstract View CreateTopBar(Context context, Handler handler);

	/**
	 * Target of the three-argument CreateUIView, which passes a null bundle.
	 */
	public abstract UIViewBase CreateUIView(Context context, int nViewType, int nOpenType, Bundle data);

	public abstract void Exit();

	public abstract int GetBackUIView();

	/**
	 * CreateBarByViewBase reads the current bottom bar through a method of this name on the object
	 * from GetViewManage() and compares its class name before deciding whether to rebuild.
	 */
	public abstract UIBottomBar GetBottomBar();

	public abstract UIViewBase GetCurView();

	public abstract int GetFirstViewId(Bundle data);

	public abstract UIViewBase GetSubView();

	/**
	 * CreateBarByViewBase likewise reads the current top bar through a method of this name to
	 * decide whether a new top bar is needed.
	 */
	public abstract UITopBar GetTopBar();

	/**
	 * OnViewNotify depends on this lookup to route dialog clicks. A null result means the click is
	 * silently dropped.
	 */
	public abstract UIViewBase GetViewByType(int nViewType);

	public abstract void InitSubView();

	public abstract void ResetColoSet();

	public abstract void ResetFrameCacheView();

	/**
	 * CreateBarByViewBase hands a newly built bottom bar to a method of this name after
	 * initializing it.
	 */
	public abstract void SetBottomBar(UIBottomBar bottomBar);

	public abstract void SetFirstViewId(int nViewId);

	/**
	 * CreateBarByViewBase hands a newly built top bar to a method of this name after initializing
	 * it.
	 */
	public abstract void SetTopBar(UITopBar topBar);

	public abstract int TestGetBackUIView();

	public abstract void __SetCurView(UIViewBase view);

	public abstract void onTdxLayout(boolean changed, int left, int top, int right, int bottom);
}
