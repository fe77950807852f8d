/*
 * Builds a password-entry dialog on the UIDialogBase framework and reports the result to the
 * owning view. InitView stacks a title row, a content area with a status text and a masked
 * password field, and a button row, using the labels and colours held by the base class. Button
 * clicks come back through onNotify as TDXMSG_CTRLBTN_CLICK, and the control's ID minus mViewType
 * tells positive (1) from negative (2). The positive button sends the trimmed password with
 * TDXMSG_MSGDIALOG_PRESSOK and the negative sends TDXMSG_MSGDIALOG_PRESSCANCEL; both then cancel
 * the dialog.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.AndroidCore.HandleMessage;

/**
 *  输入交易密码
 */
public class GgJymmSrDialog extends UIDialogBase {

    /**
     * Fixed view IDs; the top, view and bottom IDs are what the RelativeLayout BELOW and ABOVE
     * rules refer to, so they must stay distinct within layoutTotal.
     */
    private static final int GGJYMMSRDIALOG_EDITJYMM = 2;
    private static final int GGJYMMSRDIALOG_LABELJYMM = 1;
    private static final int GGJYMMSRDIALOG_TOP = 4;
    private static final int GGJYMMSRDIALOG_BOTTOM = 6;
    private static final int GGJYMMSRDIALOG_VIEW = 5;
    private static final int GGJYMMSRDIALOG_TXTZTSM = 3;

    private tdxTextView mTxtZtsm = null;
    private tdxEditText mEditJymm = null;

    public GgJymmSrDialog(Context ct) {
        super(ct);
    }

    @Override
    public View InitView(Handler handler, Context ct) {
        super.InitView(handler, ct);
        // Stored before the password field is created, so that field gets the same handler passed
        // to InitView.
        mHandler = handler;
        RelativeLayout layoutTotal = new RelativeLayout(ct);
        SetShowView(layoutTotal);

        RelativeLayout layoutTop = new RelativeLayout(ct);
        RelativeLayout layoutView = new RelativeLayout(ct);
        RelativeLayout layoutBottom = new RelativeLayout(ct);
        // Top and bottom rows take the dialog top and bottom heights; the middle area is
        // MATCH_PARENT but is held between them by the rules set next.
        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgTopHeight());
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());

        layoutTop.setId(GGJYMMSRDIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutView.setId(GGJYMMSRDIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        layoutView.setBackgroundColor(mClrContBackGroud);
        layoutBottom.setId(GGJYMMSRDIALOG_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);

        //设置各布局控件布局参数
        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
        LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // These margins are raw pixels, not scaled by the screen rate.
        LP_View.setMargins(2, 1, 2, 5);

        layoutTotal.addView(layoutTop);
        layoutTotal.addView(layoutView);
        layoutTotal.addView(layoutBottom);

        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        LinearLayout layoutBtn = new LinearLayout(ct);
        layoutBtn.setGravity(Gravity.CENTER);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setLayoutParams(LP);

        //设置标题
        if (mszTitle != null) {
            CTRLDlgTitle ctrlDlgTitle = new CTRLDlgTitle(ct);
            // Control IDs are offset from mViewType: +1 positive, +2 negative, +3 title; onNotify
            // relies on the first two.
            ctrlDlgTitle.InitControl(mViewType + 3, nNativeViewPtr, handler, ct, this);
            ctrlDlgTitle.setLayoutParams(LP);
            ctrlDlgTitle.setText(mszTitle);
            ctrlDlgTitle.SetTextColor(Color.rgb(255, 255, 255));
            layoutTop.addView(ctrlDlgTitle);
        }

        //显示主界面
        LinearLayout layout = new LinearLayout(ct);
        layout.setOrientation(LinearLayout.VERTICAL);

        mTxtZtsm = new tdxTextView(ct, 0);
        mTxtZtsm.setId(GGJYMMSRDIALOG_TXTZTSM);
        mTxtZtsm.setSingleLine(false);
        mTxtZtsm.setText("状态说明");

        layout.addView(mTxtZtsm);

        tdxLabel LabelJymm = new tdxLabel(ct, this);
        LabelJymm.setId(GGJYMMSRDIALOG_LABELJYMM);
        LabelJymm.setTextColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
        // The label column is 200 horizontal-rate units wide; the password field is placed beside
        // it through SetLabelView.
        LabelJymm.setLabelWidth((int) (200 * tdxAppFuncs.getInstance().GetHRate()));
        LabelJymm.SetLabelText("当前账号交易密码");

        mEditJymm = new tdxEditText(ct, this, mHandler);
        mEditJymm.setId(GGJYMMSRDIALOG_EDITJYMM);
        // Typed characters are shown masked by the password transformation.
        mEditJymm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEditJymm.setInputType(16);
        LabelJymm.SetLabelView(mEditJymm);

        layout.addView(LabelJymm.GetLabelView());
        layout.setBackgroundColor(mClrBackGroud);

        // The content layout and button row are attached, and the outer background set, only
        // inside this block, that is when at least one button label exists.
        if (mszPositiveBtn != null || mszNegativeBtn != null) {
            if (mszPositiveBtn != null) {
                CTRLButton ctrlPositiveBtn = new CTRLButton(ct);
                ctrlPositiveBtn.InitControl(mViewType + 1, nNativeViewPtr, handler, ct, this);
                ctrlPositiveBtn.SetFont(0);
                ctrlPositiveBtn.setText(mszPositiveBtn);
                // Each button is 100 horizontal-rate units wide; the 10-pixel inner margins leave
                // a 20-pixel gap between the two buttons when both are present.
                LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int) (tdxAppFuncs.getInstance().GetHRate() * 100), LinearLayout.LayoutParams.MATCH_PARENT);
                LP_Btn.setMargins(0, 3, 10, 2);
                ctrlPositiveBtn.setLayoutParams(LP_Btn);
                layoutBtn.addView(ctrlPositiveBtn);
            }
            if (mszNegativeBtn != null) {
                CTRLButton ctrlNegativeBtn = new CTRLButton(ct);
                ctrlNegativeBtn.InitControl(mViewType + 2, nNativeViewPtr, handler, ct, this);
                ctrlNegativeBtn.SetFont(0);
                ctrlNegativeBtn.setText(mszNegativeBtn);
                LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int) (tdxAppFuncs.getInstance().GetHRate() * 100), LinearLayout.LayoutParams.MATCH_PARENT);
                LP_Btn.setMargins(10, 3, 0, 2);
                ctrlNegativeBtn.setLayoutParams(LP_Btn);
                layoutBtn.addView(ctrlNegativeBtn);
            }

            layoutView.addView(layout);
            layoutBottom.addView(layoutBtn);
            layoutTotal.setBackgroundColor(mClrBackGroud);
        }
        return layoutTotal;
    }

    @Override
    public int onNotify(int nMsgId, tdxParam aParam, long nCntrlPtr) {
        switch (nMsgId) {
            case HandleMessage.TDXMSG_CTRLBTN_CLICK: {
                // The clicked control is looked up by the pointer carried in the message.
                baseContrlView aCtrl = GetControlByHashCode(nCntrlPtr);
                switch (aCtrl.getCtrlID() - mViewType) {
                    case 1: {
                        //将输入的交易密码通知给所属视图
                        String szJymm = mEditJymm.getText().toString().trim();

                        // An empty password opens a prompt dialog and breaks out of the inner
                        // switch, so no notification is sent and this dialog stays open.
                        if (szJymm.length() == 0) {
                            this.OpenDialog(8192, "提示", "交易密码不能为空！", "确定", null, null);
                            break;
                        }

                        // The owner receives this dialog's ID together with the password string.
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSOK, mDialogId, szJymm, 0L);
                        mDialog.cancel();
                    }
                    break;
                    case 2: {
                        // Cancel sends only the dialog ID, no text.
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_MSGDIALOG_PRESSCANCEL, mDialogId, 0L, 0L);
                        mDialog.cancel();
                    }
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
        // Every message, handled here or not, is still passed on to the base class.
        return super.onNotify(nMsgId, aParam, nCntrlPtr);
    }
}
