/*
 * Shows a small dialog of three buttons for choosing the K-line adjustment mark (1, 0 or 2),
 * docked at the bottom on phones and at the right edge on tablets. The constructor records the
 * starting mark, fills the mark and label list and caches the colors. ShowDialog then builds the
 * content through InitView, CreateFxtFqView and CreateTitleView. A button click stores the new
 * mark through tdxProcessHq at once, redraws the highlight and dismisses the dialog. The dismiss
 * handler reports the mark to the listener only if it changed, then calls ExitView; mCurFqMark is
 * the state that the click, highlight and dismiss paths share.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import java.util.ArrayList;

public class UISetFxtFqViewV2  extends UIViewBase {
    /**
     * Receives the newly chosen mark when the dialog is dismissed with a mark that differs from
     * the one at the previous dismiss.
     */
    public interface OnDialogCloseListener
    {
        void OnDialogClose(int nFqMark);
    }

    private Dialog mDialog = null;
    private LinearLayout mShowLayout = null;

    /**
     * When true, the dialog is 34.5% of the reported width, docked to the right, full height, with
     * two buttons per row.
     */
    private boolean mbHp = false;//是否适配平板

    private int mTitleBackColor;
    private int mTitleTextColor;
    private int mBtnTxtColor;
    private int mBtnBackColor;
    private int mBtnFrameColor;
    private int mBtnTxtColor_Sel;
    private int mBtnBackColor_Sel;
    private int mBtnFrameColor_Sel;
    private int mNoteTxtColor;
    private int mBackColor;

    private int mTitleHeight = 0;
    /**
     * Height of each button row; on phones GetHeight leaves room for exactly one row.
     */
    private int mRowHeight;
    /**
     * The selected mark. The constructor and each button click set it, and ResetBtnState and the
     * dismiss handler read it.
     */
    private int mCurFqMark;
    /**
     * This is the mark at the last dismiss, or at construction before that. It is compared on
     * dismiss so that reopening and keeping the same mode does not fire the listener.
     */
    private int mInitFqMark;

    private OnDialogCloseListener mOnDialogCloseListener = null;

    /**
     * Pairs a mark with its button label. Each button carries its FqInfo as the view tag, so
     * clicks and highlighting can recover the mark from the button.
     */
    public class FqInfo
    {
        public String mszName = "";
        public int   mMark = 0; //标记
        public FqInfo(int nMark,String szName)
        {
            mszName = szName;
            mMark   = nMark;
        }
    }
    /**
     * mListBtnInfo fixes the button order; mListFqBtn holds the buttons of the most recently built
     * view, in that same order.
     */
    private ArrayList<FqInfo>  mListBtnInfo;
    private ArrayList<Button>  mListFqBtn;

    /**
     * Both marks start equal, so dismissing without a click never fires the listener. The title
     * and row heights are scaled once here and reused by the layout and by GetHeight.
     */
    public UISetFxtFqViewV2(Context pContext,int nCurFqMark,boolean  bHp) {
        super(pContext);
        mbHp = bHp;
        mCurFqMark  = nCurFqMark;
        mInitFqMark = nCurFqMark;

        mPhoneTobBarTxt = "复权方式" ;
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;

        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(49);
        mRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);

        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
        }

        InitCtrl(); //初始化控件
        InitColor(); //初始化颜色
    }

    /**
     * The marks are added in the order 1, 0, 2, and this is also the left-to-right order of the
     * buttons on phones.
     */
    private void InitCtrl()
    {
        mListBtnInfo = new ArrayList<>(0);
        mListFqBtn = new ArrayList<>(0);

        mListBtnInfo.add(new FqInfo(1,"前复权"));
        mListBtnInfo.add(new FqInfo(0,"不复权"));
        mListBtnInfo.add(new FqInfo(2,"后复权"));
    }

    private void InitColor()
    {
        // Colors are read once and cached in fields that every later view-building method uses.
        mBackColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("BackColor");
        mTitleBackColor =tdxColorSetV2.getInstance().GetFXTFQSZColor("TitleBackColor");
        mTitleTextColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("TitleTextColor");

        mBtnTxtColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnTxtColor");
        mBtnBackColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnBackColor");
        mBtnFrameColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnFrameColor");

        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnTxtColor_Sel");
        mBtnBackColor_Sel = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnBackColor_Sel");
        mBtnFrameColor_Sel = tdxColorSetV2.getInstance().GetFXTFQSZColor("BtnFrameColor_Sel");

        mNoteTxtColor = tdxColorSetV2.getInstance().GetFXTFQSZColor("NoteTxtColor");
    }


    private View CreateTitleView()
    {
        RelativeLayout layoutTitle = new RelativeLayout(mContext);
        layoutTitle.removeAllViews();
        layoutTitle.setBackgroundColor(mTitleBackColor);

        // The title spans the dialog width minus a scaled 65, so it stops short of the close area
        // at the right edge.
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((GetWidth()- tdxAppFuncs.getInstance().GetValueByVRate(65)), mTitleHeight);
        lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        TextView ctlTitle = new TextView(mContext);
        ctlTitle.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42) ));
        ctlTitle.setTextColor(mTitleTextColor);
        ctlTitle.setText("复权方式");
        ctlTitle.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(45), 0,0, 0);
        ctlTitle.setBackgroundColor(mTitleBackColor);
        ctlTitle.setGravity(Gravity.CENTER);
        layoutTitle.addView(ctlTitle,lp_title);

        //关闭
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                mTitleHeight);
        lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(8),
                            tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(8));
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        final ImageView imgBtnClose = new ImageView(mContext);
        imgBtnClose.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("zb_close"));

        //设置视图尺寸
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(
                mTitleHeight,mTitleHeight);
        // The close container is a square of title height at the right edge; its whole area takes
        // the click, not only the icon.
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        //构造容器控件
        RelativeLayout layoutClose = new RelativeLayout(mContext);
        layoutClose.addView(imgBtnClose, lp_close);

        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through dismiss, so the dismiss handler decides whether the
                // listener is notified.
                CloseDialog();
            }
        });
        layoutTitle.addView(layoutClose,lpView);

        return  layoutTitle;
    }

    private View CreateFxtFqView()
    {
        // Each ShowDialog builds new buttons. Without this clear, the list would keep the buttons
        // of an earlier dialog and ResetBtnState would style them too.
        mListFqBtn.clear(); //清除
        LinearLayout layoutFxt = new LinearLayout(mContext);
        layoutFxt.setOrientation(LinearLayout.VERTICAL);
        layoutFxt.setBackgroundColor(mBackColor);

        //创建标题控件
        LinearLayout.LayoutParams lp_TitleLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mTitleHeight);
        layoutFxt.addView(CreateTitleView(),lp_TitleLy);

        // Phones place three buttons per row and tablets two.
        int nRowMaxNum = 3;
        int nBtnGap = tdxAppFuncs.getInstance().GetValueByVRate(25);
        if (mbHp)//适配平板
        {
            nRowMaxNum = 2;
            mRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);
            nBtnGap = tdxAppFuncs.getInstance().GetValueByVRate(25);
        }
        //按钮尺寸
        int nCtrlWidth = (GetWidth()-(nRowMaxNum+1)*nBtnGap)/nRowMaxNum;

        LinearLayout.LayoutParams lp_Row = new LinearLayout.LayoutParams(GetWidth(),mRowHeight);
        LinearLayout.LayoutParams lp_Btn = new LinearLayout.LayoutParams(nCtrlWidth,LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Btn.setMargins(nBtnGap,tdxAppFuncs.getInstance().GetValueByVRate(20),0,0);

        LinearLayout lyRow = null;
        for (int i=0;i<(mListBtnInfo.size());i++)
        {
            // A new row starts whenever i is a multiple of the per-row count, so lyRow is set
            // before its first use. On tablets the three buttons split into one row of two and one
            // row of one.
            if ((i%nRowMaxNum)==0)
            {
                lyRow = new LinearLayout(mContext);
                lyRow.setOrientation(LinearLayout.HORIZONTAL);
                lyRow.setBackgroundColor(mBackColor);
                layoutFxt.addView(lyRow, lp_Row);
            }

            //生成按钮对象信息
            Button btn = new Button(mContext);
            btn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
            btn.setTextColor(mBtnTxtColor);
            // The id is the list index and the tag is the FqInfo; the shown code reads back only
            // the tag.
            btn.setId(i);
            btn.setTag(mListBtnInfo.get(i));
            btn.setPadding(0,0,0,0);
            btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mark is stored before the dismiss, so the dismiss handler sees the
                    // updated mCurFqMark.
                    ProcessBtnClick(v);
                    CloseDialog();
                }
            });

            btn.setText(mListBtnInfo.get(i).mszName);
            mListFqBtn.add(btn);

            lyRow.addView(btn, lp_Btn);
        }

        // Highlights the button matching the starting mark as soon as the buttons exist.
        ResetBtnState();

        return layoutFxt;
    }

    /**
     * Reads the mark from the clicked view's tag and ignores views without an FqInfo tag. The mark
     * is written through tdxProcessHq at click time, whether or not the listener is later
     * notified.
     */
    private void ProcessBtnClick(View ctrl)
    {
        if (ctrl!=null)
        {
            FqInfo fqInfo = (FqInfo) ctrl.getTag();
            if (fqInfo!=null)
            {
                mCurFqMark = fqInfo.mMark;
                tdxProcessHq.getInstance().WriteKLineFqState(mCurFqMark);
                ResetBtnState(); //重新设置按钮状态
            }
        }
    }

    /**
     * Restores every button to the normal style, then highlights each button whose mark equals
     * mCurFqMark; if no button has that mark, none is highlighted.
     */
    private void ResetBtnState()
    {
        ClearBtnState(); //重新设置按钮状态

        if (mListFqBtn!=null)
        {
            Button pBtn = null;
            FqInfo fqInfo = null;
            for (int i=0;i<mListFqBtn.size();i++)
            {
                pBtn = mListFqBtn.get(i);
                if (pBtn!=null)
                {
                    fqInfo = (FqInfo) pBtn.getTag();
                    if (fqInfo!=null)
                    {
                        if (mCurFqMark == fqInfo.mMark)
                        {
                            SetBtnCurSel(pBtn);
                        }
                    }
                }
            }
        }
    }

    /**
     * The selected style uses GetShapeDrawable with the selected frame color. The normal style in
     * ClearBtnState uses GetShapeDrawableEx with the normal frame color and a scaled width of 1.
     */
    private void SetBtnCurSel(Button btn)
    {
        if (btn!=null)
        {
            btn.setTextColor(mBtnTxtColor_Sel);
            btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnFrameColor_Sel));
        }
    }

    private void ClearBtnState()
    {
        if (mListFqBtn!=null)
        {
            Button btn = null;
            for (int i=0;i<mListFqBtn.size();i++)
            {
                btn = mListFqBtn.get(i);
                if (btn!=null)
                {
                    btn.setTextColor(mBtnTxtColor);
                    btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
                }
            }
        }
    }

    @Override
    public View InitView(Handler pAndroidHandler, Context pAndroidContext) {
        // Builds a fresh view tree and registers it with SetShowView; ShowDialog calls this each
        // time the dialog opens.
        super.InitView(pAndroidHandler, pAndroidContext);

        mShowLayout = new LinearLayout(mContext);
        mShowLayout.setOrientation(LinearLayout.VERTICAL);
        mShowLayout.setBackgroundColor(mBackColor);
        SetShowView(mShowLayout);

        mShowLayout.addView(CreateFxtFqView());

        return mShowLayout;
    }


    @Override
    public void setBundleData(Bundle pBundle) {
        super.setBundleData(pBundle);
    }

    @Override
    public void tdxActivity() { //被其他页面切换到此页面
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam pParam, long nCtrlPtr) {

        return super.onNotify(nMsgID, pParam, nCtrlPtr);
    }

    /**
     * On phones the height is the title plus one row plus a scaled 80 of spacing; on tablets it is
     * the full height.
     */
    private int GetHeight() //获取View高度
    {
        return (mbHp ? WindowManager.LayoutParams.MATCH_PARENT
                : mTitleHeight+mRowHeight+tdxAppFuncs.getInstance().GetValueByVRate(80));
    }

    //获取View宽度
    public int GetWidth() {
        // On tablets the width is 34.5% of the width reported by tdxAppFuncs, truncated, so 2000
        // gives 690; on phones the full width is used.
        return (mbHp?((int)(0.345*tdxAppFuncs.getInstance().GetWidth())):tdxAppFuncs.getInstance().GetWidth());
    }

    //显示视图
    public void ShowDialog(Context hpContext)
    {
        // A null context falls back to the view's own context.
        Context showContext = hpContext;
        if (hpContext==null)
            showContext = mContext;

        // Each call creates a new Dialog and replaces mDialog, so CloseDialog dismisses only the
        // most recent one.
        mDialog = new Dialog(showContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(InitView(mHandler, mContext));

        // A touch outside the dialog dismisses it and runs the same dismiss handler as a button
        // click.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This covers close by button, by outside touch and by back. Each path ends in
                // ExitView, but the listener fires only when the mark differs from the one at
                // the last dismiss.
                if ((mOnDialogCloseListener != null)&&(mCurFqMark!=mInitFqMark))
                {
                    mOnDialogCloseListener.OnDialogClose(mCurFqMark);
                }
                mInitFqMark = mCurFqMark;

                ExitView();
            }
        });

        Window dialogWin = mDialog.getWindow();
        if (mbHp)
            dialogWin.setGravity(Gravity.RIGHT);
        else
            dialogWin.setGravity(Gravity.BOTTOM);

        dialogWin.setBackgroundDrawable(new ColorDrawable(mBackColor));

        // Width and height come from GetWidth and GetHeight, and an alpha of 1.0 keeps the window
        // fully opaque.
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = GetWidth();
        lp.height = GetHeight();
        lp.alpha = 1.0f;
        dialogWin.setAttributes(lp);
        mDialog.show();
    }

    //关闭视图
    public void CloseDialog()
    {
        // Does nothing before the first ShowDialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    //设置关闭回调处理
    public void SetOnDialogCloseListener(OnDialogCloseListener pListener)
    {
        // Only one listener is kept. A later call replaces it, and null turns notification off.
        mOnDialogCloseListener = pListener;
    }
}
