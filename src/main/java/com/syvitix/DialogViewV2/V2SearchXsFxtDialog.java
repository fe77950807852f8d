/*
 * Runs a similar K-line search screen: a chart of the current security with a two-handle seek bar
 * that picks a window of it, two buttons that start a search in one of two modes, and a scrolling
 * list of up to ten result charts. setBundleData or ProcessSearchXsFxt set the security, and
 * InitView builds the source group, the button row and the result list in that order. An area-time
 * message updates the source title and, the first time, starts a search on its own.
 * ProcessClickBtn checks the window size, asks the source chart for the window data and rebuilds
 * the result controls. SetShapeData then fills the list, refreshing the first five charts at once
 * and the rest 500 ms later, and a tap on a result chart opens that security's quote view.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.View.mobileFxt;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControl.tdxSeekBar;
import com.syvitix.javaControlV3.V3DrawBar;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

// 相似K线界面
public class V2SearchXsFxtDialog extends UIViewBase {
    // 集合垂直view控件
    private LinearLayout 	mShowLayout;

    // 当前证券信息
    private String mszCurCode = "";
    private String mszCurName = "";
    private int mCurSetCode = 0;
    /**
     * Helper created in InitView with control type 2; onNotify hands it every area-data message
     * along with its parameter.
     */
    private V2SearchXsFxtInfo mV2XsFxtInfo;

    // 运行变量
    private mobileFxt mSrcHqFxt;
    private V3DrawBar mSrcFxtTitle;
    /**
     * Read once in InitXsFxt from the "BackColor" key and used as the background of every title
     * bar and of the source group.
     */
    private int mXsFxtBackColor;

    private Button mXsggBtn;
    private Button mXtxgBtn;

    // 相似个股表格集合
    private int mCurBtnID;		//当前选择的按钮
    /**
     * Set in ProcessClickBtn and cleared 2000 ms later; both button listeners and ProcessClickBtn
     * ignore clicks while it is set.
     */
    private boolean mbBtnLock = false;
    private tdxScollView mScrollayout;
    private int mFxtTitleHeight;//K线标题高度
    private int mBtnHeight;//按钮高度
    private int mBarHeight;//进度条高度
    private int mFxtHeight;//K线高度

    private LinearLayout mShapeListLayout;//相似个股表格集合
    private ArrayList<V3DrawBar> mShapeFxtTitleList; 	//相似个股标题集合
    private ArrayList<mobileFxt> mShapeFxtList;     	//相似个股走势集合

    private JSONArray mJsShapeInfoArr; // 相似走势信息缓存
    /**
     * One flag per list slot: 0 means the scroll listener may still invalidate that chart, 1 means
     * it has done so since the last reset.
     */
    private int[] mRefreshFxtFlagList; // 走势刷新标记

    /**
     * Number of result slots; CreateCtrlList always builds exactly this many, and RefreshFxt and
     * the period update in ProcessXsFxtAreaTime act only when the lists hold this many entries.
     */
    private static final int LIST_LEN = 10;
    /**
     * Results with an index below this are refreshed directly in SetShapeData; ReqMoreData
     * refreshes the remaining ones after a delay.
     */
    private static final int FIRST_REQNUM = 5;
    /**
     * Taken from the touched view's id, which SetShapeData sets to the result's list index; -1
     * means no result has been touched.
     */
    private int mSingleTapIndex = -1; //当前点击K线的索引
    /**
     * Filled from NUM in the area-time message; ProcessClickBtn starts a search only for values
     * from 10 to 200 inclusive.
     */
    private int mSimKNums = 0; // 相似K线根数
    /**
     * Cleared by FirstReq, and nothing in this class sets it back to true, so the automatic search
     * runs at most once per instance.
     */
    private boolean mbFirstShapeReq = true; // 标记相似个股初次请求的变量

    /**
     * Sets the top bar text and custom title flag, then computes sizes and default state before
     * any view is built.
     */
    public V2SearchXsFxtDialog(Context context) {
        super(context);
        mPhoneTobBarTxt = "相似K线";
        mbUseZdyTitle = true;

        // The config lookup is skipped when no config instance exists, leaving mTdxBaseItemInfo
        // unchanged.
        if (tdxFrameCfgV3.getInstance() != null)
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMORE_XSFXT"); // 相似走势功能

        // 初始化走势
        InitXsFxt();
    }

    // 初始化走势
    public void InitXsFxt() {
        // Sizes must be computed before CreateSrcFxtView and CreateSearchBtn read them in
        // InitView.
        CalcData();
        InitRefreshFxtFlag();

        // Button 0 is the similar-stock mode, which matches CreateSearchBtn drawing that button as
        // selected at start.
        mCurBtnID = 0;
        mXsFxtBackColor = tdxColorSetV2.getInstance().GetXSKXColor1("BackColor");
    }

    // 初始化证券基本信息
    private void InitZqInfo(String szZqInfo) {
        // A null string is ignored; if the JSON does not parse, all three fields keep their
        // previous values, and missing keys give an empty string or 0.
        if (szZqInfo == null)
            return;

        // 初始化当前证券信息
        JSONObject jsInfo;
        try {
            jsInfo = new JSONObject(szZqInfo);
            mszCurCode = jsInfo.optString("zqdm", "");
            mszCurName = jsInfo.optString("zqname", "");
            mCurSetCode = jsInfo.optInt("domain", 0);
        } catch (Exception e) {
        }
    }

    // 初始化相似个股走势刷新标记
    private void InitRefreshFxtFlag() {
        // A fresh array is allocated on each call, so every slot returns to 0 and each chart can
        // be invalidated once more by scrolling.
        mRefreshFxtFlagList = new int[LIST_LEN];
        for (int i = 0; i < mRefreshFxtFlagList.length; i++)
            mRefreshFxtFlagList[i] = 0;
    }

    // 主页布局数据计算
    private void CalcData(){

        // Top bar height from the size set, scaled by the vertical rate.
        int nTopHeight = (int) (tdxSizeSetV2.getInstance().GetTopBarEdge("Height")
                * tdxAppFuncs.getInstance().GetVRate());

        mFxtTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(30);// K线标题高度
        mBtnHeight = tdxAppFuncs.getInstance().GetValueByVRate(32);// 按钮高度
        mBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(28);// 进度条高度
        // The height left after the top bar, button row, seek bar and 8 scaled units is split into
        // thirds, and one title height is taken off so a title plus chart fills a third; if those
        // come to 1920, 144, 96, 84 and 24, then (1920-144-96-84-24)/3 = 524, and with a 90 title
        // the chart gets 434.
        mFxtHeight = (tdxAppFuncs.getInstance().GetHeight()
                - nTopHeight - mBtnHeight - mBarHeight
                - tdxAppFuncs.getInstance().GetValueByVRate(8))
                / 3 - mFxtTitleHeight; // K线高度
    }

    // 清理个股展示的数据缓存
    private void CleanShapeData(){
        // Dropping the cached results makes OpenHqGg and ReqFxtData do nothing until SetShapeData
        // stores a new array.
        mJsShapeInfoArr = null;

        if(mShapeFxtTitleList != null)
            mShapeFxtTitleList.clear();
        if(mShapeFxtList != null)
            mShapeFxtList.clear();

        if(mShapeListLayout != null)
            mShapeListLayout.removeAllViews();

        // Returns the list to the top so the next results are shown from the first row.
        if(mScrollayout != null)
            mScrollayout.scrollTo(0, 0);
    }

    // 删除个股相关控件并重建
    private void CreateCtrlList() {
        // 重建个股相关控件
        CleanShapeData();

        // This color goes to the third text, where SetShapeData writes the match percentage.
        int nXsdColor = tdxColorSetV2.getInstance().GetXSKXColor1("TxtColor");

        // Builds LIST_LEN new title and chart pairs but does not add them to the layout;
        // SetShapeData adds only as many as there are results. The lists are created in
        // CreateCtrlLayout, so InitView must have run first.
        for (int i = 0; i < LIST_LEN; i++) {
            // 创建个股标题文字信息
            V3DrawBar title = new V3DrawBar(mContext);
            title.SetBackColor(mXsFxtBackColor);
            title.SetTxt1("", "");
            title.SetTxt2("相似度:");
            title.SetTxt3("");
            title.SetTxt4("");
            title.SetTxtColor3(nXsdColor);

            // 创建个股走势
            mobileFxt fxt = new mobileFxt(mContext);
            // Each result chart is initialised like the source chart, with this dialog as its
            // owner.
            fxt.InitControl(1, nNativeViewPtr, mHandler, mContext,
                    V2SearchXsFxtDialog.this);
            fxt.SetToNoTapUI();
            fxt.SetXsFxtStyle();
            // Slots start with no security; SetShapeData gives each one its code and market.
            fxt.SetHqCtrlStkInfoEx("", "", 0);

            // 相关控件加入列表
            mShapeFxtTitleList.add(title);
            mShapeFxtList.add(fxt);
        }
    }

    // 创建相似个股综合控件组
    private View CreateCtrlLayout() {
        // 创建相似个股表集合信息
        mShapeFxtTitleList = new ArrayList<V3DrawBar>(0);
        mShapeFxtList = new ArrayList<mobileFxt>(0);

        mShapeListLayout = new LinearLayout(mContext);
        mShapeListLayout.setOrientation(LinearLayout.VERTICAL);
        mShapeListLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));

        mScrollayout = new tdxScollView(mContext);
        mScrollayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));
        mScrollayout.addView(mShapeListLayout);
        mScrollayout.setOnScrollListener(new tdxScollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Each row is a title plus a chart. With title 90 and chart 434 the row is 524; at
                // scrollY 1400 the index is 1400/524+2 = 4 and the offset 352 exceeds 90+217 =
                // 307, so slot 4 is invalidated. Slots 0 and 1 are invalidated while the scroll
                // stays above title plus half a chart.
                int nHeiht = mFxtTitleHeight + mFxtHeight;
                int nIndex = scrollY / nHeiht + 2;
                int nOffset = scrollY % nHeiht;
                if(mFxtTitleHeight + mFxtHeight / 2 < nOffset)
                    RefreshFxt(nIndex);
                if(scrollY < mFxtTitleHeight + mFxtHeight / 2) {
                    RefreshFxt(0);
                    RefreshFxt(1);
                }
            }
        });

        return (mScrollayout);
    }

    // 走势刷新
    private void RefreshFxt(int nIndex) {
        // Out-of-range indexes are ignored, and so is every call until the lists hold exactly
        // LIST_LEN charts.
        if(nIndex < 0 || LIST_LEN <= nIndex || mShapeFxtList == null || mShapeFxtList.size() != LIST_LEN)
            return;

        mobileFxt fxt = mShapeFxtList.get(nIndex);
        // A set flag means the chart was already invalidated since the last reset, which happens
        // on redisplay, on new results or on touch down.
        if(fxt == null || mRefreshFxtFlagList[nIndex] != 0)
            return;

        mRefreshFxtFlagList[nIndex] = 1;
        // Only a redraw is requested here; loading data is done through CtrlRefresh elsewhere.
        fxt.invalidate();
    }

    // 处理源证券切换
    private void ProcessSearchXsFxt(String szCode, int nSetcode, String szName) {
        if (szCode == null) return;

        // 清理相似个股相关数据
        CleanShapeData();

        // 初始化控制信息
        mszCurCode = szCode;
        mszCurName = szName;
        mCurSetCode = nSetcode;

        // 刷新标题信息
        if (mSrcFxtTitle != null) {
            mSrcFxtTitle.SetTxt1(mszCurName, mszCurCode);
            mSrcFxtTitle.SetZqInfo(mCurSetCode, mszCurCode);
        }

        // 刷新走势信息
        if (mSrcHqFxt != null) {
            mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode, mszCurName, mCurSetCode);
            mSrcHqFxt.CtrlRefresh();
        }
    }

    // 创建源走势控件组
    private View CreateSrcFxtView(){
        // The seek bar height also serves as the side inset of the title and as the thumb size.
        int nBarHeight = mBarHeight;// 进度条高度
        int nULC1 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor");
        int nULC2 = tdxColorSetV2.getInstance().GetXSKXColor1("UnderlineColor2");

        LinearLayout layoutSrc = new LinearLayout(mContext);
        layoutSrc.setOrientation(LinearLayout.VERTICAL);
        layoutSrc.setBackgroundColor(mXsFxtBackColor);
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mFxtTitleHeight);
        LinearLayout.LayoutParams LP_fxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mFxtHeight);
        LinearLayout.LayoutParams LP_fxtBar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nBarHeight);
        LP_fxtBar.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, tdxAppFuncs
                .getInstance().GetValueByVRate(0), 0);
        // The title is inset by the bar height on both sides; the chart below is inset 5 scaled
        // units less, so it is slightly wider than its title.
        LP_title.setMargins(nBarHeight, 0, nBarHeight, 0);
        LP_fxt.setMargins(nBarHeight - tdxAppFuncs.getInstance().GetValueByVRate(5), 0,
                nBarHeight - tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

        // 创建源走势
        mSrcFxtTitle = new V3DrawBar(mContext);
        mSrcFxtTitle.SetBackColor(mXsFxtBackColor);
        mSrcFxtTitle.SetTxt1(mszCurName, mszCurCode);
        mSrcFxtTitle.SetTxt2("K线数:");
        mSrcFxtTitle.SetTxt3("");
        mSrcFxtTitle.SetTxt4("");
        mSrcFxtTitle.SetZqInfo(mCurSetCode, mszCurCode);

        mSrcHqFxt = new mobileFxt(mContext);
        mSrcHqFxt.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
        mSrcHqFxt.SetToNoTapUI();
        mSrcHqFxt.SetXsFxtStyle();
        // The starting window runs from half to the end of the chart, the same fractions the seek
        // bar is given below; change both together.
        mSrcHqFxt.SetXsFxtArea(0.5f, 1f);
        mSrcHqFxt.SetHqCtrlStkInfoEx(mszCurCode, mszCurName, mCurSetCode);
        mSrcHqFxt.CtrlRefresh();

        // 进度条
        tdxSeekBar fxtBar=new tdxSeekBar(mContext);
        fxtBar.setThumbLeftDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "slide_to_left"));
        fxtBar.setThumbRightDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "slide_to_right"));
        fxtBar.setProgressDrawable(new ColorDrawable(nULC2));
        fxtBar.setProgressBackgroundDrawable(new ColorDrawable(nULC1));
        fxtBar.setProgressBarHeight(tdxAppFuncs.getInstance().GetValueByVRate(3.25f));
        fxtBar.setThumbSize(nBarHeight, nBarHeight);
        fxtBar.setProgressLeftRight(0.5f, 1f);
        // Each move passes both handle fractions, 0 to 1, straight to the source chart as its
        // selected window.
        fxtBar.setOnSeekBarChangeListener(new tdxSeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(View seekBar, float fPerL,
                                          float fPerR) {
                if(mSrcHqFxt != null)
                    mSrcHqFxt.SetXsFxtArea(fPerL, fPerR);
            }
        });

        // Vertical order is title, chart, then seek bar.
        layoutSrc.addView(mSrcFxtTitle, LP_title); // 源标题
        layoutSrc.addView(mSrcHqFxt, LP_fxt);  // 源策略走势
        layoutSrc.addView(fxtBar, LP_fxtBar);   // 源策略走势拖拉条

        return layoutSrc;
    }

    // 创建相似个股开始按钮
    private View CreateSearchBtn(){
        int nBtnHeight = mBtnHeight;
        int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(88);
        // The free width left by two buttons is split into three equal gaps, and each button gets
        // one as a left margin; with width 1080 and button 264, (1080-528)/3 = 184, so the right
        // gap is also 184.
        int nOffset = (tdxAppFuncs.getInstance().GetWidth() - nBtnWidth	* 2) / 3;
        int nOffTB = tdxAppFuncs.getInstance().GetValueByVRate(3);

        int nBtnTxtColor = tdxColorSetV2.getInstance().GetXSKXColor1("BtnTxtColor");
        int nBtnbackColor = tdxColorSetV2.getInstance()
                .GetXSKXColor1("BtnbackColor");
        int nBtnTxtColorSel = tdxColorSetV2.getInstance().GetXSKXColor1("BtnTxtColor_Sel");
        int nBtnbackColorSel = tdxColorSetV2.getInstance().GetXSKXColor1("BtnbackColor_Sel");

        LinearLayout layoutBtn = new LinearLayout(mContext);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));
        LinearLayout.LayoutParams LP_Btn1 = new LinearLayout.LayoutParams(nBtnWidth, nBtnHeight);
        LinearLayout.LayoutParams LP_Btn2 = new LinearLayout.LayoutParams(nBtnWidth, nBtnHeight);
        LP_Btn1.setMargins(nOffset, nOffTB, 0, nOffTB);
        LP_Btn2.setMargins(nOffset, nOffTB, 0, nOffTB);

        mXsggBtn = new Button(mContext);
        mXsggBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
                tdxAppFuncs.getInstance().GetFontSize1080(35)));
        // The similar-stock button starts in the selected colors, matching mCurBtnID = 0.
        mXsggBtn.setTextColor(nBtnTxtColorSel);
        mXsggBtn.setText("相似个股");
        mXsggBtn.setPadding(0, 0, 0, 0);
        mXsggBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel));
        mXsggBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During the lock, neither the highlight nor the mode changes. Outside it, the
                // colors switch before ProcessClickBtn checks the K-line count, so the highlight
                // moves even when that check stops the search.
                if (mbBtnLock) return;

                mXtxgBtn.setTextColor(nBtnTxtColor);
                mXsggBtn.setTextColor(nBtnTxtColorSel);
                mXtxgBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor));
                mXsggBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel));

                // Id 0 is the similar-stock mode.
                ProcessClickBtn(0);
            }
        });

        mXtxgBtn = new Button(mContext);
        mXtxgBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
                tdxAppFuncs.getInstance().GetFontSize1080(35)));
        mXtxgBtn.setTextColor(nBtnTxtColor);
        mXtxgBtn.setText("形态选股");
        mXtxgBtn.setPadding(0, 0, 0, 0);
        mXtxgBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor));
        mXtxgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbBtnLock) return;

                mXtxgBtn.setTextColor(nBtnTxtColorSel);
                mXsggBtn.setTextColor(nBtnTxtColor);
                mXtxgBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColorSel));
                mXsggBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(nBtnbackColor));

                // Id 1 is the shape selection mode.
                ProcessClickBtn(1);
            }
        });

        layoutBtn.addView(mXsggBtn, LP_Btn1);
        layoutBtn.addView(mXtxgBtn, LP_Btn2);

        return layoutBtn;
    }

    // 处理点击按钮
    private void ProcessClickBtn(int nId) {
        // 判断条件
        if (mSimKNums < 10) {
            // The window must hold 10 to 200 K-lines: 9 shows the minimum toast, 201 the maximum
            // toast, and 10 or 200 proceed.
            tdxAppFuncs.getInstance().ToastTs("最少选择10根K线.");
            return;
        } else if (200 < mSimKNums) {
            tdxAppFuncs.getInstance().ToastTs("最多选择200根K线.");
            return;
        } else if (mbBtnLock) {
            return;
        }

        // The lock is set before the request so further clicks in the next 2 s are ignored.
        mbBtnLock = true;
        // Kept so SetShapeData can choose the reserve count per result: 20 in mode 0, 0 in mode 1.
        mCurBtnID = nId;
        // The source chart is given the mode id along with the request for its selected window
        // data.
        if(mSrcHqFxt != null)
            mSrcHqFxt.GetXsFxtAreaData(nId);

        // 删除个股相关控件并重建
        CreateCtrlList();

        // 2S后解锁
        new Handler().postDelayed(new Runnable() {
            // The lock is released after 2000 ms whether or not results have arrived.
            @Override
            public void run() {
                mbBtnLock = false;
            }
        }, 2000);
    }


    // 相似个股第一次选股
    private void FirstReq(){
        // The flag is cleared before the search, so if the K-line count is out of range this
        // automatic search is not retried; the user must press a button.
        if(mbFirstShapeReq){
            mbFirstShapeReq = false;
            ProcessClickBtn(mCurBtnID);
        }
    }

    @Override
    public View InitView(Handler handler, Context context) {
        // The base class is set up before the helper and the views are created.
        super.InitView(handler, context);

        mV2XsFxtInfo = new V2SearchXsFxtInfo(mContext);
        mV2XsFxtInfo.InitControl(2, nNativeViewPtr, mHandler,
                mContext, V2SearchXsFxtDialog.this);

        mShowLayout = new LinearLayout(mContext);
        mShowLayout.setOrientation(LinearLayout.VERTICAL);
        mShowLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetXSKXColor1("BackColor"));
        SetShowView(mShowLayout);

        // Children go in order: source group, button row, then the scrolling result list, which
        // takes the rest of the height.
        mShowLayout.addView(CreateSrcFxtView()); 	// 源走势及相关
        mShowLayout.addView(CreateSearchBtn()); 	// 相似个股与形态选股按钮
        LinearLayout.LayoutParams LP_shape = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mShowLayout.addView(CreateCtrlLayout(), LP_shape); 	// 相似个股走势

        return mShowLayout;
    }

    // 设置数据
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        // A null or empty bundle leaves the current security unchanged.
        if (data == null || data.isEmpty()) return;

        // 初始化证券信息
        String szZqInfo = data.getString("ZQINFO");
        // A ZQINFO JSON string takes priority; the separate code, name and market keys are read
        // only when it is absent, and missing or empty values keep the previous ones.
        if (szZqInfo != null) {
            InitZqInfo(szZqInfo);
        }else {
            String szCode = data.getString("ZQCODE");
            String szName = data.getString("ZQNAME");
            String szSetCode = data.getString("ZQSETCODE");
            if (szCode != null && !szCode.isEmpty())
                mszCurCode = szCode;
            if (szName != null && !szName.isEmpty())
                mszCurName = szName;

            if (szSetCode != null && !szSetCode.isEmpty()){
                mCurSetCode = Integer.parseInt(szSetCode);
            }
        }
    }

    // 视图重显
    @Override
    public void tdxActivity() {
        // On redisplay all flags are reset, so scrolling invalidates each result chart again.
        super.tdxActivity();

        // 重置刷新标记
        InitRefreshFxtFlag();
    }

    // 消息监听(对消息进行注册、拆解、判断)
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Only two message ids get extra handling here; every message, those two included, still
        // goes on to the base class.
        switch (nMsgID) {
        case HandleMessage.TDXMSG_HQBASE_XSFXTAREADATA: // 请求相似走势信息
            if (mV2XsFxtInfo != null) {
                // The message parameter is passed on unchanged to the helper that requests the
                // similar-trend data.
                mV2XsFxtInfo.ReqXsFxtInfo(param);
            }
            break;
            case HandleMessage.TDXMSG_HQBASE_XSFXTAREATIME: // 源走势区域变化
                // The seek bar window changed, so titles and the K-line count are updated.
                ProcessXsFxtAreaTime(param);

                break;
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    // 拖拉条变换后K线相关信息
    private void ProcessXsFxtAreaTime(tdxParam param){
        // Parameter 1 holds a JSON object with NUM, START, END, CODE and SETCODE.
        if(param == null) return;
        String szData = param.getParamByNo(1);

        if (szData == null)
            return;
        JSONObject jsInfo = null;
        final String SZ_ZQ = "周期:";
        long nStart;
        long nEnd;
        String szCode;
        int nSetCode;
        try {
            jsInfo = new JSONObject(szData);
            // The count is stored before the security check below, so ProcessClickBtn uses it even
            // when the titles do not match.
            mSimKNums = jsInfo.optInt("NUM", 0);
            nStart = jsInfo.optLong("START", 0);
            nEnd = jsInfo.optLong("END", 0);
            szCode = jsInfo.optString("CODE", "");
            nSetCode = jsInfo.optInt("SETCODE", 0);
        } catch (Exception e) {
            // If the JSON does not parse, nothing is updated, including the count.
            return;
        }

        if(mSrcFxtTitle != null){
            // The source title shows the count and period only when the message is for its own
            // security.
            if(mSrcFxtTitle.IsCurInfo(nSetCode, szCode)) {
                mSrcFxtTitle.SetTxt3("" + mSimKNums);
                mSrcFxtTitle.SetTxt4(SZ_ZQ + GetDate(nStart) + " ~ " + GetDate(nEnd));
            }
        }

        // Result titles for the same security get the same period text, but only once the result
        // list has been built.
        if(mShapeFxtTitleList != null && mShapeFxtTitleList.size() == LIST_LEN){
            for(int i = 0; i < LIST_LEN; i++){
                V3DrawBar title = mShapeFxtTitleList.get(i);
                if(title != null){
                    if(title.IsCurInfo(nSetCode, szCode))
                        title.SetTxt4(SZ_ZQ + GetDate(nStart) + " ~ " + GetDate(nEnd));
                }
            }
        }

        // 相似个股第一次选股
        if(mbFirstShapeReq){
            // The first area message starts a search automatically with the current mode.
            FirstReq();
        }
    }

    /**
     * Splits a number laid out as year, month and day digits into "year-month-day"; 12345678 gives
     * "1234-56-78". Month and day are padded to two digits and the year is not.
     */
    private String GetDate(long lDate){
        String szN = "" + lDate / 10000;
        String szY = String.format("%02d", (lDate / 100) % 100);
        String szR = String.format("%02d", lDate % 100);

        return (szN + "-" + szY + "-" + szR);
    }

    // 相似个股数据
    public void SetShapeData(tdxParam param){
        // 初始化相应参数
        InitRefreshFxtFlag();
        // All state is reset and the list emptied before the null check, so a null parameter
        // leaves an empty list.
        mJsShapeInfoArr = null;
        mSingleTapIndex = -1;

        // Both layouts come from CreateCtrlLayout, so InitView must have run before results
        // arrive.
        mScrollayout.scrollTo(0, 0);
        mShapeListLayout.removeAllViews();
        if(param == null) return;
        String szInfo = param.getParamByNo(1);

        // An empty result shows a toast and leaves the cache null, so OpenHqGg ignores taps.
        if(szInfo == null || szInfo.length() < 1) {
            tdxAppFuncs.getInstance().ToastTs("没有找到对应的个股.");
            return;
        }

        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mFxtTitleHeight);
        LinearLayout.LayoutParams LP_fxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mFxtHeight);
        LP_title.setMargins(mBarHeight, 0, mBarHeight, 0);
        LP_fxt.setMargins(mBarHeight - tdxAppFuncs.getInstance().GetValueByVRate(5), 0,
                mBarHeight - tdxAppFuncs.getInstance().GetValueByVRate(5), 0);

        JSONObject jsObjShape;

        try {
            // A parse failure anywhere ends the loop silently; rows already added stay in the
            // list.
            mJsShapeInfoArr = new JSONArray(szInfo);

            // At most LIST_LEN results are shown, and extra entries are ignored; slot i reuses the
            // controls CreateCtrlList built.
            for(int i = 0; i < tdxStaticFuns.MIN(mJsShapeInfoArr.length(), LIST_LEN); i++){
                jsObjShape = new JSONObject(mJsShapeInfoArr.get(i).toString());
                String szMatch = jsObjShape.optString("MATCH", "");
                String szCode = jsObjShape.optString("CODE", "");
                String szName = jsObjShape.optString("NAME", "");
                int nSetCode = jsObjShape.optInt("SETCODE", 0);
                int nShapeKNum = jsObjShape.optInt("NUM", 0); // K线数
    
                // 走势标题信息
                V3DrawBar title = mShapeFxtTitleList.get(i);
                if (title != null) {
                    title.SetZqInfo(nSetCode, szCode);
                    title.SetTxt1(szName, szCode);
                    // The match value is shown as a percentage in the colored third text.
                    title.SetTxt3(szMatch + "%");
                    mShapeListLayout.addView(title, LP_title);
                }

                // 走势信息
                mobileFxt fxt = mShapeFxtList.get(i);
                if (fxt != null) {
                    // The view id carries the list index to the touch listener, and from there to
                    // OpenHqGg.
                    fxt.setId(i);

                    // Result charts show their whole range and are disabled.
                    fxt.SetXsFxtArea(0, 1);
                    fxt.SetDisableState(true);
                    fxt.SetHqCtrlStkInfoEx(szCode, "", nSetCode);
                    // Only slots 0 to 4 load at once; ReqMoreData loads the rest.
                    if(i < FIRST_REQNUM)
                        fxt.CtrlRefresh();
                    // The reserve count depends on the search mode: 20 for similar stocks and 0
                    // for shape selection, each with the result's own K-line count.
                    if(mCurBtnID == 0)
                        fxt.SetXsFxtReserveNum(20, nShapeKNum);
                    else
                        fxt.SetXsFxtReserveNum(0, nShapeKNum);

                    // 手势监听
                    tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
                    sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {
                        @Override
                        public void OnSingleTap(MotionEvent e) {
                            // 开启个股行情
                            OpenHqGg();
                        }
                    });
                    sgListenerEx.SetOnDownListener(new tdxSimpleGestureEx.OnDownListener() {
                        @Override
                        public void OnDown(MotionEvent e) {
                            // A touch down resets every flag so the following scroll can
                            // invalidate the charts again.
                            InitRefreshFxtFlag();
                        }
                    });
                    final GestureDetector gDetector = new GestureDetector(mContext, sgListenerEx);

                    fxt.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The gesture detector sees every event first; returning false leaves
                            // the event unconsumed.
                            gDetector.onTouchEvent(event);

                            mSingleTapIndex = v.getId();
                            return false;
                        }
                    });

                    mShapeListLayout.addView(fxt, LP_fxt);
                }
            }
        } catch (Exception e1) {
        }

        // The remaining slots are refreshed later, after the first five requests.
        ReqMoreData();

        // The list is laid out again after rows were added.
        mShapeListLayout.requestLayout();
    }

    private void ReqMoreData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refreshes the slots from FIRST_REQNUM up to min(results, LIST_LEN); with 8
                // results that is slots 5 to 7.
                ReqFxtData(FIRST_REQNUM);
            }
        }, 500);
    }

    private void ReqFxtData(int nStart){
        // If the cache was cleared in the meantime, for example by a new search, nothing is
        // refreshed.
        if(nStart < 0 || mJsShapeInfoArr == null || mShapeFxtList == null) return;

        for(int i = nStart; i < tdxStaticFuns.MIN(mJsShapeInfoArr.length(), LIST_LEN); i++) {
            mobileFxt fxt = mShapeFxtList.get(i);
            if(fxt != null)
                fxt.CtrlRefresh();
        }
    }

    // 开启个股行情
    private void OpenHqGg(){
        // With no results cached, taps do nothing.
        if(mJsShapeInfoArr == null || mJsShapeInfoArr.length() == 0)
            return;

        // The index must lie within the results; it is -1 right after SetShapeData, before any
        // touch.
        if(mSingleTapIndex >= 0 && mJsShapeInfoArr.length() > mSingleTapIndex){
            try {
                JSONObject jsObjShape = new JSONObject(
                        mJsShapeInfoArr.get(mSingleTapIndex).toString());
                String szCode = jsObjShape.optString("CODE", "");
                String szName = jsObjShape.optString("NAME", "");
                int nSetCode = jsObjShape.optInt("SETCODE", 0);

                // The tapped result's code, name and market open its quote view, with an empty
                // fourth argument.
                tdxProcessHq.getInstance().OpenHqGgView(szCode, szName, nSetCode, "");
            } catch (Exception e) {
            }
        }
    }
}
