/*
 * Adapts the update library's HttpManager interface to OkHttpUtils. GET and POST send the given
 * params and pass the reply text or an error string to the library's Callback, while download
 * saves the file under path and fileName and reports progress. All three route errors through
 * validateError, which prefixes the HTTP status code when a response exists.
 */
package com.ch.htcxs.https.okgo;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // The library gets the merged code-and-message text, not the exception
                        // itself.
                        callBack.onError(validateError(e, response));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Same error merging as the GET call.
                        callBack.onError(validateError(e, response));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total are forwarded unchanged from FileCallBack.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The base class runs its own onBefore first, and only then is the library
                        // told the download is starting.
                        super.onBefore(request, id);
                        callback.onBefore();

                    }


                });
    }


    //错误信息：有响应时带上状态码
    private String validateError(Exception e, Response response) {
        // A null exception gives an empty message, and a null getMessage() becomes the text
        // "null"; with status 404 and message "timeout" the result is "404 timeout", and with no
        // response it is just "timeout".
        String message = e == null ? "" : String.valueOf(e.getMessage());
        return response == null ? message : response.code() + " " + message;
    }
}
