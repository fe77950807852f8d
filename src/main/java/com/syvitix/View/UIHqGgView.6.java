package com.syvitix.View;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogViewV2.V2FxtQjtjPop;
import com.syvitix.DialogViewV2.V2HqggMoreByWeb;
import com.syvitix.DialogViewV2.V2HqggMorePop;
import com.syvitix.DialogViewV2.V2SetFxtZbDialog;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.mobieAHInfoBar;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3KcbPhZstPop;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the single-stock quote screen. It hosts the chart areas, toolbars and pops, and routes
 * native notify messages and web callback messages to them.
 */
public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface {
	private ClickBkggStkInfoListener mClickBkggInfoListener;

	protected tdxHqggRelativeLayout mShowLayout = null;
	protected LinearLayout mTopLayout = null;
	protected LinearLayout.LayoutParams mLP_TopLayout;


	//排行走势弹出框
	private V3KcbPhZstPop mKcbPhZstPop = null;


	//历史走势参数和对象
	private V3HisFstCtrl mHistoryZst = null;
	private RelativeLayout.LayoutParams mLP_HisZstBar;


	//通用复合图形界面
	private mobileHqGg mHqGg = null;

	//个股基本信息
	private tdxGgxxUtil mTdxGgxx;

	private UIHqGgFstAreaView mHqfstArea = null;
	private UIHqGgDrFstAreaView mHqDrFstArea = null;
	private UIHqGgFxtAreaView mHqfxtArea = null;

	//扩展区域的通用界面
	private HqBottomTool mToolBarEx = null;
	//AH股信息通用条
	private mobieAHInfoBar mAHInfoBar = null;


	private V3tdxGgJyToolbar mToolBarOld = null;

	//更多按钮
	private V2HqggMorePop mHqggMorePop = null;
	//品种模式的更多按钮
	private V2HqggMoreByWeb mPzMoreByWeb = null;
	//分析图区间统计
	private V2FxtQjtjPop mFxtQjtjPop = null;
	private int HQGG_TOPBAR_HEIGHT = 50;
	private String mszAHDataToWeb = "";


	private int mRcTopDelHeight = 0;
	private int mRcExBarInfoHeight = 0;
	private int mHqggPzxxMode = 0;

	private void ProcessKcbPhPop(JSONObject theJsonObj){
		if(!mViewActivityFlag || (null == theJsonObj))
			return;
		int nShowFlag;
		try {
			String theParam = theJsonObj.optString("PARAM0");
			// A PARAM0 that does not parse as JSON drops the whole request, without showing or
			// hiding anything.
			JSONObject theJsonParam = new JSONObject(theParam);
			nShowFlag = theJsonParam.optInt("POPFLAG",0);
		} catch (Exception e) {
			return;
		}

		// The ranking pop is created once and then reused for later show and hide requests.
		if(mKcbPhZstPop == null){
			mKcbPhZstPop = new V3KcbPhZstPop(1, nNativeViewPtr, mHandler, mContext, this, null);
		}

		// The security info is pushed again on every request so the pop follows the stock
		// currently shown.
		if(mTdxGgxx != null){
			mKcbPhZstPop.SetZqInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc, mTdxGgxx.mSetCode);
		}

		// Any POPFLAG other than 1, including a missing one (default 0), hides the pop.
		if(nShowFlag == 1){
			mKcbPhZstPop.ShowPop(mShowLayout);
		}else{
			mKcbPhZstPop.PopDismiss();
		}
	}

	private void CallBackMsg(tdxParam param) {
		if (null == param)
			return;

		String szJsonParam = param.getParamByNo(1);
		try {
			JSONObject theJsonObj = new JSONObject(szJsonParam);
			String szMsgType = theJsonObj.getString("MSGTYPE");
			// Message types not listed here are ignored. A missing MSGTYPE throws JSONException,
			// which the catch below logs.
			if (szMsgType.equals("GGWTJY")) {
				//填充委托价格
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				String szPrice = theJsonParam.optString("ZQPRICE");


				if(mToolBarOld!=null)
				    mToolBarOld.SetJyWtPrice(szPrice);

			}else if(szMsgType.equals("SETDJZQXX"))//添加对当前证券信息的记录
            {
				SetDjZqInfo(theJsonObj);
			}else if(szMsgType.equals("HQGGREFRESHFLAG"))
			{
				ProcessRefreshFlag(theJsonObj);
			}else if(szMsgType.equals("QQBARSTKINFO")){
				SetQQBarInfo(theJsonObj);
			}else if(szMsgType.equals("XZDRFSTDAY")){
				SetXzDrFstDay(theJsonObj);
			}else if(szMsgType.equals("HQHKXW")){
				CallHkXw(theJsonObj);
			}else if(szMsgType.equals("FXTQXBD")){
				CallQxbd(theJsonObj);
			}else if(szMsgType.equals("FXTSETZB")) {
				SetGgfxZb(theJsonObj);
			}else if(szMsgType.equals("ZSTSETZB")) {
				SetGgfxZb(theJsonObj);
			}else if(szMsgType.equals("HIDEXXPK")) {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				// Any non-zero HIDE value hides the right-hand view, and 0 shows it again.
				int nHide = theJsonParam.optInt("HIDE",0);
				boolean bFlag = (nHide!= 0);
				if(mHqfstArea != null){
					mHqfstArea.HideRightView(bFlag);
				}
			}else if(szMsgType.equals("L2GGFXSTYLE")) {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nStyle = theJsonParam.optInt("STYLE",0);
				ProcessFxStyle(nStyle);
			}else if(szMsgType.equals("CLOSEHISZST")) {
				CloseHisZst();
			}else if(szMsgType.equals("SHOWHIDEPHPOP")) {		//显示隐藏排行 Pop
				ProcessKcbPhPop(theJsonObj);
			}else if(szMsgType.equals("HISZST")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				ProcessHisZst(theJsonParam);
			}else if(szMsgType.equals("SWITCHHISZST")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nGoTo = theJsonParam.optInt("GOTO",0);
				if(mHqfxtArea != null){
					mHqfxtArea.MoveCross(nGoTo);
				}
			}else if(szMsgType.equals("REFRESHHISZST"))
			{
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				int nDoNow = theJsonParam.optInt("DONOW",0);
				//历史走势可见时延时刷新
				int nTime = 0;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checked when the task runs, not when it is posted, because the history
						// chart may have been closed or collapsed to height 0 in the meantime.
						// Even with a delay of 0 the refresh runs on a later pass of the message
						// loop, after the current message returns.
						if(mHistoryZst != null && mLP_HisZstBar.height > 0) {
							mHistoryZst.CtrlRefresh();
						}
					}
				}, nTime);
			}else if(szMsgType.equals("HQGGJYBSDATA")){			//交易相关功能 -- 走势图的标识信息回调
				SetJyBSData(theJsonObj);
			}else if(szMsgType.equals("HQGGTAPBSINFO")){			//点击走势图交易标识消息
				ProcessTapBSInfo(theJsonObj);
			}else if(szMsgType.contentEquals("HQFXTQJTJDATA")){
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				SetFxtQjtjData(theJsonParam);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private void HQDataMaintainNotify(tdxParam param)
	{
		if (null == param)
			return;
		String szSetCode = param.getParamByNo(0);
		String szCode = param.getParamByNo(1);
		String szOperType = param.getParamByNo(2);
		if((null == szSetCode)||(null == szCode)||(null == szOperType))
			return;

		// The sentinel used when the set code string is not a number.
		int nSetCode = -10;
		try {
			nSetCode = Integer.parseInt(szSetCode);
		}catch (Exception e){

		}

		// Updates for any other security than the one on screen are ignored. A set code that fails
		// to parse stays at -10 and is compared as that value.
		if((nSetCode != mTdxGgxx.mSetCode)||(!szCode.equals(mTdxGgxx.mszZqdm)))
			return;

		if(szOperType.equals("CombHQUpdate")){			//收到combhq的更新数据通知
			// The data-update message ID is forwarded to the chart control so it can reload
			// combined quote data. The refresh timer is then reset so a timed refresh does not
			// follow right after.
			mHqGg.OnCtrlNotify(268464173,null);
			if(mHqfstArea != null)
				mHqfstArea.ResetRefreshTimer();
		}else if(szOperType.equals("ZSTUpdate")){		//收到走势图更新数据通知
			if(mHqfstArea != null){
				mHqfstArea.GetZSTUpdate();
			}
		}else if(szOperType.equals("HQINFOUpdate")){	//收到行情信息更新数据通知，即五档更改
			if(mHqfstArea != null){
				mHqfstArea.GetXxpkUpdate();
			}
		}else if(szOperType.equals("TickUpdate")){		//收到逐笔更新数据通知，逐笔成交更新
			if(mHqfstArea != null){
				mHqfstArea.GetTickUpdate();
			}
		}else if(szOperType.equals("QueueUpdate")){		//收到盘口队列更新
			if(mHqfstArea != null){
				mHqfstArea.GetBSUpdate();
			}

		}



	}

	private void SetHQDataMaintainFlag(){
		// The chart control and the time-chart area are both switched to data-maintenance mode
		// together.
		mHqGg.OnCtrlNotify(268464182,null);
		if(mHqfstArea != null){
			mHqfstArea.SetHQDataMaintainFlag();
		}
	}

	private RelativeLayout.LayoutParams mLP_FxtQjtjBar;
	private void SetFxtQjtjData(JSONObject theJsonObj){
		if(null != theJsonObj){
			// The open height is the top bar height plus a margin scaled by GetValueByVRate.
			int nHeight = mLP_TopLayout.height+ tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
			if(!tdxAppFuncs.getInstance().IsOemMode()){
				nHeight += (HQGG_TOPBAR_HEIGHT * 0);
			}
			int nCloseFlag = theJsonObj.optInt("hide",0);
			if(mFxtQjtjPop == null){
				// The bar starts at height 0, so it stays hidden until data arrives whose "hide"
				// flag is 0 or missing.
				mLP_FxtQjtjBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
				mLP_FxtQjtjBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

				mFxtQjtjPop = new V2FxtQjtjPop(mContext);
				mShowLayout.addView(mFxtQjtjPop.InitView(mContext), mLP_FxtQjtjBar);
			}

			if(mFxtQjtjPop != null){
				mFxtQjtjPop.SetData(theJsonObj);
				// The height is changed only when the visible state actually flips, so repeated
				// data with the same flag does not trigger a new layout pass.
				if(nCloseFlag > 0 && mLP_FxtQjtjBar.height > 0) {
					mLP_FxtQjtjBar.height = 0;
					mShowLayout.requestLayout();
				}
				if(nCloseFlag <= 0 && mLP_FxtQjtjBar.height <= 0){
					mLP_FxtQjtjBar.height = nHeight;
					mShowLayout.requestLayout();
				}
			}
		}
	}

	/**
	 * Forces all three chart areas to redraw. Any area that has not been created is skipped.
	 */
	private void HQDataForceRefresh(){
		if(mHqGg != null)
		{
			mHqGg.RefreshCtrl();
		}

		if(mHqfstArea != null){
			mHqfstArea.RefreshCtrl();
		}

		if(mHqfxtArea != null){
			mHqfxtArea.RefreshCtrl();
		}
	}

	private void JyLoginedAction(tdxParam param) {
		if(param == null){
			return;
		}
		int nLoginFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE",0);
		final String szWtType = param.getParamByNo(1);
		if (nLoginFlag > 0) {
			if(mToolBarOld != null){
				// In this login mode the toolbar update waits 1000 ms. mViewActivityFlag is
				// checked again inside the task because the view may have become inactive during
				// the wait.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mViewActivityFlag){
							mToolBarOld.SetWtActions(szWtType);
						}
					}
				}, 1000);
			}
		} else {
			if(mToolBarOld!=null){
				mToolBarOld.SetWtActions(szWtType);
			}
		}


		//通知扩展工具条登录成功
		if(mToolBarEx != null){
			// The extension toolbar is told about the login in both modes, right away, without the
			// delay.
			mToolBarEx.NotifyAllToolMsg("LoginSuc", szWtType);
		}
	}

	/***
	 * 处理展示AH股信息栏
	 */
	private void GgShowAHinfoBar(tdxParam param) {
		if (null == param)
			return;
		// The AH bar height is applied only outside the mode where mHqggPzxxMode is non-zero. A
		// height string that is not a number makes parseInt throw NumberFormatException.
		if((mAHInfoBar!=null) && (mHqggPzxxMode == 0)){
			String szheight = param.getParamByNo(0);
			mRcExBarInfoHeight = Integer.parseInt(szheight);
			mAHInfoBar.getLayoutParams().height = mRcExBarInfoHeight;
			// The content area is resized again with the stored top reduction so that it takes the
			// new AH bar height into account.
			ResetRcHeight(mRcTopDelHeight);
		}
	}

	/***
	 * 切换AH股票
	 */
	private void AHstkChg(tdxParam param) {
		if (null == param)
			return;

		String szsetcode = param.getParamByNo(0);
		// A set code that is not a number throws NumberFormatException here, because this call is
		// not wrapped in a try block.
		int nsetcode =  Integer.parseInt(szsetcode);
		String strCode = param.getParamByNo(1);
		String strName = param.getParamByNo(2);
		if (mClickBkggInfoListener != null) {
			mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode,
					strName);
		}
	}


	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case 268464173:
				HQDataMaintainNotify(param);
				break;
			case 268464174:
				HQDataForceRefresh();
				break;
			case 268472322:			//资讯
				OpneZxCont(param);
				break;
			case 268488763:			//个股tab板块个股排行榜高度
				GgbkZsPhbHeight(param);
				break;
			case 268488766:            //指示当前出现十字光标和游标时间
				ShowCrossDate(param);
				break;
			case 268488767:			//指示当前退出十字光标时间
				ColosShowCrossDate();
				break;
			case 268488771:           //重设个股顶部区域高度
				ResetHqggTopViewHeight(param);
				break;
			case 268488772:				//品专信息栏行业切换，重计算
				ClickPzxxHyZone(param);
				break;
			case 268488773:       //品专信息获取历史行情数据
				PzxxRechqData(param);
				break;
			case 268488778:		//品专信息顶部指标点击
				PzxxClickZbZone(param);
				break;
			case 268488784:				//关联个股的数据
				ClickPzxxGl();
				break;
			case 268488785:			//设置个股滚动获取数据的类型
				SetScrollFlag(param);
				break;
			case 268488788:			//传递给品专信息栏的数据
				SetPzxxDate(param);
				break;
			case 268488789:			//AH股信息栏
				GgShowAHinfoBar(param);
				break;
			case 268488790:				//AH股切换股票
				AHstkChg(param);
				break;
			case 268488796:
				SetPopGgMore(param);
				break;
			case 268488797:		//设置品种模式的更多按钮
				SetPopGgMoreByWeb(param);
				break;
			case 268488798:
				SetPopAHByWeb(param);
				break;
			case 268488799:			//设置更多按钮点击+
				SetMorePzxxHint(param);
				break;
			case 268492815:			//板块-个股点击处理
				GgbkzsSubClick(param);
				break;
			case 268496899:
				CallBackMsg(param);
				break;
			case 1342177363:
				OnClickGgtb(param);
				break;
			case 1342177397:
				SetHqggXxpkType(param);
				break;
			case 1342177437:
				ShowSdjy();
				break;
			case 1342177439:
				HideSdjy();
				break;
			case 1342177442:
				JyLoginedAction(param);
				break;
		}
		// Every message, handled here or not, is still passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	private void SetPopGgMore(tdxParam param)
	{
		String szShowFlag = "";
		String szData = param.getParamByNo(1);
		try {
			szShowFlag = param.getParamByNo(0);
		} catch (Exception e) {
		}
		// Only the exact flag "SHOW" creates or opens the pop. Any other flag, including a missing
		// one, only passes new data to a pop that already exists.
		if (szShowFlag != null && szShowFlag.contentEquals("SHOW")) {
			if (mHqggMorePop == null) {
				mHqggMorePop = new V2HqggMorePop(mContext);
				mHqggMorePop.SetOnClosePopListener(new V2HqggMorePop.OnClosePopListener() {
					@Override
					public void ClosePop() {
						if (mHqGg != null) {
							mHqGg.CanShowMoreFlag();
						}
					}
				});
			}
			mHqggMorePop.InitInfo(szData);
			mHqggMorePop.ShowPopWindow(mTopLayout, mLP_TopLayout.height);
		} else {
			if (mHqggMorePop != null) {
				mHqggMorePop.SetData(szData);
				mHqggMorePop.SetViewOemListener(mOemListener);
			}
		}

	}

	private void SetPopGgMoreByWeb(tdxParam param){
		String szShowFlag = "";
		String szData = param.getParamByNo(1);
		try {
			szShowFlag = param.getParamByNo(0);
		} catch (Exception e) {
		}
		// Same rule as SetPopGgMore: only "SHOW" opens the pop, and anything else only updates an
		// existing one.
		if (szShowFlag != null && szShowFlag.contentEquals("SHOW")) {
			if (mPzMoreByWeb == null) {
				mPzMoreByWeb = new V2HqggMoreByWeb(mContext);
				mPzMoreByWeb.SetOnClosePopListener(new V2HqggMoreByWeb.OnClosePopListener() {
					@Override
					public void ClosePop() {
						if (mHqGg != null) {
							mHqGg.CanShowMoreFlag();
						}
					}
				});
			}
			// The open-module listener is set again on every show, so it always reports through
			// the current mClickBkggInfoListener.
			mPzMoreByWeb.SetOnOpenModuleListener(new V2HqggMoreByWeb.OnOpenModuleListener() {
				@Override
				public void OnOpenModule(int nsetcode, String strCode, String strName) {
					if (mClickBkggInfoListener != null) {
						mClickBkggInfoListener.onClickBkggStkInfo(nsetcode, strCode, strName);
					}
				}
			});

			if(mTdxGgxx != null){
				mPzMoreByWeb.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
			}
			mPzMoreByWeb.ShowPopWindow(mTopLayout, true);
			// This is called after ShowPopWindow and always uses the cached AH data, which may be
			// empty if no AH message has arrived yet.
			mPzMoreByWeb.SetAHData(mszAHDataToWeb);
		} else {
			if (mPzMoreByWeb != null) {
				mPzMoreByWeb.SetHqggData(szData);
			}
		}
	}

	private  void SetPopAHByWeb(tdxParam param){
		if (null == param)
		{
			return;
		}
		String szData = param.getParamByNo(1);
		// The last AH data is kept so that a "more" pop created or reopened later can be given it
		// at once.
		mszAHDataToWeb = szData;

		if(mPzMoreByWeb != null)
		{
				mPzMoreByWeb.SetAHData(szData);
		}
	}

	private void SetGgfxZb(JSONObject theJsonObj){
		// In OEM mode the whole request goes to SetZszqGgfxZb, and the null check below does not
		// apply.
		if(tdxAppFuncs.getInstance().IsOemMode()){
			SetZszqGgfxZb(theJsonObj);
		}else{
			if(null == theJsonObj){
				return;
			}
			try {
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				// When ASSIT is absent the dialog falls back to assist index 2.
				int nZbAssit = theJsonParam.optInt("ASSIT",2);
				String szType = theJsonParam.optString("TYPE","");
				JSONObject jsObjAc = new JSONObject();
				// Collects AC0 to AC5 into an object keyed "0" to "5". A missing entry becomes an
				// empty string, so the dialog always gets six keys.
				for(int i = 0; i < 6; i++) {
					String szAc = theJsonParam.optString("AC" + i, "");
					jsObjAc.put(i+"",szAc);
				}
				V2SetFxtZbDialog setFxtZbDialog = new V2SetFxtZbDialog(mContext);
				setFxtZbDialog.SetZbAssit(szType, nZbAssit, jsObjAc);
				setFxtZbDialog.SetVerticalHeight(GetZbDlgHeight(false));
				setFxtZbDialog.ShowDialog();
				setFxtZbDialog.SetOnXzZbClickListener(new V2SetFxtZbDialog.OnXzZbClickListener() {
					@Override
					public void OnXzZbClick(String szType, int nZbAssit, String szAcCode) {
						ProcessXzZbClick(szType, nZbAssit, szAcCode);
					}
				});
				setFxtZbDialog.SetOnRefreshZbListener(new V2SetFxtZbDialog.OnRefreshZbListener() {
					@Override
					public void OnRefreshZb(String szType, int nAssit) {
						if(szType != null){
							if(szType.contentEquals("FXT")){
								if(mHqfxtArea != null){
									mHqfxtArea.ReCalcZb(nAssit);
								}
							}else if(szType.contentEquals("DRZST")){
								if(mHqDrFstArea != null){
									mHqDrFstArea.ReCalcZb(nAssit);
								}
							}else if(szType.contentEquals("FST")){
								if(mHqfstArea != null){
									mHqfstArea.ReCalcZb(nAssit);
								}
							}
						}
					}
				});
				setFxtZbDialog.SetOnDialogCloseListener(new V2SetFxtZbDialog.OnDialogCloseListener() {
					@Override
					public void OnDialogClose(String szType) {
						if(szType != null){
							if(szType.contentEquals("FXT")){
								if(mHqfxtArea != null){
									mHqfxtArea.SetCheckZb();
								}
							}else if(szType.contentEquals("DRZST")){
								if(mHqDrFstArea != null){
									mHqDrFstArea.SetCheckZb();
								}
							}else if(szType.contentEquals("FST")){
								if(mHqfstArea != null){
									mHqfstArea.SetCheckZb();
								}
							}
						}
					}
				});
			}catch (Exception e){

			}
		}
	}

}
