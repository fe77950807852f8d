/*
 * Hosts a mobileZxgEdit control and handles its top bar buttons. The back arrow and the hardware
 * back key both open UIVIEW_VIEW_HQZXG without reporting anything. Confirm reads an int array from
 * the control and compares it with a count read from the root view state. It calls ZxgEditOver
 * only when they differ, then opens the same view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileZxgEdit;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

// 主页_行情自选股编辑
public class UIHqZxgEditView extends UIViewBase {

	/**
	 * Created in InitView; SetHqMaxState and the confirm case depend on it.
	 */
	private mobileZxgEdit mhqzxgEdit = null;
	private final static int UIHQZXGVIEW_ZXGEDIT = 1;
	public UIHqZxgEditView(Context context) {
		super(context);
		mNativeClass = "CUIHqZxgEditView";
		mPhoneTobBarTxt="我的自选";
		mPhoneTopbarType=16;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout = new LinearLayout(context);
		SetShowView(layout);
		mhqzxgEdit = new mobileZxgEdit(context);
		mhqzxgEdit.InitControl(mViewType + UIHQZXGVIEW_ZXGEDIT,
				nNativeViewPtr, ahandler, context, this);
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mhqzxgEdit.GetAddView(), LP_FF);
		//自选股基础颜色
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		return layout;
	}

	public void SetHqMaxState(boolean bMaxFlag) {
		mhqzxgEdit.SetHqMaxState(bMaxFlag);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam nParam, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			// The button ID comes as a type 0 first parameter; IDs other than 11 and 12 are
			// ignored.
			if (nParam.getParamNum() == 2 && nParam.getParamTypeByNo(0) == 0) {
				int nClickId = Integer.parseInt(nParam.getParamByNo(0));
				switch (nClickId) {
				case 11:// 点击了返回箭头
					tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG, 
							4,null);
					break;
				case 12:// 点击了确认
					// The array counts as unchanged only when its length equals the current count
					// and each entry equals its index. With a count of 3, {0,1,2} makes no call,
					// while {0,2,1} or {0,1} calls ZxgEditOver.
					int nCurZxgNum=tdxAppFuncs.getInstance().GetRootView().GetXtState(8);
					int[] nCurNo=mhqzxgEdit.SaveCurZxgState();
					boolean bHashChg=false;
					if(nCurNo!=null&&nCurNo.length!=0){
						if(nCurZxgNum==nCurNo.length){
							for(int i=0;i<nCurNo.length;i++){
								if(nCurNo[i]!=i){
									bHashChg=true;
									break;
								}
							}
						}else{
							bHashChg=true;
						}
						if(bHashChg){
							tdxAppFuncs.getInstance().GetRootView().ZxgEditOver(nCurNo, nCurNo.length);
						}
					} else if(nCurNo!=null&&nCurNo.length==0){//删除了所有自选股
						// An empty array is still reported, so having no entries left is passed
						// on; a null array reports nothing.
						tdxAppFuncs.getInstance().GetRootView().ZxgEditOver(nCurNo, nCurNo.length);
					}
					// The view is opened whether or not anything was reported.
					tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG, 
							4,null);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, nParam, nCtrlPtr);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控按下的是否是返回按键
			tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_HQZXG, 
					4,null);
			// Returning true consumes the back key, so the base class does not handle it as well.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
}
