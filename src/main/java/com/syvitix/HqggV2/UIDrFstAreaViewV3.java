/*
 * Wraps a multi-day intraday chart control. InitView creates the chart, records it as the shown
 * view and initialises it, and the public fix, check, recalc and set methods forward to it, doing
 * nothing before InitView. Native crosshair and scroll-flag notifications go to the parent as
 * Messages. Callback messages are filtered by CallBackMsgToParent: HQGGREFRESHFLAG reaches the
 * parent, and the rest go back to the control. GetGgViewBaseInfo asks the chart for its related
 * info and returns the PARAM0 part.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileDrFst;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 多日分时区
 */
public class UIDrFstAreaViewV3 extends UIHqggChildViewBase {

	private mobileDrFst mHqDrFst = null;

	private String mszCode = "";    //代码
	private String mszZqmc = "";    //证券名称
	private int mSetcode = 0;  //市场

	public UIDrFstAreaViewV3(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mHqDrFst = new mobileDrFst(context);
		SetShowView(mHqDrFst); //记录主展示类

		mHqDrFst.InitControl(1, nNativeViewPtr, ahandler,
				context, this);
		return mHqDrFst;
	}

	/**
	 * 刷新
	 */
	public void invalidateEx(int nIntervarl) {
		if (mHqDrFst != null) {
			mHqDrFst.invalidateEx(nIntervarl);
		}
	}
	/**
	 * c->java 控件回调函数 主线程回调
	 * @param nMsgId ：ID_INVALIDATA--刷新控件区域
	 *               ID_ADDCTRL--控件添加到指定窗口
	 * @param param	参数
	 * @return 控件的处理结果, 控件不存在时返回-1
	 */
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		// Returns -1 before InitView has created the chart.
		return mHqDrFst == null ? -1 : mHqDrFst.OnCtrlNotify(nMsgId, param);
	}

	/**
	 * 界面刷新请求
	 */
	public void RefreshCtrl() {
		if (mHqDrFst != null) {
			mHqDrFst.RefreshCtrl();
		}
	}

	public void FixDayNum() {
		if (mHqDrFst != null) {
			mHqDrFst.FixDayNum();
		}
	}

	public void FixZbDifference() {
		if (mHqDrFst != null) {
			mHqDrFst.FixZbDifference();
		}
	}

	public void CheckUserSet() {
		if (mHqDrFst != null) {
			mHqDrFst.CheckUserSet();
		}
	}

	public void SetCheckZb() {
		if (mHqDrFst != null) {
			mHqDrFst.SetCheckZb();
		}
	}

	public void ReCalcZb(int nAssit) {
		if (mHqDrFst != null) {
			mHqDrFst.ReCalcZb(nAssit);
		}
	}

	public void SetZbAcCode(int nZbAssit,String szAcCode)
	{
		if (mHqDrFst!=null)
		{
			mHqDrFst.SetZbAcCode(nZbAssit,szAcCode);
		}
	}


	/**
	 * 设置当前选中的代码
	 */
	@Override
	public void SetZqInfo(int setcode, String code, String name) {

		mSetcode = setcode;
		// Null code and name are stored as empty strings before they reach the chart.
		if (code == null) {
			mszCode = "";
		} else {
			mszCode = code;
		}
		if (name == null) {
			mszZqmc = "";
		} else {
			mszZqmc = name;
		}

		if (mHqDrFst != null) {
			mHqDrFst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		}
	}

	public void SetSupNdkDoubleTouch( boolean bFlag)
	{
		if (mHqDrFst!=null)
		{
			mHqDrFst.SetSupNdkDoubleTouch( bFlag);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_HQBASE_SHOWCROSS:
			case HandleMessage.TDXMSG_HQBASE_CLOSECROSS:
			case HandleMessage.TDXMSG_HQBASE_HQGGSCROLLFLAG:
			{
				Message theMsg = new Message();
				theMsg.what = nMsgID;
				theMsg.obj = param;
				SendParentNotify(theMsg);
			}
			break;

			case HandleMessage.TDXMSG_CALLBACKMSG:
			{
				// mControlMap is keyed by the native control pointer; an unknown pointer yields
				// null, and then nothing is sent back.
				baseContrlView theContrl = mControlMap.get(nCtrlPtr);
				// A null result covers a null param, bad JSON, a missing or empty MSGTYPE, or any
				// type other than HQGGREFRESHFLAG. In each of these cases the message goes back to
				// the control instead.
				Message msgToParent = CallBackMsgToParent(param, nCtrlPtr, theContrl);
				if (null != msgToParent) {
					SendParentNotify(msgToParent);
				}
				else
				{
					if (theContrl!=null) {
						theContrl.SendTdxCtrlMsg(HandleMessage.TDXMSG_CALLBACKMSG, param);
					}
				}
			}
			break;
		}

		// Every id, handled or not, still reaches super.onNotify.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * 解析通用的 控件回调函数消息
	 * @param param
	 */
	public static Message CallBackMsgToParent(tdxParam param, long nCtrlPtr, baseContrlView theContrl)
	{
		if (null != param) {
			// Parameter 1 must be a JSON object. For example, {"MSGTYPE":"HQGGREFRESHFLAG"} yields
			// a TDXMSG_CALLBACKMSG Message whose obj is {"tdxParam": param}. A missing MSGTYPE
			// makes getString throw, and the catch below turns that into null.
			String theJsonStr = param.getParamByNo(1);
			Message tempMsg = null;
			try
			{
				JSONObject theJsonObj = new JSONObject(theJsonStr);
				if (null == theJsonObj) return null;

				String theMsgType = theJsonObj.getString("MSGTYPE");

				//先做合法 性的过滤以免影响性能
				if (TextUtils.isEmpty( theMsgType)) return null;

				JSONObject theObjParam = new JSONObject();
				// The whole tdxParam is wrapped, so the parent gets the original callback data and
				// not just the type.
				theObjParam.put("tdxParam", param);

				tempMsg = new Message();
				tempMsg.what = HandleMessage.TDXMSG_CALLBACKMSG;
				tempMsg.obj = theObjParam;

				// The Message is built before the type test; for any other type it is discarded
				// and null is returned below.
				if (theMsgType.contentEquals("HQGGREFRESHFLAG"))
				{
					return tempMsg;
				}
			}
			catch ( Exception e)
			{

			}

		}

		// Reached for a null param, a parse failure or a type that did not match.
		return null;
	}

	@Override
	public int OnParentNotify(Message msg) {

		switch (msg.what) {

			case HandleMessage.TDXMSG_TDXFIXDRFSTDAYNUM:
				//修正多日分时图日期显示
				FixDayNum();
				// Returns 1 directly, so unlike the other cases this message skips
				// super.OnParentNotify.
				return 1;

			case HandleMessage.TDXMSG_HQGGFIXZBDIFFERENCE:
				FixZbDifference();
				break;

			case HandleMessage.TDXMSG_HQGGCHECKUSERSET:
				CheckUserSet();
				break;

			case HandleMessage.TDXMSG_HQGGINVALIDATEEX:
				// An interval of 0 asks the chart to redraw without the 100 delay used in
				// onInvalidate.
				invalidateEx(0);
				break;

			default:
				break;
		}
		return super.OnParentNotify(msg);
	}

	@Override
	public void setBundleData(Bundle data) {
		if (data != null && data.isEmpty()) {
		}
	}

	@Override
	protected void onInvalidate() {
		super.onInvalidate();
		// Redraws after 100 only when the chart reports that it needs drawing.
		if (mHqDrFst != null && mHqDrFst.IsNeedDraw()) {
			mHqDrFst.invalidateEx(100);
		}
	}

	@Override
	public JSONArray GetGgViewBaseInfo() {
		JSONArray theJsonArray = new JSONArray();

		if (mHqDrFst!=null)
		{
			// Sends a CTRL_GETRELATEDINFO request to the chart. Its PARAM0 field holds a JSON
			// object as a string, which is parsed and added as the only element. The array stays
			// empty when there is no chart, no result, no PARAM0, or PARAM0 is not valid JSON.
			tdxCallBackMsg theCallBackMsg  = new tdxCallBackMsg("CTRL_GETRELATEDINFO");
			JSONObject theResult = mHqDrFst.GetCtrlJsonInfo( theCallBackMsg.GetMsgObj());
			if (null!=theResult)
			{
				//只加入 PARAM0 这1个数组元素
				String theParam0 = theResult.optString("PARAM0");
				if (!TextUtils.isEmpty(theParam0))
				{
					try {
						JSONObject theObject = new JSONObject(theParam0);
						theJsonArray.put( theObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}

		return theJsonArray;
	}
}
