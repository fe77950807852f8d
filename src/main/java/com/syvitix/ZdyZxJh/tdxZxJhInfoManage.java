/*
 * Keeps a catalog of items parsed from an XML config and splits it into a visible list shown in
 * the grid and a hidden list. Both lists are stored as JSON arrays in a tdxSharedReferences file
 * under the keys "show" and "unshow". The constructor restores both lists from storage. LoadJhXml
 * or LoadJhXmlFromFile parse fresh XML into mJhInfoList and mRecJhInfoMap; on success, SetZxJhInfo
 * merges that data with the stored lists and rewrites storage. ExChangeVisiblePosition reorders
 * the visible list in memory only, and FlushCache writes it out if a swap happened.
 */
package com.syvitix.ZdyZxJh;

import android.content.Context;
import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxZxJhInfoManage {
    /**
     * Items from the latest XML parse, in document order. It is emptied at the start of each load.
     */
    private ArrayList<tdxItemInfo> mJhInfoList;
    private ArrayList<tdxItemInfo> mVisibleJhInfoList; //显示在外面
    private ArrayList<tdxItemInfo> mUnVisibleJhInfoList;//被隐藏在下拉列表中
    /**
     * Maps ID to each item restored from storage. The two restore methods fill it, and SetZxJhInfo
     * uses it to tell new server items from known ones.
     */
    private HashMap<String, tdxItemInfo> mCacheJhInfoMap;//缓存数据显示

    /**
     * Swaps set this, and every rewrite of storage clears it, so FlushCache writes only after an
     * unsaved reorder.
     */
    private boolean mIsItemEdited;//判断同一次启动，是否更改过顺序
    /**
     * Keyed by ID, so when an ID repeats, the last Item parsed wins.
     */
    private HashMap<String, tdxItemInfo> mRecJhInfoMap;    //服务器下方的最新数据
    private static final String KEY_SHOW = "show";
    private static final String KEY_UNSHOW = "unshow";
    private static final String KEY_NAME = "tdxZxJh";
    private tdxSharedReferences mShareReference;

    public tdxZxJhInfoManage(Context context) {
        mIsItemEdited = false;
        mJhInfoList = new ArrayList<tdxItemInfo>();
        mVisibleJhInfoList = new ArrayList<tdxItemInfo>();
        mUnVisibleJhInfoList = new ArrayList<tdxItemInfo>();
        mCacheJhInfoMap = new HashMap<String, tdxItemInfo>();
        mRecJhInfoMap = new HashMap<String, tdxItemInfo>();

        //独立保存到一个文件中
        mShareReference = new tdxSharedReferences(context, KEY_NAME);
        //加载可显示的列表
        LoadVisibleJhInfo();

        //加载不用显示的列表
        LoadUnVisbelJhInfo();
    }

    public ArrayList<tdxItemInfo> GetVisibleList(){
        return mVisibleJhInfoList;
    }

    //加载不需要显示的列表
    protected void LoadUnVisbelJhInfo(){
        // The list is cleared before reading, so a missing or empty stored value leaves it empty.
        // If the JSON is malformed, items read before the error are kept.
        mUnVisibleJhInfoList.removeAll(mUnVisibleJhInfoList);

        //根据缓存的xml配置，加载可用频道列表
        String strShowJson = mShareReference.getStringValue(KEY_UNSHOW);
        if(strShowJson == null || strShowJson.isEmpty())
            return;

        //解析Json
        try {
            JSONArray theJsonArray = new JSONArray(strShowJson);
            for(int i = 0 ; i < theJsonArray.length(); i++){
                JSONObject theJsonObject = theJsonArray.getJSONObject(i);
                tdxItemInfo theItemInfo = CreateTdxItemInfoByJsonObject(theJsonObject);
                // Each restored object goes into both the cache map and the list. Updating it
                // through the map in SetZxJhInfo therefore also changes the list entry.
                mCacheJhInfoMap.put(theItemInfo.mstrID, theItemInfo);
                mUnVisibleJhInfoList.add(theItemInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载可显示的列表
    protected void LoadVisibleJhInfo(){
        // Same steps as the hidden list, but reading the "show" key.
        mVisibleJhInfoList.removeAll(mVisibleJhInfoList);

        //根据缓存的xml配置，加载可用频道列表
        String strShowJson = mShareReference.getStringValue(KEY_SHOW);
        if(strShowJson == null || strShowJson.isEmpty())
            return;

        //解析Json
        try {
            JSONArray theJsonArray = new JSONArray(strShowJson);
            for(int i = 0 ; i < theJsonArray.length(); i++){
                JSONObject theJsonObject = theJsonArray.getJSONObject(i);
                tdxItemInfo theItemInfo = CreateTdxItemInfoByJsonObject(theJsonObject);
                mCacheJhInfoMap.put(theItemInfo.mstrID, theItemInfo);
                mVisibleJhInfoList.add(theItemInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //根据JsonArray 产生 tdxItemInfo
    protected tdxItemInfo CreateTdxItemInfoByJsonObject(JSONObject theJsonObject){
        tdxItemInfo theItemInfo = new tdxItemInfo();

        // optString returns an empty string for a missing key, so every field is non-null and Tool
        // is always split; an empty Tool gives a one-element array holding "". The stored form has
        // no HideFlag, so an item's visibility is kept only by which list it was saved in.
        theItemInfo.mstrID = theJsonObject.optString("ID");
        theItemInfo.mstrTitle = theJsonObject.optString("Title");
        theItemInfo.mstrImage = theJsonObject.optString("Image");
        theItemInfo.mstrType = theJsonObject.optString("Type");
        theItemInfo.mstrRunTag = theJsonObject.optString("RunTag");
        theItemInfo.mstrRunParam = theJsonObject.optString("RunParam");
        theItemInfo.mstrTool = theJsonObject.optString("Tool");
        if(theItemInfo.mstrTool != null)
            theItemInfo.mToolBarUnit = theItemInfo.mstrTool.split(",");
        // RunParam is split on ';' only when it is non-empty. Otherwise mRunParams is left as it
        // was.
        if(theItemInfo.mstrRunParam != null && theItemInfo.mstrRunParam.isEmpty() == false)
            theItemInfo.mRunParams = theItemInfo.mstrRunParam.split(";");

        return theItemInfo;
    }

    protected JSONObject CreateJsonObjectByTdxItemInfo(tdxItemInfo theItemInfo){
        // A null field makes put drop the key, so that field comes back as an empty string when
        // restored.
        JSONObject theJsonObj = new JSONObject();
        try {
            theJsonObj.put("ID", theItemInfo.mstrID);
            theJsonObj.put("Title", theItemInfo.mstrTitle);
            theJsonObj.put("Image", theItemInfo.mstrImage);
            theJsonObj.put("Type", theItemInfo.mstrType);
            theJsonObj.put("RunTag", theItemInfo.mstrRunTag);
            theJsonObj.put("RunParam", theItemInfo.mstrRunParam);
            theJsonObj.put("Tool", theItemInfo.mstrTool);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return theJsonObj;
    }

    protected void LoadJhXml(String szCont){
        // Both collections are cleared first. A failed parse leaves them empty, while the visible
        // and hidden lists and storage stay untouched because SetZxJhInfo is skipped.
        mRecJhInfoMap.clear();
        mJhInfoList.removeAll(mJhInfoList);
        InputStream in = new ByteArrayInputStream(szCont.getBytes());
        int nRet = LoadZxJhXml(in);
        if(nRet <= 0){
            return;
        }
        SetZxJhInfo();
    }

    //加载频道的Xml文件
    protected void LoadJhXmlFromFile(){
        mRecJhInfoMap.clear();
        mJhInfoList.removeAll(mJhInfoList);
        FileInputStream in = null;
        // The file is looked for in the user path. When it is absent, the method returns with the
        // server data already cleared.
        String szFileName = "findcfg.xml";
        //如果文件不存在，则直接返回
        if(tdxStaticFuns.isExist(tdxAndroidCore.GetUserPath() + szFileName) == false){
            return;
        }

        //根据缓存的xml配置，加载可用频道列表
        try {
            in = new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
            int nRet = LoadZxJhXml(in);
            if(nRet <= 0)
                return;
            SetZxJhInfo();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int LoadZxJhXml(InputStream in){
        //获得xml解析器
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(in, "UTF-8");//解析文件
            int type = parser.getEventType();//获得解析文件事件
            // The Tool value from the most recent Items tag is given to every Item that follows
            // it. An Items tag without Tool makes the tool of the following items null, so no
            // toolbar split happens for them.
            String strTool = "";
            while(type != XmlPullParser.END_DOCUMENT){
                switch(type){
                    case XmlPullParser.START_TAG:
                        String szName = parser.getName();
                        if (szName.equals("Items")){
                            strTool = parser.getAttributeValue(null,"Tool");
                        }
                        else if (szName.equals("Item")){
                            tdxItemInfo theItemInfo = new tdxItemInfo();

                            theItemInfo.mstrID = parser.getAttributeValue(null,"ID");
                            theItemInfo.mstrTitle = parser.getAttributeValue(null,"Title");
                            theItemInfo.mstrImage = parser.getAttributeValue(null,"Image");
                            theItemInfo.mstrType = parser.getAttributeValue(null,"Type");
                            theItemInfo.mstrRunTag = parser.getAttributeValue(null,"RunTag");
                            // An absent HideFlag leaves the item's default, an empty one is
                            // ignored, and a value that is not an integer sets 0.
                            String szHideFlag = parser.getAttributeValue(null,"HideFlag");
                            if(szHideFlag != null){
                                try{
                                    if(!szHideFlag.isEmpty()){
                                        int nHideFlag = Integer.parseInt(szHideFlag);
                                        theItemInfo.SetHideFlag(nHideFlag);
                                    }
                                }catch (Exception e){
                                    theItemInfo.SetHideFlag(0);
                                }
                            }
                            theItemInfo.mstrRunParam = parser.getAttributeValue(null,"RunParam");
                            if(theItemInfo.mstrRunParam != null && theItemInfo.mstrRunParam.isEmpty() == false)
                                theItemInfo.mRunParams = theItemInfo.mstrRunParam.split(";");

                            theItemInfo.mstrTool = strTool;
                            if(theItemInfo.mstrTool != null)
                                theItemInfo.mToolBarUnit = theItemInfo.mstrTool.split(",");

                            // For a repeated ID, the map keeps the last Item while the list keeps
                            // all of them.
                            mRecJhInfoMap.put(theItemInfo.mstrID, theItemInfo);
                            mJhInfoList.add(theItemInfo);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String sName = parser.getName();
                        if(sName.equals("Items")){
                        }
                        else if(sName.equals("Item")){

                        }
                        break;
                    default:
                        break;
                }

                type = parser.next();//循环下一个
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error the method returns 0, but items added before the error stay
            // in the list and map.
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        // 1 means the parser reached the end of the document.
        return 1;
    }

    //设置频道信息
    protected void SetZxJhInfo(){
        //加载可显示的列表
        LoadVisibleJhInfo();

        //加载不用显示的列表
        LoadUnVisbelJhInfo();

        // Both lists were just reloaded from storage, which replaces any in-memory swaps that
        // FlushCache has not yet written. An empty server list then clears both lists and stores
        // them empty.
        if(mJhInfoList.size() == 0){
            mVisibleJhInfoList.removeAll(mVisibleJhInfoList);
            mUnVisibleJhInfoList.removeAll(mUnVisibleJhInfoList);
            ResetCacheJhInfo();
        }else if(mVisibleJhInfoList.size() == 0 && mUnVisibleJhInfoList.size() == 0){//第一次安装软件
            // With nothing stored, items are split by their HideFlag in XML order.
            for(int i = 0; i < mJhInfoList.size(); i++){
                tdxItemInfo theItemInfo = mJhInfoList.get(i);
                if(theItemInfo.IsHideItem())//是否隐藏项目   隐藏下拉 显示可见
                    mUnVisibleJhInfoList.add(theItemInfo);
                else
                    mVisibleJhInfoList.add(theItemInfo);
            }
            //重置缓存
            ResetCacheJhInfo();
        }else{//不是第一次安装
            //判断是否有服务器删除或者更改的数据
            ArrayList<tdxItemInfo> theTmpDeleteList = new ArrayList<tdxItemInfo>();
            // Items whose ID the server no longer sends are collected first and removed
            // afterwards, so removal does not shift the indices of the loop that scans the list.
            int i;
            //查找服务器没有的数据
            for(i = 0; i < mVisibleJhInfoList.size(); i++){
                tdxItemInfo theItemInfo = mVisibleJhInfoList.get(i);
                if(!mRecJhInfoMap.containsKey(theItemInfo.mstrID))
                    theTmpDeleteList.add(theItemInfo);
            }
            //删除服务器没有的数据
            for(i = 0; i < theTmpDeleteList.size(); i++){
                tdxItemInfo theItemInfo = theTmpDeleteList.get(i);
                mVisibleJhInfoList.remove(theItemInfo);
            }
            theTmpDeleteList.removeAll(theTmpDeleteList);

            for(i = 0; i < mUnVisibleJhInfoList.size(); i++){
                tdxItemInfo theItemInfo = mUnVisibleJhInfoList.get(i);
                if(!mRecJhInfoMap.containsKey(theItemInfo.mstrID))
                    theTmpDeleteList.add(theItemInfo);
            }
            //删除服务器没有的数据
            for(i = 0; i < theTmpDeleteList.size(); i++){
                tdxItemInfo theItemInfo = theTmpDeleteList.get(i);
                mUnVisibleJhInfoList.remove(theItemInfo);
            }

            // Server items missing from the cache map are appended to the list their HideFlag
            // picks. Known items are updated in place, which keeps the user's order and
            // visibility. For example, stored visible A,B and hidden C, with the server sending
            // A,C and a new non-hidden D, end as visible A,D and hidden C.
            for(i = 0; i < mJhInfoList.size(); i++){
                tdxItemInfo theItemInfo = mJhInfoList.get(i);
                if(!mCacheJhInfoMap.containsKey(theItemInfo.mstrID)){//服务器有,缓存里面没有，新加的数据
                    if(theItemInfo.IsHideItem())
                        mUnVisibleJhInfoList.add(theItemInfo);
                    else
                        mVisibleJhInfoList.add(theItemInfo);
                }else{//都有
                    //用服务器的数据更新缓存
                    tdxItemInfo theCacheItemInfo = mCacheJhInfoMap.get(theItemInfo.mstrID);
                    theCacheItemInfo.CopyFromOtherTdxItemInfo(theItemInfo);
                }
            }
            //重置缓存
            ResetCacheJhInfo();
        }
    }
    //重置缓存
    protected void ResetCacheJhInfo(){
        // Clears the edited flag and registers each visible item with tdxFrameCfgV3; hidden items
        // are not registered. Then both stored arrays are rewritten in list order.
        mIsItemEdited = false;
        JSONArray theVisibleJsonArray = new JSONArray();
        int i;
        for(i = 0; i < mVisibleJhInfoList.size(); i++){
            tdxItemInfo theItemInfo = mVisibleJhInfoList.get(i);
            tdxFrameCfgV3.getInstance().AddTdxItemInfo(theItemInfo);
            //保存展示的节点
            JSONObject theJsonObj = CreateJsonObjectByTdxItemInfo(theItemInfo);
            theVisibleJsonArray.put(theJsonObj);
        }
        //保存显示的表
        mShareReference.putValue(KEY_SHOW, theVisibleJsonArray.toString());

        //保存下拉列表
        JSONArray theUnVisibleJsonArray = new JSONArray();
        for(i = 0; i < mUnVisibleJhInfoList.size(); i++){
            tdxItemInfo theUnItemInfo = mUnVisibleJhInfoList.get(i);
            JSONObject theJsonObj = CreateJsonObjectByTdxItemInfo(theUnItemInfo);
            theUnVisibleJsonArray.put(theJsonObj);
        }
        //保存
        mShareReference.putValue(KEY_UNSHOW, theUnVisibleJsonArray.toString());
    }

    public void ExChangeVisiblePosition(int dragPostion, int dropPostion){
        // Out-of-range positions are ignored, such as the grid's filler cells past the last item.
        if(dragPostion < 0 || dropPostion < 0 ||
           dragPostion >= mVisibleJhInfoList.size() ||
           dropPostion >= mVisibleJhInfoList.size()){
            return;
        }

        tdxItemInfo theDragItemInfo = mVisibleJhInfoList.get(dragPostion);
        tdxItemInfo theDropItemInfo = mVisibleJhInfoList.get(dropPostion);

        // The two entries are swapped rather than one being moved: A,B,C with positions 0 and 2
        // becomes C,B,A. Equal positions leave the list unchanged but still mark it edited.
        mVisibleJhInfoList.set(dragPostion, theDropItemInfo);
        mVisibleJhInfoList.set(dropPostion, theDragItemInfo);
        mIsItemEdited = true;
    }

    //刷新缓存
    public void FlushCache(){
        // Storage is written only when a swap has happened since the last rewrite.
        if(mIsItemEdited)
            ResetCacheJhInfo();
    }
}
