/*
 * Fetches the user's avatar through the message service and caches it in shared preferences.
 * getGrzlTx() sends a request tagged GETYHTTX, but only when a send-data manager exists, and the
 * reply is routed back to this object's OnRecTqlData. That method decodes the image, stores it and
 * passes it to the listener. When nErrFlag is nonzero, the cached avatar is delivered instead, so
 * the listener must be set before the reply arrives.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;

/**
 * 用户头像查询
 */
public class tdxYhtTxCxUtil extends tdxTxInterface {
    private static final String GETYHTTX = "GETYHTTX";
    public static final String KEY_THTTX = "YhtTx";
    private tdxSharedReferences mSharedPrefrence;

    private OnRecTxImgListener listener;

    public tdxYhtTxCxUtil(Context context) {
        mSharedPrefrence = new tdxSharedReferences(context,KEY_THTTX);
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        if ( nErrFlag == 0 ) {
            if ( szSendMark.equals(GETYHTTX) ) {
                try {
                    JSONArray jsonArray = new JSONArray(szResult);
                    // Element 3 of the reply is itself a JSON array string; its element 0 is the
                    // image data and its element 1 is the type.
                    String szImageData = new JSONArray(jsonArray.getString(3)).getString(0);
                    int nImageType = new JSONArray(jsonArray.getString(3)).getInt(1);
                    // Type 0 treats the data as a resource name: the drawable is loaded and
                    // converted to Base64, and that string is cached. Any other type is cached as
                    // received. A missing drawable, or one that is not a BitmapDrawable, throws
                    // and is caught, leaving the cache unchanged.
                    if ( nImageType == 0 ) {
                        if (szImageData != null && !szImageData.isEmpty()) {
                            BitmapDrawable dBitmap = (BitmapDrawable) tdxAppFuncs.getInstance().GetResDrawable(szImageData);
                            String szImageInfo = TdxFunctionUtil.bitmapToBase64(dBitmap.getBitmap());
                            mSharedPrefrence.putValue(KEY_THTTX, szImageInfo);
                            if (listener != null) {
                                listener.getResult(szImageInfo);
                            }
                        }
                    } else {
                        mSharedPrefrence.putValue(KEY_THTTX, szImageData);
                        if (listener != null) {
                            listener.getResult(szImageData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // After a failed request the last cached value is reported, but only when it is
            // non-empty.
            String szTxInfo = mSharedPrefrence.getStringValue(KEY_THTTX);
            if ( listener != null && !szTxInfo.isEmpty() ) {
                listener.getResult(szTxInfo);
            }
        }
        // The base class also receives the reply, whatever its send mark.
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }

    public void getGrzlTx() {
        if ( tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null ) {
            tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
            try {
                tdxAppFuncs.getInstance().GetMsgServiceManager().SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(),
                        GETYHTTX, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setOnRecTxImgListener( OnRecTxImgListener l ) {
        listener = l;
    }

    public interface OnRecTxImgListener {
        void getResult( String result );
    }

}
