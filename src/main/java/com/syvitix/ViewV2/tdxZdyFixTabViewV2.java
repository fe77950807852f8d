/*
 * Builds a row of selectable tabs above a content area from a config item whose children become
 * the tabs, and swaps in each child's view as tabs are picked. initFixTabView rebuilds the title
 * row and then selects the starting tab through UpdateSelNo, which either opens the "更多" overflow
 * grid (CreateMoreView) or calls onClickItem; onClickItem asks the tdxFixTabListener to build the
 * child view, caches it by ID and reports the change. Tabs whose item IsMore open their own
 * dropdown (CreateMoreView2). The selected index mCurNo is shared by all click and popup-dismiss
 * handlers, and mLastNo restores it when a popup closes with no choice. AdjustTopZone moves the
 * title row, plus that of any nested instance, into a floating layout while the scroll position
 * lies inside this view.
 */
package com.syvitix.ViewV2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxframework.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxZdyFixTabViewV2 implements tdxZdyListViewV2.tdxZdyViewTopFloat{
    /**
     * Index into mTabList of the highlighted tab; when mShowNum is above 0, the value mShowNum
     * means the "更多" tab.
     */
    private int mCurNo = 0;
    /**
     * Selection saved just before a popup opens, put back into mCurNo by the dismiss listener when
     * no popup item was clicked.
     */
    private int mLastNo = 0;
    /**
     * Count of leading items shown as direct tabs; 0 means every item gets a tab and no "更多" tab
     * is built.
     */
    private int mShowNum = 0;
    /**
     * Enables loading the saved tab order and adds a "设置" cell to the overflow grid;
     * initFixTabView sets it to true and never back to false.
     */
    private boolean mbCanEdit = false;
    /**
     * When false, onClickItem releases any cached child view and creates a new one instead of
     * reusing it.
     */
    private boolean mbCacheViewFlag = false;

    private int mBkgBackColor = 0;
    private int mBkgTitleSelColor = 0;
    private int mBkgTitleUnSelColor = 0;
    private int mTitleTxtSelColor = 0;
    private int mTitleTxtUnSelColor = 0;

    private int mBkgMoreBackColor = 0;
    private int mBtnDivbackColor = 0;
    private int mMoreTiteTxtColor = 0;

    /**
     * Set by ResetColorSet when the base item names an image; tab backgrounds then use drawables
     * named that image plus "_sel" or "_unsel".
     */
    private boolean mbTitleBkgUseImage = false;
    /**
     * Raised by popup item clicks before dismiss() so the dismiss listener keeps the new mCurNo
     * instead of restoring mLastNo; the listener lowers it again.
     */
    private boolean mbClickItemFlag = false;
    /**
     * True while the title row sits in the external floating layout instead of mTheTopLayout.
     */
    private boolean mbTopFloatStat = false;
    //更多弹出窗体
    private PopupWindow mPopupWindow = null;
    private Context mContext;

    /**
     * Bundle key for the floating state, passed to each child view on creation and read back by
     * SetDefaultBundle.
     */
    private static final String KEY_TOPFLOATSTAT = "topfloatstat";
    /**
     * Rows per column in the overflow grid built by CreateMoreView.
     */
    private static final int MOREROWNUM = 4;

    //Title信息控件
    private ArrayList<tdxTextView> mTabList;
    /**
     * mTabList holds the tab text views in display order, with the "更多" tab last; this map caches
     * created child views keyed by the item's mstrID.
     */
    private HashMap<String, View> mTabViewList;

    /**
     * mLayout is the root, stacking mTheTopLayout (holder of the title row mTheLayoutTitle while
     * not floating) above mContLayout (holder of the current child view).
     */
    private LinearLayout mLayout;
    private LinearLayout mTheTopLayout;
    private LinearLayout mTheLayoutTitle;
    private LinearLayout mContLayout;
	private tdxSharedReferences mSharedReference;

    /**
     * Ordered items behind the tabs: saved order first, then config children not yet present, so
     * entry i belongs to tab i for every i below the shown count.
     */
    private ArrayList<tdxItemInfo> mListItemInfo;
	private tdxFixTabListener mTheFixTabListener;
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;
    /**
     * Nested instance taken from the current child view's tag; cleared on each UpdateSelNo and
     * used to carry floating and reset calls downward.
     */
    private tdxZdyFixTabViewV2 mSubFixTabView;
    /**
     * Defaults to this instance; a parent replaces it through SetPreFixTabView, and it is the
     * value reported to onSubFixTabChanged.
     */
    private tdxZdyFixTabViewV2 mPreFixTabView;
    private tdxItemInfo mtheBaseItemInfo;
    private CurChildViewHolder mCurChildViewHolder;
    /**
     * Popup sizes for the IsMore dropdown, read from the owning item's size domain each time
     * CreateMoreView2 runs.
     */
    private float mPopWidth;
    private float mPopHeight;
    private float mDivHeight;
    private float mPopTxtSize;
	
	/**
	 * Creates the empty containers; mPreFixTabView starts as this so a top-level instance reports
	 * itself to onSubFixTabChanged.
	 */
	public tdxZdyFixTabViewV2(Context context){
		mContext = context;
		mTabList = new ArrayList<tdxTextView>();
		mTabViewList = new HashMap<>();
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mSharedReference = new tdxSharedReferences(mContext);
        mListItemInfo = new ArrayList<>();
        mPreFixTabView = this;
        mCurChildViewHolder = new CurChildViewHolder();
	}
      
    /**   
     * 公用方法，初始化数据
     *       
     * @param theItemInfo  配置信息
     * @param initFixTabItemInfo 初始的目标地址
     * @return View  
     */
	public View initFixTabView(final tdxItemInfo theItemInfo, tdxItemInfo initFixTabItemInfo){
        // Everything from an earlier build is discarded, including the child view cache, so the
        // method can be called again to rebuild from a new config.
        mLayout.removeAllViews();
        mTabViewList.clear();
        mTabList.clear();
		mListItemInfo.clear();
        mCurNo = 0;
        boolean bInitCurNo = false;
        // On a null or childless config the cleared root is returned and mtheBaseItemInfo and the
        // colours keep their earlier values.
        if ((theItemInfo == null) || (theItemInfo.mChildList == null) || (theItemInfo.mChildList.size() == 0)){
            return mLayout;
        }
        //不用从缓存取值
        String szNoCache = theItemInfo.getRunParamValue("NoCache");
        if (TextUtils.equals(szNoCache,"1")){
            mbCacheViewFlag = false;
        }
        mtheBaseItemInfo = theItemInfo;
        mShowNum = 0;
        // A ShowNum that is not a number or is larger than the child count falls back to 0; for
        // example ShowNum "4" with six children gives four tabs plus a "更多" tab at index 4, while
        // "9" gives six tabs.
        String szShowNum = mtheBaseItemInfo.getRunParamValue("ShowNum");
        if ((szShowNum != null)&&(!szShowNum.isEmpty())){
            try{
                mShowNum = Integer.parseInt(szShowNum);
                if (mShowNum > mtheBaseItemInfo.mChildList.size()){
                    mShowNum = 0;
                }
            }catch (Exception e){
                mShowNum = 0;
            }
        }
        String szCanEdit = mtheBaseItemInfo.getRunParamValue("CanEdit");
        if ((szCanEdit != null)&&(szCanEdit.equals("1"))){
            mbCanEdit = true;
        }
        // Must run after mtheBaseItemInfo is assigned above, since colours are read from its
        // colour domain.
        ResetColorSet();
        if (mbCanEdit){
            //读取保存的排列顺序
            String theJsonInfo = mSharedReference.getStringValue(mtheBaseItemInfo.mstrID);
            if ((theJsonInfo != null) && (!theJsonInfo.isEmpty())){
                try {
                    JSONArray theJsonArray = new JSONArray(theJsonInfo);
                    int nNum = theJsonArray.length();
                    for (int i = 0; i < nNum; ++i){
                        JSONObject theJson = theJsonArray.getJSONObject(i);
                        if (theJson != null){
                            String szID = theJson.optString("ID");
                            tdxItemInfo theChildItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey(szID);
                            if (theChildItem != null){
                                if (mListItemInfo.contains(theChildItem) == false){
                                    mListItemInfo.add(theChildItem);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Config children missing from the saved order are appended in config order, so new
        // entries land after the saved ones and nothing is listed twice.
        int nTotalNum = theItemInfo.mChildList.size();
        for (int i = 0; i < nTotalNum; ++i){
            tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);//已保存的列表中没有这一项，就添加上
            if(mListItemInfo.contains(theChildItem) == false){
                mListItemInfo.add(theChildItem);
            }
        }
        //添加标题
        LinearLayout.LayoutParams LP_titlecellMore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // The "更多" cell is weighted 0.95 against 1 for each ordinary tab, so it is slightly
        // narrower.
        LP_titlecellMore.weight = 0.95f;
        LinearLayout.LayoutParams LP_titlecell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        LP_titlecell.weight = 1f;
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(42.00f));
		//根据名称重设高度
        for(int i= 0;i < mListItemInfo.size();++i){
            final tdxItemInfo theChildItemInfo = mListItemInfo.get(i);
			if(theChildItemInfo.mstrTitle.length() > 5){
				LP_title.height = tdxAppFuncs.getInstance().GetValueByVRate(60.f);
			}
		}
		
        mTheLayoutTitle = new LinearLayout(mContext);
        mTheLayoutTitle.setBackgroundColor(mBkgBackColor);
        nTotalNum = mListItemInfo.size();
        int nTheShowNum = nTotalNum;
        if (mShowNum != 0){
            nTheShowNum = mShowNum;
        }
        //显示所有的子信息
		final int nPadding = tdxAppFuncs.getInstance().GetValueByVRate(0);
        for(int i = 0; i < nTheShowNum; ++i){
            final tdxItemInfo theChildItemInfo = mListItemInfo.get(i);
            // Only the first item matching the requested target sets the start index; with no
            // match among the shown tabs mCurNo stays 0.
            if((!bInitCurNo)&&(IsSameTdxItem(initFixTabItemInfo,theChildItemInfo))){
                mCurNo = i;//根据所传的子菜单信息确定初始页面index
                bInitCurNo = true;
            }
            final tdxTextView theTextView = new tdxTextView(mContext,0);
            // The tag is the item's index in mListItemInfo, which the click handler reads back as
            // the new selection.
            theTextView.setTag(i);
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setPadding(nPadding,0,nPadding,0);
            theTextView.setText(theChildItemInfo.mstrTitle);
            theTextView.SetCommboxFlag(true);
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.00f));

            // Tabs that own a dropdown get the menu icon span appended after their title.
            if ((theChildItemInfo.IsMore())){
                theTextView.append(GetSpannableString());
            }
            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tab with dropdown children only saves mLastNo and opens the dropdown;
                    // mCurNo changes later, when a dropdown entry is picked, otherwise the dismiss
                    // listener restores it.
                    int nNo = (Integer)view.getTag();
                    if((theChildItemInfo.IsMore())&&((theChildItemInfo.mChildList != null) && (theChildItemInfo.mChildList.size() > 0))){
                        mLastNo = mCurNo;
                        CreateMoreView2(view,theChildItemInfo);
                    }else{
                        int nLastNo = mCurNo;
                        mCurNo = nNo;
                        // After selecting an ordinary tab, dropdown tabs get their own titles back
                        // and the "更多" label is reset, undoing labels replaced by earlier popup
                        // picks.
                        UpdateSelNo(view,mCurNo,nLastNo,true);
						ResetTabMoreViewTitle();
                        if(mShowNum > 0){
                            // Index mShowNum in mTabList is always the "更多" tab when mShowNum is
                            // above 0, because it is added after the mShowNum ordinary tabs.
                            tdxTextView theTextView = mTabList.get(mShowNum);
							theTextView.setText("更多");
                        }
                    }
                }
            });
            mTheLayoutTitle.addView(theTextView,LP_titlecell);
            mTabList.add(theTextView);
        }

        // The "更多" tab is a RelativeLayout wrapper tagged with mShowNum, so clicking it calls
        // UpdateSelNo with nCurNo equal to mShowNum, the case that opens the overflow grid.
        if(mShowNum > 0){
            final RelativeLayout theMoreLayout = new RelativeLayout(mContext);
            theMoreLayout.setTag(nTheShowNum);
            final tdxTextView theTextView = new tdxTextView(mContext,0);
            theTextView.setPadding(nPadding,0,nPadding,0);
            theTextView.setTag(nTheShowNum);
            theTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            theTextView.setId(View.generateViewId());
            theTextView.setText("更多");
            theTextView.SetCommboxFlag(true);
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.00f));
            theMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int nNo = (Integer)view.getTag();
                    int nLastNo = mCurNo;
                    // mLastNo keeps the previous tab so closing the grid without a pick can
                    // reselect it.
                    mLastNo = mCurNo;
                    mCurNo = nNo;
                    UpdateSelNo(view, nNo, nLastNo,true);
                }
            });
            ImageView theImageView = new ImageView(mContext);
            theImageView.setId(View.generateViewId());
            theImageView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zk"));
            RelativeLayout.LayoutParams LP_MoreTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            RelativeLayout.LayoutParams LP_MoreImg= new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(20.00f),
                    RelativeLayout.LayoutParams.FILL_PARENT);
            // The label fills the space left of the arrow image, which is pinned to the right
            // edge.
            LP_MoreTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            LP_MoreImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            LP_MoreTitle.addRule(RelativeLayout.LEFT_OF,theImageView.getId());
            int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(5.00f);
            LP_MoreImg.bottomMargin = nTopMargin;
            LP_MoreImg.topMargin = nTopMargin;
            LP_MoreImg.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(5.00f);
            theMoreLayout.addView(theImageView,LP_MoreImg);
            theMoreLayout.addView(theTextView,LP_MoreTitle);

            mTheLayoutTitle.addView(theMoreLayout,LP_titlecellMore);
            // UpdateBtnState finds the wrapper through this tag and paints its background instead
            // of the text view's, so the whole cell including the arrow is highlighted.
            theTextView.setTag(R.id.tag_more,theMoreLayout);
            mTabList.add(theTextView);
        }
        mTheTopLayout = new LinearLayout(mContext);
		mTheLayoutTitle.setLayoutParams(LP_title);//根据具体的控件设置相对应的高度
        mTheTopLayout.addView(mTheLayoutTitle);
        // The same height params go to both the title row and its holder so the row keeps its
        // chosen height.
        mLayout.addView(mTheTopLayout,LP_title);
		
        //内容区域的显示
        mContLayout = new LinearLayout(mContext);
        // The content area keeps at least 300 scaled units of height even before a child view is
        // added.
        mContLayout.setMinimumHeight(tdxAppFuncs.getInstance().GetValueByVRate(300));
        LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mLayout.addView(mContLayout,LP_Cont);

        // Native items select at once; others post the first selection to the handler, so it runs
        // after this method returns and after the caller has had a chance to attach the listener
        // that onClickItem needs. A last index of -1 and bFromClick false mark a programmatic
        // selection.
        if (theItemInfo.IsNativeFunc()){
            UpdateSelNo(null,mCurNo,-1,false);
        }else{
            tdxAppFuncs.getInstance().GetHandler().post(new Runnable() {
                @Override
                public void run() {
                    UpdateSelNo(null,mCurNo,-1,false);
                }
            });
        }
		return mLayout;
	}
	/**
	 * With both items tagged "GGFXT" they match when their FXTZQ params are both present and
	 * equal, whatever their IDs; otherwise both mstrOriginalID values must be non-empty and equal.
	 * Any null item never matches.
	 */
	private boolean IsSameTdxItem(tdxItemInfo theItem0,tdxItemInfo theItem1){
		boolean bRet = false;
		if ((theItem0 == null)||(theItem1 == null)){
			return false;
		}
		String szRunTag0 = theItem0.mstrRunTag;
		String szOriginalID0 = theItem0.mstrOriginalID;
		String szFxtZq0 =  theItem0.getRunParamValue("FXTZQ");

		String szRunTag1 = theItem1.mstrRunTag;
		String szOriginalID1 = theItem1.mstrOriginalID;
		String szFxtZq1 =  theItem1.getRunParamValue("FXTZQ");
        if ((!TextUtils.isEmpty(szRunTag0))&&(szRunTag0.contentEquals("GGFXT"))
            &&(!TextUtils.isEmpty(szRunTag1))&&(szRunTag1.contentEquals("GGFXT"))){
            bRet = !((szFxtZq0 == null)||(szFxtZq1 == null)||(!szFxtZq0.contentEquals(szFxtZq1)));
        }else {
            bRet = (!((TextUtils.isEmpty(szOriginalID0))||(TextUtils.isEmpty(szOriginalID1)))&&
                     (szOriginalID0.contentEquals(szOriginalID1)));
        }
		return bRet;
	} 

    //重新设置Title页面
    private void ResetTabMoreViewTitle(){
        // Walks only as far as the shorter of the item and tab lists and rewrites just the tabs
        // whose items have a dropdown, restoring their own title and icon.
        if(mListItemInfo == null || mTabList == null){
            return;
        }
        for(int i =0;i < tdxStaticFuns.MIN(mListItemInfo.size(),mTabList.size());++i){
            tdxItemInfo theChildItemInfo = mListItemInfo.get(i);
            tdxTextView theTextView = mTabList.get(i);
            if((theChildItemInfo == null) || (theTextView == null) || (theChildItemInfo.mstrTitle == null)){
                continue;
            }
            if((TextUtils.isEmpty(theChildItemInfo.mstrTitle))){
                continue;
            }
            if(theChildItemInfo.IsMore()){
                theTextView.setText(theChildItemInfo.mstrTitle);
                theTextView.append(GetSpannableString());
            }
        }
    }
    /***
     * 获取带有图标的Span
     **/
    private SpannableString GetSpannableString(){
        // A one-character placeholder is replaced by the "lab_popmenu" drawable; bounds run from
        // minus 12 to 0 scaled units vertically so the icon sits on the baseline, e.g. with a rate
        // of 2 the bounds are (0, -24, 24, 0).
        SpannableString spanText = new SpannableString("T");
        DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE){
            @Override
            public Drawable getDrawable() {
                Drawable drawable =
                        tdxAppFuncs.getInstance().GetResDrawable("lab_popmenu");
                drawable.setBounds(0,
                        -(int)(12  * tdxAppFuncs.getInstance().GetVRate()),(int)(12  * tdxAppFuncs.getInstance().GetVRate()),
                        (int)(0 * tdxAppFuncs.getInstance().GetVRate()));
                return drawable;
            }
        };
        if(drawableSpan != null){
            spanText.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    public View GetShowView(){
		return mLayout;
	}
    public CurChildViewHolder GetCurChildViewHolder(){
        return mCurChildViewHolder;
    }
    /**
     * Restores the floating state passed in by a parent; it touches mTheTopLayout, so it only
     * works after initFixTabView has created it, and a true value leaves the title row detached
     * until AdjustTopZone or ResetToNomal places it.
     */
    public void  SetDefaultBundle(Bundle theData){
        if ((theData != null) && (theData.containsKey(KEY_TOPFLOATSTAT))){
            mbTopFloatStat = theData.getBoolean(KEY_TOPFLOATSTAT);
            if (mbTopFloatStat){
                mTheTopLayout.removeAllViews();
            }
        }
    }

    //创建之更多层
    public void CreateMoreView2(final View fromView, final tdxItemInfo theItemInfo){
        // Builds a one-column dropdown with a cell and a divider per child of the clicked dropdown
        // tab; a null view or a childless item returns without showing anything.
        LinearLayout theColLayout = new LinearLayout(mContext);
        theColLayout.setOrientation(LinearLayout.VERTICAL);
        if((fromView == null) || (theItemInfo == null) || (theItemInfo.mChildList == null) || (theItemInfo.mChildList.size() == 0)){
            return;
        }
        mPopWidth = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain,"PopWidth");
        mPopHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain,"PopHeight");
        mDivHeight = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain,"DivHeight");
        mPopTxtSize = tdxSizeSetV2.getInstance().GetTdxEdge(theItemInfo.mSizeDomain,"PopTxtSize");
        int nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight);
        int nCellWidth = tdxAppFuncs.getInstance().GetValueByVRate(mPopWidth);

        for (int i = 0; i < theItemInfo.mChildList.size(); ++i) {
            final tdxItemInfo theChildItemInfo = theItemInfo.mChildList.get(i);
            final tdxTextView theTextView = new tdxTextView(mContext, 0);
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setPadding(0, 0, 0, 0);
            theTextView.setTag(i);
            theTextView.setText(theChildItemInfo.mstrTitle);
            theTextView.SetCommboxFlag(true);
            theTextView.setBackgroundColor(mBkgMoreBackColor);
            theTextView.setTextColor(mMoreTiteTxtColor);
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mPopTxtSize));
			// Long titles shrink: with PopTxtSize 30, a six-character title gets 27 and a
			// nine-character title gets 25.
			if(theChildItemInfo.mstrTitle.length() > 8){
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mPopTxtSize - 5));
			}
			else if(theChildItemInfo.mstrTitle.length() > 4){
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mPopTxtSize - 3));
			}
            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int nNo = (Integer) view.getTag();
                    final tdxItemInfo theChildItemInfo = theItemInfo.mChildList.get(nNo);
                    // The flag is raised before dismiss() so the shared dismiss listener keeps
                    // this choice instead of restoring mLastNo.
                    mbClickItemFlag = true;
                    // The selected tab is the "more" entry that owns this popup, found by its
                    // position in the displayed list, which matches the tab index.
                    mCurNo = mListItemInfo.indexOf(theItemInfo);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    // Highlights are repainted before content is swapped, then the dropdown tab's
                    // label becomes the picked child's title followed by the icon.
                    UpdateBtnState();
                    onClickItem(theChildItemInfo, true);
                    if (fromView != null && fromView instanceof tdxTextView) {
                        ((tdxTextView) fromView).setText(theChildItemInfo.mstrTitle);
                        ((tdxTextView) fromView).append(GetSpannableString());
                    }
                }
            });
            LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nCellWidth, nCellHeight);
            LP_Cell.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(3f);
            theColLayout.addView(theTextView, LP_Cell);

            //分割线
            View DivView = new View(mContext);
            LinearLayout.LayoutParams div_Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    tdxAppFuncs.getInstance().GetValueByVRate(mDivHeight));
            DivView.setLayoutParams(div_Lp);
            DivView.setBackgroundColor(mBtnDivbackColor);
            theColLayout.addView(DivView, div_Lp);
        }
        // The popup is created once and shared with the "更多" grid, so whichever path creates it
        // first installs the dismiss listener both use.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(mBkgMoreBackColor));
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    if (mbClickItemFlag) {
                        mbClickItemFlag = false;
                    } else {
                        mCurNo = mLastNo;
                    }
                }
            });
        }
        // Height is one cell plus one divider per child, e.g. three children with 90-pixel cells
        // and 2-pixel dividers give 276 pixels.
        mPopupWindow.setHeight(((tdxAppFuncs.getInstance().GetValueByVRate(mDivHeight)) + nCellHeight) * theItemInfo.mChildList.size());
        mPopupWindow.setWidth(nCellWidth);
        mPopupWindow.setContentView(theColLayout);
        mPopupWindow.showAsDropDown(fromView, 0, 0);
    }
    /**
     * Called by a parent on the nested instance it found, so this instance reports the parent to
     * onSubFixTabChanged.
     */
    public void SetPreFixTabView(tdxZdyFixTabViewV2 theFixTabView){
        mPreFixTabView = theFixTabView;
    }
    /**
     * Selects the tab for an item chosen from outside; returns true when a shown tab or an
     * overflow entry was selected or is already current, and false when nothing matched or the
     * match was only found in the last tab's dropdown.
     */
    public boolean UpdateSel(tdxItemInfo theItemInfo,boolean bForce){
        boolean bRet = false;
        if ((mTabList == null)||(theItemInfo == null)||(mListItemInfo == null)||(mListItemInfo.size() == 0) ){
            return bRet;
        }
        int nIndex = -1;
        //找到目标地址
        for(int i = 0;i < mListItemInfo.size(); ++i){
            tdxItemInfo theChildItem = mListItemInfo.get(i);
            if(IsSameTdxItem(theItemInfo,theChildItem)){
                nIndex = i;
                break;
            }
        }
        //找到更多菜单中的子菜单
        if (nIndex == -1){
            // Not in the tab list: the item may be a child of the last tab's dropdown, handled by
            // UpdateSelMore2.
            UpdateSelMore2(theItemInfo,bForce);
            return bRet;
        }
        // An overflow item highlights the "更多" tab and shows that item's content; with mShowNum 4
        // and a match at 6, mCurNo becomes 4, item 6 is shown and tab 4 takes item 6's title. The
        // -2 keeps UpdateSelNo from opening the grid.
        if ((mShowNum > 0)&&(nIndex >= mShowNum)){
            mCurNo = mShowNum;
            UpdateSelNo(null,nIndex,-2,true);
            mTabList.get(mShowNum).setText(mListItemInfo.get(nIndex).mstrTitle);
            return true;
        }
        if ((nIndex >= 0)&&(nIndex < mTabList.size())){
            // Unless forced, reselecting the current tab is skipped to avoid rebuilding its
            // content.
            if ((bForce == false)&&(mCurNo == nIndex)){
                return true;//不用再更新
            }
            tdxTextView theView = mTabList.get(nIndex);
            // performClick routes through the tab's own click handler, so this behaves exactly
            // like a user tap, including bFromClick true.
            theView.performClick();
            bRet = true;
        }
        return bRet;
    }
    /**
     * Only the last item is checked for a dropdown; if the target is one of its children, that tab
     * is highlighted, the child's content is shown and the tab label becomes the child's title
     * with the icon.
     */
    private void UpdateSelMore2(tdxItemInfo dirItem,boolean bForce){
        if ((dirItem == null)||(mListItemInfo == null)||(mTabList == null))
            return;
        tdxItemInfo endTdxItemInfo = null;
        int nEndIndex = mListItemInfo.size() -1;
        if ((nEndIndex > -1) && (nEndIndex < mListItemInfo.size())){
            endTdxItemInfo = mListItemInfo.get(nEndIndex);
        }
        if((endTdxItemInfo == null) || (!endTdxItemInfo.IsMore()) || (endTdxItemInfo.mChildList == null)){
            return;
        }
        tdxItemInfo theClickItemInfo = null;
        for(int i = 0; i < endTdxItemInfo.mChildList.size(); ++i){
            tdxItemInfo childItemInfo = endTdxItemInfo.mChildList.get(i);
            if (IsSameTdxItem(dirItem,childItemInfo)){
                theClickItemInfo = childItemInfo;
                break;
            }
        }
        if ((theClickItemInfo != null) && (nEndIndex >= 0) && (mTabList.size() > nEndIndex)){
            mCurNo = nEndIndex;
            UpdateBtnState();
            onClickItem(theClickItemInfo, true);
            tdxTextView fromView = mTabList.get(mCurNo);
            if(fromView != null){
                fromView.setText(theClickItemInfo.mstrTitle);
                fromView.append(GetSpannableString());
            }
        }
    }
    /**
     * Highlights follow mCurNo, which callers set beforehand, while nCurNo picks the content;
     * mSubFixTabView is cleared because the new content may hold no nested instance, and
     * onClickItem sets it again if it does.
     */
    private void UpdateSelNo(View v, int nCurNo,int nLastNo,boolean bFromClick){
        if((mListItemInfo == null)||(mListItemInfo.size() < nCurNo)){
            return;
        }
        mSubFixTabView = null;
        UpdateBtnState();
        // The grid opens only when nCurNo is the "更多" index and nLastNo is not -2; -2 marks an
        // item picked from the grid, whose index can equal mShowNum (the first overflow item) and
        // must show content instead. With no view to anchor on, nothing is shown.
        if((mShowNum != 0) && ((mShowNum == nCurNo)&&(!((mShowNum == nCurNo)&&(nLastNo == -2))))) {//显示更多界面
            if (v != null) {
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mContext);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(mBkgMoreBackColor));
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        public void onDismiss() {
                            if (mbClickItemFlag) {
                                mbClickItemFlag = false;
                            } else {
                                mCurNo = mLastNo;
                                // Closing the grid with no pick restores the previous tab and
                                // reselects it as a programmatic change.
                                UpdateSelNo(null, mCurNo, nCurNo,false);
                            }
                        }
                    });
                }
                View theLayout = CreateMoreView();
                // set a pop-up content view
                mPopupWindow.setContentView(theLayout);
                mPopupWindow.showAsDropDown(v, 0, 0);
            }
        }else{
            // Any other index shows the item at that position in mListItemInfo.
            final tdxItemInfo theChildItem = mListItemInfo.get(nCurNo);
            //创建子界面
            onClickItem(theChildItem,bFromClick);
        }
    }	
	/**
	 * Repaints every tab from mCurNo: selected and unselected text colours, and either colour or
	 * image backgrounds; the "更多" tab paints its wrapper found through tag_more.
	 */
	private void UpdateBtnState(){
		final int nTabNum = mTabList.size();
		for(int i = 0;i < nTabNum; ++i){
			final tdxTextView theTextView = mTabList.get(i);
			if (i == mCurNo){
				theTextView.setTextColor(mTitleTxtSelColor);
                View theShowView = (View) theTextView.getTag(R.id.tag_more);
                if(theShowView != null){
                    if(mbTitleBkgUseImage){
                        theShowView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage + "_sel"));
                    }
                    else{
                        theShowView.setBackgroundColor(mBkgTitleSelColor);
                    }
                }else{
                    if(mbTitleBkgUseImage){
                        theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage + "_sel"));
                    }else{
                        theTextView.setBackgroundColor(mBkgTitleSelColor);
                    }
                }
			}
			else{
				theTextView.setTextColor(mTitleTxtUnSelColor);
                View theShowView = (View) theTextView.getTag(R.id.tag_more);
                if(theShowView != null){
                    if(mbTitleBkgUseImage){
                        theShowView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_unsel"));
                    }
                    else{
                        theShowView.setBackgroundColor(mBkgTitleUnSelColor);
                    }
                }else{
                    if(mbTitleBkgUseImage){
                        theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mtheBaseItemInfo.mstrImage+"_unsel"));
                    }
                    else{
                        theTextView.setBackgroundColor(mBkgTitleUnSelColor);
                    }
                }
			}
		}
	}
	/**
	 * Shows an item's view in the content area; without a listener or before initFixTabView builds
	 * mContLayout it does nothing.
	 */
	private void onClickItem(final tdxItemInfo theItemInfo, boolean bFromClick){
		if((theItemInfo == null) || (mTheFixTabListener == null) || (mContLayout == null)){
			return;
		}
		// Views are cached by mstrID; when caching is off the old view is released and rebuilt, so
		// each selection gets a fresh view.
		View theView = mTabViewList.get(theItemInfo.mstrID);//不使用缓存时会释放缓存的View
        if((!mbCacheViewFlag)&&(theView != null)){
            ReleaseCacheView(theView);
            theView = null;
        }
		if (theView == null){
            //创建子界面
            Bundle thedata = new Bundle();
            // The child learns whether the title row is floating so a nested instance can start in
            // the same state.
            thedata.putBoolean(KEY_TOPFLOATSTAT, mbTopFloatStat);
			theView = mTheFixTabListener.onCreateView(theItemInfo,thedata,bFromClick);
			mTabViewList.put(theItemInfo.mstrID, theView);
		}
		else{
            // A cached view may still be attached elsewhere, and Android allows a view only one
            // parent, so it is detached before being added here.
            if ((theView.getParent() != null)&&(theView.getParent() instanceof ViewGroup)){
                ((ViewGroup)theView.getParent()).removeView(theView);
			}
		}
		if(theView != null){
            if (mCurChildViewHolder != null){
            }
            //设置主界面的大小
			mContLayout.removeAllViews();
			// Views with no layout params fill the width and wrap their height; views that already
			// have params are added with their own.
			LinearLayout.LayoutParams LP_ContCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
            if (theView.getLayoutParams() == null){
                mContLayout.addView(theView,LP_ContCell);
            }else {
                LP_ContCell =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                mContLayout.addView(theView);
            }

            // The holder always points at the view and item now shown, for callers of
            // GetCurChildViewHolder.
            mCurChildViewHolder.curChildView = theView;
            mCurChildViewHolder.curItemInfo = theItemInfo;

            // A child view whose tag is another instance of this class is a nested tab set; it is
            // linked back to this one, and the listener is then told which instance changed.
            Object theSubFixtTabView = theView.getTag();
            if((theSubFixtTabView != null)&&(theSubFixtTabView instanceof tdxZdyFixTabViewV2)){
                mSubFixTabView = (tdxZdyFixTabViewV2)theSubFixtTabView;
                mSubFixTabView.SetPreFixTabView(this);//上一层的设置
            }
            //将自己本身和联动信息传递
            mTheFixTabListener.onSubFixTabChanged(mPreFixTabView,bFromClick);//本层的创建
		}
	}


	/**
	 * Lays overflow items into columns of MOREROWNUM cells, plus a "设置" cell when editable. Column
	 * i starts at mShowNum + (nColNum - 1 - i) * 4, so later groups come first: with mShowNum 4,
	 * ten items and editing on, nNum is 7, nColNum is 2, the left column holds items 8, 9 and "设置"
	 * and the right column holds items 4 to 7.
	 */
	private View CreateMoreView(){
		//创建视图
		LinearLayout theLayout = new LinearLayout(mContext);
		int nNum = (mListItemInfo.size() - mShowNum);
        if(mbCanEdit){
            nNum += 1;
        }
		int nColNum = (nNum + MOREROWNUM-1)/MOREROWNUM;//每列MOREROWNUM项
		int nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(45.00f);
		int nCellWidth = tdxAppFuncs.getInstance().GetValueByVRate(75.00f);
		for(int i = 0;i < nColNum; ++i){
			LinearLayout theColLayout = new LinearLayout(mContext);
			theColLayout.setOrientation(LinearLayout.VERTICAL);
			for(int j = 0;j<MOREROWNUM;++j){
				int nNo =  (mShowNum + ((nColNum - 1 - i)) * (MOREROWNUM) + j);
				if (nNo >= mListItemInfo.size()){
                    // The single index just past the last item becomes the "设置" cell; other
                    // indexes past the end leave their slots empty.
                    if (mbCanEdit && (nNo == mListItemInfo.size())){
                        RelativeLayout theSetLayout = new RelativeLayout(mContext);
                        tdxTextView theTextView = new tdxTextView(mContext,0);
                        theTextView.setText("设置");
						theTextView.setId(View.generateViewId());
                        theTextView.SetCommboxFlag(true);
                        theTextView.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(2.00f),0,0,0);
                        theTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        theTextView.setBackgroundColor(mBkgMoreBackColor);
                        theTextView.setTextColor(mMoreTiteTxtColor);
                        theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.00f));
                        theSetLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The settings cell closes the grid, then opens the "FIXTABEDIT"
                                // config item with this tab set's ID and sets itself as the base
                                // item's callback object, if that item exists.
                                if (mPopupWindow != null){
                                    mPopupWindow.dismiss();
                                }
                                if(mTdxZdyListViewClickProcess == null){
									mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                                }
                                Bundle theData = new Bundle();
                                theData.putString("FixTabEditID",mtheBaseItemInfo.mstrID);
                                mtheBaseItemInfo.mCallBackObject = tdxZdyFixTabViewV2.this;
                                tdxItemInfo theClickItem = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("FIXTABEDIT");
                                if (theClickItem != null){
                                    mTdxZdyListViewClickProcess.onClickZdyListItem(theClickItem,theData);
                                }

                            }
                        });
						ImageView theImageView = new ImageView(mContext);
						theImageView.setId(View.generateViewId());
						theImageView.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_set"));
						RelativeLayout.LayoutParams LP_MoreTitle = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(45.00f),
								RelativeLayout.LayoutParams.FILL_PARENT);
						RelativeLayout.LayoutParams LP_MoreImg= new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(18.00f),
								RelativeLayout.LayoutParams.FILL_PARENT);
						LP_MoreTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
						LP_MoreImg.addRule(RelativeLayout.RIGHT_OF,theTextView.getId());
                        int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(5.00f);
						LP_MoreImg.bottomMargin = nTopMargin;
						LP_MoreImg.topMargin = nTopMargin;
						theSetLayout.addView(theTextView,LP_MoreTitle);
						theSetLayout.addView(theImageView,LP_MoreImg);
                        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nCellWidth, nCellHeight);
                        theColLayout.addView(theSetLayout, LP_Cell);
                    }
					continue;
				}
				final tdxItemInfo theChildItemInfo = mListItemInfo.get(nNo);
				final tdxTextView theTextView = new tdxTextView(mContext,0);
				theTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				theTextView.setPadding(0,0,0,0);
				theTextView.setTag(nNo);
				theTextView.setText(theChildItemInfo.mstrTitle);
				theTextView.SetCommboxFlag(true);
				theTextView.setBackgroundColor(mBkgMoreBackColor);
				theTextView.setTextColor(mMoreTiteTxtColor);
				theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.00f));
				// Titles over eight characters drop from 30 to 25 and those over four to 27.
				if(theChildItemInfo.mstrTitle.length() > 8){
                    theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(25.00f));
				}
				else if(theChildItemInfo.mstrTitle.length() > 4){
                    theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27.00f));
				}
				theTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int nNo = (Integer)view.getTag();
						final tdxItemInfo theChildItemInfo = mListItemInfo.get(nNo);
						mbClickItemFlag = true;
						int nCurNo = mCurNo;
						// The highlight goes to the "更多" tab while nNo, passed with -2, selects
						// the content; the tab label then shows the picked item's title.
						mCurNo = mShowNum;//更多选项位于mShowNum处，所以mCurNo = mShowNum
						if (mPopupWindow != null){
							mPopupWindow.dismiss();
						}
						UpdateSelNo(view,nNo,-2,true);
						tdxTextView theTextView = mTabList.get(mShowNum);
						theTextView.setText(theChildItemInfo.mstrTitle);
					}
				});
				LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nCellWidth, nCellHeight);
				LP_Cell.leftMargin = tdxAppFuncs.getInstance().GetValueByVRate(3.00f);
				theColLayout.addView(theTextView,LP_Cell);
			}
			LinearLayout.LayoutParams LP_ColLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			theLayout.addView(theColLayout,LP_ColLayout);
		}
		// Size is four rows by the column count, e.g. two columns give 150 by 180 scaled units.
		if (mPopupWindow != null){
			mPopupWindow.setHeight(nCellHeight*MOREROWNUM);
			mPopupWindow.setWidth(nCellWidth*nColNum);
		}
		return theLayout;
	}

    //重新设定颜色
    public void ResetColorSet(){
        // Does nothing before a base item is set; colours come from the item's colour domain and
        // the overflow colours from the same domain with "More" appended.
        if (mtheBaseItemInfo != null){
            mBkgBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain,"BackColor");
            mBkgTitleSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain,"BtnbackColor_Sel");
            mBkgTitleUnSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain,"BtnbackColor");
            mTitleTxtSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain,"BtnTxtColor_Sel");
            mTitleTxtUnSelColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain,"BtnTxtColor");
            mBkgMoreBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain+"More","BackColor");
            mMoreTiteTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain+"More","BtnTxtColor_Sel");
            mBtnDivbackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mtheBaseItemInfo.mColorDomain+"More","BtnDivbackColor");

            if((mtheBaseItemInfo.mstrImage != null)&&(!mtheBaseItemInfo.mstrImage.isEmpty())){
                mbTitleBkgUseImage = true;
            }
        }
    }
	/*
     *fixtab对外接口：设置监听,供外部调用
     */
	public void SetFixTabListener(tdxFixTabListener l){
		// Must be set before any selection produces content, since onClickItem returns early
		// without it.
		mTheFixTabListener = l;
	}

	/*
     *fixtab对外接口：设置监听
     */
	public interface tdxFixTabListener{
        /**
         * Asked by ReleaseCacheView before tearing down a cached unit; returning true leaves the
         * unit alone.
         */
        boolean IsGgroupUnit(Object theUnit);
		/**
		 * Builds the view for a tab item; the Bundle carries the floating state under
		 * KEY_TOPFLOATSTAT.
		 */
		View onCreateView(final tdxItemInfo theItemInfo, Bundle theData,boolean bFromClick);
        /**
         * Called after a child view is placed, with the instance recorded as this one's parent, or
         * this one at the top level.
         */
        void onSubFixTabChanged(tdxZdyFixTabViewV2 thePreFixTabView, boolean bFromClick);
	}

	/**
	 * Takes the host's scroll offset: entering this view's span [top, bottom) moves the title row
	 * into the float layout, and leaving it, while floating or forced, clears the float layout
	 * only if it still holds this row and then puts the row back.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void AdjustTopZone(int ScollY, LinearLayout TopFloatLayout, boolean bForce) {
		//判断应该处于什么状态，浮动 视图改变
		int nTop = mLayout.getTop();
		// Bottom of this layout within its parent; with the top it bounds the range of scroll
		// offsets where the row floats.
		int nBottom = mLayout.getBottom();
		int[] theTopFloatLocation = new int[2];
		int[] theLayoutLocation = new int[2];
		TopFloatLayout.getLocationInWindow(theTopFloatLocation);
		mLayout.getLocationInWindow(theLayoutLocation);
		int nTopFloatPosY = theTopFloatLocation[1];
		int nLayoutPosY = theLayoutLocation[1];
		int nFloatTop = TopFloatLayout.getTop();
		int nFloatBottom = TopFloatLayout.getBottom();
		int nFloatHeight = nFloatBottom - nFloatTop;//浮动的高度，自适应
		int nTopFloatHeight = TopFloatLayout.getHeight();
		if ((ScollY >= nTop) &&(ScollY < nBottom) && ((!mbTopFloatStat) || (bForce))) {//出现在悬浮区域时
			TopFloatLayout.removeAllViews();
			AddToTopFloatViwe(TopFloatLayout);
		}
		if (((mbTopFloatStat)||(bForce)) && ((ScollY >= nBottom) || (ScollY < nTop))) {//离开悬浮区域时

            //限制只有mTheLayoutTitle 自己体内添加的内容才被清除
            Object theObjTag = TopFloatLayout.getTag(R.id.tdxFixTabFloat);
			// The tag check keeps one tab set from clearing a float layout another set has taken
			// over.
			if ((theObjTag != null)&&(theObjTag == mTheLayoutTitle)){
                TopFloatLayout.removeAllViews();
            }
			ResetToNomal();
		}
		// While not floating, if this view's window Y lies inside the float band, the float
		// content scrolls up so the incoming row pushes it away; with the float at 100 and 50 tall
		// and this view at 130, it scrolls by 20.
		if (!mbTopFloatStat) {
			if (TopFloatLayout.getVisibility() == View.VISIBLE) {//确保重叠时，才能改变顶部悬浮区域的滚动大小
				if ((nLayoutPosY < nTopFloatPosY + nFloatHeight) && (nLayoutPosY > nTopFloatPosY)) {
					int nDeltaPos = nTopFloatPosY + nTopFloatHeight - nLayoutPosY;
					TopFloatLayout.scrollTo(0, nDeltaPos);
				}
				else {
					if (TopFloatLayout.getScrollY() != 0) {
						TopFloatLayout.scrollTo(0, 0);
					}
				}
			}
		}
	}
	//把标题视图移动到悬浮区域中，悬浮区域的点击处理和原有的处理方法是一样的
	public void AddToTopFloatViwe(LinearLayout TopFloatLayout){
		// Detaches the row from mTheTopLayout first, since a view can have only one parent, and
		// tags the float layout with it to mark the owner; nested sets are appended with the flag
		// set so the tag is not overwritten.
		mbTopFloatStat = true;
		mTheTopLayout.removeAllViews();
        TopFloatLayout.setTag(R.id.tdxFixTabFloat,mTheLayoutTitle);
		TopFloatLayout.addView(mTheLayoutTitle);
        TopFloatLayout.scrollTo(0,0);//此处设置为TopFloat,需要滚动到最上方

        if (mSubFixTabView != null){
            mSubFixTabView.AddToTopFloatViwe(TopFloatLayout,true);
        }
	}	
	
	//自己布局区域内悬浮区域，在自己体内的移动
	public void AddToTopFloatViwe(LinearLayout TopFloatLayout,boolean bSubFixTabFlag){
		// Variant used for nested sets; the float layout's tag is set only when the flag is false.
		mbTopFloatStat = true;
		mTheTopLayout.removeAllViews();
        if (!bSubFixTabFlag){//说明不是递归调用
            TopFloatLayout.setTag(R.id.tdxFixTabFloat,mTheLayoutTitle);
        }
		TopFloatLayout.addView(mTheLayoutTitle);
        if (mSubFixTabView != null){
            mSubFixTabView.AddToTopFloatViwe(TopFloatLayout,bSubFixTabFlag);
        }
	}	
	
	/**
	 * Puts the title row back in its normal place and does the same for any nested set;
	 * AdjustTopZone clears the float layout before calling it.
	 */
	public void ResetToNomal(){
		mbTopFloatStat = false;
		mTheTopLayout.removeAllViews();
		mTheTopLayout.addView(mTheLayoutTitle);
        if (mSubFixTabView != null){
            mSubFixTabView.ResetToNomal();
        }
	}
    /***
     * 释放缓存的View
     **/
    protected void ReleaseCacheView(View theView){
        // Tears down a cached child view by the unit stored under its tdxUIUnit tag; views without
        // that tag are left untouched.
        if (theView == null){
            return;
        }
        Object theUnit = theView.getTag(R.id.tdxUIUnit);
        // Units the listener reports as group units are kept; otherwise UIViewBase units exit and
        // remove themselves and baseContrlView units release their control.
        if (theUnit != null){
            //让界面判断自己是否是GroupUnit,只有在不能判断的情况下，才能跳到下面的分支进行判断
            if ((mTheFixTabListener != null) && (mTheFixTabListener.IsGgroupUnit(theUnit))){
                return;
            }
            //析构
            if (theUnit instanceof UIViewBase) {
                ((UIViewBase) theUnit).ExitView();
                ((UIViewBase) theUnit).RemoveFromParent();
            }
            else if (theUnit instanceof baseContrlView) {
                ((baseContrlView) theUnit).ReleaseContrl();
            }else if((theUnit instanceof String)&&(TextUtils.equals((String)theUnit, "WrapViewLayout"))
                    &&(theView instanceof ViewGroup)){
                // A "WrapViewLayout" marker means the view only wraps others, so each child is
                // released in turn.
                ViewGroup theLayout = (ViewGroup) theView;
                int nNum = theLayout.getChildCount();
                for(int i = 0;i < nNum; ++i){
                    View theChildView = theLayout.getChildAt(i);
                    ReleaseCacheView(theChildView);
                }
            }
        }
    }
    /**
     * Single holder instance updated by onClickItem, so a caller keeping it from
     * GetCurChildViewHolder always sees the current child.
     */
    public class CurChildViewHolder{
        //当前显示的子视图
        public View curChildView;
        /**
         * Item whose view is currently in the content area, set together with curChildView.
         */
        public tdxItemInfo curItemInfo;
    }
}
