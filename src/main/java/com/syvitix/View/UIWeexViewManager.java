/*
 * Keeps one process-wide map from Weex instance id to the UIWeexView that rendered it, so code
 * holding only an instance id can reach its view. InitInstance must run first, or getInstance
 * returns null.
 */
package com.syvitix.View;

import android.content.Context;

import java.util.HashMap;

public class UIWeexViewManager {
    private Context mContext;
    private static UIWeexViewManager singleInstance;
    private HashMap<String,UIWeexView> mUIWeexViewMap;

    public static void InitInstance(Context context){
        if (singleInstance == null) {
            singleInstance = new UIWeexViewManager(context);
        }
    }

    public static UIWeexViewManager getInstance() {
        return singleInstance;
    }

    public UIWeexViewManager(Context context) {
        mContext = context;
        mUIWeexViewMap = new HashMap<>();
    }

    /**
     * A repeated id replaces the earlier view; after onHqRefresh, the same view is registered
     * again under its new id.
     */
    public void RegiesterUIWeexView(String strInstanceId , UIWeexView theWeexView ){
        mUIWeexViewMap.put(strInstanceId,theWeexView);
    }

    public void RemoveUIWeexView(UIWeexView theWeexView){
        // the map is keyed by instance id, so the view is removed by value
        mUIWeexViewMap.values().remove(theWeexView);
    }

    public UIWeexView GetUIWeexViewByInstancId(String szId)
    {
        UIWeexView theWeexView = null;
        if(szId !=null && !szId.isEmpty()){
            theWeexView = mUIWeexViewMap.get(szId);
        }
        return theWeexView;
    }
}
