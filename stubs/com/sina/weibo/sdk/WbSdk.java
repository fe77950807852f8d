// Stand-in for the Weibo SDK's set-up call (io.github.sinaweibosdk:core, not served). There is no
// Weibo service here: install only keeps the app's registration data.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
