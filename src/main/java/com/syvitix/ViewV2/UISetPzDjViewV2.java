/*
 * Builds and shows a dialog for picking what to overlay on one chart type, chosen by TYPE_ZST or
 * TYPE_FXT: a fixed index, an automatic overlay, a custom security, or nothing. Each choice is
 * stored in one INI file per type. Section DJZQ holds a specific security (SETCODE, CODE, NAME),
 * and section ZDDJ holds two auto flags, DPZS and HYZS. Writing one section clears the other, so
 * only one kind of overlay is active at a time. Button highlighting is not kept in memory:
 * SetBtnState rebuilds it by reading the file back after each write. ShowDialog builds the view
 * through InitView, and dismissing the dialog notifies the close listener and then calls ExitView.
 */
package com.syvitix.ViewV2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.FrameCfg.tdxFrameCfgV3;

import java.util.ArrayList;

public class UISetPzDjViewV2 extends UIViewBase {

    /**
     * Chart type codes; the type picks the panel title in CreatePzDjView and the INI file in
     * GetFileNameByType.
     */
    private static final int TYPE_ZST = 0;
    private static final int TYPE_FXT = 1;

    /**
     * INI section names: DJZQ stores one explicit security, ZDDJ stores the two automatic overlay
     * flags.
     */
    private static final String APPNAME_DJZQ = "DJZQ";
    private static final String APPNAME_ZDDJ = "ZDDJ";

    /**
     * Marker set code for entries whose mszCode holds one of the GNID_ ids below instead of a
     * security code; ProcessDjZqBtn and ProcessDjZqInfo branch on it.
     */
    private static final int SPECIAL_FLAG = 0xFFFFCFDF;
    private static final String GNID_DYDP = "GNID_DYDP";
    private static final String GNID_DYHY = "GNID_DYHY";
    private static final String GNID_ZDY = "GNID_ZDY";
    private static final String GNID_BDJ = "GNID_BDJ";

    private Dialog mDialog;
    /**
     * Reused by GetHeight for the portrait dialog height, which counts three rows of this height.
     */
    private int mRowHeight;
    private int mTitleHeight;
    private LinearLayout mShowLayout;

    /**
     * true:横屏界面.false:竖屏界面
     **/
    private boolean mbHp = false;

    private int mTitleBackColor;
    private int mTitleTextColor;
    private int mBtnTxtColor;
    private int mBtnBackColor;
    private int mBtnFrameColor;
    private int mBtnTxtColor_Sel;
    private int mBtnBackColor_Sel;
    private int mBtnFrameColor_Sel;

    /**
     * Filled by CreatePzDjView in the same order as mListBtnInfo, so button i shows entry i and
     * carries that entry as its tag.
     */
    private ArrayList<Button> mListDjBtn;
    private ArrayList<DjZqInfo> mListBtnInfo;
    /**
     * When false, InitCtrl leaves out the custom entry, and SetBtnState then has no fallback
     * button to highlight.
     */
    private boolean mbHasZdyDj = true;
    /**
     * Fixed by Init from the constructor argument; it decides which panel InitView builds and
     * which type string the close listener receives.
     */
    private int mPzDjType = TYPE_ZST;
    private int mBackColor;
    private int mNoteTxtColor;

    private OnDialogCloseListener mOnDialogCloseListener = null;

    /**
     * Init must run before InitCtrl because InitCtrl reads mbHasZdyDj. Colors are read once here,
     * before any view is built, so InitView and the button styling use these values.
     */
    public UISetPzDjViewV2(Context context, String sType, boolean bHp) {
        super(context);
        mbHp = bHp;
        mPhoneTobBarTxt = "品种叠加";
        mPhoneTopbarType = 23;
        mbUseZdyTitle = true;
        // Title and row heights are scaled through GetValueByVRate rather than given as raw
        // pixels.
        mTitleHeight = tdxAppFuncs.getInstance().GetValueByVRate(49);
        mRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);

        // The config singleton may be absent; in that case mTdxBaseItemInfo keeps its inherited
        // value.
        if (tdxFrameCfgV3.getInstance() != null) {
            mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("GGMore");
        }

        Init(sType);

        InitCtrl();
        InitColor();
    }

    /**
     * The custom entry is dropped only in landscape outside OEM mode. Any sType other than "FXT",
     * including null, selects TYPE_ZST.
     */
    private void Init(String sType) {
        mbHasZdyDj = true;
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            if (mbHp) mbHasZdyDj = false;
        }

        mPzDjType = TYPE_ZST;
        if (sType != null) {
            if (sType.contentEquals("FXT")) mPzDjType = TYPE_FXT;
        }
    }

    /**
     * List order sets grid position. With the custom entry there are 7 entries, which form three
     * portrait rows (3, 3, 1). Without it there are 6 entries, which form three landscape rows of
     * 2.
     */
    private void InitCtrl() {
        mListBtnInfo = new ArrayList<>(0);
        mListDjBtn = new ArrayList<>(0);

        mListBtnInfo.add(new DjZqInfo(1, "999999", "上证指数"));
        mListBtnInfo.add(new DjZqInfo(0, "399001", "深证指数"));
        mListBtnInfo.add(new DjZqInfo(0, "399006", "创业板指"));
        mListBtnInfo.add(new DjZqInfo(SPECIAL_FLAG, GNID_DYDP, "对应大盘"));
        mListBtnInfo.add(new DjZqInfo(SPECIAL_FLAG, GNID_DYHY, "对应行业"));
        if (mbHasZdyDj) mListBtnInfo.add(new DjZqInfo(SPECIAL_FLAG, GNID_ZDY, "自定义"));
        mListBtnInfo.add(new DjZqInfo(SPECIAL_FLAG, GNID_BDJ, "不叠加"));
    }

    private void InitColor() {
        mBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BackColor");
        mTitleBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleBackColor");
        mTitleTextColor = tdxColorSetV2.getInstance().GetPZDJSZColor("TitleTextColor");
        mBtnTxtColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor");
        mBtnBackColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor");
        mBtnFrameColor = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor");

        mBtnTxtColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnTxtColor_Sel");
        mBtnBackColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnBackColor_Sel");
        mBtnFrameColor_Sel = tdxColorSetV2.getInstance().GetPZDJSZColor("BtnFrameColor_Sel");

        mNoteTxtColor = tdxColorSetV2.getInstance().GetPZDJSZColor("NoteTxtColor");
    }

    /**
     * The text takes the full width minus 65 scaled units. The right side holds a square close
     * area mTitleHeight wide, and the whole square reacts to clicks, not only the icon.
     */
    private View CreateTitleView(String szTitle) {
        RelativeLayout titleLayout = new RelativeLayout(mContext);
        titleLayout.removeAllViews();
        titleLayout.setBackgroundColor(mTitleBackColor);

        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(GetWidth() - tdxAppFuncs.getInstance().GetValueByVRate(65), mTitleHeight);
        lp_title.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        TextView title = new TextView(mContext);
        title.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(42)));
        title.setTextColor(mTitleTextColor);
        title.setText(szTitle);
        title.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(45), 0, 0, 0);
        title.setBackgroundColor(mTitleBackColor);
        title.setGravity(Gravity.CENTER);
        titleLayout.addView(title, lp_title);

        RelativeLayout.LayoutParams lp_close = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mTitleHeight);
        lp_close.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(8),
                tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(8));
        lp_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView closeBtn = new ImageView(mContext);
        Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zb_close");
        closeBtn.setImageDrawable(drawable);

        RelativeLayout.LayoutParams lpView = new RelativeLayout.LayoutParams(mTitleHeight, mTitleHeight);
        lpView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout layoutClose = new RelativeLayout(mContext);
        layoutClose.addView(closeBtn, lp_close);

        // Dismissing here fires the dismiss listener set in ShowDialog, so the close callback and
        // ExitView run.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseDialog();
            }
        });

        titleLayout.addView(layoutClose, lpView);

        return titleLayout;
    }

    /**
     * Clears mListDjBtn and refills it, so later SetBtnState calls only see the buttons of this
     * newly built panel.
     */
    private View CreatePzDjView(final int nType) {
        String szTitle = "分时叠加";
        ArrayList<Button> listBtn = mListDjBtn;
        if (nType == TYPE_FXT) szTitle = "K线叠加";
        listBtn.clear();

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams lp_TitleLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleHeight);
        layout.addView(CreateTitleView(szTitle), lp_TitleLy);

        LinearLayout autoLayout = new LinearLayout(mContext);
        autoLayout.setOrientation(LinearLayout.HORIZONTAL);
        autoLayout.setBackgroundColor(mBackColor);
        int nRowMaxNum = 3;
        int nMargins = tdxAppFuncs.getInstance().GetValueByVRate(25);
        // Landscape uses two columns instead of three.
        if (mbHp) {
            nRowMaxNum = 2;
            mRowHeight = tdxAppFuncs.getInstance().GetValueByVRate(65);
            nMargins = tdxAppFuncs.getInstance().GetValueByVRate(25);
        }
        // Width per button is the view width minus one margin per column plus a trailing one,
        // split evenly. For example, with a width of 1080, a margin of 25 and 3 columns: (1080 -
        // 4*25) / 3 = 326.
        int nWidth = (GetWidth() - (nRowMaxNum + 1) * nMargins) / nRowMaxNum;

        LinearLayout.LayoutParams lp_Row = new LinearLayout.LayoutParams(GetWidth(), mRowHeight);
        LinearLayout.LayoutParams lp_ZqBtn = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each button gets only a left margin and a top margin, so nRowMaxNum + 1 margins fill
        // each row.
        lp_ZqBtn.setMargins(nMargins, tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(0), tdxAppFuncs.getInstance().GetValueByVRate(0));

        LinearLayout rowLayout = null;
        for (int i = 0; i < mListBtnInfo.size(); i++) {
            // A new row starts every nRowMaxNum buttons; i = 0 always creates one, so rowLayout is
            // set before the first addView.
            if (i % nRowMaxNum == 0) {
                rowLayout = new LinearLayout(mContext);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setBackgroundColor(mBackColor);
                layout.addView(rowLayout, lp_Row);
            }

            Button infoBtn = new Button(mContext);
            infoBtn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
            infoBtn.setTextColor(mBtnTxtColor);
            // The click handler reads the entry from the tag, not from the id, so the handler does
            // not depend on index lookups.
            infoBtn.setId(i);
            infoBtn.setTag(mListBtnInfo.get(i));
            infoBtn.setPadding(0, 0, 0, 0);
            infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
            infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProcessDjZqBtn(nType, (DjZqInfo) v.getTag());
                }
            });

            infoBtn.setText(mListBtnInfo.get(i).mszName);
            listBtn.add(infoBtn);
            rowLayout.addView(infoBtn, lp_ZqBtn);
        }

        // Highlights whichever button matches the state already saved in the file for this type.
        SetBtnState(nType);

        return layout;
    }

    /**
     * Builds a fixed-height note row shown under the button grid.
     */
    private View CreateTsView() {
        LinearLayout tsLayout = new LinearLayout(mContext);
        tsLayout.setBackgroundColor(mBackColor);
        LinearLayout.LayoutParams lp_ts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(80));

        TextView ts = new TextView(mContext);
        ts.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35)));
        ts.setTextColor(mNoteTxtColor);
        ts.setText("暂仅支持选择沪深品种叠加");
        ts.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(0), 0, 0, 0);
        ts.setBackgroundColor(mBackColor);
        ts.setGravity(Gravity.CENTER);
        tsLayout.addView(ts, lp_ts);

        return tsLayout;
    }

    /**
     * Each chart type has its own file under the user data path, so the two overlay settings are
     * independent.
     */
    private String GetFileNameByType(int nType) {
        String szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/zstcfg.ini";
        if (nType == TYPE_FXT) szFileName = tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg/fxtcfg.ini";
        return szFileName;
    }

    /**
     * DYDP and DYHY set their flag and clear the other one; BDJ clears both. The DJZQ section is
     * then cleared for any non-null id. A null id writes nothing and leaves the dialog open.
     */
    private void ProcessAutoBtn(int nType, String szGnID) {
        if (szGnID != null) {
            String szFileName = GetFileNameByType(nType);

            if (szGnID.contentEquals(GNID_DYDP)) {
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "DPZS", 1, szFileName);
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "HYZS", 0, szFileName);
            } else if (szGnID.contentEquals(GNID_DYHY)) {
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "DPZS", 0, szFileName);
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "HYZS", 1, szFileName);
            } else if (szGnID.contentEquals(GNID_BDJ)) {
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "DPZS", 0, szFileName);
                tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "HYZS", 0, szFileName);
            }

            // Writes come first so that SetBtnState, which reads the file, reflects the new choice
            // before the dialog closes.
            ClearFileDjZq(nType);
            SetBtnState(nType);
            CloseDialog();
        }
    }

    /**
     * Called after a security is written, so the auto flags cannot also be set alongside an
     * explicit overlay.
     */
    private void ClearFileAutoFlag(int nType) {
        String szFileName = GetFileNameByType(nType);

        tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "DPZS", 0, szFileName);
        tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_ZDDJ, "HYZS", 0, szFileName);
    }

    /**
     * An empty CODE together with both flags at 0 is the state SetBtnState shows as the no-overlay
     * button.
     */
    private void ClearFileDjZq(int nType) {
        String szFileName = GetFileNameByType(nType);

        tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_DJZQ, "SETCODE", 0, szFileName);
        tdxAppFuncs.getInstance().WritePrivateProfileString(APPNAME_DJZQ, "CODE", "", szFileName);
        tdxAppFuncs.getInstance().WritePrivateProfileString(APPNAME_DJZQ, "NAME", "", szFileName);
    }

    /**
     * Fixed securities are written and highlighted only if the write succeeds, but the dialog
     * closes either way. The custom entry goes to OEM notification or to the search dialog. Every
     * other special entry is handled as an auto option.
     */
    private void ProcessDjZqBtn(int nType, DjZqInfo zqInfo) {
        if (zqInfo != null) {
            if (zqInfo.mSetCode != SPECIAL_FLAG) {
                if (ProcessDjZqInfo(nType, zqInfo)) {
                    SetBtnState(nType);
                }
                CloseDialog();
            } else {
                if (zqInfo.mszCode.contentEquals(GNID_ZDY)) {
                    if (tdxAppFuncs.getInstance().IsOemMode()) {
                        ProcessOemModeZdy(nType);
                    } else {
                        ProcessZdy(nType);
                    }
                } else {
                    ProcessAutoBtn(nType, zqInfo.mszCode);
                }
            }
        }
    }

    /**
     * The listener is registered after showDialog. When a result arrives, it is written to the
     * file, and the close is posted through mHandler 315 ms later only if the write succeeded. On
     * failure the dialog stays open, and WriteDjZqInfo has already shown a toast.
     */
    private void ProcessZdy(final int nType) {
        // 弹出选股界面
        SearchGgDialogV2 theSearchGgDialogV2 = new SearchGgDialogV2(mContext, "");
        theSearchGgDialogV2.showDialog();
        theSearchGgDialogV2.SetOnSearchZqInfoListener(new SearchGgDialogV2.OnSearchZqInfoListener() {
            @Override
            public void OnSearchZqInfo(String szCode, int nSetcode, String szName) {
                final boolean bCanDj = WriteDjZqInfo(nType, nSetcode, szCode, szName);
                if (bCanDj) SetBtnState(nType);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bCanDj) CloseDialog();
                    }
                }, 315);
            }
        });
    }

    /**
     * Sends a type-specific notification to the root view and closes the dialog; the overlay file
     * is not touched here. Any type other than the two constants does nothing.
     */
    private void ProcessOemModeZdy(int nType) {
        if (nType == TYPE_ZST) {
            final tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SETZDYFSTDJ");
            tdxAppFuncs.getInstance().GetRootView().SendOemNotify(theCallBackMsg.GetMsgObj());
            CloseDialog();
        } else if (nType == TYPE_FXT) {
            final tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("SETZDYFXTDJ");
            tdxAppFuncs.getInstance().GetRootView().SendOemNotify(theCallBackMsg.GetMsgObj());
            CloseDialog();
        }
    }

    /**
     * Rejects an empty code and special entries, returning false without writing; otherwise it
     * defers to WriteDjZqInfo for the checks and the write.
     */
    private boolean ProcessDjZqInfo(int nType, DjZqInfo zqInfo) {
        if (zqInfo != null) {
            if (!zqInfo.mszCode.isEmpty()) {
                if (zqInfo.mSetCode != SPECIAL_FLAG) {
                    return WriteDjZqInfo(nType, zqInfo.mSetCode, zqInfo.mszCode, zqInfo.mszName);
                }
            }
        }
        return false;
    }

    /**
     * Accepts only set codes 0 or 1 with a non-null, non-empty code and name. Any failed check
     * shows a toast, leaves the file unchanged and returns false. On success it writes the three
     * DJZQ keys and then clears the ZDDJ flags.
     */
    private boolean WriteDjZqInfo(int nType, int nSetCode, String szCode, String szName) {
        boolean bSucess = false;

        if ((nSetCode == 1) || nSetCode == 0) {
            if (szCode != null) {
                if (!szCode.isEmpty()) {
                    if (szName != null) {
                        if (!szName.isEmpty()) {
                            String szFileName = GetFileNameByType(nType);

                            tdxAppFuncs.getInstance().WritePrivateProfileInt(APPNAME_DJZQ, "SETCODE", nSetCode, szFileName);
                            tdxAppFuncs.getInstance().WritePrivateProfileString(APPNAME_DJZQ, "CODE", szCode, szFileName);
                            tdxAppFuncs.getInstance().WritePrivateProfileString(APPNAME_DJZQ, "NAME", szName, szFileName);

                            ClearFileAutoFlag(nType);

                            bSucess = true;
                        } else {
                            tdxAppFuncs.getInstance().ToastTs("证券名称不能为空.");
                        }
                    } else {
                        tdxAppFuncs.getInstance().ToastTs("证券名称不能为空.");
                    }
                } else {
                    tdxAppFuncs.getInstance().ToastTs("证券代码不能为空.");
                }
            } else {
                tdxAppFuncs.getInstance().ToastTs("证券代码不能为空.");
            }
        } else {
            tdxAppFuncs.getInstance().ToastTs("不支持叠加非沪深品种.");
        }

        return bSucess;
    }

    /**
     * Resets every button, then reads the file state. For each button in list order, it checks in
     * turn an exact security match, a set auto flag, and the empty no-overlay state, and the first
     * hit wins. For example, SETCODE 0 with CODE 399001 selects the second button. A security
     * chosen through search that is not in the list falls through to the custom button, and if
     * that button is absent, nothing is highlighted.
     */
    private void SetBtnState(final int nType) {
        ClearDjZqBtnState(nType);

        ArrayList<Button> listBtn = mListDjBtn;
        String szFileName = GetFileNameByType(nType);
        String szCode = tdxAppFuncs.getInstance().GetPrivateProfileString(APPNAME_DJZQ, "CODE", "", szFileName);
        int nSetcode = tdxAppFuncs.getInstance().GetPrivateProfileInt(APPNAME_DJZQ, "SETCODE", 0, szFileName);

        int nDpzs = tdxAppFuncs.getInstance().GetPrivateProfileInt(APPNAME_ZDDJ, "DPZS", 0, szFileName);
        int nHyzs = tdxAppFuncs.getInstance().GetPrivateProfileInt(APPNAME_ZDDJ, "HYZS", 0, szFileName);

        Button zdyBtn = null;
        for (int i = 0; i < listBtn.size(); i++) {
            DjZqInfo zqInfo = (DjZqInfo) (listBtn.get(i).getTag());
            if (zqInfo != null) {
                // The stored code is trimmed, but the list code is compared as-is; the set code
                // must match too, so the same code under another set code does not match.
                if ((nSetcode == zqInfo.mSetCode) && (szCode != null) && szCode.trim().contentEquals(zqInfo.mszCode)) {
                    SetBtnCurSel(listBtn.get(i));
                    return;
                }
                if ((nDpzs != 0 && zqInfo.mszCode.contentEquals(GNID_DYDP)) ||
                        (nHyzs != 0 && zqInfo.mszCode.contentEquals(GNID_DYHY))) {
                    SetBtnCurSel(listBtn.get(i));
                    return;
                }
                // The no-overlay button is picked only when both flags are 0 and CODE is present
                // but empty.
                if ((nDpzs == 0 && nHyzs == 0) && (szCode != null) && (szCode.length() == 0) && zqInfo.mszCode.contentEquals(GNID_BDJ)) {
                    SetBtnCurSel(listBtn.get(i));
                    return;
                }
                if (zqInfo.mszCode.contentEquals(GNID_ZDY)) {
                    zdyBtn = listBtn.get(i);
                }
            }
        }

        if (zdyBtn != null) SetBtnCurSel(zdyBtn);
    }

    /**
     * The selected look uses the selected text color and a shape built from the selected frame
     * color; ClearDjZqBtnState restores the default look.
     */
    private void SetBtnCurSel(Button btn) {
        if (btn != null) {
            btn.setTextColor(mBtnTxtColor_Sel);
            btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawable(mBtnFrameColor_Sel));
        }
    }

    /**
     * Restores the default text color and a one-unit framed background on every button in
     * mListDjBtn.
     */
    private void ClearDjZqBtnState(int nType) {
        ArrayList<Button> listBtn = mListDjBtn;

        for (int i = 0; i < listBtn.size(); i++) {
            Button infoBtn = listBtn.get(i);
            infoBtn.setTextColor(mBtnTxtColor);
            infoBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetShapeDrawableEx(mBtnFrameColor, tdxAppFuncs.getInstance().GetValueByVRate(1)));
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        mShowLayout = new LinearLayout(mContext);
        mShowLayout.setOrientation(LinearLayout.VERTICAL);
        mShowLayout.setBackgroundColor(mBackColor);

        SetShowView(mShowLayout);
        if (mPzDjType == TYPE_ZST) {
            mShowLayout.addView(CreatePzDjView(TYPE_ZST));
        } else {
            mShowLayout.addView(CreatePzDjView(TYPE_FXT));
        }

        mShowLayout.addView(CreateTsView());

        return mShowLayout;
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Landscape fills the height; portrait uses the title, three rows and 100 scaled units. At a
     * scale of 1 that is 49 + 3*65 + 100 = 344.
     */
    private int GetHeight() {
        return (mbHp == true) ? ViewGroup.LayoutParams.MATCH_PARENT : (mTitleHeight + mRowHeight * 3 + tdxAppFuncs.getInstance().GetValueByVRate(100));
    }

    /**
     * Landscape takes 34.5% of the screen width, truncated; for example, 1920 gives 662. Portrait
     * uses the full width.
     */
    public int GetWidth() {
        return (mbHp == true) ? ((int) (tdxAppFuncs.getInstance().GetWidth() * 0.345)) : tdxAppFuncs.getInstance().GetWidth();
    }

    /**
     * A null context falls back to mContext. Each call creates a new Dialog and rebuilds the view
     * through InitView, which also rebuilds the button list. Touching outside the dialog dismisses
     * it through the same listener as the close button.
     */
    public void ShowDialog(Context context) {
        if (null == context) context = mContext;

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(this.InitView(mHandler, mContext));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 关闭回调
                if (mOnDialogCloseListener != null) mOnDialogCloseListener.OnDialogClose((mPzDjType == TYPE_ZST) ? "FST" : "FXT");
                ExitView(); //释放界面资源
            }
        });

        Window dialogWindow = mDialog.getWindow();
        // Landscape docks the dialog to the right edge as a side panel; portrait docks it to the
        // bottom.
        if (mbHp) {
            dialogWindow.setGravity(Gravity.RIGHT);
        } else {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        dialogWindow.setBackgroundDrawable(new ColorDrawable(mBackColor));

        // Applies the computed size; lp.height can be MATCH_PARENT in landscape.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = GetWidth();
        lp.height = GetHeight();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Does nothing before ShowDialog has created mDialog; otherwise, dismissing fires the listener
     * set in ShowDialog.
     */
    public void CloseDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * One selectable entry: mSetCode is either a set code or SPECIAL_FLAG, and in the latter case
     * mszCode holds a GNID_ id instead of a security code.
     */
    public class DjZqInfo {
        public String mszName = "";  // 名字
        public String mszCode = "";  // 代码
        public int mSetCode = 0;    // 品种

        public DjZqInfo(int SetCode, String szCode, String szName) {
            mszName = szName;
            mszCode = szCode;
            mSetCode = SetCode;
        }
    }

    /**
     * Store the listener before the dialog is dismissed; it is read only inside the dismiss
     * callback.
     */
    public void SetOnDialogCloseListener(OnDialogCloseListener l) {
        mOnDialogCloseListener = l;
    }

    // 对外接口 监听界面关闭
    public interface OnDialogCloseListener {
        /**
         * szType is "FST" or "FXT", depending on the panel that was shown.
         */
        public void OnDialogClose(String szType);
    }
}
