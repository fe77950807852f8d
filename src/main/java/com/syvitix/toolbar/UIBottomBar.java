/*
 * Base bottom toolbar that declares the numeric ids for bottom bar buttons and a set of button
 * hooks. The hook bodies here are empty, so on a plain UIBottomBar they do nothing. InitView only
 * runs the base setup and stores the handler before returning null. ResetView repaints mViewGroup
 * with the configured bottom bar back color when that group exists.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class UIBottomBar extends UIViewBase{

	public UIBottomBar(Context context)
	{
		super(context);
	}
	public static final int BOTTOMBAR_SY = 0x01; // 首页

	public static final int BOTTOMBAR_ZC = 0x02;

	public static final int BOTTOMBAR_ZZ = 0x03;

	public static final int BOTTOMBAR_CX = 0x04;

	public static final int BOTTOMBAR_JF = 0x05;
	
	public static final int BOTTOMBAR_ZXG = 0x06; //自选股
	
	public static final int BOTTOMBAR_PH = 0x07; //排行
	
	/**
	 * Same value as BOTTOMBAR_PH, and BOTTOMBAR_ZSLAYOUT equals BOTTOMBAR_JY, so code comparing
	 * ids cannot tell these pairs apart.
	 */
	public static final int BOTTOMBAR_BTNLAYOUT = 0x07;
	
	public static final int BOTTOMBAR_JY = 0x08; //交易
	
	public static final int BOTTOMBAR_ZSLAYOUT = 0x08;
	
	public static final int BOTTOMBAR_ZX = 0x09; //资讯
	
	public static final int BOTTOMBAR_XT = 0x0A;
	
	public static final int BOTTOMBAR_MORE = 0x0B; //更多
	
	public static final int BOTTOMBAR_CFJH = 0x0C;
	
	public static final int BOTTOMBAR_NW = 0x0D;
	
	public static final int BOTTOMBAR_BK = 0x0E;
	
	/**
	 * Returned by GetBarClassName; it is protected and non-final, so a subclass may assign its own
	 * name.
	 */
	protected String mClassName = "com.syvitix.toolbar.UIBottomBar";
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		mHandler=ahandler;
		// A plain UIBottomBar therefore builds no view of its own.
		return null;
	}
	
	//取得工具条的类名
	public String GetBarClassName()
	{
		return mClassName;
	}
	
	public void ResetView()
	{
		if (mViewGroup!=null)
		{
			// The color is fetched from tdxColorSetV2 on each call rather than being cached in
			// this class.
			mViewGroup.setBackgroundColor(tdxColorSetV2.getInstance().GetBottomBarColor("BtnbackColor"));
			mViewGroup.invalidate();
		}
	}

	// 按钮点击后的相应的对外接口
	protected void OnClickImageBtn(View v) {
	};

    public void OnClickBtn(String szID)
    {

    }
	public void onClickImgBtn(String szPageId,boolean bForce)
	{

	}
	
	public void onClickImgBtn(String szID, Bundle theDefaultData,boolean bForceDrag)
	{		
		
	}
    // 设置工具条指定按钮的默认选中状态
	public void SetFoucsBtn(int nViewType) {

	}

	public void SoftClickBtn(int nId)
	{

	}

	public void SoftClickBtnByFuncURI( String szFuncURI)
	{

	}

	public void SetZsInfo(String szZsInfo,int nNum)
	{

	}

	public void SetTipsCount(String szFuncURI, int nCount)
	{

	}

	public void  UnSetBtnFoucs()
	{

	}

	public void SetLastFoucsBtnSel()
	{

	}
    

	
	
}
