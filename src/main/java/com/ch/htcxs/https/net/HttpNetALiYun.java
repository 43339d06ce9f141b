/*
 * Sends a base64 document image to a remote recognition endpoint and passes the reply to the
 * caller's OkHttp Callback. Each method builds a JSON body whose "image" field carries the
 * picture. The ID card, driver license and vehicle license calls also attach a "configure" field
 * naming the card side, while the estate certificate call sends only the image. Every call creates
 * its own OkHttpClient, posts to a URL taken from Urls with an APPCODE Authorization header, and
 * enqueues the request, so each method returns before any reply arrives and no state is kept
 * between calls.
 */
package com.ch.htcxs.https.net;

import android.content.Context;

import com.ch.htcxs.https.Urls;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request methods and has no fields, so instances are never needed.
 */
public class HttpNetALiYun {

    /**
     * 阿里云身份证识别
     *
     * @param context
     * @param base64  身份证base64编码
     * @param state   1是正面 其他是反面
     */
    public static void aliyun_sfz_1_net(Context context, String base64, int state, Callback callBack) {

        String host = Urls.aliyun_ocr_idcard_url;
        // Sent after the word "APPCODE " in the Authorization header below.
        String appcode = "YOUR_APPCODE";
        //根据API的要求，定义相对应的Content-Type
        String contentType = "application/x-www-form-urlencoded";
        String bodys = "";
        JSONObject jsonConfigur = new JSONObject();
        try {
            // Only state 1 selects the front side; 0, 2, negative or any other value selects
            // "back".
            if (state == 1) {
                jsonConfigur.put("side", "face");
            } else {
                jsonConfigur.put("side", "back");
            }
        } catch (JSONException e) {
            // A failed put is only printed, so the request still goes out with whatever keys were
            // set.
            e.printStackTrace();
        }
        // For state 1 this yields {"side":"face"}, and for any other state {"side":"back"}.
        String configure = jsonConfigur.toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", base64);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The text of a JSONObject is at least "{}", so this branch runs on every call and
        // configure is always attached.
        if (configure.length() > 0) {
            try {
                // configure is stored as a string, so the body nests escaped JSON, e.g.
                // {"image":"...","configure":"{\"side\":\"face\"}"}.
                jsonObject.put("configure", configure);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bodys = jsonObject.toString();

        OkHttpClient client = new OkHttpClient();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse(contentType), bodys);
        Request okrequest = new Request.Builder()
                .url(host)
                .addHeader("Authorization", "APPCODE " + appcode)
                .post(body)
                .build();
        // enqueue returns at once, and OkHttp runs the callback later on a worker thread, not the
        // Android main thread, so UI work there must be posted back.
        client.newCall(okrequest).enqueue(callBack);
    }

    /**
     * 阿里云驾驶证识别
     *
     * @param context
     * @param base64  驾驶证base64编码
     * @param state   1是正面 其他是反面
     */
    public static void aliyun_jsz_1_net(Context context, String base64, int state, Callback callBack) {

        String host = Urls.aliyun_ocr_driver_license_url;
        String appcode = "YOUR_APPCODE";
        //根据API的要求，定义相对应的Content-Type
        String contentType = "application/x-www-form-urlencoded";
        String bodys = "";
        JSONObject jsonConfigur = new JSONObject();
        try {
            // Same side choice as the ID card call: 1 is front, anything else is back.
            if (state == 1) {
                jsonConfigur.put("side", "face");
            } else {
                jsonConfigur.put("side", "back");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String configure = jsonConfigur.toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", base64);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (configure.length() > 0) {
            try {
                jsonObject.put("configure", configure);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bodys = jsonObject.toString();
        // Prints the whole body, including the full base64 image, to standard output.
        System.out.println("驾驶证bodys=" + bodys);
        OkHttpClient client = new OkHttpClient();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse(contentType), bodys);
        Request okrequest = new Request.Builder()
                .url(host)
                .addHeader("Authorization", "APPCODE " + appcode)
                .post(body)
                .build();
        // The reply reaches callBack asynchronously, as in the ID card call.
        client.newCall(okrequest).enqueue(callBack);

    }

    /**
     * 不动产证件
     *
     * @param context
     * @param base64_picture 证件base64编码
     */
    public static void aliyun_bdc_1_net(Context context, String base64_picture, Callback callBack) {

        String host = Urls.aliyun_estateCert_url;
        String appcode = "YOUR_APPCODE";
        //根据API的要求，定义相对应的Content-Type
        String contentType = "application/json";
        String bodys = "";

        // Unlike the other three calls, the body carries only the image, with no configure field
        // and no side choice.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", base64_picture);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        bodys = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse(contentType), bodys);
        Request okrequest = new Request.Builder()
                .url(host)
                .addHeader("Authorization", "APPCODE " + appcode)
                .post(body)
                .build();
        // Each call builds a fresh client, so nothing is reused across estate certificate
        // requests.
        client.newCall(okrequest).enqueue(callBack);
    }

    /**
     * 行驶证识别
     *
     * @param context
     * @param base64  行驶证base64编码
     * @param state   1是正面 其他是反面
     */
    public static void aliyun_xsz_1_net(Context context, String base64, int state, Callback callBack) {

        String host = Urls.aliyun_ocr_vehicle_url;
        String appcode = "YOUR_APPCODE";
        //根据API的要求，定义相对应的Content-Type
        String contentType = "application/x-www-form-urlencoded";
        String bodys = "";
        JSONObject jsonConfigur = new JSONObject();
        try {
            // Vehicle license side follows the same rule: 1 is front, any other value is back.
            if (state == 1) {
                jsonConfigur.put("side", "face");
            } else {
                jsonConfigur.put("side", "back");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String configure = jsonConfigur.toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", base64);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (configure.length() > 0) {
            try {
                jsonObject.put("configure", configure);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bodys = jsonObject.toString();
        // Prints the full body, base64 image included, before sending.
        System.out.println("驾驶证bodys=" + bodys);
        OkHttpClient client = new OkHttpClient();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse(contentType), bodys);
        Request okrequest = new Request.Builder()
                .url(host)
                .addHeader("Authorization", "APPCODE " + appcode)
                .post(body)
                .build();
        // Returns immediately; the result arrives later through callBack.
        client.newCall(okrequest).enqueue(callBack);

    }
}
