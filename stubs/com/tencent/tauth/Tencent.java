// Stand-in for the QQ open SDK's sign-in and share entry point (com.tencent.tauth:qqopensdk, not
// served). There is no QQ service here: login and share report an error to their listener, and a
// session is valid only once the app itself has set an open id and an access token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    public static final int ERROR_NO_SERVICE = -1;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public void logout(Context context) {
        mToken.setOpenId(null);
        mToken.setAccessToken(null, null);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null)
            listener.onError(new UiError(ERROR_NO_SERVICE, "QQ sign-in is not available", null));
        return ERROR_NO_SERVICE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null)
            listener.onError(new UiError(ERROR_NO_SERVICE, "QQ share is not available", null));
    }

    /** False: no QQ activity was started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
