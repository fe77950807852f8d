/*
 * Edits the watchlist group set through SetCurGroupId, using a MobileXcZxgEditV3 editor in a
 * full-size LinearLayout. InitView only builds and wires the editor. Loading goes through
 * LoadZxgInfo on activation or tab reload, and only while mViewActivityFlag is set. Before
 * requesting data, LoadZxgInfo switches the app's current group back to mCurGroupId if its real
 * file ID differs. submitZxgEdit writes the whole list straight to the root view as SetAllZXG, or
 * ClearZxgInGroup for an empty list, keyed by mCurGroupId's real file ID. It runs on activation,
 * deactivation, exit, SAVEEDITZXG, the add button and button 11.
 */
package com.syvitix.zxgListViewZS;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.syvitix.AndroidCore.RootView;

/*
 *行情自选股
 */
public class UIZsHqZxgEditViewV2 extends UIViewBase
{
	private MobileXcZxgEditV3 mZxgEdit = null;
	private LinearLayout mLayout = null;
	private boolean mbReload = false;//标记是否重新加载了数据,重新加载了需要保存数据
	/**
	 * Both LoadZxgInfo and submitZxgEdit key off these fields, which start empty until
	 * SetCurGroupId is called.
	 */
	protected String mCurGroupId = "";
	protected String mCurGroupName = "";
	
	public UIZsHqZxgEditViewV2(Context context)
	{
		super(context);
		mNativeClass = "CUIZsHqZxgEditView";
		mPhoneTobBarTxt = "编辑自选";
		mbUseZdyTitle = true;
		mTopBarClass="com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 16;
		if(tdxFrameCfgV3.getInstance()!=null)
		{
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

		mZxgEdit = new MobileXcZxgEditV3(context);
		mZxgEdit.SetOemViewListener(mOemListener);
		mLayout.addView(mZxgEdit.GetShowView(), LP_Child);
		mZxgEdit.setOnClickAddZxgListener(new MobileXcZxgEditV3.OnClickAddZxgListener() {
			@Override
			public void clickAddZxg() {
			      //添加到自选股
				if(tdxAppFuncs.getInstance().IsOemMode()&&mOemListener!=null)
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}else 
				{
					// The search dialog gets the mode argument "FindFzStk"; on dismiss it triggers
					// a reload so stocks added there appear.
					SearchGgDialogV2 theSearchGgDialogV2 = new SearchGgDialogV2(mContext, "FindFzStk");
					theSearchGgDialogV2.showDialog();
					theSearchGgDialogV2.setOnSearchDialogDismissListener( new SearchGgDialogV2.OnSearchDialogDismissListener() {
						@Override
						public void onDismiss() {
							OnViewNotify(JAMSG_LOADZXGINFO,null);
						}
					});
				}
				// Runs right after the dialog is shown, so pending edits are saved before the
				// dialog can change the group.
				submitZxgEdit();
			}
		}) ;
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
				//需要重新加载自选股
				mbReload = true;
				// LoadZxgInfo returns early while the view is inactive, so here the flag is set
				// but no load may be requested until the next activation.
				LoadZxgInfo();
				break;
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK://按钮点击
				if(tdxParams.getParamNum()==2 && tdxParams.getParamTypeByNo(0)==0)
				{
					int nClickId = Integer.parseInt(tdxParams.getParamByNo(0));
					switch(nClickId)
					{
						case 11:
							// Button 11 saves pending edits first, then opens the search dialog;
							// closing it posts a reload.
							submitZxgEdit();
							SearchGgDialogV2 theSearchGgDialogV2 = new SearchGgDialogV2(mContext, "FindFzStk");
							theSearchGgDialogV2.showDialog();
							theSearchGgDialogV2.setOnSearchDialogDismissListener( new SearchGgDialogV2.OnSearchDialogDismissListener() {
								@Override
								public void onDismiss() {
									OnViewNotify(JAMSG_LOADZXGINFO,null);
								}
							});
							break;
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
			case HandleMessage.TDXMSG_ZXGEDITDEL://真实删除选中的自选股
				// Handled only here: the editor drops the selected rows when this framework
				// message arrives.
				mZxgEdit.RealDeleteSelected();
				break;
			default:
				break;
		}
		return super.onNotify(messageId, tdxParams, obj);
	}	
	
	protected int onCallBackMsgNotify(JSONObject jMsgObj)
	{
		// MSGTYPE is matched case-insensitively; only save and QRSCSELZXG are handled, and a
		// LOADEDITZXG callback is not acted on here.
		String szMsgType = jMsgObj.optString("MSGTYPE");
		if(szMsgType.equalsIgnoreCase("SAVEEDITZXG"))
		{
	        submitZxgEdit();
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
		// The base exit runs first, then the edits are submitted.
		super.ExitView();
		submitZxgEdit();
	}

	@Override
	public void tdxActivity()
	{
		// Loading is requested first and submission runs right after, so the submit writes
		// whatever result the editor holds at that moment. If mbReload is set, that happens even
		// without edits.
		super.tdxActivity();
		LoadZxgInfo();
		submitZxgEdit();
	}

	protected void LoadZxgInfo()
	{
		// Inactive views skip both the group check and the load request.
		if(!mViewActivityFlag)
		{
			return;
		}
		//判断是否更改了自选股分组,更改了则切换到当前分组
		String szOldRealId = tdxProcessHq.GetZxgRealFileGroupID(mCurGroupId);
		// Called only for its effect; its return is ignored and the static GroupInfo.mszGroupID is
		// read next.
		tdxProcessHq.getInstance().GetCurZxgGroupInfo();
		if(!TextUtils.equals(szOldRealId,tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GroupInfo.mszGroupID)))//如果更改了自选股文件
		{
			tdxProcessHq.getInstance().SetGroupInfo(mCurGroupName, mCurGroupId);
			String szRealID = tdxProcessHq.GetZxgRealFileGroupID(mCurGroupId);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 3, szRealID);
			tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_SETCURZXGGROUP, aParam);
			tdxAppFuncs.getInstance().SendSubscribeNotification("tdxCurZxgFzChanged","");
		}
		OnViewNotify(JAMSG_LOADZXGINFO,null);  //发送加载自选股消息
	}

	@Override
	public void tdxUnActivity()
	{
		super.tdxUnActivity();
		// Leaving the foreground also saves edits, so switching away does not lose them.
		submitZxgEdit();
	}
	
	private void submitZxgEdit(){
		// Reads mZxgEdit, so it needs InitView first. A null result sends nothing. "[]" sends
		// ClearZxgInGroup with flag 1. Any other JSON is sent as SetAllZXG, replacing the whole
		// group keyed by mCurGroupId's real file ID rather than the app's current group.
		if(mZxgEdit.IsZxgEdited() || mbReload)//改变了自选股或重新加载了数据,需要重新设置
		{
			String szJson = mZxgEdit.GetResult();
			if(szJson!=null)
			{
				if(TextUtils.equals(szJson, "[]"))
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ClearZxgInGroup");
					theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(mCurGroupId));
					theMsg.SetParam(1);
					tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				}else
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
					theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(mCurGroupId));
					theMsg.SetParam(szJson);
					tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				}
			}
		}
	}
	
	public void SetCurGroupId(String szGroupId,String szGroupName)
	{
		// Only stores the IDs; nothing reloads until the next LoadZxgInfo.
		mCurGroupId = szGroupId;
		mCurGroupName = szGroupName;
	}
}
