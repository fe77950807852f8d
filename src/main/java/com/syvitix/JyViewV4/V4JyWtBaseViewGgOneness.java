/*
 * Picks the security code for an order screen through one reusable dialog. The dialog hosts a
 * search view for buying (nType 0) or a holdings list otherwise. DistinguishGpLx classifies a
 * picked code into mViewIdFlag. tdxQueryStkSetCode then resolves its set code asynchronously
 * before SetCodeInfo runs. When that query returns a negative value, the code is applied at once
 * with set code -1.
 */
package com.syvitix.JyViewV4;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
import com.syvitix.jyViewV2.V2JyMcCxView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class V4JyWtBaseViewGgOneness extends V2JyWtBaseView2
{
    /**
     * Created lazily and then reused. Its content is chosen from nType only on first creation, so
     * later calls show that same content whatever nType they pass.
     */
    protected Dialog mDialog = null;
    /**
     * Holds "" or one of the ONE_* values that V4JyGgOnenessWtViewCtroller.InitBjfsList compares
     * against. DistinguishGpLx overwrites it on each pick.
     */
    protected String mViewIdFlag = "";
    protected static final String ONE_GGJY = "ONE_GGJY";
    protected static final String ONE_HGTJY = "ONE_HGTJY";
    protected static final String ONE_BGJY = "ONE_BGJY";
    protected static final String ONE_SGTJY = "ONE_SGTJY";
    protected static final String ONE_MGJY = "ONE_MGJY";

    public V4JyWtBaseViewGgOneness(Context context)
    {
        super(context);
    }

    @Override
    public void ShowViewDialog(int nType)
    {
        ShowViewDialog(nType, "");
    }

    @Override
    public void ShowViewDialog(int nType, String szQzQrFlag)
    {
        // Any visible soft keyboard is hidden before the dialog appears.
        tdxAppFuncs theAf = tdxAppFuncs.getInstance();
        if(theAf.GetTdxKeyBoard() != null)
        {
            if(theAf.GetTdxKeyBoard().IsKeyBoardShow())
            {
                theAf.GetTdxKeyBoard().HideKey();
            }
        }

        if(mDialog==null)
        {
            mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext, "dialog"));
            if (nType == 0)
            {
                View view = InitBuyDialogView(szQzQrFlag);
                mDialog.setContentView(view);
            }
            else
            {
                View view = InitSellDialogView(szQzQrFlag);
                mDialog.setContentView(view);
            }
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width always matches the screen. The height is set to full screen only when
            // mTheLayout exists; otherwise the window keeps its current height.
            lp.width = tdxAppFuncs.getInstance().GetWidth();
            if (mTheLayout != null)
            {
                lp.height = tdxAppFuncs.getInstance().GetHeight();
            }
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }
        else
        {
            if (nType != 0 && mJyMcCxViewBase != null)
            {
                mJyMcCxViewBase.tdxReActivity(); // 如果Dialog已经创建，每次显示的时候刷新一次
            }
        }
        mDialog.show();

        // These steps run after show(), so the history reset and keyboard apply to a visible
        // dialog.
        if (nType == 0 && mJyMrCxViewBase != null)
        {
            mJyMrCxViewBase.ResetLscxInfo();
            // 打开 搜索股票软键盘
            mJyMrCxViewBase.ShowEditKeyBoard();
        }
    }

    @Override
    protected View InitBuyDialogView(String szViewFalg)
    {
        // The search view is built once and cached, but its listener is replaced on every call, so
        // only the latest one is active.
        if (aJyShzqMrCxShowView == null)
        {
            Bundle data = new Bundle();

            UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG, null);
            mJyMrCxViewBase = (JySearchGgBaseView) aJyMrCxView;
            mJyMrCxViewBase.setBundleData(data);
            //设置VIEW自己处理显示激活事件
            aJyMrCxView.SetViewActiveListenerFlag(1);
            //填充成所需view类型
            aJyMrCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2_JYVIEW_SEARCHGG;
            aJyShzqMrCxShowView = aJyMrCxView.InitView(mHandler, mContext);
        }

        mJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener()
        {
            @Override
            public boolean onSelGg(int nSetCode, String szOutCode, String szName)
            {
                // An index code (nSetCode >= 0 and IsZs true) only shows a toast and returns
                // false, leaving the dialog open. Any other code is classified, resolved, and the
                // dialog dismissed with true.
                boolean bReturn = true;
                if (nSetCode >= 0 && tdxStaticFuns.IsZs(szOutCode,nSetCode))
                {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
                    bReturn = false;
                }
                else
                {
                    DistinguishGpLx(szOutCode);
                    // A successful lookup applies the resolved code and set code. A failed one
                    // applies the picked code with set code -1.
                    int rc = tdxStaticFuns.tdxQueryStkSetCode(szOutCode, "", new tdxStaticFuns.tdxQueryStkSetcodeResultListener()
                    {
                        @Override
                        public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                        {
                            if(nErrCode == 0)
                                SetCodeInfo(szCode, 1, nSetcode);
                            else
                                SetCodeInfo(szOutCode, 1, -1);
                        }
                    });
                    //如果为负数,直接调用SetCodeInfo方法
                    if(rc < 0){
                        SetCodeInfo(szOutCode, 1, -1);
                    }
                    // The dialog is dismissed without waiting for the lookup callback.
                    if (mDialog != null)
                    {
                        mDialog.dismiss();
                    }
                }
                return bReturn;
            }

            @Override
            public boolean onBackBtn()
            {
                if (mDialog != null)
                {
                    mDialog.dismiss();
                }
                return false;
            }
        });
        return aJyShzqMrCxShowView;
    }

    @Override
    protected View InitSellDialogView(String szQzQrFlag)
    {
        // szQzQrFlag reaches the sell view only through the bundle on first creation. Later calls
        // keep the view built with the first flag.
        if (aJyShzqMcCxShowView == null)
        {
            UIViewBase aJyMcCxView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX, null);
            mJyMcCxViewBase = (V2JyMcCxView) aJyMcCxView;
            //设置VIEW自己处理显示激活事件
            aJyMcCxView.SetViewActiveListenerFlag(1);
            //填充成所需view类型
            Bundle data = new Bundle();
            data.putString("xyqzqrtype",szQzQrFlag);
            aJyMcCxView.setBundleData(data);

            aJyMcCxView.mViewType = UIViewManage.UIViewDef.UIVIEW_V2JY_MCCX;
            aJyShzqMcCxShowView = aJyMcCxView.InitView(mHandler, mContext);
        }
        //设置回调函数
        mJyMcCxViewBase.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener()
        {
            @Override
            public void onSetCode(String szOutCode, boolean bRqMc, String szGdInfo)
            {
                // The holder info is stored before classification and lookup begin.
                mCurDMGdInfo = szGdInfo;
                DistinguishGpLx(szOutCode);

                int rc = tdxStaticFuns.tdxQueryStkSetCode(szOutCode, "", new tdxStaticFuns.tdxQueryStkSetcodeResultListener()
                {
                    @Override
                    public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                    {
                        if(nErrCode == 0)
                            SetCodeInfo(szCode, 1, nSetcode);
                        else
                            SetCodeInfo(szOutCode, 1, -1);
                    }
                });
                //如果为负数,直接调用SetCodeInfo方法
                if(rc < 0){
                    SetCodeInfo(szOutCode, 1, -1);
                }

                if (mDialog != null)
                {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onGhgtSetCode(String szCode, int bZhlb, String szGdInfo)
            {
                //港股通
            }
        });
        return aJyShzqMcCxShowView;
    }

    @Override
    public void SetCodeInfoOneness(String szOutCode, int nRzrqFlag, int nSetCode)
    {
        // A null or empty code goes straight to the base class. A non-empty code with negative
        // nSetCode is resolved asynchronously, and the method returns without calling the base
        // class. With nSetCode >= 0, the code is applied with set code -1 and the base class then
        // runs too. Every SetCodeInfo call here passes 1, whatever nRzrqFlag is.
        if(!TextUtils.isEmpty(szOutCode))
        {
            DistinguishGpLx(szOutCode);
            if(nSetCode <0){
                int rc = tdxStaticFuns.tdxQueryStkSetCode(szOutCode, "", new tdxStaticFuns.tdxQueryStkSetcodeResultListener()
                {
                    @Override
                    public void onQueryResult(int nErrCode, String szErrInfo, int nSetcode, String szCode, String szName)
                    {
                        if(nErrCode == 0)
                            SetCodeInfo(szCode, 1, nSetcode);
                        else
                            SetCodeInfo(szOutCode, 1, -1);
                    }
                });
                //如果为负数,直接调用SetCodeInfo方法
                if(rc < 0){
                    SetCodeInfo(szOutCode, 1, -1);
                }
                return;
            }
            else{
                SetCodeInfo(szOutCode, 1, -1);
            }
        }
        super.SetCodeInfoOneness(szOutCode, nRzrqFlag, nSetCode);
    }

    protected void DistinguishGpLx(String szGpdm)
    {
        // Five digits give ONE_GGJY. Six digits give ONE_BGJY when they start with 9 or 2,
        // ONE_HGTJY when they start with 6, and ONE_SGTJY otherwise. Other lengths give "". For
        // example, "00700" gives ONE_GGJY, "600000" gives ONE_HGTJY and "000001" gives ONE_SGTJY.
        if(tdxStaticFuns.CheckTextIsNum(szGpdm))
        {
            if (szGpdm.length() == 5)
                mViewIdFlag = ONE_GGJY;
            else if (szGpdm.length() == 6)
            {
                if (szGpdm.charAt(0) == '9' || szGpdm.charAt(0) == '2')
                    mViewIdFlag = ONE_BGJY;
                else if (szGpdm.charAt(0) == '6')
                    mViewIdFlag = ONE_HGTJY;
                else if (szGpdm.charAt(0) == '2' || szGpdm.charAt(0) == '9' || szGpdm.charAt(0) == '6')
                    mViewIdFlag = "";
                else
                    mViewIdFlag = ONE_SGTJY;
            }
            else
                mViewIdFlag = "";
        }
        else if(CheckMg(szGpdm.charAt(0)))
        {
            // Reached for a non-numeric code whose first character is an ASCII letter, e.g. "ABC".
            // Any other non-numeric code gives "".
            mViewIdFlag = ONE_MGJY;
        }
        else
            mViewIdFlag = "";
    }

    //是否是美股
    private boolean CheckMg(char txt)
    {
        // Matches exactly one ASCII letter, so only the first character decides. The pattern is
        // compiled on every call.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(String.valueOf(txt));
        return matcher.matches();
    }
}
