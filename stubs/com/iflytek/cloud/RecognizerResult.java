// Stand-in for iFlytek MSC's recognition result (iFlytek speech SDK, not served): the result JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}
