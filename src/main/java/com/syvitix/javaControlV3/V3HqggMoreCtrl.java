/*
 * Draws a grid of name/value pairs from a JSON payload, three or two per row, over a background
 * fill, with a "more" marker bitmap in the bottom-right corner. SetData stores a start position,
 * two x anchors and the item array, then asks for a redraw; onLayout keeps the view bounds in
 * mRect, which onDraw and both item painters read. In the two-per-row layout, drawing the item
 * with ID 1006 also stores a hit rectangle around its help icon. IsInBtnRect and ProcessOnClick
 * test touches against that rectangle and send a "tapHqggPzxxItem" notification through the OEM
 * listener. The rectangle is only filled after a draw in two-per-row mode.
 */
package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;
import org.json.JSONObject;

public class V3HqggMoreCtrl extends View {
    private Context mContext;
    private int mBackColor;
    private int mNameColor;
    private int mNumColor;
    private int mUpColor;
    private int mDownColor;

    private Rect mRect;
    private Rect mRcSylBtn; //市盈率按钮区域

    /**
     * Exclusive upper bound for an item's Pos: items with Pos 64 or more are never drawn.
     */
    private static int MAX_ITEM_NUM = 64;
    private JSONArray mJsDataArr; // 要显示的数据
    /**
     * X anchors read from the payload, defaulting to 0; in three-per-row mode nXLeft1 is the right
     * edge of the first column and the left edge of the second.
     */
    private int nXLeft1;
    private int nXRight1;
    /**
     * Row height: 35 units scaled by GetValueByVRate, set once in the constructor.
     */
    private int nCellHeight; // 每个cell的高度
    /**
     * Pos of the first grid cell; SetData only ever leaves it at 11 or 13.
     */
    private int nStartPos = 11;
    private boolean bFirstPopSyl = true; //是否弹出市盈率提示(第一次弹)

    private UIViewBase.tdxViewOemListener mOemListener;
    private int mOneRowShowNum = 3; //一行展示数


    public V3HqggMoreCtrl(Context context) {
        super(context);
        this.mContext = context;
        mRect = new Rect();
        mRcSylBtn = new Rect();

        mJsDataArr = null;
        nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate((float) 35.0);
        nStartPos = 11;
        // Only a stored pop state of exactly 1 lets the first draw of ID 1006 send the help
        // notification by itself.
        bFirstPopSyl = (1 == tdxProcessHq.getInstance().GetHqggPzxxSylPopState()) ? true : false;

        InitColor();
    }

    private void InitColor(){
        mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
        mNameColor = tdxColorSetV2.getInstance().GetGgHqColor3("NameColor");
        mNumColor = tdxColorSetV2.getInstance().GetGgHqColor3("NumColor");
        mUpColor = tdxColorSetV2.getInstance().GetGgHqColor3("Up");
        mDownColor = tdxColorSetV2.getInstance().GetGgHqColor3("Down");
    }

    public void SetViewOemListener(UIViewBase.tdxViewOemListener oemListener) {
        mOemListener = oemListener;
    }

    /**
     * Only 2 is kept; any other value, such as 0 or 4, becomes 3, so onDraw only has to choose
     * between two layouts.
     */
    public void SetOneRowShowNum(int nNum){ //一行展示个数
        this.mOneRowShowNum = nNum;
        if(this.mOneRowShowNum != 2){
            this.mOneRowShowNum = 3;
        }
    }

    /**
     * Null input returns at once without redrawing. Any StartPos other than 11 becomes 13. If
     * parsing fails partway, the fields assigned before the failure keep their new values and the
     * view still redraws.
     */
    public void SetData(String szData) {
        if (null == szData)
            return;

        try {
            JSONObject hqObj = new JSONObject(szData);
            nStartPos = hqObj.optInt("StartPos", 11);
            if(nStartPos != 11){
                nStartPos = 13;
            }
            nXLeft1 = hqObj.optInt("XLeft", 0);
            nXRight1 = hqObj.optInt("XRight", 0);
            // A missing Data key gives an empty array, so no items are drawn.
            mJsDataArr = new JSONArray(hqObj.optString("Data","[]"));
        }
        catch (Exception e){
        }

        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mRect uses view-local coordinates, so its left and top are always 0 in the drawing code.
        mRect.set(0, 0, right - left, bottom-top);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mRect == null){
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        paint.setColor(mBackColor);
        canvas.drawRect(mRect, paint);

        // Mode 3 uses DrawItem; the only other mode, 2, uses DrawItemEx, which also resets and
        // refills the help-icon hit rectangle.
        if (this.mOneRowShowNum == 3){
            DrawItem(canvas);
        } else{
            DrawItemEx(canvas);
        }

        //右下角绘制"更多"标记
        RectF rcF = new RectF();
        // The marker is an 8-unit square inset 11 units from the right and bottom edges.
        rcF.right = mRect.right - tdxAppFuncs.getInstance().GetValueByVRate((float)11.0);
        rcF.left = rcF.right - tdxAppFuncs.getInstance().GetValueByVRate((float)8.0);
        rcF.bottom = mRect.bottom - tdxAppFuncs.getInstance().GetValueByVRate((float)11.0);
        rcF.top = rcF.bottom - tdxAppFuncs.getInstance().GetValueByVRate((float)8.0);
        Bitmap bFlag = tdxAppFuncs.getInstance().GetCachePic("gg_flag_more");
        canvas.drawBitmap(bFlag, null, rcF, paint);
    }


    //一行展示三个
    private void DrawItem(Canvas canvas){
        // Places each item by its Pos into three columns per row. Column 1 runs from 25 units in
        // to nXLeft1, and columns 2 and 3 follow it with equal widths.
        if(canvas == null || mJsDataArr == null){
            return;
        }

        int nOff = tdxAppFuncs.getInstance().GetValueByVRate((float)15.0);
        int nCellH = nCellHeight;
        int nYStart = mRect.top;
        // Example at a unit rate of 1: right 1080, nOff 15, nXLeft1 360 gives width
        // (1080-15-360)/2 = 352, so the columns span 25–360, 360–712 and 712–1064.
        int nWidth = (mRect.right - nOff - nXLeft1) / 2; // 每个栏目的宽度
        int[] nXLArr = new int[3];
        int[] nXRArr = new int[3];

        //每行3个数据，设置左右坐标
        //第一个数据从最左边开始画
        nXLArr[0] = mRect.left + tdxAppFuncs.getInstance().GetValueByVRate((float)25.0);
        nXRArr[0] = nXLeft1;

        //第2个
        nXLArr[1] = nXRArr[0];
        nXRArr[1] = nXLArr[1]+nWidth;

        //第3个
        nXLArr[2] = nXRArr[1];
        nXRArr[2] = nXLArr[2] + nWidth;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int nSpace = tdxAppFuncs.getInstance().GetValueByVRate((float)15.0); // 右对齐的间距

        for(int i=0; i<mJsDataArr.length(); i++){
            JSONObject objTemp = null;
            try{
                // Each element is read as a string and parsed again; entries that fail to parse
                // are skipped.
                objTemp = new JSONObject(mJsDataArr.getString(i));
                if (null == objTemp)
                    continue;
            }
            catch (Exception e){
                continue;
            }

            int nColID = objTemp.optInt("ID",0);
            int nPos = objTemp.optInt("Pos", 0);
            if (nPos < nStartPos || MAX_ITEM_NUM <= nPos){
                continue;
            }

            String szLName = objTemp.optString("Name", "");
            String szRValue = objTemp.optString("Value", "");
            // Example: with nStartPos 11, Pos 16 gives offset 5, so column index 2 and row 1, one
            // cell height below the top.
            int index = (nPos-nStartPos) % 3; // 位于第几个
            int nXLeft = nXLArr[index];
            int nXRight = nXRArr[index];
            int nY = nYStart + ((nPos-nStartPos) / 3) * nCellH;
            // The first row that does not fit ends the loop, so later array entries are not drawn
            // even if their Pos falls in a higher row.
            if(mRect.bottom < nY+nCellH){
                break;
            }

            //计算文字垂直居中的基线
            Rect rcTemp = new Rect(nXLeft, nY, nXRight, nY+nCellH);
            // Centres the text vertically: for a cell from 0 to 35 with font top -30 and bottom 8,
            // the baseline is (35+0-8+30)/2 = 28.
            int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;


            // The name is left-aligned and the value right-aligned in the column. The first
            // column's value moves 2*nSpace in from its edge and the second's by nSpace, while the
            // third column's name moves right by nSpace.
            if(index == 0){
                nXRight -= 2*nSpace;
            } else if(index == 1){
                nXRight -= nSpace;
            } else if(index == 2){
                nXLeft += nSpace;
            }

            paint.setColor(mNameColor);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
            canvas.drawText(szLName, nXLeft, baseline, paint);
            paint.setColor(mNumColor);
            // ID 53 uses the up colour, ID 54 the down colour, and any other ID the plain number
            // colour.
            if (nColID == 53) {
                paint.setColor(mUpColor);
            }
            else if (nColID == 54) {
                paint.setColor(mDownColor);
            }
            paint.setTextAlign(Paint.Align.RIGHT);
            // Values of seven or more characters shrink from size 31 to 26. The size is set back
            // to 31 before each name, so the shrink only affects this value.
            if (szRValue != null && 7 <= szRValue.length()){
                paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(26.0f));
            }
            canvas.drawText(szRValue, nXRight, baseline, paint);
        }

    }


    //一行展示两个
    private void DrawItemEx(Canvas canvas){
        //初始化市盈率提示区域
        InitRect(mRcSylBtn);

        // The hit rectangle is already cleared, so it only covers an icon drawn in this pass.
        if(canvas == null || mJsDataArr == null){
            return;
        }

        int STARTPOS = nStartPos;
        int nLeftOff = tdxAppFuncs.getInstance().GetValueByVRate((float)25.0); //左边偏移
        int nSpaceFgx = tdxAppFuncs.getInstance().GetValueByVRate((float)15.0); //区分上、中、下三部分偏移
        int nSpace = tdxAppFuncs.getInstance().GetValueByVRate((float)15.0); //右对齐间距
        int nIconWidth = tdxAppFuncs.getInstance().GetValueByVRate((float)35.0); //icon宽度
        int nIconOffset = tdxAppFuncs.getInstance().GetValueByVRate((float)8.0); //icon上下偏移

        int nCellH = nCellHeight; //单行高度
        int nYStart = mRect.top + tdxAppFuncs.getInstance().GetValueByVRate(5.0f); // 画的起始位置

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

        //固定两个位置
        int[] nXLArr = new int[2];
        int[] nXRArr = new int[2];
        //左边列表固定从左边开始
        nXLArr[0] = mRect.left + nLeftOff;
        // The left column's value ends the width of "现价" past nXLeft1. The right column's name
        // starts that width plus nSpace before nXRight1, and its value ends nSpace short of the
        // right edge.
        nXRArr[0] = nXLeft1 + (int)paint.measureText("现价");
        //右边列表
        nXLArr[1] = nXRight1 - (int)paint.measureText("现价") - nSpace;
        nXRArr[1] = mRect.right - nSpace;

        for (int i = 0; i < mJsDataArr.length(); i++) {
            JSONObject objTemp = null;
            try{
                objTemp = new JSONObject(mJsDataArr.getString(i));
                if (null == objTemp)
                    continue;
            }
            catch (Exception e){
                continue;
            }

            int nColID = objTemp.optInt("ID",0);
            int nPos = objTemp.optInt("Pos", 0);
            if (nPos < STARTPOS || MAX_ITEM_NUM <= nPos){
                continue;
            }

            String szName = objTemp.optString("Name", "");
            String szValue = objTemp.optString("Value", "");
            // An item with ID 0 named "HIDE" leaves its cell empty; other items keep their places
            // because placement comes only from Pos.
            if (0 == nColID && "HIDE".equals(szName)){
                continue;
            }

            //计算位置
            int index = (nPos-STARTPOS) % 2; // 位于第几个
            int nLeft = nXLArr[index];
            int nRight = nXRArr[index];
            int nStartRow = ((nPos-STARTPOS) / 2); //排在第几行(从0开始)

            // Rows 0–1, 2–4 and 5 onward form three groups, with an extra nSpaceFgx gap before
            // each later group. Example: nStartPos 13, Pos 24 gives offset 11, so column 1 and row
            // 5, with y = top + 5 + 5*cellH + 2*nSpaceFgx.
            int nY = nYStart + nStartRow * nCellH + ( (5<=nStartRow)?(2*nSpaceFgx) : ((2<=nStartRow)?nSpaceFgx:0) );
            if(mRect.bottom < nY+nCellH){ //绘制超范围
                break;
            }

            //计算文字垂直居中的基线
            Rect rcTemp = new Rect(nLeft, nY, nRight, nY+nCellH);
            int baseline = (rcTemp.bottom + rcTemp.top - fontMetrics.bottom - fontMetrics.top) / 2;

            paint.setColor(mNameColor);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(31.0f));
            canvas.drawText(szName, nLeft, baseline, paint);

            Bitmap pIcon = tdxAppFuncs.getInstance().GetCachePic("gg_icon_help");
            if( (null != pIcon) && (nColID == 1006) ){ //市盈率(TTM)
                //市盈率(TTM)文字宽度
                int nNameWidth = 0;
                if(null != szName){
                    nNameWidth = (int)paint.measureText(szName);
                }
                // The icon sits just after the name, inset nIconOffset on every side. The hit
                // rectangle below extends 20 units beyond it so a small icon is easier to tap.
                Rect rcIcon = new Rect(nLeft+nNameWidth+nIconOffset, nY+nIconOffset, nLeft + nNameWidth + nIconWidth-nIconOffset, nY + nCellH-nIconOffset);
                canvas.drawBitmap(pIcon, null, rcIcon, paint);

                mRcSylBtn.left = rcIcon.left - tdxAppFuncs.getInstance().GetValueByVRate(20.0f);
                mRcSylBtn.top = rcIcon.top - tdxAppFuncs.getInstance().GetValueByVRate(20.0f);
                mRcSylBtn.right = rcIcon.right + tdxAppFuncs.getInstance().GetValueByVRate(20.0f);
                mRcSylBtn.bottom = rcIcon.bottom + tdxAppFuncs.getInstance().GetValueByVRate(20.0f);

                // The pop state is written as 0 before notifying, so the automatic notification
                // fires from onDraw once.
                if (bFirstPopSyl){
                    bFirstPopSyl = false;
                    //首次弹出后将标记置为false
                    tdxProcessHq.getInstance().WriteHqggPzxxSylPopState(0);
                    ProcessCallBackMsg();
                }
            }

            paint.setColor(mNumColor);
            if (nColID == 53) {
                paint.setColor(mUpColor);
            }
            else if (nColID == 54) {
                paint.setColor(mDownColor);
            }
            paint.setTextAlign(Paint.Align.RIGHT);
            // Values here are drawn at size 30 whatever their length.
            paint.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(30.0f));
            canvas.drawText(szValue, nRight, baseline, paint);
        }
    }


    /**
     * True when the touch point is inside the hit rectangle, edges included.
     */
    public boolean IsInBtnRect(MotionEvent event){
        if (null == event) {
            return false;
        }

        int nX = (int)event.getX();
        int nY = (int)event.getY();

        return IsXYInRect(mRcSylBtn, nX, nY);
    }


    private boolean IsXYInRect(Rect rc, int nX, int nY) {
        if (null == rc) {
            return false;
        }

        return (rc.left <= nX) && (nX <= rc.right) && (rc.top <= nY) && (nY <= rc.bottom);
    }


    /**
     * Reads the touch point from a MotionEvent the caller stored as the view's tag; without one,
     * the point stays at 0,0.
     */
    public void ProcessOnClick(View v){
        if (null == v) {
            return;
        }

        int nX = 0;
        int nY = 0;

        Object obj = v.getTag();
        if (null != obj && obj instanceof MotionEvent){
            MotionEvent event = (MotionEvent) obj;
            nX = (int) event.getX();
            nY = (int) event.getY();
        }

        if (IsXYInRect(mRcSylBtn, nX, nY)) {
            ProcessCallBackMsg();
        }
    }


    //市盈率弹出提示处理
    private void ProcessCallBackMsg() {
        // Without a listener nothing is sent. Taps and the automatic first notification send the
        // same message, carrying {"ID":1006}.
        if(null != mOemListener){
            JSONObject objTemp = new JSONObject();
            try {
                objTemp.put("ID", 1006);
            } catch (Exception e) {
            }

            tdxCallBackMsg theCallMsg = new tdxCallBackMsg("tapHqggPzxxItem");
            theCallMsg.SetParam(objTemp);
            mOemListener.onOemNotify(theCallMsg.GetMsgObj());
        }
    }


    /**
     * Zeroes the rectangle in place, so mRcSylBtn stays the same object from one draw to the next.
     */
    private void InitRect(Rect rc){
        if(null != rc){
            rc.left = 0;
            rc.top = 0;
            rc.right = 0;
            rc.bottom = 0;
        }
    }
}
