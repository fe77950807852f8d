/*
 * Rewrites page-visit records off the main thread. Each record's page_id is looked up in the app
 * core's item configuration, and the result or an error code is delivered to a listener on the
 * main thread.
 */
package com.syvitix.tdxUtil;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：页面记录数据处理工具类
 * 将记录中的 page_id 映射为配置项的 ID 和标题
 */

public class tdxQrqmUtil {
    /**
     * Returns false and does nothing when the record text is empty or either argument is null.
     * Otherwise it returns true at once, and the result arrives later through the listener.
     */
    public static boolean processRecordData(ITdxAppCoreInterface theAPPCoreIn, String strRecordInfo, tdxQrqmUitlListener listener) {

        boolean bResult = false;
        if ((strRecordInfo!=null && !strRecordInfo.isEmpty())  && listener != null && theAPPCoreIn != null){
            bResult = true;
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // Parsing and lookup run on the computation scheduler; observeOn moves the
                        // listener callback to the main thread.
                        JSONArray theArrayInfo = new JSONArray(strRecordInfo);

                        JSONArray theNewArrayInfo = new JSONArray();

                        int nNum = theArrayInfo.length();

                        for (int i = 0; i < nNum; i++) {
                            JSONObject theJsonItem = theArrayInfo.getJSONObject(i);

                            String strItemID = theJsonItem.getString("page_id");

                            // An id such as "a|b|c" becomes "b", and "|b" also gives "b". For
                            // "a|", split drops the trailing empty piece, leaving one element, so
                            // the id becomes "" and the record is skipped.
                            if (strItemID.contains("|")) {
                                String[] paraStr = strItemID.split("\\|");

                                if (paraStr.length>=2){
                                    strItemID = paraStr[1];
                                }else {
                                    strItemID = "";
                                }
                            }

                            if (strItemID == null || strItemID.isEmpty()){
                                continue;
                            }

                            // Records whose id has no matching item are dropped too, so the output
                            // array can be shorter than the input.
                            tdxItemInfo theItemInfo = theAPPCoreIn.FindTdxItemInfoByKey(strItemID);
                            if (theItemInfo != null){
                                // Overwrites page_id with the configured ID and adds page_name
                                // from the item title; every other field of the record is kept.
                                theJsonItem.put("page_id", theItemInfo.mstrID);
                                theJsonItem.put("page_name", theItemInfo.mstrTitle);
                                theNewArrayInfo.put(theJsonItem);
                            }
                        }
                        subscriber.onNext(theNewArrayInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-array input, a non-object element or a missing page_id throws
                        // JSONException here, and the listener then gets code -1.
                        subscriber.onError(new Exception());
                    }
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Code -1 means failure with a fixed message; code 0 in onNext carries
                            // the rewritten JSON array text.
                            listener.onQrqmDataProcess(-1,"数据解析错误");
                        }

                        @Override
                        public void onNext(String strResult) {
                            listener.onQrqmDataProcess(0,strResult);
                        }
                    });

        }
        return bResult;
    }

    public interface tdxQrqmUitlListener{
        public void onQrqmDataProcess(int nCode, String szInfo);
    }
}
