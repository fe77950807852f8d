/*
 * Draws a compact order book: the upper half holds BSP_NUM sell levels with level one just above
 * the centre, and the lower half holds BSP_NUM buy levels with level one just below it. Each row
 * is split into label, price and volume cells. Requests go out through OnCtrlNotify with market,
 * code and name. Data comes back through onNotify as a reference close price plus a JSON array
 * whose element i holds Sellp, Sellv, Buyp and Buyv for level i. onDraw recomputes the row height,
 * paints background, dividers, pressed-row mask and text, and touch handling maps a y coordinate
 * back to a row with that same height to report the tapped price and side.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;

import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyDrawText;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//微型买卖盘口
public class UIXxpkView extends tdxHqContrlView {
    /**
     * Message IDs shared with the native side: GETXXPK, REFRESH and SETAUTOREFRESHTIME go out
     * through OnCtrlNotify, while SETXXPK and HQGGINFO arrive in onNotify.
     */
    static public final int JAMSG_GETXXPK = 1;
    static public final int JAMSG_SETXXPK = 2;     // 填写微型盘口信息
    static public final int JAMSG_REFRESH = 3;     // 刷新
    static public final int JAMSG_HQGGINFO = 4;
    static public final int JAMSG_SETAUTOREFRESHTIME = 5;

    /**
     * COL_NUM is the number of cells per row (label, price, volume) and BSP_NUM the number of
     * levels shown on each side; SetShowBspNum keeps BSP_NUM within [1, MAX_PKNUM].
     */
    public int COL_NUM = 3;
    public int BSP_NUM = 5;
    /**
     * Text cells are allocated for MAX_PKNUM levels up front, so any BSP_NUM in range finds its
     * cells.
     */
    static public final int MAX_PKNUM = 10;

    /**
     * Reference price for colouring prices: higher prices get the Up colour and lower ones the
     * Down colour; it is 0 after a clear or after an unparsable value.
     */
    public double mdClose = 0.0;

    /**
     * Labels are read by level index while drawing, so any replacement array needs at least
     * BSP_NUM entries.
     */
    public String[] mszBuyArr = {"买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八","买九","买十"};
    public String[] mszSellArr = {"卖一", "卖二", "卖三", "卖四", "卖五","卖六", "卖七", "卖八","卖九","卖十"};

    private Rect mRect;
    /**
     * Height of one of the 2*BSP_NUM rows, recomputed on every draw and reused by touch mapping;
     * it is 0 until the first draw.
     */
    private double mCellHeight;
    /**
     * Fractions of the view width where the three columns start and end; for example, at 500 px
     * wide the defaults give 0-120, 120-310 and 310-500.
     */
    private double[] mdRowCol = {0.0, 0.24, 0.62, 1.0}; //列的坐标
    private ArrayList<tdxZdyDrawText> mSellListZdyDrawText; // 长度COL_NUM * MAX_PKNUM，按行依次存放各列
    private ArrayList<tdxZdyDrawText> mBuyListZdyDrawText; // 长度COL_NUM * MAX_PKNUM，按行依次存放各列
    private String mszCode = ""; //股票代码
    private String mszName = ""; //股票名称
    private int mSetcode = 0; //市场
    /**
     * Element i is parsed as a JSON object for level i on both sides; an empty array means no
     * data.
     */
    private JSONArray mXxpkJsArray = null; //盘口数据
    private ITdxHQIn.OnPkClickListener mOnPkClickListener = null;
    private ITdxHQIn.OnRefreshXxpkListener mOnRefreshXxpkListener;
    private float mfDivideWidth = 1.0f;//分割线厚度
    /**
     * Row index under the finger while pressed, counted from the top over all 2*BSP_NUM rows; it
     * is -1 when nothing is pressed.
     */
    private int mTouchRow = -1; //点击BS行

    /**
     * Set when the control becomes active again; onDraw consumes it to clear the book and
     * re-request once.
     */
    private boolean mbNeedReqData = false; //是否需要请求数据
    private boolean mbShowOnlyOne = false; //是否只显示一档
    private boolean mbXxpkViewHP = false;
    private boolean mbShowBottomFgx = true; //底部增加一条横分割线
    /**
     * Once labels are set through SetBSFlagArr, SetHqggInfo no longer swaps them by specType.
     */
    private boolean mbResetBSFlagArr = false; //BS设置标志

    private int mWtVolMiddleLineFlag = 0;//微型盘口分隔线中买卖量委托比例线段设置，0不显示，1显示，默认0
    private int mSupGZSpecTypeFlag = 0;//是否支持根据订阅的行情的specType动态设置委托BS委托方式字样

    private int mABShowPkOne = 0;// A、B股只显示一档盘口开关 默认为0；   1:A、B股微型盘口和手机版一样，只显示一档盘口档数据

    public UIXxpkView(Context context) {
        super(context);
        InitUIXxpk(context);
    }

    /**
     * Applies the level count first; out-of-range values keep the default of 5.
     */
    public UIXxpkView(Context context,int nBspNum) {
        super(context);
        SetShowBspNum(nBspNum);
        InitUIXxpk(context);
    }

    /**
     * Reads three config switches, builds the text cells and, in OEM mode, replaces the labels
     * with digit forms. That replacement goes through SetBSFlagArr, so in OEM mode the specType
     * label switching in SetHqggInfo is off.
     */
    private void InitUIXxpk(Context context) {
        mszNativeCtrlClass = "UMobileXxpkV2";
        mXxpkJsArray = new JSONArray();
        mRect = new Rect();
        mSupGZSpecTypeFlag = tdxAppFuncs.getInstance().GetQsCfgIntHQ("XXPKSUPGZFLAG", 0);
        mWtVolMiddleLineFlag = tdxAppFuncs.getInstance().GetHqggTdxhqcfgInt("XXPK", "WTBSVOLLINE", 0);
        mABShowPkOne = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQABGGSHOWYDPK",0);
        InitTextList(context);
        if(tdxAppFuncs.getInstance().IsOemMode()){
            String[] szBArr = {"买1", "买2", "买3", "买4", "买5", "买6", "买7", "买8","买9","买10"};
            String[] szSArr = {"卖1", "卖2", "卖3", "卖4", "卖5","卖6", "卖7", "卖8","卖9","卖10"};
            SetBSFlagArr(szBArr, szSArr);
        }
    }
    //设置是否为横屏看盘，默认为否
    public void SetViewHP(boolean bViewHP){
        // Only the font size depends on this: with 10 levels in landscape the text drops from the
        // 27 size to the 23 size.
        mbXxpkViewHP = bViewHP;
    }

    /**
     * 设置显示的盘口档数
     * @param nBspNum [1,10]
     */

    public void SetShowBspNum(int nBspNum){
        // Values outside [1, MAX_PKNUM] are ignored, leaving the previous count; no redraw is
        // triggered here.
        if((nBspNum >= 1) && (MAX_PKNUM >= nBspNum))
            BSP_NUM = nBspNum;
    }

    public void SetShowOnlyOneFlag(boolean bFlag){
        // When set, drawing shows only level one on each side; taps still map over all rows.
        mbShowOnlyOne = bFlag;
    }

    //设置自定义买卖方式
    public void SetBSFlagArr(final String[] buyArr, final String[] sellArr) {
        // Both arrays must be non-null and non-empty, otherwise the call does nothing; the arrays
        // are stored by reference, not copied.
        if ((buyArr != null)
                && (buyArr.length > 0)
                && (sellArr != null)
                && (sellArr.length > 0)) {
            mszBuyArr = buyArr;
            mszSellArr = sellArr;
            // Marks the labels as custom, so later specType info handled by SetHqggInfo leaves
            // them alone.
            mbResetBSFlagArr = true;
            invalidate();
        }
    }

    //设置买卖盘口的列宽，连续的3列，依次为BS标志，BS价格，BS委托量
    public void SetRowCol(float fBl1, float fBl2) {
        // Each fraction must lie in [0, 0.5], so their sum never exceeds 1 and the third column
        // never gets negative width; for example, 0.3 and 0.4 give boundaries 0, 0.3, 0.7 and 1.0.
        if((fBl1 < 0) || (0.5 < fBl1) || (fBl2 < 0) || (0.5 < fBl2))
            return;

        mdRowCol[0] = 0;
        mdRowCol[1] = fBl1;
        mdRowCol[2] = fBl1+fBl2;
        mdRowCol[3] = 1.0;

        invalidate();
    }
    //设置分割线厚度
    public void SetDivideWidth(float fDWidth) {
        // Accepts zero and values down to about -0.00001; the new width takes effect at the next
        // draw because no redraw is requested here.
        if (fDWidth < -0.00001f)
            return;
        mfDivideWidth = fDWidth;
    }

    //底部是否增加一条横分割线, 默认为true
    public void DrawBottomFgx(boolean bShow){
        mbShowBottomFgx = bShow;
    }

    @Override
    public int InitControl(int nCtrlID, long aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase) {
        return super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
    }

    // 增加一个虚函数，当界面变化的时候，做实时刷新
    protected void onCtrlActivity(int nActivityFlag) {
        super.onCtrlActivity(nActivityFlag);

        // A positive flag means activation, and only the first activation after a deactivation
        // schedules a request; deactivation re-arms that and cancels any pending request.
        if (nActivityFlag > 0) {
            if (mbFirstActivityFlag == true) {
                mbFirstActivityFlag = false;
                mbNeedReqData = true;
            }
        } else {
            mbFirstActivityFlag = true;
            mbNeedReqData = false;
        }
    }

    //品种切换，同时清除原来的数据
    public void SetZqInfo(int setcode, String code, String name) {
        // Single-level mode is turned on for A/B shares only when the config switch is 1; nothing
        // here turns it back off for later codes.
        if(tdxStaticFuns.IsABStock(setcode)){
            if(mABShowPkOne == 1){
                mbShowOnlyOne = true;
            }
        }
        // Old data is cleared when the code is null or differs from a non-empty previous code; the
        // first code set, or the same code again, keeps what is shown until new data arrives.
        if ((null == code)
                || ((mszCode != null)
                && (!mszCode.isEmpty())
                && (!mszCode.contentEquals(code)))) {
            ClearXxpk();
        }

        mSetcode = setcode;
        // Null code and name become empty strings, so mszCode is never null after this and the
        // null guards in ReqXxpk and Refresh pass.
        mszCode = (code == null) ? "" : code;
        mszName = (name == null) ? "" : name;

        // A request is sent even when the code did not change.
        ReqXxpk();
    }

    public void ReqXxpk() {
        if (mszCode == null)
            return;

        tdxParam param = new tdxParam();
        // Slot 0 carries the market as a decimal string, and slots 1 and 2 carry the code and
        // name; the reply arrives later as JAMSG_SETXXPK in onNotify.
        param.setTdxParam(0, 0, "" + mSetcode);
        param.setTdxParam(1, 3, mszCode);
        param.setTdxParam(2, 3, mszName);

        OnCtrlNotify(UIXxpkView.JAMSG_GETXXPK, param);
    }

    public void SetAutoRefreshTime(int second) {
        // Accepts 2 to 30 seconds inclusive; anything else is ignored without notifying.
        if (second < 2 || 30 < second)
            return;

        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, "" + second);

        OnCtrlNotify(UIXxpkView.JAMSG_SETAUTOREFRESHTIME, param);
    }

    /**
     * 通知C++刷新盘口
     */
    public void Refresh() {
        if (mszCode == null)
            return;

        tdxParam param = new tdxParam();
        OnCtrlNotify(UIXxpkView.JAMSG_REFRESH, param);
    }

    public void ClearXxpk() {
        // Empties the book without touching the code or labels; cells then show blank, or "--"
        // when the network state is 0.
        mdClose = 0.0;
        mXxpkJsArray = new JSONArray();
        invalidate();
    }

    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch (nMsgID) {
            case UIXxpkView.JAMSG_SETXXPK:
                // Parsing replaces the whole book and the close price, then the redraw and the
                // refresh listener follow; every message, handled or not, is also passed to the
                // base class.
                SetXxpkData(param);
                invalidate();
                if (mOnRefreshXxpkListener != null)
                    mOnRefreshXxpkListener.onRefreshXxpk();
                break;
            case UIXxpkView.JAMSG_HQGGINFO:
                SetHqggInfo(param);
                break;
            default:
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    //填写微型盘口信息
    public void SetXxpkData(tdxParam param) {
        // Slot 0 holds the reference close and slot 1 the JSON array of levels; each falls back on
        // its own, an unparsable array to empty and an unparsable close to 0.0.
        String szClose = param.getParamByNo(0);
        String szJsonParam = param.getParamByNo(1);
        try {
            mXxpkJsArray = new JSONArray(szJsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
            mXxpkJsArray = new JSONArray();
        }
        try {
            mdClose = Double.parseDouble(szClose);
        } catch (Exception e) {
            e.printStackTrace();
            mdClose = 0.0;
        }
    }

    private void SetHqggInfo(tdxParam param) {
        // Runs only when config XXPKSUPGZFLAG is 1 and no custom labels were set.
        if((mSupGZSpecTypeFlag != 1) || mbResetBSFlagArr){
            return;
        }
        int nSpecType = 0;
        String szJsParam = param.getParamByNo(1);
        JSONObject jsInfo;
        try {
            jsInfo = new JSONObject(szJsParam);
            // A missing or unparsable specType counts as 0, which selects the standard labels.
            nSpecType = jsInfo.optInt("specType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // specType 5 or 6 gets the alternative labels for the first five levels and blank ones
        // beyond; the new labels appear at the next redraw, which this method does not request.
        if ((nSpecType == 5)
                || (nSpecType == 6)) {
            String[] buyArr = {"参考", "未匹", "最优", "最优", "最优", "", "", "", "", ""};
            String[] sellArr = {"参考", "未匹", "最优", "最优", "最优", "", "", "", "", ""};

            mszBuyArr = buyArr;
            mszSellArr = sellArr;
        } else {
            String[] buyArr = {"买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八","买九","买十"};
            String[] sellArr = {"卖一", "卖二", "卖三", "卖四", "卖五","卖六", "卖七", "卖八","卖九","卖十"};

            mszBuyArr = buyArr;
            mszSellArr = sellArr;
        }
    }


    public void OnDown(MotionEvent event) {
        super.OnDown(event);
        // The pressed row stays highlighted until OnTouchUp resets it to -1.
        mTouchRow = CalTouchRow(event);
        invalidate();
    }

    public void OnTouchUp(MotionEvent event) {
        super.OnTouchUp(event);
        mTouchRow = -1;
        invalidate();
    }

    public void OnSingleTap(MotionEvent event) {
        super.OnSingleTap(event);
        TapXxpk(event);
    }

    @Override
    public void OnDoubleTouch(MotionEvent event) {
        super.OnDoubleTouch(event);
        // Reports the tapped level exactly like a single tap.
        TapXxpk(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Stored in local coordinates with top and left at 0; the cell rectangles in DrawXxpkBS
        // leave out mRect.top and rely on this.
        mRect.set(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect != null) {
            // For example, 400 px high with 5 levels gives 40 px rows: sell rows 0-4 above the
            // centre line at 200 and buy rows 5-9 below it.
            mCellHeight = (mRect.bottom - mRect.top) / (2.0 * BSP_NUM);
            DrawXxpk(canvas);
            // 初始化的的时候，可能没发送请求，所以在这里初始化一次
            if (mbNeedReqData == true) {
                mbNeedReqData = false;
                ClearXxpk();
                ReqXxpk();
            }
        }
    }

    private int CalTouchRow(MotionEvent event) {
        int nRow = -1;

        // Before the first draw the row height is 0, so every touch maps to -1.
        if (mRect == null || mCellHeight < 1)
            return nRow;

        // For example, y 130 with 40 px rows gives row 3; truncation toward zero also maps small
        // negative offsets to row 0.
        nRow = (int) ((event.getY() - mRect.top) / mCellHeight);
        return nRow;
    }

    private void TapXxpk(MotionEvent event) {
        // Taps on an empty book are ignored and the listener is not called.
        if (mXxpkJsArray == null || mXxpkJsArray.length() == 0)
            return;

        int nRow = CalTouchRow(event);
        if (mOnPkClickListener != null) {
            String szZQDIR = "";
            String szPrice = "";
            JSONObject jsInfo;
            try {
                // Rows above the centre are sells in reverse order: with 5 levels, row 3 reads
                // element 5-1-3 = 1, the second sell level, while row 6 below reads element 6-5 =
                // 1, the second buy level.
                if (nRow < BSP_NUM) {
                    jsInfo = new JSONObject(mXxpkJsArray.getString(BSP_NUM - 1 - nRow));
                    if (jsInfo != null)
                        szPrice = jsInfo.optString("Sellp", "");
                    szZQDIR = "SELL";
                } else {
                    jsInfo = new JSONObject(mXxpkJsArray.getString(nRow - BSP_NUM));
                    if (jsInfo != null)
                        szPrice = jsInfo.optString("Buyp", "");
                    szZQDIR = "BUY";
                }
            } catch (Exception e) {
                // A missing element or one that is not a JSON object throws before the side is
                // assigned, so the listener then gets an empty price and an empty side.
                e.printStackTrace();
                szPrice = "";
            }

            mOnPkClickListener.OnClick(szPrice, szZQDIR);
        }

    }

    private void InitTextList(Context context) {
        mSellListZdyDrawText = new ArrayList<tdxZdyDrawText>();
        mBuyListZdyDrawText = new ArrayList<tdxZdyDrawText>();
        // Fills COL_NUM * MAX_PKNUM cells per side, addressed later as COL_NUM * level + column;
        // loop order does not matter because all cells are identical at this point.
        for (int i = 0; i < COL_NUM; i++) {
            for (int j = 0; j < MAX_PKNUM; j++) {
                tdxZdyDrawText sellDrawText = new tdxZdyDrawText(context);
                sellDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));
                tdxZdyDrawText buyDrawText = new tdxZdyDrawText(context);
                buyDrawText.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27));

                mSellListZdyDrawText.add(sellDrawText);
                mBuyListZdyDrawText.add(buyDrawText);
            }
        }
    }

    private void DrawXxpk(Canvas canvas) {
        if (mRect == null || canvas == null)
            return;

        Paint paint = new Paint();//背景色
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        paint.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BackColor"));
        // The background fills the whole view first, so the lines, mask and text drawn afterwards
        // sit on top of it.
        canvas.drawRect(mRect, paint);

        // Vertical centre, the boundary between the sell half and the buy half.
        int nStartY = mRect.top + (mRect.bottom - mRect.top) / 2;
        //画中间的线
        Paint paintFgx = new Paint();
        paintFgx.setAntiAlias(false);
        paintFgx.setAlpha(255);
        paintFgx.setStyle(Paint.Style.FILL);
        paintFgx.setStrokeWidth(mfDivideWidth);
        paintFgx.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("DivideColor"));
        // With one level per side only the bottom line is drawn, inset by the 1-unit rate value.
        // Otherwise the centre line is either plain or, when WTBSVOLLINE is 1, split by the
        // buy/sell volume ratio.
        if ( BSP_NUM == 1)
        {
            //画下方的线
            canvas.drawLine(mRect.left + tdxAppFuncs.getInstance().GetValueByVRate(1),
                    mRect.bottom - 1,
                    mRect.right - tdxAppFuncs.getInstance().GetValueByVRate(1),
                    mRect.bottom - 1, paintFgx);
        }
        else{
            if(mWtVolMiddleLineFlag != 1){
                canvas.drawLine(mRect.left + tdxAppFuncs.getInstance().GetValueByVRate(3), nStartY, mRect.right - tdxAppFuncs.getInstance().GetValueByVRate(3), nStartY, paintFgx);
            }else{
                DrawMiddleWtbsLine(canvas);
            }
            if(mbShowBottomFgx == true)
            {
                //画下方的线
                canvas.drawLine(mRect.left + tdxAppFuncs.getInstance().GetValueByVRate(3),
                        mRect.bottom - 1,
                        mRect.right - tdxAppFuncs.getInstance().GetValueByVRate(3),
                        mRect.bottom - 1, paintFgx);
            }
        }

        //touch行，蒙版
        if (-1 < mTouchRow) {//按下
            // The mask fills the pressed row with the divider colour and is painted before the
            // text, so the text is drawn over it.
            Paint paintRow = new Paint();
            paintRow.setAntiAlias(true);
            paintRow.setAlpha(255);
            paintRow.setStyle(Paint.Style.FILL);
            paintRow.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("DivideColor"));
            Rect rowRect = new Rect();
            rowRect.left = mRect.left;
            rowRect.right = mRect.right;
            // Row r spans r*cellHeight to (r+1)*cellHeight, the same mapping CalTouchRow inverts.
            rowRect.top = (int) (mRect.top + mTouchRow * mCellHeight);
            rowRect.bottom = (int) (mRect.top + (mTouchRow + 1) * mCellHeight);
            canvas.drawRect(rowRect, paintRow);
        }

        //买卖数据
        DrawXxpkBS(canvas);
    }

    private void DrawXxpkBS(Canvas canvas) {
        if (mRect == null || canvas == null)
            return;

        // In the futures domain with a single level, the first labels are overwritten in the
        // stored arrays themselves, so the change persists across draws and also lands in any
        // array handed to SetBSFlagArr.
        if(tdxStaticFuns.IsQhStockDomain(mSetcode)){
            if(BSP_NUM == 1){//只在期货下显示1档的盘口,进行特殊处理
                mszBuyArr[0] = "买入";
                mszSellArr[0] = "卖出";
            }
        }

        int nLevelColor = tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
        float fSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(27);
        if (mbXxpkViewHP && BSP_NUM == 10) {
            fSize = tdxAppFuncs.getInstance().GetFontSize1080_ASCII(23);
        }
        int nWidth = mRect.right - mRect.left;
        double[] dCol = mdRowCol;//列宽

        JSONObject jsInfo = null;
        // Each pass draws sell level i and buy level i; a missing or unparsable element leaves
        // jsInfo null, and both rows then show only labels plus blank or "--".
        for (int i = 0; i < BSP_NUM; i++) {
            if(mbShowOnlyOne && (i > 0))
                continue;
            jsInfo = null;
            if (mXxpkJsArray != null && mXxpkJsArray.length() != 0)
            {
                try {
                    jsInfo = new JSONObject(mXxpkJsArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsInfo = null;
                }
            }

            // 卖盘
            tdxZdyDrawText sText1 = mSellListZdyDrawText.get(COL_NUM * i + 0);
            tdxZdyDrawText sText2 = mSellListZdyDrawText.get(COL_NUM * i + 1);
            tdxZdyDrawText sText3 = mSellListZdyDrawText.get(COL_NUM * i + 2);


            // Sell level i fills row BSP_NUM-1-i, so level one sits just above the centre; the y
            // values are passed with the row's lower edge as top and its upper edge as bottom.
            Rect sRc1 = new Rect((int) (dCol[0] * nWidth), (int) ((BSP_NUM - i) * mCellHeight), (int) (dCol[1] * nWidth), (int) ((BSP_NUM - i - 1) * mCellHeight));
            Rect sRc2 = new Rect((int) (dCol[1] * nWidth), (int) ((BSP_NUM - i) * mCellHeight), (int) (dCol[2] * nWidth), (int) ((BSP_NUM - i - 1) * mCellHeight));
            Rect sRc3 = new Rect((int) (dCol[2] * nWidth), (int) ((BSP_NUM - i) * mCellHeight), (int) (dCol[3] * nWidth), (int) ((BSP_NUM - i - 1) * mCellHeight));

            sText1.setRect(sRc1);
            sText2.setRect(sRc2);
            sText3.setRect(sRc3);

            sText1.setTextSize(fSize);
            sText2.setTextSize(fSize);
            sText3.setTextSize(fSize);

            sText1.setTextAlign(257);
            sText2.setTextAlign(272);
            sText3.setTextAlign(272);

            sText1.setTextColor(nLevelColor);
            // Label text passes through ConvertJT2FT before drawing.
            sText1.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszSellArr[i]));

            if (jsInfo != null) {
                // The price colour compares against mdClose; zero or empty prices show blank in
                // the level colour through ZeroToSpace and GetColor.
                sText2.setTextColor(GetColor(mdClose, jsInfo.optString("Sellp", "")));
                sText2.setText(ZeroToSpace(jsInfo.optString("Sellp", "")));
            } else {
                sText2.setTextColor(nLevelColor);
                sText2.setText(IsNoDataByNoNet() ? "--" : "");
            }

            if (jsInfo != null) {
                sText3.setTextColor(nLevelColor);
                // Volume is blanked when zero and shortened to 万 units when large; for example,
                // "123456" becomes "12.3万".
                sText3.setText(MakeVol(ZeroToSpace(jsInfo.optString("Sellv", ""))));
            } else {
                sText3.setTextColor(nLevelColor);
                sText3.setText(IsNoDataByNoNet() ? "--" : "");
            }

            sText1.onDraw(canvas);
            sText2.onDraw(canvas);
            sText3.onDraw(canvas);

            // 买盘
            tdxZdyDrawText bText1 = mBuyListZdyDrawText.get(COL_NUM * i + 0);
            tdxZdyDrawText bText2 = mBuyListZdyDrawText.get(COL_NUM * i + 1);
            tdxZdyDrawText bText3 = mBuyListZdyDrawText.get(COL_NUM * i + 2);

            // Buy level i fills row BSP_NUM+i, so level one sits just below the centre.
            Rect bRc1 = new Rect((int) (dCol[0] * nWidth), (int) ((BSP_NUM + i) * mCellHeight), (int) (dCol[1] * nWidth), (int) ((BSP_NUM + i + 1) * mCellHeight));
            Rect bRc2 = new Rect((int) (dCol[1] * nWidth), (int) ((BSP_NUM + i) * mCellHeight), (int) (dCol[2] * nWidth), (int) ((BSP_NUM + i + 1) * mCellHeight));
            Rect bRc3 = new Rect((int) (dCol[2] * nWidth), (int) ((BSP_NUM + i) * mCellHeight), (int) (dCol[3] * nWidth), (int) ((BSP_NUM + i + 1) * mCellHeight));

            bText1.setRect(bRc1);
            bText2.setRect(bRc2);
            bText3.setRect(bRc3);

            bText1.setTextSize(fSize);
            bText2.setTextSize(fSize);
            bText3.setTextSize(fSize);

            bText1.setTextAlign(257);
            bText2.setTextAlign(272);
            bText3.setTextAlign(272);

            bText1.setTextColor(nLevelColor);
            bText1.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mszBuyArr[i]));

            if (jsInfo != null) {
                bText2.setTextColor(GetColor(mdClose, jsInfo.optString("Buyp", "")));
                bText2.setText(ZeroToSpace(jsInfo.optString("Buyp", "")));
            } else {
                bText2.setTextColor(nLevelColor);
                bText2.setText(IsNoDataByNoNet() ? "--" : "");
            }

            if (jsInfo != null) {
                bText3.setTextColor(nLevelColor);
                bText3.setText(MakeVol(ZeroToSpace(jsInfo.optString("Buyv", ""))));
            } else {
                bText3.setTextColor(nLevelColor);
                bText3.setText(IsNoDataByNoNet() ? "--" : "");
            }

            bText1.onDraw(canvas);
            bText2.onDraw(canvas);
            bText3.onDraw(canvas);
        }

    }

    private void DrawMiddleWtbsLine(Canvas canvas){
        if(mWtVolMiddleLineFlag != 1){
            return;
        }
        int nStartY = mRect.top + (mRect.bottom - mRect.top) / 2;
        int nOffsetLR = tdxAppFuncs.getInstance().GetValueByVRate(3);
        //画中间的线
        Paint paintFgx = new Paint();
        paintFgx.setAntiAlias(false);
        paintFgx.setAlpha(255);
        paintFgx.setStyle(Paint.Style.FILL);
        paintFgx.setStrokeWidth(mfDivideWidth);
        paintFgx.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("DivideColor"));

        // Sums volumes over all BSP_NUM levels, including levels hidden by single-level mode;
        // non-numeric volumes count as 0.
        int nWtBuyV = 0;int nWtSellV = 0;
        JSONObject jsInfo = null;
        for (int i = 0; i < BSP_NUM; i++) {
            jsInfo = null;
            if (mXxpkJsArray != null && mXxpkJsArray.length() != 0)
            {
                try {
                    jsInfo = new JSONObject(mXxpkJsArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsInfo = null;
                }
            }
            if (jsInfo != null){
                nWtBuyV += jsInfo.optInt("Buyv",0);
                nWtSellV += jsInfo.optInt("Sellv",0);
            }
        }
        int nTotal = nWtBuyV + nWtSellV;
        // With no volume on either side, the plain centre line is drawn instead.
        if(nTotal <= 0) {
            canvas.drawLine(mRect.left + nOffsetLR, nStartY, mRect.right - nOffsetLR, nStartY, paintFgx);
        }else{//买量在左边
            // For example, 500 px wide with 3 px insets leaves 494 px, and buy 300 with sell 200
            // gives a 296.4 px buy segment from the left; the sell segment fills the rest, and
            // both use stroke 3 instead of the divider width.
            float fTBLineLen = ((mRect.right - mRect.left) - nOffsetLR*2) * (nWtBuyV*1.0f/nTotal);
            paintFgx.setStrokeWidth(3);
            paintFgx.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("BuyVolLineColor"));
            canvas.drawLine(mRect.left + nOffsetLR, nStartY, mRect.left + nOffsetLR+fTBLineLen,nStartY, paintFgx);

            paintFgx.setColor(tdxColorSetV2.getInstance().GetGGKPanKouColor("SellVolLineColor"));
            canvas.drawLine(mRect.left + nOffsetLR + fTBLineLen, nStartY, mRect.right - nOffsetLR, nStartY, paintFgx);
        }
    }

    static public String ZeroToSpace(String szValue) {
        // Blanks null, empty and any value below 0.00001, so "0.00" and negatives become "";
        // unparsable text such as "--" is returned unchanged.
        if ((szValue == null) || szValue.isEmpty())
            return "";

        try {
            if (Double.parseDouble(szValue) < 0.00001)
                return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szValue;
    }

    // 委托量超过一万时以万为单位显示
    static public String MakeVol(String szValue) {
        if ((szValue == null) || szValue.isEmpty())
            return "";

        double dValue = 0.0;
        try {
            dValue = Double.parseDouble(szValue);
        } catch (Exception e) {
            e.printStackTrace();
            return szValue;
        }

        // Three bands by size: 2345678 gives "234万" (truncated), 123456 gives "12.3万" and 12345
        // gives "1.23万"; values below 10000 and unparsable text come back unchanged.
        if (1000000.0 <= dValue) {
            szValue = (long) (dValue / 10000.0) + "万";
        } else if (100000.0 <= dValue) {
            szValue = String.format("%.1f万", dValue / 10000.0);
        } else if (10000.0 <= dValue) {
            szValue = String.format("%.2f万", dValue / 10000.0);
        }

        return szValue;
    }

    // 与基准价比较取涨跌颜色
    static public int GetColor(double dCmpBase, String szValue) {
        double dPrice = 0.0;
        int nLevelColor = tdxColorSetV2.getInstance().GetGGKPanKouColor("Level");
        // Empty, unparsable or non-positive prices take the level colour. Otherwise a close of
        // 10.00 with price 10.05 gives Up, 9.95 gives Down, and an equal price stays level.
        if ((szValue == null) || szValue.isEmpty()) {
            return nLevelColor;
        }
        try {
            dPrice = Double.parseDouble(szValue);
        } catch (Exception e) {
            e.printStackTrace();
            dPrice = 0.0;
        }

        if (dPrice < 0.00001) {
            return nLevelColor;
        }

        if (dCmpBase < dPrice) {
            nLevelColor = tdxColorSetV2.getInstance().GetGGKPanKouColor("Up");
        } else if (dPrice < dCmpBase) {
            nLevelColor = tdxColorSetV2.getInstance().GetGGKPanKouColor("Down");
        }

        return nLevelColor;
    }

    public void SetOnPkClickListener(ITdxHQIn.OnPkClickListener l) {
        mOnPkClickListener = l;
    }

    public void setOnRefreshXxpkListener(ITdxHQIn.OnRefreshXxpkListener l) {
        mOnRefreshXxpkListener = l;
    }

    @Override
    public String CallHqContrlFuncs(String szFuncName, Object theParam) {
        String szRet = "";
        // An empty name returns "#!!NOFUNCS" without reaching the base class.
        if ((szFuncName == null) || (szFuncName.isEmpty())) {
            szRet = "#!!NOFUNCS";
            return szRet;
        }

        // ClearXxpk returns "" at once, while Refresh and SetZqInfo also fall through to the base
        // class, whose result is returned.
        if (szFuncName.equalsIgnoreCase("ClearXxpk")) {
            ClearXxpk();
            return szRet;
        }else if (szFuncName.equalsIgnoreCase("Refresh")) {
            Refresh();
        } else if (szFuncName.equalsIgnoreCase("SetZqInfo")) {
            // SetZqInfo needs a JSONObject with setcode, code and name; missing keys become 0 and
            // "", and any other parameter type is skipped silently.
            if ((theParam != null)
                    && (theParam instanceof JSONObject)) {
            JSONObject theJsonParam = (JSONObject)theParam;
            int nDomain = theJsonParam.optInt("setcode");
            String szCode = theJsonParam.optString("code");
            String szName = theJsonParam.optString("name");
            SetZqInfo(nDomain, szCode, szName);
            }
        }
        szRet = super.CallHqContrlFuncs(szFuncName, theParam);

        return szRet;
    }

    private boolean IsNoDataByNoNet() {
        // "--" is shown only when the book is empty and the network state reads 0; an empty book
        // with a network shows blank cells.
        boolean bNoData = (mXxpkJsArray == null || mXxpkJsArray.length() == 0);
        return ((tdxProcessHq.getInstance().GetCurNetState() == 0) && bNoData);
    }

}
