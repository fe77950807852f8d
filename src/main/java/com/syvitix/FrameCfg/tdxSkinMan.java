/*
 * Keeps the list of available skins and which one is current, and announces a change of skin to
 * subscribers. AddSkinInfo appends entries and makes the first one current. SetCurSkinInfo finds
 * an entry by directory, ignoring case, and 50 ms later sends its theme name and web colors as
 * JSON through tdxAppFuncs under the topic tdxGetThemeName. The remaining methods are lookups by
 * directory, index or web color over the same list.
 */
package com.syvitix.FrameCfg;

import android.os.Handler;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxSkinMan {
    /**
     * Insertion order is the index order used by GetSkinInfoByIndex and GetIndexBySkinInfo.
     */
    protected ArrayList<tdxSkinInfo> mSkinInfoList=new ArrayList<tdxSkinInfo>();
    protected tdxSkinInfo mCurSkinInfo=null;

    /**
     * Null or empty directories are dropped, since lookups and the skin's default web color depend
     * on the directory.
     */
    public void AddSkinInfo(String strSkinDir,String strSkinName,String strWebColor,String strGgWebColor)
    {
        if(strSkinDir==null||strSkinDir.isEmpty())
        {
            return;
        }
        tdxSkinInfo theSkinInfo = new tdxSkinInfo(strSkinDir,strSkinName,strWebColor,strGgWebColor);

        mSkinInfoList.add(theSkinInfo);

        if(mCurSkinInfo==null)
        {
            mCurSkinInfo=theSkinInfo;
        }
    }
    /**
     * Empties the list but keeps mCurSkinInfo, so GetCurSkinInfo still returns the old skin and
     * the next AddSkinInfo does not become current.
     */
    public void CleanSkinInfo()
    {
        mSkinInfoList.removeAll(mSkinInfoList);
    }

    public int GetSkinInfoNum()
    {
        return mSkinInfoList.size();
    }

    public tdxSkinInfo GetCurSkinInfo()
    {
        return mCurSkinInfo;
    }
    /**
     * An unknown or empty directory leaves the current skin unchanged and sends nothing.
     */
    public void SetCurSkinInfo(String strSkinDir)
    {
        if(strSkinDir==null||strSkinDir.isEmpty())
        {
            return;
        }
        for(int i=0;i<mSkinInfoList.size();i++)
        {
            tdxSkinInfo theSkinInfo=mSkinInfoList.get(i);
            if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
            {
                mCurSkinInfo=theSkinInfo;

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    // The task reads mCurSkinInfo when it runs, so two calls within 50 ms both
                    // send the later skin.
                    public void run() {
                        //execute the task
                        JSONObject theJsonParam = new JSONObject();
                        try {
                            theJsonParam.put("themeName",mCurSkinInfo.GetSkinDir());
                            theJsonParam.put("webColor",mCurSkinInfo.GetWebColor());
                            theJsonParam.put("ggWebColor",mCurSkinInfo.GetGgWebColor());
                            tdxAppFuncs.getInstance().SendSubscribeNotification("tdxGetThemeName",theJsonParam.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 50);


                // Stops at the first match, so a later entry with the same directory is never
                // chosen.
                break;
            }
        }

    }
    /**
     * Returns an empty string for empty input or no match, never null.
     */
    public String GetSkinNameBySkinDir(String strSkinDir)
    {
        if(strSkinDir==null||strSkinDir.isEmpty())
        {
            return "";
        }
        for(int i=0;i<mSkinInfoList.size();i++)
        {
            tdxSkinInfo theSkinInfo=mSkinInfoList.get(i);
            if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
            {
                return theSkinInfo.mSkinName;
            }
        }

        return "";
    }
    public tdxSkinInfo GetSkinInfoByIndex(int nNo){
        if (nNo < 0 || nNo >= mSkinInfoList.size())
            return null;

        return mSkinInfoList.get(nNo);
    }

    /**
     * Matches by web color, not by identity: the first skin with the same mWebColor wins. No match
     * or null input returns 0, the same as a match at index 0.
     */
    public int GetIndexBySkinInfo(tdxSkinInfo skinInfo){
        if (skinInfo == null || mSkinInfoList == null)
            return 0;

        for (int i = 0; i < mSkinInfoList.size(); i++){
            tdxSkinInfo tempInfo = mSkinInfoList.get(i);
            if (tempInfo != null && TextUtils.equals(tempInfo.mWebColor, skinInfo.mWebColor)){
                /* 记录符合情况的索引 */
                return i;
            }
        }

        return 0;
    }

    public class tdxSkinInfo
    {
        protected String mSkinName="";
        protected String mSkinDir="";
        protected String mWebColor = "";
        protected String mGgWebColor = "";

        /**
         * Without a web color, the directory decides it: dir white gives white, and any other dir,
         * such as blue, gives black.
         */
        public tdxSkinInfo(String szDir, String szName, String szWebColor, String strGgWebColor) {
            mSkinName = szName;
            mSkinDir = szDir;

            if(TextUtils.isEmpty(szWebColor)) {
                /* 当参数为空时 */
                /* 默认white和black的情况 */
                mWebColor = mSkinDir;
                if(!mSkinDir.equals("white")){
                    mWebColor = "black";
                }
            }else{
                mWebColor = szWebColor;
            }

            /* 默认港股通颜色与网页颜色相同 */
            mGgWebColor = mWebColor;

            /* 当港股通也有传主题类型时作出设置 */
            if(strGgWebColor != null && !strGgWebColor.isEmpty()) {
                mGgWebColor = strGgWebColor;
            }
        }
        public String GetSkinName()
        {
            return mSkinName;
        }
        public String GetSkinDir()
        {
            return mSkinDir;
        }
        public String GetWebColor() {    return mWebColor;  }
        public String GetGgWebColor() {    return mGgWebColor;  }

    }
}
