/*
 * Hosts a tdxMenuPage inside a full-size LinearLayout and relays menu events between it and the
 * base view's notification path. Clicks reported as TDXMSG_CLICKJYMENUITEM are raised again as
 * JAMSG_CLICKMENUITEM with the same param, and JAMSG_SETMENUACTION opens the main view whose id
 * matches a menu name.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxMenuPage;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;

public class UISyMenuView extends UIViewBase{
	private static final int JAMSG_SETSYMENUINFO					=1;
	private static final int JAMSG_CLICKMENUITEM					=2;
	private static final int JAMSG_SETMENUACTION					=3;
	public UISyMenuView(Context view) 
	{
		super(view);
		mNativeClass="CUISyMenuView";
		mMenuPage = new tdxMenuPage(view, this);
	}
	
	/**
	 * This initializer runs after super(view) returns but before the constructor body, so the page
	 * created there is not reset to null.
	 */
	private tdxMenuPage mMenuPage = null;

	@Override
	public View InitView(Handler ahandler,Context acontext)
	{
		super.InitView(ahandler, acontext);
		LinearLayout Layout = new LinearLayout(acontext);
		this.SetShowView(Layout);
		
		// Raised once the empty container is the show view, before the page view is added to it.
		OnViewNotify(JAMSG_SETSYMENUINFO, null);
		
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout.addView(mMenuPage.GetPageView(),LP);
	  															
		return Layout;
	}
	@Override
	public int onNotify(int nMsgID,final tdxParam param,long nCtrlPtr)
	{
		switch(nMsgID)
		{
			case HandleMessage.TDXMSG_CLICKJYMENUITEM:
			{
				OnViewNotify(JAMSG_CLICKMENUITEM, param);				
			}
			break;
				
			case JAMSG_SETMENUACTION://设置菜单
			{
				// Needs exactly two params with the second of type 3; a name that GetMenuIdByName
				// cannot resolve gives null, and nothing opens.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
				{
					String szAction = param.getParamByNo(1);
					Integer nId = tdxStaticFuns.GetMenuIdByName(szAction);
					if(nId != null)
					{
						tdxAppFuncs.getInstance().OpenMainView(nId, 0x04, null);
					}
				}
			}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}	
}
