/*
 * Builds a pull-to-refresh scrolling page from a vertical stack of mobileHqscZone controls, then
 * relays zone settings and clicks that come back through onNotify. InitView takes one of two
 * paths. It can ask the native side for the zone layout and then read mZoneNum, which in this
 * class only the JAMSG_SETZONEINFO case of onNotify sets. Or it can build zones straight from the
 * item's mHqZonesUnit keys, looked up in tdxHqZoneInfoUtil. mZoneList is shared by all paths: its
 * order gives the zone numbers that onNotify indexes, and scroll, zone-change and refresh events
 * walk the whole list.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIHqScView extends UIViewBase {
	private final static int JAMSG_LOADHQSCXXXML = 1;
	private final static int JAMSG_SETSCTABINFO = 2;
	private final static int JAMSG_LOADZONEINFO = 3;
	private final static int JAMSG_SETZONEINFO = 4;
	private final static int JAMSG_LOADZONEINFOBYID = 5;

	/**
	 * Base for zone control IDs: the zone at loop index i gets ID i + 4097, so the entry at i = 2
	 * gets 4099.
	 */
	private final static int UIHQSCVIEW_ZONEIDBASE = 4097;
	
    protected tdxHqZoneInfoUtil mHqZoneInfoUtil;
	/**
	 * Zone count used by the native-configured branch of InitView; it stays 0, and that branch
	 * builds no zones, unless onNotify's JAMSG_SETZONEINFO case has set it.
	 */
	private int mZoneNum = 0;
	/**
	 * Zones in display order; the list index is the zone number that onNotify's cases pass to
	 * get(), so an out-of-range number throws IndexOutOfBoundsException.
	 */
	private ArrayList<mobileHqscZone> mZoneList;
    protected PullToRefreshZdyScrollView mPullToRefreshScrollView = null;
	protected tdxScollView mScrollView = null;
	protected LinearLayout mLayout = null;
	protected String  mszCurHqscID = "";
	/**
	 * Scroll number and pointer stored by SetScrollInfo; InitView sends both as decimal strings in
	 * the JAMSG_LOADZONEINFO request.
	 */
	protected int     mCurHqscNo  = 0;
	private long      mHqscScrollViewPtr = 0;
	
	public UIHqScView(Context context) {
		super(context);
		mNativeClass = "CUIHqScView";
		mZoneList = new ArrayList<mobileHqscZone>();
	}

	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mPullToRefreshScrollView = new PullToRefreshZdyScrollView(mContext);
		// A configured pull-to-refresh text color of 0 counts as unset and falls back to the
		// default SubTxtColor; ResetColorSet falls back to TxtColor instead.
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if(nColor == 0){nColor = tdxColorSetV2.getInstance().GetDefaultColor("SubTxtColor"); }
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<tdxScollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<tdxScollView> refreshView) {
				onHqRefresh();
				// onHqRefresh runs first, synchronously; the refresh indicator is then closed 200
				// ms later through mHandler.
				mHandler.postDelayed(new Runnable() {
					  @Override
					  public void run() {
						  mPullToRefreshScrollView.onRefreshComplete();
					  }
				},200);
			}

			// Pull-up does nothing; only pull-down triggers a refresh.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<tdxScollView> refreshView) {
			}
		});
		
		mScrollView = mPullToRefreshScrollView.getRefreshableView();
		mScrollView.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor("BackColor") );
		mScrollView.setVerticalScrollBarEnabled(false);
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
			
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
	 			LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Each zone wraps its own height inside the stacked layout, while the layout itself fills
		// the scroll view.
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
	 			LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Without a mHqZonesUnit list, the zone layout comes from the native side; with one, zones
		// are built from the listed keys.
		if ((mTdxBaseItemInfo == null) ||(mTdxBaseItemInfo.mHqZonesUnit == null)){//普通配置表
			tdxParam param = new tdxParam();
			// Item ID ZDYHQSC sends its run tag as the lookup key; any other item sends the scroll
			// number and pointer set by SetScrollInfo, so that call must come before InitView to
			// have effect.
			if ((mTdxBaseItemInfo != null) && (mTdxBaseItemInfo.mstrID.equals("ZDYHQSC"))){//动态配置表
				param.setTdxParam(0, 3, mTdxBaseItemInfo.mstrRunTag);
				OnViewNotify(JAMSG_LOADZONEINFOBYID,param);
			}else{
				param.setTdxParam(0,0,""+mCurHqscNo);
				param.setTdxParam(1,0,""+mHqscScrollViewPtr);
				OnViewNotify(JAMSG_LOADZONEINFO,param);
			}
			
			// Loops over mZoneNum as it stands after the notify; each new zone is also told its
			// index i through SetHqscViewInfo.
			for (int i = 0; i < mZoneNum; i++) {
				mobileHqscZone aHqscZone = new mobileHqscZone(context);
		        aHqscZone.InitControl(i+UIHQSCVIEW_ZONEIDBASE,nNativeViewPtr, ahandler, context,this);
		        // A change in any one zone redraws every zone in mZoneList through
		        // invalidateEx(100).
		        aHqscZone.SetTdxHqZoneChangeListener(new mobileHqscZone.tdxHqZoneChangeListener() {
					@Override
					public void OnZoneChanged() {
						int nNum = mZoneList.size();
						for(int i=0;i<nNum;i++){
							mZoneList.get(i).invalidateEx(100);
						}
					}
				});
				mLayout.addView(aHqscZone.GetAddView(), LP_Scroll);
				mZoneList.add(aHqscZone);
				aHqscZone.SetHqscViewInfo(nNativeViewPtr,i);
			}
		}else{//如果配置表尾添加zone
			this.mHqZoneInfoUtil = new tdxHqZoneInfoUtil();
			mZoneNum = 0;
			if ((mTdxBaseItemInfo != null) &&(mTdxBaseItemInfo.mHqZonesUnit != null))
	        	mZoneNum = mTdxBaseItemInfo.mHqZonesUnit.length;
        	// Unknown keys are skipped with a toast showing the key, so the config index i and the
        	// list position nUsedNum can differ: for keys [A, unknown, C], C gets ID 4099 but
        	// position 1, and mZoneList holds two zones.
        	int nUsedNum = 0;
			for(int i=0;i<mZoneNum;i++){
				tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = mHqZoneInfoUtil.mMapHqZontInfo.get(mTdxBaseItemInfo.mHqZonesUnit[i]);
				if(theHqZoneInfo == null){
					tdxAppFuncs.getInstance().ToastTs(mTdxBaseItemInfo.mHqZonesUnit[i]);
				}else{
					mobileHqscZone aHqscZone = new mobileHqscZone(context);
			        aHqscZone.InitControl(i+UIHQSCVIEW_ZONEIDBASE,nNativeViewPtr, ahandler, context,this);
	                mLayout.addView(aHqscZone.GetAddView(), LP_Scroll);
	                
	                //设置zone修改监听
			        aHqscZone.SetTdxHqZoneChangeListener(new mobileHqscZone.tdxHqZoneChangeListener() {
						@Override
						public void OnZoneChanged() {
							int nNum = mZoneList.size();
							for(int i=0;i<nNum;i++){
								mZoneList.get(i).invalidateEx(100);
							}
						}
					});
			        
			        mZoneList.add(aHqscZone);
			        aHqscZone.SetHqZoneInfo(theHqZoneInfo,nUsedNum);
			        nUsedNum++;
				}
			}	
		}
		
		mScrollView.addView(mLayout, LP_Layout);
		SetShowView(mPullToRefreshScrollView);
		
		// Every scroll step redraws all zones through invalidateEx(100).
		mScrollView.setOnScrollListener(new tdxScollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				int nNum = mZoneList.size();
				for(int i=0;i<nNum;i++){
					mZoneList.get(i).invalidateEx(100);
				}
			}
		});
		return mPullToRefreshScrollView;
	}

	/**
	 * Each case parses its integer parameters with Integer.parseInt, so a non-numeric parameter
	 * throws NumberFormatException. After any case, and for unknown IDs too, the message is still
	 * passed to the base class.
	 */
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		    case JAMSG_SETZONEINFO:{//设置zone个数
		    	mZoneNum = Integer.parseInt(param.getParamByNo(0));
		    	break;
		    }
		    case HandleMessage.TDXMSG_HQBASE_SETHQSCZONETITLE:{//设置标题
		    	int nZoneNo = Integer.parseInt(param.getParamByNo(0));
		    	String szTitle = param.getParamByNo(1);
		    	mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
		    	aHqscZone.SetZoneTitle(szTitle);
		    	break;
		    }
		    case HandleMessage.TDXMSG_HQBASE_SETHQSCMOREBTN:{//设置标题上文字
		    	int nZoneNo = Integer.parseInt(param.getParamByNo(0));
		    	int nZoneNoBtnFlag = Integer.parseInt(param.getParamByNo(1));
		    	mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
		    	aHqscZone.SetZoneNoMoreBtnFlag(nZoneNoBtnFlag);
		    	break;
		    }
		    
		    case HandleMessage.TDXMSG_HQBASE_SETHQZONEBOTTOMMREBTN:{//设置标题下文字
		    	int nZoneNo = Integer.parseInt(param.getParamByNo(0));
		    	int nBottomMoreBtnFlag = Integer.parseInt(param.getParamByNo(1));
		    	mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
		    	aHqscZone.SetZoneMoreBtnFlag(nBottomMoreBtnFlag);
		    	break;
		    }
		    
		    case HandleMessage.TDXMSG_HQBASE_SETHQSCTOOLBAR:{//设置工具条
		    	int nZoneNo = Integer.parseInt(param.getParamByNo(0));
		    	int nZoneToolBarFlag = Integer.parseInt(param.getParamByNo(1));
		    	mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
		    	aHqscZone.SetZoneNoToolBarFlag(nZoneToolBarFlag);
		    	break;
		    }
		    
		    // Unlike the other zone cases, parameter 0 is the height and parameter 1 is the zone
		    // number.
		    case HandleMessage.TDXMSG_HQBASE_SETHQSCZONEHEIGHT:{//设置zone高度
		    	int nHeight = Integer.parseInt(param.getParamByNo(0));
		    	int nZoneNo = Integer.parseInt(param.getParamByNo(1));
		    	mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
		    	aHqscZone.SetZoneHeight(nHeight);
		    	break;
		    }
		    	
		    case HandleMessage.TDXMSG_HQBASE_XGRLCLICK : {
		    	XgrlClick(param);    		
		    	break;    		    	
		    }
		    
		    // Both messages share one handler. A LZBKXXVIEW callback is sent only when an OEM
		    // listener is set, and its last parameter is 0 for TDXMSG_HQBASE_LZBKXX and 1 for the
		    // other message; without a listener nothing happens here.
		    case HandleMessage.TDXMSG_HQBASE_LZBKXX :
		    case HandleMessage.TDXMSG_HQBASE_LZBKXXZHANGSU :{//板块趋势闪电、概念分类闪电
		    	int nBlockType = Integer.parseInt(param.getParamByNo(0));
		    	String szName = param.getParamByNo(1);
		    	String szFlphColType = param.getParamByNo(2);
		    	if (mOemListener != null) {
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("LZBKXXVIEW");
					theCallBackMsg.SetParam(nBlockType);// 板块类别
					theCallBackMsg.SetParam(szName);// 板块名字
					theCallBackMsg.SetParam(szFlphColType);// 涨跌幅排名名字
					if(nMsgID == HandleMessage.TDXMSG_HQBASE_LZBKXX){
						theCallBackMsg.SetParam(0);
					}else{
						theCallBackMsg.SetParam(1);
					}
					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}
		    	break;
		    }
		    
		    // Parameter 1 is a pipe-separated list: domain|host type|sort column id|sort
		    // type|column type|subcode, and parameter 0 is the name. For example, 2|1|7|a|b|c
		    // gives domain 2, host type 1 and sort column 7. The split pattern is escaped because
		    // split takes a regular expression.
		    case HandleMessage.TDXMSG_HQBASE_OPENFLPH :{
		    	String szCont = param.getParamByNo(1);// 内容
				String[] szParam = szCont.split("\\|");
				int nDomain = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam, 0));
				int nHostType = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam, 1));
				int nSortColId = Integer.parseInt(tdxStaticFuns.GetValueByArrIndex(szParam, 2));
				String szSortType = tdxStaticFuns.GetValueByArrIndex(szParam, 3);
				String szFlphColType = tdxStaticFuns.GetValueByArrIndex(szParam, 4);
				String szSubcode = tdxStaticFuns.GetValueByArrIndex(szParam, 5);

				String szName = param.getParamByNo(0); // 名称
				 // With no OEM listener the view opens directly in mode 2: UIVIEW_VIEW_SHPM when
				 // IsUseFlhq accepts the domain, UIVIEW_VIEW_BKZSWEB otherwise.
				 if (mOemListener == null) {
					 Bundle aData = new Bundle();// 创建数据
				     aData.putInt("domain", nDomain);
				     aData.putString("name", szName);
				     aData.putInt("target", nHostType);// 点击的类别，是祖父还是父亲还是儿子
				     aData.putString("sorttype", szSortType);// 升序降序
				     aData.putString("coltype", szFlphColType);// 点击的列
				     aData.putInt("sortcolid", nSortColId);// 点击的列的id
				     aData.putString("subcode", szSubcode);
				    
				     if (tdxProcessHq.getInstance().IsUseFlhq(nDomain)) {
						 tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM, 2, aData);
					} else {
						tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSWEB, 2, aData);
					}
		        }else{
		        	// With a listener, the same data goes out as a SHPMVIEW or BKPMVIEW callback,
		        	// in a different order from the bundle: name, domain, sort column id, sort
		        	// type, host type, column type, subcode.
		        	tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg();
		        	if(tdxProcessHq.getInstance().IsUseFlhq(nDomain)){
		        		theCallBackMsg.SetMsgType("SHPMVIEW");
		        	}else{
		        		theCallBackMsg.SetMsgType("BKPMVIEW");
		        	}
		        	theCallBackMsg.SetParam(szName);// 名称
			        theCallBackMsg.SetParam(nDomain);// 点击的domain
			        theCallBackMsg.SetParam(nSortColId);// 点击的列的id
			        theCallBackMsg.SetParam(szSortType);// 升序降序
			        theCallBackMsg.SetParam(nHostType);// 点击的类别，是祖父还是父亲还是儿子
			        theCallBackMsg.SetParam(szFlphColType);// 点击的列
					theCallBackMsg.SetParam(szSubcode);
		        	mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
		        }
				break;
		    }
		}
		// 调用父类函数
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Parameter 2 names a configured item; when FindTdxItemInfoByKey finds it, the click is
	 * handled as a custom list item and the method returns. Otherwise, including a null or empty
	 * key, it posts TDXMSG_OPENVIEW to mHandler to open UIVIEW_VIEW_XGRL in mode 2, with parameter
	 * 1 in the bundle under xgrl.
	 */
	public void XgrlClick(tdxParam param) {
		int nDomain = Integer.parseInt(param.getParamByNo(0));
		String szFlphColType = param.getParamByNo(1);
		String szMoreUIID = param.getParamByNo(2);

		if(szMoreUIID != null && !szMoreUIID.isEmpty()){
			tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szMoreUIID);
			if(theItemInfo != null){
				tdxZdyListViewClickProcess theProcess = new tdxZdyListViewClickProcess(mContext);
				theProcess.onClickZdyListItem(theItemInfo);
				return;
			}
		}
		Bundle data = new Bundle();
		data.putString("xgrl", szFlphColType);
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL;
		msg.arg2 = 2;
		msg.setData(data);
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Has an effect on zone loading only when called before InitView, which reads mCurHqscNo and
	 * mHqscScrollViewPtr once while building the zones.
	 */
	public void SetScrollInfo(long nInfoPtr,int nNo){
		super.SetScrollInfo(nInfoPtr, nNo);
		mCurHqscNo = nNo;
		mHqscScrollViewPtr = nInfoPtr;
	}
	
	/**
	 * A missing hqscid key gives an empty ID; a null bundle keeps the previous value.
	 */
	public void setBundleData(Bundle data){
		super.setBundleData(data);
		if(data != null){
			mszCurHqscID = data.getString("hqscid", "");
		}
	}
	
	/**
	 * Needs InitView first because it uses mScrollView; it scrolls back to the top and then asks
	 * each zone in mZoneList to refresh.
	 */
	public void onHqRefresh() {
		super.onHqRefresh();
		mScrollView.scrollTo(0, 0);
		int nsize = mZoneList.size();
		for(int i=0;i<nsize;i++){
			mZoneList.get(i).RefreshCtrl();
		}
	}
	
	private void FreeZoneCtrl(){
	}
	
	/**
	 * Re-applies the pull-to-refresh text color after a color set change; mPullToRefreshScrollView
	 * must already exist from InitView.
	 */
	@Override
	public void ResetColorSet(){
		super.ResetColorSet();
		int nColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
		if(nColor == 0){nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"); }
		mPullToRefreshScrollView.getLoadingLayoutProxy().setTextColor(tdxStaticFuns.createColorStateList(nColor, nColor, nColor, nColor));
	}
}
