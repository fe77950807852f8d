/*
 * Shows a bottom-anchored dialog holding a local web page and closes it when that page asks. The
 * constructor subscribes the object to the "tdxCloseDialog" operation. ShowDialog builds the
 * dialog and web view once, tags the page URL with a ViewID from GenWebViewID(mDialog), and calls
 * tdxActivity() in the page on every show. onSendOper cancels the dialog only when the request's
 * ViewID matches it, then drops it so the next ShowDialog builds a new one. SetViewOwner must be
 * called before the first ShowDialog, or the web view is created with a null owner.
 */
package com.syvitix.zxgListView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyccSyncDialog implements IRegWebInterface
{
    private Context mContext;
    private UIViewBase mViewOwner;
    private Dialog mDialog;
    private tdxWebView mTdxWebView;

    public V2JyccSyncDialog(Context context)
    {
        mContext = context;

        tdxAppFuncs.getInstance().RegisterSubscribeObj(this, "tdxCloseDialog","");
    }

    public void SetViewOwner(UIViewBase theViewBase)
    {
        mViewOwner = theViewBase;
    }

    public void ShowDialog(int nHeight)
    {
        if (mDialog == null)
        {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Falls back to the plain constructor when the V2 factory returns null.
            mTdxWebView = tdxWebView.CreateTdxWebViewV2(tdxAppFuncs.getInstance().GetHandler(), mContext, mViewOwner, 0, 0);
            if (mTdxWebView == null)
            {
                mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext, mViewOwner, 0, 0);
            }

            // The ViewID ties the page to this dialog instance; onSendOper compares against it
            // before closing.
            String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/" + String.format("xyquery/dist/index.html#/zxgtb?ViewID=%s", tdxStaticFuns.GenWebViewID(mDialog));

            mTdxWebView.loadUrl(szLocalUrl);

            mDialog.setContentView(mTdxWebView.GetShowView());
            mDialog.setCanceledOnTouchOutside(true);

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {

                }
            });

            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is the screen width minus GetValueByVRate(0); height is 0.7 of the screen
            // width, so 756 on a 1080-wide screen.
            lp.width = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(0);
            lp.height = (int) (tdxAppFuncs.getInstance().GetWidth() * 0.7);
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }

        if (mTdxWebView != null)
        {
            // Runs on every show, including the first one, right after the page URL is loaded.
            String szJsFunc = "javascript:tdxActivity()";
            mTdxWebView.loadUrl(szJsFunc);
        }

        mDialog.show();
    }

    @Override
    public int GetRegWebType()
    {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack,String strOperType, String strParam)
    {
        if (strOperType == null || strOperType.isEmpty())
        {
            return;
        }

        if (strOperType.equals("tdxCloseDialog"))
        {
            // The request is ignored unless the dialog is showing and the request carries a
            // matching non-empty ViewID, so close requests meant for other dialogs do not close
            // this one.
            if(mDialog != null && mDialog.isShowing()){
                //关闭
                String theDialogViewID = tdxStaticFuns.GenWebViewID(mDialog);
                try
                {
                    JSONObject jsonParam = new JSONObject(strParam);
                    String strViewID = jsonParam.optString("ViewID");
                    if (strViewID != null && !strViewID.isEmpty())
                    {
                        if (theDialogViewID.equals(strViewID))
                        {
                            mDialog.cancel();
                            // Dropping the reference makes the next ShowDialog build a new dialog
                            // and web view with an ID for that new dialog.
                            mDialog = null;
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


}
