/*
 * Base for push handlers that holds the Context; both callbacks do nothing unless a subclass
 * overrides them.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * 推送消息处理基类
 *
 */
public class tdxRecPushMsgBase
{
	protected Context mContext;

	public tdxRecPushMsgBase(Context context)
	{
		mContext = context;
	}

	/**
	 * @param strMsgCont 推送消息内容
	 */
	public void onRecPushMsg(final String strMsgCont)
	{
	}

	public void onNotificationMessageClicked(Context paramContext, final String strMsgCont)
	{

	}
}
