/*
 * Builds an indicator picker dialog: a tab strip with a close button, a scrolling content area of
 * indicator groups, and a bottom row of buttons for creating and syncing indicators. Indicator
 * lists are not loaded here: InitControl sends one request per category through OnCtrlNotify(1),
 * and the replies arrive in onNotify as id 2, where SetZbLx stores the user list and appends each
 * fixed category. Content for the selected tab is built from the common list, the user list and
 * the fixed lists, which are matched to their titles by position. Selecting, deleting or editing
 * an indicator is reported through the three listener interfaces and the notify ids 1 and 7.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.DialogViewV2.V2ZbArea.AreaTitle;
import com.syvitix.DialogViewV2.V2ZbArea.IdDes;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ViewV2.UIZbEditWebViewV2;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.javaControlV2.tdxHorizontalListViewV2;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.syvitix.DialogViewV2.V2ZbArea.RemoveSame;

public class V2SetFxtZb extends baseContrlView {

    public static final int FXTMAIN = 0; //主图指标.
    public static final int OnlyMain =1; //只有主图指标
    public static final int NormalSub =2; //普通副图指标.
    /**
     * The three listeners are optional; each call site checks for null, so a dialog without them
     * only skips the callback.
     */
    private OnXzZbClickListener mOnXzZbClickListener;
    private OnRefreshZbListener mOnRefreshZbListener;
    private OnCloseListener mOnCloseListener;
    private LinearLayout mLayout, mContenLayout, mBottomLayout;
    private RelativeLayout mTopLayout;
    private Context mContext;
    /**
     * Tab entries; each mId is the tab id passed to CreateZbView, not the tab's position.
     */
    private ArrayList<V2ZbArea.IdDes> mLabList;
    private tdxScollView mScrolLayout;
    private V2ZbListAdapter mListAdapter;
    private int mTabBackColor, mBtnTxtColor, mBtnTxtColor_Sel;
    private int mTitleHeight, mCloseWide;
    private int mBackColor,mTitleBackColor;
    /**
     * Fixed categories in request and title order; ids 0 to 14, with 15 used separately for user
     * indicators.
     */
    private ArrayList<V2ZbArea.IdDes> mZbLxList;
    /**
     * Parameter strings captured once at construction, one per record slot, and used by RefreshZb
     * to detect changed slots.
     */
    private ArrayList<String> mZbParamList;
    /**
     * Only the first delayed content build waits 100 ms before its first pass; later builds start
     * at once.
     */
    private boolean mbFirstRun = true;
    /**
     * Only FXTMAIN is tested against this value, but it is also passed as the slot index to
     * ReadViewZbAcCode.
     */
    private int mZbAssit = NormalSub;
    private String mSzViewType = "";
    private boolean mbHpMode = false;
    private boolean mbNeedBjzb = false;
    private JSONObject mJsObjAcCode = null;
    /**
     * Replaced or filled by SetZbLx; the fixed array holds one JSONArray per reply, in arrival
     * order.
     */
    private JSONArray mJsArrayUserZb, mJsArrayAllFixedZb;

    /**
     * Reads one parameter string for each slot from 0 to GetMaxZbRcNum - 1, so index i of the list
     * matches slot i in RefreshZb.
     */
    private void InitZbParamList() {
        String szFileName = V2SetZbParam.GetParamFileByViewType(mSzViewType);
        mZbParamList = new ArrayList<String>(0);
        int nRcNum = V2SetZbParam.GetMaxZbRcNum(mSzViewType);
        for (int i = 0; i < nRcNum; i++) {
            String szAcCode = V2ZbArea.ReadViewZbAcCode(mJsObjAcCode, i);
            String szParam = V2SetZbParam.ReadZbParamStr(szAcCode, szFileName);
            mZbParamList.add(szParam);
        }
    }

    /**
     *  InitInfo 初始化参数类.
     */
    public static class InitInfo {
    	/**
    	 * Defaults apply when the dialog is built with a null InitInfo; a null view type is kept
    	 * as the empty string.
    	 */
    	protected boolean bHpMode = false;
        protected String szViewType = "";
        protected int zbAssit = NormalSub;
        protected JSONObject jsObjAcCode = null;
        public InitInfo(String _szViewType,int _zbAssit,boolean _bHpMode,JSONObject _jsObjAcCode ) {
        	bHpMode = _bHpMode;
            zbAssit = _zbAssit;
            jsObjAcCode = _jsObjAcCode;
            if (_szViewType != null)
                szViewType = _szViewType;
        }
    }

    /**
     * The edit tab (id 2) is added only outside HpMode and when the GGFXYHZB setting is nonzero;
     * HpMode leaves only the select tab (id 1).
     */
    private void InitLabList() {
        mLabList = new ArrayList<IdDes>(0);
        mLabList.add(new IdDes(1, "选择指标"));
        if (!mbHpMode) {
            if (mbNeedBjzb) {
                mLabList.add(new IdDes(2, "指标编辑"));
            }
            mLabList.add(new IdDes(3, "选指入常"));
        }
    }

    /**
     * Ids here are sent as the category in GetZbLxByIndex, and the list order sets the order of
     * group titles in GetZbIdDesList.
     */
    private void InitZbLxList() {
        mZbLxList = new ArrayList<IdDes>(0);
        mZbLxList.add(new IdDes(0, "大势型"));
        mZbLxList.add(new IdDes(1, "超买超卖型"));
        mZbLxList.add(new IdDes(2, "趋势型"));
        mZbLxList.add(new IdDes(3, "能量型"));
        mZbLxList.add(new IdDes(4, "成交量型"));
        mZbLxList.add(new IdDes(5, "均线型"));
        mZbLxList.add(new IdDes(6, "图表型"));
        mZbLxList.add(new IdDes(7, "路径型"));
        mZbLxList.add(new IdDes(8, "停损型"));
        mZbLxList.add(new IdDes(9, "交易型X"));
        mZbLxList.add(new IdDes(10, "神系"));
        mZbLxList.add(new IdDes(11, "龙系"));
        mZbLxList.add(new IdDes(12, "鬼系"));
        mZbLxList.add(new IdDes(13, "其它系"));
        mZbLxList.add(new IdDes(14, "特色型"));
    }

    /**
     * Colors must be loaded before CreateTopView and CreateBottomView, which read these fields.
     */
    private void LoadXtColorSet() {
        mBackColor= tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        mTabBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TabBackColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor");
        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetZbUIColor("BtnTxtColor_Sel");
        mTitleBackColor = tdxColorSetV2.getInstance().GetZbUIColor("TitleBackColor");
    }

    public V2SetFxtZb(final Context context, InitInfo initinfo) {
        super(context);
        // Native control class name used by the base class when binding to the native side.
        mszNativeCtrlClass = "UMobileSetZbV2";
        mContext = context;
        // Tab strip and close area share this height; the close area's width reservation is 65
        // scaled units.
        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetGgBarEdge("Height"));
        mCloseWide = tdxAppFuncs.getInstance().GetValueByVRate(65);
        mLayout = new LinearLayout(mContext);
        mTopLayout = new RelativeLayout(mContext);
        mContenLayout = new LinearLayout(mContext);
        mBottomLayout = new LinearLayout(mContext);

        mScrolLayout = new tdxScollView(mContext);
        mJsArrayUserZb = new JSONArray();
        mJsArrayAllFixedZb = new JSONArray();

		// Read before InitLabList so the edit tab can depend on it.
		mbNeedBjzb = tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGFXYHZB", 0) != 0;

        if (initinfo != null) {
            mSzViewType = initinfo.szViewType;
            mZbAssit = initinfo.zbAssit;
            mbHpMode = initinfo.bHpMode;
            mJsObjAcCode = initinfo.jsObjAcCode;
        }

        // Order matters: the tab list and colors must exist before CreateTopView, which builds the
        // adapter from mLabList.
        InitZbParamList();
        InitLabList();
        InitZbLxList();
        LoadXtColorSet();
        CreateTopView();
        CreateBottomView();
    }

    /**
     * Requests the user list first and then every fixed category; SetZbLx fills the arrays as
     * replies come back, so InitView should follow this call.
     */
    @Override
    public int InitControl(int theCtrlID, long theParentViewPtr, Handler parenthandler, Context context, UIViewBase viewBase) {
        super.InitControl(theCtrlID, theParentViewPtr, parenthandler, context, viewBase);
        GetUserZbArr();
        GetAllFixedZbArr();
        return 0;
    }

    /**
     * Clicking the tab that is already selected does nothing; otherwise content is rebuilt for
     * that tab's id, e.g. position 1 maps to id 3 when the edit tab is absent.
     */
    private void ProcessClickLab(int pos) {
        if (mListAdapter.GetCurPos() != pos) {
            mListAdapter.SetCurPos(pos);
            CreateZbView(mLabList.get(pos).mId, false);
        }
    }
    
    /**
     * Builds synchronously (refresh mode) and then redraws the tab strip so its selection state is
     * shown again.
     */
    private void RefreshZbView(int nID){
    	 CreateZbView(nID, true);
         mListAdapter.notifyDataSetChanged();
    } 

    /**
     * The tab list takes the screen width minus mCloseWide, and the close area is a square of
     * mTitleHeight pinned to the right.
     */
    private View CreateTopView() {
        mTopLayout.removeAllViews();
        mTopLayout.setBackgroundColor(mTabBackColor);
        RelativeLayout.LayoutParams lp_title;
        lp_title = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - mCloseWide, mTitleHeight);
        lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mListAdapter = new V2ZbListAdapter(mContext, mLabList);
        // Position 0 (tab id 1) starts selected, matching ProcessClickLab's check.
        mListAdapter.SetCurPos(0);
        tdxHorizontalListViewV2 listview = new tdxHorizontalListViewV2(mContext, mHandler);
        listview.setAdapter(mListAdapter);
        listview.setBackgroundColor(mTabBackColor);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ProcessClickLab(arg2);
            }
        });
        mTopLayout.addView(listview, lp_title);
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(8), tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(8));
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_close"));
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        layoutClose.addView(closeBtn, lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CloseDialog();
            }
        });
        mTopLayout.addView(layoutClose, lpView);
        return mTopLayout;
    }

    /**
     * Each button is half the screen width when the ZB_SYNC item is configured, otherwise the
     * single create button fills the width.
     */
    private View CreateBottomView() {
        LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2,
                (int) (1.0 * mTitleHeight));
        lp_btn.setMargins(0, 0, 0, 0);
        if (!IsHadCloudZb()) {
            lp_btn.width = tdxAppFuncs.getInstance().GetWidth();
        }

        TextView addZbBtn = new TextView(mContext);
        addZbBtn.setGravity(Gravity.CENTER);

        if (!IsHadCloudZb()) {
            addZbBtn.setText("+ 新建指标");
        } else {
            // With sync configured, the leading space of the label is replaced by an icon through
            // GetSpannableString.
            addZbBtn.setText(GetSpannableString("  新建指标", "add_zb_new"));
        }

        addZbBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38)));
        addZbBtn.setTextColor(mBtnTxtColor_Sel);
        addZbBtn.setBackgroundColor(mTitleBackColor);
        addZbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UIZbEditWebViewV2 zbEditWebViewV2 = new UIZbEditWebViewV2(mContext);
                // Main chart uses draw mode 1, every other assist value uses 2.
                zbEditWebViewV2.SetDrawMode(mZbAssit==FXTMAIN?
                		1:2);
                zbEditWebViewV2.ShowDialog();
                zbEditWebViewV2
                        .SetOnWebCloseListener(new com.syvitix.ViewV2.UIZbEditWebViewV2.OnWebCloseListener() {

                            // After the editor closes, the user list is requested again and the
                            // whole dialog is rebuilt on tab 2.
                            @Override
                            public void OnClose() {
                                GetUserZbArr();
                                InitView(2);
                            }
                        });
            }

        });

        TextView cloudBtn = new TextView(mContext);
        cloudBtn.setGravity(Gravity.CENTER);
        cloudBtn.setText(GetSpannableString("  指标同步", "add_zb_cloud"));
        cloudBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(38)));
        cloudBtn.setTextColor(mBtnTxtColor_Sel);
        cloudBtn.setBackgroundColor(mTitleBackColor);
        cloudBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the dialog before leaving for the sync page.
                CloseDialog();
                GoToCloudZbWeb();
            }

        });
        // Buttons are re-added on each call, so the single mBottomLayout instance never holds
        // stale buttons.
        mBottomLayout.removeAllViews();
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.addView(addZbBtn, lp_btn);
        if (IsHadCloudZb()) {
            mBottomLayout.addView(cloudBtn, lp_btn);
        }
        tdxAppFuncs.getInstance().GetRootView().SetClientOperInfo("XJZB", "XJZB", "", tdxKEY.KEY_XWTJ_CMD, "", "");
        return mBottomLayout;
    }

    /**
     * Returns null if either argument is null. The icon is sized at 0.325 of the title height,
     * e.g. 120 px gives 39 px, and it covers only the first character, so callers start the text
     * with a space.
     */
    private SpannableString GetSpannableString(String des, String iconPath) {
        SpannableString spannableString = null;
        if (des != null && iconPath != null) {
            int inconSize = (int) (mTitleHeight * 0.325F);
            spannableString = new SpannableString(des);
            Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable(iconPath);
            drawable.setBounds(0, 0, inconSize, inconSize);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * True when the frame config contains a ZB_SYNC item; this decides both button layout and
     * whether the sync button exists.
     */
    private boolean IsHadCloudZb() {
        boolean ret = false;
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZB_SYNC");
        if (theItemInfo != null) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Does nothing when no ZB_SYNC item is configured.
     */
    public void GoToCloudZbWeb() {
        tdxZdyListViewClickProcess theZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
        tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().FindTdxItemInfoByKey("ZB_SYNC");
        if (theItemInfo != null) {
            theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, null);
        }
    }

    /**
     * Refresh mode builds both passes at once. Otherwise the first few groups are posted after 0
     * ms (100 ms on the first run) and the rest 100 ms after that, so the top of the list can
     * appear before the remaining groups are added.
     */
    public void PostSetContenLayout(final int nLabID, boolean bRefresh) {
        mContenLayout.removeAllViews();

        if(bRefresh){
        	SetAllZbContenLayout(nLabID);
        }else{
            int nTime = 0;
            if (mbFirstRun) {
                nTime = 100;
                mbFirstRun = false;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetZbContenLayout(nLabID, false);
                }
            }, nTime);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetZbContenLayout(nLabID, true);
                }
            }, nTime+100);
        }
    }

    /**
     * Runs both passes in order; the first pass clears the content layout and the second only
     * appends.
     */
    public void SetAllZbContenLayout(final int nLabID){
    	SetZbContenLayout(nLabID, false);
    	SetZbContenLayout(nLabID, true);
    }
    
    /**
     * Groups before nFirstPos (4, or 10 for the main chart) are drawn when bAddMore is false, the
     * remainder when true. With 17 group arrays on a sub chart, the first pass draws 0 to 3 and
     * the second 4 to 16; the MIN bound stops early if fewer arrays arrived.
     */
    public void SetZbContenLayout(int nLabID, boolean bAddMore) {
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!bAddMore)
            mContenLayout.removeAllViews();
        String szCurAcCode = V2ZbArea.ReadViewZbAcCode(mJsObjAcCode, mZbAssit);
        // Group arrays are index 0 common, index 1 user, then the fixed replies; titles come from
        // GetZbIdDesList at the same index.
        JSONArray jsAllZb = GetAllZbJs();
        ArrayList<IdDes> zbIdDesList = GetZbIdDesList();
        int nFirstPos = 4;
        if(mZbAssit == FXTMAIN)
            nFirstPos = 10;
        int nStart = 0, nEnd = nFirstPos;
        if (bAddMore) {
            nStart = nFirstPos;
            nEnd = jsAllZb.length();
        }
        for (int i = nStart; i < tdxStaticFuns.MIN(nEnd, jsAllZb.length()); i++) {
            AreaTitle aTitle = new AreaTitle(zbIdDesList.get(i).mSzDes, "");
            JSONArray jsZb;
            // The common group keeps id 999 and its raw list; every other group is passed through
            // RemoveSame together with the common list.
            if (i == 0) {
                aTitle.SetId(999);
                jsZb = jsAllZb.optJSONArray(i);
            } else
                jsZb = RemoveSame(jsAllZb.optJSONArray(i), GetCyzbByAssit());
            aTitle.SetViewType(mSzViewType);
            aTitle.SetHpMode(mbHpMode);
            aTitle.SetAcCode(szCurAcCode, mJsObjAcCode);
            V2ZbArea zbArea = new V2ZbArea(mContext, nLabID, mZbAssit, aTitle, jsZb);
            zbArea.SetOnXzZbAreaListener(new V2ZbArea.OnXzZbAreaListener() {
                @Override
                public void OnXzZbClick(String szAcCode) {
                    // Choosing an indicator reports view type, assist value and code, then closes
                    // the dialog whether or not a listener is set.
                    if (mOnXzZbClickListener != null)
                        mOnXzZbClickListener.OnXzZbClick(mSzViewType, mZbAssit, szAcCode);
                    CloseDialog();
                }
            });
            zbArea.SetOnCyZbAreaListener(new V2ZbArea.OnCyZbAreaListener() {
                @Override
                public void OnCyZbClick(String szAcCode) {
                    // Rebuilds the tab with id 3, whatever tab is showing.
                    RefreshZbView(3);
                }
            });
            zbArea.SetOnCloseListener(new V2ZbArea.OnCloseListener() {
                @Override
                public void OnClose() {
                    CloseDialog();
                }
            });
            mContenLayout.addView(zbArea.GetShowView(), lpView);
        }
    }

    /**
     * Tab 2 shows only the user indicator group, with delete and reset hooks, followed by the
     * shared bottom button row.
     */
    public void SetUserZbContenLayout(int nLabID) {
        // Clearing first also detaches mBottomLayout from the previous build; Android rejects
        // adding a view that still has a parent.
        mContenLayout.removeAllViews();
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpBottom.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(8), 0, 0);
        String szCurAcCode = V2ZbArea.ReadViewZbAcCode(mJsObjAcCode, mZbAssit);
        AreaTitle yhTitle = new AreaTitle("用户指标", "");
        yhTitle.SetViewType(mSzViewType);
        yhTitle.SetAcCode(szCurAcCode, mJsObjAcCode);

        V2ZbArea yhzbArea = new V2ZbArea(mContext, nLabID, mZbAssit, yhTitle, mJsArrayUserZb);
        yhzbArea.SetOnLeftImageClickListener(new V2ZbArea.OnLeftImageClickListener() {
            @Override
            public void OnLeftImageClick(String szAcCode, boolean bDelYun) {
                DelUserZb(szAcCode, bDelYun);
            }
        });
        yhzbArea.SetOnResetAcCodeListener(new V2ZbArea.OnResetAcCodeListener() {
            @Override
            public void OnResetAcCode() {
                GetUserZbArr();
                InitView(2);
            }
        });
        mContenLayout.addView(yhzbArea.GetShowView(), lpView);
        // The bottom row is shown only on this tab.
        mContenLayout.addView(mBottomLayout, lpBottom);
    }

    /**
     * Tab id 2 builds synchronously; every other tab goes through PostSetContenLayout, so its
     * content may arrive after this returns.
     */
    public View CreateZbView(int nLabID, boolean bRefresh) {
        mContenLayout.setOrientation(LinearLayout.VERTICAL);
        if (nLabID == 2)
            SetUserZbContenLayout(nLabID);
        else{
            PostSetContenLayout(nLabID,bRefresh);
        }
        return mContenLayout;
    }

    /**
     * A fresh container is built on each call, so changes to the common list show on the next
     * build.
     */
    private JSONArray GetAllZbJs() {
        JSONArray jsAllZb = new JSONArray();
        jsAllZb.put(GetCyzbByAssit());
        jsAllZb.put(mJsArrayUserZb);
        for (int i = 0; i < mJsArrayAllFixedZb.length(); i++) {
            jsAllZb.put(mJsArrayAllFixedZb.optJSONArray(i));
        }
        return jsAllZb;
    }

    /**
     * Yields 17 titles: common (999), user (15), then the 15 categories in mZbLxList order.
     */
    private ArrayList<IdDes> GetZbIdDesList() {
        ArrayList<IdDes> zbIdDesList = new ArrayList<V2ZbArea.IdDes>(0);
        zbIdDesList.add(new IdDes(999, "常用指标"));
        zbIdDesList.add(new IdDes(15, "用户指标"));
        for (int i = 0; i < mZbLxList.size(); i++) {
            zbIdDesList.add(mZbLxList.get(i));
        }
        return zbIdDesList;
    }

    /**
     * Rebuilds the whole dialog view for the given tab; removing children first lets the reused
     * top and scroll views be added again.
     */
    public View InitView(int nLabID) {
        mLayout.removeAllViews();
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mScrolLayout.removeAllViews();
        mScrolLayout.addView(CreateZbView(nLabID, false));
        mLayout.addView(mTopLayout, lpView);
        mLayout.addView(mScrolLayout, lpView);
        return mLayout;
    }

    /**
     * Id 2 carries one category's indicator list and id 7 the result of a delete request.
     */
    @Override
    public int onNotify(int pID, tdxParam pNotifyPamam, long pNativeCtrlPtr) {
        switch (pID) {
            case 2:
                SetZbLx(pNotifyPamam);
                break;
            case 7:
                ProcessDel(pNotifyPamam);
            default:
                break;
        }
        return 0;
    }

    /**
     * Parameter 0 equal to ERR shows a failure toast; any other value requests the user list again
     * and rebuilds tab 2.
     */
    private void ProcessDel(tdxParam pNotifyPamam) {
        if (pNotifyPamam.getParamByNo(0).contentEquals("ERR")) {
            tdxAppFuncs.getInstance().ToastTs("删除失败.");
        } else {
            GetUserZbArr();
            RefreshZbView(2);
        }
    }

    /**
     * The code is removed from the common list of this assist value before the delete is sent as
     * notify 7, with parameter 1 set to 1 when the cloud copy should also be deleted.
     */
    private void DelUserZb(String szAcCode, boolean bDelYun) {
        V2ZbArea.ChangeCyzb(szAcCode, false, mZbAssit);
        tdxParam paramDel = new tdxParam();
        paramDel.setTdxParam(0, 3, szAcCode);
        paramDel.setTdxParam(1, 0, bDelYun ? "1" : "0");
        OnCtrlNotify(7, paramDel);
    }

    private JSONArray GetCyzbByAssit() {
        return V2ZbArea.GetCyZbJSArr(mZbAssit);
    }

    /**
     * Clears the user list before the request; the new list is stored when SetZbLx receives
     * category 15.
     */
    private void GetUserZbArr() {
        mJsArrayUserZb = new JSONArray();
        GetZbLxByIndex(15, (mZbAssit== FXTMAIN?1:0));
    }

    /**
     * Clears the fixed lists and requests each category in mZbLxList order; replies are appended
     * by SetZbLx, so the group order follows reply order.
     */
    private void GetAllFixedZbArr() {
        mJsArrayAllFixedZb = new JSONArray();
        int nDrawMode = 0;
        if(mZbAssit == FXTMAIN)
            nDrawMode = 1; /*主图*/
        for (int i = 0; i < mZbLxList.size(); i++) {
            GetZbLxByIndex(mZbLxList.get(i).mId, nDrawMode);
        }
    }

    /**
     * Request layout: parameter 0 is the category id, 1 the draw mode, 2 the text BACK.
     */
    private void GetZbLxByIndex(int nLx, int nDrawMode) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, nLx + "");
        param.setTdxParam(1, 0, nDrawMode + "");
        param.setTdxParam(2, 3, "BACK");
        OnCtrlNotify(1, param);
    }

     /**
      * Parameter 0 is a JSON object whose zbLx field names the category, parameter 1 a JSON array
      * of indicators. Category 15 replaces the user list and any other value, including a missing
      * -1, is appended to the fixed lists. Malformed JSON is printed and ignored.
      */
     public void SetZbLx(tdxParam pNotifyParam) {
        String szInfo = pNotifyParam.getParamByNo(0);
        String szJsonParam = pNotifyParam.getParamByNo(1);
        try {
            JSONObject jsInfo = new JSONObject(szInfo);
           int nLx = jsInfo.optInt("zbLx", -1);
            JSONArray jsArray = new JSONArray(szJsonParam);
            if (nLx == 15) {
                mJsArrayUserZb = jsArray;
            } else {
                mJsArrayAllFixedZb.put(jsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBundleData(Bundle arg0) {
    }

    public void CloseDialog() {
        if (mOnCloseListener != null)
            mOnCloseListener.OnClose();
    }

    /**
     * Compares each slot's current parameter string with the construction-time snapshot and
     * reports each slot that differs; slots with an empty or null code are skipped. The snapshot
     * is not updated here.
     */
    public void RefreshZb(){
        int nRcNum = V2SetZbParam.GetMaxZbRcNum(mSzViewType);
        String szFileName = V2SetZbParam.GetParamFileByViewType(mSzViewType);

        for(int i = 0; i < nRcNum; i++){
            String szAcCode = V2ZbArea.ReadViewZbAcCode(mJsObjAcCode, i);
            if(szAcCode == null || szAcCode.length() < 1)
                continue;

            String szParam = V2SetZbParam.ReadZbParamStr(szAcCode, szFileName);
            if(!szParam.contentEquals(mZbParamList.get(i))){
                if(mOnRefreshZbListener != null){
                    mOnRefreshZbListener.OnRefreshZb(mSzViewType,i);
                }
            }
        }
    }

    public void SetOnXzZbClickListener(OnXzZbClickListener listener) {
        mOnXzZbClickListener = listener;
    }

    public void SetOnRefreshZbListener(OnRefreshZbListener listener) {
        mOnRefreshZbListener = listener;
    }
    
    public void SetOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public interface OnXzZbClickListener {
        void OnXzZbClick(String szViewType, int zbAssit, String szAcCode);
    }

    public interface OnRefreshZbListener {
        void OnRefreshZb(String szViewType,int nPos);
    }

    public interface OnCloseListener {
        void OnClose();
    }
}
