/*
 * Resolves theme color values for UI modules by joining a module prefix and a key into one name.
 * It then asks the root view returned by tdxAppFuncs for the color int stored under that name.
 * Every per-module getter passes its fixed prefix, either a CLRNAME_ constant or an inline string
 * literal, together with the caller's key to the two-argument GetTdxColorSet, which puts an
 * underscore between them. A null prefix or key short-circuits to 0 without touching the root
 * view. One shared instance is held in a static field and handed out by getInstance, and no lookup
 * result is cached here.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

//按模块名与键名获取颜色值
public class tdxColorSetV2
{
    protected Context mContext;
    //系统的颜色设置
    public static final String CLRNAME_DEFAULT = "Default";
    /**
     * Values are passed on with their case unchanged, so GetTopBarColor("Bg") asks for TOPBAR_Bg.
     */
    public static final String CLRNAME_TOPBAR = "TOPBAR";
    public static final String CLRNAME_BOTTOMBAR = "BOTTOMBAR";
    public static final String CLRNAME_KEYBOARD = "Keyboard";
    public static final String CLRNAME_SCQQ = "SCQQ";                //市场区前
    public static final String CLRNAME_SCQQT = "SCQQT";     		// 市场区前图表
    public static final String CLRNAME_SCSCROLL = "SCSCROLL";        //市场滚动
    public static final String CLRNAME_SCLABEL = "SCLABEL";        //市场标签
    public static final String CLRNAME_SCZS = "SCZS";                //市场指数
    public static final String CLRNAME_SCBK = "SCBK";                //市场板块
    public static final String CLRNAME_SCGrid = "SCGrid";        //市场区后
    public static final String CLRNAME_XGRL = "ZXXGSG";
    public static final String CLRNAME_ZXZS = "ZXZS";                //自选指数
    public static final String CLRNAME_ZXGrid = "ZXGrid";            //自选区后
    public static final String CLRNAME_ZXCZ = "ZXCZ";                //自选操作窗口
    public static final String CLRNAME_GGHQ = "GGHQ";                //公共行情
    public static final String CLRNAME_GGK = "GGK";                //公共K线窗口
    public static final String CLRNAME_GGKPanKou = "GGKPanKou";    //公共K线盘口
    /**
     * The value differs from the constant's name, so GetHPGGKColor("Bg") looks up
     * GGKLandscapeMode_Bg, not HPGGK_Bg.
     */
    public static final String CLRNAME_HPGGK = "GGKLandscapeMode";                //K线横屏界面
    public static final String CLRNAME_GGNews = "GGNews";            //公共资讯信息
    public static final String CLRNAME_HQSCROLL = "HQSCROLL";
    public static final String CLRNAME_Setting = "Setting";    //设置
    public static final String CLRNAME_MsgBox = "MsgBox";        //MsgBox
    public static final String CLRNAME_ChangePassword = "ChangePassword";        //修改密码
    public static final String CLRNAME_TradeDetail = "TradeDetail";
    public static final String CLRNAME_Misc = "Misc";        //其他颜色
    public static final String CLRNAME_Zhgl = "Zhgl";        //账户管理
    public static final String CLRNAME_ZXNull = "ZXNull";
    public static final String CLRNAME_Pop_News = "Pop_News";        //公共资讯弹出来的
    public static final String CLRNAME_Search = "Search";        //搜索
    /**
     * The value already holds an underscore, so GetSearch_HistoryColor("Bg") and
     * GetSearchColor("History_Bg") both build Search_History_Bg and return the same color.
     */
    public static final String CLRNAME_Search_History = "Search_History";        //搜索历史
    public static final String CLRNAME_TradeTransfer = "TradeTransfer";        //转帐
    public static final String CLRNAME_TradeRepay1 = "TradeRepay1";
    public static final String CLRNAME_TradeRepay2= "TradeRepay2";
    public static final String CLRNAME_RepayForm = "RepayForm";

    /**
     * GGBOTTOMBAR is distinct from the BOTTOMBAR constant above, so the quote bottom bar and the
     * general bottom bar read separate entries.
     */
    public static final String CLRNAME_GGBOTTOMBAR = "GGBOTTOMBAR";      //行情底部栏操作
    public static final String CLRNAME_LBZDGridHead = "LBZDGridHead";    //涨跌停板块列表
    public static final String CLRNAME_LBZDGrid = "LBZDGrid";        //涨跌停板块列表
    public static final String CLRNAME_FMPOPWINDOW = "FMPopWindow";      //首页电台
    public static final String CLRNAME_HQQQTHead = "HQQQTHead";      //行情区前图表头
    /**
     * The value is the bare word PopupWindow, so GetXxzxPopupWindowColor resolves names such as
     * PopupWindow_Bg with no module stem in front.
     */
    public static final String CLRNAME_XXZX_PopupWindow = "PopupWindow";   //信息咨询PopupWindow颜色
    public static final String CLRNAME_NewsWindow = "NewsWindow";       //信息资讯
    public static final String CLRNAME_AccountChange = "AccountChange";      //账户切换
    public static final String CLRNAME_StartBanner = "StartBanner";      //启动页
    public static final String CLRNAME_SwitchAccount = "SwitchAccount";      //切换账户
    public static final String CLRNAME_SelectBroker = "SelectBroker";       //券商选择
    public static final String CLRNAME_Toast = "Toast";
    public static final String CLRNAME_AUDIOWINDOW = "AudioWindow";       //语音
	public static final String CLRNAME_SCEDIT = "SCEdit";
    public static final String CLRNAME_GZNHG = "GZNHG";
    public static final String CLRNAME_NoticeBox = "NoticeBox";       //通知窗
    /**
     * The constant name and value differ in form: JY_ConfirmBox maps to JyConfirmBox, so
     * GetJyConfirmBoxColor("Bg") asks for JyConfirmBox_Bg.
     */
    public static final String CLRNAME_JY_ConfirmBox = "JyConfirmBox";       //交易确认框

    /**
     * Created at class load by the no-argument constructor; getInstance hands out this object, and
     * InitInstance replaces it only while the field is null.
     */
    private static tdxColorSetV2 singleInstance = new tdxColorSetV2();

    public tdxColorSetV2(Context context)
    {
        this.mContext = context;
    }

    public tdxColorSetV2()
    {
    }

    /**
     * Passes the key to the root view unchanged, with no prefix added, so the caller must supply
     * an already joined name such as SCZS_Bg.
     */
    public int GetTdxColorSet(String strKey)
    {
        // Returning 0 for null means a caller cannot tell a missing key from a stored color of 0,
        // which is fully transparent in Android's ARGB packing.
        if (strKey == null)
            return 0;
        // The root view is fetched from the tdxAppFuncs singleton on every call and nothing is
        // cached here, so the result follows whatever that view returns at call time.
        return tdxAppFuncs.getInstance().GetRootView().GetColorByNameV2(strKey);
    }

    /**
     * Joins domain and key with an underscore and resolves the joined name through the same
     * root-view call as the one-argument form; for example, SCZS and Bg give SCZS_Bg.
     */
    public int GetTdxColorSet(String strDomain, String strKey)
    {
        // This guard must run before the concatenation below, because Java turns a null into the
        // text null; without it a missing key would silently look up a name such as SCZS_null.
        if (strDomain == null || strKey == null)
            return 0;
        return tdxAppFuncs.getInstance().GetRootView().GetColorByNameV2(strDomain + "_" + strKey);
    }

    /*添加具体的获取颜色值的方法*/
    /*系统的颜色设置*/
    public int GetDefaultColor(String strKey)
    {
        // Every getter below follows this shape, a fixed prefix plus the caller's key; for
        // example, GetDefaultColor("Txt") asks the root view for Default_Txt.
        return this.GetTdxColorSet(CLRNAME_DEFAULT, strKey);
    }

    public int GetTopBarColor(String strKey)
    {
        //topBar
        return this.GetTdxColorSet(CLRNAME_TOPBAR, strKey);
    }

    public int GetBottomBarColor(String strKey)
    {
        //BottomBar
        return this.GetTdxColorSet(CLRNAME_BOTTOMBAR, strKey);
    }

    public int GetGGKPanKouColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_GGKPanKou, strKey);
    }

    public int GetSCSCROLLColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCSCROLL, strKey);
    }

    public int GetScLabelColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCLABEL, strKey);
    }

    public int GetScZsColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCZS, strKey);
    }

    public int GetScBkColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCBK, strKey);
    }

    public int GetGridHeadColor(String strKey)
    {
        // The head and body of the market grid use different prefixes, SCGridHead here and SCGrid
        // in GetGridColor, so a key must be defined under each one separately.
        return this.GetTdxColorSet("SCGridHead", strKey);
    }

    //Zxg Edit窗口底栏按钮颜色
    public int GetZxgEditBottomBarColor(String strKey)
    {
        // Uses the same ZXGEditBottom prefix as GetZXGEditBottomColor, so both methods return the
        // same color for the same key.
        return this.GetTdxColorSet("ZXGEditBottom", strKey);
    }

    public int GetGridColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCGrid, strKey);
    }

    /*自选股界面*/
    public int GetZxZsColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_ZXZS, strKey);
    }

    public int GetZXGridHeadColor(String strKey)
    {
        // ZXGridHead pairs with CLRNAME_ZXGrid in the same way that SCGridHead pairs with SCGrid.
        return this.GetTdxColorSet("ZXGridHead", strKey);
    }

    public int GetZXGridColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_ZXGrid, strKey);
    }

    public int GetXgrlTitleColor(String strKey)
    {
        // The three Xgrl getters share the ZXXGRL stem with different suffixes, giving names such
        // as ZXXGRLTitle_Bg, ZXXGRLHead_Bg and ZXXGRL_Bg.
        return this.GetTdxColorSet("ZXXGRLTitle", strKey);
    }

    public int GetXgrlHeadColor(String strKey)
    {
        return this.GetTdxColorSet("ZXXGRLHead", strKey);
    }

    public int GetXgrlColor(String strKey)
    {
        return this.GetTdxColorSet("ZXXGRL", strKey);
    }

    /*公共行情相关*/
    public int GetGgHqColor(String strKey)
    {
        // The prefix is GGHQ1, not the GGHQ held by CLRNAME_GGHQ; GetGgHqColor3, GetZbUIColor and
        // GetGgPopUIColor read GGHQ3, GGHQ4 and GGHQ5 in the same way.
        return this.GetTdxColorSet("GGHQ1", strKey);
    }

    public int GetGgHqColor3(String strKey)
    {
        return this.GetTdxColorSet("GGHQ3", strKey);
    }

    public int GetHqggQjtjPopColor(String strKey)
    {
        return this.GetTdxColorSet("HQGGQJTJPOP", strKey);
    }

    /*公共行情操作取的颜色值*/
    public int GetGgBarColor(String strKey)
    {
        // GGBAR and GGBARSEC are separate prefixes, so the primary and secondary bars keep
        // separate entries for the same key.
        return this.GetTdxColorSet("GGBAR", strKey);
    }

    public int GetSecGgBarColor(String strKey)
    {
        return this.GetTdxColorSet("GGBARSEC", strKey);
    }

    public int GetGgTabColor(String strKey)
    {
        return this.GetTdxColorSet("GGKTab", strKey);
    }

    public int GetGghqBuyL2Color(String strKey)
    {
        return this.GetTdxColorSet("GGHQBUYL2", strKey);
    }

    public int GetZdyFxtZqColor(String strKey)
    {
        return this.GetTdxColorSet("ZDZQ", strKey);
    }

    /*公共K线相关*/
    public int GetGGKColor(String strKey)
    {
        // Portrait and landscape K-line screens resolve under separate prefixes, GGK here and
        // GGKLandscapeMode in GetHPGGKColor, so each orientation needs its own entries.
        return this.GetTdxColorSet(CLRNAME_GGK, strKey);
    }
    
    public int GetHPGGKColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_HPGGK, strKey);
    }

    /*资讯相关*/
    public int GetGgNewsColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_GGNews, strKey);
    }

    public int GetHqScrollColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_HQSCROLL, strKey);
    }

    /*Setting相关*/
    public int GetSettingColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Setting, strKey);
    }

    public int GetMsgBoxColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_MsgBox, strKey);
    }

    public int GetScQQColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCQQ, strKey);
    }
    public int GetScQQTHeadColor(String strKey)
    {
        // SCQQTHead is an inline literal, while the body of the same chart uses CLRNAME_SCQQT in
        // GetScQQTColor below.
        return this.GetTdxColorSet("SCQQTHead", strKey);
    }
    public int GetScQQTColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SCQQT, strKey);
    }

    public int GetScEditHeadColor(String strKey)
    {
        // These three getters read SCEditHead, SCEditSel and SCEditUnSel, each a longer name than
        // the SCEdit held by CLRNAME_SCEDIT.
        return this.GetTdxColorSet("SCEditHead", strKey);
    }

    public int GetScEditSelColor(String strKey)
    {
        return this.GetTdxColorSet("SCEditSel", strKey);
    }

    public int GetScEditUnSelColor(String strKey)
    {
        return this.GetTdxColorSet("SCEditUnSel", strKey);
    }

    public int GetTradeLoginColor(String strKey)
    {
        return this.GetTdxColorSet("TradeLogin", strKey);
    }
    
    //手机快速开户
    public int PhoneVerificationColor(String strKey)
    {
        return this.GetTdxColorSet("PhoneVerification", strKey);
    }

    public int GetTradeLogin2Color(String strKey)
    {
        // TradeLogin2 is a separate prefix from TradeLogin, so GetTradeLoginColor and this method
        // do not share keys.
        return this.GetTdxColorSet("TradeLogin2", strKey);
    }

    public int GetTradeBarColor(String strKey)
    {
        return this.GetTdxColorSet("TradeBar", strKey);
    }

    public int GetTradeBuyColor(String strKey)
    {
        return this.GetTdxColorSet("TradeBuy", strKey);
    }

    public int GetTradeSellColor(String strKey)
    {
        return this.GetTdxColorSet("TradeSell", strKey);
    }

    public int GetMiscColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Misc, strKey);
    }

    //账户管理
    public int GetZhglColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Zhgl, strKey);
    }
    //添加自选窗口的取颜色值
    public int GetZXNullColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_ZXNull, strKey);
    }

    //公共资讯弹出来的
    public int GetPop_NewsColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Pop_News, strKey);
    }

    public int GetSearchColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Search, strKey);
    }

    public int GetSearch_HistoryColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Search_History, strKey);
    }

    public int GetTradeTransferColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_TradeTransfer, strKey);
    }

    public int GetGGBtnBarColor(String strKey)
    {
        return this.GetTdxColorSet("GGBtnBar", strKey);
    }

    public int GetGGFlaTrdMsgBoxColor(String strKey)
    {
        return this.GetTdxColorSet("GGFlaTrdMsgBox", strKey);
    }

    public int GetGGFlaTrdColor(String strKey)
    {
        return this.GetTdxColorSet("GGFlaTrd", strKey);
    }

    public int GetTradeSearchColor(String strKey)
    {
        return this.GetTdxColorSet("TradeSearch", strKey);
    }

    public int GetTradeSearch_HistoryColor(String strKey)
    {
        // As with Search_History, the prefix holds an underscore, so
        // GetTradeSearchColor("History_Bg") builds the same TradeSearch_History_Bg name as this
        // method does with key Bg.
        return this.GetTdxColorSet("TradeSearch_History", strKey);
    }

    //打新
    public int GetJHGridColor(String strKey)
    {
        // JHGrid is an inline literal; for example, GetJHGridColor("Bg") asks for JHGrid_Bg.
        return this.GetTdxColorSet("JHGrid", strKey);
    }

    //新闻更多
    public int GetNewsMoreColor(String strKey)
    {
        return this.GetTdxColorSet("NewsMore", strKey);
    }

    //修改密码
    public int GetChangePwdColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_ChangePassword, strKey);
    }

    public int GetTradeRepay1Color(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_TradeRepay1, strKey);
    }

    public int GetTradeRepay2Color(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_TradeRepay2, strKey);
    }

    public int GetRepayFormColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_RepayForm, strKey);
    }

    public int GetZbUIColor(String strKey)
    {
        // The method name does not match the prefix, and keys resolve under GGHQ4.
        return this.GetTdxColorSet("GGHQ4", strKey);
    }

    public int GetSetZbParamColor(String strKey)
    {
        return this.GetTdxColorSet("ZBSET", strKey);
    }

    public int GetGgPopUIColor(String strKey)
    {
        return this.GetTdxColorSet("GGHQ5", strKey);
    }

    public int GetPopZsBarColor(String strKey)
    {
        // GGBOTTOMBTab differs from the GGBOTTOMBAR used by GetGGBOTTOMBARColor, so the two bars
        // read separate entries.
        return this.GetTdxColorSet("GGBOTTOMBTab", strKey);
    }

    public int GetHqZdjsBarColor(String strKey)
    {
        return this.GetTdxColorSet("HQZDJSBAR", strKey);
    }

    public int GetHqZljlrBarColor(String strKey)
    {
        return this.GetTdxColorSet("HQZLJLRBAR", strKey);
    }

    public int GetHqDpydBarColor(String strKey)
    {
        return this.GetTdxColorSet("HQDPYDBAR", strKey);
    }

    public int GetHQJKJLBARColor(String strKey)
    {
        return this.GetTdxColorSet("HQJKJLBAR", strKey);
    }
    
    public int GetHqDpydJlColor(String strKey)
    {
        return this.GetTdxColorSet("HQDPYDJL", strKey);
    }

    public int GetHQZxgDgtlColor(String strKey)
    {
        return this.GetTdxColorSet("HQZXGDGTL", strKey);
    }

    public int GetHqYdldColor(String strKey)
    {
        // HQDPYDLD shares the HQDPYD stem with GetHqDpydBarColor and GetHqDpydJlColor, and each
        // adds its own suffix.
        return this.GetTdxColorSet("HQDPYDLD", strKey);
    }

    //突破预定设置
    public int GetHqYdSetColor(String strKey)
    {
        return this.GetTdxColorSet("HQYDSET", strKey);
    }
    
    public int GetHqFxZbSetColor(String strKey)
    {
        return this.GetTdxColorSet("HQFXZBSET", strKey);
    }
    
    //自选股编辑底部栏
    public int GetZXGEditBottomColor(String strKey)
    {
    	return this.GetTdxColorSet("ZXGEditBottom", strKey);
    }
    
    public int GetNoticeBoxColor(String strKey)
    {
    	return this.GetTdxColorSet(CLRNAME_NoticeBox, strKey);
    }

    public int GetLevel2Bar(String strKey)
    {
        return this.GetTdxColorSet("Level2Bar", strKey);
    }

    public int GetLevel2(String strKey)
    {
        return this.GetTdxColorSet("Level2", strKey);
    }

    public int GetDPJL(String strKey)
    {
        return this.GetTdxColorSet("DPJL", strKey);
    }

    public int GetTradeDetailColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_TradeDetail, strKey);
    }

    public int GetSCXgrlColor(String pszKey)
    {
        return this.GetTdxColorSet("SCXGRL", pszKey);
    }

    public int GetXSKXColor1(String pszKey)
    {
        // The prefix already holds an underscore, so key Bg gives XSKX_K1_Bg.
        return this.GetTdxColorSet("XSKX_K1", pszKey);
    }

    public int GetPZDJSZColor(String pszKey)
    {
        return this.GetTdxColorSet("PZDJSZ", pszKey);
    }

    //分析图趋势（悬浮窗）颜色
    public int GetFXTFQSZColor(String pszKey)
    {
        return this.GetTdxColorSet("FXTFQSZ", pszKey);
    }

    public int GetXZZBEXColor(String pszKey)
    {
        // The prefix carries an HQ stem that the method name lacks, so GetXZZBEXColor("Bg") looks
        // up HQXZZBEX_Bg.
        return this.GetTdxColorSet("HQXZZBEX", pszKey);
    }

    //公共加减悬窗
    public int GetGGJJXWColor(String pszKey)
    {
        return this.GetTdxColorSet("GGJJXW", pszKey);
    }

    //重新排列的悬窗
    public int GetGGCQCZColor(String pszKey)
    {
        return this.GetTdxColorSet("GGCQCZ", pszKey);
    }


    //横屏自选股列表
    public int GetHpZxgListColor(String pszKey)
    {
        return this.GetTdxColorSet("HpZxgList", pszKey);
    }

    //券商选择颜色值
    public int GetSelectBrokerColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SelectBroker, strKey);
    }

    //无网表提示的颜色值
    public int GetToastColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_Toast, strKey);
    }

    //切换账户颜色值
    public int GetAccountChangeColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_AccountChange, strKey);
    }

    //启动页广告位颜色值
    public int GetStartBannerColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_StartBanner, strKey);
    }

    //切换账户跳出的界面颜色值
    public int GetSwitchAccountColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_SwitchAccount, strKey);
    }

    //信息资讯弹出窗口颜色值
    public int GetXxzxPopupWindowColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_XXZX_PopupWindow, strKey);
    }

    //信息资讯窗口颜色值
    public int GetNewsWindowColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_NewsWindow, strKey);
    }

    //公共行情底部bar的颜色值
    public int GetGGBOTTOMBARColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_GGBOTTOMBAR, strKey);
    }

    //涨跌停板块表头颜色值
    public int GetLBZDGridHeadColor(String strKey)
    {
        // The header and rows of this list use separate prefixes, LBZDGridHead and LBZDGrid.
        return this.GetTdxColorSet(CLRNAME_LBZDGridHead, strKey);
    }

    //涨跌停板块表格颜色值
    public int GetLBZDGridColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_LBZDGrid, strKey);
    }

    public int GetDgtlColor(String pszKey)
    {
        // DGTL here and HQZXGDGTL in GetHQZxgDgtlColor are different prefixes, so the same key can
        // return different colors from the two methods.
        return this.GetTdxColorSet("DGTL", pszKey);
    }

    //定时刷新的颜色
    public int GetDstxColor(String pszKey)
    {
        return this.GetTdxColorSet("DSTX", pszKey);
    }

    //自选操作窗口
    public int GetZxczColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_ZXCZ, strKey);
    }

    public int GetHQQQTHead(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_HQQQTHead, strKey);
    }

    public int GetDGLeftMenu(String strKey)
    {
        return this.GetTdxColorSet("DGLeftMenu", strKey);
    }

    // ----------------------------------公共控件定义----------------------------------
    /**
     * 功能：初始化实例
     */
    public static void InitInstance(Context context)
    {
        // Only a null field is replaced; when an instance already exists, it is kept together with
        // whatever context it holds, and the passed context is dropped.
        if (singleInstance == null)
            singleInstance = new tdxColorSetV2(context);
    }

    /**
     * 功能：取实例
     */
    public static tdxColorSetV2 getInstance()
    {
        // Creates nothing and returns whatever the static initializer or InitInstance last stored.
        return singleInstance;
    }

    //--------------------------------各模块颜色值取值接口---------------------------------------------

    /**
     * 功能：取键盘颜色
     */
    public int GetKeyboardColor(String strKey)
    {
        // For example, GetKeyboardColor("Bg") looks up Keyboard_Bg.
        return this.GetTdxColorSet(CLRNAME_KEYBOARD, strKey);
    }

    //下拉刷新
    public static final String CLRNAME_PULLTOREFRESH = "PullToRefresh";

    /**
     * 功能：取刷新颜色
     */
    public int GetPullToRefreshColor(String strKey)
    {
        // The constant for this module sits next to its getter rather than in the block at the
        // top, but it is joined to the key the same way.
        return this.GetTdxColorSet(CLRNAME_PULLTOREFRESH, strKey);
    }

    /**
     * 功能：取GZNHG窗口颜色
     */
    public int GetGznhgColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_GZNHG, strKey);
    }

    /**
     * 功能：交易确认框颜色
     */
    public int GetJyConfirmBoxColor(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_JY_ConfirmBox, strKey);
    }

    /**
     * 功能：语音窗口颜色
     */
    public int GetAudioWindow(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_AUDIOWINDOW, strKey);
    }

    /**
     * 功能：开通力推
     */
    public int GetJumpIntoColor(String strKey)
    {
        // JumpInto is an inline literal with no matching CLRNAME_ constant.
        return this.GetTdxColorSet("JumpInto", strKey);
    }

    /**
     * 功能：首页电台
     */
    public int GetFMPopWindow(String strKey)
    {
        return this.GetTdxColorSet(CLRNAME_FMPOPWINDOW, strKey);
    }
    //热门搜索
    public int GetHotSearch(String strKey)
    {
        // HotSearch has no CLRNAME_ constant, and this literal is the only place that names it.
        return this.GetTdxColorSet("HotSearch", strKey);
    }
    public int GetZsJYCC(String strKey)
    {
        // The prefix ZXGTradePop does not echo the method name, so GetZsJYCC("Bg") looks up
        // ZXGTradePop_Bg.
        return this.GetTdxColorSet("ZXGTradePop", strKey);
    }


}
