/*
 * Sends GET, form POST and multipart requests through one shared OkHttp client. Each public method
 * builds a query string or body from a map, request() adds an Authorization header when a login
 * token is saved, and deliver() enqueues the call. Both the failure and the success callback are
 * posted to the main thread, so callers can update views there. If requestSuccess throws, the
 * error is caught, logged with the URL and body, and shown as a toast.
 */
package com.ch.htcxs.https;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ch.htcxs.MyApplication;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ShowUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//网络请求：GET、表单 POST、文件上传；回调都在主线程，登录后的 token 随每个请求发送
public class OkHttp3Utils {

    private static final String TAG = "OkHttp3Utils";
    /**
     * One client serves all requests, so connections and threads are reused. Connecting gives up
     * after 15 s and reading after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface DataCallBack {
        /**
         * May throw, for example on malformed JSON. deliver catches the throw and turns it into a
         * log entry and a toast.
         */
        void requestSuccess(String result) throws Exception;

        void requestFailure(Request request, IOException e);
    }

    public static void getFormRequest(String url, Map<String, String> params, DataCallBack callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out of the query, while the two POST methods send them as empty
            // strings.
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        deliver(request(urlBuilder.build().toString()).get().build(), callBack);
    }

    public static void postFormRequest(String url, Map<String, String> params, DataCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        deliver(request(url).post(body.build()).build(), callBack);
    }

    //参数 file 是本地文件路径，作为文件上传；其他参数作为表单字段
    public static void formDataJsonRequest(String url, Map<String, String> params, DataCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            File file = new File(value);
            // Only the key "file" whose value names an existing regular file is sent as a JPEG
            // part named after that file. Anything else, including a "file" path that does not
            // exist, becomes a plain text field.
            if (entry.getKey().equals("file") && file.isFile()) {
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            } else {
                body.addFormDataPart(entry.getKey(), value);
            }
        }
        deliver(request(url).post(body.build()).build(), callBack);
    }

    private static Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The token is read again on every request, so a token saved at login applies to the next
        // call with no rebuild.
        String token = SharedPreferenceUtils.getLoginSp(MyApplication.getContext()).getToken();
        if (token != null && !token.equals("")) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder;
    }

    private static void deliver(final Request request, final DataCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.requestFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's background thread and handed on as a string.
                // Any HTTP status reaches requestSuccess, not only 2xx.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.requestSuccess(result);
                        } catch (Exception e) {
                            Log.e(TAG, request.url() + " " + result, e);
                            ShowUtils.showLogAndToast(result, "数据错误");
                        }
                    }
                });
            }
        });
    }
}
