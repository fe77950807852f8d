/*
 * Sends requests about Zb entries to the native control class UMobileSetZbV2. Each request method
 * packs its arguments into a tdxParam and sends it with OnCtrlNotify under a message ID, and
 * replies come back through onNotify. Reply 4 fills the held V2ZbInfo, which GetJsZbInfo reads.
 * Replies 5 to 9 and 16 go to the owner view stored in InitControl.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

import org.json.JSONObject;

public class V2SetZbInfo extends baseContrlView
{
	private V2ZbInfo  			mZbInfo;
	private UIViewBase m_hOwnerView;
	
	public V2SetZbInfo(Context context)
	{
		super(context);
		mszNativeCtrlClass	= "UMobileSetZbV2";
		mContext	= context;
		mZbInfo 	= new V2ZbInfo();
	}
	
	//重载API-----------------自定义回调
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
                           Handler ahandler , Context context, UIViewBase aViewBase)
	{
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler , context, aViewBase);
		// onNotify passes replies on to this owner; until this runs the owner is null and those
		// replies are dropped.
		m_hOwnerView		= aViewBase;
		return 0;
	}
	
	//重载API------------------反馈回调数据
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
			// IDs not listed are ignored, and every case returns 0.
			case 4: //指标信息返回
				 SetZbInfo(param);
				break;
			case 5: //编译
			case 6: //添加本地自定义指标
			case 7: //删除本地自定义指标
			case 8: //获取参数说明
			case 9: //修改指标
			case 16: //检查简码本地是否存在
				if(m_hOwnerView != null)
				{
					m_hOwnerView.onNotify(nMsgID, param, nCtrlPtr);
				}
				break;
		}
		return 0;
	}
	
	public void GetZbInfo(String szAcCode)
	{
		// The old info is cleared before the request, so GetJsZbInfo gives empty info until reply
		// 4 arrives; a null or empty code clears it and sends nothing.
		mZbInfo 	= new V2ZbInfo();
		if(szAcCode == null || szAcCode.length() < 1)
		{
			return;
		}

		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szAcCode);
		OnCtrlNotify(3, param);
	}
	
	public void SetZbInfo(tdxParam param)
    {
    	String szRetJson = param.getParamByNo(0);
    	String szJsonParam = param.getParamByNo(1);

		// Only slot 1, the JSON text, goes to V2ZbInfo.
		mZbInfo.ProcessInfo(szJsonParam);
    }
	
	public JSONObject GetJsZbInfo()
	{
		return mZbInfo.GetJsZbInfo();
	}
	
	public void CompileZb(String zbInfo, String szBack)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, zbInfo);
		param.setTdxParam(1, 3, szBack);
		OnCtrlNotify(5, param);
	}
	
	public void ExplainZb(String zbInfo, String szBack)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, zbInfo);
		param.setTdxParam(1, 3, szBack);
		OnCtrlNotify(8, param);
	}
	
	public void CheckAcCode(String szAcCode, String szBack)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szAcCode);
		param.setTdxParam(1, 3, szBack);
		OnCtrlNotify(16, param);
	}
	
	public void AddUserZb(String zbInfo)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, zbInfo);
		OnCtrlNotify(6, param);
	}
	
	public void ChangeZb(String zbInfo)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, zbInfo);
		OnCtrlNotify(9, param);
	}
	
	/**
	 * Sends message 9 like ChangeZb, adding the new code in slot 1.
	 */
	public void ResetAcCode(String zbInfo, String newAcCode)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, zbInfo);
		param.setTdxParam(1, 3, newAcCode);
		OnCtrlNotify(9, param);
	}
	
	public void DelUserZb(String szAcCode)
	{
		if(szAcCode == null || szAcCode.length() < 1)
		{
			return;
		}
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szAcCode);

		OnCtrlNotify(7, param);
	}
	
	/**
	 * nLx 指标类型序号
	 * nDrawMode 
	 * 0. 附图As COLORLINE, 1. 附图As LINE, 2. 附图As BAR, 3. 附图As STICK, 4. 附图As VOLSTICK, 5. 附图As INVERSTICK
	 */
	public void GetZbLxByIndex(int nLx, int nDrawMode, String szBack)
	{
		tdxParam param = new tdxParam();
		// Numbers are sent as text with type 0, e.g. nLx 2 becomes "2"; the callback string uses
		// type 3 like the other requests.
		param.setTdxParam(0, 0, "" + nLx);
		param.setTdxParam(1, 0, "" + nDrawMode);
		param.setTdxParam(2, 3, szBack);
		OnCtrlNotify(1, param);	
	}
}
