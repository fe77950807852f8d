/*
 * Central quote-module helper, built as a lazily created singleton, that tracks the current
 * watchlist group, filters group lists and stock rows by market-code lists, and forwards many
 * queries to the native side. Native queries go through the root view: a tdxCallBackMsg names a
 * command, parameters are appended in order, and GetJsonInfo returns a string that each method
 * parses or defaults. Preferences live in ini files under the user data path, in shared
 * preferences and in app config reads, each pair of Write/Get methods sharing one section and key.
 * InitInstance must run before getInstance, and __initData must run before anything that uses the
 * config objects, mShareReference or the restored group. GROUP_INFO and NAMEARR are static state
 * shared by every caller.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV2.tdxItemAreaV2;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.javaControlV3.V3RefreshAnimationPop;
import com.syvitix.tdxFmViewInterface.ITdxFmViewInterface;
import com.syvitix.tdxJYCC.ITdxGetJYBSInfoInterface;
import com.syvitix.tdxJYCC.ITdxGetJYCCStkInfoInterface;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxcfg.tdxHqggJyData;
import com.syvitix.tdxcfg.tdxZljkSetCfg;
import com.syvitix.tdxcfg.tdxZsBarCfg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxProcessHq {
	// 存放最后使用的自选股组名和组id
	public static final String KEY_LASTZXGGROUPNAME = "tdxLastZxgGroupName";
	public static final String KEY_LASTZXGGROUPID = "tdxLastZxgGroupID";
	//自选股全部名称和id
	public static final String ZXG_ALL = "ZXG_ALL";
	public static final String ZXG_HS = "ZXG_HS";
	public static final String ZXG_HK = "ZXG_HK";
	public static final String ZXG_QH = "ZXG_QH";
	public static final String ZXG_MG = "ZXG_MG";
	public static final String ZXG_OTHER = "ZXG_OTHER";
	/**
	 * Holdings group ID; it does not contain "ZXG_", so it passes through GetZxgRealFileGroupID
	 * unchanged, and it is not part of GROUPID.
	 */
	public static final String ZXG_WDCC = "JY_WDCC";
	/**
	 * GROUPID and NAMEARR are parallel by index, so index 0 pairs ZXG_ALL with its display name.
	 * The int arrays below list the domain (setcode) values kept by each fixed subgroup; any
	 * setcode in none of them belongs to ZXG_OTHER.
	 */
	public static final String[] GROUPID = {ZXG_ALL, ZXG_HS, ZXG_HK, ZXG_QH, ZXG_MG, ZXG_OTHER};
	/**
	 * Not final: FixZxgAllName overwrites element 0 with the configured title, and GetZxgAllName
	 * reads it back.
	 */
	public static String[] NAMEARR = {"全部", "沪深", "港股", "期货", "美股", "其他"};
//=====================固定分组对应的domain======================
	//沪深
	public static final int[] ZXG_HS_SC = {0,
										   1
										  };
	//港股
	public static final int[] ZXG_HK_SC = {27,
										   31,
										   48,
										   32,
										   49,
										   22,
										   71
										  };
	//期货
	public static final int[] ZXG_QH_SC = {60,
										   47,
										   28,
										   29,
										   30,
										   42,
										   50,
										   46,
										   13,
										   14,
										   15,
										   16,
										   17,
										   20,
										   18,
										   19,
										   39
										  };
	//美股
	public static final int[] ZXG_MG_SC = {74,
										   41,
										   };
	/**
	 * Holds the current group; set by InitInstance and updated by FixZxgAllName, ResetCurZxgGroup
	 * and SetGroupInfo.
	 */
	public static GroupInfo GROUP_INFO = null;// 组信息

	/**
	 * Both fields are static, so every GroupInfo instance and GROUP_INFO share one name and ID,
	 * and a read through GROUP_INFO resolves to the class whatever instance the reference holds.
	 * The defaults select the all group until FixZxgAllName or a restored group replaces them.
	 */
	static public class GroupInfo {
		public static String mszName = "我的自选";
		public static String mszGroupID = ZXG_ALL;
	}
	
	/* 单例模式 */
	private static tdxProcessHq singleInstance;
	
	/**
	 * Creates GROUP_INFO and the singleton only on the first call; later calls, even with another
	 * Context, leave both untouched. It does not call __initData, so the caller must do that next.
	 */
	public static void InitInstance(Context context) {
		if (null == singleInstance) 
        {
        	GROUP_INFO = new GroupInfo();
        	singleInstance = new tdxProcessHq(context);
        }
	}
	
	/**
	 * Returns null until InitInstance has run.
	 */
	public static tdxProcessHq getInstance() {
		return singleInstance;
	}
	private Context mContext = null;
	private tdxHqggJyData mHqggJyData;
	// 指数条
	private tdxZsBarCfg mZsBarCfg;
	private tdxZljkSetCfg mZljkSetCfg;
	/**
	 * Set from the NEEDGGGUIDE config by LoadCfgInfo; combined with the two saved flags below to
	 * decide whether guides are shown.
	 */
	private boolean mbIsNeedGgGuideFlag = false;
	/**
	 * Saved once the guide has been shown; IsNeedGgGuideFlag returns false after it becomes true.
	 */
	private boolean mbGgGuideFlag = false;
	private int mHqggLevel2FxStyle = 0;
	/**
	 * Defaults to true in LoadCfgInfo, so the show-more guide appears until
	 * SetGgShowMoreGuideFlag(false) is saved.
	 */
	private boolean mbGgShowMoreGuideFlag = false;
	/**
	 * Private copy made by SetGgScrollJsonDataArray; null until that method is first called.
	 */
	private JSONArray mGgScrollJsonDataArray = null;//滚动提示跳转出来的代码的数据
	private tdxGgxxUtil mTdxGgxxUtilHpChg = null;
	/**
	 * Loaded from the GGZSBTNTYPE config in LoadCfgInfo; 0 until then.
	 */
	private int mHqBottomToolZSType = 0; //保存行情底部工具条显示指数的方式
	// 当前组
	public tdxSharedReferences mShareReference;
	/* 保存所有用到的动态盘要类型的证券code, setcode */
	private ArrayList<tdxItemAreaV2.StkInfo> mUseDpydStkInfoList;

	private V3RefreshAnimationPop mRefreshAnimationPop;
	
	/**
	 * Starts false in __initData and can only be switched on through SetUseHQDataMaintainFlag.
	 */
	protected boolean m_bUseHQDataMaintain;
	
	protected String mstrCwFirstMenu = "";
	
	/**
	 * 0 means level-2 off, any other saved value is normalised to 1 by SetL2StatSelect;
	 * LoadCfgInfo restores it with 1 as default.
	 */
	private int mL2StatSelect = 1;
	
	private String mJyCcFzTitle; //交易持仓的分组名称

	/**
	 * -1 means the HIDEZHTInfo config has not been read yet; isCanShowZHTInfo caches the read
	 * value here.
	 */
	private int isHideZHTInfo = -1;

	/**
	 * Only stores the context; the config objects and the group state are built later by
	 * __initData.
	 */
	public tdxProcessHq(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Needs tdxAppFuncs and its root view to be ready, because both FixZxgAllName and
	 * ResetCurZxgGroup read config or query the native group list.
	 */
	public void __initData()
	{
		mZsBarCfg = new tdxZsBarCfg();
		mZljkSetCfg = new tdxZljkSetCfg();
		mHqggJyData = new tdxHqggJyData(mContext);
		//初始化默认不调用行情数据维护接口
		m_bUseHQDataMaintain = false;
		// FixZxgAllName runs first so the configured all-group title is the fallback;
		// ResetCurZxgGroup then overrides GROUP_INFO only when a saved group still exists.
		FixZxgAllName();
		//最近使用的分组
		ResetCurZxgGroup();
	}
	
	/**
	 * 自选股 开机恢复最后使用的分组
	 */
	private void ResetCurZxgGroup() {
		// Creating the preferences here is what later lets SetGroupInfo persist group choices.
		mShareReference = new tdxSharedReferences(mContext);
		// 最后使用的分组
		String szGroupName = mShareReference.getStringValue(KEY_LASTZXGGROUPNAME);
		String szGroupID = mShareReference.getStringValue(KEY_LASTZXGGROUPID);
		// With no saved ID the method returns early, leaving the all group set by FixZxgAllName as
		// current.
		if (szGroupID == null || szGroupID.isEmpty())
		{
			return;
		}

		//判断存在的分组	
		boolean bExistGroup = false;
		// Asks the native side for every group as a JSON array of objects whose "GroupName" field
		// carries the group ID.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
		String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		try {
			if (!TextUtils.isEmpty(szJs)) {
				JSONArray theZdyFzArray = new JSONArray(szJs);//自选分组信息
				int nNum = theZdyFzArray.length();
				for(int i = 0; i < nNum; i++)//遍历解析
				{
					JSONObject theTdxZdyFzInfo = (JSONObject)theZdyFzArray.get(i);
					String szGroupId = theTdxZdyFzInfo.optString("GroupName", "");
					// The saved ID is matched against each entry's GroupName; a group deleted
					// since the last run is not found, so the defaults stay in place.
					if (szGroupId.contentEquals(szGroupID))
					{
						bExistGroup = true;
						break;
					}
				}			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//只有当前组存在才更新全局分组数据
		if (bExistGroup) {
			GROUP_INFO.mszGroupID = szGroupID;
			GROUP_INFO.mszName = szGroupName;
			// The native side is told the real file group ID: a saved "ZXG_HK" becomes "zxg",
			// while a user group ID is sent as it is.
			String szRealID = GetZxgRealFileGroupID(GROUP_INFO.mszGroupID);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 3, szRealID);
			tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETCURZXGGROUP, aParam);
		}
	}
	
	/**
	 * 获取所有自选分组 
	 * @param bIsPcShow 是否加入交易持仓分组
	 * @return
	 */
	public JSONArray GetAllZxgFzInfo(boolean bIsPcShow)
	{
		// Builds the list shown to the user: the all entry first, then the holdings entry when
		// bIsPcShow is true, then native groups minus the fixed ones. Returns null only when
		// building the JSON fails.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
		String szJs = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		JSONArray theszJsArray;
		JSONObject theAllFzJson = new JSONObject();
		JSONObject theAllFzJson1 = new JSONObject();
		// The holdings title comes from config with "我的持仓" as fallback and is stored in
		// mJyCcFzTitle on every call.
		mJyCcFzTitle = tdxAppFuncs.getInstance().GetQsCfgStringHQ("JYWDCCFZTITLE", "我的持仓");
		try
		{
			theAllFzJson.put("Name", GetZxgAllName());
			theAllFzJson.put("GroupName", ZXG_ALL);
			if (bIsPcShow) {
				theAllFzJson1.put("Name", mJyCcFzTitle);
				theAllFzJson1.put("GroupName", ZXG_WDCC);
			}
			JSONArray array = new JSONArray();
			array.put(theAllFzJson);
			if (bIsPcShow) {
				array.put(theAllFzJson1);
			}
			if (!TextUtils.isEmpty(szJs)) {
				theszJsArray = new JSONArray(szJs);
				for(int i = 0; i < theszJsArray.length(); i++){
					JSONObject theszJsStr = theszJsArray.optJSONObject(i);
					String szGroupID = theszJsStr.optString("GroupName");
					// Native entries that map to "zxg" or to the holdings ID are skipped, because
					// the all and holdings entries were already added above.
					if (!IsFixZxgFz(szGroupID)) {
						array.put(theszJsStr);
					}
				}
			}
			return array;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取自选股分组组名
	 * 
	 * @return
	 */
	public String GetZdyFzInfo() {
		// Returns the native group list with fixed groups removed, using the same rule as
		// GetAllZxgFzInfo but as a JSON string.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllGroup");
		String szGroupName = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		return FilterFixZxgFz(szGroupName);
	}

	/**
	 * 过滤固定分组
	 * @param szGroupName 分组名称
	 * @return
	 */
	public String FilterFixZxgFz(String szGroupName){
		// The input string comes back unchanged when it is empty, parses to an empty array or
		// fails to parse; only a full successful pass replaces it with the filtered array text.
		try {
			if (!TextUtils.isEmpty(szGroupName)) {
				JSONArray theJsonArray = new JSONArray(szGroupName);
				if (theJsonArray.length() != 0) {
					JSONArray theFilterFixZxgfxArray = new JSONArray();
					for (int i = 0; i< theJsonArray.length(); i++)
					{
						JSONObject theJsonFzInfo = theJsonArray.getJSONObject(i);
						// Null entries are dropped rather than copied into the filtered array.
						if (theJsonFzInfo != null) 
						{
							String szGroupID = theJsonFzInfo.optString("GroupName");
							if (!IsFixZxgFz(szGroupID)) {
								theFilterFixZxgfxArray.put(theJsonFzInfo);
							}
						}
					}
					szGroupName = theFilterFixZxgfxArray.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return szGroupName;
	}

	/**
	 * 特殊分组，不显示在自选股弹窗中
	 * @param szGroupID 分组id
	 * @return
	 */
	public boolean IsFixZxgFz(String szGroupID){	
		// An ID counts as fixed when it maps to "zxg" or equals the holdings ID. For example
		// "ZXG_QH" and "zxg" both give true, "JY_WDCC" gives true, and a user ID such as "abc"
		// gives false; empty IDs give false because of the guard.
		boolean bIsFix = false;
		if (!TextUtils.isEmpty(szGroupID)) {
			//上面做了转换，特殊分组名称全部为zxg
			String szRealGroupID = GetZxgRealFileGroupID(szGroupID);
			if (TextUtils.equals(szRealGroupID, ZXG_WDCC) || TextUtils.equals(szRealGroupID, "zxg")) {
				bIsFix = true;
			}
		}
		return bIsFix;
	}
	
	public GroupInfo GetCurZxgGroupInfo()
	{
		return GROUP_INFO;
	}	
	/* 取当前组名称 */
	public String GetCurZxgGroupName() {
		// Only the literal default name "全部" is replaced by "我的自选"; a title set from ZXGFZTITLE is
		// returned as it is.
		return (GROUP_INFO.mszName.equals("全部")? "我的自选":GROUP_INFO.mszName);
	}
	/* 取当前组id */
	public String GetCurZxgGroupID() {
		return GROUP_INFO.mszGroupID;
	}


	
	private void FixZxgAllName()
	{
		// An empty or missing ZXGFZTITLE leaves NAMEARR and GROUP_INFO untouched; otherwise the
		// title becomes the all-group name and the current group is reset to ZXG_ALL.
		String szValue = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGFZTITLE", "全部");
		if (szValue != null && !szValue.isEmpty()
			&& GROUPID != null && GROUPID[0] != null && GROUPID[0].contentEquals(ZXG_ALL))
		{
			NAMEARR[0]=szValue;
			GROUP_INFO.mszName = szValue;
			GROUP_INFO.mszGroupID = ZXG_ALL;
		}
	}
	public String GetZxgAllName()
	{
		// Returns the possibly configured name held in NAMEARR[0], with "全部" only as a fallback.
		if (GROUPID != null && GROUPID[0] != null && GROUPID[0].contentEquals(ZXG_ALL))
			return NAMEARR[0];
		return "全部";
	}

	/**
	 * 是否使用了二级数据
	 */
	public boolean IsUseQsL2(Bundle data)
	{
		boolean bLoadQsL2 = false;
		boolean bStkCanQsL2 = IsStkCanQsL2(data);

		return (bLoadQsL2 && bStkCanQsL2);
	}
	//通过代码判断是否有Qs二级行情
	private boolean IsStkCanQsL2(Bundle data)
	{
		// Reads setcode from "domain" and code from "zqdm". It gives true only for domain 1 with a
		// code starting with '6' or '9' that IsABzs does not flag: domain 1 with "600000" gives
		// true, domain 0 with the same code gives false.
		boolean bCanUseQsL2 = false;
		int setcode = 0;
		String code = "";
		if(data != null)
		{
			setcode = data.getInt("domain",0);
			code = data.getString("zqdm","");
		}
		// A missing bundle or an empty code returns false before charAt(0) is reached.
		if(code == null || code.isEmpty() || tdxStaticFuns.IsABzs(code, setcode))
			return bCanUseQsL2;
		if((setcode == 1) && (code.charAt(0) == '6'||code.charAt(0) == '9'))
		{
			return true;
		}
		return bCanUseQsL2;
	}
	
	public tdxGgxxUtil GetTdxGgxxUtilHpChg() {
		return mTdxGgxxUtilHpChg;
	}
	public void SetTdxGgxxUtilHpChg(tdxGgxxUtil tdxGgxxUtilHpChg) {
		this.mTdxGgxxUtilHpChg = tdxGgxxUtilHpChg;
	}
	public void InitTdxGgxxUtilHpChg() {
		// Clears the cached helper so the next GetTdxGgxxUtilHpChg returns null until
		// SetTdxGgxxUtilHpChg is called.
		mTdxGgxxUtilHpChg = null;
	}
	
	public tdxZsBarCfg GetTdxZsBarCfg()
	{
		return mZsBarCfg;
	}
	
	public tdxZljkSetCfg GetTdxZljkSetCfg()
	{
		return mZljkSetCfg;
	}

	/**
	 * 确定当前页面是否交易持仓分组
	 */
	public boolean IsCurZxgJyccFz()
	{
		// True only when the current group ID equals the holdings ID exactly.
		return TextUtils.equals(tdxProcessHq.GROUP_INFO.mszGroupID, tdxProcessHq.ZXG_WDCC);
	}

	public void LoadCfgInfo()
	{
		//=================行情个股引导标识==================
		int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("NEEDGGGUIDE", 0);
		if(nFlag > 0)
			mbIsNeedGgGuideFlag = true;
		tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
		mbGgGuideFlag = theSharedRef.getBooleanValue("GGGUIDEFLAG", false);
		// The show-more flag defaults to true, while the plain guide flag defaults to false, so
		// both guides start as not yet shown.
		mbGgShowMoreGuideFlag = theSharedRef.getBooleanValue("GGSHOWMOREGUIDEFLAG", true);
		mHqBottomToolZSType = tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGZSBTNTYPE", 0);
		mL2StatSelect = theSharedRef.getIntValue("L2STATSELECT", 1);
	}

	public int GetHqBotomToolZsType()
	{
		return mHqBottomToolZSType;
	}

	public void SetGgGuideFlag(boolean bFlag)
	{
		mbGgGuideFlag = bFlag;
		// The in-memory flag is updated before it is saved, so IsNeedGgGuideFlag reflects the
		// change at once.
		tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
		theSharedRef.putValue("GGGUIDEFLAG", bFlag);
	}
	public void SetGgShowMoreGuideFlag(boolean bFlag)
	{
		tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
		theSharedRef.putValue("GGSHOWMOREGUIDEFLAG", bFlag);
		mbGgShowMoreGuideFlag = bFlag;
	}
	
	public boolean IsNeedGgGuideFlag()
	{
		// Guide is shown only when the config asks for it and the saved flag says it has not been
		// shown yet.
		return (mbIsNeedGgGuideFlag&&!mbGgGuideFlag);
	}
	
	public boolean IsNeedGgShowMoreGuideFlag()
	{
		// Unlike the plain guide, this one needs the saved flag to stay true, which is its
		// default.
		return (mbIsNeedGgGuideFlag&&mbGgShowMoreGuideFlag);
	}
	
	public void SetGroupInfo(String szName, String szGroupID)
	{
		GROUP_INFO.mszName = szName;
		GROUP_INFO.mszGroupID = szGroupID;
		// Persistence needs mShareReference, so calls before __initData change only the in-memory
		// group.
		if (mShareReference != null) {
			mShareReference.putValue(KEY_LASTZXGGROUPNAME, szName);
			mShareReference.putValue(KEY_LASTZXGGROUPID, szGroupID);
		}
	}
	/* 系统定义的几个组处理函数 */
	public static JSONArray ProcessZxgInfo(JSONArray jsInfo)
	{
		// Only the five fixed subgroups filter; for ZXG_ALL, the holdings ID or any user group the
		// input is returned as the same object.
		if (!IsFixedSubZxgGroup(GROUP_INFO.mszGroupID))
			return jsInfo;
		if (jsInfo == null)
			return null;
		// Each row is treated as an array whose element 0 is the setcode. With group ZXG_HK, a row
		// starting with 31 is kept because 31 is in ZXG_HK_SC, while a row starting with 1 is
		// dropped. Rows that are not arrays or lack an int first element are skipped by the catch.
		JSONArray sd = new JSONArray();
		for (int i = 0; i < jsInfo.length(); i++) {
			try {
				JSONArray arr = jsInfo.getJSONArray(i);
				int nSetCode = arr.getInt(0);
				if (arr == null) {
					continue;
				}
				if (IsShowInFixedSubZxgGroup(nSetCode, GROUP_INFO.mszGroupID)) {
					// 只保留当前交易所的内容
					sd.put(arr);
				}
			} catch (Exception e) {
				continue;
			}
		}
		return sd;
	}
	/* 是否是系统定义的组 */
	public static boolean IsFixedSubZxgGroup(String szGroupID)
	{
		// ZXG_ALL matches an entry in GROUPID but is excluded explicitly; the holdings ID is not
		// in GROUPID and so also gives false.
		if (GROUPID == null || szGroupID == null)
			return false;
		for (int i = 0; i < GROUPID.length; i++) {
			if (szGroupID.contentEquals(GROUPID[i])
					&& !szGroupID.contentEquals(ZXG_ALL))
				return true;
		}
		return false;
	}
	/* 根据组在指定交易所内的数据是否需要显示在当前组 */
	public static boolean IsShowInFixedSubZxgGroup(int nSetCode, String szGroupID)
	{
		// Unknown group IDs fall through to true, so callers see no filtering for groups that are
		// not fixed subgroups.
		if (szGroupID.contentEquals(ZXG_HS)) {
			return IsInScScope(ZXG_HS_SC, nSetCode);
		} else if (szGroupID.contentEquals(ZXG_HK)) {
			return IsInScScope(ZXG_HK_SC, nSetCode);
		} else if (szGroupID.contentEquals(ZXG_QH)) {
			return IsInScScope(ZXG_QH_SC, nSetCode);
		} else if (szGroupID.contentEquals(ZXG_MG)) {
			return IsInScScope(ZXG_MG_SC, nSetCode);
		} else if (szGroupID.contentEquals(ZXG_OTHER)) {
			return IsShowInFixedGroupOther(nSetCode);
		}
		return true;
	}

	/**
	 * Linear search; a null array gives false, which makes the setcode count as outside that list.
	 */
	public static boolean IsInScScope(int[] scArr, int nSC) {
		if (scArr == null)
			return false;

		int nSize = scArr.length;
		for (int i = 0; i < nSize; i++) {
			if (nSC == scArr[i])
				return true;
		}
		return false;
	}
	/* 其它组的指定交易所数据是否需要显示 */
	public static boolean IsShowInFixedGroupOther(int nSetCode) {
		// A setcode belongs to ZXG_OTHER only when it appears in none of the four fixed lists; for
		// example 5 is in none of them and gives true, while 0 is in ZXG_HS_SC and gives false.
		boolean bHS = IsInScScope(ZXG_HS_SC, nSetCode);
		boolean bHK = IsInScScope(ZXG_HK_SC, nSetCode);
		boolean bQH = IsInScScope(ZXG_QH_SC, nSetCode);
		boolean bMG = IsInScScope(ZXG_MG_SC, nSetCode);
		return (!(bHS || bHK || bQH || bMG));
	}
	
	public static String GetZxgRealFileGroupID(String szGroupID)
	{
		// Null or empty IDs and any ID containing "ZXG_" map to "zxg", so ZXG_ALL and every fixed
		// subgroup share one real group; other IDs are used as given.
		if(szGroupID==null || szGroupID.isEmpty())
		{
			return "zxg";
		}
		if(szGroupID.contains("ZXG_"))
			return "zxg";
		return szGroupID;
	}
	
	public boolean WriteHqggFxMode(int nMode)
	{
		// Settings under syscfg/hqgg.ini share the HQGG section; this key defaults to 3 when read
		// back.
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/"+"hqgg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "HQGGFX", nMode, szFilePath);
	}
	
	/* 取得行情个股分析默认指标 */
	public int GetHqggFxMode()
	{
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG", "HQGGFX", 3, szFilePath);
	}
	
	/* 取得行情个股分析K线样式描述 */
	public String GetKLineStyleDes(int nStyle)
	{
		// Values outside 0 to 2 fall back to the same text as style 0.
		if (nStyle == 0)
			return "空心";
		else if (nStyle == 1)
			return "实心";
		else if (nStyle == 2)
			return "美国线";
		return "空心";
	}
	
	/* 获取K线样式 */
	public int GetKLineStyle() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG", "KXLX", 0, szFilePath);
	}
	
	/* 写K线样式 */
	public boolean WriteKLineStyle(int nStyle) {
		// Only styles 0, 1 and 2 are written; anything else returns false without touching the
		// file.
		if(nStyle != 0 && nStyle != 1 && nStyle != 2)
			return false;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "KXLX", nStyle, szFilePath);
	}
	
	/* 获取复权状态 */
	public int GetKLineFqState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG", "FXTFQ", 0, szFilePath);
	}
	
	/* 写复权状态 */
	public boolean WriteKLineFqState(int nState) {
		// Same 0 to 2 range check as WriteKLineStyle; GetKLineFqState returns 0 when nothing is
		// stored.
		if(nState != 0 && nState != 1 && nState != 2)
			return false;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "FXTFQ", nState, szFilePath);
	}
	
	/* 指数条是否显示 */
	public boolean IsShowZsBar() {
		// 支持显示指数
		if (tdxAppFuncs.getInstance().IsOemMode())
			return false;
		// 读取用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		// OEM mode always hides the bar; otherwise a missing key defaults to 1 and any positive
		// value means shown.
		int nValue = tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG", "HQZSBAR", 1, szFilePath);
		if (nValue > 0)
			return true;
		return false;
	}
	
	/* 写指数条是否显示 */
	public boolean WriteZsBarFlag(boolean bShow) {
		int nValue = 0;
		if(bShow) nValue = 1;
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "HQZSBAR", nValue, szFilePath);
	}
	
	/* 个股是否在指定组 */
	public boolean IsInCurrentZxg(String szCode, int setcode) {
		// The current group is resolved through GetZxgRealFileGroupID, so every fixed subgroup
		// checks membership in "zxg".
		return tdxAppFuncs.getInstance().IsInZxgGroup(GetZxgRealFileGroupID(GROUP_INFO.mszGroupID), szCode, setcode);
	}
	
	public void AddToCurrentZxgGroup(String szCode, int setcode) {
		tdxAppFuncs.getInstance().AddToZxgGroup(GetZxgRealFileGroupID(GROUP_INFO.mszGroupID), szCode, setcode);
	}

    public void DelFromCurrentZxgGroup(String szCode, int setcode) {
    	// Resolves the current group the same way as IsInCurrentZxg before delegating.
    	DelFromZxgGroup(GetZxgRealFileGroupID(GROUP_INFO.mszGroupID), szCode, setcode);
    }
    
    public void DelFromZxgGroup(String szGroupId, String szCode, int setcode) {
    	tdxCallBackMsg theMsg = new tdxCallBackMsg("DelZXG");
		// ZXG_ALL and null become empty, and GetZxgRealFileGroupID then turns empty into "zxg", so
		// these delete from the shared real group. The native reply is ignored.
		szGroupId = (szGroupId == null || szGroupId.equals(ZXG_ALL) ? "" :szGroupId);
		theMsg.SetParam(GetZxgRealFileGroupID(szGroupId));
		theMsg.SetParam(szCode);
		theMsg.SetParam(setcode);
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}
    
    public JSONArray GetAllZxgByGroupId(String szGroupId) {
		// Returns null when the reply is empty or is not a JSON array; each element is expected to
		// be a row array as used by ProcessZxgInfo.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetAllZXG");
		theMsg.SetParam(GetZxgRealFileGroupID(szGroupId));
		String szZxgArr = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if (szZxgArr == null || szZxgArr.length() < 1)
			return null;

		JSONArray ObjStkList = null;
		try {
			ObjStkList = new JSONArray(szZxgArr);
		} catch (Exception e) {
			ObjStkList = null;
		}
		return ObjStkList;
	}


	public int GetHqggLevel2FxStyle() {
		return mHqggLevel2FxStyle;
	}
	
	public void SetHqggLevel2FxStyle(int mHqggLevel2FxStyle) {
		this.mHqggLevel2FxStyle = mHqggLevel2FxStyle;
	}
    
    /**取差值的颜色
     * 比较起上升、下降、平盘
     * @param CompareObj	比较对象
     * @param CompareBase	比较基准  两个比较数都不能为Nil或者空
     * @return ColorValue	比较后的颜色值，失败时返回默认平盘色
     */
    public int GetCompareColor(String CompareObj, String CompareBase) 
    {
        // A null argument or one that fails Double.parseDouble yields the level colour; otherwise
        // CompareObj above CompareBase gives Up, below gives Down, equal gives Level. For "10.5"
        // against "10" the result is the Up colour.
        if ((CompareObj != null) && (CompareBase != null)) 
        {
            double dCompareObj = 0;
            double dCompareBase = 0;
            try 
            {
                dCompareObj = Double.parseDouble(CompareObj);
                dCompareBase = Double.parseDouble(CompareBase);
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                return tdxColorSetV2.getInstance().GetDefaultColor("Level");
            }
            if (dCompareBase < dCompareObj) 
            {
                return tdxColorSetV2.getInstance().GetDefaultColor("Up");
            } 
            else if (dCompareObj < dCompareBase) 
            {
                return tdxColorSetV2.getInstance().GetDefaultColor("Down");
            } 
            else 
            {
                return tdxColorSetV2.getInstance().GetDefaultColor("Level");
            }
        }
       return tdxColorSetV2.getInstance().GetDefaultColor("Level");
    }
    
	/**
	 * 获取一个业务中使用分割线
	 * @return
	 */
	public View GetBorderLine(int divideColor)
	{
		// Returns a bare text view used only for its background colour; the caller sets its size.
		tdxZdyTextView border = new tdxZdyTextView(mContext);
		border.setBackgroundColor(divideColor);
		return border;
	}
	
	//是否使用分类行情
	public boolean IsUseFlhq(int nDomain)
	{
		// Domains below 9999 or from 11001 up to 19999 give true; for example 9999 gives false and
		// 11001 gives true.
		if(nDomain < 9999 || (nDomain >= 11001 && nDomain < 20000))
			return true;
		return false;
	}
	
	//获取配置的属于动盘要的个股的基本信息
	private String GetSpecYdType(String szName, String szCode, int nSetCode)
	{
		// Returns "JYSZS_YD" when the setcode and code match a configured entry, otherwise "".
		// szName is only checked for null and is not used in the match.
		if (szName == null || szCode == null || szCode.isEmpty())
			return "";
		if (mUseDpydStkInfoList == null) {
			// The list is created before the config is read, so when USEDPYDSTKINFO is empty the
			// empty list stays cached and later calls skip the parse and return "".
			mUseDpydStkInfoList = new ArrayList<tdxItemAreaV2.StkInfo>();
			String strUseDpydStkInfo = tdxAppFuncs.getInstance().GetQsCfgStringHQ("USEDPYDSTKINFO", "");
			if (strUseDpydStkInfo == null || strUseDpydStkInfo.isEmpty())
				return "";
			/* 解析 setcode#code,... */
			String[] theUseDpydStkInfo = strUseDpydStkInfo.split(",");
			if (theUseDpydStkInfo.length > 0) {
				for (int i = 0; i < theUseDpydStkInfo.length; i++) {
					String strStkInfo = theUseDpydStkInfo[i];
					if (strStkInfo.contains("#")) {
						String[] theStkInfo = strStkInfo.split("#");
						if (theStkInfo.length == 2) {
							int theSetCode = tdxTransfersDataTypeUtil.GetParseInt(theStkInfo[0], -1);
							String theCode = theStkInfo[1];
							tdxItemAreaV2.StkInfo theDypdStkInfo = new tdxItemAreaV2.StkInfo(theCode, theSetCode);
							mUseDpydStkInfoList.add(theDypdStkInfo);
							theDypdStkInfo = null;
						}
					}
				}
			}
		}
		// 判断是否含有该特殊个股
		if (mUseDpydStkInfoList != null && mUseDpydStkInfoList.size() > 0) {
			for (int i = 0; i < mUseDpydStkInfoList.size(); i++) {
				tdxItemAreaV2.StkInfo theDypdStkInfo = mUseDpydStkInfoList.get(i);
				if (theDypdStkInfo.mSetcode == nSetCode &&
					theDypdStkInfo.mszCode.equals(szCode))
				{
					return "JYSZS_YD";
				}
			}
		}
		return "";
	}
	
	public  String GetBreedTypeStr(String szName, String szCode, int nSetCode)
	{
		// A null name is turned into "" so that it does not block the native query below.
		if (szName == null)
			szName = "";
		String szSpecType = "";

		if(tdxAppFuncs.getInstance().GetRootView() != null && szName != null && szCode != null && ! szCode.isEmpty() )
		{
			// 特殊配置的盘要
			szSpecType = GetSpecYdType(szName, szCode, nSetCode);
			// A result of length 0 or 1 counts as no special type, so the native GETBREEDTYPESTR
			// query decides, with "AGG" when the reply is empty.
			if (szSpecType == null || 1 >= szSpecType.length()) {
				tdxCallBackMsg theMsg = new tdxCallBackMsg("GETBREEDTYPESTR");
				theMsg.SetParam(szName);
				theMsg.SetParam(szCode);
				theMsg.SetParam(nSetCode);
				String szType = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				if (szType !=null && !szType.isEmpty())
					szSpecType = szType;
				else
					szSpecType = "AGG";
			}
		}
		else
		{
			//行情没起来或代码为空时，先给个默认值
			szSpecType = "AGG";
		}
		return szSpecType;
	}
	
	public tdxGgxxUtil GetQqBdZqxx(String szCode, int nSetCode)
	{

		// Returns null when the root view is missing, the code is empty, the reply is empty or it
		// does not parse; missing fields default to "" and 0.
		if(tdxAppFuncs.getInstance().GetRootView() != null && szCode != null && ! szCode.isEmpty())
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("GETQQBDZQINFO");
			theMsg.SetParam(szCode);
			theMsg.SetParam(nSetCode);
			
			//{"ZQCODE":"600422","ZQNAME":"昆药",ZQSETCODE:1}
			String szBack = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			
			if(szBack != null && !szBack.isEmpty())
			{
				try {
					JSONObject obj = new JSONObject(szBack);
					
					tdxGgxxUtil util = new tdxGgxxUtil();
					
					util.mszZqmc = obj.optString("ZQNAME","");
					util.mszZqdm = obj.optString("ZQCODE","");
					util.mSetCode = obj.optInt("ZQSETCODE",0);
					
					return util;
				} catch (Exception e) {

				}
			}
		}

		return null;
	}

	/**
	 * 获取默认行情证券固定信息
	 * @param szCode 证券代码
	 * @param nSetCode 交易所
	 * @return
	 */
	public JSONObject GetHqggFixInfo(String szCode, int nSetCode)
	{
		// Returns the native reply as a JSON object, or null under the same conditions as
		// GetQqBdZqxx.
		if (tdxAppFuncs.getInstance().GetRootView() != null && szCode != null && ! szCode.isEmpty())
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGFIXINFO");
			theMsg.SetParam(szCode);
			theMsg.SetParam(nSetCode);
			//{"fqfs":1,"l2stat":1,"bdzdm":"688199","bdzdmname":"中文测试", "bdzsetcode":1,"jyswitch":1, "yc":0, "style":1, "zqmc":"金溢科技"}
			String szBack = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			
			if(szBack != null && !szBack.isEmpty())
			{
				try {
					return new JSONObject(szBack);
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	public boolean GetHqggSupJyFlag(String szName, String szCode, int nSetCode) {
		boolean bSupJy = false;
		if(tdxAppFuncs.getInstance().GetRootView() != null && szName != null && szCode != null && ! szCode.isEmpty())
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGJYFLAG");
			theMsg.SetParam(szName);
			theMsg.SetParam(szCode);
			theMsg.SetParam(nSetCode);
			String szJyFlag = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			// Any '1' anywhere in the reply counts as support, so "1" and "10" both give true; a
			// null reply gives false.
			if (szJyFlag != null && szJyFlag.contains("1"))
				bSupJy = true;
		}

		return bSupJy;
	}
	
	public String GetHqBottomTool(String szName, String szCode, int nSetCode)
	{
		String szBottomTool = "";
		// Returns "" when the guards fail or the native reply is null, never null.
		if(tdxAppFuncs.getInstance().GetRootView() != null && szName != null && szCode != null && ! szCode.isEmpty())
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQBOTTOMTOOL");
			theMsg.SetParam(szName);
			theMsg.SetParam(szCode);
			theMsg.SetParam(nSetCode);
			szBottomTool = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			if (null == szBottomTool)
				return "";
		}
		return szBottomTool;
	}

	public boolean GetHqggSupL2Flag(String szName, String szCode, int nSetCode) {
		boolean bSupL2 = false;
		// Turns a null name into "", so unlike GetHqggSupJyFlag a missing name does not prevent
		// the query.
		if (szName == null)
			szName = "";
		if (tdxAppFuncs.getInstance().GetRootView() != null && szName != null && szCode != null && !szCode.isEmpty()) {
			tdxCallBackMsg theMsg = new tdxCallBackMsg("GETHQGGL2FLAG");
			theMsg.SetParam(szName);
			theMsg.SetParam(szCode);
			theMsg.SetParam(nSetCode);
			String szL2Stat = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
			if (szL2Stat != null && szL2Stat.contains("1"))
				bSupL2 = true;
		}
		return bSupL2;
	}

	public int GetCurNetState() {
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetCurNetState");
		String szState = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		// A null or non-numeric reply is reported as state 1.
		int nNetState = 1;
		try {
			nNetState = Integer.parseInt(szState);
		} catch (Exception e) {
			nNetState = 1;
		}
		return  nNetState;
	}

	public void OpenHqGgView(String code, String name, int setcode, String from)
	{
		if (code == null || code.length() < 1)
			return ;
		if (name == null)
			name = "";
		if (from == null)
			from = "";
		// Sends one code entry through the GGVIEW message; target 0 and the trailing 0 parameter
		// select how and where the stock view opens. The send happens even if building the JSON
		// failed.
		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
		JSONArray theJsonCodeInfo = new JSONArray();

		// 压入要查询的行情代码
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("zqdm", code);//代码
			theJson.put("ZQNAME", name);//名称
			theJson.put("setcode", setcode);//市场
			theJson.put("target", 0);// 自由打开
			theJson.put("BEFROM", from);// 从哪里打开
			theJsonCodeInfo.put(theJson);
			
			theMsgCallBack.SetParam(theJsonCodeInfo);
			theMsgCallBack.SetParam(0); //行情个股界面0
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_CALLBACKMSG, (short)0, theMsgCallBack.GetMsgString(), 0L);
	}

	/**
	 * True only when the text parses as a JSON object; array text or any parse failure gives
	 * false.
	 */
	public boolean IsJsonStr(String jsonStr) {
		boolean bJson = false;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json != null)
				bJson = true;
		} catch (Exception e) {
		}
		return  bJson;
	}

	/**
	 * 添加共享指标数据
	 * @param szJsZb 共享指标数据
	 * @param nStorageType 存放类型 1:已安装指标；2：未安装指标
	 * @return 追加结果信息
	 */
	public String AddShareZb(String szJsZb, int nStorageType) {
		// Returns "" when the input is empty, the root view is missing or the native reply is
		// null.
		if (szJsZb == null || szJsZb.isEmpty() || tdxAppFuncs.getInstance().GetRootView() == null)
			return "";
		tdxCallBackMsg theMsg = new tdxCallBackMsg("AddShareZb");
		theMsg.SetParam(szJsZb);
		theMsg.SetParam(nStorageType);
		String szZbInfo = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if (szZbInfo == null)
			szZbInfo = "";
		return szZbInfo;
	}

	/**
	 * 获取共享指标信息
	 * @param acCode 指标公式
	 * @return 指标信息
	 */
	public String GetShareZbInfo(String acCode) {
		// "{}" is the fallback for bad input, a missing root view and an empty reply, so callers
		// can always parse the result as an object.
		String szZbInfo = "{}";
		if (acCode == null || acCode.isEmpty() || tdxAppFuncs.getInstance().GetRootView() == null)
			return szZbInfo;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetShareZbInfo");
		theMsg.SetParam(acCode);
		szZbInfo = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if (szZbInfo == null || szZbInfo.isEmpty())
			szZbInfo = "{}";
		return szZbInfo;
	}

	/**
	 * 检测指标是否存在
	 * @param szAcCode 指标缩写代码
	 * @return true：存在  false：不存在
	 */
	public boolean CheckIsExistZb(String szAcCode) {
		boolean bExist = false;
		if (szAcCode == null || szAcCode.isEmpty() || tdxAppFuncs.getInstance().GetRootView() == null)
			return bExist;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("CheckIsExistZb");
		theMsg.SetParam(szAcCode);
		String szCheck = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if (szCheck == null || szCheck.isEmpty())
			return bExist;
		// Only the exact reply "1" means the indicator exists.
		bExist = szCheck.contentEquals("1");
		return bExist;
	}


	/**
	 * 复制文件到SDcard
	 */
	public void CopyFileToSDcard() {
		// Copies syscfg/zs.ini into a fixed external folder in 4 KB chunks, creating the folder
		// when needed; nothing happens if the source file is absent, and any I/O error is only
		// logged.
		String oldFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zs.ini";
		try {
			String newPath = "/sdcard/TdxUser";
			String newFinePath = "zs.ini";
			File old = new File(oldFile);
			if (old.exists()) { // 文件存在时
				File newDir = new File(newPath);
				if (!newDir.exists()) {
					newDir.mkdirs();
				}
				File file =new File(newPath,newFinePath);
				if(!file.exists()){
					file.createNewFile();
				}else{
					file.createNewFile();
				}

				InputStream inStream = new FileInputStream(oldFile); // 读入原文件
				FileOutputStream outStrean = new FileOutputStream(newPath + "/" + newFinePath);
				byte[] buffer = new byte[1024*4];
				int byteread = 0;
				while ((byteread = inStream.read(buffer)) != -1) {
					outStrean.write(buffer, 0, byteread);
				}
				outStrean.flush();
				inStream.close();
				outStrean.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public V3RefreshAnimationPop GetRefreshAnimationPop()
	{
		// Created once on first request with the singleton's context and then reused.
		if (mRefreshAnimationPop == null)
		{
			mRefreshAnimationPop = new V3RefreshAnimationPop(mContext);
		}
		return mRefreshAnimationPop;
	}

	// 个股风格2
	public boolean IsHqggStyleFG2()
	{
		// The three style checks compare the same value from tdxBreedLabelUtil, so at most one of
		// them is true at a time.
		return (2 == tdxBreedLabelUtil.getInstance().GetGGStyle());
	}
	// 个股风格1
	public boolean IsHqggStyleFG1()
	{
		return (1 == tdxBreedLabelUtil.getInstance().GetGGStyle());
	}
	// 个股风格0
	public boolean IsHqggStyleFG0()
	{
		return (0 == tdxBreedLabelUtil.getInstance().GetGGStyle());
	}

	public boolean WriteHqDgDxbJtjbState(int nState) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "tdxusercfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQDG", "DGDXBJTJB", nState, szFilePath);
	}

	public boolean IsShowHqDgDxbJTJB()
	{
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "tdxusercfg.ini";
		int nState= tdxAppFuncs.getInstance().GetPrivateProfileInt("HQDG", "DGDXBJTJB", 0, szFilePath);
		// A missing key defaults to 0, meaning hidden; any nonzero stored value means shown.
		if(nState == 0)
			return false;
		return true;
	}

	public void WriteFxtZdyZq(int index, String szAction, int nDefBtnValue, String szName) {
		// Writes nothing unless both action and name are non-empty. Each index gets its own
		// section, for example index 2 uses section "ZDYZQ2", with value, action and name under
		// keys V, A and N as three separate writes.
		if (szAction == null || szAction.length() < 1)
			return;
		if (szName == null || szName.length() < 1)
			return;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" +"zdyzq.ini";
		String szAppName = "ZDYZQ"+index;

		tdxAppFuncs.getInstance().WritePrivateProfileInt(szAppName, "V",nDefBtnValue, szFilePath);
		tdxAppFuncs.getInstance().WritePrivateProfileString(szAppName, "A", szAction, szFilePath);
		tdxAppFuncs.getInstance().WritePrivateProfileString(szAppName, "N", szName, szFilePath);
	}

	public int GetFxtZdyZqValue(int index) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" +"zdyzq.ini";
		String szAppName = "ZDYZQ"+index;

		// Reads default to 0 for V and "" for A and N when the index was never written.
		return tdxAppFuncs.getInstance().GetPrivateProfileInt(szAppName, "V", 0, szFilePath);
	}

	public String GetFxtZdyZqAction(int index) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" +"zdyzq.ini";
		String szAppName = "ZDYZQ"+index;

		return tdxAppFuncs.getInstance().GetPrivateProfileString(szAppName, "A", "", szFilePath);
	}

	public String GetFxtZdyZqName(int index) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" +"zdyzq.ini";
		String szAppName = "ZDYZQ"+index;
		return tdxAppFuncs.getInstance().GetPrivateProfileString(szAppName, "N", "", szFilePath);
	}

	public void SetGgScrollJsonDataArray(JSONArray jsonDataArray)
	{
		// Always replaces the stored array with a new one, so null or empty input leaves an empty
		// array rather than null. Elements are copied one by one, so adding to the caller's array
		// later does not change this copy.
		mGgScrollJsonDataArray = new JSONArray();
		if (jsonDataArray == null || jsonDataArray.length() == 0)
			return;
		for (int i = 0; i < jsonDataArray.length(); i++) {
			mGgScrollJsonDataArray.put(jsonDataArray.opt(i));
		}
	}

	public JSONArray GetGgScrollJsonDataArray(){
		return mGgScrollJsonDataArray;
	}

	public int GetGgScrollJsonDataArrayLength(){
		// Null-safe length: 0 before SetGgScrollJsonDataArray has been called.
		return mGgScrollJsonDataArray == null ? 0 : mGgScrollJsonDataArray.length();
	}

	public boolean WriteFxtZbZbStyle(int nZbZb) {
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "ZTZBZB", nZbZb, szFilePath);
	}

	public int GetFxtZbZbStyle() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "ZTZBZB",0, szFilePath);
	}

	public boolean WriteFxtCjlFqStyle(int nCjlFq) {
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "CJLFQ", nCjlFq, szFilePath);
	}

	public int GetFxtCjlFqStyle() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "CJLFQ",0, szFilePath);
	}

	public boolean WriteFstZbStyle(int nZbYs) {
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zstcfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "ZBYS", nZbYs, szFilePath);
	}

	public int GetFstZbStyle() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zstcfg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "ZBYS",0, szFilePath);
	}

	public boolean WriteFxtQkNum(int nZlQk) {
		// Clamps to 0 to 50 before writing: 75 is stored as 50 and -3 as 0.
		if (nZlQk < 0)
			nZlQk = 0;
		if (50 < nZlQk)
			nZlQk = 50;
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "QKSL", nZlQk, szFilePath);
	}

	public int GetFxtQkNum() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "QKSL",0, szFilePath);
	}

	public boolean WriteFxtCkNum(int nNum) {
		// Only 2 to 6 are written; other counts return false. Reads default to 3.
		if (2<= nNum && 6>=nNum) {
			// 保存到用户配置文件
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
			return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "CKSL", nNum, szFilePath);
		}
		return false;
	}

	public int GetFxtCkNum() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "CKSL",3, szFilePath);
	}

	public boolean WriteZbLineWidth(float Width) {
		// Widths from 1.01 to 10 are stored as hundredths: 2.5 becomes 250. The cast truncates, so
		// 1.015 is stored as 101.
		if (Width < 1.01f || 10 < Width)
			return false;
		int nWidth = (int)(Width*100);
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "ZBKD", nWidth, szFilePath);
	}

	public float GetZbLineWidth() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtcfg.ini";
		// A missing key gives 240, which comes back as a width of 2.4.
		int nWidth = tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "ZBKD",240, szFilePath);
		return nWidth/100f;
	}

	public boolean WriteFxtRefreshTime(int nTime) {
		// 10-60秒
		if (nTime < 10 || 60 < nTime)
			return false;
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "SXSJ", nTime, szFilePath);
	}

	public int GetFxtRefreshTime() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "SXSJ",10, szFilePath);
	}

	/**
	 * Any nonzero state is stored as 1, and the getter normalises the stored value the same way.
	 */
	public boolean WriteFxtSubZbInfoSupState(int nState) {
		// 0不支持(默认)  1支持
		if (nState != 0)
			nState = 1;
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "SUBZBINFO", nState, szFilePath);
	}

	public int GetFxtSubZbInfoSupState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		int nNum = tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "SUBZBINFO", 0, szFilePath);
		if (nNum != 0)
			nNum = 1;
		return nNum;
	}

	public int GetKLineCshGs() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "CSHGS",420, szFilePath);
	}

	public boolean WriteKLineCshGs(int nGs) {
		// Only 420, 560 and 700 are accepted; reads default to 420.
		if(nGs == 420 || nGs == 560 || nGs == 700) {
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
			return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "CSHGS", nGs, szFilePath);
		}
		return false;
	}

	public boolean WriteFxtZtFdSupState(int nState) {
		// 0 不添加符点值(默认)  1 前端百分比变化坐标添加符点值
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "ZTFD", nState, szFilePath);
	}

	public int GetFxtZtFdSupState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "ZTFD", 0, szFilePath);
	}

	public boolean WriteFxtFtFdSupState(int nState) {
		// 0 不添加符点值(默认)  1 前端百分比变化坐标添加符点值
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "FTFD", nState, szFilePath);
	}

	public int GetFxtFtFdSupState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "FTFD", 0, szFilePath);
	}

	public boolean WriteFxtFtDjQhzbSupState(int nState) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "FTDJQHZB", nState, szFilePath);
	}

	public int GetFxtFtDjQhzbSupState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsz.ini";
		// Unlike the neighbouring FXT flags this one defaults to 1, meaning on.
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "FTDJQHZB", 1, szFilePath);
	}

	public boolean WriteFxtZdzxzState(int nShow) {
		// 0 大值标注主指标第1个值  1 大值标注注解指标
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "ZDZXZ", nShow, szFilePath);
	}

	public int GetFxtZdzxzState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "ZDZXZ", 0, szFilePath);
	}


	public void AddZjllHqgg(String szCode, int nSetCode) {
		if (szCode == null || szCode.isEmpty())
			return;
		// Maintains the recent-browse list stored as the group "hqggzjll". A list of 53 rows first
		// loses the rows at indices 50 to 52; deleting stops at the first row that cannot be read
		// as an array.
		JSONArray jsZjll = GetAllZxgByGroupId("hqggzjll");
		if (jsZjll != null && 0 < jsZjll.length()) {
			int nLlNum = jsZjll.length();
			if (jsZjll != null && 50 < nLlNum) {//多的删掉
				for (int i=50; i<nLlNum; i++) {
					try {
						JSONArray ggInfo = jsZjll.getJSONArray(i);
						if (ggInfo != null) {
							DelFromZxgGroup("hqggzjll", ggInfo.optString(1,""), ggInfo.optInt(0,0));
						}
					} catch (Exception e) {
						break;
					}
				}
			}
		} else {//文件不存在
			// An empty or missing list causes the backing block file to be created before the add.
			CreateHqggZjllFile();
		}
		boolean bInZjll = tdxAppFuncs.getInstance().IsInZxgGroup("hqggzjll", szCode, nSetCode);

		// Removing an existing entry before adding means a revisited stock appears once, at the
		// position AddToZxgGroup gives new entries.
		if (bInZjll) {
			DelFromZxgGroup("hqggzjll", szCode, nSetCode);
		}
		tdxAppFuncs.getInstance().AddToZxgGroup("hqggzjll", szCode, nSetCode);
	}

	public void CreateHqggZjllFile() {
		// The block file is created under user/user_guest in the user data path, with missing
		// folders created first; errors are only logged.
		String newPath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/user_guest";
		String newFinePath = "hqggzjll.blk";
		try {
			File newDir = new File(newPath);
			if (!newDir.exists()) {
				newDir.mkdirs();
			}
			File file =new File(newPath,newFinePath);
			if(!file.exists()){
				file.createNewFile();
			}else{
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ClearHqggZjllFile();
	}

	private void ClearHqggZjllFile() {

	}


	public boolean WriteZljkSetState(int nKey, boolean bOpen) {
		// Keys 0 to 50 are accepted and stored as "TYPE" plus the key, for example "TYPE7"; others
		// return false.
		if(nKey<0 ||50< nKey)
			return false;
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zljksz.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZLJK", "TYPE"+nKey, bOpen? 1:0, szFilePath);
	}

	public boolean GetZljkSetState(int nKey) {
		// Out-of-range keys and missing values both read as open.
		if(nKey<0 || 50< nKey)//不存在的直接返回开启
			return true;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zljksz.ini";
		int nOpen = tdxAppFuncs.getInstance().GetPrivateProfileInt("ZLJK", "TYPE"+nKey, 1, szFilePath);
		return (0 == nOpen) ? false : true;
	}

	/**
	 * 分析图主指标注释支持
	 * @return 是否写入成功
	 */
	public boolean WriteFxtZsxSupState(int nShow) {
		// 保存到用户配置文件
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("FXT", "ZXZSX", nShow, szFilePath);
	}


	public int GetFxtZsxSupState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		// Reads default to 1, so the main indicator note is supported until 0 is written.
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("FXT", "ZXZSX", 1, szFilePath);
	}

	public boolean WriteZstCkNum(int nNum) {
		// Same 2 to 6 range and default 3 as the FXT count, but stored in the ZST section of
		// hqggsuba.ini.
		if (2<= nNum && 6>=nNum) {
			// 保存到用户配置文件
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
			return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "CKSL", nNum, szFilePath);
		}
		return false;
	}

	public int GetZstCkNum() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "CKSL",3, szFilePath);
	}


	public boolean WriteDrZstCkNum(int nNum) {
		// Identical rule to WriteZstCkNum, kept apart in the DRZST section so the two counts do
		// not overwrite each other.
		if (2<= nNum && 6>=nNum) {
			// 保存到用户配置文件
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
			return tdxAppFuncs.getInstance().WritePrivateProfileInt("DRZST", "CKSL", nNum, szFilePath);
		}
		return false;
	}

	public int GetDrZstCkNum() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("DRZST", "CKSL",3, szFilePath);
	}

	public boolean WriteWdMxStyle(boolean bUpDown) {
		// 保存到用户配置文件
		int nValue = 0;
		// true is stored as 0 and false as 1, so the default 0 means the up-down style.
		if(!bUpDown)
			nValue = 1;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "WDMX", nValue, szFilePath);
	}

	public boolean IsWdMxUpDownStyle() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		int nValue= tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "WDMX", 0, szFilePath);
		return nValue == 0? true:false;

	}

	public boolean WriteZstSsBtnState(int nOpen) {
		// 保存到用户配置文件
		int nValue = nOpen == 0? 0:1;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZST", "SSBTN", nValue, szFilePath);
	}

	public int GetZstSsBtnState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqggsuba.ini";
		int nValue= tdxAppFuncs.getInstance().GetPrivateProfileInt("ZST", "SSBTN", 1, szFilePath);
		return nValue == 0? 0:1;
	}


	/**
	 * 获取个股导航证券类别
	 * @param setcode 交易所
	 * @param Code 证券代码
	 * @return 证券类别代码 -1 为未获取到证券类别
	 * 11：债券，10：新债券，5：期货， 8：港股， 4：北交， 3：科创， 2：创业， 1：B证， 0：A证， -1：未获取到证券类别， 9:港股基金
	 */
	public int GetStockType(int setcode, String Code) {
		if (Code == null || Code.isEmpty())
			return -1;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetStkType");
		theMsg.SetParam(setcode);
		theMsg.SetParam(Code);
		String szJsStockType = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		// A null or non-numeric reply becomes -1.
		return tdxTransfersDataTypeUtil.GetParseInt(szJsStockType, -1);
	}

	/**
	 * 返回是否显示分析图主指标 true：显示
	 * @return
	 */
	public boolean IsShowFxtMainZb() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		String szKValue = tdxAppFuncs.getInstance().GetPrivateProfileString("HQGG","FXTZB0", "", szFilePath);
		// The main indicator counts as shown unless the FXTZB0 entry is exactly "裸K线"; a missing
		// entry also means shown.
		if (szKValue == null || !szKValue.contentEquals("裸K线")) return true;
		return false;
	}

	/**
	 * 设置是否显示分析图主指标 true：显示
	 */
	public void SetShowFxtMainZb(boolean bIsShowMainZb) {
		// Turning the indicator on writes "MA", so whatever main indicator was stored before is
		// replaced.
		String szKValue = "MA";
		if (!bIsShowMainZb) szKValue = "裸K线";
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "hqgg.ini";
		tdxAppFuncs.getInstance().WritePrivateProfileString("HQGG","FXTZB0", szKValue, szFilePath);
	}


	public boolean WriteHqggFxLabelToFxtState(int nShow) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zszqsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZSZQ", "TOFXT", nShow, szFilePath);
	}

	public int GetHqggFxLabelToFxtState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zszqsuba.ini";
		// Both ZSZQ flags in zszqsuba.ini default to 1 when read.
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("ZSZQ", "TOFXT", 1, szFilePath);
	}


	public boolean WriteHqggPzxxSylPopState(int nState) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zszqsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("ZSZQ", "SYLPOPFLAG", nState, szFilePath);
	}

	public int GetHqggPzxxSylPopState() {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zszqsuba.ini";
		return tdxAppFuncs.getInstance().GetPrivateProfileInt("ZSZQ", "SYLPOPFLAG", 1, szFilePath);
	}

	public void InitKInitNum() {
		// Both K-line init calls send the same command; only the parameter differs, 0 here and 1
		// in InitHpKInitNum.
		tdxCallBackMsg theMsg = new tdxCallBackMsg("INITKINITDRAWNUM");
		theMsg.SetParam(0);
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}
	public void InitHpKInitNum() {
		tdxCallBackMsg theMsg = new tdxCallBackMsg("INITKINITDRAWNUM");
		theMsg.SetParam(1);
		tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
	}

	/**
	 * 是否显示个股提醒界面状态
	 * @param setcode
	 * @param Code
	 * @return
	 */
	public boolean IsShowRemindFlag(int setcode, String Code) {
		if (TextUtils.isEmpty(Code))
			return false;
		int nStockType = GetStockType(setcode, Code);
		// Only types 0, 11, 8 and 9 show the reminder; -1 and every other type give false.
		if (nStockType == 0
                || nStockType == 11
                || nStockType == 8
                || nStockType == 9)
			return true;
		return false;
	}

	public void SetHqggCwFirstMenu(String strMenu)
	{
		mstrCwFirstMenu = strMenu;
	}
	public String GetHqggCwFirstMenu()
	{
		return mstrCwFirstMenu;
	}

	public void OpenUIItemByID(String szKey, Bundle theDefultData) {
		if(szKey == null || szKey.isEmpty())
			return;
		// A null bundle is replaced by an empty one; an empty key or a key unknown to the frame
		// config does nothing.
		if(theDefultData == null)
			theDefultData = new Bundle();
		tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
		tdxFrameCfgV3 theFrameCfgV3 = tdxFrameCfgV3.getInstance();
		if(theZdyListViewClickProcess == null || theFrameCfgV3 == null)
			return;
		tdxItemInfo theItemInfo = theFrameCfgV3.FindTdxItemInfoByKey(szKey);
		if(theItemInfo != null) {
			theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, theDefultData);
		}
	}

	public int GetL2StatSelect() {
		return mL2StatSelect;
	}
	public void SetL2StatSelect(int nValue)
	{
		// Zero turns level-2 off and any other value turns it on; the normalised value is saved
		// before the root view is told.
		if(nValue == 0)
			mL2StatSelect = 0;
		else
			mL2StatSelect = 1;
		tdxSharedReferences theSharedRef = new tdxSharedReferences(mContext);
		theSharedRef.putValue("L2STATSELECT", mL2StatSelect);

		String szTdxId = "";
		if(mL2StatSelect == 1){ //打开
			// When switching on, the user ID is passed if the message service and its account info
			// exist, otherwise "".
			if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null){
				szTdxId = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
			}
			tdxAppFuncs.getInstance().GetRootView().ChgHqLevel2Stat(1, 1, 1, szTdxId);
		}else{ //关闭
			tdxAppFuncs.getInstance().GetRootView().ChgHqLevel2Stat(0, 1, 1, "");
		}
	}

	public tdxHqggJyData GetHqggJyData() {
		return mHqggJyData;
	}

	/**
	 * 支持底部的是否显示底部的超脑选股
	 * @return true 显示  false not 显示
	 */
	public int GetCbxSupState()
	{
		int nValue = 0;
		// Returns 0 unless HQJYCBX is enabled; then the stored value is returned as is, with
		// default 1, or 0 in OEM mode.
		int QSNeedJyCbx= tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYCBX",0);
		if (QSNeedJyCbx != 0) {
			//安卓超脑选股默认支持
			int nDefault = 1;
			if (tdxAppFuncs.getInstance().IsOemMode()) nDefault = 0;
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
			nValue = tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG", "JYCBX", nDefault, szFilePath);
		}
		return nValue;
	}

	public boolean WriteCbxSupState(int nValue) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "JYCBX", nValue, szFilePath);
	}

	public int GetFxtJyBSTSupState()
	{
		int jyfxbst= 0;
		// Gated by HQJYBST and defaulting like GetCbxSupState, but the stored value is normalised
		// to 0 or 1.
		int QSNeedJyBST= tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYBST",0);
		if(QSNeedJyBST != 0){
			//安卓标识提示默认支持
			int nDefault = 1;
			if (tdxAppFuncs.getInstance().IsOemMode()) nDefault = 0;
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
			jyfxbst = tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG","JYFXTBS",nDefault,szFilePath);
			if(jyfxbst != 0) jyfxbst = 1;
		}
		return jyfxbst;
	}

	public boolean WriteFxtJyBSTSupState(int nValue) {
		if(nValue != 0) nValue = 1;
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "JYFXTBS", nValue, szFilePath);
	}

	public int GetZstJyBSSupState()
	{
		int jyzstbs= 0;
		// Shares the HQJYBST gate with GetFxtJyBSTSupState but returns the stored value without
		// normalising it.
		int QSNeedJyBST= tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQJYBST",0);
		if(QSNeedJyBST != 0){
			int nDefault = 1;
			if (tdxAppFuncs.getInstance().IsOemMode()) nDefault = 0;
			String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
			jyzstbs = tdxAppFuncs.getInstance().GetPrivateProfileInt("HQGG","JYZSTBS",nDefault,szFilePath);
		}
		return jyzstbs;
	}

	public boolean WriteZstJyBSSupState(int nValue) {
		String szFilePath = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "fxtsuba.ini";
		return tdxAppFuncs.getInstance().WritePrivateProfileInt("HQGG", "JYZSTBS", nValue, szFilePath);
	}

	/**
	 * true 显示
	 * @return
	 */
	public boolean IsShowFxtMiddleJavaGnBar()
	{
		// Both bar checks read the quote config, where 0 or a missing value means hidden.
		int nValue= tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("FXT","JAVAGNBAR",0);
		if (nValue== 0)
			return false;
		return true;
	}

	/**
	 * true 显示
	 * @return
	 */
	public boolean IsShowFxtNativeGnBar()
	{
		int nValue= tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("FXT","NATIVEGNBAR",0);
		if (nValue== 0)
			return false;
		return true;
	}

	public int GetCmpColor(String value, String base, String domain){
		// Unparsable strings count as 0.0f before the float comparison.
		float fValue = tdxTransfersDataTypeUtil.GetParseFloat(value,0.0f);
		float fBase = tdxTransfersDataTypeUtil.GetParseFloat(base,0.0f);
		return GetCmpColor(fValue, fBase, domain);
	}

	public int GetCmpColor(float value, float base, String domain){
		// An empty domain falls back to the "Default" colour set. Differences within 0.00001 count
		// as level: value 1.000005 against base 1 returns the level colour, while 1.1 against 1
		// returns Up.
		if(TextUtils.isEmpty(domain))
			domain = "Default";
		int Color_Up = tdxColorSetV2.getInstance().GetTdxColorSet(domain,"Up");
		int Color_Down = tdxColorSetV2.getInstance().GetTdxColorSet(domain,"Down");
		int Color_Nor = tdxColorSetV2.getInstance().GetTdxColorSet(domain,"Level");
		if(value - base < -0.00001f)
			return Color_Down;
		else if(value - base > 0.00001f)
			return Color_Up;
		else
			return Color_Nor;
	}

	/**
	 * The three interface holders below stay null until registration; getters return whatever was
	 * last registered.
	 */
	private ITdxFmViewInterface mFmViewInterface = null;
	/* 融资融券逻辑交互ui等封装类 */
	public void RegFmViewInterface(ITdxFmViewInterface FmViewInterface)
	{
		mFmViewInterface = FmViewInterface;
	}

	public ITdxFmViewInterface GetFmViewInterface()
	{
		return mFmViewInterface;
	}

	private ITdxGetJYBSInfoInterface mJYBSInterface = null;
	/* 交易标识请求接口 */
	public void RegJYBSInfoInterface(ITdxGetJYBSInfoInterface jybsInterface)
	{
		mJYBSInterface = jybsInterface;
	}

	public ITdxGetJYBSInfoInterface GetJYBSInfoINterface()
	{
		return mJYBSInterface;
	}

	private ITdxGetJYCCStkInfoInterface mJYCCStkInterface = null;
	/* 交易持仓股票查询接口 */
	public void RegJYCCStkInfoInterface(ITdxGetJYCCStkInfoInterface stkInterface)
	{
		mJYCCStkInterface = stkInterface;
	}

	public ITdxGetJYCCStkInfoInterface GetJYCCStkInfoINterface()
	{
		return mJYCCStkInterface;
	}

	/***
	 * 获取港股期权的缩写
	 */
	public String GetGIOpperAbbr(int setCode, String sCode) {
		// Setcodes 0 and 1 and empty codes return the input code; otherwise the native reply is
		// used unless it is "{}", and a null reply is returned as null.
		if(setCode == 0 || setCode == 1 || TextUtils.isEmpty(sCode))
			return sCode;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("GetGIOpperAbbr");
		theMsg.SetParam(sCode);
		String resCode = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
		if(TextUtils.equals(resCode, "{}"))
			return sCode;
		return resCode;
	}

	public void SetUseHQDataMaintainFlag() {
		// One-way switch; only __initData sets it back to false.
		m_bUseHQDataMaintain = true;
	}
	
	/**
	 * 是否使用行情数据维护接口
	 * @return
	 */
	public boolean GetUseHQDataMaintainFlag() {
		return m_bUseHQDataMaintain;
	}

	/**
	 * 个股页面是否可以显示个股页面指数条、股票信息等（xg版）
	 * @return
	 */
	public boolean isCanShowZHTInfo(){
		boolean isCanShow = true;

		// Outside XG mode the info is always shown. In XG mode a nonzero HIDEZHTINFO value, read
		// once and cached, makes the result follow the trading login state.
		if (tdxAppFuncs.getInstance().IsXGMode()) {
			if (isHideZHTInfo == -1)
				isHideZHTInfo = tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEZHTINFO", 0);

			if (isHideZHTInfo != 0) //非交易登录 情况隐藏主题信息、指数条 ，搜索框
				isCanShow = tdxAppFuncs.getInstance().IsJyLogin(-1);

		}

		return isCanShow;
	}
}
