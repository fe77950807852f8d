/*
 * Maps a configured item's run tag to a quote control view type and builds that control inside an
 * owner view. The tag-to-type table is static and shared by every instance. The constructor fills
 * it once with six built-in tags, and AddMapSubCtrl can extend it afterwards. InitView then looks
 * up the item's tag, creates and initialises the matching control, and returns the view to insert,
 * or null.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.HashMap;

public class tdxHqSubCtrl
{
	//定义父窗口上下文
	private Context mContext;
	
	private tdxItemInfo	mItemInfo = null;
	
	private UIViewBase mOwnerView = null;
	
	/**
	 * Shared across all instances and null until RegisterMapSubCtrl first runs, so lookups and
	 * additions made before any instance is constructed do nothing.
	 */
	private static HashMap<String,Integer> mMapSubCtrl;
	
	public tdxHqSubCtrl(Context context,tdxItemInfo theItem,UIViewBase theOwnerView)
	{
		mContext = context;
		
		mItemInfo = theItem;
		
		mOwnerView = theOwnerView;
		
		this.RegisterMapSubCtrl();
	}
	
	public static void RegisterMapSubCtrl()
	{
		if( mMapSubCtrl == null ){
			mMapSubCtrl = new HashMap<String, Integer>();
   		   
			mMapSubCtrl.put("ZDJSBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZDJSBAR);
			mMapSubCtrl.put("DPYDBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDPYDBAR);
			mMapSubCtrl.put("HYZLJLR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZLJLRBAR);
			mMapSubCtrl.put("ZLJKBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQZLJKBAR);
			mMapSubCtrl.put("HKHQDESBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HKHQDESBAR);
			mMapSubCtrl.put("INTERVALBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_INTERVALBAR);
		}
		
	}
	
	/**
	 * Ignored while the table does not exist or the tag is empty. Once the table holds 100
	 * entries, every further put is skipped, even one that would only replace an existing tag.
	 */
	public static void AddMapSubCtrl(String runTag,int UIViewID)
	{
		if( mMapSubCtrl != null )
		{
			if( !TextUtils.isEmpty(runTag) && mMapSubCtrl.size() < 100 ){
				mMapSubCtrl.put(runTag,UIViewID);  
			}
		}
	}
	     
	public View InitView()
	{
		View rlt = null;
		
		if( mItemInfo != null && mMapSubCtrl != null )
		{
			if( mItemInfo.mstrRunTag != null )
			{
				Integer nViewType = mMapSubCtrl.get(mItemInfo.mstrRunTag);
				if( nViewType != null )
				{
					tdxHqContrlView cv = UIViewManage.CreateHqContrlView(mContext,nViewType, null);
					if( cv != null )
					{
						// The owner view must be non-null once a control has been created, because
						// its native pointer ties the new control to the owner.
						long nNativeViewPtr = mOwnerView.GetNativeViewPtr();
						
						cv.SetTdxItemInfo(mItemInfo);
						cv.InitControl(0,nNativeViewPtr,tdxAppFuncs.getInstance().GetHandler(),mContext,mOwnerView);
						
						// Null is returned for a null item, a null or unmapped tag, or when the
						// factory returns no control.
						rlt = cv.GetAddView();
					}
				}
				
			}
		}
		
		return rlt;
	}

	
}
