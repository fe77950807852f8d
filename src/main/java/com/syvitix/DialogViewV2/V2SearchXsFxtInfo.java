/*
 * Wraps the native shape-info control "UMobileXsKxInfoV2". It sends shape requests down with
 * message 1 and hands shape data that comes back with message 2 to the owning V2SearchXsFxtDialog.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class V2SearchXsFxtInfo extends baseContrlView
{
	private UIViewBase mOwnerView;
	
	private static final int JAMSG_GETSHAPE = 1;	// 请求形态
	private static final int JAMSG_SETSHAPE = 2;	// 设置形态
	
	public static final int ID_XSGG = 0;			//显示后挂
	public static final int ID_XTXG = 1;			//相同形态
	
	public V2SearchXsFxtInfo(Context context)
	{
		super(context);
		mszNativeCtrlClass = "UMobileXsKxInfoV2";
		mContext = context;
	}
	
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,Handler ahandler, Context context, UIViewBase aViewBase) 
	{
		// The owner view is kept so that replies from the native control can be forwarded to it.
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mOwnerView = aViewBase;
		return 0;
	}	
	
	public void SetZqInfo(String szCode,String szZqmc,int nSetcode)
	{
		SetHqCtrlStkInfoEx(szCode, szZqmc, nSetcode);
	}
	
	//请求显示形态-------------------------------------------------
	
	//显示形态
	public void ReqXsFxtInfo(tdxParam param)
	{
		if(param != null) {
			// Message 1 matches JAMSG_GETSHAPE, and a null param sends nothing.
			OnCtrlNotify(1, param);	
		}
	}
	
	
	
	public int onNotify(int nMsgID,tdxParam aParam,int nCtrlPtr)
	{
		//形态
		switch (nMsgID) 
		{
		case JAMSG_SETSHAPE:	
		{
			// Shape data is delivered only when the owner is a V2SearchXsFxtDialog; any other
			// message, or any other owner, is ignored.
			if(mOwnerView != null && mOwnerView instanceof V2SearchXsFxtDialog)
			{	
				((V2SearchXsFxtDialog)mOwnerView).SetShapeData(aParam);
			}
		}
		break;
		
		default:
			break;		
		}

		return 0;
	}
	
}
