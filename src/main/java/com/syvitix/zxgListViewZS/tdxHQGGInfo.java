/*
 * Holds one quote row as display strings, each paired with an integer color code, and serves them
 * to a column-based view. The LoadDataFromJson overloads chain from raw text, to a parsed
 * JSONObject, to the guarded loader that fills every field from same-named JSON keys. The loader
 * runs only when forced, when the object is still unkeyed, or when the JSON carries the same
 * setcode and Code. GetColInfoByID then maps a column ID constant to a fresh value/color pair, and
 * GetHashKey joins setcode and Code into a lookup key. Fields hold empty strings and zeros until a
 * load succeeds.
 */
package com.syvitix.zxgListViewZS;

import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

//港股的数据解析
public class tdxHQGGInfo {
	/**
	 * nNo starts at -1 and no shown method changes it.
	 */
	public int nNo=-1;

	/**
	 * Sentinel setcode for an instance that has never been loaded; while setcode equals it,
	 * LoadDataFromJson accepts JSON for any instrument.
	 */
	private static final int INVALID_SETCODE = -999;
	public int setcode = INVALID_SETCODE;
	/**
	 * Code empty, like the sentinel setcode, marks the object as unkeyed and lets any JSON load.
	 */
	public String Code = "";
	public String Name = "";

	/**
	 * Each value field is kept as the text the JSON supplied, not parsed; its CLR_ partner holds
	 * the int read from the key with the "CLR_" prefix, and GetColInfoByID returns the two
	 * together.
	 */
	public String Close = "";
	public int CLR_Close = 0;

	public String Open = "";
	public int CLR_Open = 0;

	public String Max = "";
	public int CLR_Max = 0;

	public String Min = "";
	public int CLR_Min = 0;

	public String Now = "";
	public int CLR_Now = 0;

	public String Vol = "";
	public int CLR_Vol = 0;

	public String LB = "";
	public int CLR_LB = 0;

	public String Amount = "";
	public int CLR_Amount = 0;

	public String Inside = "";
	public int CLR_Inside = 0;

	public String Outside = "";
	public int CLR_Outside = 0;

	public String ZGB = "";
	public int CLR_ZGB = 0;

	public String Activecapital = "";
	public int CLR_Activecapital = 0;

	public String MGSY = "";
	public int CLR_MGSY = 0;

	public String MGJZC = "";
	public int CLR_MGJZC = 0;

	public String Lead = "";
	public int CLR_Lead = 0;

	public String ZSZ = "";
	public int CLR_ZSZ = 0;

	public String SYL = "";
	public int CLR_SYL = 0;

	public String Buyp1 = "";
	public int CLR_Buyp1 = 0;

	public String Sellp1 = "";
	public int CLR_Sellp1 = 0;

	/**
	 * HqDate and HqTime are loaded as ints; only HqDate is exposed, as plain decimal text under
	 * COL_DATA_DATE.
	 */
	public int HqDate = 0;
	public int HqTime = 0;

	public int PreVolInStock = 0;
	public int CLR_PreVolInStock = 0;
	public int VolInStock = 0;
	public int CLR_VolInStock  = 0;

	public String ClearPrice = "";
	public int CLR_ClearPrice = 0;

	public int Buyv1 = 0;
	public int CLR_Buyv1 = 0;
	public int Sellv1 = 0;
	public int CLR_Sellv1 = 0;

	public String Nowvol = "";
	public int CLR_Nowvol = 0;

	public String HSL = "";
	public int CLR_HSL = 0;

	/**
	 * Belonghy has no color field, so COL_BELONGHY always returns color 0.
	 */
	public String Belonghy = "";

	public String HYZAF = "";

	public int CLR_HYZAF = 0;


	/**
	 * Flag stays as text; during a load it is also parsed to an int whose bits decide mstrTPFlag.
	 */
	public String Flag = "";
	public String XsFlag = "";
	public String fZtjg = "";
	public int CLR_fZtjg = 0;
	public String fDtjg = "";
	public int CLR_fDtjg = 0;

	public int DelayMin = 0;
	public int PreVol = 0;

	public int ZKTS = 0;
	public int CLR_ZKTS = 0;

	public String Zhangsu = "";
	public int CLR_Zhangsu = 0;

	public String QRSD = "";
	public int CLR_QRSD = 0;

	public String ZAF = "";
	public int CLR_ZAF = 0;

	public String ZEF = "";
	public int CLR_ZEF = 0;

	public String LTSZ = "";
	public int CLR_LTSZ = 0;

	public String ZC = "";
	public int CLR_ZC = 0;

	public String JUNJ = "";
	public int CLR_JUNJ = 0;

	public String HGJG = "";
	public int CLR_HGJG = 0;

	public String SJING = "";
	public int CLR_SJING = 0;

	/**
	 * LoadDataFromJson assigns neither LZGNAME, LZGCODE nor their color fields, so GetColInfoByID
	 * returns whatever they currently hold, initially empty text and 0.
	 */
	public String LZGNAME = "";
	public int CLR_LZGNAME = 0;

	public String LZGCODE = "";
	public int CLR_LZGCODE = 0;

	/**
	 * With setcode 31 and Code "00700" the key is "31#00700"; before any load it is "-999#".
	 */
	public String GetHashKey()
	{
		return setcode+"#"+Code;
	}

	/**
	 * On malformed text the JSONException is printed and caught, and every field keeps its
	 * previous value.
	 */
	public void LoadDataFromJson(String szJson)
	{
		try
		{
			JSONObject theJson = new JSONObject(szJson);
			LoadDataFromJson(theJson);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Non-forced load: data for a different setcode/Code than the one already held is ignored.
	 */
	public void LoadDataFromJson(JSONObject theJson)
	{
		LoadDataFromJson(theJson,false);
	}

	/**
	 * Because && binds tighter than ||, the last clause needs both setcode and Code to match.
	 * Example: after loading setcode 31 / "00700", JSON for "00005" changes nothing unless
	 * bForceReload is true, while another "00700" update for setcode 31 is applied.
	 */
	public void LoadDataFromJson(JSONObject theJson,boolean bForceReload)
	{
		// optInt yields 0 and optString yields "" when a key is missing, so JSON without these
		// keys reads as setcode 0 and an empty Code.
		int theTmpsetcode = theJson.optInt("setcode");
		String theCode = theJson.optString("Code");
		if(bForceReload || setcode == INVALID_SETCODE || Code == null || Code.isEmpty() ||
				theTmpsetcode == setcode && Code.equals(theCode))
		{
			// The identity is replaced first; later non-forced loads are then checked against this
			// new setcode and Code.
			setcode	= theTmpsetcode;
			Code	= theCode;

			// Every accepted load overwrites all loaded fields, so a key absent from the JSON
			// resets its field to "" or 0 rather than keeping the old value.
			Name = theJson.optString("Name");
			Close = theJson.optString("Close");
			CLR_Close = theJson.optInt("CLR_Close");

			Open = theJson.optString("Open");
			CLR_Open = theJson.optInt("CLR_Open");

			Max = theJson.optString("Max");
			CLR_Max = theJson.optInt("CLR_Max");

			Min = theJson.optString("Min");
			CLR_Min = theJson.optInt("CLR_Min");

			Now = theJson.optString("Now");
			CLR_Now = theJson.optInt("CLR_Now");

			Vol = theJson.optString("Vol");
			CLR_Vol = theJson.optInt("CLR_Vol");

			LB = theJson.optString("LB");
			CLR_LB = theJson.optInt("CLR_LB");

			Amount = theJson.optString("Amount");
			CLR_Amount = theJson.optInt("CLR_Amount");

			Inside = theJson.optString("Inside");
			CLR_Inside = theJson.optInt("CLR_Inside");

			Outside = theJson.optString("Outside");
			CLR_Outside = theJson.optInt("CLR_Outside");

			ZGB = theJson.optString("ZGB");
			CLR_ZGB = theJson.optInt("CLR_ZGB");

			Activecapital = theJson.optString("Activecapital");
			CLR_Activecapital = theJson.optInt("CLR_Activecapital");

			MGSY = theJson.optString("MGSY");
			CLR_MGSY = theJson.optInt("CLR_MGSY");

			MGJZC = theJson.optString("MGJZC");
			CLR_MGJZC = theJson.optInt("CLR_MGJZC");

			Lead = theJson.optString("Lead");
			CLR_Lead = theJson.optInt("CLR_Lead");

			ZSZ = theJson.optString("ZSZ");
			CLR_ZSZ = theJson.optInt("CLR_ZSZ");

			SYL = theJson.optString("SYL");
			CLR_SYL = theJson.optInt("CLR_SYL");

			Buyp1 = theJson.optString("Buyp1");
			CLR_Buyp1 = theJson.optInt("CLR_Buyp1");

			Sellp1 = theJson.optString("Sellp1");
			CLR_Sellp1 = theJson.optInt("CLR_Sellp1");

			HqDate = theJson.optInt("HqDate");
			HqTime = theJson.optInt("HqTime");

			PreVolInStock = theJson.optInt("PreVolInStock");
			CLR_PreVolInStock = theJson.optInt("CLR_PreVolInStock");
			VolInStock = theJson.optInt("VolInStock");
			CLR_VolInStock  = theJson.optInt("CLR_VolInStock");

			ClearPrice = theJson.optString("ClearPrice");
			CLR_ClearPrice = theJson.optInt("CLR_ClearPrice");

			Buyv1 = theJson.optInt("Buyv1");
			CLR_Buyv1 = theJson.optInt("CLR_Buyv1");
			Sellv1 = theJson.optInt("Sellv1");
			CLR_Sellv1 = theJson.optInt("CLR_Sellv1");

			Nowvol = theJson.optString("Nowvol");
			CLR_Nowvol = theJson.optInt("CLR_Nowvol");

			HSL = theJson.optString("HSL");
			CLR_HSL = theJson.optInt("CLR_HSL");

			Belonghy = theJson.optString("Belonghy");

			HYZAF = theJson.optString("HYZAF");
			CLR_HYZAF = theJson.optInt("CLR_HYZAF");


			Flag = theJson.optString("Flag");
			// tdxTransfersDataTypeUtil.GetParseInt turns the flag text into an int, whose bits are
			// then tested one at a time.
			int nFlag = tdxTransfersDataTypeUtil.GetParseInt(Flag);

			// The label is cleared on each load so that a bit turned off since the last update
			// also clears it. The 0x2000 test runs after the 0x1000 test, so for nFlag 0x3000 the
			// 0x2000 label wins.
			mstrTPFlag = "";
			if ((nFlag&0x1000) != 0)
			{
				mstrTPFlag = "停牌";
			}

			if ((nFlag&0x2000) != 0)
			{
				mstrTPFlag = "临牌";
			}

			XsFlag = theJson.optString("XsFlag");
			fZtjg = theJson.optString("fZtjg");
			CLR_fZtjg = theJson.optInt("CLR_fZtjg");
			fDtjg = theJson.optString("fDtjg");
			CLR_fDtjg = theJson.optInt("CLR_fDtjg");

			DelayMin = theJson.optInt("DelayMin");
			PreVol = theJson.optInt("PreVol");

			ZKTS = theJson.optInt("ZKTS");
			CLR_ZKTS = theJson.optInt("CLR_ZKTS");

			Zhangsu = theJson.optString("Zhangsu");
			CLR_Zhangsu = theJson.optInt("CLR_Zhangsu");

			QRSD = theJson.optString("QRSD");
			CLR_QRSD = theJson.optInt("CLR_QRSD");

			ZAF = theJson.optString("ZAF");
			CLR_ZAF = theJson.optInt("CLR_ZAF");

			ZEF = theJson.optString("ZEF");
			CLR_ZEF = theJson.optInt("CLR_ZEF");

			LTSZ = theJson.optString("LTSZ");
			CLR_LTSZ = theJson.optInt("CLR_LTSZ");

			ZC = theJson.optString("ZC");
			CLR_ZC = theJson.optInt("CLR_ZC");

			JUNJ = theJson.optString("JUNJ");
			CLR_JUNJ = theJson.optInt("CLR_JUNJ");

			HGJG = theJson.optString("HGJG");
			CLR_HGJG = theJson.optInt("CLR_HGJG");

			SJING = theJson.optString("SJING");
			CLR_SJING = theJson.optInt("CLR_SJING");
		}
	}

	// 按栏目ID取出对应的显示值和颜色
	public tdxColInfo GetColInfoByID(int nColId)
	{
		// Each call builds a new tdxColInfo starting as "" with color 0; an ID with no case
		// returns it unchanged.
		tdxColInfo theColInfo = new tdxColInfo();
		// Several IDs share a source field. COL_ZRSP and COL_HG_YVALUE both give Close, and
		// COL_ZJCJ, COL_JJ_JZ, COL_JJ_7DSYL and COL_HG_VALUE all give Now with CLR_Now.
		switch (nColId)
		{
			case COL_ZQJC:
				theColInfo.szColValue = Name;
				break;
			case COL_ZRSP:
			case COL_HG_YVALUE:
			{
				theColInfo.szColValue 		= Close;
				theColInfo.nColTdxColor	 	= CLR_Close;
			}
			break;
			case COL_JRKP:
			{
				theColInfo.szColValue	 	= Open;
				theColInfo.nColTdxColor	 	= CLR_Open;
			}
			break;
			case COL_ZGCJ:
			{
				theColInfo.szColValue	 	= Max;
				theColInfo.nColTdxColor	 	= CLR_Max;
			}
			break;
			case COL_ZDCJ:
			{
				theColInfo.szColValue	 	= Min;
				theColInfo.nColTdxColor	 	= CLR_Min;
			}
			break;
			case COL_ZJCJ:
			{
				theColInfo.szColValue	 	= Now;
				theColInfo.nColTdxColor	 	= CLR_Now;
			}
			break;
			case COL_CJL:
			{
				theColInfo.szColValue   	= Vol;
				theColInfo.nColTdxColor	 	= CLR_Vol;
			}
			break;
			case COL_CJJE:
			{
				theColInfo.szColValue	 	= Amount;
				theColInfo.nColTdxColor	 	= CLR_Amount;
			}
			break;
			case COL_XS:
			{
				// Concatenating with "" leaves a String field's text unchanged; for int fields
				// such as ZKTS below it produces decimal text, e.g. 3 becomes "3".
				theColInfo.szColValue   	= ""+Nowvol;
				theColInfo.nColTdxColor  	= CLR_Nowvol;
			}
			break;
			case COL_QRSD:
			{
				theColInfo.szColValue 		= ""+ QRSD;
				theColInfo.nColTdxColor 	= CLR_QRSD;
			}
			break;
			case COL_ZAF:
			{
				theColInfo.szColValue 		= ZAF;
				theColInfo.nColTdxColor 	= CLR_ZAF;
			}
			break;
			case COL_ZEF:
			{
				theColInfo.szColValue 		= ZEF;
				theColInfo.nColTdxColor 	= CLR_ZEF;
			}
			break;
			case COL_BJ1:
			{
				theColInfo.szColValue 		= Buyp1;
				theColInfo.nColTdxColor 	= CLR_Buyp1;
			}
			break;
			case COL_SJ1:
			{
				theColInfo.szColValue 		= Sellp1;
				theColInfo.nColTdxColor 	= CLR_Sellp1;
			}
			break;
			case COL_LIANGB:
			{
				theColInfo.szColValue 		= LB;
				theColInfo.nColTdxColor 	= CLR_LB;
			}
			break;
			case COL_HSL:
			{
				theColInfo.szColValue 		= HSL;
				theColInfo.nColTdxColor 	= CLR_HSL;
			}
			break;
			case COL_SYL:
			{
				theColInfo.szColValue 		= SYL;
				theColInfo.nColTdxColor 	= CLR_SYL;
			}
			break;
			case COL_LTGB:
			{
				theColInfo.szColValue 		= Activecapital;
				theColInfo.nColTdxColor 	= CLR_Activecapital;
			}
			break;
			case COL_LTSZ:
			{
				theColInfo.szColValue 		= LTSZ;
				theColInfo.nColTdxColor 	= CLR_LTSZ;
			}
			break;
			case COL_ZSZ:
			{
				theColInfo.szColValue 		= ZSZ;
				theColInfo.nColTdxColor 	= CLR_ZSZ;
			}
			break;
			case COL_ZHANGSU:
			{
				theColInfo.szColValue 		= Zhangsu;
				theColInfo.nColTdxColor 	= CLR_Zhangsu;
			}
			break;
			case COL_ZGB:
			{
				theColInfo.szColValue 		= ZGB;
				theColInfo.nColTdxColor 	= CLR_ZGB;
			}
			break;
			case COL_ZTJ:
			{
				theColInfo.szColValue 		= fZtjg;
				theColInfo.nColTdxColor 	= CLR_fZtjg;
			}
			break;
			case COL_DTJ:
			{
				theColInfo.szColValue 		= fDtjg;
				theColInfo.nColTdxColor 	= CLR_fDtjg;
			}
			break;
			case COL_ZKTS:
			{
				theColInfo.szColValue 		= ""+ZKTS;
				theColInfo.nColTdxColor 	= CLR_ZKTS;
			}
			break;
			case COL_HGJG:
			{
				theColInfo.szColValue 		= ""+HGJG;
				theColInfo.nColTdxColor 	= CLR_HGJG;
			}
			break;
			case COL_JUNJ:
			{
				theColInfo.szColValue 		= JUNJ;
				theColInfo.nColTdxColor 	= CLR_JUNJ;
			}
			break;
			case COL_LP:
			{
				theColInfo.szColValue 		= Inside;
				theColInfo.nColTdxColor 	= CLR_Inside;
			}
			break;
			case COL_WP:
			{
				theColInfo.szColValue 		= Outside;
				theColInfo.nColTdxColor 	= CLR_Outside;
			}
			break;
			case COL_MGSY:
			{
				theColInfo.szColValue 		= MGSY;
				theColInfo.nColTdxColor 	= CLR_MGSY;
			}
			break;
			case COL_MGJZC:
			{
				theColInfo.szColValue 		= MGJZC;
				theColInfo.nColTdxColor 	= CLR_MGJZC;
			}
			break;
			case COL_QH_ZC:
			{
				theColInfo.szColValue 		= ZC;
				theColInfo.nColTdxColor 	= CLR_ZC;
			}
			break;
			case COL_BELONGHY:
			{
				// No color is set here, so the default 0 is kept.
				theColInfo.szColValue 		= Belonghy;
			}
			break;
			case COL_QH_JSJ:
			{
				theColInfo.szColValue 		= ClearPrice;
				theColInfo.nColTdxColor 	= CLR_ClearPrice;
			}
			break;
			case COL_HYZAF:
			{
				theColInfo.szColValue 		= HYZAF;
				theColInfo.nColTdxColor 	= CLR_HYZAF;
			}
			break;
			case COL_DATA_DATE:
			{
				// Only the value is set; the color stays 0, and the date is shown as the raw int
				// digits without formatting.
				theColInfo.szColValue 		= ""+HqDate;
			}
			break;
			case COL_SJING:
			{
				theColInfo.szColValue 		= SJING;
				theColInfo.nColTdxColor 	= CLR_SJING;
			}
			break;
			case COL_LZGNAME:
			{
				theColInfo.szColValue 		= ""+LZGNAME;
				theColInfo.nColTdxColor 	= CLR_LZGNAME;
			}
			break;
			case COL_LZGCODE:
			{
				theColInfo.szColValue 		= ""+LZGCODE;
				theColInfo.nColTdxColor 	= CLR_LZGCODE;
			}
			break;
			// COL_UPNUM and COL_BJL1 both return Buyv1 as decimal text with CLR_Buyv1.
			case COL_UPNUM:                     //上涨种数
			case COL_BJL1:
			{
				theColInfo.szColValue 		= ""+Buyv1;
				theColInfo.nColTdxColor 	= CLR_Buyv1;
			}
			break;
			// COL_DOWNNUM and COL_SJL1 both return Sellv1 with CLR_Sellv1.
			case COL_DOWNNUM:                     //下跌种数
			case COL_SJL1:
			{
				theColInfo.szColValue 		= ""+Sellv1;
				theColInfo.nColTdxColor 	= CLR_Sellv1;
			}
			break;
			case COL_BSUNIT:
			{
				// PreVol is returned as text with color left at 0.
				theColInfo.szColValue 		= ""+PreVol;
			}
			break;
			//基金的查询
			case COL_JJ_JZ:

			{
				theColInfo.szColValue 		= Now;
				theColInfo.nColTdxColor 	= CLR_Now;
			}
			break;
			// COL_JJ_LJJZ and COL_JJ_WFSY read the same Lead field and color.
			case COL_JJ_LJJZ:
			case COL_JJ_WFSY:
			{
				theColInfo.szColValue 		= Lead;
				theColInfo.nColTdxColor 	= CLR_Lead;
			}
			break;
			case COL_JJ_7DSYL:
			{
				theColInfo.szColValue 		= Now;
				theColInfo.nColTdxColor 	= CLR_Now;
			}
			break;
			//回购数据
			case COL_HG_VALUE:
			{
				theColInfo.szColValue 		= Now;
				theColInfo.nColTdxColor 	= CLR_Now;
			}break;
			// IDs without a case, for example COL_HK_INTE (100), land here and yield "" with color
			// 0.
			default:
				break;
		}

		return theColInfo;
	}

	/**
	 * tdxColInfo is a non-static inner class, so every instance belongs to an enclosing
	 * tdxHQGGInfo; it carries only the value text and the color int that GetColInfoByID fills.
	 */
	public class tdxColInfo
	{
		public int   nColTdxColor=0;
		public String szColValue="";
	}

	/**
	 * mstrTPFlag is derived during each accepted load from bits 0x1000 and 0x2000 of Flag, and is
	 * empty when neither bit is set.
	 */
	public String mstrTPFlag="";
	/**
	 * These IDs are the case labels of GetColInfoByID; they must stay distinct, because duplicate
	 * constant labels in a switch do not compile.
	 */
	public static final int COL_ZQJC = 1; //证券简称
	public static final int COL_ZRSP = 2; //昨日收盘
	public static final int COL_JRKP = 3; //今日开盘
	public static final int COL_ZGCJ = 4; //最高成交
	public static final int COL_ZDCJ = 5; //最低成交
	public static final int COL_ZJCJ = 6; //最新成交
	public static final int COL_CJL = 9; //成交量
	public static final int COL_CJJE = 10; //成交金额
	public static final int COL_XS = 11; //现手
	public static final int COL_QRSD = 12;
	public static final int COL_ZAF = 14; // 涨幅-港股
	public static final int COL_ZEF = 15; // 振幅-港股
	public static final int COL_JUNJ = 16; //均价-港股
	public static final int COL_SYL = 17;
	public static final int COL_LP = 19; //内盘
	public static final int COL_WP = 20; //外盘
	public static final int COL_BJL1 = 23; //买一量

	public static final int COL_SJL1 = 24; //卖一量

	public static final int COL_BJ1 = 25; //买进价1
	public static final int COL_SJ1 = 26; //卖出价1

	public static final int COL_LIANGB = 35; /// 量比
	public static final int COL_HSL = 36;   ///换手
	public static final int COL_LTGB = 37; ///活动股本
	public static final int COL_LTSZ = 38; ///流通市值
	public static final int COL_ZSZ = 39; ///总市值

	public static final int COL_ZHANGSU = 46; ///涨速

	public static final int COL_ZGB = 52; ///总股本
	public static final int COL_ZTJ = 53; ///涨停价
	public static final int COL_DTJ = 54; ///跌停价
	public static final int COL_ZKTS = 55; /// 连涨天数
	public static final int COL_HGJG = 56; /// 回购价格
	public static final int COL_MGSY = 83; /// 每股收益

	public static final int COL_MGJZC = 85; /// 每股净值

	public static final int COL_QH_JSJ = 89; /// 结算价 ClearPrice
	public static final int COL_BSUNIT = 92; /// PreVol
	public static final int COL_HK_INTE = 100;
	public static final int COL_QH_ZC = 107;
	public static final int COL_SJING = 110;
	
	/**
	 * The values 9001 and 9002 and the 1001 to 1004 range sit apart from the low IDs, but are
	 * matched by the same switch.
	 */
	public static final int COL_LZGNAME = 9001;  /// 领涨股名称
	public static final int COL_LZGCODE = 9002;  /// 领涨股代码

	public static final int COL_UPNUM = 1001;    /// 上涨种数
	public static final int COL_DOWNNUM = 1002;  /// 下跌种数
	public static final int COL_BELONGHY = 1003; /// 所属行业
	public static final int COL_HYZAF = 1004;    /// 行业涨幅

	//基金的相关数据
	public static final int COL_JJ_JZ 	= 168;/// 基金净值
	public static final int COL_JJ_LJJZ = 169; /// 累计净值 lead
	public static final int COL_JJ_WFSY= 170; /// 万份收益 lead
	public static final int COL_JJ_7DSYL = 171; /// 7日收益率

	/**
	 * Buyback IDs map to Now and Close, and COL_DATA_DATE maps to HqDate.
	 */
	public static final int COL_HG_VALUE = 172; /// 回购价值 Now
	public static final int COL_HG_YVALUE = 173; /// 回购预计收益 close
	public static final int COL_DATA_DATE = 174; /// 港股的数据日期 hqdate
}
