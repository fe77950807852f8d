package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV3.tdxZdyHVScrollView;
import com.syvitix.tdxUtil.ITdxHQPushInterface;
import com.syvitix.tdxUtil.tdxHqPushUtil;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.zxgListView.OnZxgFzListener;
import com.syvitix.zxgListView.ZxgComparator;
import com.syvitix.zxgListView.ZxgInfo;
import com.syvitix.zxgListView.ZxgV2ColInfo;
import com.syvitix.zxgListView.tdxHQGGInfo;
import com.syvitix.zxgListView.tdxMobileZsZxgListener;
import com.syvitix.zxgListView.tdxZxgInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mobileZxgV4 implements tdxZxgInterface, ITdxHQPushInterface {
    private Context mContext;
    protected HashMap<String, ZxgInfo> mZxgZsInfoMap;

    private tdxTextView mTxtZqmc;
    private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);
    private int mBkgColor = Color.WHITE;
    private int mZSZdfColor = Color.argb(0, 0, 0, 0);

    private int mXgrlTxtColor = 0;
    private int mXgrlBarIconWidth = 0;
    private float mXgrlBarTextSize = 0;

    private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

    private int mHadZxgFz = 1;
    private int mTxtClr_DaysAndZdb = Color.rgb(98, 98, 98);
    private float mFont_ZxgListDaysAndZdb;//上市天数字号
    private float mFont_ZxgListUpDown2;
    private boolean mbShowZxgDxbJTJB = false;

    private tdxHqZoneInfoUtil.tdxHqZoneInfo mZsHqZoneInfo;

    private final UIViewBase nUiXcHqZxgView;

    private ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> mZxgStkInfoList;
    private final int mIsOemModeFlag;
    private final int mZXGEDITINHEADER;//直接将编辑放在头部

    private tdxSharedReferences mShredPref;

    private tdxZxgV2ScrollContent mHeadScrollContent;
    private com.syvitix.javaControlV2.tdxZdyHVScrollView.CustomListView mListView;
    private tdxZxgV2Adapter mtheV2Adpter;

    private List<tdxHQGGInfo> mListZxg;
    private HashMap<String, tdxHQGGInfo> mMapZxginfo;
    private ZxgComparator mZxgComp;

    //上证指数,深证成指
    private ArrayList<mobileZsZxgZs> mListZsInfo;
    private SparseArray<ZxgInfo> mListZs;

    @Override
    public void onViewActivity() {
        LoadXtColorSet();

        mbShowZxgDxbJTJB = tdxProcessHq.getInstance().IsShowHqDgDxbJTJB();
        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        boolean colChanged = mShredPref.getBooleanValue("COLCHANGED", false);
        // The column-change flag is consumed once. The columns are reparsed, the header is rebuilt
        // and the flag is reset, so later activations skip this work.
        if (colChanged) {
            parseColInfo(strColInfo);
            if (mHeadScrollContent != null)
                mHeadScrollContent.getScrollContent(-1);
            mShredPref.putValue("COLCHANGED", false);

            // Recycled rows were built for the old columns, so they are dropped to force the list
            // to recreate them.
            mListView.removeAllViewsInLayout();
        }
        SubscribeZxg();
    }

    @Override
    public void ResetZxgListPos() {
        mListView.scrollTo(0, 0);
    }


    public void onViewUnActivity() {
        if (mZxgStkInfoList != null) {
            // Clearing the list and then sending it with flag 2 replaces the subscription with an
            // empty set, which stops pushes while the view is inactive.
            mZxgStkInfoList.clear();
            tdxHqPushUtil.getInstance().SetHqSubcribe(this, 2, mZxgStkInfoList);
        }
    }

    //根据setcode和code取得或构造ZxgInfo
    protected ZxgInfo GetZxgZsInfo(int nSetcode, String szCode) {
        // An empty code gets a fresh object that is never stored in the map.
        if (TextUtils.isEmpty(szCode)) {
            return new ZxgInfo();
        }
        // The key is "setcode_code", for example setcode 1 and code "000001" give "1_000001".
        // Later calls return the same stored object, so updates change the shared entry.
        String szKey = String.format("%d_%s", nSetcode, szCode);
        if (mZxgZsInfoMap == null)
            mZxgZsInfoMap = new HashMap<String, ZxgInfo>();
        ZxgInfo aZxgInfo;
        if (mZxgZsInfoMap.containsKey(szKey)) {
            aZxgInfo = mZxgZsInfoMap.get(szKey);
        } else {
            aZxgInfo = new ZxgInfo();
            aZxgInfo.nSetCode = nSetcode;
            aZxgInfo.szZqdm = szCode;
            mZxgZsInfoMap.put(szKey, aZxgInfo);
        }
        return aZxgInfo;
    }

    @Override
    public void SetZsInfoByNo(int nNo, String szJson) {
        // nNo is checked against the zone's stock list. mListZsInfo and mListZs are indexed by the
        // same nNo.
        if (nNo < 0 || nNo >= mZsHqZoneInfo.mStkInfoList.size()) {
            return;
        }
        try {
            JSONArray theZxgInfoArray = new JSONArray(szJson);

            // Array layout: 0 setcode, 1 code, 2 name, 3 previous close, 4 change percent, 5
            // latest, 6 change, 7 real name. An empty name field keeps the previous name.
            ZxgInfo aZxgInfo = GetZxgZsInfo(theZxgInfoArray.getInt(0), theZxgInfoArray.getString(1));
            if (!TextUtils.isEmpty(theZxgInfoArray.getString(2))) {
                aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
            }
            aZxgInfo.szClose = theZxgInfoArray.getString(3);//昨收
            aZxgInfo.szZdf = theZxgInfoArray.getString(4);
            aZxgInfo.szNow = theZxgInfoArray.getString(5);//最新价
            aZxgInfo.szZd = theZxgInfoArray.getString(6);//涨跌
            if (!TextUtils.isEmpty(theZxgInfoArray.getString(7))) {
                aZxgInfo.szRealZqmc = theZxgInfoArray.getString(7);
            }
            mListZs.put(nNo, aZxgInfo);

            mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
            if (!theZxgZs.IsZsV2Style() && !theZxgZs.IsDZHStyle()) {
                theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
                theZxgZs.SetText(0, aZxgInfo.szZqmc);
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);

                // mZSZdfColor starts fully transparent, which is 0. At 0 the rise/fall colour is
                // used, and any other value overrides it.
                int nColor = mZSZdfColor == 0 ? GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose) : mZSZdfColor;
                theZxgZs.SetTextColor(2, nColor);
                theZxgZs.SetText(2, aZxgInfo.szZd + " " + aZxgInfo.szZdf);
            } else {
                theZxgZs.SetTextColor(1, GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose));
                theZxgZs.SetText(1, aZxgInfo.szNow);

                int nColor = GetTdxClr(aZxgInfo.szNow, aZxgInfo.szClose);
                // The V2 and DZH styles put the name and the change percent on one line through
                // HTML. Colours are passed as decimal ints.
                theZxgZs.SetText(2, Html.fromHtml(String.format("<font color=\"%d\">%s</font><font color=\"%d\"> %s</font>",
                        mTxtClr_Zqmc, aZxgInfo.szZqmc, nColor, aZxgInfo.szZdf)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetZxgData(String szJson) {
        try {
            JSONArray theJsonArray = new JSONArray(szJson);

            int nZxgNum = theJsonArray.length();
            // Each entry is merged into the existing row with the same setcode/Code key. Codes not
            // already in mMapZxginfo are ignored, so this never adds rows.
            for (int i = nZxgNum - 1; i >= 0; i--) {
                String theZxgInfoStr = theJsonArray.getString(i);
                JSONObject theZxgInfoJson = new JSONObject(theZxgInfoStr);
                tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
                tmpZxgInfo.setcode = theZxgInfoJson.getInt("setcode");
                tmpZxgInfo.Code = theZxgInfoJson.getString("Code");

                tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
                if (theZxgInfo != null)
                    theZxgInfo.LoadDataFromJson(theZxgInfoJson);
            }
            // The sort column decides which message is posted. Removing a pending message of the
            // same kind first collapses bursts within 100 ms into one refresh.
            if (mZxgComp.getCurColNo() == 0) {
                mLocalHandler.removeMessages(2);
                mLocalHandler.sendEmptyMessageDelayed(2, 100);
            } else {
                mLocalHandler.removeMessages(1);
                mLocalHandler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
        if (mTxtXgrlInfo != null)
            mTxtXgrlInfo.setText(tdxAppFuncs.getInstance().ConvertJT2FT(String.format("今日 %d申购 %d中签 %d新股", nSggs, nZqgs, nXggs)));
    }

    private tdxTextView mTxtXgrlInfo;

    //创建新股日历条
    private View CreateXgrlBar() {
        RelativeLayout theLayout = new RelativeLayout(mContext);
        theLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mTdxMobileZsZxgListener != null) {
                    tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("XGRLVIEW");
                    mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
                }
            }
        });
        // The layout is painted with the divider colour while the children use the normal
        // background. The equal top margins below leave a divider strip above the bar.
        theLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSCXgrlColor("DivideColor"));


        RelativeLayout.LayoutParams LP_name = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(150),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tdxTextView theName = new tdxTextView(mContext, 1);

        RelativeLayout.LayoutParams LP_info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        theName.setText(tdxAppFuncs.getInstance().ConvertJT2FT("新股日历"));
        theName.setBackgroundColor(mBkgColor);
        theName.setId(View.generateViewId());
        theName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        theName.setTextColor(mXgrlTxtColor);
        theName.setTextSize(mXgrlBarTextSize);
        theName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(7), 0, 0, 0);


        mTxtXgrlInfo = new tdxTextView(mContext, 1);
        mTxtXgrlInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTxtXgrlInfo.setTextColor(mXgrlTxtColor);
        mTxtXgrlInfo.setTextSize(mXgrlBarTextSize);
        mTxtXgrlInfo.setBackgroundColor(mBkgColor);
        mTxtXgrlInfo.setId(View.generateViewId());
        mTxtXgrlInfo.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(-2), 0);


        tdxImageView theImg = new tdxImageView(mContext);
        theImg.setId(View.generateViewId());
        theImg.setImageBitmap(tdxAppFuncs.getInstance().GetCachePic("img_hb"));
        theImg.setBackgroundColor(mBkgColor);
        theImg.setPadding(0, 0, tdxAppFuncs.getInstance().GetValueByVRate(7), 0);

        RelativeLayout.LayoutParams LP_img = new RelativeLayout.LayoutParams(mXgrlBarIconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        int nTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(0.7f);
        LP_img.topMargin = nTopMargin;
        LP_info.topMargin = nTopMargin;
        LP_name.topMargin = nTopMargin;

        LP_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The info text stretches between the name on the left and the icon on the right.
        LP_info.addRule(RelativeLayout.RIGHT_OF, theName.getId());
        LP_info.addRule(RelativeLayout.LEFT_OF, theImg.getId());

        theLayout.addView(theName, LP_name);
        theLayout.addView(mTxtXgrlInfo, LP_info);
        theLayout.addView(theImg, LP_img);

        return theLayout;
    }


    @Override
    public void ResetGroupInfo() {
        if (mListZxg != null) {
            mListZxg.clear();
        }
        if (mTxtZqmc != null) {
            // The header shows "编辑" when editing sits in the header. Otherwise it shows the group
            // name, with "全部" shown as "我的自选", or "名称" when there are no groups.
            if (mHadZxgFz == 1) {
                if (mZXGEDITINHEADER == 1) {
                    mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("编辑"));
                } else if (tdxAppFuncs.getInstance().IsOemMode() || mIsOemModeFlag == 1) {
                    if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(
                                ProcessGroupName(
                                        tdxAppFuncs.getInstance().ConvertJT2FT(
                                                tdxProcessHq.GROUP_INFO.mszName)
                                )
                        );
                    }
                } else {
                    if (tdxProcessHq.GROUP_INFO.mszName.equals("全部")) {
                        mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("我的自选"));
                    } else {
                        mTxtZqmc.setText(
                                tdxAppFuncs.getInstance().ConvertJT2FT(
                                        tdxProcessHq.GROUP_INFO.mszName)
                        );
                    }
                }
            } else {
                mTxtZqmc.setText(tdxAppFuncs.getInstance().ConvertJT2FT("名称"));
            }
        }
    }

    @Override
    public String getJobDataStr(int nDataFlag) {
        String strJobData = "";
        switch (nDataFlag) {
            case 1:
                // This tag ties pushes back to this instance. For example, hash 12345 with flag 2
                // gives "12345:2", which onHqPushDataRec splits again on ':'.
                strJobData = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            case 2:
                strJobData = String.format("%d:%d", hashCode(), nDataFlag);
                break;
            default:
                break;

        }
        return strJobData;
    }

    @Override
    public boolean IsObjActivity() {
        if (nUiXcHqZxgView != null && nUiXcHqZxgView.GetViewActivityFlag()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onHqPushDataRec(String strJobData, int nDataType, Object objPushData) {
        if (!TextUtils.isEmpty(strJobData) && objPushData != null) {
            String[] theJobDataInfo = strJobData.split(":");
            if (theJobDataInfo.length == 2) {
                // The job string has the form "hashCode:flag", as built by getJobDataStr. Pushes
                // whose hash belongs to another instance are ignored, so several lists can share
                // the push service.
                int theHashCode = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[0], 0);
                int nDataFlag = tdxTransfersDataTypeUtil.GetParseInt(theJobDataInfo[1], 0);
                if (theHashCode == hashCode()) {
                    switch (nDataFlag) {
                        case 2:
                            if (objPushData != null && objPushData instanceof tdxHqPushUtil.tdxHQPushDataInfo) {
                                tdxHqPushUtil.tdxHQPushDataInfo theHqPushDataInfo = (tdxHqPushUtil.tdxHQPushDataInfo) objPushData;
                                if (!theHqPushDataInfo.isInvalid()) {
                                    tdxHQGGInfo tmpZxgInfo = new tdxHQGGInfo();
                                    tmpZxgInfo.setcode = theHqPushDataInfo.mSetcode;
                                    tmpZxgInfo.Code = theHqPushDataInfo.mCode;

                                    tdxHQGGInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
                                    if (theZxgInfo != null) {
                                        // The adapter is refreshed only when the pushed data
                                        // actually changed the row.
                                        if (theZxgInfo.UpdateByPushData(theHqPushDataInfo)) {
                                            mtheV2Adpter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    public void SubscribeZxg() {
        // Nothing is subscribed until the list has rows, so an empty list keeps its previous
        // subscription.
        if (mListView == null || mListView.getCount() == 0)
            return;
        if (mListZxg.size() == 0)
            return;
        ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo> theTmpZxgStkInfoList = new ArrayList<tdxHqPushUtil.tdxSubcribeStkInfo>();
        //列表较长时只订阅可见范围
        if (mListZxg != null && mListZxg.size() > 20) {
            int nStartPos = mListView.getFirstVisiblePosition();
            int nEndPosition = mListView.getLastVisiblePosition();
            // Before the list is laid out the last visible position is negative, so 12 is used
            // instead. It is then clamped to the last index of mListZxg.
            if (nEndPosition < 0)
                nEndPosition = 12;

            if (nEndPosition >= mListZxg.size())
                nEndPosition = mListZxg.size() - 1;

            for (int i = nStartPos; i < nEndPosition; i++) {
                tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(i));
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(theTmpZxgStkInfoList, hqggInfo.setcode, hqggInfo.Code);
            }
        } else {
            for (int i = 0; i < mListZxg.size(); i++) {
                tdxHQGGInfo hqggInfo = mListZxg.get(getRealPos(i));
                tdxHqPushUtil.getInstance().AddSubibeStkInfo(theTmpZxgStkInfoList, hqggInfo.setcode, hqggInfo.Code);
            }
        }

        // The subscription is replaced only when the new set is not already contained in the
        // current one. A visible range that merely shrinks keeps the older, larger subscription.
        if (!mZxgStkInfoList.containsAll(theTmpZxgStkInfoList)) {
            mZxgStkInfoList.clear();
            mZxgStkInfoList.addAll(theTmpZxgStkInfoList);
            tdxHqPushUtil.getInstance().SetHqSubcribe(this, 2, mZxgStkInfoList);
        }
    }


    private void DrawZafJtjb(final tdxZdyTextView zdyText, final tdxHQGGInfo hqggInfo) {
        if (zdyText == null || hqggInfo == null) {
            return;
        }
        zdyText.setText("");
        zdyText.SetOnDrawListener(new tdxZdyTextView.OnDrawListener() {

            @Override
            public void OnDraw(Canvas canvas) {
                // When the flag is off nothing is drawn, because the text was cleared before the
                // listener was set.
                if (mbShowZxgDxbJTJB) {
                    int nHeight = zdyText.getHeight();
                    int nWidth = zdyText.getWidth();
                    int nColTdxColor = hqggInfo.GetColInfoByID(14).nColTdxColor;
                    String szZaf = hqggInfo.GetColInfoByID(14).szColValue;
                    String szJtjb = hqggInfo.GetDaysAndZdtb(false);
                    Paint paintFlag = new Paint();
                    paintFlag.setAntiAlias(true);
                    paintFlag.setAlpha(255);
                    paintFlag.setStyle(Paint.Style.FILL);
                    paintFlag.setTextSize(getTextSizeValue(szZaf, mFont_ZxgListUpDown2));
                    // When a second line exists the change percent takes the upper 55 percent, for
                    // example 55 of a height of 100. Otherwise it uses the full height.
                    int nZafHeight = (int) ((double) nHeight * 0.55);
                    nZafHeight = TextUtils.isEmpty(szJtjb) ? nHeight : nZafHeight;
                    Rect targetRc = new Rect(0, 0, nWidth, nZafHeight);
                    Paint.FontMetricsInt fontMetrics = paintFlag.getFontMetricsInt();
                    // This centres the text vertically. For a rect from 0 to 55 with font top -40
                    // and bottom 10, the baseline is (55 + 0 - 10 + 40) / 2 = 42.
                    int baseline = (targetRc.bottom + targetRc.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    paintFlag.setColor(nColTdxColor);
                    paintFlag.setTextAlign(Paint.Align.RIGHT);
                    // The text is right-aligned at x = nWidth so it sits flush with the column
                    // edge.
                    canvas.drawText(szZaf, nWidth, baseline, paintFlag);

                    if (TextUtils.isEmpty(szJtjb)) {
                        return;
                    }
                    //下半部分绘制天数及涨跌停信息
                    Rect targetRc1 = new Rect(
                            0,
                            nZafHeight + tdxAppFuncs.getInstance().GetValueByVRate(1),
                            nWidth,
                            nHeight - tdxAppFuncs.getInstance().GetValueByVRate(1));
                    paintFlag.setTextSize(getTextSizeValue(szJtjb, mFont_ZxgListDaysAndZdb));
                    fontMetrics = paintFlag.getFontMetricsInt();
                    baseline = (targetRc1.bottom + targetRc1.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    paintFlag.setColor(mTxtClr_DaysAndZdb);
                    paintFlag.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(szJtjb, nWidth, baseline, paintFlag);
                }
            }
        });
    }


    @Override
    public void SetOnZxgFzListener(OnZxgFzListener listener) {
        mOnZxgFzListener = listener;
    }


    private OnZxgFzListener mOnZxgFzListener;

    @Override
    public void SetColInfo(String szColInfo) {
        if (szColInfo == null || szColInfo.isEmpty()) {
            return;
        }

        // The incoming columns are merged with the stored setting. The stored value is then
        // preferred, and the incoming one is saved only when nothing is stored.
        if (ZxgV2ColInfo.IsNeedMergeColInof(mContext, szColInfo)) {
            //需要合并列
            String theSetColInfo = mShredPref.getStringValue("ZXGCOLINFO");
            if (!TextUtils.isEmpty(theSetColInfo)) {
                szColInfo = ZxgV2ColInfo.MergeColInfo(szColInfo, theSetColInfo);
                mShredPref.putValue("ZXGCOLINFO", szColInfo);
            }
        }

        String strColInfo = mShredPref.getStringValue("ZXGCOLINFO");
        if (!TextUtils.isEmpty(strColInfo)) {
            szColInfo = strColInfo;
        } else {
            mShredPref.putValue("ZXGCOLINFO", szColInfo);
        }

        parseColInfo(szColInfo);
    }

}
