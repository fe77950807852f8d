/*
 * Shows a Weex page inside a full-width popup pinned to the bottom of the current screen view, and
 * lets that page steer the popup through messages. Each ShowPoupuWindow call builds a fresh
 * UIWeexView and layout. The popup itself is created once and kept, with later calls swapping in
 * the new layout. The page's messages resize or close the popup, and any other message goes on to
 * the anchor view base. The dismiss listener tears down the Weex view and reports state 0; showing
 * reports state 1.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class WeexPoupuWindow {

	/**
	 * Replaced on every show and set to null on dismiss, so GetWeexView returns null once the
	 * popup has closed.
	 */
	private UIWeexView mWeexView;// weexview

	private LinearLayout mLayout = null;

	private Context mContext;

	/**
	 * Created on the first show and reused afterwards; dismissing it does not clear this field.
	 */
	private PopupWindow mPopupWin;

	private tdxWeexPoupuWindowShowListener mPoupuWindwoShowListener;

	private UIViewBase mAnchorViewBase = null;

	public interface tdxWeexPoupuWindowShowListener {
		void onShowStateChanged(int nState);// 0:关闭，1:显示
	}

	public WeexPoupuWindow(Context context, UIViewBase theAnchorViewBase) // 构造函数
	{
		mContext = context;
		mAnchorViewBase = theAnchorViewBase;
	}

	/**
	 * The message listener is attached before the URL and parameters are set and before InitView
	 * and tdxActivity run; anchor is used only when the page asks for a new height.
	 */
	public void ShowPoupuWindow(final String strWeexUrl, String WeexParam, String WeexOtherParam, int nHeight, final View anchor) {
		mWeexView = new UIWeexView(mContext);
		mWeexView.SetTdxViewOemListener(new UIViewBase.tdxViewOemListener() {
			
			@Override
			public String onOemNotify(JSONObject jsonMsg) {
				try {
					String szMsgType = jsonMsg.getString("MSGTYPE");
					if (szMsgType.equals("tdxSetViewHeight")) {
						// 200 is passed as the fallback when PARAM0 does not give a usable
						// integer; the popup is then resized, updated and shown below anchor.
						int nHeight = tdxTransfersDataTypeUtil.GetParseInt(jsonMsg.optString("PARAM0"), 200);
						mPopupWin.setHeight(nHeight);
						mPopupWin.update();
						mPopupWin.showAsDropDown(anchor);
					}
					else if (szMsgType.equals("tdxClosePoupuWin"))
					{
						if (mPopupWin != null) {
							mPopupWin.dismiss();
						} 
					}
					else{
						// Any other MSGTYPE is forwarded unchanged, and only when an anchor view
						// base was supplied.
						if (mAnchorViewBase != null)
							mAnchorViewBase.SendCallBackMsg(jsonMsg);
					}
				} catch (JSONException e) {
					// A message without MSGTYPE makes getString throw, so it is printed and
					// otherwise ignored.
					e.printStackTrace();
				}
				// Every message gets an empty reply, whatever branch ran.
				return "";
			}
		});
		mWeexView.SetWeexUrl(strWeexUrl);
		mWeexView.SetWeexParam(WeexParam);
		mWeexView.SetWeexOtherParam(WeexOtherParam);
		mWeexView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		mWeexView.tdxActivity();

		LinearLayout.LayoutParams theLP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout = new LinearLayout(mContext);
		mLayout.addView(mWeexView.GetShowView(), theLP_KeyBoard);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
		// The dismiss listener and the window flags are set only on first creation, because they
		// persist on the reused popup.
		if (mPopupWin == null) {
			mPopupWin = new PopupWindow(mLayout);

			mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {

					// The field is read when the dismiss happens, so the Weex view from the latest
					// show is the one exited.
					if (mWeexView != null) {
						mWeexView.ExitView();
					}
					mWeexView = null;
					if (mPoupuWindwoShowListener != null) {
						mPoupuWindwoShowListener.onShowStateChanged(0);
					}
				}
			});
			mPopupWin.setFocusable(false);
			mPopupWin.setOutsideTouchable(false); 
			mPopupWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mPopupWin.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		} else {
			// 复用弹窗时换上新建的weex界面
			mPopupWin.setContentView(mLayout);
		}

		// Shown at the bottom of the view manager's current view, not at the anchor parameter.
		mPopupWin.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM, 0, 0);
		if (mPoupuWindwoShowListener != null) {
			mPoupuWindwoShowListener.onShowStateChanged(1);
		}
	}

	public UIWeexView GetWeexView() {
		return mWeexView;
	}

	public void DismissPoupuWin() {
		if (mPopupWin != null) {
			mPopupWin.dismiss();
		}
	}

	public void SetPoupuWindowShowListener(tdxWeexPoupuWindowShowListener l) {
		mPoupuWindwoShowListener = l;
	}

	/**
	 * Does nothing before the first show; the popup keeps position 0,0 and full width.
	 */
	public void Update(int height) {
		if (mPopupWin != null) {
			mPopupWin.update(0, 0, LinearLayout.LayoutParams.MATCH_PARENT, height);// set new width and height
		}
	}
}
