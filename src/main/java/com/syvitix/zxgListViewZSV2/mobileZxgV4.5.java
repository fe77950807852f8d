package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.JyFuncManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxFWRootView;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxHorizontalScrollView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.V2JyccSyncDialog;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class mobileZxgV4 implements tdxZxgInterface,
        ITdxHQPushInterface {
    private Context mContext = null;

    private tdxItemInfo mExtendItem = null;

    private View mfirstRowView, mfirstRowViewWrapper;
    private ArrayList<mobileZsZxgZs> mListZsInfo;
    private ArrayList<ImageView> mdividerImgList;

    private int mColumWidth;

    private int mCellHeight = 50; // 高度


    private List<tdxHQGGInfo> mListZxg;
    private HashMap<String, tdxHQGGInfo> mMapZxginfo;
    private ArrayList<ZxgV2ColInfo> mColInfoList;
    private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView = null;
    private mobileZxgV4.tdxZxgV2Adapter mtheV2Adpter = null;

    private tdxTextView mtheAddTxt = null;

    private tdxZdyHVScrollView mHvScrollView;
    private SparseArray<ZxgInfo> mListZs;
    private LinearLayout mExtendLayout;
    private RelativeLayout mtheImgLayout;
    private tdxTextView mTxtZqmc;
    private TextView mTxtdm;

    private int mTxtClr_Zqdm = (0xff << 24) | (121 << 16) | (121 << 8)
            | 121;
    private int mTxtClr_Zqmc = (0xff << 24) | (98 << 16) | (98 << 8)
            | 98;
    private int mTxtClr_Up = (0xff << 24) | (255 << 16) | (61 << 8)
            | 61;
    private int mTxtClr_Down = (0xff << 24) | (40 << 16) | (195 << 8)
            | 117;
    private int mTxtClr_Level = (0xff << 24) | (98 << 16) | (98 << 8)
            | 98;

    private int CLR_LISTHEADBKG = (0xff << 24) | (129 << 16) | (178 << 8)
            | 226;
    private int CLR_LISTHEADDIVIDE = (0xff << 24) | (129 << 16) | (178 << 8)
            | 226;
    private int CLR_LISTHEADTXT = (0xff << 24) | (255 << 16) | (255 << 8) | 255;

    private int mZsBkgColor = (0xff << 24) | (245 << 16) | (245 << 8)
            | 245;

    private int mBkgColor = (0xff << 24) | (255 << 16) | (255 << 8) | 255;
    private int mFgxColor = (0xff << 24) | (255 << 16) | (255 << 8) | 255;
    private int mBackColor_sel;

    private int mZSZdfColor = (0x00 << 24) | (0 << 16) | (0 << 8)
            | 0;

    private int mZXnullTxtColor = 0x00;

    private float mFont_ZxgZqmc;

    private ZxgLinearLayout mLayout = null;
    private LinearLayout mLayoutTop = null;
    private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

    private int mHadZxgFz = 1;
    private int mIsYht = 1;
    protected V2JyccSyncDialog mJyccSyncDialog;
    private ZxgLongPressPopView mPopView;
    private int mZXGLEFTICONOFCODE;
    private SpannableString mTspanText;
    private tdxZxgV2ScrollContent mHeadScrollContent;
    private tdxZsZxgExInfo mZsZxgExInfo;
    private final int mZXGWDCCISYHTLOGIN;

    private final int mZXGEDITINHEADER;
    private final int mIsOemModeFlag;


    // 解析列配置，只保留需要显示的列
    private void parseColInfo(String szColInfo) {
        mColInfoList.clear();
        try {
            JSONArray jsonCols = new JSONArray(szColInfo);
            for (int i = 0; i < jsonCols.length(); i++) {
                String szCol = jsonCols.getString(i);
                ZxgV2ColInfo colInfo = new ZxgV2ColInfo();
                if (colInfo.LoadColInfoFromJsonStr(szCol, mColumWidth) && colInfo.mbShow)
                    mColInfoList.add(colInfo);
            }
            mColInfoList.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ReFreshSyncTime() {
        if (mTxtdm != null) {
            String szLastSyncTime = tdxAppFuncs.getInstance().GetRootView().GetZxgLastSyncTime();
            if (szLastSyncTime == null || szLastSyncTime.isEmpty()) {
                mTxtdm.setText("上次同步时间");
            } else
                mTxtdm.setText("上次同步时间  " + szLastSyncTime);
        }
    }


    @Override
    public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
        mTdxMobileZsZxgListener = l;
    }


    @Override
    public void SetBtnWidth(int nWidth) {
    }


    @Override
    public void SetCellHeight(int nHeight) {
        mCellHeight = nHeight;
    }


    public int GetTdxClr(String szData, String szData_ref) {
        double fData, fData_ref;
        int nClr = mTxtClr_Level;
        // Any parse failure, including a null or empty string, is swallowed and leaves the level
        // colour, so a missing quote shows neutral instead of throwing.
        try {

            fData = Double.parseDouble(szData);
            fData_ref = Double.parseDouble(szData_ref);
            // A difference within 0.0001 of the reference counts as unchanged, so string rounding
            // of equal prices does not flip the colour. For example, "10.00001" against "10.0"
            // stays level.
            if (fData - fData_ref > 0.0001)
                nClr = mTxtClr_Up;
            else if (fData - fData_ref < -0.0001)
                nClr = mTxtClr_Down;
            else
                nClr = mTxtClr_Level;

        } catch (Exception e) {

        }

        return nClr;
    }

    public void ResetColorSet() {

        LoadXtColorSet();

        if (mtheAddTxt != null) {
            mtheAddTxt.setTextColor(mZXnullTxtColor);
        }

        if (mLayoutTop != null) {
            mLayoutTop.setBackgroundColor(mZsBkgColor);

            // mListZs and mListZsInfo are walked by the same index, so both must hold the same
            // number of entries in the same order, or get(i) on the second list throws or pairs
            // the wrong index.
            for (int i = 0; i < mListZs.size(); i++) {
                ZxgInfo aZxgInfo = mListZs.get(i);
                mobileZsZxgZs theZxgZs = mListZsInfo.get(i);

                // The classic style fills three separate cells with name, price and change. The V2
                // and DZH styles fold name and change percent into cell 2 as HTML, with each part
                // coloured by its own font tag.
                if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                    theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                    theZxgZs.SetText(0, aZxgInfo.szZqmc);
                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);

                    // A zero mZSZdfColor means no fixed colour is configured, so the change text
                    // follows the up/down colour of now against close. A configured colour of
                    // fully transparent black also reads as zero and falls back the same way.
                    int nColor = mZSZdfColor != 0 ? mZSZdfColor : GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                    theZxgZs.SetTextColor(2, nColor);
                    theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
                } else {

                    theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                    theZxgZs.SetText(1, aZxgInfo.szNow);

                    int nColor = mZSZdfColor != 0 ? mZSZdfColor : GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);


                    // The colours are written as signed decimal ints, such as -10329502 for the
                    // name colour, inside the font tags, so the HTML parser must accept that form.
                    // The empty %s argument adds nothing between the two parts.
                    String szShowCont = String.format("<font color=\"%d\">%s</font>%s<font color=\"%d\"> %s</font>",
                            mTxtClr_Zqmc, aZxgInfo.szZqmc, "", nColor, aZxgInfo.szZdf);
                    theZxgZs.SetText(2, Html.fromHtml(szShowCont));

                }

            }


            for (int i = 0; i < mdividerImgList.size(); i++) {
                ImageView theImg = mdividerImgList.get(i);
                // The divider bitmap is fetched again on every colour reset, so a skin change also
                // picks up a new divider image.
                theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_zszxg_fgx"));
            }


            if (mExtendLayout != null) {
                mExtendLayout.removeAllViews();
                // The grid is rebuilt from mExtendItem, not just recoloured, so it takes the new
                // colour set. mExtendItem must be set before a reset reaches this point.
                mExtendLayout.addView(CreateGridView(mExtendItem));
            }
        }

        if (mLayout != null) {
            mLayout.setBackgroundColor(mBkgColor);
        }

        if (mTxtZqmc != null) {
            mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
            mTxtZqmc.setBackgroundColor(CLR_LISTHEADBKG);
            // When grouping is on, the header shows the current group name. With the
            // edit-in-header flag it shows the edit label instead, and in OEM mode the group name
            // for all stocks is replaced by a friendlier title.
            if (mHadZxgFz == 1) {
                if ((mZXGEDITINHEADER == 1)) {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
                } else if (tdxAppFuncs.getInstance().IsOemMode()
                        || (mIsOemModeFlag == 1)) {
                    if ((tdxProcessHq.GROUP_INFO.mszName.equals("全部"))) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                    }
                } else {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT(tdxProcessHq.GROUP_INFO.mszName));
                }
            } else {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
            }
        }

        if (mHeadScrollContent != null) {
            // Passing -1 asks the header scroll content to redraw as the header row rather than as
            // a list position.
            mHeadScrollContent.getScrollContent(-1);
        }

        if (mHvScrollView != null) {
            mHvScrollView.setClickColor(0, mBackColor_sel);
            mHvScrollView.SetCurColorSkin(tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir());
            mHvScrollView.ResetColor();
        }


        if (mtheImgLayout != null) {
            mtheImgLayout.setBackgroundColor(CLR_LISTHEADBKG);
        }


        if (mfirstRowView != null) {
            mfirstRowView.setBackgroundColor(CLR_LISTHEADBKG);
        }

        if (mfirstRowViewWrapper != null)
            mfirstRowViewWrapper.setBackgroundColor(CLR_LISTHEADDIVIDE);

        if ((mListView != null) && (mtheV2Adpter != null)) {
            mListView.setDivider(new ColorDrawable(mFgxColor));
            // The divider is recreated with the current separator colour and a fixed 1px height,
            // then the adapter redraws the visible rows in the new colours.
            mListView.setDividerHeight(1);
            mtheV2Adpter.notifyDataSetChanged();
        }


        // The popup is dropped on a colour reset so that the next long press builds it again with
        // the current colours.
        if (mPopView != null)
            mPopView = null;
    }

    private void SetTitleTxt(tdxTextView theTxtView, String szTitle, String szFlag) {
        if ((theTxtView == null) || (szTitle == null) || (szFlag == null))
            return;

        String szCont = szTitle + szFlag;
        // indexOf finds the first match, so if szTitle already holds szFlag, the red span marks
        // that earlier copy. The styled builder is never applied, since only the plain szTitle is
        // set on the view.
        int bstart = szCont.indexOf(szFlag);
        int bend = bstart + szFlag.length();

        SpannableStringBuilder style = new SpannableStringBuilder(szCont);
        style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的文字颜色

        theTxtView.setText(szTitle);
    }

    private void ProcessJyccSync() {
        // While trading is locked, the unlock flow runs first and then calls this method again on
        // success, which retries the whole sync decision. Any other result ends the attempt.
        if (tdxProcessJy.getInstance().IsTradeLock()) {
            JyFuncManage jyManage = new JyFuncManage(mContext);
            jyManage.ProcessJyActionEx("TM_LOCKJY", null, new ITdxUIViewBase.tdxCreatorListener() {

                @Override
                public void OnNotifyCreator(String szMsgId, String strMsg) {
                    if (szMsgId.equals("UnLockJySuc")) {
                        ProcessJyccSync();
                    }
                }
            });
        } else {
            // With mode 0, sync requires a trading login. Otherwise it depends on the unified
            // account login when mIsYht is 1, and opens the dialog directly when it is not.
            if (mZXGWDCCISYHTLOGIN == 0) {
                boolean IsJyLogin = tdxAppFuncs.getInstance().IsJyLogin(-1);
                if (!IsJyLogin) {
                    Bundle data = new Bundle();
                    Message msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = 1342242816;

                    data.putInt("yhxxdlfs", 0);
                    data.putString("jyloginedaction", "jymenu");
                    new JyFuncManage(mContext).ProcessJyActionEx("TM_LOGINJY", data, null);//登录交易
                    //请求登录交易后关闭侧滑菜单
                    tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((tdxFWRootView.getInstance().GetSlidingMenu() != null) &&
                                    (tdxFWRootView.getInstance().GetSlidingMenu().isMenuShowing())) {
                                tdxFWRootView.getInstance().GetSlidingMenu().toggle();
                            }
                        }
                    }, 15);

                    return;
                }

                // The sync dialog is created once and reused for every later request.
                if (mJyccSyncDialog == null)
                    mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                mJyccSyncDialog.ShowDialog(0);
            } else {
                if (mIsYht == 1) {
                    if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
                        if (mJyccSyncDialog == null)
                            mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                        mJyccSyncDialog.ShowDialog(0);
                    } else {
                        //一户通未登录时提示，并跳转到登录界面
                        String strZxgSyncTs = tdxAppFuncs.getInstance().GetQsCfgStringHQ("ZXGSYNCTS", "一户通未登录,不能使用同步功能.");
                        if (strZxgSyncTs != null && (!strZxgSyncTs.isEmpty()))
                            tdxAppFuncs.getInstance().ToastTs(strZxgSyncTs);
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putString("tdxItemInfo", "GRZLYHTDL");
                        msg.what = 1342177281;
                        // Login view mode 2 routes to a different target page and item than the
                        // default mode. arg2 stays 2 in both cases.
                        if (tdxAppFuncs.getInstance().GetQsCfgIntFrame("LOGINVIEWMODE", 0) == 2) {
                            msg.arg1 = 1897070592;
                            data.putString("tdxItemInfo", "GRZL");
                        } else {
                            msg.arg1 = 1661140992;
                        }
                        msg.arg2 = 2;
                        msg.setData(data);
                        tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
                        return;
                    }
                } else {
                    if (mJyccSyncDialog == null)
                        mJyccSyncDialog = new V2JyccSyncDialog(mContext);

                    mJyccSyncDialog.ShowDialog(0);
                    return;
                }
            }
        }
    }

    private void SetViewHolderInfo(View convertView, int position) {

        // Rows wrapped in a FrameLayout take clicks on their first child, so a tap is caught by
        // the content and not by the wrapper.
        if (convertView instanceof FrameLayout) {
            final View theItemView = ((FrameLayout) convertView).getChildAt(0);
            theItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ProcessListItemClick(position);
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ProcessListItemClick(position);
                }
            });

        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder != null) {
            holder.mZqmcTv.setTextColor(mTxtClr_Zqmc);
            holder.mZqdmTV.setTextColor(mTxtClr_Zqdm);
            tdxZdyHVScrollView.ScrollContent content = holder.mScrollContent;
            if (content instanceof tdxZxgV2ScrollContent) {
                ((tdxZxgV2ScrollContent) content).GetShowView()
                        .requestLayout();
            }

            content.getScrollContent(position);
            // The view with id 4113 must be a tdxHorizontalScrollView inside each row. It is
            // registered so that the row scrolls sideways together with the header.
            mHvScrollView.setScroll((tdxHorizontalScrollView) convertView.findViewById(4113));
            // The adapter position is mapped through getRealPos before indexing mListZxg. Values
            // then come from mMapZxginfo by hash key, and the row is left partly filled if that
            // map has no entry yet.
            tdxHQGGInfo theZxgInfo = mListZxg.get(getRealPos(position));
            tdxHQGGInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
            if (theZxgInfo1 == null)
                return;
            // The T marker span is built once and shared by every row. Its drawable sits above the
            // baseline, from -12 to -4 scaled by GetVRate, with a width of 9 scaled.
            if (mTspanText == null) {//名称后的T图标
                mTspanText = new SpannableString("T");
                DynamicDrawableSpan drawableSpan = new DynamicDrawableSpan(1) {
                    @Override
                    public Drawable getDrawable() {
                        Drawable drawable = tdxAppFuncs.getInstance().GetResDrawable("zxg_t");
                        drawable.setBounds(0, (int) (-12 * tdxAppFuncs.getInstance().GetVRate()), (int) (9 * tdxAppFuncs.getInstance().GetVRate()), (int) (-4 * tdxAppFuncs.getInstance().GetVRate()));
                        return drawable;
                    }
                };
                if (drawableSpan != null)
                    mTspanText.setSpan(drawableSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.mZqmcTv.setText(theZxgInfo1.Name);
            holder.mZqmcTv.setTextSize(getTextSize(theZxgInfo1.Name, mFont_ZxgZqmc));
            if (mZsZxgExInfo.IsAddFlagT(theZxgInfo1) && (mTspanText != null))
                holder.mZqmcTv.append(mTspanText);

            holder.mZqdmTV.setText(theZxgInfo1.Code);
            holder.mZqdmTV.setIconLeft(mZXGLEFTICONOFCODE);//自选股代码控件增加图标显示
            if (mZsZxgExInfo.IsAddFlagRP(theZxgInfo1))
                holder.mZqdmTV.AddImageName("zxg_rp");

            if (tdxStaticFuns.IsMgStockDomain(theZxgInfo1.setcode)) {//美股标志
                holder.mZqdmTV.AddImageName("img_zxg_us");
            } else {
                if (tdxStaticFuns.IsHKStockDomain(theZxgInfo1.setcode))//港股标志
                    holder.mZqdmTV.AddImageName("img_zxg_hk");

                int nFlag = tdxTransfersDataTypeUtil.GetParseInt(theZxgInfo1.Flag);
                if (tdxStaticFuns.IsRzrqFlag(theZxgInfo1.setcode, nFlag))//融资融券标志
                    holder.mZqdmTV.AddImageName("img_zxg_rzrq");

                if (tdxStaticFuns.IsHuGangTFlag(theZxgInfo1.setcode, nFlag))//沪港通，深港通
                    holder.mZqdmTV.AddImageName("img_zxg_ggt");

                // The quote flag and new-stock flags are checked only for set codes 0 and 1.
                // Because of the outer test, the inner check always holds. US stocks skip every
                // flag in this branch.
                if ((theZxgInfo1.setcode == 1) || (theZxgInfo1.setcode == 0)) {
                    if (tdxStaticFuns.IsZqQQFlag(theZxgInfo1.setcode, nFlag))
                        holder.mZqdmTV.AddImageName("img_zxg_qq");
                    if ((theZxgInfo1.setcode == 1) || (theZxgInfo1.setcode == 0)) {
                        if (tdxStaticFuns.IsHSXgFlag(theZxgInfo1.setcode, nFlag))//新股标志
                            holder.mZqdmTV.AddImageName("img_zxg_xg");
                        else if (tdxStaticFuns.IsHSCxgFlag(theZxgInfo1.setcode, nFlag))//次新股
                            holder.mZqdmTV.AddImageName("img_zxg_cxg");
                    }
                }
            }

            if (tdxStaticFuns.IsHLT(theZxgInfo1.setcode, theZxgInfo1.SpecType)) {
                holder.mZqdmTV.AddImageName("img_zxg_hlt");
            }
            String theStockFlag = tdxProcessHq.getInstance().GetBreedTypeStr(theZxgInfo1.Name, theZxgInfo1.Code, theZxgInfo1.setcode);
            if (TextUtils.equals("KCB", theStockFlag))
                holder.mZqdmTV.AddImageName("zxg_flag_kcb");
        }
    }

    /**
     * Longer names shrink so they fit the cell. A length of 5 uses 0.86, 6 uses 0.75, 7 uses 0.65
     * and anything longer uses 0.55. For example, a base of 16 and a length of 8 gives 8.8.
     */
    private float getTextSize(String szTxt, float initSize) {
        if (5 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.86;
        else if (6 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.75;
        else if (7 == tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.65;
        else if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * (float) 0.55;
        return initSize;
    }


    /**
     * Only text longer than 7 is reduced, to 85 percent. For example, 20 becomes 17.
     */
    private float getTextSizeValue(String szTxt, float initSize) {
        if (7 < tdxStaticFuns.GetSpaceStringLen(szTxt))
            initSize = initSize * 0.85f;
        return initSize;
    }

    private void ProcessListItemClick(int position) {
        if (mTdxMobileZsZxgListener != null) {
            tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
            // The callback carries the code list first and then the clicked position, and the
            // listener reads them in that order.
            theMsgCallBack.SetParam(getJsonCodeInfo());
            theMsgCallBack.SetParam(position);
            mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
        }
    }

    public static class ViewHolder {
        com.syvitix.ZdyTextView.tdxZdyTextView mZqdmTV;
        tdxTextView mZqmcTv;
        tdxZdyHVScrollView.ScrollContent mScrollContent;

    }

}
