/*
 * Hosts a similar K-line chart page. InitView creates a mobileFxt control, sets it to the
 * similar-line style and gives it an empty stock. SendCallBackMsg routes "refreshview" messages to
 * InitZqInfo, which stores the code, name and domain and refreshes the chart, and
 * "SetXsFxtReserveNum" messages to the reserve and shape counts. A refresh message that arrives
 * before InitView only updates the fields.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.mobileFxt;

import org.json.JSONObject;

public class UIXsFxtItemV3 extends UIViewBase
{

	private  mobileFxt  mHqFxt               = null;
	private  LinearLayout mShowLayout        = null;

	//股票信息
	private String   mszCurCode  = "" ; 
	private String   mszCurName  = "" ; 
	private int   mCurSetCode    = 0 ;
	
	public UIXsFxtItemV3(Context context) 
	{
		super(context);
		// Sets the page title text and turns on the custom title before any view is built.
		mPhoneTobBarTxt = "相似K线";
		mbUseZdyTitle   = true; // 用自定义标题
		
		// The item info is looked up only when the frame config singleton exists.
		if(tdxFrameCfgV3.getInstance() != null)
        {
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMORE_WEBXSFXT");
        }
	}

	@Override
	public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
		
		mShowLayout = new LinearLayout(mContext);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		SetShowView(mShowLayout);
		
		mHqFxt = new  mobileFxt(mContext);
		// InitControl must come before the style calls that follow.
		mHqFxt.InitControl(1, nNativeViewPtr, mHandler, mContext,this);
		mHqFxt.SetToNoTapUI();
		mHqFxt.SetXsFxtStyle();
		// The chart starts with no stock until a "refreshview" message arrives.
		mHqFxt.SetHqCtrlStkInfoEx("", "",  0);
		mShowLayout.addView(mHqFxt);
		return mShowLayout;
	}
	
    @Override
    public int SendCallBackMsg(JSONObject a_jsCallBackMsg)
    {
        // Always returns 0 and ignores any other message type.
        if( a_jsCallBackMsg != null )
        {
        	String szMsgType = a_jsCallBackMsg.optString("MSGTYPE");
        	if( szMsgType != null )
        	{
        		if(TextUtils.equals(szMsgType, "refreshview"))
        		{
        			InitZqInfo(a_jsCallBackMsg.toString());
        		}
        		else if(TextUtils.equals(szMsgType, "SetXsFxtReserveNum"))
        		{
        			SetXsFxtReserveNum(a_jsCallBackMsg.toString());
        		}
        	}
        }
    	return 0;
    }
    
    private void InitZqInfo(String szZqInfo)
    {
    	if( szZqInfo != null )
    	{
        	try 
        	{
        		// A parse failure is swallowed, and the chart then refreshes with the previously
        		// stored code, name and domain.
        		JSONObject jsInfo = new JSONObject(szZqInfo);
        		this.mszCurCode = jsInfo.optString("zqdm", "");
            	this.mszCurName = jsInfo.optString("zqname", "");
            	this.mCurSetCode = jsInfo.optInt("domain", 0);
            	
    		} 
        	catch (Exception e) 
    		{
    		}
    	}
    	
    	if( mHqFxt != null )
    	{
    		mHqFxt.SetHqCtrlStkInfoEx(mszCurCode, mszCurName, mCurSetCode);
        	mHqFxt.CtrlRefresh();
    	}
    }
    
    public void  SetXsFxtReserveNum(String szInfo)
    {
    	if( szInfo != null )
    	{
        	try 
        	{
        		JSONObject jsInfo = new JSONObject(szInfo);
        		int nReservedNum = jsInfo.optInt("ReservedNum", 0);
        		// A missing key defaults to 0 reserved and 50 shape K-lines.
        		int nShapeKNum = jsInfo.optInt("ShapeNum", 50); // 形态的K线数量
        		
        		if( mHqFxt != null )
        		{
        			mHqFxt.SetXsFxtReserveNum(nReservedNum, nShapeKNum);
        		}
    		} 
        	catch (Exception e) 
    		{
    		}
    	}
    }
    
	/**
	 * Only delegates to the base class, as does tdxActivity below.
	 */
	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}
}
