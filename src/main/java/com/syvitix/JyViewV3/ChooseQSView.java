/*
 * Shows a searchable, letter-indexed list of entries read from an XML file, either inside a
 * full-height dialog or as a plain view, and acts on the entry the user taps. InitView builds the
 * layout and starts GetQsInfoTask, which parses the file off the main thread into mParsedList and
 * then, on the main thread, moves the results into mQsInfoList, sorts them and refreshes
 * ListIndexAdapter. Typing in the search box switches the adapter, the click handler and getView
 * between mQsInfoList and mFilterList through the shared mbFilterType flag, while the side bar
 * jumps to the first entry of a letter. A tap on an entry whose package is missing either opens a
 * matching local package file for install or starts DownloadService with the entry's URL, then
 * reports the choice to mCreatorListener or opens another view.
 */
package com.syvitix.JyViewV3;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.AlphabeticalIndexSideBar;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxQsTrade.tdxQsTradeInfo;
import com.syvitix.tdxQsTrade.tdxQsTradeManager;
import com.syvitix.tdxUtil.DownloadService;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.syvitix.AndroidCore.HandleMessage;

public class ChooseQSView extends UIViewBase{
    /**
     * Loads the entry list in two phases: doInBackground only fills mParsedList, and only
     * onPostExecute, which runs on the main thread, touches mQsInfoList and the adapter.
     */
    class GetQsInfoTask extends AsyncTask<Void,Integer,Integer>{

        @Override
        protected Integer doInBackground(Void... params) {
            // Any parse exception is caught and printed inside parseQsInfoXml, so a missing or
            // malformed file leaves mParsedList empty or holding only the Items read before the
            // error, and the task still completes.
            parseQsInfoXml();
            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Entries are appended to whatever mQsInfoList already holds, and mParsedList is
            // emptied so the next run starts from nothing.
            mQsInfoList.addAll(mParsedList);
            mParsedList.clear();
            // The letter headers in getView and the first-match search in getIndexPosition only
            // group correctly if this ordering keeps entries with the same mStrIndex next to each
            // other.
            Collections.sort(mQsInfoList);
            // Safe to touch the adapter here because onPostExecute runs on the main thread.
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * View ids local to this layout; ID_ICON must stay equal to the icon view's id because the
     * name label is placed RIGHT_OF it.
     */
    private static final int ID_EDIT = 1;
    private static final int ID_TOPBARTITLE = 2;
    private static final int ID_LIST = 3;
    private static final int ID_ICON = 4;
    private static final int ID_QSNAME = 5;
    private static final int ID_Index = 6;
    private int mQsNameColor;
    private float   mQsNameSize;
    private float   mIndexTxtSize;
    private int     mBackColor;
    private int     mIndexColor;
    private int     mIconWidth;
    private int     mIconHeight;
    private int     mIconLeftMargin;
    private int     mTxtLeftMargin;
    private int     mItemHeight;
    private int     mIndexHeight;
    private int     mItemColorNormal;
    private int     mItemColorPress;
    /**
     * True while the search box has text; getCount, getView and the click handler then read
     * mFilterList instead of mQsInfoList, so positions always refer to the list this flag selects.
     */
    private boolean mbFilterType = false;
    /**
     * Full sorted list filled by GetQsInfoTask; its positions are the list rows while not
     * filtering.
     */
    private List<tdxQsTradeInfo> mQsInfoList;
    /**
     * Subset of mQsInfoList rebuilt by getFilterList on each non-empty text change.
     */
    private List<tdxQsTradeInfo> mFilterList;
    /**
     * Written only by the background task and drained on the main thread in onPostExecute.
     */
    private final List<tdxQsTradeInfo> mParsedList = new ArrayList<tdxQsTradeInfo>();

    private EditText                    mEditName;
    private LinearLayout                mHintLayout;
    private tdxTextView                 mHintText;
    private ListView                    mListView;
    private AlphabeticalIndexSideBar    mSideBar;
    private tdxTextView                 mTip;
    private ListIndexAdapter            mAdapter;
    private InputMethodManager          mImm;
    private GetQsInfoTask               mTask;
    private Dialog                      mDialog;
    /**
     * Set from the constructor; only the value 1 adds the custom title bar in InitView.
     */
    private int                         mFlag;
    /**
     * Set when DownloadService connects through mConn; stays null until a tap first binds the
     * service.
     */
    private DownloadService.DownloadBinder mBinder;
    private String[] mIndexArr = {"↑","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S",
            "T","U","V","W","X","Y","Z"};
    /**
     * Colours and sizes are loaded here so they are ready before InitView builds any view that
     * uses them.
     */
    public ChooseQSView(Context context,int IsPortraitFlag) {
        super(context);
        mFlag=IsPortraitFlag;
        mbUseZdyTitle = true;
        // Shown by initTitleBar after character conversion.
        mPhoneTobBarTxt="选择券商";
        mQsInfoList = new ArrayList<tdxQsTradeInfo>();
        mFilterList = new ArrayList<tdxQsTradeInfo>();

        // Used to hide the soft keyboard when the list is dragged or the side bar is touched.
        mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        LoadXtColorSet();
        LoadXtFontAndEdgeSet();
    }

    /**
     * Defaults mFlag to 0, so no title bar is added.
     */
    public ChooseQSView(Context context) {
        this(context,0);
    }


    /**
     * Reads the colours for names, backgrounds, index letters and the normal and pressed row
     * states from the shared colour set.
     */
    private void LoadXtColorSet()
    {
        mQsNameColor=tdxColorSetV2.getInstance().GetSelectBrokerColor("NameTxtColor");
        mBackColor=tdxColorSetV2.getInstance().GetSelectBrokerColor("BackColor");
        mIndexColor =tdxColorSetV2.getInstance().GetSelectBrokerColor("LetterTxtColor");
        mItemColorNormal=tdxColorSetV2.getInstance().GetSelectBrokerColor("BackColor1");
        mItemColorPress=tdxColorSetV2.getInstance().GetSelectBrokerColor("BackColor1_sel");
    }


    /**
     * Font sizes are scaled by GetFontSize1080 and pixel sizes by GetValueByVRate before they are
     * stored; mIndexHeight sizes both each letter header row and the search hint bar.
     */
    private void LoadXtFontAndEdgeSet()
    {
        mQsNameSize=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSelectBrokerFontInfo("Font"));
        mIndexTxtSize=tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSelectBrokerFontInfo("Font3"));
        mItemHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("Height"));
        mIconWidth=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("IconX"));
        mIconHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("IconY"));

        mIconLeftMargin=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("Edge2"));
        mTxtLeftMargin=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("Edge"));
        mIndexHeight=tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().GetSelectBorkerEdge("Space"));
    }

    /**
     * Builds the view tree top to bottom: optional title bar, search strip, a hint bar hidden
     * until text is typed, then a list area that overlays the ListView, the letter side bar and a
     * centred letter tip. It also starts GetQsInfoTask, so each call reads the file again.
     */
    @Override
    public View InitView(Handler mainHandler, Context context) {
        LinearLayout mLayout = new LinearLayout(context);

        SetShowView(mLayout);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // Scaled by the vertical rate; this height and edittop are also subtracted from the screen
        // height when sizing the side bar.
        int topheight = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        // The search strip is 1.1 times the dialog top height.
        int edittop = (int) (tdxAppFuncs.getInstance().GetDlgTopHeight()*1.1f);
        LinearLayout.LayoutParams lp_titleBar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, topheight);
        LinearLayout.LayoutParams lp_input = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, edittop);
        LinearLayout.LayoutParams lp_listlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp_hintLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mIndexHeight);
        //输入券商部分
        RelativeLayout inputLayout = new RelativeLayout(context);
        inputLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetSelectBrokerColor("SearchBackColor"));
        int padding = (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Edge")*tdxAppFuncs.getInstance().GetHRate());
        inputLayout.setPadding(padding,0,padding,0);
        inputLayout.setLayoutParams(lp_input);
        RelativeLayout.LayoutParams lp_edit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(tdxSizeSetV2.getInstance().GetSearchEdge("Height")*tdxAppFuncs.getInstance().GetVRate()));
        lp_edit.addRule(RelativeLayout.CENTER_VERTICAL);
        mEditName = new EditText(context);
        mEditName.setId(ID_EDIT);
        mEditName.setTextSize(tdxAppFuncs.getInstance().GetTextSize(
                tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetSearchEdge("Font"))));
        mEditName.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("search_edit"));
        // Only left padding is set, so typed text starts 60 scaled units in from the left edge.
        mEditName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(60),0,0,0);
        mEditName.setHint(tdxAppFuncs.getInstance().ConvertJT2FT(" 请输入券商名称或首字母"));
        mEditName.setHintTextColor(tdxColorSetV2.getInstance().GetSelectBrokerColor("NoteTxtColor"));
        mEditName.setTextColor(tdxColorSetV2.getInstance().GetSelectBrokerColor("TxtColor"));
        mEditName.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditName.setGravity(Gravity.CENTER_VERTICAL);
        mEditName.setLayoutParams(lp_edit);
        // mHintLayout, mSideBar and mAdapter are created later in this method; the listener can
        // use them because no text is set on mEditName before InitView finishes.
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns to the full indexed list: the hint bar is hidden and the side
                // bar shown again.
                if(TextUtils.isEmpty(s)){
                    mbFilterType = false;
                    mHintLayout.setVisibility(View.GONE);
                    mSideBar.setVisibility(View.VISIBLE);
                }else{
                    mSideBar.setVisibility(View.GONE);
                    mbFilterType = true;
                    // The query is trimmed, so text of only spaces becomes empty, which
                    // getFilterList ignores, leaving mFilterList as it was after the previous
                    // query while filtering stays on.
                    getFilterList(s.toString().trim());
                    mHintLayout.setVisibility(View.VISIBLE);
                    // The hint text depends only on whether mFilterList is empty: a no-match
                    // message or an all-results message.
                    if(mFilterList.size() == 0){
                        mHintText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("没有相应券商"));
                    }else {
                        mHintText.setText(tdxAppFuncs.getInstance().ConvertJT2FT("全部查询结果"));
                    }
                }
                // Runs for both branches so getCount picks up the new mbFilterType.
                mAdapter.notifyDataSetChanged();
            }
        });
        inputLayout.addView(mEditName);

        //全部查询结果
        mHintLayout = new LinearLayout(context);
        mHintLayout.setBackgroundColor(mBackColor);
        mHintLayout.setLayoutParams(lp_hintLayout);
        // Hidden until afterTextChanged sees non-empty text.
        mHintLayout.setVisibility(View.GONE);
        mHintText = new tdxTextView(context, 1);
        LinearLayout.LayoutParams lp_hint = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        mHintText.setTextColor(mIndexColor);
        mHintText.setGravity(Gravity.CENTER);
        mHintText.setTextSize(mIndexTxtSize);
        mHintText.setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
        mHintText.setLayoutParams(lp_hint);
        mHintLayout.addView(mHintText);

        //list部分
        RelativeLayout listLayout = new RelativeLayout(context);
        listLayout.setLayoutParams(lp_listlayout);
        listLayout.setBackgroundColor(mBackColor);
        mListView = new ListView(context);
        mListView.setId(ID_LIST);
        mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance().GetSelectBrokerColor("DivideColor")));
        mListView.setDividerHeight(tdxAppFuncs.getInstance().GetValueByVRate(1));
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setVerticalFadingEdgeEnabled(false);
        mAdapter = new ListIndexAdapter();
        mListView.setAdapter(mAdapter);
        // Hides the keyboard as soon as the user starts dragging the list; flings and idle states
        // are ignored.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (mImm.isActive()) {
                        mImm.hideSoftInputFromWindow(mEditName.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first runs ExitView through the dismiss listener set in showDialog;
                // the rest of this handler still runs afterwards.
                if(mDialog != null) {
                    mDialog.dismiss();
                }
                Bundle data = new Bundle();
                tdxQsTradeInfo itemInfo;
                // Position refers to whichever list the adapter is showing, so the same flag must
                // be checked here.
                if(mbFilterType) {
                    itemInfo = mFilterList.get(position);
                }else {
                    itemInfo = mQsInfoList.get(position);
                }
                // The bundle is only used when the tapped entry belongs to this app's own package.
                data.putString("picName",itemInfo.mStrPicName);
                data.putString("qsName",itemInfo.mStrQsName);
                data.putString("qsRes",itemInfo.mStrRes);
                data.putString("qsid",itemInfo.mStrQsid);

                // Saved for mConn, which hands it to the download service once it connects.
                mszCurUrl = itemInfo.mstrDownloadPath;

                // Download handling runs only when the entry's package is not installed.
                if(!tdxStaticFuns.isPkgInstalled(mContext,itemInfo.mstrQsPackName)) {
                    //检测文件在不在
                    String url = itemInfo.mstrDownloadPath;
                    // Entries without a usable URL stop here, skipping the listener notification
                    // and the view switch below.
                    if (TextUtils.isEmpty(url) || url.length() <= 1) {
                        return;
                    }
                    // The local file name is the last path segment of the URL, e.g. a URL ending
                    // in /dir/a.apk gives a.apk.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    // Looks for the file in a tmp folder under Android and this app's package name
                    // on external storage.
                    String path = Environment.getExternalStorageDirectory() + "/Android/" + mContext.getPackageName() + "/tmp/";
                    File file = new File(path);
                    File[] files = file.listFiles();
                    // listFiles returns null when the folder does not exist, which is handled like
                    // a missing file.
                    if (files != null) {
                        for (File f : files) {
                            if (f.getName().equals(fileName)) {
                                //存在就点击安装
                                if(mBinder != null && mBinder.DownloadState() == 1){
                                    return;
                                }
                                // NEW_TASK is needed because mContext may not be an Activity;
                                // FileProvider8 sets the file data and the package archive type,
                                // and the handler returns before notifying mCreatorListener.
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FileProvider8.setIntentDataAndType(mContext,i,"application/vnd.android.package-archive", f, true);
                                mContext.startActivity(i);
                                return;

                            }
                        }
                    }
                    //不存在就开启服务
                    Intent it = new Intent(mContext, DownloadService.class);
                    mContext.startService(it);
                    mContext.bindService(it, mConn, Context.BIND_AUTO_CREATE);
                }

                // With a creator listener, the choice is reported as JSON under the key
                // tradeqsname, stored as the current entry, and a soft-back message is posted;
                // otherwise only an entry whose package is this app's own opens the reset view
                // with the bundle.
                if( mCreatorListener != null ) {
                    JSONObject theJson = new JSONObject();
                    try {
                        theJson.put("tradeqsname", itemInfo.mStrQsName);
                        mCreatorListener.OnNotifyCreator("ChooseQSResult", theJson.toString() );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tdxQsTradeManager.getTdxQsTradeManage(mContext).SetCurQsTradeInfo(itemInfo);

                    mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);

                } else if (mContext.getPackageName().equals(itemInfo.mstrQsPackName)) {
                    //本程序所服务的券商: 切换到该券商
                    tdxAppFuncs.getInstance().OpenMainView(UIViewManage.UIViewDef.UIVIEW_VIEW_RESETQSIDVIEW, 2, data);
                }

            }
        });


        mSideBar = new AlphabeticalIndexSideBar(context);
        // Returns false so the side bar still handles the touch itself after the keyboard is
        // hidden.
        mSideBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mImm.isActive()) {
                    mImm.hideSoftInputFromWindow(mEditName.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Select shows the tip and jumps, change updates the tip and jumps while dragging, release
        // hides the tip.
        mSideBar.setOnLetterSelectListen(new AlphabeticalIndexSideBar.LetterSelectListener() {
            @Override
            public void onLetterSelected(String letter) {
                mTip.setVisibility(View.VISIBLE);
                mTip.setText(letter);
                // -1 means no entry has this letter, so the list stays put; positions come from
                // mQsInfoList, which matches the rows because the side bar is hidden while
                // filtering.
                int position = getIndexPosition(letter);
                if(position != -1){
                    mListView.setSelection(position);
                }
            }

            @Override
            public void onLetterChanged(String letter) {
                mTip.setText(letter);
                int position = getIndexPosition(letter);
                if(position != -1){
                    mListView.setSelection(position);
                }
            }

            @Override
            public void onLetterReleased(String letter) {
                mTip.setVisibility(View.GONE);
            }
        });


        //右侧listindex和提示框的部分
        int btMagin = tdxAppFuncs.getInstance().GetValueByVRate(20);
        // The side bar is 40 scaled units wide, pinned right, and as tall as the screen minus the
        // title bar, search strip and its two margins; e.g. height 1920, bar 150, strip 132 and
        // margin 20 give 1920 - 150 - 132 - 40 = 1598, and the bar height is subtracted even when
        // no title bar is added.
        RelativeLayout.LayoutParams lp_list = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams lp_index = new RelativeLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetValueByVRate(40), tdxAppFuncs.getInstance().GetHeight() - topheight - edittop- btMagin * 2);
        RelativeLayout.LayoutParams lp_tip = new RelativeLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(100),
                tdxAppFuncs.getInstance().GetValueByVRate(100));
        lp_index.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_index.setMargins(0,btMagin,0,btMagin);
        lp_tip.addRule(RelativeLayout.CENTER_IN_PARENT);

        mListView.setLayoutParams(lp_list);
        mSideBar.setLayoutParams(lp_index);


        //内容部分
        mTip = new tdxTextView(mContext, 1);
        RectF rectF = new RectF(0, 0, 0 , 0);
        int rad = tdxAppFuncs.getInstance().GetValueByVRate(8);
        // Each of the eight entries is one corner's x or y radius, all set to 8 scaled units.
        float[] radArr = new float[8];
        radArr[0] = rad;
        radArr[1] = rad;
        radArr[2] = rad;
        radArr[3] = rad;
        radArr[4] = rad;
        radArr[5] = rad;
        radArr[6] = rad;
        radArr[7] = rad;
        Shape shape = new RoundRectShape(radArr, rectF, radArr);
        ShapeDrawable bkgDrawable = new ShapeDrawable(shape);
        bkgDrawable.getPaint().setColor(Color.DKGRAY);
        // Alpha 0x85, 133 of 255, makes the dark grey tip partly see-through.
        bkgDrawable.getPaint().setAlpha(0x85);
        mTip.setBackgroundDrawable(bkgDrawable);
        mTip.setTextColor(Color.WHITE);
        mTip.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080(100));
        mTip.setVisibility(View.GONE);
        mTip.setLayoutParams(lp_tip);

        // Added in this order so the side bar and the tip draw above the list.
        listLayout.addView(mListView);
        listLayout.addView(mSideBar);
        listLayout.addView(mTip);

        if(mFlag == 1) {
            mLayout.addView(initTitleBar(),lp_titleBar);
        }


        mLayout.addView(inputLayout);
        mLayout.addView(mHintLayout);
        mLayout.addView(listLayout);
        // Started only after mAdapter exists, because onPostExecute calls notifyDataSetChanged on
        // it.
        mTask = new GetQsInfoTask();
        mTask.execute();
        return mLayout;
    }

    /**
     * Builds a bar with a back button on the left that dismisses the dialog and the converted
     * title text centred. mTopHeight, scaled by the horizontal rate, is passed as the button width
     * and mTopWidth, scaled by the vertical rate, as its height.
     */
    private View initTitleBar()
    {
        float fontSzie =  tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().GetTopBarFontInfo("Font"));
        int mTopHeight = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconX") * tdxAppFuncs.getInstance().GetHRate());
        int mTopWidth = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("IconY") * tdxAppFuncs.getInstance().GetVRate());
        int mEdge = (int)(tdxSizeSetV2.getInstance().GetTopBarEdge("Edge") * tdxAppFuncs.getInstance().GetHRate());

        RelativeLayout topBarLayout = new RelativeLayout(mContext);
        topBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetTopBarColor("BackColor"));
        RelativeLayout.LayoutParams lp_back = new RelativeLayout.LayoutParams(mTopHeight, mTopWidth);
        lp_back.leftMargin = mEdge;
        lp_back.addRule(RelativeLayout.CENTER_VERTICAL);

        tdxImageButton imgBack = new tdxImageButton(mContext);
        imgBack.SetResName("img_back","img_back");
        imgBack.setImgPadding(0, tdxAppFuncs.getInstance().GetValueByVRate(20),
                tdxAppFuncs.getInstance().GetValueByVRate(20), tdxAppFuncs.getInstance().GetValueByVRate(20));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the view is used without showDialog there is no dialog, and the back button
                // does nothing.
                if(mDialog != null){
                    mDialog.dismiss();
                }
            }
        });

        topBarLayout.addView(imgBack,lp_back);

        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        lp_title.addRule(RelativeLayout.CENTER_IN_PARENT);

        tdxTextView title = new tdxTextView(mContext,1);
        title.setId(ID_TOPBARTITLE);
        title.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mPhoneTobBarTxt));
        title.setTextSize(fontSzie);
        title.setTextColor(tdxColorSetV2.getInstance().GetTopBarColor("TxtColor"));
        title.setLayoutParams(lp_title);
        topBarLayout.addView(title,lp_title);
        return topBarLayout;
    }
    /**
     * URL of the most recently tapped entry; read by mConn when the service connects.
     */
    private String mszCurUrl = "";
    /**
     * Creates the dialog and builds its content only on the first call; later calls reuse the same
     * dialog and only show it if it is hidden.
     */
    public void showDialog()
    {
        if(mDialog == null)
        {

            mDialog = new Dialog(mContext, tdxResourceUtil.getStyleId(mContext,"dialog_jylogin"));

            mDialog.setContentView(InitView(mHandler,mContext));

            // Dismissing by any route, including the back button and a list tap, calls ExitView.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ExitView();
                }
            });
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Width fills the screen and height is set to the app's full height value.
            lp.height = tdxAppFuncs.getInstance().GetHeight();
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }



    /**
     * Walks the pull-parser events of chooseqsinfo.xml in the user's syscfg folder and turns every
     * Item start tag into one tdxQsTradeInfo filled from its attributes; other tags are skipped
     * and nesting does not matter. It runs on the background thread and writes only to
     * mParsedList.
     */
    private void parseQsInfoXml() {
        try {
            //获取pull解析器对象
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser pullParser = factory.newPullParser();
            //设置解析的xml数据
            tdxAppFuncs.getInstance().GetTdxAndroidCore();
            String szFileName=tdxAndroidCore.GetUserPath()
                    +"syscfg"+File.separator+"chooseqsinfo.xml";
            InputStream is = new FileInputStream(szFileName);
            pullParser.setInput(is,  "utf-8");

            //2.获取当前事件类型
            int eventType = pullParser.getEventType();
            //3. 判断当前事件类型是否是文档结束事件
            tdxQsTradeInfo itemInfo;
            while(eventType != XmlPullParser.END_DOCUMENT){
                //判断当前的事件是否是标签元素开始事件 Item
                if(eventType == XmlPullParser.START_TAG){
                    //判断开始标签元素是否是Item
                    if(pullParser.getName().equals("Item")){
                        itemInfo = new tdxQsTradeInfo();
                        // Attributes are read without a namespace; an absent attribute yields
                        // null.
                        itemInfo.mStrQsName = pullParser.getAttributeValue(null, "name");
                        itemInfo.mStrIndex= pullParser.getAttributeValue(null, "index");
                        itemInfo.mStrPicName = pullParser.getAttributeValue(null, "img");
                        itemInfo.mStrQsjc = pullParser.getAttributeValue(null, "qsjc");
                        itemInfo.mStrRes = pullParser.getAttributeValue(null, "res");
                        itemInfo.mStrQsid = pullParser.getAttributeValue(null, "qsid");
                        itemInfo.mstrQsPackName =  pullParser.getAttributeValue(null, "packageName");
                        itemInfo.mstrQsActivityName =  pullParser.getAttributeValue(null, "ActivityName");
                        // A missing or empty ActivityName falls back to a fixed default activity
                        // class name.
                        if (itemInfo.mstrQsActivityName == null || itemInfo.mstrQsActivityName.isEmpty()) {
                            itemInfo.mstrQsActivityName = "com.syvitix.Android.TdxAndroidActivity";
                        }
                        itemInfo.mstrDownloadPath = pullParser.getAttributeValue(null, "ADownLoadPath");
                        mParsedList.add(itemInfo);
                    }
                }
                // Advancing here is what ends the loop once END_DOCUMENT is reached.
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Linear scan returning the first position in the full sorted list whose index equals the
     * letter exactly, or -1; e.g. with indexes A, A, B the letter B gives 2 and C gives -1. Case
     * matters, so a lower-case letter does not match an upper-case index.
     */
    private int getIndexPosition(String letter){
        int position = -1;
        for(int i=0; i < mQsInfoList.size(); i++){
            if(mQsInfoList.get(i).mStrIndex.equals(letter)){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Rebuilds mFilterList from mQsInfoList in the same order. An empty query returns without
     * clearing, so the previous results remain.
     */
    private void getFilterList(String s){
        if(!TextUtils.isEmpty(s)) {
            mFilterList.clear();
            char c = s.charAt(0);
            // Only the first character decides the mode: an ASCII letter selects a
            // case-insensitive prefix match on mStrQsjc, e.g. ab matches ABCD but not XAB;
            // anything else selects a case-sensitive substring match on mStrQsName.
            if(('A'<= c && c <= 'Z') || ('a'<= c && c <= 'z')){
                for(int i = 0; i< mQsInfoList.size(); i++){
                    if(mQsInfoList.get(i).mStrQsjc.toLowerCase().startsWith(s.toLowerCase())){
                        mFilterList.add(mQsInfoList.get(i));
                    }
                }
            }else {
                for(int i = 0; i< mQsInfoList.size(); i++){
                    if(mQsInfoList.get(i).mStrQsName.contains(s)){
                        mFilterList.add(mQsInfoList.get(i));
                    }
                }
            }

        }
    }

    /**
     * On connection it keeps the binder, passes the service the URL of the last tapped entry,
     * resets its download flag, sets disable-click and calls start with false; each new binding
     * replaces mBinder.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (DownloadService.DownloadBinder) service;
            if (mBinder != null) {
                mBinder.SetUrl(mszCurUrl);
                mBinder.resetDownLoadFlag();
                mBinder.setDisableClick(true);
                mBinder.start(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Rows come from mFilterList while filtering and from mQsInfoList otherwise; each row is a
     * letter header above the entry line, and the header shows only in the unfiltered list at the
     * first entry of a new index letter.
     */
    class ListIndexAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mbFilterType ? mFilterList.size(): mQsInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The header letter is read from mQsInfoList at this position even while filtering; in
            // that mode the header is hidden further down.
            String szIndexStr = mQsInfoList.get(position).mStrIndex;
            ViewHolder viewHolder;
            // New rows are built in code and their child views cached in a ViewHolder tag;
            // recycled rows reuse them and only have their contents rebound below.
            if(convertView == null){
                LinearLayout itemlayout = new LinearLayout(mContext);
                itemlayout.setOrientation(LinearLayout.VERTICAL);
                itemlayout.setBackgroundColor(mBackColor);

                LinearLayout indexLayout = new LinearLayout(mContext);
                indexLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp_index = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mIndexHeight);
                LinearLayout.LayoutParams lp_intext = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_intext.leftMargin = mTxtLeftMargin;
                TextView indexText = new TextView(mContext);
                indexText.setId(ID_Index);
                indexText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                indexText.setTextColor(mIndexColor);
                indexText.setTextSize(tdxAppFuncs.getInstance().GetTextSize(mIndexTxtSize));
                indexLayout.addView(indexText, lp_intext);

                LinearLayout.LayoutParams lp_qsinfo = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);

                RelativeLayout.LayoutParams lp_icon = new RelativeLayout.LayoutParams(
                        mIconWidth, mIconHeight
                );
                lp_icon.leftMargin = mIconLeftMargin;
                lp_icon.addRule(RelativeLayout.CENTER_VERTICAL);
                lp_icon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                RelativeLayout.LayoutParams lp_name = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp_name.leftMargin = mTxtLeftMargin;
                lp_name.addRule(RelativeLayout.CENTER_VERTICAL);
                // Places the name to the right of the view with ID_ICON, the icon added to the
                // same RelativeLayout.
                lp_name.addRule(RelativeLayout.RIGHT_OF,ID_ICON);

                RelativeLayout qsinfoLayout = new RelativeLayout(mContext);
                // The row background switches between the normal and pressed colours.
                qsinfoLayout.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(new ColorDrawable(mItemColorNormal),
                        new ColorDrawable(mItemColorPress)));
                ImageView iconImg = new ImageView(mContext);
                iconImg.setId(ID_ICON);
                tdxTextView qsName = new tdxTextView(mContext,1);
                qsName.setId(ID_QSNAME);
                qsName.setTextSize(mQsNameSize);
                qsName.setTextColor(mQsNameColor);

                qsinfoLayout.addView(iconImg,lp_icon);
                qsinfoLayout.addView(qsName,lp_name);

                RelativeLayout.LayoutParams lp_suffic
                        = new RelativeLayout.LayoutParams(
                        tdxAppFuncs.getInstance().GetValueByVRate(25),
                        tdxAppFuncs.getInstance().GetValueByVRate(25));
                lp_suffic.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate(20);
                lp_suffic.addRule(RelativeLayout.CENTER_VERTICAL);
                lp_suffic.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                ImageView suffixImage = new ImageView(mContext);
                qsinfoLayout.addView(suffixImage,lp_suffic);

                itemlayout.addView(indexLayout,lp_index);
                itemlayout.addView(qsinfoLayout,lp_qsinfo);
                convertView = itemlayout;
                viewHolder = new ViewHolder(qsName,iconImg,indexText,suffixImage);
                // Set after construction because the constructor takes only the four child views.
                viewHolder.mInLayout = indexLayout;
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String szPackageName ;
            if(mbFilterType) {
                 szPackageName = mFilterList.get(position).mstrQsPackName;
                viewHolder.mIconView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mFilterList.get(position).mStrPicName));
                viewHolder.mQsNameTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mFilterList.get(position).mStrQsName));
            }else {
                szPackageName = mQsInfoList.get(position).mstrQsPackName;
                viewHolder.mIconView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mQsInfoList.get(position).mStrPicName));
                viewHolder.mQsNameTxt.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mQsInfoList.get(position).mStrQsName));
            }

            // Installed packages get an arrow image and others a download image; the check runs on
            // every bind, so the mark follows installs without a reload.
            if(tdxStaticFuns.isPkgInstalled(mContext,szPackageName)){
                viewHolder.mSuffixImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_arrow_left"));
            }else {
                viewHolder.mSuffixImg.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("img_download"));
            }
            // Row 0 compares against an empty string, so it shows its header when not filtering
            // unless its own index is empty.
            String szLastIndex ="";
            if(position > 0){
                szLastIndex = mQsInfoList.get(position - 1).mStrIndex;
            }

            // E.g. indexes A, A, B: rows 0 and 2 show headers A and B, row 1 hides its header.
            if(!szIndexStr.equals(szLastIndex) && !mbFilterType){
                viewHolder.mIndex.setText(szIndexStr);
                viewHolder.mInLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mInLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views on its tag so getView can rebind a recycled row without searching
     * its view tree.
     */
    private static class ViewHolder{
        private TextView mQsNameTxt;
        private ImageView mIconView;
        private TextView mIndex;
        private ImageView mSuffixImg;
        private LinearLayout mInLayout;
        public ViewHolder(TextView qsnameTxt,ImageView icon,TextView index,ImageView suffixImg){
            mQsNameTxt = qsnameTxt;
            mIconView = icon;
            mIndex = index;
            mSuffixImg = suffixImg;
        }
    }
}
