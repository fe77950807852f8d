/*
 * Tabbed trading view that keeps one child view per tab index, forwards every notification to
 * those children, and steers incoming data to specific tabs. setBundleData records the first tab
 * index, the Funid and the parameter bundle. OnCreateViewPagerItem builds or reuses a tab's child
 * and merges those parameters into the first tab's defaults. SetWtData picks the buy or sell tab;
 * when the pager then reaches it, OnGuideScrollChanged sends the code and domain once. SetXychData
 * switches to the "JyCh" tab and sends it a web command, either at once or when that tab's child
 * is created.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITdxZdyGuideView;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * 交易视图类
 */
public class UITdxZdyGuideViewJy extends UITdxZdyGuideView {

	/**
	 * Bundle last given to setBundleData; its entries, plus Funid, are copied into the first tab's
	 * data when that tab is created or reopened.
	 */
	private Bundle mParamData = null;

	/**
	 * Pending order info: SetWtData sets this flag and mWtDataNo, and OnGuideScrollChanged
	 * consumes it once, when the pager reaches tab mWtDataNo.
	 */
	private boolean mbHasWtData = false;
	private int mWtDataNo = -1;
	private boolean mFromKsmm = false;
	private int mMmflag = 0;
	private String mWtzqDm = "";
	private int mDomain = 0;
	private boolean mbRzrqFlag= true;	//信用参数

	private String mXychParam = "";
	private String mXychType = "";

	/**
	 * Child views keyed by tab index; entries are only added here, and DestroyViewPagerItem is
	 * empty, so a created tab's child stays cached.
	 */
	protected SparseArray<UIViewBase> mListViewBase = null;

	/**
	 * Child of the tab whose run tag is "JyCh", captured when that tab is first created;
	 * mshzqchViewNo starts at 4 and is replaced by that tab's index in SetXychData.
	 */
	protected UIViewBase mshzqchView = null;
	private int mshzqchViewNo = 4; //绘制上海债券持仓的页面位置
	
	private int mFirstItemNo = 0;
	private String mFunId = "";
	private boolean mbReopenFirstItemFlag = false;//是否重新加载第一项

	/**
	 * 构造：
	 */
	public UITdxZdyGuideViewJy(final Context context) {
		super(context);
		mListViewBase = new SparseArray<UIViewBase>();

	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		if(mListViewBase != null)
		{
			// Every cached child sees the message before the base class handles it.
			for (int i = 0; i < mListViewBase.size(); i++)
			{
				UIViewBase theViewBase = mListViewBase.valueAt(i);
				if( theViewBase != null )
				{
					theViewBase.onNotify(nMsgID, param, nCtrlPtr);
				}
			}
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		// If the first tab already has a cached child, the saved params and Funid go to it through
		// SetWtData; otherwise the flag stays true and OnCreateViewPagerItem applies the data when
		// it builds that page.
		if (jsonMsg.optString("MSGTYPE").equalsIgnoreCase("JYTabReopenFirstItem"))
		{
			mbReopenFirstItemFlag = true;
			UIViewBase theCacheViewBase = mListViewBase.get(mFirstItemNo);

			if (theCacheViewBase != null && mbReopenFirstItemFlag)
			{
				mbReopenFirstItemFlag = false;
				Bundle theDefaultdata = new Bundle();

				if (mParamData != null)
				{
					theDefaultdata.putAll(mParamData);
				}

				theDefaultdata.putString("Funid",mFunId);

				theCacheViewBase.SetWtData(theDefaultdata);
			}
			mZdyGuideView.SetCurrentItem(mFirstItemNo);
		}
		return super.onCallBackMsgNotify(jsonMsg);
	}

	@Override
	protected void OnGuideScrollChanged(int nNo)
	{
		super.OnGuideScrollChanged(nNo);
		// The flag is cleared before sending, so later scrolls back to the same tab do not resend
		// the order info.
		if (mbHasWtData && mWtDataNo == nNo)
		{
			mbHasWtData = false;
			UIViewBase theViewBase = mZdyGuideView.GetViewBase(nNo);
			if (theViewBase != null)
			{
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 3, mWtzqDm);
				theParam.setTdxParam(1, 0, "" + mDomain);//域
				theViewBase.SendNotify(HandleMessage.TDXMSG_SETWTINFO, theParam, 0);
			}
		}
	}

	@Override
	public void SetWtData(Bundle data)
	{
		super.SetWtData(data);

		// Bundle getters return false, 0 or null for absent keys, so a missing "mmflag" reads as 0
		// and selects the buy tab.
		mFromKsmm = data.getBoolean("fromksmm");
		mMmflag = data.getInt("mmflag");
		mWtzqDm = data.getString("zqdm");

		mDomain = data.getInt("domain");

		mbRzrqFlag = data.getBoolean("rzrqflag", true); //默认true

		// An mmflag of 0 selects the "buy" tab and any other value the "sell" tab; if no tab has
		// that run tag, nothing is marked pending and the current tab stays.
		if (mMmflag == 0)
		{
			int nNo = FindTabNoByRunTag("buy");
			if (nNo >= 0)
			{
				mbHasWtData = true;
				mWtDataNo = nNo;
				mZdyGuideView.SetCurrentItem(nNo);
			}
		}
		else
		{
			int nNo = FindTabNoByRunTag("sell");
			if (nNo >= 0)
			{
				mbHasWtData = true;
				mWtDataNo = nNo;
				mZdyGuideView.SetCurrentItem(nNo);
			}
		}
	}

	@Override
	public void SetXychData(Bundle data) {
		super.SetXychData(data);
		if(data != null)
		{
			mXychParam = data.getString("xychparam", "");
			mXychType = data.getString("xychtype", "CHWEB");

			if(mShowItemList != null)
			{
				// The first tab tagged "JyCh" wins; if none has that tag, mshzqchViewNo keeps its
				// previous value, which is 4 at first.
				for ( int i = 0 ; i < mShowItemList.size(); i++)
				{
					tdxItemInfo theItemInfo = mShowItemList.get(i);
					if (theItemInfo.mstrRunTag != null && theItemInfo.mstrRunTag.equals("JyCh"))//持仓
					{
						mshzqchViewNo = i;
						break;
					}
				}
			}

			mZdyGuideView.SetCurrentItem(mshzqchViewNo);

			// When the holdings child does not exist yet, the stored type and param are sent from
			// OnCreateViewPagerItem once it is created.
			if (mshzqchView != null)
			{
				tdxCallBackMsg theMsg = new tdxCallBackMsg("SHZQCH_WEBCMD");
				theMsg.SetParam(mXychType);
				theMsg.SetParam(mXychParam);

				mshzqchView.SendCallBackMsg(theMsg.GetMsgObj());
			}
		}
	}

	@Override
	public void ExitView()
	{	
		super.ExitView();
		int nsize = mListViewBase.size();
		for (int i = 0; i<nsize;i++) {
			UIViewBase theViewBase = mListViewBase.valueAt(i);
			if (theViewBase != null) {

				// Children the view manager reports as resident get vitualExitView instead of
				// ExitView.
				if (tdxAppFuncs.getInstance().GetViewManage().IsResidentView(theViewBase))
				{
					theViewBase.vitualExitView();
				}
				else
				{
					theViewBase.ExitView();
				}
			}
		}

	}

	/**
	 * Linear search returning the index of the first tab whose run tag equals strRunTag, or -1;
	 * tabs with a null run tag never match.
	 */
	protected int FindTabNoByRunTag(String strRunTag) {
		if(strRunTag == null || strRunTag.isEmpty()) 
			return -1;    	

		int nNum = mShowItemList.size();
		for (int i = 0; i < nNum; i++) {
			tdxItemInfo theItem = mShowItemList.get(i);
			if (strRunTag.equals(theItem.mstrRunTag)) {
				return i;
			}

		}
		return -1;
	}


	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if (data != null)
		{
			// A numeric "TabFirstNo" overrides mCurNo: "2" makes tab 2 the first item, while a
			// value that fails to parse leaves mCurNo unchanged.
			String strFirstItemNo = data.getString("TabFirstNo");
			if (strFirstItemNo != null && !strFirstItemNo.isEmpty())
			{
				try
				{
					mCurNo = Integer.parseInt(strFirstItemNo);
				}
				catch (Exception e)
				{
				}
			}

			mFirstItemNo = mCurNo;
			mFunId = data.getString("Funid");
			mParamData = data;
		}
	}

	@Override
	protected View OnCreateViewPagerItem(int nNo ,Bundle theDefaultdata)
	{
		// A cached child returns its existing view, so a page is never built twice.
		UIViewBase theCacheViewBase = mListViewBase.get(nNo);

		if ( theCacheViewBase == null )
		{
			// Only the first tab gets the saved params and Funid merged into its defaults;
			// building it with that data also clears a pending reopen request.
			if (mFirstItemNo == nNo)
			{

				if (mbReopenFirstItemFlag)
				{
					mbReopenFirstItemFlag = false;

				}

				if(theDefaultdata == null) {
					theDefaultdata = new Bundle();
				}

				if (mParamData != null)
				{
					theDefaultdata.putAll(mParamData);
				}
				theDefaultdata.putString("Funid",mFunId);
			}

			View view = super.OnCreateViewPagerItem(nNo,theDefaultdata);
			if ( view != null )
			{
				Object theViewBase = view.getTag();
				if( theViewBase != null && theViewBase instanceof UIViewBase )
				{
					// The new child is cached and registered, then checked for being the holdings
					// tab.
					mListViewBase.put(nNo,(UIViewBase)theViewBase);

					RegistChildView((UIViewBase)theViewBase);

					if (mshzqchView == null)
					{
						tdxItemInfo theItemInfo =mShowItemList.get(nNo);
						// A null mstrRunTag simply does not match, as in SetXychData.
						if(theItemInfo != null && "JyCh".equals(theItemInfo.mstrRunTag))//持仓
						{
							mshzqchView = (UIViewBase)theViewBase;
						}

						// The pending command goes out only when both type and param are
						// non-empty; the param stays empty until SetXychData supplies one.
						if (mshzqchView != null && mXychType != null && !mXychType.isEmpty() && mXychParam != null && !mXychParam.isEmpty())
						{
							tdxCallBackMsg theMsg = new tdxCallBackMsg("SHZQCH_WEBCMD");
							theMsg.SetParam(mXychType);
							theMsg.SetParam(mXychParam);

							mshzqchView.SendCallBackMsg(theMsg.GetMsgObj());

						}

					}

				}
			} else
			{
				if (mFirstItemNo == nNo && mbReopenFirstItemFlag)
				{
					mbReopenFirstItemFlag = false;

					if(theDefaultdata == null) {
						theDefaultdata = new Bundle();
					}

					if (mParamData != null)
					{
						theDefaultdata.putAll(mParamData);
					}
					theDefaultdata.putString("Funid",mFunId);
					theCacheViewBase.setBundleData(theDefaultdata);
				}
			}

			return view;
		} else
		{
			return theCacheViewBase.GetShowView();
		}
	}

	@Override
	protected void DestroyViewPagerItem(Object arg2)
	{

	}

	@Override
	public tdxItemInfo GetBaseItemInfo()
	{
		//返回当前显示界面的基本信息
		if(mZdyGuideView.GetCurViewBase() != null)
		{
			return mZdyGuideView.GetCurViewBase().GetBaseItemInfo();
		}

		return super.GetBaseItemInfo();
	}

}
