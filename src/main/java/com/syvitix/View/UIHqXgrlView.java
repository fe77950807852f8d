/*
 * Builds a scrolling new-share calendar screen of labelled tdxFixList tables and fills them from a
 * JSON array delivered through onNotify. setBundleData stores the calendar type in mXgrlType.
 * InitView, onNotify and the inner tdxXgsgCfg parser all read that field, so it has to be set
 * before InitView runs. "HKXG" selects the Hong Kong layout and date rules; any other value
 * selects the A-share ones. InitView lays out the sections and sends JAMSG_GETXGXX. A
 * JAMSG_SETXGXX message goes to SetXgrlHK or SetXgrlAB, which parse each entry with one reused
 * tdxXgsgCfg, sort it into at most one section by comparing its dates with the current date, fill
 * the tables, and show or hide each section's placeholder text through its shared LayoutParams
 * height.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxFixList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UIViewBase. The constructor fills the base title fields and InitView supplies the show
 * view. Only JAMSG_SETXGXX is handled here, and every message is passed on to the base class
 * afterwards.
 */
public class UIHqXgrlView extends UIViewBase {
    /**
     * Bundle key read by setBundleData; its string value becomes mXgrlType.
     */
    public static final String KEY_XGRL = "xgrl";
    /**
     * Suffix that GetJjfxJsonArray appends to an estimated price or P/E when the real value is not
     * positive.
     */
    public static final String FLAG_MAYBE = "估";
    /**
     * The mXgrlType value that switches layout, code padding, price text and date classification
     * to the Hong Kong variant. Any other value, including the default empty string, takes the
     * A-share path.
     */
    public static final String HKXG = "HKXG";

    /**
     * InitView sends this with mXgrlType in the param. JAMSG_SETXGXX is the only message onNotify
     * acts on itself.
     */
    public static final int JAMSG_GETXGXX = 1;//获取新股信息
    public static final int JAMSG_SETXGXX = 2;//设置新股信息

    /**
     * A-share column headers. Each array has four entries, matching the four display cells the
     * tdxXgsgCfg row builders emit before the trailing setcode element.
     */
    private static final String[] JRSGHEAD = {"申购代码", "发行价", "市盈率", "申购上限"};
    private static final String[] JRZQSGHEAD = {"申购代码", "发行价", "市盈率", "申购上限"};
    private static final String[] JRZQHEAD = {"股票代码", "发行价", "市盈率", "上市日期"};
    private static final String[] JRXGHEAD = {"股票代码", "发行价", "市盈率", "申购日期"};
    private static final String[] JJFXHEAD = {"股票代码", "发行价", "市盈率", "申购日期"};

    /**
     * Hong Kong headers, set in InitView only when mXgrlType is HKXG. Their second column receives
     * mszZGPriceQj and their third column receives MaxSG.
     */
    private static final String[] JRSGHEAD_HK = {"申购代码", "招股价", "入场费", "上市日期"};
    private static final String[] JRZQHEAD_HK = {"股票代码", "招股价", "入场费", "上市日期"};
    private static final String[] JRXGHEAD_HK = {"股票代码", "招股价", "入场费", "申购日期"};
    private static final String[] JJFXHEAD_HK = {"股票代码", "招股价", "入场费", "申购日期"};

    /**
     * Defaults only: LoadXtColorSet, called from the constructor, overwrites every one of these
     * colour fields from tdxColorSetV2 before any view is built.
     */
    private int mLabelTxtColor = Color.rgb(254, 254, 254);
    private int mLabelColor = Color.rgb(75, 145, 215);
    private int mListHeadBkgColor = Color.rgb(229, 242, 251);
    private int mListBkgColor = Color.WHITE;
    private int CLR_ROWBKG = Color.WHITE;
    private int CLR_HEADTXT = Color.rgb(111, 111, 111);
    private int mListTextColor = Color.rgb(98, 98, 98);
    private int mListFgxColor = Color.rgb(230, 230, 230);
    private int mNameColor = Color.rgb(98, 98, 98);
    private int mGuTxtColor = Color.rgb(124, 124, 124);
    private int mSubTextColor = Color.rgb(124, 124, 124);
    private int mSmTxtBKGColor = Color.rgb(236, 236, 236);
    private int mSmTxtColor = Color.rgb(169, 169, 169);

    /**
     * Null until LoadXtFontAndEdgeSet runs. The constructor reads mFont_SmTxt right after that
     * call, so the call must stay ahead of the placeholder setup.
     */
    private tdxSizeSetV2.tdxFontInfo mFont_LabelText;
    private tdxSizeSetV2.tdxFontInfo mFont_ListHeadTxt;
    private tdxSizeSetV2.tdxFontInfo mFont_Zqmc;
    private tdxSizeSetV2.tdxFontInfo mFont_zqdm;
    private tdxSizeSetV2.tdxFontInfo mFont_ListTxt;
    private tdxSizeSetV2.tdxFontInfo mFont_SmTxt;

    /**
     * tdxSizeSetV2 values replace these defaults as raw sizes. mHeightSmTxt is scaled by GetVRate
     * in the constructor and the list heights in InitView; the label height is scaled each time a
     * size is built from it.
     */
    private float mHeightSmTxt = 64.4f;
    private float mEdge_LabelHeight = 45f;
    private float mEdge_ListRowHeight = 66.7f;
    private float mEdge_ListHeadHeight = 39.6f;
    /**
     * Calendar type from setBundleData. It stays empty until that call, which means the A-share
     * path.
     */
    private String mXgrlType = "";
    /**
     * Both margins come from the same "Edge" size multiplied by GetHRate, so they are always
     * equal.
     */
    private int mEdge_leftMargin = 0;
    private int mEdge_rightMargin = 0;

    /**
     * Tables, by their labels: today's subscriptions, today's bond subscriptions, results
     * announced today (relabelled 未上市 in Hong Kong mode), today's new listings, and upcoming
     * issues.
     */
    private tdxFixList mFLJrsg;
    private tdxFixList mFLJrZqsg;
    private tdxFixList mFLJrgbzq;
    private tdxFixList mFLJrxg;
    private tdxFixList mFLJjfx;

    /**
     * Created lazily by whichever jump label is clicked first, then shared by both labels.
     */
    private tdxZdyListViewClickProcess mTdxZdyListViewClickProcess;

    /**
     * True when the "JRZQSG" HQ config equals 1. Only then does the A-share layout show the
     * bond-subscription section and SetXgrlAB route type-1 entries into it.
     */
    private boolean mbSupJrZqSg = false;
    /**
     * The view keeps a reference to each placeholder's LayoutParams so the Set methods can show or
     * hide it by changing the height alone.
     */
    private LinearLayout.LayoutParams mLP_NULLSgsm;
    private LinearLayout.LayoutParams mLP_NULLZqSgsm;
    private LinearLayout.LayoutParams mLP_NullZqsm;
    private LinearLayout.LayoutParams mLP_NullXgsm;
    private LinearLayout.LayoutParams mLP_NullJjfx;
    private tdxTextView mTxtNullSgsm;
    private tdxTextView mTxtNullZqSgsm;
    private tdxTextView mTxtNullZqsm;
    private tdxTextView mTxtNullXgsm;
    private tdxTextView mTxtNullJjfx;

    /**
     * Order matters here: colours and sizes load first because the placeholder texts below use
     * mFont_SmTxt and the colour fields.
     */
    public UIHqXgrlView(Context acontext) {
        super(acontext);
        mNativeClass = "CUIHqxgrlView";
        mPhoneTobBarTxt = "新股日历";
        mPhoneTopbarType = 3;
        mbUseZdyTitle = true;
        //是否显示今日债券申购
        mbSupJrZqSg = tdxAppFuncs.getInstance().GetQsCfgIntHQ("JRZQSG", 0) == 1;

        LoadXtColorSet();
        LoadXtFontAndEdgeSet();

        // Converts the configured placeholder height to pixels once, and the int cast drops the
        // fraction. For example, 64.4 at a rate of 1.5 gives 96.
        mHeightSmTxt = (int) (mHeightSmTxt * tdxAppFuncs.getInstance().GetVRate());

        // A zero height keeps each placeholder hidden until a Set method finds its list empty.
        mLP_NULLSgsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mLP_NULLZqSgsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mLP_NullZqsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mLP_NullXgsm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mLP_NullJjfx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        mTxtNullSgsm = new tdxTextView(acontext, 1);
        mTxtNullSgsm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日无新股申购"));
        mTxtNullSgsm.setLayoutParams(mLP_NULLSgsm);
        mTxtNullSgsm.setBackgroundColor(mSmTxtBKGColor);
        mTxtNullSgsm.setTextColor(mSmTxtColor);
        mTxtNullSgsm.setTextSize(mFont_SmTxt.m_fSize);

        mTxtNullZqSgsm = new tdxTextView(acontext, 1);
        mTxtNullZqSgsm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日无债券申购"));
        mTxtNullZqSgsm.setLayoutParams(mLP_NULLZqSgsm);
        mTxtNullZqSgsm.setBackgroundColor(mSmTxtBKGColor);
        mTxtNullZqSgsm.setTextColor(mSmTxtColor);
        mTxtNullZqSgsm.setTextSize(mFont_SmTxt.m_fSize);

        mTxtNullZqsm = new tdxTextView(acontext, 1);
        mTxtNullZqsm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日无新股中签"));
        mTxtNullZqsm.setLayoutParams(mLP_NullZqsm);
        mTxtNullZqsm.setBackgroundColor(mSmTxtBKGColor);
        mTxtNullZqsm.setTextColor(mSmTxtColor);
        mTxtNullZqsm.setTextSize(mFont_SmTxt.m_fSize);

        mTxtNullXgsm = new tdxTextView(acontext, 1);
        mTxtNullXgsm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日无新股上市"));
        mTxtNullXgsm.setLayoutParams(mLP_NullXgsm);
        mTxtNullXgsm.setBackgroundColor(mSmTxtBKGColor);
        mTxtNullXgsm.setTextColor(mSmTxtColor);
        mTxtNullXgsm.setTextSize(mFont_SmTxt.m_fSize);

        mTxtNullJjfx = new tdxTextView(acontext, 1);
        mTxtNullJjfx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无即将发行新股"));
        mTxtNullJjfx.setLayoutParams(mLP_NullJjfx);
        mTxtNullJjfx.setBackgroundColor(mSmTxtBKGColor);
        mTxtNullJjfx.setTextColor(mSmTxtColor);
        mTxtNullJjfx.setTextSize(mFont_SmTxt.m_fSize);

        // Without a frame config, mTdxBaseItemInfo keeps whatever the base class holds. The
        // jump-label click handlers read run parameters from it when no item info is found by key.
        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQXGRL");
        }
        mbUseZdyTitle = true;
    }

    /**
     * Builds the screen: a ScrollView registered through SetShowView wraps a vertical LinearLayout
     * of label rows, tables and placeholders, and then the data is requested. It scales
     * mEdge_ListHeadHeight and mEdge_ListRowHeight in place, so after this call those fields hold
     * pixel sizes.
     */
    @Override
    public View InitView(Handler hander, Context acontext) {
        super.InitView(hander, acontext);
        ScrollView theScollLayout = new ScrollView(acontext);
        theScollLayout.setBackgroundColor(mListBkgColor);

        LinearLayout layout = new LinearLayout(acontext);
        layout.setBackgroundColor(mListBkgColor);
        layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(theScollLayout);
        // Left padding for the label texts: 15 units scaled by the horizontal rate.
        int nLeftPadding = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
        float ftextsize = tdxAppFuncs.getInstance().GetFontSize1080(mFont_LabelText);

        // Scaled in place and truncated; a head height of 39.6 at a rate of 2 becomes 79.
        mEdge_ListHeadHeight = (int) (mEdge_ListHeadHeight * tdxAppFuncs.getInstance().GetVRate());
        mEdge_ListRowHeight = (int) (mEdge_ListRowHeight * tdxAppFuncs.getInstance().GetVRate());

        // One set of params is shared by every section label row. Its height is the label height
        // times GetVRate, e.g. 45 * 1.5 = 67 after the cast.
        LinearLayout.LayoutParams LP_txtLabel =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mEdge_LabelHeight * tdxAppFuncs.getInstance().GetVRate()));

        LinearLayout jrsgLayout = new LinearLayout(acontext);
        jrsgLayout.setOrientation(LinearLayout.HORIZONTAL);
        jrsgLayout.setBackgroundColor(mLabelColor);

        LinearLayout jrzqLayout = new LinearLayout(acontext);
        jrzqLayout.setOrientation(LinearLayout.HORIZONTAL);
        jrzqLayout.setBackgroundColor(mLabelColor);

        // One drawable instance is set on both jump labels. Its square bounds are 0.6 of the label
        // height before scaling, e.g. 0.6 * 45 = 27 passed to GetValueByVRate.
        Drawable toJyDrawable = tdxAppFuncs.getInstance().GetResDrawable("xgrl_to_jy");
        toJyDrawable.setBounds(0, 0,
                tdxAppFuncs.getInstance().GetValueByVRate(0.6f * mEdge_LabelHeight),
                tdxAppFuncs.getInstance().GetValueByVRate(0.6f * mEdge_LabelHeight));

        // The left label takes half the screen width, and the right jump label fills what remains
        // of the row.
        LinearLayout.LayoutParams LP_left =
                new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_right =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        tdxTextView txtJrsg = new tdxTextView(acontext, 1);
        txtJrsg.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日申购"));
        txtJrsg.setPadding(nLeftPadding, 0, 0, 0);
        txtJrsg.setTextSize(ftextsize);
        txtJrsg.setTextColor(mLabelTxtColor);
        txtJrsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtJrsg.setBackgroundColor(mLabelColor);

        tdxTextView jrsgToJy = new tdxTextView(acontext, 1);
        jrsgToJy.SetCommboxFlag(true);
        jrsgToJy.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股申购"));
        jrsgToJy.setCompoundDrawables(null, null, toJyDrawable, null);
        jrsgToJy.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(1));
        jrsgToJy.setTextSize(ftextsize);
        jrsgToJy.setTextColor(mLabelTxtColor);
        jrsgToJy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        jrsgToJy.setBackgroundColor(mLabelColor);
        // First tries a configured item for key XGRL_XGSG and opens it through the shared click
        // processor. If no item is found, it takes the base item's XGRL_XGSG run parameter as a
        // URL and opens it with GoToWeb titled 新股申购.
        jrsgToJy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("XGRL_XGSG"); //新股申购
                if (theItemInfo == null) {
                    String szUrlSG = mTdxBaseItemInfo.getRunParamValue("XGRL_XGSG");
                    GoToWeb(szUrlSG, "新股申购");
                } else {
                    if (mTdxZdyListViewClickProcess == null) {
                        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                    }
                    mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
                }
            }
        });

        // Each side's margin is the configured edge minus the 15-unit label padding. An edge of 30
        // px with an HRate of 1 gives 15 px; an edge under 15 units gives a negative margin.
        LinearLayout.LayoutParams LP_JrsglList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_JrsglList.setMargins((int) (mEdge_leftMargin - 15 * tdxAppFuncs.getInstance().GetHRate()), 0,
                (int) (mEdge_rightMargin - 15 * tdxAppFuncs.getInstance().GetHRate()), 0);

        // Every table gets the same sizes, colours and fonts. SetTypeFlag passes mXgrlType, so the
        // type must already be set at this point.
        mFLJrsg = new tdxFixList(acontext);
        mFLJrsg.SetTypeFlag(mXgrlType);
        mFLJrsg.SetHeadHeight((int) mEdge_ListHeadHeight);
        mFLJrsg.SetHeadBkgColor(mListHeadBkgColor);
        mFLJrsg.SetRowHeight((int) mEdge_ListRowHeight);
        mFLJrsg.SetRowBkg(CLR_ROWBKG);
        mFLJrsg.SetFgxColor(mListFgxColor);
        mFLJrsg.SetRowTextColor(mListTextColor);
        mFLJrsg.SetGuTextColor(mGuTxtColor);
        mFLJrsg.SetNameColor(mNameColor);
        mFLJrsg.SetHeadTextColor(CLR_HEADTXT);
        mFLJrsg.SetSubTextColor(mSubTextColor);
        mFLJrsg.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
        mFLJrsg.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
        mFLJrsg.SetZqdmTxtSize(mFont_zqdm.m_fSize);
        mFLJrsg.SetListTxtSize(mFont_ListTxt.m_fSize);

        tdxTextView txtJrZqsg = new tdxTextView(acontext, 1);
        txtJrZqsg.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日债券申购"));
        txtJrZqsg.setPadding(nLeftPadding, 0, 0, 0);
        txtJrZqsg.setTextColor(mLabelTxtColor);
        txtJrZqsg.setTextSize(ftextsize);
        txtJrZqsg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtJrZqsg.setBackgroundColor(mLabelColor);

        //港股新股日历去掉
        mFLJrZqsg = new tdxFixList(acontext);
        // Built in both modes, but added to the layout only on the A-share path when mbSupJrZqSg
        // is true. SetXgrlAB fills it either way.
        mFLJrZqsg.SetGoToHqGgFlag(true);
        mFLJrZqsg.SetTypeFlag(mXgrlType);
        mFLJrZqsg.SetHeadHeight((int) mEdge_ListHeadHeight);
        mFLJrZqsg.SetHeadBkgColor(mListHeadBkgColor);
        mFLJrZqsg.SetRowHeight((int) mEdge_ListRowHeight);
        mFLJrZqsg.SetRowBkg(CLR_ROWBKG);
        mFLJrZqsg.SetFgxColor(mListFgxColor);
        mFLJrZqsg.SetRowTextColor(mListTextColor);
        mFLJrZqsg.SetGuTextColor(mGuTxtColor);
        mFLJrZqsg.SetNameColor(mNameColor);
        mFLJrZqsg.SetHeadTextColor(CLR_HEADTXT);
        mFLJrZqsg.SetSubTextColor(mSubTextColor);
        mFLJrZqsg.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
        mFLJrZqsg.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
        mFLJrZqsg.SetZqdmTxtSize(mFont_zqdm.m_fSize);
        mFLJrZqsg.SetListTxtSize(mFont_ListTxt.m_fSize);

        tdxTextView txtJrzq = new tdxTextView(acontext, 1);
        txtJrzq.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日公布中签"));
        txtJrzq.setPadding(nLeftPadding, 0, 0, 0);
        txtJrzq.setTextColor(mLabelTxtColor);
        txtJrzq.setTextSize(ftextsize);
        txtJrzq.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtJrzq.setBackgroundColor(mLabelColor);


        tdxTextView jrzqToJy = new tdxTextView(acontext, 1);
        jrzqToJy.SetCommboxFlag(true);
        jrzqToJy.setText(tdxAppFuncs.getInstance().ConvertJT2FT("中签查询"));
        jrzqToJy.setCompoundDrawables(null, null, toJyDrawable, null);
        jrzqToJy.setCompoundDrawablePadding(tdxAppFuncs.getInstance().GetValueByVRate(1));
        jrzqToJy.setTextSize(ftextsize);
        jrzqToJy.setTextColor(mLabelTxtColor);
        jrzqToJy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        jrzqToJy.setBackgroundColor(mLabelColor);

        // Same fallback scheme as the subscription jump label, using key XGRL_ZQCX and the title
        // 中签查询.
        jrzqToJy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tdxItemInfo theItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("XGRL_ZQCX"); //中签查询
                if (theItemInfo == null) {
                    String szUrlZqcx = mTdxBaseItemInfo.getRunParamValue("XGRL_ZQCX");
                    GoToWeb(szUrlZqcx, "中签查询");
                } else {
                    if (mTdxZdyListViewClickProcess == null) {
                        mTdxZdyListViewClickProcess = new tdxZdyListViewClickProcess(mContext);
                    }
                    mTdxZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
                }
            }
        });


        mFLJrgbzq = new tdxFixList(acontext);
        mFLJrgbzq.SetTypeFlag(mXgrlType);
        mFLJrgbzq.SetHeadHeight((int) mEdge_ListHeadHeight);
        mFLJrgbzq.SetHeadBkgColor(mListHeadBkgColor);
        mFLJrgbzq.SetRowHeight((int) mEdge_ListRowHeight);
        mFLJrgbzq.SetRowBkg(CLR_ROWBKG);
        mFLJrgbzq.SetFgxColor(mListFgxColor);
        mFLJrgbzq.SetRowTextColor(mListTextColor);
        mFLJrgbzq.SetGuTextColor(mGuTxtColor);
        mFLJrgbzq.SetNameColor(mNameColor);
        mFLJrgbzq.SetHeadTextColor(CLR_HEADTXT);
        mFLJrgbzq.SetSubTextColor(mSubTextColor);
        mFLJrgbzq.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
        mFLJrgbzq.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
        mFLJrgbzq.SetZqdmTxtSize(mFont_zqdm.m_fSize);
        mFLJrgbzq.SetListTxtSize(mFont_ListTxt.m_fSize);

        tdxTextView txtJrxg = new tdxTextView(acontext, 1);
        txtJrxg.setText(tdxAppFuncs.getInstance().ConvertJT2FT("今日新股"));
        txtJrxg.setPadding(nLeftPadding, 0, 0, 0);
        txtJrxg.setTextColor(mLabelTxtColor);
        txtJrxg.setTextSize(ftextsize);
        txtJrxg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtJrxg.setBackgroundColor(mLabelColor);

        mFLJrxg = new tdxFixList(acontext);
        mFLJrxg.SetTypeFlag(mXgrlType);
        // Only this table and the bond-subscription table turn on SetGoToHqGgFlag.
        mFLJrxg.SetGoToHqGgFlag(true);
        mFLJrxg.SetHeadHeight((int) mEdge_ListHeadHeight);
        mFLJrxg.SetHeadBkgColor(mListHeadBkgColor);
        mFLJrxg.SetRowHeight((int) mEdge_ListRowHeight);
        mFLJrxg.SetRowBkg(CLR_ROWBKG);
        mFLJrxg.SetFgxColor(mListFgxColor);
        mFLJrxg.SetRowTextColor(mListTextColor);
        mFLJrxg.SetGuTextColor(mGuTxtColor);
        mFLJrxg.SetNameColor(mNameColor);
        mFLJrxg.SetHeadTextColor(CLR_HEADTXT);
        mFLJrxg.SetSubTextColor(mSubTextColor);
        mFLJrxg.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
        mFLJrxg.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
        mFLJrxg.SetZqdmTxtSize(mFont_zqdm.m_fSize);
        mFLJrxg.SetListTxtSize(mFont_ListTxt.m_fSize);

        tdxTextView txtJjfx = new tdxTextView(acontext, 1);
        txtJjfx.setText(tdxAppFuncs.getInstance().ConvertJT2FT("即将发行"));
        txtJjfx.setPadding(nLeftPadding, 0, 0, 0);
        txtJjfx.setTextColor(mLabelTxtColor);
        txtJjfx.setTextSize(ftextsize);
        txtJjfx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        txtJjfx.setBackgroundColor(mLabelColor);


        mFLJjfx = new tdxFixList(acontext);
        mFLJjfx.SetTypeFlag(mXgrlType);
        mFLJjfx.SetHeadHeight((int) mEdge_ListHeadHeight);
        mFLJjfx.SetHeadBkgColor(mListHeadBkgColor);
        mFLJjfx.SetRowHeight((int) mEdge_ListRowHeight);
        mFLJjfx.SetRowBkg(CLR_ROWBKG);
        mFLJjfx.SetFgxColor(mListFgxColor);
        mFLJjfx.SetRowTextColor(mListTextColor);
        mFLJjfx.SetGuTextColor(mGuTxtColor);
        mFLJjfx.SetNameColor(mNameColor);
        mFLJjfx.SetHeadTextColor(CLR_HEADTXT);
        mFLJjfx.SetSubTextColor(mSubTextColor);
        mFLJjfx.SetListHeadTxtSize(mFont_ListHeadTxt.m_fSize);
        mFLJjfx.SetZqmcTxtSize(mFont_Zqmc.m_fSize);
        mFLJjfx.SetZqdmTxtSize(mFont_zqdm.m_fSize);
        mFLJjfx.SetListTxtSize(mFont_ListTxt.m_fSize);

        //根据新股日历类型显示不同的布局
        if (mXgrlType.equals(HKXG)) {
            jrsgLayout.addView(txtJrsg, LP_left);
            jrzqLayout.addView(txtJrzq, LP_left);

            mFLJrsg.SetHeadInfo(JRSGHEAD_HK);//设置表头
            mFLJrgbzq.SetHeadInfo(JRZQHEAD_HK);//设置表头
            mFLJrxg.SetHeadInfo(JRXGHEAD_HK);//设置表头
            mFLJjfx.SetHeadInfo(JJFXHEAD_HK);//设置表头
            txtJrzq.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未上市"));
            mTxtNullZqsm.setText(tdxAppFuncs.getInstance().ConvertJT2FT("暂无相关数据"));
            layout.addView(jrsgLayout, LP_txtLabel);
            layout.addView(mFLJrsg.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullSgsm);
            layout.addView(txtJrxg, LP_txtLabel);
            layout.addView(mFLJrxg.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullXgsm);
            layout.addView(txtJjfx, LP_txtLabel);
            layout.addView(mFLJjfx.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullJjfx);
            layout.addView(jrzqLayout, LP_txtLabel);
            layout.addView(mFLJrgbzq.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullZqsm);
        } else {
            // A-share order: subscriptions, optional bond subscriptions, announced results, new
            // listings, then upcoming. Each table sits between its label row and its placeholder.
            jrsgLayout.addView(txtJrsg, LP_left);
            jrsgLayout.addView(jrsgToJy, LP_right);
            jrzqLayout.addView(txtJrzq, LP_left);
            jrzqLayout.addView(jrzqToJy, LP_right);

            mFLJrsg.SetHeadInfo(JRSGHEAD);//设置表头
            mFLJrZqsg.SetHeadInfo(JRZQSGHEAD);//设置表头
            mFLJrgbzq.SetHeadInfo(JRZQHEAD);//设置表头
            mFLJrxg.SetHeadInfo(JRXGHEAD);//设置表头
            mFLJjfx.SetHeadInfo(JJFXHEAD);//设置表头

            layout.addView(jrsgLayout, LP_txtLabel);
            layout.addView(mFLJrsg.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullSgsm);
            if (mbSupJrZqSg) {
                layout.addView(txtJrZqsg, LP_txtLabel);
                layout.addView(mFLJrZqsg.GetShowView(), LP_JrsglList);
                layout.addView(mTxtNullZqSgsm);
            }
            layout.addView(jrzqLayout, LP_txtLabel);
            layout.addView(mFLJrgbzq.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullZqsm);
            layout.addView(txtJrxg, LP_txtLabel);
            layout.addView(mFLJrxg.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullXgsm);
            layout.addView(txtJjfx, LP_txtLabel);
            layout.addView(mFLJjfx.GetShowView(), LP_JrsglList);
            layout.addView(mTxtNullJjfx);
        }
        // Requests the data with mXgrlType carried in the param. The tables stay empty until
        // onNotify receives JAMSG_SETXGXX.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, mXgrlType);
        OnViewNotify(JAMSG_GETXGXX, param);

        // The layout is added to the ScrollView only after all its children are in place, and the
        // ScrollView already registered through SetShowView is returned.
        theScollLayout.addView(layout);
        return theScollLayout;
    }

    /**
     * Inner rather than static because LoadJsonInfo reads the outer mXgrlType. Each Set method
     * creates one instance per message and reloads it for every entry. That works because
     * LoadJsonInfo reassigns every field the current mode's row builders read, and each builder
     * returns a fresh JSONArray.
     */
    public class tdxXgsgCfg {
        /**
         * Filled from the entry's JSON keys. Missing keys leave 0 or an empty string, because
         * LoadJsonInfo uses opt getters with those defaults.
         */
        public int mSetcode = 0;
        public String mstrCode = "";
        public String mstrName = "";

        public int mSGDate = 0;
        public Double mfSGPrice = 0d;
        public Double mfPE_Issue = 0d;
        public int mPublicDate = 0;
        /**
         * In Hong Kong mode a value above 0.00001 becomes the lower end of the price-range text.
         */
        public Double mfSuccessRate = 0d;
        public int mSGCode = 0;
        public Double mfMaxSG = 0d;
        public int mSuccessDate = 0;

        /**
         * Estimates that GetJjfxJsonArray uses only when the matching real value is not positive.
         */
        public Double mfSGPrice_Maybe = 0d;
        public Double mfPE_Issue_Maybe = 0d;
        public Double mfMaxSG_Maybe = 0d;


        //计算出来的字符串信息
        public String mszZGPriceQj = "";
        /**
         * Zero-padded text of mSGCode built by LoadJsonInfo: five digits in Hong Kong mode, six
         * otherwise.
         */
        public String mszSGCode = "";
        public int mType = 0;//0==股票，1==债券

        public tdxXgsgCfg() {

        }

        /**
         * Returns false only when the text is not a JSON object: the constructor is the only call
         * here that can throw JSONException, since the opt getters never do. On false, the Set
         * methods skip the entry.
         */
        public boolean LoadJsonInfo(String szJsonInfo) {
            boolean bload = true;
            try {
                JSONObject theJsonObj = new JSONObject(szJsonInfo);
                mSetcode = theJsonObj.optInt("setcode");
                mstrCode = theJsonObj.optString("code");
                mstrName = theJsonObj.optString("name");

                mSGDate = theJsonObj.optInt("SGDate");
                mfSGPrice = theJsonObj.optDouble("SGPrice", 0d);
                mfPE_Issue = theJsonObj.optDouble("PE_Issue", 0d);
                mPublicDate = theJsonObj.optInt("PublicDate");
                mfSuccessRate = theJsonObj.optDouble("SuccessRate", 0d);
                mSGCode = theJsonObj.optInt("SGCode");
                mfMaxSG = theJsonObj.optDouble("MaxSG", 0d);
                mSuccessDate = theJsonObj.optInt("SuccessDate");

                mfSGPrice_Maybe = theJsonObj.optDouble("SGPrice_Maybe", 0d);
                mfPE_Issue_Maybe = theJsonObj.optDouble("PE_Issue_Maybe", 0d);
                mfMaxSG_Maybe = theJsonObj.optDouble("MaxSG_Maybe", 0d);
                mType = theJsonObj.optInt("nType", 0);

                // For example, SGCode 1234 becomes "01234" here and "001234" in the A-share
                // branch.
                if (mXgrlType.equals(HKXG)) {
                    mszSGCode = String.format("%05d", mSGCode);
                    // SuccessRate 5.5 and SGPrice 6.2 produce both values passed through
                    // FixDoubleXs with 2 and joined by "~". Otherwise the text is Double's string
                    // form of SGPrice, e.g. "6.2", or "0.0" when the key is missing.
                    if (0.00001 < mfSuccessRate) {
                        mszZGPriceQj = tdxStaticFuns.FixDoubleXs(mfSuccessRate, 2) +
                                "~" + tdxStaticFuns.FixDoubleXs(mfSGPrice, 2);
                    } else {
                        mszZGPriceQj = "" + mfSGPrice;
                    }
                } else {
                    mszSGCode = String.format("%06d", mSGCode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bload = false;
            }
            return bload;
        }

        //今日申购/中签申购
        public JSONArray GetSgJsonArray() {
            // The first cell is three lines: name, padded subscription code, stock code. Then come
            // price, P/E and the maximum with the 万股 suffix, each "--" when below 0.00001, so a
            // missing maximum shows "--万股". The setcode is a fifth element after the four header
            // columns.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mszSGCode + "\r\n" + mstrCode);
            theJsonArray.put(FixDoubleZero(mfSGPrice));//真实发行价,客户端不用做处理
            theJsonArray.put(FixDoubleZero(mfPE_Issue));//真实市盈率,客户端不用做处理
            theJsonArray.put(FixDoubleZero(mfMaxSG) + "万股");
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //今日债券申购/中签申购
        public JSONArray GetZqSgJsonArray() {
            // Used for type-1 entries when bond subscriptions are shown separately. Only the name
            // and codes come from the entry; the other three cells are fixed text.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mszSGCode + "\r\n" + mstrCode);
            theJsonArray.put("发债");
            theJsonArray.put("--");
            theJsonArray.put("--");
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //今日公告中签
        public JSONArray GetZqJsonArray() {
            // The first cell has only name and stock code. The fourth cell is PublicDate, shown as
            // "--" when zero.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            theJsonArray.put(FixDoubleZero(mfSGPrice));//真实发行价,客户端不用做处理
            theJsonArray.put(FixDoubleZero(mfPE_Issue));//真实市盈率,客户端不用做处理
            theJsonArray.put(FixIntZero(mPublicDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //今日新股
        public JSONArray GetXgJsonArray() {
            // Same shape as the results row, but the fourth cell is the subscription date.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            theJsonArray.put(FixDoubleZero(mfSGPrice));//真实发行价,客户端不用做处理
            theJsonArray.put(FixDoubleZero(mfPE_Issue));//真实市盈率,客户端不用做处理
            theJsonArray.put(FixIntZero(mSGDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //即将发行
        public JSONArray GetJjfxJsonArray() {
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            // Real values are used when positive; otherwise the estimate is shown with the 估 flag.
            // SGPrice 0 with SGPrice_Maybe 10.5 gives "10.5估", and a missing estimate gives "--估".
            if (0.0 < mfSGPrice) {
                theJsonArray.put(FixDoubleZero(mfSGPrice));//真实发行价,客户端不用做处理
            } else {
                theJsonArray.put(FixDoubleZero(mfSGPrice_Maybe) + FLAG_MAYBE);
            }

            if (0.0 < mfPE_Issue) {
                theJsonArray.put(FixDoubleZero(mfPE_Issue));//真实市盈率,客户端不用做处理
            } else {
                theJsonArray.put(FixDoubleZero(mfPE_Issue_Maybe) + FLAG_MAYBE);
            }
            theJsonArray.put(FixIntZero(mSGDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //------------港股获取数据部分
        //今日申购
        public JSONArray GetSgJsonArrayHK() {
            // Hong Kong rows put mszZGPriceQj unformatted in the price column and MaxSG without a
            // unit. Only this row shows the padded subscription code. This row and the unlisted
            // row end with PublicDate; the other two end with SGDate.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mszSGCode + "\r\n" + mstrCode);
            theJsonArray.put(mszZGPriceQj);
            theJsonArray.put(FixDoubleZero(mfMaxSG));
            theJsonArray.put(FixIntZero(mPublicDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //未上市
        public JSONArray GetZqJsonArrayHK() {
            // Unlisted row: same cells as the subscription row, minus the subscription code line.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            theJsonArray.put(mszZGPriceQj);
            theJsonArray.put(FixDoubleZero(mfMaxSG));
            theJsonArray.put(FixIntZero(mPublicDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //今日新股
        public JSONArray GetXgJsonArrayHK() {
            // New-listing and upcoming rows are identical in Hong Kong mode; both show the
            // subscription date.
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            theJsonArray.put(mszZGPriceQj);
            theJsonArray.put(FixDoubleZero(mfMaxSG));
            theJsonArray.put(FixIntZero(mSGDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

        //即将发行
        public JSONArray GetJjfxJsonArrayHK() {
            JSONArray theJsonArray = new JSONArray();
            theJsonArray.put(mstrName + "\r\n" + mstrCode);
            theJsonArray.put(mszZGPriceQj);
            theJsonArray.put(FixDoubleZero(mfMaxSG));
            theJsonArray.put(FixIntZero(mSGDate));
            theJsonArray.put(mSetcode);
            return theJsonArray;
        }

    }

    /**
     * Turns 0 into "--" and any other int into its decimal text, e.g. 123 gives "123". Negative
     * values pass through unchanged.
     */
    public String FixIntZero(int nValue) {
        return (nValue == 0 ? "--" : (""+nValue));
    }

    /**
     * Anything below 0.00001, including negatives, shows as "--". Other values use Double's own
     * string form, so 12.5 gives "12.5" and 3.0 gives "3.0". A null argument would throw
     * NullPointerException on unboxing.
     */
    public String FixDoubleZero(Double fValue) {
        return (fValue < 0.00001 ? "--" : ("" + fValue));
    }

    //打开交易网页
    public void GoToWeb(String szWebUrl, String szName) {
        // Packs the name and URL into a bundle flagged fromweb and hands it to a new JyFuncManage
        // as the TM_OPENJYWEBVIEW action.
        Bundle aData = new Bundle();
        aData.putBoolean("fromweb", true);
        aData.putString("name", szName);
        aData.putString("webpage", szWebUrl);
        JyFuncManage theJyFuncManage = new JyFuncManage(mContext);
        theJyFuncManage.ProcessJyActionEx("TM_OPENJYWEBVIEW", aData, null);
    }

    //设置颜色
    protected void LoadXtColorSet() {
        // List background, placeholder background and row background all read the same BackColor
        // key, so those areas share one colour.
        mLabelColor = tdxColorSetV2.getInstance().GetXgrlTitleColor("BackColor");
        mLabelTxtColor = tdxColorSetV2.getInstance().GetXgrlTitleColor("TxtColor");
        mListHeadBkgColor = tdxColorSetV2.getInstance().GetXgrlHeadColor("BackColor");
        mListBkgColor = tdxColorSetV2.getInstance().GetXgrlColor("BackColor");
        mSmTxtBKGColor = tdxColorSetV2.getInstance().GetXgrlColor("BackColor");
        mSmTxtColor = tdxColorSetV2.getInstance().GetXgrlColor("SubTxtColor");

        CLR_ROWBKG = tdxColorSetV2.getInstance().GetXgrlColor("BackColor");
        CLR_HEADTXT = tdxColorSetV2.getInstance().GetXgrlHeadColor("TxtColor");
        mListTextColor = tdxColorSetV2.getInstance().GetXgrlColor("OtherColor");
        mListFgxColor = tdxColorSetV2.getInstance().GetXgrlColor("DivideColor");
        mSubTextColor = tdxColorSetV2.getInstance().GetXgrlColor("CodeColor");
        mNameColor = tdxColorSetV2.getInstance().GetXgrlColor("NameColor");
        mGuTxtColor = tdxColorSetV2.getInstance().GetXgrlColor("GuTxtColor");
    }

    //设置尺寸和字体
    protected void LoadXtFontAndEdgeSet() {
        // Heights and fonts are stored as raw config values for callers to scale with GetVRate.
        // The margins are the exception: they are scaled here with GetHRate.
        mEdge_LabelHeight = tdxSizeSetV2.getInstance().GetZXXGRLTitleEdge("Height");
        mEdge_ListHeadHeight = tdxSizeSetV2.getInstance().GetZXXGRLHeadEdge("Height");
        mEdge_ListRowHeight = tdxSizeSetV2.getInstance().GetZXXGRLEdge("Height");

        mFont_LabelText = tdxSizeSetV2.getInstance().GetZXXGRLTitleFontInfo("Font");
        mFont_ListHeadTxt = tdxSizeSetV2.getInstance().GetZXXGRLHeadFontInfo("Font");
        mFont_Zqmc = tdxSizeSetV2.getInstance().GetZXXGRLFontInfo("FontName");
        mFont_zqdm = tdxSizeSetV2.getInstance().GetZXXGRLFontInfo("FontCode");
        mFont_ListTxt = tdxSizeSetV2.getInstance().GetZXXGRLFontInfo("FontOther");

        mHeightSmTxt = tdxSizeSetV2.getInstance().GetZXXGRLEdge("HeightNoInfo");
        mFont_SmTxt = tdxSizeSetV2.getInstance().GetZXXGRLFontInfo("FontNoInfo");

        mEdge_leftMargin = (int) (tdxSizeSetV2.getInstance().GetZXXGRLEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
        mEdge_rightMargin = (int) (tdxSizeSetV2.getInstance().GetZXXGRLEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());
    }

    /**
     * Only JAMSG_SETXGXX is handled here, choosing the parser by mXgrlType. Every message, handled
     * or not, is then passed to the base class, and its return value is returned.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SETXGXX:
                if (mXgrlType.equals(HKXG))//港股新股
                {
                    SetXgrlHK(param);
                } else {
                    SetXgrlAB(param);
                }

                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    //设置港股新股日历数据
    public void SetXgrlHK(tdxParam param) {
        // Param 0 must be the current date as a decimal integer in the same form as the entry
        // dates, since parseInt throws otherwise. Param 1 is a JSON array whose elements are read
        // as strings and parsed one by one.
        int nCurDate = Integer.parseInt(param.getParamByNo(0));
        String szJsonParam = param.getParamByNo(1);
        try {
            JSONArray theJsonArray = new JSONArray(szJsonParam);
            int nGpnum = theJsonArray.length();

            tdxXgsgCfg theXgsgCfg = new tdxXgsgCfg();
            JSONArray theSgJsonArray = new JSONArray();
            JSONArray theZqJsonArray = new JSONArray();
            JSONArray theXgJsonArray = new JSONArray();
            JSONArray theJjfxJsonArray = new JSONArray();

            String szJsonInfo;
            // Entries that fail to parse are skipped. Each remaining entry goes to the first
            // section whose test it passes, or to none.
            for (int i = 0; i < nGpnum; i++) {
                szJsonInfo = theJsonArray.getString(i);
                if (theXgsgCfg.LoadJsonInfo(szJsonInfo)) {
                    // Worked with today = 100: PublicDate 100 is a new listing before any other
                    // test. SGDate 98 with SuccessDate 102 is a subscription, and SGDate 105 is
                    // upcoming. SGDate 90, SuccessDate 95 and PublicDate 110 give tmpDate 95,
                    // which is before today while listing is still ahead, so the entry is
                    // unlisted.
                    int tmpDate = tdxStaticFuns.MAX(theXgsgCfg.mSGDate, theXgsgCfg.mSuccessDate);//申购日期与中签日期中较晚者

                    //今日上市
                    if (theXgsgCfg.mPublicDate == nCurDate) {
                        theXgJsonArray.put(theXgsgCfg.GetXgJsonArrayHK());
                    }
                    //今日申购
                    else if ((theXgsgCfg.mSGDate != 0) && (theXgsgCfg.mSGDate <= nCurDate) &&
                            (theXgsgCfg.mSuccessDate != 0 && nCurDate <= theXgsgCfg.mSuccessDate)) {
                        // The window needs both dates to be nonzero, with today on or after SGDate
                        // and on or before SuccessDate.
                        theSgJsonArray.put(theXgsgCfg.GetSgJsonArrayHK());
                    }
                    //即将发行的新股
                    else if ((theXgsgCfg.mSGDate != 0) && (nCurDate < theXgsgCfg.mSGDate)) {
                        theJjfxJsonArray.put(theXgsgCfg.GetJjfxJsonArrayHK());
                    }
                    //未上市
                    else if (
                            (tmpDate < 1 || (tmpDate > 0 && nCurDate > tmpDate))
                                    && (nCurDate < theXgsgCfg.mPublicDate)
                    ) {
                        // Also taken when tmpDate is under 1, e.g. both dates missing, as long as
                        // PublicDate is still after today. Entries failing every test are dropped.
                        theZqJsonArray.put(theXgsgCfg.GetZqJsonArrayHK());
                    }
                }
            }
            // Each table gets its array, even an empty one. Each placeholder's height then follows
            // its list: mHeightSmTxt when the list is empty, 0 otherwise. The bond-subscription
            // table is not touched in Hong Kong mode.
            mFLJrsg.SetFixListCont(theSgJsonArray);
            if (theSgJsonArray.length() == 0) {
                mLP_NULLSgsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NULLSgsm.height = 0;
            }

            mFLJrxg.SetFixListCont(theXgJsonArray);
            if (theXgJsonArray.length() == 0) {
                mLP_NullXgsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NullXgsm.height = 0;
            }

            mFLJrgbzq.SetFixListCont(theZqJsonArray);
            if (theZqJsonArray.length() == 0) {
                mLP_NullZqsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NullZqsm.height = 0;
            }

            mFLJjfx.SetFixListCont(theJjfxJsonArray);
            if (theJjfxJsonArray.length() == 0) {
                mLP_NullJjfx.height = (int) mHeightSmTxt;
            } else {
                mLP_NullJjfx.height = 0;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //设置新股日历数据
    public void SetXgrlAB(tdxParam param) {
        // Same input contract as SetXgrlHK. Here sections match on exact date equality, checked in
        // the order listing, subscription, results, then upcoming.
        int nCurDate = Integer.parseInt(param.getParamByNo(0));
        String szJsonParam = param.getParamByNo(1);
        try {
            JSONArray theJsonArray = new JSONArray(szJsonParam);
            int nGpnum = theJsonArray.length();

            tdxXgsgCfg theXgsgCfg = new tdxXgsgCfg();
            JSONArray theSgJsonArray = new JSONArray();
            JSONArray theJrZqSgJsonArray = new JSONArray();
            JSONArray theZqJsonArray = new JSONArray();
            JSONArray theXgJsonArray = new JSONArray();
            JSONArray theJjfxJsonArray = new JSONArray();

            String szJsonInfo;
            for (int i = 0; i < nGpnum; i++) {
                szJsonInfo = theJsonArray.getString(i);
                // Worked with today = 100: PublicDate 100 is a new listing even if SGDate is also
                // 100. SGDate 100 is a subscription, SuccessDate 100 is an announced result, and
                // SGDate 103 is upcoming. SGDate 97 with no matching date is dropped.
                if (theXgsgCfg.LoadJsonInfo(szJsonInfo)) {

                    //今日新股
                    if (theXgsgCfg.mPublicDate == nCurDate) {
                        theXgJsonArray.put(theXgsgCfg.GetXgJsonArray());
                    }
                    //今日申购
                    else if (theXgsgCfg.mSGDate == nCurDate) {
                        // Type-1 entries get the bond row only when the bond section is shown.
                        // Otherwise they join the stock list through the stock row, which fills
                        // price, P/E and maximum from the entry.
                        if (mbSupJrZqSg && theXgsgCfg.mType == 1)//债券申购单独列出
                        {
                            theJrZqSgJsonArray.put(theXgsgCfg.GetZqSgJsonArray());
                        } else {
                            theSgJsonArray.put(theXgsgCfg.GetSgJsonArray());
                        }
                    }
                    //今日公布中签
                    else if (theXgsgCfg.mSuccessDate == nCurDate) {
                        theZqJsonArray.put(theXgsgCfg.GetZqJsonArray());
                    }
                    //即将发行的新股(申购日在今天之后)
                    else if (
                            (theXgsgCfg.mSGDate != 0)
                                    && (nCurDate < theXgsgCfg.mSGDate)
                    ) {
                        theJjfxJsonArray.put(theXgsgCfg.GetJjfxJsonArray());
                    }
                }
            }

            mFLJrsg.SetFixListCont(theSgJsonArray);
            if (theSgJsonArray.length() == 0) {
                mLP_NULLSgsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NULLSgsm.height = 0;
            }

            // Filled even when mbSupJrZqSg is false. In that case the array is always empty and
            // the table is not in the layout.
            mFLJrZqsg.SetFixListCont(theJrZqSgJsonArray);
            if (theJrZqSgJsonArray.length() == 0) {
                mLP_NULLZqSgsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NULLZqSgsm.height = 0;
            }

            mFLJrxg.SetFixListCont(theXgJsonArray);
            if (theXgJsonArray.length() == 0) {
                mLP_NullXgsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NullXgsm.height = 0;
            }

            mFLJrgbzq.SetFixListCont(theZqJsonArray);
            if (theZqJsonArray.length() == 0) {
                mLP_NullZqsm.height = (int) mHeightSmTxt;
            } else {
                mLP_NullZqsm.height = 0;
            }

            mFLJjfx.SetFixListCont(theJjfxJsonArray);
            if (theJjfxJsonArray.length() == 0) {
                mLP_NullJjfx.height = (int) mHeightSmTxt;
            } else {
                mLP_NullJjfx.height = 0;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * InitView reads mXgrlType once to choose the layout, so this has to be called before it. A
     * null or empty bundle, or a missing "xgrl" key, leaves the type empty, which means the
     * A-share calendar. Only the Hong Kong type changes the top bar text.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (null != data && !data.isEmpty()) {
            mXgrlType = data.getString(KEY_XGRL, "");
            if (mXgrlType.equals(HKXG) == true)//港股新股日历
            {
                mPhoneTobBarTxt = "港股新股日历";
            }
        }
    }
}
