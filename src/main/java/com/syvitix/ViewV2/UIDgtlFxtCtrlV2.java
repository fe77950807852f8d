/*
 * Stacks a title strip (V3DgtlTitleCtrl) above a mobileFxt chart in a vertical panel that is built
 * once. The constructor calls InitControl, which stores the owner view and native parent pointer
 * before InitView, because InitView passes both into the chart's InitControl. When the chart sends
 * message 49, ProcessTitleData parses the payload as JSON, stores it in mJsTitleData and forwards
 * it to the title strip. SetZqInfo writes name and code directly to the title strip and passes the
 * security to the chart. ResetZq and CtrlRefresh are forwarded to the chart.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFxt;
import com.syvitix.javaControlV3.V3DgtlTitleCtrl;

import org.json.JSONException;
import org.json.JSONObject;

public class UIDgtlFxtCtrlV2  extends baseContrlView
{
	private LinearLayout mlayout = null;
	private mobileFxt mHqfxt=null;
	
	/**
	 * Set by InitControl before InitView runs, because InitView passes it into the chart's
	 * InitControl.
	 */
	private long mNativeParentViewPtr = 0l;
	
	private UIViewBase mOwnerView = null;
	
	//切换标的
	private V3DgtlTitleCtrl mDgtlTitleCtrl;
	
	/**
	 * Changed only by ProcessTitleData and InitJsTitleData; SetTitleFlag updates the title strip
	 * but not this field.
	 */
	private JSONObject mJsTitleData = null; //当前标的信息
	public UIDgtlFxtCtrlV2(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context, UIViewBase aViewBase,Bundle data) 
	{
		super(context);
		setBundleData(data);
		
		// InitControl also builds the view, so GetAddView and GetFxtView are ready as soon as the
		// constructor returns.
		InitControl(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);
	}
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) 
	{
		int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		
		mOwnerView = aViewBase;
		
		// Must be assigned before InitView below, which reads it together with mOwnerView.
		mNativeParentViewPtr = aNativeParentViewPtr;

		InitView(ahandler,context);
		
		return nInitControl;
	}
	// 设置控件ID
	public void SetId(int nID)
	{
		this.setId(nID);
		
		// The chart takes the same id as this control, but only after InitView has created it.
		if(mHqfxt!=null)
			mHqfxt.setId(nID);
	}
	//获取分析图对象
	public mobileFxt GetFxtView()
	{
		return mHqfxt;
	}
	/**
	 * After this call IsHadData returns false until the chart sends title data again.
	 */
	public void InitJsTitleData()
	{
		mJsTitleData = null;
		if(mDgtlTitleCtrl != null)
		{
			mDgtlTitleCtrl.SetJsData(null);
		}
	}
	/**
	 * Only non-null fields are written; for example (null, "600000") yields {"Code":"600000"}. A
	 * put failure is swallowed, and the partly built object is still passed on.
	 */
	public void SetTitleFlag(String szName,String szCode)
	{
		JSONObject jsData = null;
		try
		{
			jsData = new JSONObject();
			if(szName != null)
			{
				jsData.put("Name", szName);				
			}
			if(szCode != null)
			{
				jsData.put("Code", szCode);
			}			
		}catch (Exception e) {
			
		}
		
		if(mDgtlTitleCtrl != null)
		{
			mDgtlTitleCtrl.SetJsData(jsData);
		}
	}
	/**
	 * A missing "Code" key reads as "", so only a non-empty code reported by the chart makes this
	 * return true.
	 */
	public boolean IsHadData()
	{
		if(mJsTitleData!=null)
		{
			String szCode = mJsTitleData.optString("Code", "");
			if(szCode!=null && szCode.length()>0)
			{
				return true;
			}
		}
		return false;
	}
	@Override
	public View GetAddView() 
	{
		return mlayout;
	}
	private View InitView(Handler ahandler, Context context)
	{
		// A repeat call returns the existing layout without rebuilding its children.
		if( mlayout != null)
			return mlayout;
		
		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);

		// The outer panel and the inner panel both use "BackColor", and the panel margins are all
		// zero.
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		
		LinearLayout viewLayout  = new LinearLayout(context);
		viewLayout.setOrientation(LinearLayout.VERTICAL);
		viewLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

		LinearLayout.LayoutParams LP_view;
		LP_view = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_view.setMargins(0, 0, 0, 0);
		
		// The title strip is 50 units high after scaling by GetValueByVRate. The chart below uses
		// MATCH_PARENT and fills the rest.
		int nXxHeight = tdxAppFuncs.getInstance().GetValueByVRate((float)50.0);
		LinearLayout.LayoutParams LP_xx;
		LP_xx = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, nXxHeight);
		LinearLayout.LayoutParams LP_fxt;
		LP_fxt = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		LP_xx.setMargins(tdxAppFuncs.getInstance().GetValueByVRate((float)15.0), 0,tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0);
		LP_fxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0,tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0);
		
		mDgtlTitleCtrl = new V3DgtlTitleCtrl(mContext);
		
		mHqfxt=new mobileFxt(context);
		
		// The chart is initialised as control id 2 with the owner view and native pointer stored
		// in InitControl. SetShowRcNum is then given 2.
		mHqfxt.InitControl(2, mNativeParentViewPtr, mHandler, mContext, mOwnerView);
		mHqfxt.SetShowRcNum(2);
		mHqfxt.SetUseByDgtl();
		mHqfxt.SetToNoTapUI();
		mHqfxt.SetDrawAllPosFlag(true);
		
		//分析图控件的回调
		mHqfxt.SetOnCtrlNotifyListener(new mobileFxt.OnCtrlNotifyListener() {
			
			@Override
			public void OnCtrlNotify(int nMsgID, tdxParam param, long pControlParam) 
			{
				// Only message 49 is handled; all other ids from the chart are ignored.
				switch(nMsgID)
				{
					case 49:     //发标的名称给图标
					{
						ProcessTitleData(param);
					}
					break;
				}
			}
		});
		
		// The order of adding puts the title strip above the chart.
		viewLayout.addView(mDgtlTitleCtrl.GetShowView(), LP_xx);
		viewLayout.addView(mHqfxt,LP_fxt);
		mlayout.addView(viewLayout,LP_view);
		
		return mlayout;
	}
	/**
	 * A null param returns without any change. Text that fails to parse sets mJsTitleData to null,
	 * and the title strip is then cleared with null.
	 */
	private void ProcessTitleData(tdxParam param)
	{
		if( param == null)
			return;
		
		String szJsonParam = param.getParamByNo(1);
		try {
			mJsTitleData = new JSONObject(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			mJsTitleData = null;
		}

		//处理信息
		if(mDgtlTitleCtrl!=null)
		{
			mDgtlTitleCtrl.SetJsData(mJsTitleData);
		}
	}
	//设置证券信息
	public void SetZqInfo(int setcode, String code, String name) 
	{
		// Null arguments become empty strings for the chart. SetTitleFlag still gets the original
		// arguments, so null fields are omitted from the title JSON.
		String szCode = code;
		if(szCode==null)
			szCode="";
		String szName = name;
		if(szName==null)
			szName="";
		
		SetTitleFlag(name,code);
		
		if(mHqfxt!=null)
		{
			mHqfxt.SetHqCtrlStkInfoEx(szCode, szName, setcode);
		}
	}
	//通知分析图重置
	public void ResetZq(String szZqLab)
	{
		// Does nothing before InitView has created the chart.
		if(mHqfxt!=null)
		{
			mHqfxt.ResetZq(szZqLab);
		}
	}
	
	//通知函数
	@Override
	public int onNotify(int nMsgId, tdxParam Param, long nWinId) 
	{
		
		// No notifications are handled; the method always returns 1.
		return 1;
	}
	private void setBundleData(Bundle bundle)
	{

	}
	//控件自定义刷新函数
	public void CtrlRefresh() 
	{

		// Refresh is delegated to the chart only when it exists.
		if(mHqfxt!=null)
			mHqfxt.CtrlRefresh();
	}
		
}
