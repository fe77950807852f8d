/*
 * Shows a list of sectors (板块), each with its change percent, change speed and leading stock,
 * under a four-column header where the 涨幅 and 涨速 columns toggle the sort order. InitView builds
 * the header and a pull-to-refresh list, then sends JAMSG_SETBLOCKTYPE through OnViewNotify with
 * block type, sort direction, column type and sort-column flag. Replies arrive in onNotify:
 * JAMSG_SETBLOCKINFO carries the JSON rows, which are parsed into mListLzbkxx for LzbkxxAdapter,
 * and JAMSG_SETPAGEINFO carries paging state, which sets the allowed pull directions.
 * setBundleData fills mBlockType, mszFlphColType and mSortColID, so it has to run before InitView
 * to shape the first request. Row taps go out through mOemListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
领涨板块
 */
public class UIHqLzbkxxView extends UIViewBase{
    /**
     * Message codes passed out through OnViewNotify or matched in onNotify; SETBLOCKINFO and
     * SETPAGEINFO are received, the others are sent.
     */
    private static final int JAMSG_SETBLOCKTYPE = 1;
    private static final int JAMSG_SETBLOCKINFO = 2;
    private static final int JAMSG_GETNEXTPAGE = 3;	//获取下一页数据
    private static final int JAMSG_GETPREPAGE = 4;		//获取前一页数据
    private static final int JAMSG_SETPAGEINFO = 5;	//设置当前页信息

    /**
     * mSortType 0 shows "↓" after the active column title and mSortType 1 shows "↑" (see
     * SetZdyTitle).
     */
    private static final String UPFLAG = "↓";
    private static final String DOWNFLAG = "↑";


    /**
     * Index 1 and 2 are the sortable columns; SetZdyTitle and the header click handlers depend on
     * this order, and on both labels being two characters long.
     */
    protected static final String[] mHeadInfo = { "名称", "涨幅", "涨速", "领涨" };	//列头
    /**
     * These colors and sizes are static, so every new instance overwrites them for all instances
     * through LoadXtColorSet and LoadXtFontAndEdgeSet; the literal values only hold until the
     * first constructor runs.
     */
    protected static int CLR_TITLEBKG = Color.rgb(129, 178, 226);
    protected static int CLR_TITLETXT = Color.WHITE;

    protected static int mListBkgColor = Color.WHITE;
    protected static int mListFgxColor = Color.rgb(230, 230, 230);
    protected static int mListTextColor = Color.rgb(98, 98, 98);
    protected static int mSubTextColor	= Color.rgb(124, 124, 124);
    protected static int mLedColor = 0;

    private static float mEdge_HeadHeight = 45.0f;	//列头高度
    private static float mEdge_ListCellHeight = 63.0f;
    private static float mFont_HeadTxt = 47.0f;	//列头文字大小

    private static float mFont_ListZqmc = 50.0f;	//标的名称 字体大小
    private static float mFont_ListZqdm = 30.0f;   //代码字体大小
    private static float mFont_ListAscii = 45.0f;   //涨幅和涨速字体大小
    private static float mFont_ListHz = 50.0f;	//领涨股名称 字体大小
    private static float mSpace = 0.0f;
    private static float mEdge_HeadLeftMargin = 0;
    private static float mEdge_HeadRightMargin = 0;
    private static float mEdge_LeftMargin = 0;
    private static float mEdge_RightMargin = 0;
    /**
     * Background color for a pressed row; mPressedDrawable is built from it.
     */
    private static int mListBkgColor_Sel = 0;
    private Drawable mNormalDrawable;
    private Drawable mPressedDrawable;

    protected LinearLayout mLayout;

    private tdxTextView mZdfTextView,mZhangsuTextView;

    protected ArrayList<tdxLzbkxxInfo> mListLzbkxx;

    private PullToRefreshListView mThePTRListView;
    protected ListView mListview;
    protected  LzbkxxAdapter mLzbkxxAdapter;


    protected int mBlockType = 0;
    protected int mSortType = 0;
    protected String mszFlphColType = "";

    /**
     * Column IDs are kept locally; the request sends "0" for COL_ZAF and "1" for COL_ZHANGSU in
     * slot 3, not these numbers.
     */
    private int mSortColID = 14;//默认涨幅排序
    private static final int COL_ZAF = 14;
    private static final int COL_ZHANGSU = 48;

    /**
     * Start position from the previous JAMSG_SETPAGEINFO; when a new page starts somewhere else,
     * the list scrolls back to its first row.
     */
    private int mLastStartPos = 0;

    /**
     * One sector row, built from a nine-element JSON array: index 0 market code, 1 code, 2 name, 3
     * previous close, 4 latest, 5 speed, then 6 to 8 for the leading stock's market, code and
     * name.
     */
    protected class tdxLzbkxxInfo{
        public int mSetcode ;//市场代码
        public String mstrCode;//代码
        public String mstrName;//名称
        public double mdClose;//前收盘价
        public double mdNow;//最新
        public double mdOther;//涨速
        public int mLzgSetcode ;//领涨股市场代码
        public String mstrLzgCode;//代码
        public String mstrLzgName;//名称
        /**
         * Every field gets a default first, because the reads below go in index order and stop at
         * the first JSONException; a row missing index 5 keeps 0 for speed and "" for the
         * leading-stock fields.
         */
        public tdxLzbkxxInfo(JSONArray theJsonInfo){
            mSetcode=0;
            mstrCode="";
            mstrName="";
            mdClose=0;
            mdNow=0;
            mdOther=0;
            mLzgSetcode=0;
            mstrLzgCode="";
            mstrLzgName="";
            try {
                mSetcode=theJsonInfo.getInt(0);
                mstrCode=theJsonInfo.getString(1);
                mstrName=theJsonInfo.getString(2);
                mdClose=theJsonInfo.getDouble(3);
                mdNow=theJsonInfo.getDouble(4);
                mdOther=theJsonInfo.getDouble(5);
                mLzgSetcode=theJsonInfo.getInt(6);
                mstrLzgCode=theJsonInfo.getString(7);
                mstrLzgName=theJsonInfo.getString(8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        //板块涨幅
        public String getBkZdf(){
            // An empty string is returned when the previous close is about zero, so no division by
            // zero can happen.
            String strBkZdf="";
            if(Math.abs(mdClose - 0.0) < 0.00001){
                return strBkZdf;
            }
            // A latest price of about zero counts as unchanged, so the result is "0.00%" rather
            // than -100%.
            double dNow = mdNow;
            if(Math.abs(mdNow-0.0) < 0.00001){
                dNow = mdClose;
            }
            // Example: close 10.0, latest 10.5 gives (0.5 / 10.0) * 100 = 5.00, formatted "5.00%".
            double dZd = (dNow - mdClose)/mdClose;
            dZd *= 100;
            strBkZdf = String.format("%.2f%%",dZd);
            return strBkZdf;
        }

        //板块涨速
        public String getBkZhangsu(){
            // The speed is printed as delivered, with no scaling; 1.234 becomes "1.23%".
            return String.format("%.2f%%",mdOther);
        }
        /**
         * 返回板块涨跌幅颜色
         */
        public int GetBkZdfColor(){
            // The difference is close minus latest, so a negative value means a rise; a gap within
            // ±0.0001 gets the "Level" color. Example: close 10, latest 10.00005 gives Level.
            if( (mdClose - mdNow) < -0.0001){//板块涨
                return tdxColorSetV2.getInstance().GetGridColor("Up");
            }else if((mdClose - mdNow) > 0.0001){//板块跌
                return tdxColorSetV2.getInstance().GetGridColor("Down");
            }else{//板块平
                return tdxColorSetV2.getInstance().GetGridColor("Level");
            }
        }
        /**
         * 返回板块涨速涨跌幅颜色
         */
        public int GetBkZhangsuColor(){
            // The speed's own sign picks the color, with the same ±0.0001 dead zone around zero.
            if( (mdOther-0.0) > 0.0001){//板块涨
                return tdxColorSetV2.getInstance().GetGridColor("Up");
            }else if((mdOther-0.0)< -0.0001){//板块跌
                return tdxColorSetV2.getInstance().GetGridColor("Down");
            }else{//板块平
                return tdxColorSetV2.getInstance().GetGridColor("Level");
            }
        }
    }

    /**
     * Loads theme colors and sizes before building the list, because the divider and background
     * below read them.
     */
    public UIHqLzbkxxView(Context context) {
        super(context);
        mNativeClass = "CUIHqLzbkxxView";
        mPhoneTobBarTxt="";
        mPhoneTopbarType = 4;
        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
        mListLzbkxx = new ArrayList<tdxLzbkxxInfo>();

        mThePTRListView = new PullToRefreshListView(context);
        mThePTRListView.setShowIndicator(false);//隐藏上拉 下拉标识
        // Pulling stays off until JAMSG_SETPAGEINFO reports where the page sits and whether more
        // data exists.
        mThePTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mThePTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The spinner is stopped after one second even when no page reply comes back; a
                // JAMSG_SETPAGEINFO reply also stops it.
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mThePTRListView.onRefreshComplete();
                    }
                }, 1000);

                OnViewNotify(JAMSG_GETPREPAGE,null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mThePTRListView.onRefreshComplete();
                    }
                }, 1000);
                OnViewNotify(JAMSG_GETNEXTPAGE,null);
                // Right after a next page is requested, only pull-down stays enabled until the
                // page reply sets the real mode.
                mThePTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        });

        mListview = mThePTRListView.getRefreshableView();
        mListview.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetGridColor("DivideColor")));
        mListview.setDividerHeight(1);
        mListview.setFadingEdgeLength(0);
        mListview.setBackgroundColor(mListBkgColor);

        mLzbkxxAdapter = new LzbkxxAdapter();
        mListview.setAdapter(mLzbkxxAdapter);



        // The item info found under "HQPM" feeds GetCachePageID and the run parameters read in
        // setBundleData.
        if(tdxFrameCfgV3.getInstance()!=null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQPM");
        }
        //开启自定义标题头部
        mbUseZdyTitle = true;
    }

    /**
     * Reads grid header and body colors from the shared color set; the normal and pressed
     * drawables become each row's background selector in getView.
     */
    protected void LoadXtColorSet(){
        CLR_TITLEBKG = tdxColorSetV2.getInstance().GetGridHeadColor("BackColor");
        CLR_TITLETXT = tdxColorSetV2.getInstance().GetGridHeadColor("TxtColor");

        mListBkgColor = tdxColorSetV2.getInstance().GetGridColor("BackColor");
        mListFgxColor = tdxColorSetV2.getInstance().GetGridColor("DivideColor");
        mListTextColor = tdxColorSetV2.getInstance().GetGridColor("NameColor");
        mSubTextColor = tdxColorSetV2.getInstance().GetGridColor("CodeColor");
        mLedColor = tdxColorSetV2.getInstance().GetGridColor("LedColor");
        mListBkgColor_Sel = tdxColorSetV2.getInstance().GetGridColor("BackColor_Sel");

        mNormalDrawable = new ColorDrawable(mListBkgColor);
        mPressedDrawable = new ColorDrawable(mListBkgColor_Sel);
    }

    /**
     * Several list fonts are scaled by 0.92. Vertical spacing is multiplied by the vertical rate
     * and horizontal margins by the horizontal rate, and the right margins copy the left ones.
     */
    protected void LoadXtFontAndEdgeSet(){
        mEdge_HeadHeight = tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Height");
        mEdge_ListCellHeight =  tdxSizeSetV2.getInstance().GetSCGridEdge("Height");
        mFont_HeadTxt = tdxSizeSetV2.getInstance().GetSCGridHeadFontInfo("Font").m_fSize;
        mFont_ListZqmc = tdxSizeSetV2.getInstance().GetSCGridFontInfo("Font").m_fSize*0.92f;
        mFont_ListZqdm = tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontCode").m_fSize;
        mFont_ListAscii = tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontUpDown").m_fSize * 0.92f;
        mFont_ListHz = tdxSizeSetV2.getInstance().GetSCGridFontInfo("FontLed").m_fSize * 0.92f;
        mSpace = tdxSizeSetV2.getInstance().GetSCGridEdge("Space") * tdxAppFuncs.getInstance().GetVRate();
        mEdge_HeadLeftMargin = tdxSizeSetV2.getInstance().GetSCGridHeadEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();
        mEdge_HeadRightMargin = mEdge_HeadLeftMargin;
        mEdge_LeftMargin = tdxSizeSetV2.getInstance().GetSCGridEdge("Edge") * tdxAppFuncs.getInstance().GetHRate();
        mEdge_RightMargin = mEdge_LeftMargin;
    }

    /**
     * Builds a vertical layout with a header row above the list and sends the first data request,
     * so the list fills only once the reply arrives in onNotify.
     */
    @Override
    public View InitView(Handler theHandler, Context context) {
        super.InitView(theHandler, context);
        mLayout = new LinearLayout(context);
        mLayout.setBackgroundColor(mListBkgColor);
        SetShowView(mLayout);

        mLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout theHeadLayout = new LinearLayout(context);
        theHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_HeadLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mEdge_HeadHeight * tdxAppFuncs.getInstance().GetVRate()));
        mLayout.addView(theHeadLayout, LP_HeadLayout);
        // The header row's background is the divider color; each cell has a bottom margin of about
        // one pixel, so that color shows as a line under the header.
        theHeadLayout.setBackgroundColor(mListFgxColor);

        LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Middle columns weigh 1.0 and the name and leading-stock columns 0.9, the same weights as
        // LP_ColCell and LP_ColCellName in getView, so header cells line up with row cells.
        LP_HeadCell.weight = 1.0f;
        LP_HeadCell.bottomMargin  = (int)(1.0f * tdxAppFuncs.getInstance().GetVRate());

        LinearLayout.LayoutParams LP_HeadCellName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_HeadCellName.weight = 0.9f;
        LP_HeadCellName.bottomMargin  = (int)(1.0f * tdxAppFuncs.getInstance().GetVRate());

        for(int i = 0; i < mHeadInfo.length; i++)
        {

            tdxTextView theTextView = new tdxTextView(context, 1);
            theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mHeadInfo[i]));
            theTextView.setTextColor(CLR_TITLETXT);
            theTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_HeadTxt));
            theTextView.setBackgroundColor(CLR_TITLEBKG);
            // Index 0 and the last index use the name layout; indexes 1 and 2 get their layout in
            // the branches below.
            if(i == 0) {
                theTextView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                theTextView.setPadding((int) mEdge_HeadLeftMargin, 0, 0, 0);
                theTextView.setLayoutParams(LP_HeadCellName);
            }else if(i == mHeadInfo.length-1){
                theTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                theTextView.setPadding(0, 0, (int) mEdge_HeadRightMargin, 0);
                theTextView.setLayoutParams(LP_HeadCellName);
            }
            if(i == 1){
                mZdfTextView = theTextView;
                theTextView.SetCommboxFlag(true);
                theTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                theTextView.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(12), 0);
                theTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the active column flips the direction, and tapping the other
                        // column switches to it in direction 0. Example: sorted by 涨幅 in type 0,
                        // tap 涨幅 gives type 1; then tap 涨速 gives column 48 in type 0.
                        if (mSortColID == COL_ZAF) {
                            if (mSortType == 0)
                                mSortType = 1;
                            else
                                mSortType = 0;

                        } else {
                            mSortColID = COL_ZAF;
                            mSortType = 0;
                        }
                        tdxParam theParam = new tdxParam();
                        theParam.setTdxParam(0,0,mBlockType+"");
                        theParam.setTdxParam(1,0,mSortType+"");
                        theParam.setTdxParam(2,3,mszFlphColType);
                        // Slot 3 selects the sort column ("0" for change percent) and slot 4 is
                        // sent as "0" here, as in every other request in this class.
                        theParam.setTdxParam(3,0,"0");
                        theParam.setTdxParam(4,0,"0");
                        OnViewNotify(JAMSG_SETBLOCKTYPE,theParam);
                        SetZdyTitle();
                    }
                });
                theTextView.setLayoutParams(LP_HeadCell);
            }else if(i == 2){
                mZhangsuTextView = theTextView;
                theTextView.SetCommboxFlag(true);
                theTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                theTextView.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(12), 0);
                theTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the change-percent header, but for the speed column,
                        // which sends "1" in slot 3.
                        if (mSortColID == COL_ZHANGSU) {
                            if (mSortType == 0)
                                mSortType = 1;
                            else
                                mSortType = 0;

                        } else {
                            mSortColID = COL_ZHANGSU;
                            mSortType = 0;
                        }
                        tdxParam theParam = new tdxParam();
                        theParam.setTdxParam(0,0,mBlockType+"");
                        theParam.setTdxParam(1,0,mSortType+"");
                        theParam.setTdxParam(2,3,mszFlphColType);
                        theParam.setTdxParam(3,0,"1");
                        theParam.setTdxParam(4,0,"0");
                        OnViewNotify(JAMSG_SETBLOCKTYPE,theParam);
                        SetZdyTitle();
                    }
                });
                theTextView.setLayoutParams(LP_HeadCell);

            }

            theHeadLayout.addView(theTextView);
        }
        // Called only after the loop, because it writes to both mZdfTextView and mZhangsuTextView,
        // which are assigned inside it.
        SetZdyTitle();
        LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mThePTRListView, LP_List);
        //窗口边距
        LP_List.setMargins((int)(0 * tdxAppFuncs.getInstance().GetHRate()),0,
                (int)(0 * tdxAppFuncs.getInstance().GetHRate()),0);

        // The first request repeats the click handlers' parameters but takes slot 3 from the
        // current mSortColID, which setBundleData may have set.
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0,0,mBlockType+"");
        theParam.setTdxParam(1,0,mSortType+"");
        theParam.setTdxParam(2,3,mszFlphColType);
        if(mSortColID == COL_ZHANGSU){
            theParam.setTdxParam(3,0,"1");
        }else{
            theParam.setTdxParam(3,0,"0");
        }
        theParam.setTdxParam(4,0,"0");
        OnViewNotify(JAMSG_SETBLOCKTYPE,theParam);
        
        return mLayout;
    }

    @Override
    public String GetCachePageID() {
        // The key has the form "<item id>_<sortType>_<blockType>"; the sort column is not part of
        // it.
        if(mTdxBaseItemInfo != null) {
            return mTdxBaseItemInfo.mstrID+"_"+mSortType+"_"+mBlockType;
        }
        return super.GetCachePageID();
    }

    @Override
    public int onNotify(int uMsg,tdxParam pParam,long nCtrlPtr) {

        // Both handled messages still fall through to the base class's onNotify at the end.
        switch (uMsg){
            case JAMSG_SETBLOCKINFO:
                // The list is cleared before parsing, so a JSON error partway keeps only the rows
                // read before it; the adapter is refreshed either way.
                mListLzbkxx.clear();
                // Parameter 1 holds the rows as JSON text: an array of nine-element arrays.
                String szJsonArray = pParam.getParamByNo(1);
                JSONArray theJsonReuslt = null;
                try{
                    theJsonReuslt = new JSONArray(szJsonArray);
                    int nNum = theJsonReuslt.length();
                    for (int i = 0;i<nNum;i++){
                        JSONArray theJsonItem = theJsonReuslt.getJSONArray(i);
                        tdxLzbkxxInfo theLzbkxx = new tdxLzbkxxInfo(theJsonItem);
                        mListLzbkxx.add(theLzbkxx);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                mLzbkxxAdapter.notifyDataSetChanged();
                break;
            case JAMSG_SETPAGEINFO:
				mThePTRListView.onRefreshComplete(); //上下拉刷新 完成
				// Parameter 0 is the page's start position and parameter 1 is greater than zero
				// when more data follows.
				int nStartPos = Integer.parseInt(pParam.getParamByNo(0));
				int nMoreFlag = Integer.parseInt(pParam.getParamByNo(1));
				// Mode table: more data at start → pull-up only; more data further in → both; no
				// more at start → none; no more further in → pull-down only.
				if(nMoreFlag > 0)//有更多数据
				{
					if(nStartPos == 0)//在头部
					{
						mThePTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}else{
						mThePTRListView.setMode(PullToRefreshBase.Mode.BOTH);
					}
				}else{//无更多数据
					if(nStartPos == 0) {
						mThePTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}else{
						mThePTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
				
				// A different start position means a new page, so the view scrolls to its first
				// row; reloading the same page keeps the scroll position.
				if(mLastStartPos != nStartPos){
					mListview.setSelection(0);
				}
                mLastStartPos = nStartPos;
            default:break;
        }
        return super.onNotify(uMsg, pParam, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        // Bundle values come first; the item's run parameters below can override the block type
        // and the column type.
        if(data != null) {
            String szBlockType = data.getString("blocktype");
            mBlockType = tdxTransfersDataTypeUtil.GetParseInt(szBlockType);
            mszFlphColType = data.getString("flphcoltype");
            // An absent or empty column type defaults to "AB".
            if(mszFlphColType==null||mszFlphColType.isEmpty()){
                mszFlphColType="AB";
            }
            mPhoneTobBarTxt = data.getString("name");
            //涨速如果无 则使用涨幅排序
            String szZhangsu = data.getString("BKZhangsu");
            // A missing, empty or "0" BKZhangsu value sorts by change percent; any other value
            // sorts by speed.
            if(szZhangsu==null||szZhangsu.isEmpty()||szZhangsu.equals("0")) {
                mSortColID = COL_ZAF;
            }else {
                mSortColID = COL_ZHANGSU;
            }
        }
        if(mTdxBaseItemInfo != null) {
            // A non-empty run parameter "blocktype" replaces the bundle's block type.
            String szBlockType = mTdxBaseItemInfo.getRunParamValue("blocktype");
            if(szBlockType!=null&&!szBlockType.isEmpty()){
                mBlockType = tdxTransfersDataTypeUtil.GetParseInt(szBlockType);
            }
            String szHostType = mTdxBaseItemInfo.getRunParamValue("HostType");
            // HostType 0 selects "AB" and any other number selects "HK"; a value that isn't a
            // number leaves the previous column type.
            if(szHostType!=null&&!szHostType.isEmpty()) {
                try {
                    int nHostTyp = Integer.parseInt(szHostType);
                    if(nHostTyp == 0){
                        mszFlphColType = "AB";
                    }else{
                        mszFlphColType = "HK";
                    }
                } catch (Exception e) {

                }
            }
        }
    }
    //添加排序箭头标识
    private void SetZdyTitle(){
        // Appends the direction arrow to the active column's title and shows it in red, and resets
        // the other column to its plain label.
        String szFlag = UPFLAG;
        if(mSortType == 0){
            szFlag = UPFLAG;
        }else{
            szFlag = DOWNFLAG;
        }

        String szTitle = "";
        if(mSortColID == COL_ZAF){
            szTitle = mHeadInfo[1] + szFlag;
        }else if(mSortColID == COL_ZHANGSU){
            szTitle = mHeadInfo[2] + szFlag;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(szTitle);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at the length of mHeadInfo[1], which is 2; both sortable labels are two
        // characters, so it covers exactly the arrow in either column.
        builder.setSpan(redSpan, mHeadInfo[1].length(), mHeadInfo[1].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(mSortColID == COL_ZAF){
            mZdfTextView.setText(builder);
            mZhangsuTextView.setText(mHeadInfo[2]);
        }else if(mSortColID == COL_ZHANGSU){
            mZhangsuTextView.setText(builder);
            mZdfTextView.setText(mHeadInfo[1]);
        }
    }

    /**
     * Adapter over mListLzbkxx; each row shows name over code, then change percent, speed and
     * leading stock.
     */
    protected class LzbkxxAdapter extends BaseAdapter{
        /**
         * View IDs let getView find the child views again inside a recycled row.
         */
        public static final int ID_BKNAME = 0x1001;// 板块名称
        public static final int ID_BKCODE = 0x1002;//板块代码
        public static final int ID_BKZDF = 0x1003;//板块涨跌幅
        public static final int ID_LZGNAME = 0x1004;//领涨股
        public static final int ID_BKZhangsu = 0x1005;//板块涨速

        @Override
        public int getCount() {
            // The row count follows mListLzbkxx, which onNotify refills before calling
            // notifyDataSetChanged.
            return mListLzbkxx.size();
        }

        @Override
        public Object getItem(int position) {
            return  null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a row only when convertView is null, otherwise looks up its children by ID; both
         * paths then refill text, colors, background and click listener, so recycled rows show
         * nothing from their previous position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout theLayout = (LinearLayout) convertView;
            tdxTextView txtBkName,txtBkCode,txtBkZdf,txtLzgName,txtBkZhangsu;
            if(convertView == null){
                theLayout = new LinearLayout(mContext);
                convertView = theLayout;
                theLayout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout theFirstLayout = new LinearLayout(mContext);
                theFirstLayout.setOrientation(LinearLayout.VERTICAL);
                
                LinearLayout.LayoutParams LP_BkName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams LP_BkCode = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // In the left block the name gets weight 0.7 and the code 1.0, with mSpace between
                // them.
                LP_BkName.weight = 0.7f;
                LP_BkCode.weight = 1.0f;
                LP_BkCode.topMargin = (int)mSpace;

                // Row cells are the configured cell height times the vertical rate.
                LinearLayout.LayoutParams LP_ColCell = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int)(mEdge_ListCellHeight * tdxAppFuncs.getInstance().GetVRate()));
                LP_ColCell.weight = 1.0f;

                LinearLayout.LayoutParams LP_ColCellName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int)(mEdge_ListCellHeight * tdxAppFuncs.getInstance().GetVRate()));
                LP_ColCellName.weight = 0.9f;

                theLayout.setTag(Integer.valueOf(position));

                txtBkName = new tdxTextView(mContext,1);
                txtBkName.setId(ID_BKNAME);
                txtBkName.setGravity(Gravity.BOTTOM|Gravity.LEFT);
                txtBkName.setTextColor(mListTextColor);
                txtBkName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ListZqmc));
                txtBkName.setPadding(0,0,0,(int)(-4*tdxAppFuncs.getInstance().GetVRate()));

                txtBkCode = new tdxTextView(mContext,1);
                txtBkCode.setId(ID_BKCODE);
                txtBkCode.setGravity(Gravity.TOP|Gravity.LEFT);
                txtBkCode.setPadding(0,(int)(-5*tdxAppFuncs.getInstance().GetVRate()),0,0);
                txtBkCode.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ListZqdm));
                txtBkCode.setTextColor(mSubTextColor);

                txtBkZdf = new tdxTextView(mContext,1);
                txtBkZdf.setId(ID_BKZDF);
                txtBkZdf.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                txtBkZdf.setPadding(0,0,(int)(5 * tdxAppFuncs.getInstance().GetHRate()),0);
                txtBkZdf.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ListAscii));
                txtBkZdf.setTextColor(mListTextColor);

                txtBkZhangsu = new tdxTextView(mContext, 1);
                txtBkZhangsu.setId(ID_BKZhangsu);
                txtBkZhangsu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                txtBkZhangsu.setPadding(0, 0, (int) (5 * tdxAppFuncs.getInstance().GetHRate()), 0);
                txtBkZhangsu.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mFont_ListAscii));
                txtBkZhangsu.setTextColor(mListTextColor);

                txtLzgName = new tdxTextView(mContext,1);
                txtLzgName.setId(ID_LZGNAME);
                txtLzgName.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                txtLzgName.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mFont_ListHz));
                // The leading-stock color is set once at creation and is never changed per row.
                txtLzgName.setTextColor(mLedColor);

                theFirstLayout.addView(txtBkName,LP_BkName);
                theFirstLayout.addView(txtBkCode,LP_BkCode);

                theLayout.addView(theFirstLayout,LP_ColCellName);
                theLayout.addView(txtBkZdf,LP_ColCell);
                theLayout.addView(txtBkZhangsu, LP_ColCell);
                theLayout.addView(txtLzgName,LP_ColCellName);
            }else{
                theLayout.setTag(Integer.valueOf(position));
                txtBkName = (tdxTextView) theLayout.findViewById(ID_BKNAME);
                txtBkCode = (tdxTextView) theLayout.findViewById(ID_BKCODE);
                txtBkZdf = (tdxTextView)theLayout.findViewById(ID_BKZDF);
                txtLzgName = (tdxTextView)theLayout.findViewById(ID_LZGNAME);
                txtBkZhangsu = (tdxTextView)theLayout.findViewById(ID_BKZhangsu);
            }
            // A fresh selector is set on every bind, built from the normal and pressed drawables.
            convertView.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable,mPressedDrawable));
            convertView.setPadding((int)(15*tdxAppFuncs.getInstance().GetHRate()),0,(int)(15*tdxAppFuncs.getInstance().GetHRate()),0);

            // position must be within mListLzbkxx; it stays valid because getCount returns the
            // list's size.
            final tdxLzbkxxInfo theLzbkxx = mListLzbkxx.get(position);
            if(theLzbkxx != null){
                String szFixName;
                // Only a prefix at index 0 is removed; "港股-科技" shows as "科技", while a name with
                // the text elsewhere is kept whole.
                if(null == theLzbkxx.mstrName)
                {
                    szFixName = "";
                }else if(theLzbkxx.mstrName.indexOf("美股-") == 0){//删除美股前缀
                    szFixName = theLzbkxx.mstrName.substring("美股-".length());
                }else if(theLzbkxx.mstrName.indexOf("港股-") == 0) {//删除港股前缀
                    szFixName = theLzbkxx.mstrName.substring("港股-".length());
                }else{
                    szFixName = theLzbkxx.mstrName;
                }
                txtBkName.setText(szFixName);
                txtBkCode.setText(theLzbkxx.mstrCode);
                txtBkZdf.setText(theLzbkxx.getBkZdf());
                txtBkZhangsu.setText(theLzbkxx.getBkZhangsu());
                // Speed and change-percent colors are worked out per row, because a recycled view
                // still carries the last row's colors.
                txtBkZhangsu.setTextColor(theLzbkxx.GetBkZhangsuColor());
                txtBkZdf.setTextColor(theLzbkxx.GetBkZdfColor());
                txtLzgName.setText(theLzbkxx.mstrLzgName);
            }
            //板块点击事件
            theLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind so it captures this row's record and
                    // position; nothing happens while mOemListener is null.
                    if(mOemListener != null){
                        // Market code 1 or below opens a "GGVIEW" message with every row as JSON
                        // plus the tapped position, so the receiver can step through the whole
                        // list; other codes send "OPENBKGG" for this sector alone.
                        if(theLzbkxx.mSetcode <= 1){
                            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
                            JSONArray theJsonCodeInfo = new JSONArray();
                            int nZxgNum = mListLzbkxx.size();
                            for(int i = 0; i< nZxgNum; i++)
                            {
                                tdxLzbkxxInfo theLzbkxxInfo = mListLzbkxx.get(i);
                                JSONObject theJson = new JSONObject();
                                try {
                                    theJson.put("zqdm",theLzbkxxInfo.mstrCode);
                                    // The raw name is sent, with any market prefix still on it,
                                    // unlike the name shown in the row.
                                    theJson.put("ZQNAME",theLzbkxxInfo.mstrName);
                                    theJson.put("setcode",theLzbkxxInfo.mSetcode);
                                    theJson.put("target",0);
                                    theJson.put("BEFROM","领涨行业");
                                    theJsonCodeInfo.put(theJson);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A JSON error stops the handler without sending any message.
                                    return;
                                }
                            }
                            theMsgCallBack.SetParam(theJsonCodeInfo);
                            theMsgCallBack.SetParam(position);
                            mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
                        }else {
                            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENBKGG");
                            theCallBackMsg.SetParam(theLzbkxx.mSetcode);
                            theCallBackMsg.SetParam(theLzbkxx.mstrCode);
                            theCallBackMsg.SetParam(theLzbkxx.mstrName);
                            // The sector path always sends "HK" followed by two 1 values, whatever
                            // the current mszFlphColType is.
                            theCallBackMsg.SetParam("HK");
                            theCallBackMsg.SetParam(1);
                            theCallBackMsg.SetParam(1);
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                    }
                }
            });

            return convertView;
        }
    }
}
