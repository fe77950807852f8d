/*
 * Builds the common shell for trading screens: a root relative layout holding a vertical main
 * panel, with OK and Cancel buttons laid out by button type. Nearly all behaviour is handed to a
 * controller object that is created by reflection from a fully qualified class name. The
 * controller class must be chosen with one of the SetJyView…Ctroller setters before InitView or
 * setBundleData runs, because the controller is built only once. After that it receives the base
 * info, button clicks, notifications, bundle data, re-activation and exit. Notifications reach the
 * controller first, and the view's own edit and keyboard handling runs only when the controller
 * does not claim them.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.syvitix.AndroidCore.HandleMessage;

public class V2JyBaseView extends UIViewBase {
    /**
     * These button type values are the ones InitView checks in mBtnType: OK and Cancel together,
     * one button alone, or none.
     */
    public static final int V2JYBASEVIEW_NO = 0;//无按钮
    public static final int V2JYBASEVIEW_OK = 1;//确定按钮
    public static final int V2JYBASEVIEW_CANCEL = 2;//取消按钮
    public static final int V2JYBASEVIEW_OKCANCEL = 3;//确定取消按钮

    private static final int V2JYBASEVIEW_TOP = 7937;
    private static final int V2JYBASEVIEW_VIEW = 7938;
    private static final int V2JYBASEVIEW_BOTTOM = 7939;

    protected static Boolean isXxYh = false;

    //Margin==== 离屏幕边框的间隔
    protected int JD_MARGIN_L = 10;
    protected int JD_MARGIN_R = 10;
    protected int JD_MARGIN_T = 15;
    protected int JD_MARGIN_B = 15;

    protected tdxButton mBtnOk = null;
    protected tdxButton mBtnCancel = null;

    protected tdxButton mBtnOkBig = null;//确定大按钮
    protected tdxButton mJyBtnOkBig = null;//确定大按钮

    protected LinearLayout mJyMainView = null;

    /**
     * These ids are set on the OK and Cancel buttons so that they can be looked up by id later.
     */
    public static final int V2JYBASEVIEW_BTNOK = 3841;

    public static final int V2JYBASEVIEW_BTNCANCEL = 3842;

    /**
     * mBtnType is read only in InitView, so a subclass must set it before InitView for the button
     * row to change.
     */
    protected int mBtnType = V2JYBASEVIEW_OKCANCEL;//按钮类型;默认是两个按钮

    protected RelativeLayout mLayoutBottom = null;

    protected LinearLayout mJyScrollView = null;

    protected LinearLayout mLayoutBlank = null;
    protected LinearLayout.LayoutParams mLp_blank = null;
    protected int mBlankMax = 0;

    //Ctroller类全名
    protected String mszV2JyViewCtrollnerName = "com.syvitix.jyViewV2.V2JyViewBaseCtroller";
    //Ctroller类
    protected V2JyBaseViewCtroller mV2JyViewCtroller = null;
    public static final String SEARCHGG_TYPE = "SEARCHGG_TYPE";


    public V2JyBaseView(Context context) {
        super(context);
        mNativeClass = "CV2JyBaseView";
        // The default margins of 10 and 15 are replaced here by the application-wide margin
        // values, and those values also size the buttons in InitView.
        JD_MARGIN_L = tdxAppFuncs.getInstance().GetMarginLeft();
        JD_MARGIN_R = tdxAppFuncs.getInstance().GetMarginRight();
        JD_MARGIN_T = tdxAppFuncs.getInstance().GetMarginTop();
        JD_MARGIN_B = tdxAppFuncs.getInstance().GetMarginButtom();
        // This replaces the class name from the field initializer; a subclass constructor can call
        // a setter afterwards to pick its own controller, since the object is built only later.
        SetJyViewCtroller("V2JyBaseViewCtroller");
    }

    /**
     * Only the short class name is given and the package is added, e.g. "V2JyGgXgmmViewCtroller"
     * becomes "com.syvitix.jyViewV2.V2JyGgXgmmViewCtroller" for Class.forName.
     */
    protected void SetJyViewCtroller(String szCtroller) {
        mszV2JyViewCtrollnerName = "com.syvitix.jyViewV2." + szCtroller;
    }

    //从JyViewV3中获取Ctroller
    public void SetJyViewV3Ctroller(String szCtroller) {
        mszV2JyViewCtrollnerName = "com.syvitix.JyViewV3." + szCtroller;
    }

    //从JyViewV4中获取Ctroller
    public void SetJyViewV4Ctroller(String szCtroller) {
        mszV2JyViewCtrollnerName = "com.syvitix.JyViewV4." + szCtroller;
    }

    //从JyGgqqView中获取Controller
    public void SetJyViewGgqqController(String szController) {
        mszV2JyViewCtrollnerName = "com.syvitix.JyGgqqView." + szController;
    }

    /**
     * These are default hooks that return empty or neutral values and do nothing; subclasses that
     * need them override them.
     */
    protected View GetCtrlStrByView(int nId) {
        return null;
    }


    public void setWtjg(String szWtjg) {

    }

    public int getCurZhlb() {
        return -1;
    }

    public tdxV2JyUserInfo.JyGdInfo getCurGdInfo() {
        return null;
    }
    public void setCurGdInfo(tdxV2JyUserInfo.JyGdInfo theGdInfo) {

    }

    public void BtnWtSubmitBack(String szSendMark, String szResult) {
    }


    //获取登陆账号的券商ID
    public int GetCurJyQsID() {
        int nQsid = 0;
        // The broker id of the logged-in trading user wins; the app-wide id is used only when no
        // trading user is current.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo == null)
            nQsid = tdxAppFuncs.getInstance().GetCurQsID();
        else
            nQsid = theV2JyUserInfo.mQsid;
        return nQsid;
    }

    public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
        return 0;
    }

    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {

    }

    public void SetTdxZkq(tdxV2JyUserInfo.XyZkqInfo tdxZkq) {

    }

    public void switchGddm110(int sendFlag){

    }


    public View InitView(Handler vHandler, Context mcontext) {
        super.InitView(vHandler, mcontext);
        // The controller is built here, after super.InitView, so that the native view pointer
        // passed to SetBaseInfo below is already set.
        CreateJyViewCtroller();//创建关联的Ctroller
        if (mV2JyViewCtroller != null) {
            mV2JyViewCtroller.SetBaseInfo(nNativeViewPtr, this);
        }

        mJyMainView = new LinearLayout(mcontext);
        mJyMainView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout mRelativeView = new RelativeLayout(mcontext);
        LinearLayout mLinearLayout = new LinearLayout(mcontext);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The relative layout becomes the shown root, and this method returns it.
        SetShowView(mRelativeView);

        mLayoutBottom = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams tdxTopLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgTopHeight());
        RelativeLayout.LayoutParams tdxMYViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams tdxBottomLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
        RelativeLayout.LayoutParams LP_MyView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        mJyMainView.setLayoutParams(LP_MyView);
        mRelativeView.addView(mJyMainView);

        //按钮区域的布局
        LinearLayout.LayoutParams LParamBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tdxAppFuncs.getInstance().GetDlgBottomHeight());
        LinearLayout.LayoutParams LParambelowCtr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        LinearLayout toggleGroup = new LinearLayout(mcontext);
        toggleGroup.setGravity(Gravity.CENTER);
        toggleGroup.setOrientation(LinearLayout.HORIZONTAL);
        toggleGroup.setLayoutParams(LParamBottom);

        //尺寸控制
        int nSpace = JD_MARGIN_L;
        // The button width is half the screen minus the left margin and the spacing, e.g. width
        // 720 and margin 10 give 720/2 - 10 - 10 = 340; in ratio mode it is 100 × GetHRate()
        // instead.
        int nBtnWidth = tdxAppFuncs.getInstance().GetWidth() / 2 - JD_MARGIN_L - nSpace;
        if (JyFuncManage.GetJyDialogType()) //改为比例模式
        {
            nBtnWidth = (int) (100 * tdxAppFuncs.getInstance().GetHRate());
        }
        // A lone button spans the screen less three margins, e.g. 720 - 3×10 = 690.
        int nSingle = tdxAppFuncs.getInstance().GetWidth() - JD_MARGIN_L * 3;

        mBtnOk = new tdxButton(mcontext);
        mBtnOk.setId(V2JYBASEVIEW_BTNOK);
        mBtnOk.setText("确定");
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mV2JyViewCtroller != null)
                    mV2JyViewCtroller.onBtnOkClick();
            }
        });
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin scales with the vertical rate and is cut to an int, e.g. rate 1.5 gives
        // (int)7.5 = 7 pixels.
        LP_BtnOK.setMargins(nSpace, (int) (5 * tdxAppFuncs.getInstance().GetVRate()), 0, 3);

        mBtnCancel = new tdxButton(mcontext);
        mBtnCancel.setId(V2JYBASEVIEW_BTNCANCEL);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (mV2JyViewCtroller != null)
                    mV2JyViewCtroller.onBtnCancelClick();
            }
        });
        mBtnCancel.setText("取消");
        LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_BtnCance.setMargins(0, (int) (5 * tdxAppFuncs.getInstance().GetVRate()), nSpace, 3);

        LinearLayout.LayoutParams LP_BtnSingle = new LinearLayout.LayoutParams(nSingle, LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_BtnSingle.setMargins(0, (int) (5 * tdxAppFuncs.getInstance().GetVRate()), 0, 3);

        // In two-button mode Cancel is added before OK, so Cancel sits on the left. With
        // V2JYBASEVIEW_NO neither button is added.
        if (mBtnType == V2JYBASEVIEW_OKCANCEL) {
            mBtnOk.setLayoutParams(LP_BtnOK);
            mBtnCancel.setLayoutParams(LP_BtnCance);

            toggleGroup.addView(mBtnCancel);
            toggleGroup.addView(mBtnOk);
        } else if (mBtnType == V2JYBASEVIEW_OK) {
            mBtnOk.setLayoutParams(LP_BtnSingle);
            toggleGroup.addView(mBtnOk);
        } else if (mBtnType == V2JYBASEVIEW_CANCEL) {
            mBtnCancel.setLayoutParams(LP_BtnSingle);
            toggleGroup.addView(mBtnCancel);
        }

        mRelativeView.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));

        return mRelativeView;
    }


    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        int nProcessOK = 1;
        // The controller gets the message first. A positive return means it has handled the
        // message, and the method returns 1 without running the view's own handling or super.
        if (mV2JyViewCtroller == null || mV2JyViewCtroller.onNotify(nMsgID, param) <= 0) {
            switch (nMsgID) {
                case HandleMessage.TDXMSG_TDXEDITCHANGED://编辑框内容变化
                    int nEditId = 0;
                    // Both parameters must be present: the first, of type 0, is parsed as the edit
                    // id, and the second, of type 3, is the text. A first parameter that is not
                    // numeric makes parseInt throw NumberFormatException.
                    if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
                        nEditId = Integer.parseInt(param.getParamByNo(0));
                        String szData = param.getParamByNo(1);
                        ProcessTdxEditChange(nEditId, szData);
                    }
                    break;
                case HandleMessage.TDXMSG_TDXEDITMAX:
                    if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 &&
                            param.getParamTypeByNo(1) == 3) {

                        nEditId = Integer.parseInt(param.getParamByNo(0));
                        String szData = param.getParamByNo(1);
                        ProcessTdxEditMax(nEditId, szData);
                    }
                    break;
                case HandleMessage.TDXMSG_TDXEDITMAXDEL:
                    // Only the id parameter is needed, because a deletion carries no text.
                    if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {

                        nEditId = Integer.parseInt(param.getParamByNo(0));
                        ProcessEditMaxDel(nEditId);
                    }
                    break;
                case HandleMessage.TDMMSG_KEYBOARDENTER://键盘回车
                    // The long control pointer is cast to int and passed as the control id.
                    ProcessKeyBoardEnter((int) nCtrlPtr);
                    break;
            }
            // super.onNotify runs for every message that reaches this point, including the ones
            // handled above, and its return value becomes the result.
            nProcessOK = super.onNotify(nMsgID, param, nCtrlPtr);
        }
        return nProcessOK;
    }

    public String GetCtrlStrById(int nId) {
        return "";
    }

    protected void ProcessTdxEditChange(int nId, String szContent) {
    }

    protected void ProcessTdxEditMax(int nId, String szContent) {
    }

    protected void ProcessEditMaxDel(int nId) {
    }

    /**
     * Pressing Enter acts like the OK button. The soft keyboard is then hidden on every screen
     * except the login dialog, and the scroll area is laid out again once the keyboard is gone.
     */
    protected void ProcessKeyBoardEnter(int nId) {
        if (mV2JyViewCtroller != null)
            mV2JyViewCtroller.onBtnOkClick();
        if (!(this instanceof V2JyLoginDialog))
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();

        if (mJyScrollView != null) {
            mJyScrollView.requestLayout();
        }
    }

    public void ExitView() {
        super.ExitView();
        // The flag that marks a trading view as open is cleared before the controller gets its
        // exit callback.
        JyFuncManage.ResetOpenJyFlag();
        if (mV2JyViewCtroller != null) {
            mV2JyViewCtroller.onExitView();
        }
    }

    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        return 0;
    }

    /**
     * The error text is dropped, and the call is forwarded to the two-argument form that
     * subclasses override.
     */
    public int SetViewInfo(String strType, String strErrInfo, JIXCommon theJIXComm) {
        return SetViewInfo(strType, theJIXComm);
    }

    //通过反射按类名创建Ctroller
    private void CreateJyViewCtroller() {
        if (mV2JyViewCtroller == null && mszV2JyViewCtrollnerName != null) {
            try {
                //第一步 通过forName方法取得类
                Class JyViewCtrollerClass = Class.forName(mszV2JyViewCtrollnerName);
                //第二步 取得带Context参数的构造函数,再通过newInstance(mContext)创建实例
                Class[] parameterTypes = {Context.class};
                Constructor constructor = JyViewCtrollerClass.getConstructor(parameterTypes);
                Object[] parameters = {mContext};
                mV2JyViewCtroller = (V2JyBaseViewCtroller) constructor.newInstance(parameters);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        // Bundle data can arrive before InitView, so the controller is created here if needed.
        // SetBaseInfo, however, is called only from InitView.
        CreateJyViewCtroller();

        if (mV2JyViewCtroller != null) {
            mV2JyViewCtroller.OnSetBundle(data);
        }
    }


    public void tdxReActivity() {
        // Re-activation is passed on to the controller, if one exists, after the base class
        // handles it.
        super.tdxReActivity();
        if (mV2JyViewCtroller != null) {
            mV2JyViewCtroller.onV2JyViewReActivity();
        }
    }
}
