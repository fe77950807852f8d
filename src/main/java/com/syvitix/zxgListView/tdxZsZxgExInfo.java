/*
 * Keeps two lists of (set code, code) pairs, each filled from a JSON array of two-element arrays,
 * and answers whether a given stock is in either list. SetZxgTFlag and SetZxgRPFlag each clear and
 * refill their own list, then notify the single registered listener. The IsAddFlagT and
 * IsAddFlagRP overloads search only their matching list. Each overload accepts either a ZxgInfo or
 * a tdxHQGGInfo and compares the set code plus an exact, case-sensitive code string. Nothing is
 * merged or sorted, so lookups are linear scans in insertion order.
 */
package com.syvitix.zxgListView;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 自选股扩展标记数据
 */
public class tdxZsZxgExInfo {
    private Context mContext = null;
    /**
     * Entries for the T flag, fed only by SetZxgTFlag; duplicates are kept as parsed.
     */
    private ArrayList<ZxgInfo> mListZxgFlagT = null;
    private ArrayList<ZxgInfo> mListZxgFlagRP = null;
    /**
     * Only one listener is held; a later SetZsZxgExInfoChangedListener call replaces the previous
     * one.
     */
    private tdxZsZxgExInfoChangedListener mZsZxgExInfoChangedListener = null;

    public tdxZsZxgExInfo(Context context){
        mContext =context;
        mListZxgFlagT = new ArrayList<>();
        mListZxgFlagRP = new ArrayList<>();
    }

    public void SetZxgTFlag(String szJson){
        if(mListZxgFlagT!=null){
            // The list is cleared before parsing, so a JSONException keeps only the entries parsed
            // before the error. In that case the listener is not notified.
            mListZxgFlagT.clear();

            try {
                JSONArray zxgTFlag = new JSONArray(szJson);
                for(int i=0;i<zxgTFlag.length();i++){
                    // Every element must itself be an array, or getJSONArray throws and parsing
                    // stops at that element. For example, [[1,"X"],[0,"Y"]] yields two entries:
                    // (1,"X") and (0,"Y").
                    JSONArray jsGgInfo = zxgTFlag.getJSONArray(i);
                    ZxgInfo tempInfo = new ZxgInfo();
                    // A missing or non-numeric first element becomes set code 0, and a missing
                    // second element becomes "".
                    tempInfo.nSetCode = jsGgInfo.optInt(0,0);
                    tempInfo.szZqdm = jsGgInfo.optString(1,"");
                    mListZxgFlagT.add(tempInfo);
                }

                if(mZsZxgExInfoChangedListener!=null){
                    mZsZxgExInfoChangedListener.OnSetZxgExInfo();
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    public boolean IsAddFlagT(ZxgInfo zxgInfo){
        boolean bRet = false;
        // A null or empty query code returns false early. Entries parsed with an empty code can
        // therefore never match.
        if(zxgInfo ==null||zxgInfo.szZqdm==null||zxgInfo.szZqdm.length()<1||mListZxgFlagT==null){
            return bRet ;
        }

        for(int i=0;i<mListZxgFlagT.size();i++){
            ZxgInfo temp = mListZxgFlagT.get(i);
            if(temp ==null)continue;
            // Both fields must match. For example, after [[1,"X"]] is loaded, the query (1,"X")
            // returns true, while (0,"X") returns false.
            if(temp.nSetCode == zxgInfo.nSetCode && temp.szZqdm.equals(zxgInfo.szZqdm)){
                return  true;
            }
        }

        return  bRet;
    }

    /**
     * Performs the same lookup as the ZxgInfo overload, taking setcode and Code from a quote
     * record instead.
     */
    public boolean IsAddFlagT(tdxHQGGInfo zxgInfo){
        boolean bRet = false;
        if(zxgInfo ==null||zxgInfo.Code==null||zxgInfo.Code.length()<1||mListZxgFlagT==null){
            return bRet ;
        }

        for(int i=0;i<mListZxgFlagT.size();i++){
            ZxgInfo temp = mListZxgFlagT.get(i);
            if(temp ==null)continue;
            if(temp.nSetCode == zxgInfo.setcode && temp.szZqdm.equals(zxgInfo.Code)){
                return  true;
            }
        }

        return  bRet;
    }

    /**
     * Parses in the same way as SetZxgTFlag, but fills the RP list. Both setters fire the same
     * listener callback, so the listener cannot tell which list changed.
     */
    public void SetZxgRPFlag(String szJson){
        if(mListZxgFlagRP!=null){
            mListZxgFlagRP.clear();

            try {
                JSONArray zxgTFlag = new JSONArray(szJson);
                for(int i=0;i<zxgTFlag.length();i++){
                    JSONArray jsGgInfo = zxgTFlag.getJSONArray(i);
                    ZxgInfo tempInfo = new ZxgInfo();
                    tempInfo.nSetCode = jsGgInfo.optInt(0,0);
                    tempInfo.szZqdm = jsGgInfo.optString(1,"");
                    mListZxgFlagRP.add(tempInfo);
                }

                if(mZsZxgExInfoChangedListener!=null){
                    mZsZxgExInfoChangedListener.OnSetZxgExInfo();
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    public boolean IsAddFlagRP(ZxgInfo zxgInfo){
        boolean bRet = false;
        if(zxgInfo ==null||zxgInfo.szZqdm==null||zxgInfo.szZqdm.isEmpty()||mListZxgFlagRP==null){
            return bRet ;
        }
        for(int i=0;i<mListZxgFlagRP.size();i++){
            ZxgInfo temp = mListZxgFlagRP.get(i);
            if(temp ==null)continue;
            if(temp.nSetCode == zxgInfo.nSetCode && temp.szZqdm.equals(zxgInfo.szZqdm)){
                return  true;
            }
        }

        return  bRet;
    }

    public boolean IsAddFlagRP(tdxHQGGInfo zxgInfo){
        boolean bRet = false;
        if(zxgInfo ==null||zxgInfo.Code==null||zxgInfo.Code.isEmpty()||mListZxgFlagRP==null){
            return bRet ;
        }
        for(int i=0;i<mListZxgFlagRP.size();i++){
            ZxgInfo temp = mListZxgFlagRP.get(i);
            if(temp ==null)continue;
            if(temp.nSetCode == zxgInfo.setcode && temp.szZqdm.equals(zxgInfo.Code)){
                return  true;
            }
        }

        return  bRet;
    }

    public interface tdxZsZxgExInfoChangedListener{
        void OnSetZxgExInfo();
    }

    public void SetZsZxgExInfoChangedListener(tdxZsZxgExInfoChangedListener l){
        mZsZxgExInfoChangedListener = l;
    }
}
