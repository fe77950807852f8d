// Stand-in for okhttputils (com.zhy:okhttputils, not served): its GET request builder, handed on
// to okhttp 2.7.5, with results delivered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpUtils {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<String, String>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            // A null or unparseable url is handed to the callback's onError on the main thread
            // with a null request, whereas okhttputils throws at build time for a null url.
            if (parsed == null)
                return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet())
                builder.addQueryParameter(e.getKey(), e.getValue());
            return new RequestCall(new Request.Builder().url(builder.build()).get().build(), null);
        }
    }

    public static class RequestCall {
        private final Request request;
        private final Exception buildError;

        RequestCall(Request request, Exception buildError) {
            this.request = request;
            this.buildError = buildError;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            if (request == null) {
                main.post(new Runnable() {
                    public void run() {
                        callback.onError(null, buildError);
                    }
                });
                return;
            }
            sClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Request failed, final IOException e) {
                    main.post(new Runnable() {
                        public void run() {
                            callback.onError(failed, e);
                        }
                    });
                }

                @Override
                public void onResponse(Response response) {
                    String body = null;
                    IOException error = null;
                    try {
                        body = response.body().string();
                        if (!response.isSuccessful())
                            error = new IOException("HTTP " + response.code());
                    } catch (IOException e) {
                        error = e;
                    }
                    final String text = body;
                    final IOException failure = error;
                    main.post(new Runnable() {
                        public void run() {
                            if (failure != null)
                                callback.onError(request, failure);
                            else
                                callback.onResponse(text);
                        }
                    });
                }
            });
        }
    }
}
