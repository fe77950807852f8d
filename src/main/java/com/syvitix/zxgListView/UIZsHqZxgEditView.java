/*
 * Edit screen for the group named by tdxProcessHq.GROUP_INFO, relaying between the mobileZsZxgEdit
 * control and the native class CUIZsHqZxgEditView. It requests data with JAMSG_LOADZXGINFO through
 * OnViewNotify. The native side answers in onNotify with JAMSG_SETZXGINFO, whose full array is
 * kept in mZxgJsonArray and given to the editor, and with JAMSG_ANSZXGDATA. Edits are sent back as
 * JAMSG_RECORDZXG from RecordZxg or submitZxgEdit on reset, on add, before the copy search, on the
 * save callback, on the completion message and on ExitView. For fixed sub-groups, ProcessEditZxg
 * merges the edited rows back into the full array.
 */
package com.syvitix.zxgListView;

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

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIZsHqZxgEditView extends UIViewBase
{
	private mobileZsZxgEdit mZxgEdit=null;
	private LinearLayout mLayout = null;
	/**
	 * Last full array from JAMSG_SETZXGINFO, including rows hidden in a fixed sub-group.
	 * ProcessEditZxg reads it, so it must be loaded before a record is made for such a group.
	 */
	private JSONArray mZxgJsonArray;
	/**
	 * Set on TDXMSG_HQBASE_LOADZXGINFO and never cleared in this class. After that, each save
	 * point that checks it records even when the editor reports no edits.
	 */
	private boolean mbReload = false;
	/**
	 * Item count of the group taken just before the copy search dialog opens, so the dismiss
	 * handler can tell whether the group changed.
	 */
	private int mZxgNum = 0;
	// LoadInfo from Jni
	private final static int JAMSG_LOADZXGINFO     = 1;	 
	private final static int JAMSG_SETZXGINFO      = 2;
	//Set to Jni
	private final static int JAMSG_RECORDZXG       = 3;
	
	private final static  int JAMSG_ANSZXGDATA     = 4;

	public UIZsHqZxgEditView(Context context)
	{
		super(context);
		mNativeClass = "CUIZsHqZxgEditView";
		mPhoneTobBarTxt = "编辑 "+ tdxProcessHq.GROUP_INFO.mszName;
		mbUseZdyTitle = true;
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTopbarType = 16;
		
		if(tdxFrameCfgV3.getInstance() != null)
		{
			// Item info is looked up only when the frame config instance exists; otherwise
			// mTdxBaseItemInfo keeps whatever the base class set.
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXGEDIT");
		}
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// The base class is initialised first, but the method returns mLayout rather than the base
		// class result.
		super.InitView(ahandler, context);
		
		mHandler = ahandler;
		
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);  
		
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		mZxgEdit = new mobileZsZxgEdit(context);
		mZxgEdit.SetOnResetListener(new mobileZsZxgEdit.OnResetListener()
		{
			@Override
			public void OnResetZxg() 
			{
				// A reset records at once, without checking the edit flag.
				RecordZxg();
			}
		});
		
		mZxgEdit.setOnClickAddZxgListener(new mobileZsZxgEdit.OnClickAddZxgListener()
		{

			@Override
			public void clickAddZxg() 
			{
				// In OEM mode with a listener, the add action is handed to the host as a
				// ZXGVIEWADDZXG message. Otherwise the search dialog opens and the data is
				// reloaded when it is dismissed.
				if(tdxAppFuncs.getInstance().IsOemMode() && mOemListener != null)
				{
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}
				else
				{
					SearchGgDialogV2 theSearchGgDialogV2=new SearchGgDialogV2(mContext, null);
					theSearchGgDialogV2.showDialog();
					theSearchGgDialogV2.setOnSearchDialogDismissListener
					(new SearchGgDialogV2.OnSearchDialogDismissListener() {
						@Override
						public void onDismiss() {
							
							OnViewNotify(JAMSG_LOADZXGINFO, null);
						}
					});
				}

				// This runs as soon as the dialog is shown, not on dismiss, so pending edits are
				// saved before the search can change the group.
				submitZxgEdit();
			}		
		});

		mLayout.addView(mZxgEdit.GetShowView(), LP_Child);
		
		// Only the request is sent here; the data arrives later through JAMSG_SETZXGINFO.
		LoadZxgInfo(); //Load
		
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGridColor("BackColor"));
		return mLayout;
	}
	
	private void submitZxgEdit(){
		String szJson = "";
		// Nothing is sent unless there are edits or a reload has happened, and a null result also
		// sends nothing.
		if(mZxgEdit.IsZxgEdited() || mbReload){
			szJson = mZxgEdit.GetResult();
			if(szJson != null)
			{
				// Outside fixed sub-groups, an empty result clears the group through the root view
				// rather than recording an empty list.
				if(TextUtils.equals(szJson,"[]") && !tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GROUP_INFO.mszGroupID)){
					
					//直接clear
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ClearZxgInGroup");
					theMsg.SetParam(tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.
							getInstance().GetCurZxgGroupID()));
					theMsg.SetParam(1);
					
					tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
				}
				else
				{
					tdxParam param = new tdxParam();
					// Parameter slot 0 with type 3 carries the JSON text, the same layout
					// RecordZxg uses.
					param.setTdxParam(0,3,ProcessEditZxg(szJson));
					OnViewNotify(JAMSG_RECORDZXG, param);
				}
			}
		}
	}
	
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr)
	{
		int rt = 0;

		switch(nMsgID)
		{
			case JAMSG_SETZXGINFO:
			{		
				// the type field must be numeric
				Integer.parseInt(param.getParamByNo(0));
				String szJsonStr = param.getParamByNo(1);
				// Cleared before parsing, so bad JSON leaves it null and returns before the editor
				// is updated.
				mZxgJsonArray = null;
				
				try
				{
					mZxgJsonArray = new JSONArray(szJsonStr);
				}
				catch (Exception e)
				{
					return rt;
				}							
				mZxgEdit.SetZxgInfo(tdxProcessHq.ProcessZxgInfo(mZxgJsonArray));
			}
			break;
			case JAMSG_ANSZXGDATA:
			{
				// the type field must be numeric
				Integer.parseInt(param.getParamByNo(0));
				String szJsonStr = param.getParamByNo(1);
				mZxgEdit.SetZxgData(szJsonStr);
			}
			break;
			case HandleMessage.TDXMSG_HQBASE_COMPLETEZXGINFO:
			{
				if(mZxgEdit.IsZxgEdited() || mbReload)
				{
					RecordZxg();
				}
			}
			break;
			case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:
			{
				mbReload = true;
				LoadZxgInfo();
			}
			break;
			case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
			{
				// Only two-parameter messages whose first parameter has type 0 are read. Id 11
				// records pending edits and opens the copy search, and id 12 posts TDXMSG_SOFTBACK
				// through the app handler.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nClickId = Integer.parseInt(param.getParamByNo(0));
					switch(nClickId)
					{
						case 11: //复制
							FindZxgFzStk();
							break;
						case 12:
						{
							tdxAppFuncs.getInstance().GetHandler().sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
						}
							break;
					}
				}	
			}
			break;
			default:
				break;
		}
		// Every message, handled here or not, is passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	private void FindZxgFzStk()
	{
		if(mZxgEdit.IsZxgEdited() || mbReload)
		{
			RecordZxg();
		}
		// The count is taken after RecordZxg, so saved edits are included. For example, 10 before
		// the dialog and 12 after it triggers LoadZxgInfo, while equal counts skip the reload.
		mZxgNum = tdxAppFuncs.getInstance().GetZxgGroupItemNum(
				tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GROUP_INFO.mszGroupID));
		SearchGgDialogV2 theSearchGgDialogV2=new SearchGgDialogV2(mContext, "FindFzStk");
		theSearchGgDialogV2.showDialog();
		theSearchGgDialogV2.setOnSearchDialogDismissListener(new SearchGgDialogV2.OnSearchDialogDismissListener()
		{
			@Override
			public void onDismiss()
			{
				int nZxgNum = tdxAppFuncs.getInstance().GetZxgGroupItemNum(
						tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GROUP_INFO.mszGroupID));
				if(nZxgNum != mZxgNum)
				{
					LoadZxgInfo();
				}
			}
		});
	}
	
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		String szMsgType = jsonMsg.optString("MSGTYPE");
		// SAVEEDITZXG records only when the editor reports edits and ignores mbReload, unlike the
		// other save points.
		if(szMsgType.equalsIgnoreCase("SAVEEDITZXG"))
		{
			if(mZxgEdit.IsZxgEdited())
				RecordZxg();
		}
		else if(szMsgType.equalsIgnoreCase("LOADEDITZXG"))
		{
			LoadZxgInfo();
		}
		return super.onCallBackMsgNotify(jsonMsg);
	}
	
	public void ExitView()
	{
		// Pending edits are recorded before the base class tears the view down.
		if(mZxgEdit.IsZxgEdited() || mbReload)
			RecordZxg();
		super.ExitView();
	}
	
	private void LoadZxgInfo()
	{
		OnViewNotify(JAMSG_LOADZXGINFO, null);
	}
	
	private void RecordZxg()//处理返回的string 返回给UI端
	{
		//结果
		String szJson = ProcessEditZxg(mZxgEdit.GetResult());
		tdxParam param = new tdxParam();
		param.setTdxParam(0,3,szJson);
		OnViewNotify(JAMSG_RECORDZXG, param);
	}
	
	/**
	 * For groups that are not fixed sub-groups the input is returned as is. Otherwise
	 * mZxgJsonArray is walked in order: rows not shown in the group are copied unchanged, and each
	 * shown row is replaced by the next edited row. For example, full [A hidden, B shown, C shown]
	 * with edit [C, B] gives [A, C, B], and edit [C] gives [A, C]. Edited rows beyond the number
	 * of shown rows are not added, and unparsable edit text returns the stored array unchanged.
	 */
	private String ProcessEditZxg(String szJson)
	{
		JSONArray jsResult = new JSONArray();
		if(tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GROUP_INFO.mszGroupID))
		{
			int nEditCount = 0;
			JSONArray jsEdit;
			try
			{
				jsEdit = new JSONArray(szJson);
			}
			catch (Exception e)
			{
				return mZxgJsonArray.toString();
			}
			JSONArray tempJs;
			JSONArray jsEditSub;
			int nSetCode;
			for(int i = 0; i < mZxgJsonArray.length(); i++)
			{
				try
				{
					tempJs = mZxgJsonArray.getJSONArray(i);
					// Element 0 of each row is the integer code that decides whether the row is
					// shown in the group. A row that fails to parse is left out of the result.
					nSetCode = tempJs.getInt(0); 
					if(tempJs == null)
						continue;
				}
				catch (Exception e)
				{
					continue;
				}
				
				if(tdxProcessHq.IsShowInFixedSubZxgGroup(nSetCode, tdxProcessHq.GROUP_INFO.mszGroupID))
				{
					if(jsEdit.length() > nEditCount)
					{
						try
						{
							jsEditSub = jsEdit.getJSONArray(nEditCount);
							nEditCount++;
							if(jsEditSub == null)
								continue;
						}
						catch (Exception e)
						{
							continue;
						}
						jsResult.put(jsEditSub);
					}
				}
				else
				{
					jsResult.put(tempJs);
				}
			}
			
			return jsResult.toString();
		}
		return szJson;
	}

}
