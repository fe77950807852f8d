/*
 * Shows a full-width dialog that hosts a search view created through UIViewManage, and reports the
 * stock picked there to a listener from the caller. ShowViewDialog hides the app keyboard. It
 * builds the dialog and view once per Context and reuses them on later calls with the same
 * Context. InitBuyDialogView creates the view and attaches a selection handler: the handler
 * rejects index codes, forwards a valid pick with the stored page id and action listener, and
 * dismisses the dialog. mLockDialog is true from ShowViewDialog until the dialog is dismissed, and
 * GetLockDialogState reads it.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.tdxUtil.tdxStaticFuns;

/*
   WEB交易键盘精灵弹出框
 */
public class tdxWebKeyBoardDialog {
    private Dialog mDialog = null;              //弹出显示的dialog
    private View aJyWebShowView = null;         //弹出框中显示的view
    protected JySearchGgBaseView mWebJyMrCxViewBase = null;
    private String mPageId = "";                //页面id标识
    /**
     * Not used here; passed unchanged to the result listener when a stock is picked.
     */
    private tdxModuleInterface.tdxActionResultListener mLinster = null;
    private boolean mLockDialog = false;        //页面是否显示中的判断
    private Bundle mBundle = null;
    private Context mCurContext = null;         //当前显示中的context

    //显示界面
    public void ShowViewDialog(Context context, String szParam, String szPageId
            , tdxWebKeyResultListener listener, tdxModuleInterface.tdxActionResultListener szLinster) {
        // On a new context, the cached dialog and view are dropped and the old view's ExitView is
        // called, so the code below rebuilds them for that context. A null context keeps the
        // cache.
        if (context != null && context != mCurContext) {
            mDialog = null;
            if (mWebJyMrCxViewBase != null)
                mWebJyMrCxViewBase.ExitView();
            mWebJyMrCxViewBase = null;
            aJyWebShowView = null;
        }
        mCurContext = context;
        // Cleared only by the dismiss listener, so it stays true while the dialog is up.
        mLockDialog = true;
        mPageId = szPageId;
        mLinster = szLinster;
        //弹出的交易键盘精灵不在需要显示键盘了
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null) {
            if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
            }
        }
        // The content view is built only here. On reuse, InitBuyDialogView is not called, so the
        // listener from the first call stays in effect. mPageId and mLinster are refreshed because
        // the handler reads them from fields.
        if (mDialog == null) {
            mDialog = new Dialog(context, tdxResourceUtil.getStyleId(context, "dialog"));
            mDialog.setContentView(InitBuyDialogView(context,szParam,listener));
            mDialog.setCanceledOnTouchOutside(true);
            //取消监听
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    mLockDialog = false;
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full app width and parent height, with no transparency.
            lp.width = tdxAppFuncs.getInstance().GetWidth();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 1f;
            dialogWindow.setAttributes(lp);
        }
        mDialog.show();
        // Each show reopens the view's edit keyboard and passes the new szParam under "PARAM", so
        // a reused view gets the current value.
        if (mWebJyMrCxViewBase != null) {
            mWebJyMrCxViewBase.ShowEditKeyBoard();
            mBundle = new Bundle();
            mBundle.putString("PARAM", szParam);
            mWebJyMrCxViewBase.setWeexParam(mBundle);
        }

    }

    public boolean GetLockDialogState() {
        return mLockDialog;
    }

    /**
     * Creates the view only while aJyWebShowView is null, but sets a new selection handler on
     * every call.
     */
    private View InitBuyDialogView(Context context,
                                   final String szParam,
                                   final tdxWebKeyResultListener listener) {
        if (aJyWebShowView == null) {

            Bundle data = new Bundle();
            data.putString("PARAM", szParam);
            //创建wt页面
            UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(context,
                    1397817344, null);
            // The view created for this type must be a JySearchGgBaseView, or the cast throws
            // ClassCastException.
            mWebJyMrCxViewBase = (JySearchGgBaseView) aJyMrCxView;
            mWebJyMrCxViewBase.setBundleData(data);
            aJyMrCxView.SetViewActiveListenerFlag(1);
            aJyMrCxView.mViewType = 1397817344;
            //加载布局文件
            aJyWebShowView = aJyMrCxView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);

        }
        //监听选择股票的
        mWebJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
            @Override
            public boolean onSelGg(int nSetCode, String szCode, String szName) {
                // Only non-negative set codes go through the IsZs check. A rejected pick shows a
                // toast and returns false, and the dialog stays open.
                if (nSetCode >= 0 && tdxStaticFuns.IsZs(szCode, nSetCode)) {
                    tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
                    return false;
                }
                if (listener != null) {
                    // mPageId and mLinster are read when the pick happens, so they reflect the
                    // latest ShowViewDialog call.
                    listener.KeyboardElvesResult(nSetCode, szCode, szName, mPageId, mLinster);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return true;
            }

            @Override
            public boolean onBackBtn() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return false;
            }
        });
        return aJyWebShowView;
    }
    //获取web页面的高度
    protected int GetLayoutheight() {

        //获取Activity顶部状态栏的高度。
        Rect rect = new Rect();
        // The top of the window's visible display frame serves as the status bar height.
        View view = tdxAppFuncs.getInstance().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        int nStateTitle = rect.top;

        // Result is app height plus state title height, minus the top bar height and the frame
        // top, minus the scroll-edge height scaled by GetVRate. For example, 1920 + 60 - (120 +
        // 60) - (int)(40 * 1.5) = 1740.
        int nheight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight();
        //减去标题项和指示器高度
        nheight -= tdxAppFuncs.getInstance().GetTopBarHeight() + nStateTitle;
        int nIndicator = (int) (tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        nheight -= nIndicator;

        return nheight;

    }

    /**
     * Called once per accepted pick, with the code, name and set code, plus the page id and action
     * listener saved by ShowViewDialog.
     */
    public interface tdxWebKeyResultListener {
        void KeyboardElvesResult(int nSetCode, String szCode, String szName, String szPageId, tdxModuleInterface.tdxActionResultListener listener);
    }

}
