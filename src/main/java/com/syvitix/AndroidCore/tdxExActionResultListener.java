/*
 * A no-op action-result callback that carries one extra public object for callers.
 */
package com.syvitix.AndroidCore;

//扩展的结果监听，可附带一个额外参数
public class tdxExActionResultListener implements tdxModuleInterface.tdxActionResultListener
{
	public Object mTdxExParam1 = null;
	@Override
	public void actionResult(String szResult,String szParam1,String szParam2,Object objParam)
	{
	}
}
