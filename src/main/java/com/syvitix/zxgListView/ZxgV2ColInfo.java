/*
 * Describes one column of the list table (name, ID, width, visibility) and merges two JSON column
 * layouts. A column loads from either an object form or a short array form, and both loaders
 * reject column ID 1. IsNeedMergeColInof checks a layout string against a stored copy.
 * MergeColInfo folds one layout into another, keeping the second layout's order, widths and
 * visibility but taking the first layout's names and set of columns.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.tdxUtil.tdxSharedReferences;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZxgV2ColInfo {
    public String mstrColName = "";   //列名
    public int    mColId      = 0;    //列ID
    public int    mColWidth   = 0;    //列宽
    public boolean mbShow      = true; //隐藏显示列

    /**
     * Name, ColId and Width are required, so a missing key throws and the method returns false,
     * possibly after some fields were already set. ShowFlag defaults to true, and a non-zero
     * nWidth replaces the stored width. For ColId 1 the fields are still filled, but the method
     * returns false.
     */
    public boolean LoadColInfoFromJsonStr(String szJsonStr, int nWidth)
    {
        boolean bLoadOk = false;
        if( szJsonStr==null || szJsonStr.isEmpty() ) return bLoadOk;

        //解析数据
        try {
            JSONObject theJson = new JSONObject(szJsonStr);
            mstrColName = theJson.getString("Name");
            mColId = theJson.getInt("ColId");
            mColWidth = theJson.getInt("Width");
            mbShow = theJson.optBoolean("ShowFlag",true); //默认为true
            if( nWidth!=0 ) mColWidth = nWidth;
            if( mColId!=1 ){
                bLoadOk = true;
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return bLoadOk;
    }

    /**
     * Follows the same rules for the array form. That form has no show flag, so mbShow keeps
     * whatever value it already had.
     */
    public boolean LoadColInfoFromJsonArrayStr(String szJsonStr, int nWidth)
    {
        boolean bLoadOk = false;
        if( szJsonStr==null || szJsonStr.isEmpty() ) return bLoadOk;

        //解析数据
        try {
            // {"Name":"现量","ColId":39,"Width":180}   对象结构
            // ["涨幅%",3,180]    数组结构，注意区分
            JSONArray theJsonArray = new JSONArray(szJsonStr);
            mstrColName = theJsonArray.getString(0);
            mColId = theJsonArray.getInt(1);
            mColWidth = theJsonArray.getInt(2);
            if( nWidth!=0 ) mColWidth = nWidth;
            if( mColId!=1 ){
                bLoadOk = true;
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return bLoadOk;
    }


    /**
     * Stores szColInfo under "__LASTPZZXGCOLINFO" whenever it differs from the stored copy. So it
     * returns true once for each new value and false on later calls with the same string. A null
     * context or an empty string returns false and stores nothing.
     */
    public static boolean IsNeedMergeColInof(Context context, String szColInfo)
    {
        boolean bNeedMergeFlag = false;
        if( context==null || TextUtils.isEmpty(szColInfo) ) return bNeedMergeFlag;
        tdxSharedReferences theShredPref = new tdxSharedReferences(context);
        String szLastColInfo = theShredPref.getStringValue("__LASTPZZXGCOLINFO");
        if( !TextUtils.equals(szColInfo,szLastColInfo) ){
            theShredPref.putValue("__LASTPZZXGCOLINFO", szColInfo); //更新一下表头信息
            bNeedMergeFlag = true; //存在新的设置
        }
        return bNeedMergeFlag;
    }

    /**
     * Returns szSetColInfo unchanged if either input is empty, the two are equal, nothing differs,
     * or parsing throws. Entries the loader rejects are skipped.
     */
    public static String MergeColInfo(String szColInfo, String szSetColInfo)
    {
        if( TextUtils.isEmpty(szColInfo) || TextUtils.isEmpty(szSetColInfo) || TextUtils.equals(szColInfo,szSetColInfo) ){
            return szSetColInfo;
        }
        //解析数据
        try {
            ArrayList<ZxgV2ColInfo> theSetColInfoList = new ArrayList<>();
            JSONArray theSetJsonInfo = new JSONArray(szSetColInfo);
            for (int i = 0; i < theSetJsonInfo.length(); i++) {
                String theColInfo = theSetJsonInfo.getString(i);
                ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
                if( theV2ColInfo.LoadColInfoFromJsonStr(theColInfo,0) ){
                    theSetColInfoList.add(theV2ColInfo);
                }
            }

            boolean bNeedResetColInfoFlag = false;
            ArrayList<ZxgV2ColInfo> theColInfoList = new ArrayList<>();
            JSONArray theJson = new JSONArray(szColInfo);
            // Each column of szColInfo is checked against szSetColInfo. If the ID is already
            // there, that entry takes szColInfo's name. If not, the column is inserted at the same
            // index, or appended when that index is past the end.
            for (int i = 0; i < theJson.length(); i++) {
                String theColInfo = theJson.getString(i);
                ZxgV2ColInfo theV2ColInfo = new ZxgV2ColInfo();
                if( theV2ColInfo.LoadColInfoFromJsonStr(theColInfo,0) ){
                    boolean bInSetListFlag = false;
                    for(int j=0; j<theSetColInfoList.size(); ++j){
                        ZxgV2ColInfo theSetColInfo = theSetColInfoList.get(j);
                        if( theSetColInfo.mColId==theV2ColInfo.mColId ){
                            if( !TextUtils.equals(theSetColInfo.mstrColName,theV2ColInfo.mstrColName) ){
                                bNeedResetColInfoFlag = true; //赋值结构，需要更新一下
                                theSetColInfo.mstrColName = theV2ColInfo.mstrColName;
                            }
                            bInSetListFlag = true;
                            break;
                        }
                    }
                    if( !bInSetListFlag ){
                        bNeedResetColInfoFlag = true;
                        if( i<theSetColInfoList.size() ){
                            try {
                                theSetColInfoList.add(i,theV2ColInfo);
                            }catch (IndexOutOfBoundsException e){
                                theSetColInfoList.add(theV2ColInfo);
                            }
                        }else{
                            theSetColInfoList.add(theV2ColInfo);
                        }
                    }
                    theColInfoList.add(theV2ColInfo);
                }
            }

            //遍历查看在theSetColInfoList中，是否存在theColInfoList没有的,如果存在，移除掉
            Iterator<ZxgV2ColInfo> itertor = theSetColInfoList.iterator();
            // Next, columns missing from szColInfo are removed. For example, with set [3,5] and
            // new [3,7], 7 is inserted at index 1 to give [3,7,5], and then 5 is removed, leaving
            // [3,7].
            while (itertor.hasNext()){
                ZxgV2ColInfo theSetColInfo = itertor.next();
                boolean bInSetListFlag = false;
                for(int k=0; k<theColInfoList.size(); ++k){
                    ZxgV2ColInfo theColInfo = theColInfoList.get(k);
                    if( theSetColInfo.mColId==theColInfo.mColId ){
                        bInSetListFlag = true;
                        break;
                    }
                }
                if( !bInSetListFlag ){
                    itertor.remove();
                    bNeedResetColInfoFlag = true;
                }
            }

            // The JSON is rebuilt only when something changed, and each element comes out as an
            // object with all four keys. An unchanged input is returned as given, including any
            // entries the loader skipped.
            if( bNeedResetColInfoFlag ){
                JSONArray jsonArr = new JSONArray();
                for(int k=0; k<theSetColInfoList.size(); ++k){
                    JSONObject obj = new JSONObject();
                    ZxgV2ColInfo colInfo = theSetColInfoList.get(k);
                    obj.put("Name", colInfo.mstrColName);
                    obj.put("ColId", colInfo.mColId);
                    obj.put("Width", colInfo.mColWidth);
                    obj.put("ShowFlag", colInfo.mbShow);
                    jsonArr.put(obj);
                }
                szSetColInfo = jsonArr.toString();
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return szSetColInfo;
    }

}
