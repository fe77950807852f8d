/*
 * Shows up to three equal-width text tabs in a horizontal LinearLayout and reports which one was
 * tapped. The constructor builds all three buttons, with IDs starting at 1. SetTabNum re-adds only
 * the first few buttons. ProcessClick turns a button ID back into an index, repaints every
 * background and sends TDXMSG_TABSELECTED with that index to the owner view.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxTab extends View {
	private static final int TDXTAB_BUTTONIDSTART = 1;
	private static final int TAB_MAXNUM = 3;
	private int nTabNum = 1; // 控件个数
	private int nSelectedNo = 0; // 控件选中序号--0~nTatNum
	
	private tdxTextView mTdxButtons[] = null; // 控件列表
	private LinearLayout mLayout = null;
	protected UIViewBase mOwnerView = null; 

	public tdxTab(Context context, UIViewBase OwnerView) {
		super(context);
		mOwnerView = OwnerView;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL); // 设置内部布局

		// 按钮数组布局
		LinearLayout.LayoutParams Lp_Button = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Lp_Button.setMargins(0, 0, 0, 0);
		Lp_Button.weight = 1.0f;

		// 初始化数组
		mTdxButtons = new tdxTextView[TAB_MAXNUM];
		for (int i = 0; i<TAB_MAXNUM; i++) {
			mTdxButtons[i] = new tdxTextView(context,1);
			mTdxButtons[i].setId(TDXTAB_BUTTONIDSTART+i);
			mTdxButtons[i].setLayoutParams(Lp_Button);
			mTdxButtons[i].setText("交易");
			// 设置背景
			mTdxButtons[i].SetCommboxFlag(true);
			if (nSelectedNo == i)
				mTdxButtons[i].setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("bkg_zxtab_sel"));
			else
				mTdxButtons[i].setBackgroundDrawable(tdxAppFuncs.getInstance()
						.GetResDrawable("bkg_zxtab_unsel"));
			
			// 添加事件响应，输出ID
			mTdxButtons[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ProcessClick(v);
				}
			});
			
			mLayout.addView(mTdxButtons[i]);
		}
	}

	public View GetView() {
		return mLayout;
	}

	// 修改文本内容
	public void SetTabText(String szCont, int nIndex) {
		if (nIndex < 0 || nIndex >= TAB_MAXNUM || szCont == null)
			return;

		mTdxButtons[nIndex].setText(szCont);
	}

	// 设置tab个数--不超过3个
	public void SetTabNum(int nNum) {
		// Counts outside 1 to 3 are ignored. The selected index is kept even if that tab is no
		// longer shown.
		if (nNum <= 0 || nNum > TAB_MAXNUM)
			return;

		// 移除已有按钮
		mLayout.removeAllViews();
		
		for (int i=0; i<nNum; i++) {
			mLayout.addView(mTdxButtons[i]);
		}
	}
	
	public void setId(int id)
	{
		 super.setId(id);
		 mLayout.setId(id);
	}
	
	protected  void ProcessClick(View v)
	{
		int nId = v.getId();
		// Reverses the ID scheme: a tap on the second button has ID 2, which gives index 1, and
		// that 1 is sent as the first notify argument.
		int nNo = nId-TDXTAB_BUTTONIDSTART;
		if (nNo>=0 && nNo<TAB_MAXNUM)
		{
			// 选中该序列
			nSelectedNo = nNo;
			// 重置背景
			for (int i = 0; i<TAB_MAXNUM; i++) {
				if (nSelectedNo == i)
					mTdxButtons[i].setBackgroundDrawable(tdxAppFuncs.getInstance()
							.GetResDrawable("bkg_zxtab_sel"));
				else
					mTdxButtons[i].setBackgroundDrawable(tdxAppFuncs.getInstance()
							.GetResDrawable("bkg_zxtab_unsel"));
			}
			// 发通知回OWNER
			if(mOwnerView!=null)
			{
				 mOwnerView.SendNotify(HandleMessage.TDXMSG_TABSELECTED, nSelectedNo, 0, 0);	
			}
		}
	}
}
