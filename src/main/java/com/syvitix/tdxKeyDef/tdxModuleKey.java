/*
 * Gathers string keys under comment headings and holds no behaviour, only public static final
 * String fields. They are compile-time constants, so code that refers to them keeps its own copy
 * of the text and must be rebuilt after a value changes. Several names differ from their values in
 * case, prefix or wording. Only the value, never the field name, reaches any code that receives
 * the key.
 */
package com.syvitix.tdxKeyDef;

//模块提供方法或数据时的键值
public class tdxModuleKey {
	/**
	 * Unlike the other five keys in this group, which begin with tdx, this value has no prefix.
	 */
	public static final String KEY_APPCREATED = "APPCREATED";
	public static final String KEY_THIRDPUSHMODULE = "tdxThirdPushMODULE";
	public static final String KEY_WEEXMODULE = "tdxWeexMODULE";
	public static final String KEY_TDXFrameworkMODULE = "tdxFrameworkModule";
	public static final String KEY_TDXIMMODULE = "tdxIMModule";
	public static final String KEY_TDXALIRECORDMODULE = "tdxAliRecordMODULE";

	//*****************框架相关***********************
	public static final String KEY_InitFrameTool = "InitFrameTool";
	public static final String KEY_ShowPrivacyPolicy = "ShowPrivacyPolicyFlag";
	public static final String KEY_TOGGLESLIDINGMENU = "ToggleSlidingMenu";
	/**
	 * Text matched against this key needs the exact casing of the value, which is not the casing
	 * of the field name.
	 */
	public static final String KEY_EXITVIEWTOGGLESLIDINGMENU = "ExitViewToggleSLidingMenu";

	public static final String KEY_XXZXMODULE = "tdxXXZXModule";
	public static final String KEY_TDXHQGGMODULE = "tdxHqggModule";
	//模块相关键值
	public static final String KEY_TDXGXLIBMODULE 	= "tdxGXLibModule";
	public static final String KEY_TDXJYMODULE 		= "tdxJYModule";
	public static final String KEY_TDXCHECKVERSION 	= "TdxCheckVersion";
	public static final String KEY_COPYFILEFINISH 	= "CopyFileFinish";

	public static final String KEY_TDXHQDGMODULE = "tdxHqdgModule";
	public static final String KEY_TDXHQMODULE = "tdxHqModule";
	public static final String KEY_TDXX5WEVIEWMODULE= "tdxX5Webview";
	public static final String KEY_TDXMAINACTIVITYONRESUME = "tdxMainActivityOnResume";
	public static final String KEY_TDXMAINACITVITYONPAUSE = "tdxMainActivityOnPause";

	public static final String KEY_GGJY_MODULE = "tdxGGModule";
	public static final String KEY_JYUTIL_MODULE = "tdxJyUtilModule";
	public static final String KEY_JYFRAMING_MODULE = "tdxJyFramingModule";
	/**
	 * Name and value share no wording here (PYJY against PT), so search by the value when tracing
	 * where this key is used.
	 */
	public static final String KEY_PYJY_MODULE = "tdxPTModule";
	public static final String KEY_XYJY_MODULE = "tdxXYModule";
	public static final String KEY_PROCESSZXGINFO = "ProcessZxgInfo";
	public static final String KEY_TDXSYNCJYCC = "TDXSYNCJYCC";
	/**
	 * The value's spelling differs from the field name. Any receiver comparing the literal must
	 * use the value exactly as written.
	 */
	public static final String KEY_FRAGMENTANDACTIVITYMODULE = "tdxFragmentAndAcivityUtil";
	
	
	public static final String KEY_TDXMODULE_HQCONN = "HqconnModule";
	public static final String KEY_WXLOGIN = "WxLogin";
	public static final String KEY_QUERYMSGCOUNT = "QueryMsgCount";
	//App运行时具体方法key
	public static final String KEY_UPDATECALLBACK 	= "UpdateCallBack";

	public static final String KEY_OEMCOMMAND 		= "OEMCOMMAND";
	public static final String KEY_OPENDIALOG 		= "OPENDIALOG";
	public static final String KEY_FINDTDXITEMINFO 	= "FindTdxItemInfo";
	public static final String KEY_GETSDKSKIN 		= "GetSDKSkin";
	public static final String KEY_SETSDKSKIN 		= "SetSDKSkin";
	//第三方分享
	public static final String KEY_OEMTHIRDSHARE 	= "OEMTHIRDSHARE";
	
	public static final String KEY_CLEAR_SSGG_TOKEN = "ClearSsggToken";
	public static final String KEY_OEMDXZC = "tdxOEMDXZC";
	public static final String KEY_SETTHIRDPUSHTOKEN = "SETTHIRDPUSHTOKEN";
	public static final String KEY_TDXLOGINSMYHT = "TDXLOGINSMYHT";
	public static final String KEY_SJSL2MODULE = "tdxSJSL2MODULE";
	public static final String KEY_GetLevel2Limits = "GetLevel2Limits";
	//深圳一档行情
	public static final String KEY_SZYLEVEL2STATCHG = "SZYLevel2StatusChg";
	public static final String KEY_PRECREATEVIEW = "PRECREATEVIEW";
	/**
	 * Unlike its neighbours, whose values drop the prefix, this value repeats the constant's own
	 * name including KEY_.
	 */
	public static final String KEY_WXSTATE 	= "KEY_WXSTATE";

	public static final String KEY_IntentProcessBack 	= "IntentProcessBack";
	
	/**
	 * Renaming the field only affects Java references. Changing the value alters the text every
	 * receiver must match.
	 */
	public static final String KEY_GETSTATETITLEHEGIHT 	= "GetStateTitleHegiht";
	
	public static final String KEY_SETGGSTYLE = "TdxSetGGStyle";
}
