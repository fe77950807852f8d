/*
 * Shows the V2SetFxtZb settings view inside an Android Dialog. The dialog is docked to the right
 * edge when mbViewHp is set and to the bottom otherwise, and its size comes from the screen size
 * that tdxAppFuncs reports. Callers set the type, assist index and code object with SetZbAssit and
 * the side with SetHpMode before ShowDialog, because InitView reads these values only when it
 * first builds the inner view. The inner view's click and refresh events go to this class's
 * listeners. Its close request dismisses the dialog, which triggers the dismiss handler.
 */
package com.syvitix.DialogViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxUtil.tdxKEY;

import org.json.JSONObject;

public class V2SetFxtZbDialog extends UIViewBase
{
    private Dialog mDialog;
    private String mSzViewType 		= "";
    private int mZbAssit 			= 2;
    private JSONObject mJsObjAcCode = null;
    private V2SetFxtZb mSetFxtZb;
    private Context mContext;
    private int mBackColor;
    private boolean mbViewHp		= false;
    /**
     * A value of zero or below makes GetHeight fall back to a share of the screen height.
     */
    private int mVerticalHeight		= 0;

    public static final String TYPE_FXT = "FXT";
    public static final String TYPE_FST = "FST";
    public static final String TYPE_DRZST = "DRZST";

    public V2SetFxtZbDialog(Context context)
    {
        super(context);
        mContext 	= context;
        mBackColor 	= tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
    }

    /**
     * Only stores the values; they reach V2SetFxtZb when InitView first creates it, so calling
     * this after the first ShowDialog leaves the built view unchanged.
     */
    public void SetZbAssit(String szType, int nZbAssit, JSONObject jsObjAc)
    {
        mSzViewType 	= szType;
        mZbAssit 		= nZbAssit;
        mJsObjAcCode 	= jsObjAc;
    }

    //设置横屏右显
    public void SetHpMode(boolean bHp)
    {
        mbViewHp 	= bHp;
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        // The inner view is built once per instance; a second ShowDialog reuses it and only asks
        // it for its view again.
        if (mSetFxtZb == null)
        {
            mSetFxtZb = new V2SetFxtZb(mContext, new V2SetFxtZb.InitInfo(mSzViewType, mZbAssit, mbViewHp, mJsObjAcCode));
            mSetFxtZb.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
            // The listeners read the outer fields when an event fires, so listeners set after
            // InitView still get events, and a null listener drops them.
            mSetFxtZb.SetOnXzZbClickListener(new V2SetFxtZb.OnXzZbClickListener() 
            {
                @Override
                public void OnXzZbClick(String szType, int nZbAssit, String szAcCode)
                {
                    if (mOnXzZbClickListener != null)
                    {
                        mOnXzZbClickListener.OnXzZbClick(szType, nZbAssit, szAcCode);
                    }
                }
            });
            mSetFxtZb.SetOnRefreshZbListener(new V2SetFxtZb.OnRefreshZbListener()
            {
                @Override
                public void OnRefreshZb(String szType, int nAssit)
                {
                    if (mOnRefreshZbListener != null)
                    {
                        mOnRefreshZbListener.OnRefreshZb(szType, nAssit);
                    }
                }
            });
            // Closing from inside the view goes through CloseDialog, so the dismiss handler set in
            // ShowDialog still runs.
            mSetFxtZb.SetOnCloseListener(new V2SetFxtZb.OnCloseListener()
            {
                @Override
                public void OnClose()
                {
                    CloseDialog();
                }
            });
        }

        return mSetFxtZb.InitView(1);
    }

    //设置窗口指定高度
    public void SetVerticalHeight(int nVerticalHeight)
    {
        mVerticalHeight = nVerticalHeight;
    }

    /**
     * Full screen height when mbViewHp is set; otherwise the SetVerticalHeight value, or 0.64 of
     * the screen height if none was set, e.g. 2000 gives 1280.
     */
    private int GetHeight()
    {
        int nRet = 0;
        if (mbViewHp)
        {
            nRet = tdxAppFuncs.getInstance().GetHeight();
        }
        else {
            if(mVerticalHeight <= 0)
            {
                nRet = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.640f);//竖屏高度占屏幕高度的0.64
            }
            else
            {
                nRet = mVerticalHeight;
            }
        }

        return nRet;
    }

    /**
     * With bHp the width is 0.39 of the screen width, e.g. 1080 gives 421 after truncation;
     * otherwise it is the full width.
     */
    public static int GetWidth(boolean bHp)
    {
        int nRet;
        if (bHp)
            nRet = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.390); // 横屏宽度
        else
            nRet = tdxAppFuncs.getInstance().GetWidth();

        return nRet;
    }

    /*
    DRZST日内走势叠加设置
    FST分时图副图指标设置
    FXT分析图副图区指标设置
     */
    public void ShowDialog()
    {
        // Each call creates a new Dialog and replaces mDialog, so CloseDialog reaches only the
        // latest one.
        mDialog	= new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(InitView(mHandler, mContext));
        mDialog.setCanceledOnTouchOutside(true);
        // On dismiss the inner view refreshes first, then the close listener gets the view type,
        // and ExitView is called last.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {//销毁刷新一下
                if (mSetFxtZb != null)
                {
                    mSetFxtZb.RefreshZb();
                }
                if (mOnDialogCloseListener != null)
                {
                    mOnDialogCloseListener.OnDialogClose(mSzViewType);
                }
                ExitView();
            }
        });
        Window dialogWindow	= mDialog.getWindow();
        if (mbViewHp)
            dialogWindow.setGravity(Gravity.RIGHT);
        else
            dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
        WindowManager.LayoutParams lp			= dialogWindow.getAttributes();
        lp.width			= GetWidth(mbViewHp);
        lp.height			= GetHeight();
        lp.alpha			= 1.0f;
        dialogWindow.setAttributes(lp);
        mDialog.show();

        tdxAppFuncs appInst	= tdxAppFuncs.getInstance();
        // After the dialog is shown, the opening is reported to the root view with fixed values.
        appInst.GetRootView().SetClientOperInfo(
                "OPENZBSET", "OPENZBSET", "",
                tdxKEY.KEY_XWTJ_CMD, "FXTZB", "");
    }

    /**
     * Does nothing before ShowDialog has run.
     */
    public void CloseDialog()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
        }
    }

    public interface OnXzZbClickListener
    {
        void OnXzZbClick(String szType, int nZbAssit, String szAcCode);
    }
    private OnXzZbClickListener mOnXzZbClickListener;
    public void SetOnXzZbClickListener(OnXzZbClickListener l)
    {
        mOnXzZbClickListener = l;
    }

    public interface OnRefreshZbListener
    {
        void OnRefreshZb(String szType, int nAssit);
    }
    private OnRefreshZbListener mOnRefreshZbListener;
    public void SetOnRefreshZbListener(OnRefreshZbListener l)
    {
        mOnRefreshZbListener = l;
    }

    //对话框关闭事件
    public interface OnDialogCloseListener
    {
        void OnDialogClose(String szViewType);
    }
    private OnDialogCloseListener mOnDialogCloseListener;
    public void SetOnDialogCloseListener(OnDialogCloseListener l)
    {
        mOnDialogCloseListener = l;
    }
}
