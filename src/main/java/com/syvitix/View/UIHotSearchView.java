/*
 * Builds a paging hot-search panel for a dialog. Four inflated pages, each with a title row and
 * nine buttons, sit in a ViewPager above a two-dot indicator. For each page a quote request is
 * sent with a type chosen from the page title, and its asynchronous callback fills that page's
 * nine buttons with entry names. It also binds clicks that open the entry's quote view and cancel
 * the dialog 300 ms later. Colors come from the hot-search color set, sizes are scaled through
 * GetValueByVRate, and initView assembles and returns the root layout.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxhq.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHotSearchView {

    private Handler mHandler;

    /**
     * Four pages alternating between two layouts; the indicator has only two dots and selects dot
     * position % 2, which lines up with this alternation. Every layout here must contain each id
     * looked up in initView, from ll_title and title through tv9 and iv_icon.
     */
    private int[] mViewpage = { R.layout.viewpager_item1, R.layout.viewpager_item2, R.layout.viewpager_item1, R.layout.viewpager_item2 };

    private int mRsTitleBackColor;//标题背景色
    private int mRsBtnColor;//按钮背景色
    private int mRsBtnTxtColor;//按钮文字颜色
    private int mRsTitleTextColor;//标题文字颜色
    private int mRsDivideColor;//标题下方分割线颜色

    /**
     * Request body shared by all four pages; each loop pass overwrites "type" and "num" before
     * serializing it, and because SendHqReq receives the serialized string, later passes do not
     * change requests already sent.
     */
    private JSONObject mJsonObject;
    /**
     * Fetched lazily on the first initView call and kept afterwards; while it is null no requests
     * are sent and the buttons keep their inflated text.
     */
    private tdxSessionMgrProtocol mtdxSessionMgrProtocol;

    /**
     * Rebuilds the whole panel on each call and reassigns mHandler and the color fields; mDialog
     * may be null, in which case a click only opens the quote view.
     */
    public View initView(Context mContext, Dialog mDialog) {
        // The click listeners use this handler to delay dialog cancellation, so it is read before
        // any listener can be bound.
        mHandler = tdxAppFuncs.getInstance().GetHandler();
        if (mtdxSessionMgrProtocol == null){
            mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
        }
        LinearLayout mlayoutRs = new LinearLayout(mContext);

        mlayoutRs.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_RS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlayoutRs.setLayoutParams(LP_RS);
        final ViewPager viewPager = new ViewPager(mContext);
        // The pager gets a fixed scaled height of 200 rather than wrapping its pages.
        LinearLayout.LayoutParams LP_VP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(200));
        viewPager.setLayoutParams(LP_VP);
        ArrayList<View> viewList = new ArrayList<View>();

        // The five colors are read once per call and applied to every page in the loop below.
        mRsTitleBackColor = tdxColorSetV2.getInstance().GetHotSearch("TitleBackColor");
        mRsTitleTextColor = tdxColorSetV2.getInstance().GetHotSearch("TitleTextColor");
        mRsDivideColor = tdxColorSetV2.getInstance().GetHotSearch("DivideColor");
        mRsBtnColor = tdxColorSetV2.getInstance().GetHotSearch("BtnColor");
        mRsBtnTxtColor = tdxColorSetV2.getInstance().GetHotSearch("BtnTxtColor");

        mJsonObject = new JSONObject();
        for (int i = 0; i < mViewpage.length; i++) {
            // Inflated with a null parent, so layout parameters declared on the layout root are
            // not applied; the title and row sizes are set in code below.
            final View view = LayoutInflater.from(mContext).inflate(mViewpage[i], null);
            final LinearLayout ll_title = view.findViewById(R.id.ll_title);
            LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(30));
            ll_title.setLayoutParams(LP_title);
            final TextView tv_title = view.findViewById(R.id.title);
            final View divide = view.findViewById(R.id.divide);
            LinearLayout.LayoutParams LP_tap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate(55));
            LinearLayout ll_1 = view.findViewById(R.id.ll_1);
            LinearLayout ll_2 = view.findViewById(R.id.ll_2);
            LinearLayout ll_3 = view.findViewById(R.id.ll_3);
            ll_1.setLayoutParams(LP_tap);
            ll_2.setLayoutParams(LP_tap);
            ll_3.setLayoutParams(LP_tap);
            final TextView tv1 = view.findViewById(R.id.tv1);
            final TextView tv2 = view.findViewById(R.id.tv2);
            final TextView tv3 = view.findViewById(R.id.tv3);
            final TextView tv4 = view.findViewById(R.id.tv4);
            final TextView tv5 = view.findViewById(R.id.tv5);
            final TextView tv6 = view.findViewById(R.id.tv6);
            final TextView tv7 = view.findViewById(R.id.tv7);
            final TextView tv8 = view.findViewById(R.id.tv8);
            final TextView tv9 = view.findViewById(R.id.tv9);
            // One LayoutParams instance is shared by all nine buttons: zero width with weight 1
            // splits each row evenly among its buttons, and changing LP_TV changes every button at
            // once.
            LinearLayout.LayoutParams LP_TV = new LinearLayout.LayoutParams(0, tdxAppFuncs.getInstance().GetValueByVRate(35), 1f);
            LP_TV.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 10);
            LP_TV.gravity = Gravity.CENTER;
            tv1.setLayoutParams(LP_TV);
            tv2.setLayoutParams(LP_TV);
            tv3.setLayoutParams(LP_TV);
            tv4.setLayoutParams(LP_TV);
            tv5.setLayoutParams(LP_TV);
            tv6.setLayoutParams(LP_TV);
            tv7.setLayoutParams(LP_TV);
            tv8.setLayoutParams(LP_TV);
            tv9.setLayoutParams(LP_TV);

            ll_title.setBackgroundColor(mRsTitleBackColor);
            tv_title.setTextColor(mRsTitleTextColor);
            divide.setBackgroundColor( mRsDivideColor);
            tv1.setBackgroundColor( mRsBtnColor);
            tv1.setTextColor( mRsBtnTxtColor);
            tv2.setBackgroundColor( mRsBtnColor);
            tv2.setTextColor(mRsBtnTxtColor);
            tv3.setBackgroundColor( mRsBtnColor);
            tv3.setTextColor( mRsBtnTxtColor);
            tv4.setBackgroundColor( mRsBtnColor);
            tv4.setTextColor( mRsBtnTxtColor);
            tv5.setBackgroundColor( mRsBtnColor);
            tv5.setTextColor( mRsBtnTxtColor);
            tv6.setBackgroundColor( mRsBtnColor);
            tv6.setTextColor( mRsBtnTxtColor);
            tv7.setBackgroundColor( mRsBtnColor);
            tv7.setTextColor( mRsBtnTxtColor);
            tv8.setBackgroundColor( mRsBtnColor);
            tv8.setTextColor( mRsBtnTxtColor);
            tv9.setBackgroundColor( mRsBtnColor);
            tv9.setTextColor( mRsBtnTxtColor);

            // The request type depends on the title text from the inflated layout: a title
            // containing "关注度" sends type 0, any other title sends type 1; both ask for 9 entries,
            // one per button.
            if (tv_title.getText().toString().contains("关注度")) {//通过关注度搜索
                try {
                    mJsonObject.put("type", 0);
                    mJsonObject.put("num", 9);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    mJsonObject.put("type", 1);
                    mJsonObject.put("num", 9);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (mtdxSessionMgrProtocol != null) {
                // One request per page, so each initView call issues four; every callback captures
                // only its own page's nine TextViews.
                mtdxSessionMgrProtocol.SendHqReq("MPDATADIGREQ", mJsonObject.toString(), new ITdxHqRecCallBack() {
                    @Override
                    public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                        try {
                            // The reply must hold a "list" whose elements are strings, each
                            // containing a JSON object with name, code and setcode; missing keys
                            // become empty strings or 0 through optString and optInt.
                            JSONObject JsonObject = new JSONObject(szJsonResult);
                            String mList = JsonObject.optString("list");
                            JSONArray jsonArray = new JSONArray(mList);
                            // Entries are read by fixed index 0 to 8; if the list is shorter, get
                            // throws JSONException at the first missing index and parsing stops.
                            // For example, a list of 5 fills tv1 to tv5 and leaves tv6 to tv9 with
                            // their inflated text.
                            String jsonAr1 = (String) jsonArray.get(0);
                            JSONObject JsonObj1 = new JSONObject(jsonAr1);
                            final String name1 = JsonObj1.optString("name");
                            final String szCode1 = JsonObj1.optString("code");
                            final int nSetcode1 = JsonObj1.optInt("setcode");
                            tv1.setText(name1);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancellation is posted 300 ms later while OpenHqGgView runs
                                    // at once, so the quote view is opened before the dialog goes
                                    // away.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // mDialog is captured from initView's parameter; the
                                            // null check lets callers pass no dialog.
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode1, name1, nSetcode1, "");
                                }
                            });

                            // Same parsing and binding as the first entry, repeated for each index
                            // up to 8.
                            String jsonAr2 = (String) jsonArray.get(1);
                            JSONObject JsonObj2 = new JSONObject(jsonAr2);
                            final String name2 = JsonObj2.optString("name");
                            final String szCode2 = JsonObj2.optString("code");
                            final int nSetcode2 = JsonObj2.optInt("setcode");
                            tv2.setText(name2);
                            tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode2, name2, nSetcode2, "");
                                }
                            });

                            String jsonAr3 = (String) jsonArray.get(2);
                            JSONObject JsonObj3 = new JSONObject(jsonAr3);
                            final String name3 = JsonObj3.optString("name");
                            final String szCode3 = JsonObj3.optString("code");
                            final int nSetcode3 = JsonObj3.optInt("setcode");
                            tv3.setText(name3);
                            tv3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode3, name3, nSetcode3, "");
                                }
                            });

                            String jsonAr4 = (String) jsonArray.get(3);
                            JSONObject JsonObj4 = new JSONObject(jsonAr4);
                            final String name4 = JsonObj4.optString("name");
                            final String szCode4 = JsonObj4.optString("code");
                            final int nSetcode4 = JsonObj4.optInt("setcode");
                            tv4.setText(name4);
                            tv4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode4, name4, nSetcode4, "");
                                }
                            });

                            String jsonAr5 = (String) jsonArray.get(4);
                            JSONObject JsonObj5 = new JSONObject(jsonAr5);
                            final String name5 = JsonObj5.optString("name");
                            final String szCode5 = JsonObj5.optString("code");
                            final int nSetcode5 = JsonObj5.optInt("setcode");
                            tv5.setText(name5);
                            tv5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode5, name5, nSetcode5, "");
                                }
                            });

                            String jsonAr6 = (String) jsonArray.get(5);
                            JSONObject JsonObj6 = new JSONObject(jsonAr6);
                            final String name6 = JsonObj6.optString("name");
                            final String szCode6 = JsonObj6.optString("code");
                            final int nSetcode6 = JsonObj6.optInt("setcode");
                            tv6.setText(name6);
                            tv6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode6, name6, nSetcode6, "");
                                }
                            });

                            String jsonAr7 = (String) jsonArray.get(6);
                            JSONObject JsonObj7 = new JSONObject(jsonAr7);
                            final String name7 = JsonObj7.optString("name");
                            final String szCode7 = JsonObj7.optString("code");
                            final int nSetcode7 = JsonObj7.optInt("setcode");
                            tv7.setText(name7);
                            tv7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode7, name7, nSetcode7, "");
                                }
                            });

                            String jsonAr8 = (String) jsonArray.get(7);
                            JSONObject JsonObj8 = new JSONObject(jsonAr8);
                            final String name8 = JsonObj8.optString("name");
                            final String szCode8 = JsonObj8.optString("code");
                            final int nSetcode8 = JsonObj8.optInt("setcode");
                            tv8.setText(name8);
                            tv8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode8, name8, nSetcode8, "");
                                }
                            });

                            // Index 8 is the last one read; entries beyond nine in the list are
                            // ignored.
                            String jsonAr9 = (String) jsonArray.get(8);
                            JSONObject JsonObj9 = new JSONObject(jsonAr9);
                            final String name9 = JsonObj9.optString("name");
                            final String szCode9 = JsonObj9.optString("code");
                            final int nSetcode9 = JsonObj9.optInt("setcode");
                            tv9.setText(name9);
                            tv9.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mDialog != null)
                                                mDialog.cancel();
                                        }
                                    }, 300);
                                    tdxProcessHq.getInstance().OpenHqGgView(szCode9, name9, nSetcode9, "");
                                }
                            });

                        } catch (JSONException e) {
                            // Parse errors, including a list shorter than nine, are only logged;
                            // there is no retry and no fallback text.
                            e.printStackTrace();
                        }
                    }

                    // Failures reported here are ignored, so the page keeps whatever text it
                    // already shows.
                    @Override
                    public void exception(int nErrCode, String szErrMsg) {
                    }
                });
            }
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            iv_icon.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("hotsearch"));
            viewList.add(view);

        }

        ViewPageAdapter pageAdapter = new ViewPageAdapter(mContext, viewList);
        viewPager.setAdapter(pageAdapter);
        // With one page no start offset is set. With 4 pages, 16383/4 = 4095 and 4095*4 = 16380, a
        // multiple of the page count. The start position therefore maps to page 0, and since 16380
        // is even, to the left dot.
        if (viewList.size() > 1) {
            viewPager.setCurrentItem(16383/viewList.size()*viewList.size(),false);//默认在中间，使用户看不到边界
        }

        LinearLayout mLayoutRound = new LinearLayout(mContext);
        mLayoutRound.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_LR = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_LR.setMargins(0, tdxAppFuncs.getInstance().GetValueByVRate(20), 0, tdxAppFuncs.getInstance().GetValueByVRate(20));
        LP_LR.gravity = Gravity.CENTER_HORIZONTAL;
        mLayoutRound.setLayoutParams(LP_LR);
        mLayoutRound.setGravity(Gravity.CENTER);
        ImageView mLeftView = new ImageView(mContext);
        ImageView mRightView = new ImageView(mContext);
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LP_View.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(10), 0, tdxAppFuncs.getInstance().GetValueByVRate(10), 0);
        mLeftView.setLayoutParams(LP_View);
        mRightView.setLayoutParams(LP_View);
        // Index 0 is the left dot and index 1 the right one, matching the order in which they are
        // added below.
        final ArrayList<ImageView> dots = new ArrayList<>();
        dots.add(mLeftView);
        dots.add(mRightView);

        // The initial state selects the left dot, consistent with the even start position chosen
        // above.
        mLeftView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("xz_round"));
        mRightView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("wx_round"));

        mLayoutRound.addView(mLeftView,LP_View);
        mLayoutRound.addView(mRightView,LP_View);
        mlayoutRs.addView(viewPager, LP_VP);
        mlayoutRs.addView(mLayoutRound, LP_LR);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is selected at a time; for example position 16381 gives 16381 %
                // 2 = 1, so the right dot gets xz_round and the left one wx_round.
                for (int i = 0; i < dots.size(); i++) {
                    if ((position%dots.size())==i) {
                        dots.get(i).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("xz_round"));
                    } else {
                        dots.get(i).setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("wx_round"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The root holds the pager first and the dot row under it.
        return mlayoutRs;
    }

}
