/*
 * Shows a bar of three index quotes plus an open/close button, with a collapsible area beneath
 * holding an intraday chart and an index detail panel. JSON arrays from the native side fill the
 * three quote controls in order. The entry at the current index becomes the selected security that
 * the chart and detail panel show. Tapping a quote, or the button, opens the area and highlights
 * the selected quote. Tapping the chart or the detail panel opens the quote page for the selected
 * security. The flag mbShowPop and the index mCurZbIndex are shared by every show/hide and
 * highlight path.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.GestureDetector;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSimpleGestureEx;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.V3ZsTextCtrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIZsToolView extends UIViewBase {

    public static final int JAMSG_SETZSINFO  = 1; //设置指数信息
    public static final int JAMSG_REFRESH  = 2; //刷新页面

    public interface OnZsBtnClickListener  {
        void OnZsBtnClick (final boolean bOpen);
    }

    public interface OnDataRefreshListener {
        void OnDataRefresh (final JSONObject zsInfo);
    }

    private LinearLayout mFstAreaLayout;
    private LinearLayout.LayoutParams mLP_ZsBar;

    private OnZsBtnClickListener mOnZsBtnClickListener;
    private OnDataRefreshListener mOnDataRefreshListener;

    protected LinearLayout mLayout = null;
    private V3ZsTextCtrl mZsCtrl1, mZsCtrl2, mZsCtrl3;
    private tdxTextView mZsBtn;
    private UIZsInfoView mZsInfoView;


    /**
     * Holds the three quote controls in bar order, so JSON array entry i and the selected index
     * both map onto position i here.
     */
    private ArrayList<V3ZsTextCtrl> mZsCtrlList;
    private mobileFst mHqfst;
    private boolean mbShowPop = false;
    private int mZsBarHeight = 0;

    /**
     * Index of the selected quote control. It stays 0 until a quote is tapped, so by default the
     * first JSON entry drives the chart and detail panel.
     */
    private int mCurZbIndex = 0;

    private int mSetcode;
    private String mszCode;
    private String mszZqmc;

    public UIZsToolView(Handler ahandler, Context context) {
        super(context);
        mHandler = ahandler;
        mContext = context;
        mNativeClass = "UMobileZsCtrlV2";
        mZsBarHeight = tdxAppFuncs.getInstance().GetValueByVRate(42);
        mLayout = new LinearLayout(context);

        mZsCtrl1 = new V3ZsTextCtrl(context);
        mZsCtrl2 = new V3ZsTextCtrl(context);
        mZsCtrl3 = new V3ZsTextCtrl(context);

        mZsCtrlList = new ArrayList<>(0);
        mZsCtrlList.add(mZsCtrl1);
        mZsCtrlList.add(mZsCtrl2);
        mZsCtrlList.add(mZsCtrl3);
        mZsBtn = new tdxTextView(context, 1);
        mZsInfoView = new UIZsInfoView(mHandler, mContext);

        // The order matters: InitView adds the bar first so it sits above the chart area that
        // InitFstAreaView appends to mLayout. ProcessClickMsg returns early while mHqfst is null,
        // so it must run after InitFstAreaView creates it.
        InitView(mHandler, mContext);
        InitFstAreaView();
        ProcessClickMsg();
    }

    public void SetZsBarHeight (int nZsBarHeight, int nFstAreaHeight) {
        // Non-positive heights are ignored and the bar keeps its current height. The new height is
        // written into the same LayoutParams object the bar was added with.
        if (nZsBarHeight > 0) {
            mZsBarHeight = nZsBarHeight;
            mLP_ZsBar.height = mZsBarHeight;
        }
    }

    public void SetID (final int nId) {
        if (mLayout != null) {
            mLayout.setId(nId);
        }
    }

    @Override
    public View GetShowView() {
        return mLayout;
    }


    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        // Clears mLayout and adds only the bar. The chart area is appended separately by
        // InitFstAreaView.
        mLayout.removeAllViews();
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgPopUIColor("PopBackColor"));
        mLP_ZsBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mZsBarHeight);
        mLayout.addView(InitZsBarView(), mLP_ZsBar);

        return mLayout;
    }

    public View InitZsBarView () {
        LinearLayout zsBarLayout = new LinearLayout(mContext);
        zsBarLayout.removeAllViews();
        zsBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        zsBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarBackColor"));
        int nBtnWidth = tdxAppFuncs.getInstance().GetValueByVRate(45);
        int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(0);
        // 三个组件，每一个的宽度:
        int nWidth = (tdxAppFuncs.getInstance().GetWidth() - (nMargins * 3 + nBtnWidth)) / 3;
        LinearLayout.LayoutParams LP_text = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_text.setMargins(nMargins, 0, 0, 0);
        // 打开关闭按钮的LayoutParams：
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(20),
                tdxAppFuncs.getInstance().GetValueByVRate(20));
        LinearLayout.LayoutParams LP_ly = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置指数组件的样式：
        mZsCtrl1.SetBackgroundColor(Color.TRANSPARENT);
        mZsCtrl2.SetBackgroundColor(Color.TRANSPARENT);
        mZsCtrl3.SetBackgroundColor(Color.TRANSPARENT);

        mZsCtrl1.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
        mZsCtrl2.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));
        mZsCtrl3.SetLabelTextColor(tdxColorSetV2.getInstance().GetGgPopUIColor("ZsBarTxtColor"));

        zsBarLayout.addView(mZsCtrl1.GetShowView(), LP_text);
        zsBarLayout.addView(mZsCtrl2.GetShowView(), LP_text);
        zsBarLayout.addView(mZsCtrl3.GetShowView(), LP_text);
        LinearLayout layoutBtn = new LinearLayout(mContext);
        layoutBtn.setGravity(Gravity.CENTER);
        // The click listener sits on the centred wrapper rather than on mZsBtn, so the whole
        // remaining bar width beside the quotes acts as the toggle.
        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbShowPop = !mbShowPop;
                ProcessShowHideClick(mbShowPop);
                ResetZzCtrlBack(mbShowPop);

                // Chart data is requested only when opening. It uses the security from the last
                // SetZqInfo, so before any index data arrives the request carries empty code and
                // name.
                if (mbShowPop) {
                    ReqFstData();
                }
            }
        });
        mZsBtn.SetCommboxFlag(true);

        mZsBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_up"));
        layoutBtn.addView(mZsBtn, LP_btn);
        zsBarLayout.addView(layoutBtn, LP_ly);

        return zsBarLayout;
    }

    public void HideZsToolView() {
        // 隐藏指数工具列表
        mbShowPop = false;
        ProcessShowHideClick(false);
        ResetZzCtrlBack(false);
    }

    private void ProcessShowHideClick(final boolean bShowPop) {
        // Visibility and the button icon change only while a button listener is registered.
        // Without one, callers still flip mbShowPop but nothing on screen changes.
        if (mOnZsBtnClickListener != null) {
            if (!bShowPop) {
                mHqfst.setVisibility(View.GONE);
                mFstAreaLayout.setVisibility(View.GONE);
                mZsBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_up"));
            } else {
                mHqfst.setVisibility(View.VISIBLE);
                mFstAreaLayout.setVisibility(View.VISIBLE);
                mZsBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("gg_zs_down"));
            }
            mOnZsBtnClickListener.OnZsBtnClick(bShowPop);
        }
    }

    private void SetZqInfo (final int setcode, String strCode, String strZqmc) {
        mSetcode = setcode;
        // Null code or name is stored as "", so OpenHqGg's empty check covers both the null and
        // unset cases.
        mszCode = strCode == null ? "" : strCode;
        mszZqmc = strZqmc == null ? "" : strZqmc;
    }

    public View InitFstAreaView() {
        // Repeat calls return the existing area, so the chart and panel are never created or added
        // to mLayout twice.
        if (mFstAreaLayout != null) {
            return mFstAreaLayout;
        }

        mFstAreaLayout = new LinearLayout(mContext);

        mFstAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
        mFstAreaLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        // The chart takes 65% of the screen width. The detail panel fills the rest, with a 2-pixel
        // top margin.
        LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
                (int) (0.65 * tdxAppFuncs.getInstance().GetWidth()), LinearLayout.LayoutParams.MATCH_PARENT
        );

        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_right.setMargins(0, 2, 0, 0);

        mHqfst = new mobileFst(mContext);
        // The chart is bound to this view's nNativeViewPtr and handler, so it shares the native
        // context set up by super.InitView.
        mHqfst.InitControl(1, nNativeViewPtr, mHandler, mContext, this);
        // 分时图处于弹出模式：
        mHqfst.SetPopMode();

        mFstAreaLayout.addView(mHqfst, LP_fst);
        mFstAreaLayout.addView(mZsInfoView.GetShowView(), LP_right);

        LinearLayout.LayoutParams LP_fstArea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mFstAreaLayout, LP_fstArea);

        return mFstAreaLayout;
    }

    /**
     * 单击左侧分时图或右侧指数信息区，均跳转到当前指数的行情个股页面。
     */
    private void ProcessClickMsg() {
        if (mHqfst == null || mZsInfoView == null){
            return;
        }
        tdxSimpleGestureEx sgListenerEx = new tdxSimpleGestureEx();
        sgListenerEx.SetOnSingleTapListener(new tdxSimpleGestureEx.OnSingleTapListener() {
            @Override
            public void OnSingleTap(MotionEvent e) {
                OpenHqGg();
            }
        });
        final GestureDetector gDetector = new GestureDetector(mContext, sgListenerEx);
        mHqfst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector only observes the chart's touches; returning false leaves the event
                // unconsumed by this listener, so the chart can still handle it. Only a single tap
                // triggers OpenHqGg.
                gDetector.onTouchEvent(event);
                return false;
            }
        });

        mZsInfoView.GetShowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHqGg();
            }
        });
    }

    private void OpenHqGg() {
        // Taps before any security is selected do nothing, because mszCode is still null or "".
        if (mszCode != null && !mszCode.isEmpty()) {
            tdxProcessHq.getInstance().OpenHqGgView(mszCode, mszZqmc, mSetcode, "");
        }
    }

    public void SetZbAcCode (final int nAssit, final String szAcCode) {
        if (mHqfst != null) {
            mHqfst.SetZbAcCode(nAssit, szAcCode);
        }
    }

    public void ReqFstData() {
        if (mHqfst != null) {
            // Pushes the stored security into the chart before refreshing, so the refresh reflects
            // the most recent SetZqInfo.
            mHqfst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
            mHqfst.CtrlRefresh();
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_SETZSINFO: {
                if (param != null) {
                    // Parameter 1 carries a JSON array text with one object per quote. If it is
                    // absent, the method returns 0 here without calling super.onNotify.
                    String szInfo = param.getParamByNo(1);
                    if (szInfo == null) {
                        return 0;
                    }
                    // Malformed JSON is swallowed, leaving the bar showing its previous values.
                    // Control then falls through to super.onNotify.
                    try {
                        JSONArray jsArr = new JSONArray(szInfo);
                        ProcessZsInfo(jsArr);
                    } catch (Exception e) {

                    }
                }
            }
            break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void ProcessZsInfo(JSONArray jsArr) {
        if (jsArr == null || jsArr.length() == 0) {
            return;
        }

        for (int i = 0; i < jsArr.length(); ++i) {
            JSONObject zsInfo = jsArr.optJSONObject(i);
            // Entry i updates control i, so the array is matched positionally to the three
            // controls.
            V3ZsTextCtrl zsCtrl = mZsCtrlList.get(i);

            if (zsCtrl != null) {
                int nSetcode = zsInfo.optInt("setcode", 0);
                String szCode = zsInfo.optString("code", "");
                String szName = zsInfo.optString("name", "");
                String szJc = zsInfo.optString("jc", "");
                double dNow = zsInfo.optDouble("now", 0);
                double dclose = zsInfo.optDouble("close", 0);

                // With no short label, the first character of the full name is used as the label.
                if (szJc == null || szJc.isEmpty()) {
                    szJc = szName.substring(0, 1);
                }

                zsCtrl.SetLabelText(szJc);
                zsCtrl.SetLeftText(zsInfo.optString("now", ""));
                zsCtrl.SetRightText(zsInfo.optString("zdf", ""));
                zsCtrl.SetLeftTextColor(GetColor(dNow, dclose));
                zsCtrl.SetRightTextColor(GetColor(dNow, dclose));
                zsCtrl.SetID(i);
                zsCtrl.SetJsObjZsInfo(zsInfo);

                // The click listener is replaced on every refresh. Each click passes back the
                // control's id (its position) and the JSON object stored just above.
                zsCtrl.SetOnZsClickListener(new V3ZsTextCtrl.OnZsClickListener() {
                    @Override
                    public void OnZsClick(int nIndex, JSONObject jsObjZsInfo) {
                        ProcessZsClick(nIndex, jsObjZsInfo);
                    }
                });

                // Only the selected entry updates the current security, the detail panel and the
                // refresh listener. The other entries update only their own quote control.
                if (i == mCurZbIndex) {
                    SetZqInfo(nSetcode, szCode, szName);
                    if (mZsInfoView != null) {
                        mZsInfoView.ProcessZsInfo(zsInfo);
                    }
                    if (mOnDataRefreshListener != null) {
                        mOnDataRefreshListener.OnDataRefresh(zsInfo);
                    }
                }
            }
        }
    }

    private void ResetZzCtrlBack (final boolean bShowPop) {
        for (int i = 0; i < mZsCtrlList.size(); ++i) {
            V3ZsTextCtrl zsCtrl = mZsCtrlList.get(i);
            if (zsCtrl != null) {
                // The highlight drawable is applied only while the area is open. Every other
                // control, and all controls when closed, get a transparent background.
                if (i == mCurZbIndex && bShowPop) {
                    zsCtrl.SetBackgroundDrawable("gg_zs_sel");
                } else {
                    zsCtrl.SetBackgroundColor (Color.TRANSPARENT);
                }
            }
        }
    }

    public void ProcessZsClick(int nIndex, JSONObject jsObjZsInfo) {
        mCurZbIndex = nIndex;
        // The highlight and auto-open run before the argument check below, so even an invalid
        // click moves the selection and opens the area.
        ResetZzCtrlBack(true);

        // This only opens the area and never closes it, unlike the bar button which toggles.
        if (!mbShowPop) {
            mbShowPop = true;
            ProcessShowHideClick(mbShowPop);
        }

        if (nIndex < 0 || jsObjZsInfo == null) { // 判断参数属否有效
            return;
        }

        if (mZsInfoView != null) {
            mZsInfoView.ProcessZsInfo(jsObjZsInfo);
        }

        int nSetcode = jsObjZsInfo.optInt("setcode", 0);
        String szCode = jsObjZsInfo.optString("code", "");
        String szName = jsObjZsInfo.optString("name", "");

        SetZqInfo(nSetcode, szCode, szName);
        // Chart data is re-requested for the new security, and JAMSG_REFRESH is then sent through
        // OnViewNotify so other parts of the page can refresh.
        ReqFstData();
        OnViewNotify(JAMSG_REFRESH, null);
    }

    public int GetColor(double dPrice, double dclose) {
        int nRet = tdxColorSetV2.getInstance().GetDefaultColor("Level");
        // Prices below 0.0001 are treated as having no quote and get the neutral "Level" colour.
        if (dPrice < 0.0001) {
            return tdxColorSetV2.getInstance().GetDefaultColor("Level");
        }

        // A price above the previous close is "Up" and a price below it is "Down"; equal values
        // keep "Level". For example, a price of 3050.2 against a close of 3040 gives "Up".
        if (dclose < dPrice) {//涨
            nRet = tdxColorSetV2.getInstance().GetDefaultColor("Up");
        } else if (dPrice < dclose) {//跌
            nRet = tdxColorSetV2.getInstance().GetDefaultColor("Down");
        }

        return nRet;
    }

    public void SetOnZsBtnClickListener(OnZsBtnClickListener l) {
        mOnZsBtnClickListener = l;
    }

    public void SetOnDataRefreshListener(OnDataRefreshListener l) {
        mOnDataRefreshListener = l;
    }
}
