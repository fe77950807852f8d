/*
 * Supplies size factors and font settings, looked up by string key from the application's root
 * view, through one process-wide instance created by InitInstance and fetched by getInstance. Font
 * lookups go through GetTdxFontInfo, which caches one tdxFontInfo per key, while edge lookups
 * through GetTdxEdge query the root view on every call. The many named getters only fix a domain
 * prefix and join it with the caller's value as "domain_value" before delegating to these two.
 * Null or empty input never reaches the root view and yields the default font info or 1.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import java.util.HashMap;

public class tdxSizeSetV2 {
	/**
	 * Stays null until InitInstance runs.
	 */
	private static tdxSizeSetV2 singleInstance;
	protected Context mContext;
	/**
	 * Keyed by the full "domain_value" string; entries are added on the first lookup of a key and
	 * are never removed or refreshed here.
	 */
	protected HashMap<String, tdxFontInfo> mHashFontInfo;
	/**
	 * Returned for null or empty keys: size 1, not bold, not underlined, and the same object for
	 * every such caller.
	 */
	protected tdxFontInfo mDefaultFontInfo;
	
	/**
	 * The constant's value, not its name, forms the key prefix, so SIZE_XXZX_PopupWindow produces
	 * keys starting with "PopupWindow_". Several getters below use literal prefixes instead of
	 * these constants.
	 */
	public static final String SIZE_TOPBAR = "TOPBAR";
	public static final String SIZE_BOTTOMBAR = "BOTTOMBAR";
	public static final String SIZE_SCBK = "SCBK";
	public static final String SIZE_SCSCROLL = "SCSCROLL";
	public static final String SIZE_SCLABEL = "SCLABEL";
	public static final String SIZE_SCGrid = "SCGrid";
	public static final String SIZE_SCZS = "SCZS";
	public static final String SIZE_HQSCROLL = "HQSCROLL";
	public static final String SIZE_GGK = "GGK";
	public static final String SIZE_GGHQ = "GGHQ";
	public static final String SIZE_GGBOTTOMBAR2 = "GGBOTTOMBAR2";
	public static final String SIZE_GGNews = "GGNews";
	public static final String SIZE_ZXGrid = "ZXGrid";
	public static final String SIZE_ZXZS = "ZXZS";
	public static final String SIZE_ZXNull = "ZXNull";
	public static final String SIZE_Zhgl1 = "Zhgl1";
	public static final String SIZE_Zhgl2 = "Zhgl2";
	public static final String SIZE_Setting = "Setting";
	public static final String SIZE_Pop_News = "Pop_News";
	public static final String SIZE_Search = "Search";
	public static final String SIZE_Search_History = "Search_History";
	public static final String SIZE_MsgBox = "MsgBox";
	public static final String SIZE_Misc = "Misc";
	public static final String SIZE_SelectBroker = "SelectBroker";
	public static final String SIZE_XXZX_PopupWindow = "PopupWindow";
	public static final String SIZE_NewsWindow = "NewsWindow";
	public static final String SIZE_ShareWindow = "ShareWindow";
	public static final String SIZE_Keyboard = "Keyboard";
	public static final String SIZE_GZNHG = "GZNHG";
	/**
	 * Despite the CLRNAME prefix, these values are used below as size and font domains by
	 * GetJyConfirmBox and getAudioWindow.
	 */
	public static final String CLRNAME_JY_ConfirmBox = "JyConfirmBox";
	public static final String CLRNAME_AUDIOWINDOW = "AudioWindow";
	

	/**
	 * The cache starts empty and fills on demand.
	 */
	public tdxSizeSetV2(Context context) {
		mContext = context;
		mHashFontInfo = new HashMap<String, tdxFontInfo>();
		mDefaultFontInfo = new tdxFontInfo();
	}
	
	/**
	 * Holds a size factor and two style flags; the defaults mean scale 1, regular weight and no
	 * underline. Because it is an inner class, each new instance needs an enclosing tdxSizeSetV2.
	 */
	public class tdxFontInfo{
		public float m_fSize = 1.f;
		public boolean m_bBold = false;
		public boolean m_bUnderLine = false;
	}
	
	/**
	 * Checks the cache first. On a miss it asks the root view for the key's size and bold flag,
	 * stores the new object and returns it, while m_bUnderLine is never set here and stays false.
	 * Callers receive the cached object itself, so changing its fields changes what every later
	 * lookup of that key sees. Values changed in the root view after the first lookup are not
	 * picked up.
	 */
	public tdxFontInfo GetTdxFontInfo(String strKey){
		if(strKey == null || strKey.isEmpty())
			return mDefaultFontInfo;
		
		tdxFontInfo theFontInfo = null;
		// A key found here always maps to a non-null object, because the miss branch stores only a
		// freshly created one.
		if(mHashFontInfo.containsKey(strKey)){
			theFontInfo = mHashFontInfo.get(strKey);
		}
		else{
			theFontInfo = new tdxFontInfo();
			// Needs tdxAppFuncs to have its root view available by the first lookup of each key.
			theFontInfo.m_fSize = tdxAppFuncs.getInstance().GetRootView().GetSizeSetByKey(strKey);
			theFontInfo.m_bBold = tdxAppFuncs.getInstance().GetRootView().GetBoldFlagByKey(strKey);
			mHashFontInfo.put(strKey, theFontInfo);
		}
		return theFontInfo; 
	}
	
	/**
	 * Unlike the font lookup, this is not cached, so each call reaches the root view and reflects
	 * its current value.
	 */
	public float GetTdxEdge(String strKey){
		if(strKey == null || strKey.isEmpty())
			return 1.f;
		
		return tdxAppFuncs.getInstance().GetRootView().GetSizeSetByKey(strKey);
	}	
	
	/**
	 * Builds the key with an underscore, e.g. domain "TOPBAR" and value "Title" give
	 * "TOPBAR_Title". If either part is null or empty, the default is returned before any key is
	 * formed, so a key like "TOPBAR_" is never looked up.
	 */
	public tdxFontInfo GetTdxFontInfo(String strDomain,String strValue){
		if(strDomain == null || strDomain.isEmpty() || strValue == null || strValue.isEmpty())
			return mDefaultFontInfo;
		String strKey = strDomain + '_' + strValue;
		return GetTdxFontInfo(strKey);
	}
	
	/**
	 * Follows the same key rule as the font overload; an empty part returns 1 without querying.
	 */
	public float GetTdxEdge(String strDomain,String strValue){
		if(strDomain == null || strDomain.isEmpty() || strValue == null || strValue.isEmpty())
			return 1.f;
		String strKey = strDomain + '_' + strValue;
		return GetTdxEdge(strKey);
	}
	
	/**
	 * Each edge/font pair below passes the same "domain_value" key to GetSizeSetByKey, so
	 * GetTopBarEdge("x") and the m_fSize of GetTopBarFontInfo("x") read the same root-view value;
	 * the font one keeps the first value it saw.
	 */
	public float GetTopBarEdge(String strValue) {
		return GetTdxEdge(SIZE_TOPBAR, strValue);
	}
	
	public tdxFontInfo GetTopBarFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_TOPBAR, strValue);
	}
	
	
	public float GetBottomBarEdge(String strValue) {
		return GetTdxEdge(SIZE_BOTTOMBAR, strValue);
	}
	
	public tdxFontInfo GetBottomBarFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_BOTTOMBAR, strValue);
	}
	
	public float GetBottomBar2Edge(String strValue) {
		// "BOTTOMBAR2" is a separate domain from the "GGBOTTOMBAR2" used by
		// getGgBottomBar2_FontInfo and getGgBottomBar2_Edge.
		return GetTdxEdge("BOTTOMBAR2", strValue);
	}
	
	public tdxFontInfo GetBottomBar2FontInfo(String strValue){
		return GetTdxFontInfo("BOTTOMBAR2", strValue);
	}
	
	
	public float GetScScrollEdge(String strValue) {
		return GetTdxEdge(SIZE_SCSCROLL, strValue);
	}

	public tdxFontInfo GetScScrollFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_SCSCROLL, strValue);
	}
	
	public float GetScLabelEdge(String strValue) {
		return GetTdxEdge(SIZE_SCLABEL, strValue);
	}

	public tdxFontInfo GetScLabelFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_SCLABEL, strValue);
	}
	
	public float GetGgBarEdge(String strValue) {
		return GetTdxEdge("GGBAR", strValue);
	}
	
	public tdxFontInfo GetGgBarFontInfo(String strValue) {
		return GetTdxFontInfo("GGBAR", strValue);
	}
	
	/**
	 * Head and body getters use different domains ("SCGridHead" and "SCGrid"), so the same value
	 * can size a header row and the grid cells differently.
	 */
	public float GetSCGridHeadEdge(String strValue) {
		return GetTdxEdge("SCGridHead", strValue);
	}

	public tdxFontInfo GetSCGridHeadFontInfo(String strValue){
		return GetTdxFontInfo("SCGridHead", strValue);
	}
	
	public float GetSCGridEdge(String strValue) {
		return GetTdxEdge(SIZE_SCGrid, strValue);
	}
	
	public tdxFontInfo GetSCGridFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_SCGrid, strValue);
	}
	
	public float GetSCEditHeadEdge(String strValue) {
		return GetTdxEdge("SCEditHead", strValue);
	}

	public tdxFontInfo GetSCEditHeadFontInfo(String strValue){
		return GetTdxFontInfo("SCEditHead", strValue);
	}
	
	public float GetSCEditSelEdge(String strValue) {
		return GetTdxEdge("SCEditSel", strValue);
	}
	
	public tdxFontInfo GetSCEditSelFontInfo(String strValue){
		return GetTdxFontInfo("SCEditSel", strValue);
	}

	public float GetSCEditUnSelEdge(String strValue) {
		return GetTdxEdge("SCEditUnSel", strValue);
	}
	
	public tdxFontInfo GetSCEditUnSelFontInfo(String strValue){
		return GetTdxFontInfo("SCEditUnSel", strValue);
	}
	
	public float GetSCQQTHeadEdge(String strValue) {
		return GetTdxEdge("SCQQTHead", strValue);
	}
	
	public tdxFontInfo GetSCQQTHeadFontInfo(String strValue){
		return GetTdxFontInfo("SCQQTHead", strValue);
	}
	
	public float GetSCQQTEdge(String strValue) {
		return GetTdxEdge("SCQQT", strValue);
	}
	
	public tdxFontInfo GetSCQQTFontInfo(String strValue){
		return GetTdxFontInfo("SCQQT", strValue);
	}
	
	public float GetZXZSEdge(String strValue) {
		return GetTdxEdge(SIZE_ZXZS, strValue);
	}
	
	public tdxFontInfo GetZXZSFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_ZXZS, strValue);
	}
	
	public float GetZXGridHeadEdge(String strValue) {
		return GetTdxEdge("ZXGridHead", strValue);
	}

	public tdxFontInfo GetZXGridHeadFontInfo(String strValue){
		return GetTdxFontInfo("ZXGridHead", strValue);
	}
	
	/***
	 * 行情首页自选图标间距
     */
	public float GetZXGridEdge(String strValue) {
		return GetTdxEdge(SIZE_ZXGrid, strValue);
	}
	
	/**
	 * Has only an edge getter; "ZXGEdit" is a different domain from the "ZXGEditBottomBar" used
	 * further down.
	 */
	public float  GetZXGEdit(String strValue){
		return GetTdxEdge("ZXGEdit",strValue);
	}
	
	public tdxFontInfo GetHqZdjsBarFontInfo(String strValue){
		return GetTdxFontInfo("HQZDJSBAR",strValue);	
	}

	public float GetHqZdjsBarEdge(String strValue){
		return GetTdxEdge("HQZDJSBAR",strValue);	
	}

	public float GetHQJKJLBAREdge(String strValue){
		return GetTdxEdge("HQJKJLBAR",strValue);
	}

	public tdxFontInfo GetHqDpydBarFontInfo(String strValue){
		return GetTdxFontInfo("HQDPYDBAR",strValue);	
	}

	public float GetHqDpydBarEdge(String strValue){
		return GetTdxEdge("HQDPYDBAR",strValue);	
	}
	
	public tdxFontInfo GetZXGridFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_ZXGrid, strValue);
	}
	
	public float	GetAHBlockHeadEdge(String strValue){
		return GetTdxEdge("AHBlockHead",strValue);
	}
	
	public tdxFontInfo GetAHBlockHeadFontInfo(String strValue){
		return GetTdxFontInfo("AHBlockHead",strValue);
	}
	
	public float	GetAHBlockEdge(String strValue){
		return GetTdxEdge("AHBlock",strValue);
	}
	
	public tdxFontInfo GetAHBlockFontInfo(String strValue){
		return GetTdxFontInfo("AHBlock",strValue);
	}
	
	public float	GetZXXGRLTitleEdge(String strValue){
		return GetTdxEdge("ZXXGRLTitle",strValue);
	}
	
	public tdxFontInfo GetZXXGRLTitleFontInfo(String strValue){
		return GetTdxFontInfo("ZXXGRLTitle",strValue);
	}
	
	public float	GetZXXGRLHeadEdge(String strValue){
		return GetTdxEdge("ZXXGRLHead",strValue);
	}
	
	public tdxFontInfo GetZXXGRLHeadFontInfo(String strValue){
		return GetTdxFontInfo("ZXXGRLHead",strValue);
	}
	
	public float	GetZXXGRLEdge(String strValue){
		return GetTdxEdge("ZXXGRL",strValue);
	}
	
	public tdxFontInfo GetZXXGRLFontInfo(String strValue){
		return GetTdxFontInfo("ZXXGRL",strValue);
	}
	
	public float	GetSettingEdge(String strValue){
		return GetTdxEdge(SIZE_Setting,strValue);
	}
	
	public tdxFontInfo GetSettingFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Setting,strValue);
	}
	
	public float	GetSetting2Edge(String strValue){
		return GetTdxEdge("Setting2",strValue);
	}
	
	public tdxFontInfo GetSetting2FontInfo(String strValue){
		return GetTdxFontInfo("Setting2",strValue);
	}
	
	public float	GetSettingLeft1Edge(String strValue){
		return GetTdxEdge("SettingLeft1",strValue);
	}
	
	public tdxFontInfo GetSettingLeft1FontInfo(String strValue){
		return GetTdxFontInfo("SettingLeft1",strValue);
	}
	
	public float	GetSettingLeft2Edge(String strValue){
		return GetTdxEdge("SettingLeft2",strValue);
	}
	
	public tdxFontInfo GetSettingLeft2FontInfo(String strValue){
		return GetTdxFontInfo("SettingLeft2",strValue);
	}
	
	public float	GetSettingLeft3Edge(String strValue){
		return GetTdxEdge("SettingLeft3",strValue);
	}
	
	public tdxFontInfo GetSettingLeft3FontInfo(String strValue){
		return GetTdxFontInfo("SettingLeft3",strValue);
	}
	
	public float    GetZhgl1Edge(String strValue){
		return GetTdxEdge(SIZE_Zhgl1,strValue);
	}
	
	public tdxFontInfo GetZhgl1FontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Zhgl1,strValue);
	}

	public float	GetZhgl2Edge(String strValue){
		return GetTdxEdge(SIZE_Zhgl2,strValue);
	}
	
	public tdxFontInfo GetZhgl2FontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Zhgl2,strValue);
	}
	
	public float	GetZXNullEdge(String strValue){
		return GetTdxEdge(SIZE_ZXNull,strValue);
	}
	
	public tdxFontInfo GetZXNullFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_ZXNull,strValue);
	}
	
	public float	GetPop_NewsEdge(String strValue){
		return GetTdxEdge(SIZE_Pop_News,strValue);
	}
	
	public tdxFontInfo GetPop_NewsFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Pop_News,strValue);
	}
	
	public float	GetSearchEdge(String strValue){
		return GetTdxEdge(SIZE_Search,strValue);
	}
	
	public tdxFontInfo GetSearchFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Search,strValue);
	}
	
	public float	GetSearch_historyEdge(String strValue){
		return GetTdxEdge(SIZE_Search_History,strValue);
	}
	
	public tdxFontInfo GetSearch_HistoryFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Search_History,strValue);
	}
	
	public float    GetMsgBoxEdge(String strValue){
		return GetTdxEdge(SIZE_MsgBox,strValue);
	}
	
	public tdxFontInfo  GetMsgBoxFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_MsgBox,strValue);
	}
	
	public float	GetGGFlaTrdMsgBoxEdge(String strValue){
		return GetTdxEdge("GGFlaTrdMsgBox",strValue);
	}
	
	public tdxFontInfo GetGGFlaTrdMsgBoxFontInfo(String strValue){
		return GetTdxFontInfo("GGFlaTrdMsgBox",strValue);
	}

	public tdxFontInfo GetGGBtnBarFontInfo(String strValue){
		return GetTdxFontInfo("GGBtnBar",strValue);
	}
	
	public float	GetGGBtnBarEdge(String strValue) {
		return GetTdxEdge("GGBtnBar", strValue);
	}
	
	//自选股界面下侧的编辑
	public float GetZxgEditBottomBarEdge(String strValue){
		return GetTdxEdge("ZXGEditBottomBar",strValue);
	}
	
	public tdxFontInfo GetZxgEditBottomBarFontInfo(String strValue){
		return GetTdxFontInfo("ZXGEditBottomBar",strValue);
	}
	
	public float    GetSCXgrlEdge(String strValue){
		return GetTdxEdge("SCXGRL",strValue);
	}
	
	public tdxFontInfo GetSCXgrlFontInfo(String strValue){
		return GetTdxFontInfo("SCXGRL",strValue);
	}
	

	public tdxFontInfo GetJHGridFontInfo(String strValue){
		return GetTdxFontInfo("JHGrid",strValue);
	}
	
	public float GetJHGridEdge(String strValue){
		return GetTdxEdge("JHGrid",strValue);
	}
	
	public tdxFontInfo GetJYLoginFontInfo(String strValue){
		return GetTdxFontInfo("JYLogin",strValue);
	}
	
	public float GetJYLoginEdge(String strValue){
		return GetTdxEdge("JYLogin",strValue);
	}
	
	
	public tdxFontInfo GetSelectBrokerFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_SelectBroker,strValue);
	}
	
	/**
	 * Shares SIZE_SelectBroker with GetSelectBrokerFontInfo; the spelling of the method name has
	 * no effect on the key.
	 */
	public float GetSelectBorkerEdge(String strValue){
		return GetTdxEdge(SIZE_SelectBroker,strValue);
	}
	
	public tdxFontInfo GetXxzxPopupWindowFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_XXZX_PopupWindow,strValue); 
	}
	
	/**
	 * The key prefix is the constant's value, so GetXxzxPopupWindowEdge("Title") reads
	 * "PopupWindow_Title".
	 */
	public float GetXxzxPopupWindowEdge(String strValue){
		return GetTdxEdge(SIZE_XXZX_PopupWindow,strValue); 
	}
	
	public tdxFontInfo GetNewsWindowFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_NewsWindow,strValue); 
	}
	
	public float GetNewsWindowEdge(String strValue){
		return GetTdxEdge(SIZE_NewsWindow,strValue); 
	}
	
	public tdxFontInfo GetShareWindowFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_ShareWindow,strValue); 
	}
	
	public float GetShareWindowEdge(String strValue){
		return GetTdxEdge(SIZE_ShareWindow,strValue); 
	}
	public tdxFontInfo getKeyboardFontInfo(String strValue){
		return GetTdxFontInfo(SIZE_Keyboard,strValue); 
	}
	
	public float getKeyboardEdge(String strValue){
		return GetTdxEdge(SIZE_Keyboard,strValue); 
	}
	
	//个股二级界面的买五卖五
	public tdxFontInfo getGgBottomBar2_FontInfo(String strValue){
		return GetTdxFontInfo("GGBOTTOMBAR2",strValue);
	}
	
	public float getGgBottomBar2_Edge(String strValue){
		return GetTdxEdge("GGBOTTOMBAR2",strValue);
	}
	
	/**
	 * Returns an edge value even though its name lacks Edge; its keys start with "TradeGrid_".
	 */
	public float GetTradeGrid(String strValue){
		return GetTdxEdge("TradeGrid",strValue);
	}
	
	public tdxFontInfo  getTradeGrid_FontInfo(String strValue){
		return GetTdxFontInfo("TradeGrid",strValue);
	}
	

	/**
	 * Returns font info for "HQQQComponent_" keys; there is no matching edge getter.
	 */
	public tdxFontInfo  getHQQQComponent(String strValue){
		return GetTdxFontInfo("HQQQComponent",strValue);
	}
	
	/**
	 * Only the first call creates the instance; later calls keep it and ignore their context.
	 */
	public static void InitInstance(Context context) {
		if (singleInstance == null) {
			singleInstance = new tdxSizeSetV2(context);
		}
	}

	/**
	 * Returns null before InitInstance has run, so every getter must be reached after that call.
	 */
	public static tdxSizeSetV2 getInstance() {
		return singleInstance;
	}
	/**
	 * 风险提示窗口的尺寸
	 */
	public float GetGznhg_JyTipsPopupWindow(String strValue){
		// Reads "GZNHG_" keys as an edge value.
		return GetTdxEdge(SIZE_GZNHG,strValue); 
	}
	/**
	 * 交易确认框的尺寸
	 */
	public float GetJyConfirmBox(String strValue){
		// Uses the JyConfirmBox value as a size domain, forming "JyConfirmBox_" plus the value.
		return GetTdxEdge(CLRNAME_JY_ConfirmBox,strValue); 
	}
	/**
	 * 语音窗口字体
	 */
	public tdxFontInfo getAudioWindow(String strValue){
		return GetTdxFontInfo(CLRNAME_AUDIOWINDOW,strValue); 
	}
	
	/**
	 * DGLeftMenu尺寸
	 */
	public float GetDGLeftMenuEdge(String strValue){
		return GetTdxEdge("DGLeftMenu", strValue);
	}
	/**
	 * DGLeftMenu字体
	 */
	public tdxFontInfo GetDGLeftMenuFontInfo(String strValue){
		return GetTdxFontInfo("DGLeftMenu", strValue);
	}
	
	/**
	 * 指数分时自选
	 * */
	 public float getZXGZSZX(String strValue){
		 // Reads an edge value for "ZXGZSZX_" keys; an empty value returns 1.
		 return GetTdxEdge("ZXGZSZX", strValue);
	 }
}
