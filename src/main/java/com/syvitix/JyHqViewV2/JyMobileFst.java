/*
 * Stacks two child views made by the app's view factory in one vertical LinearLayout and passes
 * lifecycle and callback messages on to them. InitView builds the layout once and must run before
 * ResetColorSet, which reads mLayout. Callback messages reach the children only when both exist.
 * Activation goes to each existing child before the base class, while ExitView lets the base class
 * exit before the children.
 */
package com.syvitix.JyHqViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONObject;
import com.syvitix.AndroidCore.UIViewManage;

public class JyMobileFst extends UIViewBase  
{
	public static final int JAMSG_REFRESH = 2;
	public static final int JAMSG_ONLYFST = 3;
	public static final int JAMSG_ONLYXXPK = 4;
	private static final int JAMSG_RESETSTK = 1;
	
	/**
	 * Either child stays null if CreateViewBase returns null, and every method here that uses them
	 * checks for that.
	 */
	private UIViewBase mViewGgxx = null;
	private UIViewBase mViewFst = null;
	
	private LinearLayout mLayout = null;
	
	public JyMobileFst(Context context)  
	{
		super(context);
	}
	
	@Override
	public View InitView(Handler objFrameWnd, Context context) 
	{
		// Later calls return the same layout, so the children are created only on the first call.
		if (mLayout != null) return mLayout;

		/////////////////////////////////////////////////	
		/// 生成纵向布局页面
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		

		/////////////////////////////////////////////////	
		/// 上方个股信息,下方分时图
		LinearLayout.LayoutParams LP_ggxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				                                                            tdxAppFuncs.getInstance().GetValueByVRate(65));
		// With MATCH_PARENT height, the second child takes the space left below the first child,
		// whose height is fixed by GetValueByVRate(65).
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
		                                                                                    LinearLayout.LayoutParams.MATCH_PARENT);
		
		
		mViewGgxx = tdxAppFuncs.getInstance().CreateViewBase(UIViewManage.UIViewDef.UIVIEW_VIEW_V2GGXX, null);
		mViewFst = tdxAppFuncs.getInstance().CreateViewBase(UIViewManage.UIViewDef.UIVIEW_VIEW_V2FST, null);
		
		// A null child is left out, so the layout may hold one view or none.
		if (mViewGgxx != null)
		{
			mLayout.addView(mViewGgxx.GetShowView(), LP_ggxx);
		}
		
		if (mViewFst != null)
		{
			mLayout.addView(mViewFst.GetShowView(), LP_fst);
		}

		return mLayout;
	}
	
	//////////////////////////////////////////////////////////////////////////
	//// 框架信息返回处理接口
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		// Returns 1 only when both children exist and both got the message; otherwise it returns
		// -1 and neither child sees the message.
		int ret = -1;
		if (mViewGgxx != null && mViewFst != null)
		{
			mViewGgxx.SendCallBackMsg(jsonMsg);
			mViewFst.SendCallBackMsg(jsonMsg);
			ret = 1;
		}
		return ret;
	}
	
	/////////////////////////////////////////////////
	// 通知子窗口被激活
	public void tdxActivity(boolean bSetTopBar)
	{
		if (mViewGgxx != null) mViewGgxx.tdxActivity(bSetTopBar);
		if (mViewFst != null) mViewFst.tdxActivity(bSetTopBar);
		super.tdxActivity(bSetTopBar);
	}
	
	public void tdxActivity()
	{
		// The no-argument form passes false for bSetTopBar.
		tdxActivity(false);
	}
	
	@Override
	public void ExitView() 
	{
		super.ExitView();
		
		if (mViewGgxx != null) mViewGgxx.ExitView();
		if (mViewFst != null) mViewFst.ExitView();
	}
		
	public View GetShowView() 
	{
		return mLayout;
	}
	
	//////////////////////////////////////////////////////////
	// 重新加载参数配置色彩
	public void ResetColorSet()
	{
		super.ResetColorSet();
		// Only the container background is recolored here; the children are not told to reset
		// their colors.
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
	}
}
