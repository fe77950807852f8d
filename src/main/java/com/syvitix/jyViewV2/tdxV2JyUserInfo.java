/*
 * Holds the state of one trading login: customer attributes, a password kept through tdxAppFuncs
 * under the session name, and lists of JyGdInfo, JyZjzhInfo, QQYhInfo and XyZkqInfo entries. The
 * first three kinds also each have a current entry: mGdInfo, mCurZjzhInfo and mCurQqYhInfo. The
 * Add and Create methods append to a list and decide whether the new entry replaces the current
 * one, while the Get methods scan the lists in order. SetJymm must succeed with a non-null context
 * before GetJymm, and so CTPUserInfo.AddFixParam, gives anything but an empty string.
 * GetJyTopBarSubTitle builds a masked title through TradeAccountProtection.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.tdxUtil.TradeAccountProtection;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxV2JyUserInfo {
	public tdxV2QsTradeInfo mCurQsTradeInfo; // 帐户所属的券商的TradeInfo
	
	// 客户类型属性
	public int mKHType;

	// 融资融券的客户类型
	public int mstrGgRzrqType = 0;

	// 密码发送方式
	public String mstrBjfs = "";

	// 帐户session名称
	public String mstrSessionName = "";

	// 交易端方式登录帐号
	public String mstrTdxId = "";
	
	// 证件类别
	public String mstrZjlb = "";

	// 第三方的登录账号
	public String mstrDlzh = "";

	// 登录帐户类别
	public int mDlzhlb = 0;
	public String mstrKhmc = "";
	public String mstrWtfs;
	
	// 股东代码
	public String mFzdm;

	//开放式基金帐户标识(默认为0) 
	// 0 表示该帐户不能发展开放式基金帐户    1表示该帐户可以发展开放式基金帐户,但还没有
	//帐户     2 表示可以发展开放式基金帐户,并且已经发展了基金帐户
	public int mKfsjjbs = 0;
	
	// 期权账户状态
	public int mQzktbs = 0;

	// 客户权限代码
	public int mKhqxdm = 0;

	// 客户权限名称
	public String mstrKhqxmc="";

	// 营业部ID
	public int mYybId = 0;
	//融资融券虚拟营业部id
	public int mVirtualYybId = 0;
	
	public class JyGdInfo {
		public String mstrGddm = "";
		public int mGddomain = 0;
		public String mstrGddomain = "";
		public String mstrGdmc = "";
		public String mstrXwdm = "";
		public String mstrZjzh = "";
		public int mZzhbz = -1;
		public String mstrZfsm = ""; // 主自动非说明
		public String mstrAccount_param = ""; // 用于恒生的登录
		public String mstrTrade_unit = ""; // 用于组交易单元登录
		public String mstrCurrency_id = ""; // 用于组币种类登录
		
		/**
		 * Joins label, code and mstrZfsm with spaces. For example, domain 1, mstrGddm "A123" and
		 * an empty mstrZfsm give "沪A A123 " with a trailing space. GetGddmJsonArrayString builds
		 * the same text.
		 */
		public String GetGdxx()
		{
			return mstrGddomain+" "+mstrGddm+" "+mstrZfsm;
		}
		//weex专用
		public String GetWeexGdxx()
		{
			// Joins with dashes and puts the numeric domain last; the same entry as above gives
			// "沪A-A123--1", where the double dash comes from the empty mstrZfsm.
			return mstrGddomain+"-"+mstrGddm+"-"+mstrZfsm + "-"+ mGddomain;
		}

		public String GetSdjyGdxx()
		{
			return mstrGddomain+" "+mstrGddm;
		}

		/**
		 * Sets the numeric domain and its label together. Lookups compare mGddomain while the
		 * display strings read mstrGddomain, so writing mGddomain directly leaves the two out of
		 * step.
		 */
		public void SetDomain(int nDomain) {
			mGddomain = nDomain;
			mstrGddomain = GetSclbByDomain(nDomain);
		}

		/**
		 * Maps a domain code to its market label; any code not listed, such as 6 or -1, yields an
		 * empty string rather than an error.
		 */
		public String GetSclbByDomain(int nGdDomain) {
			String strSclb = "";
			switch (nGdDomain) {
			case 0:
				strSclb = "深A";
				break;
			case 1:
				strSclb = "沪A";
				break;
			case 2:
				strSclb = "深B";
				break;
			case 3:
				strSclb = "沪B";
				break;
			case 4:
				strSclb = "深债";
				break;
			case 5:
				strSclb = "沪债";
				break;
			case 12:
				strSclb = "三板A";
				break;
			case 13:
				strSclb = "三板B";
				break;
			case 14:
				strSclb = "三板G";
				break;
			case 21:
				strSclb = "郑交所";
				break;
			case 22:
				strSclb = "上交所";
				break;
			case 23:
				strSclb = "大交所";
				break;
			case 26:
				strSclb = "中金所";
				break;
			case 40:
				strSclb = "沪港";
				break;
			case 41:
				strSclb = "深港";
				break;
			}
			return strSclb;
		}
	}

	public class QQYhInfo {
		public String mstrAccId = "";
		public String mstrBankId = "";
		public String mstrBankName = "";
	}
	//客户当前使用的券商id
	public int mQsid;
	//客户最后一个证券相关资料
	public JyGdInfo mGdInfo;
	/**
	 * Current entry, chosen by AddZjzhInfo, CreateJyZjzhInfo or the SetCur methods. SetCurZjzhInfo
	 * does not require it to be in mListZjzhInfo, and GetJyTopBarSubTitle reads its szZjzh.
	 */
	public JyZjzhInfo mCurZjzhInfo;
	public String mstrAttachInfo = "";
	/**
	 * Created lazily by GetCTPUserInfo; as an inner class, its AddFixParam reads the enclosing
	 * account's password.
	 */
	public class CTPUserInfo {
		public String  mstrBrokerID = "";
		public String  mstrUserID = "";
		public String  mstrSystemName = "";
		public String  mstrTradingDay = "";
		public String  mstrLoginTime = "";
		public String  mstrFrontID = "";
		public String  mstrSessionID = "";
		public String  mstrMaxOrderRef = "";
		public String  mstrSHFETime = "";
		public String  mstrDCETime = "";
		public String  mstrCZCETime = "";
		public String  mstrFFEXTime = "";
		public String  mstrINETime = "";
		// 填充公共部分字段
		public  void AddFixParam( tdxJsonIXComm aJosnIXComm) throws JSONException {
			// The password comes from GetJymm(null), which is an empty string until SetJymm has
			// stored a context on the enclosing object.
			aJosnIXComm.Add("BrokerID",  mstrBrokerID);
			aJosnIXComm.Add("UserID",  mstrUserID);
			aJosnIXComm.Add("Password",  GetJymm(null));
		}
	};
	public CTPUserInfo mCTPUserInfo;
	
	public boolean mbCTPUserInfo;
	public int mHostType;
	public boolean mbLogined;
	public String mstrAccount_param;// 用于恒生的登录
	public String mstrLogin_session;
	public String mstrBrokerId;
	public QQYhInfo mCurQqYhInfo;
	/**
	 * Set only by a successful SetJymm. GetJymm returns an empty string while it is null, and
	 * GetJyTopBarSubTitle passes it to TradeAccountProtection.
	 */
	private Context mCotext;
	public String mPasswordFlag;
	public String mstrPasswordTS;
	public int mNeedYzzmmFlag;//-1 : 未使用校验 0:不需要 1:需要
	public String mAccountData;
	public String mQqLoginMessage;
	//tag使用
	public String mRetInfo;
	public String mToken;
    public int mVirtualQsid;
	public float mUsagerate;
	public  int mshowCompanyMargin;
	public int cXyJyFlag;
	/**
	 * Turned on in the constructor when the config JYTITLEUSEKHMC is nonzero; it selects the
	 * customer-name title in GetJyTopBarSubTitle.
	 */
	public boolean mbUseKhmcTitleFlag;
	/**
	 * When non-empty it is used as the title as it stands; GetJyTopBarSubTitle fills it on the
	 * first build and keeps reusing it.
	 */
	public String mKhmcTitleText;
	public String mMESSAGETITLE;
	public int mCzbz;
	public String mMachInecode;
	
	public int mWtfs = 3;
	
	public ArrayList<JyGdInfo> mListGdinfo;
	public ArrayList<JyZjzhInfo> mListZjzhInfo;
	public ArrayList<QQYhInfo> mListQqYhInfo;
	public ArrayList<XyZkqInfo> mListXyZkqInfo;
	
	public class JyZjzhInfo {
		public String szZjzh = "";
		public String szKhmc = "";
		public String szYybID = "";
		public String szWtfs = "";
		public int cKfjjFlag = 0;
		public int cZhlb = 0;
		public int cFjyzhFlag = 0;// 非金桥类标志
		public int cXyJyFlag = 0;// 功能查询按钮控制
		public int cQhJyFlag = 0;// 期货交易分户标志
		public int cSxrzFLag = 0;
		public String szAccount_param = "";
	}
	
	/**
	 * Every field gets a non-null default and the lists start empty, so callers can add entries at
	 * once. mVirtualQsid starts at -1, so GetQSID falls back to mQsid.
	 */
	public tdxV2JyUserInfo(String strSessionName) {
		mstrGgRzrqType = 0;
		mstrSessionName = strSessionName;

		mstrBjfs = "";
		mstrTdxId = "";
		mstrZjlb = "";
		mstrDlzh = "";
		mDlzhlb = 0;
		mstrKhmc = "";
		mstrWtfs = "";
		mFzdm = "";
		mKfsjjbs = 0;
		mQzktbs = 0;
		mKhqxdm = 0;
		mstrKhqxmc="";
		mYybId = 0;
		mVirtualYybId = 0;
		mGdInfo = null;
		mCurZjzhInfo = null;
		mstrAttachInfo = "";
		mCTPUserInfo = null;
		mbCTPUserInfo = false;
		mHostType = 0;
		mbLogined = false;
		mstrAccount_param = "";
		mstrLogin_session = "";
		mstrBrokerId = "";
		mCurQqYhInfo = null;
		mCotext = null;
		mPasswordFlag = "";
		mstrPasswordTS = "";
		mNeedYzzmmFlag = -1;
		mAccountData = "";
		mQqLoginMessage = "";
		mRetInfo = "";
		mToken = "";
		mVirtualQsid = -1;
		mUsagerate = 1.1f;
		mshowCompanyMargin= 0;
		cXyJyFlag = -1;
		mbUseKhmcTitleFlag = false;
		mKhmcTitleText = "";
		mMESSAGETITLE = "";
		mCzbz = 0;
		mMachInecode = "";
		
		mListGdinfo = new ArrayList<JyGdInfo>();
		mListZjzhInfo = new ArrayList<JyZjzhInfo>();

		mGdInfo = new JyGdInfo();
		mCurZjzhInfo = new JyZjzhInfo();
		mListGdinfo = new ArrayList<JyGdInfo>();
		mListQqYhInfo = new ArrayList<QQYhInfo>();
		mCurQqYhInfo = new QQYhInfo();
		mListXyZkqInfo = new ArrayList<XyZkqInfo>();

		// Read once here, so a later config change does not affect this object.
		int nFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYTITLEUSEKHMC", 0);
		if(nFlag != 0)
			mbUseKhmcTitleFlag = true;
	}

	/**
	 * Chooses the title in two steps. In name mode it uses the cached text or a freshly built
	 * masked "name(account)" pair. If that yields nothing, it shows the masked mstrTdxId, alone or
	 * followed by the masked current account in parentheses.
	 */
	public String GetJyTopBarSubTitle()
	{
		String strText = "";
		TradeAccountProtection protection = TradeAccountProtection.getInstance(mCotext);
    	
		if(mbUseKhmcTitleFlag)
		{//使用客户名称标题模式
			// 如果有自己的文字内容，则使用之
			if (TextUtils.isEmpty(mKhmcTitleText) == false)
			{
				// Once built, the cached text wins, so changes to mstrKhmc or to the current
				// account don't show until mKhmcTitleText is cleared.
				strText = mKhmcTitleText;
			}
			else if (mCurZjzhInfo != null && TextUtils.isEmpty(mstrKhmc)==false)
			{
				String theZjzh = mCurZjzhInfo.szZjzh;
				    //显示交易账号
					int nUseKhhflag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(mQsid, "USEKHHFORJYTITLE", 0);
					if (nUseKhhflag > 0) {
						theZjzh = mstrTdxId;
					}			
				// Strips one leading "X" only when something remains: "X12345" becomes "12345",
				// while a lone "X" is kept.
				if (TextUtils.isEmpty(theZjzh) == false && theZjzh.length() > 1) {
					if (theZjzh.startsWith("X")) {
						theZjzh = theZjzh.substring(1);
					}
				}
				
				mKhmcTitleText = protection.getProtectedText(mstrKhmc, 0, 1)+
						"(" + protection.getProtectedText(theZjzh, 3, 4, 4)+
						")";

				strText = mKhmcTitleText;
			}
		}

		// Reached when name mode is off, or when it produced no text because mstrKhmc was empty.
		if (TextUtils.isEmpty(strText))
		{ // 显示纯粹的交易账号+资金账号
			// 如果没有资金账号，则显示交易账号
			if (mCurZjzhInfo == null || mCurZjzhInfo.szZjzh.isEmpty())
			{
				strText = protection.getProtectedAccount(mstrTdxId);	
			}
			else
			{
				strText = protection.getProtectedAccount(mstrTdxId) + "(" + protection.getProtectedAccount(mCurZjzhInfo.szZjzh)
						+ ")";
			}
		}

		return strText;
	}
	
	/**
	 * Stores the password again under this object's own session name. This method ignores a null
	 * password, and SetJymm ignores an empty one or a null context.
	 */
	public void ResetJymm(Context context, String szJymm) {
		if (szJymm != null)
			SetJymm(context, mstrSessionName, szJymm);
	}
	
	/**
	 * The result depends on mCotext, not on the context argument. It is an empty string until
	 * SetJymm has stored a context; after that, the value saved for mstrSessionName is read back.
	 */
	public String GetJymm(Context context) {

		if (context == null)
			context = mCotext;
		if (mCotext == null)
			return "";

		return tdxAppFuncs.getInstance().GetEncrptPasswd(mstrSessionName, 1);
	}
	
	/**
	 * All three checks run before mCotext is assigned, so a rejected call leaves this object
	 * unchanged. The session name may differ from mstrSessionName, but GetJymm reads only
	 * mstrSessionName.
	 */
	public void SetJymm(Context context, String szSessionName, String szPasswd) {
		if (szSessionName == null || szSessionName.isEmpty()) {
			return;
		}
		if (szPasswd == null || szPasswd.isEmpty()) {
			return;
		}
		if (context == null) {
			return;
		}
		mCotext = context;

		tdxAppFuncs.getInstance().SetEncrptPasswd(szSessionName, szPasswd);
	}
	
	public JyZjzhInfo NewJyZjzhInfo() {
		return new JyZjzhInfo();
	}

	/**
	 * Appends any non-null entry. It becomes current only if there is none, the current one has an
	 * empty szZjzh, or the current one has cFjyzhFlag 1. For example, with "1001" current and flag
	 * 0, adding "1002" keeps "1001" current.
	 */
	public void AddZjzhInfo(JyZjzhInfo theZjzhInfo)
	{
		if(theZjzhInfo!=null)
		{
			if (mCurZjzhInfo == null || mCurZjzhInfo.szZjzh.isEmpty() == true || (mCurZjzhInfo.cFjyzhFlag == 1))
			{
				mCurZjzhInfo = theZjzhInfo;
			}
			mListZjzhInfo.add(theZjzhInfo);
		}
	}
	
	public QQYhInfo NewQqYhInfo() {
		return new QQYhInfo();
	}
	
	/**
	 * The new entry becomes current only when there is none or the current mstrAccId is empty, so
	 * the first entry with an id stays current.
	 */
	public void AddQqYhInfo(QQYhInfo theQqYhInfo)
	{
		if(theQqYhInfo!=null)
		{
			if (mCurQqYhInfo == null || mCurQqYhInfo.mstrAccId.isEmpty() == true)
			{
				mCurQqYhInfo = theQqYhInfo;
			}
		}
		mListQqYhInfo.add(theQqYhInfo);
		
		
		
	}
	
	/**
	 * Returns the appended empty entry for the caller to fill; while its szZjzh stays empty, a
	 * later Add or Create call takes over as current.
	 */
	public JyZjzhInfo CreateJyZjzhInfo()
	{
		JyZjzhInfo theZjzhInfo = new JyZjzhInfo();
		// Same condition as AddZjzhInfo, so the new empty entry becomes current only when the
		// current one is missing, has an empty account number, or has cFjyzhFlag 1.
		if (mCurZjzhInfo == null || mCurZjzhInfo.szZjzh.isEmpty() == true|| (mCurZjzhInfo.cFjyzhFlag == 1))
		{
			mCurZjzhInfo = theZjzhInfo;
		}
		mListZjzhInfo.add(theZjzhInfo);
		return theZjzhInfo;
	}
	
	public void SetCurZjzhInfo(JyZjzhInfo theZjzhInfo)
	{
		if(theZjzhInfo!=null)
		{
			mCurZjzhInfo = theZjzhInfo;
		}
	}
	
	/**
	 * Matches szZjzh exactly and the first hit wins; a null argument or no match leaves the
	 * current entry unchanged.
	 */
	public void SetCurZzhInfo(String strZjzh)
	{
		if (strZjzh != null)
		{
			int nSize = mListZjzhInfo.size();
			for(int i=0;i<nSize;i++)
			{
				JyZjzhInfo theZjzhInfo = mListZjzhInfo.get(i);
				if (theZjzhInfo.szZjzh.equals(strZjzh)==true)
				{
					mCurZjzhInfo = theZjzhInfo;
					break;
				}
			}
		}
	}
	
	/**
	 * An out-of-range index gives null; on an empty list the upper bound is -1, so every index
	 * fails.
	 */
	public JyZjzhInfo GetZjzhInfoByNo(int nNo)
	{
		JyZjzhInfo theZjzhInfo = null;
		if(nNo>=0 && nNo <= mListZjzhInfo.size()-1)
		{
			theZjzhInfo = mListZjzhInfo.get(nNo);
		}
		return theZjzhInfo;
	}
	
	/**
	 * Builds a JSON array of the szZjzh values only, in insertion order.
	 */
	public JSONArray GetZjzhInfo() {
		JSONArray theJsonArray = new JSONArray();
		int nI;
		for (nI = 0; nI < mListZjzhInfo.size(); nI++) {
			theJsonArray.put(mListZjzhInfo.get(nI).szZjzh);
		}
		return theJsonArray;
	}
	
	/**
	 * Creates the holder on the first call and reuses it afterwards; mbCTPUserInfo is not changed.
	 */
	public CTPUserInfo GetCTPUserInfo()
	{
		if (mCTPUserInfo == null)
			mCTPUserInfo = new CTPUserInfo();
		return mCTPUserInfo;
		
	}
	
	
	public JyGdInfo NewJyGdInfo() {
		return new JyGdInfo();
	}
	
	/**
	 * Unlike CreateJyGdInfo, the added entry always becomes current, so after several calls the
	 * last one added is current.
	 */
	public void AddJyGdInfo(JyGdInfo aJyGdInfo) {
		if (aJyGdInfo != null) {
			mGdInfo = aJyGdInfo;
			mListGdinfo.add(aJyGdInfo);
		}
	}
	
	/**
	 * The new empty entry becomes current only if there is none or the current mstrGddm is empty;
	 * it is appended either way.
	 */
	public JyGdInfo CreateJyGdInfo()
	{
		JyGdInfo aJyGdInfo=new JyGdInfo();
		if (mGdInfo == null || mGdInfo.mstrGddm.length() == 0) {
			mGdInfo = aJyGdInfo;
		}
		mListGdinfo.add(aJyGdInfo);
		return aJyGdInfo;
	}
	
	public void SetCurGdInfo(JyGdInfo theGdInfo)
	{
		if (theGdInfo != null)
		{
			mGdInfo = theGdInfo;
		}
	}
		
	public int GetGdInfoNum(){
		int nGdInfoNum = 0;
		if(mListGdinfo != null)
		{
			nGdInfoNum = mListGdinfo.size();
		}
		return nGdInfoNum;
	}
	
	/**
	 * Searches in three passes. It first takes the first entry of domain nZhlb marked main (mZzhbz
	 * 1 or mstrZfsm "主股东"), then the first of that domain, then the list's first entry whatever
	 * its domain. It returns null only for an empty list. For example, domains [0, 1, 1 with
	 * mZzhbz 1] give the third entry for nZhlb 1 and the first for nZhlb 5.
	 */
	public JyGdInfo GetGdInfoByZhlb(int nZhlb) {
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mGddomain == nZhlb&& ((aJyGdInfo.mZzhbz==1)||(aJyGdInfo.mstrZfsm.equals("主股东")))){
				return aJyGdInfo;
			}
		}
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mGddomain == nZhlb) {
				return aJyGdInfo;
			}
		}
		//返回第一个
		if(mListGdinfo.size()==0)
			return null;
		return mListGdinfo.get(0);
		
	}
	
	/**
	 * Makes the same two passes as GetGdInfoByZhlb, but returns null instead of falling back to
	 * the first entry.
	 */
	public JyGdInfo GetHsgtInfoByZhlb(int nZhlb) {
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mGddomain == nZhlb&& ((aJyGdInfo.mZzhbz==1)||(aJyGdInfo.mstrZfsm.equals("主股东")))){
				return aJyGdInfo;
			}
		}
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mGddomain == nZhlb) {
				return aJyGdInfo;
			}
		}
		return null;
		
	}
	

	/**
	 * Returns the first entry of the domain, ignoring the main marks.
	 */
	public JyGdInfo GetQueryGdInfoByZhlb40(int nZhlb) {
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mGddomain == nZhlb) {
				return aJyGdInfo;
			}
		}
		return null;
	}
	
	/**
	 * A null code matches nothing, since String.equals(null) is false, so null is returned.
	 */
	public JyGdInfo GetGdInfoByGddm(String szGddm) {
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mstrGddm.equals(szGddm)) {
				return aJyGdInfo;
			}
		}
		return null;
	}
	
	
	/**
	 * Both code and domain must match; the same code under another domain is skipped.
	 */
	public JyGdInfo GetGdInfoByGddm(String szGddm,int nZhlb) {
		for (int i = 0,count=mListGdinfo.size(); i < count; i++) {
			JyGdInfo aJyGdInfo = mListGdinfo.get(i);
			if (aJyGdInfo.mstrGddm.equals(szGddm) && aJyGdInfo.mGddomain ==nZhlb) {
				return aJyGdInfo;
			}
		}
		return null;
	}
	
		
	public JyGdInfo GetGddmInfoByNo(int nNo)
	{
		JyGdInfo theGddmInfo = null;
		if(nNo>=0 && nNo <= mListGdinfo.size()-1)
		{
			theGddmInfo = mListGdinfo.get(nNo);
		}
		return theGddmInfo;
	}
	
	public String GetGddmJsonArrayString() {
		int nNum = mListGdinfo.size();
		JSONArray theJsonArray = new JSONArray();
		for (int i = 0; i < nNum; i++) {
			JyGdInfo theGdInfo = mListGdinfo.get(i);
			String tmpStr = theGdInfo.mstrGddomain + " " + theGdInfo.mstrGddm + " " + theGdInfo.mstrZfsm;
			theJsonArray.put(tmpStr);
		}
		return theJsonArray.toString();
	}
	
	// 获取股东代码信息，各条之间以"|"分隔
	public String GetWebGddmInfo() {
		String strGgInfo = "" ;
		int nNum = mListGdinfo.size();
		for (int i = 0; i < nNum; i++) {
			JyGdInfo theGdInfo = mListGdinfo.get(i);
			// Each item is the domain number, code, mstrZfsm and label joined by "-", which
			// reverses the label and number positions of GetWeexGdxx. For example, two entries
			// give "1-A123--沪A|0-B456--深A", and an empty list gives "".
			strGgInfo = strGgInfo+theGdInfo.mGddomain+"-"+theGdInfo.mstrGddm+"-"+theGdInfo.mstrZfsm+"-"+theGdInfo.mstrGddomain;
			if(i!=nNum-1)
			{
				strGgInfo = strGgInfo+"|";
			}
		}
		return strGgInfo;
	}
	
	public boolean IsGGCurVerMode() {
			
		return tdxAppFuncs.getInstance().IsXGMode();
	}
	
	
	/**
	 * Plain holder whose constructor sets every string to "" and every count to 0.
	 */
	public class XyZkqInfo {
		//大标题
		public String mstZkqName;
		//优惠券编号
		public String mstZkqNumber;
		//数量
		public int mstZkqCount;
		//已用数量
		public int mstZkqUsedCount;
		//过期数量
		public int mstZkqExpireCount;
		//有效期起始日
		public String mstZkqStartDate;
		//有效期结束日
		public String mstZkqEndDate;
		//透传参数
		public String mstZkqParam;
		//附加参数
		public String mstZkqInfo;
		//显示内容
		public String mstDisplayZkq;
		
		public XyZkqInfo()
		{
			mstZkqName = "";
			mstZkqNumber = "";
			mstZkqCount = 0;
			mstZkqUsedCount = 0;
			mstZkqExpireCount = 0;
			mstZkqStartDate = "";
			mstZkqEndDate = "";
			mstZkqParam = "";
			mstZkqInfo = "";
			mstDisplayZkq = "";
		}
	}
	
	
	public XyZkqInfo NewXyZkqInfo() {
		return new XyZkqInfo();
	}
	
	public void AddXyZkqInfo(XyZkqInfo aXyZkqInfo) {
		if (aXyZkqInfo != null) {
			mListXyZkqInfo.add(aXyZkqInfo);
		}
	}
	
	/**
	 * Returns the internal list itself, so changes the caller makes affect this object.
	 */
	public ArrayList GetXyZkqInfo() {
		if (mListXyZkqInfo == null)
			return null;
		return mListXyZkqInfo;
	}

	/**
	 * A positive mVirtualQsid overrides mQsid; the constructor's -1, or 0, falls back to mQsid.
	 */
	public int GetQSID() {
		if(mVirtualQsid > 0)
		{
			return  mVirtualQsid;
		}
		return mQsid;
	}
	
	
	
}
