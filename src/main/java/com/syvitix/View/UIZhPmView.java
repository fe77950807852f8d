/*
 * Hosts one mobileZhpm control filling a LinearLayout and passes it the current page number.
 * SetScrollInfo records the page; InitView applies it if already known, and tdxActivity sends it
 * with TDXMSG_SYS_VIEWACTIVITY.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZhpm;
import com.syvitix.AndroidCore.HandleMessage;

public class UIZhPmView extends UIViewBase {
	
	
	private static final int UIHQPMVIEW_ZHPM             = 0x0001;   // 对应 mobileZhpm- 综合排名
	/**
	 * -1 means no page recorded yet; InitView then skips SetCurPageNo, though tdxActivity still
	 * sends "-1".
	 */
	private int mCurPageNo = -1;

	private LinearLayout mLayout=null;
	private mobileZhpm   mZhpm=null;
	
	public UIZhPmView(Context context) {
		super(context);
		
		mNativeClass = "CUIZhpmView";
		mPhoneTobBarTxt=" ";
		mPhoneTopbarType=3;
	}

	@Override
	public View InitView(Handler ahandler,Context context) {	
		super.InitView(ahandler,context);
		
		mHandler= ahandler; 
		
		mLayout = new LinearLayout(context);
		
		SetShowView(mLayout);
		
		mZhpm= new mobileZhpm(context);	
		// The control gets ID mViewType + 1 and this view as its owner.
		mZhpm.InitControl(mViewType+1, nNativeViewPtr, ahandler, context, this);      				

		LinearLayout.LayoutParams LP_FF=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLayout.addView(mZhpm,LP_FF);
		
		if(mCurPageNo!=-1){
			
			mZhpm.SetCurPageNo(mCurPageNo);

		}
		
		return mLayout;
	}
	


	
	@Override
	public void SetScrollInfo(long nInfoPtr,int nNo){
		super.SetScrollInfo(nInfoPtr,nNo);
		mCurPageNo = nNo;
	}
	
	@Override
	public void tdxActivity(){
		
		super.tdxActivity();
		
		// mZhpm stays null until InitView runs, so earlier activations send nothing.
		if(mZhpm!=null){
			
			tdxParam param =  new tdxParam();

			param.setTdxParam(0,0,mCurPageNo+"");
			mZhpm.OnCtrlNotify(HandleMessage.TDXMSG_SYS_VIEWACTIVITY, param);

		}
	}
}
