/*
 * Shows a scrolling list of alert records held as JSON, under a top bar and a two-button title row
 * that switches between the ALL and ZXG views. A native control, named in the constructor, drives
 * it through onNotify: it clears and refills the SH and SZ arrays in batches, then signals
 * completion. At that point the two arrays are merged by time into mWarnJsArrayAll, the ZXG array
 * is derived, and the layout is rebuilt. Requests go outward through OnCtrlNotify from ReqZjlkData
 * and InitSetState. mCurBtnID is the shared state that the adapter, GetContentView, ProcessWarnZxg
 * and the underline drawing read to decide which array or placeholder to show.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControlV3.V3ZljkTextCtrl;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIZljkViewZszq extends baseContrlView 
{
	//异动提醒类型数
	public static final int MAX_WARN_MORE_TYPE = 41;		
	/**
	 * Message IDs 1 and 7 are sent outward to request data and to initialise the setting state.
	 * IDs 2 to 6 arrive in onNotify: a clear for SH or SZ comes before that array's batches, and 6
	 * closes the round.
	 */
	public static final int JAMSG_GETDATAV3     = 1;
	public static final int JAMSG_CLEAR_SHV3    = 2;
	public static final int JAMSG_SET_SHV3      = 3;
	public static final int JAMSG_CLEAR_SZV3    = 4;
	public static final int JAMSG_SET_SZV3      = 5;
	public static final int JAMSG_SETDATAOVERV3 = 6;
	public static final int JAMSG_INITSETSTATEV3= 7;

	/**
	 * These button IDs are also the view IDs of mTextAll and mTextZxg, which the DrawSelLine
	 * listener compares with mCurBtnID to decide where to draw the underline.
	 */
	public static final int BTNID_ALL = 1;
	public static final int BTNID_ZXG = 2;
	/**
	 * Starts on ALL and is changed only by ProcessPageByID. ReqZjlkData also sends it to the
	 * native side as the request parameter.
	 */
	private int mCurBtnID = BTNID_ALL;
	
	private int mBackColor;
	private int mTitleBackColor;
	private int mTitleTextColor;
	private int mTitleTextColor_Sel;
	private int mCtrlTxtColor;
	private int mUpColor;
	private int mDownColor;
	private int mLevelColor;
	private int mDivideColor;
	private int mNoteTxtColor;
	
	private LinearLayout mShowLayout  = null;
	private LinearLayout mTitleLayout = null;
	private RelativeLayout mTopBarLayout = null;
	private int mTitleHeight = 0;
	private ListView mListView = null;
	private ChoiceListAdapter mChoiceListAdapter = null;
	//外部通知回调接口
	private UIViewBase.tdxViewOemListener mOemListener = null;
	
	/**
	 * Null until LoadZxg first runs. ProcessWarnZxgByFilt reads each entry as an array whose index
	 * 0 is a set code and index 1 a code string.
	 */
	private JSONArray mJsArrayZxg = null;	
	//软件自己要显示的异动提醒
	private JSONArray mWarnJsArraySH = null;
	private JSONArray mWarnJsArraySZ = null;
	//软件自己的界面变化控制信息，主要是全部和自选的变化
	private JSONArray mWarnJsArrayAll = null;
	/**
	 * The constructor leaves this null, and the adapter and GetContentView treat null the same as
	 * empty, showing no rows.
	 */
	private JSONArray mWarnJsArrayZxg = null;
	
	private tdxZdyTextView mTextAll = null;
	private tdxZdyTextView mTextZxg = null;
	
	//设置状态，便于设置页面改变以后请求数据，只有变化才请求数据
	private int[] mWTypeStateArr = null;
	
	public  UIZljkViewZszq(Context context) 
	{
		super(context);
		//native创建的控件名
		mszNativeCtrlClass = "UMobileZljkListV3";
		//后台返回的显示数据
		mWarnJsArraySH = new JSONArray();
		mWarnJsArraySZ = new JSONArray();
		//通用显示数据
		mWarnJsArrayAll = new JSONArray();
		
		// 110/2 is integer division, so the title row is GetValueByVRate(55) tall.
		mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(110/2);
		
		// The constructor always runs before InitControl, so these fields are ready when
		// CreateView and CreateTitleView read them to build views.
		LoadColor();
		LoadState();
	}
	
	//加载颜色配置
	private void LoadColor()
	{
		mBackColor      = tdxColorSetV2.getInstance().GetHqYdldColor("BackColor");
		mTitleBackColor = tdxColorSetV2.getInstance().GetHqYdldColor("TitleBackColor");
		mTitleTextColor = tdxColorSetV2.getInstance().GetHqYdldColor("TitleTextColor");
		mTitleTextColor_Sel= tdxColorSetV2.getInstance().GetHqYdldColor("TitleTextColor_Sel");
		mCtrlTxtColor   = tdxColorSetV2.getInstance().GetHqYdldColor("CtrlTxtColor");
		mUpColor        = tdxColorSetV2.getInstance().GetHqYdldColor("Up");
		mDownColor      = tdxColorSetV2.getInstance().GetHqYdldColor("Down");
		mLevelColor     = tdxColorSetV2.getInstance().GetHqYdldColor("Level");
		mDivideColor    = tdxColorSetV2.getInstance().GetHqYdldColor("DivideColor");
		mNoteTxtColor   = tdxColorSetV2.getInstance().GetHqYdldColor("NoteTxtColor");
	}
	
	//加载设置状态
	private void LoadState()
	{
		// Each setting flag is stored as 1 or 0. CheckSetState compares fresh flags against this
		// snapshot to decide whether to request data again.
		mWTypeStateArr = new int[MAX_WARN_MORE_TYPE];
		for(int i=0;i<MAX_WARN_MORE_TYPE;i++)
		{
			mWTypeStateArr[i] = tdxProcessHq.getInstance().GetZljkSetState(i) ? 1 : 0;
		}
	}
	
	/*
	 * 功能：设置OEM通知类接口
	*/
	public void SetOemListener(UIViewBase.tdxViewOemListener listener)
	{
		mOemListener = listener;
	}
	
	//初始化控件并构建页面布局
	public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context,UIViewBase aViewBase)
	{
		super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,aViewBase);
		// The builders must run before the addView calls below, because they assign mListView,
		// mTopBarLayout and mTitleLayout; otherwise addView would receive null.
		CreateView(context);
		CreateTopBarView();
		CreateTitleView();
		
		mShowLayout  = new LinearLayout(context);
		mShowLayout.setOrientation(LinearLayout.VERTICAL);
		mShowLayout.setBackgroundColor(mBackColor);
		// The top bar takes GetTopBarHeight and the title row takes mTitleHeight. A 1-pixel border
		// line separates them from the content, which fills the rest.
		LinearLayout.LayoutParams lp_TopBar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetTopBarHeight());
		LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mTitleHeight);
		LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mShowLayout.addView(mTopBarLayout, lp_TopBar);
		mShowLayout.addView(mTitleLayout,  lp_title);
		mShowLayout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor), lp_border);
		// Until the first SetDataOver the list is placed here even when there is no data.
		// ResetShowLayout later swaps in a placeholder through GetContentView.
		mShowLayout.addView(mListView,     lp_list);
		
		return 0;
	}
	
	/*
	 * 功能：创建真正的列表视图
	*/
	private void CreateView(Context context)
	{
		//列表内容显示
		mChoiceListAdapter  = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		// With height 1 the divider becomes a one-pixel line in the divide colour, the same colour
		// as the border line under the title row.
		mListView.setDivider(new ColorDrawable(mDivideColor));
		mListView.setDividerHeight(1);
		mListView.setBackgroundColor(mBackColor);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			}
        });
	}

	/*
	 * 功能创建topBar视图
	 * 
	 */
	public View CreateTopBarView()
	{
		mTopBarLayout = new RelativeLayout(mContext);
		// In OEM mode the bar is still built and added by InitControl, only hidden, so the layout
		// code is the same in both modes.
		if(tdxAppFuncs.getInstance().IsOemMode())
		{
			mTopBarLayout.setVisibility(View.GONE);
		}
		int nTextColor = tdxColorSetV2.getInstance().GetTopBarColor("TxtColor");
		int nBackColor = tdxColorSetV2.getInstance().GetTopBarColor("BackColor");
		int nBtnTxtColor = tdxColorSetV2.getInstance().GetTopBarColor("CtrlTxtColor");
		
		RelativeLayout.LayoutParams LP_left = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(80), LayoutParams.MATCH_PARENT);
		LP_left.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(28),0, tdxAppFuncs.getInstance().GetValueByVRate(3), 0);
		// The centre title is one third of GetWidth and the settings text one quarter, both read
		// once when the bar is built.
		RelativeLayout.LayoutParams LP_textlayout = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/3, LayoutParams.MATCH_PARENT);
		LP_textlayout.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(3), 0, 0, 0);
		RelativeLayout.LayoutParams LP_Right = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/4, LayoutParams.MATCH_PARENT);
		LP_Right.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0);	
		
		Drawable mLeftDrawable = tdxAppFuncs.getInstance().GetResDrawable("img_back");
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first;
		// without them the back icon would not appear.
		mLeftDrawable.setBounds(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(30), tdxAppFuncs.getInstance().GetValueByVRate(30));
		
		TextView leftBtn = new TextView(mContext);
		leftBtn.setTextColor(nBtnTxtColor);
		leftBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(50.0f));
		leftBtn.setGravity(Gravity.LEFT);
		leftBtn.setLayoutParams(LP_left);
		leftBtn.setCompoundDrawables(mLeftDrawable, null,null, null);
		leftBtn.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(0));
		leftBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				//返回
				tdxStaticFuns.DoBack();
			}
		});
		
		tdxZdyTextView textView = new tdxZdyTextView(mContext);
		textView.SetCommboxFlag(true);
		textView.setBackgroundColor(nBackColor);
		textView.setTextAlign(4352);
		textView.setTextColor(nTextColor);
		textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38.0f));
		textView.setText("\u5f02\u52a8\u96f7\u8fbe");
		textView.setLayoutParams(LP_textlayout);
		textView.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {			
			}
		});
		
		TextView rightBtn = new TextView(mContext);
		rightBtn.setTextColor(nBtnTxtColor);
		rightBtn.setText("\u8bbe\u7f6e");
		rightBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(36.0f)));
		rightBtn.setGravity(Gravity.CENTER | Gravity.RIGHT);
		rightBtn.setLayoutParams(LP_Right);
		rightBtn.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(5));
		rightBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {			
				//打开设置页面
				OpenSetView();
			}
		});
		
		// The rules are added after setLayoutParams was called. This works because each view holds
		// the same params object, and RelativeLayout reads its rules at layout time.
		LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LP_left.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LP_Right.addRule(RelativeLayout.CENTER_VERTICAL);
        LP_textlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        mTopBarLayout.addView(leftBtn);
		mTopBarLayout.addView(textView);
		mTopBarLayout.addView(rightBtn);
		
		mTopBarLayout.setBackgroundColor(nBackColor);
		return mTopBarLayout;
	}
	
	/**
	 * 创建栏目视图
	 */
	private View CreateTitleView()
	{
		mTitleLayout = new LinearLayout(mContext);
		mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		mTitleLayout.setBackgroundColor(mTitleBackColor);
		
		//第一行，按钮
		mTextAll = new tdxZdyTextView(mContext);
		// The view ID equals BTNID_ALL so that the draw listener installed by DrawSelLine can
		// compare it against mCurBtnID.
		mTextAll.setId(BTNID_ALL);
		mTextAll.SetPadding(0,0);
		mTextAll.SetCommboxFlag(true);
		mTextAll.setTextColor(mTitleTextColor_Sel);
		mTextAll.setText("\u6caa\u6df1\u4e2a\u80a1");
		mTextAll.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38.0f));
		mTextAll.setTextAlign(4352);
		mTextAll.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				ProcessPageByID(BTNID_ALL);
			}
		});
		// Only the ALL button gets its underline listener here. ResetBtnColor installs listeners
		// on both buttons the first time the tab changes.
		DrawSelLine(mTextAll,BTNID_ALL);
		
		mTextZxg = new tdxZdyTextView(mContext);
		mTextZxg.setId(BTNID_ZXG);
		mTextZxg.SetPadding(0,0);
		mTextZxg.SetCommboxFlag(true);
		mTextZxg.setTextColor(mTitleTextColor);
		mTextZxg.setText("\u81ea\u9009");
		mTextZxg.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38.0f));
		mTextZxg.setTextAlign(4352);		
		mTextZxg.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// The ZXG list is refreshed before switching. GetContentView, reached through
				// SetDataOver, then sees the current list when choosing between the alert list and
				// the add prompt.
				LoadZxg();
				ProcessPageByID(BTNID_ZXG);
			}
		});
		
		//两个按钮平分宽度
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
		LP_btn.weight = 0.5f;
		
		mTitleLayout.addView(mTextAll, LP_btn);
		mTitleLayout.addView(mTextZxg, LP_btn);
		
		return mTitleLayout;
	}
	
	//按钮点击处理
	private void ProcessPageByID(int nID)
	{
		// The ID is set first because ReqZjlkData sends it and GetContentView and the adapter read
		// it. SetDataOver runs at once with the merged data already held, and mWarnJsArrayZxg is
		// not recomputed here. So the tab switches before new data arrives through onNotify,
		// showing the last completed round.
		mCurBtnID = nID;
		ResetBtnColor(mCurBtnID);
		//重新请求数据
		ReqZjlkData();
		//重新计算显示
		SetDataOver();
		//滚动到第一行
		GoToListHead();
	}
	
	private void DrawSelLine(tdxZdyTextView zdyText,final int nID)
	{
		if(zdyText != null)
		{
			zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener()
			{
				//特殊绘图处理接口
				@Override
				public void OnDraw(Canvas canvas)
				{
					// mCurBtnID is read at draw time, so one listener per button covers both the
					// selected and the unselected state.
					if(mCurBtnID == zdyText.getId())
					{
						int nHeight = zdyText.getHeight();
						int nWidth  = zdyText.getWidth();
						Paint paint = new Paint();
						paint.setAntiAlias(true); 
						paint.setTextAlign(Paint.Align.CENTER);
						paint.setStrokeWidth(5);
						paint.setTextSize(zdyText.GetTextSize());
						paint.setColor(zdyText.GetTextColor());
						int textWidth = (int)paint.measureText(zdyText.getText());
						// For example, a 300-pixel-wide button whose text measures 100 pixels gets
						// a line from x=100 to x=200. The line sits 5 pixels above the bottom,
						// with a 5-pixel stroke in the button's text colour.
						int nSX = (nWidth - textWidth)/2;
						int nSY = nHeight - 5;
						canvas.drawLine(nSX, nSY, nSX + textWidth, nSY, paint);
					}
				}
			});
		}
	}
	
	private void OpenSetView()
	{
		// Opening the settings page is left to whoever handles mHandler; this method only
		// describes the request in the Message.
		Message msg = new Message();
		msg.what	= HandleMessage.TDXMSG_OPENVIEW;
		msg.arg2	= 2;
		msg.arg1	= UIViewManage.UIViewDef.UIVIEW_VIEW_ZLJKSETZSZQ;
		Bundle data = new Bundle();
		//必须传一个参数进去，供页面知道，自己是从哪个界面调用的
		data.putString("tdxItemInfo", "Deafult");
		msg.setData(data);
		mHandler.sendMessage(msg);
	}
	
	private void ResetBtnColor(int nBtnID)
	{
		// Both buttons are first reset to the normal colour, then the selected one is recoloured.
		// IDs 1 and 2 therefore leave exactly one button highlighted, and any other ID leaves both
		// normal.
		if(mTextZxg != null && mTextAll != null)
		{
			//按钮颜色
			mTextZxg.setTextColor(mTitleTextColor);
			mTextAll.setTextColor(mTitleTextColor);
			//改变当前选择按钮的颜色
			if(nBtnID == BTNID_ALL)
			{
				mTextAll.setTextColor(mTitleTextColor_Sel);
			}
			if(nBtnID == BTNID_ZXG)
			{
				mTextZxg.setTextColor(mTitleTextColor_Sel);
			}
			//画分割线
			DrawSelLine(mTextAll,BTNID_ALL);
			// This registers the draw listeners again. Because each listener checks mCurBtnID when
			// drawing, this is also how mTextZxg gets its listener on the first tab change.
			DrawSelLine(mTextZxg,BTNID_ZXG);
		}
	}
	
	//加载自选
	private void LoadZxg()
	{
		//加载自选 "zxg"
		mJsArrayZxg = tdxProcessHq.getInstance().GetAllZxgByGroupId("zxg");
	}
	
	//重新加载自选
	public void ReLoadZxg()
	{
		// Reloads only when the ZXG tab is showing and the held list is null or empty, so a
		// populated list is not refreshed here. After loading, ProcessPageByID requests data again
		// and rebuilds the layout, which replaces the add prompt if the list now has entries.
		if(mCurBtnID == BTNID_ZXG && (mJsArrayZxg == null || mJsArrayZxg.length() == 0))
		{
			//加载自选
			LoadZxg();
			//重选再处理一遍
			ProcessPageByID(mCurBtnID);
		}
	}
	
	//获取无异动提醒显示
	private View GetNoDataView()
	{
		LinearLayout layout =  new LinearLayout(mContext);
		layout.setBackgroundColor(mBackColor);
		layout.setOrientation(LinearLayout.VERTICAL);
		//加一个背景图片View
		TextView BtnNull = new TextView(mContext);
		BtnNull.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_no_data"));
		
		//加一个无数据提示 
		TextView nullDes = new TextView(mContext);
		nullDes.setTextColor(mNoteTxtColor);
		nullDes.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(15), 0, 0);
		nullDes.setText("\u5f53\u524d\u6761\u4ef6\u6682\u65e0\u5f02\u52a8\u8bb0\u5f55");
		nullDes.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		nullDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35f)));

		int nBtnWidth  = tdxAppFuncs.getInstance().GetValueByVRate(200/2);
		// The image is 1.625 times as wide as it is tall, and its height is GetValueByVRate(100),
		// since 200/2 is 100.
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams((int)(1.625*nBtnWidth),nBtnWidth);
		lP_btn.setMargins(0, 0, 0, 0);
		
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(mBackColor);
		lyBtn.setGravity(Gravity.BOTTOM|Gravity.CENTER) ;
		
		lyBtn  .addView(BtnNull,lP_btn);
		
		//添加空显示控件
		LinearLayout.LayoutParams LP_T = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.35*tdxAppFuncs.getInstance().GetHeight()));
		LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(240/2));
		
		// The image row takes 35% of GetHeight() and keeps the image at its bottom through BOTTOM
		// gravity, so the hint text sits directly beneath it.
		layout.addView(lyBtn  ,LP_T);
		layout.addView(nullDes ,LP_B);
		
		return layout;
	}
	
	private View GetNoZxgView()
	{
		//添加一个带按钮的提示布局,让外部通知应用处理
		LinearLayout layout =  new LinearLayout(mContext);
		layout.setBackgroundColor(mBackColor);
		layout.setOrientation(LinearLayout.VERTICAL);
		//点击跳转到添加自选
		layout.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {			
				//添加自选
				if(tdxAppFuncs.getInstance().IsOemMode() == true)
				{
					//通知外部应用
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGVIEWADDZXG");
					// In OEM mode the host app is told through mOemListener, and nothing happens
					// when no listener is set. Otherwise the module action is called; inside this
					// anonymous class, 'this' refers to the click listener, not the view.
					theMsg.SetParam("FindFzStk");
					if(mOemListener != null)
					{
						mOemListener.onOemNotify(theMsg.GetMsgObj());
					}
				}
				else
				{
					//直接调用自选，由自选去后处理
					tdxAppFuncs.getInstance().SetModuleActions("openpyxgdialog", "", this);
				}
			}
		});
		
		TextView BtnNull = new TextView(mContext);
		BtnNull.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_zszxg_addzxg"));
		
		//加一个无数据提示 
		TextView nullDes = new TextView(mContext);
		nullDes.setTextColor(mNoteTxtColor);
		nullDes.setPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0);
		nullDes.setText("\u6682\u65e0\u81ea\u9009\u80a1,\u70b9\u51fb\u6dfb\u52a0");
		nullDes.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		nullDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35f)));

		// Unlike the no-data image, this one is square, GetValueByVRate(110) on each side.
		int nBtnWidth  = tdxAppFuncs.getInstance().GetValueByVRate(220/2);
		LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnWidth);
		lP_btn.setMargins(0, 0, 0, 0);
		
		LinearLayout lyBtn = new LinearLayout(mContext);
		lyBtn.setOrientation(LinearLayout.HORIZONTAL);
		lyBtn.setBackgroundColor(mBackColor);
		lyBtn.setGravity(Gravity.BOTTOM|Gravity.CENTER) ;
		
		lyBtn  .addView(BtnNull,lP_btn);
		
		//添加空显示控件
		LinearLayout.LayoutParams LP_T = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.35*tdxAppFuncs.getInstance().GetHeight()));
		LinearLayout.LayoutParams LP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(240/2));
		
		layout.addView(lyBtn  ,LP_T);
		layout.addView(nullDes ,LP_B);
		
		return layout;
	}
	
	private View GetContentView()
	{
		boolean bNoData = false;
		// There are three outcomes. On ZXG with no stocks, the add prompt shows whatever alerts
		// exist. On either tab with a null or empty alert array, the no-data view shows. Otherwise
		// the shared mListView shows, and its adapter reads the same array.
		if(mCurBtnID == BTNID_ZXG)
		{
			if(mJsArrayZxg == null || mJsArrayZxg.length() == 0)
			{
				//没有自选股
				return GetNoZxgView();
			}
			else
			{
				if(mWarnJsArrayZxg == null || mWarnJsArrayZxg.length() == 0)
				{
					bNoData = true;
				}
			}
		}
		else
		{
			if(mWarnJsArrayAll == null || mWarnJsArrayAll.length() == 0)
			{
				bNoData = true;
			}
		}
		
		if(bNoData == true)
		{
			return GetNoDataView();
		}
		
		return mListView;
	}
	
    //重新设置显示布局
	private void ResetShowLayout()
	{
		if(mShowLayout != null)
		{
			LinearLayout.LayoutParams lp_TopBar = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetTopBarHeight());
            LinearLayout.LayoutParams lp_title  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mTitleHeight);     
            LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
            LinearLayout.LayoutParams lp_list   = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			// All children are detached first because a view that still has a parent, such as
			// mListView, cannot be added again. The top bar and title are reused, while each
			// placeholder is built anew by its getter.
			mShowLayout.removeAllViews();
			mShowLayout.addView(mTopBarLayout, lp_TopBar);
			mShowLayout.addView(mTitleLayout,  lp_title);
			mShowLayout.addView(tdxProcessHq.getInstance().GetBorderLine(mDivideColor), lp_border);
			mShowLayout.addView(GetContentView(),lp_list);
		}
	}
	
	//获取显示的view对象
	public View GetAddView()
	{
		return mShowLayout;
	}
	
	//当前是否正在显示
	public boolean IsInShow()
	{
		// Reads this control's own visibility, which setVisibility keeps in step with mShowLayout.
		return (getVisibility() == View.VISIBLE);
	}
	
	@Override
	protected void onCtrlActivity(int nActivityFlag)
	{
		super.onCtrlActivity(nActivityFlag);
	}
	
	//同步显示布局的可见状态
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		if(mShowLayout != null)
		{
			// mShowLayout is the view handed out by GetAddView, so it must follow this control's
			// visibility or it would stay shown when the control is hidden.
			mShowLayout.setVisibility(visibility);
		}
	}
	
	//native通知控件改变事件
	public int onNotify(int nMsgID, tdxParam param,long nCtrlPtr)
	{	
		// Only IDs 2 to 6 are handled here. Every ID, handled or not, is then passed to
		// super.onNotify, and its result is returned.
		switch(nMsgID)
		{
		//开始设置上证信息
		case JAMSG_CLEAR_SHV3:
			mWarnJsArraySH = new JSONArray();
			break;
		//设置上证 连续数据
		case JAMSG_SET_SHV3:
			SetWarnSH(param);
			break;
		//开始获取深圳信息	
		case JAMSG_CLEAR_SZV3:
			mWarnJsArraySZ = new JSONArray();
			break;
		//设置深圳数据
		case JAMSG_SET_SZV3:
			SetWarnSZ(param);
			break;
		//完成上证、深圳数据更新
		case JAMSG_SETDATAOVERV3:
			//重新计算合并Warn数据
			ProcessWarnAll();
			// ProcessWarnZxg must follow ProcessWarnAll because it may take the freshly merged
			// array itself. SetDataOver comes last so the layout and the adapter see both results.
			ProcessWarnZxg();
			//所有数据设置完成
			SetDataOver();
			break;
			
		}
		return super.onNotify(nMsgID, param,nCtrlPtr);
	}
	
	public void SetWarnSH(tdxParam param)
	{
		if(mWarnJsArraySH != null)
		{
			// The batch is the JSON text in parameter 1, and each new batch is placed ahead of
			// what was held: holding [a,b] and receiving [c] gives [c,a,b]. A parse error empties
			// the array, dropping everything gathered in this round, not just the failed batch.
			String szJsonParam = param.getParamByNo(1);
			try {			
				JSONArray jsNowArr = new JSONArray();
				//将原来的Json对象数据合并过来
				JSONArray oldJsArr = mWarnJsArraySH;
				//新来的数据
				mWarnJsArraySH = new JSONArray(szJsonParam);
				//旧数据合并到新的中
				for(int i=0;i<oldJsArr.length();i++)
		    	{
		    		mWarnJsArraySH.put(oldJsArr.get(i));
		    	}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarnJsArraySH = new JSONArray();
			}
		}
	}
	
	public void SetWarnSZ(tdxParam param)
	{
		if(mWarnJsArraySZ != null)
		{
			// Same prepend-and-combine as SetWarnSH, applied to the SZ array.
			String szJsonParam = param.getParamByNo(1);
			try {			
				JSONArray jsNowArr = new JSONArray();
				//将原来的Json对象数据合并过来
				JSONArray oldJsArr = mWarnJsArraySZ;
				//新来的数据
				mWarnJsArraySZ = new JSONArray(szJsonParam);
				//旧数据合并到新的中
				for(int i=0;i<oldJsArr.length();i++)
		    	{
		    		mWarnJsArraySZ.put(oldJsArr.get(i));
		    	}
			} catch (JSONException e) {
				e.printStackTrace();
				mWarnJsArraySZ = new JSONArray();
			}
		}
	}
	
	private void ProcessWarnAll()
	{
		// The result is cleared first, so if either source is null the merged array stays empty.
		mWarnJsArrayAll = new JSONArray();
		
		if(mWarnJsArraySZ == null || mWarnJsArraySH == null)
		{
			return ;
		}
		
		if(mWarnJsArraySZ.length() == 0)
		{
			// When one side is empty, the other array itself is used, not a copy, and its entries
			// skip the time check applied in the merge. The shared object stays unchanged because
			// SH and SZ are only ever replaced by new arrays, never modified in place.
			mWarnJsArrayAll = mWarnJsArraySH;
		}
		else if(mWarnJsArraySH.length() == 0)
		{
			mWarnJsArrayAll = mWarnJsArraySZ;
		}
		else if(mWarnJsArraySZ.length() > 0 && mWarnJsArraySH.length() > 0)
		{
			// A two-way merge that puts later times first. Each SZ entry is written once the SH
			// entry at nOff2 has a smaller time; SH entries with equal or greater times are
			// written before it. For SZ times 1000,900 and SH times 950,800 the output is
			// 1000,950,900,800. The result is fully descending only if both inputs already are,
			// and ties put the SH entry first.
			int nOff2 = 0; //上证数据的合并起始下标
			try {			
				for(int i=0;i<mWarnJsArraySZ.length();i++)
				{
					JSONObject jsTempObj1 = new JSONObject(mWarnJsArraySZ.getString(i));
					if(jsTempObj1 == null)
					{
						continue;
					}
					// Entries whose T field is missing or does not parse give a negative time and
					// are dropped from the merge.
					int nTime1 = ToTntTime(jsTempObj1.optString("T","-1"));
					if(nTime1 < 0)
					{
						continue;
					}
					// Once every SH entry has been consumed, the remaining SZ entries are appended
					// directly.
					if(mWarnJsArraySH.length() <= nOff2)
					{
						mWarnJsArrayAll.put(jsTempObj1);
						continue;
					}
					boolean bPut = false;
					for(int j=nOff2;j<mWarnJsArraySH.length();j++)
					{
						JSONObject jsTempObj2 = new JSONObject(mWarnJsArraySH.getString(j));
						if(jsTempObj2 == null)
						{
							continue;
						}	
						int nTime2 = ToTntTime(jsTempObj2.optString("T","-1"));	
						if(nTime2 < 0)
						{
							continue;
						}
						if(nTime1 > nTime2)
						{
							mWarnJsArrayAll.put(jsTempObj1);
							// nOff2 stays on the SH entry just compared, so that entry is compared
							// again against the next SZ entry.
							nOff2 = j ;
							bPut = true;
							break;
						}
						else
						{
							mWarnJsArrayAll.put(jsTempObj2);
							nOff2 = j + 1;
						}
					}
					//上证数据已合并完，当前深圳数据补在后面
					if(!bPut)
					{
						// Reached when no remaining SH entry had a smaller time, so this SZ entry
						// goes after all the SH entries written so far.
						mWarnJsArrayAll.put(jsTempObj1);
					}
				}
				
				//剩余的上证数据
				for(int j=nOff2;j<mWarnJsArraySH.length();j++)
				{
					// The leftover SH entries from nOff2 onward are appended with the same time
					// check. Any exception during the merge stops it, keeping whatever
					// mWarnJsArrayAll already holds.
					JSONObject jsTempObj2 = new JSONObject(mWarnJsArraySH.getString(j));
					if(jsTempObj2 == null)
					{
						continue;
					}
					int nTime2 = ToTntTime(jsTempObj2.optString("T","-1"));
					if(nTime2 < 0)
					{
						continue;
					}
					mWarnJsArrayAll.put(jsTempObj2);
				}
			}catch(Exception ex)
			{
				//防止因为json解析出错，弹出未知错误
			}
		}
	}
	
	//转化为时间戳
	private int ToTntTime(String time)
	{
		if(time == null)
		{
			return -1;
		}
		
		// Colons are stripped before parsing, so '09:35:12' becomes 93512 and '14:05' becomes
		// 1405. Times compare correctly only when all of them share one format. Text that still
		// fails to parse returns -1, the same value as the callers' '-1' default, and callers
		// treat it as invalid.
		String szTime = time.replaceAll(":", "");
		int nResult = -1;
		try
		{
			nResult = Integer.parseInt(szTime);
		}
		catch(Exception ex)
		{
			
		}
		return nResult;
	}
	
	private void ProcessWarnZxg()
	{
		//程序不好处理 自选的情况就等于全部
		mWarnJsArrayZxg = new JSONArray();
		// The ZXG array is filled only if the ZXG tab is selected when a round completes, and it
		// then shares the merged array object.
		if(mCurBtnID == BTNID_ZXG)
		{
			mWarnJsArrayZxg = mWarnJsArrayAll;
		}
	}
	//按自选股过滤异动数据
	private void ProcessWarnZxgByFilt()
	{
		mWarnJsArrayZxg = new JSONArray();
		if(mCurBtnID == BTNID_ZXG && mWarnJsArrayAll != null && mJsArrayZxg != null)
		{
			for(int i=0;i<mWarnJsArrayAll.length();i++)
			{
				try {
					JSONObject jsTempObj = new JSONObject(mWarnJsArrayAll.getString(i));
					if(jsTempObj == null)
					{
						continue;
					}
					
					// Keeps an alert when both its D set code and its C code match a ZXG entry. An
					// alert that matches several entries is added once per match, and an
					// unreadable alert is skipped by the empty catch.
					int nSetCode = jsTempObj.optInt("D",0);
					String szCode =  jsTempObj.optString("C","");
					int j = 0;
					for(;j<mJsArrayZxg.length();j++)
					{
						JSONArray jsInfo = mJsArrayZxg.getJSONArray(j);
						if(jsInfo == null)
						{
							continue;
						}
						int nTempSet = jsInfo.optInt(0,0);
						String szTempCode = jsInfo.optString(1,"");
						if(nSetCode == nTempSet && szCode.contentEquals(szTempCode))
						{
							mWarnJsArrayZxg.put(jsTempObj);
						}
					}
				}catch(Exception ex)
				{
					
				}
			}
		}
	}
	
	//发送网络请求结束，设置请求数据完成
	private void SetDataOver()
	{
		// The layout is rebuilt before the adapter is notified, so the list or placeholder matches
		// the current arrays. The adapter then rereads whichever array mCurBtnID selects.
		ResetShowLayout();
		if(mChoiceListAdapter != null)
		{
			mChoiceListAdapter.notifyDataSetChanged();
		}
	}
	
	//移动到开始处
	private void  GoToListHead()
	{
		if(mListView != null)
		{
			mListView.setSelection(0);
		}
	}
	
	//请求数据
	public void ReqZjlkData()
	{
		//每次都不一样，设置新的进行填充
		mWarnJsArraySH = new JSONArray();
		// SH and SZ are emptied before the request, but mWarnJsArrayAll and the ZXG array keep the
		// last completed round until JAMSG_SETDATAOVERV3 arrives, so older alerts stay on screen
		// in the meantime.
		mWarnJsArraySZ = new JSONArray();
		//请求数据
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0,""+mCurBtnID);
	    OnCtrlNotify(JAMSG_GETDATAV3,param);
	}
	
	//初始化设置状态
	public void InitSetState()
	{
		tdxParam param = new tdxParam();
		OnCtrlNotify(JAMSG_INITSETSTATEV3,param);
	}
	//判断设置状态是否发生了变化
	public void CheckSetState()
	{
		if(mWTypeStateArr != null)
		{
			boolean bChange = false;
			// The loop keeps going after a difference so every cached flag is refreshed. When
			// anything changed, the init-state message is sent before the data request.
			for(int i=0;i<MAX_WARN_MORE_TYPE;i++)
			{
				int nState = tdxProcessHq.getInstance().GetZljkSetState(i) ? 1 : 0;
				if(mWTypeStateArr[i] != nState)
				{
					bChange = true;
				}
				mWTypeStateArr[i] = nState;
			}
			if(bChange == true)
			{
				//需要重新请求数据和处理状态
				InitSetState();
				//重新请求数据
				ReqZjlkData();
			}
		}
	}
	
	//Item图标点击，打开行情页面
	private void ProcessClick(View view,final JSONArray warnJsArr)
	{
		if(view == null || warnJsArr == null)
		{
			return ;
		}
		// The view ID is the row position set in getView, and warnJsArr is the array captured when
		// that row was built. An index outside that array returns without action.
		int nIndex = view.getId();
		if(nIndex < 0 || warnJsArr.length() <= nIndex)
		{
			return ;
		}
		
		JSONObject jsObjInfo;
		try {
			jsObjInfo = new JSONObject(warnJsArr.getString(nIndex));
			if(jsObjInfo == null)
			{
				return ;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return ;
		}
		
		int nSetCode = jsObjInfo.optInt("D", 0);
		String szCode = jsObjInfo.optString("C", "");
		String szName = jsObjInfo.optString("N", "");
		// Rows without a C code open nothing. D defaults to 0 and N to an empty string.
		if(szCode == null || szCode.length() < 1)
		{
			return ;
		}
		tdxProcessHq.getInstance().OpenHqGgView(szCode,szName,nSetCode,"FROMYDLD");
	}
	//列表显示Adapter类
	private class ChoiceListAdapter extends BaseAdapter
	{
		public ChoiceListAdapter()
		{
			super();
		}
		
		public int getCount() 
		{
			JSONArray jsWarnArr;
			// getCount and getView must pick the same array, both by mCurBtnID, and a null array
			// counts as zero rows.
			if(mCurBtnID == BTNID_ZXG)
			{
				jsWarnArr = mWarnJsArrayZxg;
			}
			else
			{
				jsWarnArr = mWarnJsArrayAll;
			}
			return (jsWarnArr == null) ? 0 : jsWarnArr.length();
		}
		
		public Object getItem(int position) 
		{
			return null;
		}
		
		public long getItemId(int position) 
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			JSONObject jsInfo = null;
			JSONArray jsArr;
			if(mCurBtnID == BTNID_ZXG)
			{
				jsArr = mWarnJsArrayZxg;
			}
			else
			{
				jsArr = mWarnJsArrayAll;
			}
			final JSONArray jsWarnArr = jsArr;
			
	        try {
				if(position < jsWarnArr.length())
				{
					jsInfo =  new JSONObject(jsWarnArr.getString(position));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        LinearLayout layout;
			if(convertView != null)
			{
				// A recycled row is reused only as the container; removeAllViews below drops its
				// old content before the new control is added.
				layout = (LinearLayout)convertView;
			}
			else
			{
				layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor(mBackColor);
			}
			
			// A new V3ZljkTextCtrl is created on every bind, and its view ID is set to the
			// position so that ProcessClick can find the record.
			V3ZljkTextCtrl textCtrl = new V3ZljkTextCtrl(mContext);
			textCtrl.GetShowView().setId(position);
			textCtrl.SetTxtSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35.0f));
			textCtrl.SetTextSize2(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(32.5f));
			textCtrl.SetPadding1(tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
			textCtrl.SetPadding3(tdxAppFuncs.getInstance().GetValueByVRate(25), 0);
			textCtrl.SetPadding4(0, tdxAppFuncs.getInstance().GetValueByVRate(15));
			textCtrl.SetBackgroundColor(mBackColor);
			if(jsInfo != null)
			{
				//依次设置时间、异动名、名称、数值
				textCtrl.SetTextColor1(jsInfo.optInt("S", mLevelColor));
				// The S field supplies one colour for all four texts and for the badge shape; when
				// S is absent, mLevelColor is used.
				textCtrl.SetTextColor3(jsInfo.optInt("S", mLevelColor));
				textCtrl.SetTextColor4(jsInfo.optInt("S", mLevelColor));
				
				String szWarn = jsInfo.optString("W", "");
				String szValue = jsInfo.optString("V", "");
				// When IsWarnHasSpeUnit accepts the W text, a fixed unit suffix is appended to the
				// value.
				if(tdxStaticFuns.IsWarnHasSpeUnit(szWarn))
				{
					szValue += "\u624b";
				}
				
				textCtrl.SetText1(jsInfo.optString("T", ""));
				textCtrl.SetText2(szWarn);
				textCtrl.SetText3(jsInfo.optString("N", ""));
				textCtrl.SetText4(szValue);
				
				// A value of 12 or more characters, suffix included, gets the smaller size 30 in
				// the fourth text.
				if(szValue != null && 12 <= szValue.length())
				{
					textCtrl.SetTextSize4(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30f));
				}
				
				textCtrl.SetTextColor2(jsInfo.optInt("S", mLevelColor));
				textCtrl.SetBackgroundDrawable2(tdxAppFuncs.getInstance().GetShapeDrawable(jsInfo.optInt("S", mLevelColor)));
			}
			
			//点击跳转到个股
			textCtrl.GetShowView().setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					ProcessClick(v,jsWarnArr);
				}
			});
			
			//添加进去
			//获取高度
            int nHeight = tdxAppFuncs.getInstance().GetValueByVRate(117f/2);      
            // Each row is GetValueByVRate(58.5) tall, since 117f/2 is float division, and the
            // container's ID is also set to the position.
            LinearLayout.LayoutParams LP_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nHeight);
    		layout.setId(position);
    		
    		layout.removeAllViews();
			layout.addView(textCtrl.GetShowView(),LP_row);
			return layout;
		}
	}
}
