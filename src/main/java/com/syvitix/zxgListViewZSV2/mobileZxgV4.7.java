package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxhq.R;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter-side renderer for the watchlist: builds stock rows, a trailing add/sync footer row, and
 * an empty fallback view. Row layout depends on two final modes (mADDZSZXGMODE, mZXGSYNCBTNMODE)
 * and on mHqUpDwonFlag.
 */
public class mobileZxgV4 implements tdxZxgInterface,ITdxHQPushInterface{
	private Context mContext = null;
	private List<tdxHQGGInfo> mListZxg = null;               /*自选股数据*/
	private int mCellHeight = 50;                            /*行高*/
	private int mTxtClr_Zqdm = Color.rgb(0x79, 0x79, 0x79);  /*自选股排名/代码字体颜色*/
	private int mTxtClr_Zqmc = Color.rgb(0x62, 0x62, 0x62);  /*自选股名称字体颜色*/
	private float mLeftRightMargin;                           /*左右边距*/
	private int mFgxColor = -1;                                /*分隔线颜色*/
	private int mZXnullTxtColor = 0;                         /*自选股为空提示字体颜色*/
	private float mAddZXGSize;								 /*添加自选股信息*/
	private int   mAddZxgTxtColor;
	private float mAddZXGIcon;
	private float mAddZxgHeight;
	private int   mZXGNullIconX;
	private int mGpmcdmSpace = 0;                            /*股票名称距离股票代码空格*/
	private float mFont_ZxgZqmc;                             /*自选股名称字号*/

	private float mAddTxtFontSize = 0;                       /*自选股为空时-添加按钮下字号*/
	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;
	private int mListViewHeight=0;                          //listView的高度
	private int mListViewDividerHeight=1;                   //listView分割线的高度
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;
	/**
	 * Final, so the sync footer layout chosen in getView stays fixed for the life of this object;
	 * 1 selects the centred icon-plus-text footer with an extra bottom margin.
	 */
	private final int mZXGSYNCBTNMODE;//自选股同步按钮显示模式
	private final  int  mADDZSZXGMODE;
	private TextView mTxtTb,mTxtdm;//自选股同步底部提示
	private int mJkjlHeihht;
	/**
	 * Only when this is 1 does getView ask getItemViewType; otherwise every position is treated as
	 * type 0, so no footer row is ever built.
	 */
	private int mHqUpDwonFlag = 0;
	/**
	 * Read by both footer click handlers: 1 routes sync through the account login check, any other
	 * value goes through the trading-account query instead.
	 */
	private int mIsYht = 1; //是否同步窗口 0=交易切换账户同步 1=一户通同步
	private tdxZdyHVScrollView mHvScrollView;
	public  Handler mHandler = tdxAppFuncs.getInstance().GetHandler();//消息Handler

	private int mFirstColWidth;   //自选股第一列宽度
	private int mTxtClr_syncTxt = Color.rgb(0x62, 0x62, 0x62);//同步文字提示信息
	private int mbottomMargin=0;
	private int mHQZXGUPDOWNSHADOW;
	/**
	 * When the current list is the holdings group and this is 0, the footer switches to holdings
	 * sync and the empty-list add prompt is hidden.
	 */
	private int mZxgSyncWebFlag = 0;

	//自选股adapter适配内部类

	public static class ViewHolder{
		tdxZdyTextView mZqdmTV;//排名/代码
		tdxTextView mZqmcTv;                //名称
		tdxZdyHVScrollView.ScrollContent mScrollContent;//ScrollView的内容
	}

	
	/**
	 * Row views are recycled only for type 0; footer rows (type 1) are rebuilt on every call
	 * because their content depends on list size and login state.
	 */
	private class tdxZxgV2Adapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Stays null on the reuse path; the holder is then read back from the tag view by
			// SetViewHolderInfo.
			ViewHolder holder = null;
			int nType = 0;
			if (mHqUpDwonFlag == 1) {
				nType = getItemViewType(position);
			}
			if (mADDZSZXGMODE == 1) {
					// Type 0 is a stock row, type 1 the footer; any other type falls through to
					// the empty layout at the end.
					if (nType == 0) {
						/* 自选股列表 */
						View theTagView = null;
						if(convertView != null){
							// A recycled view is reused only if it carries the row tag under
							// tag_more; a footer view from another type lacks it and forces a
							// rebuild.
							Object theTagObject = convertView.getTag(R.id.tag_more);
							if((theTagObject != null) && (theTagObject instanceof View)){
								theTagView = (View)theTagObject;
							}
						}

						if(convertView == null || theTagView == null){
							convertView = new LinearLayout(mContext);
							((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
							holder = new ViewHolder();
							tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
							LinearLayout firstColLayout = new LinearLayout(mContext);
							firstColLayout.setOrientation(LinearLayout.VERTICAL);
							// The name line takes 60% of the row height, e.g. 50 * 0.60 = 30 px;
							// the code line fills the rest.
							LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)mCellHeight * 0.60f));
							LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							// A negative top margin pulls the code line up under the name by
							// mGpmcdmSpace pixels.
							lp_dm.topMargin = -mGpmcdmSpace;
							lp_dm.leftMargin = lp_mc.leftMargin = (int)mLeftRightMargin;
							tdxTextView zqmcTV = new tdxTextView(mContext, 1);
							zqmcTV.SetCommboxFlag(true);
							zqmcTV.SetPadding(0, 0, 0, 0);
							zqmcTV.setTextSize(mFont_ZxgZqmc);
							zqmcTV.setTextColor(mTxtClr_Zqmc);
							zqmcTV.setLayoutParams(lp_mc);
							zqmcTV.setGravity(0x53);
							tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
							zqdmTV.setTextColor(mTxtClr_Zqdm);
							zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
							zqdmTV.setTextAlign(65537);
							zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
							zqdmTV.setLayoutParams(lp_dm);
							firstColLayout.addView(zqmcTV);
							firstColLayout.addView(zqdmTV);
							holder.mZqdmTV  = zqdmTV;
							holder.mZqmcTv   = zqmcTV;
							holder.mScrollContent = content;
						// The scroll view wraps the fixed first column and the scrollable content
						// into one row view; the holder is attached to that view, not to
						// convertView.
						theTagView = mHvScrollView.initItemLayout(firstColLayout, content, position);
						 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						 theTagView.setLayoutParams(params);
							theTagView.setTag(holder);
							((LinearLayout)convertView).addView(theTagView);

							View view = new View(mContext);
							LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
							view.setLayoutParams(view_params);
							// Separator line is 1 px tall and is a sibling below the row inside
							// the vertical wrapper.
							view.setBackgroundColor(mFgxColor);
							((LinearLayout)convertView).addView(view);
							// Both tags are stored so a recycled view can find its row and its
							// separator without rebuilding.
							convertView.setTag(R.id.tag_more, theTagView);
							convertView.setTag(R.id.tag_zxgfgxview, view);
						}
						// Recolours the separator on reuse too, so a change to mFgxColor reaches
						// recycled rows.
						Object theFgxObject = convertView.getTag(R.id.tag_zxgfgxview);
						if((theFgxObject != null) && (theFgxObject instanceof View)){
							((View)theFgxObject).setBackgroundColor(mFgxColor);
						}

					SetViewHolderInfo(theTagView,position);
					return convertView;
				}else if(nType == 1){
						// Footer row is never recycled; a fresh container is created every time.
						convertView = new LinearLayout(mContext);
						((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);

						/* 空自选股内容 */
					if (!(tdxProcessHq.getInstance().IsCurZxgJyccFz())) {
						// The footer sits one past the last stock, so its position equals the list
						// size.
						if (position == mListZxg.size()) {// 最后一个条目
							/* 添加自选股按钮 */
							LinearLayout AddZXGLayout = new LinearLayout(mContext);
							AddZXGLayout.setOrientation(LinearLayout.HORIZONTAL);
							AddZXGLayout.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon),
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZXGIcon));
							LP_AddImg.gravity = Gravity.CENTER;

							LinearLayout.LayoutParams LP_AddZXGLayout = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									tdxAppFuncs.getInstance().GetValueByVRate(mAddZxgHeight));
							LP_AddZXGLayout.gravity = Gravity.TOP;

							ImageView theAddImg = new ImageView(mContext);
							AddZXGLayout.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (mTdxMobileZsZxgListener != null) {
										mTdxMobileZsZxgListener.onClickAddZxg();
									}
								}
							});

							theAddImg.setLayoutParams(LP_AddImg);
							AddZXGLayout.addView(theAddImg);
							theAddImg.setImageBitmap(
									tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

							LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
							TextView theAddTxt = new TextView(mContext);
							String strTs = "添加股票";

							theAddTxt.setGravity(Gravity.CENTER);
							theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
							theAddTxt.setTextColor(mAddZxgTxtColor);
							theAddTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_JZ(mAddZXGSize));
							theAddTxt.setLayoutParams(LP_AddTxt);
							// Margin is set after setLayoutParams but on the same params object,
							// so it still applies at layout.
							LP_AddTxt.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, 0, 0);
							AddZXGLayout.addView(theAddTxt);

							((LinearLayout) convertView).addView(AddZXGLayout, LP_AddZXGLayout);
						}
						return convertView;
					}
				}
			} else {
					if (nType == 0) {
						/* 自选股列表 */
						View theTagView = null;
						if(convertView != null){
							Object theTagObject = convertView.getTag(R.id.tag_more);
							if((theTagObject != null) && (theTagObject instanceof View)){
								theTagView = (View)theTagObject;
							}
						}

						if(convertView == null || theTagView == null){
							// FrameLayout here lets the optional shadow overlay sit on top of the
							// row.
							convertView = new FrameLayout(mContext);
							holder = new ViewHolder();
							tdxZxgV2ScrollContent content = new tdxZxgV2ScrollContent();
							LinearLayout firstColLayout = new LinearLayout(mContext);
							firstColLayout.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams lp_mc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float)mCellHeight * 0.60f));
							LinearLayout.LayoutParams lp_dm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							lp_dm.topMargin = -mGpmcdmSpace;
							lp_dm.leftMargin = lp_mc.leftMargin = (int)mLeftRightMargin;
							tdxTextView zqmcTV = new tdxTextView(mContext, 1);
							zqmcTV.SetCommboxFlag(true);
							zqmcTV.SetPadding(0, 0, 0, 0);
							zqmcTV.setTextSize(mFont_ZxgZqmc);
							zqmcTV.setTextColor(mTxtClr_Zqmc);
							zqmcTV.setLayoutParams(lp_mc);
							zqmcTV.setGravity(0x53);
							tdxZdyTextView zqdmTV = new tdxZdyTextView(mContext);
							zqdmTV.setTextColor(mTxtClr_Zqdm);
							zqdmTV.SetPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(5));
							zqdmTV.setTextAlign(65537);
							zqdmTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm));
							zqdmTV.setLayoutParams(lp_dm);
							firstColLayout.addView(zqmcTV);
							firstColLayout.addView(zqdmTV);
							holder.mZqdmTV  = zqdmTV;
							holder.mZqmcTv   = zqmcTV;
							holder.mScrollContent = content;
						theTagView = mHvScrollView.initItemLayout(firstColLayout, content, position);
							theTagView.setTag(holder);
							((FrameLayout)convertView).addView(theTagView);
							convertView.setTag(R.id.tag_more, theTagView);

							//设置阴影背景
							if(mHQZXGUPDOWNSHADOW == 1){
								View shadowView = new View(mContext);
								FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()-mFirstColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
								shadowView.setLayoutParams(viewParams);
								viewParams.setMargins(mFirstColWidth, 0, 0, 0);
							((FrameLayout)convertView).addView(shadowView);
							// Stored on the content so scrolling code can reach the overlay.
							content.mShadowView = shadowView;
							}
						}

					SetViewHolderInfo(theTagView,position);
					return convertView;
				}else if(nType == 1){
						convertView = new LinearLayout(mContext);
						((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);

						/* 空自选股内容 */
						if (mCellHeight == 0)
						{
							// Guards the division below against a zero row height.
							mCellHeight = 1;
						}

						if(mZXGSYNCBTNMODE == 1){
							// Reserves extra space for the sync footer; set on each footer build
							// but never cleared, so it only grows from zero to this value.
							mbottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(35);
						}
						// The filler block is added only when all stocks plus one row fit on
						// screen, e.g. height 1000, cell 50: 19 rows, so up to 19 stocks.
						if((mListViewHeight/mCellHeight-1) >= mListZxg.size()){
							LinearLayout addLayout = new LinearLayout(mContext);
							addLayout.setOrientation(LinearLayout.HORIZONTAL);

							// Filler height is what remains below the rows: the list height minus
							// rows, one more row, dividers and mJkjlHeihht, plus the bottom
							// margin. It can be negative when the rows almost fill the view.
							int mHeight = mListViewHeight - mCellHeight*(mListZxg.size()+1) - mListZxg.size()*mListViewDividerHeight- mCellHeight-mJkjlHeihht+mbottomMargin;
							LinearLayout.LayoutParams Lp_naddParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
							addLayout.setGravity(Gravity.CENTER);
							addLayout.setLayoutParams(Lp_naddParams);

							// Icon and prompt appear only when the list is empty; otherwise the
							// filler stays blank.
							if (mListZxg.size() <= 0)// 显示添加自选股
							{
								// 当自选股为空时
								LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX,
										mZXGNullIconX);
								LP_AddImg.gravity = Gravity.CENTER;
								LP_AddImg.setMargins(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
								ImageView theAddImg = new ImageView(mContext);
								theAddImg.setLayoutParams(LP_AddImg);
								addLayout.addView(theAddImg);
								theAddImg.setImageBitmap(
										tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));

								//添加文字提示信息
								LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										(int)(40*tdxAppFuncs.getInstance().GetVRate()));
								LP_AddTxt.gravity = Gravity.CENTER;
								tdxTextView theAddTxt = new tdxTextView(mContext, 1);
								String strTs = "添加自选股";
								if (IsWDZxg())
								{
									strTs = "添加自选股";
								}
								// For the holdings group the add prompt is hidden unless web sync
								// is enabled; only then is the area clickable.
								if (tdxProcessHq.getInstance().IsCurZxgJyccFz()){
									if(mZxgSyncWebFlag == 0) {
										theAddTxt.setVisibility(View.GONE);
										theAddImg.setVisibility(View.GONE);
									}
									else{
										addLayout.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (mTdxMobileZsZxgListener != null) {
													mTdxMobileZsZxgListener.onClickAddZxg();
												}
											}
										});
									}
								}
								else{
									addLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (mTdxMobileZsZxgListener != null) {
												mTdxMobileZsZxgListener.onClickAddZxg();
											}
										}
									});
								}
								theAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
								theAddTxt.setLayoutParams(LP_AddTxt);
								final tdxTextView Txt_addBT = theAddTxt;
								Txt_addBT.setTextSize(mAddTxtFontSize);
								Txt_addBT.setGravity(Gravity.CENTER);
								Txt_addBT.setTextColor(mZXnullTxtColor);
								addLayout.addView(theAddTxt);
							}
							((LinearLayout) convertView).addView(addLayout);

							//添加分隔线
							LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
							tdxTextView View1 = new tdxTextView(mContext,0);
							View1.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor"));
							((LinearLayout) convertView).addView(View1, LP_divider1layout);

						}

					// Looked up once per footer build and captured by the click handlers; when
					// null they fall back to the sync popup.
					tdxItemInfo tdxItemSynInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZXGSYNCVIEW");
					if(mZXGSYNCBTNMODE == 1){
						//底部部分布局
						LinearLayout nBottomsynLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams nBottomsyn_Lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						nBottomsynLayout.setGravity(Gravity.CENTER);
						nBottomsynLayout.setLayoutParams(nBottomsyn_Lp);
						nBottomsynLayout.setOrientation(LinearLayout.VERTICAL);

						LinearLayout nBottomLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams nBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

						nBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
						nBottomLayout.setGravity(Gravity.CENTER);


						//添加同步布局
						LinearLayout nBottomLeftLayout = new LinearLayout(mContext);

						nBottomLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
						nBottomLeftLayout.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams nBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mCellHeight);
						nBottomLeftLayout.setLayoutParams(nBottomLeftParams);
						nBottomLeftLayout.setGravity(Gravity.CENTER);

						//显示  自选股同步  文字
						LinearLayout.LayoutParams nBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						nBottomLefttxtTbParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
						nBottomLefttxtTbParams.gravity = Gravity.CENTER;

						mTxtTb = new TextView(mContext);
						mTxtTb.setGravity(Gravity.CENTER);
						mTxtTb.setTextColor(mTxtClr_syncTxt);
						mTxtTb.setText("自选股同步");
						mTxtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
						mTxtTb.setGravity(Gravity.CENTER);

						ImageView theImgSyn = new ImageView(mContext);
						theImgSyn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_synrefresh"));
						LinearLayout.LayoutParams imgSyn_Lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						imgSyn_Lp.gravity = Gravity.CENTER;
						theImgSyn.setLayoutParams(imgSyn_Lp);


						nBottomLeftLayout.addView(theImgSyn,imgSyn_Lp);
						nBottomLeftLayout.addView(mTxtTb,nBottomLefttxtTbParams);

						//上次同步时间
						mTxtdm = new TextView(mContext);
						mTxtdm.setTextColor(mTxtClr_Zqdm);

						String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
						if(szLastSyncTime != null && !szLastSyncTime.isEmpty()){
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							String date = sdf.format(new Date(0));
							if(szLastSyncTime.contains(date)){
								mTxtdm.setText("上次同步时间");
							}
							else{
								mTxtdm.setText("上次同步时间"+"  "+szLastSyncTime);
							}
						}
						else{
							mTxtdm.setText("上次同步时间");
						}

						mTxtdm.setGravity(Gravity.CENTER);
						mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));

						LinearLayout LL_mTxtdm = new LinearLayout(mContext);
						LinearLayout.LayoutParams LP_mTxtdm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						LP_mTxtdm.gravity = Gravity.CENTER;
						LL_mTxtdm.setOrientation(LinearLayout.HORIZONTAL);
						LL_mTxtdm.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams nBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						nBottomLeftZqdmParams.gravity = Gravity.CENTER;
						LL_mTxtdm.addView(mTxtdm,nBottomLeftZqdmParams);

						nBottomLayout.addView(nBottomLeftLayout);

						nBottomLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Holdings sync without web sync takes priority over account sync.
								if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
								    ProcessJyccSync();
								}else if(mIsYht == 1){
									//判断yht是否登录
									if((tdxAppFuncs.getInstance().GetMsgServiceManager()!= null)&&(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())){
										if(tdxItemSynInfo != null){
											String mstrRunTag = tdxItemSynInfo.mstrRunTag;
											String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mstrRunTag;
											Message msg = new Message();
											Bundle aData = new Bundle();
											aData.putString("webpage",szLocalUrl);
											aData.putString("name",tdxItemSynInfo.mstrTitle);
											aData.putString("ZdyTool", tdxItemSynInfo.mstrTool);
											msg.setData(aData);
											// Asks the shared handler to open the configured local
											// web page for sync, passing its title and tool
											// settings.
											msg.what = (int) 0x50000001;
											msg.arg1 = 0x32020000;
											msg.arg2 = 2;
											mHandler.sendMessage(msg);
										}
										else{
											// Listener is notified before the popup opens; a JSON
											// failure is only printed and the popup still shows.
											if(mTdxMobileZsZxgListener != null){
												try {
													mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
											final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
											//窗口背景变暗
											final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
											lp.alpha = 0.5f;
											tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
											pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss(){
													lp.alpha = 1.0f;
													tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
												}

											});
											pw.CreateSelectZdPopupWindow();
											pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
										}

									}else {
										// The toast is skipped when the configured message is
										// empty, but the login jump always happens.
										String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
										if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
											tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
										}
										tdxAppFuncs.getInstance().jumpYhtLoginView(null);
									}
								}else{
									// An empty or null sync account means the trading login is
									// absent.
									String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh",null);
									if(szCurZxgSyncZh == null || szCurZxgSyncZh.isEmpty()){
										tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
									}else{
										final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
										pw.CreateSelectZdPopupWindow();
										pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
									}
								}
							}
						});
						nBottomsynLayout.addView(nBottomLayout,nBottomParams);
						nBottomsynLayout.addView(LL_mTxtdm,LP_mTxtdm);
						{
							// Lifts the footer above a bottom area of height mJkjlHeihht.
							nBottomsyn_Lp.setMargins(0, 0, 0, mJkjlHeihht);
						}
						((LinearLayout) convertView).addView(nBottomsynLayout,nBottomsyn_Lp);
					}else{ //底部部分布局
						LinearLayout nBottomLayout = new LinearLayout(mContext);
						LinearLayout.LayoutParams nBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

						nBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
						nBottomLayout.setGravity(Gravity.CENTER);


						//添加同步布局
						LinearLayout nBottomLeftLayout = new LinearLayout(mContext);

						nBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);
						nBottomLeftLayout.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams nBottomLeftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mCellHeight);
						nBottomLeftLayout.setPadding((int) mLeftRightMargin, 0, 0, 0);
						nBottomLeftLayout.setLayoutParams(nBottomLeftParams);
						nBottomLeftLayout.setGravity(Gravity.CENTER);

						nBottomLeftLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_ZXGTB_Bg"));
						//显示  自选股同步  文字
						LinearLayout.LayoutParams nBottomLefttxtTbParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						nBottomLefttxtTbParams.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
						nBottomLefttxtTbParams.gravity = Gravity.CENTER;

						mTxtTb = new TextView(mContext);
						mTxtTb.setGravity(Gravity.CENTER);
						mTxtTb.setTextColor(mTxtClr_syncTxt);
						mTxtTb.setText("自选股同步");
						mTxtTb.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mFont_ZxgZqmc));
						mTxtTb.setGravity(Gravity.CENTER);

						nBottomLeftLayout.addView(mTxtTb,nBottomLefttxtTbParams);
						//上次同步时间
						mTxtdm = new TextView(mContext);
						mTxtdm.setTextColor(mTxtClr_Zqdm);

						String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
						if(szLastSyncTime != null && !szLastSyncTime.isEmpty()){
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							// A last-sync string containing the date of epoch 0 in this format is
							// treated as never synced, so only the label is shown.
							String date = sdf.format(new Date(0));
							if(szLastSyncTime.contains(date)){
								mTxtdm.setText("上次同步时间");
							}
							else{
								// Unlike the other footer, this one adds no spacing between the
								// label and the time.
								mTxtdm.setText("上次同步时间"+szLastSyncTime);
							}
						}
						else{
							mTxtdm.setText("上次同步时间");
						}

						mTxtdm.setGravity(Gravity.CENTER);
						mTxtdm.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ZxgZqdm)));

						LinearLayout LL_mTxtdm = new LinearLayout(mContext);
						LinearLayout.LayoutParams LP_mTxtdm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						LP_mTxtdm.gravity = Gravity.CENTER;
						LL_mTxtdm.setOrientation(LinearLayout.HORIZONTAL);
						LL_mTxtdm.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams nBottomLeftZqdmParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								mCellHeight+50);
						nBottomLeftZqdmParams.gravity = Gravity.CENTER;
						nBottomLeftZqdmParams.setMargins(0, 0, 0, 20);
						LL_mTxtdm.addView(mTxtdm,nBottomLeftZqdmParams);

						nBottomLayout.addView(nBottomLeftLayout);
						//添加添加布局 按钮
						LinearLayout nBottomRightLayout = new LinearLayout(mContext);

						nBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mCellHeight);
						LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
						LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						LP_AddImg.gravity = Gravity.RIGHT;
						nBottomRightLayout.setPadding(0, 0, (int) mLeftRightMargin, 0);

						ImageView theAddImg = new ImageView(mContext);

						theAddImg.setLayoutParams(LP_AddImg);
						theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zxgtb_hb"));
						nBottomRightLayout.addView(theAddImg);

						nBottomLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if(tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
									ProcessJyccSync();
								}else if(mIsYht == 1){
									//判断yht是否登录
									if((tdxAppFuncs.getInstance().GetMsgServiceManager()!= null)&&(tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk())){
										if(tdxItemSynInfo != null){
											String mstrRunTag = tdxItemSynInfo.mstrRunTag;
											String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + mstrRunTag;
											Message msg = new Message();
											Bundle aData = new Bundle();
											aData.putString("webpage",szLocalUrl);
											aData.putString("name",tdxItemSynInfo.mstrTitle);
											aData.putString("ZdyTool", tdxItemSynInfo.mstrTool);
											msg.setData(aData);
											msg.what = (int) 0x50000001;
											msg.arg1 = 0x32020000;
											msg.arg2 = 2;

											mHandler.sendMessage(msg);
										}
										else{
											if(mTdxMobileZsZxgListener != null){
												try {
													mTdxMobileZsZxgListener.onClickNotify(new JSONObject().put("ClickSync", 1));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
											final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
											//窗口背景变暗
											final WindowManager.LayoutParams lp = tdxAppFuncs.getInstance().getWindow().getAttributes();
											lp.alpha = 0.5f;
											tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
											pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss(){
													lp.alpha = 1.0f;
													tdxAppFuncs.getInstance().getWindow().setAttributes(lp);
												}

											});
											pw.CreateSelectZdPopupWindow();
											pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
										}

									}else {
										String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
										if (strZxgSyncTs != null && !strZxgSyncTs.isEmpty()) {
											tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
										}

										Message msg = new Message();
										Bundle data = new Bundle();
										data.putString("tdxItemInfo", "GRZLYHTDL");
										msg.what = (int)0x50000001;
										// Login view mode 2 selects a different target and item
										// key for the login jump.
										if(2 == tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE",0))
										{
											msg.arg1 = 0x71130000;
											data.putString("tdxItemInfo", "GRZL");
										}else {
											msg.arg1 = 0x63030000;
										}
										msg.arg2 = 2;
										msg.setData(data);
										tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
									}
								}else{
									String szCurZxgSyncZh = tdxAppFuncs.getInstance().QueryModuleInfo("query_zxgsynczh",null);
									if(szCurZxgSyncZh == null || szCurZxgSyncZh.isEmpty()){
										tdxAppFuncs.getInstance().ToastTs("交易未登录,不能使用同步功能.");
									}else{
										final tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);
										pw.CreateSelectZdPopupWindow();
										pw.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
									}
								}
							}
						});
						((LinearLayout) convertView).addView(nBottomLayout, nBottomParams);
					((LinearLayout) convertView).addView(LL_mTxtdm,LP_mTxtdm);
					}

					// Overrides the footer text last, after either footer variant has set it, so
					// holdings mode always wins.
					if (tdxProcessHq.getInstance().IsCurZxgJyccFz() && mZxgSyncWebFlag == 0){
						mTxtTb.setText("持仓股同步");
						mTxtdm.setText("点击同步持仓股");
					}

						return convertView;
				}

			}
			// Reached for unknown types and, in add mode, for types other than 0 and 1.
			LinearLayout emptyLayout = new LinearLayout(mContext);
			return emptyLayout;
		}
	}
}
