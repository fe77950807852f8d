/*
 * Implements a toolbar button that adds the current security to the Zxg list or removes it, and
 * keeps the button's label and images in step with that membership. OnToolBarMsgCallBack records
 * the security from SetStkInfo, OnBtnClicked toggles it through tdxAppFuncs and shows feedback,
 * and onSendOper refreshes the button when a tdxZxgChgNotify message arrives. mbInZxg caches the
 * last known membership, so the notification path redraws only on a real change. The style of
 * feedback depends on the HQGGZXGTOASTMODE setting, read once in the constructor.
 */
package com.syvitix.tdxZdyFrameTool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.DialogView.AddToGroupDialogZs;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;

public class ZdyToolAddZxg extends tdxZdyFrameToolBase implements IRegWebInterface {
    /**
     * Last membership seen; OnBtnClicked, SetStkInfo handling and the change notification all
     * refresh it.
     */
    private boolean mbInZxg = false;
    /**
     * -1 and an empty code stay in place until a SetStkInfo message arrives, and every membership
     * call uses them as they are.
     */
    private int mSetcode = -1;
    private String mstrCode = "";
    /**
     * Holds the banner shown after an add; the remove branch cancels it if it is still visible.
     */
    private Dialog mDelDialog;
    private Dialog mAddDialog;
    /**
     * 1 selects the custom banner and custom toast; any other value, including the default 0, uses
     * ToastTs.
     */
    private int mHQGGZXGTOASTMODE;

    /**
     * Colors and text sizes for the banner and toast, read once in the constructor from the
     * GGBtnBar color and size sets.
     */
    private int mAddZxg2Text_add;
    private int mAddZxg2Text_del;
    private int mEditFz;
    private float mAddZxg2TextSize_add;
    private float mAddZxg2TextSize_del;
    private final float mhbEditFzSize;

    public ZdyToolAddZxg(Context context) {
        super(context);
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxZxgChgNotify", "");
        mHQGGZXGTOASTMODE = tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGZXGTOASTMODE", 0);
        mAddZxg2Text_add = tdxColorSetV2.getInstance().GetGGBtnBarColor("HBAddZxg2Text_Add");
        mAddZxg2Text_del = tdxColorSetV2.getInstance().GetGGBtnBarColor("HBAddZxg2Text_Del");
        mEditFz = tdxColorSetV2.getInstance().GetGGBtnBarColor("HBEditFz");
        mAddZxg2TextSize_add = tdxSizeSetV2.getInstance().GetGGBtnBarEdge("HBAddZxg2Text_Add");
        mAddZxg2TextSize_del = tdxSizeSetV2.getInstance().GetGGBtnBarEdge("HBAddZxg2Text_Del");
        mhbEditFzSize = tdxSizeSetV2.getInstance().GetGGBtnBarEdge("HBEditFz");

    }

    @Override
    protected void OnBtnClicked() {
        super.OnBtnClicked();
        // The direction of the toggle comes from the list itself, not from the cached mbInZxg.
        boolean bInZxg = tdxAppFuncs.getInstance().IsInZxg(mstrCode, mSetcode);
        if (bInZxg) {
            tdxAppFuncs.getInstance().DelZxg(mstrCode, mSetcode);
        } else {
            tdxAppFuncs.getInstance().AddZxg(mstrCode, mSetcode);
        }
        // Membership is read again after the add or delete instead of being assumed, so the label
        // and feedback follow the actual result.
        mbInZxg = tdxAppFuncs.getInstance().IsInZxg(mstrCode, mSetcode);
        if (mbInZxg) {
            if (mHQGGZXGTOASTMODE == 1) {

                // A new banner is built on every add and the field is overwritten, so a later
                // remove cancels only the most recent one.
                mDelDialog = new Dialog(mContext);
                mDelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LinearLayout DelDialogLayout = new LinearLayout(mContext);
                DelDialogLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The row is the screen width less GetValueByVRate(5) wide and GetValueByVRate(50)
                // high; the window below is made narrower, at the width less GetValueByVRate(10).
                final LinearLayout.LayoutParams delDialog_Lp = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth()
                        - tdxAppFuncs.getInstance().GetValueByVRate(5), tdxAppFuncs.getInstance().GetValueByVRate(50));
                DelDialogLayout.setLayoutParams(delDialog_Lp);

                LinearLayout.LayoutParams textLeft_Lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams textRight_Lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

                textLeft_Lp.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
                textRight_Lp.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(5), 0, tdxAppFuncs.getInstance().GetValueByVRate(5), 0);
                // Zero widths with weights 2 and 1 split the row, so the message takes two thirds
                // and the group link one third.
                textLeft_Lp.weight = 2;
                textRight_Lp.weight = 1;
                tdxTextView textLeftView = new tdxTextView(mContext, 0);
                textLeftView.setGravity(Gravity.CENTER);
                textLeftView.SetCommboxFlag(true);
                textLeftView.setText("已添加至“自选股”");
                textLeftView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mAddZxg2TextSize_add));
                textLeftView.setTextColor(mAddZxg2Text_add);
                tdxTextView textRightView = new tdxTextView(mContext, 0);
                textRightView.setGravity(Gravity.CENTER);
                textRightView.SetCommboxFlag(true);
                textRightView.setText("编辑所属分组");
                textRightView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mhbEditFzSize));
                textRightView.setTextColor(mEditFz);

                LinearLayout.LayoutParams textLeftView_Lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams textRightView_Lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout LeftLayou = new LinearLayout(mContext);
                LeftLayou.setGravity(Gravity.LEFT);
                LeftLayou.addView(textLeftView, textLeftView_Lp);
                LinearLayout RightLayou = new LinearLayout(mContext);
                RightLayou.setGravity(Gravity.RIGHT);
                RightLayou.addView(textRightView, textRightView_Lp);

                // Tapping the right part opens the group dialog for the stored code and set code;
                // the banner is not closed here.
                RightLayou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddToGroupDialogZs addToGroupZs = new AddToGroupDialogZs(mContext);
                        addToGroupZs.SetZxgInfo(mstrCode, mSetcode);
                        addToGroupZs.showDialog();
                    }
                });

                DelDialogLayout.addView(LeftLayou, textLeft_Lp);
                DelDialogLayout.addView(RightLayou, textRight_Lp);
                DelDialogLayout.setBackground(tdxAppFuncs.getInstance().GetResDrawable("img_addzxg2_add"));

                mDelDialog.setContentView(DelDialogLayout);
                mDelDialog.setCanceledOnTouchOutside(true);
                final Window dialogWindow = mDelDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Clearing FLAG_DIM_BEHIND leaves the screen behind the banner undimmed.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.width = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(10);
                lp.height = tdxAppFuncs.getInstance().GetValueByVRate(50);
                // With bottom gravity, y is the offset up from the bottom edge, so the banner sits
                // GetValueByVRate(80) above it.
                lp.y = tdxAppFuncs.getInstance().GetValueByVRate(80);
                dialogWindow.setAttributes(lp);
                mDelDialog.show();
                // The runnable reads mDelDialog when it fires 3000 ms later, so it cancels
                // whichever banner the field holds at that moment; new Handler() binds to the
                // calling thread's looper, so this has to run on a thread that has one.
                if (null != mDelDialog && mDelDialog.isShowing()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDelDialog.cancel();
                        }
                    }, 3000);
                }
            } else {
                tdxAppFuncs.getInstance().ToastTs("已添加自选");
            }
            // Image names are the item's base image plus a suffix; base btn gives btn_del and, for
            // the pressed state, btn_del_p.
            mToolBtn.SetText("删自选");
            mToolBtn.SetImageParam(mItemInfo.mstrImage + "_del", mItemInfo.mstrImage + "_del_p");

        } else {
            if (mHQGGZXGTOASTMODE == 1) {
                // Removes any add banner still on screen before the removal toast appears.
                if (null != mDelDialog && mDelDialog.isShowing()) {
                    mDelDialog.cancel();
                }
                // A toast with a custom view, styled with the delete color, text size and
                // background.
                final Toast toast = new Toast(mContext);
                toast.setGravity(Gravity.CENTER, 0, 0);
                tdxTextView tdxTextView = new tdxTextView(mContext, 0);
                tdxTextView.SetCommboxFlag(true);
                tdxTextView.setText("已从自选删除");
                tdxTextView.setGravity(Gravity.CENTER);
                tdxTextView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mAddZxg2TextSize_del));
                tdxTextView.setTextColor(mAddZxg2Text_del);
                tdxTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_addzxg2_del"));
                toast.setDuration(Toast.LENGTH_SHORT); //设置通知显示时间
                toast.setView(tdxTextView);
                toast.show();
            } else {
                tdxAppFuncs.getInstance().ToastTs("已删除自选");
            }
            mToolBtn.SetText("加自选");
            mToolBtn.SetImageParam(mItemInfo.mstrImage + "_add", mItemInfo.mstrImage + "_add_p");
        }
    }

    @Override
    public String OnToolBarMsgCallBack(String szMsg, String szParam) {
        if (null != szMsg && !szMsg.isEmpty()) {
            if (szMsg.equals("SetStkInfo")) {
                if (szParam != null) {
                    try {
                        JSONObject theJson = new JSONObject(szParam);

                        // getString throws when zqdm is absent, which leaves the code, set code
                        // and button unchanged; a missing setcode alone becomes 0.
                        mstrCode = theJson.getString("zqdm");
                        mSetcode = theJson.optInt("setcode");
                        // Recomputed for each new security so the button starts in the right
                        // state.
                        mbInZxg = tdxAppFuncs.getInstance().IsInZxg(mstrCode, mSetcode);
                        if (mbInZxg) {
                            mToolBtn.SetText("删自选");
                            mToolBtn.SetImageParam(mItemInfo.mstrImage + "_del", mItemInfo.mstrImage + "_del_p");
                        } else {
                            mToolBtn.SetText("加自选");
                            mToolBtn.SetImageParam(mItemInfo.mstrImage + "_add", mItemInfo.mstrImage + "_add_p");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Every message returns an empty string; only SetStkInfo is acted on.
        return "";
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (TextUtils.equals(strOperType, "tdxZxgChgNotify")) {
            // The button is redrawn only when this security's membership differs from the cache; a
            // change made by this button's own click has already updated the cache, so it causes
            // no second redraw.
            boolean bInZxg = tdxAppFuncs.getInstance().IsInZxg(mstrCode, mSetcode);
            if (mbInZxg != bInZxg) {
                mbInZxg = bInZxg;
                if (bInZxg) {
                    mToolBtn.SetText("删自选");
                    mToolBtn.SetImageParam(mItemInfo.mstrImage + "_del", mItemInfo.mstrImage + "_del_p");
                } else {
                    mToolBtn.SetText("加自选");
                    mToolBtn.SetImageParam(mItemInfo.mstrImage + "_add", mItemInfo.mstrImage + "_add_p");
                }
            }
        }
    }
}
