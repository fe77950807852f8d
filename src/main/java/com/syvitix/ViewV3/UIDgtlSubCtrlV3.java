/*
 * Builds a vertical panel with a title control stacked above one chart sub-control, either a
 * mobileFst or a mobileFxt, chosen by the constructor flag. The constructor calls InitControl,
 * which stores the owner view and native parent pointer and then calls InitView, because InitView
 * passes those fields on to the sub-control. Only one sub-control is built, and later calls such
 * as SetId, CtrlRefresh and SetZqInfo go to that one. Title data arrives two ways: as JSON from
 * the sub-control's notify listener, or built here from a name and code.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFst;
import com.syvitix.View.mobileFxt;
import com.syvitix.javaControlV3.V3DgtlSimpleTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class UIDgtlSubCtrlV3 extends baseContrlView
{
	/**
	 * Picks the sub-control branch in InitView and every forwarding method; the sub-control field
	 * for the other branch stays null.
	 */
	private boolean mbCreateFst = true;

	private LinearLayout mlayout = null;

	private mobileFst mHqfst = null;
	private mobileFxt mHqfxt = null;
	
	/**
	 * Set in InitControl before InitView runs, so the sub-control's own InitControl gets the real
	 * pointer rather than 0.
	 */
	private long mNativeParentViewPtr = 0;
	
	private UIViewBase mOwnerView = null;
	
	private V3DgtlSimpleTitle mDgtlTitleCtrl;
	
	public UIDgtlSubCtrlV3( boolean bHqFst , int nCtrlID,
           long aNativeParentViewPtr,
           Handler ahandler, Context context, UIViewBase aViewBase, Bundle data)
	{
		super(context);
		// Must be assigned before InitControl below, because InitView reads it to decide which
		// sub-control to build.
		mbCreateFst = bHqFst;
		
		mHandler = ahandler;
		setBundleData(data);
		
        // Runs from the constructor, so the layout, title and sub-control all exist once
        // construction returns.
        InitControl(nCtrlID,
              aNativeParentViewPtr,
              ahandler, context, aViewBase);
	}

	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase)
	{
        // The base class is initialised first; its return value is passed back unchanged after the
        // views are built.
        int nInitControl = super.InitControl(nCtrlID,
   			    aNativeParentViewPtr,
   	            ahandler, context, aViewBase);
        
        // Both fields have to be stored before InitView, which hands them to the sub-control's
        // InitControl.
        mOwnerView = aViewBase;
        mNativeParentViewPtr = aNativeParentViewPtr;

        InitView(ahandler, context);
        
        return nInitControl;
	}
	
	/**
	 * Gives this view and the active sub-control the same id.
	 */
	public void SetId( int nID )
	{
		setId(nID);
		
		if( mbCreateFst )
		{
			if( mHqfst != null )
				mHqfst.setId(nID);
		}
		else 
		{
			if( mHqfxt != null )
				mHqfxt.setId(nID);
		}
	}
	
	/**
	 * Returns whichever sub-control the constructor flag selected.
	 */
	public baseContrlView GetSubView()
	{
		return mbCreateFst?(baseContrlView)mHqfst:(baseContrlView)mHqfxt;
	}
	
    @Override
	public View GetAddView()
	{
		// The outer layout is the view a host adds, not this control itself.
		return mlayout;
	}
    
    private View InitView(Handler ahandler, Context context)
    {
    	// Guard against a second call, which would otherwise build a second title and sub-control.
    	if (mlayout != null)
    		return mlayout;
    	
    	mlayout = new LinearLayout( context );
    	mlayout.setOrientation(LinearLayout.VERTICAL);
        
        mlayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor("AxisColor") );		//背景颜色
        
        LinearLayout ctrlLayout = new LinearLayout(context);		//只包含标题和控件
        ctrlLayout.setOrientation(LinearLayout.VERTICAL);
        ctrlLayout.setBackgroundColor( tdxColorSetV2.getInstance().GetGGKColor("BackColor") );		//背景颜色
        
        //标题
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams( 
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		tdxAppFuncs.getInstance().GetValueByVRate(50));
        
        //控件
        LinearLayout.LayoutParams LP_content = new LinearLayout.LayoutParams( 
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The title row is 50 units high with 7-unit side margins; the content gets 2 left, 4
        // right and 2 bottom, all scaled by GetValueByVRate.
        LP_title.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(7), 
				0, 
        		tdxAppFuncs.getInstance().GetValueByVRate(7),
				0);
        LP_content.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2), 
				0, 
				tdxAppFuncs.getInstance().GetValueByVRate(4),
				tdxAppFuncs.getInstance().GetValueByVRate(2));
        
        //add Title
        mDgtlTitleCtrl = new V3DgtlSimpleTitle(mContext);
        // Added first so the title sits above the sub-control in the vertical layout.
        ctrlLayout.addView( mDgtlTitleCtrl.GetShowView(),  LP_title);
        
         //add 数字化控件
        if( mbCreateFst )
        {
        	// Uses the owner view and parent pointer saved in InitControl and the handler set in
        	// the constructor.
        	mHqfst = new mobileFst( context );
        	mHqfst.InitControl(2, mNativeParentViewPtr, mHandler, mContext, mOwnerView);
        	mHqfst.SetUseByDgtl();
        	mHqfst.SetPopMode();
            mHqfst.SetShowRcNum(1);
            mHqfst.SetDrawAllPosFlag( true );
            
            // Only message 24 updates the title; every other message from this sub-control is
            // ignored.
            mHqfst.SetOnCtrlNotifyListener( new mobileFst.OnCtrlNotifyListener()
            {
				@Override
				public void OnCtrlNotify(int nMsgID, tdxParam param, long nCtrlPtr)
				{
					if( nMsgID == 24 )
						ProcessTitleData( param );
				}
           });
            
            ctrlLayout.addView( mHqfst, LP_content);
        }
        else
        {
        	// Same setup as the Fst branch, except that this one shows 2 instead of 1 with
        	// SetShowRcNum, calls SetToNoTapUI instead of SetPopMode, and reacts to message 49.
        	mHqfxt = new mobileFxt( context );
        	mHqfxt.InitControl(2, mNativeParentViewPtr, mHandler, mContext, mOwnerView);
        	mHqfxt.SetUseByDgtl();
        	mHqfxt.SetToNoTapUI();
        	mHqfxt.SetShowRcNum(2);
        	mHqfxt.SetDrawAllPosFlag(true);
        	
        	mHqfxt.SetOnCtrlNotifyListener(new mobileFxt.OnCtrlNotifyListener() 
        	{
				@Override
				public void OnCtrlNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
				{
					if( nMsgID == 49 )
						ProcessTitleData( param );
				}
			});
        	
            ctrlLayout.addView( mHqfxt, LP_content);
        }
        
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams( 
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );

        mlayout.addView(ctrlLayout, LP_view );
        
    	return mlayout;
    }
    
    /**
     * Reads parameter number 1 as JSON. If parsing throws, the trace is printed and the title
     * still receives null, the same as InitJsTitleData.
     */
    private void ProcessTitleData( tdxParam param )
    {
    	if( param != null )
    	{
    		String szJsonParam = param.getParamByNo(1);
    		JSONObject jsTitleData = null;
			try {
				jsTitleData = new JSONObject( szJsonParam );
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		if( mDgtlTitleCtrl != null )
    			mDgtlTitleCtrl.SetJsData(jsTitleData);
    	}
    }
    
    /**
     * Passing null to SetJsData resets the title data.
     */
    public void InitJsTitleData()
    {
    	if( mDgtlTitleCtrl != null )
			mDgtlTitleCtrl.SetJsData(null);
    }
    
    /**
     * Builds {"JustCode":1,"Name":...,"Code":...} and leaves out null arguments; for example ("A",
     * null) gives {"JustCode":1,"Name":"A"}. Exceptions are swallowed, and whatever object was
     * built is still passed to the title.
     */
    public void SetTitleJustCode( String szName , String szCode )
    {
    	JSONObject jsData = null;
    	try{
    		jsData = new JSONObject();
    		jsData.put("JustCode", 1);
    		if( szName != null )
    			jsData.put("Name", szName);
    		
    		if( szCode != null )
    			jsData.put("Code", szCode);
    	}
    	catch (Exception e) 
		{
		}
    	
    	if( mDgtlTitleCtrl != null )
			mDgtlTitleCtrl.SetJsData(jsData);
    }
    
    /**
     * Returns false when there is no title control.
     */
    public boolean IsHadData()
    {
    	return (mDgtlTitleCtrl!=null)?mDgtlTitleCtrl.IsHadData():false;
    }
    
    @Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) 
	{
		// Returns 1 for every message without acting on it; the sub-controls' messages reach this
		// class through their listeners instead.
		return 1;
	}
	
	private void setBundleData(Bundle data)
	{
	}

	public void CtrlRefresh()
	{
		if( mbCreateFst )
		{
			if( mHqfst != null )
				mHqfst.CtrlRefresh();
		}
		else 
		{
			if( mHqfxt != null )
				mHqfxt.CtrlRefresh();
		}
	}

	/**
	 * The title gets the raw arguments, with nulls left out of its JSON, while the sub-control
	 * gets nulls turned into "". For example, code null and name "X" sends ("", "X", setcode) to
	 * the sub-control.
	 */
	public void SetZqInfo(int setcode, String code, String name)
	{
		String szCode =  (code==null)?"":code;
		String szZqmc = (name==null)?"":name;
		
		SetTitleJustCode(name,code);
		
		if( mbCreateFst )
		{
			if( mHqfst != null )
				mHqfst.SetHqCtrlStkInfoEx(szCode, szZqmc , setcode);
		}
		else 
		{
			if( mHqfxt != null )
				mHqfxt.SetHqCtrlStkInfoEx(szCode, szZqmc , setcode);
		}
	}
}
