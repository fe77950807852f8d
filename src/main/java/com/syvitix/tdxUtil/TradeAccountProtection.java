/*
 * Masks account strings by swapping a run of characters for asterisks. The singleton reads the
 * start position and star count once from configuration, and getProtectedAccount uses them behind
 * an on/off switch, caching each masked result by its input. getProtectedText takes the position
 * and count on each call instead, and can keep only a chosen tail after the stars.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.HashMap;

public class TradeAccountProtection
{
	/**
	 * Created on the first getInstance call and reused afterwards; the constructor does not use
	 * the context it receives.
	 */
	private static TradeAccountProtection mUtil;

	private HashMap<String, String> mAccountMap;
	private boolean mbNeedProtect = true;

	private int mStarPos = 0;
	private int mStarNum = 0;
	
	private TradeAccountProtection(Context context)
	{
		mStarPos = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCSTARPOS", 0);
		mStarNum = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYACCSTARNUM", 0);
	}

	public static TradeAccountProtection getInstance(Context context)
	{
		if(mUtil == null)
		{
			mUtil = new TradeAccountProtection(context);
		}
		return mUtil;
	}
	
	public void setNeedProtect(boolean needProtect)
	{
		mbNeedProtect = needProtect;
	}
	
	public boolean getNeedPeotect()
	{
		return mbNeedProtect;
	}

	public String getProtectedAccount(String accountStr)
	{
		// With masking off or a star count of zero, the input comes back unchanged, null included,
		// before any emptiness check.
		if(mbNeedProtect == false || mStarNum == 0)
		{
			return accountStr;
		}
		if (TextUtils.isEmpty(accountStr))
		{
			return "";
		}
		
		// The cache map is created on the first call that gets this far; later calls return a
		// cached masked string if one exists for the same input.
		if(null == mAccountMap)
		{
			mAccountMap = new HashMap<String, String>();
		}
		else
		{
			String getStr = mAccountMap.get(accountStr);
			if(!TextUtils.isEmpty(getStr))
			{
				return getStr;
			}
		}
		
		// The starred run must end before the last character. With position 3 and count 4,
		// "12345678" (length 8) passes because 7 > 7 is false and becomes "123****8"; a
		// 7-character input gives 7 > 6 and is returned unmasked.
		if(mStarPos > accountStr.length()-1 || mStarPos+mStarNum > accountStr.length()-1)
		{
			return accountStr;
		}
		
		StringBuilder sb = new StringBuilder(accountStr.substring(0, mStarPos));
		for(int i=0;i<mStarNum;++i)
		{
			sb.append("*");
		}
		sb.append(accountStr.substring(mStarPos+mStarNum, accountStr.length()));
		String resultStr = sb.toString();
		mAccountMap.put(accountStr, resultStr);
		return resultStr;
	}
	
	public String getProtectedText(String inputText, int nStartPos, int nNum)
	{
		return getProtectedText(inputText, nStartPos, nNum, 0);
	}
	
	public String getProtectedText(String inputText, int nStartPos, int nNum, int nLastPos)
	{
		// The same rule applies here: if start plus count reaches the length, or the text is
		// empty, the input is returned unchanged.
		if(TextUtils.isEmpty(inputText) || nStartPos < 0 || nNum <= 0 || nStartPos >= inputText.length() || nStartPos+nNum >= inputText.length())
		{
			return inputText;
		}
		
		StringBuilder sb = new StringBuilder(inputText.substring(0, nStartPos));
		for(int i=0;i<nNum;++i)
		{
			sb.append("*");
		}
		// A positive nLastPos keeps only that many trailing characters, so any text between the
		// stars and that tail is dropped. For "13812345678", start 3, count 4 and last 2, the
		// result is "138****78".
		if(nLastPos > 0 && nLastPos < inputText.length())
		{
			sb.append(inputText.substring(inputText.length()-nLastPos, inputText.length()));
		}
		else
		{
			sb.append(inputText.substring(nStartPos+nNum, inputText.length()));
		}

		return sb.toString();
	}
}
