/*
 * Wraps a native control around a tdxGridView. InitControl creates the grid from the native
 * control pointer. The other methods either send message ids down through OnCtrlNotify or delegate
 * to the grid, so GetAddView and ResetHqPos need InitControl to have run first.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxGridView;
import com.syvitix.AndroidCore.HandleMessage;

public class mobileZxg extends baseContrlView 
{
	private final static int  JAMSG_SETMAXSTATE = 1;
	private final static int  JAMSG_READDATA = 2;
    private tdxGridView mGridView = null;
	public mobileZxg(Context context) {
		super(context);
		mType = (16384+8+1);
		mszNativeCtrlClass = "UMobileHqZxg";
	}
	
    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr,  Handler ahandler, Context context, UIViewBase aViewBase){
    	int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
    	// Created after the base InitControl, so the grid gets the value of nNativeCtlPtr that
    	// call leaves set.
    	mGridView = new tdxGridView(context, super.nNativeCtlPtr);
    	mGridView.SetRelateNativePtr();
    	return nPtr;
    }

    public void SetHqMaxState(boolean bMaxState)
    {
    	// The state travels as text in param slot 0: true becomes "1" and false becomes "0".
    	int maxFlag = 0;
    	if(bMaxState)
    		maxFlag = 1;
    	
    	tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, String.valueOf(maxFlag));
		OnCtrlNotify(JAMSG_SETMAXSTATE, theParam);	
    }
    
    public void SetReadData(){
    	tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA, theParam);	
    }
    
    /**
     * 刷新
     */
    public void SetRefresh()
    {
    	tdxParam theParam = new tdxParam();
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARREFRESH, theParam);
    }

    public void SetSwtichPage(boolean bNext)
    {
    	tdxParam theParam = new tdxParam();
    	// True sends the next-page message and false the previous-page one, both with empty
    	// params.
    	if(bNext)
    	{
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARNEXT, theParam);
    	}
    	else
    	{
			OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_PMMENUBARPREV, theParam);
    	}
    }
    
	    
	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}
	
	/**
	 * 重置显示位置
	 */
	public void ResetHqPos()
	{
		// mGridView is null until InitControl runs, so this and GetAddView depend on it having
		// run.
		mGridView.GridResetPos();
	}

   
}
