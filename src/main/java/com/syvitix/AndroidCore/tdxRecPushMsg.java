/*
 * Turns a clicked push notification's JSON payload into an Intent of "tdxmsg_" extras and hands it
 * to processPushItent, which passes the raw payload to the "tdxFrameworkModule" module.
 * onNotificationMessageClicked picks a path from the app run state in tdxAppFuncs. At state 2 it
 * waits for the service connection observable to notify. If the state is still not 3 at that
 * point, WaitAppReadyTask polls for it in the background and then processes the message on the
 * main thread. Any other state processes the message at once. The static helpers open the message
 * content view, pass a message to the framework module and bring the main activity to the front.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.tdxObserver.tdxThirdPushObserver;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxServiceConnObservable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  推送消息处理类
 *
 */
public class tdxRecPushMsg extends tdxRecPushMsgBase
{
	public tdxRecPushMsg(Context context)
	{
		super(context);
	}

	@Override
	public void onNotificationMessageClicked(Context context, final String strPushContent)
	{
		// Empty or null payloads are dropped before any observer is registered.
		if (TextUtils.isEmpty(strPushContent))
		{
			return;
		}

		/**
		 * 根据应用程序状态执行不同操作
		 */
		if (tdxAppFuncs.getInstance().GetTdxAppRunStat() == 2)
		{
			tdxServiceConnObservable mtdxServiceConnObservable = tdxAppFuncs.getInstance().GetServiceConnObservable();
			// The observer is one-shot: its callback removes it from the observable first, so a
			// later connection notification does not process the same message again.
			final tdxThirdPushObserver mtdxThirdPushObserver = new tdxThirdPushObserver();
			mtdxThirdPushObserver.SettdxThirdPushObserverListener(new tdxThirdPushObserver.tdxThirdPushObserverListener()
			{
				@Override
				public void OntdxThirdPushObserverListener(Object data)
				{
					if (data != null)
					{
						Bundle bundle = (Bundle) data;
						String szErrFlag = bundle.getString("nErrFlag");
						String netParams = bundle.getString("SessionName");
					}
					mtdxServiceConnObservable.deleteObserver(mtdxThirdPushObserver);

					// 初始化组件已全部加载完毕，可处理消息
					if (tdxAppFuncs.getInstance().GetTdxAppRunStat() == 3)
					{
						processPushMsg(strPushContent);
					}
					else
					{
						// 等待组件加载完毕，开始异步处理消息
						WaitAppReadyTask theTask = new WaitAppReadyTask(strPushContent);
						theTask.execute();
					}
				}
			});
			// The listener is set before registration, so it is ready for the first notification.
			mtdxServiceConnObservable.addObserver(mtdxThirdPushObserver);
		}
		else
		{
			// Any run state other than 2 processes at once, without waiting for state 3.
			processPushMsg(strPushContent);
		}
	}

	private boolean isMainThread()
	{
		// True only when called on the thread that owns the main Looper.
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}

	private void processPushMsg(final String strPushContent)
	{
		tdxLogOut.e("zzy", strPushContent);

		try
		{
			//透传消息标记
			JSONObject jsCont = new JSONObject(strPushContent);
			String szTitle = jsCont.optString("title", "");

			String szSource = jsCont.optString("source", "");

			String szAbstract = jsCont.optString("abstract", "");

			String szContent = jsCont.optString("content", "");
			String szColumn = jsCont.optString("column", "");
			// "type" defaults to "0", so a payload without it still passes the empty-type check in
			// processPushItent.
			String szTypeCode = jsCont.optString("type", "0");
			String sign = jsCont.optString("sign", "");

			String category = jsCont.optString("category", "");
			String keyboarder = jsCont.optString("keyboarder", "");
			String szOther = jsCont.optString("other", "");

			String szMsgOtherID = "";
			String szMsgOtherType = "";
			String szMsgOpen = "";

			// optString never returns null; an empty "other" string is skipped so the rest of
			// the message is still processed.
			if (szOther != null && !szOther.isEmpty())
			{
				// "other" holds a JSON object stored as a string, and "receiver" is nested the
				// same way inside it, so each is parsed again. A malformed string throws
				// JSONException, the outer catch logs it, and no Intent is sent for the message.
				JSONObject jsOther = new JSONObject(szOther);
				szMsgOpen = jsOther.optString("OPEN", "");

				String szReceiver = jsOther.optString("receiver", "");
				if (szReceiver != null && !szReceiver.isEmpty())
				{
					JSONObject jsReceiver = new JSONObject(szReceiver);
					szMsgOtherID = jsReceiver.optString("ID", "");
					szMsgOtherType = jsReceiver.optString("TYPE", "");
				}
			}

			// The message ID comes from the "content" field, so a payload with no "content" makes
			// processPushItent return early.
			String szMsgID = jsCont.optString("content", "");
			String szMsgType = jsCont.optString("type", "0");
			String szMsgTitle = jsCont.optString("title", "");
			String szMsgAbstract = jsCont.optString("abstract", "");
			int nMsgCheckTradeLogin = 0;

			Class tdxAuxiliaryActivityClass = null;
			try
			{
				tdxAuxiliaryActivityClass = Class.forName("com.syvitix.AndroidCore.tdxAuxiliaryActivity");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			// The Intent only carries extras here: processPushItent reads them and does not start
			// it.
			Intent mIntent = new Intent(mContext, tdxAuxiliaryActivityClass);
			mIntent.putExtra("tdxmsg_msgID", szMsgID);
			mIntent.putExtra("tdxmsg_msgtype", szMsgType);
			mIntent.putExtra("tdxmsg_msgtitle", szMsgTitle);
			mIntent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);

			mIntent.putExtra("tdxmsg_msgOtherID", szMsgOtherID);
			mIntent.putExtra("tdxmsg_msgOtherType", szMsgOtherType);
			mIntent.putExtra("tdxmsg_msgOpen", szMsgOpen);

			mIntent.putExtra("tdxmsg_checkTradeLogin", nMsgCheckTradeLogin);
			mIntent.putExtra("tdxmsg_rawdata", strPushContent);

			// processPushItent does not read theRecObj, so null is accepted.
			processPushItent(mContext, mIntent, null);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 处理推送消息，跳转至消息详细窗口
	 *
	 * @param context
	 * @param intent
	 */
	static private void toMsgCotentView(Context context, int taskActivity, Intent intent)
	{
		// Posts TDXMSG_OPENVIEW with the message ID and OPEN flag to the app handler to open the
		// message-content web view. It then runs the "closepyxgdialog" module action and sends
		// TDXMSG_NOTIFY_RECEIVER to the current view.
		String szMsgID = intent.getStringExtra("tdxmsg_msgID");
		String szMsgOpen = intent.getStringExtra("tdxmsg_msgOpen");

		Bundle bundle = new Bundle();
		bundle.putString("msgzx_msgid", szMsgID);
		bundle.putString("msgzx_msgOpen", szMsgOpen);
		bundle.putString("tdxItemInfo", "XXZXContent");
		bundle.putBoolean("MsgFlag", true);

		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_MSGCONTENTWEBVIEW;
		msg.arg2 = 2;
		msg.setData(bundle);

		tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);

		tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", null, null);

		tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(HandleMessage.TDXMSG_NOTIFY_RECEIVER, 0, "", 0L);
	}

	public static void processPushItentDelay(final Context context, final Intent intent, final Object theRecObj, int nDelayMs)
	{
		// new Handler() binds to the calling thread's Looper, so the caller's thread needs one,
		// and the delayed call runs on that thread after nDelayMs milliseconds.
		Handler handle = new Handler();
		handle.postDelayed(new Runnable()
		{
			public void run()
			{
				processPushItent(context, intent, theRecObj);
			}
		}, nDelayMs);
	}

	/**
	 * 处理透传消息
	 *
	 * @param context
	 * @param intent
	 * @param theRecObj
	 */
	public static void processPushItent(final Context context, Intent intent, Object theRecObj)
	{
		String szMsgID = intent.getStringExtra("tdxmsg_msgID");
		String szMsgType = intent.getStringExtra("tdxmsg_msgtype");
		tdxLogOut.e("processPushItent=======3======szMsgId:" + szMsgID + " szMsgType:" + szMsgType);
		// Both extras must be non-empty. With processPushMsg's defaults, the payload needs a
		// non-empty "content" and a "type" that is either absent or non-empty.
		if (TextUtils.isEmpty(szMsgType) || TextUtils.isEmpty(szMsgID))
		{
			return;
		}

		final String szRawPushData = intent.getStringExtra("tdxmsg_rawdata");
		// Only the raw payload is passed on; the parsed extras are used only by the guard above.
		if (!TextUtils.isEmpty(szRawPushData))
		{
			tdxModuleInterface theModuleIn = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxFrameworkModule");
			if (theModuleIn != null)
			{
				theModuleIn.tdxSetModuleActions(context, "tdxSetPushMsg", szRawPushData, null, null);
			}
		}
	}

	private static void DealWithDjdl(Context context, String strMsgType, String strMsgID, String strTitle, String strAbstract)
	{
		// Packs the fields into a JSON string under the keys shown and passes it to the framework
		// module as "tdxDealWithDjdl". The main activity is brought forward even when the module
		// is not found or the JSON step fails.
		tdxModuleInterface theModuleIn = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxFrameworkModule");
		if (theModuleIn != null)
		{
			JSONObject theJsonParam = new JSONObject();
			try
			{
				theJsonParam.put("MsgType", strMsgType);
				theJsonParam.put("MsgId", strMsgID);
				theJsonParam.put("Title", strTitle);
				theJsonParam.put("Abstarct", strAbstract);
				theModuleIn.tdxSetModuleActions(context, "tdxDealWithDjdl", theJsonParam.toString(), null, null);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		moveTaskToFront(context);
	}

	public static void moveTaskToFront(Context context)
	{
		Intent intent = null;
		try
		{
			intent = new Intent(context, Class.forName("com.syvitix.Android.TdxAndroidActivity"));
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}

		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start an activity. SINGLE_TOP reuses
		// an instance already at the top of the task instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/** 等待应用组件加载完毕后处理消息的异步任务
	 */

	class WaitAppReadyTask extends AsyncTask<Void, Integer, Integer>
	{
		/**
		 * Holds the payload until the app reaches state 3.
		 */
		private String mMsgCont = "";

		public WaitAppReadyTask(String theMsgCont)
		{
			mMsgCont = theMsgCont;
		}

		@Override
		protected Integer doInBackground(Void... params)
		{
			// 判断初始化组件是否加载完毕
			int nCount = 0;
			// Polls every 500 ms and returns 0 once nCount passes 15, which is after 16 sleeps or
			// about 8 seconds without state 3. An interrupted sleep still counts as one pass.
			while (tdxAppFuncs.getInstance().GetTdxAppRunStat() != 3)
			{
				if (nCount > 15)
				{
					return 0;
				}
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				nCount++;
			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so processPushMsg runs there too. A result of
			// 0 (timeout) drops the message.
			if (result > 0 && !TextUtils.isEmpty(mMsgCont))
			{
				processPushMsg(mMsgCont);
			}
		}
	}
}
