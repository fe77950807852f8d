/*
 * Static helpers that query the host through a V2JyBaseView. Each builds a tdxCallBackMsg from a
 * command name and parameters, sends its string form to GetJsonInfo, and wraps or parses the
 * reply. A null view makes every helper return null, except GetZhByMapFindYybid, which returns -1.
 * Host types pass through V2JyLoginViewCtroller.ConverHosttypeMask before sending, and the
 * parameter order differs between commands.
 */
package com.syvitix.jyViewV2;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.jyView.UIJyXzyybView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxV2JyUtil {

	//根据券商id获取券商对象
	public static tdxV2QsTradeInfo GetTradeInfoByQsID(V2JyBaseView theView, int nQsid) {
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradeinfobyqsid");
		theMsg.SetParam(nQsid);
		String szJsonRet = theView.GetJsonInfo(theMsg.GetMsgString());
		// The reply is wrapped whatever it holds, so a non-null view always gives a non-null
		// object.
		return new tdxV2QsTradeInfo(szJsonRet);
	}

	//根据host类型和券商index获取券商对象
	public static tdxV2QsTradeInfo GetTradeInfoByIndex(V2JyBaseView theView, int nHostType, int nIndex) {
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradeinfobyindex");
		theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
		theMsg.SetParam(nIndex);
		String szJsonRet = theView.GetJsonInfo(theMsg.GetMsgString());
		return new tdxV2QsTradeInfo(szJsonRet);
	}
	//根据券商id,host类型，返回login模式
	public static String GetLoginModeByQsID(V2JyBaseView theView, int nQsid, int nHostType) {
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("getloginmodebyqsid");
		theMsg.SetParam(nQsid);
		// Here the qsid goes before the host mask, the reverse of GetTdxYybInfoByHostType and
		// GetTdxV2QsInfoByQsId; the reply is returned unparsed.
		theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
		return theView.GetJsonInfo(theMsg.GetMsgString());
	}

	//根据hosttype,和券商index 获取stockinfo对象
	public static tdxV2SelQsInfo GetTdxV2QsInfoByIndex(V2JyBaseView theView, int nHostType, int nIndex) {
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettdxqsinfobyindex");
		theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
		theMsg.SetParam(nIndex);
		String szJsonRet = theView.GetJsonInfo(theMsg.GetMsgString());
		return new tdxV2SelQsInfo(szJsonRet);
	}

	public static ArrayList<UIJyXzyybView.YybInfo> GetTdxYybInfoByHostType(
			V2JyBaseView theView, int nQsid, int nHostType) {
		// The result is null for a null view or an empty reply. Otherwise it is a list that skips
		// elements which are not objects and reads missing keys as 0 or "".
		String szJsonRet = null;
		ArrayList<UIJyXzyybView.YybInfo> theYybInfoList = null;
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("getyybinfobyhostType");
		theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
		theMsg.SetParam(nQsid);
		szJsonRet = theView.GetJsonInfo(theMsg.GetMsgString());
		if (!TextUtils.isEmpty(szJsonRet)) {
			theYybInfoList = new ArrayList<UIJyXzyybView.YybInfo>();
			try {
				JSONArray theYybInfoArray = new JSONArray(szJsonRet);
				for (int i = 0; i < theYybInfoArray.length(); i++) {
					JSONObject theYybJson = theYybInfoArray.optJSONObject(i);
					if (theYybJson != null) {
						UIJyXzyybView.YybInfo theYybInfo = new UIJyXzyybView.YybInfo(theYybJson.optInt("yybid"),
								theYybJson.optString("yybmc"), theYybJson.optInt("yybhosttype"));
						theYybInfoList.add(theYybInfo);
					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return theYybInfoList;
	}

	public static tdxV2SelQsInfo GetTdxV2QsInfoByQsId(V2JyBaseView theView, int nHostType, int nQsId) {
		if (theView == null)
			return null;
		tdxCallBackMsg theMsg = new tdxCallBackMsg("gettdxqsinfobyqsid");
		theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
		theMsg.SetParam(nQsId);
		String szJsonRet = theView.GetJsonInfo(theMsg.GetMsgString());
		return new tdxV2SelQsInfo(szJsonRet);
	}

	public static String GetFullZjzh(V2JyBaseView theView, String szJsonParam) {
		if (theView == null) {
			return null;
		}
		// Sends the caller's JSON message unchanged; no command is built here.
		return theView.GetJsonInfo(szJsonParam);
	}

	public static int GetZhByMapFindYybid(V2JyBaseView theView, String strYhm, int nQsID) {
		int nYbbid = -1;
		if (theView == null) {
			return nYbbid;
		}
		tdxCallBackMsg theMsg = new tdxCallBackMsg("zhbymapfindyybid");
		theMsg.SetParam(strYhm);
		theMsg.SetParam(nQsID);
		String szYybid = theView.GetJsonInfo(theMsg.GetMsgString());
		try {
			// parseInt throws on a null or non-numeric reply, and the catch maps that to -1, the
			// same value a null view gives; for example, "12" gives 12.
			nYbbid = Integer.parseInt(szYybid);
		}
		catch (Exception exp) {
			nYbbid = -1;
		}
		return nYbbid;

	}

}
