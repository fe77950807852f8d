/*
 * Static helpers for the option screens: they put a 购 or 沽 icon on a label, turn a date or a
 * contract name into month text, build a request buffer filled with the user's session fields, and
 * make a two-state pressed color list. The mQQAddDefaultFieldFlag flag starts at 1 and changes
 * only when GetQQAddDefaultFieldFlag reads the trade config; getGgqqIXComm adds the user fields
 * only while the flag is 1.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;

public class V2JyGgqqUtil {

    private static int mQQAddDefaultFieldFlag = 1;

    /**
     * 沽 is tested before 购, so text containing both gets the 沽 icon; text with neither is left
     * untouched, not even re-set.
     */
    static void setTextCompundDrawable(TextView textView, String txt,boolean isInPopWindow) {

        Drawable leftDrawable = null;

        if (txt.contains("沽")) {
            leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("ggqq_gu");
        } else if (txt.contains("购")) {
            leftDrawable = tdxAppFuncs.getInstance().GetResDrawable("ggqq_gou");
        }

        if(leftDrawable != null) {
            // Keeps the text after the first 月; with no 月, indexOf gives -1 and the whole trimmed
            // text is kept.
            textView.setText(txt.substring(txt.indexOf("月")+1).trim());
            int nbounds = (int)(15* tdxAppFuncs.getInstance().GetHRate());
            int nPadding = (int)(10* tdxAppFuncs.getInstance().GetHRate());
            // In a pop window the icon grows to 20 × horizontal rate and the label is forced to
            // 100 × rate wide; this needs the view's params to already be
            // LinearLayout.LayoutParams.
            if(isInPopWindow){
                nbounds = (int)(20* tdxAppFuncs.getInstance().GetHRate());
                LinearLayout.LayoutParams lp_item = (LinearLayout.LayoutParams)textView.getLayoutParams();
                lp_item.width = (int)(100* tdxAppFuncs.getInstance().GetHRate());
                textView.setLayoutParams(lp_item);
                textView.setPadding(nPadding,0,0,0);
            }
            leftDrawable.setBounds(0, 0, nbounds, nbounds);

            textView.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    //通过 YYYYMMDD 获取 MM月的格式
    static String getExpireDate(String date) {

        if(date.isEmpty()){
            return "";
        }

        // Takes the fifth and sixth characters as the month, so the input needs at least six
        // characters; e.g. "06" there gives "6月", with the leading zero dropped by parseInt.
        String month = date.substring(4, 6);
        int nMonth = Integer.parseInt(month);//01 -------1

        return nMonth + "月";

    }

    //通过合约名称获取期权月份
    static String getExpireDateByName(String secuName) {

        String month = "";
        if (secuName.contains("购")) {
            // Returns the text after the first 购 (or 沽) up to and including the first 月, e.g.
            // "ABC购6月2500" gives "6月"; a name with neither character returns "".
            month = secuName.substring(secuName.indexOf("购") + 1, secuName.indexOf("月") + 1);
        } else if (secuName.contains("沽")) {
            month = secuName.substring(secuName.indexOf("沽") + 1, secuName.indexOf("月") + 1);
        }
        return month;
    }


    public static JIXCommon getGgqqIXComm(tdxV2JyUserInfo v2JyUserInfo, Context context) {

        JIXCommon JIXComm = new JIXCommon();
        JIXComm.InitBuffer();

        JIXComm.CreateStructToNodeWrite(5102);
        // User and fund fields are added only with a user info and the flag equal to 1; otherwise
        // the buffer holds just the struct.
        if (v2JyUserInfo != null && IsQQAddDefaultFieldFlag()) {
            JIXComm.SetItemValue("@MMAC", tdxAppFuncs.getInstance().genMachineInfo(v2JyUserInfo.mstrDlzh, tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(4105)));
            JIXComm.SetItemValue("user_id", v2JyUserInfo.mstrTdxId);
            JIXComm.SetItemValue("user_password", v2JyUserInfo.GetJymm(context), true);

            JIXComm.SetItemValue("user_param", v2JyUserInfo.mstrAccount_param);
            JIXComm.SetItemValue("broker_id", v2JyUserInfo.mstrBrokerId);
            JIXComm.SetItemValue("login_session", v2JyUserInfo.mstrLogin_session);

            tdxV2JyUserInfo.JyZjzhInfo zjzhInfo = v2JyUserInfo.mCurZjzhInfo;
            // Fund account fields are added only when a current fund account is selected.
            if (zjzhInfo != null) {
                JIXComm.SetItemValue("fund_account", v2JyUserInfo.mCurZjzhInfo.szZjzh);
                JIXComm.SetItemValue("fund_param", v2JyUserInfo.mCurZjzhInfo.szAccount_param);
            }
        }
        return JIXComm;
    }

    static ColorStateList  getColorStateList(int backColor,int pressedColor){
        // The first matching state wins, so the pressed entry must come before the empty catch-all
        // state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},  // pressed
                new int[]{}  // default
        };

        int[] colors = new int[]{
                pressedColor,
                backColor

        };
        return new ColorStateList(states, colors);
    }

    public static void GetQQAddDefaultFieldFlag()
    {
        // Reads the current config value with a default of 1, so a missing entry keeps the extra
        // fields on.
        mQQAddDefaultFieldFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxAppFuncs.getInstance().GetCurQsID(),"QQADDDEFUALTFIELD",1);
    }
    public static boolean IsQQAddDefaultFieldFlag()
    {
        return mQQAddDefaultFieldFlag == 1;
    }
}
