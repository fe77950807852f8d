/*
 * Wraps one private SharedPreferences file, named "tdxSharedData" unless given another name, with
 * typed put and get methods. Every method checks that the file name and key are non-empty. Puts
 * write through a synchronous commit and return false when the checks fail; gets return a default
 * in that case.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：SharedReferences 处理类
 *
 */

public class tdxSharedReferences {
    private Context mContext;
    /**
     * The two-argument constructor replaces this default; an empty or null name makes every put
     * return false and every get return its default.
     */
    private String mstrName = "tdxSharedData";

    public tdxSharedReferences(Context context){
        this.mContext = context;
    }

    public tdxSharedReferences(Context context,String szName){
        this.mContext = context;
        this.mstrName = szName;
    }

    /**
     * A null value is stored as "". True means the checks passed; the boolean returned by commit
     * is not looked at.
     */
    public boolean putValue(String szKey,String szValue){
        boolean bResult = false;

        if (mstrName != null && !mstrName.isEmpty()){
            if (szKey != null && !szKey.isEmpty()){
                if (szValue == null){
                    szValue = "";
                }
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                editor.putString(szKey, szValue);
                editor.commit();

                bResult = true;
            }
        }

        return bResult;
    }


    /**
     * Returns "" when the key is empty or not stored.
     */
    public  String getStringValue(String szKey) {
        String strResult = "";

        if (mstrName != null && !mstrName.isEmpty()) {
            if (szKey != null && !szKey.isEmpty()) {
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                strResult = sharedPrefs.getString(szKey, "");
            }
        }

        return strResult;
    }

    /**
     * Returns -1 when the key is empty or absent. SharedPreferences throws ClassCastException if
     * the key holds a non-int value.
     */
    public  int getIntValue(String szKey) {
        int nResult = -1;

        if (mstrName != null && !mstrName.isEmpty()) {
            if (szKey != null && !szKey.isEmpty()) {
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                nResult = sharedPrefs.getInt(szKey, -1);
            }
        }

        return nResult;
    }

    /**
     * Same checks and synchronous commit as the String overload, for an int value.
     */
    public boolean putValue(String szKey,int nValue){
        boolean bResult = false;

        if (mstrName != null && !mstrName.isEmpty()){
            if (szKey != null && !szKey.isEmpty()){
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                editor.putInt(szKey, nValue);
                editor.commit();

                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * Like the one-argument version, but the caller picks the fallback instead of -1.
     */
    public int getIntValue(String szKey,int nDefaultValue) {
        int nResult = nDefaultValue;

        if (mstrName != null && !mstrName.isEmpty()) {
            if (szKey != null && !szKey.isEmpty()) {
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                nResult = sharedPrefs.getInt(szKey, nDefaultValue);
            }
        }

        return nResult;
    }

    /**
     * Stores a long with the same checks and synchronous commit.
     */
    public boolean putLongValue(String szKey,long nValue){
        boolean bResult = false;

        if (mstrName != null && !mstrName.isEmpty()){
            if (szKey != null && !szKey.isEmpty()){
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                editor.putLong(szKey, nValue);
                editor.commit();

                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * Returns nDefaultValue when the key is empty or absent.
     */
    public long getLongValue(String szKey,long nDefaultValue) {
        long nResult = nDefaultValue;

        if (mstrName != null && !mstrName.isEmpty()) {
            if (szKey != null && !szKey.isEmpty()) {
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                nResult = sharedPrefs.getLong(szKey, nDefaultValue);
            }
        }

        return nResult;
    }


    /**
     * Stores a boolean with the same checks and synchronous commit.
     */
    public boolean putValue(String szKey,boolean bValue){
        boolean bResult = false;

        if (mstrName != null && !mstrName.isEmpty()){
            if (szKey != null && !szKey.isEmpty()){
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();

                editor.putBoolean(szKey, bValue);
                editor.commit();

                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * Returns bDefaultValue when the key is empty or absent.
     */
    public boolean getBooleanValue(String szKey,boolean bDefaultValue) {
        boolean bResult = bDefaultValue;
        if (mstrName != null && !mstrName.isEmpty()) {
            if (szKey != null && !szKey.isEmpty()) {
                SharedPreferences sharedPrefs = mContext.getSharedPreferences(mstrName, Context.MODE_PRIVATE);
                bResult = sharedPrefs.getBoolean(szKey, bDefaultValue);
            }
        }

        return bResult;
    }


}
