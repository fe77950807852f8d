/*
 * Presents one of two intraday area views behind a single control. The constructor builds either
 * the Level2 or the V2 variant from a boolean flag and leaves the other field null. Most methods
 * check the flag, null-check the chosen inner view and pass their arguments through unchanged.
 * Some act only for Level2 and do nothing otherwise.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class UIHqGgDrFstAreaView extends baseContrlView
{
	/**
	 * Assigned only in the constructor. Every method branches on it, so it must agree with which
	 * of the two fields below is non-null.
	 */
	private boolean      mbLevel2Style = false;
	/**
	 * Non-null only when the flag is false.
	 */
	private UIDrFstAreaViewV2 mHqDrfstArea = null;
	/**
	 * Non-null only when the flag is true.
	 */
	private UIDrFstAreaViewLevel2 mHqDrfstAreaLevel2 = null;
	
	/**
	 * Kept here instead of going straight to the inner view, because the adapter made in
	 * SetOnPriceListener reads this field at click time.
	 */
	private OnPriceListener mOnPriceListener = null;
	
	/**
	 * Only the context goes to the base class; every other argument except the flag goes unchanged
	 * to the chosen inner view.
	 */
	public UIHqGgDrFstAreaView(int nCtrlID,long aNativeParentViewPtr,Handler ahandler, Context context,
			UIViewBase aViewBase,Bundle data, boolean bL2Style)
    {
        super(context);
        mbLevel2Style = bL2Style;
        
        if(mbLevel2Style)
        {
        	mHqDrfstAreaLevel2 = new UIDrFstAreaViewLevel2(nCtrlID, aNativeParentViewPtr, ahandler, context, 
    				 aViewBase, data);
        }
        else
        {
        	mHqDrfstArea =new  UIDrFstAreaViewV2(nCtrlID, aNativeParentViewPtr, ahandler, context, 
                    aViewBase, data); 
        }
    }
	
	@Override
	public View GetAddView()
	{
		// Unlike the other methods, there is no null check here, so it depends on the constructor
		// having built the view that matches the flag. It returns that inner view's view rather
		// than one of its own.
		return (mbLevel2Style ? mHqDrfstAreaLevel2.GetAddView() : mHqDrfstArea.GetAddView());
	}
	
	/**
	 * Level2 only; with the flag false the style value is dropped.
	 */
	public void SetShowStyle(int nL2FxStyle)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.SetShowStyle(nL2FxStyle);
			}
		} 
	}
	
	public void FixDayNum()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.FixDayNum();
			}

		}
		else
		{
			if(mHqDrfstArea != null)
			{
				mHqDrfstArea.FixDayNum();
			}

		}
	}
	
	public void FixZbDifference()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.FixZbDifference();
			}
		}
		else
		{
			if(mHqDrfstArea != null)
			{
				mHqDrfstArea.FixZbDifference();
			}
		}
	}
	
	public void CheckUserSet()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.CheckUserSet();
			}
		}
		else
		{
			if(mHqDrfstArea != null)
			{
				mHqDrfstArea.CheckUserSet();
			}
		}
	}
	
	public void SetCheckZb()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.SetCheckZb();
			}
		}
		else
		{
			if(mHqDrfstArea != null)
			{
				mHqDrfstArea.SetCheckZb();
			}
		}
	}
	
	public void ReCalcZb(final int nAssit)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				mHqDrfstAreaLevel2.ReCalcZb(nAssit);
			}
		}
		else
		{
			if(mHqDrfstArea != null)
			{
				mHqDrfstArea.ReCalcZb(nAssit);
			}
		}
	}
	
	public void SetZbAcCode(final int nZbAssit,final String szAcCode)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.SetZbAcCode(nZbAssit,szAcCode);
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				mHqDrfstArea.SetZbAcCode(nZbAssit,szAcCode);
			}
		}
	}
     
	@Override
	public void invalidateEx(int nIntervarl)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.invalidateEx(nIntervarl);
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				mHqDrfstArea.invalidateEx(nIntervarl);
			}
		}	
	}
	
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{

		// Stays -1 when the inner view matching the flag is null; otherwise the inner view's
		// result passes through as is.
		int nRet = -1;
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				nRet = mHqDrfstAreaLevel2.OnCtrlNotify(nMsgId, param);
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				nRet = mHqDrfstArea.OnCtrlNotify(nMsgId, param);
			}
		}	
		return nRet;
	}
	
	@Override
	public void RefreshCtrl()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.RefreshCtrl();
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				mHqDrfstArea.RefreshCtrl();
			}
		}
	}
	
	/**
	 * Only the Level2 view's timer is reset; with the flag false this does nothing.
	 */
	@Override
	public void ResetRefreshTimer()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.ResetRefreshTimer();
			}
		}

	}
	
	public void SetZqInfo(int setcode, String code, String name)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.SetZqInfo(setcode, code, name);
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				mHqDrfstArea.SetZqInfo(setcode, code, name);
			}
		}
	}
	
	/**
	 * Ignores its arguments and always returns 1, and neither inner view receives these
	 * notifications.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr)
	{
		return 1;	
	}	
	
	@Override
	public void SetSupNdkDoubleTouch(boolean bSet)
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.SetSupNdkDoubleTouch(bSet);
			}
		}
		else
		{
			if(mHqDrfstArea!=null)
			{
				mHqDrfstArea.SetSupNdkDoubleTouch(bSet);
			}
		}		
	}
	
	public void onHqRefresh()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.onHqRefresh();
			}
		}
	}
	
	public void GetTickUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.GetTickUpdate();
			}
		}

	}
	
	public void GetXxpkUpdate()
	{
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.GetXxpkUpdate();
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
			if(mHqDrfstAreaLevel2!=null)
			{
				mHqDrfstAreaLevel2.SetHeight(bViewHp,height);
			}
		}
	}
	
	
	public interface OnPriceListener
	{
		void OnPriceClick(String szPrice,String szZQDIR);
	}
	
	/**
	 * Stores l, then gives the Level2 view an adapter that forwards both strings to whatever the
	 * field holds when a click arrives. For example, after setting A and then B, clicks reach B.
	 * Passing null clears both the field and the inner listener. With the flag false, only the
	 * field changes and no inner view is wired to it.
	 */
	public void SetOnPriceListener(final OnPriceListener l) 
	{
		mOnPriceListener = l;
		
		if(mbLevel2Style)
		{
			if(mHqDrfstAreaLevel2 != null)
			{
				if(l == null)
				{
					mHqDrfstAreaLevel2.SetOnPriceListener(null); 
				}
				else
				{
					mHqDrfstAreaLevel2.SetOnPriceListener(new UIDrFstAreaViewLevel2.OnPriceListener()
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
}
