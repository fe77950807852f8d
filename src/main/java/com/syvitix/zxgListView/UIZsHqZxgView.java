/*
 * Hosts the list view mZsZxg, and optionally a notice bar above it, in a vertical layout. It
 * passes data between the list and the host framework through numbered view messages. InitView
 * builds the layout, picks mobileZsZxg or mobileZsZxgV2 from the HQ_DLZXG config, sets the index
 * rows from saved preferences or zone config, and posts JAMSG_LOADZXGINFO. Replies arrive in
 * onNotify, which parses the code list into mZxgJsonArray, hands it to the list and may request
 * quote data. A drag reorder in the V2 list is committed through recordZxg before group changes,
 * on leaving and on exit. A sync-time listener is registered at the end of InitView and removed in
 * ExitView.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.ViewV3.UIHqHkDesBarV3;
import com.syvitix.tdxUtil.tdxSharedReferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZsHqZxgView extends UIViewBase
{
	private static final int JAMSG_LOADZXGINFO	=	1;		//加载自选股信息
	private static final int JAMSG_SETZXGINFO	=	2;		//设置自选股代码
	private static final int  JAMSG_REQZXGDATA	=	3;		//背景请求自选股行情数据
	private static final int  JAMSG_ANSZXGDATA	=	4;		//自选股行情数据返回
	private static final int  JAMSG_SETZSINFO	=	5;		//设置指数数据
	private static final int  JAMSG_DELETZXG	=	6;		//删除自选股
	private static final int JAMSG_REFRESHDATA	=	7;		//主动刷新指数
	private static final int JAMSG_SETZXGINFO_SX	=	8;	//设置自选股代码(刷新)
	private static final int JAMSG_SETXGXXDATA	= 9;		//设置相关选项（涨跌个数）
	private static final int JAMSG_SETZSSTKINFO	= 10;		//设置指数股票信息
	private static final int JAMSG_UPDATEZXGDATA = 11;		//更新自选股数据
	private static final int JAMSG_SETGROUPNAME	= 12;	//设置当前分组
	private static final int JAMSG_SETV2MODE = 13;	//使用V2模式
	private static final int JAMSG_SETZXGCOLINFO = 14;	//设置列表列信息

	private PopupWindow popupWindow=null;
	
	private LinearLayout mLayout=null;
	private tdxZxgInterface mZsZxg;
	/**
	 * Default row height, replaced in the constructor by LoadXtFontAndEdgeSet and scaled by
	 * GetVRate in InitView.
	 */
	private float mEdge_ZxgRowHeight = 76;
	
	private tdxSharedReferences mSharedPref;
	/**
	 * Last code list parsed from JAMSG_SETZXGINFO or JAMSG_SETZXGINFO_SX; processZxg uses it as
	 * the full list that a reorder is merged into.
	 */
	private JSONArray mZxgJsonArray;
	
	/**
	 * A value of 1 puts the notice bar at the top of the layout; it comes from config key
	 * ZXGYSHQTS with default 0.
	 */
	private int mHqYsTsFlag = 0;	//港股延时提示
	private String mszHqYsTsDes = "";

	/**
	 * Forwards root sync-time changes to the list; it is registered only after InitView has
	 * created mZsZxg.
	 */
	RootView.tdxSyncTimeChangedListener mSyncTimeChangedListener;
	
    public UIZsHqZxgView(Context context)
    {
        super(context);
        // Loaded in the constructor, before any view exists, so that InitView can scale the row
        // height.
        LoadXtFontAndEdgeSet();
        mNativeClass =  "CUIZsHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
		// The item info is looked up only when the V3 frame is in use and its config instance
		// exists.
		if (tdxFrameCfgV3.getInstance() != null
				&& tdxAppFuncs.getInstance().IsUseFrameV3())
		{
			mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQZXG");
		}

		mbUseZdyTitle = true;

		mHqYsTsFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZXGYSHQTS",0);
		mszHqYsTsDes = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGYSHQTSXX",
				"港股指数报价延迟15分钟,港股行情报价延迟15分钟");

		mSyncTimeChangedListener = new RootView.tdxSyncTimeChangedListener()
		{
			@Override
			public void onSyncTimeChanged()
			{
				mZsZxg.ReFreshSyncTime();
			}
		};
    }

	protected void LoadXtFontAndEdgeSet()
	{
		// The value is in design units; InitView multiplies it by GetVRate, so 76 at a rate of 1.5
		// gives a 114-pixel cell.
		mEdge_ZxgRowHeight = tdxSizeSetV2.getInstance().GetZXGridEdge("Height");
	}
	
	private View GetHqDesBar()
	{
		UIHqHkDesBarV3 hqHkDesBarV3 = new UIHqHkDesBarV3(mContext);
		hqHkDesBarV3.SetDesStr(mszHqYsTsDes);
		// The bar gets the same native pointer, handler and context as this view.
		hqHkDesBarV3.InitControl(0, nNativeViewPtr, mHandler, mContext, this);

		return hqHkDesBarV3.GetAddView();
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		// Stored before the children are created, because the dialogs and listeners below post to
		// it.
		mHandler = handler;

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		SetShowView(mLayout);

		//设置子窗口控件区域布局参数
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The bar is added first so that it sits above the list in the vertical layout.
		if (mHqYsTsFlag == 1)
		{
			LinearLayout.LayoutParams LP_Bar = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			mLayout.addView(GetHqDesBar(), LP_Bar);
		}

		// A value of 0 or a missing key selects mobileZsZxg; any other value selects
		// mobileZsZxgV2, the only list that can be reordered and the only one checked for
		// scrolling in JAMSG_REFRESHDATA.
		if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQ_DLZXG",0 ) == 0){
			mZsZxg = new mobileZsZxg(context);
		}else {
			mZsZxg = new mobileZsZxgV2(context);
		}

		mZsZxg.SetBtnWidth((int)(76 * tdxAppFuncs.getInstance().GetHRate()));
		mZsZxg.SetCellHeight((int) (mEdge_ZxgRowHeight * tdxAppFuncs.getInstance().GetVRate()));
		mZsZxg.SetOnZxgFzListener(new OnZxgFzListener()
		{
			@Override
			public void OnZxgFzClick(int nHeight)
			{
                // The current order is submitted before the group dialog can switch groups, while
                // it still belongs to the group on screen.
                recordZxg();
				//分组浮层框
				V2ZxgFzDialog zxgFzDialog = new V2ZxgFzDialog(mContext, mHandler);
				zxgFzDialog.ShowDialog(nHeight);
				zxgFzDialog.SetOnXzZbClickListener(new V2ZxgFzDialog.OnXzFzClickListener()
				{
					@Override
                    public void OnXzFzClick(boolean bReset, String szName, String szGroupID)
					{
                        ProcessGroupClick(bReset, szName, szGroupID);
					}
				});
			}
		});

		//自选股变化监听接口
		mZsZxg.SetTdxMobileZsZxgListener(new tdxMobileZsZxgListener()
		{
			@Override
			public void OnDeleteZxg(int nSetCote, String szCode)
			{
				// The market number and code go in slots 0 and 1, with the type tags used for
				// those values throughout this file.
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + nSetCote);
				param.setTdxParam(1, 3, szCode);
				OnViewNotify(JAMSG_DELETZXG, param);
			}

			@Override
			public void OnClickMore(int nSetCote, String szCode, String szZqmc)
			{
				tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
				theMsg.SetParam(nSetCote);
				theMsg.SetParam(szCode);
				theMsg.SetParam(szZqmc);

				if (mOemListener != null)
					mOemListener.onOemNotify(theMsg.GetMsgObj());
			}

			@Override
			public void onClickNotify(JSONObject jsonMSg) {
				// ClickSync equal to 1 only commits a pending reorder; any other message goes to
				// the OEM listener or, if there is none, to the root.
				if(jsonMSg != null && jsonMSg.optInt("ClickSync") == 1){
					recordZxg();
				}else{
					if(mOemListener != null){
						mOemListener.onOemNotify(jsonMSg);
					}else{
						// no OEM host: the root handles the message (GGVIEW opens the stock)
						tdxAppFuncs.getInstance().GetRootView().SendNotify(HandleMessage.TDXMSG_CALLBACKMSG, 0, jsonMSg.toString(), 0);
					}
				}
			}

			@Override
			public void onClickAddZxg() {
				if(mOemListener != null){
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					theMsg.SetParam("FindFzStk");

					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}else{
					// no OEM host: the search adds to the current group, the list reloads when it closes
					SearchGgDialogV2 theDialog = new SearchGgDialogV2(mContext, "FindFzStk");
					theDialog.showDialog();
					theDialog.setOnSearchDialogDismissListener(new SearchGgDialogV2.OnSearchDialogDismissListener() {
						@Override
						public void onDismiss() {
							OnViewNotify(JAMSG_LOADZXGINFO, null);
						}
					});
				}
			}
		});

		// V2 mode is announced and its view created before the list view is added to the layout.
		if (mZsZxg instanceof mobileZsZxgV2)
        {
            OnViewNotify(JAMSG_SETV2MODE, null);
            ((mobileZsZxgV2) mZsZxg).CreateZxgView();
        }

		mLayout.addView(mZsZxg.GetShowView(), LP_Child);

		mSharedPref = new tdxSharedReferences(mContext);
		// Index rows saved under ZXGZSINFO take precedence; only an empty value falls back to the
		// zone config.
		String zsStkInfo = mSharedPref.getStringValue("ZXGZSINFO");

		if (TextUtils.isEmpty(zsStkInfo))
		{
			SetZsStkInfo();
		}
		else
		{
			setZsStkInfoFromPref(zsStkInfo);
		}
		
		// The first load is posted after the index rows are set, with "1" in slot 0.
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 0, "1");
		OnViewNotify(JAMSG_LOADZXGINFO, theParam);

        RootView RootView = tdxAppFuncs.getInstance().GetRootView();
        RootView.RegistSyncTimeChangedListener(mSyncTimeChangedListener);

		return mLayout;
	}

    /**
     * 处理分组点击
     */
	private void ProcessGroupClick(boolean bReset, String szName, String szGroupID)
	{
		// A null or empty group ID leaves the group and the list untouched.
		if(szGroupID == null || szGroupID.isEmpty()){
			return;
		}
		tdxProcessHq.getInstance().SetGroupInfo(szName, szGroupID);

        if(mZsZxg != null && bReset){
            mZsZxg.ResetGroupInfo();
        }

        // The stored group ID is translated by GetZxgRealFileGroupID before it is sent as the new
        // group name.
        String szRealID = tdxProcessHq.GetZxgRealFileGroupID(szGroupID);
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szRealID);
		OnViewNotify(JAMSG_SETGROUPNAME, aParam);
	}

    /**
     * 提交拖拽排序后的自选股列表
     */
	private void recordZxg(){
		//处理拖拽
		if (mZsZxg instanceof mobileZsZxgV2 && ((mobileZsZxgV2)mZsZxg).reordered())
		{
			String szJson = processZxg(((mobileZsZxgV2)mZsZxg).getReorderedResult());
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, szJson);
			tdxAppFuncs.getInstance().GetRootView().OnViewNotify(RootView.MSG_RECORDZXG, param);
		}
	}

    /**
     * For a fixed sub-group the edited JSON holds only that group's entries. The merge walks
     * mZxgJsonArray in order, replaces each entry whose market passes IsShowInFixedSubZxgGroup
     * with the next edited entry, and keeps every other entry in place. For example, with full
     * list [A,B,C] where only A and C belong to the group, edited [C,A] gives [C,B,A]. For any
     * other group the edited JSON is returned unchanged.
     */
    private String processZxg(String strJson)
    {
		JSONArray jsResult = new JSONArray();

        if (tdxProcessHq.IsFixedSubZxgGroup(tdxProcessHq.GROUP_INFO.mszGroupID))
        {
            try
            {
                JSONArray mEditJsonArray = new JSONArray(strJson);
                int nEditCount = 0;
                for (int i = 0; i < mZxgJsonArray.length(); i++)
                {
                    try
                    {
                        JSONArray tempJs = mZxgJsonArray.getJSONArray(i);
                        if (tempJs == null)
                        {
                            continue;
                        }
                        int nSetCode = tempJs.getInt(0);
                        if (tdxProcessHq.IsShowInFixedSubZxgGroup(nSetCode, tdxProcessHq.GROUP_INFO.mszGroupID))
                        {
                            // When the edited list is shorter than the number of matching entries,
                            // the surplus matches are left out of the result.
                            if(mEditJsonArray.length() > nEditCount) {
								JSONArray jsEditSub = mEditJsonArray.getJSONArray(nEditCount);
								nEditCount++;
								if (jsEditSub == null)
									continue;
								jsResult.put(jsEditSub);
							}
                        }
                        else
                        {//非持仓分组的数据
							jsResult.put(tempJs);
                        }
                    }
                    catch (Exception e)
                    {
                        // An entry that fails to read is skipped, and the merge goes on with the
                        // next one.
                        continue;
                    }
                }
                strJson = jsResult.toString();
            }
            catch (Exception e)
            {
            	// If the edited JSON cannot be parsed, the unchanged full list is returned and the
            	// reorder is discarded.
            	strJson = mZxgJsonArray.toString();
            }
        }


        return strJson;
    }
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		if (mZsZxg != null)
		{
			// On returning to the view, the list scrolls back to its item.
			mZsZxg.ScrollToItem();
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID)
		{
		// Both variants reload the list from the new code list, but only JAMSG_SETZXGINFO goes on
		// to request quote data.
		case JAMSG_SETZXGINFO_SX:
		case JAMSG_SETZXGINFO:
		{
			String szZxgCode = null;
			int nItemID = Integer.parseInt(param.getParamByNo(0));
			szZxgCode = param.getParamByNo(1);
			try
			{
				mZxgJsonArray = new JSONArray(szZxgCode);
			}
			catch (Exception e)
			{
				// An unparsable list leaves mZxgJsonArray and the list as they were and skips the
				// base handler.
				return 0;
			}
			
			mZsZxg.ResetGroupInfo();
			mZsZxg.SetZxgInfo(tdxProcessHq.ProcessZxgInfo(mZxgJsonArray));
			if (nMsgID == JAMSG_SETZXGINFO)
			{
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			}
			break;
		}
		case JAMSG_ANSZXGDATA:
		{
			int nItemID = Integer.parseInt(param.getParamByNo(0));
			String szZxgData = param.getParamByNo(1);
			mZsZxg.SetZxgData(szZxgData);
			break;
		}
		case JAMSG_SETZSINFO:
		{
			int nZxgNo = Integer.parseInt(param.getParamByNo(0));
			String szJsonStr = param.getParamByNo(1);
			mZsZxg.SetZsInfoByNo(nZxgNo, szJsonStr);
			break;
		}
		case JAMSG_REFRESHDATA:
		{
			tdxParam aParam = new tdxParam();
			// Slot 0 is "1" while the layout is on screen and "0" otherwise; the V2 list skips the
			// request while it is scrolling.
			if (mLayout.isShown())
				aParam.setTdxParam(0, 0, "1");
			else
				aParam.setTdxParam(0, 0, "0");
			
			if(mZsZxg instanceof mobileZsZxg
					||(mZsZxg instanceof mobileZsZxgV2 && !((mobileZsZxgV2) mZsZxg).isScrolling())){
                OnViewNotify(JAMSG_REQZXGDATA, aParam);
            }
			break;
		}
		case JAMSG_SETXGXXDATA:
		{
			String szJsonStr = param.getParamByNo(1);
			try
			{
				// Expects an array of three integers, and passes the third before the second:
				// [5,7,9] calls SetXgxx(5,9,7).
				JSONArray theJsonArray = new JSONArray(szJsonStr);
				int nSggs = theJsonArray.getInt(0);
				int nZqgs = theJsonArray.getInt(1);
				int nXggs = theJsonArray.getInt(2);
				mZsZxg.SetXgxx(nSggs, nXggs, nZqgs);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		}
		case JAMSG_SETZXGCOLINFO:
		{
			String szColInfo = param.getParamByNo(1);
			mZsZxg.SetColInfo(szColInfo);
			break;
		}
		case HandleMessage.TDXMSG_HQBASE_LOADZXGINFO:
		{
			OnViewNotify(JAMSG_LOADZXGINFO, null);
			break;
		}
        case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
        {
            // Only a two-slot param whose slot 0 has type 0 is read as a button ID.
            if (param.getParamNum() == 2
                    && param.getParamTypeByNo(0) == 0)
            {
                int nClickId = Integer.parseInt(param.getParamByNo(0));
                switch (nClickId)
                {
                    case 12://弹出工具条
                    {
                        if (GetUITopBar() != null)
                            GetUITopBar().SendNotify(HandleMessage.TDXMSG_OPENZXGSYNTOOLBAR,
                                    1, 0, 0);
                    }
                    break;
					case 11:  //添加自选
					{
						// Adding is refused with a toast when IsCurZxgJyccFz holds and ZXGSYNCWEB
						// is 0, and returning 1 skips the base handler. Otherwise a pending
						// reorder is committed before the edit view opens, with arg2 2 meaning
						// add.
						int nZXGSYNCWEBFlag = tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGSYNCWEB",0);
						if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && nZXGSYNCWEBFlag == 0){
							Toast.makeText(mContext, "不能编辑持仓分组股票", Toast.LENGTH_LONG).show();
							return 1;
						}
						recordZxg();

						Message msg = new Message();
						msg.what = HandleMessage.TDXMSG_OPENVIEW;
						msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT;
						msg.arg2 = 2;//添加自选
						mHandler.sendMessage(msg);
					}
					default:
						break;
                }
            }
            break;
        }
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	protected void SetZsStkInfo()
	{
		new tdxHqZoneInfoUtil();
		tdxHqZoneInfoUtil.tdxHqZoneInfo theHqZoneInfo = tdxHqZoneInfoUtil.mMapHqZontInfo.get("zxg_zs_zst");
		// A missing or empty zone leaves the index rows unchanged; otherwise stock i fills row i
		// with its market, code and name in slots 1 to 3.
		if (theHqZoneInfo == null || theHqZoneInfo.mStkInfoList == null || theHqZoneInfo.mStkInfoList.size() == 0)
		{
			return ;
		}
		
		for (int i = 0; i < theHqZoneInfo.mStkInfoList.size(); i++)
		{
			tdxHqZoneInfoUtil.tdxHqZoneStkInfo theStkInfo = theHqZoneInfo.mStkInfoList.get(i);
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 0, "" + i);
			aParam.setTdxParam(1, 0, theStkInfo.mstrSetCode);
			aParam.setTdxParam(2, 3, theStkInfo.mstrCode);
			aParam.setTdxParam(3, 3, theStkInfo.mstrName);
			OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
		}
	}
	
	/**
	 * 从SharePreferences中读取指数信息并设置
	 */
	private void setZsStkInfoFromPref(String info)
	{
		if(info ==null || info.isEmpty()){
			return;
		}
		try
		{
			// Saved entries are arrays ordered name, market, code, and they are reordered into the
			// slot order used by SetZsStkInfo. A parse error stops the loop at the failing entry,
			// and rows already sent are kept.
			JSONArray jsonArray = new JSONArray(info);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONArray jsArr = jsonArray.getJSONArray(i);
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "" + i);
				aParam.setTdxParam(1, 0, jsArr.optString(1));
				aParam.setTdxParam(2, 3, jsArr.optString(2));
				aParam.setTdxParam(3, 3, jsArr.optString(0));
				OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
			}

		}catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onHqRefresh()
	{
		// The list position is reset before fresh data is requested with flag "1".
		mZsZxg.ResetZxgListPos();
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, "1");
		OnViewNotify(JAMSG_REQZXGDATA, aParam);
	}
	
	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		int nRet = 0;
		try
		{
			String szMsgType = jsonMsg.getString("MSGTYPE");
			if (szMsgType.equalsIgnoreCase("reqzxgdata"))
			{
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 0, "1");
				OnViewNotify(JAMSG_REQZXGDATA, aParam);
			}else if(szMsgType.equalsIgnoreCase("setzxgzsinfo"))//设置指数信息
			{
				String strJsonParam = jsonMsg.getString("PARAM0");

				// At most three index rows are set, each from a [market, code] pair with no name
				// slot, so five entries fill rows 0 to 2.
				JSONArray theZsStkInfo = new JSONArray(strJsonParam);
				int nNum = theZsStkInfo.length();
				if (nNum > 3)
				{
					nNum = 3;
				}
				for (int i = 0; i < nNum; i++)
				{
					JSONArray theStkInfo = theZsStkInfo.getJSONArray(i);
					tdxParam aParam = new tdxParam();
					aParam.setTdxParam(0, 0, "" + i);
					aParam.setTdxParam(1, 0, theStkInfo.getString(0));
					aParam.setTdxParam(2, 3, theStkInfo.getString(1));

					OnViewNotify(JAMSG_SETZSSTKINFO, aParam);
				}
			}
			// The base handler runs only if parsing succeeded; a JSONException, including a
			// missing MSGTYPE, returns 0.
			nRet = super.onCallBackMsgNotify(jsonMsg);
		}
		catch (JSONException e)
		{
		}
		return nRet;
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		mZsZxg.onViewActivity();
		// The saved index rows are read again on every activation, and an empty saved value leaves
		// the rows as they are.
		String zsinfo = mSharedPref.getStringValue("ZXGZSINFO");
		setZsStkInfoFromPref(zsinfo);

	}

	@Override
	public void tdxUnActivity()
	{
		// Leaving the view commits any pending reorder; ExitView does the same and also
		// unregisters the sync listener.
		recordZxg();
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		recordZxg();
		RootView RootView = tdxAppFuncs.getInstance().GetRootView();
		RootView.UnRegistSyncTimeChangedListener(mSyncTimeChangedListener);
	}

}
