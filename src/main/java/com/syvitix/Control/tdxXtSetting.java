/*
 * Reads and changes the app's user settings for a settings screen, keyed by tag strings such as
 * "#GetColor#". GetXtSettingOption takes a tag and returns a JSON object: SetType echoes the tag,
 * Option lists the choice labels, and CurNo is the index of the current choice. SetXtSetting takes
 * the same tag and an index, then writes the matching value into the tdxProcessHq, tdxAppFuncs or
 * tdxFrameCfgV3 singletons, shared preferences or syscfg.json, and for some tags forwards the
 * index to the web layer with SendWebOper. For each tag the two methods must agree on which index
 * means which value. Skin and language changes then run private helpers that reset the bars,
 * colours and current view.
 */
package com.syvitix.Control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.WindowManager;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxMainActivity;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.FrameCfg.tdxSkinMan;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxXtSetting {

    /**
     * Holds the one instance built by InitInstance. It stays null until that call, so getInstance
     * returns null before initialization.
     */
    private static tdxXtSetting singleInstance = null;//单例模式

    /**
    * 初始化(单例模式)
    * */
    public static void InitInstance(Context theContex)
    {
        // Only the first call creates the instance. Later calls keep the first Context and ignore
        // the one passed in.
        if(singleInstance == null)
        {
            singleInstance = new tdxXtSetting(theContex);
        }
    }
    /**
     * 获取当前实例
     */
    public static tdxXtSetting getInstance()
    {
        // Returns null if InitInstance has not run yet.
        return singleInstance;
    }

    /**
     * Preference key read by the tdxGetZXGFontSize branch of GetXtSettingOption. It is assigned
     * once, in the constructor.
     */
    private final String key_topBarAa;
    protected Context mContext;

    /**
     * Loading dialog shown while a setting is applied. It is created here only under the
     * conditions checked below, and SetXtSetting replaces it with a dialog bound to the main
     * activity. It can therefore remain null.
     */
    private tdxLoadingDialog mTdxLoadingDialog;

    public tdxXtSetting(Context theContex)
    {
        mContext = theContex;
        // No dialog is created in OEM mode or when the SDK mode is 3. Otherwise the dialog uses
        // the Context passed to the constructor.
        if ( !tdxAppFuncs.getInstance().IsOemMode() && tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode()!=3)
            mTdxLoadingDialog = new tdxLoadingDialog(mContext, "设置中...");
        key_topBarAa = "TopBarAa";
    }

    /******************************************************************
     ** 方法: GetXtSettingOption
     ** 说明：获取系统设置参数信息
     ******************************************************************/
    public String GetXtSettingOption(String szSettingType) throws JSONException {

        // An empty string is returned for a null or empty type and for any unrecognised type. This
        // lets callers tell "no such setting" apart from a JSON reply.
        String szResult = "";
        if ( szSettingType == null || szSettingType.isEmpty())
            return szResult;

        // Every recognised type except #GetVersionNo# replies with this object serialised. For
        // example, #GetFxtRefreshTime# with a stored refresh time of 20 yields three labels for
        // 10, 20 and 30 seconds and CurNo 1.
        JSONObject theResultJson = new JSONObject();

        theResultJson.put("SetType", szSettingType);
        JSONArray theDesArray = new JSONArray();

        // Adds one label per skin, in skin-index order. That is the same index SetXtSetting hands
        // to ResetSkin through GetSkinInfoByIndex.
        if (szSettingType.equals("#GetColorSet#"))
        {
            String szDes = "";
            int nNum = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoNum();
            for (int i=0; i<nNum; i++)
            {
                szDes = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetSkinInfoByIndex(i).GetSkinName();
                // CurNo is the index whose skin directory equals the current skin's directory. If
                // no index matches, CurNo is absent. If several match, the last one wins, because
                // put overwrites the key.
                if ( tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir().equals(tdxFrameCfgV3.getInstance()
                        .GetTdxSkinMan().GetSkinInfoByIndex(i).GetSkinDir()) )
                    theResultJson.put("CurNo", i);

                theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT(szDes));
            }

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetLanguage#"))
        {
            // These two labels are added as they are, without ConvertJT2FT. CurNo is 1 exactly
            // when IsFtVersion is true, the same mapping SetXtSetting uses for #GetLanguage#.
            theDesArray.put("简体");
            theDesArray.put("繁體");

            if ( !tdxAppFuncs.getInstance().IsFtVersion() )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetColor#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("涨红跌绿"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("涨绿跌红"));

            // Index 0 means IsUseZLDHVersion is false. The #GetColor# branch of SetXtSetting
            // writes the flag with the same mapping.
            if ( !tdxAppFuncs.getInstance().IsUseZLDHVersion() )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFxMode#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("三图模式"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("二图模式"));

            // A stored mode of 3 reports index 0 and any other mode reports index 1. The setter
            // writes 3 for index 0 and 2 for every other index.
            if ( tdxProcessHq.getInstance().GetHqggFxMode() == 3 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFxtRefreshTime#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("10秒"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("20秒"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("30秒"));

            // A stored 10 maps to 0 and 20 maps to 1. Any other value, 30 included, maps to 2. The
            // setter maps back as 0 to 10, 1 to 20, and everything else to 30.
            if ( tdxProcessHq.getInstance().GetFxtRefreshTime() == 10 )
                theResultJson.put("CurNo", 0);
            else if ( tdxProcessHq.getInstance().GetFxtRefreshTime() == 20 )
                theResultJson.put("CurNo", 1);
            else
                theResultJson.put("CurNo", 2);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetZtZbZbStyle#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // The mapping is inverted: a stored style of 0 reports index 1, the second label, and
            // any non-zero style reports index 0. The setter writes 1 for index 0 and 0 for the
            // rest.
            if ( tdxProcessHq.getInstance().GetFxtZbZbStyle() == 0 )
                theResultJson.put("CurNo", 1);
            else
                theResultJson.put("CurNo", 0);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFxtCjlFqStyle#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Uses the same inverted mapping as the #GetZtZbZbStyle# branch.
            if ( tdxProcessHq.getInstance().GetFxtCjlFqStyle() == 0 )
                theResultJson.put("CurNo", 1);
            else
                theResultJson.put("CurNo", 0);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFstZbStyle#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("普通"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("10%"));

            // A stored style of 0 reports index 0. Any other value reports index 1.
            if ( tdxProcessHq.getInstance().GetFstZbStyle() == 0 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetKLineStyle#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("空阳线"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("实阳线"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("美国线"));
            int nStyle = tdxProcessHq.getInstance().GetKLineStyle();
            // Only styles 0, 1 and 2 set CurNo. Any other stored value leaves CurNo out of the
            // reply.
            if ( nStyle == 0 )
                theResultJson.put("CurNo", 0);
            else if ( nStyle == 1 )
                theResultJson.put("CurNo", 1);
            else if ( nStyle == 2 )
                theResultJson.put("CurNo", 2);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetKLineCshGs#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("420"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("560"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("700"));
            int nStyle = tdxProcessHq.getInstance().GetKLineCshGs();
            // The stored values are the numbers 420, 560 and 700, which the labels repeat. They
            // are translated to indexes 0 to 2, and any other value leaves CurNo out.
            if ( nStyle == 420 )
                theResultJson.put("CurNo", 0);
            else if ( nStyle == 560 )
                theResultJson.put("CurNo", 1);
            else if ( nStyle == 700 )
                theResultJson.put("CurNo", 2);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetZstSsBtnState#"))
        {
            // For this state and the five like it below, Option stays empty and CurNo carries the
            // stored value directly, with no translation.
            int nBtnState = tdxProcessHq.getInstance().GetZstSsBtnState();
            theResultJson.put("CurNo", nBtnState);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetKLineFqState#"))
        {
            int nFq = tdxProcessHq.getInstance().GetKLineFqState();
            theResultJson.put("CurNo", nFq);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetKLineFtSl#"))
        {
            // The stored count is reported minus one, and the setter adds one back. For example, a
            // stored 3 reports CurNo 2.
            int nFtSl = tdxProcessHq.getInstance().GetFxtCkNum() -1 ;
            theResultJson.put("CurNo", nFtSl);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetCbxSupState#"))
        {
            // Reported as stored. The setter stores 0 for index 0 and 1 for any other index, so a
            // value written through this class is always 0 or 1.
            int nFlag = tdxProcessHq.getInstance().GetCbxSupState();

            theResultJson.put("CurNo", nFlag);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFxtJyBSSupState#"))
        {
            // Reads through GetFxtJyBSTSupState. This is the getter that matches the setter's
            // WriteFxtJyBSTSupState.
            int nFlag = tdxProcessHq.getInstance().GetFxtJyBSTSupState();

            theResultJson.put("CurNo", nFlag);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetZstJyBSSupState#"))
        {
            int nFlag = tdxProcessHq.getInstance().GetZstJyBSSupState();

            theResultJson.put("CurNo", nFlag);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetHqggFxLabelToFxtState#"))
        {
            int nFlag = tdxProcessHq.getInstance().GetHqggFxLabelToFxtState();

            theResultJson.put("CurNo", nFlag);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetZstFtSl#"))
        {
            // Uses the same minus-one scheme as #GetKLineFtSl#, applied to the Zst count.
            int nFtSl = tdxProcessHq.getInstance().GetZstCkNum() -1 ;
            theResultJson.put("CurNo", nFtSl);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetKLineQkSl#"))
        {
            // Any positive stored number is reported as 1. So the 30 that the setter writes for
            // index 1 reads back as 1, 0 reads back as 0, and a negative value is reported
            // unchanged.
            int nQkSl = tdxProcessHq.getInstance().GetFxtQkNum();
            if (nQkSl>0)
                nQkSl = 1;
            theResultJson.put("CurNo", nQkSl);

            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetSCColNum#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("三列"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("四列"));

            // The index follows IsUseDomainCol2: false gives 0 and true gives 1. This matches the
            // setter.
            if ( !tdxAppFuncs.getInstance().IsUseDomainCol2() )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetZsBarFlag#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("显示"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("隐藏"));

            // The bar being shown reports index 0. The setter writes true for index 0 and false
            // for every other index.
            if ( tdxProcessHq.getInstance().IsShowZsBar() )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetHQDGMode#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("经典"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("专业"));

            // Any mode other than 2 reports index 0. The setter maps index 1 to mode 2 and every
            // other index to mode 1.
            if ( tdxFrameCfgV3.getInstance().GetCurHqdgMode() != 2 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetScreenMode#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // Reads the value that SetXtSetting writes under Screen_On_Mode. A stored 1 reports
            // label 0, and a missing key defaults to 0 and reports index 1.
            tdxSharedReferences sharedReferences = new tdxSharedReferences(mContext);
            if ( sharedReferences.getIntValue("Screen_On_Mode",0) == 1 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetFrameMenuName#"))
        {
            // The loop index is the same button index SetXtSetting passes to GetItemInfo. nCurNo
            // stays 0 when no item ID equals the first item ID.
            int nNum = tdxFrameCfgV3.getInstance().GetFrameBtnNum();
            String szCurSetItemID = tdxFrameCfgV3.getInstance().GetFirstItemID();
            int nCurNo = 0;
            for ( int i = 0; i < nNum; i++)
            {
                tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().GetItemInfo(i);
                if ( theItemInfo != null )
                {
                    theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT(theItemInfo.mstrTitle));
                    if ( theItemInfo.mstrID.equals(szCurSetItemID) )
                        nCurNo = i;
                }
            }
            // When the last menu is remembered, CurNo is -1. SetXtSetting accepts -1 for
            // #GetFrameMenuName# and turns it into the "@#!USELASTMENUID" item ID.
            if ( tdxFrameCfgV3.getInstance().IsRecordLastMenuId() )
                theResultJson.put("CurNo", -1);
            else
                theResultJson.put("CurNo", nCurNo);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetAutoSyncFlag#"))
        {
            // The labels are the plain strings "0" and "1". A flag of 0 reports 0, and any
            // non-zero flag reports 1.
            theDesArray.put("0");
            theDesArray.put("1");

            if ( tdxAppFuncs.getInstance().GetRootView().GetCurAutoSyncFlag() == 0 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetVersionNo#"))
        {
            // Returns the raw version string instead of JSON. This is the only recognised type
            // whose reply is not a JSON object.
            szResult = tdxAppFuncs.getInstance().GetTdxAndroidCore().GetOemVerInfo();
            return szResult;
        }
        else if (szSettingType.equals("#GetEnableShake#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("开"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("关"));

            // The "Shake" preference file stores enableShake as the string "1" or "0". Only "1"
            // reports index 0, so a missing key, read as "", reports index 1.
            SharedPreferences sp = mContext.getSharedPreferences(
                    "Shake", Context.MODE_PRIVATE);
            sp.edit();
            String szEnable = sp.getString("enableShake", "");
            if ( szEnable.equals("1") )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("#GetLevel2Station#"))
        {
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("L1"));
            theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("L2"));

            // A stored selection of 0 reports index 0 (L1). Any other value reports index 1.
            if (tdxProcessHq.getInstance().GetL2StatSelect() == 0 )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("tdxGetZXGFontSize"))
        {
           theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("小字四列"));
           theDesArray.put(tdxAppFuncs.getInstance().ConvertJT2FT("大字三列"));

            tdxSharedReferences mSharedPref = new tdxSharedReferences(mContext);
            // The stored string "0" selects index 0. Any other stored string selects index 1.
            if ( mSharedPref.getStringValue(key_topBarAa).equals("0") )
                theResultJson.put("CurNo", 0);
            else
                theResultJson.put("CurNo", 1);
            theResultJson.put("Option", theDesArray);
        }
        else if (szSettingType.equals("tdxSetGGStyle"))
        {
            // CurNo is the value of GetGGStyle, passed through unchanged, against the three plain
            // labels "0", "1" and "2".
            theDesArray.put("0");
            theDesArray.put("1");
            theDesArray.put("2");

            theResultJson.put("CurNo", tdxBreedLabelUtil.getInstance().GetGGStyle());
            theResultJson.put("Option", theDesArray);
        }
        else
        {
            return szResult;
        }

        // Only reached by the branches that filled theResultJson. #GetVersionNo# and unrecognised
        // types return earlier.
        return theResultJson.toString();
    }

    /******************************************************************
     ** 方法: SetXtSetting
     ** 输入: szType-选择的设置项; nNo-设置项对应选项的设置值的序号； 保存nNo对应的设置值
     ** 说明：设置系统设置参数
     ******************************************************************/
    public int SetXtSetting(String szType, int nNo)
    {
        // The method returns 1 when a setting was applied. It returns -1 for a null or empty type,
        // or for an out-of-range menu index. It returns 0 for an unrecognised type or when the L2
        // right check fails.
        int nResult = 0;
        if ( szType == null || szType.isEmpty())
            return -1;

        // Before any change is made, a new loading dialog is built on the main activity and shown
        // with showTime(300). This happens only outside OEM mode, with a main activity present and
        // the SDK mode not 3.
        if ( !tdxAppFuncs.getInstance().IsOemMode())
        {
            if (tdxAppFuncs.getInstance().getMainActivity() != null && tdxAppFuncs.getInstance().GetTdxAndroidCore().GetSDKMode() != 3) {
                mTdxLoadingDialog = new tdxLoadingDialog(tdxAppFuncs.getInstance().getMainActivity(), "设置中...");
                mTdxLoadingDialog.showTime(300);
            }
        }

        if (szType.equals("#GetColorSet#"))
        {
            nResult = 1;
            // nNo is a skin index in the order listed by the #GetColorSet# branch of
            // GetXtSettingOption.
            ResetSkin(nNo);
        }
        else if (szType.equals("#GetLanguage#"))
        {
            nResult = 1;
            // The in-memory flag and the UseFt entry in syscfg.json are updated before ResetJFTSet
            // runs, so the bars and views it resets are rebuilt after the switch. nNo is also
            // saved under YCFJ.
            if ( nNo == 0 )
            {
                tdxAppFuncs.getInstance().SetFtVersion(false);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseFt", 0);
            }
            else
            {
                tdxAppFuncs.getInstance().SetFtVersion(true);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseFt", 1);
            }
            ResetJFTSet();
            tdxSharedReferences sharedReferences = new tdxSharedReferences(mContext);
            sharedReferences.putValue("YCFJ", nNo);
        }
        else if (szType.equals("#GetColor#"))
        {
            nResult = 1;
            if ( nNo == 0 )
            {
                tdxAppFuncs.getInstance().SetZLDHVersion(false);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseZLDH", 0);
            }
            else
            {
                tdxAppFuncs.getInstance().SetZLDHVersion(true);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseZLDH", 1);
            }

            // After the flag and syscfg.json are updated, the native root is notified and the
            // cached frame views are reset. nNo is then saved under YCZLDH.
            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16899, "");
            tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();

            tdxSharedReferences sharedReferences = new tdxSharedReferences(mContext);
            sharedReferences.putValue("YCZLDH", nNo);
        }
        else if (szType.equals("#GetFxMode#"))
        {
            nResult = 1;

            // Index 0 writes mode 3 and every other index writes mode 2. This is the reverse of
            // the getter's mapping.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteHqggFxMode(3);
            else
                tdxProcessHq.getInstance().WriteHqggFxMode(2);
        }
        else if (szType.equals("#GetFxtRefreshTime#"))
        {
            nResult = 1;

            // Index 0 writes 10, index 1 writes 20, and every other index writes 30.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteFxtRefreshTime(10);
            else if ( nNo == 1 )
                tdxProcessHq.getInstance().WriteFxtRefreshTime(20);
            else
                tdxProcessHq.getInstance().WriteFxtRefreshTime(30);
        }
        else if (szType.equals("#GetZtZbZbStyle#"))
        {
            nResult = 1;

            // Index 0, the first label, writes 1 and every other index writes 0. The
            // #GetFxtCjlFqStyle# branch below follows the same pattern.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteFxtZbZbStyle(1);
            else
                tdxProcessHq.getInstance().WriteFxtZbZbStyle(0);
        }
        else if (szType.equals("#GetFxtCjlFqStyle#"))
        {
            nResult = 1;

            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteFxtCjlFqStyle(1);
            else
                tdxProcessHq.getInstance().WriteFxtCjlFqStyle(0);
        }
        else if (szType.equals("#GetFstZbStyle#"))
        {
            nResult = 1;

            // Index 0 writes 0 and every other index writes 1.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteFstZbStyle(0);
            else
                tdxProcessHq.getInstance().WriteFstZbStyle(1);
        }
        else if (szType.equals("#GetKLineStyle#"))
        {
            nResult = 1;

            // Only indexes 0, 1 and 2 write a style. The web notification below is sent for every
            // nNo.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteKLineStyle(0);
            else if ( nNo == 1 )
                tdxProcessHq.getInstance().WriteKLineStyle(1);
            else if ( nNo == 2 )
                tdxProcessHq.getInstance().WriteKLineStyle(2);

            // The web layer receives the index as a decimal string, with a null first argument.
            // The later SendWebOper calls follow the same form.
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setklinestyle", nNo + "");
        }
        else if (szType.equals("#GetKLineCshGs#"))
        {
            nResult = 1;

            // Index 0 writes 420, index 1 writes 560 and index 2 writes 700. Any other index
            // writes nothing.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteKLineCshGs(420);
            else if ( nNo == 1 )
                tdxProcessHq.getInstance().WriteKLineCshGs(560);
            else if ( nNo == 2 )
                tdxProcessHq.getInstance().WriteKLineCshGs(700);
        }
        else if (szType.equals("#HqggOpenFxtQjtj#"))
        {
            // This tag and #HqggOpenFxtCmfb# only forward nNo to the web layer. Nothing is stored,
            // and GetXtSettingOption has no branch for them.
            nResult = 1;
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "openfxtqjtj", nNo + "");
        }
        else if (szType.equals("#HqggOpenFxtCmfb#"))
        {
            nResult = 1;
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "openfxtcmfb", nNo + "");
        }
        else if (szType.equals("#GetZstSsBtnState#"))
        {
            nResult = 1;
            // The stored state and the web notification both receive nNo unchanged. The
            // #GetKLineFqState# branch does the same.
            tdxProcessHq.getInstance().WriteZstSsBtnState(nNo);
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setzstssbtnstate", nNo + "");
        }
        else if (szType.equals("#GetKLineFqState#"))
        {
            nResult = 1;
            tdxProcessHq.getInstance().WriteKLineFqState(nNo);
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setklinefqstate", nNo + "");
        }
        else if (szType.equals("#GetKLineFtSl#"))
        {
            nResult = 1;
            // Stored as nNo + 1 because the getter reports the count minus one. For example, index
            // 2 stores 3.
            tdxProcessHq.getInstance().WriteFxtCkNum(nNo + 1);
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setklineftsl", nNo + "");
        }
        else if (szType.equals("#GetCbxSupState#"))
        {
            nResult = 1;
            // Any non-zero index stores 1, while the web notification still forwards the original
            // nNo. The two branches after this one do the same.
            tdxProcessHq.getInstance().WriteCbxSupState( (nNo==0)?0:1 );
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setcbxsupstate", nNo + "");
        }
        else if (szType.equals("#GetFxtJyBSSupState#"))
        {
            nResult = 1;
            tdxProcessHq.getInstance().WriteFxtJyBSTSupState( (nNo==0)?0:1 );
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setfxtjybssupstate", nNo + "");
        }
        else if (szType.equals("#GetZstJyBSSupState#"))
        {
            nResult = 1;
            tdxProcessHq.getInstance().WriteZstJyBSSupState( (nNo==0)?0:1 );
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setzstjybssupstate", nNo + "");
        }
        else if (szType.equals("#GetHqggFxLabelToFxtState#"))
        {
            nResult = 1;
            // nNo is stored unchanged. Unlike the neighbouring state types, no web notification is
            // sent.
            tdxProcessHq.getInstance().WriteHqggFxLabelToFxtState(nNo);
        }
        else if (szType.equals("#GetZstFtSl#"))
        {
            nResult = 1;
            // Stored as nNo + 1, the same scheme as #GetKLineFtSl#.
            tdxProcessHq.getInstance().WriteZstCkNum(nNo + 1);
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setzstftsl", nNo + "");
        }
        else if (szType.equals("#GetKLineQkSl#"))
        {
            nResult = 1;
            // Index 0 stores 0 and any other index stores 30. The getter reads any positive value
            // back as index 1.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteFxtQkNum(0);
            else
                tdxProcessHq.getInstance().WriteFxtQkNum(30);
            tdxAppFuncs.getInstance().GetRegWebManager().SendWebOper(null, "setklineqksl", nNo + "");
        }
        else if (szType.equals("#GetSCColNum#"))
        {
            nResult = 1;
            // Follows the same pattern as the language switch: the in-memory flag, then
            // UseDomainCol2 in syscfg.json, then a notification to the native root.
            if ( nNo == 0 )
            {
                tdxAppFuncs.getInstance().SetUseDomainCol2(false);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseDomainCol2", 0);
            }
            else
            {
                tdxAppFuncs.getInstance().SetUseDomainCol2(true);
                tdxAppFuncs.getInstance().GetRootView().SetLocalCfg("syscfg.json", "0", "GphoneCfg",
                        "UseDomainCol2", 1);
            }

            tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16900, "");
        }
        else if (szType.equals("#GetZsBarFlag#"))
        {
            nResult = 1;
            // Index 0 shows the bar and every other index hides it.
            if ( nNo == 0 )
                tdxProcessHq.getInstance().WriteZsBarFlag(true);
            else
                tdxProcessHq.getInstance().WriteZsBarFlag(false);
        }
        else if (szType.equals("#GetHQDGMode#"))
        {
            nResult = 1;
            // Index 1 selects mode 2 and every other index selects mode 1. The mode is saved under
            // UICONFIGHQMODE before ReLoadHqdgMode applies it.
            int nCurHqdgMode = 1;//经典
            if ( nNo == 1 )
                nCurHqdgMode = 2;//专业

            tdxSharedReferences theSharedReferences = new tdxSharedReferences(mContext);
            theSharedReferences.putValue("UICONFIGHQMODE", nCurHqdgMode);

            tdxFrameCfgV3.getInstance().ReLoadHqdgMode(nCurHqdgMode);
        }
        else if (szType.equals("#GetScreenMode#"))//是否让屏幕一直亮(不锁屏)
        {
            nResult = 1;
            // Index 1 clears FLAG_KEEP_SCREEN_ON on the main activity window and stores 0. Every
            // other index adds the flag and stores 1, which the getter reports as index 0.
            int screenMode = 0; //0=自动锁屏；1=不锁屏
            if ( nNo == 1 )
            {
                tdxAppFuncs.getInstance().getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else {
                tdxAppFuncs.getInstance().getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                screenMode = 1;
            }

           tdxSharedReferences theSharedReferences = new tdxSharedReferences(mContext);
           theSharedReferences.putValue("Screen_On_Mode", screenMode);
        }
        else if (szType.equals("#GetFrameMenuName#"))
        {
            // -1 selects remembered-last-menu mode through a marker item ID. Any other value must
            // fall in [0, GetFrameBtnNum()), or the method returns -1 before changing anything.
            if ( nNo == -1 )
                tdxFrameCfgV3.getInstance().SetFirstItemID("@#!USELASTMENUID");
            else
            {
                int nNum = tdxFrameCfgV3.getInstance().GetFrameBtnNum();
                if ( nNo < -1 || nNo >= nNum )
                    return -1;

                tdxItemInfo theItemInfo = tdxFrameCfgV3.getInstance().GetItemInfo(nNo);
                // A null item at a valid index leaves the first item ID unchanged, but the call
                // still returns 1.
                if ( theItemInfo != null )
                    tdxFrameCfgV3.getInstance().SetFirstItemID(theItemInfo.mstrID);
            }
            nResult = 1;
        }
        else if (szType.equals("#GetAutoSyncFlag#"))
        {
            nResult = 1;
            // Only index 1 sets the flag to 1. Every other index sets 0.
            if ( nNo == 1 )
                tdxAppFuncs.getInstance().GetRootView().SetAutoSyncFlag(1);
            else
                tdxAppFuncs.getInstance().GetRootView().SetAutoSyncFlag(0);
        }
        else if (szType.equals("#GetEnableShake#"))
        {
            nResult = 1;
            SharedPreferences sp = mContext.getSharedPreferences(
                    "Shake", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Assumes the main activity is a tdxMainActivity. The preference is committed
            // synchronously, and then the activity's shake flag is set before setSensorManager is
            // called.
            tdxMainActivity tdxActivity = (tdxMainActivity)tdxAppFuncs.getInstance().getMainActivity();
            // Index 1 stores "0" and disables shaking. Every other index stores "1" and enables
            // it, which the getter reports as index 0.
            if ( nNo == 1 )
            {
                editor.putString("enableShake", "0");
                editor.commit();
                tdxActivity.setIsShake(false);
                tdxActivity.setSensorManager();
            }
            else
            {
                editor.putString("enableShake", "1");
                editor.commit();
                tdxActivity.setIsShake(true);
                tdxActivity.setSensorManager();
            }
        }
        else if (szType.equals("#GetLevel2Station#"))
        {
            nResult = 1;

            // Index 0 selects L1 with no checks. For any other index, when the message service
            // manager and its account info both exist, mszRightEx must contain "Z". If it does
            // not, the method returns 0 and the selection is left unchanged.
            if (nNo == 0) {
                tdxProcessHq.getInstance().SetL2StatSelect(0);//0为L1
            }else{ //选完执行L2权限判断
                if(tdxAppFuncs.getInstance().GetMsgServiceManager()!=null && tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo()!=null){
                    String szRightEx = tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszRightEx;
                    if (TextUtils.isEmpty(szRightEx) || !szRightEx.contains("Z")){
                        return 0; //权限不足
                    }
                }
                // Also reached when the manager or the account info is null. In that case L2 is
                // selected without the right check.
                tdxProcessHq.getInstance().SetL2StatSelect(1);//1为L2
            }
        }else if ( szType.equals("tdxSetGGStyle") ){
            // nNo becomes the style directly, and the getter reports it back unchanged.
            tdxBreedLabelUtil.getInstance().SetGGStyle(nNo);
            nResult = 1;
        }

        // Unrecognised types reach this point with nResult still 0.
        return nResult;
    }

    /**
     * Saves the chosen skin directory under curskin, makes it the current skin, and notifies the
     * native root with that directory. It then reloads picture info and resets the bars, the
     * layout colours and the view colour set. The current skin is switched before anything is
     * redrawn, so every reset step sees the new skin.
     */
    private void ResetSkin(int nNo)
    {
        tdxSharedReferences theSharedReference = new tdxSharedReferences(mContext);
        tdxSkinMan.tdxSkinInfo theSkinInfo = tdxFrameCfgV3.getInstance()
                .GetTdxSkinMan().GetSkinInfoByIndex(nNo);
        theSharedReference.putValue("curskin", theSkinInfo.GetSkinDir());

        tdxFrameCfgV3.getInstance().GetTdxSkinMan().SetCurSkinInfo(theSkinInfo.GetSkinDir());
        tdxAppFuncs.getInstance().GetRootView().NotifyNdkRoot(16898, theSkinInfo.GetSkinDir());

        //重新加载图片信息
        tdxAppFuncs.getInstance().ReLoadSdcardPictureInfo();

        //重新设置Bar颜色
        UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
        // Either bar may be absent, so each is reset only when it exists.
        if ( topbar != null )
            topbar.ResetView();
        UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
        if ( botbar != null )
            botbar.ResetView();

        //重新设置整体布局
        tdxAppFuncs.getInstance().GetUILayoutManage().ResetColor();

        //重新设置页面
        tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();
        // As the last step after all the colour resets, tdxActivity is called on the current view,
        // when there is one.
        if ( tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null )
            tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
    }

    /**
     * Rebuilds the UI after a language switch. It clears the search record, resets both bars, the
     * view colour set and the frame cache, then calls tdxActivity on the current view. Unlike
     * ResetSkin, it neither reloads picture info nor resets layout colours.
     */
    private void ResetJFTSet()
    {
        tdxAppFuncs.getInstance().ClearSearchRecord();

        //重新设置Bar颜色
        UITopBar topbar = tdxAppFuncs.getInstance().GetViewManage().GetTopBar();
        if ( topbar != null )
            topbar.ResetView();
        UIBottomBar botbar = tdxAppFuncs.getInstance().GetViewManage().GetBottomBar();
        if ( botbar != null )
            botbar.ResetView();

        //重新设置页面
        tdxAppFuncs.getInstance().GetViewManage().ResetColoSet();
        // Cached frame views are dropped here. #GetColor# resets them too.
        tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();

        tdxAppFuncs.getInstance().GetViewManage().GetCurView().tdxActivity();
    }
}
