/*
 * Shows a list of option strike prices with a 购 side and a 沽 side for one underlying, and lets the
 * user switch the option month from the top bar. InitView builds the list and either requests the
 * month list or, when setBundleData parsed a month and market, requests strikes directly. onNotify
 * drives the chain: the month answer fills mQqMonthInfoList, picks the first month and requests
 * strikes; the strike answer rebuilds mTPriceList; the data answer fills prices into existing rows
 * by code. GgqqAdapter renders mTPriceList as five columns, and every list change ends in
 * notifyDataSetChanged.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class UIGgqqViewJy extends UIViewBase {

    private static final int JAMSG_QQMONTHSREQ = 4;//请求交易期权月份
    private static final int JAMSG_QQTXCODEREQ = 3;//请求行权价
    private static final int JAMSG_QQMONTHSANS = 1;//返回月份
    private static final int JAMSG_QQTXCODEANS = 2;//返回行权价
    private static final int JAMSG_QQDATAANS = 5;//数据返回cmd
    private LinearLayout mLayout;
    /**
     * True only after a bundle's domain and longmonth both parsed as integers; InitView then skips
     * the month request.
     */
    private boolean mbHasData = false;
    private int mSetCode = 0;
    private String mstrCode = "";
    private String mstrName = "";
    /**
     * Month packed as YYMM: the picker derives the year as value / 100 + 2000 and the month as
     * value % 100.
     */
    private int mLongMonth = 0;
    private String mstrMonthInfo = "";
    /**
     * Months from the last month answer, in answer order; the picker dialog rows follow the same
     * order.
     */
    private ArrayList<Integer> mQqMonthInfoList = new ArrayList<Integer>();
    /**
     * Read in InitView and used as the right margin of the four right-hand columns of each row.
     */
    private int mLeftmargin;//设置左右边距

    public UIGgqqViewJy(Context context) {
        super(context);
        mNativeClass = "CUIHqQqView";
        mPhoneTopbarType = 39;
    }

    //生成视图布局
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        //...各种视图控件的初始化动作...//
        mLayout = new LinearLayout(context);
        SetShowView(mLayout);

        //获取边距
        mLeftmargin = tdxAppFuncs.getInstance().GetMarginLeft();

        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ListView mListView = new ListView(mContext);
        // Must exist before any answer arrives, because both list setters call
        // notifyDataSetChanged on it.
        mAdapter = new GgqqAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("DivideColor")));

        //listview点击高亮效果
        mListView.setSelector(tdxStaticFuns.getBkgDrawable(new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("BackColor")), new ColorDrawable(tdxColorSetV2.getInstance().GetRepayFormColor("ClickColor"))));

        // One unit scaled by the vertical rate and truncated to int, e.g. a rate of 2.5 gives a 2
        // px divider.
        float nDip = 1;
        nDip = nDip * tdxAppFuncs.getInstance().GetVRate();
        mListView.setDividerHeight((int) nDip);
        mListView.setVerticalScrollBarEnabled(false);
        mLayout.addView(mListView, LP_Child);
        // Strike requests carry slot 0 = month, slot 1 = market code, slot 2 = security code.
        if (!mbHasData) {
            OnViewNotify(JAMSG_QQMONTHSREQ, null);
        } else {
            mstrBeFrom = "市场";
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 0, mLongMonth + "");
            theParam.setTdxParam(1, 0, mSetCode + "");
            theParam.setTdxParam(2, 0, mstrCode + "");

            OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
        }
        return mLayout;
    }

    @Override
    public View GetShowView() {
        return mLayout;
    }

    //通知消息处理函数
    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_QQMONTHSANS:
                // Each answer carries its JSON text in param slot 1.
                String szAnsCont = param.getParamByNo(1);
                // The raw text goes to the OEM listener before parsing, so the listener still gets
                // it when the JSON is malformed.
                if (mOemListener != null) {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("qqmonthsinfo");
                    theCallBackMsg.SetParam(szAnsCont);
                    mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                }

                try {
                    JSONArray theJsonArray = new JSONArray(szAnsCont);
                    // Cleared only after the outer array parsed, so malformed text keeps the
                    // previous months.
                    mQqMonthInfoList.clear();
                    for (int i = 0; i < theJsonArray.length(); i++) {
                        mQqMonthInfoList.add(theJsonArray.getJSONArray(i).getInt(0));
                    }
                    // On an empty array the list stays empty, no strike request is sent and the
                    // top bar keeps its text.
                    if(theJsonArray.length() > 0){
                        int nMonth = theJsonArray.getJSONArray(0).getInt(0);
                        mLongMonth = nMonth;
                        if (GetUITopBar() != null) {
                            // Shows only the month part, e.g. 2406 % 100 gives "6月".
                            GetUITopBar().SetZdyBtnText(mLongMonth % 100 + "月");
                        }
                        tdxParam theParam = new tdxParam();
                        // Only the month slot is filled here, unlike the other strike requests
                        // that also send market and code.
                        theParam.setTdxParam(0, 0, nMonth+"");
                        OnViewNotify(JAMSG_QQTXCODEREQ, theParam);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JAMSG_QQTXCODEANS:

                szAnsCont = param.getParamByNo(1);

                try {
                    JSONArray xqjxJsonArr;
                    xqjxJsonArr = new JSONArray(szAnsCont);
                    // Replaces all rows; their price fields stay unset until a data answer
                    // arrives.
                    setXQPriceData(xqjxJsonArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case JAMSG_QQDATAANS:
                szAnsCont = param.getParamByNo(1);
                // Only updates rows that already exist; a data answer never adds rows.
                setTPriceData(szAnsCont);

                break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
                // Needs exactly two params whose first is type 0; that first value is the button
                // id, parsed as an int.
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    switch (Integer.parseInt(param.getParamByNo(0))) {
                        case 11:
                            JSONArray theJson = new JSONArray();
                            int nNum = mQqMonthInfoList.size();
                            for (int i = 0; i < nNum; i++) {
                                int nLongMonth = mQqMonthInfoList.get(i);
                                // Worked example: 2406 gives year 24 + 2000 = 2024 and month 6,
                                // shown as "2024年06月" because %02d pads the month.
                                int nYear = nLongMonth / 100 + 2000;
                                int nMonth = nLongMonth % 100;
                                theJson.put(String.format("%d年%02d月", nYear, nMonth));
                            }
                            // The clicked position is used directly as an index into
                            // mQqMonthInfoList, relying on the dialog rows keeping the order they
                            // were added in.
                            tdxListViewDialog(1, "选择期权月份", theJson.toString(), "取消", new UIDialogBase.OnTdxListViewListener() {
                                @Override
                                public void OnListViewClick(int position) {
                                    mLongMonth = mQqMonthInfoList.get(position);
                                    tdxParam theParam = new tdxParam();
                                    theParam.setTdxParam(0, 0, mLongMonth + "");
                                    theParam.setTdxParam(1, 0, mSetCode + "");
                                    theParam.setTdxParam(2, 0, mstrCode + "");
                                    OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
                                    int nCurMonth = mLongMonth % 100;
                                    if (GetUITopBar() != null) {
                                        GetUITopBar().SetZdyBtnText(nCurMonth + "月");
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base class, whose result is
        // returned.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    @Override
    public void setBundleData(Bundle data) {
        //此处可以获取传递的数据信息，如证券代码等等
        super.setBundleData(data);

        // A null bundle leaves all earlier state unchanged.
        if (data != null) {
            mbHasData = true;
            String szSetCode = data.getString("domain");
            mstrCode = data.getString("zqdm");
            mstrName = data.getString("name");
            String szLongMonth = data.getString("longmonth");
            mstrMonthInfo = data.getString("qqmonthinfo");
            try {
                // A null or non-numeric value clears mbHasData so InitView asks for months
                // instead; code and name are still kept, and mSetCode keeps its new value if only
                // longmonth failed.
                mSetCode = Integer.parseInt(szSetCode);
                mLongMonth = Integer.parseInt(szLongMonth);
            } catch (Exception e) {
                mbHasData = false;
            }
        }
    }

    private ArrayList<TPrice> mTPriceList = new ArrayList<TPrice>();
    private GgqqAdapter mAdapter;

    /**
     * Fills the price fields of existing rows from a quote answer; each row of the answer holds
     * the contract code at index 1, the latest price at 3 and the change at 4.
     */
    private void setTPriceData(String szTPrice) {
        try {

            JSONArray tPriceArr = new JSONArray(szTPrice);

            for (int i = 0; i < tPriceArr.length(); i++) {

                for (int j = 0; j < mTPriceList.size(); j++) {

                    // Within one entry the 购 code is tested before the 沽 code; the break stops at
                    // the first matching entry, and answer rows matching no entry are ignored.
                    if (tPriceArr.getJSONArray(i).getString(1).equals(mTPriceList.get(j).szSecuCodeGou)) {
                        mTPriceList.get(j).szZxjGou = tPriceArr.getJSONArray(i).getString(3);
                        mTPriceList.get(j).szZdeGou = tPriceArr.getJSONArray(i).getString(4);
                        break;
                    }
                    if (tPriceArr.getJSONArray(i).getString(1).equals(mTPriceList.get(j).szSecuCodeGu)) {
                        mTPriceList.get(j).szZxjGu = tPriceArr.getJSONArray(i).getString(3);
                        mTPriceList.get(j).szZdeGu = tPriceArr.getJSONArray(i).getString(4);
                        break;
                    }

                }

            }
            // Reached only when the whole array parsed; a JSONException part way leaves earlier
            // rows updated but the list is not refreshed.
            mAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds the rows from a strike answer: index 0 is the strike, 2 the 购 code and 4 the 沽
     * code.
     */
    private void setXQPriceData(JSONArray xqjArr) {

        mTPriceList.clear();
        for (int i = 0; i < xqjArr.length(); i++) {

            TPrice tPrice = new TPrice();

            try {

                tPrice.szSecuCodeGou = xqjArr.getJSONArray(i).getString(2);
                tPrice.szSecuCodeGu = xqjArr.getJSONArray(i).getString(4);
                tPrice.szXqj = xqjArr.getJSONArray(i).getString(0);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A row whose parsing failed is still added, holding only the fields set before the
            // failure.
            mTPriceList.add(tPrice);


        }
        mAdapter.notifyDataSetChanged();

    }


    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {
        int nRet = 0;
        try {
            // Other message types go straight to the base class; a missing MSGTYPE key throws, is
            // swallowed, and the method returns 0 without calling the base.
            if (jsonMsg.getString("MSGTYPE").equalsIgnoreCase("setqqmonth")) {

                String szMonth = jsonMsg.getString("PARAM0");
                tdxParam theParam = new tdxParam();
                theParam.setTdxParam(0, 0, szMonth);
                // Sends only the month slot, taken from PARAM0 as given.
                OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
            }
            nRet = super.onCallBackMsgNotify(jsonMsg);
        } catch (Exception e) {

        }
        return nRet;
    }

    /**
     * Unlike setBundleData, a parse failure here keeps mbHasData true and the previous month and
     * market.
     */
    public void refreshList(Bundle data) {

        if (data != null) {
            mbHasData = true;
            String szSetCode = data.getString("domain");
            mstrCode = data.getString("zqdm");
            mstrName = data.getString("name");
            String szLongMonth = data.getString("longmonth");
            mstrMonthInfo = data.getString("qqmonthinfo");
            try {
                mSetCode = Integer.parseInt(szSetCode);
                mLongMonth = Integer.parseInt(szLongMonth);
            } catch (Exception e) {
            }
        }

        // The strike request is sent even when data is null, using the stored month, market and
        // code.
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 0, mLongMonth + "");
        theParam.setTdxParam(1, 0, mSetCode + "");
        theParam.setTdxParam(2, 0, mstrCode + "");
        OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
    }

    //页面被显示到前台（Activity）
    public void tdxActivity() {
        super.tdxActivity();

        // Refreshes the top bar month each time the page comes to the front, e.g. 2406 shows "6月".
        int nCurMonth = mLongMonth % 100;
        if (GetUITopBar() != null) {
            GetUITopBar().SetZdyBtnText(nCurMonth + "月");
        }
    }


    //视图关闭的消息函数
    public void ExitView() {
        super.ExitView();
    }

    private class GgqqAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTPriceList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // Rows are built once and reused; the casts below rely on creatItemView giving exactly
            // five tdxTextView children.
            if (convertView == null) {
                convertView = creatItemView(mContext);
            }

            // Each side takes one color from the sign of its own change value.
            int gouColor = getColor(mTPriceList.get(position).szZdeGou);
            int guColor = getColor(mTPriceList.get(position).szZdeGu);

            LinearLayout childlayout = (LinearLayout) convertView;

            // Column order is 购 change, 购 price, strike, 沽 price, 沽 change, mirrored around the
            // strike.
            for (int i = 0; i < 5; i++) {
                tdxTextView child = (tdxTextView) childlayout.getChildAt(i);
                switch (i) {

                    case 0:
                        child.setText(mTPriceList.get(position).szZdeGou);
                        child.setTextColor(gouColor);
                        break;
                    case 1:
                        child.setText(mTPriceList.get(position).szZxjGou);
                        child.setTextColor(gouColor);
                        break;
                    case 2:
                        child.setText(mTPriceList.get(position).szXqj);
                        // The strike column uses one fixed gray.
                        child.setTextColor(Color.rgb(125, 125, 125));
                        break;
                    case 3:
                        child.setText(mTPriceList.get(position).szZxjGu);
                        child.setTextColor(guColor);
                        break;
                    case 4:
                        child.setText(mTPriceList.get(position).szZdeGu);
                        child.setTextColor(guColor);
                        break;
                    default:
                        break;

                }
            }
            return convertView;
        }

        private View creatItemView(Context context) {

            LinearLayout itemLayout = new LinearLayout(mContext);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            // This one params object is shared by columns 1 to 4, each with weight 1 and the row
            // height of 50 × vertical rate.
            LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * tdxAppFuncs.getInstance().GetVRate()));
            lp_item.weight = 1;
            for (int i = 0; i < 5; i++) {
                tdxTextView textView = new tdxTextView(mContext, 1);
                textView.SetPadding(0, 0, 0, 0);
                textView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(35));
                if(i==0){

                    // The first column has a fixed width of 96 × vertical rate, e.g. 144 px at a
                    // rate of 1.5, and is centered.
                    LinearLayout.LayoutParams lp_item1 = new LinearLayout.LayoutParams((int) (96 * tdxAppFuncs.getInstance().GetVRate()), (int) (50 * tdxAppFuncs.getInstance().GetVRate()));
                    itemLayout.addView(textView,lp_item1);
                    textView.setGravity(Gravity.CENTER);

                }else{
                    textView.setGravity(Gravity.RIGHT|Gravity.CENTER);
                    // Set on the shared params object, so all four right-hand columns get the same
                    // margin.
                    lp_item.rightMargin = mLeftmargin;
                    itemLayout.addView(textView, lp_item);
                }

            }
            return itemLayout;
        }

        private int getColor(String szZde) {

            // Null, empty or non-numeric text stays 0 and takes the Down color; only values above
            // zero take Up, e.g. "0.05" is Up while "0" and "-0.01" are Down.
            double nZde = 0;
            try {
                nZde = Double.parseDouble(szZde);
            } catch (Exception e) {

            }

            return nZde > 0 ? tdxColorSetV2.getInstance().GetDefaultColor("Up") : tdxColorSetV2.getInstance().GetDefaultColor("Down");
        }
    }

    public class TPrice {

        public String szXqj;//行权价
        public String szZxjGou;//购最新价
        public String szZdeGou;//购涨跌额
        public String szZxjGu;//沽最新
        public String szZdeGu;//沽涨跌额
        /**
         * Used only as match keys in setTPriceData; the outer class can read them although
         * private, because TPrice is an inner class.
         */
        private String szSecuCodeGou;//购代码
        private String szSecuCodeGu;//沽代码
    }

}
