package com.syvitix.View;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogView.HqggGlDialog;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.hqControl.mobieAHInfoBar;
import com.syvitix.hqControl.mobieQQInfoBar;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.hqControl.mobileGgTipBar;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个股报价页
public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface{
	private static tdxGgxxUtil mCurTdxGgxx;		//当前系统参数的个股信息
	private ClickBkggStkInfoListener mClickBkggInfoListener=null;	//模块联动回调，优先处理该监听

	//页面布局 主体 行情和交易
	protected tdxHqggRelativeLayout mShowLayout = null;
	protected tdxScollView mScrollayout = null;
	protected LinearLayout mlayout = null;
	protected LinearLayout.LayoutParams	mLP_TopLayout;
	private RelativeLayout.LayoutParams mLP_HisZstBar;
	protected ViewRcZone[]	mRcZoneArray = null;

	private tdxGgxxUtil mTdxGgxx = null;

	//报价布局相关的
	private UIHqGgFstAreaView mHqfstArea = null;					//第一区 数字报价
	private UIHqGgFxtAreaView mHqfxtArea = null;					//分析图
	private HqBottomTool mToolBarEx = null;						//快捷菜单栏 交易页的
	private PullToRefreshZdyScrollView mPullToRefreshScrollView;		//刷新区域
	private tdxLabTextView[] mCwLab = null;						//顶部分页导航按钮
	private tdxWebView[] mTdxWebView = null;						//模块页面
	private mobileGgBkzsSub[] mGgBkzsSubCtr = null;				//排名相关控件
	private HashMap<String, View> mMapZdyViews = null;			//用户OEM自定义
	private HashMap<String, Integer> mMapZdyViewsMenuName = null;	//用户OEM自定义视图对应的菜单号
	private mobieAHInfoBar mAHInfoBar = null;					//AH股联动栏
	private mobieQQInfoBar mQQInfoBar = null;							//QQ信息栏
	private mobileGgTipBar mGgTipBar = null;						//提示信息栏
	private V3tdxGgJyToolbar mToolBarOld = null;						//快捷菜单栏 交易页的

	private int UIHQGG_RCNUM = 5;	//报价区域数
	private String mszName = "";				//记录个股名称
	
	private int mLevel2HqggFxStyle = 0;			//二级报价分析图样式风格设置

	//这里处理回调 回调到外部注册的 oem事件中处理 我们不处理
	private void OnClickGgtb(tdxParam aParam)
	{
		// Only a two-parameter message whose first parameter has type 0 is handled; anything else
		// is ignored. A non-numeric first or second value throws NumberFormatException.
		if(aParam == null || aParam.getParamNum() != 2 || aParam.getParamTypeByNo(0) != 0)
			return;
		int nId = Integer.parseInt(aParam.getParamByNo(0));
		switch (nId)
		{
			case 1://暂停刷新
			{
				// The pause state is forwarded unchanged as the single parameter of view notify 2.
				int nOpStat = Integer.parseInt(aParam.getParamByNo(1));
				tdxParam pParam = new tdxParam();
				pParam.setTdxParam(0,0,nOpStat+"");
				OnViewNotify(2, pParam);
				break;
			}
			case 3://设置
			{
				OpenDialog(0,"提示", "尚未添加功能", null, "取消");
				break;
			}
			case 4://买入
			{
				// Outside OEM mode the buy action goes to view notify 5. In OEM mode it goes to
				// the OEM listener as "MRWT" with code and market, and is dropped if no listener
				// is set.
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(5, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MRWT");
					theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
					theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
			case 5://卖出
			{
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(6, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("MCWT");
					theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);
					theCallBackMsg.SetParam(mTdxGgxx.mSetCode);
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
			case 6://撤单
			{
				// Cancel carries no stock parameters, unlike buy and sell.
				if(!tdxAppFuncs.getInstance().IsOemMode()) OnViewNotify(7, null);
				else if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("CDWT");
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
				break;
			}
		}
	}
	
	private void SetHqggXxpkType(tdxParam pParam) 
	{

	}
	
	private void GgbkZsPhbHeight(tdxParam pParam)
	{
		if(pParam != null)
		{
			// Zone index nZone selects the ranking control, but its container is
			// mRcZoneArray[nZone+1]. Zone 0 of the area array is not used by the ranking controls,
			// so nZone must stay below the array length minus one.
			int nZone = Integer.parseInt(pParam.getParamByNo(0));
			int nHeight = Integer.parseInt(pParam.getParamByNo(1));
			mGgBkzsSubCtr[nZone].SetViewHeight(nHeight);
			mGgBkzsSubCtr[nZone].getLayoutParams().height = nHeight;
			// Removing and re-adding the control makes the container lay out again with the new
			// height.
			mRcZoneArray[nZone+1].mRcCont.removeAllViews();
			mRcZoneArray[nZone+1].mRcCont.addView(mGgBkzsSubCtr[nZone]);
		}
	}
	
	//刷新报价高度
	private void ResetHqggTopViewHeight(tdxParam pParam)
	{
		if(pParam != null)
		{
			int nHeight = Integer.parseInt(pParam.getParamByNo(0));
			ResetRcHeight(nHeight);
			// The history time-sharing info is reset 100 ms later, after the relayout from
			// ResetRcHeight has had time to apply. It only runs when the history bar is visible
			// (height above 0).
			if(mHqfxtArea != null && mLP_HisZstBar.height > 0) 
			{
				new Handler().postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						mHqfxtArea.ResetHisZstInfo();
					}
				}, 100);
			}
		}
	}

	//点击品种信息公告
	private void ClickPzxxGl()
	{
		if(mTdxGgxx!=null){
			HqggGlDialog webDialog = new HqggGlDialog(mContext);
			webDialog.SetZqInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, mTdxGgxx.mszZqmc);
			webDialog.SetOnOpenModuleListener(new HqggGlDialog.OnOpenModuleListener() {
				@Override
				public void OnOpenModule(int nsetcode, String strCode, String strName) {
					//交由外部实现
					if(mClickBkggInfoListener!=null){
						mClickBkggInfoListener.onClickBkggStkInfo(nsetcode,strCode,strName);
					}
				}
			});
			webDialog.showDialog();

			// The operation is recorded for statistics after the dialog is shown.
			tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("GGGLBK", "GGGLBK", "", tdxKEY.KEY_XWTJ_CMD, "", "");
		}
	}

	private void OpenBkzsSubView(String szBkmc,String szDomain,int setCode,int nTarget){
		Bundle bundle = new Bundle();	//打开子功能
		bundle.putString("name",szBkmc);
		bundle.putString("domain",szDomain);
		bundle.putString("setcode",""+setCode);
		bundle.putString("sorttype", "1");
		bundle.putString("target", nTarget + "");
		// Markets 0 and 1 use the "AB" column set; any higher market code uses "HK".
		if(setCode<=1){
			bundle.putString("ColName", "AB");
		}else{
			bundle.putString("ColName", "HK");
		}

		tdxAppFuncs.getInstance().OpenMainView(543162368, 2, bundle);
	}

	//点击品种信息行业板块
	private void ClickPzxxHyZone(tdxParam pParam) {
		if (pParam != null) {
			int nBelonghy = Integer.parseInt(pParam.getParamByNo(0));
			int nSetcode = Integer.parseInt(pParam.getParamByNo(1));
			tdxBreedconstUtil nTdxBreedconst = new tdxBreedconstUtil();
			String strBkCode = nTdxBreedconst.GetBkCodeByID(nBelonghy,nSetcode);
			int nTarget = 0;
			// The sector market defaults to 1. Hong Kong and US stocks switch to sector market 70
			// with target 1.
			int nBkSetcode = 1;
			if(tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode)){
				nTarget = 1;
				nBkSetcode = 70;
			}
			// An empty or null sector code means no sector is known, so nothing opens.
			if(strBkCode != null && strBkCode.length() > 0)
			{
				String strName = nTdxBreedconst.GetHyByID(nBelonghy,nSetcode);
				
				//OEM版本 交由外部实现
				if(tdxAppFuncs.getInstance().IsOemMode() && mOemListener!=null) {
					//回调 上层实现
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("BKZSSUB");
					theCallBackMsg.SetParam(strName);		//板块名称
					theCallBackMsg.SetParam(strBkCode);	//代码
					theCallBackMsg.SetParam(nBkSetcode);		//市场
					theCallBackMsg.SetParam(nTarget);
					theCallBackMsg.SetParam("1");
					if(nBkSetcode<=1){
						theCallBackMsg.SetParam("AB");
					}else{
						theCallBackMsg.SetParam("HK");
					}

					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					return;
				}

				//港股或美股 打开板块子功能
				if(tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode)){
					//跳转子级
					OpenBkzsSubView(strName,strBkCode,nBkSetcode,nTarget);
					return;
				}
				//这里 判断个股板块监听是否注册 有注册直接回调 如果没有 进行内部实现
				if(mClickBkggInfoListener == null) {
					//这里直接调用模块
					JSONObject theJson = new JSONObject();
					try {
						theJson.put("zqdm", strBkCode);
						theJson.put("ZQNAME", strName);
						theJson.put("setcode", nBkSetcode);
						theJson.put("target", nTarget);

						//开始跳转
						Bundle bundle = new Bundle();
						bundle.putString("ggbkparam", theJson.toString());
						tdxAppFuncs.getInstance().OpenMainView(790888448, 2, bundle);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}

				}else{
					//交由外部实现
					mClickBkggInfoListener.onClickBkggStkInfo(nBkSetcode,strBkCode,strName);
				}
			}
		}
	}	

	//个股板块子功能点击
	private void GgbkzsSubClick(tdxParam pParam)
	{
		if(pParam != null)
		{
			int nSetCode  = Integer.parseInt(pParam.getParamByNo(0));
			String strCode = pParam.getParamByNo(1);
			String strName = pParam.getParamByNo(2);
			//交由外部实现
			if(mClickBkggInfoListener!=null){
				mClickBkggInfoListener.onClickBkggStkInfo(nSetCode,strCode,strName);
			}
		}
	}
	
	//当二级内容返回数据之后的处理回调
	private void PzxxRechqData(tdxParam pParam) 
	{
		if (pParam != null) 
		{
			if(mPullToRefreshScrollView != null)
			{
				//刷新完成
				mPullToRefreshScrollView.onRefreshComplete();
			}
			// Parameter 1 is a JSON array of positional fields: 0 market, 1 code, 2 name, 3 latest
			// price, 4 change rate, 5 previous close, and 6–12 flag, sector, special type, date,
			// time, icon flag and volume. Missing trailing fields default to 0.
			String szJsonParam = pParam.getParamByNo(1);
			try 
			{    
				JSONArray theJsonInfo = new JSONArray(szJsonParam);
				int    nSetCode = theJsonInfo.optInt(0);
				String szCode  = theJsonInfo.optString(1);
				String szName  = theJsonInfo.optString(2);
				String szZjcj  = theJsonInfo.optString(3);
				String szZaf   = theJsonInfo.optString(4);
				String szQrsd  = theJsonInfo.optString(5);
				int    nFlag      = theJsonInfo.optInt(6,0);
				int    nBelongHy  = theJsonInfo.optInt(7,0);
				int    nSpecType  = theJsonInfo.optInt(8,0);
				int    nHqDate = theJsonInfo.optInt(9,0);
				int    nHqTime = theJsonInfo.optInt(10,0);
				int    nIconFlag = theJsonInfo.optInt(11,0);
				int    nVol        = theJsonInfo.optInt(12,0);

				// The flags are stored before ProcessHqggFlag so that it sees the new values.
				mTdxGgxx.mFlag = nFlag;
				mTdxGgxx.mSpecType = nSpecType;
				mTdxGgxx.mHqDate = nHqDate;
				mTdxGgxx.mHqTime = nHqTime;
				mTdxGgxx.mIconFlag = nIconFlag;

				ProcessHqggFlag(nFlag);

				if(tdxAppFuncs.getInstance().IsXGMode() == false)
				{

					//处理当前个股的名称
					if(szCode.equals(mCurTdxGgxx.mszZqdm))
					{
						mTdxGgxx.mszZqmc = szName;
						mszName = szName;
					}

					//判断是否变更了当前的市场
					if((nSetCode == 71 || nSetCode == 31) && mTdxGgxx.mSetCode != nSetCode && mTdxGgxx.mSetCode>=0)
					{
						//该股票在自选中 先转换自选区域
						if(tdxProcessHq.getInstance().IsInCurrentZxg(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode))
						{
							// The entry is deleted before it is added, so the watch list never
							// holds the stock under both markets.
							tdxProcessHq.getInstance().DelFromCurrentZxgGroup(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
							tdxProcessHq.getInstance().AddToCurrentZxgGroup(mTdxGgxx.mszZqdm,nSetCode);
						}

						mTdxGgxx.mSetCode = nSetCode;
						if(mHqfstArea != null)
						{
							mHqfstArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
							mHqfstArea.onHqRefresh();
						}
						if(mHqfxtArea != null)
						{
							mHqfxtArea.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
							mHqfxtArea.onHqRefresh();
						}
					}
				}

				// Replies for codes other than the current stock only update the flags above and
				// leave the price and name untouched.
				if(szCode.equals(mCurTdxGgxx.mszZqdm))
				{
					mTdxGgxx.mszZqmc = szName;
					//第一次刷新内容 需要处理下SetCode 初始化
					if(mCurTdxGgxx.mSetCode < 0) 
					{
						mCurTdxGgxx.mSetCode = nSetCode;
						mTdxGgxx.mSetCode = nSetCode;
						// UIHQGG_RCNUM-1 tabs are used because zone 0 is the quote area itself.
						// For example, 5 zones gives tabs 0 to 3.
						for(int j = 0; j < UIHQGG_RCNUM -1; j++)
						{
							if(j == 0) mCwLab[j].initStat(true);
							else       mCwLab[j].initStat();
						}
						
						tdxParam pParam1 = new tdxParam();
						pParam1.setTdxParam(0, 0, mTdxGgxx.mSetCode+"");
						OnViewNotify(12, pParam1);
						
						//通知初始报价页面的WEB板块信息
						for(int j = 0; j < UIHQGG_RCNUM - 1; j++)
						{
							if(mTdxWebView[j] != null) mTdxWebView[j].Refresh();
						}
						
						if(mHqggZdyViewListener != null)
						{
							Iterator<String> iter = mMapZdyViews.keySet().iterator();
							while(iter.hasNext()) 
							{
								String szOemAction = iter.next();
								View theZdyView = mMapZdyViews.get(szOemAction);
								Integer nMenuNo = mMapZdyViewsMenuName.get(szOemAction);
								// A custom view with no registered menu number is reported with
								// -1.
								if (nMenuNo == null) {
									nMenuNo = -1;
								}
								tdxCallBackMsg theMsg = new tdxCallBackMsg("RESETHQGGNODESVIEWINFO");
								theMsg.SetParam(szOemAction);
								theMsg.SetParam(mTdxGgxx.mSetCode);
								theMsg.SetParam(mTdxGgxx.mszZqdm);
								theMsg.SetParam(mTdxGgxx.mszZqmc);
								theMsg.SetParam(nMenuNo.intValue());
								theMsg.SetParam(mCurViewPoint);
								mHqggZdyViewListener.tdxGetHqggNodesView(theZdyView, theMsg.GetMsgObj(), new WeakReference<>(this));
							}
						}
					}
					
					mTdxGgxx.mszXj  = szZjcj;
					mTdxGgxx.mszZaf = szZaf;
					mTdxGgxx.mszQrsd = szQrsd;

					//OEM版本调用回调.
					if(tdxAppFuncs.getInstance().IsOemMode())
					{
						tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewhq");
						theCallBackMsg.SetParam(nSetCode);	//市场
						theCallBackMsg.SetParam(szCode);	//代码
						theCallBackMsg.SetParam(szName);	//名称
						theCallBackMsg.SetParam(szZjcj);	//最近
						theCallBackMsg.SetParam(szZaf);		//涨幅
						theCallBackMsg.SetParam(szQrsd);	//昨收
						theCallBackMsg.SetParam(nBelongHy);
						theCallBackMsg.SetParam(nFlag);
						if(mOemListener != null) mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
					}else ResetUITopBar();// 如果不是OEM版本 则执行内部代码 刷新界面 
					
					if(mAHInfoBar != null)
					{
						mAHInfoBar.SetCopperStkInfo(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode);
						// The latest price is passed twice, once in each price slot.
						mAHInfoBar.SetCopperStkData(mTdxGgxx.mszZqdm, mTdxGgxx.mSetCode, mTdxGgxx.mszXj, mTdxGgxx.mszXj);
					}
					
					
					if(mGgTipBar != null) mGgTipBar.SetStkInfo(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm, false);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}

	private int HQGG_RCTOP_HEIGHT  = 0;		//顶部个股信息高度
	private int HQGG_ZSRCTOP_HEIGHT= 0; 	//指数顶部信息高度
	
	//设置QQ信息栏内容
	private void SetQQBarInfo(JSONObject theJsonObj)
	{
		if(theJsonObj != null && mQQInfoBar != null)
		{
			mQQInfoBar.SetQQBarInfo(theJsonObj);
		}
	}
	
	private void ShowQQInfoBar()
	{
		if(mQQInfoBar != null)
		{
			// The QQ bar height is 30 scaled by the screen rate. ResetRcHeight is then called with
			// the stored compensation so the zone heights include the bar.
			mRcExBarInfoHeight = tdxAppFuncs.getInstance().GetValueByVRate(30.0f);
			mQQInfoBar.getLayoutParams().height = mRcExBarInfoHeight;
			ResetRcHeight(mRcTopDelHeight);
		}
	}

	private void PzxxClickZbZone(tdxParam pParam)
	{
		if(pParam != null)
		{
			int nFlag = Integer.parseInt(pParam.getParamByNo(0));
			int nExtHeight = Integer.parseInt(pParam.getParamByNo(1));
			if(nFlag == 1)
			{
				// With flag 1 the index top grows by the extra height; any other flag restores the
				// base index top height.
				mLP_TopLayout.height = HQGG_ZSRCTOP_HEIGHT + nExtHeight;
			}
			else
			{
				mLP_TopLayout.height = HQGG_ZSRCTOP_HEIGHT;
			}
			mlayout.requestLayout();
		}
	}
	
	//刷新区隐藏盘口交易数据
	private void HideSdjy()
	{
		if(mHqfstArea != null)
		{
			// The price listener is cleared at once so that price clicks stop reaching the trade
			// area. The trade data is cleared 300 ms later.
			mHqfstArea.SetOnPriceListener(null);
			//延时调用SetJyBSData
			tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					SetJyBSData(null);
				}
			}, 300);
		}
	}

	//显示盘口交易数据
	private void ShowSdjy()
	{
		// With Level-2 and fenxi style 1 the view scrolls to the top. Otherwise it scrolls past
		// the top layout, using its current height or, if it is absent, the fixed top height.
		if(mbLevel2Flag && mLevel2HqggFxStyle == 1)
		{
			mScrollayout.smoothScrollTo(0, 0);
		}
		else
		{
			if (mLP_TopLayout != null) 
			{
				mScrollayout.smoothScrollTo(0, mLP_TopLayout.height);
			}
			else
			{
				mScrollayout.smoothScrollTo(0, HQGG_RCTOP_HEIGHT);
			}
		}

		//点击价格时刷新交易区域价格
		if(mHqfstArea != null)
		{
			mHqfstArea.SetOnPriceListener(new UIHqGgFstAreaView.OnPriceListener() 
			{
				@Override
				public void OnPriceClick(String szPrice,String szZQDIR) 
				{
					//通知内嵌交易页更新价格
					if(mToolBarEx != null)
					{
						JSONObject theJson = new JSONObject();
						try 
						{
							theJson.put("Price", szPrice);
							mToolBarEx.NotifyAllToolMsg("ClickPrice", theJson.toString());
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						
					}
					
					if(mToolBarOld != null) mToolBarOld.SetJyWtPrice(szPrice);
				}
			});
		}
	}

	private String mCurViewPoint = "";			//当前统计点
	private boolean mbLevel2Flag = false;
	private int mRcTopDelHeight = 0,mRcExBarInfoHeight = 0;		//顶部高度补偿、扩展信息栏高度
	private void ProcessRefreshFlag(JSONObject theJsonObj)
	{
		// This is ignored while the view is inactive. A PARAM0 that is not valid JSON is ignored
		// silently.
		if (mViewActivityFlag == false || theJsonObj == null) return;
		
		int nShow = 0;
		try
		{
			String szParam0 = theJsonObj.optString("PARAM0");
			JSONObject theParamJson = new JSONObject(szParam0);
			nShow = theParamJson.optInt("SHOW",0);
		}
		catch (Exception e) 
		{
			return;
		}
		
		// Only SHOW equal to 1 displays the popup; any other value, including a missing one,
		// dismisses it.
		if(nShow == 1)  
		{
			//显示小窗口
			tdxProcessHq.getInstance().GetRefreshAnimationPop().ShowPop(mShowLayout);
		}
		else 
		{
			//隐藏小窗口
			tdxProcessHq.getInstance().GetRefreshAnimationPop().PopDismiss();
		}
	}

}
