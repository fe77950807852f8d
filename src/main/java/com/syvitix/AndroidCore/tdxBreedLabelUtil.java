/*
 * Loads per-breed label menu configurations from XML files named breedlable_<type>.xml under the
 * user path, choosing a style-specific folder when the file exists there and falling back to hqcfg
 * otherwise. LoadBreedCfg runs a pull-parser pass that builds node groups, menus and second-level
 * menus, then a separate DOM pass when the file contains a V2Mode element, which registers its
 * item tree with tdxFrameCfgV3 under per-item ID prefixes. Up to four custom chart periods read
 * from tdxProcessHq are then appended as extra menus and items. Built configurations are cached in
 * static maps keyed by file name and rebuilt when the style changes or the set of valid custom
 * periods changes.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Single shared instance; the counters for ID prefixes and default group IDs live on it, so every
 * registered item gets a number distinct from all earlier ones in the process.
 */
public class tdxBreedLabelUtil {

    /**
     * Style values select the config folder: 0 maps to "hqcfg", 1 to "hqcfg1" and 2 to "hqcfg2".
     */
    public static final int GGSTYLE_FG0 = 0;
    public static final int GGSTYLE_FG1 = 1;
    public static final int GGSTYLE_FG2 = 2;

    /**
     * Values compared with a menu's mShowType; the list filters below also accept menus of type 0
     * and 3 for either value, and custom period menus are always added with SHOW_HTYPE.
     */
    public static final int SHOW_VTYPE = 1;
    public static final int SHOW_HTYPE = 2;

    /**
     * The only two action strings IsValid accepts for a custom chart period slot.
     */
    public static final String LAB_FXT_MINN = "LAB_FXT_MINN";
    public static final String LAB_FXT_DAYN = "LAB_FXT_DAYN";

    /**
     * Maps a config file name to the concatenated names of the custom periods that were appended
     * when that config was built; LoadBreedCfg compares it with the current names to decide
     * whether to rebuild.
     */
    public static HashMap<String, String> mMapAddZdyZqFlag = new HashMap<String, String>();

    /**
     * Cache of built configurations keyed by relative file name; SetGGStyle clears it so the next
     * load reads from the new style's folder.
     */
    public static HashMap<String, tdxBreedLabelCfg> mMapBreedLabelCfg = new HashMap<String, tdxBreedLabelCfg>();

    private int mGGStyle = GGSTYLE_FG0;
    private static tdxBreedLabelUtil singleInstance = null;
    /**
     * Counter behind the generated "__innergroupN__" group IDs; it is post-incremented on each use
     * and not reset anywhere in this class.
     */
    private int mDefaultGroupID = 1;
    /**
     * Counter behind genV2RootItemIDPrefix; each prefix consumes one number.
     */
    private int mRootItemID = 1;
    /**
     * Prefix put in front of every V2 item ID registered with tdxFrameCfgV3; FindTdxItemByID uses
     * it to tell prefixed IDs from raw ones.
     */
    private final static String KEY_PREFIX = "__HqggItem";

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static tdxBreedLabelUtil getInstance() {
        if (singleInstance == null) {
            singleInstance = new tdxBreedLabelUtil();
        }

        return singleInstance;
    }

    private tdxBreedLabelUtil(Context context) {

    }

    /**
     * Private so instances come only from getInstance.
     */
    private tdxBreedLabelUtil() {

    }

    public int GetGGStyle() {
        return mGGStyle;
    }

    /**
     * Any value other than 1 or 2 falls back to 0, so SetGGStyle(5) stores 0 and the folder
     * becomes "hqcfg". The raw argument, not the mapped value, is passed on to
     * ProcessClickTdxItemInfo.
     */
    public void SetGGStyle(int nGGStyle) {
        switch (nGGStyle) {
            case GGSTYLE_FG1:
            case GGSTYLE_FG2:
                mGGStyle = nGGStyle;
                break;
            default:
                mGGStyle = GGSTYLE_FG0;
                break;
        }
        // Persisting the style and notifying the "TdxSetGGStyle" module action need the main
        // activity; the cache clearing and folder update below run whether or not it exists.
        if (tdxAppFuncs.getInstance().getMainActivity() != null) {
            tdxSharedReferences theSharedRef = new tdxSharedReferences(tdxAppFuncs.getInstance().getMainActivity());
            theSharedRef.putValue("tdxHqggStyle", mGGStyle);

            tdxAppFuncs.getInstance().SetModuleActions("TdxSetGGStyle", "", null);
        }
        // Clearing the config cache forces LoadBreedCfg to rebuild; mMapAddZdyZqFlag is left as
        // is, but a missing cached config alone is enough to trigger a reload.
        mMapBreedLabelCfg.clear();
        ProcessClickTdxItemInfo(nGGStyle);
        tdxAppFuncs.getInstance().SetHqcfgFolderName(GetHqCfgPath());
    }

    /**
     * Drops the cached click target of fixed tab 0 so an item from the previous style's
     * configuration is not reused.
     */
    private void ProcessClickTdxItemInfo(int nGGStyle) {
        //把点击缓存清空
        tdxProcessHqgg.g_clickTdxItemInfoFixTab0 = null;
    }

    /**
     * Starts from the "GGSTYLE" config value (default 0) and lets the saved "tdxHqggStyle"
     * preference override it when the main activity exists. Unlike SetGGStyle, the value is kept
     * as read, so a stored 3 would give folder "hqcfg3".
     */
    public void LoadGGStyle() {
        mGGStyle = tdxAppFuncs.getInstance().GetQsCfgIntHQ("GGSTYLE", GGSTYLE_FG0);
        if (tdxAppFuncs.getInstance().getMainActivity() != null) {
            tdxSharedReferences theSharedRef = new tdxSharedReferences(tdxAppFuncs.getInstance().getMainActivity());
            mGGStyle = theSharedRef.getIntValue("tdxHqggStyle", mGGStyle);
        }
        tdxAppFuncs.getInstance().SetHqcfgFolderName(GetHqCfgPath());
    }

    /**
     * Style 0 gives "hqcfg"; any other style appends its number, e.g. 2 gives "hqcfg2".
     */
    private String GetHqCfgPath() {
        if (mGGStyle == GGSTYLE_FG0) return "hqcfg";
        return String.format("hqcfg%d", mGGStyle);
    }

    /**
     * A custom period slot counts only if its value is positive, both strings are non-empty and
     * the action is exactly LAB_FXT_DAYN or LAB_FXT_MINN; e.g. value 0 or action "LAB_FXT_WEEK"
     * makes the slot invalid.
     */
    private boolean IsValid(int nValue, String szAction, String szName) {
        if (nValue <= 0) return false;
        if (szAction == null || szAction.length() < 1) return false;
        if (szName == null || szName.length() < 1) return false;
        if (!szAction.contentEquals(LAB_FXT_DAYN)
                && !szAction.contentEquals(LAB_FXT_MINN)) return false;

        return true;
    }

    /**
     * Counts the slots out of four that fail IsValid, i.e. the slots still free; with two valid
     * slots it returns 2.
     */
    public int GetNewestAddZdyZqNum() {
        int nNum = 0;
        for (int i = 0; i < 4; i++) {
            int nValue = tdxProcessHq.getInstance().GetFxtZdyZqValue(i);
            String szAction = tdxProcessHq.getInstance().GetFxtZdyZqAction(i);
            String szName = tdxProcessHq.getInstance().GetFxtZdyZqName(i);

            if (!IsValid(nValue, szAction, szName)) {
                nNum++;
            }
        }
        return nNum;
    }

    /**
     * Concatenates the names of valid slots in slot order, e.g. valid names "A" in slot 0 and "B"
     * in slot 2 give "AB"; this string is the signature LoadBreedCfg compares against the cached
     * flag.
     */
    private String GetNewestAddZdyZqFlag() {
        String szAddZqFlag = "";
        for (int i = 0; i < 4; i++) {
            int nValue = tdxProcessHq.getInstance().GetFxtZdyZqValue(i);
            String szAction = tdxProcessHq.getInstance().GetFxtZdyZqAction(i);
            String szName = tdxProcessHq.getInstance().GetFxtZdyZqName(i);

            if (IsValid(nValue, szAction, szName)) {
                szAddZqFlag += szName;
            }
        }
        return szAddZqFlag;
    }

    /**
     * Appends a menu for each valid custom period to the first node group and, when a "more" item
     * is found, clones its first child as a template for a new item per period. Returns the
     * concatenated names of the appended periods, built the same way as GetNewestAddZdyZqFlag so
     * the two can be compared.
     */
    private String AddZdyFxtZqLbMenuToLbCfg(tdxBreedLabelCfg theBdLbCfg) {
        String szAddZqFlag = "";
        if (theBdLbCfg == null) return szAddZqFlag;
        //step1 取得more tdxItemInfo
        tdxItemInfo zqMoreItem = null;
        tdxItemInfo fxtBarMoreItem = null;
        // The branch follows tdxProcessHq's style check, not mGGStyle; under style 0 the "more"
        // item is searched under fixed tabs of the GGVIEW root, otherwise under the "FXTBAR1"
        // entry, so at most one of the two targets is set.
        if (tdxProcessHq.getInstance().IsHqggStyleFG0()) {
            tdxItemInfo rootItemV2 = theBdLbCfg.mGgV2RootItem;
            if (rootItemV2 != null && rootItemV2.mChildList != null) {
                for (int i = 0; i < rootItemV2.mChildList.size(); i++) {
                    tdxItemInfo tempItem = rootItemV2.mChildList.get(i);
                    if (tempItem == null) continue;
                    if (tempItem.IsFixTab() && tempItem.mChildList != null) {
                        for (int j = 0; j < tempItem.mChildList.size(); j++) {
                            tdxItemInfo fxtItem = tempItem.mChildList.get(j);
                            if (fxtItem == null) continue;
                            if (fxtItem.IsMore()) {

                                // Only the first "more" item found is used; later matches are
                                // ignored.
                                if (zqMoreItem == null) {
                                    zqMoreItem = fxtItem;
                                }
                            }
                        }
                    }
                }
            }
        }else {
            HashMap<String,tdxItemInfo> v2OtherItemMap = theBdLbCfg.mV2OtherItemMap;
            if(v2OtherItemMap != null) {
                tdxItemInfo fxtBar1 = v2OtherItemMap.get("FXTBAR1");
                if (fxtBar1 != null && fxtBar1.mChildList != null) {
                    for (int i = 0; i < fxtBar1.mChildList.size(); i++) {
                        tdxItemInfo tempItem = fxtBar1.mChildList.get(i);
                        if (tempItem == null) continue;
                        if (tempItem.IsMore()) {
                            if (fxtBarMoreItem == null) {
                                fxtBarMoreItem = tempItem;
                            }
                        }
                    }
                }
            }
        }

        // Custom menus always go into the first node group, so the file must declare at least one
        // group element before this runs.
        ArrayList<tdxBreedLabelMenu> zdyFxtZqLbMenuList =theBdLbCfg.mListNode.get(0).mListMenu;

        for (int i = 0; i < 4; i++) {
            int nValue = tdxProcessHq.getInstance().GetFxtZdyZqValue(i);
            String szAction = tdxProcessHq.getInstance().GetFxtZdyZqAction(i);
            String szName = tdxProcessHq.getInstance().GetFxtZdyZqName(i);

            if (IsValid(nValue, szAction, szName)) {
                tdxBreedLabelMenu tempLbMenu = new tdxBreedLabelMenu(szName);
                // Action encodes type and value, e.g. "LAB_FXT_MINN" with value 5 gives
                // "LAB_FXT_MINN_5".
                tempLbMenu.mstrAction = szAction + "_" + nValue;
                tempLbMenu.mShowType = SHOW_HTYPE;
                zdyFxtZqLbMenuList.add(tempLbMenu);

                if (zqMoreItem != null && zqMoreItem.mChildList != null) {
                    // The first existing child serves as the template for tool, size and colour;
                    // new items are appended at the end, so later slots still copy the same
                    // template.
                    tdxItemInfo subFxtItem = zqMoreItem.mChildList.get(0);
                    if (subFxtItem != null) {
                        tdxItemInfo zdyItem = new tdxItemInfo();
                        // Each new item gets a fresh prefix, e.g. "__HqggItem9:GGFXT", so several
                        // custom periods with the same base ID stay distinct in tdxFrameCfgV3.
                        zdyItem.mstrID = genV2RootItemIDPrefix() + "GGFXT";
                        zdyItem.mstrOriginalID = "GGFXT";
                        zdyItem.mstrTitle = szName;
                        zdyItem.mstrType = "Native";
                        zdyItem.mstrRunTag = "GGFXT";
                        zdyItem.mstrTool = subFxtItem.mstrTool;
                        zdyItem.mSizeDomain = subFxtItem.mSizeDomain;
                        zdyItem.mColorDomain = subFxtItem.mColorDomain;

                        // Example result: "SupportL2:1;tdxGroupId:FXT;FXTZQ:LAB_FXT_DAYN_3", which
                        // the split below turns into three parameter entries.
                        zdyItem.mstrRunParam = "SupportL2:" + subFxtItem.getRunParamValue("SupportL2") + ";tdxGroupId:FXT;FXTZQ:" + tempLbMenu.mstrAction;
                        if (!TextUtils.isEmpty(zdyItem.mstrRunParam)) {
                            zdyItem.mRunParams = zdyItem.mstrRunParam.split(";");
                        }

                        zqMoreItem.mChildList.add(zdyItem);
                        tdxFrameCfgV3.getInstance().AddTdxItemInfo(zdyItem);

                    }
                }

                if (fxtBarMoreItem != null &&  fxtBarMoreItem.mChildList != null ){
                    tdxItemInfo subFxtItem = fxtBarMoreItem.mChildList.get(0);
                    if (subFxtItem != null) {
                        tdxItemInfo zdyItem = new tdxItemInfo();
                        // The pieces are joined as strings, so slot 2 yields an ID ending in
                        // "Command1002".
                        zdyItem.mstrID =  genV2RootItemIDPrefix() + "Command" + 100 + i;
                        zdyItem.mstrRunParam = subFxtItem.mstrRunParam;
                        zdyItem.mstrType = subFxtItem.mstrType;
                        zdyItem.mstrImage = subFxtItem.mstrImage;
                        zdyItem.mSizeDomain = subFxtItem.mSizeDomain;
                        zdyItem.mColorDomain = subFxtItem.mColorDomain;
                        zdyItem.mParantItemInfo = subFxtItem.mParantItemInfo;
                        zdyItem.mstrTitle = szName;
                        // Here the run tag carries the action string, e.g. "LAB_FXT_MINN_5".
                        zdyItem.mstrRunTag = tempLbMenu.mstrAction;

                        if (!TextUtils.isEmpty(zdyItem.mstrRunParam)) {
                            zdyItem.mRunParams = zdyItem.mstrRunParam.split(";");
                        }
                        fxtBarMoreItem.mChildList.add(zdyItem);
                        tdxFrameCfgV3.getInstance().AddTdxItemInfo(zdyItem);
                    }
                }

                // Added only for valid slots, matching the order and content of
                // GetNewestAddZdyZqFlag.
                szAddZqFlag += szName;
            }
        }

        return szAddZqFlag;
    }

    /**
     * E.g. style 2 and breed "SH" give "hqcfg2/breedlable_SH.xml"; style 0 uses the plain hqcfg
     * folder.
     */
    private String GetFileStringByGGFG(String strBreedType) {
        if (mGGStyle == GGSTYLE_FG0) {
            return "hqcfg/breedlable_" + strBreedType + ".xml";
        } else {
            return String.format("hqcfg%d/breedlable_%s.xml", mGGStyle, strBreedType);
        }
    }

    /**
     * Style-independent fallback path used when the style-specific file does not exist.
     */
    private String GetFileString(String strBreedType) {
        return "hqcfg/breedlable_" + strBreedType + ".xml";
    }

    /**
     * Returns the cached configuration unless there is none, no flag was recorded, or the recorded
     * custom-period flag differs from the current one; in those cases the file is parsed again and
     * both caches are updated. The cache key is the relative file name actually chosen, so style
     * and fallback files are cached separately.
     */
    public tdxBreedLabelCfg LoadBreedCfg(String strBreedType) {
        String szFileName = GetFileStringByGGFG(strBreedType);
        if (!tdxStaticFuns.fileIsExists(tdxAndroidCore.GetUserPath() + szFileName)) {
            szFileName = GetFileString(strBreedType);
        }
        //获得已添加新自助指标标记
        String szAddZqFlag = mMapAddZdyZqFlag.get(szFileName);
        String szNewestFlag = GetNewestAddZdyZqFlag();

        tdxBreedLabelCfg theBreedLabelCfg = null;

        theBreedLabelCfg = mMapBreedLabelCfg.get(szFileName);
        boolean bNewLoad = false;
        if (theBreedLabelCfg ==null) bNewLoad= true;
        if (szAddZqFlag ==null) bNewLoad= true;
        if (szAddZqFlag != null && !szAddZqFlag.contentEquals(szNewestFlag)) bNewLoad = true;

        // A rebuild gives fresh menus; without it the custom period menus would be appended again
        // to the cached lists.
        if (!bNewLoad) return theBreedLabelCfg;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
            theBreedLabelCfg = LoadBreedLabelCfg(fin);

            if (theBreedLabelCfg != null && theBreedLabelCfg.mbGgV2Mode) {
                // The pull parser has consumed the first stream, so the DOM pass needs a fresh one
                // on the same file.
                fin = new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
                LoadGGV2ModeItems(fin, theBreedLabelCfg);
            }
            String szTheFlag = AddZdyFxtZqLbMenuToLbCfg(theBreedLabelCfg);
            mMapAddZdyZqFlag.put(szFileName,szTheFlag);
            mMapBreedLabelCfg.put(szFileName,theBreedLabelCfg);
        } catch (FileNotFoundException e) {
            // On any open or parse failure the value fetched from the cache is returned (null when
            // nothing was cached) and neither map is changed.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return theBreedLabelCfg;
    }

    /**
     * Single forward pass: the config object is created at START_DOCUMENT, each group element
     * opens a new node group, Menu tags join the current group and SecMenu tags attach to that
     * group's most recent Menu. A Menu tag must sit inside a group element because theNodes is
     * dereferenced without a check.
     */
    public tdxBreedLabelCfg LoadBreedLabelCfg(InputStream stream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");
        int type;

        tdxBreedLabelCfg theBeedLabelCfg = null;
        tdxBreedLabelNodes theNodes = null;

        type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    theBeedLabelCfg = new tdxBreedLabelCfg();
                    break;

                case XmlPullParser.START_TAG:
                    String szName = parser.getName();
                    if (szName.equals("Nodes")) {
                        String szF10Mode = parser.getAttributeValue(null, "F10Mode");
                        // Only the exact string "1" turns F10 mode on; any other value or a
                        // missing attribute leaves it false.
                        if (szF10Mode != null && szF10Mode.equals("1")) {
                            theBeedLabelCfg.mbF10Mode = true;
                        }
                    } else if (szName.equals("FxNodes") ||
                            szName.equals("Cw1Nodes") ||
                            szName.equals("Cw2Nodes") ||
                            szName.equals("Cw3Nodes") ||
                            szName.equals("Cw4Nodes") ||
                            szName.equals("Cw5Nodes")) {
                        theNodes = new tdxBreedLabelNodes(szName);
                        theBeedLabelCfg.mListNode.add(theNodes);
                    } else if (szName.equals("Menu")) {
                        tdxBreedLabelMenu theMenu = new tdxBreedLabelMenu(szName);
                        theNodes.mListMenu.add(theMenu);

                        theMenu.mstrMenuName = parser.getAttributeValue(null, "Name");
                        theMenu.mstrAction = parser.getAttributeValue(null, "Action");
                        theMenu.mstrOemAction = parser.getAttributeValue(null, "OemAction");
                        try {
                            // A missing attribute comes back null and parseInt throws, so the
                            // default applies: 20 for ReqNum and 0 for ShowType, TypeID and ZJLX.
                            theMenu.mReqNum = Integer.parseInt(parser.getAttributeValue(null, "ReqNum"));
                        } catch (Exception ex) {
                            theMenu.mReqNum = 20;
                        }
                        try {
                            theMenu.mShowType = Integer.parseInt(parser.getAttributeValue(null, "ShowType"));
                        } catch (Exception ex) {
                            theMenu.mShowType = 0;
                        }
                        try {
                            theMenu.mTypeId = Integer.parseInt(parser.getAttributeValue(null, "TypeID"));
                        } catch (Exception ex) {
                            theMenu.mTypeId = 0;
                        }
                        try {
                            theMenu.mZJLX = Integer.parseInt(parser.getAttributeValue(null, "ZJLX"));
                        } catch (Exception ex) {
                            theMenu.mZJLX = 0;
                        }
                        theMenu.mstrWebPage = parser.getAttributeValue(null, "Webpage");
                    } else if (szName.equals("SecMenu")) {
                        // This break leaves the switch, so a SecMenu with no open group or no
                        // preceding Menu is dropped.
                        if (theNodes == null || theNodes.mListMenu.size() <= 0) break;

                        // Second-level menus belong to the last Menu seen in the current group;
                        // the list is created on first use.
                        tdxBreedLabelMenu theMenu = theNodes.mListMenu.get(theNodes.mListMenu.size() - 1);
                        if (theMenu.mListMenu == null) {
                            theMenu.mListMenu = new ArrayList<tdxBreedLabelMenu>();
                        }
                        tdxBreedLabelMenu theSecMenu = new tdxBreedLabelMenu(szName);
                        theSecMenu.mstrMenuName = parser.getAttributeValue(null, "Name");
                        theSecMenu.mstrAction = parser.getAttributeValue(null, "Action");
                        theSecMenu.mstrOemAction = parser.getAttributeValue(null, "OemAction");
                        try {
                            theSecMenu.mReqNum = Integer.parseInt(parser.getAttributeValue(null, "ReqNum"));
                        } catch (Exception ex) {
                            theSecMenu.mReqNum = 20;
                        }
                        try {
                            theSecMenu.mShowType = Integer.parseInt(parser.getAttributeValue(null, "ShowType"));
                        } catch (Exception ex) {
                            theSecMenu.mShowType = 0;
                        }
                        try {
                            theSecMenu.mTypeId = Integer.parseInt(parser.getAttributeValue(null, "TypeID"));
                        } catch (Exception ex) {
                            theSecMenu.mTypeId = 0;
                        }
                        try {
                            theSecMenu.mZJLX = Integer.parseInt(parser.getAttributeValue(null, "ZJLX"));
                        } catch (Exception ex) {
                            theSecMenu.mZJLX = 0;
                        }
                        theSecMenu.mstrWebPage = parser.getAttributeValue(null, "Webpage");

                        theMenu.mListMenu.add(theSecMenu);
                    }
                    else if ( szName.equals("V2Mode")) {
                        // Only marks the file; the V2 items themselves are read by
                        // LoadGGV2ModeItems in a second pass.
                        theBeedLabelCfg.mbGgV2Mode = true;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    szName = parser.getName();
                    if (szName.equals("FxNodes") ||
                            szName.equals("Cw1Nodes") ||
                            szName.equals("Cw2Nodes") ||
                            szName.equals("Cw3Nodes") ||
                            szName.equals("Cw4Nodes") ||
                            szName.equals("Cw5Nodes")) {
                        // Closing a group resets the current group so SecMenu tags after it are
                        // dropped.
                        theNodes = null;
                    }
                    break;
            }
            type = parser.next();
        }

        return theBeedLabelCfg;
    }

    /**
     * Resets mbGgV2Mode to false and sets it back only when a GGVIEW root item is loaded, so after
     * this call the flag means a root item exists. Every failure path returns with the flag false.
     */
    protected void LoadGGV2ModeItems(InputStream stream, tdxBreedLabelCfg theBreedLabelCfg) {
        if (theBreedLabelCfg == null) {
            return;
        }

        theBreedLabelCfg.mbGgV2Mode = false;
        if (stream == null) return;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 不解析外部实体
        try {
            // Turns off external entity loading; if the parser rejects a feature the failure is
            // logged and parsing still goes ahead.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder builder = null;
        try {
            builder = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }
        Document doc = null;
        try {
            doc = builder.parse(stream, "UTF-8");
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 根节点
        Element line = doc.getDocumentElement();
        // Searches all descendants of the root and uses only the first V2Mode element.
        NodeList theElementFrame = line.getElementsByTagName("V2Mode");
        if (theElementFrame == null || theElementFrame.getLength() <= 0) {
            return ;
        }

        Element theFrameNode = (Element) theElementFrame.item(0);
        if (theFrameNode == null) {
            return ;
        }
        //得到上述节点的所有子节点。
        NodeList theFrameList = theFrameNode.getChildNodes();

        if (LoadGgElment(theFrameList, theBreedLabelCfg) > 0) {
            theBreedLabelCfg.mbGgV2Mode = true;
        }


    }

    /**
     * Turns each element child into a tdxItemInfo: the one with ID "GGVIEW" becomes the root, all
     * others go into the map keyed by their unprefixed ID. Returns 1 when a root was set, 0
     * otherwise; with several GGVIEW elements the last one wins.
     */
    protected int LoadGgElment(NodeList theFrameList, tdxBreedLabelCfg theBreedLabelCfg) {
        if (theFrameList == null || theBreedLabelCfg == null) return 0;
        //得到上述节点的子节点的个数
        int nNodeNum = theFrameList.getLength();

        if (nNodeNum == 0) return 0;

        int nResult = 0;
        for (int i = 0; i < nNodeNum; i++) {
            Node theNode = theFrameList.item(i);

            if (theNode.getNodeType() == Node.ELEMENT_NODE) {


                Element theElement = (Element) theNode;

                tdxItemInfo theItemInfo = new tdxItemInfo();
                theItemInfo.LoadItemInfoByElment(null, theElement, null, theItemInfo);
                // GGVIEW 作为根节点，其余放入 mV2OtherItemMap
                if (TextUtils.equals(theItemInfo.mstrID, "GGVIEW")) {
                    theBreedLabelCfg.mGgV2RootItem = theItemInfo;
                    AddItemInfoToFrameCfgV3(theBreedLabelCfg.mGgV2RootItem);
                    // Default group IDs are assigned only in the GGVIEW tree, after its IDs are
                    // prefixed.
                    AddDefualtGroupId(theBreedLabelCfg.mGgV2RootItem);
                } else {
                    theBreedLabelCfg.mV2OtherItemMap.put(theItemInfo.mstrID, theItemInfo);
                    AddItemInfoToFrameCfgV3(theItemInfo);
                }
            }
        }
        if (theBreedLabelCfg.mGgV2RootItem != null) {
            nResult = 1;
        }

        return nResult;
    }

    /**
     * Prefixes the ID of the item and of every descendant with its own number before registering
     * it, e.g. root "GGVIEW" becomes "__HqggItem1:GGVIEW" and its first child "__HqggItem2:<id>".
     * Calling it twice on the same tree would prefix the IDs twice.
     */
    protected void AddItemInfoToFrameCfgV3(tdxItemInfo theItemInfo) {
        if (theItemInfo == null) return;
        theItemInfo.mstrID = genV2RootItemIDPrefix() + theItemInfo.mstrID;
        tdxFrameCfgV3.getInstance().AddTdxItemInfo(theItemInfo);

        if (theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0) return;
        for (int i = 0; i < theItemInfo.mChildList.size(); i++) {
            AddItemInfoToFrameCfgV3(theItemInfo.mChildList.get(i));
        }
    }

    /**
     * For URL, native-function and GG-URL items that have no tdxGroupId and no "NoCache:1",
     * appends a generated group ID and resplits the parameters, e.g. "A:1" becomes
     * "A:1;tdxGroupId:__innergroup3__". Children are visited whether or not the parent qualified.
     */
    protected void AddDefualtGroupId(tdxItemInfo theItemInfo) {
        if (theItemInfo == null) return;
        if (theItemInfo.IsNetUrl() || theItemInfo.IsLocalUrl()
                || theItemInfo.IsNativeFunc() || theItemInfo.IsGGUrl()) {
            String szGroupId = theItemInfo.getRunParamValue("tdxGroupId");
            if (TextUtils.isEmpty(szGroupId)) {//判断如果有nocache 就不配置
                if (!TextUtils.equals(theItemInfo.getRunParamValue("NoCache"), "1")) {
                    if (TextUtils.isEmpty(theItemInfo.mstrRunParam)) {
                        // With an empty parameter string the result starts with ";", so the split
                        // yields an empty first entry followed by the group entry.
                        theItemInfo.mstrRunParam = String.format(";tdxGroupId:__innergroup%d__", mDefaultGroupID++);
                    } else {
                        theItemInfo.mstrRunParam += String.format(";tdxGroupId:__innergroup%d__", mDefaultGroupID++);
                    }

                    theItemInfo.mRunParams = theItemInfo.mstrRunParam.split(";");
                }
            }
        }

        if (theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0) return;
        for (int i = 0; i < theItemInfo.mChildList.size(); i++) {
            AddDefualtGroupId(theItemInfo.mChildList.get(i));
        }
    }

    /**
     * Returns e.g. "__HqggItem7:" and advances the counter to 8.
     */
    private String genV2RootItemIDPrefix() {
        return String.format("%s%d:", KEY_PREFIX, mRootItemID++);
    }

    /**
     * Result of one file load: node groups from the first pass plus, in V2 mode, the GGVIEW root
     * and the other top-level items.
     */
    public class tdxBreedLabelCfg {
        public boolean mbF10Mode = false;
        public boolean mbGgV2Mode = false;
        public tdxItemInfo mGgV2RootItem = null;

        public ArrayList<tdxBreedLabelNodes> mListNode = new ArrayList<tdxBreedLabelNodes>();
        /**
         * Keyed by the raw IDs read from the file; the GGVIEW root is kept in mGgV2RootItem, not
         * here.
         */
        private HashMap<String,tdxItemInfo> mV2OtherItemMap = new HashMap<String,tdxItemInfo>();

        /**
         * Group names are the XML tag names such as "FxNodes"; the first group with that name is
         * returned, or null.
         */
        public tdxBreedLabelNodes GetLbNodes(String szNodeName) {
            int nNodeNum = mListNode.size();

            for (int i = 0; i < nNodeNum; i++) {
                tdxBreedLabelNodes theNodes = mListNode.get(i);
                if (theNodes.mstrNodeName.equals(szNodeName)) {
                    return theNodes;
                }
            }

            return null;
        }

        public tdxBreedLabelMenu GetLbMenu(String szNodeName, String szMenuName) {
            tdxBreedLabelNodes theNode = GetLbNodes(szNodeName);
            if (theNode == null) return null;

            return theNode.GetLbMenu(szMenuName);
        }

        public tdxBreedLabelMenu GetLbMenuByAction(String szNodeName, String szAction) {
            tdxBreedLabelNodes theNode = GetLbNodes(szNodeName);
            if (theNode == null) return null;

            return theNode.GetLbMenuByAction(szAction);
        }

        //GGV2
        public tdxItemInfo FindTdxItemByID(String szItemID){

            if (TextUtils.isEmpty(szItemID)||mV2OtherItemMap == null) return null;

            if (szItemID.startsWith(KEY_PREFIX)){
                String strRealKey = "";
                String[] parts = szItemID.split(":");
                // 分割后的数组裡只包含两个部分
                if (parts.length == 2) {
                    strRealKey = parts[1];
                }
                // 线性查找
                for (Map.Entry<String, tdxItemInfo> entry : mV2OtherItemMap.entrySet()) {
                    String  strKey = entry.getKey();
                    tdxItemInfo  theItemInfo = entry.getValue();
                    if (TextUtils.equals(strRealKey,strKey)){
                        return theItemInfo;
                    }
                }
                return null;
            }else {
               return  mV2OtherItemMap.get(szItemID);
            }
        }
    }

    /**
     * One group element from the file together with its Menu entries in file order.
     */
    public class tdxBreedLabelNodes {
        public String mstrNodeName = "";
        public ArrayList<tdxBreedLabelMenu> mListMenu = new ArrayList<tdxBreedLabelMenu>();

        public tdxBreedLabelNodes(String szNodeName) {
            mstrNodeName = szNodeName;
        }

        /**
         * Keeps menus whose show type equals nType or is 0 or 3, so SHOW_VTYPE returns types 1, 0
         * and 3 but not 2; actions come back in list order.
         */
        public ArrayList<String> GetItemMenuActionList(int nType) {
            ArrayList<String> theListItemAction = new ArrayList<String>();

            int nItemNum = mListMenu.size();
            for (int i = 0; i < nItemNum; i++) {
                if (mListMenu.get(i).mShowType == nType
                        || mListMenu.get(i).mShowType == 0
                        || mListMenu.get(i).mShowType == 3) {
                    theListItemAction.add(mListMenu.get(i).mstrAction);
                }
            }

            return theListItemAction;
        }

        /**
         * Same filter as GetItemMenuActionList, returning names instead of actions.
         */
        public ArrayList<String> GetItemMenuNameList(int nType) {
            ArrayList<String> theListItemName = new ArrayList<String>();

            int nItemNum = mListMenu.size();
            for (int i = 0; i < nItemNum; i++) {
                if (mListMenu.get(i).mShowType == nType
                        || mListMenu.get(i).mShowType == 0
                        || mListMenu.get(i).mShowType == 3) {
                    theListItemName.add(mListMenu.get(i).mstrMenuName);
                }
            }

            return theListItemName;
        }

        /**
         * Exact show-type match only; types 0 and 3 are not added unless nType equals them.
         */
        public ArrayList<String> GetItemMenuNameListByMenuShowType(int nType) {
            ArrayList<String> theListItemName = new ArrayList<String>();

            int nItemNum = mListMenu.size();
            for (int i = 0; i < nItemNum; i++) {
                if (mListMenu.get(i).mShowType == nType) {
                    theListItemName.add(mListMenu.get(i).mstrMenuName);
                }
            }

            return theListItemName;
        }

        /**
         * Checks each top-level menu, then its second-level menus, before moving on, so the first
         * match in that order wins.
         */
        public tdxBreedLabelMenu GetLbMenu(String szMenuName) {
            tdxBreedLabelMenu menu;

            int nMenuNum = mListMenu.size();
            for (int i = 0; i < nMenuNum; i++) {
                menu = mListMenu.get(i);
                if (menu.mstrMenuName.equals(szMenuName)) {
                    return menu;
                }

                if (menu.mListMenu != null) {
                    for (int j = 0; j < menu.mListMenu.size(); j++) {
                        tdxBreedLabelMenu theSecMenu = menu.mListMenu.get(j);
                        if (theSecMenu.mstrMenuName.equals(szMenuName)) {
                            return theSecMenu;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Same search order as GetLbMenu, matching on action; custom period menus can be found by
         * actions like "LAB_FXT_DAYN_3".
         */
        public tdxBreedLabelMenu GetLbMenuByAction(String szAction) {
            tdxBreedLabelMenu menu;

            int nMenuNum = mListMenu.size();
            for (int i = 0; i < nMenuNum; i++) {
                menu = mListMenu.get(i);
                if (menu.mstrAction.equals(szAction)) {
                    return menu;
                }

                if (menu.mListMenu != null) {
                    for (int j = 0; j < menu.mListMenu.size(); j++) {
                        tdxBreedLabelMenu theSecMenu = menu.mListMenu.get(j);
                        if (theSecMenu.mstrAction.equals(szAction)) {
                            return theSecMenu;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Same search as GetLbMenu but returns the matching entry's action, or null when nothing
         * matches.
         */
        public String GetLbMenuActionByName(String szMenuName) {
            int nMenuNum = mListMenu.size();
            for (int i = 0; i < nMenuNum; i++) {
                tdxBreedLabelMenu theMenu = mListMenu.get(i);
                if (theMenu.mstrMenuName.equals(szMenuName)) {
                    return theMenu.mstrAction;
                }

                if (theMenu.mListMenu != null) {
                    for (int j = 0; j < theMenu.mListMenu.size(); j++) {
                        tdxBreedLabelMenu theSecMenu = theMenu.mListMenu.get(j);
                        if (theSecMenu.mstrMenuName.equals(szMenuName)) {
                            return theSecMenu.mstrAction;
                        }
                    }
                }
            }

            return null;
        }
    }

    /**
     * One Menu or SecMenu entry; mListMenu stays null until a SecMenu is attached.
     */
    public class tdxBreedLabelMenu {
        public String mstrMenuName = "";
        public String mstrAction = "";
        public String mstrOemAction = "";
        public int mShowType = 0;
        public int mTypeId = 0;
        public int mZJLX = 0;
        public int mReqNum = 20;
        public String mstrWebPage = "";
        public ArrayList<tdxBreedLabelMenu> mListMenu;

        protected String[] mParams;

        public tdxBreedLabelMenu(String szMenuName) {
            mstrMenuName = szMenuName;
        }

        /**
         * Filters the second-level menus with the same rule as the group's list; returns an empty
         * list when there are none.
         */
        public ArrayList<String> GetItemMenuNameList(int nType) {
            ArrayList<String> theListItemName = new ArrayList<String>();

            if (mListMenu != null) {
                int nItemNum = mListMenu.size();
                for (int i = 0; i < nItemNum; i++) {
                    if (mListMenu.get(i).mShowType == nType
                            || mListMenu.get(i).mShowType == 0
                            || mListMenu.get(i).mShowType == 3) {
                        theListItemName.add(mListMenu.get(i).mstrMenuName);
                    }
                }
            }

            return theListItemName;
        }

        /**
         * Empty input leaves any earlier parameters in place.
         */
        public void SetParams(String szParams){
            if (TextUtils.isEmpty(szParams)) return;
            mParams = szParams.split(";");
        }

        /**
         * Returns the text after the first ':' of the first entry that contains the key anywhere,
         * e.g. entries "Code:600000" and "Mode:1" with key "Mode" give "1". Because containment is
         * used, key "Code" would also match an earlier "ZCode:5" entry. Returns "" when nothing
         * matches.
         */
        public String getRunParamValue(String szKey){
            if (mParams == null || mParams.length == 0) return "";
            if (TextUtils.isEmpty(szKey)) return "";
            for (int i = 0; i < mParams.length; i++) {
                if (mParams[i].contains(szKey)) {
                    String[] theValue = mParams[i].split(":");
                    if (theValue.length >= 2) {
                        return theValue[1];
                    }
                }
            }
            return "";
        }
    }
}
