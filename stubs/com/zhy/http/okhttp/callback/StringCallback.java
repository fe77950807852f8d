// Stand-in for okhttputils' string callback (com.zhy:okhttputils, not served). Called on the main
// thread with the response body, or with the request and the failure.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
