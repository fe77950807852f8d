/*
 * Parses quote snapshots that arrive as JSON through onNotify into tdxHqggInfo objects, shows them
 * in a header view, and formats any field as a display string plus color for a given column id.
 * SetBreedType picks a breed configuration and hands it to the view, SetCodeInfo sends the stock
 * code and market out through OnViewNotify, and onHqRefresh asks for fresh data. When a
 * JAMSG_SETHQGGINFO notification arrives, onNotify replaces the current snapshot, gives it to the
 * listener at once, and queues the view update and OnSetHqDataOver on the app handler. tdxHqggInfo
 * reads the outer class's single result Bundle, its industry table and GetCmpColor, so it only
 * works as an instance created inside this view. Tapping the quote area sends a "BKZSSUB" callback
 * message with the stock's industry name and board code when the industry maps to one.
 */
package com.syvitix.ZsggTop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedHqUtil;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxMiscUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header view for one security; the snapshot it shows is replaced on each JAMSG_SETHQGGINFO
 * notification and read by the view, the listener and ResetHqData.
 */
public class UIMobileZsHqggTop extends UIViewBase
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	public interface OnSetHqDataListener
	{
		/**
		 * Called with each new snapshot on the thread that runs onNotify, and again on every
		 * ResetHqData call while a listener and a snapshot exist.
		 */
		public void onSetHqData(tdxHqggInfo theHqggInfo);
		/**
		 * Called only from the runnable queued in onNotify, after the header view has been given
		 * the new snapshot.
		 */
		public void OnSetHqDataOver();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public class tdxHqggInfo
	{
		/**
		 * Bundle keys under which GetValueByColId returns the formatted text and the color int.
		 */
		public static final String KEY_VALUE = "value";
		public static final String KEY_COLOR = "color";
		/**
		 * Column ids that GetValueByColId switches on; any id not listed yields an empty value
		 * with the default color.
		 */
		public static  final int COL_CJL = 9;					//成交量
		public static  final int COL_CJJE = 10;					//成交金额
		public static  final int COL_XS = 11;                   //现手
		public static  final int COL_QRSD = 12;					//涨跌
		public static  final int COL_ZAF = 14;					//涨跌幅
		public static  final int COL_ZEF = 15;					//振幅
		public static  final int COL_ZRSP = 2;                  //昨收
		public static  final int COL_JRKP = 3;                  //今开
		public static  final int COL_ZGCJ = 4;                  //最高；
		public static  final int COL_ZDCJ = 5;                  //最低
		public static  final int COL_ZJCJ = 6;                  //最新
		public static  final int COL_ZQJC = 1;                  //证券简称
		public static  final int COL_SYL = 17;					//市盈率
		public static  final int COL_LP = 19;					//内盘
		public static  final int COL_WP = 20;					//外盘
		public static  final int COL_LIANGB = 35;				//量比
		public static  final int COL_HSL = 36;					//换手率
		public static  final int COL_LTGB = 37;					//流通股本
		public static  final int COL_LTSZ = 38;					//流通市值
		public static  final int COL_ZSZ = 39;					//总市值
		public static  final int COL_ZGB = 52;					//总股本
		public static  final int COL_MGSY = 83;					//每股收益
		public static  final int COL_MGJZC = 85;				//每股净资产
		public static  final int COL_QH_JSJ = 89;				//结算价
		public static  final int COL_QH_ZC = 107;				//总仓
		public static  final int COL_SJING = 110;			    //市净率
		public static  final int COL_JJ_JZ = 168;				//基金净值
		public static  final int COL_JJ_LJJZ = 169; 			//基金累计净值
		public static  final int COL_JJ_WFSY = 170;				//基金万份收益
		public static  final int COL_JJ_7DSYL = 171;			//基金7日收益率
		public static  final int COL_HG_VALUE = 172;			//回购价值
		public static  final int COL_HG_YVALUE = 173;			//回购收益率
		public static  final int COL_HK_INTE  = 100;			//行权价
		
		public static  final int	COL_BJL1 = 23;				//买价量1
		public static  final int	COL_SJL1 = 24;				//卖价量1
		public static  final int	COL_BJ1 = 25;				//买价1
		public static  final int	COL_SJ1 = 26;				//卖价1
		
		/**
		 * These ids are served from fields shared with other columns: COL_UPNUM prints mBuyv1 and
		 * COL_DOWNNUM prints mSellv1, the same as COL_BJL1 and COL_SJL1.
		 */
		public static  final int	COL_UPNUM	 = 1001;		//旧版上涨家数
		public static  final int	COL_DOWNNUM	 = 1002;		//旧版下跌家数
		public static  final int	COL_BELONGHY	 = 1003;		//所属行业
		public static  final int    COL_HYZAF  = 1004;          //行业涨幅
		
		
		public int mSetcode = 0;				//市场 
		public String mstrCode = "";			//代码
		public String mstrName = "";			//名称
		
		public double mClose = 0.0;				//昨收
		public double mOpen = 0.0;				//今开
		public double mMax = 0.0;				//最高
		public double mMin = 0.0;				//最低
		public double mNow = 0.0;				//最新
		public int mVol = 0;				//成交量
		public double mLb = 0.0;				//量比
		public double mAmount = 0.0;			//成交额
		public int mInside = 0;					//内盘
		public int mOutside = 0;				//外盘
		public double mZGB = 0.0;				//总股本
		public double mActivecapital = 0.0;		//流通股本
		public double mMGSY = 0.0;				//每股收益
		public double mMGJZC = 0.0;				//每股净资产
		public double mLead = 0.0;				//领先指标
		public double mZSZ = 0.0;				//总市值
		public double mSYL = 0.0;				//市盈率
		
		public double mBuyp1 = 0.0;				//买一
		public double mSellp1 = 0.0;			//卖一
		public int mHqDate = 0;					//行情日期	
		public int mHqTime = 0;					//行情时间
		public int mPreVolInStock = 0;			//期货昨仓
		public int mVolInStock = 0;				//期货持仓
		public double mClearPrice = 0.0;		//期货结算价
		
		public int mBuyv1 = 0;					//买一量
		public int mSellv1 = 0;					//卖一量
		public int mNowvol = 0;					//现手
		public double mHSL = 0.0;				//换手率
		public int mBelonghy = 0;				//所属行业
		public double mHYZAF = 0.0;				//行业涨幅
		
		public int mFlag = 0;
		public int mXsFlag = 0;					//小数位数
		
		/**
		 * Parses at once, so every field is set when the constructor returns; on unparseable input
		 * all fields keep their initial values.
		 */
		public tdxHqggInfo(String szJsonInfo)
		{
			LoadJsonInfo(szJsonInfo);
		}
		
		//获取涨跌标志
		public int GetUpFlag()
		{
			// Returns 0 when the latest price is within 0.0001 of zero, else 1 or -1 by the sign
			// of the gap to yesterday's close, with the same 0.0001 dead band; e.g. now 10.5 and
			// close 10.0 give 1, now 10.00005 and close 10.0 give 0.
			int nUpFlag = 0;
			if (mNow < 0.0001 && mNow > -0.0001)
				return nUpFlag;
			double fGap = mNow - mClose;
			if (fGap > 0.0001)
				nUpFlag = 1;
			else if (fGap < -0.0001)
				nUpFlag = -1;
			return nUpFlag;
		}
		
		public void LoadJsonInfo(String szJsonInfo)
		{
			try {
				// Only this constructor can throw, so a parse failure leaves every field
				// untouched; the opt* reads after it never throw, with missing int keys reading as
				// 0 and missing double keys as NaN under org.json.
				JSONObject theJson = new JSONObject(szJsonInfo);
				mSetcode = theJson.optInt("setcode");
				mstrCode = theJson.optString("Code");
				mstrName = theJson.optString("Name");
				mClose = theJson.optDouble("Close");
				mOpen= theJson.optDouble("Open");
				mMax = theJson.optDouble("Max");
				mMin = theJson.optDouble("Min");
				mNow = theJson.optDouble("Now");
				mVol = theJson.optInt("Vol");
				mLb = theJson.optDouble("LB");
				mAmount = theJson.optDouble("Amount");
				mInside = theJson.optInt("Inside");
				mOutside = theJson.optInt("Outside");
				
				mZGB = theJson.optDouble("ZGB");
				mActivecapital = theJson.optDouble("Activecapital");
				mMGSY = theJson.optDouble("MGSY");
				mMGJZC = theJson.optDouble("MGJZC");
				mLead = theJson.optDouble("Lead");
				mZSZ = theJson.optDouble("ZSZ");
				mSYL = theJson.optDouble("SYL");
				
				mBuyp1 = theJson.optDouble("Buyp1");
				mSellp1 = theJson.optDouble("Sellp1");
				mHqDate = theJson.optInt("HqDate");
				mHqTime = theJson.optInt("HqTime");
				mPreVolInStock = theJson.optInt("PreVolInStock");
				mVolInStock = theJson.optInt("VolInStock");
				// The settlement price is read as a double so any fraction is kept; a missing
				// key gives 0.
				mClearPrice = theJson.optDouble("ClearPrice", 0.0);
				
				mBuyv1 = theJson.optInt("Buyv1");
				mSellv1 = theJson.optInt("Sellv1");
				mNowvol = theJson.optInt("Nowvol");
				mHSL = theJson.optDouble("HSL");
				
				mBelonghy  = theJson.optInt("Belonghy");
				mHYZAF = theJson.optDouble("HYZAF");
				
				mFlag = theJson.optInt("Flag");
				mXsFlag = theJson.optInt("XsFlag");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Builds the display text and color for one column from the fields loaded by LoadJsonInfo;
		 * cases that set no color keep the default set first.
		 */
		public Bundle GetValueByColId(int nColId)
		{
			// This is the outer view's single Bundle, so each call overwrites the previous result;
			// callers must read the value and color before calling again.
			Bundle theData = mResultData;
			theData.putString(KEY_VALUE, "");
			// Default result: empty text and the neutral color GetCmpColor(0, 0), kept for unknown
			// column ids.
			theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
			
			switch(nColId)
			{
			case COL_ZQJC:
				theData.putString(KEY_VALUE, mstrName);
				break;
			case COL_ZRSP:
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mClose, mXsFlag));
				break;
			case COL_JRKP:
				{
					// A zero open, as before the first trade, is still printed but colored
					// neutrally instead of being compared with yesterday's close; the high, low
					// and latest cases below follow the same pattern.
					if (mOpen < 0.0001)
					{
						theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mOpen, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mOpen, mClose));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mOpen, mXsFlag));
				}
				break;
			case COL_ZGCJ:
				{
					if (mMax < 0.0001)
					{
						theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMax, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mMax, mClose));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMax, mXsFlag));
				}
				break;
			case COL_ZDCJ:
				{
					if (mMin < 0.0001)
					{
						theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMin, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mMin, mClose));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMin, mXsFlag));
				}
				break;
			case COL_ZJCJ:
				{
					if (mNow < 0.0001)
					{
						theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mNow, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mNow, mClose));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mNow, mXsFlag));
				}
				break;
			case COL_CJL:			//成交量
				theData.putString(KEY_VALUE, tdxMiscUtil.MakeVol3(mVol));
				break;
			case COL_CJJE:			//成交金额	
				theData.putString(KEY_VALUE, tdxMiscUtil.AnalMoney(mAmount, 1));
				break;
			case COL_XS:			//现手
				theData.putString(KEY_VALUE, tdxMiscUtil.MakeVol3(mNowvol));
				break;
			// Shows the signed change from yesterday's close; e.g. bid and ask both 8.5 with no
			// trade and close 8.0 give dCur 8.5 and a change of 0.5.
			case COL_QRSD:		//昨收差
				{
					double dCur = mNow;
					// With no trade yet but an equal nonzero bid and ask, that price stands in as
					// the current price, both for the zero test below and for the printed change.
					if (mNow < 0.0001 && mSellp1 > 0.0001 && Math.abs(mBuyp1 - mSellp1) < 0.0001 && mBuyp1 > 0.0001 && mSellp1 > 0.0001)
					{
						dCur = Math.max(mBuyp1, mSellp1);
					}

					if (dCur < 0.0001)
					{
						theData.putInt(KEY_COLOR, GetCmpColor(0, 0));
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXswsWithSign(0.0, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(dCur - mClose, 0));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXswsWithSign(dCur - mClose, mXsFlag));
				}
				break;
			// Percent change from yesterday's close; e.g. close 10 and current 10.5 give (0.5 *
			// 100) / 10 = 5, formatted with 2 as the digit count and "%" appended.
			case COL_ZAF:		//涨跌幅
				{
					double dCur = mNow;
					if (mNow < 0.0001 && mSellp1 > 0.0001 && Math.abs(mBuyp1 - mSellp1) < 0.0001 && mBuyp1 > 0.0001 && mSellp1 > 0.0001)
					{
						dCur = Math.max(mBuyp1, mSellp1);
					}
					// A zero close would divide by zero and a zero current price has no meaning,
					// so either prints zero with the default color.
					if (mClose < 0.0001 || dCur < 0.0001)
					{
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXswsWithSign(0.0, 2) + "%");
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(dCur - mClose, 0));
					double fZaf = (dCur - mClose) * 100. / mClose;
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXswsWithSign(fZaf, 2) + "%");
				}
				break;
			case COL_LIANGB:		//量比
				theData.putInt(KEY_COLOR, GetCmpColor(mLb, 1));
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mLb, mXsFlag));
				break;
			// Amplitude is the day's range over yesterday's close; e.g. high 10.8, low 9.9 and
			// close 10 give 0.9 * 100 / 10 = 9. The color comes from the latest price's change,
			// not from the range.
			case COL_ZEF:			//振幅
				if (mClose < 0.0001 || mNow < 0.0001)
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(0.0, 2) + "%");
					break;
				}
				theData.putInt(KEY_COLOR, GetCmpColor(mNow - mClose, 0));
				double dZaf = (mMax - mMin) * 100. / mClose;
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(dZaf, 2) + "%");
				break;
			case COL_HSL:	//换手率
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mHSL, mXsFlag) + "%");
				break;
			case COL_LTGB:	//流通股本
			{
				double ft = mActivecapital;
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(ft, mXsFlag));
			}
			break;
			case COL_LTSZ:	//流通市值
			{
				// Float value is the share count times the latest price, or times yesterday's
				// close when there is no trade yet.
				if (0.0001 < mNow)
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.AnalMoney(mNow * mActivecapital, 10000));	
				}
				else
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.AnalMoney(mClose * mActivecapital, 10000));
				}
			}
			break;
			case COL_ZSZ:	//总市值
				theData.putString(KEY_VALUE, tdxMiscUtil.AnalMoney(mZSZ, 1));
				break;
			case COL_ZGB:	//总股本
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mZGB, mXsFlag));
				break;
			case COL_MGSY:	//每股收益
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMGSY, mXsFlag));
				break;
			case COL_MGJZC:	//每股净资产
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mMGJZC, mXsFlag));
				break;
			case COL_SYL:	//市盈率
				// For a market code above 1 this column prints the holding volume mVolInStock
				// instead of mSYL.
				if (mSetcode > 1)
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mVolInStock*1.0, mXsFlag));
				}
				else
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mSYL, mXsFlag));
				}
				break;
			case COL_LP:		//内盘
				theData.putString(KEY_VALUE, "" + mInside);
				break;
			case COL_WP:		//外盘
				theData.putString(KEY_VALUE, "" + mOutside);
				break;
			case COL_QH_JSJ:	//结算价
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mClearPrice, mXsFlag));
				break;
			// Prints mClearPrice with a fixed digit count of 3 instead of mXsFlag.
			case COL_HK_INTE:
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mClearPrice, 3));
				break;
			case COL_QH_ZC:	//总仓
			{
				// Difference between today's and yesterday's holding volume; e.g. 1200 and 1000
				// give 200, negative when holdings fell.
				int nZc = mVolInStock - mPreVolInStock;
				theData.putString(KEY_VALUE, nZc + "");
			}
			break;
			case COL_JJ_JZ:	//基金净值
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mNow, mXsFlag));
				break;
			case COL_JJ_LJJZ:	//基金累计净值
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mLead, mXsFlag));
				break;
			case COL_JJ_WFSY://基金万份收益
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mLead, mXsFlag));
				break;
			case COL_JJ_7DSYL://基金7日年化收益率
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mNow, mXsFlag));
				break;
			case COL_SJING:			//市净率
			{
				// Uses the latest price, falling back to yesterday's close before the first trade;
				// e.g. price 12 and net assets per share 4 give 3. Zero is printed when either
				// value is at most 0.001.
				double jg = mNow;
				if (jg < 0.001)
				{
					jg = mClose;
				}
				if (jg > 0.001 && mMGJZC > 0.001)
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(jg/mMGJZC, 2));
				}
				else
				{
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(0.0, 2));
				}
			}
			break;
			case COL_HG_VALUE://回购价值
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mNow, mXsFlag));
				break;
			case COL_HG_YVALUE://回购收益率
				theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mClose, mXsFlag));
				break;
				case COL_SJ1:
				{
					// Zero ask or bid prices print as zero in the default color.
					if (mSellp1 < 0.0001)
					{
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(0.0, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mSellp1, mClose));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mSellp1, mXsFlag));
				}
				break;
				case COL_SJL1:
					theData.putString(KEY_VALUE, "" + mSellv1);
					break;
				case COL_BJ1:
				{
					if (mBuyp1 < 0.0001)
					{
						theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(0.0, mXsFlag));
						break;
					}
					theData.putInt(KEY_COLOR, GetCmpColor(mBuyp1 - mClose, 0));
					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mBuyp1, mXsFlag));
				}
				break;
				case COL_BJL1:
					theData.putString(KEY_VALUE, "" + mBuyv1);
					break;
				case COL_UPNUM:
					theData.putString(KEY_VALUE, "" + mBuyv1);
					break;
				case COL_DOWNNUM:
					theData.putString(KEY_VALUE, "" + mSellv1);
					break;
				// Turns the industry id into its name through the outer view's industry table for
				// this market.
				case COL_BELONGHY:
					theData.putString(KEY_VALUE, nTdxBreedconst.GetHyByID(mBelonghy, mSetcode));
					break;
				case COL_HYZAF:
				{
					// Industry change is cast to float and compared with 0 within 0.0001: negative
					// uses the "Down" color, positive the "Up" color, and anything in between
					// opaque white.
					float hyval = (float)mHYZAF;
					float orval = 0;

					int nUpColor = tdxColorSetV2.getInstance().GetGGKColor("Up");
					int nDownColor = tdxColorSetV2.getInstance().GetGGKColor("Down");
					int nNormalColor = 0xFFFFFFFF;
					if (hyval - orval < -0.0001)
					{
						theData.putInt(KEY_COLOR, nDownColor);
					}
					else if (hyval - orval > 0.0001)
					{
						theData.putInt(KEY_COLOR, nUpColor);
					}
					else
					{
						theData.putInt(KEY_COLOR, nNormalColor);
					}

					theData.putString(KEY_VALUE, tdxMiscUtil.GetFloatStringByXsws(mHYZAF, mXsFlag) + "%");

				}
				break;
			}
			
			// Same Bundle instance on every call; see the note at its first use above.
			return theData;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	private static final int JAMSG_SETSTKINFO       = 1;
	/**
	 * Message ids passed to OnViewNotify and received in onNotify: SETSTKINFO carries the code
	 * request, SETHQGGINFO carries the JSON snapshot, REFRESHHQ asks for a refresh.
	 */
	private static final int JAMSG_SETHQGGINFO		= 2;
	private static final int JAMSG_REFRESHHQ		= 3;
	
	/**
	 * mBreedType starts as "AGG", but mTdxBreedHq stays null until SetBreedType is called.
	 */
	private String mBreedType = "AGG";
	private String  mstrZqdm = "";
	private int mSetcode = 0;
	private mobileZsggTopView mZsggTopView;
	/**
	 * Shared result Bundle for every tdxHqggInfo of this view; it is created in the constructor,
	 * before any snapshot exists.
	 */
	Bundle mResultData = null;
	private tdxHqggInfo mCurHqggInfo;
	private RelativeLayout mLayout;
	private tdxBreedconstUtil nTdxBreedconst;
	private tdxBreedHqUtil.tdxBreedHq mTdxBreedHq; 
	private tdxBreedHqUtil mTdxBreedHqUtil = new tdxBreedHqUtil();
	
	public UIMobileZsHqggTop(Context context) 
	{
		super(context);
		// Loads the breed table before SetBreedType looks up a breed in it.
		mTdxBreedHqUtil.LoadBreedHq();
		mNativeClass = "CUIZsHqggTopView";
		mZsggTopView = new mobileZsggTopView(context);
		mZsggTopView.SetHqggTopHqClickListener(new mobileZsggTopView.OnHqggTopHyClickListener() {
			@Override
			public void onClickHqZone()
			{
				if (mCurHqggInfo != null)
				{
					// Runs only after a snapshot has arrived; nothing is sent when the industry id
					// has no board code or the code is empty.
					String strBkCode = nTdxBreedconst.GetBkCodeByID(mCurHqggInfo.mBelonghy, mCurHqggInfo.mSetcode);
					if (strBkCode != null && strBkCode.length() > 0)
					{
						String strName = nTdxBreedconst.GetHyByID(mCurHqggInfo.mBelonghy, mCurHqggInfo.mSetcode);
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("BKZSSUB");
						// Name goes in before code, so the receiver gets the parameters in that
						// order.
						theCallBackMsg.SetParam(strName);
						theCallBackMsg.SetParam(strBkCode);
						mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}
				}
			}
		});
		// Created after the click listener is set up; the listener does not touch it until the
		// user taps, which is after construction.
		nTdxBreedconst = new tdxBreedconstUtil();
		mResultData = new Bundle();
	}
		
	@Override
	public View InitView(Handler mhandle, Context context)
	{
		super.InitView(mhandle, context);
		// Shows the layout owned by mZsggTopView, so the constructor must have built that view
		// before this runs.
		mLayout = (RelativeLayout)mZsggTopView.GetShowView();
		SetShowView(mLayout);
		return mLayout;
	}
	
	public void SetBreedType(String szBreedType)
	{
		mBreedType = szBreedType;
		// Looks up the breed configuration for the new type and pushes it to the header view at
		// once.
		mTdxBreedHq = mTdxBreedHqUtil.GetBreedHqByBreedType(mBreedType);
		mZsggTopView.SetTdxBreedHq(mTdxBreedHq);
	}
	
	public void SetCodeInfo(String szCode, int nSetcode)
	{
		mstrZqdm = szCode;
		mSetcode = nSetcode;
		//请求行情数据
		tdxParam theReqParam = new tdxParam();
		// Slot 0 holds the code and slot 1 the market as text; both are sent with
		// JAMSG_SETSTKINFO.
		theReqParam.setTdxParam(0, 3, mstrZqdm);
		theReqParam.setTdxParam(1, 0, "" + mSetcode);
		OnViewNotify(JAMSG_SETSTKINFO, theReqParam);
	}
	
	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		// Refresh carries no parameters; it reuses the code and market already sent.
		OnViewNotify(JAMSG_REFRESHHQ, null);
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	@Override
	public int onNotify(int notifyid, tdxParam actionParam, long culongPtr) 
	{
		switch(notifyid)
		{
		case JAMSG_SETHQGGINFO:
			{
				// Slot 0 holds the JSON snapshot; a new tdxHqggInfo replaces the old one instead
				// of updating it.
				String szHqggInfo = actionParam.getParamByNo(0);
				mCurHqggInfo = new tdxHqggInfo(szHqggInfo);
				// View update and OnSetHqDataOver are queued on the app-wide handler, so they run
				// on that handler's thread, while onSetHqData below is called directly on the
				// calling thread.
				tdxAppFuncs.getInstance().GetHandler().postAtTime(new Runnable()
				{
					@Override
					public void run() {
						mZsggTopView.SetTdxHqggInfo(mCurHqggInfo);
						if (mOnSetHqDataListener != null)
							mOnSetHqDataListener.OnSetHqDataOver();
					}
				}, 100);
		
				if (mOnSetHqDataListener != null)
					mOnSetHqDataListener.onSetHqData(mCurHqggInfo);
			}
			break;
		}
		// Each id, handled or not, is also passed to the base class.
		return super.onNotify(notifyid, actionParam, culongPtr);
	}
	
	public void ResetHqData()
	{
		// Re-sends the last snapshot without reparsing it; nothing happens before the first
		// snapshot or without a listener.
		if(null != mOnSetHqDataListener && null != mCurHqggInfo)
		{
			mOnSetHqDataListener.onSetHqData(mCurHqggInfo);
		}
	}
	
	public int GetCmpColor(double v1, double v2)
	{
		// Returns opaque white whatever the arguments, so every color set through it in
		// GetValueByColId is the same.
		return 0xFFFFFFFF;
	}
	
	/**
	 * A single listener; each SetHqDataListener call replaces the previous one, and null turns
	 * notifications off.
	 */
	private OnSetHqDataListener mOnSetHqDataListener;
	public void SetHqDataListener(OnSetHqDataListener listener)
	{
		mOnSetHqDataListener = listener;
	}
}
