/*
 * Holds static lookup tables that turn main-bar and control keys into integer ids, and reads a
 * main-bar layout from XML. Registration calls can come before any instance exists; the first
 * constructor call then adds the built-in main-bar defaults underneath them. LoadFrameCfg walks
 * the XML with a pull parser, builds one tdxMainBar per mainbar element, fills it with buttons and
 * publishes the finished bar through the static mTdxMainBarInfo. The two inner classes are plain
 * holders with linear lookups over the button list.
 */
package com.syvitix.FrameCfg;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.syvitix.AndroidCore.UIViewManage;

public  class tdxFrameCfg
{
    /**
     * Stays null until the constructor or RegisterMainBarNativeFunc creates it. The first
     * tdxFrameCfg built seeds the defaults, keeping any key registered before it.
     */
    public static HashMap<String, Integer> mMapMainBarFuncId=null;
    /**
     * Set once the defaults have been written, so later constructions leave the map, and any
     * entries changed since, untouched.
     */
    private static boolean mbMainBarDefaultsSeeded=false;
    /**
     * Maps keys to control ids and is filled only through RegisterTdxCtrol; unlike the main-bar
     * map it is created eagerly.
     */
    public static HashMap<String, Integer> mMapBaseCtrolFunId=new HashMap<String, Integer>();
    /**
     * Adds or replaces one entry and creates the map on demand. A key registered before the first
     * tdxFrameCfg survives seeding, because the constructor reapplies it over the defaults.
     */
    public  static void RegisterMainBarNativeFunc(String szKey, int nFuncId)
    {
        if(mMapMainBarFuncId==null)
        {
            mMapMainBarFuncId = new HashMap<String, Integer>();
        }
        mMapMainBarFuncId.put(szKey, nFuncId);
    }
    public static void RegisterTdxCtrol(String szKey,int nCtrlId)
    {
        if(mMapBaseCtrolFunId==null)
        {
            mMapBaseCtrolFunId=new HashMap<String, Integer>();
        }
        mMapBaseCtrolFunId.put(szKey,nCtrlId);
    }
    public tdxFrameCfg()
    {

        // Seeds while the flag is false; a map set back to null also triggers seeding again.
        if(mMapMainBarFuncId==null || !mbMainBarDefaultsSeeded)
        {
            // The map keeps its identity, since callers hold on to it.
            HashMap<String, Integer> mapRegistered = null;
            // Snapshots earlier registrations before the defaults overwrite them.
            if(mMapMainBarFuncId==null)
                mMapMainBarFuncId=new HashMap<String, Integer>();
            else
                mapRegistered=new HashMap<String, Integer>(mMapMainBarFuncId);
            // TM_OEMSY and TM_SY both lead to the same home page view.
            mMapMainBarFuncId.put("TM_OEMSY",UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE);
            mMapMainBarFuncId.put("TM_FIND", UIViewManage.UIViewDef.UIVIEW_VIEW_FIND);
            mMapMainBarFuncId.put("TM_SY",    UIViewManage.UIViewDef.UIVIEW_VIEW_HOMEPAGE);
            mMapMainBarFuncId.put("TM_ZXG",   UIViewManage.UIViewDef.UIVIEW_VIEW_ZSHQZXG);
            mMapMainBarFuncId.put("TM_HQ",    UIViewManage.UIViewDef.UIVIEW_VIEW_HQSCSCROLL);
            mMapMainBarFuncId.put("TM_ZX",    UIViewManage.UIViewDef.UIVIEW_VIEW_ZXWEBMENU);
            mMapMainBarFuncId.put("TM_JY",    UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYSCROLL);
            mMapMainBarFuncId.put("TM_WO",    UIViewManage.UIViewDef.UIVIEW_VIEW_WO);
            mMapMainBarFuncId.put("TM_ZXG+SC", UIViewManage.UIViewDef.UIVIEW_VIEW_ZXGSCSCROLL);
            mMapMainBarFuncId.put("TM_ZDY1", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY1);
            mMapMainBarFuncId.put("TM_ZDY2", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY2);
            mMapMainBarFuncId.put("TM_ZDY3", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY3);
            mMapMainBarFuncId.put("TM_ZDY4", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY4);
            mMapMainBarFuncId.put("TM_ZDY5", UIViewManage.UIViewDef.UIVIEW_VIEW_ZDY5);
            // Reapplies the snapshot so registrations win: if TM_HQ was registered as 99
            // beforehand, it ends as 99, not the default view id.
            if(mapRegistered!=null)
            {
                mMapMainBarFuncId.putAll(mapRegistered);
            }
            mbMainBarDefaultsSeeded=true;
        }
    }
    public static tdxMainBar mTdxMainBarInfo;
    /**
     * Always reports false and loads nothing.
     */
    private boolean LoadTdxFrameCfg()
    {
        return false;
    }


    /**
     * Only mainbar and button start tags and the mainbar end tag are acted on; everything else is
     * skipped. Each mainbar start replaces any unfinished bar, and a button outside a mainbar is
     * ignored because theMainBar is null then.
     */
    private void LoadFrameCfg(InputStream xml)throws XmlPullParserException,IOException
    {
        XmlPullParser parser = Xml.newPullParser();  //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(xml, "UTF-8");               //设置输入流 并指明编码方式
        int eventType = parser.getEventType();

        tdxMainBar theMainBar=null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String szParentName = parser.getName(); //获取解析器当前指向的元素的名称

                    if (szParentName.equals("mainbar"))
                    {
                        theMainBar = new tdxMainBar();
                        String strFirstId = parser.getAttributeValue(null, "firstid");//如果存在返回属性值，否则返回空指针
                        String strUsetxt = parser.getAttributeValue(null, "usetxt");//如果存在返回属性值，否则返回空指针
                        // Both numbers are parsed in one try: firstid="3" with usetxt absent sets
                        // mFirstId to 3, then parseInt(null) throws and mUsetxt keeps 0; a bad
                        // firstid leaves both defaults.
                        if (strFirstId != null)
                        {
                            try {
                                theMainBar.mFirstId = Integer.parseInt(strFirstId);
                                theMainBar.mUsetxt = Integer.parseInt(strUsetxt);
                            } catch (Exception e) {
                            }
                        }
                    }else
                    if (szParentName.equals("button") && theMainBar!=null)
                    {
                        tdxMainBarButton theMainBarButton = new tdxMainBarButton();
                        String strid = parser.getAttributeValue(null, "id");//如果存在返回属性值，否则返回空指针
                        // A missing or non-numeric id keeps the default of -1.
                        try
                        {
                            theMainBarButton.mid = Integer.parseInt(strid);
                        } catch (Exception e) {
                        }
                        // Absent attributes come back as null and replace the button's
                        // empty-string defaults.
                        theMainBarButton.mstrFuncURI = parser.getAttributeValue(null, "funcURI");
                        theMainBarButton.mstrName = parser.getAttributeValue(null, "Name");
                        theMainBarButton.mstrSubName = parser.getAttributeValue(null, "SubName");
                        theMainBarButton.mstrUrl = parser.getAttributeValue(null, "url");
                        theMainBarButton.mstrIcon = parser.getAttributeValue(null, "Icon");
                        theMainBarButton.mstrIcon_p = parser.getAttributeValue(null, "Icon_p");

                        theMainBar.mButtonList.add(theMainBarButton);

                    }

                    break;
                case XmlPullParser.END_TAG:
                    // Only a closing mainbar publishes the bar. With several mainbar elements the
                    // last one wins, and a document without one leaves mTdxMainBarInfo as it was.
                    if(parser.getName().equals("mainbar"))
                    {
                        mTdxMainBarInfo = theMainBar;
                        theMainBar=null;
                    }
                    break;
            }
            //如果xml没有结束，则导航到下一个元素
            eventType = parser.next();
        }
    }

    /**
     * Non-static inner class, so each bar needs an enclosing tdxFrameCfg; LoadFrameCfg supplies
     * its own instance.
     */
    public class tdxMainBar
    {
        public  int mFirstId=1;
        public  int mUsetxt=0;

        public ArrayList<tdxMainBarButton> mButtonList;

        public tdxMainBar()
        {
            mButtonList = new ArrayList<tdxMainBarButton>();
        }
        /**
         * Linear scan that returns the first button whose id matches, or null. Buttons whose id
         * failed to parse all share -1.
         */
        public tdxMainBarButton FindBtnById(int nId)
        {
            int nI, nNum = mButtonList.size();
            for (nI = 0; nI < nNum; nI++)
            {
                if (mButtonList.get(nI).mid == nId)
                {
                    return mButtonList.get(nI);
                }
            }
            return null;
        }
        /**
         * No bounds check: an index outside the list makes ArrayList.get throw
         * IndexOutOfBoundsException.
         */
        public tdxMainBarButton FindBtnByIndex(int nIndex)
        {
            return mButtonList.get(nIndex);
        }
        /**
         * Compares each button's URI with equals and returns the first match, or null.
         */
        public tdxMainBarButton FindBtnByFuncURI( String szFuncURI)
        {
            int nI, nNum = mButtonList.size();
            for (nI = 0; nI < nNum; nI++)
            {
                if (mButtonList.get(nI).mstrFuncURI.equals(szFuncURI))
                {
                    return mButtonList.get(nI);
                }
            }
            return null;
        }
    };
    /**
     * The field defaults apply to buttons built in code; LoadFrameCfg overwrites the strings with
     * whatever the parser returns.
     */
    public  class tdxMainBarButton
    {
        public tdxMainBarButton() {

        }
        public String mstrName = "";
        public String mstrSubName = "";
        public String mstrFuncURI = "";
        public String mstrUrl = "";
        public int mid = -1;
        public String mstrIcon = "";
        public String mstrIcon_p = "";
    };
}
