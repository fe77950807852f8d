// Stand-in for the QQ open SDK's user profile request (com.tencent.tauth:qqopensdk, not served).
// There is no QQ service to ask, so the request reports an error and never a profile.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null)
            listener.onError(new UiError(Tencent.ERROR_NO_SERVICE, "QQ user info is not available", null));
    }
}
