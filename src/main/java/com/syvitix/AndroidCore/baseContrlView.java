/*
 * Ties an Android View to a native control that the native core draws. InitControl creates the
 * native peer and keeps its pointer; every later native call needs that pointer and is skipped
 * while it is zero. Layout size and drawing are passed to the native side, and touches go through
 * a GestureDetector built on a tdxSimpleGesture that holds the same pointer. Calls to the peer go
 * out through OnCtrlNotify, calls from it come in through onNotify, and ReleaseContrl detaches the
 * control from its page and zeroes the pointer.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控件基类: the Java side of a control that the native core creates inside a native view
 * (mszNativeCtrlClass, or mType). Messages go to the native control through OnCtrlNotify and come
 * back through onNotify; touches go to the native control through tdxSimpleGesture.
 */
public class baseContrlView extends View {
	/**
	 * Shared by all controls. The first GenCtrolID call returns 0x7F000001, and each later call
	 * adds one.
	 */
	private static int mCtrlIDSeed = 0x7F000000;

	protected Context mContext = null;
	protected Handler mHandler = null;
	protected UIViewBase mOwnerView = null;
	protected int mType = 0;
	protected String mszNativeCtrlClass = "";
	/**
	 * Zero means there is no native peer: before InitControl, when native creation failed, or
	 * after ReleaseContrl.
	 */
	protected long nNativeCtlPtr = 0;
	protected long nNativeParentViewPtr = 0;
	protected int mCtrlID = 0;
	//控件由不激活转为激活后的第一次
	protected boolean mbFirstActivityFlag = true;
	protected tdxSimpleGesture mSimpleGesture = null;
	protected GestureDetector mDetector = null;
	//原生控件要求重画，画过后清除
	protected boolean mbNeedDraw = false;
	//长按中，父View不截取触摸
	protected boolean mbInLongPressState = false;
	//不处理触摸
	protected boolean mbDisableState = false;
	protected boolean mbSupNdkDoubleTouch = false;

	public baseContrlView(Context context) {
		super(context);
		mContext = context;
	}

	//生成一个不与页面内编号重复的控件ID
	public static synchronized int GenCtrolID() {
		// synchronized so that two threads can never read the same value from the pre-increment.
		return ++mCtrlIDSeed;
	}

	/**
	 * 初始化控件: creates the native control in the native view aNativeParentViewPtr and registers
	 * it with its page, which then finds it by its native pointer.
	 */
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
		mCtrlID = nCtrlID;
		nNativeParentViewPtr = aNativeParentViewPtr;
		mHandler = ahandler;
		if (context != null)
			mContext = context;
		mOwnerView = aViewBase;
		// Native creation and gesture setup run only once. A second InitControl call only updates
		// the fields above and registers the existing pointer again.
		if (nNativeCtlPtr == 0) {
			// mType and mszNativeCtrlClass are read as they stand at this moment, so they must be
			// set before InitControl. This object is passed to the native side along with them.
			nNativeCtlPtr = nativeInitCtrl(mType, mszNativeCtrlClass, nCtrlID, aNativeParentViewPtr, this);
			mSimpleGesture = new tdxSimpleGesture(nNativeCtlPtr) {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					super.onSingleTapUp(e);
					OnSingleTap(e);
					return true;
				}

				@Override
				public void onLongPress(MotionEvent e) {
					super.onLongPress(e);
					// The flag makes onTouchEvent keep blocking parent interception until
					// SetEndInLongPressStateLock clears it.
					mbInLongPressState = true;
					if (getParent() != null)
						getParent().requestDisallowInterceptTouchEvent(true);
				}

				@Override
				public boolean onDoubleTap(MotionEvent e) {
					OnDoubleTouch(e);
					return true;
				}
			};
			// Applies a SetSupNdkDoubleTouch choice made before the gesture object existed.
			mSimpleGesture.SetSupNdkDoubleTouch(mbSupNdkDoubleTouch);
			mDetector = new GestureDetector(mContext, mSimpleGesture);
		}
		if (aViewBase != null)
			aViewBase.AddControlMap(nNativeCtlPtr, this);
		// Returns 1 when native creation gave a pointer and 0 when it gave zero.
		return nNativeCtlPtr != 0 ? 1 : 0;
	}

	public void SetOwnerView(UIViewBase aViewBase) {
		mOwnerView = aViewBase;
	}

	public int getCtrlID() {
		return mCtrlID;
	}

	public long GetNativeCtrlPtr() {
		return nNativeCtlPtr;
	}

	//加入页面布局的View
	public View GetAddView() {
		return this;
	}

	//发消息给本控件的原生部分
	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		if (nNativeCtlPtr == 0)
			return -1;
		// A null param is replaced by an empty tdxParam, so the native side always receives an
		// object.
		return nativeOnCtrlNotify(nMsgId, param == null ? new tdxParam() : param, nNativeCtlPtr);
	}

	//转发框架消息给控件
	public int SendTdxCtrlMsg(int nMsgId, tdxParam param) {
		return OnCtrlNotify(nMsgId, param);
	}

	//原生控件发来的消息
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_HQBASE_CTRLACTIVITY:
			// The first int of param is the activity flag; a null param counts as 0.
			onCtrlActivity(param == null ? 0 : param.getIntParamByNo(0, 0));
			break;
		case HandleMessage.TDXMSG_HQBASE_INVALIDATE:
			// Set before the redraw is posted, so IsNeedDraw reports true until onDraw runs.
			mbNeedDraw = true;
			postInvalidate();
			break;
		default:
			break;
		}
		// Every message is answered with 1, whether it was handled here or not.
		return 1;
	}

	//向原生控件查询信息(tdxCallBackMsg的Json)，查不到时得到空的Json
	public JSONObject GetCtrlJsonInfo(JSONObject jsonParam) {
		String szRet = null;
		// The query goes out as JSON text and the reply is parsed back. No peer, a null param, an
		// empty reply or an unparsable reply all give an empty JSONObject, never null.
		if (nNativeCtlPtr != 0 && jsonParam != null)
			szRet = nativeGetCtrlJsonInfo(jsonParam.toString(), nNativeCtlPtr);
		try {
			if (szRet != null && !szRet.isEmpty())
				return new JSONObject(szRet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONObject();
	}

	public boolean IsNeedDraw() {
		return mbNeedDraw;
	}

	//原生控件报告长按结束
	public void SetEndInLongPressStateLock() {
		mbInLongPressState = false;
		// Lets the parent intercept touches again now that the long press is over.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(false);
	}

	public void SetDisableState(boolean bDisable) {
		mbDisableState = bDisable;
	}

	//控件激活(nActivityFlag>0)或不激活
	protected void onCtrlActivity(int nActivityFlag) {
	}

	public void SetHqCtrlStkInfoEx(String szCode, String szZqmc, int nSetcode) {
		tdxParam param = new tdxParam();
		// Slots 0 and 1 carry the code and name with type 3. Slot 2 carries nSetcode as decimal
		// text with type 0, so 1 becomes "1".
		param.setTdxParam(0, 3, szCode);
		param.setTdxParam(1, 3, szZqmc);
		param.setTdxParam(2, 0, "" + nSetcode);
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_SETHQCTRLSTKINFOEX, param);
	}

	public void RefreshCtrl() {
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_REFRESH, new tdxParam());
	}

	public void ResetRefreshTimer() {
		OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_RESETREFRESHTIME, new tdxParam());
	}

	//延迟nIntervarl毫秒重画
	public void invalidateEx(int nIntervarl) {
		postInvalidateDelayed(nIntervarl);
	}

	public void SetSupNdkDoubleTouch(boolean bSet) {
		mbSupNdkDoubleTouch = bSet;
		if (mSimpleGesture != null)
			mSimpleGesture.SetSupNdkDoubleTouch(bSet);
	}

	public boolean IsInShow() {
		return isShown();
	}

	//释放控件
	public void ReleaseContrl() {
		if (mOwnerView != null)
			mOwnerView.RemoveControl(this);
		// Zeroing the pointer makes OnCtrlNotify return -1 from now on, and layout, draw and JSON
		// queries skip the native side.
		nNativeCtlPtr = 0;
	}

	public void OnDown(MotionEvent event) {
	}

	public void OnTouchUp(MotionEvent event) {
	}

	public void OnSingleTap(MotionEvent event) {
	}

	public void OnDoubleTouch(MotionEvent event) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled control returns false, so the event is not consumed here.
		if (mbDisableState)
			return false;
		// Repeated on every event during a long press, because a parent clears the disallow
		// request at each new ACTION_DOWN.
		if (mbInLongPressState && getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		// OnDown runs before the detector sees the event. On ACTION_UP the gesture's onTouchUp
		// runs after the detector, and the subclass hook OnTouchUp runs last.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			OnDown(event);
		if (mDetector != null)
			mDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (mSimpleGesture != null)
				mSimpleGesture.onTouchUp(event);
			OnTouchUp(event);
		}
		// Consumes every event while enabled, so the detector receives the whole stream from down
		// to up.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Passes the size in local coordinates: bounds 10,20,310,220 give 0,0,300,200.
		if (nNativeCtlPtr != 0)
			nativeSetRect(0, 0, right - left, bottom - top, nNativeCtlPtr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Cleared before the native draw, so a redraw request arriving during nativeOnDraw stays
		// pending.
		mbNeedDraw = false;
		if (nNativeCtlPtr != 0)
			nativeOnDraw(canvas, nNativeCtlPtr);
	}

	private native long nativeInitCtrl(int nType, String szNativeCtrlClass, int nCtrlID, long nParentViewPtr, baseContrlView theCtrl);
	private native int nativeOnCtrlNotify(int nMsgId, tdxParam param, long nCtrlPtr);
	private native String nativeGetCtrlJsonInfo(String szJsonParam, long nCtrlPtr);
	private native void nativeSetRect(int nLeft, int nTop, int nRight, int nBottom, long nCtrlPtr);
	protected native void nativeOnDraw(Canvas canvas, long nCtrlPtr);
}
