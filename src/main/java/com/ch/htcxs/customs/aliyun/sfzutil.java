/*
 * Base64-encodes and decodes strings in a caller-chosen charset, falling back to UTF-8 when none
 * is given, and assembles a JSON request body that pairs an image value with a side setting. sfz
 * builds the side setting as its own JSON object and turns it into a string. It then nests that
 * string under "configure", beside "image", and prints the finished body to standard output
 * without returning it.
 */
package com.ch.htcxs.customs.aliyun;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class sfzutil {




    /**
     * Returns an empty string when the charset is unsupported; Base64.DEFAULT inserts line breaks
     * in long output and ends with a newline.
     */
    public  String base64Encode(String str, String charsetname) {
        String charset = "UTF-8";
        if (!TextUtils.isEmpty(charsetname)) {
            charset = charsetname;
        }

       byte[] encodebyte = null;
       try {
           encodebyte = str.getBytes(charset);
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           return "";
       }
       return Base64.encodeToString(encodebyte, Base64.DEFAULT);
    }

    private static String base64Decode(String str, String charsetname) {
        String charset = "UTF-8";
        if (!TextUtils.isEmpty(charsetname)) {
            charset = charsetname;
        }
        // Only a charset failure is caught below; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException out of this method.
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        try {
           return new String(decode, charset);
        } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           return "";
        }
    }
    public void sfz(String imgFile, int side) {

        JSONObject configObj = new JSONObject();
        try {
            // Side 1 maps to "face"; any other value, including 0 or a negative number, maps to
            // "back".
            if(side==1){
                configObj.put("side", "face");
            } else {
                configObj.put("side", "back");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String configStr = configObj.toString();

        JSONObject obj = new JSONObject();
        try {
           obj.put("image", imgFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       if (configStr.length() > 0) {
            try {
                // The configuration goes in as a string, so the body carries it escaped, e.g.
                // "configure":"{\"side\":\"face\"}".
                obj.put("configure", configStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
      String bodys = obj.toString();
        System.out.println("bodys拼接=="+"imgFile"+imgFile);
        System.out.println("bodys拼接=="+bodys);
    }
}
