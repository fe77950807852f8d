/*
 * Reads the UI layout from XML files under the user data path into item objects and lists, and
 * keeps a per-key cache of views built for frame items. The constructor reads the cache switch and
 * the stored first-screen setting, then registers a fixed table of module names against view
 * constants with tdxFrameCfg. LoadUIConfig parses UIConfig.xml, trying the per-qs folder before
 * the shared syscfg folder, and fills the frame, side and tool lists, the ID map and the skin
 * manager. A frame item with ID "HQ" or "Trade" can instead be read from its own file when its
 * RunParam carries an Include value. One shared instance is made by InitInstance and returned by
 * getInstance, and the first screen comes from stored preferences checked against the loaded
 * lists.
 */
package com.syvitix.FrameCfg;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * Each of the three lists and the ID map receive their items from the Load*Elment methods.
 * mMapTdxItemInfo is handed to every LoadItemInfoByElment call, so parsing in any section works
 * against the same shared map.
 */
public class tdxFrameCfgV3 {
    /**
     * Set only when the Skin element carries an initSkin attribute, and never reset by
     * ReLoadUIConfig, so a value from an earlier load stays in effect if a later file omits the
     * attribute.
     */
    private String mszInitSkin;
    /**
     * Ordered as the child elements of Frame appear; GetItemInfo indexes into it, and every entry
     * added here gets SetFrameItemFlag(true).
     */
    protected ArrayList<tdxItemInfo> mFrameCfgList = null;
    /**
     * Keyed by item ID; IsCanCacheView, GetFirstItemID, GetFisrtItem and the Find* lookups all
     * read from it, and ReLoadUIConfig clears it before reparsing.
     */
    protected HashMap<String, tdxItemInfo> mMapTdxItemInfo = null;
    /**
     * Filled from the LeftSide children and searched linearly by GetTradeHead, GetTradeCenter and
     * GetTradeBottom.
     */
    protected ArrayList<tdxItemInfo> mSideCfgList = null;
    protected ArrayList<tdxItemInfo> mToolCfgList = null;
    /**
     * FirstItem attribute of the Frame element; GetFirstItemID falls back to it when the chosen ID
     * is not a frame item. Empty when the attribute is missing.
     */
    protected String mstrFirstItem = "";
    /**
     * Holds either a real item ID or the KEY_USELASTMENIID marker; the constructor overwrites this
     * default with the stored SetMenuId value.
     */
    protected String mstrSetFirstItem = KEY_USELASTMENIID;//用于记录动态指定的第一屏
    protected tdxItemInfo mHQItemInfo = null;
    protected tdxItemInfo mTradeItemInfo = null;
    private Context mContext;
    protected tdxSkinMan mSkinMan = null;
    /**
     * Key is the item ID passed to SetCacheView; entries are added only for keys whose item is a
     * frame item.
     */
    protected HashMap<String, UIViewBase> mCacheViewMap = null;
    /**
     * When false, every cache method returns early, and GetCacheView and IsCacheView return null
     * and false.
     */
    protected boolean mbUseCacheFlag = false;
    /**
     * Mode last read by LoadUIConfigHQ from preferences; stays 0 until that method has run once.
     */
    private int mCurHQDGMode = 0;
    protected tdxSharedReferences mTheReference = null;
    public tdxFrameCfgV3(Context context) {
        mContext = context;
        mFrameCfgList = new ArrayList<tdxItemInfo>();
        mSideCfgList = new ArrayList<tdxItemInfo>();
        mToolCfgList = new ArrayList<tdxItemInfo>();
        mMapTdxItemInfo = new HashMap<String, tdxItemInfo>();
        mSkinMan = new tdxSkinMan();
        mCacheViewMap = new HashMap<String, UIViewBase>();
        //支持缓存标志
        int nCacheFalg = tdxAppFuncs.getInstance().GetQsCfgIntFrame("CACHEFRAMEVIEW", 1);
        // The config lookup defaults to 1, so caching is on when the setting is absent; any value
        // of 0 or below leaves it off.
        if (nCacheFalg > 0)
            mbUseCacheFlag = true;


        mTheReference = new tdxSharedReferences(mContext);
        // Whatever is stored under SetMenuId replaces the marker default; GetFirstItemID later
        // treats the result as the marker, as an item ID, or as an unknown ID that falls back to
        // FirstItem.
        mstrSetFirstItem = mTheReference.getStringValue(KEY_SETMENUID);

        //为映射配置表注册所有模块名及其类型
        tdxFrameCfg.RegisterMainBarNativeFunc("HQ", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZX", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU);
        tdxFrameCfg.RegisterMainBarNativeFunc("FIND", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXJHVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXG", UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXGV2", UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXGV4", UIViewManage.UIViewDef.UIVIEW_VIEW_XCHQZXG);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXGV5", UIViewManage.UIViewDef.UIVIEW_VIEW_HBHQZXG);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZJLLV2", UIViewManage.UIViewDef.UIVIEW_VIEW_ZJLL);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXGDGTLFSTV3", UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLFSTV3);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXGDGTLFXTV3", UIViewManage.UIViewDef.UIVIEW_VIEW_DGTLFXTV3);
        tdxFrameCfg.RegisterMainBarNativeFunc("FGN_HQPZ", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABEDITVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQZXGEDIT", UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXGEDIT);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQSC", UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCROLL);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQPM", UIViewManage.UIViewDef.UIVIEW_VIEW_SHPM);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQGG", UIViewManage.UIViewDef.UIVIEW_VIEW_HQGG);//资讯信息中心
        tdxFrameCfg.RegisterMainBarNativeFunc("HQGGBKYD", UIViewManage.UIViewDef.UIVIEW_VIEW_HQBKYDVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQGG2", UIViewManage.UIViewDef.UIVIEW_VIEW_WEBHQGG2);//公告模块
        tdxFrameCfg.RegisterMainBarNativeFunc("HQXSKX", UIViewManage.UIViewDef.UIVIEW_VIEW_XSFXT);//行情-资讯视频和图文
        tdxFrameCfg.RegisterMainBarNativeFunc("QDLevel2", UIViewManage.UIViewDef.UIVIEW_VIEW_QDLEVEL2);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQXGRL", UIViewManage.UIViewDef.UIVIEW_VIEW_XGRL);
        tdxFrameCfg.RegisterMainBarNativeFunc("HQZLJK", UIViewManage.UIViewDef.UIVIEW_VIEW_HQZLJK);//行情之量价盘口
        tdxFrameCfg.RegisterMainBarNativeFunc("HQZLJKV2", UIViewManage.UIViewDef.UIVIEW_VIEW_HQZLJKZSZQ);//行情之量价盘口
        tdxFrameCfg.RegisterMainBarNativeFunc("FXTZQ", UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTZQ);
        tdxFrameCfg.RegisterMainBarNativeFunc("FXTQK", UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTQK);
        tdxFrameCfg.RegisterMainBarNativeFunc("FXTCK", UIViewManage.UIViewDef.UIVIEW_VIEW_SETFXTCK);
        tdxFrameCfg.RegisterMainBarNativeFunc("FTSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_SETFTSL);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZBXTSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_SETZBLINE);
        tdxFrameCfg.RegisterMainBarNativeFunc("DJTX", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTSZGGTX);
        tdxFrameCfg.RegisterMainBarNativeFunc("WLZT", UIViewManage.UIViewDef.UIVIEW_DIALOG_NETSTAT);
        tdxFrameCfg.RegisterMainBarNativeFunc("BBXX", UIViewManage.UIViewDef.UIVIEW_DIALOG_ABOUT);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZZSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_ZZLJSZ);
        tdxFrameCfg.RegisterMainBarNativeFunc("PFSZ", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETSKIN);
        tdxFrameCfg.RegisterMainBarNativeFunc("YYSZ", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETYYSZ);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZDYS", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETZDYS);
        tdxFrameCfg.RegisterMainBarNativeFunc("FXMS", UIViewManage.UIViewDef.UIVIEW_DIALOG_SETFXMS);
        tdxFrameCfg.RegisterMainBarNativeFunc("YHFK", UIViewManage.UIViewDef.UIVIEW_DIALOG_YHFK);

        tdxFrameCfg.RegisterMainBarNativeFunc("ZDYHQSC", UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSY);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZDYHQSCZONE", UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCZONEVIEW);

        tdxFrameCfg.RegisterMainBarNativeFunc("ZDYTabEdit", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDYTABEDITVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("FixTabEdit", UIViewManage.UIViewDef.UIVIEW_VIEW_FIXEDITVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("HqZones", UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSY);
        tdxFrameCfg.RegisterMainBarNativeFunc("OLDZX", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU);
        tdxFrameCfg.RegisterMainBarNativeFunc("BKZS", UIViewManage.UIViewDef.UIVIEW_VIEW_BKZS); //板块指数
        tdxFrameCfg.RegisterMainBarNativeFunc("BKZSSUB", UIViewManage.UIViewDef.UIVIEW_VIEW_BKZSSUB); //板块指数
        tdxFrameCfg.RegisterMainBarNativeFunc("LZBKXX", UIViewManage.UIViewDef.UIVIEW_VIEW_LZBKXX); //龙珠板块-资讯
        tdxFrameCfg.RegisterMainBarNativeFunc("SCWEBMENU", UIViewManage.UIViewDef.UIVIEW_VIEW_SCWEBMENU); //网页市场
        tdxFrameCfg.RegisterMainBarNativeFunc("SEARCHGG", UIViewManage.UIViewDef.UIVIEW_VIEW_SEARCHGG); //个股页面 右上角股票查询
        tdxFrameCfg.RegisterMainBarNativeFunc("GGQQ", UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW); //个股期权
        tdxFrameCfg.RegisterMainBarNativeFunc("FULLTICK", UIViewManage.UIViewDef.UIVIEW_VIEW_FULLTICK);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGHORIZONTAL", UIViewManage.UIViewDef.UIVIEW_VIEW_GGHORIZONTAL); //全屏分时
        tdxFrameCfg.RegisterMainBarNativeFunc("TextSize", UIViewManage.UIViewDef.UIVIEW_DIALOG_TEXT_SIZE);
        tdxFrameCfg.RegisterMainBarNativeFunc("AHBlock", UIViewManage.UIViewDef.UIVIEW_VIEW_AHBLOCKVIEW); //自选AH板块
        tdxFrameCfg.RegisterMainBarNativeFunc("TXBJ", UIViewManage.UIViewDef.UIVIEW_VIEW_GGQQVIEW); //自选跳转个股特讯信息
        // 交易
        tdxFrameCfg.RegisterMainBarNativeFunc("buy", UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTBUY);
        tdxFrameCfg.RegisterMainBarNativeFunc("sell", UIViewManage.UIViewDef.UIVIEW_V2JY_PTJYWTSELL);
        tdxFrameCfg.RegisterMainBarNativeFunc("JyFst", UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST);
        tdxFrameCfg.RegisterMainBarNativeFunc("JyCh", UIViewManage.UIViewDef.UIVIEW_JYVIEW_XYCH);
        tdxFrameCfg.RegisterMainBarNativeFunc("gznhg", UIViewManage.UIViewDef.UIVIEW_V2JY_GZNHG);
        tdxFrameCfg.RegisterMainBarNativeFunc("ggbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR);
        tdxFrameCfg.RegisterMainBarNativeFunc("ggsell", UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC);
        // The asgt and gg pairs map to the same two view constants, and bg, hgt and sgt below
        // likewise share one buy and one sell constant.
        tdxFrameCfg.RegisterMainBarNativeFunc("asgtbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMR);
        tdxFrameCfg.RegisterMainBarNativeFunc("asgtsell", UIViewManage.UIViewDef.UIVIEW_V2JY_GGWTMC);
        tdxFrameCfg.RegisterMainBarNativeFunc("bgbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY);
        tdxFrameCfg.RegisterMainBarNativeFunc("bgsell", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL);
        tdxFrameCfg.RegisterMainBarNativeFunc("hgtbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY);
        tdxFrameCfg.RegisterMainBarNativeFunc("hgtsell", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL);
        tdxFrameCfg.RegisterMainBarNativeFunc("mgbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTBUY);
        tdxFrameCfg.RegisterMainBarNativeFunc("mgsell", UIViewManage.UIViewDef.UIVIEW_V2JY_MGWTSELL);
        tdxFrameCfg.RegisterMainBarNativeFunc("sgtbuy", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTBUY);
        tdxFrameCfg.RegisterMainBarNativeFunc("sgtsell", UIViewManage.UIViewDef.UIVIEW_V2JY_BGANDHGTWTSELL);
        tdxFrameCfg.RegisterMainBarNativeFunc("JyFst", UIViewManage.UIViewDef.UIVIEW_V2JY_JYMOBILEFST);

        tdxFrameCfg.RegisterMainBarNativeFunc("GRZL", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZL);           //个人中心-个人资料
        tdxFrameCfg.RegisterMainBarNativeFunc("XTSZ", UIViewManage.UIViewDef.UIVIEW_VIEW_WO);            //个人中心-系统设置
        tdxFrameCfg.RegisterMainBarNativeFunc("XXZX", UIViewManage.UIViewDef.UIVIEW_VIEW_MSGZX);            //个人中心-信息中心
        tdxFrameCfg.RegisterMainBarNativeFunc("DYHTX", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDYTX);           //个人中心-订阅和提醒
        tdxFrameCfg.RegisterMainBarNativeFunc("ZHGL", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTJYZHGL);            //个人中心-帐号管理
        tdxFrameCfg.RegisterMainBarNativeFunc("WDSC", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTWDSC);            //个人中心-我的收藏
        tdxFrameCfg.RegisterMainBarNativeFunc("XGMM", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTXGMM);        //个人中心-修改密码
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXKF", UIViewManage.UIViewDef.UIView_IM_ZNKFCHATROOM);        //个人中心-在线客服
        tdxFrameCfg.RegisterMainBarNativeFunc("WDZX", UIViewManage.UIViewDef.UIView_IM_ZXCHATROOM);        //个人中心-我的资讯
        tdxFrameCfg.RegisterMainBarNativeFunc("WDTG", UIViewManage.UIViewDef.UIView_IM_CONTACTMEMBER);        //个人中心-我的投顾
        tdxFrameCfg.RegisterMainBarNativeFunc("NOTICE", UIViewManage.UIViewDef.UIVIEW_VIEW_NOTICE);        //个人中心-消息通知
        tdxFrameCfg.RegisterMainBarNativeFunc("WDTGCHAT", UIViewManage.UIViewDef.UIView_IM_TGCHATROOM);
        tdxFrameCfg.RegisterMainBarNativeFunc("ZNKF", UIViewManage.UIViewDef.UIView_IM_ZNKFCHATROOM);        //个人中心-智能客服
        tdxFrameCfg.RegisterMainBarNativeFunc("RGKF", UIViewManage.UIViewDef.UIView_IM_ZXCHATROOM);
        tdxFrameCfg.RegisterMainBarNativeFunc("GRZL2", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTGRZL);

        tdxFrameCfg.RegisterMainBarNativeFunc("SSGG", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTDL);
        tdxFrameCfg.RegisterMainBarNativeFunc("LEVEL2", UIViewManage.UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);            //个人中心-level2认证
        tdxFrameCfg.RegisterMainBarNativeFunc("VERSIONINFO", UIViewManage.UIViewDef.UIVIEW_VIEW_VERSIONINFO);       //个人中心-版本信息
        tdxFrameCfg.RegisterMainBarNativeFunc("GJXX", UIViewManage.UIViewDef.UIVIEW_VIEW_GJXX);
        tdxFrameCfg.RegisterMainBarNativeFunc("CHATROOM", UIViewManage.UIViewDef.UIView_IM_CHATROOM);        //个人中心-聊天室
        tdxFrameCfg.RegisterMainBarNativeFunc("LOACLFILELISTS", UIViewManage.UIViewDef.UIView_IM_LOACLFILELISTS); //个人中心-本地管理
        tdxFrameCfg.RegisterMainBarNativeFunc("DYNEWS", UIViewManage.UIViewDef.UIVIEW_VIEW_DYNEWS);          //个人中心-快讯消息
        tdxFrameCfg.RegisterMainBarNativeFunc("DYREMIND", UIViewManage.UIViewDef.UIVIEW_VIEW_DYREMIND);        //个人中心-交易提醒
        tdxFrameCfg.RegisterMainBarNativeFunc("DYMAKEDEAL", UIViewManage.UIViewDef.UIVIEW_VIEW_DYMAKEDEAL);      //个人中心-成交提醒
        tdxFrameCfg.RegisterMainBarNativeFunc("WOREMIND", UIViewManage.UIViewDef.UIVIEW_VIEW_YHTCXGGTX);        //个人中心-我的提醒(个股提醒列表)
        tdxFrameCfg.RegisterMainBarNativeFunc("ZXINGWARNING", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXINGWARNING);     //个人中心-担保品预警
        tdxFrameCfg.RegisterMainBarNativeFunc("XZQS", UIViewManage.UIViewDef.UIVIEW_VIEW_CHOOSEQS);            //商城，切换券商
        tdxFrameCfg.RegisterMainBarNativeFunc("GGPZXX", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGPZXX);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGPZXX_ZSZQ", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGPZXX);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGAHBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGAHBAR);
        //个股期权个股页信息映射
        tdxFrameCfg.RegisterMainBarNativeFunc("GGQQBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGQQBAR);
        //个股港股期权个股页信息映射
        tdxFrameCfg.RegisterMainBarNativeFunc("GGHKQZBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGHKQZBAR);
        //个股股转个股页信息映射
        tdxFrameCfg.RegisterMainBarNativeFunc("GGGZBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGGZBAR);
        //港股盘中提示信息
        tdxFrameCfg.RegisterMainBarNativeFunc("GGHKJYTIPBAR", UIViewManage.UIViewDef.UIVIEW_CONTRL_HKJYTIPBAR);
        //按钮对应个股信息类型
        tdxFrameCfg.RegisterMainBarNativeFunc("GGDSTX", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGDSTX);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGHQDES", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDESCRIPTION);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGFST", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFST);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGFXT", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFXT);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGDRFST", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDRFST);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGDRFST_L2", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQDRFST);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGFST_L2", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFSTL2);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGFXT_L2", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQFXT);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGPHB", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGBKZSSUB);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGBSQUEUE_L2", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQBSQUEUEL2);
        // Unlike GGBSQUEUE_L2 just above, the plain GGBSQUEUE name maps to
        // UIVIEW_CONTRL_INVISIBLEVIEW.
        tdxFrameCfg.RegisterMainBarNativeFunc("GGBSQUEUE", UIViewManage.UIViewDef.UIVIEW_CONTRL_INVISIBLEVIEW);
        tdxFrameCfg.RegisterMainBarNativeFunc("YDLDVIEW", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGYD);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGBKYD", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGBKYD);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGHQTIP", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGTIPBAR);
        tdxFrameCfg.RegisterMainBarNativeFunc("GGSPACEVIEW", UIViewManage.UIViewDef.UIVIEW_CONTRL_HQGGSPACEVIEW);
    }

    //判断是否缓存界面
    public boolean IsCanCacheView(String szKey) {
        // A key qualifies only if its item reports IsFrameItem; in this class that flag is set
        // true for every item placed in mFrameCfgList, both by LoadFrameElment and by
        // ReLoadHqdgMode.
        boolean bRet = false;
        if (szKey == null || szKey.isEmpty() == true || mbUseCacheFlag == false)
            return false;

        tdxItemInfo theItemInfo = mMapTdxItemInfo.get(szKey);
        if (theItemInfo != null) {
            if (theItemInfo.IsFrameItem() == true)
                bRet = true;
        }
        return bRet;
    }

    //获取缓存界面
    public UIViewBase GetCacheView(String szKey) {
        // Returns null when caching is off, the key is null or empty, or nothing has been stored
        // for that key.
        if (mbUseCacheFlag == true && szKey != null && !szKey.isEmpty()) {
            return mCacheViewMap.get(szKey);
        }
        return null;
    }

    //设置缓存界面,传入Null时不处理
    public void SetCacheView(String szKey, UIViewBase theCacheView) {
        //找到是否有缓存界面
        if (mbUseCacheFlag == false)
            return;

        // This check also covers the flag test above and rejects keys whose item is missing from
        // the map, so SetCacheView never stores a view for a side or tool key unless that item is
        // flagged as a frame item.
        if (IsCanCacheView(szKey) == false)
            return;

        if (theCacheView == null)
            return;

        UIViewBase theOldView = mCacheViewMap.get(szKey);

        // A different view under the same key exits the old one before replacing it; passing the
        // view that is already stored (by equals) does nothing, so it is not exited while still in
        // use.
        if (theOldView == null || theOldView.equals(theCacheView) == false) {
            if (theOldView != null)
                theOldView.ExitView();
            mCacheViewMap.put(szKey, theCacheView);
        }
    }

    //判断是否是缓存界面，后继要切换掉一级菜单的时候，需要遍历界面堆栈，不是这里面界面的要析构自身，否则容易导致内存泄漏
    public boolean IsCacheView(UIViewBase theView) {
        boolean bFindFlag = false;
        if (theView == null || mbUseCacheFlag == false)
            return bFindFlag;

        // containsValue walks every entry comparing with equals, so the cost grows with the number
        // of cached keys.
        if (mCacheViewMap.containsValue(theView) == true)
            bFindFlag = true;

        return bFindFlag;
    }

    //析构cache的界面,在一级菜单切换的时候要调用
    public void ReleaseCacheView() {
        // Exits every cached view, then empties the map; ReLoadUIConfig calls this before clearing
        // the ID map so the old views are shut down first.
        if (mbUseCacheFlag == false)
            return;
        UIViewBase theTempView = null;
        Iterator<Map.Entry<String, UIViewBase>> iter = mCacheViewMap.entrySet().iterator();
        Map.Entry<String, UIViewBase> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            Object val = entry.getValue();
            // The map's value type is already UIViewBase, so this test only skips null values, for
            // which instanceof is false.
            if (val instanceof UIViewBase) {
                theTempView = (UIViewBase) val;
            } else {
                continue;
            }
            theTempView.ExitView();
        }
        mCacheViewMap.clear();
    }

    //析构不在界面堆栈中的cache界面,在一级菜单切换的时候要调用
    public void ReleaseCacheView(Stack<UIViewBase> theViewStack) {
        if (mbUseCacheFlag == false)
            return;

        UIViewBase theTempView = null;
        Iterator<Map.Entry<String, UIViewBase>> iter = mCacheViewMap.entrySet().iterator();
        Map.Entry<String, UIViewBase> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            Object val = entry.getValue();

            if (val instanceof UIViewBase) {
                theTempView = (UIViewBase) val;
            } else {
                continue;
            }

            // A null stack is treated like a stack holding every view, so nothing is exited.
            if (theViewStack == null || theViewStack.contains(theTempView) == true)
                continue;

            theTempView.ExitView();
        }
        mCacheViewMap.clear();
    }

    //针对悬浮窗切换大小的过程中切换缓存界面掉面层的调整处理
    public void onTdxLayout(boolean changed, int l, int t, int r, int b, Stack<UIViewBase> theViewStack) {
        if (mbUseCacheFlag == false)
            return;

        UIViewBase theTempView = null;
        Iterator<Map.Entry<String, UIViewBase>> iter = mCacheViewMap.entrySet().iterator();
        Map.Entry<String, UIViewBase> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            Object val = entry.getValue();

            if (val instanceof UIViewBase) {
                theTempView = (UIViewBase) val;
            } else {
                continue;
            }

            if (theViewStack == null || theViewStack.contains(theTempView) == true)
                continue;

            theTempView.onTdxLayout(changed, l, t, r, b);
        }
    }

    public tdxSkinMan GetTdxSkinMan() {
        return mSkinMan;
    }

    //增加菜单项
    public void AddTdxItemInfo(tdxItemInfo theItemInfo) {
        // Keyed by mstrID, so adding a second item with the same ID replaces the first one in the
        // map.
        if (theItemInfo != null)
            mMapTdxItemInfo.put(theItemInfo.mstrID, theItemInfo);
    }

    //根据ID值查找tdxItemInfo对象
    public tdxItemInfo FindTdxItemInfoByKey(String strKey) {
        if (strKey == null)
            return null;

        return mMapTdxItemInfo.get(strKey);
    }

    /**
     * FindHQItemInfoByID, FindTradeItemInfoByID and FindToolItemInfoByID all do the same map
     * lookup; none checks which list the item came from.
     */
    public tdxItemInfo FindHQItemInfoByID(String strID) {
        return FindTdxItemInfoByKey(strID);
    }

    public tdxItemInfo FindTradeItemInfoByID(String strID) {
        return FindTdxItemInfoByKey(strID);
    }

    public tdxItemInfo FindToolItemInfoByID(String strID) {
        return FindTdxItemInfoByKey(strID);
    }

    public int GetFrameBtnNum() {
        return mFrameCfgList.size();
    }

    /**
     * Delegates to ArrayList.get, so an index outside 0 to GetFrameBtnNum() minus 1 throws
     * IndexOutOfBoundsException.
     */
    public tdxItemInfo GetItemInfo(int nNo) {
        return mFrameCfgList.get(nNo);
    }

    /**
     * Resolution order: the set first item, or the last recorded menu ID when the set value is the
     * marker, then mstrFirstItem if that ID is not a loaded frame item. Example: set value is the
     * marker and last menu ID is "ZXG"; if "ZXG" is in the map and in mFrameCfgList it is
     * returned, otherwise FirstItem is returned.
     */
    public String GetFirstItemID() {
        String strSetFirstItem = mstrSetFirstItem;
        if (strSetFirstItem != null && strSetFirstItem.isEmpty() != true && strSetFirstItem.equals(KEY_USELASTMENIID)) {
            //使用最后一次菜单项
            strSetFirstItem = GetLastMenuId();
        }
        //加入项的判断,看是否能找到
        tdxItemInfo theSetfirstItem = mMapTdxItemInfo.get(strSetFirstItem);
        // Both tests matter: an ID that exists in the map but belongs to a side or tool item is
        // not in mFrameCfgList and so is rejected.
        if (theSetfirstItem == null || mFrameCfgList.contains(theSetfirstItem) == false) {
            strSetFirstItem = mstrFirstItem;
        }
        return strSetFirstItem;
    }

    public tdxItemInfo GetFisrtItem() {
        String szItemInfoID = GetFirstItemID();
        tdxItemInfo theItemInfo = mMapTdxItemInfo.get(szItemInfoID);
        // When even FirstItem is not in the map, the first frame item is used; with an empty frame
        // list GetItemInfo(0) throws.
        if (theItemInfo == null) {
            theItemInfo = GetItemInfo(0);
        }
        return theItemInfo;
    }

    /**
     * Returns the first side item whose ID is exactly "GrzxHead", or null when none matches;
     * GetTradeCenter and GetTradeBottom below do the same for "GrzxCenter" and "GrzxBottom".
     */
    public tdxItemInfo GetTradeHead() {
        int nNum = mSideCfgList.size();
        tdxItemInfo theItem = null;
        for (int i = 0; i < nNum; i++) {
            theItem = mSideCfgList.get(i);
            if (theItem.mstrID.equals("GrzxHead"))
                return theItem;
        }
        return null;
    }

    public tdxItemInfo GetTradeCenter() {
        int nNum = mSideCfgList.size();
        tdxItemInfo theItem = null;
        for (int i = 0; i < nNum; i++) {
            theItem = mSideCfgList.get(i);
            if (theItem.mstrID.equals("GrzxCenter"))
                return theItem;
        }
        return null;
    }

    public tdxItemInfo GetTradeBottom() {
        int nNum = mSideCfgList.size();
        tdxItemInfo theItem = null;
        for (int i = 0; i < nNum; i++) {
            theItem = mSideCfgList.get(i);
            if (theItem.mstrID.equals("GrzxBottom"))
                return theItem;
        }
        return null;
    }

    /**
     * Parses UIConfig.xml and rebuilds the frame, side and tool lists and the skin list; it does
     * not clear the ID map itself, which ReLoadUIConfig does before calling it. Any parser or file
     * error returns before any list is touched.
     */
    public void LoadUIConfig() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        //不解析外部实体
        try {
            // Turns off external general and parameter entities; if the parser rejects either
            // feature the exception is swallowed and loading continues without that setting.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
        }
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }

        // Example: with user data path P and qs ID 7, the file tried first is P +
        // "syscfg/qs7/UIConfig.xml", then P + "syscfg/UIConfig.xml" if that does not exist.
        String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/qs" + tdxAppFuncs.getInstance().GetCurQsID() + "/UIConfig.xml";
        if (tdxStaticFuns.fileIsExists(szCurFile) == false)
            szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/UIConfig.xml";
        File f = new File(szCurFile);
        InputStream is;
        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Document doc = null;
        try {
            doc = db.parse(is);
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Element root = doc.getDocumentElement();
        // getElementsByTagName searches all descendants of the root, and only the first Frame
        // element found is used.
        NodeList theElementFrame = root.getElementsByTagName("Frame");
        if (theElementFrame != null && theElementFrame.getLength() > 0) {
            Element theFrameNode = (Element) theElementFrame.item(0);
            if (theFrameNode != null) {
                // getAttribute yields an empty string when FirstItem is absent, which
                // GetFirstItemID then fails to find in the map.
                mstrFirstItem = theFrameNode.getAttribute("FirstItem");
                NodeList theFrameList = theFrameNode.getChildNodes();
                LoadFrameElment(theFrameList);
            }
        }

        theElementFrame = root.getElementsByTagName("LeftSide");
        if (theElementFrame != null && theElementFrame.getLength() > 0) {
            Element theElement = (Element) theElementFrame.item(0);
            tdxItemInfo theItemInfo = new tdxItemInfo();
            // The LeftSide element itself is loaded into an item that no list keeps; its children
            // are loaded into mSideCfgList by the next block, which reuses the same LeftSide node
            // list.
            theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
        }

        if (theElementFrame != null && theElementFrame.getLength() > 0) {
            NodeList theSideList = theElementFrame.item(0).getChildNodes();
            LoadSideElment(theSideList);
        }

        theElementFrame = root.getElementsByTagName("Tool");
        if (theElementFrame != null && theElementFrame.getLength() > 0) {
            NodeList theSideList = theElementFrame.item(0).getChildNodes();
            LoadToolElment(theSideList);
        }

        // SecViewDef children are parsed for their side effects through LoadItemInfoByElment only;
        // no list stores them.
        theElementFrame = root.getElementsByTagName("SecViewDef");
        if (theElementFrame != null && theElementFrame.getLength() > 0) {
            NodeList theSideList = theElementFrame.item(0).getChildNodes();
            LoadSecViewDefElment(theSideList);
        }

        NodeList theElementSkin = root.getElementsByTagName("Skin");
        if (theElementSkin != null && theElementSkin.getLength() > 0) {
            // Attributes are read before the children so mszInitSkin is already set when
            // LoadSkinElment applies it at the end.
            NamedNodeMap skinAttr = theElementSkin.item(0).getAttributes();
            LoadSkinAttribute(skinAttr);
            NodeList theSkinList = theElementSkin.item(0).getChildNodes();
            LoadSkinElment(theSkinList);
        }
    }

    //loadUIConfig framelist元素
    protected void LoadFrameElment(NodeList theFrameList) {
        // The list is emptied before the null and empty checks, so a missing Frame child list
        // still leaves mFrameCfgList empty.
        mFrameCfgList.removeAll(mFrameCfgList);
        tdxItemInfo theItemInfo = null;
        if (theFrameList == null)
            return;

        int nNodeNum = theFrameList.getLength();
        if (nNodeNum == 0) {
            return;
        }
        String szID = "";
        for (int i = 0; i < nNodeNum; i++) {
            Node theNode = theFrameList.item(i);
            // Only element nodes are used; whitespace text and comment nodes between elements are
            // skipped.
            if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                Element theElement = (Element) theNode;
                theItemInfo = null;
                szID = theElement.getAttribute("ID");
                // Example: RunParam "Include:2" splits on ";" into ["Include:2"], getRunParamValue
                // returns "2", and LoadUIConfigHQ is called with mode 2.
                if (szID.equals("HQ")) {//为行情配置,判断是行情界面还是分类树界面要单独处理
                    String szRunParam = theElement.getAttribute("RunParam");
                    if (szRunParam != null && szRunParam.contains("Include")) {
                        String[] RunParams = szRunParam.split(";");
                        String szIncludeType = getRunParamValue(RunParams, "Include");
                        // Empty or "0" keeps the item defined inline in UIConfig.xml.
                        if (szIncludeType != null && !szIncludeType.isEmpty() && !szIncludeType.equals("0")) {//只在非0的时候才处理
                            int UIConfigMode = 1;
                            try {
                                // A non-numeric Include value throws here before theItemInfo is
                                // assigned, so the item stays null and the inline element is used.
                                UIConfigMode = Integer.parseInt(szIncludeType);
                                theItemInfo = new tdxItemInfo();
                                if (LoadUIConfigHQ(theItemInfo, UIConfigMode) == false) {
                                    theItemInfo = null;
                                }
                            } catch (Exception e) {
                            }

                        }
                    }
                } else if (szID.equals("Trade")) {//为交易配置,判断是行情界面还是分类树界面要单独处理
                    String szRunParam = theElement.getAttribute("RunParam");
                    if (szRunParam != null && szRunParam.contains("Include")) {
                        String[] RunParams = szRunParam.split(";");
                        String szIncludeType = getRunParamValue(RunParams, "Include");
                        // Unlike the HQ branch, only the exact value "1" loads the separate trade
                        // file.
                        if (szIncludeType != null && szIncludeType.equals("1")) {//处理成单独的文件
                            theItemInfo = new tdxItemInfo();
                            if (LoadUIConfigTrade(theItemInfo) == false) {
                                theItemInfo = null;
                            }
                        }
                    }
                }
                // Covers every other ID and any failed include load: the item is built from the
                // element in UIConfig.xml itself.
                if (theItemInfo == null) {
                    theItemInfo = new tdxItemInfo();
                    theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
                }
                // This flag is what makes the item eligible for view caching in IsCanCacheView.
                theItemInfo.SetFrameItemFlag(true);
                mFrameCfgList.add(theItemInfo);
            }
        }
    }

    //加载行情配置
    protected boolean LoadUIConfigHQ(tdxItemInfo theItemInfo, int nUIConfigHQMode) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        //不解析外部实体
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
        }
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return false;
        }
        String strConfigHQ = "UIConfigHQ.xml";
        //获得所有多栏行情模式
        tdxSharedReferences theSharedReferences = new tdxSharedReferences(mContext);
        // The value stored under UICONFIGHQMODE takes precedence and the passed mode is only the
        // fallback argument; the result is also kept in mCurHQDGMode. Example: passed 1, stored 2
        // gives UIConfigHQ2.xml; any mode other than 2 uses UIConfigHQ.xml.
        mCurHQDGMode = theSharedReferences.getIntValue("UICONFIGHQMODE", nUIConfigHQMode);
        if (mCurHQDGMode == 2) {
            strConfigHQ = "UIConfigHQ2.xml";
        }
        // Same lookup order as UIConfig.xml: per-qs folder first, then shared syscfg folder.
        String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/qs" + tdxAppFuncs.getInstance().GetCurQsID() + "/" + strConfigHQ;
        if (tdxStaticFuns.fileIsExists(szCurFile) == false)//没找到时使用默认配置
            szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/" + strConfigHQ;
        File f = new File(szCurFile);
        InputStream is;
        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Document doc = null;
        try {
            doc = db.parse(is);
        } catch (SAXException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Takes the first HQ element anywhere in the file, then looks among its direct children
        // for one whose ID is "HQ".
        NodeList theElementHQ = doc.getElementsByTagName("HQ");
        if (theElementHQ != null && theElementHQ.getLength() > 0) {
            Element theHqNode = (Element) theElementHQ.item(0);
            //全局保存当前的hqzone信息
            String theHqZoneInfo = theHqNode.getAttribute("hqzone");
            if (theHqZoneInfo != null || theHqZoneInfo.isEmpty() != true) {
                tdxAppFuncs.getInstance().SetModuleActions("SetHqZoneInfo", theHqZoneInfo, null);
            }

            NodeList theHQList = theElementHQ.item(0).getChildNodes();

            int nNodeNum = theHQList.getLength();
            // An HQ element with no children counts as failure, so LoadFrameElment falls back to
            // the inline element.
            if (nNodeNum == 0)
                return false;

            String szID = "";
            for (int i = 0; i < nNodeNum; i++) {
                Node theNode = theHQList.item(i);
                if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                    Element theElement = (Element) theNode;
                    szID = theElement.getAttribute("ID");
                    if (szID.equals("HQ")) {
                        theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
                        // The first matching child wins and any later ones are ignored.
                        return true;
                    }
                }
            }
        }
        // Reached when there is no HQ element or no child with ID "HQ"; the caller then discards
        // theItemInfo.
        return false;
    }

    //加载交易配置
    protected boolean LoadUIConfigTrade(tdxItemInfo theItemInfo) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        //不解析外部实体
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
        }
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return false;
        }
        String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/qs" + tdxAppFuncs.getInstance().GetCurQsID() + "/UIConfigTrade.xml";
        if (tdxStaticFuns.fileIsExists(szCurFile) == false)//没找到时使用默认配置
            szCurFile = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/UIConfigTrade.xml";
        File f = new File(szCurFile);
        InputStream is;
        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Document doc = null;
        try {
            doc = db.parse(is);
        } catch (SAXException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        NodeList theElementTrade = doc.getElementsByTagName("Trade");
        if (theElementTrade != null && theElementTrade.getLength() > 0) {
            NodeList theHQList = theElementTrade.item(0).getChildNodes();

            int nNodeNum = theHQList.getLength();
            // No children under Trade means failure, and the caller reverts to the inline Trade
            // element.
            if (nNodeNum == 0)
                return false;

            String szID = "";
            for (int i = 0; i < nNodeNum; i++) {
                Node theNode = theHQList.item(i);
                if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                    Element theElement = (Element) theNode;
                    szID = theElement.getAttribute("ID");
                    if (szID.equals("Trade")) {
                        theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //获取RunParam信息,处理key:value
    protected String getRunParamValue(String[] theRunParams, String szKey) {
        // Returns an empty string, never null, for bad input or no match, which the callers treat
        // as "do not include".
        if (theRunParams == null || theRunParams.length == 0 || szKey == null || szKey.isEmpty())
            return "";
        for (int i = 0; i < theRunParams.length; i++) {
            // Matching is by substring, so any entry containing the key matches, and the first
            // matching entry is used. Only the text between the first and second colon is
            // returned: "Include:2:x" gives "2", and "Include" with no colon is skipped.
            if (theRunParams[i].contains(szKey)) {
                String[] theValue = theRunParams[i].split(":");
                if (theValue.length >= 2)
                    return theValue[1];
            }
        }
        return "";
    }

    //loadUIConfig sidelist元素
    protected void LoadSideElment(NodeList theSideList) {
        // Cleared before the null check, as in LoadFrameElment, so a reload without a LeftSide
        // children list leaves the list empty.
        mSideCfgList.removeAll(mSideCfgList);
        if (theSideList == null)
            return;

        int nNodeNum = theSideList.getLength();
        if (nNodeNum == 0)
            return;

        Node theNode = null;
        for (int i = 0; i < nNodeNum; i++) {
            theNode = theSideList.item(i);
            if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                Element theElement = (Element) theNode;
                tdxItemInfo theItemInfo = new tdxItemInfo();
                theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
                mSideCfgList.add(theItemInfo);
            }
        }
    }

    //loadUIConfig Toollist元素
    protected void LoadToolElment(NodeList theToolList) {
        // Same pattern as LoadSideElment, filling mToolCfgList in document order.
        mToolCfgList.removeAll(mToolCfgList);
        if (theToolList == null)
            return;

        int nNodeNum = theToolList.getLength();
        if (nNodeNum == 0)
            return;

        Node theNode = null;
        for (int i = 0; i < nNodeNum; i++) {
            theNode = theToolList.item(i);
            if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                Element theElement = (Element) theNode;
                tdxItemInfo theItemInfo = new tdxItemInfo();
                theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
                mToolCfgList.add(theItemInfo);
            }
        }
    }

    //loadUIConfig skinlist元素
    protected void LoadSkinElment(NodeList theSkinList) {
        // Existing skin entries are dropped first, so a reload does not duplicate them.
        mSkinMan.CleanSkinInfo();
        if (theSkinList == null)
            return;

        int nNodeNum = theSkinList.getLength();
        if (nNodeNum == 0)
            return;

        Node theNode = null;
        for (int i = 0; i < nNodeNum; i++) {
            theNode = theSkinList.item(i);
            if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                Element theElement = (Element) theNode;
                String strID = theElement.getAttribute("ID");
                String strTitle = theElement.getAttribute("Title");
                String strWebColor = theElement.getAttribute("webcolor");
                String strGgWebColor = theElement.getAttribute("ggwebcolor");
                mSkinMan.AddSkinInfo(strID, strTitle, strWebColor, strGgWebColor);
            }
        }
        // Applied only after all skins are added, so the initial skin ID can refer to any entry in
        // the list.
        if (!TextUtils.isEmpty(mszInitSkin))
            mSkinMan.SetCurSkinInfo(mszInitSkin);
    }

    //loadUIConfig attribute元素
    protected void LoadSkinAttribute(NamedNodeMap skinAttr) {
        if (skinAttr != null) {
            for (int i = 0; i < skinAttr.getLength(); i++) {
                Node theNode = skinAttr.item(i);
                // Scans every attribute of the Skin element; if none is named initSkin,
                // mszInitSkin keeps its earlier value.
                if (theNode != null && !TextUtils.isEmpty(theNode.getNodeName())
                        && theNode.getNodeName().equals("initSkin")) {
                    mszInitSkin = theNode.getNodeValue();
                }
            }
        }
    }

    //loadUIcfg securitydef
    protected void LoadSecViewDefElment(NodeList theSecViewDefList) {
        if (theSecViewDefList == null)
            return;

        int nNodeNum = theSecViewDefList.getLength();
        if (nNodeNum == 0)
            return;

        Node theNode = null;
        for (int i = 0; i < nNodeNum; i++) {
            theNode = theSecViewDefList.item(i);
            if (theNode.getNodeType() == theNode.ELEMENT_NODE) {
                Element theElement = (Element) theNode;
                tdxItemInfo theItemInfo = new tdxItemInfo();
                theItemInfo.LoadItemInfoByElment(null, theElement, mMapTdxItemInfo, theItemInfo);
            }
        }
    }

    /**
     * Cached views are exited before the ID map is cleared, then all three lists are emptied so
     * LoadUIConfig starts from nothing; the skin list is cleared separately inside LoadSkinElment.
     */
    public void ReLoadUIConfig() {
        //释放界面
        ReleaseCacheView();
        mMapTdxItemInfo.clear();
        mFrameCfgList.clear();
        mSideCfgList.clear();
        mToolCfgList.clear();
        LoadUIConfig();
    }

    public int GetCurHqdgMode() {
        return mCurHQDGMode;
    }

    //重装页面
    public void ReLoadHqdgMode(int nUIConfigMode) {
        tdxItemInfo theOldItemInfo = mMapTdxItemInfo.get("HQ");
        tdxItemInfo theItemInfo = new tdxItemInfo();
        if (LoadUIConfigHQ(theItemInfo, nUIConfigMode) == true) {
            theItemInfo.SetFrameItemFlag(true);
            if (theOldItemInfo != null) {
                int nIndex = mFrameCfgList.indexOf(theOldItemInfo);
                if (nIndex >= 0) {
                    mFrameCfgList.remove(theOldItemInfo);
                    mFrameCfgList.add(nIndex, theItemInfo);
                    // Stored under the new item's own mstrID; the old item is no longer in the
                    // frame list.
                    mMapTdxItemInfo.put(theItemInfo.mstrID, theItemInfo);
                    // The view manager is asked to reset its frame cache views once the HQ entry
                    // has been replaced.
                    tdxAppFuncs.getInstance().GetViewManage().ResetFrameCacheView();
                }
            }

        } else {
            // Shown when the HQ file cannot be read or has no matching child; the frame list is
            // left unchanged.
            tdxAppFuncs.getInstance().ToastTs("切换多股模式失败");
        }
    }

    /**
     * Created once by InitInstance; getInstance returns null until then, and later InitInstance
     * calls ignore their context.
     */
    private static tdxFrameCfgV3 singleInstance = null;

    public static void InitInstance(Context context) {
        if (singleInstance == null)
            singleInstance = new tdxFrameCfgV3(context);
    }

    public static tdxFrameCfgV3 getInstance() {
        return singleInstance;
    }

    //切换界面时最后一次记录ID，用于一级菜单
    public final static String KEY_USELASTMENIID = "@#!USELASTMENUID";
    /**
     * Preference key for the last first-level menu ID, read and written only while the marker is
     * active.
     */
    private final static String KEY_LASTMENUID = "LastMenuId";
    /**
     * Preference key for the chosen first screen, read in the constructor and written by
     * SetFirstItemID.
     */
    private final static String KEY_SETMENUID = "SetMenuId";

    //记录最后一次一级菜单ID
    public void RecordLastMenuId(String szId) {
        // Writes only while the marker is active; a null ID is stored as an empty string, which
        // GetFirstItemID then fails to find and falls back to FirstItem.
        if (mstrSetFirstItem != null && mstrSetFirstItem.equals(KEY_USELASTMENIID)) {
            if (szId == null) {
                szId = "";
            }
            mTheReference.putValue(KEY_LASTMENUID, szId);
        }
    }

    //获取保存的最后一次ID的值
    public String GetLastMenuId() {
        // Returns an empty string whenever the marker is not active, without reading preferences.
        if (mstrSetFirstItem != null && mstrSetFirstItem.equals(KEY_USELASTMENIID)) {
            return mTheReference.getStringValue(KEY_LASTMENUID);
        }
        return "";
    }

    //设置一级菜单第一屏的值
    public void SetFirstItemID(String szFirstItemID) {
        // Updates the in-memory value and persists it so the next constructor run reads it back;
        // passing KEY_USELASTMENIID switches to last-menu mode.
        mstrSetFirstItem = szFirstItemID;
        //写文件保存属性
        mTheReference.putValue(KEY_SETMENUID, szFirstItemID);
    }

    //当前是否记录最后一次菜单ID
    public boolean IsRecordLastMenuId() {
        // True only while the marker is set, which is the same condition that gates
        // RecordLastMenuId and GetLastMenuId.
        return mstrSetFirstItem != null && mstrSetFirstItem.equals(KEY_USELASTMENIID);
    }
}
