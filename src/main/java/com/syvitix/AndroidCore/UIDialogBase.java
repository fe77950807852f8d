/*
 * Wraps an Android Dialog in a UIViewBase that stores the dialog's texts, colors, size, style and
 * list settings. It turns control button clicks into TDXMSG_DIALGO_CLICK notifications to an owner
 * view, then runs the subclass hooks and an optional click listener. The constructor takes its
 * colors from the message box color set and scales the vertical margin by the app's vertical rate.
 * InitView creates the native counterpart once, from the view type, the requesting view pointer
 * and the dialog id, so those fields must be set before it runs. Many setters are empty hooks that
 * subclasses override.
 */
package com.syvitix.AndroidCore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class UIDialogBase extends UIViewBase {

    /**
     * Dialog type ids, all distinct; onNotify itself only singles out one dialog id literal, 8968,
     * which is not among them.
     */
    public static final int DIALOG_TYPE_XZSC  = 4097;      //下载市场
    public  static final int DIALOG_TYPE_SEARCH = 4098;    //中文搜索
    public  static final int DIALOG_TYPE_SYSTEMSTATE = 4099;//系统状态
    public  static final int DIALOG_TYPE_FLOWINFO = 4100; //用户流量统计
    public  static final int DIALOG_TYPE_ABOUTSYSTEM = 4101; //关于系统
    public  static final int DIALOG_TYPE_ZQ = 4102;        //证券资料
    public  static final int DIALOG_TYPE_ZB = 4103;        //指标列表
	public  static final int DIALOG_TYPE_HISFST = 4104;    //历史分时
    public  static final int DIALOG_TYPE_JMSZ = 4105;     //加密设置
    public  static final int DIALOG_TYPE_SETSYS = 4112;   //系统设置
    public  static final int DIALOG_TYPE_SETNET = 4160;   //网络设置
    public  static final int DIALOG_TYPE_LOCK = 4176;     //设置交易键盘锁定
    public  static final int DIALOG_TYPE_PMDCONT = 4208;  //Pmd界面
    public  static final int DIALOG_TYPE_MINECONT = 4240;  //自选股界面
    public  static final int DIALOG_TYPE_F10CONT = 4224;   //F10内容
    public  static final int DIALOG_TYPE_SEARCHJJ = 4192;  //基金搜索
    public  static final int DIALOG_TYPE_BINDPHONE = 4144;  //绑定手机
    public  static final int DIALOG_TYPE_BZ = 4128;        //帮助对话框
    public  static final int DIALOG_TYPE_TICK = 4352;      //上证特殊品种走势
    public  static final int DIALOG_TYPE_ZBCS = 4608;
    public  static final int DIALOG_TYPE_GBBQ = 4864;      //股本变迁
    public  static final int DIALOG_TYPE_ASTEXIT = 5632;   //交易退出对话框(升级版)
    public  static final int DIALOG_TYPE_JYVIEWSEL = 5888; //交易界面选择列表对话框
    public  static final int DIALOG_TYPE_XZHQZZ = 5120;   //行情主站选择
    public  static final int DIALOG_TYPE_ZSFXTS = 5376;   //证书风险提示
    public  static final int DIALOG_TYPE_LOCKEX = 6656;   //交易键盘锁定对话框(升级版)
    public  static final int DIALOG_TYPE_BKZS = 6144;     //板块指数
    public  static final int DIALOG_TYPE_ZSXGFXTS = 6400; //证书下个风险提示
    public  static final int DIALOG_TYPE_WEBVIEW = 6912;  //网页
    public  static final int DIALOG_TYPE_WEBXYS = 7168;  //电子协议书
    public  static final int DIALOG_TYPE_L2KT = 7424;   //L2开通
    public  static final int DIALOG_TYPE_TS = 8192;   //提示消息框
    public  static final int DIALOG_TYPE_TCJY = 8193;    //退出网上交易
    public  static final int DIALOG_TYPE_WTJY = 8194;    //是否委托

    /**
     * Style values are multiples of 0x10000, so they sit in bits above every type id (the largest
     * is 8194), and a style and a type value never share a bit.
     */
    public static final int DIALOG_STYLE_OKCANCEL = 0x10000;   //标题+内容+两个按钮(确定+取消)的提示对话框(浅色)
    public static final int DIALOG_STYLE_OK = 0x20000;   //标题+内容+一个按钮(确定)的提示对话框(浅色)
    public static final int DIALOG_STYLE_OK_FULL = 0x40000;   //全屏显示的提示对话框
    public static final int DIALOG_STYLE_YESNO = 0x30000;   //标题+内容+两个按钮(是+否)
    public static final int DIALOG_STYLE_QYKT = 0x50000;  //企业开通
    public static final int DIALOG_STYLE_CLOSE = 0x60000; //提示自定关闭对话框

    /******* view id *********/
    public static final int UIDIALOG_POSITIVEBTN = 1;      //按钮1, 下标0
    /**
     * These ids are offsets from mViewType: onNotify subtracts mViewType from the clicked
     * control's id and treats 1 as the positive button and 2 as the negative one, so button
     * controls must be created with ids mViewType+1 and mViewType+2.
     */
    public static final int UIDIALOG_NEGATIVEEBTN = 2;     //按钮2, 下标1
    protected static final int UIDIALOG_DLGTITLE    = 3;      //Dialog标题 下标2

    protected static final int UIDIALOG_LISTBOX    = 4;       //Dialog中嵌套的ListBox  下标3
    protected static final int UIDIALOG_HISFST =  5;         //历史分时背景 下标 4
    protected static final int UIDIALOG_SETNET =  6;         //设置网络 下标 5

    /*******边界常量*************/
    protected static final int DLGCONTMARGIN_LEFT  = 2;      //dialog 内容左边框间距
    /**
     * These content margins are plain constants, unlike mMARGINV, which the constructor scales by
     * the vertical rate.
     */
    protected static final int DLGCONTMARGIN_RIGHT = 2;      //dialog 内容右边框间距
    protected static final int DLGCONTMARGIN_TOP = 1;        //dialog 内容上边框间距
    protected static final int DLGCONTMARGIN_BOTTOM = 5;     //dialog 内容下边框间距

    /**
     * Zero until SetTitleHigh is called; GetTitleHigh returns it unchanged.
     */
    protected int mTitleHigh = 0;                           // 标题的高度

    /* Dialog 的尺寸，用户可以自己调整*/
    protected int mDialogHigh = 0;
    /**
     * Width and height stay zero until the two-argument SetDialogSize stores them, with no range
     * check.
     */
    protected int mDialogWidth = 0;
    /**
     * Written by the one-argument SetDialogSize overload, not by a size setter, and read back
     * through GetDialogStlye.
     */
    protected int mDialogStyle = 0;

    /*******Dialog 上的字符串常量******/
    protected String   mszTitle = null;
    /**
     * These strings stay null until SetMessageDialog caches them.
     */
    protected String   mszCont = null;
    protected String   mszPositiveBtn = null;
    protected String   mszNegativeBtn = null;

    /**********************************/

    protected int    mClrTitle = Color.WHITE;
    /**
     * All four color defaults here are overwritten in the constructor from the message box color
     * set.
     */
    protected int    mClrCont  = Color.rgb(35, 35, 35);
    protected int    mClrBackGroud = Color.rgb(240, 240, 240);
    protected int    mClrContBackGroud = Color.WHITE;

	/**
	 * Passed to nativeInitDialog and echoed as the second argument of every button click
	 * notification; the value 8968 delays the positive notification.
	 */
	public     int   mDialogId = 0;                          //对话标志
    /**
     * Read only once, by the first InitView call, so it must be set before that call.
     */
    public     long  mReqViewPtr = 0;                        //对话对应视图指针

    public     int   mListType = 0;                          //列表类型
    /**
     * Starts at -1 until SetListDialInfo sets it.
     */
    public     int   mDefaultChoice = -1;                       //默认选择的顺序号

    /**
     * Null until SetDialog is called.
     */
    protected  Dialog mDialog = null;                        //自己
    /**
     * Every notify path checks this for null, so a dialog with no owner still runs its hooks and
     * listener.
     */
    protected  UIViewBase mOwnerView   = null;               //所属的View;

    protected  boolean mActionFlag = false;

    protected  int  mNegativeBtnTxtColor = Color.rgb(0, 0, 0);
    /**
     * Both button text colors are replaced in the constructor, like the colors above.
     */
    protected  int  mPositiveBtnTxtColor = Color.rgb(255, 0, 0);

    /**
     * The constructor multiplies this by the vertical rate and truncates: a rate of 1.5 gives 9,
     * and 1.3 gives 7.8, which becomes 7.
     */
    protected int mMARGINV = 6;
    /**--------------------------------------------------------------
     * 函数介绍: 构造函数
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public UIDialogBase(Context context) {
        super(context);
        mBottomBarClass = "";
        mTopBarClass = "";

        // Each color is looked up by key in the shared message box color set, replacing the field
        // defaults.
        mClrTitle = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
        mNegativeBtnTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtCancelColor");
        mPositiveBtnTxtColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtOKColor");
        mClrBackGroud = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor3");
        mClrContBackGroud = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor");
        mClrCont = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor");

        // The cast drops the fraction instead of rounding.
        mMARGINV = (int) (mMARGINV * tdxAppFuncs.getInstance().GetVRate());
    }

     /**--------------------------------------------------------------
     * 函数介绍: 设定dialog尺寸
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:nHigh 高度
               nWidth 宽度
     --------------------------------------------------------------*/
    public  void  SetDialogSize(int nHigh, int width)
    {
        // Stores both values as given; zero or negative values are not rejected.
        mDialogHigh = nHigh;
        mDialogWidth = width;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 设定标题高度
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: nTitleHigh 标题高度
     --------------------------------------------------------------*/
    public void SetTitleHigh(int nTitleHigh)
    {
        mTitleHigh = nTitleHigh;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 获取标题高度
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public int  GetTitleHigh()
    {
        return   mTitleHigh;
    }
    /**--------------------------------------------------------------
     * 函数介绍: 更新dialog字体颜色
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: nTitle 标题栏颜色
                 nCont  内容栏颜色(未使用)
     --------------------------------------------------------------*/
    public  void  SetFontColor(int nTitle, int nCont)
    {
        // Only the title color changes; nCont is ignored and mClrCont keeps its value.
        mClrTitle = nTitle;
    }

    /**
     * Unlike the empty SetListType hook, this stores both the list type and the default choice in
     * the public fields.
     */
    public  void  SetListDialInfo(int nListType, int nDefaultChoice)
    {
        mListType = nListType;
        mDefaultChoice  =  nDefaultChoice;
    }

    /**--------------------------------------------------------------
     * 函数介绍: 设定Dialog样式
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public  void  SetDialogSize(int nDialogStlye)
    {
        // This overload of SetDialogSize takes a style, not a size.
        mDialogStyle = nDialogStlye;
    }

    public  int   GetDialogStlye()
    {
        return   mDialogStyle;
    }
    /**--------------------------------------------------------------
     * 函数介绍: 设定Dialog对应的宿主ViewBase
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     --------------------------------------------------------------*/
    public   void  SetOwnerView(UIViewBase aViewBase)
    {
        // The owner receives the click and cancel notifications.
        mOwnerView = aViewBase;
    }
    /**
     * SetDialog
     * @param aDialog
     * 设置 Dialog
     */
    public void  SetDialog(Dialog aDialog)
    {
        // aDialog must not be null, because it is used right away; a null argument throws
        // NullPointerException.
        mDialog = aDialog;
        // Back key and outside touches no longer cancel the dialog, but onCancel below still runs
        // if cancel() is called on it.
        mDialog.setCancelable(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                if(mOwnerView !=  null)
                {
                    // Sends dialog id 0 and button 0 with no control pointer; button clicks in
                    // onNotify send 1 or 2 instead.
                    mOwnerView.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, 0, 0, 0) ;    //模拟一个消息返回
                }
            }
        });
    }
    /**
     *  GetDialog
     * @return
     * 获取 Dialog
     */
    public Dialog  GetDialog()
    {
        return  mDialog;
    }

    /*****************************************************************
     * 函数介绍: 设置初始日期
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: 可被重载
     ****************************************************************/
    public void SetInitDate(int nYear, int nMon, int nDay)  {

    }

    /*****************************************************************
     * 函数介绍:设置Dialog内容
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: 可被重载，有Dialog内容时由此传进去
     ****************************************************************/
    public void SetCont(String szCont)
    {

    }

    /*****************************************************************
     * 函数介绍://设置ListView数据
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: 可被重载，通讯收到数据后如果要更新ListView内容的时候会由此传进去
     ****************************************************************/
    public void SetListCont(String szJsonListStr)
    {

    }
    /*****************************************************************
     * 函数介绍:设置列表类型
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: nType(Dialog中ListBox的类型 1:显示数据详情, 2显示选择列表)
     ****************************************************************/
    public void  SetListType( int nType)
    {

    }
    /*****************************************************************
     * 函数介绍://设置ListView点击事件
     ****************************************************************/
    public void SetTdxListViewListener(OnTdxListViewListener l)
    {

    }
    /*****************************************************************
     * 函数介绍: 设置要加载的URl
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明: 可被重载
     ****************************************************************/
    public void SetLoadUrl(String szUrl)  {

    }

    // ListView点击事件
    public interface OnTdxListViewListener{
        /**
         * Receives the position of the clicked list row.
         */
        void OnListViewClick(int nPos);
    }

    //标题设置
    public void SetTitle(String szTitle)
    {

    }

    /**
     * Empty hook for subclasses.
     */
    public void SetQxktFlag(int nFlag)
    {

    }
    /*****************************************************************
     * 函数介绍: 通过消息来设置对话框
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     ****************************************************************/
    public void  SetMessageDialog(String szTitle,  String  szCont, String  szPositiveBtn, String szNegativeBtn)  {

        //缓存数据
        mszTitle = szTitle;

        // The values are only cached here; nothing in this class draws them.
        mszCont  = szCont;

        mszPositiveBtn = szPositiveBtn;

        mszNegativeBtn = szNegativeBtn;
    }

	/**
     * 函数介绍:初始化界面
     * 入口参数:
     * 出口参数:
     * 算法说明:
     */
    @Override
    public View InitView(Handler ahandler, Context context) {

        // After the first call nNativeViewPtr is nonzero, so later calls skip native creation. The
        // method always returns null, so no Android view comes from this path.
        if(nNativeViewPtr == 0)   //仅初始化一次
        {
            nNativeViewPtr = nativeInitDialog(mViewType, mReqViewPtr, mDialogId, this);
        }
        return  null;
    }
    /**
     * Bypasses the native dialog creation and builds the view through UIViewBase.InitView instead.
     */
    public View  InitJyView(Handler ahandler, Context context)
    {
        return super.InitView(ahandler, context);
    }
    /**
     * Same fallback to UIViewBase.InitView as InitJyView.
     */
    public View  InitUIView(Handler ahandler, Context context)
    {
        return super.InitView(ahandler, context);
    }

    /*****************************************************************
     * 函数介绍: 消息处理
     * 入口参数: 见下面说明
     * 出口参数: 无
     * 算法说明:
     ****************************************************************/
    @Override
    public int   onNotify(int nMsgID, tdxParam aParam, long nCtrlPtr)
    {
        // Only button click messages get extra handling; every message, handled or not, is still
        // passed to the parent at the end.
        switch(nMsgID)
        {
            case HandleMessage.TDXMSG_CTRLBTN_CLICK:          //按钮点击
            {
                // Finds the clicked control from the pointer it was given, then subtracts
                // mViewType from its id to get the button offset.
                baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
                switch(aCtrl.getCtrlID() - mViewType)
                {
                case  UIDIALOG_POSITIVEBTN:    //确定按钮
					// For dialog id 8968 the owner is told 2000 ms later through mHandler, while
					// onClickPosBtn and the listener below still run at once. For any other id all
					// three run in order right away.
					if(mDialogId == 8968){
						// 该对话框延迟2秒再通知宿主
						final long ptr = nCtrlPtr;
						// nCtrlPtr is copied into a final local above so the Runnable can capture
						// it.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run()
							{
								// The owner is checked when the Runnable runs, so an owner cleared
								// during the delay is skipped.
								if(mOwnerView !=  null)
								{
									mOwnerView.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, mDialogId, 1, ptr);  //单击确定
								}
							}
						}, 2000);

					}else {
						if(mOwnerView !=  null)
						{
							// Arguments are the dialog id, button 1 for positive, and the clicked
							// control's pointer.
							mOwnerView.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, mDialogId, 1, nCtrlPtr);  //单击确定
						}
					}
                    // The subclass hook runs after the owner is notified, or after the delayed
                    // notification has been scheduled.
                    onClickPosBtn();
                    //外部继承对按钮点击事件的实现接口
                    if(mDialogClickListener != null){
                        mDialogClickListener.OnClickBtn(1);
                    }
                    break;
                case UIDIALOG_NEGATIVEEBTN:     //取消按钮
                    if(mOwnerView !=  null)
                    {
                        // The negative button is never delayed, whatever the dialog id, and
                        // reports button 2.
                        mOwnerView.SendNotify(HandleMessage.TDXMSG_DIALGO_CLICK, mDialogId, 2, nCtrlPtr);
                    }
                    onClickNegBtn();
                    //外部继承对按钮点击事件的实现接口
                    if(mDialogClickListener != null){
                        mDialogClickListener.OnClickBtn(2);
                    }
                    break;
                // Clicks on other controls are ignored here but still reach super.onNotify.
                default:
                    break;
                }
                break;
            }
            default:
                break;
        };
        // The caller gets the parent's result; this method adds no return value of its own.
        return super.onNotify(nMsgID, aParam, nCtrlPtr);
    }
    //按钮点击的逻辑响应
    protected   void  onClickPosBtn()
    {

    }
    /**
     * Empty hook run after the negative button's owner notification.
     */
    protected  void   onClickNegBtn()
    {

    }
    /************************************
     *
     * @param l
     * 按钮点击事件接口
     ************************************/
    private tdxDialogClickListener mDialogClickListener;
    /**
     * Holds one listener; a new call replaces it, and null turns it off.
     */
    public void SetDialogClickListener(tdxDialogClickListener l) {
        mDialogClickListener = l;
    }

    public interface tdxDialogClickListener {
        /**
         * nBtnId is 1 for the positive button and 2 for the negative one, as sent by onNotify.
         */
        public void OnClickBtn(int nBtnId);
    }
    //把父类添加ListView、ListViewItem的方法 重新设计
    public interface OnTdxListViewGetViewListener
    {
        View       GetView(int nPosition, View convertView, ViewGroup parent);   // only for listview


    }
    /*****************************************************************
     * 函数介绍://native相关
     * 入口参数:
     * 出口参数:
     * 算法说明:
     */
    private  native  long  nativeInitDialog(int viewType, long reqptr, int nDialogId, UIDialogBase aDialogBase);
}
