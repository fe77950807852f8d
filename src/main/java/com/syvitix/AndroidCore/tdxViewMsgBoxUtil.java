/*
 * Builds and shows Android Dialog windows for message boxes, list pickers, a date picker, web
 * pages and other dialog views obtained from UIViewManage.CreateUIDialog. The public tdxMessageBox
 * overloads fill in defaults and pass into OpenDialog, which picks a size from the device style
 * and the content length, then into OpenDialogEx, which attaches a UIDialogBase view to a new
 * Dialog, sets the window's position, size and alpha, and shows it. The builders share one
 * sequence: create the Dialog, create and configure the view, call InitView, set it as content,
 * install a cancel listener that calls ExitView, then set window attributes and show. Screen
 * metrics and scale rates come from the tdxAppFuncs singleton. Two builders keep one view per
 * dialog id in its shared dialog map, so a dialog that is still showing gets new text instead of a
 * second window.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Stateless apart from the shared instance; every method reads screen size, scale rates and style
 * flags from tdxAppFuncs at call time, so results follow the current orientation and device mode.
 */
public class tdxViewMsgBoxUtil {
    /**
     * Filled lazily by getInstance; being public and non-final, it can also be assigned directly
     * from outside.
     */
    public static tdxViewMsgBoxUtil singleInstance;

    //按钮类型常量：底部是一个按钮
    public static final int ULS_SINGLE_LEFT = 0x00040000;
    /**
     * Passed to SetListDialInfo in OpenHqDialogEx to override the list layout for a fixed set of
     * dialog ids.
     */
    public static final int ULS_SINGLE_RIGHT = 0x00200000;
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static tdxViewMsgBoxUtil getInstance()
    {
        if( singleInstance == null)
        {
            singleInstance = new tdxViewMsgBoxUtil();
        }
        return singleInstance;
    }
    /**
     * Spacing 0 means OpenDialogEx attaches no "Spacing_add" bundle to the view.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,String szCont)
    {
        tdxMessageBox(context,theOwnerView,szCont,0);
    }
    /**
     * A null szCont shows nothing at all, neither a dialog nor a toast.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,String szCont,int nSpacingAdd)
    {
        if( szCont != null )
        {
            // Only this exact content string is checked; when the HIDEJOBTIMEOUT config value is
            // above 0, the text appears as a toast and no dialog opens.
            if (szCont.equals("作业已超时"))
            {
                int   nHideFalg = tdxAppFuncs.getInstance().GetQsCfgIntFrame("HIDEJOBTIMEOUT", 0);
                if(nHideFalg > 0)
                {//隐藏不显示
                    tdxAppFuncs.getInstance().ToastTs(szCont);
                    return ;
                }
            }
            // Uses fixed dialog id 8192 and a single positive button; the null negative caption
            // matters in OEM mode, where OpenDialogEx turns any box missing a button into a toast.
            tdxMessageBox(context, theOwnerView, 8192,"提示", szCont, "确定", null,nSpacingAdd);
        }
    }
    /**
     * Same as the next overload with no extra line spacing.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn)
    {
        tdxMessageBox(context,theOwnerView,nDialogId,szTitle,szCont,szPositveBtn,szNegativeBtn,0);
    }
    /**
     * Forwards with a null click listener, so button presses reach only the view's own handling.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn,int nSpacingAdd)
    {
        tdxMessageBox(context,theOwnerView,nDialogId,szTitle,szCont,szPositveBtn,szNegativeBtn,null,nSpacingAdd);
    }
    /**
     * Unlike the two-argument form, this overload does not check szCont for null, and OpenDialog
     * reads its length, so callers must pass non-null text.
     */
    public void tdxMessageBox(Context context, UIViewBase theOwnerView, String szCont, UIDialogBase.tdxDialogClickListener l)
    {
        tdxMessageBox(context, theOwnerView, 8192,"提示", szCont, "确定", null,l);
    }
    /**
     * Adds the default spacing of 0 and forwards.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn,UIDialogBase.tdxDialogClickListener l) {
        tdxMessageBox(context, theOwnerView, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l,0);
    }
    /**
     * The end of the public chain; all sizing decisions are made in OpenDialog.
     */
    public void tdxMessageBox(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn,UIDialogBase.tdxDialogClickListener l,int nSpacingAdd)
    {
        OpenDialog(context, theOwnerView, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l,nSpacingAdd);
    }
    /**
     * Convenience form with no listener and no spacing.
     */
    protected void OpenDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn)
    {
        OpenDialog(context, theOwnerView, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, null);
    }
    /**
     * Fills in spacing 0.
     */
    protected void OpenDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn,UIDialogBase.tdxDialogClickListener l) {
        OpenDialog(context, theOwnerView, nDialogId, szTitle, szCont, szPositveBtn, szNegativeBtn, l, 0);
    }
    /**
     * Chooses the window size and hands off to OpenDialogEx; szCont must be non-null because its
     * length picks the height band.
     */
    protected void OpenDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,String szPositveBtn,String szNegativeBtn,UIDialogBase.tdxDialogClickListener l,int nSpacingAdd)
    {
        int nWidth;
        int nHeight;
        // Phone: the width is the screen width minus a scaled edge margin on each side, for
        // example 1080 - 20*1.5*2 = 1020.
        if( tdxAppFuncs.getInstance().IsPhoneStyle() )
        {
            nWidth  = (int)(tdxAppFuncs.getInstance().GetWidth() - tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge")*tdxAppFuncs.getInstance().GetHRate()*2);
            // The base height covers the title bar and button strip; content rows are added to it
            // below.
            nHeight = tdxAppFuncs.getInstance().GetTopBarHeight() + tdxAppFuncs.getInstance().GetDlgBottomHeight();
            // Content under 20 characters adds two control heights; 20 to 49 adds three.
            if( szCont.length() < 20 )
            {
                nHeight += (tdxAppFuncs.getInstance().GetCtrlHeight() * 2);
            }
            else if( szCont.length() < 50 )
            {
                nHeight += (tdxAppFuncs.getInstance().GetCtrlHeight() * 3);
            }
            else if( szCont.length() < 80 )
            {
                // Compound assignment narrows the double result to int, for example a control
                // height of 45 gives 45*3.5 = 157.5, so 157 is added.
                nHeight += (tdxAppFuncs.getInstance().GetCtrlHeight() * 3.5);
            }
            else if( szCont.length() < 140 )
            {
                nHeight += (tdxAppFuncs.getInstance().GetCtrlHeight() * 5.5);
            }
            else if( szCont.length() < 200 )
            {
                // From 140 to 199 characters, the bar heights are dropped and the height becomes a
                // fixed 55% of the screen.
                nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()* 0.55);
            }
            else
            {
                // 200 characters or more uses 80% of the screen height, again replacing the
                // computed sum.
                nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.8);
            }
            // In landscape both sides shrink to 70%, for example a width of 1020 becomes 714.
            if( tdxAppFuncs.getInstance().IsPortrait() == false )
            {
                nWidth  = (int)(nWidth*0.7F);
                nHeight = (int)(nHeight*0.7F);
            }
            // Position -1,-1 makes OpenDialogEx skip the top-left gravity and offsets; alpha 1
            // leaves the window opaque.
            OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,szPositveBtn,szNegativeBtn,0xFFFFFFFF,
                    0xFF000000,-1,-1,nWidth ,nHeight,1,l,nSpacingAdd);
        }
        else
        {
            // Pad的窗口
            Rect    DialogInfo = tdxDialogPosMan.GetHqDialogSize(nDialogId);
            // Pad: the Rect's right and bottom are passed as width and height, not as edge
            // coordinates, so GetHqDialogSize must store sizes there.
            OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,szPositveBtn,szNegativeBtn,0xFFFFFFFF,
                    0xFF000000,DialogInfo.left,DialogInfo.top,DialogInfo.right,DialogInfo.bottom,1,l,nSpacingAdd);
        }

    }

    /**
     * Returns the context only when it is itself an Activity; a null context or any other Context
     * type gives null, and OpenDialogEx then falls back to a toast.
     */
    protected Activity GetCurContext(Context context)
    {
        Activity BaseActivity = null;
        if( context != null )
        {
            if (context instanceof Activity)
            {
                BaseActivity = (Activity) context;
            }
        }
        return BaseActivity;
    }
    /**
     * Older signature without spacing; forwards with 0.
     */
    protected UIDialogBase OpenDialogEx(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,
                                        String szPositveBtn,String szNegativeBtn, int titleColor,int contColor,
                                        int xPos,int yPos,int nWidth,int height, float ftmd,UIDialogBase.tdxDialogClickListener l)
    {
        return OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,szPositveBtn,szNegativeBtn,titleColor,contColor,
                            xPos,yPos,nWidth,height, ftmd,l,0);
    }
    /**
     * Returns the configured view, or null when only a toast was shown, so callers must handle
     * null.
     */
    protected UIDialogBase OpenDialogEx(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont,
                                        String szPositveBtn,String szNegativeBtn, int titleColor,int contColor,
                                        int xPos,int yPos,int nWidth,int height, float ftmd,UIDialogBase.tdxDialogClickListener l,int nSpacingAdd)
    {
        // In OEM mode a box with fewer than two buttons never opens; only the content text is
        // toasted.
        if( tdxAppFuncs.getInstance().IsOemMode() )
        {
            if( szNegativeBtn == null || szPositveBtn == null )
            {//缺少按钮，则直接显示Toast

                tdxAppFuncs.getInstance().ToastTs(szCont);
                return null;
            }
        }
        UIDialogBase aDialogView;
        Activity BaseActivity = GetCurContext(context);
        // A Dialog needs an Activity to attach its window, so any other context only gets a toast.
        if( BaseActivity == null )
        {//Toast一下
            tdxAppFuncs.getInstance().ToastTs(szCont);
            return null;
        }
        Dialog aDialog = new Dialog(BaseActivity,tdxResourceUtil.getStyleId(context,"dialog_notice"));
        // Owner pointer 0 is passed here, unlike the trade and list builders that pass the owner's
        // native view pointer.
        aDialogView    = UIViewManage.CreateUIDialog(context, UIViewManage.UIViewDef.UIVIEW_DIALOG_MESSAGE,nDialogId,0);
        // The bundle is created only for positive spacing, so a value of 0 or below leaves the
        // view's bundle data untouched.
        if(nSpacingAdd > 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("Spacing_add", nSpacingAdd);
            aDialogView.setBundleData(bundle);
        }
        // Titles and captions must be set before InitView, which builds the layout from them.
        aDialogView.SetMessageDialog(szTitle,szCont,szPositveBtn,szNegativeBtn);
        // The title height is a configured edge value scaled by the vertical rate.
        aDialogView.SetTitleHigh((int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate()));
        // SetDialogSize takes height first and width second.
        aDialogView.SetDialogSize(height, nWidth);
        // The owner view and the Dialog are handed to the view so its button handling can report
        // back and dismiss.
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        aDialogView.SetFontColor(titleColor,contColor);
        // InitView builds the content view on the app handler; it must run after all setters
        // above.
        View aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );
        aDialog.setContentView(aView);
        final UIDialogBase base = aDialogView;
        // Back or outside-touch cancellation calls ExitView so the view's teardown runs even when
        // no button was pressed.
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        // The listener is set after InitView; any click delivered before this point would find no
        // listener.
        aDialogView.SetDialogClickListener(l);
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Explicit placement needs both coordinates at 0 or above; a -1 in either keeps the
        // window's default gravity and ignores both values.
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        // The window is sized in pixels to match the size given to the view earlier.
        lp.width = nWidth;
        lp.height = height;
        lp.alpha = ftmd;
        // Attributes are applied before show so the first frame already has the final size and
        // position.
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialogView;
    }
    /**
     * Phone: the trade view fills the screen. Pad: it covers the main view on the right edge
     * between the top and bottom bars.
     */
    protected Dialog OpenJyDialog(Context context, UIViewBase theOwnerView, int nDialogId, String szTitle, int nJyViewId, Bundle paramData)
    {
        Dialog      theDialogView;
        if(tdxAppFuncs.getInstance().IsPhoneStyle())
        {
            theDialogView = OpenJyDialog(context, theOwnerView, nDialogId, szTitle, nJyViewId ,-1,-1,
                    tdxAppFuncs.getInstance().GetWidth(), tdxAppFuncs.getInstance().GetHeight(), 1.0f,paramData);
        }
        else
        {
            // The main view sits flush right, so x is the leftover width, for example 2048 - 1536
            // = 512.
            int   xPos = tdxAppFuncs.getInstance().GetWidth() - tdxAppFuncs.getInstance().GetMainViewWidth();
            int   yPos = tdxAppFuncs.getInstance().GetTopBarHeight();
            int   nWidth  = tdxAppFuncs.getInstance().GetMainViewWidth();
            // Height excludes both bars, for example 1536 - 100 - 80 = 1356.
            int   nHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetBottomBarHeight();
            theDialogView = OpenJyDialog(context, theOwnerView, nDialogId, szTitle, nJyViewId, xPos, yPos,nWidth,nHeight, 1.0f,paramData);
        }
        return theDialogView;
    }
    /**
     * theOwnerView must be non-null, since its native view pointer is read to create the dialog
     * view.
     */
    protected Dialog OpenJyDialog(Context context,UIViewBase theOwnerView, int nDialogId, String szTitle, int nJyViewId,
                                  int xPos,int yPos,int nWidth,int height, float ftmd,Bundle paramData)
    {
        Dialog aDialog = new Dialog(context, tdxResourceUtil.getStyleId(context,"dialog"));
        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, nJyViewId, nDialogId,theOwnerView.GetNativeViewPtr());
        // Only a title is set; the trade view supplies its own content and buttons.
        aDialogView.SetMessageDialog(szTitle,null,null,null);
        // A fixed 60 px title height, not scaled by the vertical rate as the message box does.
        aDialogView.SetTitleHigh(60);
        aDialogView.SetDialogSize(height, nWidth);
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        // Caller data reaches the view before InitView, so the view can read it while building.
        aDialogView.setBundleData(paramData);
        View aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );

        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT lets the content fill the window size set below.
        aDialog.setContentView(aView, LP);
        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        lp.width  = nWidth;
        lp.height = height;
        lp.alpha  = ftmd;
        // Every view except login is made non-focusable and non-modal; the assignment replaces the
        // whole flags field instead of adding to it.
        if(nJyViewId != UIViewManage.UIViewDef.UIVIEW_JYVIEW_LOGIN)
        {
            //不获取焦点，窗口外的触摸交给后面的窗口
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialog;
    }
    /**
     * Phone: 90% of the width by 50% of the height. Pad: 380 by 280 scaled by the horizontal and
     * vertical rates. Both use 0.9 alpha.
     */
    protected Dialog OpenSetTimeDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,
                                       int nYear, int nMon, int nDay,String szPositveBtn,String szNegativeBtn)
    {
        Dialog aDialog;
        if( tdxAppFuncs.getInstance().IsPhoneStyle() )
            aDialog = OpenSetTimeDialogEx(context,theOwnerView,nDialogId,szTitle,nYear,nMon,nDay,szPositveBtn,szNegativeBtn,0xFFF0F0F0,
                    0,-1,-1,(int)(tdxAppFuncs.getInstance().GetWidth()*0.9),(int)(tdxAppFuncs.getInstance().GetHeight()*0.5),0.9f);
        else
            aDialog = OpenSetTimeDialogEx(context,theOwnerView,nDialogId,szTitle,nYear,nMon,nDay,szPositveBtn,szNegativeBtn,0xFFF0F0F0,
                    0,-1,-1,(int)(380*tdxAppFuncs.getInstance().GetHRate()),(int)(280*tdxAppFuncs.getInstance().GetVRate()),0.9f);
        return aDialog;
    }
    /**
     * theOwnerView must be non-null; the start date is passed to the view before InitView so the
     * picker opens on it.
     */
    protected Dialog OpenSetTimeDialogEx(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,
                                         int nYear, int nMon, int nDay,String szPositveBtn,String szNegativeBtn, int titleColor,int nListType,
                                         int xPos,int yPos,int nWidth,int height, float ftmd)
    {
        Dialog aDialog = new Dialog(context, tdxResourceUtil.getStyleId(context,"dialog"));
        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, UIViewManage.UIViewDef.UIVIEW_DIALOG_SETTIME,nDialogId,theOwnerView.GetNativeViewPtr());
        // There is no body text; the positive and negative captions become the picker's buttons.
        aDialogView.SetMessageDialog(szTitle,null,szPositveBtn,szNegativeBtn);
        aDialogView.SetTitleHigh(40);
        aDialogView.SetDialogSize(height,nWidth);
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        // Content colour 0 is passed because the picker shows no message text.
        aDialogView.SetFontColor(titleColor,0);
        aDialogView.SetInitDate(nYear,nMon,nDay);
        View aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );
        aDialog.setContentView(aView);

        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        lp.width = nWidth;
        lp.height = height;
        lp.alpha = ftmd;
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialog;
    }

    /**
     * The position comes from the size table entry for id 5888, whatever nDialogId is; nDialogId
     * only tags the created view.
     */
    public Dialog tdxListViewDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,
                                     String szJsonListCont,String szNegativeBtn,UIDialogBase.OnTdxListViewListener l)
    {
        Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);

        Dialog aDialog = new Dialog(context, tdxResourceUtil.getStyleId(context,"dialog_notice"));
        int nViewType = UIViewManage.UIViewDef.UIVIEW_DIALOG_LISTVIEW;

        int   xPos = DialogInfo.left;
        int   yPos = DialogInfo.top;
        // The edge is truncated to int before doubling, for example an edge of 15 at rate 1.5
        // gives 22.5, then 22, then 44, where OpenDialog doubles first and truncates once.
        int nWidth = tdxAppFuncs.getInstance().GetWidth()-2*((int) (tdxSizeSetV2.getInstance().GetMsgBoxEdge("Edge") * tdxAppFuncs.getInstance().GetHRate()));
        int nTitleHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate());
        int nBtnHeight   = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("ButtonHeight")*tdxAppFuncs.getInstance().GetVRate());
        // Title and button strips plus 60% of the screen, for example 80 + 90 + 1920*0.6 = 1322.
        int height = (int)(nTitleHeight + nBtnHeight + tdxAppFuncs.getInstance().GetHeight() * 0.6);

        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, nViewType,nDialogId,0);
        // Only a negative caption is given, so the list offers a single button besides the rows.
        aDialogView.SetMessageDialog(szTitle,null,null,szNegativeBtn);
        aDialogView.SetTitleHigh(nTitleHeight);
        aDialogView.SetDialogSize(height, nWidth);
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        aDialogView.SetFontColor(tdxColorSetV2.getInstance().GetMsgBoxColor("TitleTxtColor"),tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
        // The rows arrive as a JSON string that the view parses; the listener then receives the
        // selection.
        aDialogView.SetListCont(szJsonListCont);
        aDialogView.SetTdxListViewListener(l);

        View aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );
        aDialog.setContentView(aView);
        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });

        // Cancelable, so back dismisses the list and the cancel listener runs ExitView.
        aDialog.setCancelable(true);
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        lp.width = nWidth;
        lp.height = height;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialog;
    }
    /**
     * The int request pointer widens to long when passed on. In both branches nListType lands in
     * the final ListType argument while the list-dial type argument gets 0.
     */
    protected Dialog OpenSingleDialog(Context context,UIViewBase theOwnerView,int nReqViewPtr,int nDialogId,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn,int nListType)
    {
        Dialog aDialog;
        if(tdxAppFuncs.getInstance().IsPadStyle())
        {
            // Pad placement uses the size table entry for id 5888 instead of nDialogId.
            Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);
            aDialog = OpenHqDialogEx(context,theOwnerView,nReqViewPtr,nDialogId, UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,tdxColorSetV2.getInstance().GetMsgBoxColor("TitleTxtColor"),0,
                    DialogInfo.left ,DialogInfo.top,DialogInfo.right,DialogInfo.bottom,1.0f,nListType);
        }
        else
            aDialog = OpenHqDialog(context,theOwnerView,nReqViewPtr,nDialogId,UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,nListType);
        return aDialog;
    }
    /**
     * Public form with a long request pointer; it matches the int overload except that the list
     * type is fixed at 0.
     */
    public Dialog OpenSingleDialog(Context context,UIViewBase theOwnerView,long nReqViewPtr,int nDialogId,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn)
    {
        Dialog aDialog;
        if(tdxAppFuncs.getInstance().IsPadStyle())
        {
            Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(5888);
            aDialog = OpenHqDialogEx(context,theOwnerView,nReqViewPtr,nDialogId, UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,tdxColorSetV2.getInstance().GetMsgBoxColor("TitleTxtColor"),0,
                    DialogInfo.left ,DialogInfo.top,DialogInfo.right,DialogInfo.bottom,1.0f,0);
        }
        else
            aDialog = OpenHqDialog(context,theOwnerView,nReqViewPtr,nDialogId,UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,0);
        return aDialog;
    }
    /**
     * Forwards with list type 0.
     */
    protected Dialog OpenHqDialog(Context context,UIViewBase theOwnerView,long nReqViewPtr,int nDialogId,int nViewType,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn)
    {
        return OpenHqDialog(context,theOwnerView,nReqViewPtr,nDialogId,nViewType,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,0);
    }
    /**
     * Phone: a centred window at 80% of the screen in each direction. Pad: the table Rect for
     * nDialogId, which is looked up in both cases.
     */
    protected Dialog OpenHqDialog(Context context,UIViewBase theOwnerView,long nReqViewPtr,int nDialogId,int nViewType,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn,int nListType)
    {
        Dialog aDialog;
        Rect DialogInfo = tdxDialogPosMan.GetHqDialogSize(nDialogId);
        if( tdxAppFuncs.getInstance().IsPhoneStyle() )
        {
            aDialog = OpenHqDialogEx(context,theOwnerView,nReqViewPtr,nDialogId, nViewType,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,tdxColorSetV2.getInstance().GetMsgBoxColor("TitleTxtColor"),0,
                    -1,-1,(int)(tdxAppFuncs.getInstance().GetWidth()*0.8),(int)(tdxAppFuncs.getInstance().GetHeight()*0.8),1.0f,nListType);
        }
        else
        {
            aDialog = OpenHqDialogEx(context,theOwnerView,nReqViewPtr,nDialogId, nViewType,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,tdxColorSetV2.getInstance().GetMsgBoxColor("TitleTxtColor"),0,
                    DialogInfo.left ,DialogInfo.top,DialogInfo.right,DialogInfo.bottom,1.0f,nListType);
        }
        return aDialog;
    }
    /**
     * Forwards to the long overload with a final ListType of 0.
     */
    protected Dialog OpenHqDialogEx(Context context,UIViewBase theOwnerView,int nReqViewPtr,int nDialogId,int nViewType,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn, int titleColor,int nListType,
                                    int xPos,int yPos,int nWidth,int height, float ftmd)
    {
        return OpenHqDialogEx(context,theOwnerView,nReqViewPtr,nDialogId,nViewType,szTitle,ndefaultChoice,szPositveBtn,szNegativeBtn,titleColor,nListType,
                xPos,yPos,nWidth,height, ftmd,0);
    }
    protected Dialog OpenHqDialogEx(Context context,UIViewBase theOwnerView,long nReqViewPtr,int nDialogId,int nViewType,String szTitle,int ndefaultChoice,String szPositveBtn,String szNegativeBtn, int titleColor,int nListType,
                                    int xPos,int yPos,int nWidth,int height, float ftmd,int ListType)
    {
        Dialog aDialog;
        // These three ids use the "dialog_full" style; every other id uses "dialog_web".
        if ((nDialogId == 4144)||(nDialogId == 4098)||(nDialogId == 4104))
        {
            aDialog = new Dialog(context,tdxResourceUtil.getStyleId(context,"dialog_full"));
        }
        else
        {
            aDialog = new Dialog(context,tdxResourceUtil.getStyleId(context,"dialog_web"));
        }
        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, nViewType,nDialogId,nReqViewPtr);
        aDialogView.SetMessageDialog(szTitle,null,szPositveBtn,szNegativeBtn);
        aDialogView.SetTitleHigh(40);
        aDialogView.SetDialogSize(height, nWidth);
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        aDialogView.SetFontColor(titleColor,tdxColorSetV2.getInstance().GetMsgBoxColor("TxtColor"));
        // This runs first so that the override below, when it applies, is the value InitView sees.
        aDialogView.SetListDialInfo(nListType,ndefaultChoice);
        aDialogView.SetListType(ListType);
        View aView;
        // For single-choice dialogs with the listed ids, the list layout is forced to
        // ULS_SINGLE_RIGHT, replacing the caller's value but keeping the default choice.
        if(nViewType == UIViewManage.UIViewDef.UIVIEW_DIALOG_SINGLE)
        {
            switch (nDialogId)
            {
                case 4097:
                case 4102:
                case 4103:
                case 4864:
                case 5120:
                    aDialogView.SetListDialInfo(ULS_SINGLE_RIGHT,ndefaultChoice);
                    break;
            }
        }
        aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );
        // Called after InitView, so the view is already built when this flag is set.
        aDialogView.tdxActivity(false);
        aDialog.setContentView(aView);
        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        lp.width = nWidth;
        lp.height = height;
        lp.alpha = ftmd;
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialog;
    }

    /**
     * Returns null without creating anything when szHtml is null; theOwnerView must be non-null.
     */
    public Dialog OpenWebViewDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szHtml)
    {
        Dialog aDialog = null;
        if( szHtml == null )
            return aDialog;

        aDialog = new Dialog(context,tdxResourceUtil.getStyleId(context,"dialog_web"));
        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, UIViewManage.UIViewDef.UIVIEW_DIALOG_WEBVIEW,nDialogId,theOwnerView.GetNativeViewPtr());
        // The view is laid out for the full screen, while the window itself is set to a scaled 400
        // by 640 below.
        aDialogView.SetDialogSize(tdxAppFuncs.getInstance().GetHeight(), tdxAppFuncs.getInstance().GetWidth());
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        View aView = aDialogView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
        aDialog.setContentView(aView);
        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        // The page and title are set after InitView, so the view must accept them once it is
        // built.
        aDialogView.SetLoadUrl(szHtml);
        aDialogView.SetTitle(szTitle);

        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(400*tdxAppFuncs.getInstance().GetHRate());
        lp.height = (int)(640*tdxAppFuncs.getInstance().GetVRate());
        // No gravity or alpha is set, so the window keeps those values from the "dialog_web"
        // style.
        dialogWindow.setAttributes(lp);
        aDialog.show();
        return aDialog;
    }
    /**
     * Opens, or refreshes, a confirm dialog tracked in the shared dialog map under nDialogId; a
     * null title or null content does nothing.
     */
    protected void OpenJyWtQrDialog(Context context,UIViewBase theOwnerView,int nDialogId,int nQxktFlag,String szTitle,String szCont, int nBtnStyle,int titleColor,int contColor,
                                              int xPos,int yPos,int width,int height, float ftmd)
    {
        if(szTitle == null)
            return;
        if(szCont == null)
            return;
        // If a view for this id is still showing, only its text is replaced and no new window
        // opens.
        UIDialogBase    theDialogView = (UIDialogBase) tdxAppFuncs.getInstance().GetDialogMap().get(nDialogId);
        if( theDialogView != null )
        {
            Dialog       theDialog     = theDialogView.GetDialog();
            if( theDialog != null && theDialog.isShowing() )
            {
                theDialogView.SetCont(szCont);//更新内容
                return;
            }
        }
        // The window is 80% of the screen in each direction; these values decide the window size
        // below.
        int nWidth = (int)(tdxAppFuncs.getInstance().GetWidth() * 0.8);
        int nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.8);
        Dialog aDialog = new Dialog(context,tdxResourceUtil.getStyleId(context,"dialog_web"));
        // A JYWTQR view with owner pointer 0; the flag is set before the captions and InitView.
        UIDialogBase aDialogView = UIViewManage.CreateUIDialog(context, UIViewManage.UIViewDef.UIVIEW_DIALOG_JYWTQR,nDialogId,0);
        aDialogView.SetQxktFlag(nQxktFlag);
        aDialogView.SetMessageDialog(szTitle,szCont,"确定","取消");
        aDialogView.SetTitleHigh(40);
        aDialogView.SetDialogSize(height, nWidth);
        aDialogView.SetOwnerView(theOwnerView);
        aDialogView.SetDialog(aDialog);
        aDialogView.SetFontColor(titleColor,contColor);
        View aView = aDialogView.InitView( tdxAppFuncs.getInstance().GetHandler(),context );
        aDialog.setContentView(aView);
        final UIDialogBase base = aDialogView;
        aDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                base.ExitView();
            }
        });
        Window  dialogWindow = aDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(xPos >= 0 && yPos >= 0)
        {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            lp.x = xPos;
            lp.y = yPos;
        }
        lp.width = nWidth;
        lp.height = nHeight;
        lp.alpha = ftmd;
        dialogWindow.setAttributes(lp);

        aDialog.show();

        // Remove then put replaces any stale entry, so the next call with this id finds this view
        // and updates it in place.
        tdxAppFuncs.getInstance().GetDialogMap().remove(nDialogId);
        tdxAppFuncs.getInstance().GetDialogMap().put(nDialogId,aDialogView);
    }
    /**
     * Opens, or refreshes, a message box tracked in the shared dialog map; the captions come from
     * nBtnStyle. Null title or content does nothing.
     */
    protected void OpenDialog(Context context,UIViewBase theOwnerView,int nDialogId,String szTitle,String szCont, int nBtnStyle,int titleColor,int contColor,
                                    int xPos,int yPos,int width,int height, float ftmd)
    {
        UIDialogBase    theDialogView;
        Dialog       theDialog;
        if(szTitle == null)
            return;
        if(szCont == null)
            return;
        // A view still showing under this id only gets new text; a view that exists but is not
        // showing is reopened below.
        theDialogView = (UIDialogBase) tdxAppFuncs.getInstance().GetDialogMap().get(nDialogId);
        if( theDialogView != null )
        {
            theDialog     = theDialogView.GetDialog();
            if( theDialog != null && theDialog.isShowing() )
            {
                theDialogView.SetCont(szCont);//更新内容
                return;
            }
        }
        int nWidth,nHeight;
        // Phone: the width is 80% in all three bands; under 30 characters the height is 40%, under
        // 80 it is 60%, otherwise 80%.
        if( tdxAppFuncs.getInstance().IsPhoneStyle() )
        {
            if( szCont.length() < 30 )
            {
                nWidth  = (int)(tdxAppFuncs.getInstance().GetWidth()*0.8);
                nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.4);
            }
            else if( szCont.length() < 80 )
            {
                nWidth  = (int)(tdxAppFuncs.getInstance().GetWidth()*0.8);
                nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.6);
            }
            else
            {
                nWidth  = (int)(tdxAppFuncs.getInstance().GetWidth()*0.8);
                nHeight = (int)(tdxAppFuncs.getInstance().GetHeight()*0.8);
            }
        }
        else
        {
            // Pad: text containing a CRLF pair gets a larger 450 by 320 box; otherwise 380 by 220,
            // both scaled by the rates.
            if(szCont.contains("\r\n"))
            {
                nWidth = (int) (tdxAppFuncs.getInstance().GetHRate() * 450);
                nHeight = (int) (tdxAppFuncs.getInstance().GetVRate() * 320);
            }
            else
            {
                nWidth = (int) (tdxAppFuncs.getInstance().GetHRate() * 380);
                nHeight = (int) (tdxAppFuncs.getInstance().GetVRate() * 220);
            }
        }
        // nBtnStyle picks the button captions; DIALOG_STYLE_OK_FULL opens at full screen size.
        switch(nBtnStyle)
        {
            case UIDialogBase.DIALOG_STYLE_OKCANCEL:
                // This OpenDialogEx overload passes spacing 0 and no listener; it returns null
                // when it only toasted.
                theDialogView = OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,"确定","取消",titleColor,contColor,xPos,yPos,nWidth,nHeight,ftmd,null);
                break;
            case UIDialogBase.DIALOG_STYLE_OK:
                theDialogView = OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,"确定",null,            titleColor,contColor,xPos,yPos,nWidth,nHeight,ftmd,null);
                break;
            case UIDialogBase.DIALOG_STYLE_YESNO:
                theDialogView = OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,"是","否",            titleColor,contColor,xPos,yPos,nWidth,nHeight,ftmd,null);
                break;
            case UIDialogBase.DIALOG_STYLE_OK_FULL:
                theDialogView = OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,"确定",null,     titleColor,contColor,xPos,yPos,tdxAppFuncs.getInstance().GetWidth(),tdxAppFuncs.getInstance().GetHeight(),ftmd,null);
                break;
            case UIDialogBase.DIALOG_STYLE_QYKT:
                theDialogView = OpenDialogEx(context,theOwnerView,nDialogId,szTitle,szCont,"签约开通","取消",            titleColor,contColor,xPos,yPos,nWidth,nHeight,ftmd,null);
                break;
            // An unknown style opens nothing, and theDialogView still holds whatever the map
            // lookup returned.
            default:
                break;
        }
        // The map entry is replaced with the result, which is null when OpenDialogEx only toasted
        // or when the lookup found nothing.
        tdxAppFuncs.getInstance().GetDialogMap().remove(nDialogId);
        tdxAppFuncs.getInstance().GetDialogMap().put(nDialogId, theDialogView);
    }
}
