// Stand-in for iFlytek MSC's speech error (iFlytek speech SDK, not served).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
