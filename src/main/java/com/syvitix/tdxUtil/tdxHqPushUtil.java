/*
 * Keeps a process-wide registry that maps a subscription key to a weakly held receiver. It turns
 * stock lists into JSON subscription requests sent to the root view, and parses incoming push
 * payloads into data objects for the matching receiver. A caller fills a list with
 * AddSubibeStkInfo and passes it to SetHqSubcribe, which asks the receiver for its key, records or
 * drops the receiver, and forwards the request through setHqPushInfo. onHqPushData later routes
 * each payload by that same key. Receivers that have been collected, or that checkHQPushRecObjStat
 * finds inactive, are removed and a cancel request is sent for their key.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.AndroidCore.HandleMessage;

public class tdxHqPushUtil
{
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static tdxHqPushUtil singleInstance = null;
    /**
     * Set only in the constructor; when false, setHqPushInfo forwards only keys beginning with
     * GGVIEW, while cacelHQPush sends its request either way.
     */
    private boolean mbUseDgHqPushFlag = false;
    /**
     * Keyed by the string each receiver returns from getJobDataStr; values are weak so a
     * registered receiver can still be garbage collected. Stays null until the first SetHqSubcribe
     * call that gets past its argument checks, which is why the readers below test it for null.
     */
    private HashMap<String, WeakReference<ITdxHQPushInterface>> mHQPushInterfaceMap;

    public static final String KEY_CODE = "CODE";
    public static final String KEY_SETCODE = "SC";
    public static final String KEY_PUSHFLAG = "PushFlag";

    public tdxHqPushUtil()
    {
        // Only the exact value 1 turns the flag on; any other value, including the passed default
        // 0, leaves it false.
        if(tdxAppFuncs.getInstance().GetQsCfgIntHQ("USEDGHQPUSH", 0) == 1)
            mbUseDgHqPushFlag = true;
    }

    public static tdxHqPushUtil getInstance()
    {
        if(singleInstance == null)
        {
            singleInstance = new tdxHqPushUtil();
        }
        return singleInstance;
    }

    /**
     * One stock entry of a subscription request. As a non-static inner class it needs an outer
     * instance, e.g. getInstance().new tdxSubcribeStkInfo(...).
     */
    public class tdxSubcribeStkInfo
    {
        public int mSetcode = 0;
        public String mszCode = "";
        /**
         * Starts at 1; only the four-argument AddSubibeStkInfo sets another value.
         */
        public int mPushFlag = 1;

        public tdxSubcribeStkInfo(int setcode, String code)
        {
            mSetcode = setcode;
            mszCode = code;
        }

        /**
         * Returns null if a put throws JSONException; the list form of SetHqSubcribe drops such
         * entries.
         */
        public JSONObject GetJsonInfo()
        {
            JSONObject theStkInfoJson = new JSONObject();
            try
            {
                theStkInfoJson.put(KEY_CODE, mszCode);
                theStkInfoJson.put(KEY_SETCODE, mSetcode);
                theStkInfoJson.put(KEY_PUSHFLAG, mPushFlag);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                theStkInfoJson = null;
            }
            return theStkInfoJson;
        }


        /**
         * Entries with the same set code and code are equal even when their push flags differ, and
         * TextUtils.equals treats two null codes as equal; list duplicate checks in
         * AddSubibeStkInfo rely on this.
         */
        @Override
        public boolean equals(Object obj)
        {
            if(this == obj)
                return true;
            if(obj == null)
                return false;
            if(getClass() != obj.getClass())
                return false;
            tdxSubcribeStkInfo other = (tdxSubcribeStkInfo) obj;
            if(mSetcode != other.mSetcode)
                return false;
            if(!TextUtils.equals(mszCode, other.mszCode))
                return false;
            return true;
        }

    }

    /**
     * Holds one push payload. Each field starts at the same default the constructor passes to
     * optInt or optString, so a null JSON object and a missing key give identical values.
     */
    public class tdxHQPushDataInfo
    {
        public int mSetcode = -1;
        public String mCode = "";
        public int mXsflag = 2;
        public int mHqTime = 0;
        public int mItemNum = 0;
        public String mszClose = "";
        public String mszOpen = "";
        public String mszMax = "";
        public String mszMin = "";
        public String mszNow = "";
        public String mszLead = "";

        public int mVolume = 0;
        public int mRestVol = 0;
        public String mszAmount = "";
        public int mVolInStock = 0;
        public String mszJjjz = "";
        public int mInOutFlag = 0;
        public int mHKTTFlag = 0;
        public int mDSVolUnit = 0;
        public String mszfPHVolume = "";
        public String mszQrsd = "";
        public String mszZaf = "";
        public tdxHQPushDataInfo(JSONObject theJsonDataInfo)
        {
            if(theJsonDataInfo != null)
            {
                mSetcode = theJsonDataInfo.optInt("setcode", -1);
                mCode = theJsonDataInfo.optString("code", "");
                mXsflag = theJsonDataInfo.optInt("xsflag", 2);
                mHqTime = theJsonDataInfo.optInt("HqTime", 0);
                mItemNum = theJsonDataInfo.optInt("ItemNum", 0);
                mszClose = theJsonDataInfo.optString("Close", "");
                mszOpen = theJsonDataInfo.optString("Open", "");
                mszMax = theJsonDataInfo.optString("Max", "");
                mszMin = theJsonDataInfo.optString("Min", "");
                mszNow = theJsonDataInfo.optString("Now", "");
                mszLead = theJsonDataInfo.optString("Lead", "");

                mVolume = theJsonDataInfo.optInt("Volume", 0);
                mRestVol = theJsonDataInfo.optInt("RestVol", 0);
                mszAmount = theJsonDataInfo.optString("Amount", "");
                mVolInStock = theJsonDataInfo.optInt("VolInStock", 0);
                mszJjjz = theJsonDataInfo.optString("Jjjz", "");
                mInOutFlag = theJsonDataInfo.optInt("InOutFlag", 0);
                mHKTTFlag = theJsonDataInfo.optInt("HKTTFlag", 0);
                mDSVolUnit = theJsonDataInfo.optInt("DSVolUnit", 0);
                mszfPHVolume = theJsonDataInfo.optString("fPHVolume", "");
                mszQrsd = theJsonDataInfo.optString("qrsd", "");
                mszZaf = theJsonDataInfo.optString("zaf", "");
            }
        }

        /**
         * Returns true when Now is empty, or when its parsed value is below 0.00001, which
         * includes zero and negative values; 0.0f is passed as the parse fallback. E.g. "12.30"
         * gives false and "0" gives true.
         */
        public boolean isInvalid()
        {
            boolean bEffective = true;
            if(!TextUtils.isEmpty(mszNow))
            {
                float fNow = tdxTransfersDataTypeUtil.GetParseFloat(mszNow, 0.0f);
                if (!(fNow < 0.00001))
                    bEffective = false;
            }
            return bEffective;
        }

        /**
         * Returns a JSON array string of eight positional slots: set code, code, an empty slot,
         * Close, zaf, Now, qrsd and a trailing empty slot. Inserting or reordering a put changes
         * what each index holds.
         */
        public String GetZxgZsDataInfo()
        {
            JSONArray theZxgZsInfo = new JSONArray();
            theZxgZsInfo.put(mSetcode);
            theZxgZsInfo.put(mCode);
            theZxgZsInfo.put("");//stkname
            theZxgZsInfo.put(mszClose);
            theZxgZsInfo.put(mszZaf);
            theZxgZsInfo.put(mszNow);
            theZxgZsInfo.put(mszQrsd);
            theZxgZsInfo.put("");

            return theZxgZsInfo.toString();
        }
    }

    /**
     * Converts each entry with GetJsonInfo, skipping any that return null, then delegates to the
     * JSONArray form. An empty list, or one whose entries all fail, yields an empty array and so
     * unregisters the receiver's key.
     */
    public int SetHqSubcribe(ITdxHQPushInterface theRecObj, int nDataFlag, ArrayList<tdxSubcribeStkInfo> theStkInfoList)
    {
        if((theRecObj == null) || (theStkInfoList == null))
            return -1;

        JSONArray theJsonArray = new JSONArray();
        for(int i = 0; i < theStkInfoList.size(); i++)
        {
            JSONObject theJsonStkInfo = theStkInfoList.get(i).GetJsonInfo();
            if(theJsonStkInfo != null)
                theJsonArray.put(theJsonStkInfo);
        }

        return SetHqSubcribe(theRecObj, nDataFlag, theJsonArray);
    }

    /**
     * Returns -1 with no side effects for a null receiver or array or an empty key, and 1
     * otherwise. A non-empty array registers the receiver under its key, replacing any earlier
     * receiver for that key; an empty array removes the key. Either way the array is forwarded, so
     * the empty case acts as an unsubscribe.
     */
    public int SetHqSubcribe(ITdxHQPushInterface theRecObj, int nDataFlag, JSONArray theStkInfo)
    {
        if((theRecObj == null) || (theStkInfo == null))
            return -1;

        // This key must match what onHqPushData and cacelHQPush later receive for the registration
        // to be found.
        String szJobData = theRecObj.getJobDataStr(nDataFlag);
        if(TextUtils.isEmpty(szJobData))
            return -1;

        if(mHQPushInterfaceMap == null)
        {
            mHQPushInterfaceMap = new HashMap<String, WeakReference<ITdxHQPushInterface>>();
        }

        if(theStkInfo.length() != 0)
        {
            mHQPushInterfaceMap.put(szJobData, new WeakReference<ITdxHQPushInterface>(theRecObj));
        }
        else
        {
            mHQPushInterfaceMap.remove(szJobData);
        }

        setHqPushInfo(szJobData, theStkInfo);

        return 1;
    }

    /**
     * Unknown keys are ignored. If the receiver was collected, its entry is removed and a cancel
     * is sent for the key. Otherwise only JSONObject payloads are parsed and delivered, and other
     * payload types are dropped.
     */
    public void onHqPushData(String szJobData, int nPushType,Object objPushData)
    {
        if(TextUtils.isEmpty(szJobData) || (mHQPushInterfaceMap == null))
            return;

        WeakReference<ITdxHQPushInterface> theRecObj = mHQPushInterfaceMap.get(szJobData);
        if(theRecObj != null)
        {
            if(theRecObj.get() == null)
            {
                mHQPushInterfaceMap.remove(szJobData);
                cacelHQPush(szJobData);
            }
            else
            {
                if(objPushData instanceof JSONObject)
                {
                    tdxHQPushDataInfo theHqPushDataInfo = new tdxHQPushDataInfo((JSONObject)objPushData);
                    theRecObj.get().onHqPushDataRec(szJobData, nPushType, theHqPushDataInfo);
                }
            }
        }
    }

    /**
     * Sweeps the registry, dropping and cancelling each entry whose receiver was collected or
     * reports IsObjActivity false.
     */
    protected void checkHQPushRecObjStat()
    {
        if (mHQPushInterfaceMap != null)
        {
            Set<Map.Entry<String, WeakReference<ITdxHQPushInterface>>> theEntrySet = mHQPushInterfaceMap.entrySet();
            Iterator<Map.Entry<String, WeakReference<ITdxHQPushInterface>>> iterator = theEntrySet.iterator();

            while(iterator.hasNext())
            {
                Map.Entry<String, WeakReference<ITdxHQPushInterface>> entry = iterator.next();
                String key = entry.getKey();
                WeakReference<ITdxHQPushInterface> theRecObj = entry.getValue();
                if((theRecObj.get() == null)
                          || (!theRecObj.get().IsObjActivity()))
                {
                    // Removing through the iterator, not the map, avoids
                    // ConcurrentModificationException mid-loop.
                    iterator.remove();
                    cacelHQPush(key);
                }
            }
        }
    }

    /**
     * Sends the same root-view message as a subscribe but sets only slot 0, the key. It leaves the
     * registry untouched, so callers remove the entry themselves, as both sweeps above do.
     */
    public void cacelHQPush(String szJobData)
    {
        if(TextUtils.isEmpty(szJobData))
            return;
        tdxParam theParam = new tdxParam();
        theParam.setTdxParam(0, 3, szJobData);
        tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_SETHQSUBCRIBE, theParam);
    }

    private void setHqPushInfo(String szJobData, JSONArray theStkInfo)
    {
        if (TextUtils.isEmpty(szJobData))
            return;
        // Keys starting with GGVIEW are always forwarded; other keys only when the config flag is
        // on. Otherwise the registry still changes but no request is sent.
        if((mbUseDgHqPushFlag)
                || (szJobData.startsWith("GGVIEW")))
        {
            tdxParam theParam = new tdxParam();
            theParam.setTdxParam(0, 3, szJobData);
            // A null array is sent as "[]", so slot 1 always holds a JSON array string.
            if(theStkInfo != null)
                theParam.setTdxParam(1, 3, theStkInfo.toString());
            else
                theParam.setTdxParam(1, 3, "[]");
            tdxAppFuncs.getInstance().GetRootView().OnViewNotify(HandleMessage.TDXMSG_ROOTVIEW_SETHQSUBCRIBE, theParam);
        }
    }

    /**
     * Silently ignores a negative set code, an empty code or a null list, and skips a stock
     * already present with the same set code and code.
     */
    public void AddSubibeStkInfo(ArrayList<tdxSubcribeStkInfo> theStkInfoList, int setcode, String code)
    {
        if((setcode < 0) || TextUtils.isEmpty(code))
            return;

        if(theStkInfoList == null)
            return;

        tdxSubcribeStkInfo theStkInfo = new tdxSubcribeStkInfo(setcode, code);
        if(!theStkInfoList.contains(theStkInfo))
            theStkInfoList.add(theStkInfo);
    }

    /**
     * Same as the three-argument form but sets mPushFlag. If an equal entry already exists, it is
     * kept with its old flag, since contains ignores mPushFlag.
     */
    public void AddSubibeStkInfo(ArrayList<tdxSubcribeStkInfo> theStkInfoList, int setcode, String code, int nPushType)
    {
        if((setcode < 0) || TextUtils.isEmpty(code))
            return;

        if(theStkInfoList == null)
            return;

        tdxSubcribeStkInfo theStkInfo = new tdxSubcribeStkInfo(setcode, code);
        theStkInfo.mPushFlag = nPushType;
        if(!theStkInfoList.contains(theStkInfo))
            theStkInfoList.add(theStkInfo);
    }
}
