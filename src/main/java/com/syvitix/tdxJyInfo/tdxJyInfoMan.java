/*
 * Keeps the registry of logged-in trading accounts and tracks which session is current and which
 * was current before it. The same account objects sit in an insertion-ordered map keyed by
 * session, a list in add order, and a sparse array holding one current account per host type.
 * AddTdxV2JyUserInfo registers an account. SetCurSessionName and the SwitchTo methods move the
 * current session and broadcast a change notification. QuitSession and ExitAllDlzh close sessions
 * through the session manager protocol and drop the account from the local collections. The rest
 * builds login request parameters and JSON account lists from this shared state.
 */
package com.syvitix.tdxJyInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxTx.tdxTx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxJyInfoMan {
	/**
	 * Built as a LinkedHashMap in the constructor, so every iteration below visits accounts in
	 * registration order. Keys are whatever AddTdxV2JyUserInfo receives, and all lookups here use
	 * session names.
	 */
	protected HashMap<String, tdxV2JyUserInfo> m_mapUserInfo;//交易账户Id,交易用户信息
	/**
	 * Holds the same objects as the map, in add order. GetUserInfoList returns it and
	 * setJySessionConnOption walks it.
	 */
	protected ArrayList<tdxV2JyUserInfo> m_listUserInfo;//交易列表
	/**
	 * Keyed by host type (0 regular, 1 credit, 2 futures, 3 gold, 4 options, 99 simulated), with
	 * at most one account per type. SetCurSessionName and ResetLastJySession fill it.
	 */
	protected SparseArray<tdxV2JyUserInfo> m_CurJyUserInfoArray;//当前交易账户列表
	
	/**
	 * An empty string means no current account. Otherwise it is the key used to look up the
	 * current account in m_mapUserInfo.
	 */
	protected String mstrCurUserSession = "";//当前交易用户Session
	/**
	 * Sent as "Last" in the change notification, and used by GetZxgSyncZh when the current session
	 * is not registered.
	 */
	protected String mstrLastUserSession = "";//上一次切换的交易用户
	protected String mstrCurJyTypeName = "";//当前交易类型Name
	protected tdxBjfsMan mTdxBjfsMan;//报价方式
	
	protected String 	mstrCurJylxStr="";//当前交易类型,普通交易,信用交易
	
	public tdxJyInfoMan(Context con)
	{
		mTdxBjfsMan = new tdxBjfsMan(con);
		
		
		m_mapUserInfo = new LinkedHashMap<>();
		m_listUserInfo = new ArrayList<>();
		m_CurJyUserInfoArray = new SparseArray<>();
	}
	
	//退出所有交易账号并清除数据
	public void ExitAllDlzh() {
		// An empty map makes the whole call a no-op, so the trade lock is not reset and no exit
		// notification is sent.
		if(!m_mapUserInfo.isEmpty()) {
			Iterator<Map.Entry<String, tdxV2JyUserInfo>> iter = m_mapUserInfo.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry<String, tdxV2JyUserInfo> entry = iter.next();
				Object val = entry.getValue();
				if(val instanceof tdxV2JyUserInfo) {
					tdxV2JyUserInfo theUserInfo = (tdxV2JyUserInfo)val;
					if(theUserInfo!=null) {
						// Each session is closed through the session manager before its local
						// references are cleared.
						tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(theUserInfo.mstrSessionName);//退出账户
						if(theUserInfo.mstrSessionName.equalsIgnoreCase(mstrCurUserSession)) {//清空当前账户
							mstrCurUserSession = "";
						}
						// SparseArray.indexOfValue matches by reference, so only this exact object
						// is removed from its host-type slot.
						int nIndex = m_CurJyUserInfoArray.indexOfValue(theUserInfo);
						if(nIndex>=0) {
							m_CurJyUserInfoArray.removeAt(nIndex);
						}
					}
				}
			}
			// mstrLastUserSession is not cleared, so GetLastJyUserSessionName can still return a
			// closed session afterwards.
			m_mapUserInfo.clear();
			m_listUserInfo.removeAll(m_listUserInfo);
			// Runs once, after all sessions are closed: releases the trade lock and broadcasts
			// "TdxExitAllZJZH" with an empty payload.
			tdxProcessJy.getInstance().SetTradeLock(false);
			tdxAppFuncs.getInstance().SendSubscribeNotification("TdxExitAllZJZH", "");
		}
	}
	/**
	 * @brief 获取当前交易用户类
	 */
	public tdxV2JyUserInfo GetCurJyUserInfo() {
		// Returns null when no session is current, because the empty string is not a registered
		// key.
		return m_mapUserInfo.get(mstrCurUserSession);
	}
	/**
	 * @brief 获取上一次交易账户Info
	 */
	public tdxV2JyUserInfo GetLastJyUserInfo() {
		return m_mapUserInfo.get(mstrLastUserSession);
	}
	/**
	 * @brief 获取上一次交易用户sessionName
	 */
	public String GetLastJyUserSessionName() {
		return mstrLastUserSession;
	}
	/**
	 * @brief 根据交易类型获取当前Session
	 * @param nType 0-普通交易 1-信用交易 4-期权交易
	 */
	public String GetCurJySessionByType(int nType) {
		// Host types without a current account give an empty session name instead of failing on a
		// missing entry.
		int nIndex = m_CurJyUserInfoArray.indexOfKey(nType);
		if(nIndex<0)
			return "";
		else {
			return m_CurJyUserInfoArray.get(nType).mstrSessionName;
		}
	}
	/**
	 * @brief 获取当前交易账户的券商简称
	 */
	public String GetCurQqJyHz()
	{
		String strHz = "";
		tdxV2JyUserInfo theCurJyUserInfo = m_mapUserInfo.get(mstrCurUserSession);
		if(theCurJyUserInfo != null)
		{
			if(theCurJyUserInfo.mCurQsTradeInfo != null)
			{
				strHz = theCurJyUserInfo.mCurQsTradeInfo.mstrQsjc;
			}
		}
		return strHz;
	}
	/**
	 * @brief 查询金融性质交易是否登陆
	 * @param  nType -1表示任意一个交易登陆,其它查询登陆类型
	 */
	public String QueryCurLoginStat(int nType)
	{
		// Returns the string "1" or "0", not a boolean.
		String strLoginStat = "0";
		switch(nType){
		// For -1 the check is only that the current session name is non-empty. It does not check
		// that the session is still in the map.
		case -1://任意一个交易账户登陆
		{
			if(mstrCurUserSession!=null && !mstrCurUserSession.isEmpty()) {
				strLoginStat="1";
			}
			break;
		}
		case 0://普通
		case 1://信用
		case 2://期货
		case 3://黄金
		case 4://期权
		case 99://模拟
		{
			// For the listed types, logged in means the sparse array holds an entry for that type.
			// Any other type always gives "0".
			if(m_CurJyUserInfoArray.indexOfKey(nType)>=0) {
				strLoginStat="1";
			}
			break;
		}
		default:
			break;
		}		
		return strLoginStat;
	}

	/**
	* @brief 获取底层交易账号列表
	* @param  nType -1表示获取所有,其它表示对应的交易类型;0-普通,1-信用,2-期货,3-黄金,4-期权,99-模拟
	*/
	public ArrayList<tdxV2JyUserInfo> GetJyDlzhList(int nType){		
		// Builds a new list on each call. For example, nType 1 returns only accounts whose
		// mHostType is 1, in map order.
		ArrayList<tdxV2JyUserInfo>theList = new ArrayList<tdxV2JyUserInfo>();
		for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {  
				String key = entry.getKey();  
				tdxV2JyUserInfo theUserInfo = entry.getValue();
				
				if(nType==-1){
					theList.add(theUserInfo);
				}
				else{
					if(theUserInfo.mHostType==nType){
						theList.add(theUserInfo);
					}
				}
		}
				
		return theList;
	}
	/**
	 * @brief 获取当前清算ID
	 */
	public int GetCurQsID() {
		int nQsID = 0;
		tdxV2JyUserInfo theV2JyUserInfo = GetCurJyUserInfo();
		if(theV2JyUserInfo != null)
		{
			nQsID = theV2JyUserInfo.GetQSID();
		}
		return nQsID;
	}
	/**
	 * @brief 获取报价方式管理类
	 */
	public tdxBjfsMan GetBjfsMan() {
		return mTdxBjfsMan;
	}
	/**
	 * @brief 获取当前SessionName
	 */
	public String GetCurSessionName() {
		return mstrCurUserSession;
	}
	/**
	 * @brief 生成sessionName,拼接用户名
	 */
	public String CreateSessionName(String strYhm,int nQsid,int nYybid,int nHostType) {
		// Example: "abc", 12, 3, 0 gives "abc_12_3_0". A null user name gives "12_3_0".
		if(strYhm != null) {
			strYhm = "" + strYhm + "_" + nQsid + "_" + nYybid + "_" + nHostType;
		}else {
			strYhm = "" + nQsid + "_" + nYybid + "_" + nHostType;
		}
		return strYhm;
	}
	/**
	 * @brief 设置当前SessionName
	 */
	public void SetCurSessionName(String strSessionName) {
		// A null or empty name leaves all state unchanged and sends no notification.
		if(strSessionName != null && strSessionName.isEmpty()==false) {
			// The old session becomes "last" only if it is still registered, so an empty or closed
			// name never becomes the last session.
			if(m_mapUserInfo.containsKey(mstrCurUserSession) == true) 
				mstrLastUserSession = mstrCurUserSession;
			
			tdxV2JyUserInfo theCurJyUserInfo = m_mapUserInfo.get(strSessionName);
			// An unregistered name still becomes the current session, but the sparse array, quote
			// mode and app QS ID are left unchanged.
			if(theCurJyUserInfo != null) {
				// Replaces any earlier current account of the same host type.
				m_CurJyUserInfoArray.put(theCurJyUserInfo.mHostType, theCurJyUserInfo);
				//更新报价方式
				mTdxBjfsMan.SetGgBjfs(theCurJyUserInfo.mstrBjfs);
				tdxAppFuncs.getInstance().SetCurQsID(theCurJyUserInfo.GetQSID());
			}
			

			mstrCurUserSession = strSessionName;
			
			// A notification is sent only when the old and new names are both non-empty and differ
			// (see SendChgZjzhNotify).
			SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
		}
	}
	/**
	 * @brief 发送切换交易通知
	 * @param strLast 上次交易
	 * @param strCurrent 当前交易
	 */
	protected void SendChgZjzhNotify(String strLast,String strCurrent) {
		// Example: Last "a" and Current "a" sends nothing. A first selection with an empty last
		// session also sends nothing.
		if (!TextUtils.isEmpty(strLast) &&
				!TextUtils.isEmpty(strCurrent) &&
				!TextUtils.equals(strLast, strCurrent)){
			JSONObject theJson = new JSONObject();
			try {
				theJson.put("Last", strLast);
				theJson.put("Current", strCurrent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tdxAppFuncs.getInstance().SendSubscribeNotification("TdxChgZJZH", theJson.toString());
		}
	}
	
	/**
	 * @brief 获取当前交易类型,用于标题显示
	 */
	public String GetCurJyTypeName() {
		return mstrCurJyTypeName;
	}
	/**
	 * @brief 切换到普通交易
	 */
	public void SwitchToPtJy() {
		// Unlike the other switch methods, this saves the current session without checking that it
		// is registered, even when it is empty.
		mstrLastUserSession = mstrCurUserSession;//保存上次交易信息
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(0);
		if(theCurJyUserInfo != null) {//取普通交易
			mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
			// The other switch methods shown do not update the quote mode.
			mTdxBjfsMan.SetGgBjfs(theCurJyUserInfo.mstrBjfs);
		}else{
			mstrCurUserSession = "";
		}
		
		mstrCurJyTypeName = "股票交易";
		
		SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
	}
	/**
	 * @brief 得到当前普通交易信息,用于个性化
	 */
	public tdxV2JyUserInfo GetCurPTJyInfo() {
		// Returns null when no regular-trading account is current.
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(0);//取普通交易
		if(theCurJyUserInfo == null)
			theCurJyUserInfo = null;
		
		return theCurJyUserInfo;
	}
	/**
	 * @brief 切换到信用交易
	 */
	public void SwitchToXyJy() {
		// Same pattern as SwitchToQhJy, SwitchToQqJy and SwitchToMnJy: keep the old session if
		// registered, take the type's slot or fall back to "", set the title, then notify.
		if(m_mapUserInfo.containsKey(mstrCurUserSession) == true) 
			mstrLastUserSession = mstrCurUserSession;
		
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(1);//取信用交易
		if(theCurJyUserInfo != null) {
			mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
		}else{
			mstrCurUserSession = "";
		}
		
		mstrCurJyTypeName = "信用交易";
		
		SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
	}
	/**
	 * @brief 得到当前信用交易信息,用于个性化
	 */
	public tdxV2JyUserInfo GetCurXYJyInfo() {
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(1);//取信用交易
		if(theCurJyUserInfo == null)
			theCurJyUserInfo = null;
		
		return theCurJyUserInfo;
	}
	/**
	 * @brief 切换到期货交易
	 */
	public void SwitchToQhJy() {
		if(m_mapUserInfo.containsKey(mstrCurUserSession) == true) 
			mstrLastUserSession = mstrCurUserSession;
		
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(2);//取期货交易
		if(theCurJyUserInfo != null) {
			mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
		}else{
			mstrCurUserSession = "";
		}
		
		mstrCurJyTypeName = "期货交易";
		SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
	}
	/**
	 * @brief 切换到期权交易
	 */
	public void SwitchToQqJy()
	{
		if(m_mapUserInfo.containsKey(mstrCurUserSession) == true) 
			mstrLastUserSession = mstrCurUserSession;
		
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(4);//取期权交易
		if(theCurJyUserInfo != null) {
			mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
		}else{
			mstrCurUserSession = "";
		}
		
		mstrCurJyTypeName = "期权交易";
		
		SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
	}
	/**
	 * @brief 切换到模拟交易
	 */
	public void SwitchToMnJy() {
		if(m_mapUserInfo.containsKey(mstrCurUserSession) == true) 
			mstrLastUserSession = mstrCurUserSession;
		
		tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(99);//取模拟交易
		if(theCurJyUserInfo != null) {
			mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
		}else{
			mstrCurUserSession = "";
		}
		
		mstrCurJyTypeName = "模拟交易";
		
		SendChgZjzhNotify(mstrLastUserSession,mstrCurUserSession);
	}
	/**
	 * @brief 获取自选股当前同步账号
	 */
	public String GetZxgSyncZh() {
		// Falls back to the last session after switching to a type with no account, because "" is
		// not a registered key.
		if(m_mapUserInfo.containsKey(mstrCurUserSession))
			return mstrCurUserSession;
		else
			return mstrLastUserSession;
	}
	/**
	 * @brief 退出账号
	 * @param strSessionName
	 */
	public void QuitSession(String strSessionName) {
		// Only a registered session is acted on. It is removed from the map and list before the
		// session manager is asked to close it.
		if(strSessionName != null) {
			tdxV2JyUserInfo theQuitJyUserInfo = m_mapUserInfo.get(strSessionName);
			if(theQuitJyUserInfo != null)//在集合中才发送退出
			{
				m_mapUserInfo.remove(strSessionName);
				m_listUserInfo.remove(theQuitJyUserInfo);
				
				tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(strSessionName);//退出账户

				//清空当前交易账户
				if(strSessionName.equalsIgnoreCase(mstrCurUserSession)){
					mstrCurUserSession = "";
				}

				// Frees the host-type slot if this account held it, so ResetLastJySession below
				// can fill it with another account.
				int nIndex = m_CurJyUserInfoArray.indexOfValue(theQuitJyUserInfo);
				if(nIndex>=0){
					m_CurJyUserInfoArray.removeAt(nIndex);
				}
				
				// This check is case-sensitive, while the current-session check above ignores
				// case.
				if(strSessionName.equals(mstrLastUserSession)) {//退出的账户是上次交易信息，也要清空
					mstrLastUserSession = "";
				}
				// 发送通知
				JSONObject theJson = new JSONObject();
				try {
					theJson.put("Exit", strSessionName);
					// The payload carries the closed session and its host type, so listeners can
					// tell which slot changed.
					theJson.put("HostType", theQuitJyUserInfo.mHostType);
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				tdxAppFuncs.getInstance().SendSubscribeNotification("TdxExitZJZH", theJson.toString());

				// Runs after removal so the closed account cannot be chosen to fill a slot again.
				ResetLastJySession();
			}
		}
	}
	/**
	 * @brief 重新更新SessionInfo Last Session
	 */
	protected void ResetLastJySession() {
		// Refills only slots 0 and 1, each with the first account in map order whose host type
		// matches the empty slot. Other types' slots stay empty. The continue skips the slot-1
		// test for an account already placed as type 0.
		for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {  
				String key = entry.getKey();  
				tdxV2JyUserInfo theUserInfo = entry.getValue();
				if(m_CurJyUserInfoArray.get(0) == null)
				{
					if(theUserInfo.mHostType == 0) 
					{
						m_CurJyUserInfoArray.put(0, theUserInfo);
						continue;
					}
				}
		
				if(m_CurJyUserInfoArray.get(1) == null)
				{
					if(theUserInfo.mHostType == 1) 
					{
						m_CurJyUserInfoArray.put(1, theUserInfo);
					}
				}
		}
	}
	/**
	 * @brief 增加交易账号
	 */
	public void AddTdxV2JyUserInfo(String szKey,tdxV2JyUserInfo theV2JyUserInfo) {
		if(szKey != null && !szKey.isEmpty() && theV2JyUserInfo != null) {
			
			m_mapUserInfo.put(szKey, theV2JyUserInfo);
			m_listUserInfo.add(theV2JyUserInfo);

			// 如果当前没有交易账户，则置为该账户
			if (TextUtils.isEmpty(mstrCurUserSession)){
				mstrCurUserSession = theV2JyUserInfo.mstrSessionName;
			}

			// 发送通知
			JSONObject theJsonInfo = new JSONObject();
			try {
				theJsonInfo.put("Session",szKey);
				tdxAppFuncs.getInstance().SendSubscribeNotification("TdxLoginZJZH",theJsonInfo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * @brief 去除基础账号
	 */
	public void RemoveTdxV2JyUserInfo(String szKey) {
		// Removes only from the map and list. The session is not closed, and the sparse array and
		// current session are left unchanged.
		if(szKey != null && !szKey.isEmpty()) {
			tdxV2JyUserInfo theV2JyUserInfo = m_mapUserInfo.get(szKey);
			if(theV2JyUserInfo!=null) 
				m_listUserInfo.remove(theV2JyUserInfo);
			m_mapUserInfo.remove(szKey);
		}
	}
	/**
	 * @brief 获取交易信息数组
	 */
	public ArrayList<tdxV2JyUserInfo> GetUserInfoList() {
		// Returns the live list rather than a copy, so changes made by callers change this
		// manager's state.
		return m_listUserInfo;
	}
	/**
	 * @brief 获取交易信息MAP
	 */
	public HashMap<String, tdxV2JyUserInfo> GetUserInfoMap(){
		// Returns the live map, so changes made by callers also skip the list and sparse array
		// bookkeeping.
		return m_mapUserInfo;
	}
	/**
	 * @brief 根据键值获取交易账户信息
	 */
	public tdxV2JyUserInfo GetV2JyUserInfoBySession(String szSession) {
		return m_mapUserInfo.get(szSession);
	}

	/**
	 * @brief 填充登陆信息
	 * @param szSessionName
	 * @param context
	 * @return tdxV2ReqParam
	 */
	public tdxV2ReqParam CreateFixInfoReqParam(String szSessionName, Context context, UIViewBase theView) {
		//填充登录信息交易接口
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
		// Returns null when the session is not registered in the shared tdxJyInfo.mTdxJyInfoMan
		// instance, which the lookup above uses instead of this object.
		if(theV2JyUserInfo==null) {
			return null;
		}
		
		tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
		aV2ReqParam.SetParam(120, theV2JyUserInfo.mstrTdxId);
		String strJymm = theV2JyUserInfo.GetJymm(context);
		aV2ReqParam.SetParam(134, strJymm);
		
		// 无资金账号时用客户号
		if(theV2JyUserInfo.mCurZjzhInfo == null || theV2JyUserInfo.mCurZjzhInfo.szZjzh == null || theV2JyUserInfo.mCurZjzhInfo.szZjzh.length() <= 0)
		{
			// Uses mstrTdxId in field 121 when the current fund account is missing, null or empty.
			aV2ReqParam.SetParam(121, theV2JyUserInfo.mstrTdxId);
		}else{
			aV2ReqParam.SetParam(121, theV2JyUserInfo.mCurZjzhInfo.szZjzh);
		}

		if(theV2JyUserInfo.mGdInfo != null) {
			aV2ReqParam.SetParam(125, theV2JyUserInfo.mGdInfo.mGddomain);
			aV2ReqParam.SetParam(123, theV2JyUserInfo.mGdInfo.mstrGddm);
		}else{
			// Without holder info, fields 125 and 123 are still set, as empty strings.
			aV2ReqParam.SetParam(125, "");
			aV2ReqParam.SetParam(123, "");
		}

		// 功能号
		aV2ReqParam.SetParam(110, "64");

		// The page id is added only when the view and its base item info exist.
		if (theView != null && theView.GetBaseItemInfo() != null)
			aV2ReqParam.SetParam(362, theView.GetBaseItemInfo().GetSDXPageID());

		return aV2ReqParam;
	}
	/**
	 * @brief 按当前SessionName填充登陆信息
	 * @param context Context
	 */
	public tdxV2ReqParam CreateFixInfoReqParam(Context context, UIViewBase theView) {
		// Resolves the session through the shared instance's current session name, not through
		// this object's field.
		return CreateFixInfoReqParam(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), context, theView);
	}

	/**
	 * @brief 获取交易账户信息
	 * @return string
	 */
	public String GetWebEnumTradeAcc() {
		int nNum = m_mapUserInfo.size();//获取总数
		tdxV2JyUserInfo theCurUserInfo;
		String strTradeAcc;
		// An empty map gives the literal "[]" without building any JSON.
		if(nNum == 0) {
			strTradeAcc = "[]";
		}else {
			JSONArray theAccInfo = new JSONArray();
			// The order is the current account first, then the current account of each other host
			// type in ascending type order (SparseArray keeps keys sorted), then the remaining
			// accounts in map order. Each element is a JSON string, not a nested object.
			theCurUserInfo = m_mapUserInfo.get(mstrCurUserSession);
			if (theCurUserInfo != null) {
				theAccInfo.put(getUserInfoJson(theCurUserInfo).toString());
			}
			tdxV2JyUserInfo theUserInfo;
			for (int i = 0; i < m_CurJyUserInfoArray.size(); i++){
				if (theCurUserInfo != null){
					if (m_CurJyUserInfoArray.valueAt(i).mHostType != theCurUserInfo.mHostType){
						theAccInfo.put(getUserInfoJson(m_CurJyUserInfoArray.valueAt(i)).toString());
					}
				} else {
					theAccInfo.put(getUserInfoJson(m_CurJyUserInfoArray.valueAt(i)).toString());
				}
			}
			for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {
				theUserInfo = entry.getValue();
				// Accounts whose host type has no current entry are left out of this last pass,
				// and so are not listed.
				tdxV2JyUserInfo curUserInfoByType = m_CurJyUserInfoArray.get(theUserInfo.mHostType);
				if (curUserInfoByType != null) {
					if (!theUserInfo.mstrSessionName.equals(curUserInfoByType.mstrSessionName)){
						theAccInfo.put(getUserInfoJson(theUserInfo).toString());
					}
				}
			}
			strTradeAcc = theAccInfo.toString();
		}
		return strTradeAcc;
	}

	/**
	 * Builds one account's JSON. Nested arrays are stored as serialized strings, except that
	 * YHINFO elements are objects inside the string.
	 */
	private JSONObject getUserInfoJson(tdxV2JyUserInfo theUserInfo) {
		JSONObject theV2UserInfoJson = new JSONObject();
		try {
			theV2UserInfoJson.put("KHH", theUserInfo.mstrTdxId);
			theV2UserInfoJson.put("Name", theUserInfo.mstrKhmc);
			theV2UserInfoJson.put("KHType", theUserInfo.mKHType);
			theV2UserInfoJson.put("YYB", theUserInfo.mVirtualYybId);
			theV2UserInfoJson.put("AccountData", theUserInfo.mAccountData);
			theV2UserInfoJson.put("AccontType",theUserInfo.mDlzhlb);
			theV2UserInfoJson.put("XYJYFLAG", theUserInfo.cXyJyFlag);
			theV2UserInfoJson.put("DFFZDM", theUserInfo.mFzdm);
			theV2UserInfoJson.put("PasswordFlag",theUserInfo.mPasswordFlag);
			theV2UserInfoJson.put("DFKHDM",theUserInfo.mstrAttachInfo);

			// ZJZH puts the current fund account first, then every other listed account whose
			// number differs. Example: current "A" with list [A, B] gives ["A","B"]. With no
			// current fund account the array stays empty.
			JSONArray theZjjhInfo = new JSONArray();
			tdxV2JyUserInfo.JyZjzhInfo curZjzhInfo = theUserInfo.mCurZjzhInfo;
			if (curZjzhInfo != null) {
				theZjjhInfo.put(curZjzhInfo.szZjzh);
			}
			theV2UserInfoJson.put("account_param", theUserInfo.mstrAccount_param);
			theV2UserInfoJson.put("broker_id", theUserInfo.mYybId);
			theV2UserInfoJson.put("TOKEN", theUserInfo.mToken);
			theV2UserInfoJson.put("MESSAGETITLE", theUserInfo.mMESSAGETITLE);
			theV2UserInfoJson.put("MACHINECODE",theUserInfo.mMachInecode);

			for (int j = 0; j < theUserInfo.mListZjzhInfo.size(); j++) {// 资金账户信息
				if (curZjzhInfo != null) {
					// szZjzh on the current account may be null here; TextUtils.equals handles that.
					if (!TextUtils.equals(curZjzhInfo.szZjzh, theUserInfo.mListZjzhInfo.get(j).szZjzh)) {
						theZjjhInfo.put(theUserInfo.mListZjzhInfo.get(j).szZjzh);
					}
				}
			}
			theV2UserInfoJson.put("ZJZH", theZjjhInfo.toString());

			// GDINFO is added only when the holder list exists. Each of its elements is itself a
			// JSON string.
			if (theUserInfo.mListGdinfo != null) {
				JSONArray theGdInfoArray = new JSONArray();
				JSONObject theGdInfo;
				for (int k = 0; k < theUserInfo.mListGdinfo.size(); k++) {// 股东信息
					theGdInfo = new JSONObject();
					theGdInfo.put("GDDM", theUserInfo.mListGdinfo.get(k).mstrGddm);
					theGdInfo.put("ZHLB", theUserInfo.mListGdinfo.get(k).mGddomain);
					theGdInfo.put("ZHLBINFO", theUserInfo.mListGdinfo.get(k).mstrGddomain);
					theGdInfo.put("ZFGDINFO", theUserInfo.mListGdinfo.get(k).mstrZfsm);
					theGdInfo.put("trade_unit", theUserInfo.mListGdinfo.get(k).mstrTrade_unit);
					theGdInfo.put("account_param", theUserInfo.mListGdinfo.get(k).mstrAccount_param);
					theGdInfo.put("currency_id", theUserInfo.mListGdinfo.get(k).mstrCurrency_id);
					theGdInfoArray.put(theGdInfo.toString());
				}
				theV2UserInfoJson.put("GDINFO", theGdInfoArray.toString());
			}

			theV2UserInfoJson.put("HostType", theUserInfo.mHostType);
			theV2UserInfoJson.put("SessionID", theUserInfo.mstrSessionName);
			// QSID is written as a string, not a number.
			theV2UserInfoJson.put("QSID", theUserInfo.GetQSID() + "");
			theV2UserInfoJson.put("RETINFO", theUserInfo.mRetInfo);
			theV2UserInfoJson.put("WTFS", theUserInfo.mstrWtfs);
			theV2UserInfoJson.put("GGBJFS", theUserInfo.mstrBjfs);
			if (theUserInfo.mListZjzhInfo != null) {// 资金账户信息
				JSONArray theZjzhfoArray = new JSONArray();
				JSONObject theZjzhfo;
				for (int j = 0; j < theUserInfo.mListZjzhInfo.size(); j++) {
					theZjzhfo = new JSONObject();
					theZjzhfo.put("ACCOUNT", theUserInfo.mListZjzhInfo.get(j).szZjzh);
					theZjzhfo.put("XYJYFLAG", theUserInfo.mListZjzhInfo.get(j).cXyJyFlag);
					theZjzhfoArray.put(theZjzhfo.toString());
				}
				theV2UserInfoJson.put("ZJZHPARAM", theZjzhfoArray.toString());
			}

			ArrayList<tdxV2JyUserInfo.QQYhInfo> qqYhInfos = theUserInfo.mListQqYhInfo;
			// YHINFO is always present. It is "[]" when there is no bank list.
			JSONArray yhJsonArr = new JSONArray();
			if (qqYhInfos != null){
				for (tdxV2JyUserInfo.QQYhInfo info : qqYhInfos){
					JSONObject yhJsObj = new JSONObject();
					yhJsObj.put("ACCOUNTID", info.mstrAccId);
					yhJsObj.put("BANKNAME", info.mstrBankName);
					yhJsObj.put("BANKID", info.mstrBankId);
					yhJsonArr.put(yhJsObj);
				}
			}
			theV2UserInfoJson.put("YHINFO", yhJsonArr.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return theV2UserInfoJson;
	}

	/**
	* @brief 设置当前交易种类,用于切换Title
	* @param  curJylxStr当前交易种类
	*/
	public void setCurJylxStr(String curJylxStr)
	{
		mstrCurJylxStr = curJylxStr;
	}

	/**
	* @brief 查询当前交易类型
	*/
	public String getCurJylxStr()
	{
		return mstrCurJylxStr;
	}

	/**
	 * @brief 设置交易会话连接选项
	 * @param nConnOptionFlag 0：关闭交易连接，其它：启用交易连接
	 */
	public void setJySessionConnOption(int nConnOptionFlag) {
		// A no-op when there are no accounts or no engine or session protocol to call.
		if ( m_listUserInfo == null || m_listUserInfo.size() == 0 || tdxTx.mtdxTxEngine == null
				|| tdxTx.mtdxTxEngine.GetSessionMgrProtocol() == null)
		{
			return;
		}
		tdxSessionMgrProtocol theSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		String szOper;
		// Example: flag 0 sends "1"; any other flag, such as 5, sends "2".
		if (nConnOptionFlag == 0){ // 关闭交易连接
			szOper = "1";
		}else{ // 启用交易连接
			szOper = "2";
		}
		tdxV2JyUserInfo theV2JyUserInfo;
		for (int i = 0; i < m_listUserInfo.size(); i++) {
			theV2JyUserInfo = m_listUserInfo.get(i);
			// Skips null entries and accounts with no session name. Every other listed session
			// gets the same option.
			if (theV2JyUserInfo != null && !TextUtils.isEmpty(theV2JyUserInfo.mstrSessionName)) {
				theSessionMgrProtocol.SetSessionOpt(theV2JyUserInfo.mstrSessionName,"SetSessionConnOption",szOper);
			}
		}
	}
}
