package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * Base for stock-search views; every hook below is an empty default meant to be overridden, so
 * calling one on this class does nothing.
 */
public class JySearchGgBaseView extends UIViewBase
{
	/**
	 * Public and may stay null; callers must check before invoking it.
	 */
	public SelGgListener mSelGgListener = null;
	
	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public JySearchGgBaseView(Context context)
	{
		super(context);
	}

	/**
	 * 设置选择股票信息的监听器
	 *
	 * @param l
	 */
	public void SetSelGgListener(SelGgListener l)
	{
		mSelGgListener = l;
	}

	/**
	 * 重新加载listview
	 */
	public void ResetLscxInfo()
	{
		
	}

	/**
	 * 搜索-弹出键盘
	 */
	public void ShowEditKeyBoard()
	{
		
	}

	/**
	 * 传参
	 * @param bundle
	 */
	public void setWeexParam(Bundle bundle)
	{

	}

	/**
	 * 重置功能号
	 * @param szFunId
	 */
	public void ResetFuncId(String szFunId)
	{

	}

	/**
	 * Both callbacks return boolean, letting the listener report whether it handled the event.
	 */
	public interface SelGgListener
	{
		/**
		 * 返回按钮
		 * 
		 * @return boolean
		 */
		public boolean onBackBtn();
		
		/**
		 * 选择股票点击
		 * 
		 * @param nMarket
		 * @param strCode
		 * @param strName
		 * @return boolean
		 */
		public boolean onSelGg(int nMarket, String strCode, String strName);
	}
}
