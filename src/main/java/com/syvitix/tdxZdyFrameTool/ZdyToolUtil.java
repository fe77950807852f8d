/*
 * Provides shared click handling for the toolbar tools. processItemClick first lets
 * processSpecialID handle a few item IDs locally: the group dialog, toolbar messages, a sub view
 * and sharing. Any other item is passed to tdxZdyListViewClickProcess together with a Bundle built
 * from the security JSON. Nothing happens when the JSON is null or when the item is null.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxSfShare;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

class ZdyToolUtil {

	static void processItemClick(Context context, tdxItemInfo theItemInfo,
			tdxZdyFrameToolBase base, JSONObject jsobj) {
		// Without security info no action runs, special IDs included.
		if (jsobj == null) {
			return;
		}
		if (processSpecialID(context, theItemInfo, base, jsobj)) {
			return;
		}
		if (theItemInfo == null) {
			return;
		}

		tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(
				context);
		Bundle data = new Bundle();
		// Fields absent from jsobj become an empty string or 0, and HqInfoMaskFlag defaults to 0
		// when missing.
		data.putString("zqdm", jsobj.optString("zqdm"));
		data.putString("zqname", jsobj.optString("zqname"));
		data.putString("domain", jsobj.optString("setcode"));
		data.putInt("domain", jsobj.optInt("setcode"));
		data.putInt("setcode", jsobj.optInt("setcode"));
		data.putInt("HqInfoMaskFlag", jsobj.optInt("HqInfoMaskFlag", 0));
		try {
			JSONObject theJsonStkInfo = new JSONObject();
			theJsonStkInfo.put("zqdm", jsobj.optString("zqdm"));
			theJsonStkInfo.put("domain", jsobj.optInt("setcode"));
			theJsonStkInfo.put("setcode", jsobj.optInt("setcode"));
			theJsonStkInfo.put("zqname", jsobj.optString("zqname"));
			theJsonStkInfo.put("HqInfoMaskFlag",jsobj.optInt("HqInfoMaskFlag",0));
			
			// The zqinfo string repeats code, set code and name under upper-case keys as well as
			// the lower-case ones.
			theJsonStkInfo.put("ZQCODE", jsobj.optString("zqdm"));
			theJsonStkInfo.put("ZQSETCODE", jsobj.optInt("setcode"));
			theJsonStkInfo.put("ZQNAME", jsobj.optString("zqname"));
			data.putString("zqinfo", theJsonStkInfo.toString());
		} catch (Exception e) {
		}
		theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, data);
	}

	private static boolean processSpecialID(final Context context,
			tdxItemInfo theItemInfo, tdxZdyFrameToolBase base, JSONObject jsobj) {
		// Returns true when the ID was handled here, which stops processItemClick. A null item, a
		// null ID or an unlisted ID returns false.
		boolean isSpecialID = true;
		if (theItemInfo == null || theItemInfo.mstrID == null) {
			isSpecialID = false;
		} else {
			switch (theItemInfo.mstrID) {
			case "GGMORE_ZXGFZ": // 自选股
				openAndAddToGroup(context, jsobj);
				break;
			case "FXTQJTJ": // 区间统计
			case "FXTCMFB":  //筹码分布
				// These two IDs are only forwarded as a toolbar message with an empty parameter,
				// for the owning tool to handle.
				base.SendToolBarListener(theItemInfo.mstrID, "");
				break;
			case "GGMORE_XSFXT":
				openXsFxt(jsobj);
				break;
			case "GGMore": { // 分享到
				try {
					// Any exception while building or showing the share popup is swallowed, but
					// the ID still counts as handled.
					tdxSfShare share = new tdxSfShare(context);
					share.setCurStkInfo(jsobj.optString("zqdm"),
							jsobj.optInt("setcode"), jsobj.optString("zqname"));
					String val = theItemInfo.getRunParamValue("ColNum");
					if (!TextUtils.isEmpty(val) && TextUtils.isDigitsOnly(val)) {
						share.setGridColumNum(Integer.parseInt(val));
					}
					share.ShowPopViewFromBottom(theItemInfo.mstrID, true, null);
				} catch (Exception e) {

				}
			}
				break;
			default:
				isSpecialID = false;
				break;
			}
		}
		return isSpecialID;
	}

	private static void openAndAddToGroup(Context context, JSONObject jsobj) {
		// The config value ZXGGROUPWEB picks the dialog: 0, which is also the default when unset,
		// shows AddToGroupDialog, and any other value shows AddToGroupDialogZs. Both dialogs get
		// the code and the set code.
		int mZXGGROUPWEB = tdxAppFuncs.getInstance().GetQsCfgIntFrame(
				"ZXGGROUPWEB", 0);
		if (mZXGGROUPWEB == 0) {
			AddToGroupDialog addToGroup = new AddToGroupDialog(context);
			addToGroup.SetZxgInfo(jsobj.optString("zqdm"),
					jsobj.optInt("setcode"));
			addToGroup.showDialog();
		} else {
			AddToGroupDialogZs addToGroupZs = new AddToGroupDialogZs(
					context);
			addToGroupZs.SetZxgInfo(jsobj.optString("zqdm"),
					jsobj.optInt("setcode"));
			addToGroupZs.showDialog();
		}
	}

	private static void openXsFxt(JSONObject jsobj) {
		JSONObject jsZqInfo = new JSONObject();
		try {
			jsZqInfo.put("zqdm", jsobj.optString("zqdm"));
			jsZqInfo.put("zqname", jsobj.optString("zqname"));
			// The sub view receives the set code under the key "domain".
			jsZqInfo.put("domain", jsobj.optInt("setcode"));
		} catch (Exception e) {

		}
		Bundle data = new Bundle();
		data.putString("ZQINFO", jsZqInfo.toString());
		// view id and animation mode of the XSFXT sub view
		tdxAppFuncs.getInstance().OpenMainView(
				UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXT,
				2, data);
	}
}
