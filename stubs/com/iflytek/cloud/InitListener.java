// Stand-in for iFlytek MSC's engine start listener (iFlytek speech SDK, not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
