/*
 * Builds a vertical LinearLayout with a thin background strip on top and a mobileFst control
 * filling the rest, and passes stock, refresh and trading-overlay calls through to that control.
 * The constructor builds the layout, and GetAddView hands it to the host to insert. Each
 * forwarding method does nothing while mHqfst is null. A mobileFxt reference is only stored and
 * returned for callers.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.View.mobileFst;
import com.syvitix.View.mobileFxt;

public class V3HisFstCtrl {

	private Context mContext;
	private LinearLayout mlayout = null;
	private mobileFst mHqfst = null;
	private mobileFxt mRelationFxt = null;

	public V3HisFstCtrl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase,
						Bundle data) {
		mContext = context;
		InitView(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
	}

	public View GetAddView() {
		return mlayout;
	}
	private View InitView(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase){
		// Guards against rebuilding: a second call returns the existing layout and does not create
		// another child control.
		if(mlayout != null) {return mlayout;}
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout topfgx = new LinearLayout(mContext);
		topfgx.setOrientation(LinearLayout.VERTICAL);
		topfgx.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_topfgx"));
		// The strip spans the full width and is 5.5 units tall after scaling by GetValueByVRate.
		LinearLayout.LayoutParams LP_fgx = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(5.5f));

		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mHqfst = new mobileFst(mContext);
		// The child gets this control's id plus 50 and shares the same native parent pointer,
		// handler and view base.
		mHqfst.InitControl(nCtrlID + 50, aNativeParentViewPtr, ahandler, context, aViewBase);
		// This notify is sent only after InitControl, so the child is already initialised when it
		// receives code 3.
		mHqfst.OnCtrlNotify(3,null);

		// The strip is added first so it sits above the child, which takes the remaining height.
		mlayout.addView(topfgx, LP_fgx);
		mlayout.addView(mHqfst, LP_fst);
		return mlayout;
	}

	public void SetRelationFxt(mobileFxt aFxt) {
		this.mRelationFxt = aFxt;
	}

	public mobileFxt GetRelationFxt() {
		return mRelationFxt;
	}

	//header到分时的消息同步
	public void SetZqInfo(String szZqdm, String szZqmc, int nSetCode) {
		// Stock code, name and market code go to the child in one call, so the child sees the
		// three values together.
		if(mHqfst != null)
			mHqfst.SetHqCtrlStkInfoEx(szZqdm, szZqmc, nSetCode);
	}

	public void CtrlRefresh() {//恢复显示
		if(mHqfst != null)
			mHqfst.CtrlRefresh();
	}

	public void ResetCurStk() {//停止刷新
		if(mHqfst != null)
			mHqfst.ResetCurStk();
	}
	//赋值扩展辅助区
	public void SetZbAcCode(int nZbAssit, String szAcCode) {
		if(mHqfst != null)
			mHqfst.SetZbAcCode(nZbAssit,szAcCode);
	}

	//信用分时是否虚拟持仓
	public void SetDrawAllPosFlag(boolean bFlag) {
		if(mHqfst != null)
			mHqfst.SetDrawAllPosFlag(bFlag);
	}

	public void SetJyBSTData(String szBSTData) {
		if(mHqfst != null)
			mHqfst.SetJyBSTData(szBSTData);
	}

	public void SetJyCccbx(String szCbxInfo){
		if(mHqfst != null)
			mHqfst.SetJyCccbx(szCbxInfo);
	}
}
