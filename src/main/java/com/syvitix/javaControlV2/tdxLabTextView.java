/*
 * Builds a horizontal strip of equal-width label buttons, one tdxTextView per name in
 * mListIemName, and tracks which one is selected through the index mSelectedNo. RequestView throws
 * away and recreates every button, so each change of selection, names, colours or pop-menu label
 * only shows after a rebuild. Clicks update mSelectedNo and notify the registered listener, except
 * on the slot at mPopMenuFlagNo, which calls onPopMenuClick instead. On the click and initStat
 * paths, CheckSecMenu first lets the listener build a secondary menu view, and a non-null result
 * suppresses onLabTextClick. The name list and listener should be set before InitView or initStat,
 * because RequestView does nothing on an empty list.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class tdxLabTextView {
    // 类区
    private tdxLabTextView.tdxLabTextClickListener mtdxLabTextListener = null;
    // 内部成员
    private ArrayList<String> mListIemName = null; // item名称
    private int mFxtSelectNo = 0;
    private String mstrNodeName = "";
    private LinearLayout mLayout = null; // 容纳BUT的背景布局
    private int mZoneNo = 0;
    private boolean mbInited = false;
    /**
     * Index into mListIemName; it may equal mPopMenuFlagNo, in which case GetCurMenuName reports
     * the pop-menu label instead of the list entry.
     */
    private int mSelectedNo = 0; // 选中项
    private int mTolLbWidth = 0;
    private boolean mbImgMode = false; // 是否使用图形背景, 默认关闭(否则采用颜色设置)
    private int mColLbSel = 0;
    private int mColLbUnSel = 0;
    private String mImgLbSel = "labtxt_sel";
    private String mImgLbUnSel = "labtxt_unsel";
    private String mImgLbLeft = "labtxt_left";
    private String mImgLbRight = "labtxt_right";
    private int mTxtColLbSel = 0;
    private int mTxtColLbUnSel = 0;
    private Context mContext = null;
    /**
     * -1 means no pop-menu slot, because button ids are list positions starting at 0.
     */
    private int mPopMenuFlagNo = -1;//弹出菜单位置
    private String mszPopMenuFlagName = "";
    //初始变量
    private float mFontSize = 0.0f;
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg = null;
    private boolean mbSecMenuFlag = false;
    /**
     * Looked up by menu name and handed to CheckSecMenu as the cached secondary menu view.
     */
    private HashMap<String, View> mMapCacheView;
    // 构造函数
    public tdxLabTextView(Context context, UIViewBase aView) {
        mContext = context;
        mListIemName = new ArrayList<String>();
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetDefaultColor("BackColor"));
        mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetGgBarFontInfo("Font").m_fSize);
        mMapCacheView = new HashMap<String, View>();
        InitColor();
    }

    /**
     * Also turns on the extra button margins in GetBtnView; buttons that already exist keep their
     * look until the next RequestView.
     */
    public void SetSecMenuFlag() {
        mbSecMenuFlag = true;
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSecGgBarColor("BackColor"));
        mTxtColLbSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnTxtColor_Sel");
        mTxtColLbUnSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnTxtColor");
        mColLbSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnbackColor_Sel");
        mColLbUnSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnbackColor");
    }

    /**
     * Calling this overwrites any colours set through SetLbColor or SetLbTxtColor.
     */
    public void InitColor() {
        if (mbSecMenuFlag) {
            mTxtColLbSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnTxtColor_Sel");
            mTxtColLbUnSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnTxtColor");
            mColLbSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnbackColor_Sel");
            mColLbUnSel = tdxColorSetV2.getInstance().GetSecGgBarColor("BtnbackColor");
        }else{
            mTxtColLbSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor_Sel");
            mTxtColLbUnSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnTxtColor");
            mColLbSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor_Sel");
            mColLbUnSel = tdxColorSetV2.getInstance().GetGgBarColor("BtnbackColor");
        }
    }

    /**
     * Both parameters are ignored; it only builds the buttons and returns the container.
     */
    public View InitView(Handler ahandler, Context context) {
        RequestView();
        return mLayout;
    }

    public View GetShowView() {
        return mLayout;
    }

    /**
     * Uses an exact equals match, so a null szName returns false.
     */
    public boolean IsInNameList( String szName){
        if( mListIemName == null || mListIemName.size() == 0){
            return false;
        }
        for( int i =0; i < mListIemName.size(); i++){
            if( mListIemName.get( i).equals( szName )){
                return true;
            }
        }

        return false;
    }

    /**
     * A null or empty list is ignored and the previous names stay. The list is kept by reference,
     * so later changes by the caller appear at the next rebuild.
     */
    public void SetMenuNameList(ArrayList<String> theList) {
        if (theList != null && theList.size() >= 1) {
            mListIemName = theList;
        }
    }

    /**
     * Returns true only when the listener was notified. Example: with names [A,B], mSelectedNo 0
     * and mbInited set, "A" returns false with no rebuild, while "B" selects index 1, calls
     * onLabTextClick with bInit true and rebuilds. Without a listener it still selects and
     * rebuilds but returns false.
     */
    public boolean SetCurMenuNameAndCallBack(String szName) {
        if (mListIemName == null || mListIemName.size() == 0) {
            return false;
        }
        for (int i = 0; i < mListIemName.size(); i++) {
            if (mListIemName.get(i).equals(szName)) {
                if (mSelectedNo == i && mbInited == true) {
                    return false;    //选项相同，不产生切换
                }
                mSelectedNo = i;
                if (mtdxLabTextListener != null) {
                    // Setting mbInited here stops a later initStat from firing the first item
                    // again.
                    mbInited = true;
                    mtdxLabTextListener.onLabTextClick(mZoneNo, mstrNodeName, mListIemName.get(mSelectedNo), true);
                    RequestView();
                    return true;
                }
                RequestView();      //不触发事件也刷新选中菜单
                return false;
            }
        }
        return false;
    }

    // 创建各个选项按钮
    private void RequestView() {
        // On an empty list the old buttons stay in place.
        if (mListIemName == null || mListIemName.size() < 1)
            return;

        mLayout.removeAllViews(); // 先清除按钮

        // 创建各个BUT并加入容器中
        for (int i = 0; i < mListIemName.size(); i++) {
            mLayout.addView(GetBtnView(i, mListIemName.get(i)));
        }
    }

    /**
     * One placeholder character carries a DynamicDrawableSpan that draws the pop-menu icon on the
     * baseline.
     */
    public SpannableString GetSpannableString(){
        SpannableString spanText = new SpannableString("T");
        DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("lab_popmenu");//获得图片
                // The bounds form a 12*VRate square lying above the baseline; for example, VRate 2
                // gives (0,-24,24,0).
                drawable.setBounds(0, -(int) (tdxAppFuncs.getInstance().GetVRate() * 12), (int) (12 * tdxAppFuncs.getInstance().GetVRate()), (int) (0 * tdxAppFuncs.getInstance().GetVRate()));
                return drawable;
            }
        };
        if(drawableSpan!= null)
            spanText.setSpan(drawableSpan, 0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    // 获取按钮
    public View GetBtnView(final int nId, final String szName) {
        // The id is the list position, and the click handler reads it back to find the item.
        tdxTextView btn = new tdxTextView(mContext, tdxTextView.NO_PADDING);
        btn.setId(nId);
        btn.setText(szName);
        //弹出按钮处理
        if (mPopMenuFlagNo == nId) {
            if (mszPopMenuFlagName != null && mszPopMenuFlagName.length() > 0) {
                btn.setText(mszPopMenuFlagName);//自定义弹出按钮显示名称
            }
            btn.append(GetSpannableString()); //添加图片
        }
        btn.setTextSize(mFontSize);
        btn.setHeight(tdxAppFuncs.getInstance().GetCtrlHeight());
        btn.SetCommboxFlag(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nCurPos = view.getId();
                if (mtdxLabTextListener != null) {
                    if (nCurPos == mPopMenuFlagNo) {//弹出菜单按钮特殊处理
                        mtdxLabTextListener.onPopMenuClick();
                    } else {
                        mSelectedNo = nCurPos;
                        // Clearing the label makes the pop slot show its list name again at the
                        // next rebuild.
                        mszPopMenuFlagName = "";

                        View theView = mMapCacheView.get(mListIemName.get(mSelectedNo));
                        theView = CheckSecMenu(mZoneNo, mstrNodeName, mListIemName.get(mSelectedNo), theView);
                        if (theView == null) {
                            mtdxLabTextListener.onLabTextClick(mZoneNo, mstrNodeName, mListIemName.get(mSelectedNo), false);
                        }
                    }
                }
                // Rebuilds even when there is no listener, so the highlight always matches
                // mSelectedNo.
                RequestView();
            }
        });
        btn.setGravity(Gravity.CENTER);

        // 根据设置设定按钮文字和颜色
        if (mbImgMode) {
            if (nId == 0) {
                btn.setTextColor(mTxtColLbUnSel);
                btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mImgLbLeft));
            } else if (mListIemName != null && nId == mListIemName.size() - 1) {
                btn.setTextColor(mTxtColLbUnSel);
                btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mImgLbRight));
            } else {
                btn.setTextColor(mTxtColLbUnSel);
                btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mImgLbUnSel));
            }

            if (mSelectedNo == nId) {
                btn.setTextColor(mTxtColLbSel);
                // With a single item, the selected button keeps the unselected image and only the
                // text colour changes.
                if (mListIemName != null && 1 < (mListIemName.size())) {
                    btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mImgLbSel));
                } else {
                    btn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mImgLbUnSel));
                }
            }
        } else {
            if (mSelectedNo == nId) {
                btn.setTextColor(mTxtColLbSel);
                btn.setBackgroundColor(mColLbSel);
            } else {
                btn.setTextColor(mTxtColLbUnSel);
                btn.setBackgroundColor(mColLbUnSel);
            }
        }

        LinearLayout.LayoutParams LP_layout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every button splits the strip width evenly.
        LP_layout.weight = 1.0f;  //设置平分权重
        if (mbSecMenuFlag) {
            LP_layout.topMargin = LP_layout.bottomMargin = tdxAppFuncs.getInstance().GetValueByVRate(3);
            LP_layout.leftMargin = LP_layout.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(5);
        }
        btn.setLayoutParams(LP_layout);

        return btn;
    }

    public void SetNodeName(String szNode) {
        mstrNodeName = szNode;
    }

    // 设置字体大小
    public void SetFontSize(float fSize) {
        mFontSize = fSize;
    }

    // 设置label标签的总界面宽度
    public void SetLbWidth(int nTolLbWidth) {
        // Widths below 3 are ignored.
        if (nTolLbWidth < 3) {
            return;
        }
        mTolLbWidth = nTolLbWidth;
    }

    // 设置Label 的背景颜色
    public void SetLbColor(int colSel, int colUnSel) {
        // Switches back from image mode to colour mode.
        mbImgMode = false;
        mColLbSel = colSel;
        mColLbUnSel = colUnSel;
    }

    // 设置Label 的文字颜色
    public void SetLbTxtColor(int txtColSel, int txtColUnSel) {
        mTxtColLbSel = txtColSel;
        mTxtColLbUnSel = txtColUnSel;
    }

    // 设置背景图, 其value值为图片的key值
    public void SetLbImg(String imgLbLeft, String imgLbSel, String imgLbUnSel, String imgLbRight) {
        // The values are resource keys resolved through GetResDrawable when buttons are built.
        mbImgMode = true;
        mImgLbSel = imgLbSel;
        mImgLbUnSel = imgLbUnSel;
        mImgLbLeft = imgLbLeft;
        mImgLbRight = imgLbRight;
    }

    //设置弹出菜单位置
    public void SetPopMenuFlagNo(int nPopMenuFlagNo) {
        mPopMenuFlagNo = nPopMenuFlagNo;
    }

    /**
     * Selects the pop-menu slot and relabels it, then rebuilds, without calling the listener.
     */
    public void SetPopMenuFlagName(String szPopMenuFlagName) {
        mSelectedNo = mPopMenuFlagNo;
        mszPopMenuFlagName = szPopMenuFlagName;
        RequestView();
    }

    public String GetPopMenuFlagName(){
        if( mszPopMenuFlagName != null ) {
            return mszPopMenuFlagName;
        }else {
            return "";
        }
    }

    /**
     * Example: with the pop slot at 2 and mSelectedNo 2, it returns the pop label, which may be
     * "". Any other index is bounds-checked against the list.
     */
    public String GetCurMenuName(){
        if( mSelectedNo == mPopMenuFlagNo ){
            return mszPopMenuFlagName;
        }else if( mListIemName != null && mListIemName.size() > mSelectedNo && mSelectedNo >= 0 ){
            return mListIemName.get( mSelectedNo );
        }else{
            return "";
        }
    }

    public int GetZoneNo(){
        return mZoneNo;
    }

    public void SetZoneNo(int nZoneNo) {
        mZoneNo = nZoneNo;
    }
    public void initStat() {
        initStat(false);
    }
    /**
     * Fires only once: mbInited becomes true even when there is no listener or no items, so later
     * calls do nothing. When not forced, it waits until IsInScreen is true. It always selects item
     * 0 and passes bInit true.
     */
    public void initStat(boolean bForceInitFlag) {
        if (!mbInited) { // 第一次
            if (IsInScreen() || bForceInitFlag) {  //  在屏幕中才触发
                mbInited = true;
                if (null != mtdxLabTextListener &&
                        mListIemName.size() > 0) // 调用回调函数
                {
                    mSelectedNo = 0;
                    View theView = mMapCacheView.get(mListIemName.get(0));
                    theView = CheckSecMenu(mZoneNo, mstrNodeName, mListIemName.get(0), theView);
                    if (theView == null) {
                        mtdxLabTextListener.onLabTextClick(mZoneNo, mstrNodeName, mListIemName.get(0), true);
                    }
                    RequestView(); // 刷新显示
                }
            }
        }
    }

    /**
     * Intersects the on-screen rectangle of the layout with (0,0,width,height) from the app funcs.
     * A layout of zero size never intersects, so it counts as off-screen. For example, a view at y
     * 1900 with height 100 on a screen 1920 high counts as on-screen.
     */
    public boolean IsInScreen(){
        boolean bIn = false;
        if( mLayout == null ){
            return bIn;
        }
        int[] location = new int[2];
        mLayout.getLocationOnScreen(location);
        Rect rcScreen = new Rect();
        rcScreen.bottom = tdxAppFuncs.getInstance().GetHeight();
        rcScreen.right = tdxAppFuncs.getInstance().GetWidth();
        Rect rcView = new Rect( location[0], location[1], location[0] + mLayout.getWidth(), location[1] + mLayout.getHeight() );
        if( rcScreen.intersect(rcView) ){
            bIn = true;
        }

        return bIn;
    }

    public void SetBackgroundColor(int nColor){
        if( mLayout != null ){
            mLayout.setBackgroundColor( nColor );
        }
    }

    /**
     * Without a label config, it returns the cache view unchanged. With one, it asks the listener
     * for a secondary menu view, passing empty names when the config has no menu list for this
     * node and label.
     */
    protected View CheckSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView) {
        //二级菜单处理
        if (mBreedLabelCfg != null) {
            tdxBreedLabelUtil.tdxBreedLabelMenu theLbMenu = mBreedLabelCfg.GetLbMenu(szNodeName, szMenuName);
            if (theLbMenu == null || theLbMenu.mListMenu == null) {
                theCacheView = mtdxLabTextListener.onCreateSecMenu(nNo, "", "", theCacheView);
            } else {
                if (mtdxLabTextListener != null) {
                    theCacheView = mtdxLabTextListener.onCreateSecMenu(nNo, szNodeName, theLbMenu.mstrMenuName, theCacheView);
                }
            }
        }
        return theCacheView;
    }

    public void SetBreedLabelCfg(tdxBreedLabelUtil.tdxBreedLabelCfg theBreedLableCfg) {
        mBreedLabelCfg = theBreedLableCfg;
    }

    // 选项菜单监听事件
    public interface tdxLabTextClickListener {
        /**
         * bInit is true from initStat and SetCurMenuNameAndCallBack, and false from user clicks.
         */
        void onLabTextClick(int nZoneNo, String szNodeName, String szMenuName, boolean bInit);

        void onPopMenuClick();

        /**
         * A non-null return means the secondary menu handled the selection, and onLabTextClick is
         * skipped.
         */
        View onCreateSecMenu(int nNo, String szNodeName, String szMenuName, View theCacheView);
    }

    public void SetTdxLabTextClickListener(tdxLabTextView.tdxLabTextClickListener l) {
        mtdxLabTextListener = l;
    }
}
