/*
 * Shows a stock's warning records as a two-column list inside a native-hosted control, driven by
 * messages from the native side. InitControl builds mShowLayout. JAMSG_CLEAR_DATA and
 * JAMSG_SET_DATA replace mWarnJsArrayAll, the second by parsing the JSON text in parameter 1.
 * JAMSG_SETDATAOVER then rebuilds mShowLayout as either an empty-state view or rows from
 * CreateView/GetView plus a filler line. SetZqInfo and InitSetState send requests outward through
 * OnCtrlNotify. CheckSetState compares a cached per-type set state with tdxProcessHq and sends
 * JAMSG_INITSETSTATE when any entry changed.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.javaControlV3.V3ZljkTextCtrl;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIZljkViewHqgg extends baseContrlView {
	private int mBackColor; //背景色
	private int mCtrlTxtColor; //字体颜色
	private int mUpColor; //上涨背景色
	private int mDownColor; //下跌背景色
	private int mLevelColor; //平盘背景色
	private int mDivideColor; //分割线颜色
	
	private int mListRowHeight; //行高
	private LinearLayout mShowLayout;
	
	public static final int JAMSG_GETDATA = 1;
	public static final int JAMSG_CLEAR_DATA = 2;
	public static final int JAMSG_SET_DATA = 3;
	public static final int JAMSG_SETDATAOVER = 4;
	public static final int JAMSG_INITSETSTATE = 5;
	
	/**
	 * Number of warning types whose set state is cached; indexes 0 to 40 are queried from
	 * tdxProcessHq.
	 */
	public static final int MAX_WARN_MORE_TYPE = 41;
	
	/**
	 * Each element is a JSON object string that GetView parses on demand. The field is replaced
	 * with a new array rather than mutated, so a clear or failed parse leaves it empty, never
	 * null.
	 */
	private JSONArray mWarnJsArrayAll; //股票预警信息
	private int mNoteTxtColor; //提示文字颜色
	
	//预警设置状态数组 0-不设置  1-设置
	private int[] mWTypeStateArr;
	
	public UIZljkViewHqgg(Context context) {
		super(context);
		mShowLayout = null;
		mszNativeCtrlClass = "UMobileHqggYdListV3";
		mWarnJsArrayAll = new JSONArray();
		
		// Row height scaled from 50 by GetValueByVRate; it sizes every list row and is also the
		// minimum filler height in GetFgViewEx.
		mListRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(50);
		
		// This snapshot taken at construction is the baseline CheckSetState compares against, so a
		// later change in settings is detected.
		LoadState();
		
		LoadColor();
	}
	
	//加载颜色配置
	private void LoadColor()
	{
		mBackColor = tdxColorSetV2.getInstance().GetHqYdldColor("BackColor"); //背景色
		mCtrlTxtColor = tdxColorSetV2.getInstance().GetHqYdldColor("CtrlTxtColor"); //字体颜色
		
		mUpColor = tdxColorSetV2.getInstance().GetHqYdldColor("Up"); //上涨背景色
		mDownColor = tdxColorSetV2.getInstance().GetHqYdldColor("Down"); //下跌背景色
		mLevelColor = tdxColorSetV2.getInstance().GetHqYdldColor("Level"); //平盘背景色
		
		mDivideColor = tdxColorSetV2.getInstance().GetHqYdldColor("DivideColor"); //分割线颜色
		mNoteTxtColor = tdxColorSetV2.getInstance().GetHqYdldColor("NoteTxtColor"); //提示文字颜色
	}
	
	private void LoadState()
	{
		// Holds one slot per warning type, storing 1 when GetZljkSetState is true and 0 otherwise.
		mWTypeStateArr = new int[MAX_WARN_MORE_TYPE];
		
		for(int i = 0; i< MAX_WARN_MORE_TYPE; i++)
		{
			mWTypeStateArr[i] = tdxProcessHq.getInstance().GetZljkSetState(i)?1:0;
		}
	}
	
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,UIViewBase aViewBase)
	{
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler,context,aViewBase);

		mShowLayout = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor); //背景色
		
		// The array is still empty here, so CreateView returns a layout with no rows; it is given
		// the full height from GetHeight and an 8-unit top margin.
		LinearLayout.LayoutParams			lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetHeight());
		lp_View.setMargins(0,  tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0);
		mShowLayout.addView(CreateView(), lp_View);
		
		return 0;
	}
	
	
	/**
	 * Builds one row per pair of records, each followed by a 1-pixel divider; for example, 5
	 * records give 3 rows and 3 dividers.
	 */
	private View CreateView()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(mBackColor); //背景色

		LinearLayout.LayoutParams Lp_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1);

		for (int i = 0; i < GetRowNum(); i++) {
			layout.addView(GetView(i), Lp_Row);
			layout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor), lp_border);
		}
		
		return layout;
    }
	
	/***
	 * 空数据视图，占满布局
	 * */
	private View GetNullDataView()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setBackgroundColor(mBackColor); //背景色
		layout.setOrientation(LinearLayout.VERTICAL);
		
		TextView BtnNull = new TextView(mContext);
		BtnNull.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_no_data"));
		
		TextView nullDes = new TextView(mContext);
		nullDes.setTextColor(mNoteTxtColor);
		nullDes.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0, 0);
		nullDes.setText("暂无异动记录");
		nullDes.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		nullDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
		
		int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(100);
		// The image keeps a 1.625 width-to-height ratio; a scaled height of 100 gives a width of
		// 162 after the int cast truncates.
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams((int)(1.625 * nBtnWidth),nBtnWidth);
		lP_btn.setMargins(0, 0, 0, 0);
		
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(mBackColor); //背景色
		lyBtn.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		lyBtn.addView(BtnNull,lP_btn);
		
		LinearLayout.LayoutParams LP_T = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth(),tdxAppFuncs.getInstance().GetValueByVRate(220));
		LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth(),tdxAppFuncs.getInstance().GetValueByVRate(500));

		
		layout.addView(lyBtn,LP_T);
		layout.addView(nullDes,LP_B);
		
		return layout;
	}
	
	@Override
	public View GetAddView() {
		return mShowLayout;
	}

	@Override
	public boolean IsInShow() {
		return (getVisibility() == View.VISIBLE);
	}
	
	@Override
	protected void onCtrlActivity(int nActivityFlag) {
		super.onCtrlActivity(nActivityFlag);
	}
	
	/**
	 * GetAddView hands out mShowLayout, so visibility is mirrored onto it; the null check covers
	 * calls made before InitControl has created it.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (mShowLayout != null) {
			mShowLayout.setVisibility(visibility);
		}
	}	
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID)
		{
			case JAMSG_CLEAR_DATA: //清理空间中存在的数据
			{
				mWarnJsArrayAll = new JSONArray();
			}
				break;
			case JAMSG_SET_DATA: //进行控件数据设置
			{
				SetWarnData(param);
			}
				break;
			case JAMSG_SETDATAOVER: //数据设置完成,进行控件显示
			{
				SetDataOver();
			}
				break;
			default:
					break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * If parsing fails the array is reset to empty, so the next SetDataOver shows the empty view
	 * instead of stale records.
	 */
	public void SetWarnData(tdxParam param)
	{
		mWarnJsArrayAll = new JSONArray();
		String szJsonParam = param.getParamByNo(1);
		try {
			mWarnJsArrayAll = new JSONArray(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			mWarnJsArrayAll = new JSONArray();
		}
	}
	
	/**
	 * Both branches call removeAllViews first, so repeated completion messages replace the content
	 * instead of stacking it. A non-empty list also gets the vertical filler line below it.
	 */
	private void SetDataOver()
	{	
		//无数据时显示空数据视图,否则显示预警列表
		if (mWarnJsArrayAll != null) 
		{
			if (mWarnJsArrayAll.length() == 0) {
				LinearLayout.LayoutParams lp_NoData = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mShowLayout.removeAllViews();
				mShowLayout.addView(GetNullDataView(), lp_NoData);
			} else {
				LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp_View.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0);
				mShowLayout.removeAllViews();
				mShowLayout.addView(CreateView(), lp_View);
				
				LinearLayout.LayoutParams lp_fg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mShowLayout.addView(GetFgViewEx(), lp_fg);
			}
		}
	}
	
	private View GetFgViewEx()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor); //背景色
		layout.setGravity(Gravity.CENTER);

		// Filler height is the screen height less three top bars and all row heights. For example,
		// 1920 − 3×150 − 3×50 = 1320; a long list makes this negative, and MAX then raises it to
		// one row height.
		int nFgxHeight = tdxAppFuncs.getInstance().GetHeight() - 3*tdxAppFuncs.getInstance().GetTopBarHeight() - GetRowNum()*mListRowHeight;
		
		nFgxHeight = tdxStaticFuns.MAX(nFgxHeight,mListRowHeight);
		
		// Draws a 1-pixel-wide vertical divider, centred by the parent's gravity.
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(1,nFgxHeight);

		layout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor), lp_border);
		
		return layout;
	}
	
	private int GetRowNum()
	{
		// Ceiling of length/2, because each row holds two records: 0→0, 1→1, 4→2, 5→3.
		return mWarnJsArrayAll == null ? 0 : (mWarnJsArrayAll.length() / 2 + mWarnJsArrayAll.length() % 2);
	}
	
	/**
	 * Null code or name becomes an empty string. The old records are dropped before JAMSG_GETDATA
	 * goes out with an empty parameter, so nothing stale is rendered if a rebuild happens before
	 * the reply.
	 */
	public void SetZqInfo(int setcode, String code, String name)
	{
		int nSetcode = setcode;
		String szCode = code == null ? "" : code;
		
		SetHqCtrlStkInfoEx(szCode, name == null ? "" : name, nSetcode);
		
		mWarnJsArrayAll = new JSONArray();
		tdxParam param = new tdxParam();
		
		OnCtrlNotify(JAMSG_GETDATA, param);
	}
	
	public void InitSetState()
	{
		tdxParam param = new tdxParam();
		
		OnCtrlNotify(JAMSG_INITSETSTATE, param);
	}
	
	/**
	 * Every slot is rewritten even after a difference is found, so the cache ends fully in sync.
	 * InitSetState is sent at most once per call, however many types changed.
	 */
	public void CheckSetState()
	{
		if(mWTypeStateArr != null)
		{
			boolean bChange = false;
			for(int i = 0; i< MAX_WARN_MORE_TYPE; i++)
			{
				int nNewState = tdxProcessHq.getInstance().GetZljkSetState(i)?1:0;
				
				if(mWTypeStateArr[i] != nNewState)
				{
					bChange = true;
				}
				
				mWTypeStateArr[i] = nNewState;
			}
			
			if(bChange)
			{
				InitSetState();
			}
		}
	}

	
	/**
	 * Row p shows record 2p on the left and 2p+1 on the right. On the last row of an odd count the
	 * right cell stays blank but is still added, keeping the columns aligned. A record that fails
	 * to parse leaves its side blank.
	 */
	private View GetView(int position)
	{
		JSONObject jsInfoLeft = null;
		JSONObject jsInfoRight = null;
		
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor); //背景色
		if(GetRowNum() > 0)
		{
			try {
				if(position * 2 < mWarnJsArrayAll.length())
				{
					jsInfoLeft = new JSONObject(mWarnJsArrayAll.getString(position * 2));
				}
				
				if(position * 2 + 1 < mWarnJsArrayAll.length())
				{
					jsInfoRight = new JSONObject(mWarnJsArrayAll.getString(position * 2 + 1));
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}	

			V3ZljkTextCtrl textLeft = new V3ZljkTextCtrl(mContext);
			// The cell views and the row layout (set below) all take the row index as their view
			// id.
			textLeft.GetShowView().setId(position);
			//隐藏第三栏
			textLeft.SetVisibility3(View.GONE);			
			textLeft.SetLayoutParams2(10);
			// Column 3 is hidden and weighted 0. The right cell uses 0.285/0.3/0/0.415 instead,
			// shifting a little width from its first column to its last.
			textLeft.SetWeight(0.3F, 0.3F, 0.0F, 0.4F);
			
			
			textLeft.SetTxtSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28));
			textLeft.SetTextSize2(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26));
	        textLeft.SetPadding1(tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
			textLeft.SetPadding4(0, tdxAppFuncs.getInstance().GetValueByVRate(0));		
			textLeft.SetBackgroundColor(mBackColor); //背景色
			
			if(jsInfoLeft != null){
				// The record's "S" value is used directly as a colour int, with mLevelColor when
				// it is absent. The same value colours texts 1, 2 and 4 and the shape behind text
				// 2.
				textLeft.SetTextColor1(jsInfoLeft.optInt("S",mLevelColor)); //字体颜色跟随跟盘信息
				textLeft.SetTextColor4(jsInfoLeft.optInt("S",mLevelColor));
				String szWarn = jsInfoLeft.optString("W", "");
				String szValue = jsInfoLeft.optString("V", "");
				
				// Warnings that IsWarnHasSpeUnit accepts get the unit "手" appended to their value
				// before display.
				if(tdxStaticFuns.IsWarnHasSpeUnit(szWarn))
				{
					szValue += "手";
				}
				
				textLeft.SetText1(jsInfoLeft.optString("T", "")); //涨跌
				textLeft.SetText2(szWarn); //预警
				textLeft.SetText3(jsInfoLeft.optString("N", "")); //代码
				textLeft.SetText4(szValue);
				// The length is checked after the unit is appended; values of 10 or more
				// characters drop from font size 28 to 23 so they fit.
				if(szValue != null && 10 <= szValue.length())
				{
					textLeft.SetTextSize4(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(23));
				}
				textLeft.SetTextColor2(jsInfoLeft.optInt("S",mLevelColor)); //预警背景颜色
				textLeft.SetBackgroundDrawable2(tdxAppFuncs.getInstance().GetShapeDrawable(jsInfoLeft.optInt("S",mLevelColor)));
			}
			
			V3ZljkTextCtrl textRight = new V3ZljkTextCtrl(mContext);
			textRight.GetShowView().setId(position);
			//隐藏第三栏
			textRight.SetVisibility3(View.GONE);
			textRight.SetLayoutParams2(10);
			textRight.SetWeight(0.285F, 0.3F, 0.0F, 0.415F);
						
			textRight.SetTxtSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28));
			textRight.SetTextSize2(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26));
			textRight.SetPadding1(tdxAppFuncs.getInstance().GetValueByVRate(0), 0);
			textRight.SetPadding4(0, tdxAppFuncs.getInstance().GetValueByVRate(0));			
			textRight.SetBackgroundColor(mBackColor); //背景色
			
			if(jsInfoRight != null){
				textRight.SetTextColor1(jsInfoRight.optInt("S",mLevelColor)); //字体颜色跟随跟盘信息
				textRight.SetTextColor4(jsInfoRight.optInt("S",mLevelColor));
				String szWarn = jsInfoRight.optString("W", "");
				String szValue = jsInfoRight.optString("V", "");
				
				if(tdxStaticFuns.IsWarnHasSpeUnit(szWarn))
				{
					szValue += "手";
				}
				
				textRight.SetText1(jsInfoRight.optString("T", "")); //涨跌
				textRight.SetText2(szWarn); //预警
				textRight.SetText3(jsInfoRight.optString("N", "")); //代码
				textRight.SetText4(szValue);
				if(szValue != null && 10 <= szValue.length())
				{
					textRight.SetTextSize4(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(23));
				}
				textRight.SetTextColor2(jsInfoRight.optInt("S",mLevelColor)); //预警背景颜色
				textRight.SetBackgroundDrawable2(tdxAppFuncs.getInstance().GetShapeDrawable(jsInfoRight.optInt("S",mLevelColor)));
			}
			
			// Zero width with weight 0.5 on each cell splits the row's free width evenly. Margins
			// are 8 units on the outer sides and 3 units beside the divider.
			LinearLayout.LayoutParams LP_RL = new LinearLayout.LayoutParams(0, mListRowHeight);
			LinearLayout.LayoutParams LP_RR = new LinearLayout.LayoutParams(0, mListRowHeight);
			LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.FILL_PARENT);

			LP_RL.weight = 0.5F;
			LP_RR.weight = 0.5F;
			LP_RL.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(8), 0, tdxAppFuncs.getInstance().GetValueByVRate(3), 0);
			LP_RR.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3), 0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0);
			layout.setId(position);
			layout.removeAllViews();
			
			layout.addView(textLeft.GetShowView(), LP_RL);
			//垂直分割线
			layout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor), lp_border);
			layout.addView(textRight.GetShowView(), LP_RR);
		}
		 
		return layout;
	}
}
