/*
 * Builds an OkHttp request from a URL, an optional cookie and form parameters kept in a TreeMap,
 * so they are always sorted by key. createSign must be called after the last addParam, because
 * parameters added later are not covered by the signature. With parameters the request becomes a
 * form POST; without any it is sent as OkHttp's default GET.
 */
package com.dravitia.gleesdk.net;

import android.util.Log;

import com.dravitia.gleesdk.utils.Util;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

public class HttpRequest {
    private TreeMap<String,String> param = new TreeMap<>();
    private String url;
    private String cookie;

    public void setURL(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        param.put(key, value);
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    // Signs the key-sorted parameter values with MD5 and adds the result as "Sign"
    public void createSign() {
        // "v" is added before concatenation, so it is part of the signed string. "Sign" is added
        // afterwards, so it is not. Keys sort in String order, with uppercase first: for
        // {"a":"1","B":"x"}, the values are joined as B, a, v into "x12", and Sign becomes
        // md5("x12").
        param.put("v", "2");
        StringBuilder builder = new StringBuilder();
        // Only the values are joined, with no separators. Calling createSign a second time would
        // also include the earlier Sign value.
        for (String str : param.values()) {
            builder.append(str);
        }
        param.put("Sign", Util.md5(builder.toString()));
    }

    public Request createRequest() {
        Log.d("Test", "Send------------:");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Log.d("Test", url);
        if (!param.isEmpty()) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                formBodyBuilder.add(key, value);
                Log.d("Test", "Key:"+key);
            }
            builder.post(formBodyBuilder.build());
        }
        // A null or empty cookie means no Cookie header is sent at all.
        if (cookie != null && !cookie.isEmpty()) {
            builder.header("Cookie", cookie);
            Log.d("Test", "Cookie set");
        } else
            builder.removeHeader("Cookie");
        // Every request carries an Accept-Language header taken from Util.getLanguageHeader().
        builder.header("Accept-Language", Util.getLanguageHeader());
        return builder.build();
    }
}
