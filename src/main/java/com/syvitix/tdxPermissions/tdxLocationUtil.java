/*
 * Tracks the device position through the system location service and returns it as a JSON string
 * of latitude and longitude. The constructor registers a GPS update listener immediately, so
 * location permission must already be held when an instance is created. Each update re-reads the
 * last known GPS fix, falling back to the network fix, into the shared latitude and longitude
 * fields. The first time both coordinates pass the validity check, the constructor's listener
 * receives that JSON once and is never called again. Callers can also pull the position on demand,
 * which prompts for GPS settings when no provider is on, and removeUpdates stops the GPS updates.
 */
package com.syvitix.tdxPermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.syvitix.Control.tdxWebViewCtroller;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxLocationUtil {
    private LocationManager locationManager = null;
    /**
     * 位置对象
     */
    private Location location = null;

    /**
     * 手机当前定位的纬度和经度
     */
    private double latitude = 0.0D;
    /**
     * Both coordinates start at 0.0 and keep the last fix read; a null fix leaves them unchanged,
     * so an old position can be reported again later.
     */
    private double longitude = 0.0D;
    private Context mContext = null;

    private tdxLocationUtilListener mtdxLocationUtilListener = null;
    public interface tdxLocationUtilListener {
        void OntdxLocationUtilListener(String JsRet);
    }

    private String mtdxPageID="";
    private String mtdxFuncName="";
    private String mtdxCallBack = "";
    private tdxWebViewCtroller.tdxWebCallListener mll = null;
    /**
     * Set on the first valid fix and never cleared, even by removeUpdates, so the listener passed
     * to the constructor fires at most once per instance.
     */
    private boolean mLockFlag = false;
    public tdxLocationUtil(Context context, tdxLocationUtilListener listener) {
        mContext = context;
        mtdxLocationUtilListener = listener;
        InitLocation();
    }

    private LocationListener mLocationListener = null;

    /**
     * 初始化监听函数
     */
    public void InitLocation() {
        // Init asks for GPS updates at least 2000 ms apart with no minimum distance, and the same
        // listener object is later removed by removeUpdates.
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        mLocationListener = new LocationListener() {

            // 如果位置发生变化,重新显示
            public void onLocationChanged(Location argLocation) {
                // The delivered location is ignored; the fix is re-read from the last known GPS
                // position, then the network one.
                Location location = getBestLocation(locationManager);
                updateView(location);
            }

            // provider 被用户关闭后触发
            public void onProviderDisabled(String provider) {
                // updateView ignores null, so disabling a provider leaves the stored coordinates
                // as they were.
                updateView(null);
            }

            // provider 被用户开启后触发
            public void onProviderEnabled(String provider) {
                if (locationManager != null) {
                    Location location = locationManager
                            .getLastKnownLocation(provider);
                    updateView(location);
                }

            }

            // provider 的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {

            }

        };


        // 监视地理位置变化
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                2000,
                0,
                mLocationListener);

    }

    /**
     * 更新经纬度，首次取得有效位置时回调监听
     * */
    private void updateView(Location location) {

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            // Both values must exceed 0.1 degrees, so a fix such as 31.2 and 121.5 triggers the
            // callback while an empty 0.0 and 0.0 does not.
            if (latitude > 0.1d && longitude > 0.1d)
                if (mtdxLocationUtilListener != null && !mLockFlag) {
                    // The lock is set before the callback because GetUpdataLocation calls
                    // updateView again, and without the lock that inner call would fire the
                    // listener a second time.
                    mLockFlag = true;
                    mtdxLocationUtilListener.OntdxLocationUtilListener(GetUpdataLocation());
                }
        }

    }

    /**
     * Prefers the cached GPS fix and uses the network fix only when GPS has none; it returns null
     * if neither has a fix or the manager is null.
     */
    private Location getBestLocation(LocationManager locationManager) {
        Location result = null;
        if (locationManager != null) {
            result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER); // gps
            if (result == null) {
                result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); // network
            }
        }
        return result;
    }

    /**
     * Returns an empty string after showing the settings prompt when neither GPS nor network
     * location is enabled; otherwise it returns the GetUpdataLocation result, which may be "-1".
     */
    public String tdxInvokingJavaFunctionLocation(){
        String szRet = "";
        if (!isOPen(mContext)) {//判断手机GPS有没有打开
            OpenGPSLocation(mContext);
        } else {
            szRet = GetUpdataLocation();
        }
        return szRet;
    }

    /**
     * Gives values as strings, e.g. {"latitude":"31.2","longitude":"121.5"}, and may fire the
     * one-time listener through updateView.
     */
    public String GetUpdataLocation() {
        location = getBestLocation(locationManager);
        updateView(location);
        JSONObject obj = new JSONObject();
        try {
            obj.put("latitude", "" + latitude);
            obj.put("longitude", "" + longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is built first but dropped here: a coordinate below 0.0001, such as the initial
        // 0.0 when no fix ever arrived, yields "-1".
        if (latitude < 0.0001 || longitude < 0.0001) {
            return "-1";
        }
        return obj.toString();
    }

    /**
     * 弹出提示是否打开GPS
     */
    public void OpenGPSLocation(final Context context) {
        // The Toast and dialog appear only when neither GPS nor network location is enabled, so a
        // call with a provider on does nothing.
        if (!isOPen(context)) {
            Toast.makeText(context, "请打开GPS", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("GPS设置提示");
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK is needed because the given context need not be an Activity, and
                    // starting an activity from another context requires it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * 手机GPS或网络定位是否打开
     */
    public boolean isOPen(Context context) {
        // Either provider counts; the check uses the manager from InitLocation, not the passed
        // context.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Stops the GPS updates; the location manager and the one-time lock stay as they are.
     */
    public void removeUpdates(){
        if(mLocationListener!=null){
            locationManager.removeUpdates(mLocationListener);
        }
    }

}
