/*
 * Shows a related-information web page inside a rounded dialog window, and turns page requests to
 * open a native module into a callback with security details. The constructor loads sizes and
 * colours; showDialog builds the Dialog and calls InitView, which sends the stored code and
 * setcode to the native side before loading a local HTML page. SetZqInfo therefore has to come
 * before showDialog to affect the page. Answers sent back to the page go through JsTpAns as
 * javascript: URLs, and any dismissal of the dialog runs ExitView.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class HqggGlDialog extends UIViewBase {
    /**
     * Message id sent through OnViewNotify with the code and setcode just before the page loads.
     */
    public final static int JAMSG_SETGNINFO = 1;
    private RelativeLayout mTopLayout;
    private tdxTextView mTitleTxt;
    private tdxWebView mTdxWebView=null;    //内部网页
    /**
     * Read only when initCenterView runs, so values set after showDialog do not reach the page
     * already loaded.
     */
    private String mszCode="";
    private int mSetcode=0;
    /**
     * Created anew by each showDialog; closeDialog and ResetDialogHeight do nothing while it is
     * null.
     */
    private Dialog mDialog;
    private LinearLayout.LayoutParams lp_top;
    private LinearLayout.LayoutParams lp_center;

    private int mTitleColor=0;
    private int mBackColor=0;
    private int mDivideColor=0;

    private float mTitleSize=0;

    /**
     * Also added to the dialog height in showDialog.
     */
    private int mTitleHeight;        //标题高度
    private LinearLayout mLayout;

    /**
     * Sizes and colours are loaded here because InitView and showDialog use them; mLayout exists
     * from construction, so GetShowView never returns null.
     */
    public HqggGlDialog(Context context) {
        super(context);
        mNativeClass = "CUIHqWebView";
        mLayout = new LinearLayout(mContext);
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
    }

    private void LoadXtFontAndEdgeSet() {
        mTitleSize =  tdxAppFuncs.getInstance().GetFontSize1080(
                tdxSizeSetV2.getInstance().GetMsgBoxFontInfo("FontTitle"));
        // The title height from the size set is scaled by the vertical rate into pixels.
        mTitleHeight = (int)(tdxSizeSetV2.getInstance().GetMsgBoxEdge("TitleHeight")*tdxAppFuncs.getInstance().GetVRate());
    }

    private void LoadXtColorSet() {
        // Level colours the title, BackColor fills both the layout and the rounded window
        // background, and AxisColor colours the divider.
        mTitleColor = tdxColorSetV2.getInstance().GetGGKColor("Level");
        mBackColor =  tdxColorSetV2.getInstance().GetGGKColor("BackColor");
        mDivideColor = tdxColorSetV2.getInstance().GetGGKColor("AxisColor");
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        // Builds on the mLayout created in the constructor; only the web content is added here.
        super.InitView(ahandler, context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(mBackColor);

        mTopLayout = new RelativeLayout(mContext);

        lp_top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);

        lp_center = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        initCenterView();
        return mLayout;
    }

    private View initTopView(){
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleTxt = new tdxTextView(mContext, 1);
        mTitleTxt.setTextColor(mTitleColor);
        mTitleTxt.setTextSize((int)(mTitleSize * 0.9));
        mTitleTxt.setGravity(Gravity.CENTER);
        mTitleTxt.setText("关联信息");
        mTopLayout.addView(mTitleTxt, lp_title);

        // 关闭按钮
        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_close.rightMargin = (int)(20* tdxAppFuncs.getInstance().GetHRate());
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView img_close = new ImageView(mContext);
        img_close.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("close_dialog"));
        img_close.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeDialog();
                return false;
            }
        });
        mTopLayout.addView(img_close, lp_close);
        return mTopLayout;
    }

    private void initCenterView(){
        LinearLayout.LayoutParams lp_web = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        tdxParam aParam =new tdxParam();

        // Slot 0 holds the code and slot 1 the setcode as text, both with type 3.
        aParam.setTdxParam(0,3,mszCode);
        aParam.setTdxParam(1,3,""+mSetcode);
        OnViewNotify(JAMSG_SETGNINFO,aParam);

        String szXwUrl =  "file:///";
        szXwUrl += tdxAndroidCore.GetUserPath()+ "webApp/app/mainhtml/stock/stock_relations.html";

        mTdxWebView = new tdxWebView(mHandler,mContext,this,nNativeViewPtr,1);
        // The request JSON must hold a non-empty OpenID, and its OpenParam is a nested JSON
        // string. ZQSETCODE defaults to 1, and ZQCODE and ZQNAME default to empty. After the
        // listener is called the dialog closes. With no listener, or on any parse error (which is
        // swallowed), the dialog stays open.
        mTdxWebView.GetTdxWebViewCtroller().SetOnOpenNativeModuleListener(new tdxWebViewCtroller.OnOpenNativeModuleListener() {
            @Override
            public void OnOpenNativeModule(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID) {
                OnOpenModuleListener listener = mOnOpenModuleListener;
                try {
                    if(listener!=null) {
                        JSONObject jsObj = new JSONObject(tdxFuncParam);
                        String theModuleId = jsObj.optString("OpenID");
                        if(theModuleId==null||theModuleId.isEmpty()){
                            return;
                        }
                        String theOpenParam = jsObj.optString("OpenParam");
                        JSONObject theJsonParam = new JSONObject(theOpenParam);
                        int nSetcode = theJsonParam.optInt("ZQSETCODE",1);
                        String szCode = theJsonParam.optString("ZQCODE","");
                        String szName = theJsonParam.optString("ZQNAME","");
                        mOnOpenModuleListener.OnOpenModule(nSetcode,szCode,szName);
                        closeDialog();
                    }
                }catch (Exception e){
                }
            }
        });

        mTdxWebView.setId(1);
        // Clears the web view's cache, including disk files, before loading the local page.
        mTdxWebView.clearCache(true);
        mTdxWebView.loadUrl(szXwUrl);

        // The web view fills the layout under whatever was added before it.
        mLayout.addView(mTdxWebView.GetShowView(), lp_web);
    }

    /**
     * A null code is stored as "" so the value sent to the page is never null; the name is not
     * kept.
     */
    public void SetZqInfo(int setcode, String code, String name){
        mSetcode=setcode;
        mszCode=code==null?"":code;
    }

    @Override
    public View GetShowView() {
        return mLayout;
    }
    private OnDialogDismissListener mOnDialogDismissListener;
    public  void setonDialogDismissClickListener(OnDialogDismissListener listener){
        mOnDialogDismissListener = listener;
    }

    public interface OnDialogDismissListener{
        void OnDismiss();
    }

    /**
     * Appends a divider whose height is 1 scaled by the horizontal rate, at the current end of
     * mLayout.
     */
    public void addBorderView() {
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(1 * tdxAppFuncs.getInstance().GetHRate()));
        TextView border = new TextView(mContext);
        border.setBackgroundColor(mDivideColor);
        mLayout.addView(border, lp_border);
    }

    public void showDialog() {
        RectF rectF=new RectF(0,0,0,0);
        // The radius is 8 scaled by the vertical rate; eight entries give each of the four corners
        // an x and y radius.
        int rad= tdxAppFuncs.getInstance().GetValueByVRate(8);
        float[] radArr={rad,rad,rad,rad,rad,rad,rad,rad,};
        Shape shape = new RoundRectShape(radArr,rectF,radArr);
        ShapeDrawable bkgDrawable = new ShapeDrawable();
        bkgDrawable.getPaint().setColor(mBackColor);
        bkgDrawable.setShape(shape);
        mDialog = new Dialog(mContext);
        mDialog.setFeatureDrawable(Window.FEATURE_OPTIONS_PANEL, bkgDrawable);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the content.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(InitView(mHandler, mContext));
        mDialog.setCanceledOnTouchOutside(true);
        // Every dismissal, whether from closeDialog or a touch outside, runs ExitView.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ExitView();
            }
        });
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080×1920 screen with a title height of 100 gives width (int)993.6 = 993
        // and height (int)(100 + 672.0) = 772.
        lp.width = (int)(0.92 * tdxAppFuncs.getInstance().GetWidth());
        lp.height = (int)(mTitleHeight + tdxAppFuncs.getInstance().GetHeight() * 0.35); // 高度
        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Keeps the 92% width but lets the height follow the content; JsTpAns calls this before
     * delivering each answer.
     */
    public void ResetDialogHeight() {
        if(mDialog!=null){
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)(0.92 * tdxAppFuncs.getInstance().GetWidth());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }

    }
    public void closeDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public int JsTpAns(int nViewId, String id, int nResult, String szName, String SzCont, String szCallback) {

        // Without a callback name, or with null content, nothing is sent to the page.
        if (szCallback == null || szCallback.length() == 0) {
            return 0;
        }

        if (SzCont != null) {
            // JSONObject.quote adds quotes and escapes the strings; for example, callback "cb", id
            // "a", name "n", result 0 and content "x" build javascript:cb("a","n",0,"x").
            String szJsFunc = "javascript:" + szCallback + "(" + JSONObject.quote(id) + "," + JSONObject.quote(szName) + "," + nResult + "," + JSONObject.quote(SzCont) + ")";

            if (mTdxWebView != null) {
                ResetDialogHeight();
                mTdxWebView.loadUrl(szJsFunc);
            }
        }
        return 0;
    }
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {

        switch (nMsgID) {
            // Closes the dialog; every message still reaches super.onNotify.
            case HandleMessage.TDXMSG_CLOSE_WEBDIALGO:
                closeDialog();
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }



    /**
     * 打开功能模块接口
     */
    public interface OnOpenModuleListener{
        /**
         * Receives the setcode, code and name parsed from the page's open request.
         */
        void OnOpenModule(int nSetCode, String code, String name);
    }

    /**
     * 打开功能模块监听
     */
    private OnOpenModuleListener mOnOpenModuleListener;

    /**
     * Holds one listener, read at the time each page request arrives.
     */
    public void SetOnOpenModuleListener(OnOpenModuleListener listener){
        this.mOnOpenModuleListener = listener;
    }
}
