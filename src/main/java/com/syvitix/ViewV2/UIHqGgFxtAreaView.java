/*
 * Wraps one of two stock analysis chart views behind a single control, choosing between them once
 * from the constructor's bL2Style flag. Nearly every public method checks mbLevel2Style and passes
 * the call, with its arguments unchanged, to whichever inner view was built, doing nothing if that
 * view is null. SetShowStyle, ResetRefreshTimer, GetTickUpdate, GetXxpkUpdate, onHqRefresh,
 * SetHeight and SetOnPriceListener reach only the Level2 view and do nothing in the other mode.
 * onNotify does not forward at all. Price clicks from the Level2 view reach callers through an
 * adapter to this class's own OnPriceListener interface.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

//分析图 封装类。。。
public class UIHqGgFxtAreaView extends baseContrlView{
	
	/**
	 * Set only in the constructor, so one inner view is built and every forwarding method branches
	 * on this flag.
	 */
	private boolean mbLevel2Style = false;
	public UIHqGgFxtAreaView(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,
			Context context, UIViewBase aViewBase, Bundle data, boolean bL2Style) {
		// The null initializers of the two inner-view fields run right after super(context) and
		// before the rest of this body, so the assignment below is not reset to null.
		super(context);
		mbLevel2Style = bL2Style;
		if (mbLevel2Style){
			mHqfxtAreaLevel2 = new UIFxtAreaViewLevel2(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase, data);
		}else{
			mHqfxtArea = new UIFxtAreaViewV2(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase,data);
		}
		
	}

	private UIFxtAreaViewV2 mHqfxtArea = null;
	private UIFxtAreaViewLevel2 mHqfxtAreaLevel2 = null;  //新的分析图 Level2
	@Override
	public View GetAddView() {
		// Unlike the other forwarders this has no null check; it depends on the constructor having
		// built the view that matches mbLevel2Style.
		return mbLevel2Style ? mHqfxtAreaLevel2.GetAddView() : mHqfxtArea.GetAddView();
	}
	
	/**
	 * Only the Level2 view takes a display style; in the other mode the call is dropped.
	 */
	public void SetShowStyle(int nL2FxStyle){
		if (mbLevel2Style && mHqfxtAreaLevel2 !=null){
			mHqfxtAreaLevel2.SetShowStyle(nL2FxStyle);
		}
	}
	
	public void CheckUserSetByKey(String szKey, String szValue) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.CheckUserSetByKey(szKey, szValue);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.CheckUserSetByKey(szKey, szValue);
			}
		}
		
	}
	public void ResetFq(int nFq) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ResetFq(nFq);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.ResetFq(nFq);
			}
		}
		
	}
	
	public void ResetZq(String szZqLab) {	
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ResetZq(szZqLab);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.ResetZq(szZqLab);
			}
		}
	}
	public void ResetZb(int nZbAssit, String szAcCode) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ResetZb(nZbAssit, szAcCode);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.ResetZb(nZbAssit, szAcCode);
			}
		}
	}
	public void ReCalcZb(int nAssit) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ReCalcZb(nAssit);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.ReCalcZb(nAssit);
			}
		}
		
	}
	public void FixZbDifference() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.FixZbDifference();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.FixZbDifference();
			}
		}
		
	}
	public void CheckUserSet() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.CheckUserSet();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.CheckUserSet();
			}
		}
		
	}
	public void CheckDjZq() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.CheckDjZq();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.CheckDjZq();
			}
		}
	}
	public void SetCanAutoRefresh() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetCanAutoRefresh();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetCanAutoRefresh();
			}
		}
		
	}
	public void ResetHisZstInfo() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ResetHisZstInfo();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.ResetHisZstInfo();
			}
		}
		
	}
	
	public void SetCheckZb(){
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetCheckZb();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetCheckZb();
			}
		}
	}
	
	/**
	 * 设置分析图处理 #CMFB# 的逻辑
	 */
	public void SetShowFxtCmfb(boolean bShow){
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetShowFxtCmfb(bShow);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetShowFxtCmfb(bShow);
			}
		}
		
	}
	/**
	 * 设置分析图处理#qjtj#的逻辑
	 */
	public void SetShowFxtQjtj(boolean bShow) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetShowFxtQjtj(bShow);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetShowFxtQjtj(bShow);
			}
		}
		
		
	}
	public void SetJyCccbx(String szCbxInfo) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetJyCccbx(szCbxInfo);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetJyCccbx(szCbxInfo);
			}
		}
		
	}

	public void SetJyBSTData(String szBSTData){
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetJyBSTData(szBSTData);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetJyBSTData(szBSTData);
			}
		}

	}

	/**
	 * 移动十字光标
	 */
	public void MoveCross(int nGoTo){
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.MoveCross(nGoTo);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.MoveCross(nGoTo);
			}
		}
	}


	@Override
	public void invalidateEx(int nIntervarl) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.invalidateEx(nIntervarl);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.invalidateEx(nIntervarl);
			}
		}
		
	};
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		if(mbLevel2Style){
			// Returns -1 when the selected inner view is missing, otherwise the inner view's own
			// result.
			return mHqfxtAreaLevel2 != null ? mHqfxtAreaLevel2.OnCtrlNotify(nMsgId, param) : -1;
		}else{
			return mHqfxtArea != null ? mHqfxtArea.OnCtrlNotify(nMsgId, param) : -1;
		}
		
	}
	@Override
	public void RefreshCtrl() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.RefreshCtrl();
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.RefreshCtrl();
			}
		}
		
	};
	@Override
	public void ResetRefreshTimer() {
		// There is no branch for the non-Level2 view, so in that mode no timer is reset.
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.ResetRefreshTimer();
			}
		}
		
	}
	public void SetZqInfo(int setcode, String code, String name) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetZqInfo(setcode, code, name);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetZqInfo(setcode, code, name);
			}
		}
		
	}
	@Override
	public void SetSupNdkDoubleTouch(boolean bSet) {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.SetSupNdkDoubleTouch(bSet);
			}
		}else{
			if (mHqfxtArea != null){
				mHqfxtArea.SetSupNdkDoubleTouch(bSet);
			}
		}
		
	}
	
	/**
	 * Tick and Xxpk updates, like onHqRefresh and SetHeight below, are forwarded only in Level2
	 * mode.
	 */
	public void GetTickUpdate() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.GetTickUpdate();
			}
		}
	}
	public void GetXxpkUpdate() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.GetXxpkUpdate();
			}
		}
	}
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		// Always answers 1 and forwards nothing, unlike OnCtrlNotify, which returns the inner
		// view's result.
		return 1;
	}
	public void onHqRefresh() {
		if(mbLevel2Style){
			if (mHqfxtAreaLevel2 != null){
				mHqfxtAreaLevel2.onHqRefresh();
			}
		}
	}
	
	public void SetHeight(boolean bViewHp,int height){
		if(mbLevel2Style && mHqfxtAreaLevel2 != null)
			mHqfxtAreaLevel2.SetHeight(bViewHp,height);
	}
	
	/**
	 * Stored in either mode, but it is wired to an inner view only when the Level2 view exists.
	 */
	private OnPriceListener mOnPriceListener = null;
	
	/**
	 * 买卖盘口中绑定点击监听事件
	 */
	public void SetOnPriceListener(OnPriceListener listener){
		mOnPriceListener = listener;
		// This unbraced if governs the whole if/else below, so nothing is registered with an inner
		// view outside Level2 mode or when the Level2 view is null.
		if(mbLevel2Style && mHqfxtAreaLevel2 != null)
			if(listener == null){
				mHqfxtAreaLevel2.SetOnPriceListener(null);
			}else{	
				// The adapter reads mOnPriceListener when a click happens rather than capturing
				// listener, so each click goes to the most recently stored listener and is dropped
				// if that field is null.
				mHqfxtAreaLevel2.SetOnPriceListener(new UIFxtAreaViewLevel2.OnPriceListener() {
										@Override
										public void OnPriceClick(String szPrice, String szZQDIR) {
											if(mOnPriceListener != null)
												mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
										}
									});
				}
	}	

	
	/**
	 * Callers implement this instead of the Level2 view's interface; the adapter above relays
	 * szPrice and szZQDIR unchanged.
	 */
	public interface OnPriceListener {
		/**	
		 * 买卖盘口中点击监听事件
		 */		
		public void OnPriceClick(String szPrice, String szZQDIR);
	}
}
