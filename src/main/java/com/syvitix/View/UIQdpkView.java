/*
 * Shows a quote order-queue panel: a title row with total sell volume, sell average, total buy
 * volume and buy average, above a list whose rows hold three sell entries, a divider and three buy
 * entries. Data reaches it through onNotify: clear messages reset the buy or sell JSON array,
 * set-data messages append parsed chunks, and the data-over message redraws the list and reports
 * the selected cell to the listener. The quote-info message fills the title and sets the close
 * price used to color prices. A cell click turns the view id into a row and column, maps that to
 * an array index, and passes a JSON summary of that entry to OnPkClickListener. GetAddView returns
 * null until InitControl has built the layout.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.javaControlV3.V3LRTextCtrl;
import com.syvitix.javaControlV3.V3TBTextCtrl;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIQdpkView extends baseContrlView {
	
    /**
     * Message IDs shared with the native control: JAMSG_GETDATA goes out through ReqTick, and
     * onNotify handles the clear, set, data-over and quote-info IDs; any other ID, such as
     * JAMSG_SETBASEDATA, only reaches the superclass.
     */
    public static final int JAMSG_GETDATA = 1;
	public static final int JAMSG_CLEARBUY = 2;
	public static final int JAMSG_SETBUYDATA = 3;
	public static final int JAMSG_CLEARSELL = 4;
	public static final int JAMSG_SETSELLDATA = 5;
	public static final int JAMSG_SETBASEDATA = 6;
	public static final int JAMSG_SETDATAOVER  = 7;
	public static final int JAMSG_SETHQINFO = 8;

	/**
	 * Cells per list row; the first half (3) show sell entries and the second half buy entries, so
	 * each row consumes three items from each array.
	 */
	public static final int LINE_PKNUM = 6;
	
	private LinearLayout mShowLayout = null ;
	private LinearLayout mTitleLayout ;
	
	private String mszCode = "";
	private String mszName = "";
	private int    mSetcode   = 0;
	
	private int    mHeight = 0;
	private int    mTitleHeight = 0;
	private boolean mbFullTick = true ;
	private boolean m_bViewHP  = false ;
	
	private ListView mListView = null ;
	private boolean mbLock = false ;
	private ChoiceListAdapter mChoiceListAdapter = null ;

	/* 五彩盘口点击回调句柄 */
	private OnPkClickListener mOnPkClickListener = null;
	/**
	 * Set on the first activation and cleared on deactivation by onCtrlActivity.
	 */
	private boolean mbNeedReqData = false;
	private boolean mbFirstDraw = true;
	/**
	 * Each item is read as a JSON object with keys P, V, H and N; SetBuyTick and SetSellTick only
	 * append, and a clear message replaces the whole array.
	 */
	private JSONArray mQdpkBuyJsArray  = null ;
	private JSONArray mQdpkSellJsArray = null ;
	/* HqQS信息 */
	private JSONObject mJsObjHqInfo = null ;
	/* 昨收价 */
	private String mszClosePrice = null;
	/**
	 * Previous totals from the last SetTitleData call, compared with the new ones to color volume
	 * changes, while prices are compared with mszClosePrice instead.
	 */
	private String mszOldBV = null;
	private String mszOldSV = null;
	
	/**
	 * Title cells in display order: total sell, sell average, then after a divider total buy and
	 * buy average.
	 */
	private V3LRTextCtrl mTitleLRText1 = null ;
	private V3LRTextCtrl mTitleLRText2 = null ;
	private V3LRTextCtrl mTitleLRText3 = null ;
	private V3LRTextCtrl mTitleLRText4 = null ;

	/* 盘口位置信息*/
	public class PosInfo {
		/**
		 * Row index in the list (mH) and column within the row (mL, 0 to 5, where below 3 is a
		 * sell cell).
		 */
		public int mH ;
		public int mL ;
		public PosInfo(int nh, int nl) {
			mH = nh;
			mL = nl;
		}
		/* 通过偏移位置信息,设置对应H,L信息*/
		public void SetPosInfo(int nOffset) {
			// Splits a flat cell offset: offset 10 gives mH = 10 / 6 = 1 and mL = 10 % 6 = 4, the
			// second buy cell of the second row.
			mH = nOffset / LINE_PKNUM;
			mL = nOffset % LINE_PKNUM;
		}
	}
	
	/* 当前
	 *  选中的盘口信息,*/
	private  PosInfo mCurPosInfo ;
	
	public UIQdpkView(Context context) 
	{
		super(context);
		
		mszNativeCtrlClass = "UMobileQdpkV2";
		
		mQdpkBuyJsArray = new JSONArray();
		mQdpkSellJsArray = new JSONArray();
		
		// Title row height, 26 passed through GetValueByVRate.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(26);
		// Starts with the first sell cell of the first row selected, so the first data-over report
		// describes that cell when it holds data.
		mCurPosInfo = new PosInfo(0, 0);
	}

	/**
	 * Builds the child views first, then stacks title, a divider and the list vertically in
	 * mShowLayout; the order matters because mTitleLayout and mListView are null until CreateView
	 * runs.
	 */
	public int InitControl(int nCtrlID, long aNativeParentViewPtr,Handler ahandler, Context context, UIViewBase aViewBase) 
	{
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,aViewBase);
		CreateView(ahandler, context);
		
		mShowLayout = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(1));
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); 
		
		mShowLayout.addView(mTitleLayout,lp_title);
		mShowLayout.addView(tdxProcessHq.getInstance().GetBorderLine(tdxColorSetV2.getInstance().GetLevel2("DivideColor")),lp_border); 
		mShowLayout.addView(mListView,lp_list);
		
		return 0;
	}
	
	private void CreateView(Handler ahandler, Context context) 
	{
		SetTitleView(ahandler, context);
		// Divider height and fading edge are zeroed because each row draws its own cells and
		// separator.
		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);	

		// Row clicks do nothing here; selection is handled by the click listener set on each cell
		// in getView.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
			}
		});

	}
	
	private void SetTitleView(Handler ahandler, Context context)
	{
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		
		mTitleLRText1 = new V3LRTextCtrl(mContext);
		mTitleLRText2 = new V3LRTextCtrl(mContext);
		mTitleLRText3 = new V3LRTextCtrl(mContext);
		mTitleLRText4 = new V3LRTextCtrl(mContext);
		
		mTitleLRText1.SetBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		mTitleLRText2.SetBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		mTitleLRText3.SetBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		mTitleLRText4.SetBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
		
		mTitleLRText1.SetLeftText("总卖");
		mTitleLRText2.SetLeftText("卖均");
		mTitleLRText3.SetLeftText("总买");
		mTitleLRText4.SetLeftText("买均");
		
		mTitleLRText1.SetLeftTextColor(tdxColorSetV2.getInstance().GetLevel2("NoteTxtColor"));
		mTitleLRText2.SetLeftTextColor(tdxColorSetV2.getInstance().GetLevel2("NoteTxtColor"));
		mTitleLRText3.SetLeftTextColor(tdxColorSetV2.getInstance().GetLevel2("NoteTxtColor"));
		mTitleLRText4.SetLeftTextColor(tdxColorSetV2.getInstance().GetLevel2("NoteTxtColor"));
		
		mTitleLRText1.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		mTitleLRText2.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		mTitleLRText3.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		mTitleLRText4.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
		
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(10);
		// Four title cells split the screen width, each giving up a right margin: on a 1080-wide
		// screen with a 10-pixel margin, each cell is 1080 / 4 - 10 = 260 wide.
		int nWidth = tdxAppFuncs.getInstance().GetWidth()/4 - nMargins;
		LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_text.setMargins(0, 0, nMargins, 0);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(1),LinearLayout.LayoutParams.MATCH_PARENT);
		lp_border.setMargins(0,0,0,0);
		mTitleLayout.addView(mTitleLRText1.GetShowView(),LP_text);
		mTitleLayout.addView(mTitleLRText2.GetShowView(),LP_text);
		
		mTitleLayout.addView(tdxProcessHq.getInstance().GetBorderLine(tdxColorSetV2.getInstance().GetLevel2("DivideColor")),lp_border);
		
		mTitleLayout.addView(mTitleLRText3.GetShowView(),LP_text);
		mTitleLayout.addView(mTitleLRText4.GetShowView(),LP_text);

	}

	private void SetTitleData() 
	{
		// Does nothing until quote info has arrived; after that, volumes are colored against the
		// previous call's values and average prices against the close price.
		if(null == mJsObjHqInfo || null == mTitleLayout){
			return;
		}
		
		String szSPrice = mJsObjHqInfo.optString("SP","");
		String szBPrice = mJsObjHqInfo.optString("BP","");
		String szSVol = mJsObjHqInfo.optString("SV","");
		String szBVol = mJsObjHqInfo.optString("BV","");
		//设置挂卖总量
		mTitleLRText1.SetRightText(szSVol);
		mTitleLRText2.SetRightText(szSPrice);
		mTitleLRText3.SetRightText(szBVol);
		mTitleLRText4.SetRightText(szBPrice);
		//设置挂卖总量颜色
		mTitleLRText1.SetRightTextColor(tdxProcessHq.getInstance().GetCompareColor(szSVol,mszOldSV));
		mTitleLRText3.SetRightTextColor(tdxProcessHq.getInstance().GetCompareColor(szBVol,mszOldBV));
		// Stored after coloring so the next update compares with this one; the first call compares
		// against null.
		mszOldSV = szSVol;
		mszOldBV = szBVol;
		//设置卖均价颜色
		mTitleLRText2.SetRightTextColor(tdxProcessHq.getInstance().GetCompareColor(szSPrice,mszClosePrice));
		mTitleLRText4.SetRightTextColor(tdxProcessHq.getInstance().GetCompareColor(szBPrice,mszClosePrice));
		
	}
	
	@Override
	public View GetAddView() {
		return mShowLayout;
	}

	@Override
	public boolean IsInShow() {
		return    getVisibility() == View.VISIBLE ;
	}

	@Override
	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
		// A positive flag means activation; only the first activation after a deactivation flags a
		// data request and redraws, while a non-positive flag rearms that first-time check.
		if (nActivityFlag > 0){
			if (mbFirstActivityFlag){
				mbFirstActivityFlag = false;
				mbNeedReqData = true;
				mShowLayout.invalidate();
			}
		}
		else{
			mbFirstActivityFlag = true;
			mbNeedReqData = false;
		}
	}
	
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// mShowLayout is the view actually placed on screen through GetAddView, so visibility is
		// mirrored onto it; before InitControl it is null and only the base view changes.
		if (mShowLayout != null){
			mShowLayout.setVisibility(visibility);
		}
	}

	/* 请求分笔数据*/
	public void ReqTick() {
		// Without a security code there is nothing to ask for, so no request is sent; the request
		// carries an empty parameter and results come back through onNotify.
		if (mszCode == null || mszCode.isEmpty()) {
			return;
		}
		tdxParam param= new tdxParam();
		OnCtrlNotify(JAMSG_GETDATA, param);
	}

	/**
	 * Each handled message updates local state, then every message, handled or not, is passed on
	 * to the superclass.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr)
	{
		switch (nMsgID)
		{
		case JAMSG_CLEARBUY:
			// Replacing the array is how a new batch starts; set-data messages only append, so
			// without a clear the old entries would stay and the list would grow.
			mQdpkBuyJsArray = new JSONArray();
			break;
		case JAMSG_SETBUYDATA:
			SetBuyTick(param);
			break;
		case JAMSG_CLEARSELL:
			mQdpkSellJsArray = new JSONArray();
			break;
		case JAMSG_SETSELLDATA:
			SetSellTick(param);
			break;
		case JAMSG_SETDATAOVER:
			// The list is redrawn only on this message, so chunks received before it are not shown
			// until it arrives.
			SetDataOver();
			break;
		case JAMSG_SETHQINFO:
			SetHqInfo(param);
			break;
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	
	private void SetHqInfo(tdxParam param) {
		// Parameter 1 holds a JSON object with C and the SP, BP, SV and BV title values; C
		// defaults to "0", and if the text fails to parse, the previous info and close price stay
		// and the title is redrawn from them.
		String szJsParam = param.getParamByNo(1);
		try {
			mJsObjHqInfo = new JSONObject(szJsParam);
			mszClosePrice = mJsObjHqInfo.optString("C","0");
		} catch (Exception e) {
		}
		SetTitleData();
	}

	/* 获取买盘数据*/
	public void SetBuyTick(tdxParam param) {
		// Parameter 1 holds a JSON array chunk whose items are appended in order; a chunk that
		// fails to parse empties the whole buy array, including earlier chunks.
		if (mQdpkBuyJsArray != null) {
			String szJsonParam = param.getParamByNo(1);
			try {
				JSONArray newJsArr = new JSONArray(szJsonParam);
				for (int i = 0; i < newJsArr.length(); i++) {
					mQdpkBuyJsArray.put(newJsArr.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mQdpkBuyJsArray = new JSONArray();
			}
		}
	}

	/*获取卖盘数据*/
	public void SetSellTick(tdxParam param) {
		// Same as SetBuyTick for the sell array: append on success, reset to empty on a parse
		// error.
		if (mQdpkSellJsArray != null) {
			String szJsonParam = param.getParamByNo(1);
			try {
				JSONArray newJsArr = new JSONArray(szJsonParam);
				for (int i = 0; i < newJsArr.length(); i++) {
					mQdpkSellJsArray.put(newJsArr.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mQdpkSellJsArray = new JSONArray();
			}
		}
	}
	/* 数据设置结束,刷新界面*/
	private void SetDataOver(){
		// Redraws the list, then reports the still-selected position to the listener, since new
		// data may change what that position holds.
		if (mChoiceListAdapter != null) {
			mChoiceListAdapter.notifyDataSetChanged();
		}
		NotifyRefreshListener();
	}
	
	/* 主动请求填充数据*/
	public void SetZqInfo(int setcode, String code, String name) {
		// A null code or name becomes an empty string, so ReqTick then skips the request instead
		// of failing on null.
		mSetcode = setcode ;
		mszCode = code == null ? "" : code; 
		mszName = name == null ? "": name;
		SetHqCtrlStkInfoEx(mszCode, mszName, mSetcode);
		ReqTick();
	}
	
	/* 点击五彩盘口
	 * 1,更换点击项字体颜色及背景色
	 * 2,回调到上层,刷新价格,点击信息
	 * 3,刷新点击项区域
	 * */
	private void ProcessClickPk(View view) {
		// The click listener is set on each cell's show view, and its id is read as a flat offset
		// in the same form as the position * LINE_PKNUM + i value getView passes to SetID.
		RelativeLayout layout = (RelativeLayout)view;
		if (layout != null){
			/* 更换选中点位置改变,造成后者
			 * 的背景颜色恢复,所以需要刷新前面点击位置
			 * 刷新旧的位置并刷新mCurPosInfo*/
			if (mCurPosInfo != null){
				// The selection changes before the listener runs, so GetCurJsInfo reports the
				// clicked cell; notifyDataSetChanged then redraws rows so the old highlight clears
				// and the new one shows.
				mCurPosInfo.SetPosInfo(layout.getId());
			}
			if (mOnPkClickListener != null){
				mOnPkClickListener.OnClickPk(GetCurJsInfo());	
			}
			/* 刷新当前选中区域*/
			if (mChoiceListAdapter != null) {
				mChoiceListAdapter.notifyDataSetChanged();
			}
		}
	}

	/* 被动通知改变当前选中的对象*/
	private void NotifyRefreshListener(){
		if (mOnPkClickListener != null){
			mOnPkClickListener.OnClickPk(GetCurJsInfo());	
		}
	}
	
	/* 生成选中信息,生成json数据包括如下信息
	 * 1,Buy 0-卖手位置,1-买手位置
	 * 2,Index,序号
	 * 3,Close,昨收价
	 * 4,Price,价格
	 * 5,Volume,数量
	 * 6,HasBig,是否是大单
	 * 7,TkNum,成交笔数
	 * */
	private String GetCurJsInfo(){
		
		// Returns "{}" when no position is set, the selected index is past the end of its array,
		// or reading the entry fails.
		JSONObject jsObjErr = new JSONObject();
		String szErr = jsObjErr.toString();
		if (mCurPosInfo != null) {
			/* 获取当前选中手数*/
			if (mCurPosInfo.mL < 3) {
				// 卖手信息
				if (mQdpkSellJsArray != null) {
					// Sell columns 0 to 2: row 2, column 2 gives index 2 * 3 + 2 = 8, reported as
					// Index 9 since Index is 1-based.
					int nIndex = mCurPosInfo.mH * 3 + mCurPosInfo.mL;
					if (nIndex < mQdpkSellJsArray.length()) {
						try {
							szErr = MakeCurPkInfo(0, nIndex + 1,
								mQdpkSellJsArray.getString(nIndex));
						} catch (Exception e) {
						}
					}
				}
			} else {
				// 买手信息
				if (mQdpkBuyJsArray != null) {
					// Buy columns 3 to 5 fold back to 0 to 2: row 1, column 4 gives index 1 * 3 +
					// 1 = 4, reported as Index 5.
					int nIndex = mCurPosInfo.mH * 3 + (mCurPosInfo.mL % 3);
					if (nIndex < mQdpkBuyJsArray.length()) {
						try {
							szErr = MakeCurPkInfo(1, nIndex + 1,
								mQdpkBuyJsArray.getString(nIndex));
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return szErr;
	}

	// 拼接当前点击信息
	// Buy,Index,Close,Price,Volume,HasBig,TkNum
	private String MakeCurPkInfo(int isbuy, int nIndex, String szInfo) {
		// Buy is 1 for a buy cell and 0 for a sell cell; Price, Volume, HasBig and TkNum are
		// copied from the entry's P, V, H and N keys with string defaults, and a parse error still
		// returns the fields already put.
		JSONObject jsObjPkInfo = new JSONObject();
		try {
			jsObjPkInfo.put("Buy", isbuy);
			jsObjPkInfo.put("Index", nIndex);
			jsObjPkInfo.put("Close", mszClosePrice);
			/* 将szInfo拆解成json*/
			if (szInfo != null) {
				JSONObject jsObjIndex = new JSONObject(szInfo);
				jsObjPkInfo.put("Price", jsObjIndex.optString("P", "0.0"));
				jsObjPkInfo.put("Volume", jsObjIndex.optString("V", "0"));
				jsObjPkInfo.put("HasBig", jsObjIndex.optString("H", "0"));
				jsObjPkInfo.put("TkNum", jsObjIndex.optString("N", "0"));
			}
		} catch (Exception e) {
		}
		return jsObjPkInfo.toString();
	}

	// 设置自定义五彩盘口点击通知 l
	public void SetOnPkClickListener(OnPkClickListener l) {
		// Only one listener is kept; a later call replaces the earlier one and null stops
		// notifications.
		mOnPkClickListener = l;
	}

	/* 自定义五彩盘口点击事件,主要是刷新整体控制界面改变背景
	 * */
	public interface OnPkClickListener{
		/**
		 * Receives the JSON string built by GetCurJsInfo, both after a cell click and after each
		 * data-over message.
		 */
		void OnClickPk(String szPkInfo);	
	}
	
	/**
	 * Adapts the two arrays to rows of LINE_PKNUM cells; getItem returns null, so getView reads
	 * the arrays directly.
	 */
	private class ChoiceListAdapter extends BaseAdapter 
	{
		public ChoiceListAdapter(){
			
		}

		@Override
		public int getCount() 
		{
			int nCount = 0;
			
			if (null != mQdpkBuyJsArray && null != mQdpkSellJsArray)
			{
				// Rows needed for the longer side at three entries per row, rounded up: 7 buy and
				// 4 sell entries give 7 / 3 = 2 rows plus 1 for the remainder, so 3 rows.
				int nMaxLen = tdxStaticFuns.MAX(mQdpkBuyJsArray.length(),mQdpkSellJsArray.length());
				nCount = nMaxLen/(LINE_PKNUM/2);
				int nResidue = nMaxLen%(LINE_PKNUM/2);
				if (nResidue > 0)
				{
					nCount += 1;
				}
			}
			return nCount;
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Builds row position from entries position * 3 to position * 3 + 2 of each array; a
			// missing entry leaves its cell blank.
			V3TBTextCtrl []textArr = new V3TBTextCtrl[LINE_PKNUM];
			JSONObject []jsInfoSell = new JSONObject[LINE_PKNUM/2];
			JSONObject []jsInfoBuy = new JSONObject[LINE_PKNUM/2];

			try {
				for (int i = 0 ; i < LINE_PKNUM/2; i++)
				{
					// Evaluated left to right as (position * 6) / 2, which is exact, so row 2
					// reads entries 6, 7 and 8.
					int nIndex = position * LINE_PKNUM/2 + i;
					// A parse error stops this loop, leaving later entries of the row null so
					// their cells stay empty.
					if (nIndex < mQdpkSellJsArray.length())
					{
						jsInfoSell[i] = new JSONObject(mQdpkSellJsArray.getString(nIndex));
					}
					if (nIndex < mQdpkBuyJsArray.length()){
						jsInfoBuy[i] = new JSONObject(mQdpkBuyJsArray.getString(nIndex));
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			LinearLayout layout;	
			// A recycled row layout is reused, but its children are removed below and six new
			// cells are created on every call.
			if (convertView != null) {
				layout =(LinearLayout)convertView;
			}
			else 
			{
				layout =  new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor(tdxColorSetV2.getInstance().GetLevel2("BackColor"));
			}

			for (int i = 0 ; i < LINE_PKNUM; i++)
			{
				V3TBTextCtrl text = null ;
				String szPrice = "";
				if (text == null)
				{
					text = new V3TBTextCtrl(mContext);
					// This id encodes the cell's row and column for ProcessClickPk.
					text.SetID(position * LINE_PKNUM + i);
					
					// Bottom text starts in the normal volume color; a non-zero H below switches
					// it to the big-order color.
					text.SetBottomTextColor(tdxColorSetV2.getInstance().GetLevel2("MountTxtColor"));
					text.SetTopPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
					text.SetBottomPadding(tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
					
					text.GetShowView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ProcessClickPk(view);
						}
					});
				}
				else
				{
					text = textArr[i];
				}
				/* 标记当前位置是否有显示数字,有则更改背景色*/
				boolean bHasSell = false;
				boolean bHasBuy = false;
				/* 设置
				 * 1,价格颜色
				 * 2,设置成交笔数,大盘标记颜色
				 * 3,是否是当前选中按钮
				 * */
				if (i < LINE_PKNUM/2)
				{
					int nIndex = i;
					// An entry that is missing or an empty object leaves the cell without text and
					// keeps it from being highlighted.
					if (jsInfoSell[nIndex] != null && jsInfoSell[nIndex].length() != 0)
					{
						bHasSell = true;
						szPrice = jsInfoSell[nIndex].optString("P", "");
						text.SetTopText(szPrice);
						text.SetBottomText(jsInfoSell[nIndex].optString("V", ""));
						text.SetTopTextColor(tdxProcessHq.getInstance().
								GetCompareColor(szPrice,mszClosePrice));
						if (jsInfoSell[nIndex].optInt("H", 0) != 0) {
							text.SetBottomTextColor(tdxColorSetV2.getInstance().
									GetLevel2("BigMountColor"));
						}
					} 
				}
				else {
					int nIndex = i - LINE_PKNUM / 2;
					if (jsInfoBuy[nIndex] != null
							&& jsInfoBuy[nIndex].length() != 0) {
						bHasBuy = true;
						szPrice = jsInfoBuy[nIndex].optString("P", "");
						text.SetTopText(szPrice);
						text.SetBottomText(jsInfoBuy[nIndex].optString("V", ""));
						text.SetTopTextColor(tdxProcessHq.getInstance()
								.GetCompareColor(szPrice, mszClosePrice));
						if (jsInfoBuy[nIndex].optInt("H", 0) != 0) {
							text.SetBottomTextColor(tdxColorSetV2.getInstance()
									.GetLevel2("BigMountColor"));
						}
					}
				}
				/* 检查是否当前之后为当前作用区域*/
				if (mCurPosInfo.mH == position && mCurPosInfo.mL == i && 
						 ((i < LINE_PKNUM / 2 && bHasSell == true)||(LINE_PKNUM / 2 <= i && bHasBuy == true)))
				{
					// Only the selected cell gets the highlight, and only if it holds data, so a
					// selection on an empty slot shows nothing; the highlight text color overrides
					// the price and big-order colors set above.
					text.SetBackgroundDrawable("bkg_qdpk_sel");
					text.SetTopTextColor(tdxColorSetV2.getInstance().GetLevel2("TxtColor"));
					text.SetBottomTextColor(tdxColorSetV2.getInstance().GetLevel2("TxtColor"));
				}
				textArr[i] = text ;
			}
			
			int nHeight = tdxAppFuncs.getInstance().GetValueByVRate( 36);
			int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(0);
			// Six cells share the screen width: on a 1080-wide screen each is 1080 / 6 = 180
			// before subtracting nMargin.
			int nWidth = tdxAppFuncs.getInstance().GetWidth()/LINE_PKNUM - nMargin;
			LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(nWidth, nHeight);
			LP_pk.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(3), nMargin, tdxAppFuncs.getInstance().GetValueByVRate(3));
			
			LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(1),LinearLayout.LayoutParams.MATCH_PARENT);
			
			layout.setId(position);
			// Clears children left from a recycled row before adding the sell cells, divider and
			// buy cells in fixed order.
			layout.removeAllViews();
			/* 前三为卖方*/
			layout.addView(textArr[0].GetShowView(),LP_pk);
			layout.addView(textArr[1].GetShowView(),LP_pk);
			layout.addView(textArr[2].GetShowView(),LP_pk);
			
			/* 分隔线 */
			layout.addView(tdxProcessHq.getInstance().GetBorderLine(tdxColorSetV2.getInstance().GetLevel2("DivideColor")),lp_border);
			/* 后三为买方*/
			layout.addView(textArr[3].GetShowView(),LP_pk);
			layout.addView(textArr[4].GetShowView(),LP_pk);
			layout.addView(textArr[5].GetShowView(),LP_pk);
			
			return layout;
		}
	}
}
