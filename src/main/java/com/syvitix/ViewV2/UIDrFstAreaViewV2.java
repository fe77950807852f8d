/*
 * Wraps a single mobileDrFst chart so it can be placed as a control. The constructor calls
 * InitControl, which creates the chart with control ID 1 and hands it the native parent pointer,
 * handler and owner view. GetAddView returns the chart itself. The other methods forward to it,
 * and each does nothing while the chart is null, except OnCtrlNotify, which returns -1.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileDrFst;

/**
 * 
 *  功能  ： mobileDrFst封装
 * 
 */

public class UIDrFstAreaViewV2 extends baseContrlView {

	private mobileDrFst mHqDrFst = null;
	private String mszCode = "";
	private String mszZqmc = "";
	private int mSetcode = 0;

	/**
	 * InitControl runs inside the constructor, so the chart exists once construction returns.
	 */
	public UIDrFstAreaViewV2(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase, Bundle data)
	{
		super(context);

		setBundleData(data);
		InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
	}

	//初始化控件
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,
			Handler ahandler, Context context, UIViewBase aViewBase) {
		int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// Creating the chart needs the native parent pointer and owner view, so they are passed
		// straight through.
		InitView(ahandler, context, aNativeParentViewPtr, aViewBase);

		return nInitControl;
	}

	//获取控件
	@Override
	public View GetAddView() {
			return mHqDrFst;
	}



	private View InitView(Handler ahandler, Context context, long aNativeParentViewPtr, UIViewBase aViewBase)
	{
		mHqDrFst = new mobileDrFst(context);
		mHqDrFst.InitControl(1, aNativeParentViewPtr, ahandler, context, aViewBase);
		return mHqDrFst;
	}

	@Override
	public void invalidateEx(int nIntervarl) {
		if( mHqDrFst != null )
			mHqDrFst.invalidateEx(nIntervarl);
	}

	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		// -1 signals that there is no chart; otherwise the chart's result is returned.
		if( mHqDrFst == null )
			return -1;
		return mHqDrFst.OnCtrlNotify(nMsgId, param);
	}

	@Override
	public void RefreshCtrl()
	{
		if( mHqDrFst != null )
			mHqDrFst.RefreshCtrl();
	}

	public void FixDayNum()
	{
		if( mHqDrFst != null )
			mHqDrFst.FixDayNum();
	}
	
	public void FixZbDifference() {
		if( mHqDrFst != null )
			mHqDrFst.FixZbDifference();
	}

	public void CheckUserSet() {
		if( mHqDrFst != null )
			mHqDrFst.CheckUserSet();
	}

	public void SetCheckZb() {
		if( mHqDrFst != null )
			mHqDrFst.SetCheckZb();

	}
	/**
	 * 指标重新计算
	 */
	public void ReCalcZb(int nAssit) {
		if( mHqDrFst != null )
			mHqDrFst.ReCalcZb(nAssit);
	}
	public void SetZbAcCode(int nZbAssit, String szAcCode){
		if( mHqDrFst != null )
			mHqDrFst.SetZbAcCode(nZbAssit,szAcCode);
	}
	/**
	 * 设置证券信息
	 * @param setcode：市场类别
	 * @param code：证券代码
	 * @param name：证券名称
	 */
	public void SetZqInfo(int setcode, String code, String name) {
		mSetcode = setcode;
		// A null code or name becomes an empty string; the values are kept here and pushed to the
		// chart.
		mszCode = code == null ? "" : code;
		mszZqmc = name == null ? "" : name;
		if( mHqDrFst != null )
			mHqDrFst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		
	}

	/**
	 * 是否处理双击NDK回调事件
	 * @param bDoubleTouch :true--处理;false--不处理
	 */
	@Override
	public void SetSupNdkDoubleTouch( boolean bDoubleTouch ) {
		if( mHqDrFst != null )
			mHqDrFst.SetSupNdkDoubleTouch(bDoubleTouch);
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,long nCtrlPtr){
		// Always returns 1 and ignores the message.
		return 1;
	}

	private void setBundleData(Bundle data) {
		if (data == null || data.isEmpty())
			return;
	}

}
