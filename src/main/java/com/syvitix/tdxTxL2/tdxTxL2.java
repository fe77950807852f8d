package com.syvitix.tdxTxL2;

import android.content.Context;

public class tdxTxL2 {
    /**
     * A single shared engine created by StartWork; it stays null until StartWork is called.
     */
    public static tdxTxEngine mtdxTxEngine = null;//L2收发引擎

    //错误响应
    public static final int EN_SENDTOTDX = -9999;//调用tdx的接口发送数据
    public static final int EN_ERRPROTOCOLBUFREQ = -1001;//错误的protobuf请求

    // L2事件响应定义
    public static final int  TDXL2HQ_SESSIONREADY = 0x00001000;// 会话就绪，可以接收数据了
    /**
     * Values 1 to 11 are the nConnStatus codes passed to OnTdxL2SessionConn.
     */
    public static final int  TDXL2HQ_TDXL2LOGINSUC = 1;//上证账号登陆成功
    public static final int  TDXL2HQ_TDXL2LOGINFAIL = 2;//上证账号登陆失败或者无权限
    public static final int  TDXL2HQ_CONNECTSUC= 3;//首次建立好连接
    public static final int  TDXL2HQ_RECONNECTSUC = 4;//相对于尝试重连，连接成功
    public static final int  TDXL2HQ_DISCONNEC = 5;//被动断开连接
    public static final int  TDXL2HQ_KICKOUT = 6;//被踢出HQ
    public static final int  TDXL2HQ_LACKSZYMODULE = 7;//缺少深交所通道SO模块

    public static final int  TDXL2HQ_SZYLOGINSUC= 8;//深交所登陆成功
    public static final int  TDXL2HQ_SZYLOGINFAIL = 9;//深交所登陆失败
    public static final int  TDXL2HQ_SZYSWITCHTOL1 = 10;//深交所用户终端传递RootViewAdapter txSZYSwtichLevel指令，请求切换到Level1
    public static final int  TDXL2HQ_SZYSWITCHTOL2 = 11;//深交所用户终端传递RootViewAdapter txSZYSwtichLevel指令，请求切换到Level2

    /**
     * Keys of the parameter map read by LoginL2HQ; both token keys must hold non-empty strings.
     */
    public static final String KEY_SZTOKEN = "SZTOKEN";
    public static final String KEY_SHTOKEN = "SHTOKEN";
    public static final String KEY_OEMBS = "OEMBS";
    public static final String KEY_QSID = "QSID";

    public static final int VAL_PUSHGGHQSNAP = 113; //个股深证L2行情主推
    public static final int VAL_PUSHBSQUEUE = 114; //个股深证L2委托队列主推

    //protobuf主推数据回调
    public static final String KEY_PUSHDATA = "PushData";
    public static final String KEY_PUSHTYPE = "PushType";

    //新登录协议相关定义
    public static final String KEY_SSOMODE = "SSOMODE"; //请求类型,0响应模式，上传用户名密码，1，同步模式
    public static final String KEY_INPUTZH = "InputZH"; //用户名,非必需
    public static final String KEY_CODE = "Code";//开户和营业部代码(3C占8字节)+客户号(剩余字节，不足补零)
    public static final String KEY_MARKET = "Market";//启动市场，为个人专区启动的市场，可选值sh,sz,二选一
    public static final String KEY_INPUTZHLB = "InputZHLB";//传账户类别，一般情况不传
    public static final String KEY_TOKEN = "TOKEN";//上证：：秘钥，上证时必填

    public static void StartWork(Context context) {
        // Repeated calls keep the first engine and the first context it was given.
        if(mtdxTxEngine == null){
            mtdxTxEngine = new tdxTxEngine(context);
        }
    }
    public static void StopWork(){
        // The engine reference is cleared here, so a later StartWork creates a new engine
        // instead of reusing the one whose session was already shut down.
        if(mtdxTxEngine != null){
            mtdxTxEngine.DestroyTdxSessionMgrProtocol();
            mtdxTxEngine = null;
        }
    }
}
