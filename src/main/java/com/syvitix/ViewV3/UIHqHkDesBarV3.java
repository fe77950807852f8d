/*
 * Shows a one-line centered text bar whose colors, height and font come from the HKHQDESBAR
 * configuration domain. The constructor reads a login flag, colors and sizes, and InitControl then
 * calls InitView, which builds the bar and its TextView through CreateDesView. The text comes from
 * SetDesStr or from an item whose run tag is HKHQDESBAR. It is copied into the TextView only while
 * the view is built, so either setter must run before InitControl to take effect. If the login
 * flag was true at construction, the bar is hidden.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;

public class UIHqHkDesBarV3 extends tdxHqContrlView
{
	private LinearLayout mLayout;
	private TextView mTextDes;

	/**
	 * The default of 50 is replaced in the constructor by GetEdge, so InitView uses the configured
	 * or fallback value.
	 */
	private int mHeight = 50; 
	//内容区域字体信息
    private tdxSizeSetV2.tdxFontInfo mTxtFont;
	//背景颜色
	private int mBackColor;
	//分割线颜色
	private int mDivideColor;
	//字体颜色
	private int mTxtColor;
	//提示文本
	private String mszTsDes = "";
	/**
	 * Sampled once in the constructor and never re-read, so a later change of login state does not
	 * show or hide a bar that is already built.
	 */
	private boolean mLoginSSHK = false;
	public UIHqHkDesBarV3(Context context) 
	{
		super(context);
		mLoginSSHK = tdxAppFuncs.getInstance().IsSSGGLogin();
		InitColor();
		LoadXtFontAndEdgeSet();
	}
	
	private void InitColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet("HKHQDESBAR","BackColor");
		mDivideColor = tdxColorSetV2.getInstance().GetTdxColorSet("HKHQDESBAR","DivideColor");
		mTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet("HKHQDESBAR","TxtColor");
	}
	
    protected void LoadXtFontAndEdgeSet() 
    {
    	
    	mHeight = GetEdge("Height", 50);
    	mTxtFont  = tdxSizeSetV2.getInstance().GetTdxFontInfo("HKHQDESBAR","Font");

    }

	/**
	 * Reads szKey from HKHQDESBAR and passes it through GetValueByVRate; a value below 1 counts as
	 * unset and nDv is used instead, so a configured Height of 0 gives GetValueByVRate(50). A null
	 * key skips the lookup entirely.
	 */
	private int GetEdge(String szKey, int nDv)
    {
   	
		int nEdge = 0;
		
   	 	if( szKey == null )
   	 		nEdge = tdxAppFuncs.getInstance().GetValueByVRate(nDv);
   	 	else
   	 	{
	   	 	nEdge = (int) tdxSizeSetV2.getInstance().GetTdxEdge("HKHQDESBAR",szKey);
	   		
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
	
	public void SetDesStr(String szDes)
	{
		mszTsDes = ( szDes==null )?"":szDes;
	}
	@Override
	public void SetTdxItemInfo(tdxItemInfo tdxItem)
	{
		// Items with no run tag or another run tag leave the current text unchanged, while a
		// matching item with a null title sets it to empty.
		if( tdxItem==null || TextUtils.isEmpty(tdxItem.mstrRunTag) )
    		return;
    	
    	if( TextUtils.equals(tdxItem.mstrRunTag,"HKHQDESBAR") )
    	{
			mszTsDes = (tdxItem.mstrTitle==null)?"":tdxItem.mstrTitle;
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
	
	public View InitView(Handler handler, Context context) 
	{
		mHandler = handler;
		mLayout = new LinearLayout(context);		
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mHeight);
		LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0f), 0,
							tdxAppFuncs.getInstance().GetValueByVRate(0.0f), 0);
		mLayout.addView(CreateDesView(),LP_view);
		mLayout.setBackgroundColor(mBackColor);
		
		// GONE rather than INVISIBLE, so the hidden bar also takes no height in its parent.
		if( mLoginSSHK )
		{
			mLayout.setVisibility(View.GONE);
		}
		 
		return mLayout;
	}
	
	private View CreateDesView()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);
		mTextDes = new TextView(mContext);
		mTextDes.setTextColor(mTxtColor);
		 
		mTextDes.setText("");
		if( ! TextUtils.isEmpty(mszTsDes) )
		{
			mTextDes.setText(mszTsDes);
		}
		mTextDes.setGravity(Gravity.CENTER);
		mTextDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32.0f)));
		
		LinearLayout.LayoutParams lP_d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mTextDes,lP_d);
		return layout ;
	}
	
	@Override
	public View GetAddView()
	{
		// Null until InitControl has run InitView.
		return mLayout;			
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam pmData, long aNativeCtrlPtr)
	{
		return super.onNotify(nMsgID, pmData, aNativeCtrlPtr);
	}

}
