/*
 * Builds a dialog that lists verification modes and reports the one the user taps. The constructor
 * loads the size and color settings and parses mVerifyModeData into VerifyInfo entries. showDialog
 * then calls InitView to build a title bar, a divider and a ListView whose rows are the entry
 * labels, sizes the window and shows it. A row tap maps the row position back to the same index in
 * mListVerifyInfo, passes that entry to the OnChooseVerifyListener and closes the dialog.
 * Dismissal runs ExitView. The listener should be set before the dialog is shown, and CloseDialog
 * needs showDialog to have run first.
 */
package com.syvitix.jyView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

public class UIJyXzVerify extends UIViewBase{
    private Dialog mDialog = null;
    private ListView mListView;
    private int mTitleHeight;
    private int mBottomHeight;
    /**
     * Row height, also used as the unit for the dialog's height in SetDialogHeight.
     */
    private int mCellHeight;
    private OnChooseVerifyListener mOnChooseVerifyListener = null;
    private int mTitleColor = 0;
    private int mBackColor = 0;
    private int mConfirmTxtColor = 0;
    private int mContentColor = 0;
    private int mDivideColor = 0;//线
    private int mHintColor = 0;
    private float mTitleSize = 0;
    private float mBottomTxtSize = 0;
    private float mContentSize = 0;
    private tdxListAdapter mTdxListAdapter;
    /**
     * Entries are separated by ";" and each holds "flag,label"; the default yields two entries,
     * with flags 0 and 1.
     */
    private String mVerifyModeData = "0,验证码;1,口令认证";
    /**
     * Filled only by LoadVerifyInfo; its order is the row order of the list, so a row position is
     * also an index here.
     */
    private ArrayList<VerifyInfo> mListVerifyInfo;

    /**
     * Pairs a numeric flag with the label shown in the list; the flag is what callers use to tell
     * modes apart.
     */
    public static class VerifyInfo{
        public int mVerifyFlag = 0;
        public String mszVerifymc = "";
        public VerifyInfo(int nFlag, String szVerifymc){
            mVerifyFlag = nFlag;
            mszVerifymc = szVerifymc;
        }
    }
    public UIJyXzVerify(Context context) {
        super(context);
        mNativeClass = "CUIJyXzqsView";
        mPhoneTobBarTxt = "选择校验方式";
        mPhoneTopbarType = 23;
        mListVerifyInfo = new ArrayList<>();
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
        LoadVerifyInfo();
    }

    private void LoadXtFontAndEdgeSet(){
        mCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(50);
        mTitleSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        mBottomTxtSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontBottonTxt"));
        mTitleHeight =  (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
        mBottomHeight =  (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight") * tdxAppFuncs.getInstance().GetVRate());
        mContentSize =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTxt"));
    }

    private void LoadXtColorSet(){
        mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
        mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
        mConfirmTxtColor =  tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
        mContentColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");
        mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
        mHintColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtNoteColor");
    }

    /**
     * Centers the title in a box 200 scaled units wide. The close icon sits inside a square hit
     * area as tall as the title bar, on the right, so the whole square responds to taps.
     */
    private View InitTopView(){
        int nWidth = tdxAppFuncs.getInstance().GetValueByVRate(200);

        RelativeLayout topLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(nWidth, mTitleHeight);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        tdxZdyTextView textView = new tdxZdyTextView(mContext);
        textView.setTextAlign(4352);
        textView.SetCommboxFlag(true);
        textView.setText("选择校验方式");
        textView.setTextSize(mTitleSize);
        textView.setTextColor(mTitleColor);
        textView.setBackgroundColor(mBackColor);
        topLayout.addView(textView,lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,mTitleHeight);
        lp_close.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView closeBtn = new ImageView(mContext);
        closeBtn.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));

        RelativeLayout layoutClose = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layoutClose.addView(closeBtn, lp_close);
        layoutClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CloseDialog();
            }
        });
        topLayout.addView(layoutClose, lpView);

        return topLayout;
    }

    /**
     * Returns a one-unit-high strip in the divide color that separates the title bar from the
     * list.
     */
    public View GetBorderView(){
        RelativeLayout layout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(1));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        layout.addView(border,lp_border);
        return layout;
    }

    /**
     * Each call builds a fresh layout and adapter; showDialog calls it once per showing. The
     * adapter's rows come from LoadListAdInfo, which runs last, after the adapter is attached.
     */
    public View InitView(Handler mHandler, Context context) {
        super.InitView(mHandler, context);
        this.mHandler = mHandler;

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(layout);

        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mTdxListAdapter = new tdxListAdapter(context);
        mTdxListAdapter.SetBackColor(mBackColor);
        mTdxListAdapter.SetTextColor(mContentColor); // 设置文字颜色
        mTdxListAdapter.SetTextSize(mContentSize);
        mTdxListAdapter.SetTextGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        //cell高度
        mTdxListAdapter.SetCellHeight(mCellHeight);

        mTdxListAdapter.SetPadding(tdxAppFuncs.getInstance().GetValueByVRate(22));

        mTdxListAdapter.SetTdxListViewListener(new UIDialogBase.OnTdxListViewListener() {
            @Override
            public void OnListViewClick(int position) {
                ChooseVerify(position);
            }
        });

        //设置listview的属性，默认属性时，listview拉到最下面的时候，最后一个条目处于壳子的最底部，条目最后会出现阴影。此处设置下不会出现阴影。
        mListView = new ListView(context);
        mListView.setAdapter(mTdxListAdapter);
        mListView.setLayoutParams(LP_View);
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(mDivideColor));
        mListView.setDividerHeight(1);

        layout.addView(InitTopView());
        layout.addView(GetBorderView());
        layout.addView(mListView);
        layout.setBackgroundColor(mBackColor);
        LoadListAdInfo();
        return layout;
    }

    /**
     * Copies labels in list order and stops at the first null entry, so row positions keep
     * matching indexes in mListVerifyInfo.
     */
    private void LoadListAdInfo(){
        mTdxListAdapter.mListStr.clear();
        for (int i = 0;i < mListVerifyInfo.size();i++){
            if (mListVerifyInfo.get(i) == null){
                break;
            }
            mTdxListAdapter.mListStr.add(mListVerifyInfo.get(i).mszVerifymc);
        }
    }

    /**
     * Returns null for an empty list; otherwise index must lie within the list's size.
     */
    public VerifyInfo GetDefVerifyInfo(int index){
        if (mListVerifyInfo == null || mListVerifyInfo.size() < 1){
            return null;
        }
        return mListVerifyInfo.get(index);
    }

    /**
     * Tracing the default string: splitting on ";" gives "0,验证码" and "1,口令认证". Each piece is split
     * on "," into a flag and a label, giving VerifyInfo(0, …) and VerifyInfo(1, …). Empty pieces,
     * pieces without a comma and pieces with fewer than two fields are skipped, and any fields
     * after the second are ignored.
     */
    private void LoadVerifyInfo(){
        mListVerifyInfo.clear();
        if (!TextUtils.isEmpty(mVerifyModeData)){
            if (mVerifyModeData.contains(";")){
                String[] szVerifyMode = mVerifyModeData.split(";");
                for (int i = 0; i < szVerifyMode.length; i++) {
                    String szVerify = szVerifyMode[i];
                    if (TextUtils.isEmpty(szVerify)){
                        continue;
                    }
                    if (szVerify.contains(",")){
                        String[] szcurVerify = szVerify.split(",");
                        if (szcurVerify == null || szcurVerify.length < 2){
                            continue;
                        }
                        VerifyInfo theVerify = new VerifyInfo(tdxTransfersDataTypeUtil.GetParseInt(szcurVerify[0]),szcurVerify[1]);
                        mListVerifyInfo.add(theVerify);
                    }
                }
            }
            else if (mVerifyModeData.contains(",")){
                String[] szcurVerify = mVerifyModeData.split(",");
                if (szcurVerify == null || szcurVerify.length < 2){

                }
                else{
                    VerifyInfo theVerify = new VerifyInfo(tdxTransfersDataTypeUtil.GetParseInt(szcurVerify[0]),szcurVerify[1]);
                    mListVerifyInfo.add(theVerify);
                }
            }
        }
    }
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public interface OnChooseVerifyListener {
        void OnChooseVerify(VerifyInfo theVerifyinfo);
    }

    /**
     * The dialog closes even when no listener is set. It stays open only if the tapped entry is
     * null.
     */
    private void ChooseVerify(int index){
        if(mOnChooseVerifyListener != null) {
            VerifyInfo curVerifyInfo = mListVerifyInfo.get(index);
            if (curVerifyInfo == null){
                return;
            }
            mOnChooseVerifyListener.OnChooseVerify(curVerifyInfo);
        }
        CloseDialog();
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    /**
     * Sizing comes after setContentView so the window attributes apply to the dialog being shown.
     * Outside touches do not close it; only the close area or a row tap does.
     */
    public void showDialog(){
        mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog_notice"));
        mDialog.setContentView(InitView(mHandler, mContext));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
            }
        });
        SetDialogHeight();
        mDialog.show();
    }

    /**
     * Width is 85% of GetWidth(), e.g. 918 for 1080. If the scaled values come to 3, 44 and 50,
     * the height is 3 + 44 + 8 × 50 = 447, so the list area fits about eight rows.
     */
    public void SetDialogHeight(){
        if (mDialog == null){
            return;
        }
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(0.85 * tdxAppFuncs.getInstance().GetWidth());
        lp.height = tdxAppFuncs.getInstance().GetValueByVRate(3) + mTitleHeight + mCellHeight * 8;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
    }
    /**
     * Dismissing triggers the listener set in showDialog, which calls ExitView.
     */
    public void CloseDialog(){
        mDialog.dismiss();
    }

    public void SetOnChooseVerifyListener(OnChooseVerifyListener listener) {
        mOnChooseVerifyListener = listener;
    }
}
