/*
 * Shows a chart panel of main-capital net inflow amounts for sectors, with up to three entries
 * from each of two ranked lists, a title row, a "more" button and three page dots. InitControl
 * builds the views and sends a data request through OnCtrlNotify. The answer comes back through
 * onNotify as JSON, and SetAnsData stores it, rescales and redraws. Each DrawJlr pass paints the
 * bars and rebuilds mStkRcInfoList, which click handling then hit-tests to open a stock view.
 * SetMarketJc only affects the request if it is called before InitControl, because ReqData runs
 * only from InitView.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyDrawView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIHqZljlrBarPageV3 extends tdxHqContrlView {

    /**
     * Custom draw view that hosts the chart; its draw and click callbacks are attached in
     * DrawZDBarEx.
     */
    private tdxZdyDrawView mViewJlrBar;
    private TextView mTextTitle;
    private LinearLayout mLayout;
    //参数定义
    private final static int JAMSG_REFRESH = 1;
    /**
     * Handled in onNotify as the arrival of answer data, while JAMSG_REFRESH is the ID ReqData
     * sends out.
     */
    private final static int JAMSG_SETHQDATA = 2;
    private int mBackColor;
    private int mColorLevel;
    private int mColorUp;
    private int mColorDown;
    private int mTitleBackColor;
    private int mDivideColor;
    private int mTitleTextColor;
    private int mTxtColor;
    private int mNumColor;
    private int mBtnBackColor;
    private int mBtnBackColor_Sel;
    private int mNoteTxtColor;

    /**
     * The default of 50 is replaced in the constructor by LoadXtFontAndEdgeSet with the scaled
     * value for 230.
     */
    private int mHeight = 50;
    /**
     * Always set in SetMarketJc and used in DrawJlr to pick which of the three dots gets the
     * selected color.
     */
    private int mPageIndex = 0;
    private tdxSizeSetV2.tdxFontInfo mTxtFont;
    /**
     * Prefix of the request string, and the parameter of the OEM "more" notify.
     */
    private String mszMarketJc = "HY";//股票范围

    /**
     * Each element is an inner array, read as index 0 setcode, 1 code, 2 name and 6 amount; filled
     * when the answer ID ends in "_R".
     */
    private JSONArray mJsArrTopZ;
    /**
     * Same layout as mJsArrTopZ; filled from answers with ID MStock_ZLJX_ADDE.
     */
    private JSONArray mJsArrTopD;
    /**
     * Largest absolute amount across both lists, so that value maps to the full bar height; while
     * it stays below 0.0001, every bar is drawn at the 3-pixel minimum.
     */
    private double mfMaxZljlr = 0;
    private UIViewBase mCurOwnerView = null;
    /**
     * Written only by DrawJlr and read by ProcessClickView, so taps before the first draw find
     * nothing.
     */
    private ArrayList<StkRcInfo> mStkRcInfoList;
    /**
     * Tap rectangle and stock identifiers for one drawn bar; null arguments keep the empty
     * defaults, so click handling gets non-null code and name.
     */
    public class StkRcInfo{
        Rect mrcStk = new Rect(0, 0, 0, 0);
        int mSetcode = 0;
        String mszCode = "";
        String mszName = "";
        public StkRcInfo(Rect rc,int setcode,String code,String name)
        {
            mSetcode = setcode;
            if (null != rc)
            {
                mrcStk = rc;
            }
            if (null != code)
            {
                mszCode = code;
            }
            if (null != name)
            {
                mszName = name;
            }
        }
    }

    /**
     * Colors and the panel height load here, before InitControl, because InitView and
     * CreateZljlrView read them when building the layout.
     */
    public UIHqZljlrBarPageV3(Context context)
    {
        super(context);
        InitColor();
        LoadXtFontAndEdgeSet();

        mszNativeCtrlClass = "UMobileZljlrBarV3";
        mStkRcInfoList = new ArrayList<StkRcInfo>(0);
    }
    private void InitColor() {
        mBackColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("BackColor");
        mColorLevel = tdxColorSetV2.getInstance().GetHqZljlrBarColor("Level");
        mColorUp = tdxColorSetV2.getInstance().GetHqZljlrBarColor("Up");
        mColorDown = tdxColorSetV2.getInstance().GetHqZljlrBarColor("Down");

        mTitleBackColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("TitleBackColor");
        mDivideColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("DivideColor");
        mTitleTextColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("TitleTextColor");

        mTxtColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("TxtColor");
        mNumColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("NumColor");
        mBtnBackColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("BtnBackColor");
        mBtnBackColor_Sel = tdxColorSetV2.getInstance().GetHqZljlrBarColor("BtnBackColor_Sel");

        mNoteTxtColor = tdxColorSetV2.getInstance().GetHqZljlrBarColor("NoteTxtColor");
    }
    protected void LoadXtFontAndEdgeSet()
    {
        mHeight = GetEdge("Height",230);
        mTxtFont = tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
    }
    /**
     * Returns nDefV scaled through GetValueByVRate on every path shown, so "Height" with 230
     * yields the scaled 230 used as panel height.
     */
    private int GetEdge(String szKey,int nDefV)
    {
        int nValue = 0;
        if (null == szKey)
        {
            return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
        }
        if (nValue < 1)
        {
            return tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
        }
        else
        {
            return tdxAppFuncs.getInstance().GetValueByVRate(nValue);
        }
    }
    //================================================================================
    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        // The owner view is kept before InitView so the "more" button can send its OEM notify
        // through it.
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);

        mCurOwnerView = aViewBase;
        InitView(ahandler,context);

        return 0;
    }
    private View InitView(Handler ahandler,Context context) {
        // The layout is stored in mLayout, which GetAddView hands out; ReqData runs last so the
        // request only goes out once the chart view exists.
        mHandler = ahandler;
        mLayout = new LinearLayout(context);
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mHeight);
        LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0),0,tdxAppFuncs.getInstance().GetValueByVRate(0),0);
        mLayout.addView(CreateZljlrView(),LP_view);
        mLayout.setBackgroundColor(mBackColor);
        //请求数据
        ReqData();
        return mLayout;
    }
    //设置板块范围
    public void SetMarketJc(int nIndex)
    {
        // Math.abs then %3 folds any index into 0 to 2, for example -4 gives 1 and "GN".
        // Integer.MIN_VALUE stays negative after abs and gives -2, which keeps "HY" and highlights
        // no dot.
        mPageIndex = Math.abs(nIndex)%3;
        mszMarketJc = "HY"; //0：行业；1：概念；2：地域
        if(mPageIndex == 1)
        {
            mszMarketJc = "GN";
        }
        else if(mPageIndex == 2)
        {
            mszMarketJc = "DY";
        }
    }
    private void ReqData()
    {
        // For page 1 the string is "GN,1,0,3"; the reply arrives later through onNotify as
        // JAMSG_SETHQDATA.
        String szCode = mszMarketJc + ",1,0,3";
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szCode);
        OnCtrlNotify(JAMSG_REFRESH,param);
    }
    private View CreateZljlrView()
    {
        // Vertical stack: a title row of scaled height 38, then the chart filling the rest.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mBackColor);

        RelativeLayout tLayout = new RelativeLayout(mContext);
        tLayout.setBackgroundColor(mTitleBackColor);
        LinearLayout bLayout = new LinearLayout(mContext);
        bLayout.setOrientation(LinearLayout.VERTICAL);
        bLayout.setBackgroundColor(mBackColor);
        //标题
        mTextTitle = new TextView(mContext);
        mTextTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(26), 0, 0, 0);
        mTextTitle.setTextColor(mTitleTextColor);
        mTextTitle.setText("");
        mTextTitle.setGravity(Gravity.LEFT |Gravity.CENTER_VERTICAL);
        mTextTitle.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31)));

        //更多
        ImageView btnMore = new ImageView(mContext);
        btnMore.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hqscbar_more"));
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProcessMoreClick();
            }
        });
        //绘制视图
        mViewJlrBar = new tdxZdyDrawView(mContext);
        //标题布局
        RelativeLayout.LayoutParams lP_L = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()/2,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lP_L.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        //
        RelativeLayout.LayoutParams lP_R = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(60),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lP_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        lP_R.setMargins(0,0, tdxAppFuncs.getInstance().GetValueByVRate(4.7f),0);

        tLayout.addView(mTextTitle,lP_L);
        tLayout.addView(btnMore,lP_R);

        // Callbacks are attached before the view is added, so the first draw already goes through
        // DrawJlr.
        DrawZDBarEx(mViewJlrBar);
        bLayout.addView(mViewJlrBar);
        //
        int nTopHeight = tdxAppFuncs.getInstance().GetValueByVRate(38);
        LinearLayout.LayoutParams lP_T = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
        LinearLayout.LayoutParams lP_B = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout.addView(tLayout,lP_T);
        layout.addView(bLayout,lP_B);
        return layout;
    }
    private void ProcessMoreClick()
    {
        // In OEM mode the owner gets a ZLJLRPAGEMORE message carrying the current range code, and
        // nothing happens if the owner is null. Otherwise a configured page item is opened.
        if(tdxAppFuncs.getInstance().IsOemMode())
        {
            if(mCurOwnerView != null)
            {
                tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ZLJLRPAGEMORE");
                theCallMsg.SetParam(mszMarketJc);
                mCurOwnerView.SendOemNotify(theCallMsg.GetMsgObj());
            }
        }
        else
        {
            //跳资金流向网页
            GoToZjlxWeb();
        }
    }

    private void GoToZjlxWeb()
    {
        //跳网页
        tdxZdyListViewClickProcess theZdyListViewClickProcess =
                new tdxZdyListViewClickProcess(mContext);
        tdxFrameCfgV3 pcfgV3 = tdxFrameCfgV3.getInstance();
        // The item is looked up by a fixed key and opened with a null second argument.
        tdxItemInfo theItemInfo = pcfgV3.FindTdxItemInfoByKey("ZX_AIZJ_TSGNZJ_ZJLX");
        theZdyListViewClickProcess.onClickZdyListItem(theItemInfo, null);
    }
    /**
     * zdyView is final so the anonymous draw listener can pass it on, and DrawJlr takes its width
     * and height from it.
     */
    private void DrawZDBarEx(final tdxZdyDrawView zdyView)
    {
        if (zdyView == null) return;
        //监听
        zdyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProcessClickView(view);
            }
        });
        zdyView.SetOnDrawListener(new tdxZdyDrawView.OnDrawListener() {
            @Override
            public void OnDraw(Canvas canvas) {
                DrawJlr(zdyView, canvas);
            }
        });
    }
    private void ProcessClickView(View view)
    {
        if (view == null) return;
        if(!(view instanceof tdxZdyDrawView)) return;

        // Uses the touch-down position recorded by the draw view and compares it to the rectangles
        // from the last draw.
        int nX = ((tdxZdyDrawView) view).GetDownX();
        int nY = ((tdxZdyDrawView) view).GetDownY();
        if (mStkRcInfoList == null || 0 == mStkRcInfoList.size())
        {
            return;
        }
        // The loop does not stop at a match, but bars sit side by side with gaps and Rect.contains
        // excludes the right edge, so at most one rectangle matches.
        for (int i = 0; i < mStkRcInfoList.size(); i++)
        {
            StkRcInfo stkRcInfo = mStkRcInfoList.get(i);
            if(null == stkRcInfo || null == stkRcInfo.mrcStk)continue;
            if(!stkRcInfo.mrcStk.contains(nX, nY)) continue;

            //弹出个股
            tdxProcessHq.getInstance().OpenHqGgView(stkRcInfo.mszCode, stkRcInfo.mszName,stkRcInfo.mSetcode, "");
        }
    }

    //绘制资金流入
    private void DrawJlr(tdxZdyDrawView zdyView,Canvas canvas)
    {
        if(null == canvas) return;
        int nHeight = zdyView.getHeight();
        int nWidth = zdyView.getWidth();
        // nTOff keeps space above the tallest bar for its value text and also pads the tap
        // rectangles; nBOff reserves space below the bars for names and dots.
        int nTOff = tdxAppFuncs.getInstance().GetValueByVRate(35);
        int nBOff = tdxAppFuncs.getInstance().GetValueByVRate(50);//圆点+间距

        // The width is split into six bars plus seven gaps of 0.665 bar each, so nWidth/10.655. At
        // width 1065 that gives bars of 99 and gaps of 65, and truncation leaves slack at the
        // right.
        float fBl = 0.665f;
        int nRcWidth = (int) (nWidth/(6+7*fBl));//宽度矩形
        int nSpace = (int) (nRcWidth*fBl);//间隔

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(3);

        paint.setColor(mDivideColor);
        // A divider line across the top edge, drawn with stroke width 3.
        canvas.drawLine(0, 0, nWidth, 0, paint);

        // Cleared on every draw so the tap targets always match the bars now on screen.
        mStkRcInfoList.clear();
        int nStartX = 0;
        int nStartY = nTOff;
        int nEndY = nHeight-nBOff;//圆点+间距50
        // Pixel height that the largest absolute amount maps to.
        int nMaxRc = nEndY - nStartY;

        if (mJsArrTopZ != null)
        {
            for (int i = 0;i < mJsArrTopZ.length();i++)
            {
                // Only the first three entries are drawn, left to right in array order.
                if (2 < i) break;
                JSONArray js = mJsArrTopZ.optJSONArray(i);
                if(null == js) continue;
                //
                double fJlr = js.optDouble(6,0);
                int nJlrH = 3;
                // Height is |amount|/max times nMaxRc, at least 3. For example, max 5e8, amount
                // -2e8 and nMaxRc 200 give 80 pixels.
                if (0.0001 <= mfMaxZljlr)
                    nJlrH = (int)((Math.abs(fJlr)/mfMaxZljlr)*nMaxRc);
                if(3 > nJlrH)
                {
                    nJlrH = 3;
                }

                nStartX += nSpace;

                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Puts the value label just above the bar top: half the text height up from the
                // top, then back down by scaled 5.
                int baseline = nEndY - nJlrH - ((fontMetrics.bottom - fontMetrics.top) / 2)+
                        tdxAppFuncs.getInstance().GetValueByVRate(5);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(mNumColor);
                canvas.drawText(MakeValue(fJlr),(nRcWidth/2+nStartX),baseline,paint);

                Rect rc = new Rect(nStartX,nEndY-nJlrH,nStartX+nRcWidth,nEndY);
                //
                paint.setColor(mColorLevel);
                // Values within 0.00001 of zero keep the level color, negatives use the down color
                // and positives the up color.
                if(-0.00001 >= fJlr)
                    paint.setColor(mColorDown);
                else if(0.00001 <= fJlr)
                    paint.setColor(mColorUp);
                canvas.drawRect(rc,paint);

                String szName = js.optString(2,"");
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(23.5f));
                fontMetrics = paint.getFontMetricsInt();
                // The name baseline sits below the bar bottom by 1.115 times the text height.
                baseline = (int) (nEndY+(fontMetrics.bottom - fontMetrics.top)*1.115f);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(mTxtColor);
                canvas.drawText(szName,(nRcWidth/2+nStartX),baseline,paint);

                // Advancing by bar width after the gap added earlier makes each bar-plus-gap step
                // nSpace+nRcWidth.
                nStartX += nRcWidth;

                int nSetcode = js.optInt(0,0);
                String szCode = js.optString(1,"");
                //
                Rect rcClick = new Rect(rc.left,rc.top-nTOff,rc.right,rc.bottom+nTOff);
                StkRcInfo stkRcInfo = new StkRcInfo(rcClick,nSetcode,szCode,szName);
                mStkRcInfoList.add(stkRcInfo);
            }
        }

        if (mJsArrTopD != null)
        {
            int nIndex = 0;
            // Takes up to the first three entries, then draws them from highest index down, so
            // entry 0 ends up rightmost; with length 2 the order is 1 then 0.
            if(mJsArrTopD.length() < 3)//最多取3个，不足则按实际数
            {
                nIndex = mJsArrTopD.length();
            }
            else
            {
                nIndex = 3;
            }
            for (int i = nIndex - 1;i >= 0;i--)
            {
                JSONArray js = mJsArrTopD.optJSONArray(i);
                if(null == js) continue;
                //
                double fJlr = js.optDouble(6,0);
                int nJlrH = 3;
                if (0.0001 <= mfMaxZljlr)
                    nJlrH = (int)((Math.abs(fJlr)/mfMaxZljlr)*nMaxRc);
                if(3 > nJlrH)
                {
                    nJlrH = 3;
                }

                nStartX += nSpace;

                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(29));
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int baseline = nEndY - nJlrH - ((fontMetrics.bottom - fontMetrics.top) / 2)+
                        tdxAppFuncs.getInstance().GetValueByVRate(5);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(mNumColor);
                canvas.drawText(MakeValue(fJlr),(nRcWidth/2+nStartX),baseline,paint);

                Rect rc = new Rect(nStartX,nEndY-nJlrH,nStartX+nRcWidth,nEndY);
                //
                paint.setColor(mColorLevel);
                if(-0.00001 >= fJlr)
                    paint.setColor(mColorDown);
                else if(0.00001 <= fJlr)
                    paint.setColor(mColorUp);
                canvas.drawRect(rc,paint);

                String szName = js.optString(2,"");
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(23.5f));
                fontMetrics = paint.getFontMetricsInt();
                baseline = (int) (nEndY+(fontMetrics.bottom - fontMetrics.top)*1.115f);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(mTxtColor);
                canvas.drawText(szName,(nRcWidth/2+nStartX),baseline,paint);

                nStartX += nRcWidth;

                int nSetcode = js.optInt(0,0);
                String szCode = js.optString(1,"");
                //
                Rect rcClick = new Rect(rc.left,rc.top-nTOff,rc.right,rc.bottom+nTOff);
                StkRcInfo stkRcInfo = new StkRcInfo(rcClick,nSetcode,szCode,szName);
                mStkRcInfoList.add(stkRcInfo);
            }
        }
        //
        int nMidX = nWidth/2;
        // Three dots sit 15 scaled units above the bottom, offset from the center by -4r, +0.5r
        // and +4.85r.
        int nCircleY = nHeight-tdxAppFuncs.getInstance().GetValueByVRate(15);
        float fRadius = tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
        paint.setAntiAlias(true);

        int[] nCColorArr = new int[3];
        // Only the dot whose index equals mPageIndex gets the selected color.
        for(int index = 0;index < 3;index++)
        {
            if(mPageIndex == index)
                nCColorArr[index] = mBtnBackColor_Sel;
            else
                nCColorArr[index] = mBtnBackColor;
        }
        paint.setColor(nCColorArr[0]);
        canvas.drawCircle(nMidX-fRadius*4,nCircleY, fRadius,paint);

        paint.setColor(nCColorArr[1]);
        canvas.drawCircle(nMidX+fRadius/2,nCircleY, fRadius,paint);

        paint.setColor(nCColorArr[2]);
        canvas.drawCircle(nMidX+(int)(fRadius*4.85),nCircleY, fRadius,paint);
    }
    /**
     * Divides by 1e8 and formats with two decimals, so 123456789 becomes "1.23", matching the
     * "(亿)" unit in the title.
     */
    private String MakeValue(double dValue)
    {
        dValue /= 10000.0;
        dValue /= 10000.0;
        return String.format("%.2f", dValue);
    }
    private void SetAnsData(tdxParam param)
    {
        if (null == param) return;

        // Parameter slot 1 carries a JSON object with Code, Data and ID strings.
        String szInfo = param.getParamByNo(1);

        JSONObject obj = null;
        if(null == szInfo) return;

        try
        {
            obj = new JSONObject(szInfo);
            String szCode = obj.optString("Code","");
            String szData = obj.optString("Data","");
            String szID = obj.optString("ID","");
            // The title updates from Code on every answer, before the ID is checked.
            SetTitle(szCode);
            //资金流入
            if (null != szID && szID.contentEquals("MStock_ZLJX_ADDE"))
            {
                mJsArrTopD = new JSONArray(szData);
            }
            if (null != szID && szID.contentEquals("MStock_ZLJX_ADDE_R"))
            {
                mJsArrTopZ = new JSONArray(szData);
            }
        } catch (Exception e) {
        }

        //求最大值
        CalcMax();
        if(null != mViewJlrBar)
            mViewJlrBar.invalidate();

        if(null != mLayout)
            mLayout.invalidate();
    }
    /**
     * Scans every entry of both lists, not only the three drawn, so if the largest amount sits
     * beyond the third entry, no drawn bar reaches full height.
     */
    private void CalcMax()
    {
        mfMaxZljlr = 0;
        double fMaxZ = 0;
        double fMaxD = 0;
        if (mJsArrTopZ != null)
        {
            for (int i = 0;i < mJsArrTopZ.length();i++)
            {
                JSONArray js = mJsArrTopZ.optJSONArray(i);
                if(null == js) continue;
                double fJlr = js.optDouble(6,0);
                fJlr = Math.abs(fJlr);
                if(fMaxZ < fJlr)
                    fMaxZ = fJlr;
            }
        }
        //
        if (mJsArrTopD != null)
        {
            for (int i = 0;i < mJsArrTopD.length();i++)
            {
                JSONArray js = mJsArrTopD.optJSONArray(i);
                if(null == js) continue;
                double fJlr = js.optDouble(6,0);
                fJlr = Math.abs(fJlr);
                if(fMaxD < fJlr)
                    fMaxD = fJlr;
            }
        }
        //比较大小
        fMaxZ = fMaxD < fMaxZ ? fMaxZ:fMaxD;
        mfMaxZljlr = fMaxZ;
    }
    private void SetTitle(String szCode)
    {
        if(null == szCode) return;
        // Needs at least three characters and uses the first two, so "GN,1,0,3" gives "GN" and the
        // concept title.
        if(szCode.length() < 3) return;
        String szSub = szCode.substring(0,2);
        String szName = "";
        if(null != szSub && null != mTextTitle)
        {
            szName = GetNameByJc(szSub);
            mTextTitle.setText(szName);
        }
    }
    /**
     * Maps a two-letter code to its title; any unknown code gives an empty string, which blanks
     * the title. Note that "DY" shows "地区".
     */
    private String GetNameByJc(String szJC)
    {
        String szName = "";
        if(null == szJC) return szName;
        String szDes = "主力净流入(亿)";
        if(szJC.contentEquals("HS")) //沪深
        {
            szName = "沪深" + szDes;
        }
        else if(szJC.contentEquals("ZX")) //中小
        {
            szName = "中小" + szDes;
        }
        else if(szJC.contentEquals("CY")) //创业
        {
            szName = "创业" + szDes;
        }
        else if(szJC.contentEquals("HY")) //行业
        {
            szName = "行业" + szDes;
        }
        else if(szJC.contentEquals("GN")) //概念
        {
            szName = "概念" + szDes;
        }
        else if(szJC.contentEquals("FG")) //风格
        {
            szName = "风格" + szDes;
        }
        else if(szJC.contentEquals("DY")) //地域
        {
            szName = "地区" + szDes;
        }
        return szName;
    }
    //================================================================================
    @Override
    public View GetAddView() { return mLayout; }
    //页面消息通知
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Only answer data is handled here; every message, handled or not, is also passed to the
        // base class.
        switch (nMsgID) {
            case JAMSG_SETHQDATA: //JAMSG_SETHQDATA
                SetAnsData(param);
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
