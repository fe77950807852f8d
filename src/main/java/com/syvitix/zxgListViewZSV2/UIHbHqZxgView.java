/*
 * Shows the user's watchlist as a scrolling list with a quote bar pinned beneath it, and keeps
 * that list in step with the native quote layer. Requests go out through OnViewNotify with the
 * JAMSG_ ids; replies come back through onNotify and onCallBackMsgNotify; subscribed operations
 * arrive in onSendOper. mZxgJsonArray keeps the last full list, so that a reorder made inside a
 * fixed group can be merged back before recordZxg saves it. InitView must run first, because it
 * creates mZsZxg and most other methods use it without a null check. A group change that arrives
 * while the view is inactive only sets mbNeedRelaodZxgInfo, and tdxActivity performs the reload
 * later.
 */
package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV3.UIHqZljkBarV3;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.StatusBarUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIHbHqZxgView extends UIViewBase implements IRegWebInterface
{
	/**
	 * Row height before scaling. It is static, so every instance shares it, and each constructor
	 * overwrites it from the size config; InitView multiplies it by the vertical rate.
	 */
	private static float mEdge_ZxgRowHeight = 76;	//自选的高度 手机通达信V2
	private int CLR_LISTHEADDIVIDE;

	// 是否需要重新加载自选消息
	private boolean mbNeedRelaodZxgInfo = false;

	/**
	 * Message ids go out through OnViewNotify and come back to onNotify. Both SETZXGINFO and
	 * SETZXGINFO_SX load the list, but only SETZXGINFO then requests quote data.
	 */
	private static final int JAMSG_LOADZXGINFO = 1;
	private static final int JAMSG_SETZXGINFO = 2;//设置自选股
	private static final int JAMSG_REQZXGDATA = 3;//请求自选股五档数据
	private static final int JAMSG_ANSZXGDATA = 4;//应答自选股五档数据
	private static final int JAMSG_SETZSINFO = 5;
	private static final int JAMSG_DELETZXG = 6;
	private static final int JAMSG_REFRESHDATA = 7;
	private static final int JAMSG_SETZXGINFO_SX = 8;
	private static final int JAMSG_SETXGXXDATA = 9;
	private static final int JAMSG_SETZSSTKINFO = 10;
	private static final int JAMSG_UPDATEZXGDATA = 11;
	private static final int JAMSG_SETGROUPNAME = 12;
	private static final int JAMSG_SETV2MODE = 13;
	private static final int JAMSG_SETZXGCOLINFO = 14;

	private mobileZxgV5 mZsZxg;
	private PopupWindow popupWindow = null;
	private RelativeLayout mLayout = null;

	//行情驻留在下面
	private int mJkjlHeihht;
	private UIHqZljkBarV3 mUiHqZljkBarV3;
	/**
	 * Full list from the last successful SETZXGINFO parse; it stays null until then, and a failed
	 * parse keeps the previous value.
	 */
	private JSONArray mZxgJsonArray;
	private tdxHqZoneInfoUtil mHqZoneInfoUtil;
	/**
	 * Zone config looked up under "zxg_zs_zst". InitView fills it with defaults when it has no
	 * stock entries.
	 */
	private tdxHqZoneInfoUtil.tdxHqZoneInfo mHqZoneInfo;
	private tdxSharedReferences mSharedPref;
	private V2ZxgFzDialog mZxgFzDialog;

	/**
	 * Called instead of sending a group message when the group ZXG_WDCC is chosen; if it is null,
	 * that choice does nothing further.
	 */
	private tdxGetCCStkInfoListener mGetCCStkInfoListener;

	public UIHbHqZxgView(Context context)
	{
		super(context);
		LoadXtFontAndEdgeSet();

		mNativeClass = "CUIZsHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;


		// Item info is looked up only when the frame config exists and the V3 frame is in use;
		// otherwise the base class value stays.
		if(tdxFrameCfgV3.getInstance() != null)
		{
			if(tdxAppFuncs.getInstance().IsUseFrameV3())
			{
				mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXG");
			}
		}

		//设置底部tabBar标题
		mbUseZdyTitle = true;
	}

	protected void LoadXtFontAndEdgeSet()
	{
		mEdge_ZxgRowHeight = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");//手机的自选单行高
	}

	/**
	 * Registered at the end of InitView and removed in ExitView, so sync-time changes reach the
	 * list only while the view exists.
	 */
	RootView.tdxSyncTimeChangedListener mSyncTimeChangedListener = new RootView.tdxSyncTimeChangedListener() {
		@Override
		public void onSyncTimeChanged() {
			mZsZxg.ReFreshSyncTime();
		}
	};


	@Override
	public View InitView(Handler theHandler, Context context)
	{
		super.InitView(theHandler,context);

		mAppCoreInterface.RegisterSubscribeObj(this,"tdxSetZxgFz","");
		mAppCoreInterface.RegisterSubscribeObj(this,"JYLoginStat","");
		mAppCoreInterface.RegisterSubscribeObj(this,"CCSTKINFO","");
		mAppCoreInterface.RegisterSubscribeObj(this,"tdxOpenZxgFzEdit","");
		mAppCoreInterface.RegisterSubscribeObj(this,"tdxCurZxgFzChanged","");
		mAppCoreInterface.RegisterSubscribeObj(this,"tdxZxgFzInfoChanged","");
		mAppCoreInterface.RegisterSubscribeObj(this,"tdxZxgZsEdited","");

		mHandler = theHandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		mSharedPref = new tdxSharedReferences(mContext);
		// On first run the stored index info is cleared, so SetZsStkInfo falls back to the zone
		// defaults below.
		boolean FirstAppFlag = tdxAppFuncs.getInstance().GetTdxAndroidCore().IsFisrtRun();
		if (FirstAppFlag){
			mSharedPref.putValue("ZXGZSINFO","");
		}
		mHqZoneInfoUtil = new tdxHqZoneInfoUtil();
		mHqZoneInfo = mHqZoneInfoUtil.mMapHqZontInfo.get("zxg_zs_zst");
		// Defaults apply only when the zone is missing or has no stocks: three index entries, then
		// four columns if it has no columns. A zone that already has stocks but no columns is left
		// as it is.
		if (mHqZoneInfo == null || mHqZoneInfo.mStkInfoList.size() == 0){
			if(mHqZoneInfo == null)
				mHqZoneInfo = mHqZoneInfoUtil.CreateTdxHqZoneInfo();
			if (mHqZoneInfo.mStkInfoList.size() == 0){
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(1,"999999","上证"));
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0,"399001","深圳"));
				mHqZoneInfo.mStkInfoList.add(mHqZoneInfoUtil.CreateHqZoneStkInfo(0,"399006","创业"));
			}
			if (mHqZoneInfo.mShowContList.size() == 0){
				mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("证券名称","10","1"));
				mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("现价","3","6"));
				mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("日涨跌","7","12"));
				mHqZoneInfo.mShowContList.add(mHqZoneInfoUtil.CreateHqZoneShowCont("涨幅","10","14"));
			}
		}
		SetZsStkInfo();
		mZsZxg = new mobileZxgV5(context,mHqZoneInfo,nNativeViewPtr,mHandler,this);
		mUiHqZljkBarV3 = new UIHqZljkBarV3(mContext);
		mUiHqZljkBarV3.InitControl(1,nNativeViewPtr,mHandler,mContext,this);
		// A configured height below 1, such as an unset 0, falls back to 50 before vertical
		// scaling.
		int nValue = (int)tdxSizeSetV2.getInstance().GetHQJKJLBAREdge("Height");
		if(nValue < 1)
		{
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(50);//androidNewFrame
		}
		else
		{
			mJkjlHeihht = tdxAppFuncs.getInstance().GetValueByVRate(nValue);
		}
		CLR_LISTHEADDIVIDE = tdxColorSetV2.getInstance().GetZXGridHeadColor("DivideColor");

		// 第一次安装APP时对是否要订阅指定股票进行判定
		RelativeLayout.LayoutParams LP_Child = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// On first run, when the config flag is 1, two entries are added only if they are absent,
		// and listeners are notified once after both checks.
		int mHQZXGXCFZDEFAULT = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQZXGXCFZDEFAULT", 0);
		if (FirstAppFlag && mHQZXGXCFZDEFAULT == 1){
			if (!tdxAppFuncs.getInstance().IsInZxg("399001", 0)){
				tdxAppFuncs.getInstance().AddZxg("399001", 0);
			}
			if (!tdxAppFuncs.getInstance().IsInZxg("600208", 1)){
				tdxAppFuncs.getInstance().AddZxg("600208", 1);
			}
			tdxAppFuncs.getInstance().ZxgStatChangeNotify();
		}
		mZsZxg.SetOemListener(mOemListener);
		mZsZxg.SetZsZxgPullToRefreshListener(new mobileZxgV5.tdxZsZxgPullToRefreshListener() {
			@Override
			public void onPullToRefresh() {
				onHqRefresh();
			}
		});

		// Button width is 76 scaled horizontally; with a rate of 1.5 it becomes 114.
		mZsZxg.SetBtnWidth((int)(76*tdxAppFuncs.getInstance().GetHRate()));
		mZsZxg.SetCellHeight((int)(mEdge_ZxgRowHeight*tdxAppFuncs.getInstance().GetVRate()));
		mZsZxg.SetOnZxgFzListener(new OnZxgFzListener() {
			@Override
			public void OnZxgFzClick(int nHeight) {
				//保存当前自选股信息
				recordZxg();
				// Saves the order first, then builds the dialog on first use only; UpdateContext
				// and ExitView drop it, so it is rebuilt later.
				if (mZxgFzDialog == null){
					mZxgFzDialog = new V2ZxgFzDialog(mContext,mHandler,UIHbHqZxgView.this);
					mZxgFzDialog.SetOnXzZbClickListener(new V2ZxgFzDialog.OnXzFzClickListener() {
						@Override
						public void OnXzFzClick(boolean bReset, String szName, String szGroupID) {
							ProcessGroupClick(bReset, szName, szGroupID);
						}
					});
				}

				View theListView = mZsZxg.GetListView();
				int[] location = new int[2];
				theListView.getLocationOnScreen(location);
				int nDialogHeight = mZsZxg.GetShowView().getHeight();
				//计算显示分组视图的位置
				int[] location1 = new int[2];
				mZsZxg.GetShowView().getLocationOnScreen(location1);
				int nStatusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
				// Top is the list view's bottom on screen minus the status bar height; height is
				// what remains of the show view below the list view. Example: list at y 300 and
				// 100 high, status bar 50, show view at y 200 and 1000 high gives top 350 and
				// height 1000-300+200-100 = 800.
				mZxgFzDialog.SetDialogPos(location[1]-nStatusBarHeight+theListView.getHeight(),nDialogHeight-location[1]+location1[1]-theListView.getHeight());
				mZxgFzDialog.ShowDialog(nHeight);
			}
		});

		mZsZxg.SetTdxMobileZsZxgListener(new tdxMobileZsZxgListener() {
			@Override
			public void OnDeleteZxg(int nSetCote, String szCode) {
				// Parameter 0 is the market as text, parameter 1 the code; the native side
				// performs the deletion.
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0,0,""+nSetCote);//0 深 1 沪
				theParam.setTdxParam(1,3,szCode);//股票代码
				OnViewNotify(JAMSG_DELETZXG,theParam);
			}

			@Override
			public void OnClickMore(int nSetCote, String szCode, String szZqmc) {
				// The message carries market, code and name in that order, and is dropped when no
				// OEM listener is set.
				tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
				theMsg.SetParam(nSetCote);
				theMsg.SetParam(szCode);
				theMsg.SetParam(szZqmc);
				if(mOemListener != null)
				{
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}
			}

			@Override
			public void onClickNotify(JSONObject jsonMSg) {
				if(mOemListener != null)
				{
					mOemListener.onOemNotify(jsonMSg);
				}
			}

			@Override
			public void onClickAddZxg(){
				if(mOemListener != null)
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					theMsg.SetParam("FindFzStk");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}
			}
		});

		// Any change reported by the list goes through recordZxg, which saves only when the list
		// reports a reorder.
		mZsZxg.SetZxgChangedListener(new mobileZxgV5.onZxgChangedListener() {
			@Override
			public void onZxgChanged() {
				recordZxg();
			}
		});

		//设置V2风格
		OnViewNotify(JAMSG_SETV2MODE,null);
		// Built after the V2-mode message above has been sent.
		mZsZxg.CreateZxgView();

		// The generated id gives the bar's layout rule below a target to align with.
		mZsZxg.GetShowView().setId(View.generateViewId());

		RelativeLayout.LayoutParams Lp_view = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Lp_view.addRule(RelativeLayout.ALIGN_BOTTOM, mZsZxg.GetShowView().getId());

		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The list fills the layout above the bar, and the bar is aligned to the list's bottom
		// edge.
		LP_Child.addRule(RelativeLayout.ABOVE, mUiHqZljkBarV3.GetAddView().getId());
		mLayout.addView(mZsZxg.GetShowView(), LP_Child);
		mLayout.addView(mUiHqZljkBarV3.GetAddView(), Lp_view);//启动定时器

		// The first list load runs 400 ms after setup, with flag "1".
		mHandler.postDelayed(new Runnable() {
			public void run() {

				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0,0,"1");
				OnViewNotify(JAMSG_LOADZXGINFO,theParam);
			}
		}, 400);

		tdxAppFuncs.getInstance().GetRootView().RegistSyncTimeChangedListener(mSyncTimeChangedListener);

		return mLayout;
	}

	//分组点击
	private void ProcessGroupClick(boolean bReset, String szName,String szGroupID){
		// A null or empty group id is ignored. Otherwise the name and id are stored globally
		// before the list is optionally reset, ZXG_WDCC is routed to the listener, and any other
		// id is mapped to its real file id and sent as SETGROUPNAME.
		if (szGroupID == null || szGroupID.isEmpty())return;//没有groupid时
		//当前分组,不分C层、V层 如 ZXG_WDCC_SX
		tdxProcessHq.getInstance().SetGroupInfo(szName,szGroupID);
		if(mZsZxg != null && bReset)
			mZsZxg.ResetGroupInfo();
		//我的持仓处理
		if(szGroupID.equals("ZXG_WDCC"))
		{
			//获取持仓信息
			if(mGetCCStkInfoListener != null)
			{
				mGetCCStkInfoListener.OnGetCCStkInfo();
			}
		}
		else
		{
			//当前分组,C层 如 SX 上证
			String szRealID = tdxProcessHq.GetZxgRealFileGroupID(szGroupID);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0,3,szRealID);//分组id
			OnViewNotify(JAMSG_SETGROUPNAME,aParam);
		}
	}

	//保存自选股分组文件当前自选股顺序
	private void recordZxg(){
		// Saves only when the list reports a reorder. The result is first merged into the full
		// list by processZxg, then handed to the root view as MSG_RECORDZXG.
		if (mZsZxg instanceof mobileZxgV5 && mZsZxg.reordered()){
			String szJson = processZxg(mZsZxg.getReorderedResult());

			tdxParam param = new tdxParam();
			param.setTdxParam(0,3,szJson);

			tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RECORDZXG, param);
		}
	}

	//固定分组时，将排序结果合并回完整的自选列表
	private String processZxg(String strJson){
		// For a fixed sub-group, the edited array holds only the visible items. Walking the full
		// list, each visible slot takes the next edited entry and every other item keeps its
		// place. Example: full [A sh, B sz, C sh], group shows sh, edited [C, A] gives [C, B, A].
		// For any other group the input is returned unchanged.
		JSONArray jsResult = new JSONArray();

		if (tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GroupInfo.mszGroupID)){
			JSONArray curJsonArr;
			try{
				curJsonArr = new JSONArray(strJson);
			}
			catch (Exception e){
				// If the edited JSON cannot be parsed, the full list as last loaded is returned,
				// so nothing is reordered.
				return mZxgJsonArray.toString();
			}

			int nEditCount = 0;//已修改的元素个数
			for (int i=0; i < mZxgJsonArray.length(); i++){
				JSONArray tempJs = null;
				int nSetCode = 0;
				try{
					tempJs = mZxgJsonArray.getJSONArray(i);
					// Full-list entries that are not arrays or have no market are skipped and left
					// out of the result.
					if (tempJs == null)continue;
					nSetCode = tempJs.getInt(0);//市场
				}
				catch (Exception e){
					continue;
				}

				if (tdxProcessHq.IsShowInFixedSubZxgGroup(nSetCode, tdxProcessHq.GroupInfo.mszGroupID)){
					// Once the edited entries run out, any further visible items are left out of
					// the result; the counter advances even past an entry that fails to read.
					if (curJsonArr.length() > nEditCount){
						JSONArray jsEditSub = null;
						try{
							jsEditSub = curJsonArr.getJSONArray(nEditCount);
							++nEditCount;
							if (jsEditSub == null)continue;

						}
						catch (Exception e){
							continue;
						}

						//正常的处理
						jsResult.put(jsEditSub);
					}
				}
				else
					jsResult.put(tempJs);
			}
			strJson = jsResult.toString();
		}

		return strJson;
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();

		// On reactivation the list scrolls to its stored item.
		if(mZsZxg != null)
			mZsZxg.ScrollToItem();
	}

	@Override
	public int onNotify(int theMsg, tdxParam theParam, long lExtParam) {
		// Every handled case ends in super.onNotify; only a list that fails to parse returns 0
		// early.
		switch (theMsg) {
			case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO://内部功能消息
				OnViewNotify(1,null);
				break;
			case HandleMessage.TDXMSG_RefreshZXGHead:
					mZsZxg.onViewActivity();
					break;
			case JAMSG_SETZXGINFO://自选股信息
			case JAMSG_SETZXGINFO_SX://自选股信息

				int nZxgMode = Integer.parseInt(theParam.getParamByNo(0));
				String szJsonStr = theParam.getParamByNo(1);
				try
				{
					mZxgJsonArray = new JSONArray(szJsonStr);
				}
				catch (Exception e)
				{
					return 0;
				}
				mZsZxg.ResetGroupInfo();
				mZsZxg.SetZxgInfo(tdxProcessHq.ProcessZxgInfo(mZxgJsonArray));
				if(theMsg == JAMSG_SETZXGINFO)
				{
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0,0,"1");
					OnViewNotify(JAMSG_REQZXGDATA,aParam);
				}

				break;

			case JAMSG_ANSZXGDATA://行情数据
				int nZxgMode2 = Integer.parseInt(theParam.getParamByNo(0));
				String szJsonStr2 = theParam.getParamByNo(1);
				mZsZxg.SetZxgData(szJsonStr2);
				break;
			case JAMSG_REFRESHDATA://重新请求数据
			{
				tdxParam aParam = new tdxParam();
				// Flag "1" when the layout is on screen, "0" otherwise. No request is sent while
				// the list is scrolling.
				if(mLayout.isShown())
				{
					aParam.setTdxParam(0,0,"1");
				}
				else
				{
					aParam.setTdxParam(0,0,"0");
				}

				if (!mZsZxg.isScrolling()){
					OnViewNotify(JAMSG_REQZXGDATA,aParam);
				}
			}
				break;

			case JAMSG_SETZSINFO://指数信息
				int nZxgNo = Integer.parseInt(theParam.getParamByNo(0));
				String szJsonStr3 = theParam.getParamByNo(1);
				mZsZxg.SetZsInfoByNo(nZxgNo,szJsonStr3);
				break;
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
				// Handles only two-parameter messages whose first parameter has type 0. Id 11
				// saves the order and opens the HQZXGEDIT item; id 12 opens the sync toolbar.
				if (theParam.getParamNum() == 2 && theParam.getParamTypeByNo(0) == 0) {
					int nClickId = Integer.parseInt(theParam.getParamByNo(0));
					switch (nClickId) {
						case 11: {
							//重新获取下位置咯
							recordZxg();
							tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("HQZXGEDIT");
							if (theItemInfo != null) {
								tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
								theProcess.onClickZdyListItem(theItemInfo);
							}
						}
						break;
						case 12://点击切换
						{
							if (GetUITopBar() != null)
							{
								GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR, 1, 0, 0);
							}
						}
						break;
					}
				}
				break;
			case HandleMessage.TDXMSG_ZXGCHANGEBIG:
				// 3 enlarges the rows, 4 shrinks them, and any other value is ignored.
				int nParam = Integer.parseInt(theParam.getParamByNo(0));
				switch (nParam){
					case 3://放大
						mZsZxg.ChangeZxgSize(true);
						break;
					case 4:
						mZsZxg.ChangeZxgSize(false);
						break;
				}
				break;
			case HandleMessage.TDXMSG_ZXGCHECKFZ:
				mZsZxg.ProcessGroupClick(null);
				break;

			case JAMSG_SETXGXXDATA:
				String szStkInfo = theParam.getParamByNo(1);
				try
				{
					JSONArray theJsonArray = new JSONArray(szStkInfo);
					// The array is read as [sggs, zqgs, xggs] but passed as (sggs, xggs, zqgs);
					// for example, [2,1,5] calls SetXgxx(2,5,1).
					int nSggs = theJsonArray.getInt(0);
					int nZqgs = theJsonArray.getInt(1);
					int nXggs = theJsonArray.getInt(2);
					mZsZxg.SetXgxx(nSggs,nXggs, nZqgs);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			case JAMSG_SETZXGCOLINFO:
				String szColInfo = theParam.getParamByNo(1);
				mZsZxg.SetColInfo(szColInfo);
				break;
		}
		return super.onNotify(theMsg, theParam, lExtParam);
	}

	protected void SetZsStkInfo(){
		// A stored string takes priority over the zone list. Each entry is sent with its position,
		// market, code and name.
		String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");

		if(!TextUtils.isEmpty(zsinfo)){
			setZsStkInfoFromPref(zsinfo);
		}else if (mHqZoneInfo != null && mHqZoneInfo.mStkInfoList != null && mHqZoneInfo.mStkInfoList.size() !=0)
		{
			for(int i = 0; i < mHqZoneInfo.mStkInfoList.size(); i++)
			{
				tdxHqZoneInfoUtil.tdxHqZoneStkInfo theStkInfo = mHqZoneInfo.mStkInfoList.get(i);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0,0,i+"");
				aParam.setTdxParam(1,0,theStkInfo.mstrSetCode);
				aParam.setTdxParam(2,3,theStkInfo.mstrCode);
				aParam.setTdxParam(3,3,theStkInfo.mstrName);
				OnViewNotify(JAMSG_SETZSSTKINFO,aParam);
			}
		}
	}

	/**
	 * The stored format is an array of [name, market, code]; missing fields become empty strings,
	 * and a malformed element stops the remaining entries.
	 */
	private void setZsStkInfoFromPref(String info) {
		if(info == null || info.isEmpty()) return;

		try {
			JSONArray jsonArray = new JSONArray(info);
			for(int i=0; i < jsonArray.length(); i++){
				JSONArray jsArr = jsonArray.getJSONArray(i);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0,0,i+"");
				aParam.setTdxParam(1,0,jsArr.optString(1));
				aParam.setTdxParam(2,3,jsArr.optString(2));
				aParam.setTdxParam(3,3,jsArr.optString(0));
				OnViewNotify(JAMSG_SETZSSTKINFO,aParam);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onHqRefresh() {
		// On pull-to-refresh, the list position is reset before quote data is requested.
		mZsZxg.ResetZxgListPos();

		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0,0,"1");
		OnViewNotify(JAMSG_REQZXGDATA,aParam);
	}

	@Override
	//处理行情回调消息
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		int nRet = 0;
		try {
			String szMsgType = jsonMsg.getString("MSGTYPE");
			// A JSON error in any branch skips super and returns 0.
			if(szMsgType.equalsIgnoreCase("reqzxgdata"))
			{
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0,0,"1");
				OnViewNotify(JAMSG_REQZXGDATA,aParam);
			}
			else if(szMsgType.equalsIgnoreCase("setzxgzsinfo"))
			{
				String strJsonParam = jsonMsg.getString("PARAM0");
				JSONArray theZsStkInfo = new JSONArray(strJsonParam);
				int nNum = theZsStkInfo.length();
				// Index entries here are [market, code] with no name, and at most the first three
				// are used: five entries send indexes 0 to 2.
				if(nNum > 3) nNum = 3;//最多只有三个指数
				for(int i = 0; i < nNum; i++)
				{
					JSONArray theStkInfo = theZsStkInfo.getJSONArray(i);
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0,0,i+"");
					aParam.setTdxParam(1,0,theStkInfo.getString(0));
					aParam.setTdxParam(2,3,theStkInfo.getString(1));
					OnViewNotify(JAMSG_SETZSSTKINFO,aParam);
				}
			}else if (szMsgType.equalsIgnoreCase("tdxSetZxgFz")){
				String szFzGroupName = jsonMsg.getString("PARAM0");
				String szFzGroupID = jsonMsg.getString("PARAM1");
				ProcessGroupClick(true,"",szFzGroupName);
			}
			nRet = super.onCallBackMsgNotify(jsonMsg);
		}
		catch (JSONException e)
		{
		}

		return nRet;
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();

		// On activation the list refreshes, TopBarAa applies large rows for "1" and normal rows
		// for "0" while other values change nothing, and the stored index info is applied again.
		mZsZxg.onViewActivity();
		String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");

		//设置大的字体
		String topBarAa = new tdxSharedReferences(mContext).getStringValue("TopBarAa");
		if (!TextUtils.isEmpty(topBarAa)){
			if (TextUtils.equals(topBarAa,"0")){
				mZsZxg.ChangeZxgSize(false);
			}else if (TextUtils.equals(topBarAa,"1")){
				mZsZxg.ChangeZxgSize(true);
			}
		}

		setZsStkInfoFromPref(zsinfo);

		// The flag is cleared before reloading, so a deferred group change reloads only once.
		if (mbNeedRelaodZxgInfo)
		{
			mbNeedRelaodZxgInfo = false;
			if(mZsZxg != null)
				mZsZxg.ResetGroupInfo();
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0,0,"1");
			OnViewNotify(JAMSG_LOADZXGINFO,theParam);
		}
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
	}

	@Override
	public void ExitView() {
		// Only the tdxZxgZsEdited subscription is removed here; the sync listener is unregistered
		// and the dialog released.
		super.ExitView();
		mZsZxg.Exit();
		tdxAppFuncs.getInstance().GetRootView().UnRegistSyncTimeChangedListener(mSyncTimeChangedListener);
		mAppCoreInterface.UnRegisterSubscribeObj(this, "tdxZxgZsEdited");
		if (mZxgFzDialog != null){
			mZxgFzDialog.onExitView();
			mZxgFzDialog = null;
		}
	}

	//重置颜色
	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet();
		//重置颜色
		if(mZsZxg != null)
		  mZsZxg.ResetColorSet();
	}

	//请求交易的返回消息
	@Override
	public int GetRegWebType() {
		// Returns 2.
		return 2;
	}

	//定阅消息
	@Override
	public void onSendOper(String strCallBack, String strOperType,
						   String strParam) {
		// Null or empty operation types are ignored. For tdxSetZxgFz, the JSON key GroupName
		// supplies the id and Name the display name, and the group dialog is closed afterwards.
		if(strOperType == null || strOperType.isEmpty())return;

		if(strOperType.equals("JYLoginStat")){

		}else if (strOperType.equals("CCSTKINFO")){

		}else if (strOperType.equals("tdxSetZxgFz")){
			JSONObject theParam;
			try {
				theParam = new JSONObject(strParam);
				String strGroupID = theParam.optString("GroupName");
				String strGroupName = theParam.optString("Name");
				String strCloseFlag = theParam.optString("CloseFlag");
				ProcessGroupClick(true,strGroupName,strGroupID);
				if (mZxgFzDialog != null)mZxgFzDialog.CloseDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else if (strOperType.equals("tdxOpenZxgFzEdit")){
			//关闭spinner对话框
			if (mZxgFzDialog != null)mZxgFzDialog.CloseDialog();
		}else if (strOperType.equals("tdxCurZxgFzChanged")){
			// While active, the list reloads at once; otherwise the reload is left to the next
			// tdxActivity.
			if(mViewActivityFlag)
			{

				if(mZsZxg != null)
					mZsZxg.ResetGroupInfo();
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0,0,"1");
				OnViewNotify(JAMSG_LOADZXGINFO,theParam);
			}
			else
			{
				mbNeedRelaodZxgInfo = true;
			}

		}else if (strOperType.equals("tdxZxgFzInfoChanged")){
			mZsZxg.refreshAdapter();
		}else if (strOperType.equals("tdxZxgZsEdited")){
			// Resends the index entries, so an edit stored in preferences takes effect
			// immediately.
			SetZsStkInfo();
		}
	}

	public void SetTdxViewOemListener(tdxViewOemListener theListener)
	{
		super.SetTdxViewOemListener(theListener);
		// The list gets the listener again because it keeps its own copy; before InitView only the
		// base class stores it.
		if(mZsZxg != null)
			mZsZxg.SetOemListener(mOemListener);
	}

	@Override
	public void UpdateContext(Context context)
	{
		super.UpdateContext(context);
		//准备销毁
		if (mZxgFzDialog != null){
			mZxgFzDialog.onExitView();
			mZxgFzDialog = null;
		}
	}
}
