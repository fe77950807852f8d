/*
 * Collects static helpers shared by the app. They cover numeric market codes (setcodes) and tests
 * that classify a market code, or a security code string by its leading digits. They also cover
 * flag-bit tests, lazily built lookup tables, Android drawing and state-list helpers, file and
 * storage-path utilities, JSON/Bundle/Intent conversion, and an asynchronous security lookup that
 * reports through a listener. The three lookup tables, the listener map and the byte buffer are
 * static fields filled on first use, so every caller in the process shares them. The classifiers
 * build on each other: IsZs combines IsABzs and IsGzZs, every flag test is gated by IsABStock or
 * IsHKStockDomain, and the async lookup uses IsZs to skip index entries in the server's reply.
 */
package com.syvitix.tdxUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Has only static members, so nothing here depends on an instance and every table below is shared
 * by all callers.
 */
public class tdxStaticFuns {
	public final static int SH = 1;//上海
	public final static int SZ = 0;//深圳
	public final static int HK = 2;//香港
	

	/**
	 * Codes 4 through 9, together with SC_QQ and SC_SQ, form exactly the set that IsQQStockDomain
	 * accepts.
	 */
	public final static int SC_OZ = 4;//郑州期权
	public final static int SC_OD = 5;//大连期权
	public final static int SC_OS = 6;//上海期权
	public final static int SC_OJ = 7;//中金所期权
	public final static int SC_SQ = 9;
	public final static int SC_QQ = 8;
	
	public final static int SC_FE = 10;
	public final static int SC_FX = 11;
	public final static int SC_WI = 12;
	public final static int SC_GO = 13;//国际贵金属
	public final static int SC_LM = 14;//伦敦金属
	public final static int SC_IP = 15;//伦敦石油
	public final static int SC_CO = 16;//纽约商品
	public final static int SC_NY = 17;//纽约石油
	public final static int SC_CB = 18;//芝加哥谷	
	public final static int SC_TO = 19;//东京工业
	public final static int SC_NB = 20;//纽约期货
	                         
	/**
	 * Several constants here share values: SHQHJYS equals SC_KB (22), and DLQHJYS (23) and ZJQHJYS
	 * (26) are keys that initTypeMap labels by raw number. A lookup by value cannot tell these
	 * aliases apart, and a switch cannot list two of them as separate cases.
	 */
	public final static int DLQHJYS =23;                                        
	public final static int SHQHJYS =22;
	public final static int ZZQHJYS = 21;
	public final static int ZJQHJYS = 26;  
	public final static int SC_KB = 22;//香港债券
	/**
	 * DOMAIN_HKIDX and SC_FH are both 27. IsHKStockDomain matches this value, and IsZs treats it
	 * as an index market through SC_FH.
	 */
	public final static int DOMAIN_HKIDX = 27;   //香港指数
	public final static int SC_FH = 27;
	public final static int DOMAIN_HKSE = 31;
	public final static int SC_KH = 31;
	public final static int DOMAIN_HKRG = 32;
	public final static int SC_KR = 32;
	public final static int SC_FU = 33;
	public final static int DOMAIN_BHSP = 50;
	public final static int SC_BH = 50;
	public final static int DOMAIN_GZQH = 47;
	public final static int SC_CZ = 47;//中金所期货
	public final static int SC_FB = 34;//货币型基金	
	
	public final static  int SC_HB = 43;//B股转H股
	
	public final static int SC_FW = 37;
	public final static int SC_HG = 38;//宏观指标
	public final static int SC_ML = 39;
	public final static int SC_TI = 42;
	public final static int SC_CH = 40;//中国概念股
	public final static int SC_MG = 41;
	
	public final static int SC_KG = 48;    //港股创业板
	/**
	 * Defined from SC_KG, so the two names always hold the same value.
	 */
	public final static int DOMAIN_GEM = SC_KG;// 港股创业板
	public final static int SC_KT = 49;
	public final static int SC_SB = 44;
	public final static int SC_SG = 46; 	//上海黄金
	public final static int SC_HJ = 55;//上海黄金
	public final static int SC_TA = 56;//私募基金
	public final static int SC_TB = 57;//券商理财产品
	public final static int SC_TC = 58;//券商货币产品
	public final static int SC_UZ = 70;     //扩展板块指数
	public final static int SC_GGT = 71;
	public final static int SC_US = 74;
	public final static int SC_ZZ = 62;
	public final static int SC_QW = 63;
	public final static int SC_TL = 61;
	public final static int SC_MA = 60;
	
	
	public final static int INVALID_JYS = 255;
	
	public final static int SC_QZ = 28;//郑州商品
	public final static int SC_QD = 29;//大连商品
	public final static int SC_QS = 30;//上海商品期货	
	
	public final static int DOMAIN_HKJJ = 49;
	public final static int DOMAIN_BTOH = 43; 
	
	public final static int DOMAIN_DLSP = 29;
	public final static int DOMAIN_ZZSP = 28;
	public final static int DOMAIN_SHSP = 30;
	
	public final static int DOMAIN_GGT = 71;
	public final static int DOMAIN_ZLHY = 60;
	
	/**
	 * Negative, so GetKeyGuyTypeStr skips the table lookup for it and returns an empty string.
	 * IsHKStockDomain still accepts it.
	 */
	public static final int DOMAIN_SSGG = -3;
	
	/** 深圳A股 */
	public final static int KEYGUY_TYPE_DSSTART = 0;
	/** 上海A股 */
	public final static int KEYGUY_TYPE_SHGP = 1;
	/** 深圳评述 */
	public final static int KEYGUY_TYPE_SZGP = 0; // 深圳评述
	
	
	/**
	 * Spec-type constants are grouped by their ten-thousands digit: this group is 1xxxx, and
	 * SPE_BLFROM and SPE_ZSFROM sit at digits 2 and 3, which is the digit IsHLT tests.
	 */
	public final static int SPEC_AB_BLOCK1 = 11001;		
	public final static int SPEC_AB_BLOCK2 = 11002;	
	public final static int SPEC_AB_BLOCK3 = 11003;			
	public final static int SPEC_AB_BLOCK4 = 11004;		
	public final static int SPEC_AB_BLOCK5 = 11005;		
	public final static int SPEC_AB_BLOCK6 = 11006;		
	public final static int SPEC_AB_BLOCK7 = 11007;		
	public final static int SPEC_AB_BLOCK8 = 11008;	
	public final static int SPEC_AB_BLOCK9 = 11009;		
	public final static int SPEC_AB_BLOCK12 = 11012;//风格查询	
	public final static int SPEC_AB_BLOCK13 = 11013;//新股申购 	
	public final static int SPEC_AB_BLOCK14 = 11014;		
	public final static int SPEC_AB_BLOCK15 = 11015;		
	public final static int SPEC_AB_BLOCK16 = 11016;	
	public final static int SPEC_AB_BLOCK17 = 11017;
	public final static int SPEC_AB_BLOCK18 = 11018;	//上证信息中心
	public final static int SPEC_AB_BLOCK19 = 11019;//深证信息中心
	
	public final static int SPEC_AB_BLOCK20 = 11020;//评级调用
	public final static int SPEC_AB_BLOCK21 = 11021;//评级调用
	public final static int SPEC_AB_BLOCK22 = 11022;//港澳台指数
	public final static int SPEC_AB_BLOCK23 = 11023;//板块成员
	public final static int SPEC_AB_BLOCK24 = 11024;//沪深ETF
	public final static int SPEC_AB_BLOCK25 = 11025;//板块分类
	public final static int SPEC_AB_BLOCK26 = 11026;//上证指数
	
	public final static int SPEC_AB_BLOCK27 = 11027;//区间成交
	public final static int SPEC_AB_BLOCK28 = 11028;//操盘贴身告警
	public final static int SPEC_AB_BLOCK29 = 11029;
	public final static int SPEC_AB_BLOCK30 = 11030;	//上证信息中心活动
	public final static int SPEC_AB_BLOCK31 = 11031;	//上海连续中标
	

	/**港股显示边框*/
	public final static int SPEC_HK_BLOCK1 = 12001;//香港综合指数	
	/**
	 * The five SPEC_HK_BLOCK values are also accepted as domains by IsHKStockDomain, so a
	 * spec-block id can be passed where a domain code is expected.
	 */
	public final static int SPEC_HK_BLOCK2 = 12002;	//香港热门股
	public final static int SPEC_HK_BLOCK3 = 12003;
	public final static int SPEC_HK_BLOCK4 = 12004;			
	public final static int SPEC_HK_BLOCK5 = 12005;		
	
	/**美股显示边框*/
	public final static int SPEC_US_BLOCK1 = 13001;		
	public final static int SPEC_US_BLOCK2 = 13002;	
	
	public final static int SPEC_FU_BLOCK1 = 14001;
	public final static int SPEC_FU_BLOCK2 = 14002;
	public final static int SPEC_FU_BLOCK3 = 14003;
	public final static int SPEC_FU_BLOCK4 = 14004;
	public final static int SPEC_FU_BLOCK5 = 14005;
	
	public final static int SPEC_SB_BLOCK1 = 14501;
	public final static int SPEC_SB_BLOCK2 = 14502;
	public final static int SPEC_SB_BLOCK3 = 14503;
	public final static int SPEC_SB_BLOCK4 = 14504;
	public final static int SPEC_SB_BLOCK5 = 14505;
	public final static int SPEC_SB_BLOCK6 = 14506;
	public final static int SPEC_SB_BLOCK7 = 14507;
	public final static int SPEC_SB_BLOCK8 = 14508;
	public final static int SPEC_SB_BLOCK9 = 14509;
	public final static int SPEC_SB_BLOCK10 = 14510;
	public final static int SPEC_SB_BLOCK11 = 14511;
	
	public final static int SPE_ALL = 10000;
	public final static int SPE_HY1 = 10001;//名称代码板块
	public final static int SPE_HY2 = 10002;//名称代码板块
	public final static int SPE_HY3 = 10003;//名称代码板块
	public final static int SPE_GN = 10004;//名称代码板块
	public final static int SPE_FG = 10005;//名称代码板块
	public final static int SPE_DY = 10006;//导引页	
	
	/**
	 * IsHLT reads nSpecType / 10000 % 10, so any spec type carrying this 20000 component (e.g.
	 * 20005 → 2) counts as a match, while 11001 gives 1 and does not.
	 */
	public final static int SPE_BLFROM = 20000; //从板块列表进入的标志位
	public final static int SPE_ZSFROM = 30000; //从坐标图进入的标志位
	
	/**
	 * Scratch buffer written by every GetSpaceStringLenbyte call; being static, each call replaces
	 * the previous call's bytes.
	 */
	private static byte[] bytes;
	
	/**
	 * Maps a market code to its display label; stays null until initTypeMap first runs, and
	 * GetKeyGuyTypeStr reads it for every type other than 0 and 1.
	 */
	private static SparseArray<String> g_typeMap = null;
	/**
	 * Builds the table once; later calls stop at the null check. Some keys are raw numbers without
	 * a named constant (23–26, 35, 36, 42, 45, 51–54, 59, 64, 76). Codes not put here, such as
	 * 0–3, 21, 65–69, 72, 73 and 75, have no entry.
	 */
	protected static void initTypeMap(){
		if(g_typeMap == null){
			g_typeMap = new SparseArray<String>();
			
			g_typeMap.put(SC_OZ,"郑州期权");
			g_typeMap.put(SC_OD,"大连期权");
			g_typeMap.put(SC_OS,"上海期权");		
			g_typeMap.put(SC_OJ,"中金所期权");
			g_typeMap.put(SC_QQ,"上证期权");
			g_typeMap.put(SC_SQ,"深证期权");	
			
			g_typeMap.put(SC_FE,"基准外汇");
			g_typeMap.put(SC_FX,"交叉外汇");	
			g_typeMap.put(SC_WI,"全球指数");
			
			g_typeMap.put(SC_GO,"国际贵金属");
			g_typeMap.put(SC_LM,"伦敦金属");
			g_typeMap.put(SC_IP,"伦敦石油");
			
			g_typeMap.put(SC_CO,"纽约商品");
			g_typeMap.put(SC_NY,"纽约石油");
			g_typeMap.put(SC_CB,"芝加哥谷");	
			g_typeMap.put(SC_TO,"东京工业品");		
			g_typeMap.put(SC_NB,"纽约期货");
			             
			g_typeMap.put(DOMAIN_HKIDX,"香港指数");	
			g_typeMap.put(SC_KH,"香港主板");
			
			g_typeMap.put(SC_KG,"香港创业板");
			g_typeMap.put(SC_KR,"香港权证");
			g_typeMap.put(SC_KT,"香港基金");
			g_typeMap.put(SC_KB,"香港债券");
			
			
			g_typeMap.put(23,"香港股指期货");
			g_typeMap.put(24,"香港金融期货");			
			g_typeMap.put(25,"香港股票期货");
			g_typeMap.put(26,"香港期权");
			
			                          
			g_typeMap.put(SC_QZ,"郑州商品");
			g_typeMap.put(SC_QD,"大连商品");
			g_typeMap.put(SC_QS,"上海商品");
			
			g_typeMap.put(42,"商品指数");	
			
			g_typeMap.put(SC_HB,"B股转H股");
			g_typeMap.put(SC_SB,"股转系统");
			g_typeMap.put(45,"OTC品种");
			
			
			g_typeMap.put(SC_SG,"上海黄金");

			g_typeMap.put(SC_CZ,"中金所期货");
			g_typeMap.put(SC_BH,"渤海商品");
			g_typeMap.put(51,"大宗品种");			              
			g_typeMap.put(52,"大宗品种");
			g_typeMap.put(53,"大宗连续");	
			g_typeMap.put(54,"国债预发行");
			g_typeMap.put(SC_HJ,"上海黄金");
			
			g_typeMap.put(SC_TA,"私募基金");
			g_typeMap.put(SC_TB,"券商理财产品");
			g_typeMap.put(SC_TC,"券商货币产品");
			
			g_typeMap.put(59,"私募基金");
			
			g_typeMap.put(SC_FU,"开放式基金");
			g_typeMap.put(SC_FB,"货币型基金");
		
			g_typeMap.put(35,"券商理财产品");
			g_typeMap.put(36,"券商货币产品");	
			
			g_typeMap.put(SC_FW,"全球指数");
			g_typeMap.put(SC_HG,"宏观指标");
			g_typeMap.put(SC_ML,"马来期货");
			g_typeMap.put(SC_CH,"中国概念股");
			g_typeMap.put(SC_MG,"美股知名公司");
			g_typeMap.put(SC_MA,"主力期货合约");
			
			 
			g_typeMap.put(SC_TL,"套利品种");
			
			g_typeMap.put(SC_ZZ,"中证指数");
			
			g_typeMap.put(SC_QW,"期权产品");
			
			g_typeMap.put(64,"期权产品");
				
			g_typeMap.put(SC_UZ,"扩展板块指数");
			
			g_typeMap.put(SC_GGT,"港股通品种");
			g_typeMap.put(SC_US,"美国股票");
			g_typeMap.put(76, "齐鲁商品");	
		}
		
	}
	/**
	 * Reports only equality, never ordering: 0 when the strings are equal, -1 if either is null, 1
	 * otherwise. For that reason every caller here compares the result with 0.
	 */
	public static int strcmp(String szS1,String szS2)
	{
		if ((szS1 == null) || (szS2 == null) )
		{
			return -1;
		}
		if (szS1.equals(szS2))
		{
			return 0;
		}
		return 1;
	}	
	
	/**
	 * True only for setcode 0 or 1 when the ten-thousands digit of nSpecType is 2. For example,
	 * 20005/10000 = 2 gives true, 11001 gives 1 and so false, and a negative spec type gives a
	 * non-positive digit and so false.
	 */
	public static boolean IsHLT(int setcode,int nSpecType)
	{
		if ((setcode!=0) && (setcode!=1))
		{
			return false;
		}
		int nSpeInteger = nSpecType/10000;
		if (nSpeInteger%10 == 2)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Matches only 42, the same value as SC_TI; IsZs also counts 42 as an index market.
	 */
	public static boolean IsQhZs(int nSetcode)
	{
		if (nSetcode == 42)
		{
			return true;
		}
		return false;
	}
	/**
	 * The six accepted values are SC_OZ, SC_OD, SC_OS, SC_OJ, SC_QQ and SC_SQ.
	 */
	public static boolean IsQQStockDomain(int nDomain)
	{
		if (nDomain ==4 || nDomain ==5 || nDomain ==6 || nDomain ==7 || nDomain ==8 || nDomain ==9)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * The accepted values equal SC_MA (60), SC_QZ, SC_QD, SC_QS (28–30), SC_CZ (47) and SC_BH
	 * (50).
	 */
	public static boolean IsQhStockDomain(int nDomain)
	{
		if (nDomain ==60 || nDomain ==28 || nDomain ==29 || nDomain ==30 || nDomain ==47 || nDomain ==50)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 32 is the shared value of SC_KR and DOMAIN_HKRG.
	 */
	public static boolean IsHKQZDomain(int nDomain)
	{
		if (nDomain == 32)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Tests the same single value, SC_GGT (71), as IsGgtDomain.
	 */
	public static boolean IsGgtStockDomain(int nDomain)
	{
		if (nDomain == 71)
		{
			return true;
		}
		return false;
	}
	/**
	 * 74 is SC_US and 41 is SC_MG.
	 */
	public static boolean IsMgStockDomain(int nDomain)
	{
		if (nDomain == 74   || nDomain == 41)
		{
			return true;
		}
		return false;
	}
	/**
	 * Identical to IsGgtStockDomain; both accept only 71.
	 */
	public static boolean IsGgtDomain(int nDomain)
	{
		if(nDomain == 71)
		{
			return true;
		}
		return false;
	}
	/**
	 * Accepts the Hong Kong board codes, DOMAIN_SSGG (-3), SC_GGT (71), 22 (shared by SC_KB and
	 * SHQHJYS) and the five SPEC_HK_BLOCK ids. None of these is 0 or 1, so this set never overlaps
	 * IsABStock.
	 */
	public static boolean IsHKStockDomain(int nDomain)
	{
		if (nDomain ==27 || nDomain ==31 || nDomain ==48 || nDomain ==32 || nDomain == 49 || nDomain == -3|| nDomain ==71 || nDomain ==22|| nDomain ==12001|| nDomain ==12002|| nDomain ==12003|| nDomain ==12004|| nDomain ==12005)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * An index either by code, through IsABzs or IsGzZs, or by market alone: SC_UZ, SC_FH, SC_WI,
	 * SC_FW or 42. Both code tests return false on a null or empty code, so setcode 27 with a null
	 * code is still true.
	 */
	public static boolean IsZs(String code,int setcode)
	{
		return (IsABzs(code,setcode) || IsGzZs(code,setcode) || (setcode ==SC_UZ) || (setcode ==SC_FH) || setcode ==SC_WI || setcode ==SC_FW || setcode ==42);
	}
	
	/**
	 * Only setcode 44 (SC_SB) can match, with a code starting "899" or "NQ". GetLeft returns ""
	 * when the code is too short, so "NQ" itself matches while "89" does not.
	 */
	public static boolean IsGzZs(String code,int setcode)
	{
		if (code==null || code.isEmpty())
		{
			return false;
		}
		if ( (setcode == 44 && 0 == strcmp(GetLeft(code,3),"899")) || (setcode == 44 && 0 == strcmp(GetLeft(code,2),"NQ")))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false for any setcode other than 0 or 1 and for null or empty codes. For setcode 0,
	 * a numeric code passes parseInt and is then judged by its first two characters.
	 */
	public static boolean IsABzs(String code,int setcode)
	{
		if (code==null || code.isEmpty())
		{
			return false;
		}
		if (setcode != SH && setcode != SZ)
		{
			return false;
		}
		// Tested before parsing, so an SH code starting with '8' is an index even when its number
		// lies in the stock range, e.g. "880001".
		if (setcode == SH && ( '8' == code.charAt(0)))
		{
			return true;
		}
		// Parsing does two jobs: for SH it decides by numeric range, and for either market a
		// non-numeric code is rejected through the catch.
		try
		{
			int nCode = Integer.parseInt(code);
			if (setcode == SH)
			{
				// SH numbers from 1000 to 999000 are ordinary securities. Anything else is an
				// index: "000001" parses to 1 and is true, "600000" is false, and "999999" is
				// true.
				if (nCode <= 999000L && nCode > 999)
				{
					return false;
				}
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}	
		// Reached only for setcode 0 with a numeric code; "399001" is an index, while "000001"
		// here is not.
		if ( ('3' == code.charAt(0) && '9' == code.charAt(1)))
		{
			return true;
		}
		return false;
	}
	
	public static boolean IsABStock(int setcode)
	{
		return IsHSDomain(setcode);
	}
	
	/**
	 * Only the SZ and SH values, 0 and 1, qualify; every flag test below depends on this.
	 */
	public static boolean IsHSDomain(int setcode)
	{
		return (setcode == 0 || setcode == 1);
	}
	
	/**
	 * Bit 0x800 counts only for setcodes 0 and 1. The same flag word means different things by
	 * market: 0x100 and 0x200 are read here for A-shares but by IsGGTFlag for Hong Kong domains.
	 */
	public static boolean IsHSXgFlag(int nSetcode,int nFlag)
	{
		return  ((IsABStock(nSetcode)) && ((nFlag & 0x800) != 0));
	}
	
	public static boolean IsHSCxgFlag(int nSetcode,int nFlag)
	{
		return  ((IsABStock(nSetcode)) && ((nFlag & 0x100) != 0));
	}
	
	public static boolean IsRzrqFlag(int nSetcode,int nFlag)
	{
		return (IsABStock(nSetcode) && ((nFlag & 2) != 0));
	}
	
	/**
	 * Either bit 4 or bit 8 is enough. For example, flag 0x0C with setcode 1 gives true, while
	 * setcode 71 gives false because IsABStock rejects it.
	 */
	public static boolean IsHuGuTFlag(int nSetcode, int nFlag)
	{
		return (IsABStock(nSetcode) && (((nFlag & 8) != 0) || ((nFlag & 4) != 0)));
	}
	
	public static boolean IsGGTFlag(int nSetcode,int nFlag)
	{
		// Any of bits 0x80, 0x100 or 0x200 counts, but only for codes that IsHKStockDomain
		// accepts.
		return (IsHKStockDomain(nSetcode) && (((nFlag & 0x80) != 0) || ((nFlag & 0x100) != 0) || ((nFlag & 0x200) != 0)));
	}
	public static boolean IsZqQQFlag(int nSetcode,int nFlag)
	{
		return (IsABStock(nSetcode) && (((nFlag & 0x200) != 0) || ((nFlag & 0x400) != 0)));
	}
	/**
	 * Since the two sub-tests gate on disjoint setcode sets, at most one of them can be true for a
	 * given setcode.
	 */
	public static boolean IsHuGangTFlag(int nSetcode,int nFlag)
	{
		return (IsHuGuTFlag(nSetcode, nFlag) || IsGGTFlag(nSetcode, nFlag));
	}
	
	/**
	 * Returns the first nNum characters, or "" when the input is null, nNum is 0 or the string is
	 * shorter. A string of exactly nNum characters is returned whole. nNum must not be negative,
	 * since that passes both checks and substring throws.
	 */
	public static String GetLeft(String szInput,int nNum)
	{
		String szResult = "";
		if (szInput == null)
		{
			return szResult;
		}
		if (nNum == 0)
		{
			return szResult;
		}
		if (szInput.length() < nNum)
		{
			return szResult;
		}
		return szInput.substring(0, nNum);
	}
	
	/**
	 * Type 0 (KEYGUY_TYPE_DSSTART) and type 1 (KEYGUY_TYPE_SHGP) classify strTmp by its prefix.
	 * Any other non-negative type is looked up in g_typeMap, and a negative type yields "".
	 * initTypeMap is called first so the table exists before the last branch reads it.
	 */
	public static String GetKeyGuyTypeStr(int nType, String strTmp)
	{
		initTypeMap();
		String strDesc = "";
		
		if (strTmp == null)
		{
			return strDesc;
		}
		
		// Prefixes are tested top-down and the first match wins. Examples: "399001" is labeled an
		// index, "300750" the growth board, "002594" an A-share, "123456" a bond through "12", and
		// "900001" matches no prefix and falls to the final other label.
		if (nType == tdxStaticFuns.KEYGUY_TYPE_DSSTART)// 深圳
		{
			int nHead = 3;

			// 深圳指数:
			if (0 == strcmp(GetLeft(strTmp, 2), "39"))
								return "深圳指数";

			// 股转系统:
			else if (0 == strcmp(GetLeft(strTmp, 1), "4")|| 0 == strcmp(GetLeft(strTmp, 1), "8"))
				return "股转系统";

			// 深圳创业板股票:
			else if (0 == strcmp(GetLeft(strTmp, 2), "30"))
				return "创业板";
			// 深圳中小板:
			else if (0 == strcmp(GetLeft(strTmp,
					nHead), "002")|| 0 == strcmp(GetLeft(strTmp, nHead), "003")|| 0 == strcmp(GetLeft(strTmp, nHead), "004"))
				return "深圳A股";

			// A股:
			else if (0 == strcmp(GetLeft(strTmp, 2), "00"))
				return "深圳A股";

			// 深圳B股:
			else if (0 == strcmp(GetLeft(strTmp, 1), "2"))
				return "深圳B股";

			// 权证
			else if (0 == strcmp(GetLeft(strTmp, 2), "03"))
				return "深圳权证";

			// 基金:
			else if (0 == strcmp(GetLeft(strTmp, 2), "15")
					|| 0 == strcmp(GetLeft(strTmp, 2), "16")
					|| 0 == strcmp(GetLeft(strTmp, 2), "17")
					|| 0 == strcmp(GetLeft(strTmp, 2), "18"))
				return "深圳基金";

			// 深圳债券类:
			else if (0 == strcmp(GetLeft(strTmp, 2), "10")
					|| 0 == strcmp(GetLeft(strTmp, 2), "11")
					|| 0 == strcmp(GetLeft(strTmp, 2), "12")
					|| 0 == strcmp(GetLeft(strTmp, 2), "13")
					|| 0 == strcmp(GetLeft(strTmp, 2), "14"))
				return "深圳债券";

			else
				return "深圳其它";
			
		} else if (nType == tdxStaticFuns.KEYGUY_TYPE_SHGP)// 上海
		{
			// 100000 is the fallback when the code isn't numeric. It lies inside the 1000–989999
			// range, so a non-numeric code is still labeled by its prefix unless it starts with
			// "880".
			int nITemp = 100000;
			try
			{
				nITemp = Integer.parseInt(strTmp);
			}
			catch(Exception e)
			{}
			
			// Checked before the numeric range, so "880xxx" is labeled a block index even though
			// 880001 would otherwise count as a stock number.
			if (0 == strcmp(GetLeft(strTmp, 3), "880"))
				return "板块指数";
			
			// Numbers from 1000 to 989999 are labeled by prefix; anything at 999 or below, or at
			// 990000 and above, is labeled an index, e.g. "000001" → 1. Within the range, "010107"
			// becomes a bond through "01", and any code starting with '1' is also a bond.
			if (nITemp < 990000L && nITemp > 999)// 股票:
			{				
				if (0 == strcmp(GetLeft(strTmp, 1), "6"))
					return "上海A股";
				else if (0 == strcmp(GetLeft(strTmp, 1), "9"))
					return "上海B股";
				else if (0 == strcmp(GetLeft(strTmp, 2), "58"))
					return "上海权证";
				else if ( (0 == strcmp(GetLeft(strTmp, 2), "50")) || (0 == strcmp(GetLeft(strTmp, 2), "51")))
					return "上海基金";
				
				else if ( (0 == strcmp(GetLeft(strTmp, 2),"01")) || (0 == strcmp(GetLeft(strTmp, 2), "02")) || (0 == strcmp(GetLeft(strTmp, 1), "1"))  || (0 == strcmp(GetLeft(strTmp, 2), "20")) )
					return "上海债券";
				
				// Numeric codes in the stock range that match no prefix end here, e.g. "300001" or
				// "700000".
				return "上海其它";
				
			} else // 上海大盘:
				return "上海指数";
			
		} else if (nType >= 0) {
			// Codes missing from the table, such as 2 or 21, make get return null, so this branch
			// can return null rather than "".
			strDesc = g_typeMap.get(nType);	
		}
		return strDesc;
	}
	
	/**
	 * Returns null both for a null name and for a name not in the table, so callers must check
	 * before unboxing.
	 */
	public static Integer GetMenuIdByName(String szName)
	{
		if (szName == null)
		{
			return null;
		}
		InitSyMenuInfo();
		return mSyMenuMap.get(szName);
	}
	/**
	 * Maps home and function menu keys to view ids from UIViewManage.UIViewDef; built once by
	 * InitSyMenuInfo and not modified afterwards.
	 */
	private static HashMap<String, Integer> mSyMenuMap = null;
	/**
	 * The early return on a non-null map lets every lookup call this without rebuilding the table.
	 */
	private static void InitSyMenuInfo()
	{
		if (mSyMenuMap != null)
		{
			return;
		}
		mSyMenuMap = new HashMap<String, Integer>();
		mSyMenuMap.put("HOME_ZJLL", UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL);
		mSyMenuMap.put("HOME_DPZS", UIViewManage.UIViewDef.UIVIEW_VIEW_DPZS);
		mSyMenuMap.put("HOME_ZHBK", UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS);
		mSyMenuMap.put("HOME_ZHPM", UIViewManage.UIViewDef.UIVIEW_VIEW_ZHPM);
		mSyMenuMap.put("HOME_QHHY", UIViewManage.UIViewDef.UIVIEW_VIEW_QH);
		mSyMenuMap.put("HOME_HK", UIViewManage.UIViewDef.UIVIEW_VIEW_HK);
		mSyMenuMap.put("HOME_AHDZ", UIViewManage.UIViewDef.UIVIEW_VIEW_AH);
		mSyMenuMap.put("HOME_JJ", UIViewManage.UIViewDef.UIVIEW_VIEW_JJ);
		mSyMenuMap.put("HOME_MG", UIViewManage.UIViewDef.UIVIEW_VIEW_MG);
		mSyMenuMap.put("HOME_HQ", UIViewManage.UIViewDef.UIVIEW_VIEW_HQ);
		mSyMenuMap.put("HOME_XTSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_SETSYS);
		mSyMenuMap.put("HOME_VS", UIViewManage.UIViewDef.UIVIEW_DIALOG_ABOUT);
		mSyMenuMap.put("HOME_HQGG", UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG);
		mSyMenuMap.put("FGN_SXSJ", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSYS);
		mSyMenuMap.put("FGN_WLZT", UIViewManage.UIViewDef.UIVIEW_DIALOG_NETSTAT);
		mSyMenuMap.put("FGN_HFSZ", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSKIN);
		mSyMenuMap.put("FGN_YYSZ", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETYYSZ);
		mSyMenuMap.put("FGN_ZDYS", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETZDYS);
		mSyMenuMap.put("FGN_MSGZX", UIViewManage.UIViewDef.UIVIEW_VIEW_MSGZX);
		mSyMenuMap.put("FGN_ZZLJSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_ZZLJSZ);
		mSyMenuMap.put("FGN_ZNKF", UIViewManage.UIViewDef.UIView_IM_LOGIN);
	}
	
	/**
	 * Resolves a trade scroll key to its slot, 0 to 6. Unknown or null keys give null, which must
	 * not be unboxed to int.
	 */
	public static Integer GetJyScrollGnById(String szName)
	{
		if (szName == null)
		{
			return null;
		}
		InitJyScrollMenuInfo();
		return mJyScrollMap.get(szName);
	}
	private static HashMap<String, Integer> mJyScrollMap = null;
	/**
	 * Seven keys map to consecutive slots 0–6; built once like the menu table.
	 */
	private static void InitJyScrollMenuInfo()
	{
		if (mJyScrollMap != null)
		{
			return;
		}
		mJyScrollMap = new HashMap<String, Integer>();
		mJyScrollMap.put("WEB_ZJGF", 0);
		mJyScrollMap.put("TM_MRWT", 1);
		mJyScrollMap.put("TM_MCWT", 2);		
		mJyScrollMap.put("WEB_CH",3);
		mJyScrollMap.put("WEB_HZ",4);
		mJyScrollMap.put("WEB_CD",5);
		mJyScrollMap.put("WEB_CX",6);
	}
	
	/**
	 * Picks the font size as 0.78 of the app's normal size, or 0.62 for titles of five or more
	 * characters. For example, a normal size of 40 gives 31 or 24. The value is passed as the
	 * overload's fFontSize even though it is named height here. A null title passes this check,
	 * but the overload reads title.length(), so a title is required.
	 */
	public static Bitmap getThumb(Context context, String title,int nBkg) {
		int height = (int) (0.78 * tdxAppFuncs.getInstance().GetNormalSize());
		if (title != null && title.length() >= 5)
			height = (int) (0.62 * tdxAppFuncs.getInstance().GetNormalSize());
		return getThumb(context, title,nBkg,height);
	}
	
	/**
	 * Draws the title into a bitmap one fifth of the screen width wide and half that tall: a width
	 * of 1080 gives 216×108 with the baseline at 68% of the height (73). nBkg actually sets the
	 * text color, and 0 selects white. Titles over seven characters are left-aligned at a small
	 * scaled margin, and shorter ones are centered. The screen width must be at least 10, or one
	 * side is 0 and createBitmap throws.
	 */
	public static Bitmap getThumb(Context context, String title,int nBkg,float fFontSize) {
		int width = 0;
		int height = 0;
		int nColor = 0;
		if (nBkg == 0)
		{
			nColor = Color.WHITE;
		}
		else
		{
			nColor = nBkg;
		}
		
		width = tdxAppFuncs.getInstance().GetWidth()/5;
		height = width/2;
		
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		
		p.setTextSize(fFontSize);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setColor(nColor);
		if (title.length()>7)
		{
			p.setTextAlign(Paint.Align.LEFT);
			c.drawText(title, tdxAppFuncs.getInstance().GetValueByVRate(2.0f), (int) (height * 0.68), p);
		}
		else
		{
			p.setTextAlign(Paint.Align.CENTER);
			c.drawText(title, width / 2, (int) (height * 0.68), p);
		}
		return b;
	}
	
    /**
     * Always returns a bundle with "fromwebv2" set to true, then copies each top-level JSON key as
     * a string via optString, so numbers and nested objects arrive as their text. Malformed JSON
     * is logged and the bundle keeps only the flag. A JSON key named "fromwebv2" replaces the
     * boolean with a string.
     */
    public static Bundle ConvertOpenUIConfigParamToBundle(String szJsonParam)
    {
    	Bundle theData = new Bundle();    	
    	theData.putBoolean("fromwebv2", true);
    	if (szJsonParam != null && !szJsonParam.isEmpty())
    	{
	        try {
				JSONObject theJsonParam = new JSONObject(szJsonParam);

				 Iterator<String> theKeysIt = theJsonParam.keys();
				 if (theKeysIt != null)
				 {
					 while (theKeysIt.hasNext())
					 {
						 String szKey = theKeysIt.next().toString();
						 String szValue = theJsonParam.optString(szKey);
						 theData.putString(szKey, szValue);						
					 }
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}  
    	
    	}
    	return theData;
    }
	 
	/**
	 * colors[i] pairs with states[i], and the list uses the first state set the view matches, so
	 * order matters. The empty set in the last slot matches every view and acts as the fallback,
	 * so it must stay last. The "unable" color is tied to state_window_focused.
	 */
	public static  ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) 
		 { 
		  int[] colors =new int[] {pressed, focused, normal, focused, unable, normal};

		  int[][] states = new int[6][]; 
		  states[0] = new int[]  {android.R.attr.state_pressed,android.R.attr.state_enabled};
		  states[1] = new int[] {android.R.attr.state_enabled, android.R.attr.state_focused}; 
		  states[2] = new int[] {android.R.attr.state_enabled}; 
		  states[3] = new int[] {android.R.attr.state_focused}; 
		  states[4] = new int[] {android.R.attr.state_window_focused};
		  states[5] = new int[] {};  
		  return new ColorStateList(states,colors);
		 }
	
	/**
	 * Same table as the four-color version except the last slot, which pairs select with
	 * focused-and-selected instead of an empty catch-all.
	 */
	public static  ColorStateList createColorStateList(int normal, int pressed, int focused, int unable,int select) 
	 { 
	  int[] colors =new int[] {pressed, focused, normal, focused, unable,select};

	  int[][] states = new int[6][]; 
	  states[0] = new int[]  {android.R.attr.state_pressed,android.R.attr.state_enabled};
	  states[1] = new int[] {android.R.attr.state_enabled, android.R.attr.state_focused}; 
	  states[2] = new int[] {android.R.attr.state_enabled}; 
	  states[3] = new int[] {android.R.attr.state_focused}; 
	  states[4] = new int[] {android.R.attr.state_window_focused};
	  
	  states[5] = new int[] {android.R.attr.state_focused,android.R.attr.state_selected}; 
	    
	  return new ColorStateList(states,colors);
	 }


	/**
	 * StateListDrawable also uses the first matching entry in the order added. The empty set added
	 * last is the catch-all, so any new state must be added before it.
	 */
	public static StateListDrawable newSelector(Drawable idNormal, Drawable idPressed, Drawable idFocused, Drawable idUnable) 
	 { 
		StateListDrawable bg = new StateListDrawable(); 
		Drawable normal = idNormal;
		Drawable pressed = idPressed;
		Drawable focused = idFocused; 
		Drawable unable = idUnable;

		bg.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled}, pressed);
		bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
		bg.addState(new int[]{android.R.attr.state_enabled}, normal);
		bg.addState(new int[]{android.R.attr.state_focused}, focused);
		bg.addState(new int[]{android.R.attr.state_window_focused}, unable); 
		bg.addState(new int[]{}, normal); 
		return bg; 
	 	}
        
    /**
     * Formats with nXS decimal places for 0 to 5; any other count, including negatives, falls back
     * to two. For example, (3.14159, 3) gives "3.142" and (3.14159, 9) gives "3.14". The default
     * locale is used, so the decimal separator follows the device settings.
     */
    public static String FixDoubleXs(Double dValue, int nXS)
    {
        if(nXS==0)
            return String.format("%.0f", dValue);
        else if(nXS==1)
            return String.format("%.1f", dValue);
        else if(nXS==2)
            return String.format("%.2f", dValue);
        else if(nXS==3)
            return String.format("%.3f", dValue);
        else if(nXS==4)
            return String.format("%.4f", dValue);
        else if(nXS==5)
            return String.format("%.5f", dValue);
        
        return String.format("%.2f", dValue);
    }
	
	/**
	 * Any exception while building or probing the File, such as the one a null path causes in the
	 * File constructor, is reported as false.
	 */
	public static boolean fileIsExists(String strFile)
    {
		boolean istart = false;
        try
        {
            File f=new File(strFile);
            if(f.exists())
            {
            	istart = true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return istart;
    }
	/**
	 * Checks only the first character, so "12ab" passes while "-5" and " 7" fail; a true result
	 * does not mean parseInt will succeed.
	 */
	public static boolean IsStringCanToNum(String str)
	{
		if ((str == null) || (str.length() <= 0))
		{
			return false;
		}
		if ((str.charAt(0) < '0') || ('9' < str.charAt(0)))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * On equal values either argument may be returned. If a is NaN, a<=b is false and b is
	 * returned; the same holds for the other three helpers below.
	 */
	public static float  MINF(float a,float b)
	{
		if (a<=b)
		{
			return a;
		}
		return b;
	}
	
	public static float  MAXF(float a,float b)
	{
		if (a<=b)
		{
			return b;
		}
		return a;
	}
	
	public static int  MIN(int a,int b)
	{
		if (a<=b)
		{
			return a;
		}
		return b;
	}
	
	public static int  MAX(int a,int b)
	{
		if (a<=b)
		{
			return b;
		}
		return a;
	}
	
	/**
	 * A null array or an index at or past the end gives "". A negative index passes the check and
	 * throws, and a null element is returned as null.
	 */
	public static String GetValueByArrIndex(String[] src,int index)
	{
		if (src == null)
		{
			return "";
		}
		if (src.length<=index)
		{
			return "";
		}
		return src[index];
	}
	
	/**
	 * 判断APP是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPkgInstalled(Context context, String packageName) {
		// A null or empty name is rejected up front. For an absent package, getApplicationInfo
		// throws NameNotFoundException, which becomes false.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(packageName, 0);
			return info != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * @param szTxt 待检查文本
	 * @return 是否为数字
	 */
	public static boolean CheckTextIsNum(String szTxt) {
		// matches() requires the whole string to be ASCII digits, so "" and "12a" are false.
		// Unlike IsStringCanToNum, every character is checked, and a null argument throws in
		// matcher.
		Pattern p = Pattern.compile("([0-9]+)");
		Matcher m = p.matcher(szTxt);
		return m.matches();
	}
	
	/**
	 * Pressed is added first so it wins over enabled. There is no catch-all entry, so a disabled,
	 * unpressed view matches neither.
	 */
	public static StateListDrawable getBkgDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[] { android.R.attr.state_pressed },   pressed);
        stateDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
        return stateDrawable;
    }

    /**
     * Wraps each color in a ColorDrawable and reuses the drawable version.
     */
    public static Drawable getBkgDrawable(int normalColor, int pressedColor) {
        return getBkgDrawable(new ColorDrawable(normalColor),  new ColorDrawable(pressedColor));
    }
    
    /**
     * Same result as fileIsExists, but null and empty paths are rejected explicitly instead of
     * through an exception.
     */
    public static boolean isExist(String path) {
		if (path == null || path.length() < 1) {
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return true;
		}

		return false;
	}
    
    /**
     * Empty paths are ignored. File.delete does not recurse, so a directory is removed only if it
     * is already empty.
     */
    public static void DeleteFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
    }
    
    /**
	 * @param szImage 图片路径
	 * @param nLeft 
	 * @param nTop
	 * @param nRight
	 * @param nBottom
	 */
	public static SpannableString GetSpannableString(final String szImage,final int nLeft,final int nTop, final int nRight, final int nBottom)
	{
		// A one-character placeholder "S" carries the span. Its drawable is fetched each time
		// getDrawable runs, with bounds scaled by the app's GetVRate; for example, bounds
		// 0,0,20,20 at rate 1.5 become 0,0,30,30.
		SpannableString spanText = new SpannableString("S");  
        // ALIGN_BOTTOM lines the image up with the bottom of the line rather than the text
        // baseline.
        DynamicDrawableSpan span =  new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
    		@Override
    		public Drawable getDrawable() {
    			Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(szImage);
    			drawable.setBounds((int)(nLeft*tdxAppFuncs.getInstance().GetVRate()), (int)(nTop*tdxAppFuncs.getInstance().GetVRate()), (int)(nRight*tdxAppFuncs.getInstance().GetVRate()), (int)(nBottom*tdxAppFuncs.getInstance().GetVRate()));
    			return drawable;
    		}
    	};
        if (span != null)
        {
        	  spanText.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  
        }
        return spanText;
	}
	
	/**
     * 为文字加上图标
     * @param szDes  描述文字
     * @param szImage  图标地址
     */
	public static SpannableString GetSpannableString(final int bounds,final String szDes,final String szImage)
	{
		// Returns null, not plain text, when the text is empty, the image name is null or the
		// drawable can't be resolved, so callers must handle null.
		if ((szDes == null) || (szDes.length()<1))
		{
			return null;
		}
		if (szImage == null)
		{
			return null;
		}
		SpannableString spannableString = new SpannableString(szDes);
		
        Drawable d = tdxAppFuncs.getInstance().GetResDrawable(szImage);
        if (d == null)
        {
        	return null;
        }
        // Square bounds in raw pixels, with no GetVRate scaling, unlike the other overload.
        d.setBounds(0, 0, bounds, bounds);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        if (span == null)
        {
        	return null;
        }
        // The image covers only the last character, which is drawn as the icon instead of text:
        // for "Hot*", the '*' at index 3 shows the image.
        spannableString.setSpan(span, szDes.length() - 1, szDes.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
	}
	
	/**
	 * Defaults to "/sdcard/" and switches to the app's external Documents directory when external
	 * storage is mounted. The private-storage branch applies when OEM mode or the no-SD flag is
	 * on, or when SD use depends on a permission that hasn't been granted. Inside it, the
	 * resource-debug flag still selects the external directory.
	 */
	public static String GetSDPath(Context context)
	{
		boolean sdCardExist = false;
		String strSDPath = "/sdcard/";
		String strTdxRootDir = "";
		if (tdxAppFuncs.getInstance().IsOemMode() || tdxAppFuncs.getInstance().IsUnUseSDCardFlag() || (tdxAppFuncs.getInstance().IsUseSDCardIfPermitFlag() && !hasExternalStoragePermission(context)))
		{
			// The debug flag overrides the private-storage choice, so debug builds keep writing to
			// external storage.
			if (tdxAppFuncs.getInstance().GetResDebugFlag())
			{
				sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if (sdCardExist)
				{
					strSDPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
				}
			}
			else if (context != null)
			{
				// getDir("") yields a directory named "app_" under the app's data directory, e.g.
				// "/data/user/0/<package>/app_". Cutting at the last '/' leaves
				// "/data/user/0/<package>", the data directory itself. Calling getDir also creates
				// that folder.
				strTdxRootDir = context.getDir("", Context.MODE_PRIVATE).getPath();
				strSDPath = strTdxRootDir.substring(0, strTdxRootDir.lastIndexOf("/"));				
			}
			else
			{
				sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if (sdCardExist)
				{
					strSDPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
				}
			}
		}
		else
		{
			sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (sdCardExist)
			{
				strSDPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
			}
		}
		return strSDPath;
	}
	
	/**
	 * Uses the external Documents directory when bForce is set, OEM mode is off or the debug flag
	 * is on. Only OEM mode without force or debug falls to the data directory. Unlike the
	 * one-argument form, the no-SD and permission flags are ignored.
	 */
	public static String GetSDPath(Context context,boolean bForce)
	{
		boolean sdCardExist = false;
		String strSDPath = "/sdcard/";
		String strTdxRootDir = "";
		if (bForce || !tdxAppFuncs.getInstance().IsOemMode() || tdxAppFuncs.getInstance().GetResDebugFlag())
		{
			sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (sdCardExist)
			{
				strSDPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
			}			
		}
		else if (context != null)
		{
			strTdxRootDir = context.getDir("", Context.MODE_PRIVATE).getPath();
			strSDPath = strTdxRootDir.substring(0, strTdxRootDir.lastIndexOf("/"));			
		}
		else
		{
			sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (sdCardExist)
			{
				strSDPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
			}
		}
		return strSDPath;
	}
	
	/**
	 *  <SD路径>/Android/<包名>/tmp/目录，如果不存在则创建
	 */
	public static String GetSdcardTmpPath(Context context) {
		// Appends "/Android/<package>/tmp/" to GetSDPath's result and creates the folders if
		// missing. The trailing slash lets callers append a file name directly. A null context
		// gives "".
		if (context == null) {
			return "";
		}
		String tempPath = "";
		tempPath = GetSDPath(context);
		tempPath += "/Android/" + context.getPackageName() + "/tmp/";

		File file = new File(tempPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return tempPath;
	}
	
	/**
	 * Posts TDXMSG_SOFTBACK to the app-wide handler from tdxAppFuncs instead of acting directly,
	 * so back handling runs on that handler's thread. Nothing is sent when no handler is
	 * registered.
	 */
	public static void DoBack() {
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_SOFTBACK;// 返回消息
		if (tdxAppFuncs.getInstance().GetHandler() != null) {
			tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
		}
	}
	
	/**
	 * Counts non-space characters plus half the spaces, rounded up, so two spaces weigh as one
	 * character. For "a b  c" (six characters, three spaces), the result is 3 + 1 + 1 = 5. Only '
	 * ' is counted, not tabs.
	 */
	public static int GetSpaceStringLen(String szData)
	{
		if (szData == null)
		{
			return 0;
		}
		if (szData.length() == 0)
		{
			return 0;
		}
		int nSrcLen = szData.length();
		String szDir = szData.replaceAll(" ", "");
		int nOff = nSrcLen - szDir.length();		
		return szDir.length()+nOff/2+nOff%2;
	}
	
	/**
	 * Removes every space and returns the GBK byte length, in which ASCII takes one byte and
	 * Chinese characters two: "A 中" becomes "A中" and gives 3. Null and empty input give 0.
	 */
	static public int GetSpaceStringLenbyte(String szData)
	{
		if (szData == null)
		{
			return 0;
		}
		if (szData.length() == 0)
		{
			return 0;
		}		
		String szDir = szData.replaceAll(" ", "");		
		try {
			bytes= szDir.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return bytes.length;
	}
	
	/**
	 * Null tag or message is dropped silently. Everything else is logged at error level, so all
	 * messages routed here show as errors in logcat.
	 */
	public static void Log(String tag, String msg)
	{	
		if ((tag == null) || (msg == null))
		{
			return;
		}
		Log.e(tag, msg);
	}
	/**
	 * Records the call through SetModuleActions, then uses the registered EncryptUtil for the type
	 * if there is one. Otherwise type 0 builds a DESUtil and type 1 an AESUtil, both keyed from
	 * today's yyyyMMdd date in the default time zone, so the output for the same input changes
	 * from one day to the next.
	 */
	public static String getEncryptedString(int type,String encryptString)
	{
		tdxAppFuncs.getInstance().SetModuleActions("getEncryptString", ""+type, "");
		
		EncryptUtilContainer.EncryptUtil util = EncryptUtilContainer.getInstance().getEncryptUtil(type);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String date = sdf.format(new Date());
		
		if(util == null)
		{
			if(type == 0){
				try{
					util = new DESUtil(date);
				}catch(Exception e)
				{
					// If the DES helper cannot be built, the input is returned unencrypted.
					return encryptString;//加密失败，使用原密码
				}
			}else if(type == 1){
				util = new AESUtil(date+"shsecmst");
			}
		}
		
		encryptString = util.encrypt(encryptString);
		
		return encryptString;
	}
	
	/**
	 * Each value goes through tdxWrap, and any key whose conversion or put throws is skipped. When
	 * tdxWrap returns null, org.json's put removes the key, so the result can have fewer keys than
	 * the bundle.
	 */
	public static JSONObject Bundle2Json(Bundle bundle) {
		JSONObject json = new JSONObject();
		Set<String> keys = bundle.keySet();
		for (String key : keys) {
			try {
				 json.put(key, tdxWrap(bundle.get(key)));
			} catch(Exception e) {}
		}
		return json;
	}
	
	/**
	 * Sentinel for a null bundle value. equals is true for itself and for null, and toString
	 * prints "null".
	 */
	public static final Object TDXNULL = new Object() {
	    @Override
	    public boolean equals(Object o) {
	        return o == this || o == null;
	    }
	    @Override
	    public String toString() {
	        return "null";
	    }
	};

	/**
	 * Null becomes TDXNULL. JSON values and TDXNULL pass through unchanged, and collections and
	 * maps go to the org.json constructors. Arrays of any element type are rebuilt element by
	 * element with recursive wrapping. Boxed primitives and strings are returned as is, and other
	 * java.* types become their toString. Anything else, or any exception, gives null.
	 */
	public static Object tdxWrap(Object o) {
	    if (o == null) {
	        return TDXNULL;
	    }
	    if (o instanceof JSONArray || o instanceof JSONObject || o.equals(TDXNULL)) {
	        return o;
	    }
	    try {
	        if (o instanceof Collection) {
	            return new JSONArray((Collection<JSONObject>) o);
	        } else if (o.getClass().isArray()) {
	            JSONArray theJsonArray = new JSONArray();
                // Array.getLength and Array.get also handle primitive arrays such as int[], boxing
                // each element, which a cast to Object[] could not do.
                int length = Array.getLength(o);
	            for ( int i = 0 ; i < length; i +=1 )
	            {
	            	theJsonArray.put(tdxWrap(Array.get(o, i)));
	            }
	            return theJsonArray;
	        }
	        if (o instanceof Map) {
	            return new JSONObject((Map) o);
	        }
	        if (o instanceof Boolean ||
	                o instanceof Byte ||
	                o instanceof Character ||
	                o instanceof Double ||
	                o instanceof Float ||
	                o instanceof Integer ||
	                o instanceof Long ||
	                o instanceof Short ||
	                o instanceof String) {
	            return o;
	        }
	        // A java.util.Date, for example, becomes its string form, while a nested Bundle
	        // (package android.os) matches nothing and yields null. A class whose getPackage() is
	        // null throws here, the catch absorbs it, and the result is null.
	        if (o.getClass().getPackage().getName().startsWith("java.")) {
	            return o.toString();
	        }
	    } catch (Exception ignore) {
	    }
	    return null;
	}
	
	/**
	 * For each key, checks run in order. An empty array becomes an empty String[]. An array whose
	 * first element reads as a number becomes a double[], and any other array a String[]. A value
	 * that reads as a number is stored numerically; anything else is stored as its string form.
	 * optDouble also parses numeric strings, so "12" is stored as a number, and ["1","x"] becomes
	 * a double array with NaN for "x". A boolean is stored as the string "true" or "false".
	 */
	public static Bundle Json2Bundle(JSONObject s) {
		Bundle bundle = new Bundle();
		Iterator<String> it = s.keys();
		while (it.hasNext()) {
		    String key = it.next();
		    JSONArray arr = s.optJSONArray(key);
		    Double num = s.optDouble(key);
		    String str = s.optString(key);
			if (arr != null && arr.length() <= 0) {
				bundle.putStringArray(key, new String[0]);
			 }
			else if (arr != null && !Double.isNaN(arr.optDouble(0))) {
				double[] newarr = new double[arr.length()];
				for(int i=0; i<arr.length(); i++) {
					newarr[i] = arr.optDouble(i);
				}
				bundle.putDoubleArray(key, newarr);
			} else if(arr != null && arr.optString(0) != null) {
				String[] newarr = new String[arr.length()];
				for(int i=0; i<arr.length(); i++) {
					newarr[i] = arr.optString(i);
				}
				bundle.putStringArray(key, newarr);
			} else if(!num.isNaN()) {
				bundle.putDouble(key, num.doubleValue());
				bundle.putInt(key, num.intValue());
			} else if (str != null) {
				bundle.putString(key, str);
			} else {
				System.err.println("unable to transform json to bundle " + key);
			}
		}
		return bundle;
	}
	/**
	 * Applies the same key-by-key rules as Json2Bundle but writes Intent extras. A number is added
	 * once as a Double object, and the method returns true whatever the content.
	 */
	public static boolean JsonAdd2Intent(JSONObject s,Intent d) {
		Iterator<String> it = s.keys();
		while (it.hasNext()) {
		    String key = it.next();
		    JSONArray arr = s.optJSONArray(key);
		    Double num = s.optDouble(key);
		    String str = s.optString(key);
			if (arr != null && arr.length() <= 0) {
				d.putExtra(key, new String[0]);
			 }
			else if (arr != null && !Double.isNaN(arr.optDouble(0))) {
				double[] newarr = new double[arr.length()];
				for(int i=0; i<arr.length(); i++) {
					newarr[i] = arr.optDouble(i);
				}
				d.putExtra(key, newarr);
			} else if(arr != null && arr.optString(0) != null) {
				String[] newarr = new String[arr.length()];
				for(int i=0; i<arr.length(); i++) {
					newarr[i] = arr.optString(i);
				}
				d.putExtra(key, newarr);
			} else if(!num.isNaN()) {
				d.putExtra(key, num);
			} else if (str != null) {
				d.putExtra(key, str);
			} else {
				System.err.println("unable to transform json to bundle " + key);
			}
		}
		return true;
	}
	
    /**
     * Returns null for a null core or a null or empty name; otherwise the core's
     * FindModuleInterfaceByName decides.
     */
    static public tdxModuleInterface GetModuleInterFace(ITdxAppCoreInterface theAppCoreIn,String szModuelName)
    {
    	if ((theAppCoreIn == null) || (szModuelName == null) || szModuelName.isEmpty())
    	{
    		return null;
    	}

    	return theAppCoreIn.FindModuleInterfaceByName(szModuelName);
    }
    
    /**
     * Builds an id from the object's toString with every '@' removed. For a class using the
     * default toString that is the class name plus the hex identity hash, so "a.b.C@1f2e" becomes
     * "a.b.C1f2e". A null object gives "".
     */
    static public String GenWebViewID(Object theObj)
    {
    	String strObjID = "";
    	if (theObj == null)
    	{
    		return strObjID;
    	}
    	strObjID = theObj.toString();
    	if (strObjID != null)
    	{
    		strObjID = strObjID.replace("@", "");
    	}
    	return strObjID;
    }
    
    /**是否为特殊预警类型
     * @param szWarn
     * @return
     */
    static public boolean IsWarnHasSpeUnit(String szWarn)
    {
    	// An exact match against a fixed list of twelve warning names. contentEquals compares the
    	// whole text, so a name with extra spaces or a suffix gives false, and null gives false.
    	boolean bHaveSpeWarn = false;
    	if(szWarn == null)
    	{
    		return  bHaveSpeWarn;
    	}
    	String[] speWarnArr = {"主力买入","主力卖出","大单托盘","大单压盘","封涨停板","封跌停板","打开涨停","打开跌停","封涨大减","封跌大减","接近涨停","接近跌停"};
    	for (int i = 0;i<speWarnArr.length;i++)
    	{
    		
    		if((szWarn.contentEquals(speWarnArr[i])))
    		{
    			bHaveSpeWarn = true;
    			return bHaveSpeWarn;
    		}
    	}
    	return bHaveSpeWarn;	
    }
    
    /**
     * The page id chooses the encoding. '_Base64' is tested first, so an id containing both
     * markers gets Base64. Any other id returns the text unchanged, and a null id or result gives
     * "".
     */
    public static String CallBackUrlEncode(String strTdxPageId,String strResult)
    {
    	String strRetult = "";
    	if ((strTdxPageId == null) || (strResult == null))
    	{
    		return strRetult;
    	}		
    	if (strTdxPageId.contains("_Base64"))// base64编码就不用url编码了
		{
			// Encodes the default-charset bytes with NO_WRAP, so the result is one line without
			// newlines.
			strRetult = Base64.encodeToString(strResult.getBytes(), Base64.NO_WRAP);
			
		}
		else if (strTdxPageId.contains("_UrlEncode"))
		{				
			strRetult = strResult;
			// Spaces are replaced with the text &nbsp; first, so no raw space reaches the encoder.
			strRetult = strRetult.replace(" ", "&nbsp;");// 空格转成&nbsp;
			
			// Encodes twice only when both the app's targetSdkVersion and the device are at API 19
			// or above; otherwise once.
			if (tdxAppFuncs.getInstance().getMainActivity().getApplicationInfo().targetSdkVersion >= 19
					   && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							strRetult = tdxWebViewCtroller.toURLEncoded(tdxWebViewCtroller.toURLEncoded(strRetult));
						}
						else {
							strRetult = tdxWebViewCtroller.toURLEncoded(strRetult);
						}				
		}
		else
		{
			strRetult = strResult;
		}
    	return strRetult;
    }
    
    /**
     * Finds each __TDXWEEXPD__…__TDXWEEXEND__ run. The match is non-greedy, so adjacent runs stay
     * separate. Each whole match, markers included, is passed to GetEncrptPasswd and replaced by
     * the result. '.' does not cross line breaks, so a run split across lines is left as is. Text
     * without the start marker is returned unchanged.
     */
    public static String ProcessWeexPWDKEY(String strValue)
    {
    	if (!TextUtils.isEmpty(strValue) && strValue.contains("__TDXWEEXPD__"))
    	{
    		String szPatterns = String.format("%s(.*?)%s", "__TDXWEEXPD__","__TDXWEEXEND__");

            List<String> list = new ArrayList<String>();
        
            Pattern pattern = Pattern.compile(szPatterns);
            Matcher m       = pattern.matcher(strValue);
            String szTmpInfo = "";
            while (m.find()) {
            	szTmpInfo = m.group(0);
            	// Duplicates are skipped because String.replace already replaces every occurrence,
            	// so each key is resolved only once.
            	if (!list.contains(szTmpInfo))
            	{
            		list.add(szTmpInfo);
            	}            	
            }
            if (list.size() != 0 )
            {
            	for (int i = 0; i <list.size(); i++)
            	{
            		String theKey = list.get(i);
            		String theValue = tdxAppFuncs.getInstance().GetEncrptPasswd(theKey, 1);
            		strValue = strValue.replace(theKey, theValue);           		
            	}
            }
    	}
    	return strValue;
    }
    
    /**
     * Collects group 1 of every match in order, so rgex must contain at least one capture group or
     * group(1) throws.
     */
    static public List<String> getSubUtil(String soap,String rgex){
    	List<String> list = new ArrayList<String>();
    	Pattern pattern = Pattern.compile(rgex);// 匹配的模式
    	Matcher m = pattern.matcher(soap);
    	while(m.find()){
    	list.add(m.group(1));
    	}
    	return list;
     }
    	
    /**
     * Builds a table of nested JSON arrays. Row 0 is a header ["0", "", total, cookies, next page
     * id]. Row 1 lists the field keys. Row 2 holds one 8-item descriptor per field: the key three
     * times, items 1 and 2 of the field info, an empty slot, then items 5 and 6. After that comes
     * one row per record. Each field-info string must parse as a JSON array with at least seven
     * items, or JSONException propagates to the caller.
     */
    static public JSONArray GetWebT2EEFromJIXComm_QQ(JIXCommon theJIXComm) throws JSONException
    {
    	int nColNum = theJIXComm.GetFieldNum();
    	int nTotalNum = theJIXComm.GetTotalReturn();
    	
    	JSONArray theResult = new JSONArray();
    	
    	
    	JSONArray theReturnInfo = new JSONArray();    	
    	theReturnInfo.put("0");
    	theReturnInfo.put("");
    	theReturnInfo.put(""+nTotalNum);
    	theReturnInfo.put(theJIXComm.GetCookies());
    	theReturnInfo.put(theJIXComm.GetNextPageId());
    	
    	theResult.put(theReturnInfo);
    	
    	JSONArray theFileJson = new JSONArray();
    	JSONArray theFileJsonEx = new JSONArray();
    	for (int i = 0; i < nColNum; i++)
    	{
    		theFileJson.put(theJIXComm.GetFieldKeyAt(i));
    		
    		String szFiledInfo = theJIXComm.GetFieldInfoAt(i);
    		
    		JSONArray theJsonFiledInfo = new JSONArray(szFiledInfo);
    		
    		JSONArray theFileJsonExLine = new JSONArray();
    		
    		theFileJsonExLine.put(theJIXComm.GetFieldKeyAt(i));
    		theFileJsonExLine.put(theJIXComm.GetFieldKeyAt(i));
    		theFileJsonExLine.put(theJIXComm.GetFieldKeyAt(i));
    		theFileJsonExLine.put(theJsonFiledInfo.get(1));
    		theFileJsonExLine.put(theJsonFiledInfo.get(2));
    		theFileJsonExLine.put("");
    		theFileJsonExLine.put(theJsonFiledInfo.get(5));
    		theFileJsonExLine.put(theJsonFiledInfo.get(6));
    		
    		theFileJsonEx.put(theFileJsonExLine);       		
    	}
    	
    	theResult.put(theFileJson);
    	theResult.put(theFileJsonEx);
        
    	for (int i = 0; i < nTotalNum; i++)
    	{   		
    		// Records are addressed from 1, hence i+1. GetItemValue takes only a column index, so
    		// it reads the line selected here.
    		theJIXComm.MoveToLine(i+1);
    		
    		JSONArray theContJson = new JSONArray();
    		
    		for (int j = 0; j < nColNum; j++)
    		{
    			theContJson.put(string2Json(theJIXComm.GetItemValue(j)));
    		}
    		
    		theResult.put(theContJson);
    	}    	
    	return theResult;
    }
    
    /**
     * Escapes only '/', by putting a backslash in front of it: "a/b" becomes "a\/b". Every other
     * character is copied unchanged. A null string throws.
     */
    static String string2Json(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '/':
                sb.append("\\/");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns false before opening anything if the source is missing, not a regular file or
     * unreadable. Then it creates the destination's parent folders and copies in 1 KB chunks,
     * overwriting any existing destination. The destination must include a directory: a bare name
     * makes getParent null, the File constructor throws, and the catch returns false.
     */
    static public boolean copyFile(String oldPath$Name, String newPath$Name) {
        try {
            File oldFile = new File(oldPath$Name);
            if (!oldFile.exists()) {
                return false;
            } else if (!oldFile.isFile()) {
                return false;
            } else if (!oldFile.canRead()) {
                return false;
            }
            
            File folder = new File(newPath$Name);
            String parent = folder.getParent();
            File fileParent = new File(parent);   //可能出现路径不存在
            if (!fileParent.exists()) {
                fileParent.mkdirs();// 创建文件夹
            }
            
            FileInputStream fileInputStream = new FileInputStream(oldPath$Name);
            FileOutputStream fileOutputStream = new FileOutputStream(newPath$Name);
            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates newPath if needed, then copies each entry of oldPath: files in 1 KB chunks,
     * subdirectories by recursion. If oldPath is missing or not a directory, list() returns null,
     * the loop throws, and the catch returns false.
     */
    static public boolean copyFolder(String oldPath, String newPath) {
        try {
            boolean isSuccess = true;
            File newFile = new File(newPath);
            if (!newFile.exists()) {
                if (!newFile.mkdirs()) {
                    return false;
                }
            }
            File oldFile = new File(oldPath);
            String[] files = oldFile.list();
            File temp;
            for (String file : files) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file);
                } else {
                    temp = new File(oldPath + File.separator + file);
                }
                // A source entry that is not a directory but is missing, not a regular file or
                // unreadable stops the whole copy with false, leaving earlier copies in place.
                if (!temp.isDirectory()) {
                    if (!temp.exists()) {
                        return false;
                    } else if (!temp.isFile()) {
                        return false;
                    } else if (!temp.canRead()) {
                        return false;
                    }
    
                    FileInputStream fileInputStream = new FileInputStream(temp);
                    // Copies are always joined with '/', whatever separator oldPath used.
                    FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" + (temp.getName()));
                    byte[] buffer = new byte[1024];
                    int byteRead;
                    while ((byteRead = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } else {
                    copyFolder(oldPath + "/" + file, newPath + "/" + file);
                }
            }
            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
	public static boolean hasReadPhoneStatePermission(Context context){
		// checkCallingOrSelfPermission also counts a permission held by an IPC caller, not only by
		// this app.
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
		if(perm == PackageManager.PERMISSION_GRANTED) return true; 
		else return false;
	}
	
	/**
	 * GetSDPath relies on this test when SD use is allowed only with the permission.
	 */
	public static boolean hasExternalStoragePermission(Context context){
		//检查写外部存储权限
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE); 
        if (perm == PackageManager.PERMISSION_GRANTED) return true;
        else return false;
	}
    
    /**
     * Length 11 is checked first. The pattern then needs a three-digit prefix from the listed
     * ranges followed by exactly eight digits: "13812345678" matches and "12012345678" does not. A
     * null phone throws.
     */
    public static boolean isPhone(String phone)
    {
    	boolean match = false;
    	String regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";  
    	if(phone.length() != 11)  
    	{   
    		match = false;
    	}  
    	else
    	{  
    		Pattern p = Pattern.compile(regex);  
    		Matcher m = p.matcher(phone);  
    		match = m.matches();  
    	}   
    	return match;
    }
    
    /**
     * Sends an HQREQ_MPFINDSYMBOL search for szCode with up to 10 matches, searching the A-share,
     * futures, HK and US categories but not the others. The listener is called once with one of
     * four outcomes: the first non-index match whose code equals szCode, not-found, a transport
     * error, or a timeout. Returns the send code, or -1 for a null listener, empty code or JSON
     * failure.
     */
    public static int tdxQueryStkSetCode(String szCode,String szName,final tdxQueryStkSetcodeResultListener l)
    {
    	if (l == null)
    	{
    		return -1;
    	}
    	if (TextUtils.isEmpty(szCode))
    	{
    		return -1;
    	}
    	
    	if (mtdxQueryStkSetcodeResultListenerMap == null)
    	{
    		mtdxQueryStkSetcodeResultListenerMap = new HashMap<Integer, tdxQueryStkSetcodeResultListener>();
    	}  	
    	
    	int nRetCode = 0;
    	
    	int nCfgSearchSH = 1;
    	int nCfgSearchQH = 1;
    	int nCfgSearchGG = 1;
    	int nCfgSearchMG = 1;
    	int nCfgSearchOther = 0;
    	
    	JSONObject theJson = new JSONObject();
    	try 
        {
            theJson.put("m_szCode",szCode);
            theJson.put("m_nOffset", "0");
            theJson.put("m_cWantCount", "10");
            theJson.put("m_bRestrict", "1");
            theJson.put("m_bFindByClass", "1");
            
            theJson.put("m_bFindSHSZ", nCfgSearchSH);
            theJson.put("m_bFindQH", nCfgSearchQH);
            theJson.put("m_bFindHK", nCfgSearchGG);
            theJson.put("m_bFindMG", nCfgSearchMG);
            theJson.put("m_bFindALLOTHER", nCfgSearchOther);
            
            // Each reply element is a string holding a JSON array read as [setcode, code, name].
            // IsZs filters out indexes. For a search on "000001", the setcode 1 entry is an index
            // (IsABzs: SH, parses to 1) and is skipped, while the setcode 0 entry is not an index
            // and is reported.
            nRetCode = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQREQ_MPFINDSYMBOL", theJson.toString(), new ITdxHqRecCallBack(){
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag,
                        String szFuncName, String szJsonResult,
                        String szSendMark) 
                {
                	// The map key marks the query as still pending. The reply, exception and
                	// timeout paths each check and remove it, so only the first one to run
                	// reports.
                	if(mtdxQueryStkSetcodeResultListenerMap.containsKey(l.hashCode()))
                	{
                		 try {
             	             JSONArray jsonResult = new JSONArray(szJsonResult);
             	             
             	             for(int i=0; i< jsonResult.length(); i++){
             	             	String itemArray = (String)jsonResult.get(i);
             	             	JSONArray itemResult = new JSONArray(itemArray);
             	             	if(!tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0)))
                                {
             	             		int nSetCode = itemResult.getInt(0);
             	             		String strGpdm = itemResult.getString(1);
             	             		String strGpdmmc = itemResult.getString(2);
             	             		
             	             		if(TextUtils.equals(strGpdm, szCode))
             	             		{
             	             			l.onQueryResult(0, "", nSetCode, strGpdm, strGpdmmc);
             	             			mtdxQueryStkSetcodeResultListenerMap.remove(l.hashCode());  	             			
             	             			return;
             	             		}
                                }
             	             }
                 	     } 
                		 catch (JSONException e1) 
                		 {
                 	          e1.printStackTrace();                 	          
                 	     }
                		
                		// Reached when no entry matched szCode or when the reply failed to parse.
                		l.onQueryResult(-1, "查找失败", -1, "", "");
                		mtdxQueryStkSetcodeResultListenerMap.remove(l.hashCode());
                	}
                }
                @Override
                public void exception(int nErrCode, String szErrMsg) {
                	if(mtdxQueryStkSetcodeResultListenerMap.containsKey(l.hashCode()))
                	{
                		l.onQueryResult(nErrCode, szErrMsg, -1, "", "");
                		mtdxQueryStkSetcodeResultListenerMap.remove(l.hashCode());
                	}
                }
            });
            
            // On send failure, the caller's code and name are reported at once and the listener is
            // never added to the map, so any later callback finds no key and does nothing.
            if(nRetCode < 0)
            {
        		l.onQueryResult(nRetCode, "发送请求失败", -1, szCode, szName);           		
            }
            else
            {            	
        		// Keyed by hashCode, so two pending queries with the same listener share one
        		// entry, and the first completion removes it for both.
        		mtdxQueryStkSetcodeResultListenerMap.put(l.hashCode(), l);
        		
        		// The 1.5 s timeout reports with the caller's code and name if nothing has
        		// arrived. new Handler() binds to the calling thread's Looper, so this method must
        		// run on a thread that has one, such as the main thread.
        		Handler mHandler = new Handler();
        		mHandler.postDelayed(new Runnable() {
        		        public void run() {
                        	if(mtdxQueryStkSetcodeResultListenerMap.containsKey(l.hashCode()))
                        	{
                        		l.onQueryResult(-1, "请求超时", -1, szCode, szName); 
                        		mtdxQueryStkSetcodeResultListenerMap.remove(l.hashCode());
                        	}
        		        }
        		    }, 1500);
            }
        }
        catch (JSONException e1) 
        {
            e1.printStackTrace();
            // On this path the listener is not called; the caller only sees the -1 return.
            nRetCode = -1;
        }    	
    	 
    	return nRetCode;
    }
    
    /**
     * Pending listeners keyed by hashCode. It is null until the first query creates it, and each
     * entry is removed by whichever completion path runs first.
     */
    private static HashMap<Integer, tdxQueryStkSetcodeResultListener> mtdxQueryStkSetcodeResultListenerMap = null;	
    /**
     * On success nErrCode is 0 and setcode, code and name describe the match; every failure path
     * passes -1 as the setcode.
     */
    public interface tdxQueryStkSetcodeResultListener
	{				
        public void onQueryResult(int nErrCode, String szErrMsg, int nSetcode, String Code, String name);
	}
}
