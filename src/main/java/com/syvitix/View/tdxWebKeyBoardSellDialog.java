/*
 * Shows a bottom-anchored, full-width dialog that hosts a tdxWebJySearchGgSellView and reports the
 * picked code to a sell result listener. ShowViewDialog caches the dialog and view per Context, as
 * the buy dialog does. On reuse it still calls InitSellDialogView, so the selection handler always
 * captures the current business type and listener. On every show it also passes the business type
 * and page id to the view and calls tdxReActivity. The handler refuses code lengths that do not
 * fit the business type. Otherwise it forwards the pick and dismisses. mLockDialog tracks whether
 * the dialog is up.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

/*
   WEB交易键盘精灵弹出框
 */
public class tdxWebKeyBoardSellDialog {
    private Dialog mDialog = null;              //弹出显示的dialog
    private View aJyWebShowView = null;         //弹出框中显示的view
    protected tdxWebJySearchGgSellView mWebJyMcCxViewBase = null;
    private String mPageId = "";                //页面id标识
    /**
     * Not used here; passed unchanged to the sell result listener.
     */
    private tdxModuleInterface.tdxActionResultListener mLinster = null;
    private boolean mLockDialog = false;        //页面是否显示中的判断
    private Bundle mBundle = null;
    /**
     * Sent to the view under "tdxPageID" at creation and on every show.
     */
    private String mJyPageID = "";
    private Context mCurContext = null;         //当前传入的context

    //显示界面
    public void ShowViewDialog(Context context, String szParam, String szPageId
            , tdxWebKeySellResultListener listener, tdxModuleInterface.tdxActionResultListener szLinster) {
        // Delegates with an empty szJyPageID.
        ShowViewDialog(context, szParam, szPageId, listener, szLinster, "");
    }

    //显示界面
    public void ShowViewDialog(Context context, String szParam, String szPageId
            , tdxWebKeySellResultListener listener, tdxModuleInterface.tdxActionResultListener szLinster,
                               String szJyPageID) {
        // A different non-null context discards the cached dialog and view after calling the old
        // view's ExitView, which forces a rebuild below.
        if (context != null && context != mCurContext) {
            mDialog = null;
            if (mWebJyMcCxViewBase != null)
                mWebJyMcCxViewBase.ExitView();
            mWebJyMcCxViewBase = null;
            aJyWebShowView = null;
        }
        mCurContext = context;
        mLockDialog = true;
        mPageId = szPageId;
        mLinster = szLinster;
        mJyPageID = szJyPageID;
        //弹出的交易键盘精灵不在需要显示键盘了
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null) {
            if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
            }
        }
        // First build for this context. It also sets the touch-outside cancel and the dismiss
        // hook, which is the only place mLockDialog is reset.
        if (mDialog == null) {
            mDialog = new Dialog(context, tdxResourceUtil.getStyleId(context, "dialog"));
            mDialog.setContentView(InitSellDialogView(context, szParam, listener));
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
            // The window is anchored to the bottom of the screen, full width and full parent
            // height.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = tdxAppFuncs.getInstance().GetWidth();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 1f;
            dialogWindow.setAttributes(lp);
        } else {
            // The view already exists, so this call only re-registers the selection handler with
            // this call's szParam and listener.
            InitSellDialogView(context, szParam, listener);
        }
        // The parameters are handed over before tdxReActivity and show are called.
        if (mWebJyMcCxViewBase != null) {
            mBundle = new Bundle();
            mBundle.putString("RZRQFLAG", szParam);
            mBundle.putString("tdxPageID", mJyPageID);
            mWebJyMcCxViewBase.setWeexParam(mBundle);           //bundle数据
            mWebJyMcCxViewBase.tdxReActivity();
        }
        mDialog.show();
    }

    public boolean GetLockDialogState() {
        return mLockDialog;
    }

    private View InitSellDialogView(Context context,
                                    final String szParam,
                                    final tdxWebKeySellResultListener listener) {
        // Runs only on first creation; later shows send the values through setWeexParam instead.
        if (aJyWebShowView == null) {
            Bundle data = new Bundle();
            //RZRQFLAG 业务类型: TM_PTMC/TM_RQMC/TM_DBPMC/TM_ZXRQMC 或 TM_GGTMC/TM_GHGTMC/TM_ASGTMC
            data.putString("RZRQFLAG", szParam);
            data.putString("tdxPageID", mJyPageID);
            //创建wt页面
            UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(context,
                    1398145024, null);
            // The created view must be a tdxWebJySearchGgSellView, or the cast throws
            // ClassCastException.
            mWebJyMcCxViewBase = (tdxWebJySearchGgSellView) aJyMrCxView;
            mWebJyMcCxViewBase.setBundleData(data);
            aJyMrCxView.SetViewActiveListenerFlag(1);
            aJyMrCxView.mViewType = 1397817344;
            //加载布局文件
            aJyWebShowView = aJyMrCxView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
        }
        //监听选择股票的
        mWebJyMcCxViewBase.SetOnSelMcListener(new tdxWebJySearchGgSellView.OnSelMcListener() {
            @Override
            public void onSetCode(String szCode, String szGpmc, String szGdInfo, String szSetcode) {
                // Six-character codes are refused for the first set of types, and five-character
                // codes for the second. Null or other lengths pass unchecked. For example,
                // "123456" with "TM_GGTMC" shows a toast and returns, so the dialog stays open.
                if (szCode != null && szCode.length() == 6) {
                    if (!TextUtils.isEmpty(szParam)
                            && (szParam.equals("TM_GGTMC") || szParam.equals("TM_ASGTMC") || szParam.equals("TM_GHGTMC"))) {
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误"));
                        return;
                    }
                } else if (szCode != null && szCode.length() == 5) {
                    if (!TextUtils.isEmpty(szParam)
                            && (szParam.equals("TM_PTMC") || szParam.equals("TM_RQMC") || szParam.equals("TM_DBPMC") || szParam.equals("TM_ZXRQMC"))) {
                        tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误"));
                        return;
                    }
                }
                if (listener != null) {
                    // szSetcode is parsed to an int, with -1 if it is not a number. "" + szCode
                    // turns a null code into "null".
                    listener.KeyboardElvesSellResult(szGdInfo, "" + szCode, szGpmc, tdxTransfersDataTypeUtil.GetParseInt(szSetcode, -1), mPageId, mLinster);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onGhgtSetCode(String szCode, int bZhlb, String szGdInfo) {
                if (listener != null) {
                    listener.KeyboardElvesSellResult(szGdInfo, szCode, "", bZhlb, mPageId, mLinster);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public boolean onBackBtn() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                return true;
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
        // top, minus the scroll-edge height times GetVRate. For example, 1280 + 50 - (100 + 50) -
        // (int)(30 * 2.0) = 1120.
        int nheight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight();
        //减去标题项和指示器高度
        nheight -= tdxAppFuncs.getInstance().GetTopBarHeight() + nStateTitle;
        int nIndicator = (int) (tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        nheight -= nIndicator;

        return nheight;
    }

    /**
     * The int argument carries either the parsed set code or, from onGhgtSetCode, bZhlb as given.
     */
    public interface tdxWebKeySellResultListener {
        void KeyboardElvesSellResult(String szGdInfo, String szCode, String szGpmc,
                                     int bZhlb, String szPageId, tdxModuleInterface.tdxActionResultListener listener);
    }

}
