/*
 * Hosts a MobileZsZxgEditV2 watchlist editor inside a full-size LinearLayout and relays messages
 * between it and the host framework. InitView builds the editor, wires its add-stock button and
 * posts a load request at once. Replies 2 and 4 carry a count and a JSON string, which onNotify
 * hands to the editor. Edits go back through submitZxgEdit, which runs on the add button, on a tab
 * confirm, on a SAVEEDITZXG callback and on exit. mbReload is set by a tab reload and makes
 * submission happen even when the editor reports no edits.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/*
 *行情自选股
 */
public class UIZsHqZxgEditView extends UIViewBase
{
	private MobileZsZxgEditV2 mZxgEdit = null;
	private LinearLayout mLayout = null;
	private boolean mbReload = false;//标记是否重新加载了数据,重新加载了需要保存数据
	
	public UIZsHqZxgEditView(Context context)
	{
		super(context);
		mNativeClass = "CUIZsHqZxgEditView";
		mPhoneTobBarTxt = "编辑自选";
		mbUseZdyTitle = true;
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 16;
		if(tdxFrameCfgV3.getInstance()!=null)
		{
			// The item info is looked up by "HQZXGEDIT" only when the frame config singleton
			// exists; otherwise mTdxBaseItemInfo keeps whatever the base class set.
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXGEDIT");
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;


		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		mZxgEdit = new MobileZsZxgEditV2(context);
		// The editor only receives the listener held at init time, and mZxgEdit exists only after
		// InitView, so later replacements must reach it through SetTdxViewOemListener.
		mZxgEdit.SetOemViewListener(mOemListener);
		mLayout.addView(mZxgEdit.GetShowView(), LP_Child);
		mZxgEdit.setOnClickAddZxgListener(new MobileZsZxgEditV2.OnClickAddZxgListener() {
			@Override
			public void clickAddZxg() {
			      //添加自选股
				if(tdxAppFuncs.getInstance().IsOemMode()&&mOemListener!=null)
				{
					// In OEM mode with a listener, adding is handed to the host through a
					// ZXGVIEWADDZXG callback instead of opening the search dialog.
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}else
				{
					SearchGgDialogV2 theSearchGgDialogV2 = new SearchGgDialogV2(mContext, null);
					theSearchGgDialogV2.showDialog();
					theSearchGgDialogV2.setOnSearchDialogDismissListener( new SearchGgDialogV2.OnSearchDialogDismissListener() {
						@Override
						public void onDismiss() {
							// Closing the search dialog posts message 1 (JAMSG_LOADZXGINFO), so
							// the editor reloads and shows stocks added in the dialog.
							OnViewNotify(1,null);
						}
					});
				}
				// This runs right after the dialog is shown, not after it closes, so pending edits
				// are saved before the dialog can change the list.
				submitZxgEdit();
			}
		}) ;
		// The load is requested during InitView, so replies arrive later through onNotify as
		// JAMSG_SETZXGINFO or JAMSG_ANSZXGDATA.
		OnViewNotify(JAMSG_LOADZXGINFO,null);//发送加载自选股消息
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		return mLayout;
	}
	
	@Override
	public void SetTdxViewOemListener(tdxViewOemListener vListener)
	{
		super.SetTdxViewOemListener(vListener);
		if(mZxgEdit!=null)
			mZxgEdit.SetOemViewListener(vListener);
	}

	private static final int JAMSG_LOADZXGINFO = 1;//加载自选股
	private static final int JAMSG_SETZXGINFO = 2;//设置自选商品信息
	private static final int JAMSG_RECORDZXG =3;//记录编辑自选股信息	
	private static final int JAMSG_ANSZXGDATA = 4;//返回了自选股信息

	@Override
	public int onNotify(int messageId, tdxParam tdxParams, long obj) {
		switch (messageId) {
			case JAMSG_SETZXGINFO:
				if (true) {
					// Parameter 0 must be a decimal count; Integer.parseInt throws
					// NumberFormatException otherwise.
					int nZxgNum = Integer.parseInt(tdxParams.getParamByNo(0));
					String szJsonStr = tdxParams.getParamByNo(1);
					mZxgEdit.SetZxgInfo(nZxgNum, szJsonStr);
				}
				break;
			case JAMSG_ANSZXGDATA:
				int nZxgNum = Integer.parseInt(tdxParams.getParamByNo(0));
				String szJsonStr = tdxParams.getParamByNo(1);
				mZxgEdit.SetZxgData(nZxgNum, szJsonStr);
				break;
			case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO://标签页加载数据
				// Once a reload has happened, every later submit writes the editor result even
				// when IsZxgEdited is false.
				mbReload = true;//需要重新加载自选股
				OnViewNotify(JAMSG_LOADZXGINFO,null);//发送加载自选股消息
				break;
			case HandleMessage.TDXMSG_HQBASE_COMPLETEZXGINFO://标签页确认
				submitZxgEdit();
				break;
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK://按钮点击
				// Only events with exactly two parameters, the first of type 0, are handled; that
				// first parameter is parsed as the button id.
				if(tdxParams.getParamNum()==2 && tdxParams.getParamTypeByNo(0)==0)
				{
					int nClickId = Integer.parseInt(tdxParams.getParamByNo(0));
					switch(nClickId)
					{
						// Button 11 opens the sync popup at the bottom of the current view. When
						// config "YHT" (default 1) equals 1, the message service must exist and be
						// logged in; otherwise a trading login (IsJyLogin(-1)) is required. If the
						// check fails, a toast is shown instead.
						case 11:
							if(tdxAppFuncs.getInstance().GetQsCfgIntFrame("YHT",1)==1)
							{
								if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())
								{
									tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
									pw.CreateSelectZdPopupWindow();
									pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								}
								else
								{
									tdxAppFuncs.getInstance().ToastTs("一户通未登录,不能使用同步功能.");
								}
							}
							else 
							{
								if(tdxAppFuncs.IsJyLogin(-1)==false)
								{
									tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
								}
								else
								{
									tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
									pw.CreateSelectZdPopupWindow();
									pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								}
							}
							break;
						// Button 12 leaves the editor. Under frame V3 it posts a soft-back
						// message. Otherwise it opens ZXGSCSCROLL when config TOPSCZXG (default 1)
						// is nonzero, else ZSHQZXG, both with argument 4.
						case 12:
							if(tdxAppFuncs.getInstance().IsUseFrameV3())
							{
								tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
							}else
							{
								if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("TOPSCZXG", 1)!=0)
								{
									tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL, 4, null);
								}
								else
								{
									tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG, 4, null);
								}
							}
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}
		// Every message, handled or not, is also passed on to the base class.
		return super.onNotify(messageId, tdxParams, obj);
	}	
	
	protected int onCallBackMsgNotify(JSONObject jMsgObj)
	{
		// MSGTYPE is matched case-insensitively; when it is absent, optString returns an empty
		// string that matches no branch.
		String szMsgType = jMsgObj.optString("MSGTYPE");
		if(szMsgType.equalsIgnoreCase("SAVEEDITZXG"))
		{
	        submitZxgEdit();
		}else if(szMsgType.equalsIgnoreCase("LOADEDITZXG"))
		{
			OnViewNotify(JAMSG_LOADZXGINFO,null);  //发送加载自选股消息
		}else if(szMsgType.equalsIgnoreCase("QRSCSELZXG"))
		{
			if(mZxgEdit!=null)
			   mZxgEdit.QrscSelZxg();
		}
		return super.onCallBackMsgNotify(jMsgObj);
	}

	@Override
	public void ExitView()
	{
        // Edits are submitted before the base class exit runs.
        submitZxgEdit();
		super.ExitView();
	}

	private void submitZxgEdit(){
		// Reads mZxgEdit, so it needs InitView to have run. A null result sends nothing. A result
		// of exactly "[]" clears the group instead: a ClearZxgInGroup callback with the current
		// group's real file ID and flag 1 goes to the root view. Any other JSON is posted as
		// message 3, with the string as parameter 0 of type 3.
		if(mZxgEdit.IsZxgEdited() || mbReload)//改变了自选股或重新加载了数据,需要重新设置
		{
			String szJson = mZxgEdit.GetResult();
			if(szJson!=null)
			{
				if(TextUtils.equals(szJson, "[]"))
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ClearZxgInGroup");
					theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.getInstance().GetCurZxgGroupID()));
					theMsg.SetParam(1);
					tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				}else
				{
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0, 3, szJson);
					OnViewNotify(JAMSG_RECORDZXG,aParam);
				}
			}
		}
	}
}
