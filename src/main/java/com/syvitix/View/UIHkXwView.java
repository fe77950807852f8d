/*
 * Shows the buy-side and sell-side seats of one security. A title row names the two sides, and a
 * ListView below shows three sell seats on the left and three buy seats on the right in each row.
 * SetZqInfo stores the security and requests data through JAMSG_GETDATA. Replies then arrive
 * through onNotify in a fixed order: a clear message for a side, any number of data chunks
 * appended to that side's JSONArray, and finally JAMSG_SETDATAOVER, which makes the adapter
 * redraw. The static g_bShowXwNo decides whether each cell shows a seat's "N" or "S" value.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3LRTextCtrl;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHkXwView extends baseContrlView {
	/**
	 * Six text cells per row: indexes 0 to 2 are sell seats and 3 to 5 are buy seats, each one
	 * sixth of the screen width.
	 */
	public static final int LINE_PKNUM			=	6;	// 列数
	
	public static final int JAMSG_GETDATA			=	1;//获取数据
	public static final int JAMSG_CLEARBUY			=	2;//清空买入
	public static final int JAMSG_SETBUYDATA		=	3;//买入数据	
	public static final int JAMSG_CLEARSELL			=	4;//清空卖出	
	public static final int JAMSG_SETSELLDATA		=	5;//卖出数据	
	public static final int JAMSG_SETDATAOVER		=	6;//数据完毕	

	/**
	 * Static, so a change through SetShowXwNo affects every instance; it picks the "N" key when
	 * true and "S" when false.
	 */
	public static boolean g_bShowXwNo = false;
	
	private LinearLayout mShowLayout = null;
	private String      mszCode = "";
	private String      mszName = "";
	private int			mSetcode=0;

	private int mTitleHeight = 0;
	
	private ListView mListView = null;
	private ChoiceListAdapter mChoiceListAdapter = null;

	private JSONArray mXwBuyJsArray = null;
	private JSONArray mXwSellJsArray = null;
	//标题区域控件
	private V3LRTextCtrl mTitleLRText1 = null;//卖方席位
	private V3LRTextCtrl mTitleLRText2 = null;//买方席位
	private LinearLayout mTitleLayout;//标题层
	private int mBackColor;//背景颜色
	private int mTxtColor;//文字颜色
	private int mUpColor;//买方颜色
	private int mDownColor;//卖方颜色
	private int mDivideColor;//分隔色 边框色

	public UIHkXwView(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileHkXwV2";
		mXwBuyJsArray = new JSONArray();
		mXwSellJsArray = new JSONArray();
		// Title height is 26 scaled by the vertical rate.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(26);
		InitColor();
	}

	private void InitColor(){
		mBackColor = tdxColorSetV2.getInstance().GetGGJJXWColor("BackColor");
		mTxtColor = tdxColorSetV2.getInstance().GetGGJJXWColor("TxtColor") ;
		mUpColor = tdxColorSetV2.getInstance().GetGGJJXWColor("Up") ;
		mDownColor = tdxColorSetV2.getInstance().GetGGJJXWColor("Down") ;
		mDivideColor = tdxColorSetV2.getInstance().GetGGJJXWColor("DivideColor");
	}
	@Override
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context
			, UIViewBase aViewBase) {
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,aViewBase);
		// CreateView must run first because it creates mTitleLayout and mListView, which are added
		// to mShowLayout just below.
		CreateView(ahandler, context);
		mShowLayout = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetValueByVRate(1));
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Vertical stack: title row, a 1-unit divider line, then the list filling the remaining
		// height.
		mShowLayout.addView(mTitleLayout,lp_title);
		mShowLayout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor),lp_border);
		mShowLayout.addView(mListView,lp_list);
		return 0;
	}

	@Override
	protected void onCtrlActivity(int nActivityFlag) 
	{
		super.onCtrlActivity(nActivityFlag);	
	}
	
	private void CreateView(Handler ahandler,Context context)
	{
		SetTitleView(ahandler,context);
		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);
	}

	/**
	 * 设置标题层
	 */
	private void SetTitleView(Handler ahandler,Context context){
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(mBackColor);
		mTitleLRText1 = new V3LRTextCtrl(mContext);
		mTitleLRText2 = new V3LRTextCtrl(mContext);
		mTitleLRText1.SetBackgroundColor(mBackColor);
		mTitleLRText2.SetBackgroundColor(mBackColor);
		mTitleLRText1.SetLeftText("卖方席位");
		mTitleLRText2.SetLeftText("买方席位");
		mTitleLRText1.SetLeftTextColor(mDownColor);
		mTitleLRText2.SetLeftTextColor(mUpColor);
		mTitleLRText1.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10),0);
		mTitleLRText2.SetLeftPadding(tdxAppFuncs.getInstance().GetValueByVRate(10),0);
		// Each title half is half the screen width, with a 1-unit divider between them, matching
		// the three-plus-three split of the list rows.
		LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetValueByVRate(1),LinearLayout.LayoutParams.MATCH_PARENT);
		mTitleLayout.addView(mTitleLRText1.GetShowView(),LP_text);
		mTitleLayout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor),lp_border);
		mTitleLayout.addView(mTitleLRText2.GetShowView(),LP_text);
	}


	@Override
	public View GetAddView()
	{
		return mShowLayout;
	}
	@Override
	public boolean IsInShow() {
		return mShowLayout!=null&&mShowLayout.getVisibility()==View.VISIBLE;
	}
	
	@Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
		if(mShowLayout!=null)mShowLayout.setVisibility(visibility);
	}
	
	public void ReqTick()
	{
		// Without a code nothing is requested; the request itself carries an empty tdxParam.
		if(mszCode==null||mszCode.isEmpty()) return;//没有码不请求
		
		tdxParam theParam = new tdxParam();
		OnCtrlNotify(JAMSG_GETDATA, theParam);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr ) {
		
		// Clear messages start a side afresh, set messages append chunks, and only
		// JAMSG_SETDATAOVER refreshes the list, so partial data is not drawn.
		switch(nMsgID)
		{
		case  JAMSG_CLEARBUY:
			mXwBuyJsArray = new JSONArray();
			break;
		case JAMSG_SETBUYDATA:
			SetBuyXw(param);
			break;
		case JAMSG_CLEARSELL:
			mXwSellJsArray = new JSONArray();
			break;
		case JAMSG_SETSELLDATA:
			SetSellXw(param);
			break;
		case  JAMSG_SETDATAOVER:
			SetDataOver();
			break;
		default:break;		
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void SetBuyXw(tdxParam param)
	{
		if(mXwBuyJsArray==null) return;
		// Slot 1 holds a JSON array whose elements are appended to the buy list, so several chunks
		// accumulate until the next JAMSG_CLEARBUY.
		String szJsonParam = param.getParamByNo(1);
		try
		{
			JSONArray newJsArr = new JSONArray(szJsonParam);
			for(int i=0;i<newJsArr.length();i++){
				mXwBuyJsArray.put(newJsArr.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A bad chunk discards all buy entries gathered so far, not just that chunk.
			mXwBuyJsArray = new JSONArray();//清空做容错处理
		}
	}
	
	public void SetSellXw(tdxParam param)
	{
		if(mXwSellJsArray==null) return;
		// Same chunk handling as SetBuyXw, applied to the sell list.
		String szJsonParam = param.getParamByNo(1);
		try
		{
			JSONArray newJsArr = new JSONArray(szJsonParam);
			for(int i=0;i<newJsArr.length();i++){
				mXwSellJsArray.put(newJsArr.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mXwSellJsArray = new JSONArray();//清空做容错处理
		}
	}
	/**
	 * The only place data changes reach the screen; the chunk setters do not notify the adapter.
	 */
	private void SetDataOver()
	{
		if(mChoiceListAdapter!=null) 
			mChoiceListAdapter.notifyDataSetChanged();
	}
	/**
	 * 外部接口：设置证券信息
	 * @param setcode
	 * @param code
	 * @param name
	 */
	public void SetZqInfo(int setcode,String code,String name)
	{
		// Null code or name become empty strings, so a null code leads ReqTick to send nothing.
		mSetcode = setcode;
		mszCode = (code==null)?"":code;
		mszName = (name==null)?"":name;
		SetHqCtrlStkInfoEx(mszCode,mszName,mSetcode);	
		ReqTick();
	}

	/**
	 * 外部接口设置显示编号还是文字
	 * @param bIsXwNo
	 */
	public void SetShowXwNo(boolean bIsXwNo)
	{
		g_bShowXwNo = bIsXwNo;
		if(mChoiceListAdapter!=null) 
			mChoiceListAdapter.notifyDataSetChanged();
	}

	/**
	 * Text starting with '+', '-' or a space gets the up color. Null, empty or other text gets the
	 * plain text color; for example "-12" is drawn in mUpColor.
	 */
	private int GetShowColor(String szShow){//显示颜色控制
		if(szShow==null||szShow.length()<1) return mTxtColor;
		if(szShow.indexOf("+")==0||szShow.indexOf("-")==0||szShow.indexOf(" ")==0){
			return mUpColor;
		}
		return mTxtColor;
	}
	
	//适配器
	private class ChoiceListAdapter  extends BaseAdapter {
		public ChoiceListAdapter(){  
		}  

		@Override
		public int getCount() {
			if(mXwBuyJsArray == null || mXwSellJsArray == null) return 0;
			// Rows are the longer side's count divided by three, rounded up. For example, 7 buy
			// and 4 sell give (7+2)/3 = 3 rows, and two empty sides give 0.
			return (tdxStaticFuns.MAX(mXwBuyJsArray.length(),mXwSellJsArray.length())+2)/3;//每行显示三个席位
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout lineLayout;
			tdxZdyTextView[] textArr = new tdxZdyTextView[6];
			JSONObject[] jsInfoSell = new JSONObject[3];//缓存卖方 省的重复取值
			JSONObject[] jsInfoBuy = new JSONObject[3];//缓存买方 省的重复取值
			// Row p reads entries p*3 to p*3+2 of each side. Each entry is a JSON object stored as
			// a string, and indexes past a side's end stay null and show blank.
			for(int i =0;i<3;i++){
				int nIndex = position*3+i;
				try {
					if(nIndex<mXwSellJsArray.length())
						jsInfoSell[i] = new JSONObject(mXwSellJsArray.getString(nIndex));
					if(nIndex<mXwBuyJsArray.length())
						jsInfoBuy[i] = new JSONObject(mXwBuyJsArray.getString(nIndex));
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure stops reading for this row, so that cell and the later ones
					// in the row stay blank.
					break;
				}
			}
			// A recycled row keeps its background, but its children are all replaced below.
			if(convertView!=null)
				lineLayout = (LinearLayout)convertView;
			else{
				lineLayout= new LinearLayout(mContext);
				lineLayout.setOrientation(LinearLayout.HORIZONTAL);
				lineLayout.setBackgroundColor(mBackColor);
			}
			for(int i=0;i<LINE_PKNUM;i++){
				tdxZdyTextView text = null;
				if(text==null)
				{
					text = new tdxZdyTextView(mContext);
					// The id is unique per cell across rows, e.g. row 2, cell 4 gets 16.
					text.setId(position*LINE_PKNUM+i);
					text.SetPadding(0, 0);//设置下居右 不然有缝隙一点儿。。
					text.setTextColor(mTxtColor);
					text.setText("");
					text.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
					text.setTextAlign(272);
				}
				// Cells 0 to 2 take sell entries 0 to 2 and cells 3 to 5 take buy entries 0 to 2;
				// an absent or empty entry leaves the cell blank in the plain text color.
				if(i<3){
					int k = i;
					if(jsInfoSell[k]!=null&&jsInfoSell[k].length()!=0){
						String szShow = g_bShowXwNo?jsInfoSell[k].optString("N",""):jsInfoSell[k].optString("S","");
						// Two trailing spaces are appended after the seat text.
						text.setText(szShow+"  ");
						text.setTextColor(GetShowColor(szShow));
					}
				}else{
					int k = i - 3;
					if(jsInfoBuy[k]!=null&&jsInfoBuy[k].length()!=0){
						String szShow = g_bShowXwNo?jsInfoBuy[k].optString("N",""):jsInfoBuy[k].optString("S","");
						text.setText(szShow+"  ");
						text.setTextColor(GetShowColor(szShow));
					}
				}
				textArr[i] = text;
			}
			int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(17.35f);
			int nMargin = tdxAppFuncs.getInstance().GetValueByVRate(0);
			// With nMargin 0, a 1080-wide screen gives each cell 180.
			int nWidth = tdxAppFuncs.getInstance().GetWidth()/LINE_PKNUM - nMargin;
			LinearLayout.LayoutParams LP_pk = 
				new LinearLayout.LayoutParams(nWidth, nHeight);
			LP_pk.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(3)
					, nMargin, tdxAppFuncs.getInstance().GetValueByVRate(3));
			LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
					tdxAppFuncs.getInstance().GetValueByVRate(1),LinearLayout.LayoutParams.MATCH_PARENT);
			lineLayout.setId(position);
			// Old cells must be removed before the new ones are added, or a recycled row would
			// keep its previous six cells. The sell trio goes left of the divider and the buy trio
			// right.
			lineLayout.removeAllViews();
			lineLayout.addView(textArr[0], LP_pk);
			lineLayout.addView(textArr[1], LP_pk);
			lineLayout.addView(textArr[2], LP_pk);
			lineLayout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor),lp_border);
			lineLayout.addView(textArr[3], LP_pk);
			lineLayout.addView(textArr[4], LP_pk);
			lineLayout.addView(textArr[5], LP_pk);
			return lineLayout;
		}

	}  
}
