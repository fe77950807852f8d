/*
 * Shows a pull-to-refresh list of headline news items, fetched from a message service in pages of
 * 20. InitView builds the list and requests the first page. Pulling down asks again from offset 0,
 * and pulling up asks from the current row count. Replies reach OnRecTqlData, which uses the send
 * mark to choose: the first-page mark replaces the contents of mNewsRowList, and the more mark
 * appends to it. The adapter draws every row from that shared list, and tapping a row posts a
 * message to the base handler to open the item's web page with share data attached.
 */
package com.syvitix.tdxSubscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIPhoneTopBarV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

/**
 * 资讯－头条
 */
public class tdxNews extends UIViewBase {
    /**
     * Send marks tag each request so that OnRecTqlData can tell a first-page reply, which replaces
     * the list, from a next-page reply, which is appended.
     */
    public static final String SM_DJDL_NEWS = "SM_DJDL_NEWS";                              //请求头条
    public static final String SM_DJDL_MORE_NEWS = "SM_DJDL_MORE_NEWS";                    //请求更多头条

    private ListView mListView;
    private PullToRefreshListView mPullRefreshListView = null;                             //下拉刷新控件
    private LinearLayout mLayout;                                                          //自己的布局
    private LinearLayout mMoreLayout;                                                      //列表以下更多按钮

    private Context mContext;

    /**
     * Used only as the height of the empty-list placeholder.
     */
    private int mListViewHeight = 0;                                                       //列表高度
    /**
     * Split between title and abstract by the ratios in mfBlArr.
     */
    private int mRowHeight = 0;                                                            //行高
    private int mMoreHeight = 0;                                                           //更多高度

    private int mDelColor = Color.rgb(0, 0, 0);
    private int mDelBkgColor = Color.rgb(255, 255, 255);
    private int mTitleColor = Color.rgb(254, 254, 255);                                    //标题颜色
    private int mContentColor = Color.rgb(91, 100, 110);                                   //内容，日期颜色

    private LinearLayout.LayoutParams mLP_list = null;
    /**
     * Shared by the reply handler, which fills it, the adapter, which reads it, and GetMoreNews,
     * which uses its size as the next offset.
     */
    private ArrayList<tdxNewsItemInfo> mNewsRowList = null;

    private tdxNewsListAdapter mNewsAdapter = null;

    /**
     * Sizes in 1080-based units, converted through GetFontSize1080 when each row is built;
     * mfZySize is used for both the abstract and the date text.
     */
    private float mfTitleSize = 40;
    private float mfZySize = 30;
    private float[] mfBlArr = {0.36f, 0.44f, 0.2f};                                         //标题，摘要，日期占行高的比例

    private Drawable mNormalDrawable;                                                      //普通背景色
    private Drawable mPressedDrawable;                                                     //按下背景色

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");             //日期格式

    /**
     * Holds only the item built most recently in OnRecTqlData.
     */
    private tdxNewsItemInfo mtdxNewsItemInfo = null;

    private SharedPreferences sp;

    /**
     * The row list is created here, before InitView, so GetMoreNews and the adapter have a
     * non-null list from the start.
     */
    public tdxNews(Context context) {
        super(context);
        mContext = context;
        mNewsRowList = new ArrayList<tdxNewsItemInfo>();
        sp = mContext.getSharedPreferences("SHARE_CONTENT", Context.MODE_PRIVATE);
    }

    @Override
    public View InitView(Handler aHandler, Context aContext) {
        super.InitView(aHandler, aContext);

        // Screen height minus the top bar minus 50 scaled units. For example, a height of 1920, a
        // top bar of 150 and an HRate of 1.0 give 1920 - 150 - 50 = 1720.
        mListViewHeight = (int) (tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight() - tdxAppFuncs.getInstance().GetHRate() * 50);
        // With a VRate of 1.5 the row height is 180, so the title gets (int)(0.36 * 180) = 64 and
        // the abstract (int)(0.44 * 180) = 79.
        mRowHeight = (int) (120 * tdxAppFuncs.getInstance().GetVRate());
        mMoreHeight = (int) (85 * tdxAppFuncs.getInstance().GetVRate());


        // BOTH enables pull-down and pull-up, which are handled separately by the
        // OnRefreshListener2 below.
        mPullRefreshListView = new PullToRefreshListView(mContext, PullToRefreshBase.Mode.BOTH);
        int txtColor = tdxColorSetV2.getInstance().GetPullToRefreshColor("TxtColor");
        // A colour of 0 from the pull-to-refresh set is treated as unset, and the grid code colour
        // is used instead.
        mPullRefreshListView.getLoadingLayoutProxy().setTextColor(ColorStateList.valueOf(txtColor == 0 ? tdxColorSetV2.getInstance().GetZXGridColor("CodeColor") : txtColor));
        mPullRefreshListView.setShowIndicator(false);                                                   //隐藏显示
        mPullRefreshListView.setPullToRefreshOverScrollEnabled(false);

        mListView = mPullRefreshListView.getRefreshableView();

        mNewsAdapter = new tdxNewsListAdapter();
        mListView.setAdapter(mNewsAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });

        // These theme colours override the defaults set at the field declarations, and they must
        // be read before any row is built.
        mTitleColor = tdxColorSetV2.getInstance().GetZXGridColor("NameColor");
        mContentColor = tdxColorSetV2.getInstance().GetZXGridColor("CodeColor");


        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the time this pull-down started, formatted as MM-dd HH:mm.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(setLastUpdateTime());
                // The refresh spinner is closed on a fixed 2000 ms timer, whether or not the reply
                // has arrived; the list updates later, when OnRecTqlData runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPullRefreshListView != null) {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                }, 2000);
                GetAllNews();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPullRefreshListView != null) {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                }, 2000);
                // The next page starts at the number of rows already held, so it follows on from
                // the last loaded row.
                GetMoreNews();
            }
        });


        mMoreLayout = new LinearLayout(aContext);
        mMoreLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
        mListView.setBackgroundColor(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
        mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("DivideColor")));  //设置分割线的颜色
        mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));   //设置分割线的高度
        mListView.setSelector(android.R.color.transparent);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setFadingEdgeLength(0);
        LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout = new LinearLayout(aContext);
        mLayout.setLayoutParams(LP_scroll);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
        mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The pull-to-refresh view is the only child and fills the whole vertical layout.
        mLayout.addView(mPullRefreshListView, mLP_list);

        // The normal and pressed drawables are combined into each row's background in getView.
        mNormalDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor"));
        mPressedDrawable = new ColorDrawable(tdxColorSetV2.getInstance().GetZXGridColor("BackColor_Sel"));

        SetShowView(mLayout);
        // The first page is requested as soon as the view is built, so InitView must run before
        // any reply can be shown.
        GetAllNews();
        return mLayout;
    }

    /**
     * 响应TQL返回数据
     */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult, String szSendMark,
                             JIXCommon theJIXComm) {
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
        // A non-zero transport error flag means szResult holds the error text; it is converted and
        // shown in a message box, and nothing else is processed.
        if (0 != nErrFlag) {
            String szErrMsg = tdxAppFuncs.getInstance().ConvertJT2FT(szResult);
            tdxMessageBox(szErrMsg);
            return;
        } else if (szSendMark.equals(SM_DJDL_NEWS) || szSendMark.equals(SM_DJDL_MORE_NEWS)) { //请求资讯内容
            int nReturnNo = theJIXComm.GetReturnNo();

            // Even when the transport succeeds, a non-zero service return number is shown as a
            // toast and the list is left unchanged.
            if (0 != nReturnNo) {
                String szMsg = theJIXComm.GetErrmsg();
                tdxAppFuncs.getInstance().ToastTs(szMsg);
                return;
            }
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();

            // Only a first-page reply clears the list; a more reply keeps the existing rows and
            // appends after them.
            if (szSendMark.equals(SM_DJDL_NEWS)) {      //请求头条
                if (mNewsRowList != null) {
                    mNewsRowList.clear();
                } else {
                    mNewsRowList = new ArrayList<tdxNewsItemInfo>();
                }
            }
            // Rows are addressed from 1 to nNum inclusive, so MoveToLine is 1-based here.
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                String szTitle = theJIXComm.GetItemValue("title");
                String szTime = theJIXComm.GetItemValue("zxtime");
                String szAbstract = theJIXComm.GetItemValue("abstract");
                String szContent = theJIXComm.GetItemValue("content");
                // Today's times and this year's times are reformatted by the root view helpers;
                // times from other years keep the server string as it is.
                if (!tdxAppFuncs.getInstance().GetRootView().isToday(szTime)){
                    if (tdxAppFuncs.getInstance().GetRootView().isThisYera(szTime)){
                       szTime = tdxAppFuncs.getInstance().GetRootView().getThisYearDate(szTime);
                    }
                }else {
                    szTime = tdxAppFuncs.getInstance().GetRootView().getTodayDate(szTime);
                }

                // Id and type are passed as empty strings because the reply rows only supply
                // title, time, abstract and content.
                mtdxNewsItemInfo = new tdxNewsItemInfo("", "", szTime, szTitle, szAbstract, szContent);
                mNewsRowList.add(mtdxNewsItemInfo);
                // The adapter is notified after each appended row, so the list redraws once per
                // row of the reply.
                if (mNewsAdapter != null) {
                    mNewsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /*发送消息获取头条*/
    public void GetAllNews() {
        try {
            // A request is sent only when the send manager exists; otherwise the call does
            // nothing, and any exception is printed and swallowed.
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                // Offset "0" and count "20" ask for the first page.
                tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetDjdlNews(SM_DJDL_NEWS, "0", "20", GenServiceSendID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*发送消息获取更多的头条*/
    public void GetMoreNews() {
        try {
            if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
                // With 20 rows already loaded this sends offset "20" and count "20". A null list
                // falls back to offset 0.
                int pos = 0;
                if (mNewsRowList != null) {
                    pos = mNewsRowList.size();
                }
                tdxAppFuncs.getInstance().GetMsgServiceManager().CMSGetDjdlNews(SM_DJDL_MORE_NEWS, pos + "", "20", GenServiceSendID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最后刷新的时间
     */
    private String setLastUpdateTime() {
        return formatDateTime(System.currentTimeMillis());
    }


    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a 1970 timestamp.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * responseUI的响应函数
     */
    @Override
    public int onNotify(int nMsgID, tdxParam aMsg, long nCallbackPtr) {
        int nResult = 0;
        switch (nMsgID) {
            // A click on the top bar's custom button is absorbed here with result 0 and is not
            // passed to the base class; every other message goes to super.
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK: {

                nResult = 0;
            }
            break;
            default:
                nResult = super.onNotify(nMsgID, aMsg, nCallbackPtr);
                break;
        }

        return nResult;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // The clear button is hidden only when the top bar is a UIPhoneTopBarV2; other top bar
        // types are left as they are.
        if (GetUITopBar() != null && GetUITopBar() instanceof UIPhoneTopBarV2) {
            ((UIPhoneTopBarV2) GetUITopBar()).SetDyzxClearBtn(View.GONE);
        }
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
    }

    /*没有东西显示view*/
    private View noMoreRecordsView() {
        LinearLayout layout = new LinearLayout(mContext);
        RelativeLayout childLayout = new RelativeLayout(mContext);
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The placeholder is as tall as the computed list height, so it fills the visible list
        // area.
        LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListViewHeight);
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams((int) (120 * tdxAppFuncs.getInstance().GetHRate()), (int) (120 * tdxAppFuncs.getInstance().GetVRate()));
        // The image starts 20% of the screen height down from the top.
        lp_img.topMargin = (int) (tdxAppFuncs.getInstance().GetHeight() * 0.2);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("yht_nomessage"));
        lp_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The image needs an id so that the text below can use a BELOW rule against it.
        imageView.setId(1);
        childLayout.addView(imageView, lp_img);
        RelativeLayout.LayoutParams lp_txt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_txt.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_txt.addRule(RelativeLayout.BELOW, imageView.getId());
        lp_txt.setMargins(0, (int) (15 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.rgb(61, 118, 184));
        textView.setText("这里还没有新闻.");
        childLayout.addView(textView, lp_txt);
        layout.addView(childLayout, Lp);
        return layout;

    }


    /*头条布局*/
    class ViewHolderNewsItemInfo {
        private tdxTextView newsType;

        private LinearLayout theLayout;                          // 某行布局
        private LinearLayout theChildLayout;                     // 某行子布局
        private tdxTextView titleTxt;                             //标题
        private tdxTextView zyTxt;                            //摘要
        private tdxTextView tvDateTime;                            //日期时间
    }

    /**
     * 适配器类
     */
    public class tdxNewsListAdapter extends BaseAdapter {
        /**
         * An empty list reports 1 so that a single placeholder row is drawn; a null list reports 0
         * rows.
         */
        public int getCount() {
            int nCount = 0;
            if (mNewsRowList != null) {
                if (mNewsRowList.size() == 0) {
                    return mNewsRowList.size() + 1;
                }
                nCount = mNewsRowList.size();
            }
            return nCount;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (mNewsRowList != null) {
                // Matches getCount: with no items, position 0 gets the empty placeholder instead
                // of a news row.
                if (mNewsRowList.size() == 0) {
                    return noMoreRecordsView();
                }
            }

            final tdxNewsItemInfo aRowInfo = mNewsRowList.get(position);

            ViewHolderNewsItemInfo holder = null;
            // With the flag at 0, each title takes mTitleColor; a value of 1 would switch it to
            // mContentColor.
            int nReadFlag = 0; //0为未读
            // 每次都新建行视图，不复用 convertView
            if (true) {
                holder = new ViewHolderNewsItemInfo();

                int nTitleHeight = (int) (mfBlArr[0] * mRowHeight);
                int nZyHeight = (int) (mfBlArr[1] * mRowHeight);

                holder.theLayout = new LinearLayout(mContext);
                holder.theLayout.setGravity(Gravity.CENTER);
                holder.theLayout.setOrientation(LinearLayout.VERTICAL);
                // The tag here is replaced by the holder further down, when the same layout
                // becomes convertView.
                holder.theLayout.setTag(position);

                holder.theChildLayout = new LinearLayout(mContext);

                // The title and date share the top horizontal row by weight (1 and 3), and the
                // abstract sits below at its own fixed share of the row height.
                LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nTitleHeight);   //标题高度
                LinearLayout.LayoutParams LP_zy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nZyHeight);         //摘要高度
                // A height of -2 is WRAP_CONTENT, so the date takes only the height its text
                // needs.
                LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, -2);
                LP_title.weight = 1;
                LP_time.weight = 3;

                holder.titleTxt = new tdxTextView(mContext, 1);
                holder.titleTxt.SetCommboxFlag(true);
                if (nReadFlag == 1) {
                    holder.titleTxt.setTextColor(mContentColor);
                } else {
                    holder.titleTxt.setTextColor(mTitleColor);
                }

                holder.titleTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.titleTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfTitleSize));
                holder.titleTxt.setText(aRowInfo.mNewsTitle);

                holder.zyTxt = new tdxTextView(mContext, 0);
                holder.zyTxt.SetCommboxFlag(true);
                holder.zyTxt.setTextColor(mContentColor);
                holder.zyTxt.setGravity(Gravity.LEFT);
                holder.zyTxt.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
                // The abstract is limited to two lines within its fixed height.
                holder.zyTxt.setTdxTextLines(2);
                holder.zyTxt.setText(aRowInfo.mNewsAbstract);

                holder.tvDateTime = new tdxTextView(mContext, 1);
                holder.tvDateTime.SetCommboxFlag(true);
                holder.tvDateTime.setTextColor(mContentColor);
                holder.tvDateTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.tvDateTime.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(mfZySize));
                holder.tvDateTime.setText(aRowInfo.mNewsTime);

                holder.theChildLayout.addView(holder.titleTxt, LP_title);
                holder.theChildLayout.addView(holder.tvDateTime, LP_time);
                holder.theLayout.addView(holder.theChildLayout);
                holder.theLayout.addView(holder.zyTxt, LP_zy);

                convertView = holder.theLayout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderNewsItemInfo) convertView.getTag();

                holder.titleTxt.setText(aRowInfo.mNewsTitle);
                holder.tvDateTime.setText(aRowInfo.mNewsTime);
                holder.zyTxt.setText(aRowInfo.mNewsAbstract);
            }

            holder.theLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a content path shows the error toast and opens nothing.
                    if (aRowInfo == null) {
                        tdxAppFuncs.getInstance().ToastTs("数据获取错误.");
                        return;
                    }

                    String szUrl = aRowInfo.mNewsContent;
                    if (null == szUrl || 0 >= szUrl.length()) {
                        tdxAppFuncs.getInstance().ToastTs("数据获取错误.");
                        return;
                    }
                    Bundle aData = new Bundle();
                    String szWebcolor = tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetWebColor();

                    // The content field is a path relative to the server's domain and port, not a
                    // full URL.
                    String mUrl = tdxAppFuncs.getInstance().GetDomainAndPort() + szUrl;
                    // The page URL gets the current skin's web colour appended as a query
                    // parameter, while the share URL below omits it.
                    aData.putString("webpage", mUrl + "&color=" + szWebcolor);
                    Message msg = new Message();
                    JSONObject jsobj = new JSONObject();
                    try {
                        jsobj.put("share_url", mUrl);
                        jsobj.put("title", aRowInfo.mNewsTitle);
                        jsobj.put("summary", aRowInfo.mNewsAbstract);
                        // If building the JSON fails, the page still opens, only without share
                        // information.
                        aData.putString("ShareInfo", jsobj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg.setData(aData);
                    // The view id selects the web view to open; the message goes to the handler
                    // inherited from the base class.
                    msg.what = HandleMessage.TDXMSG_OPENVIEW;                  //显示网页
                    msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_NETZXWEBV2;
                    msg.arg2 = 2;

                    mHandler.sendMessage(msg);
                }
            });
            //item实现长按
            holder.theLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    // Returning true consumes the long press, so it triggers nothing further,
                    // including the click.
                    return true;
                }
            });
            // The background switches between the normal and pressed drawables, giving visual
            // feedback when a row is tapped.
            holder.theLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(mNormalDrawable, mPressedDrawable));
            return convertView;
        }

    }


    //头条数据
    private class tdxNewsItemInfo {
        private String mSubscribeFlag;
        private String mNewsId;                   //信息ID
        private String mNewsType;                 //类型
        private String mNewsTime;                 //日期时间
        private String mNewsTitle;                //标题
        private String mNewsAbstract;             //摘要
        private String mNewsContent;              //内容

        /**
         * Every field is first set to an empty string and then overwritten, so a null argument
         * leaves that field null; mSubscribeFlag is the only field that stays empty.
         */
        public tdxNewsItemInfo(String szNewsId, String szNewsType, String szNewsTime, String szNewsTitle, String szNewsAbstract, String szNewsContent) {
            mSubscribeFlag = "";
            mNewsId = "";
            mNewsType = "";
            mNewsTime = "";
            mNewsTitle = "";
            mNewsAbstract = "";
            mNewsContent = "";

            mNewsId = szNewsId;
            mNewsType = szNewsType;
            mNewsTime = szNewsTime;
            mNewsTitle = szNewsTitle;
            mNewsAbstract = szNewsAbstract;
            mNewsContent = szNewsContent;
        }
    }
}
