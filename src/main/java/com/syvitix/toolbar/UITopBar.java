/*
 * Base class for top bars that holds the bar type codes, the root layout and the handler. Most of
 * its methods are empty hooks, so a subclass overrides only what it needs. SetCancelTopbar and
 * SetVisiable post messages to the handler given to the constructor. SetJySubTitle writes a static
 * subtitle that every instance shares. getTextPaint builds a bold, anti-aliased paint for drawing
 * text.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UITopBar extends UIViewBase{
	public static final String KEY_TOPBAR_TITLEBTNCONT = "titlebtn";//自定义顶部工具条按钮内容
	/**
	 * Type codes run from 1 to 24 and then from 32 to 42; a new code must not reuse any of these
	 * values.
	 */
	public static final int UIPHONETOPBAR_SYTYPE = 1;			//首页
	public static final int UIPHONETOPBAR_ZXGTYPE = 2;			//自选
	public static final int UIPHONETOPBAR_HQTYPE = 3;		    //行情
	public static final int UIPHONETOPBAR_BKTYPE = 4;		    //板块对应工具条
    public static final int UIPHONETOPBAR_ZXTYPE = 5;			//资讯对应顶部工具条,刷新标识
    public static final int UIPHONETOPBAR_JYTYPE = 6; 			//交易未登录按钮
    public static final int UIPHONETOPBAR_JYCDTYPE = 7; 		//交易一级菜单界面对应按钮
    public static final int UIPHONETOPBAR_JYEJCDTYPE = 8; 		//交易二级菜单界面对应按钮
    public static final int UIPHONETOPBAR_JYGNTYPE = 9; 		//交易功能界面对应按钮名称
    public static final int UIPHONETOPBAR_LCTYPE = 10; 			//理财界面对应按钮
    public static final int UIPHONETOPBAR_GGTYPE = 11; 			//公告对应顶部工具条
    public static final int UIPHONETOPBAR_ZXXXTYPE = 12; 		//个股信息通用顶部按钮
    public static final int UIPHONETOPBAR_SZTYPE = 13; 			//设置界面对应按钮
    public static final int UIPHONETOPBAR_WEBINHQTYPE = 14; 	//行情内的网页界面对应按钮
    public static final int UIPHONETOPBAR_MSGTYPE = 15;			//信息提示对应按钮
    public static final int UIPHONETOPBAR_ZXGEDITTYPE = 16; 	//自选股编辑对应按钮
    public static final int UIPHONETOPBAR_ZCTYPE = 17; 			//注册对应按钮
    public static final int UIPHONETOPBAR_LOGINGTYPE = 18; 		//登录界面对应按钮
    public static final int UIPHONETOPBAR_SETTYPE= 19; 			//设置界面对应按钮
    public static final int UIPHONETOPBAR_MCREDITTYPE= 20; 		//我的征信界面
    public static final int UIPHONETOPBAR_RISK= 21; 		//风险测评
    public static final int UIPHONETOPBAR_WEBVIEW= 22; 		//webview界面对应按钮
    public static final int UIPHONETOPBAR_BACKTYPE= 23; 	//仅返回
    public static final int UIPHONETOPBAR_NOBACKTYPE= 24; 	//无返回
    
    public static final int UIPHONETOPBAR_STATICZXTYPE= 32; 	//静态资讯
    public static final int UIPHONETOPBAR_ZGNTYPE= 33; 	//自选股内容界面
    public static final int UIPHONETOPBAR_HQSCSCROLL= 34; 	//行情滚动
    public static final int UIPHONETOPBAR_ZXGSC_ZXG= 35; 	//自选股上传
    public static final int UIPHONETOPBAR_ZXGSC_SC= 36; 	//自选股上传
    public static final int UIPHONETOPBAR_SHOWCANCELTYPE= 37;//图片上传对应按钮
    public static final int UIPHONETOPBAR_MSGZXSCROLL= 38; 	//消息中心跑马灯
    public static final int UIPHONETOPBAR_GGQQ= 39; 	   //公告请求
    public static final int UIPHONETOPBAR_FIND= 40; 	   //动态资讯，发现底部热搜查询对应底部工具条
    public static final int UIPHONETOPBAR_SFFX= 41; 	   //换肤按钮和发现按钮
    public static final int UIPHONETOPBAR_GGTX= 42; 	   //公告分享界面
    
    /**
     * Static, so a subtitle set through any bar is seen by every bar created afterwards; it starts
     * as an empty string.
     */
    protected static String mstrJySubTitle = "";
	/**
	 * Root view of the bar, assigned by subclasses in InitView; SetVisiable does nothing while it
	 * is null.
	 */
	protected RelativeLayout mlayout = null;
	protected RelativeLayout mContlayout = null;//存放topbar其余内容（非title） 
	protected Handler mHandler =null;
	/**
	 * Returned by GetBarClassName; a subclass may overwrite it to report its own name.
	 */
	protected String mClassName = "com.syvitix.toolbar.UITopBar";
	public UITopBar(Context context,Handler aHandler) {
		super(context);
		mHandler = aHandler;
	}
	
	public String GetBarClassName(){
		return mClassName;
	}
	
	/**
	 * This and the other empty methods below are no-op defaults, so calling them on a plain
	 * UITopBar has no effect.
	 */
	public void SetToolBarText(String szText){
	}
	public void SetGgHqInfo(int nType,JSONObject jsonHqInfo){
	}
	public void ResetView(){
	}
	
	public void SetTitleBtnInfo(String szText,int nStyle){//自定义按钮文字
	}
	
	public void SetToolbarType(int nzxToolBarType,int nstickType){
	}
	public void SetTopBarPortrait(){
	}
	public void SetCancelTopbar(){
		// Needs a non-null handler from the constructor; with null, sendMessage throws
		// NullPointerException.
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_SETTOPBAR;
		mHandler.sendMessage(msg);
	}
	
	public void SetVisiable(int nVisiable){
		if(mlayout != null){
			// Zero means hide and any other value means show. A message is sent only when isShown
			// differs from the request, with arg1 set to 0 for hide and 1 for show. isShown is
			// also false when an ancestor is hidden or the layout is detached, so a show request
			// can still be sent then.
			if(nVisiable == 0){
				if(mlayout.isShown()){
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_RELAYOUTMAIN;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				}
			}else{
				if(!mlayout.isShown()){
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_RELAYOUTMAIN;
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
				}
			}
		}
	}
	@Override
	public void SetTopBarType(int nToolBarType) {
		
	}
	public void SetTopBarTypeByString(String[] theToolInfo) {
		
	}
	public void SetTopBarTypeByTdxItemInfo(tdxItemInfo theItemInfo) {
		
	}

	public void SetGridheaderType(int nGridheaderType, long nNativeViewPtr) {
		
	}
	public void SetCurCode(String mCode,int mSetcode,String szName){
		
	}
	
	public void SetBeFrom(String szBeFrom) {
		
	}

	public void SetZdyBtnText(String szBtnText) {
		
	}
	public void SetJySubTitle(String szSubTitle)
	{
		// Null is ignored and the previous subtitle is kept, but an empty string does replace it.
		if(szSubTitle != null){
			mstrJySubTitle = szSubTitle;
		}
	}

	public void SetJyTitleV2(String szTitle2) {
		
	}
	
	public void ShowCancelBtn()//是否显示工具条取消当前自定义按钮
	{
		
	}
	public void DismissPopupWindow()
	{
		
	}
	
	public Paint getTextPaint(float f){
        Paint mTextPaint = new Paint();
        // The setColor call below replaces this colour, alpha included, so the returned paint
        // draws opaque white.
        mTextPaint.setARGB(225,75,75,75); //设置灰色
        // Reading the style and setting it back leaves it unchanged.
        Paint.Style style = mTextPaint.getStyle();
        mTextPaint.setStyle(style);
        // The size is taken straight from the argument, in pixels.
        mTextPaint.setTextSize(f);//设置字体大小
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setFakeBoldText(true); //设置是否为粗体文字
        mTextPaint.setAntiAlias(true);
        return mTextPaint;
	}
	
	public void SetSubToolBarText(String szUserInfo) {
		
	}

}
