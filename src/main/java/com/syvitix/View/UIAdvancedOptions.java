/*
 * Builds the advanced-options settings page: a title, a checkbox that turns upload of the system
 * run log on or off, and a feedback row shown only while the box is checked. The checkbox state is
 * read from and written to the LogLevel key of syscfg.json, with 4 meaning on and 0 off.
 * tdxActivity resyncs it when the page becomes active. Tapping the feedback row sends an open-view
 * message through mHandler.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxCheckBox;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIAdvancedOptions extends UIViewBase {

    /**
     * Both fields are assigned in InitView; the change listener and tdxActivity rely on them.
     */
    private tdxCheckBox mCheckLog;
    private RelativeLayout mLogLayout;

    public UIAdvancedOptions(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        boolean ischeck = false;
        String szLogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "Public", "LogLevel");//获取系统运行日志级别
        // Only the string "4" counts as enabled; a null or any other level leaves the box
        // unchecked.
        if(szLogLevel != null && szLogLevel.equals("4")){
            ischeck = true;
        }else{
            ischeck = false;
        }
        // Left inset in pixels: the configured edge times the vertical rate, truncated by the int
        // cast.
        int nEdge = (int)(tdxSizeSetV2.getInstance().GetSettingLeft2Edge("Edge") * tdxAppFuncs.getInstance().GetVRate());
        LinearLayout mainLayout = new LinearLayout(context);

        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSettingColor("BackColor"));
        SetShowView(mainLayout);

        LinearLayout.LayoutParams lp_lable = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(45));
        lp_lable.leftMargin = nEdge;
        tdxTextView lableTV = new tdxTextView(context, 1);
        lableTV.setText(tdxAppFuncs.getInstance().ConvertJT2FT("高级选项"));
        lableTV.SetPadding(0, 0, 0, 0);
        lableTV.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        lableTV.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("NoteTxtColor2"));
        lableTV.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(40));
        lableTV.setLayoutParams(lp_lable);
        mainLayout.addView(lableTV);

        // The checkbox and the feedback row share this height.
        int nItemHeight = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSettingEdge("Height"));
        LinearLayout.LayoutParams lp_switch = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nItemHeight);
        mCheckLog = new tdxCheckBox(context,this);
        mCheckLog.SetText(tdxAppFuncs.getInstance().ConvertJT2FT("上传系统运行记录"));
        // The state is set before the listener is attached, since the listener touches mLogLayout,
        // which is created further down.
        if(ischeck){
            mCheckLog.SetChecked(true);
        }else{
            mCheckLog.SetChecked(false);
        }
        mCheckLog.SetOnTdxCheckedChangedListener(new tdxCheckBox.OnTdxCheckedChangedListener() {
            @Override
            public void OnCheckedChanged(View arg0) {
                // Checking writes level 4 and shows the feedback row; unchecking writes 0 and
                // hides it, so the row tracks the stored setting.
                if(mCheckLog.isChecked()){
                    mLogLayout.setVisibility(View.VISIBLE);
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "Public", "LogLevel", 4);
                }else{
                    mLogLayout.setVisibility(View.GONE);
                    tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "Public", "LogLevel", 0);
                }
            }
        });

        // Icon size uses the horizontal rate, unlike nEdge and the item height.
        int nIcon = (int)(tdxSizeSetV2.getInstance().GetSettingEdge("Icon2X") * tdxAppFuncs.getInstance().GetHRate());
        LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nItemHeight);
        // Leaves a one-pixel gap between the feedback row and the checkbox above it.
        lp_item.topMargin =  1;
        mLogLayout = new RelativeLayout(context);
        mLogLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(tdxColorSetV2.getInstance().GetSettingColor("BackColor1")),
                new ColorDrawable(tdxColorSetV2.getInstance().GetSettingColor("BackColor1_sel"))));
        mLogLayout.setLayoutParams(lp_item);

        RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(250), ViewGroup.LayoutParams.MATCH_PARENT);
        lp_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp_name.leftMargin = nEdge;
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(nIcon,nIcon);
        lp_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_img.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_img.rightMargin = nEdge;
        tdxTextView textView = new tdxTextView(context,1);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("反馈完善信息"));
        textView.SetPadding(0, 0, 0, 0);
        textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSettingFontInfo("FontFunc")));
        textView.setTextColor(tdxColorSetV2.getInstance().GetSettingColor("TxtColor"));
        tdxImageButton imgButton = new tdxImageButton(mContext);
        imgButton.setBackgroundDrawable("img_hb","img_hb");
        textView.setLayoutParams(lp_name);
        imgButton.setLayoutParams(lp_img);
        mLogLayout.addView(textView);
        mLogLayout.addView(imgButton);

        // The checkbox is added through its GetShowView container, then the feedback row below it.
        mainLayout.addView(mCheckLog.GetShowView(), lp_switch);
        mainLayout.addView(mLogLayout);
        // Matches the row's initial visibility to the value read from syscfg.json.
        if(!mCheckLog.isChecked()){
            mLogLayout.setVisibility(View.GONE);
        }
        mLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转反馈信息页面
                Message msg = new Message();
                // The message asks the handler to open the view identified by arg1, with a bundle
                // carrying the default item info.
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_FKWS;
                msg.arg2 = 2;
                Bundle data = new Bundle();
                data.putString("tdxItemInfo", "Deafult");
                // Without base item info, no webpage is sent. Otherwise the page is a file URL
                // built from the user path, then webApp/app/, then the item's run parameter; for
                // example, a run parameter of x.html ends the URL with webApp/app/x.html.
                if (mTdxBaseItemInfo != null) {
                    String szPath = "file:///" + tdxAndroidCore.GetUserPath()
                            + "webApp/app/" + mTdxBaseItemInfo.mstrRunParam;
                    data.putString("webpage", szPath);
                }
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        });

        return mainLayout;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity(); // 按本地配置同步开关状态
        // Skips the resync when InitView has not built the view yet.
        if (mCheckLog != null) {
            String szlogLevel = tdxAppFuncs.getInstance().GetRootView().GetLocalCfg("syscfg.json", "0", "Public", "LogLevel");//获取系统运行日志级别
            // Only a stored level of exactly "0" unchecks the box and hides the row here; any
            // other value leaves the current state as it is.
            if (TextUtils.equals(szlogLevel, "0")) {
                mCheckLog.SetChecked(false);
                mLogLayout.setVisibility(View.GONE);
            }
        }
    }
}
