/*
 * Shows a tabbed set of web pages whose tabs come from webzxcfg.xml in the user path. LoadWebZxCfg
 * parses the file into a list held in static fields, so every instance shares it, and mbLoadFlag
 * stops later calls from parsing again until ResetLoadFlag clears it. Entries with a positive fix
 * flag become fixed tabs, entries with hide flag 0 become dynamic tabs, and the rest are not
 * shown. Each tab's page is created on demand by matching the tab title to an entry name and
 * loading that entry's address. The more button hands the list to an edit view.
 */
package com.syvitix.webzx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.syvitix.AndroidCore.HandleMessage;
import com.syvitix.AndroidCore.UIViewManage;

public class UIScrollWebZx extends UIViewBase {
    /**
     * One webtab entry; defaults mean hidden, not fixed and no origin order.
     */
    protected class tdxWebZxInfo {
        public String mstrName = "";
        public String mstrWebUrl = "";
        public int mHideFlag = 1;
        public int mFixFlag = 0;
        public int mOriginOrder = -1;

        public tdxWebZxInfo() {}
    }
    private tdxGuideViewEx mWebZxGuideView = null;
    /**
     * Created by the first constructor call and refilled in place by LoadWebZxUrl.
     */
    private static ArrayList<tdxWebZxInfo> mWebZxInfoList;
    /**
     * Set only after a parse finishes without an exception, so a missing or unreadable file leaves
     * it false and later calls try again.
     */
    private static boolean mbLoadFlag = false;
    public UIScrollWebZx(Context context) {
        super(context);
        if(mWebZxInfoList == null) {
            mWebZxInfoList = new ArrayList<tdxWebZxInfo>();
        }
        mPhoneTobBarTxt = "资     讯";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 5;
    }
    /**
     * Makes the next InitView or tdxReActivity read the file again.
     */
    public static void ResetLoadFlag() {
        mbLoadFlag = false;
    }
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        // The list must be loaded before the tabs below are built from it.
        LoadWebZxCfg();
        LinearLayout theLayout = new LinearLayout(context);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(theLayout);
        mWebZxGuideView = new tdxGuideViewEx(mContext);
        mWebZxGuideView.SetImageMore("btn_topbar_more");
        mWebZxGuideView.setAnimationEnable(true);
        mWebZxGuideView.setSelectedTabTextSize(tdxAppFuncs.getInstance().GetFontSize1080(50));
        mWebZxGuideView.SetOwner(this);
        mWebZxGuideView.SetTdxGuideViewAdpterListener(new tdxGuideViewEx.tdxGuideViewAdpterListener() {
            @Override
            public void onStart(View theView) {

            }

            @Override
            public void onPause(View theView) {

            }

            @Override
            public View onInstantiateItem(int nNo) {
                // A new web view is made for each page, with the page index as its web id.
                tdxWebView theWebView = new tdxWebView(mHandler,mContext,UIScrollWebZx.this,nNativeViewPtr,nNo);
                String strTitle = mWebZxGuideView.GetTitleStringByNo(nNo);
                int nNum = mWebZxInfoList.size();
                // Linear search by name in which the first match wins; with no match, the view is
                // returned without loading anything.
                for(int i = 0; i < nNum; ++i) {
                    if( strTitle.equals(mWebZxInfoList.get(i).mstrName)) {
                        theWebView.loadUrl(mWebZxInfoList.get(i).mstrWebUrl);
                        break;
                    }
                }
                return theWebView.GetShowView();
            }

            @Override
            public int onGetItemPosition(Object obj) {
                return 0;
            }

            @Override
            public void onDestroyItem(Object obj) {

            }

            @Override
            public void onScollChanged(int nNo) {

            }
        });
        theLayout.addView(mWebZxGuideView.GetShowView());
        // Both title lists are cleared first so rebuilding never duplicates tabs.
        mWebZxGuideView.CleanGdTitleList();
        mWebZxGuideView.CleanDynTitleList();

        for(int i = 0; i < mWebZxInfoList.size(); ++i) {
            // The fix flag wins over the hide flag: an entry with fixflag 1 and hideflag 1 still
            // appears as a fixed tab.
            if(mWebZxInfoList.get(i).mFixFlag > 0) {
                mWebZxGuideView.AddGdTitle(mWebZxInfoList.get(i).mstrName);
            } else {
                if(mWebZxInfoList.get(i).mHideFlag == 0) {
                    mWebZxGuideView.AddDynTitle(mWebZxInfoList.get(i).mstrName);
                }
            }
        }
        mWebZxGuideView.NotifyDataSetChanged();
        return theLayout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, long nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_MSGMORECLICK://button点击
            {
                // The OEM listener is notified before the edit view is opened.
                if(mOemListener != null) {
                    tdxCallBackMsg theCallBack = new tdxCallBackMsg("MSGZXMORE");
                    mOemListener.onOemNotify(theCallBack.GetMsgObj());
                }
                Bundle data = new Bundle();
                ArrayList list = new ArrayList();
                // The shared list goes to the edit view as the single element of a wrapping list.
                list.add(mWebZxInfoList);
                data.putCharSequenceArrayList("arrayList", list);
                Message msg = new Message();
                msg.what = HandleMessage.TDXMSG_OPENVIEW;
                msg.arg1 = UIViewManage.UIViewDef.UIVIEW_VIEW_WEBZXEDIT;
                msg.arg2 = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
                break;
            }
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    public void LoadWebZxCfg() {
        if(mbLoadFlag == false) {
            String szFileName = tdxAndroidCore.GetUserPath() + "webzxcfg.xml";
            try {
                InputStream	fin = new FileInputStream(szFileName);
                LoadWebZxUrl(fin);
                mbLoadFlag = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
        // Rebuilds only after the flag was cleared, for example by ResetLoadFlag; if the reload
        // fails, the tabs are rebuilt from whatever the list then holds.
        if(mbLoadFlag == false) {
            LoadWebZxCfg();
            mWebZxGuideView.CleanGdTitleList();
            mWebZxGuideView.CleanDynTitleList();
            for (int i = 0; i < mWebZxInfoList.size(); ++i) {
                if (mWebZxInfoList.get(i).mFixFlag > 0) {
                    mWebZxGuideView.AddGdTitle(mWebZxInfoList.get(i).mstrName);
                } else {
                    if (mWebZxInfoList.get(i).mHideFlag == 0) {
                        mWebZxGuideView.AddDynTitle(mWebZxInfoList.get(i).mstrName);
                    }
                }
            }
            mWebZxGuideView.NotifyDataSetChanged();
        }
    }

    /**
     * Adds one entry for each webtab start tag, in document order, and ignores every other tag.
     */
    protected void LoadWebZxUrl(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(inputStream, "UTF-8");   //设置输入流 并指明编码方式
        // Empties the shared list before parsing, so a failure partway leaves only the entries
        // read so far.
        mWebZxInfoList.removeAll(mWebZxInfoList);
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("webtab")) {
                        String szTitle = parser.getAttributeValue(null, "name");
                        String szHidFlag = parser.getAttributeValue(null, "hideflag");
                        String szFixFlag = parser.getAttributeValue(null, "fixflag");
                        String szWebUrl = parser.getAttributeValue(null, "weburl");
                        String szOrignOrder = parser.getAttributeValue(null, "originorder");
                        tdxWebZxInfo theWebZxInfo = new tdxWebZxInfo();
                        theWebZxInfo.mstrName = szTitle;
                        // If any of the three numbers is missing or not an integer, the fix and
                        // hide flags fall back to 0 and 1, which hides the tab. For example,
                        // fixflag=1 with hideflag=abc first sets fix flag 1 and then resets it to
                        // 0. The origin order stays -1 unless it was parsed before the failure.
                        try {
                            theWebZxInfo.mFixFlag = Integer.parseInt(szFixFlag);
                            theWebZxInfo.mHideFlag = Integer.parseInt(szHidFlag);
                            theWebZxInfo.mOriginOrder = Integer.parseInt(szOrignOrder);
                        } catch (Exception e) {
                            theWebZxInfo.mFixFlag = 0;
                            theWebZxInfo.mHideFlag = 1;
                        }
                        theWebZxInfo.mstrWebUrl = szWebUrl;

                        mWebZxInfoList.add(theWebZxInfo);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = parser.next();
        }
    }

}
