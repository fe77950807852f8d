/*
 * Shows a mobileGgBkzsSub control as this child view, with SetBkggFlag applied once it is set as
 * the shown view. SetZqInfo reads the show count, sort type, sort column and Action name from the
 * item's run parameters and hands them, with the security, to the control. Native height notices
 * resize its view, and onInvalidate redraws it on demand.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGgBkzsSubView extends UIHqggChildViewBase
{
	private mobileGgBkzsSub mGgBkzsSub = null;

	public UIGgBkzsSubView(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mGgBkzsSub = new mobileGgBkzsSub(mContext);
		mGgBkzsSub.InitControl(GetCtrlID(), nNativeViewPtr, mHandler, mContext, this);
		SetShowView(mGgBkzsSub.GetAddView());
		mGgBkzsSub.SetBkggFlag();

		return mGgBkzsSub.GetAddView();
	}
	
	@Override
	protected void SetZqInfo(int setcode, String code, String name) {
		// Nothing is set until both the item config and the control exist; the numeric run
		// parameters are read with 0 as the fallback value.
		if((mTdxBaseItemInfo==null)||(mGgBkzsSub==null))
		{
			return;
		}
		// 取运行参数
		int nShowNum = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("shownum"),0);
		int nSortType = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("SortType"),0);
		int nSortColID = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("SortColID"),0);
		String strPhbName = mTdxBaseItemInfo.getRunParamValue("Action");

		// 设置板块指数及排行信息
		mGgBkzsSub.SetBkZsInfo(code, setcode, name, nShowNum,
				nSortType, nSortColID, strPhbName,1);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_HQBASE_GGBKZSPHBHEIGHT: // 设置相应的高度
				if (param != null) {
					// Parameter 1 must be a decimal integer, or Integer.parseInt throws. The
					// height goes to both the control and its layout params, and a relayout is
					// requested only while the view is shown.
					int nHeight = Integer.parseInt(param.getParamByNo(1));
					mGgBkzsSub.SetViewHeight(nHeight);
					// 更新相应的布局
					mGgBkzsSub.GetAddView().getLayoutParams().height = nHeight;
					if(mGgBkzsSub.isShown() == true)
					{
						mGgBkzsSub.GetAddView().requestLayout();
					}
				}
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	protected void onInvalidate() {
		super.onInvalidate();
		// A redraw with interval 100 is requested only when the control reports that it needs
		// drawing.
		if(mGgBkzsSub!=null && mGgBkzsSub.IsNeedDraw())
		{
			mGgBkzsSub.invalidateEx(100);
		}
	}

}
