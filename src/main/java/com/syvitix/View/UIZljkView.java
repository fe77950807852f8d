/*
 * Shows a two-column scrolling list of market alert records, the left column fed from the SZ array
 * and the right from the SH array, each record a JSON object with keys such as T, N, W, S, D and
 * C. Native code drives the data through onNotify: clear messages reset one array, set messages
 * put a new batch at the front and refilter the watch-list copies, and the data-over message
 * refreshes the adapter. The title row switches between all records and only those whose D and C
 * match an entry of the watch-list loaded by LoadZxg. InitControl must run before GetAddView
 * returns a layout. Tapping a filled cell posts a GGVIEW callback to the root view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3LRTextCtrl;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZljkView extends baseContrlView {
	private LinearLayout mTitleLayout;

	/**
	 * One 0/1 flag per alert type index, 0 to MAX_WARN_MORE_TYPE - 1. LoadState fills it from
	 * tdxProcessHq, and CheckSetState compares it against fresh values.
	 */
	private int[] mWTypeStateArr;
	
	/**
	 * Title button ids stored in mCurBtnID; BTNID_ZXG makes the adapter and ProcessWarnZxg use the
	 * filtered watch-list arrays instead of the full ones.
	 */
	public static final int BTNID_ALL = 1;
	public static final int BTNID_ZXG = 2;

	/**
	 * Selectors for ProcessWarnZxg: SZ refilters only the SZ array, SH only the SH array, and ALL
	 * refilters both.
	 */
	public static final int WARNZXG_SZ = 0;
	public static final int WARNZXG_SH = 1;
	public static final int WARNZXG_ALL = 2;

	private int mCurBtnID = BTNID_ALL;

	private LinearLayout mShowLayout = null;

	private int mTitleHeight = 0;

	private ListView mListView = null;
	private ChoiceListAdapter mChoiceListAdapter = null;

	private JSONArray mJsArrayZxgAll = null; // 自选股总
	private JSONArray mWarnJsArraySH = null; // 沪市异动数组
	private JSONArray mWarnJsArraySZ = null; // 深市异动数组
	private JSONArray mWarnJsArrayShZxg = null; // 沪市异动——仅展示自选股数据
	private JSONArray mWarnJsArraySzZxg = null; // 深市异动——仅展示自选股数据
	public static final int MAX_WARN_MORE_TYPE = 41; // 异动类型最大数

	private tdxZdyTextView mTextDes = null;
	private tdxZdyTextView mTextSet = null;
	private tdxZdyTextView mTextAll = null;
	private tdxZdyTextView mTextZxg = null;

	/**
	 * Message ids shared with native code: onNotify handles ids 1 to 6 arriving from native, while
	 * GETDATA and INITSETSTATE are also sent outward through OnCtrlNotify.
	 */
	public static final int JAMSG_GETDATA = 1;
	public static final int JAMSG_CLEAR_SH = 2;
	public static final int JAMSG_SET_SH = 3;
	public static final int JAMSG_CLEAR_SZ = 4;
	public static final int JAMSG_SET_SZ = 5;
	public static final int JAMSG_SETDATAOVER = 6;
	public static final int JAMSG_INITSETSTATE = 7;

	public UIZljkView(Context context) {
		super(context);
		this.mszNativeCtrlClass = "UMobileZljkV2";
		// Both market arrays start empty rather than null, because SetWarnSH and SetWarnSZ skip
		// merging entirely when their array is null.
		mWarnJsArraySH = new JSONArray();
		mWarnJsArraySZ = new JSONArray();

		// Title row height, scaled by the app's vertical rate from a base of 32; InitControl uses
		// it for the title layout params.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(32.0f);
		// Snapshot the alert-type settings so CheckSetState can later detect a change.
		LoadState();

	}

	/*
	 * 载入异动精灵设置
	 */
	private void LoadState() {
		mWTypeStateArr = new int[MAX_WARN_MORE_TYPE];
		for (int i = 0; i < MAX_WARN_MORE_TYPE; i++) {
			// A true setting is stored as 1 and false as 0, so CheckSetState can compare plain
			// ints per index.
			mWTypeStateArr[i] = tdxProcessHq.getInstance().GetZljkSetState(i) ? 1 : 0;
		}
	}

	/*
	 * 创建标题栏和列表，并组装到显示布局中
	 */
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,
			UIViewBase aViewBase) {
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		// CreateView builds mTitleLayout and mListView, which the addView calls below need to be
		// non-null.
		CreateView(ahandler, context);

		mShowLayout = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));

		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				mTitleHeight);

		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(1));
		// The list takes all the height left under the title row and the one-unit divider line.
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		mShowLayout.addView(mTitleLayout, lp_title);
		mShowLayout.addView(tdxProcessHq.getInstance().GetBorderLine(tdxColorSetV2.getInstance().GetDPJL("DivideColor")), lp_border);
		mShowLayout.addView(mListView, lp_list);
		return 0;
	}

	private void CreateView(Handler ahandler, Context context)
	{
		SetTitleView(ahandler, context);

		// The adapter reads this view's array fields directly, so new data only needs
		// notifyDataSetChanged through SetDataOver.
		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(this.mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);
		mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));
		// Row clicks do nothing here; taps are handled by the per-cell listeners that getView
		// attaches.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}

		});

	}

	private void SetTitleView(Handler ahandler, Context context) {
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("TitleBackColor"));

		mTextDes = new tdxZdyTextView(mContext);
		mTextDes.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		mTextDes.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleTxtColor"));
		mTextDes.setText("\u76d1\u63a7\u7cbe\u7075");
		mTextDes.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
		mTextDes.setTextAlign(257);

		mTextSet = new tdxZdyTextView(mContext);
		mTextSet.SetPadding(0, 0);
		mTextSet.SetCommboxFlag(true);
		mTextSet.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor"));
		mTextSet.setText("\u8bbe\u7f6e");
		mTextSet.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
		mTextSet.setTextAlign(257);

		mTextSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenSetView();
			}
		});

		// The All button starts in the selected color, matching the initial BTNID_ALL value of
		// mCurBtnID.
		mTextAll = new tdxZdyTextView(mContext);
		mTextAll.SetPadding(0, 0);
		mTextAll.SetCommboxFlag(true);
		mTextAll.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor_Sel"));
		mTextAll.setText("\u5168\u90e8");
		mTextAll.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
		mTextAll.setTextAlign(257);

		mTextAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching to All needs no refiltering, since the adapter then reads the
				// unfiltered SH and SZ arrays directly.
				mCurBtnID = 1;
				ResetBtnColor(1);
				SetDataOver();
				GoToListHead();
			}
		});

		mTextZxg = new tdxZdyTextView(mContext);
		mTextZxg.SetPadding(0, 0);
		mTextZxg.SetCommboxFlag(true);
		mTextZxg.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor"));
		mTextZxg.setText("\u81ea\u9009");
		mTextZxg.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32));
		mTextZxg.setTextAlign(257);

		mTextZxg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The watch-list is reloaded first, and mCurBtnID must be BTNID_ZXG before
				// ProcessWarnZxg runs, because that method does no work otherwise.
				LoadZxg();
				mCurBtnID = 2;
				ResetBtnColor(2);
				// BTNID_ZXG has the value 2, which equals WARNZXG_ALL, so both markets are
				// refiltered here.
				ProcessWarnZxg(BTNID_ZXG);
				SetDataOver();
				GoToListHead();
			}

		});

		// The label takes half of GetWidth(), e.g. 540 when it returns 1080, and each of the three
		// buttons takes 75 scaled units.
		LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams((int) (0.5 * tdxAppFuncs.getInstance().GetWidth()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(75),
				LinearLayout.LayoutParams.MATCH_PARENT);

		mTitleLayout.addView(mTextDes, LP_text);
		mTitleLayout.addView(mTextAll, LP_btn);
		mTitleLayout.addView(mTextZxg, LP_btn);
		mTitleLayout.addView(mTextSet, LP_btn);

	}

	/**
	 * Posts a TDXMSG_OPENVIEW message through mHandler naming the UIVIEW_VIEW_ZLJKSETTING view.
	 */
	private void OpenSetView() {
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg2 = 2;
		msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_ZLJKSETTING;
		Bundle data = new Bundle();
		data.putString("tdxItemInfo", "Deafult");
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	/**
	 * Both buttons are reset to the normal color and only the one matching nBtnID is highlighted;
	 * an id other than 1 or 2 leaves both unselected.
	 */
	private void ResetBtnColor(int nBtnID) {
		mTextZxg.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor"));
		mTextAll.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor"));

		if (nBtnID == BTNID_ALL) {
			mTextAll.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor_Sel"));
		}

		if (nBtnID == BTNID_ZXG) {
			mTextZxg.setTextColor(tdxColorSetV2.getInstance().GetDPJL("TitleBtnTxtColor_Sel"));
		}

	}

	/*
	 * 加载自选股票池到JsArray中
	 */
	private void LoadZxg() {
		// Replaces the watch-list with the entries of the current group; ProcessWarnZxg reads
		// index 0 of each entry as the market code and index 1 as the security code.
		mJsArrayZxgAll = tdxProcessHq.getInstance()
				.GetAllZxgByGroupId(tdxProcessHq.GetZxgRealFileGroupID(tdxProcessHq.GROUP_INFO.mszGroupID));
	}

	/*
	 * 返回用于显示的视图
	 */
	@Override
	public View GetAddView() {
		// Null until InitControl has built the layout.
		return mShowLayout;
	}

	/*
	 * 判断当前是否显示在界面上
	 */
	@Override
	public boolean IsInShow() {
		return (getVisibility() == View.VISIBLE) ? true : false;
	}

	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
		// A positive flag means activation and clears mbFirstActivityFlag; any other value means
		// going to the background and sets it again.
		if (nActivityFlag > 0) {
			// 激活
			if (mbFirstActivityFlag) {
				mbFirstActivityFlag = false;
			}
		} else {
			// 切入后台
			mbFirstActivityFlag = true;
		}
	}

	/*
	 * 设置可见
	 */
	@Override
	public void setVisibility(int aVisibility) {
		// Visibility is mirrored onto mShowLayout because that layout, not this control, is what
		// GetAddView hands out; the null check covers calls before InitControl.
		super.setVisibility(aVisibility);
		if (mShowLayout != null) {
			mShowLayout.setVisibility(aVisibility);
		}
	}

	/**
	 * 接收Native通知，处理异动数据
	 */
	public int onNotify(int nMsgID, tdxParam aParam, long lParamAddr) {
		// GETDATA and any unlisted id get no local work, and every id is still passed on to the
		// base class.
		switch (nMsgID) {
		case JAMSG_GETDATA:
			break;
		// A clear message drops one market's records but leaves its filtered copy in place until
		// the next set message or SetZqInfo.
		case JAMSG_CLEAR_SH:
			mWarnJsArraySH = new JSONArray();
			break;
		case JAMSG_CLEAR_SZ:
			mWarnJsArraySZ = new JSONArray();
			break;
		case JAMSG_SET_SH:
			// The new batch is merged first, then that market is refiltered so the watch-list view
			// matches it.
			SetWarnSH(aParam);
			ProcessWarnZxg(WARNZXG_SH);
			break;
		case JAMSG_SET_SZ:
			SetWarnSZ(aParam);
			ProcessWarnZxg(WARNZXG_SZ);
			break;
		case JAMSG_SETDATAOVER:
			// Only this message redraws the list, so a run of set messages is drawn once.
			SetDataOver();
			break;
		}
		return super.onNotify(nMsgID, aParam, lParamAddr);
	}

	public void SetWarnSH(tdxParam aParam) {
		// 新到的异动信息放在mWarnJsArraySH前部,原有数据追加在其后
		if (mWarnJsArraySH != null) {
			// Parameter 1 holds a JSON array text of new records. It is parsed first and the old
			// records are appended after it, so newest come first: old [a,b] plus new [c] gives
			// [c,a,b]. Malformed text discards every record, old ones included.
			String szJsonParam = aParam.getParamByNo(1);
			try {
				JSONArray jsTempArray = new JSONArray();
				jsTempArray = mWarnJsArraySH;
				mWarnJsArraySH = new JSONArray(szJsonParam);
				for (int i = 0; i < jsTempArray.length(); i++) {
					mWarnJsArraySH.put(jsTempArray.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarnJsArraySH = new JSONArray();
			}
		}

	}

	public void SetWarnSZ(tdxParam aParam) {
		// 新到的异动信息放在mWarnJsArraySZ前部,原有数据追加在其后
		if (mWarnJsArraySZ != null) {
			// Same merge as SetWarnSH, applied to the SZ array.
			String szJsonParam = aParam.getParamByNo(1);
			try {
				JSONArray jsTempArray = new JSONArray();
				jsTempArray = mWarnJsArraySZ;
				mWarnJsArraySZ = new JSONArray(szJsonParam);
				for (int i = 0; i < jsTempArray.length(); i++) {
					mWarnJsArraySZ.put(jsTempArray.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarnJsArraySZ = new JSONArray();
			}
		}

	}

	/**
	 * 处理自选股异动
	 * @param nGetZxgID 0：深市  1：沪市  2：全部，对于不同的设置，进行不同的操作
	 */
	private void ProcessWarnZxg(int nGetZxgID) {
		// 只用在切换到异动自选股时进行处理即可
		if (mCurBtnID == BTNID_ZXG) {
			// 处理沪市异动
			if (mWarnJsArraySH != null && (nGetZxgID == WARNZXG_ALL || nGetZxgID == WARNZXG_SH)) {
				// 每次全部重新筛选
				if (mJsArrayZxgAll != null) {
					// Rebuilt from scratch each call. An SH record is added once for each
					// watch-list entry whose index 0 equals its D (default 0) and whose index 1
					// equals its C, so a record matching two entries is added twice. E.g. a record
					// {D:1,C:"X"} is kept when an entry [1,"X",...] exists.
					mWarnJsArrayShZxg = new JSONArray();
					for (int i = 0; i < mWarnJsArraySH.length(); i++) {
						try {
							// A record that fails to parse is caught below and left out of the
							// filtered array.
							JSONObject jsTempObj = new JSONObject(mWarnJsArraySH.getString(i));
							if (jsTempObj != null) {
								int nSetCode = jsTempObj.optInt("D", 0);
								String szCode = jsTempObj.optString("C");
								for (int j = 0; j < mJsArrayZxgAll.length(); j++) {
									JSONArray jsInfo = mJsArrayZxgAll.getJSONArray(j);
									if (jsInfo != null) {
										if (nSetCode == jsInfo.optInt(0, 0)) {
											if (szCode.contentEquals(jsInfo.optString(1))) {
												mWarnJsArrayShZxg.put(jsTempObj);
											}
										}
									}
								}
							}
						} catch (Exception e) {

						}
					}
				}
			}

			// 深圳处理方法同上
			if (mWarnJsArraySZ != null && (nGetZxgID == WARNZXG_ALL || nGetZxgID == WARNZXG_SZ)) {
				// Without a loaded watch-list the previous filtered SZ array is kept as it is.
				if (mJsArrayZxgAll != null) {
					mWarnJsArraySzZxg = new JSONArray();
					for (int i = 0; i < mWarnJsArraySZ.length(); i++) {
						try {
							JSONObject jsTempObj = new JSONObject(mWarnJsArraySZ.getString(i));
							if (jsTempObj != null) {
								int nSetCode = jsTempObj.optInt("D", 0);
								String szCode = jsTempObj.optString("C");
								for (int j = 0; j < mJsArrayZxgAll.length(); j++) {
									JSONArray jsInfo = mJsArrayZxgAll.getJSONArray(j);
									if (jsInfo != null) {
										if (nSetCode == jsInfo.optInt(0, 0)) {
											if (szCode.contentEquals(jsInfo.optString(1))) {
												mWarnJsArraySzZxg.put(jsTempObj);
											}
										}
									}
								}
							}
						} catch (Exception e) {

						}
					}
				}
			}
		}
	}

	/**
	 * 数据处理完成，进行刷新
	 */
	private void SetDataOver() {
		// The guard covers calls made before CreateView has built the adapter.
		if (mChoiceListAdapter != null) {
			mChoiceListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 移动到列表头部
	 */
	private void GoToListHead() {
		if (mListView != null) {
			// Scrolls back to the first row, where the newest records sit.
			mListView.setSelection(0);
		}
	}
	
	/**
	 * 每次当前股票变动，进行设置相关信息
	 * 
	 * @param setcode
	 * @param code
	 * @param name
	 */
	public void SetZqInfo(int setcode, String code, String name) {
		// A null code or name is passed on as an empty string.
		String szCode = "";
		String szName = "";
		if (code != null) {
			szCode = code;
		}

		if (name != null) {
			szName = name;
		}

		SetHqCtrlStkInfoEx(szCode, szName, setcode);
		// All four arrays are reset and the list is redrawn empty before native is asked, with
		// JAMSG_GETDATA, for data on the new security.
		mWarnJsArraySH = new JSONArray();
		mWarnJsArraySZ = new JSONArray();
		mWarnJsArrayShZxg = new JSONArray();
		mWarnJsArraySzZxg = new JSONArray();
		SetDataOver();
		tdxParam aParam = new tdxParam();
		OnCtrlNotify(JAMSG_GETDATA, aParam);
	}

	/**
	 * 初始化设置状态
	 */
	public void InitSetState() {
		tdxParam aParam = new tdxParam();
		OnCtrlNotify(JAMSG_INITSETSTATE, aParam);
	}

	/**
	 * 检查异动设置状态，如有改变则重新初始化并请求数据
	 */
	public void CheckSetState() {
		// Each current setting is copied into the snapshot during the scan, so the next call
		// compares against the latest values; a single differing index is enough to trigger the
		// reinit.
		if (mWTypeStateArr != null) {
			boolean bChange = false;
			for (int i = 0; i < MAX_WARN_MORE_TYPE; i++) {
				int nNewState = tdxProcessHq.getInstance().GetZljkSetState(i) ? 1 : 0;
				if (mWTypeStateArr[i] != nNewState) {
					bChange = true;
				}
				mWTypeStateArr[i] = nNewState;
			}

			if (bChange) {
				InitSetState();
				// After the reinit, data is requested again through SetZqInfo for setcode 1 and
				// code 880005.
				SetZqInfo(1, "880005", "\u6da8\u8dcc\u5bb6\u6570");
			}
		}
	}

	/**
	 * 自定义列表Adapter，处理列表显示数据
	 */
	private class ChoiceListAdapter extends BaseAdapter {
		/**
		 * 构造函数
		 */
		public ChoiceListAdapter() {
			super();
		}

		/*
		 * 得到长度
		 */
		@Override
		public int getCount() {
			// Rows pair the two markets side by side, so the count is the longer array's length,
			// e.g. 5 SZ and 3 SH records give 5 rows. If either array is null the count is 0, and
			// in watch-list mode the filtered arrays stay null until ProcessWarnZxg or SetZqInfo
			// fills them.
			int nItemCount = 0;
			JSONArray jsWarnArrSH;
			JSONArray jsWarnArrSZ;
			if (mCurBtnID == BTNID_ZXG) {
				jsWarnArrSH = mWarnJsArrayShZxg;
				jsWarnArrSZ = mWarnJsArraySzZxg;
			}
			else {
				jsWarnArrSH = mWarnJsArraySH;
				jsWarnArrSZ = mWarnJsArraySZ;
			}
			
			if (jsWarnArrSH != null && jsWarnArrSZ != null) {
				nItemCount = tdxStaticFuns.MAX(jsWarnArrSH.length(), jsWarnArrSZ.length());
			}
			return nItemCount;
		}

		/*
		 * 得到当前位置的Object
		 */
		@Override
		public Object getItem(int position) {
			// Rows are built straight from the arrays in getView, so no item object is returned.
			return null;
		}

		/*
		 * 得到ID
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/*
		 * 得到显示的View，每行左侧为深市异动，右侧为沪市异动
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JSONObject jsInfoSZ = null;
			JSONObject jsInfoSH = null;
			JSONArray jsWarnArrSH;
			JSONArray jsWarnArrSZ;
			if (mCurBtnID == BTNID_ZXG) {
				jsWarnArrSH = mWarnJsArrayShZxg;
				jsWarnArrSZ = mWarnJsArraySzZxg;
			}
			else {
				jsWarnArrSH = mWarnJsArraySH;
				jsWarnArrSZ = mWarnJsArraySZ;
			}

			try {
				// Each side is read only while position is inside its own array, so past the end
				// of the shorter array that cell stays blank.
				if (position < jsWarnArrSZ.length()) {
					jsInfoSZ = new JSONObject(jsWarnArrSZ.getString(position));
				}
				if (position < jsWarnArrSH.length()) {
					jsInfoSH = new JSONObject(jsWarnArrSH.getString(position));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LinearLayout layout;
			// A recycled row is reused, but its children are removed below and both cells are
			// built anew.
			if (convertView != null) {
				layout = (LinearLayout) convertView;
			} else {
				layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));
			}
			V3LRTextCtrl textSZ = new V3LRTextCtrl(mContext);
			// The cell's view id holds the row position, which ProcessClick uses as the index into
			// the array passed along with it.
			textSZ.GetShowView().setId(position);
			float nTxtsz = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28);// 文字大小
			textSZ.SetTxtSize(nTxtsz);
			textSZ.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
			textSZ.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
			textSZ.SetBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));

			if (jsInfoSZ != null) {
				// Record key S sets the text color, falling back to the Level color. The left text
				// joins T and N with three spaces, and the right text shows W.
				textSZ.SetLeftTextColor(jsInfoSZ.optInt("S", tdxColorSetV2.getInstance().GetDPJL("Level")));
				textSZ.SetRightTextColor(jsInfoSZ.optInt("S", tdxColorSetV2.getInstance().GetDPJL("Level")));

				textSZ.SetLeftText(jsInfoSZ.optString("T", "") + "   " + jsInfoSZ.optString("N", ""));
				textSZ.SetRightText(jsInfoSZ.optString("W", ""));
			}

			textSZ.GetShowView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The array captured here is the one chosen for the current mode when this row
					// was built.
					ProcessClick(view, jsWarnArrSZ);
				}
			});

			V3LRTextCtrl textSH = new V3LRTextCtrl(mContext);
			textSH.GetShowView().setId(position);
			textSH.SetTxtSize(nTxtsz);// 文字大小
			textSH.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
			textSH.SetRightPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
			textSH.SetBackgroundColor(tdxColorSetV2.getInstance().GetDPJL("BackColor"));

			if (jsInfoSH != null) {
				textSH.SetLeftTextColor(jsInfoSH.optInt("S", tdxColorSetV2.getInstance().GetDPJL("Level")));
				textSH.SetRightTextColor(jsInfoSH.optInt("S", tdxColorSetV2.getInstance().GetDPJL("Level")));

				textSH.SetLeftText(jsInfoSH.optString("T", "") + "   " + jsInfoSH.optString("N", ""));
				textSH.SetRightText(jsInfoSH.optString("W", ""));
			}

			textSH.GetShowView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					ProcessClick(view, jsWarnArrSH);
				}
			});

			int nMiddleMargin = tdxAppFuncs.getInstance().GetValueByVRate(0);
			int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(29);
			// Each cell gets half of GetWidth() because the middle margin is 0 scaled units, e.g.
			// 540 per cell when GetWidth() is 1080, beside a one-unit divider.
			int nWidth = tdxAppFuncs.getInstance().GetWidth() / 2 - nMiddleMargin;

			LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(nWidth, nHeight);
			LP_pk.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(3), nMiddleMargin,
					tdxAppFuncs.getInstance().GetValueByVRate(3));

			LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(1), LinearLayout.LayoutParams.MATCH_PARENT);

			layout.setId(position);
			layout.removeAllViews();
			layout.addView(textSZ.GetShowView(), LP_pk);
			layout.addView(tdxProcessHq.getInstance().GetBorderLine(tdxColorSetV2.getInstance().GetDPJL("DivideColor")), lp_border);
			layout.addView(textSH.GetShowView(), LP_pk);

			return layout;
		}
	}

	private void ProcessClick(View view, JSONArray jArr) {
		// Taps with no array, or on a position outside it, are ignored; one example is a blank
		// cell past the end of the shorter market's array.
		if (view == null || jArr == null) {
			return;
		}
		int nIndex = view.getId();
		if (nIndex < 0 || jArr.length() <= nIndex) {
			return;
		}

		JSONObject jsObjInfo;
		try {
			jsObjInfo = new JSONObject(jArr.getString(nIndex));
			if (jsObjInfo == null) {
				return;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}

		// D defaults to 0 and C to empty, and an empty code sends nothing.
		int nSetCode = jsObjInfo.optInt("D", 0);
		String szCode = jsObjInfo.optString("C", "");
		String szName = jsObjInfo.optString("N", "");
		if (szCode != null && szCode.length() >= 1) {
			// Builds a GGVIEW callback holding one JSON entry with the code, name and market, then
			// sends it to the root view as TDXMSG_CALLBACKMSG.
			tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
			JSONArray theJsonCodeInfo = new JSONArray();
			JSONObject theJson = new JSONObject();

			try {
				theJson.put("zqdm", szCode);
				theJson.put("ZQNAME", szName);
				theJson.put("setcode", nSetCode);
				theJson.put("target", 0);
				theJson.put("BEFROM", "");
				theJsonCodeInfo.put(theJson);

				theMsgCallBack.SetParam(theJsonCodeInfo);
				theMsgCallBack.SetParam(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The message is sent even when building the JSON threw, carrying whatever parameters
			// were set before that point.
			tdxAppFuncs.getInstance().GetRootView()
					.SendNotify(HandleMessage.TDXMSG_CALLBACKMSG, 0, theMsgCallBack.GetMsgString(), 0L);

		}
	}

}
