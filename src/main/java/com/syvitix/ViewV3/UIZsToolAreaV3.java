/*
 * Wraps one of three index-tool views behind a single interface and picks which one in the
 * constructor. The old UIZsToolView is used when bOldMode is true. Otherwise UIZsToolBtnStyleV3 is
 * used when the ZSTOOLTYPE setting is 1, and UIZsToolV3 for any other value. Every public method
 * then forwards to whichever instance was built. Listeners set here are stored and wrapped so that
 * the inner view's callbacks reach them. Some calls act in only one mode.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.View.UIZsToolView;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIZsToolAreaV3 {
	/**
	 * Set once by the constructor and never changed; true sends every forwarded call to
	 * mZsToolOld.
	 */
	private boolean mbOldMode;
	/**
	 * Any value other than 1 falls to the default style, so a setting of 2 behaves exactly like 0.
	 */
	private int mToolNewStyle = 0;//0:默认样式   1：按钮样式

	/**
	 * Only one of these three views is created and the other two stay null, so each method must
	 * test the same two mode fields in the same order.
	 */
	private UIZsToolView mZsToolOld;
	private UIZsToolV3 mZsToolNew;
	private UIZsToolBtnStyleV3 mZsToolBtnStyle;

	/**
	 * Kept here rather than handed straight to the inner view, because each wrapper reads these
	 * fields when it fires.
	 */
	private OnZsBtnClickListener mOnZsBtnClickListener;
	private OnDataRefreshListener mOnDataRefreshListener;
	private OnTimerListener mOnTimerListener;

	/**
	 * 是否老版本 true:老版本   false:新版本新样式
	 */
	public UIZsToolAreaV3(Handler ahandler, Context context, boolean bOldMode) {
		// Read even in old mode, where the value is ignored by every method.
		mToolNewStyle = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZSTOOLTYPE", 0);//0:默认样式   1：按钮样式
		mbOldMode = bOldMode;
		if(mbOldMode)
		{
			mZsToolOld = new UIZsToolView(ahandler, context);
		}
		else// 新版本 新样式
		{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle = new UIZsToolBtnStyleV3(context);
				// InitView runs here, so the view is set up before any forwarding method below can
				// reach it.
				mZsToolBtnStyle.InitView(ahandler,context);
			}
			else{
				mZsToolNew = new UIZsToolV3(context);
				mZsToolNew.InitView(ahandler,context);
			}

		}
	}
	public void SetZsTapArr(JSONArray jsZsArr, int nCurIndex)//二级菜单列表
	{
		// Old mode has no tab list, so the array and index are dropped there.
		if(!mbOldMode)
		{

			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetZsTapArr(jsZsArr,nCurIndex);
			}
			else{
				mZsToolNew.SetZsTapArr(jsZsArr,nCurIndex);
			}
		}
	}
	public JSONObject GetRelatedInfo()//获取相关指数
	{
		if(!mbOldMode) {
			if(mToolNewStyle == 1) {
				return mZsToolBtnStyle.GetRelatedInfo();
			}
			else{
				return mZsToolNew.GetRelatedInfo();
			}
		}
		else{
			// Old mode returns a fresh empty object rather than null, so callers can read keys
			// from it without a null check.
			return new JSONObject();
		}
	}

	public void SetZsBarHeight(int nZsBarHeight, int nFstAreaHeight) {
	
		// Only the old view takes bar heights, and the new styles ignore them. This is the only
		// forwarder that also null-checks its target.
		if(mbOldMode&&mZsToolOld!=null)
		{
			mZsToolOld.SetZsBarHeight(nZsBarHeight,nFstAreaHeight);
		}
	}

	public void SetID(int nId)
	{
		if(mbOldMode)
		{
			mZsToolOld.SetID(nId);
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetID(nId);
			}
			else{
				mZsToolNew.SetID(nId);
			}
		}
	}
	public View GetShowView()
	{
		if(mbOldMode)
		{
			return mZsToolOld.GetShowView();
		}
		else{
			if(mToolNewStyle == 1) {
				return mZsToolBtnStyle.GetShowView();
			}
			else{
				return mZsToolNew.GetShowView();
			}
		}
	}
	
	public void HideZsToolView() {
		if(mbOldMode)
		{
			mZsToolOld.HideZsToolView();
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.HideZsToolView();
			}
			else{
				mZsToolNew.HideZsToolView();
			}
		}
	}

	public void ProcessZsClick(int nIndex, JSONObject jsObjZsInfo) {
		if(mbOldMode)
		{
			mZsToolOld.ProcessZsClick(nIndex,jsObjZsInfo);
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.ProcessZsClick(nIndex,jsObjZsInfo);
			}
			else{
				mZsToolNew.ProcessZsClick(nIndex,jsObjZsInfo);
			}
		}
	}
	public void SetZbAcCode(int nAssit, String szAcCode) {
		if(mbOldMode)
		{
			mZsToolOld.SetZbAcCode(nAssit,szAcCode);
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetZbAcCode(nAssit, szAcCode);
			}
			else{
				mZsToolNew.SetZbAcCode(nAssit, szAcCode);
			}
		}
	}

	public void tdxActivity(boolean isFoucs) {
		if(mbOldMode)
		{
			mZsToolOld.tdxActivity(isFoucs);
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.tdxActivity(isFoucs);
			}
			else{
				mZsToolNew.tdxActivity(isFoucs);
			}
		}
	}


	public void tdxUnActivity() {
		if(mbOldMode)
		{
			mZsToolOld.tdxUnActivity();
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.tdxUnActivity();
			}
			else{
				mZsToolNew.tdxUnActivity();
			}
		}
	}

	public void ExitView() {
		if(mbOldMode)
		{
			mZsToolOld.ExitView();
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.ExitView();
			}
			else{
				mZsToolNew.ExitView();
			}
		}
	}

	public void SetOnZsBtnClickListener(OnZsBtnClickListener l)
	{
		// The listener is stored before the wrapper is registered. The wrapper reads the field at
		// callback time, so passing null later silences click callbacks.
		mOnZsBtnClickListener = l;
		if(mbOldMode)
		{
			// Each inner view declares its own listener interface, so a separate adapter is needed
			// for each branch, though all three forward bShowPop unchanged.
			mZsToolOld.SetOnZsBtnClickListener(new UIZsToolView.OnZsBtnClickListener() {
				@Override
				public void OnZsBtnClick(boolean bShowPop) {
					if(mOnZsBtnClickListener!=null)
						mOnZsBtnClickListener.OnZsBtnClick(bShowPop);
				}
			});
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetOnZsBtnClickListener(new UIZsToolBtnStyleV3.OnZsBtnClickListener() {
					@Override
					public void OnZsBtnClick(boolean bShowPop) {
						if(mOnZsBtnClickListener!=null)
							mOnZsBtnClickListener.OnZsBtnClick(bShowPop);
					}
				});
			}
			else{
				mZsToolNew.SetOnZsBtnClickListener(new UIZsToolV3.OnZsBtnClickListener() {
					@Override
					public void OnZsBtnClick(boolean bShowPop) {
						if(mOnZsBtnClickListener!=null)
							mOnZsBtnClickListener.OnZsBtnClick(bShowPop);
					}
				});
			}
		}
	}

	public interface OnZsBtnClickListener {
		void OnZsBtnClick(boolean bShowPop);
	}

	public void SetOnDataRefreshListener(OnDataRefreshListener l)
	{
		// This follows the same pattern as the click listener, and zsInfo is passed through
		// untouched.
		mOnDataRefreshListener = l;
		if(mbOldMode)
		{
			mZsToolOld.SetOnDataRefreshListener(new UIZsToolView.OnDataRefreshListener() {
				@Override
				public void OnDataRefresh(JSONObject zsInfo) {
					if(mOnDataRefreshListener!=null)
						mOnDataRefreshListener.OnDataRefresh(zsInfo);
				}
			});
		}
		else{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetOnDataRefreshListener(new UIZsToolBtnStyleV3.OnDataRefreshListener() {
					@Override
					public void OnDataRefresh(JSONObject zsInfo) {
						if(mOnDataRefreshListener!=null)
							mOnDataRefreshListener.OnDataRefresh(zsInfo);
					}
				});
			}
			else{
				mZsToolNew.SetOnDataRefreshListener(new UIZsToolV3.OnDataRefreshListener() {
					@Override
					public void OnDataRefresh(JSONObject zsInfo) {
						if(mOnDataRefreshListener!=null)
							mOnDataRefreshListener.OnDataRefresh(zsInfo);
					}
				});
			}
		}
	}

	public interface OnDataRefreshListener {
		void OnDataRefresh(JSONObject zsInfo);
	}

	public void SetOnTimerListener(OnTimerListener l)
	{
		mOnTimerListener = l;
		// The old view takes no timer listener, so in old mode the listener is stored here but
		// never called.
		if(!mbOldMode)
		{
			if(mToolNewStyle == 1) {
				mZsToolBtnStyle.SetOnTimerListener(new UIZsToolBtnStyleV3.OnTimerListener() {
					@Override
					public void OnTimer(int nHqRefreshTime) {
						if(mOnTimerListener!=null)
							mOnTimerListener.OnTimer(nHqRefreshTime);
					}
				});
			}
			else{
				// The refresh interval from the inner view is forwarded as given, with no
				// conversion.
				mZsToolNew.SetOnTimerListener(new UIZsToolV3.OnTimerListener() {
					@Override
					public void OnTimer(int nHqRefreshTime) {
						if(mOnTimerListener!=null)
							mOnTimerListener.OnTimer(nHqRefreshTime);
					}
				});
			}
		}
	}

	public interface OnTimerListener {
		void OnTimer(int nHqRefreshTime);
	}
}
