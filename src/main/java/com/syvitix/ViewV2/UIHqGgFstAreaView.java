/*
 * Presents one of two intraday area views behind a single control, building either the Level2 or
 * the V2 variant in the constructor from a boolean flag and leaving the other field null. Most
 * methods check the flag, null-check the chosen inner view and pass their arguments through
 * unchanged; GetBSUpdate, SetHeight and SetShowStyle act only for Level2. The two listener setters
 * store the caller's listener in a field, then install on the inner view an adapter that reads
 * that field when an event fires. The notify listener can therefore be reached two ways: through
 * the inner view's adapter and through this wrapper's own onNotify.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class UIHqGgFstAreaView extends baseContrlView
{
	/**
	 * Assigned only in the constructor. Every forwarding method branches on it, so it must agree
	 * with which of the two fields below is non-null.
	 */
	private boolean      mbLevel2Style = false;
	/**
	 * Non-null only when the flag is false.
	 */
	private UIFstAreaViewV2 mHqfstArea = null;
	/**
	 * Non-null only when the flag is true.
	 */
	private UIFstAreaViewLevel2 mHqfstAreaLevel2 = null;
	
	/**
	 * Read by the adapters at click time, not when they are installed.
	 */
	private OnPriceListener mOnPriceListener = null;
	/**
	 * Read both by onNotify here and by the adapter given to the inner view, so one listener
	 * serves both paths.
	 */
	private OnNotifyListener mOnNotifyListener = null;
	
	/**
	 * Only the context goes to the base class; every other argument except the flag passes
	 * unchanged to the chosen inner view.
	 */
	public UIHqGgFstAreaView(int nCtrlID,long aNativeParentViewPtr,Handler ahandler, Context context,
			UIViewBase aViewBase,Bundle data, boolean bL2Style)
    {
        super(context);
        mbLevel2Style = bL2Style;
        
        if(mbLevel2Style)
        {
        	mHqfstAreaLevel2 = new UIFstAreaViewLevel2(nCtrlID, aNativeParentViewPtr, ahandler, context, 
    				 aViewBase, data);
        }
        else
        {
        	mHqfstArea =new  UIFstAreaViewV2(nCtrlID, aNativeParentViewPtr, ahandler, context, 
                    aViewBase, data);
        }
    }
	
	@Override
	public View GetAddView()
	{
		// Unlike the other methods, there is no null check here: it depends on the constructor
		// having built the inner view that matches the flag. It returns that inner view's view
		// rather than one of its own.
		return (mbLevel2Style ? mHqfstAreaLevel2.GetAddView() : mHqfstArea.GetAddView());
	}
	
	public void GetZSTUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.GetZSTUpdate();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.GetZSTUpdate();
			}
		}
	}   
	
	public void GetTickUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.GetTickUpdate();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.GetTickUpdate();
			}
		}
	}
	
	/**
	 * Level2 only; with the flag false this does nothing.
	 */
	public void GetBSUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.GetBSUpdate();
			}
		}

	}
	
	public void GetXxpkUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.GetXxpkUpdate();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.GetXxpkUpdate();
			}
		}
	}
	
	public void SetHQDataMaintainFlag()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.SetHQDataMaintainFlag();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.SetHQDataMaintainFlag();
			}
		}
	}
     
	@Override
	public void invalidateEx(int nIntervarl)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.invalidateEx(nIntervarl);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.invalidateEx(nIntervarl);
			}
		}	
	}
	
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{

		// Returned when the inner view matching the flag is null; otherwise the inner view's value
		// passes through.
		int nRet = -1;
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				nRet = mHqfstAreaLevel2.OnCtrlNotify(nMsgId, param);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				nRet = mHqfstArea.OnCtrlNotify(nMsgId, param);
			}
		}	
		return nRet;
	}
	
	@Override
	public void RefreshCtrl()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.RefreshCtrl();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.RefreshCtrl();
			}
		}
	}
	
	@Override
	public void ResetRefreshTimer()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.ResetRefreshTimer();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.ResetRefreshTimer();
			}
		}
	}
	
	public void SetZqInfo(int setcode, String code, String name)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.SetZqInfo(setcode, code, name);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.SetZqInfo(setcode, code, name);
			}
		}
	}
	
	public void HideRightView(boolean bHide)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.HideRightView(bHide);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.HideRightView(bHide);
			}
		}
	}
	
	/**
	 * Hands the notification to the listener if one is set, then returns 1 whether or not it did.
	 * Neither inner view is told.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr)
	{
		if(mOnNotifyListener!=null)
		{
			mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);
		}
		
		return 1;	
	}
	
	public void onHqRefresh()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.onHqRefresh();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.onHqRefresh();
			}
		}
	}
	
	public void XzZbClick(final int nZbAssit,final String szAcCode)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.XzZbClick(nZbAssit, szAcCode);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.XzZbClick(nZbAssit, szAcCode);
			}
		}
	}
	
	public void CheckDjZq()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.CheckDjZq();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.CheckDjZq();
			}
		}
	}
	
	public void CheckUserSet()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.CheckUserSet();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.CheckUserSet();
			}
		}
	}
	
	public void CheckUserSetByKey(final String szKey,final String szValue)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.CheckUserSetByKey(szKey,szValue);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.CheckUserSetByKey(szKey,szValue);
			}
		}
	}
	
	public void SetJyCccbx(final String szCbxInfo)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.SetJyCccbx(szCbxInfo);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.SetJyCccbx(szCbxInfo);
			}
		}
	}
	
	public void SetJyBSTData(final String szBSTData)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.SetJyBSTData(szBSTData);
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.SetJyBSTData(szBSTData);
			}
		}
	}

	
	public void FixZbDifference()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2!=null)
			{
				mHqfstAreaLevel2.FixZbDifference();
			}
		}
		else
		{
			if(mHqfstArea!=null)
			{
				mHqfstArea.FixZbDifference();
			}
		}
	}
      
	public void SetCheckZb()
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.SetCheckZb();
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				mHqfstArea.SetCheckZb();
			}
		}
	}
	
	public void ReCalcZb(final int nAssit)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.ReCalcZb(nAssit);
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				mHqfstArea.ReCalcZb(nAssit);
			}
		}
	}
	
	public void SetXxpkShowOnlyOneFlag(final int nFlag)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.SetXxpkShowOnlyOneFlag(nFlag);
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				mHqfstArea.SetXxpkShowOnlyOneFlag(nFlag);
			}
		}
	}
	
	@Override
	public void SetSupNdkDoubleTouch(boolean bSet)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.SetSupNdkDoubleTouch(bSet);
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				mHqfstArea.SetSupNdkDoubleTouch(bSet);
			}
		}
	}
	
	/**
	 * Level2 only; for the V2 view both arguments are dropped.
	 */
	public void SetHeight(final boolean bViewHp,final int height)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.SetHeight(bViewHp, height);
			}
		}
	}
	
	/**
	 * Level2 only; the style value is ignored when the flag is false.
	 */
	public void SetShowStyle(int nStyle)
	{
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				mHqfstAreaLevel2.SetShowStyle(nStyle);
			}
		}
	}
	
	/**
	 * Same shape as the inner views' price listeners, so the adapters pass both strings straight
	 * through.
	 */
	public interface OnPriceListener
	{
		void OnPriceClick(String szPrice,String szZQDIR);
	}

	/**
	 * Mirrors the inner views' notify listeners, so the adapters can pass the message id, param
	 * and pointer through unchanged.
	 */
	public interface OnNotifyListener
	{
		void OnNotify(int nMsgID, tdxParam param,long nCtrlPtr);
	}
	
	/**
	 * Stores l, then gives whichever inner view exists an adapter that forwards to the stored
	 * field. For example, after setting A and then B, the field holds B, so clicks reach B.
	 * Passing null clears both the field and the inner view's listener. If the inner view is null,
	 * only the field changes.
	 */
	public void SetOnPriceListener(final OnPriceListener l) 
	{
		mOnPriceListener = l;
		
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				if(l == null)
				{
					mHqfstAreaLevel2.SetOnPriceListener(null); 
				}
				else
				{
					mHqfstAreaLevel2.SetOnPriceListener(new UIFstAreaViewLevel2.OnPriceListener()
					{
						public void OnPriceClick(String szPrice,String szZQDIR)
						{
							// Reads the field at call time rather than capturing l, so the most
							// recently set listener is the one called.
							if(mOnPriceListener != null)
							{
								mOnPriceListener.OnPriceClick(szPrice,szZQDIR);
							}
						}
					});
				}
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				if(l == null)
				{
					mHqfstArea.SetOnPriceListener(null); 
				}
				else
				{
					mHqfstArea.SetOnPriceListener(new UIFstAreaViewV2.OnPriceListener()
					{
						public void OnPriceClick(String szPrice,String szZQDIR)
						{
							if(mOnPriceListener != null)
							{
								mOnPriceListener.OnPriceClick(szPrice,szZQDIR);
							}
						}
					});
				}
			}
		}
	}
	
	/**
	 * Wired the same way as the price listener: field first, then an adapter on the inner view.
	 * onNotify reads the same field, so passing null silences both notification paths at once.
	 */
	public void SetOnNotifyListener(final OnNotifyListener l)
	{
		mOnNotifyListener = l;
		
		if(mbLevel2Style)
		{
			if(mHqfstAreaLevel2 != null)
			{
				if(l == null)
				{
					mHqfstAreaLevel2.SetOnNotifyListener(null); 
				}
				else
				{
					mHqfstAreaLevel2.SetOnNotifyListener(new UIFstAreaViewLevel2.OnNotifyListener()
					{
						@Override
						public void OnNotify(final int nMsgID, final tdxParam param,final long nCtrlPtr) 
						{
							// As with clicks, the field is read when the notification arrives, so
							// this always targets the latest listener set here.
							if(mOnNotifyListener != null)
							{
								mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);
							}
						}
					});
				}
			}
		}
		else
		{
			if(mHqfstArea != null)
			{
				if(l == null)
				{
					mHqfstArea.SetOnNotifyListener(null); 
				}
				else
				{
					mHqfstArea.SetOnNotifyListener(new UIFstAreaViewV2.OnNotifyListener()
					{
						@Override
						public void OnNotify(final int nMsgID, final tdxParam param,final long nCtrlPtr) 
						{
							if(mOnNotifyListener != null)
							{
								mOnNotifyListener.OnNotify(nMsgID, param, nCtrlPtr);
							}
						}
					});
				}
			}
		}
	}
}
