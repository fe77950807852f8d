/*
 * Shows a full-screen drop-down popup. Its upper band hosts a V3HqggMoreCtrl grid, and its lower
 * band is a dimmed area that closes the popup when pressed. InitInfo reads a JSON description,
 * picks two or three cells per row from an ini file and sizes the upper band from the item count.
 * The layout is built once, on the first ShowPopWindow, so InitInfo must run before that first
 * show. SetData and SetViewOemListener reach the ctrl only after that show, since the ctrl is
 * created in InitView. Every dismissal is reported through OnClosePopListener.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV2.tdxHpPopWindow;
import com.syvitix.javaControlV3.V3HqggMoreCtrl;

import org.json.JSONObject;

public class V2HqggMorePop {
    /**
     * Cells per row in the grid; only 2 or 3 are ever stored, and it is passed to the ctrl both
     * when the ctrl is built and before each SetData.
     */
    private int mOneRowShowNum = 3;//默认一行3,可改2为一行两个

    /**
     * Created on the first ShowPopWindow and reused afterwards; while it is null, the dismiss
     * calls in the touch handlers and ClosePopWindow do nothing.
     */
    private tdxHpPopWindow mPopupView;

    private Context mContext;
    /**
     * Height in pixels of the upper band; it starts at the scaled 150 from the constructor and
     * InitInfo replaces it only when items remain past the start position.
     */
    private int mTopHeight;
    private LinearLayout mLayout;
    private int mBackColor = 0;
    private V3HqggMoreCtrl mHqggMoreCtrl;

    public V2HqggMorePop(Context context){
        mContext = context;
        mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
        mTopHeight = tdxAppFuncs.getInstance().GetValueByVRate(150.0f);
    }

    // 参数：BreedType,ItemNum,StartPos，按一行个数（默认3个）计算顶部区域高度。
    public void InitInfo(String szInfo){
        if(szInfo != null){
            try {
                JSONObject obj = new JSONObject(szInfo);
                String szBreedType = obj.optString("BreedType");
                // GetOneRowShowNum yields 3 unless the ini entry for this breed type is exactly 2.
                mOneRowShowNum = GetOneRowShowNum(szBreedType);
                if(mOneRowShowNum <= 0){
                    mOneRowShowNum = 3;
                }

                int nItemNum = obj.optInt("ItemNum",0);
                // A missing StartPos counts as 11 and every other value is forced to 13, so the
                // grid holds only the items after the 11th or the 13th.
                int nStartPos = obj.optInt("StartPos",11);
                if(nStartPos != 11){
                    nStartPos = 13;
                }

                // Only items beyond the start position are laid out; for example, ItemNum 20 with
                // StartPos 11 leaves 9. If none remain, mTopHeight keeps its earlier value.
                nItemNum -= nStartPos;
                if(nItemNum > 0){
                    int nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(35.0f);//单元格高度
                    // Rounds up: 9 items at 3 per row give 3 rows, while at 2 per row 9/2 gives 4,
                    // plus one for the remainder, so 5 rows.
                    int nRow = nItemNum/mOneRowShowNum;// 行数
                    if(nItemNum%mOneRowShowNum > 0){// 有余数再多一行。
                        nRow += 1;
                    }

                    // Rows times the scaled 35 cell height, plus a scaled 10 of padding.
                    mTopHeight = nRow*nCellHeight + tdxAppFuncs.getInstance().GetValueByVRate(10.0f);

                    // Two-per-row grids add a scaled 5, plus one scaled 15 for 3 to 5 rows or two
                    // for 6 or more; 5 rows add 5+15, and ItemNum 25 with StartPos 13 gives 12
                    // items, 6 rows and 5+30 extra.
                    if(mOneRowShowNum == 2){// 一行两个时按行数追加间隔高度
                        mTopHeight += tdxAppFuncs.getInstance().GetValueByVRate(5.0f);
                        if(5 < nRow){
                            mTopHeight += tdxAppFuncs.getInstance().GetValueByVRate(15.0f)*2;
                        }else if(2 < nRow){
                            mTopHeight += tdxAppFuncs.getInstance().GetValueByVRate(15.0f);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    // 从配置文件读取该品种一行显示几个，只区分2个和默认3个
    private int GetOneRowShowNum(String szType){
        int nShowNum = 3;
        // An empty or null type skips the file read. Otherwise the RANK section of
        // syscfg/zszqpzxx.ini under the user data path is read, with 3 as the fallback.
        if(!TextUtils.isEmpty(szType)){
            String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + "zszqpzxx.ini" ;

            int nNum = tdxAppFuncs.getInstance().GetPrivateProfileInt("RANK", szType, 3, szFileName);// 每行显示几个
            if(nNum == 2){
                nShowNum = 2;
            }
        }

        return nShowNum;
    }

    /**
     * Does nothing until ShowPopWindow has first built the ctrl, so data passed earlier never
     * reaches it.
     */
    public void SetData(String szData){
        if(mHqggMoreCtrl != null){
            mHqggMoreCtrl.SetOneRowShowNum(mOneRowShowNum);// 一行显示几个，必须要在前边
            mHqggMoreCtrl.SetData(szData);
        }
    }

    // 设置ctrl的回调接口
    public void SetViewOemListener(UIViewBase.tdxViewOemListener vt) {
        if (mHqggMoreCtrl != null) {
            mHqggMoreCtrl.SetViewOemListener(vt);
        }
    }

    /**
     * Builds the two-band layout: the upper band, at mTopHeight, holds the ctrl and the lower band
     * fills the rest. Each call creates a new ctrl and replaces mLayout, but ShowPopWindow calls
     * it only once.
     */
    public View InitView(Context context)
    {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topView = new LinearLayout(context);
        LinearLayout bottomView = new LinearLayout(context);

        topView.setBackgroundColor(mBackColor);
        topView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent != null){
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        // A press on a ctrl button stores the down event as the view's tag before
                        // the click hands the view to ProcessOnClick; a press anywhere else in the
                        // band closes the popup.
                        if(mHqggMoreCtrl != null && mHqggMoreCtrl.IsInBtnRect(motionEvent)) {// 判断是否点在按钮上，放给ctrl类处理
                            if (view != null) {
                                view.setTag(motionEvent);
                            }
                        }else{
                            if (mPopupView != null) {
                                mPopupView.dismiss();// 弹窗也消失
                            }
                        }
                    }
                }

                // Returning false lets the view's own touch handling continue, and that handling
                // is what produces the onClick below.
                return false;
            }
        });

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHqggMoreCtrl != null){
                    mHqggMoreCtrl.ProcessOnClick(view);
                }
            }
        });//触发ctrl点击事件

        // Grey at 45% opacity, dimming whatever lies under the lower band.
        bottomView.setBackgroundColor(Color.rgb(80,80,80));
        bottomView.setAlpha(0.45f);
        bottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent != null){
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){// 按下
                        if(mPopupView != null){
                            mPopupView.dismiss();
                        }
                    }
                }
                return false;
            }
        });

        mHqggMoreCtrl = new V3HqggMoreCtrl(context);
        mHqggMoreCtrl.SetOneRowShowNum(mOneRowShowNum);

        topView.addView(mHqggMoreCtrl);// top添加层级

        // The upper band's height is fixed at mTopHeight's current value; later InitInfo calls do
        // not resize it.
        LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mTopHeight);
        LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(topView, lp_t);
        mLayout.addView(bottomView, lp_b);

        return mLayout;
    }

    public void ShowPopWindow(View pView,int nHeight){
        if(pView != null){
            if(mPopupView == null){
                mPopupView = new tdxHpPopWindow(mContext);

                mPopupView.setContentView(InitView(mContext));

                // Full-screen and transparent, focusable and outside-touchable, so the window
                // takes input and touches outside it can dismiss it.
                mPopupView.setOutsideTouchable(true);
                mPopupView.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mPopupView.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                mPopupView.setFocusable(true);

                mPopupView.setBackgroundDrawable(new ColorDrawable(0x00000000));//透明颜色
                mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs for every dismissal, whether from the two bands, ClosePopWindow or
                        // the window's own handling.
                        if(mOnClosePopListener != null){
                            mOnClosePopListener.ClosePop();
                        }
                    }
                });
            }

            // Shown below pView; a null pView skips showing entirely, and later calls reuse the
            // first content view.
            mPopupView.showAsDropDown(pView);
        }
    }

    /** 关闭弹窗 */
    public void ClosePopWindow(){
        if (mPopupView != null){
            mPopupView.dismiss();
        }
    }

    private OnClosePopListener mOnClosePopListener;
    public void SetOnClosePopListener(OnClosePopListener listener) {
        mOnClosePopListener = listener;
    }

    public interface OnClosePopListener{
        void ClosePop();
    }
}
