/*
 * Shows a titled, date-selectable list of records for one of two types and routes a tap on a
 * record to the owner's listener. InitView builds a title row and an empty list container, sends
 * the type with JAMSG_SETTYPE, then asks for date 0 with JAMSG_REFRESH. A JAMSG_SETDATA reply
 * carries a date object in parameter 0 and a record array in parameter 1. SetAnsDate updates the
 * shown date, and SetElementData rebuilds the list. Choosing a date in the picker requests that
 * date and tells any OnSetDateListener. mszCurDate and mszInitDate carry state from replies and
 * choices into the next picker.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogView.WebDatePickerDialog;
import com.syvitix.javaControlV3.V3DpydListElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqDpydListV3 extends tdxHqContrlView {
	
	private static final int JAMSG_REFRESH = 1;
	private static final int JAMSG_SETDATA = 2;
	private static final int JAMSG_SETTYPE = 3;

	/**
	 * Type values sent by InitType; PZXH_DPYD is the default.
	 */
	public static final int PZXH_DPYD = 1;
    public static final int PZXH_BKYD = 2;
	
	private LinearLayout mLayout;
	private int mBackColor;
	private int mHeadTxtColor;
	private int mTxtColor;
	private int mDateColor;
	private int mNoteTxtColor;
	private TextView mTextDate;
	
	private tdxSizeSetV2.tdxFontInfo mTxtFont;
	
	private LinearLayout mLayoutList;

	/**
	 * Read only by InitType during InitView, so SetPzxhType must be called before InitControl to
	 * take effect.
	 */
	private int mPzxhType = PZXH_DPYD;// 默认大盘异动
	/**
	 * Set only from a reply whose DF flag is 0, and passed to the picker as its current date.
	 */
	private String mszCurDate = "";
	/**
	 * Last date string given to SetTextDate, from a reply or from the picker, and passed to the
	 * picker as its starting date.
	 */
	private String mszInitDate = "";

	/**
	 * Called with the picked date as a yyyymmdd-style integer after the request for it has been
	 * sent.
	 */
	public interface OnSetDateListener{
		void OnSetDate(int nDate);
	}

	private OnSetDateListener mOnSetDateListener;

	public UIHqDpydListV3(Context context) {
		super(context);
		InitColor();
		LoadXtFontAndEdgeSet();

		this.mszNativeCtrlClass = "UMobileDpydListV3";
	}
	
	private void InitColor(){
		mBackColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("BackColor");
		mDateColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("DateColor");
		mTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("TxtColor");
		mHeadTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("HeadTxtColor");
		mNoteTxtColor = tdxColorSetV2.getInstance().GetHqDpydJlColor("NoteTxtColor");
	}
	
	//加载系统字体及边界设置
	protected void LoadXtFontAndEdgeSet(){
		mTxtFont = tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
	}
	
	@Override
	public int InitControl(int nCtrlID,
		long aNativeParentViewPtr,
		Handler ahandler,
		Context context,
		UIViewBase aViewBase){
		super.InitControl(nCtrlID, aNativeParentViewPtr,
			ahandler, context, aViewBase);
		
		InitView(ahandler, context);
		
		return 0;
	}

    public View InitView(Handler ahandler, Context context){
        mHandler = ahandler;

        mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// Title row fixed at a scaled 50; the list below wraps its content and has a scaled 8-unit
		// bottom margin.
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(50));
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_view.setMargins(0, 0, 0, tdxAppFuncs.getInstance().GetValueByVRate(8));
		mLayout.addView(CreateTitleView(),LP_title);
		mLayout.addView(CreateYdList(),LP_view);
		mLayout.setBackgroundColor(mBackColor);

		// 拦截点击，不做处理
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}

		});

	    // The type is sent before the first data request so that the request is answered for the
	    // right type.
	    InitType();
		// Date 0 asks for the default date; the reply's PD field then sets the displayed date.
		ReqData(0);

		return mLayout;
	}

	private void ReqData(int nDate){
		tdxParam param = new tdxParam();
		// The date is sent as a decimal string in parameter 0.
		param.setTdxParam(0,0,""+nDate);

		this.OnCtrlNotify(JAMSG_REFRESH, param);//请求数据
	}

	public void SetPzxhType(int nType){
		mPzxhType = nType;
	}

	private void InitType(){
		tdxParam param = new tdxParam();
		param.setTdxParam(0,0,""+mPzxhType);

		this.OnCtrlNotify(JAMSG_SETTYPE, param);//设置类型
	}

	private View CreateTitleView(){
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(mBackColor);

		//标题
		TextView text1 = new TextView(mContext);
		text1.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(15),0, 0,0);
		text1.setTextColor(mHeadTxtColor);
		text1.setText("异动记录");
		text1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		text1.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33)));
		//日期按钮
		TextView textBtn = new TextView(mContext);
		textBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_set_date"));
		textBtn.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTextDate = new TextView(mContext);
		mTextDate.setTextColor(mDateColor);
		mTextDate.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10),0,0,0);
		mTextDate.setText("");
		mTextDate.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTextDate.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29)));
		// The date text and the calendar button both open the same picker.
		mTextDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OpenDatePicker();
			}
		});
		//按钮
		int nBtnWidth =tdxAppFuncs.getInstance().GetValueByVRate(16);
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnWidth);
		lP_btn.setMargins(0, 0, 0, 0);
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(mBackColor);
		lyBtn.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		lyBtn.addView(textBtn,lP_btn);
		lyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenDatePicker();
			}
		});

		LinearLayout.LayoutParams lP_1 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_2 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lP_3 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
		// Weights sum to 1.0 over zero-width cells: 60% title, 15% button, 25% date.
		lP_1.weight = 0.60f;
		lP_2.weight = 0.15f;
		lP_3.weight = 0.25f;

		layout.addView(text1,lP_1);
		layout.addView(lyBtn,lP_2);
		layout.addView(mTextDate,lP_3);
		return layout;
	}

	private void OpenDatePicker() {
		WebDatePickerDialog webDialog = new WebDatePickerDialog(mContext);
		webDialog.SetInitDate(mszInitDate);
		webDialog.SetCurDate(mszCurDate);
		webDialog.SetOnDialogDismissClickListener(new WebDatePickerDialog.OnDialogDismissListener() {
			@Override
			public void OnDismiss(String szChooseDate) {
				// A result of 0 means the string was shorter than three characters or not a
				// number, so no request is sent and the listener is not told.
				int nChooseDate = SetTextDate(szChooseDate);
				if(nChooseDate>0){
					ReqData(nChooseDate);
					if(mOnSetDateListener != null){
						mOnSetDateListener.OnSetDate(nChooseDate);
					}
				}
			}
		});
		webDialog.ShowDialog();
	}
	
	private View CreateYdList(){
		mLayoutList = new LinearLayout(mContext);
		mLayoutList.setOrientation(LinearLayout.VERTICAL);
		
		return mLayoutList;
	}
	
	private void SetElementData(String szInfo) {
		if(null == mLayoutList || null == szInfo)
			return;
		
		// Each record gets a scaled height of 165, a left margin of 10 (half of 20) and a right
		// margin of 20.
		int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(20);
		LinearLayout.LayoutParams LP_E = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(165));
		LP_E.setMargins(nMargins/2, 0, nMargins, 0);
		// Old rows are cleared before parsing, so a reply that fails to parse leaves the list
		// empty.
		mLayoutList.removeAllViews();
		try{
			JSONArray jsYdArr = new JSONArray(szInfo);
			if(null != jsYdArr){
				
				// Walks the array from its last entry to its first, so the last record sent
				// appears at the top.
				for(int i = jsYdArr.length() - 1; i >= 0; i--){
					final V3DpydListElement ydElement = new V3DpydListElement(mContext);
					// A tap on a record's inner parts is turned into a quote-view request through
					// ProcessElementClick.
					ydElement.SetElementClickListener(new V3DpydListElement.tdxListElementClickListener() {
						@Override
						public void onElementClick(int nSetcode, String strCode, String strName) {
							ProcessElementClick(nSetcode,strCode,strName);
						}
					});
					JSONObject obj = new JSONObject(jsYdArr.getString(i));
					if(null != obj){
						ydElement.SetElementData(obj);
						// A tap on the row itself is passed to the element's own ClickView.
						ydElement.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ydElement.ClickView(v);
							}
						});
						mLayoutList.addView(ydElement, LP_E);
					}
				}

				// An empty array is replaced by the placeholder view with the empty-record icon
				// and text.
				if(jsYdArr.length() == 0){
					mLayoutList.removeAllViews();
					mLayoutList.addView(GetNullDataView());
				}
			}
		}catch(Exception e){
		}
	}

	// 处理点击事件
	private void ProcessElementClick(int nSetcode,String strCode,String strName) {
		// Without a code there is nothing to open; a null name becomes an empty string.
		if(TextUtils.isEmpty(strCode)){
			return ;
		}
		if (null == strName){
			strName = "";
		}
		String szFrom = "";

		// Sends a one-entry array of code, name, market and fixed target and source values, then
		// the number 0, to the owner's OEM listener if it has one.
		tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
		JSONArray theJsonCodeInfo = new JSONArray();
		JSONObject theJson = new JSONObject();
		try{
			theJson.put("zqdm", strCode);
			theJson.put("ZQNAME", strName);
			theJson.put("setcode",nSetcode);
			theJson.put("target",0);
			theJson.put("BEFROM",szFrom);
			theJsonCodeInfo.put(theJson);

			theMsgCallBack.SetParam(theJsonCodeInfo);
			theMsgCallBack.SetParam(0);
			if(null != this.mOwnerView.GetOemListner())
				this.mOwnerView.GetOemListner().onOemNotify(theMsgCallBack.GetMsgObj());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private View GetNullDataView(){
		LinearLayout layout = new LinearLayout(this.mContext);
		layout.setBackgroundColor(this.mBackColor);
		layout.setOrientation(LinearLayout.VERTICAL);
		//图标
		TextView BtnNull = new TextView(mContext);
		BtnNull.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_no_data"));
		//文字
		TextView nullDes = new TextView(mContext);
		nullDes.setTextColor(this.mNoteTxtColor);
		nullDes.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0,0);
		nullDes.setText("暂无异动记录");
		nullDes.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		nullDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35)));
		//按钮
		int nBtnWidth =tdxAppFuncs.getInstance().GetValueByVRate(100);
		// The icon keeps a 13:8 width-to-height ratio: a scaled height of 100 gives a width of
		// int(162.5) = 162.
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams((int) (13.0d/8*nBtnWidth),nBtnWidth);
		lP_btn.setMargins(0, 0, 0, 0);
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(this.mBackColor);
		// Bottom alignment puts the icon at the foot of its 200-unit area, just above the 250-unit
		// text area below.
		lyBtn.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		lyBtn.addView(BtnNull,lP_btn);
		LinearLayout.LayoutParams LP_T = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(200));
		LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(250));

		layout.addView(lyBtn,LP_T);
		layout.addView(nullDes,LP_B);

		return layout;
	}

	private void SetAnsData(tdxParam param){
		if(param == null)
			return;

		// Parameter 0 holds the date object and parameter 1 holds the record array; both are
		// applied on each reply.
		String szAns = param.getParamByNo(0);
		String szInfo = param.getParamByNo(1);

		SetAnsDate(szAns);

		SetElementData(szInfo);
	}

	private void SetAnsDate(String szAns){
		if(szAns != null && !szAns.isEmpty()){
			try{
				JSONObject obj = new JSONObject(szAns);
				int nDate = obj.optInt("PD", 0);
				// DF defaults to -1, so only an explicit 0 updates the picker's current date, but
				// the text is always set from PD.
				int nDateFlag = obj.optInt("DF", -1);
				if(0 == nDateFlag){
					mszCurDate = ""+nDate;
				}
				// A missing PD gives "0", which is too short for SetTextDate, so the shown date
				// stays unchanged.
				SetTextDate(""+nDate);
			}catch(Exception e){
			}
		}
	}

	private int SetTextDate(String szChoose){
		int nChooseDate = 0;
		// Strings shorter than three characters are rejected; mszInitDate is stored before
		// parsing, so a non-numeric string still replaces it.
		if(null != szChoose && szChoose.length()>=3) {
			try {
				mszInitDate = szChoose;
				nChooseDate = Integer.parseInt(szChoose);
				// Splits the number by place value, e.g. 12345678 becomes "1234-56-78".
				String szDate = String.format("%04d",nChooseDate/10000) + "-" +
						String.format("%02d",(nChooseDate%10000)/100) + "-" +
						String.format("%02d",(nChooseDate%100));

				if (null != mTextDate) {
					mTextDate.setText(szDate);
					return nChooseDate;
				}
			} catch (Exception e) {
			}
		}
		// Returns 0 if parsing fails, or if the title row has not been built yet.
		return 0;
	}

	@Override
	public View GetAddView() {
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
		switch(nMsgID){
			case JAMSG_SETDATA://数据返回
				SetAnsData(param);
				break;
			default:
				break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void SetOnSetDateListener(OnSetDateListener l) {
		mOnSetDateListener = l;
	}
}
