/*
 * Hosts one replaceable child view inside a LinearLayout and picks its type for each security: the
 * V2 variant when the breed label config for the code enables V2 mode, and the plain variant
 * otherwise. SetScrollInfo and setBundleData store the security parameters in an IsZs holder or a
 * non-IsZs holder, and they must run before InitView for the type choice and the child setup to
 * see them. Lifecycle, refresh, top bar and scroll-flag calls are passed on to the child. A stock
 * click in the first child posts a callback message to the root view, while children rebuilt later
 * handle clicks by rebuilding themselves through ClickBkggStkInfo.
 */
package com.syvitix.GgBkView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGgBkChgView extends UIViewBase implements
                 UIHqScrollView.IHqScrollViewChgInterface,UIHqScrollView.INeedChgL1L2Interface
{
	/**
	 * Holds parameters for codes that IsZs rejects; view type selection prefers this holder over
	 * mZsGgxxUtil when both are set.
	 */
	private tdxGgxxUtil mGgxxUtil; // 主股参数
    private tdxGgxxUtil mZsGgxxUtil; // 指数股情参数
    private tdxBreedLabelUtil mBreedLabelUtil;
	/**
	 * Kept so that a child rebuilt after the cancel button gets the same bundle the first child
	 * got.
	 */
	private Bundle mInitData;
	protected UIViewBase mShowViewBase;
	protected LinearLayout mLayout;
	protected String mInitJsonData;
	/**
	 * Receives scroll-flag changes relayed from each child and is also consulted for the top
	 * cancel button.
	 */
	private UIHqScrollView.OnViewScrollFlagListener mOnViewScrollFlagListener;

	public UIGgBkChgView(Context context)
	{
		super(context);
		mTopBarClass= "com.syvitix.toolbar.UIPhoneTopBarV2";
		mBreedLabelUtil = tdxBreedLabelUtil.getInstance();
	}

	@Override
	public View InitView(Handler HandlerFromAct, Context context) {
		super.InitView(HandlerFromAct, context);

		mLayout = new LinearLayout(context);

		int nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEW;
		// Falls back to the IsZs holder when no non-IsZs parameters were set; if both are null,
		// the plain view type is kept.
		tdxGgxxUtil theGgxx = null;
		if(mGgxxUtil != null)
		{
			theGgxx = mGgxxUtil;
		}else{
			theGgxx = mZsGgxxUtil;
		}
		if(theGgxx != null && IsUseV2Mode(theGgxx.mSetCode,theGgxx.mszZqdm))
		{
			nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2;
		}
		// The child must be registered and given its scroll info and bundle before its own
		// InitView, which reads them.
		mShowViewBase = UIViewManage.CreateViewBase(mContext, nViewType, null);
		RegistChildView(mShowViewBase);
		mShowViewBase.SetOwnerViewBase(GetOwnerViewBase());
		mShowViewBase.mViewType=nViewType;
		if (mInitJsonData != null)
			mShowViewBase.SetScrollInfo(mInitJsonData);
		if (mInitData != null)
			mShowViewBase.setBundleData(mInitData);
		mShowViewBase.InitView(mHandler, mContext);
		// A top bar type of 0 is treated as unset and replaced by 11; any other value is passed
		// through unchanged.
		if(mPhoneTopbarType == 0)
		{
			mShowViewBase.SetTopBarType(11);
		}else{
			mShowViewBase.SetTopBarType(mPhoneTopbarType);
		}
		
		if(mShowViewBase instanceof tdxGgBkChgInterface)
		{
			((tdxGgBkChgInterface)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener() {
				@Override
				public void onClickBkggStkInfo(int nsetcode, String strCode,
						String strName) {
					// Packs the clicked stock into a one-element JSON array and sends it with the
					// parameters 0, an empty string and the app's jump mode. If a put throws, the
					// message is still sent with only the parameters added before the failure.
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEWEx");
					JSONArray theJsonCodeInfo = new JSONArray();
					JSONObject theJson = new JSONObject();
					try {
						theJson.put("zqdm",strCode);
						theJson.put("ZQNAME", strName);
						theJson.put("setcode", nsetcode);
						theJson.put("target",0);
			            theJson.put("BEFROM", "");
			            
			            theJsonCodeInfo.put(theJson);
			            
						theMsgCallBack.SetParam(theJsonCodeInfo);
						theMsgCallBack.SetParam(0);
						theMsgCallBack.SetParam("");
						theMsgCallBack.SetParam(tdxAppFuncs.getInstance().GetGGJumpMode());
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// The first child hands the jump to the root view, unlike rebuilt children,
					// which call ClickBkggStkInfo.
					tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_CALLBACKMSG, 0, theMsgCallBack.GetMsgString(), 0L);
				}
			});
			((tdxGgBkChgInterface)mShowViewBase).
			SetOnViewScrollFlagListener(new com.syvitix.View.UIHqGgView.OnViewScrollFlagListener() {
				
				@Override
				public void OnSetViewScrollFlag(boolean bScroll) {
					if(mOnViewScrollFlagListener != null)
					{
						mOnViewScrollFlagListener.OnSetViewScrollFlag(bScroll);
					}
				}
			});
		}

		mLayout.addView(mShowViewBase.GetShowView());

		SetShowView(mLayout);

		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param, long nCtrlPtr) {
		// The super call at the end runs for every message, including those handled here.
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_ROOTVIEW_HQDataMaintainNotify:
		case HandleMessage.TDXMSG_JYLOGINEDACTION:
			if(mShowViewBase!=null)
			{
				mShowViewBase.SendNotify(nMsgID,param,0L);
			}
			break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
		{
			// Only custom button clicks with exactly two parameters whose first parameter has type
			// 0 are handled; that parameter is parsed as the button id.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0)==0)
			{
				int nClickId = Integer.parseInt(param.getParamByNo(0));
				switch (nClickId) {
				case 13:
					// When a scroll-flag listener is attached, button 13 is only reported to it
					// and the child is left in place.
					if(mOnViewScrollFlagListener != null){
						mOnViewScrollFlagListener.OnTopCacelBtnClick();
						break;
					}
					// Without a listener, the child is detached and exited, then rebuilt from the
					// stored init JSON and bundle, with the view type chosen the same way as in
					// InitView.
					mLayout.removeAllViews();
					RemoveChildView(mShowViewBase);
					mShowViewBase.ExitView();
					
					int nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEW;
					tdxGgxxUtil mGgxxUtil = null;
					if(this.mGgxxUtil != null)
					{
						mGgxxUtil = this.mGgxxUtil;
					}else{
						mGgxxUtil = mZsGgxxUtil;
					}
					if(mGgxxUtil != null && IsUseV2Mode(mGgxxUtil.mSetCode,mGgxxUtil.mszZqdm))
					{
						nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2;
					}
					mShowViewBase = UIViewManage.CreateViewBase(mContext, nViewType, null);
					RegistChildView(mShowViewBase);
					mShowViewBase.mViewType = nViewType;
			        if(mInitJsonData != null)
			        	mShowViewBase.SetScrollInfo(mInitJsonData);
			        if(mInitData != null)
			        	mShowViewBase.setBundleData(mInitData);
			        mShowViewBase.InitView(mHandler,mContext);
			        // The rebuilt child always gets top bar type 11 and is activated at once,
			        // since it replaces a child that was already active.
			        mShowViewBase.SetTopBarType(11);
			        mShowViewBase.tdxActivity();
			        
			        if(mShowViewBase instanceof tdxGgBkChgInterface)
					{
						((tdxGgBkChgInterface)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener() {
							@Override
							public void onClickBkggStkInfo(int nsetcode, String strCode,
									String strName) {
								// Unlike the first child, this one routes clicks back into
								// ClickBkggStkInfo, which rebuilds the child in place.
								ClickBkggStkInfo(nsetcode, strCode, strName);
							}
						});
						((tdxGgBkChgInterface)mShowViewBase).
						SetOnViewScrollFlagListener(new com.syvitix.View.UIHqGgView.OnViewScrollFlagListener() {
							@Override
							public void OnSetViewScrollFlag(boolean bScroll) {
								if(mOnViewScrollFlagListener != null)
								{
									mOnViewScrollFlagListener.OnSetViewScrollFlag(bScroll);
								}
							}
						});
					}
			        mLayout.addView(mShowViewBase.GetShowView());
					break;
				default:
					break;
				}
			}
		}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if(mShowViewBase!=null)
		{
			mShowViewBase.tdxActivity();
		}
	}
	@Override
	public int SetTopbarText() {
		if(mShowViewBase != null)
		{
			return mShowViewBase.SetTopbarText();
		}
		return super.SetTopbarText();
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		if(mShowViewBase!=null)
		{
			mShowViewBase.tdxUnActivity();
		}
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		if(mShowViewBase!=null)
		{
			mShowViewBase.onHqRefresh();
		}
	}

	@Override
	public void SetScrollInfo(String szScrollDataInfo) {
		super.SetScrollInfo(szScrollDataInfo);
		
		this.mInitJsonData = szScrollDataInfo;
		tdxGgxxUtil theGgxx = new tdxGgxxUtil(szScrollDataInfo);
		this.mstrBeFrom = theGgxx.mszbFrom;
		if(tdxStaticFuns.IsZs(theGgxx.mszZqdm,theGgxx.mSetCode))// 是指数
		{
			mZsGgxxUtil = theGgxx;     // 指数股情参数
		}else{
			mGgxxUtil = theGgxx;
		}
	}
	
	/**
	 * Requires that InitView has run, since mLayout and mShowViewBase are used directly. It
	 * updates the holder that matches the clicked code, so the other holder keeps its last value,
	 * then replaces the child with one built from that holder's JSON, using top bar type 37 and
	 * the stored source string.
	 */
	protected void ClickBkggStkInfo(int nsetcode,String strCode,String strName)
	{
		String strJosnParam = "";
		if(tdxStaticFuns.IsZs(strCode,nsetcode))// 是指数
		{
			if(mZsGgxxUtil == null)
			{
				mZsGgxxUtil = new tdxGgxxUtil();
			}
			mZsGgxxUtil.mSetCode = nsetcode;
			mZsGgxxUtil.mszZqdm = strCode;
			mZsGgxxUtil.mszZqmc = strName;
			
			strJosnParam = mZsGgxxUtil.GetJsonString();
		}else{
			if(mGgxxUtil == null)
			{
				mGgxxUtil = new tdxGgxxUtil();
			}
			mGgxxUtil.mSetCode = nsetcode;
			mGgxxUtil.mszZqdm = strCode;
			mGgxxUtil.mszZqmc = strName;
			
			strJosnParam = mGgxxUtil.GetJsonString();
		}
		mLayout.removeAllViews();
		RemoveChildView(mShowViewBase);
		mShowViewBase.ExitView();
		
		int nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEW;
		// The type is chosen from the clicked code itself here, not from the holders.
		if(IsUseV2Mode(nsetcode,strCode))
		{
			nViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_HQGGCHGVIEWV2;
		}
		
		mShowViewBase = UIViewManage.CreateViewBase(mContext, nViewType, null);
		RegistChildView(mShowViewBase);
		mShowViewBase.mViewType = nViewType;
        mShowViewBase.SetScrollInfo(strJosnParam);
        mShowViewBase.InitView(mHandler, mContext);
        mShowViewBase.SetBeFromeStr(mstrBeFrom);
        mShowViewBase.SetTopBarType(37);
        mShowViewBase.tdxActivity();
        
        if(mShowViewBase instanceof tdxGgBkChgInterface)
		{
			((tdxGgBkChgInterface)mShowViewBase).SetClickBkggStkInfo(new UIHqGgView.ClickBkggStkInfoListener() {
				@Override
				public void onClickBkggStkInfo(int nsetcode, String strCode,
						String strName) {
					ClickBkggStkInfo(nsetcode, strCode, strName);
				}
			});
			((tdxGgBkChgInterface)mShowViewBase).
			SetOnViewScrollFlagListener(new com.syvitix.View.UIHqGgView.OnViewScrollFlagListener() {
				@Override
				public void OnSetViewScrollFlag(boolean bScroll) {
					if(mOnViewScrollFlagListener != null)
					{
						mOnViewScrollFlagListener.OnSetViewScrollFlag(bScroll);
					}
				}
			});
		}
        mLayout.addView(mShowViewBase.GetShowView());
	}


	@Override
	public void SetTopBarType(int nType) 
	{
		super.SetTopBarType(nType);
		if(mShowViewBase!=null)
		{
			// The child always receives 37, whatever nType is; the argument only reaches the base
			// class.
			mShowViewBase.SetTopBarType(37);
		}
	}
	@Override
	public void setBundleData(Bundle data) 
	{
		super.setBundleData(data);

		// Stored even when null, which makes InitView skip setBundleData on the child.
		this.mInitData = data;	
		if(data!=null)
		{
			// Web launches carry the market and code either as param1/param2 or, under fromwebv2,
			// as ZQSETCODE/ZQCODE. Either way, the result goes into the non-IsZs holder.
			boolean thebFromWeb = data.getBoolean("fromweb");
	    	if(thebFromWeb)
	    	{
	    		String szSetCode = data.getString("param1");
	    		String szCode = data.getString("param2");
	    		tdxGgxxUtil theTdxGgxx = new tdxGgxxUtil();
	    		try
	    		{
	    			theTdxGgxx.mSetCode = Integer.parseInt(szSetCode);
	    		}
	    		catch(Exception e)
				{
	    			// A missing or non-numeric market string such as "abc" makes parseInt throw,
	    			// so the market falls back to 0.
	    			theTdxGgxx.mSetCode = 0;
	    		}
	    		theTdxGgxx.mszZqdm = szCode;
	    		
	    		this.mGgxxUtil = theTdxGgxx;
	    	}else{
	    		boolean bFromWeb = data.getBoolean("fromwebv2");
	    		if(bFromWeb)
	    		{
	    			String szSetCode = data.getString("ZQSETCODE");//	当前个股所属的市场代码
	    			String szCode = data.getString("ZQCODE");
	    			tdxGgxxUtil theTdxGgxx = new tdxGgxxUtil();
	    			try
		    		{
		    			theTdxGgxx.mSetCode = Integer.parseInt(szSetCode);
		    		}
		    		catch(Exception e)
					{
		    			theTdxGgxx.mSetCode = 0;
		    		}
	    			theTdxGgxx.mszZqdm = szCode;
	    			this.mGgxxUtil = theTdxGgxx;
	    		}
	    	}
		}
	}

	/**
	 * 通用子view设置子view
	 */
	@Override
	public void SetExtraSubView(View aView,int nHeight,String szCode,int nSetcode)
	{
		if(mShowViewBase != null)
		{
			mShowViewBase.SetExtraSubView(aView,nHeight,szCode,nSetcode);
		}
	}
	
	@Override
	public void SetOnViewScrollFlagListener(UIHqScrollView.OnViewScrollFlagListener l)
	{
		this.mOnViewScrollFlagListener = l;
	}
	
	/**
	 * Returns false when the code is empty, when no breed type string is found or when no config
	 * loads for it; otherwise it returns the config's V2 flag.
	 */
	protected boolean IsUseV2Mode(int nSetcode,String szCode)
	{
		boolean bRet = false;
		if(!TextUtils.isEmpty(szCode))
		{
			String strBreedType = 
					tdxProcessHq.getInstance().GetBreedTypeStr("",
							szCode, nSetcode);
			if(!TextUtils.isEmpty(strBreedType))
			{
				tdxBreedLabelUtil.tdxBreedLabelCfg theBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
				if(theBreedLabelCfg != null)
				{
					bRet = theBreedLabelCfg.mbGgV2Mode;
				}
			}
		}
		return bRet;
	}

	@Override
	public boolean IsNeedChangeL1L2() 
	{
		// Children that do not implement the interface report no need to change.
		if(mShowViewBase != null && mShowViewBase instanceof UIHqScrollView.INeedChgL1L2Interface)
		{
			return ((UIHqScrollView.INeedChgL1L2Interface)mShowViewBase).IsNeedChangeL1L2();
		}
		return false;
	}
	
	@Override
	public void ReLoadBundeData(Bundle theData)
	{
		super.ReLoadBundeData(theData);
		int nCurNo = theData.getInt("currow");
		String aJsonData = theData.getString("scrolldata");
		if(!TextUtils.isEmpty(aJsonData))
		{
			try {
				JSONArray theJsonDataArray = new JSONArray(aJsonData);
				if(theJsonDataArray.length() > nCurNo)
				{
					tdxGgxxUtil tempGg = 
							new tdxGgxxUtil(theJsonDataArray.optString(nCurNo,""));
					if(tempGg != null)
					{
						ClickBkggStkInfo(tempGg.mSetCode,tempGg.mszZqdm,tempGg.mszZqmc);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
