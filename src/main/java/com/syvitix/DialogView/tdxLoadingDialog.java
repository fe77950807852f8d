/*
 * A loading dialog that shows a message while work runs and cannot be cancelled by default. The
 * message is kept in a field; onCreate inflates the layout by resource name and writes the field
 * into the text view, so setText works before or after the view exists. showTime shows the dialog
 * and posts a delayed runnable that calls the overtime listener and then dismisses. dismiss
 * removes any pending runnable, so closing early cancels the timeout. onKey consumes back-key
 * presses and dismisses only when mCheckKeyBoard is true.
 */
package com.syvitix.DialogView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxResourceUtil;

/* TdxLoadingDialog
 * 创建loading dialog
 */
public class tdxLoadingDialog extends AlertDialog implements DialogInterface.OnKeyListener{

    private TextView tips_loading_msg;
    private String message = null;
    private Context mContext = null;
    private boolean mCheckKeyBoard = true;///check if need to dismiss when press back key , default true
	
    /**
     * The style is looked up by the name "dialog_style" at runtime. Both back-key cancel and
     * outside-touch cancel are turned off.
     */
    public tdxLoadingDialog(Context context, String message) {
        super(context, tdxResourceUtil.getStyleId(context, "dialog_style"));
        this.message = message;
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
        mContext = context;
    }
    
    public tdxLoadingDialog(Context context) {
        super(context, tdxResourceUtil.getStyleId(context, "dialog_style"));
        this.message = "正在登录...";
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
        mContext = context;
    }

    /**
     * The theme id is used as given. Only setCancelable(false) is called here; outside-touch
     * behaviour is not set explicitly.
     */
    public tdxLoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        this.setCancelable(false);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	int resid = 0;
        super.onCreate(savedInstanceState);
        // Layout, view id and style are all resolved by name through tdxResourceUtil, and resid is
        // reused for each lookup.
        resid = tdxResourceUtil.getLayoutId(mContext, "tdxcore_view_tips_loading");
        setContentView(resid);
        
        resid = tdxResourceUtil.getId(mContext, "tips_loading_msg");
        tips_loading_msg = (TextView) findViewById(resid);

        // 获取Window窗口
        Window window = getWindow();

        // The same "dialog_style" resource that themes the dialog is also passed as the window
        // animation style.
        resid = tdxResourceUtil.getStyleId(mContext, "dialog_style");
        // 设置窗口弹出动画
        window.setWindowAnimations(resid);

        // This applies the text from the constructor or from a setText call made before the view
        // was created.
        tips_loading_msg.setText(message);
    }
    
    /**
     * 设置dialog背景透明且点击外部会消失
     */
    public void setDialogTransparent(){
    	// A dim amount of 0 removes the darkened backdrop. The two calls below make back and
    	// outside touches close the dialog.
    	getWindow().setDimAmount(0f);

    	this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setText(String message){
        this.message = message;
        // Before onCreate the text view is null, so only the field is stored; onCreate shows it
        // later.
        if (tips_loading_msg != null)
            tips_loading_msg.setText(this.message);
    }

    /**
     * 设置弹窗文本
     * @param resid
     */
    public void setText(int resid) {
        setText(getContext().getResources().getString(resid));
    }
    
    private Handler mHandler = null;
    private Runnable mCancelRunable = null;
    private com.syvitix.DialogView.tdxLoadingDialog.tdxLoadingDialogOvertimeLintener mtdxLoadingDialogLintener = null;
    /**
     * A negative nTime returns without showing anything, and 0 dismisses on the next Handler turn.
     * For example, showTime(3000) calls the listener and closes the dialog after about 3 s unless
     * dismiss runs first.
     */
    public void showTime(int nTime)
    {
    	if(nTime < 0)
    	{
    		return;
    	}
    	show();
    	try 
		{
			Thread.sleep(50);
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
    	if(mHandler == null)
    	{
    		// The Handler is created lazily on the Looper of the thread making the first call.
    		mHandler = new Handler();
    	}
    	
    	// Dropping the earlier runnable makes repeated calls restart the timeout instead of
    	// stacking several of them.
    	if(mCancelRunable != null)
    	{
    		mHandler.removeCallbacks(mCancelRunable);
    	}
    	
    	mCancelRunable = new Runnable() 
    	{
			@Override
			public void run() 
			{
				if(mtdxLoadingDialogLintener != null)
				{
					mtdxLoadingDialogLintener.tdxOnOvertimeLintener();
				}
				// The listener runs before dismiss. dismiss then clears mCancelRunable, so a later
				// showTime starts fresh.
				dismiss();
			}
		};
		
		mHandler.postDelayed(mCancelRunable, nTime);
    }
    
    @Override
    public void dismiss() 
    {
    	super.dismiss();
    	
    	// A pending timeout is removed after a manual close, so the listener does not fire for a
    	// dialog that is already gone.
    	if(mHandler != null)
    	{
    		if(mCancelRunable != null)
    		{
    			mHandler.removeCallbacks(mCancelRunable);
    			mCancelRunable = null;
    		}
    	}
    }
    
    /**
     * 设置是否按键盘关闭弹窗
     * @param bKeyBoard  默认true
     */
    public void SetCheckKeyBoard(boolean bKeyBoard) {
        mCheckKeyBoard = bKeyBoard;
    }

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		boolean bRet = false;
		
		// Only ACTION_DOWN of the back key is handled; the matching ACTION_UP and all other keys
		// return false.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// The key is consumed even when mCheckKeyBoard is false, so back is swallowed without
			// closing the dialog.
			bRet = true;
			if (mCheckKeyBoard && isShowing() )
			{
				dismiss();
			}
		}
		return bRet;
	}
	
	public interface tdxLoadingDialogOvertimeLintener
	{
		public void tdxOnOvertimeLintener();
	}
	
	// 设置超时监听器
	public void setTdxLoadingDialogOvertimeLintener(tdxLoadingDialogOvertimeLintener l) 
	{
		mtdxLoadingDialogLintener = l;
	}
}
