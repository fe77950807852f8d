/*
 * Shows a centred, full-screen-flagged dialog whose web view loads the page configured under the
 * "ZXGDELVIEW" item. The number of selected entries is passed in the URL. The Dialog object is
 * created once and reused. Each showDialog call creates a new web view and replaces the content
 * view. The object subscribes to two message types, and onSendOper closes the dialog on
 * "tdxCloseDialog".
 */
package com.syvitix.zxgListViewZS;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebView;
import com.syvitix.FrameCfg.tdxItemInfo;

public class MobileZXGEditWebDialog implements IRegWebInterface{
    private final Context mContext;
    private final int mBackColor;

    private Dialog mEditWebDialog;

    public MobileZXGEditWebDialog(Context context){
        mContext = context;
        mBackColor = tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCloseDialog","");
        tdxAppFuncs.getInstance().RegisterSubscribeObj(this,"tdxCopyZxgToOtherGroups","");
    }

    /**
     * ListSize is appended as select_num. For example, 3 gives "...?select_num=3". The page item
     * must exist under "ZXGDELVIEW", because its mstrRunTag is read without a null check.
     */
    public void showDialog(int ListSize) {
        if(mEditWebDialog == null) {
            mEditWebDialog = new Dialog(mContext);
            mEditWebDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        tdxItemInfo tdxItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZXGDELVIEW");
        String mstrRunTag = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() +
                "webApp/app/"+ tdxItemInfo.mstrRunTag+"?select_num="+ListSize;

        tdxWebView mTdxWebView = new tdxWebView(tdxAppFuncs.getInstance().GetHandler(), mContext,
                tdxAppFuncs.getInstance().GetCurView(), 0, 0);
        mTdxWebView.loadUrl(mstrRunTag);

        mEditWebDialog.setContentView(mTdxWebView.GetShowView());
        mEditWebDialog.setCanceledOnTouchOutside(true);
        mEditWebDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        //设置窗口属性
        Window dialogWindow = mEditWebDialog.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER); //这里的含义是设置在哪个位置显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取窗口相关的布局参数属性
        // Division happens before multiplication. For example, a width of 1081 gives 1081/4=270,
        // then 270*3=810. The height is one third of the screen height.
        lp.width = tdxAppFuncs.getInstance().GetWidth()/4*3;
        lp.height =tdxAppFuncs.getInstance().GetHeight()/3;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mEditWebDialog.show();
    }

    /**
     * showDialog must have been called first, because mEditWebDialog is created only there.
     */
    public void dismiss(){
        mEditWebDialog.dismiss();
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (strOperType == null || strOperType.isEmpty())
            return;

        // Any "tdxCloseDialog" request dismisses this dialog, since no view ID is compared. Other
        // registered message types fall through without action.
        if (strOperType.equals("tdxCloseDialog")) {
            mEditWebDialog.dismiss();
        }
    }
}
