/*
 * Shows a trade-detail panel: a one-line title summary drawn by hand above a list whose rows each
 * hold up to ten integer values. Data comes in through onNotify. SETDATA carries a flat JSON array
 * that SetData cuts into rows of ONE_ARRNUM and stores in mQdmxJsArray. SETTITLE carries a JSON
 * object that SetTitle keeps in mJsObjTitleData. ChoiceListAdapter renders rows from mQdmxJsArray
 * and the title listener draws from mJsObjTitleData, while refresh and base-info requests go out
 * through OnCtrlNotify. InitControl must run before NotifyChanged, ResetSelection or GetAddView
 * have any views to act on.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileQdmxV3 extends baseContrlView {

    /**
     * Values per list row: SetData groups by it, and getView lays out exactly this many cells per
     * row, each with weight 0.1.
     */
    public static final int ONE_ARRNUM = 10;        /* 一组10个 */
    /**
     * Upper bound on the row count getCount reports; rows beyond it stay in mQdmxJsArray but are
     * never shown.
     */
    public static final int MAX_QDMXNUM = 5000;     /* 分笔 */

    private LinearLayout mShowLayout = null;
    private tdxZdyTextView mTitleText;

    /**
     * Array of row arrays built by SetData; it is null after a parse failure, which getCount
     * treats as no rows.
     */
    private JSONArray mQdmxJsArray = null;
    /**
     * Last parsed title object, read by the title draw listener and by GetVolColor; it is null
     * before the first title or after a bad one, and the title then draws nothing.
     */
    private JSONObject mJsObjTitleData = null;
    private ListView mListView = null;
    private ChoiceListAdapter mChoiceListAdapter = null;

    /**
     * Height in pixels of the title strip, scaled from 28 by the app's vertical rate in the
     * constructor.
     */
    private int mTitleHeight;       /* 顶部高度 */

    /* 颜色 */
    private int mBackColor;         /* 背景色 */
    private int mMountTxtColor;     /* 数量 */
    private int mNoteTxtColor;      /* 其它 */
    private int mBuyTxtColor;       /* 买 */
    private int mSellTxtColor;      /* 卖 */
    private int mBigMountColor;     /* 大单数量 */
    private int mDivideColor;       /* 线条 */

    /**
     * REFRESH and SETBASEINFO are sent out through OnCtrlNotify, while SETDATA and SETTITLE arrive
     * in onNotify.
     */
    public static final int JAMSG_REFRESH = 1;
    public static final int JAMSG_SETBASEINFO       =   3;
    public static final int JAMSG_SETDATA           =   2;
    public static final int JAMSG_SETTITLE          =   4;

    public mobileQdmxV3(Context context) {
        super(context);
        mType = 0x4205;
        mszNativeCtrlClass = "CMobileQdmxV3";

        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(28);   /* 标题高度 */

        mQdmxJsArray = new JSONArray();

        InitColor();
    }

    /**
     * 颜色init
     */
    private void InitColor()
    {
        // Each color is fetched once and cached; later drawing reads these fields rather than the
        // palette.
        mBackColor = tdxColorSetV2.getInstance().GetLevel2("BackColor");
        mMountTxtColor = tdxColorSetV2.getInstance().GetLevel2("MountTxtColor");
        mNoteTxtColor = tdxColorSetV2.getInstance().GetLevel2("NoteTxtColor");
        mBuyTxtColor = tdxColorSetV2.getInstance().GetLevel2("BuyTxtColor");
        mSellTxtColor = tdxColorSetV2.getInstance().GetLevel2("SellTxtColor");
        mBigMountColor = tdxColorSetV2.getInstance().GetLevel2("BigMountColor");

        mDivideColor = tdxColorSetV2.getInstance().GetLevel2("DivideColor");
    }

    /**
     * 刷新
     */
    public void Refresh(){
        tdxParam theParam = new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH,theParam);
    }

    /**
     * 标题 基本信息
     */
    public void SetBaseInfo(String szJsObjInfo){
        tdxParam param = new tdxParam();
        // The JSON text goes in slot 0 with type 3, whereas the incoming messages read their JSON
        // from slot 1.
        param.setTdxParam(0,3,szJsObjInfo);
        OnCtrlNotify(JAMSG_SETBASEINFO,param);
    }

    /**
     * 发送证券信息
     * @param setcode
     * @param code
     * @param name
     */
    public void SetZqInfo(int setcode,String code,String name)
    {
        // A null code sends nothing; a null name is passed through as is.
        if(code != null){
            SetHqCtrlStkInfoEx(code, name, setcode);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        // Only SETDATA and SETTITLE are handled here; every message, handled or not, still goes on
        // to the base class.
        switch(nMsgID)
        {
            case JAMSG_SETDATA:
                SetData(param);
                // A redraw is requested after every SETDATA, even when parsing failed and the list
                // becomes empty.
                NotifyChanged();
                break;
            case JAMSG_SETTITLE:
                SetTitle(param);
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    private void SetTitle(tdxParam param){
        if(param != null){
            int nOldIsBuy = 0;
            double fOldPrice = 0;
            // The title JSON object is read from param slot 1.
            String szJsParam = param.getParamByNo(1);
            try {
                /* 上次的 */
                if(mJsObjTitleData != null){
                    // Old values default to 0 when there is no previous title, so a first title
                    // with Buy 0 and Price 0 triggers no reset.
                    nOldIsBuy = mJsObjTitleData.optInt("Buy", 0);
                    fOldPrice = mJsObjTitleData.optDouble("Price", 0);
                }
                /* 新的 */
                mJsObjTitleData = new JSONObject(szJsParam);
                // Only a change of side or a price move above 0.00001 refreshes and scrolls to the
                // top; for example, 10.00 to 10.01 does, while 10.00 again on the same side does
                // not, and in that case this handler does not invalidate the title.
                int nNewIsBuy = mJsObjTitleData.optInt("Buy", 0);
                double fNewPrice = mJsObjTitleData.optDouble("Price", 0);
                /* 标题的买卖或者价格改变时，清空 */
                if(nOldIsBuy != nNewIsBuy || 0.00001 < Math.abs(fOldPrice - fNewPrice)){
                    /* 刷新，指回到第一个 */
                    NotifyChanged();    /* 刷新数据，主要是数量和时间 */
                    ResetSelection();   /* 指第一个 */
                }
            } catch (JSONException e) {
                e.printStackTrace();

                // A bad title clears the stored one, so the next good title compares against 0 and
                // 0.
                mJsObjTitleData = null;
            }
        }
    }

    /**
     * 往mQdmxJsArray里放数据
     * @param param
     */
    private void SetData(tdxParam param){
        if(param != null){
            String szJsParam = param.getParamByNo(1);
            try {
                // The old rows are dropped before parsing, so no stale rows survive; a parse
                // failure then sets the array to null.
                mQdmxJsArray = new JSONArray();

                JSONArray jsData = new JSONArray(szJsParam);
                if(jsData != null){
                    // The row count is the length rounded up: 23 values give 2 full rows plus 1
                    // for the 3 left over (rows of 10, 10 and 3), and an empty array gives no
                    // rows.
                    int nCount = jsData.length()/ONE_ARRNUM;
                    int nResidue = jsData.length()%ONE_ARRNUM;
                    if(0 < nResidue){
                        nCount += 1;
                    }
                    for(int i=0;i<nCount;i++){
                        JSONArray jsTemp = new JSONArray();
                        for(int j=0; j<ONE_ARRNUM; j++){
                            int nIndex = i*ONE_ARRNUM + j;
                            if(nIndex < jsData.length()){
                                // Non-numeric entries become 0 through optInt.
                                jsTemp.put(jsData.optInt(nIndex,0));
                            }
                        }
                        mQdmxJsArray.put(jsTemp);
                    }
                }
            }
            catch (JSONException e){
                e.printStackTrace();

                mQdmxJsArray = null;
            }
        }
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        // Builds a vertical layout with the fixed-height title on top and the list filling the
        // rest; GetAddView hands out this layout.
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);

        mShowLayout = new LinearLayout(context);
        mShowLayout.setOrientation(LinearLayout.VERTICAL);
        mShowLayout.setBackgroundColor(mBackColor);

        mChoiceListAdapter = new ChoiceListAdapter();

        mListView = new ListView(context);
        mListView.setAdapter(mChoiceListAdapter);   /* 设置菜单内容 */
        // No edge fade and no divider, so the rows sit flush against each other.
        mListView.setFadingEdgeLength(0);
        mListView.setDividerHeight(0);

        mTitleText = new tdxZdyTextView(mContext);
        mTitleText.SetPadding(0 ,0);
        mTitleText.SetCommboxFlag(true);
        mTitleText.setBackgroundColor(mBackColor);

        LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
        LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mShowLayout.addView(mTitleText,lp_title);
        mShowLayout.addView(mListView,lp_list);

        // The title view has no text of its own; everything shown comes from the draw listener
        // installed here.
        DrawTitleEx(mTitleText);

        return 0;
    }

    /**
     * 标题的drawText
     * @param zdyText
     */
    private void DrawTitleEx(tdxZdyTextView zdyText){
        if(zdyText != null){
            // Runs on each title repaint and draws from whatever mJsObjTitleData holds at that
            // moment: from left to right, the side label with Index, the price, the volume and the
            // count followed by 笔, then a top rule and a bottom rule.
            zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {
                @Override
                public void OnDraw(Canvas canvas) {
                    if(mJsObjTitleData != null){
                        int Buy = mJsObjTitleData.optInt("Buy", 0);
                        double fPrice = mJsObjTitleData.optDouble("Price", 0);
                        // Price is drawn from its original text so its decimals are kept; the
                        // double only picks the color.
                        String szPrice = mJsObjTitleData.optString("Price","");
                        double fClose = mJsObjTitleData.optDouble("Close", 0);
                        int Volume = mJsObjTitleData.optInt("Volume", 0);
                        int Index = mJsObjTitleData.optInt("Index", 0);
                        int HasBig = mJsObjTitleData.optInt("HasBig", 0);   /* 此字段没用了 */
                        int TkNum = mJsObjTitleData.optInt("TkNum", 0);

                        String szBSflag;
                        // Buy 0 selects the sell label; any other value shows the buy label.
                        if(Buy == 0){
                            /* 卖 */
                            szBSflag = "卖" + Index;
                        }
                        else{
                            /* 买 */
                            szBSflag = "买" + Index;
                        }

                        int nHeight = zdyText.getHeight();
                        int nWidth = zdyText.getWidth();

                        /* 画笔init */
                        Paint paintFlag = new Paint();
                        paintFlag.setAntiAlias(true);
                        paintFlag.setAlpha(255);
                        paintFlag.setStyle(Paint.Style.FILL);

                        paintFlag.setColor(mMountTxtColor);
                        paintFlag.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30));
                        int nSpace = tdxAppFuncs.getInstance().GetValueByVRate(30);
                        int nTxtWidth = tdxAppFuncs.getInstance().GetValueByVRate(15);
                        // Text is centered in a box 97.5% of the strip's height, e.g. 39 pixels
                        // for a 40-pixel strip.
                        int nNameHeight = (int)(0.975 * nHeight);
                        Rect targetRc = new Rect(0, 0, nWidth, nNameHeight);
                        Paint.FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
                        // Centering baseline example: with box bottom 39, top 0, font top -28 and
                        // font bottom 7, the baseline is (39 + 0 - 7 + 28) / 2 = 30.
                        int baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;

                        /* 画flag */
                        paintFlag.setColor(mMountTxtColor);
                        paintFlag.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(szBSflag,nTxtWidth,baseline,paintFlag);

                        // The x position advances by the measured width of the text just drawn
                        // plus nSpace.
                        nTxtWidth += (int)(paintFlag.measureText(szBSflag) + nSpace);

                        /* 画价格 */
                        paintFlag.setColor(GetColor(fClose, fPrice));
                        // The price color comes from GetColor, comparing Price with Close.
                        canvas.drawText(szPrice,nTxtWidth,baseline,paintFlag);

                        nTxtWidth += (int)(paintFlag.measureText(szPrice) + nSpace);

                        /* 画股数 */
                        paintFlag.setColor(mMountTxtColor);
                        canvas.drawText(""+Volume,nTxtWidth,baseline,paintFlag);

                        nTxtWidth += (int)(paintFlag.measureText(""+Volume) + nSpace);

                        /* 画总笔数 */
                        paintFlag.setColor(mNoteTxtColor);
                        canvas.drawText(TkNum+"笔",nTxtWidth,baseline,paintFlag);

                        // Both rules span the full width, one at y 0 and one at y equal to the
                        // view height.
                        paintFlag.setColor(mDivideColor);
                        /* 上分割线 */
                        canvas.drawLine(0.0f, 0.0f, (float)nWidth, 0, paintFlag);
                        /* 下分割线 */
                        canvas.drawLine(0.0f, (float)nHeight, (float)nWidth, (float)nHeight, paintFlag);
                    }
                }
            });
        }
    }

    /**
     * 获得颜色
     * @param dClose
     * @param fValue
     * @return
     */
    public int GetColor(double dClose, double fValue) {
        // A value at or below 0.00001, such as a missing price defaulting to 0, gets the level
        // color before any comparison.
        if (fValue < 0.00001)
            return tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");

        // Comparisons are strict: with close 10.00, a value of 10.05 is Up, 9.95 is Down, and
        // exactly 10.00 is Level.
        if (dClose < fValue) {
            return tdxColorSetV2.getInstance().GetGGKPanKouColor("Up");
        } else if (fValue < dClose) {
            return tdxColorSetV2.getInstance().GetGGKPanKouColor("Down");
        } else
            return tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");

    }

    @Override
    public View GetAddView() {
        return mShowLayout;
    }

    @Override
    public boolean IsInShow() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onCtrlActivity(int nActivityFlag)
    {
        super.onCtrlActivity(nActivityFlag);
        // A positive flag means activation; the layout is invalidated only on the first activation
        // after a deactivation, and a flag of 0 or below re-arms that.
        if (nActivityFlag > 0)
        {
            if(mbFirstActivityFlag)
            {
                mbFirstActivityFlag = false;
                mShowLayout.invalidate();
            }
        }
        else
        {
            mbFirstActivityFlag = true;
        }
    }

    @Override
    public void setVisibility(int visibility){
        // The layout that is actually shown is a separate view from this control, so visibility is
        // mirrored onto it; before InitControl there is nothing to mirror.
        super.setVisibility(visibility);
        if(mShowLayout != null) {
            mShowLayout.setVisibility(visibility);
        }
    }

    /**
     * 刷新
     */
    public void NotifyChanged(){
        // Repaints the title and rebuilds the list rows; both views are null-checked, so before
        // InitControl this does nothing.
        if(mTitleText != null){
            mTitleText.invalidate();
        }
        if(mChoiceListAdapter != null){
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 指到第一个
     */
    public void ResetSelection(){
        if(mListView != null){
            mListView.setSelection(0);
        }
    }

    /**
     * 获得颜色
     * @param nVol
     * @return
     */
    private int GetVolColor(int nVol){
        /* 大单颜色 */
        if(500 <= nVol)
        {
            // Values of 500 or more take the big-order color regardless of side.
            return mBigMountColor;
        }
        else{
            return  GetVolColor();
        }
    }

    /**
     * 获得颜色
     * @return
     */
    private int GetVolColor(){
        // Without a title, cells use the note color; otherwise Buy 0 gives the sell color and any
        // other value gives the buy color.
        if(mJsObjTitleData == null){
            return mNoteTxtColor;
        }
        else{
            int Buy = mJsObjTitleData.optInt("Buy", 0);

            if(Buy == 0){
                return mSellTxtColor;
            }
            else{
                return mBuyTxtColor;
            }
        }
    }


    // list adapter
    private class ChoiceListAdapter extends BaseAdapter {
        public ChoiceListAdapter() {

        }

        @Override
        public int getCount() {
            // Reads mQdmxJsArray live, so new data is seen only after notifyDataSetChanged; null
            // yields 0 rows, and more than MAX_QDMXNUM rows are cut to that number.
            return (mQdmxJsArray == null) ? 0 : tdxStaticFuns.MIN(MAX_QDMXNUM, mQdmxJsArray.length());
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONArray jsOneArr = null;

            try {
                if(position < mQdmxJsArray.length()){
                    // Each row is read back as its JSON text and parsed into an array; any failure
                    // leaves jsOneArr null, and the row then shows ten blank cells.
                    jsOneArr = new JSONArray(mQdmxJsArray.optString(position,"[]"));
                }
            } catch (Exception e) {
                e.printStackTrace();

                jsOneArr = null;
            }
            LinearLayout layout = null;

            // A recycled row is reused with only its background reset; its children are rebuilt
            // below.
            if (convertView != null) {
                layout = (LinearLayout) convertView;
                layout.setBackgroundColor(mBackColor);
            }
            else {
                layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setBackgroundColor(mBackColor);
            }

            layout.setId(position);
            layout.removeAllViews();
            tdxZdyTextView textView;

            /* 一排ONE_ARRNUM个 */
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,tdxAppFuncs.getInstance().GetValueByVRate(25));
            // Width 0 with weight 0.1 lets the ten cells split the row width equally; the height
            // is 25 scaled by the vertical rate.
            lp.weight = (float) 0.1;
            for(int i=0; i<ONE_ARRNUM; i++){
                textView = (tdxZdyTextView)layout.getChildAt(i);
                if (textView == null)
                {
                    textView = new tdxZdyTextView(mContext);
                    textView.SetCommboxFlag(true);
                    textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(28.5f));
                    textView.SetPadding(0 ,0);
                }
                textView.setTag(position);
                textView.setTextAlign(272);
                // Each cell is first reset to blank in the note color, so cells past the end of a
                // short last row stay empty.
                textView.setTextColor(mNoteTxtColor);
                textView.setText("");

                if(jsOneArr != null && i < jsOneArr.length()){
                    textView.setText(jsOneArr.optString(i,""));

                    // Cell color follows GetVolColor: the big-order color for 500 and up,
                    // otherwise the side color taken from the title.
                    textView.setTextColor(GetVolColor(jsOneArr.optInt(i,0)));
                }

                layout.addView(textView,lp);
            }

            return layout;
        }
    }
}
