/*
 * Shows a bottom-anchored, full-width selection dialog for a trade entry screen and feeds the
 * chosen code back through SetCodeInfo. ShowViewDialog builds the Dialog once, with a buy view
 * (nType 0) or a sell view (any other nType), then reuses it on later calls. The buy view is a
 * search view and the sell view is a sell-list view. Each is created once and cached. Its listener
 * applies this screen's mb…Flag fields to accept or reject a code, then dismisses the dialog.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.tdxUtil.tdxStaticFuns;

/************************************************************************/
/* 交易/委托界面 公共 买入/卖出代码选择对话框                              */
/************************************************************************/
public class V2JyWtBaseViewGg extends V2JyWtBaseView2
{
	public   V2JyWtBaseViewGg(Context context)
	{
		super(context);
	}
	
	/**
	 * Created lazily by the first ShowViewDialog call and never reset here, so its content is
	 * fixed by the first call's nType and flag.
	 */
	protected Dialog mDialog = null;//对话框
	
	@Override
	public void ShowViewDialog(int nType) 
	{
		ShowViewDialog(nType,"");
	}
	
	@Override
	public void ShowViewDialog(int nType,String szQzQrFlag)
	{
		// Hides the on-screen key board first so it does not sit over the dialog that is about to
		// appear.
		if(tdxAppFuncs.getInstance().GetTdxKeyBoard() != null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
		{
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		}
		
		if(mDialog==null)
		{
			
			mDialog = new Dialog(mContext,tdxResourceUtil.getStyleId(mContext, "dialog"));
			if(nType==0)
				mDialog.setContentView(InitBuyDialogView(szQzQrFlag));
			else
				mDialog.setContentView(InitSellDialogView(szQzQrFlag));
			mDialog.setCanceledOnTouchOutside(true);// 点击窗口外关闭
			// The cancel listener does nothing, so tapping outside only closes the dialog.
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			
			
			Window dialogWindow = mDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.width = tdxAppFuncs.getInstance().GetWidth(); // 宽度
			// Full screen height is used only when mTheLayout exists; otherwise the window keeps
			// the height the style gives it.
			if(mTheLayout!=null)
				lp.height = tdxAppFuncs.getInstance().GetHeight(); // 高度
			lp.alpha = 1f; // 透明度
			dialogWindow.setAttributes(lp);
		}
		else
		{
			// On a reused dialog, a sell request refreshes the sell list through tdxReActivity
			// instead of rebuilding it.
			if(nType!=0) 
			{
				if(mJyMcCxViewBase!=null)
				{
					mJyMcCxViewBase.tdxReActivity();
				}	
			}
			
			
		}
		// show() runs before the reset below so that the search view's key board opens on a
		// visible dialog.
		mDialog.show();
		

		//判断是否是港股交易View
		if(this instanceof V2JyGgWtView2)
		{
			// Every branch of this chain does the same thing: for a buy request, clear the search
			// history state and raise its edit key board.
			if(nType==0)
			{
				if(null!=mJyMrCxViewBase) 
				{
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(this instanceof V2JwBgAndHgtWtView)
		{
			if(nType==0)
			{
				if(null!=mJyMrCxViewBase) 
				{
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else if(this instanceof V2JyMgWtView2)
		{
			if(nType==0)
			{
				if(null!=mJyMrCxViewBase) 
				{
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
		else
		{
			if(nType==0)
			{
				if(null!=mJyMrCxViewBase) 
				{
					mJyMrCxViewBase.ResetLscxInfo();
					mJyMrCxViewBase.ShowEditKeyBoard();
				}
			}
		}
	}
	
	@Override
	protected View InitBuyDialogView(String szViewFalg)
	{
		// The search view is built only once; later calls keep the first RZRQFLAG value and only
		// replace the listener.
		if(null==aJyShzqMrCxShowView)
		{
			Bundle data = new Bundle();
			data.putString("RZRQFLAG", szViewFalg);
			
			UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG, null);
			mJyMrCxViewBase = (JySearchGgBaseView)aJyMrCxView;
			mJyMrCxViewBase.setBundleData(data);
			aJyMrCxView.SetViewActiveListenerFlag(1);
			aJyMrCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG;
			aJyShzqMrCxShowView = aJyMrCxView.InitView(mHandler, mContext);
		}
		
			
			
		mJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
			
			//委托子界面给默认设置选中代码后，点击确定按钮更新界面代码
			@Override
			public boolean onSelGg(int nSetCode, String szCode, String szName)
			{
				//交易模块的 同一个对话框下 只能买/卖对应品种
				if(mbV2JyMgWtView2Flag|| mbV2JyTgWtView2Flag)
				{
					// Screens with the Mg or Tg flag take any selected code as is, with no index
					// or length check.
					SetCodeInfo(szCode,-1,nSetCode);
				}
				else
				{
					// Index codes are rejected only when a market code is given (nSetCode >= 0);
					// returning false leaves the dialog open.
					if(nSetCode>=0)
					{
						if(tdxStaticFuns.IsZs(szCode, nSetCode))
						{
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
							return false;
						}	
					}
					
					// Six-character codes are refused on the Gg screen and five-character ones on
					// the JwBgAndHgt screen, and the search is reset. Other lengths set nothing
					// but still close the dialog.
					if(null!=szCode&&szCode.length()==6)
					{
						if(mbV2JyGgWtView2Flag)
						{
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误(此业务针对港股交易)"));
							mJyMrCxViewBase.ResetLscxInfo();
							return false;
						}
						else if(mbV2JwBgAndHgtWtViewFlag)
						{
							SetCodeInfo(szCode,-1,nSetCode);
						}
						else
						{
							SetCodeInfo(szCode,-1,nSetCode);
						}
					}
					else if(null!=szCode&&szCode.length()==5)
					{
						if(mbV2JwBgAndHgtWtViewFlag)
						{
							ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误"));
							mJyMrCxViewBase.ResetLscxInfo();
							return false;
						}
						else
						{
							SetCodeInfo(szCode,-1,nSetCode);
						}
					}
				}
				if(null!=mDialog)
					mDialog.dismiss();

				return true;
			}
			//委托子界面的默认股票选择dialog中 选择返回按钮
			@Override
			public boolean onBackBtn()
			{
				if(null!=mDialog)
					mDialog.dismiss();
				
				// Returns false after dismissing, whereas a successful selection returns true.
				return false;
			}
		});
		
		return aJyShzqMrCxShowView;
	}
	
	@Override
	protected View InitSellDialogView(String szQzQrFlag)
	{
		// Created once, like the buy view; the "xyqzqrtype" value from the first call is kept.
		if(null==aJyShzqMcCxShowView)
		{
			UIViewBase aJyMcCxView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX, null);
			mJyMcCxViewBase = (V2JyMcCxView)aJyMcCxView;
			aJyMcCxView.SetViewActiveListenerFlag(1);

			Bundle data = new Bundle();
			data.putString("xyqzqrtype", szQzQrFlag);
			aJyMcCxView.setBundleData(data);
			
			aJyMcCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX;
			
			
			aJyShzqMcCxShowView = aJyMcCxView.InitView(mHandler, mContext);
		}
		
		
		mJyMcCxViewBase.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
			@Override
			public void onSetCode(String szCode,boolean bRqMc,String szGdInfo)
			{
				// The holder info is stored before any length check, so it is kept even when no
				// code is set.
				mCurDMGdInfo = szGdInfo;
				//交易模块的 同一个对话框下 只能买/卖对应品种
				if(mbV2JyMgWtView2Flag|| mbV2JyTgWtView2Flag)
				{
					// Mg/Tg screens pass 1 as the second argument; other screens pass -1 and
					// accept only five- or six-character codes.
					SetCodeInfo(szCode,1,-1);
				}
				else
				{
					if(null!=szCode&&szCode.length()==6)
					{
						SetCodeInfo(szCode,-1,-1);	
					}
					else if(null!=szCode&&szCode.length()==5)
					{	
						SetCodeInfo(szCode,-1,-1);
					}
				}
				
				
				if(null!=mDialog)
					mDialog.dismiss();
			}
			
			// The Ghgt callback has an empty body, so those selections neither set a code nor
			// close the dialog.
			@Override
			public void onGhgtSetCode(String szCode,int bZhlb,String szGdInfo)
			{
				
			}
		});
		
		return aJyShzqMcCxShowView;
	}
	
}
