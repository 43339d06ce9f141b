package com.zhy.http.okhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** Replacement of okhttputils: a GET or form POST, run on okhttp3 with callbacks on the main thread. */
public class OkHttpRequestBuilder {

    private final boolean post;
    private String url;
    private Map<String, String> params;

    public OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OkHttpRequestBuilder build() {
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        HttpUrl.Builder target = HttpUrl.parse(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (post) {
                    form.add(e.getKey(), e.getValue());
                } else {
                    target.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(target.build());
        if (post) {
            request.post(form.build());
        }
        final Request built = request.build();
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(built, 0);
        OkHttpUtils.client.newCall(built).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, null, e, 0));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, response, e, 0));
                }
            }
        });
    }
}
