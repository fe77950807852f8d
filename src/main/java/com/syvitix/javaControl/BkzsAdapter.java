/*
 * Supplies a list adapter that draws one transparent button for each name in a fixed five-entry
 * category array and highlights the button whose index equals the selection. SetShowIndex clamps
 * an index to 1–3, selects it and sends it to the root view under a fixed callback id.
 * SetSelectedNo only moves the highlight and redraws.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

public class BkzsAdapter extends BaseAdapter
{
	private int mSelectedNo = 0;				//选中的项的序号
	private int mShowIndex = 1;

	public static String[] pBkzs = { "综合板块", "行业分类", "概念板块", "风格板块", "地区板块",};
	private Context mContext;

	public BkzsAdapter(Context c)
	{
		mContext = c;
	}

	public void  DealListTap(int Id)
	{
		// The index is sent as text, so index 2 sends "2".
		int cbId = 16657;

		tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(cbId, ""+Id);	//通知数据更换请求
	}

	public void  SetShowIndex(int nIndex)
	{
		// Out-of-range values such as 0, 4 or negatives fall back to 1, so this path never selects
		// index 0.
		if (nIndex >= 1 && 3 >= nIndex)
		{
			mShowIndex =  nIndex;
		}
		else
		{
			mShowIndex =  1;
		}
		mSelectedNo = mShowIndex;       //选中的序号
		DealListTap(mSelectedNo);		//点击项
	}

	public void SetSelectedNo(int SeletedNo)
	{
		mSelectedNo = SeletedNo;			//保存导航栏点击序号
		notifyDataSetChanged();				//通知数据更新
	}


	@Override
	public int getCount() {

		return BkzsAdapter.pBkzs.length;
	}

	/**
	 * Returns the boxed position, not the category name.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new layout and button are built on every call; convertView is ignored.
		LinearLayout layout = new LinearLayout(mContext);

		tdxButton  buttonsc = new  tdxButton(mContext);

		buttonsc.setId(position);

		buttonsc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(BkzsAdapter.pBkzs[position]));

		buttonsc.getBackground().setAlpha(0);//透明度为0

		// Only the selected index gets the selected text color from the top bar color set.
		if (mSelectedNo == position)  //显示选中的样式
		{
			buttonsc.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor_Sel"));
			buttonsc.SetResName("bkg_syzx_unsel","bkg_syzx_unsel");
		}
		else
		{
			buttonsc.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("BtnTxtColor"));
			buttonsc.SetResName("bkg_syzx_sel","bkg_syzx_unsel");
		}

		float fHeightRate = tdxAppFuncs.getInstance().GetHRate();
		buttonsc.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());

		// The width scales with the height rate and truncates, so a rate of 1.5 gives 150 and
		// 1.237 gives 123.
		int fToolbarRRate = (int)(100 * fHeightRate); // 按钮宽度随比例缩放
		//按钮：宽高设置
		ViewGroup.LayoutParams LP_childlayout =  new ViewGroup.LayoutParams(fToolbarRRate,ViewGroup.LayoutParams.WRAP_CONTENT);

		buttonsc.setLayoutParams(LP_childlayout);

		//将按钮添加到layout中
		layout.addView(buttonsc);

		//给每一个条目设置id
		layout.setId(position);

		return layout;
	}

	public void onMyTouchEvent(MotionEvent event,View view)
	{
		// A null view makes this call do nothing.
		if (view != null)
		{
			view.onTouchEvent(event);
		}
	}
	
}
