/*
 * One listener registered with tdxOnMsgProcessImp. onTdxMsgHandle switches on msg.what and turns
 * each handled message into OpenView, ShowView or layout-manager calls. It returns false for
 * anything it does not know, so later listeners are asked. onRootViewNotify handles the lock
 * timer, root open-view requests and dialog clicks, and turns a stock-list callback into an
 * open-view message. OpenView creates or fetches the page, builds its view if needed, then adds it
 * as a sub view or shows it as the main view with its bars.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.tdxKEY;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主界面的消息处理: shows the main layout and its first page once the core has started
 * (TDXMSG_LOADFIRSTVIEW), opens pages (TDXMSG_OPENVIEW), goes back (TDXMSG_SOFTBACK), hands dialog
 * clicks to the page that owns the dialog, resumes what a trading login interrupted
 * (TDXMSG_JYLOGINEDACTION), changes the layout and closes the app, for the
 * messages that pages and bars send through tdxAppFuncs.GetHandler(); of the root's notifications it
 * counts the trade lock time (TDXMSG_JYBASE_ONTIMER).
 */
public class tdxMsgProcess implements tdxOnMsgProcessImp.OnTdxMsgHandleListener {
	private Context mContext = null;

	public tdxMsgProcess(Context context) {
		mContext = context;
	}

	@Override
	public boolean onTdxMsgHandle(Message msg) {
		UIViewManage theViewManage = tdxAppFuncs.getInstance().GetViewManage();
		UILayoutManage theLayoutManage = tdxAppFuncs.getInstance().GetUILayoutManage();
		// Until both managers exist nothing is handled, and the message stays available to later
		// listeners.
		if (theViewManage == null || theLayoutManage == null)
			return false;
		switch (msg.what) {
		case HandleMessage.TDXMSG_LOADFIRSTVIEW:
			LoadFirstView();
			break;
		case HandleMessage.TDXMSG_OPENVIEW:
			OpenView(msg);
			break;
		case HandleMessage.TDXMSG_DIALGO_CLICK:
			theViewManage.OnViewNotify(msg);
			break;
		case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			//标题栏按钮: 当前页面收到按钮号
			if (theViewManage.GetCurView() != null)
				theViewManage.GetCurView().SendNotify(msg.what, msg.arg1, 0, 0);
			break;
		// Only a return value of 3 from GetBackUIView re-shows the page that is now current, with
		// reactivation. Any other value leaves the screen as the view manager left it.
		case HandleMessage.TDXMSG_SOFTBACK:
			//回到上一个页面并重新显示
			if (theViewManage.GetBackUIView() == 3 && theViewManage.GetCurView() != null)
				ShowView(theViewManage.GetCurView(), true);
			break;
		case HandleMessage.TDXMSG_JYLOGINEDACTION:
			JyLoginedAction(msg.getData());
			break;
		case HandleMessage.TDXMSG_TMPFULLMAINVIEW:
			theLayoutManage.SetTmpFullMainView();
			break;
		case HandleMessage.TDXMSG_RESTORELAYOUT:
			theLayoutManage.SetRestoreLayout();
			break;
		case HandleMessage.TDXMSG_MAXSUBVIEW:
			theLayoutManage.SetFullSubView();
			break;
		case HandleMessage.TDXMSG_MAXMAINVIEW:
			theLayoutManage.SetFullMainView();
			break;
		case HandleMessage.TDXMSG_CHGSUBVIEWSTAT:
			theLayoutManage.ChgSubViewStat();
			break;
		case HandleMessage.TDXMSG_SETORIENTATION:
			theLayoutManage.SetLayoutOrient(msg.arg1);
			break;
		// The message counts as handled even when the context is not an Activity and nothing is
		// finished.
		case HandleMessage.TDXMSG_EXITAPP:
			//关闭主界面，退出在其onDestroy中进行
			if (mContext instanceof Activity)
				((Activity) mContext).finish();
			break;
		default:
			// Unknown messages return false, so tdxMsgHandleObserver moves on to the next
			// listener.
			return false;
		}
		return true;
	}

	//交易锁定计时(TDXMSG_JYBASE_ONTIMER); 点击个股(GGVIEW/GGVIEWEx: PARAM0 证券列表, PARAM1 当前行, GGVIEWEx 的
	//PARAM3 为跳转模式): 在个股滚动页中打开个股界面, 跳转模式1时在当前滚动页中重新加载
	@Override
	public boolean onRootViewNotify(int nMsgID, tdxParam param, long lParam) {
		if (nMsgID == HandleMessage.TDXMSG_JYBASE_ONTIMER) {
			JyLockOnTimer();
			return true;
		}
		//打开页面: 参数0 页面类型, 参数1 打开方式
		if (nMsgID == HandleMessage.TDXMSG_ROOTVIEW_OPENVIEW && param != null) {
			// The open mode defaults to 2 when param has no second value, and no Bundle is passed
			// along.
			tdxAppFuncs.getInstance().OpenMainView(param.getIntParamByNo(0, 0), param.getIntParamByNo(1, 2), null);
			return true;
		}
		// The first slot is passed through unchanged; only exactly 1 in the second slot counts as
		// confirm.
		if (nMsgID == HandleMessage.TDXMSG_DIALGO_CLICK && param != null) {
			//根视图的对话框(升级提示等)按钮: 确定为1, 取消为0
			tdxAppFuncs.getInstance().GetRootView().UpdateDlgCallBack(param.getIntParamByNo(0, 0),
					param.getIntParamByNo(1, 0) == 1 ? 1 : 0);
			return true;
		}
		if (nMsgID != HandleMessage.TDXMSG_CALLBACKMSG || param == null)
			return false;
		JSONObject theMsg;
		try {
			// Slot 1 of param holds the callback JSON text. Text that does not parse is left to
			// other listeners.
			theMsg = new JSONObject(param.getParamByNo(1));
		} catch (Exception e) {
			return false;
		}
		String szMsgType = theMsg.optString(tdxCallBackMsg.KEY_MSGTYPE);
		JSONArray theStkArray = theMsg.optJSONArray("PARAM0");
		// Only GGVIEW or GGVIEWEx messages that carry a PARAM0 array are taken; anything else
		// returns false.
		if (!(tdxCallBackMsg.MT_GGVIEW.equals(szMsgType) || tdxCallBackMsg.MT_GGVIEWEx.equals(szMsgType)) || theStkArray == null)
			return false;
		int nCurRow = theMsg.optInt("PARAM1", 0);
		// An out-of-range row is consumed without opening anything. For example, a 3-item list
		// accepts rows 0 to 2 only.
		if (nCurRow < 0 || nCurRow >= theStkArray.length())
			return true;
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		// The scroll page receives the whole list as JSON, the chosen row and the stock page type
		// it should show.
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL;
		msg.arg2 = 2;
		msg.getData().putInt(tdxKEY.KEY_CURROW, nCurRow);
		msg.getData().putString(tdxKEY.KEY_SCROLLDATA, theStkArray.toString());
		msg.getData().putInt(tdxKEY.KEY_SCROLLVIEW, UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG);
		// ReloadFlag is true only when PARAM3 is 1; a missing PARAM3 reads as 0.
		msg.getData().putBoolean("ReloadFlag", theMsg.optInt("PARAM3") == 1);
		OpenView(msg);
		return true;
	}

	//交易锁定计时(秒): 登录后的计时到了锁定时间(RootView 16595, 分钟)即锁定交易
	private void JyLockOnTimer() {
		tdxProcessJy theProcessJy = tdxProcessJy.getInstance();
		// Counting is skipped while trading is already locked, without a trade login, or without a
		// trade processor.
		if (theProcessJy == null || theProcessJy.IsTradeLock() || !tdxAppFuncs.IsJyLogin(-1))
			return;
		theProcessJy.LockJyTimeOnTimer();
		int nLockTime = theProcessJy.GetOutoLockJyTime();
		// A lock time of 0 or less disables the auto-lock. With a lock time of 5, the lock is set
		// once the count reaches 5.
		if (nLockTime > 0 && theProcessJy.GetLockJyTime() >= nLockTime)
			theProcessJy.SetTradeLock(true);
	}

	//主布局替换启动页，第一页(UIConfig.xml的FirstItem)按点击菜单项打开
	private void LoadFirstView() {
		// Runs before any page is opened, so the first page goes into the freshly loaded default
		// layout.
		tdxAppFuncs.getInstance().GetUILayoutManage().LoadDefaultLayout();
		tdxItemInfo theFirstItem = tdxFrameCfgV3.getInstance() == null ? null : tdxFrameCfgV3.getInstance().GetFisrtItem();
		// A configured first item opens through the same click path as a menu item. Only when
		// there is no such item, or no click processor, does the view manager's first view id open
		// with mode 4; GetFirstViewId may also fill the message's Bundle.
		if (theFirstItem != null && tdxAppFuncs.getInstance().GetItemInfoClickProcess() != null) {
			tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theFirstItem, null);
			return;
		}
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = tdxAppFuncs.getInstance().GetViewManage().GetFirstViewId(msg.getData());
		msg.arg2 = 4;
		OpenView(msg);
	}

	//交易登录成功后继续登录前的操作: 菜单项(jymenu)再次点击, 交易网页(openjywebview)打开
	private void JyLoginedAction(Bundle data) {
		// A missing action reads as an empty string, so neither branch runs.
		String szAction = data.getString("jyloginedaction", "");
		if (szAction.equals("jymenu")) {
			// The stored key is looked up again in the frame config, and the whole Bundle goes to
			// the click so the item sees the original data.
			tdxItemInfo theItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(data.getString("jyloginedparam"));
			if (theItem != null && tdxAppFuncs.getInstance().GetItemInfoClickProcess() != null)
				tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItem, data);
		} else if (szAction.equals("openjywebview")) {
			new JyFuncManage(mContext).ProcessJyActionEx("TM_OPENJYWEBVIEW", data, null);
		}
	}

	//打开页面: arg1 页面类型, arg2 打开方式(5为从页面), obj 创建者的回调
	private void OpenView(Message msg) {
		UIViewBase theView = tdxAppFuncs.getInstance().GetViewManage().CreateUIView(mContext, msg.arg1, msg.arg2, msg.getData());
		if (theView == null) {
			JyFuncManage.ResetOpenJyFlag();  // no trade screen opened, so none is to close
			return;
		}
		// The creator callback is attached before InitView, so the page has it while building.
		if (msg.obj instanceof ITdxUIViewBase.tdxCreatorListener)
			theView.SetTdxCreatorListener((ITdxUIViewBase.tdxCreatorListener) msg.obj);
		// Only a page without a view yet gets the message's Bundle and is built here. A page that
		// already has a view is reused as it is.
		if (theView.GetShowView() == null) {
			theView.setBundleData(msg.getData());
			theView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		}
		// Mode 5 adds just the page's view as a sub view and activates it, with no main-view swap
		// and no bars.
		if (msg.arg2 == 5) {
			tdxAppFuncs.getInstance().GetUILayoutManage().AddSubView(theView.GetShowView());
			theView.tdxActivity();
		} else {
			ShowView(theView, false);
		}
	}

	private void ShowView(UIViewBase theView, boolean bReActivity) {
		// The order matters: the page becomes the main view, its bars are created, then it is
		// activated. When returning to a page, the bottom bar first focuses the page's button, and
		// tdxReActivity follows tdxActivity.
		tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(theView);
		UIViewManage.CreateBarByViewBase(mContext, theView);
		if (bReActivity && tdxAppFuncs.getInstance().GetViewManage().GetBottomBar() != null)
			tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().SetFoucsBtn(theView.mViewType);
		theView.tdxActivity();
		if (bReActivity)
			theView.tdxReActivity();
	}
}
