/*
 * Stacks a title strip (V3DgtlTitleCtrl) above a mobileFst chart in a vertical panel that is built
 * once. The constructor calls InitControl, which stores the owner view and native parent pointer
 * before InitView, because InitView passes both into the chart's own InitControl. When the chart
 * reports message 24, ProcessTitleData parses the payload as JSON, keeps it in mJsTitleData and
 * pushes it to the title strip. SetZqInfo instead writes name and code straight to the title strip
 * and hands the security to the chart. IsHadData therefore reflects only data that came from the
 * chart.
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
import com.syvitix.View.mobileFst;
import com.syvitix.javaControlV3.V3DgtlTitleCtrl;

import org.json.JSONException;
import org.json.JSONObject;

public class UIDgtlFstCtrlV2  extends baseContrlView
{
	private LinearLayout mlayout = null;
	private mobileFst mHqfst=null;
	
	/**
	 * Set by InitControl before InitView runs, because InitView hands it to the chart's
	 * InitControl.
	 */
	private long mNativeParentViewPtr = 0l;
	
	private UIViewBase mOwnerView = null;
	
	//切换标的
	private V3DgtlTitleCtrl mDgtlTitleCtrl;
	
	/**
	 * Changed only by ProcessTitleData and InitJsTitleData; SetTitleFlag updates the title strip
	 * but leaves this field untouched.
	 */
	private JSONObject mJsTitleData = null; //当前标的信息
	public UIDgtlFstCtrlV2(int nCtrlID, long aNativeParentViewPtr,Handler ahandler,Context context, UIViewBase aViewBase,Bundle data) 
	{
		super(context);
		setBundleData(data);
		
		// InitControl also builds the view, so GetAddView and GetFstView return usable objects as
		// soon as the constructor finishes.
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
		
		// The chart gets the same id as this control, but only once InitView has created it.
		if(mHqfst!=null)
			mHqfst.setId(nID);
	}
	//获取分时图对象
	public mobileFst GetFstView()
	{
		return mHqfst;
	}
	/**
	 * After this call IsHadData returns false until the chart reports title data again.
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
	 * Only non-null fields go into the JSON; for example ("Foo", null) produces {"Name":"Foo"}. A
	 * put failure is swallowed, and the object built so far is still sent.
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
	 * optString returns "" for a missing key, so {"Name":"X"} gives false; only a non-empty "Code"
	 * gives true.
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
		// A second call returns the existing layout and does not rebuild the title strip or the
		// chart.
		if( mlayout != null)
			return mlayout;
		
		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);

		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		
		LinearLayout fstLayout  = new LinearLayout(context);
		fstLayout.setOrientation(LinearLayout.VERTICAL);
		fstLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

		LinearLayout.LayoutParams LP_view;
		LP_view = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_view.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate((float)0.0), 
				0, tdxAppFuncs.getInstance().GetValueByVRate((float)0.0));
		
		// The title strip is 50 units high after scaling by GetValueByVRate. The chart below uses
		// MATCH_PARENT and takes the space that remains.
		int nXxHeight = tdxAppFuncs.getInstance().GetValueByVRate((float)50.0);
		LinearLayout.LayoutParams LP_xx;
		LP_xx = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, nXxHeight);
		LinearLayout.LayoutParams LP_fst;
		LP_fst = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		LP_xx.setMargins(tdxAppFuncs.getInstance().GetValueByVRate((float)15.0), 0,tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0);
		LP_fst.setMargins(tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0,tdxAppFuncs.getInstance().GetValueByVRate((float)10.0), 0);
		
		mDgtlTitleCtrl = new V3DgtlTitleCtrl(mContext);
		
		mHqfst=new mobileFst(context);
		
		// The chart is initialised with control id 2 and with the owner view and native pointer
		// captured in InitControl.
		mHqfst.InitControl(2, mNativeParentViewPtr, mHandler, mContext, mOwnerView);
		mHqfst.SetUseByDgtl();
		mHqfst.SetPopMode();
		mHqfst.SetDrawAllPosFlag(true);
		
		//分时图控件的回调
		mHqfst.SetOnCtrlNotifyListener(new mobileFst.OnCtrlNotifyListener() {
			
			@Override
			public void OnCtrlNotify(int nMsgID, tdxParam param, long pControlParam) 
			{
				// Only message 24 is handled; the chart's other message ids are ignored here.
				switch(nMsgID)
				{
					case 24:     //发标的名称给图标
					{
						ProcessTitleData(param);
					}
					break;
				}
			}
		});
		
		// The order of adding places the title strip above the chart.
		fstLayout.addView(mDgtlTitleCtrl.GetShowView(), LP_xx);
		fstLayout.addView(mHqfst,LP_fst);
		mlayout.addView(fstLayout,LP_view);
		
		return mlayout;
	}
	/**
	 * A null param returns without changing anything. Text that fails to parse leaves mJsTitleData
	 * null, and the title strip is then cleared with null.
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
		// Null arguments become empty strings for the chart. SetTitleFlag gets the original
		// arguments, so null fields are left out of the title JSON.
		String szCode = code;
		if(szCode==null)
			szCode="";
		String szName = name;
		if(szName==null)
			szName="";
		
		SetTitleFlag(name,code);
		
		if(mHqfst!=null)
		{
			mHqfst.SetHqCtrlStkInfoEx(szCode, szName, setcode);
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

		// Refresh goes to the chart only if it exists.
		if(mHqfst!=null)
			mHqfst.CtrlRefresh();
	}
		
}
