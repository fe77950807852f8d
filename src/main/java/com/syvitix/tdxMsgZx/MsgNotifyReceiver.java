/*
 * Receives a broadcast that carries the same "tdxmsg_*" extras MsgNotifier attaches, and sends the
 * user to the matching screen. If no root view exists yet, it starts the main activity with the
 * message as extras. Otherwise, type "0" messages may first ask for a trade login, then open
 * either through the "XxzxOpen" module action or the message-content web view. Other types go to
 * the main activity's DealWithDjdl. Most paths end in moveTaskToFront, which brings the app's task
 * forward or starts the main activity.
 */
package com.syvitix.tdxMsgZx;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxMainActivity;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxUtil.tdxLogOut;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class MsgNotifyReceiver extends BroadcastReceiver {
	/**
	 * Returns true when the package manager resolves an activity with this class name in the app's
	 * own package. This shows the activity is declared, not that it is running.
	 */
	public static boolean isActivityRunning(Context mContext, String activityClassName) {
		Intent intent = new Intent();
		intent.setClassName(mContext.getPackageName(), activityClassName);
		tdxLogOut.e("11111", "NotificationClickReceiver === 接收到广播消息:"+mContext.getPackageName()+":"+activityClassName);
		if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
		    return false;
		}
		return true;
	}

	/**
	 * 判断当前应用是否处于前台
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager myManager= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks up to 300 tasks and returns true when any task has both its top and base activity
		// in this package.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = myManager.getRunningTasks(300);
		for (ActivityManager.RunningTaskInfo info : runningTaskInfo) {
			if (info.topActivity.getPackageName().equals(context.getPackageName())
					&& info.baseActivity.getPackageName().equals(context.getPackageName())) {
				return true;// app运行在前台
			}
		}
		return false;// app运行在后台
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String szMsgId= intent.getStringExtra("tdxmsg_msgID");
		String szMsgType= intent.getStringExtra("tdxmsg_msgtype");
		String szMsgTitle= intent.getStringExtra("tdxmsg_msgtitle");
		String szMsgAbstract= intent.getStringExtra("tdxmsg_msgAbstract");
		String szMsgOtherId = intent.getStringExtra("tdxmsg_msgOtherID");
		String szMsgOtherType = intent.getStringExtra("tdxmsg_msgOtherType");
		String szMsgOpen = intent.getStringExtra("tdxmsg_msgOpen");
		int checkTradeLogin = intent.getIntExtra("tdxmsg_checkTradeLogin", 0);

		App app = (App)context.getApplicationContext();

		try {
			if(szMsgType.equals("0")) {//通知自开
				// A null root view means the app UI has not been built yet. A receiver context is
				// not an activity, so the launch needs FLAG_ACTIVITY_NEW_TASK.
				if(tdxAppFuncs.getInstance().GetRootView() == null) {
					Class TdxMainActivity;
					TdxMainActivity = Class.forName("com.syvitix.Android.TdxAndroidActivity");
					Intent mIntent = new Intent(context, TdxMainActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mIntent.putExtra("tdxmsg_msgID", szMsgId);
					mIntent.putExtra("msgzx_msgOpen", szMsgOpen);
					mIntent.putExtra("DjdlType", szMsgType);
					mIntent.putExtra("tdxmsg_msgtitle", szMsgTitle);
					mIntent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);
					// The flag is written back into the incoming intent, and putExtras then copies
					// every incoming extra onto mIntent. Keys with the same name take the incoming
					// values, while "msgzx_msgOpen" and "DjdlType" keep what was set above.
					intent.putExtra("tdxmsg_checkTradeLogin", checkTradeLogin);
					mIntent.putExtras(intent);
					context.startActivity(mIntent);
				} else {
					if(app != null) {
						// The login check runs only when the flag is 1 and both the other id and
						// the other type are non-empty.
						if(checkTradeLogin == 1 && szMsgOtherId != null && !szMsgOtherId.isEmpty() && szMsgOtherType != null && !szMsgOtherType.isEmpty()) {
							// Type 1020 maps to host type "0" and 1120 maps to "1". Any other type
							// skips the login check and goes straight to opening.
							if(szMsgOtherType.equals("1020") || szMsgOtherType.equals("1120")){ // 1020/0/1 1120/0/1

								if (szMsgOtherType.equals("1020")) {
									szMsgOtherType = "0";
								} else if (szMsgOtherType.equals("1120")) {
									szMsgOtherType = "1";
								}

								String szDlzh = szMsgOtherId;
								//检测是否登陆账号
								String strJudgeLoginStat = tdxAppFuncs.getInstance().QueryModuleInfo("Is_Khh_Login", szDlzh);
								if (strJudgeLoginStat.equals("0")) { // 如果未登陆，则打开交易登陆页面
									JSONObject tjYssx = new JSONObject();
									try {
										tjYssx.put("HostType", szMsgOtherType);
										tjYssx.put("JudgeLoginStat", "1");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									moveTaskToFront(context);
									// The login result is read as a nested array, where the first
									// value of the first inner array is the result code. For
									// example, "[[0]]" gives 0, which is not -1, so the content
									// view opens. A parse failure also opens it, and an empty
									// result does nothing. taskActivity is 1 because the task was
									// already moved to the front before the login call.
									tdxAppFuncs.getInstance().tdxFuncCall("Mobile.Page.Notification.Login", "tdxLoginTrade", tjYssx.toString(), new tdxWebViewCtroller.tdxWebCallListener() {
										@Override
										public void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult) {
											if(!TextUtils.isEmpty(tdxResult)){
												try {
													JSONArray jsonArray = new JSONArray(tdxResult);
													JSONArray valResultJson = jsonArray.getJSONArray(0);
													int loginResult = (int) valResultJson.get(0);
													if(loginResult != -1) {
														toMsgCotentView(context, 1, intent);
													}
												} catch (JSONException e) {
													e.printStackTrace();
													toMsgCotentView(context, 1, intent);
												}
											}
										}
									});
									// Returns so the opening path below waits for the login
									// callback instead of running now.
									return;
								}
							}
						}

						// An open target that is non-empty and not the literal text "null" goes
						// through the module action. Otherwise the message opens in the content
						// web view.
						if(!TextUtils.isEmpty(szMsgOpen) && !szMsgOpen.equalsIgnoreCase("null")){
							try {
								JSONObject jsonObject = new JSONObject();
								jsonObject.put("tdxmsg_msgtitle", szMsgTitle);
								jsonObject.put("tdxmsg_msgAbstract", szMsgAbstract);
								jsonObject.put("tdxmsg_msgOpen", szMsgOpen);
								// Closes the dialog and notifies the current view before the
								// message opens.
								tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", null, null);
								tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_NOTIFY_RECEIVER,
										0, "", 0L);

								tdxAppFuncs.getInstance().SetModuleActions("XxzxOpen", jsonObject.toString(),null);
								if(tdxAppFuncs.getInstance().GetMsgServiceManager() != null){
									try {
										// Marks the message as read with flag "1". Any exception
										// here is caught, so the task is still brought to the
										// front.
										tdxAppFuncs.getInstance().GetMsgServiceManager().CMSSetReadFlag("SetReadFlag",szMsgId,"1",tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								moveTaskToFront(context);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							toMsgCotentView(context, 0, intent);
						}
					}
				}
			} else {//非通知自开
				if(tdxAppFuncs.getInstance().GetRootView() == null) {
					Class TdxMainActivity;
					TdxMainActivity = Class.forName("com.syvitix.Android.TdxAndroidActivity");
					Intent mIntent = new Intent(context, TdxMainActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mIntent.putExtra("itemid","DYZXTool");
					mIntent.putExtra("DjdlType", szMsgType);
					mIntent.putExtra("tdxmsg_msgID", szMsgId);
					mIntent.putExtra("tdxmsg_msgtitle", szMsgTitle);
					mIntent.putExtra("msgzx_msgOpen", szMsgOpen);
					mIntent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);
					context.startActivity(mIntent);
				} else {
					tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", null, null);
					tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_NOTIFY_RECEIVER,
							0, "", 0L);

					DealWithDjdl(context,szMsgType,szMsgId,szMsgTitle,szMsgAbstract);
				}
			}
		} catch (ClassNotFoundException CNFE) {
			CNFE.printStackTrace();
		}

	}

	/**
	 * Posts a TDXMSG_OPENVIEW message to the app handler for the message-content web view, with
	 * the id and open target in its bundle. It closes the sliding menu if it is showing, then
	 * closes the dialog and notifies the current view. Only taskActivity 0 also moves the task to
	 * the front.
	 */
	private void toMsgCotentView(Context context, int taskActivity, Intent intent){

		String szMsgId= intent.getStringExtra("tdxmsg_msgID");
		String szMsgOpen = intent.getStringExtra("tdxmsg_msgOpen");
		Bundle bundle = new Bundle();
		bundle.putString("msgzx_msgid",szMsgId);
		bundle.putString("msgzx_msgOpen",szMsgOpen);

		bundle.putString("tdxItemInfo", "XXZXContent");
		bundle.putBoolean("MsgFlag",true);

		Message Lmsg = new Message();
		Lmsg.what = HandleMessage.TDXMSG_OPENVIEW;
		Lmsg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW;
		Lmsg.arg2 = 2;
		Lmsg.setData(bundle);
		tdxAppFuncs.getInstance().GetHandler().sendMessage(Lmsg);
		if(tdxFWRootView.getInstance().GetSlidingMenu() != null &&
				tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing()) {
			tdxFWRootView.getInstance().GetSlidingMenu().toggle();
		}
		tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", null, null);
		tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_NOTIFY_RECEIVER,
				0, "", 0L);
		if(taskActivity == 0) {
			moveTaskToFront(context);
		}
	}

	private void DealWithDjdl(Context context, String szMsgType, String szID, String szTitle, String szAbstarct){
		 // Hands off to the main activity only when it exists and is a tdxMainActivity, but the
		 // task is moved to the front in either case.
		 if(tdxAppFuncs.getInstance().getMainActivity() != null && tdxAppFuncs.getInstance().getMainActivity() instanceof tdxMainActivity){
			 ((tdxMainActivity)tdxAppFuncs.getInstance().getMainActivity()).DealWithDjdl(context,szMsgType,szID,szTitle,szAbstarct);
		 }

		moveTaskToFront(context);
	}

	/**
	 * Moves forward the first of up to 100 running tasks whose top activity belongs to this
	 * package. If none matches, it starts the main activity as a new, single-top task.
	 */
	private void moveTaskToFront(Context context){
		ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo rti : taskList) {
			if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
				mAm.moveTaskToFront(rti.id, 0);
				return;
			}
		}

		Class mClass = null;
		try {
			mClass = Class.forName("com.syvitix.Android.TdxAndroidActivity");
			Intent resultIntent = new Intent(context, mClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 注意Activity打开方式
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(resultIntent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
