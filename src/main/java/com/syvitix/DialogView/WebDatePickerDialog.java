/*
 * Shows a date picker as a bottom-anchored dialog whose body is a title bar with a close icon, a
 * thin divider and a web view that loads a local page under the user path. The page drives the
 * exchange through TdxWebCall: a tdxDatePickerInit call sends the stored initial and current dates
 * back as JSON through a javascript: URL, and a tdxToolSendData call stores the chosen date and
 * closes the dialog. On dismissal, whether by the close icon, a touch outside or a chosen date,
 * the listener receives the stored choice and ExitView runs. SetInitDate and SetCurDate therefore
 * take effect only if called before the page asks for its init data.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONObject;

/*****************************************************
 * 日期选择对话框 
 ****************************************************/
public class WebDatePickerDialog extends UIViewBase {
    // 主要背景
    private int mTitleColor  = 0;
    /**
     * Filled in once by LoadXtColorSet in the constructor; the back color is used for the layout,
     * the web view and the dialog window alike.
     */
    private int mBackColor   = 0;
    private int mDivideColor = 0;

    // 字体大小
    private float mTitleSize  = 0;

    // title的高度
    private int mTitleHeight  = 0;

    // 所选日期字串
    private String mszCurDate    = "";
    private String mszInitDate   = "";
    /**
     * Set only from a tdxToolSendData call; it starts empty and is not cleared between shows, so a
     * dismissal without a choice reports the last value received.
     */
    private String mSzChooseDate = "";

    private tdxWebView mTdxWebView = null;

    // 对话框用于消息
    private Dialog   mDialog = null;
    /**
     * InitView replaces this layout on each call, and GetShowView returns whichever layout was
     * built most recently.
     */
    private LinearLayout mLayout = null;

    private OnDialogDismissListener mOnDialogDismissListener;


    public WebDatePickerDialog(Context context) {
        super(context);
        mNativeClass = "";
        // An initial root layout is created here; InitView builds a fresh one each time it runs.
        mLayout = new LinearLayout(mContext);
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    // 设置日期初始化值
    public void SetInitDate(String date){
        // A null argument is stored as an empty string, so the JSON sent to the page never holds a
        // null date.
        mszInitDate = "";
        if(null != date){
            mszInitDate = date;
        }
    }

    // 设置当前日期值
    public void SetCurDate(String date){
        mszCurDate = "";
        if(null != date){
            mszCurDate = date;
        }
    }

    // 加载版面尺寸
    private void LoadXtFontAndEdgeSet(){
        mTitleSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        // The configured edge value is scaled by the vertical rate, so 120 at a rate of 0.5 gives
        // a 60-pixel title bar.
        mTitleHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight") * tdxAppFuncs.getInstance().GetVRate());
    }

    // 设置窗口颜色(背景界面统一)
    private void LoadXtColorSet(){
        mTitleColor = tdxColorSetV2.getInstance().GetMsgBoxColor("TxtTitleColor");
        mBackColor = tdxColorSetV2.getInstance().GetMsgBoxColor("BackColor2");
        mDivideColor = tdxColorSetV2.getInstance().GetMsgBoxColor("DivideColor");
    }

    // 初始化UI界面
    @Override
    public View InitView(Handler handler, Context context) {
        super.InitView(handler,context);
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // The order of addView calls sets the vertical stacking: title bar, then divider, then web
        // view.
        mLayout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams lp_top = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTitleHeight);
        mLayout.addView(InitTopView(),lp_top);
        AddBorderView();
        InitCenterView();
        return mLayout;
    }

    private View InitTopView(){
        RelativeLayout topLayout = new RelativeLayout(mContext);

        // 日期选择标题居中
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        tdxTextView titleTxt = new tdxTextView(mContext,1);
        titleTxt.setTextColor(mTitleColor);
        // The title is drawn at 90 percent of the configured size, truncated, so a size of 40
        // becomes 36.
        titleTxt.setTextSize((int)(mTitleSize * 0.9));
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setText("选择日期");
        topLayout.addView(titleTxt, lp_title);

        // 关闭按钮
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_close.rightMargin = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView img_close = new ImageView(mContext);
        img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
        // Any touch event, not only a completed tap, calls CloseDialog; returning false leaves the
        // event unconsumed.
        img_close.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CloseDialog();
                return false;
            }
        });
        topLayout.addView(img_close, lp_close);
        return topLayout;
    }

    // title与web view间添加一条分割线
    private void AddBorderView(){
        // The divider is one unit high, scaled by the horizontal rate.
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(1 * tdxAppFuncs.getInstance().GetHRate()));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        mLayout.addView(border, lp_border);
    }

    private void InitCenterView(){
        LinearLayout.LayoutParams lp_web = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/tdx-tool-datepicker/index.html";
        // A new web view is built on every InitView call, and mTdxWebView is replaced with it, so
        // SetWebAns always writes to the most recently shown page.
        mTdxWebView    = new tdxWebView(mHandler,mContext,this,nNativeViewPtr,1);
        mTdxWebView.setId(1);
        // The cache is cleared before loading, so the local page is read again each time the
        // dialog opens.
        mTdxWebView.clearCache(true);
        mTdxWebView.loadUrl(szXwUrl);
        mTdxWebView.SetBackColor(mBackColor);
        mTdxWebView.GetWebView().setBackgroundColor(mBackColor);
        mLayout.addView(mTdxWebView.GetShowView(), lp_web);
    }

    @Override
    public View GetShowView() {
        return mLayout;
    }

    public interface OnDialogDismissListener{
        public void OnDismiss(String szChooseDate);
    }
    public void SetOnDialogDismissClickListener(OnDialogDismissListener l){
        this.mOnDialogDismissListener = l;

    }

    // 显示对话框
    public void ShowDialog(){
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // InitView runs here, so the view tree is built fresh for each ShowDialog call.
        mDialog.setContentView(InitView(mHandler ,mContext));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(null != mOnDialogDismissListener){
                    mOnDialogDismissListener.OnDismiss(mSzChooseDate);
                }
                // ExitView runs after the listener, so the listener sees the choice before
                // teardown.
                ExitView();
            }
        });

        // 获取Dialog所在窗体的Window对象
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The dialog takes 52 percent of the app height, so a height of 2000 gives 1040 pixels, at
        // full width and pinned to the bottom.
        lp.height = (int) (0.52 * tdxAppFuncs.getInstance().GetHeight()); // 设置高度
        lp.alpha = 1.0f; // 设置透明度
        dialogWindow.setAttributes(lp); //将属性设置给窗体
        mDialog.show();
    }

    public void CloseDialog(){
        if(null != mDialog){
            mDialog.dismiss();
        }
    }

    @Override
    public void TdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack,String tdxPageID) {
        //1.获取数据
        if(tdxFuncName.equalsIgnoreCase("tdxToolSendData"))
        {
            try{
                JSONObject obj      = new JSONObject(tdxFuncParam);
                // A missing chooseDate key yields an empty string; a parse failure is caught,
                // which leaves the stored date unchanged and the dialog open.
                mSzChooseDate       = obj.optString("chooseDate","");
                CloseDialog();
            }catch (Exception e){

            }

        }
        else if(tdxFuncName.equalsIgnoreCase("tdxDatePickerInit"))
        {
            //2.构造初始化数据
            JSONObject obj = new JSONObject();
            try{
                obj.put("InitDate",mszInitDate);
                obj.put("CurDate",mszCurDate);
            }catch (Exception e){

            }

            //3.发送初始化数据给web
            SetWebAns("0",1,"InitDate",obj.toString(),"InitDate");
        }
    }

    private int SetWebAns(String id,int nResult,String szName,String SzCont,String szCallback){
        // Nothing is sent when the callback name is empty or the content is null.
        if(null != szCallback && 0 != szCallback.length() && null != SzCont){
            // The arguments are wrapped in single quotes, so callback InitDate, id 0, name
            // InitDate, result 1 and content {...} give
            // javascript:InitDate('0','InitDate',1,'{...}').
            String szJsFunc = "javascript:" + szCallback + "('" + id
                    + "','" + szName + "',"
                    + nResult + ",'" + SzCont
                    + "')";

            if(null != mTdxWebView){
                mTdxWebView.loadUrl(szJsFunc);
            }
        }
        return 0;
    }
}
