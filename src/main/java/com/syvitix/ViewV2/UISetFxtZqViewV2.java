/*
 * Builds a settings screen where the user edits four custom chart periods, each a number plus a
 * minute-or-day choice, and writes them back when the screen is left. The constructor creates the
 * four controls. InitView stacks them in a vertical layout above a hint text and fills them from
 * the values tdxProcessHq holds, and ExitView saves them through the same singleton. Loading and
 * saving use the same index, so control i always maps to stored period i. Both steps need the list
 * built in InitCtrl to hold exactly four controls, and do nothing otherwise.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControlV3.V3SetFxtZqCtrl;

import java.util.ArrayList;

//个股:分析图周期设置
public class UISetFxtZqViewV2 extends UIViewBase
{
    /**
     * Loading, saving and layout all check the list size against this count and skip their work on
     * a mismatch.
     */
    private static final int ZQCTRL_NUM = 4;          //周期控件数量
    private ArrayList<V3SetFxtZqCtrl> mSetCtrlList;

    public UISetFxtZqViewV2(Context context)
    {
        super(context);
        mPhoneTobBarTxt = "设置周期";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true; //使用自定义标题
        // Controls are created here, before InitView, so the list exists whenever InitView or
        // ExitView runs; with a null context the list stays null and no controls are shown, loaded
        // or saved.
        InitCtrl(context);
        if(tdxFrameCfgV3.getInstance() != null)
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("FXTZQ");
    }

    private void InitCtrl(Context context)
    {
        if(context != null)
        {
            mSetCtrlList = new ArrayList<>(0);
            for(int i = 0;i < ZQCTRL_NUM;i++)
            {
                V3SetFxtZqCtrl setFxtZqCtrl = new V3SetFxtZqCtrl(context);
                setFxtZqCtrl.SetLabelText("周期"+(i+1));
                setFxtZqCtrl.SetEditText("0");
                // The labels give tab index 0 for minutes and tab index 1 for days, which are the
                // indices InitCtrlData and SaveZqData rely on; the third label is empty.
                setFxtZqCtrl.SetTapLabels("分","日","");

                mSetCtrlList.add(setFxtZqCtrl);
            }
        }
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        super.InitView(handler, context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor"));
        SetShowView(layout);

        LinearLayout.LayoutParams lp_Ctrl0 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(65));
        LinearLayout.LayoutParams lp_Ctrl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(65));

        // Only the first control gets the larger top gap, which sets the list apart from the top
        // of the layout; each later control is one unit below the previous one.
        lp_Ctrl0.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(15),0,0);
        lp_Ctrl.setMargins(0,tdxAppFuncs.getInstance().GetValueByVRate(1),0,0);
        //添加控件
        for(int i = 0;i < ZQCTRL_NUM;i++)
        {
            // Controls 1 to 3 share the single lp_Ctrl object.
            LinearLayout.LayoutParams lp_CtrlA = lp_Ctrl;
            if(i == 0)
                lp_CtrlA = lp_Ctrl0;
            if (mSetCtrlList != null && mSetCtrlList.size() == ZQCTRL_NUM && mSetCtrlList.get(i) != null)
            {
                layout.addView(mSetCtrlList.get(i).GetShowView(), lp_CtrlA);
            }
        }
        layout.addView(GetHintView());
        // Stored values are filled in only after every control has been added to the layout.
        InitCtrlData();
        return layout;
    }

    private View GetHintView()
    {
        LinearLayout tsLayout = new LinearLayout(mContext);
        tsLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("BackColor"));
        LinearLayout.LayoutParams lp_ts = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(180));
        lp_ts.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0, 0);
        TextView ts = new TextView(mContext);
        ts.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.
                getInstance().GetFontSize1080(38.5f)));
        ts.setTextColor(tdxColorSetV2.getInstance().GetZdyFxtZqColor("NoteTxtColor"));
        ts.setText("提示:\r\n返回个股界面后,如个股周期无新增的周期选项,请退出个股界面重新进入方可生成。");
        ts.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(15), 0,
                tdxAppFuncs.getInstance().GetValueByVRate(15), 0);
        ts.setGravity(Gravity.LEFT);

        tsLayout.addView(ts,lp_ts);

        return tsLayout;
    }

    private void InitCtrlData()
    {
        if (mSetCtrlList == null || mSetCtrlList.size() != ZQCTRL_NUM)
        {
            return;
        }

        for(int i = 0;i < ZQCTRL_NUM;i++)
        {
            V3SetFxtZqCtrl zQCtrl = mSetCtrlList.get(i);
            // A null control or a null edit field ends loading, so this control and every later
            // one keep the default text "0".
            if (zQCtrl == null)
            {
                return;
            }

            EditText zqEdit = zQCtrl.GetEdit();
            if (zqEdit == null)
            {
                return;
            }

            // The stored value i becomes text, so a value of 15 gives "15", and the caret in the
            // first field is then placed at position 2, after the last digit.
            String szValue = ""+ tdxProcessHq.getInstance().GetFxtZdyZqValue(i);
            zqEdit.setText(szValue);
            if(i == 0)
            {
                zqEdit.setFocusable(true);
                zqEdit.setFocusableInTouchMode(true);
                zqEdit.requestFocus();
                zqEdit.setSelection(szValue.length());

            }
            // Minutes is the default tab, and only an action equal to LAB_FXT_DAYN switches it to
            // days, so any other action shows as minutes.
            zQCtrl.SetCurTapSel(0);//默认选中分

            if(tdxProcessHq.getInstance().GetFxtZdyZqAction(i).contentEquals("LAB_FXT_DAYN"))
                zQCtrl.SetCurTapSel(1); //选中日
        }
    }

    @Override
    public void setBundleData(Bundle data)
    {
        super.setBundleData(data);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        // Saving runs on every exit, after the base class exit, and uses whatever the fields hold
        // at that moment.
        SaveZqData();
    }

    //-----------------------------------------------------------------------------------------------------
    //--------------------------------------内部实现-------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------

    private void SaveZqData()
    {
        if (mSetCtrlList == null || mSetCtrlList.size() != ZQCTRL_NUM)
        {
            return;
        }

        for(int i = 0;i < ZQCTRL_NUM;i++)
        {
            V3SetFxtZqCtrl zQCtrl = mSetCtrlList.get(i);
            // A null control stops saving, so periods after it are not written.
            if (zQCtrl == null)
            {
                return;
            }

            // Each period is saved as an action, a value and a display name. A value of 5 on tab 1
            // gives LAB_FXT_DAYN and "5日". A value of 5 on tab 0, or on any other tab, gives
            // LAB_FXT_MINN and "5分".
            int nValue = zQCtrl.GetEditValue();
            String szName = nValue+"分";
            String szAction = "LAB_FXT_MINN";

            if(zQCtrl.GetCurTapSel() == 1)
            {
                szAction = "LAB_FXT_DAYN";
                szName = nValue+"日";
            }

            tdxProcessHq.getInstance().WriteFxtZdyZq(i,szAction,nValue,szName);
        }
    }
}
