/*
 * Builds a callback message as one JSON object that holds a type string under "MSGTYPE" and
 * positional parameters under "PARAM0", "PARAM1" and so on. Callers set the type through the
 * constructor or SetMsgType, then append parameters in the order the receiver reads them. They
 * then take the result as text or as the JSONObject itself. The JSON object and the parameter
 * counter are the only instance state, and the counter alone decides which key the next parameter
 * gets. The MT_ constants supply the type strings, and the receiver compares them as exact,
 * case-sensitive text.
 */
package com.syvitix.AndroidCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxCallBackMsg {
    // 消息结构
    private int mMsgParamNum = 0;
    /**
     * Public, so code holding the message can put keys into it directly. Keys added that way are
     * not counted by mMsgParamNum, so a later SetParam can overwrite a PARAM key that was placed
     * by hand.
     */
    public JSONObject mJsonParam = new JSONObject();

    /**
     * If the put fails, the error is only printed and the object has no MSGTYPE key. The caller
     * gets no signal of this, unlike with SetMsgType.
     */
    public tdxCallBackMsg(String szMsgType) {
        try {
            mJsonParam.put(KEY_MSGTYPE, szMsgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves MSGTYPE unset. Unless SetMsgType is called before sending, GetMsgString yields an
     * object with only PARAM keys, or "{}" if there are none.
     */
    public tdxCallBackMsg() {

    }

    /**
     * Returns 0 on success and -1 if the put throws. A second call replaces the earlier type,
     * because put overwrites an existing key.
     */
    public int SetMsgType(String szMsgType) {
        try {
            mJsonParam.put(KEY_MSGTYPE, szMsgType);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    // 参数按添加顺序依次存为 PARAM0、PARAM1 ...
    public int SetParam(String szParam) {
        try {
            // The key is the prefix joined with the counter, so the third parameter goes under
            // "PARAM2". The counter rises only after put succeeds, so a failed call leaves no gap
            // in the numbering and returns -1.
            mJsonParam.put(KEY_PARAM + mMsgParamNum, szParam);
            mMsgParamNum++;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(int nParam) {
        try {
            // Stored as a JSON number, not a string, so a receiver that reads this parameter as
            // text sees its number form.
            mJsonParam.put(KEY_PARAM + mMsgParamNum, nParam);
            mMsgParamNum++;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(double dParam) {
        try {
            // org.json rejects NaN and infinite doubles by throwing JSONException. In that case
            // this overload returns -1 and the counter is not advanced.
            mJsonParam.put(KEY_PARAM + mMsgParamNum, dParam);
            mMsgParamNum++;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(JSONObject theJsonObj) {
        try {
            // Nested as an object, so the serialized message contains it as JSON structure, not as
            // a quoted string. With org.json, putting a null value removes the key instead of
            // storing it, yet the counter still advances, so that index is then absent from the
            // message.
            mJsonParam.put(KEY_PARAM + mMsgParamNum, theJsonObj);
            mMsgParamNum++;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int SetParam(JSONArray theJsonArray) {
        try {
            // Nested as a JSON array. The same null rule applies as for the JSONObject overload.
            mJsonParam.put(KEY_PARAM + mMsgParamNum, theJsonArray);
            mMsgParamNum++;
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public String GetMsgString() {
        // Serializes the current state at the time of the call. Parameters added later do not
        // appear in a string already taken, so GetMsgString should be called after the last
        // SetParam.
        return mJsonParam.toString();
    }

    public JSONObject GetMsgObj() {
        // Returns the live object, not a snapshot. Changes made through it, or through later
        // SetParam calls, show up in anything that keeps this reference.
        return mJsonParam;
    }

    // KEY
    public static final String KEY_MSGTYPE = "MSGTYPE";// 消息类型
    /**
     * A prefix only: it never appears alone as a key, because SetParam always appends the index
     * that starts at 0.
     */
    public static final String KEY_PARAM = "PARAM";// 消息参数

    // 消息类型
    public static final String MT_SETALLZXG = "SetAllZXG";// 设置所有自选股
    /**
     * Every MT_ value is sent as the MSGTYPE string. The receiver dispatches by exact string
     * equality, so changing a value's spelling or case breaks that route even if the constant name
     * stays the same.
     */
    public static final String MT_GETALLZXG = "GetAllZXG";// 获取所有自选股
    public static final String MT_ADDZXG = "AddZXG";// 添加自选股
    public static final String MT_ADDZXGARR = "AddZxgArr";// 批量添加自选股
    public static final String MT_DELZXG = "DelZXG";// 删除自选股
    /**
     * The value is fully upper-case while its neighbours use mixed case. Because matching is
     * case-sensitive, it has to be sent exactly as written.
     */
    public static final String MT_ISINZXG = "ISINZXG";// 问股票是否在自选股当中
    public static final String MT_CHECKISEXISTZB = "CheckIsExistZb";// 检测指标否存在
    public static final String MT_HP = "HP";// 回评
    public static final String MT_SP = "SP";// 试评
    public static final String MT_JG = "JG";// 机构评级报告
    public static final String MT_GETSTKHYINFO = "GetStkHyInfo";// 根据代码返回它所在的行业信息
    public static final String MT_GETSHAREZBINFO = "GetShareZbInfo";// 获取分时图分析指标
    public static final String MT_ADDSHAREZB = "AddShareZb";// 添加设置分时副图指标
    public static final String MT_L2LOGINSUC = "L2LoginSUC";// L2登录成功
    public static final String MT_L2KICKOUT = "L2KICKOUT";// L2被踢下线
    public static final String MT_GETCOLINFO = "GetColInfo";// 获取币种权限信息
    public static final String MT_NULLWDTG = "NullWdtg";// 空白页点委托
    public static final String MT_OPENWDTG = "OpenWdtg";// 打开委托
    public static final String MT_GETHQGGJYFLAG = "GETHQGGJYFLAG";// 获取个股摘要交易灯
    public static final String MT_GETHQGGL2FLAG = "GETHQGGL2FLAG";// 获取个股摘要L2灯
    public static final String MT_SETCYZBZSZQVIEW = "SETCYZBZSZQVIEW";// 设置参与指标周期界面
    public static final String MT_GETBREEDTYPESTR = "GETBREEDTYPESTR";// 获取信息栏显示品种信息获取
    public static final String MT_GGQQVIEW = "GGQQVIEW";// 开盘啦数据界面
    public static final String MT_GGQQVIEWV2 = "GGQQVIEWV2";// 开盘啦数据界面
    public static final String MT_GGQQLONGCLICK = "GGQQLONGCLICK";//长按获取开盘啦数据
    public static final String MT_IMPDFAILEDNotify = "ImPdFailedNotify";// 上传日志信息反馈
    public static final String MT_IMZXDISCONN = "IMZXDisconn";// IM频道加密是否登录过
    public static final String MT_IMZXSTATENotify = "IMZXStateNotify";// IM频道加密是否登录过
    public static final String MT_ZXGVIEWADDZXG = "ZXGVIEWADDZXG";// IM自选股界面点加自选股操作
    public static final String MT_QQMONTHSINFO = "qqmonthsinfo";// 设置日期列表控件年月信息
    public static final String MT_BACK = "BACK";// 返回消息
    public static final String MT_TradeLogin = "TradeLogin";// 交易登录成功消息
    public static final String MT_LOGINSDXEXIT = "LoginSdxExit";// 登录退出
    /**
     * These four types form read/write pairs for string and integer values. Each write type needs
     * a matching read type with the same parameter layout for a round trip to work.
     */
    public static final String MT_WRITEPRIVATEPROFILESTRING = "WritePrivateProfileString";// 写字符串文件
    public static final String MT_GETPRIVATEPROFILESTRING = "GetPrivateProfileString";// 读字符串文件
    public static final String MT_GETPRIVATEPROFILEINT = "GetPrivateProfileInt";// 读整型
    public static final String MT_WRITEPRIVATEPROFILEINT = "WritePrivateProfileInt";// 写整型
    public static final String MT_RGKFNULLPHONENO = "RGKFNULLPHONENO";// 人工客服电话为空
    public static final String MT_OPENRGKF = "OpenRGKF";// 打开人工客服
    public static final String MT_CLICKRGKF = "ClickRGKF";// 点击人工客服
    public static final String MT_REOPENRGKF = "ReOpenRGKF"; // 客服电话不可用，再次发起呼叫
    public static final String MT_OPENCMFB = "OpenCMFB";// 打开意见反馈界面
    public static final String MT_REFRESHHISZST = "REFRESHHISZST";// 更新历史指数
    public static final String MT_OPENOEMDXZC = "OpenOemDXZC";// 打开OEM注册
    public static final String MT_UNLOCKJYSUC = "UnLockJySuc";// 用户输入密码解锁成功
    public static final String MT_UNLOCKJYCANCEL = "UnLockJyCancel";// 用户输入密码解锁点取消
    /**
     * These values are all lower-case, unlike most types in this class, and the receiver has to
     * match them character for character.
     */
    public static final String MT_GETYYBINFOBYHOSTTYPE = "getyybinfobyhostType";// 获取营业部信息
    public static final String MT_GETTDXQSINFOBYINDEX = "gettdxqsinfobyindex";// 通过当前序号获取通达信券商信息
    public static final String MT_GETTDXQSINFOBYQSID = "gettdxqsinfobyqsid";// 通过券商id获取通达信券商信息
    public static final String MT_GETTRADENUM = "gettradenum";// 获取当前已经开户的个数
    public static final String MT_GETTRADEINFOBYINDEX = "gettradeinfobyindex";// 获取当前券商信息
    public static final String MT_GETTRADEINFOBYQSID = "gettradeinfobyqsid";// 获取券商信息
    public static final String MT_SWITCHHISZST = "SWITCHHISZST";//自选股指数切换
    public static final String MT_HISZST = "HISZST";//历史指数设置
    public static final String MT_CLOSEHISZST = "CLOSEHISZST";//关闭历史指数
    public static final String MT_RESETHQGGNODESVIEWINFO = "RESETHQGGNODESVIEWINFO";//重置支持港股板块指数列表
    public static final String MT_GGHQCLICKXJ = "GGHQCLICKXJ";//获取个股行情数据
    public static final String MT_GGHQCLICKBZ = "GGHQCLICKBZ";//获取个股解释数据
    public static final String MT_REFRESHVIEW = "refreshview";//刷新整个自选股列表
    public static final String MT_SETHQCFGFOLDERNAME = "sethqcfgfoldername";//交易配置表更换本地行情目录
    public static final String MT_ZDYZSBAR = "ZDYZSBAR";//收藏过的指数
    public static final String MT_ALLZBZSZQVIEW = "ALLZBZSZQVIEW";//指标参数设置
    public static final String MT_INITKINITDRAWNUM = "INITKINITDRAWNUM";//初始挂载新闻K线数
    public static final String MT_CMFBHELP = "CMFBHELP";//反馈模板打开提示
    public static final String MT_GETALLGROUP = "GetAllGroup"; // 获取所有自选股框架信息
    /**
     * The string sent is "SetAllGroup", which does not follow the constant's name. Searching by
     * the name's spelling will not find the receiver's handler.
     */
    public static final String MT_SETALLZXGGROUP = "SetAllGroup"; // 设置所有自选股框架信息
    public static final String MT_ZXGCLICKMORE = "ZXGCLICKMORE"; // 自选股界面点【更多】
    public static final String MT_FXTQXBD = "FXTQXBD"; // 分析图长按【取消查看】
    public static final String MT_TAPUSERSETCUT = "TAPUSERSETCUT"; // 用户代码按【详情】
    public static final String MT_FXTGNBARINFO = "FXTGNBARINFO"; // 分析图上方功能按钮
    public static final String MT_FXTBJZB = "FXTBJZB"; // 分析图背景指标
    public static final String MT_CTRL_GETBASEINFO = "CTRL_GETBASEINFO"; // 手指滑动获取界面基本信息
    public static final String MT_CTRL_GETRELATEDINFO = "CTRL_GETRELATEDINFO"; // 双击弹出界面获取关联信息
    public static final String MT_SETZBPARAMVIEW = "SETZBPARAMVIEW"; // 设置指标参数界面

    public static final String MT_MRWT = "MRWT"; // 买入委托
    public static final String MT_MCWT = "MCWT"; // 卖出委托
    public static final String MT_CDWT = "CDWT"; // 撤单委托
    /**
     * The string sent is "TPPRICE", without the GET of the constant's name, and it is what the
     * receiver matches.
     */
    public static final String MT_GETTPPRICE = "TPPRICE"; // 获取停牌信息

    public static final String MT_SETZDYFXTDJ = "SETZDYFXTDJ"; // 设置自定义分笔跳价
    public static final String MT_SETZDYFSTDJ = "SETZDYFSTDJ"; // 设置自定义分时跳价
    /**
     * The string sent is the literal value shown here, not a spelling derived from the constant's
     * name, so the receiver must match this exact value.
     */
    public static final String MT_QDLEVEL2VIEW = "QDLEVLE2VIEW"; // 启动level2
    public static final String MT_QUICKWTCLOSE = "QuickWtClose"; // 快速交易关闭
    public static final String MT_ZXGRPFLAG = "zxgrpflag"; // 自选股任屏
    public static final String MT_XGRLVIEW = "XGRLVIEW"; // 新股日历点击日历图标
    public static final String MT_TABCHANGED = "TABCHANGED"; // 标签切换
    public static final String MT_XZDRFSTDAY = "XZDRFSTDAY"; // 选择当日分时第几天
    public static final String MT_TGINFO = "TGINFO"; // 天钩信息
    public static final String MT_TGPUSHMSG= "TGPUSHMSG"; // 天钩推送消息
    public static final String MT_LZBKXXVIEW = "LZBKXXVIEW"; // 龙珠板块数据

    public static final String MT_ZXGMR= "ZXGMR"; //自选股设为默认
    public static final String MT_ZXGMC= "ZXGMC"; //自选股切为新框

    public static final String MT_ZBUPDATE= "ZbUpDate"; //选择指标更新

    public static final String MT_ZXGSTATCHANGE= "ZXGSTATCHANGE"; //自选股状态切换

    public static final String MT_HQDataNotify= "HQDataNotify"; //行情数据给webview回调

    public static final String MT_HQDataForceRefresh= "HQDataForceRefresh"; //手势强制刷新

    public static final String MT_FULLTICK= "FULLTICK"; //坐标轴滑动

    public static final String MT_XGRLCLICKJRSG= "xgrlclickjrsg"; //新股日历查看今日申购信息

    public static final String MT_SETSCSELTAB= "SetSCSelTab"; //设置行情首页标签

    public static final String MT_ZSBARCLICK= "ZSBARCLICK"; //隐藏/显示指数框

    /**
     * The value "EXITCHARROOT" differs from the constant's name, and only the value travels in the
     * message.
     */
    public static final String MT_EXITCHATROOM= "EXITCHARROOT"; //IM频道退出频道

    public static final String MT_ANSWERRAWPZXXINFO = "AnswerRawPzxxInfo"; //IM频道加密解密信息
    public static final String MT_CLEARZXGINGROUP = "ClearZxgInGroup";//清空自选股

    public static final String MT_GGHPXX = "gghpxx"; //个股精简页点信息编辑
    public static final String MT_SETZXGZSINFO = "setzxgzsinfo"; //设置自选股指数信息

    /**
     * The same value, "ClickQQInfo", is also assigned to MT_CLICKQQInfo further down. Both
     * constants therefore produce identical messages, and the receiver cannot tell which of them
     * the sender used.
     */
    public static final String MT_CLICKQQINFO = "ClickQQInfo";

    public static final String MT_GGHPVIEW = "GGHPVIEW"; //个股精简页点进入详情页
    public static final String MT_GGXX = "GGXX"; //个股精简页点进入详情页

    public static final String MT_QUERYPUGBYTIME = "QueryPulByTime"; //个股申购使用默认登陆账号查询
    public static final String MT_SETHKJYTIPBARINFO = "SETHKJYTIPBARINFO"; //设置港股交易栏信息
    public static final String MT_DELGROUP = "DelGroup"; //删除自定义文件夹
    public static final String MT_CREATEGROUP = "CreateGroup"; //新自选股文件夹
    public static final String MT_RENAMEZXGGROUPNAME = "RenameZxgGroupName"; //重命名自选股
    public static final String MT_GETGROUPITEMNUM = "GetGroupItemNum"; //获取指定自选股文件夹下有多少自选股

    public static final String MT_HISTORYZST = "HISTORYZST"; //设置历史指数
    public static final String MT_EXISTZXG = "ExistZXG"; //查询某个指数是否存在自选股

    /**
     * The string sent carries a "tdx" prefix that the constant's name lacks.
     */
    public static final String MT_SETZXGFZ = "tdxSetZxgFz";// 设置自选股信息
    public static final String MT_COPYTOOTHERZXGFZ = "CopyToOtherZxgFz";// 复制到其他自选股分组

    public static final String MT_HQFXTQJTJDATA = "HQFXTQJTJDATA"; //获取盘中分析图区间统计数据
    public static final String MT_TDXINITXTLDFXT = "tdxInitXtldFxt";  //信图空白页初始化区间分析图请求后台
    public static final String MT_TDXGETXTLDFXTDATA = "tdxGetXtldFxtData";  //获取区间分析图数据
    public static final String MT_TDXXTLDFXTAREAINFO = "tdxXtldFxtAreaInfo"; //获取区间分析图区域信息
    public static final String MT_FIREDZDYEVENT = "tdxFiredZdyEvent"; //触发自定义事件操作

    public static final String MT_SETWEBBACKFUNC = "SetWebBackFunc"; //设置web回调函数名称
    public static final String MT_OPENUICONFIGITEMFFROMWEB = "OPENUICONFIGITEMFROMEWEB"; //web离线包打开uiconfig中指定ID页面

    public static final String MT_HQHKXW = "HQHKXW";  //请求行情港股席位榜数据
    public static final String MT_OPENCHOOSEFILE = "OPENCHOOSEFILE";  //文件选择选择开始
    public static final String MT_EXITCHOOSEFILE = "EXITCHOOSEFILE";  //文件选择选择结束
    public static final String MT_ZXGLONGPRESS = "zxglongpress";  //自选股长按

    public static final String MT_CLICKZXGREMIND = "ClickZxgRemind";//点击自选股提醒
    public static final String MT_CLICKZXGREMARK= "ClickZxgRemark";//点击自选股备注


    /**
     * These four values travel as separate types, so the enter and quit types of the same view
     * must both be handled for the receiver's state to return to its earlier setting.
     */
    public static final String MT_SET2FAAUTHMODE = "Set2FAAuthMode";  //修改2FA权限策略
    public static final String MT_SET2FAAUTHINFO = "Set2FAAuthInfo";  //设置2FA认证信息
    public static final String MT_ENTER2FAAUTHVIEW = "Enter2FaAuthView";  //进入2FA验证，此时关闭2FA主动校验
    public static final String MT_QUIT2FAAUTHVIEW = "Quit2FaAuthView";  //退出2FA验证，此时打开2FA主动校验
    public static final String MT_SHZQCH_WEBCMD= "SHZQCH_WEBCMD";//暗盘web交易命令

    public static final String MT_GGVIEW= "GGVIEW";//点击个股
    public static final String MT_GGVIEWCHGSTAT= "ggviewchgstat";//点击个股页面详情页面恢复
    public static final String MT_GETSTKTYPE= "GetStkType";//传入市场和代码获取证券类型
    public static final String MT_GETGIOPPERABBR= "GetGIOpperAbbr";//传入市场和代码获取委托考虑类型中的缩写类型
    public static final String MT_GETLASTSYNCTIME= "GetLastSyncTime";//传入市场和代码获取获取最后同步时间
    public static final String MT_GETAHSTKINFO= "GetAHStkInfo";//传入市场和代码(SH+688169)，返回信息中包含AH同股号和同股名称以及对应的证券类型。
    public static final String MT_GETAHSTKOPPERINFO= "GetAHStkOpperInfo";//传入市场和代码(SH+688169)，以及委托类型，返回该AH股是否允许委托

    public static final String MT_HQGGTAPBSINFO = "HQGGTAPBSINFO"; //港股个股-委托标识
    public static final String MT_HQGGJYBSDATA = "HQGGJYBSDATA"; //港股个股-交易标识

    public static final String MT_L2GGFXSTYLE = "L2GGFXSTYLE"; //L2个股封闭收盘价手延时等样式触发
    public static final String MT_GETHQGGFIXINFO= "GETHQGGFIXINFO";//个股-点击停牌
    /**
     * Sending and saving the subscription use two different type strings. Each has to match its
     * own handler exactly.
     */
    public static final String MT_SENDWEEXSUBSCRIBEMSG= "SendWeexSubscribeMsg";//weex发送订阅消息给当前已开Weex页面
    public static final String MT_SETTDXWEEXSUBSCRIBEINFO= "SetTdxWeexSubscribeInfo";//保存一份页面内所有的Tag的回调


    public static final String MT_MSGZX = "msgzx"; //最新项目二代版-消息中心
    /**
     * Has the same existing description as MT_MSGZX but a different string, so the two reach
     * different handlers.
     */
    public static final String MT_MSGZXKF = "msgzxkf"; //最新项目二代版-消息中心
    public static final String MT_MSGZXMORE = "MSGZXMORE"; //最新项目二代版-消息中心左滑更多

    public static final String MT_ZXGEDITZDYBTNCLICK = "ZXGEDITZDYBTNCLICK"; //自选股编辑个股
    public static final String MT_WEBZDYBTNCLICK = "WebZdyBtnClick"; //web自定义按钮点击

    public static final String MT_STARTFWLOGINLISTERNER = "StartFWLoginListener"; //开启服务监听

    public static final String MT_GETHQGGNODESVIEW = "GETHQGGNODESVIEW";//个股分时加载节点信息

    public static final String MT_TAPHQGGPZXXITEM = "tapHqggPzxxItem"; //行情个股读取红包信息
    public static final String MT_refreshExitYhtView = "refreshExitYhtView"; //刷新退出页面

    public static final String MT_CLICKIMGGINFO= "CLICKIMGGINFO";//前端点击穿越个股列表项目事件
    public static final String MT_CLICKIMLCCPINFO= "CLICKIMLCCPINFO";//前端点击穿越成份项目事件

	public static final String MT_IMLCCPCLICK = "IMLCCPCLICK"; //最新二代新增-稳定份额上一期/下一期

	public static final String MT_OPENZXGDGTL = "OPENZXGDGTL"; //最新二代新增-IM自选板块点击+号

	/**
	 * Shares its description with MT_OPENZXGDGTL, yet the string differs, so the receiver treats
	 * the two as separate types.
	 */
	public static final String MT_OPENBKGG = "OPENBKGG"; //最新二代新增-IM自选板块点击+号

    public static final String MT_OPENZXGFZEDIT = "OPENZXGFZEDIT"; //二代打开自编辑文字

    public static final String MT_TAPZCFXFLAG = "TAPZCFXFLAG"; //自选个股-点击优化

    public static final String MT_OPENZSZXGFZEDIT = "OPENZSZXGFZEDIT"; //二代打开指数编辑文字

    public static final String MT_ZLJLRPAGEMORE = "ZLJLRPAGEMORE"; //主力净流入更多功能

    public static final String MT_LOADEDITZXG = "LOADEDITZXG"; //读取外部自选股

    public static final String MT_SAVEEDITZXG = "SAVEEDITZXG"; //存储外部自选股

    public static final String MT_FXTSETZB = "FXTSETZB"; //分析图副图指标设置

    public static final String MT_HQCONN = "hqconn"; //启动连接行情测速

    public static final String MT_OPENTDXITEMVIEW = "OpenTdxItemView"; //打开指定的itemid

    public static final String MT_SETFXTFQ = "SETFXTFQ"; //设置分析图复权模式

    public static final String MT_ZSTSETZB = "ZSTSETZB"; //设置指数图指标

    public static final String MT_HQPZXXDATECHANGE = "HQPZXXDATECHANGE"; // 最新二代新增-配债信息历年数据切换

    public static final String MT_ZHBYMAPFINDYYBID = "zhbymapfindyybid"; // 最新二代新增-计算图 根据最新营业部地址找到营业部id

    public static final String MT_OPENUIConfigID = "OPENUIConfigID"; // 最新二代新增-跳转不同配置

    public static final String MT_OEMCOMMAND = "OemCommand"; // 最新二代新增-触发oem指令
    public static final String MT_SENDBEHAVIORANALYSISINFO = "SENDBEHAVIORANALYSISINFO"; // 最新二代新增-人气值埋点

    public static final String MT_REQZJLLDATA = "reqzjlldata"; // 请求资金流主数据

    public static final String MT_REQZXGDATA = "reqzxgdata"; // 请求主数据自选股

    public static final String MT_SETENCRPTPWD = "SetEncrptPwd"; // 设置加密密码

    public static final String MT_GETENCRPTPWD = "GetEncrptPwd"; // 获取密码

    public static final String MT_GETCURNETSTATE = "GetCurNetState"; // 获取网络状态
    /**
     * The mode values listed in the comment are a contract with the receiver. Sending a number
     * outside that set relies on how the receiver handles it.
     */
    public static final String MT_SETJYQQMODE = "SetJYQQMode"; // 设置行情摘要(int nMode) 0 关闭 1实时三档 2实时五档

    public static final String MT_SHOWHIDEPHPOP = "SHOWHIDEPHPOP"; // 通知主逻辑展开/隐藏红包列表

    /**
     * The string sent is "SCINFO2", without the GET of the constant's name.
     */
    public static final String MT_GETSCINFO2 = "SCINFO2"; // 行情接口

    /**
     * The string sent is "setqqsktinfo", and its letter order differs from the EX variant below.
     * Each is matched exactly, so the two are not interchangeable.
     */
    public static final String MT_SETQQSTKINFO = "setqqsktinfo"; // 手机版新增-行情接口

    public static final String MT_SETQQSTKINFOEX = "setqqstkinfoex"; // 手机版新增-行情接口

    public static final String MT_ZXGTFLAG = "zxgtflag"; //选股宝自选股-切换自选标识
    public static final String MT_OPENQQTXVIEW = "OPENQQTXVIEW"; // 最新二代新增-行情五档视图获取头像
    /**
     * Declared without a description. Like every MT_ value, its string is sent as written under
     * MSGTYPE.
     */
    public static final String MT_SHPMVIEW = "SHPMVIEW";
    public static final String MT_BKPMVIEW = "BKPMVIEW";

    public static final String MT_CLEANSSHQTOKEN = "CLEANSSHQTOKEN";  //-清除首页实时ws的token

    /**
     * The remaining constants are listed roughly in alphabetical order and have no descriptions.
     * They follow the same rules: each value is sent as written under MSGTYPE, and case matters.
     */
    public static final String MT_BKZSSUB = "BKZSSUB";
    /**
     * Has the same value as MT_CLICKQQINFO above, so either constant yields the same message.
     */
    public static final String MT_CLICKQQInfo = "ClickQQInfo";
    public static final String MT_CLOSEHISTORYZST = "CLOSEHISTORYZST";
    public static final String MT_CTRLAUTOREFRESHTIME = "CtrlAutoRefreshTime";
    public static final String MT_ChooseQSResult = "ChooseQSResult";
    public static final String MT_DELHQGGNODESVIEW = "DELHQGGNODESVIEW";
    public static final String MT_GETBlowfishCrypto = "GETBlowfishCrypto";
    public static final String MT_GETHQBOTTOMTOOL = "GETHQBOTTOMTOOL";
    public static final String MT_GETLOGINMODEBYQSID = "getloginmodebyqsid";
    public static final String MT_GETQQBDZQINFO = "GETQQBDZQINFO";
    public static final String MT_GETTRADENUMBYHOSTTYPE = "gettradenumbyhosttype";
    public static final String MT_GGHPCLOSE = "GGHPCLOSE";
    public static final String MT_GGVIEWACTIVITY = "ggviewactivity";
    public static final String MT_GGVIEWEx = "GGVIEWEx";
    public static final String MT_GGVIEWHQ = "ggviewhq";
    public static final String MT_GGWTJY = "GGWTJY";
    public static final String MT_HIDEXXPK = "HIDEXXPK";
    public static final String MT_HKQZBARSTKINFO = "HKQZBARSTKINFO";
    public static final String MT_HQGGREFRESHFLAG = "HQGGREFRESHFLAG";
    public static final String MT_HQSCEDIT = "HQSCEDIT";
    public static final String MT_HQSCEDITOVER = "hqsceditover";
    public static final String MT_HQSCMORE = "HQSCMORE";
    public static final String MT_HQZXVIEW = "HQZXVIEW";
    public static final String MT_JYGETFULZJZH = "JYGETFULZJZH";
    public static final String MT_JYTABREOPENFIRSTITEM = "JYTabReopenFirstItem";
    public static final String MT_LOGINCALLBACK = "LoginCallBack";
    public static final String MT_OFFLINEMSG = "OffLineMsg";
    public static final String MT_QQBARSTKINFO = "QQBARSTKINFO";
    public static final String MT_QRSCSELZXG = "QRSCSELZXG";
    public static final String MT_REGCALLBACK = "RegCallBack";
    public static final String MT_RGKFZDTC = "RGKFZDTC";
    public static final String MT_SETBINDINFO = "setbindinfo";
    public static final String MT_SETDJZQXX = "SETDJZQXX";
    public static final String MT_SETGGSCROLLSTATE = "SetGGScrollState";
    public static final String MT_SETQQMONTH = "setqqmonth";
    public static final String MT_SETXSFXTAREADATA = "SetXsFxtAreaData";
    public static final String MT_SETXSFXTRESERVENUM = "SetXsFxtReserveNum";
    public static final String MT_SHOWGGT5PK = "showggt5pk";
    public static final String MT_WEBMENUMSG = "WEBMENUMSG";
    /**
     * Last type in the list. A new type needs a value that no other constant here uses, or the
     * receiver cannot tell the two apart.
     */
    public static final String MT_ZSBARHQUPDATE = "ZSBARHQUPDATE";
}
