/*
 * Shows a full-screen popup, anchored at the bottom, that hosts a local web page built for the
 * given host type, and passes the page's selection to a listener. The constructor registers this
 * object with the app's web-callback manager under SWITCHQS_NOTIFICATION. The page later reaches
 * onSendOper, which parses qsid and hosttype from JSON, resolves them to a tdxV2SelQsInfo, hands
 * it to the listener and dismisses the popup. The registration is dropped either in that callback
 * or when the popup is dismissed, so each instance serves one showing. setPopWindowListener must
 * be called before the page reports a choice, or the choice is not delivered.
 */
package com.syvitix.jyView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxV2JyUtil;
import com.syvitix.jyViewV2.tdxV2SelQsInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UIJyXzQsPopWindow implements IRegWebInterface{

    private Context mContext;

    private tdxAppFuncs appFuncs = tdxAppFuncs.getInstance();
    private tdxColorSetV2 colorSet = tdxColorSetV2.getInstance();
    private tdxSizeSetV2 sizeSet = tdxSizeSetV2.getInstance();

    private int mHosttype = 0;
    /**
     * Holds the view returned by initQsWebView; it is replaced on each showView call.
     */
    private View aJyXzQsView = null;
    /**
     * Stays null until showView runs, which is why onSendOper checks it before dismissing.
     */
    private PopupWindow mPopupView;
    /**
     * In onSendOper this is cast to V2JyBaseView, so the base view passed in must be of that type
     * for the selection lookup.
     */
    private UIViewBase mParamViewBase = null;
    private PopWindowListener mPopWindowListener;
    private View mParentView = null;  //代表柜台子卡容器view

    private static final String SWITCHQS_NOTIFICATION = "switchqs_notification";

    public interface PopWindowListener {
        //切换柜台
        void onItemClick(tdxV2SelQsInfo szTdxCurSelQsInfo);
        //关闭弹窗
        void onDismiss();
    }

    /**
     * Registration happens here rather than in showView, so an instance that is built but never
     * shown stays registered.
     */
    public UIJyXzQsPopWindow(Context context, int hosttype, UIViewBase paramviewbase){
        mContext = context;
        mHosttype = hosttype;
        mParamViewBase = paramviewbase;

        if (mParamViewBase != null) {
            mParentView = mParamViewBase.GetShowView();
        }
        //注册内部刷新回调
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, SWITCHQS_NOTIFICATION, "");
    }

    /**
     * Each call builds a new web view and a new PopupWindow and overwrites mPopupView; only the
     * latest window is dismissed by onSendOper.
     */
    public void showView(){
        RelativeLayout gridLayout = new PopLayout(mContext);
        RelativeLayout.LayoutParams lp_grid = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        View view = initQsWebView();
        gridLayout.addView(view, lp_grid);
        gridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPopupView = new PopupWindow(mContext);
        //出现消失动画
        mPopupView.setAnimationStyle(tdxResourceUtil.getStyleId(mContext, "BottomPopAnimation"));
        mPopupView.setContentView(gridLayout);
        mPopupView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupView.setOutsideTouchable(true);
        mPopupView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window fills the screen and the content layout also matches parent, so the web page
        // covers the whole popup area.
        mPopupView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupView.setFocusable(true);
        // A fully transparent background keeps the area around the page see-through while still
        // giving the window a background drawable.
        mPopupView.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Runs both on an outside touch and on the dismiss() call in onSendOper, so the listener's
        // onDismiss follows every close and page callbacks stop reaching this object once it is
        // gone.
        mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭弹窗
                if(mPopWindowListener != null){
                    mPopWindowListener.onDismiss();
                }
                //解绑内部刷新回调
                tdxAppFuncs.getInstance().GetRegWebManager().UnRegisterWeb(UIJyXzQsPopWindow.this, SWITCHQS_NOTIFICATION);
            }
        });

        // With no parent view the popup anchors to the activity's decor view when the context is an
        // activity, otherwise to its own content view.
        if (mParentView != null){
            mPopupView.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        } else if (mContext instanceof Activity) {
            mPopupView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            mPopupView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private class PopLayout extends RelativeLayout
     {
        public PopLayout(Context context){
            super(context);
        }

        @Override
        public boolean performClick(){
            return super.performClick();
        }
    }

    /**
     * Creates a web-capable base view through UIViewManage and returns its initialized view for
     * embedding in the popup layout.
     */
    private View initQsWebView() {
        UIViewBase aJyXzWsView = UIViewManage.CreateViewBase(mContext, UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2, null);
        // 柜台子卡数据path
        String szLocalUrl = "file:///" + tdxAppFuncs.getInstance().GetUserDataPath() + "webApp/app/tdx-stock-dqs/qslist/qslist.html?HostType=" + mHosttype;
        Bundle aData = new Bundle();
        aData.putString("webpage", szLocalUrl);
        aJyXzWsView.setBundleData(aData);
        aJyXzWsView.SetViewActiveListenerFlag(1);
        aJyXzWsView.mViewType = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
        aJyXzQsView = aJyXzWsView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
        return aJyXzQsView;
    }

    public int GetRegWebType() {
        return 2;
    }

    public void onSendOper(String strCallBack,String strOperType,String strParam) {
        if(TextUtils.isEmpty(strOperType)){
            return;
        }
        // Operations other than SWITCHQS_NOTIFICATION are ignored and leave the registration in
        // place.
        if(SWITCHQS_NOTIFICATION.equals(strOperType)) {
            try {
                JSONObject jsonObject = new JSONObject(strParam);
                // optInt yields 0 for a missing or non-numeric key, so an absent qsid or hosttype
                // is looked up as 0.
                int qsid = jsonObject.optInt("qsid");
                int hosttype = jsonObject.optInt("hosttype");

                tdxV2SelQsInfo szTdxCurSelQsInfo = tdxV2JyUtil.GetTdxV2QsInfoByQsId((V2JyBaseView)mParamViewBase, hosttype, qsid);

                // The listener gets the choice before dismiss(), so onItemClick always comes
                // before its onDismiss.
                if(mPopWindowListener != null){
                    mPopWindowListener.onItemClick(szTdxCurSelQsInfo);
                }

                if(mPopupView != null) {
                    mPopupView.dismiss();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //解绑回调
            tdxAppFuncs.getInstance().GetRegWebManager().UnRegisterWeb(this, SWITCHQS_NOTIFICATION);
        }
    }

    public void setPopWindowListener(PopWindowListener listener){
        mPopWindowListener = listener;
    }
}
