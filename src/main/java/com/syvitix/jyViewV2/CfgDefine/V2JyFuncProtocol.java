/*
 * Routes trading action requests to the screen, dialog or login flow that each one needs. String
 * action ids arrive through ProcessJyAction or ProcessJyActionEx. ProcessJyAction first lets the
 * base class handle an id, then treats TM_DEFAULTCX, web-page requests and ids found in the shared
 * static mJyFuncMap, where each id resolves to a JyFunc ordinal that picks a branch. Most branches
 * set a query type with SetCxType, add flags to the Bundle, and call OpenJyView or post a
 * TDXMSG_OPENVIEW Message to mHandler. The inherited mCanOpenJYDialog flag gates opening: a branch
 * clears it, and within this class only a TDXMSG_JYMAN_RESETOPENFLAG notification sets it again.
 */
package com.syvitix.jyViewV2.CfgDefine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncProtocol;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.DialogViewV2.V2LockJyDialog;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.RootView;

/**
 * Extends JyFuncProtocol, so mHandler, mJyFuncMap, mCanOpenJYDialog, mAcceptJjkhxy, SetCxType,
 * OpenJyView and the dialog helpers used below are inherited members that this class drives.
 */
public class V2JyFuncProtocol extends JyFuncProtocol {

	private static boolean mJyDialogOpenFlag = false;

	/**
	 * Kept for the lock dialog and the toasts; the login dialog is built on the main activity from
	 * tdxAppFuncs instead of this context.
	 */
	private Context mContext = null;

	/**
	 * The super constructor runs before mContext is stored and before the shared action map is
	 * built, so at that point this instance's mContext is still null.
	 */
	public V2JyFuncProtocol(Context context) {
		super(context);
		this.mContext = context;

		// mJyFuncMap is static and is filled only while it is null, so the first instance builds
		// it and later instances reuse the same table.
		InitJyFuncMap();
	}

	/**
	 * Returns true only when param2 holds JSON whose FUN field equals DMSS; in that case the
	 * search view has been opened and the caller must stop its normal web-page handling.
	 */
	public boolean WebToYDM(String szParam, Bundle dataParam) {
		if (szParam != null && !szParam.isEmpty()) {
			String szFun = "";
			// A malformed JSON string leaves szFun as the empty string, and optString also yields
			// an empty string when FUN is absent, so both cases fall through to return false
			// without throwing.
			try {
				JSONObject m_jsonObject = new JSONObject(szParam);
				szFun = m_jsonObject.optString("FUN");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (szFun.equals("DMSS")) {
				OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_WEBCX, dataParam, "搜索");
				return true;
			}
		}
		return false;
	}

	/**
	 * Dispatches only the three lock, login and web-view ids; a null, empty or any other id
	 * returns without effect, unlike ProcessJyAction, which shows a toast for unknown ids.
	 */
	@Override
	public void ProcessJyActionEx(String szActionId, Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener){
		if (szActionId == null || szActionId.isEmpty())
			return;

		if(szActionId.equals("TM_LOCKJY")){
			LockJy(dataParam, listener);
		}
		else if(szActionId.equals("TM_LOGINJY")){
			LoginJy(dataParam, listener);
		}
		else if(szActionId.equals("TM_OPENJYWEBVIEW")){
			OpenJyWebView(dataParam, listener);
		}
	}

	/**
	 * Shows the trade-lock dialog for the current trading user, falling back to the last user;
	 * when neither exists it clears the trade lock instead of showing anything.
	 */
	public void LockJy(Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener){
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.
                GetCurJyUserInfo();
        if(null == theV2JyUserInfo)
            theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.
                    GetLastJyUserInfo();
        // With no user at all there is no account to unlock against, so the lock flag is reset
        // rather than leaving the app locked with no dialog to release it.
        if(null == theV2JyUserInfo){
            tdxProcessJy.getInstance().SetTradeLock(false);
        }else{
            V2LockJyDialog lockJyDialog = new V2LockJyDialog(mContext, theV2JyUserInfo);
            // The caller's listener is handed to the dialog, so its callback fires from the dialog
            // rather than from this method.
            lockJyDialog.SetTdxCreatorListener(listener);
            lockJyDialog.showDialog();
        }
    }

	/**
	 * Chooses how a login request proceeds from configuration: the DXZC value, the phone bind
	 * flag, the SDK mode, VERIFY01 and PHONECHECKNEW. It ends in the login dialog, an SDK-side
	 * module action, a registration or phone-check view, or a custom item.
	 */
	public  void LoginJy(Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener) {
        tdxLogOut.e("XXF",""+ tdxProcessJy.getInstance().GetPhoneBindFlag());
        // DXZC defaults to 1 when unset, so the phone-verification branches are entered unless the
        // configuration explicitly gives another value.
        if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("DXZC",1) == 1){
            // A bound phone (flag 1) or SDK mode 3 skips the VERIFY01 checks entirely.
            if(tdxProcessJy.getInstance().GetPhoneBindFlag() == 1 || (tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()
                    == 3)){
                // In SDK mode 3 the login dialog is deferred: it opens only when the tdxOEMDXZC
                // module action reports result "0". Any other result leaves the request without a
                // dialog.
                if(tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() == 3) {
                    tdxModuleInterface theModuleIn = tdxAppFuncs.getAppCoreInInstance().
                            FindModuleInterfaceByName("tdxFragmentAndAcivityUtil");
                    // Copied into a final local so that the anonymous listener below can capture
                    // it.
                    final Bundle theDataParam = dataParam;
                    // If the named module is not registered, no callback is installed, but the
                    // OpenOemDXZC notify below is still sent.
                    if (null != theModuleIn) {
                        theModuleIn.tdxSetModuleActions(mContext, "tdxOEMDXZC", "", null, new tdxModuleInterface.tdxActionResultListener() {
                            @Override
                            public void actionResult(String actionResult, String actionType, String actionMsg, Object ItemInfo) {
                                if (TextUtils.equals(actionResult, "0")) {
                                    OpenJyLoginDialog(theDataParam, listener);
                                }
                            }
                        });
                    }
                    // The OEM notification is sent after the module action is registered, and
                    // whether or not a module was found.
                    if (tdxAppFuncs.getInstance().GetRootView() != null) {
                        tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OpenOemDXZC");
                        tdxAppFuncs.getInstance().GetRootView().SendOemNotify(theCallBackMsg.GetMsgObj());
                    }
                }else {
                    OpenJyLoginDialog(dataParam, listener);
                }
            }else if(tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01","").equals("UP")){
                // The registration view is not pushed again when it is already the current view,
                // which keeps repeated login taps from stacking duplicate screens.
                if((tdxAppFuncs.getInstance().GetViewManage().GetCurView() == null)|| (tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER)){
                    // A fresh Bundle is created when none was given, because the flags below must
                    // be carried to the opened view.
                    if(dataParam == null)dataParam = new Bundle();
                    dataParam.putString("tdxItemInfo", "GRZL");
                    dataParam.putInt("fromtoyhtlogin", 1);
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER;
                    msg.arg2 = 2;
                    msg.setData(dataParam);
                    mHandler.sendMessage(msg);
                }
            }else if(tdxAppFuncs.getInstance().GetQsCfgStringFrame("VERIFY01","").equals("DOWN")){
                int nPhoneCheckMode = tdxAppFuncs.getInstance().GetQsCfgIntFrame("PHONECHECKNEW",0);
                if(nPhoneCheckMode == 2){
                    tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZDYFIRSTREG");
                    // A missing ZDYFIRSTREG item only produces a toast; no login view opens in
                    // that case.
                    if(theItemInfo == null){
                        tdxAppFuncs.getInstance().ToastTs("自定义验证界面在UIConfig中未定义");
                    }else{
                        tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(theItemInfo, null);
                    }
                }else if((tdxAppFuncs.getInstance().GetViewManage().GetCurView() == null) || (tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType != UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC)){
                    if(dataParam == null)dataParam = new Bundle();
                    dataParam.putString("tdxItemInfo", "GRZL");
                    dataParam.putInt("fromtoyhtlogin", 1);
                    Message msg = new Message();
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;
                    // Here the listener travels on msg.obj, so the opened view can report back to
                    // the original caller.
                    msg.obj = listener;
                    if(nPhoneCheckMode == 1){
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_PHONECHECK_GH;
                    }else{
                        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_YHTZC;
                    }
                    msg.arg2 = 2;
                    msg.setData(dataParam);
                    mHandler.sendMessage(msg);
                }
            }else{
                OpenJyLoginDialog(dataParam, listener);
            }
        }else{
            OpenJyLoginDialog(dataParam, listener);
        }
	}

	/**
	 * Opens the trading login either as a dialog or as a view, after two early exits: a login
	 * dialog that is already open, and a host that already reports login state "1".
	 */
	protected void OpenJyLoginDialog(final Bundle dataParam, final ITdxUIViewBase.tdxCreatorListener listener){
        // While a login dialog is open, no second one is created; a caller marked FromOther only
        // asks a current login view to refresh its login info.
        if (V2JyLoginDialog.IsJyLoginOpened() == true) {
            if (dataParam != null && dataParam.containsKey("FromOther") == true && tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null && tdxAppFuncs.getInstance().GetViewManage().GetCurView().mViewType == UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN) {
                tdxAppFuncs.getInstance().GetViewManage().GetCurView().onNotify(HandleMessage.TDXMSG_UPDATELOGININFO, null, 0L);
            }
            return;
        }
        // yhxxdlfs selects the host whose login state is queried; -1 is used when the key is
        // absent or there is no bundle.
        int nHostType = -1;
        if (dataParam != null)
            nHostType = dataParam.getInt("yhxxdlfs", -1);
        // The login-state check runs only when a bundle is given and JudgeLoginStat is 0 or
        // absent. Example: passing JudgeLoginStat=1 skips the query and forces the login screen
        // even for a logged-in host; a null bundle also skips it.
        if (dataParam != null && dataParam.getInt("JudgeLoginStat", 0) == 0) {
            String szLoginStat = tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(nHostType);
            if (szLoginStat.equals("1")) {
                return;
            }
        }
        // JYLOGINMODE above 0 selects the dialog form; 0, the default, or a negative value posts a
        // request to open the login view instead.
        int nLoginFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JYLOGINMODE", 0);
        if (nLoginFlag > 0) {
            // Built on the main activity rather than mContext, so the dialog attaches to the app's
            // top-level window.
            final V2JyLoginDialog loginJy = new V2JyLoginDialog(tdxAppFuncs.getInstance().getMainActivity());
            loginJy.SetTdxCreatorListener(listener);
            loginJy.SetOnJyDialogDismiss(
                    new V2JyLoginDialog.OnJyDialogDismissListener() {
                        @Override
                        public void OnJyDialogDismiss() {
                        }
                    }
            );
            // The whole caller bundle is handed to the dialog, so keys such as jyloginedaction
            // reach it.
            if (dataParam != null)
                loginJy.setBundleData(dataParam);
            loginJy.showDialog();
        } else {
            Message msg = new Message();
            msg.obj = listener;
            msg.what = HandleMessage.TDXMSG_OPENVIEW;
            msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN;
            // getInt returns 0 for a missing key, so arg2 is 1 only when ReplaceViewFlag is
            // exactly 1. Example: ReplaceViewFlag=1 gives arg2=1, and an absent flag or any other
            // value gives arg2=2.
            if (dataParam != null && dataParam.getInt("ReplaceViewFlag") == 1)
                msg.arg2 = 1;
            else
                msg.arg2 = 2;
            if (dataParam != null)
                msg.setData(dataParam);
            mHandler.sendMessage(msg);
        }

    }

	/**
	 * Opens the trading web view only when trading is unlocked and logged in; otherwise it
	 * redirects to the lock dialog or to the login flow.
	 */
	public void OpenJyWebView(Bundle dataParam, ITdxUIViewBase.tdxCreatorListener listener){
	    // The lock is checked before login, so a locked session is sent to unlock first even when
	    // it is logged in.
	    if(tdxProcessJy.getInstance().IsTradeLock()){
            this.LockJy(null,null);
            return;
        }
        // IsJyLogin(-1) is the login test used here. When it fails, the bundle is tagged with
        // jyloginedaction=openjywebview before LoginJy receives it.
        if(!tdxAppFuncs.getInstance().IsJyLogin(-1)){
            // This writes into the caller's Bundle, so dataParam must be non-null on this path.
            dataParam.putString("jyloginedaction", "openjywebview");
            this.LoginJy(dataParam,listener);
            return;
        }
        Message msg = new Message();
        msg.what = HandleMessage.TDXMSG_OPENVIEW;
        msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
        msg.arg2 = 2;
        msg.setData(dataParam);
        mHandler.sendMessage(msg);
    }

	/**
	 * Handles an action id after the base class has processed it. The order of tests decides the
	 * route: TM_DEFAULTCX first, then any web page longer than four characters, then a lookup of
	 * the id in mJyFuncMap.
	 */
	@Override
	public void ProcessJyAction(String szActionId, String szWebpage,
			Bundle dataParam) {
		// The base implementation always runs first, and the branches below add this class's
		// handling on top of it.
		super.ProcessJyAction(szActionId, szWebpage, dataParam);
		// TM_DEFAULTCX opens the query view directly, without checking or clearing
		// mCanOpenJYDialog, and then tells the root view which action the top bar should show.
		if (szActionId != null && szActionId.compareTo("TM_DEFAULTCX") == 0) {
			Message msg = new Message();
			msg.what = HandleMessage.TDXMSG_OPENVIEW;
			msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYCX;
			msg.arg2 = 4;
			mHandler.sendMessage(msg);

			// The action id is passed as parameter 0 of type 3 in the tdxParam that accompanies
			// MSG_SETJYCXTOPBARINFO.
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0, 3, szActionId);
			tdxAppFuncs.getInstance().GetRootView()
					.OnViewNotify(RootView.MSG_SETJYCXTOPBARINFO, theParam);
		} else if (szWebpage != null && "html".length() < szWebpage.length()) {

			// A web page counts only when it is longer than "html", which has 4 characters.
			// Example: "a.html" (6 characters) takes this branch, while "html" or an empty string
			// falls through to the map lookup.
			if (dataParam != null) {
				String szParam = dataParam.getString("param2");
				if (szParam != null && szParam.length() > 0) {
					// A param2 that names the DMSS function is served by the search view, and
					// returning here skips SetWebPage and the top-bar notification.
					if (WebToYDM(szParam, dataParam)){
						return;
					}
				}
			}

			// The page is stored on tdxAppFuncs before any view opens, because the web view is
			// opened without the address in its message.
			tdxAppFuncs.getInstance().SetWebPage(szWebpage);
			if (tdxAppFuncs.getInstance().IsPhoneStyle()){
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_OPENVIEW;
				msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_JYWEBVIEW;
				msg.arg2 = 2;
				// A true fromwo flag in the bundle swaps the target to the WO web view; the other
				// message fields stay the same.
				boolean mbFromWo = false;
				if(null != dataParam)
					mbFromWo = dataParam.getBoolean("fromwo");
				if(mbFromWo)
					msg.arg1 = UIViewManage.UIViewDef.UIVIEW_WEBVIEW_WO;
				msg.setData(dataParam);
				mHandler.sendMessage(msg);
			}else
				SetCxType(JyFunc.TM_JYWEBVIEW.ordinal());

			// Both the phone-style path and the other path end with the same top-bar notification.
			tdxParam theParam = new tdxParam();
			theParam.setTdxParam(0, 3, szActionId);
			tdxAppFuncs.getInstance().GetRootView()
					.OnViewNotify(RootView.MSG_SETJYCXTOPBARINFO, theParam);
		} else {
			// A null or unknown id yields null here (a HashMap accepts a null key for lookups) and
			// reaches the "not defined" toast at the end.
			Integer jyType = mJyFuncMap.get(szActionId);
			if (jyType != null) {
				int nType = jyType.intValue();
				// The mapped type is set first for every mapped id. Several branches below replace
				// it with a related query type, and the last SetCxType call in a branch is the one
				// that remains.
				SetCxType(nType);

				// TM_LOGIN ignores mCanOpenJYDialog and goes through the same path as the
				// TM_LOGINJY action, with no listener.
				if (JyFunc.TM_LOGIN.ordinal() == nType) {
					this.ProcessJyActionEx("TM_LOGINJY", dataParam, null);
					return;
				}
				else if (JyFunc.TM_MRWT.ordinal() == nType) {
					// Each opening branch tests and clears mCanOpenJYDialog before opening, so a
					// second request arriving before the reset notification is dropped without
					// feedback.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						// mmflag distinguishes the order screens that share UIVIEW_JYVIEW_WTJY: 0
						// here for buy, 1 for sell, 10 and 11 for the batch forms.
						data.putInt("mmflag", 0);
						if (dataParam == null)
							dataParam = data;
						else
							dataParam.putInt("mmflag", 0);
						// A new Bundle is used only when the caller passed none; otherwise the
						// flag is written into the caller's own bundle.
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "买入");
					}
				}
				else if (JyFunc.TM_MCWT.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						SetCxType(JyFunc.TM_GFCX.ordinal());
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						data.putInt("mmflag", 1);
						if (dataParam == null)
							dataParam = data;
						else
							dataParam.putInt("mmflag", 1);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "卖出");
					}
				}
				else if (JyFunc.TM_GGTMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						// ggtwtflag selects the form that UIVIEW_V2JY_GGTWT opens: 0 here, 2 for
						// TM_GGTZSMC and 3 for TM_GGTSGMC.
						data.putInt("ggtwtflag", 0);
						if (dataParam == null)
							dataParam = data;
						else
							dataParam.putInt("ggtwtflag", 0);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_GGTWT, dataParam, "买入(港股通)");
					}
				}
				else if (JyFunc.TM_GGTZSMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag", 2);
						if (dataParam == null)
							dataParam = data;
						else
							dataParam.putInt("ggtwtflag", 2);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_GGTWT, dataParam,
								"整手卖出(港股通)");
					}
				}
				else if (JyFunc.TM_GGTSGMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data = new Bundle();
						data.putInt("ggtwtflag", 3);
						if (dataParam == null)
							dataParam = data;
						else
							dataParam.putInt("ggtwtflag", 3);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_GGTWT, dataParam,
								"碎股手卖出(港股通)");
					}
				} else if (JyFunc.TM_MRWT_PL.ordinal() == nType) {
					// Unlike the single buy and sell branches, the batch branches leave the query
					// type set from the map instead of switching it to TM_GFCX.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("mmflag", 10);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "批量买入");
					}
				} else if (JyFunc.TM_MCWT_PL.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("mmflag", 11);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "批量卖出");
					}
				} else if (JyFunc.TM_BGMRWT.ordinal() == nType) {
					// When the caller passed no bundle, the fresh one carries bgwt=true together
					// with mmflag; mmflag is then written to whichever bundle is used.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						data.putInt("mmflag", 0);
						data.putBoolean("bgwt", true);
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("mmflag", 0);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "B股买入");
					}
				} else if (JyFunc.TM_BGMCWT.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						data.putBoolean("bgwt", true);
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("mmflag", 1);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_WTJY, dataParam, "B股卖出");
					}
				} else if (JyFunc.TM_GGIPOWT.ordinal() == nType) {
					// Branches like this one pass dataParam through unchanged and only pick the
					// target view and its title.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGIPOSQ, dataParam,
								"IPO申请");
					}
				} else if (JyFunc.TM_GGGD.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_GGGD, dataParam, "港股改单");
					}
				} else if (JyFunc.TM_Y2ZZZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL, dataParam, "银证转账");
					}
				} else if (JyFunc.TM_Z2YZZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZZZ2Y, dataParam, "银证转账");
					}
				} else if (JyFunc.TM_YHYE.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YHYE, dataParam, "银行余额");
					}
				} else if (JyFunc.TM_DYHYE.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						// A bundle is created if needed so that the YHYEFLAG marker can tell the
						// shared YHYE view to open in its multi-bank form.
						if (dataParam == null)
							dataParam = new Bundle();
						dataParam.putString("YHYEFLAG", "DYH");
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YHYE, dataParam, "多银行余额");
					}
				} else if (JyFunc.TM_JJRG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						// wtflag 0 marks this as the subscription form; TM_JJSH below sets 2 on
						// its own view.
						dataParam.putInt("wtflag", 0);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_JJWT, dataParam, "基金认购");
					}
				} else if (JyFunc.TM_JJSG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJSG, dataParam, "基金申购");
					}
				} else if (JyFunc.TM_JJSH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("wtflag", 2);
						OpenJyView(1394802688, dataParam, "基金赎回");
					}
				} else if (JyFunc.TM_RZMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_RZMRPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_RZMR, dataParam, "融资买入");
					}
				} else if (JyFunc.TM_RQMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_RQMCPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_RQMC, dataParam, "融券卖出");
					}
				} else if (JyFunc.TM_MQHQ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_MQHQPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_MQHQ, dataParam, "买券还券");
					}
				} else if (JyFunc.TM_MQHK.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_MQHKPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_MQHK, dataParam, "卖券还款");
					}
				} else if (JyFunc.TM_ZJHK.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XJHK, dataParam, "现金还款");
					}
				} else if (JyFunc.TM_XQHQ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_XQHQPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XQHQ, dataParam, "现券还券");
					}
				} else if (JyFunc.TM_DBZQTJ.ordinal() == nType) {
					// Two query types are set in a row, and only the second one remains in effect
					// when the view opens.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_XYDBZCPTCX.ordinal());
						SetCxType(JyFunc.TM_XYDBZRPTCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_DBZQTJ, dataParam, "担保品划转");
					}
				} else if (JyFunc.TM_JJFHSZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_JJFECX.ordinal(), 43707);
						OpenJyView(1394933760, dataParam, "基金分红");
					}
				} else if (JyFunc.TM_JJZH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_JJFECX.ordinal(), 43707);
						OpenJyView(1394868224, dataParam, "基金转换");
					}
				} else if (JyFunc.TM_CN_JJHB.ordinal() == nType) {
					// cnjjjytype tells the shared fund views which operation is meant: 1 to 5 for
					// the TM_CN_JJHB, JJFC, JJRG, JJSG and JJSH branches in that order.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("cnjjjytype", 1);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJHB, dataParam, "基金合并");
					}
				} else if (JyFunc.TM_CN_JJFC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("cnjjjytype", 2);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJFC, dataParam, "基金分拆");
					}
				} else if (JyFunc.TM_CN_JJRG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("cnjjjytype", 3);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJRG, dataParam, "基金认购");
					}
				} else if (JyFunc.TM_CN_JJSG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("cnjjjytype", 4);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJSG, dataParam, "基金申购");
					}
				} else if (JyFunc.TM_CN_JJSH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("cnjjjytype", 5);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_CNJJSH, dataParam, "基金赎回");
					}
				} else if (JyFunc.TM_JJKH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						// Until the agreement is accepted, mCanOpenJYDialog stays set, so the
						// action can run again once onNotify receives the OK for dialog 32.
						if (mAcceptJjkhxy == false) {
							// the account agreement must be accepted before opening the fund account
							String szTitile = "开户协议";
							String szContent = "基金开户协议书";
							String szStrYes = "接受";
							String szStrNo = "不接受";
							// Dialog id 32 is the value that onNotify matches to set mAcceptJjkhxy
							// and replay TM_JJKH, so the two numbers must stay equal.
							OpenDialogEx(32, szTitile,
									szContent, szStrYes, szStrNo,
									-1, -16777216,
									-1, -1,
									tdxAppFuncs.getInstance().GetWidth(),
									tdxAppFuncs.getInstance().GetHeight(), 1.0f,
									null);
						} else {
							// This branch runs on the replay from onNotify (or on any later
							// request once the agreement is accepted) and opens the account view.
							mCanOpenJYDialog = false;
							SetCxType(JyFunc.TM_JJGSCX.ordinal());
							OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_JJKH, dataParam, "基金开户");
						}
					}
				} else if (JyFunc.TM_JJFXPC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_JJFXPC, dataParam, "风险评测");
					}
				} else if (JyFunc.TM_XGMM.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGMM, dataParam, "修改密码");
					}
				} else if (JyFunc.TM_XGZJMM.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_XGZJMM, dataParam,
								"修改资金密码");
					}
				} else if (JyFunc.TM_ZJZZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJZZ, dataParam, "资金转账");
					}
				} else if (JyFunc.TM_ZJGJ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJGJ, dataParam, "资金归集");
					}
				} else if (JyFunc.TM_ZJDB.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_ZJZZ, dataParam, "资金调拨");
					}
				} else if (JyFunc.TM_DYHYZZZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						if (dataParam == null)
							dataParam = new Bundle();
						dataParam.putString("DYHYZZZFLAG", "DYH");
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL, dataParam,
								"多银行_银证转账");
					}
				} else if (JyFunc.TM_TCJY.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						// Dialog id 8193 is matched in onNotify, where pressing OK calls
						// ExitAllDlzh. The open flag is cleared here before the user answers.
						OpenDialog(8193, "退出交易",
								"确定退出交易？", "确定", "取消");
					}
				} else if (JyFunc.TM_CYLC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						// The wealth-management view is shared by the enter and exit actions:
						// wtflag 1 with TM_LCDMCX here, and wtflag 2 with TM_LCFECX for TM_TCLC.
						dataParam.putInt("wtflag", 1);
						SetCxType(JyFunc.TM_LCDMCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_LCJY, dataParam, "参与理财");
					}
				} else if (JyFunc.TM_TCLC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						Bundle data = new Bundle();
						if (dataParam == null)
							dataParam = data;
						dataParam.putInt("wtflag", 2);
						SetCxType(JyFunc.TM_LCFECX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_LCJY, dataParam, "退出理财");
					}
				} else if (JyFunc.TM_QDTZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						// The branches from here down to TM_XJMC all set TM_DTLPXXCX as the query
						// type and differ only in the view they open and its title.
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_DTLPSY, dataParam,
								"启用/停用");
					}
				} else if (JyFunc.TM_LPSJTB.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_DTLPTB, dataParam,
								"时间同步");
					}
				} else if (JyFunc.TM_ETFSGSH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_START, dataParam,
								"ETF申购赎回");
					}
				} else if (JyFunc.TM_ETFXJRG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1393557504, dataParam,
								"ETF现金认购");
					}
				} else if (JyFunc.TM_ETFWTCD.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1397751808, dataParam,
								"ETF现金认购撤单");
					}
				} else if (JyFunc.TM_LOFSG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394606080, dataParam, "LOF申赎");
					}
				} else if (JyFunc.TM_LOFHB.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395654656, dataParam, "LOF拆合");
					}
				} else if (JyFunc.TM_LOFRG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1396703232, dataParam, "LOF认购");
					}
				} else if (JyFunc.TM_HBJJSG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1401946112, dataParam,
								"货币基金申购");
					}
				} else if (JyFunc.TM_HBJJSH.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1393623040, dataParam,
								"货币基金赎回");
					}
				} else if (JyFunc.TM_XGSG.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394999296, dataParam, "新股申购");
					}
				} else if (JyFunc.TM_CJQRMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395195904, dataParam,
								"成交确认买入");
					}
				} else if (JyFunc.TM_CJQRMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395720192, dataParam,
								"成交确认卖出");
					}
				} else if (JyFunc.TM_DJMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395916800, dataParam, "定价买入");
					}
				} else if (JyFunc.TM_DJMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395982336, dataParam, "定价卖出");
					}
				} else if (JyFunc.TM_HBCJQRMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394081792, dataParam,
								"互报成交确认买入");
					}
				} else if (JyFunc.TM_HBCJQSMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1394147328, dataParam,
								"互报成交确认卖出");
					}
				} else if (JyFunc.TM_XJMR.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395785728, dataParam, "限价买入");
					}
				} else if (JyFunc.TM_XJMC.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(1395851264, dataParam, "限价卖出");
					}
				} else if (JyFunc.TM_GGTMMBUY.ordinal() == nType) {
					// TM_GGTMMBUY and TM_GGTMMSELL reuse the GGT view with ggtwtflag 0 and 2, the
					// same values as TM_GGTMR and TM_GGTZSMC, under different titles.
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data15 = new Bundle();
						data15.putInt("ggtwtflag", 0);
						if (dataParam == null)
							dataParam = data15;
						else
							dataParam.putInt("ggtwtflag", 0);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_GGTWT, dataParam,
								"港股通买入");
					}
				} else if (JyFunc.TM_GGTMMSELL.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_GFCX.ordinal());
						Bundle data15 = new Bundle();
						data15.putInt("ggtwtflag", 2);
						if (dataParam == null)
							dataParam = data15;
						else
							dataParam.putInt("ggtwtflag", 2);
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_V2JY_GGTWT, dataParam,
								"港股通卖出");
					}
				}else if (JyFunc.TM_GGY2ZZZ.ordinal() == nType) {
					if (mCanOpenJYDialog) {
						mCanOpenJYDialog = false;
						SetCxType(JyFunc.TM_DTLPXXCX.ordinal());
						OpenJyView(UIViewManage.UIViewDef.UIVIEW_JYVIEW_YZZZSCROLL, dataParam,
								"港股银证转账");
					}
				}
				else {
					// Any mapped id without a dedicated branch reaches this loop. Because
					// InitJyFuncMap stores only JyFunc ordinals, such an id finds its constant and
					// returns here, and the toast below is reached only by values outside the enum
					// range.
					for (JyFunc s : JyFunc.values()) {
						if (nType == s.ordinal()) {
							// Outside phone style nothing opens for these ids; the return still
							// follows, after SetCxType has already stored the type.
							if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
								Message msg = new Message();
								msg.what = HandleMessage.TDXMSG_OPENVIEW;
								msg.arg1 = UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYCX;
								msg.arg2 = 2;
								mHandler.sendMessage(msg);

								// The notify code 8203 is sent with the action id as parameter 0
								// of type 3, the same parameter layout as the top-bar
								// notifications above.
								tdxParam theParam = new tdxParam();
								theParam.setTdxParam(0,
										3, szActionId);
								tdxAppFuncs
										.getInstance()
										.GetRootView()
										.OnViewNotify(
												8203,
												theParam);
							}
							return;
						}
					}
					Toast.makeText(mContext, "该功能未定义！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// Reached for a null id, or for any id not present in mJyFuncMap, once the earlier
				// branches did not apply.
				Toast.makeText(mContext, "该功能未定义！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handles two notifications before every head is passed on to the base class: dialog OK
	 * results, and the reset of the open flag.
	 */
	@Override
	public int onNotify(int head, tdxParam param, long pointerKey) {
		switch (head) {
		// result of a dialog opened by OpenDialog / OpenDialogEx
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
			// Only a two-parameter notification whose first parameter has type 0 is read. That
			// first parameter holds the dialog id as a string, which parseInt converts.
			if (param.getParamNum() == 2
					&& param.getParamTypeByNo(0) == 0) {
				int nDialogId = Integer.parseInt(param.getParamByNo(0));
				// The ids 8193 and 32 must match the ids passed to OpenDialog and OpenDialogEx in
				// ProcessJyAction.
				if (nDialogId == 8193) {
					tdxJyInfo.mTdxJyInfoMan.ExitAllDlzh();
				} else if (nDialogId == 32) {
					mAcceptJjkhxy = true;
					// The account action is replayed with no web page and no bundle, so it takes
					// the map-lookup path and now opens the account view.
					ProcessJyAction("TM_JJKH", null, null);
				}
			}
			break;
		// The only place in this class that sets mCanOpenJYDialog back to true, which allows the
		// next action to open its view.
		case HandleMessage.TDXMSG_JYMAN_RESETOPENFLAG:
			mCanOpenJYDialog = true;
			break;
		}

		// Every notification, including the two handled above, is also passed to the base class.
		return super.onNotify(head, param, pointerKey);
	}

	/**
	 * Builds the table from action-id strings to JyFunc ordinals. Each key equals the name of its
	 * constant, so a new action needs both an enum constant and a put here; enum constants without
	 * a put cannot be reached by id.
	 */
	public static void InitJyFuncMap() {
		// The null check makes this a one-time build shared by all instances. Keys put twice, such
		// as TM_LCLSCJCX and TM_LCLSWTCX, overwrite themselves with identical values.
		if (mJyFuncMap == null) {
			mJyFuncMap = new HashMap<String, Integer>();
			mJyFuncMap.put("TM_MRWT", JyFunc.TM_MRWT.ordinal());
			mJyFuncMap.put("TM_MCWT", JyFunc.TM_MCWT.ordinal());
			mJyFuncMap.put("TM_BGMRWT", JyFunc.TM_BGMRWT.ordinal());
			mJyFuncMap.put("TM_BGMCWT", JyFunc.TM_BGMCWT.ordinal());
			mJyFuncMap.put("TM_CDCX", JyFunc.TM_CDCX.ordinal());
			mJyFuncMap.put("TM_GGGDCX", JyFunc.TM_GGGDCX.ordinal());
			mJyFuncMap.put("TM_GGGD", JyFunc.TM_GGGD.ordinal());
			mJyFuncMap.put("TM_GFCX", JyFunc.TM_GFCX.ordinal());
			mJyFuncMap.put("TM_ZJCX", JyFunc.TM_ZJCX.ordinal());

			mJyFuncMap.put("TM_DRWT", JyFunc.TM_DRWT.ordinal());
			mJyFuncMap.put("TM_DRCJ", JyFunc.TM_DRCJ.ordinal());
			mJyFuncMap.put("TM_CJHZ", JyFunc.TM_CJHZ.ordinal());

			mJyFuncMap.put("TM_GDCX", JyFunc.TM_GDCX.ordinal());
			mJyFuncMap.put("TM_ZJMX", JyFunc.TM_ZJMX.ordinal());
			mJyFuncMap.put("TM_PHCX", JyFunc.TM_PHCX.ordinal());
			mJyFuncMap.put("TM_YHYE", JyFunc.TM_YHYE.ordinal());

			mJyFuncMap.put("TM_ZJDBLS", JyFunc.TM_ZJDBLS.ordinal());
			mJyFuncMap.put("TM_DZD", JyFunc.TM_DZD.ordinal());
			mJyFuncMap.put("TM_JGD", JyFunc.TM_JGD.ordinal());
			mJyFuncMap.put("TM_ZQ_CX", JyFunc.TM_ZQ_CX.ordinal());

			mJyFuncMap.put("TM_LSCJ", JyFunc.TM_LSCJ.ordinal());
			mJyFuncMap.put("TM_LSWT", JyFunc.TM_LSWT.ordinal());
			mJyFuncMap.put("TM_LCLSCJCX", JyFunc.TM_LCLSCJCX.ordinal());
			mJyFuncMap.put("TM_LCLSWTCX", JyFunc.TM_LCLSWTCX.ordinal());
			mJyFuncMap.put("TM_JJLSCJCX", JyFunc.TM_JJLSCJCX.ordinal());
			mJyFuncMap.put("TM_JJLSWT", JyFunc.TM_JJLSWT.ordinal());

			mJyFuncMap.put("TM_ZZCX", JyFunc.TM_ZZCX.ordinal());
			mJyFuncMap.put("TM_ZJLS", JyFunc.TM_ZJLS.ordinal());

			mJyFuncMap.put("TM_JJFJYLSWTCX", JyFunc.TM_JJFJYLSWTCX.ordinal());
			mJyFuncMap.put("TM_ZJZZLSCX", JyFunc.TM_ZJZZLSCX.ordinal());
			mJyFuncMap.put("TM_XYRZHYCX", JyFunc.TM_XYRZHYCX.ordinal());
			mJyFuncMap.put("TM_XYRQHYCX", JyFunc.TM_XYRQHYCX.ordinal());
			mJyFuncMap.put("TM_LXYECX", JyFunc.TM_LXYECX.ordinal());
			mJyFuncMap.put("TM_FJYZHCX", JyFunc.TM_FJYZHCX.ordinal());

			mJyFuncMap.put("TM_JJCDCX", JyFunc.TM_JJCDCX.ordinal());
			mJyFuncMap.put("TM_JJDRCJCX", JyFunc.TM_JJDRCJCX.ordinal());
			mJyFuncMap.put("TM_JJDRWTCX", JyFunc.TM_JJDRWTCX.ordinal());
			mJyFuncMap.put("TM_JJFXXXCX", JyFunc.TM_JJFXXXCX.ordinal());
			mJyFuncMap.put("TM_JJFJYDRWTCX", JyFunc.TM_JJFJYDRWTCX.ordinal());

			mJyFuncMap.put("TM_ETFCJCX", JyFunc.TM_ETFCJCX.ordinal());
			mJyFuncMap.put("TM_ETFCLCX", JyFunc.TM_ETFCLCX.ordinal());
			mJyFuncMap.put("TM_ETFWTCD", JyFunc.TM_ETFWTCD.ordinal());
			mJyFuncMap.put("TM_Y2ZZZ", JyFunc.TM_Y2ZZZ.ordinal());
			mJyFuncMap.put("TM_Z2YZZ", JyFunc.TM_Z2YZZ.ordinal());

			mJyFuncMap.put("TM_GGXJWL", JyFunc.TM_GGXJWL.ordinal());
			mJyFuncMap.put("TM_GGGPWL", JyFunc.TM_GGGPWL.ordinal());
			mJyFuncMap.put("TM_GGHBJY", JyFunc.TM_GGHBJY.ordinal());
			mJyFuncMap.put("TM_GGIPO", JyFunc.TM_GGIPO.ordinal());
			mJyFuncMap.put("TM_GGIPOSQ", JyFunc.TM_GGIPOSQ.ordinal());
			mJyFuncMap.put("TM_GGIPOWT", JyFunc.TM_GGIPOWT.ordinal());

			mJyFuncMap.put("TM_ETF_D_GPRG", JyFunc.TM_ETF_D_GPRG.ordinal());
			mJyFuncMap.put("TM_ETF_D_XJRG", JyFunc.TM_ETF_D_XJRG.ordinal());
			mJyFuncMap.put("TM_ETF_D_SH", JyFunc.TM_ETF_D_SH.ordinal());
			mJyFuncMap.put("TM_ETF_K_GPRG", JyFunc.TM_ETF_K_GPRG.ordinal());

			mJyFuncMap.put("TM_JJRG", JyFunc.TM_JJRG.ordinal());
			mJyFuncMap.put("TM_JJSG", JyFunc.TM_JJSG.ordinal());
			mJyFuncMap.put("TM_JJSH", JyFunc.TM_JJSH.ordinal());
			mJyFuncMap.put("TM_JJGSCX", JyFunc.TM_JJGSCX.ordinal());
			mJyFuncMap.put("TM_JJDMCX", JyFunc.TM_JJDMCX.ordinal());
			mJyFuncMap.put("TM_JJZHCX", JyFunc.TM_JJZHCX.ordinal());

			mJyFuncMap.put("TM_RQMCPTCX", JyFunc.TM_RQMCPTCX.ordinal());
			mJyFuncMap.put("TM_RZMRPTCX", JyFunc.TM_RZMRPTCX.ordinal());
			mJyFuncMap.put("TM_DBPBDCX", JyFunc.TM_DBPBDCX.ordinal());
			mJyFuncMap.put("TM_RZRQZHXXCX", JyFunc.TM_RZRQZHXXCX.ordinal());
			mJyFuncMap.put("TM_XYDBZCPTCX", JyFunc.TM_XYDBZCPTCX.ordinal());
			mJyFuncMap.put("TM_XYDBZRPTCX", JyFunc.TM_XYDBZRPTCX.ordinal());
			mJyFuncMap.put("TM_RQYECX", JyFunc.TM_RQYECX.ordinal());
			mJyFuncMap.put("TM_MQHQPTCX", JyFunc.TM_MQHQPTCX.ordinal());
			mJyFuncMap.put("TM_MQHKPTCX", JyFunc.TM_MQHKPTCX.ordinal());
			mJyFuncMap.put("TM_XQHQPTCX", JyFunc.TM_XQHQPTCX.ordinal());

			mJyFuncMap.put("TM_RZMR", JyFunc.TM_RZMR.ordinal());
			mJyFuncMap.put("TM_RQMC", JyFunc.TM_RQMC.ordinal());
			mJyFuncMap.put("TM_MQHQ", JyFunc.TM_MQHQ.ordinal());
			mJyFuncMap.put("TM_MQHK", JyFunc.TM_MQHK.ordinal());
			mJyFuncMap.put("TM_ZJHK", JyFunc.TM_ZJHK.ordinal());
			mJyFuncMap.put("TM_XQHQ", JyFunc.TM_XQHQ.ordinal());

			mJyFuncMap.put("TM_DBZQTJ", JyFunc.TM_DBZQTJ.ordinal());
			mJyFuncMap.put("TM_JJFHSZ", JyFunc.TM_JJFHSZ.ordinal());

			mJyFuncMap.put("TM_JJZH", JyFunc.TM_JJZH.ordinal());
			mJyFuncMap.put("TM_CN_JJHB", JyFunc.TM_CN_JJHB.ordinal());
			mJyFuncMap.put("TM_CN_JJFC", JyFunc.TM_CN_JJFC.ordinal());
			mJyFuncMap.put("TM_CN_JJRG", JyFunc.TM_CN_JJRG.ordinal());
			mJyFuncMap.put("TM_CN_JJSG", JyFunc.TM_CN_JJSG.ordinal());
			mJyFuncMap.put("TM_CN_JJSH", JyFunc.TM_CN_JJSH.ordinal());

			mJyFuncMap.put("TM_XGMM", JyFunc.TM_XGMM.ordinal());
			mJyFuncMap.put("TM_XGZJMM", JyFunc.TM_XGZJMM.ordinal());
			mJyFuncMap.put("TM_TCJY", JyFunc.TM_TCJY.ordinal());

			mJyFuncMap.put("TM_MRWT_PL", JyFunc.TM_MRWT_PL.ordinal());
			mJyFuncMap.put("TM_MCWT_PL", JyFunc.TM_MCWT_PL.ordinal());

			mJyFuncMap.put("TM_ZJZZ", JyFunc.TM_ZJZZ.ordinal());
			mJyFuncMap.put("TM_ZJGJ", JyFunc.TM_ZJGJ.ordinal());

			mJyFuncMap.put("TM_XYZCCX", JyFunc.TM_XYZCCX.ordinal());
			mJyFuncMap.put("TM_XYFZCX", JyFunc.TM_XYFZCX.ordinal());

			mJyFuncMap.put("TM_RZFZCX", JyFunc.TM_RZFZCX.ordinal());
			mJyFuncMap.put("TM_RQFZCX", JyFunc.TM_RQFZCX.ordinal());
			mJyFuncMap.put("TM_RZFZMXCX", JyFunc.TM_RZFZMXCX.ordinal());
			mJyFuncMap.put("TM_RQFZMXCX", JyFunc.TM_RQFZMXCX.ordinal());

			mJyFuncMap.put("TM_FZLSCX", JyFunc.TM_FZLSCX.ordinal());
			mJyFuncMap.put("TM_XYBDZQCX_RZ", JyFunc.TM_XYBDZQCX_RZ.ordinal());
			mJyFuncMap.put("TM_XYBDZQCX_RQ", JyFunc.TM_XYBDZQCX_RQ.ordinal());
			mJyFuncMap.put("TM_RQWLHYCX", JyFunc.TM_RQWLHYCX.ordinal());
			mJyFuncMap.put("TM_RZWLHYCX", JyFunc.TM_RZWLHYCX.ordinal());

			mJyFuncMap.put("TM_JJFXPC", JyFunc.TM_JJFXPC.ordinal());
			mJyFuncMap.put("TM_JJKH", JyFunc.TM_JJKH.ordinal());
			mJyFuncMap.put("TM_DBPHZCX", JyFunc.TM_DBPHZCX.ordinal());
			mJyFuncMap.put("TM_DBPCX", JyFunc.TM_DBPCX.ordinal());
			mJyFuncMap.put("TM_DBPHZCDCX", JyFunc.TM_DBPHZCDCX.ordinal());

			mJyFuncMap.put("TM_JJFECX", JyFunc.TM_JJFECX.ordinal());
			mJyFuncMap.put("TM_DRZJZZCX", JyFunc.TM_DRZJZZCX.ordinal());

			mJyFuncMap.put("TM_JJWTCX", JyFunc.TM_JJWTCX.ordinal());
			mJyFuncMap.put("TM_JJCJCX", JyFunc.TM_JJCJCX.ordinal());
			mJyFuncMap.put("TM_KJYJJDMCX", JyFunc.TM_KJYJJDMCX.ordinal());
			mJyFuncMap.put("TM_GFHZCX", JyFunc.TM_GFHZCX.ordinal());

			mJyFuncMap.put("TM_XJZZJHJY", JyFunc.TM_XJZZJHJY.ordinal());
			mJyFuncMap.put("TM_XJZZJHQY", JyFunc.TM_XJZZJHQY.ordinal());
			mJyFuncMap.put("TM_XJZZJHXG", JyFunc.TM_XJZZJHXG.ordinal());

			mJyFuncMap.put("TM_YYGK", JyFunc.TM_YYGK.ordinal());
			mJyFuncMap.put("TM_YYGKCD", JyFunc.TM_YYGKCD.ordinal());

			mJyFuncMap.put("TM_CYLC", JyFunc.TM_CYLC.ordinal());
			mJyFuncMap.put("TM_TCLC", JyFunc.TM_TCLC.ordinal());
			mJyFuncMap.put("TM_LCCD", JyFunc.TM_LCCD.ordinal());
			mJyFuncMap.put("TM_LCFECX", JyFunc.TM_LCFECX.ordinal());
			mJyFuncMap.put("TM_LCCJCX", JyFunc.TM_LCCJCX.ordinal());
			mJyFuncMap.put("TM_LCGSCX", JyFunc.TM_LCGSCX.ordinal());
			mJyFuncMap.put("TM_LCZHCX", JyFunc.TM_LCZHCX.ordinal());
			mJyFuncMap.put("TM_LCDMCX", JyFunc.TM_LCDMCX.ordinal());
			mJyFuncMap.put("TM_LCLSCJCX", JyFunc.TM_LCLSCJCX.ordinal());
			mJyFuncMap.put("TM_LCLSWTCX", JyFunc.TM_LCLSWTCX.ordinal());
			mJyFuncMap.put("TM_LCCDCX", JyFunc.TM_LCCDCX.ordinal());

			mJyFuncMap.put("TM_DTLPXXCX", JyFunc.TM_DTLPXXCX.ordinal());
			mJyFuncMap.put("TM_QDTZ", JyFunc.TM_QDTZ.ordinal());
			mJyFuncMap.put("TM_LPSJTB", JyFunc.TM_LPSJTB.ordinal());
			mJyFuncMap.put("TM_LPSYCX", JyFunc.TM_LPSYCX.ordinal());

			// TM_LOGIN maps to a branch that forwards to the login flow, and TM_JYWEBVIEW is also
			// the type set when a web page opens outside phone style.
			mJyFuncMap.put("TM_LOGIN", JyFunc.TM_LOGIN.ordinal());
			mJyFuncMap.put("TM_JYWEBVIEW", JyFunc.TM_JYWEBVIEW.ordinal());

			mJyFuncMap.put("TM_GGTMR", JyFunc.TM_GGTMR.ordinal());
			mJyFuncMap.put("TM_GGTZSMC", JyFunc.TM_GGTZSMC.ordinal());
			mJyFuncMap.put("TM_GGTSGMC", JyFunc.TM_GGTSGMC.ordinal());

			mJyFuncMap.put("TM_HGMRWT", JyFunc.TM_HGMRWT.ordinal());
			mJyFuncMap.put("TM_HGMCWT", JyFunc.TM_HGMCWT.ordinal());
			mJyFuncMap.put("TM_ETFSGSH", JyFunc.TM_ETFSGSH.ordinal());
			mJyFuncMap.put("TM_LOFSG", JyFunc.TM_LOFSG.ordinal());
			mJyFuncMap.put("TM_LOFHB", JyFunc.TM_LOFHB.ordinal());
			mJyFuncMap.put("TM_LOFRG", JyFunc.TM_LOFRG.ordinal());
			mJyFuncMap.put("TM_ETFXJRG", JyFunc.TM_ETFXJRG.ordinal());
			mJyFuncMap.put("TM_HBJJSG", JyFunc.TM_HBJJSG.ordinal());
			mJyFuncMap.put("TM_HBJJSH", JyFunc.TM_HBJJSH.ordinal());
			mJyFuncMap.put("TM_XGSG", JyFunc.TM_XGSG.ordinal());
			mJyFuncMap.put("TM_CJQRMR", JyFunc.TM_CJQRMR.ordinal());
			mJyFuncMap.put("TM_CJQRMC", JyFunc.TM_CJQRMC.ordinal());
			mJyFuncMap.put("TM_DJMR", JyFunc.TM_DJMR.ordinal());
			mJyFuncMap.put("TM_DJMC", JyFunc.TM_DJMC.ordinal());
			mJyFuncMap.put("TM_HBCJQRMR", JyFunc.TM_HBCJQRMR.ordinal());
			mJyFuncMap.put("TM_HBCJQSMC", JyFunc.TM_HBCJQSMC.ordinal());
			mJyFuncMap.put("TM_XJMR", JyFunc.TM_XJMR.ordinal());
			mJyFuncMap.put("TM_XJMC", JyFunc.TM_XJMC.ordinal());

			mJyFuncMap.put("TM_DYHYE", JyFunc.TM_DYHYE.ordinal());
			mJyFuncMap.put("TM_ZJDB", JyFunc.TM_ZJDB.ordinal());
			mJyFuncMap.put("TM_DYHYZZZ", JyFunc.TM_DYHYZZZ.ordinal());
			mJyFuncMap.put("TM_GGTMMBUY", JyFunc.TM_GGTMMBUY.ordinal());
			mJyFuncMap.put("TM_GGTMMSELL", JyFunc.TM_GGTMMSELL.ordinal());
			mJyFuncMap.put("TM_GGY2ZZZ", JyFunc.TM_GGY2ZZZ.ordinal());
		}
	}

	/**
	 * Values travel as ordinal() integers through mJyFuncMap and SetCxType, so each constant's
	 * position is its number. Inserting or reordering constants changes the integers that every
	 * later constant carries.
	 */
	public enum JyFunc {
		/**
		 * At position 0, so ordinal 0 belongs to this placeholder rather than to any real action.
		 */
		TM_NOITEM,
		TM_MRWT,
		TM_MRWT_PL,
		TM_MCWT,
		TM_MCWT_PL,
		TM_BGMRWT,
		TM_BGMCWT,
		TM_CDCX,
		TM_GGGDCX,
		TM_GGGD,
		TM_GGZHXQ,
		TM_GGGPDZL,
		TM_GGZ2YZZ,
		TM_GGZZCX,
		TM_LSCJ,
		TM_LSWT,
		TM_GDCX,
		TM_ZQ_CX,
		TM_JGD,
		TM_DZD,
		TM_GFCX,
		TM_ZJCX,
		TM_DRWT,
		TM_DRCJ,
		TM_ETFYW,
		TM_ZJLS,
		TM_ZJMX,
		TM_PHCX,
		TM_CJHZ,
		TM_IPOSQEDCX,
		TM_IPOSQPHCX,
		TM_GGXJWL,
		TM_GGGPWL,
		TM_GGHBJY,
		TM_GGIPO,
		TM_GGIPOSQ,
		TM_GGIPOWT,
		TM_GGDZJSDCX,
		TM_GGXGMM,
		TM_JJRG,
		TM_JJSG,
		TM_JJSH,
		TM_JJKH,
		TM_JJFXCP,
		TM_JJZH,
		TM_JJDT,
		TM_JJDTCX,
		TM_JJGSCX,
		TM_JJDMCX,
		TM_JJFECX,
		TM_JJZHCX,
		TM_JJCDCX,
		TM_JJDRCJCX,
		TM_JJLSCJCX,
		TM_JJDRWTCX,
		TM_JJLSWT,
		TM_JJFJYDRWTCX,
		TM_JJFXXXCX,
		TM_JJFJYLSWTCX,
		TM_JJFHSZ,
		TM_JJFXPC,
		TM_JJWTCX,
		TM_JJCJCX,
		TM_KJYJJDMCX,
		TM_ETFWTCD,
		TM_ETFCLCX,
		TM_ETFCJCX,
		TM_ETF_K_SG,
		TM_ETF_D_SG,
		TM_ETF_K_SH,
		TM_ETF_D_SH,
		TM_LZMR,
		TM_LZMC,
		TM_ETF_D_XJRG,
		TM_ETF_D_GPRG,
		TM_ETF_K_XJRG,
		TM_ETF_K_GPRG,
		TM_ETF_RGCX,
		TM_ETFSGSH,
		TM_LCDMCX,
		TM_LCZHCX,
		TM_LCCJCX,
		TM_LCWTCX,
		TM_LCLSCJCX,
		TM_LCLSWTCX,
		TM_LCFECX,
		TM_CYLC,
		TM_TCLC,
		TM_LCCD,
		TM_LCGSCX,
		TM_LCCDCX,
		TM_XGMM,
		TM_XGZJMM,
		TM_CHZJZH,
		TM_TCJY,
		TM_QZXQ,
		TM_Y2ZZZ,
		TM_Z2YZZ,
		TM_YHYE,
		TM_ZZCX,
		TM_ZJZZ,
		TM_ZJZZLSCX,
		TM_ZJDBLS,
		TM_MORE,
		TM_XJZZJHJY,
		TM_XJZZJHQY,
		TM_XJZZJHXG,
		TM_YYGK,
		TM_YYGKCD,
		TM_GPCX,
		TM_JJCX,
		TM_LCCX,
		TM_YZYW,
		TM_GFHZCX,
		TM_QHJY,
		TM_QHPC,
		TM_DTLPGL,
		TM_QDTZ,
		TM_LPXXCX,
		TM_LPSJTB,
		TM_LPSYCX,
		TM_DYHGL,
		TM_DTLPXXCX,
		TM_XYZCXXCX,
		TM_RZMRPTCX,
		TM_RQMCPTCX,
		TM_DBPBDCX,
		TM_RZRQZHXXCX,
		TM_XYMCHKPTCX,
		TM_XYMRHQPTCX,
		TM_XYDBZCPTCX,
		TM_XYDBZRPTCX,
		TM_RZMR,
		TM_RQMC,
		TM_MQHQ,
		TM_XQHQ,
		TM_ZJHK,
		TM_MQHK,
		TM_DBZQTJ,
		TM_DBZQTJJZ,
		TM_XYRZHYCX,
		TM_XYRQHYCX,
		TM_LXYECX,
		TM_RZYECX,
		TM_RQYECX,
		TM_FJYZHCX,
		TM_MQHQPTCX,
		TM_MQHKPTCX,
		TM_XQHQPTCX,
		TM_RZFZCX,
		TM_RQFZCX,
		TM_RZFZMXCX,
		TM_RQFZMXCX,
		TM_XYZCCX,
		TM_XYFZCX,
		TM_FZLSCX,
		TM_XYBDZQCX_RZ,
		TM_XYBDZQCX_RQ,
		TM_RQWLHYCX,
		TM_RZWLHYCX,
		TM_CNKFSJJ,
		TM_WPCHYCX,
		TM_YPCHYCX,
		TM_DBPZQCX,
		TM_DBPHZCX,
		TM_DBPCX,
		TM_DBPHZCDCX,
		TM_CN_JJRG,
		TM_CN_JJHB,
		TM_CN_JJFC,
		TM_CN_JJSG,
		TM_CN_JJSH,
		TM_DRZJZZCX,
		TM_LOGIN,
		TM_SJYZM,
		TM_JYWEBVIEW,
		TM_GGTMR,
		TM_GGTZSMC,
		TM_GGTSGMC,
		TM_HGMRWT,
		TM_HGMCWT,
		TM_LOFSG,
		TM_LOFHB,
		TM_LOFRG,
		TM_ETFXJRG,
		TM_HBJJSG,
		TM_HBJJSH,
		TM_XGSG,
		TM_CJQRMR,
		TM_CJQRMC,
		TM_DJMR,
		TM_DJMC,
		TM_HBCJQRMR,
		TM_HBCJQSMC,
		TM_XJMR,
		TM_XJMC,
		TM_DYHYE,
		TM_ZJDB,
		TM_ZJGJ,
		TM_DYHYZZZ,
		TM_GGTMMBUY,
		TM_GGTMMSELL,
		TM_GGY2ZZZ
	}

	/**
	 * Public pass-through to the inherited OpenJyView with the same view type, bundle and title;
	 * it neither checks nor changes mCanOpenJYDialog.
	 */
	public void openView(final int nJyViewType, final Bundle dataParam, final String szTitle) {
		OpenJyView(nJyViewType, dataParam, szTitle);
	}
}
