/*
 * Draws a plain colored strip used as a divider, sized and colored from configuration domains that
 * default to HqInterval. The constructor loads values from the default domains, and SetTdxItemInfo
 * may switch the color and size domains from the item and then reload. InitControl builds the
 * strip once from whatever values are loaded at that point, so domain changes made after it do not
 * reach the view.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;

public class UIHqIntervalBarV3 extends tdxHqContrlView
{
	private LinearLayout mLayout;

	private int mHeight = 1;
	//左右间距值
	private int mEdgeLR = 10;  
	//背景颜色
	private int mBackColor;
	//其它
	private String szColorDomain = "HqInterval";
	private String szSizeDomain = "HqInterval";
	private tdxItemInfo mTdxItemInfo = null;
	public UIHqIntervalBarV3(Context context) 
	{
		super(context);
		LoadInitData();
	}
	private void LoadInitData()
	{
		mEdgeLR = GetEdge("EdgeLeft", 10);
		mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(szColorDomain,"BackColor");
		// Height is the raw configured value and is not passed through GetValueByVRate as the edge
		// is; anything below 1, including an unset value, becomes 1 pixel.
		mHeight = (int) tdxSizeSetV2.getInstance().GetTdxEdge(szSizeDomain,"Height");
		if( mHeight < 1)
			mHeight = 1;
	}
	private int GetEdge(String szKey, int nDv)
    {
   	 	int nEdge = 0;
   	
   	 	if( szKey == null )
   	 		nEdge = tdxAppFuncs.getInstance().GetValueByVRate(nDv);
   	 	else
   	 	{
	   	 	// A configured value below 1 falls back to nDv, so an unset EdgeLeft gives
	   	 	// GetValueByVRate(10). That single value serves as both the left and the right margin.
	   	 	nEdge = (int) tdxSizeSetV2.getInstance().GetTdxEdge(szSizeDomain,szKey);
	   		
	   	 	//-----------------------------------------------
	   	 	//若不设定,取默认值
	   	 	if( nEdge < 1 )
	   	 		nEdge = tdxAppFuncs.getInstance().GetValueByVRate(nDv);
	   	 	else
	   	 		nEdge = tdxAppFuncs.getInstance().GetValueByVRate(nEdge); 		
   	 	}
    	//-----------------------------------------------
   	 	return nEdge;
    }
	@Override
	public void SetTdxItemInfo(tdxItemInfo tdxItem)
	{
		// A null item is stored but leaves the domains and loaded values as they were, and an
		// empty domain name keeps the current domain.
		mTdxItemInfo = tdxItem;
		if( mTdxItemInfo != null )
		{
			if( !TextUtils.isEmpty(mTdxItemInfo.mColorDomain) )
    			szColorDomain = mTdxItemInfo.mColorDomain;
    		
    		if( !TextUtils.isEmpty(mTdxItemInfo.mSizeDomain) )
    			szSizeDomain = mTdxItemInfo.mSizeDomain;
    		
    		LoadInitData();
		}
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeViewPtr, Handler handler,
			Context context, UIViewBase aViewBase) 
	{
		super.InitControl(nCtrlID, aNativeViewPtr, handler, context, aViewBase);
		InitView(handler,context);
		return 0;
	}
	
	private View InitView(Handler handler, Context context) 
	{
		mHandler = handler;
		mLayout = new LinearLayout(context);		
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mHeight);
		LP_view.setMargins(mEdgeLR, 0, mEdgeLR, 0);
		// Set on the strip itself, so its height and side margins travel with it to whatever
		// parent adds GetAddView.
		mLayout.setLayoutParams(LP_view);
		mLayout.setBackgroundColor(mBackColor);
		 
		return mLayout ;
	}
	
	
	@Override
	public View GetAddView()
	{
		return mLayout;			
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pmData, long aNativeCtrlPtr)
	{
		return super.onNotify(nMsgID, pmData, aNativeCtrlPtr);
	}

}
