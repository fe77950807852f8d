/*
 * Builds a stock-code search screen for margin-trading buys. InitView stacks an input row above a
 * body. The input row holds a completion edit view and an enter button. The body holds a hint
 * line, a four-column header and a ListView that is handed to the edit view. The header labels and
 * the edit view's type both come from mRzrqFlag, which setBundleData reads from the bundle, so the
 * bundle must be set before InitView runs. A chosen code reaches the registered SelRzBuyGgListener
 * in one of two ways: typed digits sent by the enter button, or the first '|'-separated field of
 * an item picked through the edit view. Both paths pass index -1.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxPicManage;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.SearchGgRecord;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;

/**
 * Screen object whose widget tree exists only after InitView, so methods that touch mEditDM rely
 * on that call having happened first.
 */
public class UIXySearchGgView extends UIViewBase{

    /**
     * Serves as both the SearchGgRecord store name and the SharedPreferences file from which the
     * constructor reads RECORD_NUM.
     */
    public static final String JYGG_RECORD = "JYGG_RECORD";

    private tdxTextView mTxtTs = null;
    private tdxCompleteEditView mEditDM = null;
    /**
     * View ids assigned with setId in InitView to the title, hint text and the two divider lines.
     */
    private static final int ID_TITLE = 8192;
    private static final int ID_TS = 8193;
    private static final int ID_LINE = 8194;
    private static final int ID_DEL = 8195;
    private static final int ID_LINEB = 8196;
    //Dialog ID
    private static final int DIALOG_TOP = 4097;
    private static final int DIALOG_VIEW = 4098;
    private static final int DIALOG_DM = 4099;
    private static final int DIALOG_CLOSE = 4100;
    private static final int DIALOG_TITLE = 4101;
    private static final int DIALOG_LIST = 4102;
    private tdxTextView mTxtDEL = null;
    private LinearLayout mLayoutScroll = null;
    private LinearLayout mLayoutNormal = null;
    private LinearLayout mLayoutView = null;

    private  LinearLayout.LayoutParams mLP_TS = null;

    private  LinearLayout.LayoutParams mLP_DEL = null;
    private LinearLayout.LayoutParams mLP_LSIT = null;

    /**
     * Static, so every new instance overwrites it. For example, a height of 1920, a top height of
     * 150 and an HRate of 1.0 give 1920 - 300 - 8 = 1612.
     */
    private static int MAXLIST_HEIGHT = 0;

    /**
     * Twice the pixel height of the normal font, as computed by getFontHeight in the constructor.
     */
    private int mRowHeight = 0;
    /**
     * Count stored under RECORD_NUM, or 0 when the preferences have no such entry.
     */
    private int mRecordNum = 0;
    private Context mContext = null;
    private SelRzBuyGgListener mSelGgListener = null;
    /**
     * Copied from the current trade user, and stays 0 when no user is logged in.
     */
    private int mHostType = 0;

    private ListView mListView = null;
    private SearchGgRecord mSearchRecord;

    /**
     * Callback for a chosen code. Both callers here pass -1 as posIndex and ignore the returned
     * boolean.
     */
    public interface SelRzBuyGgListener {
        public boolean onSelRzBuyGg(int posIndex, String gpdm);
    }

    /**
     * Reads the current user, opens the record store capped at 7 entries and derives the sizes
     * that depend on the screen.
     */
    public UIXySearchGgView(Context context) {
        super(context);
        mContext = context;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null)
            mHostType = theV2JyUserInfo.mHostType;
        mSearchRecord = new SearchGgRecord(context, JYGG_RECORD);
        mSearchRecord.SetMaxRecordNum(7);
        MAXLIST_HEIGHT = (int) (tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetDlgTopHeight() * 2 - 8 * tdxAppFuncs.getInstance().GetHRate());
        mRecordNum  = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE).getInt("RECORD_NUM", 0);
        mRowHeight = getFontHeight((int)tdxAppFuncs.getInstance().GetNormalSize())*2;
    }

    /**
     * Gets the line height as descent minus top, where top is negative, rounded up. For example, a
     * top of -38.0 and a descent of 9.6 give 47.6, which becomes 48. A negative size returns 0.
     */
    private int getFontHeight(int fontSize)
    {
        if(fontSize < 0)
            return 0;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) ;
    }
    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler, context);
        // Must be set before the tdxCompleteEditView below is built, because that constructor
        // receives mHandler.
        mHandler = handler;

        LinearLayout layoutRoot = new LinearLayout(context);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        this.SetShowView(layoutRoot);
        // Aliases the root, so both fields refer to the same layout.
        mLayoutScroll = layoutRoot;

        mLayoutNormal = new LinearLayout(context);
        mLayoutNormal.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layoutTitle = new LinearLayout(context);
        LinearLayout layoutTop = new LinearLayout(context);
        mLayoutView = new LinearLayout(context);
        //标题
        LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 1.5F));
        //输入框
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 1.1F));
        //主视图
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //请输入
        LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 0.9F));

        // A 2-pixel divider height, shared by both divider lines in the body.
        LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);

        mLP_LSIT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mLP_TS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgTopHeight());

        // Horizontal margins, scaled by HRate, for the edit view's params.
        LP_GG.setMargins((int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0,
                (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);

        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        layoutTitle.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_topbar"));
        layoutTitle.setId(DIALOG_TITLE);
        layoutTitle.setLayoutParams(LP_Titile);
        layoutTitle.setPadding(0, (int) (6 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);

        layoutTop.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearchColor("BackColor"));
        layoutTop.setId(DIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding((int) (2.0f * tdxAppFuncs.getInstance().GetVRate()), 0, (int) (2.0f * tdxAppFuncs.getInstance().GetVRate()), 0);

        mLayoutView.setOrientation(LinearLayout.VERTICAL);
        mLayoutView.setId(DIALOG_VIEW);
        mLayoutView.setLayoutParams(LP_View);

        // The input row sits above the content area. The order of these two addView calls fixes
        // their vertical order.
        layoutRoot.addView(layoutTop);
        layoutRoot.addView(mLayoutView);

        //获取图像宽度
        tdxPicManage.getInstance().GetCachePic("btn_pyxg_yy").getWidth();
        //标题
        RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() - (int) (65 * tdxAppFuncs.getInstance().GetHRate()),
                ViewGroup.LayoutParams.MATCH_PARENT);
        LP_DM.setMargins((int) (100 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

        tdxTextView title = new tdxTextView(context, 1);
        title.setId(ID_TITLE);
        title.setText(tdxAppFuncs.getInstance().ConvertJT2FT("股票查询"));
        title.setTextSize((int)(1.7 * tdxAppFuncs.getInstance().GetNormalSize()));
        title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title, LP_DM);

        RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams((int) (50 * tdxAppFuncs.getInstance().GetHRate()),
                (int) (50 * tdxAppFuncs.getInstance().GetHRate()));
        LP_Close.setMargins(0, 0, (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);
        tdxButton mCloseBtn = new tdxButton(context);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
        mCloseBtn.setLayoutParams(LP_Close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layoutTitle.addView(mCloseBtn);

        RelativeLayout mDmLayout = new RelativeLayout(context);

        LinearLayout.LayoutParams LP_mDMLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (tdxAppFuncs.getInstance().GetDlgTopHeight() * 0.9F));
        LP_mDMLayout.setMargins((int) (10 * tdxAppFuncs.getInstance().GetHRate()), (int) (5 * tdxAppFuncs.getInstance().GetHRate()),
                (int) (10 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mDmLayout.setLayoutParams(LP_mDMLayout);


        RelativeLayout layoutImageBtn = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_Imagebtn = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Imagebtn.setMargins(0, 0, 0, 0);
        LP_Imagebtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP_Imagebtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutImageBtn.setLayoutParams(LP_Imagebtn);
        layoutImageBtn.setGravity(Gravity.CENTER);

        // 大的进入按钮
        RelativeLayout.LayoutParams LP_ImageBtn = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mImageBtnOkBig = new TextView(mContext);


        // For numeric input of length 5 or 6, the trimmed text goes to the listener with index -1.
        // For example, "600000" is sent as is. Other numeric lengths, such as "1234", show an
        // error toast and clear the field. Non-numeric text shows the "codes only" toast. Empty
        // text gets the "empty code" toast whichever branch it lands in.
        layoutImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tdxStaticFuns.CheckTextIsNum(mEditDM.getText().toString().trim())) {
                    if (mEditDM != null && mEditDM.getText().toString().length() == 6
                            || mEditDM.getText().toString().length() == 5) {
                        if (mSelGgListener != null)
                            mSelGgListener.onSelRzBuyGg(-1 , mEditDM.getText().toString().trim());
                    } else if (mEditDM.getText().toString().length() == 0) {
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
                    } else {
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码有误，请重新输入"));
                        mEditDM.setText("");
                    }
                } else {
                    if (mEditDM != null && mEditDM.getText().toString().length() != 0) {
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("只能输入股票代码"));
                    } else if (mEditDM.getText().toString().length() == 0) {
                        ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("代码不能为空,请输入代码"));
                    }
                }

            }
        });

        mImageBtnOkBig.setText(tdxAppFuncs.getInstance().ConvertJT2FT("进入"));
        mImageBtnOkBig.setTextColor(Color.WHITE);
        mImageBtnOkBig.setGravity(Gravity.CENTER);
        layoutImageBtn.addView(mImageBtnOkBig, LP_ImageBtn);
        layoutImageBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().
                GetResDrawable("gpss_button"));

        // Created with this view and mHandler. SetRzRqType receives the flag that setBundleData
        // stored, or "" if the bundle was never set.
        mEditDM = new tdxCompleteEditView(context, this, mHandler);
        mEditDM.SetRzRqType(mRzrqFlag);
        mEditDM.setId(DIALOG_DM);
        mEditDM.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
        mEditDM.setPadding((int) (60 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
        mEditDM.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mEditDM.setTextColor(tdxColorSetV2.getInstance().GetTradeSearchColor("TxtColor"));
        mEditDM.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入股票代码/首字母"));
        mEditDM.setHintTextColor(tdxColorSetV2.getInstance().GetTradeSearchColor("NoteTxtColor"));
        mEditDM.SetKeyBoardType(1);
        mEditDM.SetTdxLen(6);
        mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditDM.SetTdxType(4);
        mEditDM.setGravity(Gravity.CENTER_VERTICAL);
        mEditDM.setLayoutParams(LP_GG);
        mEditDM.SetNoBackGround();
        mEditDM.SetIsKbBottom(false);
        mDmLayout.addView(mEditDM);
        mDmLayout.addView(layoutImageBtn);
        layoutTop.addView(mDmLayout);
        // Hides any keyboard already showing, then asks the edit view to show its keyboard 300 ms
        // later through the app-wide handler. By the time that runnable fires, mEditDM has already
        // been assigned.
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mEditDM.ShowKeyBoard(false);
            }
        }, 300);
        mTxtTs = new tdxTextView(context, 0);
        mTxtTs.setId(ID_TS);
        mTxtTs.setText(tdxAppFuncs.getInstance().ConvertJT2FT("以下为查询股票信息"));
        mTxtTs.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTxtTs.setTextColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("NoteTxtColor"));
        mTxtTs.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(45));
        mTxtTs.setLayoutParams(mLP_TS);
        mLayoutNormal.addView(mTxtTs);

        tdxTextView txtLine = new tdxTextView(context, 1);
        txtLine.setId(ID_LINE);
        txtLine.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("DivideColor"));
        txtLine.setLayoutParams(LP_LINE);
        mLayoutNormal.addView(txtLine);

        //融资买入和担保品买入
        LinearLayout.LayoutParams Lp_titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * tdxAppFuncs.getInstance().GetVRate()));

        // Header row built from the current flag. Its height matches the 50*VRate child height
        // that InitTitleView uses.
        mLayoutNormal.addView(InitTitleView(mRzrqFlag), Lp_titleParams);
        tdxTextView txtLineB = new tdxTextView(context, 1);
        txtLineB.setId(ID_LINEB);
        txtLineB.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("DivideColor"));
        txtLineB.setLayoutParams(LP_LINE);
        mLayoutNormal.addView(txtLineB);

        mListView = new ListView(mContext);
        mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("DivideColor")));
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setLayoutParams(mLP_LSIT);
        mLayoutNormal.addView(mListView);

        // The list is attached to the edit view before ChangeListen("") is called, so that call
        // already has a target list.
        mEditDM.setParamsListView( mListView);
        mEditDM.ChangeListen("");
        // Picked items may be '|'-joined records; split with limit -1 keeps trailing empty fields.
        // For example, "600000|X" sends "600000". Text without '|' is sent whole.
        mEditDM.SetSearchRzBuyListener(new tdxCompleteEditView.tdxRzBuyGgSearchListenr() {
            @Override
            public void OnRzBuyGgsearchItemCheckListenr(String data) {
                String[] Data = new String[]{data};
                if (data.contains("|")) {
                    Data = data.split("\\|", -1);//需要特殊处理
                }
                if (mSelGgListener != null)
                    mSelGgListener .onSelRzBuyGg(-1,Data[0]);
            }
        });
        // Reuses LP_View, so the body fills its parent in both directions.
        mLayoutNormal.setLayoutParams(LP_View);
        mLayoutView.addView(mLayoutNormal);

        layoutRoot.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeSearch_HistoryColor("BackColor"));
        return layoutRoot;
    }

    /**
     * Clears the typed code. Before InitView, mEditDM is null and nothing happens.
     */
    public void ResetCxInfo() {
        if (mEditDM != null)
            mEditDM.setText("");
    }

    @Override
    public void tdxReActivity() {
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        //恢复焦点 快捷交易恢复弹出键盘
        tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                mEditDM.ShowKeyBoard(false);
            }
        }, 300);
        super.tdxReActivity();
    }

    /**
     * Broker id used as the config key for the header labels. Returns 999 when there is no current
     * trade user.
     */
    public int GetCurJyQsID() {
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null)
            return 999;

        return theV2JyUserInfo.mQsid;
    }

    private String mRzrqFlag = "";//融资融券标识

    /**
     * 标题栏
     **/
    private View InitTitleView(String szRzrqFlag) {
        String szTitle = "";

        // Only "TM_RZMR" and "TM_DBPMR" pick a header config; any other flag, including the empty
        // default, leaves szTitle empty so all four header cells stay blank.
        if (szRzrqFlag.equals("TM_RZMR")) {
            szTitle = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZBUYSEAR", "代码,名称,保证金比例,融资状态");
        } else if (szRzrqFlag.equals("TM_DBPMR")) {
            szTitle = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPBUYSEAR", "代码,名称,折算率,交易所名称");
        }

        String mFuncTitle1 = "";
        String mFuncTitle2 = "";
        String mFuncTitle3 = "";
        String mFuncTitle4 = "";

        // Splitting with limit -1 keeps empty fields. A configured value must hold at least four
        // comma-separated fields; any extra fields are ignored. The default "代码,名称,保证金比例,融资状态"
        // gives exactly four labels. Without a comma, all four labels stay blank.
        if (szTitle.contains(",")) {
            String[] func = szTitle.split(",", -1);
            mFuncTitle1 = func[0];
            mFuncTitle2 = func[1];
            mFuncTitle3 = func[2];
            mFuncTitle4 = func[3];

        }
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout childLayout = new RelativeLayout(mContext);
        int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
        int nRightMargin = (int) (30 * tdxAppFuncs.getInstance().GetHRate());

        LinearLayout.LayoutParams Lp_chindParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * tdxAppFuncs.getInstance().GetVRate()));
        Lp_chindParams.leftMargin = nLeftMargin;
        Lp_chindParams.rightMargin = nRightMargin;
        childLayout.setLayoutParams(Lp_chindParams);


        // Splits the usable width into 9 units, which the cells use as 2, 2, 3 and 2 units. For
        // example, a width of 1080 with an HRate of 1 leaves 1080 - 15 - 30 = 1035, so a unit is
        // 115 and the cells are 230, 230, 345 and 230, totalling 1035.
        int nWight = (tdxAppFuncs.getInstance().GetWidth() - nLeftMargin - nRightMargin) / 9;

        RelativeLayout.LayoutParams Lp_GgmcParams = new RelativeLayout.LayoutParams(nWight * 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Lp_GgmcParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        tdxTextView rzGpdm = new tdxTextView(mContext, 1);
        // The ids 100, 2, 4 and 3 exist only to anchor RIGHT_OF and LEFT_OF rules inside
        // childLayout, so they need to be unique only within it.
        rzGpdm.setId(100);
        rzGpdm.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("SubTxtColor"));
        rzGpdm.setPadding(0, 0, 0, 0);
        rzGpdm.setText(mFuncTitle1);
        rzGpdm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rzGpdm.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        childLayout.addView(rzGpdm, Lp_GgmcParams);

        RelativeLayout.LayoutParams Lp_GgdmParams = new RelativeLayout.LayoutParams(nWight * 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The second label is anchored to the right of the first, so title 2 follows title 1 from
        // the left edge.
        Lp_GgdmParams.addRule(RelativeLayout.RIGHT_OF, rzGpdm.getId());

        tdxTextView rzGpdmmc = new tdxTextView(mContext, 1);
        rzGpdmmc.setId(2);
        rzGpdmmc.setText(mFuncTitle2);
        rzGpdmmc.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("SubTxtColor"));
        rzGpdmmc.setPadding(0, 0, 0, 0);
        rzGpdmmc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rzGpdmmc.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        childLayout.addView(rzGpdmmc, Lp_GgdmParams);


        RelativeLayout.LayoutParams Lp_SctsParams = new RelativeLayout.LayoutParams(
                nWight * 2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Lp_SctsParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The cell named mFuncItem3 carries the fourth label and is pinned to the right edge.
        Lp_SctsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        tdxTextView mFuncItem3 = new tdxTextView(mContext, 1);
        mFuncItem3.setId(4);
        mFuncItem3.setText(mFuncTitle4);
        mFuncItem3.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("TypeTxtColor"));
        mFuncItem3.setPadding(0, 0, 0, 0);
        mFuncItem3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mFuncItem3.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        childLayout.addView(mFuncItem3, Lp_SctsParams);

        RelativeLayout.LayoutParams Lp_AddParams = new RelativeLayout.LayoutParams(
                nWight * 3,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The cell named mFuncItem4 carries the third label and sits left of the right-pinned
        // cell. The on-screen order is therefore titles 1, 2, 3, 4.
        Lp_AddParams.addRule(RelativeLayout.LEFT_OF, mFuncItem3.getId());

        tdxTextView mFuncItem4 = new tdxTextView(mContext, 1);
        mFuncItem4.setId(3);
        mFuncItem4.setText(mFuncTitle3);
        mFuncItem4.setTextColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("SubTxtColor"));
        mFuncItem4.setPadding(0, 0, 0, 0);
        mFuncItem4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mFuncItem4.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        childLayout.addView(mFuncItem4, Lp_AddParams);

        contentView.addView(childLayout);
        contentView.setBackgroundColor(tdxColorSetV2.getInstance().GetSearch_HistoryColor("BackColor"));
        return contentView;
    }

    private static final int JAMSG_REQSTR = 1;//代码请求股票信息
    private static final int JAMSG_REDRAWLIST = 2;
    private static final int JAMSG_LOADRECORD = 3;
    private static final int JAMSG_SELROW = 4;
    private static final int JAMSG_CLEANCURINFO = 5;
    private static final int JAMSG_KEYBOARDENTER = 6;

    /**
     * The listener may stay null; both callers check for null before using it.
     */
    public void SetSelRzBuyGgListener(SelRzBuyGgListener listener) {
        mSelGgListener = listener;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mRzrqFlag = data.getString("RZRQFLAG", "");//通过启动传入的标志来表示融资融券
        }
    }

    /**
     * Shows the keyboard immediately, with no 300 ms delay, and relies on InitView having created
     * mEditDM.
     */
    @Override
    public void tdxActivity() {
        super.tdxActivity();

        mEditDM.ShowKeyBoard(false);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        mHandler.sendEmptyMessage(HandleMessage.TDXMSG_RELOADZXG);
        tdxAppFuncs.getInstance().GetTdxKeyBoard().SetGuyKeyType(0);
    }

    /**
     * Delegates the reset to the edit view. Before InitView, nothing happens.
     */
    public void ResetRzBuyInfo() {
        if (mEditDM != null)
            mEditDM.ResetDataInfo();
    }
}
