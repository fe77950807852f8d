/*
 * Builds and queries a tree of screen-configuration items read from XML DOM elements.
 * LoadItemInfoByElment copies one element's attributes into fields, inherits the color domain,
 * size domain and tool list from the parent, registers the item in a shared ID map, and then
 * recurses into child elements through LoadChildElement. The many Is* predicates classify an item
 * by its Template, Type, RunTag or ID, and GetCreateViewID uses several of them to pick a view ID.
 * RunParam is a semicolon-separated list of key:value pairs that getRunParamValue searches for
 * flags such as PerLoad, Resident, Trade and PageID. GetTipsCont resolves tip placeholders, partly
 * through app modules and partly through an asynchronous call.
 */
package com.syvitix.FrameCfg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.syvitix.AndroidCore.UIViewManage;

public class tdxItemInfo {
	public static final String ID_ZX = "ZX";
	public static final String ID_ZHGL = "ZHGL";
	public static final String ID_SIDE = "Side";
	public static final String ID_Trade = "Trade";
	public static final String ID_HQ = "HQ";
	public static final String ID_GrzxHead = "GrzxHead";
	public static final String ID_GrzxCenter = "GrzxCenter";
	public static final String ID_GrzxBottom = "GrzxBottom";	
	public static final String ID_DYTS = "DYTS";
	public static final String ID_XGMM = "XGMM";
	public static final String ID_Group = "Group";
	public static final String ID_XGXJH = "XGXJH";
	
	/**
	 * The type predicates further down compare the Type attribute against these values; Weex,
	 * Cordova and Flutter ignore case, and the others must match exactly.
	 */
	public static final String TYPE_COMMAND = "Command";
	public static final String TYPE_OEMCOMMAND = "OemCommand";
	public static final String TYPE_SEGMENT = "Segment";
	public static final String TYPE_NOTE = "Note";
	public static final String TYPE_NULL = "NULL";
	public static final String TYPE_MORE = "More";
	public static final String TYPE_EDIT = "Edit";
	public static final String TYPE_TOOL = "Tool";
	public static final String TYPE_HQGGTool = "HQGGTool";
	public static final String TYPE_NATIVE = "Native";
	public static final String TYPE_NETURL = "NetURL";
	public static final String TYPE_LOCALURL = "LocalURL";
	public static final String TYPE_JYURL = "JyURL";
	public static final String TYPE_GGURL = "GGURL";
	public static final String TYPE_WEBZDYBTN = "WebZdyBtn";
	public static final String TYPE_X5Webview = "X5Webview";
	public static final String TYPE_WEEX = "Weex";
	public static final String TYPE_CORDOVA = "Cordova";
	public static final String TYPE_FLUTTER = "Flutter";

	/**
	 * IsJyTab accepts only the Credit and Stock IDs, while IsJyList also accepts the QQ ID.
	 */
	public static final String FIXID_TradeCredit = "Trade.Credit";
	public static final String FIXID_TradeStock = "Trade.Stock";
	public static final String FIXID_TradeGGQQ = "Trade.QQ";
	public static final String FIXID_TradeMNJY = "Trade.MNJY";

	public static final String TOOL_JYDROPLIST = "JyDropList";
	public static final String TOOL_JYYHYE = "JyYhye";
	public static final String TOOL_HqGGCache = "HqggCache";
	public static final String TOOL_HqggSwitch = "HqggSwitch";
	public static final String TOOL_HQTab0 = "HQTab_0";
	public static final String TOOL_HQTab1 = "HQTab_1";
	public static final String TOOL_HQGGTitle = "HQGGTitle";
	public static final String TOOL_HOMETITLE = "HomeTitle";
	public static final String TOOL_BACK = "Back";
	public static final String Tool_Close = "Close";
	public static final String TOOL_Title = "Title";
	public static final String TOOL_ZXGBig = "ZXGBig";
	public static final String TOOL_ZXGEdit = "ZXGEdit";
	public static final String TOOL_ZXGEditOver = "ZXGEditOver";
	public static final String TOOL_ZXGChangeFz = "ZXGFz";
	public static final String TOOL_TitleIm = "TitleIm";
	public static final String TOOL_DYZX_DELETE = "DyzxDelete";
	public static final String TOOL_ReFresh = "ReFresh";
	public static final String TOOL_Scan = "Scan";
	public static final String TOOL_Share = "Tool_Share";
	public static final String TOOL_Find = "Find";
	public static final String TOOL_FindFzStk = "FindFzStk";
	public static final String TOOL_YHTDLZC = "YhtRegister";
	public static final String TOOL_Grzx = "Grzx";
	public static final String TOOL_More = "More";
	public static final String TOOL_DYZXSET = "DyzxSet";
	public static final String TOOL_WEB_ZXSET = "XxzxZxSet";
	public static final String TOOL_LEVEL_SWITCH = "LevelSwitch";
	public static final String TOOL_WDSCEDIT = "WdscEdit";
	public static final String TOOL_XXZXEDIT = "XxzxEdit";
	public static final String TOOL_FRAMESEC = "FrameSec";
	public static final String TOOL_FRAMESEC3 = "FrameSec3";
	public static final String TOOL_TRADEINFO = "TradeInfo";
	public static final String TOOL_Jump2FM = "Jump2FM";
	public static final String TOOL_OEMZDY = "Oemzdy";
	public static final String TOOL_CHANGETRADEACC = "ChangeTradeAcc";
	public static final String TOOL_CHOOSEQS = "ChooseQS";
	public static final String TOOL_TOPSCBJ = "TopScbj";
	public static final String TOOL_GGMore = "GGMore";
	public static final String TOOL_SKIN = "Skin";
	public static final String TOOL_PopWebview = "XCPopWebview";

	public static final String UNIT_FRAMESEC = "FrameSec";
	public static final String UNIT_FRAMESEC3 = "FrameSec3";
	public static final String UNIT_FRAMESEC2 = "FrameSec2";

	public static final String RUNTAG_LoginOut = "LoginOut";
	public static final String RUNTAG_TXDHead = "TXDHead";
	
	/**
	 * IsHideItem treats any value other than FLAG_SHOW as hidden, not just FLAG_HIDE.
	 */
	public static final int FLAG_SHOW = 0;
	public static final int FLAG_HIDE = 1;
	
	public static final String RUMPARAM_CACHEFLAG = "CacheFlag";

	public static final String PP_URLYHTLOGINSTAT = "#UrlYhtLoginStat#";
	public static final String PP_CURSTKINFO = "#CurStkInfo#";

	/**
	 * Receives the item ID and the converted text once an asynchronous tip value arrives;
	 * GetTipsCont only uses it for the #GetXgslInfo# placeholder.
	 */
	public interface tdxTipInfoContListener {
		void onRealTipInfo(String strID,String szInfo);
	}
	/**
	 * This is a non-static inner class, so its defaults read mColorDomain from the owning item at
	 * load time; the owner's color domain must already be resolved before LoadViewLayoutParam is
	 * called.
	 */
	public class ViewLayoutParam
	{
		public String mCLR_ViewBkg = "";
		public String mCLR_RowBkg = "";
		public String mCLR_RowBkg_Sel = "";
		public String mCLR_Title = "";
		public String mCLR_SubTitle = "";
		public String mCLR_Tip = "";
		public String mCLR_SplitLine = "";
		public boolean mbHasSplitLine = false;
		public void LoadViewLayoutParam(Element theElement)
		{
			// With a null element every color stays an empty string and the split-line flag stays
			// false.
			if(theElement == null)
				return;

			// DOM getAttribute returns an empty string for a missing attribute, so each color
			// falls back to the domain plus a suffix; with the default domain "Setting" this gives
			// "Setting_BackColor".
			mCLR_ViewBkg = theElement.getAttribute("CLR_ViewBkg");
			if(mCLR_ViewBkg.isEmpty())
				mCLR_ViewBkg = mColorDomain + "_BackColor";

			mCLR_RowBkg = theElement.getAttribute("CLR_RowBkg");
			if(mCLR_RowBkg.isEmpty())
				mCLR_RowBkg = mColorDomain + "_BackColor1";

			mCLR_RowBkg_Sel = theElement.getAttribute("CLR_RowBkg_Sel");
			if(mCLR_RowBkg_Sel.isEmpty())
				mCLR_RowBkg_Sel = mColorDomain + "_BackColor1_sel";

			mCLR_Title = theElement.getAttribute("CLR_Title");
			if(mCLR_Title.isEmpty())
				mCLR_Title = mColorDomain + "_TxtColor";

			mCLR_SubTitle = theElement.getAttribute("CLR_SubTitle");
			if(mCLR_SubTitle.isEmpty())
				mCLR_SubTitle = mColorDomain + "_SubTxtColor";

			mCLR_Tip = theElement.getAttribute("CLR_Tip");
			if(mCLR_Tip.isEmpty())
				mCLR_Tip = mColorDomain + "_NoteTxtColor";

			mCLR_SplitLine = theElement.getAttribute("CLR_SplitLine");
			if(mCLR_SplitLine.isEmpty())
				mCLR_SplitLine = mColorDomain + "_DivideColor";

			// Absent gives true, "0" gives false, and any other integer gives true; a non-numeric
			// value such as "yes" also gives true through the catch.
			String HasSplitLine = theElement.getAttribute("HasSplitLine");
			if(HasSplitLine.isEmpty())
			{
				mbHasSplitLine = true;
			}
			else
			{
				try
				{
					int nSplitLine = Integer.parseInt(HasSplitLine);
					if(nSplitLine == 0)
						mbHasSplitLine = false;
					else
						mbHasSplitLine = true;
				}
				catch(Exception e)
				{
					mbHasSplitLine = true;
				}
			}
		}
	}

	public String mstrTemplate = "";
	public String mstrID = "";
	public String mstrOriginalID = "";
	public String mstrImage = "";
	public String mstrTitle = "";
	public String mstrSubTitle = "";
	public String mstrType = "";
	public String mstrRunTag = "";
	public String mstrTool = "";
	public String mstrTipInfo = "";
	public String mstrPreIf = "";
	public String mstrPreParam = "";
	/**
	 * Starts as "Setting", is then replaced by the parent's domain, and finally by this element's
	 * own ColorDomain attribute if that is present.
	 */
	public String mColorDomain = "Setting";
	public String mSizeDomain = "Setting";
	public String mstrImageRight = "img_hb";
	public String mstrRunParam = "";
	public String mstrSDXPageID = "";
	/**
	 * Read from the lowercase bottombarFlag attribute; any value above zero means HasBottomBar,
	 * and SetFrameItemFlag forces it to 1.
	 */
	public int mBottomBarFlag = 0;
	public boolean mNoTopBarFlag = false;
	public boolean mIsUseParentTool = false;
	protected boolean mIsJyType = false;
	/**
	 * Assigned only at the end of LoadItemInfoByElment, after the children have been loaded.
	 */
	public tdxItemInfo mParantItemInfo = null;
	/**
	 * Created lazily by LoadChildElement, so it stays null for leaf items.
	 */
	public ArrayList<tdxItemInfo> mChildList = null;
	public String[] mHqZonesUnit = null;
	public ViewLayoutParam mViewLayoutParam = null;
	public ArrayList<String> mHqZoneList = null;
	protected boolean mbFrameItem = false;
	protected int mHideFlag = 0;
	/**
	 * Initial text for the #GetXgslInfo# tip; GetTipsCont returns this value until the
	 * asynchronous reply overwrites it.
	 */
	public String mszXgslInfo = "今日新股";
	public View mChildView = null;
	public UIViewBase mRelativeViewBase = null;
	public Object mCallBackObject = null;
	protected boolean mbPreLoadFlag = false;
	/**
	 * Set by __SetResident; IsResident reports true once it is set, and nothing in this class
	 * clears it.
	 */
	private boolean mbSetResidentFlag = false;

	/**
	 * Comma-split tool names; duplicates are blanked in place, so positions stay stable for
	 * GetToolBarUnitByNo.
	 */
	public String[] mToolBarUnit = null;
	/**
	 * The same reference is passed unchanged to every item in a loaded subtree.
	 */
	protected tdxItemInfo mOriItemInfo;
	/**
	 * Entries in "key:value" form, split from RunParam on ';'; the field stays null when RunParam
	 * is empty.
	 */
	public String[] mRunParams = null;
	protected ITdxAppCoreInterface mAppCoreInterface;

	/**
	 * Takes the shared app core interface at construction; GetTipsCont uses it to look up the
	 * modules behind some placeholders.
	 */
	public tdxItemInfo()
	{
		if (null == mAppCoreInterface) {
			mAppCoreInterface = tdxAppFuncs.getAppCoreInInstance();
		}
	}

	/**
	 * The steps run in a required order. RunParams are split before the PerLoad check, domains are
	 * resolved before ViewLayoutParam reads them, and the tool array exists before the duplicates
	 * are removed. The item enters the map before its children load, and the children load before
	 * the frame-flag check, which looks at this item's ID and template.
	 */
	public void LoadItemInfoByElment(tdxItemInfo theFatherItemInfo,Element theElement,HashMap<String, tdxItemInfo> theMap,tdxItemInfo theOriItemInfo)
	{
		if(theElement != null)
		{
			// Both ID fields start with the same value; CopyFromOtherTdxItemInfo carries both
			// across.
			mstrID = theElement.getAttribute("ID");
			mstrOriginalID = theElement.getAttribute("ID");
			mstrImage = theElement.getAttribute("Image");
			mstrTitle = theElement.getAttribute("Title");
			mstrSubTitle = theElement.getAttribute("subTitle");
			mstrType = theElement.getAttribute("Type");
			mstrRunTag = theElement.getAttribute("RunTag");
			mstrTool = theElement.getAttribute("Tool");
			mstrTipInfo = theElement.getAttribute("TipInfo");
			mstrPreIf = theElement.getAttribute("PreIf");
			mstrTemplate = theElement.getAttribute("Template");
			mstrPreParam = theElement.getAttribute("PreParam");
			String strZones = theElement.getAttribute("Zones");
			if(strZones != null && !strZones.isEmpty())
			{
				// For example, Zones "A,B" gives ["A","B"]; an empty attribute leaves the field
				// null.
				mHqZonesUnit = strZones.split(",");
			}
			mstrRunParam = theElement.getAttribute("RunParam");
			if(mstrRunParam != null && !mstrRunParam.isEmpty()) {
				// For example, RunParam "PageID:P1;Resident:1" gives ["PageID:P1","Resident:1"],
				// which the getRunParamValue calls below depend on.
				mRunParams = mstrRunParam.split(";");
			}

			// PerLoad:1 marks the item as pre-loaded, which also makes IsResident true, and
			// registers it with the view manager during parsing.
			if (TextUtils.equals(getRunParamValue("PerLoad"),"1"))
			{
				mbPreLoadFlag = true;
				tdxAppFuncs.getInstance().GetViewManage().RegisterPreLoadItem(this);
			}
			
			// The parent's domains are inherited first, so this element's own SizeDomain and
			// ColorDomain attributes, checked next, take precedence.
			if (theFatherItemInfo != null)
			{
				SetColorDomain(theFatherItemInfo.mColorDomain);
				mSizeDomain = theFatherItemInfo.mSizeDomain;
			}
			
			String szSizeDomain = theElement.getAttribute("SizeDomain");
			if (szSizeDomain != null && !szSizeDomain.isEmpty())
			{
				mSizeDomain = szSizeDomain;
			}
			String szColorDomain = theElement.getAttribute("ColorDomain");
			if (szColorDomain != null && !szColorDomain.isEmpty())
			{
				mColorDomain = szColorDomain;
			}
			
			String szRightImage = theElement.getAttribute("ImageRight");
			if (szRightImage != null && !szRightImage.isEmpty())
			{
				mstrImageRight = szRightImage;
			}
			
			// A non-numeric value resets the flag to 0, which means shown; an empty attribute
			// keeps the default 0.
			String szHideFlag = theElement.getAttribute("HideFlag");
			if (szHideFlag != null) {
				try {
					if (!szHideFlag.isEmpty()) {
						mHideFlag = Integer.parseInt(szHideFlag);
					}
				} catch (Exception e) {
					mHideFlag = 0;
				}
			}
			String strBottomBarFlag = theElement.getAttribute("bottombarFlag");
			if (strBottomBarFlag != null) {
				try {
					if (!strBottomBarFlag.isEmpty()) {
						mBottomBarFlag = Integer.parseInt(strBottomBarFlag);
					}
				} catch (Exception e) {
					mBottomBarFlag = 0;
				}
			}

			// Only a positive integer sets the flag; "0", negative numbers and non-numeric text
			// all leave the top bar shown.
			String strNoTopBarFlag = theElement.getAttribute("NoTopBarFlag");
			if (strNoTopBarFlag != null) {
				try {
					if (!strNoTopBarFlag.isEmpty()) {
						int nNoTopBarFlag = Integer.parseInt(strNoTopBarFlag);
						if (nNoTopBarFlag > 0) {
							mNoTopBarFlag = true;
						}
					}
				} catch (Exception e) {
					mNoTopBarFlag = false;
				}
			}

			// An item without its own Tool attribute takes the parent's whole tool string and
			// records that it did so in mIsUseParentTool.
			if((mstrTool == null || mstrTool.isEmpty()) && theFatherItemInfo != null)
			{
				mstrTool = theFatherItemInfo.mstrTool;
				mIsUseParentTool = true;
			}
			
			// Splitting an empty string yields a single empty unit, so the array has at least one
			// element.
			if(mstrTool != null)
				mToolBarUnit = mstrTool.split(",");
				
			// Built here, after the color domain is final, because its defaults are derived from
			// mColorDomain.
			mViewLayoutParam = new ViewLayoutParam();
			mViewLayoutParam.LoadViewLayoutParam(theElement);
			
			if (mstrID.equals(ID_GrzxCenter) && mViewLayoutParam == null)
			{
				mViewLayoutParam = new ViewLayoutParam();
				mViewLayoutParam.LoadViewLayoutParam(theElement);
			}
					
			// For example, "Back,Title,Back" becomes ["Back","Title",""]; the length is kept.
			RemoveRepeatToolUnit();
			
			// The parent goes into the map before its children, so a descendant with the same ID
			// replaces it; among any duplicates, the item loaded last wins.
			if(theMap != null)
				theMap.put(mstrID, this);
			
			mOriItemInfo = theOriItemInfo;

			// Children receive the same map and the same original item, and they find this item
			// through the father argument rather than through mParantItemInfo.
			LoadChildElement(theElement, theMap, theOriItemInfo);	
			
			// A Trade.Credit or Trade.Stock item with the Tab template becomes a frame item only
			// if its father is already one. Fathers flagged later reach such a tab through
			// SetFrameItemFlag instead.
			if (mstrID != null && mstrID.contains("Trade."))
			{
				if (IsJyTab())
				{
					if (theFatherItemInfo != null && theFatherItemInfo.IsFrameItem())
						SetFrameItemFlag(true);
				}			
			}

			// Because this link is set last, any ancestor walk started from a child while the
			// children are still loading stops at this item.
			mParantItemInfo = theFatherItemInfo;
			// The PageID run parameter wins; otherwise the ID is prefixed, so "HQ" becomes
			// "Mobile.HQ" and "Mobile.HQ" stays unchanged.
			mstrSDXPageID = getRunParamValue("PageID");
			if (mstrSDXPageID == null || mstrSDXPageID.isEmpty())
			{
				if (mstrID.startsWith("Mobile."))
					mstrSDXPageID = mstrID;
				else
					mstrSDXPageID = "Mobile." + mstrID;
			}
		}	
	}
	/**
	 * Falls back to "Mobile." only when the page ID was never set, which happens for items that
	 * were not loaded from an element.
	 */
	public String GetSDXPageID()
	{
		if (mstrSDXPageID != null && !mstrSDXPageID.isEmpty())
			return mstrSDXPageID;
		
		return "Mobile.";
	}
	/**
	 * This is a shallow copy: the zone, run-param and tool arrays are shared with the source, not
	 * duplicated. The parent link, child list, layout params, page ID, top-bar flag, frame flag
	 * and original item are not copied.
	 */
	public void CopyFromOtherTdxItemInfo(tdxItemInfo theItemInfo)
	{
		if (theItemInfo != null)
		{
			mstrID = theItemInfo.mstrID;
			mstrOriginalID = theItemInfo.mstrOriginalID;
			mstrImage = theItemInfo.mstrImage;
			mstrTitle = theItemInfo.mstrTitle;
			mstrSubTitle = theItemInfo.mstrSubTitle;
			mstrType = theItemInfo.mstrType;
			mstrRunTag = theItemInfo.mstrRunTag;
			mstrTool = theItemInfo.mstrTool;
			mstrTipInfo = theItemInfo.mstrTipInfo;
			mstrPreIf = theItemInfo.mstrPreIf;
			mstrTemplate = theItemInfo.mstrTemplate;
			mstrPreParam = theItemInfo.mstrPreParam;
			mHqZonesUnit = theItemInfo.mHqZonesUnit;
			mstrRunParam = theItemInfo.mstrRunParam;
			mRunParams = theItemInfo.mRunParams;
			mSizeDomain = theItemInfo.mSizeDomain;
			mColorDomain = theItemInfo.mColorDomain;
			mstrImageRight = theItemInfo.mstrImageRight;
			mHideFlag = theItemInfo.mHideFlag;
			mBottomBarFlag = theItemInfo.mBottomBarFlag;
			mIsUseParentTool = theItemInfo.mIsUseParentTool;
			mToolBarUnit = theItemInfo.mToolBarUnit;
		}
	}
	/**
	 * Valid only after a load or a copy has set mToolBarUnit, because the field is null until
	 * then.
	 */
	public int GetToolBarUnitNum()
	{
		return mToolBarUnit.length;
	}
	public void SetColorDomain(String strColorDomain)
	{
		mColorDomain = strColorDomain;
	}
    
	/**
	 * Blanks every later occurrence of each non-empty unit, in O(n²) comparisons; empty units are
	 * skipped as keys.
	 */
	protected void RemoveRepeatToolUnit()
	{
		for(int i = 0;i<mToolBarUnit.length;i++)
		{
			String strUnit = mToolBarUnit[i];
			if(strUnit == null || strUnit.isEmpty())
				continue;
			
			for(int j = i+1;j<mToolBarUnit.length;j++)
			{
				if(strUnit.equals(mToolBarUnit[j]))
					mToolBarUnit[j] = "";
			}
		}
	}
	
	
	public void __SetResident()
	{
		mbSetResidentFlag = true;
	}
	
	/**
	 * An item is resident if it was pre-loaded, marked through __SetResident, or has the run
	 * parameter Resident:1.
	 */
	public boolean IsResident()
	{
		if (mbPreLoadFlag == true)
			return true;

		if (mbSetResidentFlag == true)
			return true;

		String szResidentFlag = getRunParamValue("Resident");
		if (szResidentFlag != null)
		{
			if (szResidentFlag.equals("1"))
				return true;
		}
		return false;
	}

	public boolean IsHqggItem()
	{
		return mstrID.startsWith("__HqggItem");
	}

	/**
	 * The walk starts with this item itself, so an item counts as its own ancestor. It compares by
	 * ID and examines at most 10 items, this one plus nine ancestors, so a deeper match returns
	 * false.
	 */
	public boolean IsAncientItem(tdxItemInfo theItemInfo)
	{
		if(null == theItemInfo)
			return false;

		int nCount = 0;
		tdxItemInfo thisItem = this;
		while (thisItem != null && nCount < 10)
		{
			if(TextUtils.equals(thisItem.mstrID, theItemInfo.mstrID))
				return true;

			thisItem = thisItem.mParantItemInfo;
			nCount++;
		}

		return false;
	}

	/**
	 * Indices out of range return an empty string, the same value as a blanked duplicate unit.
	 */
	public String GetToolBarUnitByNo(int nNo)
	{
		if (nNo >= 0 && nNo < mToolBarUnit.length)
			return mToolBarUnit[nNo];
		
		return "";
	}
	
	public boolean HasBottomBar()
	{
		return mBottomBarFlag > 0;
	}

	public boolean HasTopBar()
	{
		return !mNoTopBarFlag;
	}

	public boolean HasSizeDomain()
	{
		if (mSizeDomain == null || mSizeDomain.isEmpty())
			return false;
		
		return true;
	}
	
	
	/**
	 * Uses the TabEditID run parameter, or the item's own ID when that parameter is missing.
	 */
	public String GetTabEditID()
	{
		String strTabEditID = getRunParamValue("TabEditID");
		if (TextUtils.isEmpty(strTabEditID))
			strTabEditID = mstrID;
		return strTabEditID;
	}
	
	public void SetHideFlag(int nFlag)
	{
		mHideFlag = nFlag;
	}
	
	public void SetJyFlag(boolean bJyType)
	{
		mIsJyType = bJyType;
	}
	
	/**
	 * Checks this item and then every ancestor for an ID containing "Trade" or the run parameter
	 * Trade:1. A true result is cached in mIsJyType; a false one is not, so later calls walk the
	 * chain again.
	 */
	public boolean IsJyType()
	{
		if (mIsJyType)
			return true;
		
		tdxItemInfo theItem = this;
		while(theItem != null)
		{
			if (theItem.mstrID.contains("Trade"))
			{
				mIsJyType =  true;
				return true;
			}
			String strTradeFlag = theItem.getRunParamValue("Trade");	
			if (!TextUtils.isEmpty(strTradeFlag) && strTradeFlag.equals("1"))
			{
				mIsJyType =  true;
				return true;
			}
			
			theItem = theItem.mParantItemInfo;		
		}
		
		return false;
		
	}
	public boolean IsHideItem()
	{
		return mHideFlag != FLAG_SHOW;
	}
	/**
	 * The template predicates use case-sensitive matches; ListView and ViewLayout are separate
	 * templates with separate checks.
	 */
	public boolean IsZdyListView()
	{
		return mstrTemplate != null && mstrTemplate.equals("ListView");
	}
	
	public boolean IsZdyGridView()
	{
		return mstrTemplate != null && mstrTemplate.equals("Grid");
	}
	
	public boolean IsZdyViewPager() {
	    return TextUtils.equals(mstrTemplate, "ViewPager");
    }
	
	public boolean IsZdyWrapViewLayout()
	{
		return mstrTemplate != null && mstrTemplate.equals("WrapViewLayout");
	}
	
	public boolean IsHqZone()
	{
		return mstrTemplate != null && mstrTemplate.equals("HqZone");
	}
	public boolean IsHqSubCtrl()
	{
		return mstrTemplate != null && mstrTemplate.equals("HqSubCtrl");
	}

	public boolean IsFixTab()
	{
		return mstrTemplate != null && mstrTemplate.equals("FixTab");
	}

	/**
	 * Starts at the parent, so an item whose own template is FixTab is not counted as inside a fix
	 * tab unless an ancestor also is one.
	 */
	public boolean IsInFixTab()
	{
		tdxItemInfo theFixtabItem = mParantItemInfo;
		while (theFixtabItem != null)
		{
			if (theFixtabItem.IsFixTab())
				return true;

			theFixtabItem = theFixtabItem.mParantItemInfo;
		}

		return false;
	}

	public boolean IsZdyViewLayoutView()
	{
		return mstrTemplate != null && mstrTemplate.equals("ViewLayout");
	} 
	
	public boolean IsZdyTabView()
	{
		return mstrTemplate != null && mstrTemplate.equals("Tab");
	} 
	
	public boolean IsChildListView()
	{
		return mstrTemplate != null && mstrTemplate.equals("ChildListView");
	} 
	
	public boolean IsChildGridView()
	{
		return mstrTemplate != null && mstrTemplate.equals("ChildGridView");
	} 
	
	
	public boolean IsZdyTitle()
	{
		return mstrTemplate != null && mstrTemplate.equals("Title");
	} 
	
	/**
	 * Unlike the template checks, this one reads RunTag, so an item can both match a template and
	 * be an HqZones view.
	 */
	public boolean IsZdyHqZonesView()
	{
		return mstrRunTag != null && mstrRunTag.equals("HqZones");
	} 
	
	/**
	 * Matches FrameSec and FrameSec2 but not FrameSec3.
	 */
	public boolean IsFrameSecView()
	{
		return mstrTemplate != null && (mstrTemplate.equals("FrameSec") || mstrTemplate.equals("FrameSec2"));
	}
	
	public boolean IsMutextTabView()
	{
		return mstrTemplate != null && mstrTemplate.equals("MutexTabView");
	}
	
	public boolean IsNativeFunc()
	{
		return mstrType != null && mstrType.equals(TYPE_NATIVE);
	}

	public boolean IsMore(){
        return TextUtils.equals(mstrType, TYPE_MORE);
    }

	public boolean IsCommand()
	{
		return mstrType != null && mstrType.equals(TYPE_COMMAND);
	}

	public boolean IsOemCommand()
	{
		return mstrType != null && mstrType.equals(TYPE_OEMCOMMAND);
	}

	public boolean IsNoteType()
	{
		return mstrType != null && mstrType.equals(TYPE_NOTE);
	}
	
	/**
	 * Requires both the Tab template and one of the two trade IDs; IsJyList below uses the
	 * ViewLayout template and also accepts the QQ ID.
	 */
	public boolean IsJyTab()
	{
		return mstrID != null && IsZdyTabView() && (mstrID.equals(FIXID_TradeCredit) || mstrID.equals(FIXID_TradeStock));
	}

	public boolean IsJyList()
	{
		if(null == mstrID)
			return false;

		return IsZdyViewLayoutView() && ((mstrID.equals(FIXID_TradeCredit) || mstrID.equals(FIXID_TradeStock) || mstrID.equals(FIXID_TradeGGQQ)));
	}

	public boolean IsEditType()
	{
		return mstrType != null && mstrType.equals(TYPE_EDIT);
	}

	public boolean IsSegmentType()
	{
		return mstrType != null && mstrType.equals(TYPE_SEGMENT);
	}

	/**
	 * The comparison ignores case, so "weex" and "WEEX" both match.
	 */
	public boolean IsWeexType()
	{
		return mstrType != null && mstrType.equalsIgnoreCase(TYPE_WEEX);
	}

	public boolean IsCordovaType()
	{
		return mstrType != null && mstrType.equalsIgnoreCase(TYPE_CORDOVA);
	}

	public boolean IsFlutterType()
	{
		return mstrType != null && mstrType.equalsIgnoreCase(TYPE_FLUTTER);
	}

 	public boolean IsNetUrl()
	{
		return mstrType != null && mstrType.equals(TYPE_NETURL);
	}

	public boolean IsLocalUrl()
	{
		return mstrType != null && mstrType.equals(TYPE_LOCALURL);
	}

    public boolean IsGGUrl() {
        return TextUtils.equals(mstrType, TYPE_GGURL);
    }

    public boolean IsX5WebView() {
        return TextUtils.equals(mstrType, TYPE_X5Webview);
    }

	public boolean IsJyUrl()
	{
		return mstrType != null && mstrType.equals(TYPE_JYURL);
	}
	
	public boolean IsZdyTool()
	{
		return mstrType != null && mstrType.equals(TYPE_TOOL);
	}
	
	
	public boolean IsHQGGTool()
	{
	    return TextUtils.equals(mstrType,TYPE_HQGGTool);
	}
	
	public boolean IsWebZdyBtn()
	{
		return mstrType != null && mstrType.equals(TYPE_WEBZDYBTN);
	}
	
	/**
	 * Setting the flag to true forces the bottom-bar flag to 1 and pushes the flag down to direct
	 * children that are trade tabs. Clearing it changes only this item's flag.
	 */
	public void SetFrameItemFlag(boolean bFlag)
	{
		mbFrameItem = bFlag;
		if (mbFrameItem)
		{
			mBottomBarFlag = 1;
			// Children are loaded before their parent is made a frame item, so a Trade tab under
			// a frame item takes the flag here.
			if (mChildList != null)
			{
				for (tdxItemInfo theChild : mChildList)
				{
					if (theChild.IsJyTab())
						theChild.SetFrameItemFlag(true);
				}
			}
		}
	}
	public boolean IsFrameItem()
	{
		return mbFrameItem;
	}
	
	
	public tdxItemInfo GetOriItemInfo()
	{
		return mOriItemInfo;
	}
	
	/**
	 * Same as the listener version with no listener, so an asynchronous new-stock result only
	 * updates the cached field.
	 */
	public String GetTipsCont(Context context,UIViewBase OwnerView)
	{
		return GetTipsCont(context,OwnerView,null);
	}
	/**
	 * Returns an empty string when there is no tip or no context. Known placeholders are resolved
	 * here; anything else, and any placeholder whose branch falls through, is handed to OwnerView.
	 * If OwnerView is null the result is an empty string.
	 */
	public String GetTipsCont(final Context context,final UIViewBase OwnerView,final tdxTipInfoContListener l)
	{
		if(mstrTipInfo == null || mstrTipInfo.isEmpty() || context == null)
			return "";

		
		if(mstrTipInfo.equals("#GetColor#"))
		{
			// Chooses between the two fixed color-convention labels according to the app setting,
			// then passes the label through ConvertJT2FT.
			if (tdxAppFuncs.getInstance().IsUseZLDHVersion())
			{
				return tdxAppFuncs.getInstance().ConvertJT2FT("涨绿跌红");
			}
			
			return tdxAppFuncs.getInstance().ConvertJT2FT("涨红跌绿");
		}
		if(mstrTipInfo.equals("#GetLanguage#"))
		{
			if (tdxAppFuncs.getInstance().IsFtVersion())
				return tdxAppFuncs.getInstance().ConvertJT2FT("繁体");
			
			return tdxAppFuncs.getInstance().ConvertJT2FT("简体");
		}
		
		if(mstrTipInfo.equals("#GetColorSet#"))
		{			
			String theSkin = tdxAppFuncs.getInstance().GetSkinFlag();
			// When the core interface is null this branch and the two module branches below fall
			// through to the owner-view lookup; a missing module returns an empty string instead.
			if (null != mAppCoreInterface) {
				tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxFrameworkModule");
				if (null == theModuleIn) {
					return "";
				}
				String szColorSet = theModuleIn.tdxSetModuleActions(context, "#GetColorSet#", theSkin, null, null);
				return tdxAppFuncs.getInstance().ConvertJT2FT(szColorSet);
			}
		}
		if(mstrTipInfo.equals("#GetKLineStyle#"))
		{
			if (null != mAppCoreInterface) {
				tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
				if (null == theModuleIn) {
					return "";
				}
				String szKLineStyle = theModuleIn.tdxSetModuleActions(context, "#GetKLineStyle#", "", null, null);
				return tdxAppFuncs.getInstance().ConvertJT2FT(szKLineStyle);
			}
		}
		if(mstrTipInfo.equals("#GetFxMode#"))
		{

			if (null != mAppCoreInterface) {
				tdxModuleInterface theModuleIn = mAppCoreInterface.FindModuleInterfaceByName("tdxHqModule");
				if (null == theModuleIn) {
					return "";
				}
				String szFxtMode = theModuleIn.tdxSetModuleActions(context, "#GetFxMode#", "", null, null);
				return tdxAppFuncs.getInstance().ConvertJT2FT(szFxtMode);
			}
		}
		
		if(mstrTipInfo.equals("#GetLevel2LoginFlag#"))
		{
			// Any non-zero login state counts as logged in; these two labels are returned without
			// ConvertJT2FT.
			if (tdxAppFuncs.getInstance().IsLevel2Login() != 0)
				return "已登录";
			
			return "未登录";
		}
		
		if(mstrTipInfo.equals("#GetHqServerName#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4124));
		}
		
		if(mstrTipInfo.equals("#GetJyServerName#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4125));
		}
		
		if(mstrTipInfo.equals("#GetCopyRight#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4126));
		}
		
		if(mstrTipInfo.equals("#GetSoftName#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4127));
		}
		
		if(mstrTipInfo.equals("#GetVersionNo#"))
		{
			
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4128));
		}
		
		if(mstrTipInfo.equals("#GetPublishTime#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4129));
		}
		
		if(mstrTipInfo.equals("#GetDeveloperName#"))
		{
			return tdxAppFuncs.getInstance().ConvertJT2FT(tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERSIONINFO", "示例科技（示例软件）"));
		}
		
		if(mstrTipInfo.equals("#GetCurNetType#"))
		{
			int nNetInfo = tdxAppFuncs.getInstance().GetTdxAndroidCore().checkNetworkInfo();
			if (nNetInfo == 1)
				return tdxAppFuncs.getInstance().ConvertJT2FT("移动网络");
			else if (nNetInfo == 2)
				return tdxAppFuncs.getInstance().ConvertJT2FT("WIFI");
			else
			    return tdxAppFuncs.getInstance().ConvertJT2FT("未知");
		}
		
		// This value and the lock time below are returned as the root view gives them, without
		// ConvertJT2FT.
		if(mstrTipInfo.equals("#GetHqRefreshTime#"))
		{
			return tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16593);
		}
		
		if(mstrTipInfo.equals("#GetJYLockTime#"))
		{
			return tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(16595);
		}
		
		if(mstrTipInfo.equals("#GetTextSize#"))
		{
			tdxSharedReferences theSharedReference = new tdxSharedReferences(context);
			// Maps 0 through 3 to four size labels and -1 to the standard label; any other stored
			// value falls through to the owner-view lookup.
			int strCurSize = theSharedReference.getIntValue("textsize");
			if(strCurSize == 0)
				return tdxAppFuncs.getInstance().ConvertJT2FT("小");
			if(strCurSize == 1)
				return tdxAppFuncs.getInstance().ConvertJT2FT("标准");
			if(strCurSize == 2)
				return tdxAppFuncs.getInstance().ConvertJT2FT("大");
			if(strCurSize == 3)
				return tdxAppFuncs.getInstance().ConvertJT2FT("超大");
			if(strCurSize == -1)
				return tdxAppFuncs.getInstance().ConvertJT2FT("标准");
		}

		if(mstrTipInfo.equals("#GetXgslInfo#"))
		{
			// The request is asynchronous. This call returns the value cached from the previous
			// reply, or the initial text on the first call, and the callback later stores the new
			// text and notifies the listener if one was given.
			tdxAppFuncs.getInstance().tdxFuncCall("GetXgslInfo", "tdxXgslReq", "", new tdxWebViewCtroller.tdxWebCallListener() {
				@Override
				public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
					mszXgslInfo = GetXgrlInfoStr(context,tdxResult);
					if (l != null)
						l.onRealTipInfo(mstrID,tdxAppFuncs.getInstance().ConvertJT2FT(mszXgslInfo));
				}
			});

			return tdxAppFuncs.getInstance().ConvertJT2FT(mszXgslInfo);
		}
			
		if (OwnerView == null) 
			return "";
		
		return OwnerView.GetZdyTipInfo(mstrTipInfo);
	}
	/**
	 * Builds the label from the SGSL, ZQSL and XGSL counts, with missing keys counting as 0; a
	 * null result or invalid JSON gives the empty-day text.
	 */
	private String GetXgrlInfoStr(Context context, String tdxResult)
    {
        final String NULLTS = "今日无新股";
        if(tdxResult == null)
            return NULLTS;
        JSONObject jsObjXgsl;
        try {
            jsObjXgsl = new JSONObject(tdxResult);
        } catch (JSONException e) {
            return NULLTS;
        }
        if(jsObjXgsl == null)
            return NULLTS;

        int nSgsl = jsObjXgsl.optInt("SGSL",0);
        int nZqsl = jsObjXgsl.optInt("ZQSL",0);
        int nXgsl = jsObjXgsl.optInt("XGSL",0);
        String szXgInfo = "";
        if(nSgsl > 0)
            szXgInfo+= nSgsl+"申购";
        if(nZqsl > 0)
            szXgInfo+= nZqsl+"中签";

        if (nXgsl > 0)
        {
            // XGSL is appended if a parent exists and is not a grid, or if either of the other
            // counts is zero. For example, {SGSL:2, ZQSL:0, XGSL:3} gives "2申购3新股", while {1,1,5}
            // under a grid parent gives "1申购1中签".
            if ((mParantItemInfo != null && mParantItemInfo.IsZdyGridView() == false) || nSgsl == 0 || nZqsl == 0)
                szXgInfo+= nXgsl+"新股";
        }

        // All counts at zero leave an empty string and return the empty-day text; any appended
        // part is longer than one character.
        if(szXgInfo.length() > 1)
            return szXgInfo;
        else
            return NULLTS;
    }
	
	/**
	 * Only element nodes become children, so text and comment nodes are skipped. Children keep
	 * document order, and each one is loaded with this item as its father.
	 */
	protected void LoadChildElement(Element theElement,HashMap<String, tdxItemInfo> theMap,tdxItemInfo theOriItemInfo)
	{
		NodeList theNodeList = theElement.getChildNodes();
		if(theNodeList != null)
		{
			int nNodeNum = theNodeList.getLength();
			if(nNodeNum == 0)
				return;
			
			for(int i = 0;i<nNodeNum;i++)
			{
				Node theNode = theNodeList.item(i);
				if (theNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element theChildElement = (Element)theNode;
					
					tdxItemInfo theItemInfo = new tdxItemInfo();
					theItemInfo.LoadItemInfoByElment(this, theChildElement, theMap,theOriItemInfo);
					
					if(mChildList == null)
						mChildList = new ArrayList<tdxItemInfo>();
					mChildList.add(theItemInfo);
				}

			}
		}
	}
	
	/**
	 * Returns the part after the first ':' of the first entry that contains the key anywhere as a
	 * substring. For example, key "Trade" matches "Trade:1", but also an earlier "TradeX:0" or an
	 * entry whose value contains "Trade". No match, a null or empty key, or no run params all
	 * return an empty string.
	 */
	public String getRunParamValue(String szKey)
	{
		String strZdyTabHide = "";
		if (mRunParams == null || mRunParams.length == 0)
			return strZdyTabHide;		
	    
		if (szKey == null || szKey.isEmpty())
			return strZdyTabHide;
		
		
		for(int i = 0;i<mRunParams.length;i++)
		{
			if (mRunParams[i].contains(szKey))
			{
				// For "a:b:c" the result is "b"; an entry with no ':' is skipped and the search
				// continues.
				String[] theValue = mRunParams[i].split(":");
				if (theValue.length >= 2)
					return theValue[1];
			}
		}
			
		return strZdyTabHide;
	}
	
	/**
	 * Returns the index of the first child whose ID matches exactly, or -1 for an empty name, no
	 * children or no match.
	 */
	public int FindChildItemNo(String szName)
	{
		int nNo = -1;
		if (szName == null || szName.isEmpty())
			return nNo;
		
		if (mChildList == null || mChildList.size() == 0)
			return nNo;
		
		int nNum = mChildList.size();
		for(int i = 0;i<nNum;i++)
		{
			tdxItemInfo theChildItem = mChildList.get(i);
			if(theChildItem.mstrID.equals(szName))
			{
				nNo = i;
				break;
			}
				
		}
		return nNo;
	}
	
	
	/**
	 * Stores the RunTag and ID in the bundle when one is given, then picks the view ID in a fixed
	 * order of precedence: FrameSec templates, ViewLayout, Tab, RunTag HqZones, and finally the
	 * web frame for anything not native. A native item that matches none of the earlier checks
	 * returns 0.
	 */
	public int GetCreateViewID(Bundle theData)
	{
		int nViewID = 0;
		if (theData != null)
		{
			theData.putString("webpage", mstrRunTag);
			theData.putString("tdxItemInfo", mstrID);	
			
		}
		
	
		if (IsFrameSecView())
		{
			nViewID = UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYFRAMESECVIEW;
		}
		else if(IsZdyViewLayoutView())
		{
			nViewID =  UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYLISTVIEW;
		}
		else if(IsZdyTabView())
		{
			nViewID =  UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABVIEW;
		}
		else if(IsZdyHqZonesView())
		{
			nViewID =  UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCZONEVIEW;
		}
		else if(!IsNativeFunc())
		{
			nViewID =  UIViewManage.UIViewDef.UIVIEW_VIEW_FRAMEWEB;
		}
		
		return nViewID;
	}
	
}
