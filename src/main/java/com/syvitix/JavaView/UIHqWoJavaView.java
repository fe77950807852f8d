/*
 * Sets up a page whose top bar reads "我" and whose content is one empty LinearLayout painted solid
 * red. InitView hands that layout to the base class through SetShowView and returns it. The other
 * overrides pass straight through to UIViewBase, and ExitView also clears the layout's children
 * after the base teardown.
 */
package com.syvitix.JavaView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

//实现我的视图
public class UIHqWoJavaView extends UIViewBase {

	private LinearLayout mLayout = null;
	public UIHqWoJavaView(Context context) {
		super(context);
		mPhoneTobBarTxt = "我";
		mPhoneTopbarType = 1;
	}

	//生成视图布局
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		//...各种视图控件的初始化动作...//
		mLayout = new LinearLayout(context);
		LinearLayout.LayoutParams LP_ALL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.setBackgroundColor(0xffff0000);
		SetShowView(mLayout);
		
		return mLayout;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		//此处可以获取传递的数据信息，如证券代码等等
		super.setBundleData(data);
	}
	//页面离开前台
	public void tdxUnActivity() {
		super.tdxUnActivity();
	}
	
	//通知消息处理函数
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		//处理各种通知消息
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//视图关闭的消息函数
	public void ExitView() {
		super.ExitView();
		// mLayout is only assigned in InitView, so this step expects InitView to have run first;
		// otherwise mLayout is still null here.
		mLayout.removeAllViews();
	}
}
