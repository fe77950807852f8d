/*
 * Reads an XML config file from the user path into two in-memory lists of records, one of
 * tdxTjxgInfo and one of tdxLccpInfo, and exposes each list by count and by index. The constructor
 * creates both lists and, when asked, calls LoadTjxgInfo. LoadTjxgInfo opens the file only if it
 * exists and hands the stream to LoadPyxgCfgInfo. That parser walks start tags: a tjxgitems or
 * lccpitems tag sets which kind of record later item tags produce, and each item is appended to
 * the matching list. ClearData empties both lists, and no method removes single entries.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchGgDialogV2Util {
	protected Context mContext;
	
	/**
	 * Values for nTypeFlag in LoadPyxgCfgInfo; its starting value 0 matches neither, so item tags
	 * seen before any section tag are skipped.
	 */
	private static final int ID_TJXG = 1;//条件选股
	private static final int ID_LCCP = 2;//历次出品
	protected ArrayList<tdxTjxgInfo> mListTjxgInfo;
	protected ArrayList<tdxLccpInfo> mListLccpInfo;
	
	/**
	 * Returned unchanged by GetTjxgColNum; nothing in this class sets it to another value.
	 */
	protected int mColNum = 4;//条件选股 列数
	
	public class tdxLccpInfo
	{
		public String mszName;
		public String mszDate;
		public String mszUrl;

		public tdxLccpInfo()
		{
			mszName = "";//名称
			mszDate = "";//时间
			mszUrl  = "";//地址
		}
		
	}
	
	public class tdxTjxgInfo
	{
		public String mszName;//名称
		public String mDomain;
		public String mHostType;
		public String mSortColId;
		public String mSortType;
		public String mMask;
		public String mShowNum;

		public tdxTjxgInfo()
		{
			mszName = "";//名称
			// These defaults last only for records built in code; LoadPyxgCfgInfo overwrites each
			// field with its attribute value, which XmlPullParser returns as null when that
			// attribute is absent.
			mDomain = "6";
			mHostType = "0";
			mSortColId = "0";
			mSortType = "1";
			mMask = "0";
			mShowNum = "10";
		}
	}
	
	
	
	
	/**
	 * With bLoadFile false both lists start empty until LoadTjxgInfo is called; each load appends
	 * to the lists without clearing them first.
	 */
	public SearchGgDialogV2Util(Context context,boolean bLoadFile) {
		mContext = context;

		mListTjxgInfo = new ArrayList<>();
		mListLccpInfo = new ArrayList<>();
		
		if(bLoadFile)
		{
			LoadTjxgInfo();
		}
	}
	public void ClearData()
	{
		if(mListTjxgInfo != null)
		{
			mListTjxgInfo.clear();
		}
		if(mListLccpInfo != null)
		{
			mListLccpInfo.clear();
		}
	}
	
	public int GetTjxgColNum()
	{
		return mColNum;
	}
	public int GetTjxgInfoNum()
	{
		return mListTjxgInfo.size();
	}

	/**
	 * Returns null instead of throwing for an index out of range, e.g. 3 on a list of 3 entries.
	 */
	public tdxTjxgInfo GetTjxgInfoByIndex(int nNo)
	{
		tdxTjxgInfo theTjxgInfo = null;

		if(nNo >= 0 && nNo < mListTjxgInfo.size())
		{
			theTjxgInfo = mListTjxgInfo.get(nNo);
		}

		return theTjxgInfo;
	}
	
	public int GetLccpInfoNum()
	{
		return mListLccpInfo.size();
	}

	public tdxLccpInfo GetLccpInfoByIndex(int nNo)
	{
		tdxLccpInfo theLccpInfo = null;

		if(nNo >= 0 && nNo < mListLccpInfo.size())
		{
			theLccpInfo = mListLccpInfo.get(nNo);
		}

		return theLccpInfo;
	}
	
	public void LoadTjxgInfo() 
	{
		String szFileName = "syscfg/pyxg_tjxg.xml";
		InputStream stream;

		// If the file is missing the lists are left as they were; parse and read errors are
		// printed and swallowed, so records appended before the error stay in the lists.
		if(tdxStaticFuns.isExist(tdxAndroidCore.GetUserPath()+szFileName))
		{
			try 
			{
				stream = new FileInputStream(tdxAndroidCore.GetUserPath()+szFileName);
				LoadPyxgCfgInfo(stream);
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	private void LoadPyxgCfgInfo(InputStream stream) throws XmlPullParserException, IOException 
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, "UTF-8");
		int nTypeFlag = 0;
		
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) 
		{
			String szName;
			switch (event) 
			{
			case XmlPullParser.START_TAG:
				szName = parser.getName();
				// End tags are not handled, so the last section tag seen decides which list every
				// later item goes to.
				if (szName.equals("tjxgitems")) 
				{
					nTypeFlag = ID_TJXG;
				} 
				else if (szName.equals("lccpitems")) 
				{
					nTypeFlag = ID_LCCP;
				} 
				else if (szName.equals("item")) 
				{
					if (nTypeFlag == ID_TJXG)
					{
						tdxTjxgInfo theTjxgInfo = new tdxTjxgInfo();
						theTjxgInfo.mszName = parser.getAttributeValue(null, "Name");
						theTjxgInfo.mDomain = parser.getAttributeValue(null, "Domain");
						theTjxgInfo.mHostType = parser.getAttributeValue(null, "HostType");
						theTjxgInfo.mSortColId = parser.getAttributeValue(null, "SortColID");
						theTjxgInfo.mSortType = parser.getAttributeValue(null, "SortType");
						theTjxgInfo.mMask = parser.getAttributeValue(null, "Mask");
						theTjxgInfo.mShowNum = parser.getAttributeValue(null, "ShowNum");
						mListTjxgInfo.add(theTjxgInfo);
					}
					else if (nTypeFlag == ID_LCCP)
					{
						tdxLccpInfo theLccpInfo = new tdxLccpInfo();
						theLccpInfo.mszName = parser.getAttributeValue(null, "Name");
						theLccpInfo.mszDate = parser.getAttributeValue(null, "Date");
						theLccpInfo.mszUrl = parser.getAttributeValue(null, "Url");
						mListLccpInfo.add(theLccpInfo);
					}
				}
				break;

			default:
				break;
			}

			// next() moves to the following event; text, end tags and other events pass through
			// the default branch unused.
			event = parser.next();
		}
	}

}
