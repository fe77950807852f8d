/*
 * Builds a screen that shows a scrollable list of stocks under a few index rows, with an optional
 * extra bar above the list, inside one vertical LinearLayout. InitView must run before most other
 * methods, because it creates the mobileZsZxgV2 list that they use without null checks. Work is
 * sent as numbered JAMSG_ messages through OnViewNotify; some of them come back through onNotify
 * to fill the list with rows, quotes and column settings. Group changes come in from the group
 * dialog, from web operations (onSendOper) and from callback messages, and all three paths go
 * through ProcessGroupClick. When rows are reordered, recordZxg merges the edited rows back into
 * the full array and hands the result to the root view.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.UIZhtTsBarView;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZsHqZxgView extends UIViewBase implements IRegWebInterface {
	/**
	 * Static, so every instance shares it; each constructor overwrites it through
	 * LoadXtFontAndEdgeSet, and InitView multiplies it by the vertical rate to get the cell
	 * height.
	 */
	private static float mEdge_ZxgRowHeight = 76;

	private mobileZsZxgV2 mZsZxg;// 行情指数自选股显示对象

	/**
	 * Message IDs for OnViewNotify. onNotify handles 2, 4, 5, 7, 8, 9 and 14; the other IDs are
	 * only sent from this class.
	 */
	private final static int JAMSG_LOADZXGINFO = 1;
	private final static int JAMSG_SETZXGINFO = 2;
	private final static int JAMSG_REQZXGDATA = 3;
	private final static int JAMSG_ANSZXGDATA = 4;
	private final static int JAMSG_SETZSINFO = 5;
	private final static int JAMSG_DELETZXG = 6;
	private final static int JAMSG_REFRESHDATA = 7;
	private final static int JAMSG_SETZXGINFO_SX = 8;
	private final static int JAMSG_SETXGXXDATA = 9;
	private final static int JAMSG_SETZSSTKINFO = 10;
	private final static int JAMSG_UPDATEZXGDATA = 11;
	private final static int JAMSG_SETGROUPNAME = 12;
	private final static int JAMSG_SETV2MODE = 13;
	private final static int JAMSG_SETZXGCOLINFO = 14;
	/**
	 * Group ID that ProcessGroupClick routes to mGetCCStkInfoListener instead of sending
	 * JAMSG_SETGROUPNAME.
	 */
	private final static String KEY_ZXGGROUP_WDCC = "ZXG_WDCC";
	private LinearLayout mLayout;

	private tdxSharedReferences mSharedPref;
	/**
	 * Full row array from the last JAMSG_SETZXGINFO or JAMSG_SETZXGINFO_SX; processZxg keeps rows
	 * from it that the edited group result does not cover.
	 */
	private JSONArray mZxgJsonArray;
	private V2ZxgFzDialog mZxgFzDialog;

	/*** 弹窗 ***/
	private PopupWindow popupWindow = null;
	private boolean mbZxgFzChanged = false;
	/**
	 * Set when a group-change operation arrives while the view is inactive; tdxActivity clears it
	 * and reloads then.
	 */
	private boolean mbNeedRelaodZxgInfo = false;

	private UIZhtTsBarView uiZhtTsBarView = null;
	private tdxHqZoneInfoUtil.tdxHqZoneInfo mHqZoneInfo;
	private tdxHqZoneInfoUtil mHqZoneInfoUtil;
	/**
	 * Called only when the selected group ID equals KEY_ZXGGROUP_WDCC; while it is null, selecting
	 * that group just sets and resets the group info.
	 */
	private tdxGetCCStkInfoListener mGetCCStkInfoListener;

	/**
	 * Registered on the root view at the end of InitView, after mZsZxg exists, and removed in
	 * ExitView.
	 */
	RootView.tdxSyncTimeChangedListener mSyncTimeChangedListener;

	/**
	 * Sets the native class name, top-bar title and type 2; frame item info is looked up only when
	 * the V3 frame is both present and enabled. The listener is only created here and is
	 * registered later, in InitView.
	 */
	public UIZsHqZxgView(Context context) {
		super(context);
		LoadXtFontAndEdgeSet();
		mNativeClass = "CUIZsHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
		if(tdxFrameCfgV3.getInstance() != null && tdxAppFuncs.getInstance().IsUseFrameV3()) {
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXG");
		}
		mbUseZdyTitle = true;

		mSyncTimeChangedListener = new RootView.tdxSyncTimeChangedListener(){

			@Override
			public void onSyncTimeChanged() {
				mZsZxg.ReFreshSyncTime();
			}

		};
	}

	/**
	 * Runs from the constructor so the row height is ready before InitView sizes the cells.
	 */
	protected void LoadXtFontAndEdgeSet() {
		mEdge_ZxgRowHeight = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		// Each subscribed name is handled in onSendOper; ExitView unregisters the same five names.
		mAppCoreInterface.RegisterSubscribeObj(this, "tdxSetZxgFz", "");
		mAppCoreInterface.RegisterSubscribeObj(this, "JYLoginStat", "");
		mAppCoreInterface.RegisterSubscribeObj(this, "CCSTKINFO", "");
		mAppCoreInterface.RegisterSubscribeObj(this, "tdxOpenZxgFzEdit", "");
		mAppCoreInterface.RegisterSubscribeObj(this, "tdxCurZxgFzChanged", "");
		
		mHandler = ahandler;

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		mHqZoneInfoUtil = new tdxHqZoneInfoUtil();

		mHqZoneInfo = tdxHqZoneInfoUtil.mMapHqZontInfo.get("zxg_zs_zst");
		// Falls back to defaults when no stored zone exists or its stock list is empty: three
		// index rows and four columns. Columns are filled only inside this branch, so a stored
		// zone that has stocks but no columns stays without columns.
		if (mHqZoneInfo == null || mHqZoneInfo.mStkInfoList.size() == 0) {
			if (mHqZoneInfo == null)
				mHqZoneInfo = mHqZoneInfoUtil.CreateTdxHqZoneInfo();
			if (mHqZoneInfo.mStkInfoList.size() == 0) {
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(1, "999999", "上证"));
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0, "399001", "深圳"));
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0, "399006", "创业"));
			}
			if (mHqZoneInfo.mShowContList.size() == 0) {
				mHqZoneInfo.mShowContList
						.add(mHqZoneInfoUtil.CreateHqZoneShowCont("证券名称", "10", "1"));
				mHqZoneInfo.mShowContList
						.add(mHqZoneInfoUtil.CreateHqZoneShowCont("现价", "3", "6"));
				mHqZoneInfo.mShowContList
						.add(mHqZoneInfoUtil.CreateHqZoneShowCont("日涨跌", "7", "12"));
				mHqZoneInfo.mShowContList
						.add(mHqZoneInfoUtil.CreateHqZoneShowCont("涨幅", "10", "14"));
			}
		}

		// create 自选股列表
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mZsZxg = new mobileZsZxgV2(context, mHqZoneInfo);
		mZsZxg.SetOemListener(mOemListener);
		mZsZxg.SetZsZxgPullToRefreshListener(new mobileZsZxgV2.tdxZsZxgPullToRefreshListener() {
			@Override
			public void onPullToRefresh() {
				onHqRefresh();
			}
		});
		// The base width of 76 is scaled by the horizontal rate; for example, a rate of 1.5 gives
		// (int)114.0 = 114.
		mZsZxg.SetBtnWidth((int) (76 * tdxAppFuncs.getInstance().GetHRate()));
		mZsZxg.SetCellHeight((int) (mEdge_ZxgRowHeight * tdxAppFuncs.getInstance().GetVRate()));
		mZsZxg.SetOnZxgFzListener(new OnZxgFzListener() {
			@Override
			public void OnZxgFzClick(int nHeight) {
				// Saves any pending reorder before the group dialog opens, so a group switch does
				// not lose it.
				recordZxg();
				// The dialog is created lazily and reused; ExitView and UpdateContext clear it so
				// it is rebuilt here.
				if (mZxgFzDialog == null) {
					mZxgFzDialog = new V2ZxgFzDialog(mContext, mHandler, UIZsHqZxgView.this);
					mZxgFzDialog.SetOnXzZbClickListener(new V2ZxgFzDialog.OnXzFzClickListener() {

						@Override
						public void OnXzFzClick(boolean bReset, String szName, String szGroupID) {
							ProcessGroupClick(bReset, szName, szGroupID);
						}

					});
				}
				View theListView = mZsZxg.GetListView();
				int[] location = new int[2];
				// 获取listview在屏幕中的坐标x,y轴
				theListView.getLocationOnScreen(location);

				int nDialogHeight = mZsZxg.GetShowView().getHeight();

				int[] location2 = new int[2];
				// 获取子view在屏幕中的坐标x,y轴
				mZsZxg.GetShowView().getLocationOnScreen(location2);
				int nStatusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);

				// The dialog top is the list's bottom edge measured below the status bar, and its
				// height is what remains of the show view under the list. For example, with the
				// list at y=300 and 100 high, the show view at y=200 and 1000 high, and a 50
				// status bar: top = 300-50+100 = 350, height = 1000-(300-200)-100 = 800.
				mZxgFzDialog.SetDialogPos(location[1] - nStatusBarHeight + theListView.getHeight(),
						nDialogHeight - (location[1] - location2[1]) - theListView.getHeight());
				mZxgFzDialog.ShowDialog(nHeight);
			}
		});

		mZsZxg.SetTdxMobileZsZxgListener(new tdxMobileZsZxgListener() {

			@Override
			public void OnDeleteZxg(int nSetCote, String szCode) {
				// Slot 0 (type 0) holds the market number and slot 1 (type 3) holds the code for
				// the delete message.
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + nSetCote);
				param.setTdxParam(1, 3, szCode);
				OnViewNotify(JAMSG_DELETZXG, param);
			}

			@Override
			public void OnClickMore(int nSetCote,String szCode,String szZqmc) {
				// Packs market, code and name into a callback message, which is delivered only if
				// an OEM listener is set.
				tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
				theMsg.SetParam(nSetCote);
				theMsg.SetParam(szCode);
				theMsg.SetParam(szZqmc);
				if (mOemListener != null){
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}
			}

			@Override
			public void onClickNotify(JSONObject jsonMSg) {
				if (mOemListener != null){
					mOemListener.onOemNotify(jsonMSg);
				}
			}

			@Override
			public void onClickAddZxg() {
				if(mOemListener != null) {
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					theMsg.SetParam("FindFzStk");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
                }
			}

		});
		mZsZxg.SetZxgChangedListener(new mobileZsZxgV2.onZxgChangedListener() {

			@Override
			public void onZxgChanged() {
				recordZxg();
			}

		});

		// Switches to V2 mode before CreateZxgView builds the list.
		OnViewNotify(JAMSG_SETV2MODE, null);

		mZsZxg.CreateZxgView();

		// A config value of 1 adds the bar above the list; it is the only place uiZhtTsBarView is
		// created, and onNotify checks it for null.
		if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEZHTINFO", 0) == 1) {
			uiZhtTsBarView = new UIZhtTsBarView(context);
			uiZhtTsBarView.setZxgObj(mZsZxg);
			View theShowView = uiZhtTsBarView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
			LinearLayout.LayoutParams lp_ZhtView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.addView(theShowView, lp_ZhtView);
			uiZhtTsBarView.SetOwnerViewBase(this);
		}

		mLayout.addView(mZsZxg.GetShowView(), LP_Child);

		mSharedPref = new tdxSharedReferences(mContext);

		mSharedPref.getStringValue("ZXGZSINFO");

		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, "1");
		// Asks for the initial row load with flag "1"; the rows arrive later as JAMSG_SETZXGINFO.
		OnViewNotify(JAMSG_LOADZXGINFO, theParam);

		SetZsStkInfo();
		
		tdxAppFuncs.getInstance().GetRootView().RegistSyncTimeChangedListener(mSyncTimeChangedListener);
		
		return mLayout;
	}

	/**
	 * An empty or null group ID is ignored entirely. Otherwise the group is stored globally, the
	 * list resets its group info when bReset is true, and either the position listener is called
	 * or the mapped real file ID is sent as JAMSG_SETGROUPNAME.
	 */
	private void ProcessGroupClick(boolean bReset, String szName, String szGroupID) {
		if (szGroupID == null || szGroupID.isEmpty())
			return;

		tdxProcessHq.getInstance().SetGroupInfo(szName, szGroupID);

		if (mZsZxg != null && bReset)
			mZsZxg.ResetGroupInfo();

		if (szGroupID.equals(KEY_ZXGGROUP_WDCC)) {
			if (mGetCCStkInfoListener != null)
				mGetCCStkInfoListener.OnGetCCStkInfo();
		} else {
			String szRealID = tdxProcessHq.GetZxgRealFileGroupID(szGroupID);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 3, szRealID);

			OnViewNotify(JAMSG_SETGROUPNAME, aParam);
		}
	}

	/***
	 * 自选股重排序后回调
	 */
	private void recordZxg() {
		// The instanceof test acts as a null check on mZsZxg; nothing is sent unless the list
		// reports a reorder.
		if (mZsZxg instanceof mobileZsZxgV2) {
			if (mZsZxg.reordered()) {
				String szJson = processZxg(mZsZxg.getReorderedResult());
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 3, szJson);
				tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RECORDZXG, param);
			}
		}
	}

	/**
	 * For ordinary groups the edited JSON is returned unchanged. For fixed sub-groups it walks the
	 * full array: rows shown in the group are replaced, in order, by the next edited row, and
	 * other rows are kept. For example, with full [[0,A],[1,B],[0,C]], edited [[0,C],[0,A]], and
	 * only market 0 in the group, the result is [[0,C],[1,B],[0,A]]. Unreadable rows, and group
	 * rows left over once the edited rows run out, are left out of the result.
	 */
	private String processZxg(String strJson) {
		JSONArray jsResult = new JSONArray();

		if (!tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GROUP_INFO.mszGroupID)) {// 正常显示股票
		} else {// 仅显示属于该分组的股票
			JSONArray curJsonArr = null;
			try {
				curJsonArr = new JSONArray(strJson);
			} catch (Exception e) {
				// If the edited JSON cannot be parsed, the full array is returned as it is.
				return mZxgJsonArray.toString();
			}
			int num = mZxgJsonArray.length();
			JSONArray jsEdit = null, jsTemp = null;
			int setcode = -1, editCount = 0;
			for (int i = 0; i < num; i++) {
				try {
					jsTemp = mZxgJsonArray.getJSONArray(i);
					if (jsTemp == null)
						continue;
					setcode = jsTemp.getInt(0);
				} catch (Exception e) {
					continue;
				}
				if (tdxProcessHq.IsShowInFixedSubZxgGroup(setcode, tdxProcessHq.GROUP_INFO.mszGroupID)) {// 属于该分组，覆盖数据
					if (curJsonArr.length() > editCount)
						try {
							jsEdit = curJsonArr.getJSONArray(editCount);
							editCount++;
							if (jsEdit == null)
								continue;
						} catch (Exception e) {
							continue;
						}
					else
						continue;
					// 覆盖
					jsResult.put(jsEdit);
				} else { // 不属于该分组，保持不变
					jsResult.put(jsTemp);
				}
			}
			strJson = jsResult.toString();
		}
		return strJson;
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();

		if (mZsZxg != null) {
			// Brings the list back to its saved item when the view is reactivated.
			mZsZxg.ScrollToItem();
		}
	}

	@Override
	public int onNotify(int nMsgID, final tdxParam param, long nCtrlPtr) {

		switch (nMsgID) {
		case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:
			OnViewNotify(JAMSG_LOADZXGINFO, null);
			break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: {
			// Acts only on a two-entry param whose first entry is numeric. Id 11 records any
			// reorder and then opens the edit view with arg2 2; id 12 asks the top bar to open the
			// sync toolbar.
			if (param.getParamNum() == 2) {
				if (param.getParamTypeByNo(0) == 0) {
					int nClickId = Integer.parseInt(param.getParamByNo(0));
					switch (nClickId) {
					case 11: {
						recordZxg();
						Message msg = new Message();
						msg.what = HandleMessage.TDXMSG_OPENVIEW;
						msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT;
						msg.arg2 = 2;
						mHandler.sendMessage(msg);
					}
						break;
					case 12: {
						if(GetUITopBar() != null)
							GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR, 1, 0L, 0L);
						break;
					}
					default:
						break;
					}
				}
			}
		}
			break;
		case JAMSG_SETZXGINFO:
		case JAMSG_SETZXGINFO_SX: {
			// 普通自选股设置
			Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			try {
				// Bad JSON returns 0 straight away, so super.onNotify is skipped for this message.
				mZxgJsonArray = new JSONArray(szJsonStr);
			} catch (Exception e) {
				return 0;
			}

			// 分组
			mZsZxg.ResetGroupInfo();
			// Only JAMSG_SETZXGINFO goes on to request quotes; the _SX variant just sets the rows.
			mZsZxg.SetZxgInfo(tdxProcessHq.ProcessZxgInfo(mZxgJsonArray));
			if (nMsgID == JAMSG_SETZXGINFO) {
				// 获取行情
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			}

			// The bar is shown only while the list holds a matching stock, and visibility is
			// changed only when it differs.
			if (uiZhtTsBarView != null) {
				boolean bHasZhtStk = mZsZxg.checkHasZhtStk();
				if (bHasZhtStk) {
					if (uiZhtTsBarView.GetShowView().getVisibility() != View.VISIBLE)
						uiZhtTsBarView.GetShowView().setVisibility(View.VISIBLE);
				} else {
					if (uiZhtTsBarView.GetShowView().getVisibility() == View.VISIBLE)
						uiZhtTsBarView.GetShowView().setVisibility(View.GONE);
				}
			}
			break;
		}
		case JAMSG_SETZSINFO: {
			int nZxgNo = Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			mZsZxg.SetZsInfoByNo(nZxgNo, szJsonStr);
			break;
		}
		case JAMSG_REFRESHDATA: {
			tdxParam aParam = new tdxParam();
			// The flag is "1" when the layout is on screen and "0" otherwise, and no request is
			// made while the list is scrolling.
			if (mLayout.isShown())
				aParam.setTdxParam(0, 0, "1");
			else
				aParam.setTdxParam(0, 0, "0");
			if(!mZsZxg.isScrolling())
			    OnViewNotify(JAMSG_REQZXGDATA, aParam);
		}
			break;
		case JAMSG_ANSZXGDATA: {
			Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			mZsZxg.SetZxgData(szJsonStr);
			break;
		}
		case JAMSG_SETXGXXDATA: {
			String szJsonStr = param.getParamByNo(1);
			JSONArray theJsonArray;
			try {
				theJsonArray = new JSONArray(szJsonStr);
				// The JSON order is [sggs, zqgs, xggs], while SetXgxx takes sggs, xggs, zqgs.
				int nSggs = theJsonArray.getInt(0);
				int nZqgs = theJsonArray.getInt(1);
				int nXggs = theJsonArray.getInt(2);

				mZsZxg.SetXgxx(nSggs, nXggs, nZqgs);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
		case JAMSG_SETZXGCOLINFO: {
			String szColInfo = param.getParamByNo(1);
			mZsZxg.SetColInfo(szColInfo);
			break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Sends one JAMSG_SETZSSTKINFO per index row: the index in slot 0, the market in slot 1, the
	 * code in slot 2 and the name in slot 3.
	 */
	protected void SetZsStkInfo() {
		if (mHqZoneInfo == null || mHqZoneInfo.mStkInfoList == null || mHqZoneInfo.mStkInfoList.size() == 0)
			return;

		for (int i = 0; i < mHqZoneInfo.mStkInfoList.size(); i++) {
			tdxHqZoneInfoUtil.tdxHqZoneStkInfo theStkInfo = mHqZoneInfo.mStkInfoList.get(i);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 0, "" + i);
			aParam.setTdxParam(1, 0, theStkInfo.mstrSetCode);
			aParam.setTdxParam(2, 3, theStkInfo.mstrCode);
			aParam.setTdxParam(3, 3, theStkInfo.mstrName);

			OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
		}
	}

	/**
	 * Each stored entry is [name, market, code] and is mapped to slots 3, 1 and 2. A JSON error
	 * stops processing of the entries that remain.
	 */
	private void setZsStkInfoFromPref(String info) {
		if (info == null || info.isEmpty())
			return;
		try {
			JSONArray jsonArray = new JSONArray(info);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray jsArr = jsonArray.getJSONArray(i);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "" + i);
				aParam.setTdxParam(1, 0, "" + jsArr.optString(1));
				aParam.setTdxParam(2, 3, "" + jsArr.optString(2));
				aParam.setTdxParam(3, 3, "" + jsArr.optString(0));

				OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHqRefresh() {
		// Resets the list position, then requests quotes with the visible flag set.
		mZsZxg.ResetZxgListPos();

		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, "1");
		OnViewNotify(JAMSG_REQZXGDATA, aParam);
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg) {
		int nRet = 0;
		try {
			String szMsgType = jsonMsg.getString("MSGTYPE");
			// "reqzxgdata" requests quotes, "setzxgzsinfo" replaces index rows, and "tdxSetZxgFz"
			// switches the group with a reset.
			if (szMsgType.equalsIgnoreCase("reqzxgdata")) {
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			} else if (szMsgType.equalsIgnoreCase("setzxgzsinfo")) {
				String strJsonParam = jsonMsg.getString("PARAM0");
				JSONArray theZsStkInfo;
				int nNum;

				theZsStkInfo = new JSONArray(strJsonParam);
				nNum = theZsStkInfo.length();
				// At most three index rows are applied, each read as [market, code] with no name
				// slot.
				if (nNum > 3)
					nNum = 3;
				for (int i = 0; i < nNum; i++) {
					JSONArray theStkInfo = theZsStkInfo.getJSONArray(i);
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0, 0, "" + i);
					aParam.setTdxParam(1, 0, "" + theStkInfo.getString(0));
					aParam.setTdxParam(2, 3, "" + theStkInfo.getString(1));

					OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
				}
			} else if (szMsgType.equalsIgnoreCase("tdxSetZxgFz")) {
				String szFzGroupName = jsonMsg.getString("PARAM0");
				jsonMsg.getString("PARAM1");

				ProcessGroupClick(true, "", szFzGroupName);
			}

			// Any JSONException above, such as a missing PARAM0 or PARAM1, skips this call and
			// returns 0.
			nRet = super.onCallBackMsgNotify(jsonMsg);
		} catch (JSONException e) {
		}

		return nRet;
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		mZsZxg.onViewActivity();
		String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");
		setZsStkInfoFromPref(zsinfo);
		
		if(mbNeedRelaodZxgInfo){
			mbNeedRelaodZxgInfo = false;
			
			if (mZsZxg != null)
				mZsZxg.ResetGroupInfo();
			
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0, 0, "1");
			OnViewNotify(JAMSG_LOADZXGINFO, theParam);
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
	}

	@Override
	public void ExitView() {
		super.ExitView();

		mZsZxg.Exit();
		mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxSetZxgFz");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "JYLoginStat");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "CCSTKINFO");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxOpenZxgFzEdit");
		mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxCurZxgFzChanged");
		tdxAppFuncs.getInstance().GetRootView().UnRegistSyncTimeChangedListener(mSyncTimeChangedListener);

		if (mZxgFzDialog != null) {
			mZxgFzDialog.onExitView();
			mZxgFzDialog = null;
		}
	}

	@Override
	public void ResetColorSet() {
		super.ResetColorSet();
		if (mZsZxg != null) {
			mZsZxg.ResetColorSet();
		}
	}

	@Override
	public int GetRegWebType() {
		return 2;
	}

	@Override
	public void onSendOper(String strCallBack, String strOperType, String strParam) {
		if (strOperType == null || strOperType.isEmpty())
			return;

		if (strOperType.equals("JYLoginStat")) {
			return;
		}

		if (strOperType.equals("CCSTKINFO")) {
			return;
		}

		if (strOperType.equals("tdxSetZxgFz")) { // 切换分组
			try {
				JSONObject theParam = new JSONObject(strParam);
				String strGroupID = theParam.optString("GroupName");
				String strGroupName = theParam.optString("Name");
				theParam.optString("CloseFlag");

				ProcessGroupClick(true, strGroupName, strGroupID);

				if (mZxgFzDialog != null) {
					mZxgFzDialog.CloseDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return;
		}

		if (strOperType.equals("tdxOpenZxgFzEdit")) {
			if (mZxgFzDialog != null) {
				mZxgFzDialog.CloseDialog();
			}
			return;
		}
		
		if(strOperType.equals("tdxCurZxgFzChanged")){
			// Reloads right away while the view is active; otherwise it defers the reload to
			// tdxActivity.
			if(mViewActivityFlag){
				if (mZsZxg != null)
					mZsZxg.ResetGroupInfo();
				
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_LOADZXGINFO, theParam);
			}else{
				mbNeedRelaodZxgInfo = true;
			}
		}
	}

	@Override
	public void SetTdxViewOemListener(tdxViewOemListener l) {
		super.SetTdxViewOemListener(l);
		if (mZsZxg != null) {
			mZsZxg.SetOemListener(mOemListener);
		}
	}

	@Override
	public void UpdateContext(Context context) {
		super.UpdateContext(context);
		if (mZxgFzDialog != null) {
			mZxgFzDialog.onExitView();
			mZxgFzDialog = null;
		}
	}

}
