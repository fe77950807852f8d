// Stand-in for the QQ open SDK's token holder (com.tencent.tauth:qqopensdk, not served).
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** expiresIn is in seconds from now, as QQ sends it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresAt = 0;
        try {
            if (!TextUtils.isEmpty(expiresIn))
                mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            mExpiresAt = 0;
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId) && System.currentTimeMillis() < mExpiresAt;
    }
}
