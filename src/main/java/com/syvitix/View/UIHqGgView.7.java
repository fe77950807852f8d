package com.syvitix.View;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogViewV2.V2ShowCrossData;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.ViewV2.UICallHkXwViewV2;
import com.syvitix.ViewV2.UICallQxbdViewV2;
import com.syvitix.ViewV2.UIHqGgDrFstAreaView;
import com.syvitix.ViewV2.UIHqGgFstAreaView;
import com.syvitix.ViewV2.UIHqGgFxtAreaView;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.ViewV3.UISetZszqZbViewV3;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.javaControl.PullToRefreshZdyScrollView;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxLabTextView;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.javaControlV3.V3tdxGgJyToolbar;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener, IRegWebInterface, tdxGgBkChgInterface{
	protected tdxHqggRelativeLayout 	mShowLayout = null;
	//传入的属性变量
	private tdxGgxxUtil 						mTdxGgxx  = null;//股票信息
	protected tdxScollView 						mScrollayout 				= null;					//主滚动区域
	protected LinearLayout 						mlayout = null, mTopLayout = null;	//行情显示区,委托下单
	protected LinearLayout 						mGGExBarInfoLayout 	= null;
	protected ViewRcZone[]						mRcZoneArray = null;	//第1区个股分析
	private PullToRefreshZdyScrollView 			mPullToRefreshScrollView;
	protected V2ShowCrossData 					mShowCrossData		= null;
	private V3HisFstCtrl						mHistoryZst 	    = null;
	private UIHqGgFstAreaView					mHqfstArea 			= null;
	private UIHqGgDrFstAreaView					mHqDrFstArea 		= null;
	private UIHqGgFxtAreaView					mHqfxtArea 			= null;
	private UIZsToolAreaV3						mZsToolView   		= null;
	private tdxLabTextView 						mFxtLab             = null; //十字光标日期显示
	private V3tdxGgJyToolbar					mToolBarOld         = null; //交易 主要用于判断显示

	private OnViewScrollFlagListener 			mOnViewScrollFlagListener = null;
	
	private int HQGG_TOPBAR_HEIGHT 					= 50;
	private int HQGG_TOOLBAR_HEIGHT 				= 0;
	private int HQGG_RCTOP_HEIGHT 					= 0;
	private int HQGG_RCGGFX_HEIGHT 					= 0;

	private boolean mbShowTopView 				= true;
	private int mCanHgtJyFlag 					= 1;
	private int mCanSgtJyFlag 					= 1;
	private int mCanGgtJyFlag				   	= 0;
	private int mLevel2HqggFxStyle 				= 0;
	private int mRcTopDelHeight				   	= 0;
	private int mRcExBarInfoHeight              = 0;
	private boolean mbCanJyFlag 				= false;
	private boolean mbLevel2Flag			   	= false;
	
	private RelativeLayout.LayoutParams 		mLP_Scroll;
	public RelativeLayout.LayoutParams 			mLP_TopCont = null;
	protected LinearLayout.LayoutParams 		mLP_TopLayout;
	private RelativeLayout.LayoutParams 		mLP_GgToolbar;
	private RelativeLayout.LayoutParams 		mLP_HisZstBar;
	
	private boolean mbNewBottomToolStyle = false;

	private void SetZszqGgfxZb(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			// The assist-slot number defaults to 2 when absent.
			int nZbAssit 	= theJsonParam.optInt("ASSIT", 2);
			String szType 	= theJsonParam.optString("TYPE", "");
			JSONObject jsObjAc = new JSONObject();
			// Exactly six indicator slots, AC0 to AC5, are read. Missing ones are stored as empty
			// strings under keys "0" to "5".
			for(int i = 0; i < 6; ++i){
				String szAc = theJsonParam.optString("AC"+i, "");
				jsObjAc.put("" + i, szAc);
			}
			UISetZszqZbViewV3 setFxzb = new UISetZszqZbViewV3(this.mContext, szType, nZbAssit, jsObjAc, false);
			setFxzb.SetOemListener(this.mOemListener);
			setFxzb.ShowDialog(this.mContext);
			
			setFxzb.SetOnXzZbClickListener(new UISetZszqZbViewV3.OnXzZbClickListener() {
				@Override
				public void OnXzZbClick(String szType, int nZbAssit,
						String szAcCode) {
					ProcessXzZbClick(szType, nZbAssit, szAcCode);
				}
			});
		}catch(Exception e)
		{
			
		}
	}

	private void ProcessXzZbClick(String szType, int nZbAssit, String szAcCode){
		if(szType != null){
			if(szType.contentEquals("FXT")){
				if(this.mHqfxtArea != null){
					mHqfxtArea.ResetZb(nZbAssit, szAcCode);
				}
			}else if(szType.contentEquals("DRZST")){
				if(this.mHqDrFstArea != null){
					mHqDrFstArea.SetZbAcCode(nZbAssit, szAcCode);
				}
			}else if(szType.contentEquals("FST")){
				if(this.mHqfstArea != null){
					mHqfstArea.XzZbClick(nZbAssit, szAcCode);
				}
				
				// The history chart and index toolbar only take slots 0 and 1.
				if(mHistoryZst != null && (nZbAssit == 0 || nZbAssit == 1)){
					mHistoryZst.SetZbAcCode(nZbAssit, szAcCode);
				}
				if(this.mZsToolView != null && (nZbAssit == 0 || nZbAssit == 1)){
					mZsToolView.SetZbAcCode(nZbAssit, szAcCode);
				}
			}
		}
	}
	
	public void SetDjZqInfo(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			JSONObject theJsonParam = new JSONObject(theParam);
			String szType 	= theJsonParam.optString("TYPE", "");
			UISetPzDjViewV2 setPzDj = new UISetPzDjViewV2(this.mContext, szType, false);
			setPzDj.ShowDialog(this.mContext);
			setPzDj.SetOnDialogCloseListener(new UISetPzDjViewV2.OnDialogCloseListener() {
				
				@Override
				public void OnDialogClose(String szType) {
					if(mHqfxtArea != null && szType != null && szType.contentEquals("FXT")){
						mHqfxtArea.CheckDjZq();
					}
					if(mHqfstArea != null && szType != null && szType.contentEquals("FST")){
						mHqfstArea.CheckDjZq();
					}
				}
			});
		}catch(Exception e)
		{
			
		}
	}

	public void SetXzDrFstDay(JSONObject theJsonObj){
		try {
			if(theJsonObj == null){
				return ;
			}
			String theParam = theJsonObj.optString("PARAM0");
			// Parsed only to check the JSON. The result is unused.
			new JSONObject(theParam);	// a malformed parameter skips the dialog
			UISetDrFstDayViewV2 setDrDay = new UISetDrFstDayViewV2(this.mContext, false);
			setDrDay.ShowDialog(this.mContext);
			setDrDay.SetOnDialogCloseListener(new UISetDrFstDayViewV2.OnDialogCloseListener() {
				@Override
				public void OnDialogClose() {
					if(mHqDrFstArea != null){
						mHqDrFstArea.FixDayNum();
					}
				}
			});
		}catch(Exception e)
		{
			
		}
	}
	
	private void CallHkXw(JSONObject theJsonObj){
		if(theJsonObj != null){
			UICallHkXwViewV2 hkXwV2 = new UICallHkXwViewV2(this.mContext, theJsonObj);
			hkXwV2.ShowPopView(this.mScrollayout);
		}
	}
	
	private void CallQxbd(JSONObject theJsonObj){
		if(theJsonObj != null){
			UICallQxbdViewV2 qxdbV2 = new UICallQxbdViewV2(mContext, theJsonObj);
			qxdbV2.ShowDialog();
		}
	}
	
	/**
	 * Height left for an indicator dialog: screen height minus the app top bar, the quote header
	 * (mLP_TopLayout.height) and the extra info bar. With bZst the chart's own title bar
	 * (HQGG_TOPBAR_HEIGHT) is taken off as well.
	 */
	private int GetZbDlgHeight(boolean bZst){
		int nHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - mLP_TopLayout.height - mRcExBarInfoHeight;
		if(bZst){
			nHeight -= HQGG_TOPBAR_HEIGHT;
		}
		return nHeight;
	}

	/**
	 * Moves nDelHeight pixels from the top quote area to the analysis zone, so the two heights
	 * always sum to the same total. A positive value shrinks the header and grows the chart.
	 */
	private void ResetRcHeight(int nDelHeight){
		int nTopHeight 	= HQGG_RCTOP_HEIGHT - nDelHeight; 
		int nGgfxHeight = HQGG_RCGGFX_HEIGHT + nDelHeight - mRcExBarInfoHeight;
		
		// Refuses any split that would leave either area empty or negative, or make the header
		// taller than half the screen. In that case nothing is changed, not even mRcTopDelHeight.
		if(nTopHeight <= 0 || nGgfxHeight <= 0 || tdxAppFuncs.getInstance().GetHeight()/2 < nTopHeight){
			return ;
		}
		
		mLP_TopLayout.height =  nTopHeight;
		// Under Level 2 the resize only applies in the normal style (0). In full-chart style 1 the
		// header is hidden and the stored offset must not change.
		if(mbLevel2Flag){
			if(mHqfstArea != null && mLevel2HqggFxStyle == 0){
                // Remember the applied offset so ProcessFxStyle and GetFxAreaHeight can rebuild
                // the same split when returning to style 0.
                mRcTopDelHeight = nDelHeight;
				mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				// The chart view gets the zone height less its own title bar.
				mHqfstArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqfstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqfxtArea != null && mLevel2HqggFxStyle == 0){
                mRcTopDelHeight = nDelHeight;
                mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				mHqfxtArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqfxtArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqDrFstArea != null && mLevel2HqggFxStyle == 0){
                mRcTopDelHeight = nDelHeight;
                mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
				mHqDrFstArea.SetHeight(false, nGgfxHeight - HQGG_TOPBAR_HEIGHT);
				mHqDrFstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
		}else{
            mRcTopDelHeight = nDelHeight;
			mRcZoneArray[0].mLayout.getLayoutParams().height = nGgfxHeight;
		}

		mTopLayout.requestLayout();
	}

	/**
	 * Switches Level 2 layouts. Style 1 hides the header and info bar and gives their height to
	 * the chart. Any other value restores the split recorded by ResetRcHeight. Without Level 2
	 * this does nothing.
	 */
	private void ProcessFxStyle(int nStyle){
		int nHeight = HQGG_RCGGFX_HEIGHT;
		if(mbLevel2Flag){
			if(mTopLayout != null && mRcZoneArray[0] != null) {
			    if (nStyle == 1) {
                    mbShowTopView 			= false;
                    this.mLevel2HqggFxStyle = 1;
                    // Full-chart height: the zone plus the whole header, e.g. 400 + 300 = 700.
                    nHeight = HQGG_RCGGFX_HEIGHT + HQGG_RCTOP_HEIGHT;
                    mTopLayout.setVisibility(View.GONE);
                    mGGExBarInfoLayout.setVisibility(View.GONE);
                    mRcZoneArray[0].mLayout.getLayoutParams().height = nHeight;
                    // Scroll back to the top so the resized zone is not left partly off screen.
                    mScrollayout.smoothScrollTo(0, 0);
                } else {
                    mbShowTopView 					= true;
                    this.mLevel2HqggFxStyle = 0;
                    nHeight = HQGG_RCGGFX_HEIGHT + mRcTopDelHeight - mRcExBarInfoHeight;
                    mTopLayout.setVisibility(View.VISIBLE);
                    mGGExBarInfoLayout.setVisibility(View.VISIBLE);
                    mRcZoneArray[0].mLayout.getLayoutParams().height = nHeight;
                    mScrollayout.smoothScrollTo(0, 0);
                }
			}

			// The top bar must be reset before the chart heights are recomputed below.
			ResetUITopBar();
			
			if(mHqfstArea != null){
				mHqfstArea.SetHeight(false, GetFxAreaHeight());
				mHqfstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqfxtArea != null){
				mHqfxtArea.SetHeight(false, GetFxAreaHeight());
				mHqfxtArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			if(mHqDrFstArea != null){
				mHqDrFstArea.SetHeight(false, GetFxAreaHeight());
				mHqDrFstArea.SetShowStyle(mLevel2HqggFxStyle);
			}
			
			if(mlayout != null){
				mlayout.requestLayout();
			}
		}
	}
	
	/**
	 * Usable chart height for the current style, always net of the chart title bar. For example,
	 * with zone 400, header 300 and bar 50, style 1 gives 650. Style 0 with offset 20 and info bar
	 * 30 gives 340.
	 */
	private int GetFxAreaHeight(){
		return this.mLevel2HqggFxStyle == 1 ? HQGG_RCGGFX_HEIGHT+HQGG_RCTOP_HEIGHT - HQGG_TOPBAR_HEIGHT : HQGG_RCGGFX_HEIGHT+mRcTopDelHeight - HQGG_TOPBAR_HEIGHT - mRcExBarInfoHeight;
	}

	/**
	 * Shows the trading toolbar once, only outside OEM mode and the new bottom-tool style. A
	 * toolbar that already has a height is left alone.
	 */
	private void ProcessHqggFlag(int nFlag){
		if(!tdxAppFuncs.getInstance().IsOemMode() && !mbNewBottomToolStyle){
			if(mLP_GgToolbar.height <= 0){
				boolean bResetHeight = false;
			
				// Bits 4 and 8 of nFlag mark two connect-trading channels. Each one counts only
				// while its permission flag is positive.
				if((nFlag & 4) > 0 && mCanHgtJyFlag > 0){
					bResetHeight = true;
				}
				if((nFlag & 8) > 0 && mCanSgtJyFlag > 0){
					bResetHeight = true;
				}
				if(this.mTdxGgxx.mSetCode == 71 && mCanGgtJyFlag > 0){
					bResetHeight = true;
				}
				
				if(bResetHeight){
					this.mbCanJyFlag = true;
					// The scroll margin must change together with the toolbar height, or the
					// bottom of the scroll area ends up under the toolbar.
					mLP_Scroll.bottomMargin =  GetScrollBottomMargin();
                    if(mLP_GgToolbar != null){
                        mLP_GgToolbar.height 	   = HQGG_TOOLBAR_HEIGHT;
                    }
					if(mToolBarOld != null){
						mToolBarOld.NotifyAdapterDataSetChanged();
					}
					if(mShowLayout != null){
						mShowLayout.requestLayout();
					}
				}
            }
		}
	}
	
	/**
	 * Opens the history intraday chart when SHOW is above 0, otherwise collapses it to height 0.
	 * The control is created once and reused afterwards.
	 */
	public void ProcessHisZst(JSONObject theJsonParam){
		if(theJsonParam == null){
			return ;
		}
		String szName = theJsonParam.optString("ZQNAME", "");
	    String szZqdm = theJsonParam.optString("ZQCODE", "");
	    int nSetCode  = theJsonParam.optInt("ZQSETCODE", 0);
	    int nShowFlag = theJsonParam.optInt("SHOW", 0);
	    int nOffset   = theJsonParam.optInt("OFFSET", 0);
	    
	    // Space already taken above the chart: the app top bar, the quote header, the info bar,
	    // the chart title bar and the caller's OFFSET.
	    int nHeight = tdxAppFuncs.getInstance().GetTopBarHeight() + mLP_TopLayout.height + mRcExBarInfoHeight + HQGG_TOPBAR_HEIGHT + nOffset;

	    if(nShowFlag > 0){
	    	if(mHistoryZst == null){
	    		mHistoryZst = new V3HisFstCtrl(1, nNativeViewPtr, mHandler, mContext, this, null);
	    		mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
	    		mShowLayout.addView(mHistoryZst.GetAddView(), mLP_HisZstBar);
	    	}
	    	
	    	// A height of 0 means the chart is hidden, so a reopened chart reloads the stock. One
	    	// that is already visible only gets resized.
	    	if(mHistoryZst != null && mLP_HisZstBar.height == 0){
	    		mHistoryZst.ResetCurStk();
	    		mHistoryZst.SetZqInfo(szZqdm, szName, nSetCode);
		    	mHistoryZst.CtrlRefresh();
	    	}

	    	mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight() - nHeight;
	    	if(tdxAppFuncs.getInstance().IsOemMode()){
	    		// In OEM mode the height is fixed at half the screen less 80 scaled units, and
	    		// nHeight is ignored.
	    		mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight() / 2 - tdxAppFuncs.getInstance().GetValueByVRate(80.0F);
	    	}
	    }else{
	    	
	    	mLP_HisZstBar.height = 0;
        }

        mScrollayout.smoothScrollTo(0, 0);
		mShowLayout.requestLayout();
	}
	
	public void CloseHisZst(){
		if(mLP_HisZstBar != null){
			mLP_HisZstBar.height = 0;
			mScrollayout.smoothScrollTo(0, 0);
			mShowLayout.requestLayout();
		}
	}
	
	public void SetScrollFlag(tdxParam param){
		// "STOP" locks both the scroll view and pull-to-refresh. Any other value unlocks them.
		if(param.getParamByNo(0).contentEquals("STOP")){
			if(mOnViewScrollFlagListener != null){
				mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
			}
			if(mScrollayout != null){
				mScrollayout.setScanScroll(false);
			}
			if(mPullToRefreshScrollView != null){
				mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}else{
			if(mOnViewScrollFlagListener != null){
				mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
			}
			if(mScrollayout != null){
				mScrollayout.setScanScroll(true);
			}
			if(mPullToRefreshScrollView != null){
				mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
	}

	public void ColosShowCrossDate() {
		if(mShowCrossData != null){
			// The date label is re-added to zone 0 only when it has no parent. Otherwise it is
			// still attached and only the cross-data reference is dropped.
			ViewParent theParant = mFxtLab.GetShowView().getParent();
			if(theParant != null){
				mShowCrossData = null;
			}else{
				mRcZoneArray[0].AddTopView(mFxtLab.GetShowView(), mLP_TopCont);
				mShowCrossData = null;
				mLP_HisZstBar.height = 0;
				mShowLayout.requestLayout();
			}
		}
	}

	public void ShowCrossDate(tdxParam param) {
		// The cross-data view is built and attached once. Later calls only update its date.
		if(mShowCrossData == null){
			mShowCrossData = new V2ShowCrossData(mContext);
			mShowCrossData.SetHeight(HQGG_TOPBAR_HEIGHT, param);
			mRcZoneArray[0].AddTopView(mShowCrossData.InitView(mContext), mLP_TopCont);
		}
		
		mShowCrossData.SetCrossDate(param);
	}

	public void SetPzxxDate(tdxParam param) {
		if(param != null){
			// Parameter 1 holds the JSON. Malformed JSON skips both the delay and the index-tab
			// update.
			String szJsParam = param.getParamByNo(1);

			try {
				JSONObject objJson = new JSONObject(szJsParam);
				int nDelayMin = objJson.optInt("DelayMin", 0);
				this.HqyDelaySm(nDelayMin);
				SetBelongHy(objJson);
			}catch (Exception e) {
			}
		}	 
	}
	
	/**
	 * Builds the index tabs for the breed type. The "DYHYZS" placeholder is replaced with the
	 * stock's own industry index, and dropped when no industry code is present.
	 */
	private void SetBelongHy(JSONObject objInfo){
		JSONArray jsZsTap = null;
		if(objInfo == null){
			return ;
		}

 		int nBelonghy 		= objInfo.optInt("Belonghy", 0);
 		String szTypeID		= objInfo.optString("BreedType", "AGG");
 		String szCode 		= "";
 		String szName 		= "";
		int nSetCode  		= 1;
		if(nBelonghy > 0){
			nSetCode = objInfo.optInt("HySetCode", 1);
			szCode 	 = objInfo.optString("HyCode", "");
	 		szName 	 = objInfo.optString("HyName", "");
		}
		
		jsZsTap = new JSONArray();
		JSONArray jsZsArr = tdxProcessHq.getInstance().GetTdxZsBarCfg().GetZsJsArrByTypeID(szTypeID);
		if(jsZsArr != null){
			for(int i = 0; i < jsZsArr.length(); ++i){
				try {
					JSONObject obj = jsZsArr.optJSONObject(i);
					if(obj != null){
						if(obj.optString("code", "").contentEquals("DYHYZS")){
							if(szCode == null || szCode.length() < 1){
								continue;
							}
							
							String szHyJc = obj.optString("jc", "");
							// An empty short label falls back to the industry name.
							if(szHyJc == null || szHyJc.isEmpty()){
								szHyJc = szName;
							}
							
							JSONObject objHy = new JSONObject();
							objHy.put("code", szCode);
							objHy.put("name", szName);
							objHy.put("jc", szHyJc);
							objHy.put("setcode", nSetCode);
							
							jsZsTap.put(objHy);
						}else{
							jsZsTap.put(obj);
						}
					}
				}catch(Exception e)
				{
					continue;
				}
			}
		}

		// The default tab is picked after the list is built, so indices match jsZsTap.
		int nDefIndex = GetZsTapDefIndex(jsZsTap, szTypeID);
        if(tdxAppFuncs.getInstance().IsOemMode()){
			SetOemZsTapArr(jsZsTap, nDefIndex);
		}else{
			if(mZsToolView != null){
				mZsToolView.SetZsTapArr(jsZsTap, nDefIndex);
			}
		}
	}
	
	/**
	 * Returns the index of the tab to select first, matching both code and set code. It returns 0
	 * on null input or when nothing matches.
	 */
	private int GetZsTapDefIndex(JSONArray jsZsTap, String szTypeID)
	{
		if(this.mTdxGgxx == null || jsZsTap == null || szTypeID == null){
			return 0;
		}
		
		String szCode = "999999";
		int nSetcode  = 1;
		String szKeyGuyStr = tdxStaticFuns.GetKeyGuyTypeStr(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
		if(szTypeID.contentEquals("SBGG")){
			szCode 	 = "399006";
			nSetcode = 0;
		}else {
			// The keyword and set codes decide the default index tab. Set code 0 picks the 399001
			// tab, and every other case keeps 999999 with set code 1.
			if(szKeyGuyStr != null && szKeyGuyStr.contentEquals("创业板")){
				szCode 	 = "399006";
				nSetcode = 0;
			}else{
				if(mTdxGgxx.mSetCode == 0){
					szCode 	 = "399001";
					nSetcode = 0;
				}
			}
		}
		
		for(int i = 0; i < jsZsTap.length(); ++i){
			JSONObject obj = jsZsTap.optJSONObject(i);
			if(obj != null){
				String szTagCode = obj.optString("code", "");
				int nTagSetCode  = obj.optInt("setcode", 1);
				if(szTagCode.contentEquals(szCode) && nTagSetCode == nSetcode){
					return i;
				}
			}
		}
		
		return 0;
	}
}
