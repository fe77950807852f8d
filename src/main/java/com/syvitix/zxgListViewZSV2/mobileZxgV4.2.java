package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Watchlist view: builds the index strip, the header row, the list and the add-stock prompt.
 */
public class mobileZxgV4 implements tdxZxgInterface, ITdxHQPushInterface
{

	private Context mContext;

	private ZxgLinearLayout mLayout;
	private LinearLayout mLayoutTop;

	private tdxTextView mTxtZqmc;
	private RelativeLayout mLeftImgLayout;
	private RelativeLayout mtheImgLayout;
	private tdxZxgV2ScrollContent mHeadScrollContent;

	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;
	private LinearLayout.LayoutParams mLP_listLayout;
	private tdxTextView mtheAddTxt = null;
	private int mZXGNullIconX;

	private tdxZdyHVScrollView mHvScrollView;
	private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
	private tdxZxgV2Adapter mtheV2Adpter;
	private View mfirstRowView;
	private View mfirstRowViewWrapper;
	private tdxZsZxgPullToRefreshListener mPullToRefreshListener;

	private int mBackColor_sel;
	private int mFirstColWidth;
	private int mColumWidth;
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;

	private int CLR_LISTHEADBKG = Color.rgb(129,178,226);
	private int CLR_LISTHEADDIVIDE = Color.rgb(129,178,226);
	private int CLR_LISTHEADTXT = Color.WHITE;
	private int mZsBkgColor = Color.rgb(245,245,245);
	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.WHITE;
	private int mZXnullTxtColor = 0;
	private int mXgrlBarHeight = 0;
	private float mAddTxtFontSize = 0;

	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

	private float mZstHeight = 81.5f;
	private float mEdge_ZxgHeadHeight = 45.0f;
	private LinearLayout.LayoutParams LP_ZsTop = null;

	private int mScrollTop = 0;
	private int mPosition = 0;
	private int mHqUpDwonFlag = 0;
	private int mShowZxgTopZs = 1;
	private int mHadZxgFz = 1;
	private int mShowXgrl = 0;
	private int mZsBottomMargin = 0;
	private int mDividerLineHeight = 0;
	private int mFgxZoneColor = Color.argb(0,0,0,0);

	private int mListHPadding = 0;
	private int mListScrollState = 0;

	public Handler mHandler = tdxAppFuncs.getInstance().GetHandler();

	private tdxHqZoneInfoUtil.tdxHqZoneInfo mZsHqZoneInfo;
	private final int mIsOemModeFlag;
	private final int mZXGEDITINHEADER;
	private List<tdxHQGGInfo> mListZxg;
	private ArrayList<mobileZsZxgZs> mListZsInfo;
	private SparseArray<ZxgInfo> mListZs;

	//扩充的功能按钮
	private tdxItemInfo mExtendItem ;
	private float mExtendItemWidth = 0;
	private LinearLayout mExtendLayout;

	public static class ViewHolder {
		tdxZdyTextView mZqdmTV;
		tdxTextView mZqmcTv;
		tdxZdyHVScrollView.ScrollContent mScrollContent;
	}
	
	private ArrayList<ImageView> mdividerImgList;

	protected void CreateZxgView()
	{
		mLayout.setOrientation(ZxgLinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);

		LP_ZsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(mZstHeight* tdxAppFuncs.getInstance().GetVRate()));
		
		mLayoutTop = new LinearLayout(mContext);
		mLayoutTop.setBackgroundColor(mZsBkgColor);

		// generateViewId exists only from API 17; below that the strip keeps no id.
		if (Build.VERSION.SDK_INT>=17) mLayoutTop.setId(View.generateViewId());
		
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_ZsZone.weight = 1;
		mdividerImgList = new ArrayList<ImageView>();

		String szStryle = mZsHqZoneInfo.getRunParamValue("Style");
		String strZsStyle = "";
		// Any style other than these two leaves the style empty; XCSTYLE maps to DZHSTYLE, which
		// draws no divider images between indexes.
		if (TextUtils.equals(szStryle,"ZSSTYLE"))
			strZsStyle = "ZSSTYLE";
		else if (TextUtils.equals(szStryle,"XCSTYLE"))
			strZsStyle = "DZHSTYLE";

		for (int i = 0; i < mZsHqZoneInfo.mStkInfoList.size(); i++){
			mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext, strZsStyle);
			mListZsInfo.add(zsInfo);
			mLayoutTop.addView(zsInfo.GetShowView(),LP_ZsZone);

			// Each non-DZHSTYLE index is followed by a divider, the last one included; the 18-unit
			// margins are scaled vertically.
			if (!TextUtils.equals("DZHSTYLE",strZsStyle)) {
				LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams((int) (2 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Img1.topMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
				LP_Img1.bottomMargin = (int) (18 * tdxAppFuncs.getInstance().GetVRate());
				ImageView img1 = new ImageView(mContext);
				img1.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
				mdividerImgList.add(img1);
				mLayoutTop.addView(img1, LP_Img1);
			}

			zsInfo.GetShowView().setTag(i);
			zsInfo.GetShowView().setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The tag is the index's position in the strip, set when the strip is built;
					// it is forwarded as the selected index alongside the code list.
					int position = (int)v.getTag();

					try
					{
						if (mTdxMobileZsZxgListener != null)
						{
							 tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
							 // Only the first three entries of mListZs are sent, whatever the
							 // number of strip items; missing entries are skipped, so the array
							 // may hold fewer than three objects while the position still counts
							 // strip slots.
							 int nZsNum=3;
							 JSONArray theJsonCodeInfo = new JSONArray();
							 for (int i=0;i < nZsNum;i++){
								 ZxgInfo theZxgInfo = mListZs.get(i);
								 if (theZxgInfo == null) continue;
								 JSONObject theJson = new JSONObject();
								 theJson.put("zqdm", theZxgInfo.szZqdm);
								 theJson.put("ZQNAME", theZxgInfo.szRealZqmc);
								 theJson.put("setcode", theZxgInfo.nSetCode);
								 theJson.put("target", 0);
								 theJson.put("BEFROM", "自选");
								 theJsonCodeInfo.put(theJson);
							 }
							 // The code array is set before the position; the receiver reads the
							 // parameters in that order.
							 theMsgCallBack.SetParam(theJsonCodeInfo);
							 theMsgCallBack.SetParam(position);
							 mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
						}
					}
					catch (JSONException e)
					{
					   e.printStackTrace();
					}
				}
			});
		}

		RelativeLayout theTopLayout = null;
		// The extension layout is built only when CreateGridView returns a view; otherwise the
		// strip is added to mLayout by itself.
		if (mExtendItem != null) {
			View theExtendView = CreateGridView(mExtendItem);
			if (theExtendView != null) {
				mExtendLayout = new LinearLayout(mContext);
				// The extension needs an id before LP_zs references it through LEFT_OF, otherwise
				// the strip would lie under the button area.
				if (Build.VERSION.SDK_INT >= 17) mExtendLayout.setId(View.generateViewId());

				theTopLayout = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams LP_zs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				RelativeLayout.LayoutParams LP_Extend = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mExtendItemWidth),RelativeLayout.LayoutParams.MATCH_PARENT);

				LP_zs.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				// The strip fills the width left of the extension, which is pinned right with a
				// width scaled from mExtendItemWidth.
				LP_zs.addRule(RelativeLayout.LEFT_OF,mExtendLayout.getId());

				LP_Extend.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

				theTopLayout.addView(mLayoutTop,LP_zs);
				theTopLayout.addView(mExtendLayout,LP_Extend);

				mExtendLayout.addView(theExtendView);
			}
		}

		// When the strip is shown and the extension exists, the wrapping RelativeLayout is added
		// instead of the strip itself, because the strip is already its child.
		if (mShowZxgTopZs != 0){
			if (theTopLayout == null)
				mLayout.addView(mLayoutTop,LP_ZsTop);
			else
				mLayout.addView(theTopLayout,LP_ZsTop);
		}else{
			// With the index strip hidden, the height is zeroed so code reading LP_ZsTop treats
			// the strip as taking no space.
			LP_ZsTop.height = 0;
		}

		if (mShowXgrl == 1){
			View theXgrlBar = CreateXgrlBar();
			LinearLayout.LayoutParams LP_theBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mXgrlBarHeight);
			mLayout.addView(theXgrlBar,LP_theBar);
		}else{
			// The bar height is reset when the bar is not shown, so any height sum that uses it
			// counts zero.
			mXgrlBarHeight = 0;
		}
		mLP_listLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(mContext);
		FrameLayout.LayoutParams lp_list = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		mHvScrollView = new tdxZdyHVScrollView(mContext);

		mHvScrollView.SetSupportScrollShade();
		mHvScrollView.SetHPadding(mListHPadding);
		mHvScrollView.SetUseImgScroll();
		mHvScrollView.SetUsePullRefresh();
		mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
		mHvScrollView.setClickColor(0,mBackColor_sel);
		LinearLayout.LayoutParams lp_firstCol = new LinearLayout.LayoutParams(mFirstColWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mHvScrollView.setFirstColumLayoutParams(lp_firstCol);
		mHvScrollView.setLisItemHeight(tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetZXGridEdge("Height")));
		mHvScrollView.setInvalidateData(new tdxZdyHVScrollView.InvalidateData() {
			@Override
			public void invalidateData(int firstPos, int lastPos,int totalItem) {
				// Children are indexed from the first visible row, so child i shows data row
				// firstPos + i; rows without a ViewHolder tag are skipped.
				for(int i = 0;i < totalItem;i++)
				{
					View itemView = mListView.getChildAt(i);
					if(itemView == null) continue;
					ViewHolder holder = (ViewHolder)itemView.getTag();
					if(holder == null) continue;
					((tdxZxgV2ScrollContent)(holder.mScrollContent)).SetScrollContentInfo(i+firstPos);
				}
			}

		});

		mTxtZqmc = new tdxTextView(mContext,1);
		mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ZxgHeadTxt));
		if (mHadZxgFz == 1)
		{
			// Outside OEM mode the group name is shown as is; in OEM mode the group "全部" is shown
			// as "我的自选" and other names go through ProcessGroupName.
			if(!tdxAppFuncs.getInstance().IsOemMode()&&mIsOemModeFlag != 1)
			{
				mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
			} else
			{
				if (tdxProcessHq.GROUP_INFO.mszName.equals("全部"))
				{
					mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
				}
				else
				{
					mTxtZqmc.setText(ProcessGroupName(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName)));
				}
			}
		}
		else
		{
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
		}

		
		mHeadScrollContent = new tdxZxgV2ScrollContent();
		LinearLayout theZqmcLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Zqmc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		int nImageWitdh = tdxAppFuncs.getInstance().GetValueByVRate(15);
		RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(nImageWitdh,nImageWitdh);
		LinearLayout.LayoutParams LP_imgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLeftImgLayout = new RelativeLayout(mContext);
		mLeftImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		ImageView LeftIamge = new ImageView(mContext);
		Drawable theLeftDrawable = tdxPicManage.getInstance().GetCacheDrawable("left_popmenu");
		LeftIamge.setImageDrawable(theLeftDrawable);

		mLeftImgLayout.addView(LeftIamge,LP_img);

		theZqmcLayout.addView(mLeftImgLayout, LP_imgLayout);
		theZqmcLayout.addView(mTxtZqmc, LP_Zqmc);

		mtheImgLayout = new RelativeLayout(mContext);
		mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
		// The rule is added after LP_img was given to the left image, so it applies to both images
		// through the shared params object.
		LP_img.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView theIamge = new ImageView(mContext);
		Drawable theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("lab_popmenu");
		// Edit mode hides the left icon and puts the edit icon and caption in place of the group
		// name; a click then posts a handler message instead of opening the group menu.
		if (mZXGEDITINHEADER==1)
		{
			LeftIamge.setVisibility(View.GONE);
			theIcoDrawable = tdxPicManage.getInstance().GetCacheDrawable("icon_edit");
			mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
			LP_Zqmc.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(2),0,0,0);
		}
		theIamge.setImageDrawable(theIcoDrawable);
		
		mtheImgLayout.addView(theIamge,LP_img);
		theZqmcLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		theZqmcLayout.addView(mtheImgLayout, LP_imgLayout);
		theZqmcLayout.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				if (mZXGEDITINHEADER==1)
				{
					Message msg = new Message();
					msg.what = 1342181502;
					msg.arg1 = 11;
					mHandler.sendMessage(msg);
				}else
				{
					ProcessGroupClick(v);
				}
			}
		});
		View showView = mHvScrollView.initView(theZqmcLayout, mHeadScrollContent);
		//添加下拉刷新
		mHvScrollView.SetPullDownListener(new tdxZdyHVScrollView.tdxPullDownListener() {
			@Override
			public void onRefresh() {
				if (mPullToRefreshListener != null){
					mPullToRefreshListener.onPullToRefresh();
				}
			}
		});

		// These ids identify the header row, its wrapper and the list inside the view returned by
		// initView; they must match the ids that view assigns.
		mfirstRowView = showView.findViewById(4114);
		mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
		mfirstRowViewWrapper = showView.findViewById(4117);
		mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);
		
		mListView = (com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView) showView.findViewById(4115);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDivider(new ColorDrawable(mFgxColor));
		mListView.setSelector(android.R.color.transparent);
		mListView.setCacheColorHint(0);
		mListView.setDividerHeight(1);
		mListView.setFadingEdgeLength(0);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3){}

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState){
				if (scrollState == 0) {
					// Position and top offset are saved only once scrolling stops (state 0), so
					// they describe a settled list that can be restored later.
					mPosition = mListView.getFirstVisiblePosition();
					// The result of this call is not used.
					mListView.getLastVisiblePosition();
					if (mListZxg != null) {
						View v = mListView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
					// Push subscriptions are renewed only when the list comes to rest, so fast
					// flings do not resubscribe on every frame.
					SubscribeZxg();
				}
				mListScrollState = scrollState;
			}
		});

		mListView.setLongClickable(true);
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 is taken by the header row, so the data index is position minus one;
				// with 5 stocks, positions 1 to 5 map to rows 0 to 4.
				if(position <= mListZxg.size())
				{
					processItemLongClick(view, position-1);
				}
				return true;
			}
		});
		
		LinearLayout.LayoutParams lp_firstRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(mEdge_ZxgHeadHeight));
		// A 0.7 unit bottom margin leaves a thin gap under the header row, showing the wrapper's
		// divider colour.
		lp_firstRow.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate((float)0.7);
		mfirstRowView.setLayoutParams(lp_firstRow);
		mHvScrollView.setOtherColumnWidth(mColumWidth);
		mtheV2Adpter = new tdxZxgV2Adapter();
		mHvScrollView.setAdapter(mtheV2Adpter);
		
		layout.addView(showView, lp_list);

		if (mZsBottomMargin > 0){
			LinearLayout theFgxLayout = new LinearLayout(mContext);
			theFgxLayout.setBackgroundColor(mFgxZoneColor);
			// The band height keeps the total at mZsBottomMargin; e.g. a margin of 10 with a
			// divider of 2 gives an 6 px band plus 2 px above and below.
			LinearLayout.LayoutParams LP_FgxLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mZsBottomMargin - 2 * mDividerLineHeight);
			LP_FgxLayout.bottomMargin = LP_FgxLayout.topMargin = mDividerLineHeight;
			mLayout.addView(theFgxLayout,LP_FgxLayout);
		}

		mLayout.addView(layout,mLP_listLayout);

		// The add-stock prompt is built only when mHqUpDwonFlag is 0; otherwise mAddZxgView and
		// mtheAddTxt stay unset.
		if (mHqUpDwonFlag == 0){
			// ZXGUiMode 1 gives a horizontal icon-and-text prompt where the whole row is
			// clickable; any other value gives a full-width image that alone takes the click, with
			// text below it.
			if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("ZXGUiMode",0) == 1) {
				mAddZxgView = new LinearLayout(mContext);
				mAddZxgView.setOrientation(LinearLayout.HORIZONTAL);
				mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				mLP_AddZxgView.gravity = Gravity.CENTER;
				mLP_AddZxgView.topMargin = (int)(125*tdxAppFuncs.getInstance().GetVRate());
				mAddZxgView.setLayoutParams(mLP_AddZxgView);
				mAddZxgView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(mZXGNullIconX,mZXGNullIconX);
				LP_AddImg.gravity = Gravity.CENTER;
				LP_AddImg.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(5),0);
				ImageView theAddImg = new ImageView(mContext);
				mAddZxgView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)	{
						if (mTdxMobileZsZxgListener != null)
							mTdxMobileZsZxgListener.onClickAddZxg();
					}
				});
				theAddImg.setLayoutParams(LP_AddImg);
				mAddZxgView.addView(theAddImg);
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(40*tdxAppFuncs.getInstance().GetVRate()));
				LP_AddTxt.gravity = Gravity.CENTER;
				mtheAddTxt = new tdxTextView(mContext,1);
				String strTs = "添加自选股";
				if (IsWDZxg()) 
				{
					strTs="添加自选股";
				}
				mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
				mtheAddTxt.setTextColor(mZXnullTxtColor);
				mtheAddTxt.setTextSize(mAddTxtFontSize);
				mtheAddTxt.setLayoutParams(LP_AddTxt);
				mtheAddTxt.setGravity(Gravity.CENTER);
				mAddZxgView.addView(mtheAddTxt);
				mLayout.addView(mAddZxgView);
			}else {
				mAddZxgView = new LinearLayout(mContext);
				mAddZxgView.setOrientation(LinearLayout.VERTICAL);
				mLP_AddZxgView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mAddZxgView.setLayoutParams(mLP_AddZxgView);
				LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * tdxAppFuncs.getInstance().GetVRate()));
				LP_AddImg.topMargin = (int) (125 * tdxAppFuncs.getInstance().GetVRate());
				ImageView theAddImg = new ImageView(mContext);
				theAddImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mTdxMobileZsZxgListener != null)
							mTdxMobileZsZxgListener.onClickAddZxg();
					}
				});
				theAddImg.setLayoutParams(LP_AddImg);
				mAddZxgView.addView(theAddImg);
				theAddImg.setImageBitmap(tdxPicManage.getInstance().GetCachePic("img_zszxg_addzxg"));
				LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * tdxAppFuncs.getInstance().GetVRate()));
				mtheAddTxt = new tdxTextView(mContext, 1);
				String strTs = "暂无数据,点击添加";
				if (IsWDZxg()) {
					strTs = "暂无自选,点击添加";
				}
				mtheAddTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(strTs));
				mtheAddTxt.setTextColor(mZXnullTxtColor);
				mtheAddTxt.setLayoutParams(LP_AddTxt);
				mAddZxgView.addView(mtheAddTxt);

				mLayout.addView(mAddZxgView);
			}
		}

	}
}
