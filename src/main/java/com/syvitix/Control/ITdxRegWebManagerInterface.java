/*
 * Declares the string keys and the three-method contract for exchanging named events and
 * operations with web pages. The constants are implicitly public, static and final because they
 * sit in an interface. RegisterWeb binds an IRegWebInterface callback to a key, together with a
 * reference key. UnRegisterWeb removes the binding for a callback and key. SendWebOper passes an
 * operation value under a key. The key values mix "tdx", "Tdx" and unprefixed spellings, so a
 * constant's name does not predict its literal, and callers should use the constant rather than
 * retyping the string.
 */
package com.syvitix.Control;

/**
 * 类描述：tdx跟web页面通信对外接口
 */
public interface ITdxRegWebManagerInterface
{
    //应用层控制
    static final String KEY_STOP_SPEAK                 = "tdxStopSpeak";                        //停止朗读

    /**
     * Unlike the other keys, its value ends with an underscore.
     */
    static final String KEY_GGHQMAINTAINPRE            = "tdxHqGgMaintain_"; //销毁行情相关页面
    static final String KEY_SETPUSHTOKENINFO           = "tdxSetPushTokenInfo";

    //行情依赖关系
    static final String KEY_TdxHQConnectMSG            = "TdxHQConnectMSG";
    /**
     * It holds the same string as KEY_TdxHQConnectMSG, so any comparison by value cannot tell
     * these two keys apart.
     */
    static final String KEY_L2LoginStatEx              = "TdxHQConnectMSG";                     //连接行情后触发
    static final String KEY_L2LoginStat                = "tdxL2LoginStat";                      //连接行情后触发
    static final String KEY_CURZXGFZCHANGED            = "tdxCurZxgFzChanged";                  //自选子分组更改；
    static final String KEY_ZXGFZINFOCHANGED           = "tdxZxgFzInfoChanged";                 //自选子分组更改；
    static final String KEY_ZXGSTATECHG                = "tdxZxgStateChanged";                  //自选状态更改
    static final String KEY_ZXGCHGNOTIFY               = "tdxZxgChgNotify";                     //自选重新获取；
    static final String KEY_COPYZXGTOOTHERGROUPS       = "tdxCopyZxgToOtherGroups";             //自选子分组之间复制
    static final String KEY_OPENZXGFZEdit              = "tdxOpenZxgFzEdit";                    //自选服正编辑
    static final String KEY_DELZXG                     = "TdxDelZxg";                           //删除自选
    static final String KEY_ADDZXG                     = "TdxAddZxg";                           //添加自选
    static final String KEY_SETZXGFZ                   = "tdxSetZxgFz";                         //设置自选子分组
    static final String KEY_ZXGFILECHG                 = "TdxZxgFileChanged";
    static final String KEY_TDXRECODETRADEACCCHG       = "tdxRecordTradeAccChg";                //记录交易账号改变
    /**
     * Its value has no "tdx" prefix and differs in spelling from the constant's name, so it can
     * only be matched through this exact literal.
     */
    static final String KEY_ZDYTABEDITED               = "ZDYTABEDIT";                          //自定义顶部页签改变
    static final String KEY_ZXGZSEDIT                  = "tdxZxgZsEdited";                      //自选指数子账策编辑
    static final String KEY_EXITALLZJZH                = "TdxExitAllZJZH";                      //当所有资金账户退出时
    static final String KEY_EXITZJZH                   = "TdxExitZJZH";                         //当资金账户退出时
    static final String KEY_LOGINZJZH                  = "TdxLoginZJZH";                        //当资金账户登录时
    static final String KEY_CHGZJZH                    = "TdxChgZJZH";                          //资金账户切换时
    static final String KEY_SESSIONDISCONN             = "tdxSessionDisConn";                   //当session无效时弹框
    static final String KEY_SESSIONCONNECT             = "tdxSessionConnect";                   //当session恢复后弹框
    static final String KEY_OPENWEBMORE                = "tdxOpenWebMore";                      //点击webtab更多时
    static final String KEY_DOWNLOADINFO               = "tdxDownLoadInfo";                     //当网页下载文件时调用
    static final String KEY_DOWNLOADINFO_PROGRESS      = "tdxDownLoadInfoProgress";             //网页下载文件中调用
    /**
     * Here the value is identical to the constant's own name, unlike most keys in this interface.
     */
    static final String KEY_WEB_ERROR                  = "KEY_WEB_ERROR";                       //当网页出错时调用
    static final String KEY_CCSTKINFO                  = "CCSTKINFO";                           //模拟持仓股票信息
    static final String KEY_TdxTradeCurAccLoginOKMSG   = "TdxTradeCurAccLoginOKMSG";
    static final String KEY_TdxTradeLoginOKMSG         = "TdxTradeLoginOKMSG";                  //交易账号登录成功
    static final String KEY_TdxAnonymousLoginOK        = "TdxAnonymousLoginOK";                //匿名登陆成功
    static final String KEY_TdxYHTLoginOK              = "TdxYHTLoginOK";                       //优惠通登陆后请求
    static final String KEY_CLOSEDLGTOYHTLOGIN         = "tdxCloseYhtToYhtLogin";               //关闭当前web页面，去优惠通登陆
    static final String KEY_CLOSEDIALOG                = "tdxCloseDialog";                      //关闭当前web对话框
    static final String KEY_SAVETXBJHEAD               = "tdxSaveTXBJHead";                     //保存资讯标签组信息在主持里取


    /**
     * The value is an unprefixed, upper-case string.
     */
    static final String KEY_CHECKSSGGIPFAILED          = "CHECKSSGGIPFAILED";
    static final String KEY_DLSWITCHJYSY               = "tdxDLSWITCHJYSY";                  //盈亏页开关
    /**
     * Like several keys here, the value starts with an upper-case "Tdx".
     */
    static final String KEY_GGVIEWRECREATE             = "TdxGGViewRecreate";

    static final String KEY_JYLOGINSTAT                = "JYLoginStat";                         //交易登录
    static final String KEY_JYBSINFOUPDATE             = "tdxJYBSInfoUpdate";                      //网页供应商请求获取传递的标识

    static final String KEY_TDXBOTTOMBARCLICK           = "TdxBottomBarClick";

    /**
     * The value keeps the constant's spelling "CHAGNED", so both must stay the same wherever the
     * literal is written out.
     */
    static final String KEY_SCREENSECURECHAGNED       = "tdxSCREENSECURECHAGNED";              // 屏幕录制录屏切换

    static final String KEY_BottomSwitchTrad           =  "TdxBottomSwitchTrad";               //上证通达信页面下tab直接切换切换模式和普通模式

    static final String KEY_SETSCGLFLAG                 = "tdxSetScglFlag";                    //更新当前收藏状态

    static final String KEY_TDXAGREEPrivacyPolicy       = "tdxAgreePrivacyPolicy";             //用户是否同意隐私政策

    static final String KEY_TDXGETTHEMENAME             = "tdxGetThemeName";                  //用于获取当前的主题

    static final String KEY_TDXKEYBOARDSHOW             = "tdxKeyBoardShow";            //用于显示收益计算器、爬楼梯客户端键盘

    static final String KEY_TDXKEYBOARDHIDE             = "tdxKeyBoardHide";            //用于隐藏收益计算器、爬楼梯客户端键盘

    static final String KEY_TDXDOWNLOADZIPDONE          = "tdxDownloadZipDone";         //当下载完ZIP文件成功或失败后发送

    static final String KEY_RADIO_SEND_WEBNOTIFICATION  = "tdxRadioSendWebNotification";  //发送消息给web页面

    /**
     * It takes the callback, the key it is bound to, and a separate reference key. What the
     * boolean result means is decided by the implementing class.
     */
    public boolean RegisterWeb(IRegWebInterface apRegInterfaceCallBack, String astrRegKey, String astrRegRefkey);

    /**
     * Only the callback and key are passed here, not the reference key that was given at
     * registration.
     */
    public boolean UnRegisterWeb(IRegWebInterface apRegInterfaceCallBack, String astrRegKey);

    /**
     * The operation value travels as a single string, so any structured payload has to be encoded
     * into that string by the caller.
     */
    public boolean SendWebOper(IRegWebInterface apRegInterfaceCallBack, String astrRegKey, String astrOperValue);

}
